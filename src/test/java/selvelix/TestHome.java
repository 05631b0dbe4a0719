package selvelix;

import core.hibernate.DataFolder;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;

/**
 * A data folder of the test's own, made as the program's start makes it: the settings file copied
 * from the shipped template and the databases created from the shipped scripts.
 */
public class TestHome {

  /**
   * Sets ecad.home.dir and conf.file.name to a new temporary folder and creates the data folder.
   * @return the folder, ending with a separator
   */
  public static String create() throws Exception {
    // Ends with a separator, in the same form start uses.
    String home = Files.createTempDirectory("ecad-home").toString() + File.separator;
    System.setProperty("ecad.home.dir", home);
    Path conf = Paths.get(home, "settings.xml");
    // Files.copy needs the target to be absent, which holds in a new folder.
    try (InputStream in = TestHome.class.getResourceAsStream("/conf/settings.xml")) {
      Files.copy(in, conf);
    }
    System.setProperty("conf.file.name", conf.toString());
    DataFolder.create(home);
    return home;
  }

  /**
   * Starts the program as the README does, on a new data folder that its first start makes
   * (settings file and databases), and waits for its main window.
   * @return the main window, shown
   */
  public static MainFrame start() throws Exception {
    // A new empty folder each time. The program's first start makes the settings file and the
    // databases itself.
    System.setProperty("ecad.home.dir", Files.createTempDirectory("ecad-home").toString() + File.separator);
    return run();
  }

  /**
   * Starts the program on the data folder set (ecad.home.dir) and waits for its main window.
   * @return the main window, shown
   */
  public static MainFrame run() throws Exception {
    Ecad2007.main(new String[0]);
    // main may return before the window shows, so the test polls for up to 600 x 100 ms = 60 s.
    for (int ii = 0; ii < 600; ii++) {
      MainFrame mf = Ecad2007.getMainFrame();
      if (mf != null && mf.isShowing()) {
        // Lets the events the start queued finish before the caller acts.
        SwingUtilities.invokeAndWait(() -> { });
        return mf;
      }
      Thread.sleep(100);
    }
    throw new IllegalStateException("the main window did not open");
  }
}
