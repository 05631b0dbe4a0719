/*
 * Holds one layered component in memory: up to twelve layers, each with two materials, their
 * thicknesses and flags, plus the component's scalar values (U value, PontTherm, RAie, DimRS,
 * layer count). A component is loaded either from a project XML map (getM4DataP) or from a
 * component table through a DAO (getM4Data). Material rows are looked up in the main library
 * dataM4 and the project library dataM4P, whose keys start with "00,". The loaded arrays feed the
 * U-value split, the per-layer weight, CO2, NRE and UBP figures, and the insert or update of a
 * component_M row. Methods that read M4data need it filled first, by a loading constructor or by
 * setDlgData.
 */
package selvelix;

import core.Calculation;
import core.hibernate.cat.dao.HibernateC2Dao;
import core.hibernate.cat.db.C2;
import core.hibernate.pro.dao.HibernateComposant_MDao;
import core.hibernate.pro.db.Composant_M;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Data module of a layered component: materials, thicknesses and U value.
 */
public class DMpr_ValU implements Cloneable {
	/**
	 * Shared instance returned by getDataModule()
	 */
	private static DMpr_ValU DMpr;
	/**
	 * Hashmap of data stored in the component data of XML project files
	 */
	private static HashMap<String, Object> datamap;
	/**
	 * Read only by equals, to compare U values to two decimals.
	 */
	Globals globals = new Globals();
	/**
	 * DAO shared by generateComponentNumber, insertRowsInProjectTable and
	 * updateRowsInProjectTable.
	 */
	HibernateComposant_MDao hibernateComposant_MDao = new HibernateComposant_MDao();
	/**
	 * jbInit compares this with Globals.PROJECT_NAME to choose between the component_M table and
	 * the C2 table.
	 */
	String base = "cat";
	Statement st_catm4 = null;
	Statement st_comp = null;
	ResultSet rs_catm4 = null;
	/**
	 * Comma-separated component code. A leading "-" makes the constructors attach the libraries
	 * without loading anything from a table.
	 */
	String componentCode = "-0,0,0";
	/**
	 * componentCode split on commas, with a leading "-" removed from the first part. The parts are
	 * parsed as shorts for columns A to E when the component is saved.
	 */
	String[] cc;
	/**
	 * Array for managing the data modules of layers
	 */
	Object[][] M4data;
	/**
	 * Hashtable of the library of materials
	 */
	Map<String, String[]> dataM4;
	/**
	 * Hashtable of the project material library
	 */
	Map<String, String[]> dataM4P = new HashMap<String, String[]>(100);
	/** Array of thicknesses */
	String[][] M4d;
	/**
	 * Column 0 of each row holds the flag string copied by fillArray from column 24 of a material
	 * row. getCoucheCh and getCoucheSt scan it.
	 */
	String[][] M4flags;
	/** Internal name of the component */
	String componentName;
	/**
	 * Stays null unless loading from a project map replaced materials with Globals.dummyMat. In
	 * that case it holds the 1-based layer numbers, e.g. "2, 5".
	 */
	String errormsg = null;
	double[] PontTherm = new double[2];
	double ValeurU = 0.00;
	/**
	 * Index 0 is the value passed to Calculation in getValeurUTWD.
	 */
	float[] RAie = new float[2];
	/**
	 * getWeights, getCO2s, getNREs and getUBPs turn these two values into shares of their sum.
	 * getValeurUTWD passes one of them at a time.
	 */
	double[] DimRS = new double[2];
	/** Layer whose material carries the 0x10 flag */
	int coucheCh = -1;
	/** Structural layer */
	int coucheSt = -1;
	/** Position code of the component */
	String Position = "";
	/** Number of layer */
	int n_lay = 0;
	/**
	 * Number of rows allocated for M4data, M4d and M4flags. equals walks this many rows.
	 * getM4DataP declares its own local dim.
	 */
	int dim = 12;
	/**
	 * Index of the name column in a material row. The loaders trim that column into M4data columns
	 * 0 and 5.
	 */
	int lan = 1;
	String codeLan = "";

	/**
	 * Used by getDataModule. It only attaches the shared libraries, so M4data stays null until
	 * setDlgData or reloadM4data is called.
	 */
	public DMpr_ValU() {
		if (Ecad2007.getMatLibrary() != null) {
			dataM4 = Ecad2007.getMatLibrary();
		}
		if (Ecad2007.getProjectMatLibrary() != null) {
			dataM4P = Ecad2007.getProjectMatLibrary();
		}
	}

	/**
	 * Creates a data module for the given component code.
	 *
	 * @param componentCode String
	 */
	public DMpr_ValU(String componentCode) {
		// A null code leaves cc null. A code starting with "-" only attaches the libraries. Any
		// other code loads through jbInit, and an exception there is traced but not rethrown, so
		// the object can be left partly filled.
		this.componentCode = componentCode;
		if (componentCode != null) {
			cc = componentCode.split(",");
			// Removes the leading "-" so that cc[0] can be parsed later, e.g. "-15,1,2" gives cc =
			// {"15", "1", "2"}.
			if (cc[0].indexOf("-") == 0) {
				cc[0] = cc[0].substring(1);
			}
			if (!componentCode.startsWith("-")) {
				try {
					jbInit();
				} catch (Exception ex) {
					Ecad2007.trace(ex);
				}
			} else {
				if (Ecad2007.getMatLibrary() != null) {
					dataM4 = Ecad2007.getMatLibrary();
				}
				if (Ecad2007.getProjectMatLibrary() != null) {
					dataM4P = Ecad2007.getProjectMatLibrary();
				}
			}
		}
	}

	/**
	 * Creates a data module for the given component code in the given base.
	 *
	 * @param base String
	 * @param componentCode String
	 */
	public DMpr_ValU(String base, String componentCode) {
		// Same as the one-argument constructor, except that base decides which table jbInit reads.
		this.componentCode = componentCode;
		this.base = base;
		if (componentCode != null) {
			cc = componentCode.split(",");
			if (cc[0].indexOf("-") == 0) {
				cc[0] = cc[0].substring(1);
			}
			if (!componentCode.startsWith("-")) {
				try {
					jbInit();
				} catch (Exception ex) {
					Ecad2007.trace(ex);
				}
			} else {
				if (Ecad2007.getMatLibrary() != null) {
					dataM4 = Ecad2007.getMatLibrary();
				}
				if (Ecad2007.getProjectMatLibrary() != null) {
					dataM4P = Ecad2007.getProjectMatLibrary();
				}
			}
		}
	}

	/**
	 * Creates a data module for the component from an XML project file
	 *
	 * @param datamap HashMap
	 */
	public DMpr_ValU(HashMap<String, Object> datamap) {
		// datamap is static, so this replaces the map seen by every instance.
		this.datamap = datamap;
		if (Ecad2007.getMatLibrary() != null) {
			dataM4 = Ecad2007.getMatLibrary();
		}
		lan = Ecad2007.getCodeLan();
		if (lan == 0) {
			codeLan = "GE";
		} else if (lan == 1) {
			codeLan = "FR";
		} else if (lan == 2) {
			codeLan = "IT";
		} else if (lan == 3) {
			codeLan = "EN";
		}
		// Must run after lan is set, because the material names copied into M4data are taken from
		// column lan.
		getM4DataP();
	}

	/**
	 * Refreshes both libraries and the language index before loading, so fillArray reads the
	 * current main library.
	 */
	private void jbInit() throws Exception {
		if (Ecad2007.getMatLibrary() != null) {
			dataM4 = Ecad2007.getMatLibrary();
		}
		if (Ecad2007.getProjectMatLibrary() != null) {
			dataM4P = Ecad2007.getProjectMatLibrary();
		}
		lan = Ecad2007.getCodeLan();
		if (lan == 0) {
			codeLan = "GE";
		} else if (lan == 1) {
			codeLan = "FR";
		} else if (lan == 2) {
			codeLan = "IT";
		} else if (lan == 3) {
			codeLan = "EN";
		}

		if (!componentCode.startsWith("-")) {
			if (base.equals(Globals.PROJECT_NAME)) {
				getM4Data(new HibernateComposant_MDao());
			} else {
				getM4Data(new HibernateC2Dao());
			}
		}
	}

	/**
	 * Shallow copy: the arrays (M4data, M4d, PontTherm, DimRS, RAie) are shared with the copy.
	 * setPontTherm and setDimRS, which write into the existing arrays, therefore change both
	 * objects.
	 */
	public DMpr_ValU clone() {
		DMpr_ValU dmpr_ValU = null;

		try {
			dmpr_ValU = (DMpr_ValU) super.clone();
		} catch (java.lang.CloneNotSupportedException cnsex) {
			cnsex.printStackTrace(System.err);
		}

		return dmpr_ValU;
	}

	/**
	 * Loads the component data from the project XML data map.
	 */
	private void getM4DataP() {
		// Row 0 holds the first material ref of each layer, row 1 the second ref, and row 2 the
		// thickness.
		String[][] refM4 = new String[3][12];
		M4data = new Object[dim][10];
		M4d = new String[dim][2];
		String[] temp = null;
		int valint = 0;
		int vernr = Globals.getIntValue(datamap.get("versionC2"));
		int dim = 12;
		errormsg = null;
		// Maps with versionC2 up to 218 hold 10 REF entries instead of 12.
		if (vernr <= 218) {
			dim = 10;
		}
		for (int jj = 0; jj < dim; jj++) {
			// Each REFn is split on spaces. In version 218 or older only one ref is present, so
			// rows 0 and 1 both take tbl[0] and the thickness comes from tbl[1]. For example "2,15
			// 0.2" gives refs "2,15" and "2,15" with thickness "0.2".
			String tempdata = (String) datamap.get("REF" + String.valueOf(jj + 1));
			String[] tbl = tempdata.split(" ");
			for (int ii = 0; ii < 3; ii++) {
				if (vernr <= 218 && ii >= 1) {
					refM4[ii][jj] = tbl[ii - 1].trim();
				} else {
					refM4[ii][jj] = tbl[ii].trim();
				}
			}
		}
		// "-1" marks that no material has supplied a value from column 13.
		for (int cter = 0; cter < dim; cter++) {
			M4d[cter][1] = "-1";
		}
		// Material rows stored in the file as REC1, REC2 and so on are added to dataM4P. Reading
		// stops at the first missing entry or after REC24.
		if (datamap.get("REC1") != null) {
			for (int cter = 1;
					 cter < 25 && datamap.get("REC" + String.valueOf(cter)) != null; cter++) {
				temp = (String[]) datamap.get("REC" + String.valueOf(cter));
				// Rows from versions below 250 are rebuilt into the 27-column layout. Old column 0
				// fills the four name columns, old columns 2 to 11 move to 4 to 13, column 1 moves
				// to 17 and column 12 moves to 26.
				if (Globals.getIntValue(datamap.get("versionC2")) < 250) {
					String[] tempold = temp.clone();
					temp = new String[27];
					for (int ii = 0; ii < 4; ii++) {
						temp[ii] = tempold[0].trim();
					}
					temp[4] = tempold[2].trim();
					temp[5] = tempold[3].trim();
					temp[6] = tempold[4].trim();
					temp[7] = tempold[5].trim();
					temp[8] = tempold[6].trim();
					temp[9] = tempold[7].trim();
					temp[10] = tempold[8].trim();
					temp[11] = tempold[9].trim();
					temp[12] = tempold[10].trim();
					temp[13] = tempold[11].trim();
					temp[14] = "";
					temp[15] = "";
					temp[16] = "";
					temp[17] = tempold[1].trim();
					temp[18] = "";
					temp[19] = "";
					temp[20] = "";
					temp[21] = "";
					temp[22] = "";
					temp[23] = "";
					temp[24] = "";
					temp[25] = "";
					temp[26] = tempold[12].trim(); //ref
				}
				// temp is a String[], so this calls the String[] overload, which adds the row only
				// if an equal one is not already in dataM4P.
				setDataM4P(temp);
			}
		} else {
			// Without REC entries, each ref is resolved in the main library. Refs whose part
			// before the first comma is "1" get Globals.dummyMat instead, and their layer number
			// goes into a sorted set without duplicates.
			TreeSet ts = new TreeSet();
			for (int ii = 0; ii < refM4[0].length; ii++) {
				for (int jj = 0; jj < 2; jj++) {
					if (refM4[jj][ii] != null && !refM4[jj][ii].equals("-")) {
						String tempdata = refM4[jj][ii];
						temp = new String[27];
						if (tempdata.substring(0, tempdata.indexOf(",")).equals("1")) {
							ts.add(new Integer(ii + 1));
							temp = Globals.dummyMat;
						} else {
							temp = dataM4.get(tempdata);
						}
						setDataM4P(temp);
					}
				}
			}
			// Builds errormsg from the set, e.g. layers {2, 5} give "2, 5" after the trailing ", "
			// is cut.
			if (ts.size() > 0) {
				Iterator it = ts.iterator();
				errormsg = "";
				while (it.hasNext()) {
					errormsg = errormsg + String.valueOf(it.next()) + ", ";
				}
				if (errormsg.endsWith(", ")) {
					errormsg = errormsg.substring(0, errormsg.length() - 2);
				}
			}
		}
		// Publishes a copy, so later changes to dataM4P are not seen through the global library.
		Ecad2007.setProjectMatLibrary(new HashMap<String, String[]>(dataM4P));
		n_lay = Globals.getIntValue(datamap.get("N_LAY"));
		componentName = (String) datamap.get("NOM_C");
		PontTherm[0] = Globals.getDoubleValue(datamap.get("PT_C"));
		PontTherm[1] = Globals.getDoubleValue(datamap.get("PN_C"));
		ValeurU = Globals.getDoubleValue(datamap.get("U_C"));
		RAie[0] = Globals.getFloatValue(datamap.get("RAi"));
		RAie[1] = Globals.getFloatValue(datamap.get("RAe"));
		DimRS[0] = Globals.getDoubleValue(datamap.get("D1_C"));
		DimRS[1] = Globals.getDoubleValue(datamap.get("D2_C"));
		coucheCh = Globals.getIntValue(datamap.get("CH_C"));
		// TF 2, 1 and 3 give the positions "6", "7" and "8". Any other value leaves Position
		// empty.
		valint = Globals.getIntValue(datamap.get("TF"));
		if (valint == 2) {
			Position = "6";
		} else if (valint == 1) {
			Position = "7";
		} else if (valint == 3) {
			Position = "8";
		}
		// Replaces each layer's two refs with project-library keys. Only keys starting with "00"
		// are considered, and the first one met whose column 26 equals the ref, or is "0,0", is
		// taken. Only the first n_lay layers are processed.
		for (int ii = 0; ii < 2; ii++) {
			for (int jj = 0; jj < n_lay; jj++) {
				Collection col = dataM4P.keySet();
				Iterator it = col.iterator();
				String tempdata = refM4[ii][jj];
				while (it.hasNext()) {
					String refP = (String) it.next();
					String lref = refP.substring(0, refP.indexOf(","));
					if (!lref.equals("00")) {
						continue;
					}
					String[] datas = dataM4P.get(refP);
					String ref = datas[datas.length - 1]; //26: référence des librairies principales
					if (ref.equals(tempdata) || ref.equals("0,0")) {
						refM4[ii][jj] = refP;
						break;
					}
				}
			}
		}
		// Fills M4data for each layer: columns 0 to 4 hold the first material (name, columns 6 to
		// 8 of its row, key) and columns 5 to 9 hold the second material in the same order. Layers
		// whose refs are not project keys are skipped.
		for (int cter = 0; cter < n_lay; cter++) {
			if (refM4[0][cter].compareTo("") != 0 && refM4[0][cter].compareTo("-") != 0) {
				String tempdata = refM4[0][cter];
				if (dataM4P.get(tempdata) != null) {
					Object[] row = new Object[6];
					row = dataM4P.get(tempdata);
					M4data[cter][4] = tempdata;
					M4data[cter][0] = ( (String) row[lan]).trim();
					M4data[cter][1] = row[6];
					M4data[cter][2] = row[7];
					M4data[cter][3] = row[8];
					// Thickness comes from the REF entry. A nonzero column 13 of the first
					// material is stored in M4d[cter][1].
					M4d[cter][0] = refM4[2][cter]; //épaisseur
					if (Globals.getDouble(row[13]) != null &&
						Globals.getDoubleValue(row[13]) != 0) {
						M4d[cter][1] = (String) row[13];
					}
				}
				if (refM4[1][cter].compareTo("") != 0 && refM4[1][cter].compareTo("-") != 0) {
					tempdata = refM4[1][cter];
					if (dataM4P.get(tempdata) != null) {
						Object[] row = new Object[6];
						row = dataM4P.get(tempdata);
						M4data[cter][9] = tempdata;
						M4data[cter][5] = ( (String) row[lan]).trim();
						M4data[cter][6] = row[6];
						M4data[cter][7] = row[7];
						M4data[cter][8] = row[8];
						M4d[cter][0] = refM4[2][cter];
						// For the second material, a numeric nonzero column 13 replaces the
						// thickness itself, but only when the first material already set
						// M4d[cter][1].
						if (Globals.getDouble(row[13]) != null &&
							M4d[cter][1].compareTo("-1") != 0 &&
							Globals.getDoubleValue(row[13].toString()) != 0) {
							M4d[cter][0] = (String) row[13];
						}
					}
				}
			}
		}
	}


	/**
	 * Loads the data from the component table.
	 */
	private final void getM4Data(Object hibernateDao) {
		// Picks the table by the DAO's type and reads only the first row returned for
		// componentCode. An empty result returns with n_lay still 0 and fresh empty arrays.
		String[][] refs = (String[][]) null;
		Float[] dcs = null;
		String ref = null;
		M4data = new Object[dim][10];
		M4d = new String[dim][2];
		M4flags = new String[dim][2];

		for (int cter = 0; cter < dim; cter++) {
			M4d[cter][1] = "-1";
		}
		if (hibernateDao instanceof HibernateComposant_MDao) {
			List<Composant_M> list = ( (HibernateComposant_MDao) hibernateDao).getComposant_MList(componentCode);
			if (list.size() == 0) {
				return;
			}
			Composant_M composant_m = list.get(0);
			n_lay = composant_m.getN_lay().shortValue();
			componentName = composant_m.getNom().trim();
			PontTherm[0] = composant_m.getPt_c().floatValue();
			PontTherm[1] = composant_m.getPn_c().floatValue();
			ValeurU = composant_m.getU_c().floatValue();
			RAie[0] = composant_m.getRai();
			RAie[1] = composant_m.getRae();
			DimRS[0] = composant_m.getD1_c().floatValue();
			DimRS[1] = composant_m.getD2_c().floatValue();
			// A negative second DimRS value is stored as 0.
			if (DimRS[1] < 0) {
				DimRS[1] = 0;
			}
			Position = String.valueOf(composant_m.getA());
			refs = composant_m.getRefs_m4();
			dcs = composant_m.getDcs();
		} else if (hibernateDao instanceof HibernateC2Dao) {
			List<C2> list = ( (HibernateC2Dao) hibernateDao).getC2List(componentCode);
			if (list.size() == 0) {
				return;
			}
			C2 c2 = list.get(0);
			M4data = new Object[dim][10];
			M4d = new String[dim][2];
			M4flags = new String[dim][2];
			for (int cter = 0; cter < dim; cter++) {
				M4d[cter][1] = "-1";
			}
			n_lay = Globals.getIntValue(c2.getN_lay());
                        
			componentName = (c2.getNom()).trim();
			PontTherm[0] = Globals.getFloatValue(c2.getPt_c());
			PontTherm[1] = Globals.getFloatValue(c2.getPn_c());
			ValeurU = Globals.getDoubleValue(c2.getU_c());
			RAie[0] = Globals.getFloatValue(c2.getRai());
			RAie[1] = Globals.getFloatValue(c2.getRae());
			DimRS[0] = Globals.getDoubleValue(c2.getD1_c());
			DimRS[1] = Globals.getDoubleValue(c2.getD2_c());
			if (DimRS[1] < 0) {
				DimRS[1] = 0;
			}
			Position = String.valueOf(c2.getA());
			refs = c2.getRefs_m4();
			dcs = c2.getDcs();
		}
		// Fills both materials of each layer through fillArray. A layer whose first ref is null
		// lowers n_lay instead, and since n_lay is also the loop bound, the loop ends sooner.
		for (int ii = 0; ii < n_lay; ii++) {
			if (refs[0][ii] != null) {
				for (int jj = 0; jj < 2; jj++) {
					ref = refs[jj][ii];
					// The first ref is non-null here because of the outer check, so only the
					// second material falls back to it, both when it is null and when it is blank.
					if (ref == null && jj == 1) {
						ref = refs[0][ii];
					} else if ( (ref.trim()).equals("") && jj == 1) {
						ref = refs[0][ii];
					}
					fillArray(jj, ii, ref);
				}
				// dcs supplies the thickness of each kept layer.
				M4d[ii][0] = String.valueOf(dcs[ii]);
			} else {
				n_lay--;
			}
		}
	}

	/**
	 * Generates a component number among the components sharing the first four parts
	 * of the component code: the first free number following an existing number when
	 * there are more than two of them, otherwise the last number plus 1.
	 *
	 * @return int : component number, -1 if none could be found
	 */
	private int generateComponentNumber() {
		// Example: numbers 1, 2, 4 give 3. Numbers 1, 2, 3 give 4. With 5 and 7 there are only
		// two, so the gap is not searched and the result is 8. A single number n gives n + 1.
		int res = -1;
		int temp = -1;
		// Looks up the components sharing the first four code parts and collects their E numbers.
		// The code therefore needs at least four parts.
		List<Composant_M> list = hibernateComposant_MDao.getComposant_MList(cc[0] +
				" ," + cc[1] + "," + cc[2] + "," + cc[3]);
		List<Integer> al = new ArrayList<Integer>(list.size());
		Iterator<Composant_M> iterator = list.iterator();
		while (iterator.hasNext()) {
			Composant_M composant_m = iterator.next();
			al.add(Globals.getIntValue(composant_m.getE()));
		}
		// The gap search below relies on ascending order.
		Collections.sort(al);
		Object[] values = al.toArray();
		if (values != null) {
			int dim = values.length;
			if (dim > 2) {
				for (int ii = 0; ii < dim - 1; ii++) {
					temp = Globals.getIntValue(values[ii]);
					if (temp + 1 < Globals.getIntValue(values[ii + 1])) {
						res = temp + 1;
						break;
					}
				}
			}
			// An empty list keeps -1.
			if (res == -1 && dim > 0) {
				res = Globals.getIntValue(values[dim - 1]) + 1;
			}
		}
		return res;
	}

	/**
	 * Returns the internal name of the component.
	 *
	 * @return String
	 */
	public String getComponentName() {
		return componentName;
	}

	public String getErrorMessage() {
		return errormsg;
	}

	/**
	 * Returns the first free reference "dirRef,n" of the project material library,
	 * n being the first integer not yet used after dirRef.
	 *
	 * @param dirRef String
	 * @return String
	 */
	public String getFirstFreeRefInDataM4P(String dirRef) {
		// This result is returned unchanged when no project library is available.
		String res = dirRef + "," + "1";
		ArrayList al = new ArrayList(20);
		// An empty map is replaced by the global project library, which may be null.
		if (dataM4P.size() == 0) {
			dataM4P = Ecad2007.getProjectMatLibrary();
		}
		if (dataM4P == null) {
			return res;
		}
		Collection col = dataM4P.keySet();
		Iterator<String> it = col.iterator();
		int rref = 0;
		String lref = "";
		String tmp = "";
		int prev = 0;
		// Collects the numbers after the first comma of every key whose part before it equals
		// dirRef.
		while (it.hasNext()) {
			tmp = it.next();
			if (tmp.indexOf(",") != -1) {
				lref = tmp.substring(0, tmp.indexOf(","));
				if (lref.equals(dirRef)) {
					if (tmp.length() > tmp.indexOf(",")) {
						rref = Globals.getIntValue(tmp.substring(tmp.indexOf(
								",") + 1));
					}
					al.add(new Integer(rref));
				}
			}
		}

		int[] tblRef = new int[al.size()];
		for (int cter = 0; cter < tblRef.length; cter++) {
			tblRef[cter] = Globals.getIntValue(al.get(cter));
		}
		Arrays.sort(tblRef);
		// Walks the sorted numbers until the first gap. Keys "00,1", "00,2", "00,4" give 1, then
		// 2, then 3, and 4 is greater than 3, so the result is "00,3". Duplicates such as "00,1",
		// "00,1" give "00,2".
		prev = 1;

		for (int cter = 0; cter < tblRef.length; cter++) {
			if (prev < tblRef[cter]) {
				break;
			}
			prev = tblRef[cter] + 1;
		}
		res = dirRef + "," + String.valueOf(prev);
		return res;
	}

	/**
	 * Fills the M4data array with data from the material library.
	 *
	 * @param rs int
	 * @param couche int
	 * @param ref String
	 */
	private void fillArray(int rs, int couche, String ref) {
		// Only the main library is searched. A ref that is not in it leaves the row, its flags and
		// its thickness untouched.
		Object[] row = dataM4.get(ref);
		if (row != null) {
			// A material whose flag has 0x10 sets coucheCh and one with 0x20 sets coucheSt. Later
			// layers overwrite earlier ones. The flag string is stored for both materials, so the
			// second material's value replaces the first's.
			if (row[24] != null) {
				if (!row[24].equals("") && !row[24].equals("-")) {
					int flag = Globals.getIntValue(row[24]);
					if ( (flag & 0x10) == 0x10) {
						coucheCh = new Integer(couche);
					}
					if ( (flag & 0x20) == 0x20) {
						coucheSt = new Integer(couche);
					}
				}
				M4flags[couche][0] = (String) row[24];
			}
			if (rs == 0) {
				M4data[couche][4] = ref;
				M4data[couche][0] = ( (String) row[lan]).trim();
				M4data[couche][1] = row[6];
				M4data[couche][2] = row[7];
				M4data[couche][3] = row[8];
			} else if (rs == 1 && ref != null) {
				M4data[couche][9] = ref;
				M4data[couche][5] = ( (String) row[lan]).trim();
				M4data[couche][6] = row[6];
				M4data[couche][7] = row[7];
				M4data[couche][8] = row[8];
			}
			if (rs == 1 && ref == null) {
				M4data[couche][9] = M4data[couche][4];
				M4data[couche][5] = M4data[couche][0];
				M4data[couche][6] = M4data[couche][1];
				M4data[couche][7] = M4data[couche][2];
				M4data[couche][8] = M4data[couche][3];
			}
			// A numeric nonzero column 13 is kept in M4d[couche][1], the same slot getM4DataP
			// uses.
			if (Globals.getDouble(row[13]) != null && Globals.getDoubleValue(row[13].toString()) != 0) {
				M4d[couche][1] = (String) row[13];
			}
		}
	}

	/**
	 * Returns the thermal bridges.
	 *
	 * @return double[]
	 */
	public double[] getPontTherm() {
		return PontTherm;
	}

	/**
	 * Returns the value of the transmission coefficient U (W/m2K).
	 *
	 * @return double
	 */
	public double getValeurU() {
		// Rounds half up to two decimals and stores the result, e.g. 0.235 gives int 24 and then
		// 0.24, while 0.2349 gives 0.23. Negative values are truncated toward zero instead.
		int iu = (int) (100 * (ValeurU + 0.005));
		ValeurU = iu / 100.0;
		return ValeurU;
	}

	/**
	 * Computes one result row per material side (0 for the first material, 1 for the second), each
	 * holding ValeurU, a derived U, an alpha and a product of column 4 values. Starting at layer
	 * 0, layers with a positive column 4 are copied into data_TWD and multiplied into gg_4. The
	 * first zero that is not on the last layer stops that side and takes alpha from column 5. A
	 * zero on layer 0 gives {ValeurU, ValeurU, 0.9, 0}.
	 */
	public double[][] getValeurUTWD() {
		double[][] res = new double[2][4];
		int dim = M4data.length;
		String[][] data_M4 = new String[dim][27];
		String[][] data_M42 = new String[dim][27];
		for (int ii = 0; ii < dim; ii++) {
			String ref_M4 = (String) M4data[ii][4];
			String ref_M42 = (String) M4data[ii][9];
			// The first layer without a first-material ref ends both arrays, so dim becomes the
			// count of leading filled layers.
			if (ref_M4==null) {
				dim=ii;
				data_M4=Arrays.copyOf(data_M4, ii);
				data_M42=Arrays.copyOf(data_M42, ii);
				break;
			}
			data_M4[ii] = dataM4.get(ref_M4);
			if (data_M4[ii] == null) {
				data_M4[ii] = dataM4P.get(ref_M4);
			}
			data_M42[ii] = dataM4.get(ref_M42);
			if (data_M42[ii] == null) {
				data_M42[ii] = dataM4P.get(ref_M42);
			}
		}
		String[][] data_TWD = new String[dim][10];
		boolean[] b_twd = new boolean[] {
				true, true};
		double[] gg_4 = new double[] {
				1.0, 1.0};
		double[] alpha_4 = new double[] {
				0.9, 0.9};
		for (int ii = 0; ii < dim; ii++) {
			for (int jj = 0; jj < 2; jj++) {
				double gg = 0.0;
				if (jj == 0) {
					gg = Globals.getDoubleValue(data_M4[ii][4]);
				} else if (jj == 1) {
					gg = Globals.getDoubleValue(data_M42[ii][4]);
				}

				if (gg == 0.0 && ii == 0) {
					res[jj][0] = ValeurU;
					res[jj][1] = ValeurU;
					res[jj][2] = 0.9;
					res[jj][3] = gg;
					b_twd[jj] = false;
				} else if (gg > 0.0 && b_twd[jj]) {
					// For example, column 4 values 0.8 and 0.5 on layers 0 and 1 and 0 on layer 2
					// give gg_4 = 0.4, with data_TWD cut to 2 rows once both sides stop.
					gg_4[jj] *= gg;
					for (int ll = 0; ll < 5; ll++) {
						// Copies the columns of the matching material of M4data into the same
						// half of the row.
						data_TWD[ii][jj * 5 + ll] = (String) M4data[ii][jj * 5 + ll];
					}
				} else if (gg == 0.0 && b_twd[jj] && ii < dim - 1) {
					b_twd[jj] = false;
					String ref = (String) M4data[ii][jj * 5 + 4];
					if (dataM4.get(ref) != null) {
						alpha_4[jj] = Globals.getDoubleValue(dataM4.get(ref)[5]);
					} else {
						alpha_4[jj] = Globals.getDoubleValue(dataM4P.get(ref)[5]);
					}
					// data_TWD is shared by both halves, so it is truncated once the other half
					// has stopped too.
					if (!b_twd[1 - jj]) {
						data_TWD = Arrays.copyOf(data_TWD, ii);
					}
				} else if (!b_twd[0] && !b_twd[1]) {
					break;
				}
			}
		}
		for (int jj = 0; jj < 2; jj++) {
			// Sides already answered by the layer-0 case are not computed again.
			if (res[jj][0] == 0.0) {
				// Only the collected layers go into Calculation. The second inner value is passed
				// as 0, and only one DimRS value is passed per side, so each side is computed
				// alone.
				Calculation calculation = new Calculation();
				calculation.setData(data_TWD);
				calculation.setDimData(M4d);
				calculation.setRAie(new float[] {
						RAie[0], 0.0f});
				double rmoy = 0;
				dim = data_TWD.length;
				if (jj == 0) {
					rmoy = calculation.getRMoy(new double[] {
							DimRS[0], 0.0}, coucheCh, coucheSt, dim);
				} else if (jj == 1) {
					rmoy = calculation.getRMoy(new double[] {
							0.0, DimRS[1]}, coucheCh, coucheSt, dim);
				}

				res[jj][0] = ValeurU;
				// The derived U is the reciprocal of the mean resistance from Calculation.
				res[jj][1] = 1.0 / rmoy;
				res[jj][2] = alpha_4[jj];
				res[jj][3] = gg_4[jj];
			}
		}
		return res;
	}

	/**
	 * Returns true if the component is equal to the component passed by parameter.
	 *
	 * @param dmpr_valu DMpr_ValU
	 * @return boolean : true if the two components are identical
	 */
	public boolean equals(DMpr_ValU dmpr_valu) {
		// Overloads Object.equals instead of overriding it, so calls made through Object and
		// hash-based collections do not use it. res means "differs", and checks stop at the first
		// difference.
		boolean res = false;
		if (dmpr_valu == null) {
			return false;
		} else if (this.n_lay != dmpr_valu.getNLAY()) {
			res = true;
		} else if (this.coucheCh != dmpr_valu.getCoucheCh()) {
			res = true;
		} else if (this.coucheSt != dmpr_valu.getCoucheSt()) {
			res = true;
		} else if (!globals.equals(this.ValeurU, dmpr_valu.getValeurU(), 2)) {
			res = true;
		} else if (!this.componentCode.equals(dmpr_valu.getComponentCode())) {
			res = true;
		}
		if (!res) {
			Object[][] tempM4data = (Object[][]) dmpr_valu.
					getDlgData();
			String[][] tempM4d = dmpr_valu.getDlgd();
			// Compares up to this.dim rows, first the thickness and then all ten M4data columns.
			// Two null M4d arrays count as different.
			for (int ii = 0; ii < this.dim; ii++) {
				if (this.M4d == null && tempM4d == null) {
					res = true;
				} else if (this.M4d[ii][0] == null && tempM4d[ii][0] != null) {
					res = true;
				} else if (this.M4d[ii][0] != null && tempM4d[ii][0] == null) {
					res = true;
				}
				if (res) {
					break;
				} else if (this.M4d[ii][0] != null && tempM4d[ii][0] != null &&
									 !this.M4d[ii][0].equals(tempM4d[ii][0])) {
					res = true;
					break;
				}
				if (this.M4data == null && tempM4data == null) {
					res = true;
				}
				for (int jj = 0; jj < 10; jj++) {
					if (res) {
						break;
					}
					if (this.M4data[ii][jj] == null && tempM4data[ii][jj] != null) {
						res = true;
					} else if (this.M4data[ii][jj] != null &&
										 tempM4data[ii][jj] == null) {
						res = true;
					}
					if (res) {
						break;
					} else if (this.M4data[ii][jj] != null &&
										 tempM4data[ii][jj] != null &&
										 !this.M4data[ii][jj].equals(tempM4data[ii][jj])) {
						res = true;
						break;
					}
				}
			}
		}
		// PontTherm, RAie and DimRS are compared exactly, with no tolerance.
		if (!res) {
			if (this.PontTherm[0] != dmpr_valu.getPontTherm()[0]) {
				res = true;
			} else if (this.PontTherm[1] != dmpr_valu.getPontTherm()[1]) {
				res = true;
			}
		}
		if (!res) {
			if (this.RAie[0] != dmpr_valu.getRAie()[0]) {
				res = true;
			} else if (this.RAie[1] != dmpr_valu.getRAie()[1]) {
				res = true;
			}
		}
		if (!res) {
			if (this.DimRS[0] != dmpr_valu.getDimRS()[0]) {
				res = true;
			} else if (this.DimRS[1] != dmpr_valu.getDimRS()[1]) {
				res = true;
			}
		}
		return ! (res);
	}

	public boolean insertRowsInProjectTable() {
		// An empty code with bc 0 makes the duplicate check accept any identical project
		// component.
		return this.insertRowsInProjectTable("", 0);
	}

	/**
	 * If the component is not in the database (table component_M), saves this component.
	 *
	 * @return boolean : true if the component was saved
	 */
	public boolean insertRowsInProjectTable(String componentCode, int bc) {
		boolean res = false;
		int rows = 0;
		res = false;
		// Refs not starting with "00" are replaced by the matching project-library key. A ref
		// without a match becomes null.
		for (int ii = 0; ii < M4data.length; ii++) {
			if (M4data[ii][0] != null) {
				for (int jj = 0; jj < 2; jj++) {
					if (M4data[ii][4 + jj * 5] != null && !( (String) M4data[ii][4 + jj * 5]).substring(0, 2).
							equals("00")) {
						M4data[ii][4 + jj * 5] = getProvRef( (String) M4data[ii][
								4 + jj * 5]);
					}
				}
			}
		}
		// A row is inserted only when no identical project component exists. The check can also
		// overwrite componentCode with the code of the match it finds.
		if (isRowsInProjectTable(componentCode, bc) == null) { //table composant_m
			Composant_M composant_m = new Composant_M();
			composant_m.setId_proj(1);
			String componentName = getComponentName();
			composant_m.setNom(new String[] { //indice de langue
					componentName, componentName, componentName, componentName});
			String[][] refs_m4 = new String[2][12];
			Float[] dcs = new Float[12];
			// Only rows whose first-material name is set are copied. At most 12 layers are saved.
			for (int ii = 0; ii < 12; ii++) {
				if (M4data[ii][0] != null) {
					refs_m4[0][ii] = (String) M4data[ii][4];
					refs_m4[1][ii] = (String) M4data[ii][9];
					dcs[ii] = Globals.getFloatValue(M4d[ii][0]);
				}
			}
			composant_m.setRefs_m4(refs_m4);
			composant_m.setDcs(dcs);
			composant_m.setN_lay( (short) getNLAY());
			composant_m.setPt_c( (float) getPontTherm()[0]);
			composant_m.setPn_c( (float) getPontTherm()[1]);
			composant_m.setU_c( (float) getValeurU());
			composant_m.setCh_c( (short) getCoucheCh());
			composant_m.setSt_c( (short) getCoucheSt());
			composant_m.setD1_c( (float) getDimRS()[0]);
			composant_m.setD2_c( (float) getDimRS()[1]);
			composant_m.setRai(getRAie()[0]);
			composant_m.setRae(getRAie()[1]);
			composant_m.setDtstart(new Date());
			composant_m.setUpdt(new Date());
			composant_m.setA(Short.valueOf(Short.parseShort(this.cc[0])));
			composant_m.setB(Short.valueOf(Short.parseShort(cc[1])));
			composant_m.setC(Short.valueOf(Short.parseShort(cc[2])));
			int num = generateComponentNumber();
			// The number of code parts decides D and E. Three parts give D = -1 and a generated E.
			// Four parts give D from the code and a generated E. Five parts take both from the
			// code.
			if (cc.length == 3) {
				composant_m.setD(Integer.valueOf( -1));
				composant_m.setE(Integer.valueOf(num));
			} else if (cc.length == 4) {
				composant_m.setD(Short.valueOf(Short.parseShort(cc[3])));
				composant_m.setE(Integer.valueOf(num));
			} else if (cc.length == 5) {
				composant_m.setD(Short.valueOf(Short.parseShort(cc[3])));
				composant_m.setE(Short.valueOf(Short.parseShort(cc[4])));
			}
			rows = hibernateComposant_MDao.insertComposant_M(composant_m);
			if (rows > 0) {
				res = true;
			}
		}
		return res;
	}

	/**
	 * If there is a component identical (table component_M) to the component in the
	 * data module whose code matches componentCode on the parts selected by the bits
	 * of bc, returns the code of this component, otherwise null.
	 *
	 * @return String
	 */
	private String isRowsInProjectTable(String componentCode, int bc) {
		// bc selects code parts by bit: bit ii requires part ii of componentCode to equal the same
		// part of the found code. For example, bc 5 selects parts 0 and 2, so "15,1,3,0,7" accepts
		// a found "15,2,3,0,9".
		String res = this.isRowsInProjectTable();
		String[] refs = null;
		String[] cc = null;
		int cter = 0;
		int bcter = 0;
		// An empty code returns the match found, if any, without comparing parts.
		if (componentCode.equals("")) {
			return res;
		} else {
			cc = componentCode.split(",");
		}
		if (res == null) {
			return null;
		}
		refs = res.split(",");
		for (int ii = 0; ii < 5; ii++) {
			if ( (bc & (int) Math.pow(2, ii)) == (int) Math.pow(2, ii)) {
				bcter++;
				if (cc[ii].equals(refs[ii])) {
					cter++;
				}
			}
		}
		if (bcter != cter) {
			res = null;
		}
		return res;
	}

	/**
	 * Scores each project component: one point for each of ten scalar values that matches, plus
	 * one for each layer whose two material keys and thickness all match. Only a score of 10 +
	 * n_lay counts as identical. The first identical component's code, built from columns 15 to
	 * 19, is returned and stored in componentCode, while cc is left unchanged.
	 */
	private String isRowsInProjectTable() {
		String res = null;
		Object[][] composants = Ecad2007.getDMpr_Comp().getComponents("15,1");
		Object[][] materials = (Object[][]) null;
		String[][] dims = (String[][]) null;
		int cter = 0;
		if (composants == null) {
			return res;
		}
		for (int ii = 0; ii < composants.length; ii++) {
			if (n_lay == Globals.getShortValue(composants[ii][0])) {
				cter++;
			}
			if (this.componentName.equals(composants[ii][1])) {
				cter++;
			}
			if (this.PontTherm[0] == Globals.getFloatValue(composants[ii][2])) {
				cter++;
			}
			// PontTherm[1] is compared against a float value, as PontTherm[0] is.
			if (this.PontTherm[1] == Globals.getFloatValue(composants[ii][3])) {
				cter++;
			}
			// U values are compared after rounding to hundredths.
			if (Math.round(this.ValeurU * 100) ==
					Math.round(Globals.getFloatValue(composants[ii][4]) * 100)) {
				cter++;
			}
			if (this.RAie[0] == Globals.getFloatValue(composants[ii][5])) {
				cter++;
			}
			if (this.RAie[1] == Globals.getFloatValue(composants[ii][6])) {
				cter++;
			}
			if (this.DimRS[0] == Globals.getFloatValue(composants[ii][7])) {
				cter++;
			}
			if (this.DimRS[1] == Globals.getFloatValue(composants[ii][8])) {
				cter++;
			}
			if (coucheCh == Globals.getShortValue(composants[ii][9])) {
				cter++;
			}
			materials = (Object[][]) composants[ii][10];
			dims = (String[][]) composants[ii][11];
			for (int jj = 0; jj < n_lay; jj++) {
				if (materials[jj][2] != null && materials[jj][5] != null &&
						materials[jj][2].equals(M4data[jj][4]) &&
						materials[jj][5].equals(M4data[jj][9]) &&
						dims[jj][0].equals(M4d[jj][0])) {
					cter++;
				}
			}
			if (cter != 10 + n_lay) {
				cter = 0;
				continue;
			}
			res = String.valueOf(Globals.getShortValue(composants[ii][15])) + ",";
			res = res + String.valueOf(Globals.getShortValue(composants[ii][16])) + ",";
			res = res + String.valueOf(Globals.getShortValue(composants[ii][17])) + ",";
			res = res + String.valueOf(Globals.getShortValue(composants[ii][18])) + ",";
			res = res + String.valueOf(Globals.getShortValue(composants[ii][19]));
			this.componentCode = res;
			break;
		}
		return res;
	}

	/**
	 * Indicate if a comp is in dataM4P Hashtable
	 *
	 * @param comp String[]
	 * @return boolean
	 */
	public boolean isInDataM4P(String[] comp) {
		boolean res = false;
		int ecter = 0;
		if (dataM4P == null) {
			return res;
		}
		Collection collection = dataM4P.values();
		Iterator<String[]> it = collection.iterator();
		String[] tmp = null;
		double valb = 0.0;
		double vale = 0.0;
		while (it.hasNext()) {
			tmp = it.next();
			ecter = 0;
			vale = 0.0;
			valb = 0.0;
			// Counts matching columns: the name in the current language plus columns 4 to 19, 17
			// in all. A numeric text is compared as a number, other text by hashCode, and null,
			// "-" or empty values as 0. A column empty on both sides therefore counts as a match.
			if (tmp[Ecad2007.getCodeLan()].equals(comp[Ecad2007.getCodeLan()])) {
				ecter++;
			}
			for (int ii = 4; ii < 20; ii++) {
				if (tmp[ii] != null && !tmp[ii].equals("-") && !tmp[ii].equals("")) {
					if (Globals.isNumeric(tmp[ii])) {
						valb = Globals.getDoubleValue(tmp[ii]);
					} else {
						valb = tmp[ii].hashCode();
					}
				}
				// A null column in comp is set to "0" when the stored row has "0", which changes
				// the caller's array.
				if (comp[ii] == null && tmp[ii] != null && tmp[ii].equals("0")) {
					comp[ii] = "0";
				}
				if (comp[ii] != null && tmp[ii] != null && !comp[ii].equals("-") &&
						!tmp[ii].equals("")) {
					if (Globals.isNumeric(comp[ii])) {
						vale = Globals.getDoubleValue(comp[ii]);
					} else {
						vale = comp[ii].hashCode();
					}
				}
				if (Math.abs(valb - vale) < 0.00001) {
					ecter++;
				}
				vale = 0.0;
				valb = 0.0;
			}

			// 17 points means every compared column matched.
			if (ecter >= 17) {
				res = true;
				break;
			}
		}
		return res;
	}

	private String getProvRef(String ref) {
		String res = null;
		Object[] values = dataM4P.values().toArray();
		Object[] keys = dataM4P.keySet().toArray();
		String[] row = null;
		String key = "";
		if (values == null) {
			return null;
		}
		if (ref == null) {
			return null;
		}
		// Keys that are already project keys are returned unchanged. Otherwise the key of the
		// first project row whose column 26 equals ref is returned, or null when no row matches.
		if (ref.substring(0, 2).equals("00")) {
			return ref;
		}
		for (int ii = 0; ii < values.length; ii++) {
			row = (String[]) values[ii];
			key = (String) keys[ii];
			if (row[26].equals(ref)) { //26: référence des librairies principales
				res = key;
				break;
			}
		}
		return res;
	}

	public float[] getRAie() {
		return RAie;
	}

	public void setRAie(String[] RAie) {
		try {
			// If RAie[1] fails to parse, RAie[0] keeps its new value.
			this.RAie[0] = Float.parseFloat(RAie[0]);
			this.RAie[1] = Float.parseFloat(RAie[1]);
		} catch (NumberFormatException nfe) {
			System.out.println("N'a pas pu définir RAi ou RAe.");
		}
	}

	/**
	 * Copies the values into a String[] and adds the row under the next free "00,n" key only when
	 * no equal row exists. Returns that key, or null when nothing was added.
	 */
	public String setDataM4P(Object[] datas) {
		String[] table = new String[datas.length];
		String firstFreeRef = getFirstFreeRefInDataM4P("00");
		for (int cter = 0; cter < datas.length; cter++) {
			table[cter] = (String) datas[cter];
		}
		if (!isInDataM4P(table)) {
			if (dataM4P == null) {
				dataM4P = new HashMap<String, String[]>(100);
			}
			dataM4P.put(firstFreeRef, table);
		} else {
			firstFreeRef = null;
		}
		return firstFreeRef;
	}

	public String setDataM4P(String[] datas) {
		String firstFreeRef = null;
		// Returns the next free key in both cases, but adds the row only when no equal row exists,
		// so the key returned for an existing row is not that row's key.
		if (isInDataM4P(datas)) {
			firstFreeRef = getFirstFreeRefInDataM4P("00");
		} else {
			firstFreeRef = getFirstFreeRefInDataM4P("00");
			if (dataM4P == null) {
				dataM4P = new HashMap<String, String[]>(100);
			}
			dataM4P.put(firstFreeRef, datas);
		}
		return firstFreeRef;
	}

	public void setDimRS(double[] DimRS) {
		// Arrays of any other length are ignored. The values are copied into the existing array.
		if (DimRS.length == 2) {
			this.DimRS[0] = DimRS[0];
			this.DimRS[1] = DimRS[1];
		}
	}

	public void setCoucheCh(int coucheCh) {
		this.coucheCh = coucheCh;
	}

	public void setCoucheSt(int coucheSt) {
		this.coucheSt = coucheSt;
	}

	public void setDlgData(Object[][] data) {
		M4data = data;
	}

	public void setDlgd(String[][] dimdata) {
		M4d = dimdata;
	}

	public void setDlgFlags(String[][] flags) {
		M4flags = flags;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public String[][] getDlgFlags() {
		return M4flags;
	}

	public void setNLay(int nlay) {
		this.n_lay = nlay;
	}

	public void setValeurU(double ValeurU) {
		this.ValeurU = ValeurU;
	}

	public void reloadM4data(Object[][] data) {
		this.M4data = data;
	}

	public void reloadM4d(String[][] dimdata) {
		this.M4d = dimdata;
	}

	public void setComponentCode(String componentCode) {
		this.componentCode = componentCode;
		// Splits the code the same way the constructors do. No data are reloaded.
		if (componentCode != null) {
			cc = componentCode.split(",");
			if (cc[0].indexOf("-") == 0) {
				cc[0] = cc[0].substring(1);
			}
		}
	}

	public String getComponentCode() {
		return componentCode;
	}

	public void setPontTherm(double[] PontTherm) {
		if (PontTherm.length == 2) {
			this.PontTherm[0] = PontTherm[0];
			this.PontTherm[1] = PontTherm[1];
		}
	}

	public void setRAie(float[] RAie) {
		// Stores the caller's array itself, with no length check.
		this.RAie = RAie;
	}

	/**
	 * Returns the layer whose material carries the 0x10 flag.
	 *
	 * @return int
	 */
	public int getCoucheCh() {
		// Without flags the stored value is returned. Otherwise the first layer whose flag has
		// 0x10 is stored and returned, e.g. flag "48" (0x30) qualifies. If no layer has it, the
		// previous value stays.
		if (M4flags == null) {
			return coucheCh;
		}
		int flag = 0;
		for (int ii = 0; ii < M4flags.length; ii++) {
			if (M4flags[ii][0] == null || M4flags[ii][0].equals("") ||
					M4flags[ii][0].equals("-")) {
				continue;
			}
			flag = Globals.getIntValue(M4flags[ii][0]);
			if ( (flag & 0x10) == 0x10) {
				coucheCh = ii;
				break;
			}
		}
		return coucheCh;
	}

	/**
	 * Returns the structural layer.
	 *
	 * @return int
	 */
	public int getCoucheSt() {
		// Same scan as getCoucheCh, for the 0x20 bit. Flag "48" sets both values.
		if (M4flags == null) {
			return coucheSt;
		}
		int flag = 0;
		for (int ii = 0; ii < M4flags.length; ii++) {
			if (M4flags[ii][0] == null || M4flags[ii][0].equals("") ||
					M4flags[ii][0].equals("-")) {
				continue;
			}
			flag = Globals.getIntValue(M4flags[ii][0]);
			if ( (flag & 0x20) == 0x20) {
				coucheSt = ii;
				break;
			}
		}
		return coucheSt;
	}

	public double[] getDimRS() {
		return DimRS;
	}

	public Object getDlgData() {
		return M4data;
	}

	public void setDataM4(Map<String, String[]> dataM4) {
		this.dataM4 = dataM4;
		// Also replaces the global main library, so later constructors pick it up.
		Ecad2007.setMatLibrary(dataM4);
	}

	public Map<String, String[]> getDataM4() {
		if (dataM4 == null && Ecad2007.getMatLibrary() != null) {
			dataM4 = Ecad2007.getMatLibrary();
		}
		return dataM4;
	}

	public Map<String, String[]> getDataM4P() {
		if (dataM4P == null && Ecad2007.getProjectMatLibrary() != null) {
			dataM4P = Ecad2007.getProjectMatLibrary();
		}
		return dataM4P;
	}

	public String[][] getDlgd() {
		return M4d;
	}

	public static DMpr_ValU getDataModule() {
		// Created on the first call through the constructor that only attaches libraries.
		if (DMpr == null) {
			DMpr = new DMpr_ValU();
		}
		return DMpr;
	}

	public int getNLAY() {
		return n_lay;
	}

	public double[][] getWeights(double area) {
		double[][] weights = new double[n_lay][2];
		double[] rs = getDimRS();
		// Shares of the two DimRS values. For example, {0.8, 0.2} gives 0.8 and 0.2, and two zeros
		// give NaN.
		double div1 = rs[0] / (rs[0] + rs[1]);
		double div2 = rs[1] / (rs[0] + rs[1]);
		if (M4data != null && M4d != null) {
			for (int ii = 0; ii < n_lay; ii++) {
				double rho1 = Globals.getDoubleValue(M4data[ii][3]);
				double rho2 = Globals.getDoubleValue(M4data[ii][8]);
				double dd = Globals.getDoubleValue(M4d[ii][0]);
				// Share times density (M4data column 3 or 8) times thickness times area, over 100.
				// For example 0.8 * 1000 * 20 * 10 / 100 = 1600.
				weights[ii][0] = (div1 * rho1 * dd * area) / 100.0;
				weights[ii][1] = (div2 * rho2 * dd * area) / 100.0;
			}
		}
		return weights;
	}

	public double[][] getCO2s(double area) {
		double[][] co2s = new double[n_lay][2];
		double[] rs = getDimRS();
		double div1 = rs[0] / (rs[0] + rs[1]);
		double div2 = rs[1] / (rs[0] + rs[1]);
		if (M4data != null && M4d != null) {
			for (int ii = 0; ii < n_lay; ii++) {
				String ref1 = (String) M4data[ii][4];
				String ref2 = (String) M4data[ii][9];
				double dd = Globals.getDoubleValue(M4d[ii][0]);
				// The main library is searched first, then the project library. A material found
				// in neither leaves 0 for that side.
				String[] data1 = dataM4.get(ref1);
				if (data1 == null) {
					data1 = dataM4P.get(ref1);
				}
				if (data1 != null) {
					// Column 15 is multiplied by density (column 8), thickness, share and area,
					// then divided by 100.
					double co21 = Globals.getDoubleValue(data1[15]);
					double rho1 = Globals.getDoubleValue(data1[8]);
					co2s[ii][0] = (div1 * co21 * rho1 * dd * area) / 100.0;
				}
				String[] data2 = dataM4.get(ref2);
				if (data2 == null) {
					data2 = dataM4P.get(ref2);
				}
				if (data2 != null) {
					double co22 = Globals.getDoubleValue(data2[15]);
					double rho2 = Globals.getDoubleValue(data2[8]);
					co2s[ii][1] = (div2 * co22 * dd * rho2 * area) / 100.0;
				}
			}
		}
		return co2s;
	}

	public double[][] getNREs(double area) {
		double[][] nres = new double[n_lay][2];
		double[] rs = getDimRS();
		double div1 = rs[0] / (rs[0] + rs[1]);
		double div2 = rs[1] / (rs[0] + rs[1]);
		if (M4data != null && M4d != null) {
			for (int ii = 0; ii < n_lay; ii++) {
				String ref1 = (String) M4data[ii][4];
				String ref2 = (String) M4data[ii][9];
				double dd = Globals.getDoubleValue(M4d[ii][0]);
				String[] data1 = dataM4.get(ref1);
				if (data1 == null) {
					data1 = dataM4P.get(ref1);
				}
				if (data1 != null) {
					// Same formula as getCO2s, using column 14.
					double nre1 = Globals.getDoubleValue(data1[14]);
					double rho1 = Globals.getDoubleValue(data1[8]);
					nres[ii][0] = (div1 * nre1 * rho1 * dd * area) / 100.0;
				}
				String[] data2 = dataM4.get(ref2);
				if (data2 == null) {
					data2 = dataM4P.get(ref2);
				}
				if (data2 != null) {
					double nre2 = Globals.getDoubleValue(data2[14]);
					double rho2 = Globals.getDoubleValue(data2[8]);
					nres[ii][1] = (div2 * nre2 * dd * rho2 * area) / 100.0;
				}
			}
		}
		return nres;
	}

	public double[][] getUBPs(double area) {
		double[][] ubps = new double[n_lay][2];
		double[] rs = getDimRS();
		double div1 = rs[0] / (rs[0] + rs[1]);
		double div2 = rs[1] / (rs[0] + rs[1]);
		if (M4data != null && M4d != null) {
			for (int ii = 0; ii < n_lay; ii++) {
				String ref1 = (String) M4data[ii][4];
				String ref2 = (String) M4data[ii][9];
				double dd = Globals.getDoubleValue(M4d[ii][0]);
				String[] data1 = dataM4.get(ref1);
				if (data1 == null) {
					data1 = dataM4P.get(ref1);
				}
				if (data1 != null) {
					// Same formula as getCO2s, using column 16.
					double ubp1 = Globals.getDoubleValue(data1[16]);
					double rho1 = Globals.getDoubleValue(data1[8]);
					ubps[ii][0] = (div1 * ubp1 * rho1 * dd * area) / 100.0;
				}
				String[] data2 = dataM4.get(ref2);
				if (data2 == null) {
					data2 = dataM4P.get(ref2);
				}
				if (data2 != null) {
					double ubp2 = Globals.getDoubleValue(data2[16]);
					double rho2 = Globals.getDoubleValue(data2[8]);
					ubps[ii][1] = (div2 * ubp2 * dd * rho2 * area) / 100.0;
				}
			}
		}
		return ubps;
	}

	public Map<String, Double> getWeightsByMaterial(double area) {
		TreeMap<String, Double> tm = new TreeMap<String, Double>();
		double[][] wg = getWeights(area);
		if (M4data != null) {
			for (int ii = 0; ii < n_lay; ii++) {
				for (int jj = 0; jj < 2; jj++) {
					// Sums both sides of every layer per material key, so a key used in several
					// layers or on both sides gets one total. The TreeMap keeps the keys sorted.
					String ref = (String) M4data[ii][jj * 5 + 4];
					if (ref != null) {
						Double value = tm.get(ref);
						if (value == null) {
							tm.put(ref, wg[ii][jj]);
						} else {
							tm.put(ref, value.doubleValue() + wg[ii][jj]);
						}
					}
				}
			}
		}
		return tm;
	}

	public double getWeight(double area) {
		double weight = 0.0;
		double[][] wg = getWeights(area);
		// Sums the two sides over the first n_lay layers. getCO2, getNRE and getUBP sum the same
		// way.
		for (int ii = 0; ii < n_lay; ii++) {
			for (int jj = 0; jj < 2; jj++) {
				weight += wg[ii][jj];
			}
		}
		return weight;
	}

	public double getCO2(double area) {
		double co2 = 0.0;
		double[][] cc = getCO2s(area);
		for (int ii = 0; ii < n_lay; ii++) {
			for (int jj = 0; jj < 2; jj++) {
				co2 += cc[ii][jj];
			}
		}
		return co2;
	}

	public double getNRE(double area) {
		double nre = 0.0;
		double[][] cc = getNREs(area);
		for (int ii = 0; ii < n_lay; ii++) {
			for (int jj = 0; jj < 2; jj++) {
				nre += cc[ii][jj];
			}
		}
		return nre;
	}

	public double getUBP(double area) {
		double ubp = 0.0;
		double[][] cc = getUBPs(area);
		for (int ii = 0; ii < n_lay; ii++) {
			for (int jj = 0; jj < 2; jj++) {
				ubp += cc[ii][jj];
			}
		}
		return ubp;
	}

	/**
	 * Updates the component if it can be identified by the component code.
	 * @return boolean : true if the component was saved
	 */
	public boolean updateRowsInProjectTable() {
		boolean res = false;
		int rows = 0;
         
        // Turns main-library refs into project keys, as the insert does, before the row is built.
        for (int ii = 0; ii < M4data.length; ii++) {
			if (M4data[ii][0] != null) {
				for (int jj = 0; jj < 2; jj++) {
                    if(M4data[ii][4 + jj * 5] != null &&  !((String) M4data[ii][4 + jj * 5]).substring(0, 2).
							equals("00")) {
						M4data[ii][4 + jj * 5] = getProvRef((String) M4data[ii][
								4 + jj * 5]);
                    }
				}
			}
		}

			// Builds the same row as insertRowsInProjectTable without the duplicate check. D and E
			// are set only when the code has those parts, and no number is generated.
			Composant_M composant_m = new Composant_M();
			composant_m.setId_proj(1);
			String componentName = getComponentName();
			composant_m.setNom(new String[] { //indice de langue
					componentName, componentName, componentName, componentName});
			String[][] refs_m4 = new String[2][12];
			Float[] dcs = new Float[12];
			for (int ii = 0; ii < 12; ii++) {
				if (M4data[ii][0] != null) {
					refs_m4[0][ii] = (String) M4data[ii][4];
					refs_m4[1][ii] = (String) M4data[ii][9];
					dcs[ii] = Globals.getFloatValue(M4d[ii][0]);
				}
			}
			composant_m.setRefs_m4(refs_m4);
			composant_m.setDcs(dcs);
			composant_m.setN_lay( (short) getNLAY());
			composant_m.setPt_c( (float) getPontTherm()[0]);
			composant_m.setPn_c( (float) getPontTherm()[1]);
			composant_m.setU_c( (float) getValeurU());
			composant_m.setCh_c( (short) getCoucheCh());
			composant_m.setSt_c( (short) getCoucheSt());
			composant_m.setD1_c( (float) getDimRS()[0]);
			composant_m.setD2_c( (float) getDimRS()[1]);
			composant_m.setRai(getRAie()[0]);
			composant_m.setRae(getRAie()[1]);
			composant_m.setDtstart(new Date());
			composant_m.setUpdt(new Date());
			composant_m.setA(Short.valueOf(Short.parseShort(this.cc[0])));
			composant_m.setB(Short.valueOf(Short.parseShort(cc[1])));
			composant_m.setC(Short.valueOf(Short.parseShort(cc[2])));
			composant_m.setA(Short.valueOf(Short.parseShort(this.cc[0])));
			composant_m.setB(Short.valueOf(Short.parseShort(cc[1])));
			composant_m.setC(Short.valueOf(Short.parseShort(cc[2])));
			if (cc.length >= 4) {
				composant_m.setD(Short.valueOf(Short.parseShort(cc[3])));
			}
			if (cc.length >= 5) {
				composant_m.setE(Short.valueOf(Short.parseShort(cc[4])));
			}
			rows = hibernateComposant_MDao.updateComposant_M(composant_m);
			// Success here requires at least one updated row, as in the insert.
			if (rows > 0) {
				res = true;
			}
		return res;
	}
}
