/*
 * Writes text to the system clipboard through TextTransfer and reads it back, then puts a
 * transferable with no text on the clipboard and checks what the reader returns.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import org.junit.Test;

/**
 * The edit toolbars enable "paste" by comparing the clipboard text with == "".
 */
public class TextTransferTest {

  @Test
  public void clipboardWithoutTextGivesTheEmptyLiteral() {
    TextTransfer textTransfer = new TextTransfer();
    textTransfer.setClipboardContents("U = 0.25");
    assertEquals("U = 0.25", textTransfer.getClipboardContents());
    // The anonymous Transferable lists no flavours and supports none, so no text can be read from
    // it.
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new Transferable() {
      public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[0];
      }

      public boolean isDataFlavorSupported(DataFlavor flavor) {
        return false;
      }

      public Object getTransferData(DataFlavor flavor) {
        return null;
      }
    }, null);
    // assertSame checks identity, so an equal string built at run time would fail here.
    assertSame("", textTransfer.getClipboardContents());
  }
}
