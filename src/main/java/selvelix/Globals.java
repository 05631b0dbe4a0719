package selvelix;

import core.Config;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFormattedTextField;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * Constants and utility methods shared by the whole program. Every class keeps its own instance,
 * so the constructor does nothing and the little state there is lives in static fields.
 */
public class Globals {

  /**
   * Numeric form of the version, as in ENERCAD_NAME ("enercad_520"). DlgValeurU adds the
   * manufacturer materials only from 510 on.
   */
  public static final int int_ver = 520;
  public static final String ENERCAD_NAME = "enercad_" + int_ver;
  public static final String PROJECT_NAME = "projet";
  /** Folder of the empty project template in data/var/. */
  public static final String DEFAULT_NAME = "default";
  public static final String EXT_NUMVER = "5.2.0";
  public static final String ext_ver = "5.2.0";
  public static final Locale FR_CH = new Locale("fr", "CH");
  public static final Font FT_STAND1 = new Font("Dialog", Font.PLAIN, 11);
  public static final Font FT_BOLD1 = new Font("Dialog", Font.BOLD, 11);
  public static final Font FT_STAND2 = new Font("Dialog", Font.PLAIN, 12);
  public static final Font FT_BOLD2 = new Font("Dialog", Font.BOLD, 12);
  /**
   * A plain Color copy of the look-and-feel panel colour, read once when the class loads. The
   * light grey is used when the look and feel has none.
   */
  public static final Color DLG_BACKGROUND = UIManager.getColor("Panel.background") == null
      ? new Color(238, 238, 238) : new Color(UIManager.getColor("Panel.background").getRGB());
  /** DlgNewFront orientation id (1..16) to the 16-sector index of DM_Facade (1 = N, clockwise). */
  public static final int[] DLGNEWF2DMF = {0, 1, 3, 5, 7, 9, 11, 13, 15, 2, 4, 6, 8, 10, 12, 14, 16};
  /** Library row (27 columns, see FileUtilities) standing for a layer whose reference source is "1". */
  public static final String[] dummyMat = {"?", "?", "?", "?", "0", "0", "0", "0", "0", "0", "0",
      "0", "0", "0", "0", "0", "0", "0", "0", "000000ffffff00", "", "", "", "0", "0", "", "1,0"};

  /** Hatch pattern: RRGGBB foreground, RRGGBB background, 2-digit type. */
  private static final String DEFAULT_PATTERN = "000000ffffff00";
  /**
   * Three comma parts, the shape setDefaultMeteoId requires of any configured value.
   */
  private static final String DEFAULT_METEO_ID = "1,0,SIA 381/1";

  /**
   * Static, so setParent on any instance sets the main window for every Globals.
   */
  private static Component parent;
  private static String projectAbsolutePath = "";
  /**
   * Null until getDefaultMeteoId or defineIdMeteo first sets it.
   */
  private static String defaultMeteoId;

  public Globals() {
  }

  // ---------------------------------------------------------------- number parsing

  /**
   * Reads a number from a Number, a text field or any object's text. Grouping characters (' ’
   * space, no-break spaces) are dropped and ',' is read as the decimal point. Whole numbers come
   * back as Long, others as Double; null when there is nothing to read. A formatted field whose
   * text is still its value formatted is read by its value (a value the program set keeps its
   * decimals where the format shows whole numbers); one whose text was typed is read by that text,
   * which focus-lost handlers see before the field commits it; its value when the text is not a
   * number.
   */
  private static Number toNumber(Object o) {
    if (o == null) return null;
    if (o instanceof Number) return (Number) o;
    if (o instanceof JFormattedTextField) {
      JFormattedTextField f = (JFormattedTextField) o;
      try {
        // Text equal to the formatted value means nothing was typed since the last commit, so the
        // value is read with its full precision.
        if (f.getValue() != null && f.getFormatter() != null && f.getText().equals(f.getFormatter().valueToString(f.getValue())))
          return toNumber(f.getValue());
      } catch (ParseException pex) {
        // the value can't be shown: read the text
      }
    }
    // Text components are read by their text; any other object by its toString.
    String s = (o instanceof JTextComponent) ? ((JTextComponent) o).getText() : o.toString();
    if (s == null) return null;
    // "1'234,5" becomes "1234.5" and "1 234" becomes "1234", because spaces inside the number are
    // dropped as grouping.
    s = s.trim().replaceAll("['\u2019 \u00a0\u202f]", "").replace(',', '.');
    try {
      // Long is tried first, so "12" comes back as a Long and "12.0" as a Double.
      return Long.valueOf(s);
    } catch (NumberFormatException nfex) {
      // not a whole number
    }
    // Double.valueOf also reads "NaN", "Infinity" and exponents such as "1e3", so those count as
    // numbers here.
    try {
      return Double.valueOf(s);
    } catch (NumberFormatException nfex) {
      // Text typed into a formatted field that is not a number falls back to its last committed
      // value.
      if (o instanceof JFormattedTextField && ((JFormattedTextField) o).getValue() != null)
        return toNumber(((JFormattedTextField) o).getValue());
      return null;
    }
  }

  /** Like toNumber, but NaN counts as unreadable (for the integer types). */
  private static Number toWhole(Object o) {
    Number n = toNumber(o);
    // (int) NaN would be 0; returning null instead lets the callers give their default. Infinity
    // still passes, and intValue turns it into Integer.MAX_VALUE.
    return (n == null || Double.isNaN(n.doubleValue())) ? null : n;
  }

  public static double getDoubleValue(Object o) {
    return getDoubleValue(o, 0d);
  }

  public static double getDoubleValue(Object o, double def) {
    Number n = toNumber(o);
    return n == null ? def : n.doubleValue();
  }

  public static int getIntValue(Object o) {
    return getIntValue(o, 0);
  }

  /** def is returned when o can't be read; it is not a radix. */
  public static int getIntValue(Object o, int def) {
    Number n = toWhole(o);
    // intValue truncates toward zero: "2.7" gives 2 and "-2.7" gives -2. Longs outside the int
    // range are narrowed by Java's primitive conversion.
    return n == null ? def : n.intValue();
  }

  public static float getFloatValue(Object o) {
    Number n = toNumber(o);
    // Uses toNumber rather than toWhole, so "NaN" comes back as Float.NaN, not 0.
    return n == null ? 0f : n.floatValue();
  }

  public static short getShortValue(Object o) {
    Number n = toWhole(o);
    return n == null ? 0 : n.shortValue();
  }

  public static long getLongValue(Object o) {
    Number n = toWhole(o);
    return n == null ? 0L : n.longValue();
  }

  public static String getStringValue(Object o) {
    if (o instanceof JTextComponent) return ((JTextComponent) o).getText();
    return o == null ? "" : o.toString();
  }

  public static String getStringValue(Object o, String def) {
    return (o == null || o.toString().isEmpty()) ? def : o.toString();
  }

  public static Double getDouble(Object o) {
    Number n = toNumber(o);
    return n == null ? null : Double.valueOf(n.doubleValue());
  }

  public static Double getDouble(Object o, double def) {
    Number n = toNumber(o);
    return n == null ? Double.valueOf(def) : Double.valueOf(n.doubleValue());
  }

  public static Float getFloat(Object o) {
    Number n = toNumber(o);
    return n == null ? null : Float.valueOf(n.floatValue());
  }

  public static Integer getInteger(Object o) {
    Number n = toWhole(o);
    return n == null ? null : Integer.valueOf(n.intValue());
  }

  public static Short getShort(Object o) {
    Number n = toWhole(o);
    return n == null ? null : Short.valueOf(n.shortValue());
  }

  public static BigInteger getBigInteger(Object o) {
    try {
      // The exact text is tried first, so digit strings too long for a long keep every digit.
      // Otherwise "2,5" gives 2, and text that can't be read (null included) gives ZERO.
      return new BigInteger(getStringValue(o).trim());
    } catch (NumberFormatException nfex) {
      Number n = toWhole(o);
      return n == null ? BigInteger.ZERO : BigInteger.valueOf(n.longValue());
    }
  }

  public static boolean isNumeric(String s) {
    // True also for "NaN", "Infinity", "1'000" and "2,5", since toNumber accepts them all.
    return toNumber(s) != null;
  }

  /** String.format with the Swiss locale. */
  public static String format(String fmt, Object... args) {
    return String.format(FR_CH, fmt, args);
  }

  // ---------------------------------------------------------------- tracing

  public static void println(String s) {
    System.out.println(s);
  }

  /** Prints only when the debug level is at least level. */
  public static void println(int level, String s) {
    // The property is read on every call. With debug unset, level 0 always prints; a negative
    // debug value (the developer modes) silences it.
    if (getIntDebug() >= level) System.out.println(s);
  }

  public static void print(String s) {
    System.out.print(s);
  }

  public static void print(int level, String s) {
    if (getIntDebug() >= level) System.out.print(s);
  }

  /** System property debug: -1 and -6 turn on developer features, values above 0 the verbosity. */
  public static int getIntDebug() {
    return getIntValue(System.getProperty("debug"), 0);
  }

  // ---------------------------------------------------------------- names, host

  public static String getGenericName() {
    return "EnerCAD";
  }

  public static String getVersion() {
    return ext_ver;
  }

  public static boolean isEnerCAD() {
    return true;
  }

  public static String getHostName() {
    try {
      // An unresolvable local host (UnknownHostException is an IOException) gives "".
      return InetAddress.getLocalHost().getHostName();
    } catch (IOException ioex) {
      return "";
    }
  }

  // ---------------------------------------------------------------- bit codes, collections

  /** The powers of two set in v, ascending: 7 gives {1,2,4}. */
  public static int[] getBitByBit(int v) {
    // Zero and negative codes give an empty array, so a code with the sign bit set has no parts.
    if (v <= 0) return new int[0];
    int[] bits = new int[Integer.bitCount(v)];
    // The bit != 0 test ends the loop once the shift has passed the sign bit. For v above 2^30,
    // bit turns negative and stays <= v.
    int ii = 0;
    for (int bit = 1; bit != 0 && bit <= v; bit <<= 1) {
      if ((v & bit) != 0) bits[ii++] = bit;
    }
    return bits;
  }

  /** The parent of a bit-flag code: its highest bit. */
  public static int getParentByBitWise(int code) {
    // Codes <= 0 come back unchanged; 12 gives 8.
    return code > 0 ? Integer.highestOneBit(code) : code;
  }

  /** True when every part of the mask shares a bit with the same part of the code. */
  public static boolean isBitwiseEquals(String code, String mask) {
    // Code "4,3" matches mask "4,1", but "4,2" does not. Code parts past the length of the mask
    // are ignored, and a mask part of 0 never matches.
    String[] cc = code.split(",");
    String[] mm = mask.split(",");
    if (cc.length < mm.length) return false;
    for (int jj = 0; jj < mm.length; jj++) {
      if ((getIntValue(cc[jj]) & getIntValue(mm[jj])) <= 0) return false;
    }
    return true;
  }

  /** The set bits of a hex mask (see InternalActiveSolarFrame.getSelectedFronts); "-1" means none. */
  public static int[] hexToArray(String hex) {
    // Unlike getBitByBit, this returns bit indices, not bit values: "5" gives {0,2}. Null and
    // non-hex text give null.
    if (hex == null) return null;
    if (hex.trim().equals("-1")) return new int[0];
    long ll;
    try {
      ll = Long.parseLong(hex.trim(), 16);
    } catch (NumberFormatException nfex) {
      return null;
    }
    int[] res = new int[Long.bitCount(ll)];
    int ii = 0;
    for (int bit = 0; bit < 64; bit++) {
      if ((ll & (1L << bit)) != 0) res[ii++] = bit;
    }
    return res;
  }

  public static Map<Integer, Integer> sortByValues(Map<Integer, Integer> m) {
    return sortByValues(m, true);
  }

  /** A new map ordered by value (null values first when ascending). */
  public static Map<Integer, Integer> sortByValues(Map<Integer, Integer> m, boolean ascending) {
    List<Map.Entry<Integer, Integer>> entries = new ArrayList<Map.Entry<Integer, Integer>>(m.entrySet());
    // List.sort is stable, so equal values keep the map's iteration order. Descending also puts
    // null values last.
    entries.sort((a, b) -> {
      int res = a.getValue() == null ? (b.getValue() == null ? 0 : -1)
          : (b.getValue() == null ? 1 : a.getValue().compareTo(b.getValue()));
      return ascending ? res : -res;
    });
    Map<Integer, Integer> res = new LinkedHashMap<Integer, Integer>();
    for (Map.Entry<Integer, Integer> entry : entries) res.put(entry.getKey(), entry.getValue());
    return res;
  }

  // ---------------------------------------------------------------- materials, meteo defaults

  /** The material name followed by its thickness in mm, e.g. "Brique 150 mm". */
  public static String getMatDbNom(String nom, double thickness, double factor) {
    if (nom == null) return null;
    if (thickness <= 0) return nom;
    // With thickness 0.15 and factor 1000, "Brique " gives "Brique 150 mm". Math.round rounds
    // halves up.
    return nom.trim() + " " + Math.round(thickness * factor) + " mm";
  }

  /** No group table ships: every group gets the default pattern, black on white. */
  public static String getPatternByMatDbOrg(String group) {
    return DEFAULT_PATTERN;
  }

  /** Default {Rsi, Rse} in m2K/W from the facade type (first code part), as EN ISO 6946. */
  public static float[] getDefaultRAie(String componentCode) {
    // A null or empty code gives type 0. A new component's negative first part ("-2") matches none
    // of the types and gets the default 0.13.
    int type = getIntValue(componentCode == null ? null : componentCode.split(",")[0]);
    if (type == 1 || type == 2) return new float[] {0.10f, 0.04f};
    if (type == 8) return new float[] {0.17f, 0.04f};
    return new float[] {0.13f, 0.04f};
  }

  /** The station part of the default meteo id, with its trailing comma ("1,0,"). */
  public static String getDefaultMeteo() {
    String id = getDefaultMeteoId();
    // "1,0,SIA 381/1" gives "1,0,". The comma is always found, because setDefaultMeteoId only
    // keeps values with three parts.
    return id.substring(0, id.lastIndexOf(',') + 1);
  }

  /** The source part of the default meteo id ("SIA 381/1"). */
  public static String getDefaultMeteoSource() {
    String id = getDefaultMeteoId();
    return id.substring(id.lastIndexOf(',') + 1);
  }

  /** "station,variant,source", read from config properties/defmet on first use. */
  public static String getDefaultMeteoId() {
    if (defaultMeteoId == null) {
      String file = System.getProperty("conf.file.name");
      // Without a config file the empty value falls back to DEFAULT_METEO_ID. The config is read
      // only once; defineIdMeteo replaces the value later.
      setDefaultMeteoId(file == null ? "" : new Config(file).getPropertyString("properties", "defmet"));
    }
    return defaultMeteoId;
  }

  private static void setDefaultMeteoId(String defmet) {
    // split drops trailing empty parts, so "1,0," has two parts and falls back to the default,
    // while "1,,x" has three and is kept.
    defaultMeteoId = defmet.split(",").length == 3 ? defmet : DEFAULT_METEO_ID;
  }

  // ---------------------------------------------------------------- project paths

  public static String getProjectDBDir(boolean withSeparator) {
    String sep = File.separator;
    // ecad.home.dir is prepended as it is and has to end with a separator: "/opt/ecad/" gives
    // "/opt/ecad/data/var/projet/".
    return System.getProperty("ecad.home.dir") + "data" + sep + "var" + sep + PROJECT_NAME
        + (withSeparator ? sep : "");
  }

  public static String getProjectAbsolutePath() {
    return projectAbsolutePath;
  }

  public static void setProjectAbsolutePath(String p) {
    // Null is stored as "", so callers can concatenate without a check.
    projectAbsolutePath = p == null ? "" : p;
  }

  // ---------------------------------------------------------------- instance methods

  /** The main window, used to place dialogs that have no showing owner. */
  public void setParent(Component c) {
    parent = c;
  }

  /** Centres the window over its owner, else over the main window, else on the screen. */
  public void setLocation(Component c) {
    if (!(c instanceof Window)) return;
    Component ref = ((Window) c).getOwner();
    // An owner that is not showing is replaced by the main window. When neither is showing, null
    // centres the window on the screen.
    if (ref == null || !ref.isShowing()) ref = parent;
    ((Window) c).setLocationRelativeTo(ref != null && ref.isShowing() ? ref : null);
  }

  /** Places c at the "x,y[,w,h]" of pos when that point is on a screen; else centres it. */
  public void setLocation(Component c, String pos) {
    // Fewer than two parts centres the window. The w,h parts are ignored, and "12.5" is read as
    // 12.
    String[] xy = pos == null ? new String[0] : pos.split(",");
    Integer x = xy.length > 1 ? getInteger(xy[0]) : null;
    Integer y = xy.length > 1 ? getInteger(xy[1]) : null;
    // A headless environment has no screens. Only the top-left point is checked, so the window may
    // still reach past a screen edge.
    if (x != null && y != null && !GraphicsEnvironment.isHeadless()) {
      for (GraphicsDevice gd : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
        if (gd.getDefaultConfiguration().getBounds().contains(new Point(x, y))) {
          c.setLocation(x, y);
          return;
        }
      }
    }
    setLocation(c);
  }

  /**
   * The icons of a group, keyed by file name without extension in lower case (the description
   * keeps the file's own name): every image in the class-path folder icons/<group>/. A missing
   * folder gives an empty map.
   */
  public HashMap<String, ImageIcon> getResources(String group) {
    HashMap<String, ImageIcon> icons = new HashMap<String, ImageIcon>();
    ClassLoader cl = Globals.class.getClassLoader();
    String dir = "icons/" + group + "/";
    URL url = cl.getResource(dir);
    if (url == null) return icons;
    List<String> names = new ArrayList<String>();
    try {
      if (url.getProtocol().equals("jar")) {
        // Only direct entries of the folder are kept: names with a further '/' lie in subfolders.
        // The folder's own entry yields an empty name, which the dot check below skips.
        Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
        while (entries.hasMoreElements()) {
          String name = entries.nextElement().getName();
          if (name.startsWith(dir) && name.indexOf('/', dir.length()) < 0) names.add(name.substring(dir.length()));
        }
      } else {
        // Lists subfolders as well as files. Folder names without a dot are skipped below.
        names.addAll(Arrays.asList(new File(url.toURI()).list()));
      }
    } catch (Exception ex) {
      println("Globals.getResources(" + group + "): " + ex);
    }
    for (String name : names) {
      int dot = name.lastIndexOf('.');
      // dot > 0 skips names without an extension and hidden files such as ".name". When two files
      // differ only in extension or case, the one listed last wins.
      if (dot > 0) icons.put(name.substring(0, dot).toLowerCase(), new ImageIcon(cl.getResource(dir + name)));
    }
    return icons;
  }

  public URL getResource(String path) {
    // Class.getResource resolves a relative path against the package folder selvelix/; a leading
    // '/' starts from the class-path root.
    return Globals.class.getResource(path);
  }

  /** Wraps txt in an HTML body with the given background and the standard font. */
  public String transformToHTML(String txt, Color bg) {
    return transformToHTML(txt, bg, null);
  }

  public String transformToHTML(String txt, Color bg, String css) {
    // new Color(238,238,238) gives "#eeeeee", with alpha masked out. txt goes in as markup: only
    // newlines are converted, to <br>.
    return "<html><body style='background-color:" + String.format("#%06x", bg.getRGB() & 0xFFFFFF)
        + "; font-family:" + FT_STAND1.getFamily() + "; font-size:" + FT_STAND1.getSize() + "pt"
        + (css == null ? "" : "; " + css) + "'>" + (txt == null ? "" : txt.replace("\n", "<br>"))
        + "</body></html>";
  }

  public void beep() {
    Toolkit.getDefaultToolkit().beep();
  }

  /** Opens the link in the browser; "http://" is added when it has no scheme. */
  public void openURL(String url) {
    if (!url.matches("[a-zA-Z][a-zA-Z0-9+.-]+:.*")) url = "http://" + url;
    try {
      Desktop.getDesktop().browse(new URI(url));
    } catch (Exception ex) {
      // Also reached when the URI can't be parsed (for example, it contains spaces); the system
      // opener then gets the raw text.
      open(url, ex);
    }
  }

  public void openPDF(String path) {
    try {
      Desktop.getDesktop().open(new File(path));
    } catch (Exception ex) {
      open(path, ex);
    }
  }

  /** Fallback when Desktop can't open target: the system's own opener. */
  private void open(String target, Exception cause) {
    String os = System.getProperty("os.name").toLowerCase(Locale.ROOT);
    // The command is run as an array, without a shell, so spaces in target need no quoting.
    String[] cmd = os.startsWith("windows") ? new String[] {"rundll32", "url.dll,FileProtocolHandler", target}
        : os.startsWith("mac") ? new String[] {"open", target} : new String[] {"xdg-open", target};
    try {
      Runtime.getRuntime().exec(cmd);
    } catch (IOException ioex) {
      println("Globals.open(" + target + "): " + cause + " / " + ioex);
    }
  }

  /** The number in s with the given decimals and a '.' separator; unreadable text is returned as is. */
  public String testDecimalFormat(String s, int decimals) {
    Double d = getDouble(s);
    // Locale.ROOT keeps '.' whatever the default locale: "1'234,56" with 1 decimal gives "1234.6".
    return d == null ? s : String.format(Locale.ROOT, "%." + decimals + "f", d);
  }

  private static boolean isPattern(String p) {
    // Two RRGGBB colours in hex, then exactly two decimal digits for the type.
    return p != null && p.matches("[0-9a-fA-F]{12}[0-9]{2}");
  }

  /** The hatch type (0..8) of a pattern, -1 when it is no pattern. */
  public int getPatternType(String pattern) {
    return isPattern(pattern) ? Integer.parseInt(pattern.substring(12)) : -1;
  }

  public Color getPatternForegroundColor(String pattern) {
    return isPattern(pattern) ? new Color(Integer.parseInt(pattern.substring(0, 6), 16)) : null;
  }

  public Color getPatternBackgroundColor(String pattern) {
    return isPattern(pattern) ? new Color(Integer.parseInt(pattern.substring(6, 12), 16)) : null;
  }

  public String setPatternType(int type, String pattern) {
    String p = isPattern(pattern) ? pattern : DEFAULT_PATTERN;
    // Type 3 gives "03". Types below 0 or above 99 give a string isPattern rejects afterwards.
    return p.substring(0, 12) + String.format("%02d", type);
  }

  public String setPatternForegroundColor(Color c, String pattern) {
    String p = isPattern(pattern) ? pattern : DEFAULT_PATTERN;
    // Alpha is dropped, and the hex digits are lower case.
    return String.format("%06x", c.getRGB() & 0xFFFFFF) + p.substring(6);
  }

  public String setPatternBackgroundColor(Color c, String pattern) {
    String p = isPattern(pattern) ? pattern : DEFAULT_PATTERN;
    return p.substring(0, 6) + String.format("%06x", c.getRGB() & 0xFFFFFF) + p.substring(12);
  }

  /** The code without its last sep-separated part ("4,1,2" gives "4,1"); null without sep. */
  public String getParentCode(String code, String sep) {
    // sep is literal text, not a regex. "4" without sep gives null.
    int ii = code == null ? -1 : code.lastIndexOf(sep);
    return ii < 0 ? null : code.substring(0, ii);
  }

  /** The smallest integer >= 1 not in ids. */
  public int getFirstFreeInt(int[] ids) {
    return getFirstFreeInt(ids, 1);
  }

  /** The smallest integer >= start not in ids (ids may be null). */
  public int getFirstFreeInt(int[] ids, int start) {
    Integer[] boxed = null;
    if (ids != null) boxed = Arrays.stream(ids).boxed().toArray(Integer[]::new);
    return getFirstFreeInt(boxed, start);
  }

  public int getFirstFreeInt(Integer[] ids, int start) {
    // Duplicates and values below start don't matter: {1,2,4} gives 3.
    List<Integer> used = ids == null ? new ArrayList<Integer>() : Arrays.asList(ids);
    int res = start;
    while (used.contains(res)) res++;
    return res;
  }

  /**
   * The date of a licence code: yyyy-MM-dd, dd.MM.yyyy or yyyyMMdd. An unreadable date gives the
   * epoch, so a limited key with a bad date counts as expired.
   */
  public Calendar getDate(String date) {
    // The default time zone applies, so a parsed date is local midnight.
    Calendar cal = Calendar.getInstance();
    for (String fmt : new String[] {"yyyy-MM-dd", "dd.MM.yyyy", "yyyyMMdd"}) {
      SimpleDateFormat sdf = new SimpleDateFormat(fmt);
      // Non-lenient parsing rejects impossible days and months. parse ignores any text after a
      // valid date, and a null date is caught as a RuntimeException.
      sdf.setLenient(false);
      try {
        cal.setTime(sdf.parse(date.trim()));
        return cal;
      } catch (ParseException | RuntimeException ex) {
        // next format
      }
    }
    cal.setTimeInMillis(0);
    return cal;
  }

  /**
   * Shortens text (adding the ellipsis) until template + text fits in maxWidth; returns the text
   * only.
   */
  public String truncate(String text, String ellipsis, String template, FontMetrics fm, int maxWidth) {
    String prefix = template == null ? "" : template;
    String res = text;
    // Cuts one character at a time. At worst only the ellipsis is left, even if the result still
    // does not fit. Text that already fits gets no ellipsis.
    for (int n = text.length(); n > 0 && fm.stringWidth(prefix + res) > maxWidth; ) {
      res = text.substring(0, --n) + ellipsis;
    }
    return res;
  }

  /**
   * Drops leading path segments until "..." + the rest fits in maxChars; the rest starts at a
   * separator match.
   */
  public String getTruncatedString(String path, String sepRegex, int maxChars) {
    if (path == null || path.length() <= maxChars) return path;
    Matcher m = Pattern.compile(sepRegex).matcher(path);
    int cut = -1;
    while (m.find()) {
      // A separator at the very start would only give "..." plus the whole path.
      if (m.start() == 0) continue;
      cut = m.start();
      // "C:/a/bb/ccc/file.txt" with "/" and 15 gives ".../file.txt". When no cut fits, the last
      // separator is used and the result may stay longer than maxChars.
      if (path.length() - cut + 3 <= maxChars) break;
    }
    return cut < 0 ? path : "..." + path.substring(cut);
  }

  /** The first file in the project's img folder, or null. */
  public File getProjectImage() {
    return firstFile(new File(getProjectDBDir(true) + "img"));
  }

  /** The first file in the addons folder of the library folder (config serverdata), or null. */
  public File getLogoImage() {
    Config config = new Config(System.getProperty("conf.file.name"));
    return firstFile(new File(config.getPropertyString("properties", "serverdata") + File.separator + "addons"));
  }

  private static File firstFile(File dir) {
    // listFiles gives null for a missing or unreadable folder. Sorting by path makes "first"
    // independent of listing order.
    File[] files = dir.listFiles(File::isFile);
    if (files == null || files.length == 0) return null;
    Arrays.sort(files);
    return files[0];
  }

  /** s with the characters not allowed in file names replaced by '_'. */
  public String getSecureFileName(String s) {
    // \ / : * ? " < > | and control characters are replaced: "a/b:c" gives "a_b_c". Trimming comes
    // after.
    return s.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
  }

  /**
   * New copies of the three layer arrays with the layer rows in reverse order. The layer count is
   * the number of rows up to the last non-empty row of any of the arrays; the empty rows after it
   * stay at the end.
   */
  public Map<String, Object> reverseArrays(Object[][] data, String[][] dimdata, String[][] flags) {
    // The largest count of the three, so a layer filled in only one array still counts.
    int nlay = Math.max(countLayers(data), Math.max(countLayers(dimdata), countLayers(flags)));
    Map<String, Object> res = new HashMap<String, Object>();
    // The outer arrays keep the input length, and a null input array gives null in the map.
    res.put("data", reverse(data, new Object[data == null ? 0 : data.length][], nlay));
    res.put("dimdata", reverse(dimdata, new String[dimdata == null ? 0 : dimdata.length][], nlay));
    res.put("flags", reverse(flags, new String[flags == null ? 0 : flags.length][], nlay));
    return res;
  }

  private static int countLayers(Object[][] rows) {
    int n = 0;
    for (int ii = 0; rows != null && ii < rows.length; ii++) {
      if (rows[ii] == null) continue;
      for (Object cell : rows[ii]) {
        if (cell != null && !cell.toString().isEmpty()) n = ii + 1;
      }
    }
    return n;
  }

  private static <T> T[][] reverse(T[][] rows, T[][] res, int nlay) {
    if (rows == null) return null;
    int n = Math.min(nlay, rows.length);
    for (int ii = 0; ii < rows.length; ii++) {
      // With nlay 3 and five rows, rows r0..r4 become r2, r1, r0, r3, r4.
      T[] row = ii < n ? rows[n - 1 - ii] : rows[ii];
      // Rows are cloned shallowly: the cells are shared with the input.
      res[ii] = row == null ? null : row.clone();
    }
    return res;
  }

  /** True when a and b are equal once rounded to the given decimals. */
  public boolean equals(double a, double b, int decimals) {
    double f = Math.pow(10, decimals);
    // With 2 decimals, 0.125 and 0.13 both round to 13, so they count as equal. Negative decimals
    // compare tens, hundreds and so on.
    return Math.round(a * f) == Math.round(b * f);
  }

  /** Deletes the files, folders included with their content. */
  public void deleteFiles(File[] files) {
    if (files == null) return;
    for (File file : files) {
      // Contents go first, because File.delete fails on a folder that is not empty. Failed
      // deletions are not reported.
      if (file.isDirectory()) deleteFiles(file.listFiles());
      file.delete();
    }
  }

  public void copyFiles(File src, File dst) {
    try {
      // A folder source copies only an empty folder. Errors are printed, not thrown.
      Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
    } catch (IOException ioex) {
      println("Globals.copyFiles: " + ioex);
    }
  }

  /** Copies the folder srcDir with all its content into dstDir (created when missing). */
  public void copyFiles(String srcDir, String dstDir) {
    Path src = Paths.get(srcDir);
    Path dst = Paths.get(dstDir);
    // Files.walk gives a folder before its contents, so createDirectories runs before the files in
    // it are copied. The first path is src itself, which maps to dstDir.
    try (Stream<Path> paths = Files.walk(src)) {
      for (Path path : (Iterable<Path>) paths::iterator) {
        // Resolved from the string, so src and dst may lie on different file system providers.
        Path target = dst.resolve(src.relativize(path).toString());
        if (Files.isDirectory(path)) Files.createDirectories(target);
        else Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
      }
    } catch (IOException ioex) {
      println("Globals.copyFiles: " + ioex);
    }
  }

  /**
   * Closes the Hibernate factory and JDBC connection of the Derby DB stored in dir (the DB name is
   * the folder name) and shuts that DB down, so the folder can be deleted and refilled.
   */
  public void closeDb(String dir) {
    // "/x/var/projet" gives DB name "projet". The session and connection go first, and then the
    // database is shut down.
    String dbName = new File(dir).getName();
    Ecad2007.closeSession(dbName);
    Ecad2007.closeConnection(dbName);
    try {
      DriverManager.getConnection("jdbc:derby:" + dir + ";shutdown=true");
    } catch (SQLException sqlex) {
      // 08006 is Derby's normal answer to a shutdown
      if (!"08006".equals(sqlex.getSQLState())) println("Globals.closeDb(" + dir + "): " + sqlex.getMessage());
    }
  }

  /** A filled triangle pointing down. */
  public Icon paintTriangle(int width, int height, Color c) {
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g2 = image.createGraphics();
    g2.setColor(c);
    // Vertices (0,0), (width,0) and (width/2,height): the apex is at the bottom centre, on a
    // transparent background.
    g2.fillPolygon(new int[] {0, width, width / 2}, new int[] {0, 0, height}, 3);
    g2.dispose();
    return new ImageIcon(image);
  }

  /**
   * Sets the default meteo id from config properties/defmet ("station,variant,source"); an empty
   * or malformed entry gives "1,0,SIA 381/1" (Geneve, of the data set every licence level sees)
   * whatever the language.
   */
  public void defineIdMeteo(Config config, int lan) {
    // lan is not used. Unlike getDefaultMeteoId, this replaces any value already read.
    setDefaultMeteoId(config.getPropertyString("properties", "defmet"));
  }
}
