package SqlData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import selvelix.DM_Comp;
import selvelix.Ecad2007;
import selvelix.TestHome;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The catalogue functions as the Derby catalogue runs them: the component list of the catalogue
 * dialog (DlgComp builds its DM_Comp so) and the rules of the code functions.
 */
public class PrivateSqlUtilsTest {

  @BeforeClass
  public static void dataFolder() throws Exception {
    // Runs once for the class, so both tests read the same catalogue.
    TestHome.create();
  }

  static Object value(String sql) {
    // The query must yield at most one row with one column.
    return Ecad2007.getSession("cat").createSQLQuery(sql).uniqueResult();
  }

  @Test
  public void catalogueDialogListsTheWallsOfTheFamilyWithTheirCodes() {
    DM_Comp comps = new DM_Comp("int", new String[] {"NOM_FR", "U_C", "GG", "CODE"}, "4,1,1", 8,
        new HashMap<String, String[]>(Ecad2007.getMatLibrary()));
    assertEquals(0, comps.getErrorCode());
    Map<String, String> names = new HashMap<String, String>();
    for (Object row : (Vector<?>) comps.getVectorData()) {
      String[] r = (String[]) row;
      // Names are trimmed before the lookups below; codes are compared untrimmed.
      names.put(r[0].trim(), r[3]);
    }
    // the codes are "a,b,c,e" of the C2 rows (d = -1 left out); no window of C1 in a wall list
    assertEquals("4,1,1,1", names.get("Béton 20 cm, EPS 16 cm crépi"));
    assertTrue(names.toString(), names.containsKey("Brique 17.5 cm, laine minérale 16 cm crépi"));
    assertTrue(names.toString(), !names.containsKey("Fenêtre bois double vitrage"));
  }

  @Test
  public void codeFunctionsInTheCatalogue() {
    // Bitwise on the integers: 6 & 2 = 110 & 010 = 010 = 2, and 6 | 1 = 110 | 001 = 111 = 7.
    assertEquals(2, ((Number) value("values bool_and(6, 2)")).intValue());
    assertEquals(7, ((Number) value("values bool_or(6, 1)")).intValue());
    // parts below 0 (unused) are left out of the code
    assertEquals("4,1,2,1", value("values getRefFromCode(4, 1, 2, -1, 1)"));
    // a folder name (b = 0) is marked by a leading space
    assertEquals(" Murs", value("values defineDirFromName('Murs', 4, 0, -1, -1, 1)"));
    assertEquals("Murs", value("values defineDirFromName('Murs', 4, 1, -1, -1, 1)"));
  }
}
