/*
 * Declares data access for Envelope records under several keys: an int id, an id and version pair,
 * a String id that returns raw Object arrays, and a short type with a short id for deletes. One
 * update overload matches on a map of old values and writes a map of new ones, and one delete
 * overload matches on old values.
 */
package core.hibernate.pro;

import core.hibernate.pro.db.Envelope;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public interface EnvelopeDao {

	public String[] getColumnNames();
	public List<Envelope> getEnvelopeList();
	public List<Object[]> getEnvelopeList( String id );
	public List<Envelope> getEnvelopeList( int id, int version );
	public Envelope getEnvelope( int id );
	public int insertEnvelope( Envelope envelope );
	public boolean insertIntoTable( String tableName, String[] colName, Vector<Object[]> coorList );
	public int updateEnvelope( Envelope envelope );
	public int updateEnvelope( int id, int version, Map<String, Object> oldVal, Map<String, Object> newVal );
	public int updateEnvelopeByIdCManual( String idC, String isManual );
	public int deleteEnvelope();
	public int deleteEnvelope( short type, short id, int version );
	public int deleteEnvelope( short type, short id, Map<String, Object> oldVal );
	public int deleteLostFacades( int fid );

}
