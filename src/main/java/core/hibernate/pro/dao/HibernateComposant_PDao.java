/*
 * Provides Hibernate data access for Composant_P records: ordered lists, a single record by id_f,
 * save, save-or-update, bulk and single deletes, plus a generic native-SQL row inserter for any
 * named table. Every data method follows the same sequence. It takes the current session from the
 * shared sessionFactory and rebuilds the factory through Ecad2007 when the session service or the
 * transaction start fails. It then runs its query inside one transaction and commits. On a
 * RuntimeException an active transaction is rolled back; most methods then rethrow, while
 * insertIntoTable only logs and reports false. Any method may replace sessionFactory, and later
 * calls then use the rebuilt factory.
 */
package core.hibernate.pro.dao;

import core.hibernate.pro.Composant_PDao;
import core.hibernate.pro.db.Composant_P;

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
import java.sql.Timestamp;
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

public class HibernateComposant_PDao implements Composant_PDao {
	/**
	 * Shared by every method and reassigned during recovery, so a failure in one call changes the
	 * factory used by all later calls on this instance.
	 */
	SessionFactory sessionFactory;
	/**
	 * Key passed to Ecad2007 to look up or rebuild the session whose factory this DAO uses.
	 */
	final String dbName = Globals.PROJECT_NAME;
	boolean b_close = true;

	public HibernateComposant_PDao() {
		// The factory is taken from the session Ecad2007 holds for dbName, so that session must be
		// obtainable when the DAO is constructed.
		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
	}

	/**
	 * Stores b_close and sets sessionFactory like the default constructor.
	 */
	public HibernateComposant_PDao(boolean b_close) {
		this.b_close = b_close;
		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
	}


	/**
	 * Maps each mapped property of Composant_P to its first database column, in the order
	 * getPropertyNames returns. Double quotes are removed, so a quoted column "\"NAME\"" comes
	 * back as NAME. Returns null when the metadata reports no property names.
	 */
	@Override
	public String[] getColumnNames() {
		String[] columnNames = null;
		ClassMetadata cmd = sessionFactory.getClassMetadata(Composant_P.class.getName());
		// The cast relies on Composant_P being mapped with a single-table persister;
		// getPropertyColumnNames is only available on that type.
		SingleTableEntityPersister step = (SingleTableEntityPersister)cmd;

		String[] names = cmd.getPropertyNames();
		if(names != null) {
			int dim = names.length;
			columnNames = new String[dim];
			for(int ii = 0; ii < dim; ii++) {
				// Only index 0 is kept, so a property mapped to several columns contributes just
				// its first column name.
				columnNames[ii] = step.getPropertyColumnNames(ii)[0].replaceAll("\"", "");
			}
		}
		return columnNames;
	}




	// HQL
	@Override
	@SuppressWarnings("unchecked")
	public List<Composant_P> getComposant_PList() {
		List<Composant_P> list = null;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			// getCurrentSession throws UnknownServiceException when the factory's services are no
			// longer available; the catch then rebuilds the factory and opens a private session.
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex) {
			Globals.println("HibernateComposant_PDao.getComposant_PList usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			// The session is also stored in opened so the finally block closes it; the
			// current-context session is never closed here.
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				// If starting the transaction fails, the factory is fetched again from Ecad2007
				// and one more attempt is made; a second failure goes to the outer catch.
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			// Sorted by a, b, c, d and e so callers receive the rows in a stable order.
			list = session.createQuery("from Composant_P as composant_p order by composant_p.a, composant_p.b, composant_p.c, composant_p.d, composant_p.e").list();
			// commit!
			tx.commit();
		}
		catch(RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			// When the transaction is no longer active, the exception is only logged and the
			// method returns whatever list holds, usually null.
			if(tx != null && tx.isActive()) {
				try {
					tx.rollback(); // commit falhou, rollback...
				}
				catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex; // commit ou rollback falhou
			}
		} finally {
			if (opened != null) opened.close();
		}
		return list;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Composant_P> getComposant_PList(int id_b, int id_z) {
		// Returns the rows matching both ids, ordered by id_f, or null when the query fails after
		// the transaction has already ended.
		List<Composant_P> list = null;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex) {
			Globals.println("HibernateComposant_PDao.getComposant_PList(id_b, id_z) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			// will avoid SQL injection
			Query query = session.createQuery("from Composant_P as composant_p where id_b=? and id_z=? order by id_f");
			// Both ids are narrowed to short before binding, so values outside the short range
			// wrap: 40000 becomes -25536.
			query.setShort(0, (short)id_b);
			query.setShort(1, (short)id_z);
			list = query.list();
			// commit!
			tx.commit();
		}
		catch(RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if(tx != null && tx.isActive()) {
				try {
					tx.rollback(); // commit falhou, rollback...
				}
				catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex; // commit ou rollback falhou
			}
		} finally {
			if (opened != null) opened.close();
		}
		return list;
	}

	/**
	 * Returns the single record whose id_f matches, or null when none exists.
	 */
	@Override
	public Composant_P getComposant_P(int id_f) {
		Composant_P composant_p = null;
		Transaction tx = null;
		Session session = null;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex) {
			// Unlike the list methods, this recovery closes the session through Ecad2007 and keeps
			// working with the new current session rather than opening a private one.
			Ecad2007.closeSession(dbName);
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.getCurrentSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				Ecad2007.closeSession(dbName);
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			// will avoid SQL injection
			Query query = session.createQuery("from Composant_P as composant_p where id_f=?");
			query.setShort(0, (short)id_f);
			// uniqueResult throws when more than one row matches; that exception reaches the outer
			// catch, rolls back and is rethrown.
			composant_p = (Composant_P)query.uniqueResult();
			// commit!
			tx.commit();
		}
		catch(RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if(tx != null && tx.isActive()) {
				try {
					tx.rollback(); // commit falhou, rollback...
				}
				catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex; // commit ou rollback falhou
			}
		}
		return composant_p;
	}

	// update (n)existing composant_p (save or update)
	@Override
	public int updateComposant_P(Composant_P composant_p) {
		// Starts at 1, so a null argument returns 1 without touching the database. The value drops
		// to 0 only when a RuntimeException occurs.
		int updatedEntities = 1;
		if(composant_p == null) {
			return updatedEntities;
		}
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex) {
			Globals.println("HibernateComposant_PDao.updateComposant_P(composant_p) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			// Inserts or updates depending on whether Hibernate considers the entity new, using
			// the entity name given here.
			session.saveOrUpdate("composant_p", composant_p);
			tx.commit();
		}
		catch(RuntimeException rex) {
			updatedEntities = 0; // falhou...
			Globals.println(10000, rex.getMessage());
			if(tx != null && tx.isActive()) {
				try {
					tx.rollback(); // commit falhou, rollback...
				}
				catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex; // commit ou rollback falhou
			}
		} finally {
			if (opened != null) opened.close();
		}
		return updatedEntities;
	}

	// insert a new composant_p (save)
	@Override
	public int insertComposant_P(Composant_P composant_p) {
		// Same convention as updateComposant_P: 1 for success or null input, 0 once a
		// RuntimeException is caught.
		int insertedEntities = 1;
		if(composant_p == null) {
			return insertedEntities;
		}
		Transaction tx = null;
		Session session = null;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex) {
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				Ecad2007.closeSession(dbName);
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			// save assigns the identifier according to the mapping, and the row is written no
			// later than the commit.
			session.save("Composant_P", composant_p);
			tx.commit();
		}
		catch(RuntimeException rex) {
			insertedEntities = 0; // falhou...
			Globals.println(10000, rex.getMessage());
			if(tx != null && tx.isActive()) {
				try {
					tx.rollback(); // commit falhou, rollback...
				}
				catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex; // commit ou rollback falhou
			}
		}
		return insertedEntities;
	}


/**
 * Inserts each row of rows into table through native SQL. Returns true only if the summed update
 * counts exceed zero. Errors are logged, never rethrown, and give false.
 */
@Override
public boolean insertIntoTable(String table, String[] columns, Vector<Object[]> rows) {
	boolean b_res = false;
	int i_res = 0;
	Transaction tx = null;
	Session session = null, opened = null;
	try {
		session = sessionFactory.getCurrentSession();
	}
	catch(UnknownServiceException usex) {
		Globals.println("HibernateComposant_PDao.insertIntoTable(table, columns, rows) usex: " + usex);
		sessionFactory.close();
		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
		session = opened = sessionFactory.openSession();
	}
	// An empty rows vector returns false before any transaction starts, closing a privately opened
	// session first.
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
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.getCurrentSession();
			tx = session.beginTransaction();
		}
		String sql = "INSERT INTO " + table + " (";
		String qm = "";
		int dim = columns.length;
		Object[] row = null;
		for(int ii = 0; ii < dim - 1; ii++) {
			sql += columns[ii] + ",";
			qm += ",?";
		}
		sql += columns[dim - 1] + ") VALUES(?" + qm + ")";
		// One prepared query is reused for every row; only the parameters change between
		// executions.
		SQLQuery sqlQuery = session.createSQLQuery(sql);

		for(int ii = 0; ii < size; ii++) {
			row = rows.get(ii);
			// Parameters are bound by position jj, so each row's values must appear in the same
			// order as columns.
			for(int jj = 0; jj < row.length; jj++) {
				if(row[jj] instanceof Short) {
					sqlQuery.setShort(jj, (Short)row[jj]);
				}
				else if(row[jj] instanceof Integer) {
					sqlQuery.setInteger(jj, (Integer)row[jj]);
				}
				else if(row[jj] instanceof BigInteger) {
					sqlQuery.setBigInteger(jj, (BigInteger)row[jj]);
				}
				else if(row[jj] instanceof Long) {
					sqlQuery.setLong(jj, (Long)row[jj]);
				}
				else if(row[jj] instanceof Double) {
					// Doubles are bound through Globals.getDoubleValue rather than a direct cast.
					sqlQuery.setDouble(jj, Globals.getDoubleValue(row[jj]));
				}
				else if(row[jj] instanceof BigDecimal) {
					sqlQuery.setBigDecimal(jj, (BigDecimal)row[jj]);
				}
				else if(row[jj] instanceof Float) {
					sqlQuery.setFloat(jj, (Float)row[jj]);
				}
				else if(row[jj] instanceof String) {
					String tmp = (String)row[jj];
					if(tmp != null) {
						// Strings are trimmed before binding, so "  abc " is stored as "abc".
						tmp = tmp.trim();
					}
					else {
						tmp = "";
					}
					sqlQuery.setString(jj, tmp);
				}
				else if(row[jj] instanceof Boolean) {
					sqlQuery.setBoolean(jj, (Boolean)row[jj]);
				}
				else if(row[jj] instanceof Timestamp) {
					sqlQuery.setTimestamp(jj, (Timestamp)row[jj]);
				}
				else if(row[jj] instanceof Date) {
					sqlQuery.setDate(jj, (Date)row[jj]);
				}
				else if(row[jj] instanceof byte[]) {
					sqlQuery.setBinary(jj, (byte[])row[jj]);
				}
				else if(row[jj] instanceof Blob) {
					Blob blob = (Blob)row[jj];
					try {
						InputStream is = blob.getBinaryStream();
						// The blob length is cast to int, so the whole blob is read into one
						// array. The loop continues until the array is full or the stream reports
						// -1, because a single read may return fewer bytes: with length 10, reads
						// of 6 and then 4 fill it.
						int length = (int)blob.length();
						byte[] bb = new byte[length];
						int offset = 0;
						int nn = 0;
						// read until the buffer is full or the stream ends
						do {
							nn = is.read(bb, offset, length - offset);
							if(nn > 0) {
								offset += nn;
							}
						}
						while(nn != -1 && offset < length);
						// The blob's bytes are bound as a binary parameter, not as a Blob.
						sqlQuery.setBinary(jj, bb);
					}
					catch(SQLException sqlex) {
						Ecad2007.trace(sqlex);
						// Checked I/O and SQL errors are wrapped so the outer RuntimeException
						// handler rolls back the whole batch.
						throw new RuntimeException(sqlex);
					}
					catch(IOException ioex) {
						Ecad2007.trace(ioex);
						throw new RuntimeException(ioex);
					}
				}
				else if(row[jj] instanceof Clob) {
					Clob clob = (Clob)row[jj];
					try {
						// The same fill-until-full loop as for Blob, counting characters; the
						// result is bound as text.
						int length = (int)clob.length();
						char[] array = new char[length];
						Reader reader = clob.getCharacterStream();
						int offset = 0;
						int nn = 0;
						// read until the buffer is full or the stream ends
						do {
							nn = reader.read(array, offset, length - offset);
							if(nn > 0) {
								offset += nn;
							}
						}
						while(nn != -1 && offset < length);
						sqlQuery.setText(jj, String.valueOf(array));
					}
					catch(SQLException sqlex) {
						Ecad2007.trace(sqlex);
						throw new RuntimeException(sqlex);
					}
					catch(IOException ioex) {
						Ecad2007.trace(ioex);
						throw new RuntimeException(ioex);
					}
				}
				else if(row[jj] == null) {
					sqlQuery.setParameter(jj, null, StringType.INSTANCE);
				}
			}
			// Each row executes separately inside the one transaction, so a failure on any row
			// rolls back rows already inserted.
			i_res += sqlQuery.executeUpdate();
		}
		tx.commit();
	}
	catch(RuntimeException rex) {
		Globals.println(10000, rex.getMessage());
		// The count is reset so that a failure makes the method return false even when earlier
		// rows succeeded.
		i_res = 0;
		if(tx != null && tx.isActive()) {
			b_res = false;
			try {
				tx.rollback(); // commit falhou, rollback...
			}
			catch(HibernateException hex) {
				Globals.println("Error rolling back transaction");
			}
			Ecad2007.trace(rex);
		}
	} finally {
		if (opened != null) opened.close();
	}
	if(i_res > 0) {
		b_res = true;
	}
	return b_res;
}


	// delete all composant_p records
	@Override
	public int deleteComposant_P() {
		int deletedEntities = 0;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex) {
			Globals.println("HibernateComposant_PDao.deleteComposant_P usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			String hqlUpdate = "delete Composant_P composant_p";
			// A bulk HQL delete runs directly in the database, so Composant_P objects already
			// loaded in the session are not updated.
			deletedEntities = session.createQuery(hqlUpdate).executeUpdate();
			tx.commit();
		}
		catch(RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if(tx != null && tx.isActive()) {
				try {
					tx.rollback(); // commit falhou, rollback...
				}
				catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex; // commit ou rollback falhou
			}
		} finally {
			if (opened != null) opened.close();
		}
		return deletedEntities;
	}

	// delete a composant_p record
	@Override
	public int deleteComposant_P(int id_f) {
		int deletedEntities = 0;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex) {
			Globals.println("HibernateComposant_PDao.deleteComposant_P(id_f) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			String hqlUpdate = "delete Composant_P composant_p where id_f=?";
			Query query = session.createQuery(hqlUpdate);
			// As in the queries, id_f is narrowed to short before binding, so out-of-range ids
			// wrap.
			query.setShort(0, (short)id_f);
			deletedEntities = query.executeUpdate();
			tx.commit();
		}
		catch(RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if(tx != null && tx.isActive()) {
				try {
					tx.rollback(); // commit falhou, rollback...
				}
				catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex; // commit ou rollback falhou
			}
		} finally {
			if (opened != null) opened.close();
		}
		return deletedEntities;
	}
}
