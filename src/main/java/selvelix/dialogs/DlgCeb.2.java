package selvelix.dialogs;
import core.Config;
import core.hibernate.cat.dao.HibernateCeb_D1Dao;
import core.hibernate.cat.dao.HibernateCeb_D2Dao;
import core.hibernate.pro.dao.HibernatePro_CebDao;
import core.hibernate.pro.db.Pro_Ceb;

import selvelix.BTPUI;
import selvelix.DM_Trad;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.text.NumberFormatter;

import eltador.GalvaRiaComboBox;

/**
 * Dialog with three tabs (generator, distribution, consumption). Every component uses absolute
 * bounds on null layouts, so positions and sizes are fixed pixel values measured from the fixed
 * 700x400 dialog size.
 */
public class DlgCeb  extends JDialog  {
  //////////////////////////////////////////////////////////////////////////////////////
  // selvelix.dialogs/DlgCeb
  //////////////////////////////////////////////////////////////////////////////////////

  Globals globals = new Globals();
  /**
   * Read from the path in the system property "conf.file.name". jbInit builds a fresh Config from
   * the same property, so whichever of the two was created last is the one in use.
   */
  transient Config config = new Config(System.getProperty("conf.file.name"));

  int lan = 0;
  /**
   * Fixed dialog size. The tab pane, the bottom buttons and the outer panel all take their bounds
   * from this value, so changing it moves all of them together.
   */
  Dimension size = new Dimension(700, 400);
  int units = 0;
  /**
   * Unit labels used only in displayed text. unit1 appears in per-area labels ([MJ/m²]) and unit2
   * in totals and losses ([GJ]).
   */
  String unit1 = "MJ";
  String unit2 = "GJ";

  DM_Trad gen_trad;
  DM_Trad symbol_trad;
  DM_Trad ceb_trad;

  transient HibernatePro_CebDao hp_ceb = new HibernatePro_CebDao();
  transient HibernateCeb_D1Dao hibernateCeb_D1Dao = new HibernateCeb_D1Dao();
  transient Pro_Ceb pro_ceb;
  transient DM_Zone dm_zone;

  JPopupMenu contextMenu = new JPopupMenu();
  JMenuItem mi_paste = new JMenuItem();
  JTabbedPane jTP_ceb = new JTabbedPane();

  /**
   * Loaded once when the field is initialised. jbInit then replaces it with the shared
   * Ecad2007.ic_gen map, so icon lookups end up using the shared map.
   */
  HashMap ic_gen = globals.getResources("gen");

  Color bginactif = Color.lightGray;
  Color bginactif2 = new Color(230, 230, 230);

  private JPanel jPa_0 = new JPanel();

  private JLabel jLa_tot_pcs = new JLabel();
  private JLabel jLa_tot_fep = new JLabel();
  private JLabel jLa_tot_fren = new JLabel();
  private JLabel jLa_tot_CO2 = new JLabel();
  private JLabel jLa_tot = new JLabel();

  private JPanel jPa_generator = new JPanel();
  private JLabel jLa_generator = new JLabel();
  JLabel jLa_generator_ind_energ = new JLabel();
  JFormattedTextField jFTF_generator_ind_energ;
  JLabel jLa_generator_ind_unit = new JLabel();
  JLabel jLa_generator_ind_energ_calc = new JLabel();
  JLabel jLa_generator_unit = new JLabel();
  JLabel jLa_generator_recup = new JLabel();
  JLabel jLa_generator_part = new JLabel();
  JLabel jLa_generator_Qh = new JLabel();
  Vector<String[]> vct_qh;
  /**
   * Three heating-generator rows. These parallel arrays are indexed together in jbInit, so they
   * must stay the same length, and every array is sized 3.
   */
  GalvaRiaComboBox jTBCb_generator_Qh[] = new GalvaRiaComboBox[3];
  JFormattedTextField jFTF_generator_Qh[] = new JFormattedTextField[3];
  JFormattedTextField jFTF_generator_part[] = new JFormattedTextField[3];
  JFormattedTextField jFTF_generator_recup[] = new JFormattedTextField[3];
  JLabel jLa_generator_nn = new JLabel();

  JLabel jLa_generator_Qh_tot = new JLabel();
  JLabel jLa_generator_part_tot = new JLabel();
  JLabel jLa_generator_recup_tot = new JLabel();

  private JPanel jPa_distrib = new JPanel();
  private JLabel jLa_distrib = new JLabel();
  JLabel jLa_distrib_ind_energ = new JLabel();
  JFormattedTextField jFTF_distrib_ind_energ_ch;
  JFormattedTextField jFTF_distrib_ind_energ_w;
  JLabel jLa_QH = new JLabel();
  JLabel jLa_QWW = new JLabel();
  JLabel jLa_distrib_Qhind = new JLabel();
  JLabel jLa_distrib_ind_energ_ch_calc = new JLabel();
  JLabel jLa_distrib_Qwind = new JLabel();
  JLabel jLa_distrib_ind_energ_w = new JLabel();
  JLabel jLa_distrib_ind_energ_w_calc = new JLabel();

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

  String style;

  String className;

  /**
   * Builds the whole dialog: it loads settings, translations and formats, then lays out and fills
   * the three tab panels. The text, format and list fields must be assigned in the first block,
   * because the layout code below reads them straight away.
   */
  private void jbInit() throws Exception {
    // When globals is null, every translation, format and unit setup step is skipped. The layout
    // code below still reads df0, nf0, the txt_ strings and FT_ fonts, so they have to be set some
    // other way.
    if (globals != null) {
      config = new Config(System.getProperty("conf.file.name"));

      units = config.getPropertyInt("properties", "units");
     
      // Loads the shared "gen" resource map the first time and reuses it after that, so the icons
      // are read only once across dialogs.
      if (Ecad2007.ic_gen == null) {
        Ecad2007.ic_gen = globals.getResources("gen");
      }
      // When units is 1, a separate DM_Zone is built and forced to units 0 before its calculation
      // runs. For any other value the shared zone 0 from Ecad2007 is used directly.
      if (units == 1) {
        dm_zone = new DM_Zone();
        dm_zone.setUnits(0);
        dm_zone.getCalcZone(0);
      }
      else {
        dm_zone = Ecad2007.getDM_Zone(0);
      }

      pro_ceb = hp_ceb.getPro_Ceb();

      ic_gen = Ecad2007.ic_gen;
      gen_trad = Ecad2007.getTraduction("gen");
      symbol_trad = Ecad2007.getTraduction("symbol");
      ceb_trad = Ecad2007.getTraduction("ceb");
      df0 = Ecad2007.getDecimalFormat("0");
      df1 = Ecad2007.getDecimalFormat("0.0");
      df2 = Ecad2007.getDecimalFormat("0.00");
      df3 = Ecad2007.getDecimalFormat("0.000");

      // Integer formatter limited to 0..100. It is used for the percentage fields (part and
      // recovery), so a committed value outside that range is rejected.
      nf0 = new NumberFormatter(df0);
      nf0.setMaximum(100);
      nf0.setMinimum(0);
      nf0.setValueClass(Integer.class);

      // Integer formatter with a lower bound of 0 and no upper bound.
      nf0_d1 = new NumberFormatter(df0);
      nf0_d1.setMinimum(0);
      nf0_d1.setValueClass(Integer.class);

      lan = config.getPropertyInt("properties", "lan");

      // Inline CSS built from FT_STAND1 at one pixel smaller than the font size. For example, a 12
      // pt font gives "size: 11px;".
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

      // Reads through Ecad2007.getTraduction("gen") rather than gen_trad. Both point to the same
      // "gen" translation table.
      txt_litres = Ecad2007.getTraduction("gen").getCodeLan("litres");
      txt_default = Ecad2007.getTraduction("gen").getCodeLan("default");

      txt_pcs = ceb_trad.getCodeLan("pcs");
      txt_fep = ceb_trad.getCodeLan("fep");
      txt_fren = ceb_trad.getCodeLan("fren");
      txt_co2 = ceb_trad.getCodeLan("co2");
      txt_tip_qhwli = ceb_trad.getCodeLan("tip_qhwli");
      txt_tip_norm = gen_trad.getCodeLan("voir_norme");

      // Tooltip indexes begin at 1. Index 0 is left unset here, and the combo boxes receive the
      // full array next to cNamesD1.
      tipsD1[1] = txt_pcs;
      tipsD1[2] = txt_fep;
      tipsD1[3] = txt_fren + " [%]";
      tipsD1[4] = txt_co2 + " [kg/" + unit2 + "]";

      txt_rendement = ceb_trad.getCodeLan("rendement");

      cTpsQ[1] = txt_rendement;

      tip_qhwli = "<html><body>";
      tip_qhwli += "<div style=\"color: red;\">";
      tip_qhwli += txt_tip_qhwli + ".";
      tip_qhwli += "</div>";
      tip_qhwli += "</body></html>";

      // Overwrites the tipsD1[4] value set above with an HTML version. This second assignment is
      // the one the tooltips use.
      tipsD1[4] = "<html><body>" + txt_co2 + "[kg/" + unit2 + "]</div></body></html>";

      // Keeps only the simple class name (text after the last '.'). It is used as the key for the
      // saved window position at the end of jbInit.
      className = this.getClass().getName();
      className = className.substring(className.lastIndexOf(".") + 1);
    }

    // The tab bounds leave 24 px at the top and 110 px at the bottom. For size 700x400 that gives
    // a rectangle of 0,24 with size 696x290, which leaves room for the button row at y=330.
    jTP_ceb.setUI(new BTPUI(jTP_ceb));
    jTP_ceb.setPreferredSize(new Dimension(size.width - 15, size.height - 110));
    jTP_ceb.setBounds(new Rectangle(0, 24, size.width - 4, size.height - 110));
    jTP_ceb.addChangeListener(new DlgCeb_StateChangedAdapter(this));

    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    this.setSize(size);
    this.setResizable(false);

    this.addWindowListener(new DlgCeb_WindowAdapter(this));

    Container container = this.getContentPane();
    // The null layout means every child needs explicit bounds. A component added without setBounds
    // has zero size and does not show.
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

    // Loaded before the combo boxes below, because getListd2 reads listd2 when it builds their
    // item vectors.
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

    vct_qh = getListd2(3, 0);

    // Row y coordinates follow 70 + ii*21. With a 21 px row pitch the rows sit at 70, 91 and 112.
    // The text fields are 20 px high, which leaves a 1 px gap between rows.
    int i_tmp = 70;
    for (int ii = 0; ii < jTBCb_generator_Qh.length; ii++) {
      num += "I";
      // All three rows share the same item vector vct_qh and the same column names and tooltips.
      jTBCb_generator_Qh[ii] = new GalvaRiaComboBox(vct_qh, cNQ, cTpsQ);

      jTBCb_generator_Qh[ii].setBounds(new Rectangle(100, 70 + ii * 21, 360, 21));
      jTBCb_generator_Qh[ii].setFont(FT_STAND1);

      jTBCb_generator_Qh[ii].setColumnHorizontalTextAlignment(new int[] {SwingConstants.LEFT, SwingConstants.RIGHT});
      jTBCb_generator_Qh[ii].setColumnTitles(new String[] {num + ": ", "", ""});
      jTBCb_generator_Qh[ii].setColumnColors(new Color[] {Color.white, new Color(223, 223, 223)});
      jTBCb_generator_Qh[ii].setWidths(new int[]{320, 40, 0});
      jTBCb_generator_Qh[ii].setPopupVisibleLines(6);
      jTBCb_generator_Qh[ii].addItemListener(new DlgCeb_ItemStateAdapter(this));

      jFTF_generator_Qh[ii] = new JFormattedTextField(df0);
      jFTF_generator_Qh[ii].setBounds(new Rectangle(470, 70 + ii * 21, 40, 20));
      jFTF_generator_Qh[ii].setBorder(BorderFactory.createLineBorder(Color.black));
      jFTF_generator_Qh[ii].setHorizontalAlignment(SwingConstants.RIGHT);
      jFTF_generator_Qh[ii].addFocusListener(new DlgCeb_FocusAdapter(this));

      // Percentage field limited by nf0 to 0..100 as an Integer. The value is set twice, and both
      // set it to zero.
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
    // getListd2 is called with a different first argument for each list: 3 for heating generators,
    // 2 for hot-water storage, 1 for distribution losses.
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

    jFTF_distrib_Qhli = new JFormattedTextField(df0);
    jFTF_distrib_Qhli.setBackground(color_01);
    jFTF_distrib_Qhli.setBounds(new Rectangle(470, 145, 40, 20));
    jFTF_distrib_Qhli.setBorder(BorderFactory.createLineBorder(Color.black));
    jFTF_distrib_Qhli.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_distrib_Qhli.addMouseListener(new DlgCeb_MouseAdapter(this));
    jFTF_distrib_Qhli.addFocusListener(new DlgCeb_FocusAdapter(this));

    // Distribution-loss list. setRefSel("0,1") below sets the reference selection of this combo
    // box.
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

    // The bracket icon is rescaled to 10x42 so it exactly fills the 10x42 bounds of
    // jLa_bracket_r2. This needs "bracket_r" to be present in ic_gen.
    ImageIcon iic = (ImageIcon) ic_gen.get("bracket_r");
    Image image = iic.getImage();
    image = image.getScaledInstance(10, 42, Image.SCALE_SMOOTH);
    jLa_bracket_r2.setIcon(new ImageIcon(image));

    jLa_bracket_r2.setBounds(new Rectangle(450, 164, 10, 42));

    jLa_line.setIcon((ImageIcon) ic_gen.get("line"));
    jLa_line.setBounds(new Rectangle(462, 193, 78, 5));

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

    jFTF_generator_Qw = new JFormattedTextField(df0);
    jFTF_generator_Qw.setBounds(new Rectangle(470, 200, 40, 20));
    jFTF_generator_Qw.setBorder(BorderFactory.createLineBorder(Color.black));
    jFTF_generator_Qw.setHorizontalAlignment(SwingConstants.RIGHT);
    jFTF_generator_Qw.setValue(0);
    jFTF_generator_Qw.addFocusListener(new DlgCeb_FocusAdapter(this));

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

    // Recovery percentages share nf0, so they accept only integers from 0 to 100.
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

    // The consumption panel begins at y=325 and is 175 px tall, which extends past the 290 px tab
    // area. Rows placed lower than that are clipped.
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

    // The D1 list must be loaded before getListd1 builds vct_d1 for the consumption combo boxes.
    listd1 = hibernateCeb_D1Dao.getCeb_D1List();

    vct_d1 = getListd1(0);

    num = "";
    // Each consumption row uses index ii across jB_D1, jTBCb_D1 and the five label arrays, so all
    // of these arrays must be at least as long as jTBCb_D1.
    for (int ii = 0; ii < jTBCb_D1.length; ii++) {
      jB_D1[ii] = new JButton();
      jB_D1[ii].setBorder(BorderFactory.createEtchedBorder());
      jB_D1[ii].setIcon((Icon) globals.getResources("gen").get("exit"));
      // The button y is 65 + ii*20 + ii, which equals 65 + ii*21 and matches the 21 px row pitch
      // of the combo boxes. Row 2 sits at y=107.
      jB_D1[ii].setBounds(10, 65 + ii * 20 + ii, 20, 20);
      jB_D1[ii].addActionListener(new DlgCeb_ActionAdapter(this));

      num += "I";
      // Uses five columns (name plus four factors). The alignments, titles and widths below each
      // have five entries, so they must stay the same length as the column setup.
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
    // The bottom buttons are placed relative to size. For 700x400 they sit at x=340, 450 and 560,
    // all at y=330.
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

    // Components are created first and added to their panels afterwards. Adding one that was never
    // created would throw a NullPointerException, because its field would still be null.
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
    
    // These hot-water storage components belong to the generator panel, even though they are added
    // in the middle of the distribution block.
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

    // The bracket and line are added to the consumption panel, even though they were set up next
    // to the distribution calculator widgets.
    jPa_csm.add(jLa_bracket_r2, null);
    jPa_csm.add(jLa_line, null);

    // Tab order is generator, distribution, consumption. The tab index depends on this order.
    jTP_ceb.addTab(txt_generator, jPa_generator);
    jTP_ceb.addTab(txt_distrib, jPa_distrib);
    jTP_ceb.addTab(txt_consom, jPa_csm);

    jPa_0.add(jB_esc, null);
    jPa_0.add(jB_app, null);
    jPa_0.add(jB_ok, null);
    jPa_0.add(jTP_ceb, null);

    container.add(jPa_0, null);

    // Restores the saved window position for this dialog from the "pos" property, using the simple
    // class name as the key. This runs last, after setSize, so the saved position is applied to
    // the final size.
    if (globals != null) {
      globals.setLocation(this, config.getPropertyString("properties", "pos", new String[] {className}));
    }
  }
}
