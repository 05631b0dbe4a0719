package selvelix.dialogs;

import core.Config;
import core.hibernate.pro.db.Envelope;
import selvelix.DM_Element;
import selvelix.DM_Facade;
import selvelix.DM_Help;
import selvelix.DM_Trad;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;
import selvelix.TableModel;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.text.NumberFormatter;
import eltador.DlgVentilation;
import eltador.PrivateGlassPane;
import eltador.ShapeButton;

import prisavel.JColumnComboBox;

/**
 * Top-level internal frame of the energy-balance editor. It holds the shared state and the Swing
 * widgets for the winter-use, roof, façade, floor, heat-production and summer-use tabs. The fields
 * are package-visible or private so that listener classes in this package can reach them.
 */
public class InternalMainFrame
    extends JInternalFrame {
  //data
  Globals globals = new Globals();
  /**
   * Reads its configuration from the file named by the system property "conf.file.name". This runs
   * at construction, so the property must be set before the frame is created.
   */
  transient Config config = new Config(System.getProperty("conf.file.name"));
  // les langues
  DM_Trad imf_trad;
  DM_Trad horizon_trad;
  DM_Trad gen_trad;
  /**
   * The transient fields are rebuilt at run time and are not serialized with the frame. After
   * deserialization they are null until they are set again.
   */
  transient DM_Help imfhelp;
  transient DM_Help imfhelp2016;
  HelpPane hp;
  String html;

  transient DM_Facade dm_facade;
  transient DM_Element dm_element;
  transient DM_Zone dm_zone;

  /**
   * Maps keyed by an Integer id, each holding an Envelope. There is one map per element family:
   * roof, façade and floor.
   */
  transient Map<Integer, Envelope> pptmap;
  transient Map<Integer, Envelope> ppfmap;
  transient Map<Integer, Envelope> pppmap;

  /**
   * Façade rows keyed by façade id. Each Object[] holds the column values for one façade.
   */
  transient Map<Integer, Object[]> facade;

  /**
   * Set when the façade data has been loaded or changed, so the façade tab can tell that it needs
   * refreshing.
   */
  boolean b_fac = false;
  /**
   * Mirrors the default/modified radio choice. False means the calculation uses the SIA 380/1
   * default values; true means it uses the user-modified values shown in jPa_modif.
   */
  boolean b_defmodif = false;
  /**
   * The current zone starts at 0. The current façade starts at -1, which means no façade is
   * selected yet.
   */
  int id_z = 0;
  int idF = -1;
  String fn = "";
  int orientation = 0;
  /**
   * Calculation mode taken once from Ecad2007 when the frame is created. If the global mode
   * changes later, this copy does not follow it.
   */
  int calcMod = Ecad2007.getIntCalcmod();
  /**
   * Energy unit shown in the result labels. It defaults to megajoules.
   */
  String unit = "MJ";
  boolean b_open = true;
  /**
   * Initial bounds of the frame: 760 x 600 pixels, placed 30 pixels down so it clears the
   * desktop's top bar.
   */
  Rectangle rectangle = new Rectangle(0, 30, 760, 600);
  /**
   * Preferred widths in pixels for the popup menu items. There are two widths, 175 and 75, one for
   * each column of the item layout.
   */
  int[] jmiWidth = {
      175, 75};
  /**
   * Number formats and matching formatters for 0, 1 and 2 decimals. They are null until they are
   * initialised. The formatted text fields depend on them, so they must be set before those fields
   * are built.
   */
  DecimalFormat df0, df1, df2;
  NumberFormatter nff0, nff1, nff2;
  Font FT_STAND = Globals.FT_STAND1;
  Font FT_BOLD = Globals.FT_BOLD1;
  /**
   * Title font shared by every instance, since it is static. Changing it affects all open frames.
   */
  static Font FT_TITRE = new Font("Dialog", Font.BOLD, 14);
  /**
   * Indoor temperature in °C. It defaults to 20 and is shown in the default and modified usage
   * panels.
   */
  int tint = 20; //[°C]

  transient Border bo_arrow;

  // Les tabbpanes
  private JTabbedPane jTP_main = new JTabbedPane();
  private JPanel jPa_hiv = new JPanel();
  private JPanel jPa_toit = new JPanel();
  private JPanel jPa_fac = new JPanel();
  private JPanel jPa_plan = new JPanel();
  private JPanel jPa_calprod = new JPanel();
  private JPanel jPa_ete = new JPanel();
  /**
   * Tab-layout bookkeeping: the width available to the tab pane, and a running count of the tabs
   * added.
   */
  int tabPaneWidth;
  int tabCounter;
  /**
   * Alternating row background colours for the lists: a light grey and a darker grey.
   */
  Color listcolor0 = new Color(239, 239, 239);
  Color listcolor1 = new Color(210, 210, 210);

  JPopupMenu jPM_fac;
  PrivateGlassPane privateFrontGlassPane;
  /**
   * True while the façade popup menu is showing, so mouse handling can ignore clicks meant for the
   * menu.
   */
  boolean b_pm = false;
  /**
   * Popup menu items keyed by an integer. The initial capacities (20, 3, 50, 20) only size the
   * hash maps in advance; they do not cap the number of entries.
   */
  Map<Integer, JMenuItem> jMI_front = new HashMap<Integer, JMenuItem> (20);
  Map<Integer, JMenuItem> jMI_sol = new HashMap<Integer, JMenuItem> (3);
  HashMap<String, ImageIcon> ic_imf = new HashMap<String, ImageIcon> (50);
  HashMap<String, ImageIcon> ic_gen = new HashMap<String, ImageIcon> (20);
  ImageIcon[] imageicons;
  /**
   * Two point arrays used when drawing the orientation and selection shapes. They are null until
   * they are assigned.
   */
  Point[] points1;
  Point[] points2;

  /**
   * A single mouse listener instance is shared by all the components this frame registers it on.
   */
  transient MouseListener mouseListener = new InternalMainFrame_mouseAdapter(this);
  DlgElement dlg_element;
  transient Object[][] matrix;
  /**
   * Two rows of three ints, all starting at 0. They record the sort order used for the element
   * tables.
   */
  int[][] orders = new int[][] {
      {
      0, 0, 0}
      , {
      0, 0, 0}
  };

  JLabel jLa_title = new JLabel();
  //jPa_modif
  private JLabel jLa_tf_sreo = new JLabel();
  private JButton jB_help_ouvrage = new JButton();
  private JButton jB_help_therm = new JButton();
  private JLabel jLa_gen = new JLabel();
  private JLabel jLa_sreo2 = new JLabel();
  private JSeparator jSeparator1 = new JSeparator();
  private JLabel jLa_norm = new JLabel();
  /**
   * Groups jRB_default and jRB_modif so that only one of the two calculation modes can be selected
   * at a time.
   */
  ButtonGroup BGr_dm = new ButtonGroup();
  private JRadioButton jRB_default = new JRadioButton();
  private JRadioButton jRB_modif = new JRadioButton();
  private JButton jB_help_sreo = new JButton();
  private JButton jB_help_norm = new JButton();
  private JButton jB_help_ph = new JButton();
  JPanel jPa_modif = new JPanel();
  JPanel jPa_default = new JPanel();
  private JSeparator jSeparator10 = new JSeparator();

  // id paramètres généraux
  private JColumnComboBox jColCb_afp = new JColumnComboBox();
  private JColumnComboBox jColCb_ct = new JColumnComboBox();
  /**
   * Flags for the two general-parameter combo boxes, jColCb_afp and jColCb_ct. They track whether
   * each one has been filled, so that selection events fired while filling can be ignored.
   */
  boolean b_afp = false;
  boolean b_ct = false;

  //JPanel jPa_default
  private JLabel jLa_ouvrage = new JLabel();
  private JLabel jLa_therm = new JLabel();
  private JLabel jLa_sreo = new JLabel();
  JCheckBox jChB_debit = new JCheckBox();
  private JLabel jLa_default_debit4 = new JLabel();
  private JLabel jLa_default_debit3 = new JLabel();
  private JLabel jLa_default_debit2 = new JLabel();
  private JLabel jLa_default_debit = new JLabel();
  DlgVentilation dlgVentilation;
  private JSeparator jSep_default3 = new JSeparator();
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
  private JSeparator jSep_default2 = new JSeparator();
  private JSeparator jSep_default1 = new JSeparator();
  private JLabel jLa_modif_tint3 = new JLabel();
  private JLabel jLa_modif_tint2 = new JLabel();
  private JLabel jLa_modif_tint = new JLabel();
  private JSeparator jSep_modif1 = new JSeparator();
  private JLabel jLa_modif_surf = new JLabel();
  private JFormattedTextField jFTF_modif_surf;
  private JLabel jLa_modif_surf2 = new JLabel();
  private JButton jB_help_pers = new JButton();
  private JLabel jLa_modif_dure2 = new JLabel();
  private JFormattedTextField jFTF_modif_dure;
  private JLabel jLa_modif_dure = new JLabel();
  private JSeparator jSep_modif2 = new JSeparator();
  private JLabel jLa_modif_consom = new JLabel();
  private JFormattedTextField jFTF_modif_consom;
  private JLabel jLa_modif_consom2 = new JLabel();
  private JButton jB_help_consom = new JButton();
  private JSeparator jSep_modif3 = new JSeparator();
  private JButton jB_help_debit = new JButton();
  private JButton jB_modif_debit_calc = new JButton();
  private JButton jB_default_debit_calc = new JButton();
  private JFormattedTextField jFTF_modif_debit;
  private JLabel jLa_modif_debit = new JLabel();
  private JLabel jLa_modif_debit2 = new JLabel();
  JButton jB_modif_down = new JButton();
  JButton jB_modif_up = new JButton();
  /**
   * Background thread bound to jLa_modif_tint2. It is created together with the frame, so the
   * label must be initialised before this field, which is why it is declared earlier.
   */
  transient PrivateThread thread = new PrivateThread(jLa_modif_tint2);

  // the toiture panel
  private JLabel jLa_toiture = new JLabel();
  private ShapeButton jB_select_toit_c_ext = new ShapeButton();
  private ShapeButton jB_select_toit_pente_c_ext = new ShapeButton();
  private ShapeButton jB_select_toit_fen_c_ext = new ShapeButton();
  private ShapeButton jB_select_toit_c_n_ch = new ShapeButton();
  private ShapeButton jB_select_toit_pente_fen_c_ext = new ShapeButton();
  private JPanel jPa_selection_toiture = new JPanel();
  private JSeparator jSeparator3 = new JSeparator();
  private JButton jB_select_toit_ponts_lineaires = new JButton();
  private JButton jB_select_toit_ponts_ponctuels = new JButton();
  private JButton jB_supprimer_toitures = new JButton();
  private JButton jB_copier_toitures = new JButton();
  private JButton jB_coller_toitures = new JButton();
  private JButton jB_notes_toiture = new JButton();
  private JPanel jPa_liste_toiture = new JPanel();
  private JLabel jLa_toit_liste = new JLabel();
  private JButton jB_toit_liste_type_icon = new JButton();
  private JButton jB_toit_liste_icon = new JButton();
  private JLabel jLa_toit_valu = new JLabel();
  private JLabel jLa_toit_quantity = new JLabel();
  private JLabel jLa_toit_valg = new JLabel();
  private JLabel jLa_toit_quantity_unit = new JLabel();
  private JButton jB_toit_quantity_unit_icon = new JButton();
  private JLabel jLa_toit_valu_unit = new JLabel();
  private JButton jB_toit_valu_unit_icon = new JButton();
  private JLabel jLa_toit_valg_unit = new JLabel();
  private JButton jB_toit_valg_unit_icon = new JButton();
  private JLabel jLa_toit_surf_tot = new JLabel();
  private JLabel jLaTF_toit_surf_tot = new JLabel();
  private JLabel jLa_toit_surf_tot_unit = new JLabel();
  private JTable jTbl_toiture = new JTable();
  /**
   * Each table is wrapped in its scroll pane at field initialisation. The table fields are
   * declared just above so they are not null when this runs. Their TableModel is attached later.
   */
  JScrollPane jSP_toiture = new JScrollPane(jTbl_toiture);
  TableModel tm_toiture;

  //jPa_facade
  private JLabel jLa_facade = new JLabel();
  private JLabel jLaTF_facade = new JLabel();
  private JPanel jPa_selection_facade = new JPanel();
  private JSeparator jSeparator4 = new JSeparator();
  private ShapeButton jB_select_facade_c_ext = new ShapeButton();
  private ShapeButton jB_select_facade_fen_c_ext = new ShapeButton();
  private ShapeButton jB_select_facade_c_n_ch = new ShapeButton();
  private ShapeButton jB_select_facade_c_terrain = new ShapeButton();
  private JButton jB_select_facade_pont_lineaire = new JButton();
  private JButton jB_select_facade_pont_ponctuel = new JButton();
  /**
   * Unlike most labels, this one is not created here. It stays null until it is explicitly built.
   */
  private JLabel jLa_orient;
  private JButton jB_supprimer_facade = new JButton();
  private JButton jB_couper_facade = new JButton();
  private JButton jB_copier_facade = new JButton();
  private JButton jB_coller_facade = new JButton();
  private JButton jB_notes_facade = new JButton();
  private JPanel jPa_liste_facade = new JPanel();
  private JLabel jLa_fac_liste = new JLabel();
  private JButton jB_fac_liste_type_icon = new JButton();
  private JButton jB_fac_liste_icon = new JButton();
  private JLabel jLa_fac_valu = new JLabel();
  private JLabel jLa_fac_quantity = new JLabel();
  private JLabel jLa_fac_valg = new JLabel();
  private JLabel jLa_fac_quantity_unit = new JLabel();
  private JButton jB_fac_quantity_unit_icon = new JButton();
  private JLabel jLa_fac_valu_unit = new JLabel();
  private JButton jB_fac_valu_unit_icon = new JButton();
  private JLabel jLa_fac_valg_unit = new JLabel();
  private JButton jB_fac_valg_unit_icon = new JButton();
  private JLabel jLa_fac_surf_tot = new JLabel();
  private JLabel jLaTF_fac_surf_tot = new JLabel();
  private JLabel jLa_fac_surf_tot_unit = new JLabel();
  private JTable jTbl_facade = new JTable();
  JScrollPane jSP_facade = new JScrollPane(jTbl_facade);
  TableModel tm_facade;

  // jPa_plancher
  private JLabel jLa_plancher = new JLabel();
  private ShapeButton jB_select_plancher_c_ext = new ShapeButton();
  private ShapeButton jB_select_plancher_c_n_ch = new ShapeButton();
  private ShapeButton jB_select_plancher_c_terrain = new ShapeButton();
  private JPanel jPa_selection_plancher = new JPanel();
  private JPanel jPa_liste_plancher = new JPanel();
  private JLabel jLa_plan_surf_tot_unit = new JLabel();
  private JLabel jLaTF_plan_surf_tot = new JLabel();
  private JLabel jLa_plan_surf_tot = new JLabel();
  private JLabel jLa_plan_valu = new JLabel();
  private JLabel jLa_plan_valu_unit = new JLabel();
  private JButton jB_plan_valu_unit_icon = new JButton();
  private JLabel jLa_plan_quantity = new JLabel();
  private JLabel jLa_plan_quantity_unit = new JLabel();
  private JButton jB_plan_quantity_unit_icon = new JButton();
  private JLabel jLa_plan_valg = new JLabel();
  private JLabel jLa_plan_valg_unit = new JLabel();
  private JButton jB_plan_valg_unit_icon = new JButton();
  private JLabel jLa_plan_liste = new JLabel();
  private JButton jB_plan_liste_type_icon = new JButton();
  private JButton jB_plan_liste_icon = new JButton();

  //jPa_calprod
  private JLabel jLa_TitreProdChaleur = new JLabel();
  private JSeparator jSeparator_Titre = new JSeparator();
  private JPanel jPa_Regulation_Temperature = new JPanel();
  private JLabel jLa_Regulation_Temperature = new JLabel();
  /**
   * Three separate button groups, for regulation, radiator and underfloor heating. Each keeps one
   * choice per section while the sections stay independent of each other.
   */
  ButtonGroup BGr_regulation = new ButtonGroup();
  private JRadioButton jRB_Regulation_2 = new JRadioButton();
  private JRadioButton jRB_Regulation_1 = new JRadioButton();
  private JRadioButton jRB_Regulation_3 = new JRadioButton();
  private JLabel jLa_Vannes_Thermostatiques = new JLabel();
  private JLabel jLa_Espace_Reference = new JLabel();
  private JLabel jLa_Sonde_Ext = new JLabel();
  private JLabel jLa_Facteur_Reduction = new JLabel();
  private JLabel jLa_fReduction = new JLabel();
  private JPanel jPa_Distribution_chaleur = new JPanel();
  ButtonGroup BGr_radiateur = new ButtonGroup();
  private JRadioButton jRB_Radiateur_1 = new JRadioButton();
  private JRadioButton jRB_Radiateur_2 = new JRadioButton();
  private JRadioButton jRB_Radiateur_3 = new JRadioButton();
  private JRadioButton jRB_Radiateur_Autre = new JRadioButton();
  private JLabel jLa_Radiateur_1 = new JLabel();
  private JLabel jLa_Radiateur_2 = new JLabel();
  private JLabel jLa_Radiateur_3 = new JLabel();
  private JLabel jLa_Radiateur_Autre = new JLabel();
  /**
   * Free temperature inputs for the "other" radiator option and the "other" underfloor-heating
   * option.
   */
  private JFormattedTextField jTF_input_TH1 = new JFormattedTextField();
  private JLabel jLa_Radiateur_Degre = new JLabel();
  private JLabel jLa_Image_Radiateur = new JLabel();
  private JLabel jLa_Chauffage_Sol = new JLabel();
  private JLabel jLa_Radiateurs = new JLabel();
  private JLabel jLa_DistibutionChaleur = new JLabel();
  ButtonGroup BGr_chauffSol = new ButtonGroup();
  private JRadioButton jRB_ChauffSol_1 = new JRadioButton();
  private JRadioButton jRB_ChauffSol_2 = new JRadioButton();
  private JRadioButton jRB_ChauffSol_3 = new JRadioButton();
  private JRadioButton jRB_ChauffSol_Autre = new JRadioButton();
  private JLabel jLa_ChauffSol_1 = new JLabel();
  private JLabel jLa_ChauffSol_2 = new JLabel();
  private JLabel jLa_ChauffSol_Autre = new JLabel();
  private JLabel jLa_ChauffSol_3 = new JLabel();
  private JLabel jLa_Image_ChauffSol = new JLabel();
  private JFormattedTextField jTF_input_TH2 = new JFormattedTextField();
  private JLabel jLa_ChauffSol_Degre1 = new JLabel();

  private JTable jTbl_plancher = new JTable();
  JScrollPane jSP_plancher = new JScrollPane(jTbl_plancher);
  TableModel tm_plancher;
  private JSeparator jSeparator5 = new JSeparator();
  private JButton jB_select_plancher_pont_lineaire = new JButton();
  private JButton jB_select_plancher_pont_ponctuel = new JButton();
  private JButton jB_supprimer_plancher = new JButton();
  private JButton jB_copier_plancher = new JButton();
  private JButton jB_coller_plancher = new JButton();
  private JButton jB_notes_plancher = new JButton();

  // chaînes
  String txt_tb_hiv = "Utilisation hiver";
  String txt_tb_toit = "Toiture";
  String txt_tb_fac = "Façade";
  String txt_tb_plan = "Plancher";
  String txt_tb_calprod = "Production de chaleur";
  String txt_tb_ete = "Utilisation été";

  String txt_gen = "Données générales";
  String txt_norm =
      "Conditions normales d'utilisation";
  String txt_rb_default =
      "Calcul avec valeurs par défaut SIA 380/1 (permis de construire)";
  String txt_rb_modif =
      "Calcul avec valeurs modifiées par l'utilisateur (optimisation)";
  /**
   * HTML so the JLabel or dialog can show line breaks. It warns that user-modified parameters are
   * not valid for the SIA 380/1 thermal justification.
   */
  String txt_dlg_usr =
      "<html><body>Calcul du bilan thermique pour la vérification et l'optimisation du projet"
      +
      "<br><br>AVERTISSEMENT:<br><br>Les paramètres d'exploitation définis ici ne sont pas" +
      " admissibles pour la<br>Justification thermique selon la norme SIA 380/1.</body></html>";
  String txt_sre = "Surface de référence énergétique / Ae (SRE)";
  String txt_siasre = "Surface de référence énergétique corrigée / Ae (SRE) " +
      "(seulement pour calcul selon SIA 380/1 2001)";
  String txt_default_debit = "Débit d'air neuf (par heure)";
  String txt_default_consom = "Consommation d'électricité";
  String txt_default_dure = "Durée de présence des personnes";
  String txt_default_tint = "Température intérieure";
  String txt_default_surf = "Surface par personne";
  String txt_dlg_sre = "Assistant Ae";
  String txt_vent = "Débit d'air neuf thermiquement actif";
  String txt_new_fac = "Ajouter une façade";
  String txt_modif_fac = "Modifier cette façade";
  String txt_cp_fac = "Dupliquer cette façade";
  String txt_del_fac = "Effacer cette façade";
  /**
   * Orientation names on a 16-point compass rose, used to label façades. Only 14 are defined here;
   * the north-north-west and west-north-west entries do not appear among these texts.
   */
  String txt_nord = "Nord";
  String txt_ne = "Nord-est";
  String txt_est = "Est";
  String txt_se = "Sud-est";
  String txt_sud = "Sud";
  String txt_so = "Sud-ouest";
  String txt_ouest = "Ouest";
  String txt_no = "Nord-ouest";
  String txt_nne = "Nord-nord-est";
  String txt_ene = "Est-nord-est";
  String txt_ese = "Est-sud-est";
  String txt_sse = "Sud-sud-est";
  String txt_sso = "Sud-sud-ouest";
  String txt_oso = "Ouest-sud-ouest";
}
