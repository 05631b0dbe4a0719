package selvelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static selvelix.JobsTestSupport.*;

import core.hibernate.pro.dao.HibernateSreDao;
import core.hibernate.pro.dao.HibernateZoneDao;
import core.hibernate.pro.db.Sre;
import core.hibernate.pro.db.Zone;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import eltador.DlgVentilation;
import prisavel.JColumnComboBox;
import selvelix.dialogs.DlgSRE;
import selvelix.dialogs.InternalMainFrame;

/**
 * Zone jobs through the started program, on zone 0 of one program run, in name
 * order (the new zone comes last).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ZoneJobsTest {

  static MainFrame mf;
  static InternalMainFrame imf;

  @BeforeClass
  public static void start() throws Exception {
    mf = TestHome.start();
    building();
    imf = Ecad2007.getInternalMainFrame(0);
  }

  static Zone zone(int id) {
    return new HibernateZoneDao().getZone(Ecad2007.ID_B, id);
  }

  /** A regulation choice in the heat production tab is stored and changes Qh. */
  @Test
  public void heatProduction() throws Exception {
    double qh0 = qh();
    edt(() -> ((JRadioButton) field(imf, "jRB_Regulation_3")).doClick());
    assertEquals(0.8, zone(0).getFg1_z(), 1e-6);
    assertNotEquals(qh0, qh(), 1e-9);
    edt(() -> ((JRadioButton) field(imf, "jRB_Radiateur_2")).doClick());
    assertEquals(50, zone(0).getTh1(), 0);
  }

  /**
   * The Ae assistant sums the levels, stores them and the zone's Ae, and Qh follows. The
   * second level is typed in as a user does: name, then area, its height left empty (counts as 3).
   */
  @Test
  public void sreAssistant() throws Exception {
    double qh0 = qh();
    JLabel ae = (JLabel) field(imf, "jLa_tf_sreo");
    SwingUtilities.invokeLater(() -> mouseClick(ae));
    DlgSRE dlg = waitFor(DlgSRE.class);
    edt(() -> {
      JTable table = (JTable) field(dlg, "jTb_sre");
      table.setValueAt("EG", 0, 0);
      table.setValueAt("120", 0, 1);
      table.setValueAt("3", 0, 2);
      table.setValueAt("OG", 1, 0);
      table.editCellAt(1, 1);
      ((JTextField) table.getEditorComponent()).setText("80");
      table.getCellEditor().stopCellEditing();
      assertEquals(200, ((Number) ((JFormattedTextField) field(dlg, "jFTF_sre_tot")).getValue()).doubleValue(), 1e-6);
      ((JButton) field(dlg, "jB_ok")).doClick();
    });
    edt(() -> { });
    assertEquals(200, zone(0).getSre(), 1e-6);
    assertEquals(2, new HibernateSreDao().getSreList(Ecad2007.ID_B, 0).stream().filter(s -> s.getSre0() > 0).count());
    assertTrue(qh() < qh0);
  }

  /**
   * Building category and thermal capacity chosen with the mouse in the winter tab are stored
   * and change Qh; Qh after the category change is that of the zone read back from the project, as reopening it does.
   */
  @Test
  public void usageWinter() throws Exception {
    double qh0 = qh();
    JColumnComboBox afp = (JColumnComboBox) field(imf, "jColCb_afp");
    choose(afp, 2);
    assertEquals(3, zone(0).getAfp().intValue());
    assertNotEquals(qh0, qh(), 1e-9);
    double qhChanged = qh();
    edt(() -> {
      imf.setZone(new DM_Zone(0));
      mf.updateCalc();
    });
    assertEquals(qhChanged, qh(), 1e-9);

    double qh1 = qh();
    JColumnComboBox ct = (JColumnComboBox) field(imf, "jColCb_ct");
    int index = ct.getSelectedIndex() == 0 ? 1 : 0;
    choose(ct, index);
    assertEquals(ct.getItemCount() - index, Ecad2007.getInternalMainFrame(0).getZone().getCTcat());
    assertNotEquals(qh1, qh(), 1e-9);
  }

  /**
   * The ventilation assistant's choice is stored with the zone, shown, and changes Qh with the effective air flow;
   * closed with Ok, it leaves the event queue as it found it. Opened again, changed and closed with the window's
   * close button, it stores nothing; opened a third time, Escape closes it, and the event queue is as it was.
   */
  @Test
  public void ventilation() throws Exception {
    double qhEff0 = imf.getZone().getQhEff();
    EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
    clickLater((JButton) field(imf, "jB_default_debit_calc"));
    DlgVentilation dlg = waitFor(DlgVentilation.class);
    double[] flow = new double[1];
    edt(() -> {
      JComboBox<?> nv = (JComboBox<?>) field(dlg, "jCb_nv");
      nv.setSelectedIndex(nv.getSelectedIndex() == 5 ? 2 : 5);
      flow[0] = dlg.getEffAirFlow()[0];
      ((JButton) field(dlg, "jB_ok")).doClick();
    });
    edt(() -> { });
    Zone zone = zone(0);
    int[] nvfv = dlg.getSelectedNvFv();
    assertEquals(nvfv[0] + "," + nvfv[1] + ",1", zone.getNvfv());
    assertEquals(String.format(java.util.Locale.ENGLISH, "(%.2f)", flow[0]), ((JLabel) field(imf, "jLa_default_debit4")).getText());
    assertNotEquals(qhEff0, imf.getZone().getQhEff(), 1e-9);
    assertSame(queue, Toolkit.getDefaultToolkit().getSystemEventQueue());

    clickLater((JButton) field(imf, "jB_default_debit_calc"));
    DlgVentilation again = waitFor(DlgVentilation.class);
    edt(() -> {
      JComboBox<?> nv = (JComboBox<?>) field(again, "jCb_nv");
      nv.setSelectedIndex(nv.getSelectedIndex() == 5 ? 2 : 5);
    });
    queue.postEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING));
    edt(() -> { });
    assertEquals(zone.getNvfv(), zone(0).getNvfv());

    clickLater((JButton) field(imf, "jB_default_debit_calc"));
    DlgVentilation third = waitFor(DlgVentilation.class);
    queue.postEvent(new KeyEvent(third, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
    edt(() -> { });
    assertFalse(third.isShowing());
    assertSame(queue, Toolkit.getDefaultToolkit().getSystemEventQueue());
  }

  /** The ventilation assistant made while no zone frame is open has its choices, from zone 0. */
  @Test
  public void ventilationWithoutZoneFrame() throws Exception {
    Map<Integer, InternalMainFrame> frames = Ecad2007.getInternalMainFrames();
    Map<Integer, InternalMainFrame> open = new java.util.TreeMap<Integer, InternalMainFrame>(frames);
    frames.clear();
    try {
      edt(() -> {
        DlgVentilation dlg = new DlgVentilation(mf, "", true);
        assertEquals(6, ((JComboBox<?>) field(dlg, "jCb_nv")).getItemCount());
        assertEquals(dlg.getEffAirFlow()[0], Double.parseDouble(((JLabel) field(dlg, "jLa_qth_res")).getText()), 0.005);
      });
    } finally {
      frames.putAll(open);
    }
  }

  /**
   * A level stored with its area but no height, as opening a project of version 4.10 to 4.13
   * stores zone 0's Ae, does not stop the zone from being built, and its summary lists the level.
   */
  @Test
  public void zoneOfOldProject() throws Exception {
    Sre sre = new Sre(Ecad2007.ID_B, 0, 1);
    sre.setSre(150d);
    sre.setSre0(150d);
    new DM_SRE(0).updateTable(sre);
    edt(() -> {
      imf.setZone(new DM_Zone(0));
      mf.updateCalc();
    });
    assertTrue(imf.getZone().getReport().contains(">150.0</td>"));
  }

  /** Whether a message box of the program is showing. */
  static boolean messageShowing() {
    for (Window w : Window.getWindows())
      if (w.isShowing() && find(w, JOptionPane.class) != null) return true;
    return false;
  }

  /**
   * Each click on "new zone" makes one zone, with its row, ten Ae rows and its frame, and the
   * method's thermal capacity class and hot-water demand (2016: 0.08 and 21, 2009: 0.3 and 75);
   * rename stores the name, and acts on the zone the menu names after another zone was brought to
   * the front from its submenu; a new zone's ventilation assistant uses that zone's category. The
   * submenu needs level > 2.
   */
  @Test
  @SuppressWarnings("unchecked")
  public void zonesNewAndRename() throws Exception {
    for (int ii = 0; ii < mf.jMF_pro.getItemCount(); ii++)
      assertFalse(mf.jMF_pro.getItem(ii) == mf.jMF_zone);
    // behind the gate: the menus as an activation to level 4 rebuilds them
    edt(() -> {
      Ecad2007.setLicenseLevel(4);
      mf.createMenuBar();
    });
    int zones = new HibernateZoneDao().getZoneList().size();
    for (String name : new String[] {"Annexe", "Garage"}) {
      clickLater(mf.jMI_pro_zone_new);
      answer(name);
      edt(() -> { });
      assertFalse(messageShowing());
    }
    assertEquals(zones + 2, new HibernateZoneDao().getZoneList().size());
    int id = new HibernateZoneDao().getZoneList().stream()
        .filter(z -> "Annexe".equals(z.getNom_z())).findFirst().get().getId_z();
    assertEquals(10, new HibernateSreDao().getSreList(Ecad2007.ID_B, id).size());
    assertEquals(id, Ecad2007.getInternalMainFrame(id).getIdZone());
    assertDefaults(id, 0.08, 21);

    edt(() -> {
      try {
        Ecad2007.getInternalMainFrame(id).setSelected(true);
      } catch (java.beans.PropertyVetoException e) {
        throw new IllegalStateException(e);
      }
    });
    clickLater(mf.jMI_pro_zone_rename);
    answer("Atelier");
    edt(() -> { });
    assertEquals("Atelier", zone(id).getNom_z());

    // its ventilation assistant starts from the air flow of its own category (VI: 1.2), not zone 0's
    InternalMainFrame atelier = Ecad2007.getInternalMainFrame(id);
    choose((JColumnComboBox) field(atelier, "jColCb_afp"), 5);
    clickLater((JButton) field(atelier, "jB_default_debit_calc"));
    DlgVentilation vent = waitFor(DlgVentilation.class);
    assertEquals(1.2, vent.getEffAirFlow()[0], 1e-9);
    assertEquals("1.20", ((JLabel) field(vent, "jLa_qth_res")).getText());
    edt(() -> ((JButton) field(vent, "jB_esc")).doClick());

    // Zones > zone 0 > activate: the rename item names zone 0 and renames it
    JMenu zone0 = (JMenu) ((Map<Integer, JMenuItem>) field(mf, "m_jmi_pro_zone_user")).get(0);
    edt(() -> ((JMenuItem) zone0.getMenuComponent(0)).doClick());
    assertTrue(mf.jMI_pro_zone_rename.getText().contains("\"" + zone(0).getNom_z() + "\""));
    clickLater(mf.jMI_pro_zone_rename);
    answer("Haupthaus");
    edt(() -> { });
    assertEquals("Haupthaus", zone(0).getNom_z());
    assertEquals("Atelier", zone(id).getNom_z());

    // in 2009 mode
    ProjectJobsTest.method("5");
    clickLater(mf.jMI_pro_zone_new);
    answer("Keller");
    edt(() -> { });
    assertDefaults(zones + 3, 0.3, 75);

    // Save, New, Open with the toolbar (the menus built twice above act twice) of a project
    // of level 4 (an opened file of a lower level lowers the licence level) with a zone of
    // category III: the zone has its frame showing III and its menu entry
    LibraryJobsTest.licence(4);
    try {
      clickLater(mf.jB_new);
      StartTest.answer(0);
      clickLater(mf.jMI_pro_zone_new);
      answer("Annexe");
      edt(() -> { });
      int annexe = new HibernateZoneDao().getZoneList().stream()
          .filter(z -> "Annexe".equals(z.getNom_z())).findFirst().get().getId_z();
      choose((JColumnComboBox) field(Ecad2007.getInternalMainFrame(annexe), "jColCb_afp"), 2);
      File file = new File(System.getProperty("ecad.home.dir"), "zones.pro");
      clickLater(mf.jB_save);
      LibraryJobsTest.choose(file);
      clickLater(mf.jB_new);
      StartTest.answer(0);
      clickLater(mf.jB_open);
      StartTest.answer(0);
      LibraryJobsTest.choose(file);
      edt(() -> { });
      assertEquals("Annexe", ((JMenu) ((Map<Integer, JMenuItem>) field(mf, "m_jmi_pro_zone_user")).get(annexe)).getText());
      assertEquals(2, ((JColumnComboBox) field(Ecad2007.getInternalMainFrame(annexe), "jColCb_afp")).getSelectedIndex());
    } finally {
      LibraryJobsTest.licence(0);
    }
  }

  /** Asserts the zone's thermal capacity class and hot-water demand, and that its frame shows the class and category II. */
  static void assertDefaults(int id, double ct, double qww) {
    assertEquals(ct, zone(id).getCt(), 1e-6);
    assertEquals(qww, zone(id).getQww(), 1e-6);
    assertEquals(1, ((JColumnComboBox) field(Ecad2007.getInternalMainFrame(id), "jColCb_afp")).getSelectedIndex());
    assertEquals(1, ((JColumnComboBox) field(Ecad2007.getInternalMainFrame(id), "jColCb_ct")).getSelectedIndex());
  }
}
