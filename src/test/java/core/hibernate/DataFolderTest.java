/*
 * Tests against one data folder that TestHome.create() builds before any test runs. The tests read
 * catalogue, climate, window and bridge data through the DAOs and calculation classes, and check
 * that the settings hold no licence and that reading the user library leaves its H2 file. One test
 * saves the project as a .pro jar, rebuilds the project folder from the template, extracts the jar
 * to data/var/tmp and imports it back. Others store rows whose number cells are null through each
 * DAO's insertIntoTable, then delete what they added. The last test counts the sessions opened and
 * closed on the project factory. All tests share the folder and its project database, so a row one
 * test leaves behind is visible to the others.
 */
package core.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.jar.JarEntry;

import org.hibernate.Session;
import org.hibernate.stat.Statistics;
import org.junit.BeforeClass;
import org.junit.Test;

import core.Calc_Ceb;
import core.JarFile;
import core.hibernate.cat.dao.HibernateC2Dao;
import core.hibernate.cat.dao.HibernateM4_matDao;
import core.hibernate.cat.db.C2;
import core.hibernate.cat.db.M4_mat;
import core.hibernate.pro.dao.HibernateComposant_MDao;
import core.hibernate.pro.dao.HibernateComposant_PDao;
import core.hibernate.pro.dao.HibernateComposant_WDao;
import core.hibernate.pro.dao.HibernateEnvelopeDao;
import core.hibernate.pro.dao.HibernateFacadeDao;
import core.hibernate.pro.dao.HibernateM1_verDao;
import core.hibernate.pro.dao.HibernateM2_cadDao;
import core.hibernate.pro.dao.HibernateM3_voilDao;
import core.hibernate.pro.dao.HibernateM6_iclDao;
import core.hibernate.pro.dao.HibernateMaterialsDao;
import core.hibernate.pro.dao.HibernateProDao;
import core.hibernate.pro.dao.HibernateShadeDao;
import core.hibernate.pro.dao.HibernateSreDao;
import core.hibernate.pro.dao.HibernateZoneDao;
import core.hibernate.pro.db.Facade;
import core.hibernate.pro.db.Pro;
import core.hibernate.tmp.dao.HibernateTmpDao;
import core.hibernate.usrcat.dao.HibernateM4_FabDao;
import core.hibernate.usrcat.dao.HibernateM4_UsrDao;
import selvelix.DB_E_NC;
import selvelix.DM_Comp;
import selvelix.DM_Met;
import selvelix.Ecad2007;
import selvelix.Globals;
import selvelix.TestHome;

public class DataFolderTest {

  /**
   * Path of the shared data folder, set once by createDataFolder and used to build file paths in
   * the tests.
   */
  static String home;

  /**
   * Runs once for the whole class, so every test works on the same folder rather than a fresh one.
   */
  @BeforeClass
  public static void createDataFolder() throws Exception {
    home = TestHome.create();
  }

  @Test
  public void catalogueGivesTheDataTheCalculationsNeed() {
    // The climate values are read for the "int" station key with this definition string; index 6
    // picks the seventh entry of the TE array and the Gs value at (0, 6).
    DM_Met met = new DM_Met("int", "70,0,SIA 2028");
    assertEquals(20.3, met.getTE()[6], 1e-9);
    assertEquals(680.0, met.getGs(0, 6), 1e-9);

    // The loop keeps the last material whose ref is "2,1". If none matches, concrete stays null
    // and the next line throws a NullPointerException instead of failing an assertion.
    M4_mat concrete = null;
    for (M4_mat mat : new HibernateM4_matDao().getM4_matList())
      if (mat.getRef().equals("2,1")) concrete = mat;
    assertEquals(2.3f, concrete.getLambda(), 1e-6);
    assertEquals(2400, concrete.getDd().intValue());

    // '1,1' of each window table is the zero-valued entry of values typed by hand, the products follow
    for (int table = 0; table < 4; table++) {
      // getDataMapM16() is indexed 0 to 3 here, one map per window table; each entry is a String
      // array whose element 4 is parsed as a number.
      String[] own = Ecad2007.getWinLibrary().getDataMapM16()[table].get("1,1");
      assertEquals(0, Double.parseDouble(own[4]), 0);
    }
    String[] frame = Ecad2007.getWinLibrary().getDataMapM16()[1].get("1,2");
    assertEquals(1.3, Double.parseDouble(frame[4]), 1e-6);

    // Same pattern as the material search: a missing id 1 leaves wall null and the assertions
    // throw.
    C2 wall = null;
    for (C2 c2 : new HibernateC2Dao().getC2List())
      if (c2.getId() == 1) wall = c2;
    assertEquals("2,1", wall.getRef_m4_02());
    assertEquals(20f, wall.getDc_02(), 1e-6);

    assertEquals(2.52, new Calc_Ceb().getEletricityCH()[0], 1e-9);

    // Keys of the unheated-neighbour map are comma-joined codes; element 1 of the value array is
    // the French name compared below.
    Map<String, Object[]> enc = new DB_E_NC().getE_NC();
    assertEquals("Cave non chauffée", enc.get("12,1,64,1")[1]);
  }

  /**
   * The element dialog's library (DlgComp) lists components for every family and every kind it
   * offers: opaque parts and windows of flat and pitched roofs and facades, opaque parts of
   * floors, linear and point bridges of roofs, facades and floors.
   */
  @Test
  public void libraryListsComponentsOfEachFamily() {
    // Each code's kind is the code without its last part, for example "4,4,69" gives "4,4"; a code
    // is listed when some row's CODE has the same second part.
    for (String code : new String[] {"1,1,1", "1,2,1", "1,4,5", "1,8,5", "2,1,1", "2,2,1", "4,1,1", "4,2,1",
        "4,4,69", "4,8,69", "8,1,1", "8,4,69", "8,8,69"}) {
      // The column list fixes the row layout read below: r[1] is U_C and r[3] is CODE.
      DM_Comp comp = new DM_Comp("int", new String[] {"NOM_FR", "U_C", "GG", "CODE"}, code, 8, Ecad2007.getMatLibrary());
      // The code is the assertion message, so a failure names the family that could not be loaded.
      assertEquals(code, 0, comp.getErrorCode());
      String kind = code.substring(0, code.lastIndexOf(','));
      boolean listed = false;
      for (Object row : comp.getVectorData()) {
        String[] r = (String[]) row;
        // Worked case for "1,8,5": kind is "1,8", so a row with CODE "1,8,…" and a U_C above 0
        // sets listed. The |= operator keeps it true once set. A CODE with no comma would throw
        // here.
        listed |= Globals.getDoubleValue(r[1]) > 0 && r[3].split(",")[1].equals(kind.split(",")[1]);
      }
      assertTrue(code, listed);
    }
  }

  @Test
  public void settingsHoldNoLicenceAndUserLibraryIsCreated() {
    // fLevel 0 and an empty or absent scode mean the settings carry no licence level or code.
    assertEquals(0L, Ecad2007.getScy(Globals.ENERCAD_NAME).getLongValue("fLevel"));
    String scode = Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("scode");
    assertTrue(scode == null || scode.equals(""));
    // Opening the user library through enercad_h2.cfg.xml returns no rows, and afterwards the H2
    // store file usrcat.mv.db exists under the data folder.
    assertEquals(0, new HibernateM4_UsrDao("enercad_h2.cfg.xml").getM4_UsrList().size());
    assertTrue(new File(home, "h2/usrcat.mv.db").exists());
  }

  @Test
  public void savedProjectImportsBack() throws Exception {
    String projectDir = Globals.getProjectDBDir(false);
    // The project name and the facade set here are the values the import must bring back.
    Pro pro = new HibernateProDao().getPro(0);
    pro.setNom_b("Villa Pré-Fleuri");
    new HibernateProDao().updatePro(pro);
    Facade facade = new Facade();
    facade.setName("Sud");
    new HibernateFacadeDao().insertFacade(facade);

    File proFile = new File(home, "villa.pro");
    // createJarFile returns true when the archive of the project directory was written to
    // villa.pro.
    assertTrue(new JarFile((javax.swing.JFrame) null, projectDir).createJarFile(proFile));

    // new project from the template, then the .pro extracted to data/var/tmp, as the open command does
    Globals globals = new Globals();
    // The database is closed before its files are deleted; the template named DEFAULT_NAME is then
    // copied in, so the project starts empty before the import.
    globals.closeDb(projectDir);
    globals.deleteFiles(new File(projectDir).listFiles());
    globals.copyFiles(home + "data/var/" + Globals.DEFAULT_NAME, projectDir);
    String tmpDir = home + "data" + File.separator + "var" + File.separator + "tmp";
    try (java.util.jar.JarFile jar = new java.util.jar.JarFile(proFile)) {
      for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements();) {
        JarEntry entry = en.nextElement();
        // Directory entries and the jar's META-INF files are skipped. Every other entry is written
        // under tmpDir with its path inside the jar, creating parent folders first.
        if (entry.isDirectory() || entry.getName().startsWith("META-INF")) continue;
        File out = new File(tmpDir, entry.getName());
        out.getParentFile().mkdirs();
        try (InputStream in = jar.getInputStream(entry); FileOutputStream os = new FileOutputStream(out)) {
          in.transferTo(os);
        }
      }
    }
    // importTmpDb loads the files extracted to data/var/tmp into the project database.
    new JarFile().importTmpDb();

    assertEquals("Villa Pré-Fleuri", new HibernateProDao().getPro(0).getNom_b());
    List<Facade> facades = new HibernateFacadeDao().getFacadeList();
    // Exactly one facade proves the import replaced the template's facades with the saved one, not
    // appended to them.
    assertEquals(1, facades.size());
    assertEquals("Sud", facades.get(0).getName());
    assertNotNull(new HibernateProDao().getPro(0).getProHelper());
    assertTrue(Files.exists(new File(tmpDir, "service.properties").toPath()));

    // the opened project's copy takes a row whose number cell is empty
    Vector<Object[]> rows = new Vector<Object[]>();
    // The null AZ_F cell is the case under test: insertIntoTable must accept an empty number cell
    // and return true.
    rows.add(new Object[] {"Nord", null});
    assertTrue(new HibernateTmpDao().insertIntoTable("FACADE", new String[] {"NAME", "AZ_F"}, rows));
  }

  /** The table copies of the project DAOs store an empty cell of a number column as NULL. */
  @Test
  public void tableCopiesStoreAnEmptyNumberCellAsNull() {
    Vector<Object[]> rows = new Vector<Object[]>();
    rows.add(new Object[] {"Arbre", null});
    // The same two-cell row is reused against different tables; only the column names change.
    assertTrue(new HibernateShadeDao().insertIntoTable("SHADE", new String[] {"NOM_FR", "HR"}, rows));
    assertTrue(new HibernateMaterialsDao().insertIntoTable("MATERIALS", new String[] {"NOM_FR", "LAMBDA"}, rows));
    // ID_F is given as 99 so the query below can find the inserted row and see that its AZ_F is
    // NULL.
    rows.set(0, new Object[] {"Est", 99, null});
    assertTrue(new HibernateFacadeDao().insertIntoTable("FACADE", new String[] {"NAME", "ID_F", "AZ_F"}, rows));
    assertEquals(null, Ecad2007.getSession(Globals.PROJECT_NAME)
        .createSQLQuery("select AZ_F from FACADE where ID_F = 99").uniqueResult());
    // The inserted rows are removed so the other tests see these tables as before.
    new HibernateShadeDao().deleteShade();
    new HibernateMaterialsDao().deleteMaterials();
    new HibernateFacadeDao().deleteFacade(99);

    // the other project copies and the user catalogue take the same row
    rows.set(0, new Object[] {"Vide", null});
    assertTrue(new HibernateComposant_MDao().insertIntoTable("COMPOSANT_M", new String[] {"NOM_FR", "U_C"}, rows));
    assertTrue(new HibernateComposant_PDao().insertIntoTable("COMPOSANT_P", new String[] {"NOM_FR", "U_C"}, rows));
    assertTrue(new HibernateComposant_WDao().insertIntoTable("COMPOSANT_W", new String[] {"NOM_C", "U_C"}, rows));
    assertTrue(new HibernateEnvelopeDao().insertIntoTable("ENVELOPE", new String[] {"NOM_E", "U_E"}, rows));
    assertTrue(new HibernateM1_verDao().insertIntoTable("M1_VER", new String[] {"NOM_FR", "UU"}, rows));
    assertTrue(new HibernateM2_cadDao().insertIntoTable("M2_CAD", new String[] {"NOM_FR", "UU"}, rows));
    assertTrue(new HibernateM3_voilDao().insertIntoTable("M3_VOIL", new String[] {"NOM_FR", "FC"}, rows));
    assertTrue(new HibernateM6_iclDao().insertIntoTable("M6_ICL", new String[] {"NOM_FR", "UU"}, rows));
    assertTrue(new HibernateProDao().insertIntoTable("PRO", new String[] {"NOM_B", "ALT_B"}, rows));
    assertTrue(new HibernateM4_FabDao().insertIntoTable("M4_FAB", new String[] {"REF", "GG"}, rows));
    new HibernateComposant_MDao().deleteComposant_M();
    new HibernateComposant_PDao().deleteComposant_P();
    new HibernateComposant_WDao().deleteComposant_W();
    new HibernateEnvelopeDao().deleteEnvelope();
    new HibernateM1_verDao().deleteM1_ver();
    new HibernateM2_cadDao().deleteM2_cad();
    new HibernateM3_voilDao().deleteM3_voil();
    new HibernateM6_iclDao().deleteM6_icl();
    // deleteM4_Fab takes the REF value, "Vide", that was inserted above.
    new HibernateM4_FabDao().deleteM4_Fab("Vide");
    // The PRO row is removed with SQL in its own committed transaction.
    Session pro = Ecad2007.getSession(Globals.PROJECT_NAME);
    pro.beginTransaction();
    pro.createSQLQuery("delete from PRO where NOM_B = 'Vide'").executeUpdate();
    pro.getTransaction().commit();
  }

  /** The levels DAO made with the close flag reads the levels of the template's zone. */
  @Test
  public void sreDaoMadeWithTheCloseFlagReadsTheLevels() {
    // The false argument is the close flag the test name refers to; zone (0, 0) of the template is
    // expected to have 10 levels.
    assertEquals(10, new HibernateSreDao(false).getSreList(0, 0).size());
  }

  /**
   * The project DAOs kept by the component data module and the main frame outlive the closing of
   * the project database (as a new or opened project closes it); the next read goes through the
   * session they open on the rebuilt factory, which they close again.
   */
  @Test
  public void projectLibraryDaosKeptAcrossAClosedDatabaseCloseTheirSessions() {
    // All DAOs are made while the project database is still open, before closeDb runs.
    HibernateM6_iclDao m6 = new HibernateM6_iclDao();
    HibernateM2_cadDao m2 = new HibernateM2_cadDao();
    HibernateMaterialsDao materials = new HibernateMaterialsDao();
    HibernateComposant_MDao compM = new HibernateComposant_MDao();
    HibernateComposant_PDao compP = new HibernateComposant_PDao();
    HibernateComposant_WDao compW = new HibernateComposant_WDao();
    HibernateZoneDao zone = new HibernateZoneDao();
    HibernateFacadeDao facade = new HibernateFacadeDao();
    HibernateShadeDao shade = new HibernateShadeDao();
    HibernateEnvelopeDao envelope = new HibernateEnvelopeDao();
    HibernateSreDao sre = new HibernateSreDao();
    new Globals().closeDb(Globals.getProjectDBDir(false));
    // Statistics are enabled only here, so the counts cover just the reads below and not the
    // session getSession returned.
    Statistics stats = Ecad2007.getSession(Globals.PROJECT_NAME).getSessionFactory().getStatistics();
    stats.setStatisticsEnabled(true);
    m6.getM6_iclList();
    m2.getM2_cad("1,1", false);
    materials.getMaterialList();
    compM.getComposant_MList();
    compP.getComposant_PList();
    compW.getComposant_WList();
    zone.getZone(0, 0);
    facade.getFacadeList();
    shade.getShadeList();
    envelope.getEnvelopeList(0, 0);
    sre.getSreList(0, 0);
    // Equal open and close counts mean each session opened by these reads was closed again.
    assertEquals(stats.getSessionOpenCount(), stats.getSessionCloseCount());
  }
}
