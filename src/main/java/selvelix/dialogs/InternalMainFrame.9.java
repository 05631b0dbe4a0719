package selvelix.dialogs;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;
import selvelix.TableModel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Locale;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.plaf.TabbedPaneUI;
import javax.swing.text.NumberFormatter;
import eltador.PrivateGlassPane;
import eltador.ShapeButton;

import prisavel.JColumnComboBox;

/**
 * Internal frame for editing one zone: each edit in a field, combo box, table or shape button is
 * written to dm_zone, mirrored into its table with updateTable, and followed by a recalculation
 * through the main frame. Every handler leaves the zone alone while dm_zone is null.
 */
public class InternalMainFrame extends JInternalFrame {

    transient DM_Zone dm_zone;
    boolean b_defmodif = false;
    String unit = "MJ";
    DecimalFormat df0;
    DecimalFormat df1;
    DecimalFormat df2;
    NumberFormatter nff0;
    NumberFormatter nff1;
    NumberFormatter nff2;
    int tint = 20;
    private JTabbedPane jTP_main = new JTabbedPane();
    JPopupMenu jPM_fac;
    PrivateGlassPane privateFrontGlassPane;
    DlgElement dlg_element;
    transient Object[][] matrix;
    private JLabel jLa_tf_sreo = new JLabel();
    private JRadioButton jRB_default = new JRadioButton();
    JPanel jPa_default = new JPanel();
    private JColumnComboBox jColCb_afp = new JColumnComboBox();
    private JColumnComboBox jColCb_ct = new JColumnComboBox();
    boolean b_afp = false;
    boolean b_ct = false;
    JCheckBox jChB_debit = new JCheckBox();
    private JLabel jLa_default_debit4 = new JLabel();
    private JLabel jLa_default_debit2 = new JLabel();
    private JLabel jLa_default_consom2 = new JLabel();
    private JLabel jLa_default_dure2 = new JLabel();
    private JLabel jLa_default_surf2 = new JLabel();
    private JLabel jLa_default_tint2 = new JLabel();
    private JLabel jLa_modif_tint2 = new JLabel();
    private JFormattedTextField jFTF_modif_surf;
    private JFormattedTextField jFTF_modif_dure;
    private JFormattedTextField jFTF_modif_consom;
    private JFormattedTextField jFTF_modif_debit;
    JButton jB_modif_down = new JButton();
    JButton jB_modif_up = new JButton();
    transient PrivateThread thread = new PrivateThread(jLa_modif_tint2);
    private JTable jTbl_toiture = new JTable();
    TableModel tm_toiture;
    private JTable jTbl_facade = new JTable();
    TableModel tm_facade;
    private JRadioButton jRB_Radiateur_1 = new JRadioButton();
    private JRadioButton jRB_Radiateur_2 = new JRadioButton();
    private JRadioButton jRB_Radiateur_3 = new JRadioButton();
    private JRadioButton jRB_Radiateur_Autre = new JRadioButton();
    private JFormattedTextField jTF_input_TH1 = new JFormattedTextField();
    private JRadioButton jRB_ChauffSol_1 = new JRadioButton();
    private JRadioButton jRB_ChauffSol_2 = new JRadioButton();
    private JRadioButton jRB_ChauffSol_3 = new JRadioButton();
    private JRadioButton jRB_ChauffSol_Autre = new JRadioButton();
    private JFormattedTextField jTF_input_TH2 = new JFormattedTextField();
    private JTable jTbl_plancher = new JTable();
    TableModel tm_plancher;

    String txt_dlg_sre = "Assistant Ae";

    private JLabel jLa_tf_sre = new JLabel();

    String modif_surf = "";
    String modif_dure = "";
    int modif_consom = 0;
    String modif_debit = "";
    String input_TH1 = "";
    String input_TH2 = "";

    /**
     * Remembers the formatted value a field held on entry, so focusLost can skip the write and the
     * recalculation when the user leaves it unchanged.
     */
    private void focusGained(FocusEvent fe) {
        if (fe.getSource() == jFTF_modif_surf) {
            modif_surf = df0.format(Globals.getDoubleValue(jFTF_modif_surf));
        } else if (fe.getSource() == jFTF_modif_dure) {
            modif_dure = df0.format(Globals.getDoubleValue(jFTF_modif_dure));
        } else if (fe.getSource() == jFTF_modif_consom) {
            // Adding 0.5 before the int cast rounds to the nearest whole number for non-negative
            // values, e.g. 12.6 becomes 13; focusLost rounds the same way so both values compare
            // equal.
            modif_consom = (int) (Globals.getDoubleValue(jFTF_modif_consom) + 0.5);
        } else if (fe.getSource() == jFTF_modif_debit) {
            modif_debit = df2.format(Globals.getDoubleValue(jFTF_modif_debit));
        } else if (fe.getSource() == jTF_input_TH1) {
            // Both temperatures are captured when the first one gains focus; the second field has
            // no entry of its own in this method.
            input_TH1 = df1.format(Globals.getDoubleValue(jTF_input_TH1));
            input_TH2 = df1.format(Globals.getDoubleValue(jTF_input_TH2));
        }
    }

    /**
     * Each branch compares the formatted text with the value saved in focusGained, because the
     * zone setters, updateTable and updateCalc should only run on a real change.
     */
    private void focusLost(FocusEvent fe) {
        if (dm_zone != null) {
            if (fe.getSource() == jTF_input_TH1) {
                String text = df1.format(Globals.getDoubleValue(jTF_input_TH1));
                if (!text.equals(input_TH1)) {
                    double T = Double.valueOf(text);
                    dm_zone.setTH1(T);
                    // 40, 50 and 60 are the preset radiator temperatures; any other value selects
                    // the "Autre" button, so exactly one button ends up selected.
                    jRB_Radiateur_1.setSelected(T == 40d);
                    jRB_Radiateur_2.setSelected(T == 50d);
                    jRB_Radiateur_3.setSelected(T == 60d);
                    jRB_Radiateur_Autre.setSelected(!(T == 60d || T == 50d || T == 40d));
                    update_Regulation();
                }

            } else if (fe.getSource() == jTF_input_TH2) {
                String text = "";
                try {
                    // If parsing fails, text stays empty and the Double.valueOf call below throws
                    // NumberFormatException; the same holds for the duration and flow branches
                    // further down.
                    text = String.valueOf(nff1.stringToValue(jTF_input_TH2.getText()));
                } catch (ParseException pex) {
                    Globals.println("InternalMainFrame.foculsLost: " + pex.getMessage());
                }
                if (!text.equals(input_TH2)) {
                    double T = Double.valueOf(text);
                    dm_zone.setTH2(T);
                    // 28, 35 and 42 are the preset floor-heating temperatures; any other value
                    // selects the "Autre" button.
                    jRB_ChauffSol_1.setSelected(T == 28d);
                    jRB_ChauffSol_2.setSelected(T == 35d);
                    jRB_ChauffSol_3.setSelected(T == 42d);
                    jRB_ChauffSol_Autre.setSelected(!(T == 28d || T == 35d || T == 42d));
                    update_Regulation();
                }
            } else if (fe.getSource() == jFTF_modif_surf) {
                String text = df0.format(Globals.getDoubleValue(jFTF_modif_surf));
                if (!text.equals(modif_surf)) {
                    dm_zone.setNOC(Double.parseDouble(text));
                    dm_zone.updateTable("NOC", Double.valueOf(text));
                    Ecad2007.getMainFrame().updateCalc();
                }

            } else if (fe.getSource() == jFTF_modif_dure) {
                String text = "";
                try {
                    text = String.valueOf(nff0.stringToValue(jFTF_modif_dure.getText()));

                } catch (ParseException pe) {
                    Globals.println("imf ParseExecption: " + pe.getMessage());
                }
                if (!text.equals(modif_dure)) {
                    dm_zone.setTOC(Double.parseDouble(text));
                    dm_zone.updateTable("TOC", Double.valueOf(text));
                    Ecad2007.getMainFrame().updateCalc();
                }

            } else if (fe.getSource() == jFTF_modif_consom) {
                int qej = (int) (Globals.getDoubleValue(jFTF_modif_consom) + 0.5);
                if (qej != modif_consom) {
                    dm_zone.setQEJ(qej);
                    dm_zone.updateTable("QEJ", Integer.valueOf(qej));
                    Ecad2007.getMainFrame().updateCalc();
                }

            } else if (fe.getSource() == jFTF_modif_debit) {
                String text = "";
                try {
                    text = String.valueOf(nff2.stringToValue(jFTF_modif_debit.getText()));

                } catch (ParseException pe) {
                    Globals.println("imf ParseExecption: " + pe.getMessage());
                }
                if (!text.equals(modif_debit)) {
                    // One flow value feeds both Nai0 and Nai1, so both stay equal after a manual
                    // edit.
                    dm_zone.setNai0(Double.parseDouble(text));
                    dm_zone.setNai1(Double.parseDouble(text));
                    dm_zone.updateTable("Nai0", Double.valueOf(text));
                    dm_zone.updateTable("Nai1", Double.valueOf(text));
                    Ecad2007.getMainFrame().updateCalc();
                }
            }
        }
    }

    private void itemStateChanged(ItemEvent ie) {
        // The selected index is zero-based and AFP values start at 1, e.g. index 0 gives AFP 1.
        if (ie.getSource() == jColCb_afp) {
            int afp = jColCb_afp.getSelectedIndex() + 1;
            // b_afp is set only by a mouse click on the combo box, so a change made in code cannot
            // reset the zone. The flag is cleared at the end so that only one change is applied
            // per click.
            if ((dm_zone != null && b_afp)) {
                b_defmodif = true;
                dm_zone.setUSR(0);
                dm_zone.setAFP(afp);
                dm_zone.updateTable("AFP", Integer.valueOf(afp));
                jRB_default.setSelected(true);
                // The zone is switched back to USR 0 and the default values are loaded before the
                // default labels are read below, so TI, NOC, TOC, QEJ and the flow are copied from
                // the freshly loaded defaults.
                setMethod(0);
                loadUSRValues(0, 3);
                String noc = "", toc = "", qej = "", debit = "";
                int tint = Globals.getIntValue(jLa_default_tint2.getText());
                dm_zone.setTI(tint);
                dm_zone.updateTable("TI", Double.valueOf(tint));

                noc = df0.format(Globals.getDoubleValue(jLa_default_surf2.getText()));
                dm_zone.setNOC(Globals.getDoubleValue(noc));
                dm_zone.updateTable("NOC", Double.valueOf(noc));

                toc = df0.format(Globals.getDoubleValue(jLa_default_dure2.getText()));
                dm_zone.setTOC(Double.parseDouble(toc));
                dm_zone.updateTable("TOC", Double.valueOf(toc));

                qej = df0.format(Globals.getDoubleValue(jLa_default_consom2.getText()));
                dm_zone.setQEJ(Double.parseDouble(qej));
                dm_zone.updateTable("QEJ", Double.valueOf(qej));

                debit = df2.format(Globals.getDoubleValue(jLa_default_debit2.getText()));
                dm_zone.setNai0(Double.parseDouble(debit));
                dm_zone.setNai1(Double.parseDouble(debit));
                dm_zone.updateTable("Nai0", Double.valueOf(debit));
                dm_zone.updateTable("Nai1", Double.valueOf(debit));
                Ecad2007.getMainFrame().updateCalc();
                b_afp = false;
            }

        } else if (ie.getSource() == jColCb_ct) {
            int index;

            int cat;
            index = jColCb_ct.getSelectedIndex();
            // The category counts down from the end of the item list, e.g. with 4 items index 0
            // gives CT 4 and index 3 gives CT 1. Index -1 (no selection) is rejected in the next
            // check.
            cat = jColCb_ct.getItemList().length - index;
            if (dm_zone != null) {
                System.out.println("InternalMainFrame.itemStateChanged id: " + dm_zone.getId() + " CT: " + cat);
            }
            if (dm_zone != null && index > -1 && b_ct == true) {
                dm_zone.setCT(cat);
                dm_zone.updateTable("CT", Double.valueOf(dm_zone.getCT()));
                // The values for the zone's current USR mode are reloaded, so the displayed values
                // follow the new category.
                loadUSRValues(dm_zone.getUSR(), 0);
                Ecad2007.getMainFrame().updateCalc();
                b_ct = false;
            }
        }

    }

    private void mouseClicked(MouseEvent me) {
        // This is true unless both flags are already set, so a click normally brings the frame to
        // the front.
        if (!b_afp || !b_ct) {
            moveToFront();
        }
        if (me.getSource() == jColCb_afp) {
            b_afp = true;

        } else if (me.getSource() == jColCb_ct) {
            b_ct = true;

        }
    }

    private void mousePressed(MouseEvent me) {
        if (me.getSource() == jTP_main) {
            TabbedPaneUI tpui = jTP_main.getUI();
            Rectangle rec;

            // fenetre drop down
            rec = tpui.getTabBounds(jTP_main, 3);
            // Only clicks inside the horizontal span from 2 to 3 times the width of tab 3, and
            // within that tab's height, open the popup. This assumes tabs of equal width.
            if (me.getX() > rec.width * 2 && me.getX() < rec.width * 2 + rec.width
                    && me.getY() > rec.y && me.getY() < rec.y + rec.height) {
                // The glass pane is shown together with the popup so the next click is caught in
                // the glass-pane branch below.
                jPM_fac.show(me.getComponent(), (int) (rec.width * 2), rec.y + rec.height + 2);
                privateFrontGlassPane.setVisible(true);
            }

        } else if (me.getSource() == privateFrontGlassPane) {
            privateFrontGlassPane.setVisible(false);
            TabbedPaneUI tpui = jTP_main.getUI();
            Rectangle rec;
            boolean b_point;
            int py = jTP_main.getY();

            for (int ii = 0; ii < jTP_main.getComponentCount(); ii++) {
                rec = tpui.getTabBounds(jTP_main, ii);
                // Glass-pane coordinates are shifted by the y position of the tabbed pane so they
                // can be tested against tab bounds. Only an enabled tab gets selected, but a hit
                // on any tab ends the search.
                b_point = rec.contains(new Point(me.getX(), me.getY() - py));
                if (b_point) {
                    if (jTP_main.isEnabledAt(ii)) {
                        jTP_main.setSelectedIndex(ii);
                    }
                    return;
                }
            }

        } else if (me.getSource() == jLa_tf_sreo) {
            int exitstate;
            double sreo = 0d, sre = 0d;
            DlgSRE dlgSRE = new DlgSRE(this, txt_dlg_sre, true);
            dlgSRE.setVisible(true);
            exitstate = dlgSRE.getExitState();
            sreo = dlgSRE.getSRE0();
            sre = dlgSRE.getSRE();

            // Exit state 1 only updates the labels; exit state 2 also stores both values in the
            // zone and recalculates.
            if (exitstate == 1 || exitstate == 2) {
                jLa_tf_sreo.setText(String.valueOf(sreo));
                jLa_tf_sre.setText(String.valueOf(sre));
            }
            if (exitstate == 2 && dm_zone != null) {
                dm_zone.updateTable("SRE0", Double.valueOf(sreo));
                dm_zone.updateTable("SRE", Double.valueOf(sre));
                dm_zone.setSRE(sre);
                dm_zone.setSRE0(sreo);
                Ecad2007.addInternalMainFrame(this);
                Ecad2007.getMainFrame().updateCalc();
            }
        } else if (me.getSource() == jChB_debit && jPa_default.isEnabled()) {
            // NvFv is a comma list whose third field is 0 when the checkbox is selected and 1
            // otherwise. When selected and the list is short, it falls back to "5,2,0". The else
            // branch reads nvfv[1] with no length check.
            String[] nvfv = dm_zone.getNvFv().split(",");
            if (jChB_debit.isSelected()) {
                if (nvfv.length >= 2) {
                    dm_zone.setNvFv(String.format("%s,%s,0", nvfv[0], nvfv[1]));
                } else {
                    dm_zone.setNvFv("5,2,0");
                }
                jLa_default_debit4.setText("");
            } else {
                dm_zone.setNvFv(String.format("%s,%s,1", nvfv[0], nvfv[1]));
                double[] f_nv = dm_zone.getVentPerformances();
                double[] f_fv = dm_zone.getVentEfficiencies();
                // 5 and 2 are the fallback indices when a field is not an integer, the same pair
                // used in the "5,2,0" default.
                int id_nv = Globals.getIntValue(nvfv[0], 5);
                int id_fv = Globals.getIntValue(nvfv[1], 2);
                double q14 = dm_zone.getNai0(0);
                // 0.15 is taken out before the performance and efficiency factors are applied and
                // added back after. Example: q14=0.65, f_nv=0.2, f_fv=0.8 gives (0.5*0.8)/0.8+0.15
                // = 0.65.
                double qth = (q14 - .15d) * (1d - f_nv[id_nv]);
                qth /= f_fv[id_fv];
                qth += .15;
                jLa_default_debit4.setText(String.format(Locale.ENGLISH, "(%.2f)", qth));
                jChB_debit.setSelected(false);
            }

            // The status bar shows Qh only for calculation modes 7 and above; a zero, infinite or
            // NaN value shows the label with no number.
            if (Ecad2007.getCalcmod().intValue() >= 7) {
                String sbf1 = "<html><body>&nbsp;Q<sub>h</sub> = " + df1.format(dm_zone.getQh()) + " " + unit + "/m&sup2;</body></html>";

                if (Globals.getDoubleValue(Double.valueOf(dm_zone.getQh())) == 0
                        || Double.isInfinite(dm_zone.getQh())
                        || Double.isNaN(dm_zone.getQh())) {

                    sbf1 = "<html><body>&nbsp;Q<sub>h</sub> =</body></html>";

                } else if (!jChB_debit.isSelected()) {
                    sbf1 = "<html><body>&nbsp;Q<sub>h</sub> = (" + df1.format(dm_zone.getQhEff()) + ") " + df1.format(dm_zone.getQh()) + " " + unit + "/m&sup2;</body></html>";
                }

                setStatusBarFieldText(1, sbf1);
            }

        } else if (me.getSource() == jB_modif_down && jB_modif_down.isEnabled()) {
            if (dm_zone != null) {
                if (dm_zone.getUSR() == 1) {
                    // The temperature is kept between 16 and 28 °C. The label changes by one step
                    // right away, and the thread is started with the same bounds and direction.
                    // This branch uses Integer.parseInt, which throws on text that is not a
                    // number, while the up branch uses Globals.getIntValue.
                    int itemp = Integer.parseInt(jLa_modif_tint2.getText());
                    thread = new PrivateThread(jLa_modif_tint2);
                    thread.setDefaultValues(16, 28, itemp, "down");

                    thread.start();
                    if (itemp > 16 && itemp <= 28) {
                        jLa_modif_tint2.setText(String.valueOf(itemp - 1));
                    }
                }
            }

        } else if (me.getSource() == jB_modif_up && jB_modif_up.isEnabled()) {
            if (dm_zone != null) {
                if (dm_zone.getUSR() == 1) {
                    int itemp = Globals.getIntValue(jLa_modif_tint2.getText());
                    thread = new PrivateThread(jLa_modif_tint2);
                    thread.setDefaultValues(16, 28, itemp, "up");
                    thread.start();
                    if (itemp >= 16 && itemp < 28) {
                        jLa_modif_tint2.setText(String.valueOf(itemp + 1));
                    }
                }
            }

        } else if (me.getSource() == jTbl_toiture) {
            if (me.getClickCount() == 2) {
                Object[][] object = tm_toiture.getValues();
                int line = jTbl_toiture.getSelectedRow();

                // Column 6 holds a three-part identifier that is joined with commas, and column 5
                // holds the element to load. A double-click with no row selected gives line -1,
                // which causes an index error.
                Object[] id_c = (Object[]) object[line][6];
                String ID_C = id_c[0] + "," + id_c[1] + "," + id_c[2];
                dlg_element = new DlgElement(this, "", true, ID_C);
                dlg_element.loadElement(Globals.getIntValue(object[line][5]));
                dlg_element.setVisible(true);
            }
        } else if (me.getSource() == jTbl_facade) {
            if (me.getClickCount() == 2) {
                Object[][] object = tm_facade.getValues();
                int line = jTbl_facade.getSelectedRow();
                Object[] id_c = (Object[]) object[line][6];
                String ID_C = id_c[0] + "," + id_c[1] + "," + id_c[2];
                dlg_element = new DlgElement(this, "", true, ID_C);
                dlg_element.loadElement(Globals.getIntValue(object[line][5]));
                dlg_element.setVisible(true);
            }
        } else if (me.getSource() == jTbl_plancher) {
            if (me.getClickCount() == 2) {
                Object[][] object = tm_plancher.getValues();
                int line = jTbl_plancher.getSelectedRow();

                Object[] id_c = (Object[]) object[line][6];
                String ID_C = id_c[0] + "," + id_c[1] + "," + id_c[2];
                dlg_element = new DlgElement(this, "", true, ID_C);
                dlg_element.loadElement(Globals.getIntValue(object[line][5]));
                dlg_element.setVisible(true);
            }

        } else {
            ShapeButton shapeButton = null;
            String coderef = "";

            // Column 0 of each matrix row holds the button. The button's status, when above 0,
            // picks the column holding the code reference for a new element, and reset is called
            // after the dialog closes.
            for (int ii = 0; ii < matrix.length; ii++) {
                shapeButton = (ShapeButton) matrix[ii][0];
                if (me.getSource() == shapeButton && shapeButton.getStatus() > 0) {
                    coderef = String.valueOf(matrix[ii][shapeButton.getStatus()]);

                    dlg_element = new DlgElement(this, "", true, coderef);
                    dlg_element.setAsNew(true);
                    dlg_element.setVisible(true);

                    shapeButton.reset();
                    break;
                }

            }

        }
    }

}
