package selvelix.dialogs;

import core.Calc_Ceb;
import core.Config;
import core.hibernate.cat.db.Ceb_D1;
import core.hibernate.cat.db.Ceb_D2;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import eltador.GalvaRiaComboBox;

public class DlgCeb extends JDialog {

  transient Config        config = new Config(System.getProperty("conf.file.name"));
  int                     lan   = 0;
  Dimension               size  = new Dimension(700, 400);
  transient DM_Zone       dm_zone;
  transient Calc_Ceb      calc_Cecb = new Calc_Ceb();
  boolean                 b_init = true;

  boolean b_standard = true;


  JTabbedPane jTP_ceb = new JTabbedPane();

  private JPanel   jPa_0 = new JPanel();
    private JLabel jLa_tot_pcs  = new JLabel();
    private JLabel jLa_tot_fep  = new JLabel();
    private JLabel jLa_tot_fren = new JLabel();
    private JLabel jLa_tot_CO2  = new JLabel();
    private JLabel jLa_tot   = new JLabel();

  private JPanel   jPa_generator = new JPanel();

    JLabel               jLa_generator_ind_energ = new JLabel();
    JFormattedTextField  jFTF_generator_ind_energ;
    JLabel               jLa_generator_ind_unit  = new JLabel();
    JLabel               jLa_generator_ind_energ_calc  = new JLabel();

    GalvaRiaComboBox[] jTBCb_generator_Qh = new GalvaRiaComboBox[3];
    JFormattedTextField[] jFTF_generator_Qh = new JFormattedTextField[3];
    JFormattedTextField[] jFTF_generator_part = new JFormattedTextField[3];
    JFormattedTextField[] jFTF_generator_recup = new JFormattedTextField[3];
    JLabel                jLa_generator_Qh_tot  = new JLabel();
    JLabel                jLa_generator_part_tot  = new JLabel();
    JLabel                jLa_generator_recup_tot  = new JLabel();

  private JPanel jPa_distrib = new JPanel();

    JFormattedTextField jFTF_distrib_ind_energ_ch;
    JFormattedTextField jFTF_distrib_ind_energ_w;
    JLabel jLa_QH  = new JLabel();
    JLabel jLa_QWW  = new JLabel();

    JFormattedTextField jFTF_distrib_Qwli;
    JFormattedTextField jFTF_distrib_Qhli;
    JLabel jLa_bracket_r2  = new JLabel();
    JLabel jLa_line  = new JLabel();

    JLabel jLa_generator_Qw  = new JLabel();
    GalvaRiaComboBox jTBCb_generator_Qw;
    JFormattedTextField jFTF_generator_Qw;
    JFormattedTextField jFTF_generator_Qwsto;
    JLabel jLa_generator_Qwsto_unit  = new JLabel();
    JLabel jLa_generator_Qwsto_calc  = new JLabel();

    JFormattedTextField jFTF_distrib_Qhrecup;
    JFormattedTextField jFTF_distrib_Qwrecup;

    JLabel jLa_csm_QH  = new JLabel();
    JLabel jLa_csm_QWW  = new JLabel();


  JLabel jLa_csm_tot  = new JLabel();
  JLabel[] jLa_csm_vol_tot  = new JLabel[3];
  JLabel[] jLa_csm_vol_tot_unit  = new JLabel[3];
    JLabel jLa_csm_prim_tot  = new JLabel();
    JLabel jLa_csm_tot_unit  = new JLabel();

    JLabel jLa_csm_el_tot  = new JLabel();
    JLabel jLa_csm_el_prim_tot  = new JLabel();
    JLabel jLa_csm_el_tot_unit  = new JLabel();

  JLabel jLa_csm_pond_tot  = new JLabel();
    JLabel jLa_csm_pond_tot_unit  = new JLabel();

  JButton[]              jB_D1               = new JButton[3];
  GalvaRiaComboBox[]  jTBCb_D1            = new GalvaRiaComboBox[3];
  JLabel[]               jLa_csm_agent       = new JLabel[3];
  JLabel[]               jLa_csm_agent_prim  = new JLabel[3];
  JLabel[]               jLa_csm_unit         = new JLabel[3];

  JLabel               jLa_csm_eclairage        = new JLabel();
  JFormattedTextField  jFTF_csm_eclairage;
  JLabel               jLa_csm_eclairage_unit   = new JLabel();
  JButton              jB_csm_eclairage         = new JButton();

  JLabel               jLa_csm_ventilation        = new JLabel();
  JFormattedTextField  jFTF_csm_ventilation;
  JLabel               jLa_csm_ventilation_unit   = new JLabel();
  JButton              jB_csm_ventilation         = new JButton();


  JLabel               jLa_csm_ascenseur        = new JLabel();
  JFormattedTextField  jFTF_csm_ascenseur;
  JLabel               jLa_csm_ascenseur_unit   = new JLabel();

  JLabel               jLa_csm_autres        = new JLabel();
  JFormattedTextField  jFTF_csm_autres;

  String[] cNamesD1 = {"", "GCV", "<html><body>f<sub>P</sub></body></html>", "<html><body>f<sub>ren</sub></body></html>", "<html><body>k<sub>CO2</sub></body></html>"};


  List<Ceb_D1> listd1;
  List<Ceb_D2> listd2;
  String[]     cNQ = {"", "\u03b7", ""};
  DecimalFormat df0, df1, df2;
  String       className;

  /**
   * Electricity total: the per-area auxiliary figures are scaled by AE/1000, while lighting,
   * ventilation, lift and other are added as absolute values.
   */
  private double calculateElectricityConsumption(){

  double consumEl = 0;
  double ae       = dm_zone.getAE();

  double eel = Globals.getDoubleValue(jFTF_generator_ind_energ);
         eel += Globals.getDoubleValue(jFTF_distrib_ind_energ_ch);
         eel += Globals.getDoubleValue(jFTF_distrib_ind_energ_w);

         // Example: 12 per unit of area times an AE of 2000 gives 24 after the division by 1000.
         eel *= ae/1000.;
         consumEl += eel;

         consumEl += Globals.getDoubleValue(jFTF_csm_ventilation);
         consumEl += Globals.getDoubleValue(jFTF_csm_eclairage);
         consumEl += Globals.getDoubleValue(jFTF_csm_ascenseur);
         consumEl += Globals.getDoubleValue(jFTF_csm_autres);

     return consumEl;
  }

  private double calculateEnergyConsumption(){

    double consumE;

    double lossQH = 0;
    double lossQW = 0;
    double flossQH = 0;
    double flossQW = 0;
    double lossQHWgen = 0;
    double recupQgen = 0;

    lossQH = Globals.getDoubleValue(jFTF_distrib_Qhli);

    lossQW = Globals.getDoubleValue(jFTF_distrib_Qwli);
    lossQW += Globals.getDoubleValue(jFTF_generator_Qw);

    for(int ii = 0; ii<jFTF_generator_Qh.length; ii++)
      lossQHWgen += Globals.getDoubleValue(jFTF_generator_Qh[ii]);

    // The recovery fields are entered in percent and are passed to the calculation as fractions.
    flossQH = Globals.getDoubleValue(jFTF_distrib_Qhrecup)/100.;
    flossQW = Globals.getDoubleValue(jFTF_distrib_Qwrecup)/100.;

    // Only rows whose recovery field is enabled add recovered heat, computed as the row's loss
    // times the recovery percent. Example: 10 at 30% gives 3.
    for(int ii = 0; ii<jFTF_generator_recup.length; ii++)
      if(jFTF_generator_recup[ii].isEnabled())
        recupQgen += Globals.getDoubleValue(jFTF_generator_Qh[ii])*Globals.getDoubleValue(jFTF_generator_recup[ii])/100.;

    consumE = calc_Cecb.getQtot(lossQH, lossQW, lossQHWgen, flossQH, flossQW, recupQgen);

    return consumE;
}

  /**
   * Generator loss for one row of the generator table, scaled by its share in percent. Returns 0
   * when nothing is selected or the selection is not a String array.
   */
  private double calculateGeneratorLoss(int fieldNr){

    double qhls=0;
   
    Object object = jTBCb_generator_Qh[fieldNr].getSelectedItem();
    double part   = Globals.getDoubleValue(jFTF_generator_part[fieldNr]); // %
    String[] values;
    double eta,qh,ae;

    if(object==null) return qhls;

    if(object instanceof String[]){
      values = (String[])object;
      eta    = Globals.getDoubleValue(values[1]);

      qh     = dm_zone.getQh();
      ae     = dm_zone.getSRE();

      // The loss ratio is (1-eta)/eta, so eta must not be 0. Example: qh 100, ae 500, eta 0.8,
      // part 50 gives 100*500*0.25*50/100000 = 6.25. The divisor combines the percent factor with
      // a factor of 1000.
      qhls  = qh*ae*((1.-eta)/eta)*part/100000.0;
    }

    return qhls;
  }

  /**
   * Sum of the generator losses, the auxiliary energy scaled by AE/1000, the hot-water generator
   * loss, and the storage loss divided by 1000.
   */
  private double getQqh(){

    double qqh = 0;

    for(int ii=0; ii<jFTF_generator_Qh.length; ii++)
      qqh += Globals.getDoubleValue(jFTF_generator_Qh[ii]);

    double ae = dm_zone.getAE();
    qqh += (ae*Globals.getDoubleValue(jFTF_generator_ind_energ)/1000.);

    qqh += Globals.getDoubleValue(jFTF_generator_Qw);
    qqh += (calc_Cecb.getQWsto(Globals.getIntValue(jFTF_generator_Qwsto))/1000.);

    return qqh;
  }


  /**
   * Builds the display rows for a combo box from listd1. Returns null when listd1 has not been
   * loaded, so callers must handle null.
   */
  private Vector<String[]> getListd1(int type){

    Vector<String[]> list = null;
    String[] values;
    Ceb_D1 ceb_d1;
    int dim,dimc;

    if(listd1!=null){
      dim  = listd1.size();
      // name, pcs, fep, fren, kCO2, value, ref
      dimc = cNamesD1.length+2;

      int[] bits = Globals.getBitByBit(type);

      String  lref,rref;

      TreeMap<String, String[]> dir = new TreeMap<String, String[]>();
      list = new Vector<String[]>(dim);

      for(int ii = 0; ii<dim; ii++){
        ceb_d1 = listd1.get(ii);

        values    = new String[dimc];
        values[0] = ceb_d1.getNom(lan);
        if(values[0]!=null)
          values[0] = values[0].trim();

        // A stored -1 means "no value" and is shown as an empty cell rather than formatted.
        if(ceb_d1.getPcs()!=-1.)
          values[1] = df1.format(ceb_d1.getPcs());
        else
          values[1] = "";

        if(ceb_d1.getFep()!=-1.)
          values[2] = df2.format(ceb_d1.getFep());
        else
          values[2] = "";

        if(ceb_d1.getFren()!=-1.)
          values[3] = df1.format(ceb_d1.getFren());
        else
          values[3] = "";

        if(ceb_d1.getKco2()!=-1.f)
          values[4] = df0.format(ceb_d1.getKco2()*1000f);
        else
          values[4] = "";

        values[5] = "-";  // value

        values[6] = ceb_d1.getRef(); // name & reference, pour filtrage
        lref = rref = "";
        if(values[6]!=null){

          values[6] = values[6].trim();

          // Each reference is split at its first comma into a left part and a right part. A
          // non-null reference with no comma makes indexOf return -1, and substring(0, -1) then
          // throws StringIndexOutOfBoundsException, so every stored reference must contain a
          // comma.
          lref = values[6].substring(0, values[6].indexOf(","));
          rref = values[6].substring(values[6].indexOf(",")+1);

          // Rows whose right part is "0" are collected in dir keyed by their left part. The map is
          // filled here but never read in this method.
          if(rref.equals("0")) dir.put(lref, values);
        }

        // With type 0 every row is kept at its own index, so the result runs parallel to listd1.
        // Because add(ii, ...) inserts at position ii, this only works while all earlier rows were
        // added too.
        if(type==0){
          // For rows whose right part is "0", the reference column is reduced to the left part
          // alone.
          if(rref.equals("0")) values[6] = lref;
            list.add(ii, values);
        }
        else{
          // With a nonzero type, a row is kept when its type shares all the bits of at least one
          // single bit from the bit split of the requested type. The break keeps a row from being
          // added twice when several bits match. Rows with a null type are dropped.
          if(ceb_d1.getType()!=null){
            for(int bb=0; bb<bits.length; bb++){
              if((ceb_d1.getType()&bits[bb])==bits[bb]){
                  if(rref.equals("0")) values[6] = lref;
                  list.add(values);
                  break;
              }
            }
          }
        }
      }

    }

    return list;
  }

  /**
   * Builds the display rows from listd2, filtered by vtype and by type bits. Returns null when
   * listd2 is null.
   */
  private Vector<String[]> getListd2(int vtype, int type){

    Vector<String[]> list = null;
    String[]         values;
    Ceb_D2           ceb_d2;
    int dim,dimc;
    int cter = 0;

    if(listd2!=null){
      dim  = listd2.size();
      // The columns are name, the efficiency value, type, value and reference, which gives
      // cNQ.length plus 2 columns.
      dimc = cNQ.length+2;

      list = new Vector<String[]>(dim);

      for(int ii = 0; ii<dim; ii++){

        ceb_d2 = listd2.get(ii);

        values    = new String[dimc];
        values[0] = ceb_d2.getNom(lan);
        if(values[0]!=null)
          values[0] = values[0].trim();

        if(ceb_d2.getNn()!=-1.)
          values[1] = df1.format(ceb_d2.getNn());
        else
          values[1] = "";

        values[2] = String.valueOf(ceb_d2.getType());

        // The value column starts at "-1" here, but at "-" in getListd1.
        values[3] = "-1";  //value

        values[4] = ceb_d2.getRef();
        if(values[4]!=null)
          values[4] = values[4].trim();

        if(values[4]!=null){

          // Same rule as in getListd1: a non-null reference without a comma throws here.
          String lref = values[4].substring(0, values[4].indexOf(","));
          String rref = values[4].substring(values[4].indexOf(",")+1);

          if(type==0){
            // Rows whose right part is "0" are never listed here. That is the opposite of the rule
            // getListd1 applies.
            if(!rref.equals("0")){
              // The vtype 1 and 2 branches keep rows whose left part equals vtype. The third
              // branch keeps rows whose left part is "0", for any vtype, and also rows whose left
              // part is "3" when vtype is 3.
              if(lref.equals(String.valueOf(vtype)) && vtype==1){
                list.add(cter, values);
                cter++;
              } else if( lref.equals(String.valueOf(vtype)) && vtype==2){
                list.add(cter, values);
                cter++;
              } else if(lref.equals("0")||(lref.equals(String.valueOf(vtype)) && vtype==3)){
                list.add(cter, values);
                cter++;
              }

            }
          } else{
              // With a nonzero type, a row passes only if its type contains every bit of the
              // requested type. Example: type 6 matches row type 7 but not row type 2.
              if(((ceb_d2.getType()&type)==type)){
                if(!rref.equals("0")){
                  if(lref.equals(String.valueOf(vtype)) && vtype==1){
                    list.add(cter, values);
                    cter++;
                  } else if( lref.equals(String.valueOf(vtype)) && vtype==2){
                    list.add(cter, values);
                    cter++;
                  } else if(lref.equals("0")||(lref.equals(String.valueOf(vtype)) && vtype==3)){
                    list.add(cter, values);
                    cter++;
                  }
                }
              }
          }
        }
      }
    }

    return list;
  }

  /**
   * Returns true as soon as any non-null reference, after trimming, differs from "0,1". Null
   * entries are ignored, and an empty array gives false.
   */
  private boolean hasDefRefs(String[] refs){
    String   ref  = "0,1";
    boolean   b_drs = false;

    for(int ii=0; ii<refs.length; ii++){
      String rf = refs[ii];

      if(rf!=null){
        if(!rf.trim().equals(ref)){
          b_drs = true;
        }
      }
    }

    return b_drs;
  }

  /**
   * Reloads the configuration before writing the position, so the saved x,y pair goes into the
   * current file under this dialog's class name.
   */
  private void saveLocation(){
    String location = String.valueOf(getLocation().x)+","+String.valueOf(getLocation().y);
    config  = new Config(System.getProperty("conf.file.name"));
    config.setPropertyString("properties", "pos", new String[]{className},location);
  }



  public void setMode(boolean b_standard){
    this.b_standard = b_standard;
  }

  /**
   * Any call to setVisible, including setVisible(false), refreshes the values, applies the mode
   * layout and then shows the dialog, because super is always called with true.
   */
  @Override
  public void setVisible(boolean visible){

    if(visible)
      Ecad2007.getMainFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

      // Passes false on the first call and true afterwards, since b_init is cleared right after.
      refreshCeb(!b_init);

    if(b_init) b_init = false;

    jLa_generator_ind_energ.setVisible(!b_standard);
    jFTF_generator_ind_energ.setVisible(!b_standard);
    jLa_generator_ind_unit.setVisible(!b_standard);
    jLa_generator_ind_energ_calc.setVisible(!b_standard);
    jB_D1[0].setVisible(!b_standard);

    // Only rows 1 and 2 are hidden in standard mode. Row 0 always stays visible.
    for(int ii = 1; ii<3; ii++){
      jTBCb_generator_Qh[ii].setVisible(!b_standard);
      jFTF_generator_Qh[ii].setVisible(!b_standard);
      jFTF_generator_part[ii].setVisible(!b_standard);
      jFTF_generator_recup[ii].setVisible(!b_standard);
      jB_D1[ii].setVisible(!b_standard);
      jTBCb_D1[ii].setVisible(!b_standard);
      jLa_QWW.setVisible(!b_standard);
      jLa_QH.setVisible(!b_standard);
      jLa_csm_agent[ii].setVisible(!b_standard);
      jLa_csm_agent_prim[ii].setVisible(!b_standard);
      jLa_csm_unit[ii].setVisible(!b_standard);
      jLa_csm_vol_tot[ii].setVisible(!b_standard);
      jLa_csm_vol_tot_unit[ii].setVisible(!b_standard);
    }




    // Standard mode shrinks the dialog by 90 pixels, removes the distribution tab and moves the
    // controls up. The other branch restores all of this.
    if(b_standard){

      this.setSize(size.width, size.height-90);
      jPa_0.setSize(size.width, size.height-90);
      jTP_ceb.setPreferredSize(new Dimension(size.width-15, size.height-90-108));
      jTP_ceb.setSize(new Dimension(size.width-4, size.height-90-108));

      jTP_ceb.remove(jPa_distrib);

      // The panel width here is taken from the height expression, size.height-90-108.
      jPa_generator.setBounds(new Rectangle(10, 10, size.height-90-108, 90));

      jLa_generator_Qh_tot.setLocation(455,150);
      jLa_generator_part_tot.setLocation(500,150);
      jLa_generator_recup_tot.setLocation(545,150);

      jLa_generator_Qw.setLocation(10,103);
      jTBCb_generator_Qw.setLocation(100,103);
      jFTF_generator_Qw.setLocation(470,103);

      jFTF_generator_Qwsto.setLocation(240,125);
      jLa_generator_Qwsto_unit.setLocation(150,125);
      jLa_generator_Qwsto_calc.setLocation(470,124);

      jLa_csm_QH.setLocation(565,12);
      jLa_csm_QWW.setLocation(565,32);

      jLa_tot.setLocation(10,92);
      jLa_tot_pcs.setLocation(265,92);
      jLa_tot_fep.setLocation(305,92);
      jLa_tot_fren.setLocation(346,92);
      jLa_tot_CO2.setLocation(385,92);

      jLa_csm_tot.setLocation(455,92);
      jLa_csm_prim_tot.setLocation(500,92);
      jLa_csm_tot_unit.setLocation(550,92);

      jLa_csm_eclairage.setLocation(10,125);
      jB_csm_eclairage.setLocation(143,125);
      jFTF_csm_eclairage.setLocation(165,125);
      jLa_csm_eclairage_unit.setLocation(210,125);

      jLa_csm_ascenseur.setLocation(270,125);
      jFTF_csm_ascenseur.setLocation(350,125);
      jLa_csm_ascenseur_unit.setLocation(395,125);

      jLa_csm_ventilation.setLocation(10,146);
      jB_csm_ventilation.setLocation(143,146);
      jFTF_csm_ventilation.setLocation(165,146);
      jLa_csm_ventilation_unit.setLocation(210,146);

      jLa_csm_autres.setLocation(270,146);
      jB_csm_autres.setLocation(328,146);
      jFTF_csm_autres.setLocation(350,146);
      jLa_csm_autres_unit.setLocation(395,146);

      jLa_bracket_r2.setLocation(450,124);

      jLa_csm_el_tot.setLocation(455,136);
      jLa_csm_el_prim_tot.setLocation(500,136);
      jLa_csm_el_tot_unit.setLocation(550,136);

      jLa_line.setLocation(462,153);

      jLa_csm_pond_tot.setLocation(500,159);
      jLa_csm_pond_tot_unit.setLocation(550,159);

      jB_esc.setLocation(size.width-360, size.height-160);
      jB_app.setLocation(size.width-250, size.height-160);
      jB_ok.setLocation(size.width-140, size.height-160);

    }
    else{
      this.setSize(size.width, size.height);
      jPa_0.setSize(size.width, size.height);
      jTP_ceb.setPreferredSize(new Dimension(size.width-15, size.height-110));
      jTP_ceb.setSize(new Dimension(size.width-4, size.height-110));

      // Re-inserts the distribution tab at index 1 only if it is not already there, so repeated
      // calls do not add a second copy.
      if(jTP_ceb.getComponentAt(1)!=jPa_distrib)
        jTP_ceb.add(jPa_distrib, txt_distrib, 1);

      jPa_generator.setBounds(new Rectangle(10, 10, 660, 130));

      jLa_generator_Qh_tot.setLocation(455,232);
      jLa_generator_part_tot.setLocation(500,232);
      jLa_generator_recup_tot.setLocation(545,232);

      jLa_generator_Qw.setLocation(10,180);
      jTBCb_generator_Qw.setLocation(100,180);
      jFTF_generator_Qw.setLocation(470,180);

      jFTF_generator_Qwsto.setLocation(240,202);
      jLa_generator_Qwsto_unit.setLocation(150,202);
      jLa_generator_Qwsto_calc.setLocation(470,201);

      jLa_csm_QH.setLocation(565,32);
      jLa_csm_QWW.setLocation(565,57);

      jLa_tot.setLocation(10,132);
      jLa_tot_pcs.setLocation(265,132);
      jLa_tot_fep.setLocation(305,132);
      jLa_tot_fren.setLocation(346,132);
      jLa_tot_CO2.setLocation(385,132);

      jLa_csm_tot.setLocation(455,132);
      jLa_csm_prim_tot.setLocation(500,132);
      jLa_csm_tot_unit.setLocation(550,132);

      jLa_csm_eclairage.setLocation(10,165);
      jB_csm_eclairage.setLocation(143,165);
      jFTF_csm_eclairage.setLocation(165,165);
      jLa_csm_eclairage_unit.setLocation(210,165);

      jLa_csm_ascenseur.setLocation(270,165);
      jFTF_csm_ascenseur.setLocation(350,165);
      jLa_csm_ascenseur_unit.setLocation(395,165);

      jLa_csm_ventilation.setLocation(10,186);
      jB_csm_ventilation.setLocation(143,186);
      jFTF_csm_ventilation.setLocation(165,186);
      jLa_csm_ventilation_unit.setLocation(210,186);

      jLa_csm_autres.setLocation(270,186);
      jB_csm_autres.setLocation(328,186);
      jFTF_csm_autres.setLocation(350,186);
      jLa_csm_autres_unit.setLocation(395,186);
      jLa_bracket_r2.setLocation(450,164);

      jLa_csm_el_tot.setLocation(455,176);
      jLa_csm_el_prim_tot.setLocation(500,176);
      jLa_csm_el_tot_unit.setLocation(550,176);

      jLa_line.setLocation(462,193);

      jLa_csm_pond_tot.setLocation(500,199);
      jLa_csm_pond_tot_unit.setLocation(550,199);

      jB_esc.setLocation(size.width-360, size.height-70);
      jB_app.setLocation(size.width-250, size.height-70);
      jB_ok.setLocation(size.width-140, size.height-70);



    }

    super.setVisible(true);
  }


}
