/*
 * Shows a two-tab Swing dialog for editing horizon elevation angles: sixteen compass directions on
 * the façade tab and eight on the horizontal-window tab. jbInit loads translated texts, builds
 * every field, reads the angles from Ecad2007.getDM_Pro() and draws them as a HorizonStereo
 * diagram with solar paths. Any edit, whether typed (focus loss or Enter) or dragged on a diagram,
 * goes through refresh. refresh clamps the angle to 0..90, writes it straight into the project
 * object and redraws the diagram of the selected tab. Ok saves the project row, closes and
 * triggers a recalculation, while Cancel erases the project object; small inner adapters forward
 * listener events to the dialog's private handlers.
 */
package selvelix.dialogs;

import selvelix.BTPUI;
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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import eltador.HorizonStereo;

/**
 * The dialog keeps two parallel sets of state, one per tab, and many methods branch on
 * jTP_main.getSelectedIndex(): 0 for the façade tab and 1 for the horizontal-window tab.
 */
public class DlgHorizon2016 extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * jbInit runs its whole translation block only when this is non-null, so the default French
	 * texts below are the fallback when it is skipped.
	 */
	Globals globals = new Globals();
	/**
	 * Filled in jbInit from Ecad2007, which creates and registers the object there if none exists
	 * yet; the drawing methods later read the latitude through Ecad2007.getDM_Met().
	 */
	transient DM_Met meteO;
	/**
	 * Translation tables from Ecad2007.getTraduction: hor_trad supplies the horizon-specific texts
	 * and gen_trad the shared button, tab and month names.
	 */
	DM_Trad hor_trad, gen_trad;
	transient DM_Help mfhelp;
	/**
	 * Replaced in jbInit by globals.getResources("gen"); both help buttons take their icon from
	 * the "help" key.
	 */
	HashMap<String, ImageIcon> ic_gen = new HashMap<String, ImageIcon>(20);
	/**
	 * Default fonts; jbInit overwrites both with Globals.FT_STAND1 and FT_BOLD1 before any
	 * component uses them.
	 */
	Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
	Font FT_BOLD = new Font("Dialog", Font.BOLD, 11);
	/**
	 * df0 becomes the edit format and dfne0 the display format of every angle field through dff,
	 * built in jbInit.
	 */
	DecimalFormat df0;
	DecimalFormat dfne0;
	/**
	 * One factory is shared by all 24 angle fields, so a change here changes how each of them
	 * parses and displays.
	 */
	DefaultFormatterFactory dff;
	/**
	 * 0 after Cancel, or when no button has been pressed; 2 after Ok. Callers read it through
	 * getExitState once the dialog closes.
	 */
	int exitstate = 0;
	/**
	 * Set together with visibility in setDlgHorizonVisible and cleared on Ok; only propertyChange
	 * checks it before calling refresh.
	 */
	boolean b_refresh = false;
	
    private JPanel jPa_main = new JPanel();
    /**
     * Bounds of the dialog itself; its width and height also set the tab pane's preferred size
     * (515 - 35 = 480 by 465 - 55 = 410).
     */
    Rectangle rectangle = new Rectangle(10, 10, 515, 465);
    private JTabbedPane jTP_main = new JTabbedPane();

    private JPanel jPa_hor = new JPanel();
    /**
     * Title of tab 0; jbInit replaces it with the gen text "mur".
     */
    String txt_tb_fassade = "Façade";
    /**
     * Sixteen-sector diagram on the façade tab. Its labels come from txt_FS, and refresh addresses
     * its sectors clockwise from N (0) to NNO (15).
     */
    HorizonStereo horizonStereo;
    private JLabel jLa_TIT = new JLabel();
    /**
     * Recreated on each help-button click and shown as a popup over the dialog.
     */
    HelpPane hp;
    /**
     * Each façade angle field is paired with the project value it loads and stores: the main
     * directions use getFA_B1..B8 (N, NE, E, SE, S, SO, O, NO), and the intermediate ones use the
     * named getters, such as getFA_NNE.
     */
    private JFormattedTextField jFTF_FA_N;
    /**
     * Each jLa_FS_* label shows the Fs1 factor of its direction, taken from getFs1 in setFSlabels;
     * the labels are read-only and are rewritten after every refresh on tab 0.
     */
    private JLabel jLa_FS_N = new JLabel();
    private JFormattedTextField jFTF_FA_NNE;
    private JLabel jLa_FS_NNE = new JLabel();
    private JFormattedTextField jFTF_FA_NE;
    private JLabel jLa_FS_NE = new JLabel();
    private JFormattedTextField jFTF_FA_ENE;
    private JLabel jLa_FS_ENE = new JLabel();
    private JFormattedTextField jFTF_FA_E;
    private JLabel jLa_FS_E = new JLabel();
    private JFormattedTextField jFTF_FA_ESE;
    private JLabel jLa_FS_ESE = new JLabel();
    private JFormattedTextField jFTF_FA_SE;
    private JLabel jLa_FS_SE = new JLabel();
    private JFormattedTextField jFTF_FA_SSE;
    private JLabel jLa_FS_SSE = new JLabel();
    private JFormattedTextField jFTF_FA_S;
    private JLabel jLa_FS_S = new JLabel();
    private JFormattedTextField jFTF_FA_SSO;
    private JLabel jLa_FS_SSO = new JLabel();
    private JFormattedTextField jFTF_FA_SO;
    private JLabel jLa_FS_SO = new JLabel();
    private JFormattedTextField jFTF_FA_OSO;
    private JLabel jLa_FS_OSO = new JLabel();
    private JFormattedTextField jFTF_FA_O;
    private JLabel jLa_FS_O = new JLabel();
    private JFormattedTextField jFTF_FA_ONO;
    private JLabel jLa_FS_ONO = new JLabel();
    private JFormattedTextField jFTF_FA_NO;
    private JLabel jLa_FS_NO = new JLabel();
    private JFormattedTextField jFTF_FA_NNO;
    private JLabel jLa_FS_NNO = new JLabel();
    private JButton jB_help = new JButton();
    private JButton jB_ok = new JButton();
    private JButton jB_cancel = new JButton();
    
    /**
     * This single adapter instance is what keyReleased removes and re-adds around its own refresh
     * call; most fields register exactly this instance.
     */
    transient DlgHorizon2016_FocusAdapter dlgH2016_FA = new DlgHorizon2016_FocusAdapter(this);
    /**
     * Installed at the end of jbInit; it fixes the Tab and Enter order of the fields and depends
     * on the selected tab.
     */
    protected transient DlgHorizon2016FocusTraversalPolicy focusTraversalPolicy;

    /**
     * The French texts below are defaults; when the translation block in jbInit runs, it replaces
     * each of them with a value from hor_trad or gen_trad.
     */
    String txt_TIT = "Horizon lointain, voisinage";
    String txt_TIT0 = "<html><body>Saisie de l'angle de l'horizon par rapport à l'horizontale mesuré à partir du milieu de la façade.<br>Exemples: situation urbaine 25&#176;, situation protégée 20&#176;, situation dégagée 15&#176;</body><html>";
    /**
     * Index 0 holds the tooltip title and index 1 the suffix starting with "[0°" or "(0°"; jbInit
     * splits the translated TIT1 text into these two parts.
     */
    String[] txt_TIT1 = { "Angle d'horizon [0° = horizontal]", "N" };
    String tmp_tit1 = "Angle d'horizon [0° = horizontal]";
    String txt_TIT2 = "Facteur de réduction Fs1";
    String txt_TIT3 = "Orientation";
    String txt_FS_N = "N";
    String txt_FS_NNE = "NNE";
    String txt_FS_NE = "NE";
    String txt_FS_ENE = "ENE";
    String txt_FS_E = "E";
    String txt_FS_ESE = "ESE";
    String txt_FS_SE = "SE";
    String txt_FS_SSE = "SSE";
    String txt_FS_S = "S";
    String txt_FS_SSO = "SSO";
    String txt_FS_SO = "SO";
    String txt_FS_OSO = "OSO";
    String txt_FS_O = "O";
    String txt_FS_ONO = "ONO";
    String txt_FS_NO = "NO";
    String txt_FS_NNO = "NNO";
    /**
     * The sixteen direction labels in clockwise order from N; this order must match the horizons
     * array built in jbInit and refresh, and the sector numbers used by refresh.
     */
    String[] txt_FS;
    
    private JPanel jPa_WinHorizon = new JPanel();
    String txt_tb_WinHorizon = "Fenêtres horizontales";
    /**
     * Eight-sector diagram on the window tab, addressed clockwise from N (0) to NW (7).
     */
    HorizonStereo winHorizonStereo;
    private JLabel jLa_hw_TIT = new JLabel();
    private JFormattedTextField jFTF_FA_hw_N;
    private JFormattedTextField jFTF_FA_hw_NE;
    private JFormattedTextField jFTF_FA_hw_E;
    private JFormattedTextField jFTF_FA_hw_SE;
    private JFormattedTextField jFTF_FA_hw_S;
    private JFormattedTextField jFTF_FA_hw_SW;
    private JFormattedTextField jFTF_FA_hw_W;
    private JFormattedTextField jFTF_FA_hw_NW;
    /**
     * Keeps its initial text "FS0 = 0.85" when loading from the project fails; otherwise jbInit
     * and refresh replace it with getFS1h.
     */
    private JLabel jLa_hw_FSW = new JLabel("FS0 = 0.85");
    /**
     * Used only in the FS0 label's tooltip, so that tooltip keeps this fixed number even when the
     * label shows another value.
     */
    String txt_hw_FS0 = "0.85";
    private JButton jB_hw_help = new JButton();
    
	String txt_hw_TIT = "Horizon fenêtres horizontales";
	/**
	 * The eight main-direction labels, reused from txt_FS, for the window diagram.
	 */
	String[] txt_hw_FS;

	String txt_cancel = "Annuler";
	String txt_apply = "Appliquer";
	String txt_ok = "Ok";
	
	/**
	 * Index 0 is January; jbInit replaces the entries with gen_trad m01..m12, and the drawing
	 * methods pair them as labels for the solar paths.
	 */
	String[] txt_months = { "jan", "fév", "mar", "avr", "mai", "juin", "juil", "août", "sept", "oct", "nov", "dec" };
	
    /**
     * Builds a dialog with no owner, an empty title and no modality.
     */
    public DlgHorizon2016() {
        this(null, "", false);
    }
    /**
     * All components are built in jbInit; an exception there is only traced, which leaves the
     * dialog partly built but still constructed.
     */
    public DlgHorizon2016(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        try  {
            jbInit();
        }
        catch(Exception ex) {
            Ecad2007.trace(ex);
        }
    }
    /**
     * The order of steps matters: texts must be translated before the components that show them
     * are set up, fields must exist before values are loaded into them, and each diagram is drawn
     * only after its fields are filled.
     */
    private void jbInit() throws Exception {
    	
		if (globals != null) {
			// Creates the shared object from Ecad2007.getIdMet() on first use and registers it, so
			// the draw methods' later Ecad2007.getDM_Met() calls receive a non-null object.
			if (Ecad2007.getDM_Met() == null) {
				meteO = new DM_Met(Ecad2007.getIdMet());
				Ecad2007.setDM_Met(meteO);
			}
			meteO = Ecad2007.getDM_Met();
			FT_STAND = Globals.FT_STAND1;
			FT_BOLD = Globals.FT_BOLD1;
			gen_trad = Ecad2007.getTraduction("gen");
			hor_trad = Ecad2007.getTraduction("horizon");
			mfhelp = Ecad2007.getHelpTraduction("mf");
			ic_gen = globals.getResources("gen");
			
			txt_TIT = hor_trad.getCodeLan("TIT");
			txt_FS_N = hor_trad.getCodeLan("FS1");
			txt_FS_NE = hor_trad.getCodeLan("FS2");
			txt_FS_E = hor_trad.getCodeLan("FS3");
			txt_FS_SE = hor_trad.getCodeLan("FS4");
			txt_FS_S  = hor_trad.getCodeLan("FS5");
			txt_FS_SO = hor_trad.getCodeLan("FS6");
			txt_FS_O = hor_trad.getCodeLan("FS7");
			txt_FS_NO = hor_trad.getCodeLan("FS8");
			txt_FS_NNE = hor_trad.getCodeLan("FS_NNE");
			txt_FS_ENE = hor_trad.getCodeLan("FS_ENE");
			txt_FS_ESE = hor_trad.getCodeLan("FS_ESE");
			txt_FS_SSE = hor_trad.getCodeLan("FS_SSE");
			txt_FS_SSO = hor_trad.getCodeLan("FS_SSO");
			txt_FS_OSO = hor_trad.getCodeLan("FS_OSO");
			txt_FS_ONO = hor_trad.getCodeLan("FS_ONO");
			txt_FS_NNO = hor_trad.getCodeLan("FS_NNO");
			// Clockwise order from N; HorizonStereo draws one labelled sector per entry, so this
			// array sets the sector count.
			txt_FS = new String[] { txt_FS_N, txt_FS_NNE, txt_FS_NE, txt_FS_ENE, txt_FS_E, txt_FS_ESE, txt_FS_SE, txt_FS_SSE, txt_FS_S, txt_FS_SSO, txt_FS_SO, txt_FS_OSO, txt_FS_O, txt_FS_ONO, txt_FS_NO, txt_FS_NNO };
			// The window tab reuses the eight main-direction texts in the same clockwise order.
			txt_hw_FS = new String[] { txt_FS_N, txt_FS_NE, txt_FS_E, txt_FS_SE, txt_FS_S, txt_FS_SO, txt_FS_O, txt_FS_NO };
			txt_TIT0 = hor_trad.getCodeLan("TIT0");
			tmp_tit1 = hor_trad.getCodeLan("TIT1");
			// split the title before the "[0°" or "(0°" part, which becomes the tooltip suffix
			String[] tmp = tmp_tit1.split("\\[0°");
			// Example: "Angle d'horizon [0° = horizontal]" splits into "Angle d'horizon " and " =
			// horizontal]", so index 0 gets the title and index 1 becomes "[0° = horizontal]".
			txt_TIT1[0] = tmp[0];
			// With no "[0°" in the text, split returns one element and the "(0°" form is tried.
			// The limit 256 keeps any trailing empty strings. If neither marker occurs, index 1
			// keeps its initial value.
			if (tmp.length == 1) {
				tmp = tmp_tit1.split("\\(0°", 256);
				txt_TIT1[0] = tmp[0];
				if (tmp.length > 1) {
					txt_TIT1[1] = "(0°" + tmp[1];
				}
			} else if (tmp.length > 1) {
				txt_TIT1[1] = "[0°" + tmp[1];
			}
			
			txt_TIT2 = hor_trad.getCodeLan("TIT2");
			txt_TIT3 = hor_trad.getCodeLan("TIT3");
			// The two-argument form passes the current French text as a second argument, unlike
			// the other lookups here.
			txt_tb_WinHorizon = hor_trad.getCodeLan("tb_WinHorizon", txt_tb_WinHorizon);
			
			txt_tb_fassade = gen_trad.getCodeLan("mur");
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

		} //end of if
		
		// The factory arguments are the default, display and edit formatters. An unfocused field
		// therefore shows, for example, 25.0 as "25 °", and the same field shows the plain number
		// from df0 while it is being edited.
		df0 = Ecad2007.getDecimalFormat("0");
		dfne0 = new DecimalFormat("# °");
		dff = new DefaultFormatterFactory(new NumberFormatter(dfne0), new NumberFormatter(dfne0), new NumberFormatter(df0));
		
        // setBounds with rectangle overrides this size, so the dialog ends up 515 by 465. The
        // content pane has a null layout, so every child is positioned only by its own setBounds.
        this.setSize(new Dimension(506, 424));
        this.setResizable(false);
        this.getContentPane().setLayout(null);
        this.setBounds(rectangle);
        
        jPa_main.setBounds(new Rectangle(10, 0, 505, 442));
        jPa_main.setLayout(null);

        // The façade tab panel also uses a null layout; the pixel positions below place N at the
        // top centre, the eastern directions in a column at x=405, the western ones at x=60 and S
        // at the bottom.
        jPa_hor.setBounds(new Rectangle(2, 21, 486, 360));
        jPa_hor.setLayout(null);
        
        jLa_TIT.setText(txt_TIT);
        jLa_TIT.setBounds(new Rectangle(10, 5, 185, 20));
        jLa_TIT.setFont(FT_BOLD);
        
        // Dragging on the diagram and releasing the mouse both edit the horizon through
        // mouseDragged and mouseReleased.
        horizonStereo = new HorizonStereo(txt_FS);
        horizonStereo.setBounds(new Rectangle(95, 35, 310, 280));
        horizonStereo.setBackground(this.getBackground());
        horizonStereo.addMouseMotionListener(new DlgHorizon2016.DlgHorizon_MouseMotionAdapter(this));
        horizonStereo.addMouseListener(new DlgHorizon2016.DlgHorizon_MouseAdapter(this));
        
        // Every angle field follows the same pattern: a shared formatter, a component name, a
        // focus listener that commits the value on focus loss, and a key listener for Enter and
        // Escape.
        jFTF_FA_N = new JFormattedTextField(dff);
        jFTF_FA_N.setName("jFTF_FA_N");
        jFTF_FA_N.setBounds(new Rectangle(235, 10, 30, 20));
        jFTF_FA_N.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_N.setFont(FT_STAND);
        jFTF_FA_N.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        // With the default texts the tooltip reads "Angle d'horizon  N [0° = horizontal]"; the
        // title part keeps its trailing space from the split.
        jFTF_FA_N.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_N, txt_TIT1[1]));
        jFTF_FA_N.addFocusListener(dlgH2016_FA);
        jFTF_FA_N.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_NNE = new JFormattedTextField(dff);
        jFTF_FA_NNE.setName("jFTF_FA_NNE");
        jFTF_FA_NNE.setBounds(new Rectangle(405, 38, 30, 20));
        jFTF_FA_NNE.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_NNE.setFont(FT_STAND);
        jFTF_FA_NNE.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_NNE.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_NNE, txt_TIT1[1]));
        jFTF_FA_NNE.addFocusListener(new DlgHorizon2016_FocusAdapter(this));
        jFTF_FA_NNE.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_NE = new JFormattedTextField(dff);
        jFTF_FA_NE.setName("jFTF_FA_NE");
        jFTF_FA_NE.setBounds(new Rectangle(405, 65, 30, 20));
        jFTF_FA_NE.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_NE.setFont(FT_STAND);
        jFTF_FA_NE.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_NE.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_NE, txt_TIT1[1]));
        jFTF_FA_NE.addFocusListener(dlgH2016_FA);
        jFTF_FA_NE.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_ENE = new JFormattedTextField(dff);
        jFTF_FA_ENE.setName("jFTF_FA_ENE");
        jFTF_FA_ENE.setBounds(new Rectangle(405, 116, 30, 20));
        jFTF_FA_ENE.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_ENE.setFont(FT_STAND);
        jFTF_FA_ENE.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_ENE.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_ENE, txt_TIT1[1]));
        jFTF_FA_ENE.addFocusListener(new DlgHorizon2016_FocusAdapter(this));
        jFTF_FA_ENE.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_E = new JFormattedTextField(dff);
        jFTF_FA_E.setName("jFTF_FA_E");
        jFTF_FA_E.setBounds(new Rectangle(405, 165, 30, 20));
        jFTF_FA_E.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_E.setFont(FT_STAND);
        jFTF_FA_E.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_E.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_E, txt_TIT1[1]));
        jFTF_FA_E.addFocusListener(dlgH2016_FA);
        jFTF_FA_E.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_ESE = new JFormattedTextField(dff);
        jFTF_FA_ESE.setName("jFTF_FA_ESE");
        jFTF_FA_ESE.setBounds(new Rectangle(405, 218, 30, 20));
        jFTF_FA_ESE.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_ESE.setFont(FT_STAND);
        jFTF_FA_ESE.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_ESE.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_ESE, txt_TIT1[1]));
        jFTF_FA_ESE.addFocusListener(dlgH2016_FA);
        jFTF_FA_ESE.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_SE = new JFormattedTextField(dff);
        jFTF_FA_SE.setName("jFTF_FA_SE");
        jFTF_FA_SE.setBounds(new Rectangle(405, 260, 30, 20));
        jFTF_FA_SE.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_SE.setFont(FT_STAND);
        jFTF_FA_SE.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_SE.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_SE, txt_TIT1[1]));
        jFTF_FA_SE.addFocusListener(dlgH2016_FA);
        jFTF_FA_SE.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_SSE = new JFormattedTextField(dff);
        jFTF_FA_SSE.setName("jFTF_FA_SSE");
        jFTF_FA_SSE.setBounds(new Rectangle(405, 288, 30, 20));
        jFTF_FA_SSE.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_SSE.setFont(FT_STAND);
        jFTF_FA_SSE.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_SSE.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_SSE, txt_TIT1[1]));
        jFTF_FA_SSE.addFocusListener(dlgH2016_FA);
        jFTF_FA_SSE.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_S = new JFormattedTextField(dff);
        jFTF_FA_S.setName("jFTF_FA_S");
        jFTF_FA_S.setBounds(new Rectangle(230, 320, 30, 20));
        jFTF_FA_S.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_S.setFont(FT_STAND);
        jFTF_FA_S.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_S.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_S, txt_TIT1[1]));
        jFTF_FA_S.addFocusListener(dlgH2016_FA);
        jFTF_FA_S.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_SSO = new JFormattedTextField(dff);
        jFTF_FA_SSO.setName("jFTF_FA_SSO");
        jFTF_FA_SSO.setBounds(new Rectangle(60, 288, 30, 20));
        jFTF_FA_SSO.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_SSO.setFont(FT_STAND);
        jFTF_FA_SSO.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_SSO.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_SSO, txt_TIT1[1]));
        jFTF_FA_SSO.addFocusListener(dlgH2016_FA);
        jFTF_FA_SSO.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_SO = new JFormattedTextField(dff);
        jFTF_FA_SO.setName("jFTF_FA_SO");
        jFTF_FA_SO.setBounds(new Rectangle(60, 260, 30, 20));
        jFTF_FA_SO.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_SO.setFont(FT_STAND);
        jFTF_FA_SO.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_SO.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_SO, txt_TIT1[1]));
        jFTF_FA_SO.addFocusListener(dlgH2016_FA);
        jFTF_FA_SO.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_OSO = new JFormattedTextField(dff);
        jFTF_FA_OSO.setName("jFTF_FA_OSO");
        jFTF_FA_OSO.setBounds(new Rectangle(60, 218, 30, 20));
        jFTF_FA_OSO.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_OSO.setFont(FT_STAND);
        jFTF_FA_OSO.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_OSO.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_OSO, txt_TIT1[1]));
        jFTF_FA_OSO.addFocusListener(dlgH2016_FA);
        jFTF_FA_OSO.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_O = new JFormattedTextField(dff);
        jFTF_FA_O.setName("jFTF_FA_O");
        jFTF_FA_O.setBounds(new Rectangle(60, 165, 30, 20));
        jFTF_FA_O.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_O.setFont(FT_STAND);
        jFTF_FA_O.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_O.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_O, txt_TIT1[1]));
        jFTF_FA_O.addFocusListener(dlgH2016_FA);
        jFTF_FA_O.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_ONO = new JFormattedTextField(dff);
        jFTF_FA_ONO.setName("jFTF_FA_ONO");
        jFTF_FA_ONO.setBounds(new Rectangle(60, 116, 30, 20));
        jFTF_FA_ONO.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_ONO.setFont(FT_STAND);
        jFTF_FA_ONO.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_ONO.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_ONO, txt_TIT1[1]));
        jFTF_FA_ONO.addFocusListener(dlgH2016_FA);
        jFTF_FA_ONO.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_NO = new JFormattedTextField(dff);
        jFTF_FA_NO.setName("jFTF_FA_NO");
        jFTF_FA_NO.setBounds(new Rectangle(60, 65, 30, 20));
        jFTF_FA_NO.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_NO.setFont(FT_STAND);
        jFTF_FA_NO.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_NO.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_NO, txt_TIT1[1]));
        jFTF_FA_NO.addFocusListener(dlgH2016_FA);
        jFTF_FA_NO.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_NNO = new JFormattedTextField(dff);
        jFTF_FA_NNO.setName("jFTF_FA_NNO");
        jFTF_FA_NNO.setBounds(new Rectangle(60, 38, 30, 20));
        jFTF_FA_NNO.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_NNO.setFont(FT_STAND);
        jFTF_FA_NNO.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_NNO.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_NNO, txt_TIT1[1]));
        jFTF_FA_NNO.addFocusListener(dlgH2016_FA);
        jFTF_FA_NNO.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
		// If the project data is missing, the values are not loaded, the diagram shows no horizon
		// and only a message is printed.
        int[] horizons = new int[16];
		try {			
			// Any NullPointerException from a missing project object jumps straight to the catch.
			// Fields filled before that point keep their values, and the rest stay empty.
			jFTF_FA_N.setValue(Ecad2007.getDM_Pro().getFA_B1());
			jFTF_FA_NNE.setValue(Ecad2007.getDM_Pro().getFA_NNE());
			jFTF_FA_NE.setValue(Ecad2007.getDM_Pro().getFA_B2());
			jFTF_FA_ENE.setValue(Ecad2007.getDM_Pro().getFA_ENE());
			jFTF_FA_E.setValue(Ecad2007.getDM_Pro().getFA_B3());
			jFTF_FA_ESE.setValue(Ecad2007.getDM_Pro().getFA_ESE());
			jFTF_FA_SE.setValue(Ecad2007.getDM_Pro().getFA_B4());
			jFTF_FA_SSE.setValue(Ecad2007.getDM_Pro().getFA_SSE());
			jFTF_FA_S.setValue(Ecad2007.getDM_Pro().getFA_B5());
			jFTF_FA_SSO.setValue(Ecad2007.getDM_Pro().getFA_SSW());
			jFTF_FA_SO.setValue(Ecad2007.getDM_Pro().getFA_B6());
			jFTF_FA_OSO.setValue(Ecad2007.getDM_Pro().getFA_WSW());
			jFTF_FA_O.setValue(Ecad2007.getDM_Pro().getFA_B7());
			jFTF_FA_ONO.setValue(Ecad2007.getDM_Pro().getFA_WNW());
			jFTF_FA_NO.setValue(Ecad2007.getDM_Pro().getFA_B8());
			jFTF_FA_NNO.setValue(Ecad2007.getDM_Pro().getFA_NNW());
			// Adding 0.5 before the int cast rounds non-negative angles half up: 24.6 becomes 25
			// and 24.4 becomes 24. Entries follow the clockwise txt_FS order.
			horizons = new int[] { (int) (Ecad2007.getDM_Pro().getFA_B1() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_NNE() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_B2() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_ENE() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_B3() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_ESE() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_B4() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_SSE() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_B5() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_SSW() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_B6() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_WSW() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_B7() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_WNW() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_B8() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_NNW() + 0.5) };
			// setFSlabels sits inside the try because it also dereferences the project object.
			setFSlabels();
		} catch (NullPointerException npe) {
			Globals.println("NullPointerException (DlgHorizon; ne peut pas charger les valeurs dans les champs): " + npe.getMessage());
		}
        // Drawn outside the try, so the diagram appears even when loading failed; it needs the
        // DM_Met object registered above for the latitude.
        drawHorizonStereo(horizons);
        
        // Each Fs1 label sits beside its field. Labels on the west side and at S are right-aligned
        // toward their field, while the eastern and N labels are centred.
        jLa_FS_N.setBounds(new Rectangle(260, 10, 45, 20));
        jLa_FS_N.setHorizontalAlignment(SwingConstants.CENTER);
        jLa_FS_N.setFont(FT_STAND);
        jLa_FS_N.setBorder(BorderFactory.createEmptyBorder());
        // Example tooltip with default texts: "Facteur de réduction Fs1 N (Fs1 [0...1])".
        jLa_FS_N.setToolTipText(String.format("%s %s (Fs1 [0...1])", txt_TIT2, txt_FS_N));
        
        jLa_FS_NNE.setBounds(new Rectangle(430, 38, 45, 20));
        jLa_FS_NNE.setHorizontalAlignment(SwingConstants.CENTER);
        jLa_FS_NNE.setFont(FT_STAND);
        jLa_FS_NNE.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS_NNE.setToolTipText(String.format("%s %s (Fs1 [0...1])", txt_TIT2, txt_FS_NNE));
        
        jLa_FS_NE.setBounds(new Rectangle(430, 65, 45, 20));
        jLa_FS_NE.setHorizontalAlignment(SwingConstants.CENTER);
        jLa_FS_NE.setFont(FT_STAND);
        jLa_FS_NE.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS_NE.setToolTipText(String.format("%s %s (Fs1 [0...1])", txt_TIT2, txt_FS_NE));
        
        jLa_FS_ENE.setBounds(new Rectangle(430, 116, 45, 20));
        jLa_FS_ENE.setHorizontalAlignment(SwingConstants.CENTER);
        jLa_FS_ENE.setFont(FT_STAND);
        jLa_FS_ENE.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS_ENE.setToolTipText(String.format("%s %s (Fs1 [0...1])", txt_TIT2, txt_FS_ENE));
        
        jLa_FS_E.setBounds(new Rectangle(430, 165, 45, 20));
        jLa_FS_E.setHorizontalAlignment(SwingConstants.CENTER);
        jLa_FS_E.setFont(FT_STAND);
        jLa_FS_E.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS_E.setToolTipText(String.format("%s %s (Fs1 [0...1])", txt_TIT2, txt_FS_E));
        
        jLa_FS_ESE.setBounds(new Rectangle(430, 218, 45, 20));
        jLa_FS_ESE.setHorizontalAlignment(SwingConstants.CENTER);
        jLa_FS_ESE.setFont(FT_STAND);
        jLa_FS_ESE.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS_ESE.setToolTipText(String.format("%s %s (Fs1 [0...1])", txt_TIT2, txt_FS_ESE));
        
        jLa_FS_SE.setBounds(new Rectangle(430, 260, 45, 20));
        jLa_FS_SE.setHorizontalAlignment(SwingConstants.CENTER);
        jLa_FS_SE.setFont(FT_STAND);
        jLa_FS_SE.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS_SE.setToolTipText(String.format("%s %s (Fs1 [0...1])", txt_TIT2, txt_FS_SE));
        
        jLa_FS_SSE.setBounds(new Rectangle(430, 288, 45, 20));
        jLa_FS_SSE.setHorizontalAlignment(SwingConstants.CENTER);
        jLa_FS_SSE.setFont(FT_STAND);
        jLa_FS_SSE.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS_SSE.setToolTipText(String.format("%s %s (Fs1 [0...1])", txt_TIT2, txt_FS_SSE));
        
        jLa_FS_S.setBounds(new Rectangle(187, 320, 40, 20));
        jLa_FS_S.setHorizontalAlignment(SwingConstants.RIGHT);
        jLa_FS_S.setFont(FT_STAND);
        jLa_FS_S.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS_S.setToolTipText(String.format("%s %s (Fs1 [0...1])", txt_TIT2, txt_FS_S));
        
        jLa_FS_SSO.setBounds(new Rectangle(15, 288, 40, 20));
        jLa_FS_SSO.setHorizontalAlignment(SwingConstants.RIGHT);
        jLa_FS_SSO.setFont(FT_STAND);
        jLa_FS_SSO.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS_SSO.setToolTipText(String.format("%s %s (Fs1 [0...1])", txt_TIT2, txt_FS_SSO));
        
        jLa_FS_SO.setBounds(new Rectangle(15, 260, 40, 20));
        jLa_FS_SO.setHorizontalAlignment(SwingConstants.RIGHT);
        jLa_FS_SO.setFont(FT_STAND);
        jLa_FS_SO.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS_SO.setToolTipText(String.format("%s %s (Fs1 [0...1])", txt_TIT2, txt_FS_SO));
        
        jLa_FS_OSO.setBounds(new Rectangle(15, 218, 40, 20));
        jLa_FS_OSO.setHorizontalAlignment(SwingConstants.RIGHT);
        jLa_FS_OSO.setFont(FT_STAND);
        jLa_FS_OSO.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS_OSO.setToolTipText(String.format("%s %s (Fs1 [0...1])", txt_TIT2, txt_FS_OSO));
        
        jLa_FS_O.setBounds(new Rectangle(15, 165, 40, 20));
        jLa_FS_O.setHorizontalAlignment(SwingConstants.RIGHT);
        jLa_FS_O.setFont(FT_STAND);
        jLa_FS_O.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS_O.setToolTipText(String.format("%s %s (Fs1 [0...1])", txt_TIT2, txt_FS_O));
        
        jLa_FS_ONO.setBounds(new Rectangle(15, 116, 40, 20));
        jLa_FS_ONO.setHorizontalAlignment(SwingConstants.RIGHT);
        jLa_FS_ONO.setFont(FT_STAND);
        jLa_FS_ONO.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS_ONO.setToolTipText(String.format("%s %s (Fs1 [0...1])", txt_TIT2, txt_FS_ONO));
        
        jLa_FS_NO.setBounds(new Rectangle(15, 65, 40, 20));
        jLa_FS_NO.setHorizontalAlignment(SwingConstants.RIGHT);
        jLa_FS_NO.setFont(FT_STAND);
        jLa_FS_NO.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS_NO.setToolTipText(String.format("%s %s (Fs1 [0...1])", txt_TIT2, txt_FS_NO));
        
        jLa_FS_NNO.setBounds(new Rectangle(15, 38, 40, 20));
        jLa_FS_NNO.setHorizontalAlignment(SwingConstants.RIGHT);
        jLa_FS_NNO.setFont(FT_STAND);
        jLa_FS_NNO.setBorder(BorderFactory.createEmptyBorder());
        jLa_FS_NNO.setToolTipText(String.format("%s %s (Fs1 [0...1])", txt_TIT2, txt_FS_NNO));
        
        // Tab 0's help button; actionPerformed tells it apart from jB_hw_help and builds a help
        // popup with an application directory argument.
        jB_help.setBounds(new Rectangle(10, 320, 20, 20));
        jB_help.setIcon(ic_gen.get("help"));
        jB_help.addActionListener(new DlgHorizon_actionAdapter(this));
        
        jPa_hor.add(jLa_TIT, null);
        
        jPa_hor.add(jLa_FS_N, null);
        jPa_hor.add(jLa_FS_NNE, null);
        jPa_hor.add(jLa_FS_NE, null);
        jPa_hor.add(jLa_FS_ENE, null);
        jPa_hor.add(jLa_FS_E, null);
        jPa_hor.add(jLa_FS_ESE, null);
        jPa_hor.add(jLa_FS_SE, null);
        jPa_hor.add(jLa_FS_SSE, null);
        jPa_hor.add(jLa_FS_S, null);
        jPa_hor.add(jLa_FS_SSO, null);
        jPa_hor.add(jLa_FS_SO, null);
        jPa_hor.add(jLa_FS_OSO, null);
        jPa_hor.add(jLa_FS_O, null);
        jPa_hor.add(jLa_FS_ONO, null);
        jPa_hor.add(jLa_FS_NO, null);
        jPa_hor.add(jLa_FS_NNO, null);
        
        jPa_hor.add(jFTF_FA_N, null);
        jPa_hor.add(jFTF_FA_NNE, null);
        jPa_hor.add(jFTF_FA_NE, null);
        jPa_hor.add(jFTF_FA_ENE, null);
        jPa_hor.add(jFTF_FA_E, null);
        jPa_hor.add(jFTF_FA_ESE, null);
        jPa_hor.add(jFTF_FA_SE, null);
        jPa_hor.add(jFTF_FA_SSE, null);
        jPa_hor.add(jFTF_FA_S, null);
        jPa_hor.add(jFTF_FA_SSO, null);
        jPa_hor.add(jFTF_FA_SO, null);
        jPa_hor.add(jFTF_FA_OSO, null);
        jPa_hor.add(jFTF_FA_O, null);
        jPa_hor.add(jFTF_FA_ONO, null);
        jPa_hor.add(jFTF_FA_NO, null);
        jPa_hor.add(jFTF_FA_NNO, null);
        
        jPa_hor.add(horizonStereo, null);
        jPa_hor.add(jB_help, null);
        
        

        // The window tab has the same bounds and null layout as the façade tab, and its fields
        // reuse the pixel positions of the matching main directions.
        jPa_WinHorizon.setBounds(new Rectangle(2, 21, 486, 360));
        jPa_WinHorizon.setLayout(null);
        
        jLa_hw_TIT.setText(txt_TIT);
        jLa_hw_TIT.setBounds(new Rectangle(10, 5, 185, 20));
        jLa_hw_TIT.setFont(FT_BOLD);
        
        // Eight labels give eight sectors; this diagram is square (280 by 280) and is shifted
        // right to centre it.
        winHorizonStereo = new HorizonStereo(txt_hw_FS);
        winHorizonStereo.setBounds(new Rectangle(110, 35, 280, 280));
        winHorizonStereo.setBackground(this.getBackground());
        winHorizonStereo.addMouseMotionListener(new DlgHorizon2016.DlgHorizon_MouseMotionAdapter(this));
        winHorizonStereo.addMouseListener(new DlgHorizon2016.DlgHorizon_MouseAdapter(this));
        
        // Same field pattern as the façade tab; the component names carry "hw" to separate them
        // from the façade fields.
        jFTF_FA_hw_N = new JFormattedTextField(dff);
        jFTF_FA_hw_N.setName("jFTF_FA_hw_N");
        jFTF_FA_hw_N.setBounds(new Rectangle(235, 10, 30, 20));
        jFTF_FA_hw_N.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_hw_N.setFont(FT_STAND);
        jFTF_FA_hw_N.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_hw_N.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_N, txt_TIT1[1]));
        jFTF_FA_hw_N.addFocusListener(dlgH2016_FA);
        jFTF_FA_hw_N.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_hw_NE = new JFormattedTextField(dff);
        jFTF_FA_hw_NE.setName("jFTF_FA_hw_NE");
        jFTF_FA_hw_NE.setBounds(new Rectangle(405, 65, 30, 20));
        jFTF_FA_hw_NE.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_hw_NE.setFont(FT_STAND);
        jFTF_FA_hw_NE.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_hw_NE.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_NE, txt_TIT1[1]));
        jFTF_FA_hw_NE.addFocusListener(dlgH2016_FA);
        jFTF_FA_hw_NE.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_hw_E = new JFormattedTextField(dff);
        jFTF_FA_hw_E.setName("jFTF_FA_hw_E");
        jFTF_FA_hw_E.setBounds(new Rectangle(405, 165, 30, 20));
        jFTF_FA_hw_E.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_hw_E.setFont(FT_STAND);
        jFTF_FA_hw_E.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_hw_E.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_E, txt_TIT1[1]));
        jFTF_FA_hw_E.addFocusListener(dlgH2016_FA);
        jFTF_FA_hw_E.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_hw_SE = new JFormattedTextField(dff);
        jFTF_FA_hw_SE.setName("jFTF_FA_hw_SE");
        jFTF_FA_hw_SE.setBounds(new Rectangle(405, 260, 30, 20));
        jFTF_FA_hw_SE.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_hw_SE.setFont(FT_STAND);
        jFTF_FA_hw_SE.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_hw_SE.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_SE, txt_TIT1[1]));
        jFTF_FA_hw_SE.addFocusListener(dlgH2016_FA);
        jFTF_FA_hw_SE.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_hw_S = new JFormattedTextField(dff);
        jFTF_FA_hw_S.setName("jFTF_FA_hw_S");
        jFTF_FA_hw_S.setBounds(new Rectangle(230, 320, 30, 20));
        jFTF_FA_hw_S.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_hw_S.setFont(FT_STAND);
        jFTF_FA_hw_S.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_hw_S.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_S, txt_TIT1[1]));
        jFTF_FA_hw_S.addFocusListener(dlgH2016_FA);
        jFTF_FA_hw_S.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_hw_SW = new JFormattedTextField(dff);
        jFTF_FA_hw_SW.setName("jFTF_FA_hw_SW");
        jFTF_FA_hw_SW.setBounds(new Rectangle(60, 260, 30, 20));
        jFTF_FA_hw_SW.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_hw_SW.setFont(FT_STAND);
        jFTF_FA_hw_SW.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        // The window fields for SW, W and NW use the SO, O and NO texts, because both tabs take
        // their direction names from the same translated table.
        jFTF_FA_hw_SW.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_SO, txt_TIT1[1]));
        jFTF_FA_hw_SW.addFocusListener(dlgH2016_FA);
        jFTF_FA_hw_SW.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_hw_W = new JFormattedTextField(dff);
        jFTF_FA_hw_W.setName("jFTF_FA_hw_W");
        jFTF_FA_hw_W.setBounds(new Rectangle(60, 165, 30, 20));
        jFTF_FA_hw_W.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_hw_W.setFont(FT_STAND);
        jFTF_FA_hw_W.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_hw_W.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_O, txt_TIT1[1]));
        jFTF_FA_hw_W.addFocusListener(dlgH2016_FA);
        jFTF_FA_hw_W.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        jFTF_FA_hw_NW = new JFormattedTextField(dff);
        jFTF_FA_hw_NW.setName("jFTF_FA_hw_NW");
        jFTF_FA_hw_NW.setBounds(new Rectangle(60, 65, 30, 20));
        jFTF_FA_hw_NW.setHorizontalAlignment(SwingConstants.CENTER);
        jFTF_FA_hw_NW.setFont(FT_STAND);
        jFTF_FA_hw_NW.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_FA_hw_NW.setToolTipText(String.format("%s %s %s", txt_TIT1[0], txt_FS_NO, txt_TIT1[1]));
        jFTF_FA_hw_NW.addFocusListener(dlgH2016_FA);
        jFTF_FA_hw_NW.addKeyListener(new DlgHorizon2016_KeyAdapter(this));
        
        // Stays all zeros if the project object is missing, which gives a flat horizon on the
        // window diagram.
        int[] winhorizons = new int[8];
		try {
			jFTF_FA_hw_N.setValue(Ecad2007.getDM_Pro().getFA_hw_N());
			jFTF_FA_hw_NE.setValue(Ecad2007.getDM_Pro().getFA_hw_NE());
			jFTF_FA_hw_E.setValue(Ecad2007.getDM_Pro().getFA_hw_E());
			jFTF_FA_hw_SE.setValue(Ecad2007.getDM_Pro().getFA_hw_SE());
			jFTF_FA_hw_S.setValue(Ecad2007.getDM_Pro().getFA_hw_S());
			jFTF_FA_hw_SW.setValue(Ecad2007.getDM_Pro().getFA_hw_SW());
			jFTF_FA_hw_W.setValue(Ecad2007.getDM_Pro().getFA_hw_W());
			jFTF_FA_hw_NW.setValue(Ecad2007.getDM_Pro().getFA_hw_NW());
			// Same half-up rounding as for the façade angles, in clockwise order from N.
			winhorizons = new int[] { (int) (Ecad2007.getDM_Pro().getFA_hw_N() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_hw_NE() + 0.5),  (int) (Ecad2007.getDM_Pro().getFA_hw_E() + 0.5),  (int) (Ecad2007.getDM_Pro().getFA_hw_SE() + 0.5),  (int) (Ecad2007.getDM_Pro().getFA_hw_S() + 0.5),  (int) (Ecad2007.getDM_Pro().getFA_hw_SW() + 0.5), (int) (Ecad2007.getDM_Pro().getFA_hw_W() + 0.5),  (int) (Ecad2007.getDM_Pro().getFA_hw_NW() + 0.5)  };
			// Locale.ENGLISH forces a decimal point whatever the default locale, for example 0.8
			// is shown as "FS0 = 0.80".
			jLa_hw_FSW.setText(String.format(java.util.Locale.ENGLISH, "FS0 = %.2f", Ecad2007.getDM_Pro().getFS1h()));
		} catch (NullPointerException npe) {
			Globals.println("NullPointerException (DlgHorizon; ne peut pas charger les valeurs dans les champs): " + npe.getMessage());
		}
        drawWinHorizonStereo(winhorizons);
        jLa_hw_FSW.setBounds(new Rectangle(10, 22, 60, 20));
        jLa_hw_FSW.setHorizontalAlignment(SwingConstants.LEFT);
        jLa_hw_FSW.setFont(FT_BOLD);
        jLa_hw_FSW.setBorder(BorderFactory.createEmptyBorder());
        jLa_hw_FSW.setToolTipText(String.format(java.util.Locale.ENGLISH, "%s %s (Fs1 [0...1])", txt_TIT2, txt_hw_FS0));

        jB_hw_help.setBounds(new Rectangle(10, 320, 20, 20));
        jB_hw_help.setIcon(ic_gen.get("help"));
        jB_hw_help.addActionListener(new DlgHorizon_actionAdapter(this));

        jPa_WinHorizon.add(jLa_hw_TIT, null);

        jPa_WinHorizon.add(jLa_hw_FSW, null);
        
        jPa_WinHorizon.add(jFTF_FA_hw_N, null);
        jPa_WinHorizon.add(jFTF_FA_hw_NE, null);
        jPa_WinHorizon.add(jFTF_FA_hw_E, null);
        jPa_WinHorizon.add(jFTF_FA_hw_SE, null);
        jPa_WinHorizon.add(jFTF_FA_hw_S, null);
        jPa_WinHorizon.add(jFTF_FA_hw_SW, null);
        jPa_WinHorizon.add(jFTF_FA_hw_W, null);
        jPa_WinHorizon.add(jFTF_FA_hw_NW, null);
        
        jPa_WinHorizon.add(winHorizonStereo, null);
        jPa_WinHorizon.add(jB_hw_help, null);
        
        // Ok and Cancel sit on jPa_main below the tab pane, so one pair serves both tabs.
        jB_ok.setText(txt_ok);
        jB_ok.setBounds(new Rectangle(300, 400, 90, 20));
        jB_ok.setFont(FT_STAND);
        jB_ok.addActionListener(new DlgHorizon_actionAdapter(this));
        
        jB_cancel.setText(txt_cancel);
        jB_cancel.setBounds(new Rectangle(400, 400, 90, 20));
        jB_cancel.setFont(FT_STAND);
        jB_cancel.addActionListener(new DlgHorizon_actionAdapter(this));
        
        jPa_main.add(jB_cancel, null);
        jPa_main.add(jB_ok, null);
        

        // Tab order defines the indices 0 (façade) and 1 (windows) on which refresh and the focus
        // policy branch.
        jTP_main.addTab(txt_tb_fassade, jPa_hor);
        jTP_main.addTab(txt_tb_WinHorizon, jPa_WinHorizon);
        jTP_main.setUI(new BTPUI(jTP_main));
        // jPa_main has a null layout, so the bounds on the next line, not this preferred size,
        // decide where the tab pane appears.
        jTP_main.setPreferredSize(new Dimension(rectangle.width - 35, rectangle.height - 55));
        jTP_main.setBounds(new Rectangle(0, 20, 495, 370));
        jPa_main.add(jTP_main, null);
        

        this.getContentPane().add(jPa_main, null);
        
		focusTraversalPolicy = new DlgHorizon2016FocusTraversalPolicy();
		this.setFocusTraversalPolicy(focusTraversalPolicy);

		// ENTER also moves the focus forward
		Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
		// The set from getFocusTraversalKeys is unmodifiable, so it is copied before ENTER is
		// added; Tab and the other existing keys stay in effect.
		Set newForwardKeys = new HashSet(forwardKeys);
		newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
		this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
		
    } //end of jbInit
    
	/**
	 * Returns 2 if the dialog was closed with Ok and 0 otherwise.
	 */
	public int getExitState() {
		return exitstate;
	} //end of getExitState

	/**
	 * Reads the project's Fs1 array and uses its indices 1 to 16 in clockwise order from N, so
	 * index 0 is not shown and the array needs at least 17 entries. Each value is printed with two
	 * decimals and a point, for example 0.876 becomes "0.88".
	 */
	private void setFSlabels() {
		double[] FS_B = Ecad2007.getDM_Pro().getFs1();
		jLa_FS_N.setText(String.format(Locale.ENGLISH, "%.2f", FS_B[1]));
		jLa_FS_NNE.setText(String.format(Locale.ENGLISH, "%.2f", FS_B[2]));
		jLa_FS_NE.setText(String.format(Locale.ENGLISH, "%.2f", FS_B[3]));
		jLa_FS_ENE.setText(String.format(Locale.ENGLISH, "%.2f", FS_B[4]));
		jLa_FS_E.setText(String.format(Locale.ENGLISH, "%.2f", FS_B[5]));
		jLa_FS_ESE.setText(String.format(Locale.ENGLISH, "%.2f", FS_B[6]));
		jLa_FS_SE.setText(String.format(Locale.ENGLISH, "%.2f", FS_B[7]));
		jLa_FS_SSE.setText(String.format(Locale.ENGLISH, "%.2f", FS_B[8]));
		jLa_FS_S.setText(String.format(Locale.ENGLISH, "%.2f", FS_B[9]));
		jLa_FS_SSO.setText(String.format(Locale.ENGLISH, "%.2f", FS_B[10]));
		jLa_FS_SO.setText(String.format(Locale.ENGLISH, "%.2f", FS_B[11]));
		jLa_FS_OSO.setText(String.format(Locale.ENGLISH, "%.2f", FS_B[12]));
		jLa_FS_O.setText(String.format(Locale.ENGLISH, "%.2f", FS_B[13]));
		jLa_FS_ONO.setText(String.format(Locale.ENGLISH, "%.2f", FS_B[14]));
		jLa_FS_NO.setText(String.format(Locale.ENGLISH, "%.2f", FS_B[15]));
		jLa_FS_NNO.setText(String.format(Locale.ENGLISH, "%.2f", FS_B[16]));
	}
	
	/**
	 * Draws the horizon first and the sun paths over it. The first path is drawn with point
	 * diameter 0.4 and the day paths with 0.2. Day values pair with month labels: 80 with
	 * mar/sept, 172 with June, 202 with May/July, 235 with Apr/Aug, 294 with Feb/Oct, 322 with
	 * Jan/Nov and 355 with Dec. The hour labels 5 to 19 are placed along path 172. Shifted
	 * latitudes and positions such as 11.8 for "12" are passed only to label calls.
	 */
	private void drawHorizonStereo(int[] horizons) {
		double lat = Ecad2007.getDM_Met().getLAT();
		horizonStereo.setHorizonColor(new Color(140, 140, 140, 200));
		horizonStereo.drawHorizon(horizons);
		Color clr_sun = Color.yellow;
		horizonStereo.setPointDiameter(0.4);
		horizonStereo.drawSolarPath(lat, 0, 24, clr_sun);
			horizonStereo.drawGrid(false);
		horizonStereo.setPointDiameter(0.2);
		horizonStereo.drawSolarPath(lat, 80, clr_sun);
		horizonStereo.drawSolarPath(lat, 172, clr_sun);
		horizonStereo.drawSolarPath(lat, 202, clr_sun);
		horizonStereo.drawSolarPath(lat, 235, clr_sun);
		horizonStereo.drawSolarPath(lat, 294, clr_sun);
		horizonStereo.drawSolarPath(lat, 322, clr_sun);
		horizonStereo.drawSolarPath(lat, 355, clr_sun);
		horizonStereo.drawLabelForSolarPath(txt_months[4] + "/" + txt_months[6], lat, 204, 12.5, Color.black);
		horizonStereo.drawLabelForSolarPath(txt_months[3] + "/" + txt_months[7], lat, 235, 12.5, Color.black);
		horizonStereo.drawLabelForSolarPath(txt_months[2] + "/" + txt_months[8], lat, 80, 12.5, Color.black);
		horizonStereo.drawLabelForSolarPath(txt_months[5], lat - 3d, 172, 12.5, Color.black);
		horizonStereo.drawLabelForSolarPath(txt_months[1] + "/" + txt_months[9], lat, 294, 12.5, Color.black);
		horizonStereo.drawLabelForSolarPath(txt_months[0] + "/" + txt_months[10], lat, 322, 12.5, Color.black);
		horizonStereo.drawLabelForSolarPath(txt_months[11], lat + 8d, 354, 12.5, Color.black);
		horizonStereo.drawLabelForSolarPath("5  ", lat + 10d, 172, 5d, Color.black);
		horizonStereo.drawLabelForSolarPath("6   ", lat + 10d, 172, 6d, Color.black);
		horizonStereo.drawLabelForSolarPath("7  ", lat + 2d, 172, 7d, Color.black);
		horizonStereo.drawLabelForSolarPath("8", lat - 2d, 172, 8d, Color.black);
		horizonStereo.drawLabelForSolarPath("9", lat - 2d, 172, 9d, Color.black);
		horizonStereo.drawLabelForSolarPath("10", lat - 2d, 172, 10d, Color.black);
		horizonStereo.drawLabelForSolarPath("11", lat - 2d, 172, 11d, Color.black);
		horizonStereo.drawLabelForSolarPath("12", lat - 3d, 172, 11.8d, Color.black);
		horizonStereo.drawLabelForSolarPath("13", lat - 2d, 172, 13.2d, Color.black);
		horizonStereo.drawLabelForSolarPath("14", lat - 2d, 172, 14d, Color.black);
		horizonStereo.drawLabelForSolarPath("15", lat - 2d, 172, 15d, Color.black);
		horizonStereo.drawLabelForSolarPath("16", lat - 2d, 172, 16d, Color.black);
		horizonStereo.drawLabelForSolarPath(" 17", lat - 5d, 172, 16.7d, Color.black);
		horizonStereo.drawLabelForSolarPath("    18", lat + 10d, 172, 18d, Color.black);
		horizonStereo.drawLabelForSolarPath("   19", lat + 10d, 172, 19d, Color.black);
	} //end of drawHorizonStereo
	
	/**
	 * Same drawing sequence as drawHorizonStereo, applied to the eight-sector window diagram; a
	 * change to one method needs the same change in the other to keep the tabs consistent.
	 */
	private void drawWinHorizonStereo(int[] horizons) {
		double lat = Ecad2007.getDM_Met().getLAT();
		winHorizonStereo.setHorizonColor(new Color(140, 140, 140, 200));
		winHorizonStereo.drawHorizon(horizons);
		Color clr_sun = Color.yellow;
		winHorizonStereo.setPointDiameter(0.4);
		winHorizonStereo.drawSolarPath(lat, 0, 24, clr_sun);
			winHorizonStereo.drawGrid(false);
		winHorizonStereo.setPointDiameter(0.2);
		winHorizonStereo.drawSolarPath(lat, 80, clr_sun);
		winHorizonStereo.drawSolarPath(lat, 172, clr_sun);
		winHorizonStereo.drawSolarPath(lat, 202, clr_sun);
		winHorizonStereo.drawSolarPath(lat, 235, clr_sun);
		winHorizonStereo.drawSolarPath(lat, 294, clr_sun);
		winHorizonStereo.drawSolarPath(lat, 322, clr_sun);
		winHorizonStereo.drawSolarPath(lat, 355, clr_sun);
		winHorizonStereo.drawLabelForSolarPath(txt_months[4] + "/" + txt_months[6], lat, 204, 12.5, Color.black);
		winHorizonStereo.drawLabelForSolarPath(txt_months[3] + "/" + txt_months[7], lat, 235, 12.5, Color.black);
		winHorizonStereo.drawLabelForSolarPath(txt_months[2] + "/" + txt_months[8], lat, 80, 12.5, Color.black);
		winHorizonStereo.drawLabelForSolarPath(txt_months[5], lat - 3d, 172, 12.5, Color.black);
		winHorizonStereo.drawLabelForSolarPath(txt_months[1] + "/" + txt_months[9], lat, 294, 12.5, Color.black);
		winHorizonStereo.drawLabelForSolarPath(txt_months[0] + "/" + txt_months[10], lat, 322, 12.5, Color.black);
		winHorizonStereo.drawLabelForSolarPath(txt_months[11], lat + 8d, 354, 12.5, Color.black);
		winHorizonStereo.drawLabelForSolarPath("5  ", lat + 10d, 172, 5d, Color.black);
		winHorizonStereo.drawLabelForSolarPath("6   ", lat + 10d, 172, 6d, Color.black);
		winHorizonStereo.drawLabelForSolarPath("7  ", lat + 2d, 172, 7d, Color.black);
		winHorizonStereo.drawLabelForSolarPath("8", lat - 2d, 172, 8d, Color.black);
		winHorizonStereo.drawLabelForSolarPath("9", lat - 2d, 172, 9d, Color.black);
		winHorizonStereo.drawLabelForSolarPath("10", lat - 2d, 172, 10d, Color.black);
		winHorizonStereo.drawLabelForSolarPath("11", lat - 2d, 172, 11d, Color.black);
		winHorizonStereo.drawLabelForSolarPath("12", lat - 3d, 172, 11.8d, Color.black);
		winHorizonStereo.drawLabelForSolarPath("13", lat - 2d, 172, 13.2d, Color.black);
		winHorizonStereo.drawLabelForSolarPath("14", lat - 2d, 172, 14d, Color.black);
		winHorizonStereo.drawLabelForSolarPath("15", lat - 2d, 172, 15d, Color.black);
		winHorizonStereo.drawLabelForSolarPath("16", lat - 2d, 172, 16d, Color.black);
		winHorizonStereo.drawLabelForSolarPath(" 17", lat - 5d, 172, 16.7d, Color.black);
		winHorizonStereo.drawLabelForSolarPath("    18", lat + 10d, 172, 18d, Color.black);
		winHorizonStereo.drawLabelForSolarPath("   19", lat + 10d, 172, 19d, Color.black);
	} // end of drawWinHorizonStereo
	
	/**
	 * Commits the edited field: it clamps the value, stores it in the project object, writes it
	 * back to the field, redraws that sector, and then redraws the whole diagram and factor labels
	 * of the selected tab. Focus loss, Enter, mouse release and mouse drag all call it.
	 */
	private void refresh(Object object) {
		double tmp = 0d;
		int[] horizons = new int[16];
		boolean b_ftf = false;
		if (object instanceof JFormattedTextField) {
			// The value is read back as text and parsed, so it reflects what the field currently
			// shows. Clamping keeps it in 0..90: 120 becomes 90 and -5 becomes 0.
			tmp = Globals.getDoubleValue(Globals.getStringValue((JFormattedTextField) object));
			if (tmp > 90d) tmp = 90d;
			if (tmp < 0d) tmp = 0d;
			if (jTP_main.getSelectedIndex() == 0) {
				// Snapshot of all sixteen façade fields in clockwise order, taken before the
				// clamped value is written back; the full redraw at the end uses it.
				horizons = new int[] { Globals.getIntValue(jFTF_FA_N), Globals.getIntValue(jFTF_FA_NNE), Globals.getIntValue(jFTF_FA_NE), Globals.getIntValue(jFTF_FA_ENE), Globals.getIntValue(jFTF_FA_E), Globals.getIntValue(jFTF_FA_ESE), Globals.getIntValue(jFTF_FA_SE), Globals.getIntValue(jFTF_FA_SSE), Globals.getIntValue(jFTF_FA_S), Globals.getIntValue(jFTF_FA_SSO), Globals.getIntValue(jFTF_FA_SO), Globals.getIntValue(jFTF_FA_OSO), Globals.getIntValue(jFTF_FA_O), Globals.getIntValue(jFTF_FA_ONO), Globals.getIntValue(jFTF_FA_NO), Globals.getIntValue(jFTF_FA_NNO)};
				// b_ftf stays false when no tab is selected, which skips the full redraw below.
				b_ftf = true;
			} else if (jTP_main.getSelectedIndex() == 1) {
				horizons = new int[] { Globals.getIntValue(jFTF_FA_hw_N), Globals.getIntValue(jFTF_FA_hw_NE), Globals.getIntValue(jFTF_FA_hw_E), Globals.getIntValue(jFTF_FA_hw_SE), Globals.getIntValue(jFTF_FA_hw_S), Globals.getIntValue(jFTF_FA_hw_SW), Globals.getIntValue(jFTF_FA_hw_W), Globals.getIntValue(jFTF_FA_hw_NW) };
				b_ftf = true;
			}
		}
		if (object.equals(jFTF_FA_N)) {
			Ecad2007.getDM_Pro().setFA_B1(tmp);
		} else if (object.equals(jFTF_FA_NNE)) {
			// Example for one field: the setter stores the clamped double, setValue puts it back
			// into the field so the display shows the clamped number, and the sector index follows
			// the clockwise order, NNE = 1 through NNO = 15, with the same half-up rounding as in
			// jbInit.
			Ecad2007.getDM_Pro().setFA_NNE(tmp);
			jFTF_FA_NNE.setValue(tmp);
			horizonStereo.drawHorizon(1, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_NE)) {
			Ecad2007.getDM_Pro().setFA_B2(tmp);
			jFTF_FA_NE.setValue(tmp);
			horizonStereo.drawHorizon(2, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_ENE)) {
			Ecad2007.getDM_Pro().setFA_ENE(tmp);
			jFTF_FA_ENE.setValue(tmp);
			horizonStereo.drawHorizon(3, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_E)) {
			Ecad2007.getDM_Pro().setFA_B3(tmp);
			jFTF_FA_E.setValue(tmp);
			horizonStereo.drawHorizon(4, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_ESE)) {
			Ecad2007.getDM_Pro().setFA_ESE(tmp);
			jFTF_FA_ESE.setValue(tmp);
			horizonStereo.drawHorizon(5, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_SE)) {
			Ecad2007.getDM_Pro().setFA_B4(tmp);
			jFTF_FA_SE.setValue(tmp);
			horizonStereo.drawHorizon(6, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_SSE)) {
			Ecad2007.getDM_Pro().setFA_SSE(tmp);
			jFTF_FA_SSE.setValue(tmp);
			horizonStereo.drawHorizon(7, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_S)) {
			Ecad2007.getDM_Pro().setFA_B5(tmp);
			jFTF_FA_S.setValue(tmp);
			horizonStereo.drawHorizon(8, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_SSO)) {
			Ecad2007.getDM_Pro().setFA_SSW(tmp);
			jFTF_FA_SSO.setValue(tmp);
			horizonStereo.drawHorizon(9, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_SO)) {
			Ecad2007.getDM_Pro().setFA_B6(tmp);
			jFTF_FA_SO.setValue(tmp);
			horizonStereo.drawHorizon(10, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_OSO)) {
			Ecad2007.getDM_Pro().setFA_WSW(tmp);
			jFTF_FA_OSO.setValue(tmp);
			horizonStereo.drawHorizon(11, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_O)) {
			Ecad2007.getDM_Pro().setFA_B7(tmp);
			jFTF_FA_O.setValue(tmp);
			horizonStereo.drawHorizon(12, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_ONO)) {
			Ecad2007.getDM_Pro().setFA_WNW(tmp);
			jFTF_FA_ONO.setValue(tmp);
			horizonStereo.drawHorizon(13, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_NO)) {
			Ecad2007.getDM_Pro().setFA_B8(tmp);
			jFTF_FA_NO.setValue(tmp);
			horizonStereo.drawHorizon(14, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_NNO)) {
			Ecad2007.getDM_Pro().setFA_NNW(tmp);
			jFTF_FA_NNO.setValue(tmp);
			horizonStereo.drawHorizon(15, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_hw_N)) {
			// Only the project value is written for N; the window diagram is redrawn as a whole
			// below.
			Ecad2007.getDM_Pro().setFA_hw_N(tmp);
		} else if (object.equals(jFTF_FA_hw_NE)) {
			Ecad2007.getDM_Pro().setFA_hw_NE(tmp);
			jFTF_FA_hw_NE.setValue(tmp);
			// The window diagram has eight sectors and is addressed by the field's position among
			// the eight window directions, clockwise from N. NE is therefore 1 and E is 2.
			winHorizonStereo.drawHorizon(1, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_hw_E)) {
			Ecad2007.getDM_Pro().setFA_hw_E(tmp);
			jFTF_FA_hw_E.setValue(tmp);
			winHorizonStereo.drawHorizon(2, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_hw_SE)) {
			Ecad2007.getDM_Pro().setFA_hw_SE(tmp);
			jFTF_FA_hw_SE.setValue(tmp);
			winHorizonStereo.drawHorizon(3, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_hw_S)) {
			Ecad2007.getDM_Pro().setFA_hw_S(tmp);
			jFTF_FA_hw_S.setValue(tmp);
			winHorizonStereo.drawHorizon(4, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_hw_SW)) {
			Ecad2007.getDM_Pro().setFA_hw_SW(tmp);
			jFTF_FA_hw_SW.setValue(tmp);
			winHorizonStereo.drawHorizon(5, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_hw_W)) {
			Ecad2007.getDM_Pro().setFA_hw_W(tmp);
			jFTF_FA_hw_W.setValue(tmp);
			winHorizonStereo.drawHorizon(6, (int) (tmp + 0.5d));
		} else if (object.equals(jFTF_FA_hw_NW)) {
			Ecad2007.getDM_Pro().setFA_hw_NW(tmp);
			jFTF_FA_hw_NW.setValue(tmp);
			winHorizonStereo.drawHorizon(7, (int) (tmp + 0.5d));
		}
		// After the per-field update, the selected tab is redrawn from the snapshot. The Fs1
		// labels or the FS0 label are read again from the project after the setter has stored the
		// new angle.
		if (b_ftf) {
			if (jTP_main.getSelectedIndex() == 0) {
				setFSlabels();
				drawHorizonStereo(horizons);
				// updateUI reinstalls the component's look-and-feel delegate, which makes Swing
				// repaint the redrawn diagram.
				horizonStereo.updateUI();
			} else if (jTP_main.getSelectedIndex() == 1) {
				jLa_hw_FSW.setText(String.format(java.util.Locale.ENGLISH, "FS0 = %.2f", Ecad2007.getDM_Pro().getFS1h()));
				drawWinHorizonStereo(horizons);
				winHorizonStereo.updateUI();
			}
		}
	} //end of refresh
	
	/**
	 * Visibility and b_refresh always change together here, so property-change refreshes run only
	 * while the dialog is shown through this method.
	 */
	public void setDlgHorizonVisible(boolean visible) {
		this.setVisible(visible);
		b_refresh = visible;
	} //end of setDlgHorizonVisible

    private void focusGained(FocusEvent fe) {
    }
    
    /**
     * Leaving a field by Tab, Enter or a mouse click commits its value through refresh.
     */
    private void focusLost(FocusEvent fe) {
    	refresh(fe.getSource());
    }

    /**
     * Ignored unless b_refresh is set, so property changes made while the dialog is built or
     * hidden do not write to the project.
     */
    private void propertyChange(PropertyChangeEvent pce) {
    	if (b_refresh) {
    		refresh(pce.getSource());
    	}
    }
    private void actionPerformed(ActionEvent ae) {
    	// The order of steps on Ok: the project row is saved first, then the dialog closes and
    	// exitstate becomes 2, and only then does the main frame recalculate with the saved
    	// values.
    	if (ae.getSource() == jB_ok) {
            Ecad2007.getDM_Pro().updateProRow();
            this.dispose();
            b_refresh = false;
            exitstate = 2;
            Ecad2007.getMainFrame().updateCalc();
    	} else if (ae.getSource() == jB_cancel) {
    		// refresh has already written each edit into the project object, so Cancel calls
    		// eraseDM_Pro and closes without updateProRow.
    		Ecad2007.eraseDM_Pro();
            this.dispose();
            exitstate = 0;
    	} else if (ae.getSource() == jB_help) {
    		String user_dir = System.getProperty("user.dir");
            // The path of the code location (the jar or launcher) is cut back to an application
            // directory that is passed to the help lookup.
            String app_dir = this.getClass().getProtectionDomain().getCodeSource().getLocation().getPath();
            Globals.println("DlgHorizon2016.actionPerformed 1 user_dir: " + user_dir + " app_dir: " + app_dir);
            // cut the launcher part off the code location to get the application directory
            if (app_dir.contains(".app")) {
           	   // The cut removes the text from 11 characters before ".app" or ".exe" onward, or
           	   // from 7 characters before ".jar". Example: if ".jar" starts at index 40, the first
           	   // 33 characters are kept.
           	   app_dir = app_dir.substring(0, app_dir.indexOf(".app") - 11);
           	} else if (app_dir.contains(".exe")) {
           	   app_dir = app_dir.substring(0, app_dir.indexOf(".exe") - 11);
           	} else if (app_dir.contains(".jar")) {
           	   app_dir = app_dir.substring(0, app_dir.indexOf(".jar") - 7);
           	} //end of if
            String file_separator = System.getProperty("file.separator");
            if (user_dir == null) user_dir = ""; 
            user_dir = user_dir + file_separator;
            Globals.println("DlgHorizon2016.actionPerformed 2 user_dir: " + user_dir + " app_dir: " + app_dir);

            // The popup opens at (50, 25) and is as wide as the dialog and 500 pixels high; hp is
            // replaced on every click.
            hp = new HelpPane(this, mfhelp.getCodeLan("horizon", app_dir), mfhelp.getCodeLan("horizon_tit"));
            hp.setBackground(Color.white);
            hp.showPopupHelp(new Point(50, 25), new Dimension(this.getSize().width, 500));

    	} else if (ae.getSource() == jB_hw_help) {
    		// The window tab's help uses the same "horizon" text but passes an empty string in
    		// place of the application directory.
    		hp = new HelpPane(this, mfhelp.getCodeLan("horizon", ""), mfhelp.getCodeLan("horizon_tit"));
    		hp.setBackground(Color.white);
    		hp.showPopupHelp(new Point(50, 25), new Dimension(this.getSize().width, 500));
    	}
    } //end of actionPerformed

    /**
     * Enter commits the field at once; Escape moves the focus to Cancel without closing the
     * dialog.
     */
    private void keyReleased(KeyEvent ke) {
    	if (ke.getSource() instanceof JFormattedTextField) {
    		if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
    			if (ke.getSource() instanceof JFormattedTextField) {
    				JFormattedTextField jftf = (JFormattedTextField) ke.getSource();
    				// avoid a second refresh from the focus change caused by ENTER
    				jftf.removeFocusListener(dlgH2016_FA);
    				refresh(jftf);
    				// The listener is re-added so that a later focus loss from this field still
    				// commits its value.
    				jftf.addFocusListener(dlgH2016_FA);
    			}
    		} else if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
    			jB_cancel.requestFocus();
    		} //end if ke
    	} //end if ke
    } //end of keyReleased

    /**
     * The diagram reports the sector under the pointer and its elevation. The field arrays run
     * from N through NNO, NO, ONO and so on, the reverse of the clockwise drawing order. Example:
     * orientation 4 selects the O field, and refresh then redraws sector 12. On the window tab,
     * orientation 2 selects W, which refresh draws as sector 6.
     */
    private void mouseReleased(MouseEvent me) {
    	int orient = 0,elevat = 0;
    	JFormattedTextField[] jftf = null;
    	if (me.getSource() == horizonStereo) {
    		orient = horizonStereo.getOrientation();
    		elevat = horizonStereo.getElevation();
    		jftf = new JFormattedTextField[] {jFTF_FA_N, jFTF_FA_NNO, jFTF_FA_NO, jFTF_FA_ONO, jFTF_FA_O, jFTF_FA_OSO, jFTF_FA_SO, jFTF_FA_SSO, jFTF_FA_S, jFTF_FA_SSE, jFTF_FA_SE, jFTF_FA_ESE, jFTF_FA_E, jFTF_FA_ENE, jFTF_FA_NE, jFTF_FA_NNE};
    	} else if (me.getSource() == winHorizonStereo) {
    		orient = winHorizonStereo.getOrientation();
    		elevat = winHorizonStereo.getElevation();
    		jftf = new JFormattedTextField[] {jFTF_FA_hw_N, jFTF_FA_hw_NW, jFTF_FA_hw_W, jFTF_FA_hw_SW, jFTF_FA_hw_S, jFTF_FA_hw_SE, jFTF_FA_hw_E, jFTF_FA_hw_NE};
    	}
    	// A negative elevation puts 0 into the selected field; refresh is called only when the
    	// orientation is non-negative.
    	if (elevat < 0)	{
        	if (orient >= 0) jftf[orient].setValue(0); 
    	} else {
    		jftf[orient].setValue(elevat);
    	}
    	if (orient >= 0) refresh(jftf[orient]); 
    } //end of mouseReleased

    /**
     * Same handling as mouseReleased, so every drag event writes to the project and redraws, and
     * the horizon follows the pointer continuously.
     */
    private void mouseDragged(MouseEvent me) {
    	int orient = 0,elevat = 0;
    	JFormattedTextField[] jftf = null;
    	if (me.getSource() == horizonStereo) {
    		orient = horizonStereo.getOrientation();
    		elevat = horizonStereo.getElevation();
    		jftf = new JFormattedTextField[] {jFTF_FA_N, jFTF_FA_NNO, jFTF_FA_NO, jFTF_FA_ONO, jFTF_FA_O, jFTF_FA_OSO, jFTF_FA_SO, jFTF_FA_SSO, jFTF_FA_S, jFTF_FA_SSE, jFTF_FA_SE, jFTF_FA_ESE, jFTF_FA_E, jFTF_FA_ENE, jFTF_FA_NE, jFTF_FA_NNE};
    	} else if (me.getSource() == winHorizonStereo) {
    		orient = winHorizonStereo.getOrientation();
    		elevat = winHorizonStereo.getElevation();
    		jftf = new JFormattedTextField[] {jFTF_FA_hw_N, jFTF_FA_hw_NW, jFTF_FA_hw_W, jFTF_FA_hw_SW, jFTF_FA_hw_S, jFTF_FA_hw_SE, jFTF_FA_hw_E, jFTF_FA_hw_NE};
    	}
    	if (elevat < 0)	{
        	if (orient >= 0) jftf[orient].setValue(0); 
    	} else {
    		jftf[orient].setValue(elevat);
    	}
    	if (orient >= 0) refresh(jftf[orient]); 
    }

    /**
     * Forwards property-change events to the dialog's private handler, which acts only while
     * b_refresh is set.
     */
    class DlgHorizon2_PropertyChangeAdapter implements PropertyChangeListener {
    	DlgHorizon2016 adaptee;
    	DlgHorizon2_PropertyChangeAdapter(DlgHorizon2016 adaptee) {
    		this.adaptee = adaptee;
    	}
    	public void propertyChange(PropertyChangeEvent pce) {
    		adaptee.propertyChange(pce);
    	}
    }

    	/**
    	 * Every button's action goes through this adapter to the dialog's private actionPerformed,
    	 * which tells the buttons apart by event source.
    	 */
    	class DlgHorizon_actionAdapter implements ActionListener {
    	  DlgHorizon2016 adaptee;

    	  DlgHorizon_actionAdapter(DlgHorizon2016 adaptee) {
    	    this.adaptee = adaptee;
    	  } //end of DlgHorizon_actionAdapter
    	  public void actionPerformed(ActionEvent ae) {
    	    adaptee.actionPerformed(ae);
    	  } //end of actionPerformed
    	} //end of class DlgHorizon_actionAdapter implements ActionListener

    	  /**
    	   * Overrides only focusLost, so focus gained has no effect; each registered instance
    	   * calls the dialog's focusLost.
    	   */
    	  class DlgHorizon2016_FocusAdapter extends FocusAdapter {
    	    DlgHorizon2016 adaptee;

    	    public DlgHorizon2016_FocusAdapter(DlgHorizon2016 adaptee) {
    	      this.adaptee = adaptee;
    	    }
    	    public void focusLost(FocusEvent fe) {
    	      adaptee.focusLost(fe);
    	    }
    	  } //end of class DlgHorizon2016_FocusAdapter extends FocusAdapter


    	  /**
    	   * Forwards key releases from every angle field to the dialog's keyReleased.
    	   */
    	  class DlgHorizon2016_KeyAdapter extends KeyAdapter {
    	  	DlgHorizon2016 adaptee;

    	    public DlgHorizon2016_KeyAdapter(DlgHorizon2016 adaptee) {
    	      this.adaptee = adaptee;
    	    } //end of DlgHorizon2016_KeyAdapter
    	    
    	    public void keyReleased(KeyEvent ke) {
    	      adaptee.keyReleased(ke);
    	    } //end of keyReleased
    	  } //end of class DlgHorizon2016_KeyAdapter extends KeyAdapter

    	/**
    	 * Registered on both diagrams and forwards only mouse releases.
    	 */
    	class DlgHorizon_MouseAdapter extends MouseAdapter {
    	  DlgHorizon2016 adaptee;
    	  public DlgHorizon_MouseAdapter(DlgHorizon2016 adaptee) {
    	    this.adaptee = adaptee;
    	  } //end of DlgHorizon_MouseAdapter
    	  public void mouseReleased(MouseEvent me) {
    	    adaptee.mouseReleased(me);
    	  }
    	} // end of class DlgHorizon_MouseAdapter extends MouseAdapter

    	/**
    	 * Registered on both diagrams and forwards only drag events.
    	 */
    	class DlgHorizon_MouseMotionAdapter extends MouseMotionAdapter {
    	    DlgHorizon2016 adaptee;
    	    public DlgHorizon_MouseMotionAdapter(DlgHorizon2016 adaptee) {
    	      this.adaptee = adaptee;
    	    } //end of DlgHorizon_MouseMotionAdapter
    	    public void mouseDragged(MouseEvent me) {
    	      adaptee.mouseDragged(me);
    	    }
    	} //end of class DlgHorizon_MouseMotionAdapter extends MouseMotionAdapter

    	/**
    	 * Explicit focus order for the dialog, also used by the ENTER traversal key added in
    	 * jbInit.
    	 */
    	public class DlgHorizon2016FocusTraversalPolicy
    	  extends FocusTraversalPolicy {
    	  public Component getComponentAfter(Container focusCycleRoot,
    	                                     Component aComponent) {
              // On the façade tab, forward order runs clockwise from N to NNO, then Cancel, then
              // Ok; Ok and any unlisted component lead back to N.
              if (jTP_main.getSelectedIndex() == 0) { 
                  if (aComponent.equals(jFTF_FA_N)) {
                      return jFTF_FA_NNE;
                  } else if (aComponent.equals(jFTF_FA_NNE)) {
                      return jFTF_FA_NE;
                  } else if (aComponent.equals(jFTF_FA_NE)) {
                      return jFTF_FA_ENE;
                  } else if (aComponent.equals(jFTF_FA_ENE)) {
                      return jFTF_FA_E;
                  } else if (aComponent.equals(jFTF_FA_E)) {
                      return jFTF_FA_ESE;
                  } else if (aComponent.equals(jFTF_FA_ESE)) {
                      return jFTF_FA_SE;
                  } else if (aComponent.equals(jFTF_FA_SE)) {
                      return jFTF_FA_SSE;
                  } else if (aComponent.equals(jFTF_FA_SSE)) {
                      return jFTF_FA_S;
                  } else if (aComponent.equals(jFTF_FA_S)) {
                      return jFTF_FA_SSO;
                  } else if (aComponent.equals(jFTF_FA_SSO)) {
                      return jFTF_FA_SO;
                  } else if (aComponent.equals(jFTF_FA_SO)) {
                      return jFTF_FA_OSO;
                  } else if (aComponent.equals(jFTF_FA_OSO)) {
                      return jFTF_FA_O;
                  } else if (aComponent.equals(jFTF_FA_O)) {
                      return jFTF_FA_ONO;
                  } else if (aComponent.equals(jFTF_FA_ONO)) {
                      return jFTF_FA_NO;
                  } else if (aComponent.equals(jFTF_FA_NO)) {
                      return jFTF_FA_NNO;
                  } else if (aComponent.equals(jFTF_FA_NNO)) {
                      return jB_cancel;
                  } else if (aComponent.equals(jB_cancel)) {
                      return jB_ok;
                  } else {
                      return jFTF_FA_N;
                  }
              } else if (jTP_main.getSelectedIndex() == 1) { 
                  // On the window tab the eight fields run clockwise from N to NW, then Cancel and
                  // Ok; the final else returns jFTF_FA_N, as on the façade tab.
                  if (aComponent.equals(jFTF_FA_hw_N)) {
                      return jFTF_FA_hw_NE;
                  } else if (aComponent.equals(jFTF_FA_hw_NE)) {
                      return jFTF_FA_hw_E;
                  } else if (aComponent.equals(jFTF_FA_hw_E)) {
                      return jFTF_FA_hw_SE;
                  } else if (aComponent.equals(jFTF_FA_hw_SE)) {
                      return jFTF_FA_hw_S;
                  } else if (aComponent.equals(jFTF_FA_hw_S)) {
                      return jFTF_FA_hw_SW;
                  } else if (aComponent.equals(jFTF_FA_hw_SW)) {
                      return jFTF_FA_hw_W;
                  } else if (aComponent.equals(jFTF_FA_hw_W)) {
                      return jFTF_FA_hw_NW;
                  } else if (aComponent.equals(jFTF_FA_hw_NW)) {
                      return jB_cancel;
                  } else if (aComponent.equals(jB_cancel)) {
                      return jB_ok;
                  } else {
                      return jFTF_FA_N;
                  }
              } else {
                  // Reached only when no tab is selected (index -1).
                  return null;
              }
    	  } //end of getComponentAfter
    	  public Component getComponentBefore(Container focusCycleRoot,
    	                                      Component aComponent) {
    	    // Backward order does not check the tab and always follows the façade fields in
    	    // reverse: from NNO back to N, then Ok, then Cancel; Cancel and any unlisted component
    	    // lead to NNO.
    	    if (aComponent.equals(jFTF_FA_NNO)) {
    	      return jFTF_FA_NO;
    	    } else if (aComponent.equals(jFTF_FA_NO)) {
    	    	return jFTF_FA_ONO;
    	    } else if (aComponent.equals(jFTF_FA_ONO)) {
    	    	return jFTF_FA_O;
    	    } else if (aComponent.equals(jFTF_FA_O)) {
    	    	return jFTF_FA_OSO;
    	    } else if (aComponent.equals(jFTF_FA_OSO)) {
    	    	return jFTF_FA_SO;
    	    } else if (aComponent.equals(jFTF_FA_SO)) {
    	    	return jFTF_FA_SSO;
    	    } else if (aComponent.equals(jFTF_FA_SSO)) {
    	    	return jFTF_FA_S;
    	    } else if (aComponent.equals(jFTF_FA_S)) {
    	    	return jFTF_FA_SSE;
    	    } else if (aComponent.equals(jFTF_FA_SSE)) {
    	    	return jFTF_FA_SE;
    	    } else if (aComponent.equals(jFTF_FA_SE)) {
    	    	return jFTF_FA_ESE;
    	    } else if (aComponent.equals(jFTF_FA_ESE)) {
    	    	return jFTF_FA_E;
    	    } else if (aComponent.equals(jFTF_FA_E)) {
    	    	return jFTF_FA_ENE;
    	    } else if (aComponent.equals(jFTF_FA_ENE)) {
    	    	return jFTF_FA_NE;
    	    } else if (aComponent.equals(jFTF_FA_NE)) {
    	    	return jFTF_FA_NNE;
    	    } else if (aComponent.equals(jFTF_FA_NNE)) {
    	    	return jFTF_FA_N;
    	    } else if (aComponent.equals(jFTF_FA_N)) {
    	    	return jB_ok;
    	    } else if (aComponent.equals(jB_ok)) {
    	    	return jB_cancel;
    	    } else {
    	      return jFTF_FA_NNO;
    	    }
    	  } //end of getComponentBefore

    	  public Component getDefaultComponent(Container focusCycleRoot) {
    	    // Cancel, not a field, receives the focus when the dialog opens.
    	    return jB_cancel;
    	  } //end of getDefaultComponent

    	  public Component getFirstComponent(Container focusCycleRoot) {
    	    // N is the first component and NO the last for this policy, on either tab.
    	    return jFTF_FA_N;
    	  } //end of getFirstComponent

    	  public Component getLastComponent(Container focusCycleRoot) {
    	    return jFTF_FA_NO;
    	  } //end of getLastComponent
    	} //end of class DlgHorizon2016FocusTraversalPolicy extends FocusTraversalPolicy

} //end of class
