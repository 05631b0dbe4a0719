/*
 * Loads a URL into an editor pane and then restores a cursor, by running twice: the first run
 * pauses 100 ms, calls setPage, and on IOException puts back the previous document; it then clears
 * url and reposts itself, so the second run sets the cursor and repaints the parent on the event
 * thread.
 */
package selvelix.dialogs;

import java.awt.Container;
import java.awt.Cursor;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

class PageLoader implements Runnable {
  private JEditorPane html;
  private URL url;
  private Cursor cursor;

  PageLoader(JEditorPane html, String urlText, Cursor cursor) {
    this.html = html;
    this.cursor = cursor;
    try {
      url = new URL(urlText);
    } catch (MalformedURLException murle) {
      // A malformed URL leaves url null, so run only restores the cursor.
      System.out.print("URL error");
    }
  }

  public void run() {
    if (url == null) {
      html.setCursor(cursor);
      Container parent = html.getParent();
      parent.repaint();
    } else {
      Document doc = html.getDocument();
      try {
        Thread.sleep(100);
        html.setPage(url);
      } catch (IOException ioe) {
        html.setDocument(doc);
      } catch (InterruptedException ie) {}
      finally {
        // Clearing url makes the reposted run take the cursor-restoring branch instead of loading
        // again.
        url = null;
        SwingUtilities.invokeLater(this);
      }
    }
  }
}
