package selvelix.dialogs;

import core.ComponentUtils;
import core.Config;
import core.hibernate.pro.db.Envelope;

import selvelix.DM_E_NC;
import selvelix.DM_Element;
import selvelix.DM_Shade;
import selvelix.DM_Trad;
import selvelix.DMpr_Comp;
import selvelix.DMpr_ValU;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.NumberFormatter;

import eltador.GraphElements;
import eltador.GraphSIALimits;

import prisavel.JColumnComboBox;

public class DlgElement  extends JDialog{
private static final long serialVersionUID = 4166696538646516908L;
private JLabel jLa_titre_icon = new JLabel();
    Globals globals = new Globals();
    /**
     * The configuration file path comes from the conf.file.name system property, read once when
     * each dialog is created.
     */
    transient Config config = new Config(System.getProperty("conf.file.name"));
    int lan = 0;
    String nomc = "NOM_FR";

    DM_Trad oce_trad,gen_trad,c2_trad;

    transient DMpr_Comp pr_composants;
    transient DMpr_ValU datamodule,prevdatamodule;
    transient DM_Element dmelement;
    transient Envelope element;

    transient DM_E_NC dm_e_nc;
    /**
     * Initial capacity 12 only avoids early rehashing; the map still grows past twelve entries.
     */
    transient Map<String,Object[]> e_nc = new HashMap<String, Object[]>(12);

    transient DM_Shade dm_shade;
    /**
     * -1 is the starting value before any other value is assigned.
     */
    int ID_O = -1;

    DlgValeurU dlgValeurU;
    transient Map<String,Object> fenmap,prevfenmap;
    DlgFenetreU dlgFenetreU;
    Component parent;

    DlgComp dlgComp;
    transient Map<String,Object> c2map;
    transient Map<String,Object> prevc2map;
    transient Map<String,Object> pmap;
    transient Map<String,Object> prevpmap;
    /**
     * Resource maps are looked up per dialog instance from Globals, under the keys "gen" and
     * "imf".
     */
    HashMap ic_gen = globals.getResources("gen");
    HashMap ic_imf = globals.getResources("imf");
    Map configMap = new HashMap(10);
    Map dataM4 = Ecad2007.getMatLibrary();
    Map<String, String[]> dataM4P;
    /**
     * Starting code used by the constructors that take no component code; the other constructors
     * replace it.
     */
    String componentCode = "-0,0,0";
    String parentCode = "";
    transient ComponentUtils componentUtils = null;

    /**Constructeur par défaut
     */
    public DlgElement() {
        // Delegates with no parent frame, an empty title and a non-modal dialog; componentCode
        // keeps its field default "-0,0,0" and componentUtils stays null.
        this(null, "", false);
    }

    /**
     * Any exception from building the UI or placing the window is only printed, so the dialog can
     * still be returned half-built.
     */
    public DlgElement(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        try {
            jbInit();
            globals.setLocation(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the no-argument form, this one builds a ComponentUtils from the given code before
     * jbInit runs, so the UI setup can read it.
     */
    public DlgElement(Frame parent, String title, boolean modal, String componentCode) {
        super(parent, title, modal);
        // Must be assigned before jbInit, which runs inside this constructor; a later assignment
        // would be too late for the UI setup.
        this.componentCode = componentCode;
        componentUtils = new ComponentUtils(componentCode);
        try {
            jbInit();
            globals.setLocation(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the frame that holds the internal frame as the owner, so the dialog attaches to the
     * application window rather than to the internal frame.
     */
    public DlgElement(JInternalFrame parent, String title, boolean modal, String componentCode) {
        // The cast fails with ClassCastException if the internal frame's top-level ancestor is not
        // a Frame, and a null parent throws NullPointerException before the try block is reached.
        super((Frame)parent.getTopLevelAncestor(), title, modal);
        this.componentCode = componentCode;
        // Only this constructor stores the parent; the other constructors leave it null.
        this.parent = parent;
        componentUtils = new ComponentUtils(componentCode);
        try {
            jbInit();
            globals.setLocation(this);
        } catch (Exception ex) {
        	// Errors go through the application trace here, while the other constructors only
        	// print the stack trace.
        	Ecad2007.trace(ex);
        }
    }

    Font FT_STAND1 = new Font("Dialog", Font.PLAIN, 11);
	Font FT_BOLD1 = new Font("Dialog", Font.BOLD, 11);
	transient Border border1;

	/**
	 * -1 is the starting value before a type is set.
	 */
	int type = -1;

	String f_b;

	Color background = Globals.DLG_BACKGROUND;
	/**
	 * Index in the name gives the number of decimal places: df0 for integers, df1 for one decimal,
	 * df2 for two.
	 */
	DecimalFormat df0,df1,df2; // format 0=entier,1= 1 décimal,2=2décimales
	NumberFormatter nff1,nff2;
	int es = 0; // espace chauffé
	/**
	 * The previous combo box selections and U value are kept so a change can be compared against,
	 * or returned to, the earlier state.
	 */
	int jcbCompPrevIndex = 0;
    double prevU = 0D;
    int jcbShadePrevIndex = 0;
	/**
	 * Starts at 5.
	 */
	int win_height = 5; // indicateur hauteur fenêtre
	/**
	 * Two alternating grey tones for list rows.
	 */
	Color listcolor0 = new Color(239, 239, 239);
	Color listcolor1 = new Color(210, 210, 210);

	String ti_valu = "Outil valeur U";
	String ti_valu_fen = "Outil valuer U fenêtre";
	String txt_espace_chauf = "Espace chauffé";
	String txt_surf = "Surface";
	String txt_long = "Longueur" ;
	String txt_nombre = "Nombre";
	String txt_pieces = "pièces";
	String txt_annuler = "Annuler";
	String txt_apply = "Appliquer";
	String txt_note = "Notes";
	String txt_ok = "Ok";
	String txt_modif = "Modifier";
	String txt_valu = "Valeur U";
	String txt_valulin  = "Valeur U linéaire";
	String txt_valupt = "Valeur U ponctuelle";
	String txt_valg = "Valeur g";
	String txt_lamlat = "Lames latérales";
	String txt_avtoit = "Avant-toit";
	String txt_perm = "Périmètre";
	String txt_inclin = "Inclinaison";
	String txt_orient = "Orientation";
	String txt_tequiv = "Température équivalente";
	String txt_temp = "Température";
	String txt_isol_peri = "Isolation périphérique du plancher contre terrain selon EN ISO 13370 (non prévu dans la SIA 380/1)";
	String txt_voisin = "Voisinage";
	String txt_prof = "Profondeur";
	String txt_type_adj = "Type d'espace ajacent";
	String txt_type_en = "Type d'espace non chauffé";
	String txt_type_e = "Type d'espace chauffé";
	String txt_surf_rad = "dont surface contre radiateur";
	String txt_comp = "Composants";
	String txt_ombr = "Ombrages";
    String txt_masse = "Masse";
    String txt_tp_masse = "Poids du composant";
    /**
     * Labels starting with txt_tp_ and txt_co2 hold HTML markup or entities, so they display
     * correctly only in components that render HTML.
     */
    String txt_co2 = " CO<sub>²</sub>";
    String txt_tp_co2 = "Gaz à effet de serre";
    String txt_tp_nre = "&Eacute;nergie non renouvelable";
    String txt_tp_ubp = "Écopoints";

	String txt_horiz = "Horizontal";
	String txt_vertic = "Vertical";

	String txt_nord = "Nord";
	String txt_nne = "Nord-nord-est";
	String txt_ne = "Nord-est";
	String txt_ene = "Est-nord-est";
	String txt_est = "Est";
	String txt_ese = "Est-sud-est";
	String txt_se = "Sud-est";
	String txt_sse = "Sud-sud-est";
	String txt_sud = "Sud";
	String txt_sso = "Sud-sud-ouest";
	String txt_so = "Sud-ouest";
	String txt_oso = "Ouest-sud-ouest";
	String txt_ouest = "Ouest";
	String txt_ono = "Ouest-nord-ouest";
	String txt_no = "Nord-ouest";
	String txt_nno = "Nord-nord-ouest";

	String txt_isol_null = "Pas isolé";
	String txt_isol_tiny = "Peu isolé";
	String txt_isol = "Isolé";
	String txt_isol_ver = "Verrière, jardin d'hiver";
	String txt_isol_cave = "Cave enterrée";

	String txt_esp_cplaf = "Espace comprenant plafond chauffé";
	String txt_esp_cmur  = "Espace comprenant paroi chauffé";
	String txt_esp_cplan = "Espace comprenant plancher chauffé";
	String txt_esp_adia = "Adiabatique (même température)";
	String txt_deprof = "de profondeur";

	String txt_comp_null = "Pas de composant sélectionné";
	String txt_comp_new = "Nouveau composant";
	String txt_comp_select = "Coisir un composant dans la bibliothèque";

	String txt_shade_default = "Ombrage par défaut (selon CRDE)";
	String txt_shade_null = "Sans ombrage";
	String txt_shade_new = "Nouvelle situation d'ombrage";

	String txt_cair_ext = "Contre air extérieur";
	String txt_cespnc = "Contre espace non chauffé pas isolé";
	String txt_cespnc_isol_tiny = "Contre espace non chauffé peu isolé";
	String txt_cespnc_isol = "Contre espace non chauffé isolé";
	String txt_cverjar = "Contre verrière, jardin d'hiver";
	String txt_ccave = "Contre cave enterrée";

	String[] inclin;
	String[] orient;
	String[][] comp,prof,ombrage,ptvoisinage;
    /**
     * The icon is loaded from the classpath when the field is initialised; if the resource is
     * missing, getResource returns null and creating the ImageIcon throws, so the dialog cannot be
     * built.
     */
    ImageIcon im_isolation_peripherique = new ImageIcon(this.getClass().getClassLoader().getResource("icons/isolation_peripherique.png"));

    private JLabel jLa_surface_00 = new JLabel();
    private JLabel jLa_surface_01 = new JLabel();
    private JLabel jLa_valeurU_02 = new JLabel();
    private JFormattedTextField jFTF_surface;
    private JLabel jLa_nombre_00 = new JLabel();
    private JLabel jLa_nombre_01 = new JLabel();
    private JFormattedTextField jFTF_nombre;

    private JButton jB_annuler = new JButton();
    private JButton jB_appliquer = new JButton();
    private JButton jB_ok = new JButton();
    private JLabel jLa_composants_01 = new JLabel();
    private JLabel jLa_composants_02 = new JLabel();
    private JButton jB_notes = new JButton();
    private JLabel jLa_ombrages_02 = new JLabel();
    private JButton jB_composants_modifier = new JButton();
    private JButton jB_ombrages_modifier = new JButton();
    private JLabel jLa_ombrages_01 = new JLabel();
    private JFormattedTextField jFTF_perimetre;
    private JLabel jLa_perimetre_01 = new JLabel();
    private JLabel jLa_perimetre_00 = new JLabel();
    private JButton jB_perimetre_help = new JButton();
    private JColumnComboBox jCb_voisinage = new JColumnComboBox();
    private JColumnComboBox jCb_composants = new JColumnComboBox();
    private JColumnComboBox jCb_ombrages = new JColumnComboBox();
    private JLabel jLa_radiateur_01 = new JLabel();
    private JButton jB_radiateur_help = new JButton();
    private JLabel jLa_isol_peri_00 = new JLabel();
    private JLabel jLa_isol_peri_03 = new JLabel();
    private JLabel jLa_isol_peri_04 = new JLabel();
    private JLabel jLa_isol_peri_01 = new JLabel();
    private JLabel jLa_isol_peri_02 = new JLabel();
    private JButton jB_isol_peri_help = new JButton();
    private JPanel jPa_isol_peri = new JPanel();

    GraphElements GE_CompR = new GraphElements(false);
    GraphElements GE_CompSt = new GraphElements(false);
    GraphSIALimits gsia = new GraphSIALimits();

    /**
     * Four slots filled elsewhere; the array length is fixed at 4.
     */
    double[] uli = new double[4];

    private JFormattedTextField jFTF_valeurU;
    private JLabel jLa_isol_peri_dessin = new JLabel();
    private JFormattedTextField jFTF_isol_peri_valeurU;
    private JFormattedTextField jFTF_isol_peri_profondeur;
    private JTextField jTF_title = new JTextField();
    private JFormattedTextField jFTF_radiateur;
    private JLabel jLa_radiateur_00 = new JLabel();
    private JButton jB_profondeur_help = new JButton();
    private JLabel jLa_profondeur_00 = new JLabel();
    private JLabel jLa_valeurU_00 = new JLabel();
    private JLabel jLa_composants_00 = new JLabel();
    private JLabel jLa_ombrages_00 = new JLabel();
    private JComboBox jCb_inclin;
    private JComboBox jCb_orient;
    private JLabel jLa_profondeur_01 = new JLabel();

    JPanel jPa_sb = new JPanel();
    JLabel jLa_sb1 = new JLabel();
    JLabel jLa_sb2 = new JLabel();
    JLabel jLa_sb3 = new JLabel();
    JLabel jLa_sb4 = new JLabel();

}
