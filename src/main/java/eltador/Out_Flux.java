/*
 * Draws an energy-balance flow diagram on a Swing panel. Heat gains (internal, solar and heating)
 * enter on the left, and losses (roof, walls, glazing, ventilation and floor) leave on the right
 * as bands whose widths follow their shares. setVal loads the values and computes heating demand
 * as the losses minus the other gains. setBounds fixes the drawing size dx, dy. paint then shifts
 * some vertices of a fixed 48-vertex outline by each share, scales the outline to the panel, fills
 * it and writes coloured labels as percentages or amounts. Label texts come from the "out"
 * translation and the display mode from the configuration file, both read at construction.
 */
package eltador;

import core.Config;

import selvelix.DM_Trad;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

public class Out_Flux  extends JPanel{

  /**
   * Drawing width and height in pixels. Both stay 0 until setBounds, and every coordinate and
   * label position below is computed from them.
   */
  int dx =0; //largeur graphe
  int dy=0;  // hauteur graphe
  double eMin=0;
  double eMax=500;
  /**
   * Loss values in the unit of setVal's inputs. The defaults sum to 305 and are drawn until setVal
   * is called.
   */
  double OUT1=50; // toiture
  double OUT2=100; // murs
  double OUT3=50; // vitrage
  double OUT4=70; // ventilation
  double OUT5=35; // plancher
  // pertes ponts thermiques
  double OUTp1=35; // toiture
  double OUTp2=35; // murs
  double OUTp5=35; // plancher

  double IN1=50; // apports internes
  double IN2=80; // apports solaires
  /**
   * Heating demand is the balance that makes gains equal losses: with the defaults 305 - 50 - 80 =
   * 175, so IN1+IN2+IN3 equals the loss total and both sides of the diagram share one 100 % scale.
   */
  double IN3=OUT1+OUT2+OUT3+OUT4+OUT5-IN1-IN2; // besoins de chauffage

  Font font = new Font("Dialog", Font.PLAIN, 11);
  Rectangle rect;
  /**
   * Graphics copy replaced on every paintComponentX or paintComponentP call; transient keeps it
   * out of serialisation.
   */
  transient Graphics2D g2;
  /**
   * In print mode the background is transparent and no labels are drawn.
   */
  boolean b_print= false; //true pour impression

  String unit="MJ/m²";
  int percents=0; // 0 = affichage en pourcentages, sinon en unités (propriété "percents" de la configuration)
  String pou="%"; //percents or units
  // labels
  String txt_flux_Qi = "Apports internes";
  String txt_flux_Qs = "Solaires";
  String txt_flux_Qh = "Chauffage";
  String txt_flux_Qtoit = "Pertes toiture";
  String txt_flux_Qmurs = "Murs";
  String txt_flux_Qfen = "Vitrage";
  String txt_flux_Qv = "Ventilation";
  String txt_flux_Qsol = "Plancher";

  DM_Trad out_trad;

  /**
   * Both constructors run jbInit. Any exception there goes to Ecad2007.trace and the panel keeps
   * whatever labels, unit and percents flag were set before the failure.
   */
  public Out_Flux() {
    try  {
      jbInit();
    }
    catch(Exception e)  {
      Ecad2007.trace(e);
    }
  }

  /**
   * bprn selects print mode before jbInit runs.
   */
  public Out_Flux(boolean bprn) {
    this.b_print = bprn;
    try  {
      jbInit();
    }
    catch(Exception e)  {
      Ecad2007.trace(e);
    }

  }

  /**
   * Replaces each label with its translation under its flux_ code, then reads the percents flag
   * from the configuration file named by the system property conf.file.name. A calculation mode
   * below 7 keeps MJ/m², any other switches the unit to kWH/m².
   */
  private void jbInit() throws Exception {
    out_trad = Ecad2007.getTraduction("out");
    txt_flux_Qi = out_trad.getCodeLan("flux_Qi");
    txt_flux_Qs = out_trad.getCodeLan("flux_Qs");
    txt_flux_Qh = out_trad.getCodeLan("flux_Qh");
    txt_flux_Qtoit = out_trad.getCodeLan("flux_Qtoit");
    txt_flux_Qmurs = out_trad.getCodeLan("flux_Qmurs");
    txt_flux_Qfen = out_trad.getCodeLan("flux_Qfen");
    txt_flux_Qv = out_trad.getCodeLan("flux_Qv");
    txt_flux_Qsol = out_trad.getCodeLan("flux_Qsol");

    // initialisation des options par défaut
    Config config = new Config(System.getProperty("conf.file.name"));
    percents = config.getPropertyInt("properties", "percents");
    if (Ecad2007.getCalcmod()<7) unit = "MJ/m²";
       else unit="kWH/m²";

  }

  /**
   * Overrides the component's setFont without passing the font to the superclass; only the labels
   * drawn here use it.
   */
  public void setFont (Font f){
    font = f; // utiliser p.ex. setFont (new Font(Dialog 1 10));
  }

  /**
   * Passes the zone's values in setVal's parameter order; a null zone throws NullPointerException
   * here.
   */
  public void setVal (DM_Zone dmz) {
    setVal(dmz.getQt(),dmz.getQtr(),dmz.getQtw(),dmz.getQtf(),dmz.getQv(), dmz.getQsF(), dmz.getQpF(), dmz.getQeF(), dmz.getQTpr(), dmz.getQTpm(), dmz.getQTpf());
  }

  /**
   * Qt is taken as total transmission loss, and walls get what remains after roof, glazing and
   * floor: Qt 200, Qtr 50, Qtw 40 and Qtf 30 give OUT2 = 80. Qef and Qpf together form IN1.
   * Nothing is repainted here.
   */
  public void setVal (double Qt,double Qtr,double Qtw,double Qtf,double Qv, double Qsf, double Qpf, double Qef, double QTpr, double QTpm, double QTpf) {
    OUT1=Qtr;
    OUT2=Qt-Qtr-Qtw-Qtf;
    OUT3=Qtw;
    OUT4=Qv;
    OUT5=Qtf;
    //perte ponts thermiques
    OUTp1=QTpr;
    OUTp2=QTpm;
    OUTp5=QTpf;
    //intrants
    IN1=Qef+Qpf;
    IN2=Qsf;
    // Computed last so heating demand balances the new losses and gains; a negative result means
    // the gains exceed the losses.
    IN3=OUT1+OUT2+OUT3+OUT4+OUT5-IN1-IN2;

    // Logs every loaded value to one decimal.
    Globals.println("Out_Graph : données chargées :");
    Globals.println ("OUT1 (pertes par transmission toiture) = "+Globals.format("%.1f",OUT1));
    Globals.println ("OUT2 (pertes par transmission murs) = "+Globals.format("%.1f",OUT2));
    Globals.println ("OUT3 (pertes par transmission fenêtres) = "+Globals.format("%.1f",OUT3));
    Globals.println ("OUT4 (pertes par ventilation) = "+Globals.format("%.1f",OUT4));
    Globals.println ("OUT5 (pertes par transmission plancher) = "+Globals.format("%.1f",OUT5));
    Globals.println ("OUTp1 (pertes ponts thermiques toiture) = "+Globals.format("%.1f",OUTp1));
    Globals.println ("OUTp2 (pertes ponts thermiques murs) = "+Globals.format("%.1f",OUTp2));
    Globals.println ("OUTp5 (pertes ponts thermiques plancher) = "+Globals.format("%.1f",OUTp5));
    Globals.println ("IN1  (apports internes utilisables) = "+Globals.format("%.1f",IN1));
    Globals.println ("IN2  (apports solaires utilisables) = "+Globals.format("%.1f",IN2));
    Globals.println ("IN3  (demande de chaleur Qh) = "+Globals.format("%.1f",IN3));
  }

  /**
   * 0 selects percentages. Any other value switches to amounts and resets the unit from the
   * calculation mode, undoing setUnits.
   */
  public void setPercentOrUnits (int perorunit) {
    percents=perorunit;
    if (percents==0) {
      pou="%";
    }else {
      if (Ecad2007.getCalcmod()<7) unit = "MJ/m²";
         else unit="kWH/m²";
    }
  }

  /**
   * Changes only the unit text. percents is untouched, so the unit shows only when percents is
   * non-zero.
   */
  public void setUnits (int units) {
    // units : 0=MJ/m2, sinon kWh/m2
    if (units==0) {
      unit="MJ/m²";
    }else unit="kWh/m²";

  }


  /**
   * Draws no border; it only creates g2 when none exists yet.
   */
  protected void paintBorder(Graphics g)   {
    if (g2 == null)  {
      // For subsequent printing of graphs,
      // the print graphic instance already exists:
      g2 = (Graphics2D) g.create();
    }
  }

  /**
   * Replaces JComponent.paint entirely, so no default background, border or children are painted;
   * all drawing comes from paintComponentX. In print mode rect is dereferenced, so setBounds must
   * have run first.
   */
  public void paint (Graphics g) {
    if (b_print){
      // Alpha 0: under the default source-over compositing this fill leaves the pixels unchanged.
      g.setColor(new Color(255,255,255,0));
      g.fillRect(rect.x,rect.y,rect.width,rect.height);
    }
    paintComponentX(g);

   }

  /**
   * Works in three stages: shift outline vertices by each flow's share, scale and fill the
   * outline, then draw the labels. Gain shares use S2 and loss shares use out, which are equal
   * after setVal because IN3 balances them.
   */
  public void paintComponentX(Graphics g) {
    // A copy, so hints, paint and font changes do not reach the caller's Graphics.
    g2 = (Graphics2D) g.create();

    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);


    if (b_print){
      g2.setColor(new Color (255,255,255,0)); // fond transparent pour l'impression
    }else {
      g2.setColor(new Color (63, 63, 63)); // dark gray
    }

    // With dx and dy still 0 before setBounds, nothing is filled.
    g2.fillRect(0, 0, dx, dy);
    //
    FontMetrics fm=null;
    // sommets du polygone : paires (x, y) à partir de l'indice 1
    int[] aaa = {0,1622,1036,1683,1036,1622,1036,1758,1036,1312,1036,1374,1406,
    1312,1776,2743,1776,2527,1776,2030,2269,1312,2269,1374,2269,1312,2269,2030,2269,2527,1776,
    3046,1776,3046,2638,3603,2638,3758,2638,3603,2638,3046,2638,3046,1776,3151,1776,3337,1776,
    3603,1776,3758,1776,3603,1776,3343,1776,3157,1776,3046,1776,3603,1776,3758,1406,3603,1036,
    3046,1036,3151,1036,3337,1036,3603,1036,3758,1036,3603,1036,3337,1036,3151,1036,3046,1036,
    3046,482,3603,482,3758,482,3603,482,3046,482,3046,1036};
    // 97 entries: index 0 is padding and indices 1 to 96 hold 48 (x, y) vertices, with x at odd
    // and y at even indices; vertex n sits at 2n-1 and 2n.
    int dim = aaa.length;
    // définition du polygone
    double[] vv = new double[dim];
    // Doubles keep the fractional shifts below until the final scaling.
    for (int ii=0;ii<dim;ii++) vv[ii]=aaa[ii];

    double[] S1 = new double[4];
    double S2 = IN1+IN2+IN3;
    double DINTERNE,DSOL,DCHAUFFAGE;
    //coordonnées des points de départ
    double A_O=aaa[2];
    // A_O (1036) is the top edge, C_U (2269) the bottom of the heating band and U_M (1776) lies
    // 740 units lower than A_O. So PR = 740 / 100 = 7.4 units per percent.
    double C_U=aaa[28];
    double U_M=aaa[32];
    double PR=(U_M-A_O)/100; // échelle : longueur pour 1 %

    //flux interne en Y (départ toit)
    S1[0]=0;
    // With the defaults, IN1 = 50 of 305 gives 16.39 %, so DSOL ≈ 121.3 and A_U ≈ 1157.3. A zero
    // S2 makes these shares NaN or infinite instead of throwing.
    S1[1]=IN1*100/S2;
    S1[2]=IN2*100/S2;
    S1[3]=IN3*100/S2;
    // DSOL, from IN1, is the height of the top band; its lower edge is the y of vertices 3, 4 and
    // 5.
    DSOL=S1[1]*PR;
    double A_U=A_O+DSOL;
    vv[6]=A_U;
    vv[8]=A_U;
    vv[10]=A_U;
    // The arrow tip, vertex 2, sits halfway between the band's upper and lower edges.
    vv[4]=((int)A_U+A_O)/2;
    //apports solaires en Y
    DINTERNE=S1[2]*PR;
    // The second band, sized from IN2, stacks directly below the first, from A_U to B_U.
    double B_U=A_U+DINTERNE;
    vv[14]=B_U;
    vv[16]=B_U;
    vv[18]=B_U;
    vv[12]=(B_U+A_U)/2;
    //demande chaleur en Y (départ sol)
    DCHAUFFAGE=S1[3]*PR;
    // The heating band grows upward from the fixed bottom C_U. Vertices 9 and 10 then move left by
    // half its width.
    double C_O=C_U-DCHAUFFAGE;
    vv[20]=C_O;
    vv[22]=C_O;
    vv[24]=(C_U+C_O)/2;
    // lignes de reports solaires
    vv[17]-=DCHAUFFAGE*.5;
    vv[19]-=DCHAUFFAGE*.5;

    //Déperditions
    double out = OUT1+OUT2+OUT3+OUT4+OUT5;
    // % de chaque origine de déperdition sur le total des déperditions
    double[] S3 = new double[6];
    // The same zero-total rule applies: a zero out yields NaN or infinite shares.
    S3[0]=0;
    S3[1]=OUT1*100/out;
    S3[2]=OUT2*100/out;
    S3[3]=OUT3*100/out;
    S3[4]=OUT4*100/out;
    S3[5]=OUT5*100/out;
    //perte toiture
    double K_U=aaa[34];
    double G_O=aaa[92];
    double DG=S3[1]*PR;
    double G_U=G_O+DG;
    // Roof band: at 16.39 %, DG ≈ 121.3 and G_U ≈ 603.3. Vertices 43 and 44 take the lower edge
    // and vertex 45 the midpoint tip.
    vv[86]=G_U;
    vv[88]=G_U;
    vv[90]=(G_U+G_O)/2;
    // Vertices 41 and 42 mark where the roof band leaves the main body, DG below the top.
    vv[84]=A_O+DG;
    vv[82]=A_O+DG;
    //pertes conduites
    vv[93]=vv[85]-DG;
    vv[95]=vv[85]-DG;
    //pertes plancher
    double DK=S3[5]*PR;
    // Floor band: vertices 20 and 21 take its upper edge, vertex 19 the tip and vertices 22 and 23
    // the inner edge U_M - DK. The x of vertices 16 and 17 then moves left by DK.
    double K_O=K_U-DK;
    vv[40]=K_O;
    vv[42]=K_O;
    vv[38]=(K_U+K_O)/2;
    vv[44]=U_M-DK;
    vv[46]=U_M-DK;
    //pertes conduites
    vv[33]=vv[41]-DK;
    vv[31]=vv[41]-DK;
    //perte murs
    double DH=S3[2]*PR;
    // Wall band starts under the roof band at A_O+DG and fills vertices 33 to 35. Its other edge,
    // vertices 39 and 40, sits DH above A_O, with vertex 38 as the tip.
    double I_O=A_O+DG+DH;
    vv[66]=I_O;
    vv[68]=I_O;
    vv[70]=I_O;
    vv[78]=A_O-DH;
    vv[80]=A_O-DH;
    vv[76]=(A_O+A_O-DH)/2;
    //pertes conduites
    vv[69]+=DH*.5;
    // Together with the line above, shifts the x of vertices 35 and 36 right by half DH.
    vv[71]+=DH*.5;
    //pertes ventilation
    double DJ=S3[4]*PR;
    // Ventilation stacks directly above the floor band, ending at I_U. Vertices 24 and 25 go DJ
    // below U_M, and the x of vertices 28 and 29 shifts right by half DJ. The y of the central
    // tip, vertex 32, is then centred between I_U and I_O.
    double I_U=U_M-DK -DJ;
    vv[58]=I_U;
    vv[60]=I_U;
    vv[62]=I_U;
    vv[48]=U_M+DJ;
    vv[50]=U_M+DJ;
    vv[52]=(U_M+U_M+DJ)/2;
    //report sur ligne
    vv[55]+=DJ*.5;
    vv[57]+=DJ*.5;
    //Demande chaleur en X (centralisé)
    vv[64]=(I_U+I_O)/2;

    //initialisation
    double R = 128;
    double G = 128;
    double B = 128;
    // polygône associé
    g2.setPaint(new Color((int)R, (int)G, (int)B));
    // Grey square behind the outline: at dx = dy = 300 it spans x 81 to 210 and y 54 to 177, with
    // its height taken from dx too.
    g2.fill(new Rectangle2D.Double(dx*2.7/10,dy*1.8/10, dx*4.3/10,dx*4.1/10));

    // rect polygône
    double zoom = 0.066*dx/300;
    // At dx = 300, zoom is 0.066 and the offsets are -20 and -10, so vertex 1 (1622, 1036) maps to
    // (87, 58). The offsets use integer division: dx = 450 gives -30 and -15.
    int offsetX=-20*dx/300;
    int offsetY=-10*dx/300;
    // Capacity 48 matches the vertex count; the loop adds vertices 2 to 48 and closePath joins
    // back to vertex 1.
    GeneralPath polygonFlux = new GeneralPath (0,(vv.length-1)/2);
    polygonFlux.moveTo((int)(vv[1]*zoom)+offsetX,(int)(vv[1+1]*zoom)+offsetY);
    for(int i=3;i<vv.length-1;i+=2)     polygonFlux.lineTo((int)(vv[i]*zoom)+offsetX,(int)(vv[i+1]*zoom)+offsetY);
    polygonFlux.closePath();
    // couleurs
    R=192;
    G=192;
    B=192;
    // dessin
    g2.setPaint(new Color((int)R,(int)G,(int)B));
    g2.fill(polygonFlux);

  // labels (pas à l'impression)
  if (!b_print) {
  // Antialiasing is turned off for the text.
  g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
  int yPos=0;
  // Gains are drawn left-aligned at marge, and losses right-aligned so they end at dx - marge.
  int marge = dx/40;
  g2.setFont(font);
  g2.setPaint(Color.red);
    // Qi
    yPos = 10+dy/10;
    // Gain labels sit at 10 + dy/10 plus 0, 1/3 and 2/3 of dy - 15, each value 12 pixels lower. At
    // dy = 300 that is 40, 135 and 230.
    g2.drawString(txt_flux_Qi, marge, yPos);
    // 0 shows a whole-number share of S2; other values show the amount to one decimal with the
    // unit.
    if (percents==0){
      g2.drawString(String.format("%.0f",IN1/S2*100)+" %", marge, yPos+12);
    }else g2.drawString(Globals.format("%.1f",IN1)+" "+unit, marge, yPos+12);

  g2.setPaint(Color.yellow);
    //Qs
    yPos = 10+dy/10+(dy-15)/3;
    g2.drawString(txt_flux_Qs, marge, yPos);
    if (percents==0){
      g2.drawString(Globals.format("%.0f",IN2/S2*100)+" %", marge, yPos+12);
    }else g2.drawString(Globals.format("%.1f",IN2)+" "+unit, marge, yPos+12);

  g2.setPaint(Color.orange);
    //
    //Qh
    yPos = 10+dy/10+(dy-15)*2/3;
    g2.drawString(txt_flux_Qh, marge, yPos);
    if (percents==0){
      g2.drawString(Globals.format("%.0f",IN3/S2*100)+" %", marge, yPos+12);
    }else g2.drawString(Globals.format("%.1f",IN3)+" "+unit, marge, yPos+12);
  // Font metrics measure each string so it can be right-aligned.
  fm = g2.getFontMetrics();
  g2.setPaint(Color.lightGray);
    // Qtoit
    yPos = 10+dy/20;
    // Loss labels step by fifths of dy - 15 from 10 + dy/20. At dy = 300 that is 25, 82, 139, 196
    // and 253.
    dim = fm.stringWidth(txt_flux_Qtoit);
    g2.drawString(txt_flux_Qtoit, dx-marge-dim, yPos);
    String txt = "";
    // Loss shares are taken of out, not S2.
    if (percents==0){
      txt = Globals.format("%.0f",OUT1/out*100)+" %";
    }else txt = Globals.format("%.1f",OUT1)+" "+unit;
    dim = fm.stringWidth(txt);
    g2.drawString(txt, dx-marge-dim, yPos+12);

  g2.setPaint(Color.lightGray);
    // Qmurs
    yPos = 10+dy/20+(dy-15)/5;
    dim = fm.stringWidth(txt_flux_Qmurs);
    g2.drawString(txt_flux_Qmurs, dx-marge-dim, yPos);
    if (percents==0){
      txt = Globals.format("%.0f",OUT2/out*100)+" %";
    }else txt = Globals.format("%.1f",OUT2)+" "+unit;
    dim = fm.stringWidth(txt);
    g2.drawString(txt, dx-marge-dim, yPos+12);

  // Qfen
  R = 166; G = 199; B = 239;
  // Glazing is the only loss label with its own light-blue colour.
  g2.setPaint(new Color((int)R, (int)G, (int)B));
  yPos = 10+dy/20+(dy-15)*2/5;
  dim = fm.stringWidth(txt_flux_Qfen);
  g2.drawString(txt_flux_Qfen, dx-marge-dim, yPos);
  if (percents==0){
    txt = Globals.format("%.0f",OUT3/out*100)+" %";
  }else txt = Globals.format("%.1f",OUT3)+" "+unit;
  dim = fm.stringWidth(txt);
  g2.drawString(txt, dx-marge-dim, yPos+12);

  g2.setPaint(Color.lightGray);
    // Qv
    yPos = 10+dy/20+(dy-15)*3/5;
    dim = fm.stringWidth(txt_flux_Qv);
    g2.drawString(txt_flux_Qv, dx-marge-dim, yPos);
    if (percents==0){
      txt = Globals.format("%.0f",OUT4/out*100)+" %";
    }else txt = Globals.format("%.1f",OUT4)+" "+unit;
    dim = fm.stringWidth(txt);
    g2.drawString(txt, dx-marge-dim, yPos+12);

  g2.setPaint(Color.lightGray);
    // Qsol
    yPos = 10+dy/20+(dy-15)*4/5;
    dim = fm.stringWidth(txt_flux_Qsol);
    g2.drawString(txt_flux_Qsol, dx-marge-dim, yPos);
    if (percents==0){
      txt = Globals.format("%.0f",OUT5/out*100)+" %";
    }else txt = Globals.format("%.1f",OUT5)+" "+unit;
    dim = fm.stringWidth(txt);
    g2.drawString(txt, dx-marge-dim, yPos+12);
  }
  }

  /**
   * Same layout as paintComponentX, but always on a dark background and always with percentage
   * labels. It also builds vp, a second vertex copy whose roof, wall and floor bands are sized
   * from the thermal-bridge losses as shares of the same total out.
   */
  public void paintComponentP(Graphics g) {  // version avec les ponts thermiques
    g2 = (Graphics2D) g.create();

    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    g2.setColor(new Color (63, 63, 63)); // dark gray
    g2.fillRect(0, 0, dx, dy);

    //
    FontMetrics fm=null;
    // sommets du polygone : paires (x, y) à partir de l'indice 1
    int[] vList = {0,1622,1036,1683,1036,1622,1036,1758,1036,1312,1036,1374,1406,
    1312,1776,   2743,1776,2527,1776,2030,2269, 1312,2269,1374,2269,  1312,2269,2030,2269,2527,1776,
    3046,1776,3046,2638,3603,2638,3758,2638,3603,2638,3046,2638,            3046,1776,3151,1776,3337,1776, 3603,1776,3758,1776, 3603,1776,3343,1776,3157,1776, 3046,1776,3603,1776,3758,1406,3603,1036,
    3046,1036,3151,1036,3337,1036, 3603,1036,3758,1036, 3603,1036,3337,1036,3151,1036, 3046,1036,
    3046,482,3603,482,     3758,482, 3603,482,3046,482,   3046,1036};

    int dim = vList.length;
    // définition du polygone
    double[] vv = new double[dim];
    double[] vp = new double[dim]; // vecteur vp pour les ponts thermiques
    // Both arrays start from the same outline, so any vertex not moved below keeps its base
    // position.
    for (int ii=0;ii<dim;ii++){
      vv[ii]=vList[ii];
      vp[ii]=vList[ii];
    }

    double[] S1 = new double[4];
    double S2 = IN1+IN2+IN3;
    double DINTERNE,DSOL,DCHAUFFAGE;
    //coordonnées des points de départ
    double A_O=vList[2];
    double C_U=vList[28];
    double U_M=vList[32];
    double PR=(U_M-A_O)/100; // échelle : longueur pour 1 %

    //flux interne en Y (départ toit)
    S1[0]=0;
    S1[1]=IN1*100/S2;
    S1[2]=IN2*100/S2;
    S1[3]=IN3*100/S2;
    DSOL=S1[1]*PR;
    double A_U=A_O+DSOL;
    vv[6]=A_U;
    vv[8]=A_U;
    vv[10]=A_U;
    vv[4]=(A_U+A_O)/2;
    //apports solaires en Y
    DINTERNE=S1[2]*PR;
    double B_U=A_U+DINTERNE;
    vv[14]=B_U;
    vv[16]=B_U;
    vv[18]=B_U;
    vv[12]=(B_U+A_U)/2;
    //demande chaleur en Y (départ sol)
    DCHAUFFAGE=(int)S1[3]*PR;
    // The cast truncates the percentage before scaling: 57.4 % gives 57 * 7.4 = 421.8.
    double C_O=C_U-DCHAUFFAGE;
    vv[20]=C_O;
    vv[22]=C_O;
    vv[24]=(C_U+C_O)/2;
    // lignes de reports solaires
    vv[17]-=DCHAUFFAGE*.5;
    vv[19]-=DCHAUFFAGE*.5;

    //Déperditions
    double out = OUT1+OUT2+OUT3+OUT4+OUT5;
    // % de chaque origine de déperdition sur le total des déperditions
    double[] S3 = new double[6];
    S3[0]=0;
    S3[1]=OUT1*100/out;
    S3[2]=OUT2*100/out;
    S3[3]=OUT3*100/out;
    S3[4]=OUT4*100/out;
    S3[5]=OUT5*100/out;
    //perte toiture
    double K_U=vList[34];
    double G_O=vList[92];
    double DG=S3[1]*PR;
    double G_U=G_O+DG;
    vv[86]=G_U;
    vv[88]=G_U;
    vv[90]=(G_U+G_O)/2;
    vv[84]=A_O+DG;
    vv[82]=A_O+DG;
    //pertes conduites
    vv[93]=vv[85]-DG;
    vv[95]=vv[85]-DG;
    // perte toiture ponts thermiques
    double DL=OUTp1*100/out*PR;
    // OUTp1 = 35 of 305 gives about 11.48 %, so DL ≈ 84.9 below G_O.
    double L_U=G_O+DL;
    vp[86]=L_U;
    vp[88]=L_U;
    vp[90]=(L_U+G_O)/2;
    vp[84]=A_O+DL;
    vp[82]=A_O+DL;
    //pertes conduites
    vp[93]=vp[85]-DL;
    vp[95]=vp[85]-DL;
    //pertes plancher
    double DK=S3[5]*PR;
    double K_O=K_U-DK;
    vv[40]=K_O;
    vv[42]=K_O;
    vv[38]=(K_U+K_O)/2;
    vv[44]=U_M-DK;
    vv[46]=U_M-DK;
    //pertes conduites
    vv[33]=vv[41]-DK;
    vv[31]=vv[41]-DK;
    //pp plancher
    double DM=OUTp5*100/out*PR;
    double M_O=K_U-DM;
    vp[40]=M_O;
    vp[42]=M_O;
    vp[38]=(K_U+K_O)/2;
    vp[44]=U_M-DM;
    vp[46]=U_M-DM;
    //pertes conduites
    vp[33]=vp[41]-DM;
    vp[31]=vp[41]-DM;
    //perte murs
    double DH=S3[2]*PR;
    double I_O=A_O+DG+DH;
    vv[66]=I_O;
    vv[68]=I_O;
    vv[70]=I_O;
    vv[78]=A_O-DH;
    vv[80]=A_O-DH;
    vv[76]=(A_O+A_O-DH)/2;
    //pertes conduites
    vv[69]+=DH*.5;
    vv[71]+=DH*.5;
    //perte ponts thermiques murs
    double DN=OUTp2*100/out*PR;
    // The wall bridge band starts under the main roof band at A_O+DG.
    double N_O=A_O+DG+DN;
    vp[66]=N_O;
    vp[68]=N_O;
    vp[70]=N_O;
    vp[78]=A_O-DN;
    vp[80]=A_O-DN;
    vp[76]=(A_O+A_O-DN)/2;
    //pertes conduites
    vp[69]+=DN*.5;
    vp[71]+=DN*.5;
    //pertes ventilation
    double DJ=S3[4]*PR;
    double I_U=U_M-DK -DJ;
    vv[58]=I_U;
    vv[60]=I_U;
    vv[62]=I_U;
    vv[48]=U_M+DJ;
    vv[50]=U_M+DJ;
    vv[52]=(U_M+U_M+DJ)/2;
    //report sur ligne
    vv[55]+=DJ*.5;
    vv[57]+=DJ*.5;
    //Demande chaleur en X (centralisé)
    vv[64]=(I_U+I_O)/2;
    // The central tip is set the same way in both copies.
    vp[64]=(I_U+I_O)/2;

    //initialisation
    double R = 128;
    double G = 128;
    double B = 128;
    // polygône associé
    g2.setPaint(new Color((int)R, (int)G, (int)B));
    g2.fill(new Rectangle2D.Double(dx*2.7/10,dy*1.8/10, dx*4.3/10,dx*4.1/10));

    // rect polygône
    double zoom = 0.066*dx/300;
    int offsetX=-20*dx/300;
    int offsetY=-10*dx/300;
    GeneralPath polygonFlux = new GeneralPath (0,(vv.length-1)/2);
    polygonFlux.moveTo((int)(vv[1]*zoom)+offsetX,(int)(vv[1+1]*zoom)+offsetY);
    for(int i=3;i<vv.length-1;i+=2)     polygonFlux.lineTo((int)(vv[i]*zoom)+offsetX,(int)(vv[i+1]*zoom)+offsetY);
    polygonFlux.closePath();
    // couleurs
    R=192;
    G=192;
    B=192;
    // dessin
    g2.setPaint(new Color((int)R,(int)G,(int)B));
    g2.fill(polygonFlux);

  // labels (pas à l'impression)
  if (!b_print) {
  g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
  int yPos=0;
  int marge = dx/40;
  g2.setFont(font);
  g2.setPaint(Color.red);
    // Qi
    yPos = 10+dy/10;
    // Always percentages here, whatever percents holds.
    g2.drawString(txt_flux_Qi, marge, yPos);
    g2.drawString(String.format("%.0f",IN1/S2*100)+" %", marge, yPos+12);

  g2.setPaint(Color.yellow);
    //Qs
    yPos = 10+dy/10+(dy-15)/3;
    g2.drawString(txt_flux_Qs, marge, yPos);
    g2.drawString(String.format("%.0f",IN2/S2*100)+" %", marge, yPos+12);

  g2.setPaint(Color.orange);
    //Qh
    yPos = 10+dy/10+(dy-15)*2/3;
    g2.drawString(txt_flux_Qh, marge, yPos);
    g2.drawString(String.format("%.0f",IN3/S2*100)+" %", marge, yPos+12);

  fm = g2.getFontMetrics();
  g2.setPaint(Color.lightGray);
    // Qtoit
    yPos = 10+dy/20;
    dim = fm.stringWidth(txt_flux_Qtoit);
    g2.drawString(txt_flux_Qtoit, dx-marge-dim, yPos);
    String txt=Globals.format("%.0f",OUT1/out*100)+" %";
    dim = fm.stringWidth(txt);
    g2.drawString(txt, dx-marge-dim, yPos+12);

  g2.setPaint(Color.lightGray);
    // Qmurs
    yPos = 10+dy/20+(dy-15)/5;
    dim = fm.stringWidth(txt_flux_Qmurs);
    g2.drawString(txt_flux_Qmurs, dx-marge-dim, yPos);
    txt=Globals.format("%.0f",OUT2/out*100)+" %";
    dim = fm.stringWidth(txt);
    g2.drawString(txt, dx-marge-dim, yPos+12);

  // Qfen
  R = 166; G = 199; B = 239;
  g2.setPaint(new Color((int)R, (int)G, (int)B));
  yPos = 10+dy/20+(dy-15)*2/5;
  dim = fm.stringWidth(txt_flux_Qfen);
  g2.drawString(txt_flux_Qfen, dx-marge-dim, yPos);
  txt=Globals.format("%.0f",OUT3/out*100)+" %";
  dim = fm.stringWidth(txt);
  g2.drawString(txt, dx-marge-dim, yPos+12);

  g2.setPaint(Color.lightGray);
    // Qv
    yPos = 10+dy/20+(dy-15)*3/5;
    dim = fm.stringWidth(txt_flux_Qv);
    g2.drawString(txt_flux_Qv, dx-marge-dim, yPos);
    txt=Globals.format("%.0f",OUT4/out*100)+" %";
    dim = fm.stringWidth(txt);
    g2.drawString(txt, dx-marge-dim, yPos+12);

  g2.setPaint(Color.lightGray);
    // Qsol
    yPos = 10+dy/20+(dy-15)*4/5;
    dim = fm.stringWidth(txt_flux_Qsol);
    g2.drawString(txt_flux_Qsol, dx-marge-dim, yPos);
    txt=String.format("%.0f",OUT5/out*100)+" %";
    dim = fm.stringWidth(txt);
    g2.drawString(txt, dx-marge-dim, yPos+12);
  }
  }

  /**
   * Overrides Component.setBounds(Rectangle) without calling it. It stores r1 for print mode,
   * takes dx and dy from r1's size and makes the panel one pixel wider and taller, so 300 x 200
   * yields 301 x 201.
   */
  public void setBounds(Rectangle r1){
    rect=r1;
    dx=r1.width;
    dy=r1.height;
    setSize(dx+1,dy+1);
    setLocation(r1.x,r1.y);
  }

}
