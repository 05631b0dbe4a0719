package renmeRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The library tree of the material manager from licence level 3: a new user material takes the
 * first free ref of my library, is shown and selected, and goes again on a refresh without it.
 */
public class RenmeRixTest {

  static Vector<String[]> rows() {
    Vector<String[]> v = new Vector<String[]>();
    // name, lambda, source, position, ref
    v.add(new String[] {"Ma bibliothèque ", "", "", "-", "1"});
    v.add(new String[] {"Laine ", "0.04", "-", "-", "1,1"});
    v.add(new String[] {"Laine 2 ", "0.035", "-", "-", "1,3"});
    v.add(new String[] {"Isolants", "", "", "-", "100"});
    v.add(new String[] {"Liège", "0.05", "SIA", "-", "100,1"});
    return v;
  }

  @Test
  public void newUserMaterialTakesTheFirstFreeRefAndIsSelected() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      RenmeRix tree = new RenmeRix(rows(), new String[] {"", "\u03bb", "source"}, new String[] {"", "", ""});
      String ref = tree.getFirstFreeRef(1);
      assertEquals("1,2", ref);
      tree.insertNode(new String[] {"Fibre de bois ", "0.038", "-", "-", ref}, true);
      tree.setRefSel(ref);
      assertEquals(ref, tree.getRefSel());
      assertTrue(tree.isLeafSel());
      assertTrue(Arrays.toString(tree.getParentRefs(ref)), Arrays.asList(tree.getParentRefs(ref)).contains("1"));
      assertEquals(3, tree.getDirRefs("1").length);

      tree.refresh(rows());
      assertEquals(2, tree.getDirRefs("1").length);
    });
  }

  /** Looking up the path of a material changes no stored row, not even a "5,0" directory's ref. */
  @Test
  public void pathLookupLeavesTheRowsAsTheyAre() {
    Vector<String[]> v = rows();
    v.add(new String[] {"Bois", "", "", "-", "5,0"});
    v.add(new String[] {"Sapin", "0.13", "-", "-", "5,1"});
    BiblioModel model = new BiblioModel(v, new String[] {"", "\u03bb", "source"}, new String[] {"", "", ""});
    boolean leaf = model.isLeaf("5,0");
    model.getFullTreePath("5,1");
    assertEquals("5,0", model.getDataMap().get("5,0")[4]);
    assertEquals(leaf, model.isLeaf("5,0"));
  }
}
