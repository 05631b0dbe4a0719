package selvelix.dialogs;
import selvelix.DM_Help;
import selvelix.DM_Trad;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;
import selvelix.TableModel;
import java.awt.Color;
import java.text.DecimalFormat;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class InternalMainFrame extends JInternalFrame {

    // languages
    DM_Trad imf_trad;
    DM_Trad gen_trad;
    transient DM_Help imfhelp;
    transient DM_Help imfhelp2016;
    transient DM_Zone dm_zone;

    /**
     * The unit text depends on calcmod and is set again by setUnits().
     */
    String unit = "MJ"; // unit for energy values

    /**
     * This flag holds whether the frame is open; setOpenBit sets it and isOpen reads it.
     */
    boolean b_open = true;

    // display for numeric data
    DecimalFormat df0;
    DecimalFormat df1;
    DecimalFormat df2;

    // layout objects
    private JTabbedPane jTP_main = new JTabbedPane();

    private JPanel jPa_toit = new JPanel();
    private JPanel jPa_fac = new JPanel();
    private JPanel jPa_plan = new JPanel();

    JLabel jLa_title = new JLabel();

    private JRadioButton jRB_default = new JRadioButton();
    private JButton jB_help_ph = new JButton();

    JPanel jPa_modif = new JPanel();
    JPanel jPa_default = new JPanel();

    JCheckBox jChB_debit = new JCheckBox();

    private JLabel jLa_default_debit4 = new JLabel();
    private JLabel jLa_default_debit3 = new JLabel();
    private JLabel jLa_default_debit2 = new JLabel();
    private JLabel jLa_default_debit = new JLabel();
    private JLabel jLa_default_consom = new JLabel();
    private JLabel jLa_default_consom2 = new JLabel();
    private JLabel jLa_default_consom3 = new JLabel();
    private JLabel jLa_default_dure2 = new JLabel();
    private JLabel jLa_default_dure3 = new JLabel();
    private JLabel jLa_default_dure = new JLabel();
    private JLabel jLa_default_surf = new JLabel();
    private JLabel jLa_default_surf2 = new JLabel();
    private JLabel jLa_default_surf3 = new JLabel();
    private JLabel jLa_default_tint3 = new JLabel();
    private JLabel jLa_default_tint2 = new JLabel();
    private JLabel jLa_default_tint = new JLabel();
    private JLabel jLa_modif_tint3 = new JLabel();
    private JLabel jLa_modif_tint2 = new JLabel();
    private JLabel jLa_modif_tint = new JLabel();
    private JLabel jLa_modif_surf = new JLabel();
    private JFormattedTextField jFTF_modif_surf;
    private JLabel jLa_modif_surf2 = new JLabel();
    private JLabel jLa_modif_dure2 = new JLabel();
    private JFormattedTextField jFTF_modif_dure;
    private JLabel jLa_modif_dure = new JLabel();
    private JLabel jLa_modif_consom = new JLabel();
    private JFormattedTextField jFTF_modif_consom;
    private JLabel jLa_modif_consom2 = new JLabel();
    private JButton jB_help_debit = new JButton();
    private JFormattedTextField jFTF_modif_debit;
    private JLabel jLa_modif_debit = new JLabel();
    private JLabel jLa_modif_debit2 = new JLabel();
    JButton jB_modif_down = new JButton();
    JButton jB_modif_up = new JButton();

    private JTable jTbl_toiture = new JTable();
    private JTable jTbl_facade = new JTable();
    private JTable jTbl_plancher = new JTable();

    // tab titles
    String txt_tb_hiv = "Utilisation hiver";
    String txt_tb_toit = "Toiture";
    String txt_tb_fac = "Fa\u00e7ade";
    String txt_tb_plan = "Plancher";
    String txt_tb_calprod = "Production de chaleur";
    String txt_tb_ete = "Utilisation \u00e9t\u00e9";

    private JLabel jLa_sb1 = new JLabel();
    private JLabel jLa_sb2 = new JLabel();
    private JLabel jLa_sb3 = new JLabel();
    private JLabel jLa_sb4 = new JLabel();

    // change to mode
    private void setMethod(int usr) {
        boolean enabled = false;

        Color bgactif = Color.white;
        Color bginactif = Color.lightGray;

        // Swing colors for inactive textfield : new Color(238,238,238)
        Color bginactif2 = new Color(230, 230, 230);

        Color fgactif = getForeground();
        Color fginactif = Color.gray;

        // Values other than 0 and 1 leave every colour as it is but still disable the modified
        // controls, because enabled stays false.
        if (usr == 0) { // default krams method
            // enable only default fields
            jPa_default.setBackground(bgactif);

            jLa_default_tint.setForeground(fgactif);
            jLa_default_tint2.setForeground(fgactif);
            jLa_default_tint3.setForeground(fgactif);
            jLa_default_surf.setForeground(fgactif);
            jLa_default_surf2.setForeground(fgactif);
            jLa_default_surf3.setForeground(fgactif);
            jLa_default_dure.setForeground(fgactif);
            jLa_default_dure2.setForeground(fgactif);
            jLa_default_dure3.setForeground(fgactif);
            jLa_default_consom.setForeground(fgactif);
            jLa_default_consom2.setForeground(fgactif);
            jLa_default_consom3.setForeground(fgactif);
            jLa_default_debit.setForeground(fgactif);
            jLa_default_debit2.setForeground(fgactif);
            jLa_default_debit3.setForeground(fgactif);
            jLa_default_debit4.setForeground(fgactif);

            jChB_debit.setBackground(bgactif);

            // grey out the modified fields when the default method is active
            jPa_modif.setBackground(bginactif);
            jFTF_modif_surf.setBackground(bginactif2);
            jFTF_modif_dure.setBackground(bginactif2);
            jFTF_modif_consom.setBackground(bginactif2);
            jFTF_modif_debit.setBackground(bginactif2);

            // change default foreground for modif fields
            jLa_modif_tint.setForeground(fginactif);
            jLa_modif_tint2.setForeground(fginactif);
            jLa_modif_tint3.setForeground(fginactif);
            jLa_modif_surf.setForeground(fginactif);
            jLa_modif_surf2.setForeground(fginactif);
            jLa_modif_dure.setForeground(fginactif);
            jLa_modif_dure2.setForeground(fginactif);
            jLa_modif_consom.setForeground(fginactif);
            jLa_modif_consom2.setForeground(fginactif);
            jLa_modif_debit.setForeground(fginactif);
            jLa_modif_debit2.setForeground(fginactif);

        } else if (usr == 1) { // modified elec method
            enabled = true;
            // disable default fields
            jPa_default.setBackground(bginactif);

            jLa_default_tint.setForeground(fginactif);
            jLa_default_tint2.setForeground(fginactif);
            jLa_default_tint3.setForeground(fginactif);
            jLa_default_surf.setForeground(fginactif);
            jLa_default_surf2.setForeground(fginactif);
            jLa_default_surf3.setForeground(fginactif);
            jLa_default_dure.setForeground(fginactif);
            jLa_default_dure2.setForeground(fginactif);
            jLa_default_dure3.setForeground(fginactif);
            jLa_default_consom.setForeground(fginactif);
            jLa_default_consom2.setForeground(fginactif);
            jLa_default_consom3.setForeground(fginactif);
            jLa_default_debit.setForeground(fginactif);
            jLa_default_debit2.setForeground(fginactif);
            jLa_default_debit3.setForeground(fginactif);
            // This label stays in the active colour even in the modified mode, unlike the other
            // default labels.
            jLa_default_debit4.setForeground(fgactif);

            // grey out the debit checkbox
            jChB_debit.setBackground(bginactif);

            // let the modified fields active in case modified elec is activated
            jPa_modif.setBackground(getBackground());
            // This call is repeated by the enabling step below, which sets the same value.
            jB_modif_up.setEnabled(true);
            jFTF_modif_surf.setBackground(bgactif);
            jFTF_modif_dure.setBackground(bgactif);
            jFTF_modif_consom.setBackground(bgactif);
            jFTF_modif_debit.setBackground(bgactif);
            // change font color for modif fields
            jLa_modif_tint.setForeground(fgactif);
            jLa_modif_tint2.setForeground(fgactif);
            jLa_modif_tint3.setForeground(fgactif);
            jLa_modif_surf.setForeground(fgactif);
            jLa_modif_surf2.setForeground(fgactif);
            jLa_modif_dure.setForeground(fgactif);
            jLa_modif_dure2.setForeground(fgactif);
            jLa_modif_consom.setForeground(fgactif);
            jLa_modif_consom2.setForeground(fgactif);
            jLa_modif_debit.setForeground(fgactif);
            jLa_modif_debit2.setForeground(fgactif);
        }

        // The two groups are always switched in opposite directions, so the default and modified
        // controls are never editable at the same time.
        jPa_default.setEnabled(!enabled);
        jB_help_ph.setEnabled(!enabled);
        jChB_debit.setEnabled(!enabled);

        jPa_modif.setEnabled(enabled);
        jB_help_debit.setEnabled(enabled);
        jB_modif_down.setEnabled(enabled);
        jB_modif_up.setEnabled(enabled);

        // The debit field is not enabled or disabled here; refreshModifDebit decides its state
        // from the mode.
        jFTF_modif_surf.setEnabled(enabled);
        jFTF_modif_dure.setEnabled(enabled);
        jFTF_modif_consom.setEnabled(enabled);

        // refresh the debit fields for the chosen mode
        refreshModifDebit(usr);
    }

    // set the bit that indicates whether the frame is open
    public void setOpenBit(boolean b_open) {
        this.b_open = b_open;
    }

    // get the bit that indicates whether the frame is open
    public boolean isOpen() {
        return b_open;
    }

    // select the row in current table corresponding to item with idf
    protected void setSelectedRow(int ID_E) {
        ListSelectionModel lsm = null;
        JTable table = null;
        javax.swing.table.TableModel tm = null;
        int index = -1;
        int dim = 0;
        // search the table depending on the tab visible
        if (jPa_toit.isVisible()) {
            table = jTbl_toiture;
        } else if (jPa_fac.isVisible()) {
            table = jTbl_facade;
        } else if (jPa_plan.isVisible()) {
            table = jTbl_plancher;
        }
        // search if item is in there
        tm = table.getModel();
        dim = tm.getRowCount();
        for (int ii = 0; ii < dim; ii++) {
            // Column 5 of the table model holds the element id; only the first matching row is
            // selected.
            if (Globals.getIntValue(tm.getValueAt(ii, 5)) == ID_E) {
                index = ii;
                break;
            }
        }
        // if present, select the corresponding row
        if (index >= 0) {
            lsm = table.getSelectionModel();
            lsm.setSelectionInterval(index, index);
            table.setSelectionModel(lsm);
        }
    }

    // common setting for status bar field text
    public void setStatusBarFieldText(int fieldNumber, String text,
            String tooltip) {
        // Field numbers outside 1 to 4 are ignored without any error.
        if (fieldNumber == 1) {
            jLa_sb1.setText(text);
            // A null tooltip leaves the previous tooltip in place rather than clearing it.
            if (tooltip != null) {
                jLa_sb1.setToolTipText(tooltip);
            }
        } else if (fieldNumber == 2) {
            jLa_sb2.setText(text);
            if (tooltip != null) {
                jLa_sb2.setToolTipText(tooltip);
            }
        } else if (fieldNumber == 3) {
            jLa_sb3.setText(text);
            if (tooltip != null) {
                jLa_sb3.setToolTipText(tooltip);
            }
        } else if (fieldNumber == 4) {
            jLa_sb4.setText(text);
            if (tooltip != null) {
                jLa_sb4.setToolTipText(tooltip);
            }
        }
    }

    // overcharge method with no tooltip
    public void setStatusBarFieldText(int fieldNumber, String text) {
        setStatusBarFieldText(fieldNumber, text, null);
    }

    // refresh the status bar when needed
    public void refreshStatusFields() {
        String textQh = "-";
        String textQhli = "-";
        String tip2 = null;
        String textQhci = "-";
        String textAPE = "-";

        double qhli = dm_zone.getQhli();
        double f_LIM = Ecad2007.getDM_Pro().getF_LIM();

        // refresh calculation for Q_hli if needed
        if (qhli == 0.0) {
            dm_zone.getCalcZone();
            qhli = dm_zone.getQhli();

        }
        // if Q_h has been computed, update field
        if ((Globals.getDoubleValue(dm_zone.getQh()) != 0.0)
                && !Double.isInfinite(dm_zone.getQh())
                && !Double.isNaN(dm_zone.getQh())) {
            // write effective specific heat power if heat demand subtraction is active
            if ((Ecad2007.getCalcmod() >= 7) && (jChB_debit.isSelected())
                    && (jRB_default.isSelected())) {
                textQh = "<html><body>&nbsp;Q<sub>h</sub> = (" + df1.format(dm_zone.getQhEff()) + ") "
                        + df1.format(dm_zone.getQh()) + " " + unit + "/m&sup2;"
                        + "</body></html>";
            } else {
                textQh = "<html><body>&nbsp;Q<sub>h</sub> = " + df1.format(dm_zone.getQh()) + " " + unit + "/m&sup2;"
                        + "</body></html>";
            }
        } else {
            textQh = "<html><body>&nbsp;Q<sub>h</sub> =" + "</body></html>";
        }
        // The limit is Q_hli scaled by f_LIM, for example 120.0 x 0.85 = 102.0; zero, infinite or
        // NaN products leave the field empty and give no tooltip.
        if ((Globals.getDoubleValue(qhli * f_LIM) != 0.0)
                && !Double.isInfinite(qhli * f_LIM)
                && !Double.isNaN(qhli * f_LIM)) {
            textQhli = "<html><body>&nbsp;Q<sub>h,li</sub> = " + df1.format(qhli * f_LIM) + " " + unit + "/m&sup2;"
                    + "</body></html>";
            // The tooltip shows the multiplication step by step, with f_LIM at two decimals and
            // both energy values at one decimal.
            tip2 = df1.format(qhli)
                    + " " + unit + "/m\u00b2 x " + df2.format(f_LIM)
                    + " = " + df1.format(qhli * f_LIM) + " " + unit + "/m\u00b2";
        } else {
            textQhli = "<html><body>&nbsp;Q<sub>h,li</sub> = " + "</body></html>";
        }

        if ((Globals.getDoubleValue(dm_zone.getQhci()) != 0.0)
                && !Double.isInfinite(dm_zone.getQhci())
                && !Double.isNaN(dm_zone.getQhci())) {
            textQhci = "<html><body>&nbsp;Q<sub>h,ta</sub> = " + df1.format(dm_zone.getQhci()) + " " + unit + "/m&sup2;</body></html>";
        } else {
            textQhci = "<html><body>&nbsp;Q<sub>h,ta</sub> = " + "</body></html>";
        }

        if ((Globals.getDoubleValue(dm_zone.getAPE()) != 0.0)
                && !Double.isInfinite(dm_zone.getAPE())
                && !Double.isNaN(dm_zone.getAPE())) {
            textAPE = "<html><body>&nbsp;A<sub>th</sub>/A<sub>e</sub> = " + df2.format(dm_zone.getAPE()) + " </body></html>";
        } else {
            textAPE = "<html><body>&nbsp;A<sub>th</sub>/A<sub>e</sub> = " + "</body></html>";
        }
        // write the contents
        setStatusBarFieldText(1, textQh);
        // Only field 2 carries a tooltip; the others pass null, so whatever tooltip they had
        // before stays in place.
        setStatusBarFieldText(2, textQhli, tip2);
        setStatusBarFieldText(3, textQhci);
        setStatusBarFieldText(4, textAPE);
    }

    // set the title field
    @Override
    public void setTitle(String title) {
        jLa_title.setText(title);
    }

    // actualize units
    public void setUnits() {
        // The zone units are reset before the consumption values are read, so that getQEJ returns
        // numbers in the unit chosen here.
        dm_zone.setUnits(0);
        // MJ is used below calcmod 7 and kWh from 7 on; the same threshold decides in
        // refreshStatusFields whether the effective Q_h is shown.
        if (Ecad2007.getIntCalcmod() < 7) {
            unit = "MJ";
        } else {
            unit = "kWh";
        }
        // actualize displayed values to units
        jLa_default_consom2.setText(df0.format(dm_zone.getQEJ(0)));
        jLa_default_consom3.setText(unit + "/m\u00b2a");

        // The field is created lazily with the whole-number format, because this method can run
        // before the consumption field has been built.
        if (jFTF_modif_consom == null) {
            jFTF_modif_consom = new JFormattedTextField(df0);
        }
        jFTF_modif_consom.setValue(Double.valueOf(dm_zone.getQEJ(1)));
        jLa_modif_consom2.setText(unit + "/m\u00b2a");
    }

    // set a new language
    public void setLanguage(int lan) {
        // All four translators are switched before setLanguage() runs, so that it reads its texts
        // in the new language.
        imf_trad.setLan(lan);
        gen_trad.setLan(lan);
        imfhelp.setLan(lan);
        imfhelp2016.setLan(lan);

        // re-assign all objects placed on the frame
        setLanguage();
        // set title of tabpane

        jTP_main.setTitleAt(0, txt_tb_hiv);
        jTP_main.setTitleAt(1, txt_tb_toit);
        jTP_main.setTitleAt(2, txt_tb_fac);
        jTP_main.setTitleAt(3, txt_tb_plan);
        jTP_main.setTitleAt(4, txt_tb_calprod);
        int i_ver=0;
        // An extra tab is assumed before the summer tab from version 500 on; i_ver holds that
        // offset of 0 or 1.
        if (Globals.int_ver >= 500) {
            i_ver=1;
        }
        // Tab 5 is shifted by one when Globals.int_ver is 500 or more, so the summer tab then sits
        // at index 6; the count check skips the title when that tab is absent.
        if (jTP_main.getTabCount() > (5 + i_ver)) {
            jTP_main.setTitleAt(5 + i_ver, txt_tb_ete);
        }
        // set the menu
        this.setFrontMenuItems("");	// no front name since setLanguage() already set the texts
    }
}
