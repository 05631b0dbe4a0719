package selvelix.dialogs;

import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

/**
 * What the job tests do as a user does: act on the event thread, wait for a dialog to show, read a
 * field of a dialog.
 */
class Gui {

  /** Runs r on the event thread without waiting (for what opens a modal dialog). */
  static void later(Runnable r) {
    // Use this, not edt, for anything that opens a modal dialog: invokeAndWait would block until
    // the dialog closed.
    SwingUtilities.invokeLater(r);
  }

  /** Runs c on the event thread and returns its value. */
  static <T> T edt(Callable<T> c) throws Exception {
    AtomicReference<T> res = new AtomicReference<>();
    AtomicReference<Throwable> err = new AtomicReference<>();
    // Catching inside the lambda keeps the original throwable; thrown out of invokeAndWait it
    // would arrive wrapped in an InvocationTargetException.
    SwingUtilities.invokeAndWait(() -> {
      try {
        res.set(c.call());
      } catch (Throwable e) {
        err.set(e);
      }
    });
    // Errors such as a failed assertion go out as they are.
    if (err.get() instanceof Error) throw (Error) err.get();
    if (err.get() != null) throw (Exception) err.get();
    return res.get();
  }

  /** Waits until a window of the class shows, other than the ones given. */
  static <T extends Window> T showing(Class<T> cls, Window... not) throws Exception {
    // 300 tries of 100 ms give a window about 30 s to show before the test fails.
    for (int ii = 0; ii < 300; ii++) {
      // Lets events already queued, such as the one a later() posted, run before the windows are
      // looked at.
      SwingUtilities.invokeAndWait(() -> { });
      next:
      for (Window w : Window.getWindows()) {
        if (cls.isInstance(w) && w.isShowing()) {
          // A listed window is skipped, so a dialog already open is not taken for the new one.
          for (Window n : not) if (n == w) continue next;
          return cls.cast(w);
        }
      }
      Thread.sleep(100);
    }
    throw new IllegalStateException(cls.getSimpleName() + " did not open");
  }

  /**
   * Clicks what prints, chooses a new PDF file in the file chooser the program shows and waits for
   * the print: the file, or null when a dialog without a chooser (a message refusing the print)
   * showed instead, which is closed.
   */
  static java.io.File printTo(Runnable click, Window... open) throws Exception {
    // A new temporary directory, so the file cannot exist before the print.
    java.io.File pdf = new java.io.File(java.nio.file.Files.createTempDirectory("print").toFile(), "print.pdf");
    later(click);
    javax.swing.JDialog dlg = showing(javax.swing.JDialog.class, open);
    javax.swing.JFileChooser fc = selvelix.JobsTestSupport.find(dlg, javax.swing.JFileChooser.class);
    if (fc == null) {
      edt(() -> { dlg.dispose(); return null; });
      return null;
    }
    edt(() -> { fc.setSelectedFile(pdf); fc.approveSelection(); return null; });
    // the print runs on the event thread once the chooser closes
    edt(() -> null);
    return pdf;
  }

  /** Reads a field, private or not, declared by the object's class or a super class. */
  static Object get(Object o, String name) throws Exception {
    return selvelix.JobsTestSupport.field(o, name);
  }

  /** Picks a library row in the combo's tree as a click in its popup does. */
  static void pick(eltador.GalvaRiaComboBox cb, String ref) throws Exception {
    cb.setSelectedItem(((galvaRia.GalvaRia) get(cb, "treebiblio")).getDatamapObject(ref));
  }

  /** Adds a flat roof of 100 m2 with U 0.2 (entered by hand) to the zone, as its roof tab does. */
  static void roof(InternalMainFrame imf) throws Exception {
    edt(() -> {
      javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) get(imf, "jTP_main");
      tabs.setSelectedComponent((java.awt.Component) get(imf, "jPa_toit"));
      return null;
    });
    // The dialog is modal, so it is shown with later and then found with showing.
    later(() -> {
      DlgElement dlg = new DlgElement(imf, "", true, "1,1,1");
      dlg.setAsNew(true);
      dlg.setVisible(true);
    });
    DlgElement dlg = showing(DlgElement.class);
    edt(() -> {
      ((javax.swing.JFormattedTextField) get(dlg, "jFTF_surface")).setValue(100.0);
      ((javax.swing.JFormattedTextField) get(dlg, "jFTF_nombre")).setValue(1.0);
      ((javax.swing.JFormattedTextField) get(dlg, "jFTF_valeurU")).setValue(0.2);
      ((javax.swing.JButton) get(dlg, "jB_ok")).doClick();
      return null;
    });
  }
}
