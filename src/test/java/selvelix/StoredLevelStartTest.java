package selvelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static selvelix.StartTest.shown;

import core.hibernate.pro.dao.HibernateProDao;

import org.junit.Test;

import selvelix.dialogs.InternalMainFrame;

/**
 * Behind the licence check: the settings DB holds the level as an activation leaves it (the
 * key itself does not ship, so the start decodes none and takes the stored level).
 */
public class StoredLevelStartTest {

  @Test
  public void startWithAStoredLevelShowsZone0AndTheWorkingProject() throws Exception {
    // The data folder is made first so the level can be stored before the start.
    TestHome.create();
    // The level is stored as an activation leaves it, in the settings DB.
    Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("fLevel", "4");
    // run and not start: start would point ecad.home.dir at a new empty folder, and the stored
    // level would not be there.
    MainFrame mf = StartTest.startWithoutException(TestHome::run);
    assertTrue(mf.isShowing());
    assertEquals(4L, Ecad2007.getLicenseLevel());
    assertTrue(mf.getWidth() > 1 && mf.jMF_file.getItemCount() > 0);

    InternalMainFrame imf = Ecad2007.getInternalMainFrame(0);
    assertTrue(imf.isShowing());
    assertEquals("Nouveau projet", new HibernateProDao().getPro(Ecad2007.ID_B).getNom_b());
    assertEquals(100, imf.getZone().getAE(), 0);
    assertTrue(imf.getZone().getQh() > 0);
    assertEquals(imf.getZone().getQh(), shown(imf, "Q<sub>h</sub>"), 0.05);
  }
}
