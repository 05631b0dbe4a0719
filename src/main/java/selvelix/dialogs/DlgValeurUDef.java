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


public class DlgValeurUDef extends JDialog {

	private static final long serialVersionUID = 1L;
	private JDialog parent;
	/**
	 * Applied after jbInit in every constructor, and after pack() where pack() is called, so this
	 * fixed 990 x 620 size always wins over the packed size.
	 */
	private Dimension size=new Dimension(990, 620);
	private JPanel pnl_0=new JPanel();
	private JPanel jPa_cadre01=new JPanel();
	private JLabel jLa_tint=new JLabel();
	private JLabel jLa_text=new JLabel();
	private JButton jB_add=new JButton();
	private JButton jB_del=new JButton();
	private JButton jB_ext2int=new JButton();
	private JButton jB_save=new JButton();
	private JButton jB_exit=new JButton();

	JLabel[]jLa_fab=new JLabel[4];
	boolean b_app=false;
	boolean b_new=false;
	boolean b_mm=false;
	boolean b_error=false;
	boolean b_change=false;
	/**
	 * Starts true, unlike the other state flags, which all start false.
	 */
	boolean b_focus=true;
	transient Object[][] iLtemp;
	/**
	 * Initial capacity 15 leaves room for one entry per formatted field without resizing, under
	 * the default load factor.
	 */
	Map<String, double[]> focusValues=new HashMap<String,double[]>(15);
	/**
	 * Header labels for the table columns; index 1 is the Greek lambda, so this list lines up with
	 * columnnames, not with the database fields.
	 */
	String [] cNames={"", "\u03bb","source"};
	String [] cTooltips;
	/**
	 * Database column keys for the same three table columns, kept in the same order as cNames so
	 * index i names the same column in both.
	 */
	String[] columnnames={"NOM","LAMBDA","SRC"};
	/**
	 * Full field list used when a record is inserted; values bound against it have to follow this
	 * exact order, 27 entries from NOM_AL to REF.
	 */
	String [] columnNamesForInsersion ={"NOM_AL","NOM_FR","NOM_IT","NOM_EN","ALPHA","GG","LAMBDA","CC","DD","VMIN","VMAX","H2O","POROSITE","EPAISSEUR","NRE","CO2","UBP","SRC","SRCECO","PATTERN","DTSTART","DTSTOP","UPDT","RES","FLAGS","POSITION","REF"};
	/**
	 * Three background shades for rows or cells, from white to light grey to light blue, picked by
	 * index.
	 */
	Color[] colors={new Color(255,255,255),new Color(223, 223, 223),new Color(191, 191, 255)};
	double lamdaDL;
	String ref="";
	String[] row;
	GalvaRia jtrBint;
	RenmeRix jtrB510int;
	GalvaRia jtrBext;	
	RenmeRix jtrB510ext;
	JPanel jPa_logos=new JPanel();
	transient DB_cat vm_cscat;
	transient DB_cat vm_csusr;
	transient DB_cat vm_csfab_510;
	transient DB_cat vm_mysqlcat;

	Map<String,int[]> m_matDbRefs;
	Map<String,String[]> datamapInt;
	Map<String,MatDbOrg> m_matDbOrg;
	Map<String,MatDbOrg> mp_matDb;
	Map<String,String[]> datamapExt;
	Map<String,String[]> dirmapExt;
	Vector <String[]>vctInt;

	transient Config config;


	DM_Trad biblio_trad;
	DM_Trad symbol_trad;
	DM_Trad gen_trad;



	Globals globals=new Globals();

	Component[]component=null;
	protected transient DlgValeurUDef_FocusTraversalPolicy focusTraversalPolicy;

	HashMap<String,ImageIcon>ic_gen = Ecad2007.getIcons("gen");
	/**
	 * Filled while the field is initialised, before any constructor body runs, so globals must
	 * already be constructed above it.
	 */
	HashMap ic_valudef=globals.getResources("valudef");

	Font FT_STAND=new Font("Dialog", Font.PLAIN, 11);
	Font FT_STAND2=new Font("Dialog", Font.PLAIN, 12);

	Font FT_BOLD=new Font("Dialog", Font.BOLD, 11);
	String lan="lan_fr";

	String pattern;
	boolean b_pattern=true;

	// string resources
	String txt_el_fr="Matériau (français)";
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
	String txt_therm="Bilan thermique";
	String txt_diff_vap="Diffusion vapeur";
	String txt_app_sol="Apport solaire";
	String txt_sim_dyn="Simulation dynamique";
	String txt_bilan_eco="Bilan écologique";
	String txt_att="Attributs";
	String txt_adminmat="Administration catalogue des matériaux";
	String txt_catext="Catalogue externe";
	String txt_catloc="Catalogue locale";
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
	String txt_hh="Couleur hachurage";
	String txt_bg="Couleur arrière-plan";
	String txt_newrec="Créer un nouveau matériau";
	String txt_newapp="Enregistrer les valeurs";
	String txt_cancelrec="Effacer enregistrement";
	String txt_imp2catloc="Importer dans catalogue local";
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
	Color clr_inactif;

	// number formats
	NumberFormat nf0;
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
	JTextPane jTPa_expl=new JTextPane();
	String description;
	JScrollPane jSP_expl=new JScrollPane(jTPa_expl);
	JPanel jPa_expl=new JPanel();

	JLabel jLa_nom_mat=new JLabel();
	JLabel jLa_lambda=new JLabel();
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

	PrivateColorChooser privatecolorchooser;
	/**
	 * Room for ten colours.
	 */
	Color[]prevSavedColors=new Color[10];
	
	ButtonGroup jBG_varfix=new ButtonGroup();
	JRadioButton jRB_var=new JRadioButton();
	JRadioButton jRB_fix=new JRadioButton();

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
	 * Progress ranges from 0 to 100.
	 */
	JProgressBar jPB_0=new JProgressBar(0,100);
	JLabel jLa_progressBar=new JLabel();

	/**
	 * No-argument form leaves parent null and does not position the dialog.
	 */
	public DlgValeurUDef(){
		// Any failure while building the components is only printed, so the dialog can still be
		// returned half built.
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

		this.parent=parent;

		try {
			jbInit();
			this.setSize(size);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	/**
	 * Owner frame, title and modality go to JDialog before the components are built.
	 */
	public DlgValeurUDef(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			// pack() lays the components out first; the setSize call after it then overrides the
			// packed size.
			pack();
			this.setSize(size);
			// Placement runs after the final size is set, so whatever it computes uses the 990 x
			// 620 size.
			globals.setLocation(this);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}

	}
	/**
	 * Owner is the given dialog, which is also kept in parent for later use.
	 */
	public DlgValeurUDef(JDialog dialog, String title, boolean modal) {
		super(dialog, title, modal);
		parent=dialog;
		try {
			// Same build order as the Frame constructor: components, pack, fixed size, then
			// placement.
			jbInit();
			pack();
			this.setSize(size);
			globals.setLocation(this);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}

	}


}
