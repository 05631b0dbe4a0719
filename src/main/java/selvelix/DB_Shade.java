/*
 * Builds an in-memory catalogue of shading types: first two built-in entries under keys "0" and
 * "1", then every Shade row from the DAO. Each entry is a 19-slot Object[] in colShade order,
 * keyed by its CODE_O string. The insert methods turn a row array or a column-name map into a
 * Shade entity. The map variants also choose a free id and, on success, add the new row to the
 * catalogue. deleteTable and updateTable act only on the database and leave dmdata unchanged.
 */
package selvelix;

import core.Config;
import core.hibernate.pro.dao.HibernateShadeDao;
import core.hibernate.pro.db.Shade;

import java.sql.ResultSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DB_Shade {
	
	Config conf  = null;
	Globals globals = null;
	String ie = "int";
	/**
	 * Slot order of every row array. The map-based insert reads its keys by these names, and slot
	 * 18 is CODE_O.
	 */
	String[] colShade = {"NOM_AL",
	                                "NOM_FR",
	                                "NOM_IT",
	                                "NOM_EN",
	                                "HR",
	                                "EP",
	                                "WW",
	                                "HW",
	                                "ZW",
	                                "T",
	                                "ATH",
	                                "ATL",
	                                "ATD",
	                                "L1",
	                                "L2",
	                                "LA1",
	                                "LA2",
	                                "CODE",
	                                "CODE_O"};
	/**
	 * <ul>
	 * <li>key</li>: réference de la base
	 * <li>value</li>: tableau de propriétés dans l'ordre de {@link DB_Shade#colShade} qui regroupe
	 * les différents noms de ombrage + les différentes valeurs + les ID des ombrage.
	 * </ul>
	 */
	TreeMap<String, Object[]> dmdata;
	double[] rowdata;
	HibernateShadeDao hibernateShadeDao = new HibernateShadeDao();
	ResultSet rdShade = null;
	int errorCode = 0;
	String errorMessage = "";

	public DB_Shade() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

/**
 * Constructeur.
 *
 * @param ie Locale
 */
	public DB_Shade(String ie) {
		try {
			this.ie = ie;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		globals = new Globals();
		conf = new Config(System.getProperty("conf.file.name"));
		dmdata = new TreeMap<>();
		// Built-ins are added before the database rows, so a stored row keyed "0" or "1" replaces
		// one. A parse error below escapes to the constructor, which prints it and keeps the rows
		// read so far.
		loadDefaultShade();
		int dimshade = this.colShade.length;
		List<Shade> li_shade = hibernateShadeDao.getShadeList();
		Object[] selectedRow = null;
		String tmp = "";
		String ID_O = "";
		for (Iterator<Shade> it_shade = li_shade.iterator(); it_shade.hasNext();) {
			Shade shade = it_shade.next();
			selectedRow = new Object[dimshade];
			selectedRow[0] = shade.getNom_ge();
			selectedRow[1] = shade.getNom_fr();
			selectedRow[2] = shade.getNom_it();
			selectedRow[3] = shade.getNom_en();
			// HR and EP are held as Integer and the rest as Double, matching the built-in rows.
			selectedRow[4] = Globals.getInteger(shade.getHr());
			selectedRow[5] = Globals.getInteger(shade.getEp());
			selectedRow[6] = Globals.getDouble(shade.getWw());
			selectedRow[7] = Globals.getDouble(shade.getHw());
			selectedRow[8] = Globals.getDouble(shade.getZw());
			selectedRow[9] = Globals.getDouble(shade.getT());
			selectedRow[10] = Globals.getDouble(shade.getAth());
			selectedRow[11] = Globals.getDouble(shade.getAtl());
			selectedRow[12] = Globals.getDouble(shade.getAtd());
			selectedRow[13] = Globals.getDouble(shade.getL1());
			selectedRow[14] = Globals.getDouble(shade.getL2());
			selectedRow[15] = Globals.getDouble(shade.getLa1());
			selectedRow[16] = Globals.getDouble(shade.getLa2());
			// A blank CODE becomes 0 and a null CODE leaves slot 17 null. Text that is not an
			// integer throws NumberFormatException. Built-in rows hold a String in this slot
			// instead, such as "1,1".
			tmp = shade.getCode();
			if (tmp != null) {
				tmp = tmp.trim();
				if (tmp.equals(""))
					selectedRow[17] = new Integer(0);
				else selectedRow[17] = new Integer(tmp);
			}
			tmp = shade.getCode_o();
			// A null CODE_O keys the row under "0" with slot 18 null. A blank CODE_O stores
			// Integer 0 but keys the row under the empty string, which insertIntoTable(Map) later
			// reads as 0. Example: CODE_O " 7 " gives slot 18 = 7 and key "7".
			ID_O = "0";
			if (tmp != null) {
				tmp = tmp.trim();
				if (tmp.equals(""))
					selectedRow[18] = new Integer(0);
				else selectedRow[18] = new Integer(tmp);
				ID_O = tmp;
			}
			// TreeMap orders keys as strings, so "10" sorts before "2".
			dmdata.put(ID_O, selectedRow);
		}
	}
	
	
	public boolean deleteTable() {
		return hibernateShadeDao.deleteShade() > 0;
	}
	
	
	/**
	 * Writes object[0] to object[16] into the matching fields and object[17], trimmed, into
	 * CODE_O. HR and EP pass through getDoubleValue here although the catalogue holds them as
	 * Integer. dmdata is not updated.
	 */
	public boolean insertIntoTable(Object[] object) {
		boolean res = false;
		Shade shade = new Shade();
		shade.setNom_ge(Globals.getStringValue(object[0]).trim());
		shade.setNom_fr(Globals.getStringValue(object[1]).trim());
		shade.setNom_it(Globals.getStringValue(object[2]).trim());
		shade.setNom_en(Globals.getStringValue(object[3]).trim());
		shade.setHr(Globals.getDoubleValue(object[4]));
		shade.setEp(Globals.getDoubleValue(object[5]));
		shade.setWw(Globals.getDoubleValue(object[6]));
		shade.setHw(Globals.getDoubleValue(object[7]));
		shade.setZw(Globals.getDoubleValue(object[8]));
		shade.setT(Globals.getDoubleValue(object[9]));
		shade.setAth(Globals.getDoubleValue(object[10]));
		shade.setAtl(Globals.getDoubleValue(object[11]));
		shade.setAtd(Globals.getDoubleValue(object[12]));
		shade.setL1(Globals.getDoubleValue(object[13]));
		shade.setL2(Globals.getDoubleValue(object[14]));
		shade.setLa1(Globals.getDoubleValue(object[15]));
		shade.setLa2(Globals.getDoubleValue(object[16]));
		shade.setCode_o(Globals.getStringValue(object[17]).trim());
		res = hibernateShadeDao.insertShade(shade) > 0;
		return res;
	}



	/**
	 * Enregistre l'ombrage spécifié dans la base.
	 *
	 * <ul>
	 * <li>l'ombrage sera enregistré avec la réference la plus faible libre</li>
	 * </ul>
	 * 
	 *
	 * @param map
	 * @return true si l'enregistrement a réussi, false sinon.
	 */
	public boolean insertIntoTable(Map<String, Object> map) {
		// Collects every current key as an int, counting the empty key as 0; any other non-numeric
		// key throws NumberFormatException. The built-in keys 0 and 1 are included, so they count
		// as taken.
		Integer[] id_o = new Integer[this.dmdata.size()];
		int i = 0;
		for (String key : this.dmdata.keySet()) {
			id_o[i++] = key.isEmpty() ? 0 : Integer.valueOf(key);
		}
		// je prend l'indice le plus faible libre.
		Integer ID_O = new Integer(globals.getFirstFreeInt(id_o, 2));
		return insertIntoTable(ID_O, map);
	}
	
	/**
	 * Enregistre l'ombrage spécifié dans la base.
	 *
	 *
	 * <p>Cet ombrage sera enregistré avec la reférence spécifiée
	 *
	 * @param ID_O
	 * @param map
	 * @return true si l'enregistrement a réussi, false sinon.
	 */
	public boolean insertIntoTable(Integer ID_O, Map<String, Object> map) {
		boolean res = false;
		Shade shade = new Shade();
		// Map keys follow the colShade names; NOM_AL fills nom_ge.
		shade.setNom_ge(Globals.getStringValue(map.get("NOM_AL")).trim());
		shade.setNom_fr(Globals.getStringValue(map.get("NOM_FR")).trim());
		shade.setNom_it(Globals.getStringValue(map.get("NOM_IT")).trim());
		shade.setNom_en(Globals.getStringValue(map.get("NOM_EN")).trim());
		shade.setHr(Globals.getDoubleValue(map.get("HR")));
		shade.setEp(Globals.getDoubleValue(map.get("EP")));
		shade.setWw(Globals.getDoubleValue(map.get("WW")));
		shade.setHw(Globals.getDoubleValue(map.get("HW")));
		shade.setZw(Globals.getDoubleValue(map.get("ZW")));
		shade.setT(Globals.getDoubleValue(map.get("T")));
		shade.setAth(Globals.getDoubleValue(map.get("ATH")));
		shade.setAtl(Globals.getDoubleValue(map.get("ATL")));
		shade.setAtd(Globals.getDoubleValue(map.get("ATD")));
		shade.setL1(Globals.getDoubleValue(map.get("L1")));
		shade.setL2(Globals.getDoubleValue(map.get("L2")));
		shade.setLa1(Globals.getDoubleValue(map.get("LA1")));
		shade.setLa2(Globals.getDoubleValue(map.get("LA2")));
		shade.setCode(Globals.getStringValue(map.get("CODE")).trim());
		// CODE_O always comes from the id argument, never from the map.
		shade.setCode_o(Globals.getStringValue(ID_O));
		res = hibernateShadeDao.insertShade(shade) > 0;
		// The row is cached only after the DAO reports an insert, so dmdata gains no row the
		// database refused. Every colShade slot is copied from the map, missing keys becoming
		// null. Slot 18 is then forced to ID_O, so the cache key and CODE_O agree.
		if (res) {
			Object[] row = new Object[colShade.length];
			for (int j = 0; j < row.length; j++)
				row[j] = map.get(colShade[j]);
			row[18] = ID_O;
			dmdata.put(String.valueOf(ID_O), row);
		}
		return res;
	}
	
	
	private void loadDefaultShade() {
		// These rows live only in dmdata; each key matches the CODE_O in its slot 18.
		Object[][] object = { {
		                         "Standardverschattung (CRDE)",
		                         "Ombrage par défaut (CRDE)",
		                         "(Ombrage par défaut (CRDE))",
		                         "Default shading (CRDE)",
		                         new Integer(400),
		                         new Integer(0),
		                         new Double(200),
		                         new Double(120),
		                         new Double(90),
		                         new Double(100),
		                         new Double(50),
		                         new Double(0),
		                         new Double(0),
		                         new Double(100),
		                         new Double(100),
		                         new Double(50),
		                         new Double(50),
		                         "1,1",
		                         new Integer(0)},
		                         {
		                         "Ohne Verschattung",
		                         "Sans masques",
		                         "(Sans masques)",
		                         "Without masks",
		                         new Integer(400),
		                         new Integer(30),
		                         new Double(200),
		                         new Double(120),
		                         new Double(80),
		                         new Double(10),
		                         new Double(100),
		                         new Double(0),
		                         new Double(0),
		                         new Double(0),
		                         new Double(0),
		                         new Double(0),
		                         new Double(0),
		                         "1,2",
		                         new Integer(1)
		                         }
		};
		dmdata.put(String.valueOf(0), object[0]);
		dmdata.put(String.valueOf(1), object[1]);
	}

	public Map<String, Object[]> getShadeData() {
		// Returns the live TreeMap, so a caller's changes alter this catalogue.
		return this.dmdata;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public int size() {
		// The count includes the built-in rows.
		return this.dmdata.size();
	}

  /**
   * 
   * @param id_o ID ombrage
   */
	public boolean updateTable(int id_o, Object[] object) {
		boolean res = false;
		// Loads the stored Shade by id and overwrites only fields from slots 0 to 16. CODE and
		// CODE_O keep their stored values. The cached row in dmdata keeps its old values until the
		// catalogue is reloaded.
		Shade shade = hibernateShadeDao.getShade(id_o);
		shade.setNom_ge(Globals.getStringValue(object[0]).trim());
		shade.setNom_fr(Globals.getStringValue(object[1]).trim());
		shade.setNom_it(Globals.getStringValue(object[2]).trim());
		shade.setNom_en(Globals.getStringValue(object[3]).trim());
		shade.setHr(Globals.getDoubleValue(object[4]));
		shade.setEp(Globals.getDoubleValue(object[5]));
		shade.setWw(Globals.getDoubleValue(object[6]));
		shade.setHw(Globals.getDoubleValue(object[7]));
		shade.setZw(Globals.getDoubleValue(object[8]));
		shade.setT(Globals.getDoubleValue(object[9]));
		shade.setAth(Globals.getDoubleValue(object[10]));
		shade.setAtl(Globals.getDoubleValue(object[11]));
		shade.setAtd(Globals.getDoubleValue(object[12]));
		shade.setL1(Globals.getDoubleValue(object[13]));
		shade.setL2(Globals.getDoubleValue(object[14]));
		shade.setLa1(Globals.getDoubleValue(object[15]));
		shade.setLa2(Globals.getDoubleValue(object[16]));
		res = hibernateShadeDao.updateShade(shade) > 0;
		return res;
	}
	
}
