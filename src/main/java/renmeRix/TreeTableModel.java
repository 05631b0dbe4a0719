package renmeRix;

import java.util.Collection;
import java.util.Map;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
	* Interface Pour le modèle de l'arbre
	* 
	*/
public interface TreeTableModel extends TreeModel {
	/** Returns the number of columns for the node values. */
	public int getColumnCount();

	/**
	 * Returns the name for a particular column. This is used to label the
	 * columns on the view.
	 */
	public String getColumnName(int column);

	/** Returns the tool tip of a column header. */
	public String getHeaderToolTip(int column);

	/** Returns the type for a particular column. */
	public Class getColumnClass(int column);

	/** Returns the value for the specified column of the node. */
	public Object getValueAt(Object node, int column);

	/**
	 * Indicates whether the tree's cells are editable or not . If true, you
	 * must write the setValueAt method
	 */
	public boolean isCellEditable(Object node, int column);

	/** Returns true if the node is a root. */
	public boolean isRoot(TreePath treePath);

	/** Sets the value for the specified column of the node. */
	public void setValueAt(Object aValue, Object node, int column);

	/**
	 * Child collections per directory slot.
	 */
	public Collection[] getNodes();

	/**
	 * Maps a directory's position or reference to its slot index in getNodes, as text.
	 */
	public Map getDirMap();

	/**
	 * Maps a reference to its row of columns.
	 */
	public Map getDataMap();

	/** Retourne la référence */
	public String getCodeRef(TreePath treepath);

	/** Retourne un array contenant le code du noeud */
	public String[] getCodeRefAsArray(TreePath treepath);

	/**
	 * Retourne la position au niveau 0
	 * 
	 * */
	public String getRootPos(TreePath treepath);// niveau 0

	/**
	 * Retourne les positions au niveau 0
	 * 
	 * */
	public String[] getRootPoss(TreePath[] treepaths);

	/**
	 * Returns the path to the node with this reference.
	 */
	public TreePath getFullTreePath(String codeRef);

}
