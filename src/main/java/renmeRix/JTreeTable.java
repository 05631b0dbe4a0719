package renmeRix;

/**
 * galvaRia's tree table over a renmeRix model (every renmeRix.AbstractTreeTableModel is also a
 * galvaRia.TreeTableModel), with the selection of directories.
 */
public class JTreeTable extends galvaRia.JTreeTable {

  public JTreeTable(TreeTableModel treeTableModel) {
    // A model that is not also a galvaRia.TreeTableModel makes this cast throw ClassCastException.
    super((galvaRia.TreeTableModel)treeTableModel);
  }

  /**
   * Selects the nodes of the refs; with b_dir the refs are directories, which are opened too.
   */
  public void setSelections(String[] refs, boolean b_dir) {
    selectRefs(refs, b_dir);
  }
}
