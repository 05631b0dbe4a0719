package selvelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.hibernate.SessionFactory;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The session registry, the licence level read at start-up and the meteo id parts, on a data
 * folder of its own. The licence test builds the licence dialog's checker: run under a display.
 */
public class Ecad2007Test {

  @BeforeClass
  public static void dataFolder() throws Exception {
    TestHome.create();
  }

  @Test
  public void sessionRegistryReopensADatabaseAfterCloseSession() {
    SessionFactory sf = Ecad2007.getSession("usrcat").getSessionFactory();
    // Asking by config file and name gives the same factory as by name alone.
    assertSame(sf, Ecad2007.getSession("enercad_h2.cfg.xml", "usrcat").getSessionFactory());
    assertEquals(0, ((Number) Ecad2007.getSession("usrcat")
        .createSQLQuery("select count(*) from M4_USR").uniqueResult()).intValue());

    // a foreign library gets its own factory, the registered one stays
    String foreign = "jdbc:h2:" + System.getProperty("ecad.home.dir") + "other";
    assertNotSame(sf, Ecad2007.getSession(foreign, "enercad_h2.cfg.xml", "usrcat", null).getSessionFactory());
    assertSame(sf, Ecad2007.getSession("usrcat").getSessionFactory());

    // closeSession closes the factory; the next getSession opens a new one on the same database,
    // which still reads.
    Ecad2007.closeSession("usrcat");
    assertTrue(sf.isClosed());
    SessionFactory reopened = Ecad2007.getSession("usrcat").getSessionFactory();
    assertFalse(reopened.isClosed());
    assertEquals(0, ((Number) Ecad2007.getSession("usrcat")
        .createSQLQuery("select count(*) from M4_USR").uniqueResult()).intValue());
  }

  @Test
  public void licenceLevelStaysZeroWithoutKey() {
    // A fresh data folder holds no code, so the level is 0.
    assertEquals(0L, Ecad2007.readLicenseLevel());
    // a stored code cannot be decoded without the vendor keys
    Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("scode", "0123456789ABCDEF0123456789ABCDEF");
    // removeScy drops the held settings, so getScy below must find the code as it was stored.
    Ecad2007.removeScy(Globals.ENERCAD_NAME);
    assertEquals("0123456789ABCDEF0123456789ABCDEF", Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("scode"));
    // A code that cannot be decoded still gives level 0.
    Ecad2007.setLicenseLevel(Ecad2007.readLicenseLevel());
    assertEquals(0L, Ecad2007.getLicenseLevel());
  }

  @Test
  public void idMetParts() {
    Ecad2007.setIdMet("70,0,SIA 2028");
    // getIdMet(12) gives the first two parts and getIdMet(3) the third; setIdMet with the same
    // selector replaces only that part.
    assertEquals("70,0", Ecad2007.getIdMet(12));
    assertEquals("SIA 2028", Ecad2007.getIdMet(3));
    Ecad2007.setIdMet(3, "MeteoSchweiz");
    assertEquals("70,0,MeteoSchweiz", Ecad2007.getIdMet());
    Ecad2007.setIdMet(12, "12,1");
    assertEquals("12,1,MeteoSchweiz", Ecad2007.getIdMet());
  }
}
