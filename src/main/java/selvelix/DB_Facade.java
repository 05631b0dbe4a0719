package selvelix;

import core.hibernate.pro.FacadeDao;
import core.hibernate.pro.dao.HibernateFacadeDao;
import core.hibernate.pro.db.Facade;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Facades of one zone of the current project. Each row is keyed by id_f and holds
 * {name, orientation az_f (Integer)}.
 */
public class DB_Facade {
	FacadeDao hb_facade = new HibernateFacadeDao();
	private int ID_B = Ecad2007.ID_B;
	private int ID_Z = 0;
	/**
	 * TreeMap keeps the rows, and the writes of updateTable(), in ascending id_f order.
	 */
	Map<Integer, Object[]> rows = new TreeMap<Integer, Object[]>();

	public DB_Facade(int idZ) {
		try {
			ID_Z = idZ;
			jbInit();
		}
		catch (Exception ex) {
			Ecad2007.trace(ex);
		}
	}

	private void jbInit() throws Exception {
		List<Facade> list = hb_facade.getFacadeList(ID_B, ID_Z);
		if (list == null) return;
		for (Iterator<Facade> iterator = list.iterator(); iterator.hasNext();) {
			Facade facade = iterator.next();
			// A missing orientation stays null rather than becoming 0.
			Integer az_f = facade.getAz_f() == null ? null : Integer.valueOf(facade.getAz_f().intValue());
			rows.put(facade.getId_f(), new Object[] {facade.getName(), az_f});
		}
	}

	/**
	 * Returns the live map, so changes made by callers are kept until updateTable() writes them.
	 */
	public Map<Integer, Object[]> getRows() {
		return rows;
	}

	/**
	 * Replaces the live map; updateTable() then writes the new rows.
	 */
	public void setRows(Map<Integer, Object[]> rows) {
		this.rows = rows;
	}

	private Facade newFacade(String name, int idZ, int idF, int orientation) {
		Facade facade = new Facade();
		facade.setId_b(Globals.getShort(ID_B));
		facade.setId_z(Globals.getShort(idZ));
		facade.setId_f(idF);
		facade.setName(name);
		facade.setAz_f(Globals.getShort(orientation));
		facade.setRem_f("");
		return facade;
	}

	public boolean insertIntoTable(String name, int idZ, int idF, int orientation) {
		boolean res = hb_facade.insertFacade(newFacade(name, idZ, idF, orientation)) > 0;
		// The map changes only for a facade of this zone; others go to the table alone.
		if (res && idZ == ID_Z) rows.put(idF, new Object[] {name, Integer.valueOf(orientation)});
		return res;
	}

	/**
	 * Writes name and orientation over the stored facade idF (its remark is kept).
	 */
	public boolean updateTable(String name, int idZ, int idF, int orientation) {
		boolean res = hb_facade.updateFacade(newFacade(name, idZ, idF, orientation)) > 0;
		if (res && idZ == ID_Z) rows.put(idF, new Object[] {name, Integer.valueOf(orientation)});
		return res;
	}

	/**
	 * Writes every row of the map back to the table.
	 */
	public boolean updateTable() {
		boolean res = true;
		for (Iterator<Map.Entry<Integer, Object[]>> iterator = rows.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<Integer, Object[]> entry = iterator.next();
			Object[] row = entry.getValue();
			// The &= does not short-circuit, so every row is written and one failure makes the
			// result false.
			res &= hb_facade.updateFacade(newFacade(Globals.getStringValue(row[0]), ID_Z, entry.getKey(), Globals.getIntValue(row[1]))) > 0;
		}
		return res;
	}

	public boolean deleteFront(int idF) {
		// Leaves the map before the delete, and stays out of it even if the delete fails.
		rows.remove(idF);
		return hb_facade.deleteFacade(idF) > 0;
	}

	public boolean deleteTable() {
		rows.clear();
		return hb_facade.deleteFacade() > 0;
	}
}
