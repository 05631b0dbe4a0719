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

public class DlgCeb extends JDialog {
  private static final long serialVersionUID = 1L;
  Globals globals = new Globals();
  /**
   * The config file name comes from the system property conf.file.name, read once when the dialog
   * is created.
   */
  transient Config config = new Config(System.getProperty("conf.file.name"));
  int lan = 0;
  /**
   * This holds the column name used together with lan; both keep their defaults unless they are
   * changed elsewhere.
   */
  String nomc = "NOM_FR";
  Dimension size = new Dimension(700,400);
  int units = 0;
  String unit1 = "MJ";
  String unit2 = "GJ";
  DM_Trad gen_trad;
  DM_Trad symbol_trad;
  DM_Trad ceb_trad;
  /**
   * Fields marked transient are left out when the dialog, a Serializable Swing component, is
   * serialized.
   */
  transient HibernatePro_CebDao hp_ceb = new HibernatePro_CebDao();
  transient HibernateCeb_D1Dao hibernateCeb_D1Dao = new HibernateCeb_D1Dao();
  transient Pro_Ceb pro_ceb;
  transient DM_Zone dm_zone;
  transient Calc_Ceb calc_Cecb = new Calc_Ceb();
  /**
   * The flag stays true while the dialog is being filled.
   */
  boolean b_init = true;
  boolean b_standard = true;
  DlgDistribLossCalculator dlgDistribLossCalculatorQh;
  DlgDistribLossCalculator dlgDistribLossCalculatorQw;
  JPopupMenu contextMenu = new JPopupMenu();
  JMenuItem mi_paste = new JMenuItem();
  JTabbedPane jTP_ceb = new JTabbedPane();
  /**
   * This needs globals to be declared above it, because field initializers run in declaration
   * order.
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
  JFormattedTextField jFTF_generator_ind_energ;
  JLabel jLa_generator_ind_unit = new JLabel();
  JLabel jLa_generator_ind_energ_calc  = new JLabel();
  JLabel jLa_generator_unit = new JLabel();
  JLabel jLa_generator_recup = new JLabel();
  JLabel jLa_generator_part = new JLabel();
  JLabel jLa_generator_Qh = new JLabel();
  Vector<String[]> vct_qh;
  /**
   * The generator arrays (combo boxes, Qh, parts, recup fields and generator_qh) all hold three
   * slots that run in parallel by index. Their elements start as null until they are filled in.
   */
  GalvaRiaComboBox[] jTBCb_generator_Qh = new GalvaRiaComboBox[3];
  JFormattedTextField[] jFTF_generator_Qh = new JFormattedTextField[3];
  JFormattedTextField[] jFTF_generator_part = new JFormattedTextField[3];
  JFormattedTextField[] jFTF_generator_recup = new JFormattedTextField[3];
  JLabel jLa_generator_nn = new JLabel();
  JLabel jLa_generator_Qh_tot = new JLabel();
  JLabel jLa_generator_part_tot = new JLabel();
  JLabel jLa_generator_recup_tot = new JLabel();
  double[] generator_qh = new double[3];
  private JPanel jPa_distrib = new JPanel();
  private JLabel jLa_distrib = new JLabel();
  JLabel jLa_distrib_ind_energ = new JLabel();
  JFormattedTextField jFTF_distrib_ind_energ_ch;
  JFormattedTextField jFTF_distrib_ind_energ_w;
  JLabel jLa_QH = new JLabel();
  JLabel jLa_QWW = new JLabel();
  JLabel jLa_distrib_Qhind = new JLabel();
  JLabel jLa_distrib_ind_energ_ch_calc  = new JLabel();
  JLabel jLa_distrib_Qwind = new JLabel();
  JLabel jLa_distrib_ind_energ_w = new JLabel();
  JLabel jLa_distrib_ind_energ_w_calc  = new JLabel();
  JLabel jLa_distrib_Qhwli = new JLabel();
  Vector<String[]> vct_qhwli;
  JLabel jLa_distrib_nn = new JLabel();
  GalvaRiaComboBox jTBCb_distrib_Qhwli;
  JFormattedTextField jFTF_distrib_Qwli;
  JFormattedTextField jFTF_distrib_Qhli;
  JLabel jLa_calc_arrows = new JLabel();
  JLabel jLa_bracket_r2 = new JLabel();
  JLabel jLa_line = new JLabel();
  JButton jB_distrib_qh = new JButton();
  JButton jB_distrib_qw = new JButton();
  JLabel jLa_generator_Qw = new JLabel();
  Vector<String[]> vct_qwgen;
  GalvaRiaComboBox jTBCb_generator_Qw;
  JFormattedTextField jFTF_generator_Qw;
  JFormattedTextField jFTF_generator_Qwsto;
  JLabel jLa_generator_Qwsto_unit = new JLabel();
  JLabel jLa_generator_Qwsto_calc = new JLabel();
  JLabel jLa_distrib_recup = new JLabel();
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
  JButton[] jB_D1 = new JButton[3];
  GalvaRiaComboBox[] jTBCb_D1 = new GalvaRiaComboBox[3];
  Vector<String[]> vct_d1;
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
  JFormattedTextField jFTF_csm_eclairage;
  JLabel jLa_csm_eclairage_unit = new JLabel();
  JButton jB_csm_eclairage = new JButton();
  JLabel jLa_csm_ventilation  = new JLabel();
  JFormattedTextField jFTF_csm_ventilation;
  JLabel jLa_csm_ventilation_unit = new JLabel();
  JButton jB_csm_ventilation = new JButton();
  JLabel jLa_csm_ascenseur  = new JLabel();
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
   * cNamesD1, tipsD1 and colorsD1 run in parallel: five entries each, matched by index, with index
   * 0 left blank. Adding a column means extending all three arrays together.
   */
  String[] cNamesD1 = new String[] { "", "GCV", "<html><body>f<sub>P</sub></body></html>", "<html><body>f<sub>ren</sub></body></html>", "<html><body>k<sub>CO2</sub></body></html>" };
  /**
   * Field initializers run in declaration order, so txt_pcs, txt_fep, txt_fren, txt_co2 and unit2
   * must stay declared above this line; moving them below would put null (shown as "null") into
   * these tips. The tip uses unit2, so changing it later does not update the text already built
   * here.
   */
  String[] tipsD1 = new String[] { "", txt_pcs, txt_fep, txt_fren + " [%]", txt_co2 + " [kg/"+unit2+"]" };
  Color[] colorsD1 = new Color[] {
     new Color(255, 255, 255),
     new Color(223, 223, 223), new Color(239, 239, 239), new Color(223, 223, 223),
     new Color(239, 239, 239)
   };
  List<Ceb_D1> listd1;
  List<Ceb_D2> listd2;
  Color color_01 = new Color(230, 255, 230);
  Color color_02 = new Color(255, 230, 230);
  String txt_rendement = "Rendement annuel";
  /**
   * cNQ and cTpsQ run in parallel: the label and its tooltip share an index, and only the middle
   * entry is filled.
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
  String txt_consom_el = "Consommation électrique";
  String txt_consom_el_prim = "Consommation électrique primaire";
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
  String txt_tip_qhwli = "Les d&eacute;perditions d&eacute;passent 10 % des besoins de chaleur.<br>Vous devez proc&eacute;der &agrave; un calcul d&eacute;taill&eacute; et utiliser le calculateur.";
  String txt_tip_norm = "Voir norme";
  String txt_litres = "litres";
  String txt_default = "Valeur par défaut";

  DecimalFormat df0;
  DecimalFormat df1;
  DecimalFormat df2;
  DecimalFormat df3;
  NumberFormatter nf0;
  NumberFormatter nf0_d1;
  String className;

  /**
   * This uses no owner frame, an empty title, a non-modal dialog and the standard mode, and then
   * builds the components through the four-argument constructor.
   */
  public DlgCeb() {
    this(null, "", false, true);
  }

  /**
   * This only sets b_standard. jbInit is not run, so the dialog holds just what the field
   * initializers created.
   */
  public DlgCeb(boolean b_standard) {
    this.b_standard = b_standard;
  }

  /**
   * b_standard keeps its field default of true here.
   */
  public DlgCeb(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    // Any exception from jbInit is traced and then swallowed, so the constructor still returns a
    // dialog that may be only partly built.
    try {
      jbInit();
    }
    catch(Exception ex) {
      Ecad2007.trace(ex);
    }
  }

  public DlgCeb(Frame parent, String title, boolean modal, boolean b_standard) {
    super(parent, title, modal);
    // This is set before jbInit, so the layout code can already see the mode that was passed in.
    this.b_standard = b_standard;
    try {
      jbInit();
    }
    catch(Exception ex) {
      Ecad2007.trace(ex);
    }
  }
}
