/*
 * Builds a preferences dialog with two tabs: one for program settings (language, library folder,
 * auto-connect, timeout, default climate station and source, proxy) and one for author details and
 * logo. jbInit reads the current values from the Config file named by the conf.file.name system
 * property and keeps them in the prev* fields. It then places every widget with absolute bounds.
 * Button, item, mouse and key events reach the private handlers through small inner adapter
 * classes. On Ok, actionPerformed compares widget values with the prev* fields and writes the
 * changes back to Config and to the getScy store. It then pushes language and calculation updates
 * to the main frame and may copy the chosen logo into the library's addons folder.
 */
package selvelix.dialogs;

import core.Config;
import core.FileUtilities;
import core.ImagePreviewPanel;

import selvelix.BTPUI;
import selvelix.DM_Met;
import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;
import selvelix.MainFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.filechooser.FileView;

import prisavel.JColumnComboBox;

import sun.swing.FilePane;

/**
 * Widgets are fields so that the handlers can read them long after jbInit has built them; the
 * dialog's state is these fields plus the Config instance opened in jbInit.
 */
public class DlgPreferences
	extends JDialog {

	/**
	 * Supplies fonts, number parsing and the current logo file; both jbInit and the Ok branch
	 * dereference it.
	 */
	Globals globals = new Globals();
	Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
	Font FT_BOLD = new Font("Dialog", Font.BOLD, 11);
	String txt_titre = "Préférences";
	String txt_lan = "Langue";
	String txt_lan_ge = "Allemand";
	String txt_lan_fr = "Français";
	String txt_lan_it = "Italien";
	String txt_lan_en = "Anglais";
	/**
	 * Each row is {id, label}; the id is what jColCb_lan returns from getSelectedId and what Ok
	 * parses as the language code. jbInit replaces this table with translated labels.
	 */
	String txt_langue[][]= {{"0",txt_lan_ge}
						   ,{"1",txt_lan_fr}
						   ,{"2",txt_lan_it}
						   ,{"3",txt_lan_en}
						   };
	String txt_biblio = "Ma bibliothèque";
	String txt_select_dir = "Sélectionner un répertoire";
	String txt_autoconnect = "Se connecter automatiquement à internet";
	String txt_units = "Unités";
	String txt_norm_380 = "Norme SIA 380/1";
	String txt_selon_norm = "Selon norme SIA 380/1";
	String txt_timeout = "Temps de réponse maximale";
	String txt_meteo_2 = "Sta. clim. par défaut";
	String txt_tip_meteo_2 = "Station climatique par défaut";
	String txt_cancel = "Annuler";
	String txt_pref_glob = "Préférences globales";
	String txt_aut_just = "Auteur justificatif";
	String txt_AJ_NOM = "Auteur du justificatif:";
	String txt_logo = "Logo auteur";
	String txt_import_logo = "Importer logo";
	String txt_A1 = "Adresse:";
	String txt_COL = "Collaborateur responsable:";
	String txt_TF = "Tél / Fax:";
	String txt_M = "Mail:";

	/**
	 * Translation tables are fetched once per dialog; every getCodeLan lookup in jbInit takes its
	 * text from one of them.
	 */
	DM_Trad pref_trad = Ecad2007.getTraduction("prefs");
	DM_Trad gen_trad = Ecad2007.getTraduction("gen");
	DM_Trad admin_trad = Ecad2007.getTraduction("admin");
	/**
	 * Opened in jbInit; Ok writes most settings through this same instance, while the logo code
	 * paths open their own Config instances.
	 */
	transient Config config;
	File configFile;
	/**
	 * Full path of the logo copy inside the library's addons folder, built in jbInit; the logo
	 * chooser previews this file and falls back to configFile when no file exists there.
	 */
	String lfn = "";

	JTabbedPane jTP_prefs = new JTabbedPane();

	JPanel jPa_0 = new JPanel();
	JPanel jPa_1 = new JPanel();

	private JLabel jLa_lan = new JLabel();
	private JColumnComboBox jColCb_lan = new JColumnComboBox();
	private JLabel jLa_biblio = new JLabel();
	private JTextField jTF_biblio = new JTextField();
	private JButton jB_biblio = new JButton("...");
	private JLabel jLa_units = new JLabel();
	private ButtonGroup bGr_units = new ButtonGroup();
	private JLabel jLa_autoconnect = new JLabel("Autoconnect:");
	private JCheckBox jChB_autoconnect = new JCheckBox();
	JLabel jLa_proxyHost = new JLabel("Proxy : Port:");
	JTextField jTF_proxyHost = new JTextField();
	JLabel jLa_proxyPort = new JLabel(" : ");
	/**
	 * Created only in the licensed branch of jbInit; Ok treats null here as the sign that the
	 * proxy fields were never shown and skips saving them.
	 */
	JTextField jTF_proxyPort;
	private JLabel jLa_timeout = new JLabel("Timeout:");
	/**
	 * Bounded to 5..30 in steps of 1 when built in jbInit; Ok reads the value back through this
	 * model, not through the spinner.
	 */
	private transient SpinnerModel sm_timeout;
	private JSpinner jSp_timeout = new JSpinner();
	private JLabel jLa_station_climatique = new JLabel();
	JColumnComboBox jColCb_met = new JColumnComboBox();
	JColumnComboBox jColCb_src = new JColumnComboBox();
	transient DM_Met dm_met;
	/**
	 * Station map from DM_Met.getMetSia; the main frame turns it into combo rows, and
	 * itemStateChanged replaces it when the source changes.
	 */
	transient Map<String, Object[]> stations;
	ArrayList<String> sources;
	private JLabel jLa_AJ_NOM = new JLabel();
	private JTextField jTF_AJ_NOM = new JTextField();
	private JLabel jLa_AJ_COL = new JLabel();
	private JTextField jTF_AJ_COL = new JTextField();
	private JLabel jLa_AJ_A1 = new JLabel();
	private JTextField jTF_AJ_A1 = new JTextField();
	private JLabel jLa_AJ_TF = new JLabel();
	private JTextField jTF_AJ_T = new JTextField();
	private JTextField jTF_AJ_F = new JTextField();
	private JLabel jLa_AJ_M = new JLabel();
	private JTextField jTF_AJ_M = new JTextField();
	private JLabel jLa_logo = new JLabel();
	JButton jB_logo = new JButton("...");
	JLabel jLa_logo_file = new JLabel();
	ImagePreviewPanel IPP_logo = new ImagePreviewPanel();

	private JLabel jLa_title = new JLabel();
	private JButton jB_ok = new JButton();
	private JButton jB_esc = new JButton();
	transient Object parent;

	/**
	 * Values read from Config when the dialog opens; Ok writes language, library, autoconnect,
	 * view type and timeout only when the widget value differs from these.
	 */
	int prevlan = 1;
	String prevbiblio = "";
	int prevautoconnect = 1;
	int prevfileviewtype = 0;
	/**
	 * View type of the folder chooser, updated only when the library chooser is approved; Ok saves
	 * it only if it differs from prevfileviewtype.
	 */
	int fileviewtype = 0;
	int prevtimeout = 20;
	String prevproxyhost = "";
	int prevproxyport = 0;
	/**
	 * Comma-separated default climate setting: the first two parts form the station id and the
	 * third the source id, so "12,0,X" selects station "12,0" and source "X". jbInit overwrites it
	 * from config.
	 */
	String defmet = "70,0,SIA 2028";

	/**
	 * Builds nothing: jbInit is not called, so config stays null and no widget is placed or wired.
	 */
	public DlgPreferences() {
	}

	public DlgPreferences(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		// Any exception from jbInit is printed and swallowed, so the dialog is still returned,
		// holding only the widgets built before the failure.
		try {
			this.parent = parent;
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public DlgPreferences(JDialog parent, String title, boolean modal) {
		super(parent, title, modal);
		try {
			this.parent = parent;
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads settings, fetches translated labels, builds both tabs and wires listeners; it must run
	 * before the dialog is shown, since every handler reads widgets and prev values set here.
	 */
	private void jbInit() throws Exception {

		Container container = getContentPane();
		setSize(new Dimension(427, 360));
		setResizable(false);

		// With no layout manager each component is drawn exactly at the Rectangle passed to
		// setBounds; the last setBounds call on a widget is the one in effect.
		container.setLayout(null);
		container.setBounds(new Rectangle(10, 10, 423, 350));

		jTP_prefs.setUI(new BTPUI(jTP_prefs));
		jTP_prefs.setPreferredSize(new Dimension(container.getWidth() -
			15, container.getHeight() - 115));
		jTP_prefs.setBounds(new Rectangle(5, 35, 417, 255));
		jPa_0.setLayout(null);
		jPa_1.setLayout(null);

		// Keys come from three sections: "properties" for language, library, autoconnect, view
		// type and climate default, "constants" for the timeout, and "proxy" for host and port.
		config = new Config(System.getProperty("conf.file.name"));
		prevlan = config.getPropertyInt("properties", "lan");
		prevbiblio = config.getPropertyString("properties", "serverdata");
		prevautoconnect = config.getPropertyInt("properties", "autoconnect");
		prevfileviewtype = config.getPropertyInt("properties", "fileviewtype");
		prevtimeout = config.getPropertyInt("constants", "timeout");
		prevproxyhost = config.getPropertyString("proxy", "http");
		prevproxyport = config.getPropertyInt("proxy", "port");
		defmet = config.getPropertyString("properties", "defmet");
		if (globals != null) {
			// Only the source part of defmet feeds DM_Met here: with "12,0,X" it receives
			// "-1,0,X", the same form itemStateChanged builds; with fewer than three parts it
			// receives an empty string.
			String met[] = defmet.split(",");
			if (met.length > 2) {
				dm_met = new DM_Met("int", "-1,0," + met[2]);
			} else {
				dm_met = new DM_Met("int", "");;
			}

			FT_STAND = globals.FT_STAND1;
			FT_BOLD = globals.FT_BOLD1;

			// Each translated label overrides the French default declared on the fields; labels
			// shown beside inputs get a trailing colon.
			txt_titre = gen_trad.getCodeLan("prefs") + ":";

			txt_lan = gen_trad.getCodeLan("lan") + ":";
			txt_lan_ge = gen_trad.getCodeLan("lan_ge");
			txt_lan_fr = gen_trad.getCodeLan("lan_fr");
			txt_lan_it = gen_trad.getCodeLan("lan_it");
			txt_lan_en = gen_trad.getCodeLan("lan_en");
			// The translated table lists ids 0 to 2 only, so from here on the language combo
			// offers three rows.
			txt_langue = new String[][] {{"0", txt_lan_ge}, {"1", txt_lan_fr}, {
					"2", txt_lan_it}};

			txt_biblio = pref_trad.getCodeLan("biblio") + ":";
			txt_select_dir = gen_trad.getCodeLan("select_dir");
			txt_units = gen_trad.getCodeLan("units") + ":";
			txt_norm_380 = gen_trad.getCodeLan("norm_380");
			txt_selon_norm = Ecad2007.getTraduction("mf").getCodeLan("calc_selon")
				+ " SIA 380/1";
			txt_autoconnect = pref_trad.getCodeLan("autoconnect");
			txt_timeout = pref_trad.getCodeLan("timeout");
			txt_meteo_2 = pref_trad.getCodeLan("meteo_2");
			txt_tip_meteo_2 = pref_trad.getCodeLan("tip_meteo_2");
			txt_cancel = gen_trad.getCodeLan("cancel");
			txt_pref_glob = admin_trad.getCodeLan("pref_glob");
			txt_aut_just = admin_trad.getCodeLan("aut_just");
			txt_AJ_NOM = admin_trad.getCodeLan("AJ_NOM") + ":";
			txt_COL = admin_trad.getCodeLan("COL") + ":";
			txt_A1 = admin_trad.getCodeLan("A1") + ":";
			txt_logo = admin_trad.getCodeLan("logo") + ":";
			txt_import_logo = admin_trad.getCodeLan("import_logo");
			txt_TF = admin_trad.getCodeLan("TFM");
			// The translation is split at its last " / ": for "A / B / C" the mail label becomes
			// "C:" and the phone/fax label "A / B:". The text must contain " / " for the split to
			// work.
			if (txt_TF != null) {
				txt_M = txt_TF.substring(txt_TF.lastIndexOf(" / ") + 3) + ":";
				txt_TF = txt_TF.substring(0, txt_TF.lastIndexOf(" / ")) + ":";
			}
		}

		jLa_title.setText(txt_titre);
		jLa_title.setBackground(Color.white);
		jLa_title.setFont(globals.FT_BOLD2);
		jLa_title.setBounds(new Rectangle(20, 15, 330, 20));
		jLa_title.setVerticalAlignment(JLabel.TOP);

		jLa_lan.setText(txt_lan);
		jLa_lan.setBounds(new Rectangle(20, 30, 100, 20));
		jLa_lan.setFont(FT_STAND);
		jLa_lan.setVerticalAlignment(JLabel.TOP);
		jColCb_lan.setBounds(new Rectangle(130, 30, 200, 20));
		jColCb_lan.setColumnColors(new Color[] {Color.white});
		jColCb_lan.setColumnWidths(new int[] {200});
		jColCb_lan.loadValues(txt_langue);
		jColCb_lan.setEditorColumnsVisible(true);
		jColCb_lan.setMaximumRowCount(4);
		// The initial selection comes from the program's current language code, not from prevlan
		// read from config.
		jColCb_lan.setSelectedId(String.valueOf(Ecad2007.getCodeLan()));

		jLa_biblio.setText(txt_biblio);
		jLa_biblio.setBounds(20, 80, 105, 20);
		jLa_biblio.setFont(FT_STAND);
		jLa_biblio.setVerticalAlignment(JLabel.TOP);
		jLa_biblio.setBounds(new Rectangle(20, 60, 105, 20));
		// The tooltip repeats the full path, and the caret at 0 keeps the start of a long path
		// visible.
		jTF_biblio.setText(prevbiblio);
		jTF_biblio.setBounds(130, 80, 200, 20);
		jTF_biblio.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jTF_biblio.setFont(FT_STAND);
		jTF_biblio.setCaretPosition(0);
		jTF_biblio.setToolTipText(prevbiblio);
		jTF_biblio.setBounds(new Rectangle(130, 60, 240, 20));
		jB_biblio.setBounds(340, 80, 25, 20);
		jB_biblio.setFont(FT_STAND);
		jB_biblio.setBounds(new Rectangle(375, 60, 25, 20));
		jB_biblio.addActionListener(new DlgPreferences_ActionAdapter(this));

		jLa_units.setText(txt_units);
		jLa_units.setBounds(20, 140, 200, 20);
		jLa_units.setFont(FT_STAND);
		jLa_units.setVerticalAlignment(JLabel.TOP);
		jLa_units.setBounds(new Rectangle(20, 90, 105, 20));

		jLa_autoconnect.setBounds(new Rectangle(205, 150, 100, 20));
		jLa_autoconnect.setFont(FT_STAND);
		jLa_autoconnect.setToolTipText(txt_autoconnect);
		jLa_autoconnect.setHorizontalAlignment(JLabel.RIGHT);
		jChB_autoconnect.setBounds(new Rectangle(120, 110, 20, 20));
		jChB_autoconnect.setToolTipText(txt_autoconnect);
		jChB_autoconnect.setBounds(new Rectangle(312, 150, 20, 20));
		jChB_autoconnect.setHorizontalAlignment(JCheckBox.RIGHT);
		// Only the stored value 1 checks the box; any other value leaves it cleared.
		if (prevautoconnect == 1) {
			jChB_autoconnect.setSelected(true);
		}

		jLa_timeout.setBounds(new Rectangle(20, 150, 75, 20));
		jLa_timeout.setFont(FT_STAND);
		jLa_timeout.setToolTipText(txt_timeout);
		// prevtimeout must lie between 5 and 30, since SpinnerNumberModel rejects an initial value
		// outside its bounds with an exception that ends jbInit.
		sm_timeout = new SpinnerNumberModel(prevtimeout, 5, 30, 1);
		jSp_timeout.setModel(sm_timeout);
		jSp_timeout.setBounds(new Rectangle(130, 150, 40, 20));
		jSp_timeout.setToolTipText(txt_timeout);

		// combobox
		sources = dm_met.getMetSrc();
		stations = dm_met.getMetSia();
		String[][] metvalues = Ecad2007.getMainFrame().getMeteoStations(stations);

		String txt_tip_meteo = Ecad2007.getTraduction("mf").getCodeLan("tip_meteo");
		String txt_tip_meteo_src = Ecad2007.getTraduction("mf").getCodeLan(
			"tip_meteo_src");

		jLa_station_climatique.setText(txt_meteo_2 + ":");
		jLa_station_climatique.setToolTipText(txt_tip_meteo_2);
		jLa_station_climatique.setBounds(new Rectangle(20, 120, 105, 20));
		jLa_station_climatique.setFont(FT_STAND);
		String met[] = defmet.split(",");
		jColCb_met.setBounds(new Rectangle(130, 120, 180, 19));
		jColCb_met.setColumnColors(new Color[] {Color.yellow, getBackground()});
		jColCb_met.setColumnWidths(new int[] {116, 50});
		jColCb_met.loadValues(metvalues);
		jColCb_met.setEditorColumnsVisible(true);
		jColCb_met.setMaximumRowCount(4);
		jColCb_met.setToolTipText(txt_tip_meteo);
		// Station ids span two comma parts, so "12,0,X" selects "12,0"; with fewer parts the
		// program's default from getIdMet(12) is used.
		if (met.length > 1) {
			jColCb_met.setSelectedId(met[0] + "," + met[1]);
		} else {
			jColCb_met.setSelectedId(Ecad2007.getIdMet(12));
		}
		jColCb_met.addMouseListener(new DlgPreferences_MouseAdapter(this));

		String[][] srcvalues = Ecad2007.getMainFrame().getMeteoSources(sources);
		jColCb_src.setBounds(new Rectangle(320, 120, 80, 19));
		jColCb_src.setColumnColors(new Color[] {Color.yellow});
		jColCb_src.setColumnWidths(new int[] {80});
		jColCb_src.loadValues(srcvalues);
		jColCb_src.setEditorColumnsVisible(true);
		jColCb_src.setMaximumRowCount(4);
		jColCb_src.setToolTipText(txt_tip_meteo_src);
		// With "12,0,X" the source combo selects "X"; without a third part getIdMet(3) supplies
		// the default.
		if (met.length > 2) {
			jColCb_src.setSelectedId(met[2]);
		} else {
			jColCb_src.setSelectedId(Ecad2007.getIdMet(3));
		}
		// The item listener is registered only after the initial selection, so setting that
		// selection does not reload the station list.
		jColCb_src.addItemListener(new DlgPreferences_itemAdapter(this));
		jColCb_src.addMouseListener(new DlgPreferences_MouseAdapter(this));

		jLa_AJ_NOM.setText(txt_AJ_NOM);
		jLa_AJ_NOM.setBounds(new Rectangle(5, 5, 170, 20));
		jLa_AJ_NOM.setFont(FT_STAND);
		jTF_AJ_NOM.setBounds(new Rectangle(170, 5, 240, 20));
		jTF_AJ_NOM.setFont(FT_STAND);
		jTF_AJ_NOM.setMargin(new Insets(2, 0, 0, 0));
		// Author fields are filled from the getScy store under the keys nom_aj, col_aj, a1_aj,
		// t_aj, f_aj and m_aj; Ok writes them back under the same keys.
		jTF_AJ_NOM.setText(Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("nom_aj"));
		jTF_AJ_NOM.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jLa_AJ_COL.setText(txt_COL);
		jLa_AJ_COL.setBounds(new Rectangle(5, 25, 170, 20));
		jLa_AJ_COL.setFont(FT_STAND);
		jTF_AJ_COL.setBounds(new Rectangle(170, 25, 240, 20));
		jTF_AJ_COL.setFont(FT_STAND);
		jTF_AJ_COL.setMargin(new Insets(2, 0, 0, 0));
		jTF_AJ_COL.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jTF_AJ_COL.setText(Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("col_aj"));
		jLa_AJ_A1.setText(txt_A1);
		jLa_AJ_A1.setBounds(new Rectangle(5, 45, 170, 20));
		jLa_AJ_A1.setFont(FT_STAND);
		jTF_AJ_A1.setBounds(new Rectangle(170, 45, 240, 20));
		jTF_AJ_A1.setFont(FT_STAND);
		jTF_AJ_A1.setMargin(new Insets(2, 0, 0, 0));
		jTF_AJ_A1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jTF_AJ_A1.setText(Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("a1_aj"));
		jLa_AJ_TF.setText(txt_TF);
		jLa_AJ_TF.setBounds(new Rectangle(5, 65, 170, 20));
		jLa_AJ_TF.setFont(FT_STAND);
		jTF_AJ_T.setBounds(new Rectangle(170, 65, 120, 20));
		jTF_AJ_T.setFont(FT_STAND);
		jTF_AJ_T.setMargin(new Insets(2, 0, 0, 0));
		jTF_AJ_T.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jTF_AJ_T.setText(Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("t_aj"));
		jTF_AJ_F.setBounds(new Rectangle(290, 65, 120, 20));
		jTF_AJ_F.setFont(FT_STAND);
		jTF_AJ_F.setMargin(new Insets(2, 0, 0, 0));
		jTF_AJ_F.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jTF_AJ_F.setText(Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("f_aj"));
		jLa_AJ_M.setText(txt_M);
		jLa_AJ_M.setBounds(new Rectangle(5, 85, 170, 20));
		jLa_AJ_M.setFont(FT_STAND);
		jTF_AJ_M.setBounds(new Rectangle(170, 85, 240, 20));
		jTF_AJ_M.setFont(FT_STAND);
		jTF_AJ_M.setMargin(new Insets(2, 0, 0, 0));
		jTF_AJ_M.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jTF_AJ_M.setText(Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("m_aj"));

		jLa_logo.setText(txt_logo);
		jLa_logo.setBounds(new Rectangle(5, 110, 170, 20));
		jLa_logo.setFont(FT_STAND);
		jB_logo.setBounds(new Rectangle(290, 110, 25, 20));
		jB_logo.setToolTipText(txt_import_logo);
		jB_logo.addActionListener(new DlgPreferences_ActionAdapter(this));
		jLa_logo_file.setBounds(5, 130, 170, 20);
		jLa_logo_file.setFont(FT_STAND);
		jLa_logo_file.setText("");
		IPP_logo.setBorder(BorderFactory.createLineBorder(Color.black));
		IPP_logo.setBounds(new Rectangle(170, 110, 115, 85));

		// The library folder read here is the base for the logo copy path built further down.
		String common = config.getPropertyString("properties", "serverdata");
		jB_esc.setBounds(new Rectangle(300, 300, 100, 22));
		jB_esc.setFont(FT_STAND);
		jB_esc.setText(txt_cancel);
		jB_esc.addActionListener(new DlgPreferences_ActionAdapter(this));
		jB_esc.addKeyListener(new DlgPreferences_KeyAdapter(this));

		jB_ok.setBounds(new Rectangle(190, 300, 100, 22));
		jB_ok.setFont(FT_STAND);
		jB_ok.setText("Ok");
		jB_ok.addActionListener(new DlgPreferences_ActionAdapter(this));
		jB_ok.addKeyListener(new DlgPreferences_KeyAdapter(this));

		jPa_0.add(jLa_lan, null);
		jPa_0.add(jColCb_lan, null);
		jPa_0.add(jLa_biblio, null);
		jPa_0.add(jTF_biblio, null);
		jPa_0.add(jB_biblio, null);
		jPa_0.add(jLa_autoconnect, null);
		jPa_0.add(jChB_autoconnect, null);
		jPa_0.add(jLa_timeout, null);
		jPa_0.add(jSp_timeout, null);
		jPa_0.add(jLa_station_climatique, null);
		jPa_0.add(jColCb_met, null);
		jPa_0.add(jColCb_src, null);
		jPa_1.add(jLa_AJ_NOM, null);
		jPa_1.add(jTF_AJ_NOM, null);
		jPa_1.add(jLa_AJ_COL, null);
		jPa_1.add(jTF_AJ_COL, null);
		jPa_1.add(jLa_AJ_A1, null);
		jPa_1.add(jTF_AJ_A1, null);
		jPa_1.add(jLa_AJ_TF, null);
		jPa_1.add(jTF_AJ_T, null);
		// The fax field is shown only when int_ver is below 510, yet Ok saves its text in every
		// case.
		if (Globals.int_ver < 510) {
			jPa_1.add(jTF_AJ_F, null);
		}
		jPa_1.add(jLa_AJ_M, null);
		jPa_1.add(jTF_AJ_M, null);

		// Proxy fields and the logo controls appear only when the license level exceeds 2 and
		// int_ver is at least 500; otherwise configFile and jTF_proxyPort stay null.
		if (Ecad2007.getLicenseLevel() > 2 &&
			Globals.int_ver >= 500) {
			jLa_proxyHost.setBounds(new Rectangle(20, 175, 100, 20));
			jLa_proxyHost.setFont(FT_STAND);
			jTF_proxyHost.setBounds(new Rectangle(130, 175, 200, 20));
			jTF_proxyHost.setFont(FT_STAND);
			jTF_proxyHost.setText(prevproxyhost);
			jTF_proxyHost.setMargin(new Insets(2, 0, 0, 0));
			jTF_proxyHost.setBorder(BorderFactory.createBevelBorder(BevelBorder.
				LOWERED));
			jTF_proxyHost.setToolTipText("Proxy Host");
			jLa_proxyPort.setBounds(new Rectangle(335, 175, 10, 20));
			jLa_proxyPort.setFont(FT_STAND);
			// The "0" pattern formats whole numbers only; the field starts empty when the stored
			// port is 0 or less.
			jTF_proxyPort =
				new JFormattedTextField(Ecad2007.getDecimalFormat("0"));
			jTF_proxyPort.setBounds(new Rectangle(350, 175, 50, 20));
			jTF_proxyPort.setFont(FT_STAND);
			jTF_proxyPort.setMargin(new Insets(2, 0, 0, 0));
			jTF_proxyPort.setBorder(BorderFactory.createBevelBorder(BevelBorder.
				LOWERED));
			jTF_proxyPort.setToolTipText("Proxy Port");
			if (prevproxyport > 0) {
				jTF_proxyPort.setText(String.valueOf(prevproxyport));
			}

			// configFile starts as the logo path stored in config, so Ok can copy it even when no
			// new logo was chosen.
			configFile =
				new File(config.getPropertyString("properties", "img",
								  new String[] {"logo"}));
			if (configFile != null) {
				String logo = configFile.getName();
				String separator = System.getProperty("file.separator");
				// With library "/data", separator "/" and logo "a.png", lfn becomes
				// "/data/addons/a.png".
				lfn = common + separator +
					"addons" + separator + logo;
				// The config may hold backslashes as the entity "&#92;"; this turns them back into
				// a real backslash. The replacement string needs four escapes because replaceAll
				// treats a backslash as an escape in its replacement.
				lfn = lfn.replaceAll("&#92;", "\\\\");
				jLa_logo_file.setText(configFile.getName());
				IPP_logo.setImage(new File(lfn));
			}

			jPa_0.add(jLa_proxyHost, null);
			jPa_0.add(jTF_proxyHost, null);
			jPa_0.add(jLa_proxyPort, null);
			jPa_0.add(jTF_proxyPort, null);
			jPa_1.add(jLa_logo, null);
			jPa_1.add(jB_logo, null);
			jPa_1.add(jLa_logo_file, null);
			jPa_1.add(IPP_logo, null);
		}

		// Tab 0 holds the global settings and tab 1 the author details and logo.
		jTP_prefs.addTab(txt_pref_glob, jPa_0);
		jTP_prefs.addTab(txt_aut_just, jPa_1);

		container.add(jLa_title, null);
		container.add(jB_ok, null);
		container.add(jB_esc, null);
		container.add(jTP_prefs, null);
	}

	/**
	 * Builds a folder-only chooser for the library path, starting at the given path and restoring
	 * the saved list/details view type.
	 */
	private JFileChooser createJFileChooser(String file, String title) {

		JFileChooser fileChooser = new JFileChooser(); // dateienauswahl
		fileChooser.setDialogTitle(title);
		fileChooser.setApproveButtonText("Ok");
		fileChooser.enableInputMethods(false);
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fileChooser.setFont(Globals.FT_STAND1);
		fileChooser.setAcceptAllFileFilterUsed(false);
		Locale locale = Locale.getDefault();
		// The parent is taken from the path as stored, while the selection uses the path after
		// "&#92;" entities are turned into backslashes.
		File parent = new File(file).getParentFile();
		File selDir = new File(file.replaceAll("&#92;", "\\\\"));
		fileChooser.setSelectedFile(selDir);
		// A path ending in "usrcat" opens its parent folder, so that folder is listed as an entry
		// rather than entered.
		if (file.endsWith("usrcat")) {
			fileChooser.setCurrentDirectory(parent);
		} else {
			fileChooser.setCurrentDirectory(selDir);
		}

		// Reprendre le type d'affichage enregistré
		Component[] components = fileChooser.getComponents();
		// Only direct children of the chooser are searched; the first FilePane found gets the
		// saved view type and the loop stops.
		for (int ii = 0; ii < components.length; ii++) {
			if (components[ii] instanceof FilePane) {

				FilePane filePane = (FilePane) components[ii];
				filePane.setViewType(prevfileviewtype);
				break;
			}
		}
		// The chooser and JOptionPane follow the default locale, which the Ok branch changes when
		// the language changes.
		if (!fileChooser.getLocale().equals(locale)) {
			fileChooser.setLocale(locale);
			SwingUtilities.updateComponentTreeUI(fileChooser);
			JOptionPane.setDefaultLocale(locale);
		}

		return fileChooser;
	}

	/**
	 * un événement se produit
	 */
	private void actionPerformed(ActionEvent ae) {
		// Logo button: picks an image file; the choice is kept in configFile and shown in the tab,
		// but nothing is written until Ok.
		if (ae.getSource() == jB_logo) { // logo
			// A fresh Config re-reads the stored logo path, so the chooser starts at the saved
			// logo even after an earlier pick in this dialog.
			Config config = new Config(System.getProperty("conf.file.name"));
			String path = config.getPropertyString("properties", "img",
				new String[] {"logo"});
			configFile = new File(path);
			String fn = configFile.getName();
			FileUtilities fu = new FileUtilities();
			JFileChooser jfc = fu.createJFileChooser(path, null,
				new String[] {"gif", "jpg", "png"},
				txt_import_logo, JFileChooser.FILES_ONLY);
			// The preview shows the copy in addons when it exists, otherwise the stored logo file.
			ImagePreviewPanel preview = new ImagePreviewPanel(new File(lfn));
			if (!new File(lfn).exists())
				preview = new ImagePreviewPanel(configFile);
			// The preview is attached only when it loaded an image; as a property change listener
			// it follows the chooser's selection.
			if (preview != null && preview.getImage() != null) {
				jfc.setAccessory(preview);
				jfc.addPropertyChangeListener(preview);
			}
			if (jfc != null) {
				if (jfc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
					configFile = jfc.getSelectedFile().getAbsoluteFile();
					if (configFile != null) {
						fn = configFile.getName();
						jLa_logo_file.setText(fn);
						IPP_logo.setImage(jfc.getSelectedFile());
					}
				}
			}
		} else if (ae.getSource() == jB_ok) { // ok
			// An empty or null selection keeps prevlan, so no language update follows.
			String lan_sel = this.jColCb_lan.getSelectedId();
			int lan = prevlan;
			if (lan_sel != null && !lan_sel.equals("")) {
				lan = globals.getIntValue(lan_sel);
			}
			if (prevlan != lan) {
				// The code indexes both the country array and the locale choice: code 2 stores
				// "ITA" and sets Locale("it", "ITA").
				String[] land = new String[] {"DEU", "FRA", "ITA", "GBR"};
				this.config.setPropertyInt("properties", "lan", lan);
				this.config.setPropertyString("properties", "land", land[lan]);
				Ecad2007.setCodeLan(lan);
				Ecad2007.setLand(land[lan]);
				if (lan == 0) {
					Locale.setDefault(new Locale("de", land[lan]));
				} else if (lan == 1) {
					Locale.setDefault(new Locale("fr", land[lan]));
				} else if (lan == 2) {
					Locale.setDefault(new Locale("it", land[lan]));
				} else if (lan == 3) {
					Locale.setDefault(new Locale("en", land[lan]));
				}
				Locale locale = Locale.getDefault();
				JOptionPane.setDefaultLocale(locale);
				// The main frame is reached through the parent when the dialog was opened from it,
				// else through Ecad2007.
				if (parent instanceof MainFrame) {
					((MainFrame)parent).setLanguage(lan);
				} else {
					Ecad2007.getMainFrame().setLanguage(lan);
				}
				// The cached dialogs, the DM_Met instance and the entry 0 of getImf are cleared or
				// rebuilt here after the language switch.
				Ecad2007.getImf().get(Integer.valueOf(0)).
					setLanguage(lan);
				// Réinitialiser les boîtes de dialogue
				Ecad2007.dlgCompassCard = null;
				Ecad2007.dlgOutFlux = null;
				Ecad2007.dlgOutTableau = null;
				Ecad2007.resetDialog("Ceb");
				// Reset result dialog
				Ecad2007.setDlgResume(null);
				// DlgWinLibrary must be also reset !
				Ecad2007.eraseWinLibrary();
				Ecad2007.setDM_Met(new DM_Met(Ecad2007.getIdMet()));
			}
			// On modifie uniquement si changement
			String biblio_sel = this.jTF_biblio.getText();
			// The comparison uses the trimmed text, but the stored value is the text exactly as
			// typed.
			if (biblio_sel != null && !biblio_sel.trim().equals(prevbiblio)) {
				this.config.setPropertyString("properties", "serverdata",
											  biblio_sel);
				Ecad2007.setClientCheck(false);
			}

			// Host and port are written on every Ok when the fields exist; a port of 0 or less, or
			// unparseable text, stores an empty string.
			if (jTF_proxyPort != null) {
				String phost = globals.getStringValue(jTF_proxyHost.getText());
				this.config.setPropertyString("proxy", "http", phost);
				int pport = globals.getIntValue(jTF_proxyPort.getText(), 0);
				if (pport > 0) {
					this.config.setPropertyInt("proxy", "port", pport);
				} else {
					this.config.setPropertyString("proxy", "port", "");
				}
			}

			// The checkbox maps to 1 or 0; a change also reloads the material database with the
			// new setting.
			boolean autoconnect_sel = this.jChB_autoconnect.isSelected();
			int ac_sel = 0;
			if (autoconnect_sel) {
				ac_sel = 1;
			}
			if (ac_sel != prevautoconnect) {
				this.config.setPropertyInt("properties", "autoconnect", ac_sel);
				Ecad2007.loadMatDb(ac_sel); // Reload MaterialDatabase file
			}
			if (fileviewtype != prevfileviewtype) {
				this.config.setPropertyInt("properties", "fileviewtype",
										   fileviewtype);
			}
			// If the spinner value cannot be read as an int, 20 is used.
			Object timeout_sel = this.sm_timeout.getValue();
			int to_sel = 20;
			to_sel = Globals.getIntValue(timeout_sel, to_sel);
			if (to_sel != prevtimeout) {
				this.config.setPropertyInt("constants", "timeout",
										   to_sel);
			}

			// Written on every Ok: station "12,0" and source "X" give "12,0,X", the same form
			// jbInit splits.
			this.defmet = this.jColCb_met.getSelectedId() + "," +
				this.jColCb_src.getSelectedId();
			this.config.setPropertyString("properties", "defmet", defmet);
			// Mettre à jour le calcul de la fenêtre principale
			Ecad2007.getMainFrame().updateCalc();

			// Name and collaborator are saved with an extra true argument; the other author fields
			// use the two-argument setValue.
			Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("nom_aj",
				jTF_AJ_NOM.getText(), true);
			Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("col_aj",
				jTF_AJ_COL.getText(), true);
			Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("a1_aj",
				jTF_AJ_A1.getText());
			Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("t_aj",
				jTF_AJ_T.getText());
			Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("f_aj",
				jTF_AJ_F.getText());
			Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("m_aj",
				jTF_AJ_M.getText());

			// The logo is installed only when both levels are at least 2 and configFile is set,
			// which in practice means the licensed branch of jbInit ran or a logo was picked.
			long fLevel = Ecad2007.getScy(Globals.ENERCAD_NAME).getLongValue(
				"fLevel");
			long lLevel = Ecad2007.getLicenseLevel();
			if (fLevel >= 2 && lLevel >= 2 && configFile != null) {
				try {
					FileInputStream fis = new FileInputStream(configFile);
					byte[] fileBytes = null;

					try {
						// The buffer is sized from available() and filled by one read call; a read
						// error leaves the buffer as allocated.
						fileBytes = new byte[fis.available()];
						fis.read(fileBytes);
					} catch (IOException e) {}
					// Effacer le logo actuel
					File logoFile = globals.getLogoImage();
					// The current logo is deleted before the new copy is written into the addons
					// folder.
					if (logoFile != null) {
						logoFile.delete();
					}
					// Installer le nouveau logo
					String separator = System.getProperty("file.separator");
					String common = this.config.getPropertyString("properties",
						"serverdata");

					String logo = configFile.getName();
					String lfn = common + separator +
						"addons" + separator + logo;
					// Same path rule as in jbInit: library folder, "addons", then the file name,
					// with "&#92;" turned into backslashes.
					lfn = lfn.replaceAll("&#92;", "\\\\");
					File imgf = new File(lfn);
					FileOutputStream fos = new FileOutputStream(imgf);
					try {
						fos.write(fileBytes);
						fis.close();
						fos.flush();
						fos.close();
					} catch (IOException e) {}

					// A separate Config instance records the absolute path of the source file as
					// the stored logo, which the logo button reads next time.
					Config config = new Config(System.getProperty(
						"conf.file.name"));
					config.setPropertyString("properties", "img", new String[] {
						"logo"}, configFile.getAbsolutePath());
				} catch (FileNotFoundException e) {}
			}

			// The source is cleared before the dialog is disposed.
			ae.setSource(null);
			this.dispose();
		} else if (ae.getSource() == jB_esc) {
			// Cancel disposes the dialog without writing anything.
			this.dispose();
		} else if (ae.getSource() == this.jB_biblio) {
			// The library chooser starts from the text currently typed, not from prevbiblio.
			String serverdata = jTF_biblio.getText();
			JFileChooser jfc = createJFileChooser(serverdata, txt_select_dir);
			if (jfc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				jTF_biblio.setText(jfc.getSelectedFile().getAbsolutePath());
				jTF_biblio.setToolTipText(jfc.getSelectedFile().getAbsolutePath());
				jTF_biblio.setCaretPosition(0);
				// After approval the chooser's view type is kept in fileviewtype, which Ok saves
				// if it changed.
				Component[] components = jfc.getComponents();
				for (int ii = 0; ii < components.length; ii++) {
					if (components[ii] instanceof FilePane) {
						FilePane filePane = (FilePane) components[ii];
						fileviewtype = filePane.getViewType();
						break;
					}
				}
			}
		}
	}

	private void focusGained(FocusEvent fe) {
	} // Focus gained

	private void focusLost(FocusEvent fe) {
	} // Focus lost

	/**
	 * La source météo sélectionnée change
	 */
	private void itemStateChanged(ItemEvent ie) {
		// A new source rebuilds DM_Met from "-1,0,<source>" and reloads the station combo from its
		// station map.
		if (ie.getSource() == this.jColCb_src) {
			String met = "-1,0," + jColCb_src.getSelectedId();
			dm_met = new DM_Met("int", met);
			stations = this.dm_met.getMetSia();
			String[][] metvalues = Ecad2007.getMainFrame().getMeteoStations(stations);
			this.jColCb_met.loadValues(metvalues);
			// The first station of the new list is selected, so the saved default follows the new
			// source.
			this.jColCb_met.setSelectedIndex(0);
		}
	}

	/**
	 * Une touche est relâchée
	 */
	private void keyReleased(KeyEvent ke) {
	}

	/**
	 * Un clic de souris
	 */
	private void mouseClicked(MouseEvent me) {
		if (me.getSource() == jColCb_met || me.getSource() == jColCb_src) {
		}
	}

	/**
	 * Returns the panel itself for every cell and prints the call's arguments to standard output;
	 * the value is never drawn.
	 */
	private class PrivateListCellRenderer
		extends JPanel
		implements ListCellRenderer {
		public Component getListCellRendererComponent(JList list,
			Object value,
			int index, boolean isSelected,
			boolean cellHasFocus) {
			System.out.println("index: " + index + " isSelected: " + isSelected +
							   " cellHasFocus: " + cellHasFocus + " value: " + value);
			return this;
		}

	}

	/**
	 * Every method returns null, which under the FileView contract leaves names, descriptions,
	 * icons and traversal to the chooser's UI.
	 */
	public class PrivateFileView
		extends FileView {
		public String getName(File f) {
			return null;
		}

		public String getDescription(File f) {
			return null;
		}

		public Boolean isTraversable(File f) {
			System.out.println("file: " + f);
			return null;
		}

		public String getTypeDescription(File f) {
			return null;
		}

		public Icon getIcon(File f) {
			return null;
		}

	}

	/**
	 * Each button is given its own adapter instance, so removing one adapter affects only the
	 * button that fired.
	 */
	class DlgPreferences_ActionAdapter
		implements ActionListener {
		DlgPreferences adaptee;

		DlgPreferences_ActionAdapter(DlgPreferences adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent ae) {
			// Enlever et remettre temporairement l'ActionListener pour éviter
			// de ré-entrer
			Object object = ae.getSource();
			AbstractButton ab = null;
			// Sources that are not buttons are forwarded without removing the listener.
			if (object instanceof AbstractButton) {
				ab = (AbstractButton) object;
				ab.removeActionListener(this);
			}
			adaptee.actionPerformed(ae);
			if (ab != null) {
				ab.addActionListener(this);
			}
		}
	}

	/**
	 * The inner adapters forward each event to the dialog's private handler of the same name,
	 * which inner classes may call.
	 */
	class DlgPreferences_focusAdapter
		extends FocusAdapter {
		DlgPreferences adaptee;

		DlgPreferences_focusAdapter(DlgPreferences adaptee) {
			this.adaptee = adaptee;
		}

		public void focusGained(FocusEvent fe) {
			adaptee.focusGained(fe);
		}

		public void focusLost(FocusEvent fe) {
			adaptee.focusLost(fe);
		}
	}

	class DlgPreferences_itemAdapter
		implements ItemListener {
		DlgPreferences adaptee;

		DlgPreferences_itemAdapter(DlgPreferences adaptee) {
			this.adaptee = adaptee;
		}

		/**
		 * Forwards source-combo changes so the station list is reloaded.
		 */
		public void itemStateChanged(ItemEvent ie) {
			adaptee.itemStateChanged(ie);
		}
	}

	class DlgPreferences_MouseAdapter
		extends MouseAdapter {
		DlgPreferences adaptee;

		DlgPreferences_MouseAdapter(DlgPreferences adaptee) {
			this.adaptee = adaptee;
		}

		/**
		 * Registered on both climate combos and forwarded unchanged.
		 */
		public void mouseClicked(MouseEvent me) {
			adaptee.mouseClicked(me);
		}

	}

	class DlgPreferences_KeyAdapter
		extends KeyAdapter {
		DlgPreferences adaptee;

		public DlgPreferences_KeyAdapter(DlgPreferences adaptee) {
			this.adaptee = adaptee;
		}

		/**
		 * Registered on the Ok and Cancel buttons and forwarded unchanged.
		 */
		public void keyReleased(KeyEvent ke) {
			adaptee.keyReleased(ke);
		}
	}

}
