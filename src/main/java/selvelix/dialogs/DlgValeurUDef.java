/*
 * Swing dialog for managing material catalogues: a local catalogue on the left and an external
 * one, read through DB_cat from the configured url, on the right. The local catalogue merges the
 * M4_MAT and M4_USR tables, plus MATDB and the project library where present. Clicking a node in
 * either tree fills the six tabbed value panels, and the add, save, delete, import and close
 * buttons all pass through actionPerformed. That method writes through the DB_cat objects and then
 * rebuilds the local vector and data map with syncIntDb_cat before the tree is refreshed. jbInit
 * builds either the RenmeRix tree pair (licence level above 2 and Globals.int_ver of at least 510)
 * or the GalvaRia pair, and each handler branches on which field is non-null. Focus handlers clamp
 * numeric entries to the ranges kept in focusValues and keep λD and SD consistent, while the flags
 * b_new, b_mm, b_change, b_app and b_error carry the edit state from selection through save to
 * close.
 */
package selvelix.dialogs;

import core.Config;
import core.ImagePreviewPanel;
import core.MatDbOrg;

import selvelix.DB_cat;
import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;

import galvaRia.GalvaRia;

import renmeRix.RenmeRix;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.border.Border;

import eltador.GraphElements;
import eltador.JHatchList;

import prisavel.JColumnComboBox;
import prisavel.PrivateColorChooser;
import com.caucho.hessian.client.HessianConnectionException;
import com.caucho.hessian.client.HessianProxyFactory;
import com.caucho.hessian.client.HessianRuntimeException;
import core.hibernate.pro.dao.HibernateMaterialsDao;
import core.hibernate.pro.db.MatDb;
import core.remote.ManufacturerService;
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.tree.TreeSelectionModel;
import core.hibernate.usrcat.db.M4_Fab;
import core.hibernate.usrcat.db.M4_MatDb;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import javax.swing.JFormattedTextField;
import javax.swing.KeyStroke;
import core.MaterialsDbOrg;
import core.hibernate.usrcat.db.M4_Usr;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Collection;
import java.util.TreeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.AlphaComposite;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.TexturePaint;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Rectangle2D;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;


/**
 * Dialog to create, edit and delete user-defined materials and to copy
 * materials from the external library into the internal library.
 */
@SuppressWarnings("serial")
public class DlgValeurUDef extends JDialog {

	private static final long serialVersionUID = 1L;
	/*-----------------------------------------------------------------------------------------
	----------------------------------- DECLARATIONS ZONE ----------------------------------
	-------------------------------------------------------------------------------------*/
	private JDialog parent;
	/**
	 * Fixed dialog size that every constructor applies after jbInit; jbInit also uses its width
	 * and height for the toolbar and main panel bounds, so changing it moves those two containers
	 * but not the children placed inside them.
	 */
	private Dimension size=new Dimension(990, 620);
	/**
	 * Main panel under the toolbar, with a null layout: the trees, the side buttons, the tab
	 * frame, the logo area and the close button are all placed on it by absolute bounds.
	 */
	private JPanel pnl_0=new JPanel();
	/**
	 * Frame that holds the tabbed value panel; compareTFAsDouble and compareTFAsString search only
	 * its direct children, by component name.
	 */
	private JPanel jPa_cadre01=new JPanel();
	private JLabel jLa_tint=new JLabel();
	private JLabel jLa_text=new JLabel();
	private JButton jB_add=new JButton();
	private JButton jB_del=new JButton();
	private JButton jB_ext2int=new JButton();
	private JButton jB_save=new JButton();
	private JButton jB_exit=new JButton();

	/**
	 * Four label slots; jbInit adds only the non-null entries to pnl_0.
	 */
	JLabel[]jLa_fab=new JLabel[4];
	/**
	 * Set once a save has passed validation and written its values; the Close handler clears it
	 * again after it triggers a save through the button.
	 */
	boolean b_app=false;
	boolean b_new=false; // a new element is being created
	/**
	 * True when the current element or folder may be modified: the add button sets it, and
	 * mouseClicked sets it for local refs whose left number is 1 or at least 100. setValEnabled
	 * reads it to decide whether the thickness and SD fields follow the fixed/variable choice, and
	 * focusLost recalculates SD and λD only while it or b_new is set.
	 */
	boolean b_mm=false;
	boolean b_error=false; // an error has occured while saving
	boolean b_change=false; // a value of the new element was entered and is not saved yet
	boolean b_focus=true;
	/**
	 * Copy of the name combo's item list taken each time the combo gains focus.
	 */
	transient Object[][] iLtemp;
	/**
	 * Per-field record {value at focus gain, min, max} written by setFocusValue and read by
	 * focusLost to clamp the entry. Keys are the field names with a leading jFTF_ removed, e.g.
	 * jFTF_lambda gives lambda, while the vapour fields are already named lamdaD_min, sd_min and
	 * so on.
	 */
	Map<String, double[]> focusValues=new HashMap<String,double[]>(15);
	/**
	 * Column headers for both local tree variants and the GalvaRia external tree; insertIntoVector
	 * sizes each project row as cNames.length + 2, that is five slots: name, λ, source, position
	 * and ref.
	 */
	String [] cNames={"", "\u03bb","source"};
	String [] cTooltips;
	/**
	 * Columns requested from every DB_cat opened here. Their count plus two gives the tree row
	 * width used by the save handler: name, lambda and source, then the position and the ref.
	 */
	String[] columnnames={"NOM","LAMBDA","SRC"};
	/**
	 * Full 27-column layout of a library row, indexes 0 to 26. array2M4Fab, the import handler and
	 * the save handler all rely on these positions, e.g. 6 is LAMBDA, 13 EPAISSEUR, 17 SRC, 19
	 * PATTERN, 20 DTSTART, 23 RES, 25 POSITION and 26 REF; mouseClicked reads rows with the same
	 * indexes.
	 */
	String [] columnNamesForInsersion ={"NOM_AL","NOM_FR","NOM_IT","NOM_EN","ALPHA","GG","LAMBDA","CC","DD","VMIN","VMAX","H2O","POROSITE","EPAISSEUR","NRE","CO2","UBP","SRC","SRCECO","PATTERN","DTSTART","DTSTOP","UPDT","RES","FLAGS","POSITION","REF"};
	/**
	 * Background colours of the local tree's three columns, passed through setColumnsColors.
	 */
	Color[] colors={new Color(255,255,255),new Color(223, 223, 223),new Color(191, 191, 255)};
	/**
	 * Reference vapour permeability read from the constants section of the configuration in
	 * jbInit. getSD and getLamdaD scale by it, and the SD tooltips display it.
	 */
	double lamdaDL;
	/**
	 * Ref of the current selection: 'left,right' for elements or a bare number for folders. The
	 * save handler turns any ref without a nonzero right part into the empty string, which means
	 * the save creates a new row instead of updating one.
	 */
	String ref="";
	/**
	 * Library row of the last clicked element, indexed like columnNamesForInsersion. mouseClicked
	 * fills the fields from it, the import handler reuses it, and the Close comparison reads it.
	 */
	String[] row;
	/**
	 * Only one pair of trees is built: the RenmeRix pair when the licence level is above 2 and
	 * Globals.int_ver is at least 510, the GalvaRia pair otherwise. Handlers test which field is
	 * null to choose their branch, so exactly one pair must stay non-null.
	 */
	GalvaRia jtrBint;
	RenmeRix jtrB510int;
	GalvaRia jtrBext;	
	RenmeRix jtrB510ext;
	/**
	 * Column of logo labels fetched from the remote ManufacturerService in jbInit; it is added to
	 * the dialog only when autoconnect is 1 and Globals.int_ver is below 510.
	 */
	JPanel jPa_logos=new JPanel();
	/**
	 * Catalogue access objects: vm_cscat reads M4_MAT, vm_csusr the user table M4_USR,
	 * vm_csfab_510 MATDB (opened only under the same licence and int_ver test as the RenmeRix
	 * trees), and vm_mysqlcat the external fabricants source at the configured url.
	 */
	transient DB_cat vm_cscat;
	transient DB_cat vm_csusr;
	transient DB_cat vm_csfab_510;
	transient DB_cat vm_mysqlcat;

	Map<String,int[]> m_matDbRefs;
	/**
	 * Map from local ref to library row. It is merged from the three tables, or taken from
	 * Ecad2007.getMatLibrary when that map exists, and syncIntDb_cat rebuilds it after every
	 * write.
	 */
	Map<String,String[]> datamapInt;
	/**
	 * MatDbOrg objects of MATDB by ref; drawLogo, the delete handler and mouseClicked use them for
	 * logos, explanations and rows missing from datamapInt.
	 */
	Map<String,MatDbOrg> m_matDbOrg;
	/**
	 * MatDbOrg by ref, loaded once through HibernateMaterialsDao in jbInit; drawLogo looks element
	 * refs up here.
	 */
	Map<String,MatDbOrg> mp_matDb;
	/**
	 * Rows of the external catalogue keyed by element ref; the import handler changes the position
	 * and ref columns of these arrays in place.
	 */
	Map<String,String[]> datamapExt;
	/**
	 * Rows of the external folders keyed by ref; the import handler takes folder names and
	 * positions from them, and mouseClicked uses them to find logos.
	 */
	Map<String,String[]> dirmapExt;
	/**
	 * Row vector behind the local tree. jbInit builds it, and syncIntDb_cat returns a fresh one
	 * after each write, which the caller hands to the tree's refresh.
	 */
	Vector <String[]>vctInt;

	transient Config config;


	// translations
	DM_Trad biblio_trad;
	DM_Trad symbol_trad;
	DM_Trad gen_trad;



	Globals globals=new Globals();

	Component[]component=null; // components of jPa_cadre01
	/**
	 * Rebuilt and reinstalled on every setValEnabled call.
	 */
	protected transient DlgValeurUDef_FocusTraversalPolicy focusTraversalPolicy;

	HashMap<String,ImageIcon>ic_gen = Ecad2007.getIcons("gen");
	/**
	 * Icon table looked up by the keys filenew, save, editdelete and leftarrow for the toolbar and
	 * side buttons.
	 */
	HashMap ic_valudef=globals.getResources("valudef");

	/**
	 * Fallback fonts; jbInit replaces all three with the Globals fonts before any component is set
	 * up.
	 */
	Font FT_STAND=new Font("Dialog", Font.PLAIN, 11);
	Font FT_STAND2=new Font("Dialog", Font.PLAIN, 12);

	Font FT_BOLD=new Font("Dialog", Font.BOLD, 11);
	// traductions
	String lan="lan_fr";

	String pattern; // contains the pattern to paint the materials
	/**
	 * Lets one redraw be skipped: mouseClicked clears it after it draws a stored pattern, and
	 * valueChanged then skips the next hatch-list selection event and sets the flag back to true.
	 */
	boolean b_pattern=true;

	// string resources
	String txt_el_fr="Matériau (français)";
	/**
	 * French defaults; jbInit replaces these texts with the translations for the current language
	 * before any component uses them.
	 */
	String txt_save="Enregistrer";
	String txt_cancel="Annuler";	
	String txt_close="Fermer";	
	String txt_ok="Ok";
	String txt_fix="Fixe";
	String txt_variable="Variable";
	String txt_transparent="Transparent";
	String txt_opaque="Opaque";
	String txt_con="Connection";
	String txt_scon="Se connecter au serveur distant";
	// panels
	String txt_therm="Bilan thermique";
	String txt_diff_vap="Diffusion vapeur";
	String txt_app_sol="Apport solaire";
	String txt_sim_dyn="Simulation dynamique";
	String txt_bilan_eco="Bilan écologique";
	String txt_att="Attributs";
	// catalogues
	String txt_adminmat="Administration catalogue des matériaux";
	String txt_catext="Catalogue externe";
	String txt_catloc="Catalogue locale";
	// symboles
	String txt_lamda="Conductibilité thermique";
	String txt_rho="Masse volumique";
	String txt_g="Transmission énergie solaire";
	String txt_d="épaisseur";
	String txt_alpha="Absoptivité superficielle";
	String txt_lamdaD="Perméabilité à la vapeur";
	String txt_sd="épaisseur équivalente";
	String txt_sourceeco="Source énergie grise";
	String txt_source="Source de l'enregistrement";
	String txt_c="Capacité thermique";
	String txt_por="Porosité";
	String txt_tea="Teneur en eau admissible";
	String txt_ubp="écopoints";
	String txt_nre="Energie grise";
	String txt_tp_nre="Énergie grise non renouvelable";
	String txt_tp_co2="Émission de gaz à effet de serre";
	// couleurs
	String txt_hh="Couleur hachurage";
	String txt_bg="Couleur arrière-plan";
	// actions
	String txt_newrec="Créer un nouveau matériau";
	String txt_newapp="Enregistrer les valeurs";
	String txt_cancelrec="Effacer enregistrement";
	String txt_imp2catloc="Importer dans catalogue local";
	// avertissements
	String txt_save_new_el="Voulez-vous enregistrer le nouvel élément.";
	String txt_save_modif="Voulez-vous enregistrer les modifications?.";
	String txt_rho_def="Veuillez définir la masse volumique (\u03c1).";
	String txt_g_error="La transmission d'énergie solaire doit être entre \"0\" et \"1\".";
	String txt_rho_min="La masse volumique (\u03c1) doit être plus grande que 10 kg/m2.";
	String txt_error_name="Vous devez donner un nom à l'élément.";
	String txt_formerror="Erreur de formatage dans ";
	String txt_error_between=" doit être entre \"0\" et \"1\"";
	String txt_error_form="Erreur de formatage dans ";
	String txt_asterix="Les champs avec une étoile doivent être rempli.";
	String txt_error_connect="Erreur de connection";
	String txt_m_norec="Vous n'avez pas encore enregistré le nouvel élément.\nQue voulez-vous faire?";
	String txt_m_noupdate="Vous n'avez pas encore enregistré l' élément que vous avez modifié.\nQue voulez-vous faire?";

	// empty explanation text, styled with the standard font
	String html_expl_empty="<html><body id='top' style='width: 220; height: 12; font-family:"+FT_STAND.getFamily()+"; font-size: "+FT_STAND.getSize()+"'></body></html>";

	// Borders
	 transient Border border1;
	/**
	 * Grey background that marks read-only fields; it is set to 225,225,225 in jbInit and applied
	 * throughout setValEnabled and the radio handlers.
	 */
	Color clr_inactif;

	// number formats
	NumberFormat nf0;
	/**
	 * Together with nf0, nf2, nf3 and nf8, formats with 0, 1, 2, 3 and up to 8 decimals, built in
	 * jbInit and passed to the formatted fields.
	 */
	NumberFormat nf1;
	NumberFormat nf2;
	NumberFormat nf3;
	NumberFormat nf8;

	// JtoolBar
	JToolBar jTB_main=new JToolBar();
	// tabbed pane
	JTabbedPane jTP_var=new JTabbedPane();
	// tab panels
	JPanel jPa_gen=new JPanel();
	JPanel jPa_vap=new JPanel();
	JPanel jPa_dyn=new JPanel();
	JPanel jPa_ep=new JPanel();
	JPanel jPa_eco=new JPanel();
	JPanel jPa_att=new JPanel();
	// Explanation....
	JTextPane jLa_expl=new JTextPane();
	/**
	 * Scrollable HTML explanation pane. The save handler stores its plain document text in the RES
	 * column, and hyperlinks in it go to hyperlinkUpdate.
	 */
	JTextPane jTPa_expl=new JTextPane();
	String description;
	JScrollPane jSP_expl=new JScrollPane(jTPa_expl);
	JPanel jPa_expl=new JPanel();

	/**
	 * Label above the name combo; itemStateChanged and keyReleased rewrite it, and each tree click
	 * resets it to txt_el_fr.
	 */
	JLabel jLa_nom_mat=new JLabel();
	JLabel jLa_lambda=new JLabel();
	// jTextfields
	Private_FormattedTextField jFTF_lambda;
	ImagePreviewPanel IPP_logo=new ImagePreviewPanel();	
	GraphElements GE_pattern=new GraphElements(false);
	JLabel jLa_lamdaD=new JLabel();
	Private_FormattedTextField jFTF_lamdaD_min;
	Private_FormattedTextField jFTF_SD_min;
	JLabel jLa_SD=new JLabel();
	Private_FormattedTextField jFTF_lamdaD_max;
	Private_FormattedTextField jFTF_SD_max;
	JLabel jLa_min=new JLabel("min:");
	JLabel jLa_max=new JLabel("max:");
	Private_FormattedTextField jFTF_phi;
	JLabel jLa_phi=new JLabel();
	JLabel jLa_c=new JLabel();
	Private_FormattedTextField jFTF_c;
	Private_FormattedTextField jFTF_w0;
	JLabel jLa_w0=new JLabel();
	Private_FormattedTextField jFTF_d;
	JLabel jLa_d=new JLabel();
	/**
	 * Name editor with one row per language {code, translated language name, name}; jbInit makes
	 * column 1 the editable one, and getItemList and orderItemList define the row order.
	 */
	JColumnComboBox jColCb=new JColumnComboBox();


	// sources
	Private_FormattedTextField jFTF_nre;
	JLabel jLa_srcnre=new JLabel();
	JLabel jLa_UBP=new JLabel();
	Private_FormattedTextField jFTF_CO2;
	Private_FormattedTextField jFTF_UBP;
	JLabel jLa_nre=new JLabel();
	JTextField jTF_src_eco=new JTextField();
	JLabel jLa_CO2=new JLabel();
	JTextField jTF_src=new JTextField();
	JLabel jLa_src=new JLabel();

	/**
	 * Colour picker for the hatch colours; jbInit loads its ten saved colours from the
	 * configuration and the Close handler writes them back.
	 */
	PrivateColorChooser privatecolorchooser;
	Color[]prevSavedColors=new Color[10];
	
	/**
	 * Fixed or variable thickness; only the fixed choice makes d and the two SD fields editable.
	 */
	ButtonGroup jBG_varfix=new ButtonGroup();
	JRadioButton jRB_var=new JRadioButton();
	JRadioButton jRB_fix=new JRadioButton();

	/**
	 * Opaque or transparent; opaque forces g to 0 and locks it.
	 */
	ButtonGroup jBG_optrans=new ButtonGroup();
	JPanel jPa_appsol=new JPanel();
	JRadioButton jRB_op=new JRadioButton();
	JRadioButton jRB_trans=new JRadioButton();

	JPanel jPa_g=new JPanel();
	JLabel jLa_g=new JLabel();	
	Private_FormattedTextField jFTF_g;
	JTextArea jLa_alpha=new JTextArea();
	Private_FormattedTextField jFTF_alpha;
	Private_FormattedTextField jFTF_rho;

	JLabel jLa_rho=new JLabel();
	JLabel jLa_hli=new JLabel();

	/**
	 * List of hatch types; a selection change writes the chosen type into pattern through
	 * valueChanged.
	 */
	JHatchList jHli=new JHatchList();

	ButtonGroup jBG_att=new ButtonGroup();
	JPanel jPa_attfb=new JPanel();

	JRadioButton jRB_fg=new JRadioButton();
	JLabel jLa_fg=new JLabel();
	JRadioButton jRB_bg=new JRadioButton();
	JLabel jLa_bg=new JLabel();

	private JLabel jLa_asterix1=new JLabel();
	private JLabel jLa_asterix2=new JLabel();

	/**
	 * Progress bar from 0 to 100, added to pnl_0 only when Globals.int_ver is at least 510.
	 */
	JProgressBar jPB_0=new JProgressBar(0,100);
	JLabel jLa_progressBar=new JLabel();

	/**
	 * Builds the UI with no owner; an exception in jbInit is printed and the dialog keeps whatever
	 * was built up to that point.
	 */
	public DlgValeurUDef(){
		try {
			jbInit();
			this.setSize(size);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 
	 * @param parent
	 */
	public DlgValeurUDef(JDialog parent) {

		// Kept so that this_windowClosed can ask a DlgValeurU owner to refresh; unlike the titled
		// constructors, this one does not call pack.
		this.parent=parent;

		try {
			jbInit();
			this.setSize(size);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	/**
	 * Owned by a frame; pack runs before setSize, so the fixed size replaces the packed one.
	 */
	public DlgValeurUDef(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
			this.setSize(size);
			globals.setLocation(this);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}

	}
	/**
	 * Owned by a dialog, which is also stored as parent for the close notification.
	 */
	public DlgValeurUDef(JDialog dialog, String title, boolean modal) {
		super(dialog, title, modal);
		parent=dialog;
		try {
			jbInit();
			pack();
			this.setSize(size);
			globals.setLocation(this);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}

	}


	/**
	 * Builds the whole dialog in one pass: translated texts and number formats, the local
	 * catalogue from the library maps plus the project library, the external catalogue with an
	 * optional connection warning, the MatDbOrg records, and then every component at absolute
	 * bounds. The order matters: the data maps and trees must exist before they are bounded and
	 * added, and setValEnabled runs only after the six tabs exist because it addresses tab indexes
	 * 3 and 5.
	 */
	private void jbInit() throws Exception {
		if (globals != null) {
			FT_STAND = Globals.FT_STAND1;
			FT_STAND2 = Globals.FT_STAND2;
			FT_BOLD = Globals.FT_BOLD1;

			// Language codes other than 0 to 3 keep the default lan_fr.
			switch (Ecad2007.getCodeLan()) {
				case 0:
					lan = "lan_ge";
					break;
				case 1:
					lan = "lan_fr";
					break;
				case 2:
					lan = "lan_it";
					break;
				case 3:
					lan = "lan_en";
					break;
			}

			gen_trad = Ecad2007.getTraduction("gen");
			biblio_trad = Ecad2007.getTraduction("biblio");
			symbol_trad = Ecad2007.getTraduction("symbol");

			// Configuration file named by the conf.file.name system property; it supplies
			// lambdaDL, the external url, autoconnect, the language index and the saved hatch
			// colours.
			config = new Config(System.getProperty("conf.file.name"));
			this.lamdaDL = config.getPropertyDouble("constants", "lambdaDL");

			// Default name label, e.g. the translated word for material followed by the
			// lower-cased name of the current language in brackets.
			txt_el_fr = gen_trad.getCodeLan("material") + " (" + gen_trad.getCodeLan(lan).toLowerCase() + ")";
			txt_save = gen_trad.getCodeLan("save");
			txt_close = gen_trad.getCodeLan("close");
			txt_ok = gen_trad.getCodeLan("ok");
			txt_cancel = gen_trad.getCodeLan("cancel");

			txt_fix = gen_trad.getCodeLan("fix");
			txt_variable = gen_trad.getCodeLan("variable");
			txt_transparent = gen_trad.getCodeLan("transparent");
			txt_opaque = gen_trad.getCodeLan("opaque");
			txt_con = gen_trad.getCodeLan("con");
			txt_scon = gen_trad.getCodeLan("scon");
			txt_bg = gen_trad.getCodeLan("bg");
			txt_hh = gen_trad.getCodeLan("hh");
			txt_therm = biblio_trad.getCodeLan("therm");
			txt_diff_vap = biblio_trad.getCodeLan("diff_vap");
			txt_app_sol = biblio_trad.getCodeLan("app_sol");
			txt_sim_dyn = biblio_trad.getCodeLan("sim_dyn");
			txt_bilan_eco = biblio_trad.getCodeLan("bilan_eco");
			txt_att = biblio_trad.getCodeLan("att");
			txt_catloc = biblio_trad.getCodeLan("catloc");
			txt_adminmat = biblio_trad.getCodeLan("adminmat");
			txt_catext = biblio_trad.getCodeLan("catext");
			txt_newrec = biblio_trad.getCodeLan("newrec");
			txt_newapp = biblio_trad.getCodeLan("newapp");
			txt_cancelrec = biblio_trad.getCodeLan("cancelrec");
			txt_imp2catloc = biblio_trad.getCodeLan("imp2catloc");

			txt_lamda = symbol_trad.getCodeLan("lambda");
			txt_c = symbol_trad.getCodeLan("c");
			txt_por = symbol_trad.getCodeLan("porosite");
			txt_tea = symbol_trad.getCodeLan("tea");
			txt_rho = symbol_trad.getCodeLan("rho");
			txt_g = symbol_trad.getCodeLan("g");
			txt_d = symbol_trad.getCodeLan("d");
			txt_alpha = symbol_trad.getCodeLan("alpha");
			txt_lamdaD = symbol_trad.getCodeLan("lamdaD");
			txt_sd = symbol_trad.getCodeLan("sd");
			txt_ubp = symbol_trad.getCodeLan("ubp");
			txt_nre = symbol_trad.getCodeLan("nre");
			txt_tp_nre = symbol_trad.getCodeLan("tp_nre");
			txt_tp_co2 = symbol_trad.getCodeLan("tp_co2");
			txt_sourceeco = symbol_trad.getCodeLan("sourceeco") + ":";
			txt_source = symbol_trad.getCodeLan("source") + ":";

			txt_save_new_el = gen_trad.getCodeLan("save_new_el");
			txt_save_modif = gen_trad.getCodeLan("save_modif");
			txt_rho_def = biblio_trad.getCodeLan("rho_def");
			txt_g_error = biblio_trad.getCodeLan("g");
			txt_rho_min = biblio_trad.getCodeLan("rho_min");
			txt_error_name = biblio_trad.getCodeLan("error_name");
			txt_formerror = gen_trad.getCodeLan("formerror");
			txt_error_between = " " + biblio_trad.getCodeLan("error_between") + ".";
			txt_asterix = gen_trad.getCodeLan("asterix") + ".";

			// At licence level 0 the external tree's connection-error text is the demo text.
			if (Ecad2007.getLicenseLevel() == 0) {
				txt_error_connect = gen_trad.getCodeLan("demo");
			} else {
				txt_error_connect = gen_trad.getCodeLan("err_connect");
			}

			txt_m_norec = biblio_trad.getCodeLan("m_norec");
			txt_m_noupdate = biblio_trad.getCodeLan("m_noupdate");

			// One tooltip per tree column, in the same order as cNames: none for the name, λ with
			// its unit, and the source.
			cTooltips = new String[] { "", txt_lamda + " [W/mk]", txt_source };

			nf0 = Ecad2007.getDecimalFormat("0");
			nf1 = Ecad2007.getDecimalFormat("0.0");
			nf2 = Ecad2007.getDecimalFormat("0.00");
			nf3 = Ecad2007.getDecimalFormat("0.000");
			nf8 = Ecad2007.getDecimalFormat("0.0#######");
		}

		border1 = BorderFactory.createCompoundBorder(
				BorderFactory.createEtchedBorder(Color.white, new Color(100, 100, 100)),
				BorderFactory.createEmptyBorder(0, 1, 0, 1));
		clr_inactif = new Color(225, 225, 225);
		setFont(FT_STAND);
		// With a null layout every child is positioned by setBounds, which is why the dialog is
		// not resizable.
		getContentPane().setLayout(null);
		setTitle(txt_adminmat);
		setResizable(false);
		this.addWindowListener(new DlgValeurUDef_this_windowAdapter(this));
		globals.setLocation(this);
		// Library maps are fetched under the key DlgValeurUDef; syncIntDb_cat later redefines them
		// under the same key after writes.
		vm_cscat = Ecad2007.getMatLibraryMap("DlgValeurUDef", "M4_MAT");
		vm_csusr = Ecad2007.getMatLibraryMap("DlgValeurUDef", "M4_USR");
		if (Ecad2007.getLicenseLevel() > 2 && Globals.int_ver >= 510) {
			vm_csfab_510 = Ecad2007.getMatLibraryMap("DlgValeurUDef", "MATDB");
		}
		// User rows are spliced into the M4_MAT vector at index 3 and MATDB rows are appended at
		// the end; syncIntDb_cat repeats this order so the tree layout stays the same after a
		// write.
		vctInt = vm_cscat.getVectorData();

		vctInt.addAll(3, vm_csusr.getVectorData());
		if (vm_csfab_510 != null) {
			vctInt.addAll(vm_csfab_510.getVectorData());
		}
		// insertIntoVector adds the project-library entries to the new tree as extra nodes and
		// hands back the same vctInt instance.
		if (Ecad2007.getLicenseLevel() > 2 && Globals.int_ver >= 510) {
			jtrB510int = new RenmeRix(vctInt, cNames, cTooltips);
			if (Ecad2007.getProjectMatLibrary() != null) {
				vctInt = insertIntoVector(Ecad2007.getProjectMatLibrary(), vctInt, jtrB510int);
			}
			jtrB510int.setColumnsColors(colors);

		} else {
			jtrBint = new GalvaRia(vctInt, cNames, cTooltips);
			if (Ecad2007.getProjectMatLibrary() != null) {
				vctInt = insertIntoVector(Ecad2007.getProjectMatLibrary(), vctInt, jtrBint);
			}
			jtrBint.setColumnsColors(colors);
		}

		// An existing shared library map is used as is. Otherwise the maps are merged in the order
		// M4_MAT, M4_USR, MATDB, so later tables override equal refs.
		if (Ecad2007.getMatLibrary() == null) {
			datamapInt = vm_cscat.getDataMap();
			datamapInt.putAll(vm_csusr.getDataMap());
			if (vm_csfab_510 != null) {
				datamapInt.putAll(vm_csfab_510.getDataMap());
			}
		} else {
			datamapInt = Ecad2007.getMatLibrary();
		}
		if (jtrB510int == null) {
			jtrBint.setFullDataMap(datamapInt);
		} else {
			jtrB510int.setFullDataMap(datamapInt);
			if (vm_csfab_510 != null) {
				m_matDbOrg = vm_csfab_510.getMatDbOrgMap();
			}
		}

		// External catalogue at the url property, read with the same three columns; an error code
		// above 0 brings up the connection warning below when autoconnect is 1.
		vm_mysqlcat = new DB_cat(config.getPropertyString("properties", "url", new String[] { "ext" }), "fabricants",
				columnnames);
		int autoconnect = config.getPropertyInt("properties", "autoconnect");
		if (autoconnect == 1) {
			if (vm_mysqlcat.getErrorCode() > 0) {
				globals.beep();
				JCheckBox checkbox = new JCheckBox(gen_trad.getCodeLan("err_dont_show"));
				checkbox.setFont(FT_STAND);
				JOptionPane.setDefaultLocale(Locale.getDefault());
				String message = gen_trad.getCodeLan("connect_error", config.getPropertyString("properties", "url",
						new String[] { "ext" }))
						+ ".\n\n";
				if (Ecad2007.getLicenseLevel() == 0) {
					message = gen_trad.getCodeLan("err_demo") + "\n\n";
				}
				Object[] params = { message, checkbox };

				JOptionPane.showMessageDialog(this, params, "EnerCAD-info", JOptionPane.ERROR_MESSAGE);
				// Ticking the checkbox switches autoconnect off in the configuration, except at
				// licence level 0, where the warning comes back on each opening.
				if (checkbox.isSelected() && Ecad2007.getLicenseLevel() > 0) {
					config.setPropertyInt("properties", "autoconnect", 0);
				}
			}
		}

		// The external vector, data map and folder map are read even after a failed connection;
		// the tree then receives whatever DB_cat returns.
		Vector<String[]> vctExt = vm_mysqlcat.getVectorData();
		datamapExt = vm_mysqlcat.getDataMap();
		dirmapExt = vm_mysqlcat.getDirMap();

		// The RenmeRix external tree gets its own headers (name, d, λ) and a middle column of
		// width 0.
		if (Ecad2007.getLicenseLevel() > 2 && Globals.int_ver >= 510) {
			m_matDbRefs = vm_mysqlcat.getMatDbRefs();
			String[] headers = { "", "d", "λ" };
			String[] tooltips = { "", "", txt_lamda + " [W/mK]" };
			jtrB510ext = new RenmeRix(vctExt, headers, tooltips, 4);
			jtrB510ext.setColumnsWidth(new int[] { 400, 0, 10 });
		} else {
			jtrBext = new GalvaRia(vctExt, cNames, cTooltips, txt_error_connect);
		}

		// Every MatDb row from Hibernate is indexed by its ref in mp_matDb, which drawLogo uses.
		HibernateMaterialsDao hb_materialsDao = new HibernateMaterialsDao();
		List<MatDb> list = hb_materialsDao.getMatDbList();
		Iterator<MatDb> it_matdb = list.iterator();
		this.mp_matDb = new HashMap<String, MatDbOrg>();
		while (it_matdb.hasNext()) {
			MatDb matdb = it_matdb.next();
			MatDbOrg matdborg = matdb.getMatDbOrg();
			this.mp_matDb.put(matdb.getRef(), matdborg);
		}

		jTB_main.setLayout(null);
		jTB_main.setFloatable(false);
		jTB_main.setBorderPainted(false);
		jTB_main.setBounds(new Rectangle(0, 0, size.width + 20, 25));
		pnl_0.setBounds(new Rectangle(0, 25, size.width, size.height));
		pnl_0.setLayout(null);
		// pnl_0 is its own focus cycle root, so the custom traversal policy set in setValEnabled
		// governs Tab inside it.
		pnl_0.setFocusCycleRoot(true);
		jLa_tint.setBounds(new Rectangle(16, 10, 373, 17));
		jLa_tint.setText(txt_catloc);
		jLa_tint.setHorizontalTextPosition(SwingConstants.LEFT);
		jLa_tint.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_tint.setOpaque(true);
		jLa_tint.setRequestFocusEnabled(false);
		jLa_tint.setBorder(null);
		jLa_text.setBounds(new Rectangle(455, 10, 365, 15));
		jLa_text.setText(txt_catext);
		jLa_text.setHorizontalTextPosition(SwingConstants.LEFT);
		jLa_text.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_text.setOpaque(true);
		jLa_text.setRequestFocusEnabled(false);
		jLa_text.setBorder(null);

		if (Ecad2007.getLicenseLevel() > 2 && Globals.int_ver >= 510) {
			jtrB510int.setBounds(new Rectangle(16, 33, 397, 292));
			jtrB510int.setName("jtrBint");
			// Contiguous selection lets the import and delete handlers receive several refs at
			// once through getRefSels.
			jtrB510int.setTreeSelectionMode(TreeSelectionModel.CONTIGUOUS_TREE_SELECTION);
			jtrB510int.addMouseListener(new DlgValeurUDef_mouseAdapter(this));
			jtrB510ext.setBounds(new Rectangle(456, 33, 397, 292));
			jtrB510ext.setName("jtrBext_510");
			jtrB510ext.setTreeSelectionMode(TreeSelectionModel.CONTIGUOUS_TREE_SELECTION);
			jtrB510ext.addMouseListener(new DlgValeurUDef_mouseAdapter(this));
		} else {
			jtrBint.setBounds(new Rectangle(16, 33, 397, 292));
			jtrBint.setName("jtrBint");
			jtrBint.setTreeSelectionMode(TreeSelectionModel.CONTIGUOUS_TREE_SELECTION);
			jtrBint.addMouseListener(new DlgValeurUDef_mouseAdapter(this));

			jtrBext.setBounds(new Rectangle(456, 33, 397, 292));
			jtrBext.setName("jtrBext");
			jtrBext.setTreeSelectionMode(TreeSelectionModel.CONTIGUOUS_TREE_SELECTION);
			jtrBext.addMouseListener(new DlgValeurUDef_mouseAdapter(this));
		}

		// logos des fabricants via le service distant
		if ((autoconnect == 1) && (Globals.int_ver < 510)) {
			String url = config.getPropertyString("properties", "url", new String[] { "ext" });
			String http = "http://" + url + "/EcadFab/fabs/ManufacturerService";
			try {
				HessianProxyFactory factory = new HessianProxyFactory();
				ManufacturerService manufacturerService = (ManufacturerService) factory.create(ManufacturerService.class,
						http);

				// The logo map is read with keys 0 to size-1; connection, URL and null-pointer
				// failures are only logged and leave the logo column empty.
				TreeMap<Integer, byte[]> tm = manufacturerService.getManufacturersLogos();
				jPa_logos.setLayout(new BoxLayout(jPa_logos, BoxLayout.PAGE_AXIS));
				jPa_logos.setBounds(new Rectangle(856, 32, 125, 497));
				jPa_logos.setOpaque(false);
				if (tm != null) {
					int size = tm.size();

					for (int ii = 0; ii < tm.size(); ii++) {
						byte[] bb = tm.get(ii);
						ImageIcon ic = new ImageIcon(bb);
						JLabel label = new JLabel(ic);
						jPa_logos.add(label);
						// A 1-pixel spacer goes between logos but not after the last one.
						if (ii < size - 1) {
							jPa_logos.add(Box.createRigidArea(new Dimension(0, 1)));
						}
					}
				}
			} catch (HessianRuntimeException hrex) {
				Globals.println("selvelix.DlgValeurUDef hrex: " + hrex.getMessage());
			} catch (HessianConnectionException hcex) {
				Globals.println("selvelix.DlgValeurUDef hcex: " + hcex.getMessage());
			} catch (MalformedURLException murlex) {
				Globals.println("selvelix.DlgValeurUDef murlex: " + murlex.getMessage());
			} catch (NullPointerException npex) {
				Globals.println("selvelix.DlgValeurUDef npex: " + npex.getMessage());
			}
		}

		// les actions ont lieu dans DlgValeurUDef_actionAdapter
		jB_add.setBounds(new Rectangle(17, 2, 22, 22));
		jB_add.setBorder(BorderFactory.createEtchedBorder());
		jB_add.setToolTipText(txt_newrec);
		jB_add.setIcon((ImageIcon) ic_valudef.get("filenew"));
		jB_add.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jB_save.setBorder(BorderFactory.createEtchedBorder());
		jB_save.setBounds(new Rectangle(40, 2, 22, 22));
		jB_save.setIcon((ImageIcon) ic_valudef.get("save"));
		jB_save.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jB_save.setToolTipText(txt_newapp);
		// Delete starts disabled; tree clicks, imports and saves enable it.
		jB_del.setBounds(new Rectangle(423, 195, 24, 24));
		jB_del.setBorder(BorderFactory.createEtchedBorder());
		jB_del.setToolTipText(txt_cancelrec);
		jB_del.setIcon((ImageIcon) ic_valudef.get("editdelete"));
		jB_del.setEnabled(false);
		jB_del.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jB_ext2int.setBounds(new Rectangle(423, 125, 24, 24));
		jB_ext2int.setBorder(BorderFactory.createEtchedBorder());
		jB_ext2int.setToolTipText(txt_imp2catloc);
		jB_ext2int.setIcon((ImageIcon) ic_valudef.get("leftarrow"));
		jB_ext2int.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jB_exit.setFont(FT_STAND);
		jB_exit.setBorder(BorderFactory.createRaisedBevelBorder());
		jB_exit.setHorizontalAlignment(SwingConstants.CENTER);
		jB_exit.setText(txt_close);
		jB_exit.setVerticalAlignment(SwingConstants.CENTER);
		jB_exit.setVerticalTextPosition(SwingConstants.CENTER);
		jB_exit.setBounds(new Rectangle(883, 535, 90, 22));
		jB_exit.addActionListener(new DlgValeurUDef_actionAdapter(this));

		jPB_0.setBounds(25, 536, 560, 20);
		jPB_0.setMinimum(0);
		jPB_0.setVisible(false);
		jLa_progressBar.setFont(FT_STAND);
		jLa_progressBar.setBounds(new Rectangle(600, 538, 242, 15));
		jLa_progressBar.setText(txt_catext);
		jLa_progressBar.setHorizontalTextPosition(SwingConstants.LEFT);
		jLa_progressBar.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_progressBar.setOpaque(true);
		jLa_progressBar.setRequestFocusEnabled(false);
		jLa_progressBar.setBorder(null);
		jLa_progressBar.setVisible(false);

		jPa_cadre01.setBorder(BorderFactory.createEtchedBorder());
		jPa_cadre01.setBounds(new Rectangle(15, 331, 838, 195));
		jTP_var.setBounds(new Rectangle(12, 11, 817, 173));
		// Tab changes go to stateChanged, which refreshes the colour chooser on the attributes
		// tab.
		jTP_var.addChangeListener(new DlgValeurUDef_changeAdapter(this));
		jPa_gen.setFont(FT_STAND2);
		jPa_gen.setForeground(Color.black);
		jPa_gen.setLayout(null);
		jPa_appsol.setLayout(null);
		jPa_vap.setLayout(null);
		jPa_dyn.setLayout(null);
		jPa_eco.setLayout(null);
		jPa_att.setLayout(null);

		jPa_expl.setBounds(new Rectangle(572, 10, 222, 120));
		BoxLayout boxLayout = new BoxLayout(jPa_expl, BoxLayout.PAGE_AXIS);
		jPa_expl.setLayout(boxLayout);
		jPa_expl.setBorder(BorderFactory.createEtchedBorder());
		// Both explanation areas render HTML and cannot be typed into until setValEnabled(true)
		// makes the pane editable.
		jLa_expl.setContentType("text/html");
		jLa_expl.setEditable(false);
		jLa_expl.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 0));
		jLa_expl.setOpaque(true);
		jLa_expl.setBackground(clr_inactif);
		jLa_expl.setMaximumSize(new Dimension(222, 50));
		jLa_expl.setText(html_expl_empty);
		jSP_expl.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		jSP_expl.setBorder(BorderFactory.createEmptyBorder());
		jTPa_expl.setContentType("text/html");
		jTPa_expl.setEditable(false);
		jTPa_expl.setOpaque(true);
		jTPa_expl.addHyperlinkListener(new DlgValeurUDef_HyperlinkAdapter(this));
		fillTextPane("", "");

		// Every formatted field is named. focusLost drops a jFTF_ prefix from the name to find the
		// focusValues entry written on focus gain, so renaming a field changes which range applies
		// to it.
		jFTF_lambda = new Private_FormattedTextField(nf3);
		jFTF_lambda.setName("jFTF_lambda");
		jFTF_lambda.setFont(FT_STAND);
		jFTF_lambda.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jFTF_lambda.setToolTipText("<html>" + txt_lamda + " (lamda) [W/mK]<br>λ &gt; 0</html>");
		jFTF_lambda.setVerifyInputWhenFocusTarget(true);
		jFTF_lambda.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_lambda.setBounds(new Rectangle(495, 30, 47, 23));
		jFTF_lambda.addFocusListener(new DlgValeurUDef_focusAdapter(this));

		jLa_nom_mat.setText(txt_el_fr);
		jLa_nom_mat.setFont(FT_STAND);
		jLa_nom_mat.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_nom_mat.setBounds(new Rectangle(10, 10, 126, 19));

		jLa_lambda.setFont(FT_STAND);
		jLa_lambda.setToolTipText("<html>" + txt_lamda + " (lamda) [W/mK]<br>λ &gt; 0</html>");
		jLa_lambda.setHorizontalAlignment(SwingConstants.RIGHT);
		jLa_lambda.setText(txt_lamda + " [W/mK]:");
		jLa_lambda.setBounds(new Rectangle(290, 32, 199, 19));
		GE_pattern.setBounds(new Rectangle(861, 283, 112, 40));
		IPP_logo.setBounds(new Rectangle(861, 332, 112, 112));
		if (Globals.int_ver >= 510) {
			GE_pattern.setBorder(BorderFactory.createEmptyBorder());
			GE_pattern.setBackground(getBackground());
			IPP_logo.setBorder(BorderFactory.createEmptyBorder());
		}

		jLa_min.setFont(FT_STAND);
		jLa_min.setBounds(5, 42, 50, 20);
		jLa_lamdaD.setFont(FT_STAND);
		jLa_lamdaD.setText("<html>" + txt_lamdaD + " λ<sub>D</sub></html>");
		jLa_lamdaD
				.setToolTipText("<html>" + txt_lamdaD
						+ " [mg/m h Pa]<br>0 \u2266 λ<sub>D</sub> \u2266 1</html>");
		jLa_lamdaD.setBounds(new Rectangle(50, 0, 100, 38));
		// The vapour fields are named without the jFTF_ prefix, and focusLost uses these names
		// directly as keys when it branches on lamdaD_min, lamdaD_max, sd_min and sd_max.
		jFTF_lamdaD_min = new Private_FormattedTextField(nf8);
		jFTF_lamdaD_min.setName("lamdaD_min");
		jFTF_lamdaD_min.setFont(FT_STAND);
		jFTF_lamdaD_min.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_lamdaD_min.setToolTipText("<html>" + txt_lamdaD
				+ " [mg/m h Pa]<br>0 \u2266 λ<sub>D</sub> \u2266 1</html>");
		jFTF_lamdaD_min.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_lamdaD_min.setBounds(new Rectangle(50, 42, 80, 23));
		jFTF_lamdaD_min.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		// The SD tooltip shows the configured lambdaDL, the constant used to convert between λD
		// and SD.
		jFTF_SD_min = new Private_FormattedTextField(nf2);
		jFTF_SD_min.setName("sd_min");
		jFTF_SD_min.setFont(FT_STAND);
		jFTF_SD_min.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_SD_min.setToolTipText("<html>" + txt_sd + " S<sub>D</sub> [m]<br>(λ<sub>DL</sub> = "
				+ lamdaDL + " mg/m h Pa)</html>");
		jFTF_SD_min.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_SD_min.setBounds(new Rectangle(150, 42, 80, 23));
		jFTF_SD_min.addFocusListener(new DlgValeurUDef_focusAdapter(this));

		jLa_max.setFont(FT_STAND);
		jLa_max.setBounds(5, 69, 50, 20);
		jLa_SD.setText("<html>" + txt_sd + " S<sub>D</sub></html>");
		jLa_SD.setFont(FT_STAND);
		jLa_SD.setToolTipText("<html>" + txt_sd + " S<sub>D</sub> [m]</html>");
		jLa_SD.setBounds(new Rectangle(150, 0, 110, 38));
		jFTF_lamdaD_max = new Private_FormattedTextField(nf8);
		jFTF_lamdaD_max.setName("lamdaD_max");
		jFTF_lamdaD_max.setFont(FT_STAND);
		jFTF_lamdaD_max.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_lamdaD_max.setToolTipText("<html>" + txt_lamdaD
				+ " [mg/m h Pa]<br>0 \u2266 λ<sub>D</sub> \u2266 1</html>");
		jFTF_lamdaD_max.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_lamdaD_max.setBounds(new Rectangle(50, 69, 80, 23));
		jFTF_lamdaD_max.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jFTF_SD_max = new Private_FormattedTextField(nf2);
		jFTF_SD_max.setName("sd_max");
		jFTF_SD_max.setFont(FT_STAND);
		jFTF_SD_max.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_SD_max
				.setToolTipText("<html>" + txt_sd
						+ " S<sub>D</sub> [m]<br>(λ<sub>DL</sub> = " + lamdaDL + " mg/m h Pa)</html>");
		jFTF_SD_max.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_SD_max.setBounds(new Rectangle(150, 69, 80, 23));
		jFTF_SD_max.addFocusListener(new DlgValeurUDef_focusAdapter(this));

		jFTF_phi = new Private_FormattedTextField(nf3);
		jFTF_phi.setName("jFTF_phi");
		jFTF_phi.setFont(FT_STAND);
		jFTF_phi.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_phi.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_phi.setBounds(new Rectangle(713, 47, 47, 23));
		jFTF_phi.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jLa_phi.setFont(FT_STAND);
		jLa_phi.setToolTipText("<html>" + txt_por + " (PHI)<br>0 \u2266 Φ \u2266 1</html>");
		jLa_phi.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_phi.setText(txt_por + " (Φ):");
		jLa_phi.setBounds(new Rectangle(488, 49, 214, 19));
		jLa_c.setFont(FT_STAND);
		jLa_c.setToolTipText(txt_c + " (c) [Wh/kgK]");
		jLa_c.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_c.setText(txt_c + " [Wh/kgK]:");
		jLa_c.setBounds(new Rectangle(12, 20, 195, 19));
		jFTF_c = new Private_FormattedTextField(nf2);
		jFTF_c.setName("jFTF_c");
		jFTF_c.setFont(FT_STAND);
		jFTF_c.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jFTF_c.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_c.setBounds(new Rectangle(222, 18, 47, 23));
		jFTF_c.addFocusListener(new DlgValeurUDef_focusAdapter(this));

		jFTF_w0 = new Private_FormattedTextField(nf3);
		jFTF_w0.setName("jFTF_w0");
		jFTF_w0.setFont(FT_STAND);
		jFTF_w0.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_w0.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_w0.setBounds(new Rectangle(713, 21, 47, 23));
		jFTF_w0.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jLa_w0.setFont(FT_STAND);
		jLa_w0.setToolTipText("<html>" + txt_tea + " <br>0 \u2266 w\u2080 \u2266 1</html>");
		jLa_w0.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_w0.setText(txt_tea + " (w\u2080):");
		jLa_w0.setBounds(new Rectangle(488, 23, 214, 19));

		jPa_ep.setBorder(BorderFactory.createEtchedBorder());
		jPa_ep.setBounds(new Rectangle(310, 70, 245, 60));
		jPa_ep.setLayout(null);

		jFTF_d = new Private_FormattedTextField(nf2);
		jFTF_d.setName("jFTF_d");
		jFTF_d.setFont(FT_STAND);
		jFTF_d.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jFTF_d.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_d.setBounds(new Rectangle(185, 30, 47, 23));
		jFTF_d.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jLa_d.setBounds(new Rectangle(10, 5, 220, 20));
		jLa_d.setText(txt_d + " [cm]:");
		jLa_d.setFont(FT_STAND);
		jLa_d.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_d.setHorizontalTextPosition(SwingConstants.LEFT);
		jLa_d.setSize(new Dimension(220, 20));
		// The thickness and solar radio buttons start disabled; setValEnabled and mouseClicked
		// enable them for editable elements.
		jRB_var.setBounds(new Rectangle(70, 31, 80, 20));
		jRB_var.setEnabled(false);
		jRB_var.setText(txt_variable);
		jRB_var.setHorizontalTextPosition(SwingConstants.LEFT);
		jRB_var.setHorizontalAlignment(SwingConstants.RIGHT);
		jRB_var.setFont(FT_STAND);
		jRB_var.setActionCommand("jRB_var");
		jRB_var.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jBG_varfix.add(jRB_var);

		jRB_fix.setFont(FT_STAND);
		jRB_fix.setEnabled(false);
		jRB_fix.setHorizontalAlignment(SwingConstants.LEFT);
		jRB_fix.setHorizontalTextPosition(SwingConstants.LEFT);
		jRB_fix.setText(txt_fix);
		jRB_fix.setBounds(new Rectangle(10, 31, 60, 20));
		jRB_fix.setActionCommand("jRB_fix");
		jRB_fix.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jBG_varfix.add(jRB_fix);

		jRB_op.setBounds(new Rectangle(2, 34, 75, 19));
		jRB_op.setEnabled(false);
		jRB_op.setText(txt_opaque);
		jRB_op.setHorizontalTextPosition(SwingConstants.LEFT);
		jRB_op.setHorizontalAlignment(SwingConstants.LEFT);
		jRB_op.setActionCommand("jRB_op");
		jRB_op.setFont(FT_STAND);
		jRB_op.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jPa_eco.setFont(FT_STAND);
		// Density uses the integer format; the save handler stores it through Globals.getIntValue.
		jFTF_rho = new Private_FormattedTextField(nf0);
		jFTF_rho.setName("jFTF_rho");
		jFTF_rho.setFont(FT_STAND);
		jFTF_rho.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jFTF_rho.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_rho.setBounds(new Rectangle(222, 54, 47, 23));
		jFTF_rho.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jLa_rho.setFont(FT_STAND);
		jLa_rho.setToolTipText("<html>" + txt_rho + " (rhô) [kg/m²]<br>ρ &gt; 10 kg/m²</html>");
		jLa_rho.setVerifyInputWhenFocusTarget(true);
		jLa_rho.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_rho.setText(txt_rho + " [kg/m³]:");
		jLa_rho.setBounds(new Rectangle(12, 56, 195, 19));

		jBG_optrans.add(jRB_op);
		jRB_trans.setFont(FT_STAND);
		jRB_trans.setEnabled(false);
		jRB_trans.setHorizontalAlignment(SwingConstants.RIGHT);
		jRB_trans.setHorizontalTextPosition(SwingConstants.LEFT);
		jRB_trans.setText(txt_transparent);
		jRB_trans.setBounds(new Rectangle(70, 33, 100, 20));
		jRB_trans.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jBG_optrans.add(jRB_trans);

		jPa_g.setLayout(null);
		jPa_g.setBounds(new Rectangle(18, 70, 263, 61));
		jPa_g.setBorder(BorderFactory.createEtchedBorder());
		jLa_g.setFont(FT_STAND);
		jLa_g.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_g.setText(txt_g + " [0...1]:");
		jLa_g.setToolTipText("<html>" + txt_g + "<br>0 \u2266 g \u2266 1</html>");
		jLa_g.setBounds(new Rectangle(5, 5, 240, 20));
		jLa_g.setHorizontalTextPosition(SwingConstants.LEFT);
		jFTF_g = new Private_FormattedTextField(nf2);
		jFTF_g.setName("jFTF_g");
		jFTF_g.setFont(FT_STAND);
		jFTF_g.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_g.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_g.setBounds(new Rectangle(205, 32, 47, 23));
		jFTF_g.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jLa_alpha
				.setToolTipText("<html>" + txt_alpha + " (alpha) [W/m²K]<br>0 \u2266 α \u2266 1</html>");
		jLa_alpha.setBorder(BorderFactory.createEmptyBorder());
		jLa_alpha.setOpaque(false);
		jLa_alpha.setEditable(false);
		jLa_alpha.setLineWrap(true);
		jLa_alpha.setWrapStyleWord(true);
		jLa_alpha.setFont(FT_STAND);
		jLa_alpha.setText(txt_alpha + " [0...1]:");
		jLa_alpha.setBounds(new Rectangle(25, 24, 198, 19));
		jFTF_alpha = new Private_FormattedTextField(nf2);
		jFTF_alpha.setName("jFTF_alpha");
		jFTF_alpha.setFont(FT_STAND);
		jFTF_alpha.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_alpha.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_alpha.setBounds(new Rectangle(225, 22, 47, 23));
		jFTF_alpha.addFocusListener(new DlgValeurUDef_focusAdapter(this));

		// The name combo reports selection changes to itemStateChanged, focus to the focus
		// handlers (which take a snapshot of its items) and Enter to keyReleased.
		this.jColCb.setBounds(new Rectangle(10, 30, 276, 23));
		this.jColCb.setFonts(new Font[] { FT_STAND, FT_STAND, FT_STAND });
		this.jColCb.addItemListener(new DlgValeurUDef_itemAdapter(this));
		this.jColCb.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		this.jColCb.addKeyListener(new DlgValeurUDef_keyAdapter(this));
		this.jColCb.setColumnColors(new Color[] { new Color(223, 223, 223), new Color(240, 240, 240) });
		this.jColCb.setColumnWidths(new int[] { 65, 160 });
		this.jColCb.setEditorColumn(1);

		jLa_src.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_src.setText(txt_source);
		jLa_src.setBounds(new Rectangle(10, 75, 158, 19));

		jTF_src.setText("");
		jTF_src.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jTF_src.setHorizontalAlignment(SwingConstants.LEFT);
		jTF_src.setBounds(new Rectangle(10, 100, 275, 25));
		jLa_nre.setBounds(new Rectangle(9, 62, 145, 19));
		jLa_nre.setText(txt_nre + ":");
		jLa_nre.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_nre.setToolTipText(txt_tp_nre);
		jFTF_nre = new Private_FormattedTextField(nf2);
		jFTF_nre.setName("jFTF_nre");
		jFTF_nre.setFont(FT_STAND);
		jFTF_nre.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_nre.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_nre.setBounds(new Rectangle(160, 60, 47, 23));
		jFTF_nre.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jLa_CO2.setToolTipText(txt_tp_co2);
		jLa_CO2.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_CO2.setText("CO₂:");
		jLa_CO2.setBounds(new Rectangle(9, 11, 145, 19));
		jFTF_CO2 = new Private_FormattedTextField(nf2);
		jFTF_CO2.setName("jFTF_CO2");
		jFTF_CO2.setFont(FT_STAND);
		jFTF_CO2.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_CO2.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_CO2.setBounds(new Rectangle(160, 8, 47, 23));
		jFTF_CO2.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jLa_UBP.setToolTipText(txt_ubp);
		jLa_UBP.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_UBP.setText(txt_ubp + ":");
		jLa_UBP.setToolTipText("<html><body>" + txt_ubp
				+ " (<b>U</b>mwelt<b>B</b>elastungs<b>P</b>unkte)</body></html>");
		jLa_UBP.setBounds(new Rectangle(9, 36, 145, 19));
		jFTF_UBP = new Private_FormattedTextField(nf2);
		jFTF_UBP.setName("jFTF_UBP");
		jFTF_UBP.setFont(FT_STAND);
		jFTF_UBP.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_UBP.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_UBP.setBounds(new Rectangle(160, 34, 47, 23));
		jFTF_UBP.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jLa_srcnre.setText(txt_sourceeco);
		jLa_srcnre.setHorizontalAlignment(SwingConstants.RIGHT);
		jLa_srcnre.setBounds(new Rectangle(405, 16, 160, 19));
		jTF_src_eco.setFont(FT_STAND);
		jTF_src_eco.setBounds(new Rectangle(572, 16, 229, 23));
		jTF_src_eco.setBorder(BorderFactory.createLoweredBevelBorder());
		jTF_src_eco.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_hli.setText("Type d'hachurage");
		jLa_hli.setBounds(new Rectangle(18, 10, 115, 20));
		jHli.setRowHeight(17);
		jHli.setBounds(new Rectangle(18, 35, 115, 70));
		// A hatch-type selection goes to valueChanged, which writes the type into pattern.
		jHli.addListSelectionListener(new DlgValeurUDef_selectionAdapter(this));
		jPa_attfb.setLayout(null);
		jPa_attfb.setBounds(new Rectangle(18, 110, 115, 25));
		jPa_attfb.setBorder(BorderFactory.createEtchedBorder());
		jRB_fg.setBounds(new Rectangle(5, 4, 20, 16));
		jRB_fg.setHorizontalAlignment(SwingConstants.LEFT);
		jRB_fg.setToolTipText(txt_hh + " (255,255,255)");
		// Foreground starts as the target of colour picks; mouseClicked reads this choice when the
		// colour chooser is clicked.
		jRB_fg.setSelected(true);
		jRB_fg.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jLa_fg.setBounds(new Rectangle(25, 4, 24, 16));
		jLa_fg.setBorder(BorderFactory.createLineBorder(Color.black));
		jLa_fg.setOpaque(true);
		jLa_fg.setBackground(Color.white);
		jLa_fg.setToolTipText(txt_hh + " (255,255,255)");
		jLa_fg.addMouseListener(new DlgValeurUDef_mouseAdapter(this));
		jBG_att.add(jRB_fg);
		jPa_attfb.add(jRB_fg, null);
		jPa_attfb.add(jLa_fg, null);
		jRB_bg.setBounds(new Rectangle(60, 4, 20, 16));
		jRB_bg.setHorizontalAlignment(SwingConstants.LEFT);
		jRB_bg.setToolTipText(txt_bg);
		jRB_bg.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jLa_bg.setBounds(new Rectangle(80, 4, 24, 16));
		jLa_bg.setBorder(BorderFactory.createLineBorder(Color.black));
		jLa_bg.setOpaque(true);
		jLa_bg.setBackground(Color.white);
		jLa_bg.setToolTipText(txt_bg + " (255,255,255)");
		jLa_bg.addMouseListener(new DlgValeurUDef_mouseAdapter(this));
		jLa_asterix1.setText("*");
		jLa_asterix1.setBounds(new Rectangle(550, 30, 15, 20));
		jLa_asterix2.setText("*");
		jLa_asterix2.setBounds(new Rectangle(295, 30, 15, 20));
		jBG_att.add(jRB_bg);
		jPa_attfb.add(jRB_bg, null);
		jPa_attfb.add(jLa_bg, null);

		privatecolorchooser = new PrivateColorChooser();
		privatecolorchooser.setBounds(new Rectangle(142, 30, 444, 110));
		privatecolorchooser.setBackground(getBackground());
		// couleurs enregistrées (hexadécimal RRGGBB)
		for (int ii = 0; ii < 10; ii++) {
			// Each saved colour is stored under c24 with its index as six hex digits, two per
			// channel, e.g. ff8000 parses to 255,128,0.
			String h = config.getPropertyString("properties", "colors", new String[] { "c24",
					String.valueOf(ii) });
			int r = Integer.parseInt(h.substring(0, 2), 16);
			int g = Integer.parseInt(h.substring(2, 4), 16);
			int b = Integer.parseInt(h.substring(4, 6), 16);
			prevSavedColors[ii] = new Color(r, g, b);
		}
		privatecolorchooser.setSavedColors(prevSavedColors, true);
		privatecolorchooser.addMouseListener(new DlgValeurUDef_mouseAdapter(this));

		pnl_0.add(jLa_tint, null);
		pnl_0.add(jLa_text, null);
		pnl_0.add(jB_ext2int, null);
		pnl_0.add(jB_del, null);
		if (Globals.int_ver >= 510) {
			pnl_0.add(jPB_0);
			pnl_0.add(jLa_progressBar);
		}
		jTB_main.add(jB_add, 0);
		jTB_main.add(jB_save, 1);
		getContentPane().add(jTB_main, 0);
		getContentPane().add(pnl_0, null);

		// Adds whichever tree pair jbInit built.
		if (jtrB510ext == null) {
			pnl_0.add(jtrBint, null);
			pnl_0.add(jtrBext, null);
		} else {
			pnl_0.add(jtrB510int, null);
			pnl_0.add(jtrB510ext, null);
		}
		jPa_cadre01.setDebugGraphicsOptions(0);
		jPa_cadre01.setLayout(null);
		pnl_0.add(jPa_cadre01, null);

		// The order of the tabs fixes the indexes used elsewhere: 0 thermal, 1 dynamic, 2 solar, 3
		// vapour, 4 ecology, 5 attributes.
		jTP_var.add(jPa_gen, txt_therm);
		jTP_var.add(jPa_dyn, txt_sim_dyn);
		jTP_var.add(jPa_appsol, txt_app_sol);
		jTP_var.add(jPa_vap, txt_diff_vap);
		jTP_var.add(jPa_eco, txt_bilan_eco);
		jTP_var.add(jPa_att, txt_att);
		// Must come after the tabs are added, because setValEnabled enables or disables tabs 3 and
		// 5.
		setValEnabled(false);
		jPa_appsol.add(jPa_g, null);
		jPa_g.add(jLa_g, null);
		jPa_g.add(jRB_trans, null);
		jPa_g.add(jRB_op, null);
		jPa_g.add(jFTF_g, null);
		jPa_appsol.add(jFTF_alpha, null);
		jPa_appsol.add(jLa_alpha, null);

		jPa_expl.add(jLa_expl, null);
		jPa_expl.add(Box.createRigidArea(new Dimension(0, 2)));
		jPa_expl.add(jSP_expl, null);
		// The explanation panel and the pattern preview are added only under the licence and
		// int_ver test that also selects the RenmeRix trees.
		if (Ecad2007.getLicenseLevel() > 2 && Globals.int_ver >= 510) {
			jPa_gen.add(jPa_expl, null);
		}
		jPa_gen.add(jLa_asterix2, null);
		jPa_gen.add(jLa_asterix1, null);
		jPa_gen.add(jLa_lambda, null);
		jPa_gen.add(jFTF_lambda, null);
		jPa_gen.add(jColCb, null);
		jPa_gen.add(jTF_src, null);
		jPa_gen.add(jLa_src, null);
		jPa_gen.add(jLa_nom_mat, null);
		jPa_gen.add(jPa_ep, null);
		jPa_vap.add(jFTF_phi, null);
		jPa_vap.add(jLa_w0, null);
		jPa_vap.add(jLa_phi, null);
		jPa_vap.add(jFTF_w0, null);
		jPa_vap.add(jLa_min, null);
		jPa_vap.add(jLa_lamdaD, null);
		jPa_vap.add(jFTF_lamdaD_min, null);
		jPa_vap.add(jFTF_SD_min, null);
		jPa_vap.add(jLa_max, null);
		jPa_vap.add(jLa_SD, null);
		jPa_vap.add(jFTF_lamdaD_max, null);
		jPa_vap.add(jFTF_SD_max, null);
		jPa_eco.add(jLa_nre, null);
		jPa_eco.add(jLa_UBP, null);
		jPa_eco.add(jLa_CO2, null);
		jPa_eco.add(jFTF_CO2, null);
		jPa_eco.add(jFTF_UBP, null);
		jPa_eco.add(jFTF_nre, null);
		jPa_eco.add(jTF_src_eco, null);
		jPa_eco.add(jLa_srcnre, null);
		jPa_dyn.add(jLa_c, null);
		jPa_dyn.add(jLa_rho, null);
		jPa_dyn.add(jFTF_c, null);
		jPa_dyn.add(jFTF_rho, null);
		if (Ecad2007.getLicenseLevel() > 2 && Globals.int_ver >= 510) {
			pnl_0.add(GE_pattern, null);
		}
		// Logos appear only when autoconnect is 1: the single image preview when Globals.int_ver
		// is at least 510, the remote logo column otherwise.
		if (autoconnect == 1) {
			if (Globals.int_ver >= 510) {
				pnl_0.add(IPP_logo, null);
			} else {
				pnl_0.add(jPa_logos, null);
			}
		}
		pnl_0.add(jB_exit, null);
		if (jLa_fab != null) {
			for (int ii = 0; ii < jLa_fab.length; ii++) {
				if (jLa_fab[ii] != null) {
					pnl_0.add(jLa_fab[ii], null);
				}
			}
		}
		jPa_ep.add(jLa_d, null);
		jPa_ep.add(jRB_fix, null);
		jPa_ep.add(jRB_var, null);
		jPa_ep.add(jFTF_d, null);
		jPa_cadre01.add(jTP_var, null);
		jPa_att.add(jHli, null);
		jPa_att.add(jLa_hli, null);
		jPa_att.add(jPa_attfb, null);
		jPa_att.add(privatecolorchooser, null);
	}
	
	/**
	 * Switches the value panels between editable (white) and read-only (grey). With b_mm set, the
	 * thickness, λD and SD fields follow the fixed/variable choice: editable only when fixed, and
	 * SD only once d is above 0; the background block applies the same test. Disabling also clears
	 * the transparent and variable selections and leaves the attributes tab if it is open. Each
	 * call ends by installing a fresh focus policy and adding Enter to the forward traversal keys.
	 */
	private void setValEnabled(boolean value) {
		jB_save.setEnabled(value);
		jColCb.setEditable(value);
		jFTF_lambda.setEditable(value);
		jFTF_c.setEditable(value);
		jFTF_rho.setEditable(value);
		jFTF_lamdaD_min.setEditable(value);
		jFTF_lamdaD_max.setEditable(value);
		// This block runs after the general λD settings above, so for modifiable elements it
		// overrides them according to the thickness mode.
		if (b_mm) {
			if (jRB_fix.isSelected()) {
				jFTF_d.setEditable(value);
				jFTF_lamdaD_min.setEditable(value);
				jFTF_lamdaD_max.setEditable(value);
				if (Globals.getDoubleValue(jFTF_d) > 0) {
					jFTF_SD_min.setEditable(value);
					jFTF_SD_max.setEditable(value);
				}
			} else {
				jFTF_d.setEditable(false);
				jFTF_lamdaD_min.setEditable(false);
				jFTF_lamdaD_max.setEditable(false);
				jFTF_SD_min.setEditable(false);
				jFTF_SD_max.setEditable(false);
			}
		}
		jFTF_w0.setEditable(value);
		jFTF_phi.setEditable(value);
		jFTF_alpha.setEditable(value);
		jFTF_g.setEditable(value);
		jFTF_CO2.setEditable(value);
		jFTF_UBP.setEditable(value);
		jFTF_nre.setEditable(value);
		jTF_src.setEditable(value);
		jTF_src_eco.setEditable(value);

		jRB_op.setEnabled(value);
		jRB_trans.setEnabled(value);
		jRB_fix.setEnabled(value);
		jRB_var.setEnabled(value);

		// The attributes tab follows the edit state, but at licence level 0 the vapour and
		// attributes tabs stay disabled whatever the value.
		jTP_var.setEnabledAt(5, value);
		if (Ecad2007.getLicenseLevel() == 0) {
			jTP_var.setEnabledAt(3, false);
			jTP_var.setEnabledAt(5, false);
		}
		
		jTPa_expl.setEditable(value);
		if ((value)) {
			jColCb.setBackground(Color.white);
			jFTF_lambda.setBackground(Color.white);
			jFTF_c.setBackground(Color.white);
			jFTF_rho.setBackground(Color.white);
			jFTF_lamdaD_min.setBackground(Color.white);
			jFTF_lamdaD_max.setBackground(Color.white);
			jFTF_d.setBackground(Color.white);
			jFTF_w0.setBackground(Color.white);
			jFTF_phi.setBackground(Color.white);
			jFTF_alpha.setBackground(Color.white);
			jFTF_g.setBackground(Color.white);
			jFTF_CO2.setBackground(Color.white);
			jFTF_UBP.setBackground(Color.white);
			jFTF_nre.setBackground(Color.white);
			jTF_src.setBackground(Color.white);
			jTF_src_eco.setBackground(Color.white);
			jTPa_expl.setBackground(Color.white);

			// Example: an editable element with fixed thickness and d = 20 gets white d, λD and SD
			// fields; with d = 0 or variable thickness they stay grey.
			if (b_mm && jRB_fix.isSelected() && Globals.getDoubleValue(jFTF_d) > 0) {
				jFTF_d.setBackground(Color.white);
				jFTF_lamdaD_min.setBackground(Color.white);
				jFTF_lamdaD_max.setBackground(Color.white);
				jFTF_SD_min.setBackground(Color.white);
				jFTF_SD_max.setBackground(Color.white);
			} else {
				jFTF_d.setBackground(clr_inactif);
				jFTF_lamdaD_min.setBackground(clr_inactif);
				jFTF_lamdaD_max.setBackground(clr_inactif);
				jFTF_SD_min.setBackground(clr_inactif);
				jFTF_SD_max.setBackground(clr_inactif);
			}
		} else {
			// not value
			jColCb.setBackground(clr_inactif);
			jFTF_lambda.setBackground(clr_inactif);
			jFTF_c.setBackground(clr_inactif);
			jFTF_rho.setBackground(clr_inactif);
			jFTF_lamdaD_min.setBackground(clr_inactif);
			jFTF_SD_min.setBackground(clr_inactif);
			jFTF_lamdaD_max.setBackground(clr_inactif);
			jFTF_SD_max.setBackground(clr_inactif);
			jFTF_d.setBackground(clr_inactif);
			jFTF_w0.setBackground(clr_inactif);
			jFTF_phi.setBackground(clr_inactif);
			jFTF_alpha.setBackground(clr_inactif);
			jFTF_g.setBackground(clr_inactif);
			jFTF_CO2.setBackground(clr_inactif);
			jFTF_UBP.setBackground(clr_inactif);
			jFTF_nre.setBackground(clr_inactif);
			jTF_src.setBackground(clr_inactif);
			jTF_src_eco.setBackground(clr_inactif);
			jTPa_expl.setBackground(clr_inactif);
			jRB_trans.setSelected(false);
			jRB_var.setSelected(false);
			// Tab 5 has just been disabled, so an open attributes tab falls back to the first tab.
			int tp_index = jTP_var.getSelectedIndex();
			if (tp_index == 5) {
				jTP_var.setSelectedIndex(0);
			}
		}

		focusTraversalPolicy = new DlgValeurUDef_FocusTraversalPolicy();
		setFocusTraversalPolicy(focusTraversalPolicy);
		// The current key set is copied because the set returned by getFocusTraversalKeys cannot
		// be modified; Enter then moves focus forward like Tab.
		Set forwardKeys = this.getFocusTraversalKeys(
				KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
		Set newForwardKeys = new HashSet(forwardKeys);
		newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
		this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
				newForwardKeys);
	}

	/**
	 * Reopens a table after a write and rebuilds the local catalogue from it. Only MATDB and
	 * M4_USR are handled; null or any other name returns vctInt unchanged. The reopened table is
	 * registered with Ecad2007 under DlgValeurUDef and, with an eight-column read, under
	 * DlgValeurU. datamapInt is then re-merged, stored with Ecad2007.setMatLibrary and given to
	 * the tree, and a fresh vector is built with user rows at index 3 and the project rows
	 * inserted. The caller must pass the returned vector to the tree's refresh.
	 */
	private Vector<String[]> syncIntDb_cat(String table) {

		Vector<String[]> v_data = null;
		if (table == null)
			return vctInt;

		if (!table.equals("MATDB") && !table.equals("M4_USR"))
			return vctInt;

		if (table.equals("MATDB")) {
			Ecad2007.erasePrivateMatDb();
			vm_csfab_510 = new DB_cat("int", table, columnnames);
			// Inserted in VectorData
			Ecad2007.defineMatLibraryMap("DlgValeurUDef", table, vm_csfab_510);

			DB_cat dbCat_valeurU = new DB_cat("int", table, new String[] {
					"NOM_FR", "LAMBDA", "CC", "DD", "ALPHA", "VMIN", "EPAISSEUR",
					"SRC"}, false);
			Ecad2007.defineMatLibraryMap("DlgValeurU", table, dbCat_valeurU);
		} else if (table.equals("M4_USR")) {
			vm_csusr = new DB_cat("int", "M4_USR", columnnames);
			// Inserted in VectorData
			Ecad2007.defineMatLibraryMap("DlgValeurUDef", table, vm_csusr);
			DB_cat vctInt_valeurU = new DB_cat("int", table, new String[] {
					"NOM_FR", "LAMBDA", "CC", "DD", "ALPHA", "VMIN", "EPAISSEUR",
					"SRC"}, false);
			Ecad2007.defineMatLibraryMap("DlgValeurU", table, vctInt_valeurU);
		}

		// Same merge order as jbInit, so M4_USR and then MATDB override equal refs in M4_MAT.
		datamapInt = vm_cscat.getDataMap();
		datamapInt.putAll(vm_csusr.getDataMap());

		if (vm_csfab_510 != null) {
			datamapInt.putAll(vm_csfab_510.getDataMap());

			m_matDbOrg = vm_csfab_510.getMatDbOrgMap();
		}

		Ecad2007.setMatLibrary(datamapInt);

		if (jtrB510int == null)
			jtrBint.setFullDataMap(datamapInt);
		else
			jtrB510int.setFullDataMap(datamapInt);

		// The vector is built in the same layout as in jbInit: user rows at index 3, MATDB rows at
		// the end.
		v_data = vm_cscat.getVectorData();
		v_data.addAll(3, vm_csusr.getVectorData());

		if (vm_csfab_510 != null)
			v_data.addAll(vm_csfab_510.getVectorData());
		if (jtrB510int == null)
			v_data = insertIntoVector(Ecad2007.getProjectMatLibrary(), v_data,
					jtrBint);
		else
			v_data = insertIntoVector(Ecad2007.getProjectMatLibrary(), v_data,
					jtrB510int);

		return v_data;
	}


	/**
	 * Records what focusLost will clamp against: the value at focus gain together with its range.
	 * When min equals max the field only has a lower bound, because focusLost then checks value <
	 * min alone. An in-range value is stored as it is. An out-of-range value is stored as the
	 * bound it crosses if the key is new; otherwise the raw value replaces the earlier record.
	 * Example: λ at 500 on its first focus stores {400, 0, 400}.
	 */
	private void setFocusValue(JFormattedTextField jftf,
			String key,
			double min, double max) {
		double value = -1;
		value = Globals.getDoubleValue(jftf);
		int f_value = 0;
		if (min == max) {
			if (value == min)
				f_value = -1;
		} else if (value < min) {
			f_value = -1; // min
		} else if (value > max) {
			f_value = +1; // max
		}

		if (f_value == 0) {
			focusValues.put(key, new double[] {
					value, min, max
			});
		} else {
			double[] prev = focusValues.get(key);
			if (prev == null) {
				if (f_value == -1)
					focusValues.put(key, new double[] {
							min, min, max
					});
				else if (f_value == +1)
					focusValues.put(key, new double[] {
							max, min, max
					});
				else if (f_value == 0) {
					focusValues.put(key, new double[] {
							value, min, max
					});
				}
			} else
				focusValues.put(key, new double[] {
						value, min, max
				});
		}
	}


	/**
	 * Trims the text and maps an empty result to 0, e.g. three spaces give 0 and ' 1.5 ' gives
	 * 1.5; the save handler routes CO2, UBP and the RES text through it so these columns do not
	 * store an empty string.
	 */
	private String setValueInTable(String value) {
		String res = "0";
		String temp = "";
		
		temp = value.trim();
		if (temp.equals(""))
			res = "0";
		else
			res = temp;
		
		return res;
	}
	
	
	/**
	 * Returns the combo rows reordered to fr, ge, it, en by matching the code in column 0. A
	 * missing code leaves null in its slot, and for a duplicated code the last match wins. The
	 * save handler indexes the result 0 to 3 by this fixed order, whatever order getItemList
	 * displayed.
	 */
	private Object[][] orderItemList(Object[][] itemList) {
		// puts the combo rows in the order fr, ge, it, en
		String[] codes = {"fr", "ge", "it", "en"};
		Object[][] res = new Object[codes.length][];
		for (int ii = 0; ii < codes.length; ii++)
			for (int jj = 0; jj < itemList.length; jj++)
				if (codes[ii].equals(itemList[jj][0])) res[ii] = itemList[jj];
		return res;
	}


	/**
	 * Copies a 27-column library row into an M4_Fab, parsing numbers through Globals and dates in
	 * yyyy-MM-dd form. A date that cannot be parsed leaves that date unset instead of failing the
	 * conversion. Position and ref are taken from the last two entries, counted from the array
	 * length.
	 */
	private M4_Fab array2M4Fab(String[] array) {
		M4_Fab m4_fab = new M4_Fab();
		m4_fab.setNom_al(array[0]);
		m4_fab.setNom_fr(array[1]);
		m4_fab.setNom_it(array[2]);
		m4_fab.setNom_en(array[3]);

		m4_fab.setGg(Globals.getFloatValue(array[4]));
		m4_fab.setAlpha(Globals.getFloatValue(array[5]));
	
		m4_fab.setLamda(Globals.getFloatValue(array[6]));
		m4_fab.setCc(Globals.getFloatValue(array[7]));
		m4_fab.setRho(Globals.getIntValue(array[8]));
		m4_fab.setVmin(Globals.getFloatValue(array[9]));
		m4_fab.setVmax(Globals.getFloatValue(array[10]));
		m4_fab.setH2o(Globals.getFloatValue(array[11]));
		m4_fab.setPor(Globals.getFloatValue(array[12]));
		m4_fab.setEp(Globals.getFloatValue(array[13]));
		m4_fab.setNre(Globals.getFloatValue(array[14]));
		m4_fab.setCo2(Globals.getFloatValue(array[15]));
		m4_fab.setUbp(Globals.getFloatValue(array[16]));
		m4_fab.setSrc(array[17]);
		m4_fab.setSrceco(array[18]);
		m4_fab.setPattern(array[19]);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date;		
		try {
		    date = sdf.parse(array[20]);
		    m4_fab.setDtstart(date);
		} catch (ParseException e) {
		}

		try {
		    date = sdf.parse(array[21]);
		    m4_fab.setDtstop(date);
		} catch (ParseException e) {
		}
		
		try {
		    date = sdf.parse(array[22]);
		    m4_fab.setUpdt(date);
		} catch (ParseException e) {
		}

		m4_fab.setRes(array[23]);
		m4_fab.setFlags(Globals.getBigInteger(array[24]));
		
		
		int colLength = array.length;
		m4_fab.setPos(array[colLength -2]);
		m4_fab.setRef(array[colLength -1]);
					
		return m4_fab;		
	}
	
	
	/**
	 * Empties every value field and reloads the name combo with four blank names in the current
	 * language order. λ, c and ρ are reset through clear, which sets a null value; the vapour
	 * fields get both clear and empty text; the other fields only get empty text.
	 */
	private void clearVal() {
		jFTF_lambda.clear();
		jFTF_c.clear();
		jFTF_rho.clear();
		jFTF_lamdaD_min.clear();
		jFTF_lamdaD_min.setText("");
		jFTF_SD_min.clear();
		jFTF_SD_min.setText("");
		jFTF_lamdaD_max.clear();
		jFTF_lamdaD_max.setText("");
		jFTF_SD_max.clear();
		jFTF_SD_max.setText("");
		jFTF_d.setText("");
		jFTF_w0.setText("");
		jFTF_phi.setText("");
		jFTF_alpha.setText("");
		jFTF_g.setText("");
		jFTF_CO2.setText("");
		jFTF_UBP.setText("");
		jFTF_nre.setText("");
		jColCb.loadValues(getItemList(lan, new String[] {
				"", "", "", ""
		}));
		jTF_src.setText("");
		jTF_src_eco.setText("");
	}

	/**
	 * Wraps the title in bold HTML and the body text in standard-font HTML, then writes them to
	 * the title strip and the explanation pane. A null title becomes empty; a null text leaves the
	 * pane with an empty string instead of an empty HTML body. Both go in through %s, so their
	 * content is inserted as given.
	 */
	private void fillTextPane(String title, String text) {
		if (title == null)
			title = "";
		title = String.format(
				"<html><body style='font-family:"
				+ (FT_BOLD.getFamily())
				+ "; font-size: "
				+ (FT_BOLD.getSize())
				+ "; font-weight: bold; height: 12;'>%s</body></html>", title);

		String html = "";
		if (text != null)
			html = String
					.format("<html><body id='top' style='font-family:" + (FT_STAND.getFamily())
							+ "; font-size: " + (FT_STAND.getSize())
							+ "'>%s</body></html>", text);

		jLa_expl.setText(title);
		jTPa_expl.setText(html);
	}

	
	/**
	 * Return true if the value of the JTextField, identified by its name, does not match the corresponding double value.
	 */
	private boolean compareTFAsDouble (String fieldName, String expected, boolean ignore) {
		// Called only from the Close comparison, where the running result is passed in as ignore.
		boolean res = false;
		double fieldValue = 0;
		double expectedValue = 0;
				
		// ignore carries the result of the earlier comparisons: once a difference is found, later
		// checks are skipped and true is passed on.
		if (ignore) return true;
		
		// The component array is cached on first use by either compare method and reused
		// afterwards.
		if (component == null) 
			component =  jPa_cadre01.getComponents();
		
		try {
			// retrieve the value of the field as double
			for (int cter = 0; cter < jPa_cadre01.getComponentCount(); cter++) {
				if (component[cter].getName()!= null && component[cter].getName().equals(fieldName)) {
					fieldValue = Double.parseDouble(((JFormattedTextField )(component[cter])).getText());
					break;
				}
			}	
			
			// retrieve the expected value as double
			expectedValue = Double.parseDouble(expected);
		} catch (NumberFormatException nfe) {
			res = true;
		}

		// A field value of 0 also counts as a difference, e.g. field 0 against expected 0 returns
		// true; if no component carries the name, fieldValue stays 0 and the result is true.
		if (!res)
			if ((fieldValue != expectedValue) || (fieldValue == 0)) res = true;
			
		return res;
	}
	
	/**
	 * Return true if the value of the JTextField, identified by its name, does not match the corresponding String
	 */
	private boolean compareTFAsString (String fieldName, String expected, boolean ignore) {
		// String counterpart of compareTFAsDouble, with the same ignore chaining and the same name
		// search in jPa_cadre01.
		boolean res = false;
		String fieldText = "";
		String expectedText = expected;
		
		if (ignore) return true;
		
		if (component == null) 
			component =  jPa_cadre01.getComponents();
		
		for (int cter = 0; cter < jPa_cadre01.getComponentCount(); cter++) {
			if (component[cter].getName()!= null && component[cter].getName().equals(fieldName)) {
				fieldText = ((JFormattedTextField )(component[cter])).getText();
				break;
			}
		}	
	
		// If no component matches, the field text stays empty, so any non-empty or null expected
		// text reports a difference.
		if (!fieldText.equals(expectedText)) res = true;
			
		return res;
	}

	/**
	 * Shows a logo in IPP_logo for a local ref and reports whether a logo source was found; for
	 * the GalvaRia layout it does nothing and returns false. A ref that Globals.getDouble accepts
	 * after commas become dots is an element and is looked up in mp_matDb. Any other ref is a
	 * folder: its parent refs are scanned in m_matDbOrg for the first entry at position 0, whose
	 * logo is drawn if it has one. Example: 12,3 becomes 12.3 and takes the element path.
	 */
	private boolean drawLogo(String ref) {
		boolean b_logo = false;
		if (ref == null)
			return b_logo;
		if (jtrB510int == null)
			return b_logo;

		if (Globals.getDouble(ref.replace(",", ".")) != null) {
			// Material
			MatDbOrg matDbOrg = mp_matDb.get(ref);
			if (matDbOrg == null) {
				IPP_logo.setIcon(null);
				return b_logo;
			}
			BufferedImage bi = matDbOrg.getLogo(null);
			if (bi != null) {
				ImageIcon ic = new ImageIcon(bi);

				IPP_logo.setIconAndAdaptHeight(ic);
				return true;
			} else
				IPP_logo.setIcon(null);

			return b_logo;
		} else {
			// Directory
			String[] refs = jtrB510int.getParentRefs(ref);
			for (int ii = 0; ii < refs.length; ii++) {
				MatDbOrg matDbOrg = m_matDbOrg.get(refs[ii]);

				// A folder returns true as soon as an ancestor at position 0 is found, even when
				// that entry has no logo image.
				String pos = matDbOrg.getPos();
				if (pos != null) {
					if (pos.equals("0")) {
						BufferedImage bi = matDbOrg.getLogo(null);
						if (bi != null) {
							ImageIcon ic = new ImageIcon(bi);
							IPP_logo.setIconAndAdaptHeight(ic);
						}
						b_logo = true;
						break;
					}
				}
			}
		}
		return b_logo;
	}

	/**
	 * Inverse of getSD: λD = lamdaDL·d/100/SD, with d in cm and SD in m. Example with lamdaDL 0.7,
	 * d 20 and SD 14: 0.7·20/100/14 = 0.01. A negative d returns 0, and SD 0 gives infinity, which
	 * focusLost turns into an empty field.
	 */
	private double getLamdaD(double SD, double dd) {
		if (dd < 0)
			return 0;

		return lamdaDL * dd / 100 / SD;
	}
	
	/**
	 * Collects the distinct parent refs of the first dimRef entries in first-seen order; the
	 * import handler uses it to select folders when many elements were imported. A null array
	 * returns null. Example: parents A, B, A give [A, B].
	 */
	private String[] getParentDirs(M4_MatDb[] matDb, int dimRef) {
		if (matDb == null)
			return (String[]) null;
		
		String[] tblRefs = new String[dimRef];
		ArrayList<String> al_dir = new ArrayList<String>();
		for (int cter = 0; cter < tblRefs.length; cter++) {
			tblRefs[cter] = matDb[cter].getParent();
			if (!al_dir.contains(tblRefs[cter]))
				al_dir.add(tblRefs[cter]);
		}

		tblRefs = new String[al_dir.size()];
		return al_dir.toArray(tblRefs);
		
	}

	/**
	 * SD = lamdaDL·d/100/λD, with d in cm. A thickness of 0 or less returns -1, and λD 0 gives
	 * infinity, which is mapped to 0; callers blank the SD field for both results. Example with
	 * lamdaDL 0.7, d 20 and λD 0.01: 0.14/0.01 = 14.
	 */
	private double getSD(double lamdaD, double dd) {
		double sd = 0;
		if (dd <= 0)
			return -1;

		sd = lamdaDL * dd / 100 / lamdaD;
		if (Double.isInfinite(sd))
			sd = 0;

		return sd;
	}

	/**
	 * Builds the name combo rows as {code, translated language name, name}. The current language
	 * comes first and the others follow in the order fr, ge, it, en, skipping the current one.
	 * values is indexed like a library row: 0 holds the ge name, 1 fr, 2 it and 3 en. Any lan
	 * other than lan_fr, lan_ge or lan_it gets the English-first layout.
	 */
	private String[][] getItemList(String lan, String[] values) {
		String[][] res = (String[][]) null;
		if (lan.equals("lan_fr"))
			res = new String[][] {
					{
							"fr", gen_trad.getCodeLan("lan_fr"), values[1]
					},
					{
							"ge", gen_trad.getCodeLan("lan_ge"), values[0]
					},
					{
							"it", gen_trad.getCodeLan("lan_it"), values[2]
					},
					{
							"en", gen_trad.getCodeLan("lan_en"), values[3]
					}
					};
		else if (lan.equals("lan_ge"))
			res = new String[][] {
					{
							"ge", gen_trad.getCodeLan("lan_ge"), values[0]
					},
					{
							"fr", gen_trad.getCodeLan("lan_fr"), values[1]
					},
					{
							"it", gen_trad.getCodeLan("lan_it"), values[2]
					},
					{
							"en", gen_trad.getCodeLan("lan_en"), values[3]
					}
					};
		else if (lan.equals("lan_it"))
			res = new String[][] {
					{
							"it", gen_trad.getCodeLan("lan_it"), values[2]
					},
					{
							"fr", gen_trad.getCodeLan("lan_fr"), values[1]
					},
					{
							"ge", gen_trad.getCodeLan("lan_ge"), values[0]
					},
					{
							"en", gen_trad.getCodeLan("lan_en"), values[3]
					}
					};
		else
			res = new String[][] {
					{
							"en", gen_trad.getCodeLan("lan_en"), values[3]
					},
					{
							"fr", gen_trad.getCodeLan("lan_fr"), values[1]
					},
					{
							"ge", gen_trad.getCodeLan("lan_ge"), values[0]
					},
					{
							"it", gen_trad.getCodeLan("lan_it"), values[2]
					}
					};
		return res;
	}
  
//================================================================================================================
private Vector<String[]> insertIntoVector(Map<String,String[]> data,Vector<String[]> vector,Object galvaria){
  
  // Adds project-library entries to a tree as extra nodes and returns the vector it was given,
  // unchanged. Only keys whose part before the comma is 00 are taken. Rows whose last column is
  // 0,0 are skipped and counted in dummycter, so the kept rows stay packed at the front of values.
  // Each node row is {name in the current language, λ from column 6, source from column 17, '-',
  // key}. A null map returns at once without touching the tree.
  Vector<String[]> res = vector;
  int cols = 0;
  if(data == null ) {
    
    return res;
      
  }
  
  Collection<String> col = data.keySet();
  Iterator<String> it = col.iterator();
  int dimal = 0;
  String temp = "";
  String lref = "";
  ArrayList<String> al = new ArrayList<String>();
  while(it.hasNext()){

    temp = it.next();
    lref = temp.substring(0, temp.indexOf(","));
    if (lref.equals("00")) {
      
      al.add(temp);
    
    }
  
  }
  
  Object[] keys = al.toArray();
  dimal = keys.length;
  String[][] values = new String[dimal][cNames.length+2];
  String[] cat = null;
  int dummycter = 0;

  for (int cter = 0; cter < dimal; cter++){
    
    cat = data.get(keys[cter]);
    // The column count is taken from the first row and used for every row, so the last-column test
    // assumes all project rows have that length.
    if (cols == 0 && cat.length > 0) {
      
      cols = cat.length - 1;
    
    }
    
    if (!cat[cols].equals("0,0")){
      
      values[cter-dummycter][0] = cat[Ecad2007.getCodeLan()];
      values[cter-dummycter][1] = cat[6];
      values[cter-dummycter][2] = cat[17];
      values[cter-dummycter][3] = "-";
      values[cter-dummycter][4] = (String)keys[cter];
      
    } else {
      
      dummycter++;
      
    }
  
  }
  
  // The tree is refreshed with the vector first and the project nodes are inserted afterwards, so
  // they come on top of the freshly loaded rows.
  if (galvaria != null){
    
    if (galvaria instanceof GalvaRia) {
      
      ((GalvaRia)galvaria).refresh(res);
      for (int cter = 0; cter < dimal-dummycter; cter++){

        ((GalvaRia)galvaria).insertNode(values[cter],false);
      
      }//for (int cter = 0; cter < dimal-dummycter; cter++)
      
    } else if (galvaria instanceof RenmeRix) {
    
      ((RenmeRix)galvaria).refresh(res);
      for (int cter = 0; cter < dimal-dummycter; cter++){

        ((RenmeRix)galvaria).insertNode(values[cter],false);
      
      }//for (int cter = 0; cter < dimal-dummycter; cter++)
      
    }//if (galvaria instanceof GalvaRia)
  
  }//if (galvaria != null)
  
  return res;
  
}//private Vector<String[]> insertIntoVector(Map<String,String[]> data,Vector<String[]> vector,Object galvaria)


/**
 * Single dispatcher for the buttons and radio buttons, chosen by event source. Add prepares an
 * empty editable element; import copies the external selection into MATDB; delete removes user or
 * MATDB rows; save validates and writes the user row; close stores the colours and may ask about
 * an unsaved new element; the radio buttons toggle the g, d and SD fields.
 */
@SuppressWarnings("unchecked")
//======================================================================================================================  
public void actionPerformed(ActionEvent ae){
//<editor-fold defaultstate="expanded" desc="actionPerformed">
  
  if (ae.getSource() == jB_add){
    
    // Add mode: b_new and b_mm make the fields editable and let focusLost recalculate SD and λD,
    // and an empty ref makes the next save insert a new row.
    b_new = true;
    b_mm = true;
    ref = "";
    clearVal();
    jRB_var.setSelected(true);
    setValEnabled(true);
    jRB_trans.setSelected(true);
    if (jtrB510ext == null){
      
      jtrBint.removeSelections();
      jtrBext.removeSelections();
      
    } else {
      
      jtrB510int.removeSelections();
      jtrB510ext.removeSelections();
    
    }
    jFTF_lambda.requestFocus();
  
    // The SD fields are reopened here because setValEnabled has just locked them for the variable
    // choice; their background stays grey.
    jFTF_SD_min.setEditable(true);
    jFTF_SD_min.setEnabled(true);
    jFTF_SD_max.setEditable(true);
    jFTF_SD_max.setEnabled(true);
    // Returns to the thermal tab, where the required name and λ are entered.
    jTP_var.setSelectedIndex(0);
  
  } else if (ae.getSource() == jB_ext2int){
    
    String[] tblRef = null;
    
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    
    // GalvaRia layout: gathers the selected element rows and their folder chain and inserts them
    // together as M4_Fab records through vm_csfab_510.
    if (jtrB510ext == null) {
      
      tblRef = jtrBext.getRefSels();
      // the following part of code is to find the parent dirs of the selected leaf from the refs
      // find out which of the refs is a real ref and how many real refs are selected:
      // am I a leaf or a dir? 
      int rref = 0;
      int dimRef = 0;
      int dimPa = 0;
      int colLength = columnNamesForInsersion.length;
      String[] ldata = new String[colLength];
      String[] ldataCorr = new String[2];
      TreeSet<String> tsRef = new TreeSet<String>();
      Vector<String[]> vValues = new Vector<String[]>(20);
      Vector<String[]> vTblRefCorr = new Vector<String[]>(20);

      for (int dim = 0; dim < tblRef.length; dim++){

        rref = 0;
        String temp = tblRef[dim];
        ldata = new String[colLength];
        ldataCorr = new String[2];

        // A ref without a comma is a folder; otherwise the number after the comma decides, and 0
        // means a folder entry.
        if (temp.indexOf(',') == -1){

          rref = 0;

        } else {

          rref = Globals.getIntValue(temp.substring(temp.indexOf(',') + 1));

        }//if (temp.indexOf(',') == -1)

        if (rref != 0){ 

          ldata = datamapExt.get(tblRef[dim]);
          
          // An empty or '-' position is replaced by the left part of the ref, e.g. 7,12 gets
          // position 7; this writes into the datamapExt row itself. ldataCorr keeps position and
          // ref for the second pass.
          if (ldata[colLength-2].equals("-") || ldata[colLength-2].equals("")){
            
            ldata[colLength-2] = tblRef[dim].substring(0, tblRef[dim].indexOf(","));
            ldataCorr[0] = ldata[colLength-2];
          
          }
          ldata[colLength-1] = tblRef[dim];
          ldataCorr[1] = tblRef[dim];
          vValues.add(ldata);
          vTblRefCorr.add(ldataCorr);

          // Every parent ref except the last one in the array is queued in tsRef, so the folder
          // rows are imported too; the TreeSet drops duplicates and sorts the refs.
          String[] codeRefTemp = jtrBext.getParentRefs(tblRef[dim]);
          for (int cter = 0; cter < codeRefTemp.length-1; cter++) {

            tsRef.add(codeRefTemp[cter]);

          }

        } else {

          // A selected folder imports every element under it, and the folder itself is queued as a
          // folder row.
          String[] tblDirRefs = null;
          tblDirRefs = jtrBext.getDirRefs(Globals.getIntValue(tblRef[dim]));
          tsRef.add(temp);
          for (int cter = 0; cter < tblDirRefs.length; cter++) {
            
            ldata = new String[colLength];
            ldataCorr = new String[2];
            ldata = datamapExt.get(tblDirRefs[cter]);
            if (ldata[colLength-2].equals("-") || ldata[colLength-2].equals("")){
            
              ldata[colLength-2] = tblDirRefs[cter].substring(0, tblDirRefs[cter].indexOf(","));
              ldataCorr[0] = ldata[colLength-2];
            
            }
            ldata[colLength-1] = tblDirRefs[cter];
            ldataCorr[1] = tblDirRefs[cter];
            vValues.addElement(ldata);
            vTblRefCorr.addElement(ldataCorr);
            String[] codeRefTemp = null;
            if (jtrB510ext == null) {
                     
              codeRefTemp = jtrBext.getParentRefs(tblDirRefs[cter]);
                     
            } else {
                     
              codeRefTemp= jtrB510ext.getParentRefs(tblDirRefs[cter]);
                     
            }
            
            for (int cter2 = 0; cter2 < codeRefTemp.length-1; cter2++) {

              tsRef.add(codeRefTemp[cter2]);

            }

          }

        }//if (rref != 0)

      }//for (int dim = 0; dim < tblRef.length; dim++)

      // fill the values with the refs to the top of the tree
      dimRef = vValues.size();
      // Elements fill the first dimRef slots of values and m4_fabs, then one slot per distinct
      // folder follows.
      dimPa = tsRef.size();
      String[][] values = new String[dimRef+dimPa][colLength];
      String[][] tblRefCorr = new String[dimRef+dimPa][2];
      M4_Fab[] m4_fabs = new M4_Fab[dimRef+dimPa];

      for (int cter = 0; cter < vValues.size(); cter++){

        ldata = vValues.elementAt(cter);
        ldataCorr = vTblRefCorr.elementAt(cter);
        for (int cter2 = 0; cter2 < colLength; cter2++ ) {

          values[cter][cter2] = ldata[cter2];

        }//for (int cter2 = 0; cter2 < colLength; cter2++ )

        m4_fabs[cter] = this.array2M4Fab(values[cter]);
        tblRefCorr[cter][0] = ldataCorr[0];
        tblRefCorr[cter][1] = ldataCorr[1];

      }//for (int cter = 0; cter < vValues.size(); cter++)

      // Folder rows come from dirmapExt; a blank or '-' position becomes 0 before conversion, and
      // the position kept in tblRefCorr goes into values.
      Iterator<String> itRef = tsRef.iterator();
      int tcter = 0;
      while (itRef.hasNext()){

        tblRefCorr[dimRef+tcter][1] = itRef.next();
        values[dimRef+tcter][colLength-1] = tblRefCorr[dimRef+tcter][1];
        String[] temp = dirmapExt.get(tblRefCorr[dimRef+tcter][1]);
        for (int cter = 0; cter < 4; cter++) {

          values[dimRef+tcter][cter] = temp[cter];

        }

        if (temp[colLength-2].trim().equals("")){

          temp[colLength-2] = "0";

        } else if (temp[colLength-2].trim().equals("-")) {

          temp[colLength-2] = "0";

        }

        values[dimRef+tcter][colLength-2] = tblRefCorr[dimRef+tcter][0];
        m4_fabs[dimRef+tcter] = this.array2M4Fab(temp);
        tcter++;

      }//while (itRef.hasNext())

      if (m4_fabs != null){

        vm_csfab_510.insertRowInBibl(m4_fabs);

      }

      
    } else {
      
      // RenmeRix layout: each MatDbOrg is built from the Ecad2007.getFabLibrary entry for the
      // row's source (column 17) and the int pair that getMatDbRefs gives for its ref (column 26),
      // and everything is inserted as M4_MatDb rows.
      tblRef = jtrB510ext.getRefSels();
      // the following part of code is to find the parent dirs of the selected leaf from the refs
      // am I a leaf or a dir? 
      int dimRef = 0;
      int dimPa = 0;
      int colLength = columnNamesForInsersion.length;
      String[] ldata = new String[colLength];
      TreeSet<String> tsRef = new TreeSet<String>();
      Vector<MatDbOrg> v_matDbOrg = new Vector<MatDbOrg>(20);

      for (int dim = 0; dim < tblRef.length; dim++){

        String rref_String = "";
        String lref = "";
        String temp = tblRef[dim];
        ldata = new String[colLength];
        
        // Element: all parent refs reported by the library entry are queued.
        if (temp.contains(",")){ 

          lref = temp.substring(0, temp.indexOf(","));
          rref_String = temp.substring(temp.indexOf(",")+1);
          ldata = datamapExt.get(tblRef[dim]);
          this.row = datamapExt.get(temp);
          
          Map<String,MaterialsDbOrg> library = Ecad2007.getFabLibrary();
          MaterialsDbOrg materialsDbOrg = library.get(this.row[17]);
          int[] ij = vm_mysqlcat.getMatDbRefs().get(row[26]);
          MatDbOrg matDbOrg = new MatDbOrg(materialsDbOrg,ij);
          v_matDbOrg.add(matDbOrg);
          
          String[] codeRefTemp = materialsDbOrg.getParentRefs(ij);
          for (int cter = 0; cter < codeRefTemp.length; cter++) {

            tsRef.add(codeRefTemp[cter]);

          }

        } else {
          // I am a dir
          String[] tblDirRefs = null;
          tblDirRefs = jtrB510ext.getDirRefs(tblRef[dim]);
          tsRef.add(temp);
          String[] parents = jtrB510ext.getParentRefs(temp);
          boolean b_parent = true;
          if (parents.length <= 2) b_parent = false; // if the length of parents is 2, so there is only the root, not parent
          
          Map<String,MaterialsDbOrg> library = Ecad2007.getFabLibrary();
          for (int cter = 0; cter < tblDirRefs.length; cter++) {
            
            // Children without a comma are sub-folders and are queued as folder rows; children
            // with one become MatDbOrg records.
            if (tblDirRefs[cter].indexOf(",") == -1){
              
              tsRef.add(tblDirRefs[cter]);
            
            } else {
            
              ldata = new String[colLength];
              ldata = datamapExt.get(tblDirRefs[cter]);
              ldata[colLength-1] = tblDirRefs[cter];
              MaterialsDbOrg materialsDbOrg = library.get(ldata[17]);
              int[] ij = vm_mysqlcat.getMatDbRefs().get(ldata[26]);
              MatDbOrg matDbOrg = new MatDbOrg(materialsDbOrg,ij);
              v_matDbOrg.add(matDbOrg);
              if (b_parent) {

                String[] codeRefTemp = jtrB510ext.getParentRefs(tblDirRefs[cter]);
                for (int cter2 = 0; cter2 < codeRefTemp.length-1; cter2++) {

                  tsRef.add(codeRefTemp[cter2]);

                }
                
              }
              
            }//if (tblDirRefs[cter].indexOf(",") == -1)

          }

        }//if (temp.contains(","))

      }//for (int dim = 0; dim < tblRef.length; dim++)

      // fill the values with the refs to the top of the tree
      dimRef = v_matDbOrg.size();
      // Elements first, then folder rows, in one array for a single insert.
      dimPa = tsRef.size();
      M4_MatDb[] matDb = new M4_MatDb[dimRef+dimPa];
          
      for (int cter = 0; cter < v_matDbOrg.size(); cter++){

        MatDbOrg matDbOrg = v_matDbOrg.elementAt(cter);
        matDb[cter] = new M4_MatDb();
        matDb[cter].setMatDbOrg(matDbOrg);
        // A thickness above 0 is added to the remark in cm, e.g. name X with ep 50 gives 'X 5.0
        // cm', with the decimal mark of the default locale.
        if (matDbOrg.getEp() > 0.0){
        
          matDb[cter].setRem(String.format("%s %.1f cm", matDbOrg.getNom(),matDbOrg.getEp()/10.0));
        
        } else {
          
          matDb[cter].setRem(matDbOrg.getNom());
        
        }
        matDb[cter].setRef(matDbOrg.getRef());

      }

      Iterator<String> itRef = tsRef.iterator();
      int tcter = 0;
      while (itRef.hasNext()){

        String ref = itRef.next();
        ldata = dirmapExt.get(ref);
        MatDbOrg matDbOrg = new MatDbOrg();
        matDbOrg.setNom_al(ldata[0]);
        matDbOrg.setNom_fr(ldata[1]);
        matDbOrg.setNom_it(ldata[2]);
        matDbOrg.setNom_en(ldata[3]);

        String pos = ldata[ldata.length-2];
        // A folder at position '-' gets the logo for the current language, looked up by its
        // column-0 name, and position 0, the position drawLogo looks for among an element's
        // parents.
        if ("-".equals(pos)) {
          
          Map<String,BufferedImage[]> logos = Ecad2007.getMaterialsDbLogos();
          BufferedImage[] bi = logos.get(ldata[0]);
          if (bi != null) matDbOrg.setLogo(bi[Ecad2007.getCodeLan()]);
          matDbOrg.setPos("0");
          
        } else {
        
          matDbOrg.setPos(pos);
        
        }
        matDbOrg.setRef(ldata[ldata.length-1]);
        
        matDb[dimRef+tcter] = new M4_MatDb();
        matDb[dimRef+tcter].setMatDbOrg(matDbOrg);
        matDb[dimRef+tcter].setRem(matDbOrg.getNom());
        matDb[dimRef+tcter].setPos(matDbOrg.getPos());
        matDb[dimRef+tcter].setRef(matDbOrg.getRef());
        tcter++;

      }//while (itRef.hasNext())

      if (matDb != null){

        vm_csfab_510.insertRowInBibl(matDb);

      }//if (matDb != null)
      
      // Only after a write without error: MATDB is reloaded, the tree refreshed, and the import
      // selected.
      if (vm_csfab_510.getErrorCode() == 0){
        
              
        vctInt = syncIntDb_cat("MATDB");
        jtrB510int.refresh(vctInt);
        // Fewer than 10 imported elements are selected one by one; from 10 on, their distinct
        // parent folders are selected instead, e.g. 12 elements in two folders select those two
        // folders.
        if (dimRef < 10) {

          String[] tblRefs = new String[dimRef];
          for (int cter = 0; cter < tblRefs.length; cter++){

            tblRefs[cter] = matDb[cter].getRef();

          }

          jtrB510int.setRefSels(tblRefs);
          

        } else {

          
          String[] tblRefs = getParentDirs(matDb, dimRef);
          jtrB510int.setRefSels(tblRefs,true);

        }
        jtrB510ext.removeSelections();
        jB_del.setEnabled(true);
        
      }
    
    }//if (jtrB510ext == null)
    
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          
  } else if (ae.getSource() == jB_del){

    // Delete works on the local tree selection; in the RenmeRix layout the parents of the first
    // ref are kept so that folder can be shown again afterwards.
    String[] tblRef = null;
    String[] parentRef = null;
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    if (jtrB510ext == null) {
      
      tblRef = jtrBint.getRefSels();
        
    } else {
      
      tblRef = jtrB510int.getRefSels();
      parentRef = jtrB510int.getParentRefs(tblRef[0]);
      
    }

    String[] ldata = null;
    String[] ldataCorr = new String[2];
    Vector<String[]> vTblRefCorr = new Vector<String[]>(20);
    int rref = 0;
    int colLength = columnnames.length+2;
    if (tblRef == null) return;
    int dim = tblRef.length;
    // The fields are cleared first because the element they show may be deleted.
    clearVal();
    
    for (int cterTbl = 0; cterTbl < dim; cterTbl++){
      
      String temp = tblRef[cterTbl];
      if (temp.indexOf(',') == -1){

        rref = 0;

      } else {

        // A non-numeric right part parses as -2, which is treated as an element, not a folder.
        rref = Globals.getIntValue(temp.substring(temp.indexOf(',') + 1),-2);

      }//if (temp.indexOf(',') == -1)

      // Folder: every element under it is collected. When the current ref is 0 or 1 (or, in the
      // RenmeRix layout, non-numeric), the user is asked to confirm, and No returns before
      // anything is deleted.
      if (rref == 0){

        if (jtrB510int == null) {
                    
          String[] tblDirRefs = null;
          tblDirRefs = jtrBint.getDirRefs(Integer.parseInt(tblRef[cterTbl]));
          for (int cter = 0; cter < tblDirRefs.length; cter++) {
                    
            ldataCorr = new String[2];
            ldata = datamapInt.get(tblDirRefs[cter]);
            colLength = ldata.length;
            if (ldata[colLength-2].equals("-") || ldata[colLength-2].equals("")){
                    
              ldata[ldata.length-2] = tblDirRefs[cter].substring(0, tblDirRefs[cter].indexOf(","));
              ldataCorr[0] = ldata[colLength-2];
                    
            }
            ldata[colLength-1] = tblDirRefs[cter];
            ldataCorr[1] = tblDirRefs[cter];
            
            if (ref.equals("0") || ref.equals("1")){
              
              String[] dirNoms = vm_csfab_510.getDataMap().get(ref);
              if (dirNoms == null) {
                
                dirNoms = vm_csusr.getDataMap().get(ref);
              
              }
              
              int res = -1;
              if (dirNoms != null) {
                
                // The folder name is taken from the column given by the configured language index,
                // 0 to 3 as in the row layout.
                String dirNom = dirNoms[config.getPropertyInt("properties","lan")];
                JOptionPane.setDefaultLocale(Locale.getDefault());
                res = JOptionPane.showConfirmDialog((Component)this,biblio_trad.getCodeLan("del_alert",dirNom),"EnerCAD-info",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);

                if (res == JOptionPane.NO_OPTION){

                  return;

                }
                
              }
              
            }
            
            vTblRefCorr.addElement(ldataCorr);
                    
          }

        } else {

          String[] tblDirRefs = jtrB510int.getDirRefs(tblRef[cterTbl]);
          String prev_ref = "";
          if (tblDirRefs != null) {
            for (int cter = 0; cter < tblDirRefs.length; cter++) {
                    
              ldataCorr = new String[2];
              MatDbOrg matDbOrg = m_matDbOrg.get(tblDirRefs[cter]);
              if (matDbOrg != null) {
                
                ldata = matDbOrg.getRow();
                
              } else {
                
                ldata = datamapInt.get(tblDirRefs[cter]);
                
              }
   
              colLength = ldata.length;
              if (ldata[colLength-2].equals("-") || ldata[colLength-2].equals("")){

                ldata[ldata.length-2] = tblDirRefs[cter].substring(0, tblDirRefs[cter].indexOf(","));
                ldataCorr[0] = ldata[colLength-2];

              }
              ldata[colLength-1] = tblDirRefs[cter];
              ldataCorr[1] = tblDirRefs[cter];

              // prev_ref makes the question come up once for the folder rather than once per
              // element.
              if ((ref.equals("0") || Globals.getIntValue(ref, -2) == -2 || ref.equals("1")) && !prev_ref.equals(ref)){

                String[] dirNoms = vm_csfab_510.getDataMap().get(ref);
                if (dirNoms == null) {
                  
                  dirNoms = vm_csusr.getDataMap().get(ref);   
                
                }
                int res = -1;
                if (dirNoms != null) {
                
                  String[] dirRow = vm_csfab_510.getDirMap().get(ref);
                  if (dirRow == null) dirRow = dirNoms;
                  String dirNom = dirRow[config.getPropertyInt("properties","lan")];
                  JOptionPane.setDefaultLocale(Locale.getDefault());
                  res = JOptionPane.showConfirmDialog((Component)this,biblio_trad.getCodeLan("del_alert",dirNom),"EnerCAD-info",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);

                  if (res == JOptionPane.NO_OPTION){

                    return;

                  } else {

                    prev_ref = ref;

                  }

                }

              }
              
              vTblRefCorr.addElement(ldataCorr);

            }
          
          }

        }
        
      } else if (rref != 0){

        // Element: only its ref is needed.
        ldataCorr = new String[2];
        ldataCorr[1] = tblRef[cterTbl];
        vTblRefCorr.addElement(ldataCorr);

      }
      
    }
    
    // collect the refs to delete
    tblRef = new String[vTblRefCorr.size()];
    // Second pass: the collected refs are sorted into tables by the number before the comma.
    String[] tblDir = new String[vTblRefCorr.size()];
    ArrayList<String> al_usr = new ArrayList<String>();
    ArrayList<String> al_matdb = new ArrayList<String>();
    
    for (int cter = 0; cter < tblRef.length; cter++){

      tblRef[cter] = vTblRefCorr.elementAt(cter)[1];
    
    }
    
    // GalvaRia layout: for each ref, the first parent whose number is 0, 1, at least 100 or
    // non-numeric becomes its directory; deleteRowsFromBibl pairs directories and refs by index.
    if (jtrB510int == null) {
      
      for (int cter = 0; cter < tblRef.length; cter++) {

        Object[] object = null;
        object = jtrBint.getParentRefs(tblRef[cter]);
        String tmp = "";
        int iref = -1;
        for (int ii = 0; ii < object.length; ii++) {
        
          if (object[ii] != null) {
            
            tmp = object[ii].toString();
            if (tmp.indexOf(",") == -1) {
              
              iref = Globals.getIntValue(tmp,-2);
              
            }
          
          }
          if (iref == 0 || iref == 1 || iref >= 100 || iref == -2) {
            
            tblDir[cter] = jtrBint.getParentRefs(tblRef[cter])[ii];
            break;
            
          }
          iref = -1;
        }
      }
      
    } else {
      
      for (int cter = 0; cter < tblRef.length; cter++) {
        
        if (tblRef[cter].indexOf(",") != -1) {
          
          int iref = Globals.getIntValue(tblRef[cter].substring(0, tblRef[cter].indexOf(",")),-2);
          // Left part 1 goes to the user table, 0 or non-numeric (-2) to MATDB; other values,
          // including 100 and above, are added to neither list.
          if (iref == 0 || iref == 1 || iref >= 100 || iref == -2) {

            if (iref == 1) {
              
              
              al_usr.add(tblRef[cter]);
              
            } else if (iref == 0)  {
              
              al_matdb.add(tblRef[cter]);
              
            } else if (iref == -2) {
              
              al_matdb.add(tblRef[cter]);
              
            }
            
          }
          
        }
        
      }
      
    }
    
    // The older tree (before 510, or licence level 2 or less) deletes by directory and ref in the
    // user library only.
    if (jtrB510int == null) {
      
      vm_csusr.deleteRowsFromBibl(tblDir, tblRef);
      vm_csusr.deleteEmptyDirsFromBibl();
      vctInt = syncIntDb_cat("M4_USR");
      
    } else {
      
      // del_rows adds up the deletions from both tables.
      int del_rows = 0;
      if (al_usr.size() > 0) {
        
        del_rows = vm_csusr.deleteRowsFromBibl(al_usr);
        vm_csusr.deleteEmptyDirsFromBibl();
        vctInt = syncIntDb_cat("M4_USR");
        
      }
        
      if (al_matdb.size() > 0) {
      
        del_rows += vm_csfab_510.deleteRowsFromBibl(al_matdb);
        vm_csfab_510.deleteEmptyDirsFromBibl();
        vctInt = syncIntDb_cat("MATDB");
        
      }
    
    }
    
    // The tree receives the vector from the last sync that ran.
    if (jtrB510int == null) jtrBint.refresh(vctInt);
    else jtrB510int.refresh(vctInt);
    // show the parent of the first deleted element in the tree
    
    if (parentRef != null) {
      
      // Reopens the parent of the first deleted element and blanks the pattern preview.
      int prl = parentRef.length;
      if (prl > 0) {

        jtrB510int.showNode(parentRef[0]);
        GE_pattern.setBorder(BorderFactory.createEmptyBorder());
        GE_pattern.setBackground(getBackground());
        
      
      }
    
    }
    // After a delete nothing is selected: logo, explanation and fields are reset and delete is
    // disabled.
    IPP_logo.setIcon(null);
    jLa_expl.setText(html_expl_empty);
    jTPa_expl.setText("");
    setValEnabled(false);
    jB_del.setEnabled(false);
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    
  } else if (ae.getSource() == jB_save){
      
    String msg = "";
    if (ref == null) ref = "";
    
    // A folder ref, a ref with right part 0 or no ref at all leaves ref empty, so the values are
    // inserted as a new user row.
    String[] refs = ref.split(",");
    if(refs.length < 2) {
      
      ref = "";
        
    } else {
      
      if (Globals.getIntValue(refs[1]) == 0){
      
        ref = "";
        
      }//if (Globals.getIntValue(refs[1]) == 0) 
    
    }
    
    // Name and λ are required; λ = 0 counts as missing, and the save stops with the asterisk
    // message.
    if (jColCb.isEmpty()) {
      
      msg = txt_asterix;
    
    }
    double value = Globals.getDoubleValue(jFTF_lambda);
    if (value == 0){
      
      msg = txt_asterix;
      
    } 

    if (msg.equals("")){
    
      M4_Usr m4_usr = new M4_Usr();
      int colLength = columnNamesForInsersion.length;
      int colIntLength = columnnames.length+2;
      String[] values = new String[colLength];
      String[] intColValues = new String[colIntLength];
      String tblRef = "";

      String temp = "";
      String nom = "";
      Object[][] itemList = orderItemList(jColCb.getItemList());

      // first non-empty name, used for the languages without a name
      for(int cter = 0; cter < 4; cter++){

        temp = ((String)itemList[cter][2]).trim();
        if (!temp.equals("")) {

          break;

        }

      }

      // Example: with fr empty, ge A, it empty and en B, temp is A, so fr and it are saved as A.
      if (!((String)itemList[0][2]).trim().equals("")){

        m4_usr.setNom_fr(((String)itemList[0][2]).trim());
        values[1] = ((String)itemList[0][2]).trim();

      } else {

        m4_usr.setNom_fr(temp);
        values[1] = temp;

      }

      if (!((String)itemList[1][2]).trim().equals("")){

        m4_usr.setNom_al(((String)itemList[1][2]).trim());
        values[0] = ((String)itemList[1][2]).trim();

      } else {

        m4_usr.setNom_al(temp);
        values[0] = temp;

      }

      if (!((String)itemList[2][2]).trim().equals("")){

        m4_usr.setNom_it(((String)itemList[2][2]).trim());
        values[2] = ((String)itemList[2][2]).trim();

      } else {

        m4_usr.setNom_it(temp);
        values[2] = temp;

      }

      if (!((String)itemList[3][2]).trim().equals("")){

        m4_usr.setNom_en(((String)itemList[3][2]).trim());
        values[3] = ((String)itemList[3][2]).trim();

      } else {

        m4_usr.setNom_en(temp);
        values[3] = temp;

      }
      // M4_Usr receives the parsed numbers, and values receives the field texts for the tree and
      // the maps; CO2 and UBP pass through setValueInTable so blanks become 0.
      m4_usr.setGg(Globals.getFloatValue(jFTF_g));
      values[5] = Globals.getStringValue(jFTF_g);
      m4_usr.setAlpha(Globals.getFloatValue(jFTF_alpha));
      values[4] = Globals.getStringValue(jFTF_alpha);
      m4_usr.setLamda(Globals.getFloatValue(jFTF_lambda));
      values[6] = Globals.getStringValue(jFTF_lambda);
      m4_usr.setCc(Globals.getFloatValue(jFTF_c));
      values[7] = Globals.getStringValue(jFTF_c);
      m4_usr.setRho(Globals.getIntValue(jFTF_rho));
      values[8] = Globals.getStringValue(jFTF_rho);
      m4_usr.setVmin(Globals.getFloatValue(jFTF_lamdaD_min));
      values[9] = Globals.getStringValue(jFTF_lamdaD_min);
      m4_usr.setVmax(Globals.getFloatValue(jFTF_lamdaD_max));
      values[10] = Globals.getStringValue(jFTF_lamdaD_max);
      m4_usr.setH2o(Globals.getFloatValue(jFTF_w0));
      values[11] = Globals.getStringValue(jFTF_w0);
      m4_usr.setPor(Globals.getFloatValue(jFTF_phi));
      values[12] = Globals.getStringValue(jFTF_phi);
      m4_usr.setEp(Globals.getFloatValue(jFTF_d));
      values[13] = Globals.getStringValue(jFTF_d);
      m4_usr.setNre(Globals.getFloatValue(jFTF_nre));
      values[14] = Globals.getStringValue(jFTF_nre);
      m4_usr.setCo2(Globals.getFloatValue(jFTF_CO2));
      values[15] = setValueInTable(Globals.getStringValue(jFTF_CO2));
      m4_usr.setUbp(Globals.getFloatValue(jFTF_UBP));
      values[16] = setValueInTable(Globals.getStringValue(jFTF_UBP));
      
      // The plain document text of the explanation is saved, not its HTML, and the pane is
      // refilled with the name in the current language and that text.
      String text = jTPa_expl.getText();
      if (text != null){
        
        Document document = jTPa_expl.getStyledDocument().getCharacterElement(0).getDocument();
        try {
          
          text = document.getText(0,document.getLength());
          
        } catch(BadLocationException blex) {
          
          Globals.println("DlgValeurUDef: "+blex.getMessage());
          
        }
        if (text == null) text = "";
        m4_usr.setRes(text);
        values[23] = setValueInTable(text);
        String[] langExp = values;
        fillTextPane(langExp[Ecad2007.getCodeLan()],langExp[23]);
        
      }
      m4_usr.setSrc(jTF_src.getText());
      m4_usr.setSrceco(jTF_src_eco.getText());
      // A null or blank pattern falls back to the default pattern string used elsewhere in this
      // class.
      if (pattern == null) pattern = "000000ffffff00";
      if (pattern.trim().equals("")) pattern = "000000ffffff00";
      m4_usr.setPattern(pattern);
      Calendar calendar = Calendar.getInstance();
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      String date = sdf.format(calendar.getTime());
      Date dt = new Date();
      // A new element gets the current date as its start; an update keeps the start date stored in
      // column 20, or an empty one if the row is not found.
      if (ref.equals("")){
        
        m4_usr.setDtstart(dt);
        values[20] = date;
        
      } else {
        
        String[] mat = datamapInt.get(ref);
        if (mat != null) {
        
          values[20] = mat[20];
          try{
            
           m4_usr.setDtstart(sdf.parse(mat[20]));
           
          } catch (ParseException e) {
            
            // the start date stays unset
            
          }
                
        } else {

          values[20] = "";

        }
        
      }
      // Stop date empty, update date now, FLAGS 0 and position '-' for every user row saved here.
      values[21] = "";
      m4_usr.setUpdt(dt);
      values[22] = date;
      values[24] = "0";
      m4_usr.setPos("-");
      values[colLength-2] = "-";

      nom = "";
      
      // Maps the configured language index to its NOM_ column for the tree's name column.
      switch(config.getPropertyInt("properties","lan")){
        
        case 0:
          nom = "NOM_AL";
          break;
        case 1:
          nom = "NOM_FR";
          break;
        case 2:
          nom = "NOM_IT";
          break;
        case 3:
          nom = "NOM_EN";
          break;
        default:
          break;
        
      }
      // values for the tree: take only the values of the visible columns,
      // for the column "NOM" the name in the current language
      for (int cter = 0; cter < colIntLength-2; cter++){
        
        // For each tree column the value of the insertion column with the same name is taken, and
        // NOM takes the name column of the language, e.g. LAMBDA takes values[6] and SRC
        // values[17].
        for (int colCter = 0; colCter < colLength; colCter++){
          
          if (columnnames[cter].equals(columnNamesForInsersion[colCter])) {
            
            intColValues[cter] = values[colCter];
            break;
            
          } else if (nom.equals(columnNamesForInsersion[colCter]) && columnnames[cter].equals("NOM")) {
            
            intColValues[cter] = values[colCter];
            break;
          
          }

        }
        
      }
      
      // Slot 3 is the position '-' and slot 4 gets the ref below.
      intColValues[0] += " ";
      intColValues[colIntLength-2] = "-";
      
      if (ref.equals("")){ //=> new entry is wanted
      
        if (jtrB510ext == null){
        
          // The tree supplies a free ref for argument 1, the left part that marks user rows
          // elsewhere in this class; the row is inserted only when a ref came back.
          tblRef = jtrBint.getFirstFreeRef(1);

        } else {
          
          tblRef = jtrB510int.getFirstFreeRef(1);
        
        }
        
        m4_usr.setRef(tblRef);
        values[colLength-1] = tblRef;
        if (tblRef != ""){

          vm_csusr.insertRowInBibl(m4_usr);

        }
        
        // The node is added to the tree only when the table reports no error.
        if (vm_csusr.getErrorCode() == 0){
        
          intColValues[colIntLength-1] = tblRef;
          if (jtrB510ext == null){
          
            jtrBint.insertNode(intColValues,true);
            
          } else {
            
            jtrB510int.insertNode(intColValues,true);
          
          }
          
        }
        
      } else {
        
        // Update: the row keeps its ref, and the tree row is matched to the selected node.
        values[colLength-1] = ref;
        m4_usr.setRef(ref);
        vm_csusr.updateRowInBibl(m4_usr);
        if (jtrB510ext == null){
        
          intColValues[colIntLength-1] = jtrBint.getRefSel();
          jtrBint.updateBiblio(intColValues);
            
        } else {
            
          intColValues[colIntLength-1] = jtrB510int.getRefSel();
          jtrB510int.updateBiblio(intColValues);
        
        }
        
      }
      
      // After a write without error the local maps are rebuilt, the saved node is selected again
      // and delete becomes available.
      if (vm_csusr.getErrorCode() == 0){
        
        vctInt = syncIntDb_cat("M4_USR");
        if (jtrB510ext == null){
          
          jtrBint.setFullDataMap(datamapInt);
          jtrBint.setRefSel(intColValues[colIntLength-1]);
              
        } else {
          
          if (vm_csfab_510 != null) {
            
           m_matDbOrg = vm_csfab_510.getMatDbOrgMap();
           
          }
          jtrB510int.setFullDataMap(datamapInt);
          jtrB510int.setRefSel(intColValues[colIntLength-1]);
          
        }
        jB_del.setEnabled(true);
        
      }

      // The combo shows the saved names, including the blanks filled from temp.
      jColCb.loadValues(getItemList(lan,values));
      jColCb.setEditable(true);
      // if tab 5 is selected, reset the buttons of the color chooser
      if (jTP_var.getSelectedIndex() == 5){

        privatecolorchooser.resetButtons();
        jRB_fg.setSelected(true);

      }
      // b_app tells the exit code that the save went through; b_error is set only on the warning
      // path. What was entered is saved now, so Close asks no more.
      b_app = true;
      b_change = false;
    
    } else {
      
      // Validation failed: warn, go back to the first tab and set b_error, so a save started by
      // Close keeps the dialog open.
      JOptionPane.setDefaultLocale(Locale.getDefault());
      globals.beep();
      JOptionPane.showMessageDialog((Component)this,msg,"EnerCAD-info",JOptionPane.WARNING_MESSAGE);
      jTP_var.setSelectedIndex(0);
      b_error = true;
    
    }
  
  } else if (ae.getSource() == jB_exit){
      
    // save the colors of the pattern
    Color[] savedColors = privatecolorchooser.getSavedColors();
    // Hex digits are built per channel and stored under c24 with the colour index, the same keys
    // jbInit reads.
    String hex = "";
    String[] tmp = new String[3];
    int rr = 0;
    int gg = 0;
    int bb = 0;

    // Each channel gets two hex digits, e.g. 10,0,255 gives 0a00ff.
    for (int ii = 0; ii < savedColors.length; ii++){

      rr = savedColors[ii].getRed();
      gg = savedColors[ii].getGreen();
      bb = savedColors[ii].getBlue();
      tmp[0] = Integer.toHexString(rr);
      tmp[1] = Integer.toHexString(gg);
      tmp[2] = Integer.toHexString(bb);
      for (int jj = 0; jj < 3; jj++){

       if (tmp[jj].length() < 2) tmp[jj] = "0" + tmp[jj];

      }

      hex = tmp[0] + tmp[1] + tmp[2];
      config.setPropertyString("properties","colors",new String[]{"c24",String.valueOf(ii)},hex);

    }
    
    // The save question is only asked for a new element with an unsaved entry; every other Close
    // disposes at once after storing the colours.
    if (b_new && b_change){
    
      // true if no element of the user library is selected or its ref ends with ",0..."
      boolean b_ie = false;
      boolean b_rr2 = b_change;
      if (ref.indexOf(',') != -1){

        if ((ref.substring(ref.indexOf(',')+1)).indexOf('0') == 0){

          b_ie = true;
        }
      } else {

        b_ie = true;

      }
       
      // The component array is cached here for the compare methods below.
      if (component == null) component = jPa_cadre01.getComponents();
      
      // Because b_new is true here, this comparison block is never entered, and b_rr2 keeps the
      // b_change it starts with: the new element's entries are not saved.
      if (!b_ie && !b_new){
        //only at update
        row = datamapInt.get(ref);
        Object[][] itemList = jColCb.getItemList();
        for (int cter = 0; cter < itemList.length; cter++){
            
          if (!row[0].equals(itemList[cter][2])){
      
            b_rr2 = true;
            break;
      
          }
            
        }
  
        b_rr2 = compareTFAsDouble("jFTF_01",row[6],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_02",row[7],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_03",row[8],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_04",row[9],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_05",row[10],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_06",row[13],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_07",row[11],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_08",row[12],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_10",row[4],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_09",row[5],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_12",row[15],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_13",row[16],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_14",row[14],b_rr2);
        
        b_rr2 = compareTFAsString("jFTF_15",row[0],b_rr2);
        
        b_rr2 = compareTFAsString("jFTF_16",row[1],b_rr2);
        
        b_rr2 = compareTFAsString("jFTF_17",row[2],b_rr2);
        
        b_rr2 = compareTFAsString("jFTF_18",row[3],b_rr2);

        b_rr2 = compareTFAsString("jFTF_19",row[17],b_rr2);
        
        b_rr2 = compareTFAsString("jFTF_20",row[18],b_rr2);

      }//if (!b_ie && !b_new)

      // Options 0 Save, 1 Close, 2 Cancel; closing the question window returns -1 and takes the
      // Cancel path.
      int jOpRes = 0;
      String[] options = {txt_save,txt_close,txt_cancel};
      
      if (b_new && b_change){
      
        if (b_new && b_rr2){
          //only at new entry
        
          JOptionPane.setDefaultLocale(Locale.getDefault());
          jOpRes = JOptionPane.showOptionDialog((Component)this, txt_m_norec, "EnerCAD-info", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
          b_rr2 = false;
          b_new = false;
        
        }
      
      } else{
      
        if (b_rr2){
          
          JOptionPane.setDefaultLocale(Locale.getDefault());
          jOpRes = JOptionPane.showOptionDialog((Component)this, txt_m_noupdate, "EnerCAD-info", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
          b_rr2 = false;
        
        }
      
      }//if (b_new && b_change)

      // Saves through the button so the same validation runs; the dialog closes only when that
      // save flagged no error.
      if (jOpRes == 0){
      
        jB_save.doClick();

        if (b_app) { 

          b_app = false; 

        }

        // no error occured while saving
        if (!b_error) {

          dispose();

        }
        // A failed save keeps the element new, so the next Close asks again.
        b_new = b_error;
        b_error = false;
        
      } else if (jOpRes == 1){

        dispose();
        
      } else{

        // Cancel goes back to the entries, which stay new, so the next Close asks again.
        b_new = true;
      
      } 
      
    } else {
      
      dispose();  
    } 
    
  } else if (ae.getSource() == jRB_trans){

    // Transparent: g becomes editable.
    jFTF_g.setBackground(Color.white);
    jFTF_g.setEditable(true);

  } else if (ae.getSource() == jRB_op) {

    // Opaque: g is set to 0 and locked.
    jFTF_g.setBackground(clr_inactif);
    jFTF_g.setEditable(false);
    jFTF_g.setValue(Integer.valueOf(0));

  } else if (ae.getSource() == jRB_fix) {

    // Fixed thickness opens d and both SD fields, but only while an element is being edited or
    // created.
    if (b_mm || b_new){

      jFTF_d.setBackground(Color.white);
      jFTF_d.setEditable(true);
      jFTF_SD_min.setEditable(true);
      jFTF_SD_min.setEnabled(true);
      jFTF_SD_min.setBackground(Color.white);
      jFTF_SD_max.setEditable(true);
      jFTF_SD_max.setEnabled(true);
      jFTF_SD_max.setBackground(Color.white);
    
    }

  } else if (ae.getSource() == jRB_var){

    // Variable thickness blanks d and locks both SD fields; the λD values are kept.
    jFTF_d.setBackground(clr_inactif);
    jFTF_d.setEditable(false);
    jFTF_d.setText("");
    jFTF_SD_min.setEditable(false);
    jFTF_SD_min.setEnabled(false);
    jFTF_SD_min.setBackground(clr_inactif);
    jFTF_SD_max.setEditable(false);
    jFTF_SD_max.setEnabled(false);
    jFTF_SD_max.setBackground(clr_inactif);

  }
  
//</editor-fold>  
}
    
/*-----------------------------------------------------------------------------------------
------------------------------------ METHODS ZONE -------------------------------------
-------------------------------------------------------------------------------------*/
/*---------*/
/**
 * Updates the material name label from the combo selection
**/
    private void itemStateChanged(ItemEvent ie)
    {
        // Column 0 of the selection is the language code, e.g. selecting the fr row gives the word
        // for material followed by (fr).
        if ( jColCb.getSelectedItem (0) != null ) jLa_nom_mat.setText (
                gen_trad.getCodeLan("material")
                + " (" + ((String)jColCb.getSelectedItem (0)).toLowerCase ()
                + ")");
    }

/*---------*/
/**
 * Updates the material name label from the combo selection on enter key
**/
    private void keyReleased(KeyEvent ke)
    {
        // Same label update as itemStateChanged, run only for the Enter key.
        if ( ke.getKeyCode() == KeyEvent.VK_ENTER
                && jColCb.getSelectedItem (0) != null ) jLa_nom_mat.setText (
                gen_trad.getCodeLan("material")
                + " (" + ((String)jColCb.getSelectedItem (0)).toLowerCase ()
                + ")");
    }

/*---------*/
/**
 * On mouse click - sets the values of the widgets from the row of the material selected in one of the trees,<br>
 * or updates the hatch pattern colors when the color labels or the color chooser are clicked.
**/
    private void mouseClicked(MouseEvent me)
    {
        // ilref is the left number of the ref and ivref the comma position; b_het_dir marks a
        // folder or a colour click and skips the value fill at the end.
        int     ilref,
                ivref = 0;
        boolean b_het_dir = false;

            //--- clicking in the internal database------------------------------------

        if ( me.getSource() == jtrBint )
        {
            jtrBext.removeSelections ();   // clears the selection of the other tree

            ref = jtrBint.getRefSel ();

            ivref = ref.indexOf (",");
            if ( ivref != -1 )
            {
                ilref = Globals.getIntValue (ref.substring (0,ivref));
                // Left part 1 (user rows) or 100 and above makes the element modifiable.
                if ( ilref == 1 || ilref >= 100 )    b_mm = true;
                else        b_mm = false;
                // A right part starting with 0 marks a folder entry.
                if ( ref.substring (ivref + 1).indexOf ("0") == 0 )    b_het_dir = true;
            }
            else
            {
                // A bare folder number; folders from 100 up count as modifiable.
                ilref = Integer.parseInt (ref);
                if ( ilref >= 100 )   b_mm = true;
                else   b_mm = false;
                b_het_dir = true;
            }

            if ( !b_het_dir )
            {
                row = datamapInt.get (ref);
                // Rows missing from the local map are looked up in the project library.
                if ( row == null && Ecad2007.getProjectMatLibrary () != null )
                     row = Ecad2007.getProjectMatLibrary ().get (ref);

                if ( row != null )
                {
                    String  rmat   = row[26],
                            source = rmat.substring(0,rmat.indexOf(","));
                    // Only user rows, left part 1 in the ref column, load their hatch pattern and
                    // colours into the attributes tab.
                    if ( source.equals ("1") )
                    {
                        String  pattern = row[19];
                        if ( pattern == null ) pattern = "000000ffffff00";
                        if ( pattern.trim().equals("") ) pattern = "000000ffffff00";
                        int     type = globals.getPatternType (pattern);
                        Color   fg = globals.getPatternForegroundColor (pattern),
                                bg = globals.getPatternBackgroundColor (pattern);

                        jHli.setForeground (fg);
                        jHli.setBackground (bg);
                        jHli.setSelectedType (Globals.getIntValue (type));
                        jLa_fg.setBackground (fg);
                        String color = " (" + fg.getRed () + "," + fg.getGreen ()
                                        + "," + fg.getBlue () + ")";
                        jLa_fg.setToolTipText (txt_hh + color);
                        jRB_fg.setToolTipText (txt_hh + color);
                        jLa_bg.setBackground (bg);
                        String rgb = " (" + bg.getRed () + "," + bg.getGreen ()
                                        + "," + bg.getBlue () + ")";
                        jLa_bg.setToolTipText (txt_bg + rgb);
                        jRB_bg.setToolTipText (txt_bg + rgb);
                    }
                }
            }

            jLa_nom_mat.setText (txt_el_fr);
        }

            //---clicking in the internal 510 database--------------------------------
        
        else if ( me.getSource() == jtrB510int )
        {
            jtrB510ext.removeSelections ();

            // RenmeRix local tree: left numbers are parsed with -2 as the fallback, so non-numeric
            // refs do not throw.
            ref = jtrB510int.getRefSel ();

            ivref = ref.indexOf (",");
            if ( ivref != -1 )
            {
                ilref = Globals.getIntValue(ref.substring (0,ivref),
                                            -2);
                if ( ilref == 1 || ilref >= 100 )     b_mm = true;
                else     b_mm = false;
                // A folder entry also needs its comma within the first six characters, e.g. 3,012
                // is a folder but 1234567,0 is not.
                if ( ref.substring (ivref + 1).indexOf ("0") == 0 && ivref < 6 ) b_het_dir = true;
            }
            else
            {
                ilref = Globals.getIntValue(ref,
                                            -2);
                if ( ilref == -2 ) b_mm = false;
                else if ( ilref >= 100 ) b_mm = true;
                else b_mm = false;
                b_het_dir = true;
            }

            // Folders: non-numeric refs show a logo through drawLogo and numeric ones clear it;
            // the pattern preview and the explanation are blanked.
            if ( b_het_dir )
            {
                int ilref_int = Globals.getIntValue(ref,-2);
                if ( ilref_int == -2 )
                {
                    drawLogo (ref);
                    IPP_logo.setBorder (BorderFactory.createEtchedBorder ());
                }
                else
                {
                    IPP_logo.setIcon (null);
                    IPP_logo.setBorder (BorderFactory.createEmptyBorder ());
                }
                GE_pattern.setBorder (BorderFactory.createEmptyBorder ());
                GE_pattern.setBackground (getBackground ());

                jLa_expl.setText (html_expl_empty);
                jTPa_expl.setText ("");
            }
            else
            {
                GE_pattern.setBorder (BorderFactory.createEtchedBorder ());

                // The row is looked up in the local map, then in the MATDB MatDbOrg records, then
                // in the project library.
                row = datamapInt.get (ref);
                if ( row == null )
                {
                    MatDbOrg mdborg = m_matDbOrg.get (ref);
                    if ( mdborg != null )
                    {
                        row = mdborg.getRow ();
                    }
                }
                if ( row == null )
                {
                    row = Ecad2007.getProjectMatLibrary ().get (ref);
                    GE_pattern.updateUI ();
                }

                drawLogo (ref);

                String rmat   = row[26],
                       source = rmat.substring(0,rmat.indexOf(","));

                String pattern = row[19];
                if ( pattern == null ) pattern = "";
                if ( pattern.trim().equals("") )
                {
                    // no pattern stored: derive it from the reference or from the material group
                    int left_mat_ref_int = Globals.getIntValue(source, -2),
                        right_mat_ref_int = Globals.getIntValue(rmat.substring(rmat.indexOf(',')+1)
                    														,-2);
                    // Two positive numbers draw by the left number; two non-numeric parts draw
                    // from the MatDbOrg group; mixed cases draw nothing.
                    if ( left_mat_ref_int > 0 && right_mat_ref_int > 0 )
                    {
                    	    GE_pattern.drawPatternByTypeRef (left_mat_ref_int);
                    }
                    else if ( left_mat_ref_int == -2 && right_mat_ref_int == -2 )
                    {
                        MatDbOrg mdborg = m_matDbOrg.get (rmat);
                        if ( mdborg != null )
                        {
                            String group_string = mdborg.getGroup();
                            String ec_mc_string = Globals.getPatternByMatDbOrg(group_string);
                            GE_pattern.drawPattern(ec_mc_string);
                        }
                    }
                }
                else
                {
                    // A stored pattern is drawn directly, and b_pattern false makes valueChanged
                    // skip the redraw on the next hatch-list selection event.
                    b_pattern = false;
                    GE_pattern.drawPattern (pattern);
                }

                // For user rows the hatch controls show the type and colours of the pattern.
                if ( source.equals ("1") )
                {
                    int     type = globals.getPatternType (pattern);
                    Color   fg = globals.getPatternForegroundColor (pattern),
                            bg = globals.getPatternBackgroundColor (pattern);

                    jHli.setForeground (fg);
                    jHli.setBackground (bg);
                    jHli.setSelectedType (type);
                    jLa_fg.setBackground (fg);
                    String color = " (" + fg.getRed () + "," + fg.getGreen ()
                                    + "," + fg.getBlue () + ")";
                    jLa_fg.setToolTipText (txt_hh + color);
                    jRB_fg.setToolTipText (txt_hh + color);
                    jLa_bg.setBackground (bg);
                    String rgb = " (" + bg.getRed () + "," + bg.getGreen ()
                                    + "," + bg.getBlue () + ")";
                    jLa_bg.setToolTipText (txt_bg + rgb);
                    jRB_bg.setToolTipText (txt_bg + rgb);
                }
            }
            jLa_nom_mat.setText (txt_el_fr);
        }

/*-----------------------------------------------------------------------------------*/

                //---clicking in the external database---

        else if ( me.getSource() == jtrBext )
        {
            jtrBint.removeSelections ();

            // External GalvaRia clicks only load the row; there is no logo or pattern handling in
            // this layout.
            ref = jtrBext.getRefSel ();

            ivref = ref.indexOf (",");
            if ( ivref != -1 )
            {
                if ( ref.substring (ivref + 1).indexOf ("0") == 0 ) b_het_dir = true;
            }
            else
                b_het_dir = true;

            if ( !b_het_dir )
            {
                row = datamapExt.get (ref);
            }

            jLa_nom_mat.setText (txt_el_fr);
        }

/*-----------------------------------------------------------------------------------*/

                //---clicking in the external 510 database---

        else if ( me.getSource() == jtrB510ext )
        {
            jtrB510int.removeSelections ();

            ref = jtrB510ext.getRefSel ();

            // Logo for the clicked node: the folder's own dirmapExt row or, when that row has more
            // than 26 columns, the row named in its position column 25. The logo map is keyed by
            // column 0 and indexed by the language code.
            Map <String,BufferedImage[]>    m_fab_logo_blk_wht = Ecad2007.getMaterialsDbLogos ();

            String[] item = dirmapExt.get (ref);
            if ( item != null && item.length > 26 )
            {
                String[] item_tmp = dirmapExt.get (item[25]);
                if ( item_tmp != null ) item = item_tmp;
            }

            if ( item == null )
            {
                IPP_logo.setIcon (null);
                IPP_logo.setBorder (BorderFactory.createEmptyBorder ());
            }
            else
            {
                BufferedImage[] iv = m_fab_logo_blk_wht.get (item[0]);
                if ( iv == null )
                {
                    IPP_logo.setIcon (null);
                    IPP_logo.setBorder (BorderFactory.createEmptyBorder ());
                }
                else
                {
                    ImageIcon ic = new ImageIcon (iv[Ecad2007.getCodeLan ()]);
                    IPP_logo.setIconAndAdaptHeight (ic);
                    IPP_logo.setBorder (BorderFactory.createEtchedBorder ());
                }
            }

            // Comma refs are elements: their group pattern is drawn, and a missing int pair skips
            // the pattern.
            if ( ref.indexOf (",") == -1 ) b_het_dir = true;
            else   b_het_dir = false;

            if ( b_het_dir )
            {
                GE_pattern.setBorder (BorderFactory.createEmptyBorder ());
                GE_pattern.setBackground (getBackground ());
            }
            else
            {
                row = datamapExt.get (ref);
                Map <String,MaterialsDbOrg> m_fab_db_org = Ecad2007.getFabLibrary ();

                MaterialsDbOrg  mdb = m_fab_db_org.get (row[17]);
                int[] ij = vm_mysqlcat.getMatDbRefs ().get(row[26]);
                if ( ij != null )
                {
                    mdb.getNom (ij);
                    mdb.getLambda (ij);
                    mdb.getEp (ij);
                    String group_string = mdb.getGroup(ij);
                    String ec_mc_string = Globals.getPatternByMatDbOrg(group_string);
                    GE_pattern.setBorder (BorderFactory.createEtchedBorder ());
                    GE_pattern.drawPattern(ec_mc_string);
                }
                // The element logo is looked up by its source column 17.
                BufferedImage[] iv = m_fab_logo_blk_wht.get (row[17]);
                if ( iv == null )
                {
                    IPP_logo.setIcon (null);
                    IPP_logo.setBorder (BorderFactory.createEmptyBorder ());
                }
                else
                {
                    ImageIcon ic = new ImageIcon (iv[Ecad2007.getCodeLan ()]);
                    IPP_logo.setIconAndAdaptHeight (ic);
                    IPP_logo.setBorder (BorderFactory.createEtchedBorder ());
                }
            }

            jLa_nom_mat.setText (txt_el_fr);
        }

/*-----------------------------------------------------------------------------------*/

        else if ( me.getSource() == jLa_fg )
        {
            jRB_fg.setSelected (true);
            b_het_dir = true;    // no value update below
        }
        else if ( me.getSource() == jLa_bg )
        {
            jRB_bg.setSelected (true);
            b_het_dir = true;
        }
        else if ( me.getSource() == privatecolorchooser )
        {
            // A colour pick changes the hatch colour on the selected side, then applies the
            // previous hatch type again so pattern keeps it, and redraws.
            int prevType = jHli.getSelectedType ();
            Color color = privatecolorchooser.getSelectedColor ();

            if ( jRB_fg.isSelected () )
            {
                jHli.setForeground (color);
                pattern = globals.setPatternForegroundColor (privatecolorchooser.getSelectedColor (), pattern);
                jLa_fg.setBackground (color);
                if ( color != null )
                {
                    String rgb = " (" + color.getRed () + "," + color.getGreen ()
                                    + "," + color.getBlue () + ")";
                    jLa_fg.setToolTipText (txt_hh + rgb);
                    jRB_fg.setToolTipText (txt_hh + rgb);
                }
            }
            else
            {
                if ( color != null )
                {
                    jHli.setBackground (color);
                    pattern = globals.setPatternBackgroundColor (color, pattern);
                    jLa_bg.setBackground (color);
                    String rgb = " (" + color.getRed () + "," + color.getGreen ()
                                    + "," + color.getBlue () + ")";
                    jLa_bg.setToolTipText (txt_bg + rgb);
                    jRB_bg.setToolTipText (txt_bg + rgb);
                }               
            }
            jHli.setSelectedType (prevType);
            pattern = globals.setPatternType (prevType, pattern);

            GE_pattern.drawPattern (pattern);

            b_het_dir = true;     // no value update below
        }

/*-------------------------------------------------------------*/

        if ( !b_het_dir && row != null )
        {
            // Value fill for an element row from any tree; mdb supplies the explanation when one
            // is found.
            MatDbOrg mdb = null;

            // The MatDbOrg is built from the fabricant library for external RenmeRix clicks, or
            // taken from MATDB for local rows that cannot be modified.
            if ( me.getSource() == jtrB510ext )
            {
                Map <String,MaterialsDbOrg> m_fab_db_org = Ecad2007.getFabLibrary ();

                MaterialsDbOrg  mdb_fab = m_fab_db_org.get (row[17]);
                int[] ij = vm_mysqlcat.getMatDbRefs ().get(row[26]);
                mdb = new MatDbOrg (mdb_fab,ij);
            }
            else if ( me.getSource() == jtrB510int && !b_mm )
            {
                mdb = m_matDbOrg.get (row[26]);
            }

            if ( mdb != null ) mdb.setLanguage (Ecad2007.getCodeLan ());

            if ( row[6] != null )   // lambda
            {
                jFTF_lambda.setValue(Float.valueOf(Globals.getFloatValue(row[6])));
            }
            if ( row[7] != null )   // c
            {
                jFTF_c.setValue(Float.valueOf(Globals.getFloatValue(row[7])));
            }
            if ( row[8] != null )   // rho
            {
                jFTF_rho.setValue(Float.valueOf(Globals.getFloatValue(row[8])));
            }
            // λD min and the thickness give SD min through getSD, and a result of 0 or less blanks
            // the field, e.g. λD 0.01 and d 20 with lamdaDL 0.7 show SD 14.
            if ( row[9] != null )   // lambda differential minimum
            {
                double  lamdaD = Globals.getDoubleValue(row[9]),
                        dd = Globals.getDoubleValue(row[13]),
                        sd = getSD (lamdaD, dd);

                if ( lamdaD <= 0 ) jFTF_lamdaD_min.setText ("");
                else jFTF_lamdaD_min.setValue (lamdaD);
                if ( sd <= 0 ) jFTF_SD_min.setText ("");
                else jFTF_SD_min.setValue (sd);
            }
            if ( row[10] != null )   // lambda differential maximum
            {
                double  lamdaD = Globals.getDoubleValue(row[10]),
                        dd = Globals.getDoubleValue(row[13]),
                        sd = getSD (lamdaD, dd);

                if ( lamdaD <= 0 ) jFTF_lamdaD_max.setText ("");
                else jFTF_lamdaD_max.setValue (lamdaD);
                if ( sd <= 0 ) jFTF_SD_max.setText ("");
                else jFTF_SD_max.setValue (sd);
            }

            double d = 0;
            if ( row[13] != null )   // epaisseur
            {
                d = Globals.getDoubleValue(row[13]);
                jFTF_d.setValue(Double.valueOf(d));
            }
            // A thickness of 0 means variable thickness; only modifiable elements keep the radio
            // buttons usable.
            if ( d == 0.0 )
            {
                jRB_var.setSelected (true);
                if ( b_mm )
                {
                    jRB_fix.setEnabled (true);
                    jRB_var.setEnabled (true);
                    jFTF_d.setText ("");
                    jFTF_d.setEditable (false);
                    jFTF_d.setBackground (clr_inactif);
                }
                else     // display only
                {
                    jRB_fix.setEnabled (false);
                    jRB_var.setEnabled (false);
                }
            }
            else
            {
                jRB_fix.setSelected (true);
                if ( b_mm )
                {
                    jRB_fix.setEnabled (true);
                    jRB_var.setEnabled (true);
                    jFTF_d.setEditable (true);
                    jFTF_d.setBackground (Color.white);
                }
                else     // display only
                {
                    jRB_fix.setEnabled (false);
                    jRB_var.setEnabled (false);
                }
            }

            jFTF_w0.setText(row[11]);
            jFTF_phi.setText(row[12]);

            jFTF_alpha.setText(row[5]);

            jFTF_g.setValue(Float.valueOf(Globals.getFloatValue(row[4])));
            // g = 0 means opaque; the transparent branch also decides whether delete is enabled.
            if ( Globals.getDoubleValue(row[4]) == 0.0 )
            {
                jRB_op.setSelected (true);
                if ( b_mm )
                {
                    jRB_op.setEnabled (true);
                    jRB_trans.setEnabled (true);
                    jFTF_g.setEditable (false);
                    jFTF_g.setBackground (clr_inactif);
                }
                else     // display only
                {
                    jRB_trans.setEnabled (false);
                    jRB_op.setEnabled (false);
                }
            }
            else
            {
                jRB_trans.setSelected (true);
                if ( b_mm )
                {
                    jRB_trans.setEnabled (true);
                    jRB_op.setEnabled (true);
                    jFTF_g.setEditable (true);
                    jFTF_g.setBackground (Color.white);
                    jB_del.setEnabled (true);
                }
                else // display only
                {
                    jRB_trans.setEnabled (false);
                    jRB_op.setEnabled (false);
                    jB_del.setEnabled (false);
                }
            }

            jFTF_CO2.setText (row[15]);
            jFTF_UBP.setText (row[16]);
            jFTF_nre.setText (row[14]);
            jColCb.loadValues (getItemList (lan,row));

            // Without a MatDbOrg the stored RES text is shown; with one, the name with its
            // thickness and the explanation, plus the first web info line after a rule.
            String nom = row[Ecad2007.getCodeLan ()];
            if ( mdb == null ) fillTextPane (nom,row[23]);
            else
            {
                nom = Globals.getMatDbNom (nom,d,10);

                nom = nom.replaceAll (" mm","&nbsp;mm");    // to avoid thickness over 2 lines
                nom = String.format ("<html><body style='font-family:"
                    + FT_BOLD.getFamily ()
                    + "; font-size: " + FT_BOLD.getSize ()
                    + "; font-weight: bold; height: 12;'>%s</body></html>",
                    nom);

                String[] infos = mdb.getWebInfos (Ecad2007.getCodeLan ());

                String webinfo = "";
                if ( infos != null && infos[0] != null )
                {
                    webinfo = "<hr>";
                    webinfo += infos[0];
                }

                String html = mdb.getExplanation ();

                // Normalises the explanation text: two character sequences become an apostrophe,
                // U+0095 becomes a line break with a dash and U+0085 three dots. A break found in
                // the first two characters is dropped so the text does not start with an empty
                // line.
                html = html.replaceAll (" 19","'");
                html = html.replaceAll ("\u0092","'");
                html = html.replaceAll ("\u0095","<br>- ");
                if ( html.indexOf ("<br>") < 2 ) html = html.replaceFirst ("<br>-","-");
                html = html.replaceAll ("\u0085","...");

                html = String.format ("<html><body id='top' style='font-family:"
                    + FT_STAND.getFamily ()
                    + "; font-size: " + FT_STAND.getSize ()
                    + "'>%s%s</body></html>",html,webinfo);

                jLa_expl.setText (nom);
                jTPa_expl.setText (html);
                jTPa_expl.setCaretPosition (0); // scrolls the explanation back to the top
            }

            jTF_src.setText(row[17]);
            jTF_src_eco.setText(row[18]);

            // For user rows pattern is taken from the row, so a later save keeps it.
            String source = row[26].substring(0,row[26].indexOf(","));
            if ( source.equals ("1") )
            {
                pattern = row[19];
                if ( pattern == null ) pattern = "000000ffffff00";
            }

            // Modifiable user rows unlock the fields and select a combo row; other modifiable rows
            // keep the combo read-only but can be deleted.
            if ( b_mm )
            {
                if ( source.equals("1") )
                {
                    setValEnabled (b_mm);

                    // swaps the first two language columns
                    int sel = Ecad2007.getCodeLan ();
                    if ( sel == 0 ) sel = 1;
                    else if ( sel == 1 ) sel = 0;
                    jColCb.setSelectedIndex (sel);
                }
                else jColCb.setEditable (false);

                jB_del.setEnabled (true);
            }
            else
            {
                // Read-only element: b_het_dir is false here, so the fields get locked; local
                // MATDB rows with a MatDbOrg can still be deleted.
                setValEnabled (b_het_dir);

                if ( me.getSource() == jtrB510int && mdb != null ) jB_del.setEnabled (true);
                else jB_del.setEnabled (false);
            }
        }
        else
        {
            // Folder or colour click: outside add and edit mode the fields are cleared and locked.
            if ( !b_new && !b_mm )
            {
                clearVal ();
                setValEnabled (false);
            }

            // For local RenmeRix folders below 100, delete follows b_mm; non-numeric folders and
            // folders from 100 up allow it.
            if ( me.getSource() == jtrB510int )
            {
                String ref = jtrB510int.getRefSel ();
                if ( b_het_dir ) ilref = Globals.getIntValue(ref,-2);
                else ilref = Globals.getIntValue(ref.substring (0,ivref),
                                                     -2);
                if ( ilref != -2 && ilref < 100 ) jB_del.setEnabled (b_mm);
                else jB_del.setEnabled (true);
            }
            else jB_del.setEnabled (b_mm);
        }
    }

    /**
     * Records each field's value and range on focus gain for focusLost. Ranges: λ 0–400, ρ
     * 10–12000, c, λD, w0, Φ, α and g 0–1; SD, d, CO2, UBP and nre have only the lower bound 0
     * because min equals max. The combo instead keeps a copy of its item list.
     */
    private void focusGained(FocusEvent fe)
    {
        if(fe.getSource() == jColCb) iLtemp = jColCb.getItemList();
        else if(fe.getSource() == jFTF_lambda)
            setFocusValue(jFTF_lambda, "lambda", 0., 400.);
        else if(fe.getSource() == jFTF_c)
            setFocusValue(jFTF_c, "c", 0., 1.);
        else if(fe.getSource() == jFTF_rho)
            setFocusValue(jFTF_rho, "rho", 10., 12000.);
        else if(fe.getSource() == jFTF_lamdaD_min)
            setFocusValue(jFTF_lamdaD_min, "lamdaD_min", 0., 1.);
        else if(fe.getSource() == jFTF_lamdaD_max)
            setFocusValue(jFTF_lamdaD_max, "lamdaD_max", 0., 1.);
        else if(fe.getSource() == jFTF_SD_min)
            setFocusValue(jFTF_SD_min, "sd_min", 0., 0.);
        else if(fe.getSource() == jFTF_SD_max)
            setFocusValue(jFTF_SD_max, "sd_max", 0., 0.);
        else if(fe.getSource() == jFTF_d)
            setFocusValue(jFTF_d, "d", 0., 0.);
        else if(fe.getSource() == jFTF_w0)
            setFocusValue(jFTF_w0, "w0", 0., 1.);
        else if(fe.getSource() == jFTF_phi)
            setFocusValue(jFTF_phi, "phi", 0., 1.);
        else if(fe.getSource() == jFTF_alpha)
            setFocusValue(jFTF_alpha, "alpha", 0., 1.);
        else if(fe.getSource() == jFTF_g)
            setFocusValue(jFTF_g, "g", 0., 1.);
        else if(fe.getSource() == jFTF_CO2)
            setFocusValue(jFTF_CO2, "CO2", 0., 0.);
        else if(fe.getSource() == jFTF_UBP)
            setFocusValue(jFTF_UBP, "UBP", 0., 0.);
        else if(fe.getSource() == jFTF_nre)
            setFocusValue(jFTF_nre, "nre", 0., 0.);
    }

    /**
     * Clamps the field to its recorded range and keeps the vapour values consistent. An
     * out-of-range entry is replaced by the bound, beeps and takes focus back with its text
     * selected, and the recalculation is skipped, e.g. ρ 5 becomes 10. In add or edit mode, d
     * recalculates both SD, SD recalculates λD, and λD recalculates SD, each through lamdaDL.
     */
    private void focusLost(FocusEvent fe)
    {

        Object object = fe.getSource();

        if(object instanceof JFormattedTextField)
        {

            JFormattedTextField jftf = (JFormattedTextField)object;
            String key = jftf.getName();

            // Fields named jFTF_x use the key x; the vapour fields are already named by their key.
            if(key != null && key.contains("jFTF_"))
                key = key.substring(5);

            double[] values = focusValues.get(key);

            if(values != null)
            {
                double value = values[0];
                double min = values[1];
                double max = values[2];

                value = globals.getDoubleValue(jftf);

                if(min == max)
                {
                    if(value < min)
                    {
                        jftf.setValue(min);
                        globals.beep();
                        jftf.requestFocus(true);
                        return;
                    }
                }
                else
                {
                    if(value < min)
                    {
                        jftf.setValue(min);
                        globals.beep();
                        jftf.requestFocus(true);
                        return;
                    }
                    else
                    {
                        if(value > max)
                        {
                            jftf.setValue(max);
                            globals.beep();
                            jftf.requestFocus(true);
                            return;
                        }
                    }
                }
                // Leaving a field of the new element with another value than it had on focus gain
                // marks an entry, which Close then asks to save.
                if(b_new && value != values[0]) b_change = true;
            }

            if(b_mm || b_new)
            {
                if(key.equals("d"))
                {
                    double dd = globals.getDoubleValue(jftf);
                    double sd_min = getSD(globals.getDoubleValue(jFTF_lamdaD_min), dd);
                    double sd_max = getSD(globals.getDoubleValue(jFTF_lamdaD_max), dd);

                    if(sd_min <= 0.)
                        jFTF_SD_min.setText("");
                    else jFTF_SD_min.setValue(sd_min);

                    if(sd_max <= 0.)
                        jFTF_SD_max.setText("");
                    else jFTF_SD_max.setValue(sd_max);

                    // For a new element, entering d makes both SD fields editable.
                    if(b_new)
                    {
                        jFTF_SD_min.setEditable(true);
                        jFTF_SD_min.setEnabled(true);
                        jFTF_SD_min.setBackground(Color.white);
                        jFTF_SD_max.setEditable(true);
                        jFTF_SD_max.setEnabled(true);
                        jFTF_SD_max.setBackground(Color.white);
                    }
                }
                else if(key.equals("sd_min"))
                {
                    double lamdaD = getLamdaD(globals.getDoubleValue(jFTF_SD_min), globals.getDoubleValue(jFTF_d));

                    if(Double.isInfinite(lamdaD))
                        jFTF_lamdaD_min.setText("");
                    else if(lamdaD > 0.)
                        jFTF_lamdaD_min.setValue(lamdaD);
                    else jFTF_lamdaD_min.setText("");
                }
                else if(key.equals("sd_max"))
                {
                    double lamdaD = getLamdaD(globals.getDoubleValue(jFTF_SD_max), globals.getDoubleValue(jFTF_d));

                    if(Double.isInfinite(lamdaD))
                        jFTF_lamdaD_max.setText("");
                    else if(lamdaD > 0.)
                        jFTF_lamdaD_max.setValue(lamdaD);
                    else jFTF_lamdaD_max.setText("");
                }
                else if(key.equals("lamdaD_min"))
                {
                    double sd = getSD(globals.getDoubleValue(jFTF_lamdaD_min), globals.getDoubleValue(jFTF_d));

                    if(Double.isInfinite(sd))
                        jFTF_SD_min.setText("");
                    else if(sd > 0.)
                        jFTF_SD_min.setValue(sd, false);
                    else jFTF_SD_min.setText("");
                }
                else if(key.equals("lamdaD_max"))
                {
                    double sd = getSD(globals.getDoubleValue(jFTF_lamdaD_max), globals.getDoubleValue(jFTF_d));

                    if(Double.isInfinite(sd))
                        jFTF_SD_max.setText("");
                    else if(sd > 0.)
                        jFTF_SD_max.setValue(sd);
                    else jFTF_SD_max.setText("");
                }
            }
        }
    }

    /**
     * Opening the attributes tab refreshes the colour chooser and makes the foreground the colour
     * target again.
     */
    private void stateChanged(ChangeEvent ce) {
        if(jTP_var.getSelectedComponent() == jPa_att) {
            privatecolorchooser.refresh();
            jRB_fg.setSelected(true);
        }
    }

    /**
     * A hatch type change writes the type into pattern and redraws, unless mouseClicked has just
     * cleared b_pattern, in which case this one event is skipped and the flag is set back.
     */
    private void valueChanged(ListSelectionEvent lse) {
        if(lse.getSource() == jHli && jHli.isValid()) {
            int type = jHli.getSelectedType();

            pattern = globals.setPatternType(type, pattern);
            if(b_pattern) GE_pattern.drawPattern(pattern);
            else b_pattern = true;
        }
    }

    /**
     * Activated links have all semicolons removed; cmd: links close the dialog later on the event
     * thread and others open through globals.openURL. Entering or leaving a link switches the hand
     * cursor.
     */
    private void hyperlinkUpdate(HyperlinkEvent he) {
        if(he.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            description = he.getDescription();
            description = description.replaceAll(";", "");

            if(description != null)
                if(description.startsWith("cmd:")) {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            dispose();
                        }});
                } else globals.openURL(description);
        } else if(he.getEventType() == HyperlinkEvent.EventType.ENTERED)
            setCursor(new Cursor(Cursor.HAND_CURSOR));
        else if(he.getEventType() == HyperlinkEvent.EventType.EXITED)
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * On close, a DlgValeurU owner is told to refresh through refreshVM.
     */
    void this_windowClosed(WindowEvent e) {
        if(parent instanceof DlgValeurU)
            ((DlgValeurU)parent).refreshVM();
    }

    /**
     * Label that paints itself: the texture when one is set, otherwise the stored background
     * colour, filling the whole area or, with a border, a rectangle inset by 1 pixel inside it.
     * Background and border are kept in fields instead of being passed to JLabel, so only this
     * paint uses them.
     */
    public class JHatchLabel extends JLabel
    {
        Rectangle2D rectangle;
        Border border;
        Color background;
        TexturePaint texturePaint;

        @Override
        public void setBackground(Color background)
        {
            this.background = background;
        }

        @Override
        public void setBounds(Rectangle rectangle)
        {
            // The fill rectangle is rebuilt at the origin with the new size; paint reads it, so
            // setBounds with a Rectangle must have run first.
            super.setBounds(rectangle);
            this.rectangle = new Rectangle2D.Float(0, 0, rectangle.width, rectangle.height);
        }

        @Override
        public void setBorder(Border border)
        {
            this.border = border;
        }

        public void setTexturePaint(TexturePaint texturePaint)
        {
            this.texturePaint = texturePaint;
            repaint();
        }

        @Override
        public void paint(Graphics g)
        {
            Graphics2D g2D = (Graphics2D)g;
            float alphaValue = 0.65f;
            AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alphaValue);

            if(texturePaint != null)
            {
                g2D.setPaint(texturePaint);

                if(border == null)
                    g2D.fill(rectangle);
                else
                {
                    g2D.fill(new Rectangle(1, 1,
                            (int)rectangle.getWidth() - 2,
                            (int)rectangle.getHeight() - 2));

                    border.paintBorder(this, g2D, 0, 0,
                            (int)rectangle.getWidth(),
                            (int)rectangle.getHeight());
                }
            }
            else
            {
                if(background!=null)
                    g2D.setColor(background);

                if(border == null)
                    g2D.fill(rectangle);
                else
                {
                    g2D.fill(new Rectangle(1, 1,
                            (int)rectangle.getWidth() - 2,
                            (int)rectangle.getHeight() - 2));

                    border.paintBorder(this, g2D, 0, 0,
                            (int)rectangle.getWidth(),
                            (int)rectangle.getHeight());
                }
            }
        }
    }

    /**
     * Fixed focus chain. Forward: add to save, any part of the name combo to source, source to λ,
     * λ to d, every other component to close. Backward: d, λ, source, combo and save in turn,
     * every other component to add. Add is first and default, d is last.
     */
    public class DlgValeurUDef_FocusTraversalPolicy extends FocusTraversalPolicy
    {
        @Override
        public Component getComponentAfter(Container focusCycleRoot, Component aComponent)
        {
            // Combo parts are recognised through their JComboBox parent, since focus lands on the
            // combo's inner components.
            if(aComponent.equals(jB_add)) return jB_save;
            else if(aComponent.getParent() instanceof JComboBox)
                return jTF_src;
            else if(aComponent.equals(jTF_src))
                return jFTF_lambda;
            else if(aComponent.equals(jFTF_lambda))
                return jFTF_d;
            else return jB_exit;
        }

        @Override
        public Component getComponentBefore(Container focusCycleRoot, Component aComponent)
        {
            if(aComponent.equals(jFTF_d))
                return jFTF_lambda;
            else if(aComponent.equals(jFTF_lambda))
                return jTF_src;
            else if(aComponent.equals(jTF_src))
                return jColCb;
            else if(aComponent.equals(jColCb))
                return jB_save;
            else return jB_add;
        }

        @Override
        public Component getDefaultComponent(Container focusCycleRoot)
        {
            return jB_add;
        }

        @Override
        public Component getFirstComponent(Container focusCycleRoot)
        {
            return jB_add;
        }

        @Override
        public Component getLastComponent(Container focusCycleRoot)
        {
            return jFTF_d;
        }
    }

    /**
     * Formatted field that keeps its NumberFormat, can select all its text on the next focus gain,
     * and can set a value without notifying the dialog's focus handler.
     */
    class Private_FormattedTextField extends JFormattedTextField
    {
        private static final long serialVersionUID = -4909542275745774223L;
        boolean b_focus = false;
        NumberFormat nf;

        public Private_FormattedTextField(NumberFormat format)
        {
            super(format);
            nf = format;
        }

        public void clear()
        {
            setValue(null);
        }

        NumberFormat getNumberFormat()
        {
            return nf;
        }

        @Override
        protected void processFocusEvent(FocusEvent fe)
        {
            super.processFocusEvent(fe);

            // Select-all happens once for each requestFocus(true) call, then the flag is cleared.
            if(fe.getID() == FocusEvent.FOCUS_GAINED && b_focus)
            {
                selectAll();
                b_focus = false;
            }
        }

        @Override
        public boolean requestFocus(boolean b_focus)
        {
            // Returns the flag passed in, not whether focus was granted.
            this.b_focus = b_focus;
            requestFocus();

            return b_focus;
        }

        // When b_focus is false, the dialog's focus listener is detached while the value is set
        public void setValue(Object value, boolean b_focus)
        {
            // With b_focus false, this dialog's focus adapter is removed while the value is set
            // and added back afterwards; without one, the value is simply set.
            if(!b_focus)
            {
                FocusListener[] fl = getFocusListeners();
                DlgValeurUDef_focusAdapter dlgValeurUDef_focusAdapter = null;

                for(int ii=0; ii<fl.length; ii++)
                    if(fl[ii] instanceof DlgValeurUDef_focusAdapter)
                    {
                        dlgValeurUDef_focusAdapter = (DlgValeurUDef_focusAdapter)fl[ii];
                        break;
                    }

                if(dlgValeurUDef_focusAdapter != null)
                {
                    removeFocusListener(dlgValeurUDef_focusAdapter);
                    setValue(value);
                    addFocusListener(dlgValeurUDef_focusAdapter);
                }
                else setValue(value);
            }
            else setValue(value);
        }
    }

    /**
     * Forwards tab changes to stateChanged; the adapters below forward their events to the private
     * methods of the same name in the same way.
     */
    class DlgValeurUDef_changeAdapter implements ChangeListener
    {
        DlgValeurUDef adaptee;

        DlgValeurUDef_changeAdapter(DlgValeurUDef adaptee)
        {
            this.adaptee = adaptee;
        }

        @Override
        public void stateChanged(ChangeEvent ce)
        {
            adaptee.stateChanged(ce);
        }
    }

    class DlgValeurUDef_mouseAdapter extends MouseAdapter
    {
        DlgValeurUDef adaptee;

        DlgValeurUDef_mouseAdapter(DlgValeurUDef adaptee)
        {
            this.adaptee = adaptee;
        }

        @Override
        public void mouseClicked(MouseEvent e)
        {
            adaptee.mouseClicked(e);
        }
    }

    /**
     * Handles only windowClosed, forwarded to this_windowClosed.
     */
    class DlgValeurUDef_this_windowAdapter extends WindowAdapter
    {
        DlgValeurUDef adaptee;

        DlgValeurUDef_this_windowAdapter(DlgValeurUDef adaptee)
        {
            this.adaptee = adaptee;
        }
        
        @Override
        public void windowClosed(WindowEvent e) {adaptee.this_windowClosed(e);}
    }

    class DlgValeurUDef_itemAdapter implements ItemListener
    {
        DlgValeurUDef adaptee;

        DlgValeurUDef_itemAdapter(DlgValeurUDef adaptee)
        {
            this.adaptee = adaptee;
        }

        @Override
        public void itemStateChanged(ItemEvent ie)
        {
            adaptee.itemStateChanged(ie);
        }
    }

    class DlgValeurUDef_actionAdapter implements ActionListener
    {
        DlgValeurUDef adaptee;

        DlgValeurUDef_actionAdapter(DlgValeurUDef adaptee)
        {
            this.adaptee = adaptee;
        }

        @Override
        public void actionPerformed(ActionEvent ae)
        {
            adaptee.actionPerformed(ae);
        }
    }

    /**
     * Each formatted field and the combo gets its own instance; the two-argument setValue of
     * Private_FormattedTextField finds it by this type.
     */
    class DlgValeurUDef_focusAdapter extends FocusAdapter
    {
        DlgValeurUDef adaptee;

        DlgValeurUDef_focusAdapter(DlgValeurUDef adaptee)
        {
            this.adaptee = adaptee;
        }

        @Override
        public void focusGained(FocusEvent fe)
        {
            adaptee.focusGained(fe);
        }

        @Override
        public void focusLost(FocusEvent fe)
        {
            adaptee.focusLost(fe);
        }
    }

    class DlgValeurUDef_keyAdapter extends KeyAdapter
    {
        DlgValeurUDef adaptee;

        DlgValeurUDef_keyAdapter(DlgValeurUDef adaptee)
        {
            this.adaptee = adaptee;
        }

        @Override
        public void keyReleased(KeyEvent ke)
        {
            adaptee.keyReleased(ke);
        }
    }

    class DlgValeurUDef_selectionAdapter implements ListSelectionListener
    {
        DlgValeurUDef adaptee;

        DlgValeurUDef_selectionAdapter(DlgValeurUDef adaptee)
        {
            this.adaptee = adaptee;
        }

        @Override
        public void valueChanged(ListSelectionEvent lse)
        {
            adaptee.valueChanged(lse);
        }
    }

    class DlgValeurUDef_HyperlinkAdapter implements HyperlinkListener
    {
        DlgValeurUDef adaptee;

        DlgValeurUDef_HyperlinkAdapter(DlgValeurUDef adaptee)
        {
            this.adaptee = adaptee;
        }

        @Override
        public void hyperlinkUpdate(HyperlinkEvent he)
        {
            adaptee.hyperlinkUpdate(he);
        }
    }
}
