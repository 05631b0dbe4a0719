/*
 * Loads the Sre rows for the current project and one zone into a map keyed by list position, and
 * writes single rows back through the DAO.
 */
package selvelix;

import core.hibernate.pro.SreDao;
import core.hibernate.pro.dao.HibernateSreDao;
import core.hibernate.pro.db.Sre;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DB_SRE {
	SreDao hb_sre = new HibernateSreDao();
	private int ID_Z;
	Map<String, Sre> db_sre = new HashMap<String, Sre>(10);
	double[] rowdata;
	int errorCode = 0;
	String errorMessage = "";
	
	public DB_SRE() {
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public DB_SRE(int iD_Z) {
		try {
			// The no-argument constructor leaves ID_Z at 0.
			ID_Z = iD_Z;
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		List<Sre> list = hb_sre.getSreList(Ecad2007.ID_B, ID_Z);
		Iterator<Sre> iterator = list.iterator();
		int line = 0;
		while (iterator.hasNext()) {
			Sre sre = iterator.next();
			// Keys come from the running index, so the first row gets the key made from 0. The
			// HashMap does not keep this order when iterated.
			db_sre.put(Globals.getStringValue(line), sre);
			line++;
		}
	}

	public Map<String, Sre> getSREData() {
		return this.db_sre;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}

	public int size() {
		return this.db_sre.size();
	}

	public boolean updateTable(Sre sre) {
		// The cached map is not refreshed after an update.
		return hb_sre.updateSre(sre) > 0;
	}

}
