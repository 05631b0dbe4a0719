/*
 * Loads material catalogue data from local Hibernate tables, the private material database or
 * manufacturer sources, and writes rows or lists of refs back to the M4_USR, M4_FAB and MatDb
 * stores. Every constructor records the source, table and requested columns and then calls jbInit.
 * jbInit reshapes the column list to NOM, the requested columns, POSITION and REF, and builds SQL.
 * It then fills short display rows in vector (or in the four vectorm16 lists for M16_FEN) and full
 * rows keyed by REF, with roots in dirmap and sub-refs of the form "a,b" in datamap. Callers read
 * the results and errorCode through the getters once construction ends. The insert, update and
 * delete methods act on the tables directly; only the list form of deleteRowsFromBibl and the
 * MATDB path of deleteEmptyDirsFromBibl also prune the loaded maps.
 */
package selvelix;

import com.caucho.hessian.client.HessianConnectionException;
import com.caucho.hessian.client.HessianProxyFactory;
import com.caucho.hessian.client.HessianRuntimeException;

import core.Config;
import core.MatDbOrg;
import core.MaterialsDbOrg;
import core.ext.domain.Fabricant;
import core.hibernate.cat.dao.HibernateM1_verDao;
import core.hibernate.cat.dao.HibernateM2_cadDao;
import core.hibernate.cat.dao.HibernateM3_voilDao;
import core.hibernate.cat.dao.HibernateM4_matDao;
import core.hibernate.cat.dao.HibernateM6_iclDao;
import core.hibernate.usrcat.M4_UsrDao;
import core.hibernate.usrcat.dao.HibernateM4_FabDao;
import core.hibernate.usrcat.dao.HibernateM4_UsrDao;
import core.hibernate.usrcat.dao.HibernateMatDbDao;
import core.hibernate.usrcat.db.M4_Fab;
import core.hibernate.usrcat.db.M4_MatDb;
import core.hibernate.usrcat.db.M4_Usr;
import core.remote.ManufacturerService;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Each instance is a one-time snapshot: only the constructors call jbInit, and none of the write
 * methods reloads, so a new instance is needed to see table changes in vector or the maps.
 */
public class DB_cat {

	Config conf = null;
	Globals globals = null;
	/**
	 * Source selector: "int" reads the local table named by tableName. Any other value reads
	 * manufacturer data, and jbInit only does that when the licence level is above zero and
	 * autoconnect is set.
	 */
	String ie;
	/**
	 * Short display rows, one String[] per catalogue line in load order, for single-table and
	 * manufacturer loads; the last two slots of each row are POSITION and REF.
	 */
	Vector<String[]> vector; // table complète
	/**
	 * Four short-row lists for M16_FEN, indexed 0 to 3 for the M1_VER, M2_CAD, M3_VOIL and M6_ICL
	 * groups in that order.
	 */
	Vector[] vectorm16; // table complète

	/**
	 * Full rows for sub-refs (a REF with a part after the comma), keyed by the whole REF text,
	 * such as "12,3".
	 */
	Map<String, String[]> datamap; // contient les matériaux (des dernières
								   // colonnes)

	Map<String, MatDbOrg> m_matDbOrg; // contient les MatDbOrg des matériaux
									  // (key=ref)

	Map<String, int[]> m_matDbRefs; // contient les indices des matériaux
									// "simple" (key=ref,values=[ii,jj])

	Map[] datamapm16; // contient les matériaux (des dernières colonnes)
	/**
	 * Full rows for root refs, keyed by REF. For the fabricant-library load it also holds one
	 * short row per manufacturer, keyed by its root id.
	 */
	Map<String, String[]> dirmap; // contient les matériaux (tableau des
								  // différents nom des matériaux, leurs origines
								  // et leurs comportement dynamiques)

	Map[] dirmapm16;
	/**
	 * Scratch row shared by every loading loop. Each iteration assigns a new array before storing
	 * it, so rows already added are never overwritten.
	 */
	String[] row;
	String[] rowfen;
	String[] rowcad;
	String[] rowvoil;
	String[] rowicl;

	/**
	 * When false, the second pass stores no full rows for M4_MAT or M16_FEN, leaving their maps
	 * empty. M4_MAT also skips its full query, while M16_FEN still runs it.
	 */
	boolean b_reload = true;

	/**
	 * Window-group and M4_MAT DAOs are created on first use in jbInit and kept in fields, so the
	 * full-column pass reuses the ones opened for the short rows.
	 */
	HibernateM1_verDao hb_m1;
	HibernateM2_cadDao hb_m2;
	HibernateM3_voilDao hb_m3;
	HibernateM4_matDao hb_m4;
	HibernateM6_iclDao hb_m6;
	/**
	 * Results of the short-row query and of the full-column query. The M4_USR and MATDB branches
	 * use local lists of the same name instead.
	 */
	List<Object[]> list = null;
	List<Object[]> listEx = null;
	protected String tableName;
	/**
	 * Column names after jbInit reshapes them to NOM, the requested columns, POSITION and REF. For
	 * M16_FEN this field is switched to each group's list in turn while loading.
	 */
	protected String[] columnNames;
	/**
	 * Requested columns for manufacturer data, extended in the same way to NOM ... POSITION, REF.
	 * The manufacturer loops fill slots 0 to 4 by fixed index rather than by looking up these
	 * names.
	 */
	protected String[] columnNamesExt;
	/**
	 * Per-group column lists for M16_FEN, taken from columnNamesAsMap under the keys m1_ver,
	 * m2_cad, m3_voil and m6_icl and then rebuilt with NOM first and POSITION, REF last.
	 */
	protected String[] cn_ver;
	protected String[] cn_cad;
	protected String[] cn_voil;
	protected String[] cn_icl;
	/**
	 * Column lists per window group. When this map is set, jbInit takes the grouped path instead
	 * of using columnNames.
	 */
	protected HashMap<String, String[]> columnNamesAsMap;
	ArrayList<String> al_fabErrors = new ArrayList<String>(10);

	int lan = 1;
	/**
	 * Column counts kept in step with columnNames, columnNamesExt and the DAO's full column list;
	 * numcol changes as jbInit moves from group to group.
	 */
	int numcol = 0;
	int numcolext = 0;
	int numColFull = 0;
	/**
	 * Set to 1 after a failed load or a failed M4_Usr or M4_MatDb insert or update, and to 0 when
	 * a write method starts. errorMessage holds only the first line of a short-row loading
	 * exception.
	 */
	int errorCode = 0;
	String errorMessage = "";

	/**
	 * Loads with no table, columns or source set. Exceptions that escape jbInit are printed and
	 * swallowed, without touching errorCode.
	 */
	public DB_cat() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shorthand for an internal ("int") load of the given table and columns.
	 */
	public DB_cat(String table, String[] columnNames) {
		try {
			ie = "int";
			tableName = table;
			this.columnNames = columnNames;
			numcol = columnNames.length;
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Sends the column list to columnNames for "int" and to columnNamesExt otherwise. Exceptions
	 * that escape jbInit go to Ecad2007.trace and leave errorCode unchanged.
	 */
	public DB_cat(String i_e, String table, String[] columnNames) {
		try {
			ie = i_e;
			tableName = table;
			if (ie.equals("int")) {
				this.columnNames = columnNames;
				numcol = columnNames.length;
			} else {
				columnNamesExt = columnNames;
				numcolext = columnNames.length;
			}
			jbInit();
		} catch (Exception ex) {
			Ecad2007.trace(ex);
		}
	}

	/**
	 * Same as the three-argument form, with b_reload deciding whether the full-column pass stores
	 * rows.
	 */
	public DB_cat(String i_e, String table, String[] columnNames, boolean b_reload) {
		try {
			ie = i_e;
			tableName = table;
			this.b_reload = b_reload;
			if (ie.equals("int")) {
				this.columnNames = columnNames;
				numcol = columnNames.length;
			} else {
				columnNamesExt = columnNames;
				numcolext = columnNames.length;
			}
			jbInit();
		} catch (Exception ex) {
			Ecad2007.trace(ex);
		}
	}

	/**
	 * Grouped-columns form. The map is kept only when ie is "int"; otherwise jbInit runs the plain
	 * path with no columns at all.
	 */
	public DB_cat(String i_e, String table, HashMap<String, String[]> columnNamesAsMap) {
		try {
			ie = i_e;
			tableName = table;
			if (ie.equals("int")) {
				this.columnNamesAsMap = columnNamesAsMap;
			}
			jbInit();
		} catch (Exception ex) {
			Ecad2007.trace(ex);
		}
	}

	/**
	 * Loads in three stages: reshape the column names and build SQL, read short rows for display,
	 * then read full rows into the ref-keyed maps. When ie is not "int", it builds both kinds of
	 * row from manufacturer data instead. A failure in the short-row stage sets errorCode and
	 * errorMessage and skips the full stage.
	 */
	private void jbInit() throws Exception {
		globals = new Globals();
		// Config is read from the file named by the conf.file.name system property; its properties
		// section supplies lan, autoconnect and url.
		conf = new Config(System.getProperty("conf.file.name"));
		String[] array = null;
		String[] arrayext = null;
		String sql = "";
		String sqlver = "";
		String sqlcad = "";
		String sqlvoil = "";
		String sqlicl = "";
		String sqlCatFull = "";
		String sqlverFull = "";
		String sqlcadFull = "";
		String sqlvoilFull = "";
		String sqliclFull = "";
		String sqlTemp = "";
		// All containers are recreated here, so every instance starts empty. Slots 0 to 3 of the
		// m16 arrays are the four window groups.
		vector = new Vector<String[]>(100);
		datamap = new HashMap<String, String[]>(100);
		m_matDbOrg = new HashMap<String, MatDbOrg>(100);
		m_matDbRefs = new HashMap<String, int[]>(100);
		dirmap = new HashMap<String, String[]>(20);
		vectorm16 = new Vector[4];
		datamapm16 = new HashMap[4];
		dirmapm16 = new HashMap[4];
		for (int cter = 0; cter < 4; cter++) {
			vectorm16[cter] = new Vector<String[]>(100);
			datamapm16[cter] = new HashMap<String, String[]>(100);
			dirmapm16[cter] = new HashMap<String, String[]>(20);
		}

		String temp = "";

		// construction de la liste des colonnes à charger dans
		// columnsNames à
		// partir de HashMap<String, ArrayList<String>> columnNamesAsMap
		if (columnNamesAsMap == null) {
			// The list is only extended when it does not already end in REF, so a list that is
			// already reshaped is left as it is.
			if (numcol > 0) {
				if (!columnNames[numcol - 1].equals("REF")) {
					int startPos = 0;
					// A first column starting with NOM_ is left out of the copy. Slot 0 is then
					// set from lan below, so for lan 0 to 3 whatever sat in slot 0 is replaced by
					// that language's name column.
					if (columnNames[0].indexOf("NOM_") == 0) {
						startPos = 1;
						array = new String[numcol + 2];
					} else {
						array = new String[numcol + 2];
					}
					for (int cter = startPos; cter < numcol; cter++) {
						array[cter] = columnNames[cter];
					}
					// lan 0, 1, 2 and 3 pick NOM_AL, NOM_FR, NOM_IT and NOM_EN as the column read
					// into NOM; any other value leaves slot 0 as copied.
					switch (conf.getPropertyInt("properties", "lan")) {
					case 0:
						array[0] = "NOM_AL";
						break;
					case 1:
						array[0] = "NOM_FR";
						break;
					case 2:
						array[0] = "NOM_IT";
						break;
					case 3:
						array[0] = "NOM_EN";
						break;
					}
					// Example with lan 1: {NOM_FR, LAMBDA, SRC} becomes array {NOM_FR, LAMBDA,
					// SRC, POSITION, REF} and columnNames {NOM, LAMBDA, SRC, POSITION, REF}.
					array[numcol] = "POSITION";
					array[numcol + 1] = "REF";
					columnNames = new String[numcol + 2];
					columnNames[0] = "NOM";
					for (int cter = 1; cter < array.length; cter++) {
						if (array[cter] != null) {
							columnNames[cter] = array[cter];
						}
					}
					// M16_FEN counts one column fewer, so the SQL loop below stops before REF,
					// which is then appended by hand. Other tables count both new columns, giving
					// 5 in the example above.
					if (tableName.equals("M16_FEN")) {
						numcol++;
					} else {
						numcol += 2;
					}
				}
				// colonnes externes : ajout des deux colonnes
				// POSITION et REF
			} else if (numcolext > 0) {
				// External columns get the same NOM ... POSITION, REF shape but no language
				// column, because manufacturer rows are built in Java and not by SQL.
				int startPos = 0;
				if (columnNamesExt[0].indexOf("NOM_") == 0) {
					startPos = 1;
					arrayext = new String[numcolext + 2];
				} else {
					arrayext = new String[numcolext + 2];
				}
				for (int cter = startPos; cter < numcolext; cter++) {
					arrayext[cter] = columnNamesExt[cter];
				}
				arrayext[numcolext] = "POSITION";
				arrayext[numcolext + 1] = "REF";
				columnNamesExt = new String[numcolext + 2];
				columnNamesExt[0] = "NOM";
				for (int cter = 1; cter < arrayext.length; cter++) {
					if (arrayext[cter] != null) {
						columnNamesExt[cter] = arrayext[cter];
					}
				}
				numcolext = columnNamesExt.length;
			}

			// construction de la requete (sql)
			temp = ",";
			// NOM gets a leading space for root rows (REF without a comma) that have a POSITION;
			// the loading loops later move that space to the end as a marker. lref is the integer
			// before the comma, so REF "12,3" and REF "12" both sort under 12. MATDB builds no
			// SQL.
			if (ie.equals("int") && (tableName.compareTo("") != 0) && !tableName.equals("MATDB")) {
				sqlTemp = "SELECT DISTINCT CASE WHEN LOCATE(',',REF)=0 and POSITION != '' THEN ' ' || " + array[0] + " ELSE " + array[0] + " END AS NOM,";
				for (int cter = 1; cter < numcol; cter++) {
					sqlTemp = sqlTemp + " " + columnNames[cter] + temp;
				}
				if (tableName.equals("M16_FEN")) {
					sqlTemp = sqlTemp + " REF,";
				}
				sqlTemp = sqlTemp + " CAST(CASE WHEN LOCATE(',',REF)=0 THEN REF ELSE SUBSTR(REF,1,LOCATE(',',REF)-1) END AS INTEGER) AS lref ";
				// The full query lists 27 columns in the fixed order that the MATDB and M4_USR
				// full rows also use. It ends with POSITION and REF, so the second pass can key
				// each row by its last column.
				if (tableName.equals("M4_MAT") || tableName.equals("M4_USR")) {
					sql = sql + sqlTemp + " FROM " + tableName + " ORDER BY lref,ref";
					sqlTemp = "SELECT NOM_AL, NOM_FR, NOM_IT, NOM_EN, ";
					sqlTemp = sqlTemp + "GG, ALPHA, LAMBDA, CC, DD, VMIN, VMAX, H2O, POROSITE, EPAISSEUR, NRE, CO2, UBP, ";
					sqlTemp = sqlTemp + "SRC, SRCECO, PATTERN, DTSTART, DTSTOP, UPDT, RES, FLAGS, POSITION, REF";
					sqlCatFull = sqlCatFull + sqlTemp + " FROM " + tableName;
				} else if (tableName.equals("M16_FEN")) {
					sql = sqlTemp;
					sql = sql + "FROM " + tableName + " ORDER BY lref,ref";
					sqlCatFull = "SELECT NOM_FR, NOM_AL, NOM_IT, NOM_EN, GG, ALPHA, LAMBDA, CC, DD, VMIN, VMAX, H2O, POROSITE, EPAISSEUR, NRE, CO2, UBP, ";
					sqlCatFull = sqlCatFull + "SRC, SRCECO, POSITION, REF FROM " + tableName;
				}
			}
		} else {
			// Grouped path: any group missing from the map stays null here.
			cn_ver = columnNamesAsMap.get("m1_ver");
			cn_cad = columnNamesAsMap.get("m2_cad");
			cn_voil = columnNamesAsMap.get("m3_voil");
			cn_icl = columnNamesAsMap.get("m6_icl");
			String nom = "";
			switch (conf.getPropertyInt("properties", "lan")) {
			case 0:
				nom = "NOM_AL";
				break;
			case 1:
				nom = "NOM_FR";
				break;
			case 2:
				nom = "NOM_IT";
				break;
			case 3:
				nom = "NOM_EN";
				break;
			}
			// Each group's list is grown by two slots and rebuilt as NOM, its own columns,
			// POSITION and REF, then cloned into its cn_* field; columnNames is reused as scratch
			// between groups. Example: m3_voil {NOM_FR, FC, FA} gives numcol 5 and cn_voil {NOM,
			// FC, FA, POSITION, REF}.
			for (int ii = 0; ii < 4; ii++) {
				int startPos = 0;
				if ((ii == 0) && (cn_ver != null)) {
					numcol = cn_ver.length + 2;
					if (!cn_ver[numcol - 3].equals("REF"))
						columnNames = new String[numcol];
					if (cn_ver[0].indexOf("NOM_") == 0) {
						startPos = 1;
					}
					for (int cter = startPos; cter < (numcol - 2); cter++) {
						columnNames[cter] = cn_ver[cter];
					}
				} else if ((ii == 1) && (cn_cad != null)) {
					numcol = cn_cad.length + 2;
					if (!cn_cad[numcol - 3].equals("REF"))
						columnNames = new String[numcol];
					if (cn_cad[0].indexOf("NOM_") == 0) {
						startPos = 1;
					}
					for (int cter = startPos; cter < (numcol - 2); cter++) {
						columnNames[cter] = cn_cad[cter];
					}
				} else if ((ii == 2) && (cn_voil != null)) {
					numcol = cn_voil.length + 2;
					if (!cn_voil[numcol - 3].equals("REF"))
						columnNames = new String[numcol];
					if (cn_voil[0].indexOf("NOM_") == 0) {
						startPos = 1;
					}
					for (int cter = startPos; cter < (numcol - 2); cter++) {
						columnNames[cter] = cn_voil[cter];
					}
				} else if ((ii == 3) && (cn_icl != null)) {
					numcol = cn_icl.length + 2;
					if (!cn_icl[numcol - 3].equals("REF"))
						columnNames = new String[numcol];
					if (cn_icl[0].indexOf("NOM_") == 0) {
						startPos = 1;
					}
					for (int cter = startPos; cter < (numcol - 2); cter++) {
						columnNames[cter] = cn_icl[cter];
					}
				}

				columnNames[0] = "NOM";
				columnNames[numcol - 2] = "POSITION";
				columnNames[numcol - 1] = "REF";
				if (ii == 0) {
					cn_ver = columnNames.clone();
				} else if (ii == 1) {
					cn_cad = columnNames.clone();
				} else if (ii == 2) {
					cn_voil = columnNames.clone();
				} else if (ii == 3) {
					cn_icl = columnNames.clone();
				}
			}

			// numcol now matches the list of the last group handled.
			numcol = columnNames.length;
			temp = ",";

			if (ie.equals("int")) {
				// rref is the integer after the comma, or 0 without one. Ordering by lref and then
				// rref puts "2,9" before "2,10", where a text sort would not.
				if (tableName.equals("M4_MAT") || tableName.equals("M4_FAB")) {
					sqlTemp = "SELECT DISTINCT CASE WHEN LOCATE(',',REF)=0 and POSITION != '' THEN ' ' || " + nom + " ELSE " + nom + " END AS NOM,";
					for (int cter = 1; cter < numcol; cter++) {
						sqlTemp = sqlTemp + " " + columnNames[cter] + temp;
					}
					sqlTemp = sqlTemp + " CAST(CASE WHEN LOCATE(',',REF)=0 THEN REF ELSE SUBSTR(REF,1,LOCATE(',',REF)-1) END AS INTEGER) AS lref ";
					sqlTemp = sqlTemp + " CAST(CASE WHEN LOCATE(',',REF)=0 THEN 0 ELSE SUBSTR(REF,LOCATE(',',REF)+1) END AS INTEGER) AS rref";
					sql = sql + sqlTemp + " FROM " + tableName + " ORDER BY lref,rref";
					sqlTemp = "SELECT DISTINCT NOM_AL, NOM_FR, NOM_IT, NOM_EN, ";
					sqlTemp = sqlTemp + "GG, ALPHA, LAMBDA, CC, DD, VMIN, VMAX, H2O, POROSITE, EPAISSEUR, NRE, CO2, UBP, ";
					sqlTemp = sqlTemp + "SRC, SRCECO, PATTERN, DTSTART, DTSTOP, UPDT, RES, FLAGS, POSITION, REF";
					sqlCatFull = sqlCatFull + sqlTemp + " FROM " + tableName;
				} else if (tableName.equals("M16_FEN")) {
					// For the window groups the space prefix marks every root row, whatever its
					// POSITION. Each group's query then lists its cn_* columns after NOM, and
					// those already end with POSITION and REF.
					sqlTemp = "SELECT CASE WHEN LOCATE(',',REF)=0 THEN ' ' || " + nom + " ELSE " + nom + " END AS NOM,";
					if (cn_ver != null) {
						sqlver = sqlTemp;
						for (int cter = 1; cter < cn_ver.length; cter++) {
							sqlver = sqlver + cn_ver[cter] + temp;
						}
					}
					if (cn_cad != null) {
						sqlcad = sqlTemp;
						for (int cter = 1; cter < cn_cad.length; cter++) {
							sqlcad = sqlcad + cn_cad[cter] + temp;
						}
					}
					if (cn_voil != null) {
						sqlvoil = sqlTemp;
						for (int cter = 1; cter < cn_voil.length; cter++) {
							sqlvoil = sqlvoil + cn_voil[cter] + temp;
						}
					}
					if (cn_icl != null) {
						sqlicl = sqlTemp;
						for (int cter = 1; cter < cn_icl.length; cter++) {
							sqlicl = sqlicl + cn_icl[cter] + temp;
						}
					}
					sqlTemp = " CAST(CASE WHEN LOCATE(',',REF)=0 THEN REF ELSE SUBSTR(REF,1,LOCATE(',',REF)-1) END AS INTEGER) AS lref,";
					sqlTemp = sqlTemp + " CAST(CASE WHEN LOCATE(',',REF)=0 THEN '0' ELSE SUBSTR(REF,LOCATE(',',REF)+1) END AS INTEGER) AS rref";
					sqlver = sqlver + sqlTemp + " FROM M1_VER ORDER BY lref,rref";
					sqlcad = sqlcad + sqlTemp + " FROM M2_CAD ORDER BY lref,rref";
					sqlvoil = sqlvoil + sqlTemp + " FROM M3_VOIL ORDER BY lref,rref";
					sqlicl = sqlicl + sqlTemp + " FROM M6_ICL ORDER BY lref,rref";

					// Each full query lists the names, the group's own value columns, the dates
					// and REF. REF is repeated as ref2, so the last column of every full row is
					// the ref used as the map key.
					sqlTemp = "SELECT NOM_AL,NOM_FR,NOM_IT,NOM_EN, ";
					if (cn_ver != null)
						sqlverFull = sqlTemp + "UU,GG,TT,AA,";
					if (cn_cad != null)
						sqlcadFull = sqlTemp + "UU,FF,";
					if (cn_voil != null)
						sqlvoilFull = sqlTemp + "FC,FA,";
					if (cn_icl != null)
						sqliclFull = sqlTemp + "UU,SRC,";

					if (tableName.equals("M16_FEN")) {
						sqlTemp = "DTSTART,DTSTOP,UPDT,REF,REF as ref2";
					} else {
						sqlTemp = "DTSTART,DTSTOP,UPDT,REF,POSITION,REF";
					}
					sqlverFull = sqlverFull + sqlTemp + " FROM M1_VER";
					sqlcadFull = sqlcadFull + sqlTemp + " FROM M2_CAD";
					sqlvoilFull = sqlvoilFull + sqlTemp + " FROM M3_VOIL";
					sqliclFull = sqliclFull + sqlTemp + " FROM M6_ICL";
				}
			}
		}

		// Short-row stage, internal sources only.
		if (ie.equals("int")) {
			try {
				if (tableName.equals("M4_USR")) {
					HibernateM4_UsrDao hb_m4_usr = null;
					if (Globals.int_ver < 510)
						hb_m4_usr = new HibernateM4_UsrDao("enercad.cfg.xml");
					else
						hb_m4_usr = new HibernateM4_UsrDao("enercad_h2.cfg.xml");

					// Rows come back as Object[] and are read by index, so their values must
					// follow columnNames order.
					List<Object[]> list = hb_m4_usr.getM4_UsrList(columnNames, sql);
					Iterator<Object[]> iterator = list.iterator();
					numcol = columnNames.length;
					while (iterator.hasNext()) {
						Object[] objects = iterator.next();
						row = new String[numcol];
						// Column 0 is not trimmed, so its leading-space marker survives until the
						// swap below. Null values become empty strings.
						for (int ii = 0; ii < numcol; ii++) {
							if (objects[ii] != null) {
								if (objects[ii] instanceof String)
									row[ii] = (ii == 0) ? (String) objects[ii] : ((String) objects[ii]).trim();
								else
									row[ii] = objects[ii].toString();
							} else
								row[ii] = "";
						}

						// A missing or blank POSITION is shown as "-".
						if (row[numcol - 2] == null) {
							row[numcol - 2] = "-";
						}
						if (row[numcol - 2].trim().equals("")) {
							row[numcol - 2] = "-";
						}

						// A leading space, the root marker from the SQL, is moved to the end: "
						// Wall" becomes "Wall " and other names are only trimmed. The name must
						// not be empty for substring(0, 1).
						if (!(row[0].substring(0, 1).indexOf(" ") == -1)) {
							row[0] = row[0].trim() + " ";
						} else {
							row[0] = row[0].trim();
						}

						vector.add(row);
					}
				} else if (tableName.equals("MATDB")) {
					// MATDB short rows are built from M4_MatDb objects by column name; a column
					// with no matching case stays null. EPAISSEUR is ep divided by 10, so 50 gives
					// 5, and the name comes from Globals.getMatDbNom with ep.
					List<M4_MatDb> list = Ecad2007.getPrivateMatDb();
					Iterator<M4_MatDb> iterator = list.iterator();
					numcol = columnNames.length;
					while (iterator.hasNext()) {
						M4_MatDb matDb = iterator.next();
						row = new String[numcol];

						double ep = matDb.getEp();
						row[0] = Globals.getMatDbNom(matDb.getNom(), ep, 1d);
						for (int ii = 1; ii < (numcol - 2); ii++) {
							if (columnNames[ii].equals("GG")) {
								row[ii] = Globals.getStringValue(matDb.getGg());
							} else if (columnNames[ii].equals("ALPHA")) {
								row[ii] = Globals.getStringValue(matDb.getAlpha());
							} else if (columnNames[ii].equals("LAMBDA")) {
								row[ii] = Globals.getStringValue(matDb.getLamda());
							} else if (columnNames[ii].equals("CC")) {
								row[ii] = Globals.getStringValue(matDb.getCc());
							} else if (columnNames[ii].equals("DD")) {
								row[ii] = Globals.getStringValue(matDb.getRho());
							} else if (columnNames[ii].equals("VMIN")) {
								row[ii] = Globals.getStringValue(matDb.getVmin());
							} else if (columnNames[ii].equals("VMAX")) {
								row[ii] = Globals.getStringValue(matDb.getVmax());
							} else if (columnNames[ii].equals("H2O")) {
								row[ii] = Globals.getStringValue(matDb.getH2o());
							} else if (columnNames[ii].equals("POROSITE")) {
								row[ii] = Globals.getStringValue(matDb.getPor());
							} else if (columnNames[ii].equals("EPAISSEUR")) {
								row[ii] = Globals.getStringValue(ep / 10d);
							} else if (columnNames[ii].equals("NRE")) {
								row[ii] = Globals.getStringValue(matDb.getNre());
							} else if (columnNames[ii].equals("CO2")) {
								row[ii] = Globals.getStringValue(matDb.getCo2());
							} else if (columnNames[ii].equals("UBP")) {
								row[ii] = Globals.getStringValue(matDb.getUbp());
							} else if (columnNames[ii].equals("SRC")) {
								row[ii] = Globals.getStringValue(matDb.getSrcPI());
							} else if (columnNames[ii].equals("SRCECO")) {
								row[ii] = Globals.getStringValue(matDb.getSrceco());
							} else if (columnNames[ii].equals("PATTERN")) {
								row[ii] = matDb.getPattern();
							}
						}

						// POSITION and REF fill the last two slots, matching the reshaped column
						// list.
						row[numcol - 2] = matDb.getPos();
						row[numcol - 1] = matDb.getRef();

						if (!(row[0].substring(0, 1).indexOf(" ") == -1)) {
							row[0] = row[0].trim() + " ";
						} else {
							row[0] = row[0].trim();
						}

						vector.add(row);
					}
				}

				// M4_MAT reads a single list. M16_FEN reads each group in order, and the loop
				// stops at the first group with no column list, so the groups after it are not
				// read.
				if (tableName.equals("M4_MAT") || tableName.equals("M16_FEN")) {
					for (int ii = 0; ii < 4; ii++) {
						if (tableName.equals("M4_MAT") && (ii > 0)) {
							break;
						} else {
							Iterator<Object[]> it_row = null;
							if (tableName.equals("M4_MAT") && (ii == 0)) {
								if (hb_m4 == null) {
									hb_m4 = new HibernateM4_matDao();
								}
								list = hb_m4.getM4_matListBySql(sql);
							} else if (tableName.equals("M16_FEN")) {
								if ((ii == 0) && (cn_ver != null)) {
									columnNames = cn_ver.clone();
									if (hb_m1 == null) {
										hb_m1 = new HibernateM1_verDao();
									}
									list = hb_m1.getM1_verListBySql(sqlver);
								} else if ((ii == 1) && (cn_cad != null)) {
									columnNames = cn_cad.clone();
									if (hb_m2 == null) {
										hb_m2 = new HibernateM2_cadDao();
									}
									list = hb_m2.getM2_cadListBySql(sqlcad);
								} else if ((ii == 2) && (cn_voil != null)) {
									columnNames = cn_voil.clone();
									numcol = columnNames.length;
									if (hb_m3 == null) {
										hb_m3 = new HibernateM3_voilDao();
									}
									list = hb_m3.getM3_voilListBySql(sqlvoil);
								} else if ((ii == 3) && (cn_icl != null)) {
									columnNames = cn_icl.clone();
									if (hb_m6 == null) {
										hb_m6 = new HibernateM6_iclDao();
									}
									list = hb_m6.getM6_iclListBySql(sqlicl);
								} else {
									break;
								}
							}

							// numcol follows the current group's list so each row matches it. Null
							// values stay null here rather than becoming empty strings, except
							// POSITION, which becomes "-".
							numcol = columnNames.length;
							it_row = list.iterator();
							while (it_row.hasNext()) {
								Object[] objects = it_row.next();

								row = new String[numcol];
								for (int cter = 0; cter < numcol; cter++) {
									if (objects[cter] != null) {
										row[cter] = (cter == 0) ? Globals.getStringValue(objects[cter]) : Globals.getStringValue(objects[cter]).trim();
									}
								}

								if (row[numcol - 2] == null) {
									row[numcol - 2] = "-";
								}
								if (row[numcol - 2].trim().equals("")) {
									row[numcol - 2] = "-";
								}

								if (!(row[0].substring(0, 1).indexOf(" ") == -1)) {
									row[0] = row[0].trim() + " ";
								} else {
									row[0] = row[0].trim();
								}

								// Rows go to the vectorm16 slot of their group for M16_FEN and to
								// vector for M4_MAT.
								if (tableName.equalsIgnoreCase("M16_FEN")) {
									if ((ii == 0) && (cn_ver != null)) {
										vectorm16[0].addElement(row);
									}
									if ((ii == 1) && (cn_cad != null)) {
										vectorm16[1].addElement(row);
									}
									if ((ii == 2) && (cn_voil != null)) {
										vectorm16[2].addElement(row);
									}
									if ((ii == 3) && (cn_icl != null)) {
										vectorm16[3].addElement(row);
									}
								} else if (tableName.equalsIgnoreCase("M4_MAT")) {
									vector.addElement(row);
								}
							}
						}
					}
				}
			} catch (Throwable ex) {
				// Any Throwable while reading short rows, Errors included, sets errorCode 1 and
				// keeps the first line of the message. The method then returns before the full
				// pass, so the maps stay empty.
				errorCode = 1;
				if (ex.getMessage() != null) {
					String[] msg = ex.getMessage().split("\\n");
					if (msg.length > 0)
						errorMessage = msg[0];
				}
				return;
			}

			// Second pass: full rows keyed by REF. Iteration 0 serves the single tables and
			// iterations 1 to 3 only matter for M16_FEN; M4_MAT and M4_USR return at iteration 1.
			for (int ii = 0; ii < 4; ii++) {
				Iterator<Object[]> itEx = null;
				if (tableName.equals("M4_MAT") && (ii == 0) && b_reload) {
					if (hb_m4 == null) {
						hb_m4 = new HibernateM4_matDao();
					}
					listEx = hb_m4.getM4_matListBySql(sqlCatFull);
					// The DAO reports the column list of the full query, and its length sets
					// numColFull below.
					columnNames = hb_m4.getColumnNames();
				} // IL S'AGIT DE LA TABLE MatDb
				else if (tableName.equals("MATDB") && (ii == 0)) {
					List<M4_MatDb> list = Ecad2007.getPrivateMatDb();
					Iterator<M4_MatDb> iterator = list.iterator();
					while (iterator.hasNext()) {
						M4_MatDb m4_matDb = iterator.next();

						MatDbOrg matDbOrg = m4_matDb.getMatDbOrg();

						// 27 fields in the same order as the full SQL column list, ending with
						// POSITION and REF, with EPAISSEUR again divided by 10.
						row = new String[] { m4_matDb.getNom_al(), m4_matDb.getNom_fr(), m4_matDb.getNom_it(), m4_matDb.getNom_en(), Globals.getStringValue(m4_matDb.getGg()), Globals.getStringValue(m4_matDb.getAlpha()), Globals.getStringValue(m4_matDb.getLamda()), Globals.getStringValue(m4_matDb.getCc()), Globals.getStringValue(m4_matDb.getRho()), Globals.getStringValue(m4_matDb.getVmin()),
								Globals.getStringValue(m4_matDb.getVmax()), Globals.getStringValue(m4_matDb.getH2o()), Globals.getStringValue(m4_matDb.getPor()), Globals.getStringValue(m4_matDb.getEp() / 10d),
								Globals.getStringValue(m4_matDb.getNre()), Globals.getStringValue(m4_matDb.getCo2()), Globals.getStringValue(m4_matDb.getUbp()), m4_matDb.getSrcPI(),
								m4_matDb.getSrceco(), m4_matDb.getPattern(), Globals.getStringValue(m4_matDb.getDtstart()),
								Globals.getStringValue(m4_matDb.getDtstop()), Globals.getStringValue(m4_matDb.getUpdt()), m4_matDb.getRes(), Globals.getStringValue(m4_matDb.getFlags()), m4_matDb.getPos(), m4_matDb.getRef() };
						for (int cter = 0; cter < row.length; cter++) {
							if (row[cter] != null)
								row[cter] = row[cter].trim();
						}

						String ref = m4_matDb.getRef();

						// Any REF with a comma after its first character goes to datamap, "7,0"
						// included; only refs without a comma go to dirmap.
						if (ref.indexOf(",") > 0) {
							datamap.put(ref, row);
						} else
							dirmap.put(ref, row);

						// The MatDbOrg is stored for every ref, root or not.
						m_matDbOrg.put(ref, matDbOrg);
					}
				} // IL S'AGIT DE LA TABLE M4_USR
				else if (tableName.equals("M4_USR") && (ii == 0)) {
					M4_UsrDao m4_usrDao = null;
					if (Globals.int_ver < 510)
						m4_usrDao = new HibernateM4_UsrDao("enercad.cfg.xml");
					else
						m4_usrDao = new HibernateM4_UsrDao("enercad_h2.cfg.xml");
					List<M4_Usr> list = m4_usrDao.getM4_UsrList();
					Iterator<M4_Usr> iterator = list.iterator();
					while (iterator.hasNext()) {
						M4_Usr m4_usr = iterator.next();
						row = new String[] { m4_usr.getNom_al(), m4_usr.getNom_fr(), m4_usr.getNom_it(), m4_usr.getNom_en(), Globals.getStringValue(m4_usr.getGg()), Globals.getStringValue(m4_usr.getAlpha()), Globals.getStringValue(m4_usr.getLamda()), Globals.getStringValue(m4_usr.getCc()), Globals.getStringValue(m4_usr.getRho()), Globals.getStringValue(m4_usr.getVmin()),
								Globals.getStringValue(m4_usr.getVmax()), Globals.getStringValue(m4_usr.getH2o()), Globals.getStringValue(m4_usr.getPor()), Globals.getStringValue(m4_usr.getEp()),
								Globals.getStringValue(m4_usr.getNre()), Globals.getStringValue(m4_usr.getCo2()), Globals.getStringValue(m4_usr.getUbp()), m4_usr.getSrc(), m4_usr.getSrceco(),
								m4_usr.getPattern(), Globals.getStringValue(m4_usr.getDtstart()), Globals.getStringValue(m4_usr.getDtstop()), Globals.getStringValue(m4_usr.getUpdt()),
								m4_usr.getRes(), Globals.getStringValue(m4_usr.getFlags()), m4_usr.getPos(), m4_usr.getRef() };
						for (int cter = 0; cter < row.length; cter++) {
							if (row[cter] != null)
								row[cter] = row[cter].trim();
						}
						// rref is the integer after the comma, and 0 or no comma means a root.
						// Example: "5,2" goes to datamap, while "5" and "5,0" go to dirmap.
						int rref = 0;
						String ref = m4_usr.getRef().trim();
						if (ref.indexOf(',') == -1)
							rref = 0;
						else
							rref = Globals.getIntValue(ref.substring(ref.indexOf(',') + 1));
						if (rref != 0)
							datamap.put(ref, row);
						else
							dirmap.put(ref, row);
					}
				} else if (tableName.equals("M16_FEN")) {
					// One full query per window group. A group with no column list ends jbInit
					// here, because nothing follows this loop.
					if ((ii == 0) && (cn_ver != null)) {
						if (hb_m1 == null) {
							hb_m1 = new HibernateM1_verDao();
						}
						listEx = hb_m1.getM1_verListBySql(sqlverFull);
						columnNames = hb_m1.getColumnNames();
					} else if ((ii == 1) && (cn_cad != null)) {
						if (hb_m2 == null) {
							hb_m2 = new HibernateM2_cadDao();
						}
						listEx = hb_m2.getM2_cadListBySql(sqlcadFull);
						columnNames = hb_m2.getColumnNames();
					} else if ((ii == 2) && (cn_voil != null)) {
						if (hb_m3 == null) {
							hb_m3 = new HibernateM3_voilDao();
						}
						listEx = hb_m3.getM3_voilListBySql(sqlvoilFull);
						columnNames = hb_m3.getColumnNames();
					} else if ((ii == 3) && (cn_icl != null)) {
						if (hb_m6 == null) {
							hb_m6 = new HibernateM6_iclDao();
						}
						listEx = hb_m6.getM6_iclListBySql(sqliclFull);
						columnNames = hb_m6.getColumnNames();
					} else {
						return;
					}
				} else if ((tableName.equals("M4_MAT") || tableName.equals("M4_USR")) && (ii > 0)) {
					// M4_MAT and M4_USR need only iteration 0.
					return;
				}

				if (tableName.equals("M4_MAT") || tableName.equals("M16_FEN")) {
					if (b_reload) {
						// The width of a full row comes from the DAO's column list for this query,
						// not from the requested columns.
						numColFull = columnNames.length;
						columnNames = new String[numColFull];
						itEx = listEx.iterator();
						while (itEx.hasNext()) {
							Object[] objects = itEx.next();

							row = new String[numColFull];
							for (int cter = 0; cter < numColFull; cter++) {
								Object object = objects[cter];
								row[cter] = Globals.getStringValue(object).trim();
							}
							int rref = 0;
							// The last column is REF, or its copy ref2 for the window groups, and
							// gives the map key.
							temp = row[numColFull - 1];
							if (temp.indexOf(',') == -1)
								rref = 0;
							else
								rref = Globals.getIntValue(temp.substring(temp.indexOf(',') + 1));
							// Sub-refs go to datamap and roots to dirmap, or to the group's
							// datamapm16 and dirmapm16 slot for M16_FEN.
							if (rref != 0) {
								if ((tableName.equals("M4_MAT") || !ie.equals("int"))) {
									datamap.put(temp, row);
								} else if (tableName.equals("M16_FEN")) {
									if ((ii == 0) && (cn_ver != null)) {
										datamapm16[0].put(temp, row);
									}
									if ((ii == 1) && (cn_cad != null)) {
										datamapm16[1].put(temp, row);
									}
									if ((ii == 2) && (cn_voil != null)) {
										datamapm16[2].put(temp, row);
									}
									if ((ii == 3) && (cn_icl != null)) {
										datamapm16[3].put(temp, row);
									}
								}
							} else {
								if ((tableName.equals("M4_MAT") || !ie.equals("int"))) {
									dirmap.put(temp, row);
								} else if (tableName.equals("M16_FEN")) {
									if ((ii == 0) && (cn_ver != null)) {
										dirmapm16[0].put(temp, row);
									} else if ((ii == 1) && (cn_cad != null)) {
										dirmapm16[1].put(temp, row);
									} else if ((ii == 2) && (cn_voil != null)) {
										dirmapm16[2].put(temp, row);
									} else if ((ii == 3) && (cn_icl != null)) {
										dirmapm16[3].put(temp, row);
									}
								}
							}
						}
					}
				}
			}
		} else if (Ecad2007.getLicenseLevel() > 0L) {
			// Manufacturer data needs autoconnect above zero. Globals.int_ver then picks the
			// source: a remote Hessian service below 510, the local fabricant library from 510 to
			// 514, and nothing from 515 on.
			conf = new Config(System.getProperty("conf.file.name"));
			int autoconnect = conf.getPropertyInt("properties", "autoconnect");
			if (autoconnect > 0) {
				if (Globals.int_ver < 510) {
					String url = conf.getPropertyString("properties", "url", new String[] { "ext" });

					// The service endpoint is built from the host configured as url in the
					// properties section.
					String http = "http://" + url + "/EcadFab/fabs/ManufacturerService";
					try {
						HessianProxyFactory factory = new HessianProxyFactory();
						ManufacturerService manufacturerService = (ManufacturerService) factory.create(ManufacturerService.class, http);
						List<Fabricant> fabricants = manufacturerService.getAllFabricants();
						// Entries are keyed by {coderef, valid} and ordered by
						// FabricantComparator. Entries whose valid flag is not "y" sort after
						// the valid ones.
						TreeMap<String[], Fabricant> tm = new TreeMap<String[], Fabricant>(new FabricantComparator());

						// Only Fabricant instances are kept. Two entries with the same coderef and
						// the same validity compare as equal, so the later one replaces the
						// earlier in the TreeMap.
						for (int ii = 0; ii < fabricants.size(); ii++) {
							Object object = fabricants.get(ii);
							if (object instanceof Fabricant) {
								Fabricant fabricant = (Fabricant) object;
								String[] cr = { fabricant.getCoderef(), fabricant.getValid() };
								tm.put(cr, fabricant);
							}
						}

						// alext lists the requested external columns; each short-row slot below is
						// filled only when its column was requested.
						ArrayList<String> alext = new ArrayList<String>(numcolext);
						for (int ii = 0; ii < numcolext; ii++) {
							alext.add(columnNamesExt[ii]);
						}
						String[] columnNamesFullExt = { "NOM_AL", "NOM_FR", "NOM_IT", "NOM_EN", "GG", "ALPHA", "LAMBDA", "CC", "DD", "VMIN", "VMAX", "H2O", "POROSITE", "EPAISSEUR", "NRE", "CO2", "UBP", "SRC", "SRCECO", "PATTERN", "DTSTART", "DTSTOP", "UPDT", "RES", "FLAGS", "POSITION", "REF" };
						int numcolfullext = columnNamesFullExt.length;
						ArrayList<String> alfullext = new ArrayList<String>(numcolfullext);
						// alfullext gets only the first numcolext names of the 27-name list. With
						// five external columns it holds NOM_AL through GG, so all four name slots
						// are filled.
						for (int ii = 0; ii < numcolext; ii++) {
							alfullext.add(columnNamesFullExt[ii]);
						}
						int ii = 0;
						// Iteration follows the comparator order: valid entries first, each group
						// by numeric ref.
						Iterator<Fabricant> iterator = tm.values().iterator();
						while (iterator.hasNext()) {
							Fabricant fabricant = iterator.next();
							if (fabricant != null) {
								ii++;
								// Short row: NOM, LAMBDA (default "0"), SRC, POSITION (default
								// "-") and REF in slots 0 to 4.
								row = new String[numcolext];
								if (alext.contains("NOM"))
									row[0] = fabricant.getNom();
								if (alext.contains("LAMBDA"))
									row[1] = Globals.getStringValue(fabricant.getLambda(), "0");
								if (alext.contains("SRC"))
									row[2] = Globals.getStringValue(fabricant.getSrc()).trim();
								if (alext.contains("POSITION"))
									row[3] = Globals.getStringValue(fabricant.getPos(), "-").trim();
								String coderef = fabricant.getCoderef().trim();
								if (alext.contains("REF"))
									row[4] = coderef;
								vector.addElement(row);

								// Full row in columnNamesFullExt order. VMIN and VMAX come from
								// getMymin and getMymax, DD from getRho and EPAISSEUR from getDd.
								row = new String[numcolfullext];

								if (alfullext.contains("NOM_AL"))
									row[0] = fabricant.getNom_al();
								if (alfullext.contains("NOM_FR"))
									row[1] = fabricant.getNom_fr();
								if (alfullext.contains("NOM_IT"))
									row[2] = fabricant.getNom_it();
								if (alfullext.contains("NOM_EN"))
									row[3] = fabricant.getNom_en();
								row[4] = Globals.getStringValue(fabricant.getGg(), "0");
								row[5] = Globals.getStringValue(fabricant.getAlpha(), "0");
								row[6] = Globals.getStringValue(fabricant.getLambda(), "0");
								row[7] = Globals.getStringValue(fabricant.getCc(), "0");
								row[8] = Globals.getStringValue(fabricant.getRho(), "0");
								row[9] = Globals.getStringValue(fabricant.getMymin(), "0");
								row[10] = Globals.getStringValue(fabricant.getMymax(), "0");
								row[11] = Globals.getStringValue(fabricant.getH2o(), "0");
								row[12] = Globals.getStringValue(fabricant.getPor(), "0");
								row[13] = Globals.getStringValue(fabricant.getDd(), "0");
								row[14] = Globals.getStringValue(fabricant.getNre(), "0");
								row[15] = Globals.getStringValue(fabricant.getCo2(), "0");
								row[16] = Globals.getStringValue(fabricant.getUbp(), "0");
								row[17] = Globals.getStringValue(fabricant.getSrc());
								row[18] = Globals.getStringValue(fabricant.getSrceco());
								row[19] = Globals.getStringValue(fabricant.getPattern());
								row[20] = Globals.getStringValue(fabricant.getDtstart());
								row[21] = Globals.getStringValue(fabricant.getDtstop());
								row[22] = Globals.getStringValue(fabricant.getUpdt());
								row[23] = Globals.getStringValue(fabricant.getRes());
								row[24] = Globals.getStringValue(fabricant.getFlags(), "0");
								row[25] = Globals.getStringValue(fabricant.getPos(), "-").trim();
								row[26] = coderef;

								// A coderef is a root when it has no second part or the second
								// part is the text "0": "14" and "14,0" go to dirmap, "14,3" to
								// datamap.
								String[] cr = coderef.split(",");
								String rref = "0";
								if (cr.length > 1)
									rref = cr[1];
								if (rref.equals("0"))
									dirmap.put(coderef, row);
								else
									datamap.put(coderef, row);
							}
						}

						// Reached only when the whole fetch and build succeeded.
						errorCode = 0;
					} catch (HessianRuntimeException hrex) {
						// Hessian, URL and null-pointer failures set errorCode 1 and print the
						// message. Any other exception type propagates to the constructor's catch.
						errorCode = 1;
						Globals.println("selvelix.DB_cat hrex: " + hrex.getMessage());
					} catch (HessianConnectionException hcex) {
						errorCode = 1;
						Globals.println("selvelix.DB_cat hcex: " + hcex.getMessage());
					} catch (MalformedURLException murlex) {
						errorCode = 1;
						Globals.println("selvelix.DB_cat murlex: " + murlex.getMessage());
					} catch (NullPointerException npex) {
						errorCode = 1;
						Globals.println("selvelix.DB_cat npex: " + npex.getMessage());
					}
				} else if ((Globals.int_ver >= 510) && (Globals.int_ver < 515)) {
					// Each MaterialsDbOrg holds directories indexed by ii (refs, positions, names,
					// types), and for each directory parallel arrays indexed by thickness jj.
					Map<String, MaterialsDbOrg> library = new HashMap<String, MaterialsDbOrg>(30);
					library = Ecad2007.getFabLibrary();
					if (library != null) {
						Iterator<MaterialsDbOrg> it_mat = library.values().iterator();
						while (it_mat.hasNext()) {
							MaterialsDbOrg materialsDbOrg = it_mat.next();
							// The language is set before any name array of this library is read.
							materialsDbOrg.setLanguage(Ecad2007.getCodeLan());
							String[] dirrefs = materialsDbOrg.getDirRef();
							String[] dirpos = materialsDbOrg.getDirPos();

							// on compte le nombre de "btk" puisque le
							// fabricant peut donner 100% de matériaux
							// "btk"
							int cter_btk = 0;
							int dir_size = dirrefs.length;

							for (int ii = 0; ii < dir_size; ii++) {
								if (!(materialsDbOrg.getType()[ii].equals("simple"))) {
									cter_btk++;
									continue; // on ne garde pas ces
												// matériaux (btk)
								}
								String nom = materialsDbOrg.getNom()[ii];

								// processus selon liste "root"
								row = new String[numcolext];
								row[0] = nom;
								row[3] = dirpos[ii];
								row[4] = dirrefs[ii];
								vector.addElement(row);
								row = new String[27];
								row[0] = Globals.getStringValue(materialsDbOrg.getNom_al()[ii], nom);
								row[1] = Globals.getStringValue(materialsDbOrg.getNom_fr()[ii], nom);
								row[2] = Globals.getStringValue(materialsDbOrg.getNom_it()[ii], nom);
								row[3] = Globals.getStringValue(materialsDbOrg.getNom_en()[ii], nom);
								row[25] = dirpos[ii];
								row[26] = dirrefs[ii];
								dirmap.put(dirrefs[ii], row);

								// processus selon liste details
								int dim = materialsDbOrg.getRef()[ii].length; // nombre d'épaisseurs connues
								for (int jj = 0; jj < dim; jj++) {
									row = new String[numcolext];

									// ep is the stored value divided by 10, and the name shows
									// ep*10 in mm. Stored 5 gives ep 0.5 and "Name 5.0 mm"; stored
									// 120 gives ep 12 and "Name 120 mm"; 0 leaves the bare name.
									double ep = (materialsDbOrg.getEp()[ii][jj]) / 10D;
									if (ep == 0)
										row[0] = nom;
									else if (ep < 1D)
										row[0] = String.format(new Locale("GB"), "%s %.1f mm", nom, ep * 10D);
									else
										row[0] = String.format(new Locale("GB"), "%s %.0f mm", nom, ep * 10D);
									// Slot 1 holds ep with one decimal and a trailing space, slot
									// 2 lambda with three decimals, slot 3 the directory ref as
									// POSITION and slot 4 the thickness ref.
									row[1] = String.format(new Locale("GB"), "%.1f ", ep);
									row[2] = String.format(new Locale("GB"), "%.3f", materialsDbOrg.getLambda()[ii][jj]);
									row[3] = dirrefs[ii];
									row[4] = Globals.getStringValue(materialsDbOrg.getRef()[ii][jj]).trim();
									vector.addElement(row);

									// The full row's four names get the same thickness suffix as
									// the short row, and numeric fields default to "0".
									row = new String[27];

									nom = Globals.getStringValue(materialsDbOrg.getNom()[ii]);
									row[0] = Globals.getStringValue(materialsDbOrg.getNom_al()[ii], nom);
									row[1] = Globals.getStringValue(materialsDbOrg.getNom_fr()[ii], nom);
									row[2] = Globals.getStringValue(materialsDbOrg.getNom_it()[ii], nom);
									row[3] = Globals.getStringValue(materialsDbOrg.getNom_en()[ii], nom);
									if (ep > 0) {
										if (ep < 1D) {
											row[0] = String.format(new Locale("GB"), "%s %.1f mm", row[0], ep * 10D);
											row[1] = String.format(new Locale("GB"), "%s %.1f mm", row[1], ep * 10D);
											row[2] = String.format(new Locale("GB"), "%s %.1f mm", row[2], ep * 10D);
											row[3] = String.format(new Locale("GB"), "%s %.1f mm", row[3], ep * 10D);
										} else {
											row[0] = String.format(new Locale("GB"), "%s %.0f mm", row[0], ep * 10D);
											row[1] = String.format(new Locale("GB"), "%s %.0f mm", row[1], ep * 10D);
											row[2] = String.format(new Locale("GB"), "%s %.0f mm", row[2], ep * 10D);
											row[3] = String.format(new Locale("GB"), "%s %.0f mm", row[3], ep * 10D);
										}
									}
									row[4] = Globals.getStringValue(materialsDbOrg.getGG()[ii][jj], "0");
									row[5] = Globals.getStringValue(materialsDbOrg.getAlpha()[ii][jj], "0");
									row[6] = Globals.getStringValue(materialsDbOrg.getLambda()[ii][jj], "0");
									row[7] = Globals.getStringValue(materialsDbOrg.getCC()[ii][jj], "0");
									row[8] = Globals.getStringValue(materialsDbOrg.getRho()[ii][jj], "0");
									row[9] = Globals.getStringValue(materialsDbOrg.getVmin()[ii][jj], "0");
									row[10] = Globals.getStringValue(materialsDbOrg.getVmax()[ii][jj], "0");
									row[11] = Globals.getStringValue(materialsDbOrg.getH2o()[ii][jj], "0");
									row[12] = Globals.getStringValue(materialsDbOrg.getPor()[ii][jj], "0");
									row[13] = Globals.getStringValue(materialsDbOrg.getEp()[ii][jj] / 10D, "0");
									row[14] = Globals.getStringValue(materialsDbOrg.getNre()[ii][jj], "0");
									row[15] = Globals.getStringValue(materialsDbOrg.getCo2()[ii][jj], "0");
									row[16] = Globals.getStringValue(materialsDbOrg.getUbp()[ii][jj], "0");
									// SRC is the library's company name, or its key when the name
									// is null.
									row[17] = materialsDbOrg.getCompanyNamePI();
									if (row[17] == null)
										row[17] = materialsDbOrg.getKey();
									row[18] = Globals.getStringValue(materialsDbOrg.getSrceco()[ii][jj]);
									row[19] = Globals.getStringValue(materialsDbOrg.getPattern()[ii][jj]);
									row[20] = Globals.getStringValue(materialsDbOrg.getDtstart()[ii][jj]);
									row[21] = Globals.getStringValue(materialsDbOrg.getDtstop()[ii][jj]);
									row[22] = Globals.getStringValue(materialsDbOrg.getUpdt()[ii][jj]);
									row[23] = Globals.getStringValue(materialsDbOrg.getRes()[ii][jj]);
									row[24] = Globals.getStringValue(materialsDbOrg.getFlags()[ii][jj], "0");
									row[25] = Globals.getStringValue(materialsDbOrg.getPos()[ii][jj], "-").trim();
									row[26] = Globals.getStringValue(materialsDbOrg.getRef()[ii][jj]).trim();
									// Each thickness row is a sub-ref in datamap, and m_matDbRefs
									// maps the same ref to {ii, jj} so its entry in the
									// MaterialsDbOrg arrays can be found. A repeated ref keeps the
									// last row and indices.
									datamap.put(row[26], row);

									m_matDbRefs.put(row[26], new int[] { ii, jj });
								}
							}

							// si les matériaux ne sont pas tous de type btk, on
							// ajoute le fabricant
							if (cter_btk != dir_size) {
								// The manufacturer row is added after its directories and
								// materials, with POSITION "-" and the root id as REF, and goes
								// into dirmap as a short row. An empty directory list counts as
								// all btk (0 equals 0), so it gets no manufacturer row.
								row = new String[numcolext];
								row[0] = materialsDbOrg.getCompanyNamePI();
								row[3] = "-";
								row[4] = materialsDbOrg.getRootId();
								vector.addElement(row);
								dirmap.put(row[4], row);
							} else
								Globals.println("Fabricant \"" + materialsDbOrg.getCompanyNamePI() + "\" ne contient que des matériaux \"btk\".");
						}
					}
				}
			}
		}
	}

	/**
	 * After the validity test, keys are ordered by the integer before the comma and then the one
	 * after it, with a missing part counting as 0. So "3,10" sorts after "3,9", and "3" equals
	 * "3,0". Arguments that are not String[] compare as equal.
	 */
	class FabricantComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			int res = 0;

			if ((o1 instanceof String[]) && (o2 instanceof String[])) {
				String[] cr1 = (String[]) o1;
				String[] cr2 = (String[]) o2;
				// An entry whose valid flag is not "y" sorts after every valid entry.
				if (!(Globals.getStringValue(cr1[1]).equals("y")) && Globals.getStringValue(cr2[1]).equals("y"))
					return 1;
				if (!(Globals.getStringValue(cr2[1]).equals("y")) && Globals.getStringValue(cr1[1]).equals("y"))
					return -1;

				String[] ref1 = cr1[0].split(",");
				int[] iref1 = { Globals.getIntValue(ref1[0]), 0 };
				if (ref1.length > 1)
					iref1[1] = Globals.getIntValue(ref1[1]);

				String[] ref2 = cr2[0].split(",");
				int[] iref2 = { Globals.getIntValue(ref2[0]), 0 };
				if (ref2.length > 1)
					iref2[1] = Globals.getIntValue(ref2[1]);

				if (iref1[0] > iref2[0])
					res = 1;
				else if (iref1[0] == iref2[0]) {
					if (iref1[1] > iref2[1])
						res = 1;
					else if (iref1[1] == iref2[1])
						res = 0;
					else
						res = -1;
				} else
					res = -1;
			}

			return res;
		}

		public boolean equals(Object obj) {
			return super.equals(obj);
		}
	}

	/**
	 * Updates by ref: the stored row with the same ref supplies the id, so the update targets that
	 * row. A null ref does nothing and leaves errorCode 0. Only M4_Usr and M4_MatDb report
	 * failure, when the DAO returns 0 or less. The loaded maps are not changed.
	 */
	public void updateRowInBibl(Object object) {
		errorCode = 0;
		String ref = "";
		if (object instanceof M4_Usr) {
			M4_UsrDao hb_M4UsrDao = null;
			if (Globals.int_ver < 510)
				hb_M4UsrDao = new HibernateM4_UsrDao("enercad.cfg.xml");
			else
				hb_M4UsrDao = new HibernateM4_UsrDao("enercad_h2.cfg.xml");
			M4_Usr m4_usr = (M4_Usr) object;
			ref = m4_usr.getRef();
			if (ref != null) {
				M4_Usr prev_m4_usr = hb_M4UsrDao.getM4_Usr(ref);
				m4_usr.setId(prev_m4_usr.getId());
				errorCode = (hb_M4UsrDao.updateM4_Usr(m4_usr) > 0 ? 0 : 1);
			}
		} else if (object instanceof M4_Fab) {
			HibernateM4_FabDao hb_M4FabDao = new HibernateM4_FabDao();
			M4_Fab m4_fab = (M4_Fab) object;
			ref = m4_fab.getRef();
			if (ref != null) {
				M4_Fab prev_m4_fab = hb_M4FabDao.getM4_Fab(ref);
				m4_fab.setId(prev_m4_fab.getId());
				hb_M4FabDao.updateM4_Fab(m4_fab);
			}
		} else if (object instanceof M4_MatDb) {
			HibernateMatDbDao hb_MatDbDao = new HibernateMatDbDao();
			M4_MatDb matDb = (M4_MatDb) object;
			ref = matDb.getRef();
			if (ref != null) {
				M4_MatDb prev_matDb = hb_MatDbDao.getMatDb(ref);
				matDb.setId(prev_matDb.getId());
				errorCode = hb_MatDbDao.updateMatDb(matDb) > 0 ? 0 : 1;
			}
		}
	}

	/**
	 * Supprime les références racine (répertoires) qui ne sont plus
	 * utilisées par aucun matériau.
	 */
	public void deleteEmptyDirsFromBibl() {
		// Column list for the M4_USR and M4_FAB queries; the MATDB branch builds its own.
		String sql = "select ID,";
		sql += "NOM_FR,NOM_AL,NOM_IT,NOM_EN,";
		sql += "GG,ALPHA,LAMBDA,CC,DD,VMIN,VMAX,H2O,POROSITE,";
		sql += "EPAISSEUR,NRE,CO2,UBP,SRC,SRCECO,PATTERN,";
		sql += "DTSTART,DTSTOP,UPDT,RES,FLAGS,POSITION,REF";
		String[][] ref_sql = null;
		int dim = 0;
		errorCode = 0;
		Object hb_m4_dao = null;
		if (tableName.equals("M4_USR")) {
			if (Globals.int_ver < 510)
				hb_m4_dao = new HibernateM4_UsrDao("enercad.cfg.xml");
			else
				hb_m4_dao = new HibernateM4_UsrDao("enercad_h2.cfg.xml");
		} else if (tableName.equals("MATDB")) {
			hb_m4_dao = new HibernateMatDbDao();
		}

		if (hb_m4_dao instanceof HibernateMatDbDao) {
			// Roots are the rows whose REF has no comma.
			sql = "select ID,MAT,REM,POSITION,REF, CASE WHEN LOCATE(',',REF)=0 THEN ref END as subref from " + tableName;
			sql += " where LOCATE(',',REF)=0";
			List<M4_MatDb> list = ((HibernateMatDbDao) hb_m4_dao).executeQuery(sql);

			dim = list.size();
			ref_sql = new String[2][dim];
			ArrayList<String> al_matdb = new ArrayList<String>();
			for (int cter = 0; cter < dim; cter++) {
				M4_MatDb m4_matDb = list.get(cter);
				ref_sql[0][cter] = m4_matDb.getRef();
				String lit = quoteLiteral(ref_sql[0][cter]);
				// For each root the query returns the text "0" only when no sub-ref and no
				// POSITION contains the root's text; any sub-ref match gives "1". LOCATE tests
				// containment, not equality. quoteLiteral doubles quotes so the ref fits inside
				// the quoted literal.
				ref_sql[1][cter] = "select CASE WHEN count(CASE WHEN LOCATE('" + lit + "',REF)!=0 THEN ref END) = 0 then ";
				ref_sql[1][cter] += "cast(count(CASE WHEN LOCATE('" + lit + "',POSITION)!=0 THEN POSITION END) as char)";
				ref_sql[1][cter] += " else '1' end as subref ";
				ref_sql[1][cter] += "from " + tableName + " where (LOCATE(',',REF)!=0 and LOCATE('" + lit + "',REF)!=0) or LOCATE('" + lit + "',POSITION)!=0";

				List<String> ll = ((HibernateMatDbDao) hb_m4_dao).executeQuery(ref_sql[1][cter], new String[] { "SUBREF" });
				String tmp = ll.get(0);
				// First pass: each empty root is deleted as soon as it is found, and the list is
				// then reset for the next root.
				if (tmp.equals("0")) {
					al_matdb.add(ref_sql[0][cter]);
				}
				((HibernateMatDbDao) hb_m4_dao).deleteMatDb(al_matdb);
				al_matdb = new ArrayList<String>();
			}

			// The second pass reruns the same queries after the first deletions. A root whose only
			// use was the POSITION of a removed root can now count 0; such roots are deleted
			// together and dropped from dirmap and m_matDbOrg.
			for (int cter = 0; cter < dim; cter++) {
				List<String> ll = ((HibernateMatDbDao) hb_m4_dao).executeQuery(ref_sql[1][cter], new String[] { "SUBREF" });
				String tmp = ll.get(0);
				if (tmp.equals("0"))
					al_matdb.add(ref_sql[0][cter]);
			}

			if (al_matdb.size() > 0) {
				((HibernateMatDbDao) hb_m4_dao).deleteMatDb(al_matdb);
				for (int ii = 0; ii < al_matdb.size(); ii++) {
					String ref = al_matdb.get(ii);
					dirmap.remove(ref);
					m_matDbOrg.remove(ref);
				}
			}
		} else if (hb_m4_dao instanceof HibernateM4_FabDao) {
			// Same two passes for M4_FAB, deleting each empty root at once; the loaded maps are
			// not updated here.
			sql += ",CASE WHEN LOCATE(',',REF)=0 THEN ref END as subref from " + tableName;
			sql += " where LOCATE(',',REF)=0";
			List<M4_Fab> list = ((HibernateM4_FabDao) hb_m4_dao).executeQuery(sql);
			list = ((HibernateM4_FabDao) hb_m4_dao).executeQuery(sql);

			dim = list.size();
			ref_sql = new String[2][dim];
			for (int cter = 0; cter < dim; cter++) {
				M4_Fab m4_fab = list.get(cter);
				ref_sql[0][cter] = m4_fab.getRef();
				String lit = quoteLiteral(ref_sql[0][cter]);
				ref_sql[1][cter] = "select DISTINCT CASE WHEN count(CASE WHEN LOCATE('" + lit + "',REF)!=0 THEN ref END) = 0 then ";
				ref_sql[1][cter] += "cast(count(CASE WHEN LOCATE('" + lit + "',POSITION)!=0 THEN POSITION END) as char)";
				ref_sql[1][cter] += " else '1' end as subref ";
				ref_sql[1][cter] += "from " + tableName + " where (LOCATE(',',REF)!=0 and LOCATE('" + lit + "',REF)!=0) or LOCATE('" + lit + "',POSITION)!=0";

				List<String> ll = ((HibernateM4_FabDao) hb_m4_dao).executeQuery(ref_sql[1][cter], new String[] { "SUBREF" });
				String tmp = ll.get(0);
				if (tmp.equals("0")) {
					((HibernateM4_FabDao) hb_m4_dao).deleteM4_Fab(ref_sql[0][cter]);
				}
			}

			for (int cter = 0; cter < dim; cter++) {
				List<String> ll = ((HibernateM4_FabDao) hb_m4_dao).executeQuery(ref_sql[1][cter], new String[] { "SUBREF" });
				String tmp = ll.get(0);
				if (tmp.equals("0"))
					((HibernateM4_FabDao) hb_m4_dao).deleteM4_Fab(ref_sql[0][cter]);
			}
		} else if (hb_m4_dao instanceof HibernateM4_UsrDao) {
			// Same two passes for M4_USR, deleting each empty root at once; the loaded maps are
			// not updated here.
			sql += ",CASE WHEN LOCATE(',',REF)=0 THEN ref END as subref from " + tableName;
			sql += " where LOCATE(',',REF)=0";
			List<M4_Usr> list = ((HibernateM4_UsrDao) hb_m4_dao).executeQuery(sql);
			list = ((HibernateM4_UsrDao) hb_m4_dao).executeQuery(sql);

			dim = list.size();
			ref_sql = new String[2][dim];
			for (int cter = 0; cter < dim; cter++) {
				M4_Usr m4_usr = list.get(cter);
				ref_sql[0][cter] = m4_usr.getRef();
				String lit = quoteLiteral(ref_sql[0][cter]);
				ref_sql[1][cter] = "select DISTINCT CASE WHEN count(CASE WHEN LOCATE('" + lit + "',REF)!=0 THEN ref END) = 0 then ";
				ref_sql[1][cter] += "cast(count(CASE WHEN LOCATE('" + lit + "',POSITION)!=0 THEN POSITION END) as char)";
				ref_sql[1][cter] += " else '1' end as subref ";
				ref_sql[1][cter] += "from " + tableName + " where (LOCATE(',',REF)!=0 and LOCATE('" + lit + "',REF)!=0) or LOCATE('" + lit + "',POSITION)!=0";

				List<String> ll = ((HibernateM4_UsrDao) hb_m4_dao).executeQuery(ref_sql[1][cter], new String[] { "SUBREF" });
				String tmp = ll.get(0);
				if (tmp.equals("0")) {
					((HibernateM4_UsrDao) hb_m4_dao).deleteM4_Usr(ref_sql[0][cter]);
				}
			}

			for (int cter = 0; cter < dim; cter++) {
				List<String> ll = ((HibernateM4_UsrDao) hb_m4_dao).executeQuery(ref_sql[1][cter], new String[] { "SUBREF" });
				String tmp = ll.get(0);
				if (tmp.equals("0"))
					((HibernateM4_UsrDao) hb_m4_dao).deleteM4_Usr(ref_sql[0][cter]);
			}
		}
	}

	/**
	 * Supprime les matériaux (hors références racine) de la liste ref[],
	 * selon le type donné pour chaque rangée dans dir[].
	 * 
	 * @param dir
	 *            Liste des types de références
	 * @param ref
	 *            Liste de références à supprimer
	 */
	public void deleteRowsFromBibl(String[] dir, String[] ref) {
		boolean isRootRep = false;
		int iref = -1;
		errorCode = 0;
		Object hb_m4_dao = null;
		if (tableName.equals("M4_USR")) {
			if (Globals.int_ver < 510)
				hb_m4_dao = new HibernateM4_UsrDao("enercad.cfg.xml");
			else
				hb_m4_dao = new HibernateM4_UsrDao("enercad_h2.cfg.xml");
		} else if (tableName.equals("MATDB")) {
			hb_m4_dao = new HibernateMatDbDao();
		}
		// dir and ref are read in step, so ref must be at least as long as dir. Refs without a
		// comma are roots and are never deleted here, and the loaded maps stay unchanged.
		for (int rowNum = 0; rowNum < dir.length; rowNum++) {
			if (ref[rowNum].indexOf(",") == -1)
				isRootRep = true;
			else
				isRootRep = false;

			// -2 is the fallback passed to getIntValue. A null entry keeps the previous row's
			// value, or -1 before the first row.
			if (dir[rowNum] != null)
				iref = Globals.getIntValue(dir[rowNum], -2);

			// M4_USR rows are deleted only when the value is 1, and MATDB rows only when it is 0
			// or -2.
			if (((iref == -2) || (iref == 0) || (iref == 1) || (iref >= 100)) && !(isRootRep)) {
				if ((hb_m4_dao instanceof HibernateM4_UsrDao) && (iref == 1)) {
					HibernateM4_UsrDao hb_m4_usrDao = (HibernateM4_UsrDao) hb_m4_dao;
					hb_m4_usrDao.deleteM4_Usr(ref[rowNum]);
				} else if ((hb_m4_dao instanceof HibernateMatDbDao) && ((iref == 0) || (iref == -2))) {
					HibernateMatDbDao hbMatDao = (HibernateMatDbDao) hb_m4_dao;
					hbMatDao.deleteMatDb(ref[rowNum]);
				}
			}
		}
	}

	/**
	 * Supprime les matériaux dans les tables M4_USR et MatDb dont les
	 * références se trouvent dans la liste de références en argument.
	 * 
	 * @param rows
	 *            Liste de références à supprimer
	 * @return Nombre de rangées supprimées dans la base-données
	 */
	public int deleteRowsFromBibl(ArrayList<String> rows) {
		// Null or empty input returns 0 without touching the database.
		int deletedRows = 0;
		if (rows == null)
			return deletedRows;
		if (rows.size() == 0)
			return deletedRows;

		if (tableName.equals("M4_USR")) {
			// Versions below 510 use enercad.cfg.xml and later ones use enercad_h2.cfg.xml.
			HibernateM4_UsrDao hb_m4_usrDao = null;
			if (Globals.int_ver < 510)
				hb_m4_usrDao = new HibernateM4_UsrDao("enercad.cfg.xml");
			else
				hb_m4_usrDao = new HibernateM4_UsrDao("enercad_h2.cfg.xml");
			deletedRows = hb_m4_usrDao.deleteM4_Usr(rows);
		} else if (tableName.equals("MATDB")) {
			HibernateMatDbDao hbMatDao = new HibernateMatDbDao();
			deletedRows = hbMatDao.deleteMatDb(rows);
		}
		// The refs are dropped from datamap, dirmap and m_matDbOrg whatever count the DAO
		// returned, even for tables that delete nothing here.
		for (int ii = 0; ii < rows.size(); ii++) {
			String ref = rows.get(ii);
			datamap.remove(ref);
			dirmap.remove(ref);
			m_matDbOrg.remove(ref);
		}
		return deletedRows;
	}

	/**
	 * Crée une nouvelle entrée dans la table M4_FAB via HibernateM4_FabDao, dans la table M4_USR
	 * via HibernateM4_UsrDao ou une nouvelle entrée dans la table MatDb via HibernateMatDbDao.
	 * 
	 * @param object
	 *            Objet de la classe M4_Fab, M4_Usr ou MatDb
	 */
	public void insertRowInBibl(Object object) {
		// Single objects are inserted only when isInMaterialTable reports them absent, and one
		// already present leaves errorCode 0. M4_Fab inserts never set errorCode.
		errorCode = 0;
		if (object instanceof M4_Usr) {
			M4_UsrDao hb_M4UsrDao = null;
			if (Globals.int_ver < 510)
				hb_M4UsrDao = new HibernateM4_UsrDao("enercad.cfg.xml");
			else
				hb_M4UsrDao = new HibernateM4_UsrDao("enercad_h2.cfg.xml");
			M4_Usr m4_usr = (M4_Usr) object;
			if (!hb_M4UsrDao.isInMaterialTable(m4_usr))
				errorCode = (hb_M4UsrDao.insertM4_Usr(m4_usr) > 0 ? 0 : 1);
		} else if (object instanceof M4_Fab) {
			HibernateM4_FabDao hb_M4FabDao = new HibernateM4_FabDao();
			M4_Fab m4_fab = (M4_Fab) object;
			if (!hb_M4FabDao.isInMaterialTable(m4_fab))
				hb_M4FabDao.insertM4_Fab(m4_fab);
		} else if (object instanceof M4_Fab[]) {
			HibernateM4_FabDao hb_M4FabDao = new HibernateM4_FabDao();
			M4_Fab[] m4_fabs = (M4_Fab[]) object;
			for (int ii = 0; ii < m4_fabs.length; ii++) {
				if (!hb_M4FabDao.isInMaterialTable(m4_fabs[ii]))
					hb_M4FabDao.insertM4_Fab(m4_fabs[ii]);
			}
		} else if (object instanceof M4_MatDb) {
			HibernateMatDbDao hb_MatDbDao = new HibernateMatDbDao();
			M4_MatDb matDb = (M4_MatDb) object;
			if (!hb_MatDbDao.isInMaterialTable(matDb))
				errorCode = (hb_MatDbDao.insertMatDb(matDb) > 0 ? 0 : 1);
		} else if (object instanceof M4_MatDb[]) {
			// An M4_MatDb array goes to the DAO in one call with the flag true and no presence
			// check; errorCode is 1 when the DAO reports zero rows or fewer.
			HibernateMatDbDao hb_MatDbDao = new HibernateMatDbDao();
			M4_MatDb[] matDb = (M4_MatDb[]) object;
			errorCode = (hb_MatDbDao.insertMatDb(matDb, true) > 0 ? 0 : 1);
		}

	}

	/**
	 * Doubles each single quote so the value can sit between single quotes in SQL; null stays
	 * null.
	 */
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * These getters return the instance's own maps and arrays, so changes made by callers are seen
	 * by later calls and by the delete methods.
	 */
	public Map<String, MatDbOrg> getMatDbOrgMap() {
		return m_matDbOrg;
	}

	public Map<String, String[]> getDataMap() {
		return datamap;
	}

	public Map<String, String[]>[] getDataMapM16() {
		return datamapm16;
	}

	public Map<String, int[]> getMatDbRefs() {
		return m_matDbRefs;
	}

	public Map<String, String[]> getDirMap() {
		return dirmap;
	}

	public Map[] getDirMapM16() {
		return dirmapm16;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public ArrayList<String> getFabErrorsList() {
		return al_fabErrors;
	}

	public String getTableName() {
		return tableName;
	}

	/**
	 * Returns a new Vector holding the same row arrays: adding or removing rows leaves this
	 * instance alone, but changing a row's contents does not.
	 */
	public Vector<String[]> getVectorData() {
		return new Vector<String[]>(vector);
	}

	/**
	 * Unlike getVectorData, returns the live array of per-group lists.
	 */
	public Vector[] getVectorDataM16() {
		return vectorm16;
	}
}
