package selvelix.dialogs;

import core.Config;

import selvelix.BTPUI;
import selvelix.DM_Help;
import selvelix.DM_SRE;
import selvelix.DM_Trad;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;
import selvelix.TableModel;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.text.NumberFormatter;
import eltador.PrivateGlassPane;

import prisavel.JColumnComboBox;
import prisavel.JIconComboBox;

/**
 * Internal frame for one zone: the tabs hold general data, roof, facade and floor element lists,
 * and heat production. Every component is positioned absolutely, with null layouts.
 */
public class InternalMainFrame
    extends JInternalFrame {

  /**
   * jbInit only loads formats, resources and translations when this is non-null, so it must stay
   * set.
   */
  Globals globals = new Globals();
  transient Config config = new Config(System.getProperty("conf.file.name"));
  DM_Trad imf_trad;
  DM_Trad horizon_trad;
  DM_Trad gen_trad;
  transient DM_Help imfhelp;
  transient DM_Help imfhelp2016;
  transient DM_Zone dm_zone;
  /**
   * Zone id. Zero gives a frame that cannot be closed; values above zero let the user close it.
   */
  int id_z = 0;
  /**
   * Read once, when the frame is built. Code that checks calcMod sees that value, while other
   * checks call Ecad2007.getIntCalcmod() again.
   */
  int calcMod = Ecad2007.getIntCalcmod();
  /**
   * Both the frame bounds and the tab pane size come from this rectangle: 760-4 wide and 600-55
   * high for the tabs.
   */
  Rectangle rectangle = new Rectangle(0, 30, 760, 600);
  DecimalFormat df0;
  DecimalFormat df1;
  DecimalFormat df2;
  NumberFormatter nff0;
  NumberFormatter nff1;
  NumberFormatter nff2;
  Font FT_STAND = Globals.FT_STAND1;
  Font FT_BOLD = Globals.FT_BOLD1;
  static Font FT_TITRE = new Font("Dialog", Font.BOLD, 14);
  /**
   * Default indoor temperature for the modified-usage panel.
   */
  int tint = 20;
  transient Border bo_arrow;
  private JTabbedPane jTP_main = new JTabbedPane();
  private JPanel jPa_hiv = new JPanel();
  private JPanel jPa_toit = new JPanel();
  private JPanel jPa_fac = new JPanel();
  private JPanel jPa_plan = new JPanel();
  private JPanel jPa_calprod = new JPanel();
  private JPanel jPa_ete = new JPanel();
  JPopupMenu jPM_fac;
  PrivateGlassPane privateFrontGlassPane;
  HashMap<String, ImageIcon> ic_imf = new HashMap<String, ImageIcon>(50);
  HashMap<String, ImageIcon> ic_gen = new HashMap<String, ImageIcon>(20);
  ImageIcon[] imageicons;
  Point[] points1;
  Point[] points2;
  /**
   * One listener instance, shared by the up and down arrow buttons.
   */
  transient MouseListener mouseListener = new InternalMainFrame_mouseAdapter(this);
  /**
   * Each row holds a selection button, its element code and a second code. The second code is
   * non-empty only for the two-area facade button.
   */
  transient Object[][] matrix;
  /**
   * Row 0 holds the sort column and row 1 the direction (-1 down, 1 up). Column 0 is floors, 1 is
   * facades, 2 is roofs. formatOrders fills it from the config.
   */
  int[][] orders = new int[][] {
    { 0, 0, 0}, { 0, 0, 0}
  };

  JLabel jLa_title = new JLabel();
  private JLabel jLa_tf_sreo = new JLabel();
  private JButton jB_help_ouvrage = new JButton();
  private JButton jB_help_therm = new JButton();
  private JLabel jLa_gen = new JLabel();
  private JLabel jLa_sreo2 = new JLabel();
  private JSeparator jSeparator1 = new JSeparator();
  private JLabel jLa_norm = new JLabel();
  ButtonGroup BGr_dm = new ButtonGroup();
  private JRadioButton jRB_default = new JRadioButton();
  private JRadioButton jRB_modif = new JRadioButton();
  private JButton jB_help_sreo = new JButton();
  private JButton jB_help_norm = new JButton();
  private JButton jB_help_ph = new JButton();
  JPanel jPa_modif = new JPanel();
  JPanel jPa_default = new JPanel();
  private JSeparator jSeparator10 = new JSeparator();
  private JColumnComboBox jColCb_afp = new JColumnComboBox();
  private JColumnComboBox jColCb_ct = new JColumnComboBox();
  private JLabel jLa_ouvrage = new JLabel();
  private JLabel jLa_therm = new JLabel();
  private JLabel jLa_sreo = new JLabel();
  JCheckBox jChB_debit = new JCheckBox();
  private JLabel jLa_default_debit4 = new JLabel();
  private JLabel jLa_default_debit3 = new JLabel();
  private JLabel jLa_default_debit2 = new JLabel();
  private JLabel jLa_default_debit = new JLabel();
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
  TableModel tm_toiture;

  /**
   * Builds the whole frame. The order matters: formats, zone, icons and translations must exist
   * before setLanguage and the widgets that use them, and the orders must be loaded before the
   * sort icons and tables are set up.
   */
  private void jbInit()
      throws Exception {
    // If this is skipped, df0/df1, dm_zone and the icon maps stay unset, and later calls fail.
    if (globals != null) {
      FT_STAND = Globals.FT_STAND1;
      FT_BOLD = Globals.FT_BOLD1;

      // The three formats give 0, 1 and 2 decimals. For example, 12.345 shows as "12", "12.3" and
      // "12.35".
      df0 = Ecad2007.getDecimalFormat("0");
      df1 = Ecad2007.getDecimalFormat("0.0");
      df2 = Ecad2007.getDecimalFormat("0.00");

      nff0 = new NumberFormatter(df0);
      nff1 = new NumberFormatter(df1);
      nff2 = new NumberFormatter(df2);

      dm_zone = new DM_Zone(id_z);

      ic_gen = globals.getResources("gen");
      ic_imf = globals.getResources("imf");

      imf_trad = Ecad2007.getTraduction("imf");
      horizon_trad = Ecad2007.getTraduction("horizon");
      gen_trad = Ecad2007.getTraduction("gen");

      imfhelp = Ecad2007.getHelpTraduction("imf");
      imfhelp2016 = Ecad2007.getHelpTraduction("imf2016");
    }

    // This must run after the translation tables load, because it fills the txt_* strings used
    // below.
    setLanguage();

    // An empty border with 2 px on the bottom and right, shared by every sort-arrow button.
    bo_arrow = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(),
                                                  BorderFactory.createEmptyBorder(0, 0, 2, 2));

    jLa_title.setFont(new Font("Dialog", Font.BOLD, 14));
    jLa_title.setBounds(new Rectangle(28, 2, 200, 20));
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
		// loadValues must come after the widths and colours, which are given per column.
		jColCb_afp.loadValues(txt_jccb_ouvrage);
		jColCb_afp.setEditorColumnsVisible(true);

    jColCb_ct.setBounds(new Rectangle(280, 85, 400, 20));
    jColCb_ct.setColumnColors(new Color[] {
        Color.yellow, this.getBackground(), this.getBackground()});

    jColCb_ct.setColumnWidths(new int[] {
        140, 210, 15});

	jColCb_ct.loadValues(txt_jccb_therm);
	jColCb_ct.setEditorColumnsVisible(true);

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

    // Below calcMod 7 energy is shown in MJ/m²a; from 7 on it is shown in kWh/m²a. The same rule
    // is used for the modified panel.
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

    // The field is created only if no earlier code set it, so a previously built field is reused.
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

    // This calc button uses the same bounds as jB_help_debit. Only one of the two should be
    // visible at a time.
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
    jB_modif_up.addMouseListener(mouseListener);

    //Bouton Down
    jB_modif_down.setBounds(new Rectangle(280, 26, 20, 15));
    jB_modif_down.setMargin(new Insets(0, 0, 2, 2));
    jB_modif_down.setIcon(ic_gen.get("arrow_down"));
    jB_modif_down.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jB_modif_down.addMouseListener(mouseListener);

    // Loads this zone's usage settings. usr 1 means modified values; any other value selects the
    // default radio button.
    if (dm_zone != null) {
      int usr = dm_zone.getUSR();
      boolean selected = false;
      DM_SRE dm_sre = new DM_SRE(this.getIdZone());
      double sreo = dm_sre.getSRE0tot();
      // The SRE total depends on the calculation mode, and the SRE0 total does not.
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

    // The orders must be filled before the icon checks below and before initElementData uses them.
    int[] list = config.getIMFOrders();
    formatOrders(list);

    jLa_toiture.setText(txt_tb_toit);
    jLa_toiture.setBounds(new Rectangle(15, 10, 400, 20));
    jLa_toiture.setBackground(Color.white);
    jLa_toiture.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_toiture.setFont(FT_TITRE);
    jLa_toiture.setIcon(ic_imf.get("im_f_0"));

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

    // Each sort icon shows down for direction -1, up for 1, and a blank 7x7 placeholder when
    // another column is sorted. Column codes are: 6 for type, 1 for name, 2 for quantity, 3 for U
    // value, 4 for g value.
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

    // Model type 1 is roofs and 3 is floors. The facade table starts without a model.
    tm_toiture = initElementData(1, orders[0][2], orders[1][2]);

    jTbl_toiture.setModel(tm_toiture);
    
    createTable(jTbl_toiture, tm_toiture, new Rectangle(15, 45, 575, 370));
    jTbl_toiture.setBorder(BorderFactory.createEmptyBorder());
    jTbl_toiture.addMouseListener(new InternalMainFrame_mouseAdapter(this));
    // With the header removed, the labels and sort icons placed above the table act as the column
    // headers.
    jTbl_toiture.setTableHeader(null);
    jSP_toiture.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    jSP_toiture.setBounds(15, 45, 573, 370);
    jSP_toiture.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    // The roof total is filled from the model, while the facade total starts at "0.0" until a
    // model exists.
    jLaTF_toit_surf_tot.setText(df1.format(getSurfTot(tm_toiture)));
    jLa_facade.setText(txt_tb_fac);
    jLa_facade.setBounds(new Rectangle(15, 10, 120, 20));
    
    jLa_facade.setBackground(Color.white);
    jLa_facade.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jLa_facade.setFont(new Font("Dialog", Font.BOLD, 14));
    jLa_facade.setIcon(ic_imf.get("im_f_2"));
    jLa_facade.setSize(new Dimension(100, 20));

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
    // Facade buttons start disabled. Presumably an orientation must be chosen first.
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
    jB_select_facade_c_n_ch.setIconsAndShape(imageicons, points1, points2);
    jB_select_facade_c_n_ch.setToolTipText(new String[] {
        txt_tip_mur_int, txt_tip_fen_int});
    jB_select_facade_c_n_ch.setBounds(new Rectangle(5, 210, 107, 91));
    jB_select_facade_c_n_ch.setEnabled(false);
    jB_select_facade_c_n_ch.addMouseListener(new InternalMainFrame_mouseAdapter(this));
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
    
    // calcMod 3 and 1 (and anything below 5 that is not 2 or 4) use the older reduction-factor
    // text.
    if (calcMod == 2 || calcMod == 4 || calcMod >= 5) {
    jLa_Facteur_Reduction.setText(txt_factred_apports_chaleur_2007);}
    else {jLa_Facteur_Reduction.setText(txt_factred_apports_chaleur_2001); }

    // This runs before the regulation radio buttons are configured, so it cannot rely on their
    // selected state.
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
    
    // Exact comparison against the preset temperatures. Any other value, including a fractional
    // one, selects "other".
    jRB_Radiateur_1.setSelected(TH1 == 40);
    jRB_Radiateur_2.setSelected(TH1 == 50);
    jRB_Radiateur_3.setSelected(TH1 == 60);
    jRB_Radiateur_Autre.setSelected (TH1 != 60 && TH1 != 50 && TH1 != 40);

   
    jTF_input_TH1 = new JFormattedTextField(df0);
    jTF_input_TH1.setBounds(new Rectangle(275, 90, 35, 18));
    jTF_input_TH1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    // Double.toString gives text such as "40.0". The df0 format re-parses this when the field
    // gains or loses focus.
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
    // This default is overridden right after by the selection based on TH2.
    jRB_ChauffSol_3.setSelected(true);
    jRB_ChauffSol_3.addActionListener(new InternalMainFrame_actionAdapter(this));

    BGr_chauffSol.add(jRB_ChauffSol_3);

    jRB_ChauffSol_Autre.setBounds(new Rectangle(10, 205, 20, 20));
    jRB_ChauffSol_Autre.setBackground(new Color(165, 165, 165));
    jRB_ChauffSol_Autre.setHorizontalAlignment(SwingConstants.CENTER);
    jRB_ChauffSol_Autre.addActionListener(new InternalMainFrame_actionAdapter(this));

    BGr_chauffSol.add(jRB_ChauffSol_Autre);
    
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
    // The consumption and persons help buttons are shown only in debug mode -1.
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
    jTP_main.addMouseListener(new InternalMainFrame_mouseAdapter(this, jPM_fac));
    jPa_plan.setFont(FT_STAND);
    jPa_plan.setLayout(null);
    jPa_calprod.setFont(FT_STAND);
    jPa_calprod.setLayout(null);
    jPa_ete.setFont(FT_STAND);
    jPa_ete.setLayout(null);

    setFrontMenuItems("");
    // The glass pane routes mouse events to the facade popup over the content pane.
    privateFrontGlassPane = new PrivateGlassPane(new Component[] {
        jPM_fac}, this.getContentPane());

    privateFrontGlassPane.addMouseListener(new InternalMainFrame_mouseAdapter(this));
    setGlassPane(privateFrontGlassPane);

    this.getContentPane().setLayout(null);
    this.putClientProperty("JInternalFrame.isPalette", Boolean.TRUE);
    this.setBounds(rectangle);
    this.setFont(FT_STAND);
    this.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    this.setIconifiable(true);
    // The frame starts iconified. setIcon can throw PropertyVetoException, which is why jbInit
    // declares Exception.
    this.setIcon(true);
    this.addComponentListener(new InternalMainFrame_ComponentAdapter(this));
    this.addInternalFrameListener(new InternalMainFrame_InternalFrameAdapter(this));

    // pack() is overridden by the fixed size set right after it.
    this.pack();
    this.setSize(new Dimension(761, 610));
    if (id_z > 0) {
      this.setClosable(true);
    }
    jTP_main.addTab(txt_tb_hiv, jPa_hiv);
    jTP_main.addTab(txt_tb_toit, jPa_toit);
    jTP_main.addTab(txt_tb_fac, jPa_fac);
    jTP_main.addTab(txt_tb_plan, jPa_plan);
    jTP_main.addTab(txt_tb_calprod, jPa_calprod);
    jTP_main.setUI(new BTPUI(jTP_main));
    jTP_main.setPreferredSize(new Dimension(rectangle.width - 15, rectangle.height - 55));
    jTP_main.setBounds(new Rectangle(0, 24, rectangle.width - 4, rectangle.height - 55));
    Container container = this.getContentPane();
    // The zone title is shown only from internal version 520.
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
    // These run last, once every field and the zone exist, so that values shown depend on the
    // current mode and usage.
    refreshCalcmodFields();
    refreshModifDebit(this.dm_zone.getUSR());
  }

}
