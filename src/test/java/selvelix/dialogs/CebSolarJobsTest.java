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
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CECB and solar jobs on a project of one flat roof of 100 m2 in zone 0: CECB input and classes, active
 * solar. They are behind the licence gate (level 2): the tests assert the gate, then run the code
 * the menu runs behind it, or the menu itself with the levels an activation to level 2 leaves (run
 * under xvfb).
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

  /** A solar table row without a flag shows its own text in the plain font, not the previous cell's. */
  @Test
  public void solarRowWithoutFlagShowsItsOwnText() throws Exception {
    Gui.edt(() -> {
      selvelix.TableModel tm = new selvelix.TableModel(new String[] {"", "", "", "", "", "", ""},
          new Object[][] {{"Toit", "", "", "", "", "", "-1"}, {"Vitrage", "", "", "", "", "", null}});
      javax.swing.JTable table = new javax.swing.JTable(tm);
      selvelix.IMFTableCellRenderer r = new selvelix.IMFTableCellRenderer(tm, table.getColumnModel(), true);
      r.getTableCellRendererComponent(table, "Toit", false, false, 0, 0);
      r.getTableCellRendererComponent(table, "Vitrage", false, false, 1, 0);
      assertEquals("Vitrage", r.getText());
      assertEquals(Globals.FT_STAND1, r.getFont());
      return null;
    });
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

  /** Sets the licence level and the settings' fLevel as an activation to that level leaves them. */
  static void licence(int level) throws Exception {
    Gui.edt(() -> {
      Ecad2007.setLicenseLevel(level);
      Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("fLevel", String.valueOf(level));
      return null;
    });
  }

  /**
   * The CECB input shows the zone's heating demand in GJ and stores the generator, its
   * energy carrier and the standard lighting.
   */
  @Test
  public void cebInputIsStored() throws Exception {
    refusedInDemo("jMI_tools_ceb_standard");
    DlgCeb dlg = ceb(true, 0);
    // Qh x Ae: the zone gives Qh in kWh/m2 in 2016 mode, 3.6 MJ each
    String qh = Gui.edt(() -> ((javax.swing.JLabel) Gui.get(dlg, "jLa_QH")).getText());
    assertTrue(qh, qh.contains("<br>" + Ecad2007.getDecimalFormat("0").format(zone().getQh() * 3.6 * zone().getAE() / 1000) + "<"));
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

  /**
   * The losses the program computes into the whole-number fields (the distribution-loss
   * calculator's, a generator's) are stored with their decimals, and a loss typed into such a field
   * is stored as typed.
   */
  @Test
  public void cebComputedLossesKeepTheirDecimals() throws Exception {
    DlgCeb dlg = ceb(false, 1);
    // the calculator of the heating distribution: 40 m of 3/4" pipe (DN 20), 30 K, 30 mm of insulation
    Gui.later(((JButton) Gui.get(dlg, "jB_distrib_qh"))::doClick);
    DlgDistribLossCalculator calc = Gui.showing(DlgDistribLossCalculator.class);
    Gui.edt(() -> {
      ((JFormattedTextField) Gui.get(calc, "jFTF_L")).setValue(40);
      ((JFormattedTextField) Gui.get(calc, "jFTF_dT")).setValue(30);
      ((JFormattedTextField) Gui.get(calc, "jFTF_ep")).setValue(30);
      ((JFormattedTextField) Gui.get(calc, "jFTF_lambda")).setValue(0.04);
      ((javax.swing.JComboBox<?>) Gui.get(calc, "jCb_diam")).setSelectedIndex(4);
      ((JButton) Gui.get(calc, "jB_ok")).doClick();
      return null;
    });
    JFormattedTextField qwli = (JFormattedTextField) Gui.get(dlg, "jFTF_distrib_Qwli");
    double[] computed = Gui.edt(() -> {
      Gui.pick(((GalvaRiaComboBox[]) Gui.get(dlg, "jTBCb_generator_Qh"))[0], "3,1");
      Gui.pick(((GalvaRiaComboBox[]) Gui.get(dlg, "jTBCb_D1"))[0], "1,2");
      return new double[] {((Number) ((JFormattedTextField) Gui.get(dlg, "jFTF_distrib_Qhli")).getValue()).doubleValue(),
          ((Number) ((JFormattedTextField[]) Gui.get(dlg, "jFTF_generator_Qh"))[0].getValue()).doubleValue()};
    });
    // a loss typed into the hot-water distribution field, left for OK
    JButton ok = (JButton) Gui.get(dlg, "jB_ok");
    type(qwli, "3.25", ok);
    Gui.edt(() -> { ok.doClick(); return null; });
    Object[] row = (Object[]) Ecad2007.getSession(Globals.PROJECT_NAME)
        .createSQLQuery("select DISTRIB_QHLI, GENERATOR_QH1, DISTRIB_QWLI from PRO_CEB").list().get(0);
    assertTrue(Arrays.toString(computed), computed[0] != Math.rint(computed[0]) && computed[1] != Math.rint(computed[1]));
    assertEquals(computed[0], ((Number) row[0]).doubleValue(), 1e-9);
    assertEquals(computed[1], ((Number) row[1]).doubleValue(), 1e-9);
    assertEquals(3.25, ((Number) row[2]).doubleValue(), 1e-9);
    Gui.edt(() -> { dlg.dispose(); return null; });
  }

  /**
   * The pipe size chosen in the heating distribution's loss calculator is stored with the
   * project and shown again by the calculator of the next CECB input.
   */
  @Test
  public void cebCalculatorPipeSizeIsKept() throws Exception {
    DlgCeb dlg = ceb(false, 1);
    Gui.later(((JButton) Gui.get(dlg, "jB_distrib_qh"))::doClick);
    DlgDistribLossCalculator calc = Gui.showing(DlgDistribLossCalculator.class);
    Gui.edt(() -> {
      // 1 1/2"
      ((javax.swing.JComboBox<?>) Gui.get(calc, "jCb_diam")).setSelectedIndex(7);
      ((JButton) Gui.get(calc, "jB_ok")).doClick();
      return null;
    });
    Gui.edt(() -> { ((JButton) Gui.get(dlg, "jB_ok")).doClick(); Ecad2007.resetDialog("Ceb"); return null; });
    DlgCeb again = ceb(false, 0);
    Gui.later(((JButton) Gui.get(again, "jB_distrib_qh"))::doClick);
    DlgDistribLossCalculator shown = Gui.showing(DlgDistribLossCalculator.class, calc);
    assertEquals(7, (int) Gui.edt(() -> ((javax.swing.JComboBox<?>) Gui.get(shown, "jCb_diam")).getSelectedIndex()));
    Gui.edt(() -> { ((JButton) Gui.get(shown, "jB_esc")).doClick(); return null; });
    Gui.edt(() -> { again.dispose(); Ecad2007.resetDialog("Ceb"); return null; });
  }

  /**
   * Another heat pump chosen for the second generator keeps the energy carrier chosen for
   * it, whatever the first generator's row holds (here a typed loss, without a carrier).
   */
  @Test
  public void cebSecondGeneratorKeepsItsCarrier() throws Exception {
    DlgCeb dlg = ceb(false, 0);
    GalvaRiaComboBox[] gen = (GalvaRiaComboBox[]) Gui.get(dlg, "jTBCb_generator_Qh");
    GalvaRiaComboBox[] d1 = (GalvaRiaComboBox[]) Gui.get(dlg, "jTBCb_D1");
    String carrier = Gui.edt(() -> {
      Gui.pick(gen[0], "3,1");
      Gui.pick(gen[0], "0,1");
      // an air-to-water heat pump on Swiss-mix electricity, then a ground-source one
      Gui.pick(gen[1], "3,3");
      Gui.pick(d1[1], "4,1");
      Gui.pick(gen[1], "3,4");
      return d1[1].getSelectedRef();
    });
    assertEquals("4,1", carrier);
    Gui.edt(() -> { dlg.dispose(); Ecad2007.resetDialog("Ceb"); return null; });
  }

  /**
   * The building's address and the responsible named without a company are printed
   * on the certificate as typed, an ampersand included.
   */
  @Test
  public void cebCertificatePrintsAddressAndResponsible() throws Exception {
    licence(4);
    try {
      Gui.edt(() -> {
        Ecad2007.getDM_Pro().setA1_B("Rue du Lac 1 & 3");
        Ecad2007.getDM_Pro().setCOL_AJ("Jean Dupont");
        Ecad2007.getDM_Pro().setNOM_AJ("");
        Ecad2007.getDM_Pro().updateProRow();
        return null;
      });
      String page = printCeb()[0];
      assertTrue(page, page.contains("Rue du Lac 1 & 3"));
      assertTrue(page, page.contains("Jean Dupont"));
    } finally {
      Gui.edt(() -> {
        Ecad2007.getDM_Pro().setA1_B("");
        Ecad2007.getDM_Pro().setCOL_AJ("");
        Ecad2007.getDM_Pro().updateProRow();
        return null;
      });
      licence(0);
    }
  }

  /**
   * At its first opening the CECB classes window shows Qh in MJ/m2 and its ratio to the
   * limit (the envelope class), and the primary energy of the stored CECB input.
   */
  @Test
  public void cebClassesShowQh() throws Exception {
    refusedInDemo("jMI_out_ceb");
    // the CECB input a saved project holds: a gas condensing boiler on natural gas for all the heat
    Gui.edt(() -> {
      core.hibernate.pro.dao.HibernatePro_CebDao dao = new core.hibernate.pro.dao.HibernatePro_CebDao();
      core.hibernate.pro.db.Pro_Ceb ceb = dao.getPro_Ceb();
      ceb.setRef_generator_qh1("3,1");
      ceb.setRef_d11("1,2");
      ceb.setFa_generator_part1(100f);
      dao.updatePro_Ceb(ceb);
      return null;
    });
    licence(2);
    try {
      // a Qh-limit correction of 0.8 stored as the project bar stores it
      limitFactor(0.8);
      JMenuItem mi = (JMenuItem) Gui.get(mf, "jMI_out_ceb");
      Gui.later(mi::doClick);
      DlgOutCeb dlg = Gui.showing(DlgOutCeb.class);
      double[] v = Gui.edt(() -> dlg.getValues());
      // Qh (kWh/m2 in 2016 mode) in MJ/m2, and its ratio to the SIA 380/1 limit Qh,li, from
      // which the envelope class is read, as the certificate prints it
      assertEquals(zone().getQh() * 3.6, v[0], 1e-9);
      assertEquals(zone().getQh() / zone().getQhli(), v[1], 1e-9);
      assertTrue(v[2] > 0);
      Gui.edt(() -> { dlg.dispose(); return null; });
    } finally {
      limitFactor(1.0);
      licence(0);
    }
  }

  /**
   * A heat pump on Swiss-mix electricity and the standard lighting, entered in
   * the CECB input. The renewable share is the mix's 15.1 % of the primary energy in the input's
   * total, the classes window and the certificate (class box, results text and energy balance),
   * whose CO2 line gives the classes window's CO2 per m2, as its balance totals it, and names its
   * ratio to the limit.
   */
  @Test
  public void cebCertificatePrintsTheClassesWindowFigures() throws Exception {
    licence(4);
    try {
      Gui.later(((JMenuItem) Gui.get(mf, "jMI_tools_ceb_standard"))::doClick);
      DlgCeb dlg = Gui.showing(DlgCeb.class);
      String input = Gui.edt(() -> {
        Gui.pick(((GalvaRiaComboBox[]) Gui.get(dlg, "jTBCb_generator_Qh"))[0], "3,3");
        Gui.pick(((GalvaRiaComboBox[]) Gui.get(dlg, "jTBCb_D1"))[0], "4,1");
        ((JButton) Gui.get(dlg, "jB_csm_eclairage")).doClick();
        return ((javax.swing.JLabel) Gui.get(dlg, "jLa_tot_fren")).getText();
      });
      assertEquals("15.1%", input);
      Gui.edt(() -> { ((JButton) Gui.get(dlg, "jB_ok")).doClick(); return null; });
      Gui.later(((JMenuItem) Gui.get(mf, "jMI_out_ceb"))::doClick);
      DlgOutCeb out = Gui.showing(DlgOutCeb.class);
      String share = Gui.edt(() -> ((javax.swing.JLabel) Gui.get(out, "jLa_fep")).getText());
      double[] v = Gui.edt(() -> out.getValues());
      assertEquals("15 %", share);
      String[] text = printCeb(out, dlg);
      assertTrue(text[0], text[0].contains("renouvelable:\n" + share + "\n"));
      assertTrue(text[0], text[0].contains(", dont renouvelable " + share + "."));
      // the energy balance's heating, electricity and total columns
      assertEquals("15.1 %15.1 %" + share, find(text[1], "renouvelable \\[%\\](\\d+\\.\\d %\\d+\\.\\d %\\d+ %)"));
      String co2 = Ecad2007.getDecimalFormat("0.0").format(v[4]);
      assertTrue(text[0], text[0].contains(", soit " + co2 + " kg/m\u00b2 par A\nE\n ou "
          + Ecad2007.getDecimalFormat("0").format(v[5] * 100) + " % de la valeur limite."));
      assertEquals(co2, find(text[1], "\\(kg/m\u00b2\\)\\d+\\.\\d\\d+\\.\\d(\\d+\\.\\d)"));
      Gui.edt(() -> { out.dispose(); return null; });
    } finally {
      licence(0);
    }
  }

  /**
   * A loss typed over the gas boiler's computed loss switches its row to manual
   * entry ("0,1") and is kept after OK: stored, in the classes window and on both pages of the
   * certificate, and in the dialog opened again; so is a hot-water loss typed before the storage
   * field is left.
   */
  @Test
  public void cebTypedGeneratorLossIsKept() throws Exception {
    licence(4);
    try {
      Gui.later(((JMenuItem) Gui.get(mf, "jMI_tools_ceb_standard"))::doClick);
      DlgCeb dlg = Gui.showing(DlgCeb.class);
      GalvaRiaComboBox gen = ((GalvaRiaComboBox[]) Gui.get(dlg, "jTBCb_generator_Qh"))[0];
      JFormattedTextField loss = ((JFormattedTextField[]) Gui.get(dlg, "jFTF_generator_Qh"))[0];
      Gui.edt(() -> {
        ((javax.swing.JTabbedPane) Gui.get(dlg, "jTP_ceb")).setSelectedIndex(0);
        Gui.pick(gen, "3,1");
        Gui.pick(((GalvaRiaComboBox[]) Gui.get(dlg, "jTBCb_D1"))[0], "1,2");
        return null;
      });
      JButton ok = (JButton) Gui.get(dlg, "jB_ok");
      type(loss, "6", ok);
      assertEquals("Saisie manuelle", Gui.edt(() -> ((String[]) gen.getSelectedItem())[0]));
      // a hot-water loss typed, then the storage field left for OK
      JFormattedTextField qw = (JFormattedTextField) Gui.get(dlg, "jFTF_generator_Qw");
      Gui.edt(() -> { Gui.pick((GalvaRiaComboBox) Gui.get(dlg, "jTBCb_generator_Qw"), "2,1"); return null; });
      type(qw, "1.5", (JFormattedTextField) Gui.get(dlg, "jFTF_generator_Qwsto"));
      selvelix.JobsTestSupport.focus(ok);
      Gui.edt(() -> { ok.doClick(); return null; });
      Object[] row = (Object[]) Ecad2007.getSession(Globals.PROJECT_NAME)
          .createSQLQuery("select REF_GENERATOR_QH1, GENERATOR_QH1, REF_DISTRIB_QWGEN, DISTRIB_QWGEN from PRO_CEB").list().get(0);
      assertEquals("[0,1, 6.0, 0,1, 1.5]", Arrays.toString(row));
      oneResult(dlg);
      Gui.later(((JMenuItem) Gui.get(mf, "jMI_tools_ceb_standard"))::doClick);
      Gui.showing(DlgCeb.class);
      assertEquals("[6.0, 1.5]", Gui.edt(() -> "[" + Globals.getDoubleValue(loss) + ", " + Globals.getDoubleValue(qw) + "]"));
      Gui.edt(() -> { dlg.dispose(); return null; });
    } finally {
      licence(0);
    }
  }

  /**
   * A share typed over an oil boiler's 100 % sets the loss computed for that
   * share, which OK stores beside a heat pump for the rest, and the classes window and both pages
   * of the certificate give one result; with both losses typed over, the two rows keep their
   * shares.
   */
  @Test
  public void cebTypedShareSetsItsLoss() throws Exception {
    licence(4);
    try {
      Gui.later(((JMenuItem) Gui.get(mf, "jMI_tools_ceb_expert"))::doClick);
      DlgCeb dlg = Gui.showing(DlgCeb.class);
      GalvaRiaComboBox[] gen = (GalvaRiaComboBox[]) Gui.get(dlg, "jTBCb_generator_Qh");
      GalvaRiaComboBox[] d1 = (GalvaRiaComboBox[]) Gui.get(dlg, "jTBCb_D1");
      JFormattedTextField[] part = (JFormattedTextField[]) Gui.get(dlg, "jFTF_generator_part");
      JFormattedTextField[] loss = (JFormattedTextField[]) Gui.get(dlg, "jFTF_generator_Qh");
      double full = Gui.edt(() -> {
        ((javax.swing.JTabbedPane) Gui.get(dlg, "jTP_ceb")).setSelectedIndex(0);
        Gui.pick(gen[0], "3,2");
        Gui.pick(d1[0], "1,1");
        return Globals.getDoubleValue(part[0]) == 100 ? Globals.getDoubleValue(loss[0]) : -1;
      });
      type(part[0], "60", loss[0]);
      type(part[1], "40", loss[0]);
      assertEquals(full * 0.6, Gui.edt(() -> Globals.getDoubleValue(loss[0])), 1e-9);
      Gui.edt(() -> {
        Gui.pick(gen[1], "3,3");
        Gui.pick(d1[1], "4,1");
        ((JButton) Gui.get(dlg, "jB_ok")).doClick();
        return null;
      });
      Object[] row = (Object[]) Ecad2007.getSession(Globals.PROJECT_NAME)
          .createSQLQuery("select GENERATOR_QH1, FA_GENERATOR_PART1, FA_GENERATOR_PART2 from PRO_CEB").list().get(0);
      assertEquals(full * 0.6, ((Number) row[0]).doubleValue(), 1e-9);
      assertEquals("[60.0, 40.0]", Arrays.toString(Arrays.copyOfRange(row, 1, 3)));
      oneResult(dlg);
      // both losses typed: the rows switch to manual entry, keep their shares on reload
      Gui.later(((JMenuItem) Gui.get(mf, "jMI_tools_ceb_expert"))::doClick);
      Gui.showing(DlgCeb.class);
      JButton ok = (JButton) Gui.get(dlg, "jB_ok");
      type(loss[0], "3", loss[1]);
      type(loss[1], "-5", ok);
      Gui.edt(() -> { ok.doClick(); return null; });
      row = (Object[]) Ecad2007.getSession(Globals.PROJECT_NAME).createSQLQuery(
          "select REF_GENERATOR_QH1, REF_GENERATOR_QH2, GENERATOR_QH1, GENERATOR_QH2, FA_GENERATOR_PART1, FA_GENERATOR_PART2 from PRO_CEB").list().get(0);
      assertEquals("[0,1, 0,1, 3.0, -5.0, 60.0, 40.0]", Arrays.toString(row));
      oneResult(dlg);
      Gui.later(((JMenuItem) Gui.get(mf, "jMI_tools_ceb_expert"))::doClick);
      Gui.showing(DlgCeb.class);
      assertEquals("[60.0, 40.0]", Gui.edt(() -> "[" + Globals.getDoubleValue(part[0]) + ", " + Globals.getDoubleValue(part[1]) + "]"));
      // one generator again, as the other tests start: the removed one's share and loss are 0
      type(part[1], "0", part[0]);
      type(part[0], "100", ok);
      Gui.edt(() -> { ok.doClick(); return null; });
      row = (Object[]) Ecad2007.getSession(Globals.PROJECT_NAME).createSQLQuery("select FA_GENERATOR_PART2, GENERATOR_QH2 from PRO_CEB").list().get(0);
      assertEquals("[0.0, 0.0]", Arrays.toString(row));
    } finally {
      licence(0);
    }
  }

  /**
   * The manual-entry row ("0,1") is in the distribution, hot-water and generator lists, and
   * choosing it after a catalogue row sets the loss the catalogue row computed to 0 (the generator's
   * energy carrier is cleared too).
   */
  @Test
  public void cebManualEntryRowInTheLists() throws Exception {
    licence(4);
    try {
      Gui.later(((JMenuItem) Gui.get(mf, "jMI_tools_ceb_expert"))::doClick);
      DlgCeb dlg = Gui.showing(DlgCeb.class);
      GalvaRiaComboBox[] lists = {(GalvaRiaComboBox) Gui.get(dlg, "jTBCb_distrib_Qhwli"),
          (GalvaRiaComboBox) Gui.get(dlg, "jTBCb_generator_Qw"), ((GalvaRiaComboBox[]) Gui.get(dlg, "jTBCb_generator_Qh"))[0]};
      JFormattedTextField[] fields = {(JFormattedTextField) Gui.get(dlg, "jFTF_distrib_Qwli"),
          (JFormattedTextField) Gui.get(dlg, "jFTF_generator_Qw"), ((JFormattedTextField[]) Gui.get(dlg, "jFTF_generator_Qh"))[0]};
      String[] catalogue = {"1,1", "2,1", "3,2"};
      GalvaRiaComboBox d1 = ((GalvaRiaComboBox[]) Gui.get(dlg, "jTBCb_D1"))[0];
      for (int ii = 0; ii < 3; ii++) {
        int jj = ii;
        double[] v = Gui.edt(() -> {
          Gui.pick(lists[jj], catalogue[jj]);
          if (jj == 2) Gui.pick(d1, "1,1");
          double computed = Globals.getDoubleValue(fields[jj]);
          Gui.pick(lists[jj], "0,1");
          return new double[] {computed, Globals.getDoubleValue(fields[jj])};
        });
        assertTrue(catalogue[ii], v[0] > 0);
        assertEquals(catalogue[ii], 0, v[1], 0);
        assertEquals("0,1", Gui.edt(() -> lists[jj].getSelectedRef()));
      }
      assertEquals("", Gui.edt(() -> d1.getSelectedRef()));
      Gui.edt(() -> { dlg.dispose(); return null; });
    } finally {
      licence(0);
    }
  }

  /** Types the text into the field as the keyboard does, then goes on to the next one. */
  static void type(JFormattedTextField field, String text, java.awt.Component next) throws Exception {
    selvelix.JobsTestSupport.focus(field);
    Gui.edt(() -> { field.setText(text); return null; });
    selvelix.JobsTestSupport.focus(next);
  }

  /** Opens the CECB input in standard (true) or expert mode, on the given tab. */
  static DlgCeb ceb(boolean standard, int tab) throws Exception {
    return Gui.edt(() -> {
      DlgCeb d = Ecad2007.getDlgCeb();
      d.setMode(standard);
      d.setVisible(true);
      if (tab > 0) ((javax.swing.JTabbedPane) Gui.get(d, "jTP_ceb")).setSelectedIndex(tab);
      return d;
    });
  }

  /**
   * Results › CECB after the CECB input's OK, then the certificate printed: the classes window's
   * CO2 per m2 on the certificate's first page and as its second page's energy balance totals it.
   */
  static void oneResult(DlgCeb dlg) throws Exception {
    Gui.later(((JMenuItem) Gui.get(mf, "jMI_out_ceb"))::doClick);
    DlgOutCeb out = Gui.showing(DlgOutCeb.class);
    String co2 = Ecad2007.getDecimalFormat("0.0").format(Gui.edt(() -> out.getValues())[4]);
    String[] text = printCeb(out, dlg);
    assertTrue(text[0], text[0].contains(", soit " + co2 + " kg/m\u00b2 par A"));
    assertEquals(co2, find(text[1], "\\(kg/m\u00b2\\)\\d+\\.\\d\\d+\\.\\d(\\d+\\.\\d)"));
    Gui.edt(() -> { out.dispose(); return null; });
  }

  /** File › Print › CECB, into a file chosen in its file chooser: the text of the PDF's two pages. */
  static String[] printCeb(java.awt.Window... open) throws Exception {
    java.io.File pdf = Gui.printTo(((JMenuItem) Gui.get(mf, "jMI_file_print_ceb"))::doClick, open);
    com.lowagie.text.pdf.PdfReader reader = new com.lowagie.text.pdf.PdfReader(pdf.getPath());
    com.lowagie.text.pdf.parser.PdfTextExtractor pages = new com.lowagie.text.pdf.parser.PdfTextExtractor(reader);
    String[] text = {pages.getTextFromPage(1), pages.getTextFromPage(2)};
    reader.close();
    return text;
  }

  /** The group the pattern catches in the text (the PDF's table cells follow each other unspaced). */
  static String find(String text, String regex) {
    java.util.regex.Matcher m = java.util.regex.Pattern.compile(regex).matcher(text);
    assertTrue(text, m.find());
    return m.group(1);
  }

  /** Stores the Qh-limit correction as the project bar's field does, and recalculates. */
  static void limitFactor(double f) throws Exception {
    Gui.edt(() -> {
      Ecad2007.getDM_Pro().setF_LIM(f);
      Ecad2007.getDM_Pro().updateProRow();
      mf.updateCalc();
      return null;
    });
  }

  /** The active solar frame lists the flat roof of a component with its area. */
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
    InternalActiveSolarFrame f = solar();
    // the flat-roof group row: its area and the usable part selected on the slider
    Object[] flat = ((selvelix.TableModel) Gui.get(f, "tm_sol_cs")).getValues()[0];
    int pot = Gui.edt(() -> ((javax.swing.JSlider) Gui.get(f, "jSl_sol_cs_pot_sel")).getValue());
    assertEquals(50.0, Globals.getDoubleValue(flat[1]), 0);
    assertEquals(50.0 * pot / 100, Globals.getDoubleValue(flat[2]), 1e-9);
    // the table (its frame was built at start on the empty project) shows the area
    javax.swing.JTable table = (javax.swing.JTable) Gui.get(f, "jTbl_sol_cs");
    assertEquals(flat[1], Gui.edt(() -> ((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1)).getText().trim()));
    Gui.edt(() -> { f.setVisible(false); return null; });
  }

  /**
   * In 2016 mode, where facades have 16 orientations: a wall of a component on the south
   * facade is listed under its facade, named by its orientation, with a solar-heating potential.
   */
  @Test
  public void activeSolarListsTheSouthFacade() throws Exception {
    refusedInDemo("jMI_tools_sol");
    selvelix.JobsTestSupport.building(); // facade 4 "Sud", south
    // a wall of project component 0,1 on it, as a saved project holds it
    Gui.edt(() -> {
      selvelix.DB_Element table = new selvelix.DB_Element("int", 0);
      core.hibernate.pro.db.Envelope e = selvelix.JobsTestSupport.element(4, "4,1,1,0,1", "south wall", 30, 0.25, Math.PI, Math.PI / 2);
      e.setId_e(table.getFirstFreeId());
      table.insertIntoTable(e);
      Ecad2007.setDM_Element(0, new selvelix.DM_Element(0));
      mf.updateCalc();
      return null;
    });
    InternalActiveSolarFrame f = solar();
    assertTrue(Ecad2007.getIntCalcmod() >= 7);
    java.util.List<Object[]> rows = Arrays.asList(((selvelix.TableModel) Gui.get(f, "tm_sol_cs")).getValues());
    int row = -1;
    for (int ii = 0; ii < rows.size(); ii++) if ("south wall".equals(rows.get(ii)[0])) row = ii;
    assertTrue(row > 0);
    String group = String.valueOf(rows.get(row - 1)[0]);
    assertTrue(group, group.contains(" " + Ecad2007.getTraduction("horizon").getCodeLan("FS5") + "<span"));
    assertTrue(Globals.getDoubleValue(rows.get(row)[3]) > 0);
    Gui.edt(() -> { f.setVisible(false); return null; });
  }

  /**
   * In 2016 mode, where the irradiance and the demands are in kWh: the PV potential of a
   * pitched roof is its irradiance times its usable area and the module yield, and the hot-water
   * collector turns a collector's share of its irradiance into heat (69 % in 2009 mode).
   */
  @Test
  public void activeSolarIn2016ModeInKWh() throws Exception {
    refusedInDemo("jMI_tools_sol");
    solarRoof("solar roof");
    InternalActiveSolarFrame f = solar();
    assertTrue(Ecad2007.getIntCalcmod() >= 7);
    Object[] roof = null;
    for (Object[] row : ((selvelix.TableModel) Gui.get(f, "tm_sol_pv")).getValues()) if ("solar roof".equals(row[0])) roof = row;
    int pot = Gui.edt(() -> ((javax.swing.JSlider) Gui.get(f, "jSl_sol_pv_pot_sel")).getValue());
    double ge = Arrays.stream(Ecad2007.getDM_Met().getG_E(Math.PI, Math.PI / 6)).sum();
    // kWh per m2 of Ae, with the module yield 0.1
    assertEquals(ge * 20 * pot / 100 / zone().getAE() * 0.1, Globals.getDoubleValue(roof[3]), 0.05);
    // the hot-water tab
    double rend = Gui.edt(() -> {
      ((javax.swing.JTabbedPane) Gui.get(f, "jTP_sol")).setSelectedIndex(1);
      return Globals.getDoubleValue(Gui.get(f, "jFTF_sol_ecs_capt_rend"));
    });
    assertTrue(String.valueOf(rend), rend > 50 && rend < 90);
    Gui.edt(() -> { f.setVisible(false); return null; });
  }

  /**
   * The orientation chosen in the hot-water tab, in the combo the tab shows, is stored with
   * the project.
   */
  @Test
  public void activeSolarHotWaterOrientationIsStored() throws Exception {
    InternalActiveSolarFrame f = solar();
    Gui.edt(() -> {
      ((javax.swing.JTabbedPane) Gui.get(f, "jTP_sol")).setSelectedIndex(1);
      for (java.awt.Component c : ((java.awt.Container) Gui.get(f, "jPa_sol_ecs_base")).getComponents())
        if (c instanceof javax.swing.JComboBox && c.getY() == 65) ((javax.swing.JComboBox<?>) c).setSelectedIndex(2); // south
      return null;
    });
    assertEquals("2", Ecad2007.getScy(Globals.PROJECT_NAME).getValue("capt_orient_ecs"));
    Gui.edt(() -> { f.setVisible(false); return null; });
  }

  /** Adds a pitched roof of 20 m2 of project component 0,1 facing south, as a saved project holds it. */
  static void solarRoof(String name) throws Exception {
    Gui.edt(() -> {
      selvelix.DB_Element table = new selvelix.DB_Element("int", 0);
      core.hibernate.pro.db.Envelope e = selvelix.JobsTestSupport.element(-1, "2,1,1,0,1", name, 20, 0.2, Math.PI, Math.PI / 6);
      e.setId_e(table.getFirstFreeId());
      table.insertIntoTable(e);
      Ecad2007.setDM_Element(0, new selvelix.DM_Element(0));
      mf.updateCalc();
      return null;
    });
  }

  /** Switches the calculation mode through the project bar's combo ("5": SIA 380/1 2009, "7": 2016). */
  static void mode(String id) throws Exception {
    Gui.edt(() -> {
      prisavel.JColumnComboBox calc = (prisavel.JColumnComboBox) Gui.get(mf, "jColCb_calc");
      // the user's click on the combo, then the row picked
      calc.dispatchEvent(new java.awt.event.MouseEvent(calc, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
      calc.setSelectedId(id);
      return null;
    });
  }

  /** Opens the active solar frame as the menu does behind the gate. */
  static InternalActiveSolarFrame solar() throws Exception {
    return Gui.edt(() -> {
      InternalActiveSolarFrame s = Ecad2007.getInternalActiveSolarFrame();
      s.refreshSolarDialog();
      s.setVisible(true);
      return s;
    });
  }

  /** Opens the active solar frame as solar() does, its units button showing unit. */
  static InternalActiveSolarFrame solar(String unit) throws Exception {
    InternalActiveSolarFrame s = solar();
    return Gui.edt(() -> {
      JButton units = (JButton) Gui.get(s, "jB_sol_pv_graph_units");
      for (int ii = 0; ii < 4 && !unit.equals(units.getText()); ii++) units.doClick();
      return s;
    });
  }

  /** The row of the named element in the frame's table, pressed with the mouse as a user selects it. */
  static Object[] row(InternalActiveSolarFrame f, String table, String name) throws Exception {
    return Gui.edt(() -> {
      Object[][] rows = ((selvelix.TableModel) Gui.get(f, "tm_sol_" + table)).getValues();
      int ii = 0;
      while (!name.equals(rows[ii][0])) ii++;
      javax.swing.JTable t = (javax.swing.JTable) Gui.get(f, "jTbl_sol_" + table);
      java.awt.Rectangle r = t.getCellRect(ii, 0, true);
      t.dispatchEvent(new java.awt.event.MouseEvent(t, java.awt.event.MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, r.x + 5, r.y + r.height / 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
      return rows[ii];
    });
  }

  static double value(InternalActiveSolarFrame f, String field) throws Exception {
    return Gui.edt(() -> ((Number) ((javax.swing.JFormattedTextField) Gui.get(f, field)).getValue()).doubleValue());
  }

  /**
   * In 2009 mode, where the irradiance and the electricity demand are in MJ: the PV cover
   * is the selected roof's yield over the zone's electricity demand, and neither it nor the
   * heating cover changes with the units chosen.
   */
  @Test
  public void activeSolarCoversIn2009Mode() throws Exception {
    refusedInDemo("jMI_tools_sol");
    solarRoof("roof 2009");
    mode("5");
    try {
      double heating = -1;
      for (String unit : new String[] {"MJ/m\u00b2", "kWh/m\u00b2"}) {
        InternalActiveSolarFrame f = solar(unit);
        Object[] row = row(f, "pv", "roof 2009");
        int pot = Gui.edt(() -> ((javax.swing.JSlider) Gui.get(f, "jSl_sol_pv_pot_sel")).getValue());
        double ge = Arrays.stream(Ecad2007.getDM_Met().getG_E(Globals.getDoubleValue(row[7]), Globals.getDoubleValue(row[8]))).sum();
        // both in MJ: the irradiance on the usable area times the module yield 0.1, and Qe x Ae
        double pv = ge * Globals.getDoubleValue(row[1]) * pot / 100 * 0.1 / (zone().getQEJ() * zone().getAE()) * 100;
        assertEquals(unit, pv, value(f, "jFTF_sol_pv_graph_taux_couv"), 1e-6);
        row(f, "cs", "roof 2009");
        double cs = value(f, "jFTF_sol_cs_graph_taux_couv");
        assertTrue(cs > 0);
        if (heating >= 0) assertEquals(heating, cs, 1e-6);
        heating = cs;
      }
    } finally {
      mode("7");
    }
  }

  /**
   * With the absolute kWh unit chosen: the solar-heating table shows the potential and the
   * overheating in MWh, a thousandth of kWh, and its header says so.
   */
  @Test
  public void activeSolarHeatingTableInKWhReadsMWh() throws Exception {
    refusedInDemo("jMI_tools_sol");
    solarRoof("MWh roof");
    try {
      Object[] perM2 = row(solar("kWh/m\u00b2"), "cs", "MWh roof");
      InternalActiveSolarFrame f = solar("kWh");
      Object[] abs = row(f, "cs", "MWh roof");
      // kWh per m2 of Ae times Ae, in thousands; the table rounds to 0.1
      assertEquals(Globals.getDoubleValue(perM2[3]) * zone().getAE() / 1000, Globals.getDoubleValue(abs[3]), 0.1);
      assertEquals("MWh MWh", Gui.edt(() -> ((javax.swing.JLabel) Gui.get(f, "jLa_sol_chauf_pot_unit")).getText()
          + " " + ((javax.swing.JLabel) Gui.get(f, "jLa_sol_chauf_surchauffe_unit")).getText()));
    } finally {
      solar("kWh/m\u00b2");
    }
  }

  /**
   * In 2009 mode with kWh units chosen: the solar-heating table shows the roof's potential
   * and overheating in kWh/m2, 3.6 MJ each.
   */
  @Test
  public void activeSolarHeatingTableIn2009ModeInKWh() throws Exception {
    refusedInDemo("jMI_tools_sol");
    solarRoof("kWh roof");
    mode("5");
    try {
      Object[] mj = row(solar("MJ/m\u00b2"), "cs", "kWh roof");
      Object[] kwh = row(solar("kWh/m\u00b2"), "cs", "kWh roof");
      assertTrue(Globals.getDoubleValue(mj[3]) > 0);
      // the table rounds to 0.1
      assertEquals(Globals.getDoubleValue(mj[3]) / 3.6, Globals.getDoubleValue(kwh[3]), 0.07);
      assertEquals(Globals.getDoubleValue(mj[4]) / 3.6, Globals.getDoubleValue(kwh[4]), 0.07);
    } finally {
      mode("7");
    }
  }
}
