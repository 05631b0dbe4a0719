/*
 * Exercises JColumnComboBox on the event dispatch thread. Rows are string arrays whose column 0 is
 * a hidden id, selection goes by that id, and column lookups read the selected row. Each test
 * builds its own combo, so no state passes between tests.
 */
package prisavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The rows of the station / component combos are picked by their hidden id; the material
 * dialog's editable combo keeps the names typed per language.
 */
public class JColumnComboBoxTest {

  @Test
  public void rowIsSelectedByIdAndGivesItsColumns() throws Exception {
    // An assertion failing inside the lambda comes back as an InvocationTargetException, which the
    // throws clause passes on, so the test still fails.
    SwingUtilities.invokeAndWait(() -> {
      JColumnComboBox cb = new JColumnComboBox();
      cb.loadValues(new String[][] {{"12,1", "Genève", "420 m"}, {"14,3", "Sion", "482 m"}});
      cb.setSelectedId("14,3");
      assertEquals("14,3", cb.getSelectedId());
      assertEquals(1, cb.getSelectedIndex());
      // Column indexes start after the id: for {"14,3","Sion","482 m"}, column 1 gives "482 m" and
      // column 0 gives "Sion".
      assertEquals("482 m", cb.getSelectedItem(1));
      // an unknown id leaves the selection
      cb.setSelectedId("99");
      assertEquals("Sion", cb.getSelectedItem(0));
      // An empty table leaves no row to select, so the id reads null.
      cb.loadValues(new String[0][]);
      assertNull(cb.getSelectedId());
    });
  }

  @Test
  public void updatedRowReplacesTheRowWithItsIdAndStaysSelected() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      JColumnComboBox cb = new JColumnComboBox();
      cb.loadValues(new String[][] {{"-1", "aucun", "", ""}, {"3", "Arbre", "10", "0.9"}});
      cb.setSelectedId("3");
      String[] shade = {"3", "Arbres", "20", "0.8"};
      // updateItem finds the row by its id "3" and replaces it in place, so the count stays 2 and
      // the selected item is the very array passed in.
      cb.updateItem(shade);
      assertEquals(2, cb.getItemCount());
      assertSame(shade, cb.getSelectedItem());
      assertEquals("20", cb.getSelectedItem(1));
    });
  }

  @Test
  public void typedNameIsKeptInTheSelectedLanguageRow() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      JColumnComboBox cb = new JColumnComboBox();
      // Editor column 1 is array index 2, after the id, which is where the typed name lands in
      // getItemList.
      cb.setEditorColumn(1);
      cb.loadValues(new String[][] {{"fr", "français", ""}, {"ge", "deutsch", ""}});
      cb.setEditable(true);
      // Every edited cell is blank here, so isEmpty is true; once one row has text it is false.
      assertTrue(cb.isEmpty());
      cb.setSelectedId("ge");
      ((JTextField)cb.getEditor().getEditorComponent()).setText("Holzfaser");
      Object[][] items = cb.getItemList();
      assertEquals("", items[0][2]);
      assertEquals("Holzfaser", items[1][2]);
      assertFalse(cb.isEmpty());
      // the editor follows the selection
      cb.setSelectedId("fr");
      // Selecting another row loads that row's cell into the editor, while the row left keeps its
      // typed text.
      assertEquals("", ((JTextField)cb.getEditor().getEditorComponent()).getText());
      assertEquals("Holzfaser", cb.getItemList()[1][2]);
    });
  }
}
