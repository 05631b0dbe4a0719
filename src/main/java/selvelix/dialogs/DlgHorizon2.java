/*
 * Swing dialog for entering the distant-horizon elevation angle of eight compass sectors, either
 * by typing into eight formatted fields placed around a stereographic sun-path diagram or by
 * clicking and dragging on that diagram. jbInit builds the layout with absolute bounds, loads the
 * stored angles from the project object returned by Ecad2007.getDM_Pro() and draws the horizon,
 * sun paths and labels. Focus loss, ENTER and mouse edits all go through refresh. It clamps the
 * angle to 0..90, writes it into the project object, redraws the diagram and re-reads the Fs1
 * reduction factors into the label beside each field. OK saves the project row and asks the main
 * frame to recalculate; Cancel erases the project object; getExitState reports which of the two
 * closed the dialog.
 */
package selvelix.dialogs;

import selvelix.DM_Help;
import selvelix.DM_Met;
import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import eltador.HorizonStereo;

/**
 * Dialog pour la saisie des angles d'horizon des 8 orientations (N, N-E, E, S-E, S, S-O, O, N-O)
 * avec affichage des facteurs de r\u00e9duction Fs1 et du diagramme st\u00e9r\u00e9ographique des trajectoires solaires.
 */
public class DlgHorizon2 extends JDialog {

    private static final long serialVersionUID = 1L;
    /**
     * Used in jbInit to load the "gen" icon set into ic_gen.
     */
    Globals globals = new Globals();
    /**
     * Climate data object shared with Ecad2007; drawHorizonStereo takes the site latitude from it.
     */
    transient DM_Met meteO;
    DM_Trad hor_trad, gen_trad;
    transient DM_Help mfhelp;
    /**
     * Replaced in jbInit by the "gen" resource map; the help button takes its "help" entry.
     */
    HashMap<String, ImageIcon> ic_gen = new HashMap<String, ImageIcon>(20);
    /**
     * Placeholder fonts; jbInit swaps in Globals.FT_STAND1 and Globals.FT_BOLD1.
     */
    Font FT_STAND = new Font("Dialog", Font.PLAIN, 11), FT_BOLD = new Font("Dialog", Font.BOLD, 11);
    DecimalFormat df0, dfne0, df1, df2;
    /**
     * One formatter factory shared by all eight angle fields, so they all display and edit the
     * same way.
     */
    DefaultFormatterFactory dff;
    /**
     * 0 when closed through Cancel (or never confirmed), 2 after OK; read by callers through
     * getExitState.
     */
    int exitstate = 0; // dialog cancelled
    /**
     * Set by setDlgHorizonVisible and cleared again when OK closes the dialog.
     */
    boolean b_refresh = false;
    private JPanel jPa_hor = new JPanel();
    HelpPane hp;
    /**
     * The diagram is both the display and a mouse input: after a click or drag, getOrientation and
     * getElevation give the sector and angle under the pointer.
     */
    HorizonStereo horizonStereo;
    private JLabel jLa_TIT = new JLabel();
    private JLabel jLa_TIT1 = new JLabel();
    private JLabel jLa_TIT2 = new JLabel();
    /**
     * Fields FA1..FA8 hold the angles in the order of txt_FS1..txt_FS8 and sit clockwise around
     * the diagram starting at the top; label FSn beside field FAn shows that sector's Fs1 factor.
     */
    private JFormattedTextField jFTF_FA1;
    private JLabel jLa_FS1 = new JLabel();
    private JFormattedTextField jFTF_FA2;
    private JLabel jLa_FS2 = new JLabel();
    private JFormattedTextField jFTF_FA3;
    private JLabel jLa_FS3 = new JLabel();
    private JFormattedTextField jFTF_FA4;
    private JLabel jLa_FS4 = new JLabel();
    private JFormattedTextField jFTF_FA5;
    private JLabel jLa_FS5 = new JLabel();
    private JFormattedTextField jFTF_FA6;
    private JLabel jLa_FS6 = new JLabel();
    private JFormattedTextField jFTF_FA7;
    private JLabel jLa_FS7 = new JLabel();
    private JFormattedTextField jFTF_FA8;
    private JLabel jLa_FS8 = new JLabel();
    private JButton jB_help = new JButton();
    private JButton jB_ok = new JButton();
    private JButton jB_cancel = new JButton();
    private JButton jB_apply = new JButton();
    /**
     * A single shared instance, so keyReleased can detach and reattach exactly the listener that
     * was added to each field.
     */
    transient DlgHorizon2_FocusAdapter dlgH2_FA = new DlgHorizon2_FocusAdapter(this);
    protected transient DlgHorizon2FocusTraversalPolicy focusTraversalPolicy;
    /**
     * French defaults that remain only if the translation tables are not loaded in jbInit.
     */
    String txt_TIT = "Horizon lointain, voisinage",
            txt_TIT0 = "<html><body>Saisie de l'angle de l'horizon par rapport à l'horizontale mesuré à partir du milieu de la façade.<br>Exemples: situation urbaine 25°, situation protégée 20°, situation dégagée 15°</body><html>",
            txt_TIT1 = "Angle d'horizon [0° = horizontal]",
            txt_TIT2 = "Facteur de réduction Fs1 [0...1]",
            txt_TIT3 = "Orientation",
            txt_FS1 = "N",//NORD
            txt_FS2 = "N-E",//NORD-EST
            txt_FS3 = "E",//EST
            txt_FS4 = "S_E",//SUD-EST
            txt_FS5 = "S",//SUD
            txt_FS6 = "S_O",//SUD-OUEST
            txt_FS7 = "O",//OUEST
            txt_FS8 = "N_O",//NORD-OUEST
            txt_cancel = "Annuler",
            txt_apply = "Appliquer",
            txt_ok = "Ok";
    /**
     * Month names indexed 0 (January) to 11 (December); jbInit overwrites them with the translated
     * codes m01..m12.
     */
    String[] txt_months = new String[]{"jan", "fév", "mar", "avr", "mai", "juin", "juil", "août", "sept", "oct", "nov", "dec"};

    /**
     * No owner frame, empty title, not modal.
     */
    public DlgHorizon2() {
        this(null, "", false);
    }

    /**
     * Any exception from jbInit is only traced, so the dialog can come back partly built.
     */
    public DlgHorizon2(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        try {
            jbInit();
        } catch (Exception ex) {
            Ecad2007.trace(ex);

        }
    }

    /**
     * Construction + chargement des angles d'horizon depuis l'instance DM_Pro
     *
     * @throws Exception
     */
    private void jbInit() throws Exception {
        if (globals != null) {
            // Makes sure a DM_Met is registered before drawHorizonStereo reads the latitude from
            // Ecad2007.getDM_Met().
            if (Ecad2007.getDM_Met() == null) {
                meteO = new DM_Met(Ecad2007.getIdMet());
                Ecad2007.setDM_Met(meteO);
            }
            // Takes the registered instance even when one was just created, so this dialog and
            // Ecad2007 share the same object.
            meteO = Ecad2007.getDM_Met();
            FT_STAND = Globals.FT_STAND1;
            FT_BOLD = Globals.FT_BOLD1;
            gen_trad = Ecad2007.getTraduction("gen");
            hor_trad = Ecad2007.getTraduction("horizon");
            mfhelp = Ecad2007.getHelpTraduction("mf");
            ic_gen = globals.getResources("gen");
            txt_TIT = hor_trad.getCodeLan("TIT");
            txt_FS1 = hor_trad.getCodeLan("FS1");
            txt_FS2 = hor_trad.getCodeLan("FS2");
            txt_FS3 = hor_trad.getCodeLan("FS3");
            txt_FS4 = hor_trad.getCodeLan("FS4");
            txt_FS5 = hor_trad.getCodeLan("FS5");
            txt_FS6 = hor_trad.getCodeLan("FS6");
            txt_FS7 = hor_trad.getCodeLan("FS7");
            txt_FS8 = hor_trad.getCodeLan("FS8");
            txt_TIT0 = hor_trad.getCodeLan("TIT0");
            txt_TIT1 = hor_trad.getCodeLan("TIT1");
            txt_TIT2 = hor_trad.getCodeLan("TIT2");
            txt_TIT3 = hor_trad.getCodeLan("TIT3");
            // boutons de fonction
            txt_cancel = gen_trad.getCodeLan("cancel");
            txt_apply = gen_trad.getCodeLan("apply");
            txt_ok = gen_trad.getCodeLan("ok");
            txt_months[0] = gen_trad.getCodeLan("m01");
            txt_months[1] = gen_trad.getCodeLan("m02");
            txt_months[2] = gen_trad.getCodeLan("m03");
            txt_months[3] = gen_trad.getCodeLan("m04");
            txt_months[4] = gen_trad.getCodeLan("m05");
            txt_months[5] = gen_trad.getCodeLan("m06");
            txt_months[6] = gen_trad.getCodeLan("m07");
            txt_months[7] = gen_trad.getCodeLan("m08");
            txt_months[8] = gen_trad.getCodeLan("m09");
            txt_months[9] = gen_trad.getCodeLan("m10");
            txt_months[10] = gen_trad.getCodeLan("m11");
            txt_months[11] = gen_trad.getCodeLan("m12");
        }//if globals!=null
        // The diagram receives the translated sector names in FS1..FS8 order, so it has to be
        // built after the translations are loaded.
        horizonStereo = new HorizonStereo(new String[]{txt_FS1, txt_FS2, txt_FS3, txt_FS4, txt_FS5, txt_FS6, txt_FS7, txt_FS8});
        df0 = Ecad2007.getDecimalFormat("0");
        // Pattern for display: a whole number followed by the degree sign, e.g. 25 shows as "25
        // °".
        dfne0 = new DecimalFormat("# °");
        df1 = Ecad2007.getDecimalFormat("0.0");
        df2 = Ecad2007.getDecimalFormat("0.00");
        dff = new DefaultFormatterFactory(new NumberFormatter(dfne0), new NumberFormatter(dfne0), new NumberFormatter(df0));
        this.setSize(new Dimension(506, 424));
        this.setResizable(false);
        // With no layout manager, every component added below needs explicit bounds.
        this.getContentPane().setLayout(null);
        // These bounds override the size set just above: the window ends up 506 x 382 (424 - 42),
        // enough for the 360-pixel-high panel plus the window frame.
        this.setBounds(new Rectangle(10, 10, 506, 424 - 42));
        jPa_hor.setBounds(new Rectangle(0, 0, 505, 360));
        jPa_hor.setLayout(null);
        jLa_TIT.setText(txt_TIT);
        jLa_TIT.setBounds(new Rectangle(10, 5, 185, 20));
        jLa_TIT.setFont(FT_BOLD);
        horizonStereo.setBounds(new Rectangle(110, 35, 280, 280));
        horizonStereo.setBackground(this.getBackground());
        // Drag and release on the diagram both write the picked angle into the matching field.
        horizonStereo.addMouseMotionListener(new DlgHorizon_MouseMotionAdapter(this));
        horizonStereo.addMouseListener(new DlgHorizon_MouseAdapter(this));
        // Each field shares the formatter factory and the focus listener but gets its own key
        // adapter; the setup repeats for all eight fields with only the position changing.
        jFTF_FA1 = new JFormattedTextField(dff);
        jFTF_FA1.setBounds(new Rectangle(235, 10, 30, 20));
        jFTF_FA1.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA1.setFont(FT_STAND);
        jFTF_FA1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA1.setToolTipText(txt_TIT1);
        jFTF_FA1.addFocusListener(dlgH2_FA);
        jFTF_FA1.addKeyListener(new DlgHorizon_KeyAdapter(this));
        jFTF_FA2 = new JFormattedTextField(dff);
        jFTF_FA2.setBounds(new Rectangle(394, 65, 30, 20));
        jFTF_FA2.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA2.setFont(FT_STAND);
        jFTF_FA2.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA2.setToolTipText(txt_TIT1);
        jFTF_FA2.addFocusListener(dlgH2_FA);
        jFTF_FA2.addKeyListener(new DlgHorizon_KeyAdapter(this));
        jFTF_FA3 = new JFormattedTextField(dff);
        jFTF_FA3.setBounds(new Rectangle(410, 165, 30, 20));
        jFTF_FA3.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA3.setFont(FT_STAND);
        jFTF_FA3.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA3.setToolTipText(txt_TIT1);
        jFTF_FA3.addFocusListener(dlgH2_FA);
        jFTF_FA3.addKeyListener(new DlgHorizon_KeyAdapter(this));
        jFTF_FA4 = new JFormattedTextField(dff);
        jFTF_FA4.setBounds(new Rectangle(394, 260, 30, 20));
        jFTF_FA4.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA4.setFont(FT_STAND);
        jFTF_FA4.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA4.setToolTipText(txt_TIT1);
        jFTF_FA4.addFocusListener(dlgH2_FA);
        jFTF_FA4.addKeyListener(new DlgHorizon_KeyAdapter(this));
        jFTF_FA5 = new JFormattedTextField(dff);
        jFTF_FA5.setBounds(new Rectangle(230, 320, 30, 20));
        jFTF_FA5.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA5.setFont(FT_STAND);
        jFTF_FA5.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA5.setToolTipText(txt_TIT1);
        jFTF_FA5.addFocusListener(dlgH2_FA);
        jFTF_FA5.addKeyListener(new DlgHorizon_KeyAdapter(this));
        jFTF_FA6 = new JFormattedTextField(dff);
        jFTF_FA6.setBounds(new Rectangle(73, 260, 30, 20));
        jFTF_FA6.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA6.setFont(FT_STAND);
        jFTF_FA6.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA6.setToolTipText(txt_TIT1);
        jFTF_FA6.addFocusListener(dlgH2_FA);
        jFTF_FA6.addKeyListener(new DlgHorizon_KeyAdapter(this));
        jFTF_FA7 = new JFormattedTextField(dff);
        jFTF_FA7.setBounds(new Rectangle(60, 165, 30, 20));
        jFTF_FA7.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA7.setFont(FT_STAND);
        jFTF_FA7.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA7.setToolTipText(txt_TIT1);
        jFTF_FA7.addFocusListener(dlgH2_FA);
        jFTF_FA7.addKeyListener(new DlgHorizon_KeyAdapter(this));
        jFTF_FA8 = new JFormattedTextField(dff);
        jFTF_FA8.setBounds(new Rectangle(73, 65, 30, 20));
        jFTF_FA8.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA8.setFont(FT_STAND);
        jFTF_FA8.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA8.setToolTipText(txt_TIT1);
        jFTF_FA8.addFocusListener(dlgH2_FA);
        jFTF_FA8.addKeyListener(new DlgHorizon_KeyAdapter(this));
        // If the project data is missing, the fields stay empty, the diagram shows no horizon and
        // only a message is printed. The dialog is still built.
        int[] horizons = new int[8];
        try {
            jFTF_FA1.setValue(Ecad2007.getDM_Pro().getFA_B1());
            jFTF_FA2.setValue(Ecad2007.getDM_Pro().getFA_B2());
            jFTF_FA3.setValue(Ecad2007.getDM_Pro().getFA_B3());
            jFTF_FA4.setValue(Ecad2007.getDM_Pro().getFA_B4());
            jFTF_FA5.setValue(Ecad2007.getDM_Pro().getFA_B5());
            jFTF_FA6.setValue(Ecad2007.getDM_Pro().getFA_B6());
            jFTF_FA7.setValue(Ecad2007.getDM_Pro().getFA_B7());
            jFTF_FA8.setValue(Ecad2007.getDM_Pro().getFA_B8());
            // Adding 0.5 before the int cast rounds non-negative angles half up, e.g. 12.5 gives
            // 13 and 12.4 gives 12; the diagram takes whole degrees while the fields keep
            // decimals.
            horizons = new int[]{(int) (Ecad2007.getDM_Pro().getFA_B1() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_B2() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_B3() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_B4() + 0.5),
                (int) (Ecad2007.getDM_Pro().getFA_B5() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_B6() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_B7() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_B8() + 0.5)};
            // If only this call fails, horizons is already filled, so the diagram still shows the
            // stored angles.
            setFSlabels();

        } catch (NullPointerException npe) {
            Globals.println("NullPointerException (DlgHorizon; ne peut pas charger les valeurs dans les champs): " + npe.getMessage());
        }
        // Runs even after a failed load, drawing sun paths over an all-zero horizon.
        drawHorizonStereo(horizons);
        jLa_TIT1.setText(txt_TIT1);
        jLa_TIT1.setBounds(new Rectangle(10, 300, 185, 20));
        jLa_TIT1.setFont(FT_STAND);
        jLa_TIT2.setText(txt_TIT2);
        jLa_TIT2.setBounds(new Rectangle(10, 320, 185, 20));
        jLa_TIT2.setFont(FT_STAND);
        jLa_FS1.setBounds(new Rectangle(260, 9, 45, 20));
        jLa_FS1.setHorizontalAlignment(SwingConstants.CENTER);
        jLa_FS1.setFont(FT_STAND);
        jLa_FS1.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS1.setToolTipText(txt_TIT2);
        jLa_FS2.setBounds(new Rectangle(420, 64, 45, 20));
        jLa_FS2.setHorizontalAlignment(SwingConstants.CENTER);
        jLa_FS2.setFont(FT_STAND);
        jLa_FS2.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS2.setToolTipText(txt_TIT2);
        jLa_FS3.setBounds(new Rectangle(435, 164, 45, 20));
        jLa_FS3.setHorizontalAlignment(SwingConstants.CENTER);
        jLa_FS3.setFont(FT_STAND);
        jLa_FS3.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS3.setToolTipText(txt_TIT2);
        jLa_FS4.setBounds(new Rectangle(420, 259, 45, 20));
        jLa_FS4.setHorizontalAlignment(SwingConstants.CENTER);
        jLa_FS4.setFont(FT_STAND);
        jLa_FS4.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS4.setToolTipText(txt_TIT2);
        jLa_FS5.setBounds(new Rectangle(187, 320, 40, 20));
        jLa_FS5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLa_FS5.setFont(FT_STAND);
        jLa_FS5.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS5.setToolTipText(txt_TIT2);
        jLa_FS6.setBounds(new Rectangle(30, 259, 40, 20));
        jLa_FS6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLa_FS6.setFont(FT_STAND);
        jLa_FS6.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS6.setToolTipText(txt_TIT2);
        jLa_FS7.setBounds(new Rectangle(15, 164, 40, 20));
        jLa_FS7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLa_FS7.setFont(FT_STAND);
        jLa_FS7.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS7.setToolTipText(txt_TIT2);
        jLa_FS8.setBounds(new Rectangle(28, 64, 40, 20));
        jLa_FS8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLa_FS8.setFont(FT_STAND);
        jLa_FS8.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS8.setToolTipText(txt_TIT2);
        // Square icon-only button; its action opens the help popup in actionPerformed.
        jB_help.setBounds(new Rectangle(10, 320, 20, 20));
        jB_help.setIcon(ic_gen.get("help"));
        jB_help.addActionListener(new DlgHorizon_actionAdapter(this));
        jB_ok.setText(txt_ok);
        jB_ok.setBounds(new Rectangle(300, 320, 90, 20));
        jB_ok.setFont(FT_STAND);
        jB_ok.addActionListener(new DlgHorizon_actionAdapter(this));
        jB_apply.setText(txt_apply);
        jB_apply.setBounds(new Rectangle(275, 180, 100, 20));
        jB_apply.setFont(FT_STAND);
        jB_apply.addActionListener(new DlgHorizon_actionAdapter(this));
        jB_cancel.setText(txt_cancel);
        jB_cancel.setBounds(new Rectangle(400, 320, 90, 20));
        jB_cancel.setFont(FT_STAND);
        jB_cancel.addActionListener(new DlgHorizon_actionAdapter(this));
        jPa_hor.add(jLa_TIT, null);
        jPa_hor.add(jLa_FS1, null);
        jPa_hor.add(jLa_FS2, null);
        jPa_hor.add(jLa_FS3, null);
        jPa_hor.add(jLa_FS4, null);
        jPa_hor.add(jLa_FS5, null);
        jPa_hor.add(jLa_FS6, null);
        jPa_hor.add(jLa_FS7, null);
        jPa_hor.add(jLa_FS8, null);
        jPa_hor.add(jFTF_FA1, null);
        jPa_hor.add(jFTF_FA2, null);
        jPa_hor.add(jFTF_FA3, null);
        jPa_hor.add(jFTF_FA4, null);
        jPa_hor.add(jFTF_FA5, null);
        jPa_hor.add(jFTF_FA6, null);
        jPa_hor.add(jFTF_FA7, null);
        jPa_hor.add(jFTF_FA8, null);
        jPa_hor.add(horizonStereo, null);
        jPa_hor.add(jB_help, null);
        jPa_hor.add(jB_cancel, null);
        jPa_hor.add(jB_ok, null);
        this.getContentPane().add(jPa_hor, null);

        //set the custom focus traversal policy
        focusTraversalPolicy = new DlgHorizon2FocusTraversalPolicy();
        setFocusTraversalPolicy(focusTraversalPolicy);
        // A new set is built from a copy of the current forward keys, so the usual keys keep
        // working and ENTER is added to them.
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // Make ENTER one that moves ahead.
        Set newForwardKeys = new HashSet(forwardKeys);
        // ENTER now moves focus on; the focus loss commits the field through refresh, and
        // keyReleased also handles ENTER on the fields.
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
    }//jbInit()

    /**
     * 2 after OK, 0 after Cancel or if the dialog was closed any other way.
     */
    public int getExitState() {
        return exitstate;
    }

    private void setFSlabels() {
        // The Fs1 array is read at indices 1..8 for sectors FA1..FA8; index 0 is not shown. Each
        // value is formatted with two decimals, e.g. 0.8734 shows as 0.87.
        double[] FS_B = Ecad2007.getDM_Pro().getFs1();
        jLa_FS1.setText(df2.format(FS_B[1]));
        jLa_FS2.setText(df2.format(FS_B[2]));
        jLa_FS3.setText(df2.format(FS_B[3]));
        jLa_FS4.setText(df2.format(FS_B[4]));
        jLa_FS5.setText(df2.format(FS_B[5]));
        jLa_FS6.setText(df2.format(FS_B[6]));
        jLa_FS7.setText(df2.format(FS_B[7]));
        jLa_FS8.setText(df2.format(FS_B[8]));
    }

    /**
     * Initialisation du contenu graphique de la figure
     *
     * @param horizons 8 valeurs d'angle d'horizon.
     */
    private void drawHorizonStereo(int[] horizons) {
        // Every path and label below is computed for this latitude.
        double lat = Ecad2007.getDM_Met().getLAT();

        // Gray with alpha 200 of 255, so the sun paths behind the horizon stay partly visible.
        horizonStereo.setHorizonColor(new Color(140, 140, 140, 200));
        horizonStereo.drawHorizon(horizons);
        Color clr_sun = Color.yellow;
        // The three-number drawSolarPath overload is drawn with the larger point size before the
        // grid; the dated paths afterwards use half that size.
        horizonStereo.setPointDiameter(0.4);
        horizonStereo.drawSolarPath(lat, 0, 24, clr_sun);
        horizonStereo.drawGrid(false);
        horizonStereo.setPointDiameter(0.2);
        // Seven dated paths, with the day of year as the second argument as the inline comments
        // name them.
        horizonStereo.drawSolarPath(lat, 80, clr_sun);//march equinox
        horizonStereo.drawSolarPath(lat, 172, clr_sun);//jun 21
        horizonStereo.drawSolarPath(lat, 202, clr_sun);//jul 21
        horizonStereo.drawSolarPath(lat, 235, clr_sun);//aug 23
        horizonStereo.drawSolarPath(lat, 294, clr_sun);//oct 21
        horizonStereo.drawSolarPath(lat, 322, clr_sun);//nov 18
        horizonStereo.drawSolarPath(lat, 355, clr_sun);//dec 21

        // Each month label is placed at the value 12.5 on its path. Most labels name two months,
        // e.g. day 204 is labelled with txt_months[4] and txt_months[6], since one curve serves
        // both dates. The June and December labels shift the latitude argument (-3 and +8).
        horizonStereo.drawLabelForSolarPath(txt_months[4] + "/" + txt_months[6], lat, 204, 12.5, Color.black);
        horizonStereo.drawLabelForSolarPath(txt_months[3] + "/" + txt_months[7], lat, 235, 12.5, Color.black);
        horizonStereo.drawLabelForSolarPath(txt_months[2] + "/" + txt_months[8], lat, 80, 12.5, Color.black);
        horizonStereo.drawLabelForSolarPath(txt_months[5], lat - 3, 172, 12.5, Color.black);
        horizonStereo.drawLabelForSolarPath(txt_months[1] + "/" + txt_months[9], lat, 294, 12.5, Color.black);
        horizonStereo.drawLabelForSolarPath(txt_months[0] + "/" + txt_months[10], lat, 322, 12.5, Color.black);
        horizonStereo.drawLabelForSolarPath(txt_months[11], lat + 8, 354, 12.5, Color.black);

        // Hour labels along the day-172 path. The fourth argument matches the label text except
        // for 12 (11.8), 13 (13.2) and 17 (16.7). Latitude offsets (+10, +2, -2, -3, -5) and
        // padding spaces in the text vary from label to label.
        horizonStereo.drawLabelForSolarPath("5  ", lat + 10, 172, 5.0, Color.black);
        horizonStereo.drawLabelForSolarPath("6   ", lat + 10, 172, 6.0, Color.black);
        horizonStereo.drawLabelForSolarPath("7  ", lat + 2, 172, 7.0, Color.black);

        horizonStereo.drawLabelForSolarPath("8", lat - 2, 172, 8.0, Color.black);
        horizonStereo.drawLabelForSolarPath("9", lat - 2, 172, 9.0, Color.black);
        horizonStereo.drawLabelForSolarPath("10", lat - 2, 172, 10.0, Color.black);
        horizonStereo.drawLabelForSolarPath("11", lat - 2, 172, 11.0, Color.black);
        horizonStereo.drawLabelForSolarPath("12", lat - 3, 172, 11.8, Color.black);
        horizonStereo.drawLabelForSolarPath("13", lat - 2, 172, 13.2, Color.black);
        horizonStereo.drawLabelForSolarPath("14", lat - 2, 172, 14.0, Color.black);
        horizonStereo.drawLabelForSolarPath("15", lat - 2, 172, 15.0, Color.black);
        horizonStereo.drawLabelForSolarPath("16", lat - 2, 172, 16.0, Color.black);
        horizonStereo.drawLabelForSolarPath(" 17", lat - 5, 172, 16.7, Color.black);
        horizonStereo.drawLabelForSolarPath("    18", lat + 10, 172, 18.0, Color.black);
        horizonStereo.drawLabelForSolarPath("   19", lat + 10, 172, 19.0, Color.black);

    }//drawHorizonStereo

    /**
     * @param object champ de saisie dont la valeur a chang\u00e9
     */
    private void refresh(Object object) {
        // Stays 0.0 if the source is not a formatted field.
        double tmp = 0.0;
        int[] horizons = new int[8];
        boolean b_ftf = false;

        if (object instanceof JFormattedTextField) {
            // Reads the field's text through Globals and clamps it to 0..90, e.g. typing 95 stores
            // 90 and typing -3 stores 0.
            tmp = Globals.getDoubleValue(Globals.getStringValue((JFormattedTextField) object));
            if (tmp > 90) {
                tmp = 90.0;
            }
            if (tmp < 0) {
                tmp = 0.0;
            }
            // Snapshot of all eight fields taken here, before the clamped value is written back
            // into the source field below.
            horizons = new int[]{Globals.getIntValue(jFTF_FA1), Globals.getIntValue(jFTF_FA2), Globals.getIntValue(jFTF_FA3), Globals.getIntValue(jFTF_FA4),
                    Globals.getIntValue(jFTF_FA5), Globals.getIntValue(jFTF_FA6), Globals.getIntValue(jFTF_FA7), Globals.getIntValue(jFTF_FA8)};
            b_ftf = true;
        }

        // Compares components by identity to pick which project setter receives the clamped angle.
        if (object.equals(jFTF_FA1)) {
            Ecad2007.getDM_Pro().setFA_B1(tmp);
        } else if (object.equals(jFTF_FA2)) {
            Ecad2007.getDM_Pro().setFA_B2(tmp);
            // Writes the clamped value back, so a typed 95 is shown as "90 °" once the field loses
            // focus.
            jFTF_FA2.setValue(tmp);

            // The diagram sector index runs 1..7 for FA2..FA8, i.e. the same clockwise order as
            // the fields, with 0 for FA1.
            horizonStereo.drawHorizon(1, (int) (tmp + 0.5));
        } else if (object.equals(jFTF_FA3)) {
            Ecad2007.getDM_Pro().setFA_B3(tmp);
            jFTF_FA3.setValue(tmp);

            horizonStereo.drawHorizon(2, (int) (tmp + 0.5));
        } else if (object.equals(jFTF_FA4)) {
            Ecad2007.getDM_Pro().setFA_B4(tmp);
            jFTF_FA4.setValue(tmp);

            horizonStereo.drawHorizon(3, (int) (tmp + 0.5));
        } else if (object.equals(jFTF_FA5)) {
            Ecad2007.getDM_Pro().setFA_B5(tmp);
            jFTF_FA5.setValue(tmp);

            horizonStereo.drawHorizon(4, (int) (tmp + 0.5));
        } else if (object.equals(jFTF_FA6)) {
            Ecad2007.getDM_Pro().setFA_B6(tmp);
            jFTF_FA6.setValue(tmp);

            horizonStereo.drawHorizon(5, (int) (tmp + 0.5));
        } else if (object.equals(jFTF_FA7)) {
            Ecad2007.getDM_Pro().setFA_B7(tmp);
            jFTF_FA7.setValue(tmp);

            horizonStereo.drawHorizon(6, (int) (tmp + 0.5));

        } else if (object.equals(jFTF_FA8)) {
            Ecad2007.getDM_Pro().setFA_B8(tmp);
            jFTF_FA8.setValue(tmp);

            horizonStereo.drawHorizon(7, (int) (tmp + 0.5));
        }
        // Re-reads the Fs1 factors from the project object after the setter, so the labels follow
        // the new angle.
        setFSlabels();
        if (b_ftf) {
            // Redraws the whole diagram from the snapshot and then refreshes the component's UI.
            drawHorizonStereo(horizons);
            horizonStereo.updateUI();
        }
    }//refresh()

    /**
     * Shows or hides the dialog and keeps b_refresh equal to the requested visibility.
     */
    public void setDlgHorizonVisible(boolean visible) {
        setVisible(visible);
        b_refresh = visible;
    }

    /******************* div. GUI events  *********************/

    private void focusGained(FocusEvent fe) {
    }

    /**
     * Leaving a field commits its value; this is how Tab, ENTER and clicks elsewhere all end up in
     * refresh.
     */
    private void focusLost(FocusEvent fe) {
        refresh(fe.getSource());
    }

    /**
     * Buttons are told apart by identity with the event source.
     */
    private void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == jB_ok) {
            // Saves the project row first, then closes the dialog, records exit state 2 and asks
            // the main frame to recalculate with the new angles.
            Ecad2007.getDM_Pro().updateProRow();
            this.dispose();
            b_refresh = false;
            exitstate = 2;
            Ecad2007.getMainFrame().updateCalc();

        } else if (ae.getSource() == jB_cancel) {

            // Edits were already written into the project object by refresh; Cancel does not
            // restore them here but calls Ecad2007.eraseDM_Pro.
            Ecad2007.eraseDM_Pro();
            this.dispose();
            exitstate = 0;// dialog cancelled
        } else if (ae.getSource() == jB_help) {
            // A missing java.library.path is treated as empty. When the path contains ".app/" (an
            // application bundle), it is passed with a trailing "/" as the base for the help text;
            // otherwise the base is empty.
            String osx_libpath = System.getProperty("java.library.path");
            if (osx_libpath == null) {
                osx_libpath = "";
            }
            String msg = "";
            if (osx_libpath.contains(".app/")) {
                msg = mfhelp.getCodeLan("horizon", osx_libpath + "/", true);
            } else {
                msg = mfhelp.getCodeLan("horizon", "", true);
            }
            hp = new HelpPane(this, msg, mfhelp.getCodeLan("horizon_tit"));
            hp.setBackground(Color.white);
            // The popup opens at (50, 25) with the dialog's width and a height of 500.
            hp.showPopupHelp(new Point(50, 25), new Dimension(this.getSize().width, 500));
        }
    }//actionPerformed()

    /**
     * Only formatted-field events are handled; ENTER commits the field and ESCAPE moves the focus.
     */
    private void keyReleased(KeyEvent ke) {
        if (ke.getSource() instanceof JFormattedTextField) {
            if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
                if (ke.getSource() instanceof JFormattedTextField) {
                    JFormattedTextField jftf = (JFormattedTextField) ke.getSource();
                    // The shared focus listener is detached around the call, so a focus change
                    // during this refresh cannot start a second refresh of the same field.
                    jftf.removeFocusListener(dlgH2_FA);
                    refresh(jftf);
                    jftf.addFocusListener(dlgH2_FA);
                }
            } else if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
                // Only moves focus to Cancel; the dialog stays open until the button is pressed.
                jB_cancel.requestFocus();
            }
        }
    }//keyReleased()

    /**
     * Reprend l'angle d'horizon s\u00e9lectionn\u00e9 dans le diagramme HorizonStereo
     */
    private void mouseReleased(MouseEvent me) {
        if (me.getSource() == horizonStereo) {
            int orient = horizonStereo.getOrientation();
            int elevat = horizonStereo.getElevation();
            // The diagram numbers orientations from north counterclockwise, so index 1 maps to FA8
            // and index 7 to FA2. This is the reverse of the drawHorizon index used in refresh,
            // where 1 means FA2.
            JFormattedTextField[] jftf = new JFormattedTextField[]{jFTF_FA1, jFTF_FA8, jFTF_FA7, jFTF_FA6,
                    jFTF_FA5, jFTF_FA4, jFTF_FA3, jFTF_FA2};
            // A negative elevation clears the sector to 0; a negative orientation means the
            // pointer hit no sector, and then nothing changes.
            if (elevat < 0) {//cleared
                if (orient >= 0) {
                    jftf[orient].setValue(0);
                }
            } else if (orient >= 0) {
                jftf[orient].setValue(elevat);
            }
            if (orient >= 0) {
                // refresh clamps the value, stores it in the project object and redraws.
                refresh(jftf[orient]);
            }
        }
    }//mouseReleased()

    /**
     * Same steps as mouseReleased, so the field, the diagram and the project object follow the
     * pointer on every drag event.
     */
    private void mouseDragged(MouseEvent me) {
        if (me.getSource() == horizonStereo) {
            int orient = horizonStereo.getOrientation();
            int elevat = horizonStereo.getElevation();
            JFormattedTextField[] jftf = new JFormattedTextField[]{jFTF_FA1, jFTF_FA8, jFTF_FA7, jFTF_FA6,
                    jFTF_FA5, jFTF_FA4, jFTF_FA3, jFTF_FA2};
            if (elevat < 0) {//cleared
                if (orient >= 0) {
                    jftf[orient].setValue(0);
                }
            } else if (orient >= 0) {
                jftf[orient].setValue(elevat);
            }
            if (orient >= 0) {
                refresh(jftf[orient]);
            }
        }
    }//mouseDragged()

    /*************************************************************************************
     * Adapteurs
     ************************************************************************************/
    // gestion des boutons
    class DlgHorizon_actionAdapter implements ActionListener {
        /**
         * Each adapter holds the dialog and forwards the event to its private handler of the same
         * name.
         */
        DlgHorizon2 adaptee;

        DlgHorizon_actionAdapter(DlgHorizon2 adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            adaptee.actionPerformed(ae);
        }
    }//actionAdapter

    /**
     * Only focusLost is forwarded; this one instance is added to all eight fields.
     */
    class DlgHorizon2_FocusAdapter extends FocusAdapter {
        DlgHorizon2 adaptee;

        public DlgHorizon2_FocusAdapter(DlgHorizon2 adaptee) {
            this.adaptee = adaptee;
        }

        public void focusLost(FocusEvent fe) {
            adaptee.focusLost(fe);
        }
    }//DlgHorizon_FocusAdapter

    class DlgHorizon_KeyAdapter extends KeyAdapter {
        DlgHorizon2 adaptee;

        public DlgHorizon_KeyAdapter(DlgHorizon2 adaptee) {
            this.adaptee = adaptee;
        }

        public void keyReleased(KeyEvent ke) {
            adaptee.keyReleased(ke);
        }
    }//DlgHorizon_KeyAdapter

    class DlgHorizon_MouseAdapter extends MouseAdapter {
        DlgHorizon2 adaptee;

        public DlgHorizon_MouseAdapter(DlgHorizon2 adaptee) {
            this.adaptee = adaptee;
        }

        public void mouseReleased(MouseEvent me) {
            adaptee.mouseReleased(me);
        }
    }

    class DlgHorizon_MouseMotionAdapter extends MouseMotionAdapter {
        DlgHorizon2 adaptee;

        public DlgHorizon_MouseMotionAdapter(DlgHorizon2 adaptee) {
            this.adaptee = adaptee;
        }

        public void mouseDragged(MouseEvent me) {
            adaptee.mouseDragged(me);
        }
    }

    /***************************************************************************************/
    /*** overload the FocusTraversalPolicy method                                        ***/
    /***************************************************************************************/
    public class DlgHorizon2FocusTraversalPolicy extends FocusTraversalPolicy {
        /**
         * Forward order: FA1 through FA8, then Cancel, then OK. Any other component, including OK,
         * the help button and the diagram, leads back to FA1.
         */
        public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
            if (aComponent.equals(jFTF_FA1))
                return jFTF_FA2;
            else if (aComponent.equals(jFTF_FA2))
                return jFTF_FA3;
            else if (aComponent.equals(jFTF_FA3))
                return jFTF_FA4;
            else if (aComponent.equals(jFTF_FA4))
                return jFTF_FA5;
            else if (aComponent.equals(jFTF_FA5))
                return jFTF_FA6;
            else if (aComponent.equals(jFTF_FA6))
                return jFTF_FA7;
            else if (aComponent.equals(jFTF_FA7))
                return jFTF_FA8;
            else if (aComponent.equals(jFTF_FA8))
                return jB_cancel;
            else if (aComponent.equals(jB_cancel))
                return jB_ok;
            else
                return jFTF_FA1; // repeat cycle
        }

        /**
         * Exact reverse of getComponentAfter: FA8 down to FA1, then OK, then Cancel, and any other
         * component leads to FA8.
         */
        public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
            if (aComponent.equals(jFTF_FA8))
                return jFTF_FA7;
            else if (aComponent.equals(jFTF_FA7))
                return jFTF_FA6;
            else if (aComponent.equals(jFTF_FA6))
                return jFTF_FA5;
            else if (aComponent.equals(jFTF_FA5))
                return jFTF_FA4;
            else if (aComponent.equals(jFTF_FA4))
                return jFTF_FA3;
            else if (aComponent.equals(jFTF_FA3))
                return jFTF_FA2;
            else if (aComponent.equals(jFTF_FA2))
                return jFTF_FA1;
            else if (aComponent.equals(jFTF_FA1))
                return jB_ok;
            else if (aComponent.equals(jB_ok))
                return jB_cancel;
            else
                return jFTF_FA8; // repeat cycle in reverse order
        }

        /**
         * Swing's initial focus falls back to this component, so the dialog opens with Cancel
         * focused.
         */
        public Component getDefaultComponent(Container focusCycleRoot) {
            return jB_cancel;
        }

        /**
         * The first and last components bound the cycle of fields, matching the ends of the two
         * orders above.
         */
        public Component getFirstComponent(Container focusCycleRoot) {
            return jFTF_FA1;
        }

        public Component getLastComponent(Container focusCycleRoot) {
            return jFTF_FA8;
        }
    }//class DlgHorizon2FocusTraversalPolicy
}//DlgHorizon2()
