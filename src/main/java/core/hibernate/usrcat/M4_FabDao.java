/*
 * Declares data access for M4_Fab records: column names, listing, lookup by id, a material-table
 * membership check, single insert, bulk row insert into a named table, update and delete.
 */
package core.hibernate.usrcat;

import core.hibernate.usrcat.db.M4_Fab;

import java.util.List;
import java.util.Vector;

public interface M4_FabDao
{
	String[]     getColumnNames();
	List<M4_Fab> getM4_FabList();
	M4_Fab       getM4_Fab(String fabId);
	boolean      isInMaterialTable(M4_Fab m4Fab);
	int          insertM4_Fab(M4_Fab m4Fab);
	boolean      insertIntoTable(String table, String[] columns, Vector<Object[]> rows);
	int          updateM4_Fab(M4_Fab m4Fab);
	int          deleteM4_Fab();
}
