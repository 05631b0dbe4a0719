/*
 * Reads Traduction_SIA rows from the "cat" database through Hibernate, with a factory from
 * Ecad2007 that is replaced in the field when the current session is unavailable or a transaction
 * cannot begin. Both list methods share one path: a current or newly opened session, a transaction
 * with one retry, an HQL query and a commit. On a runtime failure they roll back and rethrow. A
 * session is closed only by the method that opened it.
 */
package core.hibernate.cat.dao;

import core.hibernate.cat.Traduction_SIADao;
import core.hibernate.cat.db.Traduction_SIA;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.SingleTableEntityPersister;
import org.hibernate.service.UnknownServiceException;

public class HibernateTraduction_SIADao implements Traduction_SIADao {
	/**
	 * Shared by all methods and reassigned during recovery, so later calls reuse the re-fetched
	 * factory.
	 */
	SessionFactory sessionFactory;
	final String dbName = "cat";

	public HibernateTraduction_SIADao() {
		sessionFactory = ((Ecad2007.getSession(dbName)).getSessionFactory());
	}
	
	/**
	 * Returns each Traduction_SIA property's first mapped column in property order with double
	 * quotes removed, so "CODE" becomes CODE; returns null when the metadata lists no properties.
	 * The cast requires a single-table persister.
	 */
	@Override
	public String[] getColumnNames(){
		String[] columnNames = null;

		ClassMetadata cmd =
		sessionFactory.getClassMetadata(Traduction_SIA.class.getName());
		SingleTableEntityPersister step = (SingleTableEntityPersister)cmd;
		String[] names = cmd.getPropertyNames();
		if(names!=null){
			int dim = names.length;
			columnNames = new String[dim];
			for(int ii=0;ii<dim;ii++){
				columnNames[ii] = ((step.getPropertyColumnNames(ii)[0]).replaceAll("\"",""));
			}
		}
		return columnNames;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Traduction_SIA> getTraductionList() {
		List<Traduction_SIA> list = null;
		Transaction tx = null;
		Session session = null;
		// Marks a session owned by this method; the finally block closes only such a session.
		boolean opened = false;
		try{
		   session =  sessionFactory.getCurrentSession();
		} catch (UnknownServiceException usex) {
			Globals.println("enercad.HibernateTraduction_SIADao.getTraductionList usex: " +usex);
		    // Keeps a factory fetched again in the field and opens a session from it.
		    sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
		    session = sessionFactory.openSession();
		    opened = true;
		    		   
		}
		
		try {
			// One retry: on failure a factory is fetched again and a new session is opened, after
			// closing an explicitly opened earlier session.
			try {
				tx = session.beginTransaction();
			} catch(RuntimeException rex) {
				if (opened && session.isOpen()) {
					session.close();
				}
				sessionFactory = ((Ecad2007.getSession(dbName)).getSessionFactory());
				session = sessionFactory.openSession();
				opened = true;
				tx = session.beginTransaction();
			}
			list = session.createQuery("from Traduction_SIA as traduction_sia").list();
			tx.commit();

		} catch (RuntimeException rex) {
			Globals.println(10000,rex.getMessage());
			// Rolls back a transaction that is still active, then rethrows in any case.
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
			}
			throw rex;
		} finally {
			// Runs after a commit or a rethrow alike, so a session opened here is closed before
			// the call ends.
			if (opened && session.isOpen()) {
				session.close();
			}
		}

		return list; 
	}
	
	/**
	 * Same flow as the unfiltered list, but selects rows whose code equals the argument, bound as
	 * positional parameter 0 of the HQL query.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Traduction_SIA> getTraductionList(String code) {
		List<Traduction_SIA> list = null;
		Transaction tx = null;
		Session session = null;
		boolean opened = false;
		try{
		   session =  sessionFactory.getCurrentSession();
		} catch (UnknownServiceException usex) {
			Globals.println("enercad.HibernateTraduction_SIADao.getTraductionList(code) usex: " +usex);
		    sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
		    session = sessionFactory.openSession();
		    opened = true;
		    		   
		}
		
		try {
			try {
				tx = session.beginTransaction();
			} catch(RuntimeException rex) {
				if (opened && session.isOpen()) {
					session.close();
				}
				sessionFactory = ((Ecad2007.getSession(dbName)).getSessionFactory());
				session = sessionFactory.openSession();
				opened = true;
				tx = session.beginTransaction();
			}
			Query query = 
				 session.createQuery("from Traduction_SIA as traduction_sia where code=?");
			query.setString(0, code);
			list = query.list();
			tx.commit();

		} catch (RuntimeException rex) {
			Globals.println(10000,rex.getMessage());
			// The rollback depends on an active transaction, but the rethrow below does not, so
			// callers see each runtime failure raised inside the try.
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
			}
			throw rex;
		} finally {
			if (opened && session.isOpen()) {
				session.close();
			}
		}

		return list; 
	}
}
