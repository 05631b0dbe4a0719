/*
 * Declares data access for Shade records by int id: list, lookup, insert, update and delete-all.
 */
package core.hibernate.pro;

import core.hibernate.pro.db.Shade;

import java.util.List;

public interface ShadeDao {

	public String[] getColumnNames();
	public List<Shade> getShadeList();
	public Shade getShade( int id );
	public int insertShade( Shade shade );
	public int updateShade( Shade shade );
	public int deleteShade();

}
