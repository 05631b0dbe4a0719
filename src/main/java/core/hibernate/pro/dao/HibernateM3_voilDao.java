/*
 * Hibernate data access for M3_voil rows: list them, fetch one by ref, update, insert or delete
 * all, plus a native-SQL list and a bulk insert into any named table. Each method gets a session
 * with getCurrentSession; if that throws UnknownServiceException it closes the factory, fetches a
 * new one for dbName and opens a session of its own, which finally closes. If beginTransaction
 * fails, the factory is fetched again and the current session retried. On a runtime error the
 * transaction is rolled back and the error rethrown only while it is active; otherwise the error
 * is logged and the method returns its default value.
 */
package core.hibernate.pro.dao;

import core.hibernate.pro.M3_voilDao;
import core.hibernate.pro.db.M3_voil;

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

public class HibernateM3_voilDao implements M3_voilDao {

	/**
	 * Shared by all methods and reassigned by their recovery paths, so later calls use whichever
	 * factory was fetched last.
	 */
	SessionFactory sessionFactory;
	/**
	 * Key passed to Ecad2007.getSession each time a factory is fetched.
	 */
	final String dbName = Globals.PROJECT_NAME;

	public HibernateM3_voilDao() {
		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();		
	}

	@Override
	public String[] getColumnNames() {
		String[] columnNames = null;
		ClassMetadata classMetadata = sessionFactory
				.getClassMetadata(M3_voil.class.getName());
		// The cast throws ClassCastException if the entity uses another persister type.
		SingleTableEntityPersister persister = (SingleTableEntityPersister) classMetadata;
		String[] propertyNames = classMetadata.getPropertyNames();
		if (propertyNames != null) {
			int dim = propertyNames.length;
			columnNames = new String[dim];
			for (int i = 0; i < dim; i++) {
				columnNames[i] = persister.getPropertyColumnNames(i)[0]
						.replaceAll("\"", "");
			}
		}
		return columnNames;
	}

	@Override
	public List<M3_voil> getM3_voilList() {
		List<M3_voil> list = null;
		Transaction tx = null;
		Session session = null;
		Session opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch (UnknownServiceException usex) {
			Globals.println("HibernateM3_voilDao.getM3_voilList usex: " + usex);
			// The old factory is closed before being replaced so its resources are released.
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			// The opened variable marks the session this method owns; only that one is closed in
			// finally, while current-context sessions are left to the factory.
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {				
				// The retry is not guarded; if it fails too, the outer catch sees tx still null,
				// so the error is only logged and the method returns its default.
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();	
				session = sessionFactory.getCurrentSession();					
				tx = session.beginTransaction();
			}			
			list = session.createQuery("from M3_voil as m3_voil order by ref").list();
			tx.commit();
		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			// Errors are rethrown only when a transaction is active.
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} finally {
			if (opened != null && opened.isOpen()) {
				opened.close();
			}
		}
		return list;
	}

	/**
	 * Elements hold whatever the native query returns for each row and are added to the typed list
	 * unchecked, with no mapping to M3_voil.
	 */
	public List<M3_voil> getM3_voilList(String sql) {
		List<M3_voil> list = null;
		Transaction tx = null;
		Session session = null;
		Session opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch (UnknownServiceException usex) {
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();	
				session = sessionFactory.getCurrentSession();					
				tx = session.beginTransaction();
			}			
			SQLQuery sqlQuery = session.createSQLQuery(sql);
			list = sqlQuery.list();
			tx.commit();
		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} finally {
			if (opened != null && opened.isOpen()) {
				opened.close();
			}
		}
		return list;
	}

	@Override
	public M3_voil getM3_voil(String ref, boolean rpr) {
		M3_voil m3_voil = null;
		Transaction tx = null;
		Session session = null;
		Session opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch (UnknownServiceException usex) {
			Globals.println("HibernateM3_voilDao.getM3_voil(ref, rpr) usex: "
					+ usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();	
				session = sessionFactory.getCurrentSession();					
				tx = session.beginTransaction();
			}			
			Query query = session
					.createQuery("from M3_voil as m3_voil where ref=?");
			// Index 0 binds the single positional ? in the query.
			query.setString(0, ref);
			m3_voil = (M3_voil) query.uniqueResult();
			if (m3_voil == null && rpr) {
				query = session
						.createQuery("from M3_voil as m3_voil where provref=?");
				query.setString(0, ref);
				m3_voil = (M3_voil) query.uniqueResult();
			}
			tx.commit();
		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} finally {
			if (opened != null && opened.isOpen()) {
				opened.close();
			}
		}
		return m3_voil;
	}

	@Override
	public int updateM3_voil(M3_voil m3_voil) {
		int updatedEntities = 1;
		if (m3_voil == null) {
			return updatedEntities;
		}
		Transaction tx = null;
		Session session = null;
		Session opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch (UnknownServiceException usex) {
			Globals.println("HibernateM3_voilDao.getM3_voil(m3_voil) usex: "
					+ usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();	
				session = sessionFactory.getCurrentSession();					
				tx = session.beginTransaction();
			}			
			// Updating by entity name reattaches the detached instance; problems with the row show
			// up at flush or commit and reach the catch below.
			session.update("M3_voil", m3_voil);
			tx.commit();
		} catch (RuntimeException rex) {
			updatedEntities = 0;
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} finally {
			if (opened != null && opened.isOpen()) {
				opened.close();
			}
		}
		return updatedEntities;
	}

	@Override
	public int insertM3_voil(M3_voil m3_voil) {
		int insertedEntities = 1;
		if (m3_voil == null) {
			return insertedEntities;
		}
		Transaction tx = null;
		Session session = null;
		Session opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch (UnknownServiceException usex) {
			Globals.println("HibernateM3_voilDao.insertM3_voil(m3_voil) usex: "
					+ usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();	
				session = sessionFactory.getCurrentSession();					
				tx = session.beginTransaction();
			}			
			// Saving by entity name makes the object persistent; the row is written no later than
			// commit.
			session.save("M3_voil", m3_voil);
			tx.commit();
		} catch (RuntimeException rex) {
			insertedEntities = 0;
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {				
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} finally {
			if (opened != null && opened.isOpen()) {
				opened.close();
			}
		}
		return insertedEntities;
	}
		
	/**
	 * Builds one INSERT statement with a placeholder for each column, binds each row's values by
	 * Java type and runs it once per row in one transaction, returning true only if at least one
	 * row was inserted.
	 */
	public boolean insertIntoTable(String table, String[] columns,
			Vector<Object[]> rows) {
		boolean result = false;
		int count = 0;
		Transaction tx = null;
		Session session = null;
		Session opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch (UnknownServiceException usex) {
			Globals
					.println("HibernateM3_voilDao.insertIntoTable(table, columns, rows) usex: "
							+ usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		// Rows must not be null; an empty vector returns false after closing any session this
		// method opened, without starting a transaction.
		int size = rows.size();
		if (size == 0) {
			if (opened != null && opened.isOpen()) {
				opened.close();
			}
			return false;
		}
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();	
				session = sessionFactory.getCurrentSession();					
				tx = session.beginTransaction();
			}			
			// Table and column names go into the SQL text as given; only values are bound as
			// parameters.
			String sql = "INSERT INTO " + table + " (";
			String qm = "";
			int dim = columns.length;
			Object[] row = null;
			// For columns {a,b,c} the loop adds "a,b," and ",?,?", giving "(a,b,c) VALUES(?,?,?)";
			// columns must not be empty, or columns[dim - 1] throws.
			for (int ii = 0; ii < dim - 1; ii++) {
				sql += columns[ii] + ",";
				qm += ",?";
			}
			sql += columns[dim - 1] + ") VALUES(?" + qm + ")";
			SQLQuery sqlQuery = session.createSQLQuery(sql);
			for (int ii = 0; ii < size; ii++) {
				row = rows.get(ii);
				// Parameters are bound by position, so each row should supply its values in the
				// same order as columns.
				for (int jj = 0; jj < row.length; jj++) {
					if (row[jj] instanceof Short) {
						sqlQuery.setShort(jj, ((Short)row[jj]).shortValue());
					} else if (row[jj] instanceof Integer) {
						sqlQuery.setInteger(jj, ((Integer)row[jj]).intValue());						
					} else if (row[jj] instanceof BigInteger) {
						sqlQuery.setBigInteger(jj, (BigInteger) row[jj]);
					} else if (row[jj] instanceof Long) {
						sqlQuery.setLong(jj, (Long) row[jj]);
					} else if (row[jj] instanceof Double) {						
						// Doubles are converted through Globals.getDoubleValue before binding.
						sqlQuery.setDouble(jj, Globals.getDoubleValue(row[jj]));
					} else if (row[jj] instanceof BigDecimal) {						
						sqlQuery.setBigDecimal(jj, (BigDecimal) row[jj]);
					} else if (row[jj] instanceof Float) {
						sqlQuery.setFloat(jj, (Float) row[jj]);
					} else if (row[jj] instanceof String) {
						// Strings are trimmed before binding; null values never reach this branch
						// and are handled further down.
						String tmp = (String) row[jj];
						if (tmp != null) {
							tmp = tmp.trim();
						} else {
							tmp = "";
						}
						sqlQuery.setString(jj, tmp);
					} else if (row[jj] instanceof Date) {
						sqlQuery.setDate(jj, (Date) row[jj]);
					} else if (row[jj] instanceof byte[]) {
						sqlQuery.setBinary(jj, (byte[]) row[jj]);
					} else if (row[jj] instanceof Blob) {
						Blob blob = (Blob) row[jj];
						try {
							InputStream is = blob.getBinaryStream();
							// The length is cast to int, so the buffer is sized from it; if the
							// stream ends early the remaining bytes stay zero.
							int length = (int) blob.length();
							byte[] bb = new byte[length];
							int offset = 0;
							int nn = 0;
							// read until the whole blob is in the buffer
							do {
								nn = is.read(bb, offset, (length - offset));
								if (nn > 0) {
									offset += nn;
								}
							} while (nn != -1 && offset < length);
							sqlQuery.setBinary(jj, bb);							
						} catch (SQLException sqlex) {
							Ecad2007.trace(sqlex);
							throw new HibernateException(sqlex);
						} catch (IOException ioex) {
							Ecad2007.trace(ioex);
							throw new HibernateException(ioex);
						}
					} else if (row[jj] instanceof Clob) {
						Clob clob = (Clob) row[jj];
						try {
							int length = (int) clob.length();
							char[] array = new char[length];
							Reader reader = clob.getCharacterStream();
							int offset = 0;
							int nn = 0;
							// read until the whole clob is in the buffer
							do {
								nn = reader.read(array, offset, (length - offset));
								if (nn > 0) {
									offset += nn;
								}
							} while (nn != -1 && offset < length);
							// Clob contents are bound as text; an early end of the reader leaves
							// zero characters at the end of the array.
							sqlQuery.setText(jj, String.valueOf(array));
						} catch (SQLException sqlex) {
							Ecad2007.trace(sqlex);
							throw new HibernateException(sqlex);
						} catch (IOException ioex) {
							Ecad2007.trace(ioex);
							throw new HibernateException(ioex);
						}
					} else if (row[jj] == null) {
						// A null is bound with the string type so the driver gets a typed null.
						sqlQuery.setParameter(jj, null, StringType.INSTANCE);
					} else {
						// Any other type is left to Hibernate's own type inference.
						sqlQuery.setParameter(jj, row[jj]);
					}
				}
				// Sums the affected counts; three rows each inserting one row give count 3.
				count += sqlQuery.executeUpdate();
			}
			tx.commit();
		} catch (RuntimeException rex) {
			// Resetting count makes the method return false when the error is swallowed.
			count = 0;
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				result = false;
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} finally {
			if (opened != null && opened.isOpen()) {
				opened.close();
			}
		}
		if (count > 0) {
			result = true;
		}
		return result;
	}

	@Override
	public int deleteM3_voil() {
		int deletedEntities = 0;
		Transaction tx = null;
		Session session = null;
		Session opened = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch (UnknownServiceException usex) {
			Globals.println("HibernateM3_voilDao.deleteM3_voil usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = opened = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();	
				session = sessionFactory.getCurrentSession();					
				tx = session.beginTransaction();
			}			
			String hqlUpdate = "delete M3_voil m3_voil";
			deletedEntities = session.createQuery(hqlUpdate).executeUpdate();
			tx.commit();
		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} finally {
			if (opened != null && opened.isOpen()) {
				opened.close();
			}
		}
		return deletedEntities;
	}

}
