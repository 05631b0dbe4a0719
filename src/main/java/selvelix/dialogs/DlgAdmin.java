/*
 * Shows and edits the administrative data of the current project, which Ecad2007's DM_Pro object
 * holds: number, name, address, canton, construction and renovation years, remarks, type of works,
 * and the MO, AP and AJ contact groups with name, collaborator, address and phone/fax/mail. All
 * construction happens in jbInit, which loads translated labels, builds the canton list with
 * ListComparator, places every component by absolute bounds, fills the fields from DM_Pro and then
 * adds them to their panels. Edits reach DM_Pro in two ways: focusLost and itemStateChanged write
 * single values as the user moves on, and the OK button calls syncFields to write them all before
 * updateProRow. The photo button and the OK button share configFile and pfn: the button picks a
 * source image and a destination path, and OK copies the bytes there when the level checks pass.
 * Three inner adapter classes forward Swing events to the private handlers.
 */
package selvelix.dialogs;

import core.Config;
import core.FileUtilities;
import core.ImagePreviewPanel;

import selvelix.DM_Met;
import selvelix.DM_Pro;
import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;
import selvelix.dialogs.toolbars.PrivateEditToolBar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.text.DefaultCaret;

import prisavel.JColumnComboBox;

/**
 * Every component is created at declaration, so jbInit only sets text, fonts, bounds and listeners
 * and then assembles the panels.
 */
public class DlgAdmin
    extends JDialog
{
  //<editor-fold defaultstate="collapsed" desc=" DlgAdmin (classe): déclaration des constantes et des variables ">

  private static final long serialVersionUID = 1L;
  /**
   * Instance used for getProjectImage in jbInit and in the photo and OK handlers; the other
   * Globals members used here are reached statically.
   */
  Globals globals = new Globals();

  //
  // Constantes
  //
  DM_Trad admin_trad = Ecad2007.getTraduction("admin");
  /**
   * Canton table: its getTreeMap gives one Object[] per canton key, indexed by the language code
   * from Ecad2007.getCodeLan.
   */
  DM_Trad ch_trad = Ecad2007.getTraduction("CH");

  /**
   * Canton key to display name, ordered by ListComparator, that is by accent-folded name rather
   * than by key.
   */
  TreeMap<String, String> tm_ch;
  /**
   * Rows of {key, name} filled in the same loop as tm_ch but in the key order of ch_trad's map;
   * these rows feed the canton combo.
   */
  String[][] chs;

  DM_Trad gen_trad = Ecad2007.getTraduction("gen");

  /**
   * Starting fonts only; jbInit swaps both for the Globals fonts before any component calls
   * setFont.
   */
  Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
  Font FT_BOLD = new Font("Dialog", Font.BOLD, 11);

  //
  // Variables
  //
  private Dimension size = new Dimension(686, 680);

  /**
   * Each txt_ and tip_ string starts as a French default and is overwritten in jbInit by an
   * admin_trad or gen_trad lookup before any label text is set.
   */
  String txt_TIT = "Donn\u00e9es administratives";

  String txt_B_NOM = "Nom du projet";
  String txt_B_NO = "N\u00b0 dossier";
  String txt_B_REM = "Remarques";

  /**
   * Built in jbInit as four rows {code, code, label} with codes "1" to "4"; loaded into
   * jCb_travaux.
   */
  String[][] txt_jccb_travaux;
  String txt_MO_NOM = "Ma\u00eetre de l'ouvrage";
  String txt_AP_NOM = "Auteur projet / architecte";
  String txt_AJ_NOM = "Auteur du justificatif";
  String txt_A1 = "Adresse";
  String txt_A3 = "Canton";
  String txt_AC = "Ann\u00e9e construction";
  String txt_Ren = "de r\u00e9novation \u00e9nerg\u00e9tique";
  String txt_B_photo = "Image du projet";
  String txt_B_import_photo = "Importer image projet";
  String tip_B_import_photo = "Importer une image dans ce projet";
  /**
   * Preview of the project image, 105 by 75 pixels inside jPa_B; set in jbInit from the existing
   * image and again when a new file is picked.
   */
  ImagePreviewPanel IPP_photo = new ImagePreviewPanel();
  String txt_proj = "projet";
  String txt_exist = "existant";
  String txt_MO_COL = "Repr\u00e9sentant \u00e9ventuel";
  String txt_COL = "Collaborateur responsable";
  String txt_TFM = "T\u00e9l / Fax / Mail";
  String txt_travaux = "Nature des travaux";
  String txt_cancel = "Annuler";
  String txt_ok = "Fermer";

  /**
   * Default labels of the four works types, in code order 1 to 4.
   */
  String txt_jccb_trav_i = "Nouvelle construction";
  String txt_jccb_trav_ii = "Extension";
  String txt_jccb_trav_iii = "Transformation";
  String txt_jccb_trav_iv = "Changement d'affectation";

  //
  // Composants
  //
  private JPanel jPa_0 = new JPanel();

  /**
   * The five bordered group panels, stacked vertically inside jPa_0 with 5-pixel gaps.
   */
  private JPanel jPa_B = new JPanel();
  private JPanel jPa_MO = new JPanel();
  private JPanel jPa_AP = new JPanel();
  private JPanel jPa_AJ = new JPanel();
  private JPanel jPa_REM = new JPanel();

  private JLabel jLa_B_NOM = new JLabel();
  private JTextField jTF_B_NOM = new JTextField();
  private JLabel jLa_B_A1 = new JLabel();
  private JTextField jTF_B_A1 = new JTextField();
  private JTextField jTF_B_A2 = new JTextField();
  private JLabel jLa_B_A3 = new JLabel();
  /**
   * Canton combo; its selected id is written to DM_Pro as A3_B by itemStateChanged.
   */
  JColumnComboBox jColCb_B_A3 = new JColumnComboBox();
  private JLabel jLa_B_AC = new JLabel();
  private JLabel jLa_B_Ren = new JLabel();
  private JLabel jLa_B_photo = new JLabel();
  JButton jB_photo = new JButton("...");
  JLabel jLa_B_photo_projet = new JLabel();
  /**
   * Source image picked with the photo button; null until that button is used, put back to its
   * previous value when the chooser is cancelled, and copied by OK only when non-null.
   */
  File configFile;
  /**
   * Destination path of the project image in the img folder; starts empty, and the photo button
   * derives it from the existing image only while it is still empty.
   */
  String pfn = "";
  private JTextField jTF_B_AC = new JTextField();
  private JTextField jTF_B_Ren = new JTextField();

  private JLabel jLa_B_NO = new JLabel();
  private JTextField jTF_B_NO = new JTextField();


  private JLabel jLa_MO_NOM = new JLabel();
  private JTextField jTF_MO_NOM = new JTextField();
  private JLabel jLa_MO_COL = new JLabel();
  private JTextField jTF_MO_COL = new JTextField();
  private JLabel jLa_MO_A1 = new JLabel();
  private JTextField jTF_MO_A1 = new JTextField();
  private JLabel jLa_MO_TFM = new JLabel();
  private JTextField jTF_MO_T = new JTextField();
  private JTextField jTF_MO_F = new JTextField();
  private JTextField jTF_MO_M = new JTextField();

  private JLabel jLa_AP_NOM = new JLabel();
  private JTextField jTF_AP_NOM = new JTextField();
  private JLabel jLa_AP_COL = new JLabel();
  private JTextField jTF_AP_COL = new JTextField();
  private JLabel jLa_AP_A1 = new JLabel();
  private JTextField jTF_AP_A1 = new JTextField();
  private JLabel jLa_AP_TFM = new JLabel();
  private JTextField jTF_AP_T = new JTextField();
  private JTextField jTF_AP_F = new JTextField();
  private JTextField jTF_AP_M = new JTextField();

  private JLabel jLa_AJ_NOM = new JLabel();
  private JTextField jTF_AJ_NOM = new JTextField();
  private JLabel jLa_AJ_COL = new JLabel();
  private JTextField jTF_AJ_COL = new JTextField();
  private JLabel jLa_AJ_A1 = new JLabel();
  private JTextField jTF_AJ_A1 = new JTextField();
  private JLabel jLa_AJ_TFM = new JLabel();
  private JTextField jTF_AJ_T = new JTextField();
  private JTextField jTF_AJ_F = new JTextField();
  private JTextField jTF_AJ_M = new JTextField();

  private JLabel jLa_travaux = new JLabel();
  /**
   * Works-type combo; its selection is stored as TR_B, a code from 1 to 4.
   */
  private JColumnComboBox jCb_travaux = new JColumnComboBox();

  private JTextArea jTe_B_REM = new JTextArea();

  private JLabel jLa_B_REM = new JLabel();
  private JButton jB_cancel = new JButton();
  private JButton jB_ok = new JButton();
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc=" DlgAdmin (classe): Constructeurs ">

  public DlgAdmin()
  {
    // No owner frame, empty title, not modal.
    this(null, "", false);
  }

  public DlgAdmin(Frame parent, String title, boolean modal)
  {
    // The JDialog part must exist before jbInit sets size, title and content pane.
    super(parent, title, modal);
    try
    {
      // Any exception from jbInit is printed and swallowed; since components reach the content
      // pane only at the very end of jbInit, an early failure leaves the dialog empty.
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc=" DlgAdmin (classe): Initialisation ">

  private void jbInit()
      throws Exception
  {

    // Resets the project data and reads all translations; this must come before the setText calls
    // below, which read these fields.
    if (globals != null)
    {

      // With no DM_Met present, DM_Pro is erased before a new DM_Met is built from
      // Ecad2007.getIdMet().
      if(Ecad2007.getDM_Met() == null){
          Ecad2007.eraseDM_Pro();
          Ecad2007.setDM_Met(new DM_Met(Ecad2007.getIdMet()));
      }

      // An existing DM_Pro is erased here in every case; dm_pro below is whatever
      // Ecad2007.getDM_Pro returns after this reset.
      if (Ecad2007.isDM_Pro())
        Ecad2007.eraseDM_Pro();

      //
      // Police
      //
      FT_STAND = Globals.FT_STAND1;
      // Both fonts are switched here, ahead of the first setFont call on any component.
      FT_BOLD = Globals.FT_BOLD1;

      //
      // Traductions
      //

      // Titre
      txt_TIT = admin_trad.getCodeLan("TIT");

      // Projet
      txt_B_NOM = admin_trad.getCodeLan("B_NOM");
      txt_B_NO = admin_trad.getCodeLan("B_NO");
      txt_B_photo = admin_trad.getCodeLan("b_photo");
      txt_B_import_photo = admin_trad.getCodeLan("b_import_photo");
      tip_B_import_photo = admin_trad.getCodeLan("tip_b_import_photo");


      // Maître de l'ouvrage
      txt_MO_NOM = admin_trad.getCodeLan("MO_NOM");
      txt_MO_COL = admin_trad.getCodeLan("MO_COL");

      // Auteur du projet
      txt_AP_NOM = admin_trad.getCodeLan("AP_NOM");

      // Auteur du justificatif
      txt_AJ_NOM = admin_trad.getCodeLan("AJ_NOM");

      // Général (BOTH)
      txt_A1 = admin_trad.getCodeLan("A1");
      txt_A3 = admin_trad.getCodeLan("A3");
      // Only these four lookups (AC, Ren, proj, exist) pass the current French text as a second
      // argument.
      txt_AC = admin_trad.getCodeLan("AC", txt_AC);
      txt_Ren = admin_trad.getCodeLan("Ren", txt_Ren);

      // Entre parenthèses (BOTH)
      txt_proj = admin_trad.getCodeLan("proj", txt_proj);
      txt_exist = admin_trad.getCodeLan("exist", txt_exist);

      // Collaborateur
      txt_COL = admin_trad.getCodeLan("COL");

      // Téléphone, fax, mail
      txt_TFM = admin_trad.getCodeLan("TFM");

      // Travaux
      txt_travaux = admin_trad.getCodeLan("travaux");
      // The four labels are read before txt_jccb_travaux is built because the array copies the
      // references; reassigning a txt_jccb_trav_ field later would not change the combo rows.
      txt_jccb_trav_i = admin_trad.getCodeLan("jccb_trav_i");
      txt_jccb_trav_ii = admin_trad.getCodeLan("jccb_trav_ii");
      txt_jccb_trav_iii = admin_trad.getCodeLan("jccb_trav_iii");
      txt_jccb_trav_iv = admin_trad.getCodeLan("jccb_trav_iv");

      // Rows keep code order: row index = code - 1, e.g. row 2 is {"3", "3", label}, a mapping
      // relied on when loading TR_B and when reading the selection back.
      txt_jccb_travaux = new String[][]
          {
          {"1", "1", txt_jccb_trav_i},
          {"2", "2", txt_jccb_trav_ii},
          {"3", "3", txt_jccb_trav_iii},
          {"4", "4", txt_jccb_trav_iv}
      };

      // Remarques
      txt_B_REM = admin_trad.getCodeLan("B_REM");

      // Boutons
      txt_cancel = gen_trad.getCodeLan("cancel");
      txt_ok = gen_trad.getCodeLan("ok");

      // Cantons helvétiques
      java.util.Map<String, Object[]> map = ch_trad.getTreeMap();
      // Sized to the map and filled by toArray, so chs follows the map's own key-set order.
      String[] keys = new String[map.size()];
      keys = map.keySet().toArray(keys);
      // Raw Comparator given to the TreeMap, so tm_ch orders canton keys by their displayed names.
      java.util.Comparator lc = new ListComparator(map);
      tm_ch = new java.util.TreeMap<String, String>(lc);
      chs = new String[keys.length][2];
      for (int ii = 0; ii < keys.length; ii++)
      {
        String key = keys[ii];
        // The displayed name is the element of the canton's Object[] at the current language
        // index; e.g. with index 1 the second element is shown.
        String value = (String) map.get(keys[ii])[Ecad2007.getCodeLan()];
        // The comparator returns 0 for names that fold to the same text, and TreeMap.put then
        // keeps a single key for them, so tm_ch can end up with fewer entries than chs.
        tm_ch.put(key, value);
        // Column 0 holds the key and column 1 the name shown in the combo.
        chs[ii][0] = key;
        chs[ii][1] = value;
      }
    }

    // Fetched once; if it is null, the value loading below throws a NullPointerException that is
    // caught and printed, leaving the fields blank.
    DM_Pro dm_pro = Ecad2007.getDM_Pro();

    //</editor-fold>

    //
    // DlgAdmin (JDialog)
    //
    setSize(size);
    // With a null layout every component is placed by setBounds, so moving or resizing one means
    // adjusting its neighbours' rectangles by hand.
    getContentPane().setLayout(null);
    setTitle(txt_TIT);
    // The absolute layout does not adapt to another size, so resizing is turned off; the later
    // setBounds fixes the final size at 686 by 700.
    setResizable(false);

    //<editor-fold defaultstate="collapsed" desc=" DlgAdmin (classe): Dimensions et positions des composants ">
    setBounds(new Rectangle(10, 10, 686, 700));


    //
    // jPa_0
    //
    jPa_0.setBounds(new Rectangle(0, 25, 675, 640));
    // jPa_0 starts at y 25, leaving the top strip for the edit toolbar added at the end of jbInit.
    jPa_0.setOpaque(false);
    jPa_0.setLayout(null);

    //
    // jPa_B
    //
    jPa_B.setBounds(new Rectangle(5, 5, 665, 180));
    // Vertical stack inside jPa_0: B from 5 to 185, MO 190 to 280, AP 285 to 375, AJ 380 to 470,
    // REM 475 to 610, buttons at 615.
    jPa_B.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPa_B.setLayout(null);

    //
    // jPa_MO
    //
    jPa_MO.setBounds(new Rectangle(5, 190, 665, 90));
    jPa_MO.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPa_MO.setLayout(null);

    //
    // jPa_AP
    //
    jPa_AP.setBounds(new Rectangle(5, 285, 665, 90));
    jPa_AP.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPa_AP.setLayout(null);

    //
    // jPa_AJ
    //
    jPa_AJ.setBounds(new Rectangle(5, 380, 665, 90));
    jPa_AJ.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPa_AJ.setLayout(null);

    //
    // jPa_REM
    //
    jPa_REM.setBounds(new Rectangle(5, 475, 665, 135));
    jPa_REM.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPa_REM.setLayout(null);

    //
    // jB_cancel
    //
    jB_cancel.setText(txt_cancel);
    // Cancel sits at the right edge (x 570), OK to its left at x 465.
    jB_cancel.setBounds(new Rectangle(570, 615, 100, 20));
    jB_cancel.setFont(FT_STAND);
    // Each button gets its own adapter, but all forward to actionPerformed, which tells them apart
    // by event source.
    jB_cancel.addActionListener(new DlgAdmin_actionAdapter(this));

    //
    // jB_ok
    //
    jB_ok.setText(txt_ok);
    jB_ok.setBounds(new Rectangle(465, 615, 100, 20));
    jB_ok.setFont(FT_STAND);
    jB_ok.addActionListener(new DlgAdmin_actionAdapter(this));

    // Blocks the calling thread for 100 ms before field setup goes on; jbInit's throws Exception
    // clause covers the possible InterruptedException.
    Thread.sleep(100);

    jLa_B_NOM.setText(txt_B_NOM);
    // Rows in jPa_B are 20 pixels apart: NO at y 5, NOM 30, A1 50, A2 70, canton 90, AC 110, Ren
    // 130, photo about 152; labels at x 5 (width 170), fields at x 180.
    jLa_B_NOM.setBounds(new Rectangle(5, 30, 170, 20));
    jLa_B_NOM.setFont(FT_STAND);

    jTF_B_NOM.setBounds(new Rectangle(180, 30, 480, 20));
    jTF_B_NOM.setFont(FT_STAND);
    jTF_B_NOM.setMargin(new Insets(2, 0, 0, 0));
    jTF_B_NOM.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    // Each text field gets a focus adapter so that its value reaches DM_Pro in focusLost when the
    // user leaves it.
    jTF_B_NOM.addFocusListener(new DlgAdmin_focusAdapter(this));

    jLa_B_NO.setText(txt_B_NO);
    jLa_B_NO.setBounds(new Rectangle(5, 5, 170, 20));
    jLa_B_NO.setFont(FT_STAND);

    jTF_B_NO.setBounds(new Rectangle(180, 5, 160, 20));
    jTF_B_NO.setFont(FT_STAND);
    jTF_B_NO.setMargin(new Insets(2, 0, 0, 0));
    jTF_B_NO.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_B_NO.addFocusListener(new DlgAdmin_focusAdapter(this));

    jLa_B_A1.setText(txt_A1);
    jLa_B_A1.setBounds(new Rectangle(5, 50, 170, 20));
    jLa_B_A1.setFont(FT_STAND);

    jTF_B_A1.setBounds(new Rectangle(180, 50, 480, 20));
    jTF_B_A1.setFont(FT_STAND);
    jTF_B_A1.setMargin(new Insets(2, 0, 0, 0));
    jTF_B_A1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_B_A1.addFocusListener(new DlgAdmin_focusAdapter(this));

    // Second address line with no label of its own, directly under A1.
    jTF_B_A2.setBounds(new Rectangle(180, 70, 480, 20));
    jTF_B_A2.setFont(FT_STAND);
    jTF_B_A2.setMargin(new Insets(2, 0, 0, 0));
    jTF_B_A2.setCaret(new DefaultCaret());
    jTF_B_A2.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_B_A2.addFocusListener(new DlgAdmin_focusAdapter(this));

    // Canton
    jColCb_B_A3.setBounds(new Rectangle(180, 90, 160, 20));
    // Canton combo: two column colours, both the dialog background, and one column width of 180.
    jColCb_B_A3.setColumnColors(new Color[]
                                {
                                this.getBackground(),
                                this.getBackground(),
    });
    jColCb_B_A3.setColumnWidths(new int[]
                                {
                                180,
    });
    // Rows come from chs, so the list follows the key order of ch_trad's map, not tm_ch's sorted
    // order.
    jColCb_B_A3.loadValues(chs);
    jColCb_B_A3.setEditorColumnsVisible(true);
    jColCb_B_A3.setMaximumRowCount(8);
    // The listener is attached before the stored canton is selected further down, so any item
    // event that setSelectedId fires during loading also reaches itemStateChanged.
    jColCb_B_A3.addItemListener(new DlgAdmin_itemAdapter(this));

    jLa_B_A3.setText(txt_A3);
    jLa_B_A3.setBounds(new Rectangle(5, 90, 170, 20));
    jLa_B_A3.setFont(FT_STAND);


    // Année Construction
    jLa_B_AC.setText(txt_AC);
    jLa_B_AC.setBounds(new Rectangle(5, 110, 170, 20));
    jLa_B_AC.setFont(FT_STAND);

    // renovation énergétique
    jLa_B_Ren.setText(txt_Ren);
    jLa_B_Ren.setBounds(new Rectangle(5, 130, 170, 20));
    jLa_B_Ren.setFont(FT_STAND);

    // Texte Image projet
    jLa_B_photo.setText(txt_B_photo);
    jLa_B_photo.setBounds(new Rectangle(5, 152, 170, 20));
    jLa_B_photo.setFont(FT_STAND);

    // Bouton importer image projet
    jB_photo.setBounds(new Rectangle(180, 154, 25, 19));
    jB_photo.setToolTipText(tip_B_import_photo);
    jB_photo.addActionListener(new DlgAdmin_actionAdapter(this));

    // Label ou nom du fichier image importé
    jLa_B_photo_projet.setBounds(200, 150, 250, 20);
    jLa_B_photo_projet.setFont(FT_STAND);

    // Panel Image projet
    IPP_photo.setBorder(BorderFactory.createLineBorder(Color.black));
    // Preview at x 535 to 640, y 98 to 173, on the right of jPa_B next to the canton, AC and Ren
    // fields, which end at x 340.
    IPP_photo.setBounds(new Rectangle(535, 98, 105, 75));
    // Label image projet
    File test = globals.getProjectImage();
    // Null means no project image, so the filename label and preview stay empty; otherwise the
    // folder holding the image is examined.
    if (test != null)
    {
      File dir = test.getParentFile();
      if (dir.exists())
      {
        File[] ff = dir.listFiles();
        if (ff != null && ff.length > 0)
        {
          // The label shows the first entry that listFiles returns; its order is not specified, so
          // the name matches the image only while the folder holds one file, which the OK path
          // ensures by emptying it before writing.
          jLa_B_photo_projet.setText(ff[0].getName());
          // Image du projet
          IPP_photo.setImage(test);
        }
      }
    }

    // These bounds replace the earlier ones, so the filename label ends at x 510, just left of the
    // preview.
    jLa_B_photo_projet.setBounds(new Rectangle(210, 154, 300, 20));
    jLa_B_photo_projet.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    jTF_B_AC.setBounds(new Rectangle(180, 110, 160, 20));
    jTF_B_AC.setFont(FT_STAND);
    jTF_B_AC.setMargin(new Insets(2, 0, 0, 0));
    jTF_B_AC.setCaret(new DefaultCaret());
    jTF_B_AC.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_B_AC.addFocusListener(new DlgAdmin_focusAdapter(this));

    jTF_B_Ren.setBounds(new Rectangle(180, 130, 160, 20));
    jTF_B_Ren.setFont(FT_STAND);
    jTF_B_Ren.setMargin(new Insets(2, 0, 0, 0));
    jTF_B_Ren.setCaret(new DefaultCaret());
    jTF_B_Ren.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_B_Ren.addFocusListener(new DlgAdmin_focusAdapter(this));

    jLa_B_REM.setText(txt_B_REM);
    jLa_B_REM.setBounds(new Rectangle(5, 30, 170, 20));
    jLa_B_REM.setFont(FT_STAND);

    // Remarks area, 480 by 95 pixels, wrapping long lines.
    jTe_B_REM.setBounds(new Rectangle(180, 30, 480, 95));
    jTe_B_REM.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTe_B_REM.setLineWrap(true);
    jTe_B_REM.setMargin(new Insets(2, 0, 0, 0));
    jTe_B_REM.setFont(FT_STAND);
    jTe_B_REM.addFocusListener(new DlgAdmin_focusAdapter(this));

    // Combo contenant les valeurs des travaux
    jLa_travaux.setText(txt_travaux);
    jLa_travaux.setBounds(new Rectangle(5, 5, 170, 20));
    jLa_travaux.setFont(FT_STAND);

    // Works combo: first column 20 pixels wide in yellow, second column width 0.
    jCb_travaux.setBounds(new Rectangle(180, 5, 480, 20));
    jCb_travaux.setColumnColors(new Color[]
                                {
                                Color.yellow,
                                this.getBackground(),
    });
    jCb_travaux.setColumnWidths(new int[]
                                {
                                20,
                                0,
    });
    jCb_travaux.loadValues(txt_jccb_travaux);
    // Not editable, so only the four coded rows can be chosen.
    jCb_travaux.setEditable(false);
    jCb_travaux.setEditorColumnsVisible(true);
    // Attached before TR_B is selected below, as with the canton combo.
    jCb_travaux.addItemListener(new DlgAdmin_itemAdapter(this));

    jLa_MO_NOM.setText(txt_MO_NOM);
    jLa_MO_NOM.setBounds(new Rectangle(5, 5, 170, 20));
    jLa_MO_NOM.setFont(FT_STAND);

    jTF_MO_NOM.setBounds(new Rectangle(180, 5, 480, 20));
    jTF_MO_NOM.setFont(FT_STAND);
    jTF_MO_NOM.setMargin(new Insets(2, 0, 0, 0));
    jTF_MO_NOM.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_MO_NOM.addFocusListener(new DlgAdmin_focusAdapter(this));

    jLa_MO_COL.setText(txt_MO_COL);
    jLa_MO_COL.setBounds(new Rectangle(5, 25, 170, 20));
    jLa_MO_COL.setFont(FT_STAND);

    jTF_MO_COL.setBounds(new Rectangle(180, 25, 480, 20));
    jTF_MO_COL.setFont(FT_STAND);
    jTF_MO_COL.setMargin(new Insets(2, 0, 0, 0));
    jTF_MO_COL.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_MO_COL.addFocusListener(new DlgAdmin_focusAdapter(this));

    jLa_MO_A1.setText(txt_A1);
    jLa_MO_A1.setBounds(new Rectangle(5, 45, 170, 20));
    jLa_MO_A1.setFont(FT_STAND);

    jTF_MO_A1.setBounds(new Rectangle(180, 45, 480, 20));
    jTF_MO_A1.setFont(FT_STAND);
    jTF_MO_A1.setMargin(new Insets(2, 0, 0, 0));
    jTF_MO_A1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_MO_A1.addFocusListener(new DlgAdmin_focusAdapter(this));

    jLa_MO_TFM.setText(txt_TFM);
    jLa_MO_TFM.setBounds(new Rectangle(5, 65, 170, 20));
    jLa_MO_TFM.setFont(FT_STAND);

    // Phone, fax and mail share one row in three fields: x 180 to 335, 335 to 470 and 470 to 660;
    // AP and AJ use the same split.
    jTF_MO_T.setBounds(new Rectangle(180, 65, 155, 20));
    jTF_MO_T.setFont(FT_STAND);
    jTF_MO_T.setMargin(new Insets(2, 0, 0, 0));
    jTF_MO_T.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_MO_T.addFocusListener(new DlgAdmin_focusAdapter(this));

    jTF_MO_F.setBounds(new Rectangle(335, 65, 135, 20));
    jTF_MO_F.setFont(FT_STAND);
    jTF_MO_F.setMargin(new Insets(2, 0, 0, 0));
    jTF_MO_F.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_MO_F.addFocusListener(new DlgAdmin_focusAdapter(this));

    jTF_MO_M.setBounds(new Rectangle(470, 65, 190, 20));
    jTF_MO_M.setFont(FT_STAND);
    jTF_MO_M.setMargin(new Insets(2, 0, 0, 0));
    jTF_MO_M.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_MO_M.addFocusListener(new DlgAdmin_focusAdapter(this));

    jLa_AP_NOM.setText(txt_AP_NOM);
    jLa_AP_NOM.setBounds(new Rectangle(5, 5, 170, 20));
    jLa_AP_NOM.setFont(FT_STAND);

    jTF_AP_NOM.setBounds(new Rectangle(180, 5, 480, 20));
    jTF_AP_NOM.setFont(FT_STAND);
    jTF_AP_NOM.setMargin(new Insets(2, 0, 0, 0));
    jTF_AP_NOM.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_AP_NOM.addFocusListener(new DlgAdmin_focusAdapter(this));

    jLa_AP_COL.setText(txt_COL);
    jLa_AP_COL.setBounds(new Rectangle(5, 25, 170, 20));
    jLa_AP_COL.setFont(FT_STAND);

    jTF_AP_COL.setBounds(new Rectangle(180, 25, 480, 20));
    jTF_AP_COL.setFont(FT_STAND);
    jTF_AP_COL.setMargin(new Insets(2, 0, 0, 0));
    jTF_AP_COL.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_AP_COL.addFocusListener(new DlgAdmin_focusAdapter(this));

    jLa_AP_A1.setText(txt_A1);
    jLa_AP_A1.setBounds(new Rectangle(5, 45, 170, 20));
    jLa_AP_A1.setFont(FT_STAND);

    jTF_AP_A1.setBounds(new Rectangle(180, 45, 480, 20));
    jTF_AP_A1.setFont(FT_STAND);
    jTF_AP_A1.setMargin(new Insets(2, 0, 0, 0));
    jTF_AP_A1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_AP_A1.addFocusListener(new DlgAdmin_focusAdapter(this));

    jLa_AP_TFM.setText(txt_TFM);
    jLa_AP_TFM.setBounds(new Rectangle(5, 65, 170, 20));
    jLa_AP_TFM.setFont(FT_STAND);

    jTF_AP_T.setBounds(new Rectangle(180, 65, 155, 20));
    jTF_AP_T.setFont(FT_STAND);
    jTF_AP_T.setMargin(new Insets(2, 0, 0, 0));
    jTF_AP_T.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_AP_T.addFocusListener(new DlgAdmin_focusAdapter(this));

    jTF_AP_F.setBounds(new Rectangle(335, 65, 135, 20));
    jTF_AP_F.setFont(FT_STAND);
    jTF_AP_F.setMargin(new Insets(2, 0, 0, 0));
    jTF_AP_F.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_AP_F.addFocusListener(new DlgAdmin_focusAdapter(this));

    jTF_AP_M.setBounds(new Rectangle(470, 65, 190, 20));
    jTF_AP_M.setFont(FT_STAND);
    jTF_AP_M.setMargin(new Insets(2, 0, 0, 0));
    jTF_AP_M.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_AP_M.addFocusListener(new DlgAdmin_focusAdapter(this));

    jLa_AJ_NOM.setText(txt_AJ_NOM);
    jLa_AJ_NOM.setBounds(new Rectangle(5, 5, 170, 20));
    jLa_AJ_NOM.setFont(FT_STAND);

    jTF_AJ_NOM.setBounds(new Rectangle(180, 5, 480, 20));
    jTF_AJ_NOM.setFont(FT_STAND);
    jTF_AJ_NOM.setMargin(new Insets(2, 0, 0, 0));
    jTF_AJ_NOM.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_AJ_NOM.addFocusListener(new DlgAdmin_focusAdapter(this));

    jLa_AJ_COL.setText(txt_COL);
    jLa_AJ_COL.setBounds(new Rectangle(5, 25, 170, 20));
    jLa_AJ_COL.setFont(FT_STAND);

    jTF_AJ_COL.setBounds(new Rectangle(180, 25, 480, 20));
    jTF_AJ_COL.setFont(FT_STAND);
    jTF_AJ_COL.setMargin(new Insets(2, 0, 0, 0));
    jTF_AJ_COL.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_AJ_COL.addFocusListener(new DlgAdmin_focusAdapter(this));

    jLa_AJ_A1.setText(txt_A1);
    jLa_AJ_A1.setBounds(new Rectangle(5, 45, 170, 20));
    jLa_AJ_A1.setFont(FT_STAND);

    jTF_AJ_A1.setBounds(new Rectangle(180, 45, 480, 20));
    jTF_AJ_A1.setFont(FT_STAND);
    jTF_AJ_A1.setMargin(new Insets(2, 0, 0, 0));
    jTF_AJ_A1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_AJ_A1.addFocusListener(new DlgAdmin_focusAdapter(this));

    jLa_AJ_TFM.setText(txt_TFM);
    jLa_AJ_TFM.setBounds(new Rectangle(5, 65, 170, 20));
    jLa_AJ_TFM.setFont(FT_STAND);

    jTF_AJ_T.setBounds(new Rectangle(180, 65, 155, 20));
    jTF_AJ_T.setFont(FT_STAND);
    jTF_AJ_T.setMargin(new Insets(2, 0, 0, 0));
    jTF_AJ_T.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_AJ_T.addFocusListener(new DlgAdmin_focusAdapter(this));

    jTF_AJ_F.setBounds(new Rectangle(335, 65, 135, 20));
    jTF_AJ_F.setFont(FT_STAND);
    jTF_AJ_F.setMargin(new Insets(2, 0, 0, 0));
    jTF_AJ_F.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_AJ_F.addFocusListener(new DlgAdmin_focusAdapter(this));

    jTF_AJ_M.setBounds(new Rectangle(470, 65, 190, 20));
    jTF_AJ_M.setFont(FT_STAND);
    jTF_AJ_M.setMargin(new Insets(2, 0, 0, 0));
    jTF_AJ_M.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_AJ_M.addFocusListener(new DlgAdmin_focusAdapter(this));

    //</editor-fold>

    // //////////////////////////
    // /// Charger les valeurs //
    // //////////////////////////

    try
    {
      // Loads DM_Pro into the fields in the same grouping syncFields uses to write them back.
      jTF_B_NOM.setText(dm_pro.getNOM_B());
      jTF_B_NO.setText(dm_pro.getNO_B());
      jTF_B_A1.setText(dm_pro.getA1_B());
      jTF_B_A2.setText(dm_pro.getA2_B());
      // Selects the canton by its stored id rather than by row index.
      jColCb_B_A3.setSelectedId(dm_pro.getA3_B());

      // AC_B is shown only when it is above 0, so 0 leaves the field blank: AC_B 1975 shows
      // "1975", AC_B 0 shows nothing.
      int ac = Globals.getIntValue(Integer.valueOf(dm_pro.getAC_B()));
      if (ac > 0)
      {
        jTF_B_AC.setText(String.valueOf(ac));
      }
      // Same rule for REN_B: only a positive year is displayed.
      int ren = Globals.getIntValue(dm_pro.getREN_B());
      if (ren > 0)
      {
        jTF_B_Ren.setText(String.valueOf(ren));
      }
      jTe_B_REM.setText(dm_pro.getREM_B());

      // Codes 1 to 4 map to indexes 0 to 3: TR_B 3 selects index 2, by default "Transformation"; a
      // TR_B of 0 asks for index -1.
      int travaux = dm_pro.getTR_B();
      jCb_travaux.setSelectedIndex(travaux - 1);

      jTF_MO_NOM.setText(dm_pro.getNOM_MO());
      jTF_MO_COL.setText(dm_pro.getCOL_MO());
      jTF_MO_A1.setText(dm_pro.getA1_MO());
      jTF_MO_T.setText(dm_pro.getT_MO());
      jTF_MO_F.setText(dm_pro.getF_MO());
      jTF_MO_M.setText(dm_pro.getM_MO());

      jTF_AP_NOM.setText(dm_pro.getNOM_AP());
      jTF_AP_COL.setText(dm_pro.getCOL_AP());
      jTF_AP_A1.setText(dm_pro.getA1_AP());
      jTF_AP_T.setText(dm_pro.getT_AP());
      jTF_AP_F.setText(dm_pro.getF_AP());
      jTF_AP_M.setText(dm_pro.getM_AP());


      // fLevel comes from the ENERCAD_NAME Scy entry and lLevel from the license; only when both
      // are at least 2 can the AJ group be prefilled.
      long fLevel = Ecad2007.getScy(
        Globals.ENERCAD_NAME).getLongValue("fLevel");
      long lLevel = Ecad2007.getLicenseLevel();
      if ( (fLevel >= 2) && (lLevel >= 2))
      {
        // Cumule les champs justificatif
        String[] tmp = new String[8];
        // tmp has 8 slots but only 0, 1, 2, 5, 6 and 7 get values; slots 3 and 4 stay null and
        // always count as empty.
        tmp[0] = Globals.getStringValue(dm_pro.getNOM_AJ());
        tmp[1] = Globals.getStringValue(dm_pro.getCOL_AJ());
        tmp[2] = Globals.getStringValue(dm_pro.getA1_AJ());
        tmp[5] = Globals.getStringValue(dm_pro.getT_AJ());
        tmp[6] = Globals.getStringValue(dm_pro.getF_AJ());
        tmp[7] = Globals.getStringValue(dm_pro.getM_AJ());
        // Contrôle les valeurs, s'il ne sont pas tous vides
        int cter = 0;
        // cter counts null or blank slots and reaches 8 only when all six stored AJ values are
        // null or whitespace: NOM_AJ " " with the rest null gives 8, any non-blank value gives at
        // most 7.
        for (int ii = 0; ii < tmp.length; ii++)
        {
          if (tmp[ii] != null)
          {
            if (tmp[ii].trim().equals(""))
            {
              ++cter;
            }
          }
          else
          {
            ++cter;
          }
        }
        // With every AJ value empty, the fields are prefilled from the Scy keys nom_aj to m_aj;
        // these values reach DM_Pro only when focusLost fires on a field or OK calls syncFields.
        if (cter == tmp.length)
        { // les champs justificatif sont tous vides
          // ==> les remplir avec les champs proposés
          jTF_AJ_NOM.setText(Ecad2007.getScy(
            Globals.ENERCAD_NAME).getValue("nom_aj"));
          jTF_AJ_COL.setText(Ecad2007.getScy(
            Globals.ENERCAD_NAME).getValue("col_aj"));
          jTF_AJ_A1.setText(Ecad2007.getScy(
            Globals.ENERCAD_NAME).getValue("a1_aj"));
          jTF_AJ_T.setText(Ecad2007.getScy(
            Globals.ENERCAD_NAME).getValue("t_aj"));
          jTF_AJ_F.setText(Ecad2007.getScy(
            Globals.ENERCAD_NAME).getValue("f_aj"));
          jTF_AJ_M.setText(Ecad2007.getScy(
            Globals.ENERCAD_NAME).getValue("m_aj"));
        }
        else
        {// des champs justificatif sont remplis
          // ==> les afficher
          jTF_AJ_NOM.setText(dm_pro.getNOM_AJ());
          jTF_AJ_COL.setText(dm_pro.getCOL_AJ());
          jTF_AJ_A1.setText(dm_pro.getA1_AJ());
          jTF_AJ_T.setText(dm_pro.getT_AJ());
          jTF_AJ_F.setText(dm_pro.getF_AJ());
          jTF_AJ_M.setText(dm_pro.getM_AJ());
        }
      }
      else
      {
        // Below level 2 the stored AJ values are shown as they are, with no prefilling.
        jTF_AJ_NOM.setText(dm_pro.getNOM_AJ());
        jTF_AJ_COL.setText(dm_pro.getCOL_AJ());
        jTF_AJ_A1.setText(dm_pro.getA1_AJ());
        jTF_AJ_T.setText(dm_pro.getT_AJ());
        jTF_AJ_F.setText(dm_pro.getF_AJ());
        jTF_AJ_M.setText(dm_pro.getM_AJ());
      }
    }
    catch (NullPointerException npe)
    {
      // Fields set before the failing call keep their values and the rest stay empty; the dialog
      // still opens.
      System.out.println(
          "NullPointerException (DlgAdmin; ne peut pas charger les valeurs dans les champs): "
          + npe.getMessage());
    }

    //////////////////
    // Composants ///
    //////////////////

    // jPa_B
    jPa_B.add(jLa_B_A3, null);
    // jPa_B gets its children in any order, since the null layout places each by its bounds.
    jPa_B.add(jColCb_B_A3, null);
    jPa_B.add(jLa_B_AC, null);
    jPa_B.add(jLa_B_Ren, null);
    jPa_B.add(jTF_B_AC, null);
    jPa_B.add(jTF_B_Ren, null);
    jPa_B.add(jTF_B_NOM, null);
    jPa_B.add(jLa_B_NOM, null);
    jPa_B.add(jTF_B_NO, null);
    jPa_B.add(jLa_B_NO, null);
    // The four image widgets are added only when the license level is above 2, that is at least 3;
    // the copy on OK runs its own separate checks.
    if (Ecad2007.getLicenseLevel() > 2)
    {
      // Image projet
      jPa_B.add(jLa_B_photo, null); // texte image
      jPa_B.add(jB_photo, null); // bouton charger image
      jPa_B.add(jLa_B_photo_projet, null); // label nom du fichier image
      jPa_B.add(IPP_photo, null); // imagepanel
    }
    jPa_B.add(jTF_B_A2, null);
    jPa_B.add(jTF_B_A1, null);
    jPa_B.add(jLa_B_A1, null);

    // jPa_MO
    jPa_MO.add(jLa_MO_NOM, null);
    jPa_MO.add(jTF_MO_NOM, null);
    jPa_MO.add(jLa_MO_COL, null);
    jPa_MO.add(jTF_MO_COL, null);
    jPa_MO.add(jLa_MO_A1, null);
    jPa_MO.add(jTF_MO_A1, null);
    jPa_MO.add(jLa_MO_TFM, null);
    jPa_MO.add(jTF_MO_M, null);
    jPa_MO.add(jTF_MO_F, null);
    jPa_MO.add(jTF_MO_T, null);

    // jPa_AP
    jPa_AP.add(jLa_AP_NOM, null);
    jPa_AP.add(jTF_AP_NOM, null);
    jPa_AP.add(jLa_AP_COL, null);
    jPa_AP.add(jTF_AP_COL, null);
    jPa_AP.add(jTF_AP_A1, null);
    jPa_AP.add(jLa_AP_A1, null);
    jPa_AP.add(jLa_AP_TFM, null);
    jPa_AP.add(jTF_AP_T, null);
    jPa_AP.add(jTF_AP_F, null);
    jPa_AP.add(jTF_AP_M, null);

    // jPa_AJ
    jPa_AJ.add(jLa_AJ_NOM, null);
    jPa_AJ.add(jTF_AJ_NOM, null);
    jPa_AJ.add(jLa_AJ_COL, null);
    jPa_AJ.add(jTF_AJ_COL, null);
    jPa_AJ.add(jLa_AJ_A1, null);
    jPa_AJ.add(jTF_AJ_A1, null);
    jPa_AJ.add(jTF_AJ_T, null);
    jPa_AJ.add(jTF_AJ_F, null);
    jPa_AJ.add(jTF_AJ_M, null);
    jPa_AJ.add(jLa_AJ_TFM, null);

    // jPa_REM
    jPa_REM.add(jLa_travaux, null);
    jPa_REM.add(jTe_B_REM, null);
    jPa_REM.add(jCb_travaux, null);
    jPa_REM.add(jLa_B_REM, null);

    // dlgAdmin
    jPa_0.add(jPa_REM, null);
    jPa_0.add(jPa_AJ, null);
    jPa_0.add(jPa_AP, null);
    jPa_0.add(jPa_MO, null);
    jPa_0.add(jPa_B, null);
    jPa_0.add(jB_cancel, null);
    jPa_0.add(jB_ok, null);

    // Toolbar built on jPa_0, spanning the dialog's width at y 1, 26 pixels high.
    PrivateEditToolBar pTB_edit = new PrivateEditToolBar(jPa_0);
    pTB_edit.setBorder(null);
    pTB_edit.setBounds(new Rectangle(0, 1, getWidth(), 26));

    getContentPane().add(jPa_0, null);
    // Index 0 makes the toolbar the content pane's first child, so Swing paints it above jPa_0
    // where the two overlap between y 25 and 27.
    getContentPane().add(pTB_edit, 0);
  }
  //</editor-fold>

  private void syncFields()
  {
    // Repeats the setter of every text field so that DM_Pro holds each current value before
    // updateProRow, whatever the focus history; canton and works type are left out here because
    // itemStateChanged already stores them.
    Ecad2007.getDM_Pro().setNOM_B(jTF_B_NOM.getText());
    Ecad2007.getDM_Pro().setNO_B(jTF_B_NO.getText());
    Ecad2007.getDM_Pro().setA1_B(jTF_B_A1.getText());
    Ecad2007.getDM_Pro().setA2_B(jTF_B_A2.getText());
    // AC and Ren are stored as integers converted by Globals.getIntValue from the field, unlike
    // the other values, which are stored as text.
    Ecad2007.getDM_Pro().setAC_B(Globals.getIntValue(jTF_B_AC));
    Ecad2007.getDM_Pro().setREN_B(Globals.getIntValue(jTF_B_Ren));
    Ecad2007.getDM_Pro().setREM_B(jTe_B_REM.getText());

    Ecad2007.getDM_Pro().setNOM_MO(jTF_MO_NOM.getText());
    Ecad2007.getDM_Pro().setCOL_MO(jTF_MO_COL.getText());
    Ecad2007.getDM_Pro().setA1_MO(jTF_MO_A1.getText());
    Ecad2007.getDM_Pro().setT_MO(jTF_MO_T.getText());
    Ecad2007.getDM_Pro().setF_MO(jTF_MO_F.getText());
    Ecad2007.getDM_Pro().setM_MO(jTF_MO_M.getText());

    Ecad2007.getDM_Pro().setNOM_AP(jTF_AP_NOM.getText());
    Ecad2007.getDM_Pro().setCOL_AP(jTF_AP_COL.getText());
    Ecad2007.getDM_Pro().setA1_AP(jTF_AP_A1.getText());
    Ecad2007.getDM_Pro().setT_AP(jTF_AP_T.getText());
    Ecad2007.getDM_Pro().setF_AP(jTF_AP_F.getText());
    Ecad2007.getDM_Pro().setM_AP(jTF_AP_M.getText());

    Ecad2007.getDM_Pro().setNOM_AJ(jTF_AJ_NOM.getText());
    Ecad2007.getDM_Pro().setCOL_AJ(jTF_AJ_COL.getText());
    Ecad2007.getDM_Pro().setA1_AJ(jTF_AJ_A1.getText());
    Ecad2007.getDM_Pro().setT_AJ(jTF_AJ_T.getText());
    Ecad2007.getDM_Pro().setF_AJ(jTF_AJ_F.getText());
    Ecad2007.getDM_Pro().setM_AJ(jTF_AJ_M.getText());
  }

  //<editor-fold defaultstate="collapsed" desc=" DlgAdmin (classe): Gestion des evenements ">

  private void focusGained(FocusEvent fe)
  {

  }

  /**
   * Writes the text of the component that lost focus to its DM_Pro setter, matching the source by
   * identity; a source not listed here is ignored.
   */
  private void focusLost(FocusEvent fe)
  {
    if (fe.getSource() == jTF_B_NOM)
      Ecad2007.getDM_Pro().setNOM_B(jTF_B_NOM.getText());
    else if (fe.getSource() == jTF_B_NO)
      Ecad2007.getDM_Pro().setNO_B(jTF_B_NO.getText());
    else if (fe.getSource() == jTF_B_A1)
      Ecad2007.getDM_Pro().setA1_B(jTF_B_A1.getText());
    else if (fe.getSource() == jTF_B_A2)
      Ecad2007.getDM_Pro().setA2_B(jTF_B_A2.getText());
    else if (fe.getSource() == jTF_B_AC)
      Ecad2007.getDM_Pro().setAC_B(Globals.getIntValue(jTF_B_AC));
    else if (fe.getSource() == jTF_B_Ren)
      Ecad2007.getDM_Pro().setREN_B(Globals.getIntValue(jTF_B_Ren));
    else if (fe.getSource() == jTe_B_REM)
      Ecad2007.getDM_Pro().setREM_B(jTe_B_REM.getText());

    else if (fe.getSource() == jTF_MO_NOM)
      Ecad2007.getDM_Pro().setNOM_MO(jTF_MO_NOM.getText());
    else if (fe.getSource() == jTF_MO_COL)
      Ecad2007.getDM_Pro().setCOL_MO(jTF_MO_COL.getText());
    else if (fe.getSource() == jTF_MO_A1)
      Ecad2007.getDM_Pro().setA1_MO(jTF_MO_A1.getText());
    else if (fe.getSource() == jTF_MO_T)
      Ecad2007.getDM_Pro().setT_MO(jTF_MO_T.getText());
    else if (fe.getSource() == jTF_MO_F)
      Ecad2007.getDM_Pro().setF_MO(jTF_MO_F.getText());
    else if (fe.getSource() == jTF_MO_M)
      Ecad2007.getDM_Pro().setM_MO(jTF_MO_M.getText());

    else if (fe.getSource() == jTF_AP_NOM)
      Ecad2007.getDM_Pro().setNOM_AP(jTF_AP_NOM.getText());
    else if (fe.getSource() == jTF_AP_COL)
      Ecad2007.getDM_Pro().setCOL_AP(jTF_AP_COL.getText());
    else if (fe.getSource() == jTF_AP_A1)
      Ecad2007.getDM_Pro().setA1_AP(jTF_AP_A1.getText());
    else if (fe.getSource() == jTF_AP_T)
      Ecad2007.getDM_Pro().setT_AP(jTF_AP_T.getText());
    else if (fe.getSource() == jTF_AP_F)
      Ecad2007.getDM_Pro().setF_AP(jTF_AP_F.getText());
    else if (fe.getSource() == jTF_AP_M)
      Ecad2007.getDM_Pro().setM_AP(jTF_AP_M.getText());

    else if (fe.getSource() == jTF_AJ_NOM)
      Ecad2007.getDM_Pro().setNOM_AJ(jTF_AJ_NOM.getText());
    else if (fe.getSource() == jTF_AJ_COL)
      Ecad2007.getDM_Pro().setCOL_AJ(jTF_AJ_COL.getText());
    else if (fe.getSource() == jTF_AJ_A1)
      Ecad2007.getDM_Pro().setA1_AJ(jTF_AJ_A1.getText());
    else if (fe.getSource() == jTF_AJ_T)
      Ecad2007.getDM_Pro().setT_AJ(jTF_AJ_T.getText());
    else if (fe.getSource() == jTF_AJ_F)
      Ecad2007.getDM_Pro().setF_AJ(jTF_AJ_F.getText());
    else if (fe.getSource() == jTF_AJ_M)
      Ecad2007.getDM_Pro().setM_AJ(jTF_AJ_M.getText());
  }

  /**
   * Dispatches by source: OK saves and closes, Cancel only closes, and the photo button picks an
   * image without copying it yet.
   */
  private void actionPerformed(ActionEvent ae)
  {

    // Order on OK: write every field, store the row, refresh the main frame, possibly copy the
    // image, then close.
    if (ae.getSource() == jB_ok)
    {
      syncFields();
      // updateProRow comes after syncFields so the stored row holds the final field values;
      // refresh("mf") then redraws the main frame from them.
      Ecad2007.getDM_Pro().updateProRow();
      Ecad2007.getMainFrame().refresh("mf");
      long fLevel = Ecad2007.getScy(Globals.ENERCAD_NAME).getLongValue("fLevel");
      long lLevel = Ecad2007.getLicenseLevel();
      if (fLevel >= 2 && lLevel >= 2)
      {
        // On top of the two levels, Globals.int_ver must be at least 500 for the image to be
        // copied.
        if (Globals.int_ver >= 500)
        {
          // configFile is null when the photo button was never used or its first chooser was
          // cancelled; then nothing is copied.
          if (configFile != null)
          {
            try
            {
              FileInputStream fis = new FileInputStream(configFile);
              byte bb[] = null;
              try
              {
                // The whole source is read into memory before the destination folder is emptied,
                // so a source picked from inside that same folder is still copied.
                bb = new byte[fis.available()];
                fis.read(bb);
              }
              catch (IOException e)
              {
              }
              // on verifie qu'un répertoire image existe dans le dossier de
              // travail
              // si oui = effaceme contenu
              // si non = on le crée
              File parent = null;
              // The destination folder is the current project image's folder, or
              // getProjectDBDir(true) + "img" when there is no project image.
              File proFile = globals.getProjectImage();
              if (proFile == null)
              {
                parent = new File(Globals.getProjectDBDir(true) + "img");
              }
              else
              {
                parent = proFile.getParentFile();
              }
              // mkdir creates only the last level; an existing folder is emptied instead, so
              // afterwards it holds just the new image, which the first-file lookups elsewhere in
              // this class depend on.
              if (!parent.exists())
                parent.mkdir();
              else
              {
                File[] fl = parent.listFiles();
                if (fl != null)
                {
                  for (int ii = 0; ii < fl.length; ii++)
                    fl[ii].delete();
                }
              }

              // pfn was set by the photo button, e.g. picking facade.jpg gives
              // getProjectDBDir(true) + "img" + separator + "facade.jpg".
              File imgf = new File(pfn);
              FileOutputStream fos = new FileOutputStream(imgf);
              try
              {
                fos.write(bb);
                fis.close();
                fos.flush();
                fos.close();
                // The main frame shows the written copy, not the source file.
                Ecad2007.getMainFrame().refreshMainFramePanelImage(imgf);
              }
              catch (IOException e)
              {
              }
              
              // Saves the source's absolute path under properties/img/projet; the photo button
              // reads that property as the chooser's starting path next time.
              Config config = new Config(System.getProperty("conf.file.name"));
              config.setPropertyString("properties", "img",
                  new String[]
                  {
                  "projet"
              }, configFile.getAbsolutePath());
            }
            catch (FileNotFoundException e)
            {
            }
          }
        }
      }
      // Runs on every OK, whether or not the copy conditions held.
      this.dispose();
    }
    else if (ae.getSource() == jB_cancel)
      this.dispose();
    else if (ae.getSource() == jB_photo)
    {
      // Starts from the last saved image path in the configuration file named by the
      // conf.file.name system property.
      Config config = new Config(System.getProperty("conf.file.name"));
      String path = config.getPropertyString("properties", "img",
          new String[]
          {
          "projet"
      });
      // The previous selection is kept so that cancelling the chooser can restore it.
      File chosen = configFile;
      // configFile now points at the saved path; it serves as the preview fallback until the user
      // approves a file.
      configFile = new File(path);
      String fn = configFile.getName();
      String separator = System.getProperty("file.separator");
      File test = globals.getProjectImage();
      // Only on first use (pfn empty) and with an existing project image: pfn becomes that image's
      // path, and the chooser opens at the saved folder with the image's name.
      if (test != null && pfn.equals(""))
      {
        //  on a une image, on recup le nom de l'image dans la base
        // on charge le nom de l'image dans le fichier chooser jfc
        test = test.getParentFile();
        if (test.exists() && test.listFiles() != null && test.listFiles().length > 0)
        {
          File[] ff = test.listFiles();
          fn = ff[0].getName();
          pfn = test.getAbsolutePath() + separator + fn;
          pfn = pfn.replaceAll("&#92;", "\\\\");
          path = configFile.getParent() + separator + fn;
          path = path.replaceAll("&#92;", "\\\\");
        }
      }
      FileUtilities fu = new FileUtilities();
      // Chooser built by FileUtilities with the path, the "jpg" argument, the import title and
      // files-only selection.
      JFileChooser jfc = fu.createJFileChooser(path, null, "jpg",
                                               txt_B_import_photo,
                                               JFileChooser.FILES_ONLY);
      // The preview starts on pfn's file, or on configFile when no file exists at pfn, which
      // includes pfn still being empty.
      ImagePreviewPanel preview = new ImagePreviewPanel(new File(pfn));
      if (!new File(pfn).exists())
      { // si on n'a pas charger d' image on charge la derniere
        preview = new ImagePreviewPanel(configFile);
      }
      jfc.setAccessory(preview);
      // Registered as a property-change listener so that the chooser's property changes reach the
      // preview.
      jfc.addPropertyChangeListener(preview);

      if (jfc != null)
      {
        // Approving only records the choice: configFile becomes the picked file, pfn becomes img
        // folder + its name, and label and preview update; the copy happens on OK.
        if (jfc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
        {
          configFile = jfc.getSelectedFile().getAbsoluteFile();
          if (configFile != null)
          {
            fn = configFile.getName();
            pfn = Globals.getProjectDBDir(true) + "img" + separator + fn;
            pfn = pfn.replaceAll("&#92;", "\\\\");
            this.jLa_B_photo_projet.setText(fn);
            // Image du projet
            IPP_photo.setImage(jfc.getSelectedFile());
          }
        }
        else
        {
          // On cancel pfn is rebuilt from the name shown in the label and configFile goes back to
          // the previous selection, so a later OK copies that earlier choice, or nothing if there
          // was none.
          pfn = Globals.getProjectDBDir(true) + "img" + separator +
              jLa_B_photo_projet.getText();
          configFile = chosen;
        }
      }

    }
  }

  /**
   * Stores combo choices in DM_Pro at once: the works code through setTR_B and the canton id
   * through setA3_B.
   */
  private void itemStateChanged(ItemEvent ie)
  {
    if (ie.getSource() == jCb_travaux)
    {
      // Ignores events that leave no selected id, so TR_B then keeps its previous code.
      if (jCb_travaux.getSelectedId() != null)
      {
        // Picking the third row gives id "3", short 3 and TR_B 3, which jbInit maps back to index
        // 2 when loading.
        short travaux = Globals.getShortValue(jCb_travaux.getSelectedId());
        Ecad2007.getDM_Pro().setTR_B(travaux);
        System.out.println("Type de travaux s\u00e9lectionn\u00e9s: " + travaux);
      }
    }
    else if (ie.getSource() == jColCb_B_A3)
    {
      // The canton id goes straight from the combo to A3_B, the value jbInit passes to
      // setSelectedId.
      Ecad2007.getDM_Pro().setA3_B(jColCb_B_A3.getSelectedId());
    }
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc=" DlgAdmin (classe): Listeners ">

  //
  // DlgAdmin.
  //
  class DlgAdmin_actionAdapter
      implements java.awt.event.ActionListener
  {
    /**
     * Dialog that receives each event; the inner class can call its private actionPerformed
     * because both sit in the same outer class.
     */
    DlgAdmin adaptee;

    DlgAdmin_actionAdapter(DlgAdmin adaptee)
    {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent ae)
    {
      // Forwards unchanged; telling the buttons apart happens in the dialog's handler.
      adaptee.actionPerformed(ae);
    }
  }

  class DlgAdmin_focusAdapter
      extends FocusAdapter
  {
    /**
     * Dialog receiving both focus callbacks; one instance is created per text field.
     */
    DlgAdmin adaptee;

    DlgAdmin_focusAdapter(DlgAdmin adaptee)
    {
      this.adaptee = adaptee;
    }

    public void focusGained(FocusEvent fe)
    {
      // Forwarded to an empty handler; only focusLost writes to DM_Pro.
      adaptee.focusGained(fe);
    }

    public void focusLost(FocusEvent fe)
    {
      adaptee.focusLost(fe);
    }
  }

  class DlgAdmin_itemAdapter
      implements java.awt.event.ItemListener
  {
    /**
     * Dialog receiving item events from the canton and works combos.
     */
    DlgAdmin adaptee;

    DlgAdmin_itemAdapter(DlgAdmin adaptee)
    {
      this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent ie)
    {
      // Forwards unchanged; the dialog's itemStateChanged checks which combo fired.
      adaptee.itemStateChanged(ie);
    }
  }
  //</editor-fold>

  /////////////////////////////////////////////////////
  // Comparateur pour alphabetisation des collones //
  /////////////////////////////////////////////////////
  class ListComparator
      implements Comparator, java.io.Serializable
  {
    /**
     * Canton map from ch_trad, used to turn each key into its display name for the current
     * language.
     */
    Map<String, Object[]> map;

    public ListComparator(Map<String, Object[]> map)
    {
      this.map = map;
    }

    /**
     * Compares two canton keys by their display names after folding some accented letters; returns
     * 0 when either argument is not a String or its name is null, and a TreeMap treats 0 as the
     * same key.
     */
    public int compare(Object o1, Object o2)
    {
      int res = 0;
      String value1 = null;
      String value2 = null;
      if (o1 instanceof String)
      {
        // Looks up the key's Object[] and takes the element at the current language index, as the
        // loading loop in jbInit does.
        Object object = map.get(o1)[Ecad2007.getCodeLan()];
        if (object != null)
        {
          value1 = (String) object;
          value1 = value1.replaceAll("[\u00a0,\u00a1,\u00a2,\u00a3,\u00a4,\u00a5]", "a");
          // Folds è, é, ê and ë to e, and the following lines fold the o, u and ç variants, so "é"
          // compares as "e"; compareTo stays case-sensitive, so capitals sort before lower case.
          value1 = value1.replaceAll("[\u00e8,\u00e9,\u00ea,\u00eb]", "e");
          value1 = value1.replaceAll("[\u00f2,\u00f3,\u00f4,\u00f5,\u00f6]", "o");
          value1 = value1.replaceAll("[\u00f9,\u00fa,\u00fb,\u00fc]", "u");
          value1 = value1.replaceAll("[\u00e7]", "c");
        }
      }
      if (o2 instanceof String)
      {
        Object object = map.get(o2)[Ecad2007.getCodeLan()];
        if (object != null)
        {
          value2 = (String) object;
          value2 = value2.replaceAll("[\u00a0,\u00a1,\u00a2,\u00a3,\u00a4,\u00a5]", "a");
          value2 = value2.replaceAll("[\u00e8,\u00e9,\u00ea,\u00eb]", "e");
          value2 = value2.replaceAll("[\u00f2,\u00f3,\u00f4,\u00f5,\u00f6]", "o");
          value2 = value2.replaceAll("[\u00f9,\u00fa,\u00fb,\u00fc]", "u");
          value2 = value2.replaceAll("[\u00e7]", "c");
        }
      }
      // Both names must be present; otherwise res stays 0 and the two keys compare as equal.
      if (value1 != null && value2 != null)
      {
        res = value1.compareTo(value2);
      }
      return res;
    }

    /**
     * Any two ListComparator instances are reported equal, whatever map each holds.
     */
    public boolean equals(Object o)
    {
      if (!(o instanceof ListComparator))
      {
        return false;
      }
      return true;
    }

  }
}
