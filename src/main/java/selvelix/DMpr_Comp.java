/*
 * Loads the building-component catalogue from Hibernate DAOs and a DBpr_Comp table into in-memory
 * maps, then answers lookups and writes by component code. jbInit, run once by the constructor,
 * fills the window-part maps (m1_ver, m2_cad, m3_voil, m6_icl), the material catalogue tm_catm4
 * with its provref index tm_r2pr, the component map mapM4 and the material library dataM4P, which
 * it also hands to Ecad2007 as the project library. Component codes are five comma-separated
 * integers A,B,C,D,E, and most getters read fixed slots of a 20-slot row, using field B of the
 * code to decide which row layout applies, with "2" taken as the window layout. Component rows are
 * built after the material catalogue because getM4data resolves layer references through tm_catm4.
 * The insert and update methods write through dbpr_comp only.
 */
package selvelix;

import core.Config;
import core.hibernate.pro.dao.HibernateComposant_MDao;
import core.hibernate.pro.dao.HibernateComposant_PDao;
import core.hibernate.pro.dao.HibernateComposant_WDao;
import core.hibernate.pro.dao.HibernateM1_verDao;
import core.hibernate.pro.dao.HibernateM2_cadDao;
import core.hibernate.pro.dao.HibernateM3_voilDao;
import core.hibernate.pro.dao.HibernateM6_iclDao;
import core.hibernate.pro.dao.HibernateMaterialsDao;
import core.hibernate.pro.db.Composant_M;
import core.hibernate.pro.db.Composant_P;
import core.hibernate.pro.db.Composant_W;
import core.hibernate.pro.db.M1_ver;
import core.hibernate.pro.db.M2_cad;
import core.hibernate.pro.db.M3_voil;
import core.hibernate.pro.db.M6_icl;
import core.hibernate.pro.db.MatDb;
import core.hibernate.pro.db.Materials;

import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

public class DMpr_Comp {
  /**
   * Shared instance created lazily by getDataModule; the constructor is public as well, so other
   * instances can exist and each one reloads everything.
   */
  private static DMpr_Comp myDM;
  /**
   * Only used for getFirstFreeInt in getFirstFreeComponentRef.
   */
  Globals globals = new Globals();
  /**
   * Created in jbInit after the component maps load; if an exception escapes before that point it
   * stays null until isInMaterialTable creates one.
   */
  DBpr_Comp dbpr_comp;
  /**
   * Material library keyed by reference, each value a 27-string row: names 0-3, numbers 4-16, text
   * 17-19, dates 20-22, "-" at 23, flags at 24, provref at 26. During loading the first row for a
   * key wins.
   */
  Map<String, String[]> dataM4P;
  String projectName = Globals.PROJECT_NAME;
  String componentCode;
  String[] cc;

  HibernateM1_verDao hibernateM1_verDao = new HibernateM1_verDao();
  HibernateM2_cadDao hibernateM2_cadDao = new HibernateM2_cadDao();
  HibernateM3_voilDao hibernateM3_voilDao = new HibernateM3_voilDao();
  HibernateMaterialsDao hibernateMaterialsDao = new HibernateMaterialsDao();
  HibernateM6_iclDao hibernateM6_iclDao = new HibernateM6_iclDao();
  HibernateComposant_PDao hibernateComposant_PDao = new
      HibernateComposant_PDao();
  HibernateComposant_WDao hibernateComposant_WDao = new
      HibernateComposant_WDao();

  Object[] M1data;
  Object[] M2data;
  Object[] M3data;
  /**
   * Working arrays of the component most recently built by getM4data; each call allocates new
   * ones, and the component row keeps its own references to them in slots 10 and 11.
   */
  Object[][] M4data;
  String[][] M4d;
  Object[] M6data;

  /**
   * Window-part catalogues keyed by ref; each value holds the names in columns 0-3 (ge, fr, it,
   * en), then table-specific numbers, with provref in the last column.
   */
  HashMap<String, String[]> m1_ver = new HashMap<String, String[]>(20);
  HashMap<String, String[]> m2_cad = new HashMap<String, String[]>(20);
  HashMap<String, String[]> m3_voil = new HashMap<String, String[]>(20);
  /**
   * Material catalogue keyed by ref: names 0-3, thickness 4, lambda 5, vmin 6, vmax 7, flags 8,
   * ref 9. MatDb rows load second, so they overwrite Materials rows that have the same ref.
   */
  TreeMap<String, Object[]> tm_catm4 = new TreeMap<String, Object[]>();
  /**
   * Maps a material's provref to its ref, so getM4data can resolve layers that store the provref
   * instead of the ref.
   */
  TreeMap<String, String> tm_r2pr = new TreeMap<String, String>();
  HashMap<String, String[]> m6_icl = new HashMap<String, String[]>(20);

  /**
   * Every loaded component keyed by its code "A,B,C,D,E"; each value is a 20-slot row from
   * getM4data, getW4data or getP4data, and all three builders put A to E in slots 15-19.
   */
  HashMap<String, Object[]> mapM4 = new HashMap<String, Object[]>(20);

  String CompName;

  double[] PontTherm = new double[2];
  double ValeurU = 0;
  float[] RAie = new float[2];
  double[] DimRS = new double[2];

  int CoucheCh = 0;
  int n_lay = 0;
  /**
   * Maximum layer count; sizes the per-layer arrays that getM4data builds.
   */
  int dim = 12;
  /**
   * Language index from the config; getM4data uses it directly as the column of a catalogue row
   * from which it takes the layer name.
   */
  int lan = 0;
  String codeLan = "";

  /**
   * Returns the shared instance, building it, and so running the full load in jbInit, on the first
   * call only.
   */
  public static DMpr_Comp getDataModule() {
    if (myDM == null) {
      myDM = new DMpr_Comp();
    }
    return myDM;
  }

  public DMpr_Comp() {
    // An exception from jbInit is only traced, so the object is still returned with whatever maps
    // were filled before the failure.
    try {
      jbInit();
    }
    catch (Exception ex) {
      Ecad2007.trace(ex);
    }
  }

  private void jbInit() throws Exception {
    // The conf.file.name system property names the configuration; its "lan" entry sets the
    // language code: 0 gives GE, 1 FR, 2 and 3 EN, and any other value leaves codeLan empty.
    Config conf = new Config(System.getProperty("conf.file.name"));
    String driver = "org.apache.derby.jdbc.EmbeddedDriver";
    String protocol = "jdbc:derby:";
    lan = conf.getPropertyInt("properties", "lan");
    if (lan == 0) {
      codeLan = "GE";
    }
    else if (lan == 1) {
      codeLan = "FR";
    }
    else if (lan == 2) {
      codeLan = "EN";
    }
    else if (lan == 3) {
      codeLan = "EN";
    }

    Properties props = new Properties();
    String[] row = null;
    props.put("user", Ecad2007.cd1);
    props.put("password", Ecad2007.cd2);
    props.put("name", "cn_cat");
    try {
      // Each window-part table goes into its map with ref as the key; if a ref repeats, the last
      // row read is kept.
      List<M1_ver> li1 = hibernateM1_verDao.getM1_verList();
      Iterator<M1_ver> it1 = li1.iterator();
      while (it1.hasNext()) {
        M1_ver m1 = it1.next();
        row = new String[9];
        row[0] = m1.getNom_ge();
        row[1] = m1.getNom_fr();
        row[2] = m1.getNom_it();
        row[3] = m1.getNom_en();
        row[4] = String.valueOf(m1.getUu());
        row[5] = String.valueOf(m1.getGg());
        row[6] = String.valueOf(m1.getTt());
        row[7] = String.valueOf(m1.getAa());
        row[8] = String.valueOf(m1.getProvref());
        m1_ver.put(m1.getRef(), row);
      }

      List<M2_cad> li2 = hibernateM2_cadDao.getM2_cadList();
      Iterator<M2_cad> it2 = li2.iterator();
      while (it2.hasNext()) {
        M2_cad m2 = it2.next();
        row = new String[7];
        row[0] = m2.getNom_ge();
        row[1] = m2.getNom_fr();
        row[2] = m2.getNom_it();
        row[3] = m2.getNom_en();
        row[4] = String.valueOf(m2.getUu());
        row[5] = String.valueOf(m2.getFf());
        row[6] = m2.getProvref();
        m2_cad.put(m2.getRef(), row);
      }

      List<M3_voil> li3 = hibernateM3_voilDao.getM3_voilList();
      Iterator<M3_voil> it3 = li3.iterator();
      while (it3.hasNext()) {
        M3_voil m3 = it3.next();
        row = new String[7];
        row[0] = m3.getNom_ge();
        row[1] = m3.getNom_fr();
        row[2] = m3.getNom_it();
        row[3] = m3.getNom_en();
        row[4] = String.valueOf(m3.getFc());
        row[5] = String.valueOf(m3.getFa());
        row[6] = m3.getProvref();
        m3_voil.put(m3.getRef(), row);
      }

      List<Materials> li4 = this.hibernateMaterialsDao.getMaterialList();
      Iterator<Materials> it4 = li4.iterator();
      while (it4.hasNext()) {
        Materials m4 = it4.next();
        row = new String[10];
        row[0] = m4.getNom_ge();
        row[1] = m4.getNom_fr();
        row[2] = m4.getNom_it();
        row[3] = m4.getNom_en();
        row[4] = String.valueOf(m4.getEpaisseur());
        row[5] = String.valueOf(m4.getLambda());
        row[6] = String.valueOf(m4.getVmin());
        row[7] = String.valueOf(m4.getVmax());
        row[8] = String.valueOf(m4.getFlags());
        row[9] = m4.getRef();
        tm_r2pr.put(m4.getProvref(), m4.getRef());
        tm_catm4.put(m4.getRef(), row);
      }

      // Second source for the same catalogue: init() is called on each MatDb row before its
      // getters are read, and the row goes into tm_catm4 and tm_r2pr just like a Materials row.
      HibernateMaterialsDao hibernateMaterialsDao = new HibernateMaterialsDao();
      List<MatDb> library = hibernateMaterialsDao.getMatDbList();
      Iterator<MatDb> it_matDb = library.iterator();
      while (it_matDb.hasNext()) {
        MatDb matDb = it_matDb.next();
        matDb.init();
        row = new String[10];
        row[0] = matDb.getNom_al();
        row[1] = matDb.getNom_fr();
        row[2] = matDb.getNom_it();
        row[3] = matDb.getNom_en();
        // The stored thickness is divided by 10, so an ep of 25 becomes "2.5"; zero gives "0.0",
        // which getM4data treats as no thickness.
        row[4] = String.valueOf(matDb.getEp() / 10.0);
        row[5] = Globals.format("%.3f", matDb.getLambda());
        row[6] = String.valueOf(matDb.getVmin());
        row[7] = String.valueOf(matDb.getVmax());
        row[8] = String.valueOf(matDb.getFlags());
        row[9] = matDb.getRef();
        tm_r2pr.put(matDb.getProvref(), matDb.getRef());
        tm_catm4.put(matDb.getRef(), row);
      }

      List<M6_icl> li6 = hibernateM6_iclDao.getM6_iclList();
      Iterator<M6_icl> it6 = li6.iterator();
      while (it6.hasNext()) {
        M6_icl m6 = it6.next();
        row = new String[6];
        row[0] = m6.getNom_ge();
        row[1] = m6.getNom_fr();
        row[2] = m6.getNom_it();
        row[3] = m6.getNom_en();
        row[4] = String.valueOf(m6.getUu());
        row[5] = m6.getProvref();
        m6_icl.put(m6.getRef(), row);
      }

    } catch (Throwable ex) {
      // Every Throwable from the catalogue loads is caught here, so the loaded maps keep whatever
      // rows were read before the failure; an SQLException with error code 50000 is the only one
      // handled silently.
      if (!(ex instanceof SQLException) || ((SQLException) ex).getErrorCode() != 50000) {
        Globals.println("Message: " + ex.getMessage());
      }
    }

    // Component keys are built as "A,B,C,D,E"
    HibernateComposant_MDao hibernateComposant_MDao = new
        HibernateComposant_MDao();
    // Only the Composant_M list is null-checked; an exception thrown from here on is not caught in
    // jbInit, so it ends the load and leaves dbpr_comp and dataM4P unset.
    List<Composant_M> list = hibernateComposant_MDao.getComposant_MList();
    if (list != null) {
      Iterator<Composant_M> iterator = list.iterator();
      while (iterator.hasNext()) {
        Composant_M composant_m = iterator.next();
        String code = String.valueOf(composant_m.getA()) + ",";
        code += String.valueOf(composant_m.getB()) + ",";
        code += String.valueOf(composant_m.getC()) + ",";
        code += String.valueOf(composant_m.getD()) + ",";
        code += String.valueOf(composant_m.getE());
        // getM4data resolves each layer against tm_catm4 and tm_r2pr, which is why the catalogues
        // must load before the components.
        mapM4.put(code, getM4data(composant_m));
      }
    }

    // Window components and then P components follow; a code already in mapM4 is replaced, so for
    // a shared code the P row beats the W row and the W row beats the M row.
    List<Composant_W> list_w = hibernateComposant_WDao.getComposant_WList();
    Iterator<Composant_W> it_w = list_w.iterator();
    while (it_w.hasNext()) {
      Composant_W composant_w = it_w.next();
      String code = String.valueOf(composant_w.getA()) + ",";
      code += String.valueOf(composant_w.getB()) + ",";
      code += String.valueOf(composant_w.getC()) + ",";
      code += String.valueOf(composant_w.getD()) + ",";
      code += String.valueOf(composant_w.getE());
      Object[] wRow = getW4data(composant_w);
      mapM4.put(code, wRow);
    }

    List<Composant_P> list_p = hibernateComposant_PDao.getComposant_PList();
    Iterator<Composant_P> it_p = list_p.iterator();
    while (it_p.hasNext()) {
      Composant_P composant_p = it_p.next();
      String code = String.valueOf(composant_p.getA()) + ",";
      code += String.valueOf(composant_p.getB()) + ",";
      code += String.valueOf(composant_p.getC()) + ",";
      code += String.valueOf(composant_p.getD()) + ",";
      code += String.valueOf(composant_p.getE());
      mapM4.put(code, getP4data(composant_p));
    }

    dbpr_comp = new DBpr_Comp("int");
    // Each MATERIALS row is an Object[] whose column 25 is the key; it is reshaped into the
    // 27-string dataM4P layout, with column 23 going to the flags slot 24 and column 24 to slot
    // 26.
    Vector materials = dbpr_comp.getRows("MATERIALS");
    // This local dim shadows the layer-count field for the rest of jbInit.
    int dim = materials.size();
    String[] data;
    boolean b_data = false;
    int ii, jj;
    if (dataM4P == null) {
      dataM4P = new HashMap<String, String[]>(20);
    }

    // Formats used below: df keeps up to eight decimals, df2 two, df3 three and df4 four, with
    // trailing zeros dropped, so with df2 the value 2.50 comes out as 2.5 (the separator depends
    // on Ecad2007.getDecimalFormat).
    DecimalFormat df = Ecad2007.getDecimalFormat("#0.########");
    DecimalFormat df2 = Ecad2007.getDecimalFormat("#0.##");
    DecimalFormat df3 = Ecad2007.getDecimalFormat("#0.###");
    DecimalFormat df4 = Ecad2007.getDecimalFormat("#0.####");
    for (ii = 0; ii < dim; ii++) {
      // b_data turns true only for a key not yet in dataM4P and is reset after the put, so a key
      // already present keeps its first row.
      if (dataM4P.get( ( (Object[]) materials.get(ii))[25]) == null) {
        b_data = true;
      }

      if (b_data) {
        data = new String[27];
        data[0] = Globals.getStringValue(( (Object[]) materials.get(ii))[0]).
            trim();
        data[1] = Globals.getStringValue(( (Object[]) materials.get(ii))[1]).
            trim();
        data[2] = Globals.getStringValue(( (Object[]) materials.get(ii))[2]).
            trim();
        data[3] = Globals.getStringValue(( (Object[]) materials.get(ii))[3]).
            trim();
        for (jj = 0; jj < 4; jj++) {
          if (data[jj] != null) {
            data[jj] = data[jj].trim();
          }
        }
        data[4] = df2.format( ( (Object[]) materials.get(ii))[4]);
        data[5] = df2.format( ( (Object[]) materials.get(ii))[5]);
        data[6] = df3.format( ( (Object[]) materials.get(ii))[6]).toString();
        data[7] = df2.format( ( (Object[]) materials.get(ii))[7]).toString();
        data[8] = Globals.getInteger( ( (Object[]) materials.get(ii))[8]).
            toString();
        data[9] = df4.format( ( (Object[]) materials.get(ii))[9]).toString();
        data[10] = df4.format( ( (Object[]) materials.get(ii))[10]).toString();
        data[11] = df.format( ( (Object[]) materials.get(ii))[11]).toString();
        data[12] = df.format( ( (Object[]) materials.get(ii))[12]).toString();
        data[13] = df2.format( ( (Object[]) materials.get(ii))[13]).toString();
        data[14] = df.format( ( (Object[]) materials.get(ii))[14]).toString();
        data[15] = ( (Object[]) materials.get(ii))[15].toString();
        data[16] = ( (Object[]) materials.get(ii))[16].toString();
        data[17] = (String) ( (Object[]) materials.get(ii))[17];
        if (data[17] != null) {
          data[17] = data[17].trim();
        }
        data[18] = (String) ( (Object[]) materials.get(ii))[18];
        if (data[18] != null) {
          data[18] = data[18].trim();
        }
        data[19] = (String) ( (Object[]) materials.get(ii))[19];
        if (data[19] != null) {
          data[19] = data[19].trim();
        }

        // Missing dates become empty strings here, whereas the MatDb pass below leaves them null.
        if ( ( (Object[]) materials.get(ii))[20] == null) {
          data[20] = "";
        }
        else {
          data[20] = ( (Date) ( (Object[]) materials.get(ii))[20]).toString();
        }
        if ( ( (Object[]) materials.get(ii))[21] == null) {
          data[21] = "";
        }
        else {
          data[21] = ( (Date) ( (Object[]) materials.get(ii))[21]).toString();
        }
        if ( ( (Object[]) materials.get(ii))[22] == null) {
          data[22] = "";
        }
        else {
          data[22] = ( (Date) ( (Object[]) materials.get(ii))[22]).toString();
        }

        // Slot 23 is always "-" and slot 25 is always empty; the flags sit in slot 24, where
        // getComponentFlags and getCoucheChBl read them.
        data[23] = "-";
        data[24] = ( (Object[]) materials.get(ii))[23].toString();
        data[25] = "";
        data[26] = (String) ( (Object[]) materials.get(ii))[24];
        if (data[26] != null) {
          data[26] = data[26].trim();
        }

        dataM4P.put( ( (String) ( (Object[]) materials.get(ii))[25]).
                    trim(), data);
        b_data = false;
      }
    }

    HibernateMaterialsDao hibernateMaterialsDao = new HibernateMaterialsDao();
    List<MatDb> library = hibernateMaterialsDao.getMatDbList();
    Iterator<MatDb> it_matDb = library.iterator();
    b_data = false;
    // A MatDb row is added only when dataM4P has no entry under its provref; it is then stored
    // under its ref.
    while (it_matDb.hasNext()) {
      MatDb matDb = it_matDb.next();
      matDb.init();
      if (dataM4P.get(matDb.getProvref()) == null) {
        b_data = true;
      }
      double dd = matDb.getEp();
      if (b_data) {
        data = new String[27];
        // Names pass through Globals.getMatDbNom with the raw thickness; here slot 0 takes the
        // French name and slot 1 the German one.
        data[0] = Globals.getMatDbNom(matDb.getNom_fr(), dd, 1.0);
        data[1] = Globals.getMatDbNom(matDb.getNom_al(), dd, 1.0);
        data[2] = Globals.getMatDbNom(matDb.getNom_it(), dd, 1.0);
        data[3] = Globals.getMatDbNom(matDb.getNom_en(), dd, 1.0);
        for (jj = 0; jj < 4; jj++) {
          if (data[jj] != null) {
            data[jj] = data[jj].trim();
          }
        }
        data[4] = df2.format(matDb.getGg());
        data[5] = df2.format(matDb.getAlpha());

        data[6] = df3.format(matDb.getLambda());
        data[7] = df2.format(matDb.getCc());
        data[8] = df.format(matDb.getRho());
        data[9] = df4.format(matDb.getVmin());
        data[10] = df4.format(matDb.getVmax());
        data[11] = df.format(matDb.getH2o());
        data[12] = df.format(matDb.getPor());
        // Slot 13 holds the thickness divided by 10, the same scaling as the catalogue rows above.
        data[13] = df2.format(dd/10.0);
        data[14] = df.format(matDb.getNre());
        data[15] = df.format(matDb.getCo2());
        data[16] = df.format(matDb.getUbp());

        if (matDb.getDtstart() != null) {
          data[20] = matDb.getDtstart().toString();
        }
        if (matDb.getDtstop() != null) {
          data[21] = matDb.getDtstop().toString();
        }
        if (matDb.getUpdt() != null) {
          data[22] = matDb.getUpdt().toString();
        }

        data[17] = matDb.getSrc();
        if (data[17] != null) {
          data[17] = data[17].trim();
        }
        data[18] = matDb.getSrceco();
        if (data[18] != null) {
          data[18] = data[18].trim();
        }
        data[19] = matDb.getPattern();
        if (data[19] != null) {
          data[19] = data[19].trim();
        }

        data[23] = "-";
        data[24] = df.format(matDb.getFlags());

        data[25] = "";
        data[26] = matDb.getProvref();
        if (data[26] != null) {
          data[26] = data[26].trim();
        }

        dataM4P.put(matDb.getRef(), data);
        b_data = false;
      }
    }

    // The same map object is handed to Ecad2007 as the project material library.
    if (dataM4P != null) {
      Ecad2007.setProjectMatLibrary(dataM4P);
    }

  }

  /**
   * Builds a new component code from componentCode's fields plus a free E number chosen by
   * getFirstFreeInt among the loaded codes with the same A and B. Codes from other families leave
   * 0 in tblRef, which getFirstFreeInt also sees, and with no components at all the number stays
   * 1. A three-field input gets C replaced by -1 and D left at 0, so "1,1,3" yields "1,1,-1,0,n".
   * The input needs two to five integer fields.
   */
  public String getFirstFreeComponentRef(String componentCode) {
    String res = "";

    String[] cc = componentCode.split(",");
    String[] tmp = null;
    int[] ccnew = new int[5];
    int dim = 0;
    int dimcc = cc.length;
    String[] refs = getComponentCodes();
    dim = refs.length;
    int[] tblRef = new int[dim];
    int prev = 1;
    for (int ii = 0; ii < dim; ii++) {
      tmp = refs[ii].split(",");
      if (tmp[0].equals(cc[0]) && tmp[1].equals(cc[1])) {
        tblRef[ii] = Integer.parseInt(tmp[4]);
      }
    }

    if (dim > 0) {
      prev = globals.getFirstFreeInt(tblRef);
    }

    dim = cc.length;
    for (int ii = 0; ii < dim; ii++) {
      ccnew[ii] = Integer.parseInt(cc[ii]);
    }

    if (dimcc == 3) {
      ccnew[2] = -1;
    }
    ccnew[4] = prev;

    res = String.valueOf(ccnew[0]) + ",";
    res += String.valueOf(ccnew[1]) + ",";
    res += String.valueOf(ccnew[2]) + ",";
    res += String.valueOf(ccnew[3]) + ",";
    res += String.valueOf(ccnew[4]);

    return res;
  }

  /**
   * Returns filtreLRef followed by the lowest free right-hand number among the "L,R" keys of the
   * named window-part map whose left part equals filtreLRef. The table name must be one of the
   * four map names, because any other leaves data null.
   */
  public String getFirstFreeRefInDataMxP(String table, String filtreLRef) {
    ArrayList al = new ArrayList(20);
    Map<String, String[]> data = null;
    if (table.equals("m1_ver")) {
      data = m1_ver;
    }
    else if (table.equals("m2_cad")) {
      data = m2_cad;
    }
    else if (table.equals("m3_voil")) {
      data = m3_voil;
    }
    else if (table.equals("m6_icl")) {
      data = m6_icl;
    }
    Collection col = data.keySet();
    Iterator<String> it = col.iterator();
    int rref = 0;
    String lref = "";
    String tmp = "";
    String res = "";
    int prev = 0;
    while (it.hasNext()) {
      tmp = it.next().trim();
      if (tmp.indexOf(",") != -1) {
        lref = tmp.substring(0, tmp.indexOf(","));
        if (lref.equals(filtreLRef)) {
          if (tmp.length() > tmp.indexOf(",")) {
            rref = Globals.getIntValue(tmp.substring(tmp.indexOf(",") + 1));
          }
          al.add(new Integer(rref));
        }
      }
    }

    int[] tblRef = new int[al.size()];
    int cter = 0;
    for (cter = 0; cter < tblRef.length; ++cter) {
      tblRef[cter] = Globals.getIntValue(al.get(cter));
    }
    // Sorting lets one pass find the gap: taken numbers 1, 2, 4 move prev from 1 to 2 to 3 and
    // stop at 4, giving "L,3"; duplicates such as 1, 1, 2 still give 3, and an empty list gives 1.
    Arrays.sort(tblRef);
    prev = 1;
    cter = 0;
    // first number not taken by a sorted run starting at 1
    while (cter < tblRef.length && prev >= tblRef[cter]) {
      prev = tblRef[cter] + 1;
      ++cter;
    }

    res = filtreLRef + "," + String.valueOf(prev);
    return res;
  }

  /**
   * Builds the layered-component row: 0 layer count, 1 name, 2-8 the scalar values in getter
   * order, 9 the layer flagged 0x10 (or -1), 10 the per-layer material table M4data, 11 the
   * per-layer thickness table M4d, 12-14 dates, 15-19 A to E. Each layer's two refs are looked up
   * in tm_catm4, then through tm_r2pr as a provref; an unresolved ref leaves its three cells null.
   * n_lay must not exceed dim (12).
   */
  private final Object[] getM4data(Composant_M composant_m) {
    Object[] values = new Object[20];
    M4data = new Object[dim][6];
    M4d = new String[dim][2];
    values[9] = new Integer( -1);
    String tempdata = null;
    int itmp = 0;
    int cter = 0;
    for (cter = 0; cter < dim; cter++) {
      // "-1" marks a layer whose first material has no thickness; the check on the second material
      // below relies on it.
      M4d[cter][1] = "-1";
    }

    values[0] = composant_m.getN_lay();
    values[1] = composant_m.getNom();
    values[2] = composant_m.getPt_c();
    values[3] = composant_m.getPn_c();
    values[4] = composant_m.getU_c();
    values[5] = composant_m.getRai();
    values[6] = composant_m.getRae();
    values[7] = composant_m.getD1_c();
    values[8] = composant_m.getD2_c();

    int n_lay = Globals.getIntValue(values[0]);
    Object[] row;
    String[][] refs_m4 = composant_m.getRefs_m4();
    Float[] dcs = composant_m.getDcs();
    // A layer whose first reference is null is skipped entirely, so its second material is not
    // read either.
    for (cter = 0; cter < n_lay; cter++) {
      if (refs_m4[0][cter] != null) {
        tempdata = refs_m4[0][cter];
        row = tm_catm4.get(tempdata);
        if (row == null && tempdata != null && !tempdata.trim().equals("")) {
          String pr_ref = tm_r2pr.get(tempdata);
          if (pr_ref != null) {
            row = tm_catm4.get(tm_r2pr.get(tempdata));
          }
        }

        if (row != null) {
          if (row[8] != null) {
            itmp = Globals.getIntValue( (String) row[8]);
            // flag bit 0x10 marks the layer stored in values[9]
            if ( (itmp & 0x10) == 16) {
              values[9] = new Integer(cter);
            }
          }

          M4data[cter][2] = tempdata;
          // M4data columns 0-2 hold the name in language lan, the lambda and the ref of the first
          // material; columns 3-5 hold the same for the second.
          M4data[cter][0] = row[lan];
          M4data[cter][1] = row[5];
          // A catalogue thickness of "0.0" means none, so the layer keeps "-1" in M4d[..][1].
          if ( ( (String) row[4]).compareTo("0.0") != 0) {
            M4d[cter][1] = (String) row[4];
          }
        }

        if (refs_m4[1][cter] == null) {
          tempdata = "";
        }
        else {
          tempdata = refs_m4[1][cter];
        }

        row = tm_catm4.get(tempdata);
        if (row == null && tempdata != null && !tempdata.trim().equals("")) {
          String pr_ref = tm_r2pr.get(tempdata);
          if (pr_ref != null) {
            row = tm_catm4.get(tm_r2pr.get(tempdata));
          }
        }
        if (row != null) {
          if (row[8] != null) {
            itmp = Integer.parseInt( (String) row[8]);
            // When either material carries the flag, slot 9 is set to this layer, and a later
            // flagged layer overrides an earlier one.
            if ( (itmp & 0x10) == 16) {
              values[9] = new Integer(cter);
            }
          }
          M4data[cter][5] = tempdata;
          M4data[cter][3] = row[lan];
          M4data[cter][4] = row[5];
          // M4d[..][0] starts as the component's stored dcs value and is replaced by the second
          // material's catalogue thickness only when that is non-zero and the first material also
          // had one. Example: first 2.5 and second 10.0 give {"10.0","2.5"}; first 0.0 and second
          // 10.0 keep the dcs text and "-1".
          M4d[cter][0] = String.valueOf(dcs[cter]);

          if ( ( (String) row[4]).compareTo("0.0") != 0 &&
              M4d[cter][1].compareTo("-1") != 0) {
            M4d[cter][0] = (String) row[4];
          }
        }
      }
    }

    values[10] = M4data;
    values[11] = M4d;
    values[12] = composant_m.getDtstart();
    values[13] = composant_m.getDtstop();
    values[14] = composant_m.getUpdt();
    values[15] = composant_m.getA();
    values[16] = composant_m.getB();
    values[17] = composant_m.getC();
    values[18] = composant_m.getD();
    values[19] = composant_m.getE();

    return values;
  }

  /**
   * These getters return the live maps, so a caller's changes affect this module.
   */
  public Map<String, String[]> getDataM1P() {
    return m1_ver;
  }

  public Map<String, String[]> getDataM2P() {
    return m2_cad;
  }

  public Map<String, String[]> getDataM3P() {
    return m3_voil;
  }

  public Map<String, String[]> getDataM4P() {
    return dataM4P;
  }

  public Map<String, String[]> getDataM6P() {
    return m6_icl;
  }

  /**
   * Delegates only when dbpr_comp was created.
   */
  public void deleteTable() {
    if (dbpr_comp != null) {
      dbpr_comp.deleteTable();
    }
  }

  /**
   * Parses up to five comma fields, with missing ones set to -1, and returns true when the first
   * situation.length of them equal situation; a null or empty situation gives false. Example:
   * "1,2,3" parses to 1,2,3,-1,-1 and matches {1,2} or {1,2,3,-1}. The code needs at least one
   * comma, and this method overloads rather than overrides Object.equals.
   */
  public boolean equals(String componentcode, int[] situation) {
    boolean res = false;
    int[] cc = new int[5];
    String tmp = componentcode;
    int index = 0;
    index = tmp.indexOf(",");
    cc[0] = Integer.parseInt(tmp.substring(0, index));
    for (int ii = 1; ii < 5; ii++) {
      if (index > 0) {
        tmp = tmp.substring(index + 1);
        index = tmp.indexOf(",");
        if (index > 0) {
          cc[ii] = Integer.parseInt(tmp.substring(0, index));
        }
        else {
          cc[ii] = Integer.parseInt(tmp);
        }
      }
      else {
        cc[ii] = -1;
      }
    }

    int dim = 0;
    int dim2 = 0;
    if (situation != null) {
      dim = situation.length;
    }
    for (int ii = 0; ii < dim; ii++) {
      if (cc[ii] == situation[ii]) {
        dim2++;
      }
    }

    if (dim != 0 && dim == dim2) {
      res = true;
    }
    return res;
  }

  /**
   * True only when the exact code is a key in mapM4; no bitwise matching is tried.
   */
  public boolean componentExists(String componentCode) {
    boolean res = false;
    if (getComponent(componentCode) != null) {
      res = true;
    }
    return res;
  }

  /**
   *
   * @param componentCode String
   * @return Object[]
   */
  public Object[] getComponent(String componentCode) {
    return mapM4.get(componentCode);
  }

  /**
   * Returns the first component whose code matches componentCode column by column. A column whose
   * bit is set in cols matches when the two integers share a bit; any other column matches by
   * equal text, or when componentCode has no field there. Example with cols 4 (column C):
   * "1,1,6,0,3" matches "1,1,2,0,3" because 6 & 2 is 2. Zero never shares a bit, and when several
   * codes match, the HashMap order decides which one is returned.
   */
  public Object[] getComponentByBitWiseCheck(String componentCode, int cols) {
    String[] refs = getComponentCodes();
    String[] cc = componentCode.split(",");
    String[] ref = null;
    String code = "";
    int COLDIM = 5;
    int res = 0;
    int dim = refs.length;
    boolean b_res = false;
    for (int ii = 0; ii < dim; ii++) {
      code = refs[ii];
      ref = refs[ii].split(",");
      // Every key in mapM4 is built with five fields, so COLDIM stays 5.
      if (COLDIM != ref.length) {
        COLDIM = ref.length;
      }
      for (int jj = 0; jj < COLDIM; jj++) {
        // columns selected in cols are compared bitwise, the others literally
        if ( ( (int) Math.pow(2, jj) & cols) > 0) {
          if ( (Globals.getIntValue(ref[jj]) &
                Globals.getIntValue(cc[jj])) > 0) {
            res++;
          }
        }
        else if (jj >= cc.length) {
          res++;
        }
        else if (ref[jj].equals(cc[jj])) {
          res++;
        }
      }

      if (res == COLDIM) {
        b_res = true;
        break;
      }
      res = 0;
    }

    if (b_res) {
      // code still holds the matching key because the loop broke right after matching it.
      return mapM4.get(code);
    }
    else {
      return null;
    }
  }

  /**
   * An unknown code gives the translated "comp" label followed by a colon. Window codes (B "2")
   * take slot 0, the trimmed window name; other codes take slot 1, which is the name in layered
   * rows and the French name in P rows.
   */
  public String getComponentName(String componentCode) {
    String res = "";
    Object[] object = mapM4.get(componentCode);
    String[] cc = null;
    if (object == null) {
      return Ecad2007.getTraduction("gen").getCodeLan("comp") + ":";
    }

    if (componentCode != null) {
      cc = componentCode.split(",");
      if (cc.length > 0) {
        if (cc[1].equals("2")) {
          res = (String) object[0];
        }
        else {
          res = (String) object[1];
        }
      }
    }

    return res.trim();
  }

  /**
   * Falls back to a bitwise match on column C when the exact code is missing. Field B of the
   * requested code picks the slot: U_C is slot 1 in window rows and slot 4 for B "1", "4" and "8";
   * any other B, or no matching component, gives 0.
   */
  public double getComponentU_C(String componentcode) {

    Object[] object = mapM4.get(componentcode);
    String[] cc = componentcode.split(",");
    if (object == null) {
      object = getComponentByBitWiseCheck(componentcode, 4);
    }

    if (object == null) {
      return 0.00;
    }

    if (cc[1].equals("1")) {
      return Globals.getDoubleValue(object[4]);
    }
    if (cc[1].equals("2")) { // Window!!!
      return Globals.getDoubleValue(object[1]);
    }
    else if (cc[1].equals("4")) {
      return Globals.getDoubleValue(object[4]);
    }
    else if (cc[1].equals("8")) {
      return Globals.getDoubleValue(object[4]);
    }

    return 0.00;
  }

  /**
   * Like the other window getters below, this reads one fixed slot of the getW4data layout and
   * gives 0 for a missing code or for B other than "2".
   */
  public double getComponentUG_C(String componentcode) {
    Object[] object = mapM4.get(componentcode);
    if (object == null) {
      return 0.00;
    }
    String[] cc = componentcode.split(",");
    if (cc[1].equals("2")) { // Window!!!
      return Globals.getDoubleValue(object[2]);
    }
    return 0.00;
  }

  public double getComponentG_C(String componentcode) {
    Object[] object = mapM4.get(componentcode);
    String[] cc = componentcode.split(",");
    if (object != null) {
      if (cc[1].equals("2")) { // Window!!!
        return (Double) object[3];
      }
      else {
        return 0.00;
      }
    }
    else {
      return 0.00;
    }
  }

  /**
   * Finds the component with getComponentByBitWiseCheck using the columns mask; the loop repeats
   * that same call and stops at the first non-null result, so an empty mapM4 gives 0. The window
   * test here compares the stored B (slot 16) with Integer 2 instead of using the requested code.
   */
  public double getComponentG_C(String componentcode, int columns) {
    Iterator<Object[]> iterator = mapM4.values().iterator();
    Object[] object = null;
    while (iterator.hasNext()) {
      object = iterator.next();
      object = getComponentByBitWiseCheck(componentcode, columns);
      if (object != null) {
        break;
      }
    }

    if (object != null) {
      if (object[16].equals(new Integer(2))) {
        return (Double) object[3];
      }
      else {
        return 0.00;
      }
    }
    else {
      return 0.00;
    }
  }

  public double getComponentLR_C(String componentcode) {
    Object[] object = mapM4.get(componentcode);
    if (object == null) {
      return 0.00;
    }

    String[] cc = componentcode.split(",");
    if (cc[1].equals("2")) { // Window!!!
      return (Double) object[7];
    }
    else {
      return 0.00;
    }
  }

  public double getComponentUF_C(String componentcode) {
    Object[] object = mapM4.get(componentcode);
    if (object == null) {
      return 0.00;
    }
    String[] cc = componentcode.split(",");
    if (cc[1].equals("2")) { // Window!!!
      return (Double) object[11];
    }
    else {
      return 0.00;
    }
  }

  public double getComponentFF_C(String componentCode) {
    Object[] object = mapM4.get(componentCode);
    String[] cc = null;
    if (object == null) {
      return 0.00;
    }
    cc = componentCode.split(",");
    if (cc[1].equals("2")) { // Window!!!
      return (Double) object[4];
    }
    else {
      return 0.00;
    }
  }

  /**
   * Returns per-layer flag strings for a layered component (B "1"), taken from slot 24 of the
   * project-library rows of its two material refs, with "0" when a ref is not in the library or
   * has no flags. Rows past the layer count stay null, and so does every row for other codes.
   */
  public String[][] getComponentFlags(String componentcode) {
    String[][] flags = new String[12][2];
    Object[] objects = mapM4.get(componentcode);
    String[] cc = componentcode.split(",");
    if (!cc[1].equals("1")) {
      return flags;
    }
    if (objects == null) {
      return flags;
    }
    Map<String, String[]> map = Ecad2007.getProjectMatLibrary();
    Object[][] mats = (Object[][]) objects[10];
    int n_lay = Globals.getIntValue(objects[0]);
    for (int ii = 0; ii < n_lay; ii++) {
      String[] re = map.get(mats[ii][2]);
      String[] st = map.get(mats[ii][5]);
      if (re == null) {
        flags[ii][0] = "0";
      } else if (re[24] == null) {
        flags[ii][0] = "0";
      } else {
        flags[ii][0] = re[24];
      }
      if (st == null) {
        flags[ii][1] = "0";
      } else if (st[24] == null) {
        flags[ii][1] = "0";
      }
      else {
         flags[ii][1] = st[24];
      }
    }

    return flags;
  }

  /**
   * -1.0 signals an unknown code or a component whose B is not "1"; otherwise this returns slot 7,
   * and getComponentD2_C returns slot 8 in the same way.
   */
  public double getComponentD1_C(String componentcode) {
    Object[] object = mapM4.get(componentcode);
    String[] cc = componentcode.split(",");
    if (object == null) {
      return -1.0d;
    }

    if (!cc[1].equals("1")) {
      return -1.0d;
    }

    return Globals.getDoubleValue(object[7]);
  }

  public double getComponentD2_C(String componentcode) {
    Object[] object = mapM4.get(componentcode);
    String[] cc = componentcode.split(",");

    if (object == null) {
      return -1.0d;
    }

    if (!cc[1].equals("1")) {
      return -1.0d;
    }

    return Globals.getDoubleValue(object[8]);
  }

public double getComponentFC_C(String componentCode){
  Object[] object = mapM4.get(componentCode);
  String[] cc = null;
  if (object == null) {
    return 0.00;

  }

  cc = componentCode.split(",");
  if (cc[1].equals("2")) { // Window!!!
    return (Double) object[5];
  }
  else {
    return 0.00;
  }
}

public double getComponentUI_C(String componentcode){
  Object[] object = mapM4.get(componentcode);
  if (object == null) {
    return 0.00;
  }
  String[] cc = componentcode.split(",");
  if (cc[1].equals("2")) { // Window!!!
    return (Double) object[6];
  }
  else {
    return 0.00;
  }
}

public double getComponentICA_C(String componentcode){
  Object[] object = mapM4.get(componentcode);
  if (object == null) {
    return 0.00;
  }
  String[] cc = componentcode.split(",");
  if (cc[1].equals("2")) { // Window!!!
    return (Double) object[8];
  }
  else {
    return 0.00;
  }
}

public double getComponentICL_C(String componentcode){
  Object[] object = mapM4.get(componentcode);
  if (object == null) {
    return 0.00;
  }
  String[] cc = componentcode.split(",");
  if (cc[1].equals("2")) { // Window!!!
    return (Double) object[9];
  }
  else {
    return 0.00;
  }
}

  /**
   * Casts slot 10 to String[], which fits window rows, where it holds the trimmed m1, m2, m3 and
   * m6 references. The code must be present in mapM4.
   */
  public String[] getComponentRefs(String componentCode) {
    Object[] object = mapM4.get(componentCode);
    return (String[]) object[10];
  }

  /**
   * Collects every code that shares at least one bit with componentCode in each of columns A to D:
   * cols 15 sets bits 0-3, and COLDIM becomes sqrt(16) = 4, so E is ignored. Example: "1,2,4,1"
   * matches "3,2,6,1,7". componentCode needs at least four fields.
   */
  public String[] getComponentRefsByBitWiseCheck(String componentCode) {
    ArrayList<String> al = new ArrayList<String>();
    String[] refs = getComponentCodes();
    String[] cc = componentCode.split(",");
    String[] cc0 = null;
    String code = "";
    int cols = 15;
    int COLDIM = (int) Math.pow(cols + 1, 0.5);
    int i_res = 0;

    int dim = refs.length;
    for (int ii = 0; ii < dim; ii++) {
      i_res = 0;
      code = refs[ii];
      cc0 = refs[ii].split(",");
      if (COLDIM > cc0.length) {
        COLDIM = cc0.length;
      }
      for (int jj = 0; jj < COLDIM; jj++) {
        if ( ( (int) Math.pow(2, jj) & cols) > 0) {
          if ( (Globals.getIntValue(cc0[jj]) &
                Globals.getIntValue(cc[jj])) > 0) {
            i_res++;
          }
        }
      }

      if (i_res == COLDIM) {
        al.add(code);
      }
    }

    String[] array = new String[al.size()];
    al.toArray(array);
    return array;
  }

  /**
   * Returns every component whose values match each given field of partcomponentcode, or null when
   * none do. A field matches when it shares a bit with the component's value in that column, or
   * when it equals the component's D value (slot 18). Example: "1,2" matches components with bit 0
   * set in A and bit 1 set in B. The result rows are the same arrays stored in mapM4.
   */
  public Object[][] getComponents(String partcomponentcode) {
    Object[][] res = (Object[][]) null;
    Object[] component = null;
    Map compmap = new HashMap<String, Object[]>(20);
    if (partcomponentcode == null) {
      partcomponentcode = "";
    }

    String[] code = partcomponentcode.split(",");
    int length = 0;
    int length2 = 0;
    if (code != null) {
      length = code.length;
    }

    String componentcode = "";
    Iterator<Object[]> iterator = null;
    iterator = mapM4.values().iterator();

    while (iterator.hasNext()) {
      component = iterator.next();
      for (int jj = 0; jj < length; jj++) {
        if ( (Integer.parseInt(code[jj]) &
              Globals.getShortValue( component[15 + jj])) > 0) {
          length2++;
        }
        else if (Integer.parseInt(code[jj]) ==
                 Globals.getShortValue( component[18])) {
          length2++;
        }
      }

      componentcode = String.valueOf(Globals.getShortValue(component[15])) +
          ",";
      componentcode += String.valueOf(Globals.getShortValue(component[16])) +
          ",";
      componentcode += String.valueOf(Globals.getShortValue(component[17])) +
          ",";
      componentcode += String.valueOf(Globals.getShortValue(component[18])) +
          ",";
      componentcode += String.valueOf(Globals.getShortValue(component[19]));
      if (length == length2) {
        compmap.put(componentcode, component);
      }
      length2 = 0;
    }

    int size = compmap.size();
    int cter = 0;
    if (size > 0) {
      res = new Object[size][20];
      iterator = compmap.values().iterator();
      while (iterator.hasNext()) {
        res[cter] = iterator.next();
        cter++;
      }
    }

    return res;
  }

  /**
   * Builds the window row: 0 trimmed name; 1-9 U_C, UG_C, G_C, FF_C, FC_C, UI_C, LR_C, ICA_C,
   * ICL_C; 10 the four trimmed part refs; 11 UF_C; 12-14 dates; 15-19 A to E. The getComponent*_C
   * getters read these slots.
   */
  private final Object[] getW4data(Composant_W composant_w) throws Exception {
    Object[] values = new Object[20];
    values[0] = composant_w.getNom_c();
    if (values[0] != null) {
      values[0] = ( (String) values[0]).trim();
    }
    values[1] = composant_w.getU_c();
    values[2] = composant_w.getUg_c();
    values[3] = composant_w.getG_c();
    values[4] = composant_w.getFf_c();
    values[5] = composant_w.getFc_c();
    values[6] = composant_w.getUi_c();
    values[7] = composant_w.getLr_c();
    values[8] = composant_w.getIca_c();
    values[9] = composant_w.getIcl_c();
    String rm1_ver = composant_w.getRef_m1();
    if (rm1_ver != null) {
      rm1_ver = rm1_ver.trim();
    }
    String rm2_cad = composant_w.getRef_m2();
    if (rm2_cad != null) {
      rm2_cad = rm2_cad.trim();
    }
    String rm3_voil = composant_w.getRef_m3();
    if (rm3_voil != null) {
      rm3_voil = rm3_voil.trim();
    }
    String rm6_icl = composant_w.getRef_m6();
    if (rm6_icl != null) {
      rm6_icl = rm6_icl.trim();
    }
    values[10] = new String[] {
        rm1_ver,
        rm2_cad,
        rm3_voil,
        rm6_icl
    };
    values[11] = composant_w.getUf_c();
    values[12] = composant_w.getDtstart();
    values[13] = composant_w.getDtstop();
    values[14] = composant_w.getUpdt();
	values[15] = composant_w.getA();
	values[16] = composant_w.getB();
	values[17] = composant_w.getC();
	values[18] = composant_w.getD();
	values[19] = composant_w.getE();

    return values;
  }

  // 0: ug, 1: g, 2: ui, 3: lr, 4: uf, 5: ff, 6: fc
  public double[] getWindowValues(String componentcode) {
    double[] wvalue = new double[7];
    wvalue[0] = getComponentUG_C(componentcode);
    wvalue[1] = getComponentG_C(componentcode);
    wvalue[2] = getComponentUI_C(componentcode);
    wvalue[3] = getComponentLR_C(componentcode);
    wvalue[4] = getComponentUF_C(componentcode);
    wvalue[5] = getComponentFF_C(componentcode);
    wvalue[6] = getComponentFC_C(componentcode);

    return wvalue;
  }

  /**
   * Builds the P row: 0-3 the trimmed names ge, fr, it, en; 4 U_C; 6 base; 7 image icon; 8
   * provref; 12-14 dates; 15-19 A to E. Slots 5 and 9-11 stay null.
   */
  private final Object[] getP4data(Composant_P composant_p) throws Exception {
    Object[] values = new Object[20];
    values[0] = composant_p.getNom_ge();
    if (values[0] != null) {
      values[0] = ( (String) values[0]).trim();
    }
    values[1] = composant_p.getNom_fr();
    if (values[1] != null) {
      values[1] = ( (String) values[1]).trim();
    }
    values[2] = composant_p.getNom_it();
    if (values[2] != null) {
      values[2] = ( (String) values[2]).trim();
    }
    values[3] = composant_p.getNom_en();
    if (values[3] != null) {
      values[3] = ( (String) values[3]).trim();
    }
    values[4] = composant_p.getU_c();
    values[6] = composant_p.getBase();
    if (values[6] != null) {
      values[6] = ( (String) values[6]).trim();
    }
    values[7] = composant_p.getImageIcon();
    values[8] = composant_p.getProvref();
    if (values[8] != null) {
      values[8] = ( (String) values[8]).trim();
    }
    values[12] = composant_p.getDtstart();
    values[13] = composant_p.getDtstop();
    values[14] = composant_p.getUpdt();
	values[15] = composant_p.getA();
	values[16] = composant_p.getB();
	values[17] = composant_p.getC();
	values[18] = composant_p.getD();
	values[19] = composant_p.getE();

    return values;
  }

  /**
   * Reads slots 2 and 3 of a layered row; the code must be present, since the lookup result is
   * used without a null check.
   */
  public double[] getPontTherm(String componentcode) {
    Object[] object = mapM4.get(componentcode);

    return new double[] {Globals.getDoubleValue(object[2]), Globals.getDoubleValue(object[3])};
  }

  public double getValeurU(String componentcode) {
    Object[] object = mapM4.get(componentcode);
    return Globals.getDoubleValue(object[4]);
  }

  /**
   * An unknown code falls back to Globals.getDefaultRAie; otherwise slots 5 and 6, which are RAI
   * and RAE in layered rows, are returned as floats.
   */
  public float[] getRAie(String componentcode) {
    if (mapM4 == null) {
      return new float[] {0.0f, 0.0f};
    }

    Object[] object = mapM4.get(componentcode);
    if (object == null) {
      return Globals.getDefaultRAie(componentcode);
    }

    return new float[] {Globals.getFloatValue(object[5]), Globals.getFloatValue(object[6])};
  }

  /**
   * Uses the same lookup as getComponentU_C and returns slot 9, the flagged layer index in layered
   * rows, or -1 when no component matches.
   */
  public int getCoucheCh(String componentcode) {
    Object[] object = mapM4.get(componentcode);
    if (object == null) {
      object = getComponentByBitWiseCheck(componentcode, 4);
    }

    if (object == null) {
      return -1;
    }

    return Globals.getIntValue(object[9]);
  }

  /**
   * Scans a layered row whose B has bit 0 set and returns the last layer whose material flags
   * contain 0x10 and the last whose flags contain 0x20, each -1 if there is none. Flags come from
   * slot 24 of Ecad2007.getMatLibrary() rows, skipping blank and "-" values; a flags value of 48
   * sets both results to that layer.
   */
  public int[] getCoucheChBl(Object[] composant) {
    int coucheCh = -1;
    int coucheSt = -1;

    if (composant == null) {
      return new int[] {-1, -1};
    }
    if (composant[0] == null) {
      return new int[] {-1, -1};
    }

    int bb = Globals.getShortValue(composant[16]);
    if ( (bb & 1) != 1) {
      return new int[] {-1, -1};
    }

    int n_lay = Globals.getShortValue(composant[0]);
    Object[][] m4data = (Object[][]) composant[10];

    String[] ref_m4 = {
        "", ""};
    int flags = 0;
    for (int cter = 0; cter < n_lay; cter++) {
      ref_m4[0] = (String)m4data[cter][2];
      ref_m4[1] = (String)m4data[cter][5];
      Map<String, String[]> dataM4 = Ecad2007.getMatLibrary();
      for (int ii = 0; ii < 2; ii++) {
        if (dataM4.get(ref_m4[ii]) != null) {
          Object[] row = (Object[]) dataM4.get(ref_m4[ii]);
          if (row[24] != null && ! ( (String) row[24]).equals("") && !((String)row[24]).equals("-")) {
            flags = Integer.parseInt( (String) row[24]);
            if ( (flags & 0x10) == 16) {
              coucheCh = Integer.valueOf(cter);
            }
            if ( (flags & 0x20) == 32) {
              coucheSt = Integer.valueOf(cter);
            }
          }
        }
      }
    }

    return new int[] {coucheCh, coucheSt};
  }

  /**
   * Slots 7 and 8, D1_C and D2_C in layered rows; the code must be present.
   */
  public double[] getDimRS(String componentcode) {
    Object[] object = mapM4.get(componentcode);
    return new double[] {Globals.getDoubleValue(object[7]), Globals.getDoubleValue(object[8])};
  }

  public Object getMatData(String componentcode) {
    Object[] object = mapM4.get(componentcode);
    return object[10];
  }

  /**
   * Copies M4d rows up to the first layer whose slot 0 is null; every row after that stays null,
   * even if the source has values there.
   */
  public String[][] getDimData(String componentcode) {
    Object[] object = mapM4.get(componentcode);
    Object[][] dd = (Object[][]) object[11];
    String[][] dimdata = new String[12][2];
    for (int ii = 0; ii < 12; ii++) {
      if (dd[ii][0] == null) {
        break;
      }
      dimdata[ii][0] = (String) dd[ii][0];
      dimdata[ii][1] = (String) dd[ii][1];
    }

    return dimdata;
  }

  /**
   * Widens the per-layer materials with entries 7 and 8 of their dataM4P rows: columns 0-4
   * describe the first material (name, lambda, the two library values, ref) and columns 5-9 the
   * second. The 12 rows assume the layered layout built with dim 12.
   */
  public Object[][] getMatDataExt(String componentcode) {
    Object[][] mats = new String[12][10];
    Object[][] rows = (Object[][]) getMatData(componentcode);
    Map<String, String[]> map = getDataM4P();
    String[] mat = null;
    for (int row = 0; row < rows.length; row++) {
      mat = map.get(rows[row][2]);
      mats[row][0] = rows[row][0];
      mats[row][1] = rows[row][1];
      if (mat != null) {
        mats[row][2] = mat[7];
        mats[row][3] = mat[8];
      }
      mats[row][4] = rows[row][2];
      mat = map.get(rows[row][5]);
      mats[row][5] = rows[row][3];
      mats[row][6] = rows[row][4];
      if (mat != null) {
        mats[row][7] = mat[7];
        mats[row][8] = mat[8];
      }
      mats[row][9] = rows[row][5];
    }
    return mats;
  }

  /**
   * Returns the component's own M4d array, not a copy.
   */
  public String[][] getMatThickness(String componentcode) {
    Object[] object = mapM4.get(componentcode);
    return (String[][]) object[11];
  }

  /**
   * Gives 0 for an unknown code.
   */
  public int getNumbersOfLayers(String componentcode) {
    Object[] object = mapM4.get(componentcode);
    if (object == null) {
      return 0;
    }

    return Globals.getIntValue(object[0]);
  }

  /**
   * Snapshot of the keys of mapM4 in HashMap order; toArray never returns null, so the result is
   * never null.
   */
  public String[] getComponentCodes() {
    Object[] refs = mapM4.keySet().toArray();
    int dim = 0;
    String[] res = null;
    if (refs != null) {
      dim = refs.length;
      res = new String[dim];
      for (int ii = 0; ii < dim; ii++) {
          res[ii] = (String)refs[ii];
      }
    }

    return res;
  }

  /**
   * Both catalogue maps are returned live, not copied.
   */
  public TreeMap<String, Object[]> getCatalogueM4() {
    return tm_catm4;
  }

  public TreeMap<String, String> getRef2ProvRef() {
    return tm_r2pr;
  }

  /**
   * Inserts each material whose numeric values, pattern and flags match no stored row, using its
   * map key as the row key. isInMaterialTable runs first and creates dbpr_comp when needed, so the
   * insert has a connection object even if jbInit stopped early.
   */
  public void insertMaterialIntoTable(Map<String, String[]> data) {
    int dim = data.size();
    Object[] keys = data.keySet().toArray();
    String[] material = null;
    for (int ii = 0; ii < dim; ii++) {
      material = data.get(keys[ii]);
      if (! (isInMaterialTable("materials", material))) {
        dbpr_comp.insertIntoTable("materials", material, (String)keys[ii]);
      }
    }
  }

  /**
   * Passes the four window-part rows from data to dbpr_comp, one per table name; a missing key
   * passes null.
   */
  public void insertMaterialIntoWindowTable(Map<String, String[]> data) {
    String[] keys = {"m1_ver","m2_cad","m3_voil", "m6_icl"};
    for (int ii = 0; ii < keys.length; ii++) {
      dbpr_comp.insertRowIntoWindowBibl(keys[ii], data.get(keys[ii]));
    }
  }

  /**
   * Adds null dates and the five code fields to the caller's map, so values is modified;
   * componentCode needs five integer fields, and mapM4 is not updated.
   */
  public String insertComponentIntoHeatBridgeTable(String componentCode,
                                Map<String, Object> values) {
    String[] cc = componentCode.split(",");
    values.put("DTSTART", null);
    values.put("DTSTOP", null);
    values.put("UPDT", null);
    values.put("A", new Integer(cc[0]));
    values.put("B", new Integer(cc[1]));
    values.put("C", new Integer(cc[2]));
    values.put("D", new Integer(cc[3]));
    values.put("E", new Integer(cc[4]));
    return dbpr_comp.insertComponentIntoHeatBridgeBibl(values);
  }

  /**
   * Copies the eleven window values from data and the part refs (slot 11 of the m1_ver row, slot 9
   * of the others) into a fresh map; all four entries of mat must be present.
   */
  public boolean insertComponentIntoWindowTable(String componentCode,
                                                Map<String, String[]> mat,
                                                Map<String, Object> data) {
    Map<String, Object> values = new HashMap<String, Object>(23);

    String[] cc = componentCode.split(",");
    String[] val = {
        "NOM_C", "U_C", "UG_C", "G_C", "UF_C", "FF_C", "FC_C", "UI_C", "LR_C",
        "ICA_C", "ICL_C"};
    for (int ii = 0; ii < val.length; ii++) {
      values.put(val[ii], data.get(val[ii]));
    }
    values.put("REF_M1", (mat.get("m1_ver")[11]));
    values.put("REF_M2", (mat.get("m2_cad")[9]));
    values.put("REF_M3", (mat.get("m3_voil")[9]));
    values.put("REF_M6", (mat.get("m6_icl")[9]));
    values.put("DTSTART", null);
    values.put("DTSTOP", null);
    values.put("UPDT", null);
    values.put("A", new Integer(cc[0]));
    values.put("B", new Integer(cc[1]));
    values.put("C", new Integer(cc[2]));
    values.put("D", new Integer(cc[3]));
    values.put("E", new Integer(cc[4]));

    return dbpr_comp.insertComponentIntoWindowTable(values);
  }

  /**
   * Same exact-key test as componentExists.
   */
  public boolean checkComponent(String componentCode) {
    Object[] object = mapM4.get(componentCode);
    if (object == null) {
      return false;
    }
    return true;
  }

  /**
   * Looks for a stored row equal to data by value: slots 4-16 are compared as numbers (0 where
   * Globals.getDouble returns null), slot 19 as quoted PATTERN text with single quotes doubled,
   * and slot 24 as FLAGS. Names, SRC and SRCECO are not compared. Example: GG "2.5" and ALPHA null
   * give "GG=2.5 AND ALPHA=0 AND ...".
   */
  private boolean isInMaterialTable(String table, String[] data) {
    boolean res = false;
    String[] columnNames = {
        "NOM_AL", "NOM_FR", "NOM_IT", "NOM_EN", "GG", "ALPHA", "LAMBDA", "CC",
        "DD", "VMIN",
        "VMAX", "H2O", "POROSITE", "EPAISSEUR", "NRE", "CO2", "UBP", "SRC",
        "SRCECO",
        "PATTERN", "FLAGS"
    }; // matlib param 21
    String clause = "";
    int dim = columnNames.length;
    int cols = data.length;
    // The loop index serves as the column-name index because columnNames follows the data layout
    // up to slot 16; the flags in slot 24 pair with the last name.
    for (int ii = 4; ii < 17; ii++) {
      if (Globals.getDouble(data[ii]) == null) {
        clause += columnNames[ii] + "=0 AND ";
      }
      else {
        clause += columnNames[ii] + "=" + data[ii] + " AND ";
      }
    }

    if (data[19] == null) {
      clause += columnNames[19] + "='' AND ";
    }
    else {
      clause += columnNames[19] + "='" + data[19].trim().replace("'", "''") + "' AND ";
    }

    if (Globals.getDouble(data[24]) == null) {
      clause += columnNames[20] + "=0";
    }
    else {
      clause += columnNames[20] + "=" + data[24];
    }

    if (dbpr_comp == null) {
      dbpr_comp = new DBpr_Comp("int");
    }
    if (dbpr_comp.getRows(table, columnNames, clause).size() > 0) {
      res = true;
    }
    return res;
  }

  /**
   * Merges the given rows into this module's map, replacing entries with the same keys, and into
   * Ecad2007's project library; null or empty input changes nothing. Returns the module's map,
   * which is null if jbInit never created it.
   */
  public Map refreshDataM4P(Map dataM4P) {
    if (dataM4P != null) {
      if (dataM4P.size() > 0) {
        if (this.dataM4P != null) {
          this.dataM4P.putAll(dataM4P);
        }
        Ecad2007.addToProjectMatLibrary(dataM4P);
      }
    }

    return this.dataM4P;
  }

  /**
   * Builds a Composant_W from the same keys as insertComponentIntoWindowTable and lets dbpr_comp
   * update the stored row; mapM4 is not changed.
   */
  public boolean updateComponentWindowTable(String componentCode, Map<String, String[]> mat,
	                                          Map<String, Object> data) {

    String[] cc = componentCode.split(",");
    Composant_W composant_w = new Composant_W();
    composant_w.setNom_c(Globals.getStringValue(data.get("NOM_C")));
    composant_w.setU_c(Globals.getDoubleValue(data.get("U_C")));
    composant_w.setUg_c(Globals.getDoubleValue(data.get("UG_C")));
    composant_w.setG_c(Globals.getDoubleValue(data.get("G_C")));
    composant_w.setUf_c(Globals.getDoubleValue(data.get("UF_C")));
    composant_w.setFf_c(Globals.getDoubleValue(data.get("FF_C")));
    composant_w.setFc_c(Globals.getDoubleValue(data.get("FC_C")));
    composant_w.setUi_c(Globals.getDoubleValue(data.get("UI_C")));
    composant_w.setLr_c(Globals.getDoubleValue(data.get("LR_C")));
    composant_w.setIca_c(Globals.getDoubleValue(data.get("ICA_C")));
    composant_w.setIcl_c(Globals.getDoubleValue(data.get("ICL_C")));

    composant_w.setRef_m1( (mat.get("m1_ver")[11]));
    composant_w.setRef_m2( (mat.get("m2_cad")[9]));
    composant_w.setRef_m3( (mat.get("m3_voil")[9]));
    composant_w.setRef_m6( (mat.get("m6_icl")[9]));

    composant_w.setA(new Integer(cc[0]));
    composant_w.setB(new Integer(cc[1]));
    composant_w.setC(new Integer(cc[2]));
    composant_w.setD(new Integer(cc[3]));
    composant_w.setE(new Integer(cc[4]));

	return dbpr_comp.updateComponentWindowTable(composant_w);
  }


}
