/*
 * Declares data access for Zone records, listed by int id and fetched by id and version. One
 * updateZone overload takes id, version, a String ref and an Object value and returns a boolean.
 */
package core.hibernate.pro;

import core.hibernate.pro.db.Zone;

import java.util.List;

public interface ZoneDao {

	public String[] getColumnNames();
	public List<Zone> getZoneList();
	public List<Zone> getZoneList( int id );
	public Zone getZone( int id, int version );
	public int insertZone( Zone zone );
	public boolean updateZone( int id, int version, String ref, Object val );
	public int updateZone( Zone zone );
	public int deleteZones();	

}
