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

public class MainFrame extends JFrame {

    private static final long serialVersionUID = 1L;

    Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);

	JPanel contentPane = new JPanel();      //jPanel principal

	JScrollPane scrollPane; 	//contenant du projet
	MainFramePanel mfp; 		//Zone de travail principale
	/**
	 * True when the MainFramePanel work area is to be created. It is set from the constructor
	 * argument.
	 */
	boolean b_mfp = true;				//mfp existe?
	/**
	 * -1 means no internal frame has been recorded yet.
	 */
	int prev_imf_id = -1;
	BorderLayout borderLayout1 = new BorderLayout();
	Color bgcolor; //couleur de fond utilisé dans les JTextPane modales
	DM_Trad mf_trad,gen_trad;		//traduction
	/**
	 * Marked transient, together with the DAO, meteo and config fields, so these are skipped when
	 * the frame is serialised. After deserialisation they are null.
	 */
	transient DM_Help mfhelp;			//aide

	HelpPane hp;

	//acces via hibernate
	transient HibernateZoneDao hibernateZoneDao = new HibernateZoneDao();
	transient HibernateSreDao hibernateSreDao = new HibernateSreDao();

	//variables de codage programme
	boolean b_met = false;
	boolean b_src = false;
	boolean b_calc = false;

	/**
	 * false means a plain save and true means save-as. The save code reads this flag to choose its
	 * behaviour.
	 */
	boolean b_saveas = false;    //indicateur appel save (false) ou saveas (true)
	boolean b_NOM_B = false;		//nom de bâtiment existe

	//position et taille des fenêtres internes
	Point imf_loc = new Point(25,45);
	Dimension imf_dim = new Dimension(760,600);
	/**
	 * Keyed by internal-frame id. Stores each frame's z-order so the stacking can be restored.
	 */
	Map<Integer,Integer> m_zorder = new HashMap<Integer,Integer>(5);    	//positionnement zorder primaires (id_IF et zorder)
	/**
	 * Same key as m_zorder. The value is the frame's location as an Integer array.
	 */
	Map<Integer,Integer[]> m_loc = new HashMap<Integer,Integer[]>(5);     //idem mais location
	Map<Integer,Integer> m_open = new HashMap<Integer,Integer>(5);			//ouverture d'un projet

	Dimension screenSize; //zone de travail
	Dimension sSz; 				//récupération valeur sur écran primaire

	//MAIN MENU ----------
	JMenuBar jMB_main = new JMenuBar();
	JMenu jMF_file = new JMenu();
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
	 * Zone menu entries created per user zone, keyed by an Integer id.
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
	Map<String,ImageIcon> im_gen;

	//gestion des données météo
	transient DM_Met dm_met;
	transient Map<String,Object[]> stations;
	ArrayList<String> sources;
	//----------

	//TOOL BAR ----------
	JToolBar jTB_main = new JToolBar();
	//----------

	Globals globals = new Globals();

	//formateurs
	DecimalFormat df2,df1,df0;

	String prevProjName; //nom du projet précédent
	/**
	 * Holds the previous limit-correction factor, kept alongside prevProjName.
	 */
	double prevFLim;

	//images pour la barre d'outils et les menus
	ImageIcon im_new,im_open,im_save,im_saveas,im_exit;
	ImageIcon im_help,im_valdefu,im_turn_building,im_valu,im_fenu,im_admin,im_horizon,im_horizon2016,im_horizon_16x16,im_tools_sol,im_tools_minergie,im_calcul,im_out_qh,im_out_qh_p,im_out_graph,im_out_flux,im_out_tableau,im_out_envelope,im_out_report,im_out_cecb,im_kbob;
	ImageIcon im_dummy,im_ecad;

	JLabel statusBar = new JLabel();
	JButton jB_new = new JButton();
	JButton jB_open = new JButton();
	JButton jB_exit = new JButton();
	JButton jB_fenU = new JButton();
	JButton jB_valDefU = new JButton();
	JButton jB_turn_building = new JButton();
	JButton jB_save = new JButton();

	HorizonIcon horizonIcon;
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
	PrivateFormattedTextField jFTF_f_lim;

	/**
	 * A single shared adapter, so removing and re-adding it on a button affects only this
	 * listener.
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
	String txt_open_zone="Ouvrir";
	String txt_close_zone="Ferner";
	String txt_activate_zone="Activer";

	String txt_print="Imprimer";
	String txt_justif_g="Justificatif SIA 380/1 - performance globale";
	String txt_justif_p="Justificatif SIA 380/1 - performances ponctuelles";
	String txt_flux="Répartition des flux de chaleur";
	String txt_table="Bilan mensuel";
	String txt_coefU="Coefficients-U des composants de l'enveloppe";
	String txt_report="Résumé EnerCAD";

	String txt_exit="Quitter";
	String txt_projet="Projet";
	String txt_zones="Zones";

	String txt_zone_name="Nom de la zone";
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
	/**
	 * The correction factor is documented as lying in the range 0 to 1.
	 */
	String txt_tip_f_lim="<html>Facteur de correction pour valeur SIA-limite<br>(Qh limite) [0 ... 1]</html>";
	String txt_calc_selon="Calcul selon";
	String txt_batiment_new="bâtiment neuf";
	String txt_batiment_ren="rénovation";

	//message textes ENERCAD
	String txt_message_exit="<b>Quitter EnerCAD</b><br>Vous retrouverez vos donn&eacute;es lors de votre prochaine session."
										+"Maintenez EnerCAD &agrave; jour en visitant : <a href=\"http://"+"www.thermal-vendor.example"+"\">"+"www.thermal-vendor.example"+"</a><br>";
	String txt_message_demo="<b>"+Globals.getGenericName()+"</b><br><br>Vous devez disposer d'une cl&eacute; de licence valide; EnerCAD<br>poursuivra en mode DEMO (enregistrement et impression inactifs)."
													+"<br><br>Pour plus d'information, visitez <a href=\"http://"+"www.thermal-vendor.example"+"\">"+"www.thermal-vendor.example"+"</a>";
	String txt_message_new="<b>Nouveau projet</b><br><br>Les donn\u00e9es seront effac\u00e9es: Avez-vous enregistr\u00e9 le projet en cours?";
	String txt_message_open="L'acc\u00e8s aux projets enregistr\u00e9s n&eacute;cessite une licence PRO. V&eacute;rifiez votre licence.";
	String txt_message_alert_open="<b>Ouvir un projet existant:</b><br><br>Avez-vous enregistr&eacute; le projet en cours?";
	String txt_message_open_edu="Ce projet a \u00e9t\u00e9 cr\u00e9e avec une version EDU.<br><br>L'impression des formulaires de justification ne sera pas disponible.";
	String txt_message_save="La fonction d'enregistrement n&eacute;cessite une 3 PRO. V\u00e9rifiez votre licence.";
	/**
	 * Save-as reuses the save message. It copies the string reference at construction, so a later
	 * reassignment of txt_message_save does not update this field.
	 */
	String txt_message_saveas=txt_message_save;
	String txt_message_file_print="L'impresssion des formulaires de justification n&eacute;cessite une licence PRO.<br><br> V\u00e9rifiez votre licence.";
	String txt_err_demo="Cette option est désactivée en mode d\u00e9mo";
	String txt_message_help="<b>EnerCAD</b><br><br>Online userguide : <a href=\"http://www.thermal-vendor.example/ecad19/fr/guide/index.php?lan=" + Ecad2007.getCodeLan() + "\">"
													+ "www.thermal-vendor.example" +"</a><br>";

	/**
	 * The configuration path comes from the conf.file.name system property, read when the frame is
	 * constructed.
	 */
	transient Config config = new Config(System.getProperty("conf.file.name"));
	/**
	 * Display names for license levels. The constructor treats any negative level as demo mode.
	 */
	String lListe[]=new String[] {"DEMO","Education","Education (time limit)","Education (standard)","PRO (commande)","PRO (standard)"};
	String txt_message_about;
	String txt_e_file="Erreur dans la lecture du fichier.";
	String[][] calcvalues;

	/**
	 * Default construction always creates the main work panel.
	 */
	public MainFrame() {
        this(true);
    }

  public MainFrame(boolean createMainFramePanel) {
		// Records whether a MainFramePanel should exist. This must be set before jbInit so that
		// initialisation can read it.
		b_mfp = createMainFramePanel;
    try {
    	// Closing this window exits the whole JVM, not just the frame.
    	setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // jbInit must run before the demo dialog because the dialog uses bgcolor and this frame as
        // its parent.
        jbInit();

        //avertissement mode DEMO
        if(Ecad2007.getLicenseLevel() < 0) {
          JTextPane jTP_demo = new JTextPane();
    			jTP_demo.setContentType("text/html");
    			jTP_demo.setBackground(bgcolor);
    			// The HTML message is passed through globals.transformToHTML with bgcolor before
    			// display, so the pane and its text share the same background. bgcolor must be set
    			// by jbInit before this point.
    			jTP_demo.setText(globals.transformToHTML(txt_message_demo,bgcolor));
    			jTP_demo.setEditable(false);
    			jTP_demo.addHyperlinkListener(new MainFrame_HyperlinkAdapter(this));

          StyledDocument doc = jTP_demo.getStyledDocument();
    			Style style = jTP_demo.addStyle("FT_STAND", null);
    			StyleConstants.setFontFamily(style, FT_STAND.getFamily());
    			StyleConstants.setFontSize(style, FT_STAND.getSize());
    			StyleConstants.setBackground(style, this.getBackground());
    			// Styles the document from offset 0 for txt_message_demo.length() characters. That
    			// length is measured on the raw HTML source, tags and entities included, not on
    			// the visible text, so the span can differ from what is rendered. The final false
    			// merges these attributes into the existing ones instead of replacing them.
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
 * Routes button and menu actions to MainFrame.actionPerformed, keeping this listener detached from
 * its source while the event is handled.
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
		// Sources that are not buttons, for example timers or text fields, take the plain path: no
		// detach and no re-attach.
		if (object instanceof AbstractButton) {
			ab = (AbstractButton) object;
			// Unhooks this adapter from the source button while the frame handles the event, so a
			// second click arriving during handling is not dispatched again to this listener. Any
			// other listeners on the same button still fire.
			ab.removeActionListener(this);
		}
		// If adaptee.actionPerformed throws, the re-add below is skipped and the button stays
		// without this listener for good. Any change that lets exceptions escape here should move
		// the re-add into a finally block.
		adaptee.actionPerformed(ae);
		// Re-attaches only when the source was an AbstractButton. Sources of other kinds were
		// never detached, so they are passed through unchanged.
		if (ab != null)
			ab.addActionListener(this);
	}
}

}
