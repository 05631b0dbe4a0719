package galvaRia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * The material catalogue: a table whose first column is the tree of directories and materials,
 * selected by code ref.
 */
public class JTreeTableTest {

  static Vector<String[]> rows() {
    Vector<String[]> v = new Vector<String[]>();
    // name, lambda, position (parent), code ref
    v.add(new String[] {"Isolants", "", "-", "1"});
    v.add(new String[] {"Laine", "0.04", "1", "1,1"});
    v.add(new String[] {"Liège", "0.05", "1", "1,2"});
    v.add(new String[] {"Bois", "", "-", "2"});
    v.add(new String[] {"Sapin", "0.13", "2", "2,1"});
    return v;
  }

  @Test
  public void treeColumnShowsTheCatalogueAndSelectsByRef() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      JTreeTable tt = new JTreeTable(new BiblioModel(rows(), new String[] {"", "lambda"},
                                                     new String[] {"", ""}, 0));
      // directories only, closed
      assertEquals(2, tt.getRowCount());
      assertSame(tt.getTree(), tt.getCellRenderer(0, 0));
      Component c = tt.getTree().getCellRenderer().getTreeCellRendererComponent(tt.getTree(),
          tt.getTree().getPathForRow(0).getLastPathComponent(), false, false, false, 0, false);
      assertEquals("Isolants", ((JLabel)c).getText());

      tt.setSelection("1,2");
      assertEquals(4, tt.getRowCount());
      assertEquals(2, tt.getSelectedRow());
      assertEquals("1,2", tt.getRefSel());
      assertTrue(tt.isLeafSel());
      assertEquals("0.05", tt.getValueAt(tt.getSelectedRow(), 1));
      assertArrayEquals(new String[] {"1"}, tt.getParentRefs("1,2"));

      // a row picked in the table selects the node
      tt.setSelection(3);
      assertArrayEquals(new String[] {"2"}, tt.getRefSels());
      assertEquals(new TreePath(new Object[] {"root", "2"}), tt.getTree().getSelectionPath());
    });
  }
}
