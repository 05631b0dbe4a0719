package selvelix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Main application window, holding the menu bar, its items and the icons and French labels they
 * use. A single action adapter, mf_AA, receives the events of every item.
 */
public class MainFrame extends JFrame {
    /**
     * One font instance shared by the menu bar and all items. The underlined link font is derived
     * from it, so changing it changes both.
     */
    Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
    JMenuBar jMB_main = new JMenuBar();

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

    JMenu jMF_zone = new JMenu();

    JMenu jMF_tools = new JMenu();

    JMenuItem jMI_tools_valDefU = new JMenuItem();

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
     * Shared icons looked up by key. Keys read here are new, open, save, saveas, print, exit,
     * admin, out_ceb, calc and help.
     */
    Map<String, ImageIcon> im_gen; // <key, icon>
    ImageIcon im_valdefu;
    ImageIcon im_turn_building;
    ImageIcon im_valu;
    ImageIcon im_horizon_16x16;
    ImageIcon im_tools_sol;
    ImageIcon im_tools_minergie;
    ImageIcon im_out_qh;
    ImageIcon im_out_qh_p;
    ImageIcon im_out_graph;
    ImageIcon im_out_flux;
    ImageIcon im_out_tableau;
    ImageIcon im_out_envelope;
    ImageIcon im_out_report;
    ImageIcon im_out_cecb;
    ImageIcon im_kbob;
    ImageIcon im_dummy;

    /**
     * Every menu item registers this one adapter. It is transient, so it is left out when the
     * frame is serialized.
     */
    transient MainFrame_actionAdapter mf_AA = new MainFrame_actionAdapter(this);

    String txt_file = "Fichier";

    String txt_new = "Nouveau projet...";

    String txt_open = "Ouvrir un projet...";

    String txt_save = "Enregistrer";

    String txt_saveas = "Enregistrer sous...";

    String txt_print = "Imprimer";

    String txt_justif_g = "Justificatif SIA 380/1 - performance globale";

    String txt_justif_p = "Justificatif SIA 380/1 - performances ponctuelles";

    String txt_flux = "Répartition des flux de chaleur";

    String txt_table = "Bilan mensuel";

    String txt_coefU = "Coefficients-U des composants de l'enveloppe";

    String txt_report = "Résumé EnerCAD";

    String txt_exit = "Quitter";

    String txt_projet = "Projet";

    String txt_horizon = "Horizon lointain";

    /**
     * Builds every menu and decides which items are present from Globals.int_ver and
     * Ecad2007.getLicenseLevel(), both read once while this runs. A later change of either is not
     * reflected unless this runs again. Running it again adds fresh separators each time and
     * registers mf_AA a second time on every item, so each click would then fire twice. im_gen
     * must be filled before the call, or the first im_gen.get throws a NullPointerException.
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
        // A key missing from im_gen gives null, and the item is then shown without an icon rather
        // than failing.
        jMI_file_new.setIcon(im_gen.get("new"));
        // getMenuShortcutKeyMask gives the platform's menu key, Ctrl on most systems and Command
        // on macOS. Every accelerator built this way follows the platform.
        jMI_file_new.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        jMI_file_new.setMnemonic('N');
        // A popup menu takes the width of its widest item, so this preferred size keeps the file
        // menu at least 160 pixels wide.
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
        // The two masks are joined by addition, which equals a bitwise OR only while they share no
        // bit. The accelerator is Shift plus the platform menu key plus S, so it does not clash
        // with plain Save.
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

        // Items appear in the order they are added. Separators sit between the project, save,
        // print and exit groups.
        jMF_file.add(jMI_file_new);
        jMF_file.add(jMI_file_open);
        jMF_file.addSeparator();
        jMF_file.add(jMI_file_save);
        jMF_file.add(jMI_file_saveas);
        jMF_file.addSeparator();
        jMF_file.add(jMI_file_print);
        jMF_file.addSeparator();
        jMF_file.add(jMI_file_exit);

        // The print submenu is filled after it was added to the file menu. Its contents are read
        // only when the submenu opens, so this order does not matter.
        jMI_file_print.add(jMI_file_print_justificatif_g);
        jMI_file_print.add(jMI_file_print_justificatif_p);
        jMI_file_print.addSeparator();
        jMI_file_print.add(jMI_file_print_flux);
        jMI_file_print.add(jMI_file_print_table);
        jMI_file_print.addSeparator();
        jMI_file_print.add(jMI_file_print_report);
        // For an int value, "> 426" is the same threshold as the ">= 427" used for the tools CECB
        // submenu and the "> 426" used for the output item. Keep all three in step so the print,
        // tools and output CECB entries appear together.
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

        // Runs before jMF_zone is attached below, so the zone submenu is prepared by the time it
        // may be added.
        createZoneMenuItem(false); // Zones enregistrées
        jMF_pro.add(jMI_pro_admin);
        // The zone submenu needs both int_ver of at least 520 and a license level above 2.
        // Otherwise the Projet menu holds only the admin item, a separator and the horizon item.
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
        // The CECB submenu is attached and filled only inside this check. Below the threshold,
        // jMF_ceb and its two items stay configured but are never shown.
        if (Globals.int_ver >= 427) {
          jMF_tools.add(jMF_ceb);
          jMF_ceb.add(jMI_tools_ceb_standard);
          jMF_ceb.add(jMI_tools_ceb_expert);
        }
        // The opaque solar tool is shown only from int_ver 500 on. The other tool entries are
        // always added.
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
        // The string form of the key stroke takes no modifier, so plain F5 triggers the
        // calculation. The same applies to F1 for the documentation.
        jMI_out_calc.setAccelerator(KeyStroke.getKeyStroke("F5"));
        jMI_out_calc.setIcon(im_gen.get("calc"));
        jMI_out_calc.setFont(FT_STAND);
        jMI_out_calc.addActionListener(mf_AA); // Action Listener

        // The CECB output item sits among the result views and uses the same threshold as the
        // print entry.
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
        // im_dummy is set on the help entries without their own picture, which keeps their text
        // aligned with the items that have icons.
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
        // Derived underlined font for the entries styled as links. Those entries also get a blue
        // foreground, and the plain entries keep FT_STAND.
        Font FT_HREF = FT_STAND.deriveFont(ta);

        jMI_help_license.setContentAreaFilled(true);
        jMI_help_license.setFont(FT_STAND);
        jMI_help_license.setText(txt_lic);
        jMI_help_license.setIcon(im_dummy);
        jMI_help_license.addActionListener(mf_AA); // Action Listener

        // Blue text with the underlined font marks this entry as a link. The same pairing is used
        // on the update, plus, search and help entries.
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
        // Both import entries share one base label. The appended version bounds are the only thing
        // telling the two apart on screen.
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


        // Exactly one value, 515, gets the single flat license item. Every other value gets the
        // license submenu, the search link, the help link and the library submenu, subject to the
        // license checks inside. A value of 515 therefore also drops those links and the library
        // entries, not only the license submenu.
        if (Globals.int_ver == 515) {
            jMF_help.add(jMI_help_license);
        } else {
            jMF_help.add(jMF_help_license);
            jMF_help_license.add(jMI_help_license_new);
            jMF_help_license.add(jMI_help_license_update);
            jMF_help_license.addSeparator();
            jMF_help_license.add(jMI_help_license_activate);

            // The extra license entry is offered only at level 0. Levels 1 and above never see it.
            if (Ecad2007.getLicenseLevel() == 0)
                jMF_help_license.add(jMI_help_license_plus);

            jMF_help.add(jMI_help_ecad_search);

            // The help link needs a license level above 2. The search link above it is added at
            // every level.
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
} // End class MainFrame
