package galvaRia;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Base of the tree-table models: holds the root and the tree model listeners, and lets only the
 * tree column be "edited", so that the JTreeTable passes its clicks to the tree.
 */
public abstract class AbstractTreeTableModel implements TreeTableModel {
  protected Object root;
  protected EventListenerList listenerList = new EventListenerList();

  public AbstractTreeTableModel(Object root) {
    this.root = root;
  }

  public Object getRoot() {
    return root;
  }

  public int getIndexOfChild(Object parent, Object child) {
    for (int ii = 0; ii < getChildCount(parent); ii++) {
      if (getChild(parent, ii).equals(child)) return ii;
    }
    return -1;
  }

  public void valueForPathChanged(TreePath path, Object newValue) {
  }

  public void addTreeModelListener(TreeModelListener l) {
    listenerList.add(TreeModelListener.class, l);
  }

  public void removeTreeModelListener(TreeModelListener l) {
    listenerList.remove(TreeModelListener.class, l);
  }

  /**
   * True for the tree column only (its class is a TreeTableModel interface).
   */
  public boolean isCellEditable(Object node, int column) {
    Class type = getColumnClass(column);
    return type != null && type.isInterface() && TreeModel.class.isAssignableFrom(type);
  }
}
