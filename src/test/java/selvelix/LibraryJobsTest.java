package selvelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static selvelix.JobsTestSupport.clickLater;
import static selvelix.JobsTestSupport.field;
import static selvelix.JobsTestSupport.find;
import static selvelix.JobsTestSupport.focus;
import static selvelix.JobsTestSupport.leave;

import com.lowagie.text.pdf.PdfReader;

import core.Calculation;
import core.ComponentUtils;
import core.Config;
import core.PrintUtilities;
import core.hibernate.pro.db.Envelope;

import prisavel.HTMLMessageDialog;
import prisavel.JColumnComboBox;

import selvelix.dialogs.DlgFenetreU;
import selvelix.dialogs.DlgPreferences;
import selvelix.dialogs.DlgValeurU;
import selvelix.dialogs.DlgValeurUDef;
import selvelix.dialogs.HelpPane;
import selvelix.dialogs.InternalMainFrame;
import selvelix.printdlg.PrtFenetreU;
import selvelix.printdlg.PrtValeurU;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Library and help jobs through the running program (demo mode, licence level 0): U-value
 * PDF, material manager, import/export of my library, preferences, help and About. Run under
 * xvfb-run. Jobs behind the licence run the code behind their gate directly.
 */
public class LibraryJobsTest {
  static MainFrame mf;
  static String home;

  @BeforeClass
  public static void start() throws Exception {
    mf = TestHome.start();
    home = System.getProperty("ecad.home.dir");
  }

  @AfterClass
  public static void close() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      for (Window w : Window.getWindows()) w.dispose();
    });
  }

  static void click(AbstractButton button) throws Exception {
    SwingUtilities.invokeAndWait(button::doClick);
  }

  @SuppressWarnings("unchecked")
  static <T extends Window> T waitWindow(Class<T> type, Predicate<T> which) throws Exception {
    for (int ii = 0; ii < 300; ii++) {
      for (Window w : Window.getWindows()) {
        if (type.isInstance(w) && w.isShowing() && which.test((T) w)) return (T) w;
      }
      Thread.sleep(100);
    }
    throw new AssertionError("no " + type.getSimpleName() + " opened");
  }

  /** The option pane shown in a dialog, answered with its button of that text (or its first). */
  static String answer(String button) throws Exception {
    JDialog dlg = waitWindow(JDialog.class, d -> find(d, JOptionPane.class) != null);
    JOptionPane pane = find(dlg, JOptionPane.class);
    String msg = String.valueOf(pane.getMessage());
    SwingUtilities.invokeAndWait(() -> {
      Object value = button;
      if (value == null) value = pane.getOptions() != null ? pane.getOptions()[0] : JOptionPane.OK_OPTION;
      pane.setValue(value);
      dlg.dispose();
    });
    return msg;
  }

  static int usrRows() {
    Session s = Ecad2007.getSession("usrcat");
    return ((Number) s.createSQLQuery("select count(*) from M4_USR").uniqueResult()).intValue();
  }

  // ------------------------------------------------------------------ help and About

  @Test
  public void aboutBoxAndHelpPanesShowTheirTexts() throws Exception {
    clickLater(mf.jMI_help_about);
    HTMLMessageDialog about = waitWindow(HTMLMessageDialog.class, d -> true);
    String text = ((JEditorPane) field(about, "jEP_msg")).getText();
    assertTrue(text, text.contains(Globals.ext_ver));
    assertTrue(text, text.contains("www.product-site.example"));
    click((JButton) field(about, "jB_quit"));
    assertFalse(about.isShowing());

    // the "?" of the building category in zone 0 pops up the help text of the HELP table
    Object imf = Ecad2007.getImf().get(0);
    click((JButton) field(imf, "jB_help_ouvrage"));
    HelpPane hp = (HelpPane) field(imf, "hp");
    assertNotNull(hp);
    javax.swing.text.Document doc = ((JEditorPane) field(hp, "JTP_popup")).getDocument();
    String shown = doc.getText(0, doc.getLength());
    assertTrue(shown, shown.contains("SIA 380/1:2016"));
  }

  @Test
  public void helpLinksCarryLanguageAndVersionWithoutOpeningABrowser() throws Exception {
    Method m = MainFrame.class.getDeclaredMethod("generateLink", String.class);
    m.setAccessible(true);
    String link = (String) m.invoke(mf, "key");
    assertTrue(link, link.startsWith("www.vendor.example/license/index.php?page=key&lan=" + Ecad2007.getCodeLan()));
    assertTrue(link, link.contains("&ver=" + Globals.int_ver + "&"));
    m = MainFrame.class.getDeclaredMethod("generateLinkForHelp");
    m.setAccessible(true);
    link = (String) m.invoke(mf);
    assertTrue(link, link.startsWith("www.vendor.example/v19/" + (Ecad2007.getCodeLan() == 0 ? "de" : "fr") + "/help/"));
  }

  // ------------------------------------------------------------------ preferences

  @Test
  public void preferencesSwitchTheLanguageAndSaveTheDefaultStation() throws Exception {
    assertEquals("A propos du programme", mf.jMI_help_about.getText());
    clickLater(mf.jMI_help_prefs);
    DlgPreferences dlg = waitWindow(DlgPreferences.class, d -> true);
    JColumnComboBox met = (JColumnComboBox) field(dlg, "jColCb_met");
    String station = (String) met.getItemList()[met.getItemCount() - 1][0];
    SwingUtilities.invokeAndWait(() -> {
      try {
        ((JColumnComboBox) field(dlg, "jColCb_lan")).setSelectedId("0");
        met.setSelectedId(station);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    click((JButton) field(dlg, "jB_ok"));
    assertFalse(dlg.isShowing());

    Config config = new Config(System.getProperty("conf.file.name"));
    assertEquals(0, config.getPropertyInt("properties", "lan"));
    // the last station of the data set a demo user sees (Zurich), stored with that data set
    assertEquals("3,0,SIA 381/1", config.getPropertyString("properties", "defmet"));
    // the main window and zone 0 are re-labelled at once
    assertEquals("Über das Programm", mf.jMI_help_about.getText());
    assertEquals("Einstellungen ...", mf.jMI_help_prefs.getText());
    assertEquals("Nutzung Winter", ((javax.swing.JTabbedPane) field(Ecad2007.getImf().get(0), "jTP_main")).getTitleAt(0));
  }

  /** Sets the levels an activation leaves (licence level and settings fLevel), for the code behind the gate. */
  static void licence(long level) {
    Ecad2007.setLicenseLevel(level);
    Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("fLevel", String.valueOf(level));
  }

  /** Chooses the logo in the preferences and presses OK. */
  static void chooseLogo(File logo) throws Exception {
    clickLater(mf.jMI_help_prefs);
    DlgPreferences dlg = waitWindow(DlgPreferences.class, d -> true);
    clickLater((JButton) field(dlg, "jB_logo"));
    choose(logo);
    click((JButton) field(dlg, "jB_ok"));
  }

  @Test
  public void preferencesStoreTheChosenLogo() throws Exception {
    File logo = new File(home, "logo.png");
    javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", logo);
    // the logo is kept from level 2 only
    chooseLogo(logo);
    assertEquals(null, new Globals().getLogoImage());
    licence(4);
    try {
      chooseLogo(logo);
    } finally {
      licence(0);
    }
    // copied to the addons folder of the library folder, which the first start set to the data folder
    assertEquals(new File(home, "addons/logo.png"), new Globals().getLogoImage().getAbsoluteFile());
    assertEquals(logo.getAbsolutePath(), new Config(System.getProperty("conf.file.name"))
        .getPropertyString("properties", "img", new String[] {"logo"}));
  }

  // ------------------------------------------------------------------ material manager

  @Test
  public void materialManagerAddsSavesAndDeletesAUserMaterial() throws Exception {
    wall(); // the project has materials of its own, shown in the tree too
    int before = usrRows();
    clickLater(mf.jB_valDefU);
    DlgValeurUDef dlg = waitWindow(DlgValeurUDef.class, d -> true);
    click((JButton) field(dlg, "jB_add"));
    SwingUtilities.invokeAndWait(() -> {
      try {
        JColumnComboBox names = (JColumnComboBox) field(dlg, "jColCb");
        ((javax.swing.JTextField) names.getEditor().getEditorComponent()).setText("Test wool");
        ((javax.swing.JFormattedTextField) field(dlg, "jFTF_lambda")).setValue(0.031);
        ((javax.swing.JFormattedTextField) field(dlg, "jFTF_rho")).setValue(25);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    click((JButton) field(dlg, "jB_save"));
    assertEquals(before + 1, usrRows());
    Object[] row = (Object[]) Ecad2007.getSession("usrcat")
        .createSQLQuery("select NOM_FR, NOM_EN, LAMBDA, DD, REF from M4_USR where NOM_FR = 'Test wool'").uniqueResult();
    assertEquals("Test wool", row[1]);
    assertEquals(0.031, ((Number) row[2]).doubleValue(), 1e-6);
    assertEquals(25, ((Number) row[3]).intValue());

    // the saved material stays selected: delete removes it from my library
    click((JButton) field(dlg, "jB_del"));
    assertEquals(before, usrRows());
    click((JButton) field(dlg, "jB_exit"));
    assertFalse(dlg.isShowing());
  }

  @Test
  public void closingANewMaterialWithAnEnteredValueAsksWhetherToSaveIt() throws Exception {
    clickLater(mf.jB_valDefU);
    DlgValeurUDef dlg = waitWindow(DlgValeurUDef.class, d -> true);
    click((JButton) field(dlg, "jB_add"));
    javax.swing.JFormattedTextField lambda = (javax.swing.JFormattedTextField) field(dlg, "jFTF_lambda");
    focus(lambda);
    SwingUtilities.invokeAndWait(() -> {
      lambda.setText("0.035");
      leave(lambda);
    });
    clickLater((JButton) field(dlg, "jB_exit"));
    // saved without a name: the save warns and the manager stays open, and Close asks again
    assertEquals(field(dlg, "txt_m_norec"), answer((String) field(dlg, "txt_save")));
    answer(null);
    assertTrue(dlg.isShowing());
    // cancelled: the entries stay, and Close asks again
    clickLater((JButton) field(dlg, "jB_exit"));
    answer((String) field(dlg, "txt_cancel"));
    SwingUtilities.invokeAndWait(() -> { });
    assertTrue(dlg.isShowing());
    assertEquals("0.035", lambda.getText());
    clickLater((JButton) field(dlg, "jB_exit"));
    assertEquals(field(dlg, "txt_m_norec"), answer((String) field(dlg, "txt_close")));
    SwingUtilities.invokeAndWait(() -> { });
    assertFalse(dlg.isShowing());
  }

  /** In German: a new material named in German and in French keeps each name in its language. */
  @Test
  public void materialManagerStoresEachNameUnderItsLanguage() throws Exception {
    int lan = Ecad2007.getCodeLan();
    Ecad2007.setCodeLan(0);
    try {
      saveNewMaterial(names -> {
        javax.swing.JTextField editor = (javax.swing.JTextField) names.getEditor().getEditorComponent();
        // the German name on the first row, the German program's own; the French name on the French row
        editor.setText("Holzfaser");
        for (int ii = 0; ii < names.getItemCount(); ii++)
          if ("fr".equals(((String[]) names.getItemAt(ii))[0])) names.setSelectedIndex(ii);
        editor.setText("Fibre de bois");
      }, 50);
      Object[] row = (Object[]) Ecad2007.getSession("usrcat").createSQLQuery(
          "select NOM_AL, NOM_FR from M4_USR where 'Holzfaser' in (NOM_AL, NOM_FR)").uniqueResult();
      assertEquals("[Holzfaser, Fibre de bois]", java.util.Arrays.toString(row));
    } finally {
      Ecad2007.setCodeLan(lan);
      sql("delete from M4_USR where 'Holzfaser' in (NOM_AL, NOM_FR)");
    }
  }

  /**
   * In the material manager, adds a material named by names (the name combo) with a lambda of 0.04
   * and the density rho, saves it and closes the manager.
   */
  static DlgValeurUDef saveNewMaterial(java.util.function.Consumer<JColumnComboBox> names, int rho) throws Exception {
    clickLater(mf.jB_valDefU);
    DlgValeurUDef dlg = waitWindow(DlgValeurUDef.class, d -> true);
    click((JButton) field(dlg, "jB_add"));
    SwingUtilities.invokeAndWait(() -> {
      names.accept((JColumnComboBox) field(dlg, "jColCb"));
      ((javax.swing.JFormattedTextField) field(dlg, "jFTF_lambda")).setValue(0.04);
      ((javax.swing.JFormattedTextField) field(dlg, "jFTF_rho")).setValue(rho);
    });
    click((JButton) field(dlg, "jB_save"));
    click((JButton) field(dlg, "jB_exit"));
    return dlg;
  }

  /** Whether the library tree shows the ref in the folder. */
  static boolean inFolder(Object tree, String folder, String ref) {
    javax.swing.tree.TreeModel model = (javax.swing.tree.TreeModel) field(tree, "model");
    for (int ii = 0; ii < model.getChildCount(folder); ii++) {
      if (ref.equals(model.getChild(folder, ii))) return true;
    }
    return false;
  }

  @Test
  public void aSavedUserMaterialIsUnderMyLibraryWhenTheTreesAreBuiltAgain() throws Exception {
    licence(4);
    try {
      DlgValeurUDef dlg = saveNewMaterial(
          names -> ((javax.swing.JTextField) names.getEditor().getEditorComponent()).setText("Test cork"), 110);
      String ref = (String) Ecad2007.getSession("usrcat")
          .createSQLQuery("select REF from M4_USR where NOM_FR = 'Test cork'").uniqueResult();

      // as after a restart, the manager and the layer tool build their trees from the databases
      clickLater(mf.jB_valDefU);
      DlgValeurUDef again = waitWindow(DlgValeurUDef.class, d -> d != dlg);
      Object tree = field(again, "jtrB510int");
      assertTrue(inFolder(tree, "1", ref));
      assertTrue(inFolder(tree, "2", "2,1"));
      click((JButton) field(again, "jB_exit"));
      DlgValeurU tool = new DlgValeurU(new JDialog(), "U", false, selvelix.dialogs.DlgValeurUTest.wall("-4,1,1,3,9", "Wall"));
      tree = field(field(tool, "jTBCb_mat"), "treebiblio");
      assertTrue(inFolder(tree, "1", ref));
      assertTrue(inFolder(tree, "2", "2,1"));
    } finally {
      licence(0);
      sql("delete from M4_USR where NOM_FR = ?", "Test cork");
    }
  }

  // ------------------------------------------------------------------ import/export of my library

  static void sql(String sql, Object... values) {
    Session s = Ecad2007.getSession("usrcat");
    s.beginTransaction();
    org.hibernate.SQLQuery q = s.createSQLQuery(sql);
    for (int ii = 0; ii < values.length; ii++) q.setParameter(ii, values[ii]);
    q.executeUpdate();
    s.getTransaction().commit();
  }

  /** Chooses the file in the file chooser the program opened. */
  public static void choose(File file) throws Exception {
    JDialog dlg = waitWindow(JDialog.class, d -> find(d, javax.swing.JFileChooser.class) != null);
    javax.swing.JFileChooser fc = find(dlg, javax.swing.JFileChooser.class);
    SwingUtilities.invokeAndWait(() -> {
      fc.setSelectedFile(file);
      fc.approveSelection();
    });
  }

  @Test
  public void myLibraryIsExportedAndImportedBack() throws Exception {
    // the My library menu is offered from licence level 3 only: its items are run directly
    assertEquals(null, mf.jMF_help_biblio.getParent());
    int before = usrRows();
    // a row as the material manager saves it (every number set, no stop date)
    sql("insert into M4_USR (NOM_FR, NOM_AL, NOM_IT, NOM_EN, GG, ALPHA, LAMBDA, CC, DD, VMIN, VMAX, H2O, POROSITE,"
        + " EPAISSEUR, NRE, CO2, UBP, SRC, SRCECO, PATTERN, DTSTART, UPDT, RES, POSITION, REF)"
        + " values (?, ?, ?, ?, 0, 0, 0.035, 1030, 30, 0, 0, 0, 0, 0, 0, 0, 0, '', '', '000000ffffff00',"
        + " current_date, current_date, '', '-', '1,900')",
        "Laine export", "Wolle export", "Lana export", "Wool export");

    // export: the library file copied to the chosen file
    File exported = new File(home, "export.mv.db");
    clickLater(mf.jMI_help_biblio_export);
    choose(new File(home, "export"));
    answer(null);
    assertTrue(exported.isFile());
    sql("delete from M4_USR where REF = ?", "1,900");
    assertEquals(before, usrRows());

    // import: the rows of the chosen library added to mine under new refs, and my library reloaded
    clickLater(mf.jMI_help_biblio_import_new);
    choose(exported);
    answer(null);
    assertEquals(before + 1, usrRows());
    String ref = (String) Ecad2007.getSession("usrcat")
        .createSQLQuery("select REF from M4_USR where NOM_EN = 'Wool export'").uniqueResult();
    assertTrue(ref, ref.startsWith("1,"));
    assertTrue(ref, java.util.Arrays.asList(Ecad2007.getMatLibrary().get(ref)).contains("Laine export"));
    // my library's refs (folder 1) leave the catalogue's materials in place
    assertEquals("Béton armé", Ecad2007.getMatLibrary().get("2,1")[1]);
  }

  // ------------------------------------------------------------------ U-value PDF

  /** As DlgElement stores an element of zone 0 with its component. */
  static void element(String idC, String name) {
    DM_Element element = new DM_Element(0, 0);
    element.setElementValue("ID_Z", 0);
    element.setElementValue("ID_F", -1);
    element.setElementValue("ID_O", 0);
    element.setElementValue("ID_V", 0);
    element.setElementValue("CH_E", 0);
    element.setElementValue("ID_C", idC);
    element.setElementValue("NOM_E", name);
    for (String key : new String[] {"TCH_E", "UNE_E", "RSE_E", "DCH_E", "ACH_E", "AR_E", "PE_E", "UP_E", "DP_E"}) {
      element.setElementValue(key, 0.0);
    }
    element.setElementValue("A_E", 10.0);
    element.setElementValue("NUM_E", 1.0);
    element.setElementValue("U_E", 0.2);
    element.setElementValue("AZ_E", Math.PI);
    element.setElementValue("INC_E", Math.PI / 2);
    element.setElementValue("ID_E", new DM_Element(0).getFirstFreeId());
    assertTrue(element.insertIntoTable());
  }

  /** A wall from the U-value tool (concrete 20 cm, mineral wool 16 cm), stored as DlgElement does. */
  static String wall() throws Exception {
    DMpr_Comp comps = Ecad2007.getDMpr_Comp();
    String code = comps.getFirstFreeComponentRef("4,1,1,3");
    DMpr_ValU dm = selvelix.dialogs.DlgValeurUTest.wall("-" + code, "Wall");
    DlgValeurU tool = new DlgValeurU(new JDialog(), "U", false, dm);
    ((JButton) field(tool, "jB_ok")).doClick();
    dm = tool.getDataModule();
    dm.setComponentCode(code);
    assertTrue(dm.insertRowsInProjectTable());
    comps.insertMaterialIntoTable(dm.getDataM4P());
    Ecad2007.eraseDMpr_Comp();
    return code;
  }

  /** A window from the window tool with its proposed glass, frame, spacer and curtain. */
  static String window() throws Exception {
    DMpr_Comp comps = Ecad2007.getDMpr_Comp();
    String code = comps.getFirstFreeComponentRef("4,2,1,3");
    DlgFenetreU tool = new DlgFenetreU(new JDialog(), "W", false, new String[] {Globals.PROJECT_NAME, "-" + code});
    tool.setElementTitle("Window");
    ((JButton) field(tool, "jB_ok")).doClick();
    Map<String, String[]> data = tool.getMaterials();
    Map<String, String[]> fmap = new HashMap<String, String[]>();
    for (String table : new String[] {"m1_ver", "m2_cad", "m3_voil", "m6_icl"}) {
      String[] fen = data.get(table);
      fen[fen.length - 1] = comps.getFirstFreeRefInDataMxP(table, "00");
      fmap.put(table, fen);
    }
    comps.insertMaterialIntoWindowTable(fmap);
    assertTrue(comps.insertComponentIntoWindowTable(code, data, tool.getValues()));
    Ecad2007.eraseDMpr_Comp();
    return code;
  }

  @Test
  public void uValuesOfAllComponentsPrintOnePagePerComponent() throws Exception {
    // a roof with a typed U value and no stored component: nothing to print, as the program says
    element("1,1,1", "Roof typed");
    licence(4);
    try {
      clickLater(mf.jMI_file_print_coeffU);
      assertEquals(Ecad2007.getTraduction("gen").getCodeLan("print_no_valu") + ".", answer(null));
    } finally {
      licence(0);
    }
    DM_Element zone = new DM_Element(0);
    Map<Integer, Envelope> typed = new HashMap<Integer, Envelope>(zone.getElementData());
    typed.values().removeIf(e -> !e.getNom_e().equals("Roof typed"));
    assertTrue(zone.deleteFromTable(typed));

    String wall = wall();
    String window = window();
    element(wall, "Wall south");
    element(wall, "Wall north");
    element(window, "Window south");

    // refused in demo mode
    clickLater(mf.jMI_file_print_coeffU);
    answer(null);

    // the print code behind the gate, as MainFrame runs it
    TreeSet<Envelope> ts = new TreeSet<Envelope>(mf.new CompComparator());
    for (InternalMainFrame imf : Ecad2007.getImf().values()) {
      ts.addAll(new DM_Element(imf.getIdZone(), 0).getElementDataByBitWiseCheck("15,3,127").values());
    }
    assertEquals(2, ts.size());
    int[] pages = {0, ts.size()};
    ArrayList<Component> components = new ArrayList<Component>();
    DMpr_Comp comps = Ecad2007.getDMpr_Comp();
    for (Envelope envelope : ts) {
      String ref = envelope.getId_c();
      if (!ref.split(",")[1].equals("1")) continue;
      assertTrue(comps.checkComponent(ref));
      DMpr_ValU dm = new DMpr_ValU();
      dm.setComponentName(comps.getComponentName(ref));
      dm.setValeurU(comps.getComponentU_C(ref));
      dm.setRAie(comps.getRAie(ref));
      dm.setNLay(comps.getNumbersOfLayers(ref));
      dm.setDimRS(comps.getDimRS(ref));
      dm.setPontTherm(comps.getPontTherm(ref));
      // walls (type 2) and floors (type 3) are shown with their layers reversed
      int type = new ComponentUtils(ref).getType();
      Map<String, Object> shown = new Globals().reverseArrays(comps.getMatDataExt(ref), comps.getDimData(ref),
          comps.getComponentFlags(ref));
      assertEquals(2, type);
      dm.setDlgData((Object[][]) shown.get("data"));
      dm.setDlgd((String[][]) shown.get("dimdata"));
      dm.setDlgFlags((String[][]) shown.get("flags"));
      Calculation calc = new Calculation();
      calc.setData(comps.getMatDataExt(ref));
      calc.setDimData(comps.getDimData(ref));
      calc.setFlags(comps.getComponentFlags(ref));
      calc.setRAie(dm.getRAie());
      calc.setCT(new Config(System.getProperty("conf.file.name")).getPropertyInt("constants", "cT"));
      pages[0]++;
      PrtValeurU page = new PrtValeurU(String.valueOf(type), dm, calc, pages);
      page.setTemps(20, 0);
      components.add(page);
    }
    Vector[] m16 = Ecad2007.getWinLibrary().getVectorDataM16();
    for (Envelope envelope : ts) {
      String ref = envelope.getId_c();
      if (!ref.split(",")[1].equals("2")) continue;
      pages[0]++;
      components.add(new PrtFenetreU(ref, m16, comps.getWindowValues(ref), new Calculation(), pages));
    }
    File pdf = new File(home, "valeurs_u.pdf");
    assertTrue(new PrintUtilities(mf, components).printComponent(pdf.getPath()));
    PdfReader reader = new PdfReader(pdf.getPath());
    assertEquals(2, reader.getNumberOfPages());
    com.lowagie.text.pdf.parser.PdfTextExtractor text = new com.lowagie.text.pdf.parser.PdfTextExtractor(reader);
    assertTrue(text.getTextFromPage(1), text.getTextFromPage(1).contains("Wall"));
    assertTrue(text.getTextFromPage(2), text.getTextFromPage(2).contains("Window"));
    reader.close();
  }
}
