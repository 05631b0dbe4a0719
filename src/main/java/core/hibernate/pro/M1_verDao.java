/*
 * Declares data access for M1_ver records looked up by String nom with a boolean create flag;
 * deleteM1_ver takes no key.
 */
package core.hibernate.pro;

import core.hibernate.pro.db.M1_ver;

import java.util.List;

public interface M1_verDao {

	public String[] getColumnNames();
	public List<M1_ver> getM1_verList();
	public M1_ver getM1_ver( String nom, boolean create );
	public int insertM1_ver( M1_ver m1_ver );
	public int updateM1_ver( M1_ver m1_ver );
	public int deleteM1_ver();
	
}
