package prisavel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Combo box of multi-column rows. Each item is a String[] whose element 0 is a hidden id and whose
 * elements 1..n are the shown columns (column c of the methods below is element c+1).
 * The list shows every column; the closed combo shows them all only after
 * setEditorColumnsVisible(true), else only the editor column. When editable, the editor edits the
 * editor column of the selected row in place.
 */
public class JColumnComboBox extends JComboBox {
  /**
   * Null makes all columns share the width equally.
   */
  int[] columnWidths;
  // one row of colours per item; the last row serves every later item
  Color[][] columnColors;
  Font[] fonts;
  boolean editorColumnsVisible = false;
  int editorColumn = 0;
  ColumnComboBoxEditor columnEditor = new ColumnComboBoxEditor();

  public JColumnComboBox() {
    setRenderer(new ColumnComboBoxRenderer());
    setEditor(columnEditor);
    // A press on the combo opens its list on the arrow button, so no click reaches the combo's
    // own mouse listeners, by which the program tells a user's choice: opening the list with the
    // mouse hands them one.
    addPopupMenuListener(new PopupMenuListener() {
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // Only a mouse press gets the synthetic click; opening the list from the keyboard sends
        // none.
        if (EventQueue.getCurrentEvent() instanceof MouseEvent) {
          MouseEvent me = (MouseEvent)EventQueue.getCurrentEvent();
          // Sent to the combo itself at (0,0) as one button-1 click, so its own mouse listeners
          // run.
          dispatchEvent(new MouseEvent(JColumnComboBox.this, MouseEvent.MOUSE_CLICKED, me.getWhen(),
              me.getModifiersEx(), 0, 0, 1, false, MouseEvent.BUTTON1));
        }
      }

      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
      }

      public void popupMenuCanceled(PopupMenuEvent e) {
      }
    });
  }

  /**
   * Replaces all items; the first row gets selected.
   */
  public void loadValues(String[][] rows) {
    // The model keeps the row arrays themselves, so the editor's edits change the caller's arrays.
    setModel(new DefaultComboBoxModel(rows));
  }

  /**
   * Id (element 0) of the selected row, null when nothing is selected.
   */
  public String getSelectedId() {
    String[] row = (String[])getSelectedItem();
    return row == null ? null : row[0];
  }

  /**
   * Selects the row with this id; an unknown id leaves the selection as it is.
   */
  public void setSelectedId(String id) {
    for (int ii = 0; ii < getItemCount(); ii++) {
      String[] row = (String[])getItemAt(ii);
      // A null id never matches, and among equal ids the first row wins.
      if (row[0] != null && row[0].equals(id)) {
        setSelectedIndex(ii);
        return;
      }
    }
  }

  /**
   * Shown column col of the selected row, null when nothing is selected.
   */
  public Object getSelectedItem(int col) {
    String[] row = (String[])getSelectedItem();
    // A row too short for this column gives null, as does an empty selection.
    if (row == null || col + 1 >= row.length) return null;
    return row[col + 1];
  }

  /**
   * Replaces the row that has the same id (element 0); it stays selected if it was.
   */
  public void updateItem(String[] row) {
    DefaultComboBoxModel model = (DefaultComboBoxModel)getModel();
    for (int ii = 0; ii < model.getSize(); ii++) {
      // Every row here needs a non-null id. An id found in no row changes nothing, and only the
      // first match is replaced.
      if (((String[])model.getElementAt(ii))[0].equals(row[0])) {
        // removing the selected old row selects the one before it, the new row
        model.insertElementAt(row, ii);
        model.removeElementAt(ii + 1);
        return;
      }
    }
  }

  /**
   * Copies of all rows, ids and edits included.
   */
  public Object[][] getItemList() {
    Object[][] list = new Object[getItemCount()][];
    // Each copy is its own array, so later edits in the editor do not reach the returned rows.
    for (int ii = 0; ii < list.length; ii++) list[ii] = ((String[])getItemAt(ii)).clone();
    return list;
  }

  /**
   * True when no row has a non-blank value in the editor column.
   */
  public boolean isEmpty() {
    for (int ii = 0; ii < getItemCount(); ii++) {
      String[] row = (String[])getItemAt(ii);
      // A row shorter than the editor column counts as blank.
      if (editorColumn + 1 < row.length && row[editorColumn + 1] != null
          && !row[editorColumn + 1].trim().equals("")) return false;
    }
    return true;
  }

  /**
   * Pixel widths of the shown columns; a missing or 0 width shares what is left.
   */
  public void setColumnWidths(int[] widths) {
    // The array is kept as given, so later changes to it show at the next paint.
    columnWidths = widths;
    repaint();
  }

  /**
   * One background per column, for every row.
   */
  public void setColumnColors(Color[] colors) {
    // As the only row it is also the last, so it applies to every item.
    setColumnColors(new Color[][] {colors});
  }

  /**
   * Backgrounds per row: row ii of the colours for item ii, the last row for all later items.
   */
  public void setColumnColors(Color[][] colors) {
    columnColors = colors;
    repaint();
  }

  public void setFonts(Font[] fonts) {
    this.fonts = fonts;
    if (fonts != null && editorColumn < fonts.length) columnEditor.textField.setFont(fonts[editorColumn]);
    repaint();
  }

  /**
   * Shown column that the closed combo shows alone and that the editor edits.
   */
  public void setEditorColumn(int col) {
    editorColumn = col;
    if (fonts != null && col < fonts.length) columnEditor.textField.setFont(fonts[col]);
    // Refills the editor text from the selected row's new column.
    configureEditor(columnEditor, getSelectedItem());
  }

  /**
   * True: the closed combo shows all columns like the list does.
   */
  public void setEditorColumnsVisible(boolean b) {
    editorColumnsVisible = b;
    repaint();
  }

  Font getColumnFont(int col) {
    // A missing or null font falls back to the combo's font.
    if (fonts != null && col < fonts.length && fonts[col] != null) return fonts[col];
    return getFont();
  }

  Color getColumnColor(int index, int col) {
    if (columnColors == null || columnColors.length == 0) return null;
    // The index is clamped: -1 (nothing selected) uses colour row 0, and items past the last
    // colour row use the last one.
    Color[] colors = columnColors[Math.min(Math.max(index, 0), columnColors.length - 1)];
    // A column without a colour gives null, and the renderer then paints no fill for it.
    return colors != null && col < colors.length ? colors[col] : null;
  }

  /**
   * Widths of n columns over the total width.
   */
  int[] getWidths(int n, int total) {
    int[] widths = new int[n];
    int fixed = 0, free = 0;
    for (int cc = 0; cc < n; cc++) {
      if (columnWidths != null && cc < columnWidths.length && columnWidths[cc] > 0) {
        widths[cc] = columnWidths[cc];
        fixed += widths[cc];
      } else free++;
    }
    for (int cc = 0; cc < n; cc++) {
      // Only columns counted as free reach this line, so free is never 0 here. For example, total
      // 301, widths {100} and n = 3 give 100, 100, 100, and the pixel left over stays unpainted. A
      // fixed sum beyond the total gives the free columns 0, and painting skips them.
      if (widths[cc] == 0) widths[cc] = Math.max(0, total - fixed) / free;
    }
    return widths;
  }

  /**
   * Paints the columns of one row, each on its own background.
   */
  class ColumnComboBoxRenderer extends JComponent implements ListCellRenderer {
    String[] row;
    int index;
    boolean selected;
    boolean closed;
    JList list;

    public Component getListCellRendererComponent(JList list, Object value, int index,
        boolean isSelected, boolean cellHasFocus) {
      this.row = (String[])value;
      this.list = list;
      // the closed combo (index -1) takes the colours of the selected row
      this.index = index < 0 ? getSelectedIndex() : index;
      // The closed combo never paints as selected.
      this.selected = isSelected && index >= 0;
      this.closed = index < 0;
      return this;
    }

    public Dimension getPreferredSize() {
      int height = 0;
      // With no row, as in an empty combo, the height comes from the column-0 font.
      int cols = row == null ? 1 : row.length - 1;
      for (int cc = 0; cc < cols; cc++) {
        height = Math.max(height, getFontMetrics(getColumnFont(cc)).getHeight() + 2);
      }
      int width = 0;
      // The width is 0 when no column widths are set.
      if (columnWidths != null) for (int ww : columnWidths) width += ww;
      return new Dimension(width, height);
    }

    protected void paintComponent(Graphics g) {
      int width = getWidth(), height = getHeight();
      g.setColor(selected ? list.getSelectionBackground() : list.getBackground());
      g.fillRect(0, 0, width, height);
      if (row == null) return;
      int n = row.length - 1;
      int[] widths;
      if (!closed || editorColumnsVisible) widths = getWidths(n, width);
      else {
        // closed combo: the editor column alone
        widths = new int[n];
        if (editorColumn < n) widths[editorColumn] = width;
      }
      int x = 0;
      for (int cc = 0; cc < n; cc++) {
        // Zero-width columns are skipped: hidden columns of the closed combo, or free columns with
        // no room left.
        if (widths[cc] == 0) continue;
        Color bg = getColumnColor(index, cc);
        // A selected row keeps the selection background over all its columns.
        if (!selected && bg != null) {
          g.setColor(bg);
          g.fillRect(x, 0, widths[cc], height);
        }
        // Each column draws in its own clipped graphics, so a long text is cut at the column edge.
        Graphics gc = g.create(x, 0, widths[cc], height);
        gc.setFont(getColumnFont(cc));
        gc.setColor(selected ? list.getSelectionForeground() : getForeground());
        FontMetrics fm = gc.getFontMetrics();
        if (row[cc + 1] != null) {
          // Left inset of 2 pixels, centred vertically. For example, height 20, font height 16 and
          // ascent 12 put the baseline at 2 + 12 = 14.
          gc.drawString(row[cc + 1], 2, (height - fm.getHeight()) / 2 + fm.getAscent());
        }
        gc.dispose();
        x += widths[cc];
      }
    }
  }

  /**
   * Text field on the editor column of the selected row; each change is written into the row.
   */
  class ColumnComboBoxEditor implements ComboBoxEditor, DocumentListener {
    JTextField textField = new JTextField();
    String[] row;
    boolean b_setting = false;

    ColumnComboBoxEditor() {
      textField.setBorder(null);
      textField.getDocument().addDocumentListener(this);
    }

    public Component getEditorComponent() {
      return textField;
    }

    public void setItem(Object item) {
      // Any item that is not a row, such as null, clears the row so that edits are not stored.
      row = item instanceof String[] ? (String[])item : null;
      // setText first removes the old text, which without this flag would be written into the row.
      // A null cell would also come back as an empty string.
      b_setting = true;
      textField.setText(row != null && editorColumn + 1 < row.length ? row[editorColumn + 1] : "");
      b_setting = false;
    }

    /**
     * The row itself, so that committing the edit keeps the same selection.
     */
    public Object getItem() {
      return row;
    }

    public void selectAll() {
      textField.selectAll();
      textField.requestFocus();
    }

    public void addActionListener(ActionListener l) {
      textField.addActionListener(l);
    }

    public void removeActionListener(ActionListener l) {
      textField.removeActionListener(l);
    }

    private void edited() {
      if (!b_setting && row != null && editorColumn + 1 < row.length) {
        // Writes into the array the model holds, so the list and getItemList see the edit at once;
        // no model event is fired.
        row[editorColumn + 1] = textField.getText();
      }
    }

    public void insertUpdate(DocumentEvent e) {
      edited();
    }

    public void removeUpdate(DocumentEvent e) {
      edited();
    }

    public void changedUpdate(DocumentEvent e) {
      edited();
    }
  }
}
