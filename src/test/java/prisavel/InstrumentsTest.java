/*
 * Draws each instrument with values, the way the demo dialogs set them up, into an offscreen
 * image. It then reads the instrument's own image through reflection and, where the class has
 * saveAsPng, saves and reads the PNG back. Other tests paint an instrument, change a value,
 * maximum, colour or bounds, and paint again. They compare the result with a fresh instrument
 * given the final settings, or test single pixels. Clock tests check that flag 4 stops the repaint
 * threads, and that a running clock saves whole images. samePixels and colours compare and
 * summarise images.
 */
package prisavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.Test;

import resources.TestValues;

/**
 * Each instrument drawn with a value, as the demo dialogs set them up, then saved as PNG (run
 * under xvfb-run).
 */
public class InstrumentsTest {

  @Test
  public void eachInstrumentDrawsItselfAndSavesAsPng() throws Exception {
    // Temporary folder that receives one PNG per instrument.
    File dir = Files.createTempDirectory("instruments").toFile();
    SwingUtilities.invokeAndWait(() -> {
      try {
        Tacho tacho = new Tacho(960, 10);
        tacho.setBounds(new Rectangle(0, 0, 160, 160));
        tacho.showTachoValue(1049);
        Tacho90 tacho90 = new Tacho90(0, 15);
        tacho90.setBounds(new Rectangle(0, 0, 160, 160));
        tacho90.showTachoMaxima(90.0, "max: %.0f");
        tacho90.showTachoValue(60.0, "%.0f");
        Windrose windrose = new Windrose();
        windrose.setBounds(new Rectangle(0, 0, 160, 160));
        windrose.showWindroseValue(202);
        Barmeter barmeter = new Barmeter(-20, 10, 7);
        barmeter.setBounds(new Rectangle(0, 0, 80, 200));
        barmeter.setBarmeterValue(new double[] {22.5, 10, 26}, new String[] {"%2.1f", "%2.0f", "%2.0f"});
        MultipleAxisChart chart = chart();
        chart.setValues(new TestValues().getTHC());
        // flag 4: no repaint thread, which would redraw the clock while it is read
        CFFClock cff = new CFFClock(new Date(0), 4);
        cff.setBounds(new Rectangle(0, 0, 150, 150));
        SNCFClock sncf = new SNCFClock(new Date(0), 4);
        sncf.setBounds(new Rectangle(0, 0, 150, 150));
        DBClock db = new DBClock(new Date(0), 4);
        db.setBounds(new Rectangle(0, 0, 150, 150));
        HorizonStereo stereo = new HorizonStereo();
        stereo.setBounds(new Rectangle(0, 0, 200, 200));
        stereo.drawSolarPathForDoys(46.5, Color.red);

        // getBufferedImage and saveAsPng are found by reflection because the instruments are
        // called through JComponent here. Each is painted once first, so its own image has been
        // drawn before it is read.
        for (JComponent c : new JComponent[] {tacho, tacho90, windrose, barmeter, chart, cff, sncf, db, stereo}) {
          String name = c.getClass().getSimpleName();
          BufferedImage screen = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
          Graphics2D g = screen.createGraphics();
          c.paint(g);
          g.dispose();
          BufferedImage img = (BufferedImage) c.getClass().getMethod("getBufferedImage").invoke(c);
          // More than two sampled colours means the image holds more than a background and one
          // other colour.
          assertTrue(name, colours(img) > 2);
          try {
            Method save = c.getClass().getMethod("saveAsPng", String.class);
            File png = new File(dir, name + ".png");
            save.invoke(c, png.getPath());
            BufferedImage read = ImageIO.read(png);
            // Reading the PNG back and comparing its width checks that the file holds the image of
            // the right size.
            assertEquals(name, img.getWidth(), read.getWidth());
            assertTrue(name, colours(read) > 2);
          } catch (NoSuchMethodException nsmex) {
            assertEquals("HorizonStereo", name); // draws to its image, saves nothing
          }
        }
      } catch (Exception e) {
        // Runnable cannot throw checked exceptions, so reflection and IO failures are wrapped to
        // fail the test.
        throw new RuntimeException(e);
      }
    });
  }

  @Test
  public void barmeterShowsALowerValueSetAfterItWasPainted() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      Barmeter barmeter = new Barmeter(-20, 10, 7);
      barmeter.setBounds(new Rectangle(0, 0, 80, 200));
      barmeter.setBarmeterValue(new double[] {22.5, 10, 26});
      BufferedImage screen = new BufferedImage(80, 200, BufferedImage.TYPE_INT_ARGB);
      barmeter.paint(screen.createGraphics());
      // scale 148 px for -20..50 from y = 15: the value 15 lies at y = 89, inside the bar at 22.5
      int x = barmeter.mx + 10, y = 89;
      assertEquals(new Color(255, 126, 0).getRGB(), barmeter.getBufferedImage().getRGB(x, y));
      // All three new values lie below the sampled point, so after repainting the pixel must be
      // white.
      barmeter.setBarmeterValue(new double[] {-10, -15, -5});
      barmeter.paint(screen.createGraphics());
      assertEquals(Color.white.getRGB(), barmeter.getBufferedImage().getRGB(x, y));
    });
  }

  @Test
  public void chartShowsValuesAndColourSetAfterItWasPainted() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      MultipleAxisChart chart = chart();
      chart.setValues(new TestValues().getTHC());
      BufferedImage screen = new BufferedImage(220, 85, BufferedImage.TYPE_INT_ARGB);
      chart.paint(screen.createGraphics());
      // The chart is repainted with new values and then compared with a fresh chart painted once
      // with those values, so no trace of the first values may remain.
      chart.setValues(new TestValues().getPrecBaro());
      chart.paint(screen.createGraphics());
      MultipleAxisChart fresh = chart();
      fresh.setValues(new TestValues().getPrecBaro());
      fresh.paint(screen.createGraphics());
      assertTrue(samePixels(fresh.getBufferedImage(), chart.getBufferedImage()));
      // right edge, beside the right axis labels: background only
      chart.setBackgroundColor(Color.darkGray);
      chart.paint(screen.createGraphics());
      // Pixel (219, 42) lies on the right edge, so it takes the new background colour on the next
      // paint.
      assertEquals(Color.darkGray.getRGB(), chart.getBufferedImage().getRGB(219, 42));
    });
  }

  static MultipleAxisChart chart() {
    // Chart settings are shared here so a reused chart and a fresh one can match pixel for pixel.
    MultipleAxisChart chart = new MultipleAxisChart(new int[] {-10, 0}, new int[] {10, 20}, new int[] {5, 5});
    chart.setBounds(new Rectangle(0, 0, 220, 85));
    chart.setFlags(2);
    chart.setChartColors(new Color[] {Color.red, new Color(0, 255, 255)});
    chart.setTitle("T - HR");
    chart.setUnits(new String[] {"T [°C]", "HR [%]"});
    return chart;
  }

  @Test
  public void tacho90ShowsValueAndMaximumSetAfterItWasPainted() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      Tacho90 tacho90 = tacho90(90.0);
      tacho90.showTachoValue(60.0, "%.0f");
      BufferedImage screen = new BufferedImage(160, 160, BufferedImage.TYPE_INT_ARGB);
      tacho90.paint(screen.createGraphics());
      tacho90.showTachoValue(15.0, "%.0f");
      tacho90.paint(screen.createGraphics());
      Tacho90 fresh = tacho90(90.0);
      fresh.showTachoValue(15.0, "%.0f");
      fresh.paint(screen.createGraphics());
      assertTrue(samePixels(fresh.getBufferedImage(), tacho90.getBufferedImage()));
      // Lowering the maximum on the painted instrument must give the same pixels as a new one
      // built with 45.
      tacho90.showTachoMaxima(45.0, "max: %.0f");
      tacho90.paint(screen.createGraphics());
      fresh = tacho90(45.0);
      fresh.showTachoValue(15.0, "%.0f");
      fresh.paint(screen.createGraphics());
      assertTrue(samePixels(fresh.getBufferedImage(), tacho90.getBufferedImage()));
    });
  }

  /**
   * Builds a Tacho90 with the same units, flags and bounds each time, so the pixel comparisons
   * differ only in value and maximum.
   */
  static Tacho90 tacho90(double maxima) {
    Tacho90 tacho90 = new Tacho90(0, 15);
    tacho90.setBounds(new Rectangle(0, 0, 160, 160));
    tacho90.setUnits("km/h");
    tacho90.setFlags(3);
    tacho90.showTachoMaxima(maxima, "max: %.0f");
    return tacho90;
  }

  @Test
  public void instrumentsDrawAgainAfterSetBoundsOnceTheyWerePainted() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      Barmeter barmeter = new Barmeter(-20, 10, 7);
      MultipleAxisChart chart = chart();
      chart.setValues(new TestValues().getTHC());
      for (JComponent c : new JComponent[] {new Windrose(), new Tacho90(0, 15), barmeter, chart,
          new CFFClock(new Date(0), 4), new SNCFClock(new Date(0), 4), new DBClock(new Date(0), 4)}) {
        String name = c.getClass().getSimpleName();
        // The barmeter gets 80 x 200 and every other instrument 160 x 160.
        Rectangle r = c == barmeter ? new Rectangle(0, 0, 80, 200) : new Rectangle(0, 0, 160, 160);
        c.setBounds(r);
        BufferedImage screen = new BufferedImage(r.width, r.height, BufferedImage.TYPE_INT_ARGB);
        c.paint(screen.createGraphics());
        // The same bounds are set again after painting; the second paint must still give a drawn
        // image.
        c.setBounds(r);
        c.paint(screen.createGraphics());
        try {
          BufferedImage img = (BufferedImage) c.getClass().getMethod("getBufferedImage").invoke(c);
          assertTrue(name, colours(img) > 2);
        } catch (ReflectiveOperationException e) {
          throw new RuntimeException(e);
        }
      }
    });
  }

  @Test
  public void clockThreadStopsWhenFlag4IsSet() throws Exception {
    // The no-argument constructors run clock threads, read from these fields before the flags
    // change.
    CFFClock cff = new CFFClock();
    SNCFClock sncf = new SNCFClock();
    DBClock db = new DBClock();
    Thread[] threads = {cff.cffClockThread, sncf.sncfClockThread, db.dbClockThread};
    cff.setFlags(4);
    sncf.setFlags(4);
    db.setFlags(4);
    boolean alive = false;
    for (Thread t : threads) {
      // Each thread gets up to two seconds to end; alive becomes true if any one still runs.
      t.join(2000);
      alive |= t.isAlive();
    }
    // The clocks are destroyed before the assertion, so the threads are stopped even when it
    // fails.
    cff.destroy();
    sncf.destroy();
    db.destroy();
    assertFalse(alive);
  }

  @Test
  public void runningClocksSaveAndGiveWholeImages() throws Exception {
    File png = File.createTempFile("clock", ".png");
    // each running clock beside one without a thread (flag 4), both set to the same date
    JComponent[][] clocks = {{new CFFClock(new Date(0), 4), new CFFClock(new Date(0))},
        {new SNCFClock(new Date(0), 4), new SNCFClock(new Date(0))},
        {new DBClock(new Date(0), 4), new DBClock(new Date(0))}};
    // Counts each saved image that differs from the still clock, and each returned image with two
    // colours or fewer.
    int torn = 0;
    for (JComponent[] c : clocks) {
      Method save = c[0].getClass().getMethod("saveAsPng", String.class);
      Method get = c[0].getClass().getMethod("getBufferedImage");
      save.invoke(c[0], png.getPath());
      BufferedImage still = ImageIO.read(png);
      // For 700 ms the running clock is saved and read back repeatedly; each save must match the
      // still clock of the same date.
      for (long end = System.currentTimeMillis() + 700; System.currentTimeMillis() < end;) {
        save.invoke(c[1], png.getPath());
        if (!samePixels(still, ImageIO.read(png))) torn++;
        if (colours((BufferedImage) get.invoke(c[1])) <= 2) torn++;
      }
      // Only the running clock of each pair is destroyed, as the still one was built with flag 4.
      c[1].getClass().getMethod("destroy").invoke(c[1]);
    }
    assertEquals(0, torn);
  }

  /**
   * Only a's width and height are walked, so b must be at least as large; sizes are not compared.
   */
  static boolean samePixels(BufferedImage a, BufferedImage b) {
    for (int x = 0; x < a.getWidth(); x++) {
      for (int y = 0; y < a.getHeight(); y++) {
        if (a.getRGB(x, y) != b.getRGB(x, y)) return false;
      }
    }
    return true;
  }

  /**
   * Samples every second pixel both ways; a 160 x 160 image gives 80 x 80 = 6400 samples, and
   * their distinct ARGB values are counted.
   */
  static int colours(BufferedImage img) {
    Set<Integer> set = new HashSet<Integer>();
    for (int x = 0; x < img.getWidth(); x += 2) {
      for (int y = 0; y < img.getHeight(); y += 2) set.add(img.getRGB(x, y));
    }
    return set.size();
  }
}
