package selvelix.printdlg;

import core.Config;
import core.ImageFop;
import core.hibernate.pro.dao.HibernateZoneDao;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * <p>Impression des justificatifs SIA 380/1 (XSL-FO) </p>
 * Front of the Fo* builders: they read the texts below and fill their templates through loadFo;
 * the caller hands the FO text (and the images of the merged forms) to PrintUtilities.
 * docType is the form: "jglobal", "jponctuel", "jflux", "jtable", "resume" or "cecb".
 */
public class PrtSIA {
  /** Software name and version (%_logiciel). */
  public String ECAD_ID;
  /** Licensed user (%_userID), escaped for the FO markup. */
  public String USER_ID;
  /** Print date and time (%_printDate). */
  public String now;
  /**
   * Only buildFoJFlux, buildFoJTable and buildFoJCeb set these two. The other builders leave the
   * values of an earlier build in place.
   */
  private String fopForm;
  private ImageFop[] imagesFop;

  public PrtSIA(String docType) {
    ECAD_ID = Globals.getGenericName() + " " + Globals.getVersion();
    USER_ID = cleanString(Ecad2007.getUserName());
    // Taken once here, so every form built through this object prints the same time.
    now = new SimpleDateFormat("dd/MM/yyyy   HH:mm:ss").format(new Date());
  }

  public String getUserId() {
    return USER_ID;
  }

  /**
   * The name of the project file without ".pro" (%_fileNAME), escaped for the FO markup, or "" when
   * there is no project file.
   */
  public String getProjectFileName() {
    String res = "";
    Config config = new Config(System.getProperty("conf.file.name"));
    String proPath = config.getPropertyString("properties", "dir", new String[] {"mf", "pro"});
    if (proPath != null) {
      File proFile = new File(proPath);
      if (proFile.isFile()) {
        res = proFile.getName();
        // Cuts at the last ".pro": "a.pro.bak" gives "a", "b.pro" gives "b", and a name without
        // ".pro" is kept whole.
        int indx = res.lastIndexOf(".pro");
        if (indx >= 0) res = res.substring(0, indx);
      }
    }
    return cleanString(res);
  }

  /**
   * Replaces each key of the map (a regular expression such as "\\$_nom" or "\\%_t1_01") by its
   * value in the template. Longer keys go first, so "%_t1_10" is not taken for "%_t1_1" + "0".
   */
  public String loadFo(String template, Map<String, ?> map) {
    List<String> keys = new ArrayList<String>(map.keySet());
    // Equal lengths keep the map's own order, since Collections.sort is stable.
    Collections.sort(keys, new Comparator<String>() {
      public int compare(String s1, String s2) {
        return s2.length() - s1.length();
      }
    });
    String res = template;
    for (String key : keys) {
      // Each key is a pattern, and quoteReplacement keeps "$" and "\" in values literal. A null
      // value prints as "null". Each pass works on the text already replaced, so a value holding a
      // shorter key's pattern is replaced again.
      res = res.replaceAll(key, Matcher.quoteReplacement(String.valueOf(map.get(key))));
    }
    return res;
  }

  /**
   * Free text for a FO cell: trimmed and escaped; null or blank text gives "-".
   */
  public String cleanS(String txt) {
    if (txt == null || txt.trim().equals("")) return "-";
    return cleanString(txt.trim());
  }

  /**
   * Escapes the XML special characters.
   */
  public String cleanString(String txt) {
    if (txt == null) return null;
    // "&" must go first, or the "&" of "&lt;" and the other entities would be escaped again into
    // "&amp;lt;".
    return txt.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
              .replace("\"", "&quot;").replace("'", "&apos;");
  }

  /**
   * The 2016 builders serve the SIA 380/1 2016 modes (calcmod 7 and 8).
   */
  private boolean is2016() {
    return Globals.int_ver >= 510 && Ecad2007.getCalcmod().intValue() >= 7;
  }

  /**
   * The MZ builders serve projects of more than one zone.
   */
  private boolean isMultiZone() {
    // Reads the zones on every call. A null list counts as one zone.
    List<?> zones = new HibernateZoneDao().getZoneList(Ecad2007.ID_B);
    return zones != null && zones.size() > 1;
  }

  public String buildFoJGlobal() {
    // Before the 2016 modes the zone count is never looked at.
    if (!is2016()) return new FoGlobal(this).buildFoJGlobal();
    if (isMultiZone()) return new FoGlobal2016MZ(this).buildFoJGlobal();
    return new FoGlobal2016(this).buildFoJGlobal();
  }

  public String buildFoJPonctuel() {
    if (!is2016()) return new FoPonctuel(this).buildFoJPonctuel();
    if (isMultiZone()) return new FoPonctuel2016MZ(this).buildFoJPonctuel();
    return new FoPonctuel2016(this).buildFoJPonctuel();
  }

  public String buildFoJReport() {
    return new FoReport(this).buildFoJReport();
  }

  public String buildFoJFlux() {
    FoFlux foFlux = new FoFlux(this);
    fopForm = foFlux.buildFoJFlux();
    imagesFop = foFlux.getImageFop();
    return fopForm;
  }

  public String buildFoJTable() {
    // The table form has no multi-zone variant.
    if (is2016()) {
      FoTable2016 foTable = new FoTable2016(this);
      fopForm = foTable.buildFoJTable();
      imagesFop = foTable.getImageFop();
    } else {
      FoTable foTable = new FoTable(this);
      fopForm = foTable.buildFoJTable();
      imagesFop = foTable.getImageFop();
    }
    return fopForm;
  }

  public String buildFoJCeb() {
    FoCeb foCeb = new FoCeb(this);
    fopForm = foCeb.buildFoJCeb();
    imagesFop = foCeb.getImageFop();
    return fopForm;
  }

  /**
   * The FO text of the last buildFoJFlux, buildFoJTable or buildFoJCeb.
   */
  public String getFopForm() {
    return fopForm;
  }

  /**
   * The images placed over page 1 of that form.
   */
  public ImageFop[] getImagesFop() {
    return imagesFop;
  }
}
