/*
 * Draws a one-page U-value justification sheet for a composed building element. The sheet has a
 * header with the project and component names, then one layer table for the fill and a second one
 * for the structure when the second getDimRS value is positive. Each table ends with resistance
 * and U results obtained from Calculation, followed by a scaled GraphElements drawing of the
 * layers with dimension marks and a footer. The constructors copy the inputs and jbInit loads
 * translations and sizes the component. paintComponent rebuilds everything on each call, and print
 * delegates to it. setTemps should be called before painting, otherwise drawTemp receives 0 for
 * both temperatures.
 */
package selvelix.printdlg;

import core.Calculation;
import core.Config;

import selvelix.DM_Trad;
import selvelix.DMpr_ValU;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import eltador.GraphElements;

/**
 * <p>Impression de la valeur U / element compose </p>
 */
public class PrtValeurU extends JComponent implements Printable {
  private static final long serialVersionUID = 1L;
  /**
   * Every layout coordinate is multiplied by this, so the A4 frame in pa becomes 1810 by 2800
   * pixels at 10.
   */
  private int zf=10;   // zoom
  /**
   * Declared before the fonts so that their initializers, which run in textual order, see 4: FT_P8
   * is 8*4 = 32 points, which keeps text in proportion to the zf-scaled layout.
   */
  private int ff=4; // font factor
  /**
   * Holds the clone taken in the constructor; every table value, flag and name is read from it at
   * paint time.
   */
  private transient DMpr_ValU datamodule;
  /**
   * Compared with "0" to "3": "0" and "1" put the exterior at the top and are labelled with the
   * "toit" key, while "2" ("mur") and "3" ("plan") put the interior at the top and mirror the
   * layer indices.
   */
  private String type;
  private transient Calculation calc;
  /**
   * Null prints no page number; length 1 prints "n", length 2 prints "n / m", and any other length
   * prints nothing.
   */
  private int[] page;
  /**
   * x, y, width and height in layout units, used by getBounds and setSize.
   */
  int[] pa={0,0,181,280};  // format A4 portrait
  /**
   * Set by setTemps and passed to drawTemp, in exterior-first order for types "0" and "1".
   */
  int intern=0;
  int extern=0;
  /**
   * Sum of the row thicknesses of the table being drawn, reset per table; after the loop it holds
   * the last table's total, which also scales the element drawing.
   */
  double dd=0.;
  /**
   * Supplies the "constants"/"nt" value that GraphElements receives as "NT".
   */
  transient Config config;
  //traduction
  DM_Trad c2_trad;
  DM_Trad gen_trad;
  DM_Trad mf_trad;
  DM_Trad symbol_trad;

  // Les fontes
  Font FT_P6=new Font("Dialog", Font.PLAIN, 6*ff);
  Font FT_P7=new Font("Dialog", Font.PLAIN, 7*ff);
  Font FT_P8=new Font("Dialog", Font.PLAIN, 8*ff);
  Font FT_P9=new Font("Dialog", Font.PLAIN, 9*ff);
  Font FT_P10=new Font("Dialog", Font.PLAIN, 10*ff);
  Font FT_B6=new Font("Dialog", Font.BOLD, 6*ff);
  Font FT_B7=new Font("Dialog", Font.BOLD, 7*ff);
  Font FT_B8=new Font("Dialog", Font.BOLD, 8*ff);
  Font FT_B9=new Font("Dialog", Font.BOLD, 9*ff);
  Font FT_B10=new Font("Dialog", Font.BOLD, 10*ff);
  Font FT_B14=new Font("Dialog", Font.BOLD, 14);
  /**
   * The decimal formats are assigned at the start of each paintComponent call and stay null until
   * the first paint.
   */
  DecimalFormat df1;
  DecimalFormat df2;
  DecimalFormat df3;
  DecimalFormat df00;
  // style de traits
  static final float dash1[] = {10.0f};
  static final BasicStroke dashed =
              new BasicStroke(0.1f,
                              BasicStroke.CAP_BUTT,
                              BasicStroke.JOIN_MITER,
                              10.0f, dash1, 0.0f);
  /**
   * Hairline stroke for frames and dimension lines; line1f0 restores the default width before text
   * and filled dots are drawn.
   */
  static final BasicStroke line0f1=new BasicStroke(0.01f);
  static final BasicStroke line1f0=new BasicStroke();
  // titres et textes
  String txt_titre   ="Calcul valeur U - élément(s) composés";
  String txt_comp    ="Nom du composant";
  String txt_calc_justif   ="Calcul de justification - Page coefficient-U";
  String txt_int   ="intérieur";
  String txt_ext   ="extérieur";
  String txt_c2_u   ="Valeur U";
  String txt_c2_u_dyn   ="Valeur U dynamique";
  String txt_fill   ="Remplissage";
  String txt_struct   ="Structure";
  String txt_layer   ="Couches";
  String txt_rho   ="densité";
  String txt_d   ="épaisseur";
  String txt_dtot   ="Epaisseur totale";
  String txt_rtot   ="Résistance totale";
  // fin de titres et textes


  public PrtValeurU(String type, DMpr_ValU datamodule, Calculation calc) {
    this.type=type;
    this.datamodule=datamodule.clone();
    this.calc=calc;
    jbInit();
  }

  public PrtValeurU(String type, DMpr_ValU datamodule, Calculation calc, int[] page) {
    this.type=type.toString();
    this.datamodule=datamodule.clone();
    this.calc=calc;
    // The array is cloned so that later changes by the caller do not alter the printed page
    // number.
    if (page!=null) this.page=page.clone();
    jbInit();
  }

  /**
   * Loads the configuration named by the "conf.file.name" system property, creates c2_trad
   * directly and fetches the other translators from Ecad2007. initLang must come after these
   * assignments because it reads all four. setSize uses the same pa*zf frame as getBounds.
   */
  private void jbInit() {
    config=new Config(System.getProperty("conf.file.name"));
    c2_trad=new DM_Trad("c2");
    gen_trad=Ecad2007.getTraduction("gen");
    mf_trad=Ecad2007.getTraduction("mf");
    symbol_trad=Ecad2007.getTraduction("symbol");
    String cname=getClass().getName();
    initLang();
    int index=cname.indexOf(".");
    if (index>0) cname=cname.substring(index+4);
    setSize(pa[2]*zf,pa[3]*zf);
  }

  /**
   * Always reports the fixed page frame, (0, 0, 1810, 2800) at zf=10, whatever position the
   * component was given.
   */
  public Rectangle getBounds()
  {
    return new Rectangle(pa[0]*zf, pa[1]*zf, pa[2]*zf, pa[3]*zf);
  }

  /**
   * Only c2_trad is tested, but gen_trad and symbol_trad are also read inside; txt_int, txt_ext
   * and txt_dtot are looked up without a fallback text.
   */
  private void initLang() {
      if (c2_trad!=null){
          txt_titre   =c2_trad.getCodeLan("titre",txt_titre);
          txt_comp    =gen_trad.getCodeLan("comp",txt_comp);
          txt_calc_justif   =c2_trad.getCodeLan("calc_justif",txt_calc_justif);
          txt_int   =gen_trad.getCodeLan("int");
          txt_ext   =gen_trad.getCodeLan("ext");
          txt_c2_u   =c2_trad.getCodeLan("c2_u",txt_c2_u);
          txt_c2_u_dyn   =c2_trad.getCodeLan("Udyn",txt_c2_u_dyn);
          txt_fill   =c2_trad.getCodeLan("fill",txt_fill);
          txt_struct   =c2_trad.getCodeLan("struct",txt_struct);
          txt_layer   =c2_trad.getCodeLan("layer",txt_layer);
          txt_rho   =c2_trad.getCodeLan("rho",txt_rho);
          txt_d   =symbol_trad.getCodeLan("d",txt_d);
          txt_dtot   =symbol_trad.getCodeLan("dtot");
          txt_rtot   =c2_trad.getCodeLan("rtot",txt_rtot);
      }
  }

  /**
   * Draws the whole sheet in zf-scaled units: the header, the layer table(s) with their results,
   * the element drawing, the dimensions and the footer.
   */
  public void paintComponent(Graphics graphics){
    Graphics2D g2=(Graphics2D)graphics;
    FontMetrics fm=null;
    df1=Ecad2007.getDecimalFormat("0.0");
    df2=Ecad2007.getDecimalFormat("0.00");
    df3=Ecad2007.getDecimalFormat("0.000");
    df00=Ecad2007.getDecimalFormat("00");
    // valeurs du module de donnees
    Object [][]data=(Object[][])datamodule.getDlgData();
    String [][]dimdata=datamodule.getDlgd();
    String [][]flags=datamodule.getDlgFlags();
    // The drawing pass receives these original references; data itself is never reassigned here.
    Object [][]dataOrig=data;
    String [][]dimdataOrig=dimdata;
    // RS[0] and RS[1] are the fill (R) and structure (S) widths; they are multiplied by 100 where
    // printed in cm.
    double [] RS=datamodule.getDimRS();
    int nlay=datamodule.getNLAY();
    double [] PT=datamodule.getPontTherm();
    double Rmoy=0.,RmoyD=0.;
    int coucheCh=datamodule.getCoucheCh();
    int coucheSt=datamodule.getCoucheSt();
    // cCh keeps the unmirrored index because rows are drawn in data order; the mirrored coucheCh
    // and coucheSt go only to getRMoy.
    int cCh=coucheCh;
    if (type.equals("2") || type.equals("3")) {
      // Mirrors the index for walls and plans, for example nlay=5 and coucheCh=1 gives 3; a
      // negative value means none and is left as is.
      if (coucheCh>=0) coucheCh=(nlay-coucheCh-1);
      if (coucheSt>=0) coucheSt=(nlay-coucheSt-1);
    }
    int dim=0;
    String tmp="";
    int tmpi=0;
    double tmpd=0.;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // titre
    g2.setColor(Color.black);
    g2.setFont(FT_B10);
    g2.drawString(txt_titre,0,0*zf);
    // contour et carre gris
    g2.setColor(new Color(228,228,228));
    // Grey label column 40 units wide inside a 181-by-10 frame at y=4, with a divider at x=40.
    g2.fillRect(0,4*zf,40*zf,10*zf);
    g2.setColor(Color.black);
    g2.setStroke(line0f1);
    g2.drawRect(0,4*zf,181*zf,10*zf);
    g2.drawLine(40*zf,4*zf,40*zf,14*zf);
    g2.setStroke(line1f0);
    // contenu
    g2.setFont(FT_P8);
    g2.drawString(mf_trad.getCodeLan("projet")+":",1*zf,8*zf);
    g2.drawString(txt_comp+":",1*zf,13*zf);
    // The project name is printed only in EnerCAD mode; the label on the left is printed in every
    // case.
    if (Globals.isEnerCAD()) g2.drawString(Ecad2007.getDM_Pro().getNOM_B(),41*zf,8*zf);
    if (type.equals("0") || type.equals("1")) g2.drawString(gen_trad.getCodeLan("toit")+": "+datamodule.getComponentName(),41*zf,13*zf);
    else if (type.equals("2"))g2.drawString(gen_trad.getCodeLan("mur")+": "+datamodule.getComponentName(),41*zf,13*zf);
        else if (type.equals("3")) g2.drawString(gen_trad.getCodeLan("plan")+": "+datamodule.getComponentName(),41*zf,13*zf);
    // tableau 1 (valeurs des couches et justif)
    int rs=1;
    int mmdec=0;
    // A positive structure width adds a second table, drawn 90 units lower because mmdec =
    // iii*90*zf (900 pixels at zf=10).
    if (RS[1]>0.) rs=2;
    for(int iii=0;iii<rs;iii++) {
      mmdec=iii*90*zf;
      g2.setFont(FT_B8);
      // titre
      if (iii==0) tmp=txt_fill;
      else tmp=txt_struct;
      g2.setStroke(line0f1);
      g2.drawRect(0,19*zf+mmdec,181*zf,5*zf);
      g2.setStroke(line1f0);
      g2.drawString(tmp,1*zf,23*zf+mmdec);
      // titres lignes
      g2.setFont(FT_P8);
      tmp=txt_layer;
      g2.drawString(tmp,0,29*zf+mmdec);
      // en tete du tableau
      g2.setFont(FT_P7);
      fm=g2.getFontMetrics();
      tmp=txt_rho;
      // Half the string width, so the header text is centred on x=121 and likewise for the other
      // columns.
      dim=fm.stringWidth(tmp)/2;
      g2.drawString(tmp,121*zf-dim,28*zf+mmdec);
      tmp="[kg/m³]";
      dim=fm.stringWidth(tmp)/2;
      g2.drawString(tmp,121*zf-dim,32*zf+mmdec);
      tmp="lambda";
      dim=fm.stringWidth(tmp)/2;
      g2.drawString(tmp,136*zf-dim,28*zf+mmdec);
      tmp="[W/mk]";
      dim=fm.stringWidth(tmp)/2;
      g2.drawString(tmp,136*zf-dim,32*zf+mmdec);
      tmp=txt_d;
      dim=fm.stringWidth(tmp)/2;
      g2.drawString(tmp,157*zf-dim,28*zf+mmdec);
      tmp="[cm]";
      dim=fm.stringWidth(tmp)/2;
      g2.drawString(tmp,157*zf-dim,32*zf+mmdec);
      g2.drawString("R [m²K/W]",170*zf-dim,28*zf+mmdec);
      // The surface-resistance labels follow the orientation: Rse on top for types "0" and "1",
      // Rsi on top otherwise, and the reverse at the bottom.
      if (type.equals("0") || type.equals("1")) tmp="Rse";
      else tmp="Rsi";
      dim=fm.stringWidth(tmp)/2;
      g2.drawString(tmp,185*zf-dim,33*zf+mmdec);
      if (type.equals("0") || type.equals("1")) tmp="Rsi";
      else tmp="Rse";
      dim=fm.stringWidth(tmp)/2;
      g2.drawString(tmp,185*zf-dim,82*zf+mmdec);
      // tableau
      g2.setStroke(line0f1);
      g2.drawRect(0,34*zf+mmdec,181*zf,44*zf);
      g2.drawRect(149*zf,34*zf+mmdec,18*zf,49*zf);
      g2.drawRect(167*zf,30*zf+mmdec,14*zf,53*zf);
      g2.setStroke(line1f0);
      g2.setFont(FT_P6);
      // texte = donnees du module de donnees
      tmpi=38*zf;
      fm=g2.getFontMetrics();
      int []ie={0,1};
      // ie picks which getRAie entry is printed on top, so that it matches the Rse or Rsi label
      // drawn beside it.
      if (type.equals("0") || type.equals("1")) ie=new int[] {1,0};
      dim=fm.stringWidth(df3.format(datamodule.getDimRS()[0]));
      g2.drawString(String.valueOf(df2.format(datamodule.getRAie()[ie[0]])),181*zf-dim,33*zf+mmdec);
      dim=fm.stringWidth(df3.format(datamodule.getDimRS()[1]));
      g2.drawString(String.valueOf(df2.format(datamodule.getRAie()[ie[1]])),181*zf-dim,82*zf+mmdec);
      dd=0.;
      // One row per layer, 3 units apart, starting at y=38 below the table's offset.
      for(int ii=0;ii<nlay;ii++) {
        g2.drawString((String)data[ii][0+iii*5],1*zf,tmpi+mmdec);
        if (data[ii][3+iii*5]!=null) {
          dim=fm.stringWidth((String)data[ii][3+iii*5]);
          g2.drawString((String)data[ii][3+iii*5],125*zf-dim,tmpi+mmdec);
        }
        dim=fm.stringWidth((String)data[ii][1+iii*5]);
        g2.drawString((String)data[ii][1+iii*5],145*zf-dim,tmpi+mmdec);
        // The row loop ends at the first layer without a thickness in column 1, so later rows are
        // skipped and dd keeps the sum so far.
        if (dimdata[ii][1]==null) break;
        // "-1" in column 1 makes the row use the value in column 0 as its thickness.
        if (dimdata[ii][1].equals("-1")) tmp=dimdata[ii][0];
        else tmp=dimdata[ii][1];
        dim=fm.stringWidth(tmp);
        g2.drawString(tmp,161*zf-dim,tmpi+mmdec);
        dd+=Globals.getDoubleValue(tmp);
        // R of a row = thickness in cm / lambda / 100, so 20 cm with 0.04 gives 5.000. With cCh
        // set, only layers on one side count: layers after cCh for walls and plans, layers before
        // cCh for types "0" and "1". Layer cCh itself counts half (/200), so 10 cm with 0.5 gives
        // 0.100.
        if (cCh>=0) {
          if (!type.equals("0") && !type.equals("1")) {
            if (ii<cCh) {
              tmpd=0.;
            }
            else if (ii==cCh) {
              tmpd=Globals.getDoubleValue(tmp)/Globals.getDoubleValue(data[ii][1+iii*5])/200.;
            }
            else {
              tmpd=Globals.getDoubleValue(tmp)/Globals.getDoubleValue(data[ii][1+iii*5])/100.;
            }
          }
          else {
            if (ii<cCh) {
              tmpd=Globals.getDoubleValue(tmp)/Globals.getDoubleValue(data[ii][1+iii*5])/100.;
            }
            else if (ii==cCh) {
              tmpd=Globals.getDoubleValue(tmp)/Globals.getDoubleValue(data[ii][1+iii*5])/200.;
            }
            else {
              tmpd=0.;
            }
          }
        }
        else tmpd=Globals.getDoubleValue(tmp)/Globals.getDoubleValue(data[ii][1+iii*5])/100.;
        dim=fm.stringWidth(df3.format(tmpd));
        g2.drawString(df3.format(tmpd),180*zf-dim,tmpi+mmdec);
        tmpi+=3*zf;
      }
      // epaisseur totale dans le tableau
      dim=fm.stringWidth(df1.format(dd));
      // Total thickness under the thickness column; the left cell prints this part's width, e.g.
      // RS 0.6 gives "60.0 cm".
      g2.drawString(df1.format(dd),161*zf-dim,82*zf+mmdec);
      g2.setFont(FT_P8);
      g2.drawString(String.valueOf(df1.format(RS[iii]*100.0)+" cm"),0,82*zf+mmdec);
      // Epaisseur
      fm=g2.getFontMetrics(g2.getFont());
      tmp=txt_dtot + " [cm]";
      dim=fm.stringWidth(tmp);
      g2.drawString(tmp,147*zf-dim,82*zf+mmdec);
      // Resistance totale
      tmp=txt_rtot + " R [m²K/W]";
      dim=fm.stringWidth(tmp);
      g2.drawString(tmp,165*zf-dim,92*zf+mmdec);
      // valeur U
      tmp=txt_c2_u + " = 1/R [W/m²K]";
      dim=fm.stringWidth(tmp);
      g2.drawString(tmp,165*zf-dim,98*zf+mmdec);
      // The fill table passes weights {100, 0} to getRMoy and the structure table {0, 100}. Each
      // result then goes through getRmoyAvecPontThermique with PT[1] and PT[0] cast to int. RmoyD
      // for the dynamic U is computed only on the fill pass.
      if (iii == 0) {
          //valeur U dynamique
          tmp=txt_c2_u_dyn + " [W/m²K]";
          dim=fm.stringWidth(tmp);
          g2.drawString(tmp,165*zf-dim,104*zf+mmdec);
          double tmpdd[] = {100.,0.};
          Rmoy=calc.getRMoy(tmpdd,coucheCh,coucheSt,nlay);
          Rmoy=calc.getRmoyAvecPontThermique(Rmoy,PT[1],(int)PT[0]);
          RmoyD=calc.getRmoyD(type,nlay);
      }
      else if (iii==1){
          double tmpdd[] = {0.,100.};
          Rmoy=calc.getRMoy(tmpdd,coucheCh,coucheSt,nlay);
          Rmoy=calc.getRmoyAvecPontThermique(Rmoy,PT[1],(int)PT[0]);
      }
      //      textes de la ligne U
      g2.setFont(FT_P8);
      fm=g2.getFontMetrics(g2.getFont());
      tmp=df2.format(Rmoy);
      dim=fm.stringWidth(tmp);
      g2.drawString(tmp,180*zf-dim,92*zf+mmdec);
      g2.setFont(FT_B8);
      // U is the reciprocal of the resistance shown above, e.g. R 2.50 prints 0.40.
      tmp=df2.format(1.0/Rmoy);
      dim=fm.stringWidth(tmp);
      g2.drawString(tmp,180*zf-dim,98*zf+mmdec);
      g2.setFont(FT_P8);
      if (iii == 0) {
        tmp=df2.format(1.0/RmoyD);
        dim=fm.stringWidth(tmp);
        g2.drawString(tmp,180*zf-dim,104*zf+mmdec);
      }
    //  ligne valeur U
    if (iii==1) {
      Rmoy=calc.getRMoy(RS,coucheCh,coucheSt,nlay);
      Rmoy=calc.getRmoyAvecPontThermique(Rmoy,PT[1],(int)PT[0]);
      g2.setFont(FT_B8);
      fm=g2.getFontMetrics(g2.getFont());
      tmp=txt_rtot + " R [m²K/W]";
      dim=fm.stringWidth(tmp);
      g2.drawString(tmp,165*zf-dim,195*zf);
      tmp=df2.format(Rmoy);
      dim=fm.stringWidth(tmp);
      g2.drawString(tmp,180*zf-dim,195*zf);
      // valeur U
      tmp=txt_c2_u + " = 1/R [W/m²K]";
      dim=fm.stringWidth(tmp);
      g2.drawString(tmp,165*zf-dim,201*zf);
      tmp=df2.format(1.0/Rmoy);
      dim=fm.stringWidth(tmp);
      g2.drawString(tmp,180*zf-dim,201*zf);
    }
    }// fin boucle affichage du remplissage et de la structure
    double ddxr=0.,ddxs=0.;
    int tmpdx=0;
    // The drawing defaults to a 128-unit strip (190 - 2*31) that is 35 high at y=212.
    int eldy=35;  // longueur verticale du dessin elements
    int elmx=31;  // decalage horizontal du dessin elements
    int elmy=212;  // decalage vertical du dessin elements
    int dxr=0;   // longueur horizontale du bloc remplissage
    int dxs=0;   // longueur horizontale du bloc structure
    int dx=190-2*elmx;
    //longueurs
    if (rs==2) {
      // The drawing length is proportional to the total width relative to the thickness dd. For
      // dd=30 and RS summing to 1.0, tmpdx=(119*35/30)=138, which exceeds 128. The height then
      // shrinks to (128/138)*35=32 and the drawing is re-centred vertically (elmy 213). A shorter
      // length is centred horizontally instead.
      tmpdx=(int)(((double)pa[2]-2*elmx)*eldy/dd*(RS[0]+RS[1]));
      if (tmpdx>dx) {
        tmpd=(((double)dx)/tmpdx)*eldy;
        elmy+=(eldy-(int)tmpd)/2;
        eldy=(int)tmpd;
      }
      else {
        tmpi=(dx-tmpdx)/2;
        elmx+=tmpi;
        dx=tmpdx;
      }
      // The strip is split in proportion to the widths: RS 0.6/0.4 with dx=128 gives dxr=76 and
      // dxs=51.
      ddxr=RS[0]/(RS[0]+RS[1]);
      ddxs=RS[1]/(RS[0]+RS[1]);
      dxr=(int)(ddxr*dx);
      dxs=(int)(ddxs*dx);
    }
    else {
      // With one table the fill takes the full strip, and recE starts at a fixed x of 35 rather
      // than elmx.
      ddxr=1;
      ddxs=0.;
      dxr=dx;
      dxs=0;
    }
    // dessin des elements
    Map configMap=new HashMap(10);
    Integer nt=new Integer(config.getPropertyInt("constants", "nt"));
    configMap.put("NT", nt);
    // The entries of getDataM4P are put into the map returned by getDataM4, so keys present in
    // both take the getDataM4P value.
    Map<String, String[]> lib= datamodule.getDataM4();
    lib.putAll(datamodule.getDataM4P());
    GraphElements gel=new GraphElements(lib, configMap,false);
    gel.setBorder(BorderFactory.createLineBorder(Color.black));
    gel.setMargins(0,0);
    gel.setBackground(Color.white);
    // contour
    Rectangle recE=new Rectangle((rs==1?35:elmx)*zf,elmy*zf,dxr*zf, eldy*zf);
    Rectangle recS=new Rectangle((elmx+dxr)*zf-2,elmy*zf,dxs*zf,eldy*zf);
    // The layers are rendered off-screen. GraphElements is laid out in a virtual box yz=200 high
    // and xz=200*dx/eldy wide (731 for dx=128, eldy=35), then scaled into the target rectangle and
    // drawn onto the page.
    BufferedImage buffImg=new BufferedImage(recE.width, recE.height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g2d=buffImg.createGraphics();
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    int yz=200;
    int xz=yz*dx/eldy;
    // The opacity is set on for the offscreen passes and restored from b_op after each part.
    boolean b_op=gel.isOpaque();
    gel.setFont(FT_B14);
    gel.setOpaque(true);
    // The zone-0 value is passed between the two temperatures; the exterior comes first for types
    // "0" and "1".
    double th2 = Ecad2007.getDM_Zone(0).getTH2();
    for (int iii=0;iii<rs;iii++) {
      if (iii==0) {
        gel.setBounds(new Rectangle(0, 0,(int)(ddxr*xz),yz));
        gel.drawElements(dataOrig, flags, dimdataOrig, nlay,1);
        // texte
        if (type.equals("0") || type.equals("1")) gel.drawTemp(extern,th2,intern);
        else gel.drawTemp(intern,th2,extern);

        // ratio scale used to keep the aspect ratio of drawn element
        g2d.scale(recE.getWidth()/(ddxr*xz), recE.getHeight()/yz);
        gel.paint(g2d);
        g2d.dispose();
        g2.drawImage(buffImg, null, recE.x, recE.y);
      }
      else if (iii==1) {
        // A rectangle narrower than 2 pixels still gets a 2-pixel image, because BufferedImage
        // rejects a zero width; the scale at 461 maps into those 2 pixels.
        if (recS.width<2) {
            buffImg=new BufferedImage(2, recS.height, BufferedImage.TYPE_INT_ARGB);
        }
        else {
            buffImg=new BufferedImage(recS.width, recS.height, BufferedImage.TYPE_INT_ARGB);
        }
        g2d=buffImg.createGraphics();
        gel.setBounds(new Rectangle(0, 0,(int)(ddxs*xz),yz));
        gel.drawElements(dataOrig, flags, dimdataOrig, nlay,2);
        if (type.equals("0") || type.equals("1")) gel.drawTemp(extern,th2,intern);
        else gel.drawTemp(intern,th2,extern);

        if (recS.width<2) {
            g2d.scale(2./(xz*ddxs), recS.getHeight()/yz);
        }
        else {
            // ratio scale used to keep the aspect ratio of drawn element
            g2d.scale(recS.getWidth()/(xz*ddxs), recS.getHeight()/yz);
        }
        gel.paint(g2d);
        g2d.dispose();
        g2.drawImage(buffImg, null, recS.x-1, recS.y);
      }
      gel.setOpaque(b_op);
    }
    // cotes R et S
    if (rs==2) {
      //  cadre
      g2.setStroke(line0f1);
      g2.drawLine((elmx-2)*zf,258*zf,(elmx+dx+4)*zf,258*zf);
      g2.drawLine(elmx*zf,252*zf,elmx*zf,260*zf);
      g2.drawLine((elmx+dxr)*zf,252*zf,(elmx+dxr)*zf,260*zf);
      g2.drawLine((elmx+dx)*zf,252*zf,(elmx+dx)*zf,260*zf);
      // encadrement des symboles
      g2.setStroke(line1f0);
      g2.fillOval((int)((elmx-0.5)*zf),(int)(257.5*zf),zf,zf);
      g2.fillOval((int)((elmx-0.5+dxr)*zf),(int)(257.5*zf),zf,zf);
      g2.fillOval((int)((elmx-0.5+dx)*zf),(int)(257.5*zf),zf,zf);
      // textes
      g2.setFont(FT_P7);
      fm=g2.getFontMetrics(g2.getFont());
      tmp="R = "+df1.format(RS[0]*100.)+" cm";
      dim=fm.stringWidth(tmp);
      g2.drawString(tmp,(elmx+dxr/2)*zf-dim/2,256*zf);
      tmp="S = "+df1.format(RS[1]*100.)+" cm";
      dim=fm.stringWidth(tmp);
      if (dim<dxs) g2.drawString(tmp,(elmx+dxr+dxs/2)*zf-dim/2,256*zf);
      else g2.drawString(tmp,(elmx+dx+2)*zf,256*zf);
    }
    // Vertical dimension at x=181 spanning the drawing height, with dots at both ends.
    g2.setStroke(line0f1);
    g2.drawLine(181*zf,(elmy-2)*zf,181*zf,(elmy+eldy+2)*zf);
    g2.drawLine(176*zf,elmy*zf,184*zf,elmy*zf);
    g2.drawLine(176*zf,(elmy+eldy)*zf,184*zf,(elmy+eldy)*zf);
    // encadrement des symboles
    g2.setStroke(line1f0);
    g2.fillOval((int)(180.5*zf),(int)((elmy-0.5)*zf),zf,zf);
    g2.fillOval((int)(180.5*zf),(int)((elmy+eldy-0.5)*zf),zf,zf);
    // epaisseur S+R
    g2.setFont(FT_P7);
    tmp=df1.format(dd);
    dim=fm.stringWidth(tmp);
    // l'epaisseur R+S se met à l'interieur du dessin si cela est possible
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // The total thickness is rotated by 1.5π so that it reads upward. It is centred beside the
    // drawing when the drawing height minus one unit exceeds the text width, and placed above the
    // top otherwise. The saved transform is restored so that later text is not rotated.
    AffineTransform oldTransform = g2.getTransform();
    AffineTransform at =null;
    if ((eldy*zf)-zf>dim) at = AffineTransform.getTranslateInstance(186*zf, ((eldy/2)+elmy)*zf+dim/2);
    else  at = AffineTransform.getTranslateInstance(186*zf, (elmy-2)*zf);
    g2.transform(at);
    g2.transform(AffineTransform.getRotateInstance(Math.PI * 1.5));
    g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0));
    g2.drawString(tmp, 0, 0);
    g2.setTransform(oldTransform);
    // Textes
    g2.setFont(FT_P7);
    // provenance du projet
    String now="";
    Calendar calendar=Calendar.getInstance();
    // A licence level above 2 prints the generic name, version and user name, with a date and time
    // stamp. Lower levels print a fixed licence note with the date only. MONTH gets +1 because
    // Calendar months start at 0.
    if (Ecad2007.getLicenseLevel()>2) {
        tmp=Globals.getGenericName()+" "+Globals.getVersion()+" - "+"www.software-vendor.example"+" - "+Ecad2007.getUserName();
        now=df00.format(calendar.get(Calendar.DAY_OF_MONTH))+"/"+df00.format(calendar.get(Calendar.MONTH)+1)+"/"+
                    String.valueOf(calendar.get(Calendar.YEAR))+"   "+
                    df00.format(calendar.get(Calendar.HOUR_OF_DAY))+":"+
                    df00.format(calendar.get(Calendar.MINUTE))+":"+
                    df00.format(calendar.get(Calendar.SECOND));
    }
    else {
        tmp=Globals.getGenericName()+" "+Globals.getVersion()+" - uncertified EDU licence";
        now=df00.format(calendar.get(Calendar.DAY_OF_MONTH))+"/"+df00.format(calendar.get(Calendar.MONTH)+1)+"/"+
                    String.valueOf(calendar.get(Calendar.YEAR));
    }
    g2.drawString(tmp,0,266*zf);
    // date calcul
    tmp=txt_calc_justif+" - "+now;
    g2.drawString(tmp,0,271*zf);
    // numéro de page justification
    fm=g2.getFontMetrics();
    if (page!=null) {
        if (page.length==1) {
            tmp=String.valueOf(page[0]);
            dim=fm.stringWidth(tmp);
            g2.drawString(tmp,181*zf-dim,271*zf);
        }
        else if (page.length==2) {
            tmp=String.valueOf(page[0])+" / "+String.valueOf(page[1]);
            dim=fm.stringWidth(tmp);
            g2.drawString(tmp,181*zf-dim,271*zf);
        }
    }
    // chemin du projet
    if (Globals.isEnerCAD()) {
        tmp=Globals.getProjectAbsolutePath();
        String pattern=System.getProperty("file.separator");
        pattern=pattern.replaceAll("\\\\","\\\\\\\\");
        tmp=tmp.replaceAll("&","+");
        tmp=tmp.replaceAll("\\\\","\\\\\\\\");
        tmp=(new Globals()).getTruncatedString(tmp,pattern,60);

        tmp=tmp.replaceAll("\\\\\\\\","\\\\");

        dim=fm.stringWidth(tmp);
        g2.drawString(tmp,181*zf-dim,266*zf);
    }
    // textes intérieur extérieur des élements
    g2.setFont(FT_P8);
    // The interior and exterior labels sit beside the top and bottom of the drawing, swapped for
    // types "0" and "1" to match the table.
    if (type.equals("0") || type.equals("1")) tmp=txt_ext;
    else tmp=txt_int;
    g2.drawString(tmp,0,213*zf);
    if (type.equals("0") || type.equals("1")) tmp=txt_int;
    else tmp=txt_ext;
    g2.drawString(tmp,0,246*zf);
  }

  public String getComponentName(){
      return datamodule.getComponentName();
  }

  /**
   * Only stores the values; they take effect at the next paint through drawTemp.
   */
  public void setTemps(int intern, int extern){
     this.intern = intern;
     this.extern = extern;
  }

  /**
   * Only page index 0 exists; the printer Graphics goes straight to paintComponent, in the same
   * zf-scaled units as on screen.
   */
  public int print(Graphics g, PageFormat pageFormat, int pageIndex){
    if (pageIndex!=0) {
        return NO_SUCH_PAGE;
    }
    paintComponent(g);
    return PAGE_EXISTS;
  }
}
