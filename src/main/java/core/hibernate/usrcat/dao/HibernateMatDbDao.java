/*
 * Reads and writes M4_MatDb records of the usrcat database through Hibernate, using both mapped
 * queries and raw SQL. Each data method follows one pattern: begin a transaction on the factory's
 * current session, run its query or save, then commit. On a RuntimeException it logs the message,
 * rolls back if the transaction is still active, and then rethrows or traces. If beginning the
 * transaction fails, the shared sessionFactory field is closed and replaced, and a session opened
 * explicitly for that call is used and then closed in the finally block. The two column methods
 * read only mapping metadata and open no transaction.
 */
package core.hibernate.usrcat.dao;

import core.hibernate.usrcat.MatDbDao;
import core.hibernate.usrcat.db.M4_MatDb;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.SingleTableEntityPersister;

public class HibernateMatDbDao implements MatDbDao {

	/**
	 * Shared by all methods and reassigned by any of them whose transaction start fails, so later
	 * calls on this instance use the replacement factory.
	 */
	SessionFactory	sessionFactory;
	boolean b_close = true;
	/**
	 * Name passed to Ecad2007.getSession to select the database whose factory this class uses.
	 */
	static final String dbName = "usrcat";
	
	public HibernateMatDbDao() {
    	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
	}

	public HibernateMatDbDao(boolean b_close) {
		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
		this.b_close = b_close;
	}

	@Override
	public String[] getColumnNames()
	{
		String[] columnNames = null;
		ClassMetadata cmd = sessionFactory.getClassMetadata(M4_MatDb.class.getName());
        // The cast requires the entity to be mapped by a single-table persister, so that column
        // names can be read per property index.
        SingleTableEntityPersister persister = (SingleTableEntityPersister)cmd;
        // Hibernate leaves the identifier property out of these names, so the id gets no entry in
        // the result.
        String[] names = cmd.getPropertyNames();
        // Without property names the method returns null rather than an empty array.
        if(names != null) {
        	int dim = names.length;
        	columnNames = new String[dim];
        	for(int ii=0; ii < dim; ii++) {
        		// Only the first column of each property is kept and double quotes are stripped,
        		// so a quoted column "REF" comes back as REF; position ii matches property ii.
        		columnNames[ii] = persister.getPropertyColumnNames(ii)[0].replaceAll("\"","");
        	}
        }
		return columnNames;
	}

	@Override
	public int getColumnCount()
	{
		int dim = 0;
		ClassMetadata cmd = sessionFactory.getClassMetadata(M4_MatDb.class.getName());
        // Counts the same property list as getColumnNames, so the two results agree in length.
        String[] names = cmd.getPropertyNames();
        if(names != null) {
        	dim = names.length;
        }
		return dim;
	}

	/**
	 * Runs raw SQL whose rows must map onto M4_MatDb under the alias matdb; when the exception
	 * arrives while no transaction is active, it is only logged and null is returned.
	 */
	public List<M4_MatDb> executeQuery(String sql) {
		List<M4_MatDb> list = null;
		Transaction tx = null;
		// opened stays null unless the recovery path runs, which is how the finally block tells
		// the two sessions apart.
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			// If a transaction cannot be started on the current session, the factory is closed and
			// a new session is opened from a fresh factory. That session is closed before the method
			// returns.
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			// addEntity turns each row into a managed M4_MatDb, so the select must return every
			// mapped column.
			list = session.createSQLQuery(sql)
					.addEntity("matdb", M4_MatDb.class)
					.list();
			tx.commit();
		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			// catches exception from Hibernate
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				
				// pass on the exception
				throw rex;
			}
		} finally {
			// Only a session opened in the recovery path is closed here; the current session is
			// left to the factory's session context.
			if (opened != null) opened.close();
		}
		return list;
	}

	/**
	 * Each name in scalar becomes a String-typed result column; with one name each row is a
	 * String, and with several names Hibernate returns each row as an Object[] of Strings.
	 */
	public List<String> executeQuery(String sql, String[] scalar) {
		List<String> list = null;
		Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			SQLQuery sqlQuery = session.createSQLQuery(sql);
			for(int ii=0; ii < scalar.length; ii++)
				sqlQuery.addScalar(scalar[ii], org.hibernate.type.StringType.INSTANCE);
			list = sqlQuery.list();
			tx.commit();
		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			// catches exception from Hibernate
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				
				// pass on the exception
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return list;
	}


	@Override
	public boolean isInMaterialTable(M4_MatDb matDb) {
		boolean res = false;
		Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
            Criteria criteria = session.createCriteria(M4_MatDb.class);
            addEqCriteria(criteria, "ref", matDb.getRef());
            M4_MatDb test = (M4_MatDb)criteria.uniqueResult();
			tx.commit();
            if(test != null)
            	res = true;
		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			// catches exception from Hibernate
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				
				// pass on the exception
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return res;
	}

	
	/**
	 * Adds an equality restriction only for a non-blank value, so both null and "  " leave the
	 * criteria unchanged.
	 */
	public void addEqCriteria(Criteria criteria, String cName, String value) {
		if(value == null || value.trim().equals(""))
			return;
		criteria.add(Restrictions.eq(cName, value));
	}


	@Override
	public List<M4_MatDb> getMatDbList()
	{
		List<M4_MatDb> list = null;
		Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			// HQL over the mapped entity; the projection yields rows of five values read back by
			// position, so the order id, mat, rem, pos, ref must match indexes 0 to 4 below.
			String sql = "select id, mat,rem,pos,ref from M4_MatDb order by ref";
			Query query = session.createQuery(sql);
			ScrollableResults scr = query.scroll();
			// Moving to the last row gives the row count used as the list capacity: with 3 rows
			// getRowNumber is 2 and dim is 3, and with no rows it is -1 and dim is 0.
			scr.last();
			int dim = scr.getRowNumber() + 1;
			scr.first();
			list = new ArrayList<M4_MatDb>(dim);
			M4_MatDb m4_MatDb;
			// The do-while reads the row that first() positioned before calling next(), and is
			// skipped for an empty result where there is no row to read.
			if(dim > 0) {
				do {
					m4_MatDb = new M4_MatDb();
					m4_MatDb.setId(scr.getInteger(0));
					m4_MatDb.setMat(scr.getBlob(1));
					m4_MatDb.setRem(scr.getString(2));
					m4_MatDb.setPos(scr.getString(3));
					m4_MatDb.setRef(scr.getString(4));
					list.add(m4_MatDb);
				} while(scr.next());
			}
			tx.commit();
		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			// catches exception from Hibernate
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				
				// pass on the exception
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return list;
	}

	/**
	 * Works like the scalar form of executeQuery: each entry of columnNames must be a result
	 * column alias of sql and is read as a String.
	 */
	@Override
	public List<String[]> getMatDbList(String[] columnNames, String sql)
	{
		List<String[]> list = null;
		Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			SQLQuery sqlQuery = session.createSQLQuery(sql);
			for(int ii=0; ii < columnNames.length; ii++)
				sqlQuery.addScalar(columnNames[ii], org.hibernate.type.StringType.INSTANCE);
			list = sqlQuery.list();
			tx.commit();
		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			// catches exception from Hibernate
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				
				// pass on the exception
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return list;
	}

	
	@Override
	public M4_MatDb getMatDb(String ref) {
		M4_MatDb MatDb = null;
		Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			// Positional parameter 0 binds ref; uniqueResult returns null when no row matches.
			Query query = session.createQuery("from M4_MatDb as MatDb where ref=?");
			query.setString(0, ref); 
			MatDb = (M4_MatDb)query.uniqueResult();
			tx.commit();
		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			// catches exception from Hibernate
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				
				// Here the exception is traced instead of rethrown, so a caller gets null both for
				// a missing ref and for a failed query.
				Ecad2007.trace(rex);
			}
		} finally {
			if (opened != null) opened.close();
		}
		return MatDb;
	}



	@Override
	public int updateMatDb(M4_MatDb MatDb) {
		int updatedEntities = 0;
		
		// A null argument returns 0 before any session is touched.
		if(MatDb == null)
			return updatedEntities;
        Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			// saveOrUpdate inserts when Hibernate treats the entity as transient and updates it
			// otherwise, inside this transaction.
			session.saveOrUpdate(MatDb);
	        tx.commit();
	        
		} catch (RuntimeException rex) {
			updatedEntities = 0;
			Globals.println(10000, rex.getMessage());
			// catches exception from Hibernate
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				
				// pass on the exception
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return updatedEntities;
	}


	@Override
	public int insertMatDb(M4_MatDb matDb) 
	{
		int insertedEntities = 0;
		
		if(matDb == null)
			return insertedEntities;
        Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			session.save(matDb);
	        tx.commit();
	        // Counted only after commit succeeds, so the result is 1 on success and 0 for null
	        // input or for a failure that was only logged.
	        insertedEntities++;
	        
		} catch (RuntimeException rex) {
			insertedEntities = 0;
			Globals.println(10000, rex.getMessage());
			// catches exception from Hibernate
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				
				// pass on the exception
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return insertedEntities;
	}


	/**
	 * Saves the array in one transaction, flushing in batches; when b_update is true, records
	 * whose ref already exists in the table are skipped and only the saved ones are counted.
	 */
	public int insertMatDb(M4_MatDb[] matDb, boolean b_update) 
	{
		int insertedEntities = 0;
		
		if(matDb == null)
			return insertedEntities;
		int size = matDb.length;
		// An empty array returns 0 without opening a transaction.
		if(size == 0)
			return insertedEntities;
        Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			
	        // Determine existing records keys; when updating, existing ones are not inserted again
			SQLQuery sqlQuery = session.createSQLQuery("select ref from matdb");
			// Alias REF names the single String column, so list holds every ref in the table; it
			// is read once before the loop.
			sqlQuery.addScalar("REF", org.hibernate.type.StringType.INSTANCE);
			List<String> list = sqlQuery.list();
			for(int ii=0; ii < size; ii++) {
		        if(b_update) {
		        	if(!list.contains(matDb[ii].getRef())) {
		        		session.save(matDb[ii]);
		        		insertedEntities++;
		        	}
		        } else {
		        	session.save(matDb[ii]);
		        }
				// Flushes after indexes 0, 20, 40 and so on: with 45 records the flushes follow
				// records 1, 21 and 41, and commit writes the last four; clear detaches saved
				// entities so the session stays small.
				if( ii % 20 == 0 ) {
				    //flush a batch of inserts and release memory:
					session.flush();
					session.clear();
				}
			}
	        tx.commit();
	        
		} catch (RuntimeException rex) {
			insertedEntities = 0;
			Globals.println(10000, rex.getMessage());
			// catches exception from Hibernate
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					insertedEntities = 0;
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
					insertedEntities = 0;
				}
				// pass on the exception
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return insertedEntities;
	}

	/**
	 * Bulk HQL delete whose result is the row count reported by executeUpdate; on failure the
	 * exception is traced, not rethrown.
	 */
	@Override
	public int deleteMatDb() {
		int deletedEntities = 0;
		Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			String hqlUpdate = "delete MatDb MatDb";
			deletedEntities = session.createQuery( hqlUpdate ).executeUpdate();
			tx.commit ();
		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			// catches exception from Hibernate
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				
				Ecad2007.trace(rex);
			}
		} finally {
			if (opened != null) opened.close();
		}
		return deletedEntities;
	}


	/**
	 * Deletes the rows whose ref equals the argument through HQL on the mapped entity, returning
	 * the count that executeUpdate reports.
	 */
	public int deleteMatDb(String ref) {
		int deletedEntities = 0;
		Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			String hqlUpdate = "delete M4_MatDb as MatDb where ref=?";
			Query query = session.createQuery( hqlUpdate );
            query.setString(0, ref);
			deletedEntities = query.executeUpdate();
			tx.commit ();
		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			// catches exception from Hibernate
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				
				Ecad2007.trace(rex);
			}
		} finally {
			if (opened != null) opened.close();
		}
		return deletedEntities;
	}

	public int deleteMatDb(ArrayList<String> rows) 
	{
		int deletedEntities = 0;
		Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			// The rows are deleted one by one within a single transaction, so a failure rolls back
			// every delete and 0 is returned.
			for(int ii=0; ii < rows.size(); ii++) {
				// Raw SQL against table MATDB and column REF, bypassing the entity mapping, with
				// the ref bound as positional parameter 0.
				String sql = "delete from MATDB where REF=?";
				SQLQuery query = session.createSQLQuery(sql);
				query.setString(0, rows.get(ii));
				deletedEntities += query.executeUpdate();
				// Same batching as the array insert: flush and clear after indexes 0, 20, 40 and
				// so on.
				if( ii % 20 == 0 ) {
					//flush a batch of deletes and release memory:
					session.flush();
					session.clear();
				}
			}
			tx.commit ();
		} catch (RuntimeException rex) {
			deletedEntities = 0;
			Globals.println(10000, rex.getMessage());
			// catches exception from Hibernate
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				
				Ecad2007.trace(rex);
			}
		} finally {
			if (opened != null) opened.close();
		}
		return deletedEntities;
	}


}
