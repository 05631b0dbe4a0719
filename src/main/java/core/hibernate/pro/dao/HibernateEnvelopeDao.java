/*
 * Gives DAO access to the Envelope entity and its ENVELOPE table through Hibernate: lists and
 * single lookups, whole-object and column-map updates, bulk id_c replacement, inserts into a named
 * table, and several kinds of delete. Every method except getColumnNames follows the same
 * sequence. It takes the factory's current session, or, if that service is unknown, closes the
 * factory, fetches a new one from Ecad2007 and opens a private session. It then begins a
 * transaction, retrying once with a newly fetched factory if that fails, runs HQL or native SQL,
 * and commits. On a runtime failure it logs and, if the transaction is still active, rolls back
 * and rethrows; insertIntoTable never rethrows.
 */
package core.hibernate.pro.dao;

import core.hibernate.pro.EnvelopeDao;
import core.hibernate.pro.db.Envelope;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.SingleTableEntityPersister;
import org.hibernate.service.UnknownServiceException;
import org.hibernate.type.StringType;

public class HibernateEnvelopeDao implements EnvelopeDao {

	/**
	 * Shared by all methods and reassigned by them when the current-session service is missing or
	 * beginTransaction fails, so later calls run against the replacement factory.
	 */
	SessionFactory sessionFactory;
	final String dbName		= Globals.PROJECT_NAME;
	boolean b_close			= true;
	
	/**
	 * Binds the factory of the Ecad2007 session registered under the project name.
	 */
	public HibernateEnvelopeDao() {
		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
	}

	
	
	/**
	 * This constructor sets sessionFactory like the default one.
	 */
	public HibernateEnvelopeDao(boolean b_close) {
		this.b_close = b_close;
		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
	}


	/**
	 * Maps each Envelope property, in metadata order, to its first mapped column name with double
	 * quotes removed. For example, a property mapped to the quoted column "ID_F" gives ID_F. The
	 * identifier property is not part of getPropertyNames, so its column is not in the result.
	 * Returns null when the metadata reports no property names, and the cast assumes Envelope uses
	 * a single-table persister.
	 */
	@Override
	public String[] getColumnNames() {
		String[] columnNames = null;
		ClassMetadata cmd;
		
		cmd = sessionFactory.getClassMetadata(Envelope.class.getName()) ;
		SingleTableEntityPersister persister = (SingleTableEntityPersister) cmd;
		String[] names = cmd.getPropertyNames();
		if ( names != null ) {
			int dim = names.length;
			columnNames = new String[dim];
			for ( int ii=0; ii<dim; ii++ ) {
				// Only element [0] is kept, so a property spread over several columns contributes
				// just its first column.
				columnNames[ii] = persister.getPropertyColumnNames(  ii )[0].replaceAll("\"", "");
			}
		}
		
		
		return columnNames;
	}

	/**
	 * Loads every Envelope row ordered by id_f in one transaction and returns the list, or null
	 * when a failure is logged but not rethrown.
	 */
	@Override
	public List<Envelope> getEnvelopeList() {
		List<Envelope> list = null;
		Transaction tx = null;
		Session session = null;
		Session openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch ( UnknownServiceException usex ) {
			// The factory has no current-session service, so it is closed and replaced, and a
			// plain session is opened. openedSession marks it for closing in finally.
			Globals.println("HibernateEnvelopeDao.getEnvelopeList usex: " + usex);
			this.sessionFactory.close();
			this.sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
			openedSession = session;
		}
		
		try {		
			try {
				tx = session.beginTransaction();
			}
			catch( RuntimeException rex ) {
				// Retry with a freshly fetched factory. If this second beginTransaction also
				// throws, tx is still null, so the outer catch only logs and the method returns
				// null.
				this.sessionFactory 	= Ecad2007.getSession(dbName).getSessionFactory();
				session 				= sessionFactory.getCurrentSession();
				
				tx = session.beginTransaction();
			}
			
			list = session.createQuery("from Envelope as envelope order by id_f").list();
			tx.commit();
		}
		catch( RuntimeException rex ) {
			Globals.println(10000, rex.getMessage());
			// The rollback and rethrow happen only inside this branch. When tx is null or already
			// ended, the error is logged and the method falls through to return its default.
			if ( tx != null && tx.isActive() ) {
				try {
					tx.rollback();
				}
				catch( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}	
				throw rex;
			}
		}
		finally {
			// Only a session this method opened itself is closed here; a current session is left
			// to the factory's session context.
			if ( openedSession != null && openedSession.isOpen() ) openedSession.close();
		}
		
		return list;
	}

	
	/**
	 * Same read as the unfiltered list, restricted to one id_b and id_z. Both are cast to short
	 * before binding, so a value outside the short range wraps: 70000 becomes 4464.
	 */
	@Override
	public List<Envelope> getEnvelopeList(int id_b, int id_z) {
		List<Envelope> list = null;
		Transaction tx = null;
		Session session = null;
		Session openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch ( UnknownServiceException usex ) {
			Globals.println("HibernateEnvelopeDao.getEnvelopeList(id_b, id_z) usex: " + usex);
			this.sessionFactory.close();
			this.sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
			openedSession = session;
		}
		
		try {		
			try {
				tx = session.beginTransaction();
			}
			catch( RuntimeException rex ) {
				this.sessionFactory 	= Ecad2007.getSession(dbName).getSessionFactory();
				session 				= sessionFactory.getCurrentSession();
				
				tx = session.beginTransaction();
			}
			Query query = session.createQuery("from Envelope as envelope where id_b=? and id_z=? order by id_f");
			query.setShort(0, (short)id_b);
			query.setShort(1, (short)id_z);
			
			list = query.list();
			tx.commit();
		}
		catch( RuntimeException rex ) {
			Globals.println(10000, rex.getMessage());
			if ( tx != null && tx.isActive() ) {
				try {
					tx.rollback();
				}
				catch( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}	
				throw rex;
			}
		}
		finally {
			if ( openedSession != null && openedSession.isOpen() ) openedSession.close();
		}
		
		return list;
	}

	/**
	 * Runs the caller's native SQL exactly as given, with no parameters, inside a transaction, and
	 * returns the raw result rows.
	 */
	@Override
	public List<Object[]> getEnvelopeList(String sql) {
		List<Object[]> list = null;
		Transaction tx = null;
		Session session = null;
		Session openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch ( UnknownServiceException usex ) {
			Globals.println("HibernateEnvelopeDao.getEnvelopeList usex: " + usex);
			this.sessionFactory.close();
			this.sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
			openedSession = session;
		}
		
		try {		
			try {
				tx = session.beginTransaction();
			}
			catch( RuntimeException rex ) {
				this.sessionFactory 	= Ecad2007.getSession(dbName).getSessionFactory();
				session 				= sessionFactory.getCurrentSession();
				
				tx = session.beginTransaction();
			}
			list = session.createSQLQuery(sql).list();
			tx.commit();
		}
		catch( RuntimeException rex ) {
			Globals.println(10000, rex.getMessage());
			if ( tx != null && tx.isActive() ) {
				try {
					tx.rollback();
				}
				catch( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}	
				throw rex;
			}
		}
		finally {
			if ( openedSession != null && openedSession.isOpen() ) openedSession.close();
		}
				
		return list;
	}

	/**
	 * Returns the single Envelope with this id_e, or null when none matches. uniqueResult throws
	 * when more than one row matches, and that exception goes through the rollback path.
	 */
	@Override
	public Envelope getEnvelope(int id_e) {
		Envelope envelope = null;
		Transaction tx = null;
		Session session = null;
		Session openedSession = null;
		try {
			// the current session is used for the transaction below
			session = sessionFactory.getCurrentSession();
		} catch ( UnknownServiceException usex ) {
			Globals.println("HibernateEnvelopeDao.getEnvelope(" + id_e + ") usex: " + usex);
			this.sessionFactory.close();
			this.sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
			openedSession = session;
		}
		try {		
			try {
				tx = session.beginTransaction();
			}
			catch( RuntimeException rex ) {
				// Unlike most methods, this retry first closes the Ecad2007 session for the
				// database and then opens a private session, which finally closes.
				Ecad2007.closeSession(dbName);
				
				this.sessionFactory 	= Ecad2007.getSession(dbName).getSessionFactory();
				session 				= sessionFactory.openSession();
				openedSession = session;
				tx = session.beginTransaction();
			}
			Query query = session.createQuery("from Envelope as envelope where id_e=?");
			query.setInteger(0, id_e);
			
			envelope = (Envelope)query.uniqueResult();
			tx.commit();
		}
		catch( RuntimeException rex ) {
			Globals.println(10000, rex.getMessage());
			if ( tx != null && tx.isActive() ) {
				try {
					tx.rollback();
				}
				catch( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}	
				throw rex;
			}
		}
		finally {
			if ( openedSession != null && openedSession.isOpen() ) openedSession.close();
		}
		
		return envelope;
	}
	
	
	/**
	 * Finds the stored row by the object's id_e, copies its primary key into the given object, and
	 * saves the object. Returns 1 on success and 0 when a failure is logged without being
	 * rethrown. If no row has that id_e, ev is null and the NullPointerException takes the
	 * rollback path.
	 */
	@Override
	public int updateEnvelope(Envelope envelope) {
		int updatedEntities = 1;
		Transaction tx = null;
		Session session = null;
		Session openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch ( UnknownServiceException usex ) {
			Globals.println("HibernateEnvelopeDao.updateEnvelope(envelope) usex: " + usex);
			this.sessionFactory.close();
			this.sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
			openedSession = session;
		}
		try {		
			try {
				tx = session.beginTransaction();
			}
			catch( RuntimeException rex ) {
				this.sessionFactory 	= Ecad2007.getSession(dbName).getSessionFactory();
				session 				= sessionFactory.openSession();
				openedSession = session;
				tx = session.beginTransaction();
			}
			Query query = session.createQuery("from Envelope as envelope where id_e=?");
			query.setInteger(0, envelope.getId_e());
			Envelope ev = (Envelope)query.uniqueResult();
			// Evicts ev from the session. Without this, saveOrUpdate on a second instance with the
			// same identifier would raise NonUniqueObjectException.
			session.clear();
			
			// With the stored key set, saveOrUpdate treats the passed object as the existing row
			// rather than a new one.
			envelope.setId(ev.getId());
			
			session.saveOrUpdate(envelope);
			tx.commit();
		}
		catch( RuntimeException rex ) {
			updatedEntities = 0;
			Globals.println(10000, rex.getMessage());
			if ( tx != null && tx.isActive() ) {
				try {
					tx.rollback();
				}
				catch( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}	
				throw rex;
			}
		}
		finally {
			if ( openedSession != null && openedSession.isOpen() ) openedSession.close();
		}
				
		return updatedEntities;
	}

	
	/**
	 * Bulk HQL update that sets id_c to replacement on every row whose id_c equals the given
	 * value. Returns the number of rows changed, which is 0 when none match or when the update
	 * fails.
	 */
	@Override
	public int updateEnvelopeByIdCManual(String id_c, String replacement) {
		int updatedEntities = 1;
		Transaction tx = null;
		Session session = null;
		Session openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch ( UnknownServiceException usex ) {
			Globals.println("HibernateEnvelopeDao.updateEnvelope(envelope) usex: " + usex);
			this.sessionFactory.close();
			this.sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
			openedSession = session;
		}
		try {		
			try {
				tx = session.beginTransaction();
			}
			catch( RuntimeException rex ) {
				this.sessionFactory 	= Ecad2007.getSession(dbName).getSessionFactory();
				session 				= sessionFactory.openSession();
				openedSession = session;
				tx = session.beginTransaction();
			}
			
			Query query = session.createQuery("update Envelope set id_c=? where id_c=?");
			query.setString(0, replacement);
			query.setString(1, id_c);
			updatedEntities = query.executeUpdate();
			tx.commit();
		}
		catch( RuntimeException rex ) {
			updatedEntities = 0;
			Globals.println(10000, rex.getMessage());
			if ( tx != null && tx.isActive() ) {
				try {
					tx.rollback();
				}
				catch( HibernateException hex ) {
					Globals.println("HiebernateEnvelopeDao.updateEnvelopeByIdCManual error rolling back transaction");
				}	
				throw rex;
			}
		}
		finally {
			if ( openedSession != null && openedSession.isOpen() ) openedSession.close();
		}
				
		return updatedEntities;
	}
	
	
	
	
	/**
	 * Native UPDATE on the rows with the given id_b and id_z. map supplies the SET columns and
	 * values, and cvmap adds further equality conditions; keys from both maps go into the SQL text
	 * verbatim. Returns 1 after a successful commit whatever the row count, and 0 when a failure
	 * is logged without being rethrown.
	 */
	@Override
	public int updateEnvelope(
		int id_b, int id_z, 
		Map<String, Object> map, Map<String, Object> cvmap ) {
		
		int updatedEntities = 1;
		Transaction tx = null;
		Session session = null;
		Session openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch ( UnknownServiceException usex ) {
			Globals.println("HibernateEnvelopeDao.updateEnvelope(envelope) usex: " + usex);
			this.sessionFactory.close();
			this.sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
			openedSession = session;
		}
		try {		
			try {
				tx = session.beginTransaction();
			}
			catch( RuntimeException rex ) {
				this.sessionFactory 	= Ecad2007.getSession(dbName).getSessionFactory();
				session 				= sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
 
			// This builds the SET list from the keys of map, leaving out the ID_B, ID_E and ID_Z
			// keys and keys with a null value. For example, map {A, B} with cvmap {C} gives "UPDATE ENVELOPE SET A=?,B=?
			// WHERE ID_B=? AND ID_Z=? AND C=?".
			Object[] ckeys = map.keySet().toArray();
			int cdim = 0;
			cdim = ckeys.length;
			String sql = "UPDATE ENVELOPE SET ";
			for ( int ii=0; ii<cdim; ii++ ) {
				if ( map.get(ckeys[ii]) == null ||
					ckeys[ii].toString().equals("ID_B") || 
					ckeys[ii].toString().equals("ID_E") || 
					ckeys[ii].toString().equals("ID_Z")
					) {
					continue;
				}
				else sql += ckeys[ii].toString() + "=?,";
			}
			// Removes the comma after the last SET entry.
			sql = sql.substring(0, sql.length()-1);
			sql += " WHERE ID_B=? AND ID_Z=?";

			
			// wkeys and values come from the keySet and values views of the same map, which
			// standard Map implementations iterate in the same order, so wkeys[ii] pairs with
			// values[ii].
			Object[] wkeys = cvmap.keySet().toArray();
			Object[] values = cvmap.values().toArray();
			int wdim = 0;
			wdim = cvmap.size();
			for ( int ii=0; ii<wdim; ii++ ) {
				sql += " AND " + wkeys[ii] + "=?";
			}
			SQLQuery sqlquery = session.createSQLQuery(sql);
			// npos counts the SET placeholders, so each SET value is bound at the next free
			// position.
			int fcorr = 1;
			int npos = 0;

			for ( int ii=0; ii<cdim; ii++ ) {
				Object value = map.get(ckeys[ii]);
				if ( value == null ||
					ckeys[ii].toString().equals("ID_B") || 
					ckeys[ii].toString().equals("ID_E") || 
					ckeys[ii].toString().equals("ID_Z")
					) continue;
				// Integer, String and Double values use typed setters. A value of any other type
				// is bound with setParameter.
				if ( value instanceof Integer ) {
					sqlquery.setInteger(npos++, Globals.getIntValue(value));
				}
				else if ( value instanceof String ) {
					sqlquery.setString(npos++, (String)value);
				}
				else if ( value instanceof Double ) {
					sqlquery.setDouble(npos++, Globals.getDoubleValue(value));
				}
				else sqlquery.setParameter(npos++, value);
			}
			// ID_B and ID_Z are bound at positions npos and npos + 1, right after the SET slots.
			// The extra cvmap conditions start at npos + 2.
			sqlquery.setShort(npos, Globals.getShortValue(id_b));
			sqlquery.setShort(npos + 1, Globals.getShortValue(id_z));
			
			// Worked binding for map {A=5, B="x"} and cvmap {C=2}: A goes to 0, B to 1, ID_B to 2,
			// ID_Z to 3, and C to npos+0+2 = 4. The cvmap values are bound only when map has at
			// least one key, and only Short, Integer, Double and String values get a setter.
			if ( cdim > 0 ) {
				for ( int ii=0; ii<wdim; ii++ ) {
					Object object = values[ii];
					if ( object instanceof Short ) sqlquery.setShort(npos+ii+2, ((Short)values[ii]).shortValue());
					else if ( object instanceof Integer ) sqlquery.setInteger(npos+ii+2, Globals.getIntValue(values[ii]));
					else if ( object instanceof Double ) sqlquery.setDouble(npos+ii+2, Globals.getDoubleValue(values[ii]));
					else if ( object instanceof String ) sqlquery.setString(npos+ii+2, (String)values[ii]);
				}
			}

			// The affected-row count is discarded, so updatedEntities stays 1.
			sqlquery.executeUpdate();
			tx.commit();
		}
		catch( RuntimeException rex ) {
			updatedEntities = 0;
			Globals.println(10000, rex.getMessage());
			if ( tx != null && tx.isActive() ) {
				try {
					tx.rollback();
				}
				catch( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}	
				throw rex;
			}
		}
		finally {
			if ( openedSession != null && openedSession.isOpen() ) openedSession.close();
		}
				
		return updatedEntities;
	}
	
	
	/**
	 * Persists a new Envelope with session.save in its own transaction. A null argument returns 1
	 * without touching the database. Returns 0 when a failure is logged without being rethrown.
	 */
	@Override
	public int insertEnvelope(Envelope envelope) {
		int insertedEntities = 1;
		if ( envelope == null ) return insertedEntities;
		Session openedSession = null;
		
		Transaction tx = null;
		Session session = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch ( UnknownServiceException usex ) {
			// This branch does not log the missing service before replacing the factory.
			this.sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
			openedSession = session;
		}
		try {		
			try {
				tx = session.beginTransaction();
			}
			catch( RuntimeException rex ) {
				// The Ecad2007 session is closed before the factory is fetched again, and the new
				// factory's current session is used, so finally closes nothing here.
				Ecad2007.closeSession(dbName);
				
				this.sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			session.save(envelope);
			tx.commit();
		}
		catch( RuntimeException rex ) {
			insertedEntities = 0;
			Globals.println(10000, rex.getMessage());
			if ( tx != null && tx.isActive() ) {
				try {
					tx.rollback();
				}
				catch( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}	
				throw rex;
			}
		}
		finally {
			if ( openedSession != null && openedSession.isOpen() ) openedSession.close();
		}
				
		return insertedEntities;
	}

	/**
	 * Inserts every row of rows into the named table, in one transaction, with a statement built
	 * once from columns and executed once per row. Returns true when at least one row was
	 * inserted. Unlike the other methods it never rethrows: a failure is logged and traced, the
	 * transaction is rolled back if active, and false is returned.
	 */
	@Override
	public boolean insertIntoTable(String table, String[] columns, Vector<Object[]> rows) {
		boolean b_res = false;
		int i_res = 0;
		
		Transaction tx = null;
		Session session = null;
		Session openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch ( UnknownServiceException usex ) {
			Globals.println("HibernateEnvelopeDao.insertIntoTable(table, columns, rows) usex: " + usex);
			this.sessionFactory.close();
			this.sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
			openedSession = session;
		}
		
		// The empty check runs after the session is obtained, so a private session is closed here,
		// before the early return skips the finally block.
		int size = rows.size();
		if ( size == 0 ) {
			if ( openedSession != null ) openedSession.close();
			return false;
		}
		
		try {		
			try {
				tx = session.beginTransaction();
			}
			catch( RuntimeException rex ) {
				this.sessionFactory 	= Ecad2007.getSession(dbName).getSessionFactory();
				session 				= sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}

			String sql = "INSERT INTO " + table + " (";
			String qm = "";
			int dim = columns.length;
			Object[] row = null;
			int jj = 0;
			
			// With columns {A,B,C} the loop adds "A,B," and qm becomes ",?,?", giving "INSERT INTO
			// t (A,B,C) VALUES(?,?,?)". A single column gives "(A) VALUES(?)". An empty array
			// makes columns[dim-1] throw, and the catch then returns false.
			for ( int ii=0; ii<dim-1; ii++ ) {
				sql += columns[ii] + ",";
				qm += ",?";
			}
			sql += columns[dim-1] + ") VALUES(?" + qm + ")";
			
			SQLQuery sqlQuery = session.createSQLQuery(sql);
			// The same SQLQuery is reused for every row; positions 0 to row.length-1 are rebound
			// on each pass, so each row should have one value per column in column order.
			for ( int ii=0; ii<size; ii++ ) {
				row = rows.get(ii);
				for ( jj=0; jj<row.length; jj++ ) {
					if ( row[jj] instanceof Short ) {
						sqlQuery.setShort(jj,((Short)row[jj]).shortValue());
					}
					else if ( row[jj] instanceof Integer ) {
						sqlQuery.setInteger(jj, ((Integer)row[jj]).intValue());
					}
					else if ( row[jj] instanceof BigInteger ) {
						sqlQuery.setBigInteger(jj, (BigInteger)row[jj]);
					}
					else if ( row[jj] instanceof Long ) {
						sqlQuery.setLong(jj, ((Long)row[jj]).longValue());
					}
					else if ( row[jj] instanceof Double ) {
						sqlQuery.setDouble(jj, Globals.getDoubleValue(row[jj]));
					}
					else if ( row[jj] instanceof BigDecimal ) {
						sqlQuery.setBigDecimal(jj, (BigDecimal)row[jj]);
					}
					else if ( row[jj] instanceof Float ) {
						sqlQuery.setFloat(jj, ((Float)row[jj]).floatValue());
					}
					else if ( row[jj] instanceof String ) {
						// String values are trimmed before binding.
						String tmp = (String)row[jj];
						if ( tmp != null ) tmp = tmp.trim();
						else
						tmp = "";
						sqlQuery.setString(jj, tmp);
					}
					else if ( row[jj] instanceof Date ) {
						sqlQuery.setDate(jj, (Date)row[jj]);
					}
					else if ( row[jj] instanceof byte[] ) {
						sqlQuery.setBinary(jj, (byte[])row[jj]);
					}
					else if ( row[jj] instanceof Blob ) {
						// Copies the Blob into a byte array of its reported length, truncated to
						// int. The loop ends when the array is full or the stream reports end;
						// bytes not read stay zero.
						Blob blob = (Blob)row[jj];
						try {
							InputStream is = blob.getBinaryStream();
							int length = (int) blob.length();
							byte[ ] bb = new byte[ length ];
							int offset = 0;
							int nn = 0;
							do {
								nn = is.read( bb, offset, length - offset );
								if ( nn > 0 ) offset += nn;
							} while( nn != -1 && offset < length );
							sqlQuery.setBinary(jj, bb);
						} catch( SQLException sqlex ) {
							Ecad2007.trace(sqlex);
							throw new HibernateException(sqlex);
						} catch( IOException ioex ) {
							Ecad2007.trace(ioex);
							throw new HibernateException(ioex);
						}
					}
					else if ( row[jj] instanceof Clob ) {
						// Same read loop for a Clob, filling a char array of its reported length.
						// The text is bound with setText.
						Clob clob = (Clob)row[jj];

						try {
							int length = (int)clob.length();
							char[] array = new char[length];
							Reader reader = clob.getCharacterStream();
							int offset = 0;
							int nn = 0;
							do {
								nn = reader.read( array, offset, length - offset );
								if ( nn > 0 ) offset += nn;
							} while( nn != -1 && offset < length );
							
							sqlQuery.setText(jj, String.valueOf(array));
						} catch( SQLException sqlex ) {
							Ecad2007.trace(sqlex);
							throw new HibernateException(sqlex);
						} catch( IOException ioex ) {
							Ecad2007.trace(ioex);
							throw new HibernateException(ioex);
						}
					}
					else if ( row[jj] == null ) {
						sqlQuery.setParameter(jj, null, StringType.INSTANCE);
					}
					else sqlQuery.setParameter(jj, row[jj]);
				}
				// Adds up the per-row insert counts. All rows share the transaction, so a failure
				// on any row resets i_res to 0 and, when tx is active, rolls back the rows already
				// inserted.
				i_res += sqlQuery.executeUpdate();
			}
			tx.commit();
		}
		catch( RuntimeException rex ) {
			Globals.println(10000, rex.getMessage());
			i_res = 0;
			if ( tx != null && tx.isActive() ) {
				b_res = false;
				try {
					tx.rollback();
				}
				catch( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}
				Ecad2007.trace(rex);	
			}
		}
		finally {
			if ( openedSession != null && openedSession.isOpen() ) openedSession.close();
		}

		
		// b_res becomes true only when the summed insert count is positive, for example 3 rows
		// giving i_res = 3.
		if ( i_res > 0 ) b_res = true;
		
		return b_res;
	}
	
	
	/**
	 * Bulk HQL delete of every Envelope row. Returns the number of rows deleted, or 0 when a
	 * failure is logged without being rethrown.
	 */
	@Override
	public int deleteEnvelope() {
		int deletedEntities = 0;
		Transaction tx = null;
		Session session = null;
		Session openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch ( UnknownServiceException usex ) {
			Globals.println("HibernateEnvelopeDao.deleteEnvelope usex: " + usex);
			this.sessionFactory.close();
			this.sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
			openedSession = session;
		}
		try {		
			try {
				tx = session.beginTransaction();
			}
			catch( RuntimeException rex ) {
				this.sessionFactory 	= Ecad2007.getSession(dbName).getSessionFactory();
				session 				= sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			
			String hqlUpdate = "delete Envelope envelope";
			deletedEntities = session.createQuery( hqlUpdate ).executeUpdate();
			tx.commit();
		}
		catch( RuntimeException rex ) {
			Globals.println(10000, rex.getMessage());
			if ( tx != null && tx.isActive() ) {
				try {
					tx.rollback();
				}
				catch( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}	
				throw rex;
			}
		}
		finally {
			if ( openedSession != null && openedSession.isOpen() ) openedSession.close();
		}
				
		return deletedEntities;
	}

	
	/**
	 * Deletes the rows matching all three of id_b, id_z and id_e, and returns how many were
	 * removed (0 if none match).
	 */
	@Override
	public int deleteEnvelope(short id_b, short id_z, int id_e) {
		int deletedEntities = 0;
		Transaction tx = null;
		Session session = null;
		Session openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch ( UnknownServiceException usex ) {
			Globals.println("HibernateEnvelopeDao.deleteEnvelope(id_f) usex: " + usex);
			this.sessionFactory.close();
			this.sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
			openedSession = session;
		}
		try {		
			try {
				tx = session.beginTransaction();
			}
			catch( RuntimeException rex ) {
				this.sessionFactory 	= Ecad2007.getSession(dbName).getSessionFactory();
				session 				= sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			
			String hqlUpdate = "delete Envelope envelope where id_b=? and id_z=? and id_e=?";
			Query query = session.createQuery(hqlUpdate);
			query.setShort(0, id_b);
			query.setShort(1, id_z);
			query.setInteger(2, id_e);
			
			deletedEntities = query.executeUpdate();
			tx.commit();
		}
		catch( RuntimeException rex ) {
			Globals.println(10000, rex.getMessage());
			if ( tx != null && tx.isActive() ) {
				try {
					tx.rollback();
				}
				catch( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}	
				throw rex;
			}
		}
		finally {
			if ( openedSession != null && openedSession.isOpen() ) openedSession.close();
		}
				
		return deletedEntities;
	}

	
	
	/**
	 * Native delete on id_b and id_z plus one equality per map entry, with keys inserted verbatim.
	 * For example, map {ID_F=7} gives "DELETE FROM ENVELOPE WHERE ID_B=? AND ID_Z=? AND ID_F=?",
	 * with 7 bound at position 2. Only Short, Integer, Double and String values get a setter.
	 * Returns the number of rows deleted.
	 */
	@Override
	public int deleteEnvelope(short id_b, short id_z, Map<String, Object> map) {
		
		int deletedEntities = 0;
		Transaction tx = null;
		Session session = null;
		Session openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch ( UnknownServiceException usex ) {
			Globals.println("HibernateEnvelopeDao.deleteEnvelope(id_b, id_z, map) usex: " + usex);
			this.sessionFactory.close();
			this.sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
			openedSession = session;
		}
		try {		
			try {
				tx = session.beginTransaction();
			}
			catch( RuntimeException rex ) {
				this.sessionFactory 	= Ecad2007.getSession(dbName).getSessionFactory();
				session 				= sessionFactory.getCurrentSession();
				
				tx = session.beginTransaction();
			}
 
			String sql = "DELETE FROM ENVELOPE WHERE ID_B=? AND ID_Z=?";
			Object[] keys = map.keySet().toArray();
			Object[] values = map.values().toArray();
			int dim = map.size();
			for ( int ii=0; ii<dim; ii++ ) {
				sql += " AND " + keys[ii] + "=?";
			}
			SQLQuery sqlquery = session.createSQLQuery(sql);
			
			sqlquery.setShort(0,id_b);
			sqlquery.setShort(1,id_z);
			for ( int ii=0; ii<dim; ii++ ) {
				Object object = values[ii];
				if ( object instanceof Short ) sqlquery.setShort(2+ii, ((Short)values[ii]).shortValue());
				else if ( object instanceof Integer ) sqlquery.setInteger(2+ii, Globals.getIntValue(values[ii]));
				else if ( object instanceof Double ) sqlquery.setDouble(2+ii, Globals.getDoubleValue(values[ii]));
				else if ( object instanceof String ) sqlquery.setString(2+ii, (String)values[ii]);
			}
			deletedEntities = sqlquery.executeUpdate();
			
			tx.commit();
		}
		catch( RuntimeException rex ) {
			Globals.println(10000, rex.getMessage());
			if ( tx != null && tx.isActive() ) {
				try {
					tx.rollback();
				}
				catch( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}	
				throw rex;
			}
		}
		finally {
			if ( openedSession != null && openedSession.isOpen() ) openedSession.close();
		}
				
		return deletedEntities;
	}

	
	/**
	 * Native delete of every ENVELOPE row with the given id_f. Returns the number of rows removed,
	 * or 0 when a failure is logged without being rethrown.
	 */
	@Override
	public int deleteLostFacades(int id_f) {
		int deletedEntities = 0;
		Transaction tx = null;
		Session session = null;
		Session openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch ( UnknownServiceException usex ) {
			Globals.println("HibernateEnvelopeDao.deleteLostFacade usex: " + usex);
			this.sessionFactory.close();
			this.sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
			openedSession = session;
		}
		try {		
			try {
				tx = session.beginTransaction();
			}
			catch( RuntimeException rex ) {
				this.sessionFactory 	= Ecad2007.getSession(dbName).getSessionFactory();
				session 				= sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			
			String sql = "delete from ENVELOPE where id_f=?";
			SQLQuery sqlquery = session.createSQLQuery(sql);
			sqlquery.setInteger(0, id_f);
			
			deletedEntities = sqlquery.executeUpdate();
			tx.commit();
		}
		catch( RuntimeException rex ) {
			Globals.println(10000, rex.getMessage());
			if ( tx != null && tx.isActive() ) {
				try {
					tx.rollback();
				}
				catch( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}	
				throw rex;
			}
		}
		finally {
			if ( openedSession != null && openedSession.isOpen() ) openedSession.close();
		}
				
		return deletedEntities;
	}

	
	
}
