/*
 * Polls a browser dialog every 500 ms until its editor pane has a page, then restores the given
 * cursor. If no page appears within the timeout, it restores the cursor, shows a connection error
 * message and disposes the browser.
 */
package selvelix.dialogs;

import selvelix.Globals;

import java.awt.Cursor;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;

//-------------------------------------------------
class ToggleThread implements Runnable {
  Browser browser;
  JEditorPane html;
  Cursor cursor;
  Globals globals;
  int timeout = 20;

  public ToggleThread(Browser browser, Cursor cursor) {
    this.browser = browser;
    this.cursor = cursor;
    this.html = browser.getJEditorPane();
    globals = new Globals();
  }

  public void run() {
    try {
      // With timeout 20 the loop makes 40 passes of 500 ms, about 20 seconds; the cter > 0 test
      // means success is reported at the earliest after two sleeps.
      for (int cter = 0; cter < (timeout * 2); cter++) {
        Thread.sleep(500);
        // JDialog en etat VALID !!!
        if (browser.isValid() && cter > 0 && html.getPage() != null) {
          html.setCursor(cursor);
          break;
        }
        // JDialog en etat non VALID !!!
        else if (cter == ( (timeout * 2) - 1)) {
          // Reached only on the last pass, when the page never loaded.
          html.setCursor(cursor);
          JOptionPane.showMessageDialog(browser, "Connection error",
                                        "EnerCAD-info", JOptionPane.WARNING_MESSAGE);
          browser.dispose();
          break;
        }
      } // for...
    } catch (InterruptedException e) {
    }
  }
}
