package selvelix.dialogs;

import core.Calc_Ceb;
import selvelix.DM_Zone;
import selvelix.Globals;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import eltador.GalvaRiaComboBox;

/**
 * Boîte de dialogue suriant la saisie, visualisation et le calcul
 * des besoins énergétiques.
 */
public class DlgCeb extends JDialog {
    String unit2 = "GJ";

    transient DM_Zone dm_zone;

    transient Calc_Ceb calc_Cecb = new Calc_Ceb();

    JTabbedPane jTP_ceb = new JTabbedPane();

    /**
     * One combo per heating generator; the item handler checks indices 0 to 2 explicitly, so
     * changing the size also means changing that handler.
     */
    GalvaRiaComboBox[] jTBCb_generator_Qh = new GalvaRiaComboBox[3];

    JLabel jLa_generator_Qh_tot = new JLabel();

    JFormattedTextField jFTF_distrib_ind_energ_ch;

    JFormattedTextField jFTF_distrib_ind_energ_w;

    GalvaRiaComboBox jTBCb_distrib_Qhwli;

    JFormattedTextField jFTF_distrib_Qwli;

    JFormattedTextField jFTF_distrib_Qhli;

    GalvaRiaComboBox jTBCb_generator_Qw;

    JFormattedTextField jFTF_generator_Qw;

    JFormattedTextField jFTF_generator_Qwsto;

    JFormattedTextField jFTF_distrib_Qhrecup;

    JFormattedTextField jFTF_distrib_Qwrecup;

    JLabel jLa_distrib_Qw_recup_calc = new JLabel();

    /**
     * The three envelope type combos only trigger a consumption recalculation.
     */
    GalvaRiaComboBox[] jTBCb_D1 = new GalvaRiaComboBox[3];

    /**
     * Background for loss fields within the 10 % limit; color_02 marks those above it.
     */
    Color color_01 = new Color(230, 255, 230);

    Color color_02 = new Color(255, 230, 230);

    /**
     * format décimal de sortie
     */
    DecimalFormat df0;

    String tip_qhwli;

    ///////////////////////////////////////////////////////////////////////////
    // Traitement des évenement des listes de sélection
    ///////////////////////////////////////////////////////////////////////////

    private void itemStateChanged(ItemEvent ie) {
        //
        // .................................................................
        // Type d'enveloppe
        //
        if (ie.getSource() == jTBCb_D1[0] || ie.getSource() == jTBCb_D1[1]
                || ie.getSource() == jTBCb_D1[2])
            recalcConsomation();
        // .................................................................
        // Type de générateur : chauffage
        //
        else if (ie.getSource() == jTBCb_generator_Qh[0]) {
            // Each heating generator combo refreshes its own row of fields before the consumption
            // is recalculated, so the calculation sees the new values.
            refreshGeneratorFields(0, true);
            recalcConsomation();
        } else if (ie.getSource() == jTBCb_generator_Qh[1]) {
            refreshGeneratorFields(1, true);
            recalcConsomation();
        } else if (ie.getSource() == jTBCb_generator_Qh[2]) {
            refreshGeneratorFields(2, true);
            recalcConsomation();
        }
        // .................................................................
        // Type de distribution : eau chaude
        //
        else if (ie.getSource() == jTBCb_distrib_Qhwli) {
            double qh;
            double qw;
            double qhwtot;
            double qhli;
            double qwli;
            double ae;
            double eta;
            double distrib_Qwrecup_calc = 0;
            Object object_distrib_Qw = jTBCb_distrib_Qhwli.getSelectedItem();

            // Only array selections carry the coefficients; any other selected object leaves all
            // fields and the consumption untouched.
            if (object_distrib_Qw instanceof String[]) {
                String[] values = (String[]) object_distrib_Qw;
                eta = Globals.getDoubleValue(values[1]);
                qh = dm_zone.getQh();
                qw = dm_zone.getQww();
                ae = dm_zone.getSRE();

                // Distribution loss per unit floor area times (1 - eta) / eta, divided by 1000 to
                // express it in the dialog's unit. Example: qw = 50, ae = 200, eta = 0.8 gives 50
                // * 200 * 0.25 / 1000 = 2.5.
                qwli = qw * ae * ((1.0 - eta) / eta) / 1000.0;
                // When eta is 0 the quotient is infinite; the field is set to 0 and the handler
                // returns before any background, label or recalculation update.
                if (Double.isInfinite(qwli)) {
                    jFTF_distrib_Qwli.setValue(0);
                    return;
                }
                qhli = Globals.getDoubleValue(jFTF_distrib_Qhli);

                qhwtot = (qh + qw) * ae / 1000.0;

                // The combined heating and hot water losses are flagged when they exceed 10 % of
                // the total need. Example: qhwtot = 20 flags any sum above 2.
                if ((qhli + qwli) > qhwtot * 0.1) {
                    jFTF_distrib_Qhli.setBackground(color_02);
                    jFTF_distrib_Qhli.setToolTipText(tip_qhwli);
                    jFTF_distrib_Qwli.setBackground(color_02);
                    jFTF_distrib_Qwli.setToolTipText(tip_qhwli);
                } else {
                    jFTF_distrib_Qhli.setBackground(color_01);
                    jFTF_distrib_Qhli.setToolTipText(null);
                    jFTF_distrib_Qwli.setBackground(color_01);
                    jFTF_distrib_Qwli.setToolTipText(null);
                }
                // .................................................................
                // Enregistrement de Qwli
                //
                if (values[4].equals("0,1"))
                    jFTF_distrib_Qwli.setValue(0);
                else {
                    // The recovery field is read as a percentage of qwli. Example: 30 with qwli =
                    // 2.5 gives 0.75.
                    distrib_Qwrecup_calc = (Globals
                            .getDoubleValue(jFTF_distrib_Qwrecup) * qwli / 100.0);
                    jFTF_distrib_Qwli.setValue(qwli);
                }
                jLa_distrib_Qw_recup_calc.setText(df0.format(distrib_Qwrecup_calc));
                recalcConsomation();
            }
        }
        // .................................................................
        // Type de générateur : eau chaude
        //
        else if (ie.getSource() == jTBCb_generator_Qw) {
            double qwdis = 0;
            double qwgen;
            double qwsto = 0;
            double qww;
            double eta;
            double ae;
            double qqh;
            int volume;
            Object object_sto = jTBCb_generator_Qw.getSelectedItem();
            // This branch takes the area from getAE while the distribution branch uses getSRE.
            ae = dm_zone.getAE();
            qww = dm_zone.getQww() * ae / 1000.0;

            volume = Globals.getIntValue(jFTF_generator_Qwsto);
            // The storage loss depends only on the whole-number volume typed in the storage field
            // and is divided by 1000 like the other values.
            qwsto = calc_Cecb.getQWsto(volume) / 1000.0;
            // The generator calculation uses the Qwli field as it currently stands, so it reflects
            // the last distribution selection rather than recomputing it.
            qwdis = Globals.getDoubleValue(jFTF_distrib_Qwli);
            if (object_sto instanceof String[]) {
                String[] values = (String[]) object_sto;
                // At least two elements are needed to read eta; the later check on the fifth
                // element still needs five.
                if (values.length > 1) {
                    eta = Globals.getDoubleValue(values[1]);

                    qwgen = calc_Cecb.getQWgen(eta, qww, qwsto, qwdis);
                    // An infinite generator value blanks the field to 0 and returns without
                    // recalculating the consumption or the total label.
                    if (Double.isInfinite(qwgen)) {
                        jFTF_generator_Qw.setValue(0);
                        return;
                    }
                    if (values[4].equals("0,1"))
                        jFTF_generator_Qw.setValue(0);
                    else
                        jFTF_generator_Qw.setValue(qwgen);
                }
            }
            // The consumption is recalculated before getQqh so that the total label shows the
            // updated value.
            recalcConsomation();
            qqh = getQqh();
            jLa_generator_Qh_tot.setText(df0.format(qqh) + " " + unit2);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Traitement des évenement des onglets (champs de saisie ind)
    ///////////////////////////////////////////////////////////////////////////

    private void stateChanged(ChangeEvent ce) {
        if (ce.getSource() == jTP_ceb) {
            int index = jTP_ceb.getSelectedIndex();
            // The individual entry fields are only shown on the second tab; every other tab hides
            // them.
            if (index == 1) {
                jFTF_distrib_ind_energ_ch.setVisible(true);
                jFTF_distrib_ind_energ_w.setVisible(true);
                jFTF_distrib_Qhli.setVisible(true);
                jFTF_distrib_Qwli.setVisible(true);
                jFTF_distrib_Qhrecup.setVisible(true);
                jFTF_distrib_Qwrecup.setVisible(true);
            } else {
                jFTF_distrib_ind_energ_ch.setVisible(false);
                jFTF_distrib_ind_energ_w.setVisible(false);
                jFTF_distrib_Qhli.setVisible(false);
                jFTF_distrib_Qwli.setVisible(false);
                jFTF_distrib_Qhrecup.setVisible(false);
                jFTF_distrib_Qwrecup.setVisible(false);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Traitement des actions des boutons
    ///////////////////////////////////////////////////////////////////////////

    class DlgCeb_ActionAdapter implements ActionListener {
        /**
         * Each adapter forwards its events to the dialog's private handlers, so the handlers can
         * stay private while the listeners are registered from outside.
         */
        DlgCeb adaptee;

        DlgCeb_ActionAdapter(DlgCeb adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            adaptee.actionPerformed(ae);
        }
    }

    class DlgCeb_StateChangedAdapter implements ChangeListener {
        DlgCeb adaptee;

        DlgCeb_StateChangedAdapter(DlgCeb adaptee) {
            this.adaptee = adaptee;
        }

        public void stateChanged(ChangeEvent ce) {
            adaptee.stateChanged(ce);
        }
    }

    class DlgCeb_ItemStateAdapter implements ItemListener {
        DlgCeb adaptee;

        DlgCeb_ItemStateAdapter(DlgCeb adaptee) {
            this.adaptee = adaptee;
        }

        public void itemStateChanged(ItemEvent ie) {
            adaptee.itemStateChanged(ie);
        }
    }

    class DlgCeb_FocusAdapter extends java.awt.event.FocusAdapter {
        DlgCeb adaptee;

        DlgCeb_FocusAdapter(DlgCeb adaptee) {
            this.adaptee = adaptee;
        }

        public void focusGained(FocusEvent fe) {
            adaptee.focusGained(fe);
        }

        public void focusLost(FocusEvent fe) {
            adaptee.focusLost(fe);
        }
    }

    class DlgCeb_MouseAdapter extends java.awt.event.MouseAdapter {
        DlgCeb adaptee;

        DlgCeb_MouseAdapter(DlgCeb adaptee) {
            this.adaptee = adaptee;
        }

        public void mousePressed(MouseEvent me) {
            adaptee.mousePressed(me);
        }

        public void mouseReleased(MouseEvent me) {
            adaptee.mouseReleased(me);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Traitement des évenements de fermeture de fenètre
    ///////////////////////////////////////////////////////////////////////////

    class DlgCeb_WindowAdapter extends java.awt.event.WindowAdapter {
        DlgCeb adaptee;

        DlgCeb_WindowAdapter(DlgCeb adaptee) {
            this.adaptee = adaptee;
        }

        public void windowClosing(WindowEvent we) {
            adaptee.windowClosing(we);
        }
    }

    /**
     * Closing the window stores the dialog position and does nothing else.
     */
    private void windowClosing(WindowEvent we) {
        saveLocation();
    }
}
