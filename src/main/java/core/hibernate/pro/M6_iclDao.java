/*
 * Declares data access for M6_icl records looked up by String nom with a boolean create flag;
 * deleteM6_icl takes no key.
 */
package core.hibernate.pro;

import core.hibernate.pro.db.M6_icl;

import java.util.List;

public interface M6_iclDao {

	public String[] getColumnNames();
	public List<M6_icl> getM6_iclList();
	public M6_icl getM6_icl( String nom, boolean create );
	public int insertM6_icl( M6_icl m6_icl );
	public int updateM6_icl( M6_icl m6_icl );
	public int deleteM6_icl();
	
}
