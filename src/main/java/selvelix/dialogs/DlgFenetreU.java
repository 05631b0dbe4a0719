/*
 * Builds a modal dialog that works out a window's U value from four parts: glass, spacer, frame
 * and curtain. Each part can be picked from a library combo box or typed as numbers. All current
 * inputs live in the seven-slot wvalue array. Every edit path (combo selection, leaving a numeric
 * field, clicking a window-type thumbnail, the spacer-length sub-dialog) first updates wvalue. It
 * then calls setWindowRes, which passes the array to calc.getCompFen and shows U and the loss
 * shares, and usually drawGSIA, which redraws the limits graph when the owner is a DlgElement.
 * After OK, getExitState returns 2, and getValues and getMaterials expose the typed numbers and
 * the selected library rows.
 */
package selvelix.dialogs;

import core.Calculation;
import core.Config;
import core.DlgPrint;
import core.PrintUtilities;
import core.hibernate.pro.db.Envelope;

import selvelix.DB_cat;
import selvelix.DM_Element;
import selvelix.DM_Trad;
import selvelix.DMpr_Comp;
import selvelix.Ecad2007;
import selvelix.Globals;
import selvelix.printdlg.PrtFenetreU;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import eltador.BasicComponents;
import eltador.GraphElements;
import eltador.GraphSIALimits;
import eltador.GalvaRiaComboBox;
import eltador.PrivateInputDialog;
import eltador.TypeFenetreMini;

/**
 * The inner adapter classes at the end forward each Swing listener callback to the matching
 * package-private handler here, so all event logic sits in this class.
 */
public class DlgFenetreU extends JDialog implements TableModelListener {

	int iccter = 10;
	int jbcter = 10;
	int jlacter = 30;
	int jtfcter = 20;

	int rowheight = 16;

	int nlay = 0;
	double dimst = 0.0d;

	/**
	 * License level read in jbInit; a value of 0 disables the print button.
	 */
	long lLevel = 0l;

	int ixprev = -1;
	int iyprev = 0;

	// calculation results
	Map URes;

	// owner window (a DlgElement when the SIA limits can be shown)
	Window parent;

	Globals globals = new Globals();

	Font FT_STAND1 = new java.awt.Font("Dialog",0,11);

	Font FT_BOLD1 = new java.awt.Font("Dialog",1,11);

	DecimalFormat df2;
	DecimalFormat df1;
	DecimalFormat df;

	transient Calculation calc = new Calculation();

	double[] dd = new double[2];
	double Rmoy = 0.d;
	int numPT = 0;
	double valPT = 0.d;

	// Ug, g, Psi i, Lr, Uf, Ff, Fv
	double[] wvalue = {0.d,0.d,0.d,3.5d,0.d,0.d,0.d};

	// spacer reference area and length (Lr = icl_c / ica_c)
	double ica_c = 1.d;
	/**
	 * Starts equal to the default Lr of 3.5, so with ica_c at 1 the ratio already gives Lr before
	 * any component is loaded; setLR_C resets the pair to (Lr, 1) whenever Lr is set directly.
	 */
	double icl_c = wvalue[3];

	// limites section linéaire du graph
	int vmax = 10;
	/**
	 * vmin..vmax is the Lr span mapped onto the 0..1000 progress bar: Lr 3.5 gives 1000 - 3.5 *
	 * 1000 / 10 = 650, so a larger Lr shows a shorter bar.
	 */
	int vmin = 0;

	// 0: closed or cancelled, 2: ok
	int exitstate = 0;

	/**
	 * Set to true by focusGained on any numeric field and cleared by itemStateChanged once it
	 * writes library values back into the fields; while true, a combo pick only overwrites fields
	 * when the picked values are non-zero.
	 */
	boolean b_norefresh = false;

	/**
	 * Defaults to "cat" and is replaced by the first element of baseAndParam when that element is
	 * non-empty.
	 */
	String base = "cat";
	/**
	 * Comma-separated code of the component being edited; jbInit loads stored values only when it
	 * is non-null and does not start with "-", and drawGSIA reads its first three parts as
	 * integers.
	 */
	String componentCode;
	String m_ti_icl = "Intercalaires";
	/**
	 * French defaults; jbInit replaces this and the following labels with entries from the c1 and
	 * gen translation tables.
	 */
	String txt_privrem = "Remarque:\nCe dialogue permet de calculer la longueur relative '" +
			"Lr' de l'intercalaire à partir de la surface 'A' et la longueur 'L' d'intercalaire d'une fenêtre type." +
			" 'Lr' définit la longueur d'intercalaire à prendre en compte par m² de fenêtre (vide de maçonnerie).\n" +
			"La longueur réelle est calculée par EnerCAD en multipliant ce facteur avec la surface de fenêtre" +
			" définie dans 'Fenêtre contre ...'.";
	String ti_num = "Saisie numérique";
	String ti_mat = "Saisie par les matériaux";
	String txt_reploss = "Répatition des pertes";
	String txt_c1_n = "Nom";
	String txt_ver = "Verre";
	String txt_icl = "Intercalaire";
	String txt_iclmini = "intercal.";
	String txt_cad = "Cadre ou porte";
	String txt_cadmini = "cadre";
	String txt_voil = "Voilage";
	String txt_type = "Type";
	String txt_c1_u = "Valeur U";
	String txt_trtherm = "transmission thermique";
	String txt_trraysol = "transmission rayonnement solaire (EN 410)";
	String txt_lr = "longueur relative (ml par m fenêtre)";
	String txt_ff = "Fraction de cadre";
	String txt_fv = "Facteur de voilage (rideaux, stores, salissures ...)";
	String txt_print = "Imprimer";

	DM_Trad c1_trad;
	DM_Trad gen_trad;

	/**
	 * Maps each library map name (m1_ver, m2_cad, m3_voil, m6_icl) to the column keys of that
	 * part's rows; filled in jbInit.
	 */
	HashMap<String, String[]> columnNamesAsMap = new HashMap<String, String[]>(5);
	HashMap cNamesAsMap = new HashMap(5);
	HashMap cTooltipsAsMap = new HashMap(5);
	HashMap colorsAsMap = new HashMap(5);

	/**
	 * Header and tooltip texts for the glass combo; jbInit overwrites tooltip entries 1 and 2 with
	 * translated text plus a unit suffix.
	 */
	String[] cNamesVer = { "", "Ug", "g" };
	String[] cTooltipsVer = { "", "Coefficient de transmission thermique fenêtre [W/mK]",
			"Coefficient de transmission [0 - 1]" };
	/**
	 * Column keys of a glass row, in the same order as the combo columns: name, Ug, g.
	 */
	String[] cn_ver = { "NOM_FR", "UU", "GG" };
	Color[] colorsVer = { 
			new Color(255, 255, 255), // white
			new Color(223, 223, 223), // light gray
			new Color(239, 239, 239) // lighter gray
	};

	String[] cNamesCad = { "", "Uf", "Ff" };
	String[] cTooltipsCad = { "", "Coefficient de transmission thermique cadre/porte [W/m²K]",
			"Fraction de cadre [0 - 1]" };
	/**
	 * Frame row keys: name, Uf, Ff; itemStateChanged reads indices 1 and 2 into wvalue[4] and
	 * wvalue[5].
	 */
	String[] cn_cad = { "NOM_FR", "UU", "FF" };
	Color[] colorsCad = {
			new Color(255, 255, 255), // white
			new Color(223, 223, 223), // gray
			new Color(239, 239, 239) // light gray
	};

	String[] cNamesVoil = { "", "Fv" };
	String[] cTooltipsVoil = { "", "Facteur de voilage [0 - 1]" };
	/**
	 * Curtain row keys: name and Fv; index 1 feeds wvalue[6].
	 */
	String[] cn_voil = { "NOM_FR", "FC" };
	Color[] colorsVoil = { 
			new Color(255, 255, 255), // white
			new Color(223, 223, 223) // light gray
	};

	String[] cNamesSurf = { "", "Fc" };
	String[] cTooltipsSurf = { "", "Facteur d'absobtion [0 - 1]" };
	String[] cn_surf = { "NOM_FR", "FA" };
	Color[] colorsSurf = { 
			new Color(255, 255, 255), // white
			new Color(223, 223, 223) // light gray
	};

	String[] cNamesIcl = { "", "\u03A8i" };
	String[] cTooltipsIcl = { "", "Coefficient de transmission thermique intercallaire [W/mK]" };
	/**
	 * Spacer row keys: name and Psi i; index 1 feeds wvalue[2].
	 */
	String[] cn_icl = { "NOM_FR", "UU" };
	Color[] colorsIcl = { 
			new Color(255, 255, 255), // white
			new Color(223, 223, 223) // light gray
	};

	String ref = "";
	String[] row;

	final String[] names = { "col_r0", "col_r1", "col_r2", "col_s0", "col_s1", "col_s2" };

	final String[] dim = { "dim" };

	/**
	 * Stored component data: index 0 the name, index 2 the formatted Ff, and indices 3 to 6 the
	 * four part refs from getComponentRefs, used in the order glass, frame, curtain, spacer; index
	 * 1 is never set.
	 */
	String[] dataC1 = new String[7];
	/**
	 * Part refs of the loaded component; the copy loop in jbInit reads four entries, so it must
	 * hold at least four.
	 */
	String[] rm16 = null;

	transient DB_cat vm_csfen;

	/**
	 * The four library maps come from getDataMapM16 indices 0 to 3 (glass, frame, curtain, spacer)
	 * and are keyed by the ref that the combos return from getSelectedRef; getMaterials looks rows
	 * up here. As field initialisers, they run before any constructor body and so before jbInit.
	 */
	Map<String, String[]> m1_ver = Ecad2007.getWinLibrary().getDataMapM16()[0];
	Map<String, String[]> m2_cad = Ecad2007.getWinLibrary().getDataMapM16()[1];
	Map<String, String[]> m3_voil = Ecad2007.getWinLibrary().getDataMapM16()[2];
	Map<String, String[]> m6_icl = Ecad2007.getWinLibrary().getDataMapM16()[3];
	Map m4_mat = Ecad2007.getMatLibrary();

	transient Object[][] data;

	String[][] flags;
	String[][] dimdata;

	final String[] nrlin = {
			"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"
	};

	final String[] a_int = {
			"  40 C", "  30 C", "  20 C", "  15 C", "  10 C", "   5 C", "   0 C",
			"- 10 C"
	};

	final String[] a_ext = {
			"28 C", "26 C", "24 C", "22 C", "20 C", "18 C"
	};

	// controls
	JPanel pnl_u = new JPanel();
	/**
	 * pnl_u uses no layout manager, so each control's place comes only from its setBounds call in
	 * jbInit.
	 */
	JLabel cdr_1 = new JLabel();
	JLabel cdr_2 = new JLabel();
	JLabel cdr_3 = new JLabel();
	JTextField jTF_nom = new JTextField();
	JLabel jLa_nom = new JLabel();
	JButton jB_help = new JButton();
	JButton jB_notes = new JButton();

	transient  Border border1;
	transient  Border border2;
	transient  Border borderW;

	/**
	 * Icon table; jbInit takes the "help" entry for the help button.
	 */
	HashMap ic_gen = Ecad2007.getIcons("gen");

	HashMap ic_valu = globals.getResources("valu");

	transient TableModel  linModel;
	transient TableModel dataModel;
	transient TableModel  dimModel;
	Point pt_bibl;

	/**
	 * Preview drawn from Ff and Fv by refreshGraphElement; like gsia it is added to the panel only
	 * when Globals.int_ver is above 426.
	 */
	GraphElements ge_window = new GraphElements(false);
	/**
	 * Limits graph; it starts hidden and drawGSIA shows it only when it can compute a positive U
	 * for a DlgElement owner.
	 */
	GraphSIALimits gsia = new GraphSIALimits(0);

	JLabel jLa_int2 = new JLabel();

	JButton jB_ok = new JButton();
	JButton jB_esc = new JButton();
	JButton jB_print = new JButton();
	JTextField jTF_UG = new JTextField();
	JTextField jTF_G = new JTextField();
	JTextField jTF_UI = new JTextField();
	JTextField jTF_FF = new JTextField();
	JTextField jTF_FC = new JTextField();
	JTextField jTF_UF = new JTextField();
	JTextField jTF_LR = new JTextField();

	JLabel jLa_UGu = new JLabel();

	JLabel jLa_14 = new JLabel();
	JLabel jLa_cmr5 = new JLabel();
	JLabel cdr_4 = new JLabel();
	JLabel jLa_cmr6 = new JLabel();
	JLabel jLa_cmr7 = new JLabel();
	JLabel cdr_5 = new JLabel();
	JLabel jLa_cmr8 = new JLabel();
	TitledBorder titledBorder1;
	TitledBorder titledBorder2;

	JLabel jLa_116 = new JLabel();

	JLabel jLa_117 = new JLabel();

	/**
	 * The four combos are built in jbInit rather than here because they need the row vectors of
	 * the window library.
	 */
	GalvaRiaComboBox jTBCb_ver;
	GalvaRiaComboBox jTBCb_icl;
	GalvaRiaComboBox jTBCb_cad;
	GalvaRiaComboBox jTBCb_voil;
	JLabel jLa_Gu = new JLabel();

	JLabel jLa_15 = new JLabel();
	JLabel jLa_UIu = new JLabel();

	JLabel jLa_16 = new JLabel();

	JLabel jLa_17 = new JLabel();

	JLabel cdr_6 = new JLabel();
	JLabel jLa_18 = new JLabel();

	JLabel jLa_19 = new JLabel();

	JLabel jLa_110 = new JLabel();
	JLabel cdr_7 = new JLabel();

	JLabel jLa_111 = new JLabel();

	/**
	 * Range 0..1000; setLR_C and the Lr sub-dialog fill it inversely to Lr.
	 */
	JProgressBar jPB = new JProgressBar(SwingConstants.HORIZONTAL,0,1000);

	/**
	 * Opens the area/length input dialog from which Lr is derived (see actionPerformed).
	 */
	JButton jB_Lr = new JButton();
	/**
	 * Shows U from the last setWindowRes call with two decimals; getValues reads U_C back from
	 * this text.
	 */
	JLabel jLa_U = new JLabel();
	JLabel jLa_int3 = new JLabel();

	JLabel jLa_Utxt = new JLabel();
	JLabel jLa_Uu = new JLabel();
	JLabel jLa_int9 = new JLabel();
	JLabel jLa_112 = new JLabel();
	JLabel jLa_LRu = new JLabel();
	JLabel jLa_113 = new JLabel();

	JLabel jLa_UFu = new JLabel();
	JLabel jLa_114 = new JLabel();

	JLabel jLa_FFu = new JLabel();
	JLabel jLa_115 = new JLabel();

	JLabel jLa_FCu = new JLabel();

	JLabel jLa_UG = new JLabel();
	JLabel jLa_G = new JLabel();

	JLabel jLa_UI = new JLabel();
	JLabel jLa_LR = new JLabel();
	JLabel jLa_UF = new JLabel();
	JLabel jLa_FF = new JLabel();
	JLabel jLa_FC = new JLabel();
	JLabel jLa_218 = new JLabel();
	JLabel jLa_118 = new JLabel();
	JLabel jLa_1117 = new JLabel();
	JLabel jLa_2122 = new JLabel();
	JLabel jLa_2114 = new JLabel();
	JLabel jLa_126 = new JLabel();
	JLabel jLa_2124 = new JLabel();
	JLabel jLa_2125 = new JLabel();
	JLabel jLa_1119 = new JLabel();

	JLabel jLa_11110 = new JLabel();
	JLabel jLa_2123 = new JLabel();

	// Minis
	TypeFenetreMini tfmini = new TypeFenetreMini("> 6 m²");
	/**
	 * Clickable window-type thumbnails; mouseClicked maps tfmini, tfmini1, tfmini2, tfmini3 and
	 * tfmini6 to Lr 1, 2, 3.5, 5.5 and 8.
	 */
	TypeFenetreMini tfmini1 = new TypeFenetreMini(1);
	TypeFenetreMini tfmini2 = new TypeFenetreMini(2);
	TypeFenetreMini tfmini3 = new TypeFenetreMini(3);
	TypeFenetreMini tfmini6 = new TypeFenetreMini(6);

	/**
	 * Short vertical marks drawn under each thumbnail.
	 */
	BasicComponents bcl = new BasicComponents("line");
	BasicComponents bcl1 = new BasicComponents("line");
	BasicComponents bcl2 = new BasicComponents("line");
	BasicComponents bcl3 = new BasicComponents("line");
	BasicComponents bcl6 = new BasicComponents("line");

	/**
	 * No owner and no component code, so jbInit loads no stored values and the dialog starts from
	 * the wvalue defaults.
	 */
	public DlgFenetreU() {
		this((Frame) null, "", false);
	}

	/**
	 * Delegates with an empty code, which leaves componentCode null, so no stored component is
	 * loaded.
	 */
	public DlgFenetreU(Frame owner, String title, boolean modal) {
		this(owner, title, modal,"");

		parent = owner;
	}

	/**
	 * componentCode must be set before jbInit, which reads it to load stored values. pack follows
	 * jbInit so the size is known when globals positions the window. Any exception while building
	 * is printed and leaves the dialog partly built.
	 */
	public DlgFenetreU(Frame owner, String title, boolean modal,String s) {
		super(owner,title,modal);

		parent = owner;

		if(!s.equals("")) componentCode = s;
		try {
			jbInit();
			pack();
			globals.setLocation(this);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same as the Frame variant but owned by a dialog; an empty code loads nothing.
	 */
	public DlgFenetreU(JDialog owner,String title,boolean modal) {
		this(owner,title,modal,"");

		parent = owner;
	}

	/**
	 * Build errors here go to Ecad2007.trace rather than standard error.
	 */
	public DlgFenetreU(JDialog owner,String title,boolean modal,String s) {
		super(owner,title,modal);

		parent = owner;

		if(!s.equals("")) componentCode = s;
		try {
			jbInit();
			pack();
			globals.setLocation(this);
		} catch(Exception ex) {
			Ecad2007.trace(ex);
		}
	}

	/**
	 * When baseAndParam is non-null it must hold at least two elements: index 0 replaces base and
	 * index 1 sets componentCode, each only when non-empty.
	 */
	public DlgFenetreU(
			JDialog owner,
			String title,
			boolean modal,
			String[] baseAndParam) {
		super(owner,title,modal);

		parent = owner;

		if(baseAndParam != null) {
			if(!baseAndParam[0].equals("")) base = baseAndParam[0];
			if(!baseAndParam[1].equals("")) componentCode = baseAndParam[1];
		}
		try {
			jbInit();
			pack();
			globals.setLocation(this);
		} catch(Exception ex) {
			Ecad2007.trace(ex);
		}
	}

	/**
	 * Composants de l'interface
	 */
	private void jbInit() throws Exception {

		// Source of the stored values of an existing component, read below and again at the end of
		// jbInit.
		DMpr_Comp pr_composants = Ecad2007.getDMpr_Comp();
		// globals is set by its field initialiser and never reassigned, so this branch always runs
		// and all labels come from the translation tables.
		if(globals != null) {
			FT_STAND1 = Globals.FT_STAND1;
			FT_BOLD1 = Globals.FT_BOLD1;
			gen_trad = Ecad2007.getTraduction("gen");
			c1_trad = Ecad2007.getTraduction("c1");

			// Read before the buttons are built because the print button checks it.
			lLevel = Ecad2007.getLicenseLevel();

			m_ti_icl = c1_trad.getCodeLan("m_ti_icl");
			txt_privrem = c1_trad.getCodeLan("privrem");
			ti_num = c1_trad.getCodeLan("ti_num");
			ti_mat = c1_trad.getCodeLan("ti_mat");
			txt_reploss = c1_trad.getCodeLan("reploss");
			txt_c1_n = c1_trad.getCodeLan("c1_n");
			txt_ver = c1_trad.getCodeLan("ver");
			txt_icl = c1_trad.getCodeLan("icl");
			txt_cad = c1_trad.getCodeLan("cad");
			txt_voil = c1_trad.getCodeLan("voil");
			txt_type = c1_trad.getCodeLan("type");
			txt_c1_u = c1_trad.getCodeLan("c1_u");
			txt_trtherm = c1_trad.getCodeLan("trtherm");
			txt_trraysol = c1_trad.getCodeLan("trraysol");
			txt_lr = c1_trad.getCodeLan("lr");
			txt_ff = c1_trad.getCodeLan("ff");
			txt_fv = c1_trad.getCodeLan("fv");

			txt_iclmini = c1_trad.getCodeLan("txt_iclmini");
			txt_cadmini = c1_trad.getCodeLan("txt_cadmini");

			txt_print = gen_trad.getCodeLan("print");

			// Only the tooltip entries are translated; the column names in cNames* keep their
			// symbols.
			cTooltipsVer[1] = gen_trad.getCodeLan("tp_uw") + " [W/m²K]";
			cTooltipsVer[2] = gen_trad.getCodeLan("tp_g") + " [0 - 1]";

			cTooltipsCad[1] = gen_trad.getCodeLan("tp_ui") + " [W/m²K]";
			cTooltipsCad[2] = gen_trad.getCodeLan("tp_ff") + " [0 - 1]";

			cTooltipsVoil[1] = gen_trad.getCodeLan("tp_ff") + " [0 - 1]";

			cTooltipsSurf[1] = gen_trad.getCodeLan("tp_fc") + "Facteur d'absobtion [0 - 1]";

			cTooltipsIcl[1] = gen_trad.getCodeLan("tp_ui") + " [W/mK]";
		}

		columnNamesAsMap.put("m1_ver", cn_ver);
		columnNamesAsMap.put("m2_cad", cn_cad);
		columnNamesAsMap.put("m3_voil", cn_voil);
		columnNamesAsMap.put("m6_icl", cn_icl);

		border2 = BorderFactory.createLineBorder(Color.gray,1);

		// Formats with two, one and zero decimals: two for values, one for Lr in setLR_C, none for
		// the percentage shares.
		df2 = Ecad2007.getDecimalFormat("0.00");
		df1 = Ecad2007.getDecimalFormat("0.0");
		df = Ecad2007.getDecimalFormat("0");
		// A code starting with "-" marks a window not stored yet, so its name and refs are not
		// looked up.
		if(componentCode != null && !componentCode.startsWith("-")) {
			rm16 = pr_composants.getComponentRefs(componentCode);
			dataC1[0] = pr_composants.getComponentName(componentCode);

			// Ff is read again at the end of jbInit into wvalue[5]; this formatted copy only fills
			// dataC1.
			dataC1[2] = df2.format(pr_composants.getComponentFF_C(componentCode));
			for(int ii = 0; ii < 4; ii++) dataC1[ii + 3] = rm16[ii];
		}

		// Bibliotek
		vm_csfen = Ecad2007.getWinLibrary();
		// Vector indices match the map indices above: 0 glass, 3 spacer, 1 frame, 2 curtain.
		jTBCb_ver = new GalvaRiaComboBox(
				vm_csfen.getVectorDataM16()[0],
				cNamesVer,
				cTooltipsVer);

		jTBCb_icl = new GalvaRiaComboBox(
				vm_csfen.getVectorDataM16()[3],
				cNamesIcl,
				cTooltipsIcl);

		jTBCb_cad = new GalvaRiaComboBox(
				vm_csfen.getVectorDataM16()[1],
				cNamesCad,
				cTooltipsCad);

		jTBCb_voil = new GalvaRiaComboBox(
				vm_csfen.getVectorDataM16()[2],
				cNamesVoil,
				cTooltipsVoil);

		titledBorder1 = new TitledBorder("");
		titledBorder2 = new TitledBorder("");
		border1 = BorderFactory.createLineBorder(Color.gray,1);
		borderW = BorderFactory.createCompoundBorder(
				BorderFactory.createEtchedBorder(
						Color.white,
						new Color(100, 100, 100)),
						BorderFactory.createEmptyBorder(0, 1, 0, 1));

		pnl_u.setLayout(null);
		this.setFont(FT_STAND1);
		// Forces the dialog modal whatever the modal argument was, so setVisible(true) blocks the
		// caller until OK or cancel disposes it and getExitState is meaningful.
		this.setModal(true);
		this.setResizable(false);
		this.addComponentListener(new DlgFenetreU_componentAdapter(this));

		pnl_u.setOpaque(true);
		pnl_u.setPreferredSize(new Dimension(895,570));
		// Clicks on the bare panel also reach mouseClicked, which ignores every source that is not
		// a thumbnail.
		pnl_u.addMouseListener(new DlgFenetreU_mouseAdapter(this));
		cdr_1.setFont(FT_STAND1);
		cdr_1.setBorder(BorderFactory.createEtchedBorder());
		cdr_1.setHorizontalTextPosition(SwingConstants.LEADING);
		cdr_1.setText("");
		cdr_1.setBounds(new Rectangle(12, 14, 870, 28));
		jTF_nom.setPreferredSize(new Dimension(53, 18));
		// The name field is filled only when a stored component was loaded; otherwise it stays
		// blank unless setElementTitle is called.
		if(dataC1[0] != null) jTF_nom.setText(dataC1[0].trim());
		jTF_nom.setBounds(new Rectangle(67, 19, 322, 19));
		jTF_nom.setFont(FT_STAND1);
		jLa_nom.setFont(FT_STAND1);
		jLa_nom.setText(txt_c1_n + ":");
		jLa_nom.setBounds(new Rectangle(17, 18, 52, 19));
		jLa_116.setHorizontalTextPosition(SwingConstants.TRAILING);
		jLa_116.setHorizontalAlignment(SwingConstants.CENTER);
		jLa_116.setRequestFocusEnabled(false);
		jLa_116.setFont(FT_STAND1);
		jLa_116.setText("[cm]");
		jLa_116.setBounds(new Rectangle(682, 51, 47, 19));
		jLa_117.setHorizontalTextPosition(SwingConstants.TRAILING);
		jLa_117.setHorizontalAlignment(SwingConstants.CENTER);
		jLa_117.setRequestFocusEnabled(false);
		jLa_117.setFont(FT_STAND1);
		jLa_117.setText("[cm]");
		jLa_117.setBounds(new Rectangle(682, 51, 47, 19));
		jTF_UG.setHorizontalAlignment(SwingConstants.RIGHT);
		jTF_UG.setPreferredSize(new Dimension(47, 19));
		jTF_UG.setEnabled(true);
		jTF_UG.setBackground(Color.white);
		jTF_UG.setBounds(new Rectangle(562, 344, 47, 19));
		jTF_UG.addFocusListener(new DlgFenetreU_focusAdapter(this));
		jTF_UG.addKeyListener(new DlgFenetreU_keyAdapter(this));
		jTF_UG.setFont(FT_STAND1);
		jLa_UGu.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_UGu.setRequestFocusEnabled(false);
		jLa_UGu.setFont(FT_STAND1);
		jLa_UGu.setText("[W/m²K]");
		jLa_UGu.setBounds(new Rectangle(616, 344, 57, 19));
		jLa_14.setHorizontalTextPosition(SwingConstants.TRAILING);
		jLa_14.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_14.setRequestFocusEnabled(false);
		jLa_14.setBackground(new Color(128, 128, 255));
		jLa_14.setFont(FT_STAND1);
		jLa_14.setOpaque(true);
		jLa_14.setText(txt_ver + ": " + txt_trtherm);
		jLa_14.setBounds(new Rectangle(198, 344, 318, 19));
		jLa_cmr5.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_cmr5.setRequestFocusEnabled(false);
		jLa_cmr5.setFont(FT_STAND1);
		jLa_cmr5.setText("[n]");
		jLa_cmr5.setBounds(new Rectangle(619, 426, 28, 19));
		cdr_4.setBounds(new Rectangle(12, 366, 723, 169));
		cdr_4.setText("");
		cdr_4.setHorizontalTextPosition(SwingConstants.LEADING);
		cdr_4.setBorder(BorderFactory.createRaisedBevelBorder());
		cdr_4.setBackground(new Color(225, 225, 225));
		cdr_4.setFont(FT_STAND1);
		jLa_cmr6.setBounds(new Rectangle(619, 400, 34, 19));
		jLa_cmr6.setText("[W/pK]");
		jLa_cmr6.setFont(FT_STAND1);
		jLa_cmr6.setRequestFocusEnabled(false);
		jLa_cmr6.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_cmr7.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_cmr7.setRequestFocusEnabled(false);
		jLa_cmr7.setFont(FT_STAND1);
		jLa_cmr7.setText("[n]");
		jLa_cmr7.setBounds(new Rectangle(619, 426, 28, 19));
		cdr_5.setBounds(new Rectangle(12, 366, 723, 169));
		cdr_5.setText("");
		cdr_5.setHorizontalTextPosition(SwingConstants.LEADING);
		cdr_5.setBorder(BorderFactory.createRaisedBevelBorder());
		cdr_5.setBackground(new Color(225, 225, 225));
		cdr_5.setFont(FT_STAND1);
		jLa_cmr8.setBounds(new Rectangle(619, 400, 34, 19));
		jLa_cmr8.setText("[W/pK]");
		jLa_cmr8.setFont(FT_STAND1);
		jLa_cmr8.setRequestFocusEnabled(false);
		jLa_cmr8.setHorizontalAlignment(SwingConstants.LEADING);
		cdr_3.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_int2.setBounds(new Rectangle(30, 63, 241, 17));
		jLa_int2.setText(ti_mat + ":");
		jLa_int2.setHorizontalTextPosition(SwingConstants.LEFT);
		jLa_int2.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_int2.setOpaque(true);
		jLa_int2.setRequestFocusEnabled(false);
		jLa_int2.setFont(new java.awt.Font("Dialog",1,11));
		jLa_int2.setBorder(null);
		jB_help.setBounds(new Rectangle(857, 18, 19, 20));
		jB_help.setBorder(BorderFactory.createRaisedBevelBorder());
		jB_help.setMinimumSize(new Dimension(22, 22));
		jB_help.setOpaque(true);
		jB_help.setPreferredSize(new Dimension(22, 22));
		jB_help.setIcon((ImageIcon) ic_gen.get("help"));
		cdr_2.setBounds(new Rectangle(12, 45, 870, 241));
		cdr_2.setText("");
		cdr_2.setHorizontalTextPosition(SwingConstants.LEADING);
		cdr_2.setBorder(BorderFactory.createEtchedBorder());
		cdr_2.setBackground(new Color(225, 225, 225));
		cdr_2.setFont(FT_STAND1);
		DefaultTableCellRenderer colorColumnRenderer =
				new DefaultTableCellRenderer();
		colorColumnRenderer.setBackground(new Color(225, 225, 225));

		// pack() in the constructor runs after jbInit and resizes the dialog from pnl_u's
		// preferred size of 895x570.
		this.setSize(new Dimension(897,624));
		this.addWindowListener(new DlgFenetreU_windowAdapter(this));
		gsia.setBounds(new Rectangle(60, 350, 90, 135));
		gsia.setBackground(this.getBackground());
		gsia.setUtxtVisible(false);
		gsia.setVisible(false);
		ge_window.setBounds(new Rectangle(725, 80, 120, 120));
		ge_window.setBorder(borderW);
		cdr_3.setFont(FT_STAND1);
		cdr_3.setBackground(new Color(225, 225, 225));
		cdr_3.setBorder(BorderFactory.createEtchedBorder());
		cdr_3.setHorizontalTextPosition(SwingConstants.LEADING);
		cdr_3.setText("");
		cdr_3.setBounds(new Rectangle(12, 290, 870, 241));
		jB_ok.setFont(FT_STAND1);
		jB_ok.setBorder(BorderFactory.createRaisedBevelBorder());
		jB_ok.setHorizontalAlignment(SwingConstants.CENTER);
		jB_ok.setText(gen_trad.getCodeLan("ok"));
		jB_ok.setVerticalAlignment(SwingConstants.CENTER);
		jB_ok.setVerticalTextPosition(SwingConstants.CENTER);
		jB_ok.setBounds(new Rectangle(646, 535, 100, 22));
		jB_ok.addActionListener(new DlgFenetreU_actionAdapter(this));

		jB_esc.setFont(FT_STAND1);
		jB_esc.setBorder(BorderFactory.createRaisedBevelBorder());
		jB_esc.setHorizontalAlignment(SwingConstants.CENTER);
		jB_esc.setText(gen_trad.getCodeLan("cancel"));
		jB_esc.setVerticalAlignment(SwingConstants.CENTER);
		jB_esc.setVerticalTextPosition(SwingConstants.CENTER);
		jB_esc.setBounds(new Rectangle(755, 535, 100, 22));
		jB_esc.addActionListener(new DlgFenetreU_actionAdapter(this));

		// Print is turned off at license level 0 but still gets its listener.
		if(lLevel == 0) jB_print.setEnabled(false);
		jB_print.setFont(FT_STAND1);
		jB_print.setBorder(BorderFactory.createRaisedBevelBorder());
		jB_print.setHorizontalAlignment(SwingConstants.CENTER);
		jB_print.setText(txt_print);
		jB_print.setVerticalAlignment(SwingConstants.CENTER);
		jB_print.setVerticalTextPosition(SwingConstants.CENTER);
		jB_print.setBounds(new Rectangle(12, 535, 100, 22));
		jB_print.addActionListener(new DlgFenetreU_actionAdapter(this));

		jB_notes.setAlignmentX((float) 0.0);
		jB_notes.setAlignmentY((float) 0.5);
		jB_notes.setHorizontalAlignment(SwingConstants.LEFT);
		jB_notes.setMargin(new Insets(2, 14, 2, 14));
		jB_notes.setBounds(new Rectangle(122, 535, 100, 22));
		jB_notes.setVerticalTextPosition(SwingConstants.CENTER);
		jB_notes.setVerticalAlignment(SwingConstants.CENTER);
		jB_notes.setHorizontalAlignment(SwingConstants.CENTER);
		jB_notes.setText("Notes");
		jB_notes.setBorder(BorderFactory.createRaisedBevelBorder());
		jB_notes.setFont(FT_STAND1);

		jTF_G.addFocusListener(new DlgFenetreU_focusAdapter(this));
		jTF_G.addKeyListener(new DlgFenetreU_keyAdapter(this));
		jTF_G.setBounds(new Rectangle(562, 367, 47, 19));
		jTF_G.setBackground(Color.white);
		jTF_G.setEnabled(true);
		jTF_G.setPreferredSize(new Dimension(47, 19));
		jTF_G.setHorizontalAlignment(SwingConstants.RIGHT);
		jTF_G.setFont(FT_STAND1);
		jLa_Gu.setBounds(new Rectangle(616, 367, 46, 19));
		jLa_Gu.setText("[0 ... 1]");
		jLa_Gu.setFont(FT_STAND1);
		jLa_Gu.setRequestFocusEnabled(false);
		jLa_Gu.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_15.setBounds(new Rectangle(198, 367, 318, 19));
		jLa_15.setText(txt_ver + ": " + txt_trraysol);
		jLa_15.setBackground(new Color(128, 128, 255));
		jLa_15.setFont(FT_STAND1);
		jLa_15.setOpaque(true);
		jLa_15.setRequestFocusEnabled(false);
		jLa_15.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_15.setHorizontalTextPosition(SwingConstants.TRAILING);
		// ui
		jTF_UI.addFocusListener(new DlgFenetreU_focusAdapter(this));
		jTF_UI.addKeyListener(new DlgFenetreU_keyAdapter(this));
		jTF_UI.setBounds(new Rectangle(562, 390, 47, 19));
		jTF_UI.setBackground(Color.white);
		jTF_UI.setEnabled(true);
		jTF_UI.setPreferredSize(new Dimension(47, 19));
		jTF_UI.setHorizontalAlignment(SwingConstants.RIGHT);
		jTF_UI.setFont(FT_STAND1);
		jLa_UIu.setBounds(new Rectangle(616, 390, 57, 19));
		jLa_UIu.setText("[W/mK]");
		jLa_UIu.setFont(FT_STAND1);
		jLa_UIu.setRequestFocusEnabled(false);
		jLa_UIu.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_16.setBounds(new Rectangle(198, 391, 318, 19));
		jLa_16.setText(txt_icl + ": " + txt_trtherm);
		jLa_16.setBackground(new Color(224, 224, 224));
		jLa_16.setFont(FT_STAND1);
		jLa_16.setOpaque(true);
		jLa_16.setRequestFocusEnabled(false);
		jLa_16.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_16.setHorizontalTextPosition(SwingConstants.TRAILING);

		jTBCb_ver.addItemListener(new DlgFenetreU_itemStateAdapter(this));
		jTBCb_ver.setFont(new java.awt.Font("Dialog",0,11));
		jTBCb_ver.setBounds(new Rectangle(140, 86, 469, 21));
		jTBCb_ver.setColumnTitles(new String[] { "", "Ug = ", "g = " });
		jTBCb_ver.setColumnColors(colorsVer);
		jTBCb_ver.setWidths(new int[] { 240, 80, 80 });
		jTBCb_ver.setPopupVisibleLines(15);
		// Each combo starts on ref "1,1"; focusLost selects the same ref again whenever a typed
		// value no longer matches the picked row.
		jTBCb_ver.setRefSel("1,1");

		jLa_17.setBounds(new Rectangle(30, 87, 105, 19));
		jLa_17.setText(txt_ver + ":");
		jLa_17.setBackground(new Color(128, 128, 255));
		jLa_17.setFont(FT_STAND1);
		jLa_17.setOpaque(true);
		jLa_17.setRequestFocusEnabled(false);
		jLa_17.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_17.setHorizontalTextPosition(SwingConstants.TRAILING);
		cdr_6.setFont(FT_STAND1);
		cdr_6.setForeground(Color.black);
		cdr_6.setBackground(new Color(225, 225, 225));
		cdr_6.setBorder(border2);
		cdr_6.setHorizontalTextPosition(SwingConstants.LEADING);
		cdr_6.setText("");
		cdr_6.setBounds(new Rectangle(22, 56, 657, 218));
		jTBCb_icl.addItemListener(new DlgFenetreU_itemStateAdapter(this));
		jTBCb_icl.setBounds(new Rectangle(140, 113, 469, 21));
		jTBCb_icl.setColumnTitles(new String[] { "", "\u03A8i = " });
		jTBCb_icl.setColumnColors(colorsIcl);
		jTBCb_icl.setFont(new java.awt.Font("Dialog",0,11));
		jTBCb_icl.setWidths(new int[] { 320, 80 });
		jTBCb_icl.setPopupVisibleLines(10);
		jTBCb_icl.setRefSel("1,1");

		jLa_18.setHorizontalTextPosition(SwingConstants.TRAILING);
		jLa_18.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_18.setRequestFocusEnabled(false);
		jLa_18.setBackground(new Color(224, 224, 224));
		jLa_18.setFont(FT_STAND1);
		jLa_18.setOpaque(true);
		jLa_18.setText(txt_icl + ":");
		jLa_18.setBounds(new Rectangle(30, 114, 105, 19));
		jTBCb_cad.addItemListener(new DlgFenetreU_itemStateAdapter(this));
		jTBCb_cad.setBounds(new Rectangle(140, 140, 469, 21));
		jTBCb_cad.setColumnTitles(new String[]{"","Uf = ","Ff = "});
		jTBCb_cad.setColumnColors(colorsCad);
		jTBCb_cad.setFont(new java.awt.Font("Dialog",0,11));
		jTBCb_cad.setWidths(new int[]{240,80,80});
		jTBCb_cad.setPopupVisibleLines(15);
		jTBCb_cad.setRefSel("1,1");

		jLa_19.setHorizontalTextPosition(SwingConstants.TRAILING);
		jLa_19.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_19.setRequestFocusEnabled(false);
		jLa_19.setBackground(new Color(160, 160, 160));
		jLa_19.setFont(FT_STAND1);
		jLa_19.setOpaque(true);
		jLa_19.setText(txt_cad + ":");
		jLa_19.setBounds(new Rectangle(30, 141, 105, 19));

		jTBCb_voil.addItemListener(new DlgFenetreU_itemStateAdapter(this));
		jTBCb_voil.setBounds(new Rectangle(140, 167, 469, 21));
		jTBCb_voil.setColumnTitles(new String[] { "", "Fv = " });
		jTBCb_voil.setColumnColors(colorsVoil);
		jTBCb_voil.setFont(new java.awt.Font("Dialog",0,11));
		jTBCb_voil.setWidths(new int[] { 320, 80 });
		jTBCb_voil.setPopupVisibleLines(15);
		jTBCb_voil.setRefSel("1,1");

		jLa_110.setHorizontalTextPosition(SwingConstants.TRAILING);
		jLa_110.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_110.setRequestFocusEnabled(false);
		jLa_110.setBackground(Color.white);
		jLa_110.setFont(FT_STAND1);
		jLa_110.setOpaque(true);
		jLa_110.setText(txt_voil + ":");
		jLa_110.setBounds(new Rectangle(30, 168, 105, 19));

		cdr_7.setBounds(
				new Rectangle(21, 302, 657, 218));
		cdr_7.setText("");
		cdr_7.setHorizontalTextPosition(SwingConstants.LEADING);
		cdr_7.setBorder(border2);
		cdr_7.setBackground(new Color(225, 225, 225));
		cdr_7.setForeground(Color.black);
		cdr_7.setFont(FT_STAND1);
		jLa_111.setBounds(new Rectangle(30, 194, 101, 19));
		jLa_111.setText(txt_type + ":");
		jLa_111.setFont(FT_STAND1);
		jLa_111.setRequestFocusEnabled(false);
		jLa_111.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_111.setHorizontalTextPosition(SwingConstants.TRAILING);
		jPB.setBounds(new Rectangle(138, 255, 469, 11));
		jB_Lr.setBounds(new Rectangle(642, 195, 20, 21));
		// The Lr button shows only a small painted triangle, no text.
		jB_Lr.setIcon(globals.paintTriangle(10,3,Color.black));
		jB_Lr.setFocusPainted(false);
		jB_Lr.addActionListener(new DlgFenetreU_actionAdapter(this));
		// On versions above 426 the U value sits beside the lower panel; below that it sits
		// higher, where the graphs would otherwise be.
		if(Globals.int_ver > 426) {
			jLa_U.setBounds(new Rectangle(763, 483, 47, 19));
		} else {
			jLa_U.setBounds(new Rectangle(763, 143, 47, 19));
		}
		jLa_U.setFont(new java.awt.Font("Arial",1,12));
		jLa_U.setForeground(Color.yellow);
		jLa_U.setEnabled(true);
		jLa_U.setBackground(Color.darkGray);
		jLa_U.setOpaque(true);
		jLa_U.setBorder(border1);
		jLa_U.setPreferredSize(new Dimension(47,18));
		jLa_U.setHorizontalAlignment(SwingConstants.RIGHT);
		jLa_U.setText("0.00");

		jLa_int3.setBorder(null);
		jLa_int3.setFont(new java.awt.Font("Dialog",1,11));
		jLa_int3.setRequestFocusEnabled(false);
		jLa_int3.setOpaque(true);
		jLa_int3.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_int3.setHorizontalTextPosition(SwingConstants.LEFT);
		jLa_int3.setText(ti_num + ":");
		jLa_int3.setBounds(new Rectangle(30, 63, 241, 17));

		jLa_Utxt.setBorder(null);
		jLa_Utxt.setRequestFocusEnabled(false);
		jLa_Utxt.setOpaque(true);
		jLa_Utxt.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_Utxt.setHorizontalTextPosition(SwingConstants.LEFT);
		jLa_Utxt.setText(txt_c1_u + " =");
		jLa_Utxt.setBounds(new Rectangle(688, 484, 73, 17));
		jLa_Uu.setBounds(new Rectangle(814, 484, 56, 17));
		jLa_Uu.setText("[W/m²K]");
		jLa_Uu.setHorizontalTextPosition(SwingConstants.LEFT);
		jLa_Uu.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_Uu.setOpaque(true);
		jLa_Uu.setRequestFocusEnabled(false);
		jLa_Uu.setBorder(null);

		jLa_int9.setBorder(null);
		jLa_int9.setFont(new java.awt.Font("Dialog",1,11));
		jLa_int9.setRequestFocusEnabled(false);
		jLa_int9.setOpaque(true);
		jLa_int9.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_int9.setHorizontalTextPosition(SwingConstants.LEFT);
		jLa_int9.setText(ti_num + ":");
		jLa_int9.setBounds(new Rectangle(30, 314, 241, 17));

		jLa_112.setHorizontalTextPosition(SwingConstants.TRAILING);
		jLa_112.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_112.setRequestFocusEnabled(false);
		jLa_112.setBackground(new Color(224, 224, 224));
		jLa_112.setFont(FT_STAND1);
		jLa_112.setOpaque(true);
		jLa_112.setText(txt_icl + ": " + txt_lr);
		jLa_112.setBounds(new Rectangle(198, 413, 318, 19));

		jLa_LRu.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_LRu.setRequestFocusEnabled(false);
		jLa_LRu.setFont(FT_STAND1);
		jLa_LRu.setText("[m/m²]");
		jLa_LRu.setBounds(new Rectangle(616, 413, 57, 19));

		jLa_113.setHorizontalTextPosition(SwingConstants.TRAILING);
		jLa_113.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_113.setRequestFocusEnabled(false);
		jLa_113.setBackground(new Color(160, 160, 160));
		jLa_113.setFont(FT_STAND1);
		jLa_113.setOpaque(true);
		jLa_113.setText(txt_cad + ": " + txt_trtherm);
		jLa_113.setBounds(new Rectangle(198, 437, 318, 19));

		jLa_UFu.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_UFu.setRequestFocusEnabled(false);
		jLa_UFu.setFont(FT_STAND1);
		jLa_UFu.setText("[W/m²K]");
		jLa_UFu.setBounds(new Rectangle(616, 437, 57, 19));

		jLa_114.setHorizontalTextPosition(SwingConstants.TRAILING);
		jLa_114.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_114.setRequestFocusEnabled(false);
		jLa_114.setBackground(new Color(160, 160, 160));
		jLa_114.setFont(FT_STAND1);
		jLa_114.setOpaque(true);
		jLa_114.setText(txt_ff);
		jLa_114.setBounds(new Rectangle(198, 461, 318, 19));

		jLa_FFu.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_FFu.setRequestFocusEnabled(false);
		jLa_FFu.setFont(FT_STAND1);
		jLa_FFu.setText("[0...1]");
		jLa_FFu.setBounds(new Rectangle(616, 461, 46, 19));

		jTF_FF.setHorizontalAlignment(SwingConstants.RIGHT);
		jTF_FF.setPreferredSize(new Dimension(47, 19));
		jTF_FF.setEnabled(true);
		jTF_FF.setBackground(Color.white);
		jTF_FF.setBounds(new Rectangle(562, 461, 47, 19));
		jTF_FF.addFocusListener(new DlgFenetreU_focusAdapter(this));
		jTF_FF.addKeyListener(new DlgFenetreU_keyAdapter(this));
		jTF_FF.setFont(FT_STAND1);
		jLa_115.setHorizontalTextPosition(SwingConstants.TRAILING);
		jLa_115.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_115.setRequestFocusEnabled(false);
		jLa_115.setBackground(Color.white);
		jLa_115.setFont(FT_STAND1);
		jLa_115.setOpaque(true);
		jLa_115.setText(txt_fv);
		jLa_115.setBounds(new Rectangle(198, 485, 318, 19));

		jLa_FCu.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_FCu.setRequestFocusEnabled(false);
		jLa_FCu.setFont(FT_STAND1);
		jLa_FCu.setText("[0...1]");
		jLa_FCu.setBounds(new Rectangle(616, 485, 46, 19));

		jTF_FC.setHorizontalAlignment(SwingConstants.RIGHT);
		jTF_FC.setPreferredSize(new Dimension(47, 19));
		jTF_FC.setEnabled(true);
		jTF_FC.setBackground(Color.white);
		jTF_FC.setBounds(new Rectangle(562, 485, 47, 19));
		jTF_FC.addFocusListener(new DlgFenetreU_focusAdapter(this));
		jTF_FC.addKeyListener(new DlgFenetreU_keyAdapter(this));
		jTF_FC.setFont(FT_STAND1);

		jLa_UG.setBounds(new Rectangle(524, 344, 32, 19));
		jLa_UG.setText("Ug");
		jLa_UG.setFont(FT_STAND1);
		jLa_UG.setRequestFocusEnabled(false);
		jLa_UG.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_G.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_G.setRequestFocusEnabled(false);
		jLa_G.setFont(FT_STAND1);
		jLa_G.setText("g");
		jLa_G.setBounds(new Rectangle(524, 367, 32, 19));
		jLa_UI.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_UI.setRequestFocusEnabled(false);
		jLa_UI.setFont(FT_STAND1);
		jLa_UI.setText("\u03A8i");
		jLa_UI.setBounds(new Rectangle(524, 390, 32, 19));
		jLa_LR.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_LR.setRequestFocusEnabled(false);
		jLa_LR.setFont(FT_STAND1);
		jLa_LR.setText("Lr");
		jLa_LR.setBounds(new Rectangle(524, 413, 32, 19));
		jLa_UF.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_UF.setRequestFocusEnabled(false);
		jLa_UF.setFont(FT_STAND1);
		jLa_UF.setText("Uf");
		jLa_UF.setBounds(new Rectangle(524, 437, 32, 19));
		jLa_FF.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_FF.setRequestFocusEnabled(false);
		jLa_FF.setFont(FT_STAND1);
		jLa_FF.setText("Ff");
		jLa_FF.setBounds(new Rectangle(524, 461, 32, 19));
		jLa_FC.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_FC.setRequestFocusEnabled(false);
		jLa_FC.setFont(FT_STAND1);
		jLa_FC.setText("Fv");
		jLa_FC.setBounds(new Rectangle(524, 485, 32, 19));

		jLa_218.setBounds(new Rectangle(814, 376, 28, 19));
		jLa_218.setText("[%]");
		jLa_218.setFont(FT_STAND1);
		jLa_218.setRequestFocusEnabled(false);
		jLa_218.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_118.setBounds(new Rectangle(763, 376, 47, 19));
		jLa_118.setText("0");
		jLa_118.setBackground(new Color(128, 128, 255));
		jLa_118.setFont(FT_STAND1);
		jLa_118.setOpaque(true);
		jLa_118.setRequestFocusEnabled(false);
		jLa_118.setHorizontalAlignment(SwingConstants.CENTER);
		jLa_118.setHorizontalTextPosition(SwingConstants.TRAILING);
		jLa_1117.setHorizontalTextPosition(SwingConstants.TRAILING);
		jLa_1117.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_1117.setRequestFocusEnabled(false);
		jLa_1117.setFont(FT_STAND1);
		jLa_1117.setText(txt_ver + ": " + txt_trtherm);
		jLa_1117.setBounds(new Rectangle(1198, 705, 318, 19));

		jLa_2122.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_2122.setRequestFocusEnabled(false);
		jLa_2122.setFont(FT_STAND1);
		jLa_2122.setText("[%]");
		jLa_2122.setBounds(new Rectangle(814, 398, 28, 19));

		jLa_2114.setBounds(new Rectangle(690, 376, 52, 19));
		jLa_2114.setText(txt_ver);
		jLa_2114.setFont(FT_STAND1);
		jLa_2114.setRequestFocusEnabled(false);
		jLa_2114.setHorizontalAlignment(SwingConstants.LEADING);

		jLa_126.setHorizontalTextPosition(SwingConstants.TRAILING);
		jLa_126.setHorizontalAlignment(SwingConstants.CENTER);
		jLa_126.setRequestFocusEnabled(false);
		jLa_126.setFont(new java.awt.Font("Dialog",0,12));
		jLa_126.setMaximumSize(new java.awt.Dimension(150,17));
		jLa_126.setMinimumSize(new java.awt.Dimension(150,17));
		jLa_126.setPreferredSize(new java.awt.Dimension(150,17));
		jLa_126.setText(txt_reploss + ":");
		jLa_126.setBounds(new Rectangle(681, 344, 171, 19));
		jTF_UF.addFocusListener(new DlgFenetreU_focusAdapter(this));
		jTF_UF.addKeyListener(new DlgFenetreU_keyAdapter(this));
		jTF_UF.setBounds(new Rectangle(562, 438, 47, 19));
		jTF_UF.setBackground(Color.white);
		jTF_UF.setEnabled(true);
		jTF_UF.setPreferredSize(new Dimension(47, 19));
		jTF_UF.setHorizontalAlignment(SwingConstants.RIGHT);
		jTF_UF.setFont(FT_STAND1);
		jLa_2124.setHorizontalAlignment(SwingConstants.LEADING);
		jLa_2124.setRequestFocusEnabled(false);
		jLa_2124.setFont(FT_STAND1);
		jLa_2124.setText("[%]");
		jLa_2124.setBounds(new Rectangle(814, 421, 28, 19));

		jLa_2125.setBounds(new Rectangle(690, 423, 52, 19));
		jLa_2125.setText(txt_cadmini);
		jLa_2125.setFont(FT_STAND1);
		jLa_2125.setRequestFocusEnabled(false);
		jLa_2125.setHorizontalAlignment(SwingConstants.LEADING);

		jLa_1119.setHorizontalTextPosition(SwingConstants.TRAILING);
		jLa_1119.setHorizontalAlignment(SwingConstants.CENTER);
		jLa_1119.setBackground(new Color(224, 224, 224));
		jLa_1119.setFont(FT_STAND1);
		jLa_1119.setOpaque(true);
		jLa_1119.setRequestFocusEnabled(false);
		jLa_1119.setText("0");
		jLa_1119.setBounds(new Rectangle(763, 399, 47, 19));

		jLa_11110.setHorizontalTextPosition(SwingConstants.TRAILING);
		jLa_11110.setHorizontalAlignment(SwingConstants.CENTER);
		jLa_11110.setBackground(new Color(160, 160, 160));
		jLa_11110.setFont(FT_STAND1);
		jLa_11110.setOpaque(true);
		jLa_11110.setRequestFocusEnabled(false);
		jLa_11110.setText("0");
		jLa_11110.setBounds(new Rectangle(763, 423, 47, 19));

		jLa_2123.setBounds(new Rectangle(690, 399, 52, 19));
		jLa_2123.setText(txt_iclmini);
		jLa_2123.setFont(FT_STAND1);
		jLa_2123.setRequestFocusEnabled(false);
		jLa_2123.setHorizontalAlignment(SwingConstants.LEADING);

		jTF_LR.setHorizontalAlignment(SwingConstants.RIGHT);
		jTF_LR.setPreferredSize(new Dimension(47, 19));
		jTF_LR.setEnabled(true);
		jTF_LR.setBackground(Color.white);
		jTF_LR.setBounds(new Rectangle(562, 415, 47, 19));
		jTF_LR.addFocusListener(new DlgFenetreU_focusAdapter(this));
		jTF_LR.addKeyListener(new DlgFenetreU_keyAdapter(this));
		jTF_LR.setFont(FT_STAND1);

		// Each thumbnail gets the mouse adapter so that a click picks its Lr; the bcl lines under
		// them are placed at the thumbnails' horizontal centres.
		tfmini.setBorder(null);
		tfmini.setBounds(new Rectangle(535, 195, 46, 37));
		tfmini.addMouseListener(new DlgFenetreU_mouseAdapter(this));
		bcl.setBounds(new Rectangle(559, 236, 1, 15));
		bcl.setForeground(new Color(96, 96, 96));

		tfmini1.setBorder(null);
		tfmini1.setBounds(new Rectangle(494, 195, 38, 37));
		tfmini1.addMouseListener(new DlgFenetreU_mouseAdapter(this));
		bcl1.setBounds(new Rectangle(513, 236, 1, 15));
		bcl1.setForeground(new Color(96, 96, 96));

		tfmini2.setBorder(null);
		tfmini2.setBounds(new Rectangle(424, 195, 38, 37));
		tfmini2.addMouseListener(new DlgFenetreU_mouseAdapter(this));
		bcl2.setBounds(new Rectangle(443, 236, 1, 15));
		bcl2.setForeground(new Color(96, 96, 96));

		tfmini3.setBorder(null);
		tfmini3.setBounds(new Rectangle(330, 195, 38, 37));
		tfmini3.addMouseListener(new DlgFenetreU_mouseAdapter(this));
		bcl3.setBounds(new Rectangle(349, 236, 1, 15));
		bcl3.setForeground(new Color(96, 96, 96));

		tfmini6.setBorder(null);
		tfmini6.setBounds(new Rectangle(218, 195, 27, 37));
		tfmini6.addMouseListener(new DlgFenetreU_mouseAdapter(this));
		bcl6.setBounds(new Rectangle(232, 236, 1, 15));
		bcl6.setForeground(new Color(96, 96, 96));

		pnl_u.add(jLa_nom,null);
		pnl_u.add(jTF_nom,null);

		pnl_u.add(cdr_1,null);
		pnl_u.add(jB_ok,null);
		pnl_u.add(jLa_int2,null);
		pnl_u.add(jB_print,null);

		pnl_u.add(jB_esc,null);
		pnl_u.add(jPB,null);
		pnl_u.add(jB_Lr,null);
		pnl_u.add(jLa_U,null);
		pnl_u.add(jLa_Uu,null);
		pnl_u.add(jLa_Utxt,null);
		pnl_u.add(jLa_111,null);
		pnl_u.add(jTBCb_ver,null);
		pnl_u.add(jTBCb_cad,null);
		pnl_u.add(jTBCb_voil,null);
		pnl_u.add(jTBCb_icl,null);

		// The graphs are added only on versions above 426; on older versions drawGSIA still runs
		// but its component is never shown.
		if(Globals.int_ver > 426) {
			pnl_u.add(gsia,null);
			pnl_u.add(ge_window,null);
		}

		pnl_u.add(jLa_17,null);

		pnl_u.add(jLa_18,null);

		pnl_u.add(jLa_19,null);

		pnl_u.add(jLa_110,null);

		pnl_u.add(jLa_int9,null);
		pnl_u.add(jLa_14,null);
		pnl_u.add(jTF_UG,null);
		pnl_u.add(jLa_UGu,null);
		pnl_u.add(jLa_15,null);
		pnl_u.add(jTF_G,null);
		pnl_u.add(jLa_Gu,null);
		pnl_u.add(jTF_UI,null);
		pnl_u.add(jLa_UIu,null);

		pnl_u.add(jLa_LRu,null);
		pnl_u.add(jLa_112,null);
		pnl_u.add(jLa_113,null);

		pnl_u.add(jLa_UFu,null);
		pnl_u.add(jLa_FFu,null);
		pnl_u.add(jTF_FF,null);
		pnl_u.add(jLa_114,null);

		pnl_u.add(jLa_FCu,null);
		pnl_u.add(jTF_FC,null);

		pnl_u.add(jLa_115,null);
		pnl_u.add(jLa_G,null);
		pnl_u.add(jLa_UG,null);

		pnl_u.add(jLa_FC,null);
		pnl_u.add(jLa_FF,null);
		pnl_u.add(jLa_UF,null);
		pnl_u.add(jLa_LR,null);
		pnl_u.add(jLa_UI,null);
		pnl_u.add(jLa_218,null);

		pnl_u.add(jLa_16,null);

		pnl_u.add(jLa_118,null);

		pnl_u.add(jLa_1117,null);
		pnl_u.add(jLa_2122,null);
		pnl_u.add(jLa_2114,null);
		pnl_u.add(jLa_2124,null);
		pnl_u.add(jLa_2125,null);
		pnl_u.add(jLa_1119,null);

		pnl_u.add(jLa_11110,null);

		pnl_u.add(jLa_2123,null);

		pnl_u.add(jTF_LR,null);
		pnl_u.add(jTF_UF,null);

		// Swing paints components added earlier on top, so the frame labels cdr_* are added after
		// the controls and lie beneath them.
		pnl_u.add(cdr_7,null);
		pnl_u.add(tfmini,null);
		pnl_u.add(tfmini1,null);
		pnl_u.add(tfmini2,null);
		pnl_u.add(tfmini3,null);
		pnl_u.add(tfmini6,null);
		pnl_u.add(bcl,null);
		pnl_u.add(bcl1,null);
		pnl_u.add(bcl2,null);
		pnl_u.add(bcl3,null);
		pnl_u.add(bcl6,null);
		pnl_u.add(cdr_2,null);
		pnl_u.add(cdr_6,null);

		pnl_u.add(jLa_126,null);

		pnl_u.add(cdr_3,null);

		this.getContentPane().add(pnl_u,null);

		// Matching on the exact class means subclasses of JTextArea or JRadioButton get no
		// listener.
		for(int cter = 0; cter < pnl_u.getComponentCount(); cter++) {
			Component component = pnl_u.getComponent(cter);
			if(component.getClass() == JTextArea.class) {
				component.addMouseListener(new DlgFenetreU_mouseAdapter(this));
			}
			if(component.getClass() == JRadioButton.class) {
				component.addMouseListener(new DlgFenetreU_mouseAdapter(this));
			}

		}
		// Each combo's ref is set before its numbers are written, so once this block ends the
		// fields and wvalue hold the component's saved values.
		if(componentCode != null && !componentCode.startsWith("-")) {

			String ref = String.valueOf(dataC1[3]);
			jTBCb_ver.setRefSel(ref);
			wvalue[0] = pr_composants.getComponentUG_C(componentCode);
			wvalue[1] = pr_composants.getComponentG_C(componentCode);
			jTF_UG.setText(df2.format(wvalue[0]));
			jTF_G.setText(df2.format(wvalue[1]));

			ref = String.valueOf(dataC1[4]);
			jTBCb_cad.setRefSel(ref);
			wvalue[4] = pr_composants.getComponentUF_C(componentCode);
			wvalue[5] = pr_composants.getComponentFF_C(componentCode);
			jTF_UF.setText(df2.format(wvalue[4]));
			jTF_FF.setText(df2.format(wvalue[5]));

			ref = String.valueOf(dataC1[5]);
			jTBCb_voil.setRefSel(ref);
			wvalue[6] = pr_composants.getComponentFC_C(componentCode);
			jTF_FC.setText(df2.format(wvalue[6]));

			ref = String.valueOf(dataC1[6]);
			jTBCb_icl.setRefSel(ref);
			wvalue[2] = pr_composants.getComponentUI_C(componentCode);
			jTF_UI.setText(df2.format(wvalue[2]));
			// Saved Lr; ica_c and icl_c are loaded just after it.
			wvalue[3] = pr_composants.getComponentLR_C(componentCode);

			ica_c = pr_composants.getComponentICA_C(componentCode);
			icl_c = pr_composants.getComponentICL_C(componentCode);

		}

		// Sets the bar and field from Lr and resets icl_c and ica_c to (Lr, 1), which also
		// replaces the pair loaded above.
		setLR_C(wvalue[3]);
		// The result labels, the thumbnails' Fv and the preview need a first pass so they do not
		// show the placeholder "0.00" and "0".
		setWindowRes();

		refreshGraphElement();
		drawGSIA();
	}

	/**
	 * Sets up the SIA limits graph for the current values.
	 */
	public void drawGSIA() {
		// Returns early unless there is a component code and the owner is a DlgElement, because
		// the limits come from the element that dialog is editing.
		String bb = "";
		if(componentCode == null) return;
		if(!(parent instanceof DlgElement)) return;

		// The code needs at least three comma-separated parts: window type, a second type, and the
		// type passed to getE_NC.
		String[] cc = componentCode.split(",");
		int typeF = Globals.getIntValue(cc[0]);
		int typeC = Globals.getIntValue(cc[1]);
		int typeV = Globals.getIntValue(cc[2]);

		// dch_e always stays 0, and tch_e is 0 unless entry 4 of the getE_NC result is present.
		double dch_e = 0.d;
		double tch_e = 0.d;

		double[] uli = new double[4];
		String f_b = "";

		Object[] object = Ecad2007.getDM_E_NC().getE_NC(typeV);
		if(object != null && object[4] != null) tch_e = Globals.getDoubleValue(object[4], 0.f);

		// The owner dialog builds a fresh element; its calculation map must hold res_E (at least 3
		// rows by 2 columns, since res[2][1] is read), A_E and Ar_E.
		DM_Element dm_element = ((DlgElement) parent).createDMElement();
		Envelope element = dm_element.getElement();
		Map<String, Object> map = dm_element.getCalcE(element);
		double[][] res = (double[][]) map.get("res_E");
		double a_e = Globals.getDoubleValue(map.get("A_E"));
		double ar_e = Globals.getDoubleValue(map.get("Ar_E"));
		bb = dm_element.getCodeSIA(componentCode, typeF, typeC, typeV, a_e, ar_e, 0, dch_e, 0, tch_e);
		f_b = df2.format(res[2][1]);

		// Limit values for the SIA code just derived, passed to the graph as they are.
		uli = dm_element.getUlimElement(bb);
		// mean U value of the window
		double valeurU = (wvalue[4] * wvalue[5] + wvalue[0] * (1 - wvalue[5]) + wvalue[2] * (wvalue[3]));

		// Frame U weighted by Ff, glass U by 1 - Ff, plus spacer Psi times Lr, with no division by
		// area: Uf 1.5, Ff 0.3, Ug 1.1, Psi 0.06, Lr 3.5 give 0.45 + 0.77 + 0.21 = 1.43. The graph
		// stays hidden at zero or below, and on versions up to 426.
		if(valeurU > 0.f && Globals.int_ver > 426) {
			gsia.setB(f_b);
			gsia.setValeurU(valeurU);
			gsia.setLimits(uli);
			gsia.setVisible(true);
		} else
			gsia.setVisible(false);
	}

	/**
	 * Read after the modal setVisible returns. Only jB_ok sets 2; cancel and the window's close
	 * control leave it at 0, since no closing handler is registered.
	 */
	public int getExitState() {
		return exitstate;
	}

	/**
	 * Dispatches on the button that fired: the Lr sub-dialog, print, OK or cancel.
	 */
	void actionPerformed(ActionEvent ae) {
		if(ae.getSource() == jB_Lr) {

			// The sub-dialog is modal, so the lines after setVisible run only once it closes; it
			// hands back area and length through UIManager keys built from m_ti_icl.
			PrivateInputDialog pdlg = new PrivateInputDialog(
					this,
					m_ti_icl,
					true);
			pdlg.setLabels(
					new String[] { c1_trad.getCodeLan("pmb_01") + ":", c1_trad.getCodeLan("pmb_02") + ":",
							gen_trad.getCodeLan("cancel"), gen_trad.getCodeLan("ok") });
			pdlg.setRemark(txt_privrem);
			pdlg.setICA(String.valueOf(ica_c));
			pdlg.setICL(String.valueOf(icl_c));
			pdlg.setVisible(true);
			String value_ica = (String) UIManager.get(m_ti_icl + ".value_ica");
			String value_icl = (String) UIManager.get(m_ti_icl + ".value_icl");
			// A missing key leaves that value unchanged; text that is not a number makes
			// parseDouble throw NumberFormatException.
			if(value_ica != null) ica_c = Double.parseDouble(value_ica);
			if(value_icl != null) icl_c = Double.parseDouble(value_icl);
			// Lr is recomputed only when both values came back: area 2.0 and length 7.0 give Lr
			// 3.5 and a bar value of 650. An area of 0 gives an infinite Lr, or NaN when the
			// length is also 0. The field shows two decimals here but one in setLR_C.
			if(value_ica != null && value_icl != null) {
				wvalue[3] = icl_c / ica_c;
				int max = jPB.getMaximum();
				int min = jPB.getMinimum();
				double pbvalue = max - wvalue[3] * (max - min) / (vmax - vmin);
				jPB.setValue((int) pbvalue);
				jTF_LR.setText(String.valueOf(df2.format(wvalue[3])));
			}
			// Results are recomputed even when the sub-dialog returned nothing.
			setWindowRes();
			drawGSIA();
		} else if(ae.getSource() == jB_print) {
			Ecad2007.eraseWinLibrary();

			// The sheet shows the name and parts the dialog holds, as it shows its values: a new
			// window (code with a leading "-") is not stored yet.
			PrtFenetreU prtfen = new PrtFenetreU(componentCode == null ? "" : componentCode.replaceFirst("^-", ""),vm_csfen.getVectorDataM16(),wvalue,calc);
			// The sheet gets the current name and the four selected refs in the order glass,
			// frame, curtain, spacer.
			prtfen.setComponent(jTF_nom.getText(), new String[] {jTBCb_ver.getSelectedRef(), jTBCb_cad.getSelectedRef(),
					jTBCb_voil.getSelectedRef(), jTBCb_icl.getSelectedRef()});

			PrintUtilities pu = new PrintUtilities(this,prtfen);
			pu.scaleToFit(true);

			// At debug level -6 a page-setup dialog is shown first, and its settings are read from
			// and saved to the "FenetreU" entry of the printers section in the file named by the
			// conf.file.name property.
			if(Globals.getIntDebug() == -6) {
				Map<String,String> ps = new HashMap<String,String>(20);
				Config config = new Config(System.getProperty("conf.file.name"));
				String printer = "FenetreU";
				ps = config.getProperties("printers",printer);

				// Without a stored pdf path the folder defaults to the user's home directory plus
				// a separator.
				Object pdfObj = ps.get("pdf");
				if(pdfObj == null)
					pdfObj = System.getProperty("user.home") + System.getProperty("file.separator");
				String path = jTF_nom.getText();
				if(path != null) {
					path = path.trim();
					path = globals.getSecureFileName(path);
					String pdf = (String) pdfObj;
					// Keeps only the folder of the stored path and appends the cleaned name:
					// "/out/old.pdf" and name "Fen A" give "/out/" plus the cleaned "Fen A" plus
					// ".pdf". A path without a separator gives lastIndexOf -1, so only the file
					// name is kept.
					pdf = pdf.substring(0,pdf.lastIndexOf(System.getProperty("file.separator")) + 1);
					ps.put("pdf",pdf + path + ".pdf");
				}

				DlgPrint dlgprint = new DlgPrint(this,"Mise en page",ps,true);
				dlgprint.setVisible(true);

				// Settings are saved only when the page-setup dialog ends with OK; otherwise
				// nothing is printed.
				if(dlgprint.isOk()) {
					config.setProperties("printers",printer,ps);

					// "pdf" prints to the chosen file and "prn" to the configured printer; in both
					// cases the pdf is opened when printing succeeds. Any other service goes
					// through the print dialog.
					if(ps.get("printService").equals("pdf") || ps.get("printService").equals("prn")) {
						Object service = ps.get("printService");
						Object opdf = ps.get("pdf");
						String pdf = null;
						if(opdf != null) pdf = (String) opdf;
						if(service.equals("pdf")) { // out to pdf
							if(pu.printComponent(pdf)) pu.openPdf();
						} else { // out to real printer

							if(pu.printComponent()) pu.openPdf();
						}
					} else {
						pu.printComponentWithDialog();
					}
				}
			} else {
				// Without debug mode the output file is just the cleaned name with ".pdf" added;
				// an empty name gives ".pdf".
				String pdf = jTF_nom.getText();
				if(pdf == null) pdf = "";
				pdf = pdf.trim();
				pdf = globals.getSecureFileName(pdf);
				pdf += ".pdf";
				pu.setPdfToPrint(pdf);
				if(pu.printComponent()) pu.openPdf();
			}
		}

		else if(ae.getSource() == jB_ok) {

			// exitstate is set before dispose; the controls keep their contents afterwards, so
			// getValues and getMaterials still work once the caller regains control.
			Ecad2007.eraseWinLibrary();

			exitstate = 2;

			this.dispose();

		} else if(ae.getSource() == jB_esc) {
			// Cancel only closes the dialog; exitstate keeps its value.
			this.dispose();
		}

	}

	public void tableChanged(TableModelEvent e) {
	}

	void componentShown(ComponentEvent ce) {
	}

	/**
	 * Builds 11 entries from the field texts rather than from wvalue, so the last formatted text
	 * wins. Unparseable fields fall back to 0, except LR_C: new Double throws
	 * NumberFormatException on bad text. U_C is parsed back from the formatted U label.
	 */
	public Map<String, Object> getValues() {
		Map<String, Object> map = new HashMap<String, Object>(11);
		map.put("NOM_C",jTF_nom.getText());
		map.put("UG_C",Globals.getDouble(jTF_UG.getText(),0.d));
		map.put("G_C",Globals.getDouble(jTF_G.getText(),0.d));
		map.put("UI_C",Globals.getDouble(jTF_UI.getText(),0.d));
		map.put("LR_C",new Double(jTF_LR.getText()));
		map.put("ICA_C",new Double(ica_c));
		map.put("ICL_C",Globals.getDouble(new Double(icl_c),0.d));
		map.put("UF_C",Globals.getDouble(jTF_UF.getText(),0.d));
		map.put("FF_C",Globals.getDouble(jTF_FF.getText(),0.d));
		map.put("FC_C",Globals.getDouble(jTF_FC.getText(),0.d));
		map.put("U_C",Globals.getDouble(jLa_U.getText(),0.d));
		return map;
	}

	/**
	 * Looks up the selected ref of each combo in its library map; a ref with no row gives a null
	 * entry under that key.
	 */
	public Map<String, String[]> getMaterials() {
		String ref = "";
		HashMap<String, String[]> map = new HashMap<String, String[]>(4);
		ref = jTBCb_ver.getSelectedRef();
		map.put("m1_ver",m1_ver.get(ref));
		ref = jTBCb_cad.getSelectedRef();
		map.put("m2_cad",m2_cad.get(ref));
		ref = jTBCb_voil.getSelectedRef();
		map.put("m3_voil",m3_voil.get(ref));
		ref = jTBCb_icl.getSelectedRef();
		map.put("m6_icl",m6_icl.get(ref));

		return map;
	}

	/**
	 * The preview depends only on Ff (wvalue[5]) and Fv (wvalue[6]).
	 */
	private void refreshGraphElement() {
		ge_window.drawWindow(wvalue[5],wvalue[6]);
		ge_window.repaint();
	}

	public void setElementTitle(String elementtitle) {
		jTF_nom.setText(elementtitle);

	}

	/**
	 * Lr 3.5 gives bar 650 and text "3.5". Lr above 10 gives a negative value, which the progress
	 * bar's model clamps to 0. icl_c and ica_c are reset to (Lr, 1) so the sub-dialog opens with
	 * values whose ratio is Lr.
	 */
	private void setLR_C(double lr_c) {
		// the progress bar is filled inversely to Lr
		int max = jPB.getMaximum();
		int min = jPB.getMinimum();
		double pbvalue = max - (lr_c * (max - min) / (vmax - vmin));
		icl_c = lr_c;
		ica_c = 1.d;
		jPB.setValue((int) pbvalue);
		jTF_LR.setText(df1.format(lr_c));

	}

	/**
	 * getCompFen takes wvalue in the order Uf, Ug, Ff, Fv, g, Psi i, Lr, not in array order. Its
	 * result map must hold U and the shares PG, PI and PF, which fill the glass, spacer and frame
	 * percentage labels.
	 */
	private void setWindowRes() {
		URes = calc.getCompFen(
				wvalue[4],
				wvalue[0],
				wvalue[5],
				wvalue[6],
				wvalue[1],
				wvalue[2],
				wvalue[3]);
		jLa_U.setText(df2.format(URes.get("U")));
		jLa_118.setText(df.format(URes.get("PG")));
		jLa_1119.setText(df.format(URes.get("PI")));
		jLa_11110.setText(df.format(URes.get("PF")));

		// All five thumbnails redraw with the current curtain factor.
		tfmini.setFv(wvalue[6]);
		tfmini1.setFv(wvalue[6]);
		tfmini2.setFv(wvalue[6]);
		tfmini3.setFv(wvalue[6]);
		tfmini6.setFv(wvalue[6]);
	}

	/**
	 * Selecting all lets a typed value replace the old one, and raising b_norefresh tells
	 * itemStateChanged not to overwrite fields with zero library values while the user is typing.
	 */
	public void focusGained(FocusEvent fe) {
		if(fe.getSource() == jTF_UG) {
			jTF_UG.selectAll();
			b_norefresh = true;
		} else if(fe.getSource() == jTF_G) {
			jTF_G.selectAll();
			b_norefresh = true;
		} else if(fe.getSource() == jTF_UI) {
			jTF_UI.selectAll();
			b_norefresh = true;
		} else if(fe.getSource() == jTF_LR) {
			jTF_LR.selectAll();
			b_norefresh = true;
		} else if(fe.getSource() == jTF_UF) {
			jTF_UF.selectAll();
			b_norefresh = true;
		} else if(fe.getSource() == jTF_FF) {
			jTF_FF.selectAll();
			b_norefresh = true;
		} else if(fe.getSource() == jTF_FC) {
			jTF_FC.selectAll();
			b_norefresh = true;
		}

	}

	/**
	 * Reformats the left field (two decimals, one for Lr) and acts only when the number differs
	 * from wvalue. The combo then goes back to ref "1,1", and both values of a pair (Ug and g, Uf
	 * and Ff) are re-read, so wvalue matches the fields.
	 */
	public void focusLost(FocusEvent fe) {
		boolean b_uc = false;
		if(fe.getSource() == jTF_UG) {
			jTF_UG.setText(globals.testDecimalFormat(jTF_UG.getText(),2));
			// Values different, not compliance with cb
			if(wvalue[0] != Globals.getDoubleValue(jTF_UG.getText())) {
				jTBCb_ver.setRefSel("1,1");
				wvalue[0] = Globals.getDoubleValue(jTF_UG.getText());
				wvalue[1] = Globals.getDoubleValue(jTF_G.getText());
				b_uc = true;
			}
		} else if(fe.getSource() == jTF_G) {
			jTF_G.setText(globals.testDecimalFormat(jTF_G.getText(),2));
			// jTF_G is compared using Double.parseDouble, so text that is not a number throws
			// NumberFormatException here instead of falling back.
			if(wvalue[1] != Double.parseDouble(jTF_G.getText())) {
				jTBCb_ver.setRefSel("1,1");
				wvalue[0] = Globals.getDoubleValue(jTF_UG.getText());
				wvalue[1] = Globals.getDoubleValue(jTF_G.getText());
				b_uc = true;
			}
		} else if(fe.getSource() == jTF_UI) {
			jTF_UI.setText(globals.testDecimalFormat(jTF_UI.getText(),2));
			if(wvalue[2] != Globals.getDoubleValue(jTF_UI.getText())) {
				jTBCb_icl.setRefSel("1,1");
				wvalue[2] = Globals.getDoubleValue(jTF_UI.getText());
				b_uc = true;
			}
		} else if(fe.getSource() == jTF_LR) {
			jTF_LR.setText(globals.testDecimalFormat(jTF_LR.getText(),1));
			// Lr has no combo to reset; setLR_C moves the bar and resets icl_c and ica_c to (Lr,
			// 1).
			if(wvalue[3] != Globals.getDoubleValue(jTF_LR.getText())) {
				wvalue[3] = Globals.getDoubleValue(jTF_LR.getText());
				setLR_C(wvalue[3]);
				b_uc = true;
			}
		} else if(fe.getSource() == jTF_UF) {
			jTF_UF.setText(globals.testDecimalFormat(jTF_UF.getText(),2));
			if(wvalue[4] != Globals.getDoubleValue(jTF_UF.getText())) {
				jTBCb_cad.setRefSel("1,1");
				wvalue[4] = Globals.getDoubleValue(jTF_UF.getText());
				wvalue[5] = Globals.getDoubleValue(jTF_FF.getText());
				b_uc = true;
			}
		} else if(fe.getSource() == jTF_FF) {
			jTF_FF.setText(globals.testDecimalFormat(jTF_FF.getText(),2));
			if(wvalue[5] != Globals.getDoubleValue(jTF_FF.getText())) {
				jTBCb_cad.setRefSel("1,1");
				wvalue[4] = Globals.getDoubleValue(jTF_UF.getText());
				wvalue[5] = Globals.getDoubleValue(jTF_FF.getText());
				b_uc = true;
			}
		} else if(fe.getSource() == jTF_FC) {
			jTF_FC.setText(globals.testDecimalFormat(jTF_FC.getText(),2));
			if(wvalue[6] != Globals.getDoubleValue(jTF_FC.getText())) {
				// Blank text leaves Fv and the curtain combo unchanged.
				if(!jTF_FC.getText().trim().equals("")) {
					jTBCb_voil.setRefSel("1,1");
					wvalue[6] = Globals.getDoubleValue(jTF_FC.getText());
					b_uc = true;
				}
			}
		}

		// Results and graphs are recomputed only when some value really changed, so tabbing
		// through unchanged fields costs nothing.
		if(b_uc) {
			setWindowRes();
			refreshGraphElement();
			drawGSIA();
		}

	}

	public void keyPressed(KeyEvent ke) {
	}

	/**
	 * Enter moves focus to the next component, which fires focusLost on the edited field and so
	 * applies the value.
	 */
	public void keyReleased(KeyEvent ke) {
		if(ke.getKeyCode() == KeyEvent.VK_ENTER) { // Accept
			KeyboardFocusManager kfm =
					KeyboardFocusManager.getCurrentKeyboardFocusManager();
			kfm.focusNextComponent();
		}
	}

	/**
	 * The selected item is a row of strings whose index 1 (and 2 for glass and frame) holds the
	 * values; a null selection leaves dim at -1 so no wvalue changes, yet results are still
	 * recomputed below.
	 */
	void itemStateChanged(ItemEvent ie) {
		Object object = ((GalvaRiaComboBox) ie.getSource()).getSelectedItem();
		String[] tmp = null;
		int dim = -1;
		if(object != null) dim = ((String[]) object).length;
		if(dim > 0) tmp = (String[]) object;
		if(ie.getSource() == jTBCb_ver && dim > 0) {
			wvalue[0] = Globals.getDoubleValue(tmp[1]);
			wvalue[1] = Globals.getDoubleValue(tmp[2]);
			// While b_norefresh is set, the fields are overwritten only when both picked values
			// are non-zero, but wvalue has already taken the picked values in any case.
			if(!b_norefresh || (wvalue[0] != 0 && wvalue[1] != 0)) {
				jTF_UG.setText(String.valueOf(df2.format(wvalue[0])));
				jTF_G.setText(String.valueOf(df2.format(wvalue[1])));
				b_norefresh = false;
			}
		} else if(ie.getSource() == jTBCb_icl && dim > 0) {
			wvalue[2] = Globals.getDoubleValue(tmp[1]);
			if(!b_norefresh || (wvalue[2] != 0)) {
				jTF_UI.setText(String.valueOf(df2.format(wvalue[2])));
				b_norefresh = false;
			}
		} else if(ie.getSource() == jTBCb_cad && dim > 0) {
			wvalue[4] = Globals.getDoubleValue(tmp[1]);
			wvalue[5] = Globals.getDoubleValue(tmp[2]);
			// The frame preview is redrawn only outside typing; the curtain branch redraws it
			// inside the same condition that writes the field.
			if(!b_norefresh) refreshGraphElement();
			if(!b_norefresh || (wvalue[4] != 0 && wvalue[5] != 0)) {
				jTF_UF.setText(String.valueOf(df2.format(wvalue[4])));
				jTF_FF.setText(String.valueOf(df2.format(wvalue[5])));
				b_norefresh = false;
			}
		} else if(ie.getSource() == jTBCb_voil && dim > 0) {
			wvalue[6] = Globals.getDoubleValue(tmp[1]);
			if(!b_norefresh || (wvalue[6] != 0)) {
				jTF_FC.setText(String.valueOf(df2.format(wvalue[6])));
				refreshGraphElement();
				b_norefresh = false;
			}
		}
		setWindowRes();
		drawGSIA();
	}

	/**
	 * Maps each thumbnail to its Lr: tfmini2 gives 3.5, so the bar shows 650 and the field "3.5".
	 * Any other source leaves vv at -1 and nothing changes.
	 */
	void mouseClicked(MouseEvent me) {

		double vv = -1;

		if(me.getSource() == tfmini) vv = 1;
		else if(me.getSource() == tfmini1) vv = 2;
		else if(me.getSource() == tfmini2) vv = 3.5d;
		else if(me.getSource() == tfmini3) vv = 5.5;
		else if(me.getSource() == tfmini6) vv = 8;

		if(vv > 0) {
			// wvalue[3] is set before setLR_C because setWindowRes and drawGSIA read Lr from the
			// array, not from the field.
			wvalue[3] = vv;

			setLR_C(vv);
			setWindowRes();
			drawGSIA();
		}

	}

	/**
	 * Receives window activation from the window adapter; the body is empty.
	 */
	void windowActivated(WindowEvent we) {
	}

	/**
	 * Forwards window activation to the dialog.
	 */
	class DlgFenetreU_windowAdapter extends WindowAdapter {

		DlgFenetreU adaptee;

		DlgFenetreU_windowAdapter(DlgFenetreU adaptee) {
			this.adaptee = adaptee;
		}

		public void windowActivated(WindowEvent we) {
			adaptee.windowActivated(we);
		}
	}

	/**
	 * Forwards componentShown, whose handler in the dialog is empty.
	 */
	class DlgFenetreU_componentAdapter extends ComponentAdapter {

		DlgFenetreU adaptee;

		DlgFenetreU_componentAdapter(DlgFenetreU adaptee) {
			this.adaptee = adaptee;
		}

		public void componentShown(ComponentEvent ce) {
			adaptee.componentShown(ce);
		}
	}

	/**
	 * Forwards key events; only keyReleased acts, moving focus on Enter.
	 */
	class DlgFenetreU_keyAdapter extends KeyAdapter {

		DlgFenetreU adaptee;

		DlgFenetreU_keyAdapter(DlgFenetreU adaptee) {
			this.adaptee = adaptee;
		}

		public void keyPressed(KeyEvent ke) {
			adaptee.keyPressed(ke);
		}

		public void keyReleased(KeyEvent ke) {
			adaptee.keyReleased(ke);
		}
	}

	/**
	 * Shared by all four combos; itemStateChanged tells them apart by the event source.
	 */
	class DlgFenetreU_itemStateAdapter implements ItemListener {

		DlgFenetreU adaptee;

		DlgFenetreU_itemStateAdapter(DlgFenetreU adaptee) {
			this.adaptee = adaptee;
		}

		public void itemStateChanged(ItemEvent ie) {
			adaptee.itemStateChanged(ie);
		}
	}

	/**
	 * Shared by the Lr, print, OK and cancel buttons; actionPerformed dispatches on the source.
	 */
	class DlgFenetreU_actionAdapter implements ActionListener {

		DlgFenetreU adaptee;

		DlgFenetreU_actionAdapter(DlgFenetreU adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent ae) {
			adaptee.actionPerformed(ae);
		}
	}

	/**
	 * Shared by the seven numeric fields, giving select-all on focus and apply-on-leave.
	 */
	class DlgFenetreU_focusAdapter extends FocusAdapter {

		DlgFenetreU adaptee;

		DlgFenetreU_focusAdapter(DlgFenetreU adaptee) {
			this.adaptee = adaptee;
		}

		public void focusGained(FocusEvent fe) {
			adaptee.focusGained(fe);
		}

		public void focusLost(FocusEvent fe) {
			adaptee.focusLost(fe);
		}
	}

	/**
	 * Used by the panel and the thumbnails; only clicks on thumbnails change anything.
	 */
	class DlgFenetreU_mouseAdapter extends MouseAdapter {

		DlgFenetreU adaptee;

		DlgFenetreU_mouseAdapter(DlgFenetreU adaptee) {
			this.adaptee = adaptee;
		}

		public void mouseClicked(MouseEvent me) {
			adaptee.mouseClicked(me);
		}
	}
}
