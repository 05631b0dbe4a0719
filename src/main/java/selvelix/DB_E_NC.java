package selvelix;

import core.hibernate.cat.E_NcDao;
import core.hibernate.cat.dao.HibernateE_NcDao;
import core.hibernate.cat.db.E_Nc;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unheated-space factors (catalogue table E_NC), in the order of CODE_NC.
 * <ul>
 * <li>key: CODE_NC without its 4th token ("13,3,14,0,25" gives "13,3,14,25")</li>
 * <li>value: {NOM_AL, NOM_FR, NOM_IT, NOM_EN, T_NC, U_NE, RS, DCH, ACH, CODE, then the 5 tokens of
 * CODE_NC as Integer}</li>
 * </ul>
 */
public class DB_E_NC {
	E_NcDao hb_e_nc = new HibernateE_NcDao();
	Map<String, Object[]> dmdata = new LinkedHashMap<String, Object[]>(50);

	public DB_E_NC() {
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		List<E_Nc> list = hb_e_nc.getE_NcList();
		if (list == null) return;
		for (Iterator<E_Nc> iterator = list.iterator(); iterator.hasNext();) {
			E_Nc e_nc = iterator.next();
			// A null code or one with fewer than 5 tokens throws. The constructor then prints the
			// error, and the map keeps the rows read before it.
			String[] cc = e_nc.getCode_nc().trim().split(",");
			Object[] row = new Object[15];
			row[0] = e_nc.getNom_al();
			row[1] = e_nc.getNom_fr();
			row[2] = e_nc.getNom_it();
			row[3] = e_nc.getNom_en();
			row[4] = e_nc.getT_nc();
			row[5] = e_nc.getU_ne();
			row[6] = e_nc.getRs();
			row[7] = e_nc.getDch();
			row[8] = e_nc.getAch();
			row[9] = e_nc.getCode();
			for (int ii = 0; ii < 5; ii++) {
				cc[ii] = cc[ii].trim();
				row[10 + ii] = Integer.valueOf(Globals.getIntValue(cc[ii]));
			}
			// Codes differing only in their 4th token share a key. The later row replaces the
			// earlier one but keeps the earlier one's position in the order.
			dmdata.put(cc[0] + "," + cc[1] + "," + cc[2] + "," + cc[4], row);
		}
	}

	public Map<String, Object[]> getE_NC() {
		// The live map, not a copy.
		return this.dmdata;
	}

	public int size() {
		return this.dmdata.size();
	}
}
