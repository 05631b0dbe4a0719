/*
 * Checks that AbstractTableModel.setValueAt notifies its listener only on a real change, using a
 * listener that writes back into the same model.
 */
package selvelix;

import static org.junit.Assert.assertEquals;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.junit.Test;

/**
 * The SRE dialog's listener writes into the table it listens to: only real changes may call it
 * back.
 */
public class AbstractTableModelTest {

  @Test
  public void listenerWritingBackIsCalledOnlyForChanges() {
    int[] calls = {0};
    Object[][] data = {{"", ""}};
    // The one-element array lets the listener reach a model created after it.
    AbstractTableModel[] model = new AbstractTableModel[1];
    TableModelListener dialog = new TableModelListener() {
      public void tableChanged(TableModelEvent e) {
        calls[0]++;
        model[0].setValueAt("1.00", 0, 1);
      }
    };
    model[0] = new AbstractTableModel(dialog, new String[] {"a", "b"}, data) {
      public boolean isCellEditable(int row, int col) {
        return true;
      }
    };
    model[0].setValueAt("120", 0, 0);
    // One call for "120" and one for the listener's "1.00". The listener's second write of "1.00"
    // changes nothing, so it calls no one, which ends the recursion.
    assertEquals(2, calls[0]);
    assertEquals("1.00", data[0][1]);
    // The same value again is no change, so the count stays 2.
    model[0].setValueAt("120", 0, 0);
    assertEquals(2, calls[0]);
  }
}
