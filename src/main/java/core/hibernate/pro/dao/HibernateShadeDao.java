/*
 * Reads and writes Shade rows through Hibernate for the database named by Globals.PROJECT_NAME,
 * and also runs raw SQL reads and a generic row-by-row insert into any named table. The methods
 * share one session factory field, fetched from Ecad2007 at construction. Each method that begins
 * a transaction tries the factory's current session first. If that service is unknown, it closes
 * the factory, fetches a new one and opens a private session kept in openedSession, which is
 * closed before the method ends. If beginning the transaction fails, it fetches the factory again
 * and retries with that factory's current session. Each of these methods commits its own
 * transaction and, after rolling back an active one, rethrows the failure.
 */
package core.hibernate.pro.dao;

import core.hibernate.pro.ShadeDao;
import core.hibernate.pro.db.Shade;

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

/**
 * There is no commit-deferring flag here, so every write that succeeds is committed before its
 * method returns.
 */
public class HibernateShadeDao implements ShadeDao {
	
	SessionFactory sessionFactory;
	final String dbName = Globals.PROJECT_NAME;

    // Default constructor
    public HibernateShadeDao() {
    	sessionFactory = 
    		Ecad2007.getSession(dbName).getSessionFactory();
	}

    /**
     * Returns the first column name of each Shade property, in metadata order, with double quotes
     * removed. It returns null when the metadata reports no property names. The cast requires a
     * single-table persister.
     */
    @Override
    public String[] getColumnNames() {
    	
    	String[] columnNames = null;
    	
    	ClassMetadata cmd =
    		sessionFactory.getClassMetadata(Shade.class.getName());
    	SingleTableEntityPersister step = (SingleTableEntityPersister) cmd;
    	
    	String[] names = cmd.getPropertyNames();
    	
    	if (names != null) {
    		int dim = names.length;
    		columnNames = new String[dim];
    		for(int ii=0; ii < dim; ii++) 
    			columnNames[ii] = 
    				step.getPropertyColumnNames(ii)[0].replaceAll("\"", "");
    	}
		return columnNames;
    }

	/**
	 * Loads every Shade ordered by code_o in one transaction. If the transaction is active when a
	 * failure occurs, it rolls back and rethrows. Otherwise the failure is only logged and null is
	 * returned.
	 */
	@Override
	public List<Shade> getShadeList() {
		
		List<Shade> list = null;
	
        Transaction tx = null;
        // openedSession stays null unless this method opened a private session, and only that
        // session is closed in finally. Current sessions are left to Hibernate's session context.
        Session session = null, openedSession = null;
        try {
        	session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
        	Globals.println(
        			"HibernateShadeDao.getShadeList usex: " + usex);
        	sessionFactory.close();
        	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        	session = openedSession = sessionFactory.openSession();
        }
        
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
            	sessionFactory = 
            		Ecad2007.getSession(dbName).getSessionFactory();
        		// The retry uses the new factory's current session rather than a private one, so
        		// there is nothing extra to close in finally.
        		session = sessionFactory.getCurrentSession();
            	tx = session.beginTransaction();
			}
			list = 
				session.createQuery("from Shade as shade order by code_o").list();
            tx.commit();
    	} catch (RuntimeException rex) {
            Globals.println(10000,rex.getMessage());
            if (tx!=null && tx.isActive()) {
            	try {
            		tx.rollback();
    	        } catch (HibernateException hex){
    	        	Globals.println("Error rolling back transaction");
    	        }
                throw rex;
            }
    	} finally {
    		if (openedSession != null) openedSession.close();
    	}
		return list;
	}

	/**
	 * Runs the given native SQL text as given and returns Hibernate's raw result list. No entity
	 * is added to the query, so each row comes back as an Object[], or as a single value when only
	 * one column is selected, whatever the declared element type.
	 */
	public List<Shade> getShadeList(String sql) {
		
		List<Shade> list = null;
	
        Transaction tx = null;
        Session session = null, openedSession = null;
        try {
        	session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
        	// Unlike its sibling methods, this variant does not log the unknown-service failure.
        	sessionFactory.close();
        	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        	session = openedSession = sessionFactory.openSession();
        }
        
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
            	sessionFactory = 
            		Ecad2007.getSession(dbName).getSessionFactory();
        		session = sessionFactory.getCurrentSession();
            	tx = session.beginTransaction();
			}
			SQLQuery sqlQuery = session.createSQLQuery(sql);
			list = sqlQuery.list();
            tx.commit();
    	} catch (RuntimeException rex) {
            Globals.println(10000,rex.getMessage());
            if (tx!=null && tx.isActive()) {
            	try {
            		tx.rollback();
    	        } catch (HibernateException hex){
    	        	Globals.println("Error rolling back transaction");
    	        }
                throw rex;
            }
    	} finally {
    		if (openedSession != null) openedSession.close();
    	}
		return list;
	}

	/**
	 * Finds the Shade whose code_o equals the argument, binding the number as the string from
	 * Globals.getStringValue. Returns null when no row matches. If several rows match,
	 * uniqueResult throws, which leads to rollback and rethrow.
	 */
	@Override
	public Shade getShade(int code_o) {
    	Shade shade = null;
		
    	Transaction tx = null;
        Session session = null, openedSession = null;
        try {
        	session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
        	Globals.println(
        			"HibernateShadeDao.getShade(code_o) usex: " + usex);
        	sessionFactory.close();
        	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        	session = openedSession = sessionFactory.openSession();
        }
        
        try {
        	try {
        		tx = session.beginTransaction();
        	} catch (RuntimeException rex) {
            	sessionFactory = 
            		Ecad2007.getSession(dbName).getSessionFactory();
        		session = sessionFactory.getCurrentSession();
            	tx = session.beginTransaction();
        	}
            Query query = 
            	session.createQuery("from Shade as shade where code_o=?");
        	query.setString(0,Globals.getStringValue(code_o));
            shade = (Shade) query.uniqueResult();
            tx.commit();
    	} catch (RuntimeException rex) {
            Globals.println(10000,rex.getMessage());
            if (tx!=null && tx.isActive()) {
            	try {
            		tx.rollback();
    	        } catch (HibernateException hex){
    	        	Globals.println("Error rolling back transaction");
    	        }
                throw rex;
            }
    	} finally {
    		if (openedSession != null) openedSession.close();
    	}
    	return shade;
    }

	/**
	 * Writes shade over the row with its identifier, using the entity name Shade. Returns 1 on
	 * commit and also for null, in which case nothing is done. When a failure hits an active
	 * transaction, the method rolls back and rethrows, so 0 is returned only when the transaction
	 * was not active at the time of the failure.
	 */
	@Override
	public int updateShade(Shade shade) {
		int updatedEntities = 1;
    	if (shade == null) return updatedEntities;
    	
		Transaction tx = null;
        Session session = null, openedSession = null;
        try {
        	session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
        	Globals.println(
        			"HibernateShadeDao.getShade(shade) usex: " + usex);
        	sessionFactory.close();
        	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        	session = openedSession = sessionFactory.openSession();
        }
        
        try {
        	try {
        		tx = session.beginTransaction();
        	} catch (RuntimeException rex) {
            	sessionFactory = 
            		Ecad2007.getSession(dbName).getSessionFactory();
        		session = sessionFactory.getCurrentSession();
            	tx = session.beginTransaction();
        	}
            // update reattaches the detached object and issues an UPDATE at flush without first
            // checking that the row exists. A missing row therefore shows up as a failure at
            // commit.
            session.update("Shade", shade);
            tx.commit();
    	} catch (RuntimeException rex) {
    		updatedEntities = 0;
            Globals.println(10000,rex.getMessage());
            if (tx!=null && tx.isActive()) {
            	try {
                    tx.rollback();
    	        } catch (HibernateException hex){
    	        	Globals.println("Error rolling back transaction");
    	        }
                throw rex;
            }
    	} finally {
    		if (openedSession != null) openedSession.close();
    	}
		return updatedEntities;
	}

	/**
	 * Saves shade as a new Shade row and returns 1 on commit, and 1 for null without any work. A
	 * failure with an active transaction rolls back and rethrows, while other failures return 0.
	 */
	@Override
	public int insertShade(Shade shade) {
		int insertedEntities = 1;
    	if (shade == null)
    		return insertedEntities;
    	
		Transaction tx = null;
        Session session = null, openedSession = null;
        try {
        	session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
        	Globals.println(
        			"HibernateShadeDao.insertShade(shade) usex: " + usex);
        	sessionFactory.close();
        	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        	session = openedSession = sessionFactory.openSession();
        }
        
        try {
        	try {
        		tx = session.beginTransaction();
        	} catch (RuntimeException rex) {
            	sessionFactory = 
            		Ecad2007.getSession(dbName).getSessionFactory();
        		session = sessionFactory.getCurrentSession();
            	tx = session.beginTransaction();
        	}
            session.save("Shade", shade);
            tx.commit();
    	} catch (RuntimeException rex) {
    		insertedEntities = 0;
            Globals.println(10000,rex.getMessage());
            if (tx!=null && tx.isActive()) {
            	try {
                    tx.rollback();
    	        } catch (HibernateException hex){
    	        	Globals.println("Error rolling back transaction");
    	        }
                throw rex;
            }
    	} finally {
    		if (openedSession != null) openedSession.close();
    	}
		return insertedEntities;
	}

	/**
	 * Inserts every row into the named table with one native INSERT built from columns, binding
	 * each row's values by position, all in one transaction. Returns true when the summed update
	 * counts are positive. Returns false for an empty vector or when a failure occurs with no
	 * active transaction. With an active transaction, a failure rolls back every row and rethrows.
	 * The table and column names are joined into the SQL text, and columns must hold at least one
	 * name.
	 */
	public boolean insertIntoTable(
			String table, String[] columns, Vector<Object[]> rows) {
		boolean b_res = false;
		
    	int i_res = 0;
    	Transaction tx = null;
        Session session = null, openedSession = null;
        try {
        	session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
        	Globals.println(
        			"HibernateShadeDao.insertIntoTable(table, columns, rows) usex: " + usex);
        	sessionFactory.close();
        	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        	session = openedSession = sessionFactory.openSession();
        }
        
        // An empty row vector returns before any transaction begins, closing the private session
        // if this method opened one.
        int size = rows.size();
        if (size == 0) {
        	if (openedSession != null) openedSession.close();
        	return false;
        }
        try {
        	try {
        		tx = session.beginTransaction();
        	} catch (RuntimeException rex) {
            	sessionFactory = 
            		Ecad2007.getSession(dbName).getSessionFactory();
        		session = sessionFactory.getCurrentSession();
            	tx = session.beginTransaction();
        	}
        	String sql = "INSERT INTO " + table + " (";
        	String qm = "";
        	int dim = columns.length;
        	Object[] row = null;
        	// For columns a, b and c, the loop adds "a,b," and qm becomes ",?,?", giving INSERT
        	// INTO t (a,b,c) VALUES(?,?,?), with one placeholder per column.
        	for(int ii=0 ; ii < dim-1; ii++) {	// From columns array
        		sql = sql + columns[ii] + ",";
        		qm = qm + ",?";
        	}
        	sql = sql + columns[dim-1] + ") VALUES(?" + qm + ")";
        	// One query object is reused for every row and its positions are rebound from 0, so
        	// each row must supply one value per column, in column order.
        	SQLQuery sqlQuery = session.createSQLQuery(sql);
        	for(int ii=0 ; ii < size ; ii++) {	// Row count
        		row = rows.get(ii);
        		for(int jj=0; jj < row.length; jj++) {	// From rows vector
        			// Values of any type not listed here are bound with a type guessed from the
        			// value itself.
        			if (row[jj] instanceof Short) {
	            		sqlQuery.setShort(jj, ((Short) row[jj]).shortValue());
	                } else if (row[jj] instanceof Integer) {
	            		sqlQuery.setInteger(jj, ((Integer) row[jj]).intValue());
	                } else if (row[jj] instanceof BigInteger) {
	            		sqlQuery.setBigInteger(jj, (BigInteger) row[jj]);
	                } else if (row[jj] instanceof Long) {
	                	sqlQuery.setLong(jj, ((Long) row[jj]).longValue());
	
	                } else if (row[jj] instanceof Double) {
	            		sqlQuery.setDouble(jj, Globals.getDoubleValue(row[jj]));
	                } else if (row[jj] instanceof BigDecimal) {
	                	sqlQuery.setBigDecimal(jj, (BigDecimal) row[jj]);
	                } else if (row[jj] instanceof Float) {
	                	sqlQuery.setFloat(jj, ((Float) row[jj]).floatValue());
	
	                } else if (row[jj] instanceof String) {
	                    // Strings are trimmed before binding, so " A " is stored as "A".
	                    String tmp = (String) row[jj];
	            		if (tmp != null)
	            			tmp = tmp.trim();
	            		else
	            			tmp = "";
	                	sqlQuery.setString(jj, tmp);
	
	                } else if (row[jj] instanceof Date) {
	                	// Only java.sql.Date values, the imported Date, take this branch. A
	                	// java.util.Date falls through to setParameter.
	                	sqlQuery.setDate(jj, (Date) row[jj]);
	
	                } else if (row[jj] instanceof byte[]) {
	                	sqlQuery.setBinary(jj, (byte[]) row[jj]);
	                } else if (row[jj] instanceof Blob) {
	                	Blob blob = (Blob) row[jj];
	                	try {
	                		InputStream is = blob.getBinaryStream();
	                		// The whole Blob is read into memory using its length cast to int. A
	                		// single read may return fewer bytes, so the loop repeats until the
	                		// buffer is full or the stream ends. For example, a 10-byte blob read
	                		// as 6 then 4 stops with offset 10.
	                		int length = (int) blob.length();
	                		byte[] bb = new byte[length];
	                		int offset = 0;
	                		int nn = 0;
	                		do {
	                			nn = is.read(bb, offset, length - offset);
	                			if (nn > 0) offset += nn;
	                		} while (nn != -1 && offset < length);
	
	                    	sqlQuery.setBinary(jj, bb);
	                	} catch (SQLException sqlex) {
	                		// A read failure fails the insert, so no stale value is bound.
	                		Ecad2007.trace(sqlex);
	                		throw new HibernateException(sqlex);
	                	} catch (IOException ioex) {
	                		Ecad2007.trace(ioex);
	                		throw new HibernateException(ioex);
	                	}
	                } else if (row[jj] instanceof Clob) {
	                	Clob clob = (Clob) row[jj];
	                	try {
	                		// The Clob is read with the same fill loop as the Blob, counting
	                		// characters instead of bytes, and is bound as text.
	                		int length = (int) clob.length();
	                		char[] array = new char[length];
	                		Reader reader = clob.getCharacterStream();
	                		int offset = 0;
	                		int nn = 0;
	                		do {
	                			nn = reader.read(array, offset, length - offset);
	                			if (nn > 0) offset += nn;
	                		} while (nn != -1 && offset < length);
	
	                    	sqlQuery.setText(jj, String.valueOf(array));
	                	} catch (SQLException sqlex) {
	                		Ecad2007.trace(sqlex);
	                		throw new HibernateException(sqlex);
	                	} catch (IOException ioex) {
	                		Ecad2007.trace(ioex);
	                		throw new HibernateException(ioex);
	                	}
	                	
	                } else if (row[jj] == null) {
		        		// Null values are bound as SQL NULL typed as text, which number, date and
		        		// text columns all accept.
		        		sqlQuery.setParameter(jj, null, StringType.INSTANCE);
	        		} else {
	        			sqlQuery.setParameter(jj, row[jj]);
	        		}
        		}
        		// executeUpdate runs once per row and the counts are summed. On failure the sum is
        		// reset to 0.
        		i_res += sqlQuery.executeUpdate();
        	}
        	tx.commit();
    	} catch (RuntimeException rex) {
            Globals.println(10000,rex.getMessage());
            i_res = 0;
            if (tx!=null && tx.isActive()) {
            	// If no transaction was active the exception is swallowed and false is returned.
            	b_res = false;
            	try {
                    tx.rollback();
    	        } catch (HibernateException hex){
    	        	Globals.println("Error rolling back transaction");
    	        }
                throw rex;
            }
    	} finally {
    		if (openedSession != null) openedSession.close();
    	}
    	// b_res becomes true only through this count. For example, two rows each reporting 1 give
    	// i_res 2 and a result of true.
    	if (i_res > 0) b_res = true;
		return b_res;
	}

	/**
	 * Removes every Shade row with a single bulk HQL delete and returns the reported count. The
	 * bulk delete leaves Shade objects already held in the session untouched. A failure with an
	 * active transaction rolls back and rethrows, while other failures are logged and the method
	 * returns 0.
	 */
	@Override
	public int deleteShade() {
		int deletedEntities = 0;
		Transaction tx = null;
        Session session = null, openedSession = null;
        try {
        	session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
        	Globals.println(
        			"HibernateShadeDao.deleteShade usex: " + usex);
        	sessionFactory.close();
        	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        	session = openedSession = sessionFactory.openSession();
        }
        
        try {
        	try {
        		tx = session.beginTransaction();
        	} catch (RuntimeException rex) {
            	sessionFactory = 
            		Ecad2007.getSession(dbName).getSessionFactory();
        		session = sessionFactory.getCurrentSession();
            	tx = session.beginTransaction();
        	}
			String hqlUpdate = "delete Shade shade";
			deletedEntities = session.createQuery( hqlUpdate ).executeUpdate();
			tx.commit();
    	} catch (RuntimeException rex) {
            Globals.println(10000,rex.getMessage());
            if (tx!=null && tx.isActive()) {
            	try {
                    tx.rollback();
    	        } catch (HibernateException hex){
    	        	Globals.println("Error rolling back transaction");
    	        }
                throw rex;
            }
    	} finally {
    		if (openedSession != null) openedSession.close();
    	}
    	return deletedEntities;
	}

}
