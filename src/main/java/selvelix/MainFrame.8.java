package selvelix;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import eltador.PrivateFormattedTextField;
import prisavel.JColumnComboBox;

/**
 * Main application window holding the menus, the toolbar buttons, the project name field and the
 * weather and calculation selectors. setLanguage relabels all of them from the translation
 * objects.
 */
public class MainFrame extends JFrame
{

    /**
     * Translation group for this frame's own captions, tooltips and messages.
     */
    DM_Trad mf_trad;
    /**
     * Translation group for captions shared with other windows, such as open, close, import and
     * export.
     */
    DM_Trad gen_trad;

    /**
     * When true, each language change resets the project name to the translated default and stores
     * it in the project data.
     */
    boolean b_NOM_B = false;

    JMenu jMF_file = new JMenu();
    JMenuItem jMI_file_new = new JMenuItem();
    JMenuItem jMI_file_open = new JMenuItem();
    JMenuItem jMI_file_save = new JMenuItem();
    JMenuItem jMI_file_saveas = new JMenuItem();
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
    JMenuItem jMI_pro_horizon = new JMenuItem();
    JMenu jMF_tools = new JMenu();
    JMenuItem jMI_tools_valDefU = new JMenuItem();
    JMenuItem jMI_tools_valU = new JMenuItem();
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

    /**
     * Project name shown in the project text field after a language change.
     */
    String prevProjName;

    JButton jB_new = new JButton();
    JButton jB_open = new JButton();
    JButton jB_exit = new JButton();
    JButton jB_fenU = new JButton();
    JButton jB_valDefU = new JButton();
    JButton jB_save = new JButton();
    JButton jB_horizon = new JButton();
    JButton jB_calc = new JButton();
    JButton jB_qh = new JButton();
    JButton jB_graph = new JButton();
    JButton jB_flux = new JButton();
    JButton jB_tableau = new JButton();

    private JLabel jLa_station_climatique = new JLabel();
    JColumnComboBox jColCb_met = new JColumnComboBox();
    JColumnComboBox jColCb_src = new JColumnComboBox();
    JColumnComboBox jColCb_calc = new JColumnComboBox();

    JButton jB_admin = new JButton();
    private JTextField jTF_projet = new JTextField();
    private JLabel jLa_projet = new JLabel();
    private JLabel jLa_horizon_lointain = new JLabel();
    JLabel jLa_f_lim = new JLabel();
    /**
     * This field is not created together with the other fields, so it may still be null when the
     * language is applied.
     */
    PrivateFormattedTextField jFTF_f_lim;

    /**
     * These French texts are the defaults until setLanguage replaces them from the translations.
     */
    String txt_file = "Fichier";
    String txt_new = "Nouveau projet...";
    String txt_open = "Ouvrir un projet...";
    String txt_openr = "Ouvrir des projets récents ...";
    String txt_save = "Enregistrer";
    String txt_saveas = "Enregistrer sous...";
    String txt_open_zone = "Ouvrir";
    String txt_close_zone = "Ferner";
    String txt_activate_zone = "Activer";

    String txt_print = "Imprimer";

    // Reloads all captions, tooltips and messages from the translation objects
    public void setLanguage()
    {

        // The About text is refreshed first, before the other captions are loaded.
        this.setHelpAboutText();
        txt_file = mf_trad.getCodeLan("file");
        txt_new = mf_trad.getCodeLan("new");
        txt_open = mf_trad.getCodeLan("open");
        // Zone open and close captions come from the general translation group, unlike most
        // captions here, which use this frame's group.
        txt_open_zone = gen_trad.getCodeLan("open");
        txt_close_zone = gen_trad.getCodeLan("close");
        // The second argument is substituted into the translation. Passing an empty string yields
        // the activation phrase without a product name, which is then reused as a short zone
        // action caption.
        txt_activate_zone = mf_trad.getCodeLan("lic_activate", "");
        if (txt_activate_zone != null)
        {
            txt_activate_zone = txt_activate_zone.trim();
            // Capitalises only the first character and leaves the rest as translated, e.g.
            // "activer" becomes "Activer".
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
        // The active zone's name is read on every call, so the modify, delete and duplicate
        // captions always name the zone that is active at the moment the language is applied. The
        // name is wrapped in double quotes before substitution, e.g. a zone named Ouest gives
        // "Ouest" inside the caption.
        String z_nom = Ecad2007.getActiveZone().getNOM();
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
        // The tooltip is wrapped in HTML so that Swing renders any markup the translation
        // contains.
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

        // The library caption comes from the "biblio" translation group rather than from this
        // frame's own group.
        txt_biblio = Ecad2007.getTraduction("biblio").getCodeLan("catloc");
        txt_biblio_import = gen_trad.getCodeLan("import");
        txt_biblio_export = gen_trad.getCodeLan("export");
        // The online guide link is built only when the language code is 0. For other codes
        // txt_message_help keeps its previous value.
        if (Ecad2007.getCodeLan() == 0)
        {
            txt_message_help = "<b>EnerCAD</b><br><br>Online userguide : "
                    + "<a href=\"http://www.building-energy.example/ecad19/de/guide/index.php?lan=" + Ecad2007.getCodeLan() + "\">" + "www.building-energy.example" + "</a><br>";
        }
        jMF_help_biblio.setText(txt_biblio);
        // Both import entries share one caption and differ only by the suffix marking which
        // library file versions each accepts.
        jMI_help_biblio_import_old.setText(txt_biblio_import + " <= 5.0.9");
        jMI_help_biblio_import_new.setText(txt_biblio_import + " >= 5.1.0");
        jMI_help_biblio_export.setText(txt_biblio_export);

        txt_ecad_search = mf_trad.getCodeLan("ecad_search");
        txt_ecad_help = mf_trad.getCodeLan("ecad_help", "EnerCAD");
        jMI_help_ecad_help.setText(txt_ecad_help);

        // The ellipsis signals that the preferences entry opens a dialog.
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

        // A colon is appended because the text is used as a field label.
        txt_f_lim = mf_trad.getCodeLan("f_lim") + ":";
        // The HTML wrapper lets Swing render markup in the tooltip. The suffix states the accepted
        // range of the limit factor, from 0 to 1.
        txt_tip_f_lim = "<html>" + mf_trad.getCodeLan("tip_f_lim") + " [0 ... 1]</html>";

        txt_calc_selon = mf_trad.getCodeLan("calc_selon");
        txt_batiment_new = mf_trad.getCodeLan("batiment_new");
        txt_batiment_ren = mf_trad.getCodeLan("batiment_ren");

        // A full stop is appended so the file error text reads as a sentence.
        txt_e_file = gen_trad.getCodeLan("e_file") + ".";

        // Only when b_NOM_B is set, the project name is replaced by the translated default name
        // and written back to the project data. The text field below then shows that name;
        // otherwise it shows whatever prevProjName already held.
        if (b_NOM_B)
        {
            prevProjName = Ecad2007.getTraduction("admin").getCodeLan("DB_NOM_B");
            Ecad2007.getDM_Pro().setNOM_B(prevProjName);
        }

        // The calculation choices are rebuilt here because they depend on the current language.
        // The combo box is reloaded from this array at the end of the method.
        calcvalues = getCalcValues();

        // The two substitution values fill two placeholders of the exit message in order.
        txt_message_exit = mf_trad.getCodeLan("message_exit", new String[]
        {
            "www.building-energy.example",
            "www.building-energy.example"
        });

        // for trial message
        {
            // The trial message link carries the machine's MAC address and today's date in
            // yyyy-MM-dd form, e.g. 2024-03-07, as query parameters.
            String mac = Ecad2007.getMacAddress();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String linka = "www.building-energy.example/newlicense?mac=" + mac + "&date=" + sdf.format(new Date());

            // This value uses the "cmd:" form instead of a web address and is passed as the third
            // substitution value of the trial message.
            String linkb = "cmd:openLicenceDialog()";

            // The order of the substitution values matters: the translation refers to them by
            // position as generic name, dated license link, dialog command, product name and two
            // site addresses.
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
            // "Save as" deliberately reuses the "Save" message, so changing one changes both.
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
        // This runs after the b_NOM_B step so that, when it applies, the field shows the freshly
        // translated default project name rather than the one from before the language switch.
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
        // The formatted field may not exist yet when the language is first applied, so its tooltip
        // is set only once it has been created.
        if (jFTF_f_lim != null)
        {
            jFTF_f_lim.setToolTipText(txt_tip_f_lim);
        }

        // Reloading replaces the calculation entries with the ones built for the new language, so
        // the combo box never keeps captions from the previous language.
        jColCb_calc.loadValues(calcvalues);
        jColCb_calc.setEditorColumnsVisible(true);
        jColCb_calc.setToolTipText(txt_tip_calcMod);

    }

}
