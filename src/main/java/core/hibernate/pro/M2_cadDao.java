/*
 * Declares data access for M2_cad records looked up by String nom with a boolean create flag;
 * deleteM2_cad takes no key.
 */
package core.hibernate.pro;

import core.hibernate.pro.db.M2_cad;

import java.util.List;

public interface M2_cadDao {

	public String[] getColumnNames();
	public List<M2_cad> getM2_cadList();
	public M2_cad getM2_cad( String nom, boolean create );
	public int insertM2_cad( M2_cad m2_cad );
	public int updateM2_cad( M2_cad m2_cad );
	public int deleteM2_cad();
	
}
