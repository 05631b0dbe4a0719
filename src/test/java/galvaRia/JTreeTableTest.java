/*
 * Tests the material catalogue table whose first column is a tree, built by BiblioModel from rows
 * that name their parent's ref. JTreeTable is created and queried on the event thread through
 * invokeAndWait. The tests check expanding and selecting by ref or by row, that a path lookup
 * leaves stored rows unchanged, and that one press, release and click in a GalvaRiaComboBox's open
 * list chooses that row and closes the list.
 */
package galvaRia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static selvelix.JobsTestSupport.find;
import static selvelix.JobsTestSupport.mouse;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.Test;

import eltador.GalvaRiaComboBox;

/**
 * The material catalogue: a table whose first column is the tree of directories and materials,
 * selected by code ref.
 */
public class JTreeTableTest {

  /**
   * A directory row has an empty lambda and "-" as position; a material row names its parent's
   * ref. Each call returns a new Vector, so a test may add rows without affecting the others.
   */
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
      // Column 0 is drawn by the tree component itself.
      assertSame(tt.getTree(), tt.getCellRenderer(0, 0));
      Component c = tt.getTree().getCellRenderer().getTreeCellRendererComponent(tt.getTree(),
          tt.getTree().getPathForRow(0).getLastPathComponent(), false, false, false, 0, false);
      assertEquals("Isolants", ((JLabel)c).getText());

      // Selecting "1,2" expands "Isolants", so the rows become Isolants, Laine, Liège, Bois: four
      // rows, with Liège at row 2.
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

  /** Looking up the path of a material changes no stored row, not even a "3,0" directory's ref. */
  @Test
  public void pathLookupLeavesTheRowsAsTheyAre() {
    Vector<String[]> v = rows();
    v.add(new String[] {"Pierres", "", "-", "3,0"});
    v.add(new String[] {"Granit", "2.8", "-", "3,1"});
    BiblioModel model = new BiblioModel(v, new String[] {"", "lambda"}, new String[] {"", ""}, 0);
    // The lookup runs only for its side effects; its result is not checked.
    model.getFullTreePath("3,1");
    assertEquals("3,0", ((String[]) model.getDataMap().get("3,0"))[3]);
  }

  /** A library combo (the window tool's glass, frame, curtain, spacer): one click on a row of its open list chooses it. */
  @Test
  public void oneClickInALibraryComboChooses() throws Exception {
    JFrame frame = new JFrame();
    GalvaRiaComboBox[] combo = new GalvaRiaComboBox[1];
    SwingUtilities.invokeAndWait(() -> {
      combo[0] = new GalvaRiaComboBox(rows(), new String[] {"", "lambda"}, new String[] {"", ""});
    });
    GalvaRiaComboBox cb = combo[0];
    SwingUtilities.invokeAndWait(() -> {
      frame.getContentPane().setLayout(null);
      // With a null layout the combo keeps these fixed bounds, so the mouse events below land on
      // known points.
      cb.setBounds(new Rectangle(10, 10, 300, 21));
      frame.getContentPane().add(cb);
      cb.setRefSel("1,1");
      frame.setSize(400, 300);
      frame.setVisible(true);
    });
    // A click at (1, 1) on the combo's arrow button opens the list.
    mouse(find(cb, JButton.class), 1, 1, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED);
    assertTrue(cb.isPopupVisible());
    // "Liège", in the tree column
    JTreeTable tt = ((GalvaRia) selvelix.JobsTestSupport.field(cb, "treebiblio")).treeTable;
    Rectangle r = tt.getCellRect(2, 0, true);
    // A press alone keeps the list open; the release and click that follow choose the row and
    // close it.
    mouse(tt, r.x + r.width / 2, r.y + r.height / 2, MouseEvent.MOUSE_PRESSED);
    assertTrue(cb.isPopupVisible());
    mouse(tt, r.x + r.width / 2, r.y + r.height / 2, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED);
    assertEquals("1,2", cb.getSelectedRef());
    assertFalse(cb.isPopupVisible());
    SwingUtilities.invokeAndWait(frame::dispose);
  }
}
