/*
 * Builds and drives a three-tab internal frame that estimates solar potential for the project's
 * envelope: space heating, domestic hot water and photovoltaics. jbInit lays out every widget with
 * absolute bounds. initSolarData turns the envelope elements whose facade faces east to west into
 * table rows, with per-row potentials from Calc_Solar. initSettings then restores choices from the
 * configuration file and the project store, and refreshSolarFields rebuilds both tables. User
 * events reach the private handlers through the small inner adapter classes; the handlers
 * recompute with Calc_Solar, push series into the Out_Graph views and write the new choice back to
 * the configuration or the project store. The display unit index i_units is shared by every table
 * and graph, and the f_TP_sol_init flag keeps tab changes made by code from causing a refresh and
 * a save.
 */
package selvelix.dialogs;

import core.Calc_Solar;
import core.Config;
import core.hibernate.pro.db.Envelope;

import selvelix.BTPUI;
import selvelix.DM_Element;
import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;
import selvelix.IMFTableCellRenderer;
import selvelix.TableModel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import eltador.Out_Graph;

import scy.Scy;

/**
 * Content is built once by jbInit; later updates go through refreshSolarDialog, refreshSolarFields
 * and the per-tab refresh methods. These read and write the shared fields below instead of passing
 * state as arguments, so the order in which they run decides what the graphs show.
 */
public class InternalActiveSolarFrame
    extends JInternalFrame {
  /**
   * Frame bounds, replaced by the constructor argument. jbInit sizes the frame one pixel wider and
   * ten pixels taller than this, and sizes and places the tab pane from its width and height.
   */
  Rectangle rectangle = new Rectangle(0, 30, 760, 600);

  Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
  Font FT_BOLD = new Font("Dialog", Font.BOLD, 11);
  final Font FT_TITRE = new Font("Dialog", Font.BOLD, 14);

  /**
   * Passed as the last argument of every getPVProduction call, both in the table rows and in the
   * PV graph, so the table and the graph use the same value.
   */
  final double PV_N = 0.1D;

  Globals globals = new Globals();

  /**
   * One calculator shared by all three tabs. setUnit changes its unit state, and the later getQSc
   * and getPVProduction results depend on it, so initSolarData and the units button set the unit
   * before computing.
   */
  transient Calc_Solar calc_solar = new Calc_Solar();

  DecimalFormat df0;
  DecimalFormat df1;
  DecimalFormat df2;

  JTabbedPane jTP_sol = new JTabbedPane();
  /**
   * Guard for the tab pane's change events: stateChanged refreshes the selected tab and saves its
   * index only while this is true. Code that adds tabs or restores the saved tab sets it to false
   * around the change.
   */
  boolean f_TP_sol_init = false;
  /**
   * Replaced in jbInit by the "imf" resources; the three tab titles fetch their icons from it with
   * the keys "sol_chauf", "sol_ecs" and "sol_pv".
   */
  HashMap<String,ImageIcon> ic_imf = new HashMap<String,ImageIcon>(50);
  Border bo_arrow;
  /**
   * Background of the read-only ECS collector area and efficiency fields, which are filled by code
   * and never typed into.
   */
  Color clr_inactive;

  DM_Trad imf_trad;
  DM_Trad horizon_trad;
  /** Keys of the 16 orientations of mode 7 on (1 = N, clockwise) in horizon_trad. */
  static final String[] FS16 = {"FS1", "FS_NNE", "FS2", "FS_ENE", "FS3", "FS_ESE", "FS4", "FS_SSE",
      "FS5", "FS_SSO", "FS6", "FS_OSO", "FS7", "FS_ONO", "FS8", "FS_NNO"};
  DM_Trad gen_trad;

  /**
   * Project store holding the per-project values: the hex row masks "ind_cs" and "ind_pv" and the
   * ECS collector inclination, orientation and occupancy. initSettings fetches it again, and some
   * handlers fetch their own local reference.
   */
  Scy pscy = Ecad2007.getScy(Globals.PROJECT_NAME);

  /**
   * Created on the first move of the frame and registered with the toolkit, so that the position
   * can be saved when the mouse button is released after a drag.
   */
  PrivateAWTEventListener privateAWTEventListener;

  /**
   * L'indice des unités d'affichage:
   * <br>{ 0 -> MJ/m2; 1 -> MJ; 2 -> kWh/m2; 3 -> kWh }
   * <br>En mode de calcul 7 et plus, seuls les indices 2 et 3 sont utilisés.
   */
  int i_units = 0;

  /*
   * Panel Solaire
   * Chauffage
   */
  JPanel jPa_sol_cs = new JPanel();
  JLabel jLa_sol_cs = new JLabel();
  JLabel jLa_sol_cs_orient = new JLabel();
  JLabel jLa_sol_cs_nom = new JLabel();
  JLabel jLa_sol_chauf_surf_tot = new JLabel();
  JLabel jLa_sol_chauf_surf_tot_unit = new JLabel("m\u00b2");
  JLabel jLa_sol_chauf_surf_utile = new JLabel();
  JLabel jLa_sol_chauf_surf_utile_unit = new JLabel("m\u00b2");
  JLabel jLa_sol_chauf_pot = new JLabel();
  JLabel jLa_sol_chauf_pot_unit = new JLabel("MJ/m\u00b2");
  JLabel jLa_sol_chauf_surchauffe = new JLabel();
  JLabel jLa_sol_chauf_surchauffe_unit = new JLabel("MJ/m\u00b2");
  JLabel jLa_sol_cs_pot_util_sel = new JLabel();
  JTable jTbl_sol_cs = new JTable();
  JScrollPane jSP_sol_cs = new JScrollPane(jTbl_sol_cs);
  /**
   * Model of the heating table. It is replaced on each rebuild (initSolarData) or recompute
   * (refreshSolarData). refreshSolarHeating indexes its values with the selected table row
   * numbers, which works because the table is neither sorted nor filtered.
   */
  TableModel tm_sol_cs;

  /**
   * Slider range in percent of each element's area that counts as useful collector area. For
   * example, 80 % of a 25.0 m² facade gives 20.0 m². The starting value is overridden by the
   * "util" setting in initSettings.
   */
  static final int POT_MIN = 10;
  static final int POT_MAX = 80;
  static final int POT_INIT = 80;

  private JSlider jSl_sol_cs_pot_sel = new JSlider(JSlider.HORIZONTAL, // orientation,
                                                   POT_MIN,
                                                   POT_MAX,
                                                   POT_INIT);

  private JPanel jPa_sol_cs_type_capt = new JPanel();
  private JPanel jPa_sol_cs_graph = new JPanel();
  private JLabel jLa_sol_chauf_capt_type = new JLabel();
  ButtonGroup BGr_sol_chauf_capt = new ButtonGroup();
  private JRadioButton jRB_sol_cs_capt_couv = new JRadioButton();
  private JRadioButton jRB_sol_cs_capt_ncouv = new JRadioButton();
  private JLabel jLa_sol_cs_graph_taux_couv = new JLabel();
  /**
   * Read-only output for the heating coverage rate in percent, formatted with no decimals and set
   * by refreshSolarHeating.
   */
  private JFormattedTextField jFTF_sol_cs_graph_taux_couv;
  private JLabel jLa_sol_cs_graph_taux_couv_unit = new JLabel("[%]");
  private JLabel jLa_sol_cs_graph_ech = new JLabel();
  Out_Graph OG_sol_cs = new Out_Graph();
  ButtonGroup BGr_sol_chauf_graph = new ButtonGroup();
  private JRadioButton jRB_sol_cs_graph_250 = new JRadioButton("250 MJ/m\u00b2");
  private JRadioButton jRB_sol_cs_graph_100 = new JRadioButton("100 MJ/m\u00b2");
  private JRadioButton jRB_sol_cs_graph_50 = new JRadioButton("50 MJ/m\u00b2");
  private JLabel jLa_sol_cs_graph_units = new JLabel();
  private JButton jB_sol_cs_graph_units = new JButton();
  JLabel jLa_sol_cs_info_qh = new JLabel();
  JLabel jLa_sol_cs_info_pu = new JLabel();
  JLabel jLa_sol_cs_info_sf = new JLabel();
  JLabel jLa_sol_cs_info_nu = new JLabel();

  /*
   * Panel Solaire
   * Eau chaude sanitaire
   */
  JPanel jPa_sol_ecs = new JPanel();
  JLabel jLa_sol_ecs = new JLabel();
  JPanel jPa_sol_ecs_base = new JPanel();
  JLabel jLa_sol_ecs_inclin = new JLabel();
  /**
   * One listener instance shared by both ECS combo boxes, so that code can remove it and add it
   * back around programmatic selection changes. It is still null during the first setLanguage call
   * from jbInit.
   */
  transient InternalActiveSolarFrame_ItemAdapter iasf_ia;
  JComboBox jCb_sol_ecs_inclin = new JComboBox(new String[] {
      "0 \u00b0", "15 \u00b0", "30 \u00b0", "45 \u00b0", "60 \u00b0",
      "75 \u00b0", "90 \u00b0"
  });
  /**
   * Last valid inclination index chosen by the user; refreshSolarECS falls back to it when the
   * combo reports no selection.
   */
  int sel_inc = -1;
  JLabel jLa_sol_ecs_orient = new JLabel();
  JComboBox jCb_sol_ecs_orient = new JComboBox();
  // Dernier indice d'orientation sélectionné
  int sel_paz = -1;
  JLabel jLa_sol_ecs_m2_occup = new JLabel();
  JFormattedTextField jFTF_sol_ecs_m2_occup;
  JLabel jLa_sol_ecs_m2_occup_unit = new JLabel();
  JLabel jLa_sol_ecs_num_occup = new JLabel();
  JFormattedTextField jFTF_sol_ecs_num_occup;
  JLabel jLa_sol_ecs_num_occup_unit = new JLabel();
  JButton jB_sol_ecs_app = new JButton();
  private JPanel jPa_sol_ecs_type_capt = new JPanel();
  private JLabel jLa_sol_ecs_capt_type = new JLabel();
  ButtonGroup BGr_sol_ecs_capt = new ButtonGroup();
  private JRadioButton jRB_sol_ecs_capt_couv = new JRadioButton();
  private JRadioButton jRB_sol_ecs_capt_ncouv = new JRadioButton();
  JLabel jLa_sol_ecs_capt_surf = new JLabel();
  JFormattedTextField jFTF_sol_ecs_capt_surf;
  JLabel jLa_sol_ecs_capt_rend = new JLabel();
  JFormattedTextField jFTF_sol_ecs_capt_rend;

  private JPanel jPa_sol_ecs_graph = new JPanel();
  JLabel jLa_sol_ecs_couv = new JLabel();
  JLabel jLa_sol_ecs_taux_ann = new JLabel();
  JFormattedTextField jFTF_sol_ecs_taux_ann;
  JLabel jLa_sol_ecs_taux_ann_unit = new JLabel("[%]");
  JLabel jLa_sol_ecs_taux_ete = new JLabel();
  JFormattedTextField jFTF_sol_ecs_taux_ete;
  JLabel jLa_sol_ecs_taux_ete_unit = new JLabel("[%]");
  private JLabel jLa_sol_ecs_capt_surf_unit = new JLabel();
  private JLabel jLa_sol_ecs_capt_rend_unit = new JLabel();
  Out_Graph OG_sol_ecs = new Out_Graph();
  private JLabel jLa_sol_ecs_graph_ech = new JLabel();
  ButtonGroup BGr_sol_ecs_graph = new ButtonGroup();
  private JRadioButton jRB_sol_ecs_graph_250 = new JRadioButton("250 MJ/m\u00b2");
  private JRadioButton jRB_sol_ecs_graph_100 = new JRadioButton("100 MJ/m\u00b2");
  private JRadioButton jRB_sol_ecs_graph_50 = new JRadioButton("50 MJ/m\u00b2");
  private JLabel jLa_sol_ecs_graph_units = new JLabel();
  private JButton jB_sol_ecs_graph_units = new JButton();
  JLabel jLa_sol_ecs_info_qh = new JLabel();
  JLabel jLa_sol_ecs_info_pu = new JLabel();
  JLabel jLa_sol_ecs_info_nu = new JLabel();

  /*
   * Panel Solaire
   * Photovoltaique
   */
  JPanel jPa_sol_pv = new JPanel();
  JLabel jLa_sol_pv = new JLabel();
  JLabel jLa_sol_pv_orient = new JLabel();
  JLabel jLa_sol_pv_nom = new JLabel();
  JLabel jLa_sol_pv_surf_tot = new JLabel();
  JLabel jLa_sol_pv_surf_tot_unit = new JLabel("m\u00b2");
  JLabel jLa_sol_pv_surf_utile = new JLabel();
  JLabel jLa_sol_pv_surf_utile_unit = new JLabel("m\u00b2");
  JLabel jLa_sol_pv_pot = new JLabel();
  JLabel jLa_sol_pv_pot_unit = new JLabel("MJ/m\u00b2");
  JLabel jLa_sol_pv_pot_util_sel = new JLabel();
  JTable jTbl_sol_pv = new JTable();
  JScrollPane jSP_sol_pv = new JScrollPane(jTbl_sol_pv);
  TableModel tm_sol_pv;
  private JSlider jSl_sol_pv_pot_sel = new JSlider(JSlider.HORIZONTAL, // orientation,
                                                   POT_MIN,
                                                   POT_MAX,
                                                   POT_INIT);

  private JPanel jPa_sol_pv_graph = new JPanel();
  private JLabel jLa_sol_pv_graph_taux_couv = new JLabel();
  private JFormattedTextField jFTF_sol_pv_graph_taux_couv;
  private JLabel jLa_sol_pv_taux_ann_unit = new JLabel("[%]");
  private JLabel jLa_sol_pv_graph_ech = new JLabel();
  Out_Graph OG_sol_pv = new Out_Graph();
  ButtonGroup BGr_sol_pv_graph = new ButtonGroup();
  private JRadioButton jRB_sol_pv_graph_250 = new JRadioButton("250 MJ/m\u00b2");
  private JRadioButton jRB_sol_pv_graph_100 = new JRadioButton("100 MJ/m\u00b2");
  private JRadioButton jRB_sol_pv_graph_50 = new JRadioButton("50 MJ/m\u00b2");
  private JLabel jLa_sol_pv_graph_units = new JLabel();
  private JButton jB_sol_pv_graph_units = new JButton();
  JLabel jLa_sol_pv_info_qh = new JLabel();
  JLabel jLa_sol_pv_info_pu = new JLabel();

  /**
   * French defaults; setLanguage replaces these strings with the translated ones before they are
   * shown.
   */
  String txt_pot_chauf = "Potentiel chauffage solaire";
  String txt_sol_chauf_orient =
      "Liste des \u00e9l\u00e9ments d'enveloppe \u00e0 orientation 'favorable' (E-S-O)";
  String txt_sol_chauf_nom = "Nom";
  String txt_sol_chauf_surf_tot = "Surface totale";
  String txt_sol_chauf_surf_utile = "Surface utile";
  String txt_sol_chauf_pot = "Potentiel";
  String txt_sol_chauf_surchauffe = "Surchauffe";
  String txt_sol_chauf_pot_utile_sel =
      "Potentiel utile des fa\u00e7ades s\u00e9lectionn\u00e9es";
  String txt_sol_chauf_capt_type = "Type de capteur:";
  String txt_sol_chauf_capt_couv = "Capteur thermique couvert";
  String txt_sol_chauf_capt_ncouv = "Capteur thermique non couvert";
  String txt_sol_chauf_distrib = "Distribution de chauffage:";
  String txt_sol_chauf_distrib_temp1 = "Basse temp\u00e9rature 40 - 0 \u00b0C";
  String txt_sol_chauf_distrib_temp2 = "Conventionnel 50 - 0 \u00b0C";
  String txt_sol_chauf_distrib_temp3 = "Haute temp\u00e9rature 80 - 0 \u00b0C";
  String txt_sol_cs_graph_taux_couv =
      "Taux de couverture des besoins de chauffage";
  String txt_sol_chauf_graph_ech = "Echelle graphique";
  String txt_sol_chauf_graph_units = "Unit\u00e9s valeurs";
  /**
   * Five tooltip texts for the heating graph, one per series slot; setLanguage replaces them. The
   * info labels show entries 1 to 4 with the literal ": \s" suffix removed.
   */
  String txt_tp_cs[] = {"",
      "<html><body>Demande de chaleur (Q<sub>h</sub>): \\s</body></html>",
      "Production utile: \\s", "Surchauffe: \\s",
      "Production non-utilisable: \\s"};
  String txt_pot_eau = "Potentiel eau chaude sanitaire.";
  String txt_sol_ecs_inclin = "Inclinaison du capteur";
  String txt_sol_ecs_orient = "Orientation du capteur";
  /**
   * Five orientation names. Index i in the ECS orientation combo is turned into the azimuth 90 +
   * 45·i by refreshSolarECS, so 0 gives 90 and 4 gives 270.
   */
  String txt_sol_ecs_esessoo[] = {"Est", "Sud-Est", "Sud", "Sud-Ouest", "Ouest"};
  String txt_sol_ecs_m2_occup = "Surface de capteur par occupant";
  String txt_sol_ecs_m2_occup_unit = "[0.2 ... 5.0 m2/personne]";
  String txt_sol_ecs_num_occup = "Nombre d'occupants";
  String txt_sol_ecs_num_occup_unit = "[personnes]";
  String txt_sol_ecs_app = "Appliquer";
  String txt_sol_ecs_capt_surf = "Surface capteur";
  String txt_sol_ecs_capt_rend = "Rendement [Qi/Qecs]";
  String txt_sol_ecs_couv =
      "Couverture des besoins d'\u00e9nergie ECS";
  String txt_sol_ecs_taux_ann = "Taux annuel";
  String txt_sol_ecs_taux_est = "Taux estival";
  String txt_tp_ecs[] = {"Demande \u00e9nergie eau chaude", "",
      "Production non utilisable",
      "", "Production utile"};

  String txt_pot_pv = "Potentiel photovolta\u00efque";
  String txt_sol_pv_graph_taux_couv =
      "Taux de couverture des besoins en \u00e9lectricit\u00e9";
  String txt_tp_pv[] = {"Demande d'\u00e9lectricit\u00e9",
      "",
      "Production photovolta\u00efque", "", ""};

  /**
   * Exceptions thrown by jbInit are traced and not rethrown, so construction always returns,
   * possibly with a partly built frame.
   */
  public InternalActiveSolarFrame(Rectangle rectangle) {
    this.rectangle = rectangle;
    try {
      jbInit();
    }
    catch (Exception ex) {
      Ecad2007.trace(ex);
    }
  }

  /**
   * Lays out all three tabs with absolute bounds. The language texts must be loaded first, and the
   * tables and settings must be filled last, because initSettings fires listeners that are
   * registered in between.
   */
  private void jbInit() throws Exception {
    if (globals != null) {
      // The unit index comes from the "solar_cs" section of the configuration file named by the
      // system property "conf.file.name". The same file also holds the other saved choices of this
      // frame.
      Config config = new Config(System.getProperty("conf.file.name"));
      i_units = config.getPropertyInt("solar_cs", "units");
      // Calculation mode 7 and above shows kWh only, so a stored MJ index is moved to its kWh
      // counterpart: 0 becomes 2 and 1 becomes 3.
      if (Ecad2007.getCalcmod().intValue() >= 7 && i_units < 2) {
        // En mode de calcul 7 et plus, seules les unités kWh sont utilisées
        i_units += 2;
      }
      clr_inactive = new Color(225,225,225);
      df0 = Ecad2007.getDecimalFormat("0");
      df1 = Ecad2007.getDecimalFormat("0.0");
      df2 = Ecad2007.getDecimalFormat("0.00");
      ic_imf = globals.getResources("imf");
      imf_trad = Ecad2007.getTraduction("imf");
      horizon_trad = Ecad2007.getTraduction("horizon");
      gen_trad = Ecad2007.getTraduction("gen");
      // Texts are loaded before the widgets are placed. Because iasf_ia is still null here, the
      // orientation combo is filled without a listener; the listener is added further down.
      setLanguage();
    }
    this.getContentPane().setLayout(null);
    this.putClientProperty("JInternalFrame.isPalette", Boolean.TRUE);
    this.setBounds(rectangle);
    this.setFont(FT_STAND);
    this.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    this.setIconifiable(true);
    // Closing only hides the frame, so its tables, selections and graphs keep their state until it
    // is shown again.
    this.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
    this.setClosable(true);
    // pack is followed by an explicit size, so the final size comes from the rectangle and not
    // from the preferred sizes.
    this.pack();
    if (rectangle == null) {
      this.setSize(new Dimension(761, 610));
    }
    else {
      this.setSize(new Dimension(rectangle.width + 1, rectangle.height + 10));
    }
    this.addInternalFrameListener(new
                                  InternalActiveSolarFrame_InternalFrameAdapter(this));
    this.addComponentListener(new InternalActiveSolarFrame_ComponentAdapter(this));
    this.addMouseMotionListener(new InternalActiveSolarFrame_MouseMotionAdapter(this));
    jTP_sol.setUI(new BTPUI(jTP_sol));
    jTP_sol.setPreferredSize(new Dimension(rectangle.width - 15,
                                           rectangle.height - 55));
    jTP_sol.setBounds(new Rectangle(0, 24, rectangle.width - 4, rectangle.height -
                                    55));
    jTP_sol.addChangeListener(new InternalActiveSolarFrame_StateChangedAdapter(this));
    jTP_sol.addMouseMotionListener(new InternalActiveSolarFrame_MouseMotionAdapter(
        this));
    this.getContentPane().add(jTP_sol, null);
    jPa_sol_ecs_base.setBounds(new Rectangle(25, 50, 705, 200));
    jPa_sol_ecs_base.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.
        LOWERED));
    jPa_sol_ecs_base.setLayout(null);
    //
    // Chauffage
    //
    jPa_sol_cs.setLayout(null);
    jPa_sol_cs.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPa_sol_cs.setBounds(new Rectangle(10, 10, 760, 610));
    jLa_sol_cs.setBounds(new Rectangle(25, 15, 300, 20));
    jLa_sol_cs.setFont(FT_TITRE);
    jLa_sol_cs.setText(txt_pot_chauf);
    jLa_sol_cs.setIcon(ic_imf.get("sol_chauf"));
    jLa_sol_cs_orient.setBounds(new Rectangle(25, 40, 380, 20));
    jLa_sol_cs_nom.setBounds(new Rectangle(25, 55, 100, 20));
    jLa_sol_chauf_surf_tot.setBounds(new Rectangle(405, 40, 80, 20));
    jLa_sol_chauf_surf_tot_unit.setBounds(new Rectangle(425, 58, 30, 20));
    jLa_sol_chauf_surf_utile.setBounds(new Rectangle(495, 40, 100, 20));
    jLa_sol_chauf_surf_utile_unit.setBounds(new Rectangle(520, 58, 30, 20));
    jLa_sol_chauf_pot.setBounds(new Rectangle(585, 40, 90, 20));
    jLa_sol_chauf_pot_unit.setBounds(new Rectangle(590, 58, 55, 20));
    jLa_sol_chauf_surchauffe.setBounds(new Rectangle(655, 40, 90, 20));
    jLa_sol_chauf_surchauffe_unit.setBounds(new Rectangle(670, 58, 55, 20));
    jLa_sol_cs_pot_util_sel.setBounds(new Rectangle(25, 235, 255, 20));
    jSP_sol_cs.setBounds(new Rectangle(25, 80, 705, 150));
    jSP_sol_cs.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    // Heating model with five column names. The first build happens here with the slider still at
    // POT_INIT; refreshSolarFields rebuilds it once initSettings has restored the saved slider
    // value.
    tm_sol_cs = initSolarData(0, 5, 0);
    if (tm_sol_cs != null) {
      jTbl_sol_cs.setModel(tm_sol_cs);
    }
    jTbl_sol_cs.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    // Called after setModel so that the column model already holds the model's columns when
    // renderers and widths are assigned to them.
    createSolarTable(jTbl_sol_cs, tm_sol_cs, new Rectangle(15, 45, 575, 370));
    jTbl_sol_cs.setBorder(BorderFactory.createEmptyBorder());
    // The table has no header; the column titles are the separate labels placed above the scroll
    // pane at matching x positions.
    jTbl_sol_cs.setTableHeader(null);
    jTbl_sol_cs.setBounds(new Rectangle(1, 1, 702, 147));
    // A press on a row updates the graph and stores the selection mask in the project store (see
    // mousePressed).
    jTbl_sol_cs.addMouseListener(new InternalActiveSolarFrame_MouseAdapter(this));
    jSl_sol_cs_pot_sel.setBounds(new Rectangle(280, 235, 240, 40));
    jSl_sol_cs_pot_sel.setMajorTickSpacing(10);
    jSl_sol_cs_pot_sel.setMinorTickSpacing(1);
    jSl_sol_cs_pot_sel.setPaintTicks(true);
    jSl_sol_cs_pot_sel.setPaintLabels(true);
    // Minor ticks are 1 apart, so snapping still allows any whole percent from 10 to 80.
    jSl_sol_cs_pot_sel.setSnapToTicks(true);
    jSl_sol_cs_pot_sel.addChangeListener(new
                                         InternalActiveSolarFrame_StateChangedAdapter(this));
    jPa_sol_cs_type_capt.setBounds(new Rectangle(25, 280, 705, 45));
    jPa_sol_cs_type_capt.setLayout(null);
    jPa_sol_cs_type_capt.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.
        LOWERED));
    jLa_sol_chauf_capt_type.setBounds(new Rectangle(5, 3, 155, 15));
    jRB_sol_cs_capt_couv.setBounds(new Rectangle(205, 5, 220, 15));
    jRB_sol_cs_capt_couv.addActionListener(new
                                           InternalActiveSolarFrame_ActionAdapter(this));
    jRB_sol_cs_capt_ncouv.setBounds(new Rectangle(205, 25, 220, 15));
    jRB_sol_cs_capt_ncouv.addActionListener(new
                                            InternalActiveSolarFrame_ActionAdapter(this));
    // The button group makes the two collector types mutually exclusive; actionPerformed saves 0
    // for covered and 1 for uncovered.
    BGr_sol_chauf_capt.add(jRB_sol_cs_capt_couv);
    BGr_sol_chauf_capt.add(jRB_sol_cs_capt_ncouv);
    jPa_sol_cs_graph.setBounds(new Rectangle(25, 323, 705, 190));
    jPa_sol_cs_graph.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.
        LOWERED));
    jPa_sol_cs_graph.setLayout(null);
    jLa_sol_cs_graph_taux_couv.setBounds(new Rectangle(430, 5, 155, 30));
    jFTF_sol_cs_graph_taux_couv = new JFormattedTextField(df0);
    jFTF_sol_cs_graph_taux_couv.setBounds(new Rectangle(610, 10, 50, 20));
    jFTF_sol_cs_graph_taux_couv.setMargin(new Insets(0, 5, 0, 5));
    jFTF_sol_cs_graph_taux_couv.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_sol_cs_graph_taux_couv.setEditable(false);
    jFTF_sol_cs_graph_taux_couv.setFont(FT_BOLD);
    jFTF_sol_cs_graph_taux_couv.setForeground(Color.yellow);
    jFTF_sol_cs_graph_taux_couv.setBackground(Color.black);
    jLa_sol_cs_graph_taux_couv_unit.setBounds(new Rectangle(665, 10, 25, 20));
    OG_sol_cs.setBounds(new Rectangle(2, 2, 400, 165));
    OG_sol_cs.setToolTipMode(true);
    OG_sol_cs.addAdditionalToolTipTextWidth(20);
    OG_sol_cs.setToolTipText(txt_tp_cs);
    OG_sol_cs.setFont(FT_STAND);
    // Tooltip colours 2 and 4 trade places before being set back on the graph.
    Color[] cls = OG_sol_cs.getToolTipColors();
    Color cl = cls[2];
    cls[2] = cls[4];
    cls[4] = cl;
    OG_sol_cs.setToolTipColors(cls);
    OG_sol_cs.setFont(FT_STAND);
    cls = OG_sol_cs.getColors();
    cl = cls[2];
    cls[2] = cls[4];
    cls[4] = cl;
    // Five explicit colours replace the graph's series colours. The info labels below take their
    // backgrounds from this same array, so each legend label matches its series colour.
    cls = new Color[] {
        new Color(255,128,64),
        new Color(255,128,64),
        new Color(128,0,0),
        new Color(255,0,0),
        new Color(255, 255, 0) };
    OG_sol_cs.setColors(cls);
    jLa_sol_cs_graph_ech.setBounds(new Rectangle(430, 50, 135, 20));
    jRB_sol_cs_graph_250.setBounds(new Rectangle(430, 75, 100, 15));
    jRB_sol_cs_graph_250.addActionListener(new
                                           InternalActiveSolarFrame_ActionAdapter(this));
    jRB_sol_cs_graph_100.setBounds(new Rectangle(430, 95, 100, 15));
    jRB_sol_cs_graph_100.addActionListener(new
                                           InternalActiveSolarFrame_ActionAdapter(this));
    jRB_sol_cs_graph_50.setBounds(new Rectangle(430, 115, 100, 15));
    jRB_sol_cs_graph_50.addActionListener(new
                                          InternalActiveSolarFrame_ActionAdapter(this));
    BGr_sol_chauf_graph.add(jRB_sol_cs_graph_250);
    BGr_sol_chauf_graph.add(jRB_sol_cs_graph_100);
    BGr_sol_chauf_graph.add(jRB_sol_cs_graph_50);
    jLa_sol_cs_graph_units.setBounds(new Rectangle(430, 140, 135, 20));
    jB_sol_cs_graph_units.setBounds(new Rectangle(430, 160, 50, 20));
    jB_sol_cs_graph_units.setIconTextGap(0);
    jB_sol_cs_graph_units.setBorder(bo_arrow);
    jB_sol_cs_graph_units.setFont(FT_STAND);
    jB_sol_cs_graph_units.addActionListener(new
                                            InternalActiveSolarFrame_ActionAdapter(this));
    jLa_sol_cs_info_qh.setBounds(new Rectangle(530, 108, 150, 18));
    jLa_sol_cs_info_qh.setBorder(BorderFactory.createEmptyBorder(2,5,0,0));
    jLa_sol_cs_info_qh.setFont(FT_STAND);
    jLa_sol_cs_info_qh.setOpaque(true);
    jLa_sol_cs_info_qh.setBackground(cls[1]);
    jLa_sol_cs_info_pu.setBounds(new Rectangle(530, 126, 150, 18));
    jLa_sol_cs_info_pu.setBorder(BorderFactory.createEmptyBorder(2,5,0,0));
    jLa_sol_cs_info_pu.setFont(FT_STAND);
    jLa_sol_cs_info_pu.setOpaque(true);
    jLa_sol_cs_info_pu.setBackground(cls[4]);
    jLa_sol_cs_info_sf.setBounds(new Rectangle(530, 144, 150, 18));
    jLa_sol_cs_info_sf.setBorder(BorderFactory.createEmptyBorder(2,5,0,0));
    jLa_sol_cs_info_sf.setFont(FT_STAND);
    jLa_sol_cs_info_sf.setOpaque(true);
    jLa_sol_cs_info_sf.setBackground(cls[3]);
    jLa_sol_cs_info_nu.setBounds(new Rectangle(530, 162, 150, 18));
    jLa_sol_cs_info_nu.setBorder(BorderFactory.createEmptyBorder(2,5,0,0));
    jLa_sol_cs_info_nu.setFont(FT_STAND);
    jLa_sol_cs_info_nu.setOpaque(true);
    jLa_sol_cs_info_nu.setForeground(Color.white);
    // The darkest colour gets white text to stay readable.
    jLa_sol_cs_info_nu.setBackground(cls[2]);
    //
    // Panel
    //
    jPa_sol_cs.add(jLa_sol_cs, null);
    jPa_sol_cs.add(jLa_sol_cs_orient, null);
    jPa_sol_cs.add(jLa_sol_cs_nom, null);
    jPa_sol_cs.add(jLa_sol_chauf_surf_tot, null);
    jPa_sol_cs.add(jLa_sol_chauf_surf_tot_unit, null);
    jPa_sol_cs.add(jLa_sol_chauf_surf_utile, null);
    jPa_sol_cs.add(jLa_sol_chauf_surf_utile_unit, null);
    jPa_sol_cs.add(jLa_sol_chauf_pot, null);
    jPa_sol_cs.add(jLa_sol_chauf_pot_unit, null);
    jPa_sol_cs.add(jLa_sol_chauf_surchauffe, null);
    jPa_sol_cs.add(jLa_sol_chauf_surchauffe_unit, null);
    jPa_sol_cs.add(jSP_sol_cs, null);
    jPa_sol_cs.add(jLa_sol_cs_pot_util_sel, null);
    jPa_sol_cs.add(jSl_sol_cs_pot_sel, null);
    jPa_sol_cs.add(jLa_sol_cs_info_qh, null);
    jPa_sol_cs.add(jLa_sol_cs_info_pu, null);
    jPa_sol_cs.add(jLa_sol_cs_info_sf, null);
    jPa_sol_cs.add(jLa_sol_cs_info_nu, null);
    jPa_sol_cs_type_capt.add(jRB_sol_cs_capt_ncouv, null);
    jPa_sol_cs_type_capt.add(jRB_sol_cs_capt_couv, null);
    jPa_sol_cs_type_capt.add(jLa_sol_chauf_capt_type, null);
    jPa_sol_cs.add(jPa_sol_cs_type_capt, null);
    jPa_sol_cs_graph.add(OG_sol_cs, null);
    jPa_sol_cs_graph.add(jB_sol_cs_graph_units, null);
    jPa_sol_cs_graph.add(jLa_sol_cs_graph_units, null);
    jPa_sol_cs_graph.add(jRB_sol_cs_graph_50, null);
    jPa_sol_cs_graph.add(jRB_sol_cs_graph_100, null);
    jPa_sol_cs_graph.add(jRB_sol_cs_graph_250, null);
    jPa_sol_cs_graph.add(jLa_sol_cs_graph_ech, null);
    jPa_sol_cs_graph.add(jLa_sol_cs_graph_taux_couv, null);
    jPa_sol_cs_graph.add(jFTF_sol_cs_graph_taux_couv, null);
    jPa_sol_cs_graph.add(jLa_sol_cs_graph_taux_couv_unit, null);
    // Swing removes a component from its old parent when it is added to another, so these four
    // labels end up inside the graph panel and their bounds are taken in its coordinates.
    jPa_sol_cs_graph.add(jLa_sol_cs_info_qh, null);
    jPa_sol_cs_graph.add(jLa_sol_cs_info_pu, null);
    jPa_sol_cs_graph.add(jLa_sol_cs_info_sf, null);
    jPa_sol_cs_graph.add(jLa_sol_cs_info_nu, null);
    jPa_sol_cs.add(jPa_sol_cs_graph, null);
    //
    // Eau Chaude Sanitaire
    //
    jPa_sol_ecs.setLayout(null);
    jPa_sol_ecs.setBounds(0, 0, 760, 610);
    jLa_sol_ecs.setBounds(25, 15, 300, 20);
    jLa_sol_ecs.setFont(FT_TITRE);
    jLa_sol_ecs.setText(txt_pot_eau);
    jLa_sol_ecs.setIcon(ic_imf.get("sol_ecs"));

    // Created here, after the first setLanguage call, so the later refill of the orientation combo
    // in setLanguage can detach and reattach it.
    iasf_ia = new InternalActiveSolarFrame_ItemAdapter(this);
    jLa_sol_ecs_inclin.setBounds(new Rectangle(5, 40, 200, 20));
    jCb_sol_ecs_inclin.setBounds(new Rectangle(205, 40, 80, 20));
    jCb_sol_ecs_inclin.addItemListener(iasf_ia);

    jLa_sol_ecs_orient.setBounds(new Rectangle(5, 65, 200, 20));
    jCb_sol_ecs_orient.setBounds(new Rectangle(205, 65, 80, 20));
    jCb_sol_ecs_orient.addItemListener(iasf_ia);

    jLa_sol_ecs_m2_occup.setBounds(new Rectangle(5, 115, 200, 20));
    // One-decimal formatter for square metres per occupant; the occupant count below uses a
    // no-decimal formatter. Both fields are validated on focus loss.
    jFTF_sol_ecs_m2_occup = new JFormattedTextField(df1);
    jFTF_sol_ecs_m2_occup.setBounds(new Rectangle(205, 115, 80, 20));
    jFTF_sol_ecs_m2_occup.addFocusListener(new
                                           InternalActiveSolarFrame_FocusAdapter(this));
    jLa_sol_ecs_m2_occup_unit.setBounds(new Rectangle(320, 115, 150, 20));

    jLa_sol_ecs_num_occup.setBounds(new Rectangle(5, 140, 200, 20));
    jFTF_sol_ecs_num_occup = new JFormattedTextField(df0);
    jFTF_sol_ecs_num_occup.setBounds(new Rectangle(205, 140, 80, 20));
    jFTF_sol_ecs_num_occup.addFocusListener(new
                                            InternalActiveSolarFrame_FocusAdapter(this));
    jLa_sol_ecs_num_occup_unit.setBounds(new Rectangle(320, 140, 150, 20));

    jB_sol_ecs_app.setBounds(new Rectangle(580, 140, 100, 22));

    jPa_sol_ecs_base.add(jLa_sol_ecs_inclin, null);
    jPa_sol_ecs_base.add(jCb_sol_ecs_inclin, null);
    jPa_sol_ecs_base.add(jLa_sol_ecs_orient, null);
    jPa_sol_ecs_base.add(jCb_sol_ecs_orient, null);
    jPa_sol_ecs_base.add(jLa_sol_ecs_m2_occup, null);
    jPa_sol_ecs_base.add(jFTF_sol_ecs_m2_occup, null);
    jPa_sol_ecs_base.add(jLa_sol_ecs_m2_occup_unit, null);
    jPa_sol_ecs_base.add(jLa_sol_ecs_num_occup, null);
    jPa_sol_ecs_base.add(jFTF_sol_ecs_num_occup, null);
    jPa_sol_ecs_base.add(jLa_sol_ecs_num_occup_unit, null);

    jPa_sol_ecs_type_capt.setBounds(new Rectangle(25, 260, 705, 45));
    jPa_sol_ecs_type_capt.setLayout(null);
    jPa_sol_ecs_type_capt.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.
        LOWERED));
    jLa_sol_ecs_capt_type.setBounds(new Rectangle(5, 5, 155, 15));
    jRB_sol_ecs_capt_couv.setBounds(new Rectangle(205, 5, 200, 15));
    jRB_sol_ecs_capt_couv.addActionListener(new
                                            InternalActiveSolarFrame_ActionAdapter(this));
    jRB_sol_ecs_capt_ncouv.setBounds(new Rectangle(205, 25, 200, 15));
    jRB_sol_ecs_capt_ncouv.addActionListener(new
                                             InternalActiveSolarFrame_ActionAdapter(this));
    BGr_sol_ecs_capt.add(jRB_sol_ecs_capt_couv);
    BGr_sol_ecs_capt.add(jRB_sol_ecs_capt_ncouv);
    jLa_sol_ecs_capt_surf.setBounds(new Rectangle(430, 5, 140, 15));
    jFTF_sol_ecs_capt_surf = new JFormattedTextField(df1);
    jFTF_sol_ecs_capt_surf.setBounds(new Rectangle(580, 3, 60, 18));
    // Collector area (area per occupant × occupants) and efficiency are derived values, so their
    // fields are grey and not editable.
    jFTF_sol_ecs_capt_surf.setBackground(clr_inactive);
    jFTF_sol_ecs_capt_surf.setEditable(false);
    jLa_sol_ecs_capt_rend.setBounds(new Rectangle(430, 25, 140, 15));
    jFTF_sol_ecs_capt_rend = new JFormattedTextField(df0);
    jFTF_sol_ecs_capt_rend.setBounds(new Rectangle(580, 23, 60, 18));
    jFTF_sol_ecs_capt_rend.setBackground(clr_inactive);
    jFTF_sol_ecs_capt_rend.setEditable(false);
    jPa_sol_ecs_graph.setBounds(new Rectangle(25, 303, 705, 210));
    jPa_sol_ecs_graph.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.
        LOWERED));
    jPa_sol_ecs_graph.setLayout(null);
    jLa_sol_ecs_couv.setBounds(new Rectangle(430, 5, 200, 20));
    jLa_sol_ecs_taux_ann.setBounds(new Rectangle(430, 25, 200, 20));
    jFTF_sol_ecs_taux_ann = new JFormattedTextField(df0);
    jFTF_sol_ecs_taux_ann.setEditable(false);
    jFTF_sol_ecs_taux_ann.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_sol_ecs_taux_ann.setMargin(new Insets(0, 5, 0, 5));
    jFTF_sol_ecs_taux_ann.setBackground(Color.black);
    jFTF_sol_ecs_taux_ann.setFont(FT_BOLD);
    jFTF_sol_ecs_taux_ann.setForeground(Color.yellow);
    jFTF_sol_ecs_taux_ann.setBounds(new Rectangle(578, 29, 60, 20));
    jLa_sol_ecs_taux_ann_unit.setBounds(new Rectangle(643, 28, 25, 20));
    jLa_sol_ecs_taux_ete.setBounds(new Rectangle(430, 50, 200, 20));
    jFTF_sol_ecs_taux_ete = new JFormattedTextField(df0);
    jFTF_sol_ecs_taux_ete.setEditable(false);
    jFTF_sol_ecs_taux_ete.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_sol_ecs_taux_ete.setMargin(new Insets(0, 5, 0, 5));
    jFTF_sol_ecs_taux_ete.setBackground(Color.black);
    jFTF_sol_ecs_taux_ete.setFont(FT_BOLD);
    jFTF_sol_ecs_taux_ete.setForeground(Color.yellow);
    jFTF_sol_ecs_taux_ete.setBounds(new Rectangle(578, 51, 60, 20));
    jLa_sol_ecs_taux_ete_unit.setBounds(new Rectangle(643, 51, 25, 20));
    jPa_sol_ecs_type_capt.add(jLa_sol_ecs_capt_rend_unit, null);
    jPa_sol_ecs_type_capt.add(jLa_sol_ecs_capt_surf_unit, null);
    jPa_sol_ecs_type_capt.add(jLa_sol_ecs_capt_type, null);
    jPa_sol_ecs_type_capt.add(jRB_sol_ecs_capt_couv, null);
    jPa_sol_ecs_type_capt.add(jRB_sol_ecs_capt_ncouv, null);
    jPa_sol_ecs_type_capt.add(jLa_sol_ecs_capt_surf);
    jPa_sol_ecs_type_capt.add(jFTF_sol_ecs_capt_surf);
    jPa_sol_ecs_type_capt.add(jLa_sol_ecs_capt_rend);
    jPa_sol_ecs_type_capt.add(jFTF_sol_ecs_capt_rend);
    OG_sol_ecs.setBounds(new Rectangle(2, 2, 400, 185));
    OG_sol_ecs.setToolTipMode(true);
    OG_sol_ecs.addAdditionalToolTipTextWidth(20);
    OG_sol_ecs.setToolTipText(txt_tp_ecs);
    OG_sol_ecs.setFont(FT_STAND);
    // Only colour 2 of the hot water graph is replaced. The three legend labels use colours 0, 4
    // and 2.
    cls = OG_sol_ecs.getColors();
    cls[2] = new Color(128,0,0);
    OG_sol_ecs.setColors(cls);
    jLa_sol_ecs_graph_ech.setBounds(new Rectangle(430, 75, 135, 20));
    jRB_sol_ecs_graph_250.setBounds(new Rectangle(430, 100, 100, 15));
    jRB_sol_ecs_graph_250.addActionListener(new
                                            InternalActiveSolarFrame_ActionAdapter(this));
    jRB_sol_ecs_graph_100.setBounds(new Rectangle(430, 120, 100, 15));
    jRB_sol_ecs_graph_100.addActionListener(new
                                            InternalActiveSolarFrame_ActionAdapter(this));
    jRB_sol_ecs_graph_50.setBounds(new Rectangle(430, 140, 100, 15));
    jRB_sol_ecs_graph_50.addActionListener(new
                                           InternalActiveSolarFrame_ActionAdapter(this));
    jLa_sol_ecs_info_qh.setBounds(new Rectangle(530, 144, 150, 18));
    jLa_sol_ecs_info_qh.setBorder(BorderFactory.createEmptyBorder(2,5,0,0));
    jLa_sol_ecs_info_qh.setFont(FT_STAND);
    jLa_sol_ecs_info_qh.setOpaque(true);
    jLa_sol_ecs_info_qh.setBackground(cls[0]);
    jLa_sol_ecs_info_pu.setBounds(new Rectangle(530, 162, 150, 18));
    jLa_sol_ecs_info_pu.setBorder(BorderFactory.createEmptyBorder(2,5,0,0));
    jLa_sol_ecs_info_pu.setFont(FT_STAND);
    jLa_sol_ecs_info_pu.setOpaque(true);
    jLa_sol_ecs_info_pu.setBackground(cls[4]);
    jLa_sol_ecs_info_nu.setBounds(new Rectangle(530, 180, 150, 18));
    jLa_sol_ecs_info_nu.setBorder(BorderFactory.createEmptyBorder(2,5,0,0));
    jLa_sol_ecs_info_nu.setFont(FT_STAND);
    jLa_sol_ecs_info_nu.setOpaque(true);
    jLa_sol_ecs_info_nu.setForeground(Color.white);
    jLa_sol_ecs_info_nu.setBackground(cls[2]);

    BGr_sol_ecs_graph.add(jRB_sol_ecs_graph_250);
    BGr_sol_ecs_graph.add(jRB_sol_ecs_graph_100);
    BGr_sol_ecs_graph.add(jRB_sol_ecs_graph_50);
    jLa_sol_ecs_capt_surf_unit.setText("[m\u00b2]");
    jLa_sol_ecs_capt_surf_unit.setBounds(new Rectangle(645, 3, 35, 18));
    jLa_sol_ecs_capt_rend_unit.setText("[%]");
    jLa_sol_ecs_capt_rend_unit.setBounds(new Rectangle(645, 23, 35, 18));
    jLa_sol_ecs_graph_units.setBounds(new Rectangle(430, 160, 135, 20));
    jB_sol_ecs_graph_units.setBounds(new Rectangle(430, 180, 50, 20));
    jB_sol_ecs_graph_units.setBorder(bo_arrow);
    jB_sol_ecs_graph_units.setHorizontalTextPosition(SwingConstants.LEFT);
    jB_sol_ecs_graph_units.setFont(FT_STAND);
    jB_sol_ecs_graph_units.addActionListener(new
                                             InternalActiveSolarFrame_ActionAdapter(this));
    jLa_sol_ecs_couv.setBounds(new Rectangle(430, 5, 230, 20));
    jPa_sol_ecs_graph.add(jLa_sol_ecs_couv, null);
    jPa_sol_ecs_graph.add(jLa_sol_ecs_taux_ann, null);
    jPa_sol_ecs_graph.add(jFTF_sol_ecs_taux_ann, null);
    jPa_sol_ecs_graph.add(jLa_sol_ecs_taux_ann_unit, null);
    jPa_sol_ecs_graph.add(jLa_sol_ecs_taux_ete, null);
    jPa_sol_ecs_graph.add(jFTF_sol_ecs_taux_ete, null);
    jPa_sol_ecs_graph.add(jLa_sol_ecs_taux_ete_unit, null);
    jPa_sol_ecs_graph.add(OG_sol_ecs, null);
    jPa_sol_ecs_graph.add(jLa_sol_ecs_graph_ech, null);
    jPa_sol_ecs_graph.add(jRB_sol_ecs_graph_250, null);
    jPa_sol_ecs_graph.add(jRB_sol_ecs_graph_100, null);
    jPa_sol_ecs_graph.add(jRB_sol_ecs_graph_50, null);
    jPa_sol_ecs_graph.add(jLa_sol_ecs_graph_units, null);
    jPa_sol_ecs_graph.add(jB_sol_ecs_graph_units, null);
    jPa_sol_ecs_graph.add(jLa_sol_ecs_info_qh, null);
    jPa_sol_ecs_graph.add(jLa_sol_ecs_info_pu, null);
    jPa_sol_ecs_graph.add(jLa_sol_ecs_info_nu, null);

    jPa_sol_ecs.add(jLa_sol_ecs, null);
    jPa_sol_ecs.add(jPa_sol_ecs_base, null);
    jPa_sol_ecs.add(jPa_sol_ecs_type_capt, null);
    jPa_sol_ecs.add(jPa_sol_ecs_graph, null);
    //
    // Photovoltaîque
    //
    jPa_sol_pv.setLayout(null);
    jPa_sol_pv.setBounds(0, 0, 760, 610);
    jLa_sol_pv.setBounds(25, 15, 300, 20);
    jLa_sol_pv.setFont(FT_TITRE);
    jLa_sol_pv.setText(txt_pot_pv);
    jLa_sol_pv.setIcon(ic_imf.get("sol_pv"));
    jPa_sol_pv.add(jLa_sol_pv, null);
    jLa_sol_pv_orient.setBounds(new Rectangle(25, 40, 380, 20));
    jLa_sol_pv_nom.setBounds(new Rectangle(25, 55, 100, 20));
    jLa_sol_pv_surf_tot.setBounds(new Rectangle(405, 40, 80, 20));
    jLa_sol_pv_surf_tot_unit.setBounds(new Rectangle(425, 58, 30, 20));
    jLa_sol_pv_surf_utile.setBounds(new Rectangle(495, 40, 100, 20));
    jLa_sol_pv_surf_utile_unit.setBounds(new Rectangle(520, 58, 30, 20));
    jLa_sol_pv_pot.setBounds(new Rectangle(585, 40, 90, 20));
    jLa_sol_pv_pot_unit.setBounds(new Rectangle(590, 58, 55, 20));
    jLa_sol_pv_pot_util_sel.setBounds(new Rectangle(25, 265, 255, 20));
    jSP_sol_pv.setBounds(new Rectangle(25, 80, 705, 180));
    jSP_sol_pv.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    // PV model with four column names only; createSolarTable then adds the fifth column itself.
    tm_sol_pv = initSolarData(2, 4, 0);
    if (tm_sol_pv != null) {
      jTbl_sol_pv.setModel(tm_sol_pv);
    }
    jTbl_sol_pv.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    createSolarTable(jTbl_sol_pv, tm_sol_pv, new Rectangle(15, 45, 575, 370));
    jTbl_sol_pv.setBorder(BorderFactory.createEmptyBorder());
    jTbl_sol_pv.setTableHeader(null);
    jTbl_sol_pv.setBounds(new Rectangle(1, 1, 702, 147));
    jTbl_sol_pv.addMouseListener(new InternalActiveSolarFrame_MouseAdapter(this));
    jSl_sol_pv_pot_sel.setBounds(new Rectangle(280, 265, 240, 40));
    jSl_sol_pv_pot_sel.setMajorTickSpacing(10);
    jSl_sol_pv_pot_sel.setMinorTickSpacing(1);
    jSl_sol_pv_pot_sel.setPaintTicks(true);
    jSl_sol_pv_pot_sel.setPaintLabels(true);
    jSl_sol_pv_pot_sel.setSnapToTicks(true);
    jSl_sol_pv_pot_sel.addChangeListener(new
                                         InternalActiveSolarFrame_StateChangedAdapter(this));
    jPa_sol_pv_graph.setBounds(new Rectangle(25, 316, 705, 190));
    jPa_sol_pv_graph.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.
        LOWERED));
    jPa_sol_pv_graph.setLayout(null);
    jLa_sol_pv_graph_taux_couv.setBounds(new Rectangle(430, 5, 155, 30));
    jFTF_sol_pv_graph_taux_couv = new JFormattedTextField(df0);
    jFTF_sol_pv_graph_taux_couv.setBounds(new Rectangle(578, 10, 60, 20));
    jFTF_sol_pv_graph_taux_couv.setEditable(false);
    jFTF_sol_pv_graph_taux_couv.setMargin(new Insets(0, 5, 0, 5));
    jFTF_sol_pv_graph_taux_couv.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_sol_pv_graph_taux_couv.setFont(FT_BOLD);
    jFTF_sol_pv_graph_taux_couv.setForeground(Color.yellow);
    jFTF_sol_pv_graph_taux_couv.setBackground(Color.black);
    jLa_sol_pv_taux_ann_unit.setBounds(new Rectangle(643, 9, 25, 20));
    OG_sol_pv.setBounds(new Rectangle(2, 2, 400, 165));
    OG_sol_pv.setToolTipMode(true);
    OG_sol_pv.addAdditionalToolTipTextWidth(20);
    OG_sol_pv.setToolTipText(txt_tp_pv);
    cls = OG_sol_pv.getToolTipColors();
    cl = cls[0];
    cls[0] = cls[2];
    cls[4] = cl;
    OG_sol_pv.setToolTipColors(cls);
    OG_sol_pv.setFont(FT_STAND);
    cls = OG_sol_pv.getColors();
    cl = cls[0];
    cls[0] = cls[2];
    cls[4] = cl;
    OG_sol_pv.setColors(cls);
    jLa_sol_pv_graph_ech.setBounds(new Rectangle(430, 50, 135, 20));
    jRB_sol_pv_graph_250.setBounds(new Rectangle(430, 75, 100, 15));
    jRB_sol_pv_graph_250.addActionListener(new
                                           InternalActiveSolarFrame_ActionAdapter(this));
    jRB_sol_pv_graph_100.setBounds(new Rectangle(430, 95, 100, 15));
    jRB_sol_pv_graph_100.addActionListener(new
                                           InternalActiveSolarFrame_ActionAdapter(this));
    jRB_sol_pv_graph_50.setBounds(new Rectangle(430, 115, 100, 15));
    jRB_sol_pv_graph_50.addActionListener(new
                                          InternalActiveSolarFrame_ActionAdapter(this));
    jLa_sol_pv_info_qh.setBounds(new Rectangle(530, 144, 150, 18));
    jLa_sol_pv_info_qh.setBorder(BorderFactory.createEmptyBorder(2,5,0,0));
    jLa_sol_pv_info_qh.setFont(FT_STAND);
    jLa_sol_pv_info_qh.setOpaque(true);
    jLa_sol_pv_info_qh.setBackground(cls[2]);
    jLa_sol_pv_info_pu.setBounds(new Rectangle(530, 162, 150, 18));
    jLa_sol_pv_info_pu.setBorder(BorderFactory.createEmptyBorder(2,5,0,0));
    jLa_sol_pv_info_pu.setFont(FT_STAND);
    jLa_sol_pv_info_pu.setOpaque(true);
    jLa_sol_pv_info_pu.setBackground(cls[4]);
    BGr_sol_pv_graph.add(jRB_sol_pv_graph_250);
    BGr_sol_pv_graph.add(jRB_sol_pv_graph_100);
    BGr_sol_pv_graph.add(jRB_sol_pv_graph_50);
    jLa_sol_pv_graph_units.setBounds(new Rectangle(430, 140, 135, 20));
    jB_sol_pv_graph_units.setBounds(new Rectangle(430, 160, 50, 20));
    jB_sol_pv_graph_units.setIconTextGap(0);
    jB_sol_pv_graph_units.setBorder(bo_arrow);
    jB_sol_pv_graph_units.setFont(FT_STAND);
    jB_sol_pv_graph_units.addActionListener(new
                                            InternalActiveSolarFrame_ActionAdapter(this));
    jPa_sol_pv.add(jLa_sol_pv, null);
    jPa_sol_pv.add(jLa_sol_pv_orient, null);
    jPa_sol_pv.add(jLa_sol_pv_nom, null);
    jPa_sol_pv.add(jLa_sol_pv_surf_tot, null);
    jPa_sol_pv.add(jLa_sol_pv_surf_tot_unit, null);
    jPa_sol_pv.add(jLa_sol_pv_surf_utile, null);
    jPa_sol_pv.add(jLa_sol_pv_surf_utile_unit, null);
    jPa_sol_pv.add(jLa_sol_pv_pot, null);
    jPa_sol_pv.add(jLa_sol_pv_pot_unit, null);
    jPa_sol_pv.add(jSP_sol_pv, null);
    jPa_sol_pv.add(jLa_sol_pv_pot_util_sel, null);
    jPa_sol_pv.add(jSl_sol_pv_pot_sel, null);
    jPa_sol_pv_graph.add(OG_sol_pv, null);
    jPa_sol_pv_graph.add(jB_sol_pv_graph_units, null);
    jPa_sol_pv_graph.add(jLa_sol_pv_graph_units, null);
    jPa_sol_pv_graph.add(jRB_sol_pv_graph_50, null);
    jPa_sol_pv_graph.add(jRB_sol_pv_graph_100, null);
    jPa_sol_pv_graph.add(jRB_sol_pv_graph_250, null);
    jPa_sol_pv_graph.add(jLa_sol_pv_graph_ech, null);
    jPa_sol_pv_graph.add(jFTF_sol_pv_graph_taux_couv, null);
    jPa_sol_pv_graph.add(jLa_sol_pv_taux_ann_unit, null);
    jPa_sol_pv_graph.add(jLa_sol_pv_info_qh, null);
    jPa_sol_pv_graph.add(jLa_sol_pv_info_pu, null);
    jPa_sol_pv_graph.add(jLa_sol_pv_graph_taux_couv, null);
    jPa_sol_pv.add(jPa_sol_pv_graph, null);

    //
    // INITIALISATIONS ET PREDEFINITIONS DU MODULE
    //
    if (Globals.int_ver >= 500) {
      // The flag is false while the tabs are added, so the selection change caused by the first
      // addTab neither refreshes a graph nor overwrites the saved tab index.
      f_TP_sol_init = false;
      // TABS
      jTP_sol.addTab(txt_pot_chauf, jPa_sol_cs);
      jTP_sol.addTab(txt_pot_eau, jPa_sol_ecs);
      jTP_sol.addTab(txt_pot_pv, jPa_sol_pv);
      f_TP_sol_init = true;
      initSettings();
      refreshSolarFields();
    }
  } // End jbInit()

  /**
   * Initialisation des données pour le module solaire selon le tableau des
   * éléments de l'enveloppe.
   * @param type int
   * @param col int
   * @return TableModel
   */
  private TableModel initSolarData(int type, int col, int asc) {
    TableModel dataModel = null;

    // Elements are fetched from the data manager with a filter string and come back keyed by
    // integer id, or as null when there are none.
    DM_Element dm_e = new DM_Element();
    Map<Integer, Envelope> m_el = dm_e.getElementDataByBitWiseCheck("7,1,63,");
    // Rows are ordered by the string in slot 1 (the sort code). An entry whose sort code equals
    // one already present is not added, because the comparator then returns 0.
    PrivateTreeSet<Object[]> pts_fel = new
                               PrivateTreeSet<Object[]>(new SolarComparator(1, 1));

    // Summed areas per grouping row: slot 0 flat roofs, slot 1 inclined roofs, slot 2 all facades,
    // slots 3 to 7 one facade id each.
    double[] a_e = {
        0, 0, 0, 0, 0, 0, 0, 0};
    // Each flag is cleared once its grouping row has been added, so every group gets a single
    // header row however many elements it holds.
    boolean[] b_ae = {
        true, true, true, true, true, true, true, true};

    // No element yet (the frame is built at start on the empty project): an empty table, so that
    // its columns are made for the models of later refreshes.
    if (m_el == null) {
      m_el = new HashMap<Integer, Envelope>();
    }

    // Row layout: slot 0 key, 1 sort code, 4 display name, 5 "0" for an element or "-1" for a
    // grouping row, 6 type code, 7 azimuth, 8 inclination, 9 area.
    Object[] element = new Object[10];
    Envelope envelope = null;
    int dim = m_el.size();
    String key;
    String name;
    if (dim > 0) {
      Integer[] keys = new Integer[dim];
      keys = m_el.keySet().toArray(keys);
      for (int ii = 0; ii < dim; ii++) {
        envelope = m_el.get(keys[ii]);
        int id_f = envelope.getId_f();
        int az_f = Ecad2007.getDM_Facade().getAZId(id_f);
        // Only elements whose facade orientation id is -1 or from East to West are kept: 3..7 of
        // the 8 sectors, as listed in the header label (FS3 .. FS7), or 5..13 of the 16 sectors
        // used from mode 7 on. All other orientations are skipped before any row or area is
        // counted.
        boolean b16 = Ecad2007.getIntCalcmod() >= 7;
        if (az_f != -1 && (az_f < (b16 ? 5 : 3) || az_f > (b16 ? 13 : 7))) {
          continue; // Autres orientations
        }
        String id_c = envelope.getId_c();
        // The element's classification is a comma list. Only lists with more than four parts make
        // a row; shorter ones are skipped and add no area.
        String cc[] = id_c.split(",");
        if (cc.length > 4) {
          int typeF = Globals.getIntValue(cc[0]);
          switch (typeF) {
            case 1: // Toiture plate
              if (b_ae[0]) {
                // Grouping row with id "-1". Its area stays "A_E" until the loop after this scan
                // writes the formatted sum into slot 9.
                pts_fel.add(new Object[] {"-1",
                            "1,1,0,0,0,0",
                            "-1",
                            "-1",
                            gen_trad.getCodeLan("toits_horiz"),
                            "-1", "-1", "-1", "-1",
                            "A_E"
                            });
              }
              a_e[0] += Globals.getDoubleValue(envelope.getA_e());
              b_ae[0] = false;
              break;

            case 2: // Toiture inclinée
              if (b_ae[1]) {
                pts_fel.add(new Object[] {"-2",
                            "2,1,0,0,0,0",
                            "-1",
                            "-1",
                            gen_trad.getCodeLan("toits_inclin"),
                            "-1", "-1", "-1", "-1",
                            "A_E"
                            });
              }
              a_e[1] += Globals.getDoubleValue(envelope.getA_e());
              b_ae[1] = false;
              break;

            case 4: // Façade
              if (b_ae[2]) {
                pts_fel.add(new Object[] {"-4",
                            "4,1,0,0,0,0",
                            "-1",
                            "-1",
                            gen_trad.getCodeLan("facs"),
                            "-1", "-1", "-1", "-1",
                            "A_E"
                            });
              }
              a_e[2] += envelope.getA_e();
              b_ae[2] = false;

              // Facade ids below 8 also get their own grouping row with id -2 - id_f. For example,
              // id_f 3 gives id "-5" and sort code "4,1,3,0,0,-5".
              if (b_ae.length > id_f) {
                if (b_ae[id_f]) {
                  name = "<html><body>"
                      + gen_trad.getCodeLan("facs");
                  name += " "
                      + horizon_trad.getCodeLan(b16 && az_f > 0 ? FS16[az_f - 1] : "FS" + az_f);
                  String tmp = Ecad2007.getDM_Facade().getName(id_f);
                  if (tmp != null) {
                    name += "<span style='font-weight: normal;'> ("
                        + Ecad2007.getDM_Facade().getName(id_f)
                        + ")</span></body></html>";
                  }
                  pts_fel.add(new Object[] {String.valueOf((-2 - id_f)),
                              "4,1," + id_f + ",0,0," + (id_f - 8),
                              "-1",
                              "-1",
                              name,
                              "-1", "-1", "-1", "-1",
                              "A_E"
                              });
                }
                a_e[id_f] += envelope.getA_e();
                b_ae[id_f] = false;
              }

              break;

            default:
              break;
          }
          // Element key is the map key plus one, as a string, so map key 6 gives "7". It ends both
          // slot 0 and the sort code, which keeps every element's sort code distinct.
          key = Globals.getStringValue(keys[ii] + 1);
          // Nouvelle ligne pour chaque élément d'enveloppe
          element = new Object[10];
          element[0] = key;
          // Elements without a facade orientation (-1) get 0 in the facade position of their sort
          // code instead of id_f.
          if (az_f == -1) {
            element[1] = (cc[0] + "," + cc[1] + "," + 0 + "," + 0 + "," + cc[4] + "," +
                          key);
          }
          else {
            element[1] = (cc[0] + "," + cc[1] + "," + id_f + "," + 0 + "," + cc[4] + "," +
                          key);
          }
          element[4] = envelope.getNom_e();
          element[5] = "0";
          element[6] = cc[0] + "," + cc[1] + cc[2] + cc[3] + cc[4];
          element[7] = Globals.getStringValue(envelope.getAz_e());
          element[8] = Globals.getStringValue(envelope.getInc_e());
          element[9] = Globals.getStringValue(envelope.getA_e());

          pts_fel.add(element);
        }
      }
    }

    // ii maps to grouping ids 1, 2, 4 for ii 0 to 2 and to ii + 2 (5 to 9) for ii 3 to 7. These
    // match "-1", "-2", "-4" and -2 - id_f for facade ids 3 to 7. Each row found is taken out by
    // its slot-0 id, given its summed area with one decimal, and put back.
    int id_f = 1;
    for (int ii = 0; ii < 8; ii++) {
      if (ii < 3) {
        id_f = (int) Math.pow(2, ii);
      }
      else {
        id_f = (ii + 2);
      }
      // Annotation de la surface cumulée des lignes de regroupement
      element = (Object[])pts_fel.remove("-" + id_f, 0);
      if (element != null) {
        element[9] = df1.format(a_e[ii]);
        pts_fel.add(element);
      }
    }

    // Column names are blank strings; the count (5 or 4) only sets how many columns the model
    // reports.
    String names[] = new String[col];
    for (int nn = 0; nn < names.length; nn++) {
      names[nn] = "";
    }

    dim = pts_fel.size();
    Object[][] data = new Object[dim][7];
    Iterator<Object[]> iterator = pts_fel.iterator();
    int cter = 0;
    // Slider values at build time; during jbInit both are still POT_INIT, so the rebuild in
    // refreshSolarFields is what reflects the saved values.
    int pot_chauf = jSl_sol_cs_pot_sel.getValue();
    int pot_pv = jSl_sol_pv_pot_sel.getValue();
    boolean cn = true;
    // The uncovered collector choice only affects the heating table; PV rows ignore cn.
    if (type == 0 && jRB_sol_cs_capt_ncouv.isSelected()) {
      cn = false;
    }

    double ae = Ecad2007.getDM_Zone(0).getAE();
    double acs;
    double qsu, qss;
    while (iterator.hasNext()) {
      element = iterator.next();
      if (Globals.getIntValue(element[5]) == 0) { // Element d'enveloppe
        // Useful area = slider percent × element area / 100; for example 80 and 25.0 m² give 20.0
        // m². The PV branch recomputes it with the PV slider.
        acs = (pot_chauf * Globals.getDoubleValue(element[9])) / 100;
        qsu = qss = 0;
        // Old modes in MJ units compute in MJ per m²; every other case computes in kWh per m².
        if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
          calc_solar.setUnit(0); // MJ/m2
        }
        else {
          calc_solar.setUnit(1); // kWh/m2
        }
        if (type == 0) { // Chauffage solaire
          double paz = Globals.getDoubleValue(element[7]);
          double inc = Globals.getDoubleValue(element[8]);
          // Odd indexes are absolute units: the full useful area goes in and the result is divided
          // by 1000 for the GJ/MWh header. Even indexes pass the area divided by ae and keep the
          // result as is.
          if (i_units % 2 == 1) {
            qsu = (calc_solar.getQSc(cn,
                                     paz,
                                     inc,
                                     acs,
                                     ae)[0][12]) / 1000;
            qss = (calc_solar.getQSc(cn,
                                     paz,
                                     inc,
                                     acs,
                                     ae)[2][12]) / 1000;
          }
          else {
            qsu = (calc_solar.getQSc(cn,
                                     paz,
                                     inc,
                                     acs / ae,
                                     ae)[0][12]) / 1;
            qss = (calc_solar.getQSc(cn,
                                     paz,
                                     inc,
                                     acs / ae,
                                     ae)[2][12]) / 1;
          }
        }
        else if (type == 2) { // Solaire photovoltaîque
          double paz = Globals.getDoubleValue(element[7]);
          double inc = Globals.getDoubleValue(element[8]);
          acs = (pot_pv * Globals.getDoubleValue(element[9])) / 100;
          if (i_units % 2 == 1) {
            qsu = (calc_solar.getPVProduction(paz,
                                              inc,
                                              acs,
                                              PV_N)[12]) / 1000;
          }
          else {
            qsu = (calc_solar.getPVProduction(paz,
                                              inc,
                                              acs / ae,
                                              PV_N)[12]) / 1;
          }
        } // Calcul réalisé
        // Table row: 0 name, 1 area, 2 useful area, 3 potential, 4 overheating padded with three
        // spaces, 5 empty, 6 element flag, 7 azimuth, 8 inclination, 9 sort code. PV rows keep qss
        // at 0.
        data[cter] = new Object[] {element[4], // Nom de l'élément
                      element[9], // Surface de l'élément
                      df1.format(acs), // Surface utile
                      df1.format(qsu), // Potentiel solaire
                      df1.format(qss) + "   ", // Surchauffe solaire
                      "",
                      element[5], // Type d'élément
                      element[7], // Orientation de l'élément
                      element[8], // Inclinaison de l'élément
                      element[1] }; // Valeur l.ht.
      }
      else { // Ligne de regroupement
        // Grouping rows get a useful area from the heating slider in both tables and no potential.
        // Slot 6 carries "-1", which the refresh code uses to tell them apart from elements.
        data[cter] = new Object[] {element[4], // Nom de l'élément
                      element[9], // Surface de l'élément
                      df1.format( (pot_chauf * Globals.getDoubleValue(element[9])) / 100), // Surface utile
                      "",
                      "",
                      "",
                      element[5], // Type d'élément
                      "",
                      "",
                      element[1] }; // Valeur l.ht.
      }
      cter++;
    }

    dataModel = new TableModel(names, data);

    return dataModel;
  }

  /**
   * @param table la table à créer
   * @param tablemodel le modèle pour la table
   * @param rectangle la position et les dimensions de la table
   */
  private void createSolarTable(JTable table, TableModel tablemodel, Rectangle rectangle) {
    // Sets fixed widths and renderers on the columns the table already holds. Column 0 stays left
    // aligned and columns 1 to 4 are right aligned.
    TableColumnModel columnmodel = table.getColumnModel();
    int col = table.getColumnCount();
    table.setBounds(rectangle);
    table.setRowHeight(20);
    table.setShowGrid(false);
    table.setFont(FT_STAND);
    table.setIntercellSpacing(new Dimension(0, 0));
    // With automatic column creation off, later setModel calls keep these columns, widths and
    // renderers instead of rebuilding them from the new model.
    table.setAutoCreateColumnsFromModel(false);
    table.setRequestFocusEnabled(false);

    IMFTableCellRenderer imftcr00 = new IMFTableCellRenderer(tablemodel,
        columnmodel,
        true);
    IMFTableCellRenderer imftcr01 = new IMFTableCellRenderer(tablemodel,
        columnmodel,
        true);
    IMFTableCellRenderer imftcr02 = new IMFTableCellRenderer(tablemodel,
        columnmodel,
        true);
    IMFTableCellRenderer imftcr03 = new IMFTableCellRenderer(tablemodel,
        columnmodel,
        true);
    IMFTableCellRenderer imftcr04 = new IMFTableCellRenderer(tablemodel,
        columnmodel,
        true);
    imftcr01.setHorizontalAlignment(SwingConstants.RIGHT);
    imftcr02.setHorizontalAlignment(SwingConstants.RIGHT);
    imftcr03.setHorizontalAlignment(SwingConstants.RIGHT);
    imftcr04.setHorizontalAlignment(SwingConstants.RIGHT);

    if (col > 0) {
      columnmodel.getColumn(0).setPreferredWidth(320);
      columnmodel.getColumn(0).setCellRenderer(imftcr00);
      columnmodel.getColumn(1).setPreferredWidth(110);
      columnmodel.getColumn(1).setCellRenderer(imftcr01);
      columnmodel.getColumn(2).setPreferredWidth(100);
      columnmodel.getColumn(2).setCellRenderer(imftcr02);
      columnmodel.getColumn(3).setPreferredWidth(70);
      columnmodel.getColumn(3).setCellRenderer(imftcr03);
    }
    // The PV model reports only four columns, so a fifth column bound to model index 5 is appended
    // with the same width and renderer as the heating table's column 4.
    if (col > 4) {
      columnmodel.getColumn(4).setPreferredWidth(100);
      columnmodel.getColumn(4).setCellRenderer(imftcr04);
    }
    else {
      // Colonne ajoutée lorsque la table compte moins de cinq colonnes
      TableColumn tableColumn = new TableColumn(5);
      tableColumn.setPreferredWidth(100);
      tableColumn.setCellRenderer(imftcr04);
      columnmodel.addColumn(tableColumn);
    }
  }

  /**
   * Called when the frame is deactivated; the body is empty, so deactivation has no effect here.
   */
  public void close(Object parent) {

  }

  /**
   * Détermine les lignes sélectionnées d'une table
   * @param type int l'identifiant du tableau (0 chauffage, 2 photovoltaïque)
   * @return String le masque des lignes sélectionnées (bit 2**i pour la
   * ligne i) en hexadécimal, "-1" si aucune sélection
   */
  public String getSelectedFronts(int type) {
    // Builds the mask by XOR of 2^row for each selected row. Selected rows are distinct, so this
    // equals their sum; for example rows {0, 2} give 1 ^ 4 = 5, stored as "5". No selection, or an
    // unknown type, returns "-1".
    String res = "-1";
    long ll = -1;
    int[] rows = null;
    if (type == 0) {
      rows = jTbl_sol_cs.getSelectedRows();
    }
    else if (type == 2) {
      rows = jTbl_sol_pv.getSelectedRows();
    }
    if (rows == null) { return "-1"; }
    if (rows.length == 0) { return "-1"; }

    ll = (long) Math.pow(2, rows[0]);
    for (int ii = 1; ii < rows.length; ii++) {
      ll = ll ^ (long) Math.pow(2, rows[ii]);
    }
    if (ll > -1) { res = Long.toHexString(ll); }
    return res;
  }

  private void initSettings() {
    // Restores the saved choices. Setting the sliders and combos fires their listeners, so this
    // also saves the slider values back to the configuration, stores the combo indexes in the
    // project store and refreshes the tables and the ECS graph.
    Config config = new Config(System.getProperty("conf.file.name"));
    // Chauffage solaire
    int cs_capt = config.getPropertyInt("solar_cs", "capt");
    int cs_graph = config.getPropertyInt("solar_cs", "graph");
    int cs_util = config.getPropertyInt("solar_cs", "util");
    String cs_hex = pscy.getValue("ind_cs");
    int []cs_rows = Globals.hexToArray(cs_hex);
    // Eau chaude sanitaire
    int ecs_capt = config.getPropertyInt("solar_ecs", "capt");
    int ecs_graph = config.getPropertyInt("solar_ecs", "graph");
    // The store is fetched again before the ECS keys are read; "ind_cs" above was read from the
    // earlier reference.
    pscy = Ecad2007.getScy(Globals.PROJECT_NAME);
    int ecs_capt_inclin = Globals.getIntValue(pscy.getValue("capt_inclin_ecs"));
    int ecs_capt_orient = Globals.getIntValue(pscy.getValue("capt_orient_ecs"));
    double ecs_m2_occup = Globals.getDoubleValue(pscy.getValue("m2_occup_ecs"));
    int ecs_num_occup = Globals.getIntValue(pscy.getValue("num_occup_ecs"));
    // PV
    int pv_graph = config.getPropertyInt("solar_pv", "graph");
    int pv_util = config.getPropertyInt("solar_pv", "util");
    String pv_hex = pscy.getValue("ind_pv");
    int []pv_rows = Globals.hexToArray(pv_hex);

    // Without a saved count the default occupant count is ae / NOC rounded half up; for example
    // 300 / 40 = 7.5 gives 8.
    if (ecs_num_occup == 0) {
      double ap = Ecad2007.getDM_Zone(0).getNOC();
      double ae = Ecad2007.getDM_Zone(0).getAE();
      ecs_num_occup = (int) ( (ae / ap) + 0.5);
    }
    // Only the lower bound is applied here; focusLost also caps the value at 5.0.
    if (ecs_m2_occup < 0.2) {
      ecs_m2_occup = 0.2;
    }

    if (cs_capt == 0) {
      jRB_sol_cs_capt_couv.setSelected(true);
    }
    else {
      jRB_sol_cs_capt_ncouv.setSelected(true);
    }
    // Saved scale 0, 1, 2 selects the 50, 100, 250 button, and any other value acts like 0. For MJ
    // in old modes the maximum is 50/100/250; for kWh it is 25/50/100; absolute units multiply it
    // by 10.
    if (cs_graph == 0) {
      jRB_sol_cs_graph_50.setSelected(true);
      //
      // L'initialisation des valeurs de l'échelle graphique.
      //
      if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
        if (i_units % 2 == 1) { OG_sol_cs.setScale(0, 500, 10); }
        else { OG_sol_cs.setScale(0, 50, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_cs.setScale(0, 250, 10); }
        else { OG_sol_cs.setScale(0, 25, 10); }
      }
    }
    else if (cs_graph == 1) {
      jRB_sol_cs_graph_100.setSelected(true);
      if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
        if (i_units % 2 == 1) { OG_sol_cs.setScale(0, 1000, 10); }
        else { OG_sol_cs.setScale(0, 100, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_cs.setScale(0, 500, 10); }
        else { OG_sol_cs.setScale(0, 50, 10); }
      }
    }
    else if (cs_graph == 2) {
      jRB_sol_cs_graph_250.setSelected(true);
      if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
        if (i_units % 2 == 1) { OG_sol_cs.setScale(0, 2500, 10); }
        else { OG_sol_cs.setScale(0, 250, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_cs.setScale(0, 1000, 10); }
        else { OG_sol_cs.setScale(0, 100, 10); }
      }
    }
    else {
      jRB_sol_cs_graph_50.setSelected(true);
      if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
        if (i_units % 2 == 1) { OG_sol_cs.setScale(0, 500, 10); }
        else { OG_sol_cs.setScale(0, 50, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_cs.setScale(0, 250, 10); }
        else { OG_sol_cs.setScale(0, 25, 10); }
      }
    }
    initUnitsButtonText();
    // Triggers stateChanged, which saves "util" and recomputes the heating table and graph with
    // this value.
    jSl_sol_cs_pot_sel.setValue(cs_util);

    jCb_sol_ecs_inclin.setSelectedIndex(ecs_capt_inclin);
    jCb_sol_ecs_orient.setSelectedIndex(ecs_capt_orient);
    jFTF_sol_ecs_m2_occup.setValue(ecs_m2_occup);
    jFTF_sol_ecs_num_occup.setValue(ecs_num_occup);
    // Collector area = area per occupant × occupants; for example 1.5 × 4 gives 6.0 m².
    jFTF_sol_ecs_capt_surf.setValue(ecs_m2_occup * ecs_num_occup);

    // The saved hex mask is turned into row numbers; an empty result makes setJTableSelection
    // select row 1.
    setJTableSelection(jTbl_sol_cs, cs_rows);

    Ecad2007.getDM_Zone(0).getCalcZone(0);

    if (ecs_capt == 0) {
      jRB_sol_ecs_capt_couv.setSelected(true);
    }
    else {
      jRB_sol_ecs_capt_ncouv.setSelected(true);
    }
    if (ecs_graph == 0) {
      jRB_sol_ecs_graph_50.setSelected(true);
      if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
        if (i_units % 2 == 1) { OG_sol_ecs.setScale(0, 500, 10); }
        else { OG_sol_ecs.setScale(0, 50, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_ecs.setScale(0, 250, 10); }
        else { OG_sol_ecs.setScale(0, 25, 10); }
      }
    }
    else if (ecs_graph == 1) {
      jRB_sol_ecs_graph_100.setSelected(true);
      if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
        if (i_units % 2 == 1) { OG_sol_ecs.setScale(0, 1000, 10); }
        else { OG_sol_ecs.setScale(0, 100, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_ecs.setScale(0, 500, 10); }
        else { OG_sol_ecs.setScale(0, 50, 10); }
      }
    }
    else if (ecs_graph == 2) {
      jRB_sol_ecs_graph_250.setSelected(true);
      if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
        if (i_units % 2 == 1) { OG_sol_ecs.setScale(0, 2500, 10); }
        else { OG_sol_ecs.setScale(0, 250, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_ecs.setScale(0, 1000, 10); }
        else { OG_sol_ecs.setScale(0, 100, 10); }
      }
    }
    else {
      jRB_sol_ecs_graph_50.setSelected(true);
      if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
        if (i_units % 2 == 1) { OG_sol_ecs.setScale(0, 500, 10); }
        else { OG_sol_ecs.setScale(0, 50, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_ecs.setScale(0, 250, 10); }
        else { OG_sol_ecs.setScale(0, 25, 10); }
      }
    }

    //PV
    if (pv_graph == 0) {
      jRB_sol_pv_graph_50.setSelected(true);
      if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
        if (i_units % 2 == 1) { OG_sol_pv.setScale(0, 500, 10); }
        else { OG_sol_pv.setScale(0, 50, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_pv.setScale(0, 250, 10); }
        else { OG_sol_pv.setScale(0, 25, 10); }
      }
    }
    else if (pv_graph == 1) {
      jRB_sol_pv_graph_100.setSelected(true);
      if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
        if (i_units % 2 == 1) { OG_sol_pv.setScale(0, 1000, 10); }
        else { OG_sol_pv.setScale(0, 100, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_pv.setScale(0, 500, 10); }
        else { OG_sol_pv.setScale(0, 50, 10); }
      }
    }
    else if (pv_graph == 2) {
      jRB_sol_pv_graph_250.setSelected(true);
      if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
        if (i_units % 2 == 1) { OG_sol_pv.setScale(0, 2500, 10); }
        else { OG_sol_pv.setScale(0, 250, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_pv.setScale(0, 1000, 10); }
        else { OG_sol_pv.setScale(0, 100, 10); }
      }
    }
    else {
      jRB_sol_pv_graph_50.setSelected(true);
      if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
        if (i_units % 2 == 1) { OG_sol_pv.setScale(0, 500, 10); }
        else { OG_sol_pv.setScale(0, 50, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_pv.setScale(0, 250, 10); }
        else { OG_sol_pv.setScale(0, 25, 10); }
      }
    }
    jSl_sol_pv_pot_sel.setValue(pv_util);
    setJTableSelection(jTbl_sol_pv, pv_rows);
    Ecad2007.getDM_Zone(0).getCalcZone(0);
    // Onglet sélectionné enregistré
    String keys[] = {"properties", "tabs", "imf"};
    java.util.Map<String, String> attr = new java.util.HashMap<String, String>(1);
    attr.put("name", "imfs");
    int index = config.getPropertyInt(keys, attr);
    // The flag is off while the tab is set, so the selection does not trigger a save; the matching
    // refresh is called explicitly below instead.
    f_TP_sol_init = false;
    jTP_sol.setSelectedIndex(index);
    f_TP_sol_init = true;
    if (index == 0) {
      refreshSolarHeating();
    }
    else if (index == 1) {
      refreshSolarECS();
    }
    else if (index == 2) {
      refreshSolarPv();
    }
  }

  /**
   * Sets the unit text of all three graph buttons from i_units; values outside 0 to 3 fall back to
   * MJ/m².
   */
  private void initUnitsButtonText() {
    if (i_units == 0) { // MJ/m2
      jB_sol_cs_graph_units.setText("MJ/m\u00b2");
      jB_sol_ecs_graph_units.setText("MJ/m\u00b2");
      jB_sol_pv_graph_units.setText("MJ/m\u00b2");
    }
    else if (i_units == 1) { // MJ
      jB_sol_cs_graph_units.setText("MJ");
      jB_sol_ecs_graph_units.setText("MJ");
      jB_sol_pv_graph_units.setText("MJ");
    }
    else if (i_units == 2) { // kWh/m2
      jB_sol_cs_graph_units.setText("kWh/m\u00b2");
      jB_sol_ecs_graph_units.setText("kWh/m\u00b2");
      jB_sol_pv_graph_units.setText("kWh/m\u00b2");
    }
    else if (i_units == 3) { // kWh
      jB_sol_cs_graph_units.setText("kWh");
      jB_sol_ecs_graph_units.setText("kWh");
      jB_sol_pv_graph_units.setText("kWh");
    }
    else { // MJ/m2
      jB_sol_cs_graph_units.setText("MJ/m\u00b2");
      jB_sol_ecs_graph_units.setText("MJ/m\u00b2");
      jB_sol_pv_graph_units.setText("MJ/m\u00b2");
    }
  }

  /**
   * Met à jour les textes des unités et reconstruit les tableaux des
   * potentiels solaires.
   */
  private void refreshSolarFields() {
    // Recomputes the labels for the current unit and rebuilds both tables. uf is 10 for absolute
    // units, so in mode 7 with i_units 3 the heating buttons read "250 kWh", "500 kWh" and "1000
    // kWh".
    if (Ecad2007.getCalcmod().intValue() >= 7 && i_units < 2) {
      // En mode de calcul 7 et plus, seules les unités kWh sont utilisées
      i_units += 2;
    }
    String sol_chauf_unit = "MJ/m\u00b2";
    String sol_ecs_unit = "MJ/m\u00b2";
    String sol_pv_unit = "MJ/m\u00b2";
    int uf = 1; // Le facteur d'échelle
    if (i_units == 1) {
      sol_chauf_unit = "MJ";
      sol_ecs_unit = "MJ";
      sol_pv_unit = "MJ";
      uf = 10;
    }
    else if (i_units == 2) {
      sol_chauf_unit = "kWh/m\u00b2";
      sol_ecs_unit = "kWh/m\u00b2";
      sol_pv_unit = "kWh/m\u00b2";
    }
    else if (i_units == 3) {
      sol_chauf_unit = "kWh";
      sol_ecs_unit = "kWh";
      sol_pv_unit = "kWh";
      uf = 10;
    }
    // In the table, absolute values are divided by 1000, so the column header reads GJ instead
    // of MJ and MWh instead of kWh.
    if (i_units == 1) {
      jLa_sol_chauf_pot_unit.setText("GJ");
      jLa_sol_chauf_surchauffe_unit.setText("GJ");
    }
    else if (i_units == 3) {
      jLa_sol_chauf_pot_unit.setText("MWh");
      jLa_sol_chauf_surchauffe_unit.setText("MWh");
    }
    else {
      jLa_sol_chauf_pot_unit.setText(sol_chauf_unit);
      jLa_sol_chauf_surchauffe_unit.setText(sol_chauf_unit);
    }
    if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
      jRB_sol_cs_graph_50.setText( (50 * uf) +
                                  " "
                                  + sol_chauf_unit);
      jRB_sol_cs_graph_100.setText( (100 * uf) + " "
                                   + sol_chauf_unit);
      jRB_sol_cs_graph_250.setText( (250 * uf) + " "
                                   + sol_chauf_unit);
    }
    else {
      jRB_sol_cs_graph_50.setText( (25 * uf) +
                                  " "
                                  + sol_chauf_unit);
      jRB_sol_cs_graph_100.setText( (50 * uf) + " "
                                   + sol_chauf_unit);
      jRB_sol_cs_graph_250.setText( (100 * uf) + " "
                                   + sol_chauf_unit);
    }
    jB_sol_cs_graph_units.setText(sol_chauf_unit);
    // Reconstruction du modèle du tableau et de l'affichage
    //
    tm_sol_cs = initSolarData(0, 5, 0);
    if (tm_sol_cs != null) {
      jTbl_sol_cs.setModel(tm_sol_cs);
    }
    String cs_hex = pscy.getValue("ind_cs");
    int []cs_rows = Globals.hexToArray(cs_hex);
    setJTableSelection(jTbl_sol_cs, cs_rows);

    if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
      jRB_sol_ecs_graph_50.setText( (50 * uf) +
                                   " "
                                   + sol_ecs_unit);
      jRB_sol_ecs_graph_100.setText( (100 * uf) + " "
                                    + sol_ecs_unit);
      jRB_sol_ecs_graph_250.setText( (250 * uf) + " "
                                    + sol_ecs_unit);
    }
    else {
      jRB_sol_ecs_graph_50.setText( (25 * uf) +
                                   " "
                                   + sol_ecs_unit);
      jRB_sol_ecs_graph_100.setText( (50 * uf) + " "
                                    + sol_ecs_unit);
      jRB_sol_ecs_graph_250.setText( (100 * uf) + " "
                                    + sol_ecs_unit);
    }
    // All three unit strings hold the same value here, so the heating one is reused for the ECS
    // and PV buttons.
    jB_sol_ecs_graph_units.setText(sol_chauf_unit);

    if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
      jRB_sol_pv_graph_50.setText( (50 * uf) +
                                  " "
                                  + sol_ecs_unit);
      jRB_sol_pv_graph_100.setText( (100 * uf) + " "
                                   + sol_ecs_unit);
      jRB_sol_pv_graph_250.setText( (250 * uf) + " "
                                   + sol_ecs_unit);
    }
    else {
      jRB_sol_pv_graph_50.setText( (25 * uf) +
                                  " "
                                  + sol_ecs_unit);
      jRB_sol_pv_graph_100.setText( (50 * uf) + " "
                                   + sol_ecs_unit);
      jRB_sol_pv_graph_250.setText( (100 * uf) + " "
                                   + sol_ecs_unit);
    }
    jB_sol_pv_graph_units.setText(sol_chauf_unit);
    // Reconstruction du modèle du tableau et de l'affichage
    //
    tm_sol_pv = initSolarData(2, 4, 0);
    if (tm_sol_pv != null) {
      jTbl_sol_pv.setModel(tm_sol_pv);
    }
    String pv_hex = pscy.getValue("ind_pv");
    int []pv_rows = Globals.hexToArray(pv_hex);
    setJTableSelection(jTbl_sol_pv, pv_rows);
  }

  /**
   * Selectionne les lignes de la table correspondant à une sélection
   * des eléments d'enveloppes.
   * @param table JTable la table de sélection
   * @param rows int[] les eléments de sélection
   */
  public void setJTableSelection(JTable table, int rows[]) {
    // Does nothing when rows is null. An empty array selects row 1 instead, and a non-empty one
    // replaces the selection and scrolls to its first row.
    if (rows == null) { return; }
    ListSelectionModel lsm_cs = table.getSelectionModel();
    if (rows.length > 0) {
      lsm_cs.setSelectionInterval(rows[0], rows[0]);
      for (int ii = 1; ii < rows.length; ii++) {
        lsm_cs.addSelectionInterval(rows[ii], rows[ii]);
      }
      Rectangle cellRect = table.getCellRect(rows[0], 0, false);
      if (cellRect != null) {
        table.scrollRectToVisible(cellRect);
      }
    }
    else {
      // Sélection par défaut de la deuxième ligne
      lsm_cs.setSelectionInterval(1, 1);
    }

  }

  /**
   * Méthode de traduction du module
   */
  public void setLanguage() {

    // Loads every translated text and pushes it to the labels. It runs in jbInit before the layout
    // and again in refreshSolarDialog, so it must work whether or not the combo listener is
    // attached.
    txt_tp_cs = new String[] {"",
        imf_trad.getCodeLan("sol_cs_qh"),
        imf_trad.getCodeLan("sol_ecs_prod"),
        imf_trad.getCodeLan("pot_surch") + ": \\s",
        imf_trad.getCodeLan("sol_ecs_nprod")};
    txt_pot_chauf = imf_trad.getCodeLan("pot_chauf");
    txt_sol_chauf_orient =
        imf_trad.getCodeLan("pot_orient_favor") + " (" +
        horizon_trad.getCodeLan("FS3") + "-S-" +
        horizon_trad.getCodeLan("FS7") + ")";
    txt_sol_chauf_nom = gen_trad.getCodeLan("nom");
    txt_sol_chauf_surf_tot =
        imf_trad.getCodeLan("pot_surf_tot");
    txt_sol_chauf_surf_utile =
        imf_trad.getCodeLan("pot_surf_utile");
    txt_sol_chauf_pot = imf_trad.getCodeLan("pot_pot");
    txt_sol_chauf_surchauffe = imf_trad.getCodeLan("pot_surch");
    // The current slider value goes into the "useful potential" label text; stateChanged rewrites
    // that text when the slider moves.
    int pot_chauf = jSl_sol_cs_pot_sel.getValue();
    // Le potentiel utile sélectionné
    txt_sol_chauf_pot_utile_sel =
        imf_trad.getCodeLan("pot_utile_sel") +
        ": ";
    // Le type de capteur sélectionné
    txt_sol_chauf_capt_type =
        imf_trad.getCodeLan("pot_type_capt") +
        ":";
    // Capteur thermique couvert
    txt_sol_chauf_capt_couv =
        imf_trad.getCodeLan("pot_capt_couvert");
    // Capteur thermique non couvert
    txt_sol_chauf_capt_ncouv =
        imf_trad.getCodeLan("pot_capt_non_couvert");
    // Le type de distribution
    txt_sol_chauf_distrib =
        imf_trad.getCodeLan("pot_distrib_chauf") +
        ":";
    // Basse température
    txt_sol_chauf_distrib_temp1 =
        imf_trad.getCodeLan("pot_chauf_1") +
        " 40 - 0 \u00b0C";
    // Conventionnel
    txt_sol_chauf_distrib_temp2 =
        imf_trad.getCodeLan("pot_chauf_2") +
        " 50 - 0 \u00b0C";
    // Haute température
    txt_sol_chauf_distrib_temp3 =
        imf_trad.getCodeLan("pot_chauf_3") +
        " 60 - 0 \u00b0C";
    // Le taux de couverture des besoins de chauffage solaire
    txt_sol_cs_graph_taux_couv =
        imf_trad.getCodeLan("pot_taux_chauf");
    // L'échelle graphique
    txt_sol_chauf_graph_ech =
        imf_trad.getCodeLan("pot_ech");
    txt_sol_chauf_graph_units =
        imf_trad.getCodeLan("pot_units");
    OG_sol_cs.setToolTipText(txt_tp_cs);
    // Initialisation du texte de l'affichage:
    jLa_sol_cs_orient.setText(txt_sol_chauf_orient);
    jLa_sol_cs_nom.setText(txt_sol_chauf_nom);
    jLa_sol_chauf_surf_tot.setText(txt_sol_chauf_surf_tot);
    jLa_sol_chauf_surf_utile.setText(txt_sol_chauf_surf_utile);
    jLa_sol_chauf_pot.setText(txt_sol_chauf_pot);
    jLa_sol_chauf_surchauffe.setText(txt_sol_chauf_surchauffe);
    jLa_sol_cs_pot_util_sel.setText(txt_sol_chauf_pot_utile_sel + pot_chauf + " %");
    // Le type de capteur en fonction de la sélection
    jLa_sol_chauf_capt_type.setText(txt_sol_chauf_capt_type);
    // Capteur thermique couvert
    jRB_sol_cs_capt_couv.setText(txt_sol_chauf_capt_couv);
    // Capteur thermique non couvert
    jRB_sol_cs_capt_ncouv.setText(txt_sol_chauf_capt_ncouv);
    jLa_sol_cs_graph_taux_couv.setText("<html><body>" +
                                       txt_sol_cs_graph_taux_couv + "</body></html>");
    jLa_sol_cs_graph_ech.setText(txt_sol_chauf_graph_ech);
    jLa_sol_cs_graph_units.setText(txt_sol_chauf_graph_units);
    // The legend labels reuse the tooltip texts with their literal ": \s" suffix removed.
    jLa_sol_cs_info_qh.setText(txt_tp_cs[1].replace(": \\s", ""));
    jLa_sol_cs_info_pu.setText(txt_tp_cs[2].replace(": \\s", ""));
    jLa_sol_cs_info_sf.setText(txt_tp_cs[3].replace(": \\s", ""));
    jLa_sol_cs_info_nu.setText(txt_tp_cs[4].replace(": \\s", ""));

    //
    // L'eau chaude
    //
    txt_pot_eau = imf_trad.getCodeLan("pot_eau");
    txt_sol_ecs_inclin = imf_trad.getCodeLan("pot_inclin");
    txt_sol_ecs_orient = imf_trad.getCodeLan("pot_orient");
    txt_sol_ecs_esessoo = new String[] {
        gen_trad.getCodeLan("est"), gen_trad.getCodeLan("se"),
        gen_trad.getCodeLan("sud"), gen_trad.getCodeLan("so"),
        gen_trad.getCodeLan("ouest")
    };
    txt_tp_ecs = new String[] {
        "",
        imf_trad.getCodeLan("sol_ecs_qww"),
        imf_trad.getCodeLan("sol_ecs_prod"),
        "",
        imf_trad.getCodeLan("sol_ecs_nprod")
    };
    txt_sol_ecs_m2_occup = imf_trad.getCodeLan("pot_surf_capt_occup");
    txt_sol_ecs_m2_occup_unit =
        "[0.2 ... 5.0 m\u00b2/" + gen_trad.getCodeLan("personne") + "]";
    txt_sol_ecs_num_occup = imf_trad.getCodeLan("pot_occup");
    txt_sol_ecs_num_occup_unit =
        "[" + gen_trad.getCodeLan("personnes") + "]";
    txt_sol_ecs_app = gen_trad.getCodeLan("apply");
    txt_sol_ecs_capt_surf = imf_trad.getCodeLan("pot_surf_capt");
    txt_sol_ecs_capt_rend = "<html><body>" +
                            imf_trad.getCodeLan("pot_rend") + " [Q<sub>i</sub>&nbsp;/&nbsp;Q<sub>ecs</sub>]</body></html>";
    txt_sol_ecs_couv =
        imf_trad.getCodeLan("pot_ecs");
    txt_sol_ecs_taux_ann =
        imf_trad.getCodeLan("pot_taux_ann");
    txt_sol_ecs_taux_est =
        imf_trad.getCodeLan("pot_taux_est");
    OG_sol_ecs.setToolTipText(txt_tp_ecs);
    jLa_sol_ecs_inclin.setText(txt_sol_ecs_inclin);
    jLa_sol_ecs_orient.setText(txt_sol_ecs_orient);
    // The orientation combo is refilled with the translated names. It stays the same component,
    // keeps its selection, and its item listener is put back once it has been wired.
    int sel_orient = jCb_sol_ecs_orient.getSelectedIndex();
    jCb_sol_ecs_orient.removeItemListener(iasf_ia);
    jCb_sol_ecs_orient.removeAllItems();
    for (int ii = 0; ii < txt_sol_ecs_esessoo.length; ii++) {
      jCb_sol_ecs_orient.addItem(txt_sol_ecs_esessoo[ii]);
    }
    if (sel_orient >= 0 && sel_orient < txt_sol_ecs_esessoo.length) {
      jCb_sol_ecs_orient.setSelectedIndex(sel_orient);
    }
    if (iasf_ia != null) {
      jCb_sol_ecs_orient.addItemListener(iasf_ia);
    }
    jLa_sol_ecs_m2_occup.setText(txt_sol_ecs_m2_occup);
    jLa_sol_ecs_m2_occup_unit.setText(txt_sol_ecs_m2_occup_unit);
    jLa_sol_ecs_num_occup.setText(txt_sol_ecs_num_occup);
    jLa_sol_ecs_num_occup_unit.setText(txt_sol_ecs_num_occup_unit);
    jB_sol_ecs_app.setText(txt_sol_ecs_app);
    jLa_sol_ecs_capt_type.setText(txt_sol_chauf_capt_type);
    // Capteur thermique couvert
    jRB_sol_ecs_capt_couv.setText(txt_sol_chauf_capt_couv);
    // Capteur thermique non couvert
    jRB_sol_ecs_capt_ncouv.setText(txt_sol_chauf_capt_ncouv);
    jLa_sol_ecs_capt_surf.setText(txt_sol_ecs_capt_surf);
    jLa_sol_ecs_capt_rend.setText(txt_sol_ecs_capt_rend);
    jLa_sol_ecs_couv.setText(txt_sol_ecs_couv);
    jLa_sol_ecs_taux_ann.setText(txt_sol_ecs_taux_ann);
    jLa_sol_ecs_taux_ete.setText(txt_sol_ecs_taux_est);
    jLa_sol_ecs_graph_ech.setText(txt_sol_chauf_graph_ech);
    jLa_sol_ecs_graph_units.setText(txt_sol_chauf_graph_units);
    // Keeps the first cl + 1 words of the hot water demand text, with the language code capped at
    // 1 above 2: code 0 keeps one word, 1 keeps two, 2 keeps three. The label then ends with
    // "(Q_ww)" in HTML.
    int cl = Ecad2007.getCodeLan();
    if (cl > 2) { cl = 1; }
    String []split = txt_tp_ecs[1].split(" ");
    String tmp = "";
    for (int ii = 0; ii < cl+1; ii++) {
      tmp += split[ii];
      tmp += " ";
    }
    tmp = "<html><body>" + tmp + " (Q<sub>ww</sub>)</body></html>";
    jLa_sol_ecs_info_qh.setText(tmp);
    jLa_sol_ecs_info_pu.setText(txt_tp_ecs[2].replace(": \\s", ""));
    jLa_sol_ecs_info_nu.setText(txt_tp_ecs[4].replace(": \\s", ""));
    //
    // Potentiel photovolta\u00efque
    //
    txt_pot_pv = imf_trad.getCodeLan("pot_pv");
    txt_sol_pv_graph_taux_couv =
        imf_trad.getCodeLan("pot_taux_elect");
    jLa_sol_pv.setText(txt_pot_pv);
    jLa_sol_pv_orient.setText(txt_sol_chauf_orient);
    jLa_sol_pv_nom.setText(txt_sol_chauf_nom);
    jLa_sol_pv_surf_tot.setText(txt_sol_chauf_surf_tot);
    jLa_sol_pv_surf_utile.setText(txt_sol_chauf_surf_utile);
    jLa_sol_pv_pot.setText(txt_sol_chauf_pot);
    txt_tp_pv = new String[] {
        imf_trad.getCodeLan("sol_pv_qe") + 1,
        imf_trad.getCodeLan("sol_pv_qe"),
        imf_trad.getCodeLan("sol_pv_prod"),
        imf_trad.getCodeLan("sol_pv_prod") + 1,
        imf_trad.getCodeLan("sol_pv_prod") + 2
    };
    int pot_pv = jSl_sol_pv_pot_sel.getValue();
    // The PV label shares the heating prefix but shows the PV slider's percentage.
    jLa_sol_pv_pot_util_sel.setText(txt_sol_chauf_pot_utile_sel + pot_pv + " %");
    OG_sol_pv.setToolTipText(txt_tp_pv);
    jLa_sol_pv_graph_taux_couv.setText("<html><body>" +
                                       txt_sol_pv_graph_taux_couv +
                                       "</body></html>");
    jLa_sol_pv_graph_ech.setText(txt_sol_chauf_graph_ech);
    jLa_sol_pv_graph_units.setText(txt_sol_chauf_graph_units);
    jLa_sol_pv_info_qh.setText(txt_tp_pv[1].replace(": \\s", ""));
    jLa_sol_pv_info_pu.setText(txt_tp_pv[2].replace(": \\s", ""));
  }

  /**
   * Mise à jour générale du module
   */
  public void refreshSolarDialog() {
    // Reloads texts, tabs and settings. Adding a component that is already a tab moves it in a
    // JTabbedPane rather than duplicating it, so the three tabs stay three. The flag keeps those
    // moves from triggering a refresh.
    if (Globals.int_ver >= 500) {
      setLanguage();
      f_TP_sol_init = false;
      // TABS
      jTP_sol.addTab(txt_pot_chauf, jPa_sol_cs);
      jTP_sol.addTab(txt_pot_eau, jPa_sol_ecs);
      jTP_sol.addTab(txt_pot_pv, jPa_sol_pv);
      f_TP_sol_init = true;
      initSettings();
      refreshSolarFields();
    }
  }

  /**
   * Recomputes the useful area and the potentials from the values already in the model, without
   * reading the envelope again. The area in column 1 is parsed back from its string, which for
   * grouping rows is the formatted sum.
   */
  private TableModel refreshSolarData(int type, TableModel dataModel, int potentiel) {
    int dim = dataModel.getColumnCount();
    String names[] = new String[dim];
    for (int ii = 0; ii < dim; ii++) {
      names[ii] = dataModel.getColumnName(ii);
    }
    Object[][] data = dataModel.getValues();
    if (data == null) { return dataModel; }
    double acs;
    double ae = Ecad2007.getDM_Zone(0).getAE();
    for (int ii = 0; ii < data.length; ii++) {
      acs = Globals.getDoubleValue(data[ii][1]); // Surface de l'élément
      // Useful area for every row, grouping rows included, is potentiel percent of column 1.
      data[ii][2] = df1.format(
          (potentiel *
           Globals.getDoubleValue(acs)) / 100);
      if (type == 0) { // Chauffage solaire
        if (Globals.getIntValue(data[ii][6]) == 0) { // Element d'enveloppe
          double paz = Globals.getDoubleValue(data[ii][7]);
          double inc = Globals.getDoubleValue(data[ii][8]);
          boolean cn = true;
          if (jRB_sol_cs_capt_ncouv.isSelected()) {
            cn = false;
          }
          // The slider value is read directly; refreshTables passes that same value as potentiel,
          // so the two agree at the shown call sites.
          int pot = jSl_sol_cs_pot_sel.getValue();
          if (i_units % 2 == 1) {
            data[ii][3] = df1.format(calc_solar.getQSc(cn,
                paz,
                inc,
                (acs * pot) /
                100,
                ae)[0][12] / 1000);
            data[ii][4] = df1.format(calc_solar.getQSc(cn,
                paz,
                inc,
                (acs * pot) /
                100,
                ae)[2][12] / 1000) + "   ";
          }
          else {
            data[ii][3] = df1.format(calc_solar.getQSc(cn,
                paz,
                inc,
                ( (acs / ae) * pot) /
                100,
                ae)[0][12]);
            data[ii][4] = df1.format(calc_solar.getQSc(cn,
                paz,
                inc,
                ( (acs / ae) * pot) /
                100,
                ae)[2][12]) + "   ";
          }
        } // Calcul réalisé
      }
      else if (type == 2) { // Energie photovoltaïque
        if (Globals.getIntValue(data[ii][6]) == 0) { // Element d'enveloppe
          double paz = Globals.getDoubleValue(data[ii][7]);
          double inc = Globals.getDoubleValue(data[ii][8]);
          int pot = jSl_sol_pv_pot_sel.getValue();
          if (i_units % 2 == 1) {
            data[ii][3] = df1.format(calc_solar.getPVProduction(paz,
                inc,
                (acs * pot) / 100,
                PV_N)[12] / 1000);
          }
          else {
            data[ii][3] = df1.format(calc_solar.getPVProduction(paz,
                inc,
                ( (acs / ae) * pot) / 100,
                PV_N)[12]);
          }
        } // Calcul réalisé
      }
    } // Pour tous les éléments enregistrés dans la table

    // A new model is built around the same, modified data array, with the copied column names.
    dataModel = new TableModel(names, data);
    return dataModel;

  }

  /**
   * Recomputes the hot water graph and the three rate fields from the combos, the collector type
   * and the area fields.
   */
  private void refreshSolarECS() {
    if (Ecad2007.getCalcmod().intValue() >= 7 && i_units < 2) {
      // En mode de calcul 7 et plus, seules les unités kWh sont utilisées
      i_units += 2;
    }
    boolean cn = true; // capteur couvert
    if (jRB_sol_ecs_capt_ncouv.isSelected()) {
      cn = false; // capteur non couvert
    }
    int paz;
    int inc;
    paz = jCb_sol_ecs_orient.getSelectedIndex();
    if (paz < 0) {
      paz = sel_paz;
      // The listener is detached while code sets the selection, so the change does not re-enter
      // itemStateChanged and this method. If the combo has no items at all, a new combo with the
      // translated names is put in the old one's place at the same bounds.
      jCb_sol_ecs_orient.removeItemListener(iasf_ia);
      if (jCb_sol_ecs_orient.getItemCount() == 0) {
        Rectangle rect = jCb_sol_ecs_orient.getBounds();
        jPa_sol_ecs_base.remove(jCb_sol_ecs_orient);
        jCb_sol_ecs_orient = new JComboBox(txt_sol_ecs_esessoo);
        jCb_sol_ecs_orient.setBounds(rect);
        jPa_sol_ecs_base.add(jCb_sol_ecs_orient);
      }
      jCb_sol_ecs_orient.setSelectedIndex(paz);
      jCb_sol_ecs_orient.addItemListener(iasf_ia);
    }
    // Orientation index to azimuth: 0, 1, 2, 3, 4 give 90, 135, 180, 225, 270 degrees.
    paz = 90 + (paz * 45);
    inc = jCb_sol_ecs_inclin.getSelectedIndex();
    if (inc < 0) {
      inc = sel_inc;
      jCb_sol_ecs_inclin.removeItemListener(iasf_ia);
      jCb_sol_ecs_inclin.setSelectedIndex(inc);
      jCb_sol_ecs_inclin.addItemListener(iasf_ia);
    }
    // Inclination index times 15 degrees, so index 3 gives 45 and index 6 gives 90.
    inc *= 15;
    // Collector area and area per occupant are read from the formatted fields, whose values were
    // last set by initSettings or focusLost.
    double acs = Globals.getDoubleValue(jFTF_sol_ecs_capt_surf);
    double sr = Globals.getDoubleValue(jFTF_sol_ecs_m2_occup);
    // The calls run in this order; the last three take no collector inputs of their own.
    double []qww = calc_solar.getQww(Ecad2007.getDM_Zone(0).getAE());
    double []qsu = calc_solar.getECSProductionUtile(cn, paz, inc, acs, sr);
    double []qsnu = calc_solar.getECSProductionNonUtilisable();
    double []ecsn = calc_solar.getECSRendement(acs);
    double []ecstc = calc_solar.getECSTc();
    // Efficiency and rates are shown as percent (×100); a NaN result shows 0.
    if (Double.isNaN(ecsn[12])) {
      jFTF_sol_ecs_capt_rend.setValue(0);
    }
    else {
      jFTF_sol_ecs_capt_rend.setValue(ecsn[12] * 100);
    }
    if (Double.isNaN(ecstc[0])) {
      jFTF_sol_ecs_taux_ann.setValue(0);
    }
    else {
      jFTF_sol_ecs_taux_ann.setValue(ecstc[0] * 100);
    }
    if (Double.isNaN(ecstc[1])) {
      jFTF_sol_ecs_taux_ete.setValue(0);
    }
    else {
      jFTF_sol_ecs_taux_ete.setValue(ecstc[1] * 100);
    }
    // Absolute units pass 1 to the graph and per-area units pass ae.
    if (i_units % 2 == 1) {
      OG_sol_ecs.setSolarValues(qww, qsnu, qsu, 1);
    }
    else {
      OG_sol_ecs.setSolarValues(qww, qsnu, qsu,
                                Ecad2007.getDM_Zone(0).getAE());
    }
    if (i_units == 0) {
      OG_sol_ecs.setUnit("MJ/m\u00b2");
    }
    else if (i_units == 1) {
      OG_sol_ecs.setUnit("MJ");
    }
    else if (i_units == 2) {
      OG_sol_ecs.setUnit("kWh/m\u00b2");
    }
    else if (i_units == 3) {
      OG_sol_ecs.setUnit("kWh");
    }
    // The graph scale is set from the checked button and the units, with the same mapping as
    // initSettings: 50/100/250 in MJ, 25/50/100 in kWh, ×10 for absolute units.
    int uf = 1; // Le facteur d'échelle
    if (i_units % 2 == 1) {uf = 10;}
    if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
      if (jRB_sol_ecs_graph_250.isSelected()) {
        OG_sol_ecs.setScale(0, 250 * uf, 10);
      }
      else if (jRB_sol_ecs_graph_100.isSelected()) {
        OG_sol_ecs.setScale(0, 100 * uf, 10);
      }
      else if (jRB_sol_ecs_graph_50.isSelected()) {
        OG_sol_ecs.setScale(0, 50 * uf, 10);
      }
    }
    else {
      if (jRB_sol_ecs_graph_250.isSelected()) {
        OG_sol_ecs.setScale(0, 100 * uf, 10);
      }
      else if (jRB_sol_ecs_graph_100.isSelected()) {
        OG_sol_ecs.setScale(0, 50 * uf, 10);
      }
      else if (jRB_sol_ecs_graph_50.isSelected()) {
        OG_sol_ecs.setScale(0, 25 * uf, 10);
      }
    }
    OG_sol_ecs.refresh();
  }

  /**
   * Sums the potential of the selected heating rows and compares it with the heating demand. It
   * returns early, leaving the graph untouched, when there is no model, the model is empty, or a
   * grouping row is selected.
   */
  private void refreshSolarHeating() {
    if (Ecad2007.getCalcmod().intValue() >= 7 && i_units < 2) {
      // En mode de calcul 7 et plus, seules les unités kWh sont utilisées
      i_units += 2;
    }
    boolean b_cn;

    int []cs = jTbl_sol_cs.getSelectedRows();
    int pot = jSl_sol_cs_pot_sel.getValue();
    if (tm_sol_cs == null) {return;}
    Object[][] object = tm_sol_cs.getValues();
    if (object == null) { return; }
    if (object.length == 0) { return; }

    //
    double [] qscu = new double[13];
    double [] qssc = new double[13];
    double [] qscnu = new double[13];
    double acs;
    double ae = Ecad2007.getDM_Zone(0).getAE();

    b_cn = false; // capteur non couvert
    if (jRB_sol_cs_capt_couv.isSelected()) {
      b_cn = true; // capteur couvert
    }
    for (int ii = 0; ii < cs.length; ii++) {
      double paz = Globals.getDoubleValue(object[cs[ii]][7]);
      double inc = Globals.getDoubleValue(object[cs[ii]][8]);
      // Per selected row, useful area = slider percent × row area; for example 60 % of 30 m² gives
      // 18 m².
      acs = (double)pot/100;
      // Grouping rows have no orientation to compute with, so the saved mask is put back and the
      // method ends without redrawing.
      if (Globals.getIntValue(object[cs[ii]][6]) == -1) {
        // Ligne de regroupement sélectionnée:
        // on restaure la sélection enregistrée
        String cs_hex = pscy.getValue("ind_cs");
        int []cs_rows = Globals.hexToArray(cs_hex);
        setJTableSelection(jTbl_sol_cs, cs_rows);
        return;
      }
      acs *= Globals.getDoubleValue(object[cs[ii]][1]);
      double [][]qsc = calc_solar.getQSc(b_cn, paz, inc, acs, ae);
      // Rows 1, 2 and 3 of each 13-entry getQSc result are added into the three series. With no
      // row selected all three stay zero.
      for (int jj = 0; jj < qsc[0].length; jj++) {
        qscu[jj] += qsc[1][jj];
        qssc[jj] += qsc[2][jj];
        qscnu[jj] += qsc[3][jj];
      }
    }
    double []qh = calc_solar.getQh(ae);
    // In kWh units below mode 7 the demand is divided by 3.6, the number of MJ in a kWh.
    if (i_units >= 2 && Ecad2007.getCalcmod().intValue() < 7) {
      for (int ii = 0; ii < qh.length; ii++) { qh[ii] *= (1/3.6); }
    }
    // Coverage = entry 12 of the useful series × 100 / entry 12 of the demand; for example 1200
    // over 4800 gives 25. A NaN, as from 0 / 0, shows 0.
    if (Double.isNaN(qscu[12]) || Double.isNaN(qh[12])) {
      jFTF_sol_cs_graph_taux_couv.setValue(0);
    }
    else {
      jFTF_sol_cs_graph_taux_couv.setValue(
          ( (qscu[12] * 100) / qh[12]));
    }
    if (i_units % 2 == 1) {
        OG_sol_cs.setSolarValues(qh, qscnu, qssc, qscu, 1);
    }
    else {
      OG_sol_cs.setSolarValues(qh, qscnu, qssc, qscu, ae);
    }
    if (i_units == 0) {
      OG_sol_cs.setUnit("MJ/m\u00b2");
    }
    else if (i_units == 1) {
      OG_sol_cs.setUnit("MJ");
    }
    else if (i_units == 2) {
      OG_sol_cs.setUnit("kWh/m\u00b2");
    }
    else if (i_units == 3) {
      OG_sol_cs.setUnit("kWh");
    }
    int uf = 1; // Le facteur d'échelle
  if (i_units % 2 == 1) {uf = 10;}
  if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
    if (jRB_sol_cs_graph_250.isSelected()) {
      OG_sol_cs.setScale(0, 250 * uf, 10);
    }
    else if (jRB_sol_cs_graph_100.isSelected()) {
      OG_sol_cs.setScale(0, 100 * uf, 10);
    }
    else if (jRB_sol_cs_graph_50.isSelected()) {
      OG_sol_cs.setScale(0, 50 * uf, 10);
    }
  }
  else {
    if (jRB_sol_cs_graph_250.isSelected()) {
      OG_sol_cs.setScale(0, 100 * uf, 10);
    }
    else if (jRB_sol_cs_graph_100.isSelected()) {
      OG_sol_cs.setScale(0, 50 * uf, 10);
    }
    else if (jRB_sol_cs_graph_50.isSelected()) {
      OG_sol_cs.setScale(0, 25 * uf, 10);
    }
  }
    OG_sol_cs.refresh();
  }

  /**
   * Sums the PV production of the selected rows and shows it against the electricity demand, using
   * the same grouping-row rule as the heating tab.
   */
  private void refreshSolarPv() {
    int []pvs = jTbl_sol_pv.getSelectedRows();
    int pot = jSl_sol_pv_pot_sel.getValue();
    if (tm_sol_pv == null) { return;}
    Object[][] object = tm_sol_pv.getValues();
    //
    double [] qeu = new double[13];
    double acs;
    double ae = Ecad2007.getDM_Zone(0).getAE();
    if (object != null && object.length == 0) { return; }

    for (int ii = 0; ii < pvs.length; ii++) {
      double paz = Globals.getDoubleValue(object[pvs[ii]][7]);
      double inc = Globals.getDoubleValue(object[pvs[ii]][8]);
      acs = (double)pot/100;
      ( (String)object[pvs[ii]][9]).split(",");
      if (Globals.getIntValue(object[pvs[ii]][6]) == -1) {
        // Ligne de regroupement sélectionnée:
        // on restaure la sélection enregistrée
        String pv_hex = pscy.getValue("ind_pv");
        int []pv_rows = Globals.hexToArray(pv_hex);
        setJTableSelection(jTbl_sol_pv, pv_rows);
        return;
      }
      acs *= Globals.getDoubleValue(object[pvs[ii]][1]);
      double []q_eu = calc_solar.getPVProduction(paz, inc, acs, PV_N);
      for (int jj = 0; jj < q_eu.length; jj++) { qeu[jj] += q_eu[jj];}
    }

    double []qe = calc_solar.getQe();
    // The demand is scaled by ae before the coverage rate is taken. The rate is entry 12 of the
    // production × 100 over entry 12 of the demand, and a NaN shows 0.
    for (int ii = 0; ii < qe.length; ii++) {qe[ii] *= ae;}
    double tcpv = ( (qeu[12] * 100) / qe[12]);
    if (Double.isNaN(tcpv)) {
      jFTF_sol_pv_graph_taux_couv.setValue(0);
    }
    else {
      jFTF_sol_pv_graph_taux_couv.setValue(tcpv);
    }
    // The table header shows GJ or MWh for absolute units because the table values are divided by
    // 1000, while the graph keeps MJ or kWh.
    if (i_units == 0) {
      jLa_sol_pv_pot_unit.setText("MJ/m\u00b2");
      OG_sol_pv.setUnit("MJ/m\u00b2");
    }
    else if (i_units == 1) {
      jLa_sol_pv_pot_unit.setText("GJ");
      OG_sol_pv.setUnit("MJ");
    }
    else if (i_units == 2) {
      jLa_sol_pv_pot_unit.setText("kWh/m\u00b2");
      OG_sol_pv.setUnit("kWh/m\u00b2");
    }
    else if (i_units == 3) {
      jLa_sol_pv_pot_unit.setText("MWh");
      OG_sol_pv.setUnit("kWh");
    }
    if (i_units % 2 == 1) { OG_sol_pv.setSolarValues(qe, null, qeu, 1); }
    else {
      OG_sol_pv.setSolarValues(qe, null, qeu, ae);
    }
    OG_sol_pv.refresh();
  }

  /**
   * Type 4 recomputes the heating table and type 5 the PV table (not the 0 and 2 used elsewhere).
   * The table keeps its selection and its column-2 renderer is pointed at the new model.
   */
  protected void refreshTables(int type) {
    TableColumnModel columnmodel = null;
    int cols = 0;
    if (type == 4) { // Chauffage solaire
      int pot_cs = jSl_sol_cs_pot_sel.getValue();
      if (tm_sol_cs != null) tm_sol_cs = refreshSolarData(0, tm_sol_cs, pot_cs);
      if (tm_sol_cs != null) {
        // The selected rows are read before setModel, because setting a new model clears the
        // selection; they are applied again afterwards.
        int []rows = jTbl_sol_cs.getSelectedRows();
        ListSelectionModel sm = jTbl_sol_cs.getSelectionModel();
        jTbl_sol_cs.setModel(tm_sol_cs);
        if (tm_sol_cs != null) {
          columnmodel = jTbl_sol_cs.getColumnModel();
          cols = jTbl_sol_cs.getColumnCount();
          if (cols > 1) {
            TableCellRenderer tcr = columnmodel.getColumn(2).getCellRenderer();
            if (tcr instanceof IMFTableCellRenderer) {
              IMFTableCellRenderer imfcr = (IMFTableCellRenderer) tcr;
              imfcr.setModels(tm_sol_cs);
              columnmodel.getColumn(2).setCellRenderer(imfcr);
            }
          }
        }
        if (rows.length > 0) {
          sm.setSelectionInterval(rows[0], rows[0]);
          for (int ii = 1; ii < rows.length; ii++) {
            sm.addSelectionInterval(rows[ii], rows[ii]);
          }
        }
      }
    }
    else if (type == 5) { // Solaire photovoltaîque
      int pot_pv = jSl_sol_pv_pot_sel.getValue();
      if (tm_sol_pv != null) {
        tm_sol_pv = refreshSolarData(2, tm_sol_pv, pot_pv);
        int []rows = jTbl_sol_pv.getSelectedRows();
        ListSelectionModel sm = jTbl_sol_pv.getSelectionModel();
        if (tm_sol_pv == null) { return; }
        jTbl_sol_pv.setModel(tm_sol_pv);
        if (tm_sol_pv != null) {
          columnmodel = jTbl_sol_pv.getColumnModel();
          cols = jTbl_sol_pv.getColumnCount();
          if (cols > 1) {
            TableCellRenderer tcr = columnmodel.getColumn(2).getCellRenderer();
            if (tcr instanceof IMFTableCellRenderer) {
              IMFTableCellRenderer imfcr = (IMFTableCellRenderer) tcr;
              imfcr.setModels(tm_sol_pv);
              columnmodel.getColumn(2).setCellRenderer(imfcr);
            }
          }
        }
        if (rows.length > 0) {
          sm.setSelectionInterval(rows[0], rows[0]);
          for (int ii = 1; ii < rows.length; ii++) {
            sm.addSelectionInterval(rows[ii], rows[ii]);
          }
        }
      }
    }
  }

  /**
   * Single handler for every button and radio button of the frame. The source decides whether the
   * units, the collector type or a graph scale changes, and which configuration key is saved.
   */
  private void actionPerformed(ActionEvent ae) {
    if (ae.getSource() == jB_sol_cs_graph_units ||
        ae.getSource() == jB_sol_ecs_graph_units ||
        ae.getSource() == jB_sol_pv_graph_units) {
      Config config = new Config(System.getProperty("conf.file.name"));
      // Cycles 0, 1, 2, 3, 0. In mode 7 and above the step from 3 goes to 0 and is moved to 2, so
      // only 2 and 3 alternate.
      i_units++;
      if (i_units >= 4) { i_units = 0; }
      if (Ecad2007.getCalcmod().intValue() >= 7 && i_units < 2) {
        // En mode de calcul 7 et plus, seules les unités kWh sont utilisées
        i_units += 2;
      }
      if (i_units < 2) { calc_solar.setUnit(0); } // i.e MJ/m2
      else { calc_solar.setUnit(1); } // i.e kWh/m2
      // The tables are rebuilt first with the new unit, then the unit is saved. After that the
      // scales of all three graphs are set and every graph and table is recomputed.
      refreshSolarFields(); // Après cette procédure le tableau est actualisé!
      config.setPropertyInt("solar_cs", "units", i_units);
      int uf = 1; // Le facteur d'échelle
      if (i_units % 2 == 1) { uf = 10; }
      if (i_units < 2) {
        if (jRB_sol_cs_graph_250.isSelected()) {
          OG_sol_cs.setScale(0, 250 * uf, 10);
        }
        else if (jRB_sol_cs_graph_100.isSelected()) {
          OG_sol_cs.setScale(0, 100 * uf, 10);
        }
        else if (jRB_sol_cs_graph_50.isSelected()) {
          OG_sol_cs.setScale(0, 50 * uf, 10);
        }
        if (jRB_sol_ecs_graph_250.isSelected()) {
          OG_sol_ecs.setScale(0, 250 * uf, 10);
        }
        else if (jRB_sol_ecs_graph_100.isSelected()) {
          OG_sol_ecs.setScale(0, 100 * uf, 10);
        }
        else if (jRB_sol_ecs_graph_50.isSelected()) {
          OG_sol_ecs.setScale(0, 50 * uf, 10);
        }
        if (jRB_sol_pv_graph_250.isSelected()) {
          OG_sol_pv.setScale(0, 250 * uf, 10);
        }
        else if (jRB_sol_pv_graph_100.isSelected()) {
          OG_sol_pv.setScale(0, 100 * uf, 10);
        }
        else if (jRB_sol_pv_graph_50.isSelected()) {
          OG_sol_pv.setScale(0, 50 * uf, 10);
        }
      }
      else {
        if (jRB_sol_cs_graph_250.isSelected()) {
          OG_sol_cs.setScale(0, 100 * uf, 10);
        }
        else if (jRB_sol_cs_graph_100.isSelected()) {
          OG_sol_cs.setScale(0, 50 * uf, 10);
        }
        else if (jRB_sol_cs_graph_50.isSelected()) {
          OG_sol_cs.setScale(0, 25 * uf, 10);
        }
        if (jRB_sol_ecs_graph_250.isSelected()) {
          OG_sol_ecs.setScale(0, 100 * uf, 10);
        }
        else if (jRB_sol_ecs_graph_100.isSelected()) {
          OG_sol_ecs.setScale(0, 50 * uf, 10);
        }
        else if (jRB_sol_ecs_graph_50.isSelected()) {
          OG_sol_ecs.setScale(0, 25 * uf, 10);
        }
        if (jRB_sol_pv_graph_250.isSelected()) {
          OG_sol_pv.setScale(0, 100 * uf, 10);
        }
        else if (jRB_sol_pv_graph_100.isSelected()) {
          OG_sol_pv.setScale(0, 50 * uf, 10);
        }
        else if (jRB_sol_pv_graph_50.isSelected()) {
          OG_sol_pv.setScale(0, 25 * uf, 10);
        }
      }
      refreshSolarECS();
      refreshSolarHeating();
      refreshTables(4);
      refreshSolarPv();
      refreshTables(5);
    }
    else if (ae.getSource() == jRB_sol_cs_capt_couv) {
      refreshSolarHeating();
      refreshTables(4);
      Config config = new Config(System.getProperty("conf.file.name"));
      config.setPropertyInt("solar_cs", "capt", 0);
    }
    else if (ae.getSource() == jRB_sol_cs_capt_ncouv) {
      refreshSolarHeating();
      refreshTables(4);
      Config config = new Config(System.getProperty("conf.file.name"));
      config.setPropertyInt("solar_cs", "capt", 1);
    }
    else if (ae.getSource() == jRB_sol_cs_graph_250) {
      Config config = new Config(System.getProperty("conf.file.name"));
      if (i_units < 2) {
        if (i_units % 2 == 1) { OG_sol_cs.setScale(0, 2500, 10); }
        else { OG_sol_cs.setScale(0, 250, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_cs.setScale(0, 1000, 10); }
        else { OG_sol_cs.setScale(0, 100, 10); }
      }
      config.setPropertyInt("solar_cs", "graph", 2);
    }
    else if (ae.getSource() == jRB_sol_cs_graph_100) {
      Config config = new Config(System.getProperty("conf.file.name"));
      if (i_units < 2) {
        if (i_units % 2 == 1) { OG_sol_cs.setScale(0, 1000, 10); }
        else { OG_sol_cs.setScale(0, 100, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_cs.setScale(0, 500, 10); }
        else { OG_sol_cs.setScale(0, 50, 10); }
      }
      config.setPropertyInt("solar_cs", "graph", 1);
    }
    else if (ae.getSource() == jRB_sol_cs_graph_50) {
      Config config = new Config(System.getProperty("conf.file.name"));
        if (i_units < 2) {
          if (i_units % 2 == 1) { OG_sol_cs.setScale(0, 500, 10); }
          else { OG_sol_cs.setScale(0, 50, 10); }
        }
        else {
          if (i_units % 2 == 1) { OG_sol_cs.setScale(0, 250, 10); }
          else { OG_sol_cs.setScale(0, 25, 10); }
        }
        config.setPropertyInt("solar_cs", "graph", 0);
    }
    else if (ae.getSource() == jRB_sol_ecs_capt_couv) {
      refreshSolarECS();
      Config config = new Config(System.getProperty("conf.file.name"));
      config.setPropertyInt("solar_ecs", "capt", 0);
    }
    else if (ae.getSource() == jRB_sol_ecs_capt_ncouv) {
      refreshSolarECS();
      Config config = new Config(System.getProperty("conf.file.name"));
      config.setPropertyInt("solar_ecs", "capt", 1);
    }
    else if (ae.getSource() == jRB_sol_ecs_graph_250) {
      Config config = new Config(System.getProperty("conf.file.name"));
      if (i_units < 2) {
        if (i_units % 2 == 1) { OG_sol_ecs.setScale(0, 2500, 10); }
        else { OG_sol_ecs.setScale(0, 250, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_ecs.setScale(0, 1000, 10); }
        else { OG_sol_ecs.setScale(0, 100, 10); }
      }
      refreshSolarECS();
      config.setPropertyInt("solar_ecs", "graph", 2);
    }
    else if (ae.getSource() == jRB_sol_ecs_graph_100) {
      Config config = new Config(System.getProperty("conf.file.name"));
      if (i_units < 2) {
        if (i_units % 2 == 1) { OG_sol_ecs.setScale(0, 1000, 10); }
        else { OG_sol_ecs.setScale(0, 100, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_ecs.setScale(0, 500, 10); }
        else { OG_sol_ecs.setScale(0, 50, 10); }
      }
      refreshSolarECS();
      config.setPropertyInt("solar_ecs", "graph", 1);
    }
    else if (ae.getSource() == jRB_sol_ecs_graph_50) {
      Config config = new Config(System.getProperty("conf.file.name"));
      if (i_units < 2) {
        if (i_units % 2 == 1) { OG_sol_ecs.setScale(0, 500, 10); }
        else { OG_sol_ecs.setScale(0, 50, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_ecs.setScale(0, 250, 10); }
        else { OG_sol_ecs.setScale(0, 25, 10); }
      }
      refreshSolarECS();
      config.setPropertyInt("solar_ecs", "graph", 0);
    }
    else if (ae.getSource() == jRB_sol_pv_graph_250) {
      Config config = new Config(System.getProperty("conf.file.name"));
      if (i_units < 2) {
        if (i_units % 2 == 1) { OG_sol_pv.setScale(0, 2500, 10); }
        else { OG_sol_pv.setScale(0, 250, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_pv.setScale(0, 1000, 10); }
        else { OG_sol_pv.setScale(0, 100, 10); }
      }
      config.setPropertyInt("solar_pv", "graph", 2);
    }
    else if (ae.getSource() == jRB_sol_pv_graph_100) {
      Config config = new Config(System.getProperty("conf.file.name"));
      if (i_units < 2) {
        if (i_units % 2 == 1) { OG_sol_pv.setScale(0, 1000, 10); }
        else { OG_sol_pv.setScale(0, 100, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_pv.setScale(0, 500, 10); }
        else { OG_sol_pv.setScale(0, 50, 10); }
      }
      config.setPropertyInt("solar_pv", "graph", 1);
    }
    else if (ae.getSource() == jRB_sol_pv_graph_50) {
      Config config = new Config(System.getProperty("conf.file.name"));
      if (i_units < 2) {
        if (i_units % 2 == 1) { OG_sol_pv.setScale(0, 500, 10); }
        else { OG_sol_pv.setScale(0, 50, 10); }
      }
      else {
        if (i_units % 2 == 1) { OG_sol_pv.setScale(0, 250, 10); }
        else { OG_sol_pv.setScale(0, 25, 10); }
      }
      config.setPropertyInt("solar_pv", "graph", 0);
    }
  }

  private void componentShown(ComponentEvent ce) {
  }

  private void componentHidden(ComponentEvent ce) {
  }

  /**
   * Each move arms the listener. On the next mouse release anywhere in the application it saves
   * the frame position and detaches itself.
   */
  private void componentMoved(ComponentEvent ce) {
    long eventMask = AWTEvent.MOUSE_EVENT_MASK;
    if (privateAWTEventListener == null) {
      privateAWTEventListener = new PrivateAWTEventListener();
      Toolkit.getDefaultToolkit().addAWTEventListener(privateAWTEventListener,
          eventMask);
    }
    Toolkit.getDefaultToolkit().addAWTEventListener(privateAWTEventListener,
        eventMask);
    privateAWTEventListener.setComponentMovedFlag(true);
  }

  /**
   * Vérifie la surface de capteur par occupant [m2/personne] pour les
   * capteurs eau chaude sanitaire (bornée entre 0.2 et 5.0) et met à jour
   * la surface de capteur.
   * @param fe FocusEvent
   */
  private void focusLost(FocusEvent fe) {
    // Caps the area per occupant to the range 0.2 to 5.0, so 7.5 becomes 5.0. It recomputes the
    // collector area, for example 1.5 × 4 gives 6.0, stores the edited value in the project store
    // and redraws the hot water graph.
    if (fe.getSource() == jFTF_sol_ecs_m2_occup ||
        fe.getSource() == jFTF_sol_ecs_num_occup) {
      double m2 = Globals.getDoubleValue(jFTF_sol_ecs_m2_occup);
      double num = Globals.getIntValue(jFTF_sol_ecs_num_occup);
      if (m2 < 0.2) { jFTF_sol_ecs_m2_occup.setValue(0.2); m2 = 0.2; }
      else if (m2 > 5.0) { jFTF_sol_ecs_m2_occup.setValue(5.0); m2 = 5.0;}
      jFTF_sol_ecs_capt_surf.setValue(m2 * num);
      if (fe.getSource() == jFTF_sol_ecs_m2_occup) {
        Scy pscy = Ecad2007.getScy(Globals.PROJECT_NAME);
        pscy.setValue("m2_occup_ecs", df1.format(m2));
      }
      else if (fe.getSource() == jFTF_sol_ecs_num_occup) {
        Scy pscy = Ecad2007.getScy(Globals.PROJECT_NAME);
        pscy.setValue("num_occup_ecs", df0.format(num));
      }
      refreshSolarECS();
    }
  }

  /**
   * Only a visible frame asks the main frame to refresh its z-order, with id -1.
   */
  private void internalFrameActivated(InternalFrameEvent ife) {
    int id_z = -1;
    if (isVisible()) { id_z = -1; }
    else { id_z = -2; }
    if (id_z == -1) {
      Ecad2007.getMainFrame().refreshZOrder(id_z, true);
    }
  }

  private void internalFrameDeactivated(InternalFrameEvent ife) {
    close(this);
  }

  private void internalFrameClosed(InternalFrameEvent ife) {
  }

  /**
   * An index of -1 is neither stored nor used as the fallback, but the graph is still recomputed;
   * refreshSolarECS then uses sel_inc or sel_paz.
   */
  private void itemStateChanged(ItemEvent ie) {
    if (ie.getSource() == jCb_sol_ecs_inclin) {
      Scy pscy = Ecad2007.getScy(Globals.PROJECT_NAME);
      int index = jCb_sol_ecs_inclin.getSelectedIndex();
      if (index >= 0) {
        sel_inc = index;
        pscy.setValue("capt_inclin_ecs", String.valueOf(index));
      }
      refreshSolarECS();
    }
    else if (ie.getSource() == jCb_sol_ecs_orient) {
      Scy pscy = Ecad2007.getScy(Globals.PROJECT_NAME);
      int index = jCb_sol_ecs_orient.getSelectedIndex();
      if (index >= 0) {
        sel_paz = index;
        pscy.setValue("capt_orient_ecs", String.valueOf(index));
      }
      refreshSolarECS();
    }
  }

  private void mouseClicked(MouseEvent me) {
  }

  /**
   * Met à jour l'affichage selon les lignes sélectionnées et enregistre
   * la sélection (masque calculé à partir de (2**i) où 'i' est la position
   * de la ligne sélectionnée).
   * @param me MouseEvent
   */
  private void mousePressed(MouseEvent me) {
    // On the PV table the scale is set from the checked button and the units before the graph is
    // recomputed, and the new selection mask is saved as "ind_pv". On the heating table
    // refreshSolarHeating sets the scale itself before the mask is saved as "ind_cs".
    if (me.getSource() == jTbl_sol_pv) {
      int uf = 1; // Le facteur d'échelle
      if (i_units % 2 == 1) {uf = 10;}
      if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
        if (jRB_sol_pv_graph_250.isSelected()) {
          OG_sol_pv.setScale(0, 250 * uf, 10);
        }
        else if (jRB_sol_pv_graph_100.isSelected()) {
          OG_sol_pv.setScale(0, 100 * uf, 10);
        }
        else if (jRB_sol_pv_graph_50.isSelected()) {
          OG_sol_pv.setScale(0, 50 * uf, 10);
        }
      }
      else {
        if (jRB_sol_pv_graph_250.isSelected()) {
          OG_sol_pv.setScale(0, 100 * uf, 10);
        }
        else if (jRB_sol_pv_graph_100.isSelected()) {
          OG_sol_pv.setScale(0, 50 * uf, 10);
        }
        else if (jRB_sol_pv_graph_50.isSelected()) {
          OG_sol_pv.setScale(0, 25 * uf, 10);
        }
      }
      refreshSolarPv();
      pscy.setValue("ind_pv", getSelectedFronts(2));
    }
    else if (me.getSource() == jTbl_sol_cs) {
      refreshSolarHeating();
      pscy.setValue("ind_cs", getSelectedFronts(0));
    }
  }

  private void mouseReleased(MouseEvent me) {
  }

  /**
   * Mise à jour du tool tip
   * @param me MouseEvent
   */
  private void mouseMoved(MouseEvent me) {
    // The cast picks the single-string overload, which clears the graphs' tooltips while the mouse
    // moves over the frame or the tabs.
    OG_sol_cs.setToolTipText((String) null);
    OG_sol_ecs.setToolTipText((String) null);
    OG_sol_pv.setToolTipText((String) null);
  }

  /**
   * Changement du pourcentage du potentiel sélectionné ou de l'onglet
   * @param ce ChangeEvent
   */
  private void stateChanged(ChangeEvent ce) {
    // A slider move updates its label, saves the value, recomputes the table and then the graph.
    // For heating, refreshSolarHeating sets the scale again from the units unless it returns
    // early.
    if (ce.getSource() == jSl_sol_cs_pot_sel) {
      int pot_chauf = jSl_sol_cs_pot_sel.getValue();
      jLa_sol_cs_pot_util_sel.setText(txt_sol_chauf_pot_utile_sel +
                                      pot_chauf + " %");
      Config config = new Config(System.getProperty("conf.file.name"));
      config.setPropertyInt("solar_cs", "util", pot_chauf);
      refreshTables(4);
      int uf = 1; // Le facteur d'échelle
      if (i_units % 2 == 1) {uf = 10;}
      if (jRB_sol_cs_graph_250.isSelected()) {
        OG_sol_cs.setScale(0, 250 * uf, 10);
      }
      else if (jRB_sol_cs_graph_100.isSelected()) {
        OG_sol_cs.setScale(0, 100 * uf, 10);
      }
      else if (jRB_sol_cs_graph_50.isSelected()) {
        OG_sol_cs.setScale(0, 50 * uf, 10);
      }
      refreshSolarHeating();
    }
    else if (ce.getSource() == jSl_sol_pv_pot_sel) {
      int pot_pv = jSl_sol_pv_pot_sel.getValue();
      jLa_sol_pv_pot_util_sel.setText(txt_sol_chauf_pot_utile_sel +
                                      pot_pv + " %");
      Config config = new Config(System.getProperty("conf.file.name"));
      config.setPropertyInt("solar_pv", "util", pot_pv);
      refreshTables(5);
      int uf = 1; // Le facteur d'échelle
      if (i_units % 2 == 1) {uf = 10;}
      if (i_units < 2 && Ecad2007.getCalcmod().intValue() < 7) {
        if (jRB_sol_pv_graph_250.isSelected()) {
          OG_sol_pv.setScale(0, 250 * uf, 10);
        }
        else if (jRB_sol_pv_graph_100.isSelected()) {
          OG_sol_pv.setScale(0, 100 * uf, 10);
        }
        else if (jRB_sol_pv_graph_50.isSelected()) {
          OG_sol_pv.setScale(0, 50 * uf, 10);
        }
      }
      else {
        if (jRB_sol_pv_graph_250.isSelected()) {
          OG_sol_pv.setScale(0, 100 * uf, 10);
        }
        else if (jRB_sol_pv_graph_100.isSelected()) {
          OG_sol_pv.setScale(0, 50 * uf, 10);
        }
        else if (jRB_sol_pv_graph_50.isSelected()) {
          OG_sol_pv.setScale(0, 25 * uf, 10);
        }
      }
      refreshSolarPv();
    }
    else if (ce.getSource() == jTP_sol && f_TP_sol_init) {
      int index = jTP_sol.getSelectedIndex();
      if (index == 0) { // Chauffage solaire
        refreshSolarHeating();
      }
      else if (index == 1) { // Eau chaude sanitaire
        refreshSolarECS();
      }
      else if (index == 2) { // Solaire photovoltaîque
        refreshSolarPv();
      }
      String keys[] = {"properties", "tabs", "imf"};
      java.util.Map<String, String> attr = new java.util.HashMap<String, String>(
          1);
      attr.put("name", "imfs");
      Config config = new Config(System.getProperty("conf.file.name"));
      config.setPropertyInt(keys, attr, index);
    }
  }

  /**
   * Each adapter below holds the frame and forwards its event to the frame's private handler of
   * the same name.
   */
  class InternalActiveSolarFrame_ActionAdapter
      implements ActionListener {
    InternalActiveSolarFrame adaptee;

    public InternalActiveSolarFrame_ActionAdapter(InternalActiveSolarFrame
        iasf) {
      adaptee = iasf;
    }

    public void actionPerformed(ActionEvent ae) {
      adaptee.actionPerformed(ae);
    }
  }

  class InternalActiveSolarFrame_ComponentAdapter
      extends ComponentAdapter {
    InternalActiveSolarFrame adaptee;

    public InternalActiveSolarFrame_ComponentAdapter(
        InternalActiveSolarFrame
        adaptee) {
      this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent ce) {
      adaptee.componentShown(ce);
    }

    public void componentHidden(ComponentEvent ce) {
      adaptee.componentHidden(ce);
    }

    public void componentMoved(ComponentEvent ce) {
      adaptee.componentMoved(ce);
    }


  }

  class InternalActiveSolarFrame_FocusAdapter
      extends FocusAdapter {
    InternalActiveSolarFrame adaptee;

    InternalActiveSolarFrame_FocusAdapter(
        InternalActiveSolarFrame
        adaptee) {
      this.adaptee = adaptee;
    }

    public void focusLost(FocusEvent fe) {
      adaptee.focusLost(fe);
    }
  }


  class InternalActiveSolarFrame_InternalFrameAdapter
      extends
      InternalFrameAdapter {
    InternalActiveSolarFrame adaptee;

    public InternalActiveSolarFrame_InternalFrameAdapter(
        InternalActiveSolarFrame
        adaptee) {
      this.adaptee = adaptee;
    }

    public void internalFrameActivated(InternalFrameEvent ife) {
      adaptee.internalFrameActivated(ife);
    }

    public void internalFrameDeactivated(InternalFrameEvent ife) {
      adaptee.internalFrameDeactivated(ife);
    }

    public void internalFrameOpened(InternalFrameEvent ife) {
    }

    public void internalFrameClosed(InternalFrameEvent ife) {
      adaptee.internalFrameClosed(ife);
    }

    /**
     * Closing is forwarded to internalFrameClosed, whose body is empty; the frame is only hidden
     * by its close operation.
     */
    public void internalFrameClosing(InternalFrameEvent ife) {
      adaptee.internalFrameClosed(ife);
    }
  }

  class InternalActiveSolarFrame_MouseAdapter
      extends MouseAdapter {
    InternalActiveSolarFrame adaptee;

    public InternalActiveSolarFrame_MouseAdapter(
        InternalActiveSolarFrame
        adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent me) {
      adaptee.mouseClicked(me);
    }

    public void mousePressed(MouseEvent me) {
      adaptee.mousePressed(me);
    }

    public void mouseReleased(MouseEvent me) {
      adaptee.mouseReleased(me);
    }
  }

  class InternalActiveSolarFrame_MouseMotionAdapter
      extends MouseMotionAdapter {
    InternalActiveSolarFrame adaptee;

    public InternalActiveSolarFrame_MouseMotionAdapter(
        InternalActiveSolarFrame
        adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseMoved(MouseEvent me) {
      adaptee.mouseMoved(me);
    }
  }

  class InternalActiveSolarFrame_ItemAdapter
      implements ItemListener {
    InternalActiveSolarFrame adaptee;

    InternalActiveSolarFrame_ItemAdapter(InternalActiveSolarFrame adaptee) {
      this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent ie) {
      adaptee.itemStateChanged(ie);
    }
  }

  class InternalActiveSolarFrame_StateChangedAdapter
      implements ChangeListener {
    InternalActiveSolarFrame adaptee;

    InternalActiveSolarFrame_StateChangedAdapter(InternalActiveSolarFrame
        adaptee) {
      this.adaptee = adaptee;
    }

    public void stateChanged(ChangeEvent ce) {
      adaptee.stateChanged(ce);
    }
  }

  /**
   * Tree set ordered by SolarComparator, with a lookup that removes rows by a slot value instead
   * of by comparator order.
   */
  class PrivateTreeSet<T>
      extends TreeSet {
    public PrivateTreeSet(SolarComparator solarComparator) {
     super(solarComparator);
    }

    /**
     * Linear scan that removes and returns the first array whose slot col equals key; it returns
     * null if none matches, and entries that are not arrays are skipped.
     */
    public Object remove(String key, int col) {
      Object res = null;
      Object object;
      Iterator<Object> iterator = iterator();
      while (iterator.hasNext()) {
        object = iterator.next();
        if (! (object instanceof Object[])) { continue; }
        Object[] objects = (Object[]) object;
        String kk = (String) objects[col];
        if (key.equals(kk)) {
          res = object;
          this.remove(object);
          break;
        }
      }
      return res;
    }
  }

  /**
   * Orders row arrays by the string in slot col. A col of -1 turns off ordering.
   */
  class SolarComparator
      implements Comparator {
    int col = -1;
    int asc = 0;

    public SolarComparator(int col, int asc) {
      this.col = col;
      this.asc = asc;
    }

    /**
     * With col -1 it always returns 1, so every add goes to the end and no entry is treated as a
     * duplicate. Otherwise two rows with equal strings in slot col compare as equal.
     */
    public int compare(Object object1, Object object2) {
      int res = 1; // Ajout à la fin
      if (col == -1) { return res; }
      if (object1 instanceof Object[] && object2 instanceof Object[]) {
        Object[] objects1 = (Object[]) object1;
        Object[] objects2 = (Object[]) object2;
        res = ((String) objects1[col]).compareTo( (String) objects2[col]);
      }
      return res;
    }

    /**
     * Any two SolarComparator instances count as equal, whatever their column.
     */
    public boolean equals(Object object) {
      if (! (object instanceof SolarComparator)) {
        return false;
      }
      return true;
    }
  }

  class PrivateAWTEventListener
      implements AWTEventListener {
    boolean b_released = false;
    boolean b_componentMoved = false;

    public void eventDispatched(AWTEvent ae) {
      // Acts only on the first mouse release after a move. It unregisters itself, saves the
      // location as "x,y" under the "Iasf" position key and asks the main frame to resize its
      // content pane.
      if (ae.getID() == MouseEvent.MOUSE_RELEASED && b_componentMoved) {
        Toolkit.getDefaultToolkit().removeAWTEventListener(this);
        // Enregistre la position de la fenêtre après déplacement
        Config config = new Config(System.getProperty("conf.file.name"));
        Point pt = InternalActiveSolarFrame.this.getLocation();
        config.setPropertyString( "properties", "pos",
          new String[]{"Iasf"}, pt.x + "," + pt.y);
        Ecad2007.getMainFrame().resizeMainContentPane();
        b_componentMoved = false;
      }
    }

    public boolean isMouseReleased() {
      return b_released;
    }

    public void setComponentMovedFlag(boolean b_componentMoved) {
      this.b_componentMoved = b_componentMoved;
    }
  }
}
