package renmeRix;

/**
 * Same base as galvaRia's, so that a renmeRix model can be shown by the shared JTreeTable.
 */
public abstract class AbstractTreeTableModel extends galvaRia.AbstractTreeTableModel
    implements TreeTableModel {

  /**
   * Only passes the root on; galvaRia's base does the rest.
   */
  public AbstractTreeTableModel(Object root) {
    super(root);
  }
}
