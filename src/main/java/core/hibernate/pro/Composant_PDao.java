/*
 * Declares data access for Composant_P records keyed by int id, with full or ranged listing,
 * single lookup, insert, update and delete, plus a generic insertIntoTable taking a table name,
 * column names and a vector of row arrays.
 */
package core.hibernate.pro;

import core.hibernate.pro.db.Composant_P;

import java.util.List;
import java.util.Vector;

public interface Composant_PDao {

	public String[] getColumnNames();
	public List<Composant_P> getComposant_PList();
	public List<Composant_P> getComposant_PList( int start, int end );
	public Composant_P getComposant_P( int id );
	public int insertComposant_P( Composant_P composant_P );
	public boolean insertIntoTable( String tableName, String[] colName, Vector<Object[]> coorList );
	public int updateComposant_P( Composant_P composant_P );
	public int deleteComposant_P();
	public int deleteComposant_P( int id );

}
