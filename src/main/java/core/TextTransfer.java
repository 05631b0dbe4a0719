package core;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 * Text on the system clipboard.
 */
public class TextTransfer {

  /**
   * Returns the clipboard text, or the literal "" when the clipboard holds no text (callers
   * compare the result with == "").
   */
  public String getClipboardContents() {
    try {
      Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
      Transferable contents = clipboard.getContents(null);
      if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
        String text = (String)contents.getTransferData(DataFlavor.stringFlavor);
        if (text != null && text.length() > 0) return text;
      }
    } catch (Exception e) {
      System.out.println("TextTransfer.getClipboardContents: " + e);
    }
    return "";
  }

  /**
   * Puts the text on the clipboard. Null (no selection, e.g. right after a cut) leaves the
   * clipboard as it is.
   */
  public void setClipboardContents(String text) {
    if (text == null) return;
    StringSelection selection = new StringSelection(text);
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
  }
}
