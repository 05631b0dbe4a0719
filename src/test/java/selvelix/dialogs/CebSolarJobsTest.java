package selvelix.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;
import selvelix.MainFrame;
import selvelix.TestHome;

import eltador.GalvaRiaComboBox;

import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 34 to 36 on a project of one flat roof of 100 m2 in zone 0: CECB input and classes, active
 * solar. They are behind the licence gate (level 2): the tests assert the gate, then run the code
 * the menu runs behind it (run under xvfb).
 */
public class CebSolarJobsTest {

  static MainFrame mf;
  static InternalMainFrame imf;

  @BeforeClass
  public static void start() throws Exception {
    mf = TestHome.start();
    imf = Ecad2007.getInternalMainFrame(0);
    Gui.roof(imf);
  }

  /** Clicks the menu item and closes the demo message it shows at level 0. */
  static void refusedInDemo(String item) throws Exception {
    JMenuItem mi = (JMenuItem) Gui.get(mf, item);
    Gui.later(mi::doClick);
    JDialog msg = null;
    for (int ii = 0; msg == null && ii < 100; ii++) {
      Thread.sleep(100);
      for (java.awt.Window w : java.awt.Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) msg = (JDialog) w;
    }
    assertTrue(msg != null);
    JDialog shown = msg;
    Gui.edt(() -> { shown.dispose(); return null; });
  }

  static DM_Zone zone() throws Exception {
    return Gui.edt(() -> imf.getZone());
  }

  /** Job 34: the CECB input stores the generator, its energy carrier and the standard lighting. */
  @Test
  public void cebInputIsStored() throws Exception {
    refusedInDemo("jMI_tools_ceb_standard");
    DlgCeb dlg = Gui.edt(() -> {
      DlgCeb d = Ecad2007.getDlgCeb();
      d.setMode(true);
      d.setVisible(true);
      return d;
    });
    Gui.edt(() -> {
      // gas condensing boiler on natural gas
      Gui.pick(((GalvaRiaComboBox[]) Gui.get(dlg, "jTBCb_generator_Qh"))[0], "3,1");
      Gui.pick(((GalvaRiaComboBox[]) Gui.get(dlg, "jTBCb_D1"))[0], "1,2");
      ((JButton) Gui.get(dlg, "jB_csm_eclairage")).doClick();
      ((JButton) Gui.get(dlg, "jB_ok")).doClick();
      return null;
    });
    Object[] row = (Object[]) Ecad2007.getSession(Globals.PROJECT_NAME)
        .createSQLQuery("select REF_GENERATOR_QH1, REF_D11, CONSUM_EEL, GENERATOR_QH1, FA_GENERATOR_PART1 from PRO_CEB").list().get(0);
    // lighting: standard 111 MJ/m2 of category I x Ae 100 m2, in GJ; the one generator covers 100 %
    assertEquals("[3,1, 1,2, 11.1]", Arrays.toString(Arrays.copyOf(row, 3)));
    assertEquals(100.0, ((Number) row[4]).doubleValue(), 0);
    assertTrue(((Number) row[3]).doubleValue() > 0);
    Gui.edt(() -> { dlg.dispose(); return null; });
  }

  /** Job 35: the CECB classes window shows Qh and its ratio to the limit (the envelope class). */
  @Test
  public void cebClassesShowQh() throws Exception {
    refusedInDemo("jMI_out_ceb");
    DlgOutCeb dlg = Gui.edt(() -> {
      DlgOutCeb d = Ecad2007.getDlgOutCecb();
      d.setVisible(true);
      mf.updateCalc();
      return d;
    });
    double[] v = Gui.edt(() -> dlg.getValues());
    // Qh and its ratio to the limit Qh,li (f_lim 1), from which the envelope class is read
    assertEquals(zone().getQh(), v[0], 1e-9);
    assertEquals(zone().getQh() / zone().getQhli(), v[1], 1e-9);
    Gui.edt(() -> { dlg.dispose(); return null; });
  }

  /** Job 36: the active solar frame lists the flat roof of a component with its area. */
  @Test
  public void activeSolarListsTheRoof() throws Exception {
    refusedInDemo("jMI_tools_sol");
    // a flat roof of 50 m2 whose component is made with the U-value tool (gypsum 1 cm)
    Gui.later(() -> {
      DlgElement dlg = new DlgElement(imf, "", true, "1,1,1");
      dlg.setAsNew(true);
      dlg.setVisible(true);
    });
    DlgElement dlg = Gui.showing(DlgElement.class);
    prisavel.JColumnComboBox cb = (prisavel.JColumnComboBox) Gui.get(dlg, "jCb_composants");
    Gui.later(() -> cb.setSelectedIndex(1));
    DlgValeurU valu = Gui.showing(DlgValeurU.class);
    Gui.edt(() -> {
      valu.jTBCb_mat.setRefSel("4,1");
      valu.jB_add.doClick();
      valu.jB_ok.doClick();
      return null;
    });
    Gui.edt(() -> {
      ((javax.swing.JFormattedTextField) Gui.get(dlg, "jFTF_surface")).setValue(50.0);
      ((javax.swing.JFormattedTextField) Gui.get(dlg, "jFTF_nombre")).setValue(1.0);
      ((JButton) Gui.get(dlg, "jB_ok")).doClick();
      return null;
    });
    // what the menu does at level 2 and more
    InternalActiveSolarFrame f = Gui.edt(() -> {
      InternalActiveSolarFrame s = Ecad2007.getInternalActiveSolarFrame();
      s.refreshSolarDialog();
      s.setVisible(true);
      return s;
    });
    // the flat-roof group row: its area and the usable part selected on the slider
    Object[] flat = ((selvelix.TableModel) Gui.get(f, "tm_sol_cs")).getValues()[0];
    int pot = Gui.edt(() -> ((javax.swing.JSlider) Gui.get(f, "jSl_sol_cs_pot_sel")).getValue());
    assertEquals(50.0, Globals.getDoubleValue(flat[1]), 0);
    assertEquals(50.0 * pot / 100, Globals.getDoubleValue(flat[2]), 1e-9);
    Gui.edt(() -> { f.setVisible(false); return null; });
  }
}
