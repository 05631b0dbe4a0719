package selvelix.dialogs;

import com.caucho.hessian.client.HessianConnectionException;
import com.caucho.hessian.client.HessianProxyFactory;
import com.caucho.hessian.client.HessianRuntimeException;

import core.Config;
import core.MatDbOrg;
import core.hibernate.pro.dao.HibernateMaterialsDao;
import core.hibernate.pro.db.MatDb;
import core.remote.ManufacturerService;

import selvelix.DB_cat;
import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;

import galvaRia.GalvaRia;

import renmeRix.RenmeRix;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.tree.TreeSelectionModel;
import prisavel.PrivateColorChooser;

public class DlgValeurUDef extends JDialog {

	private Dimension							size						= new Dimension(990, 620);
	private JPanel								pnl_0						= new JPanel();
	private JPanel								jPa_cadre01					= new JPanel();
	private JLabel								jLa_tint					= new JLabel();
	private JLabel								jLa_text					= new JLabel();
	private JButton								jB_add						= new JButton();
	private JButton								jB_del						= new JButton();
	private JButton								jB_ext2int					= new JButton();
	private JButton								jB_save						= new JButton();
	private JButton								jB_exit						= new JButton();
	JLabel[]									jLa_fab						= new JLabel[4];
	String[]									cNames						= { "", "λ", "source" };
	String[]									cTooltips;
	String[]									columnnames					= { "NOM", "LAMBDA", "SRC" };
	Color[]										colors						= { new Color(255, 255, 255), new Color(223, 223, 223),
																				new Color(191, 191, 255) };
	double										lamdaDL;
	GalvaRia									jtrBint;
	RenmeRix								jtrB510int;
	GalvaRia									jtrBext;
	RenmeRix								jtrB510ext;
	JPanel										jPa_logos					= new JPanel();
	transient DB_cat							vm_cscat;
	transient DB_cat							vm_csusr;
	transient DB_cat							vm_csfab_510;
	transient DB_cat							vm_mysqlcat;
	Map<String, int[]>							m_matDbRefs;
	Map<String, String[]>						datamapInt;
	Map<String, MatDbOrg>						m_matDbOrg;
	Map<String, MatDbOrg>						mp_matDb;
	Map<String, String[]>						datamapExt;
	Map<String, String[]>						dirmapExt;
	Vector<String[]>							vctInt;

	transient Config							config;
	DM_Trad										biblio_trad;
	DM_Trad										symbol_trad;
	DM_Trad										gen_trad;
	Globals										globals						= new Globals();
	HashMap										ic_valudef					= globals.getResources("valudef");
	Font										FT_STAND					= new Font("Dialog", Font.PLAIN, 11);
	Font										FT_STAND2					= new Font("Dialog", Font.PLAIN, 12);
	Font										FT_BOLD						= new Font("Dialog", Font.BOLD, 11);

	// traductions
	String										lan							= "lan_fr";
	String										txt_el_fr					= "Matériau (français)";
	String										txt_save					= "Enregistrer";
	String										txt_cancel					= "Annuler";
	String										txt_close					= "Fermer";
	String										txt_ok						= "Ok";
	String										txt_fix						= "Fixe";
	String										txt_variable				= "Variable";
	String										txt_transparent				= "Transparent";
	String										txt_opaque					= "Opaque";
	String										txt_con						= "Connection";
	String										txt_scon					= "Se connecter au serveur distant";
	// panels
	String										txt_therm					= "Bilan thermique";
	String										txt_diff_vap				= "Diffusion vapeur";
	String										txt_app_sol					= "Apport solaire";
	String										txt_sim_dyn					= "Simulation dynamique";
	String										txt_bilan_eco				= "Bilan écologique";
	String										txt_att						= "Attributs";
	// catalogues
	String										txt_adminmat				= "Administration catalogue des matériaux";
	String										txt_catext					= "Catalogue externe";
	String										txt_catloc					= "Catalogue locale";

	// symboles
	String										txt_lamda					= "Conductibilité thermique";
	String										txt_rho						= "Masse volumique";
	String										txt_g						= "Transmission énergie solaire";
	String										txt_d						= "épaisseur";
	String										txt_alpha					= "Absoptivité superficielle";
	String										txt_lamdaD					= "Perméabilité à la vapeur";
	String										txt_sd						= "épaisseur équivalente";
	String										txt_sourceeco				= "Source énergie grise";
	String										txt_source					= "Source de l'enregistrement";
	String										txt_c						= "Capacité thermique";
	String										txt_por						= "Porosité";
	String										txt_tea						= "Teneur en eau admissible";
	String										txt_ubp						= "écopoints";
	String										txt_nre						= "Energie grise";
	String										txt_tp_nre					= "Énergie grise non renouvelable";
	String										txt_tp_co2					= "Émission de gaz à effet de serre";
	// couleurs
	String										txt_hh						= "Couleur hachurage";
	String										txt_bg						= "Couleur arrière-plan";
	// actions
	String										txt_newrec					= "Créer un nouveau matériau";
	String										txt_newapp					= "Enregistrer les valeurs";
	String										txt_cancelrec				= "Effacer enregistrement";
	String										txt_imp2catloc				= "Importer dans catalogue local";

	// avertissements
	String										txt_save_new_el				= "Voulez-vous enregistrer le nouvel élément.";
	String										txt_save_modif				= "Voulez-vous enregistrer les modifications?.";
	String										txt_rho_def					= "Veuillez définir la masse volumique (ρ).";
	String										txt_g_error					= "La transmission d'énergie solaire doit être entre \"0\" et \"1\".";
	String										txt_rho_min					= "La masse volumique (ρ) doit être plus grande que 10 kg/m2.";
	String										txt_formerror				= "Erreur de formatage dans ";

	transient Border							border1;

	private void jbInit() throws Exception {
		// globals is set in its field initialiser, so this branch always runs. The translations,
		// the configuration and the number formats loaded in it are all needed later in this
		// method.
		if (globals != null) {
			FT_STAND = Globals.FT_STAND1;
			FT_STAND2 = Globals.FT_STAND2;
			FT_BOLD = Globals.FT_BOLD1;

			// Language codes 0 to 3 map to German, French, Italian and English. Any other code
			// keeps the default lan_fr.
			switch (Ecad2007.getCodeLan()) {
				case 0:
					lan = "lan_ge";
					break;
				case 1:
					lan = "lan_fr";
					break;
				case 2:
					lan = "lan_it";
					break;
				case 3:
					lan = "lan_en";
					break;
			}

			gen_trad = Ecad2007.getTraduction("gen");
			biblio_trad = Ecad2007.getTraduction("biblio");
			symbol_trad = Ecad2007.getTraduction("symbol");

			// The configuration path comes from the system property conf.file.name. lambdaDL, the
			// server address, autoconnect and the saved colours are all read from it below.
			config = new Config(System.getProperty("conf.file.name"));
			this.lamdaDL = config.getPropertyDouble("constants", "lambdaDL");

			txt_el_fr = gen_trad.getCodeLan("material") + " (" + gen_trad.getCodeLan(lan).toLowerCase() + ")";
			txt_save = gen_trad.getCodeLan("save");
			txt_close = gen_trad.getCodeLan("close");
			txt_ok = gen_trad.getCodeLan("ok");
			txt_cancel = gen_trad.getCodeLan("cancel");

			txt_fix = gen_trad.getCodeLan("fix");
			txt_variable = gen_trad.getCodeLan("variable");
			txt_transparent = gen_trad.getCodeLan("transparent");
			txt_opaque = gen_trad.getCodeLan("opaque");
			txt_con = gen_trad.getCodeLan("con");
			txt_scon = gen_trad.getCodeLan("scon");
			txt_bg = gen_trad.getCodeLan("bg");
			txt_hh = gen_trad.getCodeLan("hh");
			txt_therm = biblio_trad.getCodeLan("therm");
			txt_diff_vap = biblio_trad.getCodeLan("diff_vap");
			txt_app_sol = biblio_trad.getCodeLan("app_sol");
			txt_sim_dyn = biblio_trad.getCodeLan("sim_dyn");
			txt_bilan_eco = biblio_trad.getCodeLan("bilan_eco");
			txt_att = biblio_trad.getCodeLan("att");
			txt_catloc = biblio_trad.getCodeLan("catloc");
			txt_adminmat = biblio_trad.getCodeLan("adminmat");
			txt_catext = biblio_trad.getCodeLan("catext");
			txt_newrec = biblio_trad.getCodeLan("newrec");
			txt_newapp = biblio_trad.getCodeLan("newapp");
			txt_cancelrec = biblio_trad.getCodeLan("cancelrec");
			txt_imp2catloc = biblio_trad.getCodeLan("imp2catloc");

			txt_lamda = symbol_trad.getCodeLan("lambda");
			txt_c = symbol_trad.getCodeLan("c");
			txt_por = symbol_trad.getCodeLan("porosite");
			txt_tea = symbol_trad.getCodeLan("tea");
			txt_rho = symbol_trad.getCodeLan("rho");
			txt_g = symbol_trad.getCodeLan("g");
			txt_d = symbol_trad.getCodeLan("d");
			txt_alpha = symbol_trad.getCodeLan("alpha");
			txt_lamdaD = symbol_trad.getCodeLan("lamdaD");
			txt_sd = symbol_trad.getCodeLan("sd");
			txt_ubp = symbol_trad.getCodeLan("ubp");
			txt_nre = symbol_trad.getCodeLan("nre");
			txt_tp_nre = symbol_trad.getCodeLan("tp_nre");
			txt_tp_co2 = symbol_trad.getCodeLan("tp_co2");
			txt_sourceeco = symbol_trad.getCodeLan("sourceeco") + ":";
			txt_source = symbol_trad.getCodeLan("source") + ":";

			txt_save_new_el = gen_trad.getCodeLan("save_new_el");
			txt_save_modif = gen_trad.getCodeLan("save_modif");
			txt_rho_def = biblio_trad.getCodeLan("rho_def");
			// The solar transmission error text uses the same biblio key "g" as the field label.
			txt_g_error = biblio_trad.getCodeLan("g");
			txt_rho_min = biblio_trad.getCodeLan("rho_min");
			txt_error_name = biblio_trad.getCodeLan("error_name");
			txt_formerror = gen_trad.getCodeLan("formerror");
			txt_error_between = " " + biblio_trad.getCodeLan("error_between") + ".";
			txt_asterix = gen_trad.getCodeLan("asterix") + ".";

			// License level 0 is the demo level and replaces the connection error with the demo
			// text.
			if (Ecad2007.getLicenseLevel() == 0) {
				txt_error_connect = gen_trad.getCodeLan("demo");
			} else {
				txt_error_connect = gen_trad.getCodeLan("err_connect");
			}

			txt_m_norec = biblio_trad.getCodeLan("m_norec");
			txt_m_noupdate = biblio_trad.getCodeLan("m_noupdate");

			cTooltips = new String[] { "", txt_lamda + " [W/mk]", txt_source };

			nf0 = Ecad2007.getDecimalFormat("0");
			nf1 = Ecad2007.getDecimalFormat("0.0");
			nf2 = Ecad2007.getDecimalFormat("0.00");
			nf3 = Ecad2007.getDecimalFormat("0.000");
			nf8 = Ecad2007.getDecimalFormat("0.0#######");
		}

		border1 = BorderFactory.createCompoundBorder(
				BorderFactory.createEtchedBorder(Color.white, new Color(100, 100, 100)),
				BorderFactory.createEmptyBorder(0, 1, 0, 1));
		clr_inactif = new Color(225, 225, 225);
		setFont(FT_STAND);
		// The null layout means every component below is placed by absolute bounds, fitted to a
		// 990 by 620 content panel under a 25-pixel toolbar.
		getContentPane().setLayout(null);
		setTitle(txt_adminmat);
		setResizable(false);
		this.addWindowListener(new DlgValeurUDef_this_windowAdapter(this));
		globals.setLocation(this);
		vm_cscat = Ecad2007.getMatLibraryMap("DlgValeurUDef", "M4_MAT");
		vm_csusr = Ecad2007.getMatLibraryMap("DlgValeurUDef", "M4_USR");
		// MATDB manufacturer data loads only above license level 2 from version 510 on. Otherwise
		// vm_csfab_510 stays null and every later use checks for null.
		if (Ecad2007.getLicenseLevel() > 2 && Globals.int_ver >= 510) {
			vm_csfab_510 = Ecad2007.getMatLibraryMap("DlgValeurUDef", "MATDB");
		}
		// vctInt is the list returned by the M4_MAT library map and is then extended in place.
		// Every later insert into it changes the tree data this dialog builds from that list.
		vctInt = vm_cscat.getVectorData();

		// Inserts the user catalogue rows at index 3 of the list returned for M4_MAT, so that list
		// must already hold at least three rows or addAll throws IndexOutOfBoundsException. The
		// rows are added to the list the library map handed back, not to a new one.
		vctInt.addAll(3, vm_csusr.getVectorData());
		if (vm_csfab_510 != null) {
			vctInt.addAll(vm_csfab_510.getVectorData());
		}
		if (Ecad2007.getLicenseLevel() > 2 && Globals.int_ver >= 510) {
			jtrB510int = new RenmeRix(vctInt, cNames, cTooltips);
			if (Ecad2007.getProjectMatLibrary() != null) {
				// insertIntoVector returns the list to use from here on, so vctInt is reassigned
				// and the original reference must not be kept elsewhere.
				vctInt = insertIntoVector(Ecad2007.getProjectMatLibrary(), vctInt, jtrB510int);
			}
			jtrB510int.setColumnsColors(colors);

		} else {
			jtrBint = new GalvaRia(vctInt, cNames, cTooltips);
			if (Ecad2007.getProjectMatLibrary() != null) {
				vctInt = insertIntoVector(Ecad2007.getProjectMatLibrary(), vctInt, jtrBint);
			}
			jtrBint.setColumnsColors(colors);
		}

		// With no project-wide material map loaded, the map is built from the three catalogues.
		// putAll overwrites on a duplicate key, so a user entry replaces a catalogue entry of the
		// same name, and a MATDB entry replaces both.
		if (Ecad2007.getMatLibrary() == null) {
			datamapInt = vm_cscat.getDataMap();
			// Merges into the map returned by the M4_MAT catalogue itself, not into a copy, so
			// that catalogue's map also receives the user and MATDB entries.
			datamapInt.putAll(vm_csusr.getDataMap());
			if (vm_csfab_510 != null) {
				datamapInt.putAll(vm_csfab_510.getDataMap());
			}
		} else {
			datamapInt = Ecad2007.getMatLibrary();
		}
		// The 510 tree is created only when the license level is above 2 and the version is at
		// least 510. Otherwise jtrBint is the tree in use, and exactly one of the two is non-null
		// here.
		if (jtrB510int == null) {
			jtrBint.setFullDataMap(datamapInt);
		} else {
			jtrB510int.setFullDataMap(datamapInt);
			if (vm_csfab_510 != null) {
				// The manufacturer-organisation map exists only when MATDB was loaded; with a 510
				// tree and no MATDB, m_matDbOrg stays null.
				m_matDbOrg = vm_csfab_510.getMatDbOrgMap();
			}
		}

		vm_mysqlcat = new DB_cat(config.getPropertyString("properties", "url", new String[] { "ext" }), "fabricants",
				columnnames);
		// autoconnect decides three things below: whether a failed connection is reported, whether
		// the logos are fetched and whether a logo panel is added.
		int autoconnect = config.getPropertyInt("properties", "autoconnect");
		if (autoconnect == 1) {
			// A positive error code means the external catalogue could not be opened. The dialog
			// still opens, and the external tree is built from whatever data the catalogue
			// returns.
			if (vm_mysqlcat.getErrorCode() > 0) {
				globals.beep();
				JCheckBox checkbox = new JCheckBox(gen_trad.getCodeLan("err_dont_show"));
				checkbox.setFont(FT_STAND);
				JOptionPane.setDefaultLocale(Locale.getDefault());
				String message = gen_trad.getCodeLan("connect_error", config.getPropertyString("properties", "url",
						new String[] { "ext" }))
						+ ".\n\n";
				if (Ecad2007.getLicenseLevel() == 0) {
					// At license level 0 the demo message replaces the connection error text
					// entirely.
					message = gen_trad.getCodeLan("err_demo") + "\n\n";
				}
				Object[] params = { message, checkbox };

				JOptionPane.showMessageDialog(this, params, "EnerCAD-info", JOptionPane.ERROR_MESSAGE);
				// Turning off automatic connection is saved to the configuration only for licensed
				// users, so at level 0 the checkbox has no lasting effect.
				if (checkbox.isSelected() && Ecad2007.getLicenseLevel() > 0) {
					config.setPropertyInt("properties", "autoconnect", 0);
				}
			}
		}

		Vector<String[]> vctExt = vm_mysqlcat.getVectorData();
		datamapExt = vm_mysqlcat.getDataMap();
		dirmapExt = vm_mysqlcat.getDirMap();

		if (Ecad2007.getLicenseLevel() > 2 && Globals.int_ver >= 510) {
			m_matDbRefs = vm_mysqlcat.getMatDbRefs();
			String[] headers = { "", "d", "λ" };
			String[] tooltips = { "", "", txt_lamda + " [W/mK]" };
			// The trailing 4 and the column widths 400, 0 and 10 make the middle column (d) zero
			// width, so in practice only the name and λ are visible.
			jtrB510ext = new RenmeRix(vctExt, headers, tooltips, 4);
			jtrB510ext.setColumnsWidth(new int[] { 400, 0, 10 });
		} else {
			// The non-510 external tree receives the connection-error text, which is the demo text
			// at license level 0.
			jtrBext = new GalvaRia(vctExt, cNames, cTooltips, txt_error_connect);
		}

		// Builds a map from MatDb reference to its organisation for every row in the list. When
		// two rows share a reference, the later one in the list wins.
		HibernateMaterialsDao hb_materialsDao = new HibernateMaterialsDao();
		List<MatDb> list = hb_materialsDao.getMatDbList();
		Iterator<MatDb> it_matdb = list.iterator();
		this.mp_matDb = new HashMap<String, MatDbOrg>();
		while (it_matdb.hasNext()) {
			MatDb matdb = it_matdb.next();
			MatDbOrg matdborg = matdb.getMatDbOrg();
			this.mp_matDb.put(matdb.getRef(), matdborg);
		}

		jTB_main.setLayout(null);
		jTB_main.setFloatable(false);
		jTB_main.setBorderPainted(false);
		jTB_main.setBounds(new Rectangle(0, 0, size.width + 20, 25));
		pnl_0.setBounds(new Rectangle(0, 25, size.width, size.height));
		pnl_0.setLayout(null);
		pnl_0.setFocusCycleRoot(true);
		jLa_tint.setBounds(new Rectangle(16, 10, 373, 17));
		jLa_tint.setText(txt_catloc);
		jLa_tint.setHorizontalTextPosition(SwingConstants.LEFT);
		jLa_tint.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_tint.setOpaque(true);
		jLa_tint.setRequestFocusEnabled(false);
		jLa_tint.setBorder(null);
		jLa_text.setBounds(new Rectangle(455, 10, 365, 15));
		jLa_text.setText(txt_catext);
		jLa_text.setHorizontalTextPosition(SwingConstants.LEFT);
		jLa_text.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_text.setOpaque(true);
		jLa_text.setRequestFocusEnabled(false);
		jLa_text.setBorder(null);

		if (Ecad2007.getLicenseLevel() > 2 && Globals.int_ver >= 510) {
			jtrB510int.setBounds(new Rectangle(16, 33, 397, 292));
			jtrB510int.setName("jtrBint");
			jtrB510int.setTreeSelectionMode(TreeSelectionModel.CONTIGUOUS_TREE_SELECTION);
			jtrB510int.addMouseListener(new DlgValeurUDef_mouseAdapter(this));
			jtrB510ext.setBounds(new Rectangle(456, 33, 397, 292));
			jtrB510ext.setName("jtrBext_510");
			jtrB510ext.setTreeSelectionMode(TreeSelectionModel.CONTIGUOUS_TREE_SELECTION);
			jtrB510ext.addMouseListener(new DlgValeurUDef_mouseAdapter(this));
		} else {
			jtrBint.setBounds(new Rectangle(16, 33, 397, 292));
			jtrBint.setName("jtrBint");
			jtrBint.setTreeSelectionMode(TreeSelectionModel.CONTIGUOUS_TREE_SELECTION);
			jtrBint.addMouseListener(new DlgValeurUDef_mouseAdapter(this));

			jtrBext.setBounds(new Rectangle(456, 33, 397, 292));
			jtrBext.setName("jtrBext");
			jtrBext.setTreeSelectionMode(TreeSelectionModel.CONTIGUOUS_TREE_SELECTION);
			jtrBext.addMouseListener(new DlgValeurUDef_mouseAdapter(this));
		}

		// logos des fabricants via le service distant
		if ((autoconnect == 1) && (Globals.int_ver < 510)) {
			String url = config.getPropertyString("properties", "url", new String[] { "ext" });
			String http = "http://" + url + "/EcadFab/fabs/ManufacturerService";
			try {
				HessianProxyFactory factory = new HessianProxyFactory();
				ManufacturerService manufacturerService = (ManufacturerService) factory.create(ManufacturerService.class,
						http);

				// The remote call happens on the thread building the dialog, so a slow server
				// delays the dialog's construction.
				TreeMap<Integer, byte[]> tm = manufacturerService.getManufacturersLogos();
				jPa_logos.setLayout(new BoxLayout(jPa_logos, BoxLayout.PAGE_AXIS));
				jPa_logos.setBounds(new Rectangle(856, 32, 125, 497));
				jPa_logos.setOpaque(false);
				if (tm != null) {
					int size = tm.size();

					// Logos are looked up by Integer keys 0 to size-1. If a key in that range is
					// absent, get returns null, the ImageIcon constructor is handed a null byte
					// array, and the resulting exception falls to the NullPointerException catch,
					// which stops adding further logos.
					for (int ii = 0; ii < tm.size(); ii++) {
						byte[] bb = tm.get(ii);
						ImageIcon ic = new ImageIcon(bb);
						JLabel label = new JLabel(ic);
						jPa_logos.add(label);
						// A 1-pixel spacer goes only between logos, not after the last. With 3
						// logos the panel holds logo, spacer, logo, spacer, logo.
						if (ii < size - 1) {
							jPa_logos.add(Box.createRigidArea(new Dimension(0, 1)));
						}
					}
				}
			} catch (HessianRuntimeException hrex) {
				Globals.println("selvelix.DlgValeurUDef hrex: " + hrex.getMessage());
			} catch (HessianConnectionException hcex) {
				Globals.println("selvelix.DlgValeurUDef hcex: " + hcex.getMessage());
			} catch (MalformedURLException murlex) {
				Globals.println("selvelix.DlgValeurUDef murlex: " + murlex.getMessage());
			} catch (NullPointerException npex) {
				Globals.println("selvelix.DlgValeurUDef npex: " + npex.getMessage());
			}
		}

		// les actions ont lieu dans DlgValeurUDef_actionAdapter
		jB_add.setBounds(new Rectangle(17, 2, 22, 22));
		jB_add.setBorder(BorderFactory.createEtchedBorder());
		jB_add.setToolTipText(txt_newrec);
		jB_add.setIcon((ImageIcon) ic_valudef.get("filenew"));
		jB_add.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jB_save.setBorder(BorderFactory.createEtchedBorder());
		jB_save.setBounds(new Rectangle(40, 2, 22, 22));
		jB_save.setIcon((ImageIcon) ic_valudef.get("save"));
		jB_save.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jB_save.setToolTipText(txt_newapp);
		jB_del.setBounds(new Rectangle(423, 195, 24, 24));
		jB_del.setBorder(BorderFactory.createEtchedBorder());
		jB_del.setToolTipText(txt_cancelrec);
		jB_del.setIcon((ImageIcon) ic_valudef.get("editdelete"));
		jB_del.setEnabled(false);
		jB_del.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jB_ext2int.setBounds(new Rectangle(423, 125, 24, 24));
		jB_ext2int.setBorder(BorderFactory.createEtchedBorder());
		jB_ext2int.setToolTipText(txt_imp2catloc);
		jB_ext2int.setIcon((ImageIcon) ic_valudef.get("leftarrow"));
		jB_ext2int.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jB_exit.setFont(FT_STAND);
		jB_exit.setBorder(BorderFactory.createRaisedBevelBorder());
		jB_exit.setHorizontalAlignment(SwingConstants.CENTER);
		jB_exit.setText(txt_close);
		jB_exit.setVerticalAlignment(SwingConstants.CENTER);
		jB_exit.setVerticalTextPosition(SwingConstants.CENTER);
		jB_exit.setBounds(new Rectangle(883, 535, 90, 22));
		jB_exit.addActionListener(new DlgValeurUDef_actionAdapter(this));

		jPB_0.setBounds(25, 536, 560, 20);
		jPB_0.setMinimum(0);
		jPB_0.setVisible(false);
		jLa_progressBar.setFont(FT_STAND);
		jLa_progressBar.setBounds(new Rectangle(600, 538, 242, 15));
		jLa_progressBar.setText(txt_catext);
		jLa_progressBar.setHorizontalTextPosition(SwingConstants.LEFT);
		jLa_progressBar.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_progressBar.setOpaque(true);
		jLa_progressBar.setRequestFocusEnabled(false);
		jLa_progressBar.setBorder(null);
		jLa_progressBar.setVisible(false);

		jPa_cadre01.setBorder(BorderFactory.createEtchedBorder());
		jPa_cadre01.setBounds(new Rectangle(15, 331, 838, 195));
		jTP_var.setBounds(new Rectangle(12, 11, 817, 173));
		jTP_var.addChangeListener(new DlgValeurUDef_changeAdapter(this));
		jPa_gen.setFont(FT_STAND2);
		jPa_gen.setForeground(Color.black);
		jPa_gen.setLayout(null);
		jPa_appsol.setLayout(null);
		jPa_vap.setLayout(null);
		jPa_dyn.setLayout(null);
		jPa_eco.setLayout(null);
		jPa_att.setLayout(null);

		jPa_expl.setBounds(new Rectangle(572, 10, 222, 120));
		BoxLayout boxLayout = new BoxLayout(jPa_expl, BoxLayout.PAGE_AXIS);
		jPa_expl.setLayout(boxLayout);
		jPa_expl.setBorder(BorderFactory.createEtchedBorder());
		jLa_expl.setContentType("text/html");
		jLa_expl.setEditable(false);
		jLa_expl.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 0));
		jLa_expl.setOpaque(true);
		jLa_expl.setBackground(clr_inactif);
		jLa_expl.setMaximumSize(new Dimension(222, 50));
		jLa_expl.setText(html_expl_empty);
		jSP_expl.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		jSP_expl.setBorder(BorderFactory.createEmptyBorder());
		jTPa_expl.setContentType("text/html");
		jTPa_expl.setEditable(false);
		jTPa_expl.setOpaque(true);
		jTPa_expl.addHyperlinkListener(new DlgValeurUDef_HyperlinkAdapter(this));
		// Fills the explanation pane with empty content so it shows nothing until a material is
		// selected.
		fillTextPane("", "");

		// Each value field gets its own number format. λ and Φ use three decimals, d and g use
		// two, ρ uses none, and λD uses up to eight decimals so small permeabilities such as
		// 0.00000123 keep their digits.
		jFTF_lambda = new Private_FormattedTextField(nf3);
		jFTF_lambda.setName("jFTF_lambda");
		jFTF_lambda.setFont(FT_STAND);
		jFTF_lambda.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jFTF_lambda.setToolTipText("<html>" + txt_lamda + " (lamda) [W/mK]<br>λ &gt; 0</html>");
		jFTF_lambda.setVerifyInputWhenFocusTarget(true);
		jFTF_lambda.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_lambda.setBounds(new Rectangle(495, 30, 47, 23));
		jFTF_lambda.addFocusListener(new DlgValeurUDef_focusAdapter(this));

		jLa_nom_mat.setText(txt_el_fr);
		jLa_nom_mat.setFont(FT_STAND);
		jLa_nom_mat.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_nom_mat.setBounds(new Rectangle(10, 10, 126, 19));

		jLa_lambda.setFont(FT_STAND);
		jLa_lambda.setToolTipText("<html>" + txt_lamda + " (lamda) [W/mK]<br>λ &gt; 0</html>");
		jLa_lambda.setHorizontalAlignment(SwingConstants.RIGHT);
		jLa_lambda.setText(txt_lamda + " [W/mK]:");
		jLa_lambda.setBounds(new Rectangle(290, 32, 199, 19));
		GE_pattern.setBounds(new Rectangle(861, 283, 112, 40));
		IPP_logo.setBounds(new Rectangle(861, 332, 112, 112));
		if (Globals.int_ver >= 510) {
			GE_pattern.setBorder(BorderFactory.createEmptyBorder());
			GE_pattern.setBackground(getBackground());
			IPP_logo.setBorder(BorderFactory.createEmptyBorder());
		}

		jLa_min.setFont(FT_STAND);
		jLa_min.setBounds(5, 42, 50, 20);
		jLa_lamdaD.setFont(FT_STAND);
		jLa_lamdaD.setText("<html>" + txt_lamdaD + " λ<sub>D</sub></html>");
		jLa_lamdaD
				.setToolTipText("<html>" + txt_lamdaD
						+ " [mg/m h Pa]<br>0 \u2266 λ<sub>D</sub> \u2266 1</html>");
		jLa_lamdaD.setBounds(new Rectangle(50, 0, 100, 38));
		jFTF_lamdaD_min = new Private_FormattedTextField(nf8);
		jFTF_lamdaD_min.setName("lamdaD_min");
		jFTF_lamdaD_min.setFont(FT_STAND);
		jFTF_lamdaD_min.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_lamdaD_min.setToolTipText("<html>" + txt_lamdaD
				+ " [mg/m h Pa]<br>0 \u2266 λ<sub>D</sub> \u2266 1</html>");
		jFTF_lamdaD_min.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_lamdaD_min.setBounds(new Rectangle(50, 42, 80, 23));
		jFTF_lamdaD_min.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jFTF_SD_min = new Private_FormattedTextField(nf2);
		jFTF_SD_min.setName("sd_min");
		jFTF_SD_min.setFont(FT_STAND);
		jFTF_SD_min.setBorder(BorderFactory.createLoweredBevelBorder());
		// The tooltip shows the configured lambdaDL value read at the start of setup, so the
		// configuration must be loaded before this point.
		jFTF_SD_min.setToolTipText("<html>" + txt_sd + " S<sub>D</sub> [m]<br>(λ<sub>DL</sub> = "
				+ lamdaDL + " mg/m h Pa)</html>");
		jFTF_SD_min.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_SD_min.setBounds(new Rectangle(150, 42, 80, 23));
		jFTF_SD_min.addFocusListener(new DlgValeurUDef_focusAdapter(this));

		jLa_max.setFont(FT_STAND);
		jLa_max.setBounds(5, 69, 50, 20);
		jLa_SD.setText("<html>" + txt_sd + " S<sub>D</sub></html>");
		jLa_SD.setFont(FT_STAND);
		jLa_SD.setToolTipText("<html>" + txt_sd + " S<sub>D</sub> [m]</html>");
		jLa_SD.setBounds(new Rectangle(150, 0, 110, 38));
		jFTF_lamdaD_max = new Private_FormattedTextField(nf8);
		jFTF_lamdaD_max.setName("lamdaD_max");
		jFTF_lamdaD_max.setFont(FT_STAND);
		jFTF_lamdaD_max.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_lamdaD_max.setToolTipText("<html>" + txt_lamdaD
				+ " [mg/m h Pa]<br>0 \u2266 λ<sub>D</sub> \u2266 1</html>");
		jFTF_lamdaD_max.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_lamdaD_max.setBounds(new Rectangle(50, 69, 80, 23));
		jFTF_lamdaD_max.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jFTF_SD_max = new Private_FormattedTextField(nf2);
		jFTF_SD_max.setName("sd_max");
		jFTF_SD_max.setFont(FT_STAND);
		jFTF_SD_max.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_SD_max
				.setToolTipText("<html>" + txt_sd
						+ " S<sub>D</sub> [m]<br>(λ<sub>DL</sub> = " + lamdaDL + " mg/m h Pa)</html>");
		jFTF_SD_max.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_SD_max.setBounds(new Rectangle(150, 69, 80, 23));
		jFTF_SD_max.addFocusListener(new DlgValeurUDef_focusAdapter(this));

		jFTF_phi = new Private_FormattedTextField(nf3);
		jFTF_phi.setName("jFTF_phi");
		jFTF_phi.setFont(FT_STAND);
		jFTF_phi.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_phi.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_phi.setBounds(new Rectangle(713, 47, 47, 23));
		jFTF_phi.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jLa_phi.setFont(FT_STAND);
		jLa_phi.setToolTipText("<html>" + txt_por + " (PHI)<br>0 \u2266 Φ \u2266 1</html>");
		jLa_phi.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_phi.setText(txt_por + " (Φ):");
		jLa_phi.setBounds(new Rectangle(488, 49, 214, 19));
		jLa_c.setFont(FT_STAND);
		jLa_c.setToolTipText(txt_c + " (c) [Wh/kgK]");
		jLa_c.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_c.setText(txt_c + " [Wh/kgK]:");
		jLa_c.setBounds(new Rectangle(12, 20, 195, 19));
		jFTF_c = new Private_FormattedTextField(nf2);
		jFTF_c.setName("jFTF_c");
		jFTF_c.setFont(FT_STAND);
		jFTF_c.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jFTF_c.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_c.setBounds(new Rectangle(222, 18, 47, 23));
		jFTF_c.addFocusListener(new DlgValeurUDef_focusAdapter(this));

		jFTF_w0 = new Private_FormattedTextField(nf3);
		jFTF_w0.setName("jFTF_w0");
		jFTF_w0.setFont(FT_STAND);
		jFTF_w0.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_w0.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_w0.setBounds(new Rectangle(713, 21, 47, 23));
		jFTF_w0.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jLa_w0.setFont(FT_STAND);
		jLa_w0.setToolTipText("<html>" + txt_tea + " <br>0 \u2266 w\u2080 \u2266 1</html>");
		jLa_w0.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_w0.setText(txt_tea + " (w\u2080):");
		jLa_w0.setBounds(new Rectangle(488, 23, 214, 19));

		jPa_ep.setBorder(BorderFactory.createEtchedBorder());
		jPa_ep.setBounds(new Rectangle(310, 70, 245, 60));
		jPa_ep.setLayout(null);

		jFTF_d = new Private_FormattedTextField(nf2);
		jFTF_d.setName("jFTF_d");
		jFTF_d.setFont(FT_STAND);
		jFTF_d.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jFTF_d.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_d.setBounds(new Rectangle(185, 30, 47, 23));
		jFTF_d.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jLa_d.setBounds(new Rectangle(10, 5, 220, 20));
		jLa_d.setText(txt_d + " [cm]:");
		jLa_d.setFont(FT_STAND);
		jLa_d.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_d.setHorizontalTextPosition(SwingConstants.LEFT);
		jLa_d.setSize(new Dimension(220, 20));
		jRB_var.setBounds(new Rectangle(70, 31, 80, 20));
		jRB_var.setEnabled(false);
		jRB_var.setText(txt_variable);
		jRB_var.setHorizontalTextPosition(SwingConstants.LEFT);
		jRB_var.setHorizontalAlignment(SwingConstants.RIGHT);
		jRB_var.setFont(FT_STAND);
		jRB_var.setActionCommand("jRB_var");
		jRB_var.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jBG_varfix.add(jRB_var);

		jRB_fix.setFont(FT_STAND);
		jRB_fix.setEnabled(false);
		jRB_fix.setHorizontalAlignment(SwingConstants.LEFT);
		jRB_fix.setHorizontalTextPosition(SwingConstants.LEFT);
		jRB_fix.setText(txt_fix);
		jRB_fix.setBounds(new Rectangle(10, 31, 60, 20));
		jRB_fix.setActionCommand("jRB_fix");
		jRB_fix.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jBG_varfix.add(jRB_fix);

		jRB_op.setBounds(new Rectangle(2, 34, 75, 19));
		jRB_op.setEnabled(false);
		jRB_op.setText(txt_opaque);
		jRB_op.setHorizontalTextPosition(SwingConstants.LEFT);
		jRB_op.setHorizontalAlignment(SwingConstants.LEFT);
		jRB_op.setActionCommand("jRB_op");
		jRB_op.setFont(FT_STAND);
		jRB_op.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jPa_eco.setFont(FT_STAND);
		jFTF_rho = new Private_FormattedTextField(nf0);
		jFTF_rho.setName("jFTF_rho");
		jFTF_rho.setFont(FT_STAND);
		jFTF_rho.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jFTF_rho.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_rho.setBounds(new Rectangle(222, 54, 47, 23));
		jFTF_rho.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jLa_rho.setFont(FT_STAND);
		// The tooltip and the label show different units (kg/m² against kg/m³), and the minimum
		// density message also uses kg/m2.
		jLa_rho.setToolTipText("<html>" + txt_rho + " (rhô) [kg/m²]<br>ρ &gt; 10 kg/m²</html>");
		jLa_rho.setVerifyInputWhenFocusTarget(true);
		jLa_rho.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_rho.setText(txt_rho + " [kg/m³]:");
		jLa_rho.setBounds(new Rectangle(12, 56, 195, 19));

		jBG_optrans.add(jRB_op);
		jRB_trans.setFont(FT_STAND);
		jRB_trans.setEnabled(false);
		jRB_trans.setHorizontalAlignment(SwingConstants.RIGHT);
		jRB_trans.setHorizontalTextPosition(SwingConstants.LEFT);
		jRB_trans.setText(txt_transparent);
		jRB_trans.setBounds(new Rectangle(70, 33, 100, 20));
		jRB_trans.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jBG_optrans.add(jRB_trans);

		jPa_g.setLayout(null);
		jPa_g.setBounds(new Rectangle(18, 70, 263, 61));
		jPa_g.setBorder(BorderFactory.createEtchedBorder());
		jLa_g.setFont(FT_STAND);
		jLa_g.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_g.setText(txt_g + " [0...1]:");
		jLa_g.setToolTipText("<html>" + txt_g + "<br>0 \u2266 g \u2266 1</html>");
		jLa_g.setBounds(new Rectangle(5, 5, 240, 20));
		jLa_g.setHorizontalTextPosition(SwingConstants.LEFT);
		jFTF_g = new Private_FormattedTextField(nf2);
		jFTF_g.setName("jFTF_g");
		jFTF_g.setFont(FT_STAND);
		jFTF_g.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_g.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_g.setBounds(new Rectangle(205, 32, 47, 23));
		jFTF_g.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jLa_alpha
				.setToolTipText("<html>" + txt_alpha + " (alpha) [W/m²K]<br>0 \u2266 α \u2266 1</html>");
		jLa_alpha.setBorder(BorderFactory.createEmptyBorder());
		jLa_alpha.setOpaque(false);
		jLa_alpha.setEditable(false);
		jLa_alpha.setLineWrap(true);
		jLa_alpha.setWrapStyleWord(true);
		jLa_alpha.setFont(FT_STAND);
		jLa_alpha.setText(txt_alpha + " [0...1]:");
		jLa_alpha.setBounds(new Rectangle(25, 24, 198, 19));
		jFTF_alpha = new Private_FormattedTextField(nf2);
		jFTF_alpha.setName("jFTF_alpha");
		jFTF_alpha.setFont(FT_STAND);
		jFTF_alpha.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_alpha.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_alpha.setBounds(new Rectangle(225, 22, 47, 23));
		jFTF_alpha.addFocusListener(new DlgValeurUDef_focusAdapter(this));

		this.jColCb.setBounds(new Rectangle(10, 30, 276, 23));
		this.jColCb.setFonts(new Font[] { FT_STAND, FT_STAND, FT_STAND });
		this.jColCb.addItemListener(new DlgValeurUDef_itemAdapter(this));
		this.jColCb.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		this.jColCb.addKeyListener(new DlgValeurUDef_keyAdapter(this));
		this.jColCb.setColumnColors(new Color[] { new Color(223, 223, 223), new Color(240, 240, 240) });
		this.jColCb.setColumnWidths(new int[] { 65, 160 });
		this.jColCb.setEditorColumn(1);

		jLa_src.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_src.setText(txt_source);
		jLa_src.setBounds(new Rectangle(10, 75, 158, 19));

		jTF_src.setText("");
		jTF_src.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jTF_src.setHorizontalAlignment(SwingConstants.LEFT);
		jTF_src.setBounds(new Rectangle(10, 100, 275, 25));
		jLa_nre.setBounds(new Rectangle(9, 62, 145, 19));
		jLa_nre.setText(txt_nre + ":");
		jLa_nre.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_nre.setToolTipText(txt_tp_nre);
		jFTF_nre = new Private_FormattedTextField(nf2);
		jFTF_nre.setName("jFTF_nre");
		jFTF_nre.setFont(FT_STAND);
		jFTF_nre.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_nre.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_nre.setBounds(new Rectangle(160, 60, 47, 23));
		jFTF_nre.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jLa_CO2.setToolTipText(txt_tp_co2);
		jLa_CO2.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_CO2.setText("CO₂:");
		jLa_CO2.setBounds(new Rectangle(9, 11, 145, 19));
		jFTF_CO2 = new Private_FormattedTextField(nf2);
		jFTF_CO2.setName("jFTF_CO2");
		jFTF_CO2.setFont(FT_STAND);
		jFTF_CO2.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_CO2.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_CO2.setBounds(new Rectangle(160, 8, 47, 23));
		jFTF_CO2.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jLa_UBP.setToolTipText(txt_ubp);
		jLa_UBP.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_UBP.setText(txt_ubp + ":");
		jLa_UBP.setToolTipText("<html><body>" + txt_ubp
				+ " (<b>U</b>mwelt<b>B</b>elastungs<b>P</b>unkte)</body></html>");
		jLa_UBP.setBounds(new Rectangle(9, 36, 145, 19));
		jFTF_UBP = new Private_FormattedTextField(nf2);
		jFTF_UBP.setName("jFTF_UBP");
		jFTF_UBP.setFont(FT_STAND);
		jFTF_UBP.setBorder(BorderFactory.createLoweredBevelBorder());
		jFTF_UBP.setHorizontalAlignment(SwingConstants.LEFT);
		jFTF_UBP.setBounds(new Rectangle(160, 34, 47, 23));
		jFTF_UBP.addFocusListener(new DlgValeurUDef_focusAdapter(this));
		jLa_srcnre.setText(txt_sourceeco);
		jLa_srcnre.setHorizontalAlignment(SwingConstants.RIGHT);
		jLa_srcnre.setBounds(new Rectangle(405, 16, 160, 19));
		jTF_src_eco.setFont(FT_STAND);
		jTF_src_eco.setBounds(new Rectangle(572, 16, 229, 23));
		jTF_src_eco.setBorder(BorderFactory.createLoweredBevelBorder());
		jTF_src_eco.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_hli.setText("Type d'hachurage");
		jLa_hli.setBounds(new Rectangle(18, 10, 115, 20));
		jHli.setRowHeight(17);
		jHli.setBounds(new Rectangle(18, 35, 115, 70));
		jHli.addListSelectionListener(new DlgValeurUDef_selectionAdapter(this));
		jPa_attfb.setLayout(null);
		jPa_attfb.setBounds(new Rectangle(18, 110, 115, 25));
		jPa_attfb.setBorder(BorderFactory.createEtchedBorder());
		jRB_fg.setBounds(new Rectangle(5, 4, 20, 16));
		jRB_fg.setHorizontalAlignment(SwingConstants.LEFT);
		jRB_fg.setToolTipText(txt_hh + " (255,255,255)");
		jRB_fg.setSelected(true);
		jRB_fg.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jLa_fg.setBounds(new Rectangle(25, 4, 24, 16));
		jLa_fg.setBorder(BorderFactory.createLineBorder(Color.black));
		jLa_fg.setOpaque(true);
		jLa_fg.setBackground(Color.white);
		jLa_fg.setToolTipText(txt_hh + " (255,255,255)");
		jLa_fg.addMouseListener(new DlgValeurUDef_mouseAdapter(this));
		jBG_att.add(jRB_fg);
		jPa_attfb.add(jRB_fg, null);
		jPa_attfb.add(jLa_fg, null);
		jRB_bg.setBounds(new Rectangle(60, 4, 20, 16));
		jRB_bg.setHorizontalAlignment(SwingConstants.LEFT);
		jRB_bg.setToolTipText(txt_bg);
		jRB_bg.addActionListener(new DlgValeurUDef_actionAdapter(this));
		jLa_bg.setBounds(new Rectangle(80, 4, 24, 16));
		jLa_bg.setBorder(BorderFactory.createLineBorder(Color.black));
		jLa_bg.setOpaque(true);
		jLa_bg.setBackground(Color.white);
		jLa_bg.setToolTipText(txt_bg + " (255,255,255)");
		jLa_bg.addMouseListener(new DlgValeurUDef_mouseAdapter(this));
		jLa_asterix1.setText("*");
		jLa_asterix1.setBounds(new Rectangle(550, 30, 15, 20));
		jLa_asterix2.setText("*");
		jLa_asterix2.setBounds(new Rectangle(295, 30, 15, 20));
		jBG_att.add(jRB_bg);
		jPa_attfb.add(jRB_bg, null);
		jPa_attfb.add(jLa_bg, null);

		privatecolorchooser = new PrivateColorChooser();
		privatecolorchooser.setBounds(new Rectangle(142, 30, 444, 110));
		privatecolorchooser.setBackground(getBackground());
		// couleurs enregistrées (hexadécimal RRGGBB)
		for (int ii = 0; ii < 10; ii++) {
			String h = config.getPropertyString("properties", "colors", new String[] { "c24",
					String.valueOf(ii) });
			int r = Integer.parseInt(h.substring(0, 2), 16);
			int g = Integer.parseInt(h.substring(2, 4), 16);
			int b = Integer.parseInt(h.substring(4, 6), 16);
			prevSavedColors[ii] = new Color(r, g, b);
		}
		// prevSavedColors must hold at least ten entries or the loop above throws
		// ArrayIndexOutOfBoundsException.
		privatecolorchooser.setSavedColors(prevSavedColors, true);
		privatecolorchooser.addMouseListener(new DlgValeurUDef_mouseAdapter(this));

		pnl_0.add(jLa_tint, null);
		pnl_0.add(jLa_text, null);
		pnl_0.add(jB_ext2int, null);
		pnl_0.add(jB_del, null);
		if (Globals.int_ver >= 510) {
			pnl_0.add(jPB_0);
			pnl_0.add(jLa_progressBar);
		}
		// The buttons go to toolbar positions 0 and 1, and the toolbar goes at index 0 of the
		// content pane, ahead of pnl_0.
		jTB_main.add(jB_add, 0);
		jTB_main.add(jB_save, 1);
		getContentPane().add(jTB_main, 0);
		getContentPane().add(pnl_0, null);

		// The test is on jtrB510ext, whereas the creation checks use the license level and
		// version. Both 510 trees are created under the same condition, so the pair added here
		// matches the pair that was built.
		if (jtrB510ext == null) {
			pnl_0.add(jtrBint, null);
			pnl_0.add(jtrBext, null);
		} else {
			pnl_0.add(jtrB510int, null);
			pnl_0.add(jtrB510ext, null);
		}
		jPa_cadre01.setDebugGraphicsOptions(0);
		jPa_cadre01.setLayout(null);
		pnl_0.add(jPa_cadre01, null);

		jTP_var.add(jPa_gen, txt_therm);
		jTP_var.add(jPa_dyn, txt_sim_dyn);
		jTP_var.add(jPa_appsol, txt_app_sol);
		jTP_var.add(jPa_vap, txt_diff_vap);
		jTP_var.add(jPa_eco, txt_bilan_eco);
		jTP_var.add(jPa_att, txt_att);
		// Fields start disabled until a material is chosen. This call comes after the tabs are
		// added and before their fields are placed in them.
		setValEnabled(false);
		jPa_appsol.add(jPa_g, null);
		jPa_g.add(jLa_g, null);
		jPa_g.add(jRB_trans, null);
		jPa_g.add(jRB_op, null);
		jPa_g.add(jFTF_g, null);
		jPa_appsol.add(jFTF_alpha, null);
		jPa_appsol.add(jLa_alpha, null);

		jPa_expl.add(jLa_expl, null);
		jPa_expl.add(Box.createRigidArea(new Dimension(0, 2)));
		jPa_expl.add(jSP_expl, null);
		// The explanation panel and the pattern preview appear only with the 510 trees, which need
		// license level above 2 and version at least 510.
		if (Ecad2007.getLicenseLevel() > 2 && Globals.int_ver >= 510) {
			jPa_gen.add(jPa_expl, null);
		}
		jPa_gen.add(jLa_asterix2, null);
		jPa_gen.add(jLa_asterix1, null);
		jPa_gen.add(jLa_lambda, null);
		jPa_gen.add(jFTF_lambda, null);
		jPa_gen.add(jColCb, null);
		jPa_gen.add(jTF_src, null);
		jPa_gen.add(jLa_src, null);
		jPa_gen.add(jLa_nom_mat, null);
		jPa_gen.add(jPa_ep, null);
		jPa_vap.add(jFTF_phi, null);
		jPa_vap.add(jLa_w0, null);
		jPa_vap.add(jLa_phi, null);
		jPa_vap.add(jFTF_w0, null);
		jPa_vap.add(jLa_min, null);
		jPa_vap.add(jLa_lamdaD, null);
		jPa_vap.add(jFTF_lamdaD_min, null);
		jPa_vap.add(jFTF_SD_min, null);
		jPa_vap.add(jLa_max, null);
		jPa_vap.add(jLa_SD, null);
		jPa_vap.add(jFTF_lamdaD_max, null);
		jPa_vap.add(jFTF_SD_max, null);
		jPa_eco.add(jLa_nre, null);
		jPa_eco.add(jLa_UBP, null);
		jPa_eco.add(jLa_CO2, null);
		jPa_eco.add(jFTF_CO2, null);
		jPa_eco.add(jFTF_UBP, null);
		jPa_eco.add(jFTF_nre, null);
		jPa_eco.add(jTF_src_eco, null);
		jPa_eco.add(jLa_srcnre, null);
		jPa_dyn.add(jLa_c, null);
		jPa_dyn.add(jLa_rho, null);
		jPa_dyn.add(jFTF_c, null);
		jPa_dyn.add(jFTF_rho, null);
		if (Ecad2007.getLicenseLevel() > 2 && Globals.int_ver >= 510) {
			pnl_0.add(GE_pattern, null);
		}
		if (autoconnect == 1) {
			if (Globals.int_ver >= 510) {
				pnl_0.add(IPP_logo, null);
			} else {
				pnl_0.add(jPa_logos, null);
			}
		}
		pnl_0.add(jB_exit, null);
		// jLa_fab is created with four slots that nothing here fills, so only labels assigned
		// elsewhere beforehand are added.
		if (jLa_fab != null) {
			for (int ii = 0; ii < jLa_fab.length; ii++) {
				if (jLa_fab[ii] != null) {
					pnl_0.add(jLa_fab[ii], null);
				}
			}
		}
		jPa_ep.add(jLa_d, null);
		jPa_ep.add(jRB_fix, null);
		jPa_ep.add(jRB_var, null);
		jPa_ep.add(jFTF_d, null);
		jPa_cadre01.add(jTP_var, null);
		jPa_att.add(jHli, null);
		jPa_att.add(jLa_hli, null);
		jPa_att.add(jPa_attfb, null);
		jPa_att.add(privatecolorchooser, null);
	}

}
