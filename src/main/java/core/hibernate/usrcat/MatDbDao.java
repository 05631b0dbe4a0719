/*
 * Declares data access for M4_MatDb records: column names and count, full listing or a listing of
 * chosen columns as string arrays filtered by a where string, lookup by reference id, insert,
 * membership check, update and delete.
 */
package core.hibernate.usrcat;

import core.hibernate.usrcat.db.M4_MatDb;

import java.util.List;

public interface MatDbDao
{
	String[]      getColumnNames();
	int           getColumnCount();
	List<M4_MatDb>  getMatDbList();
	List<String[]> getMatDbList(String[] columns, String where);
	M4_MatDb        getMatDb(String refId);
	int        	  insertMatDb(M4_MatDb m4MatDb);
	boolean      isInMaterialTable(M4_MatDb m4MatDb);
	int           updateMatDb(M4_MatDb m4MatDb);
	int           deleteMatDb();
}
