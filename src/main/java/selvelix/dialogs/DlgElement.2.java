package selvelix.dialogs;

import core.ComponentUtils;
import core.Config;

import selvelix.DM_E_NC;
import selvelix.DM_Element;
import selvelix.DM_Shade;
import selvelix.DM_Trad;
import selvelix.DMpr_Comp;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.text.NumberFormatter;

public class DlgElement extends JDialog
{
    private JLabel jLa_titre_icon = new JLabel();
    Globals globals = new Globals();
    /**
     * The configuration file name comes from the "conf.file.name" system property, and the
     * language code is read from its "properties" section.
     */
    transient Config config = new Config(System.getProperty("conf.file.name"));
    int lan = 0;

    String nomc = "NOM_FR";
    DM_Trad oce_trad;
    DM_Trad gen_trad;
    DM_Trad c2_trad;
    transient DMpr_Comp pr_composants;
    transient DM_E_NC dm_e_nc;
    transient DM_Shade dm_shade;
    Component parent;
    HashMap ic_gen = globals.getResources("gen");
    HashMap ic_imf = globals.getResources("imf");
    /**
     * The default code starts with "-0", so it matches none of the type codes or layout branches
     * until a real code is assigned.
     */
    String componentCode = "-0,0,0";
    String parentCode = "";
    transient ComponentUtils componentUtils = null;
    transient Border border1;

    /**
     * type stays -1 unless the first field of the code is one of the four single-bit codes.
     */
    int type = -1;
    Color background = Globals.DLG_BACKGROUND;

    DecimalFormat df0;
    DecimalFormat df1;
    DecimalFormat df2;
    NumberFormatter nff1;
    NumberFormatter nff2;
    int win_height = 5;
    Color listcolor0 = new Color(239, 239, 239);
    Color listcolor1 = new Color(210, 210, 210);

    String ti_valu = "Outil valeur U";
    String txt_surf = "Surface";
    String txt_long = "Longueur";
    String txt_nombre = "Nombre";
    String txt_pieces = "pièces";
    String txt_annuler = "Annuler";
    String txt_apply = "Appliquer";
    String txt_note = "Notes";
    String txt_ok = "Ok";
    String txt_modif = "Modifier";
    String txt_valu = "Valeur U";
    String txt_valulin = "Valeur U linéaire";
    String txt_valupt = "Valeur U ponctuelle";
    String txt_valg = "Valeur g";
    String txt_lamlat = "Lames latérales";
    String txt_avtoit = "Avant-toit";
    String txt_perm = "Périmètre";
    String txt_inclin = "Inclinaison";
    String txt_orient = "Orientation";
    String txt_tequiv = "Température équivalente";
    String txt_temp = "Température";
    String txt_isol_peri = "Isolation périphérique du plancher contre terrain selon EN ISO 13370 (non prévu dans la SIA 380/1)";
    String txt_voisin = "Voisinage";
    String txt_prof = "Profondeur";
    String txt_type_adj = "Type d'espace ajacent";
    String txt_type_en = "Type d'espace non chauffé";
    String txt_type_e = "Type d'espace chauffé";
    String txt_surf_rad = "dont surface contre radiateur";
    String txt_comp = "Composants";
    String txt_ombr = "Ombrages";
    String txt_masse = "Masse";
    String txt_tp_masse = "Poids du composant";
    String txt_tp_co2 = "Gaz à effet de serre";
    String txt_tp_nre = "&Eacute;nergie non renouvelable";
    String txt_tp_ubp = "Écopoints";
    String txt_horiz = "Horizontal";
    String txt_vertic = "Vertical";
    String txt_nord = "Nord";
    String txt_nne = "Nord-nord-est";
    String txt_ne = "Nord-est";
    String txt_ene = "Est-nord-est";
    String txt_est = "Est";
    String txt_ese = "Est-sud-est";
    String txt_se = "Sud-est";
    String txt_sse = "Sud-sud-est";
    String txt_sud = "Sud";
    String txt_sso = "Sud-sud-ouest";
    String txt_so = "Sud-ouest";
    String txt_oso = "Ouest-sud-ouest";
    String txt_ouest = "Ouest";
    String txt_ono = "Ouest-nord-ouest";
    String txt_no = "Nord-ouest";
    String txt_nno = "Nord-nord-ouest";
    String txt_isol_null = "Pas isolé";
    String txt_isol_tiny = "Peu isolé";
    String txt_isol = "Isolé";
    String txt_isol_ver = "Verrière, jardin d'hiver";
    String txt_isol_cave = "Cave enterrée";
    String txt_esp_cplaf = "Espace comprenant plafond chauffé";
    String txt_esp_cmur = "Espace comprenant paroi chauffé";
    String txt_esp_cplan = "Espace comprenant plancher chauffé";
    String txt_esp_adia = "Adiabatique (même température)";
    String txt_deprof = "de profondeur";
    String txt_comp_null = "Pas de composant sélectionné";
    String txt_comp_new = "Nouveau composant";
    String txt_comp_select = "Coisir un composant dans la bibliothèque";
    String txt_shade_default = "Ombrage par défaut (selon CRDE)";
    String txt_shade_null = "Sans ombrage";
    String txt_shade_new = "Nouvelle situation d'ombrage";
    String txt_cair_ext = "Contre air extérieur";
    String[] inclin;
    String[] orient;

    private void jbInit() throws Exception
    {
        // Translations, data managers, the title and the element id are set up only when globals
        // is present. Without it the labels keep their French defaults.
        if (globals != null)
        {
            // The icon maps are loaded once and cached on Ecad2007. Every dialog then shares the
            // same maps instead of the copies built when the fields were initialised.
            if (Ecad2007.ic_gen == null)
            {
                Ecad2007.ic_gen = globals.getResources("gen");
            }
            if (Ecad2007.ic_imf == null)
            {
                Ecad2007.ic_imf = globals.getResources("imf");
            }

            ic_gen = Ecad2007.ic_gen;
            ic_imf = Ecad2007.ic_imf;

            gen_trad = Ecad2007.getTraduction("gen");

            //traduction des étiquettes des composants
            oce_trad = Ecad2007.getTraduction("oce");

            //Traductions des catégories et nom des matériaux utilisés par les composants
            c2_trad = Ecad2007.getTraduction("c2");

            // The shade data manager is created on first use and kept on Ecad2007. All dialogs
            // therefore read and add shades in one shared store.
            if (Ecad2007.dataO == null)
            {
                Ecad2007.dataO = new DM_Shade();
            }

            //Data manager des Composants
            pr_composants = Ecad2007.getDMpr_Comp();

            //Data manager des éléments non considérés dans le calcul
            dm_e_nc = Ecad2007.getDM_E_NC();

            //Data manager des ombrages.
            dm_shade = Ecad2007.dataO;

            /* Tables de traductions */
            lan = config.getPropertyInt("properties", "lan");
            // lan selects the name column used for lookups: 0 German, 1 French, 2 Italian, 3
            // English. Any other value keeps the default "NOM_FR".
            if (lan == 0)
            {
                nomc = "NOM_GE";
            }
            else if (lan == 1)
            {
                nomc = "NOM_FR";
            }
            else if (lan == 2)
            {
                nomc = "NOM_IT";
            }
            else if (lan == 3)
            {
                nomc = "NOM_EN";
            }

            //adaptation à la plateforme
            if (Ecad2007.isWindowsOS())
            {
                win_height = 10;
            }

            ti_valu = gen_trad.getCodeLan("ti_valu");
            txt_ok = gen_trad.getCodeLan("ok");
            txt_note = gen_trad.getCodeLan("note");
            txt_modif = gen_trad.getCodeLan("modif");
            txt_annuler = gen_trad.getCodeLan("cancel");
            txt_apply = gen_trad.getCodeLan("apply");
            txt_surf = gen_trad.getCodeLan("surf");
            txt_long = gen_trad.getCodeLan("long");

            txt_nombre = gen_trad.getCodeLan("nombre");
            txt_pieces = gen_trad.getCodeLan("pieces");

            txt_inclin = gen_trad.getCodeLan("inclin");
            txt_horiz = gen_trad.getCodeLan("horiz");
            txt_vertic = gen_trad.getCodeLan("vertic");
            // Inclinations run from horizontal to vertical in 15° steps, for seven entries. Index
            // n corresponds to n × 15°, with 0 horizontal and 6 vertical.
            inclin = new String[]
            {
                txt_horiz, "15 °", "30 °", "45 °", "60 °", "75 °", txt_vertic
            };

            txt_orient = gen_trad.getCodeLan("orient");
            txt_nord = gen_trad.getCodeLan("nord");
            // Intermediate directions are built from the translated base words joined with
            // hyphens, so no separate translation key is needed for them.
            txt_nne = String.format(
                    "%s-%s-%s",
                    gen_trad.getCodeLan("nord"),
                    gen_trad.getCodeLan("nord"),
                    gen_trad.getCodeLan("est"));
            txt_ne = gen_trad.getCodeLan("ne");
            // After the first word, the direction words are lower-cased, giving for example
            // "Est-nord-est".
            txt_ene = String.format(
                    "%s-%s-%s",
                    gen_trad.getCodeLan("est"),
                    gen_trad.getCodeLan("nord").toLowerCase(),
                    gen_trad.getCodeLan("est").toLowerCase());
            txt_est = gen_trad.getCodeLan("est");
            txt_ese = String.format(
                    "%s-%s-%s",
                    gen_trad.getCodeLan("est"),
                    gen_trad.getCodeLan("sud").toLowerCase(),
                    gen_trad.getCodeLan("est").toLowerCase());
            txt_se = gen_trad.getCodeLan("se");
            txt_sse = String.format(
                    "%s-%s-%s",
                    gen_trad.getCodeLan("sud"),
                    gen_trad.getCodeLan("sud").toLowerCase(),
                    gen_trad.getCodeLan("est").toLowerCase());
            txt_sud = gen_trad.getCodeLan("sud");
            txt_sso = String.format(
                    "%s-%s-%s",
                    gen_trad.getCodeLan("sud"),
                    gen_trad.getCodeLan("sud").toLowerCase(),
                    gen_trad.getCodeLan("ouest").toLowerCase());
            txt_so = gen_trad.getCodeLan("so");
            txt_oso = String.format(
                    "%s-%s-%s",
                    gen_trad.getCodeLan("ouest"),
                    gen_trad.getCodeLan("sud").toLowerCase(),
                    gen_trad.getCodeLan("ouest").toLowerCase());
            txt_ouest = gen_trad.getCodeLan("ouest");
            txt_ono = String.format(
                    "%s-%s-%s",
                    gen_trad.getCodeLan("ouest"),
                    gen_trad.getCodeLan("nord").toLowerCase(),
                    gen_trad.getCodeLan("ouest").toLowerCase());
            txt_no = gen_trad.getCodeLan("no");
            txt_nno = String.format(
                    "%s-%s-%s",
                    gen_trad.getCodeLan("nord"),
                    gen_trad.getCodeLan("nord").toLowerCase(),
                    gen_trad.getCodeLan("ouest").toLowerCase());

            // Calculation modes below 7 offer the eight main compass directions. Later modes offer
            // sixteen. The index chosen in jCb_orient therefore means a different direction
            // depending on the mode.
            if (Ecad2007.getIntCalcmod() < 7)
            {
                // The eight directions run clockwise from north in 45° steps, so index n
                // corresponds to n × 45°.
                orient = new String[]
                {
                    txt_nord, txt_ne, txt_est, txt_se, txt_sud, txt_so,
                    txt_ouest, txt_no
                };
            }
            else
            {
                // The sixteen directions run clockwise from north in 22.5° steps, so index n
                // corresponds to n × 22.5°.
                orient = new String[]
                {
                    txt_nord, txt_nne, txt_ne, txt_ene, txt_est, txt_ese,
                    txt_se, txt_sse, txt_sud, txt_sso, txt_so, txt_oso,
                    txt_ouest, txt_ono, txt_no, txt_nno
                };
            }

            // The insulation labels carry the U ranges that define each class: above 2.0, about
            // 0.4, and below 0.4 W/m²K.
            txt_isol_null = oce_trad.getCodeLan("isol_null") + " (U > 2.0 W/m²K)";
            txt_isol_tiny = oce_trad.getCodeLan("isol_tiny") + " (U = 0.4 W/m²K)";
            txt_isol = oce_trad.getCodeLan("isol") + " (U < 0.4 W/m²K)";
            txt_isol_ver = oce_trad.getCodeLan("isol_ver");
            txt_isol_cave = oce_trad.getCodeLan("isol_cave");

            txt_comp_null = oce_trad.getCodeLan("comp_null");
            txt_comp_new = oce_trad.getCodeLan("comp_new");
            txt_comp_select = oce_trad.getCodeLan("comp_select");

            txt_esp_cplaf = oce_trad.getCodeLan("esp_cplaf");
            txt_esp_cmur = oce_trad.getCodeLan("esp_cmur");
            txt_esp_cplan = oce_trad.getCodeLan("esp_cplan");
            txt_esp_adia = oce_trad.getCodeLan("esp_adia");
            txt_shade_default = oce_trad.getCodeLan("shade_default");
            txt_shade_null = oce_trad.getCodeLan("shade_null");
            txt_shade_new = oce_trad.getCodeLan("shade_new");

            txt_cair_ext = oce_trad.getCodeLan("cair_ext");

            // The unheated-space labels carry the U ranges for each class: above 2.0, 0.4 to 2.0,
            // and below 0.4 W/m²K.
            txt_cespnc = oce_trad.getCodeLan("cespnc") + "(U > 2.0 W/m²K)";
            txt_cespnc_isol_tiny = oce_trad.getCodeLan("cespnc_isol_tiny") + "(U = 0.4 - 2.0 W/m²K)";
            txt_cespnc_isol = oce_trad.getCodeLan("cespnc_isol") + "(U < 0.4 W/m²K)";
            txt_cverjar = oce_trad.getCodeLan("cver_jar");
            txt_ccave = oce_trad.getCodeLan("ccave");
            txt_deprof = oce_trad.getCodeLan("prof");

            txt_valu = oce_trad.getCodeLan("valu");
            txt_valulin = oce_trad.getCodeLan("valulin");
            txt_valupt = oce_trad.getCodeLan("valupt");
            txt_valg = oce_trad.getCodeLan("valg");
            txt_lamlat = oce_trad.getCodeLan("lamlat");
            txt_avtoit = oce_trad.getCodeLan("avtoit");
            txt_perm = oce_trad.getCodeLan("perm");
            txt_tequiv = oce_trad.getCodeLan("tequiv");
            txt_isol_peri = oce_trad.getCodeLan("isol_peri");
            txt_prof = oce_trad.getCodeLan("prof");
            txt_voisin = oce_trad.getCodeLan("voisin");
            txt_type_en = oce_trad.getCodeLan("type_en");
            txt_type_e = oce_trad.getCodeLan("type_e");
            txt_type_adj = oce_trad.getCodeLan("type_adj");
            txt_surf_rad = oce_trad.getCodeLan("surf_rad");
            txt_comp = oce_trad.getCodeLan("comp");
            txt_ombr = oce_trad.getCodeLan("ombr");

            txt_masse = gen_trad.getCodeLan("masse");

            txt_tp_masse = c2_trad.getCodeLan("tp_masse");
            txt_tp_co2 = c2_trad.getCodeLan("tp_co2");
            txt_tp_nre = c2_trad.getCodeLan("tp_nre");
            txt_tp_ubp = c2_trad.getCodeLan("tp_ubp");

            /* recherche du code parent selon le code enfant */
            parentCode = globals.getParentCode(componentCode, ",");
            /* recherche du nom traduit du parent */
            String title = "";
            // A null parent code leaves the title empty. The translation key is the parent code
            // with commas replaced by underscores, for example "1,1" becomes "1_1".
            if(parentCode != null)
            {
                title = oce_trad.getCodeLan(parentCode.replace(",", "_"));
            }

            // The zone id defaults to 0. It is read from the parent only when the parent is an
            // internal frame, so a dialog opened from any other parent numbers its elements in
            // zone 0.
            int idZ = 0;
            if(parent instanceof JInternalFrame)
            {
                InternalMainFrame imf = (InternalMainFrame) parent;
                idZ = imf.getIdZone();
            }

            // premier identifiant libre pour ce code dans la zone
            DM_Element dmelementfull = new DM_Element(idZ);
            // The element number shown in the title is the first id still free for this component
            // code in the current zone. For example, a parent title "Mur" with free id 3 gives
            // "[Mur 3]". The DM_Element is built only to ask for that id.
            String elId = String.valueOf(dmelementfull.getFirstFreeIdByBitWiseCheck(componentCode));

            jTF_title.setText("[" + title + " " + elId + "]");

            setTitle(title);

            setBackground(background);
        }

        /* info du type d'élément reçu en paramètre */
        if (!componentCode.equals(""))
        {
            // The first comma-separated field is a single-bit code, mapped to its bit index: "1"
            // gives 0, "2" gives 1, "4" gives 2, "8" gives 3. Any other first field, such as "13"
            // or "-0", leaves type at -1.
            String cc[] = componentCode.split(",");
            if (cc[0].equals("1"))
            {
                type = 0;
            }
            else if (cc[0].equals("2"))
            {
                type = 1;
            }
            else if (cc[0].equals("4"))
            {
                type = 2;
            }
            else if (cc[0].equals("8"))
            {
                type = 3;
            }
        }

        // df0, df1 and df2 show zero, one and two decimals. The matching formatters are created
        // here so that fields and lists share one number format per precision.
        df0 = Ecad2007.getDecimalFormat("0");

        df1 = Ecad2007.getDecimalFormat("0.0");
        df2 = Ecad2007.getDecimalFormat("0.00");
        
        //Initialisation pour tous les formats
        nff1 = new NumberFormatter(df1);
        nff2 = new NumberFormatter(df2);

        // The initial size is only a default. Every code branch below sets the final dialog
        // height.
        this.setSize(new Dimension(701, 501));
        this.setResizable(false);

        Container container = this.getContentPane();
        container.setLayout(null);

        container.setSize(new Dimension(725, 480));

        if (globals != null)
        {
            // When globals is present, the content height grows by win_height to allow for
            // platform window decorations.
            container.setSize(new Dimension(690, 500 + win_height));
        }

        jLa_profondeur_01.setText(txt_temp + "[° C]");
        jLa_profondeur_01.setBounds(new Rectangle(325, 100, 100, 20));

        jLa_titre_icon.setBounds(new Rectangle(20, 20, 80, 20));

        // The icon key follows the same rule as the title key, prefixed with "im_". When there is
        // no parent code the key is "", and the map lookup for it decides the icon.
        String iconCode = "";
        if(parentCode != null)
        {
            iconCode = "im_" + parentCode.replace(',','_');
        }
        
        jLa_titre_icon.setIcon((ImageIcon) ic_imf.get(iconCode));
        jLa_titre_icon.setSize(new Dimension(25, 20));

        jLa_surface_00.setText(txt_surf);
        jLa_surface_00.setBounds(new Rectangle(20, 55, 80, 20));
        jLa_surface_01.setText("m²");
        jLa_surface_01.setBounds(new Rectangle(165, 55, 25, 20));

        jLa_valeurU_02.setText("W/m²K");
        jLa_valeurU_02.setBounds(new Rectangle(165, 165, 60, 20));

        // Surface, count and perimeter use one decimal. U values use two.
        jFTF_surface = new JFormattedTextField(df1);
        jFTF_surface.setBounds(new Rectangle(100, 55, 60, 20));
        jFTF_surface.setBorder(BorderFactory.createBevelBorder(1));
        jFTF_surface.setHorizontalAlignment(JTextField.RIGHT);
        jFTF_surface.setText("0.0");
        jFTF_surface.addFocusListener(new DlgElement_focusAdapter(this));

        jLa_nombre_00.setText(txt_nombre);
        jLa_nombre_00.setBounds(new Rectangle(200, 55, 80, 20));
        jLa_nombre_01.setText("-");
        jLa_nombre_01.setBounds(new Rectangle(345, 55, 25, 20));

        jFTF_nombre = new JFormattedTextField(df1);
        jFTF_nombre.setBounds(new Rectangle(280, 55, 60, 20));
        jFTF_nombre.setBorder(BorderFactory.createBevelBorder(1));
        jFTF_nombre.setHorizontalAlignment(JTextField.RIGHT);
        jFTF_nombre.setText("1.0");
        jFTF_nombre.addFocusListener(new DlgElement_focusAdapter(this));

        jB_annuler.setText(txt_annuler);
        jB_annuler.setBounds(new Rectangle(565, 415, 100, 20));
        jB_annuler.addActionListener(new DlgElement_actionAdapter(this));
        jB_appliquer.setText(txt_apply);
        jB_appliquer.setBounds(new Rectangle(455, 415, 100, 20));
        jB_appliquer.addActionListener(new DlgElement_actionAdapter(this));
        jB_ok.setText(txt_ok);
        jB_ok.setBounds(new Rectangle(455, 415, 100, 20));
        jB_ok.addActionListener(new DlgElement_actionAdapter(this));
        jLa_composants_01.setText(txt_valu + " [W/m²K]");
        jLa_composants_01.setBounds(new Rectangle(380, 170, 170, 36));
        jLa_composants_01.setHorizontalAlignment(SwingConstants.RIGHT);
        jLa_composants_01.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLa_composants_01.setVerticalAlignment(SwingConstants.BOTTOM);

        jLa_composants_02.setText(txt_valu + " [W/m²K]");
        jLa_composants_02.setBounds(new Rectangle(300, 190, 140, 16));
        jLa_composants_02.setHorizontalAlignment(SwingConstants.RIGHT);
        jLa_composants_02.setVerticalAlignment(SwingConstants.BOTTOM);
        jLa_composants_02.setVerticalAlignment(SwingConstants.BOTTOM);
        jB_notes.setBounds(new Rectangle(20, 415, 70, 20));
        jB_notes.addActionListener(new DlgElement_actionAdapter(this));

        // The white and grey etched border plus one pixel of side padding frames the component
        // preview panel.
        this.border1 = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(Color.white,
                new Color(100, 100, 100)), BorderFactory.createEmptyBorder(0, 1, 0, 1));

        /**
         * Les composants du panel en haut et à droite : GE_CompR et GE_CompSt
         */
        Map<String, String[]> fullCatM4 = Ecad2007.getMatLibrary();
        // Project materials are merged into the catalogue, so a project entry with the same key
        // replaces the library entry. Both component panels then receive the same merged map.
        if (Ecad2007.getProjectMatLibrary() != null && Ecad2007.getProjectMatLibrary().size() > 0)
        {
            fullCatM4.putAll(Ecad2007.getProjectMatLibrary());
        }

        GE_CompR.refreshCatalog(fullCatM4);
        GE_CompSt.refreshCatalog(fullCatM4);

        GE_CompR.setBounds(new Rectangle(545, 20, 120, 120));
        GE_CompR.setBorder(border1);

        jLa_ombrages_02.setText(txt_lamlat + " [°]");
        jLa_ombrages_02.setBounds(new Rectangle(430, 235, 120, 20));
        // Centring this label lets the side-fin angle sit beside the overhang label above the
        // shade list columns.
        jLa_ombrages_02.setHorizontalAlignment(SwingConstants.CENTER);

        jB_composants_modifier.setText(txt_modif + "...");
        jB_composants_modifier.setBounds(new Rectangle(565, 210, 100, 20));
        jB_composants_modifier.setMargin(new Insets(1, 1, 1, 1));
        jB_composants_modifier.addActionListener(new DlgElement_actionAdapter(this));
        jB_ombrages_modifier.setText(txt_modif + "...");
        jB_ombrages_modifier.setBounds(new Rectangle(565, 255, 100, 20));
        jB_ombrages_modifier.setMargin(new Insets(1, 1, 1, 1));
        jB_ombrages_modifier.addActionListener(new DlgElement_actionAdapter(this));
        jLa_ombrages_01.setText(txt_avtoit + " [°]");
        jLa_ombrages_01.setHorizontalAlignment(SwingConstants.CENTER);
        jLa_ombrages_01.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLa_ombrages_01.setBounds(new Rectangle(335, 235, 120, 20));

        jFTF_perimetre = new JFormattedTextField(df1);
        jFTF_perimetre.setBounds(new Rectangle(100, 85, 60, 20));
        jFTF_perimetre.setBorder(BorderFactory.createBevelBorder(1));
        jFTF_perimetre.setHorizontalAlignment(JTextField.RIGHT);
        jFTF_perimetre.setText("0.0");
        jFTF_perimetre.addFocusListener(new DlgElement_focusAdapter(this));

        jB_perimetre_help.setBounds(new Rectangle(180, 85, 20, 20));
        jB_perimetre_help.setIcon((ImageIcon) ic_gen.get("help"));
        jB_perimetre_help.setMargin(new Insets(1, 1, 1, 1));

        jLa_perimetre_01.setText("m");
        jLa_perimetre_01.setBounds(new Rectangle(165, 85, 20, 20));
        jLa_perimetre_01.setPreferredSize(new Dimension(20, 20));

        jLa_perimetre_00.setText(txt_perm);
        jLa_perimetre_00.setBounds(new Rectangle(20, 85, 80, 20));

        jCb_composants.setBounds(new Rectangle(100, 210, 455, 20));
        jCb_composants.addItemListener(new DlgElement_itemAdapter(this));

        jCb_ombrages.setBounds(new Rectangle(100, 255, 455, 20));
        jCb_ombrages.addItemListener(new DlgElement_itemAdapter(this));

        jLa_radiateur_01.setText("m²");
        jLa_radiateur_01.setBounds(new Rectangle(345, 85, 20, 20));
        jLa_radiateur_01.setPreferredSize(new Dimension(20, 20));

        jB_radiateur_help.setBounds(new Rectangle(435, 55, 20, 20));
        jB_radiateur_help.setIcon((ImageIcon) ic_gen.get("help"));
        jB_radiateur_help.setMargin(new Insets(1, 1, 1, 1));


        jLa_isol_peri_00.setText(txt_isol_peri);
        jLa_isol_peri_00.setPreferredSize(new Dimension(400, 20));
        jLa_isol_peri_00.setBounds(new Rectangle(10, 5, 490, 20));

        jLa_isol_peri_03.setText(txt_prof + " (Z)");
        jLa_isol_peri_03.setBounds(new Rectangle(15, 65, 80, 20));
        jLa_isol_peri_03.setHorizontalAlignment(SwingConstants.LEFT);

        jLa_isol_peri_04.setText("m");
        jLa_isol_peri_04.setBounds(new Rectangle(145, 65, 60, 20));
        jLa_isol_peri_01.setText(txt_valu);
        jLa_isol_peri_01.setBounds(new Rectangle(15, 40, 80, 20));
        jLa_isol_peri_01.setHorizontalAlignment(SwingConstants.LEFT);
        jLa_isol_peri_02.setText("W/m²K");
        jLa_isol_peri_02.setBounds(new Rectangle(145, 40, 60, 20));

        jB_isol_peri_help.setBounds(new Rectangle(500, 5, 20, 20));
        jB_isol_peri_help.setIcon((ImageIcon) ic_gen.get("help"));
        jB_isol_peri_help.setMargin(new Insets(1, 1, 1, 1));

        // The perimeter insulation panel sits at y = 300. The full 500-pixel dialog height is
        // needed only when this panel stays visible.
        jPa_isol_peri.setBounds(new Rectangle(20, 300, 645, 95));
        jPa_isol_peri.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPa_isol_peri.setLayout(null);

        jLa_isol_peri_dessin.setBounds(new Rectangle(555, 5, 85, 85));
        jLa_isol_peri_dessin.setIcon(im_isolation_peripherique);
        jLa_isol_peri_dessin.setHorizontalAlignment(SwingConstants.CENTER);
        jLa_isol_peri_dessin.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        jFTF_valeurU = new JFormattedTextField(df2);
        jFTF_valeurU.setBounds(new Rectangle(100, 165, 60, 20));
        jFTF_valeurU.setBorder(BorderFactory.createBevelBorder(1));
        jFTF_valeurU.setHorizontalAlignment(JTextField.RIGHT);
        jFTF_valeurU.setValue(new Double(0));
        jFTF_valeurU.addFocusListener(new DlgElement_focusAdapter(this));

        jCb_voisinage.setBounds(new Rectangle(100, 120, 345, 20));
        jCb_voisinage.addItemListener(new DlgElement_itemAdapter(this));
        jFTF_isol_peri_valeurU = new JFormattedTextField(df2);
        jFTF_isol_peri_valeurU.setBounds(new Rectangle(95, 40, 45, 20));
        jFTF_isol_peri_valeurU.setBorder(BorderFactory.createBevelBorder(1));
        jFTF_isol_peri_valeurU.setHorizontalAlignment(JTextField.RIGHT);
        jFTF_isol_peri_valeurU.setValue(new Double(0));
        jFTF_isol_peri_valeurU.setBackground(new Color(250, 250, 250));

        jFTF_isol_peri_profondeur = new JFormattedTextField(df1);
        jFTF_isol_peri_profondeur.setBounds(new Rectangle(95, 65, 45, 20));
        jFTF_isol_peri_profondeur.setBorder(BorderFactory.createBevelBorder(1));
        jFTF_isol_peri_profondeur.setHorizontalAlignment(JTextField.RIGHT);
        jFTF_isol_peri_profondeur.setText("0.0");
        jFTF_isol_peri_profondeur.setBackground(new Color(250, 250, 250));

        jTF_title.setBounds(new Rectangle(100, 20, 345, 20));
        jTF_title.setBorder(BorderFactory.createBevelBorder(1));

        jFTF_radiateur = new JFormattedTextField(df1);
        jFTF_radiateur.setBounds(new Rectangle(280, 85, 60, 20));
        jFTF_radiateur.setBorder(BorderFactory.createBevelBorder(1));
        jFTF_radiateur.setHorizontalAlignment(JTextField.RIGHT);
        jFTF_radiateur.setBackground(new Color(250, 250, 250));
        jFTF_radiateur.setText("0.0");
        jFTF_radiateur.addFocusListener(new DlgElement_focusAdapter(this));

        jLa_radiateur_00.setText("... " + txt_surf_rad);
        jLa_radiateur_00.setBounds(new Rectangle(100, 85, 170, 20));
        jLa_radiateur_00.setHorizontalAlignment(JTextField.RIGHT);

        jB_profondeur_help.setBounds(new Rectangle(435, 120, 20, 20));
        jB_profondeur_help.setIcon((ImageIcon) ic_gen.get("help"));

        jLa_profondeur_00.setText(txt_prof);
        jLa_profondeur_00.setBounds(new Rectangle(20, 110, 80, 40));
        jLa_valeurU_00.setText(txt_valu);
        jLa_valeurU_00.setBounds(new Rectangle(20, 155, 80, 40));
        jLa_composants_00.setText(txt_comp);
        jLa_composants_00.setBounds(new Rectangle(20, 210, 80, 20));
        jLa_ombrages_00.setText(txt_ombr);
        jLa_ombrages_00.setBounds(new Rectangle(20, 255, 80, 20));

        jCb_inclin = new JComboBox<>(inclin);
        jCb_inclin.setBounds(new Rectangle(260, 140, 100, 20));

        jCb_orient = new JComboBox<>(orient);
        jCb_orient.setBounds(new Rectangle(263, 165, 100, 20));

        // The four status cells are 163 pixels wide and each overlaps its neighbour by one pixel,
        // so the etched borders merge. The last cell is 162 pixels wide so the row fits the
        // 650-pixel bar.
        jPa_sb.setBounds(new Rectangle(20, 445, 650, 22));
        jPa_sb.setBorder(BorderFactory.createEmptyBorder());
        jPa_sb.setLayout(null);

        jLa_sb1.setBounds(new Rectangle(0, 0, 163, 22));
        jLa_sb1.setBorder(BorderFactory.createEtchedBorder(1));

        jLa_sb2.setBounds(new Rectangle(162, 0, 163, 22));
        jLa_sb2.setBorder(BorderFactory.createEtchedBorder(1));

        jLa_sb3.setBounds(new Rectangle(324, 0, 163, 22));
        jLa_sb3.setBorder(BorderFactory.createEtchedBorder(1));

        jLa_sb4.setBounds(new Rectangle(486, 0, 162, 22));
        jLa_sb4.setBorder(BorderFactory.createEtchedBorder(1));



        /* Récupération des composants selon le code du type de paroi */
        Object components[][] = pr_composants.getComponents(componentCode);
        // With no components for this code, dim stays 0 and the list holds only the fixed leading
        // entries.
        int dim = 0; //pas de composants
        if (components != null)
        {
            //au moins un composant.
            dim = components.length;
        }

        // Each branch below builds the component list for one family of element codes. It then
        // hides the fields that family does not use and shrinks the dialog so that the buttons and
        // status bar move up under the last visible row.
        if (componentCode.equals("1,1,1") || componentCode.equals("4,1,1") || componentCode.equals("8,1,1"))
        {
            // The list starts with three fixed rows: no component, new component, and choose from
            // library. Loaded components therefore begin at index 3, and code that maps a selected
            // index back to a component must subtract 3.
            comp = new String[3 + dim][3];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, ""
            };
            comp[1] = new String[]
            {
                txt_comp_new, txt_comp_new, ""
            };
            comp[2] = new String[]
            {
                txt_comp_select, txt_comp_select, ""
            };

            for (int t = 0; t < dim; t++)
            {
                //composants chargés.
                comp[3 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][1],
                    df2.format(core.Globals.getFloatValue(components[t][4]))
                };
            }
            // The first colour row is for the "no component" entry. The other rows use the second
            // colour.
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {
                            listcolor0, listcolor0
                        },
                        {
                            listcolor1, listcolor1
                        },
                        {
                            listcolor1, listcolor1
                        },
                        {
                            listcolor1, listcolor1
                        }
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                400, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            // Modify stays disabled until a real component is selected.
            jB_composants_modifier.setEnabled(false);

            jCb_inclin.setVisible(false);
            jLa_perimetre_00.setVisible(false);
            jCb_orient.setVisible(false);
            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jLa_perimetre_01.setVisible(false);

            jLa_radiateur_00.setVisible(false);
            jLa_radiateur_01.setVisible(false);
            jFTF_radiateur.setVisible(false);
            jB_radiateur_help.setVisible(false);

            jLa_profondeur_00.setVisible(false);
            jLa_profondeur_01.setVisible(false);
            jCb_voisinage.setVisible(false);
            jB_profondeur_help.setVisible(false);

            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);
            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);
            jLa_composants_02.setVisible(false);

            jPa_isol_peri.setVisible(false);

            // The reduced height fits the layout with everything below the components row hidden.
            // The buttons move to y = 250 and the status bar to y = 285 to match.
            this.setSize(690, 335 + win_height);
            jPa_sb.setLocation(20, 285);

            jB_notes.setBounds(new Rectangle(20, 250, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 250, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 250, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 250, 100, 20));
        }
        else if (componentCode.equals("2,1,1"))
        {
            comp = new String[3 + dim][3];
            //on ajoute 3 lignes au début, donc le premier composant créé
            //se trouvera en 4ème position (indice 3)
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, ""
            };
            comp[1] = new String[]
            {
                txt_comp_new, txt_comp_new, ""
            };
            comp[2] = new String[]
            {
                txt_comp_select, txt_comp_select, ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[3 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][1],
                    df2.format(core.Globals.getFloatValue(components[t][4]))
                };
            }

            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                400, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);

            jB_composants_modifier.setEnabled(false);

            // For this code the perimeter and depth rows are reused for inclination and
            // orientation. The labels are retitled, and the combos are moved onto those rows.
            jCb_inclin.setBounds(new Rectangle(100, 85, 100, 20));
            jLa_perimetre_00.setText(txt_inclin);
            jCb_orient.setBounds(new Rectangle(100, 120, 100, 20));
            jLa_profondeur_00.setText(txt_orient);

            jLa_profondeur_01.setVisible(false);
            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jLa_perimetre_01.setVisible(false);

            jLa_radiateur_00.setVisible(false);
            jLa_radiateur_01.setVisible(false);
            jFTF_radiateur.setVisible(false);
            jB_radiateur_help.setVisible(false);

            jCb_voisinage.setVisible(false);
            jB_profondeur_help.setVisible(false);

            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);
            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);
            jLa_composants_02.setVisible(false);

            jPa_isol_peri.setVisible(false);

            this.setSize(690, 335 + win_height);
            jPa_sb.setLocation(20, 285);

            jB_notes.setBounds(new Rectangle(20, 250, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 250, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 250, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 250, 100, 20));
        }
        else if (componentUtils.equalsBitWise("1,1,60") || componentUtils.equalsBitWise("4,1,46") || componentUtils.equalsBitWise("8,1,44"))
        {
            comp = new String[3 + dim][3];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, ""
            };
            comp[1] = new String[]
            {
                txt_comp_new, txt_comp_new, ""
            };
            comp[2] = new String[]
            {
                txt_comp_select, txt_comp_select, ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[3 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][1],
                    df2.format(core.Globals.getFloatValue(components[t][4]))
                };
            }
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                400, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            jB_composants_modifier.setEnabled(false);

            //Types d'espaces adjacents selon le code parent
            prof = getColumnComboBoxList(parentCode);

            jCb_voisinage.setColumnColors(new Color[]
            {
                getBackground()
            });
            jCb_voisinage.setColumnWidths(new int[]
            {
                355
            });
            jCb_voisinage.loadValues(prof);
            jCb_voisinage.setEditable(false);

            jCb_inclin.setVisible(false);
            jLa_perimetre_00.setVisible(false);
            jCb_orient.setVisible(false);
            // The label is wrapped in html so that the long text can break over the two-line label
            // height.
            jLa_profondeur_00.setText("<html>" + txt_type_adj + "</html>");
            jLa_profondeur_01.setVisible(false);

            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jLa_perimetre_01.setVisible(false);
            jLa_radiateur_00.setVisible(false);
            jLa_radiateur_01.setVisible(false);

            jFTF_radiateur.setVisible(false);
            jB_radiateur_help.setVisible(false);
            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);
            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);
            jLa_composants_02.setVisible(false);

            jPa_isol_peri.setVisible(false);

            this.setSize(690, 335 + win_height);
            jPa_sb.setLocation(20, 285);

            jB_notes.setBounds(new Rectangle(20, 250, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 250, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 250, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 250, 100, 20));
        }
        else if (componentCode.equals("4,1,64"))
        {
            comp = new String[3 + dim][3];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, ""
            };
            comp[1] = new String[]
            {
                txt_comp_new, txt_comp_new, ""
            };
            comp[2] = new String[]
            {
                txt_comp_select, txt_comp_select, ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[3 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][1],
                    df2.format(core.Globals.getFloatValue(components[t][4]))
                };
            }
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                400, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            jB_composants_modifier.setEnabled(false);

            /* Type d'espace adjacent (code préfixé par ",-2") */
            prof = getColumnComboBoxList(componentCode + ",-2");

            jCb_voisinage.setColumnColors(new Color[]
            {
                listcolor0
            });
            jCb_voisinage.setColumnWidths(new int[]
            {
                355
            });
            jCb_voisinage.loadValues(prof);
            jCb_voisinage.setEditorColumnsVisible(true);
            jCb_voisinage.setEditable(false);

            jCb_inclin.setVisible(false);
            jLa_perimetre_00.setVisible(false);
            jCb_orient.setVisible(false);
            jLa_profondeur_01.setVisible(false);
            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jLa_perimetre_01.setVisible(false);

            jLa_radiateur_00.setVisible(false);
            jLa_radiateur_01.setVisible(false);
            jFTF_radiateur.setVisible(false);
            jB_radiateur_help.setVisible(false);

            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);
            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);
            jLa_composants_02.setVisible(false);

            jPa_isol_peri.setVisible(false);

            this.setSize(690, 345 + win_height);
            jPa_sb.setLocation(20, 295);

            jB_notes.setBounds(new Rectangle(20, 260, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 260, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 260, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 260, 100, 20));
        }
        else if (componentCode.equals("8,1,64"))
        {
            comp = new String[3 + dim][3];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, ""
            };
            comp[1] = new String[]
            {
                txt_comp_new, txt_comp_new, ""
            };
            comp[2] = new String[]
            {
                txt_comp_select, txt_comp_select, ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[3 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][1],
                    df2.format(core.Globals.getFloatValue(components[t][4]))
                };
            }
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                400, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            jB_composants_modifier.setEnabled(false);

            /* Type d'espace adjacent (code préfixé par ",-2") */
            prof = getColumnComboBoxList(componentCode + ",-2");

            jCb_voisinage.setColumnColors(new Color[]
            {
                getBackground()
            });
            jCb_voisinage.setColumnWidths(new int[]
            {
                355
            });
            jCb_voisinage.loadValues(prof);
            jCb_voisinage.setEditorColumnsVisible(true);
            jCb_voisinage.setEditable(false);

            jCb_inclin.setVisible(false);
            jCb_orient.setVisible(false);
            jLa_profondeur_01.setVisible(false);
            // This code is the only one that keeps the perimeter unit label visible, together with
            // the perimeter field.
            jLa_perimetre_01.setVisible(true);

            jLa_radiateur_00.setVisible(false);
            jLa_radiateur_01.setVisible(false);
            jFTF_radiateur.setVisible(false);
            jB_radiateur_help.setVisible(false);

            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);
            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);
            jLa_composants_02.setVisible(false);

            // From calculation mode 5 on, the perimeter insulation panel is hidden and the dialog
            // is shortened. In earlier modes the full 500-pixel height keeps the panel visible.
            if (Ecad2007.getCalcmod() > 4)
            {
                jPa_isol_peri.setVisible(false);

                this.setSize(690, 345 + win_height);
                jPa_sb.setLocation(20, 295);

                jB_notes.setBounds(new Rectangle(20, 260, 70, 20));
                jB_annuler.setBounds(new Rectangle(565, 260, 100, 20));
                jB_appliquer.setBounds(new Rectangle(455, 260, 100, 20));
                jB_ok.setBounds(new Rectangle(455, 260, 100, 20));
            }
            else
            {
                this.setSize(690, 500 + win_height);
            }

            jPa_sb.setVisible(true);
        }
        else if (componentCode.equals("1,2,1"))
        {
            // Glazing rows have four columns: code, name, U value and g value. The last two column
            // widths fit the U and g columns.
            comp = new String[3 + dim][4];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, "", ""
            };
            comp[1] = new String[]
            {
                txt_comp_new, txt_comp_new, "", ""
            };
            comp[2] = new String[]
            {
                txt_comp_select, txt_comp_select, "", ""
            };

            for (int t = 0; t < dim; t++)
            {
                // In glazing lists the name is read from field 0, the U value from field 1 and the
                // g value from field 3. Wall lists use fields 1 and 4 instead, so the two layouts
                // cannot share a loader.
                comp[3 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][0],
                    df2.format(core.Globals.getDoubleValue(components[t][1])), // Valeur U
                    df0.format(core.Globals.getDoubleValue(components[t][3]) * 100)// Valeur g
                };
            }
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0, listcolor0},
                        {listcolor1, listcolor1, listcolor1},
                        {listcolor1, listcolor1, listcolor1},
                        {listcolor1, listcolor1, listcolor1}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                290, 100, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            jB_composants_modifier.setEnabled(false);

            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);
            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);

            jCb_inclin.setVisible(false);
            jCb_orient.setVisible(false);
            jLa_profondeur_00.setVisible(false);
            jLa_profondeur_01.setVisible(false);
            jCb_voisinage.setVisible(false);
            jB_profondeur_help.setVisible(false);
            jLa_perimetre_00.setVisible(false);

            jLa_perimetre_01.setVisible(false);
            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jFTF_valeurU.setVisible(false);
            jLa_valeurU_00.setVisible(false);

            jLa_valeurU_02.setVisible(false);
            // For glazing, the U value comes from the chosen component, so the manual U field is
            // hidden and the list header shows the g value instead.
            jLa_composants_01.setText(txt_valg + " [%]");

            jPa_isol_peri.setVisible(false);

            this.setSize(690, 325 + win_height);

            jPa_sb.setVisible(false);

            jB_notes.setBounds(new Rectangle(20, 260, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 260, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 260, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 260, 100, 20));

        }
        else if (componentCode.equals("4,2,1"))
        {
            comp = new String[3 + dim][4];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, "", ""
            };
            comp[1] = new String[]
            {
                txt_comp_new, txt_comp_new, "", ""
            };
            comp[2] = new String[]
            {
                txt_comp_select, txt_comp_select, "", ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[3 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][0],
                    df2.format(core.Globals.getDoubleValue(components[t][1])), // Valeur U
                    df0.format(core.Globals.getDoubleValue(components[t][3]) * 100)// Valeur g
                };
            }
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0, listcolor0},
                        {listcolor1, listcolor1, listcolor1},
                        {listcolor1, listcolor1, listcolor1},
                        {listcolor1, listcolor1, listcolor1}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                290, 100, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            jB_composants_modifier.setEnabled(false);

            /**
             * Recherche des ombrages existants
             */
            Map<String, Object[]> shade = dm_shade.getShade();
            // The shade list is built from every stored shade. An empty store falls back to the
            // two built-in shades.
            int ids = shade.size();

            if (ids > 0)
            {
                Iterator<Object[]> iterator = shade.values().iterator();
                Object[] object = null;
                // One extra row is reserved beyond the stored shades for the "new shade" entry
                // inserted at index 2 below. cter fills rows from 0 in the map's iteration order.
                ombrage = new String[1 + ids][4];
                int cter = 0;
                double AOH = 0.0;
                String txt_AOH = "0";
                double ASF = 0.0;
                String txt_ASF = "0";

                while (iterator.hasNext())
                {
                    object = iterator.next();

                    // The overhang and side-fin angles are looked up by the shade id stored in
                    // field 18, not by the position in the list.
                    AOH = dm_shade.getShadeAOH(core.Globals.getIntValue(object[18]));

                    if (AOH > 0.0)
                    {
                        // The angle is stored in radians and shown as whole degrees. For example,
                        // 0.5236 * 180 / π gives "30". Zero or negative angles are shown as "0".
                        txt_AOH = df0.format((AOH * 180) / Math.PI);
                    }
                    else
                    {
                        txt_AOH = "0";
                    }

                    ASF = dm_shade.getShadeASF(core.Globals.getIntValue(object[18]));
                    if (ASF > 0.0)
                    {
                        txt_ASF = df0.format((ASF * 180) / Math.PI);
                    }
                    else
                    {
                        txt_ASF = "0";
                    }

                    // Column 0 is the shade id from field 18. The display name is taken from the
                    // field whose index equals the language code lan, so the order of those fields
                    // must follow the language numbering.
                    ombrage[cter] = new String[]
                    {
                        object[18].toString(), object[lan].toString(),
                        txt_AOH, txt_ASF
                    };
                    cter++;
                }
            }
            else
            {
                // When no shade is stored, the list holds the two built-in shades 0 and 1. The
                // third row is left for the "new shade" entry.
                ombrage = new String[3][4];
                ombrage[0] = new String[]
                {
                    "0", dm_shade.getShadeNOM(0),
                    df0.format((dm_shade.getShadeAOH(0) * 180) / Math.PI),
                    df0.format((dm_shade.getShadeASF(0) * 180) / Math.PI)
                };
                ombrage[1] = new String[]
                {
                    "1", dm_shade.getShadeNOM(1),
                    df0.format((dm_shade.getShadeAOH(1) * 180) / Math.PI),
                    df0.format((dm_shade.getShadeASF(1) * 180) / Math.PI)
                };
            }

            // With more than two shades, rows 2 to ids-1 are moved down by one so that index 2 is
            // free for the "new shade" entry. For example, with ids = 4 the array has 5 rows: row
            // 3 moves to 4, then row 2 moves to 3, and row 2 is overwritten below. The loop runs
            // from the end backwards so that no row is overwritten before it has been copied.
            if (ids > 2)
            {
                for (int ii = ids - 1; ii >= 2; ii--)
                {
                    ombrage[ii + 1] = ombrage[ii];
                }
            }
            // Index 2 always holds the "new shade" entry with id "-1", whether the shades came
            // from the data manager or from the two defaults.
            ombrage[2] = new String[]
            {
                "-1", txt_shade_new, "", ""
            };

            jCb_ombrages.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0, listcolor0},
                        {listcolor1, listcolor1, listcolor1},
                        {listcolor1, listcolor1, listcolor1},
                        {listcolor1, listcolor1, listcolor1}
                    });
            jCb_ombrages.setColumnWidths(new int[]
            {
                290, 100, 60
            });
            jCb_ombrages.loadValues(ombrage);
            jCb_ombrages.setEditorColumnsVisible(true);
            // Modify for shades stays disabled until a shade is selected.
            jB_ombrages_modifier.setEnabled(false);

            jCb_inclin.setVisible(false);
            jCb_orient.setVisible(false);
            jLa_profondeur_00.setVisible(false);

            jLa_profondeur_01.setVisible(false);
            jCb_voisinage.setVisible(false);
            jB_profondeur_help.setVisible(false);
            jLa_perimetre_00.setVisible(false);
            jLa_perimetre_01.setVisible(false);

            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jFTF_valeurU.setVisible(false);
            jLa_valeurU_00.setVisible(false);
            jLa_valeurU_02.setVisible(false);

            jLa_composants_01.setText(txt_valg + " [%]");

            jPa_isol_peri.setVisible(false);

            // This dialog is 40 pixels taller than the other glazing dialogs so the shade row
            // fits. The buttons move to y = 300.
            this.setSize(690, 365 + win_height);

            jPa_sb.setVisible(false);

            jB_notes.setBounds(new Rectangle(20, 300, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 300, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 300, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 300, 100, 20));
        }
        else if (componentCode.equals("2,2,1"))
        {
            comp = new String[3 + dim][4];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, " ", " "
            };
            comp[1] = new String[]
            {
                txt_comp_new, txt_comp_new, "", ""
            };
            comp[2] = new String[]
            {
                txt_comp_select, txt_comp_select, "", ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[3 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][0],
                    df2.format(core.Globals.getDoubleValue(components[t][1])), // Valeur U
                    df0.format(core.Globals.getDoubleValue(components[t][3]) * 100)// Valeur g
                };
            }
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0, listcolor0},
                        {listcolor1, listcolor1, listcolor1},
                        {listcolor1, listcolor1, listcolor1},
                        {listcolor1, listcolor1, listcolor1}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                290, 100, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            jB_composants_modifier.setEnabled(false);

            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);
            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);

            jCb_inclin.setBounds(new Rectangle(100, 85, 100, 20));
            jLa_perimetre_00.setText(txt_inclin);
            jCb_orient.setBounds(new Rectangle(100, 120, 100, 20));
            jLa_profondeur_00.setText(txt_orient);
            jLa_profondeur_01.setVisible(false);
            jCb_voisinage.setVisible(false);
            jB_profondeur_help.setVisible(false);
            jLa_perimetre_01.setVisible(false);

            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jLa_radiateur_00.setVisible(false);
            jLa_radiateur_01.setVisible(false);
            jFTF_radiateur.setVisible(false);
            jB_radiateur_help.setVisible(false);
            jFTF_valeurU.setVisible(false);

            jLa_valeurU_00.setVisible(false);
            jLa_valeurU_02.setVisible(false);

            jLa_composants_01.setText(txt_valg + " [%]");

            jPa_isol_peri.setVisible(false);

            this.setSize(690, 325 + win_height);

            jPa_sb.setVisible(false);

            jB_notes.setBounds(new Rectangle(20, 260, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 260, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 260, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 260, 100, 20));
        }
        else if (componentUtils.equalsBitWise("4,2,46"))
        {
            comp = new String[3 + dim][4];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, " ", " "
            };
            comp[1] = new String[]
            {
                txt_comp_new, txt_comp_new, "", ""
            };
            comp[2] = new String[]
            {
                txt_comp_select, txt_comp_select, "", ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[3 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][0],
                    df2.format(core.Globals.getDoubleValue(components[t][1])), // Valeur U
                    df0.format(core.Globals.getDoubleValue(components[t][3]) * 100)// Valeur g
                };
            }
            // The last column is coloured like the header row in every line, unlike the other
            // glazing lists.
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0, listcolor0},
                        {listcolor1, listcolor1, listcolor0},
                        {listcolor1, listcolor1, listcolor0},
                        {listcolor1, listcolor1, listcolor0}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                290, 100, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            jB_composants_modifier.setEnabled(false);

            prof = getColumnComboBoxList(componentCode);
            jCb_voisinage.setColumnColors(new Color[]
            {
                getBackground()
            });
            jCb_voisinage.setColumnWidths(new int[]
            {
                355
            });
            jCb_voisinage.loadValues(prof);
            jCb_voisinage.setEditable(false);
            jLa_profondeur_00.setText("<html>" + txt_type_adj + "</html>");

            jLa_radiateur_00.setVisible(false);
            jLa_radiateur_01.setVisible(false);

            jFTF_radiateur.setVisible(false);

            jB_radiateur_help.setVisible(false);
            jCb_inclin.setVisible(false);
            jCb_orient.setVisible(false);
            jLa_profondeur_01.setVisible(false);
            jLa_perimetre_00.setVisible(false);
            jLa_perimetre_01.setVisible(false);

            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jFTF_valeurU.setVisible(false);
            jLa_valeurU_00.setVisible(false);
            jLa_valeurU_02.setVisible(false);
            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);
            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);

            jLa_composants_01.setText(txt_valg + " [%]");

            jPa_isol_peri.setVisible(false);

            this.setSize(690, 325 + win_height);

            jPa_sb.setVisible(false);

            jB_notes.setBounds(new Rectangle(20, 260, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 260, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 260, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 260, 100, 20));
        }
        else if (componentUtils.equalsBitWise("13,4,69"))
        {
            // Linear and point thermal bridges have no "new component" entry. Only two fixed rows
            // come first, so loaded components begin at index 2.
            comp = new String[2 + dim][3];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, ""
            };
            comp[1] = new String[]
            {
                txt_comp_select, txt_comp_select, ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[2 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][1],
                    df2.format(core.Globals.getFloatValue(components[t][4]))
                };
            }
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                400, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            // The modify button is hidden, not just disabled, because these codes cannot create or
            // edit a component.
            jB_composants_modifier.setVisible(false);

            ptvoisinage = getColumnComboBoxList(componentCode);
            jCb_voisinage.setColumnColors(new Color[]
            {
                getBackground()
            });
            jCb_voisinage.setColumnWidths(new int[]
            {
                355
            });
            jCb_voisinage.loadValues(ptvoisinage);
            jCb_voisinage.setEditable(false);

            jCb_inclin.setVisible(false);
            jLa_perimetre_00.setVisible(false);
            jCb_orient.setVisible(false);
            jLa_profondeur_01.setVisible(false);

            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jLa_perimetre_01.setVisible(false);
            jLa_profondeur_00.setVisible(false);

            jB_profondeur_help.setVisible(false);
            jLa_radiateur_00.setVisible(false);
            jLa_radiateur_01.setVisible(false);
            jFTF_radiateur.setVisible(false);
            jB_radiateur_help.setVisible(false);

            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);
            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);
            jLa_composants_02.setVisible(false);

            jPa_isol_peri.setVisible(false);

            // A linear bridge is measured in length, so the surface row is relabelled and the
            // count row is hidden. U becomes a linear value in W/mK.
            jLa_surface_00.setText(txt_long);
            jLa_surface_01.setText("[ml]");
            jLa_nombre_00.setVisible(false);
            jLa_nombre_01.setVisible(false);
            jFTF_nombre.setVisible(false);
            jLa_valeurU_00.setText("<html>" + txt_valulin + "</html>");
            jLa_valeurU_02.setText("[W/mK]");
            jLa_composants_01.setText(txt_valulin + " [W/mK]");

            this.setSize(690, 325 + win_height);

            jPa_sb.setVisible(false);

            jB_notes.setBounds(new Rectangle(20, 260, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 260, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 260, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 260, 100, 20));
        }
        else if (componentUtils.equalsBitWise("13,8,69"))
        {
            comp = new String[2 + dim][3];
            comp[0] = new String[]
            {
                txt_comp_null, txt_comp_null, ""
            };
            comp[1] = new String[]
            {
                txt_comp_select, txt_comp_select, ""
            };

            for (int t = 0; t < dim; t++)
            {
                comp[2 + t] = new String[]
                {
                    getComponentCode(components[t]),
                    (String) components[t][1],
                    df2.format(core.Globals.getFloatValue(components[t][4]))
                };
            }
            jCb_composants.setColumnColors(new Color[][]
                    {
                        {listcolor0, listcolor0},
                        {listcolor1, listcolor1},
                        {listcolor1, listcolor1}
                    });
            jCb_composants.setColumnWidths(new int[]
            {
                400, 60
            });
            jCb_composants.loadValues(comp);
            jCb_composants.setEditorColumnsVisible(true);
            jB_composants_modifier.setVisible(false);

            ptvoisinage = getColumnComboBoxList(componentCode);
            jCb_voisinage.setColumnColors(new Color[]
            {
                getBackground()
            });
            jCb_voisinage.setColumnWidths(new int[]
            {
                355
            });
            jCb_voisinage.loadValues(ptvoisinage);
            jCb_voisinage.setEditable(false);
            // Unlike the linear bridge, the neighbour list stays visible here even though its
            // label is hidden.
            jCb_voisinage.setVisible(true);

            jCb_inclin.setVisible(false);
            jLa_perimetre_00.setVisible(false);
            jCb_orient.setVisible(false);
            jLa_profondeur_01.setVisible(false);

            jFTF_perimetre.setVisible(false);
            jB_perimetre_help.setVisible(false);
            jLa_perimetre_01.setVisible(false);
            jLa_profondeur_00.setVisible(false);

            jB_profondeur_help.setVisible(false);
            jLa_radiateur_00.setVisible(false);
            jLa_radiateur_01.setVisible(false);
            jFTF_radiateur.setVisible(false);

            jB_radiateur_help.setVisible(false);
            jLa_ombrages_00.setVisible(false);
            jLa_ombrages_01.setVisible(false);
            jLa_ombrages_02.setVisible(false);

            jCb_ombrages.setVisible(false);
            jB_ombrages_modifier.setVisible(false);
            jLa_composants_02.setVisible(false);

            jPa_isol_peri.setVisible(false);

            // A point bridge is counted in pieces, so the surface row becomes an integer count and
            // U is expressed per piece.
            jLa_surface_00.setText(txt_nombre);
            jLa_surface_01.setBounds(new Rectangle(165, 55, 50, 20));
            jLa_surface_01.setText("[" + txt_pieces + "]");
            // A new integer-formatted field replaces the surface field here, because this element
            // is counted in pieces. This works only because the field is added to the container
            // after this branch. Adding it earlier would put the old decimal field on screen.
            jFTF_surface = new JFormattedTextField(df0);
            jFTF_surface.setBounds(new Rectangle(100, 55, 60, 20));
            jFTF_surface.setBorder(BorderFactory.createBevelBorder(1));
            jFTF_surface.setHorizontalAlignment(JTextField.RIGHT);
            jFTF_surface.setText("0");
            jFTF_surface.addFocusListener(new DlgElement_focusAdapter(this));

            jLa_nombre_00.setVisible(false);
            jLa_nombre_01.setVisible(false);
            jFTF_nombre.setVisible(false);

            jLa_profondeur_00.setText(txt_voisin);
            jLa_valeurU_00.setText("<html>" + txt_valupt + "</html>");
            jLa_valeurU_02.setText("[W/pK]");
            jLa_composants_01.setText(txt_valupt + " [W/K]");

            this.setSize(690, 325 + win_height);

            jPa_sb.setVisible(false);

            jB_notes.setBounds(new Rectangle(20, 260, 70, 20));
            jB_annuler.setBounds(new Rectangle(565, 260, 100, 20));
            jB_appliquer.setBounds(new Rectangle(455, 260, 100, 20));
            jB_ok.setBounds(new Rectangle(455, 260, 100, 20));

        }

        // The gsia panel is placed and styled but starts hidden, with its U text turned off.
        gsia.setBounds(new Rectangle(455, 20, 90, 120));
        gsia.setBackground(background);
        gsia.setUtxtVisible(false);
        gsia.setVisible(false);

        // The status bar is filled with no element data, so it starts with no element values
        // before anything is loaded.
        refreshStatusBar(null);

        // Components are added only after the type-specific branch has set their visibility, text
        // and bounds. The content pane has a null layout, so each component shows exactly at the
        // bounds set above.
        container.add(GE_CompR, null);
        container.add(GE_CompSt, null);
        container.add(gsia, null);
        container.add(jLa_profondeur_01, null);
        container.add(jCb_orient, null);
        container.add(jCb_inclin, null);
        container.add(jLa_ombrages_00, null);
        container.add(jLa_composants_00, null);
        container.add(jLa_valeurU_00, null);
        container.add(jLa_profondeur_00, null);
        container.add(jLa_radiateur_00, null);
        container.add(jTF_title, null);
        container.add(jCb_voisinage, null);
        container.add(jFTF_valeurU, null);
        container.add(jB_ok, null);
        container.add(jB_annuler, null);
        container.add(jLa_titre_icon, null);
        container.add(jLa_radiateur_01, null);
        container.add(jLa_surface_00, null);
        container.add(jLa_surface_01, null);
        // This adds whichever surface field is current at this point, including the integer field
        // created for piece counts.
        container.add(jFTF_surface, null);
        container.add(jLa_nombre_00, null);
        container.add(jLa_nombre_01, null);
        container.add(jFTF_nombre, null);
        container.add(jLa_perimetre_01, null);
        container.add(jLa_perimetre_00, null);
        container.add(jFTF_perimetre, null);
        container.add(jLa_valeurU_02, null);
        container.add(jCb_composants, null);
        container.add(jB_composants_modifier, null);
        container.add(jLa_composants_01, null);
        container.add(jLa_composants_02, null);
        container.add(jCb_ombrages, null);
        container.add(jB_ombrages_modifier, null);
        container.add(jLa_ombrages_02, null);
        container.add(jLa_ombrages_01, null);
        container.add(jPa_isol_peri, null);
        container.add(jPa_sb, null);
        container.add(jFTF_radiateur, null);

        jPa_sb.add(jLa_sb1, null);
        jPa_sb.add(jLa_sb2, null);
        jPa_sb.add(jLa_sb3, null);
        jPa_sb.add(jLa_sb4, null);


        jPa_isol_peri.add(jLa_isol_peri_dessin, null);
        jPa_isol_peri.add(jFTF_isol_peri_profondeur, null);
        jPa_isol_peri.add(jLa_isol_peri_00, null);
        jPa_isol_peri.add(jLa_isol_peri_02, null);
        jPa_isol_peri.add(jLa_isol_peri_04, null);
        jPa_isol_peri.add(jLa_isol_peri_03, null);
        jPa_isol_peri.add(jLa_isol_peri_01, null);
        jPa_isol_peri.add(jFTF_isol_peri_valeurU, null);
    }
}
