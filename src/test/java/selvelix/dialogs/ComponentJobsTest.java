package selvelix.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import selvelix.DMpr_ValU;
import selvelix.Ecad2007;
import selvelix.Globals;
import selvelix.TestHome;
import selvelix.printdlg.PrtFenetreU;

import core.PrintUtilities;
import eltador.DlgNewFront;
import galvaRia.GalvaRia;
import prisavel.JColumnComboBox;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Component jobs through the element dialog of zone 0: thermal bridges, a component of the
 * U-value tool, a catalogue component, a window component and a shading device (run under xvfb).
 */
public class ComponentJobsTest {

  static InternalMainFrame imf;

  @BeforeClass
  public static void start() throws Exception {
    TestHome.start();
    imf = Ecad2007.getInternalMainFrame(0);
    // a facade for the walls and windows, as the facade tab's popup makes it
    JPopupMenu pm = (JPopupMenu) Gui.get(imf, "jPM_fac");
    Gui.later(() -> {
      for (Component c : pm.getComponents())
        if (c instanceof JMenuItem && "0".equals(c.getName())) ((JMenuItem) c).doClick();
    });
    DlgNewFront front = Gui.showing(DlgNewFront.class);
    Gui.edt(() -> {
      ((JTextField) Gui.get(front, "jTF_nom")).setText("Sud");
      ((JButton) Gui.get(front, "jB_ok")).doClick();
      return null;
    });
  }

  /** Opens a new element of the code as the zone's shape buttons do. */
  static DlgElement newElement(String code) throws Exception {
    Gui.edt(() -> {
      JTabbedPane tabs = (JTabbedPane) Gui.get(imf, "jTP_main");
      tabs.setSelectedComponent((Component) Gui.get(imf, code.startsWith("8") ? "jPa_plan" : code.startsWith("4") ? "jPa_fac" : "jPa_toit"));
      return null;
    });
    Gui.later(() -> {
      DlgElement dlg = new DlgElement(imf, "", true, code);
      dlg.setAsNew(true);
      dlg.setVisible(true);
    });
    return Gui.showing(DlgElement.class);
  }

  static List<?> sql(String sql) {
    return Ecad2007.getSession(Globals.PROJECT_NAME).createSQLQuery(sql).list();
  }

  /** Opens the wall catalogue from the element dialog's component list. */
  static DlgComp wallCatalogue(DlgElement dlg) throws Exception {
    JColumnComboBox cb = (JColumnComboBox) Gui.get(dlg, "jCb_composants");
    Gui.later(() -> cb.setSelectedIndex(2));
    return Gui.showing(DlgComp.class);
  }

  /** Clicks the catalogue tree's rows of the given refs in turn, then Ok. */
  static void choose(DlgComp comp, String... refs) throws Exception {
    GalvaRia tree = (GalvaRia) Gui.get(comp, "jtrBint");
    Gui.edt(() -> {
      for (String ref : refs) {
        tree.setRefSel(ref);
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
      }
      ((JButton) Gui.get(comp, "jB_ok")).doClick();
      return null;
    });
  }

  /** A wall from the catalogue is copied into the project and the element stored with it. */
  @Test
  public void catalogueWallIsCopiedIntoTheProject() throws Exception {
    DlgElement dlg = newElement("4,1,1");
    // concrete 20 cm, EPS 16 cm, rendered (catalogue C2 row 1)
    choose(wallCatalogue(dlg), "4,11");
    // R = 0.13 + 0.04 + 0.01/0.57 + 0.20/2.3 + 0.16/0.038 + 0.02/0.87
    double u = 1 / (0.17 + 0.01 / 0.57 + 0.20 / 2.3 + 0.16 / 0.038 + 0.02 / 0.87);
    Gui.edt(() -> {
      assertEquals(u, (Double) ((JFormattedTextField) Gui.get(dlg, "jFTF_valeurU")).getValue(), 1e-6);
      ((JFormattedTextField) Gui.get(dlg, "jFTF_surface")).setValue(20.0);
      ((JFormattedTextField) Gui.get(dlg, "jFTF_nombre")).setValue(1.0);
      ((JButton) Gui.get(dlg, "jB_ok")).doClick();
      return null;
    });
    Object[] c = (Object[]) sql("select NOM_FR, E from COMPOSANT_M where NOM_FR like 'Béton%'").get(0);
    assertEquals("Béton 20 cm, EPS 16 cm crépi", c[0]);
    Object[] e = (Object[]) sql("select ID_C, A_E, U_E from ENVELOPE where ID_C like '4,1,%' and A_E = 20").get(0);
    assertEquals("4,1,1,3," + c[1], e[0]);
    assertEquals(20.0, ((Number) e[1]).doubleValue(), 0);
    assertEquals(0.22, ((Number) e[2]).doubleValue(), 0.005);

    // the ecological balance of the wall's catalogue materials, behind its licence gate (as the
    // menu opens it from level 2)
    Gui.later(() -> {
      Ecad2007.getDlgKbob().setVisible(true);
      Ecad2007.getMainFrame().updateCalc();
    });
    DlgKBOB kbob = Gui.showing(DlgKBOB.class);
    String shown = Gui.edt(() -> kbob.getListe().getDocument().getText(0, kbob.getListe().getDocument().getLength()));
    // each material has its NRE, CO2 and UBP ("-" marks a missing value), and so has the total
    assertTrue(shown, shown.contains("Béton armé\n4.00\n9'600\n2'400\n") && !shown.contains("\n-\n"));
    String[] total = shown.substring(shown.indexOf("\nTotal\n")).split("\n");
    for (int ii = 5; ii < 8; ii++) assertTrue(shown, Double.parseDouble(total[ii].replace("'", "")) > 0);
    Gui.edt(() -> { kbob.dispose(); return null; });
  }

  /**
   * A wall whose second layer carries the heating (material group 20), clicked before the
   * concrete wall: the concrete wall chosen then has no heating layer, as on its own.
   */
  @Test
  public void catalogueWallChosenAfterAnotherKeepsNoHeatingLayer() throws Exception {
    DlgElement dlg = newElement("4,1,1");
    DlgComp comp = wallCatalogue(dlg);
    // the brick wall (catalogue C2 row 2) with a heating layer in place of its brick
    String brick = Gui.edt(() -> ((String[]) ((GalvaRia) Gui.get(comp, "jtrBint")).getDatamapObject("4,12"))[3].trim());
    Object[] row = Ecad2007.c2_mur.get(brick), heated = row.clone();
    heated[7] = "20,2";
    Ecad2007.c2_mur.put(brick, heated);
    choose(comp, "4,12", "4,11");
    Ecad2007.c2_mur.put(brick, row);
    Gui.edt(() -> {
      assertEquals(-1, ((DMpr_ValU) Gui.get(dlg, "datamodule")).getCoucheCh());
      ((JButton) Gui.get(dlg, "jB_annuler")).doClick();
      return null;
    });
  }

  /** Makes the element's component with the U-value tool (20 cm of concrete) and stores the element. */
  static void uToolElement(String code, String name) throws Exception {
    DlgElement dlg = newElement(code);
    JColumnComboBox cb = (JColumnComboBox) Gui.get(dlg, "jCb_composants");
    Gui.later(() -> cb.setSelectedIndex(1));
    DlgValeurU tool = Gui.showing(DlgValeurU.class);
    Gui.edt(() -> {
      tool.jTF_nom.setText("slab");
      tool.jTBCb_mat.setRefSel("2,1");
      tool.jB_add.doClick();
      tool.dataModel.setValueAt("20", 0, 4);
      tool.jB_ok.doClick();
      return null;
    });
    Gui.edt(() -> {
      ((JTextField) Gui.get(dlg, "jTF_title")).setText(name);
      ((JFormattedTextField) Gui.get(dlg, "jFTF_surface")).setValue(7.0);
      ((JButton) Gui.get(dlg, "jB_ok")).doClick();
      return null;
    });
  }

  /**
   * A wall whose component the U-value tool makes is stored as a facade element, also when
   * a roof component of the same layers and name is already stored.
   */
  @Test
  public void uValueToolComponentKeepsTheElementType() throws Exception {
    uToolElement("1,1,1", "slab roof");
    uToolElement("4,1,1", "slab wall");
    Object[] e = (Object[]) sql("select ID_C, INC_E from ENVELOPE where NOM_E = 'slab wall'").get(0);
    assertTrue(String.valueOf(e[0]), ((String) e[0]).startsWith("4,1,1,3,"));
    assertEquals(Math.PI / 2, ((Number) e[1]).doubleValue(), 1e-9);
  }

  /**
   * The window tool computes U_w from the glass, frame and spacer chosen, prints the
   * window sheet to PDF, and the window component is stored and used by the element.
   */
  @Test
  public void windowToolStoresTheWindow() throws Exception {
    DlgElement dlg = newElement("4,2,1");
    JColumnComboBox cb = (JColumnComboBox) Gui.get(dlg, "jCb_composants");
    Gui.later(() -> cb.setSelectedIndex(1));
    DlgFenetreU fen = Gui.showing(DlgFenetreU.class);
    File pdf = File.createTempFile("window", ".pdf");
    Gui.edt(() -> {
      // triple glazing Ug 0.7, g 0.5 in a PVC frame Uf 1.2, Ff 0.3, warm-edge spacer psi 0.05
      Gui.pick(fen.jTBCb_ver, "1,3");
      Gui.pick(fen.jTBCb_cad, "1,3");
      Gui.pick(fen.jTBCb_icl, "1,3");
      // Uw = (1 - Ff) Ug + Ff Uf + Lr psi, with the default spacer length Lr 3.5 m/m2
      assertEquals("1.02", fen.jLa_U.getText());
      fen.jB_ok.doClick();
      return null;
    });
    Gui.edt(() -> {
      ((JFormattedTextField) Gui.get(dlg, "jFTF_surface")).setValue(4.0);
      ((JFormattedTextField) Gui.get(dlg, "jFTF_nombre")).setValue(2.0);
      ((JButton) Gui.get(dlg, "jB_ok")).doClick();
      return null;
    });
    Object[] w = (Object[]) sql("select U_C, UG_C, G_C, UF_C, FF_C, UI_C, REF_M1 from COMPOSANT_W where REF_M1 = '1,3'").get(0);
    assertEquals(1.02, ((Number) w[0]).doubleValue(), 1e-9);
    assertEquals("[0.7, 0.5, 1.2, 0.3, 0.05, 1,3]", Arrays.toString(Arrays.copyOfRange(w, 1, 7)));
    Object[] e = (Object[]) sql("select A_E, NUM_E, U_E from ENVELOPE where ID_C like '4,2,%' and A_E = 4").get(0);
    assertEquals("[4.0, 2.0, 1.02]", Arrays.toString(e));

    // the window sheet of the stored window, as the tool's print button makes it (to a file of
    // ours, without opening a viewer)
    String code = (String) sql("select ID_C from ENVELOPE where ID_C like '4,2,%' and A_E = 4").get(0);
    Gui.edt(() -> {
      // wvalue as the tool holds it: Ug, g, psi, Lr, Uf, Ff, Fc
      PrtFenetreU prt = new PrtFenetreU(code, Ecad2007.getWinLibrary().getVectorDataM16(),
          new double[] {0.7, 0.5, 0.05, 3.5, 1.2, 0.3, 0}, new core.Calculation());
      PrintUtilities pu = new PrintUtilities(dlg, prt);
      pu.scaleToFit(true);
      assertTrue(pu.printComponent(pdf.getPath()));
      return null;
    });
    assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
    pdf.delete();
  }

  /**
   * The window tool's print button writes the sheet of a window not yet stored, with the
   * name and parts the tool shows. Printing is behind the licence: at level 0 the button is off.
   */
  @Test
  public void windowSheetOfANewWindowPrints() throws Exception {
    DlgElement dlg = newElement("4,2,1");
    JColumnComboBox cb = (JColumnComboBox) Gui.get(dlg, "jCb_composants");
    Gui.later(() -> cb.setSelectedIndex(1));
    DlgFenetreU fen = Gui.showing(DlgFenetreU.class);
    assertTrue(!fen.jB_print.isEnabled());
    Gui.edt(() -> { fen.jB_esc.doClick(); return null; });
    // behind the gate: the levels an activation leaves
    Ecad2007.setLicenseLevel(4);
    Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("fLevel", "4");
    try {
      Gui.later(() -> cb.setSelectedIndex(1));
      DlgFenetreU tool = Gui.showing(DlgFenetreU.class);
      Gui.edt(() -> {
        Gui.pick(tool.jTBCb_ver, "1,2");
        Gui.pick(tool.jTBCb_cad, "1,2");
        Gui.pick(tool.jTBCb_icl, "1,2");
        return null;
      });
      File pdf = Gui.printTo(tool.jB_print::doClick, tool, dlg);
      com.lowagie.text.pdf.PdfReader reader = new com.lowagie.text.pdf.PdfReader(pdf.getPath());
      String text = new com.lowagie.text.pdf.parser.PdfTextExtractor(reader).getTextFromPage(1);
      reader.close();
      String glass = ((String[]) tool.jTBCb_ver.getSelectedItem())[0];
      assertTrue(text, text.contains(tool.jTF_nom.getText()) && text.contains(glass) && text.contains(tool.jLa_U.getText()));
      Gui.edt(() -> { tool.jB_esc.doClick(); return null; });
    } finally {
      Ecad2007.setLicenseLevel(0);
      Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("fLevel", "0");
      Gui.edt(() -> { dlg.dispose(); return null; });
    }
  }

  /**
   * Printing the window sheet onto a PDF file that exists, the user closes the question
   * whether to overwrite it: the file is kept as it was.
   */
  @Test
  public void windowSheetKeepsAnExistingFileWhenTheOverwriteIsRefused() throws Exception {
    DlgElement dlg = newElement("4,2,1");
    JColumnComboBox cb = (JColumnComboBox) Gui.get(dlg, "jCb_composants");
    File pdf = new File(Files.createTempDirectory("print").toFile(), "sheet.pdf");
    Files.write(pdf.toPath(), "kept".getBytes("ISO-8859-1"));
    // behind the gate: the levels an activation leaves
    Ecad2007.setLicenseLevel(4);
    Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("fLevel", "4");
    try {
      Gui.later(() -> cb.setSelectedIndex(1));
      DlgFenetreU tool = Gui.showing(DlgFenetreU.class);
      Gui.later(tool.jB_print::doClick);
      Window chooser = Gui.showing(javax.swing.JDialog.class, tool, dlg);
      javax.swing.JFileChooser fc = selvelix.JobsTestSupport.find(chooser, javax.swing.JFileChooser.class);
      Gui.edt(() -> { fc.setSelectedFile(pdf); fc.approveSelection(); return null; });
      Window prompt = null;
      for (int ii = 0; ii < 200 && prompt == null; ii++) {
        for (Window w : Window.getWindows())
          if (w.isShowing() && selvelix.JobsTestSupport.find(w, javax.swing.JOptionPane.class) != null) prompt = w;
        Thread.sleep(50);
      }
      Window question = prompt;
      Gui.edt(() -> { question.dispatchEvent(new java.awt.event.WindowEvent(question, java.awt.event.WindowEvent.WINDOW_CLOSING)); return null; });
      Gui.edt(() -> null);
      Gui.edt(() -> null);
      assertEquals("kept", new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1"));
      Gui.edt(() -> { tool.jB_esc.doClick(); return null; });
    } finally {
      Ecad2007.setLicenseLevel(0);
      Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("fLevel", "0");
      Gui.edt(() -> { dlg.dispose(); return null; });
    }
  }

  /** A bridge from the catalogue (its first entry), made with the bridge button of the zone's tab. */
  static void bridge(String tab, String button, String name, double length) throws Exception {
    Gui.edt(() -> {
      ((JTabbedPane) Gui.get(imf, "jTP_main")).setSelectedComponent((Component) Gui.get(imf, tab));
      return null;
    });
    Gui.later(((JButton) Gui.get(imf, button))::doClick);
    DlgElement dlg = Gui.showing(DlgElement.class);
    JColumnComboBox cb = (JColumnComboBox) Gui.get(dlg, "jCb_composants");
    Gui.later(() -> cb.setSelectedIndex(1));
    DlgComp comp = Gui.showing(DlgComp.class);
    javax.swing.JTable rows = selvelix.JobsTestSupport.find((GalvaRia) Gui.get(comp, "jtrBint"), javax.swing.JTable.class);
    selvelix.JobsTestSupport.mouse(rows, 5, 5, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED);
    Gui.edt(() -> { ((JButton) Gui.get(comp, "jB_ok")).doClick(); return null; });
    Gui.edt(() -> {
      ((JTextField) Gui.get(dlg, "jTF_title")).setText(name);
      ((JFormattedTextField) Gui.get(dlg, "jFTF_surface")).setValue(length);
      ((JButton) Gui.get(dlg, "jB_ok")).doClick();
      return null;
    });
  }

  /** File › Print › the form's item: the pages of the PDF written, or -1 when a message refuses the print. */
  static int print(String item) throws Exception {
    File pdf = Gui.printTo(((JMenuItem) Gui.get(Ecad2007.getMainFrame(), item))::doClick);
    if (pdf == null) return -1;
    if (!pdf.exists()) return 0;
    com.lowagie.text.pdf.PdfReader reader = new com.lowagie.text.pdf.PdfReader(pdf.getPath());
    int pages = reader.getNumberOfPages();
    reader.close();
    return pages;
  }

  /** Chooses the calculation mode in the project bar's combo, with the click that has it stored. */
  static void mode(JColumnComboBox calc, String mode) throws Exception {
    Gui.edt(() -> {
      selvelix.JobsTestSupport.mouseClick(calc);
      calc.setSelectedId(mode);
      return null;
    });
  }

  /**
   * The global justification of a building with a linear and a point bridge made in
   * the element dialog (stored without an azimuth), in 2016 and 2009 modes.
   */
  @Test
  public void globalJustificationWithBridges() throws Exception {
    bridge("jPa_fac", "jB_select_facade_pont_lineaire", "balcony", 11.0);
    bridge("jPa_toit", "jB_select_toit_ponts_ponctuels", "beam", 5.0);
    // refused in demo mode
    assertEquals(-1, print("jMI_file_print_justificatif_g"));
    // behind the gate: the levels an activation leaves
    Ecad2007.setLicenseLevel(4);
    Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("fLevel", "4");
    JColumnComboBox calc = (JColumnComboBox) Gui.get(Ecad2007.getMainFrame(), "jColCb_calc");
    try {
      for (String mode : new String[] {"7", "5"}) {
        mode(calc, mode);
        assertTrue(mode, print("jMI_file_print_justificatif_g") > 0);
      }
    } finally {
      mode(calc, "7");
      Ecad2007.setLicenseLevel(0);
      Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("fLevel", "0");
    }
  }

  /**
   * A project with a linear and a point bridge from the catalogue, saved with
   * File › Save and opened again with File › Open, has the bridges' components back.
   */
  @Test
  public void bridgesKeepTheirComponentsThroughSaveAndOpen() throws Exception {
    bridge("jPa_fac", "jB_select_facade_pont_lineaire", "psi bridge", 12.0);
    bridge("jPa_toit", "jB_select_toit_ponts_ponctuels", "chi bridge", 3.0);
    List<?> stored = sql("select A, B, C, D, E, NOM_FR from COMPOSANT_P order by A, B, C, D, E");
    File pro = new File(Files.createTempDirectory("pro").toFile(), "bridges.pro");
    // Save and Open are behind the gate: the levels an activation leaves
    CebSolarJobsTest.licence(4);
    try {
      Gui.later(((JMenuItem) Gui.get(Ecad2007.getMainFrame(), "jMI_file_save"))::doClick);
      selvelix.LibraryJobsTest.choose(pro);
      Gui.later(((JMenuItem) Gui.get(Ecad2007.getMainFrame(), "jMI_file_open"))::doClick);
      selvelix.JobsTestSupport.answer(null);
      selvelix.LibraryJobsTest.choose(pro);
      Gui.edt(() -> null);
    } finally {
      CebSolarJobsTest.licence(0);
      imf = Ecad2007.getInternalMainFrame(0);
    }
    // the opened project's zone has no facade chosen: choose it again in the facade tab's popup
    JPopupMenu pm = (JPopupMenu) Gui.get(imf, "jPM_fac");
    Gui.edt(() -> {
      for (Component c : pm.getComponents())
        if (c instanceof JMenuItem && Integer.parseInt(c.getName()) > 3) ((JMenuItem) c).doClick();
      return null;
    });
    List<?> opened = sql("select A, B, C, D, E, NOM_FR from COMPOSANT_P order by A, B, C, D, E");
    assertEquals(Arrays.deepToString(stored.toArray()), Arrays.deepToString(opened.toArray()));
    // the bridge elements show their catalogue component again
    List<String> names = new java.util.ArrayList<String>();
    for (Object code : sql("select ID_C from ENVELOPE where NOM_E in ('psi bridge', 'chi bridge') order by ID_C"))
      names.add(Ecad2007.getDMpr_Comp().getComponentName((String) code));
    assertEquals("[Poutre acier traversant l'isolation du toit, Balcon avec rupture thermique]", names.toString());
  }

  /** Enters the field, types the text and leaves it, as the user does. */
  static void type(javax.swing.JTextField f, String text) {
    for (FocusListener l : f.getFocusListeners()) l.focusGained(new FocusEvent(f, FocusEvent.FOCUS_GAINED));
    f.setText(text);
    for (FocusListener l : f.getFocusListeners()) l.focusLost(new FocusEvent(f, FocusEvent.FOCUS_LOST));
  }

  /**
   * Values typed into a new window's fields are kept, with the library entries on their
   * own-values row, and U_w counts the typed spacer psi.
   */
  @Test
  public void windowToolKeepsTypedValues() throws Exception {
    DlgElement dlg = newElement("4,2,1");
    JColumnComboBox cb = (JColumnComboBox) Gui.get(dlg, "jCb_composants");
    Gui.later(() -> cb.setSelectedIndex(1));
    DlgFenetreU fen = Gui.showing(DlgFenetreU.class);
    Gui.edt(() -> {
      type(fen.jTF_UG, "0.6");
      type(fen.jTF_G, "0.55");
      type(fen.jTF_UI, "0.04");
      type(fen.jTF_UF, "1.0");
      type(fen.jTF_FF, "0.25");
      // Uw = 0.75 x 0.6 + 0.25 x 1.0 + 3.5 x 0.04
      assertEquals("0.84", fen.jLa_U.getText());
      assertEquals("[0.60, 0.55, 0.04, 1.00, 0.25]", Arrays.toString(new String[] {fen.jTF_UG.getText(),
          fen.jTF_G.getText(), fen.jTF_UI.getText(), fen.jTF_UF.getText(), fen.jTF_FF.getText()}));
      // the glass, spacer and frame lists show their own-values row, not a product of other values
      for (eltador.GalvaRiaComboBox lib : new eltador.GalvaRiaComboBox[] {fen.jTBCb_ver, fen.jTBCb_icl, fen.jTBCb_cad})
        assertEquals(0, selvelix.Globals.getDoubleValue(((String[]) lib.getSelectedItem())[1]), 0);
      fen.jB_ok.doClick();
      return null;
    });
    Gui.edt(() -> {
      ((JFormattedTextField) Gui.get(dlg, "jFTF_surface")).setValue(3.0);
      ((JFormattedTextField) Gui.get(dlg, "jFTF_nombre")).setValue(1.0);
      ((JButton) Gui.get(dlg, "jB_ok")).doClick();
      return null;
    });
    Object[] w = (Object[]) sql("select U_C, UG_C, G_C, UF_C, FF_C, UI_C from COMPOSANT_W where UG_C = 0.6").get(0);
    assertEquals("[0.84, 0.6, 0.55, 1.0, 0.25, 0.04]", Arrays.toString(w));
  }

  /** Types the value into the field and leaves it, as the user does (the field commits it after its focus-lost handlers). */
  static void type(JFormattedTextField f, double v) {
    f.setText(String.valueOf(v));
    for (FocusListener l : f.getFocusListeners()) l.focusLost(new FocusEvent(f, FocusEvent.FOCUS_LOST));
  }

  /** A new overhang is stored with its angle and linked to the window element, which is saved with the count its dialog shows. */
  @Test
  public void shadingIsStoredAndLinkedToTheWindow() throws Exception {
    DlgElement dlg = newElement("4,2,1");
    JColumnComboBox cb = (JColumnComboBox) Gui.get(dlg, "jCb_ombrages");
    Gui.later(() -> cb.setSelectedIndex(2));
    DlgShade shade = Gui.showing(DlgShade.class);
    Gui.edt(() -> {
      // overhang 1 m deep over a window 2 m high
      type((JFormattedTextField) Gui.get(shade, "jTF_T"), 1.0);
      type((JFormattedTextField) Gui.get(shade, "jTF_H"), 2.0);
      assertEquals(String.valueOf(Math.round(Math.toDegrees(Math.atan(1 / 2.0)))), shade.getAOH());
      ((JButton) Gui.get(shade, "jB_ok")).doClick();
      return null;
    });
    Gui.edt(() -> {
      ((JFormattedTextField) Gui.get(dlg, "jFTF_valeurU")).setValue(1.0);
      ((JFormattedTextField) Gui.get(dlg, "jFTF_surface")).setValue(2.0);
      // the count keeps the 1.0 the dialog shows
      ((JButton) Gui.get(dlg, "jB_ok")).doClick();
      return null;
    });
    // the dialog opened once and is closed
    assertTrue(Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof DlgShade && w.isShowing()));
    // stored as depth T and window height HW = 2 H
    Object[] o = (Object[]) sql("select T, HW, CODE_O from SHADE").get(0);
    assertEquals("[1.0, 4.0]", Arrays.toString(Arrays.copyOf(o, 2)));
    assertEquals(o[2], String.valueOf(sql("select ID_O from ENVELOPE where A_E = 2").get(0)));
  }
}
