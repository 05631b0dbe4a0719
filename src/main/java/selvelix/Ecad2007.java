package selvelix;

import core.Calc_Ceb;
import core.Config;
import core.MaterialsDbOrg;
import core.hibernate.DataFolder;
import core.hibernate.SessionFactoryUtil;
import core.hibernate.usrcat.dao.HibernateMatDbDao;
import core.hibernate.usrcat.db.M4_MatDb;

import eltador.DlgCompassCard;
import eltador.DlgCompassCard2016;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

import selvelix.dialogs.DlgCeb;
import selvelix.dialogs.DlgKBOB;
import selvelix.dialogs.DlgLogin;
import selvelix.dialogs.DlgOutCeb;
import selvelix.dialogs.DlgOutFlux;
import selvelix.dialogs.DlgOutGraph;
import selvelix.dialogs.DlgOutQh;
import selvelix.dialogs.DlgOutTableau;
import selvelix.dialogs.DlgResume;
import selvelix.dialogs.InternalActiveSolarFrame;
import selvelix.dialogs.InternalMainFrame;

import scy.Scy;

/**
 * Main class: start-up, the state shared by the whole program and the Hibernate session registry.
 * Never instantiated; everything is static and runs on the Swing EDT.
 */
public class Ecad2007 {

  // ---------------------------------------------------------------- shared fields

  /** Building id of the single project row. */
  public static int ID_B = 0;
  /** Licence level (see getLicenseLevel). */
  public static long lLevel = 0L;
  public static DM_Facade dataF;
  public static DM_Shade dataO;
  public static DM_SRE dataSRE;
  public static HashMap<String, ImageIcon> ic_gen;
  public static HashMap<String, ImageIcon> ic_imf;
  public static DlgCompassCard dlgCompassCard;
  public static DlgCompassCard2016 dlgCompassCard2016;
  public static DlgOutFlux dlgOutFlux;
  public static DlgOutTableau dlgOutTableau;
  /** Component library caches filled by DM_Comp (windows, walls, linear and point bridges). */
  public static Map<String, Object[]> c1_fen;
  public static Map<String, Object[]> c2_mur;
  public static Map<String, Object[]> c3_pthl;
  public static Map<String, Object[]> c4_pthp;
  /** User and password of the catalogue DB (as in enercad.cfg.xml). */
  public static String cd1 = "cuepe";
  public static String cd2 = "";

  private static final String CFG_DERBY = "enercad.cfg.xml";
  private static final String CFG_H2 = "enercad_h2.cfg.xml";

  private static Map<String, SessionFactory> factories = new HashMap<String, SessionFactory>();
  private static Map<String, Session> sessions = new HashMap<String, Session>();
  private static Map<String, Connection> connections = new HashMap<String, Connection>();

  private static int licenseCheck = 0;
  private static int licenseVersion = Globals.int_ver;
  private static boolean clientCheck = true;
  private static String userName = "";
  private static Map<String, Scy> scys = new HashMap<String, Scy>();

  private static int codeLan = 1;
  private static String land = "FRA";
  private static Map<String, DM_Trad> trads = new HashMap<String, DM_Trad>();
  private static Map<String, DM_Trad_SIA> tradsSIA = new HashMap<String, DM_Trad_SIA>();
  private static Map<String, DM_Help> helps = new HashMap<String, DM_Help>();

  private static int calcmod = -1;
  private static String idMet = "70,0,SIA 2028";
  private static int projectVersion = Globals.int_ver;
  private static int errorCode = 0;
  private static int rapportMode = 0;

  private static DM_Pro dmPro;
  private static Map<Integer, DM_Zone> zones = new TreeMap<Integer, DM_Zone>();
  private static Set<Integer> zonesInConstruction = new HashSet<Integer>();
  private static DM_Met dmMet;
  private static Map<Integer, DM_Element> elements = new TreeMap<Integer, DM_Element>();
  private static DMpr_Comp dmprComp;
  private static DM_E_NC dmENC;

  private static Map<String, String[]> matLibrary;
  private static Map<String, String[]> projectMatLibrary;
  private static Map<String, DB_cat> matLibraryMaps = new HashMap<String, DB_cat>();
  private static DB_cat winLibrary;
  private static Map<String, MaterialsDbOrg> fabLibrary = new TreeMap<String, MaterialsDbOrg>();
  private static Map<String, BufferedImage[]> materialsDbLogos = new TreeMap<String, BufferedImage[]>();
  private static List<M4_MatDb> privateMatDb;
  private static Map<String, HashMap<String, ImageIcon>> icons = new HashMap<String, HashMap<String, ImageIcon>>();

  private static MainFrame mainFrame;
  private static TreeMap<Integer, InternalMainFrame> imf = new TreeMap<Integer, InternalMainFrame>();
  private static InternalActiveSolarFrame internalActiveSolarFrame;
  private static DlgCeb dlgCeb;
  private static DlgOutCeb dlgOutCeb;
  private static DlgOutQh dlgOutQh;
  private static DlgOutGraph dlgOutGraph;
  private static DlgKBOB dlgKbob;
  private static DlgResume dlgResume;

  // ---------------------------------------------------------------- start-up

  /**
   * @param args args[0] (optional): the settings file, as for core.Config.main
   */
  public static void main(String[] args) {
    String sep = File.separator;
    String home = System.getProperty("ecad.home.dir");
    // Without the ecad.home.dir property the home is the working folder's "home" subfolder. For
    // example, "/opt/ecad" becomes "/opt/ecad/home/".
    if (home == null || home.trim().equals("")) home = System.getProperty("user.dir") + sep + "home" + sep;
    // getUrl and DataFolder append names straight after home, so home must end in a separator.
    // Otherwise "…/home" + "h2" would give "…/homeh2".
    if (!home.endsWith(sep) && !home.endsWith("/")) home = home + sep;
    System.setProperty("ecad.home.dir", home);
    // A command-line argument overrides a conf.file.name property set on the JVM command line.
    if (args != null && args.length > 0) System.setProperty("conf.file.name", args[0]);
    // This applies only when neither the argument nor the property names a file. For example,
    // "/opt/ecad/home/settings.xml".
    if (System.getProperty("conf.file.name") == null) System.setProperty("conf.file.name", home + "settings.xml");
    File conf = new File(System.getProperty("conf.file.name"));
    if (!conf.exists()) {
      // first start: the shipped template becomes the user's settings file, with beside it the
      // document type and stylesheet that Config names when it writes at debug level -6
      try (InputStream in = Ecad2007.class.getResourceAsStream("/conf/settings.xml")) {
        // The folder is created first because Files.copy fails when the target's folder is
        // missing.
        if (conf.getAbsoluteFile().getParentFile() != null) conf.getAbsoluteFile().getParentFile().mkdirs();
        // A missing template resource makes Files.copy throw. The catch below reports it, and
        // start-up goes on with an invalid Config.
        Files.copy(in, conf.toPath());
        // This is the settings path without its extension. For example, "home/settings.xml" gives
        // "home/settings", so the copies are "home/settings.dtd" and "home/settings.xsl".
        String fnr = conf.getPath().substring(0, conf.getPath().lastIndexOf("."));
        for (String ext : new String[] {"dtd", "xsl"}) {
          try (InputStream res = Ecad2007.class.getResourceAsStream("/conf/settings." + ext)) {
            // These two always match the template. An older dtd or xsl left beside the new
            // settings file is overwritten.
            Files.copy(res, new File(fnr + "." + ext).toPath(), StandardCopyOption.REPLACE_EXISTING);
          }
        }
        // the library folder, whose addons folder keeps the justification logo, is the data folder
        new Config(conf.getPath()).setPropertyString("properties", "serverdata", new File(home).getAbsolutePath());
      } catch (Exception ex) {
        trace(ex);
      }
    }
    DataFolder.create(home);

    Config config = new Config(conf.getPath());
    // An unreadable settings file is only logged. Every entry then reads as empty, and the
    // defaults below apply.
    if (!config.isValid()) Globals.println("Ecad2007: cannot read the settings file " + conf.getPath());
    String lan = config.getPropertyString("properties", "lan");
    // a missing or invalid entry keeps French (1)
    if (!lan.trim().equals("")) {
      int ilan = Globals.getIntValue(lan, -1);
      // Only 0 to 3 is accepted, because codeLan indexes the four-entry land and language arrays
      // below.
      if (ilan >= 0 && ilan <= 3) codeLan = ilan;
    }
    String[] lands = {"DEU", "FRA", "ITA", "GBR"};
    land = config.getPropertyString("properties", "land").trim();
    // Without a land entry the country follows the language. For example, codeLan 3 gives "GBR"
    // and the default 1 gives "FRA".
    if (land.equals("")) land = lands[codeLan];
    setUserName(config.getPropertyString("properties", "userNAME"));
    String phost = config.getPropertyString("proxy", "http").trim();
    String pport = config.getPropertyString("proxy", "port").trim();
    // Proxy properties are set only when configured, so an empty entry never clears a proxy given
    // on the JVM command line.
    if (!phost.equals("")) System.setProperty("http.proxyHost", phost);
    if (!pport.equals("")) System.setProperty("http.proxyPort", pport);
    setIdMet(Globals.getDefaultMeteoId());

    // locale as in DlgPreferences
    Locale.setDefault(new Locale(new String[] {"de", "fr", "it", "en"}[codeLan], land));
    JOptionPane.setDefaultLocale(Locale.getDefault());

    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        // The level is set before the main frame is built and shown.
        setLicenseLevel(readLicenseLevel());
        MainFrame mf = new MainFrame();
        // This is stored before setVisible. Until then getMainFrame finds the frame through
        // Frame.getFrames.
        mainFrame = mf;
        mf.setVisible(true);
      }
    });
  }

  /**
   * Licence level of the key stored in the settings DB, checked by the licence dialog's own code
   * (DecryptGenerator, user name, dates, MAC). 0 when there is no key or it does not decode.
   */
  static long readLicenseLevel() {
    String scode = getScy(Globals.ENERCAD_NAME).getValue("scode");
    // "-1" is treated like an empty entry, as no stored key.
    if (scode == null || scode.trim().equals("") || scode.trim().equals("-1")) return 0L;
    DlgLogin dlgLogin = new DlgLogin();
    long level = dlgLogin.getLicenceLevel(getUserName(), scode);
    // The dialog is built only to decode the key and is released at once.
    dlgLogin.dispose();
    return level;
  }

  // ---------------------------------------------------------------- sessions, connections, trace

  public static Session getSession(String dbName) {
    return getSession(null, dbName);
  }

  /**
   * An open session on the open factory of dbName; the factory is built on first use and again
   * after it has been closed (the DAOs close it themselves).
   */
  public static Session getSession(String xml, String dbName) {
    // From version 510 the user catalogue lives in H2. Every other DB, and usrcat before 510, uses
    // the Derby configuration.
    String defxml = (dbName.equals("usrcat") && Globals.int_ver >= 510) ? CFG_H2 : CFG_DERBY;
    if (xml == null) xml = defxml;
    // The default configuration is keyed on the bare DB name, any other on "dbName|xml". For
    // example, "cat" or "cat|enercad_h2.cfg.xml". closeSession relies on this key form.
    String key = xml.equals(defxml) ? dbName : dbName + "|" + xml;
    SessionFactory sf = factories.get(key);
    if (sf == null || sf.isClosed()) {
      String[] resources = null;
      // resources stays null for any other DB name and for usrcat on H2.
      if (dbName.equals("cat")) resources = new String[] {"core/hibernate/cat.hbm.xml"};
      else if (dbName.equals(Globals.PROJECT_NAME)) resources = new String[] {"core/hibernate/pro.hbm.xml"};
      else if (dbName.equals(Globals.ENERCAD_NAME)) resources = new String[] {"core/hibernate/enercad.hbm.xml"};
      else if (dbName.equals("usrcat") && !xml.contains("h2")) resources = new String[] {"core/hibernate/usrcat.hbm.xml"};
      Properties props = new Properties();
      props.setProperty("hibernate.connection.url", getUrl(dbName));
      props.setProperty("hibernate.current_session_context_class", "thread");
      sf = new SessionFactoryUtil(xml, props, resources).getInstance();
      factories.put(key, sf);
      // A cached session belongs to the closed factory, so it is dropped with it.
      sessions.remove(key);
    }
    Session session = sessions.get(key);
    // A caller may have closed the cached session, so a closed one is replaced.
    if (session == null || !session.isOpen()) {
      session = sf.openSession();
      sessions.put(key, session);
    }
    return session;
  }

  /**
   * A new session on a foreign DB at url (a user library being imported). Its factory is kept
   * apart from the one registered for dbName, and never updates the foreign schema.
   */
  public static Session getSession(String url, String xml, String dbName, String[] resources) {
    // The key "dbName|url" lets closeSession(dbName) close these factories as well.
    String key = dbName + "|" + url;
    SessionFactory sf = factories.get(key);
    if (sf == null || sf.isClosed()) {
      Properties props = new Properties();
      props.setProperty("hibernate.connection.url", url);
      props.setProperty("hibernate.current_session_context_class", "thread");
      props.setProperty("hibernate.hbm2ddl.auto", "none");
      sf = new SessionFactoryUtil(xml, props, resources).getInstance();
      factories.put(key, sf);
    }
    // Each call opens a new session that is not cached. The caller owns it and closes it.
    return sf.openSession();
  }

  public static Session getCurrentSession(String dbName) {
    // getSession builds or reopens the factory first.
    SessionFactory sf = getSession(dbName).getSessionFactory();
    try {
      return sf.getCurrentSession();
    } catch (HibernateException hex) {
      // When the factory cannot give a thread-bound session, a new unregistered session is
      // returned instead.
      return sf.openSession();
    }
  }

  /** Closes the session and the factory of dbName (every entry keyed on it). */
  public static void closeSession(String dbName) {
    // The iterator is needed to remove entries during the loop. Removing through the map here
    // would throw ConcurrentModificationException.
    Iterator<String> it = factories.keySet().iterator();
    while (it.hasNext()) {
      String key = it.next();
      // The "|" keeps prefixes apart. For example, closeSession("cat") matches "cat" and "cat|…"
      // but not "catalog".
      if (!key.equals(dbName) && !key.startsWith(dbName + "|")) continue;
      Session session = sessions.remove(key);
      SessionFactory sf = factories.get(key);
      // The entry is unregistered before closing, so a failing close never leaves a closed factory
      // in the map.
      it.remove();
      try {
        if (session != null && session.isOpen()) session.close();
        if (!sf.isClosed()) sf.close();
      } catch (RuntimeException rex) {
        trace(rex);
      }
    }
  }

  /** JDBC connection to dbName, kept per DB, with auto-commit off (callers commit). */
  public static Connection getConnection(String dbName) {
    Connection cn = connections.get(dbName);
    try {
      if (cn == null || cn.isClosed()) {
        String url = getUrl(dbName);
        // H2 connects as "sa", Derby as cd1. The password is always empty.
        cn = DriverManager.getConnection(url, url.startsWith("jdbc:h2:") ? "sa" : cd1, "");
        cn.setAutoCommit(false);
        connections.put(dbName, cn);
      }
    } catch (SQLException sqlex) {
      trace(sqlex);
      // Callers get null on failure and must check for it.
      return null;
    }
    return cn;
  }

  public static void closeConnection(String dbName) {
    Connection cn = connections.remove(dbName);
    try {
      if (cn != null && !cn.isClosed()) cn.close();
    } catch (SQLException sqlex) {
      trace(sqlex);
    }
  }

  public static void closeAllConnections() {
    // The keys are copied because closeConnection removes entries from the map being walked.
    for (String dbName : new ArrayList<String>(connections.keySet())) closeConnection(dbName);
  }

  /** Reports a caught exception; never throws. */
  public static void trace(Throwable t) {
    if (t != null) t.printStackTrace(System.err);
  }

  private static String getUrl(String dbName) {
    String home = System.getProperty("ecad.home.dir");
    String sep = File.separator;
    // With home "/x/home/", this gives "jdbc:h2:/x/home/h2/usrcat". "cat" gives
    // "jdbc:derby:/x/home/data/cat", and any other name gives ".../data/var/<name>".
    if (dbName.equals("usrcat")) return "jdbc:h2:" + home + "h2" + sep + "usrcat";
    if (dbName.equals("cat")) return "jdbc:derby:" + home + "data" + sep + "cat";
    return "jdbc:derby:" + home + "data" + sep + "var" + sep + dbName;
  }

  // ---------------------------------------------------------------- licence and identity

  public static long getLicenseLevel() {
    return lLevel;
  }

  public static void setLicenseLevel(long level) {
    lLevel = level;
  }

  /** Number of key entries made in this run. */
  public static int getLicenseCheck() {
    return licenseCheck;
  }

  public static void addLicenseCheck(int n) {
    licenseCheck += n;
  }

  /** An expired key or a clock set back: level 0, stored as fLevel 0 (the key itself stays). */
  public static void inactivateLicense(Component parent) {
    setLicenseLevel(0);
    // fLevel 0 is written both to the settings DB and to the Java user preferences.
    getScy(Globals.ENERCAD_NAME).setValue("fLevel", "0");
    getUserPreferences().put("fLevel", "0");
  }

  public static void setLicenseVersion(int version) {
    licenseVersion = version;
  }

  /**
   * The vendor keys do not ship: "" makes every decode fail, so the licence stays at level 0.
   */
  public static String getPuk1Hex(int version) {
    return "";
  }

  /** See getPuk1Hex. */
  public static String getPrk2Hex(int version) {
    return "";
  }

  /** Hardware address of the first non-loopback interface (XX:XX:XX:XX:XX:XX), or "". */
  public static String getMacAddress() {
    try {
      for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        byte[] hw = ni.getHardwareAddress();
        // Loopback interfaces and interfaces without a hardware address are skipped, so the next
        // interface is tried.
        if (ni.isLoopback() || hw == null || hw.length == 0) continue;
        StringBuilder sb = new StringBuilder();
        // %02X of a byte gives two digits without sign extension. For example, {0x00, 0xA1} gives
        // "00:A1".
        for (int ii = 0; ii < hw.length; ii++) sb.append(ii == 0 ? "" : ":").append(String.format("%02X", hw[ii]));
        return sb.toString();
      }
    } catch (Exception ex) {
      trace(ex);
    }
    return "";
  }

  public static void setClientCheck(boolean b) {
    clientCheck = b;
  }

  public static Calendar getToday() {
    return Calendar.getInstance();
  }

  public static String getUserName() {
    return userName;
  }

  public static void setUserName(String s) {
    userName = (s == null) ? "" : s;
  }

  public static Preferences getUserPreferences() {
    return Preferences.userNodeForPackage(Ecad2007.class);
  }

  public static Scy getScy(String db) {
    Scy scy = scys.get(db);
    if (scy == null) {
      // There is one Scy per DB, kept until removeScy. The next getScy then builds a new one.
      scy = new Scy("int", db);
      scys.put(db, scy);
    }
    return scy;
  }

  public static void removeScy(String db) {
    scys.remove(db);
  }

  public static boolean isWindowsOS() {
    return System.getProperty("os.name", "").toLowerCase().startsWith("windows");
  }

  // ---------------------------------------------------------------- language, translations, formats

  /** 0 DE, 1 FR, 2 IT, 3 EN. */
  public static int getCodeLan() {
    return codeLan;
  }

  public static void setCodeLan(int lan) {
    codeLan = lan;
    // Translation and help objects already handed out are switched too, not only those made later.
    for (DM_Trad trad : trads.values()) trad.setLan(lan);
    for (DM_Trad_SIA trad : tradsSIA.values()) trad.setLan(lan);
    for (DM_Help help : helps.values()) help.setLan(lan);
  }

  public static void setLand(String s) {
    land = s;
  }

  public static DM_Trad getTraduction(String group) {
    DM_Trad trad = trads.get(group);
    if (trad == null) {
      trad = new DM_Trad(group);
      trads.put(group, trad);
    }
    return trad;
  }

  public static DM_Trad_SIA getTraduction_SIA(String group) {
    DM_Trad_SIA trad = tradsSIA.get(group);
    if (trad == null) {
      trad = new DM_Trad_SIA(group);
      tradsSIA.put(group, trad);
    }
    return trad;
  }

  public static DM_Help getHelpTraduction(String group) {
    DM_Help help = helps.get(group);
    if (help == null) {
      help = new DM_Help(group);
      helps.put(group, help);
    }
    return help;
  }

  /** A new format with '.' as decimal separator, whatever the locale. */
  public static DecimalFormat getDecimalFormat(String pattern) {
    DecimalFormatSymbols dfs = new DecimalFormatSymbols();
    // Only the decimal separator is fixed. For example, "0.00" formats 3.5 as "3.50" under a
    // German locale.
    dfs.setDecimalSeparator('.');
    return new DecimalFormat(pattern, dfs);
  }

  // ---------------------------------------------------------------- calculation mode, meteo, state

  public static Integer getCalcmod() {
    return Integer.valueOf(calcmod);
  }

  public static int getIntCalcmod() {
    return calcmod;
  }

  public static String getStringCalcmod() {
    return String.valueOf(calcmod);
  }

  public static void setCalcmod(int mode) {
    calcmod = mode;
  }

  /** "station,variant,source", e.g. "70,0,SIA 2028". */
  public static String getIdMet() {
    return idMet;
  }

  /** 12: the station key "station,variant"; 3: the source. */
  public static String getIdMet(int part) {
    // The limit 3 keeps a source containing commas whole. For example, "70,0,SIA 2028" gives
    // "70,0" for 12 and "SIA 2028" for 3. Any part other than 3 returns the station key.
    String[] parts = idMet.split(",", 3);
    if (part == 3) return parts.length > 2 ? parts[2] : "";
    return parts.length > 1 ? parts[0] + "," + parts[1] : parts[0];
  }

  public static void setIdMet(String id) {
    idMet = (id == null) ? "" : id;
  }

  /** Replaces the station key (12) or the source (3), keeping the other part. */
  public static void setIdMet(int part, String value) {
    // For example, setIdMet(3, "X") on "70,0,SIA 2028" gives "70,0,X".
    if (part == 3) idMet = getIdMet(12) + "," + value;
    else idMet = value + "," + getIdMet(3);
  }

  public static int getProjectVersion() {
    return projectVersion;
  }

  public static void setProjectVersion(int version) {
    projectVersion = version;
  }

  public static int getErrorCode() {
    return errorCode;
  }

  public static void setErrorCode(int code) {
    errorCode = code;
  }

  public static int getRapportMode() {
    return rapportMode;
  }

  public static void setRapportMode(int mode) {
    rapportMode = mode;
  }

  // ---------------------------------------------------------------- data models

  public static DM_Pro getDM_Pro() {
    if (dmPro == null) dmPro = new DM_Pro();
    return dmPro;
  }

  public static void setDM_Pro(DM_Pro p) {
    dmPro = p;
  }

  public static void eraseDM_Pro() {
    dmPro = null;
  }

  public static boolean isDM_Pro() {
    return dmPro != null;
  }

  /** The zone idZone, created when absent; null only for a zone asked for while it is being built. */
  public static DM_Zone getDM_Zone(int idZone) {
    DM_Zone zone = zones.get(idZone);
    // add returns false when idZone is already being built. A call re-entering from the DM_Zone
    // constructor then gets null instead of recursing.
    if (zone == null && zonesInConstruction.add(idZone)) {
      try {
        zone = new DM_Zone(idZone);
        // If a zone for idZone was registered while being constructed, that one is kept and
        // returned.
        if (!zones.containsKey(idZone)) zones.put(idZone, zone);
        zone = zones.get(idZone);
      } finally {
        // The mark is cleared even when the constructor throws, so a later call can try again.
        zonesInConstruction.remove(idZone);
      }
    }
    return zone;
  }

  public static void setDM_Zone(DM_Zone z) {
    zones.put(z.getId(), z);
  }

  public static void eraseDM_Zone(int idZone) {
    zones.remove(idZone);
  }

  public static Integer[] getDM_ZoneKeys() {
    return zones.keySet().toArray(new Integer[0]);
  }

  public static DM_Zone getActiveZone() {
    InternalMainFrame f = getActiveInternalMainFrame();
    DM_Zone zone = (f == null) ? null : f.getZone();
    // Without a zone frame, zone 0 is used, created when absent.
    return (zone != null) ? zone : getDM_Zone(0);
  }

  public static int getIdActiveZone() {
    InternalMainFrame f = getActiveInternalMainFrame();
    return (f == null) ? 0 : f.getIdZone();
  }

  /** Not lazy: null after eraseDM_Met, so DM_Pro reloads the meteo data of the project. */
  public static DM_Met getDM_Met() {
    return dmMet;
  }

  public static void setDM_Met(DM_Met m) {
    dmMet = m;
  }

  public static void eraseDM_Met() {
    dmMet = null;
  }

  /** Not lazy: null when absent. */
  public static DM_Element getDM_Element(int idZone) {
    return elements.get(idZone);
  }

  public static void setDM_Element(int idZone, DM_Element e) {
    elements.put(idZone, e);
  }

  public static void eraseDM_Element(int idZone) {
    elements.remove(idZone);
  }

  public static void clearDM_Elements() {
    elements.clear();
  }

  public static Integer[] getDM_ElementKeys() {
    return elements.keySet().toArray(new Integer[0]);
  }

  public static DM_Facade getDM_Facade() {
    if (dataF == null) dataF = new DM_Facade();
    return dataF;
  }

  public static void eraseDM_Facade() {
    dataF = null;
  }

  public static DMpr_Comp getDMpr_Comp() {
    if (dmprComp == null) dmprComp = new DMpr_Comp();
    return dmprComp;
  }

  public static void eraseDMpr_Comp() {
    dmprComp = null;
  }

  public static DM_E_NC getDM_E_NC() {
    if (dmENC == null) dmENC = new DM_E_NC();
    return dmENC;
  }

  public static Calc_Ceb getCalcCeb(int units) {
    return new Calc_Ceb(units);
  }

  /**
   * {ep, rp, mco2, rco2, epr, fepr} as DlgCeb computes them into DlgOutCeb values[2..7]; six -1
   * when they cannot be computed.
   */
  public static double[] calculateEnergyFactors() {
    try {
      // a dialog made here reads the stored input, as its first showing does
      boolean made = dlgCeb == null;
      getDlgCeb().refreshCeb(!made);
      return Arrays.copyOfRange(getDlgOutCecb().getValues(), 2, 8);
    } catch (RuntimeException rex) {
      trace(rex);
      return new double[] {-1, -1, -1, -1, -1, -1};
    }
  }

  // ---------------------------------------------------------------- material and window libraries

  /** The materials of the catalogue and of the user library, built at first use as DlgValeurU builds it. */
  public static Map<String, String[]> getMatLibrary() {
    if (matLibrary == null) {
      // The user entries added next replace catalogue entries that have the same key.
      matLibrary = new HashMap<String, String[]>(getMatLibraryMap("DlgValeurUDef", "M4_MAT").getDataMap());
      matLibrary.putAll(getMatLibraryMap("DlgValeurUDef", "M4_USR").getDataMap());
    }
    return matLibrary;
  }

  public static void setMatLibrary(Map<String, String[]> m) {
    matLibrary = m;
  }

  public static void addToMatLibrary(Map<String, String[]> m) {
    // If this runs before the first getMatLibrary, matLibrary is no longer null. The catalogue and
    // user tables are then never loaded into it.
    if (matLibrary == null) matLibrary = new TreeMap<String, String[]>();
    matLibrary.putAll(m);
  }

  public static Map<String, String[]> getProjectMatLibrary() {
    return projectMatLibrary;
  }

  public static void setProjectMatLibrary(Map<String, String[]> m) {
    projectMatLibrary = m;
  }

  public static void addToProjectMatLibrary(Map<String, String[]> m) {
    if (projectMatLibrary == null) projectMatLibrary = new TreeMap<String, String[]>();
    projectMatLibrary.putAll(m);
  }

  public static void eraseProjectMatLibrary() {
    projectMatLibrary = null;
  }

  /** The catalogue of table for a dialog ("DlgValeurUDef" or "DlgValeurU"), built when absent. */
  public static DB_cat getMatLibraryMap(String dialog, String table) {
    // The key is "dialog|table", for example "DlgValeurUDef|M4_MAT".
    DB_cat db = matLibraryMaps.get(dialog + "|" + table);
    if (db == null) {
      // Every dialog name other than "DlgValeurUDef" gets the full column set.
      if (dialog.equals("DlgValeurUDef")) db = new DB_cat("int", table, new String[] {"NOM", "LAMBDA", "SRC"});
      else db = new DB_cat("int", table, new String[] {"NOM_FR", "LAMBDA", "CC", "DD", "ALPHA", "VMIN", "EPAISSEUR", "SRC"}, false);
      defineMatLibraryMap(dialog, table, db);
    }
    return db;
  }

  public static void defineMatLibraryMap(String dialog, String table, DB_cat db) {
    matLibraryMaps.put(dialog + "|" + table, db);
  }

  /** For the user catalogue M4_USR. */
  public static void defineMatLibraryMap(String dialog, DB_cat db) {
    defineMatLibraryMap(dialog, "M4_USR", db);
  }

  public static DB_cat getWinLibrary() {
    if (winLibrary == null) {
      HashMap<String, String[]> cols = new HashMap<String, String[]>();
      cols.put("m1_ver", new String[] {"NOM_FR", "UU", "GG"});
      cols.put("m2_cad", new String[] {"NOM_FR", "UU", "FF"});
      cols.put("m3_voil", new String[] {"NOM_FR", "FC"});
      cols.put("m6_icl", new String[] {"NOM_FR", "UU"});
      winLibrary = new DB_cat("int", "M16_FEN", cols);
    }
    return winLibrary;
  }

  public static void eraseWinLibrary() {
    winLibrary = null;
  }

  /** Manufacturer databases by producer key; empty when none is loaded. */
  public static Map<String, MaterialsDbOrg> getFabLibrary() {
    return fabLibrary;
  }

  /** Manufacturer logos, one per language index; empty when none is loaded. */
  public static Map<String, BufferedImage[]> getMaterialsDbLogos() {
    return materialsDbLogos;
  }

  /** No manufacturer data ships with this version: the maps are emptied whatever autoconnect is. */
  public static void loadMatDb(int autoconnect) {
    fabLibrary.clear();
    materialsDbLogos.clear();
  }

  public static List<M4_MatDb> getPrivateMatDb() {
    if (privateMatDb == null) privateMatDb = new HibernateMatDbDao().getMatDbList();
    // A null from the DAO is cached as an empty list. The DAO is not asked again until
    // erasePrivateMatDb.
    if (privateMatDb == null) privateMatDb = new ArrayList<M4_MatDb>();
    return privateMatDb;
  }

  public static void erasePrivateMatDb() {
    privateMatDb = null;
  }

  public static HashMap<String, ImageIcon> getIcons(String group) {
    HashMap<String, ImageIcon> map = icons.get(group);
    if (map == null) {
      // Icons are loaded once per group and then shared.
      map = new Globals().getResources(group);
      icons.put(group, map);
    }
    return map;
  }

  // ---------------------------------------------------------------- frames and dialogs

  /** The main frame; while main has not stored it yet, the MainFrame among the open frames. */
  public static MainFrame getMainFrame() {
    if (mainFrame == null) {
      for (Frame frame : Frame.getFrames()) {
        if (frame instanceof MainFrame) return (MainFrame) frame;
      }
    }
    return mainFrame;
  }

  /** The live registry of zone frames, by zone id. */
  public static TreeMap<Integer, InternalMainFrame> getImf() {
    return imf;
  }

  public static TreeMap<Integer, InternalMainFrame> getInternalMainFrames() {
    return imf;
  }

  public static InternalMainFrame getInternalMainFrame(int id) {
    return imf.get(id);
  }

  public static void addInternalMainFrame(InternalMainFrame f) {
    imf.put(f.getIdZone(), f);
  }

  public static void clearInternalMainFrame() {
    imf.clear();
  }

  /**
   * The zone frame in front, as the zone menu names it (a frame brought to the front from the menu
   * is not selected), else the first; null when there is none.
   */
  public static InternalMainFrame getActiveInternalMainFrame() {
    InternalMainFrame top = null;
    int ztop = Integer.MAX_VALUE;
    for (InternalMainFrame f : imf.values()) {
      Container parent = f.getParent();
      // Z-order 0 is the front. A frame not added to a container gives -1 and is skipped.
      int z = (parent == null) ? -1 : parent.getComponentZOrder(f);
      if (z >= 0 && z < ztop) {
        ztop = z;
        top = f;
      }
    }
    if (top != null) return top;
    // No frame has a parent, so the lowest zone id is used, TreeMap order.
    return imf.isEmpty() ? null : imf.firstEntry().getValue();
  }

  public static InternalActiveSolarFrame getInternalActiveSolarFrame() {
    if (internalActiveSolarFrame == null) {
      String[] pos = new Config(System.getProperty("conf.file.name"))
          .getPropertyString("properties", "pos", new String[] {"Iasf"}).split(",");
      // The entry is read as "x,y". For example, "10,40" places the 760x600 frame at (10,40).
      // Fewer than two values gives (0,30).
      int x = (pos.length > 1) ? Globals.getIntValue(pos[0]) : 0;
      int y = (pos.length > 1) ? Globals.getIntValue(pos[1]) : 30;
      internalActiveSolarFrame = new InternalActiveSolarFrame(new Rectangle(x, y, 760, 600));
    }
    return internalActiveSolarFrame;
  }

  public static void setInternalActiveSolarFrame(InternalActiveSolarFrame f) {
    internalActiveSolarFrame = f;
  }

  /** Whether the frame exists (callers test isVisible themselves). */
  public static boolean isInternalActiveSolarFrameVisible() {
    return internalActiveSolarFrame != null;
  }

  public static DlgCeb getDlgCeb() {
    if (dlgCeb == null) dlgCeb = new DlgCeb(getMainFrame(), getTraduction("mf").getCodeLan("dlg_outCecb"), false);
    return dlgCeb;
  }

  public static boolean isNullDlgCeb() {
    return dlgCeb == null;
  }

  /** "Ceb" forgets the DlgCeb singleton (the caller has disposed it). */
  public static void resetDialog(String name) {
    if ("Ceb".equals(name)) dlgCeb = null;
  }

  public static DlgOutCeb getDlgOutCecb() {
    if (dlgOutCeb == null) {
      // Eight values: 0 and 1 are filled by updateGraphs, and 2 to 7 are read by
      // calculateEnergyFactors.
      dlgOutCeb = new DlgOutCeb(getMainFrame(), getTraduction("mf").getCodeLan("dlg_outCecb"), false, new double[8]);
    }
    return dlgOutCeb;
  }

  public static boolean isNullDlgOutCeb() {
    return dlgOutCeb == null;
  }

  public static DlgOutQh getDlgOutQh() {
    if (dlgOutQh == null) dlgOutQh = new DlgOutQh(getMainFrame(), getTraduction("mf").getCodeLan("dlg_outQh"), false);
    return dlgOutQh;
  }

  public static boolean isDlgOutQh() {
    return dlgOutQh != null;
  }

  public static DlgOutGraph getDlgOutGraph() {
    if (dlgOutGraph == null) dlgOutGraph = new DlgOutGraph(getMainFrame(), getTraduction("mf").getCodeLan("dlg_outGraph"), false);
    return dlgOutGraph;
  }

  public static boolean isDlgOutGraph() {
    return dlgOutGraph != null;
  }

  public static DlgKBOB getDlgKbob() {
    if (dlgKbob == null) dlgKbob = new DlgKBOB(getMainFrame(), getTraduction("mf").getCodeLan("dlg_kbob"), false);
    return dlgKbob;
  }

  public static boolean isDlgKbob() {
    return dlgKbob != null;
  }

  public static DlgResume getDlgResume() {
    return dlgResume;
  }

  public static void setDlgResume(DlgResume d) {
    dlgResume = d;
  }

  public static boolean isDlgResume() {
    return dlgResume != null;
  }

  /** Pushes the results of zone z into the result dialogs that already exist. */
  public static void updateGraphs(DM_Zone z) {
    // A null zone leaves every dialog unchanged.
    if (z == null) return;
    // Only dialogs that already exist are updated. None is created here.
    if (dlgOutQh != null) {
      dlgOutQh.setListQh(z.getQh());
      dlgOutQh.setQhli(z.getQhli());
      dlgOutQh.setFLim(getDM_Pro().getF_LIM());
      dlgOutQh.repaint();
    }
    if (dlgOutGraph != null) {
      dlgOutGraph.setValeurs(z.getQtM(), z.getQvM(), z.getQsM(), z.getQpM(), z.getQeM(), z.getFapM());
      dlgOutGraph.repaint();
    }
    if (dlgOutFlux != null) {
      dlgOutFlux.setVal(z.getQt(), z.getQtr(), z.getQtw(), z.getQtf(), z.getQv(), z.getQsF(), z.getQpF(), z.getQeF(),
          z.getQTpr(), z.getQTpm(), z.getQTpf());
      dlgOutFlux.repaint();
    }
    if (dlgOutTableau != null) {
      // Month names are set only when meteo data is loaded. Otherwise the names already shown
      // stay.
      if (dmMet != null) dlgOutTableau.setNomMois(dmMet.getNomMoisShort());
      dlgOutTableau.setUnit(z.getSRE());
      dlgOutTableau.setVal(z.getQtM(), z.getQvM(), z.getQsM(), z.getQpM(), z.getQeM(), z.getFapM());
      dlgOutTableau.repaint();
    }
    if (dlgOutCeb != null) {
      // qh in MJ/m2 and its ratio to the SIA 380/1 limit Qhli, as the certificate shows them
      double[] values = dlgOutCeb.getValues();
      // A values array with fewer than two entries is left unchanged, but the dialog is still
      // repainted.
      if (values != null && values.length > 1) {
        double limit = z.getQhli();
        values[0] = Calc_Ceb.toMJ(z.getQh());
        // A zero limit gives ratio 0 instead of a division by zero.
        values[1] = (limit != 0) ? z.getQh() / limit : 0;
        dlgOutCeb.setValues(values);
      }
      dlgOutCeb.repaint();
    }
  }
}
