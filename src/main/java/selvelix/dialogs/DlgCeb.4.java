package selvelix.dialogs;

import core.Calc_Ceb;
import core.hibernate.cat.dao.HibernateCeb_D1Dao;
import core.hibernate.cat.db.Ceb_D1;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;
import java.text.DecimalFormat;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;

import eltador.GalvaRiaComboBox;

/**
 * <p>Title: DLG modul CEEB</p>
 *
 * <p>Description: DLG modul CEEB</p>
 *
 */
public class DlgCeb extends JDialog {
    String unit2 = "GJ"; //$NON-NLS-1$
    transient HibernateCeb_D1Dao hibernateCeb_D1Dao = new HibernateCeb_D1Dao();
    transient DM_Zone dm_zone;
    
    transient Calc_Ceb calc_Cecb = new Calc_Ceb();
    JFormattedTextField[] jFTF_generator_part = new JFormattedTextField[3];
    JLabel jLa_csm_tot = new JLabel();
    JLabel[] jLa_csm_vol_tot = new JLabel[3];
    JLabel[] jLa_csm_vol_tot_unit = new JLabel[3];
    JLabel jLa_csm_prim_tot = new JLabel();
    JLabel jLa_csm_tot_unit = new JLabel();
    JLabel jLa_csm_el_tot = new JLabel();
    JLabel jLa_csm_el_prim_tot = new JLabel();
    JLabel jLa_csm_pond_tot = new JLabel();

    GalvaRiaComboBox[] jTBCb_D1 = new GalvaRiaComboBox[3];
    JLabel[] jLa_csm_agent = new JLabel[3];
    JLabel[] jLa_csm_agent_prim = new JLabel[3];

    JButton jB_csm_eclairage = new JButton();
    JButton jB_csm_ventilation = new JButton();
    JButton jB_csm_autres = new JButton();

    DecimalFormat df0; // # rounded to integer 
    DecimalFormat df1; // #.# rounded to .0
    DecimalFormat df2; // #.## rounded to .00

    String txt_consom_el = "Consommation \u00e9lectrique"; //$NON-NLS-1$
    String txt_consom_el_prim = "Consommation \u00e9lectrique primaire"; //$NON-NLS-1$
    String txt_litres = "litres"; //$NON-NLS-1$
    String txt_default = "Valeur par d\u00e9faut"; //$NON-NLS-1$
    

    /**
     * Sums the primary energy over the three generator slots as consumption times the slot factor
     * times its part in percent. For example, 100 GJ at factor 1.2 with a 50 % part gives 60 GJ.
     */
    private double refreshAllPrimEnergyFields(double consumE) {
        double prim_tot = 0;
        for (int ii = 0; ii < jFTF_generator_part.length; ii++) {
            // The part is checked as an integer first, so a part below 1 % counts as zero and
            // clears the slot labels.
            if (Globals.getIntValue(jFTF_generator_part[ii]) > 0) {

                double part = Globals.getDoubleValue(jFTF_generator_part[ii]);
                double fep = 0;
                Object object = jTBCb_D1[ii].getSelectedItem();
                if (object != null) {
                    // The factor is taken from index 2 of the selected combo item, which is
                    // expected to be an Object array.
                    fep = Globals.getDoubleValue(((Object[]) object)[2]);
                }
                if (fep > 0) {
                    double prim = consumE * fep * part / 100;
                    prim_tot += prim;
                    jLa_csm_agent_prim[ii].setText(df0.format(prim));
                } else {
                    // Slots without a positive factor lose their consumption label too, even
                    // though refreshAllConsumFields set it earlier.
                    jLa_csm_agent[ii].setText(""); //$NON-NLS-1$
                    jLa_csm_agent_prim[ii].setText(""); //$NON-NLS-1$
                }
            } else {
                jLa_csm_agent[ii].setText(""); //$NON-NLS-1$
                jLa_csm_agent_prim[ii].setText(""); //$NON-NLS-1$
            }
        }
        return prim_tot;

    }

    /**
     * Order matters. Consumption labels are filled first and may then be cleared by
     * refreshAllPrimEnergyFields for slots that lack a factor.
     */
    private void recalcConsomation() {

        double consum_tot = calculateEnergyConsumption();
        // pro jednotlive 3 systemy
        refreshAllConsumFields(consum_tot);
        // The returned map is ignored here and sumFepCO2 is called again further down, where its
        // totals are read.
        sumFepCO2();
        //prim. energie
        double energyEl = calculateElectricityConsumption();

        double prim_El_tot = 0;
        double[] elCH = calc_Cecb.getEletricityCH();
        if (energyEl == 0) {
            jLa_csm_el_tot.setText(""); //$NON-NLS-1$
            jLa_csm_el_prim_tot.setText(""); //$NON-NLS-1$
        } else {
            prim_El_tot = energyEl * elCH[0];
            jLa_csm_el_tot.setText(df0.format(energyEl));
            // 1 kWh equals 0.0036 GJ, so dividing GJ by 0.0036 gives kWh. For example, 36 GJ gives
            // 10000 kWh.
            jLa_csm_el_tot.setToolTipText(
                    "<html><body>" + txt_consom_el + "<br>" + df1.format(energyEl) + " " + unit2 + " (" + df0.format(energyEl / 0.0036) + " kWh)</body></html>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            jLa_csm_el_prim_tot.setText(df0.format(prim_El_tot));
            jLa_csm_el_prim_tot.setToolTipText("<html><body>" + txt_consom_el_prim + "<br>" + df1.format(prim_El_tot) + " " + unit2 + " (" + df0.format(prim_El_tot / 0.0036) + "kWh)</body></html>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        }

        // prim. energie
        double prim_tot = refreshAllPrimEnergyFields(consum_tot);

        // A zero fuel primary total, whether from zero parts or from no factor above zero, clears
        // the totals and skips updating the output dialog.
        if (prim_tot == 0) {
            jLa_csm_tot.setText(""); //$NON-NLS-1$
            jLa_csm_prim_tot.setText(""); //$NON-NLS-1$
            jLa_csm_tot_unit.setText(""); //$NON-NLS-1$
            for (int ii = 0; ii < 3; ii++) {
                jLa_csm_vol_tot[ii].setText(""); //$NON-NLS-1$
                jLa_csm_vol_tot_unit[ii].setText(""); //$NON-NLS-1$
            }

        } else {
            jLa_csm_tot.setText(df0.format(consum_tot));
            jLa_csm_prim_tot.setText(df0.format(prim_tot));
            jLa_csm_tot_unit.setText("[" + unit2 + "]"); //$NON-NLS-1$ //$NON-NLS-2$
            for (int ii = 0; ii < 3; ii++) {
                String ref = jTBCb_D1[ii].getSelectedRef();
                Ceb_D1 ceb_d1 = hibernateCeb_D1Dao.getCeb_D1(ref);
                if (ceb_d1 != null) {
                    int unit = ceb_d1.getUnit();
                    double rho = ceb_d1.getDd();
                    double pcs = ceb_d1.getPcs();
                    double fep = ceb_d1.getFep();
                    double part = Globals.getDoubleValue(jFTF_generator_part[ii]);
                    double prim = consum_tot * fep * part / 100;

                    // The unit flags are tested as bits in the order 1, 2, 4, 8, so when several
                    // bits are set the lowest one decides the unit shown (litres win over kg, and
                    // so on).
                    if ((unit & 1) == 1) {
                        // litres                        
                        double vol = (prim * Math.pow(10, 6)) / (rho * pcs);
                        jLa_csm_vol_tot[ii].setText(df0.format(vol));
                        jLa_csm_vol_tot_unit[ii].setText(txt_litres);
                    } else if ((unit & 2) == 2) {
                        // kg                        
                        double masse = (prim * Math.pow(10, 3)) / pcs;
                        jLa_csm_vol_tot[ii].setText(df0.format(masse));
                        jLa_csm_vol_tot_unit[ii].setText("kg"); //$NON-NLS-1$
                    } else if ((unit & 4) == 4) {
                        //m3
                        double vol = prim / pcs;
                        jLa_csm_vol_tot[ii].setText(df1.format(vol));
                        jLa_csm_vol_tot_unit[ii].setText("m³"); //$NON-NLS-1$

                    } else if ((unit & 8) == 8) {
                        //kWh
                        double vol = prim / 1000 / 0.0036;
                        jLa_csm_vol_tot[ii].setText(df2.format(vol));
                        jLa_csm_vol_tot_unit[ii].setText("kWh"); //$NON-NLS-1$
                    } else {
                        // When no unit bit matches, only the unit label is cleared, so the
                        // quantity label keeps whatever text it had before.
                        jLa_csm_vol_tot_unit[ii].setText(""); //$NON-NLS-1$
                    }
                } else {
                    jLa_csm_vol_tot[ii].setText(""); //$NON-NLS-1$
                    jLa_csm_vol_tot_unit[ii].setText(""); //$NON-NLS-1$
                }
            }
            
            DlgOutCeb dlgOutCecb = Ecad2007.getDlgOutCecb();
            double[] values = dlgOutCecb.getValues();
            if (values != null) {
                // values[2] and values[3] are written only when the array holds at least four
                // entries, and values[4] to values[7] only when it holds at least eight.
                if (values.length > 3) {

                    // Qprim pour Ae = kWh/m²an
                    double qprimtot = ((prim_tot + prim_El_tot) * 1000) / dm_zone.getAE();
                    values[2] = qprimtot;
                    values[3] = qprimtot / calc_Cecb.getEpStd();
                }

                if (values.length > 7) {
                    double sum_consom = calculateEnergyConsumption();

                    Map<String, Object> map1 = sumFepCO2();
                    double sum_tco2 = (double) map1.get("sum_tco2");

                    // Electricity adds to the CO2 total through elCH[2] per GJ consumed, while
                    // elCH[0] is its primary factor and elCH[1] a percentage used for the
                    // renewable share.
                    sum_tco2 += elCH[2] * energyEl;

                    // percent to fraction
                    double sum_pren = ((double) map1.get("sum_pren")) / 100.;

                    double epStd2009 = calc_Cecb.getEpStd();
                    double ae = dm_zone.getAE();
                    
                    // indices
                    double ep = ((prim_tot + prim_El_tot) * 1000) / ae; // same as qprimtot
                    double rp = ep / epStd2009;
                    double mco2 = (sum_tco2 / ae) * 1000;
                    double rco2 = mco2 / (calc_Cecb.getKCO2Std() * epStd2009);
                    // A zero total consumption makes this ratio NaN or infinite, and that result
                    // flows into epr and fepr.
                    double fren_tot = (sum_pren) / (sum_consom);
                    double epr = fren_tot * prim_tot + prim_El_tot * elCH[1]/100;
                    // The denominator is the same total as in ep, so fepr is the share of all
                    // primary energy counted in epr.
                    double fepr = epr / (prim_tot + prim_El_tot);
                    
                    values[2] = ep;
                    values[3] = rp;
                    values[4] = mco2;
                    values[5] = rco2;
                    values[6] = epr;
                    values[7] = fepr;
                }

                dlgOutCecb.setValues(values);
            }
        }
        // Runs on both branches, so the weighted total is shown even when the fuel primary energy
        // is zero and the other totals are blank.
        jLa_csm_pond_tot.setText(df0.format(prim_tot + prim_El_tot));
    }

    private void refreshAllConsumFields(double consumE) {
        for (int ii = 0; ii < jFTF_generator_part.length; ii++) {
            // Disabled slots keep their previous consumption text unchanged.
            if (jFTF_generator_part[ii].isEnabled()) {
                double part = Globals.getDoubleValue(jFTF_generator_part[ii]);
                jLa_csm_agent[ii].setText(df0.format(consumE * part / 100));
            }
        }
        double Ae = dm_zone.getAE();
        // The default lighting energy is a per-area value times the area divided by 1000, giving
        // GJ to match unit2.
        double eel = calc_Cecb.getEel() * Ae / 1000;
        jB_csm_eclairage.setToolTipText("<html><body>" + txt_default + ":<br>" + df0.format(eel) + " " + unit2 + " (" + df0.format(eel / 0.0036) + " kWh)</body></html>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

        double eev = Ae * calc_Cecb.getEev() / 1000;
        jB_csm_ventilation.setToolTipText("<html><body>" + txt_default + ":<br>" + df0.format(eev) + " " + unit2 + " (" + df0.format(eev / 0.0036) + " kWh)</body></html>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        // Autres equipements
        double eap = Ae * calc_Cecb.getApStd() / 1000;
        
        jB_csm_autres.setToolTipText("<html><body>" + txt_default + ":<br>" + df0.format(eap) + " " + unit2 + " (" + df0.format(eap / 0.0036) + " kWh)</body></html>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    }

    public void refreshCeb() {
        refreshCeb(false);
    }
}
