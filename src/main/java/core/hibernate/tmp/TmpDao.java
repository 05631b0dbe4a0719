/*
 * Declares the contract for inserting rows of values into a named table's columns.
 */
package core.hibernate.tmp;

import java.util.Vector;

public interface TmpDao
{
	public boolean insertIntoTable(String table, String[] columns, Vector<Object[]> rows);
}
