package selvelix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static selvelix.JobsTestSupport.clickLater;
import static selvelix.JobsTestSupport.edt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.security.Permission;
import java.security.Policy;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import prisavel.JColumnComboBox;
import selvelix.dialogs.InternalMainFrame;

/**
 * The program starts as the README starts it, shows its main window with the computed
 * heat demand of the template project, and quits through File > Quit (demo: after a question).
 */
public class StartTest {

  /** Turns System.exit into an exception and keeps the status. */
  static class ExitTrap extends SecurityManager {
    /**
     * Volatile because checkExit writes it on the event thread while the test thread polls it.
     */
    volatile Integer status;

    /**
     * Every other permission passes, so only exits are caught.
     */
    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkExit(int status) {
      this.status = status;
      // The status is kept first. The exception then stops the exit.
      throw new SecurityException("exit " + status);
    }
  }

  /**
   * Installs the exit trap (only once the main window exists: JFrame checks the exit permission when
   * it is told to exit on close); the exception it throws on the event thread is not reported.
   */
  static ExitTrap trapExit() {
    ExitTrap trap = new ExitTrap();
    // Derby asks the access controller for its own permissions once a security manager is set
    Policy.setPolicy(new Policy() {
      @Override
      public boolean implies(ProtectionDomain domain, Permission permission) {
        return true;
      }
    });
    System.setSecurityManager(trap);
    // A process-wide handler: the SecurityException thrown by checkExit on the event thread is not
    // printed, and every other exception still is.
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
      if (!(e instanceof SecurityException)) e.printStackTrace();
    });
    return trap;
  }

  /** Waits for a showing option pane and presses its button at the given index. */
  static String answer(int button) throws Exception {
    // Polls for up to 200 x 50 ms = 10 s.
    for (int ii = 0; ii < 200; ii++) {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing()) {
          List<JOptionPane> panes = find(w, JOptionPane.class);
          if (!panes.isEmpty()) {
            String[] text = new String[1];
            // The pane's message is read and its button clicked on the event thread.
            edt(() -> {
              Object msg = panes.get(0).getMessage();
              // A message that is not a text component is turned into text with String.valueOf; a
              // null message becomes "null".
              text[0] = msg instanceof JTextComponent ? ((JTextComponent) msg).getText() : String.valueOf(msg);
              find(panes.get(0), JButton.class).get(button).doClick();
            });
            // The question's text is returned so callers can check it.
            return text[0];
          }
        }
      }
      Thread.sleep(50);
    }
    throw new IllegalStateException("no question was asked");
  }

  /** The components of the type inside the container, in depth-first order. */
  static <T> List<T> find(Container c, Class<T> type) {
    List<T> res = new ArrayList<T>();
    for (Component ch : c.getComponents()) {
      if (type.isInstance(ch)) res.add(type.cast(ch));
      // A matching container is listed before its own children.
      if (ch instanceof Container) res.addAll(find((Container) ch, type));
    }
    return res;
  }

  /** The number shown in a status label of the zone frame, e.g. "Q<sub>h</sub> = 2.1 kWh/m2". */
  static double shown(InternalMainFrame imf, String symbol) {
    for (JLabel la : find(imf, JLabel.class)) {
      String text = String.valueOf(la.getText());
      if (text.contains("&nbsp;" + symbol + " =")) {
        // For example "= (1'234,5" gives "1'234,5", which becomes 1234.5 once the comma is a dot
        // and the apostrophe is dropped.
        Matcher m = Pattern.compile("= \\(?([-0-9.,']+)").matcher(text);
        assertTrue("no value in " + text, m.find());
        return Double.parseDouble(m.group(1).replace(',', '.').replace("'", ""));
      }
    }
    throw new AssertionError("no status field " + symbol);
  }

  /** Runs the start with what it writes to System.err copied, and asserts that it wrote no exception. */
  static MainFrame startWithoutException(Callable<MainFrame> start) throws Exception {
    PrintStream err = System.err;
    ByteArrayOutputStream console = new ByteArrayOutputStream();
    // Every byte goes both to the copy and to the real System.err, which is flushed at once.
    System.setErr(new PrintStream(new OutputStream() {
      public void write(int b) {
        console.write(b);
        err.write(b);
      }
    }, true));
    MainFrame mf;
    try {
      mf = start.call();
    } finally {
      // Restored in finally, even when the start throws.
      System.setErr(err);
    }
    // Any "Exception" text on System.err fails the test, even one that was caught and printed. The
    // message shows the whole output.
    assertFalse(console.toString(), console.toString().contains("Exception"));
    return mf;
  }

  @Test
  public void startShowsTheComputedProjectAndQuits() throws Exception {
    MainFrame mf = startWithoutException(TestHome::start);

    edt(() -> {
      assertTrue(mf.getTitle().startsWith(Globals.getGenericName() + " " + Globals.getVersion()));
      assertArrayEquals(new Object[] {mf.jMF_file, mf.jMF_pro, mf.jMF_tools, mf.jMF_out, mf.jMF_help},
          mf.getJMenuBar().getComponents());
      assertTrue(find(mf.jMF_file.getPopupMenu(), Component.class).contains(mf.jMI_file_exit));
      assertTrue(mf.jB_exit.isShowing());
      // station, source and calculation-mode combos from the catalogue and the project
      assertEquals(3, mf.jColCb_met.getItemCount());
      assertEquals("1,0", mf.jColCb_met.getSelectedId());
      // the data set of the stations shown; SIA 2028 is not offered below level 3
      assertEquals("SIA 381/1", mf.jColCb_src.getSelectedId());
      for (Object[] row : mf.jColCb_src.getItemList()) assertNotEquals("SIA 2028", row[0]);
      assertEquals("7", mf.jColCb_calc.getSelectedId());
      assertEquals(0L, Ecad2007.getLicenseLevel());
    });

    InternalMainFrame imf = Ecad2007.getInternalMainFrame(0);
    assertTrue(imf.isShowing());
    assertTrue(find(imf, JTabbedPane.class).get(0).getTabCount() > 1);
    double qh = imf.getZone().getQh();
    assertEquals(100, imf.getZone().getAE(), 0);
    assertTrue("Qh " + qh, qh > 0);
    assertEquals(qh, shown(imf, "Q<sub>h</sub>"), 0.05);
    assertTrue(shown(imf, "Q<sub>h,li</sub>") > qh);
    // the template zone's thermal capacity class (2016 "moyenne", 0.08) is shown in its combo
    assertEquals(3, imf.getZone().getCTcat());
    assertEquals(1, ((JColumnComboBox) JobsTestSupport.field(imf, "jColCb_ct")).getSelectedIndex());

    // File > Quit: the demo asks first; Cancel keeps the program, OK ends it
    ExitTrap trap = trapExit();
    try {
      clickLater(mf.jMI_file_exit);
      // Button 1 cancels. The empty edt call gives a wrongly started exit the time to show before
      // the status is checked.
      answer(1);
      edt(() -> { });
      assertEquals(null, trap.status);
      assertTrue(mf.isShowing());
      clickLater(mf.jMI_file_exit);
      answer(0);
      // The exit comes from the event thread, so the test polls for up to 10 s.
      for (int ii = 0; ii < 200 && trap.status == null; ii++) Thread.sleep(50);
      assertEquals(Integer.valueOf(0), trap.status);
    } finally {
      // The trap is removed before the dispose and before later tests run.
      System.setSecurityManager(null);
      SwingUtilities.invokeAndWait(mf::dispose);
    }
  }
}
