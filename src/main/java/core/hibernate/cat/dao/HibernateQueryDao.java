/*
 * Runs caller-supplied native SQL against the "cat" database and returns the raw rows. It takes
 * the current session, or opens its own from a refetched factory stored in the sessionFactory
 * field. Only a session opened here is tracked by the opened flag and closed in the finally block.
 */
package core.hibernate.cat.dao;

import core.hibernate.cat.QueryDao;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.service.UnknownServiceException;

public class HibernateQueryDao implements QueryDao
{
	SessionFactory sessionFactory;
	final String dbName = "cat";

	public HibernateQueryDao()
	{
		super();
		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
	}
	@Override
	public List<Object[]> getListBySql(String sql)
	{
		List<Object[]> list = null;
		Transaction tx = null;
		Session session = null;
		boolean opened = false;
		try
		{
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex)
		{
			Globals.println("HibernateCatDao.geCatListBySql usex: " + usex);
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			// The field takes a newly fetched factory, and the session comes from it.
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
				// A session opened in the fallback above is closed before a new one is opened for
				// the retry.
				if(opened)
					session.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.openSession();
				opened = true;
				tx = session.beginTransaction();
			}
	        SQLQuery sqlQuery = session.createSQLQuery(sql);
			list = sqlQuery.list();
			tx.commit();
		}
		catch(RuntimeException rex)
		{
			Globals.println(10000, rex.getMessage());
			// The exception is rethrown only after rolling back an active transaction; otherwise
			// it is just logged and null is returned.
			if(tx!=null && tx.isActive())
			{
				try
				{
					tx.rollback();
				}
				catch(HibernateException hex)
				{
					Globals.println("HibernateCatDao.getCatListBySql: Error rolling back transaction");
				}
				throw rex;
			}
		}
		finally
		{
			// The finally block runs after any rethrow as well, so a self-opened session is closed
			// on every path.
			if(opened && session.isOpen())
				session.close();
		}
		return list;
	}
}
