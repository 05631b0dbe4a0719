/*
 * Drives Security.main and HexWriter.main as console programs. run swaps in the input, collects
 * the output, restores both streams and returns the printed text. The Security tests cut the
 * result out of the line starting with "Res: ". They compare it with ScrPlus or feed it back for
 * decoding.
 */
package security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The command-line programs of the security package, driven as the README starts them.
 */
public class ProgramsTest {

  /**
   * Input is encoded as UTF-8 and the captured output is decoded with the platform default
   * charset.
   */
  static String run(String input, Runnable main) {
    InputStream in = System.in;
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    try {
      System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
      System.setOut(new PrintStream(buf, true));
      main.run();
    }
    finally {
      System.setIn(in);
      System.setOut(out);
    }
    return buf.toString();
  }

  @Test
  public void securityEncodesAWord() {
    String out = run("passwort\nc\n", () -> Security.main(new String[0]));
    String line = out.substring(out.indexOf("Res: "));
    // Searching from index 5 skips the ": " of "Res: ", so the cut lands after the separator that
    // follows the word: "Res: passwort codé: X" gives "X".
    String coded = line.substring(line.indexOf(": ", 5) + 2).trim();
    assertTrue(line, line.startsWith("Res: passwort cod"));
    assertNotEquals("passwort", coded);
    assertEquals(coded, new Security().ScrPlus(26, "blabla", "passwort", true));
  }

  @Test
  public void securityDecodesWhatItEncoded() {
    // words of 8, 13 and 18 characters, whose code ends with a full group of five
    for (String word : new String[] {"Lausanne", "Zuerich-Flunt", "Geneve-Cointrin-GE"}) {
      String out = run(word + "\nc\n", () -> Security.main(new String[0]));
      String line = out.substring(out.indexOf("Res: ")).trim();
      String coded = line.substring(line.indexOf(": ", 5) + 2);
      out = run(coded + "\nd\n", () -> Security.main(new String[0]));
      line = out.substring(out.indexOf("Res: ")).trim();
      assertTrue(line, line.startsWith("Res: " + coded + " d"));
      // The search starts past the echoed code, so a ": " inside the code cannot be taken for the
      // separator.
      assertEquals(word, line.substring(line.indexOf(": ", 5 + coded.length()) + 2));
    }
  }

  @Test
  public void hexWriterWritesTheHexOfAFile() throws Exception {
    File in = File.createTempFile("hex", ".bin");
    File out = File.createTempFile("hex", ".txt");
    Files.write(in.toPath(), new byte[] {0x00, 0x1f, (byte) 0xab, 0x7f});
    run("", () -> HexWriter.main(new String[] {in.getPath(), out.getPath()}));
    // Bytes 0x00, 0x1f, 0xab and 0x7f must give two hex digits each, "001fab7f". Trim and
    // lower-casing ignore line breaks and letter case.
    assertEquals("001fab7f", new String(Files.readAllBytes(out.toPath())).trim().toLowerCase());
  }
}
