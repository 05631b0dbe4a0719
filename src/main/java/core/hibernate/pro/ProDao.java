/*
 * Declares data access for Pro records by int id: list, lookup, insert, update, delete-all, and a
 * bulk insertIntoTable of row arrays returning a boolean.
 */
package core.hibernate.pro;

import core.hibernate.pro.db.Pro;

import java.util.List;
import java.util.Vector;

public interface ProDao {

	public String[] getColumnNames();
	public List<Pro> getProList();
	public Pro getPro( int id );
	public int insertPro( Pro pro );
	public boolean insertIntoTable( String tableName, String[] colName, Vector<Object[]> coorList );
	public int updatePro( Pro pro );
	public int deletePro();

}
