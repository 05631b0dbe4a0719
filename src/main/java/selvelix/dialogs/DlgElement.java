/*
 * Edits one envelope element in a Swing dialog: its name, surface or length, count, U value,
 * component, neighbourhood, shading, orientation, inclination and perimeter data. The constructors
 * store componentCode and build componentUtils, then jbInit translates the texts and picks one
 * layout from that code, filling the component, neighbourhood and shading combos. loadElement
 * fills the fields from a stored element. Focus, item and action events reach private handlers
 * through three inner adapters; these open sub-dialogs, store components and redraw the preview
 * and the SIA graph. The OK handler validates, builds a DM_Element and inserts or updates it
 * depending on flag 1 of componentUtils, then clears cached data managers.
 */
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
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Iterator;
import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import java.awt.Toolkit;
import java.util.TreeMap;
import java.awt.event.ActionEvent;
import java.text.ParseException;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.AbstractButton;

/**
 * Keeps all form state in fields shared by the handlers. componentCode and componentUtils pick the
 * layout and the saving path. datamodule, fenmap and pmap carry the component chosen for the
 * multilayer, window and heat-bridge families until OK writes the element.
 */
public class DlgElement  extends JDialog{
private static final long serialVersionUID = 4166696538646516908L;
/**
 * Shows the icon that jbInit finds in ic_imf under a key built from parentCode.
 */
private JLabel jLa_titre_icon = new JLabel();
    Globals globals = new Globals();
    /**
     * Reads its file from the conf.file.name system property; jbInit takes the language index lan
     * from its properties section.
     */
    transient Config config = new Config(System.getProperty("conf.file.name"));
    /**
     * Language index from the configuration. It picks nomc and is also the column index used to
     * read names from neighbourhood rows and shading rows (object[lan]).
     */
    int lan = 0;
    /**
     * Column name used as the key for a component name in maps returned by DlgComp. jbInit sets it
     * from lan: 0 gives NOM_GE, 1 NOM_FR, 2 NOM_IT, 3 NOM_EN, and any other lan keeps NOM_FR.
     */
    String nomc = "NOM_FR"; // définit le nom de la colonne des composants 

    /**
     * Translation tables loaded in jbInit: gen_trad for general labels, oce_trad for element
     * labels and titles, c2_trad for the status bar tooltips.
     */
    DM_Trad oce_trad,gen_trad,c2_trad;

    /**
     * Component data manager. itemStateChanged fetches it again from Ecad2007 on each component
     * change, and several handlers call Ecad2007.eraseDMpr_Comp after storing.
     */
    transient DMpr_Comp pr_composants;
    /**
     * datamodule holds the multilayer component currently chosen or edited. prevdatamodule is a
     * clone taken when it was last loaded or stored; when the two are unequal, the item handler
     * inserts the rows again.
     */
    transient DMpr_ValU datamodule,prevdatamodule;
    /**
     * Rebuilt by loadElement and by the OK handler. drawGSIA calls getCodeSIA and getCalcE on it
     * when given a stored element, so loadElement sets it before drawing.
     */
    transient DM_Element dmelement;
    /**
     * The stored element read by loadElement. Updates reuse its id, and the modify handler builds
     * one from the form when it is still null.
     */
    transient Envelope element;

    transient DM_E_NC dm_e_nc;
    /**
     * Replaced by getColumnComboBoxList with the neighbourhood rows filtered for a code. Each row
     * holds names by language index and its code parts in columns 10 to 14.
     */
    transient Map<String,Object[]> e_nc = new HashMap<String, Object[]>(12);

    transient DM_Shade dm_shade;
    /**
     * Shading id read from a loaded element or returned by a shading dialog; createDMElement
     * declares its own local of the same name.
     */
    int ID_O = -1;

    DlgValeurU dlgValeurU;
    /**
     * fenmap holds window values from the window dialogs or from the selected row. prevfenmap is
     * the map last stored, so an equal fenmap is not inserted again.
     */
    transient Map<String,Object> fenmap,prevfenmap;
    DlgFenetreU dlgFenetreU;
    /**
     * Set only by the JInternalFrame constructor. While it is null, zone and facade ids stay 0 and
     * -1 and the OK handler refreshes no table.
     */
    Component parent;

    DlgComp dlgComp;
    /**
     * Values returned by DlgComp for a catalogue multilayer component: the layer count, the two
     * dimensions, U, layers and the material references per layer.
     */
    transient Map<String,Object> c2map;
    transient Map<String,Object> prevc2map;
    /**
     * For heat-bridge components (second code part 4 or 8) pmap holds at least U_C. The OK handler
     * saves only when pmap is non-null and differs from prevpmap, the map in use before the last
     * stored-row selection.
     */
    transient Map<String,Object> pmap;
    transient Map<String,Object> prevpmap;
    /**
     * Initial resource maps; jbInit replaces both with the shared maps in Ecad2007.
     */
    HashMap ic_gen = globals.getResources("gen");
    HashMap ic_imf = globals.getResources("imf");
    Map configMap = new HashMap(10);
    Map dataM4 = Ecad2007.getMatLibrary();
    /**
     * Project material rows. They are merged over the library map before a component is drawn, so
     * materials created in the project are found as well.
     */
    Map<String, String[]> dataM4P;
    /**
     * Comma-separated element code. Part 0 (1, 2, 4 or 8) picks the type and the default
     * inclination. Part 1 picks the component family: 1 multilayer, 2 window, 4 and 8 shown as
     * pictures. Later steps extend it to five parts, for example 1,1,1,3,0.
     */
    String componentCode = "-0,0,0";
    /**
     * Code returned by globals.getParentCode for componentCode. It keys the title text, the icon
     * and some neighbourhood lists, and loadElement treats null and empty alike.
     */
    String parentCode = "";
    /**
     * Holds the bit flags tested across the handlers, such as flag 1 set by setAsNew and flag 256
     * set around programmatic combo selections, and does the bitwise code comparison. Each
     * constructor builds it before jbInit, which calls equalsBitWise.
     */
    transient ComponentUtils componentUtils = null;

    /**Constructeur par défaut
     */
    public DlgElement() {
        // Delegates with no parent frame, an empty title and a non-modal dialog; componentCode
        // keeps its field default "-0,0,0", from which componentUtils is built.
        this(null, "", false);
    }

    /**
     * super must run first. componentUtils is built from the default componentCode before jbInit.
     * An exception from jbInit is only printed, which leaves the dialog partly built.
     */
    public DlgElement(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        componentUtils = new ComponentUtils(componentCode);
        try {
            jbInit();
            globals.setLocation(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This one builds a ComponentUtils from the given code before
     * jbInit runs, so the UI setup can read it.
     */
    public DlgElement(Frame parent, String title, boolean modal, String componentCode) {
        super(parent, title, modal);
        // Assigned before ComponentUtils is built and before jbInit runs, since both read the
        // field.
        this.componentCode = componentCode;
        componentUtils = new ComponentUtils(componentCode);
        try {
            jbInit();
            globals.setLocation(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DlgElement(JInternalFrame parent, String title, boolean modal, String componentCode) {
        // The owner is the top-level window of the internal frame. jbInit casts parent to
        // InternalMainFrame to read the zone id, so any other JInternalFrame fails there and the
        // error is only traced.
        super((Frame)parent.getTopLevelAncestor(), title, modal);
        this.componentCode = componentCode;
        this.parent = parent;
        componentUtils = new ComponentUtils(componentCode);
        try {
            jbInit();
            globals.setLocation(this);
        } catch (Exception ex) {
        	Ecad2007.trace(ex);
        }
    }

    Font FT_STAND1 = new Font("Dialog", Font.PLAIN, 11);
	Font FT_BOLD1 = new Font("Dialog", Font.BOLD, 11);
	/**
	 * Etched compound border for the single-part component preview. It is built in jbInit and put
	 * back whenever GE_CompR returns to its 120 by 120 box.
	 */
	transient Border border1;

	/**
	 * Element type from the first code part: 1 gives 0, 2 gives 1, 4 gives 2, 8 gives 3. Any other
	 * value, or an empty code, leaves -1.
	 */
	int type = -1;

	/**
	 * Value res[2][1] of the element calculation, formatted with two decimals by drawGSIA and
	 * passed to the SIA graph as its b value.
	 */
	String f_b;

	Color background = Globals.DLG_BACKGROUND;
	DecimalFormat df0,df1,df2; // format 0=entier,1= 1 décimal,2=2décimales
	/**
	 * nff1 rounds the window area and count to one decimal through its text form in the OK
	 * handler.
	 */
	NumberFormatter nff1,nff2;
	/**
	 * Returned by getExitState. It is 0 until OK succeeds or after cancel, and 2 after a
	 * successful OK.
	 */
	int es = 0; // espace chauffé
	/**
	 * Index of the component row to restore when a sub-dialog is cancelled. The item handler only
	 * records indexes above 2, the stored rows, and it ignores a selection at this same index.
	 */
	int jcbCompPrevIndex = 0;
    /**
     * U value captured when the U field gains focus. createComponentManually resets the component
     * only when the U at focus loss differs from it.
     */
    double prevU = 0D;
    /**
     * Shading row to restore when creating a new shading is cancelled.
     */
    int jcbShadePrevIndex = 0;
	/**
	 * Added to every dialog height set in jbInit: 5 by default, 10 on Windows.
	 */
	int win_height = 5; // indicateur hauteur fenêtre
	/**
	 * Row colours for the column combos: the first colour row uses listcolor0, the others
	 * listcolor1.
	 */
	Color listcolor0 = new Color(239, 239, 239);
	Color listcolor1 = new Color(210, 210, 210);

	/**
	 * Default texts. jbInit replaces most of them from the translation tables; ti_valu_fen,
	 * txt_temp and txt_espace_chauf keep these values.
	 */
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

	/**
	 * Inclination labels built in jbInit: seven entries from horizontal to vertical. An index
	 * times pi/12 gives 0 to pi/2 in 15 degree steps.
	 */
	String[] inclin;
	/**
	 * Orientation labels starting at north and turning through east. There are 8 entries (index
	 * times pi/4) when the calculation mode is below 7, otherwise 16 (index times pi/8).
	 */
	String[] orient;
	/**
	 * Rows for the column combos. The first cell is the id returned by getSelectedId; the next
	 * cells are the displayed texts.
	 */
	String[][] comp,prof,ombrage,ptvoisinage;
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

    /**
     * GE_CompR draws a single component or the first part of a two-part one. GE_CompSt only gets
     * bounds in refreshCompIngen, so for single components it keeps the zero-size bounds of a new
     * Swing component.
     */
    GraphElements GE_CompR = new GraphElements(false);
    GraphElements GE_CompSt = new GraphElements(false);
    /**
     * SIA limit graph, hidden until drawGSIA finds a U value above zero.
     */
    GraphSIALimits gsia = new GraphSIALimits();

    /**
     * Limits returned by getUlimElement for the SIA code; each drawGSIA replaces the initial four
     * zeros.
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

    /**
     * Status bar panel with four fields that refreshStatusBar fills: mass, non-renewable energy,
     * CO2 and eco-points.
     */
    JPanel jPa_sb = new JPanel();
    JLabel jLa_sb1 = new JLabel();
    JLabel jLa_sb2 = new JLabel();
    JLabel jLa_sb3 = new JLabel();
    JLabel jLa_sb4 = new JLabel();

    /**
     * Builds the whole form once from componentCode. The texts are translated first, because the
     * inclination and orientation combos and every label are created from them. Then come the
     * formats, the absolute bounds and one layout branch per code, and finally every widget is
     * added, including the ones the branch hid.
     */
    private void jbInit() throws Exception
    {
        // The translation, data manager and title setup run only inside this guard.
        if (globals != null)
        {
            // Resource maps are loaded once and shared through Ecad2007, so later dialogs reuse
            // them.
            if (Ecad2007.ic_gen == null)
            {
                Ecad2007.ic_gen = globals.getResources("gen");
            }
            if (Ecad2007.ic_imf == null)
            {
                Ecad2007.ic_imf = globals.getResources("imf");
            }

            ic_gen = Ecad2007.ic_gen;
            ic_imf = Ecad2007.ic_imf;

            gen_trad = Ecad2007.getTraduction("gen");

            //traduction des étiquettes des composants
            oce_trad = Ecad2007.getTraduction("oce");

            //Traductions des catégories et nom des matériaux utilisés par les composants
            c2_trad = Ecad2007.getTraduction("c2");

            // Shading data is created lazily and shared. Saving a shading sets Ecad2007.dataO back
            // to null, so a later dialog builds it again.
            if (Ecad2007.dataO == null)
            {
                Ecad2007.dataO = new DM_Shade();
            }

            //Data manager des Composants
            pr_composants = Ecad2007.getDMpr_Comp();

            //Data manager des éléments non considérés dans le calcul
            dm_e_nc = Ecad2007.getDM_E_NC();

            //Data manager des ombrages.
            dm_shade = Ecad2007.dataO;

            /* Tables de traductions */
            lan = config.getPropertyInt("properties", "lan");
            // Only the values 0 to 3 change nomc; any other index keeps the NOM_FR default.
            if (lan == 0)
            {
                nomc = "NOM_GE";
            }
            else if (lan == 1)
            {
                nomc = "NOM_FR";
            }
            else if (lan == 2)
            {
                nomc = "NOM_IT";
            }
            else if (lan == 3)
            {
                nomc = "NOM_EN";
            }

            //adaptation à la plateforme
            if (Ecad2007.isWindowsOS())
            {
                // Windows gets taller dialogs, since every size set below adds win_height.
                win_height = 10;
            }

            ti_valu = gen_trad.getCodeLan("ti_valu");
            txt_ok = gen_trad.getCodeLan("ok");
            txt_note = gen_trad.getCodeLan("note");
            txt_modif = gen_trad.getCodeLan("modif");
            txt_annuler = gen_trad.getCodeLan("cancel");
            txt_apply = gen_trad.getCodeLan("apply");
            txt_surf = gen_trad.getCodeLan("surf");
            txt_long = gen_trad.getCodeLan("long");

            txt_nombre = gen_trad.getCodeLan("nombre");
            txt_pieces = gen_trad.getCodeLan("pieces");

            txt_inclin = gen_trad.getCodeLan("inclin");
            txt_horiz = gen_trad.getCodeLan("horiz");
            txt_vertic = gen_trad.getCodeLan("vertic");
            // Built after the labels are translated, because jCb_inclin is created from this array
            // further down.
            inclin = new String[]
            {
                txt_horiz, "15 °", "30 °", "45 °", "60 °", "75 °", txt_vertic
            };

            txt_orient = gen_trad.getCodeLan("orient");
            txt_nord = gen_trad.getCodeLan("nord");
            // Intermediate directions join three translated words with hyphens. For example,
            // txt_ene is est followed by nord and est in lower case.
            txt_nne = String.format(
                    "%s-%s-%s",
                    gen_trad.getCodeLan("nord"),
                    gen_trad.getCodeLan("nord"),
                    gen_trad.getCodeLan("est"));
            txt_ne = gen_trad.getCodeLan("ne");
            txt_ene = String.format(
                    "%s-%s-%s",
                    gen_trad.getCodeLan("est"),
                    gen_trad.getCodeLan("nord").toLowerCase(),
                    gen_trad.getCodeLan("est").toLowerCase());
            txt_est = gen_trad.getCodeLan("est");
            txt_ese = String.format(
                    "%s-%s-%s",
                    gen_trad.getCodeLan("est"),
                    gen_trad.getCodeLan("sud").toLowerCase(),
                    gen_trad.getCodeLan("est").toLowerCase());
            txt_se = gen_trad.getCodeLan("se");
            txt_sse = String.format(
                    "%s-%s-%s",
                    gen_trad.getCodeLan("sud"),
                    gen_trad.getCodeLan("sud").toLowerCase(),
                    gen_trad.getCodeLan("est").toLowerCase());
            txt_sud = gen_trad.getCodeLan("sud");
            txt_sso = String.format(
                    "%s-%s-%s",
                    gen_trad.getCodeLan("sud"),
                    gen_trad.getCodeLan("sud").toLowerCase(),
                    gen_trad.getCodeLan("ouest").toLowerCase());
            txt_so = gen_trad.getCodeLan("so");
            txt_oso = String.format(
                    "%s-%s-%s",
                    gen_trad.getCodeLan("ouest"),
                    gen_trad.getCodeLan("sud").toLowerCase(),
                    gen_trad.getCodeLan("ouest").toLowerCase());
            txt_ouest = gen_trad.getCodeLan("ouest");
            txt_ono = String.format(
                    "%s-%s-%s",
                    gen_trad.getCodeLan("ouest"),
                    gen_trad.getCodeLan("nord").toLowerCase(),
                    gen_trad.getCodeLan("ouest").toLowerCase());
            txt_no = gen_trad.getCodeLan("no");
            txt_nno = String.format(
                    "%s-%s-%s",
                    gen_trad.getCodeLan("nord"),
                    gen_trad.getCodeLan("nord").toLowerCase(),
                    gen_trad.getCodeLan("ouest").toLowerCase());

            // The array length must match the angle step used when orientation is read and
            // written. 8 entries pair with pi/4 and 16 with pi/8 in createDMElement, the OK
            // handler and loadElement.
            if (Ecad2007.getIntCalcmod() < 7)
            {
                orient = new String[]
                {
                    txt_nord, txt_ne, txt_est, txt_se, txt_sud, txt_so,
                    txt_ouest, txt_no
                };
            }
            else
            {
                orient = new String[]
                {
                    txt_nord, txt_nne, txt_ne, txt_ene, txt_est, txt_ese,
                    txt_se, txt_sse, txt_sud, txt_sso, txt_so, txt_oso,
                    txt_ouest, txt_ono, txt_no, txt_nno
                };
            }

            // The appended U ranges are fixed text and are not translated.
            txt_isol_null = oce_trad.getCodeLan("isol_null") + " (U > 2.0 W/m²K)";
            txt_isol_tiny = oce_trad.getCodeLan("isol_tiny") + " (U = 0.4 W/m²K)";
            txt_isol = oce_trad.getCodeLan("isol") + " (U < 0.4 W/m²K)";
            txt_isol_ver = oce_trad.getCodeLan("isol_ver");
            txt_isol_cave = oce_trad.getCodeLan("isol_cave");

            txt_comp_null = oce_trad.getCodeLan("comp_null");
            txt_comp_new = oce_trad.getCodeLan("comp_new");
            txt_comp_select = oce_trad.getCodeLan("comp_select");

            txt_esp_cplaf = oce_trad.getCodeLan("esp_cplaf");
            txt_esp_cmur = oce_trad.getCodeLan("esp_cmur");
            txt_esp_cplan = oce_trad.getCodeLan("esp_cplan");
            txt_esp_adia = oce_trad.getCodeLan("esp_adia");
            txt_shade_default = oce_trad.getCodeLan("shade_default");
            txt_shade_null = oce_trad.getCodeLan("shade_null");
            txt_shade_new = oce_trad.getCodeLan("shade_new");

            txt_cair_ext = oce_trad.getCodeLan("cair_ext");

            txt_cespnc = oce_trad.getCodeLan("cespnc") + "(U > 2.0 W/m²K)";
            txt_cespnc_isol_tiny = oce_trad.getCodeLan("cespnc_isol_tiny") + "(U = 0.4 - 2.0 W/m²K)";
            txt_cespnc_isol = oce_trad.getCodeLan("cespnc_isol") + "(U < 0.4 W/m²K)";
            txt_cverjar = oce_trad.getCodeLan("cver_jar");
            txt_ccave = oce_trad.getCodeLan("ccave");
            txt_deprof = oce_trad.getCodeLan("prof");

            txt_valu = oce_trad.getCodeLan("valu");
            txt_valulin = oce_trad.getCodeLan("valulin");
            txt_valupt = oce_trad.getCodeLan("valupt");
            txt_valg = oce_trad.getCodeLan("valg");
            txt_lamlat = oce_trad.getCodeLan("lamlat");
            txt_avtoit = oce_trad.getCodeLan("avtoit");
            txt_perm = oce_trad.getCodeLan("perm");
            txt_tequiv = oce_trad.getCodeLan("tequiv");
            txt_isol_peri = oce_trad.getCodeLan("isol_peri");
            txt_prof = oce_trad.getCodeLan("prof");
            txt_voisin = oce_trad.getCodeLan("voisin");
            txt_type_en = oce_trad.getCodeLan("type_en");
            txt_type_e = oce_trad.getCodeLan("type_e");
            txt_type_adj = oce_trad.getCodeLan("type_adj");
            txt_surf_rad = oce_trad.getCodeLan("surf_rad");
            txt_comp = oce_trad.getCodeLan("comp");
            txt_ombr = oce_trad.getCodeLan("ombr");

            txt_masse = gen_trad.getCodeLan("masse");

            txt_tp_masse = c2_trad.getCodeLan("tp_masse");
            txt_tp_co2 = c2_trad.getCodeLan("tp_co2");
            txt_tp_nre = c2_trad.getCodeLan("tp_nre");
            txt_tp_ubp = c2_trad.getCodeLan("tp_ubp");

            /* recherche du code parent selon le code enfant */
            parentCode = globals.getParentCode(componentCode, ",");
            /* recherche du nom traduit du parent */
            String title = "";
            // Without a parent code the title text stays empty.
            if(parentCode != null)
            {
                // Translation keys use underscores, so a parent code such as 4,1 is looked up as
                // 4_1.
                title = oce_trad.getCodeLan(parentCode.replace(",", "_"));
            }

            // Zone 0 unless the dialog belongs to an internal frame.
            int idZ = 0;
            if(parent instanceof JInternalFrame)
            {
                InternalMainFrame imf = (InternalMainFrame) parent;
                idZ = imf.getIdZone();
            }

            // premier identifiant libre pour ce code dans la zone
            DM_Element dmelementfull = new DM_Element(idZ);
            // The next free element id for this code in the zone goes into the suggested name;
            // title T and id 3 give [T 3].
            String elId = String.valueOf(dmelementfull.getFirstFreeIdByBitWiseCheck(componentCode));

            jTF_title.setText("[" + title + " " + elId + "]");

            // The dialog title is the parent name alone, without the id.
            setTitle(title);

            setBackground(background);
        }

        /* info du type d'élément reçu en paramètre */
        if (!componentCode.equals(""))
        {
            // Only the first code part is read; values other than 1, 2, 4 and 8 leave type at -1.
            String cc[] = componentCode.split(",");
            if (cc[0].equals("1"))
            {
                type = 0;
            }
            else if (cc[0].equals("2"))
            {
                type = 1;
            }
            else if (cc[0].equals("4"))
            {
                type = 2;
            }
            else if (cc[0].equals("8"))
            {
                type = 3;
            }
        }

        // The formats come from Ecad2007 and are shared by the fields, the combo rows and the
        // saved values.
        df0 = Ecad2007.getDecimalFormat("0");

        df1 = Ecad2007.getDecimalFormat("0.0");
        df2 = Ecad2007.getDecimalFormat("0.00");
        
        //Initialisation pour tous les formats
        nff1 = new NumberFormatter(df1);
        nff2 = new NumberFormatter(df2);

        // Default size for the full layout; most branches below shrink it.
        this.setSize(new Dimension(701, 501));
        this.setResizable(false);

        Container container = this.getContentPane();
        // No layout manager: every widget is placed with setBounds, so moving one means editing
        // its rectangle.
        container.setLayout(null);

        container.setSize(new Dimension(725, 480));

        if (globals != null)
        {
            // Overrides the size set just above.
            container.setSize(new Dimension(690, 500 + win_height));
        }

        jLa_profondeur_01.setText(txt_temp + "[° C]");
        jLa_profondeur_01.setBounds(new Rectangle(325, 100, 100, 20));

        jLa_titre_icon.setBounds(new Rectangle(20, 20, 80, 20));

        // The icon key is im_ plus the parent code with underscores, for example im_4_1 for 4,1.
        String iconCode = "";
        if(parentCode != null)
        {
            iconCode = "im_" + parentCode.replace(',','_');
        }
        
        jLa_titre_icon.setIcon((ImageIcon) ic_imf.get(iconCode));
        jLa_titre_icon.setSize(new Dimension(25, 20));

        jLa_surface_00.setText(txt_surf);
        jLa_surface_00.setBounds(new Rectangle(20, 55, 80, 20));
        jLa_surface_01.setText("m²");
        jLa_surface_01.setBounds(new Rectangle(165, 55, 25, 20));

        jLa_valeurU_02.setText("W/m²K");
        jLa_valeurU_02.setBounds(new Rectangle(165, 165, 60, 20));

        // One-decimal surface field. The 13,8,69 branch replaces it with an integer field before
        // the container adds it.
        jFTF_surface = new JFormattedTextField(df1);
        jFTF_surface.setBounds(new Rectangle(100, 55, 60, 20));
        jFTF_surface.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_surface.setHorizontalAlignment(JTextField.RIGHT);
        jFTF_surface.setText("0.0");
        // Losing focus here redraws the SIA graph and the status bar.
        jFTF_surface.addFocusListener(new DlgElement_focusAdapter(this));

        jLa_nombre_00.setText(txt_nombre);
        jLa_nombre_00.setBounds(new Rectangle(200, 55, 80, 20));
        jLa_nombre_01.setText("-");
        jLa_nombre_01.setBounds(new Rectangle(345, 55, 25, 20));

        // Count defaults to 1.0, so layouts that hide it still pass the nonzero count check.
        jFTF_nombre = new JFormattedTextField(df1);
        jFTF_nombre.setBounds(new Rectangle(280, 55, 60, 20));
        jFTF_nombre.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_nombre.setHorizontalAlignment(JTextField.RIGHT);
        jFTF_nombre.setText("1.0");
        jFTF_nombre.addFocusListener(new DlgElement_focusAdapter(this));

        jB_annuler.setText(txt_annuler);
        jB_annuler.setBounds(new Rectangle(565, 415, 100, 20));
        jB_annuler.addActionListener(new DlgElement_actionAdapter(this));
        jB_appliquer.setText(txt_apply);
        jB_appliquer.setBounds(new Rectangle(455, 415, 100, 20));
        jB_appliquer.addActionListener(new DlgElement_actionAdapter(this));
        jB_ok.setText(txt_ok);
        // OK shares the bounds of Apply, and each branch moves both together.
        jB_ok.setBounds(new Rectangle(455, 415, 100, 20));
        jB_ok.addActionListener(new DlgElement_actionAdapter(this));
        jLa_composants_01.setText(txt_valu + " [W/m²K]");
        jLa_composants_01.setBounds(new Rectangle(380, 170, 170, 36));
        jLa_composants_01.setHorizontalAlignment(SwingConstants.RIGHT);
        jLa_composants_01.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLa_composants_01.setVerticalAlignment(SwingConstants.BOTTOM);

        jLa_composants_02.setText(txt_valu + " [W/m²K]");
        jLa_composants_02.setBounds(new Rectangle(300, 190, 140, 16));
        jLa_composants_02.setHorizontalAlignment(SwingConstants.RIGHT);
        jLa_composants_02.setVerticalAlignment(SwingConstants.BOTTOM);
        jLa_composants_02.setVerticalAlignment(SwingConstants.BOTTOM);
        jB_notes.setBounds(new Rectangle(20, 415, 70, 20));
        jB_notes.addActionListener(new DlgElement_actionAdapter(this));

        this.border1 = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(Color.white,
                new Color(100, 100, 100)), BorderFactory.createEmptyBorder(0, 1, 0, 1));

        /**
         * Les composants du panel en haut et à droite : GE_CompR et GE_CompSt
         */
        Map<String, String[]> fullCatM4 = Ecad2007.getMatLibrary();
        if (Ecad2007.getProjectMatLibrary() != null && Ecad2007.getProjectMatLibrary().size() > 0)
        {
            fullCatM4.putAll(Ecad2007.getProjectMatLibrary());
        }

        GE_CompR.refreshCatalog(fullCatM4);
        GE_CompSt.refreshCatalog(fullCatM4);

        // Preview box for single components, 120 by 120 at the top right; refreshCompIngen resizes
        // it for two-part components.
        GE_CompR.setBounds(new Rectangle(545, 20, 120, 120));
        GE_CompR.setBorder(border1);

        jLa_ombrages_02.setText(txt_lamlat + " [°]");
        jLa_ombrages_02.setBounds(new Rectangle(430, 235, 120, 20));
        jLa_ombrages_02.setHorizontalAlignment(SwingConstants.CENTER);

        jB_composants_modifier.setText(txt_modif + "...");
        jB_composants_modifier.setBounds(new Rectangle(565, 210, 100, 20));
        jB_composants_modifier.setMargin(new Insets(1, 1, 1, 1));
        jB_composants_modifier.addActionListener(new DlgElement_actionAdapter(this));
        jB_ombrages_modifier.setText(txt_modif + "...");
        jB_ombrages_modifier.setBounds(new Rectangle(565, 255, 100, 20));
        jB_ombrages_modifier.setMargin(new Insets(1, 1, 1, 1));
        jB_ombrages_modifier.addActionListener(new DlgElement_actionAdapter(this));
        jLa_ombrages_01.setText(txt_avtoit + " [°]");
        jLa_ombrages_01.setHorizontalAlignment(SwingConstants.CENTER);
        jLa_ombrages_01.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLa_ombrages_01.setBounds(new Rectangle(335, 235, 120, 20));

        // Perimeter field. Where it stays visible, createDMElement saves the perimeter group and
        // the multilayer OK path requires a nonzero value.
        jFTF_perimetre = new JFormattedTextField(df1);
        jFTF_perimetre.setBounds(new Rectangle(100, 85, 60, 20));
        jFTF_perimetre.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_perimetre.setHorizontalAlignment(JTextField.RIGHT);
        jFTF_perimetre.setText("0.0");
        jFTF_perimetre.addFocusListener(new DlgElement_focusAdapter(this));

        jB_perimetre_help.setBounds(new Rectangle(180, 85, 20, 20));
        jB_perimetre_help.setIcon((ImageIcon) ic_gen.get("help"));
        jB_perimetre_help.setMargin(new Insets(1, 1, 1, 1));

        jLa_perimetre_01.setText("m");
        jLa_perimetre_01.setBounds(new Rectangle(165, 85, 20, 20));
        jLa_perimetre_01.setPreferredSize(new Dimension(20, 20));

        jLa_perimetre_00.setText(txt_perm);
        jLa_perimetre_00.setBounds(new Rectangle(20, 85, 80, 20));

        // Item events from the component combo drive most of the component logic in
        // itemStateChanged.
        jCb_composants.setBounds(new Rectangle(100, 210, 455, 20));
        jCb_composants.addItemListener(new DlgElement_itemAdapter(this));

        jCb_ombrages.setBounds(new Rectangle(100, 255, 455, 20));
        jCb_ombrages.addItemListener(new DlgElement_itemAdapter(this));

        jLa_radiateur_01.setText("m²");
        jLa_radiateur_01.setBounds(new Rectangle(345, 85, 20, 20));
        jLa_radiateur_01.setPreferredSize(new Dimension(20, 20));

        jB_radiateur_help.setBounds(new Rectangle(435, 55, 20, 20));
        jB_radiateur_help.setIcon((ImageIcon) ic_gen.get("help"));
        jB_radiateur_help.setMargin(new Insets(1, 1, 1, 1));


        jLa_isol_peri_00.setText(txt_isol_peri);
        jLa_isol_peri_00.setPreferredSize(new Dimension(400, 20));
        jLa_isol_peri_00.setBounds(new Rectangle(10, 5, 490, 20));

        jLa_isol_peri_03.setText(txt_prof + " (Z)");
        jLa_isol_peri_03.setBounds(new Rectangle(15, 65, 80, 20));
        jLa_isol_peri_03.setHorizontalAlignment(SwingConstants.LEFT);

        jLa_isol_peri_04.setText("m");
        jLa_isol_peri_04.setBounds(new Rectangle(145, 65, 60, 20));
        jLa_isol_peri_01.setText(txt_valu);
        jLa_isol_peri_01.setBounds(new Rectangle(15, 40, 80, 20));
        jLa_isol_peri_01.setHorizontalAlignment(SwingConstants.LEFT);
        jLa_isol_peri_02.setText("W/m²K");
        jLa_isol_peri_02.setBounds(new Rectangle(145, 40, 60, 20));

        jB_isol_peri_help.setBounds(new Rectangle(500, 5, 20, 20));
        jB_isol_peri_help.setIcon((ImageIcon) ic_gen.get("help"));
        jB_isol_peri_help.setMargin(new Insets(1, 1, 1, 1));

        jPa_isol_peri.setBounds(new Rectangle(20, 300, 645, 95));
        jPa_isol_peri.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPa_isol_peri.setLayout(null);

        jLa_isol_peri_dessin.setBounds(new Rectangle(555, 5, 85, 85));
        jLa_isol_peri_dessin.setIcon(im_isolation_peripherique);
        jLa_isol_peri_dessin.setHorizontalAlignment(SwingConstants.CENTER);
        jLa_isol_peri_dessin.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        // U field with two decimals. Several branches hide it, yet the window OK path still
        // requires a nonzero value, which the component handlers set with setValue.
        jFTF_valeurU = new JFormattedTextField(df2);
        jFTF_valeurU.setBounds(new Rectangle(100, 165, 60, 20));
        jFTF_valeurU.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_valeurU.setHorizontalAlignment(JTextField.RIGHT);
        jFTF_valeurU.setValue(new Double(0));
        jFTF_valeurU.addFocusListener(new DlgElement_focusAdapter(this));

        // Neighbourhood selection; its item events redraw the SIA graph.
        jCb_voisinage.setBounds(new Rectangle(100, 120, 345, 20));
        jCb_voisinage.addItemListener(new DlgElement_itemAdapter(this));
        jFTF_isol_peri_valeurU = new JFormattedTextField(df2);
        jFTF_isol_peri_valeurU.setBounds(new Rectangle(95, 40, 45, 20));
        jFTF_isol_peri_valeurU.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_isol_peri_valeurU.setHorizontalAlignment(JTextField.RIGHT);
        jFTF_isol_peri_valeurU.setValue(new Double(0));
        jFTF_isol_peri_valeurU.setBackground(new Color(250, 250, 250));

        jFTF_isol_peri_profondeur = new JFormattedTextField(df1);
        jFTF_isol_peri_profondeur.setBounds(new Rectangle(95, 65, 45, 20));
        jFTF_isol_peri_profondeur.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_isol_peri_profondeur.setHorizontalAlignment(JTextField.RIGHT);
        jFTF_isol_peri_profondeur.setText("0.0");
        jFTF_isol_peri_profondeur.setBackground(new Color(250, 250, 250));

        jTF_title.setBounds(new Rectangle(100, 20, 345, 20));
        jTF_title.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        jFTF_radiateur = new JFormattedTextField(df1);
        jFTF_radiateur.setBounds(new Rectangle(280, 85, 60, 20));
        jFTF_radiateur.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        jFTF_radiateur.setHorizontalAlignment(JTextField.RIGHT);
        jFTF_radiateur.setBackground(new Color(250, 250, 250));
        jFTF_radiateur.setText("0.0");
        jFTF_radiateur.addFocusListener(new DlgElement_focusAdapter(this));

        jLa_radiateur_00.setText("... " + txt_surf_rad);
        jLa_radiateur_00.setBounds(new Rectangle(100, 85, 170, 20));
        jLa_radiateur_00.setHorizontalAlignment(JTextField.RIGHT);

        jB_profondeur_help.setBounds(new Rectangle(435, 120, 20, 20));
        jB_profondeur_help.setIcon((ImageIcon) ic_gen.get("help"));

        jLa_profondeur_00.setText(txt_prof);
        jLa_profondeur_00.setBounds(new Rectangle(20, 110, 80, 40));
        jLa_valeurU_00.setText(txt_valu);
        jLa_valeurU_00.setBounds(new Rectangle(20, 155, 80, 40));
        jLa_composants_00.setText(txt_comp);
        jLa_composants_00.setBounds(new Rectangle(20, 210, 80, 20));
        jLa_ombrages_00.setText(txt_ombr);
        jLa_ombrages_00.setBounds(new Rectangle(20, 255, 80, 20));

        // Combos created from the translated arrays; the branches below move or hide them.
        jCb_inclin = new JComboBox<>(inclin);
        jCb_inclin.setBounds(new Rectangle(260, 140, 100, 20));

        jCb_orient = new JComboBox<>(orient);
        jCb_orient.setBounds(new Rectangle(263, 165, 100, 20));

        // Status bar below the buttons; the branches move it or hide it.
        jPa_sb.setBounds(new Rectangle(20, 445, 650, 22));
        jPa_sb.setBorder(BorderFactory.createEmptyBorder());
        jPa_sb.setLayout(null);

        // Four fields of about 163 pixels, each overlapping the previous one by one pixel.
        jLa_sb1.setBounds(new Rectangle(0, 0, 163, 22));
        jLa_sb1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        jLa_sb2.setBounds(new Rectangle(162, 0, 163, 22));
        jLa_sb2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        jLa_sb3.setBounds(new Rectangle(324, 0, 163, 22));
        jLa_sb3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        jLa_sb4.setBounds(new Rectangle(486, 0, 162, 22));
        jLa_sb4.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));



        /* Récupération des composants selon le code du type de paroi */
        Object components[][] = pr_composants.getComponents(componentCode);
        int dim = 0; //pas de composants
        if (components != null)
        {
            //au moins un composant.
            dim = components.length;
        }

        // Layout for codes 1,1,1, 4,1,1 and 8,1,1. The list holds three fixed rows (no component,
        // new component, choose from catalogue) followed by the catalogue, so catalogue row t sits
        // at index 3 + t. This matches the item handler, which treats indexes 0, 1, 2 and those
        // above 2 separately.
        if (componentCode.equals("1,1,1") || componentCode.equals("4,1,1") || componentCode.equals("8,1,1"))
        {
            comp = new String[3 + dim][3];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, ""
            };
            comp[1] = new String[]
            {
                txt_comp_new, txt_comp_new, ""
            };
            comp[2] = new String[]
            {
                txt_comp_select, txt_comp_select, ""
            };

            // Each catalogue row holds the code from getComponentCode, the name from column 1 and
            // the U from column 4 with two decimals, so 0.256 shows as 0.26.
            for (int t = 0; t < dim; t++)
            {
                //composants chargés.
                comp[3 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][1],
                    df2.format(core.Globals.getFloatValue(components[t][4]))
                };
            }
            // The first colour pair uses listcolor0, the remaining pairs listcolor1.
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {
                            listcolor0, listcolor0
                        },
                        {
                            listcolor1, listcolor1
                        },
                        {
                            listcolor1, listcolor1
                        },
                        {
                            listcolor1, listcolor1
                        }
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                400, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            // Modify is enabled only once a stored component is selected, loaded or created.
            jB_composants_modifier.setEnabled(false);

            // Geometry, neighbourhood, shading and perimeter groups are hidden. The dialog shrinks
            // to 335 plus win_height and the buttons move up to y 250.
            jCb_inclin.setVisible(false);
            jLa_perimetre_00.setVisible(false);
            jCb_orient.setVisible(false);
            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jLa_perimetre_01.setVisible(false);

            jLa_radiateur_00.setVisible(false);
            jLa_radiateur_01.setVisible(false);
            jFTF_radiateur.setVisible(false);
            jB_radiateur_help.setVisible(false);

            jLa_profondeur_00.setVisible(false);
            jLa_profondeur_01.setVisible(false);
            jCb_voisinage.setVisible(false);
            jB_profondeur_help.setVisible(false);

            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);
            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);
            jLa_composants_02.setVisible(false);

            jPa_isol_peri.setVisible(false);

            this.setSize(690, 335 + win_height);
            jPa_sb.setLocation(20, 285);

            jB_notes.setBounds(new Rectangle(20, 250, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 250, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 250, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 250, 100, 20));
        }
        else if (componentCode.equals("2,1,1"))
        {
            // Same component list as above. The inclination and orientation combos take the rows
            // of perimeter and depth, whose labels are renamed.
            comp = new String[3 + dim][3];
            //on ajoute 3 lignes au début, donc le premier composant créé
            //se trouvera en 4ème position (indice 3)
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, ""
            };
            comp[1] = new String[]
            {
                txt_comp_new, txt_comp_new, ""
            };
            comp[2] = new String[]
            {
                txt_comp_select, txt_comp_select, ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[3 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][1],
                    df2.format(core.Globals.getFloatValue(components[t][4]))
                };
            }

            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                400, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);

            jB_composants_modifier.setEnabled(false);

            jCb_inclin.setBounds(new Rectangle(100, 85, 100, 20));
            jLa_perimetre_00.setText(txt_inclin);
            jCb_orient.setBounds(new Rectangle(100, 120, 100, 20));
            jLa_profondeur_00.setText(txt_orient);

            jLa_profondeur_01.setVisible(false);
            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jLa_perimetre_01.setVisible(false);

            jLa_radiateur_00.setVisible(false);
            jLa_radiateur_01.setVisible(false);
            jFTF_radiateur.setVisible(false);
            jB_radiateur_help.setVisible(false);

            jCb_voisinage.setVisible(false);
            jB_profondeur_help.setVisible(false);

            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);
            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);
            jLa_composants_02.setVisible(false);

            jPa_isol_peri.setVisible(false);

            this.setSize(690, 335 + win_height);
            jPa_sb.setLocation(20, 285);

            jB_notes.setBounds(new Rectangle(20, 250, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 250, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 250, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 250, 100, 20));
        }
        else if (componentUtils.equalsBitWise("1,1,60") || componentUtils.equalsBitWise("4,1,46") || componentUtils.equalsBitWise("8,1,44"))
        {
            comp = new String[3 + dim][3];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, ""
            };
            comp[1] = new String[]
            {
                txt_comp_new, txt_comp_new, ""
            };
            comp[2] = new String[]
            {
                txt_comp_select, txt_comp_select, ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[3 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][1],
                    df2.format(core.Globals.getFloatValue(components[t][4]))
                };
            }
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                400, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            jB_composants_modifier.setEnabled(false);

            //Types d'espaces adjacents selon le code parent
            prof = getColumnComboBoxList(parentCode);

            jCb_voisinage.setColumnColors(new Color[]
            {
                getBackground()
            });
            jCb_voisinage.setColumnWidths(new int[]
            {
                355
            });
            jCb_voisinage.loadValues(prof);
            // The neighbourhood can only be chosen from the list.
            jCb_voisinage.setEditable(false);

            jCb_inclin.setVisible(false);
            jLa_perimetre_00.setVisible(false);
            jCb_orient.setVisible(false);
            jLa_profondeur_00.setText("<html>" + txt_type_adj + "</html>");
            jLa_profondeur_01.setVisible(false);

            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jLa_perimetre_01.setVisible(false);
            jLa_radiateur_00.setVisible(false);
            jLa_radiateur_01.setVisible(false);

            jFTF_radiateur.setVisible(false);
            jB_radiateur_help.setVisible(false);
            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);
            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);
            jLa_composants_02.setVisible(false);

            jPa_isol_peri.setVisible(false);

            this.setSize(690, 335 + win_height);
            jPa_sb.setLocation(20, 285);

            jB_notes.setBounds(new Rectangle(20, 250, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 250, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 250, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 250, 100, 20));
        }
        else if (componentCode.equals("4,1,64"))
        {
            // For 4,1,64 the neighbourhood list is filtered by the code with ,-2 appended, that is
            // 4,1,64,-2.
            comp = new String[3 + dim][3];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, ""
            };
            comp[1] = new String[]
            {
                txt_comp_new, txt_comp_new, ""
            };
            comp[2] = new String[]
            {
                txt_comp_select, txt_comp_select, ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[3 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][1],
                    df2.format(core.Globals.getFloatValue(components[t][4]))
                };
            }
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                400, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            jB_composants_modifier.setEnabled(false);

            /* Type d'espace adjacent (code préfixé par ",-2") */
            prof = getColumnComboBoxList(componentCode + ",-2");

            jCb_voisinage.setColumnColors(new Color[]
            {
                listcolor0
            });
            jCb_voisinage.setColumnWidths(new int[]
            {
                355
            });
            jCb_voisinage.loadValues(prof);
            jCb_voisinage.setEditorColumnsVisible(true);
            jCb_voisinage.setEditable(false);

            jCb_inclin.setVisible(false);
            jLa_perimetre_00.setVisible(false);
            jCb_orient.setVisible(false);
            jLa_profondeur_01.setVisible(false);
            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jLa_perimetre_01.setVisible(false);

            jLa_radiateur_00.setVisible(false);
            jLa_radiateur_01.setVisible(false);
            jFTF_radiateur.setVisible(false);
            jB_radiateur_help.setVisible(false);

            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);
            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);
            jLa_composants_02.setVisible(false);

            jPa_isol_peri.setVisible(false);

            this.setSize(690, 345 + win_height);
            jPa_sb.setLocation(20, 295);

            jB_notes.setBounds(new Rectangle(20, 260, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 260, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 260, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 260, 100, 20));
        }
        else if (componentCode.equals("8,1,64"))
        {
            // In 8,1,64 the perimeter label and field stay visible, so the perimeter is saved, and
            // the multilayer OK path requires it to be nonzero.
            comp = new String[3 + dim][3];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, ""
            };
            comp[1] = new String[]
            {
                txt_comp_new, txt_comp_new, ""
            };
            comp[2] = new String[]
            {
                txt_comp_select, txt_comp_select, ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[3 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][1],
                    df2.format(core.Globals.getFloatValue(components[t][4]))
                };
            }
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                400, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            jB_composants_modifier.setEnabled(false);

            /* Type d'espace adjacent (code préfixé par ",-2") */
            prof = getColumnComboBoxList(componentCode + ",-2");

            jCb_voisinage.setColumnColors(new Color[]
            {
                getBackground()
            });
            jCb_voisinage.setColumnWidths(new int[]
            {
                355
            });
            jCb_voisinage.loadValues(prof);
            jCb_voisinage.setEditorColumnsVisible(true);
            jCb_voisinage.setEditable(false);

            jCb_inclin.setVisible(false);
            jCb_orient.setVisible(false);
            jLa_profondeur_01.setVisible(false);
            jLa_perimetre_01.setVisible(true);

            jLa_radiateur_00.setVisible(false);
            jLa_radiateur_01.setVisible(false);
            jFTF_radiateur.setVisible(false);
            jB_radiateur_help.setVisible(false);

            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);
            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);
            jLa_composants_02.setVisible(false);

            // With a calculation mode above 4 the perimeter insulation panel is hidden and the
            // form shrinks; otherwise the full height keeps that panel.
            if (Ecad2007.getCalcmod() > 4)
            {
                jPa_isol_peri.setVisible(false);

                this.setSize(690, 345 + win_height);
                jPa_sb.setLocation(20, 295);

                jB_notes.setBounds(new Rectangle(20, 260, 70, 20));
                jB_annuler.setBounds(new Rectangle(565, 260, 100, 20));
                jB_appliquer.setBounds(new Rectangle(455, 260, 100, 20));
                jB_ok.setBounds(new Rectangle(455, 260, 100, 20));
            }
            else
            {
                this.setSize(690, 500 + win_height);
            }

            jPa_sb.setVisible(true);
        }
        else if (componentCode.equals("1,2,1"))
        {
            // Window rows have four cells: the code, the name from column 0, U from column 1 and g
            // from column 3 as a percentage, so 0.52 shows as 52.
            comp = new String[3 + dim][4];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, "", ""
            };
            comp[1] = new String[]
            {
                txt_comp_new, txt_comp_new, "", ""
            };
            comp[2] = new String[]
            {
                txt_comp_select, txt_comp_select, "", ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[3 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][0],
                    df2.format(core.Globals.getDoubleValue(components[t][1])), // Valeur U
                    df0.format(core.Globals.getDoubleValue(components[t][3]) * 100)// Valeur g
                };
            }
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0, listcolor0},
                        {listcolor1, listcolor1, listcolor1},
                        {listcolor1, listcolor1, listcolor1},
                        {listcolor1, listcolor1, listcolor1}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                290, 100, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            jB_composants_modifier.setEnabled(false);

            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);
            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);

            jCb_inclin.setVisible(false);
            jCb_orient.setVisible(false);
            jLa_profondeur_00.setVisible(false);
            jLa_profondeur_01.setVisible(false);
            jCb_voisinage.setVisible(false);
            jB_profondeur_help.setVisible(false);
            jLa_perimetre_00.setVisible(false);

            jLa_perimetre_01.setVisible(false);
            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            // The U field is hidden; the component handlers fill it, and the window OK check still
            // reads it.
            jFTF_valeurU.setVisible(false);
            jLa_valeurU_00.setVisible(false);

            jLa_valeurU_02.setVisible(false);
            // The column label now names g in percent instead of U.
            jLa_composants_01.setText(txt_valg + " [%]");

            jPa_isol_peri.setVisible(false);

            this.setSize(690, 325 + win_height);

            jPa_sb.setVisible(false);

            jB_notes.setBounds(new Rectangle(20, 260, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 260, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 260, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 260, 100, 20));

        }
        else if (componentCode.equals("4,2,1"))
        {
            // 4,2,1 lays out windows with a shading list.
            comp = new String[3 + dim][4];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, "", ""
            };
            comp[1] = new String[]
            {
                txt_comp_new, txt_comp_new, "", ""
            };
            comp[2] = new String[]
            {
                txt_comp_select, txt_comp_select, "", ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[3 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][0],
                    df2.format(core.Globals.getDoubleValue(components[t][1])), // Valeur U
                    df0.format(core.Globals.getDoubleValue(components[t][3]) * 100)// Valeur g
                };
            }
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0, listcolor0},
                        {listcolor1, listcolor1, listcolor1},
                        {listcolor1, listcolor1, listcolor1},
                        {listcolor1, listcolor1, listcolor1}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                290, 100, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            jB_composants_modifier.setEnabled(false);

            /**
             * Recherche des ombrages existants
             */
            Map<String, Object[]> shade = dm_shade.getShade();
            // Shading rows come from dm_shade; when none are stored, the two entries 0 and 1 of
            // dm_shade are used instead.
            int ids = shade.size();

            if (ids > 0)
            {
                Iterator<Object[]> iterator = shade.values().iterator();
                Object[] object = null;
                // One spare row is kept for the new-shading entry that goes in at index 2.
                ombrage = new String[1 + ids][4];
                int cter = 0;
                double AOH = 0.0;
                String txt_AOH = "0";
                double ASF = 0.0;
                String txt_ASF = "0";

                while (iterator.hasNext())
                {
                    object = iterator.next();

                    // Angles arrive in radians and are shown in whole degrees, so 0.5236 shows as
                    // 30; zero or negative angles show 0.
                    AOH = dm_shade.getShadeAOH(core.Globals.getIntValue(object[18]));

                    if (AOH > 0.0)
                    {
                        txt_AOH = df0.format((AOH * 180) / Math.PI);
                    }
                    else
                    {
                        txt_AOH = "0";
                    }

                    ASF = dm_shade.getShadeASF(core.Globals.getIntValue(object[18]));
                    if (ASF > 0.0)
                    {
                        txt_ASF = df0.format((ASF * 180) / Math.PI);
                    }
                    else
                    {
                        txt_ASF = "0";
                    }

                    // Row cells: id from column 18, name from the lan column, then the two angles.
                    ombrage[cter] = new String[]
                    {
                        object[18].toString(), object[lan].toString(),
                        txt_AOH, txt_ASF
                    };
                    cter++;
                }
            }
            else
            {
                ombrage = new String[3][4];
                ombrage[0] = new String[]
                {
                    "0", dm_shade.getShadeNOM(0),
                    df0.format((dm_shade.getShadeAOH(0) * 180) / Math.PI),
                    df0.format((dm_shade.getShadeASF(0) * 180) / Math.PI)
                };
                ombrage[1] = new String[]
                {
                    "1", dm_shade.getShadeNOM(1),
                    df0.format((dm_shade.getShadeAOH(1) * 180) / Math.PI),
                    df0.format((dm_shade.getShadeASF(1) * 180) / Math.PI)
                };
            }

            // Rows from index 2 onward move down one place to free index 2. With 4 shadings the
            // array has 5 rows, and rows 3 and 2 move to 4 and 3.
            if (ids > 2)
            {
                for (int ii = ids - 1; ii >= 2; ii--)
                {
                    ombrage[ii + 1] = ombrage[ii];
                }
            }
            // Index 2 with id -1 makes the item handler open a new shading dialog.
            ombrage[2] = new String[]
            {
                "-1", txt_shade_new, "", ""
            };

            jCb_ombrages.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0, listcolor0},
                        {listcolor1, listcolor1, listcolor1},
                        {listcolor1, listcolor1, listcolor1},
                        {listcolor1, listcolor1, listcolor1}
                    });
            jCb_ombrages.setColumnWidths(new int[]
            {
                290, 100, 60
            });
            jCb_ombrages.loadValues(ombrage);
            jCb_ombrages.setEditorColumnsVisible(true);
            jB_ombrages_modifier.setEnabled(false);

            jCb_inclin.setVisible(false);
            jCb_orient.setVisible(false);
            jLa_profondeur_00.setVisible(false);

            jLa_profondeur_01.setVisible(false);
            jCb_voisinage.setVisible(false);
            jB_profondeur_help.setVisible(false);
            jLa_perimetre_00.setVisible(false);
            jLa_perimetre_01.setVisible(false);

            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jFTF_valeurU.setVisible(false);
            jLa_valeurU_00.setVisible(false);
            jLa_valeurU_02.setVisible(false);

            jLa_composants_01.setText(txt_valg + " [%]");

            jPa_isol_peri.setVisible(false);

            this.setSize(690, 365 + win_height);

            jPa_sb.setVisible(false);

            jB_notes.setBounds(new Rectangle(20, 300, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 300, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 300, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 300, 100, 20));
        }
        else if (componentCode.equals("2,2,1"))
        {
            // 2,2,1 lays out roof windows with inclination and orientation combos moved into the
            // upper rows.
            comp = new String[3 + dim][4];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, " ", " "
            };
            comp[1] = new String[]
            {
                txt_comp_new, txt_comp_new, "", ""
            };
            comp[2] = new String[]
            {
                txt_comp_select, txt_comp_select, "", ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[3 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][0],
                    df2.format(core.Globals.getDoubleValue(components[t][1])), // Valeur U
                    df0.format(core.Globals.getDoubleValue(components[t][3]) * 100)// Valeur g
                };
            }
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0, listcolor0},
                        {listcolor1, listcolor1, listcolor1},
                        {listcolor1, listcolor1, listcolor1},
                        {listcolor1, listcolor1, listcolor1}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                290, 100, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            jB_composants_modifier.setEnabled(false);

            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);
            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);

            jCb_inclin.setBounds(new Rectangle(100, 85, 100, 20));
            jLa_perimetre_00.setText(txt_inclin);
            jCb_orient.setBounds(new Rectangle(100, 120, 100, 20));
            jLa_profondeur_00.setText(txt_orient);
            jLa_profondeur_01.setVisible(false);
            jCb_voisinage.setVisible(false);
            jB_profondeur_help.setVisible(false);
            jLa_perimetre_01.setVisible(false);

            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jLa_radiateur_00.setVisible(false);
            jLa_radiateur_01.setVisible(false);
            jFTF_radiateur.setVisible(false);
            jB_radiateur_help.setVisible(false);
            jFTF_valeurU.setVisible(false);

            jLa_valeurU_00.setVisible(false);
            jLa_valeurU_02.setVisible(false);

            jLa_composants_01.setText(txt_valg + " [%]");

            jPa_isol_peri.setVisible(false);

            this.setSize(690, 325 + win_height);

            jPa_sb.setVisible(false);

            jB_notes.setBounds(new Rectangle(20, 260, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 260, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 260, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 260, 100, 20));
        }
        else if (componentUtils.equalsBitWise("4,2,46"))
        {
            // Bitwise 4,2,46 lays out windows with a neighbourhood list filtered by the code
            // itself.
            comp = new String[3 + dim][4];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, " ", " "
            };
            comp[1] = new String[]
            {
                txt_comp_new, txt_comp_new, "", ""
            };
            comp[2] = new String[]
            {
                txt_comp_select, txt_comp_select, "", ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[3 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][0],
                    df2.format(core.Globals.getDoubleValue(components[t][1])), // Valeur U
                    df0.format(core.Globals.getDoubleValue(components[t][3]) * 100)// Valeur g
                };
            }
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0, listcolor0},
                        {listcolor1, listcolor1, listcolor0},
                        {listcolor1, listcolor1, listcolor0},
                        {listcolor1, listcolor1, listcolor0}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                290, 100, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            jB_composants_modifier.setEnabled(false);

            prof = getColumnComboBoxList(componentCode);
            jCb_voisinage.setColumnColors(new Color[]
            {
                getBackground()
            });
            jCb_voisinage.setColumnWidths(new int[]
            {
                355
            });
            jCb_voisinage.loadValues(prof);
            jCb_voisinage.setEditable(false);
            jLa_profondeur_00.setText("<html>" + txt_type_adj + "</html>");

            jLa_radiateur_00.setVisible(false);
            jLa_radiateur_01.setVisible(false);

            jFTF_radiateur.setVisible(false);

            jB_radiateur_help.setVisible(false);
            jCb_inclin.setVisible(false);
            jCb_orient.setVisible(false);
            jLa_profondeur_01.setVisible(false);
            jLa_perimetre_00.setVisible(false);
            jLa_perimetre_01.setVisible(false);

            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jFTF_valeurU.setVisible(false);
            jLa_valeurU_00.setVisible(false);
            jLa_valeurU_02.setVisible(false);
            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);
            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);

            jLa_composants_01.setText(txt_valg + " [%]");

            jPa_isol_peri.setVisible(false);

            this.setSize(690, 325 + win_height);

            jPa_sb.setVisible(false);

            jB_notes.setBounds(new Rectangle(20, 260, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 260, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 260, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 260, 100, 20));
        }
        else if (componentUtils.equalsBitWise("13,4,69"))
        {
            // Bitwise 13,4,69 has only two fixed rows (no component, choose from catalogue), so
            // catalogue rows start at index 2. This matches the heat-bridge handler, where index 1
            // opens the catalogue and indexes above 1 select a stored row.
            comp = new String[2 + dim][3];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, ""
            };
            comp[1] = new String[]
            {
                txt_comp_select, txt_comp_select, ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[2 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][1],
                    df2.format(core.Globals.getFloatValue(components[t][4]))
                };
            }
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                400, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            // These components have no modify button.
            jB_composants_modifier.setVisible(false);

            ptvoisinage = getColumnComboBoxList(componentCode);
            jCb_voisinage.setColumnColors(new Color[]
            {
                getBackground()
            });
            jCb_voisinage.setColumnWidths(new int[]
            {
                355
            });
            jCb_voisinage.loadValues(ptvoisinage);
            jCb_voisinage.setEditable(false);

            jCb_inclin.setVisible(false);
            jLa_perimetre_00.setVisible(false);
            jCb_orient.setVisible(false);
            jLa_profondeur_01.setVisible(false);

            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jLa_perimetre_01.setVisible(false);
            jLa_profondeur_00.setVisible(false);

            jB_profondeur_help.setVisible(false);
            jLa_radiateur_00.setVisible(false);
            jLa_radiateur_01.setVisible(false);
            jFTF_radiateur.setVisible(false);
            jB_radiateur_help.setVisible(false);

            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);
            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);
            jLa_composants_02.setVisible(false);

            jPa_isol_peri.setVisible(false);

            // Surface becomes a length and count is hidden; the count default of 1.0 still
            // satisfies the OK check.
            jLa_surface_00.setText(txt_long);
            jLa_surface_01.setText("[ml]");
            jLa_nombre_00.setVisible(false);
            jLa_nombre_01.setVisible(false);
            jFTF_nombre.setVisible(false);
            jLa_valeurU_00.setText("<html>" + txt_valulin + "</html>");
            jLa_valeurU_02.setText("[W/mK]");
            jLa_composants_01.setText(txt_valulin + " [W/mK]");

            this.setSize(690, 325 + win_height);

            jPa_sb.setVisible(false);

            jB_notes.setBounds(new Rectangle(20, 260, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 260, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 260, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 260, 100, 20));
        }
        else if (componentUtils.equalsBitWise("13,8,69"))
        {
            // Bitwise 13,8,69 uses the same two fixed rows, and the surface field becomes a count
            // of pieces.
            comp = new String[2 + dim][3];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, ""
            };
            comp[1] = new String[]
            {
                txt_comp_select, txt_comp_select, ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[2 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][1],
                    df2.format(core.Globals.getFloatValue(components[t][4]))
                };
            }
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                400, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            jB_composants_modifier.setVisible(false);

            ptvoisinage = getColumnComboBoxList(componentCode);
            jCb_voisinage.setColumnColors(new Color[]
            {
                getBackground()
            });
            jCb_voisinage.setColumnWidths(new int[]
            {
                355
            });
            jCb_voisinage.loadValues(ptvoisinage);
            jCb_voisinage.setEditable(false);
            jCb_voisinage.setVisible(true);

            jCb_inclin.setVisible(false);
            jLa_perimetre_00.setVisible(false);
            jCb_orient.setVisible(false);
            jLa_profondeur_01.setVisible(false);

            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jLa_perimetre_01.setVisible(false);
            jLa_profondeur_00.setVisible(false);

            jB_profondeur_help.setVisible(false);
            jLa_radiateur_00.setVisible(false);
            jLa_radiateur_01.setVisible(false);
            jFTF_radiateur.setVisible(false);

            jB_radiateur_help.setVisible(false);
            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);

            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);
            jLa_composants_02.setVisible(false);

            jPa_isol_peri.setVisible(false);

            jLa_surface_00.setText(txt_nombre);
            jLa_surface_01.setBounds(new Rectangle(165, 55, 50, 20));
            jLa_surface_01.setText("[" + txt_pieces + "]");
            // A new integer-format field replaces the surface field. The container adds
            // jFTF_surface only after this branch, so this field is the one shown and read.
            jFTF_surface = new JFormattedTextField(df0);
            jFTF_surface.setBounds(new Rectangle(100, 55, 60, 20));
            jFTF_surface.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            jFTF_surface.setHorizontalAlignment(JTextField.RIGHT);
            jFTF_surface.setText("0");
            jFTF_surface.addFocusListener(new DlgElement_focusAdapter(this));

            jLa_nombre_00.setVisible(false);
            jLa_nombre_01.setVisible(false);
            jFTF_nombre.setVisible(false);

            jLa_profondeur_00.setText(txt_voisin);
            jLa_valeurU_00.setText("<html>" + txt_valupt + "</html>");
            jLa_valeurU_02.setText("[W/pK]");
            jLa_composants_01.setText(txt_valupt + " [W/K]");

            this.setSize(690, 325 + win_height);

            jPa_sb.setVisible(false);

            jB_notes.setBounds(new Rectangle(20, 260, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 260, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 260, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 260, 100, 20));

        }

        // SIA graph to the left of the preview, hidden until drawGSIA has a U value.
        gsia.setBounds(new Rectangle(455, 20, 90, 120));
        gsia.setBackground(background);
        gsia.setUtxtVisible(false);
        gsia.setVisible(false);

        // The status bar starts with zero values.
        refreshStatusBar(null);

        // Every widget is added, hidden ones included, so later code only needs to toggle
        // visibility.
        container.add(GE_CompR, null);
        container.add(GE_CompSt, null);
        container.add(gsia, null);
        container.add(jLa_profondeur_01, null);
        container.add(jCb_orient, null);
        container.add(jCb_inclin, null);
        container.add(jLa_ombrages_00, null);
        container.add(jLa_composants_00, null);
        container.add(jLa_valeurU_00, null);
        container.add(jLa_profondeur_00, null);
        container.add(jLa_radiateur_00, null);
        container.add(jTF_title, null);
        container.add(jCb_voisinage, null);
        container.add(jFTF_valeurU, null);
        container.add(jB_ok, null);
        container.add(jB_annuler, null);
        container.add(jLa_titre_icon, null);
        container.add(jLa_radiateur_01, null);
        container.add(jLa_surface_00, null);
        container.add(jLa_surface_01, null);
        container.add(jFTF_surface, null);
        container.add(jLa_nombre_00, null);
        container.add(jLa_nombre_01, null);
        container.add(jFTF_nombre, null);
        container.add(jLa_perimetre_01, null);
        container.add(jLa_perimetre_00, null);
        container.add(jFTF_perimetre, null);
        container.add(jLa_valeurU_02, null);
        container.add(jCb_composants, null);
        container.add(jB_composants_modifier, null);
        container.add(jLa_composants_01, null);
        container.add(jLa_composants_02, null);
        container.add(jCb_ombrages, null);
        container.add(jB_ombrages_modifier, null);
        container.add(jLa_ombrages_02, null);
        container.add(jLa_ombrages_01, null);
        container.add(jPa_isol_peri, null);
        container.add(jPa_sb, null);
        container.add(jFTF_radiateur, null);

        jPa_sb.add(jLa_sb1, null);
        jPa_sb.add(jLa_sb2, null);
        jPa_sb.add(jLa_sb3, null);
        jPa_sb.add(jLa_sb4, null);


        jPa_isol_peri.add(jLa_isol_peri_dessin, null);
        jPa_isol_peri.add(jFTF_isol_peri_profondeur, null);
        jPa_isol_peri.add(jLa_isol_peri_00, null);
        jPa_isol_peri.add(jLa_isol_peri_02, null);
        jPa_isol_peri.add(jLa_isol_peri_04, null);
        jPa_isol_peri.add(jLa_isol_peri_03, null);
        jPa_isol_peri.add(jLa_isol_peri_01, null);
        jPa_isol_peri.add(jFTF_isol_peri_valeurU, null);
    }

    /**
     * checkInputs
     * @param prevDataModule DMpr_ValU
     * @param dataModule DMpr_ValU
     * @return boolean
     */
    private boolean checkInputs(DMpr_ValU prevDataModule, DMpr_ValU dataModule)
    {
        // Checks surface, count and U for nonzero values, marks failing labels red and focuses the
        // first failure in the order surface, U, count. The result is true only when all three
        // pass and either datamodule is set or both modules passed in are null. For example,
        // surface 12.5, count 1, U 0.25 and no modules give true.
        boolean res = false;
        // Slot 0 is surface, 1 is U, 2 is count.
        boolean[] b_ok = new boolean[]
                         {true, true, true};
        double dtmp = 0;
        boolean iou = false;
        int i_ok = 0;
        // Surface
        dtmp = core.Globals.getDoubleValue(this.jFTF_surface);
        if (dtmp == 0)
            b_ok[0] = false;
        // Nombre
        dtmp = core.Globals.getDoubleValue(this.jFTF_nombre);
        if (dtmp == 0)
            b_ok[2] = false;
        // Valeur U
        dtmp = core.Globals.getDoubleValue(this.jFTF_valeurU);
        if (dtmp == 0)
            b_ok[1] = false;
        // Surface
        if (!b_ok[0])
        {
            jLa_surface_00.setForeground(Color.red);
            jLa_surface_01.setForeground(Color.red);
        }
        else
        {
            jLa_surface_00.setForeground(Color.black);
            jLa_surface_01.setForeground(Color.black);
        }
        // Valeur U
        if (!b_ok[1])
        {
            jLa_valeurU_00.setForeground(Color.red);
            jLa_valeurU_02.setForeground(Color.red);
        }
        else
        {
            jLa_valeurU_00.setForeground(Color.black);
            jLa_valeurU_02.setForeground(Color.black);
        }
        // Nombre
        if (!b_ok[2])
        {
            jLa_nombre_00.setForeground(Color.red);
            jLa_nombre_01.setForeground(Color.red);
        }
        else
        {
            jLa_nombre_00.setForeground(Color.black);
            jLa_nombre_01.setForeground(Color.black);
        }
        // Focus
        for (int ii = 0; ii < b_ok.length; ii++)
        {
            if (!b_ok[ii])
            {
                if (ii == 0)
                {
                    jFTF_surface.requestFocus();
                    break;
                }
                else if (ii == 1)
                {
                    jFTF_valeurU.requestFocus();
                    break;
                }
                else if (ii == 2)
                {
                    jFTF_nombre.requestFocus();
                    break;
                }
            }
        }
        //
        // A chosen component is valid whether or not it changed since it was stored: the catalogue
        // and the U-value tool store it and keep an equal copy in prevDataModule.
        if (this.datamodule != null)
        {
            iou = true;
        }
        //
        for (int ii = 0; ii < b_ok.length; ii++)
        {
            Toolkit.getDefaultToolkit().beep();
            if (b_ok[ii])
                i_ok++;
        }
        // -1 marks that all three checks passed.
        if (i_ok == b_ok.length)
            i_ok = -1;
        //
        if (iou && i_ok == -1)
        {
            res = true;
        }
        // A manual U without any component data also passes.
        if (prevDataModule == null && dataModule == null && i_ok == -1)
            res = true;
        return res;
    }

    /**
     * createComponentManually
     */
    private void createComponentManually()
    {
        // Turns a typed U into a manual component. When U is nonzero, the labels turn black and
        // the data module layers are detached. When U also differs from prevU, the combo returns
        // to row 0, the preview is blanked and componentCode is normalised to five parts.
        double elU = 0;
        elU = core.Globals.getDoubleValue(jFTF_valeurU);
        if (elU != 0)
        {
            jLa_valeurU_00.setForeground(Color.black);
            jLa_valeurU_02.setForeground(Color.black);
            if (this.datamodule != null)
            {
                // Layer indexes of -1 keep a manual U from being tied to the layers of the
                // previous data module.
                this.datamodule.setCoucheCh( -1);
                this.datamodule.setCoucheSt( -1);
            }
            if (prevU != elU)
            {
                String[] ccs = componentCode.split(",");
                String[] ccst = new String[5];
                // Row 0 means no component; this selection fires itemStateChanged unless row 0 is
                // already the remembered row.
                this.jCb_composants.setSelectedIndex(0);
                this.jB_composants_modifier.setEnabled(false);
                this.GE_CompR.setBounds(new Rectangle(545, 20, 120, 120));
                this.GE_CompR.drawEmptyImageIcon(Color.white);

                // For heat bridges (part 1 equal to 4 or 8), pmap now holds only the typed U,
                // which the OK handler stores as U_E.
                if (ccs[1].equals("4"))
                {
                    this.pmap = new HashMap<>(11);
                    this.pmap.put("U_C", new Double(elU));
                }
                if (ccs[1].equals("8"))
                {
                    this.pmap = new HashMap<>(11);
                    this.pmap.put("U_C", new Double(elU));
                }
                // Three or four parts keep the first three and add 3 and 0, so 1,1,1 and 1,1,1,5
                // both become 1,1,1,3,0. Five parts keep four and reset the last, so 1,1,1,3,12
                // becomes 1,1,1,3,0.
                if (ccs.length == 3 || ccs.length == 4)
                {
                    for (int ii = 0; ii < 3; ii++)
                    {
                        ccst[ii] = ccs[ii];
                    }
                    ccst[3] = "3";
                    ccst[4] = "0";
                }
                else if (ccs.length == 5)
                {
                    for (int ii = 0; ii < 4; ii++)
                    {
                        ccst[ii] = ccs[ii];
                    }
                    ccst[4] = "0";
                }
                componentCode = ccst[0] + ",";
                componentCode += ccst[1] + ",";
                componentCode += ccst[2] + ",";
                componentCode += ccst[3] + ",";
                componentCode += ccst[4];
            }
        }
    }

    protected DM_Element createDMElement()
    {
        // Builds an unsaved DM_Element from the form fields; callers insert or update it. With
        // flag 1 set it also rewrites componentCode through getID_C and takes the first free id of
        // the zone.
        DM_Element dm_element = null;
        String[] it = null, cc = this.componentCode.split(",");
        int idF = -1, idZ = 0;

        int tt = this.type;
        if (tt == 0)
        {
            if (cc[0].equals("1"))
                tt = 0;
            else if (cc[0].equals("2"))
                tt = 1;
        }

        InternalMainFrame imf = null;
        // The facade id is read only for type 2 (first code part 4); the zone id comes from the
        // internal frame, else 0.
        if (parent instanceof JInternalFrame)
        {
            imf = (InternalMainFrame) parent;
            if (tt == 2)
                idF = imf.getIdFacade();
            idZ = imf.getIdZone();
        }

        dm_element = new DM_Element(idZ, tt);
        dm_element.setElementValue("ID_Z", idZ);
        dm_element.setElementValue("ID_F", idF);

        dm_element.setElementValue("NOM_E", jTF_title.getText());
        // Couche
        if (this.datamodule != null)
            dm_element.setElementValue("CH_E", this.datamodule.getCoucheCh());
        else
            dm_element.setElementValue("CH_E", -1);
        // Surface
        Double A_E = Math.round(core.Globals.getDoubleValue(jFTF_surface) * 10D) / 10D, NUM_E = 0d, U_E = 0d;
        // Surface and count are rounded to one decimal: 12.345 becomes 123.45, rounds to 123 and
        // gives 12.3. U below is rounded to two decimals, so 0.2549 gives 0.25.
        dm_element.setElementValue("A_E", A_E.doubleValue());
        // Nombre
        NUM_E = Math.round(core.Globals.getDoubleValue(jFTF_nombre) * 10D) / 10D;
        dm_element.setElementValue("NUM_E", NUM_E.doubleValue());
        // Valeur U
        U_E = Math.round(core.Globals.getDoubleValue(jFTF_valeurU) * 100D) / 100D;
        dm_element.setElementValue("U_E", U_E.doubleValue());
        // Type de voisinage
        String id_v = "";
        // Only a visible combo with nothing selected falls back to row 0. A hidden one leaves id_v
        // without parts to read, so ID_V keeps its default and the five neighbourhood values are
        // zeroed.
        if (this.jCb_voisinage.isVisible())
            id_v = jCb_voisinage.getSelectedId();
        if (id_v == null)
        {
            this.jCb_voisinage.setSelectedIndex(0);
            id_v =  jCb_voisinage.getSelectedId();
        }
        // For a new element the code is adjusted with the neighbourhood id through getID_C before
        // it is stored.
        if (this.componentUtils.flagExists(1))
        {
        	componentCode = this.componentUtils.getID_C(componentCode, id_v);
        }
        // Default neighbourhood id, used when no five-part neighbourhood code is available.
        Integer ID_V = Integer.valueOf(35);
        if (id_v != null)
        {
        	it = id_v.split(",");
            // The fifth part of the neighbourhood code is its id, so 1,1,46,0,12 gives 12, and
            // that row's values are copied in. Otherwise the five neighbourhood values are zeroed
            // below.
            if (it.length > 4)
            {
                ID_V = Integer.valueOf(it[4]);
                dm_element = putE_NCValuesIntoElement(dm_element, it[4]);
            }
            else
                it = null;
        }
        if (it == null)
        {
            dm_element.setElementValue("TCH_E", 0d);
            dm_element.setElementValue("UNE_E", 0d);
            dm_element.setElementValue("RSE_E", 0d);
            dm_element.setElementValue("DCH_E", 0d);
            dm_element.setElementValue("ACH_E", 0d);
        }
        dm_element.setElementValue("ID_V", ID_V.intValue());
        // Type d'ombrage
        Integer ID_O = Integer.valueOf( -1);
        // Shading is -1 when its combo is hidden.
        if (this.jCb_ombrages.isVisible())
            ID_O = core.Globals.getIntValue(this.jCb_ombrages.getSelectedId());
        dm_element.setElementValue("ID_O", ID_O.intValue());
        // Radiateur
        Double AR_E = Double.valueOf(0);
        // Radiator area is rounded to two decimals when visible, otherwise 0.
        if (this.jFTF_radiateur.isVisible())
        {
            AR_E = Math.round(core.Globals.getDoubleValue(jFTF_radiateur) * 100D) / 100D;
        }
        dm_element.setElementValue("AR_E", AR_E.doubleValue());
        // Orientation
        double radorient = 0;
        // A visible combo gives index times pi/4 or pi/8 by calculation mode, so index 3 of 8
        // gives 3pi/4. A hidden one gives the facade azimuth when the facade has one, otherwise
        // pi.
        if (this.jCb_orient.isVisible())
        {
            if (Ecad2007.getIntCalcmod() < 7)
              radorient = this.jCb_orient.getSelectedIndex() * Math.PI / 4;
            else
              radorient = this.jCb_orient.getSelectedIndex() * Math.PI / 8;
        }
        else if (Ecad2007.getDM_Facade().getAZId(idF) > 0)
          radorient = Ecad2007.getDM_Facade().getAZ(idF);
        else
          radorient = Math.PI;
        dm_element.setElementValue("AZ_E", Double.valueOf(radorient).doubleValue());
        // Inclinaison
        double radinclin = 0;
        // A visible combo gives index times pi/12, so index 2 gives pi/6. A hidden one takes a
        // value fixed by the first code part: 1 and 8 give 0, 2 gives pi/4, 4 gives pi/2.
        if (this.jCb_inclin.isVisible())
            radinclin = this.jCb_inclin.getSelectedIndex() * Math.PI / 12;
        else
        {
            if (cc[0].equals("1"))
                radinclin = 0;
            else if (cc[0].equals("2"))
                radinclin = Math.PI / 4;
            else if (cc[0].equals("4"))
                radinclin = Math.PI / 2;
            else if (cc[0].equals("8"))
                radinclin = 0;
        }
        dm_element.setElementValue("INC_E", Double.valueOf(radinclin).doubleValue());
        // paramètres d'isolation périphérique
        Double PE_E = Double.valueOf(0), UP_E = Double.valueOf(0), DP_E = Double.
            valueOf(0);
        // The perimeter group is saved only when the perimeter field is visible; otherwise all
        // three values are 0.
        if (this.jFTF_perimetre.isVisible())
        {
            // périmètre = 0,00 
            PE_E = Math.round(core.Globals.getDoubleValue(jFTF_perimetre) * 100D) / 100D;
            // résistance U = 0,00 
            UP_E = Math.round(core.Globals.getDoubleValue(jFTF_isol_peri_valeurU) * 100D) / 100D;
            // profondeur = 0,0 
            DP_E = Math.round(core.Globals.getDoubleValue(jFTF_isol_peri_profondeur) * 10D) / 10D;
        }
        dm_element.setElementValue("PE_E", PE_E.doubleValue());
        dm_element.setElementValue("UP_E", UP_E.doubleValue());
        dm_element.setElementValue("DP_E", DP_E.doubleValue());
        // ID_C
        dm_element.setElementValue("ID_C", componentCode);
        // ID_E
        if (this.componentUtils.flagExists(1))
        {
          // New elements take the first free id of the zone. Existing ones keep the id of the
          // loaded element, so element must be set.
          DM_Element dmelementfull = new DM_Element(idZ);
          dm_element.setElementValue("ID_E", dmelementfull.getFirstFreeId());
        }
        else
          dm_element.setElementValue("ID_E", element.getId_e().intValue());
        return dm_element;
    }

    /**
     * Graphical sia value and u limits if any
     * @param element A one element envelope
     */
    public void drawGSIA(Envelope element)
    {
        // Uses dmelement unless the element is built from the form below.
        String bb = "";
        DM_Element dm_element = dmelement;

        if (this.componentCode == null)
            return;

        // The first three code parts go to getCodeSIA, and typeC also picks the graph type at the
        // end.
        String[] cc = componentCode.split(",");
        int typeF = 0, typeC = 0, typeV = 0;
        int ch_e = -1, bl_e = -1;
        typeF = core.Globals.getIntValue(cc[0]);
        typeC = core.Globals.getIntValue(cc[1]);
        typeV = core.Globals.getIntValue(cc[2]);
        // Without a stored element, the SIA code is derived from the current form: surface,
        // radiator area, layers of the data module and neighbourhood values.
        if (element == null)
        {
            double a_e = core.Globals.getDoubleValue(jFTF_surface.getText(), 0.0f);
            double ar_e = core.Globals.getDoubleValue(jFTF_radiateur.getText(), 0.0f);
            ch_e = -1;
            bl_e = -1;
            if (this.datamodule != null)
            {
                ch_e = core.Globals.getIntValue(Integer.valueOf(this.datamodule.getCoucheCh()), -1);
                bl_e = core.Globals.getIntValue(Integer.valueOf(this.datamodule.getCoucheSt()), -1);
            }

            double dch_e = 0, t_nc = 0;
            // For bitwise 12,1,64, column 7 of the selected neighbourhood row is used. The row is
            // looked up by the last part of its id, so 1,1,46,0,12 gives key 12.
            if (componentUtils.equalsBitWise("12,1,64"))
            {
                // DCH taken from the selected neighbourhood
                DM_E_NC dmE_NC = Ecad2007.getDM_E_NC();
                String obj_nc = jCb_voisinage.getSelectedId();
                if (obj_nc != null)
                {
                    String idnc = obj_nc;
                    idnc = idnc.substring(idnc.lastIndexOf(",") + 1);
                    Object[] values = dmE_NC.getE_NC(idnc);
                    dch_e = core.Globals.getDoubleValue(values[7]);
                }
            }
            // For bitwise 15,4,127, column 4 of that row is used instead.
            if (componentUtils.equalsBitWise("15,4,127"))
            {
                // temperature taken from the selected neighbourhood
            	DM_E_NC dmE_NC = Ecad2007.getDM_E_NC();
                String obj_nc = jCb_voisinage.getSelectedId();
                if (obj_nc != null)
                {
                    String idnc = obj_nc;
                    idnc = idnc.substring(idnc.lastIndexOf(",") + 1);
                    Object[] values = dmE_NC.getE_NC(idnc);
                    t_nc = core.Globals.getDoubleValue(values[4]);
                }
            }
            // createDMElement may rewrite componentCode for new elements and may select
            // neighbourhood row 0, so every focus or item event that redraws through here can
            // change form state.
            dm_element = createDMElement();
            element = dm_element.getElement();
            bb = dm_element.getCodeSIA(this.componentCode, typeF, typeC, typeV,
                                       a_e, ar_e, ch_e, dch_e, bl_e, t_nc);
        }
        else
            bb = dm_element.getCodeSIA(element);
        // res[2][1] of the calculation result becomes the b value shown by the graph.
        Map<String, Object> map = dm_element.getCalcE(element);
        double[][] res = (double[][]) map.get("res_E");
        f_b = this.df2.format(res[2][1]);
        uli = dm_element.getUlimElement(bb);
        double valeurU = core.Globals.getDoubleValue(this.jFTF_valeurU);
        // The graph is shown only for a positive U. Its type is 1 when typeC has bit 4, else 2
        // when it has bit 8, else 0; typeC 12 gives 1.
        if (valeurU > 0)
        {
            gsia.setB(f_b);
            gsia.setValeurU(valeurU);
            gsia.setLimits(uli);
            if ((typeC & 4) == 4)
                gsia.setType(1);
            else if ((typeC & 8) == 8)
                gsia.setType(2);
            else
                gsia.setType(0);
            gsia.setVisible(true);
        }
        else
        {
            gsia.setVisible(false);
        }
    }

    /**
     * getColumnComboBoxList
     * @param componentCode String
     * @return String[][]
     */
    private String[][] getColumnComboBoxList(String componentCode)
    {
        // Returns neighbourhood rows of the form [code, name, name] for a code and replaces e_nc
        // with the filtered rows. cter starts at 1 because row 0 is kept for the first filtered
        // row.
        int cter = 1;
        String[][] list = null;
        e_nc = this.dm_e_nc.getFilteredN_C(componentCode);
        Iterator<Object[]> iterator = this.e_nc.values().iterator();
        boolean b_zero = true;
        String code_nc = "";
        list = new String[e_nc.size()][3];
        // noeuds de raccordement est possible...
        if (Globals.int_ver >= 520 && Ecad2007.getLicenseLevel() > 2 && list.length > 0)
        {
        	// identifiant de la zone de la fenêtre en cours...
        	int id_z_imf = -1;
            // Zone of this dialog, or -1 when parent is not an internal frame. Before this block
            // the list grows by the number of open zones minus one.
            if (parent instanceof InternalMainFrame)
            	id_z_imf = ((InternalMainFrame) parent).getIdZone();
            // JInternalFrames
            TreeMap<Integer, InternalMainFrame> tm_imf = Ecad2007.getInternalMainFrames();
            // rebasage de la liste...
            list = new String[e_nc.size() + tm_imf.size() - 1][3];
            // iterator pour les identifiants de zones...
            Iterator<Integer> it_idz = tm_imf.keySet().iterator();
            int id_z;
            // Each other open zone becomes a row when its derived neighbourhood code matches this
            // component bitwise on its first three parts. Its label is the zone name with its
            // inside temperature, for example NAME (20 °C).
            while (it_idz.hasNext())
            {
            	id_z = it_idz.next().intValue();
            	// la zone est-elle différente de la zone de la fenêtre en cours...
            	if (id_z_imf != id_z)
            	{
            		// nom de la zone...
            	    String z_nom = tm_imf.get(id_z).getZone().getNOM();
            	    // température intérieure
            	    z_nom = String.format("%s (%s °C)", z_nom, tm_imf.get(id_z).getZone().getTI());
            	    // model AFP / USER
                	int afp = tm_imf.get(id_z).getZone().getAFP();
                	int usr = tm_imf.get(id_z).getZone().getUSR();
                	// model calcul AFP...
                	String nc = this.dm_e_nc.getE_NCByAfp(afp, true);
                	// zone de calcul option User ???
                	if (usr > 0) {
                		// With the user option set, the code comes from the zone's two
                		// temperatures through getE_NCByTi instead of getE_NCByAfp.
                		double ti = tm_imf.get(id_z).getZone().getTI(1);
                		double ti_def = tm_imf.get(id_z).getZone().getTI(0);
                		nc = this.dm_e_nc.getE_NCByTi(ti, ti_def, true);
                	}
                	// structure d'un code noeud-constructif en liste...
                	boolean b_nc = false;
                	if (nc != null) {
                    	String[] snc = nc.split(",");
                    	b_nc = componentUtils.equalsBitWise(String.format("%s,%s,%s",
                    			snc[0],snc[1],snc[2]));
                	}
                	// c'est OK !!!
            		if (b_nc) {              			
                    	list[cter][0] = nc;
                        list[cter][2] = z_nom;
                        list[cter][1] = z_nom;                  	
                        cter++;
            		}            		
            	}
            }
        }
        // The first filtered row goes to index 0; later rows follow the zone rows from cter
        // onward.
        while (iterator.hasNext())
        {
            Object[] object = iterator.next();
            if (b_zero)
            {
                list[0][2] = String.valueOf(object[this.lan]);
                list[0][1] = String.valueOf(object[this.lan]);
            }
            else
            {
                list[cter][2] = String.valueOf(object[this.lan]);
                list[cter][1] = String.valueOf(object[this.lan]);
            }
            // The row code joins columns 10 to 14, so the values 1, 1, 46, 0, 12 give 1,1,46,0,12.
            code_nc = object[10] + ",";
            code_nc += object[11] + ",";
            code_nc += object[12] + ",";
            code_nc += object[13] + ",";
            code_nc += object[14];
            if (b_zero)
            {
                list[0][0] = code_nc;
                b_zero = false;
            }
            else
            {
                list[cter][0] = code_nc;
                cter++;
            }
        }
        return list;
    }

	/**
	 * Joins columns 15 to 17 of a component row, then adds column 18 with a comma and column 19
	 * when they are non-null. For example, 1, 1, 1, 3 and 7 give 1,1,1,3,7.
	 */
	private String getComponentCode(Object[] component) {
		String res = "";
		res = component[15] + ",";
		res += component[16] + ",";
		res += component[17] + ",";
		if (component[18] != null) {
			res += component[18] + ",";
		}
		if (component[19] != null) {
			res +=component[19];
		}
		return res;
	}

	/**
	 * getExitState: Donne le mode de sortie de la fenêtre
	 * @return int mode de sortie
	 */
	public int getExitState() {
		// 2 after a successful OK, 0 after cancel or if the dialog was closed another way.
		return es;
	}
	

	/**
	 * loadElement: charge les valeurs de l'élément d'identifiant id
	 * Remplit les champs de la boite de dialogue avec les valeurs de l'élément.
	 */
	public void loadElement(int id) {
		// Fills the form from the stored element with this id in the current zone; it is called
		// after construction. componentCode becomes the stored code, and the component,
		// neighbourhood, orientation, inclination, shading, radiator and perimeter values are
		// restored only where the layout shows them.
		int tt = type;
		int idZ = 0;
		InternalMainFrame imf = null;
		String componentCodeEx;

		String[] cc = null;

		Object[] cref;

		if (parent instanceof JInternalFrame) {
			imf = (InternalMainFrame)parent;
			idZ = imf.getIdZone();
		}
		
		if (tt == 0) {
			cc = componentCode.split(",");
			if(cc[0].equals("1")) {
				tt = 0;
			}
			else if(cc[0].equals("2")) {
				tt = 1;
			}
		}
		dmelement = new DM_Element(idZ, tt);
		Map<Integer, Envelope> dmdata = dmelement.getElementData();
		// The id must exist in the zone's element data, and later updates reuse element.
		element = dmdata.get(Integer.valueOf(id));
		componentCode = element.getId_c();
		cc = componentCode.split(",");

		jTF_title.setText(element.getNom_e());
		jFTF_surface.setText(df1.format(element.getA_e()));  
		jFTF_nombre.setText(df1.format(element.getNum_e()));

		// Recherche d'un composant correspondant dans les données
		componentCodeEx = element.getId_c();
		// Looks up the catalogue component that matches the stored code bitwise; null means the
		// element uses a manual U.
		cref = pr_composants.getComponentByBitWiseCheck(componentCodeEx, 4);

		// celui-ci n'a pas été trouvé dans la base de donnée
		if (cref == null) {
			// Le composant n'existe pas
			jCb_composants.setSelectedIndex(0);
			jFTF_valeurU.setValue(element.getU_e());
			jB_composants_modifier.setEnabled(false);

		}
		// le composant est répertorié dans la base de données
		else {
			// The catalogue code is rebuilt from columns 15 to 19 as short values.
			componentCodeEx = String.valueOf(core.Globals.getShortValue(cref[15])) + ",";
			componentCodeEx += String.valueOf(core.Globals.getShortValue(cref[16])) + ",";
			componentCodeEx += String.valueOf(core.Globals.getShortValue(cref[17])) + ",";
			componentCodeEx += String.valueOf(core.Globals.getShortValue(cref[18])) + ",";
			componentCodeEx += String.valueOf(core.Globals.getShortValue(cref[19]));


			// While flag 256 is set, the item handler keeps a five-part code instead of asking for
			// a free reference.
			componentUtils.setFlag(256);
			jCb_composants.setSelectedId(componentCodeEx);
			// Remembered so a cancelled sub-dialog returns to this component.
			jcbCompPrevIndex = jCb_composants.getSelectedIndex();
			jFTF_valeurU.setValue(element.getU_e());
			componentUtils.removeFlag(256);

			jB_composants_modifier .setEnabled(true);
			Object[] component = pr_composants.getComponent(componentCodeEx);
			if (component != null) {

				// Layer rows are remapped: M4 columns 0 to 5 go to data columns 0, 1, 4, 5, 6 and
				// 9, and the thicknesses from dd are summed on the way.
				if(cc[1].equals("1")) { // 1: composant multicouche
					int n_lay = core.Globals.getIntValue(component[0], 0);
					String[][] dd = (String[][]) component[11];
					double ddcomp=0;
					double d1_c = core.Globals.getDoubleValue(component[7]);
					double d2_c = core.Globals.getDoubleValue(component[8]);

					Object[][] M4_data = (Object[][])component[10];
					if (M4_data != null) {
						Object[][] data =new Object[n_lay][10];
						for (int ii=0;ii<n_lay;ii++) {
							data[ii][0]=M4_data[ii][0];
							data[ii][1]=M4_data[ii][1];
							data[ii][4]=M4_data[ii][2];
							data[ii][5]=M4_data[ii][3];
							data[ii][6]=M4_data[ii][4];
							data[ii][9]=M4_data[ii][5];
							ddcomp += core.Globals.getDoubleValue(dd[ii][0], 0.0F);
						}
						// First code parts 4 and 8 draw the layers in reverse order.
						if(core.Globals.getStringValue(cref[15]).equals("4") || core.Globals.getStringValue(cref[15]).equals("8")) {
							data = reverseArray(data);
							dd = reverseArray(dd);
						}
						// test R / S
						if (pr_composants.getComponentD2_C(componentCodeEx) > 0) {
							// A positive second dimension draws the component in two parts;
							// otherwise a single part is drawn.
							refreshCompIngen(data, dd, new double[] {d1_c, d2_c}, n_lay);
						}
						else {
							GE_CompR.drawElements(data, dd, n_lay, 1);
						}
					}
					// For stored rows, the data module is loaded from the project when missing and
					// shown in the status bar.
					if (jcbCompPrevIndex > 2) {
						if (datamodule == null) {
							datamodule = new DMpr_ValU(Globals.PROJECT_NAME, componentCodeEx);
						}
						refreshStatusBar(datamodule);
					}
				}
				else if(cc[1].equals("2")) { // 2: fenêtre
					// Window preview drawn from the two values returned by getComponentFF_C and
					// getComponentFC_C.
					double ff = pr_composants.getComponentFF_C(componentCode);
					double fc = pr_composants.getComponentFC_C(componentCode);
					GE_CompR.drawWindow(ff, fc);
					GE_CompR.repaint();

				}
				else if(cc[1].equals("4") || cc[1].equals("8")) { // 4, 8: composant affiché en image
					// Heat-bridge components carry their picture in column 7.
					ImageIcon ic = (ImageIcon)component[7];
					GE_CompR.drawImageIcon(ic);
					GE_CompR.repaint();
				}
			}
		}

		// enumération valeurs
		if (element.getId_v() != null && element.getId_v().intValue() != -1) {
			// Runs only when the element has a neighbourhood id other than -1; the list is rebuilt
			// and the stored entry selected.
			String code_nc = dm_e_nc.generateKey(element.getId_v());
			String componentCodeE_nc = "";

			// code du composant servant à filtrer la liste des voisinages
			if (cref == null) {
				// Without a catalogue match, the filter code is parentCode, or the first three
				// parts of the stored code when parentCode is null or empty. With a match it is
				// columns 15 to 17. Either result then goes through getParentCode.
				boolean b_pc=true;
				if (parentCode==null) {
					b_pc=false;
				}
				else if (parentCode.equals("")) {
					b_pc=false;
				}
				if (b_pc) {
					componentCodeE_nc=parentCode;
				}
				else {
					String[] cc_e = null;
					if (element.getId_c()!=null) {
						cc_e = element.getId_c().split(",");
					}
					componentCodeE_nc = cc_e[0] + ",";
					componentCodeE_nc += cc_e[1] + ",";
					componentCodeE_nc += cc_e[2];
				}
			}
			else {
				componentCodeE_nc = String.valueOf(core.Globals.getShortValue(cref[15])) + ",";
				componentCodeE_nc += String.valueOf(core.Globals.getShortValue(cref[16])) + ",";
				componentCodeE_nc += String.valueOf(core.Globals.getShortValue(cref[17]));
			}
			componentCodeE_nc = globals.getParentCode(componentCodeE_nc, ",");
			String[][] ccblist = getColumnComboBoxList(componentCodeE_nc);
			if (ccblist != null && ccblist.length > 0) {
				jCb_voisinage.loadValues(ccblist);
				jCb_voisinage.setEditable(false);
				jCb_voisinage.setSelectedId(code_nc);
			}
		}

		// pmap starts with the stored U, so OK has a U_C to save even when no new component is
		// chosen.
		if(cc[1].equals("4") || cc[1].equals("8")) {
			pmap = new HashMap<String, Object>(11);
			pmap.put("U_C", element.getU_e());
			}

		// combobox Orientation
		if (jCb_orient.isVisible()) {
			double fct = 4;
			if (Ecad2007.getIntCalcmod() >= 7) {
				fct = 8;
			}
			// Inverse of the saved angle: azimuth 3pi/4 with factor 4 gives index 3, and abs turns
			// a negative result positive.
			int indexorient = (int) (fct * element.getAz_e() / Math.PI);
			jCb_orient.setSelectedIndex(Math.abs(indexorient));
		}
		// combobox Inclinaison
		if (jCb_inclin.isVisible()) {
			// Inverse of index times pi/12, so pi/6 gives 2.
			int indexinclin = (int) (12 * element.getInc_e() / Math.PI);
			jCb_inclin.setSelectedIndex(indexinclin);
		}

		// Combobox ombrages BD
		if (jCb_ombrages.isVisible()) {
			ID_O = element.getId_o();
			// Negative ids select nothing; ids above 2 enable modify.
			if (ID_O >= 0) {
				jCb_ombrages.setSelectedId(String.valueOf(ID_O));
				jcbShadePrevIndex = jCb_ombrages.getSelectedIndex();
			}
			if (ID_O > 2) {
				jB_ombrages_modifier.setEnabled(true);
			}
		}

		// radiateur
		if (jFTF_radiateur.isVisible()) {
			double surfrad = element.getAr_e();// radiateur
			// The radiator text uses String.valueOf, not df1.
			jFTF_radiateur.setText(String.valueOf(surfrad));
		}

		// périmètre
		if (jFTF_perimetre.isVisible()) {
			jFTF_perimetre.setValue(element.getPe_e()); // periphérie
			jFTF_isol_peri_valeurU.setValue(element.getUp_e());
			jFTF_isol_peri_profondeur.setValue(element.getDp_e());
		}
		// Draws the SIA graph from the stored element through dmelement.
		drawGSIA(element);

	}

	/**
	 * Draws a two-part component, R on the left and S on the right, scaled so the larger of total
	 * width d1 + d2 and total layer thickness fits 120 pixels. The widths arrive in rs and are
	 * multiplied by 100 to match the thickness units of dd. For example, rs 0.2 and 0.1 with 25 in
	 * layers give d_c 30, fe 4, height 100, widths 80 and 40, top offset 10.
	 */
	public void refreshCompIngen(Object[][] data, String[][] dd, double[] rs , int n_lay) {
		double d1_c = rs[0]*100;
		double d2_c = rs[1]*100;
		double d_c = d1_c+d2_c;
		
		if (data != null) {
			double fe=1;
			double e_c=0;
			Map<String, String[]> fullCatM4 = Ecad2007.getMatLibrary();

			dataM4P = Ecad2007.getProjectMatLibrary();
			if(dataM4P != null) {
				if (dataM4P.size() > 0) {
					fullCatM4.putAll(dataM4P);
				}
			}

			
			for (int ii=0;ii<n_lay;ii++) {
				e_c +=  core.Globals.getDoubleValue(dd[ii][0], 0.0F);
			}
			// Scales by the larger dimension; equal values use e_c.
			if (d_c>e_c) {
				fe=120/d_c;
			}
			else {
				fe=120/e_c;
			}
			int dy=(int) (fe*e_c);
			int dx1=(int) (fe*d1_c);
			int dx2=(int) (fe*d2_c);
			// Centres the drawing vertically in the 120-pixel area. S starts at x 545 + dx1 - 1,
			// so its border overlaps the right edge of R by one pixel; in the example, R sits at
			// 545,30 and S at 624,30.
			int py=(120-(int)(e_c*fe))/2;
			if (py<0) py=0;

			//			composant R
			GE_CompR.setBounds(new Rectangle(545, (20+py), dx1, dy));
			GE_CompR.setMargins(0, 0);
			GE_CompR.setBorder(BorderFactory.createLineBorder(Color.black));
			GE_CompR.refreshCatalog(fullCatM4);
			GE_CompR.drawElements(data, dd, n_lay, 1);
			//			composant S
			GE_CompSt.setBounds(new Rectangle(545+dx1-1, (20+py), dx2, dy));
			GE_CompSt.setMargins(0, 0);
			GE_CompSt.setBorder(BorderFactory.createLineBorder(Color.black));
			GE_CompSt.refreshCatalog(fullCatM4);
			GE_CompSt.drawElements(data, dd, n_lay, 2);

			GE_CompR.repaint();
			GE_CompSt.repaint();
		}
	}

	/**
	 * Returns a new outer array with the rows whose first cell is non-null in reverse order,
	 * followed by new empty rows to keep the length. Rows are reused, not copied; L1, L2, L3,
	 * empty gives L3, L2, L1, new empty. The width of the padding rows comes from row 0.
	 */
	private Object[][] reverseArray(Object[][] array) {
		if (array == null) {
			return array;
		}

		int dim1 = array.length;
		int dim2 = array[0].length;

		Object[][] objdata = new Object[dim1][];
		int ii = 0;
		for (int cter = 0; cter < dim1; ++cter) {
			if (array[dim1 - 1 - cter][0] != null) {
				objdata[ii] = array[dim1 - 1 - cter];
				ii++;
			}
		}
		for (int cter = ii; cter < dim1; cter++ ) {
			objdata[cter] = new Object[dim2];
		}

		return objdata;
	}

	/**
	 * Same as the Object version, for String rows such as the layer dimensions.
	 */
	private String[][] reverseArray(String[][] array) {
		if (array == null) {
			return array;
		}

		int dim1 = array.length;
		int dim2 = array[0].length;

		String[][] objdata = new String[dim1][];
		int ii = 0;
		for (int cter = 0; cter < dim1; ++cter) {
			if (array[dim1 - 1 - cter][0] != null) {
				objdata[ii] = array[dim1 - 1 - cter];
				ii++;
			}
		}
		for (int cter = ii; cter < dim1; cter++ ) {
			objdata[cter] = new String[dim2];
		}

		return objdata;
	}

	/**
	 * putE_NCValuesIntoElement : remplissage des valeurs à l'intérieur de l'objet
	 *
	 * @param  dm_element DM_Element  		: objet qui va contenir les données
	 * @param  id_v     String      		: l'identifiant à aller chercher
	 * @return l'objet DM_Element complété
	 */
	public DM_Element putE_NCValuesIntoElement(DM_Element dm_element, String id_v) {
		// Recherche les valeurs associés à l'élément
		Object[] object = dm_e_nc.getE_NC(id_v);
		// Columns 4 to 8 of the neighbourhood row fill TCH_E, UNE_E, RSE_E, DCH_E and ACH_E; a
		// null column leaves that element value unchanged.
		if (object[4] != null) dm_element.setElementValue("TCH_E", ((Double)object[4]).doubleValue());
		if (object[5] != null) dm_element.setElementValue("UNE_E", ((Double)object[5]).doubleValue());
		if (object[6] != null) dm_element.setElementValue("RSE_E", ((Double)object[6]).doubleValue());
		if (object[7] != null) dm_element.setElementValue("DCH_E", ((Double)object[7]).doubleValue());
		if (object[8] != null) dm_element.setElementValue("ACH_E", ((Double)object[8]).doubleValue());
		return dm_element;
	}

	/**
	 * Sets or clears flag 1. With it, OK inserts with a fresh id instead of updating, and
	 * createDMElement and the item handler allocate new codes and ids, so it must be set before
	 * the user acts.
	 */
	public void setAsNew(boolean b_new) {
		if (componentUtils != null) {
			if (b_new) {
				componentUtils.setFlag(1);
			}
			else {
				componentUtils.removeFlag(1);
			}
		}
	}

	/**
	 * Without a module, all four fields show zero. Otherwise each per-unit value at 1.0 is
	 * multiplied by count times surface: count 2 and surface 10 give 20, so 35 kg per unit shows
	 * 700 kg.
	 */
	private void refreshStatusBar(DMpr_ValU dmpr_valu) {

		if (dmpr_valu == null) {
			setStatusBarFieldText(1, " "+txt_masse+": 0 kg", txt_tp_masse);
			setStatusBarFieldText(2, " 0 MJ NRE", txt_tp_nre);
			setStatusBarFieldText(3, "<html><body>&nbsp;0 kg"+txt_co2+"</html></body>", txt_tp_co2);
			setStatusBarFieldText(4, " 0 UBP", txt_tp_ubp);
		}
		else {
			double nombre = core.Globals.getDoubleValue(jFTF_nombre.getText());
			double surface = core.Globals.getDoubleValue(jFTF_surface.getText());
			double stot = nombre*surface;

			setStatusBarFieldText(1, " "+txt_masse+": "+df0.format(dmpr_valu.getWeight(1.0)*stot)+" kg", txt_tp_masse);
			setStatusBarFieldText(2, " "+df0.format(dmpr_valu.getNRE(1.0)*stot)+" MJ NRE", txt_tp_nre);
			setStatusBarFieldText(3, "<html><body>&nbsp;"+df0.format(dmpr_valu.getCO2(1.0)*stot)+ " kg"+txt_co2+"</html></body>", txt_tp_co2);
			setStatusBarFieldText(4, " "+df0.format(dmpr_valu.getUBP(1.0)*stot)+" UBP", txt_tp_ubp);

		}

	}


	/**
	 * Field numbers 1 to 4 map to the four labels; other numbers do nothing, and a null tooltip
	 * keeps the previous one.
	 */
	private void setStatusBarFieldText(int fieldNumber, String text, String tooltip) {
		if (fieldNumber == 1) {
			jLa_sb1.setText(text);
			if (tooltip != null) {
				jLa_sb1.setToolTipText(tooltip);
			}
		}
		else if (fieldNumber == 2) {
			jLa_sb2.setText(text);
			if (tooltip != null) {
				jLa_sb2.setToolTipText(tooltip);
			}
		}
		else if (fieldNumber == 3) {
			jLa_sb3.setText(text);
			if (tooltip != null) {
				jLa_sb3.setToolTipText(tooltip);
			}
		}
		else if (fieldNumber == 4) {
			jLa_sb4.setText(text);
			if (tooltip != null) {
				jLa_sb4.setToolTipText(tooltip);
			}
		}
	}

  /**
   * Handles OK, the two modify buttons, cancel and notes. OK validates by the second code part,
   * builds the element and inserts or updates it, refreshes the frame, clears the zone, component
   * and element caches, and closes with es 2 once i_ok is -1.
   */
  private void actionPerformed(ActionEvent ae) {
    if (ae.getSource() == jB_ok) {
      String[] cc = componentCode.split(",");
      // Slot 0 is surface, 1 is U, 2 is count; each branch checks U itself.
      boolean b_ok[] = {true, true, true};
      double dtemp = core.Globals.getDoubleValue(jFTF_surface);
      if (dtemp == 0) b_ok[0] = false;
      dtemp = core.Globals.getDoubleValue(jFTF_nombre);
      if (dtemp == 0) b_ok[2] = false;
      boolean insert = false;
      // -1 once every input check has passed
      int i_ok = 0;
      int idF = -1;
      int idZ = 0;
      int tt = -1;
      
      // Multilayer path: a visible perimeter must be nonzero and checkInputs must pass.
      if (cc[1].equals("1")) {
        boolean b_peri = true;
        if (jFTF_perimetre.isVisible()) {
          double ptemp = core.Globals.getDoubleValue(jFTF_perimetre);
          if (ptemp == 0) b_peri = false;
        }
        if (checkInputs(prevdatamodule, datamodule) && b_peri) {
          i_ok = -1;
          // createDMElement already assigns ID_E; the update path sets it again from the loaded
          // element.
          dmelement = this.createDMElement();
          idZ = dmelement.getIntElementValue("ID_Z");
          if (componentUtils.flagExists(1)) {
            // The zone's cached element data is replaced before inserting.
            Ecad2007.setDM_Element(idZ, new DM_Element(idZ));
            dmelement.insertIntoTable();
          }
          else {
            dmelement.setElementValue("ID_E", this.element.getId_e().intValue());
            dmelement.updateTable();
          }
          InternalMainFrame imf = null;
          if (this.parent instanceof javax.swing.JInternalFrame) {
            imf = (InternalMainFrame)this.parent;
          }
          if (imf != null) {
            imf.refreshTables();
            imf.setSelectedRow(dmelement.getIntElementValue("ID_E"));
          }
          // The caches are erased so later readers reload them from the tables.
          Ecad2007.eraseDM_Zone(idZ);
          Ecad2007.eraseDMpr_Comp();
          Ecad2007.eraseDM_Element(idZ);
        }
        // Perimeter feedback is applied whatever checkInputs returned.
        if (!b_peri) {
            jFTF_perimetre.requestFocus();
            Toolkit.getDefaultToolkit().beep();
            jLa_perimetre_00.setForeground(Color.red);
            jLa_perimetre_01.setForeground(Color.red);
        }
        else {
          jLa_perimetre_00.setForeground(Color.black);
          jLa_perimetre_01.setForeground(Color.black);
        }
      }
      else if (cc[1].equals("2")) {
        // Window path: surface and count are marked and focused first, then U is checked.
        if (!b_ok[0]) {
          jLa_surface_00.setForeground(Color.red);
          jLa_surface_01.setForeground(Color.red);
          Toolkit.getDefaultToolkit().beep();
          jFTF_surface.requestFocus();
        }
        else {
          jLa_surface_00.setForeground(Color.black);
          jLa_surface_01.setForeground(Color.black);
        }
        if (!b_ok[2]) {
          jLa_nombre_00.setForeground(Color.red);
          jLa_nombre_01.setForeground(Color.red);
          Toolkit.getDefaultToolkit().beep();
          jFTF_nombre.requestFocus();
        }
        else {
          jLa_nombre_00.setForeground(Color.black);
          jLa_nombre_01.setForeground(Color.black);
        }
        dtemp = core.Globals.getDoubleValue(jFTF_valeurU);
        if (dtemp == 0) b_ok[1] = false;

        // i_ok counts passes and turns -1 once all three pass (1, 2, 3, then -1); any failure
        // leaves it at 2 or less.
        for (int ii = 0; ii < b_ok.length; ii++) {
          if (b_ok[ii]) i_ok++;
          if (i_ok == b_ok.length) i_ok = -1;
        }

        if (i_ok == -1) {
          tt = type;
          InternalMainFrame imf = null;
          if (parent instanceof javax.swing.JInternalFrame) {
            imf = (InternalMainFrame)parent;
            idF = imf.getIdFacade();
            idZ = imf.getIdZone();
          }
          if (tt == 0) {
            if (cc[0].equals("1")) {
              tt = 0;
            }
            else if (cc[0].equals("2")) {
              tt = 1;
            }
          }
          // The window element is built inline rather than through createDMElement.
          dmelement = new DM_Element(idZ, tt);
          dmelement.setElementValue("ID_Z", idZ);
          dmelement.setElementValue("ID_F", idF);
          dmelement.setElementValue("NOM_E", jTF_title.getText());

          try {
            // Rounded to one decimal through the formatter's text; a ParseException is only
            // printed and leaves A_E unset.
            dmelement.setElementValue("A_E", Double.valueOf(nff1.valueToString(core.Globals.getDoubleValue(jFTF_surface))).doubleValue());
          } catch (ParseException pex) {
            System.out.println("DlgElement ParseException: " + pex.getMessage());
          }
          try {
            dmelement.setElementValue("NUM_E", Double.valueOf(nff1.valueToString(core.Globals.getDoubleValue(jFTF_nombre))).doubleValue());
          } catch (ParseException pex) {
            System.out.println("DlgElement ParseException: " + pex.getMessage());
          }
          dmelement.setElementValue("U_E", Double.parseDouble(df2.format(core.Globals.getDoubleValue(jFTF_valeurU))));
          String id_v = null;
          String[] it = null;
          if (jCb_voisinage.isVisible())
            id_v = jCb_voisinage.getSelectedId();
          if (id_v != null) {
            it = id_v.split(",");
            if (it.length > 4) {
              dmelement.setElementValue("ID_V", (new Integer(it[4])).intValue());
              putE_NCValuesIntoElement(dmelement, it[4]);
            }
          } if (!jCb_voisinage.isVisible()) {
            // A hidden neighbourhood gives the default id 35; a visible one without a five-part id
            // sets no ID_V.
            dmelement.setElementValue("ID_V", (new Integer(35)).intValue());
          }
          double radorient = 0;
          if (jCb_orient.isVisible()) {
            if (Ecad2007.getIntCalcmod() < 7) {
              radorient = jCb_orient.getSelectedIndex()*Math.PI/4;
            }
            else {
              radorient = jCb_orient.getSelectedIndex()*Math.PI/8;
            }
          }
          else if (Ecad2007.getDM_Facade().getAZId(idF) > 0) {
            radorient = Ecad2007.getDM_Facade().getAZ(idF);
          }
          else radorient = Math.PI;
          dmelement.setElementValue("AZ_E", (new Double(radorient)).doubleValue());
          double radinclin = 0;
          if (jCb_inclin.isVisible()) {
            radinclin = jCb_inclin.getSelectedIndex()*Math.PI/12;
          }
          else if (cc[0].equals("1")) radinclin = 0;
          else if (cc[0].equals("2")) radinclin = Math.PI/4;
          else if (cc[0].equals("4")) radinclin = Math.PI/2;
          else if (cc[0].equals("8")) radinclin = 0;
          dmelement.setElementValue("INC_E", (new Double(radinclin)).doubleValue());
          if (jCb_ombrages.isVisible()) {
            ID_O = core.Globals.getIntValue(jCb_ombrages.getSelectedId());
            dmelement.setElementValue("ID_O", (new Integer(ID_O)).intValue());
          }
          // The radiator area is capped at the surface, so surface 10 and radiator 12 store 10.
          if (jFTF_radiateur.isVisible()) {
            double resA = core.Globals.getDoubleValue(jFTF_surface);
            double resAR = core.Globals.getDoubleValue(jFTF_radiateur);
            dmelement.setElementValue("AR_E", (new Double(Math.min(resA, resAR))).doubleValue());
          }
          // Here the code is adjusted with the neighbourhood id for every element, not only new
          // ones.
          componentCode = componentUtils.getID_C(componentCode, id_v);
          dmelement.setElementValue("ID_C", componentCode);

          // A new element resets the zone data, takes the first free id from the fresh DM_Element
          // and is inserted; an existing one reuses the loaded id and is updated.
          if (componentUtils.flagExists(1)) {
            Ecad2007.setDM_Element(idZ, new DM_Element(idZ));
            dmelement.setElementValue("ID_E", Ecad2007.getDM_Element(idZ).getFirstFreeId());
            dmelement.insertIntoTable();
          }
          else {
            dmelement.setElementValue("ID_E", this.element.getId_e().intValue());
            dmelement.updateTable();
          }

          if (imf != null) {
            imf.refreshTables();
            imf.setSelectedRow(dmelement.getIntElementValue("ID_E"));
          }
          Ecad2007.eraseDM_Zone(idZ);
          Ecad2007.eraseDMpr_Comp();
          Ecad2007.eraseDM_Element(idZ);
        }
      }
      else if (cc[1].equals("4")) {
        // Linear heat-bridge path: surface and U are checked, and count keeps its default.
        dtemp = core.Globals.getDoubleValue(jFTF_valeurU);
        if (dtemp == 0) b_ok[1] = false;
        if (!b_ok[0]) {
          jLa_surface_00.setForeground(Color.red);
          jLa_surface_01.setForeground(Color.red);
        }
        else {
          jLa_surface_00.setForeground(Color.black);
          jLa_surface_01.setForeground(Color.black);
        }
        if (!b_ok[1]) {
          jLa_valeurU_00.setForeground(Color.red);
          jLa_valeurU_02.setForeground(Color.red);
        }
        else {
          jLa_valeurU_00.setForeground(Color.black);
          jLa_valeurU_02.setForeground(Color.black);
        }
        for (int ii = 0; ii < b_ok.length; ii++) {
          if (b_ok[ii] == false) {
            if      (ii == 0) {
              Toolkit.getDefaultToolkit().beep();
              jFTF_surface.requestFocus();
              break;
            }
            else if (ii == 1) {
              Toolkit.getDefaultToolkit().beep();
              jFTF_valeurU.requestFocus();
              break;
            }
          }
        }

        // Nothing is saved unless pmap exists and differs from prevpmap. In that case i_ok stays
        // at 0 or above and the dialog stays open.
        if (pmap != null) {
          if (!pmap.equals(prevpmap)) {
            insert = true;
          }
          for (int ii = 0; ii < b_ok.length; ii++) {
            if (b_ok[ii]) i_ok++;
            if (i_ok == b_ok.length) i_ok = -1;
          }
          if (insert && (i_ok == -1) ) {
            tt = type;
            InternalMainFrame imf = null;
            if (parent instanceof javax.swing.JInternalFrame) {
              imf = (InternalMainFrame)parent;
              idF = imf.getIdFacade();
              idZ = imf.getIdZone();
            }
            if (tt == 0) {
              if      (cc[0].equals("1")) tt = 0;
              else if (cc[0].equals("2")) tt = 1;
            }
            dmelement = new DM_Element(idZ, tt);
            dmelement.setElementValue("ID_Z", idZ);
            dmelement.setElementValue("ID_F", idF);
            dmelement.setElementValue("NOM_E", jTF_title.getText());

            dmelement.setElementValue("A_E", Double.parseDouble(df1.format(core.Globals.getDoubleValue(jFTF_surface))));
            dmelement.setElementValue("NUM_E", Double.parseDouble(df1.format(core.Globals.getDoubleValue(jFTF_nombre))));
            // U comes from pmap rather than from the U field.
            dmelement.setElementValue("U_E", Double.parseDouble(df2.format(core.Globals.getDoubleValue(pmap.get("U_C")))));
            String id_v = null;
            String[] it = null;
            if (jCb_voisinage.isVisible())
              id_v = jCb_voisinage.getSelectedId();
            if (id_v != null) {
              it = id_v.split(",");
              if (it.length > 4) {
                dmelement.setElementValue("ID_V", (new Integer(it[4])).intValue());
                putE_NCValuesIntoElement(dmelement, it[4]);
              }
            }
            componentCode = componentUtils.getID_C(componentCode, id_v);
            dmelement.setElementValue("ID_C", componentCode);


            // For new elements getID_C runs a second time before the trimmed code is stored.
            if (componentUtils.flagExists(1)) {
              Ecad2007.setDM_Element(idZ, new DM_Element(idZ));
              componentCode = componentUtils.getID_C(componentCode, id_v);
              dmelement.setElementValue("ID_C", componentCode.trim());
              dmelement.setElementValue("ID_E", Ecad2007.getDM_Element(idZ).getFirstFreeId());
              dmelement.insertIntoTable();
            }
            else {
              dmelement.setElementValue("ID_E", this.element.getId_e().intValue());
              dmelement.updateTable();
            }

            if (imf != null) {
              imf.refreshTables();
              dmelement.setElementValue("ID_C", componentCode.trim());
              imf.setSelectedRow(dmelement.getIntElementValue("ID_E"));
            }
            Ecad2007.eraseDM_Zone(idZ);
            Ecad2007.eraseDMpr_Comp();
            Ecad2007.eraseDM_Element(idZ);
          }
        }
      }
      else if (cc[1].equals("8")) {
        // Point heat-bridge path, with the same steps as the linear one.
        dtemp = core.Globals.getDoubleValue(jFTF_valeurU);
        if (dtemp == 0) b_ok[1] = false;
        if (!b_ok[0]) {
          jLa_surface_00.setForeground(Color.red);
          jLa_surface_01.setForeground(Color.red);
        }
        else {
          jLa_surface_00.setForeground(Color.black);
          jLa_surface_01.setForeground(Color.black);
        }
        if (!b_ok[1]) {
          jLa_valeurU_00.setForeground(Color.red);
          jLa_valeurU_02.setForeground(Color.red);
        }
        else {
          jLa_valeurU_00.setForeground(Color.black);
          jLa_valeurU_02.setForeground(Color.black);
        }
        for (int ii = 0; ii < b_ok.length; ii++) {
          if (b_ok[ii] == false) {
            if      (ii == 0) {
              Toolkit.getDefaultToolkit().beep();
              jFTF_surface.requestFocus();
              break;
            }
            else if (ii == 1) {
              Toolkit.getDefaultToolkit().beep();
              jFTF_valeurU.requestFocus();
              break;
            }
          }
        }

        if (pmap != null) {
          if (!pmap.equals(prevpmap)) {
            insert = true;
          }
          for (int ii = 0; ii < b_ok.length; ii++) {
            if (b_ok[ii]) i_ok++;
            if (i_ok == b_ok.length) i_ok = -1;
          }
          if (insert && (i_ok == -1) ) {
            tt = type;
            InternalMainFrame imf = null;
            if (parent instanceof javax.swing.JInternalFrame) {
              imf = (InternalMainFrame)parent;
              idF = imf.getIdFacade();
              idZ = imf.getIdZone();
            }
            if (tt == 0) {
              if      (cc[0].equals("1")) tt = 0;
              else if (cc[0].equals("2")) tt = 1;
            }
            dmelement = new DM_Element(idZ, tt);
            dmelement.setElementValue("ID_Z", idZ);
            dmelement.setElementValue("ID_F", idF);
            dmelement.setElementValue("NOM_E", jTF_title.getText());

            dmelement.setElementValue("A_E", Double.parseDouble(df1.format(core.Globals.getDoubleValue(jFTF_surface))));
            dmelement.setElementValue("NUM_E", Double.parseDouble(df1.format(core.Globals.getDoubleValue(jFTF_nombre))));
            dmelement.setElementValue("U_E", Double.parseDouble(df2.format(core.Globals.getDoubleValue(pmap.get("U_C")))));
            String id_v = null;
            String[] it = null;
            if (jCb_voisinage.isVisible())
              id_v = jCb_voisinage.getSelectedId();
            if (id_v != null) {
              it = id_v.split(",");
              if (it.length > 4) {
                dmelement.setElementValue("ID_V", (new Integer(it[4])).intValue());
                putE_NCValuesIntoElement(dmelement, it[4]);
              }
            }
            componentCode = componentUtils.getID_C(componentCode, id_v);
            dmelement.setElementValue("ID_C", componentCode);

            if (componentUtils.flagExists(1)) {
              Ecad2007.setDM_Element(idZ, new DM_Element(idZ));
              componentCode = componentUtils.getID_C(componentCode, id_v);
              dmelement.setElementValue("ID_C", componentCode.trim());
              dmelement.setElementValue("ID_E", Ecad2007.getDM_Element(idZ).getFirstFreeId());
              dmelement.insertIntoTable();
            }
            else {
              dmelement.setElementValue("ID_E", this.element.getId_e().intValue());
              dmelement.setElementValue("ID_C", componentCode.trim());
              dmelement.updateTable();
            }

            if (imf != null) {
              imf.refreshTables();
              imf.setSelectedRow(dmelement.getIntElementValue("ID_E"));
            }
            Ecad2007.eraseDM_Zone(idZ);
            Ecad2007.eraseDMpr_Comp();
            Ecad2007.eraseDM_Element(idZ);
          }
        }
      }
      // Only a completed save closes the dialog; es 2 tells the caller it succeeded.
      if (i_ok == -1) {
        es = 2;
        Ecad2007.getMainFrame().updateCalc();
        dispose();
      }
    }
    else if (ae.getSource() == jB_composants_modifier) {
      // Modify reopens the editor of the selected component row.
      int exitstate = 0;
      String Id = jCb_composants.getSelectedId();
      // The selected id is split into parts, and part 1 picks the editor.
      String[] cc = Id.split(",");

      // Flag 128 is set before the id is checked.
      componentUtils.setFlag(128);
      if (cc == null) return;
      if (cc.length < 2) return;

      if (cc[1].equals("1")) {
        // The editor starts from the current data module when there is one, else from the project
        // name and the selected id.
        if (datamodule == null)
        dlgValeurU = new DlgValeurU(this, ti_valu, true, new String[] {Globals.PROJECT_NAME, Id});
        else dlgValeurU = new DlgValeurU(this, ti_valu, true, datamodule);
        dlgValeurU.setVisible(true);
        exitstate = dlgValeurU.getExitState();
        // Exit 0 returns to the previous row, holding flag 256 when it is a stored row.
        if (exitstate == 0) {
          datamodule = dlgValeurU.getDataModule();
          componentUtils.setFlag(4);
          componentUtils.removeFlag(2);
          if (jcbCompPrevIndex > 2) componentUtils.setFlag(256);
          jCb_composants.setSelectedIndex(jcbCompPrevIndex);
          
          componentUtils.removeFlag(256);
        }
        else if (exitstate == 2) {
          // Exit 2 redraws the changed component and updates its combo row. It then stores the
          // materials and rows and writes the new U and layers into element, building element from
          // the form first when it is missing.
          componentUtils.setFlag(2);
          componentUtils.removeFlag(4);
          datamodule = dlgValeurU.getDataModule();
          Object[][] data = (Object[][])datamodule.getDlgData();
          String[][] dd = datamodule.getDlgd();
          int n_lay = datamodule.getNLAY();
          double[] rs = datamodule.getDimRS();
          // The layer order is reversed for first code parts 4 and 8.
          if (cc[0].equals("4") ||
              cc[0].equals("8")) {
        	  data = reverseArray(data);
        	  dd = reverseArray(dd);
          }
            Map<String,String[]> fullCatM4 = Ecad2007.getMatLibrary();
            dataM4P = Ecad2007.getProjectMatLibrary();
            if (dataM4P != null)
              if (dataM4P.size() > 0) {
                fullCatM4.putAll(dataM4P);
              }
          if (datamodule.getDimRS()[1] > 0) refreshCompIngen(data, dd, rs, n_lay);
          else {
            GE_CompR.setBounds(new Rectangle(545, 20, 120, 120));
            GE_CompR.setBorder(border1);
            GE_CompR.refreshCatalog(fullCatM4);
            GE_CompR.drawElements(data, dd, n_lay, 1);
          }
          String componentName = datamodule.getComponentName();
          // This local componentCode hides the field, so the dialog's own code is left unchanged
          // here.
          String componentCode = datamodule.getComponentCode();
          jCb_composants.updateItem(new String[]{componentCode, componentName, df2.format(datamodule.getValeurU())});

          pr_composants.insertMaterialIntoTable(dataM4P);
          datamodule.updateRowsInProjectTable();
          Ecad2007.eraseDMpr_Comp();
          // U is rounded to two decimals through text, so 0.2468 becomes 0.25.
          String temp = df2.format(datamodule.getValeurU());
          jFTF_valeurU.setValue(new Double(temp));
          
          if (element == null) {
            dmelement = this.createDMElement();
            element = dmelement.getElement();
          }
          element.setU_e(new Double(temp));
          element.setCh_e(core.Globals.getIntValue(datamodule.getCoucheCh(), -1));
          
          // A leading minus is dropped before reselection, so -1,1,1,3,5 becomes 1,1,1,3,5.
          if (componentCode.startsWith("-")) componentCode = componentCode.substring(1);
          componentUtils.setFlag(256);
          jCb_composants.setSelectedId(componentCode);
          jcbCompPrevIndex = jCb_composants.getSelectedIndex();
          componentUtils.removeFlag(256);
          jB_composants_modifier.setEnabled(true);
          if (parent instanceof InternalMainFrame) {
            ((InternalMainFrame)parent).refreshTables();
          }

        }
      }
      else if (cc[1].equals("2")) {
        // Window editor for the selected id.
        dlgFenetreU = new DlgFenetreU(this, gen_trad.getCodeLan("valuFen"), true, new String[] {"projet", Id});
        dlgFenetreU.setVisible(true);
        exitstate = dlgFenetreU.getExitState();
        if (exitstate == 0) {
          componentUtils.setFlag(16);
          if (jcbCompPrevIndex > 2) componentUtils.setFlag(256);
          jCb_composants.setSelectedIndex(jcbCompPrevIndex);
          
          componentUtils.removeFlag(256);
        }
        else if (exitstate == 2) {
          // Exit 2 redraws the window, sets U, updates the row under componentCode and stores the
          // materials when the values changed.
          componentUtils.setFlag(8);
          fenmap = dlgFenetreU.getValues();
          GE_CompR.drawWindow((Double)fenmap.get("FF_C"), (Double)fenmap.get("FC_C"));
          GE_CompR.repaint();
          String componentName = (String)fenmap.get("NOM_C");
          String[] temp = {df2.format(core.Globals.getDoubleValue(fenmap.get("U_C"))),
                           df0.format(core.Globals.getDoubleValue(fenmap.get("G_C"))*100)};
          jFTF_valeurU.setValue(new Double(temp[0]));
          if (element == null) {
            dmelement = this.createDMElement();
            element = dmelement.getElement();
          }
          
          element.setU_e(new Double(temp[0]));
          
          jCb_composants.updateItem(new String[] {componentCode, componentName, temp[0], temp[1]});
          componentUtils.setFlag(256);
          jCb_composants.setSelectedId(componentCode);
          jcbCompPrevIndex = jCb_composants.getSelectedIndex();
          componentUtils.removeFlag(256);
          Map<String, String[]> data = null;
          Map<String, Object> fenval = null;
          String[] fen = null;
          Map<String, String[]> fmap = new HashMap<String, String[]>(4);
          // Each of the four material arrays gets the first free reference of its table in its
          // last cell.
          String[] tables = {"m1_ver", "m2_cad", "m3_voil", "m6_icl"};
          data = (Map)dlgFenetreU.getMaterials();
          fenval = (Map)dlgFenetreU.getValues();
          if (data != null) {
            for (int ii = 0; ii < tables.length; ii++) {
                fen = data.get(tables[ii]);
                fen[fen.length-1] = pr_composants.getFirstFreeRefInDataMxP(tables[ii], "00");
                fmap.put(tables[ii], fen);
            }
          }
          if (data != null && fenmap != null) {
            // Stored only when the values differ from the last stored map.
            if (!fenmap.equals(prevfenmap)) {
              pr_composants.insertMaterialIntoWindowTable(fmap);
              pr_composants.updateComponentWindowTable(componentCode, data, fenval);
              prevfenmap = fenmap;
              Ecad2007.eraseDMpr_Comp();
            }
          }
          jB_composants_modifier.setEnabled(true);
        }
      }
      // The SIA graph is redrawn only after a saved edit.
      if (exitstate == 2) drawGSIA(null);
    }
    else if (ae.getSource() == jB_ombrages_modifier) {
      // Opens the shading editor for the selected id. Exit 2 updates and selects the row and
      // resets the shared shading data; exit 0 selects the former row again.
      if (jB_ombrages_modifier.isEnabled()) {
        String id_o = jCb_ombrages.getSelectedId();
        ID_O = core.Globals.getIntValue(id_o);
        DlgShade dlgShade = new DlgShade(this, Ecad2007.getTraduction("mf").getCodeLan("shade"), true, ID_O);
        dlgShade.setFlag(1);
        dlgShade.setVisible(true);
        int exitstate = dlgShade.getExitState();
        if (exitstate == 2) {
          String nom = dlgShade.getName();
          ID_O = dlgShade.getId();
          String[] ombrage = {String.valueOf(ID_O), nom,
                              dlgShade.getAOH(), dlgShade.getASF()};
          jCb_ombrages.updateItem(ombrage);
          jCb_ombrages.setSelectedItem(ombrage);
          Ecad2007.dataO = null;
        }
        else if (exitstate == 0) {
          jCb_ombrages.setSelectedId(id_o);
        }
      }
    }
    else if (ae.getSource() == jB_annuler) {
      // Cancel closes without saving, with es 0.
      es = 0;
      dispose();
    }
    else if (ae.getSource() == jB_notes) {
    }
  }

  /**
   * Remembers U when its field gains focus, for createComponentManually.
   */
  private void focusGained(FocusEvent fe) {
    if (fe.getSource() == jFTF_valeurU) {
      prevU = core.Globals.getDoubleValue(jFTF_valeurU);
    }

  }

  /**
   * Surface, radiator and perimeter changes redraw the SIA graph. Surface and count also refresh
   * the status bar, and a changed U may become a manual component before the redraw.
   */
  private void focusLost(FocusEvent fe) {
    if (fe.getSource() == jFTF_surface) {
      double surf = core.Globals.getDoubleValue(jFTF_surface);
      // The labels turn black and the graph redraws only for a positive surface; the status bar
      // refreshes either way.
      if (surf > 0) {
        jLa_surface_00.setForeground(Color.black);
        jLa_surface_01.setForeground(Color.black);
        this.drawGSIA(null);
        int num = 1;
        if (datamodule != null) {
          Map<String, Double> wgs = datamodule.
              getWeightsByMaterial(surf * num);
          String[] keys = new String[wgs.size()];
          keys = wgs.keySet().toArray(keys);
        }
      }
      this.refreshStatusBar(datamodule);
    }
    else if (fe.getSource() == this.jFTF_radiateur) {
      this.drawGSIA(null);
    }
    else if (fe.getSource() == jFTF_perimetre) {
      this.drawGSIA(null);
    }
    else if (fe.getSource() == jFTF_nombre) {
      // A nonzero count clears the red mark.
      double num = core.Globals.getDoubleValue(jFTF_nombre);
      if (num != 0) {
        jLa_nombre_00.setForeground(Color.black);
        jLa_nombre_01.setForeground(Color.black);
      }
      this.refreshStatusBar(datamodule);
    }
    else if (fe.getSource() == jFTF_valeurU) {
      this.createComponentManually();
      this.drawGSIA(null);
    }
  }

  private void itemStateChanged(ItemEvent ie) {
    // only the newly selected entry acts (here and for the shading combo); the deselection of the
    // previous one is ignored
    if (ie.getSource() == jCb_composants && ie.getStateChange() == ItemEvent.SELECTED) {
      // Component selection. Restoring the remembered index does nothing, so a cancelled
      // sub-dialog that reselects it does not reopen a dialog.
      String id = jCb_composants.getSelectedId();
      int exitstate = 0;
      // A selection equal to jcbCompPrevIndex is ignored.
      if (jcbCompPrevIndex == jCb_composants.getSelectedIndex())
        return;
      // Only stored rows are remembered as the row to restore.
      if (jCb_composants.getSelectedIndex() > 2)
        jcbCompPrevIndex = jCb_composants.getSelectedIndex();

      if (id != null) {
        // comp keeps the parts from before the extension below, so comp.length is the original
        // count.
        String[] comp = componentCode.split(",");
        int dimsplit = comp.length;
        pr_composants = Ecad2007.getDMpr_Comp();
        // Codes with fewer than four parts get a fourth part 3: always for families 1 and 2, and
        // for 4 and 8 only when row 1 is chosen. So 1,1,1 becomes 1,1,1,3.
        if (componentCode.split(",").length < 4)
          if (comp[1].equals("1") || comp[1].equals("2")) {
            if (jCb_composants.getSelectedIndex() == 2) {
              componentCode += ",3";
            }
            else
              componentCode += ",3";
          }
          else
          if ( (comp[1].equals("4") || comp[1].equals("8")) &&
             jCb_composants.getSelectedIndex() == 1) {
            componentCode += ",3";
          }

        // A five-part code asks for a free reference only for a new element outside a programmatic
        // selection (flag 256 clear); shorter codes always do.
        if (dimsplit == 5 && componentUtils.flagExists(1) &&
            !componentUtils.flagExists(256))
          componentCode = pr_composants.getFirstFreeComponentRef(componentCode);

        else
        if (dimsplit < 5)
          componentCode = pr_composants.getFirstFreeComponentRef(componentCode);

        if (comp[1].equals("1")) {
          // Multilayer family: row 0 is a manual U, row 1 the new-component editor, row 2 the
          // catalogue, and rows above 2 stored components.
          if (jCb_composants.getSelectedIndex() == 0) {
            this.createComponentManually();
          }
          else if (jCb_composants.getSelectedIndex() == 1) {
            //DlgValeurU
            dlgValeurU = new
                DlgValeurU(this, ti_valu, true,
                           new String[] {
                           Globals.PROJECT_NAME, "-" + componentCode});
            // The editor title uses the fifth code part, so the code has five parts by now.
            String[] refs = null;
            refs = componentCode.split(",");
            dlgValeurU.setElementTitle(this.gen_trad.getCodeLan("comp") + " " +
                                       refs[4]);
            dlgValeurU.setVisible(true);
            exitstate = dlgValeurU.getExitState();

            // Cancel keeps a clone of the current module and returns to the previous row under
            // flag 256.
            if (exitstate == 0) {
              if (this.datamodule == null) {
                prevdatamodule = null;
              }
              else {

                prevdatamodule = datamodule.clone();
              }
              componentUtils.setFlag(4);
              componentUtils.removeFlag(2);

              componentUtils.setFlag(256);
              jCb_composants.setSelectedIndex(jcbCompPrevIndex);
              componentUtils.removeFlag(256);

            }

            else if (exitstate == 2) {
              componentUtils.setFlag(2);
              componentUtils.removeFlag(4);
              // An existing code, or an original five-part code ending in 0, gets a fresh
              // reference before storing.
              if (pr_composants.componentExists(componentCode)) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              else if (comp.length == 5 && comp[4].equals("0")) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              datamodule = dlgValeurU.getDataModule();

              Object data[][] = (Object[][]) datamodule.
                  getDlgData();
              String[][] dd = datamodule.getDlgd();
              int n_lay = datamodule.getNLAY();
              double[] rs = datamodule.getDimRS();
              // First code parts 4 and 8 reverse the layers before drawing.
              if (comp[0].equals("4") || comp[0].equals("8")) {

                data = this.reverseArray(data);
                dd = this.reverseArray(dd);

              }

              String componentName = datamodule.getComponentName();
              dataM4P = datamodule.getDataM4P();
              Map fullCatM4 = Ecad2007.getMatLibrary();
              if (dataM4P != null && dataM4P.size() > 0) {
                fullCatM4.putAll(dataM4P);
              }

              if (datamodule.getDimRS()[1] > 0) {
                this.refreshCompIngen(data, dd, rs, n_lay);
              }
              else {
                GE_CompR.setBounds(new Rectangle(545, 20, 120, 120));
                GE_CompR.setBorder(border1);
                GE_CompR.refreshCatalog(fullCatM4);
                GE_CompR.drawElements(data, dd, n_lay, 1);
              }

              double cmpU = datamodule.getValeurU();
              jFTF_valeurU.setValue(new Double(cmpU));

              // Rows are stored only when the module changed since the last store; prevdatamodule
              // then becomes a clone of it.
              if (datamodule != null && !datamodule.equals(prevdatamodule)) {
                datamodule.setComponentCode(componentCode);

                // The item and its materials are added only when the rows were inserted and flag 2
                // or 32 is set. Otherwise the element takes the code of the identical component,
                // which must share type, kind and neighbour (bits 7), as on the catalogue path.
                if ( (datamodule).insertRowsInProjectTable(componentCode, 7) &&
                    (componentUtils.flagExists(2) ||
                     componentUtils.flagExists(32)
                     )) {

                  pr_composants.insertMaterialIntoTable(dataM4P);
                  jCb_composants.addItem(new String[] {componentCode,
                                         componentName, df2.format(cmpU)});
                  componentUtils.removeFlag(34);
                }
                else {
                  componentCode = datamodule.getComponentCode();

                }

                Ecad2007.eraseDMpr_Comp();
                if (this.datamodule == null) {
                  prevdatamodule = null;
                }
                else {

                  prevdatamodule = datamodule.clone();
                }

              }

              // Selecting the new code under flag 256 keeps the handler from replacing it with
              // another free reference.
              componentUtils.setFlag(256);

              jCb_composants.setSelectedId(componentCode);
              componentUtils.removeFlag(256);

              jB_composants_modifier.setEnabled(true);

            }
          }
          else if (jCb_composants.getSelectedIndex() == 2 &&
                   !componentUtils.flagExists(32)) {
            // Catalogue row, skipped while flag 32 is set; flag 256 is cleared first so the
            // handler runs normally for the selection that follows.
            componentUtils.removeFlag(256);
            dlgComp = new
                DlgComp(this,
                        this.oce_trad.getCodeLan("opaque"), true,
                        componentCode, 8);
            dlgComp.setVisible(true);
            exitstate = dlgComp.getExitState();
            if (exitstate == 0) {
              componentUtils.setFlag(64);
              componentUtils.removeFlag(32);

              componentUtils.setFlag(256);
              jCb_composants.setSelectedIndex(jcbCompPrevIndex);
              componentUtils.removeFlag(256);
            }
            else {

              componentUtils.setFlag(32);
              componentUtils.removeFlag(64);
              if (pr_composants.componentExists(componentCode)) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              else if (comp.length == 5 && comp[4].equals("0")) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              c2map = dlgComp.getC2Values();
              Object c2data[][] = dlgComp.getC2Data();
              String[][] c2dimdata = dlgComp.getC2DimData();
              // Layer count and widths come from c2map, and a positive D2_C draws the component in
              // two parts.
              int n_lay = core.Globals.getIntValue(c2map.get("N_LAY"));
              double d1_c = core.Globals.getDoubleValue(c2map.get("D1_C"));
              double d2_c = core.Globals.getDoubleValue(c2map.get("D2_C"));
              if (d2_c > 0) {
                this.refreshCompIngen(c2data, c2dimdata, new double[] {d1_c, d2_c},
                                      n_lay);
              }
              else {
                GE_CompR.setBounds(new Rectangle(545, 20, 120, 120));
                GE_CompR.setBorder(border1);
                GE_CompR.drawElements(c2data, c2dimdata, n_lay, 1);
              }
              // The preview above is drawn before the layers are reversed for parts 4 and 8; only
              // the stored module gets the reversed order.
              if (comp[0].equals("4") || comp[0].equals("8")) {

                c2data = this.reverseArray(c2data);
                c2dimdata = this.reverseArray(c2dimdata);

              }
              // The name is read under the language column nomc.
              String componentName = (String) c2map.get(nomc);
              double valu = ( (Double) c2map.get("U_C")).doubleValue();
              String uu = df2.format(valu);
              jFTF_valeurU.setValue(c2map.get("U_C"));

              // A new module is filled from the catalogue values instead of being loaded from the
              // project.
              datamodule = new DMpr_ValU();

              datamodule.setDlgData(c2data);
              datamodule.setDlgd(c2dimdata);
              datamodule.setNLay(n_lay);
              datamodule.setRAie( (float[]) c2map.get("RAIE"));
              datamodule.setDimRS( (double[]) c2map.get("RSDIM"));
              datamodule.setComponentName(componentName);

              datamodule.setCoucheCh(core.Globals.getIntValue(c2map.get("CH_C")));

              datamodule.setPontTherm( (double[]) c2map.get("PT"));

              datamodule.setValeurU(valu);

              // collect the material of both material columns of every layer
              String coderef = "";
              String tmp = "";
              // Material keys: column 0 of layer i uses REF_M4_0 plus i + 1 below ten, so i 0
              // gives REF_M4_01 and i 10 gives REF_M4_11. Column 1 uses REF_M42_ in the same way,
              // so i 0 gives REF_M42_01.
              for (int i = 0; i < n_lay; i++) {
                for (int j = 0; j < 2; j++) {
                  if (j == 0) {
                    if (i < 10)
                      tmp = "_0";
                    else
                      tmp = "_";
                  }
                  else if (i < 10) {
                    tmp = "2_0";
                  }
                  else {
                    tmp = "2_";
                  }
                  coderef = (String) c2map.get("REF_M4" + tmp + (i + 1));
                  // Missing or blank references are skipped; each found one adds its library row
                  // to the module.
                  if (coderef != null) {
                    coderef = coderef.trim();
                    if (!coderef.equals("")) {
                      datamodule.setDataM4P( (Ecad2007.
                          getMatLibrary()).get(coderef));
                    }
                  }
                }
              }

              dataM4P = datamodule.getDataM4P();
              if (datamodule != null && !datamodule.equals(prevdatamodule)) {
                datamodule.setComponentCode(componentCode);

                String[] item = {componentCode, componentName, uu};

                if ( (datamodule).insertRowsInProjectTable(componentCode, 7) &&
                    (componentUtils.flagExists(2) ||
                     componentUtils.flagExists(32)
                     )) {

                  pr_composants.insertMaterialIntoTable(dataM4P);
                  jCb_composants.addItem(item);
                  componentUtils.removeFlag(34);
                }
                else {
                  componentCode = datamodule.getComponentCode();

                }

                Ecad2007.eraseDMpr_Comp();
                if (this.datamodule == null) {
                  prevdatamodule = null;
                }
                else {

                  prevdatamodule = datamodule.clone();
                }

              }

              componentUtils.setFlag(256);
              jCb_composants.setSelectedId(componentCode);
              componentUtils.removeFlag(256);
              jB_composants_modifier.setEnabled(true);
            }
          }
          else if (jCb_composants.getSelectedIndex() > 2) {
            // The block runs unless the element is new and the module already belongs to the
            // selected id.
            String tmpcc = "";
            if (datamodule != null) {
              tmpcc = datamodule.getComponentCode();
            }
            if (!componentUtils.flagExists(1) || !tmpcc.equals(id)) {
              // the loaded data module is dropped unless it belongs to the selected component
              if (datamodule != null) {
                // A temporary module (leading minus, five parts) that changed since its last store
                // is dropped, as is any module for another id.
                if (tmpcc.startsWith("-") && tmpcc.split(",").length == 5 &&
                    !datamodule.equals(prevdatamodule)) {
                  datamodule = null;
                }
                if (!tmpcc.equals(id)) {
                  datamodule = null;
                }
              }
              if (datamodule == null) {
                // A missing module is loaded from the project under the selected id.
                datamodule = new DMpr_ValU(Globals.PROJECT_NAME, id);
              }
              prevdatamodule = datamodule.clone();
              Object data[][] = (Object[][]) datamodule.
                  getDlgData();
              String[][] dd = datamodule.getDlgd();
              int n_lay = datamodule.getNLAY();
              double[] rs = datamodule.getDimRS();
              jFTF_valeurU.setValue(new Double(datamodule.getValeurU()));
              if (comp[0].equals("4") || comp[0].equals("8")) {

                data = this.reverseArray(data);
                dd = this.reverseArray(dd);

              }
              if (data != null && dd != null) {
                Map fullCatM4 = Ecad2007.getMatLibrary();
                if (Ecad2007.getProjectMatLibrary() != null &&
                    Ecad2007.getProjectMatLibrary().size() > 0) {
                  fullCatM4.putAll(Ecad2007.getProjectMatLibrary());
                }
                if (datamodule.getDimRS()[1] > 0) {
                  this.refreshCompIngen(data, dd, rs, n_lay);
                }
                else {
                  GE_CompR.setBounds(new Rectangle(545, 20, 120, 120));
                  GE_CompR.setBorder(border1);
                  GE_CompR.refreshCatalog(fullCatM4);
                  GE_CompR.drawElements(data, dd, n_lay, 1);
                }
                this.refreshStatusBar(datamodule);
              }
              // componentCode follows the selected row.
              componentCode = jCb_composants.getSelectedId();
              jB_composants_modifier.setEnabled(true);
            }
          }

        }
        else if (comp[1].equals("2")) {
          // Window family: row 1 is the window editor, row 2 the catalogue, and rows above 2
          // stored windows.
          Map<String, String[]> data = null;
          Map<String, Object> fenval = null;
          Map<String, String[]> fmap = new HashMap(4);
          String[] fen = null;
          String[] tables = {"m1_ver", "m2_cad", "m3_voil", "m6_icl"};
          if (jCb_composants.getSelectedIndex() == 1) {
            //Outil U fenêtre
            dlgFenetreU = new
                DlgFenetreU(this, this.ti_valu_fen,
                            true,
                            new String[] {
                            Globals.PROJECT_NAME, "-" + this.componentCode});
            String[] refs = null;
            refs = componentCode.split(",");
            dlgFenetreU.setElementTitle(this.gen_trad.getCodeLan("comp") + " " +
                                        refs[4]);
            dlgFenetreU.setVisible(true);
            exitstate = dlgFenetreU.getExitState();
            if (exitstate == 0) {
              // Cancel clears fenmap and returns to the previous row.
              fenmap = null;
              componentUtils.setFlag(16);
              componentUtils.removeFlag(8);
              jCb_composants.setSelectedIndex(jcbCompPrevIndex);

            }
            else if (exitstate == 2) {
              componentUtils.setFlag(8);
              componentUtils.removeFlag(16);
              if (pr_composants.componentExists(componentCode)) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              fenmap = dlgFenetreU.getValues();

              GE_CompR.drawWindow( (Double) fenmap.get("FF_C"),
                                  (Double) fenmap.get("FC_C"));
              GE_CompR.repaint();
              String componentName = (String) fenmap.get("NOM_C");
              String[] temp = new String[] {
                  df2.format(core.Globals.getDoubleValue(fenmap.get("U_C"))),
                  df0.format(core.Globals.getDoubleValue(fenmap.get("G_C")) *
                             100)};
              data = dlgFenetreU.getMaterials();
              fenval = dlgFenetreU.getValues();

              if (data != null) {
                for (int i = 0; i < tables.length; i++) {
                  fen = data.get(tables[i]);
                  fen[fen.length - 1] = this.pr_composants.
                      getFirstFreeRefInDataMxP(tables[i], "00");
                  fmap.put(tables[i], fen);
                }
              }
              // The window and its materials are inserted only when fenmap changed since the last
              // insert.
              if (data != null && fenmap != null && !fenmap.equals(prevfenmap)) {
                pr_composants.insertMaterialIntoWindowTable(fmap);
                pr_composants.insertComponentIntoWindowTable(this.componentCode,
                    data, fenval);
                Ecad2007.eraseDMpr_Comp();
                prevfenmap = fenmap;

              }
              this.jFTF_valeurU.setValue(new Double(temp[0]));
              jCb_composants.addItem(new String[] {componentCode, componentName,
                                     temp[0],
                                     temp[1]});
              componentUtils.setFlag(256);
              jCb_composants.setSelectedId(componentCode);
              componentUtils.removeFlag(256);

              jB_composants_modifier.setEnabled(true);
            }

          }
          else if (jCb_composants.getSelectedIndex() == 2) {
            dlgComp = new
                DlgComp(this,
                        this.oce_trad.getCodeLan("translucides"), true,
                        componentCode, 8);
            dlgComp.setVisible(true);
            exitstate = dlgComp.getExitState();
            if (exitstate == 0) {
              componentUtils.setFlag(64);
              componentUtils.removeFlag(32);
              jCb_composants.setSelectedIndex(jcbCompPrevIndex);
            }
            else {
              componentUtils.setFlag(32);
              componentUtils.removeFlag(64);
              if (pr_composants.componentExists(componentCode)) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              // Catalogue window values and materials come from DlgComp; they are inserted only
              // while flag 32 is set and the values changed.
              fenmap = dlgComp.getC1Values();
              data = dlgComp.getC1Materials();
              GE_CompR.drawWindow( (Double) fenmap.get("FF_C"),
                                  (Double) fenmap.get("FC_C"));
              GE_CompR.repaint();
              String componentName = (String) fenmap.get("NOM_C");
              String[] temp = new String[] {
                  df2.format(core.Globals.getDoubleValue(fenmap.get("U_C"))),
                  df0.format(core.Globals.getDoubleValue(fenmap.get("G_C")) *
                             100)};
              this.jFTF_valeurU.setValue(new Double(temp[0]));
              jCb_composants.addItem(new String[] {componentCode, componentName,
                                     temp[0],
                                     temp[1]});
              if (data != null) {
                for (int i = 0; i < tables.length; i++) {
                  fen = data.get(tables[i]);
                  fen[fen.length - 1] = this.pr_composants.
                      getFirstFreeRefInDataMxP(tables[i], "00");
                  fmap.put(tables[i], fen);
                }
              }
              if (data != null && fenmap != null &&
                  componentUtils.flagExists(32) && !fenmap.equals(prevfenmap)) {
                pr_composants.insertMaterialIntoWindowTable(fmap);
                pr_composants.insertComponentIntoWindowTable(this.componentCode,
                    data, fenmap);
                componentUtils.removeFlag(32);
                Ecad2007.eraseDMpr_Comp();
                prevfenmap = fenmap;
              }
              componentUtils.setFlag(256);
              jCb_composants.setSelectedId(componentCode);
              componentUtils.removeFlag(256);

              jB_composants_modifier.setEnabled(true);
            }
          }
          else if (jCb_composants.getSelectedIndex() > 2) {

            // Stored window: fenmap is rebuilt from the row's cells (name, U, g), and the two
            // window values come from the catalogue.
            componentCode = jCb_composants.getSelectedId();
            fenmap = new HashMap(11);
            fenmap.put("NOM_C", jCb_composants.getSelectedItem(0).toString());
            fenmap.put("U_C",
                       new Double(jCb_composants.getSelectedItem(1).toString()));
            fenmap.put("G_C",
                       new Double(jCb_composants.getSelectedItem(2).toString()));
            double ff = pr_composants.getComponentFF_C(componentCode);
            double fc = pr_composants.getComponentFC_C(componentCode);
            fenmap.put("FF_C", new Double(ff));
            fenmap.put("FC_C", new Double(fc));
            this.jFTF_valeurU.setValue(fenmap.get("U_C"));

            GE_CompR.drawWindow(ff, fc);
            GE_CompR.repaint();
            jB_composants_modifier.setEnabled(true);
          }
        }
        else if (comp[1].equals("4")) {

          // Heat-bridge family 4: row 0 is a manual U with a neighbourhood list from the parent
          // code, row 1 the catalogue, and rows above 1 stored components.
          if (jCb_composants.getSelectedIndex() == 0) {
            String[][] ccblist = getColumnComboBoxList(this.parentCode);
            if (ccblist != null && ccblist.length > 0) {
              // pmap is reset to empty; createComponentManually adds U_C when the typed U changed.
              pmap = new HashMap(1);
              jCb_voisinage.loadValues(ccblist);
              jCb_voisinage.setEditable(false);
              jCb_voisinage.setSelectedIndex(0);

              this.createComponentManually();
            }

          }
          else if (jCb_composants.getSelectedIndex() == 1) {
            dlgComp = new
                DlgComp(this, this.oce_trad.getCodeLan("pt_lin"), true, componentCode,
                        8);
            dlgComp.setVisible(true);
            exitstate = dlgComp.getExitState();
            if (exitstate == 0) {
              componentUtils.setFlag(64);
              componentUtils.removeFlag(32);
              jCb_composants.setSelectedIndex(jcbCompPrevIndex);
            }
            else {
              componentUtils.setFlag(32);
              componentUtils.removeFlag(64);
              if (pr_composants.componentExists(componentCode)) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              else if (comp.length == 5 && comp[4].equals("0")) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              pmap = dlgComp.getC3Values();
              GE_CompR.drawImageIcon( (ImageIcon) pmap.get("IMG"));

              String componentName = (String) pmap.get(nomc);
              String uu = df2.format(core.Globals.getDoubleValue(pmap.get("U_C")));

              // The table insert returns the code it used; null keeps the previous code.
              String prevComponentCode = componentCode;
              componentCode = pr_composants.insertComponentIntoHeatBridgeTable(
                  componentCode, pmap);
              if (componentCode == null) {
                componentCode = prevComponentCode;
              }
              componentUtils.removeFlag(32);

              Ecad2007.eraseDMpr_Comp();

              jFTF_valeurU.setValue(pmap.get("U_C"));

              // The row is added only when the code is not yet a known component.
              if (!pr_composants.componentExists(componentCode))
                jCb_composants.addItem(new String[] {componentCode, componentName,
                                       uu});
              componentUtils.setFlag(256);
              jCb_composants.setSelectedId(componentCode);
              componentUtils.removeFlag(256);

              Ecad2007.eraseDMpr_Comp();

            }

          }
          else if (jCb_composants.getSelectedIndex() > 1) {
            id = jCb_composants.getSelectedId();
            Object[] component = pr_composants.getComponent(id);
            // Column 7 holds the picture and column 4 the U value.
            ImageIcon ic = (ImageIcon) component[7];
            jFTF_valeurU.setValue(component[4]);

            // prevpmap keeps the former map; OK saves when the two differ.
            prevpmap = pmap;
            pmap = new HashMap(1);
            pmap.put("U_C", component[4]);
            GE_CompR.drawImageIcon(ic);
            GE_CompR.repaint();
            componentCode = jCb_composants.getSelectedId();
            String[] cc = componentCode.split(",");
            int id_v = core.Globals.getIntValue(cc[2]);
            // A third code part above 0 rebuilds the neighbourhood list from columns 15 to 17 of
            // the bitwise match and selects its first row.
            if (id_v > 0) {
              String componentCodeE_nc = "";
              Object[] cref = pr_composants.getComponentByBitWiseCheck(
                  componentCode, 4);
              if (cref != null) {
                componentCodeE_nc = core.Globals.getShortValue(cref[15]) + ",";
                componentCodeE_nc += core.Globals.getShortValue(cref[16]) + ",";
                componentCodeE_nc += core.Globals.getShortValue(cref[17]);

              }
              String[][] ccblist = getColumnComboBoxList(componentCodeE_nc);
              if (ccblist != null && ccblist.length > 0) {
                jCb_voisinage.loadValues(ccblist);
                jCb_voisinage.setEditable(false);
                jCb_voisinage.setSelectedIndex(0);
              }

            }
          }
        }
        else if (comp[1].equals("8")) {
          // Point heat-bridge family 8: the same steps as family 4, using the DlgComp values for
          // point components.
          if (jCb_composants.getSelectedIndex() == 0) {
            String[][] ccblist = getColumnComboBoxList(this.parentCode);
            if (ccblist != null && ccblist.length > 0) {
              pmap = new HashMap(1);
              jCb_voisinage.loadValues(ccblist);
              jCb_voisinage.setEditable(false);
              jCb_voisinage.setSelectedIndex(0);

              this.createComponentManually();
            }

          }
          // This is a separate if, not else if; after row 0 it is tested again and does nothing.
          if (jCb_composants.getSelectedIndex() == 1) {
            dlgComp = new
                DlgComp(this,
                        this.oce_trad.getCodeLan("pt_pt"), true,
                        componentCode, 8);
            dlgComp.setVisible(true);
            exitstate = dlgComp.getExitState();
            if (exitstate == 0) {
              componentUtils.setFlag(64);
              componentUtils.removeFlag(32);
              jCb_composants.setSelectedIndex(jcbCompPrevIndex);
            }
            else {
              componentUtils.setFlag(32);
              componentUtils.removeFlag(64);
              if (pr_composants.componentExists(componentCode)) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              else if (comp.length == 5 && comp[4].equals("0")) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              pmap = dlgComp.getC4Values();
              GE_CompR.drawImageIcon( (ImageIcon) pmap.get("IMG"));

              String componentName = (String) pmap.get(nomc);
              String uu = df2.format(core.Globals.getDoubleValue(pmap.get("U_C")));

              String prevComponentCode = componentCode;
              componentCode = pr_composants.insertComponentIntoHeatBridgeTable(
                  componentCode, pmap);
              if (componentCode == null) {
                componentCode = prevComponentCode;
              }
              componentUtils.removeFlag(32);

              Ecad2007.eraseDMpr_Comp();

              jFTF_valeurU.setValue(pmap.get("U_C"));

              // Unlike family 4, the row is always added.
              jCb_composants.addItem(new String[] {componentCode, componentName,
                                     uu});
              componentUtils.setFlag(256);
              jCb_composants.setSelectedId(componentCode);
              componentUtils.removeFlag(256);

              Ecad2007.eraseDMpr_Comp();

            }

          }
          else if (jCb_composants.getSelectedIndex() > 1) {
            // Uses the id read at the start of the handler.
            Object[] component = pr_composants.getComponent(id);
            ImageIcon ic = (ImageIcon) component[7];
            jFTF_valeurU.setValue(component[4]);

            prevpmap = pmap;
            pmap = new HashMap(1);
            pmap.put("U_C", component[4]);
            GE_CompR.drawImageIcon(ic);
            GE_CompR.repaint();
            componentCode = jCb_composants.getSelectedId();
            String[] cc = componentCode.split(",");
            int id_v = core.Globals.getIntValue(cc[2]);
            if (id_v > 0) {
              String componentCodeE_nc = "";
              Object[] cref = pr_composants.getComponentByBitWiseCheck(
                  componentCode, 4);
              if (cref != null) {
                componentCodeE_nc = core.Globals.getShortValue(cref[15]) + ",";
                componentCodeE_nc += core.Globals.getShortValue(cref[16]) + ",";
                componentCodeE_nc += core.Globals.getShortValue(cref[17]);

              }
              String[][] ccblist = getColumnComboBoxList(componentCodeE_nc);
              if (ccblist != null && ccblist.length > 0) {
                jCb_voisinage.loadValues(ccblist);
                jCb_voisinage.setEditable(false);
                jCb_voisinage.setSelectedIndex(0);
              }

            }
          }
        }
      }
      // Any new component selection redraws the SIA graph.
      this.drawGSIA(null);
    }
    else if (ie.getSource() == jCb_voisinage) {
      // Neighbourhood changes redraw on both selection and deselection events.
      this.drawGSIA(null);
    }
    else if (ie.getSource() == jCb_ombrages && ie.getStateChange() == ItemEvent.SELECTED) {
      int selectedIndex = jCb_ombrages.getSelectedIndex();
      // Rows 0 and 1 keep the modify button disabled.
      if (selectedIndex < 2) {
        jB_ombrages_modifier.setEnabled(false);
      }
      else {
        if (selectedIndex == 2) {
          jB_ombrages_modifier.setEnabled(true);

          // Row 2 opens a new shading dialog titled with the zone id, and parent must be an
          // internal frame here.
          DlgShade dlgShade = new
              DlgShade(this,
                       Ecad2007.getTraduction("mf").getCodeLan("shade") + ":" +
                       this.gen_trad.getCodeLan("zone") +
                       ( (InternalMainFrame) parent).getIdZone(),
                       true, -1);
          dlgShade.setVisible(true);
          int exitstate = dlgShade.getExitState();
          jB_ombrages_modifier.setEnabled(false);
          // A saved shading is added and selected, the shared shading data is reset and the
          // calculation is updated; cancel returns to the previous row.
          if (exitstate == 2) {
            String nom = dlgShade.getName();
            ID_O = dlgShade.getId();
            String ombrage[] = new String[] {String.valueOf(ID_O), nom,
                dlgShade.
                getAOH(), dlgShade.getASF()};
            jCb_ombrages.addItem(ombrage);
            jCb_ombrages.setSelectedItem(ombrage);
            Ecad2007.dataO = null;
            jcbShadePrevIndex = selectedIndex;

            Ecad2007.getMainFrame().updateCalc();
          }
          else if (exitstate == 0) {
            jCb_ombrages.setSelectedIndex(jcbShadePrevIndex);
          }
        }
        else {
          jB_ombrages_modifier.setEnabled(true);
        }
      }
    }
  }

  /**
   * Forwards button actions to the dialog's handler.
   */
  class DlgElement_actionAdapter
      implements ActionListener {
    DlgElement adaptee;

    DlgElement_actionAdapter(DlgElement adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent ae) {

      Object object = ae.getSource();
      AbstractButton jb = null;
      // the listener is detached while the action runs so that it is not triggered again
      if (object instanceof AbstractButton) {
        jb = (AbstractButton) object;
        jb.removeActionListener(this);

      }
      // The listener is attached again after the handler returns, including after dispose.
      adaptee.actionPerformed(ae);
      if (jb != null) {
        jb.addActionListener(this);

      }

    }

  }

  /**
   * Forwards focus changes of the formatted fields to the dialog.
   */
  class DlgElement_focusAdapter
      extends FocusAdapter {
    DlgElement adaptee;

    DlgElement_focusAdapter(DlgElement adaptee) {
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
   * Forwards combo item events to the dialog.
   */
  class DlgElement_itemAdapter
      implements ItemListener {
    DlgElement adaptee;

    DlgElement_itemAdapter(DlgElement adaptee) {
      this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent ie) {
      adaptee.itemStateChanged(ie);
    }

  }
}
