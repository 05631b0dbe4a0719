package galvaRia;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Table whose first column is a tree: each table row is a visible row of the tree, the other
 * columns show the model's values of that row's node. Tree and table share one selection. Nodes
 * are code refs; the tree shows the first entry of the node's data row (its name), directories
 * in the title font, leaves in the record font.
 */
public class JTreeTable extends JTable {
  protected TreeTableModel treeTableModel;
  protected TreeTableCellRenderer tree;
  TreeTableModelAdapter adapter;
  SharedSelectionModel selectionModel;
  CellRenderer cellRenderer = new CellRenderer();
  TreeTableCellEditor treeEditor = new TreeTableCellEditor();
  Color[] columnsColors;
  int[] columnsAlignment;
  Font fontRec;
  Font fontTitle;

  public JTreeTable(TreeTableModel treeTableModel) {
    this.treeTableModel = treeTableModel;
    tree = new TreeTableCellRenderer(treeTableModel);
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);
    tree.setCellRenderer(new NodeRenderer());
    selectionModel = new SharedSelectionModel();
    tree.setSelectionModel(selectionModel);
    adapter = new TreeTableModelAdapter();
    setModel(adapter);
    setSelectionModel(selectionModel.getListSelectionModel());
    // rows come and go as the tree opens and closes
    tree.addTreeExpansionListener(new TreeExpansionListener() {
      public void treeExpanded(TreeExpansionEvent e) {
        revalidate();
        repaint();
      }

      public void treeCollapsed(TreeExpansionEvent e) {
        revalidate();
        repaint();
      }
    });
    setShowGrid(false);
    tree.setRowHeight(getRowHeight());
    // The tree gets the presses on its column but has no parent: in a combo's list the popup
    // would take them for presses outside and close, so it is marked as the combo's UI marks the
    // combo.
    tree.putClientProperty("doNotCancelPopup", new JComboBox().getClientProperty("doNotCancelPopup"));
  }

  /**
   * Also renews the tree, which then reads the model again.
   */
  public void updateUI() {
    super.updateUI();
    if (tree != null) {
      tree.updateUI();
      tree.setCellRenderer(new NodeRenderer());
    }
  }

  public void setRowHeight(int rowHeight) {
    super.setRowHeight(rowHeight);
    if (tree != null) tree.setRowHeight(rowHeight);
  }

  public TableCellRenderer getCellRenderer(int row, int column) {
    if (convertColumnIndexToModel(column) == 0) return tree;
    return cellRenderer;
  }

  public TableCellEditor getCellEditor(int row, int column) {
    if (convertColumnIndexToModel(column) == 0) return treeEditor;
    return super.getCellEditor(row, column);
  }

  public JTree getTree() {
    return tree;
  }

  /**
   * Background of each model column.
   */
  public void setColumnsColors(Color[] colors) {
    columnsColors = colors;
    repaint();
  }

  /**
   * Preferred widths of the columns.
   */
  public void setColumnsWidth(int[] widths) {
    for (int ii = 0; ii < widths.length && ii < getColumnModel().getColumnCount(); ii++) {
      getColumnModel().getColumn(ii).setPreferredWidth(widths[ii]);
    }
  }

  public int[] getColumnsWidths() {
    int[] widths = new int[getColumnModel().getColumnCount()];
    for (int ii = 0; ii < widths.length; ii++) widths[ii] = getColumnModel().getColumn(ii).getWidth();
    return widths;
  }

  /**
   * Horizontal alignment (SwingConstants) of each model column.
   */
  public void setColumnsAlignment(int[] alignments) {
    columnsAlignment = alignments;
    repaint();
  }

  /**
   * Font of the leaf rows.
   */
  public void setFontRec(Font font) {
    fontRec = font;
    repaint();
  }

  /**
   * Font of the directory rows.
   */
  public void setFontTitle(Font font) {
    fontTitle = font;
    repaint();
  }

  public void setFontHeader(Font font) {
    getTableHeader().setFont(font);
  }

  public void collapseAll() {
    for (int row = tree.getRowCount() - 1; row >= 0; row--) tree.collapseRow(row);
  }

  /**
   * Opens the tree down to the node and scrolls it into view.
   */
  public void setVisibleNode(String ref) {
    TreePath path = treeTableModel.getFullTreePath(ref);
    tree.makeVisible(path);
    int row = tree.getRowForPath(path);
    if (row >= 0) scrollRectToVisible(getCellRect(row, 0, true));
  }

  /**
   * Swaps the model; the columns keep their settings.
   */
  public void refreshTreeTable(TreeTableModel model) {
    treeTableModel = model;
    tree.setModel(model);
    adapter.fireTableDataChanged();
  }

  /**
   * Ref of the (first) selected node, "-1" when none is selected.
   */
  public String getRefSel() {
    return treeTableModel.getCodeRef(tree.getSelectionPath());
  }

  public String[] getRefSels() {
    TreePath[] paths = getSelectionPaths();
    String[] refs = new String[paths.length];
    for (int ii = 0; ii < paths.length; ii++) refs[ii] = treeTableModel.getCodeRef(paths[ii]);
    return refs;
  }

  /**
   * Root position of the selected node, "-1" when none is selected.
   */
  public String getRootPosSel() {
    return treeTableModel.getRootPos(tree.getSelectionPath());
  }

  public String[] getRootPosSels() {
    return treeTableModel.getRootPoss(getSelectionPaths());
  }

  /**
   * Refs of the node's parents, nearest first, without the root and the node itself.
   */
  public String[] getParentRefs(String ref) {
    TreePath path = treeTableModel.getFullTreePath(ref);
    ArrayList<String> refs = new ArrayList<String>();
    for (int ii = path.getPathCount() - 2; ii >= 1; ii--) {
      refs.add(path.getPathComponent(ii).toString());
    }
    return refs.toArray(new String[refs.size()]);
  }

  public boolean isLeafSel() {
    TreePath path = tree.getSelectionPath();
    return path != null && treeTableModel.isLeaf(path.getLastPathComponent());
  }

  /**
   * Selects the node with this ref, opening the tree down to it.
   */
  public void setSelection(String ref) {
    selectRefs(new String[] {ref}, false);
  }

  public void setSelection(int row) {
    setRowSelectionInterval(row, row);
  }

  public void setSelection(int[] rows) {
    clearSelection();
    for (int ii = 0; ii < rows.length; ii++) addRowSelectionInterval(rows[ii], rows[ii]);
  }

  public void setSelections(String[] refs) {
    selectRefs(refs, false);
  }

  public void removeSelections() {
    clearSelection();
  }

  /**
   * Selection mode of the tree (TreeSelectionModel.*_TREE_SELECTION), the table follows it.
   */
  public void setTreeSelectionMode(int mode) {
    selectionModel.setSelectionMode(mode);
    if (mode == TreeSelectionModel.SINGLE_TREE_SELECTION) {
      setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    } else if (mode == TreeSelectionModel.CONTIGUOUS_TREE_SELECTION) {
      setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    } else {
      setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }
  }

  /**
   * Selects the nodes of the refs, opening the tree down to them; with b_open the nodes
   * (directories) are opened too.
   */
  protected void selectRefs(String[] refs, boolean b_open) {
    TreePath[] paths = new TreePath[refs.length];
    for (int ii = 0; ii < refs.length; ii++) {
      paths[ii] = treeTableModel.getFullTreePath(refs[ii]);
      if (b_open) tree.expandPath(paths[ii]);
      else tree.makeVisible(paths[ii]);
    }
    tree.setSelectionPaths(paths);
  }

  TreePath[] getSelectionPaths() {
    TreePath[] paths = tree.getSelectionPaths();
    return paths == null ? new TreePath[0] : paths;
  }

  boolean isLeafRow(int row) {
    TreePath path = tree.getPathForRow(row);
    return path != null && treeTableModel.isLeaf(path.getLastPathComponent());
  }

  Color getColumnColor(int column) {
    if (columnsColors != null && column < columnsColors.length && columnsColors[column] != null) {
      return columnsColors[column];
    }
    return getBackground();
  }

  Font getRowFont(boolean leaf) {
    Font font = leaf ? fontRec : fontTitle;
    return font != null ? font : getFont();
  }

  /**
   * The tree, painted one row at a time in the first column.
   */
  public class TreeTableCellRenderer extends JTree implements TableCellRenderer {
    int visibleRow;

    TreeTableCellRenderer(TreeTableModel model) {
      super(model);
    }

    /**
     * Always as high as the table, so that a row is painted by shifting the whole tree.
     */
    public void setBounds(int x, int y, int w, int h) {
      super.setBounds(x, 0, w, JTreeTable.this.getHeight());
    }

    public void paint(Graphics g) {
      g.translate(0, -visibleRow * getRowHeight());
      super.paint(g);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {
      setBackground(isSelected ? table.getSelectionBackground() : getColumnColor(0));
      visibleRow = row;
      return this;
    }
  }

  /**
   * Shows a node by its name, the first entry of its data row.
   */
  class NodeRenderer extends DefaultTreeCellRenderer {
    public Component getTreeCellRendererComponent(JTree jtree, Object value, boolean selected,
        boolean expanded, boolean leaf, int row, boolean hasFocus) {
      Object data = treeTableModel.getDataMap().get(value);
      String name = data instanceof String[] ? ((String[])data)[0] : "";
      super.getTreeCellRendererComponent(jtree, name, selected, expanded, leaf, row, false);
      setFont(getRowFont(leaf));
      setBackgroundNonSelectionColor(getColumnColor(0));
      setBackgroundSelectionColor(getSelectionBackground());
      setTextSelectionColor(getSelectionForeground());
      setBorderSelectionColor(null);
      return this;
    }
  }

  /**
   * The other columns, in the colour, alignment and row font set for them.
   */
  class CellRenderer extends DefaultTableCellRenderer {
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {
      super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
      int modelColumn = convertColumnIndexToModel(column);
      if (!isSelected) setBackground(getColumnColor(modelColumn));
      setFont(getRowFont(isLeafRow(row)));
      if (columnsAlignment != null && modelColumn < columnsAlignment.length) {
        setHorizontalAlignment(columnsAlignment[modelColumn]);
      } else {
        setHorizontalAlignment(SwingConstants.LEADING);
      }
      return this;
    }
  }

  /**
   * Never edits: it hands the clicks on the tree column to the tree (opening and closing nodes).
   */
  class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor {
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
        int row, int column) {
      return tree;
    }

    public Object getCellEditorValue() {
      return null;
    }

    public boolean isCellEditable(EventObject e) {
      if (e instanceof MouseEvent) {
        MouseEvent me = (MouseEvent)e;
        for (int column = getColumnCount() - 1; column >= 0; column--) {
          if (convertColumnIndexToModel(column) == 0) {
            tree.dispatchEvent(new MouseEvent(tree, me.getID(), me.getWhen(), me.getModifiersEx(),
                me.getX() - getCellRect(0, column, true).x, me.getY(), me.getClickCount(),
                me.isPopupTrigger(), me.getButton()));
            break;
          }
        }
      }
      return false;
    }
  }

  /**
   * Table view of the tree: a row per visible node.
   */
  class TreeTableModelAdapter extends AbstractTableModel {
    public int getColumnCount() {
      return treeTableModel.getColumnCount();
    }

    public String getColumnName(int column) {
      return treeTableModel.getColumnName(column);
    }

    public Class getColumnClass(int column) {
      return treeTableModel.getColumnClass(column);
    }

    public int getRowCount() {
      return tree.getRowCount();
    }

    Object nodeForRow(int row) {
      return tree.getPathForRow(row).getLastPathComponent();
    }

    public Object getValueAt(int row, int column) {
      return treeTableModel.getValueAt(nodeForRow(row), column);
    }

    public boolean isCellEditable(int row, int column) {
      return treeTableModel.isCellEditable(nodeForRow(row), column);
    }

    public void setValueAt(Object value, int row, int column) {
      treeTableModel.setValueAt(value, nodeForRow(row), column);
    }
  }

  /**
   * Tree selection model whose row selection is the table's selection model: a change made on
   * either side shows on the other.
   */
  class SharedSelectionModel extends DefaultTreeSelectionModel {
    boolean b_updating = false;

    SharedSelectionModel() {
      listSelectionModel.addListSelectionListener(e -> {
        if (!e.getValueIsAdjusting()) selectPathsOfRows();
      });
    }

    ListSelectionModel getListSelectionModel() {
      return listSelectionModel;
    }

    /**
     * Called by the tree whenever its rows or paths change: sets the table rows.
     */
    public void resetRowSelection() {
      if (!b_updating) {
        b_updating = true;
        try {
          super.resetRowSelection();
        } finally {
          b_updating = false;
        }
      }
    }

    void selectPathsOfRows() {
      if (b_updating) return;
      b_updating = true;
      try {
        ArrayList<TreePath> paths = new ArrayList<TreePath>();
        int min = listSelectionModel.getMinSelectionIndex();
        int max = listSelectionModel.getMaxSelectionIndex();
        for (int row = min; row >= 0 && row <= max; row++) {
          if (listSelectionModel.isSelectedIndex(row)) {
            TreePath path = tree.getPathForRow(row);
            if (path != null) paths.add(path);
          }
        }
        setSelectionPaths(paths.toArray(new TreePath[paths.size()]));
      } finally {
        b_updating = false;
      }
    }
  }
}
