package core;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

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
}
