package selvelix.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import selvelix.DMpr_ValU;
import selvelix.TestHome;

import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The U-value tool on a wall of two layers, over the shipped catalogue (run under xvfb).
 */
public class DlgValeurUTest {

  @BeforeClass
  public static void dataFolder() throws Exception {
    TestHome.create();
  }

  /** Reinforced concrete 20 cm and mineral wool 16 cm (catalogue refs 2,1 and 3,1). */
  public static DMpr_ValU wall(String code, String name) {
    DMpr_ValU dm = new DMpr_ValU();
    dm.setComponentCode(code);
    dm.setComponentName(name);
    // A table of 12 rows. Each row holds name, λ, a third value, density and catalogue reference,
    // twice over.
    Object[][] data = new Object[12][10];
    String[][] dd = new String[12][2];
    // Column 1 of every row is "-1". Column 0 holds each layer's thickness in cm.
    for (int ii = 0; ii < 12; ii++) dd[ii][1] = "-1";
    data[0] = new Object[] {"Béton armé", "2.3", "1000", "2400", "2,1", "Béton armé", "2.3", "1000", "2400", "2,1"};
    data[1] = new Object[] {"Laine minérale", "0.036", "1030", "30", "3,1", "Laine minérale", "0.036", "1030", "30", "3,1"};
    dd[0][0] = "20";
    dd[1][0] = "16";
    dm.setDlgData(data);
    dm.setDlgd(dd);
    dm.setDlgFlags(new String[12][2]);
    dm.setNLay(2);
    dm.setDimRS(new double[] {1.0, 0.0});
    // The two surface resistances, which the expected U adds to the layers.
    dm.setRAie(new float[] {0.13f, 0.04f});
    return dm;
  }

  @Test
  public void layersEditedThenOkGiveTheUValueOfTheLayers() {
    DMpr_ValU dm = wall("4,1,1,3,1", "wall");
    DlgValeurU dlg = new DlgValeurU(new JDialog(), "U", false, dm);
    // gypsum plaster from the catalogue added at the end: a bulk material, whose thickness is
    // typed (1 cm); insulation set to 20 cm
    dlg.jTBCb_mat.setRefSel("4,1");
    dlg.jB_add.doClick();
    // The added plaster is bulk material, so its thickness cell can be edited.
    assertTrue(dlg.dataModel.isCellEditable(2, 4));
    dlg.dataModel.setValueAt("1", 2, 4);
    dlg.dataModel.setValueAt("20", 1, 4);
    dlg.jB_ok.doClick();

    // OK leaves exit state 2. Cancel leaves 0.
    assertEquals(2, dlg.getExitState());
    assertEquals(3, dlg.getDataModule().getNLAY());
    double r = 0.13 + 0.04 + 0.20 / 2.3 + 0.20 / 0.036 + 0.01 / 0.57;
    // R ≈ 0.17 + 0.087 + 5.556 + 0.018 = 5.830, so 1/R ≈ 0.1715. (int)(100 × 0.1765) / 100 gives
    // 0.17, the two-decimal U.
    assertEquals((int) (100 * (1 / r + 0.005)) / 100.0, dlg.getDataModule().getValeurU(), 1e-9);
    // the catalogue material is copied to the project materials, where the module stores it from
    boolean copied = false;
    // Column 26 of a project material row holds its catalogue reference.
    for (String[] row : dlg.getDataModule().getDataM4P().values()) copied |= "4,1".equals(row[26]);
    assertTrue(copied);
  }

  @Test
  public void cancelLeavesTheDataModuleUnchanged() {
    DMpr_ValU dm = wall("4,1,1,3,1", "wall");
    DlgValeurU dlg = new DlgValeurU(new JDialog(), "U", false, dm);
    // Row 0 is selected, so delete removes the concrete.
    dlg.jT_lay.setRowSelectionInterval(0, 0);
    dlg.jB_del.doClick();
    dlg.jB_esc.doClick();

    assertEquals(0, dlg.getExitState());
    // The deletion is not applied to the module that was passed in.
    assertEquals(2, dm.getNLAY());
    assertEquals("2,1", ((Object[][]) dm.getDlgData())[0][4]);
  }
}
