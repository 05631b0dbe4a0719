package core.hibernate.pro.dao;

import core.hibernate.pro.M1_verDao;
import core.hibernate.pro.db.M1_ver;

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

public class HibernateM1_verDao implements M1_verDao {
	SessionFactory sessionFactory;
	final String dbName = Globals.PROJECT_NAME;
	
	public HibernateM1_verDao() {
		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
	}
	
	@Override
	public String[] getColumnNames() {
		String[] columnNames = null;
		ClassMetadata cmd = sessionFactory.getClassMetadata(M1_ver.class.getName());
    	// Assumes the entity is mapped to a single table; any other persister type makes this cast
    	// fail.
    	SingleTableEntityPersister step = (SingleTableEntityPersister) cmd;
    	String[] names = cmd.getPropertyNames();
    	if (names != null) {
    		final int dim = names.length;
    		columnNames = new String[dim];
    		for (int ii=0; ii<dim; ii++) {
    			// Takes only the first column of each property and strips quote characters, so
    			// quoted identifiers come back bare. The order follows Hibernate's property order,
    			// which does not include the identifier.
    			columnNames[ii] = step.getPropertyColumnNames(ii)[0].replaceAll("\"", "");
    		}
    	}
		
		return columnNames;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<M1_ver> getM1_verList() {
		List<M1_ver> list = null;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			// getCurrentSession needs a configured current-session context. When the service is
			// unknown, the cached factory is closed, the field takes a freshly fetched one and a
			// plain session is opened from it. That session is closed before the method returns.
			session = sessionFactory.getCurrentSession();
		} catch (UnknownServiceException usex) {
			Globals.println("HibernateM1_verDao.getM1_verList usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}

		try {
			// The method beginTransaction is first called to get a handle over the Transaction interface
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				// retry with a fresh session factory and current session
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			list = session.createQuery("from M1_ver as m1_ver order by ref").list();
			tx.commit();
		} catch (RuntimeException rex) {
			// Log the exception here
			Globals.println(10000, rex.getMessage());
			if ( tx != null && tx.isActive() ) {
				try{
					// Second try catch block to rollback the operation
					tx.rollback();
				} catch ( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}
			}
			// rethrow the original exception
			throw rex;
		} finally {
			if (opened != null) opened.close();
		}
		return list;
	}

	/**
	 * Runs caller-supplied native SQL as is. The returned rows are whatever the query yields,
	 * usually Object arrays, not M1_ver entities, despite the declared type.
	 */
	@SuppressWarnings("unchecked")
	public List<M1_ver> getM1_verList(String sql) {
		List<M1_ver> list = null;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch (UnknownServiceException usex) {
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}

		try {
			// The method beginTransaction is first called to get a handle over the Transaction interface
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				// retry with a fresh session factory and current session
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			SQLQuery sqlQuery = session.createSQLQuery(sql);
			list = sqlQuery.list();
			tx.commit();
		} catch (RuntimeException rex) {
			// Log the exception here
			Globals.println(10000, rex.getMessage());
			if ( tx != null && tx.isActive() ) {
				try{
					// Second try catch block to rollback the operation
					tx.rollback();
				} catch ( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}
				// rethrow the original exception
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return list;
	}

	@Override
	public M1_ver getM1_ver(String ref, boolean rpr) {
		M1_ver m1_ver = null;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch (UnknownServiceException usex) {
			Globals.println("HibernateM1_verDao.getM1_ver(ref, rpr) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}

		try {
			// The method beginTransaction is first called to get a handle over the Transaction interface
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				// retry with a fresh session factory and current session
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			Query query;
			query = session.createQuery("from M1_ver as m1_ver where ref=?");
			query.setString(0, ref);
			m1_ver = (M1_ver)query.uniqueResult();
			// The provref lookup runs only when rpr is set and ref matched nothing. uniqueResult
			// throws if either column matches more than one row.
			if ( m1_ver == null && rpr ) {
				query = session.createQuery("from M1_ver as m1_ver where provref=?");
				query.setString(0, ref);
				m1_ver = (M1_ver)query.uniqueResult();
			}
			tx.commit();
		} catch (RuntimeException rex) {
			// Log the exception here
			Globals.println(10000, rex.getMessage());
			if ( tx != null && tx.isActive() ) {
				try {
					// Second try catch block to rollback the operation
					tx.rollback();
				} catch ( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}
				// rethrow the original exception
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return m1_ver;
	}
	
	@Override
	public int updateM1_ver(M1_ver m1_ver) {
		// Starts at 1 so a null argument reports success without touching the database; it drops
		// to 0 only when an exception is caught.
		int updatedEntities = 1;
		if ( m1_ver == null ) return updatedEntities;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch (UnknownServiceException usex) {
			Globals.println("HibernateM1_verDao.getM1_ver(m1_ver) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}

		try {
			// The method beginTransaction is first called to get a handle over the Transaction interface
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				// retry with a fresh session factory and current session
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			// Hibernate's update reattaches a detached instance under the entity name "M1_ver";
			// the row is written at commit, and a missing row surfaces as an exception there.
			session.update("M1_ver", m1_ver);
			tx.commit();
		} catch (RuntimeException rex) {
			updatedEntities = 0;
			// Log the exception here
			Globals.println(10000, rex.getMessage());
			if ( tx != null && tx.isActive() ) {
				try {
					// Second try catch block to rollback the operation
					tx.rollback();
				} catch ( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}
				// rethrow the original exception
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return updatedEntities;
	}
	
	@Override
	public int insertM1_ver(M1_ver m1_ver) {
		// As in updateM1_ver, a null argument is counted as one inserted entity.
		int insertedEntities = 1;
		if ( m1_ver == null ) return insertedEntities;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch (UnknownServiceException usex) {
			Globals.println("HibernateM1_verDao.insertM1_ver(m1_ver) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}

		try {
			// The method beginTransaction is first called to get a handle over the Transaction interface
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				// retry with a fresh session factory and current session
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			session.save("M1_ver", m1_ver);
			tx.commit();
		} catch (RuntimeException rex) {
			insertedEntities = 0;
			// Log the exception here
			Globals.println(10000, rex.getMessage());
			if ( tx != null && tx.isActive() ) {
				try{
					// Second try catch block to rollback the operation
					tx.rollback();
				} catch ( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}
				// rethrow the original exception
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return insertedEntities;
	}
	
	public boolean insertIntoTable(String table, String[] columns, Vector<Object[]> rows) {
		boolean b_res = false;
		int i_res = 0;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch (UnknownServiceException usex) {
			Globals.println("HibernateM1_verDao.insertIntoTable(table, columns, rows) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		
		// Row count is checked only after a session has been obtained, so an empty vector still
		// triggers the session lookup and the factory fallback, but returns false without opening
		// a transaction.
		final int size = rows.size();
		if (size == 0) { if (opened != null) opened.close(); return false; }
		
		try {
			// The method beginTransaction is first called to get a handle over the Transaction interface
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				// retry with a fresh session factory and current session
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}

			String sql = "INSERT INTO " + table + " (";
			String qm = "";
			final int dim = columns.length;
			Object[] row = null;
			for (int ii=0; ii<dim-1; ii++) {
				sql += columns[ii] + ",";
				qm += ",?";
			}
			// Placeholder count always equals the column count. For three columns qm is ",?,?" and
			// the tail reads "VALUES(?,?,?)". An empty columns array makes columns[dim-1] fail
			// with an index exception.
			sql += columns[dim-1] + ") VALUES(?"+qm+")";
			
			SQLQuery sqlQuery = session.createSQLQuery(sql);
			for (int ii=0; ii<size; ii++) {
				row = rows.get(ii);
				// Parameters are bound by position, so each row must list its values in the same
				// order as columns and must not be longer than it; a shorter row leaves the
				// remaining placeholders holding the previous row's values.
				for (int jj=0; jj<row.length; jj++) {
					if (row[jj] instanceof Short) {
						sqlQuery.setShort(jj, ((Short)row[jj]).shortValue());
					} else if (row[jj] instanceof Integer) {
						sqlQuery.setInteger(jj, ((Integer)row[jj]).intValue());
					} else if (row[jj] instanceof BigInteger) {
						sqlQuery.setBigInteger(jj, ((BigInteger)row[jj]));
					} else if (row[jj] instanceof Long) {
						sqlQuery.setLong(jj, ((Long)row[jj]).longValue());
					} else if (row[jj] instanceof Double) {
						sqlQuery.setDouble(jj, Globals.getDoubleValue(row[jj]));
					} else if (row[jj] instanceof BigDecimal) {
						sqlQuery.setBigDecimal(jj, ((BigDecimal)row[jj]));
					} else if (row[jj] instanceof Float) {
						sqlQuery.setFloat(jj, ((Float)row[jj]).floatValue());
					} else if (row[jj] instanceof String) {
						String tmp = ((String)row[jj]);
						// An object that passed the instanceof check is never null, so this else
						// branch cannot be reached.
						if ( tmp != null ) tmp = tmp.trim();
						else tmp = "";
						sqlQuery.setString(jj, tmp);
					} else if (row[jj] instanceof Date) {
						sqlQuery.setDate(jj, (Date) row[jj]);
					} else if (row[jj] instanceof byte[]) {	// VARBINARY
						sqlQuery.setBinary(jj, (byte[])row[jj]);
					} else if (row[jj] instanceof Blob) {
						Blob blob = (Blob)row[jj];
						try {
							InputStream is = blob.getBinaryStream();
							// The cast to int limits a blob to Integer.MAX_VALUE bytes; the loop
							// keeps reading until the buffer is full or the stream ends, since a
							// single read may return fewer bytes.
							final int length = (int)blob.length();
							byte[] bb = new byte[length];
							int offset = 0, nn = 0;
							do {
								nn = is.read(bb, offset, length-offset);
								if (nn > 0) offset += nn;
							} while ( nn != -1 && offset < length );
							sqlQuery.setBinary(jj, bb);
						} catch (SQLException sqlex) {
							Ecad2007.trace(sqlex);
							throw new HibernateException(sqlex);
						} catch (IOException ioex) {
							Ecad2007.trace(ioex);
							throw new HibernateException(ioex);
						}
					} else if (row[jj] instanceof Clob) {
						Clob clob = (Clob)row[jj];
						try {
							final int length = (int) clob.length();
					    	char[] array = new char[length];
							Reader reader = clob.getCharacterStream();
							int offset = 0, nn = 0;
							do {
								nn = reader.read(array, offset, length-offset);
								if (nn > 0) offset += nn;
							} while ( nn != -1 && offset < length );
							sqlQuery.setText(jj, String.valueOf(array));
						} catch (SQLException sqlex) {
							Ecad2007.trace(sqlex);
							throw new HibernateException(sqlex);
						} catch (IOException ioex) {
							Ecad2007.trace(ioex);
							throw new HibernateException(ioex);
						}
					}  else if (row[jj] == null) {
						sqlQuery.setParameter(jj, null, StringType.INSTANCE);
					} else {
						sqlQuery.setParameter(jj, row[jj]);
					}
				}
				// The same prepared query is reused for every row and executed once per row, all
				// inside one transaction, so the commit below applies every row or none.
				i_res += sqlQuery.executeUpdate();
			}
			tx.commit();
		} catch (RuntimeException rex) {
			// Log the exception here
			Globals.println(10000, rex.getMessage());
			if ( tx != null && tx.isActive() ) {
				b_res = false;
				try{
					// Second try catch block to rollback the operation
					tx.rollback();
				} catch ( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}
			}
			// rethrow the original exception
			throw rex;
		} finally {
			if (opened != null) opened.close();
		}
		
		// True only if at least one row was reported as inserted.
		if ( i_res > 0 ) b_res = true;
		return b_res;
	}
	
	@Override
	public int deleteM1_ver() {
		int deletedEntities = 0;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch (UnknownServiceException usex) {
			Globals.println("HibernateM1_verDao.deleteM1_ver usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}

		try {
			// The method beginTransaction is first called to get a handle over the Transaction interface
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				// retry with a fresh session factory and current session
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			// A bulk HQL delete removes every M1_ver row and bypasses the session cache and
			// cascades; the return value is the database's row count.
			String hqlUpdate = "delete M1_ver m1_ver";
			deletedEntities =  session.createQuery( hqlUpdate ).executeUpdate();
		    tx.commit();
		} catch (RuntimeException rex) {
			// Log the exception here
			Globals.println(10000, rex.getMessage());
			if ( tx != null && tx.isActive() ) {
				try {
					// Second try catch block to rollback the operation
					tx.rollback();
				} catch ( HibernateException hex ) {
					Globals.println("Error rolling back transaction");
				}
			}
			// rethrow the original exception
			throw rex;
		} finally {
			if (opened != null) opened.close();
		}
		return deletedEntities;
	}
		
}
