package selvelix.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.MainFrame;
import selvelix.TestHome;

import java.util.Arrays;

import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Result jobs on a project of one flat roof of 100 m2 (U 0.2) in zone 0, Geneva: Calculate, the
 * result dialogs and the reports (run under xvfb).
 */
public class ResultJobsTest {

  /**
   * Shared by all tests: start() builds the project once, and each test reads the zone as it
   * stands then.
   */
  static MainFrame mf;
  static InternalMainFrame imf;

  @BeforeClass
  public static void start() throws Exception {
    mf = TestHome.start();
    imf = Ecad2007.getInternalMainFrame(0);
    Gui.roof(imf);
  }

  static void click(String item) throws Exception {
    JMenuItem mi = (JMenuItem) Gui.get(mf, item);
    // Returns before the item's action has run; an edt call made afterwards queues behind it.
    Gui.later(mi::doClick);
  }

  static DM_Zone zone() throws Exception {
    return Gui.edt(() -> imf.getZone());
  }

  /** Heat demand of a month of the SIA 380/1 balance by hand, for the roof of the project. */
  static double qh(int days, double te, double ct) {
    // h is the hours in the month, 20 °C inside; for January 31 × 24 = 744 h and dT = 20 - 0.9 =
    // 19.1 K.
    double h = days * 24, dT = 20 - te;                             // Geneva
    double hv = 100 * 0.7 * (1220 - 0.14 * 411) / 3600;              // W/K, 0.7 m3/(h m2)
    // 100 m2 × U 0.2 = 20 W/K; for January 20 × 19.1 × 744 / 1000 = 284.208 kWh.
    double qt = 100 * 0.2 * dT * h / 1000;                          // kWh
    double qv = hv * dT * h / 1000;
    // electricity 28 kWh/m2 a (x 0.7) and persons 70 W over 12 h, one per 40 m2
    double qg = 28 * 100 * 0.7 * days / 365.0 + 100 / 40.0 * 70 * 12 * days / 1000;
    // Gain to loss ratio; January's gains are 1960 × 31/365 + 2.5 × 70 × 12 × 31/1000 ≈ 166.5 +
    // 65.1 = 231.6 kWh.
    double gamma = qg / (qt + qv);
    // time constant of the zone's heat capacity ct [kWh/(m2 K)]
    double a = 1 + ct * 1e3 * 100 / (20 + hv) / 15;
    // If gamma is exactly 1, both terms are 0 and eta is NaN.
    double eta = (1 - Math.pow(gamma, a)) / (1 - Math.pow(gamma, a + 1));
    return qt + qv - eta * qg;
  }

  /**
   * Calculate gives the heat demand of the SIA 380/1 monthly balance: losses through the
   * roof and by ventilation, gains of electricity and persons (no window) used with the
   * utilisation factor of the zone's time constant; January and May by hand, the year as the sum.
   */
  @Test
  public void calculateGivesTheMonthlyBalance() throws Exception {
    click("jMI_out_calc");
    // The edt call inside zone() runs after the click's action, so the zone read here has been
    // calculated.
    DM_Zone z = zone();
    // Transmission only, so the tolerance is tight: 284.208 kWh in January.
    assertEquals(100 * 0.2 * 19.1 * 744 / 1000, z.getQtM()[0], 1e-6);
    assertEquals(qh(31, 0.9, z.getCT()), z.getQhM()[0], 0.01);
    assertEquals(qh(31, 13.1, z.getCT()), z.getQhM()[4], 0.01);
    double sum = 0;
    for (double q : z.getQhM()) sum += q;
    // getQh is the year's sum per m2 of energy reference area.
    assertEquals(sum / z.getAE(), z.getQh(), 1e-9);
  }

  /** The Qh window shows the zone's annual Qh. */
  @Test
  public void qhWindowShowsQh() throws Exception {
    click("jMI_out_qh");
    DlgOutQh dlg = Gui.showing(DlgOutQh.class);
    double[] list = (double[]) Gui.get(Gui.get(dlg, "out_qh"), "listQh");
    assertEquals(zone().getQh(), list[0], 1e-9);
    Gui.edt(() -> { dlg.dispose(); return null; });
  }

  /**
   * The monthly graph gets the zone's monthly losses per m2, and
   * its kWh axis (labelled ii/4 for the grid line at ii, 2016 mode) reads the January bar's value.
   */
  @Test
  public void graphShowsMonthlyLosses() throws Exception {
    click("jMI_out_graph");
    DlgOutGraph dlg = Gui.showing(DlgOutGraph.class);
    Object graph = Gui.get(dlg, "out_graph");
    double[] qt = (double[]) Gui.get(graph, "listQt");
    // per m2, the chart starting in July
    assertEquals(zone().getQtM()[6] / 100, qt[0], 1e-9);
    assertEquals(zone().getQtM()[0] / 100, qt[6], 1e-9);
    // Painting into an offscreen 400 × 250 image fills rect_qt; this is done on the event thread.
    java.awt.Rectangle bar = Gui.edt(() -> {
      ((javax.swing.JComponent) graph).paint(new java.awt.image.BufferedImage(400, 250, java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics());
      return ((java.awt.Rectangle[]) Gui.get(graph, "rect_qt"))[6];
    });
    // Pixels per axis unit. The bar height in units, divided by 4 for the ii/4 labels, gives
    // kWh/m2; the tolerance is one pixel.
    double pxPerUnit = (int) Gui.get(graph, "dy") / (double) Gui.get(graph, "eMax");
    assertEquals(qt[6], bar.height / pxPerUnit / 4, 1 / pxPerUnit);
    Gui.edt(() -> { dlg.dispose(); return null; });
  }

  /** The flux diagram gets the roof's transmission loss. */
  @Test
  public void fluxShowsRoofLoss() throws Exception {
    click("jMI_out_flux");
    DlgOutFlux dlg = Gui.showing(DlgOutFlux.class);
    assertEquals(zone().getQtr(), (Double) Gui.get(Gui.get(dlg, "out_flux"), "OUT1"), 1e-9);
    assertTrue(zone().getQtr() > 0);
    Gui.edt(() -> { dlg.dispose(); return null; });
  }

  /** The monthly table gets the zone's monthly values. */
  @Test
  public void tableShowsMonthlyValues() throws Exception {
    click("jMI_out_tableau");
    DlgOutTableau dlg = Gui.showing(DlgOutTableau.class);
    assertEquals(Arrays.toString(zone().getQtM()), Arrays.toString((double[]) Gui.get(Gui.get(dlg, "out_tableau"), "QtM")));
    Gui.edt(() -> { dlg.dispose(); return null; });
  }

  /** The text a report window shows. */
  static String shown(javax.swing.JTextPane pane) throws Exception {
    return Gui.edt(() -> pane.getDocument().getText(0, pane.getDocument().getLength()));
  }

  /**
   * The project report, whole on the screen, shows the heat balance and the roof's area
   * once however often Calculate ran; the envelope report shows the roof's values; the print button
   * is there only with a licence.
   */
  @Test
  public void reportsShowTheProject() throws Exception {
    click("jMI_out_calc");
    // Two runs, so an area the report added on each Calculate would show twice.
    click("jMI_out_calc");
    click("jMI_out_resume");
    DlgResume dlg = Gui.showing(DlgResume.class);
    assertTrue(shown(dlg.getListe()).contains("BILAN THERMIQUE"));
    // areas against the exterior: roof, facade, floor
    assertTrue(shown(dlg.getListe()).contains("A éléments contre extérieur:\n100.0\n0.0\n0.0\n"));
    java.awt.Rectangle screen = dlg.getGraphicsConfiguration().getBounds();
    // The bounds are compared on the event thread.
    assertTrue(dlg.getBounds() + " on " + screen, Gui.edt(() -> screen.contains(dlg.getBounds())));
    // printing (the PDF forms) needs a licence: no print button in demo mode
    assertEquals(null, ((javax.swing.JButton) Gui.get(dlg, "jB_print")).getParent());
    click("jMI_out_envelope");
    // Waits for the envelope item's action; its report shows in the same pane of dlg.
    Gui.edt(() -> null);
    // the roof: U 0.20, H = 100 m2 x 0.20 = 20.0 W/K
    assertTrue(shown(dlg.getListe()).contains("Toit plat, opaque 1]\n100.0 [m²]\n1.00\n0.20\n20.0"));
    Gui.edt(() -> { dlg.dispose(); return null; });
  }

  /** The ecological balance is refused in demo mode; behind the gate its window opens. */
  @Test
  public void kbobBehindTheLicenceGate() throws Exception {
    click("jMI_out_kbob");
    javax.swing.JDialog msg = Gui.showing(javax.swing.JDialog.class);
    // A message dialog holds its JOptionPane as the first component of its content pane.
    assertTrue(msg.getContentPane().getComponent(0) instanceof javax.swing.JOptionPane);
    Gui.edt(() -> { msg.dispose(); return null; });
    // what the menu does at level 2 and more
    Gui.later(() -> {
      Ecad2007.getDlgKbob().setVisible(true);
      mf.updateCalc();
    });
    DlgKBOB dlg = Gui.showing(DlgKBOB.class);
    assertTrue(shown(dlg.getListe()).contains("BILAN ÉCOLOGIQUE (KBOB)"));
    Gui.edt(() -> { dlg.dispose(); return null; });
  }
}
