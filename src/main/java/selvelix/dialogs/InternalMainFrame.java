/*
 * Builds and runs the editing window for one zone: a tabbed internal frame holding winter usage
 * parameters, roof, facade and floor element lists, and heat distribution and regulation settings.
 * jbInit places every component at fixed pixel bounds, loads the zone through DM_Zone, and fills
 * each list with initElementData, sorted by the column and direction stored in orders. Small inner
 * adapter classes pass Swing events to private handlers, which write to dm_zone, DM_Element or
 * DM_Facade, refresh the affected table and call updateCalc on the main frame. State shared
 * between handlers includes idF for the current facade, the copy buffers and the b_afp/b_ct click
 * flags.
 */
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
import javax.swing.JTextField;
import prisavel.JIconComboBox;
import selvelix.BTPUI;
import selvelix.DM_SRE;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import selvelix.IMFTableCellRenderer;
import selvelix.MainFrame;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.TreeMap;
import javax.swing.JComponent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.ListSelectionModel;
import eltador.DlgNewFront;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import javax.swing.plaf.TabbedPaneUI;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ComponentEvent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.InternalFrameEvent;
import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ItemListener;
import java.awt.geom.Rectangle2D;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameListener;
import javax.swing.plaf.ComponentUI;

/**
 * Every panel uses a null layout, so each child is placed only by its setBounds rectangle. All
 * construction happens in jbInit, which every constructor calls. Events reach this class only
 * through the inner adapter classes declared near the end, each of which forwards to a private
 * handler of the same name.
 */
public class InternalMainFrame
    extends JInternalFrame {
  //data
  /**
   * jbInit only loads formats, resources and translations when this is non-null, so it must stay
   * set.
   */
  // Fields
  Globals globals = new Globals(); // helper methods
  /**
   * Built from the conf.file.name system property. Here it is read only once, by formatOrders, to
   * seed the initial sort state of the three element lists.
   */
  transient Config config = new Config(System.getProperty("conf.file.name"));
  // les langues
  // languages
  // un objet de gestion de la traduction.
  DM_Trad imf_trad;
  DM_Trad horizon_trad;
  DM_Trad gen_trad;
  /**
   * imfhelp gives the help bodies when the calculation mode is below 7 and imfhelp2016 gives them
   * from mode 7 on. The popup titles are always read from imfhelp.
   */
  transient DM_Help imfhelp;
  transient DM_Help imfhelp2016;
  /**
   * Holds the help popup most recently built by a help button. Each click creates a new HelpPane
   * before showing it.
   */
  HelpPane hp;
  String html;

  /**
   * Replaced from Ecad2007.getDM_Facade each time the front menu is rebuilt, and by
   * refreshFrontModule. The facade-name, insert, update and delete calls of the front menu go
   * through this reference.
   */
  transient DM_Facade dm_facade; // datamodule facade
  /**
   * Recreated with the table type (1 roof, 2 facade, 3 floor) whenever element data is read. It
   * therefore holds the module of the last read, which is the one the front delete branch of
   * actionPerformed uses.
   */
  transient DM_Element dm_element;
  // un objet gérant la zone.
  transient DM_Zone dm_zone; // datamodule zone

  /**
   * Copy buffers for roof, facade and floor elements, keyed by element id and filled by the copy
   * buttons (and, for facades, by cut). Paste renames these same Envelope objects in place, so
   * pasting one buffer twice appends "_copy" again to each name.
   */
  transient Map<Integer, Envelope> pptmap;
  transient Map<Integer, Envelope> ppfmap;
  transient Map<Integer, Envelope> pppmap;

  /**
   * Front rows keyed by front id, where row[0] is the name and row[1] the 1-based orientation. The
   * front popup merges this map with keys 0 to 3 for its command items, so front ids are expected
   * above 3; the menu handler treats any index above 3 as a front.
   */
  transient Map<Integer, Object[]> facade;

  boolean b_fac = false;
  /**
   * Set when the building category combo is changed by a click. The next switch to user-modified
   * values then shows the txt_dlg_usr warning once and clears the flag.
   */
  boolean b_defmodif = false;
  /**
   * Zone id, 0 by default. jbInit loads this zone, and the frame becomes closable only when the id
   * is above 0.
   */
  int id_z = 0;
  /**
   * Only a facade list with idF above 0 shows rows. At -1 initElementData returns an empty model
   * for type 2.
   */
  int idF = -1; // front number Id in user contents
  String fn = ""; // front number name
  /**
   * 1-based index into orient, so the label text is orient[orientation - 1]. For example, 3 shows
   * txt_est.
   */
  int orientation = 0; // front orientation parameter knowing on '1' basis
  /**
   * Captured at construction and refreshed only by refreshCalcmodFields. Many other places call
   * Ecad2007.getIntCalcmod directly, so the two readings can differ until that refresh runs.
   */
  int calcMod = Ecad2007.getIntCalcmod();
  /**
   * Unit text placed in the status bar strings. setUnits switches it to MJ below calculation mode
   * 7 and to kWh from mode 7 on.
   */
  String unit = "MJ"; // unit for energy values
  boolean b_open = true;
  /**
   * Default frame bounds used by the no-argument constructor. jbInit also derives the tab pane
   * size from it (width minus 4, height minus 55).
   */
  Rectangle rectangle = new Rectangle(0, 30, 760, 600);
  /**
   * Column widths for the front popup: a name column and an orientation column. Single-column
   * command items use the sum, 250, and their texts are truncated to 250 - 24 = 226 pixels.
   */
  int[] jmiWidth = {
      175, 75}; // jMI_front menuitems
  /**
   * Number formats and matching formatters for 0, 1 and 2 decimals. They are null until they are
   * initialised. The formatted text fields depend on them, so they must be set before those fields
   * are built.
   */
  // local things
  // display for numeric data
  DecimalFormat df0, df1, df2;
  /**
   * Used by focusLost to parse field text with stringToValue. A ParseException is only logged, and
   * the compared text then stays empty.
   */
  NumberFormatter nff0, nff1, nff2;
  Font FT_STAND = Globals.FT_STAND1;
  Font FT_BOLD = Globals.FT_BOLD1;
  /**
   * Shared by all instances because it is static. Used for the roof title label, while the other
   * titles build their own bold 14-point Dialog font.
   */
  static Font FT_TITRE = new Font("Dialog", Font.BOLD, 14);
  /**
   * Only the starting text of the modified-temperature label. loadUSRValues in jbInit replaces it
   * with the zone value.
   */
  int tint = 20; //[°C]

  /**
   * Compound of two empty borders, which leaves 2 pixels of padding at the bottom and right of
   * each sort-arrow button.
   */
  transient Border bo_arrow;

  // Les tabbpanes
  // layout objects
  private JTabbedPane jTP_main = new JTabbedPane();
  private JPanel jPa_hiv = new JPanel();
  private JPanel jPa_toit = new JPanel();
  private JPanel jPa_fac = new JPanel();
  private JPanel jPa_plan = new JPanel();
  private JPanel jPa_calprod = new JPanel();
  private JPanel jPa_ete = new JPanel();
  int tabPaneWidth;
  int tabCounter;
  /**
   * listcolor1 colours the four command items of the front popup and listcolor0 colours the front
   * entries listed below the separator.
   */
  Color listcolor0 = new Color(239, 239, 239);
  Color listcolor1 = new Color(210, 210, 210);

  // front popup menu(s)
  JPopupMenu jPM_fac;
  /**
   * Shown together with the front popup so that the next click outside the menu lands on it.
   * mousePressed then hides it and hands the click to the tab under the pointer.
   */
  PrivateGlassPane privateFrontGlassPane;
  boolean b_pm = false;
  /**
   * Holds command items under keys 0 to 3 and front items under their front ids. Each entry's name
   * is its key as text, which actionPerformed parses back into the index.
   */
  Map<Integer, JMenuItem> jMI_front = new HashMap<Integer, JMenuItem> (20); // front map of menuItems
  Map<Integer, JMenuItem> jMI_sol = new HashMap<Integer, JMenuItem> (3);
  HashMap<String, ImageIcon> ic_imf = new HashMap<String, ImageIcon> (50);
  // icons
  HashMap<String, ImageIcon> ic_gen = new HashMap<String, ImageIcon> (20);
  /**
   * Scratch arrays reused while building each ShapeButton. points1 and points2 give the polygons
   * used as the clickable areas of the image.
   */
  ImageIcon[] imageicons;
  Point[] points1;
  Point[] points2;

  /**
   * One listener instance is shared by the temperature up and down buttons, so one press and its
   * release reach the same handler pair.
   */
  transient MouseListener mouseListener = new InternalMainFrame_mouseAdapter(this);
  DlgElement dlg_element;
  /**
   * One row per element ShapeButton: the button, the element code for status 1, and the code for
   * status 2 (empty unless the button has a second area). mousePressed uses the button status as
   * the column index.
   */
  transient Object[][] matrix;
  /**
   * orders[0][k] holds the sort column and orders[1][k] the direction, where k is 0 for floor, 1
   * for facade and 2 for roof. Column 6 sorts by element code, 1 by name, 2 by quantity, 3 by
   * U-value and 4 by g-value. Direction -1 sorts ascending, 1 descending and 0 keeps insertion
   * order.
   */
  int[][] orders = new int[][] {
      {
      0, 0, 0} // {type_ord, ord}, plan,facade,roof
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
   * Groups the default-values and user-modified radio buttons. Their action branches call
   * setMethod and write USR 0 or 1 to the zone.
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
   * Set to true only by mouseClicked on the matching combo. itemStateChanged applies a change only
   * while its flag is set and clears the flag first.
   */
  boolean b_afp = false;
  boolean b_ct = false;

  //JPanel jPa_default
  private JLabel jLa_ouvrage = new JLabel();
  private JLabel jLa_therm = new JLabel();
  private JLabel jLa_sreo = new JLabel();
  /**
   * Shown from calculation mode 7 on. It mirrors the fifth character of the zone's NvFv string,
   * where "0" means unchecked.
   */
  JCheckBox jChB_debit = new JCheckBox();
  private JLabel jLa_default_debit4 = new JLabel();
  private JLabel jLa_default_debit3 = new JLabel();
  private JLabel jLa_default_debit2 = new JLabel();
  private JLabel jLa_default_debit = new JLabel();
  /**
   * Created on first use by either ventilation calculator button and reused afterwards, so it
   * keeps its last selection between openings.
   */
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
  /**
   * Built lazily in jbInit with df0 as its format. The null check there keeps an existing instance
   * if jbInit has already assigned one.
   */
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
  /**
   * Pressing one of these arrows starts a PrivateThread that steps the temperature label while the
   * button is held. Releasing it stops the thread and commits the label value.
   */
  JButton jB_modif_down = new JButton();
  JButton jB_modif_up = new JButton();
  /**
   * Placeholder only. mousePressed replaces it with a fresh thread for every press, because a Java
   * thread can be started only once.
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
  // roof page
  private JLabel jLaTF_toit_surf_tot = new JLabel();
  private JLabel jLa_toit_surf_tot_unit = new JLabel();
  private JTable jTbl_toiture = new JTable();
  /**
   * The scroll pane wraps the table at field initialisation, before jbInit has configured the
   * table, so only the model and renderers need setting later.
   */
  JScrollPane jSP_toiture = new JScrollPane(jTbl_toiture);
  /**
   * Replaced by initElementData on every refresh. Paste, selection and double-click handlers read
   * rows from the current model through getValues and getValueAt.
   */
  TableModel tm_toiture;

  //jPa_facade
  private JLabel jLa_facade = new JLabel();
  // front page
  private JLabel jLaTF_facade = new JLabel();
  private JPanel jPa_selection_facade = new JPanel();
  private JSeparator jSeparator4 = new JSeparator();
  private ShapeButton jB_select_facade_c_ext = new ShapeButton();
  private ShapeButton jB_select_facade_fen_c_ext = new ShapeButton();
  private ShapeButton jB_select_facade_c_n_ch = new ShapeButton();
  private ShapeButton jB_select_facade_c_terrain = new ShapeButton();
  private JButton jB_select_facade_pont_lineaire = new JButton();
  private JButton jB_select_facade_pont_ponctuel = new JButton();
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
  // floor page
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
   * Replaced in jbInit by a df0-formatted field, so this initial instance is never added to a
   * panel.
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
  // tab titles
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
  String txt_dlg_usr =
      "<html><body>Calcul du bilan thermique pour la vérification et l'optimisation du projet"
      +
      "<br><br>AVERTISSEMENT:<br><br>Les paramètres d'exploitation définis ici ne sont pas" +
      " admissibles pour la<br>Justification thermique selon la norme SIA 380/1.</body></html>";
  String txt_sre = "Surface de référence énergétique / Ae (SRE)";
  String txt_siasre = "Surface de référence énergétique corrigée / Ae (SRE) " +
      "(seulement pour calcul selon SIA 380/1 2001)";
  // initial parameter
  String txt_default_debit = "Débit d'air neuf (par heure)";
  String txt_default_consom = "Consommation d'électricité";
  String txt_default_dure = "Durée de présence des personnes";
  String txt_default_tint = "Température intérieure";
  String txt_default_surf = "Surface par personne";
  String txt_dlg_sre = "Assistant Ae";
  String txt_vent = "Débit d'air neuf thermiquement actif";
  String txt_new_fac = "Ajouter une façade"; // titles - texts
  String txt_modif_fac = "Modifier cette façade";
  String txt_cp_fac = "Dupliquer cette façade";
  String txt_del_fac = "Effacer cette façade";
  /**
   * Text variables
   */
  //--------------- Orientation translations for combo boxes------------------//
  String txt_nord = "Nord"; // North, 0
  String txt_ne = "Nord-est"; // North-east, 1
  String txt_est = "Est"; // East, 2
  String txt_se = "Sud-est"; // South-east, 3
  String txt_sud = "Sud"; // South, 4
  String txt_so = "Sud-ouest"; // South-west, 5
  String txt_ouest = "Ouest"; // West, 6
  String txt_no = "Nord-ouest"; // North-west, 7
  String txt_nne = "Nord-nord-est";
  String txt_ene = "Est-nord-est";
  String txt_ese = "Est-sud-est";
  String txt_sse = "Sud-sud-est";
  String txt_sso = "Sud-sud-ouest";
  String txt_oso = "Ouest-sud-ouest";

  String txt_ono    = "Ouest-nord-ouest"; // West-north-west
  String txt_nno    = "Nord-nord-ouest"; // North-north-west

  /**
   * Rebuilt by setLanguage with eight names, or sixteen from calculation mode 7 on (the eight main
   * directions first, then north-north-east clockwise to north-north-west).
   */
  String orient[] = {
      txt_nord, txt_ne, txt_est, txt_se, txt_sud, txt_so, txt_ouest, txt_no}

;

  //--------------- Building category translations ------------------//
  String txt_jccb_ouvrage[][] =
      new String[][] { {",", ","}

      , {",", ","}

  }

;
  String txt_jccb_ouv_i      = "Habitat collectif"; // Collective housing
  String txt_jccb_ouv_ii     = "Habitat individuel"; // Individual housing
  String txt_jccb_ouv_iii    = "Administration"; // Administration
  String txt_jccb_ouv_iv     = "\u00c9cole"; // School
  String txt_jccb_ouv_v      = "Commerces"; // Shops
  String txt_jccb_ouv_vi     = "Restauration"; // Restaurant
  String txt_jccb_ouv_vii    = "Lieux de rassemblement"; // Gathering places
  String txt_jccb_ouv_viii   = "H\u00f4pitaux"; // Hospitals
  String txt_jccb_ouv_ix     = "Industrie"; // Industry
  String txt_jccb_ouv_x      = "D\u00e9p\u00f4ts"; // Storages
  String txt_jccb_ouv_xi     = "Installations sportives"; // Sports facilities
  String txt_jccb_ouv_xii    = "Piscines couvertes"; // Indoor swimming pools

  //--------------- Thermal capacity translations ------------------//
  String txt_jccb_therm[][] =
      new String[][] { {"", "", "", ""}

      , {"", "", "", ""}

  }

;

  String txt_jccb_therm_ia    = "Construction tr\u00e8s lourde"; // Very heavy construction
  String txt_jccb_therm_ib    = "(masse int\u00e9gralement accessible)"; // (Full access of mass)
  String txt_jccb_therm_iia   = "Construction lourde"; // Heavy construction
  String txt_jccb_therm_iib   = "(masse partiellement accessible)"; // (Partial access of mass)
  String txt_jccb_therm_iiia  = "Construction mi-lourde"; // Half heavy construction
  String txt_jccb_therm_iiib  = "(masse tr\u00e8s partiellement accessible)"; // (Very partial access of mass)
  String txt_jccb_therm_iva   = "Construction l\u00e9g\u00e8re"; // Light construction
  String txt_jccb_therm_ivb   = "(bois massif par exemple)"; // (solid wood for instance)
  String txt_jccb_therm_va    = "Construction tr\u00e8s l\u00e9g\u00e8re"; // Very light construction
  String txt_jccb_therm_vb    = "(ossature bois par exemple)"; // (wood frame for instance)

  //--------------- Miscellaneous translations ------------------//
  String txt_ouvrage          = "Cat\u00e9gorie d'ouvrage"; // Construction category
  String txt_therm            = "CAPACITE THERMIQUE PAR UNITE DE SURFACE DE REFERENCE ENERGETIQUE"; // Thermal capacity per energetic reference area unit
  String txt_sreo             = "SURFACE DE REFERENCE ENERGETIQUE"; // Energetic reference area
  String txt_element          = "\u00c9l\u00e9ment"; // Element
  String txt_el_list          = "Liste des \u00e9l\u00e9ments de l'enveloppe"; // Envelope elements list
  String txt_valu             = "Valeur U"; // U-value
  String txt_qty              = "Quantit\u00e9"; // Quantity
  String txt_g                = "Valeur g"; // g-value
  String txt_surf_tot         = "Surface totale"; // Total area
  String txt_del              = "Effacer le ou les \u00e9l\u00e9ments de fa\u00e7ade s\u00e9lectionn\u00e9s"; // Delete the selected facade element(s)
  String txt_cut              = "Couper \u00e9l\u00e9ment"; // Cut element
  String txt_copy             = "Copier \u00e9l\u00e9ment"; // Copy element
  String txt_paste            = "Coller \u00e9l\u00e9ment"; // Paste element
  String txt_notes            = "Notes"; // Notes
  String txt_day              = "jour"; // day
  String txt_pt_lin  = "Ponts lin\u00e9aires"; // Linear thermal bridges
  String txt_pt_pt  = "Ponts ponctuels"; // Point thermal bridges

  //--------------- Heat regulation translations ------------------//
  String txt_prod_chaleur                 = "Production et distribution de chaleur, r\u00e9gulation"; // Heat production and distribution, regulation
  String txt_regul_temp_ambiante          = "Type de r\u00e9gulation de la temp\u00e9rature ambiante"; // Type of ambient temperature regulation
  String txt_vannes_thermo                = "R\u00e9gulation par pi\u00e8ce (p.ex. vanne thermostatique) ou temp\u00e9rature d\u00e9part chauffage < 30 [\u00b0C]"; // Regulation per room or heating flow temperature < 30 degrees C
  String txt_espace_reference             = "R\u00e9gulation par espace de r\u00e9f\u00e9rence (p.ex. thermostat s\u00e9jour)"; // Regulation per reference space
  String txt_sonde_ext_depart_chaudiere   = "Autres cas (p.ex. sonde ext\u00e9rieure, sonde d\u00e9part chaudi\u00e8re, ...)"; // Other cases
  String txt_factred_apports_chaleur_2001 = "Facteur de r\u00e9duction des apports de chaleur [0...1]"; // Heat gain reduction factor [0 ... 1]
  String txt_factred_apports_chaleur_2007 = "Majoration de la temp\u00e9rature ambiante en fonction du type de r\u00e9gulation [K]"; // Ambient temperature increase depending on type of regulation [K]
  String txt_basse_temperature            = "basse temp\u00e9rature"; // low temperature
  String txt_conventionnel                = "conventionnel"; // conventional
  String txt_haute_temperature            = "haute temp\u00e9rature"; // high temperature
  String txt_autre                        = "autre"; // other
  String txt_radiateur_abrev              = "rad"; // abbreviation of radiator
  String txt_chauffage_sol                = "Chauffage au sol (ou au mur, au plafond)"; // floor heating (or wall, ceiling)
  String txt_radiateurs                   = "Radiateurs (devant les fen\u00eatres)"; // radiators (in front of windows)
  String txt_distrib_chaleur              = "Distribution de chaleur"; // Heat distribution

  String txt_nom_zone = "Nom de la zone:"; // Zone name:
  String txt_tip_toit = "Toiture"; // Roof
  String txt_tip_toit_plat = "Toit plat"; // Flat roof
  String txt_tip_fen_toit_plat = "Fen\u00eatre toit plat"; // Flat roof window
  String txt_tip_contre_int = "Contre espace int\u00e9rieur"; // Against interior space
  String txt_tip_fen_toit = "Fen\u00eatres toiture"; // Roof windows
  String txt_tip_mur_ext = "Mur contre ext\u00e9rieur"; // Outer wall
  String txt_tip_fen_ext = "Fen\u00eatre contre ext\u00e9rieur"; // Window against outside
  String txt_tip_mur_fen_int = "Mur et fen\u00eatre contre espace int\u00e9rieur"; // Wall and window against interior space
  String txt_tip_mur_int = "Mur contre espace int\u00e9rieur"; // Wall against interior space
  String txt_tip_fen_int = "Fen\u00eatre contre espace int\u00e9rieur"; // Window against interior space
  String txt_tip_mur_terrain = "Mur contre terrain"; // Wall in contact with the ground
  String txt_tip_plancher_ext = "Plancher contre ext\u00e9rieur"; // Floor against exterior
  String txt_tip_plancher_int = "Plancher contre espace int\u00e9rieur"; // Floor towards an interior space
  String txt_tip_plancher_terrain = "Plancher contre terrain"; // Floor towards ground
  //------------------------------------------------//

  private JLabel
      jLa_sb1 = new JLabel(),
      jLa_sb2 = new JLabel(),
    jLa_sb3 = new JLabel(),
    jLa_sb4 = new JLabel(),
// Label for SRE textField
    jLa_tf_sre = new JLabel(),
    jLa_sre = new JLabel();
// Help button to get info about SRE
  private JButton
    jB_help_sre = new JButton();
  private JLabel
    jLa_sre_unit = new JLabel(),
// zone name label and field
    jLa_NZ = new JLabel();
  private JTextField
    jTF_NZ = new JTextField();

  /**
   * Replaced in jbInit by a combo built from four output choices with calc and arrow icons.
   */
  JIconComboBox
      jICb_out = new JIconComboBox();

  /**
   * Any exception from jbInit is caught and traced, so construction never throws but can return a
   * partly built frame.
   */
  public InternalMainFrame() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      Ecad2007.trace(ex);
    }
  }

  // constructor with specified bounds of the internal frame
  public InternalMainFrame(Rectangle rectangle) {
    this.rectangle = rectangle;
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  // constructor with zone id and specified bounds of the internal frame
  public InternalMainFrame(int id, Rectangle rectangle) {
    this.id_z = id;
    this.rectangle = rectangle;
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Order matters: formats, resources, translators and dm_zone are created first, setLanguage then
   * fills the texts, and only then are labels, tables and panels built from those texts. The frame
   * is added to the tab pane and container last, and the calculation-mode visibility is applied at
   * the very end.
   */
  private void jbInit()
      throws Exception {
    if (globals != null) {
      FT_STAND = Globals.FT_STAND1;
      FT_BOLD = Globals.FT_BOLD1;

      df0 = Ecad2007.getDecimalFormat("0");
      df1 = Ecad2007.getDecimalFormat("0.0");
      df2 = Ecad2007.getDecimalFormat("0.00");

      nff0 = new NumberFormatter(df0);
      nff1 = new NumberFormatter(df1);
      nff2 = new NumberFormatter(df2);

      // Created before setLanguage because setLanguage reads CT data and AFP/CT categories from
      // the zone to fill and select the combo boxes.
      dm_zone = new DM_Zone(id_z);

      ic_gen = globals.getResources("gen");
      ic_imf = globals.getResources("imf");

      imf_trad = Ecad2007.getTraduction("imf");
      horizon_trad = Ecad2007.getTraduction("horizon");
      gen_trad = Ecad2007.getTraduction("gen");

      imfhelp = Ecad2007.getHelpTraduction("imf");
      imfhelp2016 = Ecad2007.getHelpTraduction("imf2016");
    }

    // Must run after df2, the translators and dm_zone exist, because it formats CT values and
    // selects combo rows. It must also run before the labels below read the txt_ fields.
    setLanguage();

    bo_arrow = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(),
                                                  BorderFactory.createEmptyBorder(0, 0, 2, 2));

    jLa_title.setFont(new Font("Dialog", Font.BOLD, 14));
    jLa_title.setBounds(new Rectangle(28, 2, 200, 20));
    // The title label shows the zone name. refreshZone and setTitle update only this label later.
    jLa_title.setText(dm_zone.getNOM());

    jPa_hiv.setFont(FT_STAND);
    jPa_hiv.setLayout(null);

    jB_help_ouvrage.setBounds(new Rectangle(705, 55, 20, 20));
    jB_help_ouvrage.setIcon(ic_gen.get("help"));
    jB_help_ouvrage.addActionListener(new InternalMainFrame_actionAdapter(this));

    jB_help_therm.setBounds(new Rectangle(705, 85, 20, 20));
    jB_help_therm.setIcon(ic_gen.get("help"));
    jB_help_therm.addActionListener(new InternalMainFrame_actionAdapter(this));

    jB_help_sreo.setBounds(new Rectangle(705, 158, 20, 20));
    jB_help_sreo.setIcon(ic_gen.get("help"));
    jB_help_sreo.addActionListener(new InternalMainFrame_actionAdapter(this));

    jLa_gen.setText(txt_gen);
    jLa_gen.setBounds(new Rectangle(25, 15, 300, 20));
    jLa_gen.setBackground(Color.white);
    jLa_gen.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_gen.setFont(new Font("Dialog", Font.BOLD, 14));

    jSeparator1.setBounds(new Rectangle(25, 225, 700, 2));
    jSeparator1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    
    jLa_norm.setText(txt_norm);
    jLa_norm.setBounds(new Rectangle(25, 232, 300, 20));
    jLa_norm.setBackground(Color.white);
    jLa_norm.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_norm.setFont(FT_BOLD);

    jRB_default.setText(txt_rb_default);
    jRB_default.setBounds(new Rectangle(25, 267, 340, 20));
    jRB_default.setSelected(true);
    jRB_default.addActionListener(new InternalMainFrame_actionAdapter(this));

    // Once added to BGr_dm, selecting jRB_modif deselects jRB_default. The zone USR value selects
    // the right button further down.
    BGr_dm.add(jRB_default);

    jRB_modif.setText(txt_rb_modif);
    jRB_modif.setBounds(new Rectangle(390, 267, 335, 20));
    jRB_modif.addActionListener(new InternalMainFrame_actionAdapter(this));

    BGr_dm.add(jRB_modif);

    jB_help_norm.setBounds(new Rectangle(705, 237, 20, 20));
    jB_help_norm.setIcon(ic_gen.get("help"));
    jB_help_norm.addActionListener(new InternalMainFrame_actionAdapter(this));

    jB_help_ph.setBounds(new Rectangle(312, 165, 20, 20));
    jB_help_ph.setIcon(ic_gen.get("help"));
    jB_help_ph.addActionListener(new InternalMainFrame_actionAdapter(this));
    jPa_modif.setBounds(new Rectangle(385, 297, 340, 195));

    jPa_modif.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPa_modif.setLayout(null);

    jPa_default.setBounds(new Rectangle(25, 297, 340, 195));

    jPa_default.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPa_default.setLayout(null);

    jSeparator10.setBounds(new Rectangle(25, 41, 700, 2));
    jSeparator10.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    jColCb_afp.setBounds(new Rectangle(280, 55, 400, 20));
    jColCb_afp.setColumnColors(new Color[] {
        Color.yellow, this.getBackground()});
    
   
    jColCb_afp.setColumnWidths(new int[] {
        20, 265});
		// Reloads the rows that setLanguage already loaded, now after the column widths and
		// colours are set.
		jColCb_afp.loadValues(txt_jccb_ouvrage);
		jColCb_afp.setEditorColumnsVisible(true);

    jColCb_ct.setBounds(new Rectangle(280, 85, 400, 20));
    jColCb_ct.setColumnColors(new Color[] {
        Color.yellow, this.getBackground(), this.getBackground()});

    jColCb_ct.setColumnWidths(new int[] {
        140, 210, 15});

	jColCb_ct.loadValues(txt_jccb_therm);
	jColCb_ct.setEditorColumnsVisible(true);

    // The mouse listener sets b_afp or b_ct on a click. Without that flag itemStateChanged ignores
    // the change, so selections made by code do not reset the zone.
    jColCb_afp.addItemListener(new InternalMainFrame_itemAdapter(this));
    jColCb_afp.addMouseListener(new InternalMainFrame_mouseAdapter(this));
    jColCb_ct.addItemListener(new InternalMainFrame_itemAdapter(this));
    jColCb_ct.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jLa_ouvrage.setText(txt_ouvrage);
    jLa_ouvrage.setBounds(new Rectangle(25, 55, 245, 20));

    jLa_therm.setText(txt_therm);
    jLa_therm.setBounds(new Rectangle(25, 85, 245, 20));

    jLa_sreo.setText(txt_sre); 
    jLa_sreo.setBounds(new Rectangle(25, 158, 245, 20));

    jLa_tf_sreo.setBounds(new Rectangle(560, 158, 95, 20));
    jLa_tf_sreo.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jLa_tf_sreo.setFont(FT_STAND);
    jLa_tf_sreo.setBackground(Color.white);
    jLa_tf_sreo.setOpaque(true);
    jLa_tf_sreo.setHorizontalAlignment(SwingConstants.RIGHT);
    // A press on this read-only label opens DlgSRE through mousePressed. That is the only way to
    // edit the reference area here.
    jLa_tf_sreo.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jLa_sreo2.setText("m\u00B2");
    jLa_sreo2.setBounds(new Rectangle(660, 158, 25, 20));
    jLa_sreo2.setBackground(Color.white);
    jLa_sreo2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_sreo2.setFont(FT_STAND);
    
    jLa_sre.setText(txt_siasre); 
    jLa_sre.setBounds(new Rectangle(25, 190, 530, 20));
  
    jLa_tf_sre.setText("0.0");
    jLa_tf_sre.setBounds(new Rectangle(560, 190, 95, 20));
    jLa_tf_sre.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_tf_sre.setFont(FT_STAND);

    jLa_sre_unit.setText("m\u00B2");
    jLa_sre_unit.setBounds(new Rectangle(660, 190, 25, 20));
    jLa_sre_unit.setBackground(Color.white);
    jLa_sre_unit.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_sre_unit.setFont(FT_STAND);

    jB_help_sre.setBounds(new Rectangle(705, 190, 20, 20));
    jB_help_sre.setIcon(ic_gen.get("help"));
    jB_help_sre.addActionListener(new InternalMainFrame_actionAdapter(this));
 
    jLa_default_debit3.setText("m\u00b3/hm\u00b2");
    jLa_default_debit3.setBounds(new Rectangle(250, 165, 55, 20));
    jLa_default_debit3.setBackground(Color.white);
    jLa_default_debit3.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_default_debit3.setFont(FT_STAND);

    jLa_default_debit4.setBounds(new Rectangle(190, 165, 30, 20));
    jLa_default_debit4.setBackground(Color.white);
    jLa_default_debit4.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_default_debit4.setFont(FT_STAND);
    jLa_default_debit4.setHorizontalAlignment(SwingConstants.RIGHT);
 
    jLa_default_debit2.setBounds(new Rectangle(215, 165, 30, 20));
    jLa_default_debit2.setBackground(Color.white);
    jLa_default_debit2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_default_debit2.setFont(FT_STAND);
    jLa_default_debit2.setHorizontalAlignment(SwingConstants.RIGHT);
    
    jLa_default_debit.setText(txt_default_debit);
    jLa_default_debit.setBounds(new Rectangle(10, 165, 200, 20));
    jLa_default_debit.setBackground(Color.white);
    jLa_default_debit.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_default_debit.setFont(FT_STAND);

    jChB_debit.setBounds(new Rectangle(165, 165, 22, 22));
    jChB_debit.setBackground(Color.white);
    jChB_debit.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jSep_default3.setBounds(new Rectangle(10, 155, 320, 2));
    jSep_default3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
  
    jLa_default_consom.setText(txt_default_consom);
    jLa_default_consom.setBounds(new Rectangle(10, 125, 190, 20));
    jLa_default_consom.setBackground(Color.white);
    jLa_default_consom.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_default_consom.setFont(FT_STAND);
   
    jLa_default_consom2.setText("0");
    jLa_default_consom2.setBounds(new Rectangle(215, 125, 30, 20));
    jLa_default_consom2.setBackground(Color.white);
    jLa_default_consom2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_default_consom2.setFont(FT_STAND);
    jLa_default_consom2.setHorizontalAlignment(SwingConstants.RIGHT);

    // Consumption unit follows the calculation mode: MJ/m²a below 7 and kWh/m²a from 7 on. The
    // same rule is applied to the modified panel below with the calcMod field.
    if (Ecad2007.getIntCalcmod() < 7) {
    	jLa_default_consom3.setText("MJ/m\u00B2a");
    } else {
    	jLa_default_consom3.setText("kWh/m\u00B2a");
    }
    jLa_default_consom3.setBounds(new Rectangle(250, 125, 55, 20));
    jLa_default_consom3.setBackground(Color.white);
    jLa_default_consom3.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_default_consom3.setFont(FT_STAND);

    jLa_default_dure2.setText("0");
    jLa_default_dure2.setBounds(new Rectangle(215, 85, 30, 20));
    jLa_default_dure2.setBackground(Color.white);
    jLa_default_dure2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_default_dure2.setFont(FT_STAND);
    jLa_default_dure2.setHorizontalAlignment(SwingConstants.RIGHT);

    jLa_default_dure3.setText("h/" + txt_day + "");
    jLa_default_dure3.setBounds(new Rectangle(250, 85, 55, 20));
    jLa_default_dure3.setBackground(Color.white);
    jLa_default_dure3.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_default_dure3.setFont(FT_STAND);

    jLa_default_dure.setText(txt_default_dure);
    jLa_default_dure.setBounds(new Rectangle(10, 85, 190, 20));
    jLa_default_dure.setBackground(Color.white);
    jLa_default_dure.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_default_dure.setFont(FT_STAND);

    jLa_default_surf.setText(txt_default_surf);
    jLa_default_surf.setBounds(new Rectangle(10, 60, 190, 20));
    jLa_default_surf.setBackground(Color.white);
    jLa_default_surf.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_default_surf.setFont(FT_STAND);

    jLa_default_surf2.setText("0");
    jLa_default_surf2.setBounds(new Rectangle(215, 60, 30, 20));
    jLa_default_surf2.setBackground(Color.white);
    jLa_default_surf2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_default_surf2.setFont(FT_STAND);
    jLa_default_surf2.setHorizontalAlignment(SwingConstants.RIGHT);

    jLa_default_surf3.setText("m\u00B2/pers");
    jLa_default_surf3.setBounds(new Rectangle(250, 60, 55, 20));
    jLa_default_surf3.setBackground(Color.white);
    jLa_default_surf3.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_default_surf3.setFont(FT_STAND);

    jLa_default_tint3.setText("\u00B0C");
    jLa_default_tint3.setBounds(new Rectangle(250, 15, 55, 20));
    jLa_default_tint3.setBackground(Color.white);
    jLa_default_tint3.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_default_tint3.setFont(FT_STAND);

    jLa_default_tint2.setText("20");
    jLa_default_tint2.setBounds(new Rectangle(215, 15, 30, 20));
    jLa_default_tint2.setBackground(Color.white);
    jLa_default_tint2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_default_tint2.setFont(FT_STAND);
    jLa_default_tint2.setHorizontalAlignment(SwingConstants.RIGHT);

    jLa_default_tint.setText(txt_default_tint);
    jLa_default_tint.setBounds(new Rectangle(10, 15, 190, 20));
    jLa_default_tint.setBackground(Color.white);
    jLa_default_tint.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_default_tint.setFont(FT_STAND);

    jSep_default2.setBounds(new Rectangle(10, 115, 320, 2));
    jSep_default2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    jSep_default1.setBounds(new Rectangle(10, 50, 320, 2));
    jSep_default1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    jLa_modif_tint3.setText("\u00B0C");
    jLa_modif_tint3.setBounds(new Rectangle(250, 15, 25, 20));
    jLa_modif_tint3.setBackground(Color.white);
    jLa_modif_tint3.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_modif_tint3.setFont(FT_STAND);

    jLa_modif_tint2.setText(String.valueOf(tint));
    jLa_modif_tint2.setBounds(new Rectangle(215, 15, 30, 20));
    jLa_modif_tint2.setBackground(Color.white);
    jLa_modif_tint2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_modif_tint2.setFont(FT_STAND);
    jLa_modif_tint2.setHorizontalAlignment(SwingConstants.RIGHT);

    jLa_modif_tint.setText(txt_default_tint);
    jLa_modif_tint.setBounds(new Rectangle(10, 15, 190, 20));
    jLa_modif_tint.setBackground(Color.white);
    jLa_modif_tint.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_modif_tint.setFont(FT_STAND);

    jSep_modif1.setBounds(new Rectangle(10, 50, 320, 2));
    jSep_modif1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    jLa_modif_surf.setText(txt_default_surf);
    jLa_modif_surf.setBounds(new Rectangle(10, 60, 190, 20));
    jLa_modif_surf.setBackground(Color.white);
    jLa_modif_surf.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_modif_surf.setFont(FT_STAND);

    if (jFTF_modif_surf == null) {
      jFTF_modif_surf = new JFormattedTextField(df0);
    }
    jFTF_modif_surf.setBounds(new Rectangle(205, 60, 40, 20));
    jFTF_modif_surf.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jFTF_modif_surf.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_modif_surf.addFocusListener(new InternalMainFrame_focusAdapter(this));

    jLa_modif_surf2.setText("m\u00B2/pers");
    jLa_modif_surf2.setBounds(new Rectangle(250, 60, 55, 20));
    jLa_modif_surf2.setBackground(Color.white);
    jLa_modif_surf2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_modif_surf2.setFont(FT_STAND);

    jB_help_pers.setBounds(new Rectangle(310, 75, 20, 20));
    jB_help_pers.setIcon(ic_gen.get("help"));
    jB_help_pers.addActionListener(new InternalMainFrame_actionAdapter(this));

    jLa_modif_dure2.setText("h/" + txt_day + "");
    jLa_modif_dure2.setBounds(new Rectangle(250, 85, 55, 20));
    jLa_modif_dure2.setBackground(Color.white);
    jLa_modif_dure2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_modif_dure2.setFont(FT_STAND);

    // Unlike surface and consumption, this field is always recreated, so any earlier instance is
    // dropped.
    jFTF_modif_dure = new JFormattedTextField(df0);
    jFTF_modif_dure.setBounds(new Rectangle(205, 85, 40, 20));
    jFTF_modif_dure.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jFTF_modif_dure.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_modif_dure.addFocusListener(new InternalMainFrame_focusAdapter(this));

    jLa_modif_dure.setText(txt_default_dure);
    jLa_modif_dure.setBounds(new Rectangle(10, 85, 190, 20));
    jLa_modif_dure.setBackground(Color.white);
    jLa_modif_dure.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_modif_dure.setFont(FT_STAND);

    jSep_modif2.setBounds(new Rectangle(10, 115, 320, 2));
    jSep_modif2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    jLa_modif_consom.setText(txt_default_consom);
    jLa_modif_consom.setBounds(new Rectangle(10, 125, 190, 20));
    jLa_modif_consom.setBackground(Color.white);
    jLa_modif_consom.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_modif_consom.setFont(FT_STAND);
    
    if (jFTF_modif_consom == null) {
      jFTF_modif_consom = new JFormattedTextField(df0);
    }
    jFTF_modif_consom.setBounds(new Rectangle(205, 125, 40, 20));
    jFTF_modif_consom.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jFTF_modif_consom.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_modif_consom.addFocusListener(new InternalMainFrame_focusAdapter(this));

    if (calcMod < 7) {
      jLa_modif_consom2.setText("MJ/m\u00B2a");
    } else {
      jLa_modif_consom2.setText("kWh/m\u00B2a");
    }
    jLa_modif_consom2.setBounds(new Rectangle(250, 125, 55, 20));
    jLa_modif_consom2.setBackground(Color.white);
    jLa_modif_consom2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_modif_consom2.setFont(FT_STAND);

    jB_help_consom.setBounds(new Rectangle(310, 125, 20, 20));
    jB_help_consom.setIcon(ic_gen.get("help"));
    jB_help_consom.addActionListener(new InternalMainFrame_actionAdapter(this));

    jSep_modif3.setBounds(new Rectangle(10, 155, 320, 2));
    jSep_modif3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    jB_help_debit.setBounds(new Rectangle(310, 165, 20, 20));
    jB_help_debit.setIcon(ic_gen.get("help"));
    jB_help_debit.addActionListener(new InternalMainFrame_actionAdapter(this));

    // Shares its bounds with jB_help_debit. refreshModifDebit shows only one of the two: the
    // calculator above mode 6, the help button otherwise.
    jB_modif_debit_calc.setBounds(new Rectangle(310, 165, 20, 20));
    jB_modif_debit_calc.setIcon(ic_gen.get("calc_vent"));
    jB_modif_debit_calc.setToolTipText(txt_vent);
    jB_modif_debit_calc.addActionListener(new InternalMainFrame_actionAdapter(this));

    jB_default_debit_calc.setBounds(new Rectangle(290, 165, 20, 20));
    jB_default_debit_calc.setIcon(ic_gen.get("calc_vent"));
    jB_default_debit_calc.setToolTipText(txt_vent);
    jB_default_debit_calc.addActionListener(new InternalMainFrame_actionAdapter(this));

    jLa_modif_debit2.setText("m\u00b3/hm\u00b2");
    jLa_modif_debit2.setBounds(new Rectangle(250, 165, 55, 20));
    jLa_modif_debit2.setBackground(Color.white);
    jLa_modif_debit2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_modif_debit2.setFont(FT_STAND);

    // Uses df2 because the air flow is shown with two decimals, for example 0.70, while the other
    // modified fields use whole numbers.
    jFTF_modif_debit = new JFormattedTextField(df2);
    jFTF_modif_debit.setBounds(new Rectangle(205, 165, 40, 20));
    jFTF_modif_debit.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jFTF_modif_debit.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_modif_debit.addFocusListener(new InternalMainFrame_focusAdapter(this));

    jLa_modif_debit.setText(txt_default_debit);
    jLa_modif_debit.setBounds(new Rectangle(10, 165, 190, 20));
    jLa_modif_debit.setBackground(Color.white);
    jLa_modif_debit.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_modif_debit.setFont(FT_STAND);

    //Bouton Up
    jB_modif_up.setBounds(new Rectangle(280, 11, 20, 15));
    jB_modif_up.setIcon(ic_gen.get("arrow_up"));
    jB_modif_up.setMargin(new Insets(0, 0, 0, 2));
    jB_modif_up.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    // Both arrow buttons share mouseListener, so mousePressed starts the repeat thread and
    // mouseReleased stops it and stores the temperature.
    jB_modif_up.addMouseListener(mouseListener);

    //Bouton Down
    jB_modif_down.setBounds(new Rectangle(280, 26, 20, 15));
    jB_modif_down.setMargin(new Insets(0, 0, 2, 2));
    jB_modif_down.setIcon(ic_gen.get("arrow_down"));
    jB_modif_down.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jB_modif_down.addMouseListener(mouseListener);

    // Fills both SRE labels with one decimal, styles the two panels for the stored method, then
    // loads values with flag 1. Bit 1 fills the default labels, and because bit 2 is clear the
    // modified fields get the usr values (air flow always from getNai(1)).
    if (dm_zone != null) {
      int usr = dm_zone.getUSR();
      boolean selected = false;
      DM_SRE dm_sre = new DM_SRE(this.getIdZone());
      double sreo = dm_sre.getSRE0tot();
      double sre = dm_sre.getSREtot(Ecad2007.getIntCalcmod());
      jLa_tf_sreo.setText(df1.format(sreo));
      jLa_tf_sre.setText(df1.format(sre));
      setMethod(usr);
      //0 : default, 1 : modif
      loadUSRValues(usr, 1);
      if (usr == 1) {
        selected = true;
      }
      jRB_default.setSelected(!selected);
      jRB_modif.setSelected(selected);
    }

    // Turns the saved list orders from the configuration into column and direction pairs. The
    // arrow icons and the first table load below depend on them.
    formatOrders(config.getIMFOrders());

    jLa_toiture.setText(txt_tb_toit);
    jLa_toiture.setBounds(new Rectangle(15, 10, 400, 20));
    jLa_toiture.setBackground(Color.white);
    jLa_toiture.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_toiture.setFont(FT_TITRE);
    jLa_toiture.setIcon(ic_imf.get("im_f_0"));

    // Each ShapeButton gets a normal and an action image plus a polygon. Only presses inside the
    // polygon give the button a status, which mousePressed uses to choose the element code.
    imageicons = new ImageIcon[] {
        ic_imf.get("toit_plat_c_ext"), ic_imf.get("toit_plat_c_ext_action")};
    points1 = new Point[] {
        new Point(23, 23), new Point(62, 23), new Point(40, 36), new Point(1, 36)};
    jB_select_toit_c_ext.setIconsAndShape(imageicons, points1);
    jB_select_toit_c_ext.setToolTipText(txt_tip_toit_plat);
    jB_select_toit_c_ext.setBounds(new Rectangle(10, 5, 107, 91));
    jB_select_toit_c_ext.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    imageicons = new ImageIcon[] {
        ic_imf.get("toit_plat_fenetre_c_ext"), ic_imf.get("toit_plat_fenetre_c_ext_action")};
    points1 = new Point[] {
        new Point(29, 17), new Point(46, 17), new Point(36, 27), new Point(18, 27)};
    jB_select_toit_fen_c_ext.setIconsAndShape(imageicons, points1);
    jB_select_toit_fen_c_ext.setToolTipText(txt_tip_fen_toit_plat);
    jB_select_toit_fen_c_ext.setBounds(new Rectangle(10, 80, 107, 91));
    jB_select_toit_fen_c_ext.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    imageicons = new ImageIcon[] {
        ic_imf.get("plafond_c_int"), ic_imf.get("plafond_c_int_action")};

    points1 = new Point[] {
        new Point(25, 22), new Point(37, 34), new Point(5, 34)};
    jB_select_toit_c_n_ch.setIconsAndShape(imageicons, points1);
    jB_select_toit_c_n_ch.setToolTipText(txt_tip_contre_int);
    jB_select_toit_c_n_ch.setBounds(new Rectangle(10, 160, 107, 91));
    jB_select_toit_c_n_ch.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    imageicons = new ImageIcon[] {
        ic_imf.get("toiture_c_ext"), ic_imf.get("toiture_c_ext_action")};
    points1 = new Point[] {
        new Point(43, 2), new Point(44, 2), new Point(63, 21), new Point(40, 35), new Point(21, 
        15)};
    jB_select_toit_pente_c_ext.setIconsAndShape(imageicons, points1);
    jB_select_toit_pente_c_ext.setToolTipText(txt_tip_toit);
    jB_select_toit_pente_c_ext.setBounds(new Rectangle(10, 240, 107, 91));
    jB_select_toit_pente_c_ext.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    imageicons = new ImageIcon[] {
        ic_imf.get("toiture_fenetre_c_ext"), ic_imf.get("toiture_fenetre_c_ext_action")};
    points1 = new Point[] {
        new Point(42, 8), new Point(55, 21), new Point(44, 28), new Point(31, 15)};
    jB_select_toit_pente_fen_c_ext.setIconsAndShape(imageicons, points1);
    jB_select_toit_pente_fen_c_ext.setToolTipText(txt_tip_fen_toit);
    jB_select_toit_pente_fen_c_ext.setBounds(new Rectangle(10, 330, 107, 91));
    jB_select_toit_pente_fen_c_ext.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    // Bounds, layout and border are set twice; the second call wins, so the panel ends at (10, 40,
    // 120, 475).
    jPa_selection_toiture.setBounds(new Rectangle(15, 40, 100, 475));
    jPa_selection_toiture.setLayout(null);
    jPa_selection_toiture.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jPa_selection_toiture.setBounds(new Rectangle(10, 40, 120, 475));
    jPa_selection_toiture.setLayout(null);
    jPa_selection_toiture.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

    jSeparator3.setBounds(new Rectangle(15, 35, 720, 2));
    jSeparator3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    jB_select_toit_ponts_lineaires.setText(txt_pt_lin);
    jB_select_toit_ponts_lineaires.setBounds(new Rectangle(5, 425, 107, 15));
    jB_select_toit_ponts_lineaires.setFont(new Font("Dialog", Font.PLAIN, 9));
    jB_select_toit_ponts_lineaires.setMargin(new Insets(1, 1, 1, 1));
    jB_select_toit_ponts_lineaires.addActionListener(new InternalMainFrame_actionAdapter(this));

    jB_select_toit_ponts_ponctuels.setText(txt_pt_pt);
    jB_select_toit_ponts_ponctuels.setBounds(new Rectangle(5, 445, 107, 15));
    jB_select_toit_ponts_ponctuels.setFont(new Font("Dialog", Font.PLAIN, 9));
    jB_select_toit_ponts_ponctuels.setMargin(new Insets(1, 1, 1, 1));
    jB_select_toit_ponts_ponctuels.setText(txt_pt_pt);
    jB_select_toit_ponts_ponctuels.addActionListener(new InternalMainFrame_actionAdapter(this));

    jB_supprimer_toitures.setIcon(ic_gen.get("delete"));
    jB_supprimer_toitures.setToolTipText(txt_del);
    jB_supprimer_toitures.setBounds(new Rectangle(15, 425, 22, 22));
    jB_supprimer_toitures.setMargin(new Insets(1, 1, 1, 1));
    // Delete, copy and paste start disabled. A release on the table enables copy and delete, and
    // copy enables paste.
    jB_supprimer_toitures.setEnabled(false);
    jB_supprimer_toitures.addActionListener(new InternalMainFrame_actionAdapter(this));

    jB_copier_toitures.setIcon(ic_gen.get("copy"));
    jB_copier_toitures.setToolTipText(txt_copy);
    jB_copier_toitures.setBounds(new Rectangle(65, 425, 22, 22));
    jB_copier_toitures.setMargin(new Insets(1, 1, 1, 1));
    jB_copier_toitures.setEnabled(false);
    jB_copier_toitures.addActionListener(new InternalMainFrame_actionAdapter(this));

    jB_coller_toitures.setIcon(ic_gen.get("paste"));
    jB_coller_toitures.setToolTipText(txt_paste);
    jB_coller_toitures.setBounds(new Rectangle(90, 425, 22, 22));
    jB_coller_toitures.setMargin(new Insets(1, 1, 1, 1));
    jB_coller_toitures.setEnabled(false);
    jB_coller_toitures.addActionListener(new InternalMainFrame_actionAdapter(this));

    jB_notes_toiture.setText("(" + txt_notes + ")");
    jB_notes_toiture.setBounds(new Rectangle(675, 10, 60, 20));
    jB_notes_toiture.setMargin(new Insets(1, 1, 1, 1));
    jB_notes_toiture.addActionListener(new InternalMainFrame_actionAdapter(this));
    
    jPa_liste_toiture.setBounds(new Rectangle(130, 45, 605, 455));
    jPa_liste_toiture.setLayout(null);
    jPa_liste_toiture.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    jLa_toit_liste.setText(txt_el_list);
    jLa_toit_liste.setBounds(new Rectangle(20, 5, 300, 20));

    // Each sort button gets an up or down arrow when its column is the stored one, and the blank
    // 7x7 icon otherwise. getOrders later reads these icons back.
    if (orders[0][2] == 6 && orders[1][2] == -1) {
      jB_toit_liste_type_icon.setIcon(ic_gen.get("arrow_down_02"));
    } else if (orders[0][2] == 6 && orders[1][2] == 1) {
      jB_toit_liste_type_icon.setIcon(ic_gen.get("arrow_up_02"));
    } else {
      jB_toit_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
    }
    jB_toit_liste_type_icon.setBounds(new Rectangle(34, 25, 16, 16));
    jB_toit_liste_type_icon.setBorder(bo_arrow);
    jB_toit_liste_type_icon.setFocusPainted(false);
    jB_toit_liste_type_icon.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    if (orders[0][2] == 1 && orders[1][2] == -1) {
      jB_toit_liste_icon.setIcon(ic_gen.get("arrow_down_02"));
    } else if (orders[0][2] == 1 && orders[1][2] == 1) {
      jB_toit_liste_icon.setIcon(ic_gen.get("arrow_up_02"));
    } else {
      jB_toit_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
    }
    jB_toit_liste_icon.setBounds(new Rectangle(120, 25, 16, 16));
    jB_toit_liste_icon.setBorder(bo_arrow);
    jB_toit_liste_icon.setFocusPainted(false);
    jB_toit_liste_icon.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jLa_toit_valu.setText(txt_valu);
    jLa_toit_valu.setBounds(new Rectangle(470, 10, 60, 15));
    jLa_toit_valu.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_toit_valu.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jLa_toit_quantity.setText(txt_qty);
    jLa_toit_quantity.setBounds(new Rectangle(400, 10, 60, 15));
    jLa_toit_quantity.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_toit_quantity.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jLa_toit_valg.setText(txt_g);
    jLa_toit_valg.setBounds(new Rectangle(530, 10, 60, 15));
    jLa_toit_valg.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_toit_valg.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    if (orders[0][2] == 2 && orders[1][2] == -1) {
      jB_toit_quantity_unit_icon.setIcon(ic_gen.get("arrow_down_02"));
    } else if (orders[0][2] == 2 && orders[1][2] == 1) {
      jB_toit_quantity_unit_icon.setIcon(ic_gen.get("arrow_up_02"));
    } else {
      jB_toit_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
    }
    jB_toit_quantity_unit_icon.setBorder(bo_arrow);
    jB_toit_quantity_unit_icon.setFocusPainted(false);
    jB_toit_quantity_unit_icon.setBounds(new Rectangle(411, 25, 16, 16));
    jB_toit_quantity_unit_icon.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jLa_toit_quantity_unit.setText("[...]");
    jLa_toit_quantity_unit.setBounds(new Rectangle(426, 25, 25, 15));
    jLa_toit_quantity_unit.setHorizontalAlignment(SwingConstants.CENTER);

    if (orders[0][2] == 3 && orders[1][2] == -1) {
      jB_toit_valu_unit_icon.setIcon(ic_gen.get("arrow_down_02"));
    } else if (orders[0][2] == 3 && orders[1][2] == 1) {
      jB_toit_valu_unit_icon.setIcon(ic_gen.get("arrow_up_02"));
    } else {
      jB_toit_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
    }
    jB_toit_valu_unit_icon.setBounds(new Rectangle(471, 25, 16, 16));
    jB_toit_valu_unit_icon.setBorder(bo_arrow);
    jB_toit_valu_unit_icon.setFocusPainted(false);
    jB_toit_valu_unit_icon.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jLa_toit_valu_unit.setText("[W/m\u00B2K]");
    jLa_toit_valu_unit.setBounds(new Rectangle(486, 25, 50, 15));
    jLa_toit_valu_unit.setHorizontalAlignment(SwingConstants.CENTER);

    jLa_toit_surf_tot.setText(txt_surf_tot);
    jLa_toit_surf_tot.setBounds(new Rectangle(250, 425, 120, 20));
    jLa_toit_surf_tot.setSize(new Dimension(120, 20));
    jLa_toit_surf_tot.setHorizontalAlignment(SwingConstants.RIGHT);

    jLaTF_toit_surf_tot.setBounds(new Rectangle(375, 425, 80, 20));
    jLaTF_toit_surf_tot.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jLaTF_toit_surf_tot.setHorizontalAlignment(SwingConstants.RIGHT);
    jLaTF_toit_surf_tot.setSize(new Dimension(80, 20));

    if (orders[0][2] == 4 && orders[1][2] == -1) {
      jB_toit_valg_unit_icon.setIcon(ic_gen.get("arrow_down_02"));
    } else if (orders[0][2] == 4 && orders[1][2] == 1) {
      jB_toit_valg_unit_icon.setIcon(ic_gen.get("arrow_up_02"));
    } else {
      jB_toit_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
    }
    jB_toit_valg_unit_icon.setBounds(new Rectangle(545, 25, 16, 16));
    jB_toit_valg_unit_icon.setBorder(bo_arrow);
    jB_toit_valg_unit_icon.setFocusPainted(false);
    jB_toit_valg_unit_icon.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jLa_toit_valg_unit.setText("[-]");
    jLa_toit_valg_unit.setBounds(new Rectangle(565, 25, 15, 15));
    jLa_toit_valg_unit.setHorizontalAlignment(SwingConstants.CENTER);

    jLa_toit_surf_tot_unit.setText("m\u00B2");
    jLa_toit_surf_tot_unit.setBounds(new Rectangle(460, 425, 130, 20));
    jLa_toit_surf_tot_unit.setSize(new Dimension(130, 20));

    // The roof list is read with type 1 and the roof column and direction from orders[*][2].
    tm_toiture = initElementData(1, orders[0][2], orders[1][2]);

    jTbl_toiture.setModel(tm_toiture);
    
    // Sets fixed column widths and renderers. Because createTable turns off column auto-creation,
    // later setModel calls keep these columns.
    createTable(jTbl_toiture, tm_toiture, new Rectangle(15, 45, 575, 370));
    jTbl_toiture.setBorder(BorderFactory.createEmptyBorder());
    jTbl_toiture.addMouseListener(new InternalMainFrame_mouseAdapter(this));
    // With no header, the labels and arrow buttons placed above the scroll pane act as the column
    // titles and sort controls.
    jTbl_toiture.setTableHeader(null);
    jSP_toiture.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    jSP_toiture.setBounds(15, 45, 573, 370);
    jSP_toiture.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    // Total area counts only rows whose code has 1 or 2 as its second part. Thermal bridge rows,
    // for example, are left out.
    jLaTF_toit_surf_tot.setText(df1.format(getSurfTot(tm_toiture)));
    jLa_facade.setText(txt_tb_fac);
    jLa_facade.setBounds(new Rectangle(15, 10, 120, 20));
    
    jLa_facade.setBackground(Color.white);
    jLa_facade.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_facade.setFont(new Font("Dialog", Font.BOLD, 14));
    jLa_facade.setIcon(ic_imf.get("im_f_2"));
    jLa_facade.setSize(new Dimension(100, 20));

    // A release on this label or on the orientation label reopens the front dialog to rename or
    // reorient the current facade.
    jLaTF_facade.setBounds(new Rectangle(130, 10, 300, 20));
    jLaTF_facade.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jLaTF_facade.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jPa_selection_facade.setBounds(new Rectangle(10, 40, 115, 475));
    jPa_selection_facade.setLayout(null);
    jPa_selection_facade.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

    jSeparator4.setBounds(new Rectangle(15, 35, 720, 2));
    jSeparator4.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    imageicons = new ImageIcon[] {
        ic_imf.get("mur_c_ext"), ic_imf.get("mur_c_ext_action")};
    points1 = new Point[] {
        new Point(43, 38), new Point(48, 38), new Point(67, 26), new Point(67, 64), new Point(43, 
        79)};
    jB_select_facade_c_ext.setIconsAndShape(imageicons, points1);
    jB_select_facade_c_ext.setBounds(new Rectangle(5, 34, 107, 91));
    jB_select_facade_c_ext.setToolTipText(txt_tip_mur_ext);
    // All facade element buttons stay disabled until a front is created or chosen from the popup.
    jB_select_facade_c_ext.setEnabled(false);
    jB_select_facade_c_ext.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    imageicons = new ImageIcon[] {
        ic_imf.get("fenetre_c_ext"), ic_imf.get("fenetre_c_ext_action")};
    points1 = new Point[] {
        new Point(48, 44), new Point(62, 36), new Point(62, 57), new Point(48, 65)};
    jB_select_facade_fen_c_ext.setIconsAndShape(imageicons, points1);
    jB_select_facade_fen_c_ext.setToolTipText(txt_tip_fen_ext);
    jB_select_facade_fen_c_ext.setBounds(new Rectangle(5, 120, 107, 91));
    jB_select_facade_fen_c_ext.setEnabled(false);
    jB_select_facade_fen_c_ext.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    // one button with two areas: wall and window
    imageicons = new ImageIcon[] {
        ic_imf.get("mur_et_fenetre_c_int"), ic_imf.get("mur_c_int_action"), 
        ic_imf.get("fenetre_c_int_action")};
    points1 = new Point[] {
        new Point(42, 39), new Point(66, 25), new Point(66, 62), new Point(42, 76)};
    points2 = new Point[] {
        new Point(47, 45), new Point(61, 36), new Point(61, 56), new Point(47, 64)};
    // This button has two polygons, wall and window. Its status then picks column 1 or 2 of its
    // matrix row, giving code "4,1,46" or "4,2,46".
    jB_select_facade_c_n_ch.setIconsAndShape(imageicons, points1, points2);
    jB_select_facade_c_n_ch.setToolTipText(new String[] {
        txt_tip_mur_int, txt_tip_fen_int});
    jB_select_facade_c_n_ch.setBounds(new Rectangle(5, 210, 107, 91));
    jB_select_facade_c_n_ch.setEnabled(false);
    jB_select_facade_c_n_ch.addMouseListener(new InternalMainFrame_mouseAdapter(this));
    // The returned status is not used here.
    jB_select_facade_c_n_ch.getStatus();

    imageicons = new ImageIcon[] {
        ic_imf.get("mur_c_terrain"), ic_imf.get("mur_c_terrain_action")};
    points1 = new Point[] {
        new Point(43, 52), new Point(67, 38), new Point(67, 63), new Point(43, 78)};
    jB_select_facade_c_terrain.setIconsAndShape(imageicons, points1);
    jB_select_facade_c_terrain.setToolTipText(txt_tip_mur_terrain);
    jB_select_facade_c_terrain.setBounds(new Rectangle(5, 300, 107, 91));
    jB_select_facade_c_terrain.setEnabled(false);
    jB_select_facade_c_terrain.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jB_select_facade_pont_lineaire.setText(txt_pt_lin);
    jB_select_facade_pont_lineaire.setBounds(new Rectangle(5, 425, 107, 15));
    jB_select_facade_pont_lineaire.setMargin(new Insets(1, 1, 1, 1));
    jB_select_facade_pont_lineaire.setFont(new Font("Dialog", Font.PLAIN, 9));
    jB_select_facade_pont_lineaire.setEnabled(false);
    jB_select_facade_pont_lineaire.addActionListener(new InternalMainFrame_actionAdapter(this));

    jB_select_facade_pont_ponctuel.setText(txt_pt_pt);
    jB_select_facade_pont_ponctuel.setBounds(new Rectangle(5, 445, 107, 15));
    jB_select_facade_pont_ponctuel.setMargin(new Insets(1, 1, 1, 1));
    jB_select_facade_pont_ponctuel.setFont(new Font("Dialog", Font.PLAIN, 9));
    jB_select_facade_pont_ponctuel.setEnabled(false);
    jB_select_facade_pont_ponctuel.addActionListener(new InternalMainFrame_actionAdapter(this));

    // Created here rather than at field declaration. Presses on it are routed through the mouse
    // adapter to open the front dialog on release.
    jLa_orient = new JLabel();
    jLa_orient.setBounds(new Rectangle(5, 5, 107, 20));
    jLa_orient.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jLa_orient.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jB_supprimer_facade.setIcon(ic_gen.get("delete"));
    jB_supprimer_facade.setToolTipText(txt_del);
    jB_supprimer_facade.setBounds(new Rectangle(15, 425, 22, 22));
    jB_supprimer_facade.setMargin(new Insets(1, 1, 1, 1));
    jB_supprimer_facade.setEnabled(false);
    jB_supprimer_facade.addActionListener(new InternalMainFrame_actionAdapter(this));

    jB_couper_facade.setIcon(ic_gen.get("cut"));
    jB_couper_facade.setToolTipText(txt_cut);
    jB_couper_facade.setBounds(new Rectangle(40, 425, 22, 22));
    jB_couper_facade.setMargin(new Insets(1, 1, 1, 1));
    jB_couper_facade.setEnabled(false);
    jB_couper_facade.addActionListener(new InternalMainFrame_actionAdapter(this));

    jB_copier_facade.setIcon(ic_gen.get("copy"));
    jB_copier_facade.setToolTipText(txt_copy);
    jB_copier_facade.setBounds(new Rectangle(65, 425, 22, 22));
    jB_copier_facade.setMargin(new Insets(1, 1, 1, 1));
    jB_copier_facade.setEnabled(false);
    jB_copier_facade.addActionListener(new InternalMainFrame_actionAdapter(this));

    jB_coller_facade.setIcon(ic_gen.get("paste"));
    jB_coller_facade.setToolTipText(txt_paste);
    jB_coller_facade.setBounds(new Rectangle(90, 425, 22, 22));
    jB_coller_facade.setMargin(new Insets(1, 1, 1, 1));
    jB_coller_facade.setEnabled(false);
    jB_coller_facade.addActionListener(new InternalMainFrame_actionAdapter(this));
    
    jB_notes_facade.setText("(" + txt_notes + ")");
    jB_notes_facade.setBounds(new Rectangle(675, 10, 60, 20));
    jB_notes_facade.setMargin(new Insets(1, 1, 1, 1));
    jB_notes_facade.setEnabled(false);
    jB_notes_facade.addActionListener(new InternalMainFrame_actionAdapter(this));

    jPa_liste_facade.setBounds(new Rectangle(130, 45, 605, 455));
    jPa_liste_facade.setLayout(null);
    jPa_liste_facade.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    jLa_fac_liste.setText(txt_el_list);
    jLa_fac_liste.setBounds(new Rectangle(20, 5, 300, 20));

    if (orders[0][1] == 6 && orders[1][1] == -1) {
      jB_fac_liste_type_icon.setIcon(ic_gen.get("arrow_down_02"));
    } else if (orders[0][1] == 6 && orders[1][1] == 1) {
      jB_fac_liste_type_icon.setIcon(ic_gen.get("arrow_up_02"));
    } else {
      jB_fac_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
    }
    jB_fac_liste_type_icon.setBounds(new Rectangle(34, 25, 16, 16));
    jB_fac_liste_type_icon.setBorder(bo_arrow);
    jB_fac_liste_type_icon.setFocusPainted(false);
    jB_fac_liste_type_icon.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    if (orders[0][1] == 1 && orders[1][1] == -1) {
      jB_fac_liste_icon.setIcon(ic_gen.get("arrow_down_02"));
    } else if (orders[0][1] == 1 && orders[1][1] == 1) {
      jB_fac_liste_icon.setIcon(ic_gen.get("arrow_up_02"));
    } else {
      jB_fac_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
    }
    jB_fac_liste_icon.setBounds(new Rectangle(120, 25, 16, 16));
    jB_fac_liste_icon.setBorder(bo_arrow);
    jB_fac_liste_icon.setFocusPainted(false);
    jB_fac_liste_icon.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jLa_fac_valu.setText(txt_valu);
    jLa_fac_valu.setBounds(new Rectangle(470, 10, 60, 15));
    jLa_fac_valu.setHorizontalAlignment(SwingConstants.CENTER);

    jLa_fac_quantity.setText(txt_qty);
    jLa_fac_quantity.setBounds(new Rectangle(400, 10, 60, 15));
    jLa_fac_quantity.setHorizontalAlignment(SwingConstants.CENTER);

    jLa_fac_valg.setText(txt_g);
    jLa_fac_valg.setBounds(new Rectangle(530, 10, 60, 15));
    jLa_fac_valg.setHorizontalAlignment(SwingConstants.CENTER);

    if (orders[0][1] == 2 && orders[1][1] == -1) {
      jB_fac_quantity_unit_icon.setIcon(ic_gen.get("arrow_down_02"));
    } else if (orders[0][1] == 2 && orders[1][1] == 1) {
      jB_fac_quantity_unit_icon.setIcon(ic_gen.get("arrow_up_02"));
    } else {
      jB_fac_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
    }
    jB_fac_quantity_unit_icon.setBounds(new Rectangle(411, 25, 16, 16));
    jB_fac_quantity_unit_icon.setBorder(bo_arrow);
    jB_fac_quantity_unit_icon.setFocusPainted(false);
    jB_fac_quantity_unit_icon.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jLa_fac_quantity_unit.setText("[...]");
    jLa_fac_quantity_unit.setBounds(new Rectangle(426, 25, 25, 15));
    jLa_fac_quantity_unit.setHorizontalAlignment(SwingConstants.CENTER);

    if (orders[0][1] == 3 && orders[1][1] == -1) {
      jB_fac_valu_unit_icon.setIcon(ic_gen.get("arrow_down_02"));
    } else if (orders[0][1] == 3 && orders[1][1] == 1) {
      jB_fac_valu_unit_icon.setIcon(ic_gen.get("arrow_up_02"));
    } else {
      jB_fac_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
    }
    jB_fac_valu_unit_icon.setBounds(new Rectangle(471, 25, 16, 16));
    jB_fac_valu_unit_icon.setBorder(bo_arrow);
    jB_fac_valu_unit_icon.setFocusPainted(false);
    jB_fac_valu_unit_icon.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jLa_fac_valu_unit.setText("[W/m\u00B2K]");
    jLa_fac_valu_unit.setBounds(new Rectangle(486, 25, 50, 15));
    jLa_fac_valu_unit.setHorizontalAlignment(SwingConstants.CENTER);

    jLa_fac_surf_tot.setText(txt_surf_tot);
    jLa_fac_surf_tot.setBounds(new Rectangle(250, 425, 120, 20));
    jLa_fac_surf_tot.setSize(new Dimension(120, 20));
    jLa_fac_surf_tot.setHorizontalAlignment(SwingConstants.RIGHT);

    jLaTF_fac_surf_tot.setText("0.0");
    jLaTF_fac_surf_tot.setBounds(new Rectangle(375, 425, 80, 20));
    jLaTF_fac_surf_tot.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jLaTF_fac_surf_tot.setHorizontalAlignment(SwingConstants.RIGHT);

    if (orders[0][1] == 4 && orders[1][1] == -1) {
      jB_fac_valg_unit_icon.setIcon(ic_gen.get("arrow_down_02"));
    } else if (orders[0][1] == 4 && orders[1][1] == 1) {
      jB_fac_valg_unit_icon.setIcon(ic_gen.get("arrow_up_02"));
    } else {
      jB_fac_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
    }
    jB_fac_valg_unit_icon.setBounds(new Rectangle(545, 25, 16, 16));
    jB_fac_valg_unit_icon.setBorder(bo_arrow);
    jB_fac_valg_unit_icon.setFocusPainted(false);
    jB_fac_valg_unit_icon.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jLa_fac_valg_unit.setText("[-]");
    jLa_fac_valg_unit.setBounds(new Rectangle(565, 25, 15, 15));
    jLa_fac_valg_unit.setHorizontalAlignment(SwingConstants.CENTER);

    jLa_fac_surf_tot_unit.setText("m\u00B2");
    jLa_fac_surf_tot_unit.setBounds(new Rectangle(460, 425, 130, 20));
    jLa_fac_surf_tot_unit.setSize(new Dimension(130, 20));

    jTbl_facade.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    // Built with no model, so the default JTable has no columns and createTable skips the width
    // setup. The widths are applied once a front is selected and createTable runs again with a
    // model.
    createTable(jTbl_facade, null, new Rectangle(15, 45, 575, 370));
    jTbl_facade.setBorder(BorderFactory.createEmptyBorder());
    jTbl_facade.addMouseListener(new InternalMainFrame_mouseAdapter(this));
    jTbl_facade.setTableHeader(null);
    jSP_facade.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    jSP_facade.setBounds(15, 45, 573, 370);
    jSP_facade.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

    jLa_plancher.setText(txt_tb_plan);
    jLa_plancher.setBounds(new Rectangle(15, 10, 300, 20));
    
    jLa_plancher.setBackground(Color.white);
    jLa_plancher.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_plancher.setFont(new Font("Dialog", Font.BOLD, 14));
    jLa_plancher.setIcon(ic_imf.get("im_f_3"));

    jPa_selection_plancher.setBounds(new Rectangle(10, 40, 115, 475));
    jPa_selection_plancher.setLayout(null);
    jPa_selection_plancher.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

    imageicons = new ImageIcon[] {
        ic_imf.get("dalle_c_ext"), ic_imf.get("dalle_c_ext_action")};

    points1 = new Point[] {
        new Point(45, 26), new Point(82, 26), new Point(62, 38), new Point(23, 38)};
    jB_select_plancher_c_ext.setIconsAndShape(imageicons, points1);
    jB_select_plancher_c_ext.setToolTipText(txt_tip_plancher_ext);
    jB_select_plancher_c_ext.setBounds(new Rectangle(5, 34, 107, 91));
    jB_select_plancher_c_ext.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    imageicons = new ImageIcon[] {
        ic_imf.get("dalle_c_int"), ic_imf.get("dalle_c_int_action")};
    points1 = new Point[] {
        new Point(45, 26), new Point(83, 26), new Point(61, 38), new Point(25, 38)};
    jB_select_plancher_c_n_ch.setIconsAndShape(imageicons, points1);
    jB_select_plancher_c_n_ch.setToolTipText(txt_tip_plancher_int);
    jB_select_plancher_c_n_ch.setBounds(new Rectangle(5, 160, 107, 91));
    jB_select_plancher_c_n_ch.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    imageicons = new ImageIcon[] {
        ic_imf.get("dalle_c_terrain"), ic_imf.get("dalle_c_terrain_action")};

    points1 = new Point[] {
        new Point(46, 27), new Point(83, 27), new Point(62, 39), new Point(23, 39)};
    jB_select_plancher_c_terrain.setIconsAndShape(imageicons, points1);
    jB_select_plancher_c_terrain.setToolTipText(txt_tip_plancher_terrain);
    jB_select_plancher_c_terrain.setBounds(new Rectangle(5, 300, 107, 91));
    jB_select_plancher_c_terrain.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jPa_liste_plancher.setBounds(new Rectangle(130, 45, 605, 455));
    jPa_liste_plancher.setLayout(null);
    jPa_liste_plancher.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    jLa_plan_surf_tot_unit.setText("m\u00B2");
    jLa_plan_surf_tot_unit.setBounds(new Rectangle(460, 425, 130, 20));

    jLaTF_plan_surf_tot.setBounds(new Rectangle(375, 425, 80, 20));
    jLaTF_plan_surf_tot.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jLaTF_plan_surf_tot.setHorizontalAlignment(SwingConstants.RIGHT);

    jLa_plan_surf_tot.setText(txt_surf_tot);
    jLa_plan_surf_tot.setBounds(new Rectangle(250, 425, 120, 20));
    jLa_plan_surf_tot.setSize(new Dimension(120, 20));
    jLa_plan_surf_tot.setHorizontalAlignment(SwingConstants.RIGHT);

    if (orders[0][0] == 3 && orders[1][0] == -1) {
      jB_plan_valu_unit_icon.setIcon(ic_gen.get("arrow_down_02"));
    } else if (orders[0][0] == 3 && orders[1][0] == 1) {
      jB_plan_valu_unit_icon.setIcon(ic_gen.get("arrow_up_02"));
    } else {
      jB_plan_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
    }
    jB_plan_valu_unit_icon.setBounds(new Rectangle(471, 25, 16, 16));
    jB_plan_valu_unit_icon.setBorder(bo_arrow);
    jB_plan_valu_unit_icon.setFocusPainted(false);
    jB_plan_valu_unit_icon.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jLa_plan_valu_unit.setText("[W/m\u00B2K]");
    jLa_plan_valu_unit.setBounds(new Rectangle(486, 25, 50, 15));
    jLa_plan_valu_unit.setHorizontalAlignment(SwingConstants.CENTER);

    jLa_plan_valu.setText(txt_valu);
    jLa_plan_valu.setBounds(new Rectangle(470, 10, 60, 15));
    jLa_plan_valu.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_plan_valu.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    if (orders[0][0] == 2 && orders[1][0] == -1) {
      jB_plan_quantity_unit_icon.setIcon(ic_gen.get("arrow_down_02"));
    } else if (orders[0][0] == 2 && orders[1][0] == 1) {
      jB_plan_quantity_unit_icon.setIcon(ic_gen.get("arrow_up_02"));
    } else {
      jB_plan_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
    }
    jB_plan_quantity_unit_icon.setBounds(new Rectangle(411, 25, 16, 16));
    jB_plan_quantity_unit_icon.setBorder(bo_arrow);
    jB_plan_quantity_unit_icon.setFocusPainted(false);
    jB_plan_quantity_unit_icon.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jLa_plan_quantity_unit.setText("[...]");
    jLa_plan_quantity_unit.setBounds(new Rectangle(426, 25, 25, 15));
    jLa_plan_quantity_unit.setHorizontalAlignment(SwingConstants.CENTER);

    if (orders[0][0] == 4 && orders[1][0] == -1) {
      jB_plan_valg_unit_icon.setIcon(ic_gen.get("arrow_down_02"));
    } else if (orders[0][0] == 4 && orders[1][0] == 1) {
      jB_plan_valg_unit_icon.setIcon(ic_gen.get("arrow_up_02"));
    } else {
      jB_plan_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
    }
    jB_plan_valg_unit_icon.setBounds(new Rectangle(545, 25, 16, 16));
    jB_plan_valg_unit_icon.setBorder(bo_arrow);
    jB_plan_valg_unit_icon.setFocusPainted(false);
    jB_plan_valg_unit_icon.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    jLa_plan_valg_unit.setText("[-]");
    jLa_plan_valg_unit.setBounds(new Rectangle(565, 25, 15, 15));
    jLa_plan_valg_unit.setHorizontalAlignment(SwingConstants.CENTER);

    jLa_plan_valg.setText(txt_g);
    jLa_plan_valg.setBounds(new Rectangle(530, 10, 60, 15));
    jLa_plan_valg.setHorizontalAlignment(SwingConstants.CENTER);

    jLa_plan_quantity.setText(txt_qty);
    jLa_plan_quantity.setBounds(new Rectangle(400, 10, 60, 15));
    jLa_plan_quantity.setHorizontalAlignment(SwingConstants.CENTER);

    jLa_plan_liste.setText(txt_el_list);
    jLa_plan_liste.setBounds(new Rectangle(20, 5, 300, 20));

    if (orders[0][0] == 6 && orders[1][0] == -1) {
      jB_plan_liste_type_icon.setIcon(ic_gen.get("arrow_down_02"));
    } else if (orders[0][0] == 6 && orders[1][0] == 1) {
      jB_plan_liste_type_icon.setIcon(ic_gen.get("arrow_up_02"));
    } else {
      jB_plan_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
    }
    jB_plan_liste_type_icon.setBounds(new Rectangle(34, 25, 16, 16));
    jB_plan_liste_type_icon.setBorder(bo_arrow);
    jB_plan_liste_type_icon.setFocusPainted(false);
    jB_plan_liste_type_icon.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    if (orders[0][0] == 1 && orders[1][0] == -1) {
      jB_plan_liste_icon.setIcon(ic_gen.get("arrow_down_02"));
    } else if (orders[0][0] == 1 && orders[1][0] == 1) {
      jB_plan_liste_icon.setIcon(ic_gen.get("arrow_up_02"));
    } else {
      jB_plan_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
    }
    jB_plan_liste_icon.setBounds(new Rectangle(120, 25, 16, 16));
    jB_plan_liste_icon.setBorder(bo_arrow);
    jB_plan_liste_icon.setFocusPainted(false);
    jB_plan_liste_icon.addMouseListener(new InternalMainFrame_mouseAdapter(this));

    tm_plancher = initElementData( 3, orders[0][0], orders[1][0]);
    jTbl_plancher.setModel(tm_plancher);
    jTbl_plancher.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

    createTable(jTbl_plancher, tm_plancher, new Rectangle(15, 45, 575, 370));
    jTbl_plancher.setBorder(BorderFactory.createEmptyBorder());
    jTbl_plancher.addMouseListener(new InternalMainFrame_mouseAdapter(this));
    jTbl_plancher.setTableHeader(null);
    jSP_plancher.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    jSP_plancher.setBounds(15, 45, 573, 370);
    jSP_plancher.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jLaTF_plan_surf_tot.setText(df1.format(getSurfTot(tm_plancher)));

    jSeparator5.setBounds(new Rectangle(15, 35, 720, 2));
    jSeparator5.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    jB_select_plancher_pont_lineaire.setText(txt_pt_lin);
    jB_select_plancher_pont_lineaire.setBounds(new Rectangle(5, 425, 107, 15));
    jB_select_plancher_pont_lineaire.setFont(new Font("Dialog", Font.PLAIN, 9));
    jB_select_plancher_pont_lineaire.setMargin(new Insets(1, 1, 1, 1));
    jB_select_plancher_pont_lineaire.addActionListener(new InternalMainFrame_actionAdapter(this));

    jB_select_plancher_pont_ponctuel.setText(txt_pt_pt);
    jB_select_plancher_pont_ponctuel.setBounds(new Rectangle(5, 445, 107, 15));
    jB_select_plancher_pont_ponctuel.setFont(new Font("Dialog", Font.PLAIN, 9));
    jB_select_plancher_pont_ponctuel.setMargin(new Insets(1, 1, 1, 1));
    jB_select_plancher_pont_ponctuel.addActionListener(new InternalMainFrame_actionAdapter(this));

    jB_supprimer_plancher.setIcon(ic_gen.get("delete"));
    jB_supprimer_plancher.setToolTipText(txt_del);
    jB_supprimer_plancher.setBounds(new Rectangle(15, 425, 22, 22));
    jB_supprimer_plancher.setMargin(new Insets(1, 1, 1, 1));
    jB_supprimer_plancher.setEnabled(false);
    jB_supprimer_plancher.addActionListener(new InternalMainFrame_actionAdapter(this));

    jB_copier_plancher.setIcon(ic_gen.get("copy"));
    jB_copier_plancher.setToolTipText(txt_copy);
    jB_copier_plancher.setBounds(new Rectangle(65, 425, 22, 22));
    jB_copier_plancher.setMargin(new Insets(1, 1, 1, 1));
    jB_copier_plancher.setEnabled(false);
    jB_copier_plancher.addActionListener(new InternalMainFrame_actionAdapter(this));

    jB_coller_plancher.setIcon(ic_gen.get("paste"));
    jB_coller_plancher.setToolTipText(txt_paste);
    jB_coller_plancher.setBounds(new Rectangle(90, 425, 22, 22));
    jB_coller_plancher.setMargin(new Insets(1, 1, 1, 1));
    jB_coller_plancher.setEnabled(false);
    jB_coller_plancher.addActionListener(new InternalMainFrame_actionAdapter(this));
    
    jB_notes_plancher.setText("(" + txt_notes + ")");
    jB_notes_plancher.setBounds(new Rectangle(675, 10, 60, 20));
    jB_notes_plancher.setMargin(new Insets(1, 1, 1, 1));
    jB_notes_plancher.addActionListener(new InternalMainFrame_actionAdapter(this));

    jPa_Distribution_chaleur.setBounds(new Rectangle(25, 80, 340, 235));
    
    jPa_Distribution_chaleur.setOpaque(false);
    jPa_Distribution_chaleur.setLayout(null);
    jPa_Distribution_chaleur.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

  
    jSeparator_Titre.setBounds(new Rectangle(25, 45, 700, 2));
    jSeparator_Titre.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    jPa_Regulation_Temperature.setBounds(new Rectangle(25, 355, 715, 140));
   
    jPa_Regulation_Temperature.setOpaque(false);
    jPa_Regulation_Temperature.setLayout(null);
    jPa_Regulation_Temperature.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    jLa_TitreProdChaleur.setBounds(new Rectangle(25, 20, 705, 20));
    jLa_TitreProdChaleur.setText(txt_prod_chaleur);
    jLa_TitreProdChaleur.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_TitreProdChaleur.setFont(new Font("Dialog", Font.BOLD, 14));
    

    jLa_Regulation_Temperature.setBounds(new Rectangle(30, 335, 285, 20));
    jLa_Regulation_Temperature.setText(txt_regul_temp_ambiante);
    jLa_Regulation_Temperature.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_Regulation_Temperature.setFont(new Font("Dialog", Font.BOLD, 11));
  
    jLa_Vannes_Thermostatiques.setBounds(new Rectangle(25, 5, 625, 20));
    jLa_Vannes_Thermostatiques.setText(txt_vannes_thermo);

    jLa_Espace_Reference.setBounds(new Rectangle(25, 25, 625, 20));
    jLa_Espace_Reference.setText(txt_espace_reference);

    jLa_Sonde_Ext.setBounds(new Rectangle(25, 45, 625, 20));
    jLa_Sonde_Ext.setText(txt_sonde_ext_depart_chaudiere);
 
    jLa_Facteur_Reduction.setBounds(new Rectangle(10, 75, 640, 55));
    
    jLa_Facteur_Reduction.setVerticalTextPosition(SwingConstants.TOP);
    jLa_Facteur_Reduction.setVerticalAlignment(SwingConstants.TOP);

    jLa_fReduction.setBounds(new Rectangle(675, 75, 30, 20));
    jLa_fReduction.setBackground(new Color(148, 148, 148));
    jLa_fReduction.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jLa_fReduction.setHorizontalAlignment(SwingConstants.CENTER);
    
    // Calculation modes 2, 4 and 5 or above describe the value as a temperature increase in K. The
    // others describe a reduction factor from 0 to 1.
    if (calcMod == 2 || calcMod == 4 || calcMod >= 5) {
    jLa_Facteur_Reduction.setText(txt_factred_apports_chaleur_2007);}
    else {jLa_Facteur_Reduction.setText(txt_factred_apports_chaleur_2001); }

    // Shows dTI or Fg1 and selects the matching regulation radio buttons. Passing false asks the
    // main frame for updateCalc(false) during setup.
    update_Regulation(false);

    jRB_Regulation_1.setBounds(new Rectangle(5, 5, 20, 20));
    jRB_Regulation_1.setBackground(Color.white);
    jRB_Regulation_1.setHorizontalAlignment(SwingConstants.CENTER);
    jRB_Regulation_1.setOpaque(false);
    jRB_Regulation_1.addActionListener(new InternalMainFrame_actionAdapter(this));

    BGr_regulation.add(jRB_Regulation_1);

    jRB_Regulation_2.setBounds(new Rectangle(5, 25, 20, 20));
    jRB_Regulation_2.setBackground(Color.white);
    jRB_Regulation_2.setHorizontalAlignment(SwingConstants.CENTER);
    jRB_Regulation_2.setOpaque(false);
    jRB_Regulation_2.addActionListener(new InternalMainFrame_actionAdapter(this));

    BGr_regulation.add(jRB_Regulation_2);

    jRB_Regulation_3.setBounds(new Rectangle(5, 45, 20, 20));
    jRB_Regulation_3.setBackground(Color.white);
    jRB_Regulation_3.setHorizontalAlignment(SwingConstants.CENTER);
    jRB_Regulation_3.setOpaque(false);
    // ButtonGroup.add keeps the first selected button it receives and clears later ones. A
    // selection made by update_Regulation on button 1 or 2 therefore survives this default.
    jRB_Regulation_3.setSelected(true);
    jRB_Regulation_3.addActionListener(new InternalMainFrame_actionAdapter(this));

    BGr_regulation.add(jRB_Regulation_3);

    jPa_Regulation_Temperature.add(jLa_fReduction, null);
    jPa_Regulation_Temperature.add(jLa_Facteur_Reduction, null);
    jPa_Regulation_Temperature.add(jLa_Sonde_Ext, null);
    jPa_Regulation_Temperature.add(jLa_Espace_Reference, null);
    jPa_Regulation_Temperature.add(jLa_Vannes_Thermostatiques, null);
    jPa_Regulation_Temperature.add(jRB_Regulation_3, null);
    jPa_Regulation_Temperature.add(jRB_Regulation_1, null);
    jPa_Regulation_Temperature.add(jRB_Regulation_2, null);

  
    jLa_Radiateur_1.setText("40\u00B0C - " + txt_basse_temperature);
    jLa_Radiateur_1.setBounds(new Rectangle(30, 30, 300, 20));
    jLa_Radiateur_1.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_Radiateur_1.setOpaque(true);
    jLa_Radiateur_1.setBackground(new Color(255, 132, 132));
 
    jLa_Radiateur_2.setText("50\u00B0C - " + txt_conventionnel);
    jLa_Radiateur_2.setBounds(new Rectangle(30, 50, 300, 20));
    jLa_Radiateur_2.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_Radiateur_2.setOpaque(true);
    jLa_Radiateur_2.setBackground(new Color(255, 99, 99));

    jLa_Radiateur_3.setText("60\u00B0C - " + txt_haute_temperature);
    jLa_Radiateur_3.setBounds(new Rectangle(30, 70, 300, 20));
    jLa_Radiateur_3.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_Radiateur_3.setOpaque(true);
    jLa_Radiateur_3.setBackground(new Color(255, 33, 33));
    
    jLa_Radiateur_Autre.setText(txt_autre);
    jLa_Radiateur_Autre.setBounds(new Rectangle(30, 90, 300, 20));
    jLa_Radiateur_Autre.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_Radiateur_Autre.setOpaque(true);
    jLa_Radiateur_Autre.setBackground(new Color(165, 165, 165));
    
    jLa_Radiateur_Degre.setText("\u00B0C");
    jLa_Radiateur_Degre.setBounds(new Rectangle(310, 90, 20, 20));
    jLa_Radiateur_Degre.setHorizontalAlignment(SwingConstants.CENTER);

    // The icon is looked up in ic_gen with the translated abbreviation as the key.
    jLa_Image_Radiateur.setIcon(ic_gen.get(txt_radiateur_abrev));
    jLa_Image_Radiateur.setBounds(new Rectangle(220, 35, 100, 50));
    jLa_Image_Radiateur.setHorizontalAlignment(SwingConstants.RIGHT);
 
    jRB_Radiateur_1.setBounds(new Rectangle(10, 30, 20, 20));
    jRB_Radiateur_1.setBackground(new Color(255, 132, 132));
    jRB_Radiateur_1.setHorizontalAlignment(SwingConstants.CENTER);
    jRB_Radiateur_1.addActionListener(new InternalMainFrame_actionAdapter(this));
    
    BGr_radiateur.add(jRB_Radiateur_1);

    jRB_Radiateur_2.setBounds(new Rectangle(10, 50, 20, 20));
    jRB_Radiateur_2.setBackground(new Color(255, 99, 99));
    jRB_Radiateur_2.setHorizontalAlignment(SwingConstants.CENTER);
    jRB_Radiateur_2.addActionListener(new InternalMainFrame_actionAdapter(this));

    BGr_radiateur.add(jRB_Radiateur_2);

    jRB_Radiateur_3.setBounds(new Rectangle(10, 70, 20, 20));
    jRB_Radiateur_3.setBackground(new Color(255, 33, 33));
    jRB_Radiateur_3.setHorizontalAlignment(SwingConstants.CENTER);
    jRB_Radiateur_3.addActionListener(new InternalMainFrame_actionAdapter(this));

    BGr_radiateur.add(jRB_Radiateur_3);

    jRB_Radiateur_Autre.setBounds(new Rectangle(10, 90, 20, 20));
    jRB_Radiateur_Autre.setBackground(new Color(165, 165, 165));
    jRB_Radiateur_Autre.setHorizontalAlignment(SwingConstants.CENTER);
    jRB_Radiateur_Autre.addActionListener(new InternalMainFrame_actionAdapter(this));

    BGr_radiateur.add(jRB_Radiateur_Autre);
    
    // charger ici la temperature
    double TH1 = dm_zone.getTH1();
    
    // Radio buttons match the stored temperature exactly. For example 45 selects none of 40, 50 or
    // 60, so "other" is selected and the field below shows it.
    jRB_Radiateur_1.setSelected(TH1 == 40);
    jRB_Radiateur_2.setSelected(TH1 == 50);
    jRB_Radiateur_3.setSelected(TH1 == 60);
    jRB_Radiateur_Autre.setSelected (TH1 != 60 && TH1 != 50 && TH1 != 40);

   
    jTF_input_TH1 = new JFormattedTextField(df0);
    jTF_input_TH1.setBounds(new Rectangle(275, 90, 35, 18));
    jTF_input_TH1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    // The field text comes from Double.toString, so 50 is shown as "50.0".
    jTF_input_TH1.setText(Double.toString(TH1));
    jTF_input_TH1.setHorizontalAlignment(SwingConstants.CENTER);
    
    jTF_input_TH1.addFocusListener(new InternalMainFrame_focusAdapter(this));

    jPa_Distribution_chaleur.add(jLa_Image_Radiateur, null);
    jPa_Distribution_chaleur.add(jLa_Radiateur_Degre, null);
    jPa_Distribution_chaleur.add(jTF_input_TH1, null);
    jPa_Distribution_chaleur.add(jRB_Radiateur_Autre, null);
    jPa_Distribution_chaleur.add(jLa_Radiateur_Autre, null);
    jPa_Distribution_chaleur.add(jLa_Radiateur_3, null);
    jPa_Distribution_chaleur.add(jLa_Radiateur_2, null);
    jPa_Distribution_chaleur.add(jLa_Radiateur_1, null);
    jPa_Distribution_chaleur.add(jRB_Radiateur_3, null);
    jPa_Distribution_chaleur.add(jRB_Radiateur_2, null);
    jPa_Distribution_chaleur.add(jRB_Radiateur_1, null);


    jLa_Chauffage_Sol.setText(txt_chauffage_sol);
    jLa_Chauffage_Sol.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_Chauffage_Sol.setBounds(new Rectangle(10, 125, 280, 15));


    jLa_Radiateurs.setText(txt_radiateurs);
    jLa_Radiateurs.setHorizontalAlignment(SwingConstants.LEFT);

    jLa_Radiateurs.setBounds(new Rectangle(10, 10, 280, 15));

    jLa_DistibutionChaleur.setText(txt_distrib_chaleur);
    jLa_DistibutionChaleur.setBounds(new Rectangle(30, 60, 285, 20));
    jLa_DistibutionChaleur.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_DistibutionChaleur.setFont(new Font("Dialog", Font.BOLD, 11));

    jLa_ChauffSol_1.setText("28\u00B0C - " + txt_basse_temperature);
    jLa_ChauffSol_1.setBounds(new Rectangle(30, 145, 300, 20));
    jLa_ChauffSol_1.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_ChauffSol_1.setOpaque(true);
    jLa_ChauffSol_1.setBackground(new Color(255, 132, 132));

    jLa_ChauffSol_2.setText("35\u00B0C - " + txt_conventionnel);
    jLa_ChauffSol_2.setBounds(new Rectangle(30, 165, 300, 20));
    jLa_ChauffSol_2.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_ChauffSol_2.setOpaque(true);
    jLa_ChauffSol_2.setBackground(new Color(255, 99, 99));

    jLa_ChauffSol_3.setText("42\u00B0C - " + txt_haute_temperature);
    jLa_ChauffSol_3.setBounds(new Rectangle(30, 185, 300, 20));
    jLa_ChauffSol_3.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_ChauffSol_3.setOpaque(true);
    jLa_ChauffSol_3.setBackground(new Color(255, 33, 33));

    jLa_ChauffSol_Autre.setText(txt_autre);
    jLa_ChauffSol_Autre.setBounds(new Rectangle(30, 205, 300, 20));
    jLa_ChauffSol_Autre.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_ChauffSol_Autre.setOpaque(true);
    jLa_ChauffSol_Autre.setBackground(new Color(165, 165, 165));

    jLa_ChauffSol_Degre1.setText("\u00B0C");
    jLa_ChauffSol_Degre1.setBounds(new Rectangle(310, 205, 20, 20));
    jLa_ChauffSol_Degre1.setHorizontalAlignment(SwingConstants.CENTER);

    jLa_Image_ChauffSol.setIcon(ic_gen.get("chaufsol"));
    jLa_Image_ChauffSol.setBounds(new Rectangle(220, 150, 100, 50));
    jLa_Image_ChauffSol.setHorizontalAlignment(SwingConstants.RIGHT);
  

    jRB_ChauffSol_1.setBounds(new Rectangle(10, 145, 20, 20));
    jRB_ChauffSol_1.setBackground(new Color(255, 132, 132));
    jRB_ChauffSol_1.setHorizontalAlignment(SwingConstants.CENTER);
    jRB_ChauffSol_1.addActionListener(new InternalMainFrame_actionAdapter(this));

    BGr_chauffSol.add(jRB_ChauffSol_1);

    jRB_ChauffSol_2.setBounds(new Rectangle(10, 165, 20, 20));
    jRB_ChauffSol_2.setBackground(new Color(255, 99, 99));
    jRB_ChauffSol_2.setHorizontalAlignment(SwingConstants.CENTER);
    jRB_ChauffSol_2.addActionListener(new InternalMainFrame_actionAdapter(this));

    BGr_chauffSol.add(jRB_ChauffSol_2);

    jRB_ChauffSol_3.setBounds(new Rectangle(10, 185, 20, 20));
    jRB_ChauffSol_3.setBackground(new Color(255, 33, 33));
    jRB_ChauffSol_3.setHorizontalAlignment(SwingConstants.CENTER);
    // Same ButtonGroup rule as for the regulation buttons: a selection made earlier from TH2 is
    // kept, and this default is cleared if another button was already selected.
    jRB_ChauffSol_3.setSelected(true);
    jRB_ChauffSol_3.addActionListener(new InternalMainFrame_actionAdapter(this));

    BGr_chauffSol.add(jRB_ChauffSol_3);

    jRB_ChauffSol_Autre.setBounds(new Rectangle(10, 205, 20, 20));
    jRB_ChauffSol_Autre.setBackground(new Color(165, 165, 165));
    jRB_ChauffSol_Autre.setHorizontalAlignment(SwingConstants.CENTER);
    jRB_ChauffSol_Autre.addActionListener(new InternalMainFrame_actionAdapter(this));

    BGr_chauffSol.add(jRB_ChauffSol_Autre);
    
    // Same exact matching as for radiators, with 28, 35 and 42 °C for floor heating.
    double TH2 = dm_zone.getTH2();
    
    jRB_ChauffSol_1.setSelected(TH2 == 28);
    jRB_ChauffSol_2.setSelected(TH2 == 35);
    jRB_ChauffSol_3.setSelected(TH2 == 42);
    jRB_ChauffSol_Autre.setSelected(TH2 != 28 && TH2 != 35 && TH2 != 42);
    
    jTF_input_TH2 = new JFormattedTextField(df0);
    jTF_input_TH2.setBounds(new Rectangle(275, 205, 35, 18));
    jTF_input_TH2.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_input_TH2.setText(Double.toString(TH2));
    jTF_input_TH2.setHorizontalAlignment(SwingConstants.CENTER);
    
    jTF_input_TH2.addFocusListener(new InternalMainFrame_focusAdapter(this));
    
    jPa_Distribution_chaleur.add(jLa_ChauffSol_Degre1, null);
    jPa_Distribution_chaleur.add(jTF_input_TH2, null);
    jPa_Distribution_chaleur.add(jLa_Image_ChauffSol, null);
    jPa_Distribution_chaleur.add(jLa_ChauffSol_Autre, null);
    jPa_Distribution_chaleur.add(jLa_ChauffSol_2, null);
    jPa_Distribution_chaleur.add(jLa_ChauffSol_1, null);
    jPa_Distribution_chaleur.add(jRB_ChauffSol_Autre, null);
    jPa_Distribution_chaleur.add(jRB_ChauffSol_3, null);
    jPa_Distribution_chaleur.add(jRB_ChauffSol_2, null);
    jPa_Distribution_chaleur.add(jRB_ChauffSol_1, null);
    jPa_Distribution_chaleur.add(jLa_Radiateurs, null);
    jPa_Distribution_chaleur.add(jLa_Chauffage_Sol, null);
    jPa_Distribution_chaleur.add(jLa_ChauffSol_3, null);

    // Placeholders that refreshStatusFields replaces with formatted HTML values.
    jLa_sb1.setText("Qh = n/a");
    jLa_sb1.setBounds(new Rectangle(0, 573, 191, 20));
    jLa_sb1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    jLa_sb2.setText("Qh,li = n/a");
    jLa_sb2.setBounds(new Rectangle(189, 573, 191, 20));
    jLa_sb2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    jLa_sb3.setText("Qh,ta = n/a");
    jLa_sb3.setBounds(new Rectangle(378, 573, 191, 20));
    jLa_sb3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
  
    jLa_sb4.setText("Ath/Ae = n/a");
    jLa_sb4.setBounds(new Rectangle(567, 573, 190, 20));
    jLa_sb4.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    
      
    // The zone-name label and field are built hidden, and nothing in this class makes them
    // visible.
    jLa_NZ.setText(txt_nom_zone);
    jLa_NZ.setBounds(new Rectangle(22, 3, 100, 20));
    jLa_NZ.setVisible(false);

    jTF_NZ.setBounds(new Rectangle(125, 3, 520, 20));
    jTF_NZ.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_NZ.setVisible(false);

    // selection buttons with their element codes
    matrix = new Object[][] {
      	{jB_select_toit_c_ext,"1,1,1",""},
		{jB_select_toit_fen_c_ext,"1,2,1",""},
		{jB_select_toit_c_n_ch,"1,1,60",""},
		{jB_select_toit_pente_c_ext,  "2,1,1",""},
		{jB_select_toit_pente_fen_c_ext, "2,2,1",""},
		{jB_select_facade_c_ext,  "4,1,1",""},
		{jB_select_facade_c_n_ch,  "4,1,46","4,2,46"},
		{jB_select_facade_fen_c_ext,  "4,2,1",""},
		{jB_select_facade_c_terrain,  "4,1,64",""},
		{jB_select_plancher_c_ext, "8,1,1",""},
		{jB_select_plancher_c_n_ch,  "8,1,44",""},
		{jB_select_plancher_c_terrain, "8,1,64",""}
		       };
         	
         	
    // Builds the output choices combo from fixed French texts rather than from the translators.
    String[] icb_text = new String[] {
            "Demande de chaleur Qh",
            "Bilan thermique: graphique mensuel",
            "Diagramme des flux",
            "Bilan thermique: tableau d\u00e9taill\u00e9"
        };
    
    jICb_out = new JIconComboBox(icb_text);
    jICb_out.setBounds(600, 3, 40, 20);
    jICb_out.setIcons(ic_gen.get("calc"), ic_gen.get("fl_droite"));

    jPa_hiv.add(jLa_sreo, null);
    jPa_hiv.add(jLa_sreo2, null);
    jPa_hiv.add(jLa_sre, null);
    jPa_hiv.add(jLa_sre_unit, null);
    jPa_hiv.add(jLa_tf_sre, null);
    jPa_hiv.add(jLa_therm, null);
    jPa_hiv.add(jLa_ouvrage, null);
    jPa_hiv.add(jColCb_ct, null);
    jPa_hiv.add(jColCb_afp, null);
    jPa_hiv.add(jSeparator10, null);
    jPa_hiv.add(jRB_modif, null);
    jPa_hiv.add(jRB_default, null);
    jPa_hiv.add(jLa_norm, null);
    jPa_hiv.add(jSeparator1, null);
    jPa_hiv.add(jLa_gen, null);
    jPa_hiv.add(jLa_tf_sreo, null);
    jPa_hiv.add(jPa_modif, null);
    jPa_hiv.add(jPa_default, null);
    jPa_modif.add(jB_modif_up, null);
    jPa_modif.add(jB_modif_down, null);
    jPa_modif.add(jLa_modif_debit, null);
    jPa_modif.add(jFTF_modif_debit, null);
    jPa_modif.add(jLa_modif_debit2, null);
    jPa_modif.add(jSep_modif3, null);
    jPa_hiv.add(jB_help_therm, null);
    jPa_hiv.add(jB_help_ouvrage, null);
    jPa_hiv.add(jB_help_norm, null);
    jPa_default.add(jB_help_ph, null);
    jPa_default.add(jB_default_debit_calc, null);
    jPa_hiv.add(jB_help_sreo, null);
    jPa_modif.add(jB_help_debit, null);
    jPa_modif.add(jB_modif_debit_calc, null);
    // The consumption and per-person help buttons are added only when the debug setting equals -1.
    if (Globals.getIntDebug() == -1) {
      jPa_modif.add(jB_help_consom, null);
      jPa_modif.add(jB_help_pers, null);
    }
    jPa_modif.add(jLa_modif_consom2, null);
    jPa_modif.add(jFTF_modif_consom, null);
    jPa_modif.add(jLa_modif_consom, null);
    jPa_modif.add(jSep_modif2, null);
    jPa_modif.add(jLa_modif_dure, null);
    jPa_modif.add(jFTF_modif_dure, null);
    jPa_modif.add(jLa_modif_dure2, null);
    jPa_modif.add(jLa_modif_surf2, null);
    jPa_modif.add(jFTF_modif_surf, null);
    jPa_modif.add(jLa_modif_surf, null);
    jPa_modif.add(jSep_modif1, null);
    jPa_modif.add(jLa_modif_tint, null);
    jPa_modif.add(jLa_modif_tint2, null);
    jPa_modif.add(jLa_modif_tint3, null);
    jPa_default.add(jSep_default1, null);
    jPa_default.add(jSep_default2, null);
    jPa_default.add(jLa_default_tint, null);
    jPa_default.add(jLa_default_tint2, null);
    jPa_default.add(jLa_default_tint3, null);
    jPa_default.add(jLa_default_surf3, null);
    jPa_default.add(jLa_default_surf2, null);
    jPa_default.add(jLa_default_surf, null);
    jPa_default.add(jLa_default_dure, null);
    jPa_default.add(jLa_default_dure3, null);
    jPa_default.add(jLa_default_dure2, null);
    jPa_default.add(jLa_default_consom3, null);
    jPa_default.add(jLa_default_consom2, null);
    jPa_default.add(jLa_default_consom, null);
    jPa_default.add(jSep_default3, null);
    jPa_default.add(jChB_debit, null);
    jPa_default.add(jLa_default_debit, null);
    jPa_default.add(jLa_default_debit2, null);
    jPa_default.add(jLa_default_debit3, null);
    jPa_default.add(jLa_default_debit4, null);
    jPa_selection_toiture.add(jB_select_toit_ponts_ponctuels, null);
    jPa_selection_toiture.add(jB_select_toit_ponts_lineaires, null);
    jPa_selection_toiture.add(jB_select_toit_c_ext, null);
    jPa_selection_toiture.add(jB_select_toit_fen_c_ext, null);
    jPa_selection_toiture.add(jB_select_toit_pente_c_ext, null);
    jPa_selection_toiture.add(jB_select_toit_pente_fen_c_ext, null);
    jPa_selection_toiture.add(jB_select_toit_c_n_ch, null);
    // With a null layout the BorderLayout constraint is ignored, and the scroll pane sits at its
    // own bounds.
    jPa_liste_toiture.add(jSP_toiture, BorderLayout.CENTER);
    jPa_liste_toiture.add(jLa_toit_surf_tot_unit, null);
    jPa_liste_toiture.add(jLaTF_toit_surf_tot, null);
    jPa_liste_toiture.add(jLa_toit_surf_tot, null);
    jPa_liste_toiture.add(jLa_toit_valg_unit, null);
    jPa_liste_toiture.add(jB_toit_valg_unit_icon, null);
    jPa_liste_toiture.add(jLa_toit_valu_unit, null);
    jPa_liste_toiture.add(jB_toit_valu_unit_icon, null);
    jPa_liste_toiture.add(jLa_toit_quantity_unit, null);
    jPa_liste_toiture.add(jB_toit_quantity_unit_icon, null);
    jPa_liste_toiture.add(jLa_toit_valg, null);
    jPa_liste_toiture.add(jLa_toit_quantity, null);
    jPa_liste_toiture.add(jLa_toit_valu, null);
    jPa_liste_toiture.add(jLa_toit_liste, null);
    jPa_liste_toiture.add(jB_toit_liste_type_icon, null);
    jPa_liste_toiture.add(jB_toit_liste_icon, null);
    jPa_liste_toiture.add(jB_supprimer_toitures, null);
    jPa_liste_toiture.add(jB_copier_toitures, null);
    jPa_liste_toiture.add(jB_coller_toitures, null);

    jPa_toit.add(jPa_liste_toiture, null);
    jPa_toit.add(jSeparator3, null);
    jPa_toit.add(jPa_selection_toiture, null);
    jPa_toit.add(jLa_toiture, null);


    jPa_liste_facade.add(jSP_facade, java.awt.BorderLayout.CENTER);
    jPa_liste_facade.add(jLa_fac_surf_tot_unit, null);
    jPa_liste_facade.add(jLaTF_fac_surf_tot, null);
    jPa_liste_facade.add(jLa_fac_surf_tot, null);
    jPa_liste_facade.add(jLa_fac_valg_unit, null);
    jPa_liste_facade.add(jB_fac_valg_unit_icon, null);
    jPa_liste_facade.add(jLa_fac_valu_unit, null);
    jPa_liste_facade.add(jB_fac_valu_unit_icon, null);
    jPa_liste_facade.add(jLa_fac_quantity_unit, null);
    jPa_liste_facade.add(jB_fac_quantity_unit_icon, null);
    jPa_liste_facade.add(jLa_fac_valg, null);
    jPa_liste_facade.add(jLa_fac_quantity, null);
    jPa_liste_facade.add(jLa_fac_valu, null);
    jPa_liste_facade.add(jLa_fac_liste, null);
    jPa_liste_facade.add(jB_fac_liste_type_icon, null);
    jPa_liste_facade.add(jB_fac_liste_icon, null);
    jPa_liste_facade.add(jB_supprimer_facade, null);
    jPa_liste_facade.add(jB_couper_facade, null);
    jPa_liste_facade.add(jB_copier_facade, null);
    jPa_liste_facade.add(jB_coller_facade, null);
    jPa_selection_facade.add(jLa_orient, null);
    jPa_selection_facade.add(jB_select_facade_pont_ponctuel, null);
    jPa_selection_facade.add(jB_select_facade_pont_lineaire, null);
    jPa_selection_facade.add(jB_select_facade_c_n_ch, null);
    jPa_selection_facade.add(jB_select_facade_fen_c_ext, null);
    jPa_selection_facade.add(jB_select_facade_c_ext, null);
    jPa_selection_facade.add(jB_select_facade_c_terrain, null);
    // The selection panel is added twice. Container.add first removes a component from its current
    // parent, so it appears only once.
    jPa_fac.add(jPa_selection_facade, null);
    jPa_fac.add(jLa_facade, null);
    jPa_fac.add(jLaTF_facade, null);
    jPa_fac.add(jPa_liste_facade, null);
    jPa_fac.add(jPa_selection_facade, null);
    jPa_fac.add(jSeparator4, null);
    
    jPa_liste_plancher.add(jSP_plancher, java.awt.BorderLayout.CENTER);
    jPa_selection_plancher.add(jB_select_plancher_pont_ponctuel, null);
    jPa_selection_plancher.add(jB_select_plancher_pont_lineaire, null);
    jPa_selection_plancher.add(jB_select_plancher_c_terrain, null);
    jPa_selection_plancher.add(jB_select_plancher_c_n_ch, null);
    jPa_selection_plancher.add(jB_select_plancher_c_ext, null);
    jPa_liste_plancher.add(jLa_plan_liste, null);
    jPa_liste_plancher.add(jB_plan_liste_type_icon, null);
    jPa_liste_plancher.add(jB_plan_liste_icon, null);
    jPa_liste_plancher.add(jLa_plan_valu, null);
    jPa_liste_plancher.add(jLa_plan_quantity, null);
    jPa_liste_plancher.add(jLa_plan_quantity_unit, null);
    jPa_liste_plancher.add(jB_plan_quantity_unit_icon, null);
    jPa_liste_plancher.add(jLa_plan_valu_unit, null);
    jPa_liste_plancher.add(jB_plan_valu_unit_icon, null);
    jPa_liste_plancher.add(jLa_plan_surf_tot, null);
    jPa_liste_plancher.add(jLaTF_plan_surf_tot, null);
    jPa_liste_plancher.add(jLa_plan_surf_tot_unit, null);
    jPa_liste_plancher.add(jB_supprimer_plancher, null);
    jPa_liste_plancher.add(jB_copier_plancher, null);
    jPa_liste_plancher.add(jB_coller_plancher, null);



    jPa_plan.add(jSeparator5, null);
    jPa_plan.add(jPa_liste_plancher, null);
    jPa_plan.add(jPa_selection_plancher, null);
    jPa_plan.add(jLa_plancher, null);
    jPa_calprod.add(jLa_DistibutionChaleur, null);

    jPa_calprod.add(jPa_Distribution_chaleur, null);
    
    jPa_calprod.add(jLa_Regulation_Temperature, null);
    jPa_calprod.add(jPa_Regulation_Temperature, null);
    
    jPa_calprod.add(jSeparator_Titre, null);
    jPa_calprod.add(jLa_TitreProdChaleur, null);
    
    
    jPa_toit.setFont(FT_STAND);
    jPa_toit.setLayout(null);
    jPa_fac.setFont(FT_STAND);
    jPa_fac.setLayout(null);
    // The popup reference handed to this adapter is the jPM_fac value at this moment, before
    // setFrontMenuItems creates it. mousePressed shows the current field instead.
    jTP_main.addMouseListener(new InternalMainFrame_mouseAdapter(this, jPM_fac));
    jPa_plan.setFont(FT_STAND);
    jPa_plan.setLayout(null);
    jPa_calprod.setFont(FT_STAND);
    jPa_calprod.setLayout(null);
    jPa_ete.setFont(FT_STAND);
    jPa_ete.setLayout(null);

    // Creates jPM_fac before the glass pane is built around it.
    setFrontMenuItems("");
    privateFrontGlassPane = new PrivateGlassPane(new Component[] {
        jPM_fac}, this.getContentPane());

    privateFrontGlassPane.addMouseListener(new InternalMainFrame_mouseAdapter(this));
    setGlassPane(privateFrontGlassPane);

    this.getContentPane().setLayout(null);
    // The client property asks the look and feel to draw the frame as a palette.
    this.putClientProperty("JInternalFrame.isPalette", Boolean.TRUE);
    this.setBounds(rectangle);
    this.setFont(FT_STAND);
    this.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    this.setIconifiable(true);
    // The frame starts iconified.
    this.setIcon(true);
    this.addComponentListener(new InternalMainFrame_ComponentAdapter(this));
    this.addInternalFrameListener(new InternalMainFrame_InternalFrameAdapter(this));

    // pack is followed by a fixed size, so the final size is always 761 x 610 pixels whatever pack
    // computed.
    this.pack();
    this.setSize(new Dimension(761, 610));
    if (id_z > 0) {
      this.setClosable(true);
    }
    // Tab order defines the indices used elsewhere: 0 winter, 1 roof, 2 facade, 3 floor, 4 heat
    // production.
    jTP_main.addTab(txt_tb_hiv, jPa_hiv);
    jTP_main.addTab(txt_tb_toit, jPa_toit);
    jTP_main.addTab(txt_tb_fac, jPa_fac);
    jTP_main.addTab(txt_tb_plan, jPa_plan);
    jTP_main.addTab(txt_tb_calprod, jPa_calprod);
    jTP_main.setUI(new BTPUI(jTP_main));
    // For the default 760 x 600 rectangle the tab pane gets bounds (0, 24, 756, 545).
    jTP_main.setPreferredSize(new Dimension(rectangle.width - 15, rectangle.height - 55));
    jTP_main.setBounds(new Rectangle(0, 24, rectangle.width - 4, rectangle.height - 55));
    Container container = this.getContentPane();
    // The title label is added only from internal version 520 on.
    if (Globals.int_ver >= 520) {
      container.add(jLa_title, null);
    }
    container.add(jTF_NZ,null);
    container.add(jLa_NZ,null);
    container.add(jLa_sb4,null);
    container.add(jLa_sb3,null);
    container.add(jLa_sb2,null);
    container.add(jLa_sb1, BorderLayout.CENTER);
    container.add(jTP_main, null);
    // Applies the calculation-mode visibility and the air-flow button states last, after every
    // component exists.
    refreshCalcmodFields();
    refreshModifDebit(this.dm_zone.getUSR());
  }

    /**
     * Overloads pass -1 and 0, which tells the main method to pick the type from the visible tab
     * and the sorting from orders.
     */
    private TableModel initElementData() {
        return initElementData(-1,-1,0);
    }

    private TableModel initElementData(int type) {
        return initElementData(type,-1,0);
    }

    /**
     * Reads the elements of one list type for the zone, keeps the rows that belong to it, builds
     * seven-value rows and sorts them through a TreeSet. Type 1 is roof, 2 facade and 3 floor; a
     * negative type falls back to the visible tab.
     */
    private TableModel initElementData(int type, int col, int asc) {
        TableModel dataModel = null;

        int tt=-1;
        if (type >=0){tt = type;} 
        else if (jPa_toit.isVisible()) {tt = 1;}
        else if (jPa_fac.isVisible()) {tt = 2;}
        else if (jPa_plan.isVisible()) {tt = 3;}
        
        // orders is indexed by 3 - type, so roof (1) reads index 2, facade (2) index 1 and floor
        // (3) index 0.
        if(col==-1 && asc==0){
            col = orders[0][3-tt];
            asc = orders[1][3-tt];
        }
        col = (col==0 ? 6 : col); // no column chosen: sort by element type

        // A fresh DM_Element is built on every call, so each refresh reads the current stored
        // data.
        dm_element = new DM_Element(id_z, tt);

        // Five headers are given, but each row holds seven values: 0 icon, 1 name, 2 quantity, 3
        // U, 4 g, 5 element id and 6 code parts. Handlers read index 5 and 6 from the row arrays.
        String[] names = {"","NOM_E","A_Z","U_E","G"};
        Object[][] data = null;
        Vector<Object[]> vector = new Vector<Object[]>(20);

        Map<Integer, Envelope> map = dm_element.getElementData();
        Iterator<Envelope> it = map.values().iterator();
        // The facade list stays empty until a front is chosen (idF above 0). Roof and floor lists
        // are always read.
        if (idF <= 0 && tt != 1 && tt != 3) {data = new Object[0][names.length];} else {
            String iconCode = "";
            String[] sic = null;
            Object[] row=null;

            double gg=0d;
            while(it.hasNext()){
                Envelope envelope = it.next();
                row = new Object[7];
                int id_f = envelope.getId_f();

                // Facade rows keep only elements of the current front. Roof and floor rows keep
                // only elements not assigned to a front (id_f of -1).
                if ((id_f == idF && tt == 2) || (id_f == -1 && tt != 2)) {
                    String id_c = envelope.getId_c();
                    sic = id_c.split(",");
                    // The icon key is "im_" followed by the parent code of the three code parts
                    // joined with underscores.
                    iconCode = "im_" + globals.getParentCode((sic[0] + "_" + sic[1] + "_"+ sic[2]),"_");
                    gg = Ecad2007.getDMpr_Comp().getComponentG_C(id_c,4);
                    row[0] = ic_imf.get(iconCode);
                    row[1] = envelope.getNom_e();
                    double num_e = envelope.getNum_e();
                    double a_e = envelope.getA_e();
                    // Quantity is area times count when a count is set. For example area 2.5 and
                    // count 4 give 10.0, while count 0 keeps 2.5.
                    if (num_e > 0.0) {
                        row[2] =(a_e*num_e);
                    } else {row[2] =a_e;}
                    // The U-value comes from the component catalogue when the code resolves there,
                    // and from the stored envelope value otherwise.
                    Object[] cref = Ecad2007.getDMpr_Comp().getComponentByBitWiseCheck(id_c,4);
                    if (cref ==null){row[3] = df2.format(envelope.getU_e());}else{
                        row[3] = df2.format(Ecad2007.getDMpr_Comp().getComponentU_C(id_c));
                    }

                    // The g-value is filled only when positive and gets a trailing space.
                    // Otherwise the cell stays null, which the comparator reads as 0.
                    if (gg>0.0) {
                        row[4] = df2.format(gg)+" ";
                    }
                    row[5] = Globals.getStringValue(envelope.getId_e()); //id_e
                    row[6] = sic; // id_c
                    vector.add(row);
                }
            }// end while

            // Ties on the sort column are broken by element id, so distinct rows are never dropped
            // as duplicates. With direction 0 the comparator always returns 1, so every row is
            // appended in map order.
            TreeSet ts = new TreeSet(new ElementComparator(col,asc));
            ts.addAll(vector);
            Iterator iterator = ts.iterator() ;
            int dim = ts.size();
            int cter = 0;
            data = new Object[dim][names.length];
            Object[] objects;
            while(iterator.hasNext()) {
                objects = (Object [])iterator.next();
                if (cter<dim) {
                    data[cter]=objects;
                }
                cter++;
            }
            

        }
        // The resulting model replaces the previous one; callers set it on the table and update
        // the renderer.
        dataModel = new TableModel(names, data);
        return dataModel;
    }

    private void createTable(JTable table) {
        createTable(table,null,table.getBounds());
    }


    /**
     * Applies row height, font, spacing and fixed widths (20, 300, 40, 30, 50) to the first five
     * columns. Column 2 gets the IMFTableCellRenderer when a model is given and a right-aligned
     * default renderer otherwise.
     */
    private void createTable(JTable table, TableModel tablemodel, Rectangle rectangle)
    {
        TableColumnModel columnmodel = table.getColumnModel();

        int col = table.getColumnCount();
        table.setBounds(rectangle);
        table.setRowHeight(20);
        table.setShowGrid(false);
        table.setFont(FT_STAND);
        table.setIntercellSpacing(new Dimension(0, 0));
        // With auto-creation off, later setModel calls keep these column objects and their
        // renderers. The facade branches turn it on just before setModel and then call this method
        // again.
        table.setAutoCreateColumnsFromModel(false);
        table.setRequestFocusEnabled(false);

        IMFTableCellRenderer imftcr01 = new IMFTableCellRenderer(tablemodel, columnmodel);
        DefaultTableCellRenderer dtcr02 = new DefaultTableCellRenderer();
        DefaultTableCellRenderer dtcr03 = new DefaultTableCellRenderer();
        DefaultTableCellRenderer dtcr04 = new DefaultTableCellRenderer();
        dtcr02.setHorizontalAlignment(SwingConstants.RIGHT);
        dtcr03.setHorizontalAlignment(SwingConstants.RIGHT);
        dtcr04.setHorizontalAlignment(SwingConstants.RIGHT);

        // A table built without a model has no columns, so the width and renderer setup is
        // skipped.
        if (col > 0)
        {

            columnmodel.getColumn(0).setPreferredWidth(20);
            columnmodel.getColumn(1).setPreferredWidth(300);
            columnmodel.getColumn(2).setPreferredWidth(40);
            columnmodel.getColumn(2).setCellRenderer(dtcr02);
            if (tablemodel != null)
            {
                imftcr01.setHorizontalTextCTabAlignment(28);
                columnmodel.getColumn(2).setCellRenderer(imftcr01);
            }
            columnmodel.getColumn(3).setPreferredWidth(30);
            columnmodel.getColumn(3).setCellRenderer(dtcr03);
            columnmodel.getColumn(4).setPreferredWidth(50);
            columnmodel.getColumn(4).setCellRenderer(dtcr04);
        }
    }

    /**
     * Deletes the selected rows of a table after an optional confirmation and returns the deleted
     * elements keyed by id. The map is empty when the user declines, and also when nothing is
     * selected.
     */
    private Map<Integer,Envelope> deleteElement(JTable table, int type, boolean warn)
    {
        Map<Integer,Envelope> map = new HashMap<Integer,Envelope>(5);
        int[] dims = table.getSelectedRows();
        int dim=0;
  
        if(dims!=null){
            dim=dims.length;
            // yes starts at 0, which is JOptionPane.YES_OPTION, so without a warning the deletion
            // goes ahead.
            int yes=0;
            if (warn) {
                if (dim==1) {
                    yes = JOptionPane.showConfirmDialog(this, imf_trad.getCodeLan("del_element"), "EnerCAD-info", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                } else {  yes = JOptionPane.showConfirmDialog(this, imf_trad.getCodeLan("del_elements"), "EnerCAD-info", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);                }
            }
            if (yes==JOptionPane.YES_OPTION || (!warn)) {
                dm_element = new DM_Element(id_z,type);
                Map<Integer,Envelope> tmap = dm_element.getElementData();
                int id_e = -1; 
                // Row index 5 of the model holds the element id used to find each envelope in the
                // freshly read data.
                TableModel model = (TableModel)table.getModel();
                for(int ii=0; ii<dims.length; ii++){
                    id_e = Globals.getIntValue(model.getValueAt(dims[ii],5)); 
                    map.put(id_e, tmap.get(id_e));
                }
                // After deleting, only the table of the visible tab is refreshed, through
                // refreshTables().
                dm_element.deleteFromTable(map);
                // update jtables
                refreshTables();

                // delete dm_zone - dm_element
                Ecad2007.eraseDM_Zone(id_z);
                // Both zone-level modules are erased before updateCalc is called on the main
                // frame.
                Ecad2007.eraseDM_Element(id_z);

                MainFrame mf = Ecad2007.getMainFrame();
                if (mf!=null) {
                    mf.updateCalc();
                }
            }
        }
        return map;
    }

    /**
     * Returns -1 unless the facade tab is the visible one, whatever idF holds.
     */
    public int getIdFacade() {
        if (jPa_fac.isVisible()) {return idF;} else {return -1;}
    }

    public int getIdZone() {return id_z;}


    /**
     * Decodes saved orders, one value per list (floor, facade, roof). The magnitude picks the
     * column: 1 maps to 6 (code) and n to n - 1. The sign gives the direction. For example -4
     * gives column 3 (U-value) with direction -1, and 0 gives column -1, which means unsorted.
     */
    private void formatOrders(int[] list) {
        for (int ii=0;ii<list.length; ii++) {
            int order = list[ii];
            int absorder = Math.abs(list[ii]);
            if (absorder == 1) {
                orders[0][ii] = 6;
            } else {orders[0][ii] = absorder-1;}

            if (order<0) {
                orders[1][ii]=-1;
            } else if (order>0) {
                orders[1][ii]=1;
            } else {orders[1][ii]=0;}
        }// end for ii
    }

    /**
     * Reverse of formatOrders, read from the arrow icons: ±1 code, ±2 name, ±3 quantity, ±4 U, ±5
     * g, positive for an up arrow and 0 when no arrow is set. Index 0 is floor, 1 facade and 2
     * roof.
     */
    public int[] getOrders() {
        int [] res = {0,0,0};

        if (((ImageIcon)jB_toit_liste_type_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[2]=1;
        } else if (((ImageIcon)jB_toit_liste_type_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[2]=-1;
        } else if (((ImageIcon)jB_toit_liste_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[2]=2;
        } else if (((ImageIcon)jB_toit_liste_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[2]=-2;
        } else if (((ImageIcon)jB_toit_quantity_unit_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[2]=3;
        } else if (((ImageIcon)jB_toit_quantity_unit_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[2]=-3;
        } else if (((ImageIcon)jB_toit_valu_unit_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[2]=4;
        } else if (((ImageIcon)jB_toit_valu_unit_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[2]=-4;
        } else if (((ImageIcon)jB_toit_valg_unit_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[2]=5;
        } else if (((ImageIcon)jB_toit_valg_unit_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[2]=-5;
        }

        if (((ImageIcon)jB_fac_liste_type_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[1]=1;
        } else if (((ImageIcon)jB_fac_liste_type_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[1]=-1;
        } else if (((ImageIcon)jB_fac_liste_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[1]=2;
        } else if (((ImageIcon)jB_fac_liste_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[1]=-2;
        } else if (((ImageIcon)jB_fac_quantity_unit_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[1]=3;
        } else if (((ImageIcon)jB_fac_quantity_unit_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[1]=-3;
        } else if (((ImageIcon)jB_fac_valu_unit_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[1]=4;
        } else if (((ImageIcon)jB_fac_valu_unit_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[1]=-4;
        } else if (((ImageIcon)jB_fac_valg_unit_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[1]=5;
        } else if (((ImageIcon)jB_fac_valg_unit_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[1]=-5;
        }

        if (((ImageIcon)jB_plan_liste_type_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[0]=1;
        } else if (((ImageIcon)jB_plan_liste_type_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[0]=-1;
        } else if (((ImageIcon)jB_plan_liste_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[0]=2;
        } else if (((ImageIcon)jB_plan_liste_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[0]=-2;
        } else if (((ImageIcon)jB_plan_quantity_unit_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[0]=3;
        } else if (((ImageIcon)jB_plan_quantity_unit_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[0]=-3;
        } else if (((ImageIcon)jB_plan_valu_unit_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[0]=4;
        } else if (((ImageIcon)jB_plan_valu_unit_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[0]=-4;
        } else if (((ImageIcon)jB_plan_valg_unit_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[0]=5;
        } else if (((ImageIcon)jB_plan_valg_unit_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[0]=-5;

        }

        return res;
    }
    
    /**
     * Creates and registers the zone module with Ecad2007 only when this frame has none.
     */
    public DM_Zone getZone() {
        
        if (dm_zone == null) {
            dm_zone = new DM_Zone(id_z);
            Ecad2007.setDM_Zone(dm_zone);
        }
        return dm_zone;
    }

    public void setZone(DM_Zone dm_zone) {this.dm_zone = dm_zone;}

    public int getSelectedIndex() {
        return jTP_main.getSelectedIndex();
    }

    /**
     * Adds up column 2 (quantity) for rows whose second code part is "1" or "2". For example rows
     * "4,1,1" with 20.0, "4,2,1" with 5.0 and "4,4,69" with 3.0 give 25.0.
     */
    private double getSurfTot(TableModel tableModel) {
        double res = 0.0;
        Object[][] rows = null;
        String[] cc=null;
        rows = tableModel.getValues();
        for (int ii=0; ii<tableModel.getRowCount();ii++) {
            cc=(String[])rows[ii][6];
            if (cc[1].equals("1")||cc[1].equals("2")) {
                res+= Globals.getDoubleValue(rows[ii][2]);
            }
        }
        return res;
    }



    /**
     * flag bit 1 fills the default labels from the USR 0 values. Bit 2 fills the modified fields
     * from USR 0 too; without bit 2 they take the values of the given usr.
     */
    private void loadUSRValues(int usr, int flag) {
        if (dm_zone==null) {return;}

        if ((flag&1)==1) {
            jLa_default_tint2.setText(df0.format(dm_zone.getTI(0)));
            jLa_default_surf2.setText(df0.format(dm_zone.getNOC(0)));
            jLa_default_dure2.setText(df0.format(dm_zone.getTOC(0)));
            jLa_default_consom2.setText(df0.format(dm_zone.getQEJ(0)));
            jLa_default_debit2.setText(df2.format(dm_zone.getNai(0)));
        }
        if ((flag&2)==2) {
            jLa_modif_tint2.setText(df0.format(dm_zone.getTI(0)));
            jFTF_modif_surf.setText(df0.format(dm_zone.getNOC(0)));
            jFTF_modif_dure.setText(df0.format(dm_zone.getTOC(0)));
            jFTF_modif_consom.setText(df0.format(dm_zone.getQEJ(0)));
            jFTF_modif_debit.setText(df2.format(dm_zone.getNai(0)));
        } else {
            jLa_modif_tint2.setText(df0.format(dm_zone.getTI(usr)));
            jFTF_modif_surf.setText(df0.format(dm_zone.getNOC(usr)));
            jFTF_modif_dure.setText(df0.format(dm_zone.getTOC(usr)));
            jFTF_modif_consom.setText(df0.format(dm_zone.getQEJ(usr)));
            // The air flow is always read with index 1, whatever usr is.
            jFTF_modif_debit.setText(df2.format(dm_zone.getNai(1)));
        }

    }
    
    /**
     * Thermally active air flow: ((q14 - 0.15) × (1 - nv)) / fv + 0.15. For example q14 0.70, nv
     * 0.5 and fv 1.0 give 0.55 × 0.5 + 0.15 = 0.425.
     */
    private double calculateAirFlow() {
        double res = 0.7;
        double q14 = dm_zone.getNai0(0);
        double qinf = 0.15;
        double nv = dm_zone.getNv();
        double fv = dm_zone.getFv();
        res = (q14-qinf)*(1-nv);
        res /=fv;
        res = res+qinf;
        return res;
    }

    /**
     * Reloads all three lists with their stored sorting, rebuilds the front popup with no front
     * named, reselects the combos and disables the facade controls. idF itself is left unchanged.
     */
    public void refreshDialog() {
        refreshTables(1, orders[0][2], orders[1][2]);
        refreshTables(2, orders[0][1], orders[1][1]);
        refreshTables(3, orders[0][0], orders[1][0]);
        setFrontMenuItems("");
        // The setup loads the category rows again after setLanguage() selected them.
        jColCb_afp.setSelectedIndex(dm_zone.getAFP() - 1);
        // Capacity rows run from index 0 (category 4) down to index 3 (category 1), so the index
        // is 4 minus the category.
        jColCb_ct.setSelectedIndex(4 - dm_zone.getCTcat());
        jB_select_facade_c_ext.setEnabled(false);
        jB_select_facade_c_n_ch.setEnabled(false);
        jB_select_facade_fen_c_ext.setEnabled(false);
        jB_select_facade_c_terrain.setEnabled(false);
        jB_select_facade_pont_lineaire.setEnabled(false);
        jB_select_facade_pont_ponctuel.setEnabled(false);
        jB_supprimer_facade.setEnabled(false);
        jB_couper_facade.setEnabled(false);
        jB_copier_facade.setEnabled(false);
        jB_coller_facade.setEnabled(false);
        jB_notes_facade.setEnabled(false);

        jLaTF_facade.setText("");
        jLa_orient.setText("");
        
    }

  /**
   * Forwards every ActionEvent to the frame's private dispatcher. Each button and menu item gets
   * its own adapter instance.
   */
  class InternalMainFrame_actionAdapter implements ActionListener {
    InternalMainFrame adaptee;

    InternalMainFrame_actionAdapter(InternalMainFrame adaptee) {
      this.adaptee = adaptee;
    }
    @Override
    public void actionPerformed(ActionEvent ae) {
      adaptee.actionPerformed(ae);
    }
  } // internal class InternalMainFrame_actionAdapter

  /**
   * Forwards popup events to the frame and tracks whether the menu is currently shown. The flag is
   * set before showing and cleared on hide or cancel.
   */
  class InternalMainFrame_PopupMenuAdapter implements PopupMenuListener {
      InternalMainFrame adaptee;
      boolean visible = false;
      public InternalMainFrame_PopupMenuAdapter(InternalMainFrame adaptee) {
          this.adaptee = adaptee;
      }
      public boolean isVisible() { return visible; }
      @Override
      public void popupMenuWillBecomeInvisible(PopupMenuEvent pme) {
          adaptee.popupMenuWillBecomeInvisible(pme);
          visible = false;
      }
      @Override
      public void popupMenuWillBecomeVisible(PopupMenuEvent pme) {
          adaptee.popupMenuWillBecomeVisible(pme);
          visible = true;
      }
      @Override
      public void popupMenuCanceled(PopupMenuEvent pme) {
          adaptee.popupMenuCanceled(pme);
          visible = false;
      }
  } // internal class InternalMainFrame_PopupMenuAdapter

  /**
   * Reads the calculation mode again. Modes 2 and 4 or above hide the corrected SRE row, and from
   * mode 7 the air-flow check box and the ventilation help appear.
   */
  public void refreshCalcmodFields()	{
		calcMod = Ecad2007.getIntCalcmod();
		if (calcMod == 2 || calcMod >= 4) {
		  jLa_sre.setVisible(false);
		  jLa_tf_sre.setVisible(false);
		  jLa_sre_unit.setVisible(false);
			if (calcMod >= 7) {
				jChB_debit.setVisible(true); 
        // The fifth character of NvFv marks whether the effective air flow is used. For example in
        // "5,2,1" it is "1", so the box is checked; a string shorter than five characters unchecks
        // it.
        String nvfv = dm_zone.getNvFv(); // check if ventilation is at zero level
        if (nvfv.length() < 5) {
          jChB_debit.setSelected(false); 
          jLa_default_debit4.setText(""); // set nothing
				} else {
          if (nvfv.substring(4,5).equals("0")) {
            jChB_debit.setSelected(false); 
            jLa_default_debit4.setText(""); // set nothing
          } else {
				    jChB_debit.setSelected(true); 
            // Shows the first effective air flow in parentheses with two decimals and English
            // decimals, for example "(0.43)".
            double[] qth = dm_zone.getEffAirFlow();
				    jLa_default_debit4.setText(String.format(Locale.ENGLISH,"(%.2f)", qth[0]));
          }
        }
				jLa_default_debit.setText(txt_default_debit);
				jLa_default_debit.setToolTipText(txt_vent);
				jChB_debit.setToolTipText(txt_vent);
				jB_help_ph.setVisible(true);
        // In default mode the modified consumption field is refreshed with the USR 0 value.
        if (dm_zone.getUSR() == 0) jFTF_modif_consom.setValue(dm_zone.getQEJ(0)); // set usr=0 consom
			} else {
				jChB_debit.setVisible(false); 
				jLa_default_debit.setText(txt_default_debit);
				jLa_default_debit.setToolTipText(null);
				jB_help_ph.setVisible(false);
			}
		} else {
		  jLa_sre.setVisible(true);
		  jLa_tf_sre.setVisible(true);
		  jLa_sre_unit.setVisible(true);
    }
  }
  
  /**
   * Copies the zone name into the title label only; the internal frame title bar is not changed.
   */
  public void refreshZone()	{ 
    String nom =dm_zone.getNOM(); // get name
		jLa_title.setText(nom);	
  }

  /**
   * The calculator buttons appear above mode 6 and the plain help button at or below it. Only the
   * panel of the active method keeps its air-flow control enabled.
   */
  public void refreshModifDebit(int usr) {
    jB_modif_debit_calc.setVisible(Ecad2007.getIntCalcmod() > 6);
    jB_default_debit_calc.setVisible(Ecad2007.getIntCalcmod() > 6);
    jB_help_debit.setVisible(Ecad2007.getIntCalcmod() <=6);
    if (usr == 1) {
      jFTF_modif_debit.setEnabled(true);
      jB_modif_debit_calc.setEnabled(true);
      jB_default_debit_calc.setEnabled(false);
    } else {
      jFTF_modif_debit.setEnabled(false);
      jB_modif_debit_calc.setEnabled(false);
      jB_default_debit_calc.setEnabled(true);
    }
  }

  /**
   * Only type 2 is handled: it resets the facade controls to their no-front state. idF is not
   * changed here.
   */
  public void refreshDialog(int type) {
    if (type == 2) { // set no facade yet
      jB_select_facade_c_ext.setEnabled(false);
      jB_select_facade_c_n_ch.setEnabled(false);
      jB_select_facade_fen_c_ext.setEnabled(false);
      jB_select_facade_c_terrain.setEnabled(false);
      jB_select_facade_pont_lineaire.setEnabled(false);
      jB_select_facade_pont_ponctuel.setEnabled(false);
      jB_supprimer_facade.setEnabled(false);
      jB_couper_facade.setEnabled(false);
      jB_copier_facade.setEnabled(false);
      jB_coller_facade.setEnabled(false);
      jB_notes_facade.setEnabled(false);
      jLaTF_facade.setText("");
      jLa_orient.setText("");
    }
  }

  /**
   * Replaces the facade module and its rows, so refreshFrontMenu and later front lookups use the
   * new data.
   */
  public void refreshFrontModule(DM_Facade dm_facade) {
    this.dm_facade = dm_facade; // get facade module
    facade = dm_facade.getRows(); // get back facade table
  }

  public void refreshFrontMenu() {
    refreshFrontMenu(false); // normal refresh
  }
  
  /**
   * Runs only on the facade tab unless forced. It rebuilds the popup for the current front ("-"
   * when idF has no row) and updates the orientation label.
   */
  public void refreshFrontMenu(boolean b_force) {
    if (jTP_main.getSelectedIndex() == 2 || b_force) { // only in front tab page
      Object[] row = facade.get(new Integer(idF)); // get corresponding row if exists
      String fn = "-"; // default facade number
      if (row != null) fn = (String)row[0];
      setFrontMenuItems(fn,idF); // set front menu to display (no enablements when fn ="")
      // A frame closed for a new project keeps the idF of a front its project no longer holds.
      if (idF >= 0 && row != null) { // there is a front selected
        orientation = Globals.getIntValue(row[1]); // get orientation (1,2,...DB)
        // Below mode 7 the 16-direction values above 8 are folded back by 8, so for example 12
        // shows orient[3].
        if (Ecad2007.getCalcmod().intValue() < 7 && orientation > 8) orientation -= 8; // 1..16 -> 1..8
        jLa_orient.setText(orient[orientation - 1]); // changing jLa_orient
      }
    }
  }

  protected void refreshTables() {
    refreshTables(-1,-1,0); // default table type
  }

  protected void refreshTables(int type) {
    refreshTables(type,-1,0); // default table type
  }

  /**
   * Rebuilds the model of one list, falling back to the visible tab when type is negative. The
   * column-2 renderer keeps its own model reference, so it is given the new model before the total
   * area is recomputed.
   */
  protected void refreshTables(int type, int col, int asc) {
    int tt=-1;
    
    double tot = 0.;
    TableColumnModel columnmodel=null;
    int cols=0;
    
    
    if (type >= 0) {
      tt = type;
    } else {
      if (jPa_toit.isVisible()) tt = 1;
      else {
        if (jPa_fac.isVisible()) tt = 2;
        else {
          if (jPa_plan.isVisible()) tt = 3;
        }
      }
    }
    
    if (tt == 1) { // type can be set here -> init element data !!
      tm_toiture = initElementData(tt,col,asc); // data
      jTbl_toiture.setModel(tm_toiture); // = List tables
      
      if (tm_toiture != null) {
        columnmodel = jTbl_toiture.getColumnModel();
        // check cellrenderer
        cols = jTbl_toiture.getColumnCount();
        // Renderers exist only once createTable has set up columns, so a table with at most one
        // column is left as it is.
        if (cols > 1) { // if yes set renderers
          TableCellRenderer tcr = columnmodel.getColumn(2).getCellRenderer(); // desc - col 2
          if (tcr instanceof IMFTableCellRenderer){
            IMFTableCellRenderer imfcr = (IMFTableCellRenderer)tcr; // Cast to our basic renderer
            imfcr.setModels(tm_toiture); // set latest models
            columnmodel.getColumn(2).setCellRenderer(imfcr); // set renderer
          }
        }
        tot = getSurfTot(tm_toiture); // surface total
        jLaTF_toit_surf_tot.setText(df1.format(tot)); // surface total
      }
    } else { 
      if (tt == 2) {
        tm_facade = initElementData(tt,col,asc); // data
        jTbl_facade.setModel(tm_facade); // = List tables
        tot = getSurfTot(tm_facade);
        if (tm_facade != null) {
          columnmodel = jTbl_facade.getColumnModel();
          // check cellrenderer
          cols = jTbl_facade.getColumnCount();
          if (cols > 1) { // if yes set renderers (it is '> 1' cause set checkbox at '0')
            TableCellRenderer tcr = columnmodel.getColumn(2).getCellRenderer(); // desc - col 2
            if (tcr instanceof IMFTableCellRenderer){
              IMFTableCellRenderer imfcr = (IMFTableCellRenderer)tcr; // Cast to our basic renderer
              imfcr.setModels(tm_facade); // set latest models
              columnmodel.getColumn(2).setCellRenderer(imfcr); // set renderer
            }
          }
          tot = getSurfTot(tm_facade); // surface total
          jLaTF_fac_surf_tot.setText(df1.format(tot)); // surface total
        }
      } else {
        if (tt == 3) {
          tm_plancher = initElementData(tt,col,asc); // data
          jTbl_plancher.setModel(tm_plancher); // = List tables
          if (tm_plancher != null) {
            columnmodel = jTbl_plancher.getColumnModel();
            // check cellrenderer
            cols = jTbl_plancher.getColumnCount();
            if (cols > 1) { // if yes set renderers
              TableCellRenderer tcr = columnmodel.getColumn(2).getCellRenderer(); // desc - col 2
              if (tcr instanceof IMFTableCellRenderer){
                IMFTableCellRenderer imfcr = (IMFTableCellRenderer)tcr; // Cast to our basic renderer
                imfcr.setModels(tm_plancher); // set latest models
                columnmodel.getColumn(2).setCellRenderer(imfcr); // set renderer
              }
            }
            tot = getSurfTot(tm_plancher); // surface total
            jLaTF_plan_surf_tot.setText(df1.format(tot)); // surface total
          }
        }
      }
    }
  }
  
  /**
   * Cycles a sort arrow: blank to up (returns {1, -1}), up to down ({-1, 0}), down to blank ({0,
   * 1}). Callers use the first value as the new direction, so up means 1 (descending), down -1
   * (ascending) and blank 0. An unknown icon returns {0, 0}.
   */
  private int[] refreshListIcon(JComponent source) {
    int[] res = new int[] {0,0};
    if (source instanceof javax.swing.JLabel) {
      JLabel label = (JLabel)source;
      ImageIcon ic = (ImageIcon)label.getIcon();
      String description = ic.getDescription();
      if (description.contains("dummy_7x7")) {
        label.setIcon(ic_gen.get("arrow_up_02"));
        res = new int[] {1,-1};
      } else {
        if (description.contains("Arrow_up_02")) {
          label.setIcon(ic_gen.get("arrow_down_02"));
          res = new int[] {-1,0};
        } else {
          if (description.contains("Arrow_down_02")) {
            label.setIcon(ic_gen.get("dummy_7x7"));
            res = new int[] {0,1};
          }
        }
      }
    } else {
      if (source instanceof JButton) {
        JButton button = (JButton)source;
        ImageIcon ic = (ImageIcon)button.getIcon();
        String description = ic.getDescription();
        if (description.contains("dummy_7x7")) {
          button.setIcon(ic_gen.get("arrow_up_02"));
          res = new int[] {1,-1};
        } else {
          if (description.contains("Arrow_up_02")) {
            button.setIcon(ic_gen.get("arrow_down_02"));
            res = new int[] {-1,0};
          } else {
            if (description.contains("Arrow_down_02")) {
              button.setIcon(ic_gen.get("dummy_7x7"));
              res = new int[] {0,1};
            }
          }
        }
      }
    }
    return res;
  }

  private void setFrontMenuItems(String frontName) {
    setFrontMenuItems(frontName,-1); // no front selected
  }

  /**
   * Rebuilds the whole front popup. Command items use keys 0 to 3 and each front keeps its id, and
   * the item whose id equals frontId is shown selected. An empty name disables modify, duplicate
   * and delete.
   */
  private void setFrontMenuItems(String frontName, int frontId) {
    jPM_fac = new JPopupMenu();
    jPM_fac.addPopupMenuListener(new InternalMainFrame_PopupMenuAdapter(this));
    FontMetrics fm=getFontMetrics(FT_STAND);
    PrivateJMenuItem jmi=null;
    
    // A name is wrapped in quotes only when it is non-empty. The opening quote is prefixed here,
    // and the closing one is added after truncation.
    String sq = "";
    if (!frontName.equals("")) sq = "\""; // puts quote
    frontName = sq + frontName;
    // initial menu titles retrieved at each calling -depending on front number/name-
    txt_new_fac = imf_trad.getCodeLan("new_fac"); // = "Ajouter une façade"; // facade
    // Each title is first read without a name so that truncate can measure it, then read again
    // with the truncated quoted name inserted.
    txt_modif_fac = imf_trad.getCodeLan("modif_fac",""); // = "Modifier cette façade"; // facade
    txt_cp_fac = imf_trad.getCodeLan("cp_fac",""); // = "Dupliquer cette façade"; // facade
    txt_del_fac = imf_trad.getCodeLan("del_fac",""); // = "Effacer cette façade"; // facade
    String tmp = "";
    // Truncates the name with " ..." so that the title fits 175 + 75 - 24 = 226 pixels of the menu
    // font.
    tmp = globals.truncate(frontName," ...",txt_modif_fac, fm, jmiWidth[0]+jmiWidth[1]-24) + sq;
    txt_modif_fac = imf_trad.getCodeLan("modif_fac",tmp);
    tmp = globals.truncate(frontName," ...", txt_cp_fac,fm,jmiWidth[0]+jmiWidth[1]-24) + sq;
    txt_cp_fac = imf_trad.getCodeLan("cp_fac",tmp);
    tmp = globals.truncate(frontName, " ...",txt_del_fac,fm, jmiWidth[0]+jmiWidth[1]-24) + sq;
    txt_del_fac = imf_trad.getCodeLan("del_fac",tmp);
    // table content
    dm_facade = Ecad2007.getDM_Facade(); //  table content
    // The TreeMap copy sorts fronts by id and leaves the shared facade map untouched when the
    // command rows are added.
    facade = dm_facade.getRows(); 
    TreeMap<Integer, Object[]> rows = new TreeMap<Integer, Object[]>(facade);
    // add menu by default
    rows.put(new Integer(0), new Object[] {txt_new_fac});
    // Keys 0 to 3 are written after the copy, so they replace any facade row stored under those
    // ids.
    rows.put(new Integer(1), new Object[] {txt_modif_fac});
    rows.put(new Integer(2), new Object[] {txt_cp_fac});
    rows.put(new Integer(3), new Object[] {txt_del_fac});
    // Four entries means no front exists: only the first item, add a facade, is active.
    int dim = rows.size();
    Object[] keys = rows.keySet().toArray(); // keys
    // one list or two sublists ?
    if (dim <= 4) { // one list only
      jmi = new PrivateJMenuItem((String)rows.get(keys[0])[0]);
      jmi.setUnselectedBackgroundColor(listcolor1);
      jmi.setWidths(new int[] {jmiWidth[0] + jmiWidth[1]});
      jmi.addActionListener(new InternalMainFrame_actionAdapter(this));
      jmi.setName(keys[0].toString());
      jMI_front.put((Integer)keys[0], jmi); // to retrieve it later
      jPM_fac.add(jmi); // add to popup menu 
      for (int ii=1; ii<dim; ii++) { // set all other inactive
        jmi = new PrivateJMenuItem((String)rows.get(keys[ii])[0]);
        jmi.setEnabled(false);
        jmi.setWidths(new int[] {jmiWidth[0] + jmiWidth[1]});
        jmi.setName(keys[ii].toString());
        jMI_front.put((Integer)keys[ii], jmi); // to retrieve it later
        jPM_fac.add(jmi); // add to popup menu 
      }
    } else {  // two sublists
      for (int ii=0; ii<dim; ii++) {
        // insert separator
        if (ii==4) jPM_fac.add(new JSeparator());
        // The first four entries are commands spanning both columns. Fronts follow a separator,
        // with name and orientation in two columns.
        if (ii < 4) { // first 4 items on two columns
          jmi = new PrivateJMenuItem((String)rows.get(keys[ii])[0]);
          if (frontName.equals("") && ii > 0) { // set desactivated modif-copie-efface
            jmi.setEnabled(false);
          } else {
            jmi.setUnselectedBackgroundColor(listcolor1);
            jmi.addActionListener(new InternalMainFrame_actionAdapter(this));
          }
          jmi.setWidths(new int[] {jmiWidth[0] + jmiWidth[1]});
        } else {
          // Converts the stored 1-based orientation to a 0-based index into orient.
          int id = Globals.getIntValue(rows.get(keys[ii])[1])-1; // 0..15 orientation
          // Below mode 7 only eight names exist, so indices 8 to 15 are mapped to odd indices. For
          // example stored 10 gives index 9, then ((9 - 8) / 2) × 2 + 1 = 1 (orient[1]); stored 12
          // gives index 11, then 3.
          if (id > 7 && Ecad2007.getCalcmod().intValue() < 7) id = ((id - 8) / 2) * 2 + 1; // convert orientation to calcmode < 7 if required
          String so = orient[id]; // get side orientation
          String tmp0 = (String)rows.get(keys[ii])[0];
          String tmp1 = globals.truncate(tmp0, " ...", null,fm, jmiWidth[0]-20);
          // Row 0 keeps the full name, which getText returns; row 1 holds the truncated name that
          // paint draws.
          jmi = new PrivateJMenuItem( new String[][] {{tmp0 ,so},{tmp1,so}});
          jmi.setUnselectedBackgroundColor(listcolor0);
          jmi.setWidths(new int[] {jmiWidth[0], jmiWidth[1]});
          if (Globals.getIntValue(keys[ii]) == frontId) jmi.setSelected(true); // mark current front
          jmi.addActionListener(new InternalMainFrame_actionAdapter(this));
        }
        jmi.setName(keys[ii].toString());
        jMI_front.put((Integer)keys[ii], jmi); // to retrieve it later
        jPM_fac.add(jmi); // add to popup menu 
      }
    }
  } // end set front menu

    // change to mode
    private void setMethod(int usr) {
        // Styles the default and modified panels for USR 0 or 1 and enables only the active side.
        // Any other value skips both colour branches but still applies the disabled modified-side
        // state, as for 0.
        boolean enabled = false;

        Color bgactif = Color.white;
        Color bginactif = Color.lightGray;

        // Swing colors for inactive textfield : new Color(238,238,238)
        Color bginactif2 = new Color(230, 230, 230);

        Color fgactif = getForeground();
        Color fginactif = Color.gray;

        // In default mode the default labels use the frame foreground and the modified fields are
        // greyed.
        if (usr == 0) { // default krams method
            // enable only default fields
            jPa_default.setBackground(bgactif);

            jLa_default_tint.setForeground(fgactif);
            jLa_default_tint2.setForeground(fgactif);
            jLa_default_tint3.setForeground(fgactif);
            jLa_default_surf.setForeground(fgactif);
            jLa_default_surf2.setForeground(fgactif);
            jLa_default_surf3.setForeground(fgactif);
            jLa_default_dure.setForeground(fgactif);
            jLa_default_dure2.setForeground(fgactif);
            jLa_default_dure3.setForeground(fgactif);
            jLa_default_consom.setForeground(fgactif);
            jLa_default_consom2.setForeground(fgactif);
            jLa_default_consom3.setForeground(fgactif);
            jLa_default_debit.setForeground(fgactif);
            jLa_default_debit2.setForeground(fgactif);
            jLa_default_debit3.setForeground(fgactif);
            jLa_default_debit4.setForeground(fgactif);

            jChB_debit.setBackground(bgactif);

            // grey out the modified fields when the default method is active
            jPa_modif.setBackground(bginactif);
            jFTF_modif_surf.setBackground(bginactif2);
            jFTF_modif_dure.setBackground(bginactif2);
            jFTF_modif_consom.setBackground(bginactif2);
            jFTF_modif_debit.setBackground(bginactif2);

            // change default foreground for modif fields
            jLa_modif_tint.setForeground(fginactif);
            jLa_modif_tint2.setForeground(fginactif);
            jLa_modif_tint3.setForeground(fginactif);
            jLa_modif_surf.setForeground(fginactif);
            jLa_modif_surf2.setForeground(fginactif);
            jLa_modif_dure.setForeground(fginactif);
            jLa_modif_dure2.setForeground(fginactif);
            jLa_modif_consom.setForeground(fginactif);
            jLa_modif_consom2.setForeground(fginactif);
            jLa_modif_debit.setForeground(fginactif);
            jLa_modif_debit2.setForeground(fginactif);

        } else if (usr == 1) { // modified elec method
            // In modified mode the default labels are greyed except the effective-flow label,
            // which stays active.
            enabled = true;
            // disable default fields
            jPa_default.setBackground(bginactif);

            jLa_default_tint.setForeground(fginactif);
            jLa_default_tint2.setForeground(fginactif);
            jLa_default_tint3.setForeground(fginactif);
            jLa_default_surf.setForeground(fginactif);
            jLa_default_surf2.setForeground(fginactif);
            jLa_default_surf3.setForeground(fginactif);
            jLa_default_dure.setForeground(fginactif);
            jLa_default_dure2.setForeground(fginactif);
            jLa_default_dure3.setForeground(fginactif);
            jLa_default_consom.setForeground(fginactif);
            jLa_default_consom2.setForeground(fginactif);
            jLa_default_consom3.setForeground(fginactif);
            jLa_default_debit.setForeground(fginactif);
            jLa_default_debit2.setForeground(fginactif);
            jLa_default_debit3.setForeground(fginactif);
            jLa_default_debit4.setForeground(fgactif);

            // grey out the debit checkbox
            jChB_debit.setBackground(bginactif);

            // let the modified fields active in case modified elec is activated
            jPa_modif.setBackground(getBackground());
            jB_modif_up.setEnabled(true);
            jFTF_modif_surf.setBackground(bgactif);
            jFTF_modif_dure.setBackground(bgactif);
            jFTF_modif_consom.setBackground(bgactif);
            jFTF_modif_debit.setBackground(bgactif);
            // change font color for modif fields
            jLa_modif_tint.setForeground(fgactif);
            jLa_modif_tint2.setForeground(fgactif);
            jLa_modif_tint3.setForeground(fgactif);
            jLa_modif_surf.setForeground(fgactif);
            jLa_modif_surf2.setForeground(fgactif);
            jLa_modif_dure.setForeground(fgactif);
            jLa_modif_dure2.setForeground(fgactif);
            jLa_modif_consom.setForeground(fgactif);
            jLa_modif_consom2.setForeground(fgactif);
            jLa_modif_debit.setForeground(fgactif);
            jLa_modif_debit2.setForeground(fgactif);
        }

        // Enablement is set for both modes, so one call fully switches sides. refreshModifDebit
        // then sets the air-flow controls.
        jPa_default.setEnabled(!enabled);
        jB_help_ph.setEnabled(!enabled);
        jChB_debit.setEnabled(!enabled);

        jPa_modif.setEnabled(enabled);
        jB_help_debit.setEnabled(enabled);
        jB_modif_down.setEnabled(enabled);
        jB_modif_up.setEnabled(enabled);

        jFTF_modif_surf.setEnabled(enabled);
        jFTF_modif_dure.setEnabled(enabled);
        jFTF_modif_consom.setEnabled(enabled);

        // refresh the debit fields for the chosen mode
        refreshModifDebit(usr);
    }

    // set the bit that indicates whether the frame is open
    public void setOpenBit(boolean b_open) {
        // Kept in step by the internal frame events; isOpen reports it.
        this.b_open = b_open;
    }

    // get the bit that indicates whether the frame is open
    public boolean isOpen() {
        return b_open;
    }

    // select the row in current table corresponding to item with idf
    protected void setSelectedRow(int ID_E) {
        // Selects the row with the given element id in the table of the visible tab, searching
        // column 5 from the top. Nothing is selected when the id is absent.
        ListSelectionModel lsm = null;
        JTable table = null;
        javax.swing.table.TableModel tm = null;
        int index = -1;
        int dim = 0;
        // search the table depending on the tab visible
        if (jPa_toit.isVisible()) {
            table = jTbl_toiture;
        } else if (jPa_fac.isVisible()) {
            table = jTbl_facade;
        } else if (jPa_plan.isVisible()) {
            table = jTbl_plancher;
        }
        // search if item is in there
        tm = table.getModel();
        // Rows are searched from the top and the first match wins.
        dim = tm.getRowCount();
        for (int ii = 0; ii < dim; ii++) {
            if (Globals.getIntValue(tm.getValueAt(ii, 5)) == ID_E) {
                index = ii;
                break;
            }
        }
        // if present, select the corresponding row
        if (index >= 0) {
            // The same selection model is set back after the interval is changed.
            lsm = table.getSelectionModel();
            lsm.setSelectionInterval(index, index);
            table.setSelectionModel(lsm);
        }
    }

    // common setting for status bar field text
    public void setStatusBarFieldText(int fieldNumber, String text,
            String tooltip) {
        // Fields are numbered 1 to 4 and other numbers are ignored. A null tooltip leaves the
        // previous tooltip in place.
        if (fieldNumber == 1) {
            jLa_sb1.setText(text);
            if (tooltip != null) {
                jLa_sb1.setToolTipText(tooltip);
            }
        } else if (fieldNumber == 2) {
            jLa_sb2.setText(text);
            if (tooltip != null) {
                jLa_sb2.setToolTipText(tooltip);
            }
        } else if (fieldNumber == 3) {
            jLa_sb3.setText(text);
            if (tooltip != null) {
                jLa_sb3.setToolTipText(tooltip);
            }
        } else if (fieldNumber == 4) {
            jLa_sb4.setText(text);
            if (tooltip != null) {
                jLa_sb4.setToolTipText(tooltip);
            }
        }
    }

    // overcharge method with no tooltip
    public void setStatusBarFieldText(int fieldNumber, String text) {
        setStatusBarFieldText(fieldNumber, text, null);
    }

    // refresh the status bar when needed
    public void refreshStatusFields() {
        // Builds the four status texts as HTML. A value that is 0, infinite or NaN is shown with
        // an empty right side.
        String textQh = "-";
        String textQhli = "-";
        String tip2 = null;
        String textQhci = "-";
        String textAPE = "-";

        // f_LIM scales the limit value. Qh,li is shown as qhli × f_LIM.
        double qhli = dm_zone.getQhli();
        double f_LIM = Ecad2007.getDM_Pro().getF_LIM();

        // refresh calculation for Q_hli if needed
        if (qhli == 0.0) {
            // A zero limit value triggers a zone calculation first, and the value is then read
            // again.
            dm_zone.getCalcZone();
            qhli = dm_zone.getQhli();

        }
        // if Q_h has been computed, update field
        if ((Globals.getDoubleValue(dm_zone.getQh()) != 0.0)
                && !Double.isInfinite(dm_zone.getQh())
                && !Double.isNaN(dm_zone.getQh())) {
            // write effective specific heat power if heat demand subtraction is active
            if ((Ecad2007.getCalcmod() >= 7) && (jChB_debit.isSelected())
                    && (jRB_default.isSelected())) {
                // From mode 7, with the air-flow box checked and default values in use, the
                // effective Qh is shown in parentheses before Qh.
                textQh = "<html><body>&nbsp;Q<sub>h</sub> = (" + df1.format(dm_zone.getQhEff()) + ") "
                        + df1.format(dm_zone.getQh()) + " " + unit + "/m&sup2;"
                        + "</body></html>";
            } else {
                textQh = "<html><body>&nbsp;Q<sub>h</sub> = " + df1.format(dm_zone.getQh()) + " " + unit + "/m&sup2;"
                        + "</body></html>";
            }
        } else {
            textQh = "<html><body>&nbsp;Q<sub>h</sub> =" + "</body></html>";
        }
        if ((Globals.getDoubleValue(qhli * f_LIM) != 0.0)
                && !Double.isInfinite(qhli * f_LIM)
                && !Double.isNaN(qhli * f_LIM)) {
            textQhli = "<html><body>&nbsp;Q<sub>h,li</sub> = " + df1.format(qhli * f_LIM) + " " + unit + "/m&sup2;"
                    + "</body></html>";
            // The tooltip shows the product, for example "100.0 MJ/m² x 0.90 = 90.0 MJ/m²".
            tip2 = df1.format(qhli)
                    + " " + unit + "/m\u00b2 x " + df2.format(f_LIM)
                    + " = " + df1.format(qhli * f_LIM) + " " + unit + "/m\u00b2";
        } else {
            textQhli = "<html><body>&nbsp;Q<sub>h,li</sub> = " + "</body></html>";
        }

        if ((Globals.getDoubleValue(dm_zone.getQhci()) != 0.0)
                && !Double.isInfinite(dm_zone.getQhci())
                && !Double.isNaN(dm_zone.getQhci())) {
            textQhci = "<html><body>&nbsp;Q<sub>h,ta</sub> = " + df1.format(dm_zone.getQhci()) + " " + unit + "/m&sup2;</body></html>";
        } else {
            textQhci = "<html><body>&nbsp;Q<sub>h,ta</sub> = " + "</body></html>";
        }

        if ((Globals.getDoubleValue(dm_zone.getAPE()) != 0.0)
                && !Double.isInfinite(dm_zone.getAPE())
                && !Double.isNaN(dm_zone.getAPE())) {
            textAPE = "<html><body>&nbsp;A<sub>th</sub>/A<sub>e</sub> = " + df2.format(dm_zone.getAPE()) + " </body></html>";
        } else {
            textAPE = "<html><body>&nbsp;A<sub>th</sub>/A<sub>e</sub> = " + "</body></html>";
        }
        // write the contents
        setStatusBarFieldText(1, textQh);
        setStatusBarFieldText(2, textQhli, tip2);
        setStatusBarFieldText(3, textQhci);
        setStatusBarFieldText(4, textAPE);
    }

    // set the title field
    @Override
    public void setTitle(String title) {
        // Overridden to write only the title label, so the frame's own title is never set through
        // this method.
        jLa_title.setText(title);
    }

    // actualize units
    public void setUnits() {
        // Tells the zone to use its unit setting with 0, then updates the unit text and redisplays
        // the consumption values in that unit.
        dm_zone.setUnits(0);
        if (Ecad2007.getIntCalcmod() < 7) {
            unit = "MJ";
        } else {
            unit = "kWh";
        }
        // actualize displayed values to units
        jLa_default_consom2.setText(df0.format(dm_zone.getQEJ(0)));
        jLa_default_consom3.setText(unit + "/m\u00b2a");

        // Creates the consumption field if jbInit has not yet built it, so this method can run
        // before the layout exists.
        if (jFTF_modif_consom == null) {
            jFTF_modif_consom = new JFormattedTextField(df0);
        }
        jFTF_modif_consom.setValue(Double.valueOf(dm_zone.getQEJ(1)));
        jLa_modif_consom2.setText(unit + "/m\u00b2a");
    }

    // set a new language
    public void setLanguage(int lan) {
        // Switches both translators and both help sets, refreshes every text through setLanguage,
        // retitles the tabs and rebuilds the front popup.
        imf_trad.setLan(lan);
        gen_trad.setLan(lan);
        imfhelp.setLan(lan);
        imfhelp2016.setLan(lan);

        // re-assign all objects placed on the frame
        setLanguage();
        // set title of tabpane

        jTP_main.setTitleAt(0, txt_tb_hiv);
        // The summer tab title goes to index 5, or 6 from internal version 500 on, but only if the
        // pane has that many tabs. jbInit adds five.
        jTP_main.setTitleAt(1, txt_tb_toit);
        jTP_main.setTitleAt(2, txt_tb_fac);
        jTP_main.setTitleAt(3, txt_tb_plan);
        jTP_main.setTitleAt(4, txt_tb_calprod);
        int i_ver=0;
        if (Globals.int_ver >= 500) {
            i_ver=1;
        }
        if (jTP_main.getTabCount() > (5 + i_ver)) {
            jTP_main.setTitleAt(5 + i_ver, txt_tb_ete);
        }
        // set the menu
        this.setFrontMenuItems("");	// no front name since setLanguage() already set the texts
    }

	/**
	 * Reads every translated text into the txt_ fields, rebuilds the orientation and combo arrays,
	 * and pushes the texts onto the components. It needs gen_trad, imf_trad, df2 and the zone's CT
	 * data to be ready.
	 */
	public void setLanguage() {
		// les chaînes de caractères textes de l'orientation.
		txt_nord = gen_trad.getCodeLan("nord");
		// The eight main directions are read every time. The sixteen-entry array replaces them
		// from mode 7 on.
		txt_ne = gen_trad.getCodeLan("ne");
		txt_est = gen_trad.getCodeLan("est");
		txt_se = gen_trad.getCodeLan("se");
		txt_sud = gen_trad.getCodeLan("sud");
		txt_so = gen_trad.getCodeLan("so");
		txt_ouest = gen_trad.getCodeLan("ouest");
		txt_no = gen_trad.getCodeLan("no");

		orient = new String[] { txt_nord, txt_ne, txt_est, txt_se, txt_sud, txt_so, txt_ouest, txt_no };
		// À partir du mode de calcul 7, on ajoute les orientations intermédiaires.
		if (Ecad2007.getCalcmod() >=  7) {
			// les chaînes de caractères textes de l'orientation.
			txt_nne = txt_nord + "-" + gen_trad.getCodeLan("ne").toLowerCase();
			// Intermediate names join a main name and a lowercased diagonal. With the default
			// French texts, "Est" and "Nord-est" give "Est-nord-est".
			txt_ene = txt_est + "-" + gen_trad.getCodeLan("ne").toLowerCase();
			txt_ese = txt_est + "-" + gen_trad.getCodeLan("se").toLowerCase();
			txt_sse = txt_sud + "-" + gen_trad.getCodeLan("se").toLowerCase();
			txt_sso = txt_sud + "-" + gen_trad.getCodeLan("so").toLowerCase();
			txt_oso = txt_ouest + "-" + gen_trad.getCodeLan("so").toLowerCase();
			txt_ono = txt_ouest + "-" + gen_trad.getCodeLan("no").toLowerCase();
			txt_nno = txt_nord + "-" + gen_trad.getCodeLan("no").toLowerCase();

			// Order matters: indices 0 to 7 are the main directions and 8 to 15 run clockwise from
			// north-north-east. Stored orientations index this array minus one.
			orient = new String[] {
					txt_nord, txt_ne, txt_est, txt_se,
					txt_sud, txt_so, txt_ouest, txt_no,
					txt_nne, txt_ene, txt_ese, txt_sse,
					txt_sso, txt_oso, txt_ono, txt_nno
				};
		}

		txt_tb_hiv = imf_trad.getCodeLan("tb_hiv");
		txt_tb_toit = gen_trad.getCodeLan("toit");
		txt_tb_fac = gen_trad.getCodeLan("fac");
		txt_tb_plan = gen_trad.getCodeLan("plan");
		txt_tb_calprod = imf_trad.getCodeLan("tb_calprod");
		txt_tb_ete = imf_trad.getCodeLan("tb_ete");
		
		txt_gen = imf_trad.getCodeLan("gen");
		txt_norm = imf_trad.getCodeLan("norm");

		txt_rb_default = imf_trad.getCodeLan("rb_default");
		txt_rb_modif = imf_trad.getCodeLan("rb_modif");

		txt_sre = imf_trad.getCodeLan("sre");
		txt_siasre = imf_trad.getCodeLan("siasre");
		
		txt_default_debit = imf_trad.getCodeLan("debit");
		txt_default_consom = imf_trad.getCodeLan("consom");
		txt_default_dure = imf_trad.getCodeLan("dure");
		txt_default_tint = imf_trad.getCodeLan("tint");
		txt_default_surf = imf_trad.getCodeLan("surf");

		txt_dlg_sre = imf_trad.getCodeLan("dlg_sre");
		
		txt_vent = imf_trad.getCodeLan("vent");
		txt_tip_toit = imf_trad.getCodeLan("tip_toit");
		txt_tip_toit_plat = imf_trad.getCodeLan("tip_toit_plat");
		txt_tip_fen_toit_plat = imf_trad.getCodeLan("tip_fen_toit_plat");
		txt_tip_contre_int = imf_trad.getCodeLan("tip_contre_int");
		txt_tip_fen_toit = imf_trad.getCodeLan("tip_fen_toit");

		txt_tip_mur_ext = imf_trad.getCodeLan("tip_mur_ext");
		txt_tip_fen_ext = imf_trad.getCodeLan("tip_fen_ext");
		txt_tip_mur_fen_int = imf_trad.getCodeLan("tip_mur_fen_int");
		txt_tip_mur_int = imf_trad.getCodeLan("tip_mur_int");
		txt_tip_fen_int = imf_trad.getCodeLan("tip_fen_int");
		txt_tip_mur_terrain = imf_trad.getCodeLan("tip_mur_terrain");
		
		txt_tip_plancher_ext = imf_trad.getCodeLan("tip_plancher_ext");
		txt_tip_plancher_int = imf_trad.getCodeLan("tip_plancher_int");
		txt_tip_plancher_terrain = imf_trad.getCodeLan("tip_plancher_terrain");
		
		txt_el_list = imf_trad.getCodeLan("el_list");
		txt_valu = imf_trad.getCodeLan("valu");
		txt_qty = imf_trad.getCodeLan("qty");
		txt_g = imf_trad.getCodeLan("valg");
		txt_surf_tot = imf_trad.getCodeLan("surf_tot");
		
		txt_notes = gen_trad.getCodeLan("note");
		txt_day = gen_trad.getCodeLan("day");
		
		txt_ouvrage = imf_trad.getCodeLan("ouvrage");
		txt_therm = imf_trad.getCodeLan("therm");
		
		txt_pt_lin = imf_trad.getCodeLan("pt_lin");
		txt_pt_pt = imf_trad.getCodeLan("pt_pt");
		
		txt_jccb_ouv_i = imf_trad.getCodeLan("jccb_ouv_i");
		txt_jccb_ouv_ii = imf_trad.getCodeLan("jccb_ouv_ii");
		txt_jccb_ouv_iii = imf_trad.getCodeLan("jccb_ouv_iii");
		txt_jccb_ouv_iv = imf_trad.getCodeLan("jccb_ouv_iv");
		txt_jccb_ouv_v = imf_trad.getCodeLan("jccb_ouv_v");
		txt_jccb_ouv_vi = imf_trad.getCodeLan("jccb_ouv_vi");
		txt_jccb_ouv_vii = imf_trad.getCodeLan("jccb_ouv_vii");
		txt_jccb_ouv_viii = imf_trad.getCodeLan("jccb_ouv_viii");
		txt_jccb_ouv_ix = imf_trad.getCodeLan("jccb_ouv_ix");
		txt_jccb_ouv_x = imf_trad.getCodeLan("jccb_ouv_x");
		txt_jccb_ouv_xi = imf_trad.getCodeLan("jccb_ouv_xi");
		txt_jccb_ouv_xii = imf_trad.getCodeLan("jccb_ouv_xii");

		txt_jccb_therm_ia = imf_trad.getCodeLan("jccb_therm_ia");
		txt_jccb_therm_ib = "("+imf_trad.getCodeLan("jccb_therm_ib")+")";
		txt_jccb_therm_iia = imf_trad.getCodeLan("jccb_therm_iia");
		txt_jccb_therm_iib = "("+imf_trad.getCodeLan("jccb_therm_iib")+")";
		txt_jccb_therm_iiia = imf_trad.getCodeLan("jccb_therm_iiia");
		txt_jccb_therm_iiib = "("+imf_trad.getCodeLan("jccb_therm_iiib")+")";
		txt_jccb_therm_iva = imf_trad.getCodeLan("jccb_therm_iva");
		txt_jccb_therm_ivb = "("+imf_trad.getCodeLan("jccb_therm_ivb")+")";
		txt_jccb_therm_va = imf_trad.getCodeLan("jccb_therm_va");
		txt_jccb_therm_vb = "("+imf_trad.getCodeLan("jccb_therm_vb")+")";
		
		txt_del = imf_trad.getCodeLan("tp_del_element");
		txt_cut = imf_trad.getCodeLan("tp_cut_element");
		txt_copy = imf_trad.getCodeLan("tp_copy_element");
		txt_paste = imf_trad.getCodeLan("tp_paste_element");
		
		txt_prod_chaleur = imf_trad.getCodeLan("txt_prod_chaleur");
		txt_regul_temp_ambiante = imf_trad.getCodeLan("txt_regul_temp_ambiante");
		txt_vannes_thermo = imf_trad.getCodeLan("txt_vannes_thermo");
		txt_espace_reference = imf_trad.getCodeLan("txt_espace_reference");
		txt_sonde_ext_depart_chaudiere = imf_trad.getCodeLan("txt_sonde_ext_depart_chaudiere");
		txt_factred_apports_chaleur_2001 = imf_trad.getCodeLan("txt_factred_apports_chaleur_2001");
		txt_factred_apports_chaleur_2007 = imf_trad.getCodeLan("txt_factred_apports_chaleur_2007");
		
		txt_basse_temperature = imf_trad.getCodeLan("txt_basse_temperature");
		txt_conventionnel = imf_trad.getCodeLan("txt_conventionnel");
		txt_haute_temperature = imf_trad.getCodeLan("txt_haute_temperature");
		txt_autre = imf_trad.getCodeLan("txt_autre");

		txt_radiateur_abrev = imf_trad.getCodeLan("txt_radiateur_abrev");
		txt_chauffage_sol = imf_trad.getCodeLan("txt_chauffage_sol");

		txt_radiateurs = imf_trad.getCodeLan("txt_radiateurs");
		txt_distrib_chaleur = imf_trad.getCodeLan("txt_distrib_chaleur");
		
		// Rows are combined label, Roman numeral and name. Index i stands for category i + 1,
		// which is why selection uses getAFP() - 1.
		txt_jccb_ouvrage = new String[][] {
				{ " I "+txt_jccb_ouv_i, "I", txt_jccb_ouv_i },
				{ " II "+txt_jccb_ouv_ii, "II", txt_jccb_ouv_ii },
				{ " III "+txt_jccb_ouv_iii, "III", txt_jccb_ouv_iii },
				{ " IV "+txt_jccb_ouv_iv, "IV", txt_jccb_ouv_iv },
				{ " V "+txt_jccb_ouv_v, "V", txt_jccb_ouv_v },
				{ " VI "+txt_jccb_ouv_vi, "VI", txt_jccb_ouv_vi },
				{ " VII "+txt_jccb_ouv_vii, "VII", txt_jccb_ouv_vii },
				{ " VIII "+txt_jccb_ouv_viii, "VIII", txt_jccb_ouv_viii },
				{ " IX "+txt_jccb_ouv_ix, "IX", txt_jccb_ouv_ix },
				{ " X "+txt_jccb_ouv_x, "X", txt_jccb_ouv_x },
				{ " XI "+txt_jccb_ouv_xi, "XI", txt_jccb_ouv_xi },
				{ " XII "+txt_jccb_ouv_xii, "XII", txt_jccb_ouv_xii } };
		
		// Only CT_data entries 4 down to 1 are used, one per row. The value appears in both the
		// first and the last column.
		double[] CT_data = dm_zone.getCT_data();
		txt_jccb_therm = new String[][] {
				{ df2.format(CT_data[4]), txt_jccb_therm_iia, txt_jccb_therm_iib, df2.format(CT_data[4]) },
				{ df2.format(CT_data[3]), txt_jccb_therm_iiia, txt_jccb_therm_iiib, df2.format(CT_data[3]) },
				{ df2.format(CT_data[2]), txt_jccb_therm_iva, txt_jccb_therm_ivb, df2.format(CT_data[2]) },
				{ df2.format(CT_data[1]), txt_jccb_therm_va, txt_jccb_therm_vb, df2.format(CT_data[1]) } };
		
		jLa_gen.setText(txt_gen);
		jLa_norm.setText(txt_norm);
	
		jRB_default.setText(txt_rb_default);
		jRB_modif.setText(txt_rb_modif);
		
		// Reloading the rows can reset the selection, so both combos are selected again from the
		// zone just after.
		jColCb_afp.loadValues(txt_jccb_ouvrage);
		jColCb_ct.loadValues(txt_jccb_therm);
		if (dm_zone != null) {
			jColCb_afp.setSelectedIndex(dm_zone.getAFP() - 1);
			jColCb_ct.setSelectedIndex(4 - dm_zone.getCTcat());
		}

		jLa_ouvrage.setText(txt_ouvrage);
		jLa_therm.setText(txt_therm);
		jLa_sreo.setText(txt_sre);
		
		// la SRE construite.
		jLa_sre.setText(txt_siasre);

		jLa_default_debit.setText(txt_default_debit);
		jLa_default_consom.setText(txt_default_consom);
		jLa_default_dure3.setText("h/"+txt_day+"");
		jLa_default_dure.setText(txt_default_dure);
		jLa_default_surf.setText(txt_default_surf);
		jLa_default_tint.setText(txt_default_tint);
		
		jLa_modif_tint.setText(txt_default_tint);
		jLa_modif_surf.setText(txt_default_surf);
		jLa_modif_dure2.setText("h/"+txt_day+"");
		jLa_modif_dure.setText(txt_default_dure);
		jLa_modif_consom.setText(txt_default_consom);
		jLa_modif_debit.setText(txt_default_debit);
			
		jLa_toiture.setText(txt_tip_toit);
		jB_select_toit_c_ext.setToolTipText(txt_tip_toit_plat);
		jB_select_toit_fen_c_ext.setToolTipText(txt_tip_fen_toit_plat);
		jB_select_toit_c_n_ch.setToolTipText(txt_tip_contre_int);
		jB_select_toit_pente_c_ext.setToolTipText(txt_tip_toit);
		jB_select_toit_pente_fen_c_ext.setToolTipText(txt_tip_fen_toit);
		jB_select_toit_ponts_lineaires.setText(txt_pt_lin);
		jB_select_toit_ponts_ponctuels.setText(txt_pt_pt);
		jB_select_toit_ponts_ponctuels.setText(txt_pt_pt);
		jB_supprimer_toitures.setToolTipText(txt_del);
		jB_copier_toitures.setToolTipText(txt_copy);
		jB_coller_toitures.setToolTipText(txt_paste);
		jB_notes_toiture.setText("("+txt_notes+")");
	
		jLa_toit_liste.setText(txt_el_list);
		jLa_toit_valu.setText(txt_valu);
		jLa_toit_quantity.setText(txt_qty);
		jLa_toit_valg.setText(txt_g);
		jLa_toit_surf_tot.setText(txt_surf_tot);
	
		jLa_facade.setText(txt_tb_fac);
		jB_select_facade_c_ext.setToolTipText(txt_tip_mur_ext);
		jB_select_facade_fen_c_ext.setToolTipText(txt_tip_fen_ext);
		jB_select_facade_c_n_ch.setToolTipText(new String[] { txt_tip_mur_int, txt_tip_fen_int });
		jB_select_facade_c_terrain.setToolTipText(txt_tip_mur_terrain);
		jB_select_facade_pont_lineaire.setText(txt_pt_lin);
		jB_select_facade_pont_ponctuel.setText(txt_pt_pt);
		jB_supprimer_facade.setToolTipText(txt_del);
		jB_couper_facade.setToolTipText(txt_cut);
		jB_copier_facade.setToolTipText(txt_copy);
		jB_coller_facade.setToolTipText(txt_paste);
		jB_notes_facade.setText("("+txt_notes+")");
		
		jLa_fac_liste.setText(txt_el_list);
		jLa_fac_valu.setText(txt_valu);
		jLa_fac_quantity.setText(txt_qty);
		jLa_fac_valg.setText(txt_g);
		jLa_fac_surf_tot.setText(txt_surf_tot);
		
		jLa_plancher.setText(txt_tb_plan);
		jB_select_plancher_c_ext.setToolTipText(txt_tip_plancher_ext);
		jB_select_plancher_c_n_ch.setToolTipText(txt_tip_plancher_int);
		jB_select_plancher_c_terrain.setToolTipText(txt_tip_plancher_terrain);

		jLa_plan_surf_tot.setText(txt_surf_tot);
		jLa_plan_valg.setText(txt_g);
		jLa_plan_valu.setText(txt_valu);
		jLa_plan_quantity.setText(txt_qty);
		jLa_plan_liste.setText(txt_el_list);
		jB_select_plancher_pont_lineaire.setText(txt_pt_lin);
		jB_select_plancher_pont_ponctuel.setText(txt_pt_pt);
		jB_supprimer_plancher.setToolTipText(txt_del);
		jB_copier_plancher.setToolTipText(txt_copy);
		jB_coller_plancher.setToolTipText(txt_paste);
		jB_notes_plancher.setText("("+txt_notes+")");
		
		jLa_TitreProdChaleur.setText(txt_prod_chaleur);
		jLa_Regulation_Temperature.setText(txt_regul_temp_ambiante);
		jLa_Vannes_Thermostatiques.setText(txt_vannes_thermo);
		jLa_Espace_Reference.setText(txt_espace_reference);
		jLa_Sonde_Ext.setText(txt_sonde_ext_depart_chaudiere);

		// Uses the calcMod field, so the label follows the mode read at construction or at the
		// last refreshCalcmodFields.
		if (calcMod==2 || calcMod==4 || calcMod>=5)
			jLa_Facteur_Reduction.setText(txt_factred_apports_chaleur_2007);
		else
			jLa_Facteur_Reduction.setText(txt_factred_apports_chaleur_2001);
		
		// Radiator and floor-heating labels are rebuilt with the temperature prefixed to the
		// translated level.
		jLa_Radiateur_1.setText("40°C - " + txt_basse_temperature);
		jLa_Radiateur_2.setText("50°C - " + txt_conventionnel);
		jLa_Radiateur_3.setText("60°C - " + txt_haute_temperature);
		jLa_Radiateur_Autre.setText(txt_autre);
		jLa_Chauffage_Sol.setText(txt_chauffage_sol);
		jLa_Radiateurs.setText(txt_radiateurs);
		jLa_DistibutionChaleur.setText(txt_distrib_chaleur);
		
		jLa_ChauffSol_1.setText("28°C - " + txt_basse_temperature);
		jLa_ChauffSol_2.setText("35°C - " + txt_conventionnel);
		jLa_ChauffSol_3.setText("42°C - " + txt_haute_temperature);
		jLa_ChauffSol_Autre.setText(txt_autre);
		
		jLa_NZ.setText(txt_nom_zone);
	}

	private void update_Regulation() {
		update_Regulation(true);
	}

	/**
	 * Shows dTI in modes 2, 4 and 5 or above and Fg1 otherwise. Each radio button is selected when
	 * either value matches its level: 0 K or 1.0, 1 K or 0.9, 2 K or 0.8. It then calls updateCalc
	 * with the given refresh flag.
	 */
	private void update_Regulation(boolean b_refresh) {
		double dTI = dm_zone.getdTI_Z();
		double Fg1 = dm_zone.getFg1_Z();
		if ((calcMod == 2) || (calcMod == 4) || (calcMod >= 5))
			jLa_fReduction.setText(Double.toString(dTI));
		else
			jLa_fReduction.setText(Double.toString(Fg1));
		jRB_Regulation_1.setSelected((dTI == 0.0) || (Fg1 == 1.0));
		jRB_Regulation_2.setSelected((dTI == 1.0) || (Fg1 == 0.9));
		jRB_Regulation_3.setSelected((dTI == 2.0) || (Fg1 == 0.8));
		MainFrame mf = Ecad2007.getMainFrame();
		if (mf != null)
			mf.updateCalc(b_refresh);
	}

	// Dispatches the actions of the dialog's buttons, fields and front menu items
	private void actionPerformed(ActionEvent ae) {
		// Routes each ActionEvent by comparing its source with the known components; the first
		// match wins. Menu items are matched last, by type.
		if (ae.getSource() == jRB_Regulation_1) {
			// The regulation buttons store the factor 1.0, 0.9 or 0.8, then redisplay and
			// recalculate through update_Regulation.
			dm_zone.setFg1_Z(1.0);
			update_Regulation();
		} else if (ae.getSource() == jRB_Regulation_2) {
			dm_zone.setFg1_Z(0.9);
			update_Regulation();
		} else if (ae.getSource() == jRB_Regulation_3) {
			dm_zone.setFg1_Z(0.8);
			update_Regulation();
		} else if (ae.getSource() == jRB_Radiateur_1) {
			dm_zone.setTH1(40.);
			Ecad2007.getMainFrame().updateCalc();
		} else if (ae.getSource() == jRB_Radiateur_2) {
			dm_zone.setTH1(50.);
			Ecad2007.getMainFrame().updateCalc();
		} else if (ae.getSource() == jRB_Radiateur_3) {
			dm_zone.setTH1(60.);
			Ecad2007.getMainFrame().updateCalc();
		} else if ((ae.getSource() == jTF_input_TH1) || (ae.getSource() == jRB_Radiateur_Autre)) {
			// For "other", the text field is parsed as a Double. Text such as "45.0" stores 45.
			dm_zone.setTH1(new Double(jTF_input_TH1.getText()).doubleValue());
			Ecad2007.getMainFrame().updateCalc();
		} else if (ae.getSource() == jRB_ChauffSol_1) {
			dm_zone.setTH2(28.0);
			Ecad2007.getMainFrame().updateCalc();
		} else if (ae.getSource() == jRB_ChauffSol_2) {
			dm_zone.setTH2(35.0);
			Ecad2007.getMainFrame().updateCalc();
		} else if (ae.getSource() == jRB_ChauffSol_3) {
			dm_zone.setTH2(42.0);
			Ecad2007.getMainFrame().updateCalc();
		} else if ((ae.getSource() == jTF_input_TH2) || (ae.getSource() == jRB_ChauffSol_Autre)) {
			dm_zone.setTH2(new Double(jTF_input_TH2.getText()).doubleValue());
			Ecad2007.getMainFrame().updateCalc();
		} else if (ae.getSource() == jRB_default) {
			// Switching to defaults stores USR 0, then reloads the zone from scratch so that the
			// default values replace any modified ones held in memory.
			setMethod(0);
			dm_zone.setUSR(0);

			dm_zone = new DM_Zone(id_z);

			Ecad2007.getMainFrame().updateCalc();
		} else if (ae.getSource() == jRB_modif) {
			setMethod(1);
			dm_zone.setUSR(1);

			String noc = "";
			String toc = "";
			String qej = "";
			String debit = "";

			// Copies the modified fields into the zone after rounding through the formats. For
			// example a surface of 23.6 becomes "24" and is stored as 24.0.
			int tint = Globals.getIntValue(jLa_modif_tint2.getText());
			dm_zone.setTI(tint);

			noc = df0.format(Globals.getDoubleValue(jFTF_modif_surf));
			dm_zone.setNOC(Globals.getDoubleValue(noc));

			toc = df0.format(Globals.getDoubleValue(jFTF_modif_dure));
			dm_zone.setTOC(Globals.getDoubleValue(toc));

			qej = df0.format(Globals.getDoubleValue(jFTF_modif_consom));
			dm_zone.setQEJ(Globals.getDoubleValue(qej));

			debit = df2.format(Globals.getDoubleValue(jFTF_modif_debit));
			// The single air-flow field is stored as both Nai0 and Nai1.
			dm_zone.setNai0(Globals.getDoubleValue(debit));
			dm_zone.setNai1(Globals.getDoubleValue(debit));

			// The warning appears only after a category change has reset the zone to defaults. The
			// flag is cleared after updateCalc.
			if (b_defmodif)
				JOptionPane.showMessageDialog(InternalMainFrame.this, txt_dlg_usr, Globals.getGenericName(),
						JOptionPane.WARNING_MESSAGE);

			Ecad2007.getMainFrame().updateCalc();
			b_defmodif = false;
		} else if (ae.getSource() == jB_help_ouvrage) {
			// Help bodies come from imfhelp below mode 7 and from imfhelp2016 from mode 7 on.
			// Titles always come from imfhelp.
			if (Ecad2007.getCalcmod() < 7)
				hp = new HelpPane(this, imfhelp.getCodeLan("ouvrage"), imfhelp.getCodeLan("ouvrage_tit"));
			else
				hp = new HelpPane(this, imfhelp2016.getCodeLan("ouvrage"), imfhelp.getCodeLan("ouvrage_tit"));
			hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width - 100, 500));
		} else if (ae.getSource() == jB_help_therm) {
			if (Ecad2007.getCalcmod() < 7)
				hp = new HelpPane(this, imfhelp.getCodeLan("therm"), imfhelp.getCodeLan("therm_tit"));
			else
				hp = new HelpPane(this, imfhelp2016.getCodeLan("therm"), imfhelp.getCodeLan("therm_tit"));
			hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width - 100, 500));
		} else if (ae.getSource() == jB_help_sreo) {
			String osx_libpath = System.getProperty("java.library.path");
			if (osx_libpath == null)
				osx_libpath = "";
			String msg = "";
			// When the library path contains ".app/", the path with a trailing slash is passed to
			// getCodeLan as its argument; otherwise an empty string is passed.
			if (osx_libpath.contains(".app/")) {
				if (Ecad2007.getCalcmod() < 7)
					msg = imfhelp.getCodeLan("sreo", osx_libpath + "/", true);
				else
					msg = imfhelp2016.getCodeLan("sreo", osx_libpath + "/", true);
			} else {
				if (Ecad2007.getCalcmod() < 7)
					msg = imfhelp.getCodeLan("sreo", "", true);
				else
					msg = imfhelp2016.getCodeLan("sreo", "", true);
			}
			hp = new HelpPane(this, msg, imfhelp.getCodeLan("sreo_tit"));
			hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width - 100, 500));
		} else if (ae.getSource() == jB_help_sre) {
			hp = new HelpPane(this, imfhelp.getCodeLan("sre"), imfhelp.getCodeLan("sre_tit"));
			hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width - 100, 300));
		} else if (ae.getSource() == jB_help_norm) {
			if (Ecad2007.getCalcmod() < 7)
				hp = new HelpPane(this, imfhelp.getCodeLan("norm"), imfhelp.getCodeLan("norm_tit"));
			else
				hp = new HelpPane(this, imfhelp2016.getCodeLan("norm"), imfhelp.getCodeLan("norm_tit"));
			hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width + 50, 500));
		} else if (ae.getSource() == jB_help_ph) {
			if (Ecad2007.getCalcmod() >= 7) {
				hp = new HelpPane(this, imfhelp2016.getCodeLan("ph"), imfhelp.getCodeLan("ph_tit"));
				hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width, 400));
			}
		} else if (ae.getSource() == jB_help_pers) {
			hp = new HelpPane(this, imfhelp.getCodeLan("pers"), imfhelp.getCodeLan("pers_tit"));
			hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width - 100, 300));
		} else if (ae.getSource() == jB_help_consom) {
			hp = new HelpPane(this, imfhelp.getCodeLan("consom"), imfhelp.getCodeLan("consom_tit"));
			hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width - 100, 300));
		} else if (ae.getSource() == jB_help_debit) {
			hp = new HelpPane(this, imfhelp.getCodeLan("debit"), imfhelp.getCodeLan("debit_tit"));
			hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width, 500));
		} else if (ae.getSource() == jB_modif_debit_calc) {
			// Preselects the first two NvFv parts in the dialog. Exit state 2 stores the chosen
			// pair with a third part of 1 and uses the dialog's effective flow as both Nai values.
			String[] nvfv = dm_zone.getNvFv().split(",");
			if (dlgVentilation == null)
				dlgVentilation = new DlgVentilation(this, txt_vent, true);
			dlgVentilation.setSelectedNvFv(String.format("%s,%s", nvfv[0], nvfv[1]));
			dlgVentilation.setVisible(true);
			int exitstate = dlgVentilation.getExitState();
			if (exitstate == 2) {
				int[] fvnv = dlgVentilation.getSelectedNvFv();
				dm_zone.setNvFv(String.format("%d,%d,1", fvnv[0], fvnv[1]));
				double[] qthe = dlgVentilation.getEffAirFlow();
				dm_zone.setNai0(qthe[0]);
				dm_zone.setNai1(qthe[0]);
				// Formats with the English locale so the field always shows a dot decimal, for
				// example "0.43".
				jFTF_modif_debit.setText(String.format(Locale.ENGLISH, "%.2f", qthe[0]));
				Ecad2007.getMainFrame().updateCalc();
			}
		} else if (ae.getSource() == jB_default_debit_calc) {
			// The third part, b_ds, is "1" only when the check box is already checked. Cancelling
			// the dialog then recomputes the effective flow from the stored indices.
			String[] nvfv = dm_zone.getNvFv().split(",");
			String b_ds = "0";
			if (jChB_debit.isSelected())
				b_ds = "1";
			if (dlgVentilation == null)
				dlgVentilation = new DlgVentilation(this, txt_vent, true);
			// Unlike the modified-side button, this branch does not preselect the stored pair
			// before opening the dialog.
			dlgVentilation.setVisible(true);
			int exitstate = dlgVentilation.getExitState();
			if (exitstate == 2) {
				int[] fvnv = dlgVentilation.getSelectedNvFv();
				dm_zone.setNvFv(String.format("%d,%d,1", fvnv[0], fvnv[1]));
				double[] qthe = dlgVentilation.getEffAirFlow();
				jLa_default_debit4.setText(String.format(Locale.ENGLISH, "(%.2f)", qthe[0]));
				jChB_debit.setSelected(true);
				Ecad2007.getMainFrame().updateCalc();
			} else {
				nvfv = dm_zone.getNvFv().split(",");
				if (nvfv.length >= 2) {
					double[] f_nv = dm_zone.getVentPerformances();
					double[] f_fv = dm_zone.getVentEfficiencies();
					int id_nv = Globals.getIntValue(nvfv[0], 5);
					int id_fv = Globals.getIntValue(nvfv[1], 2);

					double q14 = dm_zone.getNai0(0);
					// Effective flow = ((q14 - QINF) × (1 - performance)) / efficiency + QINF,
					// with performance and efficiency taken at the indices read from the first two
					// NvFv parts.
					double qth = (q14 - DM_Zone.QINF) * (1. - f_nv[id_nv]);
					qth = qth / f_fv[id_fv];
					qth = qth + DM_Zone.QINF;
					// The stored string and the label change only when the box is checked;
					// otherwise the cancel leaves both alone.
					if (b_ds.equals("1")) {
						dm_zone.setNvFv(String.format("%s,%s," + b_ds, nvfv[0], nvfv[1]));
						jLa_default_debit4.setText(String.format(Locale.ENGLISH, "(%.2f)", qth));
						jChB_debit.setSelected(true);
					}
				} else {
					// An NvFv with fewer than two parts is replaced by "5,2," plus b_ds and the
					// label is cleared.
					dm_zone.setNvFv("5,2," + b_ds);
					jLa_default_debit4.setText("");
				}
			}
		} else if (ae.getSource() == jB_select_toit_ponts_lineaires) {
			// Each thermal bridge button opens a new-element dialog with a fixed code for its
			// list: roof bridges use 1,4,5 and 1,8,5, while facade and floor bridges use 4,·,69
			// and 8,·,69.
			dlg_element = new DlgElement(this, "", true, "1,4,5");
			dlg_element.setAsNew(true);
			dlg_element.setVisible(true);
		} else if (ae.getSource() == jB_select_toit_ponts_ponctuels) {
			dlg_element = new DlgElement(this, "", true, "1,8,5");
			dlg_element.setAsNew(true);
			dlg_element.setVisible(true);
		} else if (ae.getSource() == jB_select_facade_pont_lineaire) {
			dlg_element = new DlgElement(this, "", true, "4,4,69");
			dlg_element.setAsNew(true);
			dlg_element.setVisible(true);
		} else if (ae.getSource() == jB_select_facade_pont_ponctuel) {
			dlg_element = new DlgElement(this, "", true, "4,8,69");
			dlg_element.setAsNew(true);
			dlg_element.setVisible(true);
		} else if (ae.getSource() == jB_select_plancher_pont_lineaire) {
			dlg_element = new DlgElement(this, "", true, "8,4,69");
			dlg_element.setAsNew(true);
			dlg_element.setVisible(true);
		} else if (ae.getSource() == jB_select_plancher_pont_ponctuel) {
			dlg_element = new DlgElement(this, "", true, "8,8,69");
			dlg_element.setAsNew(true);
			dlg_element.setVisible(true);
		} else if (ae.getSource() == jB_copier_toitures) {
			int[] dims = jTbl_toiture.getSelectedRows();
			int dim = 0;
			if (dims != null) {
				// Builds a new roof buffer from the selected rows, using the element ids in column
				// 5 to find the stored envelopes. Paste is enabled even when nothing was selected.
				pptmap = new HashMap<Integer, Envelope>();
				dim = dims.length;
				dm_element = new DM_Element(id_z, 1);
				Map<Integer, Envelope> tmap = dm_element.getElementData();
				int id_e = -1;
				for (int ii = 0; ii < dim; ii++) {
					id_e = Globals.getIntValue(tm_toiture.getValueAt(dims[ii], 5));
					pptmap.put(id_e, tmap.get(id_e));
				}
			}
			jB_coller_toitures.setEnabled(true);
		} else if (ae.getSource() == jB_coller_toitures) {
			if (pptmap == null)
				return;
			// Paste writes through the cached element module, creating one when it is missing.
			if (Ecad2007.getDM_Element(id_z) == null)
				Ecad2007.setDM_Element(id_z, new DM_Element(id_z));
			Vector<Envelope> vector = new Vector<Envelope>(pptmap.size());
			Iterator<Envelope> iterator = pptmap.values().iterator();
			while (iterator.hasNext()) {
				Envelope envelope = iterator.next();
				String nom_e = envelope.getNom_e();
				envelope.setNom_e(nom_e + "_copy");
				vector.add(envelope);
			}
			// Inserts every buffered envelope and selects the returned id, so one row of the
			// pasted batch ends up highlighted.
			int id_e = Ecad2007.getDM_Element(id_z).insertIntoTable(vector, true);
			refreshTables();
			setSelectedRow(id_e);
			jB_copier_toitures.setEnabled(true);
			jB_supprimer_toitures.setEnabled(true);
			Ecad2007.eraseDM_Zone(id_z);
			Ecad2007.eraseDM_Element(id_z);
			MainFrame mf = Ecad2007.getMainFrame();
			if (mf != null)
				mf.updateCalc();
		} else if (ae.getSource() == jB_supprimer_toitures) {
			// Copy and delete are disabled only when something was actually deleted.
			Map<Integer, Envelope> map = deleteElement(jTbl_toiture, 1, true);
			if (map.size() > 0) {
				jB_copier_toitures.setEnabled(false);
				jB_supprimer_toitures.setEnabled(false);
			}
		} else if (ae.getSource() == jB_copier_facade) {
			int[] dims = jTbl_facade.getSelectedRows();
			int dim = 0;
			if (dims != null) {
				ppfmap = new HashMap<Integer, Envelope>();
				dim = dims.length;
				dm_element = new DM_Element(id_z, 2);
				Map<Integer, Envelope> tmap = dm_element.getElementData();
				int id_e = -1;
				for (int ii = 0; ii < dim; ii++) {
					id_e = Globals.getIntValue(tm_facade.getValueAt(dims[ii], 5));
					ppfmap.put(id_e, tmap.get(id_e));
				}
			}
			jB_coller_facade.setEnabled(true);
		} else if (ae.getSource() == jB_couper_facade) {
			// Cut buffers the selection like copy, then deletes it without asking. Paste is
			// enabled only when rows were removed.
			int[] dims = jTbl_facade.getSelectedRows();
			int dim = 0;
			if (dims != null) {
				ppfmap = new HashMap<Integer, Envelope>();
				dim = dims.length;
				dm_element = new DM_Element(id_z, 2);
				Map<Integer, Envelope> tmap = dm_element.getElementData();
				int id_e = -1;
				for (int ii = 0; ii < dim; ii++) {
					id_e = Globals.getIntValue(tm_facade.getValueAt(dims[ii], 5));
					ppfmap.put(id_e, tmap.get(id_e));
				}
			}
			Map<Integer, Envelope> map = deleteElement(jTbl_facade, 2, false);
			if (map.size() > 0) {
				jB_coller_facade.setEnabled(true);
				jB_copier_facade.setEnabled(false);
				jB_couper_facade.setEnabled(false);
				jB_supprimer_facade.setEnabled(false);
			}
		} else if (ae.getSource() == jB_coller_facade) {
			if (ppfmap == null)
				return;
			if (Ecad2007.getDM_Element(id_z) == null)
				Ecad2007.setDM_Element(id_z, new DM_Element(id_z));
			Vector<Envelope> vector = new Vector<Envelope>(ppfmap.size());
			Iterator<Envelope> iterator = ppfmap.values().iterator();
			while (iterator.hasNext()) {
				Envelope envelope = iterator.next();
				// Pasted facade elements take the current front's azimuth when it has one (getAZId
				// above 0) and π radians otherwise.
				double radorient = Math.PI;
				if (Ecad2007.getDM_Facade().getAZId(idF) > 0)
					radorient = Ecad2007.getDM_Facade().getAZ(idF);
				// Moves the buffered element onto the current front, so a cut element can be
				// pasted onto another facade.
				if (envelope.getId_f() != idF)
					envelope.setId_f(idF);
				String nom_e = envelope.getNom_e();
				envelope.setNom_e(nom_e + "_copy");
				// The name check reads only the elements already stored. For example "Wall"
				// becomes "Wall_copy", then "Wall_copy_copy" when "Wall_copy" is already on this
				// front.
				Map<Integer, Envelope> map = Ecad2007.getDM_Element(id_z).getElementData();
				Iterator<Envelope> it = null;
				boolean b_exists = true;
				// append "_copy" until the name is not yet used on this front
				while (b_exists) {
					b_exists = false;
					it = map.values().iterator();
					while (it.hasNext()) {
						Envelope env = it.next();
						String name = env.getNom_e();
						if (name.equals(envelope.getNom_e()) && env.getId_f().equals(idF)) {
							b_exists = true;
							nom_e = envelope.getNom_e();
							envelope.setNom_e(nom_e + "_copy");
							break;
						}
					}
				}
				// The azimuth is written last, after the name is final, just before the envelope
				// joins the batch.
				envelope.setAz_e(radorient);
				vector.add(envelope);
			}
			int id_e = Ecad2007.getDM_Element(id_z).insertIntoTable(vector, true);
			refreshTables();
			setSelectedRow(id_e);
			jB_copier_facade.setEnabled(true);
			jB_couper_facade.setEnabled(true);
			jB_supprimer_facade.setEnabled(true);
			Ecad2007.eraseDM_Zone(id_z);
			Ecad2007.eraseDM_Element(id_z);
			MainFrame mf = Ecad2007.getMainFrame();
			if (mf != null)
				mf.updateCalc();
		} else if (ae.getSource() == jB_supprimer_facade) {
			Map<Integer, Envelope> map = deleteElement(jTbl_facade, 2, true);
			if (map.size() > 0) {
				jB_copier_facade.setEnabled(false);
				jB_couper_facade.setEnabled(false);
				jB_supprimer_facade.setEnabled(false);
			}
		} else if (ae.getSource() == jB_copier_plancher) {
			int[] dims = jTbl_plancher.getSelectedRows();
			int dim = 0;
			if (dims != null) {
				pppmap = new HashMap<Integer, Envelope>();
				dim = dims.length;
				dm_element = new DM_Element(id_z, 3);
				Map<Integer, Envelope> tmap = dm_element.getElementData();
				int id_e = -1;
				for (int ii = 0; ii < dim; ii++) {
					id_e = Globals.getIntValue(tm_plancher.getValueAt(dims[ii], 5));
					pppmap.put(id_e, tmap.get(id_e));
				}
			}
			jB_coller_plancher.setEnabled(true);
		} else if (ae.getSource() == jB_coller_plancher) {
			if (pppmap == null)
				return;
			if (Ecad2007.getDM_Element(id_z) == null)
				Ecad2007.setDM_Element(id_z, new DM_Element(id_z));
			Vector<Envelope> vector = new Vector<Envelope>(pppmap.size());
			Iterator<Envelope> iterator = pppmap.values().iterator();
			while (iterator.hasNext()) {
				Envelope envelope = iterator.next();
				// Floor paste only renames. Unlike facades, it does not check for names already in
				// use.
				envelope.setNom_e(envelope.getNom_e() + "_copy");
				vector.add(envelope);
			}
			int id_e = Ecad2007.getDM_Element(id_z).insertIntoTable(vector, true);
			refreshTables();
			setSelectedRow(id_e);
			jB_copier_plancher.setEnabled(true);
			jB_supprimer_plancher.setEnabled(true);
			Ecad2007.eraseDM_Zone(id_z);
			Ecad2007.eraseDM_Element(id_z);
			MainFrame mf = Ecad2007.getMainFrame();
			if (mf != null)
				mf.updateCalc();
		} else if (ae.getSource() == jB_supprimer_plancher) {
			Map<Integer, Envelope> map = deleteElement(jTbl_plancher, 3, true);
			if (map.size() > 0) {
				jB_copier_plancher.setEnabled(false);
				jB_supprimer_plancher.setEnabled(false);
			}
		} else if (ae.getSource() instanceof JMenuItem) {
			// Finds the popup item whose name equals the clicked item's name. The key stored in
			// that name picks the action: 0 add, 1 modify, 2 duplicate, 3 delete, above 3 select
			// that front.
			JMenuItem jmi = (JMenuItem) ae.getSource();
			int dim = jMI_front.size();
			Object[] keys = jMI_front.keySet().toArray();
			boolean b_found = false;
			for (int ii = 0; ii < dim; ii++) {
				jmi = jMI_front.get(keys[ii]);
				if (((JMenuItem) ae.getSource()).getName().equals(jmi.getName())) {
					b_found = true;
					break;
				}
			}
			if (b_found) {
				int index = Integer.parseInt(jmi.getName());
				if (index == 0) {
					DlgNewFront dlgNewFront = new DlgNewFront(this, txt_new_fac, true);
					dlgNewFront.setVisible(true);
					int exitstate = dlgNewFront.getExitState();
					if (exitstate == 2) {
						// The new front id is the first free integer from the existing ids with 4
						// as the second argument, keeping fronts apart from the command keys 0 to
						// 3.
						idF = globals.getFirstFreeInt(dm_facade.getFacadeIds(), 4);
						int orientid = dlgNewFront.getOrientationId();
						String name = dlgNewFront.getFrontName().trim();
						jLa_orient.setText(dlgNewFront.getOrientationText());
						jLaTF_facade.setText(name);
						// The front is stored and the menu rebuilt only for a non-empty name. The
						// buttons and table below are enabled either way.
						if (!name.equals("")) {
							dm_facade.insertValue(idF, name, orientid);
							Ecad2007.eraseDM_Facade();
							setFrontMenuItems(name, idF);
						}
						orientation = dlgNewFront.getOrientationId();
						fn = jLaTF_facade.getText();
						jB_select_facade_c_ext.setEnabled(true);
						jB_select_facade_c_n_ch.setEnabled(true);
						jB_select_facade_fen_c_ext.setEnabled(true);
						jB_select_facade_c_terrain.setEnabled(true);
						jB_select_facade_pont_lineaire.setEnabled(true);
						jB_select_facade_pont_ponctuel.setEnabled(true);
						jB_supprimer_facade.setEnabled(false);
						jB_couper_facade.setEnabled(false);
						jB_copier_facade.setEnabled(false);
						jB_coller_facade.setEnabled(false);
						jB_notes_facade.setEnabled(true);
						// Reloads the facade list for the new id. Column auto-creation is turned
						// on only so setModel rebuilds the columns, and createTable then reapplies
						// widths and renderers.
						tm_facade = initElementData(2, orders[0][1], orders[1][1]);
						jTbl_facade.setAutoCreateColumnsFromModel(true);
						jTbl_facade.setModel(tm_facade);
						createTable(jTbl_facade, tm_facade, jTbl_facade.getBounds());
						Ecad2007.eraseDM_Element(id_z);
					}
				} else if (index == 1) {
					String name = dm_facade.getName(idF);
					int orientid = orientation; // the facade dialog's index of this facade, as duplicate passes it
					txt_modif_fac = imf_trad.getCodeLan("modif_fac", "");
					DlgNewFront dlgNewFront = new DlgNewFront(this, txt_modif_fac, true);
					dlgNewFront.setFrontName(name);
					dlgNewFront.setOrientationId(orientid);
					dlgNewFront.setVisible(true);
					int exitstate = dlgNewFront.getExitState();
					if (exitstate == 2) {
						name = dlgNewFront.getFrontName();
						orientid = dlgNewFront.getOrientationId();
						// Nothing is written when both the name and the orientation are unchanged.
						if (fn.equals(name) && (orientation == orientid)) {
							return;
						}
						dm_facade.updateValue(idF, name, orientid);
						Ecad2007.eraseDM_Facade();
						double radorient = Math.PI;
						if (Ecad2007.getDM_Element(id_z) == null)
							Ecad2007.setDM_Element(id_z, new DM_Element(id_z));
						// The element update below uses the front's stored azimuth when getAZId is
						// above 0 and π radians otherwise.
						if (Ecad2007.getDM_Facade().getAZId(idF) > 0)
							radorient = Ecad2007.getDM_Facade().getAZ(idF);
						Map<String, Object> cmap = new HashMap<String, Object>(1);
						Map<String, Object> wmap = new HashMap<String, Object>(1);
						cmap.put("AZ_E", new Double(radorient));
						wmap.put("ID_F", new Integer(idF));
						// Every element on this front gets the front's new azimuth in one update,
						// filtered by ID_F.
						Ecad2007.getDM_Element(id_z).updateTableWithWhereClause(cmap, wmap);
						setFrontMenuItems(name, idF);
						jLa_orient.setText(dlgNewFront.getOrientationText());
						jLaTF_facade.setText(name);
						fn = name;
						orientation = orientid;
						Ecad2007.eraseDM_Zone(id_z);
						Ecad2007.eraseDM_Element(id_z);
						MainFrame mf = Ecad2007.getMainFrame();
						if (mf != null)
							mf.updateCalc();
					}
				} else if (index == 2) {
					// Duplicating proposes the current name with "_copy" and the current
					// orientation. The copy gets a fresh id from the same free-id search as a new
					// front.
					txt_cp_fac = imf_trad.getCodeLan("cp_fac", "");
					DlgNewFront dlgNewFront = new DlgNewFront(this, txt_cp_fac, true);
					dlgNewFront.setFrontName(fn + "_copy");
					dlgNewFront.setOrientationId(orientation);
					dlgNewFront.setVisible(true);
					int exitstate = dlgNewFront.getExitState();
					if (exitstate == 2) {
						String name = dlgNewFront.getFrontName();
						int orientid = dlgNewFront.getOrientationId();
						int idFnew = globals.getFirstFreeInt(dm_facade.getFacadeIds(), 4);

						jLa_orient.setText(dlgNewFront.getOrientationText());
						jLaTF_facade.setText(name);

						dm_facade.insertValue(idFnew, name, orientid);

						Ecad2007.eraseDM_Facade();
						// Element data is read fresh, and every element of the old front is
						// re-assigned to the new id before the batch is inserted.
						Ecad2007.setDM_Element(id_z, new DM_Element(id_z));
						Map<Integer, Envelope> map = Ecad2007.getDM_Element(id_z).getElementData();
						Vector<Envelope> vector = new Vector<Envelope>(map.size());
						Iterator<Envelope> iterator = map.values().iterator();
						int fid = -1;
						while (iterator.hasNext()) {
							Envelope envelope = iterator.next();
							fid = envelope.getId_f();
							if (fid == idF) {
								envelope.setId_f(idFnew);
								vector.add(envelope);
							}
						}
						// A front with no elements inserts nothing; only the front row is created.
						if (vector.size() > 0)
							Ecad2007.getDM_Element(id_z).insertIntoTable(vector, true);
						Ecad2007.eraseDM_Facade();
						fn = name;
						orientation = orientid;
						// The duplicate becomes the current front, so the list, the labels and the
						// popup then show the copy.
						idF = idFnew;
						setFrontMenuItems(name, idFnew);
						tm_facade = initElementData(2, orders[0][1], orders[1][1]);
						jTbl_facade.setAutoCreateColumnsFromModel(true);
						jTbl_facade.setModel(tm_facade);
						createTable(jTbl_facade, tm_facade, jTbl_facade.getBounds());
						jLaTF_fac_surf_tot.setText(df1.format(getSurfTot(tm_facade)));
						Ecad2007.eraseDM_Zone(id_z);
						Ecad2007.eraseDM_Element(id_z);
						MainFrame mf = Ecad2007.getMainFrame();
						if (mf != null)
							mf.updateCalc();
					}
				} else if (index == 3) {
					int exitstate = JOptionPane.showConfirmDialog(InternalMainFrame.this,
							imf_trad.getCodeLan("message_del_front", fn), "EnerCAD-info", JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);
					if (exitstate == JOptionPane.YES_OPTION) {
						// Deletes the front row, removes it from the shared facade map and deletes
						// its elements through the dm_element field, filtered by ID_F.
						Ecad2007.setDM_Element(id_z, new DM_Element(id_z));
						Map<String, Object> wheremap = new HashMap<String, Object>(1);
						wheremap.put("ID_F", new Integer(idF));
						dm_facade.deleteFront(idF);
						facade.remove(new Integer(idF));
						dm_element.deleteFromTableWithWhereClause(wheremap);
						int ff = 0;
						for (int jj = 0; jj < keys.length; jj++) {
							if (Globals.getIntValue(keys[jj]) == idF) {
								ff = jj;
								break;
							}
						}
						Ecad2007.eraseDM_Facade();
						// After a delete, the first front left in the map becomes current. If none
						// is left, no front is selected and the menu and the dialog are reset.
						if (facade.size() > 0) {
							// The first value of the facade map becomes current, and its
							// orientation is shown through orient.
							Object[] rows = facade.values().toArray();
							Object[] row = (Object[]) rows[0];
							keys = facade.keySet().toArray();
							idF = Globals.getIntValue(keys[0]);
							fn = (String) row[0];
							orientation = Globals.getIntValue(facade.get(new Integer(idF))[1]);
							jLaTF_facade.setText(fn);
							jLa_orient.setText(orient[orientation - 1]);
							setFrontMenuItems(fn, idF);
						} else {
							idF = -1;
							setFrontMenuItems("");
							refreshDialog(2);
						}
						tm_facade = initElementData(2, orders[0][1], orders[1][1]);
						jTbl_facade.setAutoCreateColumnsFromModel(true);
						jTbl_facade.setModel(tm_facade);
						createTable(jTbl_facade, tm_facade, jTbl_facade.getBounds());
						jLaTF_fac_surf_tot.setText(df1.format(getSurfTot(tm_facade)));
						Ecad2007.eraseDM_Zone(id_z);
						Ecad2007.eraseDM_Element(id_z);
						MainFrame mf = Ecad2007.getMainFrame();
						if (mf != null)
							mf.updateCalc();
					}
				} else if (index > 3) {
					// Selecting a front sets idF from the item key and fn from the item's full
					// name, then reloads the list. Delete, cut and copy are enabled only when a
					// row is still selected.
					idF = index;
					fn = jmi.getText();
					orientation = Globals.getIntValue(facade.get(new Integer(index))[1]);
					// An orientation beyond the orient array is folded. For example 12 with eight
					// names gives ((12 - 7) / 2) × 2 = 4, shown as orient[3].
					if (orientation > orient.length) {
						orientation = ((orientation - 7) / 2) * 2;
					}
					jLaTF_facade.setText(fn);
					jLa_orient.setText(orient[orientation - 1]);
					setFrontMenuItems(fn, idF);
					tm_facade = initElementData(2, orders[0][1], orders[1][1]);
					jTbl_facade.setAutoCreateColumnsFromModel(true);
					jTbl_facade.setModel(tm_facade);
					createTable(jTbl_facade, tm_facade, jTbl_facade.getBounds());
					jLaTF_fac_surf_tot.setText(df1.format(getSurfTot(tm_facade)));
					jB_select_facade_c_ext.setEnabled(true);
					jB_select_facade_c_n_ch.setEnabled(true);
					jB_select_facade_fen_c_ext.setEnabled(true);
					jB_select_facade_c_terrain.setEnabled(true);
					jB_select_facade_pont_lineaire.setEnabled(true);
					jB_select_facade_pont_ponctuel.setEnabled(true);
					if (jTbl_facade.getSelectedRow() != -1) {
						jB_supprimer_facade.setEnabled(true);
						jB_couper_facade.setEnabled(true);
						jB_copier_facade.setEnabled(true);
					} else {
						jB_supprimer_facade.setEnabled(false);
						jB_couper_facade.setEnabled(false);
						jB_copier_facade.setEnabled(false);
					}
					jB_notes_facade.setEnabled(true);
				}
			}
		}
	}

    /**
     * Values captured by focusGained, each in the same format focusLost uses, so only an actual
     * edit is written back.
     */
    String modif_surf = "";
    String modif_dure = "";
    int modif_consom = 0;
    String modif_debit = "";
    String input_TH1 = "";
    String input_TH2 = "";

    /**
     * Snapshots a field's formatted value when it gains focus. Gaining focus on the radiator field
     * snapshots both temperature fields.
     */
    private void focusGained(FocusEvent fe) {
        if (fe.getSource() == jFTF_modif_surf) {
            modif_surf = df0.format(Globals.getDoubleValue(jFTF_modif_surf));
        } else if (fe.getSource() == jFTF_modif_dure) {
            modif_dure = df0.format(Globals.getDoubleValue(jFTF_modif_dure));
        } else if (fe.getSource() == jFTF_modif_consom) {
            // Consumption is rounded half up by adding 0.5 before the int cast, for example 49.5
            // becomes 50.
            modif_consom = (int) (Globals.getDoubleValue(jFTF_modif_consom) + 0.5);
        } else if (fe.getSource() == jFTF_modif_debit) {
            modif_debit = df2.format(Globals.getDoubleValue(jFTF_modif_debit));
        } else if (fe.getSource() == jTF_input_TH1) {
            input_TH1 = df1.format(Globals.getDoubleValue(jTF_input_TH1));
            input_TH2 = df1.format(Globals.getDoubleValue(jTF_input_TH2));
        }
    }

    /**
     * Compares each field's new formatted value with the snapshot and writes only changes, to the
     * zone object and through updateTable. The temperature fields refresh their radio buttons and
     * run update_Regulation; the others call updateCalc.
     */
    private void focusLost(FocusEvent fe) {
        if (dm_zone != null) {
            if (fe.getSource() == jTF_input_TH1) {
                // The radiator value goes through df1. For example "45" becomes "45.0", which
                // selects "other" because it is not 40, 50 or 60.
                String text = df1.format(Globals.getDoubleValue(jTF_input_TH1));
                if (!text.equals(input_TH1)) {
                    double T = Double.valueOf(text);
                    dm_zone.setTH1(T);
                    jRB_Radiateur_1.setSelected(T == 40d);
                    jRB_Radiateur_2.setSelected(T == 50d);
                    jRB_Radiateur_3.setSelected(T == 60d);
                    jRB_Radiateur_Autre.setSelected(!(T == 60d || T == 50d || T == 40d));
                    update_Regulation();
                }

            } else if (fe.getSource() == jTF_input_TH2) {
                String text = "";
                try {
                    // Floor-heating text is parsed by nff1, and the resulting number's text is
                    // compared with the df1 snapshot.
                    text = String.valueOf(nff1.stringToValue(jTF_input_TH2.getText()));
                } catch (ParseException pex) {
                    Globals.println("InternalMainFrame.foculsLost: " + pex.getMessage());
                }
                if (!text.equals(input_TH2)) {
                    double T = Double.valueOf(text);
                    dm_zone.setTH2(T);
                    jRB_ChauffSol_1.setSelected(T == 28d);
                    jRB_ChauffSol_2.setSelected(T == 35d);
                    jRB_ChauffSol_3.setSelected(T == 42d);
                    jRB_ChauffSol_Autre.setSelected(!(T == 28d || T == 35d || T == 42d));
                    update_Regulation();
                }
            } else if (fe.getSource() == jFTF_modif_surf) {
                // Surface is rounded to a whole number by df0 before comparing, so changing 24 to
                // 24.4 writes nothing.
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
                    dm_zone.setNai0(Double.parseDouble(text));
                    dm_zone.setNai1(Double.parseDouble(text));
                    // Both air-flow columns get the same value.
                    dm_zone.updateTable("Nai0", Double.valueOf(text));
                    dm_zone.updateTable("Nai1", Double.valueOf(text));
                    Ecad2007.getMainFrame().updateCalc();
                }
            }
        }
    }

    /**
     * Handles combo changes. Only changes marked by a prior mouse click are applied, and each flag
     * is cleared before the zone is written.
     */
    private void itemStateChanged(ItemEvent ie) {
        if (ie.getSource() == jColCb_afp) {
            int afp = jColCb_afp.getSelectedIndex() + 1;
            // b_afp is set only by a mouse click on the combo box, so a change made in code cannot
            // reset the zone. The flag is cleared first so that only one change is applied per
            // click (updateCalc reselects the combo box through setLanguage).
            if ((dm_zone != null && b_afp)) {
                b_afp = false;
                b_defmodif = true;
                // A new building category forces the default method: USR 0, new AFP, both panels
                // reloaded with the category's defaults, and those defaults written to the zone
                // and table.
                dm_zone.setUSR(0);
                dm_zone.setAFP(afp);
                dm_zone.updateTable("AFP", Integer.valueOf(afp));
                jRB_default.setSelected(true);
                setMethod(0);
                // Flag 3 sets both bits, so the default labels and the modified fields are filled
                // from the USR 0 values that are copied into the zone just below.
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
            }

        } else if (ie.getSource() == jColCb_ct) {
            int index;

            int cat;
            index = jColCb_ct.getSelectedIndex();
            // The category is the row count minus the index. With four rows, index 0 gives
            // category 4 and index 3 gives category 1.
            cat = jColCb_ct.getItemList().length - index;
            if (dm_zone != null) {
                System.out.println("InternalMainFrame.itemStateChanged id: " + dm_zone.getId() + " CT: " + cat);
            }
            // Only a clicked change with a valid index is stored. The modified fields are then
            // reloaded for the current method.
            if (dm_zone != null && index > -1 && b_ct == true) {
                b_ct = false;
                dm_zone.setCT(cat);
                dm_zone.updateTable("CT", Double.valueOf(dm_zone.getCT()));
                loadUSRValues(dm_zone.getUSR(), 0);
                Ecad2007.getMainFrame().updateCalc();
            }
        }

    }

    /**
     * Brings the frame to the front unless both combo flags are pending, then marks the clicked
     * combo so that its next item change is applied.
     */
    private void mouseClicked(MouseEvent me) {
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
        // The front popup opens only when the press lies in the third tab-width slot on the row of
        // tab 3. For example with 100-pixel tabs the x coordinate must be between 200 and 300.
        if (me.getSource() == jTP_main) {
            TabbedPaneUI tpui = jTP_main.getUI();
            Rectangle rec;

            // fenetre drop down
            rec = tpui.getTabBounds(jTP_main, 3);
            if (me.getX() > rec.width * 2 && me.getX() < rec.width * 2 + rec.width
                    && me.getY() > rec.y && me.getY() < rec.y + rec.height) {
                jPM_fac.show(me.getComponent(), rec.width * 2, rec.y + rec.height + 2);
                privateFrontGlassPane.setVisible(true);
            }

        } else if (me.getSource() == privateFrontGlassPane) {
            // A press on the glass pane closes the popup overlay and selects the enabled tab under
            // the pointer. The y coordinate is shifted by the tab pane's offset in the content
            // pane.
            privateFrontGlassPane.setVisible(false);
            TabbedPaneUI tpui = jTP_main.getUI();
            Rectangle rec;
            boolean b_point;
            int py = jTP_main.getY();

            for (int ii = 0; ii < jTP_main.getComponentCount(); ii++) {
                rec = tpui.getTabBounds(jTP_main, ii);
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
            // Exit states 1 and 2 both show the new areas, but only 2 stores them and
            // recalculates.
            DlgSRE dlgSRE = new DlgSRE(this, txt_dlg_sre, true);
            dlgSRE.setVisible(true);
            exitstate = dlgSRE.getExitState();
            sreo = dlgSRE.getSRE0();
            sre = dlgSRE.getSRE();

            if (exitstate == 1 || exitstate == 2) {
                jLa_tf_sreo.setText(String.valueOf(sreo));
                jLa_tf_sre.setText(String.valueOf(sre));
            }
            if (exitstate == 2 && dm_zone != null) {
                dm_zone.updateTable("SRE0", Double.valueOf(sreo));
                dm_zone.updateTable("SRE", Double.valueOf(sre));
                dm_zone.setSRE(sre);
                dm_zone.setSRE0(sreo);
                // The frame is registered with Ecad2007 before updateCalc is called.
                Ecad2007.addInternalMainFrame(this);
                Ecad2007.getMainFrame().updateCalc();
            }
        } else if (me.getSource() == jChB_debit && jPa_default.isEnabled()) {
            // This runs on press, before the check box toggles on release, so isSelected still
            // gives the old state. A checked box here means the user is unchecking it: the third
            // NvFv part becomes 0 and the label is cleared.
            String[] nvfv = dm_zone.getNvFv().split(",");
            if (jChB_debit.isSelected()) {
                if (nvfv.length >= 2) {
                    dm_zone.setNvFv(String.format("%s,%s,0", nvfv[0], nvfv[1]));
                } else {
                    dm_zone.setNvFv("5,2,0");
                }
                jLa_default_debit4.setText("");
            } else {
                // Unchecked before the click: the flag part becomes 1 and the effective flow is
                // recomputed from the stored indices with the QINF formula and shown in
                // parentheses.
                dm_zone.setNvFv(String.format("%s,%s,1", nvfv[0], nvfv[1]));
                double[] f_nv = dm_zone.getVentPerformances();
                double[] f_fv = dm_zone.getVentEfficiencies();
                int id_nv = Globals.getIntValue(nvfv[0], 5);
                int id_fv = Globals.getIntValue(nvfv[1], 2);
                double q14 = dm_zone.getNai0(0);
                double qth = (q14 - DM_Zone.QINF) * (1d - f_nv[id_nv]);
                qth /= f_fv[id_fv];
                qth += DM_Zone.QINF;
                jLa_default_debit4.setText(String.format(Locale.ENGLISH, "(%.2f)", qth));
                jChB_debit.setSelected(false);
            }

            // From mode 7 the Qh status field is rewritten at once. The effective value appears in
            // parentheses when the box was unchecked before this press, which means it becomes
            // checked on release.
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
                    // Starts a repeat thread between 16 and 28 °C and steps the label once at
                    // once. For example 20 becomes 19; the thread then keeps stepping every 100 ms
                    // after 800 ms while the button is held.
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
                    // Up steps only while below 28, so 28 stays 28. Down steps only while above
                    // 16.
                    if (itemp >= 16 && itemp < 28) {
                        jLa_modif_tint2.setText(String.valueOf(itemp + 1));
                    }
                }
            }

        } else if (me.getSource() == jTbl_toiture) {
            // A double click opens the element dialog for the selected row, with the code rebuilt
            // from the three parts in column 6 and the element id from column 5.
            if (me.getClickCount() == 2) {
                Object[][] object = tm_toiture.getValues();
                int line = jTbl_toiture.getSelectedRow();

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
            // Falls through to the element shape buttons listed in matrix.
            ShapeButton shapeButton = null;
            String coderef = "";

            // Column 0 of each matrix row holds the button. The button's status, when above 0,
            // picks the column holding the code reference for a new element, and reset is called
            // after the dialog closes. A disabled button (a label, which still gets the press)
            // keeps the status of its last enabled hover and opens nothing.
            for (int ii = 0; ii < matrix.length; ii++) {
                shapeButton = (ShapeButton) matrix[ii][0];
                if (me.getSource() == shapeButton && shapeButton.isEnabled() && shapeButton.getStatus() > 0) {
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

	private void mouseReleased(MouseEvent me) {
		// A release on either arrow stops the repeat thread. Zeroing its bounds ends the loop at
		// its next check.
		if ((me.getSource() == jB_modif_down || me.getSource() == jB_modif_up) && (dm_zone != null)
				&& (thread != null)) {
			if (dm_zone.getUSR() == 1)
				thread.stopThread();
		}

		if (me.getSource() == jB_modif_up && jB_modif_up.isEnabled()) {
			if (dm_zone != null) {
				if (dm_zone.getUSR() == 1) {
					// The label value is stored as TI only when it lies between 16 and 28
					// inclusive.
					double dtemp = Double.parseDouble(jLa_modif_tint2.getText());

					if (dtemp >= 16. && dtemp <= 28.) {
						dm_zone.setTI(dtemp);
						dm_zone.updateTable("TI", new Double(dtemp));

						// faudrait updater le mainframe
						Ecad2007.getMainFrame().updateCalc();
					}
				}
			}
		} else if (me.getSource() == jB_modif_down && jB_modif_down.isEnabled()) {
			if (dm_zone != null) {
				if (dm_zone.getUSR() == 1) {
					double dtemp = Double.parseDouble(jLa_modif_tint2.getText());

					if (dtemp >= 16. && dtemp <= 28.) {
						dm_zone.setTI(dtemp);
						dm_zone.updateTable("TI", new Double(dtemp));

						// faudrait updater le mainframe
						Ecad2007.getMainFrame().updateCalc();
					}
				}
			}
		}

		// changement orientation de la facade
		if ((me.getSource() == jLaTF_facade || me.getSource() == jLa_orient) && idF >= 0) {
			// A release on the front name or orientation label opens the modify dialog for the
			// current front. Nothing changes if the dialog is cancelled or nothing was edited.
			String name = dm_facade.getName(idF);
			int orientid = orientation; // the facade dialog's index of this facade, as duplicate passes it

			txt_modif_fac = imf_trad.getCodeLan("modif_fac", "");
			DlgNewFront dlgNewFront = new DlgNewFront(this, txt_modif_fac, true);

			dlgNewFront.setFrontName(name);
			dlgNewFront.setOrientationId(orientid);
			dlgNewFront.setVisible(true);

			int exitstate = dlgNewFront.getExitState();

			if (exitstate == 2) {
				name = dlgNewFront.getFrontName();
				orientid = dlgNewFront.getOrientationId();

				if (!fn.equals(name) || orientation != orientid) {
					// updater la base de donnée
					// The facade store is updated first, so its elements get the new azimuth and
					// the menu and labels show the committed name and orientation.
					dm_facade.updateValue(idF, name, orientid);
					Ecad2007.eraseDM_Facade();

					double radorient = Math.PI;
					if (Ecad2007.getDM_Element(id_z) == null) {
						Ecad2007.setDM_Element(id_z, new DM_Element(id_z));
					}
					if (Ecad2007.getDM_Facade().getAZId(idF) > 0)
						radorient = Ecad2007.getDM_Facade().getAZ(idF);

					Map<String, Object> cmap = new HashMap<String, Object>(1);
					Map<String, Object> wmap = new HashMap<String, Object>(1);
					cmap.put("AZ_E", new Double(radorient));
					wmap.put("ID_F", new Integer(idF));
					// All elements of this front receive the new azimuth in one update filtered by
					// ID_F.
					Ecad2007.getDM_Element(id_z).updateTableWithWhereClause(cmap, wmap);

					setFrontMenuItems(name, idF);
					jLa_orient.setText(dlgNewFront.getOrientationText());
					jLaTF_facade.setText(name);

					this.fn = name;
					this.orientation = orientid;
					Ecad2007.eraseDM_Zone(id_z);
					Ecad2007.eraseDM_Element(id_z);
					MainFrame mf = Ecad2007.getMainFrame();
					if (mf != null)
						mf.updateCalc();
				}
			}
		}

		// Roof copy and delete are enabled only when a row is selected. Facade and floor enable
		// theirs on any release over the table.
		if (me.getSource() == jTbl_toiture) {
			if (jTbl_toiture.getSelectedRow() != -1) {
				jB_copier_toitures.setEnabled(true);
				jB_supprimer_toitures.setEnabled(true);
			}
		} else if (me.getSource() == jTbl_facade) {
			jB_copier_facade.setEnabled(true);
			jB_couper_facade.setEnabled(true);
			jB_supprimer_facade.setEnabled(true);
		} else if (me.getSource() == jTbl_plancher) {
			jB_copier_plancher.setEnabled(true);
			jB_supprimer_plancher.setEnabled(true);
		} else if (me.getSource() == jTP_main) {
		}

		// Clicking a sort arrow cycles it, stores the column and direction in orders, reloads the
		// list, and blanks the other arrows of that list so that only one shows a direction.
		if (me.getSource() == jB_toit_liste_type_icon) {
			int[] asc = refreshListIcon(jB_toit_liste_type_icon);
			orders[0][2] = 6;
			orders[1][2] = asc[0];

			refreshTables(1, 6, asc[0]);

			jB_toit_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_toit_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_toit_liste_icon) {
			int[] asc = refreshListIcon((JButton) me.getSource());
			orders[0][2] = 1;
			orders[1][2] = asc[0];

			refreshTables(1, 1, asc[0]);

			jB_toit_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_toit_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_toit_valu_unit_icon) {
			int[] asc = refreshListIcon(jB_toit_valu_unit_icon);
			orders[0][2] = 3;
			orders[1][2] = asc[0];

			refreshTables(1, 3, asc[0]);

			jB_toit_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_toit_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_toit_valg_unit_icon) {
			int[] asc = refreshListIcon(jB_toit_valg_unit_icon);
			orders[0][2] = 4;
			orders[1][2] = asc[0];

			refreshTables(1, 4, asc[0]);

			jB_toit_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_liste_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_toit_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_toit_quantity_unit_icon) {
			int[] asc = refreshListIcon(jB_toit_quantity_unit_icon);
			orders[0][2] = 2;
			orders[1][2] = asc[0];

			refreshTables(1, 2, asc[0]);

			jB_toit_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_toit_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		}

		if (me.getSource() == jB_fac_liste_type_icon) {
			int[] asc = refreshListIcon(jB_fac_liste_type_icon);
			orders[0][1] = 6;
			orders[1][1] = asc[0];

			refreshTables(2, 6, asc[0]);

			jB_fac_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_fac_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_fac_liste_icon) {
			int[] asc = refreshListIcon((JButton) me.getSource());
			orders[0][1] = 1;
			orders[1][1] = asc[0];

			refreshTables(2, 1, asc[0]);

			jB_fac_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_fac_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_fac_valu_unit_icon) {
			int[] asc = refreshListIcon(jB_fac_valu_unit_icon);
			orders[0][1] = 3;
			orders[1][1] = asc[0];
			refreshTables(2, 3, asc[0]);

			jB_fac_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_fac_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_fac_valg_unit_icon) {
			int[] asc = refreshListIcon(jB_fac_valg_unit_icon);
			orders[0][1] = 4;
			orders[1][1] = asc[0];
			refreshTables(2, 4, asc[0]);

			jB_fac_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_fac_quantity_unit_icon) {
			int[] asc = refreshListIcon(jB_fac_quantity_unit_icon);
			orders[0][1] = 2;
			orders[1][1] = asc[0];
			refreshTables(2, 2, asc[0]);

			jB_fac_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_fac_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		}

		if (me.getSource() == jB_plan_liste_type_icon) {
			int[] asc = refreshListIcon(jB_plan_liste_type_icon);
			orders[0][0] = 6;
			orders[1][0] = asc[0];

			refreshTables(3, 6, asc[0]);

			jB_plan_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_plan_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_plan_liste_icon) {
			int[] asc = refreshListIcon((JButton) me.getSource());
			orders[0][0] = 1;
			orders[1][0] = asc[0];

			refreshTables(3, 1, asc[0]);

			jB_plan_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_plan_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_plan_valu_unit_icon) {
			int[] asc = refreshListIcon(jB_plan_valu_unit_icon);
			orders[0][0] = 3;
			orders[1][0] = asc[0];

			refreshTables(3, 3, asc[0]);

			jB_plan_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_plan_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_plan_valg_unit_icon) {
			int[] asc = refreshListIcon(jB_plan_valg_unit_icon);
			orders[0][0] = 4;
			orders[1][0] = asc[0];

			refreshTables(3, 4, asc[0]);

			jB_plan_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_plan_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_plan_quantity_unit_icon) {
			int[] asc = refreshListIcon(jB_plan_quantity_unit_icon);
			orders[0][0] = 2;
			orders[1][0] = asc[0];
			refreshTables(3, 2, asc[0]);

			jB_plan_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_plan_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		}
	}

	private void mouseEntered(MouseEvent me) {
	} // mouseEntered

	private void mouseExited(MouseEvent me) {
	} // mouseExited

	/**
	 * Repaints the parent on every mouse move forwarded to this frame.
	 */
	private void mouseMoved(MouseEvent me) {
		Globals.println("InternalMainFrame.mouseMoved repaint");
		getParent().repaint();
	}

	private void stateChanged(ChangeEvent ce) {
	} // stateChanged

	private void adjustmentValueChanged(AdjustmentEvent ae) {
	} // adjustmentValueChanged

	private void jB_h_sre_actionPerformed(ActionEvent ae) {
	} // jB_h_sre_actionPerformed

	private void componentResized(ComponentEvent ce) {
		System.out.println("size: " + getSize().width + " " + getSize().height);
	}

	/**
	 * Hides the glass pane when the front popup closes, so clicks reach the frame again.
	 */
	private void popupMenuWillBecomeInvisible(PopupMenuEvent pme) {
		if (pme.getSource() == jPM_fac)
			privateFrontGlassPane.setVisible(false);
	} // popupMenuWillBecomeInvisible

	private void popupMenuWillBecomeVisible(PopupMenuEvent pme) {
	}

	private void popupMenuCanceled(PopupMenuEvent pme) {
	}

	public void internalFrameOpened(InternalFrameEvent ife) {
		b_open = true;
	}

	/**
	 * The closing event tells the main frame that this zone is no longer open.
	 */
	public void internalFrameClosing(InternalFrameEvent ife) {
		b_open = false;
		Ecad2007.getMainFrame().refreshZOrder(id_z, b_open);
	}

	public void internalFrameClosed(InternalFrameEvent ife) {
		b_open = false;
	}

	/**
	 * Each activation reports the zone and its open state to the main frame's z-order handling.
	 */
	public void internalFrameActivated(InternalFrameEvent ife) {
		Ecad2007.getMainFrame().refreshZOrder(id_z, b_open);
	}

	/**
	 * Moving this frame repaints every registered internal frame and then the main frame.
	 */
	public void componentMoved(ComponentEvent ce) {
		// need to repaint all the others internal frames

		TreeMap<Integer, InternalMainFrame> imfs = Ecad2007.getInternalMainFrames();

		if (imfs != null) {
			Iterator<InternalMainFrame> iterator = imfs.values().iterator();

			while (iterator.hasNext()) {
				InternalMainFrame imf = iterator.next();
				imf.repaint();
			}
		}

		Ecad2007.getMainFrame().repaint();
	}

    /**
     * Popup item painted by hand, with one or more text columns. text[0] holds the full texts and
     * text[1] the displayed, possibly truncated, texts. Enabled state and colours live in its own
     * fields.
     */
    class PrivateJMenuItem extends JMenuItem {

        Graphics2D g2d = null;
        String[][] text;
        int cols = 0;
        int dx = 4;
        /**
         * Recomputed in jBinit from the font: height = 2 × size and baseline = 1.5 × size. For
         * example size 12 gives height 24 and baseline 18.
         */
        int baseline = 16;
        int height = 20;
        int[] width;
        int defwidth = 90;
        /**
         * Sum of the column widths, used for the preferred width.
         */
        int widths = 0; // Gesamtbreite
        int xx = 0; int yy = 0;
        Font font = Globals.FT_STAND1;
        Color foreground = (Color) UIManager.get("Table.foreground");
        Color fg_unsel = foreground;
        Color fg_sel = (Color) UIManager.get("Table.selectionforeground");
        Color background = (Color) UIManager.get("Table.background");
        Color bg_unsel = background;
        Color bg_sel = (Color) UIManager.get("Table.selectionbackground");
        /**
         * Local flag that replaces the menu item's own enabled state for painting and isEnabled.
         */
        boolean enabled = true;
        boolean selected = false;

        /**
         * Single text: the same string is shown and returned, in one column.
         */
        public PrivateJMenuItem(String text) {
            this.text = new String[2][1];
            this.text[0][0] = text;
            this.text[1][0] = text;
            jBinit();
        }

        public PrivateJMenuItem(String[] text) {
            this.text = new String[2][1];
            this.text[0] = text;
            this.text[1] = text;
            jBinit();
        }

        /**
         * Two-row array: row 0 holds the full texts returned by getText, row 1 the texts drawn.
         */
        public PrivateJMenuItem(String[][] text) {
            this.text = text;
            jBinit();
        }

        /**
         * Derives height and baseline from FT_STAND, gives every column the default width of 90
         * and registers the motion adapter that drives the hover colours.
         */
        private void jBinit() {
            font = FT_STAND;
            height = font.getSize() * 2;
            baseline = height - font.getSize();
            baseline += baseline / 2;
            cols = text[0].length;
            this.width = new int[cols];
            for(int ii=0;ii<cols;ii++) {
                this.width[ii] = defwidth;
                widths += width[ii];
            }
            super.setPreferredSize(new Dimension(this.widths,font.getSize()*2));
            this.setOpaque(false);
            this.addMouseMotionListener(new
              InternalMainFrame.PrivateJMenuItem_mouseMotionAdapter(this));
        }

        public FontMetrics getFontMetrics() {
            return getFontMetrics(FT_STAND);
        }

        /**
         * Returns the first full text, so a truncated front name still gives the complete name to
         * the menu handler.
         */
        @Override
        public String getText() {
            String res = "";
            if(text!=null&&text[0]!=null) {
                res = text[0][0];
            }
            return res;
        }

        @Override
        public boolean isEnabled() {
            return this.enabled;
        }

        public void setUnselectedBackgroundColor(Color background) {
            bg_unsel = background;
            this.background = background;
        }

        private void setBackgroundColor(Color background) {
            this.background = background;
        }

        public void setUnselectedForegroundColor(Color foreground) {
            fg_unsel = foreground;
            this.foreground = foreground;
        }

        private void setForegroundColor(Color foreground) {
            this.foreground = foreground;
        }

        /**
         * Disabling switches to the look-and-feel disabled foreground. super.setEnabled is not
         * called, so the state lives only in the local flag.
         */
        @Override
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
            if(!enabled) {
                this.setForegroundColor((Color) UIManager.get("MenuItem.disabledForeground"));
            }
            this.repaint();
        }

        /**
         * Only stores the font for paint. The component's own font property is left unchanged.
         */
        @Override
        public void setFont(Font font) {
            this.font = font;
        }

        /**
         * Selection swaps in the table selection colours, and deselection restores the colours
         * saved by the setUnselected methods.
         */
        @Override
        public void setSelected(boolean selected) {
            if(selected) {
                this.setForegroundColor((Color) UIManager.get("Table.selectionForeground"));
                this.setBackgroundColor((Color) UIManager.get("Table.selectionBackground"));
            } else {
                this.setForegroundColor(fg_unsel);
                this.setBackgroundColor(bg_unsel);
            }
            this.repaint();
        }

        /**
         * Only the first cols - 1 widths are copied, because paint uses a column's width only to
         * offset the next column. With one column the given width replaces the total and the
         * preferred size.
         */
        public void setWidths(int[] widths) {
            if(widths==null)
                return;
            int dim = widths.length;
            this.width = new int[cols];
            for(int ii=0;ii<cols-1;ii++) {
                if(ii<cols&&ii<dim) {
                    this.width[ii] = widths[ii];
                    this.widths += width[ii];
                }
            }
            if(cols==1) {
                this.width[0] = widths[0];
                this.widths = widths[0];
                super.setPreferredSize(new Dimension(this.widths,font.getSize()*2));
            }
        }

        @Override
        public void paint(Graphics graphics) {
            // When the pointer is no longer over the item, the stored colours are restored. This
            // undoes the hover colours set in mouseMoved.
            for(int ii=0;ii<getMouseMotionListeners().length;ii++) {
                if(getMouseMotionListeners()[ii] instanceof InternalMainFrame.PrivateJMenuItem_mouseMotionAdapter) {
                    PrivateJMenuItem_mouseMotionAdapter pjmi =
                      (PrivateJMenuItem_mouseMotionAdapter) getMouseMotionListeners()[ii];
		    Point point = pjmi.getMousePosition();
		    if(point == null) {
                        setForeground(foreground);
                        setBackground(background);
		    }
                }
            }

            Graphics2D g2d = (Graphics2D) graphics;
            g2d.setFont(font);
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
              RenderingHints.VALUE_ANTIALIAS_ON);

            g2d.setColor(this.getBackground());
            g2d.fillRect(0, 0, getWidth(), height);
            g2d.setColor(getForeground());
            int sum = 0;
            // Columns are drawn left to right, each offset by the sum of the earlier widths. For
            // widths 175 and 75 the name starts at x 4 and the orientation at x 179.
            for(int ii=0;ii<cols;ii++) {
                g2d.drawString(text[1][ii],dx+sum,baseline);
                sum += width[ii];
            }
        }

        /**
         * Hover switches to the table selection colours. paint restores the stored colours once
         * the pointer leaves.
         */
        private void mouseMoved(MouseEvent me) {
            xx = me.getX(); yy = me.getY();
            this.setBackground(UIManager.getColor("Table.selectionBackground"));
            this.setForeground(UIManager.getColor("Table.selectionForeground"));
            this.repaint();
        }
    }

    /*********************************************************************************
     * PrivateTreeSet
     *********************************************************************************/

    class PrivateTreeSet<T> extends java.util.TreeSet {

        /**
         * Sorted set of row arrays ordered by a SolarComparator.
         */
        public PrivateTreeSet(SolarComparator solarComparator) {
            super(solarComparator);
        }

        /**
         * Removes and returns the first row whose column col equals key, or null when none
         * matches. Elements that are not arrays are skipped.
         */
        public Object remove(String key, int col) {
            Object res = null;
            Iterator<Object> iterator = iterator();
            while(iterator.hasNext()) {
                Object object = iterator.next();
                if(!(object instanceof Object[]))
                    continue;
                Object[] objects = (Object[]) object;
                String kk = (String) objects[col];
                if(key.equals(kk)) {
                    res = object;
                    remove(object);
                    break;
                }
            }
            return res;
        }
    }

    /**
     * Empty UI delegate class with no overridden methods.
     */
    class CUI extends ComponentUI {}

    /*********************************************************************************
     * JHatchPanel
     *********************************************************************************/

    class JHatchPanel extends JPanel {

        /**
         * Fill area, inset 2 pixels from the panel's top-left corner.
         */
        Rectangle2D rec = new Rectangle2D.Float(2,2,100,100);
        TexturePaint texturepaint;

        JHatchPanel() {
            setSize((int) rec.getWidth(), (int) rec.getHeight());
        }

        public void setTexturePaint(TexturePaint texturepaint) {
            this.texturepaint = texturepaint;
        }

        /**
         * Only resizes the panel and its fill area; the location part of the rectangle is not
         * applied.
         */
        @Override
        public void setBounds(Rectangle rectangle) {
            rec = new Rectangle2D.Double(2,2,rectangle.getWidth()-2,rectangle.getHeight()-2);
            setSize((int) rec.getWidth(), (int) rec.getHeight());
        }

        @Override
        public void paint(Graphics g) {
            Graphics2D g2D = (Graphics2D) g;
            // Paints the texture at 65% opacity over whatever lies beneath.
            float alphaValue = 0.65f;
            AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alphaValue);
            g2D.setComposite(ac);
            g2D.setPaint(texturepaint);
            g2D.fill(rec);
        }
    };

    /*********************************************************************************
     * ElementComparator
     *********************************************************************************/

    class ElementComparator implements java.util.Comparator {
        /**
         * Column of the row arrays to sort on: -1 or direction 0 means unsorted.
         */
        int col = -1;
        int asc = 0;

        public ElementComparator(int col, int asc) {
            this.col = col;
            this.asc = asc;
        }

        /**
         * Returns 1 when unsorted, which keeps insertion order in a TreeSet. Text columns 0, 1 and
         * 6 compare as strings and the others as numbers, and ties fall back to the element id in
         * column 5. Direction -1 is ascending and 1 descending.
         */
        @Override
        public int compare(Object object1, Object object2) {
            int res = 1;
            if(col==-1||asc==0) {
                return res;
            }
            if(object1 instanceof Object[]&&object2 instanceof Object[]) {
                Object o1 = ((Object[]) object1)[col];
                Object o2= ((Object[]) object2)[col];
                // Quantities get a digit prefix from the second code part: "4", "8", or "2" for
                // any other part. For example 10.0 with part 1 compares as 210.0, and 3.0 with
                // part 4 as 43.0.
                if(col==2) {
                    String[] array1 = null;
                    String[] array2 = null;
                    if(((Object[]) object1)[6] instanceof String[]) {
                        array1 = (String[])((Object[]) object1)[6];
                    }
                    if(((Object[]) object2)[6] instanceof String[]) {
                        array2 = (String[])((Object[]) object2)[6];
                    }
                    String bb1 = array1[1];
                    String bb2 = array2[1];
                    if(bb1.equals("4")) {
                        o1 = "4" + o1;
                    } else if(bb1.equals("8")) {
                        o1 = "8" + o1;
                    } else {
                        o1 = "2" + o1;
                    }
                    if(bb2.equals("4")) {
                        o2 = "4" + o2;
                    } else if(bb2.equals("8")) {
                        o2 = "8" + o2;
                    } else {
                        o2 = "2" + o2;
                    }
                }
                // Code arrays are joined with commas, so column 6 sorts as text such as "4,1,46".
                if(o1 instanceof String[]) {
                    String tmp = "";
                    tmp = ((String[])o1)[0];
                    for(int ii=1;ii<((String[])o1).length;ii++) {
                        tmp += "," + ((String[])o1)[ii];
                    }
                    o1 = tmp;
                }
                if(o2 instanceof String[]) {
                    String tmp = "";
                    tmp = ((String[])o2)[0];
                    for(int ii=1;ii<((String[])o2).length;ii++) {
                        tmp += "," + ((String[])o2)[ii];
                    }
                    o2 = tmp;
                }
                if(col==0||col==1||col==6) {
                    if(asc==-1) {
                        res = o1.toString().compareTo(o2.toString());
                    } else if(asc==1) {
                        res = o2.toString().compareTo(o1.toString());
                    }

                } else {
                    // A missing value, such as an empty g cell, counts as 0.
                    if(o1==null) o1 = "0";
                    if(o2==null) o2= "0";
                    double dbl1 = Double.parseDouble(o1.toString());
                    double dbl2 = Double.parseDouble(o2.toString());
                    if(asc==-1) {
                        res = Double.compare(dbl1, dbl2);
                    } else {
                        res = Double.compare(dbl2, dbl1);
                    }
                    
                }
            } if(res==0) {
                // Element ids break ties in the same direction, so rows that share a column value
                // keep a stable order.
                Object o1 = ((Object[]) object1)[5];
                Object o2= ((Object[]) object2)[5];
                if(asc==-1) {
                    res = o1.toString().compareTo(o2.toString());
                } else {
                    res = o2.toString().compareTo(o1.toString());
                }
            }
            return res;
        }

        /**
         * Any two ElementComparator instances count as equal, whatever their column and direction.
         */
        @Override
        public boolean equals(Object object) {
            if(!(object instanceof ElementComparator)) return false;
            return true;
        }
    }

    /*********************************************************************************
     * SolarComparator
     *********************************************************************************/

    class SolarComparator implements java.util.Comparator {
        int col = -1;
        int asc = 0;

        public SolarComparator(int col, int asc) {
            this.col = col;
            this.asc = asc;
        }

        /**
         * Compares the chosen column as strings. Column -1 returns 1 for every pair.
         */
        @Override
        public int compare(Object object1, Object object2) {
            int res = 1;
            if(col==-1) {
                return res;
            }
            if(object1 instanceof Object[]&&object2 instanceof Object[]) {
                Object[] objects1 = (Object[]) object1;
                Object[] objects2 = (Object[]) object2;
                res = ((String) objects1[col]).compareTo(((String) objects2[col]));
            }
            return res;
        }

        @Override
        public boolean equals(Object object) {
            if(!(object instanceof SolarComparator)) return false;
            return true;
        }
    }

    /**
     * Forwards focus gain and loss to the frame's private snapshot and commit handlers.
     */
    class InternalMainFrame_focusAdapter extends java.awt.event.FocusAdapter {
        InternalMainFrame adaptee;

        InternalMainFrame_focusAdapter(InternalMainFrame adaptee) {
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
     * Forwards mouse motion to the frame's mouseMoved handler.
     */
    class InternalMainFrame_mouseMotionAdapter extends java.awt.event.MouseMotionAdapter {
        InternalMainFrame adaptee;

        InternalMainFrame_mouseMotionAdapter(InternalMainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void mouseMoved(MouseEvent me) {
            adaptee.mouseMoved(me);
        }
    }

    /**
     * Lets a PrivateJMenuItem receive its own mouse moves. It also exposes the item's pointer
     * position, which paint uses to decide whether to restore the normal colours.
     */
    class PrivateJMenuItem_mouseMotionAdapter extends java.awt.event.MouseMotionAdapter {
        PrivateJMenuItem adaptee;

        PrivateJMenuItem_mouseMotionAdapter(PrivateJMenuItem adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void mouseMoved(MouseEvent me) {
            adaptee.mouseMoved(me);
        }

        public Point getMousePosition() {
            return adaptee.getMousePosition();
        }
    }

    /**
     * Forwards clicks, presses, releases, enters and exits to the frame. The popup field is used
     * only by maybeShowPopup.
     */
    class InternalMainFrame_mouseAdapter extends java.awt.event.MouseAdapter {
        InternalMainFrame adaptee;
        JPopupMenu popup;

        InternalMainFrame_mouseAdapter(JPopupMenu popupMenu) {
            this.popup = popupMenu;
        }

        InternalMainFrame_mouseAdapter(InternalMainFrame adaptee) {
            this.adaptee = adaptee;
        }

        InternalMainFrame_mouseAdapter(InternalMainFrame adaptee, JPopupMenu popupMenu) {
            this.adaptee = adaptee;
            this.popup = popupMenu;
        }

        @Override
        public void mouseClicked(MouseEvent me) {
            adaptee.mouseClicked(me);
        }

        @Override
        public void mousePressed(MouseEvent me) {
            adaptee.mousePressed(me);
        }

        @Override
        public void mouseReleased(MouseEvent me) {
            adaptee.mouseReleased(me);
        }

        @Override
        public void mouseEntered(MouseEvent me) {
            adaptee.mouseEntered(me);
        }

        @Override
        public void mouseExited(MouseEvent me) {
            adaptee.mouseExited(me);
        }

        /**
         * Shows the stored popup at the pointer when the event is the platform's popup trigger.
         */
        private void maybeShowPopup(MouseEvent me) {
            if(me.isPopupTrigger()) {
                popup.show(me.getComponent(),me.getX(),me.getY());
            }
        }
    }

    /**
     * Forwards change events to the frame's empty stateChanged handler.
     */
    class InternalMainFrame_stateChangedAdapter implements ChangeListener {
        InternalMainFrame adaptee;

        InternalMainFrame_stateChangedAdapter(InternalMainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void stateChanged(ChangeEvent ce) {
            adaptee.stateChanged(ce);
        }
    }

    /**
     * Forwards scroll adjustments to the frame's empty handler.
     */
    class InternalMainFrame_adjustmentAdapter implements AdjustmentListener {
        InternalMainFrame adaptee;

        InternalMainFrame_adjustmentAdapter(InternalMainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void adjustmentValueChanged(AdjustmentEvent ae) {
            adaptee.adjustmentValueChanged(ae);
        }
    }

    /**
     * Forwards item changes, used by the two combo boxes, to itemStateChanged.
     */
    class InternalMainFrame_itemAdapter implements ItemListener {
        InternalMainFrame adaptee;

        InternalMainFrame_itemAdapter(InternalMainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void itemStateChanged(ItemEvent ie) {
            adaptee.itemStateChanged(ie);
        }
    }

    /*********************************************************************************
     * PrivateThread
     *********************************************************************************/

    public class PrivateThread extends Thread {

        int min = 0;
        int max = 0;
        int value = 0;
        /**
         * Direction flag: true steps upward, false steps downward.
         */
        boolean ud = false;
        JLabel jLabel;

        public PrivateThread(JLabel jLabel) {
            this.jLabel = jLabel;
        }

        /**
         * Waits 800 ms, nudges a value sitting on a bound one step inward, then steps every 100 ms
         * while the value stays strictly between min and max. For example, going up from 20 with
         * max 28 writes 21 through 28 and stops at 28.
         */
        @Override
        public void run() {
            try {
                Thread.sleep(800);
                if(!ud&&value==max) {
                    value--;
                } else if(ud&&value==min) {
                    value++;
                }
                while(max>value&&min<value) {
                    if(ud) {
                        value++;
                    } else {
                        value--;
                    }
                    jLabel.setText(String.valueOf(value));
                    Thread.sleep(100);
                }
            } catch(InterruptedException ie) {
                System.out.println("InteruptedException: " + ie.getMessage());
            }
        }

        /**
         * Zeroing both bounds makes the loop condition false at its next check, which ends the
         * run.
         */
        public void stopThread() {
            max = 0;
            min = 0;
        }

        /**
         * Must be called before start. Any direction other than "up" steps downward.
         */
        public void setDefaultValues(int min, int max, int value, String direction) {
            this.min = min;
            this.max = max;
            this.value = value;
            if(direction.equals("up")) {
                ud = true;
            } else {
                ud = false;
            }
        }
    }

    /*********************************************************************************
     * InternalMainFrame_ComponentAdapter
     *********************************************************************************/

    private class InternalMainFrame_ComponentAdapter extends ComponentAdapter {

        /**
         * Passes only move events; resizes are not forwarded.
         */
        InternalMainFrame adaptee;

        InternalMainFrame_ComponentAdapter(InternalMainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void componentMoved(ComponentEvent ce) {
            adaptee.componentMoved(ce);
        }
    }

    /*********************************************************************************
     * InternalMainFrame_InternalFrameAdapter
     *********************************************************************************/

    private class InternalMainFrame_InternalFrameAdapter implements InternalFrameListener {

        /**
         * Forwards open, closing, closed and activated events to the frame. Iconify, deiconify and
         * deactivate are ignored.
         */
        InternalMainFrame adaptee;

        public InternalMainFrame_InternalFrameAdapter(InternalMainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void internalFrameOpened(InternalFrameEvent ife) {
            adaptee.internalFrameOpened(ife);
        }

        @Override
        public void internalFrameClosing(InternalFrameEvent ife) {
            adaptee.internalFrameClosing(ife);
        }

        @Override
        public void internalFrameClosed(InternalFrameEvent ife) {
            adaptee.internalFrameClosed(ife);
        }

        @Override
        public void internalFrameIconified(InternalFrameEvent e) {
        }
        
        @Override
        public void internalFrameDeiconified(InternalFrameEvent e) {
        }
        
        @Override
        public void internalFrameActivated(InternalFrameEvent ifa) {
            adaptee.internalFrameActivated(ifa);
        }
        
        @Override
        public void internalFrameDeactivated(InternalFrameEvent e) {
        }
    }
}
