/*
 * Declares data access for Facade records by int id: full or ranged lists, single lookup, insert,
 * update, delete one or all, and a bulk insertIntoTable of row arrays.
 */
package core.hibernate.pro;

import core.hibernate.pro.db.Facade;

import java.util.List;
import java.util.Vector;

public interface FacadeDao {

	public String[] getColumnNames();
	public List<Facade> getFacadeList();
	public List<Facade> getFacadeList( int start, int end );
	public Facade getFacade( int id );
	public int insertFacade( Facade facade );
	public boolean insertIntoTable( String tableName, String[] colName, Vector<Object[]> coorList );
	public int updateFacade( Facade facade );
	public int deleteFacade();
	public int deleteFacade( int id );

}
