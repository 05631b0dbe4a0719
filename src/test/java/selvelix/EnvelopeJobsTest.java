package selvelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static selvelix.JobsTestSupport.*;

import core.hibernate.pro.db.Envelope;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Collection;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import eltador.DlgNewFront;
import eltador.ShapeButton;
import galvaRia.GalvaRia;
import prisavel.JColumnComboBox;
import selvelix.dialogs.DlgComp;
import selvelix.dialogs.DlgElement;
import selvelix.dialogs.InternalMainFrame;

/**
 * Envelope jobs through the started program, on zone 0 of one program run, in
 * name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EnvelopeJobsTest {

  static MainFrame mf;
  static InternalMainFrame imf;

  @BeforeClass
  public static void start() throws Exception {
    mf = TestHome.start();
    building();
    imf = Ecad2007.getInternalMainFrame(0);
  }

  static Collection<Envelope> elements() {
    return new DB_Element("int", 0).getElementData().values();
  }

  static Envelope named(String name) {
    return elements().stream().filter(e -> name.equals(e.getNom_e())).findFirst().orElse(null);
  }

  static void tab(int index) throws Exception {
    edt(() -> ((JTabbedPane) field(imf, "jTP_main")).setSelectedIndex(index));
  }

  /** Types the text into the field and leaves it (the field commits what was typed). */
  static void type(JFormattedTextField field, String text) {
    field.setText(text);
    try {
      field.commitEdit();
    } catch (java.text.ParseException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Fills the element dialog the program opened and presses OK. */
  static void fillElement(String name, String area, String u) throws Exception {
    DlgElement dlg = waitFor(DlgElement.class);
    edt(() -> {
      ((JTextField) field(dlg, "jTF_title")).setText(name);
      type((JFormattedTextField) field(dlg, "jFTF_surface"), area);
      type((JFormattedTextField) field(dlg, "jFTF_valeurU"), u);
      ((JButton) field(dlg, "jB_ok")).doClick();
    });
    edt(() -> { });
  }

  /** A linear thermal bridge of the south facade, chosen from the catalogue, is stored with its length and psi and raises Qh. */
  @Test
  public void bridge() throws Exception {
    double qh0 = qh();
    tab(2);
    edt(() -> facadeMenu(4).doClick()); // select facade "Sud"
    clickLater((JButton) field(imf, "jB_select_facade_pont_lineaire"));
    DlgElement dlg = waitFor(DlgElement.class);
    JColumnComboBox components = (JColumnComboBox) field(dlg, "jCb_composants");
    SwingUtilities.invokeLater(() -> components.setSelectedIndex(1));
    DlgComp catalogue = waitFor(DlgComp.class);
    String[] ref = new String[1];
    edt(() -> {
      GalvaRia tree = (GalvaRia) field(catalogue, "jtrBint");
      // the user picks the balcony with thermal break in the list
      for (Object row : ((DM_Comp) field(catalogue, "dm_comp")).getVectorData()) {
        String[] r = (String[]) row;
        if ("4,4,2,1".equals(r[3])) tree.setRefSel(r[r.length - 1]);
      }
      ref[0] = "4,4,2,1";
      ((JButton) field(catalogue, "jB_ok")).doClick();
    });
    edt(() -> { });
    double psi = Globals.getDoubleValue(Ecad2007.c3_pthl.get(ref[0])[5]);
    edt(() -> {
      ((JTextField) field(dlg, "jTF_title")).setText("eave");
      type((JFormattedTextField) field(dlg, "jFTF_surface"), "20");
      ((JButton) field(dlg, "jB_ok")).doClick();
    });
    edt(() -> { });
    Envelope bridge = named("eave");
    assertNotNull(bridge);
    assertTrue(bridge.getId_c().startsWith("4,4,"));
    assertEquals(4, bridge.getId_f().intValue());
    assertEquals(20, bridge.getA_e(), 1e-9);
    assertEquals(psi, bridge.getU_e(), 0.005);
    assertTrue(qh() > qh0);
  }

  /** The component catalogue closed with its window's close button leaves the event queue as it found it; the element, cancelled, adds nothing. */
  @Test
  public void catalogueClosed() throws Exception {
    int count = elements().size();
    tab(2);
    edt(() -> facadeMenu(4).doClick()); // select facade "Sud"
    clickLater((JButton) field(imf, "jB_select_facade_pont_lineaire"));
    DlgElement dlg = waitFor(DlgElement.class);
    EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
    JColumnComboBox components = (JColumnComboBox) field(dlg, "jCb_composants");
    SwingUtilities.invokeLater(() -> components.setSelectedIndex(1));
    DlgComp catalogue = waitFor(DlgComp.class);
    queue.postEvent(new WindowEvent(catalogue, WindowEvent.WINDOW_CLOSING));
    edt(() -> { });
    assertFalse(catalogue.isShowing());
    assertSame(queue, Toolkit.getDefaultToolkit().getSystemEventQueue());
    edt(() -> ((JButton) field(dlg, "jB_annuler")).doClick());
    edt(() -> { });
    assertEquals(count, elements().size());
  }

  /** Clicks the list row of the element (column 5 of the list model holds its id). */
  static void select(JTable table, int idE) {
    for (int ii = 0; ii < table.getRowCount(); ii++)
      if (String.valueOf(idE).equals(String.valueOf(table.getModel().getValueAt(ii, 5))))
        table.setRowSelectionInterval(ii, ii);
    table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
  }

  /**
   * Copy and paste in the roof list add "<name>_copy", the list sorts by name both ways;
   * delete removes the copy after the confirmation.
   */
  @Test
  public void elementLists() throws Exception {
    tab(1);
    JTable roofs = (JTable) field(imf, "jTbl_toiture");
    double qh0 = qh();
    edt(() -> {
      select(roofs, named("pitched roof").getId_e());
      ((JButton) field(imf, "jB_copier_toitures")).doClick();
      ((JButton) field(imf, "jB_coller_toitures")).doClick();
    });
    Envelope copy = named("pitched roof_copy");
    assertNotNull(copy);
    assertEquals(100, copy.getA_e(), 1e-9);
    assertTrue(qh() > qh0);

    // the name column's sort button cycles up, down, none, and the two directions order the list oppositely
    JButton byName = (JButton) field(imf, "jB_toit_liste_icon");
    String[] first = new String[3];
    int[] orders = {2, -2, 0};
    for (int ii = 0; ii < 3; ii++) {
      edt(() -> mouseClick(byName));
      assertEquals(orders[ii], imf.getOrders()[2]);
      first[ii] = String.valueOf(roofs.getModel().getValueAt(0, 1));
    }
    assertNotEquals(first[0], first[1]);

    edt(() -> select(roofs, copy.getId_e()));
    clickLater((JButton) field(imf, "jB_supprimer_toitures"));
    answer(null);
    edt(() -> { });
    assertEquals(null, named("pitched roof_copy"));
    assertNotNull(named("pitched roof"));
    assertEquals(qh0, qh(), 1e-9);
  }

  @SuppressWarnings("unchecked")
  static JMenuItem facadeMenu(int key) {
    return ((Map<Integer, JMenuItem>) field(imf, "jMI_front")).get(key);
  }

  /** Answers the facade dialog the program opened: name, orientation index, OK. */
  static void fillFront(String name, int orientation) throws Exception {
    DlgNewFront dlg = waitFor(DlgNewFront.class);
    edt(() -> {
      if (name != null) dlg.setFrontName(name);
      if (orientation >= 0) dlg.setOrientationId(orientation);
      ((JButton) field(dlg, "jB_ok")).doClick();
    });
    edt(() -> { });
  }

  /** The facade dialog closed with its window's close button, or with Cancel, adds nothing and leaves the event queue as it found it. */
  @Test
  public void facadeDialogClosed() throws Exception {
    tab(2);
    int facades = new DB_Facade(0).getRows().size();
    EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
    clickLater(facadeMenu(0));
    DlgNewFront dlg = waitFor(DlgNewFront.class);
    queue.postEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING));
    edt(() -> { });
    assertSame(queue, Toolkit.getDefaultToolkit().getSystemEventQueue());
    clickLater(facadeMenu(0));
    DlgNewFront again = waitFor(DlgNewFront.class);
    edt(() -> ((JButton) field(again, "jB_esc")).doClick());
    edt(() -> { });
    assertSame(queue, Toolkit.getDefaultToolkit().getSystemEventQueue());
    assertEquals(facades, new DB_Facade(0).getRows().size());
  }

  /**
   * A facade is added; the south facade is duplicated with its elements, a wall pasted on
   * the copy takes the name "wall_copy", the copy turned east gives its elements that azimuth,
   * renamed it keeps its orientation, and deleted it goes with its elements. Each command that
   * changes elements recalculates.
   */
  /**
   * The ground factor b of a floor element in the older modes (the EN ISO 13370 tables, B' of
   * 1 m): each band of U and depth reads its own table value.
   */
  @Test
  public void floorGroundFactorInTheOlderModes() throws Exception {
    int mode = Ecad2007.getIntCalcmod();
    try {
      Ecad2007.setCalcmod(1);
      assertEquals(0.65, new core.Calc_EX(0).getQElement(8, 16, 64, 0.5, 0, 10, 0, 1, 0, 0, 0, 0.4, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)[2][1], 1e-9);
      Ecad2007.setCalcmod(2);
      assertEquals(0.57, new core.Calc_EX(0).getQElement(8, 16, 64, 0.4, 0, 10, 0, 1, 0, 0, 0, 3.0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)[2][1], 1e-9);
    } finally {
      Ecad2007.setCalcmod(mode);
    }
  }

  /** Component codes of different part counts, as the element dialog compares them, are not equal. */
  @Test
  public void codesOfDifferentLengthsAreNotEqual() {
    assertFalse(new core.ComponentUtils("4,1,1,3").equalsBitWise("4,1,1,3,5"));
    assertFalse(new core.ComponentUtils("4,1,1,3,5").equalsBitWise("4,1,1,3", 0));
  }

  @Test
  public void facades() throws Exception {
    tab(2);
    edt(() -> facadeMenu(4).doClick()); // select facade "Sud"
    clickLater(facadeMenu(0));
    fillFront("Nord", 1);
    Map<Integer, Object[]> rows = new DB_Facade(0).getRows();
    int north = rows.entrySet().stream().filter(e -> "Nord".equals(e.getValue()[0])).findFirst().get().getKey();
    assertEquals(1, rows.get(north)[1]);

    edt(() -> facadeMenu(4).doClick());
    double qh0 = qh();
    long onSouth = elements().stream().filter(e -> e.getId_f() == 4).count();
    clickLater(facadeMenu(2));
    fillFront(null, -1);
    rows = new DB_Facade(0).getRows();
    int copy = rows.entrySet().stream().filter(e -> "Sud_copy".equals(e.getValue()[0])).findFirst().get().getKey();
    assertEquals(rows.get(4)[1], rows.get(copy)[1]);
    assertEquals(onSouth, elements().stream().filter(e -> e.getId_f() == copy).count());
    assertNotEquals(qh0, qh(), 1e-9);

    JTable walls = (JTable) field(imf, "jTbl_facade");
    int wall = elements().stream().filter(e -> e.getId_f() == copy && "wall".equals(e.getNom_e())).findFirst().get().getId_e();
    edt(() -> {
      select(walls, wall);
      ((JButton) field(imf, "jB_copier_facade")).doClick();
      ((JButton) field(imf, "jB_coller_facade")).doClick();
    });
    Envelope pasted = named("wall_copy");
    assertNotNull(pasted);
    assertEquals(copy, pasted.getId_f().intValue());

    double qh1 = qh();
    clickLater(facadeMenu(1)); // modify the copy: east
    fillFront(null, 3);
    assertEquals(3, new DB_Facade(0).getRows().get(copy)[1]);
    for (Envelope e : elements())
      if (e.getId_f() == copy) assertEquals(Math.PI / 2, e.getAz_e(), 1e-9);
    assertNotEquals(qh1, qh(), 1e-9);
    clickLater(facadeMenu(1)); // rename only
    fillFront("Ost", -1);
    assertEquals(3, new DB_Facade(0).getRows().get(copy)[1]);

    clickLater(facadeMenu(3)); // delete the current facade, the copy
    answer(null);
    edt(() -> { });
    assertFalse(new DB_Facade(0).getRows().containsKey(copy));
    assertEquals(0, elements().stream().filter(e -> e.getId_f() == copy).count());
    assertEquals(onSouth, elements().stream().filter(e -> e.getId_f() == 4).count());
    assertEquals(qh0, qh(), 1e-9);
  }

  /** A flat roof added through its shape button is stored with its area and U, and raises Qh. */
  @Test
  public void roofElement() throws Exception {
    double qh0 = qh();
    tab(1);
    ShapeButton flat = (ShapeButton) field(imf, "jB_select_toit_c_ext");
    Shape shape = (Shape) field(flat, "shape1");
    Point p = null;
    for (int x = 0; p == null && x < flat.getWidth(); x++)
      for (int y = 0; p == null && y < flat.getHeight(); y++)
        if (shape.contains(x, y)) p = new Point(x, y);
    Point at = p;
    SwingUtilities.invokeLater(() -> {
      flat.dispatchEvent(new MouseEvent(flat, MouseEvent.MOUSE_MOVED, 0, 0, at.x, at.y, 0, false));
      flat.dispatchEvent(new MouseEvent(flat, MouseEvent.MOUSE_PRESSED, 0, 0, at.x, at.y, 1, false));
    });
    fillElement("flat roof", "50", "0.25");
    Envelope roof = named("flat roof");
    assertNotNull(roof);
    assertTrue(roof.getId_c().startsWith("1,1,"));
    assertEquals(50, roof.getA_e(), 1e-9);
    assertEquals(0.25, roof.getU_e(), 1e-9);
    assertTrue(qh() > qh0);
  }

  /**
   * Facade elements belong to the facade chosen. Once the last facade is deleted, no facade
   * is chosen: the calculation runs, and the wall's shape button, pointed at while it was enabled,
   * opens no element dialog. Runs last, as it deletes every facade.
   */
  @Test
  public void wallShapeWaitsForAChosenFacade() throws Exception {
    tab(2);
    edt(() -> facadeMenu(4).doClick());
    ShapeButton wall = (ShapeButton) field(imf, "jB_select_facade_c_ext");
    Shape shape = (Shape) field(wall, "shape1");
    Point p = null;
    for (int x = 0; p == null && x < wall.getWidth(); x++)
      for (int y = 0; p == null && y < wall.getHeight(); y++)
        if (shape.contains(x, y)) p = new Point(x, y);
    mouse(wall, p.x, p.y, MouseEvent.MOUSE_MOVED);
    for (int id : new DB_Facade(0).getRows().keySet().toArray(new Integer[0])) {
      edt(() -> facadeMenu(id).doClick());
      clickLater(facadeMenu(3));
      answer(null);
      edt(() -> { });
    }
    assertTrue(new DB_Facade(0).getRows().isEmpty());
    edt(() -> mf.updateCalc());
    assertFalse(wall.isEnabled());
    mouse(wall, p.x, p.y, MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED);
    Thread.sleep(300);
    DlgElement[] shown = new DlgElement[1];
    edt(() -> {
      for (java.awt.Window w : java.awt.Window.getWindows())
        if (w instanceof DlgElement && w.isShowing()) shown[0] = (DlgElement) w;
      if (shown[0] != null) shown[0].dispose();
    });
    assertEquals(null, shown[0]);
  }

  /**
   * A flat roof under an unheated attic: its shape button offers the attic as neighbour,
   * and the roof is stored against it, losing less than the same roof against outside air.
   */
  @Test
  public void roofUnderUnheatedAttic() throws Exception {
    edt(() -> mf.updateCalc());
    double qh0 = qh();
    tab(1);
    ShapeButton button = (ShapeButton) field(imf, "jB_select_toit_c_n_ch");
    Shape shape = (Shape) field(button, "shape1");
    Point p = null;
    for (int x = 0; p == null && x < button.getWidth(); x++)
      for (int y = 0; p == null && y < button.getHeight(); y++)
        if (shape.contains(x, y)) p = new Point(x, y);
    Point at = p;
    SwingUtilities.invokeLater(() -> {
      button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_MOVED, 0, 0, at.x, at.y, 0, false));
      button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, 0, at.x, at.y, 1, false));
    });
    DlgElement dlg = waitFor(DlgElement.class);
    JColumnComboBox neighbours = (JColumnComboBox) field(dlg, "jCb_voisinage");
    String[] attic = new String[1];
    edt(() -> {
      for (int ii = 0; ii < neighbours.getItemCount(); ii++)
        if (((String[]) neighbours.getItemAt(ii))[1].equals("Combles non chauffés")) attic[0] = ((String[]) neighbours.getItemAt(ii))[0];
    });
    assertNotNull(attic[0]);
    edt(() -> neighbours.setSelectedId(attic[0]));
    fillElement("attic ceiling", "50", "0.25");
    Envelope roof = named("attic ceiling");
    assertNotNull(roof);
    assertTrue(roof.getId_c().startsWith("1,1,4"));
    assertEquals(2, roof.getId_v().intValue());
    assertTrue(qh() > qh0);
    // b of the attic (EN ISO 13789) from its U towards outside, area ratio, mean height and air change
    double hue = 5 * 1.4 + 1.2 * 0.34 * 3;
    double[][] res = (double[][]) new DM_Element(0).getCalcE(roof).get("res_E");
    assertEquals(Math.round(hue / (0.25 + hue) * 100) / 100.0, res[2][1], 1e-9);
  }
}
