/*
 * Reads and writes the materials and component library tables through eight Hibernate DAO objects,
 * one per table, created along with each instance. The constructor loads a Config from the file
 * named by the conf.file.name system property and picks a two-letter language code from its lan
 * property, which getRows uses when no NOM_ column is requested. insertIntoTable sends a material
 * either to the materials table or to a MatDb record, depending on its provider reference. The
 * window, heat-bridge and M-table insert methods each build one entity from a map or array and
 * pass it to its DAO; heat bridges and M-table rows are first checked against existing entries.
 * deleteTable calls the delete method of every DAO in turn.
 */
package selvelix;

import core.Config;
import core.MatDbOrg;
import core.hibernate.pro.dao.HibernateComposant_MDao;
import core.hibernate.pro.dao.HibernateComposant_PDao;
import core.hibernate.pro.dao.HibernateComposant_WDao;
import core.hibernate.pro.dao.HibernateM1_verDao;
import core.hibernate.pro.dao.HibernateM2_cadDao;
import core.hibernate.pro.dao.HibernateM3_voilDao;
import core.hibernate.pro.dao.HibernateM6_iclDao;
import core.hibernate.pro.dao.HibernateMaterialsDao;
import core.hibernate.pro.db.Composant_P;
import core.hibernate.pro.db.Composant_W;
import core.hibernate.pro.db.M1_ver;
import core.hibernate.pro.db.M2_cad;
import core.hibernate.pro.db.M3_voil;
import core.hibernate.pro.db.M6_icl;
import core.hibernate.pro.db.MatDb;
import core.hibernate.pro.db.Materials;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Panel;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.sql.Blob;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.sql.rowset.serial.SerialBlob;
import javax.swing.ImageIcon;

public class DBpr_Comp{
  /**
   * Loaded in jbInit and read there only to choose codeLan.
   */
  Config conf=null;
  /**
   * Conversion helper used by every insert method to turn loose map or array values into numbers
   * and strings; insertIntoTable also reads its int_ver.
   */
  Globals globals=null;
  String ie;
  Vector vector;          // Instance of the vector containing the info in the table

  Map datamap;           // Instance of the HashMap or the information in the Table
  Map datacompmap;  // Instance of the HashMap of the category in the Table
  String[] row;           // Instance of a row of data
  /**
   * Each DAO is created with the instance and reused by every call, so all methods work through
   * these same objects.
   */
  HibernateM1_verDao      hibernateM1_verDao      = new HibernateM1_verDao();
  HibernateM2_cadDao      hibernateM2_cadDao      = new HibernateM2_cadDao();
  HibernateM3_voilDao     hibernateM3_voilDao     = new HibernateM3_voilDao();
  HibernateMaterialsDao   hibernateMaterialsDao   = new HibernateMaterialsDao();
  HibernateM6_iclDao      hibernateM6_iclDao      = new HibernateM6_iclDao();
  HibernateComposant_MDao hibernateComposant_MDao = new HibernateComposant_MDao();
  HibernateComposant_WDao hibernateComposant_WDao = new HibernateComposant_WDao();
  HibernateComposant_PDao hibernateComposant_PDao = new HibernateComposant_PDao();

  /**
   * tableName and columnNames are overwritten by each call of the three-argument getRows, so they
   * hold the arguments of the most recent query.
   */
  protected String tableName;                     // Instance of the Name of the Table
  protected String[] columnNames;                 // Instance of the Name of the columns in the table
  protected String whereClause;                   // Instance of the clause of SQL query
  int lan=1,numcol=2,numColFull=0;              // numColFull: number of column without joins
  /**
   * Reset to 0 at the start of insertComponentIntoWindowTable and insertRowIntoWindowBibl.
   */
  int errorCode=0;
  /**
   * Keeps the FR default when the configured lan value is outside 0 to 3.
   */
  String codeLan="FR";
  String errorMessage="";

  /**
   * Constructeur
   */
  public DBpr_Comp() {
    // Any exception from jbInit is printed and swallowed, so the object can be left with conf or
    // globals still null.
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   *
   * @param ie String
   */
  public DBpr_Comp(String ie) {
    try {
      // ie is assigned before jbInit runs, so it is set even if initialisation then fails.
      this.ie=ie;
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   *
   * @throws Exception
   */
  private void jbInit() throws Exception {
    // Languages codes
    conf=new Config(System.getProperty("conf.file.name"));
    globals=new Globals();

    // Maps lan to codeLan: 0 gives GE, 1 gives FR, 2 gives IT and 3 gives EN; any other value
    // leaves codeLan unchanged.
    switch(conf.getPropertyInt("properties", "lan")){
    case 0: codeLan="GE";
    break;
    case 1: codeLan="FR";
    break;
    case 2: codeLan="IT";
    break;
    case 3: codeLan="EN";
    break;
    }
  }

  /**
   * @param tableName String
   * @param columnNames String[]
   * @param whereClause String
   * @return Vector
   */
  public Vector<Object[]> getRows(String tableName,String[] columnNames,String whereClause) {
    // Builds two query strings: sql, with an explicit column list, and hsql, a SELECT * with the
    // same FROM and WHERE; only hsql is passed to the DAO, which returns a List of Materials.
    Vector<Object[]> rows=new Vector<Object[]>(20);
    Object[] row=null;
    String sql="",hsql="SELECT * ";
    // dim is the number of requested columns; an empty columnNames array makes the index dim-1
    // below fall out of range.
    int dim=columnNames.length;
    int ii;
    boolean b_nom=false;
    this.tableName=tableName;
    this.columnNames=columnNames;

    // If any requested column starts with NOM_, the select list starts bare; otherwise the current
    // language's name column is prepended, e.g. codeLan FR with columns {GG, ALPHA} and table t
    // gives SELECT NOM_FR, GG, ALPHA FROM t.
    for (ii=0;ii<dim;ii++) if (columnNames[ii].indexOf("NOM_")==0) {b_nom=true;break;}
    if (b_nom) sql="SELECT "; else sql="SELECT NOM_"+codeLan+", ";
    for (ii=0;ii<dim;ii++) if (columnNames[ii].startsWith("NOM_")) {sql="SELECT ";break;}
    for (ii=0;ii<dim-1;ii++) sql=sql+columnNames[ii]+", ";
    sql+=columnNames[dim-1];
    sql=sql+" FROM "+tableName;
    hsql=hsql+" FROM "+tableName;
    // An empty whereClause adds no WHERE to either string; a null one throws NullPointerException
    // here.
    if (!whereClause.equals("")) {
        sql=sql+" WHERE "+whereClause;
        hsql=hsql+" WHERE "+whereClause;
    }
    // The table name is lowercased before it reaches the DAO.
    List<Materials> materials = hibernateMaterialsDao.getMaterialList(hsql,tableName.toLowerCase());
    Iterator<Materials> iterator = materials.iterator();
    while(iterator.hasNext()){
      Materials material = iterator.next();
      // Each result gets a fresh array in the requested column order; a name matched by no branch
      // below leaves its slot null, so columns {GG, FOO} give {gg value, null}.
      row=new Object[dim];
      for (ii=0;ii<dim;ii++) {
          // NOM_AL is taken from the Materials nom_ge property; every other name uses the getter
          // spelled like it.
          if (columnNames[ii].equals("NOM_AL")) {row[ii]=material.getNom_ge();}
          else if (columnNames[ii].equals("NOM_FR")) {row[ii]=material.getNom_fr();}
          else if (columnNames[ii].equals("NOM_IT")) {row[ii]=material.getNom_it();}
          else if (columnNames[ii].equals("NOM_EN")) {row[ii]=material.getNom_en();}
          else if (columnNames[ii].equals("GG")) {row[ii]=material.getGg();}
          else if (columnNames[ii].equals("ALPHA")) {row[ii]=material.getAlpha();}
          else if (columnNames[ii].equals("LAMBDA")) {row[ii]=material.getLambda();}
          else if (columnNames[ii].equals("CC")) {row[ii]=material.getCc();}
          else if (columnNames[ii].equals("DD")) {row[ii]=material.getDd();}
          else if (columnNames[ii].equals("VMIN")) {row[ii]=material.getVmin();}
          else if (columnNames[ii].equals("VMAX")) {row[ii]=material.getVmax();}
          else if (columnNames[ii].equals("H2O")) {row[ii]=material.getH2o();}
          else if (columnNames[ii].equals("POROSITE")) {row[ii]=material.getPorosite();}
          else if (columnNames[ii].equals("EPAISSEUR")) {row[ii]=material.getEpaisseur();}
          else if (columnNames[ii].equals("NRE")) {row[ii]=material.getNre();}
          else if (columnNames[ii].equals("CO2")) {row[ii]=material.getCo2();}
          else if (columnNames[ii].equals("UBP")) {row[ii]=material.getUbp();}
          else if (columnNames[ii].equals("SRC")) {row[ii]=material.getSrc();}
          else if (columnNames[ii].equals("SRCECO")) {row[ii]=material.getSrceco();}
          else if (columnNames[ii].equals("PATTERN")) {row[ii]=material.getPattern();}
          else if (columnNames[ii].equals("DTSTART")) {row[ii]=material.getDtstart();}
          else if (columnNames[ii].equals("DTSTOP")) {row[ii]=material.getDtstop();}
          else if (columnNames[ii].equals("UPDT")) {row[ii]=material.getUpdt();}
          else if (columnNames[ii].equals("FLAGS")) {row[ii]=material.getFlags();}
          else if (columnNames[ii].equals("PROVREF")) {row[ii]=material.getProvref();}
          else if (columnNames[ii].equals("REF")) {row[ii]=material.getRef();}
      }
      rows.add(row);
    }
    return(rows);
  }

  /**
   *
   * @param tableName String
   * @return Vector
   */
  public Vector<Object[]> getRows(String tableName) {
    // Only materials or matdb, in any case, is recognised; any other name returns this empty
    // Vector and leaves columnNames untouched.
    Vector<Object[]> rows=new Vector<Object[]>(20);
    if (tableName.toLowerCase().equals("materials") || tableName.toLowerCase().equals("matdb")) {
      // These 26 names are exactly the names handled by the mapping chain in the three-argument
      // getRows, so every slot of each returned row is assigned from a Materials getter.
      columnNames=new String[26];
      columnNames[0]="NOM_AL";columnNames[1]="NOM_FR";columnNames[2]="NOM_IT";
      columnNames[3]="NOM_EN";columnNames[4]="GG";columnNames[5]="ALPHA";
      columnNames[6]="LAMBDA";columnNames[7]="CC";columnNames[8]="DD";
      columnNames[9]="VMIN";columnNames[10]="VMAX";columnNames[11]="H2O";
      columnNames[12]="POROSITE";columnNames[13]="EPAISSEUR";columnNames[14]="NRE";
      columnNames[15]="CO2";columnNames[16]="UBP";columnNames[17]="SRC";
      columnNames[18]="SRCECO";columnNames[19]="PATTERN";columnNames[20]="DTSTART";
      columnNames[21]="DTSTOP";columnNames[22]="UPDT";columnNames[23]="FLAGS";
      columnNames[24]="PROVREF";columnNames[25]="REF";
      // Because the list contains NOM_ columns no language prefix is added, and the empty
      // whereClause makes hsql request every row of the table.
      rows=getRows(tableName,columnNames,"");
    }
    return(rows);
  }

  /**
   * @param tableName String
   * @param data String[]
   * @param ref String
   * @return boolean
   */
  public boolean insertIntoTable(String tableName,String[] data,String ref) {
    // Only the exact name materials does anything. data is read up to index 26, so it needs at
    // least 27 entries: 0-3 the four language names, 4-16 numeric values, 17-19 text, 20-21 dates,
    // 24 flags and 26 the provider reference.
    int ii,lref;
    boolean res=false;
    if (tableName.equals("materials")) {
      // Only the first 25 entries are null-replaced; these replacements, like the later ones,
      // change the caller's array in place.
      for(ii=0;ii<25;ii++) if(data[ii]==null) data[ii]="";
      // The name at index Ecad2007.getCodeLan() fills every empty name slot, so a material named
      // in one language gets that name in all four.
      String nom=data[Ecad2007.getCodeLan()].trim();
      for(ii=0;ii<4;ii++) if(data[ii].equals("")) data[ii]=nom;
      // Empty numeric fields become 0 so the Float, Integer and Long constructors below can parse
      // them; other non-numeric text still throws NumberFormatException.
      for(ii=4;ii<17;ii++) if(data[ii].equals("")) data[ii]="0";
      
      // provref picks the target: with no comma lref stays 0 and the row goes to the materials
      // table; with a comma, the branch depends only on whether globals.getIntValue returns -2 for
      // the text before the first comma.
      String provref=data[26];
      int index = provref.indexOf(",");
      lref=0;
      if (index>=0) lref=globals.getIntValue(provref.substring(0,index),-2);

      if (lref==-2) {
      
        // In the -2 case a MatDb record is written only at license level above 2 and int_ver of at
        // least 510; otherwise nothing is written.
        if (Ecad2007.getLicenseLevel()>2 && globals.int_ver>=510) {
          DB_cat vm_fab510 = Ecad2007.getMatLibraryMap("DlgValeurU","MATDB");
          Map<String,MatDbOrg> map = vm_fab510.getMatDbOrgMap();
          // The whole provref, comma included, is the key into the MATDB library's MatDbOrg map.
          MatDbOrg matDbOrg=map.get(provref);
          // Nothing is written when isInMatDb already reports this ref and provref pair.
          if (!hibernateMaterialsDao.isInMatDb(ref,provref)) {
            // A MatDbOrg found in the library is linked as it is; otherwise a new one is built
            // from data.
            if (matDbOrg!=null) {
              MatDb matDb=new MatDb();
              matDb.setMatDbOrg(matDbOrg);
              matDb.setProvref(provref);
              matDb.setRef(ref);
              hibernateMaterialsDao.insertMatDb(matDb);
            }
            else {
              matDbOrg=new MatDbOrg();
              matDbOrg.setNom_al(data[0].trim());
              matDbOrg.setNom_fr(data[1].trim());
              matDbOrg.setNom_it(data[2].trim());
              matDbOrg.setNom_en(data[3].trim());
              matDbOrg.setGG(new Float(data[4]));
              matDbOrg.setAlpha(new Float(data[5]));
              matDbOrg.setLambda(new Float(data[6]));
              matDbOrg.setCC(new Float(data[7]));
              // data[8] is stored here as a Double rho, but as an Integer dd in the materials
              // branch, where a decimal value throws NumberFormatException.
              matDbOrg.setRho(new Double(data[8]));
              matDbOrg.setVmin(new Float(data[9]));
              matDbOrg.setVmax(new Float(data[10]));
              matDbOrg.setH2o(new Float(data[11]));
              matDbOrg.setPor(new Float(data[12]));
              // Only this branch scales the thickness by 10, e.g. a getFloatValue result of 2.5 is
              // stored as 25.0, while the materials branch stores the parsed text as it is.
              matDbOrg.setEp(globals.getFloatValue(data[13])*10);
              matDbOrg.setNre(new Float(data[14]));
              matDbOrg.setCo2(new Float(data[15]));
              // UBP is parsed as a Long here, so a decimal such as 1.5 throws
              // NumberFormatException, whereas the materials branch accepts it as a Float.
              matDbOrg.setUbp(new Long(data[16]));
              matDbOrg.setSrc(data[17]);
              matDbOrg.setSrceco(data[18]);
              matDbOrg.setPattern(data[19]);
              // An empty or - date gets a fixed default; any other text must have the
              // yyyy-[m]m-[d]d form or Date.valueOf throws IllegalArgumentException.
              if (data[20].equals("") || data[20].equals("-"))
                matDbOrg.setDtstart(Date.valueOf("2021-03-02"));
              else
                matDbOrg.setDtstart(Date.valueOf(data[20]));

              if (data[21].equals("") || data[21].equals("-"))
                matDbOrg.setDtstop(Date.valueOf("2021-03-02"));
              else
                matDbOrg.setDtstop(Date.valueOf(data[21]));

              // updt records the moment of insertion.
              matDbOrg.setUpdt(Calendar.getInstance().getTime());
              if (data[24].equals("") || data[24].equals("-")) {data[24]="0";}
              matDbOrg.setFlags(new Long(data[24]));
              matDbOrg.setRef(ref);
              MatDb matDb=new MatDb();
              matDb.setMatDbOrg(matDbOrg);
              matDb.setProvref(provref);
              matDb.setRef(ref);
              hibernateMaterialsDao.insertMatDb(matDb);
            }
          }

        }

      } else {
        
        // Copies the same fields as the MatDbOrg branch but with different types: dd is an
        // Integer, ubp a Float and flags a BigInteger, and the thickness is not scaled.
        Materials materials = new Materials();
        materials.setNom_ge(data[0].trim());
        materials.setNom_fr(data[1].trim());
        materials.setNom_it(data[2].trim());
        materials.setNom_en(data[3].trim());
        materials.setGg(new Float(data[4]));
        materials.setAlpha(new Float(data[5]));
        materials.setLambda(new Float(data[6]));
        materials.setCc(new Float(data[7]));
        materials.setDd(new Integer(data[8]));
        materials.setVmin(new Float(data[9]));
        materials.setVmax(new Float(data[10]));
        materials.setH2o(new Float(data[11]));
        materials.setPorosite(new Float(data[12]));
        materials.setEpaisseur(new Float(data[13]));
        materials.setNre(new Float(data[14]));
        materials.setCo2(new Float(data[15]));
        materials.setUbp(new Float(data[16]));
        materials.setSrc(data[17]);
        materials.setSrceco(data[18]);
        materials.setPattern(data[19]);
        if (data[20].equals("") || data[20].equals("-"))
          materials.setDtstart(Date.valueOf("2021-03-02"));
        else
          materials.setDtstart(Date.valueOf(data[20]));

        if (data[21].equals("") || data[21].equals("-"))
          materials.setDtstop(Date.valueOf("2021-03-02"));
        else
          materials.setDtstop(Date.valueOf(data[21]));

        materials.setUpdt(Calendar.getInstance().getTime());
        if (data[24].equals("") || data[24].equals("-")) {data[24]="0";}
        materials.setFlags(new BigInteger(data[24]));
        materials.setProvref(data[26]);
        materials.setRef(ref);

        hibernateMaterialsDao.insertMaterials(materials);

      }

    }
    return res;
  }

  /**
   * @param values Map
   * @return boolean
   */
  public boolean insertComponentIntoWindowTable(Map<String,Object> values) {
    // col lists the expected keys; all of them except DTSTART, DTSTOP and UPDT are read below.
    boolean res=false;
    String[] col={"NOM_C","U_C","UG_C","G_C","UF_C","FF_C","FC_C","UI_C","LR_C","ICA_C","ICL_C","REF_M1","REF_M2","REF_M3","REF_M6",
        "DTSTART","DTSTOP","UPDT","A","B","C","D","E"};
    errorCode=0;

    Composant_W composant_w = new Composant_W();
    composant_w.setNom_c(globals.getStringValue(values.get("NOM_C")));
    composant_w.setU_c(globals.getDoubleValue(values.get("U_C")));
    composant_w.setUg_c(globals.getDoubleValue(values.get("UG_C")));
    composant_w.setG_c(globals.getDoubleValue(values.get("G_C")));
    composant_w.setUf_c(globals.getDoubleValue(values.get("UF_C")));
    composant_w.setFf_c(globals.getDoubleValue(values.get("FF_C")));
    composant_w.setFc_c(globals.getDoubleValue(values.get("FC_C")));
    composant_w.setUi_c(globals.getDoubleValue(values.get("UI_C")));
    composant_w.setLr_c(globals.getDoubleValue(values.get("LR_C")));
    composant_w.setIca_c(globals.getDoubleValue(values.get("ICA_C")));
    composant_w.setIcl_c(globals.getDoubleValue(values.get("ICL_C")));
    composant_w.setRef_m1(globals.getStringValue(values.get("REF_M1")));
    composant_w.setRef_m2(globals.getStringValue(values.get("REF_M2")));
    composant_w.setRef_m3(globals.getStringValue(values.get("REF_M3")));
    composant_w.setRef_m6(globals.getStringValue(values.get("REF_M6")));
    // Each short field is boxed with Short.valueOf from the primitive that getShortValue returns.
    composant_w.setA(Short.valueOf(globals.getShortValue(values.get("A"))));
    composant_w.setB(Short.valueOf(globals.getShortValue(values.get("B"))));
    composant_w.setC(Short.valueOf(globals.getShortValue(values.get("C"))));
    composant_w.setD(Short.valueOf(globals.getShortValue(values.get("D"))));
    composant_w.setE(Short.valueOf(globals.getShortValue(values.get("E"))));
    // true only when the DAO reports a positive insert count; no check for an existing entry is
    // made first.
    res = hibernateComposant_WDao.insertComposant_W(composant_w) > 0;

    return(res);
  }

  /**
   * @param values Map
   * @return String
   */
  public String insertComponentIntoHeatBridgeBibl(Map<String,Object> values) {
    // bc 7, binary 00111, requires only codes A, B and C to agree with an existing heat bridge; a
    // non-null result is that entry's code, and the insert is skipped.
    String ecc=isHeatBridgeInProjectTable(values,7);

    if (ecc==null) {

      Composant_P  composant_p = new Composant_P();
      composant_p.setNom_fr(globals.getStringValue(values.get("NOM_FR")));
      composant_p.setNom_ge(globals.getStringValue(values.get("NOM_GE")));
      composant_p.setNom_it(globals.getStringValue(values.get("NOM_IT")));
      composant_p.setNom_en(globals.getStringValue(values.get("NOM_EN")));
      composant_p.setU_c(globals.getDouble(values.get("U_C")));
      composant_p.setBase(globals.getStringValue(values.get("BASE")));
      composant_p.setProvref(globals.getStringValue(values.get("PROVREF")));
      // Dates are set only when the map value is a java.sql.Date; a value of any other type is
      // ignored.
      if (values.get("DTSTART") instanceof Date) composant_p.setDtstart((Date) values.get("DTSTART"));
      if (values.get("DTSTOP") instanceof Date) composant_p.setDtstop((Date) values.get("DTSTOP"));
      if (values.get("UPDT") instanceof Date) composant_p.setUpdt((Date) values.get("UPDT"));
      composant_p.setA(globals.getInteger(values.get("A")));
      composant_p.setB(globals.getInteger(values.get("B")));
      composant_p.setC(globals.getInteger(values.get("C")));
      composant_p.setD(globals.getInteger(values.get("D")));
      composant_p.setE(globals.getInteger(values.get("E")));
      // For a new entry the returned code joins the map values A to E with commas, e.g. 1,2,3,0,0;
      // a missing key appears as the text null.
      ecc=values.get("A")+","+values.get("B")+","+values.get("C")+","+values.get("D")+","+values.get("E");
      // An ImageIcon under IMG is redrawn into an RGB BufferedImage, encoded as JPEG and stored as
      // a blob; the Panel serves only as the ImageObserver for drawImage.
      if (values.get("IMG") instanceof ImageIcon) {
        ImageIcon imageIcon=(ImageIcon) values.get("IMG");
        Image img=imageIcon.getImage();
        int width=imageIcon.getIconWidth(),height=imageIcon.getIconHeight();
        Panel panel=new Panel();
        // A width or height of zero or less, as getIconWidth reports for an icon that has not
        // loaded, makes the BufferedImage constructor throw IllegalArgumentException.
        BufferedImage bi=new BufferedImage(width, height,BufferedImage.TYPE_INT_RGB);
        Graphics2D g2D=bi.createGraphics();
        g2D.drawImage(img,0,0,panel);
        ByteArrayOutputStream os=new ByteArrayOutputStream();
        // A write failure leaves os empty, and a SerialBlob failure leaves img unset; both are
        // ignored, so the component is still inserted.
        try {
          ImageIO.write(bi, "jpg", os);
        } catch (IOException e) {
        }
        byte[] data=os.toByteArray();
        try {
          Blob blob=new SerialBlob(data);
          composant_p.setImg(blob);
        } catch (SQLException e1) {
        }
      }
    hibernateComposant_PDao.insertComposant_P(composant_p);

    }

    // Returns either the existing code or the new one, and the value alone does not tell the
    // caller which.
    return(ecc);
  }

/**
 * @param values Map
 * @param bc int
 * @return String
 */
  private String isHeatBridgeInProjectTable(Map<String,Object> values,int bc) {
    // First finds an entry whose names, U value, base and ref all match, then checks that its code
    // agrees with the requested one at every position whose bit is set in bc.
    String res=isHeatBridgeInProjectTable(values);
    String[]refs=null;
    int ii;
    String componentCode=values.get("A")+","+values.get("B")+","+values.get("C")+","+values.get("D")+","+values.get("E");
    int bcter=0;
    int cter=0;
    if (componentCode==null) return(null);
    if (values==null) return(null);
    if (res==null) return(null);
    String[]cc=componentCode.split(",");
    refs=res.split(",");
    for (ii=0;ii<5;ii++) {
      // Bit ii of bc selects code position ii; e.g. bc 7 checks A, B and C, so a request of
      // 4,2,1,9,9 against a found 4,2,1,0,0 gives bcter 3 and cter 3, and the found code is kept.
      if ((bc&(int)Math.pow(2,ii))==(int)Math.pow(2,ii)) {
        bcter++;
        if (cc[ii].equals(refs[ii])) cter++;
      }
    }
    // One mismatched selected position discards the match.
    if (bcter!=cter) res=null;
    return(res);
  }

/**
 * @param values Map
 * @return String
 */
  private String isHeatBridgeInProjectTable(Map<String,Object> values) {
    // Searches only the components that share the first two code parts, A and B, as returned by
    // the component list of Ecad2007.getDMpr_Comp().
    String res=null;
    int cter=0;
    String componentCode=values.get("A")+","+values.get("B")+","+values.get("C")+","+values.get("D")+","+values.get("E");
    if (componentCode==null) return(res);
    String[]cc=componentCode.split(",");

    Object[][] composants=Ecad2007.getDMpr_Comp().getComponents(cc[0]+","+cc[1]);

    if (composants==null) return(res);
    for (int ii=0;ii<composants.length;ii++) {
      cter=0;
      // equals is called on the stored element, so a null in column 0, 1, 2, 3, 6 or 8 throws
      // NullPointerException; a null map value simply fails to match.
      if (composants[ii][0].equals(values.get("NOM_GE"))) cter++;
      if (composants[ii][1].equals(values.get("NOM_FR"))) cter++;
      if (composants[ii][2].equals(values.get("NOM_IT"))) cter++;
      if (composants[ii][3].equals(values.get("NOM_EN"))) cter++;
      // U values are compared as exact doubles, so a value of 1.2 does not match a stored
      // 1.2000001.
      if (globals.getDoubleValue(composants[ii][4])==globals.getDoubleValue(values.get("U_C"))) cter++;
      if (composants[ii][6].equals(values.get("BASE"))) cter++;
      if (composants[ii][8].equals(values.get("REF"))) cter++;

      // U value is field 4; base and ref come from columns 6 and 8.
      if (cter==7) { // all seven fields match
        // Columns 15 to 19 of the matching entry are joined with commas into the same form as
        // componentCode, so the caller can compare them part by part.
        res=composants[ii][15].toString()+",";
        res=res+composants[ii][16].toString()+",";
        res=res+composants[ii][17].toString()+",";
        res=res+composants[ii][18].toString()+",";
        res=res+composants[ii][19].toString();
        // The first full match wins; later entries are not examined.
        break;
      }
    }


    return(res);
  }

/**
 * @param table String
 * @param values String[]
 */
//INSERT BIBLIOTECA TABLE
  public void insertRowIntoWindowBibl(String table, String[] values) {
    // Only the four name entries are defaulted to -; other entries are read directly, so m1_ver
    // needs at least 13 values and the other tables 11.
    String sql1 = "", sql2 = "";
    boolean b_tmp=false;
    errorCode=0;
    for(int ii=0;ii<4;ii++) if(values[ii]==null) values[ii]="-";

    // table must match in lowercase exactly; an unknown name does nothing.
    if (table.equals("m1_ver")) {
      sql1 = "SELECT * FROM M1_VER WHERE ";
      // Single quotes are doubled so a name with an apostrophe stays inside its SQL literal, e.g.
      // l'eau is written as l''eau.
      sql1 = sql1 + "NOM_AL='" + values[0].replaceAll("[']", "''") + "' AND ";
      sql1 = sql1 + "NOM_FR='" + values[1].replaceAll("[']", "''") + "' AND ";
      sql1 = sql1 + "NOM_IT='" + values[2].replaceAll("[']", "''") + "' AND ";
      sql1 = sql1 + "NOM_EN='" + values[3].replaceAll("[']", "''") + "' AND ";
      sql1 = sql1 + "UU=" + globals.getFloatValue(values[4]) + " and ";
      sql1 = sql1 + "GG=" + globals.getFloatValue(values[5]) + " and ";
      sql1 = sql1 + "TT=" + globals.getFloatValue(values[6]) + " and ";
      sql1 = sql1 + "AA=" + globals.getFloatValue(values[7]) + " and ";
      // String.valueOf turns a null provref into the text null before quoting.
      sql1 = sql1 + "provref='" + String.valueOf(values[11]).replaceAll("[']", "''") + "'";
      List<M1_ver> m1= hibernateM1_verDao.getM1_verList(sql1);
      // A null result and an empty list both mean no identical row was found, so the insert
      // proceeds; any match skips it.
      b_tmp = (m1 == null) ? true : false;
      if (m1 != null && m1.size() == 0) {b_tmp = true;}
      if (b_tmp){
        M1_ver m1_ver = new M1_ver();
        m1_ver.setNom_ge(values[0]);
        m1_ver.setNom_fr(values[1]);
        m1_ver.setNom_it(values[2]);
        m1_ver.setNom_en(values[3]);
        m1_ver.setUu(globals.getFloatValue(values[4]));
        m1_ver.setGg(globals.getFloatValue(values[5]));
        m1_ver.setTt(globals.getFloatValue(values[6]));
        m1_ver.setAa(globals.getFloatValue(values[7]));
        m1_ver.setProvref(values[11]);
        m1_ver.setRef(values[12]);
        hibernateM1_verDao.insertM1_ver(m1_ver);
      }
    } else if (table.equals("m2_cad")) {
      sql1 = "SELECT * FROM M2_CAD WHERE ";
      sql1 = sql1 + "NOM_AL='" + values[0].replaceAll("[']", "''") + "' AND ";
      sql1 = sql1 + "NOM_FR='" + values[1].replaceAll("[']", "''") + "' AND ";
      sql1 = sql1 + "NOM_IT='" + values[2].replaceAll("[']", "''") + "' AND ";
      sql1 = sql1 + "NOM_EN='" + values[3].replaceAll("[']", "''") + "' AND ";
      sql1 = sql1 + "UU=" + globals.getFloatValue(values[4]) + " and ";
      sql1 = sql1 + "FF=" + globals.getFloatValue(values[5]) + " and ";
      sql1 = sql1 + "provref='" + String.valueOf(values[9]).replaceAll("[']", "''") + "'";
      List<M2_cad> m2= hibernateM2_cadDao.getM2_cadList(sql1);
      b_tmp = (m2 == null) ? true : false;
      if (m2 != null && m2.size() == 0) {b_tmp = true;}
      if (b_tmp) {
        M2_cad m2_cad = new M2_cad();
        m2_cad.setNom_ge(values[0]);
        m2_cad.setNom_fr(values[1]);
        m2_cad.setNom_it(values[2]);
        m2_cad.setNom_en(values[3]);
        // The stored values come from globals.getFloat, while the duplicate query used
        // getFloatValue.
        m2_cad.setUu(globals.getFloat(values[4]));
        m2_cad.setFf(globals.getFloat(values[5]));
        m2_cad.setProvref(values[9]);
        m2_cad.setRef(values[10]);
        hibernateM2_cadDao.insertM2_cad(m2_cad);
      }
    } else if (table.equals("m3_voil")) {
      sql1 = "SELECT * FROM M3_VOIL WHERE ";
      sql1 = sql1 + "NOM_AL='" + values[0].replaceAll("[']", "''") + "' AND ";
      sql1 = sql1 + "NOM_FR='" + values[1].replaceAll("[']", "''") + "' AND ";
      sql1 = sql1 + "NOM_IT='" + values[2].replaceAll("[']", "''") + "' AND ";
      sql1 = sql1 + "NOM_EN='" + values[3].replaceAll("[']", "''") + "' AND ";
      sql1 = sql1 + "FC=" + globals.getFloatValue(values[4]) + " and ";
      sql1 = sql1 + "FA=" + globals.getFloatValue(values[5]) + " and ";
      sql1 = sql1 + "provref='" + String.valueOf(values[9]).replaceAll("[']", "''") + "'";
      List<M3_voil> m3= hibernateM3_voilDao.getM3_voilList(sql1);
      b_tmp = (m3 == null) ? true : false;
      if (m3 != null && m3.size() == 0) {b_tmp = true;}
      if (b_tmp) {
        M3_voil m3_voil = new M3_voil();
        m3_voil.setNom_ge(values[0]);
        m3_voil.setNom_fr(values[1]);
        m3_voil.setNom_it(values[2]);
        m3_voil.setNom_en(values[3]);
        m3_voil.setFc(globals.getFloat(values[4]));
        m3_voil.setFa(globals.getFloat(values[5]));
        m3_voil.setProvref(values[9]);
        m3_voil.setRef(values[10]);
        hibernateM3_voilDao.insertM3_voil(m3_voil);
      }
    } else if (table.equals("m6_icl")) {
      sql1 = "SELECT * FROM M6_ICL WHERE ";
      sql1 = sql1 + "NOM_AL='" + values[0].replaceAll("[']", "''") + "' AND ";
      sql1 = sql1 + "NOM_FR='" + values[1].replaceAll("[']", "''") + "' AND ";
      sql1 = sql1 + "NOM_IT='" + values[2].replaceAll("[']", "''") + "' AND ";
      sql1 = sql1 + "NOM_EN='" + values[3].replaceAll("[']", "''") + "' AND ";
      sql1 = sql1 + "UU=" + globals.getFloatValue(values[4]) + " and ";
      // m6_icl matches on the SRC text in values[5] instead of a second number.
      sql1 = sql1 + "SRC='" + String.valueOf(values[5]).replaceAll("[']", "''") + "' and ";
      sql1 = sql1 + "provref='" + String.valueOf(values[9]).replaceAll("[']", "''") + "'";
      List<M6_icl> m6= hibernateM6_iclDao.getM6_iclList(sql1);
      b_tmp = (m6 == null) ? true : false;
      if (m6 != null && m6.size() == 0) {b_tmp = true;}
      if (b_tmp) {
        M6_icl m6_icl = new M6_icl();
        m6_icl.setNom_ge(values[0]);
        m6_icl.setNom_fr(values[1]);
        m6_icl.setNom_it(values[2]);
        m6_icl.setNom_en(values[3]);
        m6_icl.setUu(globals.getFloat(values[4]));
        m6_icl.setSrc(values[5]);
        m6_icl.setProvref(values[9]);
        m6_icl.setRef(values[10]);
        hibernateM6_iclDao.insertM6_icl(m6_icl);
      }
    }
  }

/**
 * @return boolean
 */
  public boolean deleteTable() {
    boolean res=false;
    String [] TName = {"M1_VER","M2_CAD","M3_VOIL","MATERIALS","M6_ICL","COMPOSANT_M","COMPOSANT_P","COMPOSANT_W"};
    // Each DAO delete runs whatever the earlier ones returned; the result is true if any of them
    // reports a positive count.
    boolean b_tmp=  hibernateM1_verDao.deleteM1_ver() > 0? true : false;
    if (b_tmp) res = true;
    b_tmp=  hibernateM2_cadDao.deleteM2_cad() > 0? true : false;
    if (b_tmp) res = true;
    b_tmp=  hibernateM3_voilDao.deleteM3_voil() > 0? true : false;
    if (b_tmp) res = true;
    b_tmp=  hibernateMaterialsDao.deleteMaterials() > 0? true : false;
    if (b_tmp) res = true;
    b_tmp=  hibernateM6_iclDao.deleteM6_icl() > 0? true : false;
    if (b_tmp) res = true;
    b_tmp=  hibernateComposant_MDao.deleteComposant_M() > 0? true : false;
    if (b_tmp) res = true;
    b_tmp=  hibernateComposant_WDao.deleteComposant_W() > 0? true : false;
    if (b_tmp) res = true;
    b_tmp=  hibernateComposant_PDao.deleteComposant_P() > 0? true : false;
    if (b_tmp) res = true;
    return res;
  }

/**
 * @param composant_w Composant_W
 * @return boolean
 */
  public boolean updateComponentWindowTable(Composant_W composant_w) {
    boolean res=false;

    // true only when the DAO reports a positive count of updated rows.
    res=hibernateComposant_WDao.updateComposant_WByRef(composant_w)>0;

    return(res);
  }

}
