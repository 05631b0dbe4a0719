/*
 * Builds the demo main frame on the Swing event thread, clicks each listed menu item, waits for a
 * showing dialog of the expected class, checks DlgItems titles against the item text, and disposes
 * each dialog; finally clicks jMenuDeu and expects the File menu to read "Datei".
 */
package testapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The demo window: each menu item opens its dialog.
 */
public class MainFrameTest {

  /**
   * Polls up to 200 times, 50 ms apart (about 10 s), and returns null if none shows, so the
   * caller's assert prints all open windows.
   */
  static JDialog waitForDialog(Class<?> type) throws InterruptedException {
    for (int ii = 0; ii < 200; ii++) {
      for (Window window : Window.getWindows())
        if (window.isShowing() && type.isInstance(window))
          return (JDialog) window;
      Thread.sleep(50);
    }
    return null;
  }

  @Test
  public void menusOpenEachDialog() throws Exception {
    MainFrame[] frame = new MainFrame[1];
    // A one-element array lets this lambda hand the frame back to the test thread.
    SwingUtilities.invokeAndWait(() -> {
      frame[0] = new MainFrame();
      frame[0].setVisible(true);
    });
    Object[][] items = {
      {frame[0].jMenuMoreItems1, DlgItems1.class}, {frame[0].jMenuMoreItems2, DlgItems2.class},
      {frame[0].jMenuMoreItems3, DlgItems3.class}, {frame[0].jMenuCFFClock, DlgClock.class},
      {frame[0].jMenuSNCFClock, DlgClock.class}, {frame[0].jMenuDBClock, DlgClock.class},
      {frame[0].jMenuHelpAbout, DlgHelpAbout.class}};
    for (Object[] item : items) {
      // invokeLater lets the test thread go on polling while the click runs.
      SwingUtilities.invokeLater(((JMenuItem) item[0])::doClick);
      JDialog dialog = waitForDialog((Class<?>) item[1]);
      assertNotNull(item[1] + " " + Arrays.toString(Window.getWindows()), dialog);
      // the "More items" dialogs are titled as their menu item
      if (((Class<?>) item[1]).getSimpleName().startsWith("DlgItems"))
        assertEquals(((JMenuItem) item[0]).getText(), dialog.getTitle());
      // Disposing first keeps the three DlgClock items from finding the previous clock dialog.
      SwingUtilities.invokeAndWait(dialog::dispose);
    }
    SwingUtilities.invokeAndWait(() -> frame[0].jMenuDeu.doClick());
    assertEquals("Datei", frame[0].jMenuFile.getText());
    SwingUtilities.invokeAndWait(frame[0]::dispose);
  }
}
