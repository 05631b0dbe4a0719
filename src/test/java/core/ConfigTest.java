package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

import selvelix.TestHome;

/**
 * core.Config's command-line test reads values of a settings file and writes one back.
 */
public class ConfigTest {

  @Test
  public void mainReadsAndWritesTheFile() throws Exception {
    File file = File.createTempFile("settings", ".xml");
    Files.write(file.toPath(), ("<config><constants><lambdaDL>0.04</lambdaDL></constants>"
        + "<properties><dir name=\"c2\" type=\"plan\">/tmp</dir><url name=\"int\">1</url></properties>"
        + "</config>").getBytes("UTF-8"));
    Config.main(new String[] {file.getPath()});
    Config config = new Config(file.getPath());
    assertEquals("33", config.getPropertyString("properties", "url", new String[] {"int"}));
    assertEquals(0.04, config.getPropertyDouble("constants", "lambdaDL"), 1e-9);
    assertEquals("/tmp", config.getPropertyString("properties", "dir", new String[] {"c2", "plan"}));
  }

  /** A change that cannot be written, to a settings file read from a stream, is not reported as stored. */
  @Test
  public void unwrittenChangeIsNotReportedAsStored() throws Exception {
    Config config = new Config(new ByteArrayInputStream(
        "<config><properties><userNAME>Ann</userNAME></properties></config>".getBytes("UTF-8")));
    assertFalse(config.setPropertyString("properties", "userNAME", "Dev"));
  }

  /**
   * At debug level -6 the settings file is written with a document type and a stylesheet;
   * the first start put both beside it, so the next start reads the file.
   */
  @Test
  public void settingsWrittenAtDebugLevelMinus6AreReadBack() throws Exception {
    TestHome.start();
    String conf = System.getProperty("conf.file.name");
    System.setProperty("debug", "-6");
    try {
      assertTrue(new Config(conf).setPropertyString("properties", "userNAME", "Dev"));
    } finally {
      System.clearProperty("debug");
    }
    String text = new String(Files.readAllBytes(new File(conf).toPath()), "ISO-8859-1");
    assertTrue(text, text.contains("settings.dtd") && text.contains("settings.xsl"));
    Config next = new Config(conf);
    assertTrue(next.isValid());
    assertEquals("Dev", next.getPropertyString("properties", "userNAME"));
    // the stylesheet the file names shows it
    StringWriter shown = new StringWriter();
    String home = System.getProperty("ecad.home.dir");
    TransformerFactory.newInstance().newTransformer(new StreamSource(new File(home, "settings.xsl")))
        .transform(new StreamSource(new File(conf)), new StreamResult(shown));
    assertTrue(shown.toString(), shown.toString().contains("<userNAME>Dev</userNAME>"));
  }
}
