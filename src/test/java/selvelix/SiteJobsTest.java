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

import javax.swing.JButton;
import javax.swing.JFormattedTextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import eltador.CompassCard;
import eltador.DlgCompassCard;
import selvelix.dialogs.DlgHorizon2016;

/**
 * Site jobs through the started program (jobs 11 to 13): climate station, far horizon,
 * turning the building. The tests act in name order on the main window of one program run
 * (the turn comes last, it moves the south window).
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

  /** Job 11: a colder station is stored with its altitude and raises Qh. */
  @Test
  public void station() throws Exception {
    double qh0 = qh();
    edt(() -> {
      mouseClick(mf.jColCb_met);
      mf.jColCb_met.setSelectedId("64,0");
    });
    assertEquals("64,0,SIA 2028", pro().getMet_b());
    assertEquals(565, pro().getAlt_b(), 0);
    assertTrue(qh() > qh0);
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
   * Job 12: a south horizon angle typed into the 2016 dialog is stored on OK and cuts the solar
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
    assertEquals(Math.toRadians(40), pro().getFa_b5(), 1e-9);
    assertTrue(qh() > qh0);
    assertTrue(horizonBars() > bars0);
  }

  /** Job 13: one compass step turns the south facade and the pitched roof, stored on OK, and Qh follows. */
  @Test
  public void turnBuilding() throws Exception {
    double qh0 = qh();
    edt(() -> mf.jB_turn_building.doClick());
    DlgCompassCard dlg = waitFor(DlgCompassCard.class);
    edt(() -> {
      CompassCard card = (CompassCard) field(dlg, "compassCard");
      // press on the sector one step clockwise of north (orientation 1)
      Area sector = ((Area[]) field(card, "ar"))[0];
      Point p = null;
      for (int x = 0; p == null && x < card.getWidth(); x++)
        for (int y = 0; p == null && y < card.getHeight(); y++)
          if (sector.contains(x, y)) p = new Point(x, y);
      card.dispatchEvent(new MouseEvent(card, MouseEvent.MOUSE_PRESSED, 0, 0, p.x, p.y, 1, false));
      card.doClick();
      ((JButton) field(dlg, "jB_ok")).doClick();
    });
    assertEquals(6, new DB_Facade(0).getRows().get(4)[1]);
    for (Envelope e : new DB_Element("int", 0).getElementData().values())
      if (e.getId_c().startsWith("2,")) assertEquals(Math.PI + Math.PI / 4, e.getAz_e(), 1e-9);
    assertNotEquals(qh0, qh(), 1e-6);
  }
}
