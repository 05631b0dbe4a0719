/*
 * Swing dialog in which the user describes a building's heat generators, distribution network and
 * energy agents, and sees the resulting consumption, primary energy and CO2 figures. The
 * constructors call jbInit, which reads the configuration, translations and the catalog lists
 * through the Hibernate DAOs and places every component on three tabs by absolute bounds.
 * setVisible(true) then fills the fields through refreshCeb: on first display from the stored
 * Pro_Ceb record, and afterwards from the current field values. Focus, item, action, mouse and tab
 * events reach private handlers through small inner adapter classes; these recompute a generator
 * row's loss and share and then call recalcConsomation, which sums the energy, fills the totals
 * and writes indices into the DlgOutCeb value array. OK copies the fields back into the Pro_Ceb
 * record and passes it to updatePro_Ceb, Apply only recalculates, and Cancel closes without
 * writing the record.
 */
package selvelix.dialogs;

import core.Calc_Ceb;
import core.Config;
import core.hibernate.cat.dao.HibernateCeb_D1Dao;
import core.hibernate.cat.db.Ceb_D1;
import core.hibernate.cat.db.Ceb_D2;
import core.hibernate.pro.dao.HibernatePro_CebDao;
import core.hibernate.pro.db.Pro_Ceb;
import selvelix.DM_Trad;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.text.NumberFormatter;

import eltador.GalvaRiaComboBox;
import core.hibernate.cat.dao.HibernateCeb_D2Dao;
import selvelix.BTPUI;
import java.awt.Container;
import java.awt.Image;
import java.awt.Rectangle;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import java.awt.Cursor;
import java.util.TreeMap;
import java.util.Map;
import java.awt.event.ActionEvent;
import scy.Scy;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The three heat generator rows live in parallel arrays indexed 0 to 2. The same index selects the
 * generator combo, its loss, share and recovery fields, its energy agent combo, its clear button
 * and its consumption labels, so a change to one row's logic has to keep all these arrays in step.
 */
public class DlgCeb extends JDialog {
  private static final long serialVersionUID = 1L;
  // selvelix.dialogs/DlgCeb
  Globals globals = new Globals();
  /**
   * A fresh Config is built from the "conf.file.name" system property each time settings are read
   * or written (jbInit, refreshCeb, saveLocation, OK). This field only holds the latest one.
   */
  transient Config config = new Config(System.getProperty("conf.file.name"));
  /**
   * Language index passed to getNom(lan) when the catalog rows are turned into combo entries;
   * jbInit reads it from the "lan" property.
   */
  int lan = 0;
  String nomc = "NOM_FR";
  Dimension size = new Dimension(700,400);
  /**
   * When the "units" property is 1, jbInit and refreshCeb build a private DM_Zone with setUnits(0)
   * and getCalcZone(0) instead of taking the shared zone from Ecad2007.getDM_Zone(0).
   */
  int units = 0;
  String unit1 = "MJ";
  /**
   * unit1 labels per-square-metre indices and unit2 labels totals. Totals are converted to kWh by
   * dividing by 0.0036, since 1 kWh is 3.6 MJ or 0.0036 GJ: 36 GJ shows as 10000 kWh.
   */
  String unit2 = "GJ"; //$NON-NLS-1$
  DM_Trad gen_trad;
  DM_Trad symbol_trad;
  DM_Trad ceb_trad;
  transient HibernatePro_CebDao hp_ceb = new HibernatePro_CebDao();
  transient HibernateCeb_D1Dao hibernateCeb_D1Dao = new HibernateCeb_D1Dao();
  /**
   * Project record. Its values fill the fields when refreshCeb runs without reload, and the OK
   * button writes the fields back into it before calling updatePro_Ceb.
   */
  transient Pro_Ceb pro_ceb;
  /**
   * Zone that supplies the heat need Qh, the hot water need Qww and the two areas. AE scales the
   * per-square-metre indices and totals, while the generator and distribution loss formulas use
   * SRE.
   */
  transient DM_Zone dm_zone;
  /**
   * Source of the default values (lighting, ventilation, other equipment), the reference values
   * for the indices, and the storage and hot water generator loss formulas. refreshCeb replaces it
   * with a new instance on reload.
   */
  transient Calc_Ceb calc_Cecb = new Calc_Ceb();
  /**
   * True until the first setVisible(true), so that display loads the stored record; later displays
   * refresh from the fields. Cancel sets it back to true, so the next display again reloads the
   * stored record and drops unsaved edits.
   */
  boolean b_init = true;
  /**
   * Standard mode hides generator rows 2 and 3, the extra agent rows, the auxiliary electricity
   * inputs and the distribution tab, and uses a shorter layout. setVisible applies it each time
   * the dialog is shown.
   */
  boolean b_standard = true;
  /**
   * The loss calculators are created on the first click of their button and then reused. On OK,
   * the parameters of a calculator whose last status was OK are written back to the project Scy
   * values.
   */
  DlgDistribLossCalculator dlgDistribLossCalculatorQh;
  DlgDistribLossCalculator dlgDistribLossCalculatorQw;
  /**
   * Right-click menu on the two distribution loss fields. mousePressed stores the target in the
   * menu item's name ("d_qhli" or "d_qwli"), and the paste handler reads that name.
   */
  JPopupMenu contextMenu = new JPopupMenu();
  JMenuItem mi_paste = new JMenuItem();
  JTabbedPane jTP_ceb = new JTabbedPane();
  /**
   * Replaced in jbInit by the shared Ecad2007.ic_gen, which is loaded there first when it is still
   * null.
   */
  HashMap ic_gen = globals.getResources("gen");
  Color bgactif = Color.white;
  Color bginactif = Color.lightGray;
  Color bginactif2 = new Color(230, 230, 230);
  private JPanel jPa_0 = new JPanel();
  private JLabel jLa_tot_pcs = new JLabel();
  private JLabel jLa_tot_fep = new JLabel();
  private JLabel jLa_tot_fren = new JLabel();
  private JLabel jLa_tot_CO2 = new JLabel();
  private JLabel jLa_tot  = new JLabel();
  private JPanel jPa_generator = new JPanel();
  private JLabel jLa_generator = new JLabel();
  JLabel jLa_generator_ind_energ = new JLabel();
  //CE.B
  // + générateur
  JFormattedTextField jFTF_generator_ind_energ;
  JLabel jLa_generator_ind_unit = new JLabel();
  JLabel jLa_generator_ind_energ_calc  = new JLabel();
  JLabel jLa_generator_unit = new JLabel();
  JLabel jLa_generator_recup = new JLabel();
  JLabel jLa_generator_part = new JLabel();
  JLabel jLa_generator_Qh = new JLabel();
  /**
   * Rows from getListd2(3, 0). Each row holds name, efficiency, type, "-1" and reference. All
   * three generator combos share this list.
   */
  Vector<String[]> vct_qh;
  /**
   * One combo per generator row. The Roman prefix set in jbInit (I, II, III) is the row's column
   * title.
   */
  GalvaRiaComboBox[] jTBCb_generator_Qh = new GalvaRiaComboBox[3];
  JFormattedTextField[] jFTF_generator_Qh = new JFormattedTextField[3];
  /**
   * Share of the heat need covered by each generator, in whole percent. The nf0 formatter limits
   * it to 0 to 100. Totals above 100 are painted red.
   */
  JFormattedTextField[] jFTF_generator_part = new JFormattedTextField[3];
  /**
   * Percentage of each generator's loss counted as recovered. A row adds Qh times recup divided by
   * 100 to the recovered total; for example, a loss of 50 with 20 % recovery adds 10.
   */
  JFormattedTextField[] jFTF_generator_recup = new JFormattedTextField[3];
  JLabel jLa_generator_nn = new JLabel();
  JLabel jLa_generator_Qh_tot = new JLabel();
  JLabel jLa_generator_part_tot = new JLabel();
  JLabel jLa_generator_recup_tot = new JLabel();
  /**
   * Value a generator loss field held when loaded or when it gained focus. focusLost compares the
   * rounded new value with it to detect a manual edit.
   */
  double[] generator_qh = new double[3]; // save current value
  private JPanel jPa_distrib = new JPanel();
  private JLabel jLa_distrib = new JLabel();
  JLabel jLa_distrib_ind_energ = new JLabel();
  // +distrib
  JFormattedTextField jFTF_distrib_ind_energ_ch;
  /**
   * Auxiliary electricity index for hot water distribution, per square metre. Together with the
   * heating index it enters calculateElectricityConsumption.
   */
  JFormattedTextField jFTF_distrib_ind_energ_w;
  JLabel jLa_QH = new JLabel(); //mise à jour
  JLabel jLa_QWW = new JLabel(); //mise à jour
  JLabel jLa_distrib_Qhind = new JLabel();
  JLabel jLa_distrib_ind_energ_ch_calc  = new JLabel();
  JLabel jLa_distrib_Qwind = new JLabel();
  JLabel jLa_distrib_ind_energ_w = new JLabel();
  JLabel jLa_distrib_ind_energ_w_calc  = new JLabel();
  JLabel jLa_distrib_Qhwli = new JLabel();
  /**
   * Rows from getListd2(1, 0) for the distribution combo. jbInit selects the reference "0,1"
   * first.
   */
  Vector<String[]> vct_qhwli;
  JLabel jLa_distrib_nn = new JLabel();
  GalvaRiaComboBox jTBCb_distrib_Qhwli;
  /**
   * Hot water distribution loss in unit2. The distribution combo fills it from its efficiency, the
   * calculator or the paste menu fill it, or the user types it. It is compared with the heat need
   * in the 10 % check.
   */
  JFormattedTextField jFTF_distrib_Qwli;
  /**
   * Heating distribution loss in unit2. It is filled by the Qh calculator or typed, and it counts
   * toward the 10 % warning and toward the total consumption.
   */
  JFormattedTextField jFTF_distrib_Qhli;
  JLabel jLa_calc_arrows = new JLabel();
  JLabel jLa_bracket_r2 = new JLabel();
  JLabel jLa_line = new JLabel();
  JButton jB_distrib_qh = new JButton();
  JButton jB_distrib_qw = new JButton();
  JLabel jLa_generator_Qw = new JLabel();
  /**
   * Rows from getListd2(2, 0) for the hot water generator combo.
   */
  Vector<String[]> vct_qwgen;
  // +consommateur
  GalvaRiaComboBox jTBCb_generator_Qw;
  /**
   * Hot water generator loss in unit2. getQqh and calculateEnergyConsumption both count it. Typing
   * in it switches the combo to the manual reference "0,1".
   */
  JFormattedTextField jFTF_generator_Qw;
  /**
   * Storage volume in litres. calc_Cecb.getQWsto turns it into a loss, which is divided by 1000
   * for the label beside it.
   */
  JFormattedTextField jFTF_generator_Qwsto;
  JLabel jLa_generator_Qwsto_unit = new JLabel();
  JLabel jLa_generator_Qwsto_calc = new JLabel();
  JLabel jLa_distrib_recup = new JLabel();
  /**
   * Percentage of the heating distribution loss that is recovered. calculateEnergyConsumption
   * passes it to getQtot as a fraction, so 25 becomes 0.25.
   */
  JFormattedTextField jFTF_distrib_Qhrecup;
  JLabel jLa_distrib_Qhrecup = new JLabel();
  JFormattedTextField jFTF_distrib_Qwrecup;
  JLabel jLa_distrib_Qh_recup = new JLabel();
  JLabel jLa_distrib_Qwrecup = new JLabel();
  JLabel jLa_distrib_Qh_recup_calc = new JLabel();
  JLabel jLa_distrib_Qw_recup_calc = new JLabel();
  JPanel jPa_csm = new JPanel();
  JLabel jLa_csm_QH = new JLabel();
  JLabel jLa_csm_QWW = new JLabel();
  JLabel jLa_csm_tot = new JLabel();
  /**
   * Per agent row, the agent's consumption converted into litres, kg, m³ or kWh according to the
   * catalog unit bits. recalcConsomation fills it and clears it when the primary total is zero.
   */
  JLabel[] jLa_csm_vol_tot = new JLabel[3];
  JLabel[] jLa_csm_vol_tot_unit = new JLabel[3];
  JLabel jLa_csm_prim_tot = new JLabel();
  JLabel jLa_csm_tot_unit = new JLabel();
  JLabel jLa_csm_el_tot = new JLabel();
  JLabel jLa_csm_el_prim_tot = new JLabel();
  JLabel jLa_csm_el_tot_unit = new JLabel();
  JLabel jLa_csm_pond_tot = new JLabel();
  JLabel jLa_csm_pond_tot_unit = new JLabel();
  /**
   * These three slots run in parallel with jTBCb_D1, jLa_csm_agent, jLa_csm_agent_prim and
   * jLa_csm_unit. Their elements start as null.
   */
  //CE.C
  // +resume consomation
  JButton[] jB_D1 = new JButton[3];
  /**
   * Energy agent chosen for each generator row. Its list is filtered by the type of the generator
   * selected in the same row.
   */
  GalvaRiaComboBox[] jTBCb_D1 = new GalvaRiaComboBox[3];
  /**
   * Last agent list built by getListd1. refreshCeb overwrites it for each row, so after a load it
   * holds the last processed row's list.
   */
  Vector<String[]> vct_d1;
  /**
   * Consumption attributed to each agent row, total consumption times the row's share. sumFepCO2
   * counts a row only while this label's text is not empty.
   */
  JLabel[] jLa_csm_agent = new JLabel[3];
  JLabel[] jLa_csm_agent_prim = new JLabel[3];
  JLabel jLa_csm_titre = new JLabel();
  JLabel jLa_pcs  = new JLabel();
  JLabel jLa_fep = new JLabel();
  JLabel jLa_fren  = new JLabel();
  JLabel jLa_CO2 = new JLabel();
  JLabel jLa_csm = new JLabel();
  JLabel jLa_csm_prim = new JLabel();
  JLabel jLa_csm_unit[] =new JLabel[3];
  JLabel jLa_csm_eclairage  = new JLabel();
  /**
   * Lighting consumption in unit2. A stored value of -1 stands for the default, calc_Cecb.getEel()
   * times AE divided by 1000, which the reset button also writes.
   */
  JFormattedTextField jFTF_csm_eclairage;
  JLabel jLa_csm_eclairage_unit = new JLabel();
  JButton jB_csm_eclairage = new JButton();
  JLabel jLa_csm_ventilation  = new JLabel();
  JFormattedTextField jFTF_csm_ventilation;
  JLabel jLa_csm_ventilation_unit = new JLabel();
  JButton jB_csm_ventilation = new JButton();
  JLabel jLa_csm_ascenseur  = new JLabel();
  /**
   * Lift consumption in unit2. A stored -1 is shown as 0, because this field has no default.
   */
  JFormattedTextField jFTF_csm_ascenseur;
  JLabel jLa_csm_ascenseur_unit  = new JLabel();
  JLabel jLa_csm_autres = new JLabel();
  JFormattedTextField jFTF_csm_autres;
  JLabel jLa_csm_autres_unit = new JLabel();
  JButton jB_csm_autres = new JButton();
  JButton jB_esc = new JButton();
  JButton jB_app = new JButton();
  JButton jB_ok = new JButton();
  String txt_pcs = "Pouvoir calorifique supérieur";
  String txt_fep = "Facteur énergie primaire";
  String txt_fren = "Fraction d'énergie renouvelable";
  String txt_co2 = "Émission de gaz à effet de serre";
  /**
   * Column headers of the agent combos. They match the first five columns built by getListd1:
   * name, GCV, primary factor, renewable share and CO2 factor.
   */
  String[] cNamesD1 = new String[] { "", "GCV", "<html><body>f<sub>P</sub></body></html>", "<html><body>f<sub>ren</sub></body></html>", "<html><body>k<sub>CO2</sub></body></html>" };
  String[] tipsD1 = new String[] { "", txt_pcs, txt_fep, txt_fren + " [%]", txt_co2 + " [kg/"+unit2+"]" };
  /**
   * Background per agent combo column: white for the name, then alternating greys for the four
   * factors.
   */
  Color[] colorsD1 = new Color[] {
     new Color(255, 255, 255),
     new Color(223, 223, 223), new Color(239, 239, 239), new Color(223, 223, 223),
     new Color(239, 239, 239)
   };
  List<Ceb_D1> listd1;
  List<Ceb_D2> listd2;
  /**
   * color_01 marks distribution losses within 10 % of the heat and hot water need; color_02 marks
   * losses above it.
   */
  Color color_01 = new Color(230, 255, 230); // Green
  Color color_02 = new Color(255, 230, 230); // Red
  String txt_rendement = "Rendement annuel";
  /**
   * Headers of the efficiency combos. getListd2 builds rows of this length plus two (name,
   * efficiency, type, "-1", reference), and the width 0 given to the third column in jbInit hides
   * the type.
   */
  String cNQ[] = new String[] { "", "\u03b7", "" };
  String cTpsQ[] = new String[] { "", txt_rendement, "" };
  private final Font FT_STAND1 = Globals.FT_STAND1;
  private final Font FT_BOLD1 = Globals.FT_BOLD1;
  private final Font FT_BOLD2 = Globals.FT_BOLD2;
  String style;
  String txt_generator = "Générateur";
  String ti_generator = "Générateur de chaleur (chaufferie, chauffe-eau)";
  String txt_distrib = "Distribution";
  String ti_distrib = "Réseau de distribution";
  String txt_consom = "Consommation";
  String ti_consom = "Agents énergétiques et consommations diverses";
  String txt_consom_el = "Consommation électrique"; //$NON-NLS-1$
  String txt_consom_el_prim = "Consommation électrique primaire"; //$NON-NLS-1$
  String txt_tot = "Total";
  String txt_rho = "Poids volumique (\u03c1 [kg/m³]";
  String tip_qhwli;
  String txt_paste = "Coller";
  String txt_apply = "Appliquer";
  String txt_cancel = "Annuler";
  String txt_distrib_heat_sys = "Répartition système chauffage";
  String txt_chauffage = "Chauffage";
  String txt_ww = "Eau chaude";
  String txt_balon = "Chauffe-eau";
  String ti_distrib_loss_qw = "Déperditions thermiques chauffe-eau séparé";
  String txt_accu = "Déperdition accumulateur";
  String txt_accu_loss = "Déperditions thermiques des accumulateurs";
  String txt_vol = "Volume en litres";
  String txt_volume = "Volume";
  String txt_ind_chauffage = "Indice énergie";
  String txt_losses = "Pertes";
  String txt_part = "Parts";
  String txt_recup = "Récup";
  String txt_recup2 = "Récupération";
  String txt_el_aux = "&Eacute;nergie &eacute;lectrique auxiliaire";
  String txt_gen_ind_el = "Indice énergie générateur";
  String txt_gen_loss = "Pertes annuelles générateur";
  String txt_distrib_loss_qh = "Déperditions des installations de chauffage";
  String txt_distrib_loss = "Déperdition récup.";
  String txt_distrib_loss2 = "Déperditions thermiques";
  String txt_distrib_loss_recup = "Déperditions thermiques récupérables";
  String txt_calculator = "Calculateur";
  String txt_calculator_loss = "Calculatrice des pertes distribution";
  String txt_calculator2_loss = "Calculateur des déperditions dans les conduites";
  String txt_ep = "&Eacute;nergie primaire";
  String txt_consom_moy = "Consommation moyenne";
  String txt_consom_moy_xl = "Consom. moyenne";
  String txt_eclairage = "&Eacute;clairage";
  String txt_ventilation = "Ventilation";
  String txt_ascenseur = "Ascenseur";
  String txt_autres = "Autres";
  /**
   * Default text of the warning that refreshCeb and the handlers show as a tooltip when the two
   * distribution losses exceed 10 % of the need. jbInit wraps it in red HTML as tip_qhwli.
   */
  String txt_tip_qhwli = "Les d&eacute;perditions d&eacute;passent 10 % des besoins de chaleur.<br>Vous devez proc&eacute;der &agrave; un calcul d&eacute;taill&eacute; et utiliser le calculateur.";
  String txt_tip_norm = "Voir norme";
  String txt_litres = "litres"; //$NON-NLS-1$
  String txt_default = "Valeur par défaut"; //$NON-NLS-1$

  /**
   * format décimal de sortie
   */
  DecimalFormat df0; // # rounded to integer 
  DecimalFormat df1; // #.# rounded to .0
  DecimalFormat df2; // #.## rounded to .00
  /**
   * Three-decimal format, used when the calculators' lambda value is saved to the project Scy
   * values.
   */
  DecimalFormat df3;
  /**
   * Integer formatter for percentage fields with bounds 0 to 100, so a typed 120 is not accepted
   * as the field's value.
   */
  NumberFormatter nf0;
  NumberFormatter nf0_d1;
  /**
   * Short class name, for example "DlgCeb" from "selvelix.dialogs.DlgCeb". It is the key under
   * which the dialog position is stored in the "pos" property.
   */
  String className;

  /**
   * Default dialog: no owner, empty title, not modal, standard mode.
   */
  public DlgCeb() {
    this(null, "", false, true);
  }

  /**
   * Only stores the mode. Unlike the other constructors, it does not call jbInit, so no component
   * is built.
   */
  public DlgCeb(boolean b_standard) {
    this.b_standard = b_standard;
  }

  /**
   * Builds the dialog in the default standard mode. Any exception thrown while building goes to
   * Ecad2007.trace and the constructor still returns.
   */
  public DlgCeb(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    try {
      jbInit();
    }
    catch(Exception ex) {
      Ecad2007.trace(ex);
    }
  }

  /**
   * Same as the three-argument constructor, but the mode is set before jbInit runs, so jbInit
   * builds with it. Its layout still only takes effect in setVisible.
   */
  public DlgCeb(Frame parent, String title, boolean modal, boolean b_standard) {
    super(parent, title, modal);
    this.b_standard = b_standard;
    try {
      jbInit();
    }
    catch(Exception ex) {
      Ecad2007.trace(ex);
    }
  }

  /**
   * Order matters here. Configuration, zone, record, translations and formats must be read first,
   * because the component texts built later use the txt_ strings and formatters. The D2 list must
   * be loaded before the generator and distribution combos are made, and the D1 list before the
   * agent combos.
   */
  private void jbInit() throws Exception {
    // globals is set by its field initializer, so this block always runs when jbInit is reached.
    if (globals != null) {
      config = new Config(System.getProperty("conf.file.name"));

      units = config.getPropertyInt("properties", "units");
     
      if (Ecad2007.ic_gen == null) {
        Ecad2007.ic_gen = globals.getResources("gen");
      }
      if (units == 1) {
        dm_zone = new DM_Zone();
        dm_zone.setUnits(0);
        dm_zone.getCalcZone(0);
      }
      else {
        dm_zone = Ecad2007.getDM_Zone(0);
      }

      // The record is read once here. refreshCeb reads it again only when it is still null.
      pro_ceb = hp_ceb.getPro_Ceb();

      ic_gen = Ecad2007.ic_gen;
      gen_trad = Ecad2007.getTraduction("gen");
      symbol_trad = Ecad2007.getTraduction("symbol");
      ceb_trad = Ecad2007.getTraduction("ceb");
      df0 = Ecad2007.getDecimalFormat("0");
      df1 = Ecad2007.getDecimalFormat("0.0");
      df2 = Ecad2007.getDecimalFormat("0.00");
      df3 = Ecad2007.getDecimalFormat("0.000");

      // Both formatters take integers; nf0 also caps at 100.
      nf0 = new NumberFormatter(df0);
      nf0.setMaximum(100);
      nf0.setMinimum(0);
      nf0.setValueClass(Integer.class);

      nf0_d1 = new NumberFormatter(df0);
      nf0_d1.setMinimum(0);
      nf0_d1.setValueClass(Integer.class);

      lan = config.getPropertyInt("properties", "lan");

      // CSS inline style reused by the HTML labels in refreshCeb, one pixel smaller than the
      // standard font.
      style = "font-family: " + FT_STAND1.getFamily() + "; size: " + (FT_STAND1.getSize() - 1) + "px;";

      txt_rho = symbol_trad.getCodeLan("rho");

      txt_paste = gen_trad.getCodeLan("paste");
      txt_cancel = gen_trad.getCodeLan("cancel");
      txt_apply = gen_trad.getCodeLan("apply");

      txt_distrib_heat_sys = ceb_trad.getCodeLan("distrib_heat_sys");
      txt_chauffage = ceb_trad.getCodeLan("chauffage");
      txt_ww = ceb_trad.getCodeLan("ww");
      txt_balon = ceb_trad.getCodeLan("balon");
      txt_accu = ceb_trad.getCodeLan("accu");
      txt_accu_loss = ceb_trad.getCodeLan("accu_loss");
      txt_vol = ceb_trad.getCodeLan("vol");
      txt_volume = ceb_trad.getCodeLan("volume");
      txt_ind_chauffage = ceb_trad.getCodeLan("ind_chauffage");
      txt_losses = ceb_trad.getCodeLan("losses");
      txt_part = ceb_trad.getCodeLan("part");
      txt_recup = ceb_trad.getCodeLan("recup");
      txt_recup2 = ceb_trad.getCodeLan("recup2");
      txt_el_aux = ceb_trad.getCodeLan("el_aux");
      txt_gen_ind_el = ceb_trad.getCodeLan("gen_ind_el");
      txt_gen_loss = ceb_trad.getCodeLan("gen_loss");
      txt_distrib_loss_qh = ceb_trad.getCodeLan("distrib_loss_qh");
      txt_distrib_loss = ceb_trad.getCodeLan("distrib_loss");
      txt_distrib_loss2 = ceb_trad.getCodeLan("loss");
      txt_distrib_loss_recup = ceb_trad.getCodeLan("distrib_loss_recup");
      txt_generator = ceb_trad.getCodeLan("generator");
      ti_generator = ceb_trad.getCodeLan("generator_ex");
      txt_distrib = ceb_trad.getCodeLan("distrib");
      ti_distrib = ceb_trad.getCodeLan("distrib_ex");
      txt_consom = ceb_trad.getCodeLan("consom");
      ti_consom = ceb_trad.getCodeLan("consom_ex");
      txt_consom_el = ceb_trad.getCodeLan("consom_el");
      txt_consom_el_prim = ceb_trad.getCodeLan("consom_el_prim");
      txt_tot = gen_trad.getCodeLan("tot");
      txt_calculator = ceb_trad.getCodeLan("calculator");
      txt_calculator_loss = ceb_trad.getCodeLan("calculator_loss");
      txt_calculator2_loss = ceb_trad.getCodeLan("calculator2_loss");
      txt_ep = ceb_trad.getCodeLan("ep");
      txt_consom_moy = ceb_trad.getCodeLan("consom_moy");
      txt_consom_moy_xl = ceb_trad.getCodeLan("consom_moy_xl");
      txt_eclairage = ceb_trad.getCodeLan("eclairage");
      txt_ventilation = ceb_trad.getCodeLan("ventilation");
      txt_ascenseur = ceb_trad.getCodeLan("ascenseur");
      txt_autres = ceb_trad.getCodeLan("autres");

      txt_litres = Ecad2007.getTraduction("gen").getCodeLan("litres");
      txt_default = Ecad2007.getTraduction("gen").getCodeLan("default");

      txt_pcs = ceb_trad.getCodeLan("pcs");
      txt_fep = ceb_trad.getCodeLan("fep");
      txt_fren = ceb_trad.getCodeLan("fren");
      txt_co2 = ceb_trad.getCodeLan("co2");
      txt_tip_qhwli = ceb_trad.getCodeLan("tip_qhwli");
      txt_tip_norm = gen_trad.getCodeLan("voir_norme");

      // The tooltip array was first built with the French defaults, so it is rebuilt with the
      // translated texts. Index 4 is written again below in HTML form.
      tipsD1[1] = txt_pcs;
      tipsD1[2] = txt_fep;
      tipsD1[3] = txt_fren + " [%]";
      tipsD1[4] = txt_co2 + " [kg/" + unit2 + "]";

      txt_rendement = ceb_trad.getCodeLan("rendement");

      cTpsQ[1] = txt_rendement;

      // Red HTML tooltip for the distribution loss warning, built once from the translated text.
      tip_qhwli = "<html><body>";
      tip_qhwli += "<div style=\"color: red;\">";
      tip_qhwli += txt_tip_qhwli + ".";
      tip_qhwli += "</div>";
      tip_qhwli += "</body></html>";

      tipsD1[4] = "<html><body>" + txt_co2 + "[kg/" + unit2 + "]</div></body></html>";

      // Keeps the part after the last dot of the full class name.
      className = this.getClass().getName();
      className = className.substring(className.lastIndexOf(".") + 1);
    }

    // Tabs sit 24 pixels below the top and are 110 pixels shorter than the 700 by 400 dialog,
    // which leaves room for the buttons. setVisible resizes them per mode.
    jTP_ceb.setUI(new BTPUI(jTP_ceb));
    jTP_ceb.setPreferredSize(new Dimension(size.width - 15, size.height - 110));
    jTP_ceb.setBounds(new Rectangle(0, 24, size.width - 4, size.height - 110));
    jTP_ceb.addChangeListener(new DlgCeb_StateChangedAdapter(this));

    // Closing the window disposes the dialog. The window adapter added below saves its position
    // first.
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    this.setSize(size);
    this.setResizable(false);

    this.addWindowListener(new DlgCeb_WindowAdapter(this));

    // The content pane has no layout manager. Every component is placed by its bounds, and
    // setVisible moves many of them when the mode changes.
    Container container = this.getContentPane();
    container.setLayout(null);
    container.setSize(size);

    jPa_0.setLayout(null);
    jPa_0.setBounds(new Rectangle(0, 0, size.width, size.height));

    jPa_generator.setLayout(null);
    jPa_generator.setBorder(BorderFactory.createEtchedBorder());
    jPa_generator.setBounds(new Rectangle(10, 10, 660, 130));
    jPa_generator.setOpaque(true);

    jLa_generator.setFont(FT_BOLD2);
    jLa_generator.setText(ti_generator);

    jLa_generator.setBounds(new Rectangle(10, 10, 350, 20));

    jLa_generator_ind_energ.setText(txt_gen_ind_el + ":");
    jLa_generator_ind_energ.setToolTipText(txt_tip_norm + " SIA 380/4, § 3.5.1");
    jLa_generator_ind_energ.setBounds(new Rectangle(94, 134, 140, 20));
    jLa_generator_ind_energ.setHorizontalAlignment(SwingConstants.RIGHT);

    jFTF_generator_ind_energ = new JFormattedTextField(df1);
    jFTF_generator_ind_energ.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_generator_ind_energ.setBorder(BorderFactory.createLineBorder(Color.black));
    jFTF_generator_ind_energ.setBounds(new Rectangle(240, 134, 40, 20));
    jFTF_generator_ind_energ.addFocusListener(new DlgCeb_FocusAdapter(this));

    jLa_generator_ind_unit.setText("->");
    jLa_generator_ind_unit.setBounds(new Rectangle(360, 133, 50, 20));

    jLa_generator_ind_energ_calc.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_generator_ind_energ_calc.setBorder(BorderFactory.createLineBorder(Color.black));
    jLa_generator_ind_energ_calc.setBackground(bginactif);
    jLa_generator_ind_energ_calc.setToolTipText("<html><body>" + txt_el_aux + "<br>" + txt_tip_norm + " SIA 380/4, § 3.5.1</body></html>");
    jLa_generator_ind_energ_calc.setBounds(new Rectangle(470, 133, 40, 20));

    jLa_generator_Qh.setText(txt_chauffage + ":");
    jLa_generator_Qh.setToolTipText(txt_distrib_loss_qh);
    jLa_generator_Qh.setBounds(new Rectangle(10, 70, 100, 20));

    // Generator and distribution catalog rows. getListd2 filters this list into the three combo
    // lists.
    HibernateCeb_D2Dao hibernateCeb_D2Dao = new HibernateCeb_D2Dao();
    listd2 = hibernateCeb_D2Dao.getCeb_D2List();

    jLa_generator_unit.setText("<html><body><table><tr height='20px'><td>" + txt_losses + "</td></tr><tr><td align='center'>[" + unit2 + "]</td></tr></table></body></html>");
    jLa_generator_part.setBackground(Color.red);
    jLa_generator_unit.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_generator_unit.setToolTipText(txt_gen_loss);
    jLa_generator_unit.setBounds(new Rectangle(470, 20, 40, 40));
    jLa_generator_unit.setVerticalAlignment(SwingConstants.TOP);

    jLa_generator_part.setText("<html><body><table><tr height='20px'><td>" + txt_part + "</td></tr><tr><td align='center'>[%]</td></tr></table></body></html>");
    jLa_generator_part.setBackground(Color.red);
    jLa_generator_part.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_generator_part.setBounds(new Rectangle(513, 20, 45, 40));
    jLa_generator_part.setToolTipText(txt_distrib_heat_sys);
    jLa_generator_part.setVerticalAlignment(SwingConstants.TOP);
    jLa_generator_part.setVerticalAlignment(SwingConstants.TOP);

    jLa_generator_recup.setText("<html><body><table><tr height='20px'><td>" + txt_recup + "</td></tr><tr><td align='center'>[%]</td></tr></table></body></html>");
    jLa_generator_recup.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_generator_recup.setToolTipText(txt_distrib_loss_recup);
    jLa_generator_recup.setBounds(new Rectangle(555, 20, 75, 40));
    jLa_generator_recup.setVerticalAlignment(SwingConstants.TOP);

    jLa_generator_nn.setText("\u03b7");
    jLa_generator_nn.setToolTipText(cTpsQ[1]);

    jLa_generator_nn.setFont(FT_BOLD1);
    jLa_generator_nn.setHorizontalAlignment(SwingConstants.CENTER);

    jLa_generator_nn.setBounds(new Rectangle(405, 38, 20, 20));

    // Row prefix in Roman numerals: I, II, III
    String num = "";

    // One list object is passed to all three generator combos.
    vct_qh = getListd2(3, 0);

    int i_tmp = 70;
    // Rows are stacked 21 pixels apart from y 70. num grows by one "I" per pass, which gives the
    // prefixes I, II and III.
    for (int ii = 0; ii < jTBCb_generator_Qh.length; ii++) {
      num += "I";
      jTBCb_generator_Qh[ii] = new GalvaRiaComboBox(vct_qh, cNQ, cTpsQ);

      jTBCb_generator_Qh[ii].setBounds(new Rectangle(100, 70 + ii * 21, 360, 21));
      jTBCb_generator_Qh[ii].setFont(FT_STAND1);

      jTBCb_generator_Qh[ii].setColumnHorizontalTextAlignment(new int[] {SwingConstants.LEFT, SwingConstants.RIGHT});
      jTBCb_generator_Qh[ii].setColumnTitles(new String[] {num + ": ", "", ""});
      jTBCb_generator_Qh[ii].setColumnColors(new Color[] {Color.white, new Color(223, 223, 223)});
      // Widths 320 and 40 show name and efficiency; the third column (type) gets width 0.
      jTBCb_generator_Qh[ii].setWidths(new int[]{320, 40, 0});
      jTBCb_generator_Qh[ii].setPopupVisibleLines(6);
      // Choosing a generator triggers itemStateChanged, which recomputes the row through
      // refreshGeneratorFields and then recalcConsomation.
      jTBCb_generator_Qh[ii].addItemListener(new DlgCeb_ItemStateAdapter(this));

      jFTF_generator_Qh[ii] = new JFormattedTextField(df0);
      jFTF_generator_Qh[ii].setBounds(new Rectangle(470, 70 + ii * 21, 40, 20));
      jFTF_generator_Qh[ii].setBorder(BorderFactory.createLineBorder(Color.black));
      jFTF_generator_Qh[ii].setHorizontalAlignment(SwingConstants.RIGHT);
      jFTF_generator_Qh[ii].addFocusListener(new DlgCeb_FocusAdapter(this));

      // The share and recovery fields start at 0. With zero shares, refreshGeneratorFields gives a
      // newly chosen generator 100 %.
      jFTF_generator_part[ii] = new JFormattedTextField(nf0);
      jFTF_generator_part[ii].setValue(new Integer(0));
      jFTF_generator_part[ii].setHorizontalAlignment(SwingConstants.RIGHT);

      jFTF_generator_part[ii].setBorder(BorderFactory.createLineBorder(Color.black));
      jFTF_generator_part[ii].setBounds(new Rectangle(515, 70 + ii * 21, 40, 20));
      jFTF_generator_part[ii].setValue(0);
      jFTF_generator_part[ii].addFocusListener(new DlgCeb_FocusAdapter(this));

      jFTF_generator_recup[ii] = new JFormattedTextField(nf0);
      jFTF_generator_recup[ii].setValue(new Integer(0));
      jFTF_generator_recup[ii].setHorizontalAlignment(SwingConstants.RIGHT);
      jFTF_generator_recup[ii].setBorder(BorderFactory.createLineBorder(Color.black));
      jFTF_generator_recup[ii].setBounds(new Rectangle(560, 70 + ii * 21, 40, 20));
      jFTF_generator_recup[ii].setValue(0);
      jFTF_generator_recup[ii].addFocusListener(new DlgCeb_FocusAdapter(this));
    }
    // Generators listed with vtype 2, plus the manual rows whose reference starts with "0".
    vct_qwgen = getListd2(2, 0);
    jTBCb_generator_Qw = new GalvaRiaComboBox(vct_qwgen, cNQ, cTpsQ);
    jTBCb_generator_Qw.setBounds(new Rectangle(100, 200, 360, 21));
    jTBCb_generator_Qw.setFont(FT_STAND1);

    jTBCb_generator_Qw.setColumnHorizontalTextAlignment(new int[] {SwingConstants.LEFT, SwingConstants.RIGHT});
    jTBCb_generator_Qw.setColumnTitles(new String[] {"", ""});
    jTBCb_generator_Qw.setColumnColors(new Color[] {Color.white, new Color(223, 223, 223)});
    jTBCb_generator_Qw.setWidths(new int[]{320, 40, 0});
    jTBCb_generator_Qw.setPopupVisibleLines(4);
    jTBCb_generator_Qw.addItemListener(new DlgCeb_ItemStateAdapter(this));

    // Totals start at zero. refreshConsumFields and refreshGeneratorFields rewrite them and turn
    // them red when the shares exceed 100 %.
    jLa_generator_Qh_tot.setText("0 " + unit2);
    jLa_generator_Qh_tot.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_generator_Qh_tot.setBounds(new Rectangle(455, 140, 50, 20));

    jLa_generator_part_tot.setText("0 %");
    jLa_generator_part_tot.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_generator_part_tot.setBounds(new Rectangle(500, 140, 50, 20));

    jLa_generator_recup_tot.setText("0 " + unit2);
    jLa_generator_recup_tot.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_generator_recup_tot.setBounds(new Rectangle(545, 140, 50, 20));

    jPa_distrib.setLayout(null);
    jPa_distrib.setBorder(BorderFactory.createEtchedBorder());
    jPa_distrib.setBounds(new Rectangle(10, 145, 660, 175));
    jPa_distrib.setOpaque(true);

    jLa_distrib.setFont(FT_BOLD2);
    jLa_distrib.setText(ti_distrib);
    jLa_distrib.setBounds(new Rectangle(10, 0, 350, 20));
    
    jLa_distrib_ind_energ.setText(txt_ind_chauffage + ":");
    jLa_distrib_ind_energ.setToolTipText(txt_tip_norm + " SIA 380/4, § 3.5.1");
    jLa_distrib_ind_energ.setBounds(new Rectangle(10, 81, 90, 20));

    // Heating distribution auxiliary index. focusLost and refreshCeb show AE times it divided by
    // 1000 in the calc label.
    jFTF_distrib_ind_energ_ch = new JFormattedTextField(df1);
    jFTF_distrib_ind_energ_ch.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_distrib_ind_energ_ch.setBorder(BorderFactory.createLineBorder(Color.black));
    jFTF_distrib_ind_energ_ch.setBounds(new Rectangle(100, 81, 40, 20));
    jFTF_distrib_ind_energ_ch.addFocusListener(new DlgCeb_FocusAdapter(this));

    jLa_distrib_ind_energ_ch_calc.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_distrib_ind_energ_ch_calc.setBorder(BorderFactory.createLineBorder(Color.black));
    jLa_distrib_ind_energ_ch_calc.setBackground(bginactif);
    jLa_distrib_ind_energ_ch_calc.setToolTipText(txt_tip_norm + " SIA 380/4, § 3.5.1");
    jLa_distrib_ind_energ_ch_calc.setBounds(new Rectangle(470, 81, 40, 20));

    jLa_distrib_Qhind.setText("[" + unit1 + "/m\u00B2]");
    jLa_distrib_Qhind.setBounds(new Rectangle(145, 81, 50, 20));

    jLa_distrib_ind_energ_w.setText(txt_ww + ":");
    jLa_distrib_ind_energ_w.setToolTipText(txt_tip_norm + " SIA 380/4, § 3.5.1");
    jLa_distrib_ind_energ_w.setBounds(new Rectangle(195, 50, 75, 20));
    jLa_distrib_ind_energ_w.setHorizontalAlignment(SwingConstants.CENTER);

    jLa_distrib_ind_energ_w_calc.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_distrib_ind_energ_w_calc.setBorder(BorderFactory.createLineBorder(Color.black));
    jLa_distrib_ind_energ_w_calc.setBackground(bginactif);
    jLa_distrib_ind_energ_w_calc.setToolTipText(txt_tip_norm + " SIA 380/4, § 3.5.1");
    jLa_distrib_ind_energ_w_calc.setBounds(new Rectangle(515, 81, 40, 20));

    jFTF_distrib_ind_energ_w = new JFormattedTextField(df1);
    jFTF_distrib_ind_energ_w.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_distrib_ind_energ_w.setBorder(BorderFactory.createLineBorder(Color.black));
    jFTF_distrib_ind_energ_w.setBounds(new Rectangle(210, 81, 40, 20));
    jFTF_distrib_ind_energ_w.addFocusListener(new DlgCeb_FocusAdapter(this));
    
    jLa_distrib_Qwind.setText("[" + unit1 + "/m\u00B2]");
    jLa_distrib_Qwind.setBounds(new Rectangle(258, 81, 50, 20));

    jLa_QH.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_QH.setFont(FT_STAND1);
    jLa_QH.setBounds(new Rectangle(460, 37, 50, 30));
    // Tooltip formula: total heat need equals the per-square-metre need times AE. refreshCeb sets
    // the label text from the same product.
    jLa_QH.setToolTipText("<html><body>Q<sub>H</sub> [" + unit2 + "] = Q<sub>h</sub> [" + unit1 + "/m<sup>2</sup>] x A<sub>e</sub> [m<sup>2</sup>]");

    jLa_QWW.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_QWW.setBounds(new Rectangle(512, 37, 60, 30));
    jLa_QWW.setFont(FT_STAND1);
    jLa_QWW.setToolTipText("<html><body>Q<sub>WW</sub> [" + unit2 + "] = Q<sub>ww</sub> [" + unit1 + "/m<sup>2</sup>] x A<sub>e</sub> [m<sup>2</sup>]");

    jLa_distrib_Qhwli.setText(txt_distrib_loss + ":");
    jLa_distrib_Qhwli.setBounds(new Rectangle(10, 145, 90, 20));

    jLa_distrib_nn.setFont(FT_BOLD1);
    jLa_distrib_nn.setText("\u03b7");
    jLa_distrib_nn.setToolTipText(cTpsQ[1]);
    jLa_distrib_nn.setBounds(new Rectangle(410, 124, 20, 20));

    // Starts green. The mouse listener enables the paste menu, and the focus listener rechecks the
    // 10 % rule and the recovered loss.
    jFTF_distrib_Qhli = new JFormattedTextField(df0);
    jFTF_distrib_Qhli.setBackground(color_01);
    jFTF_distrib_Qhli.setBounds(new Rectangle(470, 145, 40, 20));
    jFTF_distrib_Qhli.setBorder(BorderFactory.createLineBorder(Color.black));
    jFTF_distrib_Qhli.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_distrib_Qhli.addMouseListener(new DlgCeb_MouseAdapter(this));
    jFTF_distrib_Qhli.addFocusListener(new DlgCeb_FocusAdapter(this));

    // Distribution combo list. It starts on the manual reference "0,1", so no loss is computed
    // until another entry is chosen.
    vct_qhwli = getListd2(1, 0);
    jTBCb_distrib_Qhwli = new GalvaRiaComboBox(vct_qhwli, cNQ, cTpsQ);
    jTBCb_distrib_Qhwli.setBounds(new Rectangle(100, 145, 360, 21));
    jTBCb_distrib_Qhwli.setFont(FT_STAND1);

    jTBCb_distrib_Qhwli.setColumnHorizontalTextAlignment(new int[] {SwingConstants.LEFT, SwingConstants.RIGHT});
    jTBCb_distrib_Qhwli.setColumnTitles(new String[] {"", ""});
    jTBCb_distrib_Qhwli.setColumnColors(new Color[] {Color.white, new Color(223, 223, 223)});
    jTBCb_distrib_Qhwli.setWidths(new int[]{320, 40, 0});
    jTBCb_distrib_Qhwli.setPopupVisibleLines(5);
    jTBCb_distrib_Qhwli.setRefSel("0,1");
    jTBCb_distrib_Qhwli.addItemListener(new DlgCeb_ItemStateAdapter(this));

    jFTF_distrib_Qwli = new JFormattedTextField(df0);
    jFTF_distrib_Qwli.setBounds(new Rectangle(515, 145, 40, 20));
    jFTF_distrib_Qwli.setBorder(BorderFactory.createLineBorder(Color.black));
    jFTF_distrib_Qwli.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_distrib_Qwli.addMouseListener(new DlgCeb_MouseAdapter(this));
    jFTF_distrib_Qwli.addFocusListener(new DlgCeb_FocusAdapter(this));

    jLa_calc_arrows.setIcon((ImageIcon) ic_gen.get("calc_arrows"));
    jLa_calc_arrows.setBounds(new Rectangle(470, 168, 85, 50));

    // The bracket icon is scaled to 10 by 42 pixels to span the electricity total rows.
    ImageIcon iic = (ImageIcon) ic_gen.get("bracket_r");
    Image image = iic.getImage();
    image = image.getScaledInstance(10, 42, Image.SCALE_SMOOTH);
    jLa_bracket_r2.setIcon(new ImageIcon(image));

    jLa_bracket_r2.setBounds(new Rectangle(450, 164, 10, 42));

    jLa_line.setIcon((ImageIcon) ic_gen.get("line"));
    jLa_line.setBounds(new Rectangle(462, 193, 78, 5));

    // Both buttons open a DlgDistribLossCalculator; actionPerformed tells them apart by source.
    jB_distrib_qh.setText(txt_calculator);
    jB_distrib_qh.setToolTipText(txt_calculator_loss);
    jB_distrib_qh.setBounds(new Rectangle(560, 198, 100, 21));
    jB_distrib_qh.addActionListener(new DlgCeb_ActionAdapter(this));

    jB_distrib_qw.setText(txt_calculator);
    jB_distrib_qw.setToolTipText(txt_calculator_loss);
    jB_distrib_qw.setBounds(new Rectangle(560, 176, 100, 21));
    jB_distrib_qw.addActionListener(new DlgCeb_ActionAdapter(this));

    jLa_generator_Qw.setText(txt_balon + ":");
    jLa_generator_Qw.setToolTipText(ti_distrib_loss_qw);
    jLa_generator_Qw.setBounds(new Rectangle(10, 200, 100, 20));

    // Starts at 0 so the totals can read it before a generator is chosen.
    jFTF_generator_Qw = new JFormattedTextField(df0);
    jFTF_generator_Qw.setBounds(new Rectangle(470, 200, 40, 20));
    jFTF_generator_Qw.setBorder(BorderFactory.createLineBorder(Color.black));
    jFTF_generator_Qw.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_generator_Qw.setValue(0);
    jFTF_generator_Qw.addFocusListener(new DlgCeb_FocusAdapter(this));

    // Storage volume field. Its focusLost recomputes the storage loss and the hot water generator
    // loss.
    jFTF_generator_Qwsto = new JFormattedTextField(df0);
    jFTF_generator_Qwsto.setBounds(new Rectangle(240, 222, 40, 20));
    jFTF_generator_Qwsto.setBorder(BorderFactory.createLineBorder(Color.black));
    jFTF_generator_Qwsto.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_generator_Qwsto.addFocusListener(new DlgCeb_FocusAdapter(this));
    
    jLa_generator_Qwsto_unit.setText(txt_volume + " [ l ]:");
    jLa_generator_Qwsto_unit.setToolTipText(txt_vol);
    jLa_generator_Qwsto_unit.setBounds(new Rectangle(150, 222, 84, 20));
    jLa_generator_Qwsto_unit.setHorizontalAlignment(SwingConstants.RIGHT);

    jLa_generator_Qwsto_calc.setBounds(new Rectangle(470, 221, 40, 20));
    jLa_generator_Qwsto_calc.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_generator_Qwsto_calc.setBorder(BorderFactory.createLineBorder(Color.black));
    jLa_generator_Qwsto_calc.setBackground(bginactif);

    jLa_distrib_recup.setText(txt_recup2 + ":");
    jLa_distrib_recup.setToolTipText(txt_distrib_loss_recup);
    jLa_distrib_recup.setBounds(new Rectangle(10, 102, 90, 20));

    // Recovery percentages of heating and hot water distribution, both limited to 0 to 100 by nf0.
    jFTF_distrib_Qhrecup = new JFormattedTextField(nf0);
    jFTF_distrib_Qhrecup.setValue(new Integer(0));
    jFTF_distrib_Qhrecup.setBounds(new Rectangle(100, 102, 40, 20));
    jFTF_distrib_Qhrecup.setBorder(BorderFactory.createLineBorder(Color.black));
    jFTF_distrib_Qhrecup.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_distrib_Qhrecup.addFocusListener(new DlgCeb_FocusAdapter(this));
    
    jLa_distrib_Qhrecup.setText("[%]");
    jLa_distrib_Qhrecup.setBounds(new Rectangle(145, 102, 50, 20));

    jLa_distrib_Qh_recup.setText(txt_chauffage + ":");
    jLa_distrib_Qh_recup.setBounds(new Rectangle(85, 50, 75, 20));
    jLa_distrib_Qh_recup.setHorizontalAlignment(SwingConstants.CENTER);

    jFTF_distrib_Qwrecup = new JFormattedTextField(nf0);
    jFTF_distrib_Qwrecup.setValue(new Integer(0));
    jFTF_distrib_Qwrecup.setBounds(new Rectangle(210, 102, 40, 20));
    jFTF_distrib_Qwrecup.setBorder(BorderFactory.createLineBorder(Color.black));
    jFTF_distrib_Qwrecup.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_distrib_Qwrecup.addFocusListener(new DlgCeb_FocusAdapter(this));
    
    jLa_distrib_Qwrecup.setText("[%]");
    jLa_distrib_Qwrecup.setBounds(new Rectangle(258, 102, 50, 20));

    jLa_distrib_Qh_recup_calc.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_distrib_Qh_recup_calc.setBorder(BorderFactory.createLineBorder(Color.black));
    jLa_distrib_Qh_recup_calc.setBackground(bginactif);
    jLa_distrib_Qh_recup_calc.setBounds(new Rectangle(470, 102, 40, 20));

    jLa_distrib_Qw_recup_calc.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_distrib_Qw_recup_calc.setBorder(BorderFactory.createLineBorder(Color.black));
    jLa_distrib_Qw_recup_calc.setBackground(bginactif);
    jLa_distrib_Qw_recup_calc.setBounds(new Rectangle(515, 102, 40, 20));

    // Consumption tab. It holds the agent rows, the lighting, ventilation, lift and other
    // consumptions, and the totals.
    jPa_csm.setLayout(null);
    jPa_csm.setBorder(BorderFactory.createEtchedBorder());
    jPa_csm.setBounds(new Rectangle(10, 325, 660, 175));
    jPa_csm.setOpaque(true);

    jLa_csm_QH.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_csm_QH.setFont(FT_STAND1);
    jLa_csm_QH.setBounds(new Rectangle(565, 32, 90, 25));
    jLa_csm_QH.setToolTipText("<html><body>Q<sub>H</sub> [" + unit2 + "] = Q<sub>h</sub> [" + unit1 + "/m<sup>2</sup>] x A<sub>e</sub> [m<sup>2</sup>]");

    jLa_csm_QWW.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_csm_QWW.setBounds(new Rectangle(565, 57, 90, 25));
    jLa_csm_QWW.setFont(FT_STAND1);
    jLa_csm_QWW.setToolTipText("<html><body>Q<sub>WW</sub> [" + unit2 + "] = Q<sub>ww</sub> [" + unit1 + "/m<sup>2</sup>] x A<sub>e</sub> [m<sup>2</sup>]");

    jLa_csm_titre.setFont(FT_BOLD2);
    jLa_csm_titre.setText(ti_consom);
    jLa_csm_titre.setBounds(new Rectangle(10, 0, 350, 20));
    
    jLa_pcs.setFont(FT_STAND1);
    jLa_pcs.setText("GCV");
    jLa_pcs.setToolTipText(tipsD1[1]);
    jLa_pcs.setBounds(new Rectangle(279, 31, 40, 20));

    jLa_fep.setFont(FT_STAND1);
    jLa_fep.setText("<html><body>f<sub>P</sub></body></html>");
    jLa_fep.setToolTipText(tipsD1[2]);
    jLa_fep.setBounds(new Rectangle(320, 32, 40, 20));

    jLa_fren.setFont(FT_STAND1);
    jLa_fren.setText("<html><body>f<sub>ren</sub></body></html>");
    jLa_fren.setToolTipText(tipsD1[3]);
    jLa_fren.setBounds(new Rectangle(360, 32, 40, 20));

    jLa_CO2.setFont(FT_STAND1);
    jLa_CO2.setText("<html><body>k<sub>CO2</sub></body></html>");
    jLa_CO2.setToolTipText(tipsD1[4]);
    jLa_CO2.setBounds(new Rectangle(400, 30, 40, 25));

    jLa_csm.setFont(FT_STAND1);
    jLa_csm.setHorizontalAlignment(SwingConstants.LEFT);

    jLa_csm.setText("<html><body  align='right'>"+ txt_consom_moy_xl+"</body></html>");
    jLa_csm.setToolTipText(txt_consom_moy + " [" + unit2 + "]");
    jLa_csm.setBounds(new Rectangle(433, 32, 70, 25));

    jLa_csm_prim.setFont(FT_STAND1);
    jLa_csm_prim.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_csm_prim.setText("<html><body>" + txt_ep + "</body></html>");
    jLa_csm_prim.setToolTipText(txt_consom + "  [" + unit2 + "]");
    jLa_csm_prim.setBounds(new Rectangle(510, 32, 60, 25));

    jLa_csm_eclairage.setFont(FT_STAND1);
    jLa_csm_eclairage.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_csm_eclairage.setText("<html><body>" + txt_eclairage + ":</body></html>");
    jLa_csm_eclairage.setBounds(new Rectangle(10, 165, 75, 20));

    // Reset button. actionPerformed writes the lighting default into the field, and
    // refreshAllConsumFields puts that default in its tooltip.
    jB_csm_eclairage.setIcon((ImageIcon) ic_gen.get("arrow_right_02"));
    jB_csm_eclairage.setToolTipText("Reset");
    jB_csm_eclairage.setBounds(new Rectangle(143, 165, 20, 20));
    jB_csm_eclairage.addActionListener(new DlgCeb_ActionAdapter(this));

    jFTF_csm_eclairage = new JFormattedTextField(df1);
    jFTF_csm_eclairage.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_csm_eclairage.setBorder(BorderFactory.createLineBorder(Color.black));
    jFTF_csm_eclairage.setBounds(new Rectangle(165, 165, 40, 20));
    jFTF_csm_eclairage.addFocusListener(new DlgCeb_FocusAdapter(this));
    
    jLa_csm_eclairage_unit.setFont(FT_STAND1);
    jLa_csm_eclairage_unit.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_csm_eclairage_unit.setText(unit2);
    jLa_csm_eclairage_unit.setBounds(new Rectangle(210, 165, 60, 20));

    jLa_csm_ventilation.setFont(FT_STAND1);
    jLa_csm_ventilation.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_csm_ventilation.setText("<html><body>" + txt_ventilation + ":</body></html>");
    jLa_csm_ventilation.setBounds(new Rectangle(10, 186, 75, 20));

    jB_csm_ventilation.setIcon((ImageIcon) ic_gen.get("arrow_right_02"));
    jB_csm_ventilation.setFont(FT_STAND1);
    jB_csm_ventilation.setToolTipText("Reset");
    jB_csm_ventilation.setBounds(new Rectangle(143, 186, 20, 20));
    jB_csm_ventilation.addActionListener(new DlgCeb_ActionAdapter(this));

    jFTF_csm_ventilation = new JFormattedTextField(df1);
    jFTF_csm_ventilation.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_csm_ventilation.setBorder(BorderFactory.createLineBorder(Color.black));
    jFTF_csm_ventilation.setBounds(new Rectangle(165, 186, 40, 20));
    jFTF_csm_ventilation.addFocusListener(new DlgCeb_FocusAdapter(this));

    jLa_csm_ventilation_unit.setFont(FT_STAND1);
    jLa_csm_ventilation_unit.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_csm_ventilation_unit.setText(unit2);
    jLa_csm_ventilation_unit.setBounds(new Rectangle(210, 186, 60, 20));

    jLa_csm_ascenseur.setFont(FT_STAND1);
    jLa_csm_ascenseur.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_csm_ascenseur.setToolTipText(txt_tip_norm + " SIA 2024 $3.5.2.2.1");
    jLa_csm_ascenseur.setText("<html><body>" + txt_ascenseur + ":</body></html>");
    jLa_csm_ascenseur.setBounds(new Rectangle(270, 165, 65, 20));

    jFTF_csm_ascenseur = new JFormattedTextField(df1);
    jFTF_csm_ascenseur.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_csm_ascenseur.setBorder(BorderFactory.createLineBorder(Color.black));
    jFTF_csm_ascenseur.setBounds(new Rectangle(350, 165, 40, 20));
    jFTF_csm_ascenseur.addFocusListener(new DlgCeb_FocusAdapter(this));

    jLa_csm_ascenseur_unit.setFont(FT_STAND1);
    jLa_csm_ascenseur_unit.setToolTipText(txt_tip_norm + " SIA 2024 $3.5.2.2.1");
    jLa_csm_ascenseur_unit.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_csm_ascenseur_unit.setText(unit2);
    jLa_csm_ascenseur_unit.setBounds(new Rectangle(395, 165, 60, 20));

    jLa_csm_autres.setFont(FT_STAND1);
    jLa_csm_autres.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_csm_autres.setText("<html><body>" + txt_autres + ":</body></html>");
    jLa_csm_autres.setBounds(new Rectangle(270, 186, 50, 20));

    // Reset for other equipment; the default is AE times calc_Cecb.getApStd() divided by 1000.
    jB_csm_autres.setIcon((ImageIcon) ic_gen.get("arrow_right_02"));
    jB_csm_autres.setFont(new Font(FT_STAND1.getFontName(), Font.PLAIN, 7));
    jB_csm_autres.setBounds(new Rectangle(328, 186, 20, 20));
    jB_csm_autres.addActionListener(new DlgCeb_ActionAdapter(this));

    jFTF_csm_autres = new JFormattedTextField(df1);
    jFTF_csm_autres.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_csm_autres.setBorder(BorderFactory.createLineBorder(Color.black));
    jFTF_csm_autres.setBounds(new Rectangle(350, 186, 40, 20));
    jFTF_csm_autres.addFocusListener(new DlgCeb_FocusAdapter(this));

    jLa_csm_autres_unit.setFont(FT_STAND1);
    jLa_csm_autres_unit.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_csm_autres_unit.setText(unit2);
    jLa_csm_autres_unit.setBounds(new Rectangle(395, 186, 40, 20));

    jLa_tot_pcs.setFont(FT_STAND1);
    jLa_tot_pcs.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_tot_pcs.setToolTipText(tipsD1[1]);
    jLa_tot_pcs.setBounds(new Rectangle(265, 132, 40, 20));

    jLa_tot_fep.setFont(FT_BOLD1);
    jLa_tot_fep.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_tot_fep.setToolTipText(tipsD1[2]);
    jLa_tot_fep.setBounds(new Rectangle(305, 132, 40, 20));

    jLa_tot_fren.setFont(FT_STAND1);
    jLa_tot_fren.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_tot_fren.setToolTipText(tipsD1[3]);
    jLa_tot_fren.setBounds(new Rectangle(346, 132, 41, 20));

    jLa_tot_CO2.setFont(FT_STAND1);
    jLa_tot_CO2.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_tot_CO2.setToolTipText(tipsD1[4]);
    jLa_tot_CO2.setBounds(new Rectangle(385, 132, 40, 20));

    jLa_tot.setFont(FT_BOLD1);
    jLa_tot.setText(txt_tot + ":");
    jLa_tot.setBounds(new Rectangle(10, 132, 50, 20));

    jLa_csm_tot.setFont(FT_BOLD1);
    // Totals use one dark blue. recalcConsomation fills them; the two consumption totals are
    // cleared when the primary total is zero.
    jLa_csm_tot.setForeground(new Color(0, 73, 130));
    jLa_csm_tot.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_csm_tot.setText("0");
    jLa_csm_tot.setToolTipText(txt_consom_moy + " [" + unit2 + "]");
    jLa_csm_tot.setBounds(new Rectangle(455, 142, 40, 20));

    jLa_csm_tot_unit.setFont(FT_STAND1);
    jLa_csm_tot_unit.setForeground(new Color(0, 73, 130));
    jLa_csm_tot_unit.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_csm_tot_unit.setText("[" + unit2 + "]");
    jLa_csm_tot_unit.setBounds(new Rectangle(550, 142, 40, 20));
    
    jLa_csm_prim_tot.setFont(FT_BOLD1);
    jLa_csm_prim_tot.setForeground(new Color(0, 73, 130));
    jLa_csm_prim_tot.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_csm_prim_tot.setText("0");
    jLa_csm_prim_tot.setToolTipText("<html><body>" + txt_ep + " [" + unit2 + "]</body></html>");
    jLa_csm_prim_tot.setBounds(new Rectangle(500, 142, 40, 20));
    
    jLa_csm_el_tot.setFont(FT_BOLD1);
    jLa_csm_el_tot.setForeground(new Color(0, 73, 130));
    jLa_csm_el_tot.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_csm_el_tot.setText("0");
    jLa_csm_el_tot.setBounds(new Rectangle(455, 176, 40, 20));

    jLa_csm_el_tot_unit.setFont(FT_STAND1);
    jLa_csm_el_tot_unit.setForeground(new Color(0, 73, 130));
    jLa_csm_el_tot_unit.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_csm_el_tot_unit.setText("[" + unit2 + "]");
    jLa_csm_el_tot_unit.setBounds(new Rectangle(550, 176, 40, 20));
    
    jLa_csm_el_prim_tot.setFont(FT_BOLD1);
    jLa_csm_el_prim_tot.setForeground(new Color(0, 73, 130));
    jLa_csm_el_prim_tot.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_csm_el_prim_tot.setText("0");
    jLa_csm_el_prim_tot.setBounds(new Rectangle(500, 176, 40, 20));
    
    jLa_csm_pond_tot.setFont(FT_BOLD1);
    jLa_csm_pond_tot.setForeground(new Color(0, 73, 130));
    jLa_csm_pond_tot.setHorizontalAlignment(SwingConstants.RIGHT);
    jLa_csm_pond_tot.setText("0");
    jLa_csm_pond_tot.setToolTipText("<html><body>" + txt_ep + " [" + unit2 + "]</body></html>");
    jLa_csm_pond_tot.setBounds(new Rectangle(500, 199, 40, 20));

    jLa_csm_pond_tot_unit.setFont(FT_STAND1);
    jLa_csm_pond_tot_unit.setForeground(new Color(0, 73, 130));
    jLa_csm_pond_tot_unit.setHorizontalAlignment(SwingConstants.LEFT);
    jLa_csm_pond_tot_unit.setText("[" + unit2 + "]");
    jLa_csm_pond_tot_unit.setBounds(new Rectangle(550, 199, 40, 20));

    // Agent catalog rows, also queried by reference in recalcConsomation to convert consumption
    // into physical units.
    listd1 = hibernateCeb_D1Dao.getCeb_D1List();

    // The unfiltered list (type 0) gives every agent combo all rows at start. refreshCeb and
    // refreshGeneratorFields later filter it per generator type.
    vct_d1 = getListd1(0);

    num = "";
    // Builds one agent row per generator row. The clear button, combo, consumption label, primary
    // energy label, unit label and physical quantity labels all share index ii.
    for (int ii = 0; ii < jTBCb_D1.length; ii++) {
      jB_D1[ii] = new JButton();
      jB_D1[ii].setBorder(BorderFactory.createEtchedBorder());
      jB_D1[ii].setIcon((Icon) globals.getResources("gen").get("exit"));
      // ii*20+ii equals ii*21, the same row pitch as the combos, shifted one pixel down.
      jB_D1[ii].setBounds(10, 65 + ii * 20 + ii, 20, 20);
      jB_D1[ii].addActionListener(new DlgCeb_ActionAdapter(this));

      num += "I";
      jTBCb_D1[ii] = new GalvaRiaComboBox(vct_d1, cNamesD1, tipsD1);
      jTBCb_D1[ii].setBounds(new Rectangle(30, 64 + ii * 21, 420, 21));
      jTBCb_D1[ii].setFont(FT_STAND1);

      jTBCb_D1[ii].setColumnHorizontalTextAlignment(new int[] {SwingConstants.LEFT, SwingConstants.RIGHT, SwingConstants.RIGHT, SwingConstants.RIGHT, SwingConstants.RIGHT});
      jTBCb_D1[ii].setColumnTitles(new String[] {num + ": ", "", "", "", ""});
      jTBCb_D1[ii].setColumnColors(colorsD1);
      jTBCb_D1[ii].setWidths(new int[]{220, 40, 40, 40, 40});
      jTBCb_D1[ii].setPopupVisibleLines(8);
      jTBCb_D1[ii].addItemListener(new DlgCeb_ItemStateAdapter(this));

      jLa_csm_agent[ii] = new JLabel();
      jLa_csm_agent[ii].setBounds(new Rectangle(460, 64 + ii * 21, 40, 20));
      jLa_csm_agent[ii].setBorder(BorderFactory.createLineBorder(Color.black));
      jLa_csm_agent[ii].setHorizontalAlignment(SwingConstants.RIGHT);
      jLa_csm_agent[ii].setBackground(bginactif2);

      jLa_csm_agent_prim[ii] = new JLabel();
      jLa_csm_agent_prim[ii].setBounds(new Rectangle(505, 64 + ii * 21, 40, 20));
      jLa_csm_agent_prim[ii].setBorder(BorderFactory.createLineBorder(Color.black));
      jLa_csm_agent_prim[ii].setHorizontalAlignment(SwingConstants.RIGHT);
      jLa_csm_agent_prim[ii].setBackground(bginactif2);

      jLa_csm_unit[ii] = new JLabel();
      jLa_csm_unit[ii].setBounds(new Rectangle(550, 64 + ii * 21, 40, 20));
      jLa_csm_unit[ii].setHorizontalAlignment(SwingConstants.LEFT);
      jLa_csm_unit[ii].setText("[" + unit2 + "]");

      jLa_csm_vol_tot[ii] = new JLabel();
      jLa_csm_vol_tot[ii].setFont(FT_STAND1);
      jLa_csm_vol_tot[ii].setHorizontalAlignment(SwingConstants.RIGHT);
      jLa_csm_vol_tot[ii].setBounds(new Rectangle(576, 64 + ii * 21, 50, 20));

      jLa_csm_vol_tot_unit[ii] = new JLabel();
      jLa_csm_vol_tot_unit[ii].setFont(FT_STAND1);
      jLa_csm_vol_tot_unit[ii].setHorizontalAlignment(SwingConstants.LEFT);
      jLa_csm_vol_tot_unit[ii].setBounds(new Rectangle(628, 64 + ii * 21, 30, 20));
    }
    // Single paste entry. Its text is rewritten on each right click to show the value that would
    // be pasted.
    mi_paste.setText(txt_paste);
    mi_paste.setFont(FT_STAND1);
    mi_paste.addActionListener(new DlgCeb_ActionAdapter(this));
    contextMenu.add(mi_paste);

    jB_esc.setFont(FT_STAND1);
    jB_esc.setBorder(BorderFactory.createRaisedBevelBorder());
    jB_esc.setText(txt_cancel);
    jB_esc.setHorizontalAlignment(SwingConstants.CENTER);
    jB_esc.setVerticalAlignment(SwingConstants.CENTER);
    jB_esc.setVerticalTextPosition(SwingConstants.CENTER);
    // Cancel, Apply and OK sit 110 pixels apart, 70 pixels above the bottom. In standard mode
    // setVisible moves them 90 pixels higher.
    jB_esc.setBounds(new Rectangle(this.size.width - 360, this.size.height - 70, 100, 22));
    jB_esc.addActionListener(new DlgCeb_ActionAdapter(this));
    
    jB_app.setFont(FT_STAND1);
    jB_app.setBorder(BorderFactory.createRaisedBevelBorder());
    jB_app.setText(txt_apply);
    jB_app.setHorizontalAlignment(SwingConstants.CENTER);
    jB_app.setVerticalAlignment(SwingConstants.CENTER);
    jB_app.setVerticalTextPosition(SwingConstants.CENTER);
    jB_app.setBounds(new Rectangle(this.size.width - 250, this.size.height - 70, 100, 22));
    jB_app.addActionListener(new DlgCeb_ActionAdapter(this));
    
    jB_ok.setFont(FT_STAND1);
    jB_ok.setBorder(BorderFactory.createRaisedBevelBorder());
    jB_ok.setText("Ok");
    jB_ok.setVerticalAlignment(SwingConstants.CENTER);
    jB_ok.setVerticalTextPosition(SwingConstants.CENTER);
    jB_ok.setBounds(new Rectangle(this.size.width - 140, this.size.height - 70, 100, 22));
    jB_ok.addActionListener(new DlgCeb_ActionAdapter(this));

    // The panels are filled only after every component is configured. The hot water generator
    // components also go on the generator tab, and setVisible places them per mode.
    jPa_generator.add(jLa_generator, null);
    jPa_generator.add(jLa_generator_Qh, null);

    jPa_generator.add(jLa_generator_nn, null);
    jPa_generator.add(jLa_generator_unit, null);
    jPa_generator.add(jLa_generator_part, null);
    jPa_generator.add(jLa_generator_recup, null);
    
    for (int ii = 0; ii < jTBCb_generator_Qh.length; ii++) {
      jPa_generator.add(jTBCb_generator_Qh[ii], null);
      jPa_generator.add(jFTF_generator_Qh[ii], null);
      jPa_generator.add(jFTF_generator_part[ii], null);
      jPa_generator.add(jFTF_generator_recup[ii], null);
    }
    jPa_generator.add(jLa_generator_Qh_tot, null);
    jPa_generator.add(jLa_generator_part_tot, null);
    jPa_generator.add(jLa_generator_recup_tot, null);
    jPa_generator.add(jLa_generator_ind_unit, null);
    jPa_generator.add(jLa_generator_ind_energ, null);
    jPa_generator.add(jFTF_generator_ind_energ, null);
    jPa_generator.add(jLa_generator_ind_energ_calc, null);

    jPa_distrib.add(jLa_distrib, null);
    jPa_distrib.add(jLa_distrib_ind_energ, null);
    jPa_distrib.add(jLa_QH, null);
    jPa_distrib.add(jLa_QWW, null);
    
    jPa_generator.add(jLa_generator_Qw, null);
    jPa_generator.add(jTBCb_generator_Qw, null);
    jPa_generator.add(jFTF_generator_Qw, null);
    jPa_generator.add(jFTF_generator_Qwsto, null);
    jPa_generator.add(jLa_generator_Qwsto_unit, null);
    jPa_generator.add(jLa_generator_Qwsto_calc, null);

    jPa_distrib.add(jLa_calc_arrows, null);
    jPa_distrib.add(jB_distrib_qh, null);
    jPa_distrib.add(jB_distrib_qw, null);

    jPa_distrib.add(jLa_distrib_Qhwli, null);
    jPa_distrib.add(jLa_distrib_nn, null);
    jPa_distrib.add(jTBCb_distrib_Qhwli, null);
    jPa_distrib.add(jFTF_distrib_Qhli, null);
    jPa_distrib.add(jFTF_distrib_Qwli, null);

    jPa_distrib.add(jLa_distrib_recup, null);
    jPa_distrib.add(jFTF_distrib_Qhrecup, null);
    jPa_distrib.add(jLa_distrib_Qhrecup, null);
    jPa_distrib.add(jLa_distrib_Qh_recup, null);
    jPa_distrib.add(jFTF_distrib_Qwrecup, null);
    jPa_distrib.add(jLa_distrib_Qwrecup, null);
    
    jPa_distrib.add(jLa_distrib_Qh_recup_calc, null);
    jPa_distrib.add(jLa_distrib_Qw_recup_calc, null);
 
    jPa_distrib.add(jLa_distrib_Qhind, null);
    jPa_distrib.add(jFTF_distrib_ind_energ_ch, null);
    jPa_distrib.add(jLa_distrib_ind_energ_ch_calc, null);

    jPa_distrib.add(jLa_distrib_Qwind, null);
    jPa_distrib.add(jFTF_distrib_ind_energ_w, null);
    jPa_distrib.add(jLa_distrib_ind_energ_w, null);
    jPa_distrib.add(jLa_distrib_ind_energ_w_calc, null);
    
    jPa_csm.add(jLa_csm_QH, null);
    jPa_csm.add(jLa_csm_QWW, null);
    jPa_csm.add(jLa_csm_tot, null);
    jPa_csm.add(jLa_csm_tot_unit, null);
    jPa_csm.add(jLa_csm_prim_tot, null);
    jPa_csm.add(jLa_csm_el_tot, null);
    jPa_csm.add(jLa_csm_el_tot_unit, null);
    jPa_csm.add(jLa_csm_el_prim_tot, null);
    jPa_csm.add(jLa_csm_pond_tot, null);
    jPa_csm.add(jLa_csm_pond_tot_unit, null);

    jPa_csm.add(jLa_csm_titre, null);
    jPa_csm.add(jLa_pcs, null);
    jPa_csm.add(jLa_fep, null);
    jPa_csm.add(jLa_fren, null);
    jPa_csm.add(jLa_CO2, null);
    jPa_csm.add(jLa_csm, null);
    jPa_csm.add(jLa_csm_prim, null);
    jPa_csm.add(jLa_csm_prim, null);

    jPa_csm.add(jLa_tot_pcs, null);
    jPa_csm.add(jLa_tot_fep, null);
    jPa_csm.add(jLa_tot_fren, null);
    jPa_csm.add(jLa_tot_CO2, null);
    jPa_csm.add(jLa_tot, null);

    for (int ii = 0; ii < jTBCb_D1.length; ii++) {
      jPa_csm.add(jB_D1[ii], null);
      jPa_csm.add(jTBCb_D1[ii], null);
      jPa_csm.add(jLa_csm_agent[ii], null);
      jPa_csm.add(jLa_csm_agent_prim[ii], null);
      jPa_csm.add(jLa_csm_unit[ii], null);
      jPa_csm.add(jLa_csm_vol_tot[ii], null);
      jPa_csm.add(jLa_csm_vol_tot_unit[ii], null);
    }
    jPa_csm.add(jLa_csm_eclairage, null);
    jPa_csm.add(jB_csm_eclairage, null);
    jPa_csm.add(jFTF_csm_eclairage, null);
    jPa_csm.add(jLa_csm_eclairage_unit, null);
    jPa_csm.add(jLa_csm_ventilation, null);
    jPa_csm.add(jB_csm_ventilation, null);
    jPa_csm.add(jFTF_csm_ventilation, null);
    jPa_csm.add(jLa_csm_ventilation_unit, null);
    jPa_csm.add(jLa_csm_ascenseur, null);
    jPa_csm.add(jFTF_csm_ascenseur, null);
    jPa_csm.add(jLa_csm_ascenseur_unit, null);
    jPa_csm.add(jLa_csm_autres, null);
    jPa_csm.add(jB_csm_autres, null);
    jPa_csm.add(jFTF_csm_autres, null);
    jPa_csm.add(jLa_csm_autres_unit, null);

    jPa_csm.add(jLa_bracket_r2, null);
    jPa_csm.add(jLa_line, null);

    // Tab index 0 is the generator, 1 the distribution and 2 the consumption. stateChanged tests
    // index 1, and setVisible reinserts the distribution tab at index 1 after standard mode
    // removed it.
    jTP_ceb.addTab(txt_generator, jPa_generator);
    jTP_ceb.addTab(txt_distrib, jPa_distrib);
    jTP_ceb.addTab(txt_consom, jPa_csm);

    jPa_0.add(jB_esc, null);
    jPa_0.add(jB_app, null);
    jPa_0.add(jB_ok, null);
    jPa_0.add(jTP_ceb, null);

    container.add(jPa_0, null);

    // Restores the position saved under this class name. saveLocation and the OK handler write it.
    if (globals != null) {
      globals.setLocation(this, config.getPropertyString("properties", "pos", new String[] {className}));
    }
  }

  /**
   * Auxiliary electricity: the three indices per square metre are summed and scaled by AE/1000,
   * and the four consumption fields in unit2 are added. For example, indices 2, 1 and 1 with AE
   * 1000 give 4; adding lighting 20, ventilation 10, lift 0 and other 5 gives 39.
   */
  private double calculateElectricityConsumption(){

  double consumEl = 0;
  double ae       = dm_zone.getAE();

  double eel = Globals.getDoubleValue(jFTF_generator_ind_energ);
         eel += Globals.getDoubleValue(jFTF_distrib_ind_energ_ch);
         eel += Globals.getDoubleValue(jFTF_distrib_ind_energ_w);

         eel *= ae/1000.;
         consumEl += eel;

         consumEl += Globals.getDoubleValue(jFTF_csm_ventilation);
         consumEl += Globals.getDoubleValue(jFTF_csm_eclairage);
         consumEl += Globals.getDoubleValue(jFTF_csm_ascenseur);
         consumEl += Globals.getDoubleValue(jFTF_csm_autres);

     return consumEl;
  }

  /**
   * Gathers distribution losses (the hot water side includes the hot water generator loss), the
   * three generator losses, and the recovered parts, then lets Calc_Ceb.getQtot combine them. Only
   * rows whose recovery field is enabled add a recovered part; for example, a loss of 50 at 20 %
   * adds 10.
   */
  private double calculateEnergyConsumption(){

    double consumE;

    double lossQH = 0;
    double lossQW = 0;
    double flossQH = 0;
    double flossQW = 0;
    double lossQHWgen = 0;
    double recupQgen = 0;

    lossQH = Globals.getDoubleValue(jFTF_distrib_Qhli);

    lossQW = Globals.getDoubleValue(jFTF_distrib_Qwli);
    lossQW += Globals.getDoubleValue(jFTF_generator_Qw);

    for(int ii = 0; ii<jFTF_generator_Qh.length; ii++)
      lossQHWgen += Globals.getDoubleValue(jFTF_generator_Qh[ii]);

    // The percent fields are passed as fractions, so 25 % becomes 0.25.
    flossQH = Globals.getDoubleValue(jFTF_distrib_Qhrecup)/100.;
    flossQW = Globals.getDoubleValue(jFTF_distrib_Qwrecup)/100.;

    for(int ii = 0; ii<jFTF_generator_recup.length; ii++)
      if(jFTF_generator_recup[ii].isEnabled())
        recupQgen += Globals.getDoubleValue(jFTF_generator_Qh[ii])*Globals.getDoubleValue(jFTF_generator_recup[ii])/100.;

    consumE = calc_Cecb.getQtot(lossQH, lossQW, lossQHWgen, flossQH, flossQW, recupQgen);

    return consumE;
}

  /**
   * Loss of one generator row: need per m² times SRE times (1-eta)/eta, scaled by the share.
   * Example: need 300, SRE 1000, eta 0.8, share 50 gives 300*1000*0.25*50/100000 = 37.5. An eta of
   * 0 makes it infinite; focusLost handles that. It returns 0 when nothing is selected.
   */
  private double calculateGeneratorLoss(int fieldNr){

    double qhls=0;
   
    Object object = jTBCb_generator_Qh[fieldNr].getSelectedItem();
    double part   = Globals.getDoubleValue(jFTF_generator_part[fieldNr]); // %
    String[] values;
    double eta,qh,ae;

    if(object==null) return qhls;

    if(object instanceof String[]){
      values = (String[])object;
      eta    = Globals.getDoubleValue(values[1]);

      qh     = Calc_Ceb.toMJ(dm_zone.getQh());
      ae     = dm_zone.getSRE();

      qhls  = qh*ae*((1.-eta)/eta)*part/100000.0;
    }

    return qhls;
  }

  /**
   * Total shown under the generator rows: the three generator losses, AE times the generator
   * auxiliary index divided by 1000, the hot water generator loss and the storage loss divided by
   * 1000. Example: 37.5 + 20 + 4 + 3 = 64.5.
   */
  private double getQqh(){

    double qqh = 0;

    for(int ii=0; ii<jFTF_generator_Qh.length; ii++)
      qqh += Globals.getDoubleValue(jFTF_generator_Qh[ii]);

    double ae = dm_zone.getAE();
    qqh += (ae*Globals.getDoubleValue(jFTF_generator_ind_energ)/1000.);

    qqh += Globals.getDoubleValue(jFTF_generator_Qw);
    qqh += (calc_Cecb.getQWsto(Globals.getIntValue(jFTF_generator_Qwsto))/1000.);

    return qqh;
  }


  /**
   * Builds the agent combo rows from listd1. Columns are name, GCV, primary factor, renewable
   * share, CO2 factor times 1000, "-" and reference. A catalog value of -1 leaves its column
   * empty. Type 0 keeps every row. Any other type keeps rows whose catalog type contains one of
   * the values Globals.getBitByBit(type) returns. It returns null when listd1 is null.
   */
  private Vector<String[]> getListd1(int type){

    Vector<String[]> list = null;
    String[] values;
    Ceb_D1 ceb_d1;
    int dim,dimc;

    if(listd1!=null){
      dim  = listd1.size();
      // name, pcs, fep, fren, kCO2, value, ref
      dimc = cNamesD1.length+2;

      int[] bits = Globals.getBitByBit(type);

      String  lref,rref;

      TreeMap<String, String[]> dir = new TreeMap<String, String[]>();
      list = new Vector<String[]>(dim);

      for(int ii = 0; ii<dim; ii++){
        ceb_d1 = listd1.get(ii);

        values    = new String[dimc];
        values[0] = ceb_d1.getNom(lan);
        if(values[0]!=null)
          values[0] = values[0].trim();

        // Each factor has its own precision: GCV one decimal, primary factor two, renewable share
        // one, CO2 factor times 1000 as an integer.
        if(ceb_d1.getPcs()!=-1.)
          values[1] = df1.format(ceb_d1.getPcs());
        else
          values[1] = "";

        if(ceb_d1.getFep()!=-1.)
          values[2] = df2.format(ceb_d1.getFep());
        else
          values[2] = "";

        if(ceb_d1.getFren()!=-1.)
          values[3] = df1.format(ceb_d1.getFren());
        else
          values[3] = "";

        if(ceb_d1.getKco2()!=-1.f)
          values[4] = df0.format(ceb_d1.getKco2()*1000f);
        else
          values[4] = "";

        values[5] = "-";  // value

        values[6] = ceb_d1.getRef(); // name & reference, pour filtrage
        // A reference is "left,right". A reference without a comma makes substring(0, -1) throw,
        // so every non-null reference must contain one. When the right part is "0", column 6 keeps
        // only the left part, which is the form the row is later matched and selected by.
        lref = rref = "";
        if(values[6]!=null){

          values[6] = values[6].trim();

          lref = values[6].substring(0, values[6].indexOf(","));
          rref = values[6].substring(values[6].indexOf(",")+1);

          if(rref.equals("0")) dir.put(lref, values);
        }

        // With type 0 every row is added in order, so inserting at index ii is the same as
        // appending.
        if(type==0){
          if(rref.equals("0")) values[6] = lref;
            list.add(ii, values);
        }
        else{
          if(ceb_d1.getType()!=null){
            for(int bb=0; bb<bits.length; bb++){
              // The first bit found in the catalog type adds the row once and stops the loop, so a
              // row matching several bits is not duplicated.
              if((ceb_d1.getType()&bits[bb])==bits[bb]){
                  if(rref.equals("0")) values[6] = lref;
                  list.add(values);
                  break;
              }
            }
          }
        }
      }

    }

    return list;
  }

  /**
   * Builds efficiency combo rows: name, efficiency (one decimal), type, "-1" and reference. Rows
   * whose reference ends in ",0" are skipped. A row is kept when the left part equals vtype (1, 2
   * or 3) or is "0"; for example "2,5" lists only for vtype 2, while "0,1" lists for every vtype.
   * A non-zero type also requires all of its bits in the catalog type.
   */
  private Vector<String[]> getListd2(int vtype, int type){

    Vector<String[]> list = null;
    String[]         values;
    Ceb_D2           ceb_d2;
    int dim,dimc;
    // cter always equals the list size, so each add at cter appends.
    int cter = 0;

    if(listd2!=null){
      dim  = listd2.size();
      dimc = cNQ.length+2;

      list = new Vector<String[]>(dim);

      for(int ii = 0; ii<dim; ii++){

        ceb_d2 = listd2.get(ii);

        values    = new String[dimc];
        values[0] = ceb_d2.getNom(lan);
        if(values[0]!=null)
          values[0] = values[0].trim();

        if(ceb_d2.getNn()!=-1.)
          values[1] = df1.format(ceb_d2.getNn());
        else
          values[1] = "";

        values[2] = String.valueOf(ceb_d2.getType());

        values[3] = "-1";  //value

        // The reference must contain a comma, or the substring calls below throw.
        values[4] = ceb_d2.getRef();
        if(values[4]!=null)
          values[4] = values[4].trim();

        if(values[4]!=null){

          String lref = values[4].substring(0, values[4].indexOf(","));
          String rref = values[4].substring(values[4].indexOf(",")+1);

          if(type==0){
            if(!rref.equals("0")){
              if(lref.equals(String.valueOf(vtype)) && vtype==1){
                list.add(cter, values);
                cter++;
              } else if( lref.equals(String.valueOf(vtype)) && vtype==2){
                list.add(cter, values);
                cter++;
              } else if(lref.equals("0")||(lref.equals(String.valueOf(vtype)) && vtype==3)){
                list.add(cter, values);
                cter++;
              }

            }
          } else{
              if(((ceb_d2.getType()&type)==type)){
                if(!rref.equals("0")){
                  if(lref.equals(String.valueOf(vtype)) && vtype==1){
                    list.add(cter, values);
                    cter++;
                  } else if( lref.equals(String.valueOf(vtype)) && vtype==2){
                    list.add(cter, values);
                    cter++;
                  } else if(lref.equals("0")||(lref.equals(String.valueOf(vtype)) && vtype==3)){
                    list.add(cter, values);
                    cter++;
                  }
                }
              }
          }
        }
      }
    }

    return list;
  }

  /**
   * True when any non-null reference, trimmed, differs from "0,1". Null references are ignored, so
   * an array of nulls and "0,1" returns false.
   */
  private boolean hasDefRefs(String[] refs){
    String   ref  = "0,1";
    boolean   b_drs = false;

    for(int ii=0; ii<refs.length; ii++){
      String rf = refs[ii];

      if(rf!=null){
        if(!rf.trim().equals(ref)){
          b_drs = true;
        }
      }
    }

    return b_drs;
  }

  /**
   * Writes the dialog position as "x,y" under the class name, for example "120,80".
   */
  private void saveLocation(){
    String location = String.valueOf(getLocation().x)+","+String.valueOf(getLocation().y);
    config  = new Config(System.getProperty("conf.file.name"));
    config.setPropertyString("properties", "pos", new String[]{className},location);
  }



  /**
   * Only stores the mode; the layout changes the next time setVisible(true) runs.
   */
  public void setMode(boolean b_standard){
    this.b_standard = b_standard;
  }

  /**
   * setVisible(true) refreshes the values, applies the mode layout and then shows the dialog;
   * setVisible(false) only hides it.
   */
  @Override
  public void setVisible(boolean visible){

    if(!visible){
      super.setVisible(false);
      return;
    }

    // Resets the main frame cursor to the default before the refresh and display.
    if(visible)
      Ecad2007.getMainFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

      // First display loads the stored record (b_reload false); later ones keep the user's values
      // and rebuild the zone (b_reload true).
      refreshCeb(!b_init);

    if(b_init) b_init = false;

    // Controls only used in extended mode are hidden in standard mode. The loop below hides rows 1
    // and 2 of every per-generator array.
    jLa_generator_ind_energ.setVisible(!b_standard);
    jFTF_generator_ind_energ.setVisible(!b_standard);
    jLa_generator_ind_unit.setVisible(!b_standard);
    jLa_generator_ind_energ_calc.setVisible(!b_standard);
    jB_D1[0].setVisible(!b_standard);

    for(int ii = 1; ii<3; ii++){
      jTBCb_generator_Qh[ii].setVisible(!b_standard);
      jFTF_generator_Qh[ii].setVisible(!b_standard);
      jFTF_generator_part[ii].setVisible(!b_standard);
      jFTF_generator_recup[ii].setVisible(!b_standard);
      jB_D1[ii].setVisible(!b_standard);
      jTBCb_D1[ii].setVisible(!b_standard);
      jLa_QWW.setVisible(!b_standard);
      jLa_QH.setVisible(!b_standard);
      jLa_csm_agent[ii].setVisible(!b_standard);
      jLa_csm_agent_prim[ii].setVisible(!b_standard);
      jLa_csm_unit[ii].setVisible(!b_standard);
      jLa_csm_vol_tot[ii].setVisible(!b_standard);
      jLa_csm_vol_tot_unit[ii].setVisible(!b_standard);
    }




    // Standard mode: the dialog is 90 pixels shorter, the distribution tab is removed, and the
    // remaining controls move up. Fields of the removed tab keep their values and still count in
    // the totals.
    if(b_standard){

      this.setSize(size.width, size.height-90);
      jPa_0.setSize(size.width, size.height-90);
      jTP_ceb.setPreferredSize(new Dimension(size.width-15, size.height-90-108));
      jTP_ceb.setSize(new Dimension(size.width-4, size.height-90-108));

      jTP_ceb.remove(jPa_distrib);

      jPa_generator.setBounds(new Rectangle(10, 10, size.height-90-108, 90));

      jLa_generator_Qh_tot.setLocation(455,150);
      jLa_generator_part_tot.setLocation(500,150);
      jLa_generator_recup_tot.setLocation(545,150);

      jLa_generator_Qw.setLocation(10,103);
      jTBCb_generator_Qw.setLocation(100,103);
      jFTF_generator_Qw.setLocation(470,103);

      jFTF_generator_Qwsto.setLocation(240,125);
      jLa_generator_Qwsto_unit.setLocation(150,125);
      jLa_generator_Qwsto_calc.setLocation(470,124);

      jLa_csm_QH.setLocation(565,12);
      jLa_csm_QWW.setLocation(565,32);

      jLa_tot.setLocation(10,92);
      jLa_tot_pcs.setLocation(265,92);
      jLa_tot_fep.setLocation(305,92);
      jLa_tot_fren.setLocation(346,92);
      jLa_tot_CO2.setLocation(385,92);

      jLa_csm_tot.setLocation(455,92);
      jLa_csm_prim_tot.setLocation(500,92);
      jLa_csm_tot_unit.setLocation(550,92);

      jLa_csm_eclairage.setLocation(10,125);
      jB_csm_eclairage.setLocation(143,125);
      jFTF_csm_eclairage.setLocation(165,125);
      jLa_csm_eclairage_unit.setLocation(210,125);

      jLa_csm_ascenseur.setLocation(270,125);
      jFTF_csm_ascenseur.setLocation(350,125);
      jLa_csm_ascenseur_unit.setLocation(395,125);

      jLa_csm_ventilation.setLocation(10,146);
      jB_csm_ventilation.setLocation(143,146);
      jFTF_csm_ventilation.setLocation(165,146);
      jLa_csm_ventilation_unit.setLocation(210,146);

      jLa_csm_autres.setLocation(270,146);
      jB_csm_autres.setLocation(328,146);
      jFTF_csm_autres.setLocation(350,146);
      jLa_csm_autres_unit.setLocation(395,146);

      jLa_bracket_r2.setLocation(450,124);

      jLa_csm_el_tot.setLocation(455,136);
      jLa_csm_el_prim_tot.setLocation(500,136);
      jLa_csm_el_tot_unit.setLocation(550,136);

      jLa_line.setLocation(462,153);

      jLa_csm_pond_tot.setLocation(500,159);
      jLa_csm_pond_tot_unit.setLocation(550,159);

      jB_esc.setLocation(size.width-360, size.height-160);
      jB_app.setLocation(size.width-250, size.height-160);
      jB_ok.setLocation(size.width-140, size.height-160);

    }
    else{
      // Extended mode restores the full size and the original positions that jbInit set.
      this.setSize(size.width, size.height);
      jPa_0.setSize(size.width, size.height);
      jTP_ceb.setPreferredSize(new Dimension(size.width-15, size.height-110));
      jTP_ceb.setSize(new Dimension(size.width-4, size.height-110));

      // The distribution tab is reinserted only when index 1 does not already hold it, so repeated
      // displays do not add it twice.
      if(jTP_ceb.getComponentAt(1)!=jPa_distrib)
        jTP_ceb.add(jPa_distrib, txt_distrib, 1);

      jPa_generator.setBounds(new Rectangle(10, 10, 660, 130));

      jLa_generator_Qh_tot.setLocation(455,232);
      jLa_generator_part_tot.setLocation(500,232);
      jLa_generator_recup_tot.setLocation(545,232);

      jLa_generator_Qw.setLocation(10,180);
      jTBCb_generator_Qw.setLocation(100,180);
      jFTF_generator_Qw.setLocation(470,180);

      jFTF_generator_Qwsto.setLocation(240,202);
      jLa_generator_Qwsto_unit.setLocation(150,202);
      jLa_generator_Qwsto_calc.setLocation(470,201);

      jLa_csm_QH.setLocation(565,32);
      jLa_csm_QWW.setLocation(565,57);

      jLa_tot.setLocation(10,132);
      jLa_tot_pcs.setLocation(265,132);
      jLa_tot_fep.setLocation(305,132);
      jLa_tot_fren.setLocation(346,132);
      jLa_tot_CO2.setLocation(385,132);

      jLa_csm_tot.setLocation(455,132);
      jLa_csm_prim_tot.setLocation(500,132);
      jLa_csm_tot_unit.setLocation(550,132);

      jLa_csm_eclairage.setLocation(10,165);
      jB_csm_eclairage.setLocation(143,165);
      jFTF_csm_eclairage.setLocation(165,165);
      jLa_csm_eclairage_unit.setLocation(210,165);

      jLa_csm_ascenseur.setLocation(270,165);
      jFTF_csm_ascenseur.setLocation(350,165);
      jLa_csm_ascenseur_unit.setLocation(395,165);

      jLa_csm_ventilation.setLocation(10,186);
      jB_csm_ventilation.setLocation(143,186);
      jFTF_csm_ventilation.setLocation(165,186);
      jLa_csm_ventilation_unit.setLocation(210,186);

      jLa_csm_autres.setLocation(270,186);
      jB_csm_autres.setLocation(328,186);
      jFTF_csm_autres.setLocation(350,186);
      jLa_csm_autres_unit.setLocation(395,186);
      jLa_bracket_r2.setLocation(450,164);

      jLa_csm_el_tot.setLocation(455,176);
      jLa_csm_el_prim_tot.setLocation(500,176);
      jLa_csm_el_tot_unit.setLocation(550,176);

      jLa_line.setLocation(462,193);

      jLa_csm_pond_tot.setLocation(500,199);
      jLa_csm_pond_tot_unit.setLocation(550,199);

      jB_esc.setLocation(size.width-360, size.height-70);
      jB_app.setLocation(size.width-250, size.height-70);
      jB_ok.setLocation(size.width-140, size.height-70);



    }

    // Shown only after values and layout are set; for a modal dialog this call blocks until it
    // closes.
    super.setVisible(true);
  }
    

    /**
     * Primary energy of each agent row: consumption times the agent's primary factor (column 2)
     * times the row share. Example: 200 with factor 1.1 at 60 % gives 132. Rows with no share or
     * no positive factor get both labels cleared. Returns the sum over the rows.
     */
    private double refreshAllPrimEnergyFields(double consumE) {
        double prim_tot = 0;
        for (int ii = 0; ii < jFTF_generator_part.length; ii++) {
            if (Globals.getIntValue(jFTF_generator_part[ii]) > 0) {

                double part = Globals.getDoubleValue(jFTF_generator_part[ii]);
                double fep = 0;
                Object object = jTBCb_D1[ii].getSelectedItem();
                if (object != null) {
                    fep = Globals.getDoubleValue(((Object[]) object)[2]);
                }
                if (fep > 0) {
                    double prim = consumE * fep * part / 100;
                    prim_tot += prim;
                    jLa_csm_agent_prim[ii].setText(df0.format(prim));
                } else {
                    jLa_csm_agent[ii].setText(""); //$NON-NLS-1$
                    jLa_csm_agent_prim[ii].setText(""); //$NON-NLS-1$
                }
            } else {
                jLa_csm_agent[ii].setText(""); //$NON-NLS-1$
                jLa_csm_agent_prim[ii].setText(""); //$NON-NLS-1$
            }
        }
        return prim_tot;

    }

    /**
     * Full recalculation after any change. Order matters: sumFepCO2 decides from the agent
     * consumption labels which rows count, so refreshAllConsumFields must write them first. The
     * primary fields are refreshed last and clear the labels of rows with no factor.
     */
    private void recalcConsomation() {

        double consum_tot = calculateEnergyConsumption();
        // pro jednotlive 3 systemy
        refreshAllConsumFields(consum_tot);
        sumFepCO2();
        //prim. energie
        double energyEl = calculateElectricityConsumption();

        double prim_El_tot = 0;
        // Electricity factors from Calc_Ceb. Index 0 multiplies consumption into primary energy,
        // index 1 is used as a percentage of renewable primary energy, and index 2 multiplies
        // consumption into CO2.
        double[] elCH = calc_Cecb.getEletricityCH();
        if (energyEl == 0) {
            jLa_csm_el_tot.setText(""); //$NON-NLS-1$
            jLa_csm_el_prim_tot.setText(""); //$NON-NLS-1$
        } else {
            prim_El_tot = energyEl * elCH[0];
            jLa_csm_el_tot.setText(df0.format(energyEl));
            // The tooltip repeats the value with one decimal and in kWh; for example, 36 GJ reads
            // "36.0 GJ (10000 kWh)".
            jLa_csm_el_tot.setToolTipText(
                    "<html><body>" + txt_consom_el + "<br>" + df1.format(energyEl) + " " + unit2 + " (" + df0.format(energyEl / 0.0036) + " kWh)</body></html>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            jLa_csm_el_prim_tot.setText(df0.format(prim_El_tot));
            jLa_csm_el_prim_tot.setToolTipText("<html><body>" + txt_consom_el_prim + "<br>" + df1.format(prim_El_tot) + " " + unit2 + " (" + df0.format(prim_El_tot / 0.0036) + "kWh)</body></html>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        }

        // prim. energie
        double prim_tot = refreshAllPrimEnergyFields(consum_tot);

        // With no agent primary energy the totals and physical quantities are cleared and
        // DlgOutCeb is left unchanged. The weighted total is still set below from the electricity
        // part alone.
        if (prim_tot == 0) {
            jLa_csm_tot.setText(""); //$NON-NLS-1$
            jLa_csm_prim_tot.setText(""); //$NON-NLS-1$
            jLa_csm_tot_unit.setText(""); //$NON-NLS-1$
            for (int ii = 0; ii < 3; ii++) {
                jLa_csm_vol_tot[ii].setText(""); //$NON-NLS-1$
                jLa_csm_vol_tot_unit[ii].setText(""); //$NON-NLS-1$
            }

        } else {
            jLa_csm_tot.setText(df0.format(consum_tot));
            jLa_csm_prim_tot.setText(df0.format(prim_tot));
            jLa_csm_tot_unit.setText("[" + unit2 + "]"); //$NON-NLS-1$ //$NON-NLS-2$
            for (int ii = 0; ii < 3; ii++) {
                // The catalog row is fetched again by the selected reference to reach its unit
                // bits, density and GCV, which the combo row does not carry.
                String ref = jTBCb_D1[ii].getSelectedRef();
                Ceb_D1 ceb_d1 = hibernateCeb_D1Dao.getCeb_D1(ref);
                if (ceb_d1 != null) {
                    int unit = ceb_d1.getUnit();
                    double rho = ceb_d1.getDd();
                    double pcs = ceb_d1.getPcs();
                    double fep = ceb_d1.getFep();
                    double part = Globals.getDoubleValue(jFTF_generator_part[ii]);
                    double prim = consum_tot * fep * part / 100;

                    // The first matching unit bit wins (litres, then kg, m³, kWh), so a row with
                    // both 1 and 2 set shows litres. Example for litres: 10 with density 840 and
                    // GCV 45 gives 10*10^6/(840*45) ≈ 265.
                    if ((unit & 1) == 1) {
                        // litres                        
                        double vol = (prim * Math.pow(10, 6)) / (rho * pcs);
                        jLa_csm_vol_tot[ii].setText(df0.format(vol));
                        jLa_csm_vol_tot_unit[ii].setText(txt_litres);
                    } else if ((unit & 2) == 2) {
                        // kg                        
                        double masse = (prim * Math.pow(10, 3)) / pcs;
                        jLa_csm_vol_tot[ii].setText(df0.format(masse));
                        jLa_csm_vol_tot_unit[ii].setText("kg"); //$NON-NLS-1$
                    } else if ((unit & 4) == 4) {
                        //m3
                        double vol = prim / pcs;
                        jLa_csm_vol_tot[ii].setText(df1.format(vol));
                        jLa_csm_vol_tot_unit[ii].setText("m³"); //$NON-NLS-1$

                    } else if ((unit & 8) == 8) {
                        //kWh
                        double vol = prim / 1000 / 0.0036;
                        jLa_csm_vol_tot[ii].setText(df2.format(vol));
                        jLa_csm_vol_tot_unit[ii].setText("kWh"); //$NON-NLS-1$
                    } else {
                        jLa_csm_vol_tot_unit[ii].setText(""); //$NON-NLS-1$
                    }
                } else {
                    jLa_csm_vol_tot[ii].setText(""); //$NON-NLS-1$
                    jLa_csm_vol_tot_unit[ii].setText(""); //$NON-NLS-1$
                }
            }
            
            // Values are written into the array of the output dialog and then handed back through
            // setValues. With more than 3 entries indices 2 and 3 are set; with more than 7
            // entries indices 2 to 7 are overwritten.
            DlgOutCeb dlgOutCecb = Ecad2007.getDlgOutCecb();
            double[] values = dlgOutCecb.getValues();
            if (values != null) {
                if (values.length > 3) {

                    // Qprim pour Ae = kWh/m²an
                    double qprimtot = ((prim_tot + prim_El_tot) * 1000) / dm_zone.getAE();
                    values[2] = qprimtot;
                    values[3] = qprimtot / calc_Cecb.getEpStd();
                }

                if (values.length > 7) {
                    // Consumption and the agent sums are computed again here. sumFepCO2 also
                    // rewrites the average factor labels.
                    double sum_consom = calculateEnergyConsumption();

                    Map<String, Object> map1 = sumFepCO2();
                    double sum_tco2 = (double) map1.get("sum_tco2");

                    // Electricity CO2 is added to the agents' CO2 before the per-area index is
                    // formed.
                    sum_tco2 += elCH[2] * energyEl;

                    // percent to fraction
                    double sum_pren = ((double) map1.get("sum_pren")) / 100.;

                    double epStd2009 = calc_Cecb.getEpStd();
                    double ae = dm_zone.getAE();
                    
                    // indices
                    double ep = ((prim_tot + prim_El_tot) * 1000) / ae; // same as qprimtot
                    double rp = ep / epStd2009;
                    double mco2 = (sum_tco2 / ae) * 1000;
                    // CO2 index relative to the reference: CO2 per area over the reference CO2
                    // factor times the reference primary index.
                    double rco2 = mco2 / (calc_Cecb.getKCO2Std() * epStd2009);
                    // A zero total consumption makes this ratio NaN or infinite, and that result
                    // flows into epr and fepr. It is renewable primary energy per GJ consumed, so
                    // times the consumption it gives the agents' renewable primary energy.
                    double fren_tot = (sum_pren) / (sum_consom);
                    double epr = fren_tot * sum_consom + prim_El_tot * elCH[1]/100;
                    // Share of renewable energy in the total primary energy of agents and
                    // electricity.
                    double fepr = epr / (prim_tot + prim_El_tot);
                    
                    values[2] = ep;
                    values[3] = rp;
                    values[4] = mco2;
                    values[5] = rco2;
                    values[6] = epr;
                    values[7] = fepr;
                }

                dlgOutCecb.setValues(values);
            }
        }
        // Always written, so with no agent primary energy it shows the electricity part alone.
        jLa_csm_pond_tot.setText(df0.format(prim_tot + prim_El_tot));
    }

    /**
     * Writes each enabled row's consumption as total times share, for example 400 at 25 % gives
     * 100. Rows whose share field is disabled keep their previous text. It also puts the current
     * defaults for lighting, ventilation and other equipment into the reset buttons' tooltips.
     */
    private void refreshAllConsumFields(double consumE) {
        for (int ii = 0; ii < jFTF_generator_part.length; ii++) {
            if (jFTF_generator_part[ii].isEnabled()) {
                double part = Globals.getDoubleValue(jFTF_generator_part[ii]);
                jLa_csm_agent[ii].setText(df0.format(consumE * part / 100));
            }
        }
        double Ae = dm_zone.getAE();
        double eel = calc_Cecb.getEel() * Ae / 1000;
        jB_csm_eclairage.setToolTipText("<html><body>" + txt_default + ":<br>" + df0.format(eel) + " " + unit2 + " (" + df0.format(eel / 0.0036) + " kWh)</body></html>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

        double eev = Ae * calc_Cecb.getEev() / 1000;
        jB_csm_ventilation.setToolTipText("<html><body>" + txt_default + ":<br>" + df0.format(eev) + " " + unit2 + " (" + df0.format(eev / 0.0036) + " kWh)</body></html>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        
        // Autres equipements
        double eap = Ae * calc_Cecb.getApStd() / 1000;
        
        jB_csm_autres.setToolTipText("<html><body>" + txt_default + ":<br>" + df0.format(eap) + " " + unit2 + " (" + df0.format(eap / 0.0036) + " kWh)</body></html>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    }

    /**
     * Loads the stored record into the fields without rebuilding the zone.
     */
    public void refreshCeb() {
        refreshCeb(false);
    }

    /**
     * With b_reload true, the zone and Calc_Ceb are rebuilt and every value is read back from the
     * fields; with false, values come from the stored record. Generator rows with a reference are
     * restored and the auxiliary indices, distribution losses, storage and consumptions are set.
     * It ends with recalcConsomation.
     */
    public void refreshCeb( boolean b_reload)
    {
 // Units are read again because the property can change between displays.
 config = new Config( System.getProperty("conf.file.name"));
 units = config.getPropertyInt("properties", "units");

 if (b_reload)
     {
  if (units == 1)
      {
       dm_zone = new DM_Zone();
       dm_zone.setUnits( 0);
       dm_zone.getCalcZone( 0);
      } else {
              dm_zone = Ecad2007.getDM_Zone(0);
      }
      calc_Cecb = new Calc_Ceb();
     }

    if (pro_ceb == null)
        {
         pro_ceb = hp_ceb.getPro_Ceb();
        }

    // titre
    double qhh = Calc_Ceb.toMJ(dm_zone.getQh()) * dm_zone.getAE() / 1000;
    if(Double.isNaN(qhh))
      qhh = 0;
    jLa_QH.setText( "<html><body align=\"center\" style=\""+style
         +"\">Q<sub>H</sub> ["+unit2+"]<br>"+df0.format( qhh)+"</body></html>");
    jLa_QWW.setText( "<html><body align=\"center\" style=\""+style
         +"\">Q<sub>WW</sub> ["+unit2+"]<br>"+df0.format
         ( Calc_Ceb.toMJ(dm_zone.getQww()) * dm_zone.getAE() / 1000)+"</body></html>");

    // The consumption tab shows the needs only in standard mode, where the distribution tab with
    // jLa_QH and jLa_QWW is hidden.
    if (b_standard)
        {
         jLa_csm_QH.setText( "<html><body align=\"center\" style=\""+style
              +"\">Q<sub>H</sub>:&nbsp;&nbsp;"+df0.format( qhh)
              +" "+unit2+"</body></html>");
         jLa_csm_QWW.setText( "<html><body align=\"center\" style=\""+style
              +"\">Q<sub>WW</sub>: "+df0.format
              ( Calc_Ceb.toMJ(dm_zone.getQww()) * dm_zone.getAE() / 1000)
              +" "+unit2+"</body></html>");
        }
    jLa_csm_QH.setVisible( b_standard);
    jLa_csm_QWW.setVisible( b_standard);

    // On reload the generator fields of enabled rows are refreshed first, so the loop below reads
    // their current values; a row whose loss was typed ("0,1") keeps it.
    if (b_reload)
        {
         for( int ii=0; ii<jTBCb_generator_Qh.length; ii++)
             {
              if (jTBCb_generator_Qh[ii].isEnabled()
                  && !jTBCb_generator_Qh[ii].getSelectedRef().equals("0,1"))
                  {
                   refreshGeneratorFields( ii, false);
                  }
             }
        }

    // générateur chauffage
    String[] ref_generator_qh = new String[3];
    String[] ref_d1 = new String[3];
    float[] fa_generator_part = new float[3];
    float[] fa_generator_recup = new float[3];
    // Reload reads each row from the fields; a first load reads the three numbered properties of
    // the record.
    if (b_reload)
        {
         for( int ii=0; ii<3; ii++)
             {
              ref_generator_qh[ii] = jTBCb_generator_Qh[ii].getSelectedRef();
              ref_d1[ii] = jTBCb_D1[ii].getSelectedRef();
              generator_qh[ii] = Globals.getDoubleValue( jFTF_generator_Qh[ii]);
              fa_generator_part[ii] = Globals.getFloatValue( jFTF_generator_part[ii]);
              fa_generator_recup[ii] = Globals.getFloatValue( jFTF_generator_recup[ii]);
             }
        } else {
                ref_generator_qh =
                    new String[]
                       {pro_ceb.getRef_generator_qh1(),
                        pro_ceb.getRef_generator_qh2(),
                        pro_ceb.getRef_generator_qh3() };
                ref_d1 =
                    new String[]
                       {pro_ceb.getRef_d11(),
                        pro_ceb.getRef_d12(),
                        pro_ceb.getRef_d13() };
                generator_qh =
                    new double[]
                       {pro_ceb.getGenerator_qh1(),
                        pro_ceb.getGenerator_qh2(),
                        pro_ceb.getGenerator_qh3() };
                fa_generator_part =
                    new float[]
                       {pro_ceb.getFa_generator_part1(),
                        pro_ceb.getFa_generator_part2(),
                        pro_ceb.getFa_generator_part3() };
                fa_generator_recup =
                    new float[]
                       {pro_ceb.getFa_generator_recup1(),
                        pro_ceb.getFa_generator_recup2(),
                        pro_ceb.getFa_generator_recup3() };
         }
    // Rows with a null reference keep the state jbInit gave them. For each other row the generator
    // is selected, the agent list is filtered by that generator's type (combo column 2), and the
    // loss, share and recovery are written back.
    String ref = "0,1";
    for( int ii=0; ii<jTBCb_generator_Qh.length; ii++)
        {
         ref = ref_generator_qh[ii];
         if (ref != null)
             {
              ref = ref.trim();
              jTBCb_generator_Qh[ii].setRefSel( ref);

              Object object = jTBCb_generator_Qh[ii].getSelectedItem();
              int type = 0;
              if (object instanceof String[])
                  {
                   String[] values = (String[]) object;
                   type = Globals.getIntValue( values[2]);
                  }

              vct_d1 = getListd1( type);

              jFTF_generator_Qh[ii].setEnabled( true);
              jFTF_generator_Qh[ii].setBackground( Color.white);
              jFTF_generator_Qh[ii].setValue( generator_qh[ii]);
              jFTF_generator_part[ii].setEnabled( true);
              jFTF_generator_part[ii].setBackground( Color.white);
              jFTF_generator_part[ii].setValue( fa_generator_part[ii]);
              jFTF_generator_recup[ii].setEnabled( true);
              jFTF_generator_recup[ii].setBackground( Color.white);
              jFTF_generator_recup[ii].setValue( fa_generator_recup[ii]);
              jB_D1[ii].setEnabled( true);
              jTBCb_D1[ii].setEnabled( true);
              jTBCb_D1[ii].loadDatas( vct_d1);
              // The agent selection is restored only when the row has an agent reference and a
              // positive share. Otherwise the agent combo is cleared and, with its clear button,
              // disabled.
              if (ref_d1[ii] != null
                  && fa_generator_part[ii] > 0)
                  {
                   if (ref_d1[ii].equals( "0,1")
                       && fa_generator_part[ii] == 0)
                       {
                        jTBCb_D1[ii].setSelectedIndex( -1);
                        jTBCb_D1[ii].setEnabled( false);
                        jB_D1[ii].setEnabled( false);
                       } else {
                               jTBCb_D1[ii].setSelectedRef( ref_d1[ii]);
                       }
                  } else {
                          jTBCb_D1[ii].setSelectedIndex( -1);
                          jTBCb_D1[ii].setEnabled( false);
                          jB_D1[ii].setEnabled( false);
                  }

              // When hasDefRefs finds no defined refs and rows 2 and 3 hold no share, the first
              // generator takes the full 100 % and rows 2 and 3 are disabled. This runs inside the
              // loop, so it repeats for each row that has a ref.
              boolean b_drs = hasDefRefs( ref_generator_qh);
              if (!b_drs && fa_generator_part[1] <= 0 && fa_generator_part[2] <= 0)
                  {
                   jFTF_generator_part[0].setValue( 100);
                   jTBCb_generator_Qh[0].setEnabled( true);
                   jFTF_generator_Qh[0].setEnabled( true);
                   jFTF_generator_recup[0].setEnabled( true);
                   jB_D1[0].setEnabled( true);
                   jTBCb_D1[0].setEnabled( true);
                   jTBCb_generator_Qh[1].setEnabled( false);
                   jFTF_generator_Qh[1].setEnabled( false);
                   jFTF_generator_recup[1].setEnabled( false);
                   jB_D1[1].setEnabled( false);
                   jTBCb_D1[1].setEnabled( false);
                   jTBCb_generator_Qh[2].setEnabled( false);
                   jFTF_generator_Qh[2].setEnabled( false);
                   jFTF_generator_recup[2].setEnabled( false);
                   jB_D1[2].setEnabled( false);
                   jTBCb_D1[2].setEnabled( false);
                  }
              // Updates the generator totals after each restored row.
              refreshConsumFields( ii);
             }
        }

    // électricité auxiliaires chauffage
    double fa_elaux = 0;
    // Auxiliary electricity of the generator: stored index times AE divided by 1000, for example 5
    // per m² with AE 2000 gives 10.
    if (b_reload)
        fa_elaux = Globals.getDoubleValue
            ( jFTF_generator_ind_energ);
    else
        fa_elaux = pro_ceb.getFa_elaux().floatValue();
    jFTF_generator_ind_energ.setValue( fa_elaux);
    double ae = dm_zone.getAE();
    double gen_eaux =
        ae
        * Globals.getDoubleValue( Double.valueOf( fa_elaux))
        / 1000;
    jLa_generator_ind_energ_calc.setText( df0.format( gen_eaux));

    // électricité auxiliaires distribution chauffage
    double fa_elhaux = 0;
    if (b_reload)
        fa_elhaux = Globals.getDoubleValue
            ( jFTF_distrib_ind_energ_ch);
    else
        fa_elhaux = pro_ceb.getFa_elhaux().floatValue();
    jFTF_distrib_ind_energ_ch.setValue( fa_elhaux);
    double distrib_elhaux =
        ae
        * Globals.getDoubleValue( Double.valueOf( fa_elhaux))
        / 1000;
    jLa_distrib_ind_energ_ch_calc.setText( df0.format( distrib_elhaux));

    // électricité auxiliaires eau chaude sanitaire
    double fa_elwaux = 0;
    if (b_reload)
        fa_elwaux = Globals.getDoubleValue
            ( jFTF_distrib_ind_energ_w);
    else
        fa_elwaux = pro_ceb.getFa_elwaux().floatValue();
    jFTF_distrib_ind_energ_w.setValue( fa_elwaux);
    double distrib_elwaux =
        ae
        * Globals.getDoubleValue( Double.valueOf( fa_elwaux))
        / 1000;
    jLa_distrib_ind_energ_w_calc.setText( df0.format( distrib_elwaux));

    // distribution chauffage li
    if (!b_reload)
        {
         jFTF_distrib_Qhli.setValue( pro_ceb.getDistrib_qhli());
         jFTF_distrib_Qwli.setValue( pro_ceb.getDistrib_qwli());
        }

    double qh = Calc_Ceb.toMJ(dm_zone.getQh());
    double qw = Calc_Ceb.toMJ(dm_zone.getQww());
    double qhli = Globals.getDoubleValue( jFTF_distrib_Qhli);
    double qwli = Globals.getDoubleValue( jFTF_distrib_Qwli);
    double qhwtot = (qh + qw) * ae / 1000;
    // 10 % rule with AE: need 300 plus 75 per m² and AE 2000 give 750, so losses above 75 turn
    // both fields red and show the warning tooltip.
    if((qhli + qwli) > (qhwtot * 0.1))
      {
       jFTF_distrib_Qhli.setBackground( color_02);
       jFTF_distrib_Qhli.setToolTipText( tip_qhwli);
       jFTF_distrib_Qwli.setBackground( color_02);
       jFTF_distrib_Qwli.setToolTipText( tip_qhwli);
      } else {
              jFTF_distrib_Qhli.setBackground( color_01);
              jFTF_distrib_Qhli.setToolTipText( null);
              jFTF_distrib_Qwli.setBackground( color_01);
              jFTF_distrib_Qwli.setToolTipText( null);
      }

    // distribution chauffage récupéré
    double fa_distrib_hrec = 0;
    if (b_reload)
        fa_distrib_hrec = Globals.getDoubleValue( jFTF_distrib_Qhrecup);
    else
        fa_distrib_hrec = pro_ceb.getFa_distrib_hrec().floatValue();
    jFTF_distrib_Qhrecup.setValue( fa_distrib_hrec);
    // Recovered heating loss is the percentage times the loss stored in the record, for example 20
    // % of 50 gives 10.
    double distrib_Qhrecup_calc = fa_distrib_hrec * pro_ceb.getDistrib_qhli() / 100;
    jLa_distrib_Qh_recup_calc.setText( df0.format( distrib_Qhrecup_calc));

    // distribution eau chaude sanitaire récupéré
    double fa_distrib_qwrecup = 0;
    if (b_reload)
        fa_distrib_qwrecup = Globals.getDoubleValue( jFTF_distrib_Qwrecup);
    else
        fa_distrib_qwrecup = pro_ceb.getFa_distrib_wrec().floatValue();
    jFTF_distrib_Qwrecup.setValue( fa_distrib_qwrecup);
    double distrib_Qwrecup_calc = fa_distrib_qwrecup * pro_ceb.getDistrib_qwli() / 100;
    jLa_distrib_Qw_recup_calc.setText( df0.format( distrib_Qwrecup_calc));

    // ballon eau chaude sanitaire
    if (!b_reload)
        jFTF_generator_Qw.setValue( pro_ceb.getDistrib_qwgen());
    double distrib_qwsto = 0;
    if (b_reload)
        distrib_qwsto = Globals.getDoubleValue( jFTF_generator_Qwsto);
    else
        distrib_qwsto = pro_ceb.getDistrib_qwsto();
    jFTF_generator_Qwsto.setValue( distrib_qwsto);
    // Storage loss for the given volume, shown divided by 1000; the volume is truncated to an
    // integer.
    double qwsto = calc_Cecb.getQWsto( (int) distrib_qwsto);
    jLa_generator_Qwsto_calc.setText( df0.format( qwsto / 1000));
    // Only a first load restores the hot water generator selection.
    if (!b_reload)
        jTBCb_generator_Qw.setRefSel( pro_ceb.getRef_distrib_qwgen());

    // consommation
    double eel = 0;
    if (b_reload)
        eel = Globals.getDoubleValue( jFTF_csm_eclairage);
    else
        eel = Globals.getDoubleValue( pro_ceb.getConsum_eel());

 // A stored -1 means "use the default", here lighting from calc_Cecb.getEel() times AE divided by
 // 1000. The field then shows the default value itself.
 double tp_eel = calc_Cecb.getEel() * ae / 1000;
 if (eel == -1)
  eel = tp_eel;
    jFTF_csm_eclairage.setValue( eel);
 jFTF_csm_eclairage.setToolTipText
  ( df1.format( eel)+" "+unit2+" ("
    +df0.format( eel / 0.0036)+" kWh)");
 jLa_csm_eclairage_unit.setToolTipText
  ( df1.format( eel)+" "+unit2+" ("
    +df0.format( eel / 0.0036)+" kWh)");

    double eev = 0;
    if (b_reload)
        eev = Globals.getDoubleValue( jFTF_csm_ventilation);
    else
        eev = Globals.getDoubleValue( pro_ceb.getConsum_eev());
    double tp_eev = ae * calc_Cecb.getEev() / 1000;
    if (eev == -1)
        eev = tp_eev;
    jFTF_csm_ventilation.setValue( eev);
    jFTF_csm_ventilation.setToolTipText
     ( df1.format( eev)+" "+unit2+" ("
       +df0.format( eev / 0.0036)+" kWh)");
    jLa_csm_ventilation_unit.setToolTipText
     ( df1.format( eev)+" "+unit2+" ("
       +df0.format( eev / 0.0036)+" kWh)");

    double easc = 0;
    if (b_reload)
        easc = Globals.getDoubleValue( jFTF_csm_ascenseur);
    else
        easc = Globals.getDoubleValue( pro_ceb.getConsum_easc());
    // A lift value of -1 becomes 0.
    if (easc == -1)
        easc = 0;
    jFTF_csm_ascenseur.setValue( easc);
    jFTF_csm_ascenseur.setToolTipText
     ( df1.format( easc)+" "+unit2+" ("
       +df0.format( easc / 0.0036)+" kWh)");
    jLa_csm_ascenseur.setToolTipText
     ( df1.format( easc)+" "+unit2+" ("
       +df0.format( easc / 0.0036)+" kWh)");

    double eap = 0;
    if (b_reload)
        eap = Globals.getDoubleValue( jFTF_csm_autres);
    else
        eap = Globals.getDoubleValue( pro_ceb.getConsum_eap());
    double tp_eap = ae * calc_Cecb.getApStd() / 1000;
    if (eap == -1)
        eap = tp_eap;
    jFTF_csm_autres.setValue( eap);
    jFTF_csm_autres.setToolTipText
     ( df1.format( eap)+" "+unit2+" ("
       +df0.format( eap / 0.0036)+" kWh)");
    jLa_csm_autres_unit.setToolTipText
     ( df1.format( eap)+" "+unit2+" ("
       +df0.format( eap / 0.0036)+" kWh)");

    // Recomputes all totals from the values just set.
    recalcConsomation();
   }

    // totals of the heating generators; shown in red when the parts exceed 100 %
    private void refreshConsumFields( int fieldNr)
    {
 // Indices outside 0 to 2 are ignored.
 if (fieldNr < 0)
     return;
 if (fieldNr > 2)
     return;

 // part ends as the sum of all three shares, for example 60 + 30 + 20 = 110, which turns the
 // totals red. recup sums each row's loss times its recovery percentage.
 int part = 0;
 int part_gen = Globals.getIntValue( jFTF_generator_part[fieldNr]);
 double recup = 0;
 part += part_gen;
 for( int ii=0; ii<jFTF_generator_Qh.length; ii++)
     {
      recup += Globals.getDoubleValue( jFTF_generator_Qh[ii])
               * (Globals.getDoubleValue( jFTF_generator_recup[ii]) / 100);
     }
 if (fieldNr != 0)
     part += Globals.getIntValue( jFTF_generator_part[0]);
 if (fieldNr != 1)
     part += Globals.getIntValue( jFTF_generator_part[1]);
 if (fieldNr != 2)
     part += Globals.getIntValue( jFTF_generator_part[2]);

 double qqh = getQqh();
 jLa_generator_Qh_tot.setText( df0.format( qqh)+" "+unit2);
 jLa_generator_part_tot.setText( df0.format( part)+" %");
 jLa_generator_recup_tot.setText( df0.format( recup)+" "+unit2);
 if (part > 100)
     {
      jLa_generator_Qh_tot.setForeground( Color.red);
      jLa_generator_part_tot.setForeground( Color.red);
      jLa_generator_recup_tot.setForeground( Color.red);
     } else {
             jLa_generator_Qh_tot.setForeground( Color.black);
             jLa_generator_part_tot.setForeground( Color.black);
             jLa_generator_recup_tot.setForeground( Color.black);
     }
    }

    /**
     * Recomputes a row and reloads its agent list.
     */
    private void refreshGeneratorFields( int fieldNr)
    {
 refreshGeneratorFields( fieldNr, true);
    }

	/**
	 * Called when a row's generator changes. With nothing selected, only the agent list is reset
	 * to all rows (when b_refresh). Otherwise the loss is computed from the efficiency and scaled
	 * by the share. A non-manual generator also takes up the remaining share, turns its fields on
	 * and gets its agent list filtered by type. With b_refresh false the combo lists are not
	 * reloaded, which refreshCeb uses on reload.
	 */
	private void refreshGeneratorFields(int fieldNr, boolean b_refresh) {

		if(fieldNr<0) return;
		if(fieldNr>2) return;
		Vector<String[]> vector;
		Object object = jTBCb_generator_Qh[fieldNr].getSelectedItem();
		if (object == null ) {
			if (b_refresh ) {
				vector = getListd1(0);
				jTBCb_D1[fieldNr].loadDatas(vector);
			}
		} else {
			String fsi[];
			if (object instanceof String[]) {
				String[] values = (String[])object;
				double eta = Globals.getDoubleValue(values[1]);
				double qh = Calc_Ceb.toMJ(dm_zone.getQh());
				double ae = dm_zone.getSRE();
				// Loss for a 100 % share; it is scaled by the share further down. Example: need
				// 300, SRE 1000, eta 0.8 give 300*1000*0.25/1000 = 75, and at a 50 % share 37.5.
				double qhls = qh*ae*((1.0D-eta)/eta)/1000.0D;//calculation of Qhls 
				
				int part = 0;
				double recup = 0.0D;

				String ref = values[4];

				//recup part
				for (int ii = 0; ii < jFTF_generator_Qh.length; ii++)
					recup += Globals.getDoubleValue(jFTF_generator_Qh[ii]) * 
					(Globals.getDoubleValue(jFTF_generator_recup[ii]) / 100);

				//sum of the other generators' parts
				if (fieldNr != 0) part += Globals.getIntValue(jFTF_generator_part[0]);
				if (fieldNr != 1) part += Globals.getIntValue(jFTF_generator_part[1]);
				if (fieldNr != 2) part += Globals.getIntValue(jFTF_generator_part[2]);

				int type = Globals.getIntValue(values[2]);

				// For a non-manual generator the row receives the share the other rows leave: 100
				// when they hold none, 30 when they hold 70, and no change when they hold 100 or
				// more.
				if (!ref.equals("0,1")) {
					if (part == 0) {
						jFTF_generator_part[fieldNr].setValue(100);
						part += 100;
					} else if (part < 100) {
						jFTF_generator_part[fieldNr].setValue(100 - part);
						part += 100 - part;
					}

					jFTF_generator_recup[fieldNr].setEnabled(true);
					jFTF_generator_recup[fieldNr].setBackground(bgactif);
					jFTF_generator_Qh[fieldNr].setEnabled(true);
					jFTF_generator_Qh[fieldNr].setBackground(bgactif);
					jFTF_generator_part[fieldNr].setEnabled(true);
					jFTF_generator_part[fieldNr].setBackground(bgactif);

					vector = getListd1(type);

					//Check if match 
					boolean b_select = false;

					// The match is checked against the agent chosen for this generator.
					// Column 6 of a row is compared as its reference.
					String[] item = (String[])jTBCb_D1[fieldNr].getSelectedItem();

					//fall back to the second entry of the list when nothing matches
					fsi = null;
					// The current agent is kept when its reference (column 6) is in the new list.
					// Otherwise the row at index 1 is selected, which needs at least two rows;
					// with fewer, fsi stays null and the selection is left as loaded.
					for(int ii=0;ii<vector.size();ii++){
						String[] vals = vector.get(ii);

						if(ii==1)
							fsi = vals.clone();

						if(item != null && vals[6].equals(item[6])) {
							b_select = true;
							break;
						}
					}

					if (b_refresh) {
						jTBCb_D1[fieldNr].loadDatas(vector);
						if(!b_select && fsi != null) jTBCb_D1[fieldNr].setRefSel(fsi[6]);
					}
				} else {
					int pv = Globals.getIntValue(jFTF_generator_part[fieldNr].getValue());
					if (part >= pv) {
						part -= pv;
					}
					if (b_refresh) jTBCb_D1[fieldNr].setSelectedIndex(-1);
				}

				qhls *= Globals.getDoubleValue(jFTF_generator_part[fieldNr])/100;
				// NaN or infinite losses, for example from an efficiency of 0, are written as 0.
				if(Double.isNaN(qhls)) jFTF_generator_Qh[fieldNr].setValue(0);
				else if(Double.isInfinite(qhls)) jFTF_generator_Qh[fieldNr].setValue(0);
				else
					jFTF_generator_Qh[fieldNr].setValue(qhls);


				// The share total shown here includes the share just assigned to this row.
				double qqh = getQqh();

				jLa_generator_Qh_tot.setText(df0.format(qqh)+ " " + unit2);
				jLa_generator_part_tot.setText(df0.format(part)+ " %");
				jLa_generator_recup_tot.setText(df0.format(recup)+ " " + unit2);

				if(part > 100) {
					jLa_generator_Qh_tot.setForeground(Color.red);
					jLa_generator_part_tot.setForeground(Color.red);
					jLa_generator_recup_tot.setForeground(Color.red);
				} else {
					jLa_generator_Qh_tot.setForeground(Color.black);
					jLa_generator_part_tot.setForeground(Color.black);
					jLa_generator_recup_tot.setForeground(Color.black);
				}
			}
		}
	}

	/**
	 * Per-row and weighted factors of the energy agents. For each row with an agent, it reads the
	 * primary factor (column 2), the renewable share (column 3) and the CO2 factor (column 4), and
	 * it computes primary energy, renewable primary energy and CO2. It writes the three average
	 * labels and returns every array and sum in a map that recalcConsomation reads by key.
	 */
	private Map<String, Object> sumFepCO2() {
		Map<String, Object> map = new HashMap<String, Object>(13);
		double[] fep = new double[3], fren = new double[3], pren = new double[3], 
		ep = new double[3], tco2 = new double[3];

		double[] consom = new double[3];
		double sum_fep=0.0, sum_ep=0.0, sum_tco2=0.0, sum_co2=0.0, sum_pren=0.0,
		sum_fren=0.0, sum_consom=0.0;

		double consumE = calculateEnergyConsumption();
		for (int ii=0; ii<jLa_csm_agent.length;ii++) {
			// The consumption the label shows (cleared for a slot without a part or a factor),
			// unrounded, as the certificate's table takes it.
			consom[ii] = jLa_csm_agent[ii].getText().equals("") ? 0 : consumE * Globals.getDoubleValue(jFTF_generator_part[ii]) / 100;
			sum_consom += consom[ii];

			Object object = jTBCb_D1[ii].getSelectedItem();

			if ( object != null) {

				fep[ii]  = Globals.getDoubleValue(((Object[])object)[2]);
				fren[ii] = Globals.getDoubleValue(((Object[])object)[3]);
				// Column 4 holds the catalog factor times 1000, so dividing by 1000 again gives
				// factor times consumption; for example, displayed 60 with consumption 100 gives
				// 6.
				tco2[ii] = Globals.getDoubleValue(((Object[])object)[4])*consom[ii]/1000.0D;

				ep[ii] = consom[ii]*fep[ii];
				// The renewable share is a percentage, so these sums are in percent units;
				// recalcConsomation divides the sum by 100.
				pren[ii] = ep[ii]*fren[ii];

				sum_ep += ep[ii];
				sum_pren += pren[ii];
				sum_tco2 += tco2[ii];

			}
		} 

		// fep is weighted by consumption, over all three rows, and fren, a share of the primary
		// energy, by primary energy. Rows without an agent add to sum_consom but not to the
		// numerators. Example: consom 100 and 300 with fep 2 and 1 gives (200+300)/400 = 1.25.
		// When sum_consom is 0, the result is NaN or infinite, and the labels below skip only NaN.
		sum_fep = (sum_ep/sum_consom);
		// Renewable share weighted by primary energy: 200 at 20 and 300 at 50 give
		// (4000+15000)/500 = 38 %.
		sum_fren = (sum_pren/sum_ep);
		// Average CO2 factor in the column's scale: 6 over 100 consumed, times 1000, gives 60.
		sum_co2 = (sum_tco2/sum_consom)*1000.0D;
		if(!Double.isNaN(sum_fep)) jLa_tot_fep.setText(df2.format(sum_fep));
		if(!Double.isNaN(sum_co2)) jLa_tot_CO2.setText(df0.format(sum_co2));
		if(!Double.isNaN(sum_fren)) jLa_tot_fren.setText(df1.format(sum_fren)+"%");

		map.put("fep", fep);
		map.put("fren", fren);
		map.put("pren", pren);
		map.put("ep", ep);
		map.put("tco2", tco2);

		map.put("consom", consom);

		map.put("sum_fep", sum_fep);
		map.put("sum_ep", sum_ep);
		map.put("sum_tco2", sum_tco2);
		map.put("sum_co2", sum_co2);
		map.put("sum_pren", sum_pren);
		map.put("sum_fren", sum_fren);

		map.put("sum_consom", sum_consom);

		return map;
	}

	/**
	 * Dispatches each button and menu action by comparing the event source with the components.
	 */
	private void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == jB_distrib_qh) {

			// On the first click, the calculator starts from the pipe diameter, length,
			// temperature difference, insulation thickness and lambda stored in the project Scy
			// values, plus the "Q" value taken from the record.
			if(dlgDistribLossCalculatorQh == null){
				Scy scy = Ecad2007.getScy(Globals.PROJECT_NAME);

				Map<String, Object> map = new HashMap<String, Object>(6);

				map.put("dn", scy.getIntValue("ceb_qh_diam")); // diameter tuyau
				map.put("L", scy.getIntValue("ceb_qh_l")); // Longeur
				map.put("dT", scy.getIntValue("ceb_qh_dT")); // dT
				map.put("dd", scy.getIntValue("ceb_qh_ep")); //Epaisseur ISL
				map.put("lambda", scy.getDoubleValue("ceb_qh_lambda")); //Lambda ISL
				map.put("Q", pro_ceb.getDistrib_qwli()); //Déperdition Qwli - Cal
				dlgDistribLossCalculatorQh = new DlgDistribLossCalculator(this, txt_distrib_loss2, map, true);
			}
			dlgDistribLossCalculatorQh.setVisible(true);

			// Only a calculator closed with OK changes the loss field, which receives the
			// calculator's "Q".
			if (dlgDistribLossCalculatorQh.getStatus() == DlgDistribLossCalculator.OK) {
				Map<String, Object> map = dlgDistribLossCalculatorQh.getDlgValues();
				jFTF_distrib_Qhli.setValue(Globals.getDoubleValue(map.get("Q")));
			}
		} else 

			if (ae.getSource() == jB_distrib_qw) {

				if(dlgDistribLossCalculatorQw == null){
					Scy scy = Ecad2007.getScy(Globals.PROJECT_NAME);

					Map<String, Object> map = new HashMap<String, Object>(6);
					map.put("dn", scy.getIntValue("ceb_qw_diam")); // diameter tuyau
					map.put("L", scy.getIntValue("ceb_qw_l")); // Longeur
					map.put("dT", scy.getIntValue("ceb_qw_dT")); // dT
					map.put("dd", scy.getIntValue("ceb_qw_ep")); //Epaisseur ISL
					map.put("lambda", scy.getDoubleValue("ceb_qw_lambda")); //Lambda ISL
					map.put("Q", pro_ceb.getDistrib_qwli()); //Déperdition Qwli - Cal
					dlgDistribLossCalculatorQw = new DlgDistribLossCalculator(this, txt_distrib_loss2, map, true);
				}
				dlgDistribLossCalculatorQw.setVisible(true);

				if (dlgDistribLossCalculatorQw.getStatus() == DlgDistribLossCalculator.OK) {
					Map<String, Object> map = dlgDistribLossCalculatorQw.getDlgValues();
					jFTF_distrib_Qwli.setValue(Globals.getDoubleValue(map.get("Q")));
				}
			} else 

				if (ae.getSource() == jB_ok) {
					// OK: stores the position, copies every field into the record, saves the
					// calculators' parameters, persists the record and disposes the dialog.
					String location = String.valueOf(this.getLocation().x) + "," + this.getLocation().y;
					config = new Config(System.getProperty("conf.file.name"));
					config.setPropertyString("properties", "pos",
							new String[] {className}, location); 

					/**
					 * Enregistrer les paramètres.
					 */
					//CE.B
					//Générateur
					pro_ceb.setRef_generator_qh1(jTBCb_generator_Qh[0].getSelectedRef());
					pro_ceb.setRef_generator_qh2(jTBCb_generator_Qh[1].getSelectedRef());
					pro_ceb.setRef_generator_qh3(jTBCb_generator_Qh[2].getSelectedRef());

					// The other values of a generator are saved only while its Qh field is enabled.
					// A disabled slot keeps them as they were, but its generator ref, its share (0
					// when the slot is unused) and its loss, which the totals count, are always
					// overwritten.
					pro_ceb.setFa_generator_part1(Globals.getFloatValue(jFTF_generator_part[0]));
					pro_ceb.setFa_generator_part2(Globals.getFloatValue(jFTF_generator_part[1]));
					pro_ceb.setFa_generator_part3(Globals.getFloatValue(jFTF_generator_part[2]));
					pro_ceb.setGenerator_qh1(Globals.getDoubleValue(jFTF_generator_Qh[0]));
					pro_ceb.setGenerator_qh2(Globals.getDoubleValue(jFTF_generator_Qh[1]));
					pro_ceb.setGenerator_qh3(Globals.getDoubleValue(jFTF_generator_Qh[2]));
					if(jFTF_generator_Qh[0].isEnabled()) {
						pro_ceb.setFa_generator_recup1(Globals.getFloatValue(jFTF_generator_recup[0]));
						pro_ceb.setRef_d11(jTBCb_D1[0].getSelectedRef());
					}
					if(jFTF_generator_Qh[1].isEnabled()) {
						pro_ceb.setFa_generator_recup2(Globals.getFloatValue(jFTF_generator_recup[1]));
						pro_ceb.setRef_d12(jTBCb_D1[1].getSelectedRef());
					}
					if(jFTF_generator_Qh[2].isEnabled()) {
						pro_ceb.setFa_generator_recup3(Globals.getFloatValue(jFTF_generator_recup[2]));
						pro_ceb.setRef_d13(jTBCb_D1[2].getSelectedRef());
					}

					pro_ceb.setFa_elaux(Globals.getFloatValue(jFTF_generator_ind_energ));
					pro_ceb.setFa_elhaux(Globals.getFloatValue(jFTF_distrib_ind_energ_ch));
					pro_ceb.setFa_elwaux(Globals.getFloatValue(jFTF_distrib_ind_energ_w));
					pro_ceb.setDistrib_qwli(Globals.getDoubleValue(jFTF_distrib_Qwli));
					pro_ceb.setDistrib_qhli(Globals.getDoubleValue(jFTF_distrib_Qhli));

					pro_ceb.setFa_distrib_hrec(Globals.getFloatValue(jFTF_distrib_Qhrecup));
					pro_ceb.setFa_distrib_wrec(Globals.getFloatValue(jFTF_distrib_Qwrecup));

					pro_ceb.setDistrib_qwgen(Globals.getDoubleValue(jFTF_generator_Qw));
					pro_ceb.setRef_distrib_qwgen(jTBCb_generator_Qw.getSelectedRef());
					pro_ceb.setDistrib_qwsto(Globals.getDoubleValue(jFTF_generator_Qwsto));

					// Calculator parameters go back to the project Scy values only when that
					// calculator's last status was OK: the integers through df0, lambda with three
					// decimals.
					if (dlgDistribLossCalculatorQh != null) {
						if (dlgDistribLossCalculatorQh.getStatus() == DlgDistribLossCalculator.OK) {
							Scy scy = Ecad2007.getScy(Globals.PROJECT_NAME);
							Map<String, Object> map = dlgDistribLossCalculatorQh.getDlgValues();
							scy.setValue("ceb_qh_diam", df0.format(Globals.getIntValue(map.get("dn"))));
							scy.setValue("ceb_qh_l", df0.format(Globals.getIntValue(map.get("L"))));
							scy.setValue("ceb_qh_dT", df0.format(Globals.getIntValue(map.get("dT"))));
							scy.setValue("ceb_qh_ep", df0.format(Globals.getIntValue(map.get("dd"))));
							scy.setValue("ceb_qh_lambda", df3.format(Globals.getDoubleValue(map.get("lambda"))));
						}
					}
					if (dlgDistribLossCalculatorQw != null) {
						if (dlgDistribLossCalculatorQw.getStatus() == DlgDistribLossCalculator.OK) {
							Scy scy = Ecad2007.getScy(Globals.PROJECT_NAME);
							Map<String, Object> map = dlgDistribLossCalculatorQw.getDlgValues();
							scy.setValue("ceb_qw_diam", df0.format(Globals.getIntValue(map.get("dn"))));
							scy.setValue("ceb_qw_l", df0.format(Globals.getIntValue(map.get("L"))));
							scy.setValue("ceb_qw_dT", df0.format(Globals.getIntValue(map.get("dT"))));
							scy.setValue("ceb_qw_ep", df0.format(Globals.getIntValue(map.get("dd"))));
							scy.setValue("ceb_qw_lambda", df3.format(Globals.getDoubleValue(map.get("lambda"))));
						}
					}

					//CE.C_
					//Consom
					pro_ceb.setConsum_eap(Globals.getDoubleValue(jFTF_csm_autres));
					pro_ceb.setConsum_easc(Globals.getDoubleValue(jFTF_csm_ascenseur));
					pro_ceb.setConsum_eel(Globals.getDoubleValue(jFTF_csm_eclairage));
					pro_ceb.setConsum_eev(Globals.getDoubleValue(jFTF_csm_ventilation));

					// Persists the record; the position is then written once more and the dialog
					// closed.
					hp_ceb.updatePro_Ceb(pro_ceb);


					saveLocation();

					dispose();

				} else if (ae.getSource() == jB_app) {

					// Apply recalculates and keeps the dialog open; nothing is stored.
					recalcConsomation(); 

				} else if (ae.getSource() == jB_esc) {

					// Cancel does not write the record. Setting b_init makes the next display
					// reload the stored values, and the graphs are refreshed from the current
					// zone.
					b_init = true; 

					Ecad2007.updateGraphs(dm_zone);

					saveLocation();
					dispose();
				} 

				else if (ae.getSource() == jB_D1[0]) {
					// Clears one row's agent and recomputes the primary energy fields. With no
					// agent the row's labels become empty.
					jTBCb_D1[0].setSelectedIndex(-1);
					double consumE = calculateEnergyConsumption();
					refreshAllPrimEnergyFields(consumE);

				} 
				else if (ae.getSource() == jB_D1[1]) {
					jTBCb_D1[1].setSelectedIndex(-1);
					double consumE = calculateEnergyConsumption();
					refreshAllPrimEnergyFields(consumE);

				} 
				else if (ae.getSource() == jB_D1[2]) {
					jTBCb_D1[2].setSelectedIndex(-1);
					double consumE = calculateEnergyConsumption();
					refreshAllPrimEnergyFields(consumE);

				} 			

				else if (ae.getSource() == jB_csm_eclairage) {
					// Reset buttons write the default into the field and into both tooltips; for
					// example, a lighting default of 0.02 per m² with AE 1000 gives 20.
					double Ae = dm_zone.getAE();
					double eel = calc_Cecb.getEel()*Ae/1000.0D;
					jFTF_csm_eclairage.setValue(eel);
					jFTF_csm_eclairage.setToolTipText(df1.format(eel) + " " +
							unit2 + " (" + df0.format(eel/0.0036D) + 
							" kWh)");
					jLa_csm_eclairage_unit.setToolTipText(df1.format(eel) + " " +
							unit2 + " (" + df0.format(eel/0.0036D) + 
							" kWh)");
				} 

				else if (ae.getSource() == jB_csm_ventilation) {
					double Ae = dm_zone.getAE();
					double eev = Ae*calc_Cecb.getEev()/1000.0D;
					jFTF_csm_ventilation.setValue(eev);
					jFTF_csm_ventilation.setToolTipText(df1.format(eev) + " " + 
							unit2 + " (" + df0.format(eev/0.0036D) + " kWh)");
					jLa_csm_ventilation_unit.setToolTipText(df1.format(eev) + " " + 
							unit2 + " (" + df0.format(eev/0.0036D) + " kWh)");

				} 

				else if (ae.getSource() == jB_csm_autres) {
					double Ae = dm_zone.getAE();
					double eap = Ae*calc_Cecb.getApStd()/1000.0D;
					jFTF_csm_autres.setValue(eap);
					jFTF_csm_autres.setToolTipText(df1.format(eap) + " " + unit2 + 
							" (" + df0.format(eap/0.0036D) + " kWh)");
					jLa_csm_autres_unit.setToolTipText(df1.format(eap) + " " + unit2 + 
							" (" + df0.format(eap/0.0036D) + " kWh)");
				} 

				else
					if (ae.getSource() == mi_paste) {
						// The menu name tells which field to paste into. The pasted value is
						// always the current heating loss.
						if (mi_paste.getName() != null) {
							double qtot = Globals.getDoubleValue(jFTF_distrib_Qhli);
							double qh = Calc_Ceb.toMJ(dm_zone.getQh());
							double qww = Calc_Ceb.toMJ(dm_zone.getQww());
							double aae = dm_zone.getSRE();
							Color bg = color_01;
							String tip = tip_qhwli;

							// Here the threshold divides by 10000, that is 10 % of
							// (need)*SRE/1000; with needs 300 and 75 and SRE 1000 it is 37.5.
							if(qtot>(qh+qww)*aae/10000.0D) {
								bg = color_02;
							} else {
								tip = null;
							}

							if (mi_paste.getName().equals("d_qhli")) {
								jFTF_distrib_Qhli.setBackground(bg);
								jFTF_distrib_Qhli.setToolTipText(tip);
								jFTF_distrib_Qhli.setValue(qtot);
							} else if(mi_paste.getName().equals("d_qwli")) {
								jFTF_distrib_Qwli.setBackground(bg);
								jFTF_distrib_Qwli.setToolTipText(tip);
								jFTF_distrib_Qwli.setValue(qtot);
							}
						}
					}
	}	

	/**
	 * A right press on either loss field updates the menu text with the heating loss and, when the
	 * press is the popup trigger, shows the menu 10 pixels below the pointer. A loss of 0 or less
	 * shows no menu.
	 */
	private void mousePressed(MouseEvent me) {

		// récupérer clic droit dans jFTF_distrib_Qhli / jFTF_distrib_Qwli
		if ((me.getSource() == jFTF_distrib_Qhli || me.getSource() == jFTF_distrib_Qwli) && (me.getButton() == MouseEvent.BUTTON3)) // bouton droit
		{ // un menu général permet de recuperer la totalité des besoins
			double qtot = Globals.getDoubleValue(jFTF_distrib_Qhli);
			if (qtot > 0) {
				mi_paste.setText(txt_paste + " " + df0.format(qtot) + " " + unit2);
				if (me.isPopupTrigger()) // clic droit
				{
					if (me.getSource() == jFTF_distrib_Qhli) {
						mi_paste.setName("d_qhli");
					} 
					else if (me.getSource() == jFTF_distrib_Qwli) {
						mi_paste.setName("d_qwli");
					} 
					else {
						mi_paste.setName(null);
					}
					contextMenu.show(me.getComponent(), me.getX(), me.getY() + 10);
				}
			}
		}
	}

	private void mouseReleased(MouseEvent me) {
	}
	
	/**
	 * Remembers the loss on entry so focusLost can tell a typed change from a recomputed one.
	 */
	private void focusGained(FocusEvent fe) {
		
		if (fe.getSource() == jFTF_generator_Qh[0]) {
			generator_qh[0] = Globals.getDoubleValue(jFTF_generator_Qh[0]);
		} else if (fe.getSource() == jFTF_generator_Qh[1]) {
			generator_qh[1] = Globals.getDoubleValue(jFTF_generator_Qh[1]);
		} else if (fe.getSource() == jFTF_generator_Qh[2]) {
			generator_qh[2] = Globals.getDoubleValue(jFTF_generator_Qh[2]);
		}
	}
	
	/**
	 * Handles edits on focus loss. A row's share, recovery or loss field updates that row; other
	 * fields update the hot water generator, storage, distribution, auxiliary indices or
	 * consumption tooltips. Most branches end with recalcConsomation.
	 */
	private void focusLost(FocusEvent fe) {
		
		if (fe.getSource() == jFTF_generator_part[0]
				|| fe.getSource() == jFTF_generator_recup[0]
				|| fe.getSource() == jFTF_generator_Qh[0]) {
			
			// A changed share sets the loss computed for it; NaN always clears the heat value, and
			// an infinite result clears it unless the reference "0,1" (manual entry) is selected,
			// in which case the typed value is kept.
			if (fe.getSource() == jFTF_generator_part[0]) {
				
				// A new share recomputes the loss of the selected generator.
				double qhls = calculateGeneratorLoss(0);

				boolean b_d1 = false;
				if (Double.isNaN(qhls)) {
					jFTF_generator_Qh[0].setValue(0);
				} else if (Double.isInfinite(qhls)) {
					if (!jTBCb_generator_Qh[0].getSelectedRef().equals("0,1")) {
						jFTF_generator_Qh[0].setValue(0);
					} else {
						b_d1 = true;
					}
				} else {
					jFTF_generator_Qh[0].setValue(qhls);
					b_d1 = true;
				}

				// A positive share enables the row's loss and recovery fields and its agent
				// controls; zero clears and disables them. For row 0 the generator combo and share
				// field are not touched here.
				if (Globals.getIntValue(jFTF_generator_part[0]) > 0) {
					jFTF_generator_Qh[0].setEnabled(true);
					jFTF_generator_recup[0].setEnabled(true);
					
					jTBCb_D1[0].setEnabled(true);
					jB_D1[0].setEnabled(true);

				} else {
					jFTF_generator_Qh[0].setEnabled(false);
					jFTF_generator_recup[0].setEnabled(false);
					
					jTBCb_D1[0].setSelectedIndex(-1);
					jTBCb_D1[0].setEnabled(false);

					jB_D1[0].setEnabled(false);
				}

				// When no loss was set, the agent combo gets the unfiltered list back.
				if (!b_d1) {
					jTBCb_D1[0].loadDatas(getListd1(0));
				}

			} else if (fe.getSource() == jFTF_generator_Qh[0]) {
				// Rounded values are compared, so 37.5 shown as 38 counts as unchanged, while
				// typing 40 switches the row to the manual reference "0,1".
				if (Math.round(Globals.getDoubleValue(jFTF_generator_Qh[0])) != Math
						.round(generator_qh[0])) {
					jTBCb_generator_Qh[0].setSelectedRef("0,1");
					generator_qh[0] = Globals.getDoubleValue(jFTF_generator_Qh[0]);
				}
			}

			// A recovery change also ends here, refreshing the totals and the consumption.
			refreshConsumFields(0);
			recalcConsomation();
			
		} else if (fe.getSource() == jFTF_generator_part[1]
				|| fe.getSource() == jFTF_generator_recup[1]
				|| fe.getSource() == jFTF_generator_Qh[1]) {

			if (fe.getSource() == jFTF_generator_part[1]) {
				
				double qhls = calculateGeneratorLoss(1);

				boolean b_d1 = false;
				if (Double.isNaN(qhls)) {
					jFTF_generator_Qh[1].setValue(0);
				} else if (Double.isInfinite(qhls)) {
					if (!jTBCb_generator_Qh[1].getSelectedRef().equals("0,1")) {
						jFTF_generator_Qh[1].setValue(0);
					} else {
						b_d1 = true;
					}
				} else {
					jFTF_generator_Qh[1].setValue(qhls);
					b_d1 = true;
				}

				// Rows 1 and 2 also switch the generator combo with the share, unlike row 0.
				if (Globals.getIntValue(jFTF_generator_part[1]) > 0) {
					jTBCb_generator_Qh[1].setEnabled(true);
					jFTF_generator_Qh[1].setEnabled(true);
					jFTF_generator_part[1].setEnabled(true);
					jFTF_generator_recup[1].setEnabled(true);
					
					jTBCb_D1[1].setEnabled(true);
					jB_D1[1].setEnabled(true);
				} else {
					jTBCb_generator_Qh[1].setEnabled(false);
					jFTF_generator_Qh[1].setEnabled(false);
					jFTF_generator_recup[1].setEnabled(false);
					
					jTBCb_D1[1].setSelectedIndex(-1);
					jTBCb_D1[1].setEnabled(false);
					
					jB_D1[1].setEnabled(false);
				}

				if (!b_d1) {
					jTBCb_D1[1].loadDatas(getListd1(0));
				}

			} else if (fe.getSource() == jFTF_generator_Qh[1]) {
				if (Math.round(Globals.getDoubleValue(jFTF_generator_Qh[1])) != Math
						.round(generator_qh[1])) {
					jTBCb_generator_Qh[1].setSelectedRef("0,1");
					generator_qh[1] = Globals.getDoubleValue(jFTF_generator_Qh[1]);
				}
			}

			refreshConsumFields(1);
			recalcConsomation();

		} else if (fe.getSource() == jFTF_generator_part[2]
				|| fe.getSource() == jFTF_generator_recup[2]
				|| fe.getSource() == jFTF_generator_Qh[2]) {

			if (fe.getSource() == jFTF_generator_part[2]) {
				
				double qhls = calculateGeneratorLoss(2);

				boolean b_d1 = false;
				if (Double.isNaN(qhls)) {
					jFTF_generator_Qh[2].setValue(0);
				} else if (Double.isInfinite(qhls)) {
					if (!jTBCb_generator_Qh[2].getSelectedRef().equals("0,1")) {
						jFTF_generator_Qh[2].setValue(0);
					} else {
						b_d1 = true;
					}
				} else {
					jFTF_generator_Qh[2].setValue(qhls);
					b_d1 = true;
				}

				if (Globals.getIntValue(jFTF_generator_part[2]) > 0) {
					jTBCb_generator_Qh[2].setEnabled(true);
					jFTF_generator_Qh[2].setEnabled(true);
					jFTF_generator_part[2].setEnabled(true);
					jFTF_generator_recup[2].setEnabled(true);
					
					jTBCb_D1[2].setEnabled(true);
					jB_D1[2].setEnabled(true);
				} else {
					jTBCb_generator_Qh[2].setEnabled(false);
					jFTF_generator_Qh[2].setEnabled(false);
					jFTF_generator_recup[2].setEnabled(false);
					
					jTBCb_D1[2].setSelectedIndex(-1);
					jTBCb_D1[2].setEnabled(false);
					jB_D1[2].setEnabled(false);
				}

				if (!b_d1) {
					jTBCb_D1[2].loadDatas(getListd1(0));
				}

			} else if (fe.getSource() == jFTF_generator_Qh[2]) {
				if (Math.round(Globals.getDoubleValue(jFTF_generator_Qh[2])) != Math
						.round(generator_qh[2])) {
					jTBCb_generator_Qh[2].setSelectedRef("0,1");
					generator_qh[2] = Globals.getDoubleValue(jFTF_generator_Qh[2]);
				}
			}

			refreshConsumFields(2);
			recalcConsomation();

		} else if (fe.getSource() == jFTF_generator_Qw) {
			// A typed hot water generator loss makes the combo show the manual reference.
			jTBCb_generator_Qw.setSelectedRef("0,1"); // default
			recalcConsomation();

			double qqh = getQqh();
			jLa_generator_Qh_tot.setText(df0.format(qqh) + " " + unit2);

		} else if (fe.getSource() == jFTF_generator_Qwsto) {
			// Storage volume change: the storage loss is shown divided by 1000, and the hot water
			// generator loss is recomputed from the selected efficiency, the hot water need, the
			// storage loss and the hot water distribution loss.
			double qwsto = 0.0, qwdis = 0.0;

			double ae = dm_zone.getAE();
			double qww = Calc_Ceb.toMJ(dm_zone.getQww()) * ae / 1000.0;

			qwsto = calc_Cecb.getQWsto(Globals.getIntValue(jFTF_generator_Qwsto));

			jLa_generator_Qwsto_calc.setText(df0.format(qwsto / 1000.0));

			qwdis = Globals.getDoubleValue(jFTF_distrib_Qwli);

			Object object = jTBCb_generator_Qw.getSelectedItem();
			if (object instanceof String[]) {
				String[] values = (String[]) object; // Value list
				if (values.length > 1) {

					// The storage loss is passed to getQWgen in unit2; a zero or negative loss is
					// passed as it is.
					if (qwsto > 0) {
						qwsto /= 1000.0;
					}

					double eta = Globals.getDoubleValue(values[1]);
					double qw = calc_Cecb.getQWgen(eta, qww, qwsto, qwdis);

					// An infinite result is shown as 0 rather than written into the field, unless
					// the reference "0,1" (manual entry) is selected: the typed value is kept.
					if (Double.isInfinite(qw)) {
						if (!jTBCb_generator_Qw.getSelectedRef().equals("0,1")) {
							jFTF_generator_Qw.setValue(0);
						}
					} else {
						jFTF_generator_Qw.setValue(qw);
					}
				}
			}

			recalcConsomation();

			double qqh = getQqh();
			jLa_generator_Qh_tot.setText(df0.format(qqh) + " " + unit2);

		} else if (fe.getSource() == jFTF_distrib_Qhli
				|| fe.getSource() == jFTF_distrib_Qwli) {

			// signale des pertes supérieures à 10 % des besoins
			double qh = Calc_Ceb.toMJ(dm_zone.getQh());
			double qw = Calc_Ceb.toMJ(dm_zone.getQww());
			// This check uses SRE, while refreshCeb uses AE for the same rule.
			double ae = dm_zone.getSRE();

			double qhli = Globals.getDoubleValue(jFTF_distrib_Qhli);
			double qwli = Globals.getDoubleValue(jFTF_distrib_Qwli);
			double qhwtot = (qh + qw) * ae / 1000;

			if (qhli + qwli > 0.1 * qhwtot) {
				jFTF_distrib_Qhli.setBackground(color_02);
				jFTF_distrib_Qhli.setToolTipText(tip_qhwli);

				jFTF_distrib_Qwli.setBackground(color_02);
				jFTF_distrib_Qwli.setToolTipText(tip_qhwli);
			} else {
				jFTF_distrib_Qhli.setBackground(color_01);
				jFTF_distrib_Qhli.setToolTipText(null);
				
				jFTF_distrib_Qwli.setBackground(color_01);
				jFTF_distrib_Qwli.setToolTipText(null);
			}

			// Only the recovered label of the edited side is recomputed: percentage times loss
			// divided by 100.
			if (fe.getSource() == jFTF_distrib_Qhli) {
				double distrib_Qhrecup_calc = Globals.getDoubleValue(jFTF_distrib_Qhrecup)
						* Globals.getDoubleValue(jFTF_distrib_Qhli) / 100.0;
				jLa_distrib_Qh_recup_calc.setText(df0.format(distrib_Qhrecup_calc));
			} else {
				double distrib_Qwrecup_calc = Globals.getDoubleValue(jFTF_distrib_Qwrecup)
						* Globals.getDoubleValue(jFTF_distrib_Qwli)
						/ 100.0;
				jLa_distrib_Qw_recup_calc.setText(df0.format(distrib_Qwrecup_calc));
			}

			recalcConsomation();

		} else if (fe.getSource() == jFTF_generator_ind_energ) {
			// Generator auxiliary electricity changes the generator total, so that total is
			// refreshed here.
			double generator_eaux_calc = dm_zone.getAE() * Globals.getDoubleValue(jFTF_generator_ind_energ)
					/ 1000.0;

			jLa_generator_ind_energ_calc.setText(df0.format(generator_eaux_calc));

			double qqh = getQqh();
			jLa_generator_Qh_tot.setText(df0.format(qqh) + " " + unit2);

		} else if (fe.getSource() == jFTF_distrib_ind_energ_ch) {
			double distrib_elhaux_calc = dm_zone.getAE() * Globals.getDoubleValue(jFTF_distrib_ind_energ_ch)
					/ 1000.0;

			jLa_distrib_ind_energ_ch_calc.setText(df0.format(distrib_elhaux_calc));

		} else if (fe.getSource() == jFTF_distrib_ind_energ_w) {
			double distrib_elwaux_calc = dm_zone.getAE() * Globals.getDoubleValue(jFTF_distrib_ind_energ_w)
					/ 1000.0;

			jLa_distrib_ind_energ_w_calc.setText(df0.format(distrib_elwaux_calc));

		} else if (fe.getSource() == jFTF_distrib_Qhrecup) {
			double distrib_Qhrecup_calc = Globals.getDoubleValue(jFTF_distrib_Qhrecup)
					* Globals.getDoubleValue(jFTF_distrib_Qhli) / 100.0;
			jLa_distrib_Qh_recup_calc.setText(df0.format(distrib_Qhrecup_calc));

			recalcConsomation();

		} else if (fe.getSource() == jFTF_distrib_Qwrecup) {
			double distrib_Qwrecup_calc = Globals.getDoubleValue(jFTF_distrib_Qwrecup)
					* Globals.getDoubleValue(jFTF_distrib_Qwli) / 100.0;
			jLa_distrib_Qw_recup_calc.setText(df0.format(distrib_Qwrecup_calc));

			recalcConsomation();

			// jFTF_csm_eclairage
		} else if (fe.getSource() == jFTF_csm_eclairage) {
			// A -1 typed in a consumption field only changes the tooltip to the default; the field
			// keeps -1.
			double eel = Globals.getDoubleValue(jFTF_csm_eclairage);

			double tp_eel = calc_Cecb.getEel() * dm_zone.getAE() / 1000.0;

			if (eel == -1) {
				eel = tp_eel;
			}

			jFTF_csm_eclairage.setToolTipText(df1.format(eel) + " " + unit2 + " ("
					+ df0.format(eel / 0.0036) + " kWh)");

			jLa_csm_eclairage_unit.setToolTipText(df1.format(eel) + " " + unit2
					+ " (" + df0.format(eel / 0.0036) + " kWh)");

			// jFTF_csm_ventilation
		} else if (fe.getSource() == jFTF_csm_ventilation) {
			double eev = Globals.getDoubleValue(jFTF_csm_ventilation);
			double tp_eev = dm_zone.getAE() * calc_Cecb.getEev() / 1000.0;
			if (eev == -1) {
				eev = tp_eev;
			}

			jFTF_csm_ventilation.setToolTipText(df1.format(eev) + " " + unit2
					+ " (" + df0.format(eev / 0.0036) + " kWh)");

			jLa_csm_ventilation_unit.setToolTipText(df1.format(eev) + " " + unit2 + " ("
					+ df0.format(eev / 0.0036) + " kWh)");

			// jFTF_csm_ascenseur
		} else if (fe.getSource() == jFTF_csm_ascenseur) {
			// For the lift, -1 is shown as 0 in the tooltips.
			double easc = Globals.getDoubleValue(jFTF_csm_ascenseur);
			if (easc == -1) {
				easc = 0.0;
			}
			jFTF_csm_ascenseur.setToolTipText(df1.format(easc) + " " + unit2 + " ("
					+ df0.format(easc / 0.0036) + " kWh)");

			jLa_csm_ascenseur.setToolTipText(df1.format(easc) + " " + unit2
					+ " (" + df0.format(easc / 0.0036) + " kWh)");

			// jFTF_csm_autres
		} else if (fe.getSource() == jFTF_csm_autres) {
			double eap = Globals.getDoubleValue(jFTF_csm_autres);
			double tp_eap = dm_zone.getAE() * calc_Cecb.getApStd() / 1000.0;
			if (eap == -1) {
				eap = tp_eap;
			}

			jFTF_csm_autres.setToolTipText(df1.format(eap) + " " + unit2 + " ("
					+ df0.format(eap / 0.0036) + " kWh)");
			jLa_csm_autres_unit.setToolTipText(df1.format(eap) + " " + unit2 + " ("
					+ df0.format(eap / 0.0036) + " kWh)");

		}
	}

    ///////////////////////////////////////////////////////////////////////////
    // Traitement des évenement des listes de sélection
    ///////////////////////////////////////////////////////////////////////////

    private void itemStateChanged(ItemEvent ie) {
        //
        // .................................................................
        // Type d'enveloppe
        //
        if (ie.getSource() == jTBCb_D1[0] || ie.getSource() == jTBCb_D1[1]
                || ie.getSource() == jTBCb_D1[2])
            recalcConsomation();
        // .................................................................
        // Type de générateur : chauffage
        //
        else if (ie.getSource() == jTBCb_generator_Qh[0]) {
            // A generator change recomputes its row before the totals, because recalcConsomation
            // reads the row's new loss and share.
            refreshGeneratorFields(0, true);
            recalcConsomation();
        } else if (ie.getSource() == jTBCb_generator_Qh[1]) {
            refreshGeneratorFields(1, true);
            recalcConsomation();
        } else if (ie.getSource() == jTBCb_generator_Qh[2]) {
            refreshGeneratorFields(2, true);
            recalcConsomation();
        }
        // .................................................................
        // Type de distribution : eau chaude
        //
        else if (ie.getSource() == jTBCb_distrib_Qhwli) {
            // A distribution choice computes the hot water distribution loss only: need per m²
            // times SRE times (1-eta)/eta divided by 1000. For example, 75, SRE 1000 and eta 0.9
            // give about 8.3. An infinite result writes 0 and returns before any recalculation.
            double qh;
            double qw;
            double qhwtot;
            double qhli;
            double qwli;
            double ae;
            double eta;
            double distrib_Qwrecup_calc = 0;
            Object object_distrib_Qw = jTBCb_distrib_Qhwli.getSelectedItem();

            if (object_distrib_Qw instanceof String[]) {
                String[] values = (String[]) object_distrib_Qw;
                eta = Globals.getDoubleValue(values[1]);
                qh = Calc_Ceb.toMJ(dm_zone.getQh());
                qw = Calc_Ceb.toMJ(dm_zone.getQww());
                ae = dm_zone.getSRE();

                qwli = qw * ae * ((1.0 - eta) / eta) / 1000.0;
                if (Double.isInfinite(qwli)) {
                    jFTF_distrib_Qwli.setValue(0);
                    return;
                }
                qhli = Globals.getDoubleValue(jFTF_distrib_Qhli);

                qhwtot = (qh + qw) * ae / 1000.0;

                if ((qhli + qwli) > qhwtot * 0.1) {
                    jFTF_distrib_Qhli.setBackground(color_02);
                    jFTF_distrib_Qhli.setToolTipText(tip_qhwli);
                    jFTF_distrib_Qwli.setBackground(color_02);
                    jFTF_distrib_Qwli.setToolTipText(tip_qhwli);
                } else {
                    jFTF_distrib_Qhli.setBackground(color_01);
                    jFTF_distrib_Qhli.setToolTipText(null);
                    jFTF_distrib_Qwli.setBackground(color_01);
                    jFTF_distrib_Qwli.setToolTipText(null);
                }
                // .................................................................
                // Enregistrement de Qwli
                //
                if (values[4].equals("0,1"))
                    jFTF_distrib_Qwli.setValue(0);
                else {
                    distrib_Qwrecup_calc = (Globals
                            .getDoubleValue(jFTF_distrib_Qwrecup) * qwli / 100.0);
                    jFTF_distrib_Qwli.setValue(qwli);
                }
                jLa_distrib_Qw_recup_calc.setText(df0.format(distrib_Qwrecup_calc));
                recalcConsomation();
            }
        }
        // .................................................................
        // Type de générateur : eau chaude
        //
        else if (ie.getSource() == jTBCb_generator_Qw) {
            // Hot water generator choice: getQWgen combines the efficiency with the total hot
            // water need (per m² times AE over 1000), the storage loss and the distribution loss.
            // An infinite result writes 0 and returns; the manual reference writes 0.
            double qwdis = 0;
            double qwgen;
            double qwsto = 0;
            double qww;
            double eta;
            double ae;
            double qqh;
            int volume;
            Object object_sto = jTBCb_generator_Qw.getSelectedItem();
            ae = dm_zone.getAE();
            qww = Calc_Ceb.toMJ(dm_zone.getQww()) * ae / 1000.0;

            volume = Globals.getIntValue(jFTF_generator_Qwsto);
            qwsto = calc_Cecb.getQWsto(volume) / 1000.0;
            qwdis = Globals.getDoubleValue(jFTF_distrib_Qwli);
            if (object_sto instanceof String[]) {
                String[] values = (String[]) object_sto;
                if (values.length > 1) {
                    eta = Globals.getDoubleValue(values[1]);

                    qwgen = calc_Cecb.getQWgen(eta, qww, qwsto, qwdis);
                    if (Double.isInfinite(qwgen)) {
                        jFTF_generator_Qw.setValue(0);
                        return;
                    }
                    if (values[4].equals("0,1"))
                        jFTF_generator_Qw.setValue(0);
                    else
                        jFTF_generator_Qw.setValue(qwgen);
                }
            }
            recalcConsomation();
            qqh = getQqh();
            jLa_generator_Qh_tot.setText(df0.format(qqh) + " " + unit2);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Traitement des évenement des onglets (champs de saisie ind)
    ///////////////////////////////////////////////////////////////////////////

    private void stateChanged(ChangeEvent ce) {
        // Shows the distribution input fields only while tab index 1 is selected and hides them
        // otherwise. In standard mode the distribution tab is removed, so index 1 is then the
        // consumption tab.
        if (ce.getSource() == jTP_ceb) {
            int index = jTP_ceb.getSelectedIndex();
            if (index == 1) {
                jFTF_distrib_ind_energ_ch.setVisible(true);
                jFTF_distrib_ind_energ_w.setVisible(true);
                jFTF_distrib_Qhli.setVisible(true);
                jFTF_distrib_Qwli.setVisible(true);
                jFTF_distrib_Qhrecup.setVisible(true);
                jFTF_distrib_Qwrecup.setVisible(true);
            } else {
                jFTF_distrib_ind_energ_ch.setVisible(false);
                jFTF_distrib_ind_energ_w.setVisible(false);
                jFTF_distrib_Qhli.setVisible(false);
                jFTF_distrib_Qwli.setVisible(false);
                jFTF_distrib_Qhrecup.setVisible(false);
                jFTF_distrib_Qwrecup.setVisible(false);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Traitement des actions des boutons
    ///////////////////////////////////////////////////////////////////////////

    class DlgCeb_ActionAdapter implements ActionListener {
        /**
         * Each adapter below holds the dialog and forwards its event to the dialog's private
         * handler of the same name, so those handlers stay private while serving as listeners.
         */
        DlgCeb adaptee;

        DlgCeb_ActionAdapter(DlgCeb adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            adaptee.actionPerformed(ae);
        }
    }

    class DlgCeb_StateChangedAdapter implements ChangeListener {
        DlgCeb adaptee;

        DlgCeb_StateChangedAdapter(DlgCeb adaptee) {
            this.adaptee = adaptee;
        }

        public void stateChanged(ChangeEvent ce) {
            adaptee.stateChanged(ce);
        }
    }

    class DlgCeb_ItemStateAdapter implements ItemListener {
        DlgCeb adaptee;

        DlgCeb_ItemStateAdapter(DlgCeb adaptee) {
            this.adaptee = adaptee;
        }

        public void itemStateChanged(ItemEvent ie) {
            adaptee.itemStateChanged(ie);
        }
    }

    class DlgCeb_FocusAdapter extends java.awt.event.FocusAdapter {
        DlgCeb adaptee;

        DlgCeb_FocusAdapter(DlgCeb adaptee) {
            this.adaptee = adaptee;
        }

        public void focusGained(FocusEvent fe) {
            adaptee.focusGained(fe);
        }

        public void focusLost(FocusEvent fe) {
            adaptee.focusLost(fe);
        }
    }

    class DlgCeb_MouseAdapter extends java.awt.event.MouseAdapter {
        DlgCeb adaptee;

        DlgCeb_MouseAdapter(DlgCeb adaptee) {
            this.adaptee = adaptee;
        }

        public void mousePressed(MouseEvent me) {
            adaptee.mousePressed(me);
        }

        public void mouseReleased(MouseEvent me) {
            adaptee.mouseReleased(me);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Traitement des évenements de fermeture de fenètre
    ///////////////////////////////////////////////////////////////////////////

    class DlgCeb_WindowAdapter extends java.awt.event.WindowAdapter {
        DlgCeb adaptee;

        DlgCeb_WindowAdapter(DlgCeb adaptee) {
            this.adaptee = adaptee;
        }

        /**
         * Window closing only saves the position; DISPOSE_ON_CLOSE then disposes the dialog.
         */
        public void windowClosing(WindowEvent we) {
            adaptee.windowClosing(we);
        }
    }

    /**
     * Closing the window keeps the record as it is, so unsaved edits are dropped, and b_init is
     * not reset.
     */
    private void windowClosing(WindowEvent we) {
        saveLocation();
    }
}
