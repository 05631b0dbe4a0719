/*
 * Reads and writes materials and matdb entities in the project database through Hibernate, and
 * inserts raw rows into any named table. Every method opens the same way: it takes the current
 * session from the shared sessionFactory field. If that service is unknown, or beginning a
 * transaction fails, the method closes the factory, fetches a new one from Ecad2007 for dbName,
 * and opens its own session, which its finally block closes. Work runs in one transaction that is
 * committed at the end. On a RuntimeException with an active transaction, the method rolls back
 * and rethrows. Otherwise it logs the error and returns its default result, except
 * insertIntoTable, which always rethrows. Because recovery replaces sessionFactory, later calls on
 * the same instance use the rebuilt factory.
 */
package core.hibernate.pro.dao;

import core.hibernate.pro.MaterialsDao;
import core.hibernate.pro.db.MatDb;
import core.hibernate.pro.db.Materials;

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

public class HibernateMaterialsDao implements MaterialsDao {

	/**
	 * Shared by all methods and reassigned during recovery, so a factory rebuilt in one call stays
	 * in use for every later call.
	 */
	SessionFactory sessionFactory;
	/**
	 * Key passed to Ecad2007.getSession, both here and in each recovery path, so the rebuilt
	 * factory is for the same project database.
	 */
	final String dbName = Globals.PROJECT_NAME;
	
	public HibernateMaterialsDao() {
		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
	}

	/**
	 * Returns one name per mapped property, in metadata order, or null when the metadata has no
	 * property names. The cast to SingleTableEntityPersister fails with ClassCastException if
	 * Materials is mapped by another persister.
	 */
	@Override
	public String[] getColumnNames() {
		String[] columnNames = null;
		ClassMetadata cmd = sessionFactory.getClassMetadata(Materials.class.getName());
		SingleTableEntityPersister step = (SingleTableEntityPersister)cmd;
		String[] names = cmd.getPropertyNames();
		if(names != null) {
			int dim = names.length;
			columnNames = new String[dim];
			// First mapped column of each property, with quotes removed
			for(int ii=0; ii<dim; ii++) {
				// For example, a property mapped to the quoted column "REF" yields REF. Only the
				// first column is kept when a property spans several.
				columnNames[ii] = step.getPropertyColumnNames(ii)[0].replaceAll("\"", "");
			}
		}
		return columnNames;
	}
	
	/**
	 * Loads all materials ordered by ref. Returns null when a failure is logged and not rethrown.
	 */
	@Override
	public List<Materials> getMaterialList() {
		List<Materials> list = null;
		Transaction tx = null;
		Session session = null, opened = null;
		// When the current-session service is missing, the factory is closed. A fresh session is
		// then opened from the factory that Ecad2007 supplies for this project, which the field
		// sessionFactory then holds.
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex) {
			Globals.println("HibernateMaterialsDao.getMaterialList usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				// The same rebuild runs when beginning a transaction on the current session fails.
				// The second beginTransaction is unguarded: if it throws, tx is still null, so the
				// outer catch only logs and the method returns null.
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}

		    Query query = session.createQuery("from materials as materials order by ref");
		    list = query.list();
			tx.commit();
		}
		catch(RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			// A rethrow happens only while the transaction is active. If tx is null or already
			// ended, the exception is absorbed and list keeps whatever it held.
			if(tx != null && tx.isActive()) {
				try {
					tx.rollback();
				}
				catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} finally {
			// Only a session this method opened is closed here. The current session is left as it
			// was obtained.
			if (opened != null) opened.close();
		}
		return list;
	}

	/**
	 * Same flow as getMaterialList, but for matdb entities ordered by ref.
	 */
	public List<MatDb> getMatDbList() {
		List<MatDb> list = null;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex) {
			Globals.println("HibernateMaterialsDao.getMatDbList usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}

		    Query query = session.createQuery("from matdb as matdb order by ref");
		    list = query.list();
			tx.commit();
		}
		catch(RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if(tx != null && tx.isActive()) {
				try {
					tx.rollback();
				}
				catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return list;
	}

	/**
	 * Runs the caller's native SQL as given and maps each result row to the entity named by
	 * entityName. Recovery and error handling match the other readers, but a missing
	 * current-session service is not logged.
	 */
	public List<Materials> getMaterialList(String sql, String entityName) {
		List<Materials> list = null;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex) {
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			SQLQuery sqlQuery = session.createSQLQuery(sql);
			// addEntity makes Hibernate build entities from the result columns, so the SQL must
			// select the columns that entity maps.
			sqlQuery.addEntity(entityName);
			list = sqlQuery.list();
			tx.commit();
		}
		catch(RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if(tx != null && tx.isActive()) {
				try {
					tx.rollback();
				}
				catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return list;
	}

	@Override
	public Materials getMaterials(String ref, boolean rpr) {
		Materials materials = null;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex) {
			Globals.println("HibernateMaterialsDao.getMaterials(ref, rpr) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}

			// Check if this material is in db
		    Query query = session.createQuery("from materials as materials where ref=?");
		    query.setString(0, ref);
		    materials = (Materials) query.uniqueResult();
		    // For example, with ref "A1" and rpr true, no row with ref A1 leads to a second lookup
		    // for a row whose provref is A1. With rpr false, the method returns null at this
		    // point.
		    if(materials == null && rpr) {
		    	// Check if this material's provider reference is in db
			    query = session.createQuery("from materials as materials where provref=?");
			    query.setString(0, ref);
			    materials = (Materials) query.uniqueResult();
		    }
			tx.commit();
		}
		catch(RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if(tx != null && tx.isActive()) {
				try {
					tx.rollback();
				}
				catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return materials;
	}
	
	/**
	 * Returns 1 for a null argument without touching the database, and 1 after a successful
	 * commit. It returns 0 only when an exception is caught while the transaction is no longer
	 * active; with an active transaction the exception propagates instead.
	 */
	@Override
	public int updateMaterials(Materials materials) {
		int updatedEntities = 1;
		if(materials == null)
			return updatedEntities;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex) {
			Globals.println("HibernateMaterialsDao.getMaterials(materials) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}

		    // Updates through the entity name materials, so the row matching the object's
		    // identifier is rewritten at commit.
		    session.update("materials", materials);
			tx.commit();
		}
		catch(RuntimeException rex) {
			updatedEntities = 0;
			Globals.println(10000, rex.getMessage());
			if(tx != null && tx.isActive()) {
				try {
					tx.rollback();
				}
				catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return updatedEntities;
	}
	
	/**
	 * Same result convention as updateMaterials: 1 for null input or success, 0 only for an
	 * absorbed failure.
	 */
	@Override
	public int insertMaterials(Materials materials) {
		int insertedEntities = 1;
		if(materials == null)
			return insertedEntities;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex) {
			Globals.println("HibernateMaterialsDao.insertMaterials(materials) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}

		    // save persists the object under the materials entity name and assigns its identifier,
		    // and the INSERT is flushed by the commit.
		    session.save("materials", materials);
			tx.commit();
		}
		catch(RuntimeException rex) {
			insertedEntities = 0;
			Globals.println(10000, rex.getMessage());
			if(tx != null && tx.isActive()) {
				try {
					tx.rollback();
				}
				catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return insertedEntities;
	}
	
	/**
	 * Inserts one matdb entity with the same result convention as insertMaterials.
	 */
	public int insertMatDb(MatDb matDb) {
		int insertedEntities = 1;
		if(matDb == null)
			return insertedEntities;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex) {
			Globals.println("HibernateMaterialsDao.insertMatDb(matdb) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}

		    session.save("matdb", matDb);
			tx.commit();
		}
		catch(RuntimeException rex) {
			insertedEntities = 0;
			Globals.println(10000, rex.getMessage());
			if(tx != null && tx.isActive()) {
				try {
					tx.rollback();
				}
				catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return insertedEntities;
	}
	
	/**
	 * Builds one positional INSERT for table and columns, then executes it once per row inside a
	 * single transaction. Returns true when the summed update counts exceed zero. columns must be
	 * non-empty, because the last element is read directly.
	 */
	public boolean insertIntoTable(String table, String[] columns, Vector<Object[]> rows) {
		boolean b_res = false;
		int i_res = 0;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex) {
			Globals.println("HibernateMaterialsDao.insertIntoTable(table, columns, rows) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		// rows is read before any transaction begins. An empty vector returns false and closes
		// only a session opened here.
		int size = rows.size();
		if(size == 0) {
			if (opened != null) opened.close();
			return false;
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}

			// For example, table t with columns {a, b, c} builds "INSERT INTO t (a,b," in the
			// loop, while qm becomes ",?,?". The final step gives "INSERT INTO t (a,b,c)
			// VALUES(?,?,?)", one placeholder per column.
			String sql = "INSERT INTO " + table + " (";
			String qm = ""; // question mark
			int dim = columns.length;
			Object[] row = null;
			for(int ii=0; ii < dim-1; ii++) {
				sql += columns[ii] + ",";
				qm += ",?";
			}
			sql += columns[dim-1] + ") VALUES(?" + qm + ")";
			// One SQLQuery is reused for every row, and each row rebinds its positions before
			// executeUpdate runs.
			SQLQuery sqlQuery = session.createSQLQuery(sql);
			for(int ii=0; ii < size; ii++) {
				row = rows.get(ii);
				for(int jj=0; jj < row.length; jj++) {
					// Each row value is bound by position jj, so rows must list values in the same
					// order as columns. A value of a type not listed here is bound with a type
					// guessed from its class.
					if(row[jj] instanceof Short)
						sqlQuery.setShort(jj, ((Short)row[jj]).shortValue());
					else if(row[jj] instanceof Integer)
						sqlQuery.setInteger(jj, ((Integer)row[jj]).intValue());
					else if(row[jj] instanceof BigInteger)
						sqlQuery.setBigInteger(jj, (BigInteger)row[jj]);
					else if(row[jj] instanceof Long)
						sqlQuery.setLong(jj, ((Long)row[jj]).longValue());
					else if(row[jj] instanceof Double)
						sqlQuery.setDouble(jj, Globals.getDoubleValue(row[jj]));
					else if(row[jj] instanceof BigDecimal)
						sqlQuery.setBigDecimal(jj, (BigDecimal)row[jj]);
					else if(row[jj] instanceof Float)
						sqlQuery.setFloat(jj, ((Float)row[jj]).floatValue());
					else if(row[jj] instanceof String) {
						// Strings are trimmed before binding, so surrounding whitespace is not
						// stored.
						String tmp = (String)row[jj];
						if(tmp != null)
							tmp = tmp.trim();
						else
							tmp = "";
						sqlQuery.setString(jj, tmp);
					}
					else if(row[jj] instanceof Date)
						sqlQuery.setDate(jj, (Date)row[jj]);
					else if(row[jj] instanceof byte[])
						sqlQuery.setBinary(jj, (byte[])row[jj]);
					// Clob or Blob
					else if(row[jj] instanceof Blob) {
						// The whole blob is copied into memory, with its length cast to int. The
						// loop is needed because a single read may return fewer bytes than asked.
						// For length 10, reads of 6 and then 4 reach offset 10 and stop; a read of
						// -1 also ends the loop early, leaving the unread tail as zeros.
						Blob blob = (Blob)row[jj];
						try {
							InputStream is = blob.getBinaryStream();
							int length = (int) blob.length();
							byte[] bb = new byte[length];
							int offset = 0;
							int nn = 0;
							do {
								nn = is.read(bb, offset, length - offset);
								if(nn > 0)
									offset += nn;
							} while (nn != -1 && offset < length);
							sqlQuery.setBinary(jj, bb);
						} catch (SQLException sqlex) {
							// Checked exceptions are wrapped in HibernateException so the outer
							// RuntimeException handler rolls back the whole batch.
							Ecad2007.trace(sqlex);
							throw new HibernateException(sqlex);
						} catch (IOException ioex) {
							Ecad2007.trace(ioex);
							throw new HibernateException(ioex);
						}
					}
					else if(row[jj] instanceof Clob) {
						// Same loop as the blob case, but with characters. The filled array is
						// bound as text, so clob content goes in as a string.
						Clob clob = (Clob)row[jj];
						try {
							int length = (int) clob.length();
							char[] array = new char[length];
							Reader reader = clob.getCharacterStream();
							int offset = 0;
							int nn = 0;
							do {
								nn = reader.read(array, offset, length - offset);
								if(nn > 0)
									offset += nn;
							} while (nn != -1 && offset < length);
							sqlQuery.setText(jj, String.valueOf(array));
						} catch (SQLException sqlex) {
							Ecad2007.trace(sqlex);
							throw new HibernateException(sqlex);
						} catch (IOException ioex) {
							Ecad2007.trace(ioex);
							throw new HibernateException(ioex);
						}
					}
					else if(row[jj] == null)
						sqlQuery.setParameter(jj, null, StringType.INSTANCE);
					else
						sqlQuery.setParameter(jj, row[jj]);
				}
				// Counts from every row are summed. One failing row aborts the loop and, through
				// the catch, undoes earlier rows in the same transaction.
				i_res += sqlQuery.executeUpdate();
			}
			tx.commit();
		}
		catch(RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if(tx != null && tx.isActive()) {
				b_res = false;
				try {
					tx.rollback();
				}
				catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
			}
			// Unlike the other methods, the exception is rethrown even when the transaction is no
			// longer active, so no false result comes back from a failure.
			throw rex;
		} finally {
			if (opened != null) opened.close();
		}
		// b_res turns true only when at least one row reports an update. A run where every row
		// reports zero still returns false.
		if(i_res > 0)
			b_res = true;
		return b_res;
	}

	/**
	 * True only when exactly one matdb row matches both ref and provref. A null for either
	 * argument returns false without opening a session, and several matches throw from
	 * uniqueResult.
	 */
	public boolean isInMatDb(String ref, String provref) {
		MatDb matDb = null;
		Transaction tx = null;
		Session session = null, opened = null;
		if(ref == null)
			return false;
		if(provref == null)
			return false;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex) {
			Globals.println("HibernateMaterialsDao.isInMatDb usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}

			// Check if this material is in db
		    Query query = session.createQuery("from matdb as matdb where ref=? and provref=?");
		    query.setString(0, ref);
		    query.setString(1, provref);
		    matDb = (MatDb) query.uniqueResult();
			tx.commit();
		}
		catch(RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if(tx != null && tx.isActive()) {
				try {
					tx.rollback();
				}
				catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		// An absorbed failure leaves matDb null, so it reads as not found.
		return matDb != null;
	}

	/**
	 * Removes every materials row with one bulk HQL delete and returns the row count it reports.
	 * Objects already loaded into a session are not updated by the bulk statement.
	 */
	@Override
	public int deleteMaterials() {
		int deletedEntities = 0;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex) {
			Globals.println("HibernateMaterialsDao.deleteMaterials usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}

			String hqlUpdate = "delete materials materials";
		    deletedEntities = session.createQuery( hqlUpdate ).executeUpdate();
			tx.commit();
		}
		catch(RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if(tx != null && tx.isActive()) {
				try {
					tx.rollback();
				}
				catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return deletedEntities;
	}
}
