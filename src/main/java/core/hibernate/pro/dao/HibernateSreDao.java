/*
 * Reads and writes Sre entities through Hibernate, using a session factory obtained from Ecad2007
 * for the database named by Globals.PROJECT_NAME. getSreList, insertSre and updateSre first try
 * the factory's current session. If that service is unknown, they close the factory, fetch a new
 * one and open their own session, which they keep in openedSession so that finally closes only
 * that session. getSre instead resets the named session in Ecad2007 and keeps using current
 * sessions. Each query or write runs in one transaction that is committed, or rolled back if a
 * runtime exception arrives while it is still active.
 */
package core.hibernate.pro.dao;

import core.hibernate.pro.SreDao;
import core.hibernate.pro.db.Sre;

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

@SuppressWarnings("unused")
public class HibernateSreDao implements SreDao 
{
   /**
    * Replaced in place by the recovery branches of the data methods, so later calls use whichever
    * factory was fetched last.
    */
   SessionFactory sessionFactory;
	final String dbName = Globals.PROJECT_NAME;
	boolean b_close = true;
	
	@SuppressWarnings("deprecation")
	public HibernateSreDao() {
		this.sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
	}
	
	public HibernateSreDao(boolean b_close) {
		this.b_close = b_close;
		this.sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public String[] getColumnNames() {
		String[] columnNames = null;
		// Metadata is looked up by the entity's fully qualified class name. The cast below assumes
		// Sre is mapped with a single-table persister and throws ClassCastException otherwise.
		ClassMetadata cmd = sessionFactory.getClassMetadata(Sre.class.getName());
		SingleTableEntityPersister step = (SingleTableEntityPersister)cmd;
		String[] names = cmd.getPropertyNames();
		if (names != null) {
			int dim = names.length;
			columnNames = new String[dim]; 
			for (int ii = 0; ii < dim; ii++) {
				// Only the first column of each property is kept, with double quotes removed, so a
				// quoted "id_b" comes back as id_b. The identifier property is not among
				// getPropertyNames and so gets no entry.
				columnNames[ii] = step.getPropertyColumnNames(ii)[0].replaceAll("\"", "");
			}
		}
		return columnNames;
	}

   @Override
   @SuppressWarnings({ "unchecked", "deprecation" })
	public List<Sre> getSreList() {
		List<Sre> list = null;
		Transaction tx = null;
		Session session = null;
		Session openedSession = null;
		try {
			// A session from getCurrentSession is not closed by this method; only a session stored
			// in openedSession is closed in finally.
			session = sessionFactory.getCurrentSession();
		}
		catch(org.hibernate.service.UnknownServiceException usex) {
			Globals.println("HibernateSreDao.getSreList usex: " + usex);
			// The failing factory is closed before a new one is fetched, and the session opened
			// from it is remembered so that finally can close it.
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
			openedSession = session;
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				// When begin fails, the factory is refetched without closing the old one and its
				// current session is used, so openedSession stays unchanged.
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session =sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			// Ordering by id keeps repeated reads in a stable order.
			list = session.createQuery("from Sre as sre order by id").list();
			tx.commit();
		}
		catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				try {
					 // Something went wrong; discard all partial updates
					 tx.rollback();
				}
            catch (HibernateException hex) {
					Globals.println("Error rolling back transaction"); 
				}
				throw rex;
			}	  
			// Whether or not a rollback happened, the exception reaches the caller, so this
			// overload never returns null after a failed query.
			throw rex;
		}
		finally {
			if (openedSession != null) openedSession.close();
		}
		
      return list;
   }

   @Override
   @SuppressWarnings({ "deprecation", "unchecked" })
	public List<Sre> getSreList(int id_b, int id_z) {
		List<Sre> list = null;
		Transaction tx = null;
		Session session = null;
		Session openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(org.hibernate.service.UnknownServiceException usex) {
			Globals.println("HibernateSreDao.getSreList(id_b, id_z) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
			openedSession = session;
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				// This recovery opens a fresh session and records it, so finally closes it.
				session = sessionFactory.openSession();
				openedSession = session;
				tx = session.beginTransaction();
			}

			Query query = session.createQuery("from Sre as sre where id_b=? and id_z=? order by id");
			// Both keys are narrowed to short, so a value outside the short range wraps: 70000
			// becomes 4464.
			query.setShort(0, (short)id_b);
			query.setShort(1, (short)id_z);
			list = query.list();

			tx.commit();
		}
		catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			// If the transaction is no longer active, the exception is not rethrown and the method
			// returns list as it stood, which is null if the query had not finished.
			if (tx != null && tx.isActive()) {
				try {
					 // Something went wrong; discard all partial updates
					 tx.rollback();
				}
            catch (HibernateException hex) {
					Globals.println("Error rolling back transaction"); 
				}
				throw rex;
			}	  
		} 
		finally {
			if (openedSession != null) openedSession.close();
		}
		
      return list;
   }

   @Override
   @SuppressWarnings("deprecation")
	public Sre getSre(int id) {
		Sre sre = null;
		Transaction tx = null;
		Session session = null;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(org.hibernate.service.UnknownServiceException usex) {	
			// Recovery here goes through Ecad2007.closeSession and then takes a current session
			// again. This method never opens a session of its own and has no finally block.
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
			Query query = session.createQuery("from Sre as sre where id=?");
			query.setShort(0, (short)id);
			
			// uniqueResult yields null when no row has this id and throws if more than one does.
			sre = (Sre)query.uniqueResult();

			tx.commit();
		}
		catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				try {
					 // Something went wrong; discard all partial updates
					 tx.rollback();
				}
            catch (HibernateException hex) {
					Globals.println("Error rolling back transaction"); 
				}
				throw rex;
			}	  
		}
		
      return sre;
   }

   @Override
   @SuppressWarnings("deprecation")
	public int insertSre(Sre sre) { 
		// Starts at 1, so a null argument returns 1 at once without touching the database. A
		// runtime exception sets it to 0.
		int insertedEntities = 1;
		if (sre == null) return insertedEntities;
		
		Transaction tx = null;
		Session session = null;
		Session openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(org.hibernate.service.UnknownServiceException usex) {	
			Globals.println("HibernateSreDao.getinsertSre(sre) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();	
			openedSession = session;
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.openSession();	
				openedSession = session;
				tx = session.beginTransaction();	
			}
			
			// save assigns the identifier and schedules the insert, which is flushed no later than
			// commit.
			session.save(sre);

			tx.commit();
		}
		catch (RuntimeException rex) {
			insertedEntities = 0;
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				try {
					 // Something went wrong; discard all partial updates
					 tx.rollback();
				}
            catch (HibernateException hex) {
					Globals.println("Error rolling back transaction"); 
				}
				throw rex;
			}	  
		}   
		finally {
			if (openedSession != null) openedSession.close();
		}
		
		return insertedEntities;
   }
	
   @Override
   @SuppressWarnings("deprecation")
   public int updateSre(Sre sre) {
		int updatedEntities = 1;
		if (sre == null) return updatedEntities;
		
		Transaction tx = null;
		Session session = null;
		Session openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		}
		catch(org.hibernate.service.UnknownServiceException usex) {	
			Globals.println("HibernateSreDao.updateSre(sre) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
			openedSession = session;
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				// The factory is refetched, but the old one is left open and a current session is
				// used instead of an opened one.
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();	
			}
			
			// saveOrUpdate inserts when the entity looks transient and updates otherwise, so this
			// method can also create rows.
			session.saveOrUpdate(sre);

			tx.commit();
		}
		catch (RuntimeException rex) {
			updatedEntities = 0;
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				try {
					 // Something went wrong; discard all partial updates
					 tx.rollback();
				}
            catch (HibernateException hex) {
					Globals.println("Error rolling back transaction"); 
				}
				throw rex;
			}	  
		}
		finally {
			if (openedSession != null) openedSession.close();
		}

		return updatedEntities;
   }
}
