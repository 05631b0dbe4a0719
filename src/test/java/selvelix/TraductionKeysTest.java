/*
 * Scans every Java source under src/main/java for literal translation keys and checks each against
 * cat-trad.sql. keysRead joins piece files into one text per class, notes which table and group
 * each variable is bound to, then builds "TABLE/group/key" strings from inline calls, calls
 * through those variables, and the own getCodeLan of DM_Zone and DM_Pro. The first test reads each
 * INSERT row into the same form, keeps only rows whose four texts are non-blank, and expects no
 * read key left over.
 */
package selvelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * Every literal key the sources pass to getCodeLan must have a row with a text in all four
 * languages in cat-trad.sql, in the table and group it is read from.
 */
public class TraductionKeysTest {

  /**
   * Group 1 is a getter name or group 2 a class name, and group 3 the literal group; only a single
   * string-literal argument matches.
   */
  static final String GET = "(?:Ecad2007\\s*\\.\\s*(getTraduction_SIA|getTraduction|getHelpTraduction)|new\\s+(DM_Trad_SIA|DM_Trad|DM_Help))"
      + "\\s*\\(\\s*\"([^\"]*)\"\\s*\\)";
  static final Pattern ASSIGN = Pattern.compile("(\\w+)\\s*=\\s*" + GET);
  /**
   * The trailing optional plus is captured so that a key built by concatenation can be skipped,
   * since only its prefix is known.
   */
  static final Pattern INLINE = Pattern.compile(GET + "\\s*\\.\\s*getCodeLan\\s*\\(\\s*\"([^\"]*)\"\\s*(\\+?)");
  static final Pattern CALL = Pattern.compile("(\\w+)\\s*\\.\\s*getCodeLan\\s*\\(\\s*\"([^\"]*)\"\\s*(\\+?)");
  // DM_Zone and DM_Pro read the "resume" (or, with "kbob", the "kbob") report texts through their own getCodeLan.
  static final Pattern OWN = Pattern.compile("(?<![.\\w])getCodeLan\\s*\\(\\s*\"([^\"]*)\"\\s*(,\\s*\"kbob\")?");
  /**
   * Group 3 keeps the whole value list; the quoted-string pattern in the test splits it, with
   * doubled quotes kept inside a value.
   */
  static final Pattern ROW = Pattern.compile("INSERT INTO (\\w+) \\(ID, CODE, CDELAN, GE, FR, IT, EN\\) VALUES \\((\\d+), (.*)\\);");

  static String table(String getter, String cls) {
    String s = getter != null ? getter : cls;
    // For example, getTraduction_SIA ends with SIA and gives TRADUCTION_SIA, DM_Help contains Help
    // and gives HELP, and getTraduction gives TRADUCTION.
    return s.endsWith("SIA") ? "TRADUCTION_SIA" : s.contains("Help") ? "HELP" : "TRADUCTION";
  }

  /** "TABLE/group/key" of every literal key read in the sources (piece files A.2.java count as A). */
  static Set<String> keysRead() throws IOException {
    Map<String, StringBuilder> classes = new HashMap<>();
    try (Stream<Path> s = Files.walk(Paths.get("src/main/java"))) {
      for (Path p : s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
        // Splitting at the first dot maps both A.java and A.2.java to A, so a variable assigned in
        // one piece is found when it is used in another.
        String name = p.getParent() + "/" + p.getFileName().toString().split("\\.")[0];
        classes.computeIfAbsent(name, k -> new StringBuilder())
            .append(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).append('\n');
      }
    }
    Set<String> keys = new TreeSet<>();
    for (Map.Entry<String, StringBuilder> e : classes.entrySet()) {
      String src = e.getValue().toString();
      Map<String, List<String>> vars = new HashMap<>();
      Matcher m = ASSIGN.matcher(src);
      while (m.find())
        vars.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(table(m.group(2), m.group(3)) + "/" + m.group(4));
      for (m = INLINE.matcher(src); m.find();)
        if (m.group(5).isEmpty()) keys.add(table(m.group(1), m.group(2)) + "/" + m.group(3) + "/" + m.group(4));
      // A variable assigned more than once is resolved by its first assignment only.
      for (m = CALL.matcher(src); m.find();)
        if (vars.containsKey(m.group(1)) && m.group(3).isEmpty())
          keys.add(vars.get(m.group(1)).get(0) + "/" + m.group(2));
      if (e.getKey().endsWith("/DM_Zone") || e.getKey().endsWith("/DM_Pro"))
        for (m = OWN.matcher(src); m.find();)
          keys.add("TRADUCTION_SIA/" + (m.group(2) == null ? "resume" : "kbob") + "/" + m.group(1));
    }
    return keys;
  }

  @Test
  public void everyKeyReadHasTextInFourLanguages() throws IOException {
    Set<String> rows = new HashSet<>();
    Set<String> ids = new HashSet<>();
    Pattern quoted = Pattern.compile("'((?:[^']|'')*)'");
    for (String line : Files.readAllLines(Paths.get("src/main/resources/cat/cat-trad.sql"), StandardCharsets.UTF_8)) {
      Matcher m = ROW.matcher(line);
      if (!m.matches()) continue;
      // IDs need only be unique within one table.
      assertTrue("duplicate ID: " + line, ids.add(m.group(1) + "/" + m.group(2)));
      List<String> v = new ArrayList<>();
      for (Matcher q = quoted.matcher(m.group(3)); q.find();) v.add(q.group(1));
      // The six values are CODE, CDELAN and four texts; the first two become the group and key of
      // the row.
      assertEquals(line, 6, v.size());
      if (v.subList(2, 6).stream().noneMatch(t -> t.trim().isEmpty())) rows.add(m.group(1) + "/" + v.get(0) + "/" + v.get(1));
    }
    Set<String> read = keysRead();
    // Without this floor, patterns that stopped matching would find nothing and the test would
    // pass with an empty set.
    assertTrue("too few keys found in the sources: " + read.size(), read.size() > 1000);
    read.removeAll(rows);
    assertEquals("keys without a text in all four languages", new TreeSet<String>(), read);
  }

  /** A name put into a text's placeholder keeps a $ or a \ as typed (the facade menu "Modify facade \s"). */
  @Test
  public void placeholderTakesNameAsTyped() throws Exception {
    TestHome.create();
    // The name holds a $ and a backslash, which a regex replacement would read as a group
    // reference and an escape.
    assertTrue(new DM_Trad("imf").getCodeLan("modif_fac", "\"Nord $1 \\\"").contains("\"Nord $1 \\\""));
  }
}
