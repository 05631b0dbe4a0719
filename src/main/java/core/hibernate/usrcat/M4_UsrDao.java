/*
 * Declares data access for M4_Usr records: column names and count, full listing or a listing of
 * chosen columns filtered by a where string, lookup by reference id, getLastRRef, single insert,
 * bulk row insert into a named table, membership check, update and delete.
 */
package core.hibernate.usrcat;

import core.hibernate.usrcat.db.M4_Usr;

import java.util.List;
import java.util.Vector;

public interface M4_UsrDao
{
	String[]      getColumnNames();
	int           getColumnCount();
	List<M4_Usr>  getM4_UsrList();
	List<Object[]> getM4_UsrList(String[] columns, String where);
	M4_Usr        getM4_Usr(String refId);
	int           getLastRRef();
	int        	  insertM4_Usr(M4_Usr m4Usr);
	int           insertIntoTable(String table, String[] columns, Vector<Object[]> rows);
	boolean       isInMaterialTable(M4_Usr m4Usr);
	int           updateM4_Usr(M4_Usr m4Usr);
	int           deleteM4_Usr();
}
