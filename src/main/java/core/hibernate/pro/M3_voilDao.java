/*
 * Declares data access for M3_voil records looked up by String nom with a boolean create flag;
 * deleteM3_voil takes no key.
 */
package core.hibernate.pro;

import core.hibernate.pro.db.M3_voil;

import java.util.List;

public interface M3_voilDao {

	public String[] getColumnNames();
	public List<M3_voil> getM3_voilList();
	public M3_voil getM3_voil( String nom, boolean create );
	public int insertM3_voil( M3_voil m3_voil );
	public int updateM3_voil( M3_voil m3_voil );
	public int deleteM3_voil();
	
}
