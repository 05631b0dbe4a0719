/*
 * Declares data access for Composant_W records, with full or ranged listing, insert, update,
 * delete by int id or all, and a bulk insertIntoTable of row arrays returning a boolean; there is
 * no single-record lookup.
 */
package core.hibernate.pro;

import core.hibernate.pro.db.Composant_W;

import java.util.List;
import java.util.Vector;

public interface Composant_WDao {

	public String[] getColumnNames();
	public List<Composant_W> getComposant_WList();
	public List<Composant_W> getComposant_WList( int start, int end );
	public int insertComposant_W( Composant_W composant_W );
	public boolean insertIntoTable( String tableName, String[] colName, Vector<Object[]> coorList );
	public int updateComposant_W( Composant_W composant_W );
	public int deleteComposant_W();
	public int deleteComposant_W( int id );

}
