package selvelix;

import static org.junit.Assert.assertEquals;
import static selvelix.JobsTestSupport.edt;

import core.Config;

import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Quitting by the window (File > Quit is in StartTest): closing the main window saves the window positions (the
 * monthly graph's too) and list orders, closes the databases and ends the program.
 */
public class QuitTest {

  @Test
  public void closingTheWindowSavesThePositionsAndEnds() throws Exception {
    MainFrame mf = TestHome.start();
    // Results > Monthly graph, then the user moves the main window, the zone and the graph
    edt(((javax.swing.JMenuItem) JobsTestSupport.field(mf, "jMI_out_graph"))::doClick);
    edt(() -> {
      mf.setBounds(33, 44, 900, 700);
      Ecad2007.getInternalMainFrame(0).setLocation(61, 72);
      Ecad2007.getDlgOutGraph().setLocation(83, 94);
    });
    // The trap goes in only now, once the main window exists; StartTest.trapExit says why it
    // cannot come earlier.
    StartTest.ExitTrap trap = StartTest.trapExit();
    try {
      SwingUtilities.invokeLater(() -> mf.dispatchEvent(new WindowEvent(mf, WindowEvent.WINDOW_CLOSING)));
      // The close, the saving and the exit run on the event thread, so the test polls for up to
      // 200 x 50 ms = 10 s.
      for (int ii = 0; ii < 200 && trap.status == null; ii++) Thread.sleep(50);
      assertEquals(Integer.valueOf(0), trap.status);
    } finally {
      // Removed in finally, so a failed wait does not leave System.exit trapped for later tests.
      System.setSecurityManager(null);
      SwingUtilities.invokeAndWait(mf::dispose);
    }
    // The settings are read again from conf.file.name, so the asserts see what the close wrote to
    // the file.
    Config config = new Config(System.getProperty("conf.file.name"));
    assertEquals("33,44,900,700", config.getPropertyString("properties", "pos", new String[] {"Main"}));
    assertEquals("61,72", config.getPropertyString("properties", "pos", new String[] {"Imf"}));
    assertEquals("83,94", config.getPropertyString("properties", "pos", new String[] {"DlgOutGraph"}));
  }
}
