package selvelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static selvelix.JobsTestSupport.edt;
import static selvelix.StartTest.shown;

import core.hibernate.pro.dao.HibernateProDao;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.Test;

import selvelix.dialogs.InternalMainFrame;

/**
 * Job 1 behind the licence check: the settings DB holds the level as an activation leaves it (the
 * key itself does not ship, so the start decodes none and takes the stored level).
 */
public class StoredLevelStartTest {

  @Test
  public void startWithAStoredLevelShowsZone0AndTheWorkingProject() throws Exception {
    TestHome.create();
    Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("fLevel", "4");
    PrintStream err = System.err;
    ByteArrayOutputStream console = new ByteArrayOutputStream();
    System.setErr(new PrintStream(new OutputStream() {
      public void write(int b) {
        console.write(b);
        err.write(b);
      }
    }, true));
    MainFrame mf = null;
    try {
      Ecad2007.main(new String[0]);
      for (int ii = 0; ii < 600 && (mf == null || !mf.isShowing()); ii++) {
        Thread.sleep(100);
        mf = Ecad2007.getMainFrame();
      }
      edt(() -> { });
    } finally {
      System.setErr(err);
    }
    assertFalse(console.toString(), console.toString().contains("Exception"));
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
