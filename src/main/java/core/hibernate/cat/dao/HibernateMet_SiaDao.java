/*
 * Reads Met_Sia entities and raw rows from the "cat" database through Hibernate. It gives mapped
 * column names, all rows ordered by id_met, rows matching a trimmed src or id_met, a single entity
 * by id_met, or native-SQL results. Every query method takes the current session, or opens a new
 * one from a factory refetched into the shared sessionFactory field. It then begins a transaction,
 * with one retry on a fresh session if that fails, runs the query and commits. Failures with an
 * active transaction are rolled back and passed to Ecad2007.trace, so callers receive null rather
 * than an exception.
 */
package core.hibernate.cat.dao;

import core.hibernate.cat.Met_SiaDao;
import core.hibernate.cat.db.Met_Sia;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.SingleTableEntityPersister;
import org.hibernate.service.UnknownServiceException;

public class HibernateMet_SiaDao implements Met_SiaDao
{
	final String dbName = "cat";
	SessionFactory sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
	
	@Override
	public String[] getColumnNames()
	{
		String[] columnNames = null;
		// The entity must use a single-table persister. Only each property's first column is
		// returned, unquoted, and the identifier is excluded.
		ClassMetadata cmd = sessionFactory.getClassMetadata(Met_Sia.class.getName());
		SingleTableEntityPersister step = (SingleTableEntityPersister)cmd;
		String[] names = cmd.getPropertyNames();
		if(names!=null)
		{
	        int dim = names.length;
	        columnNames = new String[dim];
	        for(int ii = 0; ii < dim; ii++)
	        {
	        	columnNames[ii] = step.getPropertyColumnNames(ii)[0].replaceAll("\"","");
	        }
		}
		return columnNames;
	}
	@Override
	public List<Met_Sia> getMet_SiaList()
	{
		List<Met_Sia> list = null;
		Transaction tx = null;
		Session session = null;
		// Marks a session this method opened itself, so only such a session is closed here and a
		// current session is left alone.
		boolean opened = false;
		try
		{
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex)
		{
			Globals.println("enercad.HibernateMet_DataDao.getMet_SiaList usex: " + usex);
			// The field takes a newly fetched factory, and the session is opened from it.
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
			opened = true;
		}
		try
		{
			try
			{
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex)
			{
				// A session this method opened is closed before it is replaced by the retry
				// session.
				if(opened && session.isOpen())
					session.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.openSession();
				// The retry session is always opened here, so the finally block will close it.
				opened = true;
				tx = session.beginTransaction();
			}
			list = session.createQuery("from Met_Sia as met_sia order by id_met").list();
			tx.commit();
		}
		catch(RuntimeException rex)
		{
			Globals.println(10000, rex.getMessage());
			// Only with an active transaction is the exception rolled back and traced. Otherwise
			// it is just logged, and null is returned.
			if(tx!=null && tx.isActive())
			{
				try
				{
					tx.rollback();
				}
				catch(HibernateException hex)
				{
					Globals.println("HibernateMet_DataDao.getMet_SiaList: Error rolling back transaction");
				}
				Ecad2007.trace(rex);
			}
		}
		finally
		{
			// Runs on success and failure alike, closing only a session opened by this method that
			// is still open.
			if(opened && session.isOpen())
				session.close();
		}
		return list;
	}
	@Override
	public List<Object> getMet_SiaBySql(String sql)
	{
		List<Object> list = null;
		Transaction tx = null;
		Session session = null;
		try
		{
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex)
		{
			Globals.println("enercad.HibernateMet_DataDao.getMet_SiaBySql usex: " + usex);
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
		}
		// The null check follows the session lookup, so a null sql still triggers any factory
		// refresh before returning null.
		if(sql==null)
			return null;
		try
		{
			try
			{
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex)
			{
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			// The SQL runs as given. Rows are Object[] for several selected columns and single
			// values for one.
			SQLQuery query = session.createSQLQuery(sql);
			list = query.list();
			tx.commit();
		}
		catch(RuntimeException rex)
		{
			Globals.println(10000, rex.getMessage());
			if(tx!=null && tx.isActive())
			{
				try
				{
					tx.rollback();
				}
				catch(HibernateException hex)
				{
					Globals.println("HibernateMet_DataDao.getMet_SiaBySql: Error rolling back transaction");
				}
				Ecad2007.trace(rex);
			}
		}
		return list;
	}
	@Override
	public List<Met_Sia> getMet_SiaListBySrc(String src)
	{
		List<Met_Sia> list = null;
		Transaction tx = null;
		Session session = null;
		try
		{
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex)
		{
			Globals.println("enercad.HibernateMet_SiaDao.getMet_SiaListBySrc(" + src + ") usex: " + usex);
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
		}
		// A null src returns null without running a query.
		if(src==null)
			return null;
		try
		{
			try
			{
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex)
			{
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			Query query = session.createQuery("from Met_Sia as met_sia where src=? order by id_met");
			// src is trimmed before binding; for example, " X " matches rows whose src is "X".
			query.setString(0, src.trim());
			list = query.list();
			tx.commit();
		}
		catch(RuntimeException rex)
		{
			Globals.println(10000, rex.getMessage());
			if(tx!=null && tx.isActive())
			{
				try
				{
					tx.rollback();
				}
				catch(HibernateException hex)
				{
					Globals.println("HibernateMet_SiaDao.getMet_SaiListBySrc: Error rolling back transaction");
				}
				Ecad2007.trace(rex);
			}
		}
		return list;
	}
	@Override
	public List<Met_Sia> getMet_SiaByList(String id_met)
	{
		List<Met_Sia> list = null;
		Transaction tx = null;
		Session session = null;
		try
		{
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex)
		{
			Globals.println("enercad.HibernateMet_DataDao.getMet_SiaList(" + id_met + ") usex: " + usex);
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
		}
		if(id_met==null)
			return null;
		try
		{
			try
			{
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex)
			{
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			// No order by is given, so the order of the returned rows is left to the database.
			Query query = session.createQuery("from Met_Sia as met_data where id_met=?");
			query.setString(0, id_met.trim());
			list = query.list();
			tx.commit();
		}
		catch(RuntimeException rex)
		{
			Globals.println(10000, rex.getMessage());
			if(tx!=null && tx.isActive())
			{
				try
				{
					tx.rollback();
				}
				catch(HibernateException hex)
				{
					Globals.println("HibernateMet_DataDao.getMet_SiaList: Error rolling back transaction");
				}
				Ecad2007.trace(rex);
			}
		}
		return list;
	}
	@Override
	public Met_Sia getMet_Sia(String id_met)
	{
		Met_Sia met_sia = null;
		Transaction tx = null;
		Session session = null;
		try
		{
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex)
		{
			Globals.println("enercad.HibernateMet_DataDao.getMet_SiaList(" + id_met + ") usex: " + usex);
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
		}
		if(id_met==null)
			return null;
		try
		{
			try
			{
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex)
			{
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			// This is the same query as getMet_SiaByList but is expected to match at most one row.
			Query query = session.createQuery("from Met_Sia as met_data where id_met=?");
			query.setString(0, id_met.trim());
			// uniqueResult gives null when no row matches. It throws when several match; that
			// exception is rolled back and traced, and null is returned.
			met_sia = (Met_Sia) query.uniqueResult();
			tx.commit();
		}
		catch(RuntimeException rex)
		{
			Globals.println(10000, rex.getMessage());
			if(tx!=null && tx.isActive())
			{
				try
				{
					tx.rollback();
				}
				catch(HibernateException hex)
				{
					Globals.println("HibernateMet_DataDao.getMet_SiaList: Error rolling back transaction");
				}
				Ecad2007.trace(rex);
			}
		}
		return met_sia;
	}
}
