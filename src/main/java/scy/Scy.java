/*
 * Loads rows of VAR, VALUE, STDVALUE, HIDE and REM through one of two Hibernate DAOs into an
 * in-memory cache, and provides a reversible character-substitution encoder. Constructing with a
 * user type runs jbInit, which picks the enercad or pro DAO by database name and caches each row
 * under its trimmed VAR. Typed getters read that cache. setValue writes through the DAO first and
 * changes the cache only if the DAO reports success. ScrPlus, with EqTab, PlusBit and MinusBit,
 * encodes or decodes text over a 66-symbol alphabet and needs no database, so main runs it on an
 * instance built without jbInit.
 */
package scy;

import core.hibernate.enercad.dao.HibernateScyDao;
import core.hibernate.enercad.db.ScyEcad;
import core.hibernate.pro.db.ScyPro;

import selvelix.Globals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.hibernate.JDBCException;

public class Scy {
  Globals globals = null;
  String ie = "int"; // by default : internal user
  String db = Globals.ENERCAD_NAME;
  String[] cols = { "VAR", "VALUE", "STDVALUE", "HIDE", "REM" };
  /**
   * Cache keyed by trimmed VAR, each value a map of the other four columns; it stays null until
   * jbInit runs.
   */
  TreeMap<String, Map<String, String>> dmdata;
  HibernateScyDao hibernateScyDaoEnercad;
  core.hibernate.pro.dao.HibernateScyDao hibernateScyDaoPro;

  /**
   * Set to 2 only when the two-argument constructor catches a JDBCException during loading.
   */
  int errorCode = 0;
  String errorMessage = "";
  /**
   * Size of the symbol alphabet used by PlusBit and MinusBit: 1 is '/', 2-11 are digits, 12-37 are
   * upper-case letters, 38-63 are lower-case letters and 64-66 are characters 44 to 46.
   */
  int chardispo = 66;

  /**
   * When this system property is set, the enercad DAO is built with it as the Hibernate
   * configuration file.
   */
  String xml = System.getProperty("hibernate.conf.file.name");

  public Scy() {
  }

  public Scy(String ie) {
    try {
      this.ie = ie;
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * db selects the DAO family, and null falls back to the enercad name in jbInit. A database
   * failure sets errorCode instead of propagating, leaving dmdata possibly partly filled.
   */
  public Scy(String ie, String db) {
    try {
      this.ie = ie;
      this.db = db;
      jbInit();
    } catch (JDBCException jdbcex) {
      errorCode = 2;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    globals = new Globals();
    dmdata = new TreeMap<>();
    // A null user type leaves the cache empty and creates no DAO, so later setValue calls have no
    // DAO to write through.
    if (ie == null) {
      return;
    }

    if (db == null) {
      db = "enercad_" + Globals.int_ver;
    }
    // Only this exact name uses the enercad DAO; any other name, including the
    // Globals.ENERCAD_NAME default if it differs, goes to the pro DAO.
    if (db.equals(
        "enercad_" + Globals.int_ver)) {
      if (xml == null) {
        hibernateScyDaoEnercad = new HibernateScyDao();
      }
      else {
        hibernateScyDaoEnercad = new HibernateScyDao(xml);
      }
      List<ScyEcad> list = hibernateScyDaoEnercad.getScyList();
      Iterator<ScyEcad> iterator = list.iterator();
      while (iterator.hasNext()) {
        Map<String, String> map = new HashMap<>(4);
        ScyEcad scy1 = iterator.next();
        map.put("VALUE", scy1.getValue());
        map.put("STDVALUE", scy1.getStdvalue());
        map.put("HIDE", scy1.getHide());
        map.put("REM", scy1.getRem());
        String var = scy1.getVar();
        // Rows with a null VAR are skipped. When two rows trim to the same key, the later row in
        // the list replaces the earlier.
        if (var != null) {
          var = var.trim();
          dmdata.put(var, map);
        }
      }
    }
    else {
      hibernateScyDaoPro = new core.hibernate.pro.dao.HibernateScyDao();
      List<ScyPro> list = hibernateScyDaoPro.getScyList();
      Iterator<ScyPro> iterator = list.iterator();
      while (iterator.hasNext()) {
        Map<String, String> map = new HashMap<>(4);
        ScyPro scy1 = iterator.next();
        map.put("VALUE", scy1.getValue());
        map.put("STDVALUE", scy1.getStdvalue());
        map.put("HIDE", scy1.getHide());
        map.put("REM", scy1.getRem());
        String var = scy1.getVar();
        if (var != null) {
          var = var.trim();
          dmdata.put(var, map);
        }
      }
    }
  }

  public Map<String, Map<String, String>> getScyData() {
    return dmdata;
  }

  public Map<String, String> getScyData(String variable) {
    return dmdata.get(variable);
  }

  public String getValue(String key) {
    Map<String, String> map = dmdata.get(key);
    if (map == null) {
      return null;
    }
    return map.get("VALUE");
  }

  /**
   * Returns 0 for a missing key or a null VALUE; a non-numeric VALUE makes Integer.parseInt throw
   * NumberFormatException.
   */
  public int getIntValue(String key) {
    int res = 0;
    Map<String, String> map = dmdata.get(key);
    if (map != null) {
      String value = map.get("VALUE");
      if (value != null) {
        res = Integer.parseInt(value);
      }
    }
    return res;
  }

  public double getDoubleValue(String key) {
    double res = 0.0;
    Map<String, String> map = dmdata.get(key);
    if (map != null) {
      String value = map.get("VALUE");
      if (value != null) {
        res = Globals.getDoubleValue(value);
      }
    }
    return res;
  }

  public long getLongValue(String key) {
    long res = 0;
    Map<String, String> map = dmdata.get(key);
    if (map != null) {
      String value = map.get("VALUE");
      res = Globals.getLongValue(value);
    }
    return res;
  }

  public String getStandardValue(String key) {
    Map<String, String> map = dmdata.get(key);
    return map.get("STDVALUE");
  }

  /**
   * Chooses the entity type by the same db test as jbInit; success means the DAO returned a
   * positive count.
   */
  private boolean insertRow(Map<String, String> map) {
    int res = 0;
    if (db.equals("enercad_" + Globals.int_ver)) {
      ScyEcad scyEcad = new ScyEcad();
      scyEcad.setVar(map.get("VAR"));
      scyEcad.setValue(map.get("VALUE"));
      scyEcad.setStdvalue(map.get("STDVALUE"));
      scyEcad.setHide(map.get("HIDE"));
      scyEcad.setRem(map.get("REM"));
      res = hibernateScyDaoEnercad.insertScy(scyEcad);
    }
    else {
      ScyPro scyPro = new ScyPro();
      scyPro.setVar(map.get("VAR"));
      scyPro.setValue(map.get("VALUE"));
      scyPro.setStdvalue(map.get("STDVALUE"));
      scyPro.setHide(map.get("HIDE"));
      scyPro.setRem(map.get("REM"));
      res = hibernateScyDaoPro.insertScy(scyPro);
    }
    return res > 0;
  }

  public void setValue(String key, String value) {
    this.setValue(key, value, false);
  }

  /**
   * The DAO row is written with an empty STDVALUE and REM and HIDE set to y. The cache keeps its
   * other columns for an existing key, and a new key gets a map holding only VALUE.
   */
  public void setValue(String key, String value, boolean b_force) {
    Map<String, String> mp = new HashMap<>(2);
    mp.put("VAR", key);
    mp.put("VALUE", value);
    mp.put("STDVALUE", "");
    mp.put("HIDE", "y");
    mp.put("REM", "");
    boolean b_update = updateRow(mp);
    if (b_update) {
      Map<String, String> map = dmdata.get(key);
      if (map != null) {
        map.remove("VALUE");
      }
      else {
        map = new HashMap<>(1);
      }
      map.put("VALUE", value);
      dmdata.put(key, map);
    }
  }

  private boolean updateRow(Map<String, String> map) {
    int res = 0;
    if (db.equals("enercad_" + Globals.int_ver)) {
      ScyEcad scyEcad = new ScyEcad();
      scyEcad.setVar(map.get("VAR"));
      scyEcad.setValue(map.get("VALUE"));
      scyEcad.setStdvalue(map.get("STDVALUE"));
      scyEcad.setHide(map.get("HIDE"));
      scyEcad.setRem(map.get("REM"));
      res = hibernateScyDaoEnercad.updateScy(scyEcad);
    }
    else {
      ScyPro scyPro = new ScyPro();
      scyPro.setVar(map.get("VAR"));
      scyPro.setValue(map.get("VALUE"));
      scyPro.setStdvalue(map.get("STDVALUE"));
      scyPro.setHide(map.get("HIDE"));
      scyPro.setRem(map.get("REM"));
      // The pro DAO is created here on demand, so updates work even when jbInit returned early or
      // took the enercad path.
      if (hibernateScyDaoPro == null) {
        hibernateScyDaoPro = new core.hibernate.pro.dao.HibernateScyDao();
      }
      res = hibernateScyDaoPro.updateScy(scyPro);
    }
    return res > 0;
  }

  /**
   * Fills an entity from parallel arrays, matching each column name exactly and ignoring unknown
   * names, then passes it to insertScy.
   */
  private boolean updateRow(String[] columnNames, String[] values) {
    int res = 0;
    if (columnNames == null) {
      return false;
    }
    if (values == null) {
      return false;
    }
    if (db.equals("enercad_" + Globals.int_ver)) {
      ScyEcad scyEcad = new ScyEcad();
      for (int ii = 0; ii < columnNames.length; ii++) {
        if (columnNames[ii].equals("VAR")) {
          scyEcad.setVar(values[ii]);
        }
        else if (columnNames[ii].equals("VALUE")) {
          scyEcad.setValue(values[ii]);
        }
        else if (columnNames[ii].equals("STDVALUE")) {
          scyEcad.setStdvalue(values[ii]);
        }
        else if (columnNames[ii].equals("HIDE")) {
          scyEcad.setHide(values[ii]);
        }
        else if (columnNames[ii].equals("REM")) {
          scyEcad.setRem(values[ii]);
        }
      }
      res = hibernateScyDaoEnercad.insertScy(scyEcad);
    }
    else {
      ScyPro scyPro = new ScyPro();
      for (int ii = 0; ii < columnNames.length; ii++) {
        if (columnNames[ii].equals("VAR")) {
          scyPro.setVar(values[ii]);
        }
        else if (columnNames[ii].equals("VALUE")) {
          scyPro.setValue(values[ii]);
        }
        else if (columnNames[ii].equals("STDVALUE")) {
          scyPro.setStdvalue(values[ii]);
        }
        else if (columnNames[ii].equals("HIDE")) {
          scyPro.setHide(values[ii]);
        }
        else if (columnNames[ii].equals("REM")) {
          scyPro.setRem(values[ii]);
        }
      }
      res = hibernateScyDaoPro.insertScy(scyPro);
    }
    return res > 0;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public int size() {
    return dmdata.size();
  }

  /**
   * Maps the first character of VReqStr to its alphabet index, shifts it by AddBit with
   * wrap-around, and maps back. For example, '0' has index 2; with AddBit 39 this gives 41, which
   * maps to 100 ('d'), and 'd' with AddBit -39 returns to '0'. An empty string gives 0.
   */
  private int EqTab(String VReqStr, int AddBit) {
    int VReq = 0;
    int VRes = 0;

    if (VReqStr.equals("")) {
      return 0;
    }
    VReq = (int) VReqStr.charAt(0);
    if (VReq < 0) {
      VReq = chardispo + VReq;
    }
    // Characters outside the alphabet have index 0, so they are shifted like the symbol just below
    // '/'.
    VRes = PlusBit(VReq) + AddBit;
    if (AddBit > 0) {
      if (VRes > chardispo) {
        VRes = VRes % chardispo;
      }
      VRes = MinusBit(VRes);
    }
    else {
      // For non-positive AddBit, any result at or below zero is wrapped into 1..66. For example,
      // -5 becomes 61, and -66 becomes 0, which MinusBit treats as 66.
      if (VRes <= 0) {
        VRes = VRes % chardispo;
        VRes = chardispo + VRes;
      }
      VRes = MinusBit(VRes);
    }
    return VRes;
  }

  private int PlusBit(int Req) {
    int VReq = 0;
    int VRes = 0;

    VReq = Req;
    if (VReq == 47) { // '/'
      VRes = 1;
    }
    else if ( (VReq >= 48) && (VReq <= 57)) { // '0' et '9'
      VRes = VReq - 46;
    }
    else if ( (VReq >= (int) 'A') && (VReq <= (int) 'Z')) { // 'A' et 'Z'
      VRes = VReq - 53;
    }
    else if ( (VReq >= (int) 'a') && (VReq <= (int) 'z')) { // 'a' et 'z'
      VRes = VReq - 59;
    }
    else if ( (VReq >= 44) && (VReq <= 46)) { // ',' et '.'
      VRes = VReq + 20;
    }
    return VRes;
  }

  private int MinusBit(int Res) {
    int VRes = 0;
    int VReq = 0;

    VRes = Res;
    if (VRes == 0) {
      VRes = chardispo;
    }
    if (VRes == 1) {
      VReq = 47; // '/'
    }
    else if ( (VRes >= 2) && (VRes <= 11)) { // '0' et '9'
      VReq = VRes + 46;
    }
    else if ( (VRes >= 12) && (VRes <= 37)) { // lettre majur.
      VReq = VRes + 53;
    }
    else if ( (VRes >= 38) && (VRes <= 63)) { // lettre minus.
      VReq = VRes + 59;
    }
    else if ( (VRes >= 64) && (VRes <= 66)) { // ',', '.' et '-'
      VReq = VRes - 20;
    }
    return VReq;
  }

  /**
   * Key2's character codes are summed, then reduced by repeated digit-summing until the total is
   * at most 21, and Key1 is added. For "blabla", 606 reduces to 12, and Key1 26 gives F_Plus 38.
   * Symbol position p of the encoded text is shifted by F_Plus+p+1, and decoding shifts it by the
   * negative of the same amount.
   */
  public String ScrPlus(int Key1, String Key2, String V_Str, boolean ResBit) {
    int F_Plus = 0;
    int Valinter = 0;
    String ValStr = "";
    String ValStr2 = "";
    int cter = 0;
    char cr_temp = 0;
    String V_RStr = "";
    String ResStr = V_RStr;
    String V_RStrL = "";
    String ResStrL = V_RStrL;
    String V_RStrR = "";
    String ResStrR = V_RStrR;
    char V_StrL = 0;
    char V_StrR = 0;
    String ValStrL = String.valueOf(V_StrL);
    String ValStrR = String.valueOf(V_StrR);
    String V_Eq = "";
    String ValEq = V_Eq;

    for (cter = 0; cter < Key2.length(); cter++) {
      Valinter += (int) Key2.charAt(cter);
    }
    while (Valinter > 21) {
      ValStr = String.valueOf(Valinter);
      Valinter = 0;
      for (cter = 0; cter < ValStr.length(); cter++) {
        cr_temp = ValStr.charAt(cter);
        Valinter += Integer.parseInt(String.valueOf(cr_temp));
      }
    }
    F_Plus = Valinter + Key1;
    if (V_Str == null) {
      return "";
    }
    if (V_Str.equals("")) {
      return "";
    }
    if (ResBit == true) {
      if (F_Plus < 0) {
        F_Plus = F_Plus * (-1);
      }
      // A two-digit length prefix is encoded first, so decoding knows how many characters are
      // payload; lengths over 99 give a longer prefix that decoding reads only in part.
      if (V_Str.length() < 10) {
        ValStr = "0";
        ValStr2 = String.valueOf(V_Str.length());
        ValStr = ValStr + ValStr2;
      }
      else {
        ValStr2 = String.valueOf(V_Str.length());
        ValStr = ValStr2;
      }
      ValStrL = String.valueOf(ValStr.charAt(0));
      ValStrR = String.valueOf(ValStr.substring(1));
      ValStrL = String.valueOf( (char) EqTab(ValStrL, F_Plus + 1));
      ValStrR = String.valueOf( (char) EqTab(ValStrR, F_Plus + 2));
      ResStr = ValStrL;
      ResStr = ResStr + ValStrR;
      // EqTab reads only the first character, so passing the whole string at position 0 has the
      // same effect as a one-character substring.
      for (cter = 0; cter < V_Str.length(); cter++) {
        if (cter == 0) {
          ValStr = V_Str;
        }
        else {
          ValStr = V_Str.substring(cter, cter + 1);
        }
        ValEq = String.valueOf( (char) EqTab(ValStr, F_Plus + cter + 3));
        ResStr = ResStr + ValEq;
      }
      int InterCter = 0;
      int dim = ResStr.length();
      // Inserts a space after every 5 symbols. cter hits 4, 9, 14 and so on, and the split index
      // cter+InterCter skips spaces already added.
      for (cter = 0; cter < dim; cter++) {
        if ( (cter + 6) % 5 == 0) {
          InterCter = InterCter + 1;
          dim = dim + 1;
          if ( (cter + InterCter) < dim) {
            ResStrL = ResStr.substring(0, cter + InterCter);
            ResStrR = ResStr.substring(cter + InterCter);
          }
          else {
            ResStrL = ResStr.substring(0);
            ResStrR = "";
          }
          if (ResStrR.equals("")) {
            break;
          }
          ResStr = String.valueOf(ResStrL) + " " + String.valueOf(ResStrR);
        }
      }
      // Pads so that the length is 5 modulo 6, which fills the last group to 5 symbols. "pascal"
      // gives 8 symbols, or 9 with one space; 9 mod 6 is 3, so two padding symbols are added,
      // giving 11.
      Valinter = (6 + ResStr.length()) % 6;
      if (Valinter != 5) {
        for (cter = 5; cter > Valinter; cter--) {
          long rawtime = new java.util.Date().getTime();
          rawtime += (6 * (cter + 1));
          ValStr = String.valueOf(rawtime);
          // Each padding symbol comes from one digit of the current millisecond clock, so repeated
          // encodings of the same input can differ at the end; decoding never reads these symbols.
          ValStr = ValStr.substring(12 - cter, 13 - cter);
          ValEq = String.valueOf( (char) EqTab(ValStr, F_Plus));
          ResStr = ResStr + ValEq;
        }
      }
      V_RStr = ResStr;
      return ResStr;
    }
    // Decoding requires at least 5 input characters, because the first 5 are read before any
    // length check.
    F_Plus = -Math.abs(F_Plus);
    for (cter = 0; cter < 5; cter++) {
      if (cter == 0) {
        ValStr = String.valueOf(V_Str.charAt(0));
      }
      else {
        ValStr = V_Str.substring(cter, cter + 1);
      }
      ValEq = String.valueOf( (char) EqTab(ValStr, F_Plus - cter - 1));
      ResStr = ResStr + ValEq;
    }
    int dim = V_Str.length();
    if (V_Str.length() > 5) {
      // Index cter+cter/5 skips one space per finished group of 5 in the encoded text.
      for (cter = 5; cter < V_Str.length() - (int) (cter / 5); cter++) {
        ValStr = V_Str.substring(cter + (int) (cter / 5), cter + (int) (cter / 5) + 1);
        ValEq = String.valueOf( (char) EqTab(ValStr, F_Plus - cter - 1));
        ResStr = ResStr + ValEq;
      }
    }
    // The first two decoded symbols are the length prefix; anything past it, such as padding, is
    // cut off. A prefix that is not two digits makes Integer.parseInt throw.
    ValStr = ResStr.substring(0, 2);
    Valinter = Integer.parseInt(ValStr);
    if (2 + Valinter < dim) {
      ResStr = ResStr.substring(2, 2 + Valinter);
    }
    else {
      System.out.println("dim: " + dim + " ResStr: " + ResStr);
      ResStr = ResStr.substring(2);
    }
    return ResStr;
  }

  /**
   * Console demo that reads a word and a c or d choice, then encodes or decodes with fixed keys 26
   * and "blabla" on an instance that never loaded any rows.
   */
  public static void main(String[] args) {
    Scy Scy1 = new Scy();

    long now = new java.util.Date().getTime();
    String Res = "";
    String code = "pascal";

    java.util.Calendar calendar = java.util.Calendar.getInstance();
    calendar.setTimeInMillis(now);
    System.out.println("L'heure actuelle est: " + calendar.getTime());

    System.out.println("Entrez le mot \u00E0 coder/d\u00E9coder:\n");
    char cr = 'c';
    BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
    // An IOException is ignored, leaving the defaults "pascal" and 'c', so the default word is
    // encoded.
    try {
      code = br.readLine();
      System.out.println("Entrez \"c\" pour coder, \"d\" pour d\u00E9coder.\n");
      cr = (char) br.read();
    }
    catch (IOException e) {
    }
    if (cr == 'd') {
      Res = code + " d\u00E9cod\u00E9: " + Scy1.ScrPlus(26, "blabla", code, false);
    }
    else if (cr == 'c') {
      Res = code + " cod\u00E9: " + Scy1.ScrPlus(26, "blabla", code, true);
    }
    else {
      Res = "Vous n'avez pas rentrer \"c\" ni \"d\".";
    }
    System.out.println("Res: " + Res);
  }
}
