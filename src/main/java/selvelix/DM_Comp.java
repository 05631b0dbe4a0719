/*
 * Builds the rows of a component library view. On construction it extends the given column headers
 * with POS and REF and, for the "int" source, reloads four component tables into static caches
 * held by Ecad2007. It then appends folder rows and one String[] row per record from a generated
 * SQL union into vct_comp, which getVectorData hands out. For component rows the U value (and for
 * windows also g) is recomputed from the cached data. Window data goes through getC1Values and the
 * window library's material maps; wall data goes through getC2Values, which rebuilds per-layer
 * material arrays from m4_mat for the shared Calculation object. Loading failures do not throw:
 * they set errorCode and errorMessage for the caller to read after construction.
 */
package selvelix;

import core.Calculation;
import core.Config;
import core.hibernate.cat.dao.HibernateQueryDao;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * <p>Title: DM_Comp</p>
 * <p>Description: teile objektarchiv</p>
 */
public class DM_Comp
{
  Config conf = null;
  Globals globals = null;
  Calculation calc = new Calculation();
  /**
   * "int" makes createSql query the C1 to C4 tables through database functions and makes jbInit
   * reload the caches; any other value queries the C1_FEN, C2_MUR, C3_PTHL and C4_PTHP tables
   * instead.
   */
  String ie = "int"; //default
  String projectName = "";
  String url = "";
  String componentCode = ""; //component compatible matelas ou pas
  /**
   * Bit 8 is also read by jbInit: it sets POS to "-1" in every query row and drops query rows
   * whose REF contains no comma.
   */
  int flags = 7; //+1 = fabrikant
                 //+2 = projekt
                 //+4 = komponent

  Vector vct_comp;
  /**
   * Material records keyed by ref; getC2Values reads the name at index lan and values at indices
   * 6, 7, 8 and 13.
   */
  Map<String, String[]> m4_mat;
  /**
   * These four instance copies are set only by loadComponentLibrary when the matching Ecad2007
   * cache is reused; the getCxValues methods read the Ecad2007 maps directly.
   */
  Map c1_fen;
  Map c2_mur;
  Map c3_pthl;
  Map c4_pthp;
  /**
   * Per-layer arrays rebuilt by each getC2Values call and passed to calc, so the Calculation state
   * reflects the last wall evaluated.
   */
  Object[][] M4data;
  String[][] M4d;
  /**
   * Shared scratch field; loadDefaultDir and jbInit assign a fresh array before each addElement,
   * so the vector never holds the same array twice.
   */
  String[] row;
  DecimalFormat df2;
  Properties props = new Properties();
  String driver;
  String protocol;
  HibernateQueryDao hb_query;
  List<Object[]> listEx;

  protected String tableName;
  protected String[] columnNames = new String[0];
  /**
   * Fixed at 1 here; indexes the second entry of each folder name row and the name column of
   * m4_mat records.
   */
  int lan = 1;
  /**
   * After jbInit it counts the extended columns, and the last three are taken to be CODE, POS and
   * REF.
   */
  int numcol = 2;
  int numColFull = 0;

  /**
   * 0 means no failure, 2 a Throwable whose class is exactly SQLException, 1 any other Throwable
   * caught while loading.
   */
  int errorCode = 0;
  String codeLan = "FR";

  String errorMessage = "";

  /**
   * With no column names numcol stays 0, so jbInit loads nothing and the vector stays empty.
   */
  public DM_Comp()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  public DM_Comp(String ie, String[] columnNames)
  {
    try
    {
      this.ie = ie;
      this.columnNames = columnNames;
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  public DM_Comp(String ie, String[] columnNames, Map<String, String[]> m4_mat)
  {
    try
    {
      this.ie = ie;
      this.columnNames = columnNames;
      this.m4_mat = m4_mat;
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  public DM_Comp(String ie, String[] columnNames, String componentCode, Map<String,String[]> m4_mat)
  {
    try
    {
      this.ie = ie;
      this.columnNames = columnNames;
      this.componentCode = componentCode;
      this.m4_mat = m4_mat;
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  public DM_Comp(String ie, String[] columnNames, String componentCode, int flags, Map<String,String[]> m4_mat)
  {
    try
    {
      this.ie = ie;
      this.columnNames = columnNames;
      this.componentCode = componentCode;
      this.m4_mat = m4_mat;
      this.flags = flags;
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Reads the optional keys "ie", "columnNames", "datamap", "project", "componentCode" and
   * "flags"; an absent or null key keeps the field's default.
   */
  public DM_Comp(Map<String,Object> config)
  {
    try
    {
      if (config.get("ie")!=null)
      {
        ie = (String) config.get("ie");
      }
      if (config.get("columnNames")!=null)
      {
        columnNames = (String[]) config.get("columnNames");
      }
      if (config.get("datamap")!=null)
      {
        m4_mat = (Map) config.get("datamap");
      }
      if (config.get("project")!=null)
      {
        projectName = (String) config.get("project");
      }
      if (config.get("componentCode")!=null)
      {
        componentCode = (String) config.get("componentCode");
      }
      if (config.get("flags")!=null)
      {
        flags = Globals.getIntValue(config.get("flags"));
      }
      // Exceptions from Config or the casts above land in the catch below and are only printed,
      // leaving the object partly set up.
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    // The configuration file path comes from the JVM system property conf.file.name.
    conf = new Config( System.getProperty("conf.file.name"));
    globals = new Globals();
    url = conf.getPropertyString( "properties", "url", new String[] {"ext"});
    df2 = Ecad2007.getDecimalFormat("0.00");
    vct_comp = new Vector(100);
    String[] array = null;
    numcol = columnNames.length;

    if(numcol > 0)
    {
      // extend the columns with NOM, POS and REF unless already done
      if (!columnNames[numcol - 1].equals("REF"))
      {
        // Both branches allocate the same size; array[0] is overwritten below in either case, so
        // startPos only decides whether the first header is copied before that.
        int startPos = 0;
        if (columnNames[0].indexOf("NOM_")==0)
        {
          startPos = 1;
          array = new String[numcol + 2];
        }else{
          array = new String[numcol + 2];
        }

        for (int cter=startPos; cter < numcol; cter++)
        {
          array[cter] = columnNames[cter];
        }


        // A "lan" value outside 0 to 3 keeps the previous codeLan, "FR" by default; for "int"
        // loadComponentLibrary later resets codeLan from Ecad2007, and createSql runs after it.
        switch (conf.getPropertyInt("properties", "lan"))
        {
          case 0: codeLan="GE";
                  break;
          case 1: codeLan="FR";
                  break;
          case 2: codeLan="IT";
                  break;
          case 3: codeLan="EN";
                  break;
          default:break;
        }
        array[0] = "NOM_"+codeLan;

        array[numcol] = "POS";
        array[numcol+1] = "REF";

        // Example: headers {"NOM_FR","U","G","CODE"} become {"NOM","U","G","CODE","POS","REF"} and
        // numcol goes from 4 to 6.
        columnNames = new String[numcol + 2];
        columnNames[0] = "NOM";

        for (int cter = 1; cter < array.length; cter++)
        {
          columnNames[cter] = array[cter];
        }
        numcol += 2;
      }

      try
      {
        if (ie.equals("int"))
        {
          // 1+2+4+8 = 15 sets every refresh bit, so each "int" instance reloads all four caches
          // from the database.
          loadComponentLibrary(1 + 2 + 4 + 8);
        }
        // Both branches give one pass, so the loop body runs exactly once.
        int typectermax = 1;
        if(!ie.equals("int"))
        {
          typectermax = 1;
        }

        for(int typecter = 0; typecter < typectermax; typecter++)
        {
          // Folder rows are added before the query rows, so they always head the vector.
          loadDefaultDir(flags);
          if(hb_query == null)
            hb_query = new HibernateQueryDao();
          listEx = hb_query.getListBySql(createSql(""));
          Iterator<Object[]> itEx = listEx.iterator();
          while(itEx.hasNext()) {
            Object[] objects = itEx.next();
            // Each result row is read column by column up to numcol, so the query must return at
            // least numcol columns in header order.
            row = new String[numcol];
            for(int cter = 0; cter < numcol; cter++)
              row[cter] = Globals.getStringValue(objects[cter]).trim();
            // An empty or missing POS is shown as "-", matching the default used for folder rows.
            if(row[numcol - 2] == null)
              row[numcol - 2] = "-";
            if(row[numcol - 2].trim().equals(""))
              row[numcol - 2] = "-";

            if ((flags&8)==8)
            {
              row[numcol - 2] =  "-1";
            }
            String[] cc = null;
            // In the "int" query the fourth column is CODE; its second comma-separated field
            // selects the library. 1 reads walls (C2), 2 reads windows (C1, which also fill G), 4
            // reads C3 and 8 reads C4. This matches the bit mapping in createSql.
            if (row[3] != null) {
              row[3] = row[3].trim();
              cc = row[3].split(",");
            }
            if (cc.length>1)
            {
              if (cc[1].equals("1"))
              {
                // Lookup goes by the whole trimmed CODE, which is the key getDataCX used for the
                // cached C2 rows.
                Map map = getC2Values(row[3]);
                row[1] = df2.format(Globals.getDoubleValue(map.get("U_C")));
              }else
              if (cc[1].equals("2"))
              {
                Map map = getC1Values(row[3]);
                row[1] = df2.format(Globals.getDoubleValue(map.get("U_C")));
                row[2] = df2.format(Globals.getDoubleValue(map.get("G_C")));
              }else
              if (cc[1].equals("4"))
              {
                Map map = getC3Values(row[3]);
                row[1] = df2.format(Globals.getDoubleValue(map.get("U_C")));
              }else
              if (cc[1].equals("8"))
              {
                Map map = getC4Values(row[3]);
                row[1] = df2.format(Globals.getDoubleValue(map.get("U_C")));
              }
            }
            // A name still starting with a space is stored trimmed with one trailing space; other
            // names are simply trimmed.
            if (row[0].startsWith(" ")){
              row[0] = row[0].trim() + " ";
            }else{
              row[0] = row[0].trim();
            }

            boolean b_add = true;
            // Example: with flag 8 set, a row whose REF is "3" is skipped while one with "3,1" is
            // kept.
            if (row[numcol-1].indexOf(",")==-1&&(flags&8)==8)
              b_add = false;

            if (b_add)
              vct_comp.addElement(row);
          }
        }
      }catch(Throwable thr)
      {
        System.out.println("DM_Comp.jbInit "+thr);
        // getClass() compares the exact class, so a subclass of SQLException yields code 1, not 2.
        if (thr.getClass()==SQLException.class)
        {
          errorCode=2;
        }else {
          errorCode = 1;
        }

        if (thr.getMessage()!=null){

          // Only the first line of a multi-line message is kept for display.
          String[] msg = thr.getMessage().split("\\n");
          if (msg.length>0)
          {
            errorMessage = msg[0];
          }
        }
      }
    }
  }
  /**
   * Returns a SQL union whose columns line up with the headers built in jbInit. type "fab" or
   * "usr" adds a _FAB or _USR suffix to the non-"int" table names; jbInit passes "", which adds
   * none.
   */
  private String createSql(String type)
  {
    String res = "";
    String tp = "";
    String[] cc = null;
    if(type.equals("fab"))
    {
      tp = "_FAB";
    }
    else if (type.equals("usr"))
    {
      tp = "_USR";
    }
    else
    {
      tp = "";
    }
    // A blank componentCode splits into one empty element, which selects the unfiltered union of
    // all four tables.
    if (componentCode!=null){
      cc = componentCode.split(",");
    }

    if(ie.equals("int"))
    {
      boolean b_full = false;
      if (cc.length==1)
      {
        if (cc[0]==null)
          b_full = true;
        else if (cc[0].trim().equals(""))
          b_full = true;
      }
      if (b_full)
      {
        res = "select NOM_"+codeLan+" AS NOM,'' as U_C,'' as GG,getRefFromCode(a,b,c,d,e) as CODE, getPosFromCode(a,-b,-1,-1,e,POSITION) AS POS, getFirstBitWiseRefFromCode(a,-b,-1,-1,e,1) as ref FROM C1 ";
        res +="union select defineDirFromName(NOM_"+codeLan+",a,b,c,d,e) as NOM,'' as U_C,'' as GG,getRefFromCode(a,b,c,d,e) as CODE, getPosFromCode(a,-b,-1,-1,e,POSITION) as POS, getFirstBitWiseRefFromCode(a,-b,-1,-1,e,1) as ref FROM C2 ";
        res +="union select NOM_"+codeLan+" AS NOM,'' as U_C,'' as GG,getRefFromCode(a,b,c,d,e) as CODE, getPosFromCode(a,-b,-1,-1,e,'') AS POS, getFirstBitWiseRefFromCode(a,-b,-1,-1,e,1) as ref FROM C3 ";
        res +="union select NOM_"+codeLan+" AS NOM,'' as U_C,'' as GG,getRefFromCode(a,b,c,d,e) as CODE, getPosFromCode(a,-b,-1,-1,e,'') AS POS, getFirstBitWiseRefFromCode(a,-b,-1,-1,e,1) as ref FROM C4 order by ref";
      }else
      {

        // Filtered form: the first field is a bit mask tested against column a by bool_and, the
        // second picks tables. Example: "3,5" gives typeF 3 and typeC 5, so only the C2 (bit 1)
        // and C3 (bit 4) selects are joined by union.
        int typeF = Globals.getIntValue(cc[0]);
        int typeC = Globals.getIntValue(cc[1]);

        if ((typeC&1)==1)
        {
          // The filtered selects append char(id) to the ref, which makes the REF of each row
          // distinct from its folder ref.
          res += "select NOM_"+codeLan+" AS NOM,'' as U_C,'' as GG,getRefFromCode(a,b,c,d,e) as CODE, getPosFromCode(a,-b,-1,-1,e,POSITION) as POS, rtrim(getFirstBitWiseRefFromCode(a,-b,-1,-1,e,1)) || char(id) as ref FROM C2 where bool_and(a,"+typeF+")>0";
        }
        if ((typeC&2)==2)
        {
          if (!res.equals(""))
          {
            res += " union ";
          }
          res += "select NOM_"+codeLan+" AS NOM,'' as U_C,'' as GG,getRefFromCode(a,b,c,d,e) as CODE, getPosFromCode(a,-b,-1,-1,e,POSITION) AS POS, rtrim(getFirstBitWiseRefFromCode(a,-b,-1,-1,e,1)) || char(id) as ref FROM C1 where bool_and(a,"+typeF+")>0";
        }
        if ((typeC&4)==4)
        {
          if (!res.equals(""))
          {
            res += " union ";
          }
          res += "select NOM_"+codeLan+" AS NOM,'' as U_C,'' as GG,getRefFromCode(a,b,c,d,e) as CODE, getPosFromCode(a,-b,-1,-1,e,'') AS POS, rtrim(getFirstBitWiseRefFromCode(a,-b,-1,-1,e,1)) || char(id) as ref FROM C3 where bool_and(a,"+typeF+")>0";
        }
        if ((typeC&8)==8)
        {
          if (!res.equals(""))
          {
            res += " union ";
          }
          res += "select NOM_"+codeLan+" AS NOM,'' as U_C,'' as GG,getRefFromCode(a,b,c,d,e) as CODE, getPosFromCode(a,-b,-1,-1,e,'') AS POS, rtrim(getFirstBitWiseRefFromCode(a,-b,-1,-1,e,1)) || char(id) as ref FROM C4 where bool_and(a,"+typeF+")>0";
        }
      }
    }
    else
    {
      // ref is CODE cut before its last comma, or CODE itself when there is none. Example: CODE
      // "1,2,3" has length 5, its reverse has the first comma at 2, so the substring keeps 5-2 = 3
      // characters, "1,2".
      res = "select NOM_" + codeLan +
          " AS NOM,CODE, case when POSITION = '' then '-' else POSITION end as pos, case when locate(',',CODE) = 0 then code else substring(code,1,length(code)-locate(',',reverse(code))) end as ref FROM C1_FEN"+tp+" union ";
      res += "select NOM_" + codeLan +
          " AS NOM,CODE, case when POSITION = '' then '-' else POSITION end as pos, case when locate(',',CODE) = 0 then code else substring(code,1,length(code)-locate(',',reverse(code))) end as ref FROM C2_MUR"+tp+" union ";
      res += "select NOM_" + codeLan +
          " AS NOM,CODE, case when POSITION = '' then '-' else POSITION end as pos, case when locate(',',CODE) = 0 then code else substring(code,1,length(code)-locate(',',reverse(code))) end as ref FROM C3_PTHL"+tp+" union ";
      res += "select NOM_" + codeLan +
          " AS NOM,CODE, case when POSITION = '' then '-' else POSITION end as pos, case when locate(',',CODE) = 0 then code else substring(code,1,length(code)-locate(',',reverse(code))) end as ref FROM C4_PTHP"+tp+" ";
      res += "order by ref,code";
    }
    return res;
  }

  /**
   * Each f_refresh bit forces a reload of one static cache: 1 for C1, 2 for C2, 4 for C3 and 8 for
   * C4. A cache that is still null is loaded regardless. When a cache is reloaded, the matching
   * instance field is not assigned.
   */
  public void loadComponentLibrary(int f_refresh){

    switch (Ecad2007.getCodeLan())
    {
      case 0: codeLan="GE";
              break;
      case 1: codeLan="FR";
              break;
      case 2: codeLan="IT";
              break;
      case 3: codeLan="EN";
              break;
      default:break;
    }

      if ((Ecad2007.c1_fen == null) || ((f_refresh & 1) == 1)){
        String sqlC1 = "select nom_" + codeLan + ", ";
        // Eight columns; getDataCX keys each row by the last one, code, and getC1Values reads the
        // four material refs at indices 3 to 6.
        sqlC1 = sqlC1 + "ui_c, su_c, ref_m1, ref_m2, ref_m3, ref_m6, getRefFromCode(a,b,c,d,e) as code from C1 where a > 0";
        if(hb_query == null)
          hb_query = new HibernateQueryDao();
        List<Object[]> listEx = hb_query.getListBySql(sqlC1);
        Ecad2007.c1_fen = getDataCX(listEx);
      }else{
        c1_fen = Ecad2007.c1_fen;
      }
      if((Ecad2007.c2_mur == null)||((f_refresh&2)==2)){
        String sqlC2 = "select NOM_GE,NOM_FR,NOM_IT,NOM_EN,";
        // Twelve layers of three columns each occupy indices 4 to 39, so d1_c lands at 40, d2_c at
        // 41, rae at 42, rai at 43, u_c at 44, pt_c at 45, pn_c at 46 and code at 47, the
        // positions getC2Values reads.
        for (int cter=1; cter<10; cter++)
        {
          sqlC2+="ref_m4_0"+cter+",ref_m42_0"+cter+",d_c_0"+cter+",";
        }
        for (int cter=10; cter<=12; cter++)
        {
          sqlC2+="ref_m4_"+cter+",ref_m42_"+cter+",d_c_"+cter+",";
        }
        sqlC2+="d1_c,d2_c,rae,rai,u_c, pt_c, pn_c, getRefFromCode(a,b,c,d,e) as code from C2 where a > 0";
        if(hb_query == null)
          hb_query = new HibernateQueryDao();
        List<Object[]> listEx = hb_query.getListBySql(sqlC2);
        Ecad2007.c2_mur = getDataCX(listEx);
      }else{
        c2_mur = Ecad2007.c2_mur;
      }
      if((Ecad2007.c3_pthl == null)||((f_refresh&4)==4)){
        String sqlC3 = "select NOM_GE,NOM_FR,NOM_IT,NOM_EN,";
        sqlC3+="BASE,U_C,CODE, getRefFromCode(a,b,c,d,e) as ref from C3 where a > 0";
        if(hb_query == null)
          hb_query = new HibernateQueryDao();
        List<Object[]> listEx = hb_query.getListBySql(sqlC3);
        Map<String, ImageIcon> im_pthl = globals.getResources("c3_pthl");
        // Passing images makes getDataCX put the image at index 7 and move the ref to index 8, the
        // positions getC3Values reads.
        Ecad2007.c3_pthl = getDataCX(listEx, im_pthl);
      }else{
        c3_pthl = Ecad2007.c3_pthl;
      }
      if((Ecad2007.c4_pthp == null)||((f_refresh&8)==8)){
        String sqlC4 = "select NOM_GE,NOM_FR,NOM_IT,NOM_EN,";
        sqlC4+="BASE,U_LIM,U_C,CODE, getRefFromCode(a,b,c,d,e) as ref from C4 where a > 0";
        if(hb_query == null)
          hb_query = new HibernateQueryDao();
        List<Object[]> listEx = hb_query.getListBySql(sqlC4);
        Map<String, ImageIcon> im_pthp = globals.getResources("c4_pthp");
        // With images the nine columns grow to ten: image at index 8 and ref at 9, as getC4Values
        // expects.
        Ecad2007.c4_pthp = getDataCX(listEx, im_pthp);
      }else{
        c4_pthp = Ecad2007.c4_pthp;
      }
  }

  /**
   * Adds one folder row for each of bits 1, 2 and 4 in flags. Each added folder's ref gets one
   * more "0", so with the default 7 the refs are "0", "00" and "000". With 5 they are "0" and
   * "00".
   */
  public void loadDefaultDir(int flags)
  {
    String [][] names = {
      {"Meine Fabrikanten", "Mes fabricants", "I miei industriali", "My industials"},
      {"Mein Projekt", "Mon projet", "I miei projeto", "My project"},
      {"Meine Komponenten", "Mes composants", "I miei componenti", "My components"}
    };

    String ref = "";
    int tmp = 0;

    for(int ii=0; ii<names.length; ii++)
    {
      tmp = (int) Math.pow(2, ii);
      if((flags&tmp)==tmp)
      {
        row = new String[numcol];
        ref += String.valueOf(0);
        row[0] = names[ii][lan];
        // The CODE column carries the folder index after "0,0,0,2,", and the columns between the
        // name and CODE are blanked.
        row[numcol-3] = "0,0,0,2,"+String.valueOf(ii);
        row[numcol-2] = "-";
        row[numcol-1] = ref;
        for(int jj=1; jj<numcol-3; jj++)
        {
          row[jj] = "";
        }
        vct_comp.addElement(row);
      }
    }
  }

  /**
   * Reads the cached C1 row for ref and looks up its glass, frame, shading and closure records in
   * the four maps of getDataMapM16. Index 4 of each record holds the U or fc value, and index 5 of
   * glass and frame holds g and ff. The overall U comes from calc.getCompFen with the linear
   * coefficient fixed at 3.5.
   */
  public Map<String, Object> getC1Values(String ref)
  {
    Map<String, Object> map = new HashMap<String, Object>(11);
    Object[] c1_fen = Ecad2007.c1_fen.get(ref);

    Map<String, String[]> m_ver = Ecad2007.getWinLibrary().getDataMapM16()[0];
    String[] m1_ver = m_ver.get(c1_fen[3]);

    Map<String, String[]> m_cad = Ecad2007.getWinLibrary().getDataMapM16()[1];
    String[] m2_cad = m_cad.get(c1_fen[4]);

    Map<String, String[]> m_voil = Ecad2007.getWinLibrary().getDataMapM16()[2];
    String[] m3_voil = m_voil.get(c1_fen[5]);

    Map<String, String[]> m_icl = Ecad2007.getWinLibrary().getDataMapM16()[3];
    String[] m6_icl = m_icl.get(c1_fen[6]);

    double ug = new Double(m1_ver[4]).doubleValue(); //U-Wert der Gläser
    double g = new Double(m1_ver[5]).doubleValue(); //Gesamtenergiedurchlasskoeffizient g der Gläser
    double uf = new Double(m2_cad[4]).doubleValue(); //u de la menuiserie
    double ff = new Double(m2_cad[5]).doubleValue(); //ff de la menuiserie
    double fc = new Double(m3_voil[4]).doubleValue();
    double ui = new Double(m6_icl[4]).doubleValue(); //u du systeme de fermeture
    double lr = 3.5; //W/m°C

    map.put("NOM_C", c1_fen[0]);
    map.put("UG_C", new Double(ug));
    map.put("G_C", new Double(g));
    map.put("UF_C", new Double(uf));
    map.put("FF_C", new Double(ff));
    map.put("FC_C", new Double(fc));
    map.put("UI_C", new Double(ui));
    map.put("LR_C", new Double(lr));
    map.put("ICA_C", new Double(3.5));
    map.put("ICL_C", new Double(1.0));

    Map wmap = calc.getCompFen(uf, ug, ff, fc, g, ui, lr);
    map.put("U_C", wmap.get("U"));

    return map;
  }

  /**
   * Computes a wall's U value as 1/Rmoy, where Rmoy comes from calc after the layer data is
   * loaded. Example: Rmoy 4.0 gives U 0.25; an Rmoy of 0 gives Infinity, since the division is in
   * double.
   */
  public Map<String, Object> getC2Values(String ref)
  {
    Map<String, Object> map = new HashMap<String, Object>(60);
    Object[] object = Ecad2007.c2_mur.get(ref);

    int dim = 12;
    M4data = new Object[dim][10];
    M4d = new String[dim][2];

    int nlay = 0; //nombre de couches
    int ch_c = -1; //position de la lame d'air dans la composition
    int st_c = -1;
    double[] rsdim = {1.0, 0};
    double Rmoy = 0.0;
    double [] PontTherm ={0.0,0.0};
    float [] raie = {0.13f, 0.04f}; //Rai, Rae
    int numPT = 0;
    double valPT = 0.0;

    if (object!=null)
    {
      // Layers are counted until the first ref_m4 with no comma after its first character. The
      // prefix before that comma marks the first air gap (20) in ch_c and the first layer coded 21
      // in st_c. Example: "3,12", "20,1", "5,2" give nlay 3, ch_c 1 and st_c -1.
      for (int cter = 0; cter < object.length; cter++) {
        String rr = object[3*cter+4].toString();
        int index = rr.indexOf(",");

        if (index<=0)
        {
          break;
        }
        nlay++;
        if (ch_c==-1)
        {
          int tmpch_c = Globals.getIntValue(rr.substring(0, index));
          if (tmpch_c==20&&ch_c==-1){
            ch_c = cter;
          }
        }
        if (st_c==-1)
        {
          int tmpch_c = Globals.getIntValue(rr.substring(0, index));
          if (tmpch_c==21&&st_c==-1){
            st_c = cter;
          }
        }
      }
    }
    // Columns 0 to 4 of M4data describe the main material and 5 to 9 the second (air) material of
    // each layer. M4d holds the thickness and an optional value from index 13 of the record.
    for (int cter = 0; cter < nlay; cter++) {
      ref = object[3*cter + 4].toString().trim();
      if(m4_mat.get(ref) != null)
      {
        String[] row = m4_mat.get(ref);
        M4data[cter][4] = ref;
        M4data[cter][0] = row[lan].trim();
        M4data[cter][1] = row[6];
        M4data[cter][2] = row[7];
        M4data[cter][3] = row[8];

        // A blank thickness becomes "0" so calc always receives a number for the main material.
        String temp =String.valueOf(object[3*cter + 6]);
        if(temp.equals(""))
          M4d[cter][0] = "0"; //dim(d)
        else
          M4d[cter][0] = temp;

        if ((row[13]!=null)&&(Globals.getDoubleValue(row[13])!=0)){
          M4d[cter][1] = row[13];
        }
      }

//Air Mat
      ref = object[3*cter + 5].toString().trim();
      if(m4_mat.get(ref) != null)
      {
        Object[] row = m4_mat.get(ref);
        M4data[cter][9] = ref;
        M4data[cter][5] = ((String)row[lan]).trim();
        M4data[cter][6] =row[6];
        M4data[cter][7] = row[7];
        M4data[cter][8] = row[8];
        // The air material resets the thickness to d_c and, when its index 13 is nonzero, replaces
        // it with that value. It does not do this when the main material's M4d entry is "-1".
        M4d[cter][0] = String.valueOf(object[3*cter + 6]);

        if ((row[13]!=null)&&(Globals.getDoubleValue(row[13])!=0)&&!"-1".equals(M4d[cter][1])){
          M4d[cter][0] = Globals.getStringValue(row[13]);
        }
      }
    }
    calc.setData(M4data);
    calc.setDimData(M4d);

    // The casts need these columns to arrive as Float, since getDataCX keeps non-string values
    // unchanged and turns nulls into "".
    if (object[40] != null)
      if(!object[40].equals(""))
        rsdim[0] = ((Float)object[40]).doubleValue();
    if (object[41] != null)
      if(!object[41].equals(""))
        rsdim[1] = ((Float) object[41]).doubleValue();

    if (object[45]!=null&&!object[45].equals("")){
        valPT =((Float) object[45]).doubleValue();
     }
    if (object[46]!=null&&!object[46].equals(""))
      numPT =((Float) object[46]).intValue();
    PontTherm[0] = numPT;
    PontTherm[1] = valPT;

    // raie keeps Rai at index 0 and Rae at index 1, so rae (42) goes to index 1 and rai (43) to
    // index 0, replacing the 0.13 and 0.04 defaults.
    if (object[42] != null)
      if(!object[42].equals(""))
        raie[1] = (Float) object[42];
    if (object[43] != null)
      if(!object[43].equals(""))
        raie[0] = (Float) object[43];

    calc.setRAie(raie);

    // The order matters: setData, setDimData and setRAie must run first, and the thermal-bridge
    // adjustment is applied to the plain average.
    Rmoy = calc.getRMoy(rsdim, ch_c, st_c, nlay);
    Rmoy = calc.getRmoyAvecPontThermique(Rmoy,valPT,numPT);

    map.put("NOM_GE", object[0]);
    map.put("NOM_FR", object[1]);
    map.put("NOM_IT", object[2]);
    map.put("NOM_EN", object[3]);

    // Puts each of the twelve layers' three raw values under numbered keys, whether or not the
    // layer was counted in N_LAY.
    for(int ii=0; ii<12; ii++)
    {
      if (ii<10)
      {
        map.put("REF_M4_0"+String.valueOf(ii+1), object[3*ii + 4]);
        map.put("REF_M42_0"+String.valueOf(ii+1), object[3*ii + 5]);
        map.put("D_C_0"+String.valueOf(ii + 1), object[3*ii + 6]);
      }else {
        map.put("REF_M4_"+String.valueOf(ii+1), object[3*ii + 4]);
        map.put("REF_M42_"+String.valueOf(ii+1), object[3*ii + 5]);
        map.put("D_C_"+String.valueOf(ii + 1), object[3*ii + 6]);
      }
    }

    map.put("N_LAY", new Integer(nlay));
    map.put("D1_C", object[40]);
    map.put("D2_C",  object[41]);
    map.put("RSDIM", rsdim);
    map.put("RAE", object[42]);
    map.put("RAI", object[43]);
    map.put("RAIE", raie);
    map.put("CH_C", new Integer(ch_c));
    map.put("U_C", new Double(1 / Rmoy));
    map.put("PT_C", object[45]);
    map.put("PT_N", object[46]);
    map.put("PT", PontTherm);
    map.put("REF", object[47]);
    return map;
  }

  /**
   * Maps the cached C3 row by position; IMG and REF sit at 7 and 8 because the cache was built
   * with images.
   */
  public Map<String, Object> getC3Values(String ref)
  {
    Map<String, Object> map = new HashMap<String, Object>(11);
    Object[] object = Ecad2007.c3_pthl.get(ref);

    map.put("NOM_GE", object[0]);
    map.put("NOM_FR", object[1]);
    map.put("NOM_IT", object[2]);
    map.put("NOM_EN", object[3]);
    map.put("BASE", object[4]);
    map.put("U_C", object[5]);
    map.put("CODE", object[6]);
    map.put("IMG", object[7]);
    map.put("REF", object[8]);

    return map;
  }
  public Map<String, Object> getC4Values(String ref)
  {
    Map<String, Object> map = new HashMap<String, Object>(11);
    Object[] object = Ecad2007.c4_pthp.get(ref);

    map.put("NOM_GE", object[0]);
    map.put("NOM_FR", object[1]);
    map.put("NOM_IT", object[2]);
    map.put("NOM_EN", object[3]);
    map.put("BASE", object[4]);
    map.put("U_LIM", object[5]);
    map.put("U_C", object[6]);
    map.put("CODE", object[7]);
    map.put("IMG", object[8]);
    map.put("REF", object[9]);

    return map;
  }

  private Map<String, Object[]> getDataCX(List<Object[]> listEx)
  {
    return getDataCX(listEx, null);
  }

  private Map<String, Object[]> getDataCX(ResultSet rs)
  {
    return getDataCX(rs, null);
  }

  /**
   * Copies each row, turning nulls into "" and trimming strings, and keys it by its last column. A
   * later row with the same key replaces an earlier one. With images the row gets one more slot.
   * Example: dim 8 gives cdim 9, rows[7] takes the image (overwriting the ref there) and rows[8]
   * the ref.
   */
  private Map<String, Object[]> getDataCX(List<Object[]> listEx, Map<String, ImageIcon> images){
    Map<String, Object[]> res = new HashMap<String, Object[]>(100);
    String ref = "";
    int dim = 0;
    int cdim = 0;
    if (listEx==null || listEx.isEmpty())
    {
      return res;
    }
    // The first row's length sets the width for all rows.
    dim = listEx.get(0).length;
    cdim = dim;

    if (images != null)
    {
      cdim++;
    }
    Iterator<Object[]> itEx = listEx.iterator();
    while(itEx.hasNext()) {
      Object[] rows = new Object[cdim];

      Object[] objects = itEx.next();

      for(int ii=0; ii<dim; ii++)
      {
        if(objects[ii] == null)
          rows[ii] = "";
        else
          if(objects[ii] instanceof String)
            rows[ii] = Globals.getStringValue(objects[ii]).trim();
          else
            rows[ii] = objects[ii];
      }
      ref = rows[dim - 1].toString();
      // with images the last column holds the image, followed by the ref
      if (cdim > dim)
      {
        rows[cdim - 2] =images.get(ref);
        rows[cdim - 1] = ref;
      }
      res.put(ref, rows);
    }
    return res;
  }

  /**
   * ResultSet variant: Float, Double, String, Integer and BigDecimal (converted to Double) are
   * copied, and values of any other class leave their slot null. Any failure is printed and the
   * rows read so far are returned.
   */
  private Map<String, Object[]> getDataCX(ResultSet rs, Map<String, ImageIcon> images){
    Map<String, Object[]> res = new HashMap<String, Object[]>(100);
    String ref = "";
    int dim = 0;
    int cdim = 0;
    try{
      dim = rs.getMetaData().getColumnCount();
      cdim = dim;
      if (images != null)
      {
        cdim++;
      }
      while(rs.next())
      {
        Object[] rows = new Object[cdim];
        for(int cter=1; cter<=dim; cter++)
        {
          if(rs.getObject(cter) != null)
          {
            Object object = rs.getObject(cter);
            if (object.getClass()==java.lang.Float.class){
              rows[cter-1] = new Float(rs.getFloat(cter));
            }
            else if (object.getClass()==java.lang.Double.class)
            {
              rows[cter-1] = new Double(rs.getDouble(cter));
            }
            else if (object.getClass()==java.lang.String.class)
            {
              rows[cter-1] =  rs.getString(cter).trim();
            }
            else if (object.getClass()==java.lang.Integer.class)
            {
              rows[cter-1] = new Integer(rs.getInt(cter));
            }
            else if (object.getClass()==BigDecimal.class)
            {
              rows[cter-1] = new Double(rs.getBigDecimal(cter).doubleValue());
            }
          }else
          {
            rows[cter-1] = "";
          }
        }
        ref = rows[dim-1].toString();
        if (cdim > dim)
        {
          rows[cdim - 2] =images.get(ref);
          rows[cdim - 1] = ref;
        }
        res.put(ref, rows);
      }
    }catch(Throwable thr)
    {
      Globals.println("DM_Comp.getDataCX: "+thr);
    }
    return res;
  }

  /**
   * Returns the material map passed in, not a copy.
   */
  public Map<String, String[]> getDataMap()
  {
    return m4_mat;
  }

  public int getErrorCode()
  {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  /**
   * Returns the live vector built during construction; changes by the caller affect this instance.
   */
  public Vector getVectorData(){
    return vct_comp;
  }
}
