/*
 * Declares data access for ScyPro records keyed by String var, with a single insert or a bulk
 * insert from a vector of row arrays.
 */
package core.hibernate.pro;

import core.hibernate.pro.db.ScyPro;

import java.util.List;
import java.util.Vector;

public interface ScyDao {

	public String[] getColumnNames();
	public List<ScyPro> getScyList();
	public ScyPro getScy( String var );
	public int insertScy( ScyPro scy );
	public int insertScy( Vector<Object[]> scyObj );
	public int updateScy( ScyPro scy );
	public int deleteScy();

}
