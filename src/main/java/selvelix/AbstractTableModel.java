package selvelix;

import javax.swing.event.TableModelListener;

/**
 * Table model over a row array that stores edits. It is abstract so that each caller states its
 * own isCellEditable; the listener given at construction hears every change.
 */
public abstract class AbstractTableModel extends TableModel {

  public AbstractTableModel(TableModelListener listener, String[] names, Object[][] data) {
    super(names, data);
    addTableModelListener(listener);
  }

  /**
   * Fires only when the value changes: the listener itself sets cells, which would otherwise call
   * it back without end.
   */
  public void setValueAt(Object value, int row, int column) {
    Object old = data[row][column];
    // Null equals null; otherwise equals decides, so a Double 1.0 written over an Integer 1 counts
    // as a change and fires.
    if (value == null ? old == null : value.equals(old)) return;
    data[row][column] = value;
    fireTableCellUpdated(row, column);
  }
}
