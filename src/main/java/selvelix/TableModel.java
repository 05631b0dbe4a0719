package selvelix;

/**
 * Read-only table model over a row array. Rows may hold more entries than there are column names:
 * the entries past the names stay hidden but can be read with getValueAt (e.g. the element id in
 * column 5 and its code in column 6).
 */
public class TableModel extends javax.swing.table.AbstractTableModel {
  String[] names;
  Object[][] data;

  public TableModel(String[] names, Object[][] data) {
    this.names = names;
    this.data = data;
  }

  /**
   * Returns the rows themselves, not a copy.
   */
  public Object[][] getValues() {
    return data;
  }

  public int getColumnCount() {
    // The count comes from the names, so entries past them are never shown by a JTable.
    return names.length;
  }

  public int getRowCount() {
    return data == null ? 0 : data.length;
  }

  public String getColumnName(int column) {
    return names[column];
  }

  public Object getValueAt(int row, int column) {
    // Reads any index of the row, hidden columns included.
    return data[row][column];
  }
}
