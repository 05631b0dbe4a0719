/*
 * Declares bulk row insertion under a schema name and table deletion, each returning a boolean.
 */
package core.hibernate.pro;

import java.util.Vector;

public interface ProjetDao {
	
	public boolean insertIntoTable( String schName, String[] tableStr, Vector<Object[]> coorList );
	public boolean deleteTable( String tableName );

}
