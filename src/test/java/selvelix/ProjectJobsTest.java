package selvelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static selvelix.JobsTestSupport.clickLater;
import static selvelix.JobsTestSupport.edt;
import static selvelix.JobsTestSupport.field;
import static selvelix.JobsTestSupport.focus;
import static selvelix.JobsTestSupport.leave;
import static selvelix.JobsTestSupport.waitFor;
import static selvelix.StartTest.answer;
import static selvelix.StartTest.shown;

import core.Config;
import core.JarFile;
import core.hibernate.pro.dao.HibernateProDao;
import core.hibernate.pro.dao.HibernateZoneDao;
import core.hibernate.pro.db.Pro;
import core.hibernate.pro.db.Zone;

import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import prisavel.JColumnComboBox;
import selvelix.dialogs.DlgAdmin;
import selvelix.dialogs.DlgLogin;
import selvelix.dialogs.DlgPreferences;
import selvelix.dialogs.InternalMainFrame;

/**
 * Licence and project jobs through the started program in demo mode: licence
 * activation and web actions, new project, save and open, administrative data, project
 * name and Qh-limit factor, calculation method.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProjectJobsTest {

  static MainFrame mf;

  @BeforeClass
  public static void start() throws Exception {
    mf = TestHome.start();
  }

  static Pro pro() {
    return new HibernateProDao().getPro(Ecad2007.ID_B);
  }

  static Zone zone() {
    return new HibernateZoneDao().getZone(Ecad2007.ID_B, 0);
  }

  static void rename(String name) throws Exception {
    edt(() -> {
      Ecad2007.getDM_Pro().setNOM_B(name);
      Ecad2007.getDM_Pro().updateProRow();
    });
  }

  /** A made-up licence code is refused with the demo notice; the level stays 0 and nothing is stored. */
  @Test
  public void licenceActivationRefusesAMadeUpCode() throws Exception {
    int checks = Ecad2007.getLicenseCheck();
    clickLater(mf.jMI_help_license_activate);
    DlgLogin dlg = waitFor(DlgLogin.class);
    edt(() -> {
      ((JTextField) field(dlg, "jTF_input_uN")).setText("Jean Essai");
      ((JTextArea) field(dlg, "jTA_input_code")).setText("0123-4567-89AB-CDEF-0123-4567-89AB-CDEF");
    });
    clickLater((JButton) field(dlg, "jB_ok"));
    assertEquals(Ecad2007.getTraduction("login").getCodeLan("dlg_confirm0"), answer(0));
    edt(() -> { });
    assertFalse(dlg.isDisplayable());
    assertEquals(0L, Ecad2007.getLicenseLevel());
    assertEquals(checks + 1, Ecad2007.getLicenseCheck());
    String scode = Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("scode");
    assertTrue(scode == null || scode.equals(""));
  }

  /** Order, update and extra licence open the licence page with the machine's data. */
  @Test
  public void licenceWebActionsOpenTheLicencePage() throws Exception {
    List<String> opened = new ArrayList<String>();
    Globals globals = mf.globals;
    mf.globals = new Globals() {
      @Override
      public void openURL(String url) {
        opened.add(url);
      }
    };
    try {
      // the extra licence is offered at level 0
      assertTrue(Arrays.asList(mf.jMF_help_license.getMenuComponents()).contains(mf.jMI_help_license_plus));
      edt(() -> {
        mf.jMI_help_license_new.doClick();
        mf.jMI_help_license_update.doClick();
        mf.jMI_help_license_plus.doClick();
      });
    } finally {
      mf.globals = globals;
    }
    assertEquals(3, opened.size());
    String[] pages = {"new", "upgrade", "key"};
    for (int ii = 0; ii < 3; ii++) {
      assertTrue(opened.get(ii), opened.get(ii).contains("/license/index.php?page=" + pages[ii] + "&lan="));
      assertTrue(opened.get(ii).contains("&mac=" + Ecad2007.getMacAddress() + "&ver=" + Globals.int_ver));
    }
  }

  /**
   * Behind the gate (level 4, where New builds zone 0's frame itself): from a project
   * in either method, New and Open of a 2016 and a 2009 file show the project they load, with its
   * method, class and Qh, and Calculate works.
   */
  @Test
  public void newAndOpenShowTheProjectTheyLoad() throws Exception {
    LibraryJobsTest.licence(4);
    try {
      // a project of this level (an opened file of a lower level lowers the licence level)
      clickLater(mf.jMI_file_new);
      answer(0);
      String[] methods = {"7", "5"};
      double[] ct = {0.08, 0.3};
      File[] files = new File[2];
      double[] qh = new double[2];
      for (int ii = 0; ii < 2; ii++) {
        method(methods[ii]);
        rename("Projet " + methods[ii]);
        files[ii] = new File(System.getProperty("ecad.home.dir"), "methode" + methods[ii] + ".pro");
        clickLater(mf.jMI_file_saveas);
        LibraryJobsTest.choose(files[ii]);
        edt(() -> { });
        qh[ii] = JobsTestSupport.qh();
      }
      for (String from : methods) {
        method(from);
        clickLater(mf.jMI_file_new);
        answer(0);
        loaded("Nouveau projet", "7", 0.08, -1);
        for (int ii = 0; ii < 2; ii++) {
          method(from);
          clickLater(mf.jMI_file_open);
          answer(0);
          LibraryJobsTest.choose(files[ii]);
          loaded("Projet " + methods[ii], methods[ii], ct[ii], qh[ii]);
          assertTrue(mf.getTitle().endsWith(files[ii].getPath()));
        }
      }
    } finally {
      LibraryJobsTest.licence(0);
    }
  }

  /** Chooses the calculation method in the project bar of the started program. */
  static void method(String id) throws Exception {
    edt(() -> {
      click(Ecad2007.getMainFrame().jColCb_calc);
      Ecad2007.getMainFrame().jColCb_calc.setSelectedId(id);
    });
  }

  /** Asserts that the project of the name is shown with the method, zone class and Qh (unless -1), and that Calculate works on it. */
  static void loaded(String name, String method, double ct, double qh) throws Exception {
    edt(() -> { });
    assertEquals(name, pro().getNom_b());
    assertEquals(method, mf.jColCb_calc.getSelectedId());
    assertEquals(Integer.parseInt(method), Ecad2007.getIntCalcmod());
    InternalMainFrame imf = Ecad2007.getInternalMainFrame(0);
    assertTrue(imf.isShowing());
    assertEquals(ct, imf.getZone().getCT(), 1e-6);
    assertEquals(1, ((JColumnComboBox) field(imf, "jColCb_ct")).getSelectedIndex());
    edt(mf.jB_calc::doClick);
    assertEquals(qh == -1 ? imf.getZone().getQh() : qh, shown(imf, "Q<sub>h</sub>"), 0.05);
  }

  /** File > New, confirmed, replaces the working project by the template, also while a facade is selected. */
  @Test
  @SuppressWarnings("unchecked")
  public void newProjectReplacesTheWorkingProject() throws Exception {
    rename("Ancien projet");
    edt(() -> mf.jColCb_calc.setSelectedId("5"));
    InternalMainFrame old = Ecad2007.getInternalMainFrame(0);
    edt(() -> ((JTabbedPane) field(old, "jTP_main")).setSelectedIndex(2));
    clickLater(((Map<Integer, JMenuItem>) field(old, "jMI_front")).get(0));
    EnvelopeJobsTest.fillFront("Nord", 1);
    clickLater(mf.jMI_file_new);
    answer(0);
    edt(() -> { });
    assertEquals("Nouveau projet", pro().getNom_b());
    assertEquals(7, pro().getCalcmod().intValue());
    assertEquals(7, Ecad2007.getIntCalcmod());
    InternalMainFrame imf = Ecad2007.getInternalMainFrame(0);
    assertTrue(imf.isShowing());
    assertEquals(imf.getZone().getQh(), shown(imf, "Q<sub>h</sub>"), 0.05);
  }

  /**
   * A demo user's Preferences offer a data set of stations; the default station
   * saved there, read at the next start, is the station of a new project, with its data.
   */
  @Test
  public void newProjectTakesTheSavedDefaultStation() throws Exception {
    clickLater(mf.jMI_help_prefs);
    DlgPreferences dlg = waitFor(DlgPreferences.class);
    JColumnComboBox src = (JColumnComboBox) field(dlg, "jColCb_src");
    assertTrue(src.getItemCount() > 0);
    edt(() -> ((JButton) field(dlg, "jB_ok")).doClick());
    Config config = new Config(System.getProperty("conf.file.name"));
    String defmet = config.getPropertyString("properties", "defmet");
    assertTrue(defmet, defmet.endsWith("," + src.getSelectedId()));
    new Globals().defineIdMeteo(config, Ecad2007.getCodeLan());
    clickLater(mf.jMI_file_new);
    answer(0);
    edt(() -> { });
    assertEquals(defmet, pro().getMet_b());
    assertTrue(mf.jColCb_src.getItemCount() > 0);
    assertTrue(mf.jColCb_met.getItemCount() > 0);
    assertTrue(Ecad2007.getDM_Met().getTE()[0] != 0);
  }

  /** Saving is refused at level 0; behind the gate a saved .pro is opened again. */
  @Test
  public void saveAndOpenAProject() throws Exception {
    clickLater(mf.jMI_file_save);
    assertTrue(answer(0).contains(mf.txt_message_save));
    clickLater(mf.jMI_file_open);
    assertTrue(answer(0).contains(mf.txt_message_open));

    // Save, as the handler does with a known path
    File file = new File(System.getProperty("ecad.home.dir"), "essai.pro");
    String dir = System.getProperty("ecad.home.dir") + "data" + File.separator + "var" + File.separator + Globals.PROJECT_NAME;
    rename("Projet enregistré");
    boolean[] saved = new boolean[1];
    edt(() -> saved[0] = new JarFile(mf, dir).createJarFile(file));
    assertTrue(saved[0]);
    try (java.util.jar.JarFile jar = new java.util.jar.JarFile(file)) {
      assertEquals("520", jar.getManifest().getMainAttributes().getValue("saveVER"));
      assertTrue(jar.getEntry("service.properties") != null);
    }

    // Open, as the handler does once the file is chosen
    rename("Projet modifié");
    new Config(System.getProperty("conf.file.name"))
        .setPropertyString("properties", "dir", new String[] {"mf", "pro"}, file.getPath());
    Method open = MainFrame.class.getDeclaredMethod("openProject", boolean.class);
    open.setAccessible(true);
    Object[] opened = new Object[1];
    edt(() -> {
      try {
        opened[0] = open.invoke(mf, false);
      } catch (ReflectiveOperationException ex) {
        throw new IllegalStateException(ex);
      }
      mf.mfp = mf.createNewMainFramePanel(true);
    });
    assertEquals(Boolean.TRUE, opened[0]);
    assertEquals("Projet enregistré", pro().getNom_b());
    assertEquals("Projet enregistré", Ecad2007.getDM_Pro().getNOM_B());
    assertTrue(mf.getTitle().endsWith(file.getPath()));
    assertEquals(0L, Ecad2007.getLicenseLevel());
    assertTrue(Ecad2007.getInternalMainFrame(0).isShowing());
  }

  /** The administrative data entered in the dialog are stored in the project row. */
  @Test
  public void administrativeDataAreStored() throws Exception {
    clickLater(mf.jMI_pro_admin);
    DlgAdmin dlg = waitFor(DlgAdmin.class);
    edt(() -> {
      ((JTextField) field(dlg, "jTF_B_NOM")).setText("Maison Dupont");
      ((JTextField) field(dlg, "jTF_B_A1")).setText("Rue du Lac 1");
      ((JTextField) field(dlg, "jTF_B_AC")).setText("1975");
      ((JTextField) field(dlg, "jTF_MO_NOM")).setText("Paul Dupont");
      ((JColumnComboBox) field(dlg, "jColCb_B_A3")).setSelectedId("GE");
      ((JColumnComboBox) field(dlg, "jCb_travaux")).setSelectedIndex(1);
      // the project image is offered only above level 2
      assertFalse(((JButton) field(dlg, "jB_photo")).isShowing());
    });
    clickLater((JButton) field(dlg, "jB_ok"));
    for (int ii = 0; ii < 100 && dlg.isDisplayable(); ii++) Thread.sleep(50);
    edt(() -> { });
    Pro pro = pro();
    assertEquals("Maison Dupont", pro.getNom_b());
    assertEquals("Rue du Lac 1", pro.getA1_b());
    assertEquals(1975, pro.getAc_b().intValue());
    assertEquals("Paul Dupont", pro.getNom_mo());
    assertEquals("GE", pro.getA3_b());
    assertEquals(2, pro.getTr_b().intValue());
    // the project bar shows the new name
    assertEquals("Maison Dupont", ((JTextField) field(mf, "jTF_projet")).getText());
  }

  /**
   * The project name and the Qh-limit factor (a percentage up to 100) are stored when the
   * field is left; the factor's handler runs before the field commits what was typed.
   */
  @Test
  public void projectNameAndLimitFactor() throws Exception {
    JTextField name = (JTextField) field(mf, "jTF_projet");
    JFormattedTextField fLim = mf.jFTF_f_lim;
    InternalMainFrame imf = Ecad2007.getInternalMainFrame(0);
    double qhli = imf.getZone().getQhli();
    edt(() -> {
      name.dispatchEvent(new FocusEvent(name, FocusEvent.FOCUS_GAINED));
      name.setText("Immeuble Les Pins");
      leave(name);
    });
    focus(fLim);
    edt(() -> fLim.setText("85"));
    focus(name);
    assertEquals("Immeuble Les Pins", pro().getNom_b());
    assertEquals(0.85, pro().getF_lim(), 1e-9);
    assertEquals(0.85, Globals.getDoubleValue(fLim), 1e-9);
    assertEquals(qhli * 0.85, shown(imf, "Q<sub>h,li</sub>"), 0.05);

    // a factor above 100 % is not taken: the field goes back to 1
    focus(fLim);
    edt(() -> fLim.setText("150"));
    focus(name);
    assertEquals(1.0, Globals.getDoubleValue(fLim), 1e-9);
    assertEquals(0.85, pro().getF_lim(), 1e-9);
  }

  /**
   * Another calculation method is stored, every zone is recomputed, the horizon icon follows;
   * the zone keeps its thermal capacity class, stored with the method's value of it.
   */
  @Test
  public void calculationMethod() throws Exception {
    InternalMainFrame imf = Ecad2007.getInternalMainFrame(0);
    JColumnComboBox ct = (JColumnComboBox) field(imf, "jColCb_ct");
    edt(() -> {
      click(ct);
      ct.setSelectedIndex(0);
    });
    assertEquals(0.15, zone().getCt(), 1e-6);
    double qh2016 = imf.getZone().getQh();
    method("5");
    assertEquals(5, pro().getCalcmod().intValue());
    assertEquals(5, Ecad2007.getIntCalcmod());
    imf = Ecad2007.getInternalMainFrame(0);
    double qh2009 = imf.getZone().getQh();
    assertNotEquals(qh2016, qh2009, 0.1);
    assertEquals(qh2009, shown(imf, "Q<sub>h</sub>"), 0.05);
    assertSame(mf.horizonIcon, mf.jB_horizon.getIcon());
    assertEquals(0.5, zone().getCt(), 1e-6);
    assertEquals(0, ((JColumnComboBox) field(imf, "jColCb_ct")).getSelectedIndex());

    method("7");
    assertEquals(7, pro().getCalcmod().intValue());
    assertEquals(qh2016, Ecad2007.getInternalMainFrame(0).getZone().getQh(), 1e-6);
    assertSame(mf.horizonIcon2016, mf.jB_horizon.getIcon());
    assertEquals(0.15, zone().getCt(), 1e-6);
    assertEquals(0, ((JColumnComboBox) field(imf, "jColCb_ct")).getSelectedIndex());
  }

  /** OK in a demo user's Preferences, which offer no proxy fields, keeps the stored proxy. */
  @Test
  public void preferencesKeepTheStoredProxy() throws Exception {
    new Config(System.getProperty("conf.file.name")).setPropertyString("proxy", "http", "proxy.example.ch");
    clickLater(mf.jMI_help_prefs);
    DlgPreferences dlg = waitFor(DlgPreferences.class);
    edt(() -> ((JButton) field(dlg, "jB_ok")).doClick());
    assertEquals("proxy.example.ch", new Config(System.getProperty("conf.file.name")).getPropertyString("proxy", "http"));
  }

  static void click(JComponent c) {
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
  }
}
