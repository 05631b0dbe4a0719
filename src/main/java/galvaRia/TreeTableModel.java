/*
 * Declares a Swing TreeModel that also answers column questions (names, header tooltips, types,
 * cell values and editability), each keyed by a node object and a column index. It also gives
 * access to node collections, the directory and data maps, and conversions between a TreePath and
 * reference strings in both directions.
 */
package galvaRia;

import java.util.Collection;
import java.util.Map;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public interface TreeTableModel extends TreeModel {

        public int getColumnCount();

        public String getColumnName(int column);

        public String getHeaderToolTip(int column);

        public Class getColumnClass(int column);

        public Object getValueAt(Object node, int column);
        
        public boolean isCellEditable(Object node, int column);
        
        public boolean isRoot(TreePath path);
        
        public void setValueAt(Object aValue, Object node, int column);
        
        /**
         * Returns the same raw Collection array shape as MapTreeModel.getNodes.
         */
        public Collection[] getNodes();
        
      //Used to retrieve directories in the table
        public Map getDirMap();
        
      //Used to retrieve full data (values : array of strings containing references)
        public Map getDataMap();
        
        public String getCodeRef(TreePath path);
        
        public String[] getCodeRefAsArray(TreePath path);
        
        public String getRootPos(TreePath path);
        
        public String[] getRootPoss(TreePath[] paths);
        
        public TreePath getFullTreePath(String ref);
}
