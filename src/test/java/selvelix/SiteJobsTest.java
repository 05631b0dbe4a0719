package selvelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static selvelix.JobsTestSupport.*;

import core.hibernate.pro.dao.HibernateProDao;
import core.hibernate.pro.db.Envelope;
import core.hibernate.pro.db.Pro;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import eltador.CompassCard;
import eltador.CompassCard2016;
import eltador.DlgCompassCard;
import eltador.DlgCompassCard2016;
import selvelix.dialogs.DlgHorizon2016;

/**
 * Site jobs through the started program: climate station, far horizon,
 * turning the building. The tests act in name order on the main window of one program run
 * (the turns come last, they move the south window).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SiteJobsTest {

  static MainFrame mf;

  @BeforeClass
  public static void start() throws Exception {
    mf = TestHome.start();
    building();
  }

  static Pro pro() {
    return new HibernateProDao().getPro(Ecad2007.ID_B);
  }

  /** A colder station is stored with its altitude and raises Qh. */
  @Test
  public void station() throws Exception {
    double qh0 = qh();
    edt(() -> {
      mouseClick(mf.jColCb_met);
      mf.jColCb_met.setSelectedId("2,0");
    });
    assertEquals("2,0,SIA 381/1", pro().getMet_b());
    assertEquals(565, pro().getAlt_b(), 0);
    assertTrue(qh() > qh0);
  }

  /** At level 0: the project's station is one of the data set shown, and so is each station chosen with the mouse. */
  @Test
  public void stationOfTheDataSetShown() throws Exception {
    assertEquals(0L, Ecad2007.getLicenseLevel());
    assertEquals(mf.jColCb_met.getSelectedId() + "," + mf.jColCb_src.getSelectedId(), pro().getMet_b());
    for (int row : new int[] {2, 1}) {
      double qh0 = qh();
      choose(mf.jColCb_met, row);
      assertEquals(mf.jColCb_met.getItemList()[row][0] + "," + mf.jColCb_src.getSelectedId(), pro().getMet_b());
      assertNotEquals(qh0, qh(), 0.01);
    }
  }

  /** The pixels of the horizon bars (dark grey) in the toolbar's horizon icon. */
  static int horizonBars() {
    javax.swing.Icon icon = mf.jB_horizon.getIcon();
    java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(160, 20, java.awt.image.BufferedImage.TYPE_INT_ARGB);
    java.awt.Graphics g = img.createGraphics();
    icon.paintIcon(mf.jB_horizon, g, 0, 0);
    g.dispose();
    int bars = 0;
    for (int x = 0; x < img.getWidth(); x++)
      for (int y = 0; y < img.getHeight(); y++)
        if (img.getRGB(x, y) == new java.awt.Color(73, 73, 73).getRGB()) bars++;
    return bars;
  }

  /**
   * A south horizon angle typed into the 2016 dialog is stored on OK and cuts the solar
   * gains; the toolbar icon's south bar grows with it.
   */
  @Test
  public void farHorizon() throws Exception {
    double qh0 = qh();
    int bars0 = horizonBars();
    assertTrue(bars0 > 0);
    clickLater(mf.jB_horizon);
    DlgHorizon2016 dlg = waitFor(DlgHorizon2016.class);
    edt(() -> {
      // the template's 2016 intermediate directions hold the angle of the eight main ones
      assertEquals(30, ((Number) ((JFormattedTextField) field(dlg, "jFTF_FA_SSE")).getValue()).intValue());
      assertEquals(30, ((Number) ((JFormattedTextField) field(dlg, "jFTF_FA_SE")).getValue()).intValue());
      JFormattedTextField south = (JFormattedTextField) field(dlg, "jFTF_FA_S");
      south.setText("40");
      leave(south);
      ((JButton) field(dlg, "jB_ok")).doClick();
    });
    // the menu's handler sets the toolbar icon once the modal dialog has returned
    edt(() -> { });
    assertEquals(Math.toRadians(40), pro().getFa_b5(), 1e-9);
    assertTrue(qh() > qh0);
    assertTrue(horizonBars() > bars0);
  }

  /**
   * A far horizon in the north-north-west shades a pitched roof facing 350 degrees, which
   * lies between the NNW and N sectors (2016 mode, 16 sectors).
   */
  @Test
  public void horizonBetweenSectors() throws Exception {
    double[] g = atNnwHorizon(() -> {
      double sum = 0;
      for (double ge : Ecad2007.getDM_Met().getG_E(Math.toRadians(350), Math.PI / 4)) sum += ge;
      return sum;
    }, 0, 70);
    // Fs1 N 0.94 (30 degrees), NNW 1.0 then 0.66: 350 degrees is 5/9 of the way from NNW to N,
    // and a 45 degree roof takes half of that shading
    assertEquals((1 + (0.66 + 5 / 9. * 0.28)) / 2 / ((1 + (1 - 5 / 9. * 0.06)) / 2), g[1] / g[0], 1e-6);
  }

  /**
   * A far horizon angle between two 10 degree steps of the 2016 table takes Fs1 between the
   * two steps, and one above 70 degrees the 70 degree value (NNW row: 0.93 at 20, 0.875 at 30, 0.66 at 70).
   */
  @Test
  public void horizonBetweenTableSteps() throws Exception {
    double[] fs = atNnwHorizon(() -> Ecad2007.getDM_Pro().getFs1()[16], 21, 75);
    assertEquals(0.93 + 0.1 * (0.875 - 0.93), fs[0], 1e-9);
    assertEquals(0.66, fs[1], 1e-9);
  }

  /** What f gives with the NNW far horizon at each of the angles (degrees); the stored angle is put back after. */
  static double[] atNnwHorizon(java.util.function.DoubleSupplier f, double... degrees) {
    core.hibernate.pro.db.ProHelper helper = (core.hibernate.pro.db.ProHelper) field(Ecad2007.getDM_Pro(), "proHelper");
    double nnw = helper.getFa_nnw();
    double[] res = new double[degrees.length];
    for (int ii = 0; ii < degrees.length; ii++) {
      helper.setFa_nnw(Math.toRadians(degrees[ii]));
      res[ii] = f.getAsDouble();
    }
    helper.setFa_nnw(nnw);
    return res;
  }

  /** Presses the compass card's sector of the orientation (sector c stands for orientation (n + 1 - c) % n of n). */
  static void press(JButton card, int orientation, int n) {
    Area sector = ((Area[]) field(card, "ar"))[(n + 1 - orientation) % n];
    Point p = null;
    for (int x = 0; p == null && x < card.getWidth(); x++)
      for (int y = 0; p == null && y < card.getHeight(); y++)
        if (sector.contains(x, y)) p = new Point(x, y);
    card.dispatchEvent(new MouseEvent(card, MouseEvent.MOUSE_PRESSED, 0, 0, p.x, p.y, 1, false));
    card.doClick();
  }

  /**
   * Opened with the facade tab shown and no facade chosen, the 8-step dialog starts at the
   * building's orientation, south (the project is in 2016 mode); one step clockwise turns the south
   * facade, its wall and window and the pitched roof by 45 degrees, stored on Enter at OK, and Qh follows.
   */
  @Test
  public void turnBuilding() throws Exception {
    double qh0 = qh();
    edt(() -> ((JTabbedPane) field(Ecad2007.getInternalMainFrame(0), "jTP_main")).setSelectedIndex(2));
    edt(() -> mf.jB_turn_building.doClick());
    DlgCompassCard dlg = waitFor(DlgCompassCard.class);
    edt(() -> {
      CompassCard card = (CompassCard) field(dlg, "compassCard");
      assertEquals(4, card.getDefaultOrientation());
      press(card, 5, 8);
    });
    // Tab to OK and Enter
    JButton ok = (JButton) field(dlg, "jB_ok");
    focus(ok);
    for (int id : new int[] {java.awt.event.KeyEvent.KEY_PRESSED, java.awt.event.KeyEvent.KEY_RELEASED})
      java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new java.awt.event.KeyEvent(ok, id,
          System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_ENTER, '\n'));
    edt(() -> { });
    assertEquals(6, new DB_Facade(0).getRows().get(4)[1]);
    for (Envelope e : new DB_Element("int", 0).getElementData().values())
      assertEquals(e.getNom_e(), Math.PI + Math.PI / 4, e.getAz_e(), 1e-9);
    assertNotEquals(qh0, qh(), 1e-6);
  }

  /**
   * The 16-step dialog (behind the licence check, level > 0): started on the chosen facade,
   * now south-west, it turns that facade, its wall and window and the roof by one step of 22.5 degrees;
   * the card gives the pressed sector's angle by its index as by its own state.
   */
  @Test
  @SuppressWarnings("unchecked")
  public void turnBuilding2016() throws Exception {
    Ecad2007.setLicenseLevel(1);
    edt(() -> ((Map<Integer, JMenuItem>) field(Ecad2007.getInternalMainFrame(0), "jMI_front")).get(4).doClick());
    edt(() -> mf.jB_turn_building.doClick());
    DlgCompassCard2016 dlg = waitFor(DlgCompassCard2016.class);
    edt(() -> {
      CompassCard2016 card = (CompassCard2016) field(dlg, "compassCard2016");
      assertEquals(10, card.getDefaultOrientation());
      press(card, 11, 16);
      assertEquals(card.getRadians(false), card.getRadians(card.getOrientation()), 1e-9);
      ((JButton) field(dlg, "jB_ok")).doClick();
    });
    Ecad2007.setLicenseLevel(0);
    // west-south-west, stored as the facade dialog's index
    assertEquals(14, new DB_Facade(0).getRows().get(4)[1]);
    for (Envelope e : new DB_Element("int", 0).getElementData().values())
      assertEquals(e.getNom_e(), Math.PI + Math.PI / 4 + Math.PI / 8, e.getAz_e(), 1e-9);
  }

  /** Opens the turn dialog, presses the sector one step counter-clockwise from its start, then OK. */
  static void stepBack(Class<? extends java.awt.Window> type, String card, int n) throws Exception {
    edt(() -> mf.jB_turn_building.doClick());
    java.awt.Window dlg = waitFor(type);
    edt(() -> {
      JButton cc = (JButton) field(dlg, card);
      press(cc, (Integer) field(cc, "startorientation") - 1, n);
      ((JButton) field(dlg, "jB_ok")).doClick();
    });
  }

  /**
   * With a second zone (zones behind the licence check, level > 2): the 8-step dialog and,
   * after its OK, the 16-step dialog turn that zone's roof and facade wall too, stored on OK; one
   * step back from north keeps the roof's azimuth in 0..2 pi.
   */
  @Test
  public void turnBuildingZones() throws Exception {
    edt(() -> {
      Ecad2007.setLicenseLevel(4);
      mf.createMenuBar();
    });
    clickLater(mf.jMI_pro_zone_new);
    answer("Annexe");
    edt(() -> { });
    int id = Ecad2007.getImf().lastKey();
    assertTrue(id > 0);
    edt(() -> {
      DB_Element table = new DB_Element("int", id);
      for (Envelope e : new Envelope[] {element(4, "4,1,1", "wall", 10, 0.3, 0, Math.PI / 2),
          element(-1, "2,1,1", "roof", 10, 0.2, 0, Math.PI / 6)}) {
        e.setId_e(table.getFirstFreeId());
        e.setId_z(id);
        table.insertIntoTable(e);
      }
      Ecad2007.setDM_Element(id, new DM_Element(id));
    });
    Ecad2007.setLicenseLevel(0);
    stepBack(DlgCompassCard.class, "compassCard", 8);
    Ecad2007.setLicenseLevel(4);
    stepBack(DlgCompassCard2016.class, "compassCard2016", 16);
    Ecad2007.setLicenseLevel(0);
    double facade = Math.PI / 8 * (Globals.DLGNEWF2DMF[(Integer) new DB_Facade(0).getRows().get(4)[1]] - 1);
    Map<Integer, Envelope> elements = new DB_Element("int", id).getElementData();
    assertEquals(2, elements.size());
    for (Envelope e : elements.values())
      assertEquals(e.getNom_e(), e.getNom_e().equals("roof") ? 2 * Math.PI - 3 * Math.PI / 8 : facade, e.getAz_e(), 1e-9);
  }

  /** A point in the compass card's sector of the orientation, as press finds it. */
  static Point inSector(JButton card, int orientation, int n) {
    Area sector = ((Area[]) field(card, "ar"))[(n + 1 - orientation) % n];
    for (int x = 0; x < card.getWidth(); x++)
      for (int y = 0; y < card.getHeight(); y++)
        if (sector.contains(x, y)) return new Point(x, y);
    return null;
  }

  /**
   * Pressing one sector of the 8-step card and dragging to the next before letting go:
   * the building turns to the sector let go on, the one the card then shows (cancelled after).
   */
  @Test
  public void turnByDraggingToAnotherSector() throws Exception {
    edt(() -> mf.jB_turn_building.doClick());
    DlgCompassCard dlg = waitFor(DlgCompassCard.class);
    edt(() -> {
      CompassCard card = (CompassCard) field(dlg, "compassCard");
      int start = card.getDefaultOrientation();
      Point from = inSector(card, (start + 1) % 8, 8), to = inSector(card, (start + 2) % 8, 8);
      card.dispatchEvent(new MouseEvent(card, MouseEvent.MOUSE_PRESSED, 0, 0, from.x, from.y, 1, false));
      card.dispatchEvent(new MouseEvent(card, MouseEvent.MOUSE_DRAGGED, 0, 0, to.x, to.y, 1, false));
      card.doClick();
      assertEquals((start + 2) % 8, (int) (Integer) field(dlg, "orientation"));
      ((JButton) field(dlg, "jB_esc")).doClick();
    });
  }
}
