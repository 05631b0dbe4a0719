package selvelix;

import core.hibernate.pro.EnvelopeDao;
import core.hibernate.pro.dao.HibernateEnvelopeDao;
import core.hibernate.pro.db.Envelope;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Envelope elements of one zone of the current project, keyed by id_e.
 */
public class DB_Element {
	EnvelopeDao hb_envelope = new HibernateEnvelopeDao();
	Globals globals = new Globals();
	String ie = "int";
	/**
	 * Read once at construction; later changes to Ecad2007.ID_B do not reach this object.
	 */
	private int ID_B = Ecad2007.ID_B;
	private int ID_Z = 0;
	/**
	 * -1 keeps every element of the zone. 0 to 3 are the list types of the callers and keep the
	 * elements whose facade type (first field of ID_C) shares a bit with TYPE_F[type]: 0 all,
	 * 1 roofs (flat 1 and pitched 2), 2 facade walls (4), 3 floors (8).
	 */
	private int type = -1;
	/**
	 * Example: an ID_C starting "2," gives 2 & 3 = 2, a roof for type 1, but 2 & 8 = 0 for type 3.
	 */
	private static final int[] TYPE_F = {15, 3, 4, 8};
	Map<Integer, Envelope> dmdata = new HashMap<Integer, Envelope>(100);

	public DB_Element(String ie, int idZ) {
		try {
			this.ie = ie;
			this.ID_Z = idZ;
			jbInit();
		}
		catch (Exception ex) {
			Ecad2007.trace(ex);
		}
	}

	public DB_Element(int idZ, int type) {
		try {
			this.ID_Z = idZ;
			this.type = type;
			jbInit();
		}
		catch (Exception ex) {
			Ecad2007.trace(ex);
		}
	}

	/**
	 * (Re)loads the zone's elements of this type into a new map.
	 */
	private void jbInit() throws Exception {
		// Loading into a new map and swapping at the end leaves the old map in place if the load
		// throws. A map a caller obtained earlier is not refreshed.
		Map<Integer, Envelope> map = new HashMap<Integer, Envelope>(100);
		List<Envelope> list = hb_envelope.getEnvelopeList(ID_B, ID_Z);
		if (list != null) {
			for (Iterator<Envelope> iterator = list.iterator(); iterator.hasNext();) {
				Envelope envelope = iterator.next();
				if (isOfType(envelope)) map.put(envelope.getId_e(), envelope);
			}
		}
		dmdata = map;
	}

	private boolean isOfType(Envelope envelope) {
		// A type outside 0 to 3 keeps every element, like -1.
		if (type < 0 || type >= TYPE_F.length) return true;
		String id_c = envelope.getId_c();
		if (id_c == null) return false;
		return (Globals.getIntValue(id_c.split(",")[0]) & TYPE_F[type]) > 0;
	}

	/**
	 * Returns the live map; the insert methods replace it with a freshly loaded one.
	 */
	public Map<Integer, Envelope> getElementData() {
		return dmdata;
	}

	/**
	 * Deletes the elements of this zone whose id_e are the keys of the map.
	 */
	public boolean deleteFromTable(Map<Integer, Envelope> map) {
		int dim = 0;
		// Only the keys are used; null keys are skipped. The result is true when at least one row
		// was deleted.
		for (Iterator<Integer> iterator = map.keySet().iterator(); iterator.hasNext();) {
			Integer id_e = iterator.next();
			if (id_e == null) continue;
			dim += hb_envelope.deleteEnvelope((short)ID_B, (short)ID_Z, id_e.intValue());
			dmdata.remove(id_e);
		}
		return dim > 0;
	}

	/**
	 * Deletes the elements of this zone whose columns (keys) hold the given values.
	 */
	public boolean deleteFromTableWithWhereClause(Map<String, Object> cvmap) {
		// Leaves the cached map as it is.
		return hb_envelope.deleteEnvelope((short)ID_B, (short)ID_Z, cvmap) > 0;
	}

	public void deleteTable() {
		hb_envelope.deleteEnvelope();
		dmdata.clear();
	}

	/**
	 * The DAO reads and updates single elements by id_e alone, so the id is the smallest one not
	 * used in the whole table, not only in this zone.
	 */
	public int getFirstFreeId() {
		return globals.getFirstFreeInt(getUsedIds());
	}

	private int[] getUsedIds() {
		List<Envelope> list = hb_envelope.getEnvelopeList();
		if (list == null) return new int[0];
		int[] ids = new int[list.size()];
		for (int ii = 0; ii < ids.length; ii++) {
			ids[ii] = Globals.getIntValue(list.get(ii).getId_e());
		}
		return ids;
	}

	/**
	 * Inserts the element as it is (it carries its own building and zone ids).
	 */
	public boolean insertIntoTable(Envelope envelope) {
		boolean res = hb_envelope.insertEnvelope(envelope) > 0;
		reload();
		return res;
	}

	/**
	 * Inserts the elements into this zone as new rows, with new id_e when newID_E is set.
	 * Returns the id_e of the last row added (InternalMainFrame selects it after a paste), or -1
	 * when nothing was added.
	 */
	public int insertIntoTable(Vector<Envelope> vector, boolean newID_E) {
		int res = -1;
		// The used ids are read once, and each new id is appended so that ids within this batch do
		// not repeat. For example, used {1, 2, 4} gives 3 and then 5, if getFirstFreeInt returns
		// the smallest unused value.
		int[] ids = newID_E ? getUsedIds() : null;
		for (int ii = 0; ii < vector.size(); ii++) {
			Envelope envelope = vector.get(ii);
			if (newID_E) {
				int id_e = globals.getFirstFreeInt(ids);
				envelope.setId_e(id_e);
				int[] tmp = new int[ids.length + 1];
				System.arraycopy(ids, 0, tmp, 0, ids.length);
				tmp[ids.length] = id_e;
				ids = tmp;
			}
			// Every element is moved into this building and zone, whatever ids it carried.
			envelope.setId_b(Globals.getShort(ID_B));
			envelope.setId_z(Globals.getShort(ID_Z));
			// save() gives the row a new primary key even when the object came from the table
			if (hb_envelope.insertEnvelope(envelope) > 0) res = envelope.getId_e();
		}
		// Reloaded once after all inserts, so the map then holds only this zone's elements of this
		// type.
		reload();
		return res;
	}

	private void reload() {
		try {
			jbInit();
		}
		catch (Exception ex) {
			Ecad2007.trace(ex);
		}
	}

	public int size() {
		return dmdata.size();
	}

	/**
	 * Writes the element over the stored row with the same id_e.
	 */
	public boolean updateTable(Envelope envelope) {
		return hb_envelope.updateEnvelope(envelope) > 0;
	}

	/**
	 * Sets the columns of map (keys are column names) in the rows of this zone that hold the
	 * values of cvmap.
	 */
	public boolean updateTableWithWhereClause(Map<String, Object> map, Map<String, Object> cvmap) {
		return hb_envelope.updateEnvelope(ID_B, ID_Z, map, cvmap) > 0;
	}
}
