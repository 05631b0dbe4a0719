/*
 * Reads Traduction rows from the "cat" database through Hibernate. It uses a factory obtained from
 * Ecad2007 and swaps it for a freshly fetched one when the current session is unavailable or a
 * transaction fails to begin. Each list method takes the current session or opens one, begins a
 * transaction with one retry, runs an HQL query and commits. getColumnNames reads only mapping
 * metadata.
 */
package core.hibernate.cat.dao;

import core.hibernate.cat.TraductionDao;
import core.hibernate.cat.db.Traduction;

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

public class HibernateTraductionDao implements TraductionDao {
	final String dbName = "cat";
	SessionFactory sessionFactory;
	String xml = System.getProperty("hibernate.conf.file.name");

	public HibernateTraductionDao() {
		sessionFactory = ((Ecad2007.getSession(dbName)).getSessionFactory());
	}

	public HibernateTraductionDao(String xml) {
		this.xml = xml;
		sessionFactory = ((Ecad2007.getSession(xml,dbName)).getSessionFactory());
	}
	
	/**
	 * Returns the first column mapped to each Traduction property, in property order, with double
	 * quotes stripped, so a column quoted as "CODE" gives CODE; returns null if no property names
	 * are reported.
	 */
	@Override
	public String[] getColumnNames(){
		String[] columnNames = null;

		ClassMetadata cmd =
		sessionFactory.getClassMetadata(Traduction.class.getName());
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
	public List<Traduction> getTraductionList() {
		List<Traduction> list = null;
		Transaction tx = null;
		Session session = null;
		// Set only when this method opened the session, so the finally block closes just that one
		// and not a context-bound session.
		boolean opened = false;
		try{
		   session =  sessionFactory.getCurrentSession();
		} catch (UnknownServiceException usex) {
			Globals.println("enercad.HibernateTraductionDao.getTraductionList usex: " +usex);
		    // The field takes a factory looked up again, and a session is opened from it.
		    sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
		    session = sessionFactory.openSession();
		    opened = true;
		    		   
		}
		
		try {
			// A failed begin is retried once on a new factory and session; a second failure
			// reaches the outer catch with tx still null.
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
			list = session.createQuery("from Traduction as traduction").list();
			tx.commit();

		} catch (RuntimeException rex) {
			Globals.println(10000,rex.getMessage());
			// The exception is rethrown only when a transaction was active; otherwise the method
			// logs it and returns null.
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} finally {
			if (opened && session.isOpen()) {
				session.close();
			}
		}

		return list; 
	}
	
	/**
	 * Same flow, filtered to rows whose code equals the argument, which is bound as positional
	 * parameter 0.
	 */
	@Override
	public List<Traduction> getTraductionList(String code) {
		List<Traduction> list = null;
		Transaction tx = null;
		Session session = null;
		try{
		   session =  sessionFactory.getCurrentSession();
		} catch (UnknownServiceException usex) {
			Globals.println("enercad.HibernateTraductionDao.getTraductionList(code) usex: " +usex);
		    sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
		    session = sessionFactory.openSession();
		    		   
		}
		
		try {
			try {
			   tx = session.beginTransaction();
			} catch(RuntimeException rex) {
				// Here a failed begin asks Ecad2007 to close its named session rather than closing
				// the local one.
				Ecad2007.closeSession(dbName);
				sessionFactory = ((Ecad2007.getSession(dbName)).getSessionFactory());
				session = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			Query query = 
				 session.createQuery("from Traduction as traduction where code=?");
			query.setString(0, code);
			list = query.list();
			tx.commit();

		} catch (RuntimeException rex) {
			Globals.println(10000,rex.getMessage());
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} 

		return list; 
	}
}
