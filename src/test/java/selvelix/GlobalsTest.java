/*
 * Checks the parsing, formatting and bookkeeping helpers of Globals that the dialogs and data
 * modules rely on, each test feeding sample inputs and asserting the exact result. It covers
 * number input, free ids, layer reversal, pattern strings, codes and bit masks, and icon
 * resources. Static helpers are called on the class, and the rest on one instance.
 */
package selvelix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.Map;

import javax.swing.JFormattedTextField;

import org.junit.Test;

/**
 * The rules of Globals that the dialogs and data modules rest on.
 */
public class GlobalsTest {

  /**
   * JUnit 4 builds a new test object for each test method, so no test sees another's instance.
   */
  private final Globals globals = new Globals();

  @Test
  public void userInputIsReadWithCommaAndGrouping() {
    // The spaces are trimmed, the apostrophe grouping is dropped and the comma is read as the
    // decimal point.
    assertEquals(1234.5, Globals.getDoubleValue(" 1'234,5 "), 1e-9);
    assertEquals(12, Globals.getIntValue("12.0"));
    // Empty text reads as 0, while unreadable text gives the supplied default or, from getDouble,
    // null.
    assertEquals(0.0, Globals.getDoubleValue(""), 0);
    assertEquals(1.0, Globals.getDoubleValue("abc", 1.0), 0);
    assertEquals(-2, Globals.getIntValue("x", -2));
    assertEquals(0, Globals.getIntValue(Double.NaN));
    assertNull(Globals.getDouble("abc"));
    // The comma input is printed with two decimals, and text that cannot be read comes back
    // unchanged.
    assertEquals("1.50", globals.testDecimalFormat("1,5", 2));
    assertEquals("abc", globals.testDecimalFormat("abc", 2));
  }

  @Test
  public void formattedFieldIsReadByItsValueUntilTyped() {
    JFormattedTextField f = new JFormattedTextField(new DecimalFormat("0"));
    // The field's format would show 7, but until text is typed the stored value 7.36 is what gets
    // read.
    f.setValue(7.36);
    assertEquals(7.36, Globals.getDoubleValue(f), 0);
    f.setText("12,5");
    assertEquals(12.5, Globals.getDoubleValue(f), 0);
  }

  @Test
  public void firstFreeIntSkipsUsedIds() {
    // Ids 0, 1 and 2 are taken and 4 is skipped, so 3 is the first gap.
    assertEquals(3, globals.getFirstFreeInt(new int[] {0, 1, 2, 4}));
    assertEquals(4, globals.getFirstFreeInt((int[]) null, 4));
    assertEquals(3, globals.getFirstFreeInt(new Integer[] {0, 1, 2, null}, 2));
  }

  @Test
  public void reverseArraysReversesOnlyTheLayers() {
    Object[][] data = {{"a"}, {"b"}, {"c"}, {null}};
    String[][] dim = {{"1"}, {"2"}, {"3"}, {null}};
    Map<String, Object> res = globals.reverseArrays(data, dim, new String[4][1]);
    assertArrayEquals(new Object[][] {{"c"}, {"b"}, {"a"}, {null}}, (Object[][]) res.get("data"));
    assertArrayEquals(new String[][] {{"3"}, {"2"}, {"1"}, {null}}, (String[][]) res.get("dimdata"));
    // The input array keeps its order, and the trailing null row stays last.
    assertEquals("a", data[0][0]);
  }

  @Test
  public void patternStringFields() {
    // Red replaces the first six digits and white is read from the next six, so the last two
    // digits hold the type.
    String p = "000000ffffff00";
    assertEquals(3, globals.getPatternType(globals.setPatternType(3, p)));
    assertEquals("ff0000ffffff00", globals.setPatternForegroundColor(Color.red, p));
    assertEquals(Color.white, globals.getPatternBackgroundColor(p));
    assertEquals(-1, globals.getPatternType("12"));
    assertNull(globals.getPatternForegroundColor(null));
    // Starting from null, both colours default to black before blue is set.
    assertEquals("0000000000ff05", globals.setPatternBackgroundColor(Color.blue, globals.setPatternType(5, null)));
  }

  @Test
  public void codesAndBitMasks() {
    assertEquals("4,1", globals.getParentCode("4,1,2", ","));
    assertNull(globals.getParentCode("4", ","));
    // Hex d is 13, binary 1101, whose set bits are 0, 2 and 3.
    assertArrayEquals(new int[] {0, 2, 3}, Globals.hexToArray("d"));
    assertArrayEquals(new int[0], Globals.hexToArray("-1"));
    assertNull(Globals.hexToArray(""));
    assertArrayEquals(new int[] {1, 2, 4}, Globals.getBitByBit(7));
    assertTrue(Globals.isBitwiseEquals("4,1,8,2,0", "15,1,127,3"));
    // This fails at the second part, where 2 shares no bit with 1.
    assertFalse(Globals.isBitwiseEquals("4,2,8,2", "15,1,127,3"));
  }

  @Test
  public void generalIconsIncludeTheProgramIcon() {
    Map<String, ?> icons = globals.getResources("gen");
    assertTrue(icons.containsKey("ecad"));
    assertTrue(globals.getResources("none").isEmpty());
  }
}
