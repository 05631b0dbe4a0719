/*
 * Swing dialog that estimates the yearly heat lost by a pipe run from its diameter, length,
 * air-to-water temperature difference, insulation thickness and insulation conductivity. Values
 * travel through one map keyed "dn", "L", "dT", "dd", "lambda" and "Q". The constructor snapshots
 * that map, resetSavedFieldValues loads it into the fields, and each focus loss or diameter change
 * writes the edited entry back and reruns calcQ, which stores "dn" and "Q". The caller reads the
 * map with getDlgValues and the outcome with getStatus. Cancel or closing the window swaps the
 * snapshot back in, Ok keeps the edited map, and all three save the window position under the
 * class's simple name.
 */
package selvelix.dialogs;

import core.Calc_Ceb;
import core.Config;

import selvelix.DM_Trad;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DlgDistribLossCalculator extends JDialog {
    Globals globals = new Globals();
    Config config = new Config(System.getProperty("conf.file.name"));
    int lan = 0;
    String nomc = "NOM_FR";
    /**
     * Empty map by default; the four-argument constructor replaces it with the caller's own map
     * object, so every put made by the listeners is seen by the caller.
     */
    Map<String, Object> values = new HashMap<String, Object>(5);
    /**
     * Shallow copy taken at construction and used to undo edits on Cancel or close; stays null
     * with the three-argument constructor or a null map.
     */
    Map<String, Object> prevValues;
    /**
     * 0 selects GJ, any other value MWh; read from the configuration in jbInit.
     */
    int units = 0;
    String unit = "GJ";
    public static final int ESCAPE = 0;
    public static final int CALCULATE = 1;
    public static final int OK = 2;
    /**
     * Starts at -1, meaning no button has been pressed and the window has not been closed yet.
     */
    int flag = -1;
    DM_Trad gen_trad;
    DM_Trad symbol_trad;
    DM_Trad ceb_trad;
    DM_Zone dm_zone;
    Calc_Ceb calc_Ceb = new Calc_Ceb();
    HashMap ic_gen = globals.getResources("gen");
    double qtot;
    double qhw;
    /**
     * Background of the result label while the loss is at most 10% of the zone's total heat;
     * color_02 is used above that.
     */
    Color color_01 = new Color(230, 255, 230);
    Color color_02 = new Color(255, 230, 230);
    JPanel jPa_0 = new JPanel();
    JPanel jPa_QW = new JPanel();
    JLabel jLa_titre = new JLabel();
    JLabel jLa_diam = new JLabel();
    JComboBox jCb_diam;
    JLabel jLa_L = new JLabel();
    JFormattedTextField jFTF_L;
    JLabel jLa_L_unit = new JLabel();
    JLabel jLa_dT = new JLabel();
    JFormattedTextField jFTF_dT;
    JLabel jLa_dT_unit = new JLabel();
    JLabel jLa_isol = new JLabel();
    JLabel jLa_ep = new JLabel();
    JFormattedTextField jFTF_ep;
    JLabel jLa_ep_unit = new JLabel();
    JLabel jLa_lambda = new JLabel();
    JFormattedTextField jFTF_lambda;
    JLabel jLa_lambda_unit = new JLabel();
    JLabel jLa_Q_unit = new JLabel();
    JLabel jLa_Q = new JLabel();
    JButton jB_esc = new JButton();
    JButton jB_apply = new JButton();
    JButton jB_ok = new JButton();
    DecimalFormat df0;
    DecimalFormat df1;
    DecimalFormat df2;
    DecimalFormat df3;
    private final Font FT_STAND1 = Globals.FT_STAND1;
    private final Font FT_BOLD1 = globals.FT_BOLD1;
    String txt_distrib;
    String txt_apply;
    String txt_cancel;
    String txt_diam;
    String txt_diam_system;
    String txt_length;
    String txt_length_system;
    String txt_delta_th_tww;
    String txt_isol;
    String txt_epaisseur;
    String txt_epaisseur_isol;
    String txt_c;
    String txt_loss_system_y;
    String txt_loss_unit;
    String txt_loss;
    String className;

    /**
     * No parent, empty title, non-modal, and the default empty map with no snapshot, so Cancel
     * leaves values null.
     */
    public DlgDistribLossCalculator() {
        this(null, "", false);
    }

    public DlgDistribLossCalculator(JDialog parent, String title, boolean modal) {
        super(parent, title, modal);

        // French defaults that jbInit overwrites with translated texts before any label is built.
        txt_distrib = "Distribution";
        txt_apply = "Calculer";
        txt_cancel = "Annuler";
        txt_diam = "Diam\u00e8tre";
        txt_diam_system = "Diam\u00e8tre conduites";
        txt_length = "Longueur";
        txt_length_system = "Longueur conduite";
        txt_delta_th_tww = "Diff\u00e9rence de temp\u00e9rature air ambiante - eau chaude";
        txt_isol = "Isolation";
        txt_epaisseur = "\u00c9paisseur";
        txt_epaisseur_isol = "\u00c9paisseur de l'isolation";
        txt_c = "Conductivit\u00e9 thermique de l'isolation";
        txt_loss_system_y = "D\u00e9perdition de chaleur dans les conduites par ann\u00e9e";
        txt_loss_unit = "[GJ/ann\u00e9e]";
        txt_loss = "D\u00e9perdition thermique";

        try {
            jbInit();
        } catch (Exception ex) {
            Ecad2007.trace(ex);
        }
    }

    public DlgDistribLossCalculator(JDialog parent, String title, Map<String, Object> values, boolean modal) {
        super(parent, title, modal);

        txt_distrib = "Distribution";
        txt_apply = "Calculer";
        txt_cancel = "Annuler";
        txt_diam = "Diam\u00e8tre";
        txt_diam_system = "Diam\u00e8tre conduites";
        txt_length = "Longueur";
        txt_length_system = "Longueur conduite";
        txt_delta_th_tww = "Diff\u00e9rence de temp\u00e9rature air ambiante - eau chaude";
        txt_isol = "Isolation";
        txt_epaisseur = "\u00c9paisseur";
        txt_epaisseur_isol = "\u00c9paisseur de l'isolation";
        txt_c = "Conductivit\u00e9 thermique de l'isolation";
        txt_loss_system_y = "D\u00e9perdition de chaleur dans les conduites par ann\u00e9e";
        txt_loss_unit = "[GJ/ann\u00e9e]";
        txt_loss = "D\u00e9perdition thermique";

        // The map is kept by reference rather than copied, so only prevValues preserves the state
        // before editing.
        this.values = values;
        if (values != null) {
            prevValues = new HashMap<String, Object>(values.size());
            prevValues.putAll(values);
        }

        try {
            jbInit();
        } catch (Exception ex) {
            Ecad2007.trace(ex);
        }
    }

    /**
     * Loads shared resources, translations and number formats, lays out every component at fixed
     * coordinates, fills the fields from the saved map, and only then attaches the diameter
     * listener.
     */
    private void jbInit() throws Exception {

        if (globals != null) {
            // Fills the application-wide resource cache on first use so later dialogs reuse it.
            if (Ecad2007.ic_gen == null) {
                Ecad2007.ic_gen = globals.getResources("gen");
            }

            dm_zone = Ecad2007.getDM_Zone(0);
            ic_gen = Ecad2007.ic_gen;
            gen_trad = Ecad2007.getTraduction("gen");
            symbol_trad = Ecad2007.getTraduction("symbol");
            ceb_trad = Ecad2007.getTraduction("ceb");
            df0 = Ecad2007.getDecimalFormat("0");
            df1 = Ecad2007.getDecimalFormat("0.0");
            df2 = Ecad2007.getDecimalFormat("0.00");
            df3 = Ecad2007.getDecimalFormat("0.000");

            // langue et unités depuis la configuration
            lan = config.getPropertyInt("properties", "lan");

            // A freshly read Config that shadows the field for the units lookup only; lan above is
            // read through the field.
            Config config = new Config(System.getProperty("conf.file.name"));
            units = config.getPropertyInt("properties", "units");
            if (units == 0) {
                unit = "GJ";
            } else {
                unit = "MWh";
            }

            txt_apply = ceb_trad.getCodeLan("calculator");
            txt_cancel = gen_trad.getCodeLan("cancel");
            txt_distrib = gen_trad.getCodeLan("distrib");
            txt_diam = ceb_trad.getCodeLan("diam");
            txt_diam_system = ceb_trad.getCodeLan("diam_system");
            txt_length = gen_trad.getCodeLan("long");
            txt_length_system = ceb_trad.getCodeLan("length_system");
            txt_delta_th_tww = ceb_trad.getCodeLan("delta_th_tww");
            txt_isol = ceb_trad.getCodeLan("isol");
            txt_epaisseur = symbol_trad.getCodeLan("d");
            txt_epaisseur_isol = ceb_trad.getCodeLan("epaisseur_isol");
            txt_c = ceb_trad.getCodeLan("c");
            txt_loss_system_y = ceb_trad.getCodeLan("loss_system_y");
            // The loss unit text is fetched with "GJ" as its argument, so the label stays in GJ
            // even when units selects MWh.
            txt_loss_unit = ceb_trad.getCodeLan("loss_unit", "GJ");
            txt_loss = ceb_trad.getCodeLan("loss");

            // Keeps the text after the last dot, e.g. "selvelix.dialogs.DlgDistribLossCalculator"
            // becomes "DlgDistribLossCalculator", the key under which the position is loaded and
            // saved.
            className = getClass().getName();
            className = className.substring(className.lastIndexOf(".") + 1);
            globals.setLocation(this, config.getPropertyString("properties", "pos", new String[] { className }));
            // With DISPOSE_ON_CLOSE the window is disposed after windowClosing has restored the
            // snapshot and set the status.
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        }
        this.setSize(new Dimension(355, 230));
        this.setResizable(false);
        addWindowListener(new DlgDistribLossCalculator_WindowAdapter(this));
        // Null layouts throughout, so every component relies on its setBounds rectangle, and
        // moving one means editing coordinates by hand.
        jPa_0.setLayout(null);
        jPa_0.setBounds(new Rectangle(0, 0, 360, 210));
        Container container = getContentPane();
        container.setLayout(null);
        container.setSize(jPa_0.getSize());
        container.setBounds(new Rectangle(10, 10, 350, 200));

        /*** Titre général ***/
        jLa_titre.setText(txt_loss_system_y);
        jLa_titre.setFont(FT_BOLD1);
        jLa_titre.setBounds(new Rectangle(10, 5, 305, 20));

        /*** Qhw ***/
        jPa_QW.setLayout(null);
        jPa_QW.setBorder(BorderFactory.createEtchedBorder());
        jPa_QW.setBounds(new Rectangle(10, 30, 330, 125));

        /****************** Elements diamètre tube ****************************/
        // Libelle
        jLa_diam.setText(txt_diam + ":");
        jLa_diam.setToolTipText(txt_diam_system);
        jLa_diam.setBounds(new Rectangle(5, 33, 75, 20));
        // ComboBox
        jCb_diam = new JComboBox(calc_Ceb.getDiams());
        jCb_diam.setBounds(new Rectangle(80, 33, 45, 21));
        jCb_diam.setFont(FT_STAND1);
        jCb_diam.setMaximumRowCount(6);
        jCb_diam.setSelectedIndex(0);

        /****************** Elements longueur tube ****************************/
        // Libelle
        jLa_L.setText(txt_length + ":");
        jLa_L.setToolTipText(txt_length_system);
        jLa_L.setBounds(new Rectangle(5, 55, 75, 20));
        // Champ
        jFTF_L = new JFormattedTextField(df0);
        jFTF_L.setBounds(new Rectangle(80, 55, 45, 20));
        jFTF_L.setBorder(BorderFactory.createLineBorder(Color.black));
        jFTF_L.setHorizontalAlignment(SwingConstants.RIGHT);
        jFTF_L.addFocusListener(new DlgDistribLossCalculator.DlgDistribLoss_FocusAdapter(this));
        // m
        jLa_L_unit.setText("[m]");
        jLa_L_unit.setToolTipText(txt_length_system);
        jLa_L_unit.setBounds(new Rectangle(128, 55, 25, 20));

        /****************** Elements dT ***************************************/
        // Libelle
        jLa_dT.setText("\u0394 T (\u03b8):");
        jLa_dT.setToolTipText(txt_delta_th_tww + " \u03b8 (theta)");
        jLa_dT.setBounds(new Rectangle(5, 76, 75, 20));
        // K
        jLa_dT_unit.setText("[K]");
        jLa_dT_unit.setToolTipText(txt_delta_th_tww + " \u03b8 (theta)");
        jLa_dT_unit.setBounds(new Rectangle(128, 76, 25, 20));
        // champ
        jFTF_dT = new JFormattedTextField(df0);
        jFTF_dT.setBounds(new Rectangle(80, 76, 45, 20));
        jFTF_dT.setBorder(BorderFactory.createLineBorder(Color.black));
        jFTF_dT.setHorizontalAlignment(SwingConstants.RIGHT);
        jFTF_dT.addFocusListener(new DlgDistribLossCalculator.DlgDistribLoss_FocusAdapter(this));

        /****************** Elements isolation ********************************/
        // Titre
        jLa_isol.setText(txt_isol + ":");
        jLa_isol.setFont(FT_BOLD1);
        jLa_isol.setBounds(new Rectangle(160, 5, 75, 20));

        /****************** Elements épaisseur ********************************/
        // libelle
        jLa_ep.setText(txt_epaisseur + ":");
        jLa_ep.setToolTipText(txt_epaisseur_isol);
        jLa_ep.setBounds(new Rectangle(160, 33, 75, 20));
        // Champ
        jFTF_ep = new JFormattedTextField(df0);
        jFTF_ep.setBounds(new Rectangle(235, 33, 45, 20));
        jFTF_ep.setBorder(BorderFactory.createLineBorder(Color.black));
        jFTF_ep.setHorizontalAlignment(SwingConstants.RIGHT);
        jFTF_ep.addFocusListener(new DlgDistribLossCalculator.DlgDistribLoss_FocusAdapter(this));
        // mm
        jLa_ep_unit.setText("[mm]");
        jLa_ep_unit.setToolTipText(txt_epaisseur_isol);
        jLa_ep_unit.setBounds(new Rectangle(284, 33, 35, 20));

        /****************** Elements c ****************************************/
        // libelle
        jLa_lambda.setText("Lambda (\u03bb):");
        jLa_lambda.setToolTipText(txt_c);
        jLa_lambda.setBounds(new Rectangle(160, 55, 75, 20));
        // Champ
        jFTF_lambda = new JFormattedTextField(df3);
        jFTF_lambda.setBounds(new Rectangle(235, 55, 45, 20));
        jFTF_lambda.setBorder(BorderFactory.createLineBorder(Color.black));
        jFTF_lambda.setHorizontalAlignment(SwingConstants.RIGHT);
        jFTF_lambda.addFocusListener(new DlgDistribLossCalculator.DlgDistribLoss_FocusAdapter(this));
        // W/mK
        jLa_lambda_unit.setText("[W/mK]");
        jLa_lambda_unit.setToolTipText(txt_c);
        jLa_lambda_unit.setBounds(new Rectangle(284, 55, 45, 20));

        /****************** Q *************************************************/
        // valeur
        jLa_Q.setHorizontalAlignment(SwingConstants.RIGHT);
        jLa_Q.setBorder(BorderFactory.createLoweredBevelBorder());
        jLa_Q.setToolTipText(txt_loss + " [" + txt_loss_unit + "]");
        jLa_Q.setBackground(color_01);
        jLa_Q.setOpaque(true);
        jLa_Q.setBounds(new Rectangle(235, 100, 45, 20));
        // unité
        jLa_Q_unit.setText("[GJ]");
        jLa_Q_unit.setToolTipText(txt_loss + " [" + txt_loss_unit + "]");
        jLa_Q_unit.setHorizontalAlignment(SwingConstants.LEFT);
        jLa_Q_unit.setBounds(new Rectangle(284, 100, 40, 20));

        /****************************************************************************
         * Fin QHW
         **************************************************************************/
        jB_esc.setFont(FT_STAND1);
        jB_esc.setBorder(BorderFactory.createRaisedBevelBorder());
        jB_esc.setText(txt_cancel);
        jB_esc.setVerticalAlignment(SwingConstants.CENTER);
        jB_esc.setVerticalTextPosition(SwingConstants.CENTER);
        jB_esc.setBounds(new Rectangle(20, 165, 100, 22));
        // All three buttons share the same forwarding adapter type, and actionPerformed tells them
        // apart by event source.
        jB_esc.addActionListener(new DlgCecb_actionAdapter(this));
        jB_apply.setFont(FT_STAND1);
        jB_apply.setBorder(BorderFactory.createRaisedBevelBorder());
        jB_apply.setText(txt_apply);
        jB_apply.setVerticalAlignment(SwingConstants.CENTER);
        jB_apply.setVerticalTextPosition(SwingConstants.CENTER);
        jB_apply.setBounds(new Rectangle(130, 165, 100, 22));
        jB_apply.addActionListener(new DlgCecb_actionAdapter(this));
        jB_ok.setFont(FT_STAND1);
        jB_ok.setBorder(BorderFactory.createRaisedBevelBorder());
        jB_ok.setText("Ok");
        jB_ok.setVerticalAlignment(SwingConstants.CENTER);
        jB_ok.setVerticalTextPosition(SwingConstants.CENTER);
        jB_ok.setBounds(new Rectangle(240, 165, 100, 22));
        jB_ok.addActionListener(new DlgCecb_actionAdapter(this));
        jPa_QW.add(jLa_isol, null);
        jPa_QW.add(jLa_diam, null);
        jPa_QW.add(jCb_diam, null);
        jPa_QW.add(jLa_L, null);
        jPa_QW.add(jFTF_L, null);
        jPa_QW.add(jLa_L_unit, null);
        jPa_QW.add(jLa_dT, null);
        jPa_QW.add(jFTF_dT, null);
        jPa_QW.add(jLa_dT_unit, null);
        jPa_QW.add(jLa_ep, null);
        jPa_QW.add(jFTF_ep, null);
        jPa_QW.add(jLa_ep_unit, null);
        jPa_QW.add(jLa_lambda, null);
        jPa_QW.add(jFTF_lambda, null);
        jPa_QW.add(jLa_isol, null);
        jPa_QW.add(jLa_lambda_unit, null);
        jPa_QW.add(jLa_Q_unit, null);
        jPa_QW.add(jLa_Q, null);
        // Ajoute les panels
        jPa_0.add(jLa_titre, null);
        jPa_0.add(jPa_QW, null);
        jPa_0.add(jB_esc, null);
        jPa_0.add(jB_apply, null);
        jPa_0.add(jB_ok, null);
        container.add(jPa_0, null);

        // Valeurs enregistrées, voir setDlgValues() et getDlgValues()
        resetSavedFieldValues();

        jCb_diam.addItemListener(new DlgCecb_itemStateAdapter(this)); // mise à jour panneau Q
    }

    /**
     * Commits all four edit fields, reads the selected diameter label, and asks calc_Ceb.getQls
     * for the loss. It then shows the result, colours it against 10% of the zone's total heat, and
     * stores "dn" and "Q" in the map.
     */
    private void calcQ() {
        double res = 0;
        double qh = dm_zone.getQh();
        // chaleur ECS standard
        double qw = dm_zone.getQwwStd();
        double ae = dm_zone.getSRE();
        // Total heat scaled by the reference area, e.g. qh 300, qw 50 and area 200 give (350 ×
        // 200) / 1000 = 70. This local hides the qtot field.
        double qtot = (qh + qw) * ae / 1000d; // chaleur totale

        try {
            // A ParseException from any of these four commits skips the whole calculation, so the
            // label and the map keep their previous result.
            jFTF_dT.commitEdit();
            jFTF_L.commitEdit();
            jFTF_ep.commitEdit();
            jFTF_lambda.commitEdit();
            int i_dn = jCb_diam.getSelectedIndex();
            String dn = calc_Ceb.getDiams()[i_dn];
            Object dT = jFTF_dT.getValue();
            Object length = jFTF_L.getValue(); // longueur de la conduite
            Object ep = jFTF_ep.getValue(); // épaisseur isolation
            Object lambda = jFTF_lambda.getValue(); // conductivité thermique

            if (dn != null) { // on a un diamètre
                double dd = globals.getDoubleValue(ep);
                // A zero thickness passes 13 as the fourth argument to getQls, any other thickness
                // passes 7.5; the other arguments are the same in both calls.
                if (dd == 0) { // on n'a pas d'épaisseur d'isolation
                    res = calc_Ceb.getQls(globals.getDoubleValue(lambda), dn, dd, 13, globals.getDoubleValue(length),
                            globals.getDoubleValue(dT));
                } else {
                    res = calc_Ceb.getQls(globals.getDoubleValue(lambda), dn, dd, 7.5,
                            globals.getDoubleValue(length), globals.getDoubleValue(dT));
                }
                // Shown without decimals, so a loss of 7.6 displays as 8 while the unrounded value
                // is stored under "Q".
                jLa_Q.setText(df0.format(res));
                if (units == 1) {
                    if (res > 0) {
                        // In MWh mode with a positive loss and a calculation mode below 7, the
                        // tooltip adds the loss converted by 1/3.6, e.g. 36 becomes 10.0 with one
                        // decimal.
                        if (Ecad2007.getIntCalcmod() < 7) {
                            jLa_Q.setToolTipText(
                                    "<html><body>" + txt_loss + " " + txt_loss_unit + "" + "<br>(" + df1.format(res * 0.2777777777777778)
                                            + " " + ceb_trad.getCodeLan("loss_unit", unit) + ")" + "</body></html>");
                        }
                    }
                }
                // With the 70 total from the example above the threshold is 7, so a loss of 8
                // turns the label to color_02 and a loss of 7 keeps color_01.
                if (res > qtot * 0.1) {
                    jLa_Q.setBackground(color_02);
                } else {
                    jLa_Q.setBackground(color_01);
                }
                // The index is stored rather than the diameter text, matching how
                // resetSavedFieldValues and getPreviousValues restore the combo.
                values.put("dn", (Object) i_dn);
                values.put("Q", (Object) res);
            }
        } catch (ParseException pe) {
        }
    }

    // Permet l'appellant de récupérer les valeurs
    public void setDlgValues(Map<String, Object> values) {
        this.values = values;
    }

    public Map<String, Object> getDlgValues() {
        return values;
    }

    // les dernières valeurs enregistrées
    private Map<String, Object> getPreviousValues() {
        if (prevValues == null)
            return prevValues;
        jFTF_L.setValue((Object) Globals.getIntValue(prevValues.get("L")));
        jFTF_dT.setValue((Object) Globals.getIntValue(prevValues.get("dT")));
        jFTF_ep.setValue((Object) Globals.getIntValue(prevValues.get("dd")));
        jFTF_lambda.setValue((Object) Globals.getDoubleValue(prevValues.get("lambda")));
        jCb_diam.setSelectedIndex(globals.getIntValue(prevValues.get("dn")));
        return prevValues;
    }

    // Permet l'appellant de connaître le statut du dialogue
    public int getStatus() {
        return flag;
    }

    // Valeurs enregistrées
    private void resetSavedFieldValues() {

        double Q = 0d;

        Object object = values.get("dn");
        jCb_diam.setSelectedIndex(globals.getIntValue(object));

        object = values.get("dd");
        jFTF_ep.setValue((Object) globals.getIntValue(object));

        object = values.get("dT");
        jFTF_dT.setValue((Object) globals.getIntValue(object));

        object = values.get("L");
        jFTF_L.setValue((Object) globals.getIntValue(object));

        object = values.get("lambda");
        jFTF_lambda.setValue((Object) globals.getDoubleValue(object));

        // The result label stays empty unless a "Q" entry exists; its colour follows the same 10%
        // rule as calcQ.
        object = values.get("Q");
        if (object != null) {
            double qh = dm_zone.getQh();
            // chaleur ECS standard
            double qw = dm_zone.getQwwStd();
            double ae = dm_zone.getSRE();
            double qtot = (qh + qw) * ae / 1000d; // chaleur totale

            Q = globals.getDoubleValue(object);

            if (Q > qtot * 0.1) {
                jLa_Q.setBackground(color_02);
            } else {
                jLa_Q.setBackground(color_01);
            }
            jLa_Q.setText(df0.format((Object) Q));
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // Resets the main frame cursor to the default when the dialog appears.
        if (visible) {
            Ecad2007.getMainFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        super.setVisible(visible);
    }

    /**
     * Ok and Cancel both save the position and dispose the dialog; only Cancel restores the
     * snapshot, so Ok returns the edited map.
     */
    private void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == jB_ok) {
            flag = OK;
            String location = String.valueOf(getLocation().x) + "," + String.valueOf(getLocation().y);
            config.setPropertyString("properties", "pos", new String[] { className }, location);
            dispose();
        } else if (ae.getSource() == jB_apply) {
            // Records the status only; the loss itself is recomputed by focusLost and
            // itemStateChanged as the inputs change.
            flag = CALCULATE;
        } else if (ae.getSource() == jB_esc) {
            flag = ESCAPE;
            String location = String.valueOf(getLocation().x) + "," + String.valueOf(getLocation().y);
            config.setPropertyString("properties", "pos", new String[] { className }, location);
            values = getPreviousValues();
            dispose();
        }
    }

    private void focusGained(FocusEvent fe) {
    }

    /**
     * Commits the field that lost focus and stores its parsed value under "L", "dT", "dd" or
     * "lambda". calcQ then runs even if that commit failed, in which case the entry keeps its old
     * value.
     */
    private void focusLost(FocusEvent fe) {
        if (fe.getSource() == jFTF_L) {
            try {
                jFTF_L.commitEdit();
                values.put("L", jFTF_L.getValue());
            } catch (ParseException pe) {
            }
            calcQ();
        } else if (fe.getSource() == jFTF_dT) {
            try {
                jFTF_dT.commitEdit();
                values.put("dT", jFTF_dT.getValue());
            } catch (ParseException pe) {
            }
            calcQ();
        } else if (fe.getSource() == jFTF_ep) {
            try {
                jFTF_ep.commitEdit();
                values.put("dd", jFTF_ep.getValue());
            } catch (ParseException pe) {
            }
            calcQ();
        } else if (fe.getSource() == jFTF_lambda) {
            try {
                jFTF_lambda.commitEdit();
                values.put("lambda", jFTF_lambda.getValue());
            } catch (ParseException pe) {
            }
            calcQ();
        }
    }

    /**
     * Stores the new combo index and recomputes the loss right away, since choosing a diameter
     * fires no focus loss on a text field.
     */
    private void itemStateChanged(ItemEvent ie) {
        if (ie.getSource() == jCb_diam) {
            values.put("dn", jCb_diam.getSelectedIndex());
            calcQ();
        }

    }

    /**
     * Re-reads the configuration into the config field before saving the position, then restores
     * the snapshot and reports ESCAPE, just like Cancel.
     */
    private void windowClosing(WindowEvent we) {
        String location = String.valueOf(getLocation().x) + "," + String.valueOf(getLocation().y);
        config = new Config(System.getProperty("conf.file.name"));
        config.setPropertyString("properties", "pos", new String[] { className }, location);
        values = getPreviousValues();
        flag = ESCAPE;
    }

    /**
     * Forwards button clicks to the dialog's private actionPerformed.
     */
    class DlgCecb_actionAdapter implements ActionListener {
        DlgDistribLossCalculator adaptee;

        DlgCecb_actionAdapter(DlgDistribLossCalculator adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            adaptee.actionPerformed(ae);
        }
    }

    /**
     * Forwards diameter selection changes to the dialog's private itemStateChanged.
     */
    class DlgCecb_itemStateAdapter implements ItemListener {
        DlgDistribLossCalculator adaptee;

        DlgCecb_itemStateAdapter(DlgDistribLossCalculator adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void itemStateChanged(ItemEvent ie) {
            adaptee.itemStateChanged(ie);
        }
    }

    /**
     * Forwards focus events from the four edit fields; only focus loss does any work.
     */
    class DlgDistribLoss_FocusAdapter extends FocusAdapter {
        DlgDistribLossCalculator adaptee;

        DlgDistribLoss_FocusAdapter(DlgDistribLossCalculator adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void focusGained(FocusEvent fe) {
            adaptee.focusGained(fe);
        }

        @Override
        public void focusLost(FocusEvent fe) {
            adaptee.focusLost(fe);
        }
    }

    /**
     * Forwards the window-closing event so closing by the frame button behaves like Cancel.
     */
    class DlgDistribLossCalculator_WindowAdapter extends WindowAdapter {
        DlgDistribLossCalculator adaptee;

        DlgDistribLossCalculator_WindowAdapter(DlgDistribLossCalculator adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void windowClosing(WindowEvent we) {
            adaptee.windowClosing(we);
        }
    }

}
