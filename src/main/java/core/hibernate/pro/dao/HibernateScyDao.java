/*
 * Reads and writes ScyPro rows through Hibernate for the database named by Globals.PROJECT_NAME,
 * using a session factory fetched from Ecad2007 when the object is built and possibly replaced
 * later. Each method that begins a transaction first asks the factory for its current session. If
 * that service is unknown, it closes the factory, fetches a new one and opens a private session.
 * If beginning the transaction fails, it opens a private session on a freshly fetched factory.
 * Reads and the single-row update always commit, while the inserts and the delete commit only when
 * b_close is true. The vector methods turn Object[] rows into ScyPro objects before updating or
 * saving them.
 */
package core.hibernate.pro.dao;

import core.hibernate.pro.ScyDao;
import core.hibernate.pro.db.ScyPro;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.SingleTableEntityPersister;
import org.hibernate.service.UnknownServiceException;

/**
 * Every method shares the sessionFactory field, and any of them may swap it for a newly fetched
 * factory after a session failure, so later calls on the same instance use the replacement.
 */
public class HibernateScyDao implements ScyDao {
	
	SessionFactory sessionFactory;
	final String dbName = Globals.PROJECT_NAME;
	/**
	 * When false, insertScy and deleteScy leave their transaction uncommitted so the caller can
	 * add more work and commit it later. The reads and both updateScy methods ignore this flag.
	 */
	boolean b_close = true;

    // Default constructor
    public HibernateScyDao() {
    	sessionFactory = 
    		Ecad2007.getSession(dbName).getSessionFactory();
	}

    // Constructor with close session bit
    public HibernateScyDao(boolean b_close) {
    	this.b_close = b_close;	
    	sessionFactory = 
    		Ecad2007.getSession(dbName).getSessionFactory();
    }

    /**
     * Returns the first column name behind each mapped ScyPro property, in metadata order. The
     * identifier property is not part of getPropertyNames, so the id column is not included. The
     * cast requires ScyPro to be mapped with a single-table persister.
     */
    @Override
    public String[] getColumnNames() {
    	
    	String[] columnNames = null;
    	
    	ClassMetadata cmd = sessionFactory.getClassMetadata(ScyPro.class.getName());
    	SingleTableEntityPersister step =(SingleTableEntityPersister) cmd;
    	
    	String[] names = cmd.getPropertyNames();
    	
    	if (names != null) {
    		int dim = names.length;
    		columnNames = new String[dim];
    		// Double quotes are stripped, so a column mapped as "VAR" with quotes comes back as
    		// VAR.
    		for(int ii=0; ii < dim; ii++)
    			columnNames[ii] = 
    				step.getPropertyColumnNames(ii)[0].replaceAll("\"", "");
    	}
		return columnNames;
    }

	/**
	 * Loads every ScyPro row in one transaction. On any runtime failure it logs the error, rolls
	 * back if the transaction is still active, and returns null instead of throwing. Callers must
	 * therefore read null as failure and an empty list as no rows.
	 */
	@Override
	public List<ScyPro> getScyList() {
		List<ScyPro> list = null;
        // True only when this method opened its own session. Only such sessions are closed in
        // finally, because a current session is managed by Hibernate's session context.
        boolean opened = false;
        Transaction tx = null;
        Session session = null;
        try {
        	session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
        	Globals.println(
        			"HibernateScyDao.getScyList usex: " + usex);
        	// The field takes the freshly fetched factory.
        	sessionFactory.close();
        	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        	session = sessionFactory.openSession();
        	opened = true;
        }
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
            	Globals.println("HibernateScyDao.getScyList: " + 
            			rex.getMessage());
            	// The retry is not guarded, so if this second begin fails the outer catch runs
            	// with tx still null and the method only logs.
            	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            	session = sessionFactory.openSession();
            	opened = true;
            	tx = session.beginTransaction();
			}
			list = session.createQuery("from ScyPro as scy").list();
            tx.commit();
    	} catch (RuntimeException rex) {
            Globals.println(10000,rex.getMessage());
            // Rollback and tracing happen only while the transaction is active. A failure before
            // begin or after commit is only logged.
            if (tx!=null && tx.isActive()) {
            	try {
            		tx.rollback();
    	        } catch (HibernateException hex){
                	Globals.println(
                			"HibernateScyDao.getScyList: " +
                			"Error rolling back transaction");
    	        }
                Ecad2007.trace(rex);
            }
            
    	} finally {
    		if (opened && session.isOpen()) session.close();
    	}
		return list;
	}

	/**
	 * Returns the single ScyPro whose var equals the argument. It returns null when var is null,
	 * when no row matches, or on any runtime failure. If several rows match, uniqueResult throws,
	 * which also ends in the catch and a null result.
	 */
	@Override
	public ScyPro getScy(String var) {
    	ScyPro scy = null;
        boolean opened = false;
		
    	Transaction tx = null;
        Session session = null;
        try {
        	session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
        	Globals.println(
        			"HibernateScyDao.getScy(var) usex: " + usex);
        	sessionFactory.close();
        	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        	session = sessionFactory.openSession();
        	opened = true;
        }
    	// A null key returns before any transaction is begun.
    	if (var == null) return scy;
        try {
        	try {
        		 tx = session.beginTransaction();
        	} catch (RuntimeException rex) {
            	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            	session = sessionFactory.openSession();
            	opened = true;
            	tx = session.beginTransaction();
        	}
            // The positional ? is bound at index 0, counted from zero as Hibernate's legacy
            // positional parameters are.
            Query query = session.createQuery("from ScyPro as scy where var=?");
            query.setString(0, var);
            scy = (ScyPro) query.uniqueResult();
            tx.commit();
    	} catch (RuntimeException rex) {
            Globals.println(10000,rex.getMessage());
            if (tx!=null && tx.isActive()) {
            	try {
            		tx.rollback();
    	        } catch (HibernateException hex){
    	            Globals.println("HibernateScyDao.getScy: Error rolling back transaction");
    	        }
                Ecad2007.trace(rex);
            }
    	} finally {
    		if (opened && session.isOpen()) session.close();
    	}
    	return scy;
    }

	/**
	 * Finds the stored row with the same var as scy and overwrites all of its fields with scy's
	 * values under the stored id. Returns 1 when the update commits, 0 when no row matches or a
	 * runtime failure occurs, and 1 for a null argument without touching the database.
	 */
	@Override
	public int updateScy(ScyPro scy) {
		int updatedEntities = 1;
    	if (scy == null) return updatedEntities;
    	
		Transaction tx = null;
        Session session = null;
        boolean opened = false;
        try {
        	session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
        	Globals.println(
        			"HibernateScyDao.updateScy(scy) usex: " + usex);
        	sessionFactory.close();
        	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        	session = sessionFactory.openSession();
        	opened = true;
        }
        String vv = scy.getVar();
        try {
        	try {
        		tx = session.beginTransaction();
        	} catch (RuntimeException rex) {
        		// Unlike the read methods, this retry first asks Ecad2007 to close the session for
        		// dbName before fetching the factory again.
        		Ecad2007.closeSession(dbName);
            	sessionFactory = 
            		Ecad2007.getSession(dbName).getSessionFactory();
        		session = sessionFactory.openSession();
        		opened = true;
            	tx = session.beginTransaction();
        	}
            Query query = session.createQuery("from ScyPro as scy where var=?");
        	query.setString(0, vv);
            ScyPro sy = (ScyPro) query.uniqueResult();
            // No matching row commits the empty transaction and returns 0.
            if (sy == null) { tx.commit(); return 0; }
            // Take over the stored id and replace the loaded instance
            int id = sy.getId();
            scy.setId(id);
            // The loaded sy and scy now share one id. Updating scy while sy is still in the
            // session would make Hibernate raise NonUniqueObjectException, so sy must be evicted
            // first.
            session.evict(sy);
            session.update(scy);
            tx.commit();
    	} catch (RuntimeException rex) {
    		updatedEntities = 0;
            Globals.println(10000,rex.getMessage());
            if (tx!=null && tx.isActive()) {
            	try {
                    tx.rollback();
    	        } catch (HibernateException hex){
    	            Globals.println("HibernateScyDao.updateScy: Error rolling back transaction");
    	        }
                Ecad2007.trace(rex);
            }
    	} finally {
    		if (opened && session.isOpen()) session.close();
    	}
		return updatedEntities;
	}

	/**
	 * Updates each converted row through updateScy(ScyPro), each in its own transaction, and
	 * returns the sum of their results. For example, three rows of which one has no matching var
	 * give 2. A null vector returns 0.
	 */
	public int updateScy(Vector<Object[]> vector) {
		int updatedEntities = 0;
    	if (vector == null) return updatedEntities;
		
		// Positions 0 to 3 become var, value, stdvalue and rem as strings. Missing or null
		// positions are left unset, and null rows are skipped.
		Vector<ScyPro> v_scy = new Vector<ScyPro>(vector.size());
		
		Object[] values = null;
        for(Iterator<Object[]> it = vector.iterator(); it.hasNext(); ) {
	    	values = it.next();
			ScyPro scy = new ScyPro();
    		if (values != null) {
        		if (values.length > 0)
        			if (values[0] != null)
        				scy.setVar(String.valueOf(values[0]));
        		if (values.length > 1)
        			if (values[1] != null)
        				scy.setValue(String.valueOf(values[1]));
        		if (values.length > 2)
        			if (values[2] != null)
        				scy.setStdvalue(String.valueOf(values[2]));
        		if (values.length > 3)
        			if (values[3] != null)
        				scy.setRem(String.valueOf(values[3]));
        		v_scy.add(scy);
    		}
        }
		// Rows are committed one at a time, so rows updated before a failing row stay committed.
		for(Iterator<ScyPro> iterator = v_scy.iterator();iterator.hasNext();) {
			ScyPro scy = iterator.next();
			updatedEntities += updateScy(scy);
		}
		return updatedEntities;
	}

	/**
	 * Saves scy as a new row and returns 1 on success and 0 on a runtime failure. A null argument
	 * returns 1 without any work.
	 */
	@Override
	public int insertScy(ScyPro scy) {
		int insertedEntities = 1;
    	if (scy == null) return insertedEntities;
    	
		Transaction tx = null;
        Session session = null;
        try {
        	session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
        	Globals.println(
        			"HibernateScyDao.insertScy(scy) usex: " + usex);
        	sessionFactory.close();
        	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        	session = sessionFactory.openSession();
        }
        try {
        	try {
        		tx = session.beginTransaction();
        	} catch (RuntimeException rex) {
            	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            	session = sessionFactory.openSession();
            	tx = session.beginTransaction();
        	}
        	session.save(scy);
        	// With b_close false the save stays in the open transaction and becomes durable only
        	// when the caller commits it.
        	if (b_close) tx.commit();
    	} catch (RuntimeException rex) {
    		insertedEntities = 0;
            Globals.println(10000,rex.getMessage());
            if (tx!=null && tx.isActive()) {
            	try {
                    tx.rollback();
    	        } catch (HibernateException hex){
    	            Globals.println("Error rolling back transaction");
    	        }
                Ecad2007.trace(rex);
            }
    	} 
		return insertedEntities;
	}

	/**
	 * Saves every converted row in one transaction, so a failure on any row rolls back the whole
	 * batch and returns 0. It returns 1 on success or for a null vector, whatever the number of
	 * rows. An empty vector begins a transaction and commits it with nothing in it.
	 */
	@Override
	public int insertScy(Vector<Object[]> vector) {
		int insertedEntities = 1;
    	if (vector == null) return insertedEntities;
    	
		// The conversion is the same as in updateScy(Vector): positions 0 to 3 map to var, value,
		// stdvalue and rem, and null rows are skipped.
		Vector<ScyPro> v_scy = new Vector<ScyPro>(vector.size());
        for(Iterator<Object[]> it = vector.iterator(); it.hasNext(); ) {
        	Object[] values = it.next();
			ScyPro scy = new ScyPro();
    		if (values != null) {
        		if (values.length > 0)
        			if (values[0] != null)
        				scy.setVar(String.valueOf(values[0]));
        		if (values.length > 1)
        			if (values[1] != null)
        				scy.setValue(String.valueOf(values[1]));
        		if (values.length > 2)
        			if (values[2] != null)
        				scy.setStdvalue(String.valueOf(values[2]));
        		if (values.length > 3)
        			if (values[3] != null)
        				scy.setRem(String.valueOf(values[3]));
        		v_scy.add(scy);
    		}
        }

    	Transaction tx = null;
        Session session = null;
        try {
        	// Uses the current session, so a deferred commit can be completed by the caller.
        	session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
        	Globals.println(
        			"HibernateScyDao.insertScy(vector) usex: " + usex);
        	sessionFactory.close();
        	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        	session = sessionFactory.openSession();
        }
        try {
        	try {
        		tx = session.beginTransaction();
        	} catch (RuntimeException rex) {
            	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            	session = sessionFactory.openSession();
            	tx = session.beginTransaction();
        	}
    		for(Iterator<ScyPro> iterator = v_scy.iterator();iterator.hasNext();) {
    			ScyPro scy = iterator.next();
    			session.save(scy);
    		}
        	if (b_close) tx.commit();
    	} catch (RuntimeException rex) {
    		insertedEntities = 0;
            Globals.println(10000,rex.getMessage());
            if (tx!=null && tx.isActive()) {
            	try {
                    tx.rollback();
    	        } catch (HibernateException hex){
    	            Globals.println("Error rolling back transaction");
    	        }
                Ecad2007.trace(rex);
            }
    	} 
		return insertedEntities;
	}

	/**
	 * Removes every ScyPro row with one bulk HQL delete and returns the count that executeUpdate
	 * reports. A bulk delete bypasses the session cache, so ScyPro objects already loaded stay in
	 * memory. Unlike the other methods here, it rethrows a failure after rolling back an active
	 * transaction. Otherwise it logs the failure and returns 0.
	 */
	@Override
	public int deleteScy() {
		int deletedEntities = 0;
		Transaction tx = null;
        Session session = null;
        try {
        	session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
        	Globals.println(
        			"HibernateScyDao.deleteScy usex: " + usex);
        	sessionFactory.close();
        	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        	session = sessionFactory.openSession();
        }
        try {
        	try {
        		tx = session.beginTransaction();
        	} catch (RuntimeException rex) {
            	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            	session = sessionFactory.openSession();
            	tx = session.beginTransaction();
        	}
			String hqlUpdate = "delete ScyPro scy";
			deletedEntities = session.createQuery( hqlUpdate ).executeUpdate();
			if (b_close) tx.commit();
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
    	} 
    	return deletedEntities;
	}

	/**
	 * Changes how later insert and delete calls on this instance commit. A transaction already
	 * left open is not affected.
	 */
	public void setCloseBit(boolean b_close) {
		this.b_close = b_close;
	}
}
