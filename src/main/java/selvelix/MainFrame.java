/*
 * Builds and runs the application's main window. A frame's content pane, placed by absolute
 * positions, holds a button toolbar, a project bar, and a desktop panel of zone frames with an
 * optional solar frame. Every menu item and button goes through one shared action adapter into
 * actionPerformed. Construction runs jbInit: translations, the project database through the
 * Ecad2007 registry, zone frames rebuilt from stored position, z-order and open strings, widget
 * layout, and a first updateCalc. State is shared through that static registry and through the
 * m_zorder, m_loc and m_open maps, which createNewProject and createZoneFrames fill and
 * refreshZOrder and saveAllSettings read back. Most actions are gated by a licence level and a
 * feature level read from a Scy object, and many are gated by Globals.int_ver.
 */
package selvelix;
import core.Config;
import core.hibernate.pro.dao.HibernateSreDao;
import core.hibernate.pro.dao.HibernateZoneDao;
import selvelix.dialogs.HelpPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import eltador.HorizonIcon;
import eltador.HorizonIcon2016;
import eltador.PrivateFormattedTextField;
import prisavel.JColumnComboBox;
import core.JarFile;
import core.hibernate.pro.db.Zone;
import selvelix.dialogs.InternalActiveSolarFrame;
import selvelix.dialogs.InternalMainFrame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.File;
import java.util.Iterator;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import core.Calculation;
import core.ComponentUtils;
import core.FileUtilities;
import core.PrintUtilities;
import core.hibernate.pro.db.Envelope;
import core.hibernate.pro.db.Sre;
import selvelix.dialogs.DlgAdmin;
import selvelix.dialogs.DlgCeb;
import selvelix.dialogs.DlgFenetreU;
import selvelix.dialogs.DlgHorizon;
import selvelix.dialogs.DlgHorizon2;
import selvelix.dialogs.DlgHorizon2016;
import selvelix.dialogs.DlgKBOB;
import selvelix.dialogs.DlgLogin;
import selvelix.dialogs.DlgOutCeb;
import selvelix.dialogs.DlgOutFlux;
import selvelix.dialogs.DlgOutQh;
import selvelix.dialogs.DlgOutTableau;
import selvelix.dialogs.DlgPreferences;
import selvelix.dialogs.DlgResume;
import selvelix.dialogs.DlgValeurUDef;
import selvelix.printdlg.PrtFenetreU;
import selvelix.printdlg.PrtSIA;
import selvelix.printdlg.PrtValeurU;
import java.awt.Component;
import java.awt.Cursor;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import eltador.DlgCompassCard;
import eltador.DlgCompassCard2016;
import prisavel.HTMLMessageDialog;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;
import scy.Scy;
import security.DecryptGenerator;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.font.TextAttribute;
import javax.swing.KeyStroke;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.event.ComponentAdapter;
import java.awt.event.FocusAdapter;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import javax.imageio.ImageIO;
import javax.swing.JDesktopPane;

public class MainFrame extends JFrame {

    private static final long serialVersionUID = 1L;

    /**
     * One font instance shared by the menu bar and all items. The underlined link font is derived
     * from it, so changing it changes both.
     */
    // Fonts
    Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);

	/**
	 * Given a null layout in jbInit, so every child needs its own setBounds. The scroll pane wraps
	 * it so that screens smaller than 1010 by 800 pixels can scroll to its preferred size instead
	 * of clipping the toolbars.
	 */
	JPanel contentPane = new JPanel();      //jPanel principal

	/**
	 * Created in jbInit around contentPane with both scroll bars shown only as needed; it is the
	 * single child added to the frame itself.
	 */
	JScrollPane scrollPane; 	//contenant du projet
	// Panel of 'MainFrame'
	MainFramePanel mfp; 		//Zone de travail principale
	/**
	 * Copied from the constructor argument. When false, jbInit skips createNewMainFramePanel and
	 * mfp stays null, so zone menu actions and refresh("solar"), which use mfp directly, must not
	 * run before a panel has been created.
	 */
	boolean b_mfp = true;				//mfp existe?
	/** Helper integers, indicating internal selection. */
	int prev_imf_id = -1;
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Captured from the frame background at the start of jbInit and passed to
	 * globals.transformToHTML and the HTML panes, so message dialogs match the window colour. It
	 * is null until jbInit has run.
	 */
	Color bgcolor; //couleur de fond utilisé dans les JTextPane modales
	/**
	 * DataModule for GeneralDialog.
	 * 
	 */
	DM_Trad mf_trad,gen_trad;		//traduction
	/**
	 * DataModule for MainFrame menues.
	 * 
	 */
	transient DM_Help mfhelp;			//aide

	/**
	 * Help pane showing the license information.
	 * 
	 */
	HelpPane hp;

	//acces via hibernate
	// DataModule to manage Data from Zone(H2).
	transient HibernateZoneDao hibernateZoneDao = new HibernateZoneDao();
	// DataModule to manage Data from Sre(H2).
	transient HibernateSreDao hibernateSreDao = new HibernateSreDao();

	//variables de codage programme
	boolean b_met = false;
	/**
	 * Set by a mouse click on the source combo box. itemStateChanged writes the project row only
	 * while it is true and then clears it, so selections made by code change the weather id in
	 * memory without being stored.
	 */
	boolean b_src = false;
	/**
	 * Click flag for the calculation-mode combo box. Besides the project row, it decides whether
	 * each zone's CT value is written back to the zone table in itemStateChanged. refresh("mf")
	 * clears it before reloading the combo, so the reload is not taken for a user choice.
	 */
	boolean b_calc = false;

	/** Indicatif for 'Save_As'. */
	boolean b_saveas = false;    //indicateur appel save (false) ou saveas (true)
	/**
	 * True after initializeNewProject; setLanguage then replaces the project name with the
	 * translated default name and stores it. Editing the name field (focusLost) or opening a
	 * project clears it, so a name given by the user is not overwritten by a language change.
	 */
	boolean b_NOM_B = false;		//nom de bâtiment existe

	//position et taille des fenêtres internes
	/* Début déclaration */
	/** Used references for creating new objects. */
	Point imf_loc = new Point(25,45);
	/**
	 * Default size for zone frames built from the zone menu and by refresh("imf").
	 * createZoneFrames uses a literal 760 by 600, which matches it.
	 */
	Dimension imf_dim = new Dimension(760,600);
	/**
	 * Keyed by internal-frame id. Stores each frame's z-order so the stacking can be restored.
	 */
	// Map retenant tous les ordres
	// mapping of z-order of internal main frames
	Map<Integer,Integer> m_zorder = new HashMap<Integer,Integer>(5);    	//positionnement zorder primaires (id_IF et zorder)
	/**
	 * Zone id mapped to {x, y}, filled from the id,x,y triples of the project's imf_pos string.
	 * createZoneFrames copies an entry into imf_loc just before it builds that zone's frame.
	 */
	Map<Integer,Integer[]> m_loc = new HashMap<Integer,Integer[]>(5);     //idem mais location
	/**
	 * Zone id mapped to an open flag, where -1 means the frame was open and 0 closed. Key -1
	 * stands for the active solar frame, whose visibility refreshZOrder records here.
	 */
	Map<Integer,Integer> m_open = new HashMap<Integer,Integer>(5);			//ouverture d'un projet

	/**
	 * Window size: the width and height from the stored "Main" position string when it has four
	 * parts, otherwise the full screen. createNewMainFramePanel passes it to the desktop panel for
	 * its background image.
	 */
	Dimension screenSize; //zone de travail
	/**
	 * Primary screen size. Both toolbars span its width, the desktop panel is as large as it, and
	 * a screen narrower than 1010 or lower than 800 pixels turns on the scrolling set-up in
	 * jbInit.
	 */
	Dimension sSz; 				//récupération valeur sur écran primaire

	//MAIN MENU ----------
	JMenuBar jMB_main = new JMenuBar();
	JMenu jMF_file = new JMenu();
	/** Menu items. */
	JMenuItem jMI_file_new = new JMenuItem();
	JMenuItem jMI_file_open = new JMenuItem();
	JMenuItem jMI_file_open_recent = new JMenuItem();
	JMenuItem jMI_file_save = new JMenuItem();
	JMenuItem jMI_file_saveas = new JMenuItem();
	JMenuItem jMI_file_prefs = new JMenuItem();
	JMenuItem jMI_file_exit = new JMenuItem();

	JMenu jMI_file_print = new JMenu();
	JMenuItem jMI_file_print_justificatif_g = new JMenuItem();
	JMenuItem jMI_file_print_justificatif_p = new JMenuItem();
	JMenuItem jMI_file_print_flux = new JMenuItem();
	JMenuItem jMI_file_print_table = new JMenuItem();
	JMenuItem jMI_file_print_report = new JMenuItem();
	JMenuItem jMI_file_print_ceb = new JMenuItem();
	JMenuItem jMI_file_print_coeffU = new JMenuItem();

	JMenu jMF_pro = new JMenu();
	JMenuItem jMI_pro_admin = new JMenuItem();
	JMenuItem jMI_pro_met = new JMenuItem();
	JMenuItem jMI_pro_horizon = new JMenuItem();
	JMenu jMF_zone = new JMenu();
	JMenuItem jMI_pro_zone_new = new JMenuItem();
	JMenuItem jMI_pro_zone_rename = new JMenuItem();
	JMenuItem jMI_pro_zone_del = new JMenuItem();
	JMenuItem jMI_pro_zone_dupl = new JMenuItem();
	/**
	 * Zone id mapped to the per-zone submenu built by createZoneMenuItem. createNewProject
	 * replaces it with an empty map whenever it rebuilds zone 0, just before the menu is rebuilt.
	 */
	Map<Integer,JMenuItem> m_jmi_pro_zone_user = new HashMap<Integer,JMenuItem>(2);

	JMenu jMF_tools = new JMenu();
	JMenuItem jMI_tools_valDefU = new JMenuItem();
	JMenuItem jMI_tools_valU = new JMenuItem();
	JMenuItem jMI_tools_fenU = new JMenuItem();
	JMenuItem jMI_tools_shade = new JMenuItem();
	JMenuItem jMI_tools_catalog = new JMenuItem();
	JMenu jMF_ceb = new JMenu();
	JMenuItem jMI_tools_ceb_standard = new JMenuItem();
	JMenuItem jMI_tools_ceb_expert = new JMenuItem();
	JMenuItem jMI_tools_sol = new JMenuItem();
	JMenuItem jMI_tools_minergie = new JMenuItem();
	JMenuItem jMI_tools_turn_building = new JMenuItem();

	JMenu jMF_out = new JMenu();
	JMenuItem jMI_out_qh = new JMenuItem();
	JMenuItem jMI_out_flux = new JMenuItem();
	JMenuItem jMI_out_graph = new JMenuItem();
	JMenuItem jMI_out_tableau = new JMenuItem();
	JMenuItem jMI_out_resume = new JMenuItem();
	JMenuItem jMI_out_envelope = new JMenuItem();
	JMenuItem jMI_out_calc = new JMenuItem();
	JMenuItem jMI_out_ceb = new JMenuItem();
	JMenuItem jMI_out_kbob = new JMenuItem();

	JMenu jMF_help = new JMenu();
	JMenuItem jMI_help_doc = new JMenuItem();
	JMenuItem jMI_help_license = new JMenuItem();
	JMenu jMF_help_license = new JMenu();
	JMenuItem jMI_help_license_new = new JMenuItem();
	JMenuItem jMI_help_license_update = new JMenuItem();
	JMenuItem jMI_help_license_activate = new JMenuItem();
	JMenuItem jMI_help_license_plus = new JMenuItem();
	JMenu jMF_help_biblio = new JMenu();
	JMenuItem jMI_help_biblio_import_old = new JMenuItem();
	JMenuItem jMI_help_biblio_import_new = new JMenuItem();
	JMenuItem jMI_help_biblio_export = new JMenuItem();
	JMenuItem jMI_help_ecad_search = new JMenuItem();
	JMenuItem jMI_help_ecad_help = new JMenuItem();
	JMenuItem jMI_help_prefs = new JMenuItem();

	JMenuItem jMI_help_about = new JMenuItem();

	//image pour icones générique
	Map<String,ImageIcon> im_gen; // <key, icon>

	//gestion des données météo
	transient DM_Met dm_met;
	/**
	 * Weather stations of the current source, keyed by station id. In each value array, index 0
	 * holds the name and index 3 the altitude, which is how getMeteoStations and MetComparator
	 * read it.
	 */
	transient Map<String,Object[]> stations;
	/**
	 * Names of the weather data sources. getMeteoSources turns each one into a combo row that uses
	 * the name as both id and label.
	 */
	ArrayList<String> sources;
	//----------

	//TOOL BAR ----------
	JToolBar jTB_main = new JToolBar();
	//----------

	/** To have Finals from EnerCAD. */
	// Classe contenant des fonctions générales
	Globals globals = new Globals();

	//formateurs
	DecimalFormat df2,df1,df0;

	/**
	 * Project name shown in the project text field after a language change.
	 */
	// for keeping track of changed project state
	String prevProjName; //nom du projet précédent
	/**
	 * Value of the correction field when it gained focus. focusLost writes the project row and
	 * recalculates only when the new valid value differs from it, so tabbing through the field
	 * costs nothing.
	 */
	double prevFLim;

	//images pour la barre d'outils et les menus
	ImageIcon im_new,im_open,im_save,im_saveas,im_exit;
	ImageIcon im_help,im_valdefu,im_turn_building,im_valu,im_fenu,im_admin,im_horizon,im_horizon2016,im_horizon_16x16,im_tools_sol,im_tools_minergie,im_calcul,im_out_qh,im_out_qh_p,im_out_graph,im_out_flux,im_out_tableau,im_out_envelope,im_out_report,im_out_cecb,im_kbob;
	ImageIcon im_dummy,im_ecad;

	JLabel statusBar = new JLabel();
	/** Buttons for Toolbar. */
	JButton jB_new = new JButton();
	JButton jB_open = new JButton();
	JButton jB_exit = new JButton();
	JButton jB_fenU = new JButton();
	JButton jB_valDefU = new JButton();
	JButton jB_turn_building = new JButton();
	JButton jB_save = new JButton();

	/**
	 * Horizon icon for calculation modes below 7. Its angles are reset from the project's AS_B
	 * value when a horizon dialog closes with exit state 2, when the mode changes, and after a
	 * project is created or opened.
	 */
	HorizonIcon horizonIcon;
	/**
	 * Variant shown on jB_horizon for calculation modes of 7 and above. jbInit builds both icons,
	 * so a mode change only swaps which one is set.
	 */
	HorizonIcon2016 horizonIcon2016;
	JButton jB_horizon = new JButton();
	JButton jB_calc = new JButton();
	JButton jB_qh = new JButton();
	JButton jB_graph = new JButton();
	JButton jB_flux = new JButton();
	JButton jB_tableau = new JButton();
	JButton jB_ceb = new JButton();

	private JLabel jLa_station_climatique = new JLabel();

	//JComboBox à colonne pour station climatique, source et calcul
	JColumnComboBox jColCb_met = new JColumnComboBox();
	JColumnComboBox jColCb_src = new JColumnComboBox();
	JColumnComboBox jColCb_calc = new JColumnComboBox();

	//indicateur d'initialisation
	boolean b_init=false;

	//barre projet
	private JToolBar jTB_projet = new JToolBar();
	JButton jB_admin = new JButton();
	private JTextField jTF_projet = new JTextField();
	private JLabel jLa_projet = new JLabel();

	private JLabel jLa_horizon_lointain = new JLabel();
	JLabel jLa_f_lim= new JLabel();
	/**
	 * Created in jbInit with the two-decimal format df2. refresh("mf") and initializeNewProject
	 * call it without a null check, so they depend on jbInit having built it; setLanguage checks
	 * for null.
	 */
	PrivateFormattedTextField jFTF_f_lim;

	/**
	 * The one action adapter shared by every toolbar button and menu item, including the per-zone
	 * submenu items. The same instance is added and removed, so it must be the listener registered
	 * on those sources.
	 */
	transient MainFrame_actionAdapter mf_AA = new MainFrame_actionAdapter(this);

	//textes par défaut
	//MainFrame-GENERAL
	String txt_file="Fichier";
	String txt_new="Nouveau projet...";
	String txt_open="Ouvrir un projet...";
	String txt_openr="Ouvrir des projets récents ...";
	String txt_save="Enregistrer";
	String txt_saveas="Enregistrer sous...";
	// Texts for not translated Titles or Messages
	// String for language dependent menu (not used as enum)
	String txt_open_zone="Ouvrir";
	/**
	 * The open, close and activate captions double as commands. createSubZoneMenuItem embeds them
	 * in item names, and actionPerformed compares the caption parsed back from a name against
	 * them. So they must be set before the zone menu is built, and a caption must not contain an
	 * underscore, or the parsed caption would no longer match.
	 */
	String txt_close_zone="Ferner";
	/**
	 * Replaced in setLanguage by a translated text, trimmed and with its first letter in upper
	 * case.
	 */
	String txt_activate_zone="Activer";

	String txt_print="Imprimer";
	String txt_justif_g="Justificatif SIA 380/1 - performance globale";
	String txt_justif_p="Justificatif SIA 380/1 - performances ponctuelles";
	String txt_flux="Répartition des flux de chaleur";
	String txt_table="Bilan mensuel";
	/**
	 * Title of the U-values document, also used for its file name.
	 * 
	 */
	String txt_coefU="Coefficients-U des composants de l'enveloppe";
	String txt_report="Résumé EnerCAD";

	String txt_exit="Quitter";
	String txt_projet="Projet";
	String txt_zones="Zones";

	/**
	 * Label of the input asking for the name of a zone.
	 * 
	 */
	String txt_zone_name="Nom de la zone";
	/**
	 * Label of the input asking for the name of a new zone.
	 * 
	 */
	String txt_zone_name_new="Nom de la nouvelle zone";
	String txt_zone_new="Nouvelle zone";
	String txt_zone_modif="Renommer zone";
	String txt_zone_del="Effacer zone";
	String txt_zone_dupl="Dupliquer zone";

	String txt_meteo="Station climatique";
	String txt_horizon="Horizon lointain";
	String txt_admin="Données administratives";
	String txt_tools="Tools";
	String txt_tools_valDefU="Gestionnaire des matériaux";
	String txt_tools_valU="Outil Toiture / Mur / Plancher";
	String txt_tools_fenU="Outil Fen\u00e8tre";
	String txt_tools_shade="Outil Ombrage";
	String txt_tb_sol="Solaire actif";
	String txt_tb_minergie="Minergie";

	String txt_new_file="Nouveau fichier";
	String txt_open_file="Ouvrir fichier";
	String txt_tb_minergie_qh="<html><body>q<sub style='font-size: 8px;'>h</sub> corrig&eacute;</body></html>";
	/**
	 * Title of the dialog turning the building.
	 * 
	 */
	String txt_tools_turn_building="Tourner bâtiment";

	String txt_out="Resultats";
	String txt_outQh="Bilan thermique annuel, Qh";
	String txt_outFlux="Diagramme des flux";
	String txt_outGraph="Graphique mensuel";
	String txt_outTableau="Tableau mensuel";
	String txt_outResume="Rapport projet";
	String txt_outEnvelop="Rapport enveloppe";
	String txt_outCecb="Certificat énergétique des bâtiments";
	String txt_outCalc="Calcul";

	String txt_help="Aide";
	String txt_doc="Rubriques d'aide";
	String txt_lic="Licence";
	String txt_lic_new="Commander EnerCAD";
	String txt_lic_update="Commander une mise à jour";
	String txt_lic_activate="Activer EnerCAD";
	String txt_lic_plus="Licence supplémentaire";
	String txt_biblio="Ma bibliothèque";
	String txt_biblio_import="Importer bibliothèque (<= 5.0.9)";
	String txt_biblio_export="Export";

	String txt_ecad_search="Recherche mise à jour";
	String txt_ecad_help="Centre de support EnerCAD";
	String txt_prefs="Préférences ...";
	String txt_about="A propos d'EnerCAD";
	//Panel projet
	String txt_nom_projet=" Nom:";
	String txt_horizon_2="Horizon lointain:";
	String txt_meteo_2="Station climatique:";
	String txt_tip_new="Nouveau projet";
	String txt_tip_open="Ouvrir un projet";
	String txt_tip_save="Enregistrer";
	String txt_tip_exit="Quitter EnerCAD";
	String txt_tip_meteo="Station climatique";
	String txt_tip_meteo_src="Jeu de données (SIA 2028 = données 2009; SIA 381/1 = données 1988; RT2000 = données France)";
	String txt_tip_horizon="Assistant horizon lointain";
	String txt_tip_calcMod="Méthode de calcul et de justification";
	String txt_tip_tools_fenU="Outil Fenêtre...";
	String txt_tip_tools_valU="Outil Toiture / Mur / Plancher...";
	String txt_tip_admin="Données administratives figurant sur les formulaires de justification";
	String txt_tip_projet="Nom du projet";
	//Dialogues
	String txt_dlg_outQh="Demande de chaleur Qh";
	String txt_dlg_outGraph="Graphique mensuel";
	String txt_dlg_outFlux="Diagramme des flux";
	String txt_dlg_outTableau="Tableau mensuel";
	String txt_dlg_Cecb="Certificat \u00e9neg\u00e9tique cantonal des b\u00e9timents";
	String txt_standard="Mode standard";
	String txt_expert="Mode expert";
	String txt_dlg_Rapport="Rapport EnerCAD";
	String txt_dlg_Enveloppe="Rapport détaillé de l'enveloppe";
	String txt_dlg_kbob="Bilan écologique";
	String txt_tip_calcul="Actualiser le calcul du bilan thermique (F5)";
	String txt_tip_qh="Bilan thermique: demande de chaleur annuelle Qh et valeur limite SIA";
	String txt_tip_graph="Bilan thermique: graphique mensuel";
	String txt_tip_flux="Bilan thermique: diagramme des flux";
	String txt_tip_tableau="Bilan thermique: tableau mensuel détaillé";
	String txt_tip_ceb="Certificat énergétique cantonal du bâtiment";
	String txt_dlg_horizon="Saisie horizon lointain";
	String txt_dlg_admin="Saisie données administratives";
	String txt_f_lim="Correction Qh limite";
	String txt_tip_f_lim="<html>Facteur de correction pour valeur SIA-limite<br>(Qh limite) [0 ... 1]</html>";
	String txt_calc_selon="Calcul selon";
	String txt_batiment_new="bâtiment neuf";
	String txt_batiment_ren="rénovation";

	//message textes ENERCAD
	String txt_message_exit="<b>Quitter EnerCAD</b><br>Vous retrouverez vos donn&eacute;es lors de votre prochaine session."
										+"Maintenez EnerCAD &agrave; jour en visitant : <a href=\"http://"+"www.thermal-vendor.example"+"\">"+"www.thermal-vendor.example"+"</a><br>";
	/**
	 * French default only. setLanguage, which jbInit calls before the constructor may show this
	 * text, replaces it with a translation filled with the generic name and links.
	 */
	String txt_message_demo="<b>"+Globals.getGenericName()+"</b><br><br>Vous devez disposer d'une cl&eacute; de licence valide; EnerCAD<br>poursuivra en mode DEMO (enregistrement et impression inactifs)."
													+"<br><br>Pour plus d'information, visitez <a href=\"http://"+"www.thermal-vendor.example"+"\">"+"www.thermal-vendor.example"+"</a>";
	String txt_message_new="<b>Nouveau projet</b><br><br>Les donn\u00e9es seront effac\u00e9es: Avez-vous enregistr\u00e9 le projet en cours?";
	String txt_message_open="L'acc\u00e8s aux projets enregistr\u00e9s n&eacute;cessite une licence PRO. V&eacute;rifiez votre licence.";
	String txt_message_alert_open="<b>Ouvir un projet existant:</b><br><br>Avez-vous enregistr&eacute; le projet en cours?";
	String txt_message_open_edu="Ce projet a \u00e9t\u00e9 cr\u00e9e avec une version EDU.<br><br>L'impression des formulaires de justification ne sera pas disponible.";
	String txt_message_save="La fonction d'enregistrement n&eacute;cessite une 3 PRO. V\u00e9rifiez votre licence.";
	/**
	 * Copies the save message once, when the fields are initialised. setLanguage copies it again
	 * after translating the save message, so both always show the same text.
	 */
	String txt_message_saveas=txt_message_save;
	String txt_message_file_print="L'impresssion des formulaires de justification n&eacute;cessite une licence PRO.<br><br> V\u00e9rifiez votre licence.";
	String txt_err_demo="Cette option est désactivée en mode d\u00e9mo";
	String txt_message_help="<b>EnerCAD</b><br><br>Online userguide : <a href=\"http://www.thermal-vendor.example/ecad19/fr/guide/index.php?lan=" + Ecad2007.getCodeLan() + "\">"
													+ "www.thermal-vendor.example" +"</a><br>";

	/**
	 * Several methods replace it with a fresh Config, built from the conf.file.name system
	 * property, before they read or write settings. A stale reference kept elsewhere may therefore
	 * not be the instance this class writes to.
	 */
	transient Config config = new Config(System.getProperty("conf.file.name"));
	String lListe[]=new String[] {"DEMO","Education","Education (time limit)","Education (standard)","PRO (commande)","PRO (standard)"};
	/**
	 * Built by setHelpAboutText, which setLanguage and a change of calculation mode call. It is
	 * null until then and depends on the current mode.
	 */
	String txt_message_about;
	String txt_e_file="Erreur dans la lecture du fichier.";
	/**
	 * Rows of {mode id, label, building kind} for jColCb_calc. getCalcValues builds them,
	 * setLanguage rebuilds them after translating the labels, and refresh("mf") only builds them
	 * if still null.
	 */
	String[][] calcvalues;

	/**
	 * Builds the frame together with its desktop panel.
	 */
	public MainFrame() {
        this(true);
    }

  /**
   * The flag decides whether jbInit creates the desktop panel. Any exception thrown during set-up
   * goes to Ecad2007.trace and is swallowed, so a partly built frame can still be returned to the
   * caller.
   */
  public MainFrame(boolean createMainFramePanel) {
		b_mfp = createMainFramePanel;
    try {
    	// With EXIT_ON_CLOSE the frame's window listeners run before the program ends, which is
    	// when windowClosing saves the settings.
    	setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        jbInit();

        //avertissement mode DEMO
        if(Ecad2007.getLicenseLevel() < 0) {
          JTextPane jTP_demo = new JTextPane();
    			jTP_demo.setContentType("text/html");
    			jTP_demo.setBackground(bgcolor);
    			jTP_demo.setText(globals.transformToHTML(txt_message_demo,bgcolor));
    			jTP_demo.setEditable(false);
    			jTP_demo.addHyperlinkListener(new MainFrame_HyperlinkAdapter(this));

          StyledDocument doc = jTP_demo.getStyledDocument();
    			Style style = jTP_demo.addStyle("FT_STAND", null);
    			StyleConstants.setFontFamily(style, FT_STAND.getFamily());
    			StyleConstants.setFontSize(style, FT_STAND.getSize());
    			StyleConstants.setBackground(style, this.getBackground());
    			// Applies the standard font family and size as a character style without replacing
    			// existing attributes (last argument false). It covers as many characters as the
    			// untransformed message has.
    			doc.setCharacterAttributes(0, txt_message_demo.length(), style, false);

          JOptionPane.showMessageDialog(this, jTP_demo, Globals.getGenericName(), JOptionPane.INFORMATION_MESSAGE);
        }
    }
    catch(Exception exception) {
        Ecad2007.trace(exception);
    }
  }

//liens HTML dans les JTextPane
private class MainFrame_HyperlinkAdapter implements HyperlinkListener {
	MainFrame adaptee;

	MainFrame_HyperlinkAdapter(MainFrame adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent he) {
		adaptee.hyperlinkUpdate(he);
	}
}

/**
 * Delegates every button and menu action to MainFrame.actionPerformed. While a modal dialog opened
 * by that action is running its own event loop, a second click on the same button or item finds no
 * listener, so the same action cannot start again inside itself.
 */
class MainFrame_actionAdapter implements java.awt.event.ActionListener {
	MainFrame adaptee;

	MainFrame_actionAdapter(MainFrame adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		//l'écouteur est retiré pendant le traitement pour éviter les appels répétés
		Object object = ae.getSource();
		AbstractButton ab = null;
		// Only AbstractButton sources can be detached. Other sources are still delegated, and
		// nothing is re-added for them.
		if (object instanceof AbstractButton) {
			ab = (AbstractButton) object;
			ab.removeActionListener(this);
		}
		// The re-add sits in a finally block, so the button gets this listener back even when
		// adaptee.actionPerformed throws.
		try {
			adaptee.actionPerformed(ae);
		} finally {
			if (ab != null)
				ab.addActionListener(this);
		}
	}
}

  /**
   * Order matters. Formats and translations come first. Then the project database: it is recreated
   * at licence level 0, checked for an unreadable older build, and recreated when its calculation
   * mode is -1. Zone frames, icons and translated texts follow. Only then are the widgets laid
   * out, the desktop panel built and the first calculation run, because the layout reads the
   * loaded project values, icons and texts.
   */
  private void jbInit() throws Exception {
    df2 = Ecad2007.getDecimalFormat("0.00");
    df1 = Ecad2007.getDecimalFormat("0.0");
    df0 = Ecad2007.getDecimalFormat("0");
    // globals is created at its declaration and never set to null, so this block always runs; the
    // layout below relies on the icons and texts it loads.
    if (globals != null) {
      globals.setParent(this);
      bgcolor = this.getBackground();
      gen_trad = Ecad2007.getTraduction("gen");
      mf_trad = Ecad2007.getTraduction("mf");
      mfhelp = Ecad2007.getHelpTraduction("mf");
      // At licence level 0 the project folder is replaced by the default project before DM_Pro is
      // built, so the demo session starts from the default project files.
      if (Ecad2007.getLicenseLevel() == 0) {
        createNewProject(false, null);
      }
      Ecad2007.setDM_Pro(new DM_Pro());
      int errorCode = Ecad2007.getDM_Pro().getErrorCode();
      int buildVER = Ecad2007.getScy(Globals.PROJECT_NAME).getIntValue("buildVER");
      // Projet d'une version antérieure illisible : proposer un nouveau projet
      if (errorCode == 30000 && buildVER < 422 && Ecad2007.lLevel > 0) {
        Globals.println("errorCode: " + errorCode);
        int yes = JOptionPane.showConfirmDialog(this, globals.
                                                transformToHTML(txt_message_alert_open, bgcolor),
                                                "EnerCAD-info", JOptionPane.YES_NO_OPTION,
                                                JOptionPane.QUESTION_MESSAGE);
        // Yes replaces the project folder with the default one and builds DM_Pro again from it;
        // the start-up then continues normally.
        if (yes == JOptionPane.YES_OPTION) {
          createNewProject();
          Ecad2007.setDM_Pro(new DM_Pro());
        }
        else {
          // Non : archivage du projet puis fermeture
          String ecadDataDir = System.getProperty("ecad.home.dir");
          // No packs the current project folder under ecad.home.dir/data/var through JarFile,
          // closes both database connections and ends the program without showing the window.
          String dir = ecadDataDir + "data" + File.separator + "var" +
              File.separator + Globals.PROJECT_NAME;
          JarFile jf = new JarFile(this, dir);
          jf.createJarFile();
          Ecad2007.closeConnection(Globals.PROJECT_NAME);
          Ecad2007.closeConnection(Globals.ENERCAD_NAME);
          System.exit(0);
        }
      }
      // The project's stored mode becomes the global mode. The value -1 is answered with a beep,
      // the file-read error message and a new default project.
      Ecad2007.setCalcmod(Ecad2007.getDM_Pro().getCalcMod());
      if (Ecad2007.getIntCalcmod() == -1) {
        globals.beep();
        JOptionPane.showMessageDialog(this, txt_e_file, "EnerCAD-info", JOptionPane.ERROR_MESSAGE);
        createNewProject();
      }

      // The stored project path is reopened only when internal frames are already registered. If
      // extraction fails a new project is created instead, and DM_Zone is rebuilt in both cases.
      if (Ecad2007.getInternalMainFrames() != null &&
          Ecad2007.getInternalMainFrames().size() > 0) {
        boolean b_open = openProject();
        if (!b_open) {
          createNewProject();
        }
        Ecad2007.setDM_Zone(new DM_Zone());
      }
      // Reads the project's imf_pos, imf_zorder and imf_open values. This fills m_loc, m_zorder
      // and m_open, which the stacking code at the end of jbInit and createNewMainFramePanel then
      // use.
      createZoneFrames();

      // The "int" weather module supplies the source list and the station map for the two weather
      // combo boxes laid out further down.
      dm_met = new DM_Met("int", "");

      im_gen = globals.getResources("gen");
      mf_trad = Ecad2007.getTraduction("mf");
      im_new = im_gen.get("new");
      im_open = im_gen.get("open");
      im_save = im_gen.get("save");
      im_saveas = im_gen.get("saveas");
      im_exit = im_gen.get("exit");
      im_help = im_gen.get("help");
      im_fenu = im_gen.get("fenu");
      im_valu = im_gen.get("valu");
      im_valdefu = im_gen.get("valdefu");
      im_turn_building = im_gen.get("turn_building");
      im_admin = im_gen.get("admin");
      im_horizon = im_gen.get("horizon");
      im_horizon2016 = im_gen.get("horizon2016");
      im_horizon_16x16 = im_gen.get("horizon_16x16");
      im_tools_sol = im_gen.get("tools_sol");
      im_tools_minergie = im_gen.get("tools_minergie");
      im_calcul = im_gen.get("calc");
      im_out_qh = im_gen.get("out_qh");
      im_out_qh_p = im_gen.get("out_qh_p");
      im_out_graph = im_gen.get("out_graph");
      im_out_flux = im_gen.get("out_flux");
      im_out_tableau = im_gen.get("out_tableau");
      im_out_envelope = im_gen.get("out_envelope");
      im_out_report = im_gen.get("out_report");
      im_out_cecb = im_gen.get("out_ceb");
      im_kbob = im_gen.get("kbob");
      im_dummy = im_gen.get("dummy");
      im_ecad = im_gen.get("ecad");
      // setLanguage needs mf_trad, gen_trad and an active zone from the registry. It also builds
      // calcvalues, which jColCb_calc loads below, so it must run before the layout code.
      setLanguage();
    }

    this.addWindowListener(new MainFrame_WindowAdapter(this));
    contentPane.setLayout(null);
    contentPane.setBackground(new Color(180, 180, 180));
    scrollPane = new JScrollPane(contentPane,
                                 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                 JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    scrollPane.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1,
        this.getBackground()));
    // Reads "x,y,width,height" as saveAllSettings writes it under the "Main" key. For example,
    // "10,20,1200,900" places the frame at (10,20) and sizes it 1200 by 900; any other number of
    // parts falls back to the full screen at the default location.
    String main = config.getPropertyString("properties", "pos",
                                           new String[] {"Main"});
    String[] size = main.split(",");
    sSz = Toolkit.getDefaultToolkit().getScreenSize();
    if(size.length==4){
      screenSize = new Dimension(Globals.getIntValue(size[2]),
                                 Globals.getIntValue(size[3]));
      this.setLocation(Globals.getIntValue(size[0]), Globals.getIntValue(size[1]));
    }else{
      screenSize = sSz;
    }
    this.setSize(new Dimension(screenSize));
    // On a screen smaller than 1010 by 800, the content pane asks for 1010 by 800 and the scroll
    // pane for the window size, so scroll bars appear instead of the toolbars being cut off.
    if(sSz.width<1010 || sSz.height<800){
      scrollPane.setPreferredSize( screenSize );
      contentPane.setPreferredSize( new Dimension( 1010,800 ));
    }
    this.setIconImage(im_ecad.getImage());
    // The stored project path is shown in the title after a spaced dash. When the element module
    // is created here, an empty module clears the path and licence level 0 replaces it with "
    // Demo".
    String proPath = config.getPropertyString("properties", "dir",
                                              new String[] {"mf", "pro"});
    if(!proPath.equals("")){
      proPath = "  -  "+proPath;
    }

    // The empty branch leaves an existing element module untouched, so the path adjustments in the
    // else branch apply only when the module is created at this point.
    if (Ecad2007.getDM_Element(0) != null) {
    }
    else {
      Ecad2007.setDM_Element(0, new DM_Element(0));
      if (Ecad2007.getDM_Element(0).size() == 0) {
        proPath = "";
      }
      if (Ecad2007.getLicenseLevel() == 0) {
        proPath = " Demo";
      }
    }

    // Build 515 leaves the version number out of the title; every other build shows it.
    if(Globals.int_ver ==515){
    this.setTitle(Globals.getGenericName()+" ("+"2021-03-02"+")"+proPath);
    }else{
      this.setTitle(Globals.getGenericName()+" "+Globals.getVersion()+" ("+"2021-03-02"+")"+proPath);
    }
    statusBar.setText(" ");
    this.createMenuBar();

    // The project bar sits directly below the 22-pixel main toolbar, and both span the screen
    // width. Their summed heights are what resizeMainFrame adds to the frame size.
    jTB_projet.setBounds(new Rectangle(0, 22, sSz.width, 22));
    jTB_projet.setLayout(null);
    jTB_projet.setFloatable(false);
    jTB_projet.setBorderPainted(false);
    jTF_projet.setBounds(new Rectangle(46, 1, 470, 20));
    jTF_projet.setColumns(70);
    jTF_projet.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jTF_projet.setToolTipText(txt_tip_projet);
    // prevProjName starts as the stored project name, so focusLost can tell whether the user
    // changed it before writing the project row.
    prevProjName = Ecad2007.getDM_Pro().getNOM_B();
    jTF_projet.setText(prevProjName);
    jTF_projet.addFocusListener(new MainFrame_focusAdapter(this));
    jLa_projet.setBounds(new Rectangle(1, 1, 45, 20));
    jLa_projet.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jLa_projet.setText(txt_nom_projet);
    jB_admin.setIcon(im_admin);
    jB_admin.setToolTipText(txt_tip_admin);
    jB_admin.setBounds(new Rectangle(516, 1, 20, 20));
    jB_admin.addActionListener(mf_AA);
    jLa_f_lim.setText(txt_f_lim);
    jLa_f_lim.setBounds(new Rectangle(860, 1, 128, 20));
    jLa_f_lim.setHorizontalAlignment(JLabel.LEFT);
    // The field shows two decimals. The value it holds is the correction factor that focusLost
    // keeps above 0 and at most 1.
    jFTF_f_lim = new PrivateFormattedTextField(df2);
    jFTF_f_lim.setBounds(new Rectangle(980, 1, 35, 20));
    jFTF_f_lim.setToolTipText(txt_tip_f_lim);
    jFTF_f_lim.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jFTF_f_lim.setHorizontalAlignment(JTextField.RIGHT);
    prevFLim = Ecad2007.getDM_Pro().getF_LIM();
    jFTF_f_lim.setValue(Double.valueOf(prevFLim));
    jFTF_f_lim.addFocusListener(new MainFrame_focusAdapter(this));
    jFTF_f_lim.addKeyListener(new MainFrame_KeyAdapter(this));

    jTB_main.setLayout(null);
    jTB_main.setFloatable(false);
    jTB_main.setBorderPainted(false);
    jTB_main.setBounds(new Rectangle(0, 0, sSz.width, 22));
    jB_new.setIcon(im_new);
    jB_new.setToolTipText(txt_tip_new);
    jB_new.setBounds(new Rectangle(1, 0, 24, 22));
    jB_new.addActionListener(mf_AA);
    jB_open.setIcon(im_open);
    jB_open.setToolTipText(txt_tip_open);
    jB_open.setBounds(new Rectangle(26, 0, 24, 22));
    jB_open.addActionListener(mf_AA);
    jB_save.setIcon(im_save);
    jB_save.setToolTipText(txt_tip_save);
    jB_save.setBounds(new Rectangle(51, 0, 24, 22));
    jB_save.addActionListener(mf_AA);
    jB_exit.setIcon(im_exit);
    jB_exit.setToolTipText(txt_tip_exit);
    jB_exit.setBounds(new Rectangle(76, 0, 24, 22));
    jB_exit.addActionListener(mf_AA);
    jB_fenU.setIcon(im_fenu);
    jB_fenU.setToolTipText(txt_tip_tools_fenU);
    jB_fenU.setBounds(new Rectangle(130, 0, 24, 22));
    jB_fenU.addActionListener(mf_AA);
    jB_valDefU.setIcon(im_valdefu);
    jB_valDefU.setToolTipText(txt_tools_valDefU);
    jB_valDefU.setBounds(new Rectangle(110, 0, 24, 22));
    jB_valDefU.addActionListener(mf_AA);
    jB_turn_building.setIcon(im_turn_building);
    jB_turn_building.setToolTipText(txt_tools_turn_building);
    jB_turn_building.setBounds(new Rectangle(135, 0, 24, 22));
    jB_turn_building.addActionListener(mf_AA);
    jLa_horizon_lointain.setText(txt_horizon_2);
    jLa_horizon_lointain.setBounds(new Rectangle(570, 2, 100, 20));
    jLa_horizon_lointain.setHorizontalAlignment(JLabel.RIGHT);
    horizonIcon2016 = new HorizonIcon2016(im_horizon2016);
    horizonIcon = new HorizonIcon(im_horizon);
    // Icône d'horizon selon la méthode de calcul
    if (Ecad2007.getCalcmod().intValue() >= 7) {
      horizonIcon2016.setAngles(Ecad2007.getDM_Pro().getAS_B());
      jB_horizon.setIcon(horizonIcon2016);
    }
    else {
      horizonIcon.setAngles(Ecad2007.getDM_Pro().getAS_B());
      jB_horizon.setIcon(horizonIcon);
    }
    jB_horizon.setToolTipText(txt_tip_horizon);
    jB_horizon.setBounds(new Rectangle(685, 2, 160, 20));
    jB_horizon.addActionListener(mf_AA);
    jB_calc.setIcon(im_calcul);
    jB_calc.setToolTipText(txt_tip_calcul);
    jB_calc.setBounds(new Rectangle(860, 0, 24, 22));
    jB_calc.addActionListener(mf_AA);
    jB_qh.setIcon(im_out_qh);
    jB_qh.setToolTipText(txt_tip_qh);
    jB_qh.setBounds(new Rectangle(890, 0, 24, 22));
    jB_qh.addActionListener(mf_AA);
    jB_graph.setIcon(im_out_graph);
    jB_graph.setToolTipText(txt_tip_graph);
    jB_graph.setBounds(new Rectangle(915, 0, 24, 22));
    jB_graph.addActionListener(mf_AA);
    jB_flux.setIcon(im_out_flux);
    jB_flux.setToolTipText(txt_tip_flux);
    jB_flux.setBounds(new Rectangle(940, 0, 24, 22));
    jB_flux.addActionListener(mf_AA);
    jB_tableau.setIcon(im_out_tableau);
    jB_tableau.setToolTipText(txt_tip_tableau);
    jB_tableau.setBounds(new Rectangle(965, 0, 24, 22));
    jB_tableau.addActionListener(mf_AA);
    jB_ceb.setIcon(im_out_cecb);
    jB_ceb.setToolTipText(txt_tip_ceb);
    jB_ceb.setBounds(new Rectangle(990, 0, 24, 22));
    jB_ceb.addActionListener(mf_AA);

    // Sources and stations come from the "int" weather module built earlier. The ids selected
    // below come from Ecad2007.getIdMet with arguments 12 for the station and 3 for the source,
    // the same pairing that itemStateChanged writes back with setIdMet.
    sources = dm_met.getMetSrc();
    stations = dm_met.getMetSia();
    jLa_station_climatique.setText(txt_meteo_2);
    jLa_station_climatique.setBounds(new Rectangle(159, 2, 121, 20));
    jLa_station_climatique.setHorizontalAlignment(JLabel.RIGHT);
    // Station rows are sorted by name; the second visible column shows the altitude in metres,
    // formatted without decimals.
    String[][] metvalues = getMeteoStations(stations);
    jColCb_met.setBounds(new Rectangle(283, 2, 170, 19));
    jColCb_met.setColumnColors(new Color[] {Color.yellow, this.getBackground()});
    jColCb_met.setColumnWidths(new int[] {106, 50});
    jColCb_met.loadValues(metvalues);
    jColCb_met.setEditorColumnsVisible(true);
    jColCb_met.setMaximumRowCount(16);
    jColCb_met.setToolTipText(txt_tip_meteo);
    jColCb_met.setSelectedId(Ecad2007.getIdMet(12));
    // Listeners are attached only after the first selection is set, so that selection does not run
    // itemStateChanged. Later reloads in refresh and setLanguage happen with the listeners in
    // place. The mouse listener supplies the user-click flags.
    jColCb_met.addItemListener(new MainFrame_itemAdapter(this));
    jColCb_met.addMouseListener(new MainFrame_mouseAdapter(this));
    String[][] srcvalues = getMeteoSources(sources);
    jColCb_src.setBounds(new Rectangle(455, 2, 80, 19));
    jColCb_src.setColumnColors(new Color[] {Color.yellow});
    jColCb_src.setColumnWidths(new int[] {80});
    jColCb_src.loadValues(srcvalues);
    jColCb_src.setEditorColumnsVisible(true);
    jColCb_src.setMaximumRowCount(16);
    jColCb_src.setToolTipText(txt_tip_meteo_src);
    jColCb_src.setSelectedId(Ecad2007.getIdMet(3));
    jColCb_src.addItemListener(new MainFrame_itemAdapter(this));
    jColCb_src.addMouseListener(new MainFrame_mouseAdapter(this));
    jColCb_calc.setBounds(new Rectangle(550, 1, 295, 19));
    jColCb_calc.setColumnColors(new Color[] {Color.yellow, this.getBackground()});
    jColCb_calc.setColumnWidths(new int[] {200, 95});
    // calcvalues was filled by setLanguage above. The selection uses the project's stored mode as
    // a string, matching the first column of the rows.
    jColCb_calc.loadValues(calcvalues);
    jColCb_calc.setEditorColumnsVisible(true);
    jColCb_calc.setToolTipText(txt_tip_calcMod);
    jColCb_calc.setSelectedId(String.valueOf(Ecad2007.getDM_Pro().getCalcMod()));
    jColCb_calc.addItemListener(new MainFrame_itemAdapter(this));
    jColCb_calc.addMouseListener(new MainFrame_mouseAdapter(this));

    this.setJMenuBar(jMB_main);
    jMB_main.add(jMF_file);
    jMB_main.add(jMF_pro);
    jMB_main.add(jMF_tools);
    jMB_main.add(jMF_out);
    jMB_main.add(jMF_help);
    jTB_main.add(jLa_horizon_lointain, null);
    jTB_main.add(jLa_station_climatique, null);
    // jB_ceb is configured in every build but added to the toolbar only from build 427.
    if (Globals.int_ver >= 427) {
      jTB_main.add(jB_ceb, null);
    }
    jTB_main.add(jB_tableau, null);
    jTB_main.add(jB_flux, null);
    jTB_main.add(jB_graph, null);
    jTB_main.add(jB_qh, null);
    jTB_main.add(jB_new, null);
    jTB_main.add(jB_horizon, null);
    jTB_main.add(jB_calc, null);
    jTB_main.add(jB_save, null);
    jTB_main.add(jB_open, null);
    jTB_main.add(jB_valDefU, null);
    jTB_main.add(jB_turn_building, null);
    jTB_main.add(jColCb_met, null);
    jTB_main.add(jColCb_src, null);
    jTB_main.add(jB_exit, null);
    jTB_projet.add(jLa_projet, null);
    jTB_projet.add(jTF_projet, null);
    jTB_projet.add(jColCb_calc, null);
    jTB_projet.add(jB_admin, null);
    jTB_projet.add(jLa_f_lim, null);
    jTB_projet.add(jFTF_f_lim, null);
    contentPane.add(jTB_projet, null);
    contentPane.add(jTB_main, null);
    contentPane.add(statusBar, BorderLayout.SOUTH);
    this.add(scrollPane);
    this.addComponentListener(new MainFrame_ComponentAdapter(this));
    // Flag 3 sizes both the content pane and the frame. mfp does not exist yet, so the solar
    // frame's z-order comes from the stored "imfs" config value.
    resizeMainFrame();
    if (b_mfp) {
      mfp = createNewMainFramePanel(false);
    }
    // b_init lets itemStateChanged act from now on. updateCalc(false) rebuilds the weather and
    // project modules and refreshes the frames without recalculating each zone first.
    b_init = true;
    updateCalc(false);

    // Remise au premier plan des fenêtres selon l'ordre enregistré
    long fLevel = 4;
    // Build 515 fixes the feature level at 4; every other build reads it from the ENERCAD_NAME
    // Scy.
    if (515 != Globals.int_ver) {
      fLevel = Ecad2007.getScy(Globals.ENERCAD_NAME).getLongValue("fLevel");
    }
    long lLevel = Ecad2007.getLicenseLevel();
    // Frames are raised one by one in the order Globals.sortByValues returns for the stored
    // z-order values, so the last frame raised ends up on top. Key -1 is the solar frame, raised
    // only when both levels are at least 2 from build 500.
    Iterator<Integer> it_zorder = Globals.sortByValues(m_zorder, true).keySet().iterator();
    while (it_zorder.hasNext()) {
      int id = it_zorder.next().intValue();
      if (id >= 0) {
        // Zones other than 0 are raised only from build 520 with a licence level above 2, the same
        // rule createZoneFrames used to build them.
        if ( (Globals.int_ver >= 520 && Ecad2007.getLicenseLevel() > 2) || id == 0) {
          InternalMainFrame imf = Ecad2007.getInternalMainFrame(id);
          imf.moveToFront();
        }
      }
      else if (fLevel >= 2 && lLevel >= 2 && Globals.int_ver >= 500) {
        InternalActiveSolarFrame iasf = Ecad2007.getInternalActiveSolarFrame();
        if (iasf != null) {
          iasf.moveToFront();
        }
      }
    }
  }

  /** Listener for 'MainFrame' for complete application. */
  void actionPerformed(ActionEvent ae)
  {
    File db_usrcat;

    // Each branch matches the event source by identity against its toolbar button and menu item.
    // Per-zone submenu items are recognised later by their action-command prefix, so the exact
    // matches for the fixed zone items must stay ahead of that branch.
    if (ae.getSource() == jB_new || ae.getSource() == jMI_file_new)
    {
      int yes = 0; 
      yes = JOptionPane.showConfirmDialog(this, globals.transformToHTML(txt_message_new,bgcolor), "EnerCAD-info", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
      // 0 is YES_OPTION. The project is reset, the desktop panel is rebuilt with repaint so the
      // old panel leaves the content pane, and every zone is recalculated.
      if(yes == 0)
      {
        initializeNewProject();
        mfp = createNewMainFramePanel(true);
        updateCalc();
      }
    }
    else if (ae.getSource() == jB_open || ae.getSource() == jMI_file_open)
    {
      // Opening needs a licence level above 0. openProject(true) shows its own file choice, and
      // its result is not checked; the wait cursor covers only the desktop panel rebuild that
      // follows.
      if (Ecad2007.lLevel > 0)
      {
        int yes = javax.swing.JOptionPane.showConfirmDialog(this, globals.transformToHTML(txt_message_alert_open,bgcolor), "EnerCAD-info", javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE);
        if(yes == 0)
        {
          openProject(true);
          Component glasspane = ((JFrame)SwingUtilities.getRoot(this)).getGlassPane();
          glasspane.setCursor(new Cursor(Cursor.WAIT_CURSOR));
          glasspane.setVisible(true);
          mfp = createNewMainFramePanel(true);
          glasspane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          glasspane.setVisible(false);
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this,  globals.transformToHTML(txt_message_open,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jB_save || ae.getSource() == jMI_file_save)
    {
      if (Ecad2007.lLevel > 0)
      {
        // The project is stored as a folder under ecad.home.dir/data/var, and saving packs that
        // folder through JarFile.
        String dir = System.getProperty("ecad.home.dir") + "data" + File.separator + "var" + File.separator + Globals.PROJECT_NAME;
        JarFile jf = new JarFile(this,dir);
        String proPath = null;
        proPath = Globals.getProjectAbsolutePath();
        // A plain save passes a target file to createJarFile only after a save-as in this session
        // (b_saveas). Before that, and when the project path is blank, the no-argument
        // createJarFile is used.
        if(b_saveas == false) proPath = null;
        if (proPath == null)
        {
          jf.createJarFile();
        }
        else if(proPath.trim().equals(""))
        {
          jf.createJarFile();
        }
        else
        {
          jf.createJarFile(new File(proPath));
        }
        
        
      }
      else
      {
        JOptionPane.showMessageDialog(this, globals.transformToHTML(txt_message_save,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jMI_file_saveas)
    {
      // Save-as writes the archive through createJarFile, then rereads the mf/pro path from a
      // fresh Config, keeps it as the project path with "&#92;" turned back into backslashes, and
      // shows it in the title. b_saveas then makes later plain saves write straight to that path.
      if (Ecad2007.getLicenseLevel() > 0)
      {
        String ecadDataDir = System.getProperty("ecad.home.dir");
        String dir = ecadDataDir + "data" + File.separator + "var" + File.separator + Globals.PROJECT_NAME;
        JarFile jf = new JarFile(this,dir);
        jf.createJarFile();
        config = new Config(System.getProperty("conf.file.name"));
        String proPath = config.getPropertyString("properties","dir",new String[]{"mf","pro"});
        // The stored path has its backslashes encoded as "&#92;" and they are restored before the
        // path is kept.
        Globals.setProjectAbsolutePath(proPath.replaceAll("&#92;", "\\\\"));
        if(!proPath.equals("")) proPath = "  -  " + proPath;
        setTitle(new StringBuilder().append(Globals.getGenericName()).append(" ").append(Globals.getVersion()).append(" (").append("2021-03-02").append(")").append(proPath).toString());
        b_saveas = true;
      }
      else
      {
        JOptionPane.showMessageDialog(this, globals.transformToHTML(txt_message_saveas,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jB_exit || ae.getSource() == jMI_file_exit)
    {
      // At licence levels 0 and below, the exit message is shown with option type 2 (OK/Cancel),
      // and only OK (0) exits. These levels exit without quitApplication, so dialog positions and
      // window settings are not saved.
      if (Ecad2007.getLicenseLevel() <= 0)
      {
        int ok = displayMessageBox(txt_message_exit, 2);
        if (ok == 0)
          System.exit(0);

      }
      else
      {
        // Licensed users leave without a prompt, after quitApplication has closed the dialogs,
        // saved the settings and closed the sessions.
        quitApplication();
        System.exit(0);
      }
    }
    // Start documents
    else if (ae.getSource() == jMI_file_print_justificatif_g)
    {
      // The global form prints when the feature level is positive, or when it is negative and the
      // licence level is positive. A feature level of exactly 0 always refuses and shows the
      // licence message.
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");;
      long lLevel = Ecad2007.getLicenseLevel();
      if (fLevel > 0 || (fLevel < 0 && lLevel > 0))
      {
        // Every print first recalculates all zones, so the document reflects the current inputs.
        // It then renders an FO document to PDF and opens the PDF only when printing succeeded.
        updateCalc();
        PrtSIA prtsia = new PrtSIA("jglobal");
        PrintUtilities pu = new PrintUtilities(this);
        String xx = prtsia.buildFoJGlobal();
        // The file name is the project file name without ".pro" plus a suffix: house.pro gives
        // house_globals, and without a project file it is just globals. This local String hides
        // the globals field only inside this if-block.
        String globals = getProjectFileName();
        if (globals.equals("")) globals = "globals";
        else globals = String.format("%s_%s", globals, "globals");
        boolean res = pu.printFop(xx, globals);
        if (res)
        {
          pu.openPdf();
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this, globals.transformToHTML(txt_message_file_print,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jMI_file_print_justificatif_p)
    {
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");
      long lLevel = Ecad2007.getLicenseLevel();
      // The single-performance, flux and table forms need a feature level above 2, or a negative
      // feature level together with a licence level above 2.
      if (fLevel > 2 || (fLevel < 0 && lLevel > 2))
      {
        updateCalc();
        PrtSIA prtsia = new PrtSIA("jponctuel");
        PrintUtilities pu = new PrintUtilities(this);
        String xx = prtsia.buildFoJPonctuel();
        String single = getProjectFileName();
        if (single.equals("")) single = "single";
        else single = String.format("%s_%s", single, "single");
        boolean res = pu.printFop(xx, single);
        if (res)
        {
          pu.openPdf();
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this, globals.transformToHTML(txt_message_file_print,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jMI_file_print_flux)
    {
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");
      long lLevel = Ecad2007.getLicenseLevel();
      if (fLevel > 2 || (fLevel < 0 && lLevel > 2))
      {
        updateCalc();
        PrtSIA prtsia = new PrtSIA("jflux");
        PrintUtilities pu = new PrintUtilities(this);
        prtsia.buildFoJFlux();
        String flux = getProjectFileName();
        if (flux.equals("")) flux = "flux";
        else flux = String.format("%s_%s", flux, "flux");
        // Flux, table and CEB documents are built in parts: the form FO and its image FOs are
        // merged into one PDF instead of printing a single FO string.
        boolean res = pu.printMergedFop(prtsia.getFopForm(), prtsia.getImagesFop(), flux);
        if (res)
        {
          pu.openPdf();
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this, globals.transformToHTML(txt_message_file_print,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jMI_file_print_table)
    {
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");
      long lLevel = Ecad2007.getLicenseLevel();
      if (fLevel > 2 || (fLevel < 0 && lLevel > 2))
      {
        updateCalc();
        PrtSIA prtsia = new PrtSIA("jtable");
        PrintUtilities pu = new PrintUtilities(this);
        prtsia.buildFoJTable();
        String table = getProjectFileName();
        if (table.equals("")) table = "table";
        else table = String.format("%s_%s", table, "table");
        boolean res = pu.printMergedFop(prtsia.getFopForm(), prtsia.getImagesFop(), table);
        if (res)
        {
          pu.openPdf();
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this, globals.transformToHTML(txt_message_file_print,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jMI_file_print_report)
    {
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");;
      long lLevel = Ecad2007.getLicenseLevel();
      // The report is more permissive than the other forms: a positive feature level or a positive
      // licence level is enough.
      if (fLevel > 0 || lLevel > 0)
      {
        updateCalc();
        PrtSIA prtsia = new PrtSIA("resume");
        PrintUtilities pu = new PrintUtilities(this);
        String xx = prtsia.buildFoJReport();
        String report = getProjectFileName();
        if (report.equals("")) report = "report";
        else report = String.format("%s_%s", report, "report");
        boolean res = pu.printFop(xx, report);
        if (res)
        {
          pu.openPdf();
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this, globals.transformToHTML(txt_message_file_print,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jMI_file_print_ceb)
    {
      // Below build 427 the CEB print item is not in the menu, and this branch does nothing.
      if (Globals.int_ver > 426)
      {
        long fLevel = 4;
        if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");;
        long lLevel = Ecad2007.getLicenseLevel();
        boolean b_lic = fLevel > 2 || (fLevel < 0 && lLevel > 2);
        if (b_lic)
        {
          updateCalc();
          PrtSIA prtsia = new PrtSIA("cecb");
          PrintUtilities pu = new PrintUtilities(this);
          prtsia.buildFoJCeb();
          String ceb = getProjectFileName();
          if (ceb.equals("")) ceb = "ceb";
          else ceb = String.format("%s_%s", ceb, "ceb");
          boolean res = pu.printMergedFop(prtsia.getFopForm(), prtsia.getImagesFop(), ceb);
          if (res == true)
          {
            pu.openPdf();
          }
        }
        else
        {
          JOptionPane.showMessageDialog(this, globals.transformToHTML(txt_message_file_print,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
        }
      }
    }
    else if (ae.getSource() == jMI_file_print_coeffU)
    {
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");
      long lLevel = Ecad2007.getLicenseLevel();
      
      Globals.println("Prepares printing U-values:");
      Globals.println("License level: " + lLevel + " File license level: " + fLevel);
      // A TreeSet with CompComparator orders envelopes by component reference and keeps only one
      // envelope for each reference, so a component used in several zones prints once.
      TreeSet<Envelope> ts = new TreeSet<Envelope>(new CompComparator());

      // The inverse of the print rule above: refused unless the feature level is above 2, or it is
      // negative and the licence level is above 2.
      if (fLevel <= 2 && (fLevel >= 0 || lLevel <= 2))
      {
        JOptionPane.showMessageDialog(this, globals.transformToHTML(txt_message_file_print,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
        return;
      }

      // Collects the envelope elements of every registered zone frame, using one element module
      // per zone with the same bitwise filter string.
      TreeMap<Integer, InternalMainFrame> tm = Ecad2007.getImf();

      if (tm != null)
      {
        for (Iterator<InternalMainFrame> iterator = tm.values().iterator(); iterator.hasNext();)
        {
          InternalMainFrame imf = iterator.next();
          int idZ = imf.getIdZone();
          // select only from this Zone
          DM_Element dm_element = new DM_Element(idZ,0);
          Map<Integer, Envelope> m_elements = dm_element.getElementDataByBitWiseCheck("15,3,127");
          if(m_elements!=null) ts.addAll(dm_element.getElementDataByBitWiseCheck("15,3,127").values());
        }
      }

      // pages[0] is increased before each page is built, so the first page is numbered 1. pages[1]
      // is the number of collected envelopes, fixed before any element is skipped.
      int[] pages = { 0, ts.size() };
      ArrayList<Component> components = new ArrayList<Component>(ts.size());

      String ref;
      String[] cc;
      Envelope envelope;

      int ii,nlay,type;

      Object[] refs;

      Object[][] data;
      String[][] dimdata;
      String[][] flags;

      DMpr_Comp dmpr_comp = Ecad2007.getDMpr_Comp();
      // First pass: opaque components, whose reference has "1" in its second comma field.
      // References with fewer than five fields are skipped, and windows are handled in the second
      // pass so they print after all opaque components.
      for (Iterator<Envelope> iterator = ts.iterator(); iterator.hasNext();)
      {
        envelope = iterator.next();
        DMpr_ValU datamodule = new DMpr_ValU();
        Calculation calc = new Calculation();

        ref = "";
        if (envelope != null) ref = envelope.getId_c();
        cc = ref.split(",");
        if(cc == null || cc.length < 5) continue;
        if(cc[1].equals("1"))
        {
          // Accmat
          if(dmpr_comp.checkComponent(ref) == false)
          {
            // A reference missing from the component table is looked up by bitwise check, and
            // field 17 of the result replaces the third part: "a,1,b,c,d" becomes "a,1,X,c,d" with
            // X from refs[17]. If that still is not found, the element is skipped.
            refs = dmpr_comp.getComponentByBitWiseCheck(ref,4);
            if (refs != null) ref = cc[0] + "," + cc[1] + "," + Globals.getStringValue(refs[17] + "," + cc[3] + "," + cc[4]);
          }

          if (dmpr_comp.checkComponent(ref) == false) continue;

          nlay = dmpr_comp.getNumbersOfLayers(ref);

          datamodule.setComponentName(dmpr_comp.getComponentName(ref));
          datamodule.setValeurU(dmpr_comp.getComponentU_C(ref));
          datamodule.setRAie(dmpr_comp.getRAie(ref));
          datamodule.setNLay(nlay);
          datamodule.setDimRS(dmpr_comp.getDimRS(ref));
          datamodule.setPontTherm(dmpr_comp.getPontTherm(ref));

          data = dmpr_comp.getMatDataExt(ref);
          dimdata = dmpr_comp.getDimData(ref);
          ComponentUtils componentUtils = new ComponentUtils(ref);
          type = componentUtils.getType();
          flags = dmpr_comp.getComponentFlags(ref);
          // Component types 2 and 3 get their layer, dimension and flag arrays reversed by
          // globals.reverseArrays for display. The Calculation below still takes the original
          // order straight from dmpr_comp.
          if( type == 2 || type == 3)
          {
            Map<String,Object> map = globals.reverseArrays(data, dimdata, flags);
            data = (Object[][])map.get("data");
            dimdata = (String[][])map.get("dimdata");
            flags = (String[][])map.get("flags");
          }
          datamodule.setDlgData(data);
          datamodule.setDlgd(dimdata);
          datamodule.setDlgFlags(flags);

          calc.setData(dmpr_comp.getMatDataExt(ref));
          calc.setDimData(dmpr_comp.getDimData(ref));
          calc.setFlags(dmpr_comp.getComponentFlags(ref));
          calc.setRAie(datamodule.getRAie());
          // The cT constant comes from the "constants" section of the config, not from the
          // project.
          calc.setCT(config.getPropertyInt("constants", "cT"));
          pages[0]++;
          PrtValeurU prtValeurU = new PrtValeurU(String.valueOf(type), datamodule, calc, pages);
          prtValeurU.setTemps(20, 0);
          components.add(prtValeurU);

        }
      }

      // Second pass: windows, whose reference has "2" in its second field. A window gets a page
      // only when the absolute values from getWindowValues add up to more than zero; a window
      // whose values are all zero prints nothing.
      DB_cat db_win = Ecad2007.getWinLibrary();
      Vector[] vct_data16 = db_win.getVectorDataM16();

      for (Iterator<Envelope> iterator = ts.iterator(); iterator.hasNext();)
      {
        envelope = iterator.next();
        Calculation calc = new Calculation();

        ref = "";
        if (envelope != null) ref = envelope.getId_c();
        cc = ref.split(",");
        if(cc == null || cc.length < 5) continue;
        if(cc[1].equals("2"))
        {
          // Windows
          double[] wvalue = dmpr_comp.getWindowValues(ref);
          double dbl_temp = 0.0;
          for(ii=0;ii<wvalue.length;ii++) dbl_temp += Math.abs(wvalue[ii]);
          if(dbl_temp>0.0)
          {
            pages[0]++;
            components.add(new PrtFenetreU(ref,vct_data16,wvalue,calc,pages));
          }
        }
      }

      // Elements without a stored component are skipped above, so the message is shown when no
      // page is left to print.
      if (components.size() == 0)
      {
        String print_no_valu = String.format("%s.", Ecad2007.getTraduction("gen").getCodeLan("print_no_valu"));
        JOptionPane.showMessageDialog(this, print_no_valu, "EnerCAD-info", JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      // The PDF name is the translated U-values title made file-safe with ".pdf" appended,
      // prefixed with the project name and an underscore when one exists, e.g.
      // "house_<title>.pdf".
      PrintUtilities pu = new PrintUtilities(this, components);

      String pdf;
      pdf = txt_coefU;

      if (pdf == null) pdf = "";
      pdf = pdf.trim();
      Globals.println("U-values file name: " + pdf);
      pdf = this.globals.getSecureFileName(pdf) + ".pdf";
      Globals.println("U-values secured file name: " + pdf);

      String projectFileName = getProjectFileName();
      if (!projectFileName.equals(""))
      {
        pdf = String.format("%s_%s", projectFileName, pdf);
      }
      pu.setPdfToPrint(pdf);
      if (pu.printComponent())
      {
        pu.openPdf();
      }
    }
    // end docs
    else if (ae.getSource() == jB_valDefU || ae.getSource() == jMI_tools_valDefU)
    {
      // The wait cursor covers building the modal material dialog. setVisible blocks until the
      // dialog closes, and only then does the default cursor return.
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      DlgValeurUDef dlg_valUDef = new DlgValeurUDef(this, gen_trad.getCodeLan("ti_valu"), true);
      dlg_valUDef.setVisible(true);
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    else if (ae.getSource() == jMI_tools_ceb_expert || ae.getSource() == jMI_tools_ceb_standard)
    {
      // Both modes open the same dialog kept in Ecad2007; only the expert item switches setMode to
      // false. Feature and licence levels must both be at least 2.
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");
      long lLevel = Ecad2007.getLicenseLevel();
      boolean b_standard = true;
      if (ae.getSource() == jMI_tools_ceb_expert) b_standard = false;
      if (fLevel >= 2 && lLevel >= 2)
      {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        DlgCeb dlg_cecb = Ecad2007.getDlgCeb();
        dlg_cecb.setMode(b_standard);
        dlg_cecb.setVisible(true);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
      else
      {
        JOptionPane.showMessageDialog(this, this.globals.transformToHTML(txt_err_demo+".",bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jB_turn_building || ae.getSource() == jMI_tools_turn_building)
    {
      // the dialogs turn the elements of every zone whose elements are loaded
      for (Integer id_z : Ecad2007.getImf().keySet())
        if (Ecad2007.getDM_Element(id_z) == null) Ecad2007.setDM_Element(id_z,new DM_Element(id_z));

      // The 2016 compass dialog is used from build 510 with a positive licence level and a mode of
      // 7 or more. Each dialog is created once, kept in Ecad2007 and shown non-modal, so
      // actionPerformed returns at once.
      if (Globals.int_ver >= 510 && Ecad2007.getLicenseLevel() > 0 && Ecad2007.getCalcmod().intValue() >= 7)
      {
        if (Ecad2007.dlgCompassCard2016 == null) Ecad2007.dlgCompassCard2016 = new DlgCompassCard2016(this, txt_tools_turn_building, false, true);
        Object object = Ecad2007.getActiveInternalMainFrame();
        if (object instanceof InternalMainFrame)
        {
          InternalMainFrame imf = (InternalMainFrame) object;
          int orientation = 1;
          int idF = imf.getIdFacade();
          if (Ecad2007.dataF == null) Ecad2007.dataF = new DM_Facade();
          // orientation of the selected facade or, when no facade is chosen, of the whole building
          if (imf.getSelectedIndex() == 2 && Ecad2007.dataF.getAZId(idF) > 0)
          {
            // Type 2 turns the selected facade and is chosen when selected index 2 is showing and
            // that facade has a positive azimuth id. Otherwise type 1 turns the whole building,
            // starting from its first orientation value.
            Ecad2007.dlgCompassCard2016.setType(2);
            orientation = Ecad2007.dataF.getAZId(idF);
          }
          else
          {
            Ecad2007.dlgCompassCard2016.setType(1);
            orientation = Ecad2007.getDM_Element(0).getBuildingOrientation()[0];
          }
          // Orientation ids start at 1 while the dialog's default id starts at 0, hence the minus
          // one.
          Ecad2007.dlgCompassCard2016.setDefaultOrientationId(orientation - 1);
          Ecad2007.dlgCompassCard2016.refresh();
          Ecad2007.dlgCompassCard2016.setVisible(true);
        }
      }
      else
      {
        if (Ecad2007.dlgCompassCard == null) Ecad2007.dlgCompassCard = new DlgCompassCard(this, txt_tools_turn_building, false, true);
        Object object = Ecad2007.getActiveInternalMainFrame();
        if (object instanceof InternalMainFrame)
        {
          InternalMainFrame imf = (InternalMainFrame) object;
          int orientation = 1;
          int idF = imf.getIdFacade();
          if (Ecad2007.dataF == null) Ecad2007.dataF = new DM_Facade();
          // orientation of the selected facade or, when no facade is chosen, of the whole building
          if (imf.getSelectedIndex() == 2 && Ecad2007.dataF.getAZId(idF) > 0)
          {
            Ecad2007.dlgCompassCard.setType(2);
            orientation = Ecad2007.dataF.getAZId(idF);
          }
          else
          {
            Ecad2007.dlgCompassCard.setType(1);
            orientation = Ecad2007.getDM_Element(0).getBuildingOrientation()[0];
          }
          // In 2016 mode the orientation counts 16 sectors and this dialog 8.
          if (Ecad2007.getIntCalcmod() >= 7) orientation = (orientation + 1) / 2;
          // With the halving above, 16-sector id 5 becomes (5+1)/2 = 3, and the default id passed
          // is 2.
          Ecad2007.dlgCompassCard.setDefaultOrientationId(orientation - 1);
          Ecad2007.dlgCompassCard.refresh();
          Ecad2007.dlgCompassCard.setVisible(true);
        }
      }
    }
    else if (ae.getSource() == jB_fenU || ae.getSource() == jMI_tools_fenU)
    {
      // The window tool is non-modal, so the action returns while the dialog stays open.
      DlgFenetreU dlg_fenetre = new DlgFenetreU(this, gen_trad.getCodeLan("valuFen"), false);
      dlg_fenetre.setVisible(true);
    }
    else if (ae.getSource() == jB_horizon || ae.getSource() == jMI_pro_horizon)
    {
      // Builds before 427 use the first horizon dialog; later builds choose by calculation mode,
      // with the 2016 dialog only from build 510. Only exit state 2 redraws the toolbar icon from
      // the project's AS_B angles.
      if (Globals.int_ver < 427)
      {
        DlgHorizon dlgHorizon = new DlgHorizon(this, txt_dlg_horizon, true);
        globals.setLocation(dlgHorizon);
        dlgHorizon.setVisible(true);
        if (dlgHorizon.getExitState() == 2)
        {
          horizonIcon.setAngles(Ecad2007.getDM_Pro().getAS_B());
          jB_horizon.setIcon(horizonIcon);
        }
      } 
      else
      {
        if(Ecad2007.getCalcmod().intValue()<7)
        {
          DlgHorizon2 dlgHorizon = new DlgHorizon2(this, txt_dlg_horizon, true);
          globals.setLocation(dlgHorizon);
          dlgHorizon.setDlgHorizonVisible(true);
          if (dlgHorizon.getExitState() == 2)
          {
            horizonIcon.setAngles(Ecad2007.getDM_Pro().getAS_B());
            jB_horizon.setIcon(horizonIcon);
          }
        }
        else if((Globals.int_ver >= 510) && (Ecad2007.getCalcmod().intValue()>=7))
        {
          DlgHorizon2016 dlgHorizon = new DlgHorizon2016(this, txt_dlg_horizon, true);
          globals.setLocation(dlgHorizon);
          dlgHorizon.setDlgHorizonVisible(true);
          if (dlgHorizon.getExitState() == 2)
          {
            horizonIcon2016.setAngles(Ecad2007.getDM_Pro().getAS_B());
            jB_horizon.setIcon(horizonIcon2016);
          }
        }
        else
        {
          // Reached for mode 7 or above before build 510: the older dialog is shown with plain
          // setVisible, and the older icon is redrawn.
          DlgHorizon2 dlgHorizon = new DlgHorizon2(this, txt_dlg_horizon, true);
          globals.setLocation(dlgHorizon);
          dlgHorizon.setVisible(true);
          if (dlgHorizon.getExitState() == 2)
          {
            horizonIcon.setAngles(Ecad2007.getDM_Pro().getAS_B());
            jB_horizon.setIcon(horizonIcon);
          }
        }
      }
    }
    else if (ae.getSource() == jMI_pro_zone_new)
    {
      /** Adds a new zone. */
      Object object = JOptionPane.showInputDialog(this, String.format("%s:", txt_zone_name_new), "EnerCAD-info", JOptionPane.QUESTION_MESSAGE, null, null, "");
      // A cancelled or blank name does nothing. The new id is the current frame count plus one:
      // with frames 0 and 1 registered the count is 2, so the new zone gets id 3.
      if (object != null && !Globals.getStringValue(object).trim().isEmpty())
      {
        int dim = Ecad2007.getInternalMainFrames().size();
        int id_z = dim + 1;

        // Zone wird in H2 DBeingetragen Table zone, sre; class and hot-water demand as the
        // calculation mode's defaults
        Zone zone = new Zone();
        // The zone row is filled with DB_Zone's default CT and hot-water values, the building id,
        // the new id and the name before it is inserted.
        DB_Zone db_zone = new DB_Zone();
        zone.setCt(Globals.getFloat(db_zone.default_CT));
        zone.setQww(Globals.getFloat(db_zone.default_Qww));
        zone.setId_b(Globals.getShort(Ecad2007.ID_B));
        zone.setId_z(Globals.getShort(id_z));
        zone.setNom_z(Globals.getStringValue(object));
        hibernateZoneDao.insertZone(zone);

        // Speichern im H2
        for (int ii = 1; ii <= 10; ii++)
        {
          // Ten Sre rows are inserted per zone, with ids ii + 10 * id_z; for zone 3 these are 31
          // to 40. Every row starts with an empty name and zero height and areas.
          Sre sre = new Sre(Ecad2007.ID_B, id_z, ii + 10 * id_z);
          sre.setNom_n("");
          sre.setHh(new Double(0d));
          sre.setSre(new Double(0d));
          sre.setSre0(new Double(0d));
          hibernateSreDao.insertSre(sre);
        }

        // Add InternalMainFrame
        InternalMainFrame imf_new = new InternalMainFrame(dim + 1, new Rectangle(imf_loc.x + 35, imf_loc.y + 35, imf_dim.width, imf_dim.height));
        imf_new.getZone().setNOM(Globals.getStringValue(object));
        // The frame is placed 35 pixels down and right of imf_loc and registered in Ecad2007
        // before it is loaded from the database. Then it is put on top of the desktop, and
        // refreshZOrder stores the new stacking and rebuilds the zone menu.
        Ecad2007.addInternalMainFrame(imf_new);
        // Read Data from H2
        imf_new.refreshDialog();
        imf_new.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        mfp.add(imf_new);
        mfp.setComponentZOrder(imf_new, 0);
        refreshZOrder(dim + 1, true);
        imf_new.setVisible(true);
        imf_new.moveToFront();
      }
    }
    else if (ae.getSource() == jMI_pro_zone_rename)
    {
      InternalMainFrame imf = Ecad2007.getActiveInternalMainFrame();
      // The prompt starts from the active frame's current name. Cancel returns null and leaves the
      // name unchanged, while an empty text is still accepted and shown in the zone menu.
      Object object = JOptionPane.showInputDialog(this, String.format("%s:", txt_zone_name), "EnerCAD-input", JOptionPane.QUESTION_MESSAGE, null, null, imf.getZone().getNOM());
      if (object != null)
      {
        imf.getZone().setNOM((String) object);
        imf.refreshZone();
        refreshZoneMenu();
      }
    }
    else if (ae.getSource() == jMI_pro_zone_dupl)
    {
      JOptionPane.showMessageDialog(this, "Dupliquer zone");
    }
    else if (ae.getSource() == jMI_pro_zone_del)
    {
      int dim = Ecad2007.getInternalMainFrames().size();
      if (dim > 1) JOptionPane.showMessageDialog(this, "Effacer zone");
    }
    else if (ae.getActionCommand().startsWith("jMI_pro_zone"))
    {
      if (ae.getSource() instanceof JMenuItem)
      {
        // Per-zone items are named "jMI_pro_zone_<caption>_<id>". The id is the text after the
        // last underscore and the caption the text between the last two: "jMI_pro_zone_Ouvrir_3"
        // gives id 3 and caption "Ouvrir". A null name does nothing.
        String proName = ((JMenuItem) ae.getSource()).getName();
        if (proName != null)
        {
          int id = Globals.getIntValue(proName.substring(proName.lastIndexOf("_") + 1));
          String title = proName.substring(0, proName.lastIndexOf("_"));
          title = title.substring(title.lastIndexOf("_") + 1);
          if (title != null)
          {
            InternalMainFrame imf = Ecad2007.getInternalMainFrame(id);
            // Open adds the frame to the desktop and raises it. Close removes it from the desktop
            // without disposing it. Activate only raises it. Each case records the new stacking
            // and rebuilds the menu through refreshZOrder.
            if (title.equals(txt_open_zone))
            {
              imf.setVisible(true);
              mfp.add(imf);
              mfp.repaint();
              imf.moveToFront();
              refreshZOrder(id, true);
            }
            else if (title.equals(txt_close_zone))
            {
              mfp.remove(imf);
              mfp.repaint();
              refreshZOrder(id, false);
            }
            else if (title.equals(txt_activate_zone))
            {
              imf.moveToFront();
              refreshZOrder(id, true);
            }
            prev_imf_id = id;
          }
        }
      }
    }
    else if (ae.getSource() == jB_admin || ae.getSource() == jMI_pro_admin)
    {
      DlgAdmin dlgadmin = new DlgAdmin(this, txt_dlg_admin, true);
      globals.setLocation(dlgadmin);
      dlgadmin.setVisible(true);
    }
    else if (ae.getSource() == jB_qh || ae.getSource() == jMI_out_qh)
    {
      // An existing Qh dialog is closed before it is fetched and shown again. The graphs are then
      // updated from the zone 0 module.
      if (Ecad2007.isDlgOutQh())
      {
        Ecad2007.getDlgOutQh().close();
      }
      DlgOutQh dlgOutQh = Ecad2007.getDlgOutQh();
      dlgOutQh.setVisible(true);
      Ecad2007.updateGraphs(Ecad2007.getDM_Zone(0));
    }
    else if (ae.getSource() == jB_graph || ae.getSource() == jMI_out_graph)
    {
      Ecad2007.getDlgOutGraph().setVisible(true);
      Ecad2007.updateGraphs(Ecad2007.getDM_Zone(0));
    }
    else if (ae.getSource() == jB_flux || ae.getSource() == jMI_out_flux)
    {
      // The flux and table dialogs are created once, kept in Ecad2007 fields and reused non-modal,
      // so their content is refreshed by updateGraphs after they are shown.
      if (Ecad2007.dlgOutFlux == null) Ecad2007.dlgOutFlux = new DlgOutFlux(this, txt_dlg_outFlux, false);
      Ecad2007.dlgOutFlux.setVisible(true);
      Ecad2007.updateGraphs(Ecad2007.getDM_Zone(0));
    }
    else if (ae.getSource() == jB_tableau || ae.getSource() == jMI_out_tableau)
    {
      if (Ecad2007.dlgOutTableau == null) Ecad2007.dlgOutTableau = new DlgOutTableau(this, txt_dlg_outTableau, false);
      Ecad2007.dlgOutTableau.setVisible(true);
      Ecad2007.updateGraphs(Ecad2007.getDM_Zone(0));
    }
    else if (ae.getSource() == jB_ceb || ae.getSource() == jMI_out_ceb)
    {
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");
      long lLevel = Ecad2007.getLicenseLevel();
      if (fLevel >= 2 && lLevel >= 2)
      {
        DlgOutCeb dlgOutCecb = Ecad2007.getDlgOutCecb();
        // the classes are computed before the window shows, as Calculate computes them
        Ecad2007.calculateEnergyFactors();
        Ecad2007.updateGraphs(Ecad2007.getDM_Zone(0));
        dlgOutCecb.setVisible(true);
      }
      else
      {
        JOptionPane.showMessageDialog(this, this.globals.transformToHTML(txt_err_demo+".",bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jMI_tools_sol)
    {
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");
      long lLevel = Ecad2007.getLicenseLevel();
      if (fLevel >= 2 && lLevel >= 2)
      {
        if (mfp != null)
        {
          // Nothing happens while mfp is null, because the solar frame is shown on the desktop
          // panel.
          InternalActiveSolarFrame iasf = Ecad2007.getInternalActiveSolarFrame();
          // built at start-up: it reloads the current envelope
          iasf.refreshSolarDialog();
          iasf.setVisible(true);
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this, this.globals.transformToHTML(txt_err_demo+".",bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jMI_out_kbob)
    {
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");
      long lLevel = Ecad2007.getLicenseLevel();
      if (fLevel >= 2 && lLevel >= 2)
      {
        // updateCalc runs after setVisible returns, which is at once for a non-modal dialog and
        // only after closing for a modal one.
        DlgKBOB dlgKbob = Ecad2007.getDlgKbob();
        dlgKbob.setVisible(true);
        updateCalc();
      }
      else
      {
        JOptionPane.showMessageDialog(this, this.globals.transformToHTML(txt_err_demo+".",bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jMI_out_resume)
    {
      // The project report and the envelope report share one dialog. Ecad2007's rapport mode (1 or
      // 2) and the title select the content, and the dialog is created only on first use.
      Ecad2007.setRapportMode(1);
      if (!Ecad2007.isDlgResume()) Ecad2007.setDlgResume(new DlgResume(this, txt_dlg_Rapport, false));
      else
      {
        Ecad2007.getDlgResume().setTitle(txt_dlg_Rapport);
      }
      Ecad2007.getDlgResume().setVisible(true);
      updateCalc();
    }
    else if (ae.getSource() == jMI_out_envelope)
    {
      Ecad2007.setRapportMode(2);
      if (!Ecad2007.isDlgResume()) Ecad2007.setDlgResume(new DlgResume(this, txt_dlg_Enveloppe, false));
      else
      {
        Ecad2007.getDlgResume().setTitle(txt_dlg_Enveloppe);
      }
      Ecad2007.getDlgResume().setVisible(true);
      updateCalc();
    }
    else if (ae.getSource() == jB_calc || ae.getSource() == jMI_out_calc)
    {
      updateCalc();
    }
    else if (ae.getSource() == jMI_help_doc)
    {
      // Shows the online-guide message in an HTML box whose links open through hyperlinkUpdate.
      displayMessageBox(txt_message_help);
    }
    else if (ae.getSource() == jMI_help_license)
    {
      // The licence text comes from the help translations and fills a help pane whose links also
      // open through hyperlinkUpdate.
      String msg = mfhelp.getCodeLan("license", "", true);
      hp = new HelpPane(this, msg, String.format("%s-%s", mfhelp.getCodeLan("license_tit"), Globals.getGenericName()));
      hp.addHyperlinkListener(new MainFrame_HyperlinkAdapter(this));
      hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width, 500));
    }
    // buy a new license
    else if (ae.getSource() == jMI_help_license_new)
    {
      // generateLink builds the licence page address with the page key "new"; the update and
      // extra-licence items use "upgrade" and "key".
      String link = generateLink("new");
      globals.openURL(link);
    }
    // upgrade License period
    else if (ae.getSource() == jMI_help_license_update)
    {
      String link = generateLink("upgrade");
      globals.openURL(link);
    }
    // activate the license
    else if (ae.getSource() == jMI_help_license_activate)
    {
      String ti_lic = new StringBuilder().append(txt_lic).append(" ").append("EnerCAD").append(" ").append(Globals.getVersion()).append(" -").append(" build: ").append("2021-03-02").toString();
      DlgLogin dlglogin = new DlgLogin(this, ti_lic, true);
      globals.setLocation(dlglogin);
      dlglogin.setVisible(true);
      // The desktop panel is rebuilt after the modal login dialog closes, because its background
      // depends on the licence level.
      mfp = createNewMainFramePanel(true);
    }
    // key = licence supplémentaire
    else if (ae.getSource() == jMI_help_license_plus)
    {
      String link = generateLink("key");

      globals.openURL(link);
    }
    // import old biblio
    else if (ae.getSource() == jMI_help_biblio_import_old)
    {
      // Old libraries are folders. The chooser starts at the parent of a serverdata path ending in
      // usrcat, otherwise at that path with "&#92;" restored to backslashes. A chosen folder not
      // named usrcat gets "usrcat" appended.
      String txt_select_dir = gen_trad.getCodeLan("select_dir");
      String serverdata = config.getPropertyString("properties", "serverdata");
      File parent = new File(serverdata).getParentFile();
      File selDir = new File(serverdata.replaceAll("&#92;", "\\\\"));
      FileUtilities fu = new FileUtilities();
      JFileChooser jfc = fu.createJFileChooser(serverdata, (String) null, (String) null, txt_select_dir, JFileChooser.DIRECTORIES_ONLY);
      if (serverdata.endsWith("usrcat"))
      {
        jfc.setCurrentDirectory(parent);
      }
      else
      {
        jfc.setCurrentDirectory(selDir);
      }
      if (jfc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      {
        // setCursor(null, WAIT_CURSOR) fetches the glass pane and shows it with the wait cursor;
        // the same pane is passed back below to restore the default cursor.
        Component glasspane = setCursor(null, Cursor.WAIT_CURSOR);
        File file = jfc.getSelectedFile();
        if (!file.getName().endsWith("usrcat"))
        {
          file = new File(file.getAbsolutePath() + File.separator + "usrcat");
        }
        // After the import, the user material maps are rebuilt so that the material dialogs see
        // the imported rows.
        fu.importUsrDb(file);
        refreshMyMatLibrary();
        setCursor(glasspane, Cursor.DEFAULT_CURSOR);
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(this, gen_trad.getCodeLan("msg_imp_db", "\"" + file.getAbsolutePath() + "\"" + "\n") + ".", "EnerCAD-info", JOptionPane.INFORMATION_MESSAGE);
      }
    }
    // import new biblio
    else if (ae.getSource() == jMI_help_biblio_import_new)
    {
      String txt_select_dir = gen_trad.getCodeLan("select_dir");
      String serverdata = config.getPropertyString("properties", "serverdata");
      FileUtilities fu = new FileUtilities();
      // New libraries are a single H2 file, chosen with the "mv.db" extension filter.
      JFileChooser jfc = fu.createJFileChooser(serverdata, "H2 Database", "mv.db", txt_select_dir, JFileChooser.FILES_ONLY);
      if (jfc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      {
        Component glasspane = setCursor(null, Cursor.WAIT_CURSOR);
        File file = jfc.getSelectedFile();
        fu.importH2UsrDb(file);
        refreshMyMatLibrary();
        setCursor(glasspane, Cursor.DEFAULT_CURSOR);
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(this, gen_trad.getCodeLan("msg_imp_db", "\"" + file.getAbsolutePath() + "\"" + "\n") + ".", "EnerCAD-info", JOptionPane.INFORMATION_MESSAGE);
      }
    }
    // export biblio db usrcat
    else if (ae.getSource() == jMI_help_biblio_export)
    {
      // The export chooser starts in the user's home directory with the same H2 extension filter.
      String txt_select_dir = gen_trad.getCodeLan("select_dir");
      String user_home = System.getProperty("user.home");
      String fileExtension = "mv.db";
      user_home += File.separator + ".";
      FileUtilities fu = new FileUtilities();
      String title = "H2 Database";
      JFileChooser jfc = fu.createJFileChooser(user_home, title, fileExtension, txt_select_dir, JFileChooser.FILES_ONLY);
      if (jfc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
      {
        // i_yn stays 0 while the export may go ahead, and Yes to overwrite keeps it 0. No reopens
        // the chooser: a name not yet taken resets 0 and copies there. An existing name sets -1
        // and ends the loop without copying. Cancelling leaves 1, so nothing is copied either.
        int i_yn = 0;
        String[] files = jfc.getCurrentDirectory().list();
        String file = jfc.getSelectedFile().getAbsolutePath().replaceAll("&#92;", "\\\\");
        // The extension is appended when missing, e.g. "mylib" becomes "mylib.mv.db"; the
        // overwrite check then looks for that full name.
        if (!file.endsWith("." + fileExtension)) file += "." + fileExtension;
        /** Message in case of overwriting */
        while (fu.fileExists(files, file, fileExtension) && i_yn == 0)
        {
          Toolkit.getDefaultToolkit().beep();
          i_yn = JOptionPane.showConfirmDialog(this, gen_trad.getCodeLan("file_overwrite"), gen_trad.getCodeLan("saveas"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
          // 'yes' overwrites, 'no' lets choose another file
          if (i_yn != JOptionPane.NO_OPTION || jfc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
            break;
          file = jfc.getSelectedFile().getAbsolutePath().replaceAll("&#92;", "\\\\");
          if (!fu.fileExists(files, file, fileExtension))
          {
            i_yn = 0;
            break;
          }
          i_yn = -1;
        }
        if (i_yn == 0)
        {
          String ecad_home_dir = System.getProperty("ecad.home.dir");
          db_usrcat = new File(ecad_home_dir + "h2" + File.separator + "usrcat.mv.db");
          // closed first so that every change is written to the file (it reopens on next use)
          Ecad2007.closeSession("usrcat");
          // Copies the usrcat.mv.db file from the h2 folder of ecad.home.dir to the chosen target
          // after its session was closed.
          globals.copyFiles(db_usrcat, new File(file));
          Toolkit.getDefaultToolkit().beep();
          JOptionPane.showMessageDialog(this, gen_trad.getCodeLan("msg_exp_db", "\n\"" + file + "\"") + ".", "EnerCAD-info", JOptionPane.INFORMATION_MESSAGE);
        }
        // This branch returns directly, whether or not a file was written.
        return;
      }
    }
    else if (ae.getSource() == jMI_help_ecad_search)
    {
      // The update-check address carries the language code, extension number, build, OS name and
      // MAC address as query values; builds before 510 use the older page.
      String mac = Ecad2007.getMacAddress();
      String link = "www.software-vendor.example/download/version2019.php?lan=" + Ecad2007.getCodeLan() + "&ext=" + Globals.EXT_NUMVER + "&build=" + "2021-03-02" + "&osName=" + System.getProperty("os.name") + "&mac=" + mac;
      if (Globals.int_ver < 510) link = "www.software-vendor.example/download/version.php?lan=" + Ecad2007.getCodeLan() + "&ext=" + Globals.EXT_NUMVER + "&build=" + "2021-03-02" + "&osName=" + System.getProperty("os.name") + "&mac=" + mac;

      globals.openURL(link);
    }
    else if (ae.getSource() == jMI_help_ecad_help)
    {
      String link = generateLinkForHelp();
      
      globals.openURL(link);
    }
    else if (ae.getSource() == jMI_help_prefs)
    {
      DlgPreferences dlgPrefs = new DlgPreferences(this, Globals.getGenericName() + ":  " + txt_prefs, true);
      globals.setLocation(dlgPrefs);
      dlgPrefs.setVisible(true);
    }
    else if (ae.getSource() == jMI_help_about)
    {
      // The about text comes from setHelpAboutText and is shown in the standard font on the window
      // colour.
      HTMLMessageDialog htmlMsg = new HTMLMessageDialog(this, "EnerCAD-info");
      htmlMsg.setBackgroundColor(bgcolor);
      htmlMsg.setFont(FT_STAND);
      htmlMsg.showMessageDialog(txt_message_about, JOptionPane.INFORMATION_MESSAGE);
    }
  }
	
	/**
	 * Sorts the {id, station data} pairs built by getMeteoStations by station name, the String at
	 * index 0 of the data array, using case-sensitive String.compareTo.
	 */
	class MetComparator implements Comparator {
		public int compare(Object o1, Object o2){
			String str1 = (String)((Object[])((Object[])o1)[1])[0];
			String str2 = (String)((Object[])((Object[])o2)[1])[0];
			return str1.compareTo(str2);
		}
	}	
	
	private void componentResized(ComponentEvent ce) {
	}

	/**
	 * A real mouse click on one of the three combo boxes sets its flag, which tells
	 * itemStateChanged that the next selection came from the user and must be written to the
	 * project row.
	 */
	private void mouseClicked(MouseEvent me) {
		if (me.getSource() == jColCb_met) {
			b_met = true;
		}
		else if (me.getSource()==jColCb_src) {
			b_src = true;
		}
		else if (me.getSource()==jColCb_calc) {
			Globals.println("MainFrame.mouseClicked b_calc: " + b_calc);
			b_calc = true;
		}

	}

	private void mousePressed(MouseEvent me) {
	}

	private void mouseMoved(MouseEvent me) {
		System.out.println("size: "+this.getSize().width+" "+this.getSize().height);
		
	}	
	
	/**
	 * Builds the support-centre address without a scheme: a German page for language code 0 and
	 * French otherwise, a newer path from build 510. Query values for language, host, MAC address,
	 * build, user name and OS name, architecture and version are appended.
	 */
	private String generateLinkForHelp() {
		String hostName = Globals.getHostName();
		String userNAME = config.getPropertyString("properties","userNAME");
		String mac = Ecad2007.getMacAddress();
		String lang = "fr";
		if (Ecad2007.getCodeLan() == 0) {
			lang = "de";
		}
		String link = "www.vendor.example/v19/"+lang+"/help/page_01.php";
		if (Globals.int_ver < 510) {
			link = "www.vendor.example/v13/"+lang+"/help/page_01.php";
		}
		link += "?lan="+Ecad2007.getCodeLan();
		link += "&host="+hostName;
		link += "&mac="+mac;
		link += "&ver="+Globals.int_ver;
		link += "&userName="+userNAME;
		link += "&osName="+System.getProperty("os.name");
		link += "&osArch="+System.getProperty("os.arch");
		link += "&osVersion="+System.getProperty("os.version");
		return link;
	}
	
	/**
	 * Same query values as generateLinkForHelp, led by page=<page> on the licence page; page "new"
	 * gives "...index.php?page=new&lan=...".
	 */
	private String generateLink(String page) {
		String hostName = Globals.getHostName();
		String userNAME = config.getPropertyString("properties","userNAME");
		String mac = Ecad2007.getMacAddress();
		String link = "www.vendor.example/license/index.php";
		link += "?page="+page;
		link += "&lan="+Ecad2007.getCodeLan();
		link += "&host="+hostName;
		link += "&mac="+mac;
		link += "&ver="+Globals.int_ver;
		link += "&userName="+userNAME;
		link += "&osName="+System.getProperty("os.name");
		link += "&osArch="+System.getProperty("os.arch");
		link += "&osVersion="+System.getProperty("os.version");
		return link;
	}	
	
	/**
	 * Resets to a blank project. Dialogs are closed, the project component table and libraries are
	 * dropped, and the project folder is replaced by the default one. Weather, zone and project
	 * modules are then rebuilt with the default station, the frames are refreshed, and the title
	 * and save state are reset. Runs under a wait cursor on the glass pane.
	 */
	public void initializeNewProject() {
		closeAllDialogs();
		
		// deleteTable is called on the live component module before Ecad2007 drops that module.
		Ecad2007.getDMpr_Comp().deleteTable();
		Ecad2007.eraseDMpr_Comp();
		Ecad2007.eraseProjectMatLibrary();
		if (!Ecad2007.isNullDlgCeb()) {
			Ecad2007.getDlgCeb().dispose();
		}
		Ecad2007.resetDialog("Ceb");
		Component glasspane = ((JFrame)SwingUtilities.getRoot(this)).getGlassPane();
		glasspane.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		glasspane.setVisible(true);
		
		//initialize DM_Met
		createNewProject();
		// The new weather id is the default station string joined directly with the default source
		// string; DM_Met and DM_Pro are then built from it.
		Ecad2007.setIdMet(Globals.getDefaultMeteo()+Globals.getDefaultMeteoSource());
		
		Ecad2007.setDM_Met(new DM_Met(Ecad2007.getIdMet()));
		//initialize DM_Zone:
		Ecad2007.setDM_Zone(new DM_Zone());
		//initialize DM_Pro:
		if (Globals.int_ver >= 510 && Ecad2007.getCalcmod().intValue() == -1) {
			// From build 510 a project with mode -1 starts in mode 7, and DM_Pro receives that
			// mode below.
			Ecad2007.setCalcmod(7);
		}
		
		Ecad2007.setDM_Pro(new DM_Pro(Ecad2007.getDM_Met()));
		Ecad2007.getDM_Pro().setMET_B(Globals.getDefaultMeteoId());
		Ecad2007.getDM_Pro().setCalcMod(Ecad2007.getCalcmod());
		long fLevel = 4;
		if (515 != Globals.int_ver) {
			fLevel = Ecad2007.getScy(Globals.ENERCAD_NAME).getLongValue("fLevel");
		}
		long lLevel = Ecad2007.getLicenseLevel();
		// With feature and licence levels both at least 2, six project fields are prefilled from
		// values stored in the ENERCAD_NAME Scy before the row is written.
		if (fLevel >= 2 && lLevel >= 2){
			((DM_Pro)Ecad2007.getDM_Pro()).setNOM_AJ(Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("nom_aj"));
			((DM_Pro)Ecad2007.getDM_Pro()).setCOL_AJ(Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("col_aj"));
			((DM_Pro)Ecad2007.getDM_Pro()).setA1_AJ(Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("a1_aj"));
			((DM_Pro)Ecad2007.getDM_Pro()).setT_AJ(Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("t_aj"));
			((DM_Pro)Ecad2007.getDM_Pro()).setF_AJ(Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("f_aj"));
			((DM_Pro)Ecad2007.getDM_Pro()).setM_AJ(Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("m_aj"));
		}
		// Writes the prefilled project row before the element, shading and area modules are reset
		// and the facade module is cleared.
		Ecad2007.getDM_Pro().updateProRow();
		//initialize variables
		Ecad2007.setDM_Element(0, new DM_Element());
		Ecad2007.dataO = new DM_Shade();
		Ecad2007.dataSRE = new DM_SRE();
		Ecad2007.dataF = null;
		//initialize frames	
		refresh("mf");
		refresh("imf");
		refresh("solar");
		//remove waiting cursor
		glasspane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		glasspane.setVisible(false);
		//set f_lim value
		jFTF_f_lim.setValue(new Double(Ecad2007.getDM_Pro().getF_LIM()));
		// The horizon icon follows the mode now set. The null checks cover a call made before
		// jbInit has built the icons.
		if (Ecad2007.getIntCalcmod()>=7){
			if (horizonIcon2016 != null) {
				horizonIcon2016.setAngles(Ecad2007.getDM_Pro().getAS_B());
				jB_horizon.setIcon(horizonIcon2016);
			}
		} else {
			// c'est un horizonIcon
			if (horizonIcon != null) {
				horizonIcon.setAngles(Ecad2007.getDM_Pro().getAS_B());		
				jB_horizon.setIcon(horizonIcon);
			}
		}
		// The title drops the project path, and b_saveas is reset, so the next save uses the
		// default archive target. b_NOM_B lets the next setLanguage give the project its
		// translated default name.
		this.setTitle(Globals.getGenericName() + " " + Globals.getVersion() + " (" + "2021-03-02" + ")");
		b_saveas = false;
		b_NOM_B = true;
	}
	
	/**
	 * Debug level -1 with licence level 4 lists modes 0 to 6; builds from 510 list 7, 5, 2, 8, 6
	 * and 4; older builds list 5, 2, 6 and 4. Labels use the current translated texts, so this
	 * runs again after a language change.
	 */
	private String[][] getCalcValues() {
		if (Globals.getIntDebug() == -1 && Ecad2007.getLicenseLevel() == 4) {
			calcvalues = new String[][] {{"0",txt_calc_selon + " EN 832",""},
														{"5",txt_calc_selon + " SIA 380/1: 2009",txt_batiment_new},
														{"2",txt_calc_selon + " SIA 380/1: 2007",txt_batiment_new},
														{"1",txt_calc_selon + " SIA 380/1: 2001",txt_batiment_new},
														{"6",txt_calc_selon + " SIA 380/1: 2009",txt_batiment_ren},
														{"4",txt_calc_selon + " SIA 380/1: 2007",txt_batiment_ren},
														{"3",txt_calc_selon + " SIA 380/1: 2001",txt_batiment_ren}};
		} else if (Globals.int_ver >= 510) {
			calcvalues = new String[][] {{"7",txt_calc_selon + " SIA 380/1: 2016",txt_batiment_new},
														{"5",txt_calc_selon + " SIA 380/1: 2009",txt_batiment_new},
														{"2",txt_calc_selon + " SIA 380/1: 2007",txt_batiment_new},
														{"8",txt_calc_selon + " SIA 380/1: 2016",txt_batiment_ren},
														{"6",txt_calc_selon + " SIA 380/1: 2009",txt_batiment_ren},
														{"4",txt_calc_selon + " SIA 380/1: 2007",txt_batiment_ren}};
		} else {
				calcvalues = new String[][] {{"5",txt_calc_selon + " SIA 380/1: 2009",txt_batiment_new},
														{"2",txt_calc_selon + " SIA 380/1: 2007",txt_batiment_new},
														{"6",txt_calc_selon + " SIA 380/1: 2009",txt_batiment_ren},
														{"4",txt_calc_selon + " SIA 380/1: 2007",txt_batiment_ren}};
		} 
		return calcvalues;
	}
	
	/**
	 * Finds the source whose station map holds the station given by the first two comma fields of
	 * id_met. "12,34,X" is looked up as the key "12,34" in each source, and the first match wins.
	 * Null, fewer than two fields or no match all give an empty string.
	 */
	public String getSourceForMeteoStation(String id_met) {
		String res = ""; //analyser id_met pour déterminer src
		if (id_met == null) {
			return res;
		}
		
		String ids[] = id_met.split(",");
		
		if (ids.length < 2) {
			return res;
		}
		ArrayList<String> al = Ecad2007.getDM_Met().getMetSrc();
		Iterator<String> it = al.iterator();
		while (it.hasNext()) {
			String src = it.next();
			// Each source is probed by building a DM_Met for the id "-1,0,<source>" and reading
			// its station map; this costs one module per source until a match is found.
			DM_Met dmMet = new DM_Met("-1,0,"+src);
			Map<String,Object[]> mm = dmMet.getMetSia(); //clé: "1304,550"
			if (mm.get(ids[0]+","+ids[1]) != null) {
				res = src;
				break;
			}
		}
		
		return res;
	}
	
	/**
	 * Each source name becomes a two-column row used as both id and label; an empty list gives an
	 * empty array.
	 */
	public String[][] getMeteoSources(ArrayList<String> sources) {
		int dim = sources.size();
		String[][] res = new String[dim][2];
		for (int ii=0;ii<dim;ii++) {
			res[ii][0] = sources.get(ii);
			res[ii][1] = sources.get(ii);
		}
		return res;
	}
	
	/**
	 * Turns the station map into sorted combo rows {id, name, altitude}. The altitude is index 3
	 * of the data array, formatted with df0 plus " m", so 455 becomes "455 m". itemStateChanged
	 * later cuts that text at the space.
	 */
	public String[][] getMeteoStations(Map<String,Object[]> stations) {
		if (stations != null) {
			Globals.println("stations: " + stations.size());
		}
		ArrayList<Object> metstat = new ArrayList<Object>(); // {(String) id, (Object[]) données station}
		Set keyset = stations.keySet();
		int cter = 0;
		String key = null;
		Object[] row = null;
		String[][] metvalues = new String[stations.size()][3]; // [nb_station][0...]: id_sta; [1]:nom stat; [2] alti
		for(Iterator iterator = keyset.iterator(); iterator.hasNext() ; ) {
			key = (String)iterator.next();
			row = stations.get(key);
			metstat.add(new Object[]{key,row});
		}
		Collections.sort(metstat,new MetComparator());
		for(Iterator iterator = metstat.iterator(); iterator.hasNext() ; ) {
			row = (Object[])iterator.next();
			metvalues[cter] = new String[] {(String)row[0],(String)((Object[])row[1])[0],df0.format(Globals.getDoubleValue(((Object[])row[1])[3])) + " m"};
			cter ++;
		}
		return metvalues;
	}
	
	/**
	 * Base name for PDF files: the stored mf/pro path is reduced to its file name and cut before
	 * ".pro", so "/home/u/house.pro" gives "house". A path that is not an existing file gives an
	 * empty string.
	 */
	private String getProjectFileName() {
		//récupérer le nom du projet
		String res = "";
		String proPath = config.getPropertyString("properties","dir",new String[]{"mf","pro"});
		if (proPath != null) {
			File proFile = new File(proPath);
			if (proFile.isFile()) {
				proPath = proFile.getName();
				if (proPath != null) {
					res = proPath.substring(0,proPath.indexOf(".pro"));
				}
			}
		}
		return res;
	}	
	
	/**
	 * Plain information message with no choice; always returns 0.
	 */
	public int displayMessageBox(String txt) {
		return displayMessageBox(txt,-1);
	}
	
	/**
	 * Renders txt as HTML in a read-only pane with clickable links, in the standard font on the
	 * window colour. Option type -1 shows a plain message and returns 0. Any other value goes to
	 * showConfirmDialog and its answer is returned; 2 gives OK/Cancel, with 0 for OK.
	 */
	public int displayMessageBox(String txt,int optionType) {
		int res = 0;
    	JTextPane jTP_txt = new JTextPane();
    	jTP_txt.setContentType("text/html");
    	jTP_txt.setBackground(bgcolor);
		txt = globals.transformToHTML(txt,bgcolor);
    	jTP_txt.setText(txt);
    	jTP_txt.setEditable(false);
    	
    	jTP_txt.addHyperlinkListener(new MainFrame_HyperlinkAdapter(this));
			StyledDocument doc = jTP_txt.getStyledDocument();
				Style style = jTP_txt.addStyle("FT_STAND", null);
			StyleConstants.setFontFamily(style, FT_STAND.getFamily());
			StyleConstants.setFontSize(style, FT_STAND.getSize());
			StyleConstants.setBackground(style, this.getBackground());
		doc.setCharacterAttributes(0, txt.length(), style, false);
    	
    	if (optionType == -1) {
    		JOptionPane.showMessageDialog(this, jTP_txt,Globals.getGenericName(),JOptionPane.INFORMATION_MESSAGE);
    	} else {
    		res = JOptionPane.showConfirmDialog(this, jTP_txt,Globals.getGenericName(),optionType,JOptionPane.INFORMATION_MESSAGE);
    	}
		return res;
	}
	
	/* Création des tables pour selvelix */
	private void createNewProject(boolean dbIsClosed,String proFile){
		// Replaces the project folder with a copy of the default one. When the database is still
		// open it is closed and its Scy dropped first, so the files can be deleted. The project
		// Scy then gets the licence level, build and scode. The mf/pro path is set to the user
		// home for null, to proFile when non-empty, and left unchanged for an empty string.
		String ecadDataDir = System.getProperty("ecad.home.dir");
		String fileSeparator = System.getProperty("file.separator");
		String dir = ecadDataDir + "data"+fileSeparator+"var"+fileSeparator+Globals.PROJECT_NAME;
		String defdir = ecadDataDir + "data"+fileSeparator+"var"+fileSeparator+Globals.DEFAULT_NAME;
		Runtime runtime = Runtime.getRuntime();
		runtime.gc();
		if (!dbIsClosed) {
			//Déconnecter la BD pour liberer le dossier
			globals.closeDb(dir);
			Ecad2007.removeScy(Globals.PROJECT_NAME);
		}
		globals.deleteFiles(new File(dir).listFiles());
		globals.copyFiles(defdir,dir);
		Scy escy = Ecad2007.getScy(Globals.ENERCAD_NAME);
		Scy pscy = Ecad2007.getScy(Globals.PROJECT_NAME);
		// The licence level is reset from the ENERCAD_NAME feature level and written into the
		// project only when positive.
		Ecad2007.setLicenseLevel(escy.getLongValue("fLevel"));
		if (Ecad2007.getLicenseLevel() > 0) {
			pscy.setValue("fLevel",String.valueOf(Ecad2007.getLicenseLevel()));
		}
		pscy.setValue("buildVER",String.valueOf(Globals.int_ver));
		pscy.setValue("scode",escy.getValue("scode"));
		config = new Config(System.getProperty("conf.file.name"));
		if(proFile == null) {
			String userHome = System.getProperty("user.home");
			config.setPropertyString("properties","dir",new String[]{"mf","pro"},userHome);
		}
		else if (!proFile.equals("")) {
			config.setPropertyString("properties","dir",new String[]{"mf","pro"},proFile);
		}
		m_zorder = new HashMap<Integer,Integer>(5);
		m_loc = new HashMap<Integer,Integer[]>(5);	
		m_open = new HashMap<Integer,Integer>(5);
		
		// position des fenêtres internes
		String loc = pscy.getValue("imf_pos");
		// The defaults describe one frame: zone 0 at (50,50), z-order 0, open flag 0. A stored
		// string without a comma keeps these defaults.
		String aloc[] = {"0","50","50"}; // 1 seule imf
		if (loc != null) {
			if (loc.contains(",")) {
				aloc = loc.split(",");
			}
		}
		String zo = pscy.getValue("imf_zorder");
		String azo[] = {"0","0"}; // 1 seule imf
		if (zo != null) {
			if (zo.contains(",")) {
				azo = zo.split(",");
			}
		}
		String open = pscy.getValue("imf_open");
		String aopen[] = {"0","0"}; // 1 seule imf
		if (open != null) {
			if (open.contains(",")) {
				aopen = open.split(",");
			}
		}
		if (aloc != null) {
			// imf_pos holds id,x,y triples; imf_zorder and imf_open hold id,value pairs.
			// "0,50,50,1,80,80" gives m_loc 0 to {50,50} and 1 to {80,80}; a trailing incomplete
			// group is dropped by the integer division.
			for (int ii=0;ii<aloc.length/3;ii++) {
				m_loc.put(Globals.getInteger(aloc[ii*3]),new Integer[]{Globals.getInteger(aloc[ii*3+1]),Globals.getInteger(aloc[ii*3+2])});
			}
		}
		if (azo != null) {
			for (int ii=0;ii<azo.length/2;ii++) {
					m_zorder.put(Globals.getInteger(azo[ii*2]),Globals.getInteger(azo[ii*2+1]));
			}
		}
		if (aopen != null) {
			for (int ii=0;ii<aopen.length/2;ii++) {
					m_open.put(Globals.getInteger(aopen[ii*2]),Globals.getInteger(aopen[ii*2+1]));
			}
		}	
		
		// Only from version 520 with license level above 2 is the mandatory internal frame id 0
		// rebuilt and the zone menu recreated; at the start (no calculation mode loaded yet) jbInit
		// builds the zone frames once the project is loaded. The frame is built with the
		// calculation mode of the copied project, not the one of the project it replaces.
		if (Globals.int_ver>=520 && Ecad2007.getLicenseLevel() > 2 && Ecad2007.getIntCalcmod() != -1) {
			m_jmi_pro_zone_user = new HashMap<Integer,JMenuItem>(2);
			//----- imf is obligatory (id = 0)			
			int id_z = 0;
			Ecad2007.setCalcmod(new DM_Pro().getCalcMod());
			InternalMainFrame imf = new InternalMainFrame(id_z,new Rectangle(imf_loc.x,imf_loc.y,imf_dim.width,imf_dim.height));
			// Frames and element modules are cleared from the registry, and frame 0 is registered
			// alone. The zone menu is then rebuilt in refresh mode, so existing listeners are not
			// added twice.
			Ecad2007.clearInternalMainFrame();
			Ecad2007.addInternalMainFrame(imf);
			Ecad2007.clearDM_Elements();
			createZoneMenuItem(true);
			
		}
	}
	
	/**
	 * Builds one per-zone item. actionPerformed parses the name "jMI_pro_zone_<title>_<id>" back,
	 * so the id must stay after the last underscore; id 3 with title "Fermer" gives
	 * "jMI_pro_zone_Fermer_3".
	 */
	private JMenuItem createSubZoneMenuItem(int id, String title, ImageIcon ic) {
		JMenuItem jmi = new JMenuItem();
		jmi.setContentAreaFilled(true);
		jmi.setFont(FT_STAND);
		jmi.setIcon(ic);
		jmi.setText(title);
		jmi.setActionCommand("jMI_pro_zone_"+title);
		jmi.setName(String.format("%s_%s_%d","jMI_pro_zone",title,id));
		jmi.addActionListener(mf_AA);	
		return jmi;
	}
	
  /**
   * Builds a frame for every zone of the project from its imf_pos, imf_zorder and imf_open, at the
   * start and after File > Open.
   */
  private void createZoneFrames() {
      String loc = Ecad2007.getScy(Globals.PROJECT_NAME).getValue("imf_pos");
      // Before build 520 only one frame position is kept, under the config "Imf" key, so zone id 0
      // is prefixed to give the same id,x,y format.
      if (Globals.int_ver < 520) {
        loc = "0," + config.getPropertyString("properties", "pos", new String[] {"Imf"});
      }
      String[] aloc = {"0", "50", "50"};
      if(loc!=null && loc.contains( "," )){
        aloc = loc.split(",");
      }
      String zo = Ecad2007.getScy(Globals.PROJECT_NAME).getValue("imf_zorder");
      String[] azo = {"0","0"};
      if(zo!=null  && zo.contains( "," )){
        azo = zo.split(",");
      }
      String open = Ecad2007.getScy(Globals.PROJECT_NAME).getValue("imf_open");
      String[] aopen = {"0","0"};
      if(open!=null  && open.contains( "," )){
        aopen = open.split(",");
      }
      // Entries are added to the existing maps without clearing them, so ids already present are
      // overwritten and the others kept.
      if(aloc!= null){
        for(int ii=0;ii<aloc.length/3;ii++){
          m_loc.put(Globals.getInteger(aloc[ii*3]), new Integer[]{Globals.getInteger(
              aloc[ii*3+1]), Globals.getInteger(aloc[ii*3+2])});
        }
      }
      if(azo!= null){
        for(int ii=0;ii<azo.length/2;ii++){
          m_zorder.put(Globals.getInteger(azo[ii*2]), Globals.getInteger(
          azo[ii*2+1]));
        }
      }
      if(aopen!= null){
        for(int ii=0;ii<aopen.length/2;ii++){
          m_open.put(Globals.getInteger(aopen[ii*2]), Globals.getInteger(
              aopen[ii*2+1]));
        }
      }
      // Every zone row in the project database is visited. A frame is built for zone 0 always, and
      // for other zones only from build 520 with a licence level above 2.
      List<Zone> li_zone = hibernateZoneDao.getZoneList();
      Iterator<Zone> it_zone = li_zone.iterator();
      while(it_zone.hasNext()){
        Zone zone = it_zone.next();
        int id = zone.getId_z().shortValue();
        if( ( (Globals.int_ver >= 520 && Ecad2007.getLicenseLevel()>2)||id == 0 )){
          // A stored location updates the shared imf_loc, so a zone without one reuses the
          // location of the zone handled before it.
          if( m_loc.get(id)!= null){
            Integer[] i_loc = m_loc.get(id);
            imf_loc.x = i_loc[0];
            imf_loc.y = i_loc[1];
    }
    InternalMainFrame imf = new InternalMainFrame(id,
        new Rectangle(imf_loc.x, imf_loc.y, 760, 600));
    // Selects the zone's own category, which the frame's setup leaves at the first row.
    imf.refreshDialog();
    imf.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
          // The frame is made visible only when an open flag is stored for its id and that flag is
          // -1 or the id is 0. It is registered in Ecad2007 in every case.
          if(  m_open.get(id)!=null && ( m_open.get(id) == -1||id == 0)  ){
    imf.setVisible(true);
          }
          Ecad2007.addInternalMainFrame(imf);
        }
      }
  }

	/**
	 * Reopens the project path stored in the config, without showing a dialog.
	 */
	private boolean openProject() {
		return openProject(false);
	}
	
	/**
	 * Opens a project archive, chosen in a dialog or taken from the stored mf/pro path. After
	 * extraction the default project is copied and the extracted database imported and repaired.
	 * Modules and dialogs are rebuilt, the licence may drop to the project's level, zone frames
	 * and menu are rebuilt, and the title and horizon are updated. Returns whether extraction
	 * succeeded; if it failed, none of this runs.
	 */
	private boolean openProject(boolean showDialog){
		Component glasspane = ((JFrame)SwingUtilities.getRoot(this)).getGlassPane();
		
		JarFile jf = new JarFile(this);
		String proPath = "";
		boolean b_extract = false;
		//Find the project file
		if(showDialog){
			b_extract = jf.extractJarFile(glasspane);	
			File jar = jf.getJarFile();
			if(jar != null && b_extract){
				proPath = jar.getAbsolutePath();
			}
		}else{
			config = new Config(System.getProperty("conf.file.name"));
			proPath = config.getPropertyString("properties", "dir",new String[]{"mf","pro"});
			b_extract = jf.extractJarFile(new File(proPath),glasspane);
		}

		//Open the extracted project
		if(b_extract){	
			Globals.println("Conversion du fichier pro version: "+jf.getProVersion()+" vers "+Globals.int_ver);
			
			//First create a new DB
			createNewProject(false,"");
			
			//Imports the project database
			jf.importTmpDb();
			
			// RECUPERER LA VERSION DU FICHIER PRO
			int proVer = Ecad2007.getProjectVersion();
			Globals.println("Project version: "+proVer);
			
			//Tables are repaired only for project files not newer than the current version
			if(proVer <= Globals.int_ver){
				jf.repairComponentTable();
				jf.repairShadingTable();
				jf.repairFrontTable();
			}
			
			// Dialogs are closed after the import but before the data behind them is erased, so
			// their positions are saved first.
			closeAllDialogs();
			
			//Then "erase" previous data before importing 
			Ecad2007.eraseDMpr_Comp();
			Integer [] ids_z = Ecad2007.getDM_ZoneKeys();
			for(int ii=0;ii<ids_z.length;ii++){
				Ecad2007.eraseDM_Zone(ii);
			}
			Ecad2007.eraseDM_Pro();
			Ecad2007.eraseDM_Met();
			
			//Erase current project library
			Ecad2007.eraseProjectMatLibrary();
			
			//Dispose the current CEB dialog if not null
			if(!Ecad2007.isNullDlgCeb()){
				Ecad2007.getDlgCeb().dispose();
			}
			Ecad2007.resetDialog("Ceb");
			
			//Close the active solar view
			if(Ecad2007.isInternalActiveSolarFrameVisible()){
				Ecad2007.getInternalActiveSolarFrame().dispose();
			}
			Ecad2007.setInternalActiveSolarFrame(null);

			//Create new DM_Zone object from the imported project
			Ecad2007.setDM_Zone(new DM_Zone());
			
			// Get and set DM_SRE datas from DM_Zone
			if ( jf.getProVersion() <= 413 && jf.getProVersion() >= 410){
				// Projects from versions 410 to 413 keep the areas in the zone module; they are
				// copied into Sre row 1 of zone 0.
				double sre = Ecad2007.getDM_Zone(0).getSRE();
				double sre0 = Ecad2007.getDM_Zone(0).getSRE0();
				DM_SRE dmSRE = new DM_SRE(0);
				Sre _sre = new Sre(Ecad2007.ID_B,0,1);
				_sre.setSre(sre);
				_sre.setSre0(sre0);
				dmSRE.updateTable(_sre);
			}

			Ecad2007.setDM_Pro(new DM_Pro());

			// If the stored station belongs to a source other than the current one, the source
			// part is switched, the project row rewritten, the weather module rebuilt and error
			// code 375 set. An empty result leaves the source alone.
			String src = getSourceForMeteoStation(Ecad2007.getDM_Pro().getMET_B());
			if(!Ecad2007.getIdMet(3).equals(src) && !src.equals("")){
				Globals.println("Source m\u00e9t\u00e9o: "+Ecad2007.getIdMet(3)+" -> "+src);
				Ecad2007.setIdMet(3, src);
				Ecad2007.getDM_Pro().setMET_B(Ecad2007.getIdMet());
				Ecad2007.getDM_Pro().updateProRow();
				Ecad2007.setDM_Met(new DM_Met(Ecad2007.getIdMet()));
				Ecad2007.setErrorCode(375);
			}
			Ecad2007.setDM_Element(0, new DM_Element());

			//Initialise shared data objects
			Ecad2007.dataO = new DM_Shade();
			Ecad2007.dataF = null;

			//Update the views
			refresh("mf");
			refresh("imf");
			refresh("solar");
			
			//If ECAD valid upgrade project to scy from Enercad Base scy
			Scy escy = Ecad2007.getScy(Globals.ENERCAD_NAME);
			Ecad2007.removeScy(Globals.PROJECT_NAME);		
			Scy pscy = Ecad2007.getScy(Globals.PROJECT_NAME);
			if(Globals.int_ver != 515){
				// Except in build 515, the session runs at the lower of the project's and the
				// installation's feature levels: a project stored at 2, opened with level 4, runs
				// at 2. A project level of 0 is first replaced by index 2 of the parameters
				// DecryptGenerator reads from its scode.
				long pscylic = pscy.getLongValue("fLevel");
				long escylic = escy.getLongValue("fLevel");
				
				//No feature level stored in the project: read it from its scode
				if(pscylic == 0){
					String prk2hex = Ecad2007.getPrk2Hex(Globals.int_ver);
					String puk1hex = Ecad2007.getPuk1Hex(Globals.int_ver);
					String scode = Ecad2007.getScy(Globals.PROJECT_NAME).getValue("scode") ;
					if(scode != null && prk2hex != null && puk1hex != null){
						DecryptGenerator decryptGenerator = new DecryptGenerator();
						String [] code = decryptGenerator.getSCParameters(prk2hex,puk1hex,scode);
						if(code != null && code.length > 2){
							pscylic = Globals.getLongValue(code[2]);
						} 
					}
				}
				if(pscylic < escylic){
					Ecad2007.setLicenseLevel(pscylic);
				}
				// The level in effect is written to the user preferences and the project Scy, and
				// the project takes the installation's scode.
				Ecad2007.getUserPreferences().put("fLevel",String.valueOf(Ecad2007.getLicenseLevel()));
				//Upgrade current scy with Ecad scy informations
				pscy.setValue("scode",escy.getValue("scode"));
				pscy.setValue("fLevel",String.valueOf(Ecad2007.getLicenseLevel()));

				//Copy the additional files if licence level is 3+
				if(b_extract && jf.getProVersion() <= Globals.int_ver && Ecad2007.getLicenseLevel() > 2){
					jf.copyAdditionalFiles();
				}
			}
			// The zones of the opened project get their frames and menu entries as at the start, at
			// the level it may have lowered.
			createZoneFrames();
			refreshZoneMenu();

			if(Ecad2007.isInternalActiveSolarFrameVisible()){
				Ecad2007.getInternalActiveSolarFrame().refreshSolarDialog();
			}

			//Set the project and main frame properties
			config = new Config(System.getProperty("conf.file.name"));
			// Any "&#92;" entity in the path is turned back into a backslash.
			Globals.setProjectAbsolutePath(proPath.replaceAll("&#92;", "\\\\"));
			if(!proPath.equals("")){ 
				proPath = "  -  "+proPath;
			}
			setTitle(Globals.getGenericName()+" "+Globals.getVersion()+" ("+"2021-03-02"+")"+proPath);
			
			// Every zone of the opened project is recalculated before the horizon icon is redrawn
			// from its AS_B value.
			updateCalc();
			
			//Redessine l'horizon
			if(Ecad2007.getCalcmod() >= 7){
				//Redessine l'horizon
				if(horizonIcon2016 != null ){
					horizonIcon2016.setAngles(Ecad2007.getDM_Pro().getAS_B());
					jB_horizon.setIcon(horizonIcon2016);
				}
			}else{
				if(horizonIcon != null ){
					horizonIcon.setAngles(Ecad2007.getDM_Pro().getAS_B());
					jB_horizon.setIcon(horizonIcon);
				}
			}
			
			// An opened project keeps its own name, so setLanguage must not replace it.
			b_NOM_B = false;
			
			//Close the wait Cursor
			glasspane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			glasspane.setVisible(false);
		}
		
		return b_extract;
	}

    /**
     * Builds the five menus. Which items are added depends on Globals.int_ver and the licence
     * level at the time of the call. Every item uses FT_STAND or its underlined variant and the
     * shared action adapter; the fixed zone items get theirs in createZoneMenuItem.
     */
    public void createMenuBar() {

        jMB_main.setFont(FT_STAND);

        // Fichier
        jMF_file.setContentAreaFilled(true);
        jMF_file.setFont(FT_STAND);
        jMF_file.setText(txt_file);
        jMF_file.setSize( new Dimension( 60, 18 ));

        jMI_file_new.setContentAreaFilled(true);
        jMI_file_new.setFont(FT_STAND);
        jMI_file_new.setText(txt_new);
        jMI_file_new.setIcon(im_gen.get("new"));
        // Accelerators use the platform menu shortcut key, e.g. Ctrl+N on Windows and Command+N on
        // macOS.
        jMI_file_new.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        jMI_file_new.setMnemonic('N');
        jMI_file_new.setPreferredSize( new Dimension( 160, 18 ));
        jMI_file_new.addActionListener(mf_AA); // Action Listener

        jMI_file_open.setText(txt_open);
        jMI_file_open.setIcon(im_gen.get("open"));
        jMI_file_open.setFont(FT_STAND);
        jMI_file_open.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        jMI_file_open.setMnemonic('O');
        jMI_file_open.addActionListener(mf_AA); // Action Listener

        jMI_file_save.setContentAreaFilled(true);
        jMI_file_save.setFont(FT_STAND);
        jMI_file_save.setText(txt_save);
        jMI_file_save.setIcon(im_gen.get("save"));
        jMI_file_save.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        jMI_file_save.setMnemonic('S');
        jMI_file_save.addActionListener(mf_AA); // Action Listener

        jMI_file_saveas.setContentAreaFilled(true);
        jMI_file_saveas.setFont(FT_STAND);
        jMI_file_saveas.setText(txt_saveas);
        jMI_file_saveas.setIcon(im_gen.get("saveas"));
        // Save-as adds Shift to the save shortcut; both items share the mnemonic S.
        jMI_file_saveas.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.SHIFT_DOWN_MASK +
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        jMI_file_saveas.setMnemonic('S');
        jMI_file_saveas.addActionListener(mf_AA); // Action Listener

        jMI_file_print.setContentAreaFilled(true);
        jMI_file_print.setText(txt_print);
        jMI_file_print.setIcon(im_gen.get("print"));
        jMI_file_print.setFont(FT_STAND);

        jMI_file_print_justificatif_g.setContentAreaFilled(true);
        jMI_file_print_justificatif_g.setIcon(im_out_qh);
        jMI_file_print_justificatif_g.setText(txt_justif_g);
        jMI_file_print_justificatif_g.setFont(FT_STAND);
        jMI_file_print_justificatif_g.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G,
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        jMI_file_print_justificatif_g.setMnemonic('G');
        jMI_file_print_justificatif_g.addActionListener(mf_AA); // Action Listener

        jMI_file_print_justificatif_p.setContentAreaFilled(true);
        jMI_file_print_justificatif_p.setIcon(im_out_qh_p);
        jMI_file_print_justificatif_p.setText(txt_justif_p);
        jMI_file_print_justificatif_p.setFont(FT_STAND);
        jMI_file_print_justificatif_p.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        jMI_file_print_justificatif_p.setMnemonic('P');
        jMI_file_print_justificatif_p.addActionListener(mf_AA); // Action Listener

        jMI_file_print_flux.setContentAreaFilled(true);
        jMI_file_print_flux.setIcon(im_out_flux);
        jMI_file_print_flux.setText(txt_flux);
        jMI_file_print_flux.setFont(FT_STAND);
        jMI_file_print_flux.addActionListener(mf_AA); // Action Listener

        jMI_file_print_table.setContentAreaFilled(true);
        jMI_file_print_table.setIcon(im_out_graph);
        jMI_file_print_table.setText(txt_table);
        jMI_file_print_table.setFont(FT_STAND);
        jMI_file_print_table.addActionListener(mf_AA); // Action Listener

        jMI_file_print_report.setContentAreaFilled(true);
        jMI_file_print_report.setText(txt_report);
        jMI_file_print_report.setIcon(im_out_envelope);
        jMI_file_print_report.setFont(FT_STAND);
        jMI_file_print_report.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        jMI_file_print_report.setMnemonic('R');
        jMI_file_print_report.addActionListener(mf_AA); // Action Listener

        jMI_file_print_ceb.setContentAreaFilled(true);
        jMI_file_print_ceb.setIcon(im_out_cecb);
        jMI_file_print_ceb.setText(txt_dlg_Cecb);
        jMI_file_print_ceb.setFont(FT_STAND);
        jMI_file_print_ceb.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        jMI_file_print_ceb.setMnemonic('E');
        jMI_file_print_ceb.addActionListener(mf_AA); // Action Listener

        // Impression tableau coeff U
        jMI_file_print_coeffU.setContentAreaFilled(true);
        jMI_file_print_coeffU.setIcon(im_valu);
        jMI_file_print_coeffU.setText(txt_coefU);
        jMI_file_print_coeffU.setFont(FT_STAND);
        jMI_file_print_coeffU.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        jMI_file_print_coeffU.setMnemonic('U');
        jMI_file_print_coeffU.addActionListener(mf_AA); // Action Listener

        jMI_file_exit.setContentAreaFilled(true);
        jMI_file_exit.setFont(FT_STAND);
        jMI_file_exit.setText(txt_exit);
        jMI_file_exit.setIcon(im_gen.get("exit"));
        jMI_file_exit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q,
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        jMI_file_exit.setMnemonic('Q');
        jMI_file_exit.addActionListener(mf_AA); // Action Listener

        jMF_file.add(jMI_file_new);
        jMF_file.add(jMI_file_open);
        jMF_file.addSeparator();
        jMF_file.add(jMI_file_save);
        jMF_file.add(jMI_file_saveas);
        jMF_file.addSeparator();
        jMF_file.add(jMI_file_print);
        jMF_file.addSeparator();
        jMF_file.add(jMI_file_exit);

        jMI_file_print.add(jMI_file_print_justificatif_g);
        jMI_file_print.add(jMI_file_print_justificatif_p);
        jMI_file_print.addSeparator();
        jMI_file_print.add(jMI_file_print_flux);
        jMI_file_print.add(jMI_file_print_table);
        jMI_file_print.addSeparator();
        jMI_file_print.add(jMI_file_print_report);
        // The CEB print item is added from build 427; the coefficient-U item is always present.
        if(Globals.int_ver > 426)
            jMI_file_print.add(jMI_file_print_ceb);
        jMI_file_print.add(jMI_file_print_coeffU);

        // Projet
        jMF_pro.setContentAreaFilled(true);
        jMF_pro.setFont(FT_STAND);
        jMF_pro.setText(txt_projet);

        jMI_pro_horizon.setContentAreaFilled(true);
        jMI_pro_horizon.setFont(FT_STAND);
        jMI_pro_horizon.setText(txt_horizon);
        jMI_pro_horizon.setIcon(im_horizon_16x16);
        jMI_pro_horizon.addActionListener(mf_AA); // Action Listener

        jMI_pro_admin.setContentAreaFilled(true);
        jMI_pro_admin.setFont(FT_STAND);
        jMI_pro_admin.setText(txt_admin);
        jMI_pro_admin.setIcon(im_gen.get("admin"));
        jMI_pro_admin.addActionListener(mf_AA);

        // Builds the zone submenu before the project menu is filled. createZoneMenuItem returns
        // early below build 520 or at licence level 2 or lower, the same condition under which
        // jMF_zone is left out.
        createZoneMenuItem(false); // Zones enregistrées
        jMF_pro.add(jMI_pro_admin);
        if(Globals.int_ver >= 520 && Ecad2007.getLicenseLevel() > 2)
            jMF_pro.add(jMF_zone);
        jMF_pro.addSeparator();
        jMF_pro.add(jMI_pro_horizon);

        // Outils
        jMF_tools.setContentAreaFilled(true);
        jMF_tools.setText(txt_tools);
        jMF_tools.setFont(FT_STAND);

        jMI_tools_valDefU.setContentAreaFilled(true);
        jMI_tools_valDefU.setText(txt_tools_valDefU);
        jMI_tools_valDefU.setIcon(im_valdefu);
        jMI_tools_valDefU.setFont(FT_STAND);
        jMI_tools_valDefU.addActionListener(mf_AA); // Action Listener

        jMF_ceb.setContentAreaFilled(true);
        jMF_ceb.setIcon(im_gen.get("out_ceb"));
        jMF_ceb.setText(txt_dlg_Cecb);
        jMF_ceb.setFont(FT_STAND);

        jMI_tools_ceb_standard.setContentAreaFilled(true);
        jMI_tools_ceb_standard.setText(txt_standard);
        jMI_tools_ceb_standard.setFont(FT_STAND);
        jMI_tools_ceb_standard.addActionListener(mf_AA);

        jMI_tools_ceb_expert.setContentAreaFilled(true);
        jMI_tools_ceb_expert.setText(txt_expert);
        jMI_tools_ceb_expert.setFont(FT_STAND);
        jMI_tools_ceb_expert.addActionListener(mf_AA);
        // Solaire Opaque
        jMI_tools_sol.setContentAreaFilled(true);
        jMI_tools_sol.setText(txt_tb_sol);
        jMI_tools_sol.setIcon(im_tools_sol);
        jMI_tools_sol.setFont(FT_STAND);
        jMI_tools_sol.addActionListener(mf_AA);
        // Minergie
        jMI_tools_minergie.setContentAreaFilled(true);
        jMI_tools_minergie.setText(txt_tb_minergie);
        jMI_tools_minergie.setIcon(im_tools_minergie);
        jMI_tools_minergie.setFont(FT_STAND);
        jMI_tools_minergie.addActionListener(mf_AA);
        // Turn an enercad object
        jMI_tools_turn_building.setContentAreaFilled(true);
        jMI_tools_turn_building.setText(txt_tools_turn_building);
        jMI_tools_turn_building.setIcon(im_turn_building);
        jMI_tools_turn_building.setFont(FT_STAND);
        jMI_tools_turn_building.addActionListener(mf_AA); // Action Listener

        jMF_tools.add(jMI_tools_valDefU);
        // The CEB submenu with its two modes is added from build 427 and the active-solar item
        // from build 500.
        if (Globals.int_ver >= 427) {
          jMF_tools.add(jMF_ceb);
          jMF_ceb.add(jMI_tools_ceb_standard);
          jMF_ceb.add(jMI_tools_ceb_expert);
        }
        if (Globals.int_ver >= 500)
          jMF_tools.add(jMI_tools_sol);
        jMF_tools.add(jMI_tools_turn_building);

        // Sorties
        jMF_out.setContentAreaFilled(true);
        jMF_out.setText(txt_out);
        jMF_out.setFont(FT_STAND);

        jMI_out_qh.setContentAreaFilled(true);
        jMI_out_qh.setText(txt_outQh);
        jMI_out_qh.setFont(FT_STAND);
        jMI_out_qh.setIcon(im_out_qh);
        jMI_out_qh.addActionListener(mf_AA); // Action Listener

        jMI_out_flux.setContentAreaFilled(true);
        jMI_out_flux.setText(txt_outFlux);
        jMI_out_flux.setFont(FT_STAND);
        jMI_out_flux.setIcon(im_out_flux);
        jMI_out_flux.addActionListener(mf_AA); // Action Listener

        jMI_out_graph.setContentAreaFilled(true);
        jMI_out_graph.setText(txt_outGraph);
        jMI_out_graph.setFont(FT_STAND);
        jMI_out_graph.setIcon(im_out_graph);
        jMI_out_graph.addActionListener(mf_AA); // Action Listener

        jMI_out_tableau.setContentAreaFilled(true);
        jMI_out_tableau.setText(txt_outTableau);
        jMI_out_tableau.setFont(FT_STAND);
        jMI_out_tableau.setIcon(im_out_tableau);
        jMI_out_tableau.addActionListener(mf_AA); // Action Listener

        jMI_out_resume.setContentAreaFilled(true);
        jMI_out_resume.setText(txt_outResume);
        jMI_out_resume.setFont(FT_STAND);
        jMI_out_resume.setIcon(im_out_report);
        jMI_out_resume.addActionListener(mf_AA);

        jMI_out_envelope.setContentAreaFilled(true);
        jMI_out_envelope.setText(txt_outEnvelop);
        jMI_out_envelope.setFont(FT_STAND);
        jMI_out_envelope.setIcon(im_out_envelope);
        jMI_out_envelope.addActionListener(mf_AA); // Action Listener

        // Ajout du lien vers CECB
        jMI_out_ceb.setContentAreaFilled(true);
        jMI_out_ceb.setText(txt_dlg_Cecb);
        jMI_out_ceb.setIcon(im_out_cecb);
        jMI_out_ceb.setFont(FT_STAND);
        jMI_out_ceb.addActionListener(mf_AA); // Action Listener

        // TOOLS KBOB
        jMI_out_kbob.setContentAreaFilled(true);
        jMI_out_kbob.setText(txt_dlg_kbob);
        jMI_out_kbob.setIcon(im_kbob);
        jMI_out_kbob.setFont(FT_STAND);
        jMI_out_kbob.addActionListener(mf_AA); // Action Listener

        jMI_out_calc.setContentAreaFilled(true);
        jMI_out_calc.setText(txt_outCalc);
        jMI_out_calc.setAccelerator(KeyStroke.getKeyStroke("F5"));
        jMI_out_calc.setIcon(im_gen.get("calc"));
        jMI_out_calc.setFont(FT_STAND);
        jMI_out_calc.addActionListener(mf_AA); // Action Listener

        jMF_out.add(jMI_out_qh);
        jMF_out.add(jMI_out_flux);
        jMF_out.add(jMI_out_graph);
        jMF_out.add(jMI_out_tableau);
        if(Globals.int_ver > 426)
            jMF_out.add(jMI_out_ceb); // affichage du lien avec CECB
        jMF_out.addSeparator();
        jMF_out.add(jMI_out_resume);
        jMF_out.add(jMI_out_envelope);
        jMF_out.add(jMI_out_kbob);
        jMF_out.addSeparator();
        jMF_out.add(jMI_out_calc);

        // Aide
        jMF_help.setContentAreaFilled(true);
        jMF_help.setFont(FT_STAND);
        jMF_help.setText(txt_help);

        jMI_help_doc.setContentAreaFilled(true);
        jMI_help_doc.setFont(FT_STAND);
        jMI_help_doc.setText(txt_doc);
        jMI_help_doc.setAccelerator(KeyStroke.getKeyStroke("F1"));
        jMI_help_doc.setIcon(im_gen.get("help"));
        jMI_help_doc.addActionListener(mf_AA); // Action Listener

        jMF_help_license.setContentAreaFilled(true);
        jMF_help_license.setFont(FT_STAND);
        jMF_help_license.setText(txt_lic);
        jMF_help_license.setIcon(im_dummy);
        jMF_help_license.addActionListener(mf_AA);

        jMF_help_biblio.setContentAreaFilled(true);
        jMF_help_biblio.setFont(FT_STAND);
        jMF_help_biblio.setText(txt_biblio);
        jMF_help_biblio.setIcon(im_dummy);
        jMF_help_biblio.addActionListener(mf_AA);

        // Mise au point des fonts pour les home-links
        Map<TextAttribute, Object> ta = new HashMap<TextAttribute, Object>(2);
        ta.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        // deriveFont returns a new underlined font and leaves FT_STAND unchanged; the blue
        // underlined items are those that open web pages.
        Font FT_HREF = FT_STAND.deriveFont(ta);

        jMI_help_license.setContentAreaFilled(true);
        jMI_help_license.setFont(FT_STAND);
        jMI_help_license.setText(txt_lic);
        jMI_help_license.setIcon(im_dummy);
        jMI_help_license.addActionListener(mf_AA); // Action Listener

        jMI_help_license_new.setForeground(Color.blue);
        jMI_help_license_new.setContentAreaFilled(true);
        jMI_help_license_new.setFont(FT_HREF);
        jMI_help_license_new.setText(txt_lic_new);
        jMI_help_license_new.setIcon(im_dummy);
        jMI_help_license_new.addActionListener(mf_AA); // Action Listener

        jMI_help_license_update.setForeground(Color.blue);
        jMI_help_license_update.setContentAreaFilled(true);
        jMI_help_license_update.setFont(FT_HREF);
        jMI_help_license_update.setText(txt_lic_update);
        jMI_help_license_update.setIcon(im_dummy);
        jMI_help_license_update.addActionListener(mf_AA); // Action Listener

        jMI_help_license_activate.setContentAreaFilled(true);
        jMI_help_license_activate.setFont(FT_STAND);
        jMI_help_license_activate.setText(txt_lic_activate);
        jMI_help_license_activate.setIcon(im_dummy);
        jMI_help_license_activate.addActionListener(mf_AA); // Action Listener

        jMI_help_license_plus.setForeground(Color.blue);
        jMI_help_license_plus.setContentAreaFilled(true);
        jMI_help_license_plus.setFont(FT_HREF);
        jMI_help_license_plus.setText(txt_lic_plus);
        jMI_help_license_plus.setIcon(im_dummy);
        jMI_help_license_plus.addActionListener(mf_AA); // Action Listener

        jMI_help_biblio_import_old.setContentAreaFilled(true);
        jMI_help_biblio_import_old.setFont(FT_STAND);
        jMI_help_biblio_import_old.setText(txt_biblio_import + " <= 5.0.9");
        jMI_help_biblio_import_old.setIcon(im_dummy);
        jMI_help_biblio_import_old.addActionListener(mf_AA); // Action Listener

        jMI_help_biblio_import_new.setContentAreaFilled(true);
        jMI_help_biblio_import_new.setFont(FT_STAND);
        jMI_help_biblio_import_new.setText(txt_biblio_import + " >= 5.1.0");
        jMI_help_biblio_import_new.setIcon(im_dummy);
        jMI_help_biblio_import_new.addActionListener(mf_AA); // Action Listener

        jMI_help_biblio_export.setContentAreaFilled(true);
        jMI_help_biblio_export.setFont(FT_STAND);
        jMI_help_biblio_export.setText(txt_biblio_export);
        jMI_help_biblio_export.setIcon(im_dummy);
        jMI_help_biblio_export.addActionListener(mf_AA); // Action Listener

        jMI_help_ecad_search.setForeground(Color.blue);
        jMI_help_ecad_search.setContentAreaFilled(true);
        jMI_help_ecad_search.setFont(FT_HREF);
        jMI_help_ecad_search.setText(txt_ecad_search);
        jMI_help_ecad_search.setIcon(im_dummy);
        jMI_help_ecad_search.addActionListener(mf_AA); // Action Listener

        jMI_help_ecad_help.setForeground(Color.blue);
        jMI_help_ecad_help.setContentAreaFilled(true);
        jMI_help_ecad_help.setFont(FT_HREF);
        jMI_help_ecad_help.setText(txt_ecad_help);
        jMI_help_ecad_help.setIcon(im_dummy);
        jMI_help_ecad_help.addActionListener(mf_AA); // Action Listener

        jMI_help_prefs.setContentAreaFilled(true);
        jMI_help_prefs.setFont(FT_STAND);
        jMI_help_prefs.setText(txt_prefs);
        jMI_help_prefs.setIcon(im_dummy);
        jMI_help_prefs.addActionListener(mf_AA); // Action Listener

        jMI_help_about.setContentAreaFilled(true);
        jMI_help_about.setFont(FT_STAND);
        jMI_help_about.setText(txt_about);
        jMI_help_about.setIcon(im_dummy);
        jMI_help_about.addActionListener(mf_AA); // Action Listener

        jMF_help.add(jMI_help_doc);
        jMF_help.addSeparator();


        // Build 515 gets only the plain licence item. Other builds get the licence submenu and the
        // update search, the support centre above level 2, and the library submenu above level 2
        // from build 510. The extra-licence item appears only at licence level 0.
        if (Globals.int_ver == 515) {
            jMF_help.add(jMI_help_license);
        } else {
            jMF_help.add(jMF_help_license);
            jMF_help_license.add(jMI_help_license_new);
            jMF_help_license.add(jMI_help_license_update);
            jMF_help_license.addSeparator();
            jMF_help_license.add(jMI_help_license_activate);

            if (Ecad2007.getLicenseLevel() == 0)
                jMF_help_license.add(jMI_help_license_plus);

            jMF_help.add(jMI_help_ecad_search);

            if (Ecad2007.getLicenseLevel() > 2)
                jMF_help.add(jMI_help_ecad_help);

            jMF_help.addSeparator();


            // Bibliotheque : seulement au-dessus du niveau de licence 2 et a partir de la version 5.1.0
            if (Ecad2007.getLicenseLevel() > 2 && Globals.int_ver >= 510) {
                jMF_help.add(jMF_help_biblio);
                jMF_help_biblio.add(jMI_help_biblio_import_old);
                jMF_help_biblio.add(jMI_help_biblio_import_new);
                jMF_help_biblio.add(jMI_help_biblio_export);
            }
        }

        jMF_help.add(jMI_help_prefs);
        jMF_help.addSeparator();
        jMF_help.add(jMI_help_about);
    } // End createMenuBar

  /**
   * Fills the Zones submenu: first the fixed items, then one submenu per registered frame. With
   * b_refresh the menu is emptied first, and the fixed items keep the listener they already have.
   * Does nothing below build 520 or at licence level 2 or lower.
   */
  private void createZoneMenuItem(boolean b_refresh)
  {
    if (Globals.int_ver < 520)
    {
      return;
    }
    if (Ecad2007.getLicenseLevel() <= 2)
    {
      return;
    }
    if (b_refresh)
    {
      jMF_zone.removeAll();
    }
    // Determine first = active zone
    int first = 0;
    int zo;
    // Looks for the id whose z-order is 0, the top frame. If none has 0 the last id visited is
    // used, and an empty map leaves id 0.
    Iterator<Integer> it_zorder = this.m_zorder.keySet().iterator();
    while (it_zorder.hasNext())
    {
      first = it_zorder.next();
      zo = m_zorder.get(first);
      if (zo == 0) break;
    }
    String z_nom;
    // Without a zone module for that id the rename, delete and duplicate captions keep their
    // previous texts.
    if (Ecad2007.getDM_Zone(first) != null)
    {
      z_nom = Ecad2007.getDM_Zone(first).getNOM();
      this.txt_zone_modif = this.mf_trad.getCodeLan("zone_modif", "\"" + z_nom + "\"");
      this.txt_zone_del = this.mf_trad.getCodeLan("zone_del", "\"" + z_nom + "\"");
      this.txt_zone_dupl = this.mf_trad.getCodeLan("zone_dupl", "\"" + z_nom + "\"");
    }
    this.jMF_zone.setContentAreaFilled(true);
    this.jMF_zone.setFont(FT_STAND);
    this.jMF_zone.setText(txt_zones);

    this.jMI_pro_zone_new.setContentAreaFilled(true);
    this.jMI_pro_zone_new.setFont(FT_STAND);
    this.jMI_pro_zone_new.setText(txt_zone_new);
    this.jMI_pro_zone_new.setIcon(im_dummy);
    // The adapter is registered once, when the menu bar is built; a refresh only relabels the items.
    if (!b_refresh) this.jMI_pro_zone_new.addActionListener(mf_AA);

    this.jMI_pro_zone_rename.setContentAreaFilled(true);
    this.jMI_pro_zone_rename.setFont(FT_STAND);
    this.jMI_pro_zone_rename.setText(txt_zone_modif);
    this.jMI_pro_zone_rename.setIcon(im_dummy);
    if (!b_refresh) this.jMI_pro_zone_rename.addActionListener(mf_AA);

    this.jMI_pro_zone_dupl.setContentAreaFilled(true);
    this.jMI_pro_zone_dupl.setFont(FT_STAND);
    this.jMI_pro_zone_dupl.setText(txt_zone_dupl);
    this.jMI_pro_zone_dupl.setIcon(im_dummy);
    if (!b_refresh) this.jMI_pro_zone_dupl.addActionListener(mf_AA);

    this.jMI_pro_zone_del.setContentAreaFilled(true);
    this.jMI_pro_zone_del.setFont(FT_STAND);
    this.jMI_pro_zone_del.setText(txt_zone_del);
    this.jMI_pro_zone_del.setIcon(im_dummy);
    if (!b_refresh) this.jMI_pro_zone_del.addActionListener(mf_AA);

    jMF_zone.add(jMI_pro_zone_new);
    
    jMF_zone.add(jMI_pro_zone_rename);
    jMF_zone.add(jMI_pro_zone_dupl);
    // Delete is offered only while a zone other than 0 is active, so zone 0 cannot be deleted from
    // this menu.
    int id_z = Ecad2007.getIdActiveZone();
    if (id_z > 0)
    {
      jMF_zone.add(jMI_pro_zone_del);
    }
    jMF_zone.addSeparator();

    Iterator<Integer> it_keys = Ecad2007.getInternalMainFrames().keySet().iterator();
    while (it_keys.hasNext())
    {
      int key = it_keys.next();
      JMenu jm = new JMenu();
      jm.setContentAreaFilled(true);
      jm.setFont(FT_STAND);
      jm.setText(Ecad2007.getInternalMainFrame(key).getZone().getNOM());
      jm.setIcon(im_dummy);

      // Zone 0 gets only the activate item; every other zone can also be opened and closed.
      if (key > 0)
      {
        jm.add(createSubZoneMenuItem(key, txt_open_zone, im_gen.get("open")));
        jm.add(createSubZoneMenuItem(key, txt_close_zone, im_gen.get("exit")));
        jm.addSeparator();
      }

      jm.add(createSubZoneMenuItem(key, txt_activate_zone, im_dummy));
      this.m_jmi_pro_zone_user.put(key, jm);
      this.jMF_zone.add(jm);
    }
  }

  /**
   * Replaces the desktop panel; with repaint true the old mfp is removed from the content pane
   * first. The background depends on the licence level: levels 0 to 2 tile a text watermark, level
   * 3 a plain colour, levels with bit 4 set a project image from build 500. Frames are then added
   * in the stored z-order. Sets mfp itself and also returns it.
   */
  public MainFramePanel createNewMainFramePanel(boolean repaint)
  {
    if (repaint)
    {
      contentPane.remove(mfp);
    }

    if (Ecad2007.getLicenseLevel() == 0)
    {
      mfp = new MainFramePanel("demo");
    }
    else if (Ecad2007.getLicenseLevel() == 1)
    {
      mfp = new MainFramePanel("edu", new Color(210, 210, 210), new Color(180, 180, 180));
    }
    else if (Ecad2007.getLicenseLevel() == 2)
    {
      mfp = new MainFramePanel("edu", new Color(200, 200, 200), new Color(180, 180, 180));
    }
    else if (Ecad2007.getLicenseLevel() == 3)
    {
      mfp = new MainFramePanel(new Color(180, 180, 180));
    }
    else if ((Ecad2007.getLicenseLevel() & 4) == 4)
    {
      // The bit test matches levels 4 to 7, among others; before build 500 these get the plain
      // colour.
      if (Globals.int_ver >= 500)
      {
        mfp = new MainFramePanel( this.screenSize, new Color(180, 180, 180), this.globals.getProjectImage());
      }
      else
      {
        mfp = new MainFramePanel(new Color(180, 180, 180));
      }
    }
    mfp.setLayout(null);
    Dimension sSz = Toolkit.getDefaultToolkit().getScreenSize();
    // The panel starts 45 pixels down, below the two 22-pixel toolbars, and is as large as the
    // screen.
    mfp.setBounds(0, 45, sSz.width, sSz.height);
    long fLevel;
    if (515 == Globals.int_ver)
    {
      fLevel = 4;
    }
    else
    {
      Scy scy = Ecad2007.getScy(Globals.ENERCAD_NAME);
      fLevel = scy.getLongValue("fLevel");
    }

    long lLevel = Ecad2007.getLicenseLevel();
    Iterator<Integer> it_zorder = Globals.sortByValues(m_zorder, true).keySet().iterator();
    while (it_zorder.hasNext())
    {
      int id = it_zorder.next();
      if (id >= 0)
      {
        if (((Globals.int_ver >= 520 && Ecad2007.getLicenseLevel() > 2)) || id == 0)
        {
          mfp.add(Ecad2007.getInternalMainFrame(id));
        }

        // The solar frame is added for zone 0. For every other non-negative id it is added only
        // when feature and licence levels are at least 2 from build 500. Adding it again only
        // moves it, since Container.add first removes a component from its parent.
        if ((fLevel >= 2 && lLevel >= 2 && Globals.int_ver >= 500) || id == 0)
        {
          mfp.add(Ecad2007.getInternalActiveSolarFrame());
        }
      }
    }
    // Added without a constraint; the position comes from the setBounds call above.
    contentPane.add(mfp, null);
    if (repaint)
    {
      mfp.repaint();
    }
    return mfp;
  }

  private MainFramePanel getMainFramePanel()
  {
    return this.mfp;
  }

  public void refreshMainFramePanelImage(File file)
  {
    mfp.refreshImage(file);
    return;
  }

  /**
   * Reloads the user material catalogue and registers it for the
   * DlgValeurU and DlgValeurUDef dialogs.
   */
  private void refreshMyMatLibrary()
  {
    DB_cat vm_csusr;
    String[] cn_dlgValeurU =
            {
      "NOM_FR", "LAMBDA", "CC", "DD", "ALPHA", "VMIN", "EPAISSEUR", "SRC"
    };
    // The catalogue for DlgValeurU reads eight columns of M4_USR with an extra false argument. The
    // second, with three columns, also feeds the shared material library before it is registered
    // for DlgValeurUDef.
    vm_csusr = new DB_cat("int", "M4_USR", cn_dlgValeurU, false);
    Ecad2007.defineMatLibraryMap("DlgValeurU", vm_csusr);
    String[] cn_dlgValeurUDef =
            {
      "NOM", "LAMBDA", "SRC"
    };
    vm_csusr = new DB_cat("int", "M4_USR", cn_dlgValeurUDef);
    Ecad2007.addToMatLibrary(vm_csusr.getDataMap());
    Ecad2007.defineMatLibraryMap("DlgValeurUDef", vm_csusr);

  }

  private void refreshZoneMenu()
  {
    this.createZoneMenuItem(true);
  }

  /**
   * Rebuilds m_zorder from the components now on the desktop: zone frames under their zone id, the
   * solar frame under -1 (its visibility also goes into m_open as -1 or 0), and any other
   * component under -2. The map is then sorted by value and the zone menu rebuilt.
   */
  public void refreshZOrder(int id_z, boolean b_open)
  {
    int imf_id;
    String s_imf;
    int zorder;
    Component[] components = mfp.getComponents();
    m_zorder.clear();
    for (int ii = 0; ii < components.length; ii++)
    {
      s_imf = "imf";
      imf_id = -2;
      if (components[ii] instanceof InternalActiveSolarFrame)
      {
        s_imf = "solar";
        imf_id = -1;
        m_open.put(imf_id, components[ii].isVisible() ? -1 : 0);
      }
      else if (components[ii] instanceof InternalMainFrame)
      {
        s_imf = "imf";
        imf_id = ((InternalMainFrame) components[ii]).getIdZone();
      }
      // getComponentZOrder returns 0 for the topmost child, so a frame just brought to front is
      // stored with 0, and createZoneMenuItem then treats it as the active zone.
      zorder = mfp.getComponentZOrder(components[ii]);
      m_zorder.put(imf_id, zorder);
    }
    m_zorder = Globals.sortByValues(this.m_zorder);
    refreshZoneMenu();
  }

  private void createNewProject()
  {
    createNewProject(false, null);
  }

  /**
   * Order matters: dialogs are closed first so their positions are written, then the window and
   * frame layout is saved, and only then are the catalogue and project sessions closed.
   */
  private void quitApplication()
  {
    closeAllDialogs();
    saveAllSettings();
    Ecad2007.closeSession("cat");
    Ecad2007.closeSession(Globals.PROJECT_NAME);
  }

  /**
   * Stores the positions of the open output dialogs under config "pos" keys. Also stores the
   * z-order of the solar frame and, before build 520, of the active zone frame. All of them are
   * then disposed, and the solar frame is cleared from Ecad2007. A solar frame that is not showing
   * is stored with z-order -1.
   */
  private void closeAllDialogs()
  {
    String location = "";
    int zorder = -1;
    config = new Config(System.getProperty("conf.file.name"));
    if (Ecad2007.isInternalActiveSolarFrameVisible())
    {
      if (Ecad2007.getInternalActiveSolarFrame().isVisible())
      {
        zorder = getMainFramePanel().getComponentZOrder(Ecad2007.getInternalActiveSolarFrame());
      }
    }
    String[] keys =
            {
      "properties", "zorder", "imf"
    };
    Map<String, String> attr = new HashMap<String, String >(1);
    attr.put("name", "imfs");
    config.setPropertyInt(keys, attr, zorder);

    if (Ecad2007.getActiveInternalMainFrame() != null)
    {
      attr.put("name", "imf_0");
      if (getMainFramePanel() != null)
      {
        zorder = getMainFramePanel().getComponentZOrder(Ecad2007.getActiveInternalMainFrame());
        // From build 520 the zone order lives in the project's imf_zorder, so only older builds
        // store imf_0 here.
        if (Globals.int_ver < 520)
        {
          config.setPropertyInt(keys, attr, zorder);
        }
      }
    }
    // Close internal frames
    if (Ecad2007.isInternalActiveSolarFrameVisible())
    {
      Ecad2007.getInternalActiveSolarFrame().close(this);
    }
    if (Ecad2007.getActiveInternalMainFrame() != null)
    {
      Ecad2007.getActiveInternalMainFrame().dispose();
    }
    DlgOutQh dlgOutQh = null;
    if (Ecad2007.isDlgOutQh())
    {
      dlgOutQh = Ecad2007.getDlgOutQh();
      location = String.valueOf(dlgOutQh.getLocation().x)
              + "," + String.valueOf(dlgOutQh.getLocation().y);
      config.setPropertyString("properties", "pos", new String[]
                {
                  "DlgOutQh"
                }, location);
      dlgOutQh.dispose();
    }
    // Save Graph dialog position
    if (Ecad2007.isDlgOutGraph())
    {
      location = String.valueOf(Ecad2007.getDlgOutGraph().getLocation().x)
              + "," + String.valueOf(Ecad2007.getDlgOutGraph().getLocation().y);
      config.setPropertyString("properties", "pos", new String[]
                {
                  "DlgOutGraph"
                }, location);
      Ecad2007.getDlgOutGraph().dispose();
    }

    if (Ecad2007.dlgOutFlux != null)
    {
      location = String.valueOf(Ecad2007.dlgOutFlux.getLocation().x)
              + "," + String.valueOf(Ecad2007.dlgOutFlux.getLocation().y);
      config.setPropertyString("properties", "pos", new String[]
                {
                  "DlgOutFlux"
                }, location);
      Ecad2007.dlgOutFlux.dispose();
    }

    if (Ecad2007.dlgOutTableau != null)
    {
      location = String.valueOf(Ecad2007.dlgOutTableau.getLocation().x)
              + "," + String.valueOf(Ecad2007.dlgOutTableau.getLocation().y);
      config.setPropertyString("properties", "pos", new String[]
                {
                  "DlgOutTableau"
                }, location);
      Ecad2007.dlgOutTableau.dispose();
    }

    if (!Ecad2007.isNullDlgOutCeb())
    {
      location = String.valueOf(Ecad2007.getDlgOutCecb().getLocation().x)
              + "," + String.valueOf(Ecad2007.getDlgOutCecb().getLocation().y);
      config.setPropertyString("properties", "pos", new String[]
                {
                  "DlgOutCecb"
                }, location);
      Ecad2007.getDlgOutCecb().dispose();
    }

    if (!Ecad2007.isNullDlgCeb())
    {
      location = String.valueOf(Ecad2007.getDlgCeb().getLocation().x)
              + "," + String.valueOf(Ecad2007.getDlgCeb().getLocation().y);
      config.setPropertyString("properties", "pos", new String[]
                {
                  "DlgCecb"
                }, location);
      Ecad2007.getDlgCeb().dispose();
    }
    if (Ecad2007.dlgCompassCard != null)
    {
      location = String.valueOf(Ecad2007.dlgCompassCard.getLocation().x)
              + "," + String.valueOf(Ecad2007.dlgCompassCard.getLocation().y);
      config.setPropertyString("properties", "pos", new String[]
                {
                  "DlgCompassCard"
                }, location);
      Ecad2007.dlgCompassCard.dispose();
    }
    // dlgResumé
    // Save myDlg positions
    if (Ecad2007.isDlgResume())
    {
      // The resume dialog stores x,y,width,height, e.g. "100,80,600,400"; the other dialogs store
      // only x,y.
      String bounds = String.valueOf(Ecad2007.getDlgResume().getLocation().x)
              + ",";
      bounds += String.valueOf(Ecad2007.getDlgResume().getLocation().y)
              + ",";
      bounds += String.valueOf(Ecad2007.getDlgResume().getSize().width)
              + ",";
      bounds += String.valueOf(Ecad2007.getDlgResume().getSize().height);
      config.setPropertyString("properties", "pos", new String[]
                {
                  "DlgResume"
                },
              bounds);
      Ecad2007.getDlgResume().dispose();
    }

    if (Ecad2007.isInternalActiveSolarFrameVisible())
    {
      Ecad2007.getInternalActiveSolarFrame().dispose();
    }
    Ecad2007.setInternalActiveSolarFrame(null);
  }

  /**
   * Switches both translation objects to the language code, then reloads every text through
   * setLanguage().
   */
  public void setLanguage(int lan)
  {
    mf_trad.setLan(lan);
    // global translations
    gen_trad.setLan(lan);
    setLanguage();
  }

  // Sets the cursor on the glass pane; any cursor other than the default one makes the pane visible
  private Component setCursor(Component glasspane, int cursor)
  {
    if (glasspane == null)
    {
      // With null, the root frame's glass pane is used and returned, so callers pass it back to
      // undo the cursor.
      glasspane = ((JFrame) SwingUtilities.getRoot(this)).getGlassPane();
    }
    glasspane.setCursor(new Cursor(cursor));
    glasspane.setVisible(0 != cursor);
    return glasspane;
  }

  /**
   * Writes the main window bounds to the config, then the frame layout. From build 520 with a
   * licence level above 2, six comma lists go into the project Scy, one entry per m_zorder key.
   * Otherwise the config gets frame 0's three column orders and its location.
   */
  private void saveAllSettings()
  {
    String main;
    String imf_roof, imf_front, imf_floor, imf_pos, imf_zorder, imf_open;
    java.awt.Point location = getLocation();
    java.awt.Dimension dimension = getSize();
    main = location.x + "," + location.y + "," + dimension.width +
            "," + dimension.height;
    config.setPropertyString("properties", "pos", new String[]
              {
                "Main"
              },
            main);
    // Attention id = -1 pour solarFrame !!!
    int[] cols =
            {
      0, 0, 0
    };
    InternalMainFrame imf;
    Point iasf_pt;  // location of iasf
    if (Globals.int_ver >= 520 && Ecad2007.getLicenseLevel() > 2)
    {
      Iterator<Integer> it_imf = m_zorder.keySet().iterator();
      imf_roof = "";
      imf_front = "";
      imf_floor = "";
      imf_pos = "";
      imf_zorder = "";
      imf_open = "";
      while (it_imf.hasNext())
      {
        Integer key = it_imf.next();
        // Each list entry starts with the id, -1 for the solar frame. Zones add x,y, their z-order
        // and -1 or 0 for open; the roof, front and floor lists hold id and column order. Zone 0
        // at (25,45), z-order 0 and open gives imf_pos "0,25,45", imf_zorder "0,0", imf_open
        // "0,-1".
        imf_pos += String.format("%d,", (key >= 0 ? key : -1));
        imf_zorder += String.format("%d,", (key >= 0 ? key : -1));
        imf_open += String.format("%d,", (key >= 0 ? key : -1));
        if (key >= 0)
        {
          imf = Ecad2007.getInternalMainFrame(key);
          cols = imf.getOrders();
          imf_roof += String.format("%d,", (key >= 0 ? key : -1));
          imf_roof += String.format("%s,", Globals.getStringValue(Integer.valueOf(cols[2]), "-1"));
          imf_front += String.format("%d,", (key >= 0 ? key : -1));
          imf_front += String.format("%s,", Globals.getStringValue(Integer.valueOf(cols[1]), "-1"));
          imf_floor += String.format("%d,", (key >= 0 ? key : -1));
          imf_floor += String.format("%s,", Globals.getStringValue(Integer.valueOf(cols[0]), "-1"));
          imf_pos += String.format("%d,%d,", imf.getLocation().x, imf.getLocation().y);
          imf_zorder += String.format("%d,", m_zorder.get(key));
          imf_open += String.format("%d,", imf.isOpen() ? -1 : 0);
        }
        else
        {
          // The solar entry stores the frame's location, its z-order and the open flag that
          // refreshZOrder recorded.
          iasf_pt = Ecad2007.getInternalActiveSolarFrame().getLocation();
          imf_pos += String.format("%d,%d,", iasf_pt.x, iasf_pt.y);
          imf_zorder += String.format("%d,", m_zorder.get(key));
          imf_open += String.format("%d,", m_open.get(key));
        }
      }
      // Each trailing comma is cut off, so the lists split cleanly into the triples and pairs that
      // createZoneFrames reads.
      if (imf_roof.length() > 0)
      {
        imf_roof = imf_roof.substring(0, imf_roof.length() - 1);
      }
      if (imf_front.length() > 0)
      {
        imf_front = imf_front.substring(0, imf_front.length() - 1);
      }
      if (imf_front.length() > 0)
      {
        imf_floor = imf_floor.substring(0, imf_floor.length() - 1);
      }
      if (imf_pos.length() > 0)
      {
        imf_pos = imf_pos.substring(0, imf_pos.length() - 1);
      }
      if (imf_zorder.length() > 0)
      {
        imf_zorder = imf_zorder.substring(0, imf_zorder.length() - 1);
      }
      if (imf_open.length() > 0)
      {
        imf_open = imf_open.substring(0, imf_open.length() - 1);
      }
      Scy pscy = Ecad2007.getScy(Globals.PROJECT_NAME);
      pscy.setValue("imf_roof", imf_roof);
      pscy.setValue("imf_front", imf_front);
      pscy.setValue("imf_floor", imf_floor);
      pscy.setValue("imf_pos", imf_pos);
      pscy.setValue("imf_zorder", imf_zorder);
      pscy.setValue("imf_open", imf_open);
    }
    else
    {
      // Older builds or lower licences keep only zone 0: its three column orders under "liste" and
      // its location under "Imf".
      config = new Config(System.getProperty("conf.file.name"));
      config.setPropertyInt("properties", "liste", new String[]
                {
                  "roof"
                },
              cols[2]);
      config.setPropertyInt("properties", "liste", new String[]
                {
                  "front"
                },
              cols[1]);
      config.setPropertyInt("properties", "liste", new String[]
                {
                  "floor"
                },
              cols[0]);
      TreeMap tm = Ecad2007.getImf();
      InternalMainFrame imf0 =
              (InternalMainFrame) tm.get(new Integer(0));
      location = imf0.getLocation();
      config.setPropertyString("properties", "pos", new String[]
                {
                  "Imf"
                },
              location.x + "," + location.y);
    }
  }

    // Reloads all captions, tooltips and messages from the translation objects
    public void setLanguage()
    {

        // The about text is rebuilt first. Every caption is then read from mf_trad, gen_trad or
        // another translation object and pushed into the menus, toolbars and calculation combo.
        // The zone captions need an active zone in the registry.
        this.setHelpAboutText();
        txt_file = mf_trad.getCodeLan("file");
        txt_new = mf_trad.getCodeLan("new");
        txt_open = mf_trad.getCodeLan("open");
        txt_open_zone = gen_trad.getCodeLan("open");
        txt_close_zone = gen_trad.getCodeLan("close");
        // The activate caption reuses the "lic_activate" translation with an empty argument,
        // trimmed and with its first letter raised: " activer " becomes "Activer".
        txt_activate_zone = mf_trad.getCodeLan("lic_activate", "");
        if (txt_activate_zone != null)
        {
            txt_activate_zone = txt_activate_zone.trim();
            txt_activate_zone = String.format("%s%s", txt_activate_zone.substring(0, 1).toUpperCase(), txt_activate_zone.substring(1));
        }
        txt_openr = mf_trad.getCodeLan("openr");
        txt_save = mf_trad.getCodeLan("save");
        txt_saveas = mf_trad.getCodeLan("saveas");
        txt_print = mf_trad.getCodeLan("print");
        txt_justif_g = mf_trad.getCodeLan("justif_g");
        txt_justif_p = mf_trad.getCodeLan("justif_p");
        txt_flux = mf_trad.getCodeLan("flux");
        txt_table = mf_trad.getCodeLan("table");
        txt_coefU = mf_trad.getCodeLan("coefU");
        txt_report = mf_trad.getCodeLan("report");
        txt_exit = mf_trad.getCodeLan("exit");
        txt_projet = mf_trad.getCodeLan("projet");
        txt_zones = mf_trad.getCodeLan("zones");
        txt_zone_name = mf_trad.getCodeLan("zone_name");
        txt_zone_name_new = mf_trad.getCodeLan("zone_name_new");

        txt_zone_new = mf_trad.getCodeLan("zone_new");
        String z_nom = Ecad2007.getActiveZone().getNOM();
        // The zone captions insert the active zone's name in double quotes as the translation
        // argument.
        txt_zone_modif = mf_trad.getCodeLan("zone_modif", "\"" + z_nom + "\"");
        txt_zone_del = mf_trad.getCodeLan("zone_del", "\"" + z_nom + "\"");
        txt_zone_dupl = mf_trad.getCodeLan("zone_dupl", "\"" + z_nom + "\"");

        txt_meteo = mf_trad.getCodeLan("meteo");
        txt_horizon = mf_trad.getCodeLan("horizon");
        txt_admin = mf_trad.getCodeLan("admin");
        txt_tools = mf_trad.getCodeLan("tools");
        txt_tools_valDefU = mf_trad.getCodeLan("tools_valDefU");
        txt_tools_valU = mf_trad.getCodeLan("valU");
        txt_tools_fenU = mf_trad.getCodeLan("fenU");
        txt_tools_shade = mf_trad.getCodeLan("shade");

        txt_tb_sol = mf_trad.getCodeLan("tb_sol");
        txt_new_file = gen_trad.getCodeLan("new_file");
        txt_open_file = gen_trad.getCodeLan("open_file");
        txt_tb_minergie_qh = "<html><body>" + mf_trad.getCodeLan("tb_minergie_qh") + "</body></html>";
        txt_tools_turn_building = mf_trad.getCodeLan("turn_building");

        txt_out = mf_trad.getCodeLan("out");
        txt_outQh = mf_trad.getCodeLan("outQh");
        txt_outFlux = mf_trad.getCodeLan("outFlux");
        txt_outGraph = mf_trad.getCodeLan("outGraph");
        txt_outTableau = mf_trad.getCodeLan("outTableau");
        txt_outResume = mf_trad.getCodeLan("outResume");
        txt_outEnvelop = mf_trad.getCodeLan("outEnvelop");
        txt_outCecb = mf_trad.getCodeLan("outCecb");
        txt_outCalc = mf_trad.getCodeLan("outCalc");

        txt_help = mf_trad.getCodeLan("help");
        txt_doc = mf_trad.getCodeLan("doc");
        txt_lic = mf_trad.getCodeLan("lic");
        txt_lic_new = mf_trad.getCodeLan("lic_new", "EnerCAD");
        txt_lic_update = mf_trad.getCodeLan("lic_update");
        txt_lic_activate = mf_trad.getCodeLan("lic_activate", "EnerCAD");
        txt_lic_plus = mf_trad.getCodeLan("lic_plus");

        txt_biblio = Ecad2007.getTraduction("biblio").getCodeLan("catloc");
        txt_biblio_import = gen_trad.getCodeLan("import");
        txt_biblio_export = gen_trad.getCodeLan("export");
        // Language code 0 switches the help message to the German guide page; other codes keep the
        // default message.
        if (Ecad2007.getCodeLan() == 0)
        {
            txt_message_help = "<b>EnerCAD</b><br><br>Online userguide : "
                    + "<a href=\"http://www.building-energy.example/ecad19/de/guide/index.php?lan=" + Ecad2007.getCodeLan() + "\">" + "www.building-energy.example" + "</a><br>";
        }
        jMF_help_biblio.setText(txt_biblio);
        jMI_help_biblio_import_old.setText(txt_biblio_import + " <= 5.0.9");
        jMI_help_biblio_import_new.setText(txt_biblio_import + " >= 5.1.0");
        jMI_help_biblio_export.setText(txt_biblio_export);

        txt_ecad_search = mf_trad.getCodeLan("ecad_search");
        txt_ecad_help = mf_trad.getCodeLan("ecad_help", "EnerCAD");
        jMI_help_ecad_help.setText(txt_ecad_help);

        txt_prefs = mf_trad.getCodeLan("prefs") + " ...";
        txt_about = mf_trad.getCodeLan("about");

        txt_nom_projet = mf_trad.getCodeLan("nom_projet");
        txt_horizon_2 = mf_trad.getCodeLan("horizon_2");
        txt_meteo_2 = mf_trad.getCodeLan("meteo_2");

        txt_tip_new = mf_trad.getCodeLan("tip_new");
        txt_tip_open = mf_trad.getCodeLan("tip_open");
        txt_tip_save = mf_trad.getCodeLan("tip_save");
        txt_tip_exit = mf_trad.getCodeLan("tip_exit");
        txt_tip_meteo = mf_trad.getCodeLan("tip_meteo");
        txt_tip_meteo_src = mf_trad.getCodeLan("tip_meteo_src");
        txt_tip_horizon = mf_trad.getCodeLan("tip_horizon");
        txt_tip_calcMod = mf_trad.getCodeLan("tip_calcMod");
        txt_tip_tools_fenU = mf_trad.getCodeLan("tip_tools_fenU");
        txt_tip_tools_valU = mf_trad.getCodeLan("tip_tools_valU");
        txt_tip_admin = mf_trad.getCodeLan("tip_admin");
        txt_tip_projet = mf_trad.getCodeLan("tip_projet");

        txt_dlg_outQh = mf_trad.getCodeLan("dlg_outQh");
        txt_dlg_outGraph = mf_trad.getCodeLan("dlg_outGraph");
        txt_dlg_outFlux = mf_trad.getCodeLan("dlg_outFlux");
        txt_dlg_outTableau = mf_trad.getCodeLan("dlg_outTableau");
        txt_dlg_Rapport = mf_trad.getCodeLan("dlg_outRapport");
        txt_dlg_Enveloppe = mf_trad.getCodeLan("outEnvelop");
        txt_dlg_Cecb = mf_trad.getCodeLan("dlg_outCecb");
        txt_standard = mf_trad.getCodeLan("standard");
        txt_expert = mf_trad.getCodeLan("expert");
        txt_dlg_kbob = mf_trad.getCodeLan("dlg_kbob");
        txt_tip_calcul = mf_trad.getCodeLan("tip_calcul");
        txt_tip_qh = mf_trad.getCodeLan("tip_qh");
        txt_tip_graph = mf_trad.getCodeLan("tip_graph");
        txt_tip_flux = mf_trad.getCodeLan("tip_flux");
        txt_tip_tableau = mf_trad.getCodeLan("tip_tableau");
        txt_tip_ceb = mf_trad.getCodeLan("dlg_outCecb");
        txt_dlg_horizon = mf_trad.getCodeLan("dlg_horizon");
        txt_dlg_admin = mf_trad.getCodeLan("dlg_admin");

        txt_f_lim = mf_trad.getCodeLan("f_lim") + ":";
        txt_tip_f_lim = "<html>" + mf_trad.getCodeLan("tip_f_lim") + " [0 ... 1]</html>";

        txt_calc_selon = mf_trad.getCodeLan("calc_selon");
        txt_batiment_new = mf_trad.getCodeLan("batiment_new");
        txt_batiment_ren = mf_trad.getCodeLan("batiment_ren");

        txt_e_file = gen_trad.getCodeLan("e_file") + ".";

        // Only a new project (b_NOM_B) gets the translated default name, which is also set in
        // DM_Pro and then shown in the name field.
        if (b_NOM_B)
        {
            prevProjName = Ecad2007.getTraduction("admin").getCodeLan("DB_NOM_B");
            Ecad2007.getDM_Pro().setNOM_B(prevProjName);
        }

        // calcvalues is rebuilt because its labels are translated; the combo reloads it at the end
        // of this method.
        calcvalues = getCalcValues();

        txt_message_exit = mf_trad.getCodeLan("message_exit", new String[]
        {
            "www.building-energy.example",
            "www.building-energy.example"
        });

        // for trial message
        {
            String mac = Ecad2007.getMacAddress();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The trial message receives a licence link carrying the MAC address and today's date
            // as yyyy-MM-dd, and the command string "cmd:openLicenceDialog()" as a second link.
            String linka = "www.building-energy.example/newlicense?mac=" + mac + "&date=" + sdf.format(new Date());

            String linkb = "cmd:openLicenceDialog()";

            txt_message_demo = mf_trad.getCodeLan("message_demo", new String[]
            {
                Globals.getGenericName(),
                linka,
                linkb,
                "EnerCAD",
                "www.building-energy.example",
                "www.building-energy.example"
            });
        }
        // for "Open project"
        {
            txt_message_new = mf_trad.getCodeLan("message_new");
            txt_message_open = mf_trad.getCodeLan("message_open");
            txt_message_alert_open = mf_trad.getCodeLan("message_alert_open");
        }
        // for "Save/Save as project"
        {
            txt_message_save = mf_trad.getCodeLan("message_save");
            txt_message_saveas = txt_message_save;
        }

        txt_message_file_print = mf_trad.getCodeLan("message_file_print");
        txt_err_demo = gen_trad.getCodeLan("err_demo");

        jMF_file.setText(txt_file);
        jMI_file_new.setText(txt_new);
        jMI_file_open.setText(txt_open);
        jMI_file_save.setText(txt_save);
        jMI_file_saveas.setText(txt_saveas);
        jMI_file_print.setText(txt_print);
        jMI_file_print_justificatif_g.setText(txt_justif_g);
        jMI_file_print_justificatif_p.setText(txt_justif_p);
        jMI_file_print_flux.setText(txt_flux);
        jMI_file_print_table.setText(txt_table);
        jMI_file_print_report.setText(txt_report);
        jMI_file_print_ceb.setText(txt_dlg_Cecb);
        jMI_file_print_coeffU.setText(txt_coefU);
        jMI_file_exit.setText(txt_exit);
        jMF_pro.setText(txt_projet);
        jMI_pro_horizon.setText(txt_horizon);
        jMI_pro_admin.setText(txt_admin);
        jMF_tools.setText(txt_tools);
        jMI_tools_valU.setText(txt_tools_valU);
        jMI_tools_valDefU.setText(txt_tools_valDefU);
        jMF_ceb.setText(txt_dlg_Cecb);
        jMI_tools_ceb_standard.setText(txt_standard);
        jMI_tools_ceb_expert.setText(txt_expert);
        jMI_tools_sol.setText(txt_tb_sol);
        jMI_tools_minergie.setText(txt_tb_minergie);
        jMI_tools_turn_building.setText(txt_tools_turn_building);
        jMF_out.setText(txt_out);
        jMI_out_qh.setText(txt_outQh);
        jMI_out_flux.setText(txt_outFlux);
        jMI_out_graph.setText(txt_outGraph);
        jMI_out_tableau.setText(txt_outTableau);
        jMI_out_ceb.setText(txt_dlg_Cecb);
        jMI_out_resume.setText(txt_outResume);
        jMI_out_envelope.setText(txt_outEnvelop);
        jMI_out_kbob.setText(txt_dlg_kbob);
        jMI_out_calc.setText(txt_outCalc);

        jMF_help.setText(txt_help);
        jMI_help_doc.setText(txt_doc);
        jMI_help_license.setText(txt_lic);
        jMF_help_license.setText(txt_lic);
        jMI_help_license_new.setText(txt_lic_new);
        jMI_help_license_update.setText(txt_lic_update);
        jMI_help_license_activate.setText(txt_lic_activate);
        jMI_help_license_plus.setText(txt_lic_plus);
        jMI_help_ecad_search.setText(txt_ecad_search);
        jMI_help_prefs.setText(txt_prefs);
        jMI_help_about.setText(txt_about);

        jTF_projet.setToolTipText(txt_tip_projet);
        jLa_projet.setText(txt_nom_projet);
        jTF_projet.setText(prevProjName);
        jB_admin.setToolTipText(txt_tip_admin);

        // horizon_lointain
        jLa_horizon_lointain.setText(txt_horizon_2);

        jB_new.setToolTipText(txt_tip_new);
        jB_open.setToolTipText(txt_tip_open);
        jB_exit.setToolTipText(txt_tip_exit);
        jB_fenU.setToolTipText(txt_tip_tools_fenU);
        jB_valDefU.setToolTipText(txt_tools_valDefU);
        jB_save.setToolTipText(txt_tip_save);
        jB_horizon.setToolTipText(txt_tip_horizon);
        jB_calc.setToolTipText(txt_tip_calcul);
        jB_qh.setToolTipText(txt_tip_qh);
        jB_graph.setToolTipText(txt_tip_graph);
        jB_flux.setToolTipText(txt_tip_flux);
        jB_tableau.setToolTipText(txt_tip_tableau);

        jLa_station_climatique.setText(txt_meteo_2);
        jColCb_met.setToolTipText(txt_tip_meteo);
        jColCb_src.setToolTipText(txt_tip_meteo_src);

        jLa_f_lim.setText(txt_f_lim);
        if (jFTF_f_lim != null)
        {
            jFTF_f_lim.setToolTipText(txt_tip_f_lim);
        }

        // The calculation combo is reloaded with its listeners attached, so that its labels follow
        // the new language.
        jColCb_calc.loadValues(calcvalues);
        jColCb_calc.setEditorColumnsVisible(true);
        jColCb_calc.setToolTipText(txt_tip_calcMod);

    }

  /**
   * Builds the about text from the build, Java runtime and OS properties. Builds up to 426 use the
   * "about" text. Builds from 510 in mode 7 or above use "about2016" with a different last
   * attribute plus the "sia2031" line. All other builds use "about" plus "sia2031".
   */
  public void setHelpAboutText()
  {
    String[] attr =
    {
      Globals.ext_ver + " (" + "2021-03-02" + ")",
      System.getProperty("java.runtime.name"),
      System.getProperty("java.runtime.version"),
      System.getProperty("os.name"),
      System.getProperty("os.version"),
      System.getProperty("os.arch"),
      "0982"
    };
    String[] attr2016 =
    {
      Globals.ext_ver + " (" + "2021-03-02" + ")",
      System.getProperty("java.runtime.name"),
      System.getProperty("java.runtime.version"),
      System.getProperty("os.name"),
      System.getProperty("os.version"),
      System.getProperty("os.arch"),
      "1621"
    };

    if (Globals.int_ver <= 426)
    {
      txt_message_about = "<b>" + Globals.getGenericName() + "</b><br><br>"
                          + Ecad2007.getHelpTraduction("mf").getCodeLan("about", attr)
                          + "<br><br>Team : Alex Rivera, Sam Keller, Nora Lind, Tim Olsen"
                          + "<br>Copyright (c) Example University, 1996-2016, Example School 2011"
                          + "<br><br>Internet : <a href=\"" + "www.product-site.example" + "\">" + "www.product-site.example" + "</a>";
    } else if ((Globals.int_ver >= 510) && (Ecad2007.getCalcmod() >= 7))
    {
      txt_message_about = "<b>" + Globals.getGenericName() + "</b><br><br>"
                          + Ecad2007.getHelpTraduction("mf").getCodeLan("about2016", attr2016)
                          + "<br>" + Ecad2007.getHelpTraduction("mf").getCodeLan("sia2031")
                          + "<br><br>Team : Ivo Marsh, Alex Rivera, Nora Lind"
                          + "<br>Copyright (c) Example University, 1996-2011, Example School 2011-2021"
                          + "<br><br>Internet : <a href=\"" + "www.product-site.example" + "\">" + "www.product-site.example" + "</a>";

      String test = Ecad2007.getHelpTraduction("mf").getCodeLan("about2016");
      System.out.println("MainfFrame.setHelpAboutText: " + test);
    } else
    {
      txt_message_about = "<b>" + Globals.getGenericName() + "</b><br><br>"
                          + Ecad2007.getHelpTraduction("mf").getCodeLan("about", attr) + "<br>"
                          + Ecad2007.getHelpTraduction("mf").getCodeLan("sia2031")
                          + "<br><br>Team : Ivo Marsh, Alex Rivera, Nora Lind"
                          + "<br>Copyright (c) Example University, 1996-2011, Example School 2011-2012"
                          + "<br><br>Internet : <a href=\"" + "www.product-site.example" + "\">" + "www.product-site.example" + "</a>";
    }
  }

  // refresh methods
  public void refresh(String dialog)
  {
    // Dispatches on a fixed key. "mf" reloads weather and the project bar. "imf" rebuilds the
    // active zone's frame and adds frames to the desktop. "solar" adds the solar frame back. "met"
    // reloads the weather combos. Unknown keys do nothing.
    if (dialog.equals("mf"))
    {
      refresh("met");
      Globals.println("ID_MET: " + Ecad2007.getIdMet());
      // The mode follows the loaded project, and b_calc is cleared before the combo is reloaded,
      // so the reload is not written back as a user choice.
      Ecad2007.setCalcmod(Ecad2007.getDM_Pro().getCalcMod());

      if (calcvalues == null)
        calcvalues = getCalcValues();

      jFTF_f_lim.setValue(new Double(Ecad2007.getDM_Pro().getF_LIM()));

      jColCb_calc.loadValues(calcvalues);
      b_calc = false;
      jColCb_calc.setSelectedId(Ecad2007.getStringCalcmod());
      jTF_projet.setText(Ecad2007.getDM_Pro().getNOM_B());

      // Error code 2500 in the registry triggers a beep and the file-read message.
      if (Ecad2007.getErrorCode() == 2500)
      {
        globals.beep();
        JOptionPane.showMessageDialog(this, txt_e_file, "EnerCAD-info", JOptionPane.ERROR_MESSAGE);
      }
    } else if (dialog.equals("imf"))
    {
      int id_z = Ecad2007.getIdActiveZone();
      // A new frame for the active zone is registered at imf_loc with the default size, loaded and
      // made visible before the frames are added to the desktop.
      InternalMainFrame imf = new InternalMainFrame(id_z, new Rectangle(imf_loc.x, imf_loc.y, imf_dim.width, imf_dim.height));
      Ecad2007.addInternalMainFrame(imf);
      imf.refreshDialog();
      imf.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
      imf.setVisible(true);

      if (mfp != null)
      {
        // add the internal main frames according to z-order
        Iterator<Integer> it_zorder = Globals.sortByValues(m_zorder, true).keySet().iterator();

        while (it_zorder.hasNext())
        {
          int id = it_zorder.next();
          // From build 520 all zones are added when the licence level is above 2; otherwise only
          // zone 0. The id must also be present and non-negative in m_zorder, which leaves out the
          // solar frame's -1.
          if ((Globals.int_ver >= 520)?((Ecad2007.getLicenseLevel() > 2) || id == 0):(id == 0))
            if (m_zorder.get(id) != null && id >= 0)
            {  
              mfp.add(Ecad2007.getInternalMainFrame(id));
            }
        }

        mfp.repaint();
      }
    } else if (dialog.equals("solar"))
    {
      if (Ecad2007.isInternalActiveSolarFrameVisible())
      {
        mfp.add(Ecad2007.getInternalActiveSolarFrame());
        mfp.repaint();
      }
    } else if (dialog.equals("met"))
    {
      // The station list is reloaded from the "int" module, and the selections come from the
      // project's stored weather id. b_met is cleared, so the reload is not treated as a user
      // choice.
      dm_met = new DM_Met("int", "");
      sources = dm_met.getMetSrc();
      stations = dm_met.getMetSia();
      Ecad2007.setIdMet(Ecad2007.getDM_Pro().getMET_B());
      String[][] srcvalues = getMeteoSources(sources);
      jColCb_src.loadValues(srcvalues);
      jColCb_src.setSelectedId(Ecad2007.getIdMet(3));
      String[][] metvalues = getMeteoStations(stations);
      jColCb_met.loadValues(metvalues);
      jColCb_met.setSelectedId(Ecad2007.getIdMet(12));
      b_met = false;
    }
  }

  /**
   * Flag 1 with b_cp true resizes only the content pane, which takes exactly the solar frame's
   * extent when that frame is showing.
   */
  public void resizeMainContentPane()
  {
    resizeMainFrame(1, true);
  }

  /**
   * Flag 3 resizes the content pane and the frame; the size only grows, never shrinks below the
   * current one.
   */
  public void resizeMainFrame()
  {
    resizeMainFrame(3, false);
  }

  // flag bit 1 resizes the content pane, bit 2 resizes the frame itself
  private void resizeMainFrame(int flag, boolean b_cp)
  {
    // Needed size is the frames' right and bottom edges plus corrections of 21 and 31 pixels, the
    // menu bar and both toolbar heights. Frame 0 at (25,45), 760 by 600, with a 20-pixel menu bar
    // and 44 pixels of toolbars, needs 806 by 740; the frame grows to that but never shrinks for
    // it.
    Config config = new Config(System.getProperty("conf.file.name"));
    int fr_width = getWidth();
    int fr_height = getHeight();
    int width = fr_width;
    int height = fr_height;
    int corr_width = 21;
    int corr_height = 31;
    Dimension mb_size = jMB_main.getPreferredSize();
    int tb_height = jTB_main.getHeight();
    tb_height += jTB_projet.getHeight();

    // check dimensions from solar frame (Iasf)
    int zo_imfs = config.getPropertyInt("zorder", "imf", new String[]{"imfs"});

    if (getMainFramePanel() != null)
      if (Ecad2007.isInternalActiveSolarFrameVisible())
        zo_imfs = getMainFramePanel().getComponentZOrder(Ecad2007.getInternalActiveSolarFrame());

    // A negative z-order means the solar frame is closed, and it is left out of the calculation.
    if (zo_imfs >= 0)
    {
      if (Ecad2007.isInternalActiveSolarFrameVisible())
      {
        Dimension iasf_size = Ecad2007.getInternalActiveSolarFrame().getSize();
        Point iasf_pt = Ecad2007.getInternalActiveSolarFrame().getLocation();

        String iasf_loc = config.getPropertyString("properties", "pos", new String[]{"Iasf"});
        String[] loc = iasf_loc.split(",");

        if (iasf_pt == null)
        {
          width = Globals.getIntValue(loc[0]) + iasf_size.width + corr_width;
          height = Globals.getIntValue(loc[1]) + iasf_size.height + mb_size.height + tb_height + corr_height;
        } else
        {
          width = iasf_pt.x + iasf_size.width + corr_width;
          height = iasf_pt.y + iasf_size.height + mb_size.height + tb_height + corr_height;
        }

        if (b_cp)
        {
          fr_width = width;
          fr_height = height;
        } else
        {
          if (width > fr_width)
            fr_width = width;

          if (height > fr_height)
            fr_height = height;
        }
      }
    }

    // check dimensions from main internal frame (Imf)
    int zo_imf_0 = config.getPropertyInt("zorder", "imf", new String[]{"imf_0"});

    // From build 520 with a licence level above 2, the first field of the project's imf_zorder
    // string replaces the config value, falling back to "0".
    if (Globals.int_ver >= 520)
      if (Ecad2007.getLicenseLevel() > 2)
      {
        String zoimf = Ecad2007.getScy(Globals.PROJECT_NAME).getValue("imf_zorder");
        String[] zo_imf = new String[]{"0"};

        if (zoimf != null && zoimf.contains(","))
          zo_imf = zoimf.split(",");

        zo_imf_0 = Globals.getIntValue(zo_imf[0]);
      }

    if (zo_imf_0 >= 0)
    {
      // Frame 0 must be registered in getImf(), since its size and location set the minimum.
      Dimension imf_size = Ecad2007.getImf().get(0).getSize();
      Point imf_pt = Ecad2007.getImf().get(0).getLocation();

      String s_imf = config.getPropertyString("properties", "pos", new String[]{"Imf"});
      String[] loc = s_imf.split(",");

      if (imf_pt == null)
      {
        width = Globals.getIntValue(loc[0]) + imf_size.width + corr_width;
        height = Globals.getIntValue(loc[1]) + imf_size.height + mb_size.height + tb_height + corr_height;
      } else
      {
        width = imf_pt.x + imf_size.width + corr_width;
        height = imf_pt.y + imf_size.height + mb_size.height + tb_height + corr_height;
      }

      if (width > fr_width)
        fr_width = width;

      if (height > fr_height)
        fr_height = height;
    }

    // resize contentPane and main frame according to analysed dimensions
    if ((flag & 1) == 1)
    {
      contentPane.setSize(fr_width, fr_height - 1);
      contentPane.setPreferredSize(new Dimension((fr_width - corr_width), fr_height - tb_height - mb_size.height - 1));
      scrollPane.repaint();
    }

    if ((flag & 2) == 2)
      setSize(fr_width, fr_height);
  }

  public void updateCalc()
  {
    updateCalc(true);
  }

  /**
   * With b_refresh every zone is recalculated and handed back to the registry. The weather and
   * project modules are then rebuilt from the current weather id and getCalcBat runs. The CEB
   * dialog is refreshed, and each zone frame is updated in z-order. Zone results must be ready
   * before the project module is rebuilt.
   */
  public void updateCalc(boolean b_refresh)
  {
    if (b_refresh)
    {
      // recalculate every zone
      TreeMap<Integer, InternalMainFrame> imfs = Ecad2007.getImf();
      Set<Integer> keys = imfs.keySet();
      Iterator<Integer> iterator = keys.iterator();

      while (iterator.hasNext())
      {
        int key = iterator.next();
        InternalMainFrame imf = imfs.get(key);
        DM_Zone dm_zone = imf.getZone();
        dm_zone.getCalcZone();
        // the registry hands the calculated zone to the result windows and the building totals
        Ecad2007.setDM_Zone(dm_zone);
      }
    }

    String id_met = Ecad2007.getIdMet();
    Ecad2007.setDM_Met(new DM_Met(id_met));
    Ecad2007.setDM_Pro(new DM_Pro(Ecad2007.getDM_Met()));
    Ecad2007.getDM_Pro().getCalcBat();

    if (!Ecad2007.isNullDlgCeb())
      Ecad2007.getDlgCeb().refreshCeb(true);

    // update values in all internal main frames
    TreeMap<Integer, InternalMainFrame> imfs = Ecad2007.getInternalMainFrames();
    Iterator<Integer> it_zorder = Globals.sortByValues(m_zorder, true).keySet().iterator();

    while (it_zorder.hasNext())
    {
      int id = it_zorder.next();
      // Same rule as refresh("imf"): zones other than 0 only from build 520 with a licence level
      // above 2. Each frame's graphs, texts, units, status fields and front menu are refreshed,
      // and it is made visible.
      if ((Globals.int_ver >= 520)?((Ecad2007.getLicenseLevel() > 2) || id == 0):(id == 0))
        if (imfs.get(id) != null)
        {
          Globals.println("MainFrame.updateCalc id = " + id);
          Ecad2007.updateGraphs(imfs.get(id).getZone());
          imfs.get(id).setLanguage();
          imfs.get(id).setUnits();
          imfs.get(id).refreshStatusFields();
          imfs.get(id).refreshFrontMenu(true);
          imfs.get(id).setVisible(true);
        }
    }
  }

  /**
   * Only activated links with a parsed URL are opened; hover events and links without a URL are
   * ignored.
   */
  private void hyperlinkUpdate(HyperlinkEvent he)
  {
    if (he.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
    {
      URL url = he.getURL();

      if (globals != null && url != null)
      {
        globals.openURL(url.toString());
      }
    }
  }

  // the first call only marks the frame as initialised
  private void itemStateChanged(ItemEvent ie)
  {
    // Nothing happens until jbInit sets b_init, so building and loading the combo boxes in jbInit
    // cannot write to the project.
    if (b_init)
      if (ie.getSource() == jColCb_met)
      {
        if (jColCb_met.getSelectedId() != null)
        {
          // The chosen station id replaces its part of the weather id. The altitude text is cut
          // before the space, so "455 m" gives "455", which becomes the project's ALT_B.
          Ecad2007.setIdMet(12, jColCb_met.getSelectedId());
          String ALT_M = (String)jColCb_met.getSelectedItem(1);
          if (ALT_M != null)
          {
            ALT_M = ALT_M.substring(0, ALT_M.indexOf(" "));
            Ecad2007.setDM_Met(new DM_Met(Ecad2007.getIdMet()));

            try
            {
              Ecad2007.getDM_Pro().setMET_B(Ecad2007.getIdMet());
              Ecad2007.getDM_Pro().setALT_B(Globals.getDouble(ALT_M));

              // The project row is written only after a user click (b_met). The weather is loaded
              // into the project and all zones recalculated in either case.
              if (b_met)
              {
                Ecad2007.getDM_Pro().updateProRow();
                b_met = false;
              }

              Ecad2007.getDM_Pro().loadMeteo(Ecad2007.getDM_Met());
              updateCalc();
            } catch (NullPointerException npe)
            {
              // A missing project module or value throws a NullPointerException, which is only
              // logged; the selection stays as chosen.
              Globals.println("MainFrame.itemStateChanged.getSource: " + npe.getMessage());
            }
          }
        }
      } else if (ie.getSource() == jColCb_src)
      {
        // A new source rebuilds the station list. If the current station is not in it, the first
        // station is selected with a beep and the weather id rebuilt as "<station>,<source>";
        // otherwise the same station is selected again.
        String met_src = jColCb_src.getSelectedId();
        Ecad2007.setIdMet(3, met_src);
        Ecad2007.setDM_Met(new DM_Met(Ecad2007.getIdMet()));
        dm_met = new DM_Met("int", "");
        stations = dm_met.getMetSia();
        String[][] metvalues = getMeteoStations(stations);
        jColCb_met.loadValues(metvalues);

        // get id_met from src
        Object object = stations.get(Ecad2007.getIdMet(12));

        // check if met_id is available in selected source
        if (object == null)
        {
          jColCb_met.setSelectedIndex(0);
          globals.beep();
          String id_met = jColCb_met.getSelectedId() + "," + jColCb_src.getSelectedId();
          Ecad2007.setDM_Met(new DM_Met(id_met));
          Ecad2007.setIdMet(id_met);
        } else
          jColCb_met.setSelectedId((String)((Object[])object)[0]);

        try
        {
          Ecad2007.getDM_Pro().setMET_B(Ecad2007.getIdMet());

          if (b_src)
          {
            Ecad2007.getDM_Pro().updateProRow();
            b_src = false;
          }

          Ecad2007.getDM_Pro().loadMeteo(Ecad2007.getDM_Met());
          updateCalc();
        } catch (NullPointerException npe)
        {
          Globals.println("MainFrame.itemStateChanged.getSource() == jColCb_src: " + npe.getMessage());
        }
      } else if (ie.getSource() == jColCb_calc)
      {
        // calc_model is returned as string ID, but must be returned as integer ID
        int calc_mod = Globals.getIntValue(jColCb_calc.getSelectedId());
        Globals.println("MainFrame.itemStateChanged (jColCb_calc) b_calc: " + b_calc + " calc_mod: " + calc_mod);
        // The combo's id string becomes the mode number, so "7" gives mode 7. It is set globally
        // and in the project before each zone is rebuilt for it.
        Ecad2007.setCalcmod(calc_mod);
        Ecad2007.getDM_Pro().setCalcMod(calc_mod);

        try
        {
          TreeMap<Integer, InternalMainFrame> tm = Ecad2007.getImf();

          if (tm != null)
          {
            Iterator<InternalMainFrame> iterator = tm.values().iterator();
            InternalMainFrame imf;

            while (iterator.hasNext())
            {
              imf = iterator.next();
              // reload each zone for the new calculation mode
              int id_z = imf.getIdZone();
              // Each zone gets a fresh DM_Zone, because its fields and flow values depend on the
              // calculation mode that was just set. The zone keeps its thermal capacity class in
              // the new mode's values, stored with the mode.
              int ct_cat = imf.getZone().getCTcat();
              DM_Zone dm_zone = new DM_Zone(id_z);
              dm_zone.setCT(ct_cat);
              // CT is written to the zone table only for a user choice (b_calc); otherwise the new
              // module just holds it in memory.
              if (b_calc)
                dm_zone.updateTable("CT", Double.valueOf(dm_zone.getCT()));
              imf.setZone(dm_zone);
              // The zone's USR value drives refreshModifDebit after the mode-dependent fields are
              // refreshed.
              int usr = dm_zone.getUSR();
              imf.refreshCalcmodFields();
              imf.refreshModifDebit(usr);
            }
          }
          Globals.println(String.format("MainFrame.itemStateChanged: b_calc = %b calcmod = %d Ecad2007.getIntCalcmod = %d", b_calc, calc_mod, Ecad2007.getIntCalcmod()));

          if (b_calc)
          {
            Ecad2007.getDM_Pro().updateProRow();
            b_calc = false;
          }

          // The about text depends on the mode, so it is rebuilt before the horizon icon is
          // switched and all zones are recalculated.
          setHelpAboutText();

          if (calc_mod >= 7)
          {
            horizonIcon2016.setAngles(Ecad2007.getDM_Pro().getAS_B());
            jB_horizon.setIcon(horizonIcon2016);
          } else
          {
            horizonIcon.setAngles(Ecad2007.getDM_Pro().getAS_B());
            jB_horizon.setIcon(horizonIcon);
          }

          updateCalc();
        } catch (NullPointerException npe)
        {
          Globals.println("MainFrame.itemStateChanged (jColCb_calc): " + npe);
        }
      }

    b_init = true;
  }

  /**
   * Remembers the field value on entry, so focusLost can detect a change; an unreadable correction
   * value counts as 1.0.
   */
  private void focusGained(FocusEvent fe)
  {
    if (fe.getSource() == jTF_projet)
      prevProjName = jTF_projet.getText();
    else if (fe.getSource() == jFTF_f_lim)
    {
      double f_lim = Globals.getDoubleValue(jFTF_f_lim, 1.0);
      prevFLim = f_lim;
      jFTF_f_lim.requestFocus(true);
    }
  }

  /**
   * A changed project name is written to the project row, and setLanguage no longer replaces it.
   */
  private void focusLost(FocusEvent fe)
  {
    if (fe.getSource() == jTF_projet)
    {
      if (!prevProjName.equals(jTF_projet.getText()))
      {
        Ecad2007.getDM_Pro().setNOM_B(jTF_projet.getText());
        Ecad2007.getDM_Pro().updateProRow();
        b_NOM_B = false;
      }
    } else if (fe.getSource() == jFTF_f_lim)
    {
      double f_lim = Globals.getDoubleValue(jFTF_f_lim, 1.0);

      // values above 1 are taken as percentages
      if (f_lim > 1.0 && f_lim <= 100.0)
      {
        // A value read as a percentage is converted: 85 becomes 0.85 and is shown that way, while
        // 0.85 itself is kept.
        f_lim /= 100;
        jFTF_f_lim.setValue(new Double(f_lim));
      }

      // Accepted values are above 0 and at most 1; a changed value is stored and all zones
      // recalculated. Zero, negatives and values above 100 reset the field to 1.0 without storing
      // anything.
      if (!(f_lim <= 0.0) && !(f_lim > 1.0))
      {
        if (prevFLim != f_lim)
        {
          Globals.println("update F_LIM: " + f_lim);
          Ecad2007.getDM_Pro().setF_LIM(f_lim);
          Ecad2007.getDM_Pro().updateProRow();
          updateCalc();
        }
      } else
      {
        f_lim = 1.0;
        jFTF_f_lim.setValue(new Double(1.0));
      }
    }
  }

  // leave the field on <esc>, <tab> or <enter>
  private void keyReleased(KeyEvent ke)
  {
    // Escape, Tab or Enter moves focus to the frame, which fires focusLost and so commits the
    // field.
    if (ke.getSource() == jTF_projet)
    {
      if (ke.getKeyCode() == KeyEvent.VK_ESCAPE || ke.getKeyCode() == KeyEvent.VK_TAB || ke.getKeyCode() == KeyEvent.VK_ENTER)
        requestFocusInWindow();
    } else if (ke.getSource() == jFTF_f_lim)
    {
      if (ke.getKeyCode() == KeyEvent.VK_ESCAPE || ke.getKeyCode() == KeyEvent.VK_TAB || ke.getKeyCode() == KeyEvent.VK_ENTER)
      {
        requestFocusInWindow();
      }
    }
  }

  // catch window closing
  private void windowClosing(WindowEvent we)
  {
    // Runs before EXIT_ON_CLOSE ends the program, so the close button saves settings at every
    // licence level.
    quitApplication();
  }

    /**
     * Desktop pane that paints its own background. A TexturePaint, set for the text watermark,
     * wins over everything. Otherwise a loaded image is scaled or tiled, and without one the plain
     * bg colour is used.
     */
    public class MainFramePanel extends JDesktopPane {

        transient TexturePaint tp;
        String text;
        // make sure AA and FM are defined
        boolean isAntiAliased = true;
        boolean usesFractionalMetrics = false;
        Font font = Globals.FT_BOLD1;
        Color fg = new Color(202, 213, 235);
        Color bg = Color.WHITE;
        transient BufferedImage bi;
        File img;
        double sfx = 1.0, sfy = 1.0;

        public MainFramePanel(TexturePaint tp) {
            super();
            this.tp = tp;
        }

        public MainFramePanel(Color bg) {
            super();
            this.bg = bg;
        }

        /**
         * Text constructors build the watermark texture at once, so the text, font and colours
         * must already be set when jbInit runs.
         */
        public MainFramePanel(String text) {
            super();
            this.text = text;
            jbInit();
        }

        public MainFramePanel(String text, Color fg, Color bg) {
            super();
            this.text = text;
            this.fg = fg;
            this.bg = bg;
            jbInit();
        }

        /**
         * Only file names ending in .jpg, .jpeg, .gif or .png, compared in lower case, load an
         * image; a null file leaves the panel without one.
         */
        public MainFramePanel(Dimension dim, File file) {
            super();
            if (file == null) {
                return;
            }
            String pfn = file.getAbsolutePath();
            if ((pfn != null && pfn.toLowerCase().endsWith(".jpg")) || pfn.toLowerCase().endsWith(".jpeg") || pfn.toLowerCase().endsWith(".gif") || pfn.toLowerCase().endsWith(".png")) {
                this.img = file;
                loadImage(this.img, dim);
                repaint();
            }
        }

        public MainFramePanel(Dimension dim, Color bg, File file) {
            this(bg);
            if (file == null) {
                return;
            }
            String pfn = file.getAbsolutePath();
            if ((pfn != null && pfn.toLowerCase().endsWith(".jpg")) || pfn.toLowerCase().endsWith(".jpeg") || pfn.toLowerCase().endsWith(".gif") || pfn.toLowerCase().endsWith(".png")) {
                this.img = file;
                loadImage(this.img, dim);
                repaint();
            }
        }

        /**
         * Renders the text once and pads it into a tile 70 pixels wider and 22 taller than the
         * text bounds, filled with bg, so the TexturePaint repeats the word with spacing. Text
         * bounds of 100 by 20 give a 170 by 42 tile.
         */
        private void jbInit() {
            BufferedImage bb;
            FontRenderContext frc = new FontRenderContext(null, isAntiAliased, usesFractionalMetrics);
            TextLayout layout = new TextLayout(text, font, frc);
            // bounds1 must be set here, because createTextImage sizes its image from it.
            bounds1 = layout.getBounds();
            int w = (int) bounds1.getWidth() + 70;
            int h = (int) bounds1.getHeight() + 22;
            BufferedImage bi = createTextImage(text);
            bb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D gg = bb.createGraphics();
            gg.setColor(bg);
            gg.fillRect(0, 0, w, h);
            gg.drawImage(bi, null, null);
            tp = new TexturePaint(bb, new Rectangle(0, 0, w, h));
        }

        transient Rectangle2D bounds1;
        /**
         * Draws the text into an image exactly as large as its layout bounds. The negated bounds
         * offsets move the baseline so that the glyphs start at the image's top-left corner.
         */
        public BufferedImage createTextImage(String text) {
            int w = (int) Math.ceil(bounds1.getWidth());
            int h = (int) Math.ceil(bounds1.getHeight());

            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g2 = image.createGraphics();

            g2.setColor(bg);
            g2.fillRect(0, 0, w, h);
            g2.setColor(fg);
            g2.setFont(font);

            Object antiAliased = isAntiAliased
                ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON
                : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF;
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, antiAliased);

            Object fractionalMetrics = usesFractionalMetrics
                ? RenderingHints.VALUE_FRACTIONALMETRICS_ON
                : RenderingHints.VALUE_FRACTIONALMETRICS_OFF;
            g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, fractionalMetrics);

            g2.drawString(text, (float) -bounds1.getX(), (float) -bounds1.getY());
            g2.dispose();
            return image;
        }

        /**
         * Reads the image with ImageIO; if reading fails, the error is logged and any previously
         * loaded image stays.
         */
        public void loadImage(File img, Dimension dim) {
            try {
                bi = ImageIO.read(img);
            } catch (IOException ioex) {
                Globals.println("MainFrame.MainFramePanel.drawImage: " + ioex.getMessage());
            }
        }

        /**
         * Overrides setFont without calling super: only the watermark font changes, and only for a
         * texture built afterwards.
         */
        public void setFont(Font font) {
            this.font = font;
        }

        public void setBackgroung(Color bg) {
            this.bg = bg;
        }

        /**
         * Overrides setForeground without calling super; the colour only affects watermarks drawn
         * later.
         */
        public void setForeground(Color fg) {
            this.fg = fg;
        }

        public void setTexturePaint(TexturePaint tp) {
            this.tp = tp;
        }

        /**
         * Loads the image into the outer frame's current mfp with the outer screenSize, then
         * repaints this panel.
         */
        public void setImage(File img) {
            if (img == null) {
                return;
            }
            String pfn = img.getAbsolutePath();
            if ((pfn != null && pfn.toLowerCase().endsWith(".jpg")) || pfn.toLowerCase().endsWith(".jpeg") || pfn.toLowerCase().endsWith(".gif") || pfn.toLowerCase().endsWith(".png")) {
                mfp.loadImage(img, screenSize);
                repaint();
            }
        }

        public void setImage(Color bg, File img) {
            this.bg = bg;
            if (img == null) {
                return;
            }
            String pfn = img.getAbsolutePath();
            if ((pfn != null && pfn.toLowerCase().endsWith(".jpg")) || pfn.toLowerCase().endsWith(".jpeg") || pfn.toLowerCase().endsWith(".gif") || pfn.toLowerCase().endsWith(".png")) {
                mfp.loadImage(img, screenSize);
                repaint();
            }
        }

        /**
         * Painting reads the main frame's size from Ecad2007; that size decides between scaling
         * and tiling an image.
         */
        @Override
        public void paintComponent(Graphics g) {

            Graphics2D g2d = (Graphics2D) g;
            g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);

            Dimension dim = Ecad2007.getMainFrame().getSize();
            if (dim == null) {
                return;
            }
            if (tp != null) {
                g2d.setPaint(tp);
                g2d.fillRect(0, 0, getWidth(), getHeight());
            } else if (bi != null) {
                int w = bi.getWidth();
                int h = bi.getHeight();
                Dimension dimd = Toolkit.getDefaultToolkit().getScreenSize();
                int xmax = dimd.width / w + 1;
                int ymax = dimd.height / h + 1;
                double ratio = 1;
                g2d.setColor(bg);
                g2d.fillRect(0, 0, getWidth(), getHeight());
                // small images are scaled to the frame, larger ones are tiled
                if ((dim.width <= w*2) && (dim.height <= h*2)) {
                    // Images at least half the frame size in both directions are scaled, keeping
                    // the ratio, to the frame width minus 5 (landscape) or the height minus 5
                    // (portrait). They are then centred in the height minus 100. A 1200 by 900
                    // frame and an 800 by 600 image give 1195 by 896 drawn at dy = -48.
                    if (w >= h) {
                        ratio = (double) (dim.width-5) / (double) w;
                        w = dim.width-5;
                        h = (int) ((double) h * ratio);
                    } else {
                        ratio = (double) (dim.height-5) / (double) h;
                        h = dim.height-5;
                        w = (int) ((double) w * ratio );
                    }
                    int dy = (dim.height - 100 - h) / 2;
                    g2d.drawImage(bi, 0, dy, w, h, null);
                } else {
                    // Smaller images are tiled over the whole screen with a 1-pixel gap between
                    // tiles: a 100 by 100 image on a 1920 by 1080 screen gives 20 by 11 tiles
                    // starting at (1,1).
                    for (int xx = 0; xx < xmax; xx++) {
                        for (int yy = 0; yy < ymax; yy++) {
                            int dx = w * xx + xx;
                            int dy = h * yy + yy;
                            g2d.drawImage(bi, dx+1, dy+1, w, h, null);
                        }
                    }
                }
            } else {
                g2d.setColor(bg);
                g2d.fillRect(0, 0, getWidth(), getHeight());
            }
        }

        public void refreshImage(File img) {
            setImage(img);
        }

    }

    /**
     * Orders envelopes by component reference string; non-envelopes and null references count as
     * the empty string. Envelopes with equal references compare as equal, which the TreeSet in the
     * U-values print treats as duplicates.
     */
    class CompComparator implements Comparator {

        Map<String, Object[]> map;

        public CompComparator() {
        }

        @Override
        public int compare(Object o1, Object o2) {
            String ref1 = "";
            String ref2 = "";
            if (o1 instanceof Envelope) {
                Envelope env1 = (Envelope) o1;
                if (env1 != null)
                    ref1 = Globals.getStringValue(env1.getId_c(), "");
            }
            if (o2 instanceof Envelope) {
                Envelope env2 = (Envelope) o2;
                if (env2 != null)
                    ref2 = Globals.getStringValue(env2.getId_c(), "");
            }
            return ref1.compareTo(ref2);
        }
    }

    /**
     * Forwards clicks and presses on the combo boxes to the frame; release, enter and exit are
     * ignored.
     */
    class MainFrame_mouseAdapter implements MouseListener {

        MainFrame adaptee;

        MainFrame_mouseAdapter(MainFrame adaptee) {
            this.adaptee = adaptee;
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
        }

        @Override
        public void mouseEntered(MouseEvent me) {
        }

        @Override
        public void mouseExited(MouseEvent me) {
        }
    }

    /**
     * Routes item events from all three combo boxes to itemStateChanged, which tells them apart by
     * source.
     */
    class MainFrame_itemAdapter implements ItemListener {

        MainFrame adaptee;

        MainFrame_itemAdapter(MainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void itemStateChanged(ItemEvent ie) {
            adaptee.itemStateChanged(ie);
        }
    }

    /**
     * Forwards resize events of the frame to componentResized.
     */
    class MainFrame_ComponentAdapter extends ComponentAdapter {

        MainFrame adaptee;

        public MainFrame_ComponentAdapter(MainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void componentResized(ComponentEvent ce) {
            adaptee.componentResized(ce);
        }
    }

    /**
     * Routes focus changes of the project name and correction fields to focusGained and focusLost,
     * which commit the edits.
     */
    class MainFrame_focusAdapter extends FocusAdapter {

        MainFrame adaptee;

        MainFrame_focusAdapter(MainFrame adaptee) {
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
     * Routes key releases in the correction field to keyReleased.
     */
    class MainFrame_KeyAdapter extends KeyAdapter {

        MainFrame adaptee;

        public MainFrame_KeyAdapter(MainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void keyReleased(KeyEvent ke) {
            adaptee.keyReleased(ke);
        }
    }

    /**
     * Routes window closing to windowClosing, which runs quitApplication before the frame exits.
     */
    private class MainFrame_WindowAdapter extends WindowAdapter {

        MainFrame adaptee;

        MainFrame_WindowAdapter(MainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void windowClosing(WindowEvent we) {
            adaptee.windowClosing(we);
        }
    }
}
