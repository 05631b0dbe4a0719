package selvelix.dialogs;

import core.Calc_Ceb;
import core.Config;
import core.hibernate.pro.dao.HibernatePro_CebDao;
import core.hibernate.pro.db.Pro_Ceb;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;

import eltador.GalvaRiaComboBox;

/**
 * Dialog for the energy balance (Ceb) of zone 0: up to three heating generators, auxiliary
 * electricity, distribution losses and recovery, hot-water storage and other consumptions, filled
 * either from the stored Pro_Ceb or from the current field values.
 */
public class DlgCeb extends JDialog {

    transient Config config = new Config( System.getProperty("conf.file.name"));
    int units = 0;
    String unit2 = "GJ";

    transient HibernatePro_CebDao hp_ceb = new HibernatePro_CebDao();
    transient Pro_Ceb pro_ceb;
    transient DM_Zone dm_zone;
    transient Calc_Ceb calc_Cecb = new Calc_Ceb();
    boolean b_standard = true;

    JFormattedTextField jFTF_generator_ind_energ;
    JLabel jLa_generator_ind_energ_calc = new JLabel();
    GalvaRiaComboBox[] jTBCb_generator_Qh = new GalvaRiaComboBox[3];
    JFormattedTextField[] jFTF_generator_Qh = new JFormattedTextField[3];
    JFormattedTextField[] jFTF_generator_part = new JFormattedTextField[3];
    JFormattedTextField[] jFTF_generator_recup = new JFormattedTextField[3];
    JLabel jLa_generator_Qh_tot = new JLabel();
    JLabel jLa_generator_part_tot = new JLabel();
    JLabel jLa_generator_recup_tot = new JLabel();
    double generator_qh[] = new double[3];

    JFormattedTextField jFTF_distrib_ind_energ_ch;
    JFormattedTextField jFTF_distrib_ind_energ_w;
    JLabel jLa_QH = new JLabel(); //mise à jour
    JLabel jLa_QWW = new JLabel(); //mise à jour
    JLabel jLa_distrib_ind_energ_ch_calc = new JLabel();
    JLabel jLa_distrib_ind_energ_w_calc = new JLabel();
    JFormattedTextField jFTF_distrib_Qwli;
    JFormattedTextField jFTF_distrib_Qhli;
    GalvaRiaComboBox jTBCb_generator_Qw;
    JFormattedTextField jFTF_generator_Qw;
    JFormattedTextField jFTF_generator_Qwsto;
    JLabel jLa_generator_Qwsto_calc = new JLabel();
    JFormattedTextField jFTF_distrib_Qhrecup;
    JFormattedTextField jFTF_distrib_Qwrecup;
    JLabel jLa_distrib_Qh_recup_calc = new JLabel();
    JLabel jLa_distrib_Qw_recup_calc = new JLabel();

    JLabel jLa_csm_QH = new JLabel();
    JLabel jLa_csm_QWW = new JLabel();
    JButton[] jB_D1 = new JButton[3];
    GalvaRiaComboBox[] jTBCb_D1 = new GalvaRiaComboBox[3];
    Vector<String[]> vct_d1;

    JFormattedTextField jFTF_csm_eclairage;
    JLabel jLa_csm_eclairage_unit = new JLabel();
    JFormattedTextField jFTF_csm_ventilation;
    JLabel jLa_csm_ventilation_unit = new JLabel();
    JLabel jLa_csm_ascenseur = new JLabel();
    JFormattedTextField jFTF_csm_ascenseur;
    JFormattedTextField jFTF_csm_autres;
    JLabel jLa_csm_autres_unit = new JLabel();

    Color color_01 = new Color( 230, 255, 230);
    Color color_02 = new Color( 255, 230, 230);

    DecimalFormat df0;
    DecimalFormat df1;
    String style;
    String tip_qhwli;

    /**
     * With b_reload true the values come from the dialog fields and the zone and calculator are
     * rebuilt; with false they come from pro_ceb. Either way pro_ceb must load and df0, df1 and
     * style must be set before this runs, or the formatting throws.
     */
    public void refreshCeb( boolean b_reload)
    {
 // The config is read again on every call, so a units change made elsewhere is picked up without
 // reopening the dialog.
 config = new Config( System.getProperty("conf.file.name"));
 units = config.getPropertyInt("properties", "units");

 if (b_reload)
     {
  // With units 1, a fresh zone is built and computed with units 0. Its values are then in the same
  // units as unit2 rather than the shared zone's display units.
  if (units == 1)
      {
       dm_zone = new DM_Zone();
       dm_zone.setUnits( 0);
       dm_zone.getCalcZone( 0);
      } else {
              dm_zone = Ecad2007.getDM_Zone(0);
      }
      calc_Cecb = new Calc_Ceb();
     }

    // pro_ceb is loaded only once; later calls keep the same object, so the stored li values used
    // below for recovery stay fixed until it is reloaded.
    if (pro_ceb == null)
        {
         pro_ceb = hp_ceb.getPro_Ceb();
        }

    // titre
    double qhh = dm_zone.getQh() * dm_zone.getAE() / 1000;
    // An unfilled zone can give NaN here. Showing 0 keeps the header from reading NaN; QWW below
    // has no such guard.
    if(Double.isNaN(qhh))
      qhh = 0;
    jLa_QH.setText( "<html><body align=\"center\" style=\""+style
         +"\">Q<sub>H</sub> ["+unit2+"]<br>"+df0.format( qhh)+"</body></html>");
    jLa_QWW.setText( "<html><body align=\"center\" style=\""+style
         +"\">Q<sub>WW</sub> ["+unit2+"]<br>"+df0.format
         ( dm_zone.getQww() * dm_zone.getAE() / 1000)+"</body></html>");

    // In non-standard mode the summary labels are hidden and their text is not refreshed.
    if (b_standard)
        {
         jLa_csm_QH.setText( "<html><body align=\"center\" style=\""+style
              +"\">Q<sub>H</sub>:&nbsp;&nbsp;"+df0.format( qhh)
              +" "+unit2+"</body></html>");
         jLa_csm_QWW.setText( "<html><body align=\"center\" style=\""+style
              +"\">Q<sub>WW</sub>: "+df0.format
              ( dm_zone.getQww() * dm_zone.getAE() / 1000)
              +" "+unit2+"</body></html>");
        }
    jLa_csm_QH.setVisible( b_standard);
    jLa_csm_QWW.setVisible( b_standard);

    // On reload the generator fields of enabled rows are refreshed first, so the loop below reads
    // their current values.
    if (b_reload)
        {
         for( int ii=0; ii<jTBCb_generator_Qh.length; ii++)
             {
              if (jTBCb_generator_Qh[ii].isEnabled())
                  {
                   refreshGeneratorFields( ii, false);
                  }
             }
        }

    // générateur chauffage
    String[] ref_generator_qh = new String[3];
    String[] ref_d1 = new String[3];
    float[] fa_generator_part = new float[3];
    float[] fa_generator_recup = new float[3];
    if (b_reload)
        {
         for( int ii=0; ii<3; ii++)
             {
              ref_generator_qh[ii] = jTBCb_generator_Qh[ii].getSelectedRef();
              ref_d1[ii] = jTBCb_D1[ii].getSelectedRef();
              generator_qh[ii] = Globals.getDoubleValue( jFTF_generator_Qh[ii]);
              fa_generator_part[ii] = Globals.getFloatValue( jFTF_generator_part[ii]);
              fa_generator_recup[ii] = Globals.getFloatValue( jFTF_generator_recup[ii]);
             }
        } else {
                ref_generator_qh =
                    new String[]
                       {pro_ceb.getRef_generator_qh1(),
                        pro_ceb.getRef_generator_qh2(),
                        pro_ceb.getRef_generator_qh3() };
                ref_d1 =
                    new String[]
                       {pro_ceb.getRef_d11(),
                        pro_ceb.getRef_d12(),
                        pro_ceb.getRef_d13() };
                generator_qh =
                    new double[]
                       {pro_ceb.getGenerator_qh1(),
                        pro_ceb.getGenerator_qh2(),
                        pro_ceb.getGenerator_qh3() };
                fa_generator_part =
                    new float[]
                       {pro_ceb.getFa_generator_part1(),
                        pro_ceb.getFa_generator_part2(),
                        pro_ceb.getFa_generator_part3() };
                fa_generator_recup =
                    new float[]
                       {pro_ceb.getFa_generator_recup1(),
                        pro_ceb.getFa_generator_recup2(),
                        pro_ceb.getFa_generator_recup3() };
         }
    // The "0,1" start value is overwritten on the first pass and is never used.
    String ref = "0,1";
    for( int ii=0; ii<jTBCb_generator_Qh.length; ii++)
        {
         ref = ref_generator_qh[ii];
         // Rows without a generator ref are left untouched, including their totals and enabled
         // state.
         if (ref != null)
             {
              ref = ref.trim();
              jTBCb_generator_Qh[ii].setRefSel( ref);

              Object object = jTBCb_generator_Qh[ii].getSelectedItem();
              int type = 0;
              // The selected item is a String[] whose index 2 holds the generator type. It picks
              // which D1 list is loaded; anything else falls back to type 0.
              if (object instanceof String[])
                  {
                   String[] values = (String[]) (String[]) object;
                   type = Globals.getIntValue( values[2]);
                  }

              vct_d1 = getListd1( type);

              jFTF_generator_Qh[ii].setEnabled( true);
              jFTF_generator_Qh[ii].setBackground( Color.white);
              jFTF_generator_Qh[ii].setValue( generator_qh[ii]);
              jFTF_generator_part[ii].setEnabled( true);
              jFTF_generator_part[ii].setBackground( Color.white);
              jFTF_generator_part[ii].setValue( fa_generator_part[ii]);
              jFTF_generator_recup[ii].setEnabled( true);
              jFTF_generator_recup[ii].setBackground( Color.white);
              jFTF_generator_recup[ii].setValue( fa_generator_recup[ii]);
              jB_D1[ii].setEnabled( true);
              jTBCb_D1[ii].setEnabled( true);
              jTBCb_D1[ii].loadDatas( vct_d1);
              // The D1 choice is kept only when a ref exists and the row's part is above 0;
              // otherwise it is cleared and disabled.
              if (ref_d1[ii] != null
                  && fa_generator_part[ii] > 0)
                  {
                   if (ref_d1[ii].equals( "0,1")
                       && fa_generator_part[ii] == 0)
                       {
                        jTBCb_D1[ii].setSelectedIndex( -1);
                        jTBCb_D1[ii].setEnabled( false);
                        jB_D1[ii].setEnabled( false);
                       } else {
                               jTBCb_D1[ii].setSelectedRef( ref_d1[ii]);
                       }
                  } else {
                          jTBCb_D1[ii].setSelectedIndex( -1);
                          jTBCb_D1[ii].setEnabled( false);
                          jB_D1[ii].setEnabled( false);
                  }

              // When hasDefRefs finds no defined refs, the first generator takes the full 100 %
              // and rows 2 and 3 are disabled. This runs inside the loop, so it repeats for each
              // row that has a ref.
              boolean b_drs = hasDefRefs( ref_generator_qh);
              if (!b_drs)
                  {
                   jFTF_generator_part[0].setValue( 100);
                   jTBCb_generator_Qh[0].setEnabled( true);
                   jFTF_generator_Qh[0].setEnabled( true);
                   jFTF_generator_recup[0].setEnabled( true);
                   jB_D1[0].setEnabled( true);
                   jTBCb_D1[0].setEnabled( true);
                   jTBCb_generator_Qh[1].setEnabled( false);
                   jFTF_generator_Qh[1].setEnabled( false);
                   jFTF_generator_recup[1].setEnabled( false);
                   jB_D1[1].setEnabled( false);
                   jTBCb_D1[1].setEnabled( false);
                   jTBCb_generator_Qh[2].setEnabled( false);
                   jFTF_generator_Qh[2].setEnabled( false);
                   jFTF_generator_recup[2].setEnabled( false);
                   jB_D1[2].setEnabled( false);
                   jTBCb_D1[2].setEnabled( false);
                  }
              refreshConsumFields( ii);
             }
        }

    // électricité auxiliaires chauffage
    double fa_elaux = 0;
    if (b_reload)
        fa_elaux = Globals.getDoubleValue
            ( jFTF_generator_ind_energ);
    else
        fa_elaux = pro_ceb.getFa_elaux().floatValue();
    jFTF_generator_ind_energ.setValue( fa_elaux);
    double ae = dm_zone.getAE();
    double gen_eaux =
        ae
        * Globals.getDoubleValue( Double.valueOf( fa_elaux))
        / 1000;
    jLa_generator_ind_energ_calc.setText( df0.format( gen_eaux));

    // électricité auxiliaires distribution chauffage
    double fa_elhaux = 0;
    if (b_reload)
        fa_elhaux = Globals.getDoubleValue
            ( jFTF_distrib_ind_energ_ch);
    else
        fa_elhaux = pro_ceb.getFa_elhaux().floatValue();
    jFTF_distrib_ind_energ_ch.setValue( fa_elhaux);
    double distrib_elhaux =
        ae
        * Globals.getDoubleValue( Double.valueOf( fa_elhaux))
        / 1000;
    jLa_distrib_ind_energ_ch_calc.setText( df0.format( distrib_elhaux));

    // électricité auxiliaires eau chaude sanitaire
    double fa_elwaux = 0;
    if (b_reload)
        fa_elwaux = Globals.getDoubleValue
            ( jFTF_distrib_ind_energ_w);
    else
        fa_elwaux = pro_ceb.getFa_elwaux().floatValue();
    jFTF_distrib_ind_energ_w.setValue( fa_elwaux);
    double distrib_elwaux =
        ae
        * Globals.getDoubleValue( Double.valueOf( fa_elwaux))
        / 1000;
    jLa_distrib_ind_energ_w_calc.setText( df0.format( distrib_elwaux));

    // distribution chauffage li
    if (!b_reload)
        {
         jFTF_distrib_Qhli.setValue( pro_ceb.getDistrib_qhli());
         jFTF_distrib_Qwli.setValue( pro_ceb.getDistrib_qwli());
        }

    double qh = dm_zone.getQh();
    double qw = dm_zone.getQww();
    double qhli = Globals.getDoubleValue( jFTF_distrib_Qhli);
    double qwli = Globals.getDoubleValue( jFTF_distrib_Qwli);
    // Losses are flagged in color_02 with a tip when Qhli + Qwli exceeds 10 % of (Qh + Qww) * AE /
    // 1000. For example, Qh 100, Qww 20 and AE 1000 give a total of 120, so the limit is 12.
    double qhwtot = (qh + qw) * ae / 1000;
    if((qhli + qwli) > (qhwtot * 0.1))
      {
       jFTF_distrib_Qhli.setBackground( color_02);
       jFTF_distrib_Qhli.setToolTipText( tip_qhwli);
       jFTF_distrib_Qwli.setBackground( color_02);
       jFTF_distrib_Qwli.setToolTipText( tip_qhwli);
      } else {
              jFTF_distrib_Qhli.setBackground( color_01);
              jFTF_distrib_Qhli.setToolTipText( null);
              jFTF_distrib_Qwli.setBackground( color_01);
              jFTF_distrib_Qwli.setToolTipText( null);
      }

    // distribution chauffage récupéré
    double fa_distrib_hrec = 0;
    if (b_reload)
        fa_distrib_hrec = Globals.getDoubleValue( jFTF_distrib_Qhrecup);
    else
        fa_distrib_hrec = pro_ceb.getFa_distrib_hrec().floatValue();
    jFTF_distrib_Qhrecup.setValue( fa_distrib_hrec);
    // The recovered share is a percentage of the stored distrib_qhli, not of the field value, so
    // an edited Qhli affects this only after it is saved. For example, 50 % of 40 gives 20.
    double distrib_Qhrecup_calc = fa_distrib_hrec * pro_ceb.getDistrib_qhli() / 100;
    jLa_distrib_Qh_recup_calc.setText( df0.format( distrib_Qhrecup_calc));

    // distribution eau chaude sanitaire récupéré
    double fa_distrib_qwrecup = 0;
    if (b_reload)
        fa_distrib_qwrecup = Globals.getDoubleValue( jFTF_distrib_Qwrecup);
    else
        fa_distrib_qwrecup = pro_ceb.getFa_distrib_wrec().floatValue();
    jFTF_distrib_Qwrecup.setValue( fa_distrib_qwrecup);
    double distrib_Qwrecup_calc = fa_distrib_qwrecup * pro_ceb.getDistrib_qwli() / 100;
    jLa_distrib_Qw_recup_calc.setText( df0.format( distrib_Qwrecup_calc));

    // ballon eau chaude sanitaire
    if (!b_reload)
        jFTF_generator_Qw.setValue( pro_ceb.getDistrib_qwgen());
    double distrib_qwsto = 0;
    if (b_reload)
        distrib_qwsto = Globals.getDoubleValue( jFTF_generator_Qwsto);
    else
        distrib_qwsto = pro_ceb.getDistrib_qwsto();
    jFTF_generator_Qwsto.setValue( distrib_qwsto);
    // The storage volume is truncated to int before getQWsto. The result is divided by 1000 for
    // display.
    double qwsto = calc_Cecb.getQWsto( (int) distrib_qwsto);
    jLa_generator_Qwsto_calc.setText( df0.format( qwsto / 1000));
    if (!b_reload)
        jTBCb_generator_Qw.setRefSel( pro_ceb.getRef_distrib_qwgen());

    // consommation
    double eel = 0;
    if (b_reload)
        eel = Globals.getDoubleValue( jFTF_csm_eclairage);
    else
        eel = Globals.getDoubleValue( pro_ceb.getConsum_eel());

 // Lighting computes its standard value before the -1 check, the same as the other consumptions.
 double tp_eel = calc_Cecb.getEel() * ae / 1000;
 if (eel == -1)
  eel = tp_eel;
    jFTF_csm_eclairage.setValue( eel);
 jFTF_csm_eclairage.setToolTipText
  ( df1.format( eel)+" "+unit2+" ("
    +df0.format( eel / 0.0036)+" kWh)");
 jLa_csm_eclairage_unit.setToolTipText
  ( df1.format( eel)+" "+unit2+" ("
    +df0.format( eel / 0.0036)+" kWh)");

    double eev = 0;
    if (b_reload)
        eev = Globals.getDoubleValue( jFTF_csm_ventilation);
    else
        eev = Globals.getDoubleValue( pro_ceb.getConsum_eev());
    double tp_eev = ae * calc_Cecb.getEev() / 1000;
    if (eev == -1)
        eev = tp_eev;
    jFTF_csm_ventilation.setValue( eev);
    jFTF_csm_ventilation.setToolTipText
     ( df1.format( eev)+" "+unit2+" ("
       +df0.format( eev / 0.0036)+" kWh)");
    jLa_csm_ventilation_unit.setToolTipText
     ( df1.format( eev)+" "+unit2+" ("
       +df0.format( eev / 0.0036)+" kWh)");

    double easc = 0;
    if (b_reload)
        easc = Globals.getDoubleValue( jFTF_csm_ascenseur);
    else
        easc = Globals.getDoubleValue( pro_ceb.getConsum_easc());
    if (easc == -1)
        easc = 0;
    jFTF_csm_ascenseur.setValue( easc);
    jFTF_csm_ascenseur.setToolTipText
     ( df1.format( easc)+" "+unit2+" ("
       +df0.format( easc / 0.0036)+" kWh)");
    jLa_csm_ascenseur.setToolTipText
     ( df1.format( easc)+" "+unit2+" ("
       +df0.format( easc / 0.0036)+" kWh)");

    double eap = 0;
    if (b_reload)
        eap = Globals.getDoubleValue( jFTF_csm_autres);
    else
        eap = Globals.getDoubleValue( pro_ceb.getConsum_eap());
    double tp_eap = ae * calc_Cecb.getApStd() / 1000;
    if (eap == -1)
        eap = tp_eap;
    jFTF_csm_autres.setValue( eap);
    jFTF_csm_autres.setToolTipText
     ( df1.format( eap)+" "+unit2+" ("
       +df0.format( eap / 0.0036)+" kWh)");
    jLa_csm_autres_unit.setToolTipText
     ( df1.format( eap)+" "+unit2+" ("
       +df0.format( eap / 0.0036)+" kWh)");

    // Totals are recalculated last, after every field above has been set.
    recalcConsomation();
   }

    // totals of the heating generators; shown in red when the parts exceed 100 %
    private void refreshConsumFields( int fieldNr)
    {
 // Indices outside 0..2 are ignored, because the arrays hold three rows.
 if (fieldNr < 0)
     return;
 if (fieldNr > 2)
     return;

 // The part total is the edited row plus the other two rows, so each row is counted once. The int
 // parse truncates decimal parts.
 int part = 0;
 int part_gen = Globals.getIntValue( jFTF_generator_part[fieldNr]);
 double recup = 0;
 part += part_gen;
 // Recovery is summed over all rows as Qh times recup/100, e.g. 50 * 20/100 = 10.
 for( int ii=0; ii<jFTF_generator_Qh.length; ii++)
     {
      recup += Globals.getDoubleValue( jFTF_generator_Qh[ii])
               * (Globals.getDoubleValue( jFTF_generator_recup[ii]) / 100);
     }
 if (fieldNr != 0)
     part += Globals.getIntValue( jFTF_generator_part[0]);
 if (fieldNr != 1)
     part += Globals.getIntValue( jFTF_generator_part[1]);
 if (fieldNr != 2)
     part += Globals.getIntValue( jFTF_generator_part[2]);

 double qqh = getQqh();
 jLa_generator_Qh_tot.setText( df0.format( qqh)+" "+unit2);
 jLa_generator_part_tot.setText( df0.format( part)+" %");
 jLa_generator_recup_tot.setText( df0.format( recup)+" "+unit2);
 // More than 100 % shares turns all three totals red. Exactly 100 % stays black.
 if (part > 100)
     {
      jLa_generator_Qh_tot.setForeground( Color.red);
      jLa_generator_part_tot.setForeground( Color.red);
      jLa_generator_recup_tot.setForeground( Color.red);
     } else {
             jLa_generator_Qh_tot.setForeground( Color.black);
             jLa_generator_part_tot.setForeground( Color.black);
             jLa_generator_recup_tot.setForeground( Color.black);
     }
    }

    /**
     * A one-argument call refreshes with the flag set to true; refreshCeb calls the two-argument
     * form with false.
     */
    private void refreshGeneratorFields( int fieldNr)
    {
 refreshGeneratorFields( fieldNr, true);
    }

}
