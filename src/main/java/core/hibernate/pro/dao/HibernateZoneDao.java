/*
 * Reads, writes and bulk-deletes Zone entities, which are keyed by the pair id_b and id_z, through
 * a Hibernate session factory taken from Ecad2007 for the database named by Globals.PROJECT_NAME.
 * Every method except deleteZones fetches the factory first if it is still null, because the
 * boolean constructor leaves it unset. The list reads and insertZone always open their own session
 * and close it in finally. getZone and both updateZone methods use the current session and close
 * only a session opened by a recovery branch. Each operation runs in one transaction that is
 * committed, or rolled back on a runtime exception while it is still active.
 */
package core.hibernate.pro.dao;

import core.hibernate.pro.ZoneDao;
import core.hibernate.pro.db.Zone;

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
public class HibernateZoneDao implements ZoneDao 
{
	/**
	 * Null after the boolean constructor and replaced by the recovery branches, so it always holds
	 * the factory fetched last.
	 */
	SessionFactory sessionFactory;
	final String dbName = Globals.PROJECT_NAME;
	boolean b_close = true;

	public HibernateZoneDao() {
		this.sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
	}

	public HibernateZoneDao(boolean b_close) {
		// Leaves sessionFactory null; the first data method called fetches it.
		this.b_close = b_close;
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public String[] getColumnNames() {
		String[] columnNames = null;
		
		if(sessionFactory == null)
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
		// Metadata cannot be read from a closed factory, so the named session is reset in Ecad2007
		// and a new factory is taken.
		if(sessionFactory.isClosed()) {
			Ecad2007.closeSession(dbName);
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
		}
		
		ClassMetadata cmd = sessionFactory.getClassMetadata(Zone.class.getName());	
		SingleTableEntityPersister step = (SingleTableEntityPersister)cmd;
		
		String[] names = cmd.getPropertyNames();
		if (names != null) {
			int dim = names.length;
			columnNames = new String[dim]; 
			for (int ii = 0; ii < dim; ii++) {
				// Keeps the first column of each non-identifier property with double quotes
				// stripped, for example "id_z" becomes id_z.
				columnNames[ii] = step.getPropertyColumnNames(ii)[0].replaceAll("\"", "");
			}
		}
		
		return columnNames;
	}
	
   @Override
   public List<Zone> getZoneList() {
		List<Zone> list = null;
		Transaction tx = null;
		Session session = null;
		try {
			if(sessionFactory == null)
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			// openSession gives a new session, which is closed once this method finishes.
			session = sessionFactory.openSession();
		}
		catch(org.hibernate.service.UnknownServiceException usex) {
			Globals.println("HibernateZoneDao.getZoneList usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			// Ordering by id_b then id_z keeps all zones of one id_b next to each other.
			list = session.createQuery("from Zone as zone order by id_b, id_z").list();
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
		finally {
			// Closes whichever session this method last held, including one opened by the recovery
			// branch.
			if (session != null && session.isOpen()) session.close();
		}
		
      return list;
   }

   @Override
   public List<Zone> getZoneList(int id_b) {
		List<Zone> list = null;
		Transaction tx = null;
		if(sessionFactory == null)
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
		// This session is opened outside the try, so a failure here reaches the caller without
		// being logged.
		Session session = sessionFactory.openSession();
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			Query query = session.createQuery("from Zone as zone where id_b=? order by id_b, id_z");
			// id_b is narrowed to short, so 70000 is sent as 4464.
			query.setShort(0, (short)id_b);
			list = query.list();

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
		finally {
			if (session != null && session.isOpen()) session.close();
		}
		
      return list;
   }

   @Override
   @SuppressWarnings("deprecation")
	public Zone getZone(int id_b, int id_z) {
		Zone zone = null;
		Transaction tx = null;
		Session session = null, openedSession = null;
		try {
			if(sessionFactory == null)
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			
			// The current session is left open; openedSession is set only when a recovery branch
			// opens a session itself.
			session = sessionFactory.getCurrentSession();
		}
		catch(org.hibernate.service.UnknownServiceException usex) {	
			Globals.println("HibernateMaterialsDao.getZone(id_b, id_z) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = openedSession = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = openedSession = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			Query query = session.createQuery("from Zone as zone where id_b=? and id_z=?");
			query.setShort(0, (short)id_b);
			query.setShort(1, (short)id_z);
			
			// uniqueResult yields null when no zone has both keys and throws if more than one
			// matches.
			zone = (Zone)query.uniqueResult();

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
		finally {
			if (openedSession != null) openedSession.close();
		}
		
      return zone;
   }
	
	// column is placed directly into the HQL text, so only plain property names are accepted
	@Override
	public boolean updateZone(int id_b, int id_z, String column, Object value) {
		boolean res = false;
		// The check runs before any session is used. For example, "width" and "zone.width" pass,
		// but "width=0 where 1=1" fails on the "=" and the spaces, and false is returned.
		if (column == null || !column.matches("[A-Za-z_][A-Za-z0-9_.]*")) return res;
		Session session = null, openedSession = null;
		Transaction tx = null;
		try {
			if(sessionFactory == null)
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.getCurrentSession();
		}
		catch(org.hibernate.service.UnknownServiceException usex) {
			Globals.println("HibernateMaterialsDao.updateZone(id_b, id_z, column, value) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = openedSession = sessionFactory.openSession();
		}
		try {       
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = openedSession = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			// Placeholders are positional: 0 is the new value, and 1 and 2 are the two keys.
			Query query = session.createQuery("update Zone as zone set " + column + "=? where id_b=? and id_z=?");
			// Only Short, Integer, Float, Double and String values are bound to the first
			// placeholder.
			if(value instanceof Short) 
				query.setShort(0, ((Short)value).shortValue());
			else if(value instanceof Integer) 
				query.setInteger(0, ((Integer)value).intValue());
			else if(value instanceof Float) 
				query.setFloat(0, ((Float)value).floatValue());
			else if(value instanceof Double)
				query.setDouble(0, ((Double)value).doubleValue());
			else if(value instanceof String) 
				query.setString(0, (String)value);
			query.setShort(1, (short)id_b);
			query.setShort(2, (short)id_z);
				
			// executeUpdate returns the number of rows changed, so true means at least one zone
			// matched both keys.
			res = (query.executeUpdate() > 0);
	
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
		finally {
			if (openedSession != null) openedSession.close();
		}

      return res;
   }

	@Override
	@SuppressWarnings("deprecation")
	public int updateZone(Zone zone) { 
		// Starts at 1, so a null zone returns 1 without touching the database. A runtime exception
		// sets it to 0.
		int updatedEntities = 1;
		if (zone == null) return updatedEntities;
		
		Transaction tx = null;
		Session session = null, openedSession = null;
		try {
			if(sessionFactory == null)
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			
			session = sessionFactory.getCurrentSession();
		}
		catch(org.hibernate.service.UnknownServiceException usex) {	
			Globals.println("HibernateMaterialsDao.updateZone(zone) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = openedSession = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = openedSession = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			
			// saveOrUpdate inserts the zone if it looks transient, so this can also add a row.
			session.saveOrUpdate(zone);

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
	
	@Override
	@SuppressWarnings("deprecation")
	public int insertZone(Zone zone) { 
		int insertedEntities = 1;
		if(zone == null) return insertedEntities;
		
		Transaction tx = null;
		Session session = null;
		try {
			if(sessionFactory == null)
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			// This opens a new session rather than using the current one; it is closed once this
			// method finishes.
			session = sessionFactory.openSession();
		}
		catch(org.hibernate.service.UnknownServiceException usex) {
			Globals.println("HibernateZoneDao.insertZone(zone) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
		}
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			
			// save schedules the insert, which is written no later than commit.
			session.save(zone);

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
			// Closes the session this method opened, including one replaced in the recovery
			// branch.
			if (session != null && session.isOpen()) session.close();
		}
		
		return insertedEntities;
   }
	
   @Override
   public int deleteZones() {
		int deletedEntities = 0;
		Transaction tx = null;
		// The session comes from Ecad2007 directly instead of from the field factory. Only a
		// session opened in recovery is closed afterwards.
		Session session = Ecad2007.getCurrentSession(dbName), openedSession = null;
		try {
			try {
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = openedSession = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			String hqlUpdate = "delete Zone zone";
			// This bulk HQL delete removes every Zone row without loading entities, and its row
			// count becomes the result.
			deletedEntities = session.createQuery(hqlUpdate).executeUpdate();

			tx.commit();
		}
		catch (RuntimeException rex) {
			// Reset to 0 so that a failure after executeUpdate returned still reports no rows
			// deleted.
			deletedEntities = 0;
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

		return deletedEntities;
   }
}
