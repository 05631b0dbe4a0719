/*
 * Feeds the word and the answer "c" to Scy.main through a replaced System.in and captures
 * System.out. It then checks that the printed line matches what ScrPlus returns for the same word
 * and arguments.
 */
package scy;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * scy.Scy's command-line test encodes a word.
 */
public class ScyTest {

  @Test
  public void mainEncodesAWord() {
    InputStream in = System.in;
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // The finally block restores the real streams even if main throws, so later tests keep the
    // console.
    try {
      System.setIn(new ByteArrayInputStream("passwort\nc\n".getBytes()));
      System.setOut(new PrintStream(buf, true));
      Scy.main(new String[0]);
    }
    finally {
      System.setIn(in);
      System.setOut(out);
    }
    String coded = new Scy().ScrPlus(26, "blabla", "passwort", true);
    assertTrue(buf.toString(), buf.toString().contains("passwort cod\u00E9: " + coded));
    // Trimmed of padding, the code must differ from the word.
    assertNotEquals("passwort", coded.trim());
  }
}
