/*
 * Declares data access for Materials records looked up by String nom with a boolean create flag;
 * deleteMaterials takes no key.
 */
package core.hibernate.pro;

import core.hibernate.pro.db.Materials;

import java.util.List;

public interface MaterialsDao {

	public String[] getColumnNames();
	public List<Materials> getMaterialList();
	public Materials getMaterials( String nom, boolean create );
	public int insertMaterials( Materials materials );
	public int updateMaterials( Materials materials );
	public int deleteMaterials();
	
}
