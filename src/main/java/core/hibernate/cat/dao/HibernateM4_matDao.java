/*
 * Reads M4_mat data from the "cat" database through Hibernate in three ways: mapped column names
 * from entity metadata, all entities in ref order through HQL, or raw rows from native SQL the
 * caller passes in. Both query methods follow the same order: take the current session, begin a
 * transaction, query, then commit. If the current session or the transaction cannot be had, they
 * refetch the factory into the shared sessionFactory field and open a new session, so later calls
 * use the replacement factory.
 */
package core.hibernate.cat.dao;

import core.hibernate.cat.M4_matDao;
import core.hibernate.cat.db.M4_mat;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.SingleTableEntityPersister;
import org.hibernate.service.UnknownServiceException;

public class HibernateM4_matDao implements M4_matDao
{
	/**
	 * Assigned in the constructor and again by each fallback path, so it holds the factory last
	 * fetched for dbName.
	 */
	SessionFactory sessionFactory;
	final String dbName = "cat";

	public HibernateM4_matDao()
	{
		super();
		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
	}
	@Override
	public String[] getColumnNames()
	{
		String[] columnNames = null;
		// M4_mat must be mapped with a SingleTableEntityPersister for the cast below. Property
		// names exclude the identifier, so the id column is never in the result.
		ClassMetadata cmd = sessionFactory.getClassMetadata(M4_mat.class.getName());
		SingleTableEntityPersister step = (SingleTableEntityPersister)cmd;
		String[] names = cmd.getPropertyNames();
		if(names!=null)
		{
	        int dim = names.length;
	        columnNames = new String[dim];
	        for(int ii = 0; ii < dim; ii++)
	        {
	        	// Only the first column of each property is kept, with double quotes removed; a
	        	// quoted "ref" comes back as ref.
	        	columnNames[ii] = step.getPropertyColumnNames(ii)[0].replaceAll("\"","");
	        }
		}
		return columnNames;
	}
	@Override
	public List<M4_mat> getM4_matList()
	{
		List<M4_mat> list = null;
		Transaction tx = null;
		Session session = null;
		try
		{
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex)
		{
			Globals.println("enercad.HibernateM4_matDao.getM4_matList usex: " + usex);
			// The field takes a freshly fetched factory, and the new session comes from it.
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
		}
		try
		{
			try
			{
				// If beginning fails, one retry is made on a newly opened session from a refetched
				// factory. A second failure reaches the outer catch with tx still null.
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex)
			{
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			list = session.createQuery("from M4_mat as m4_mat order by ref").list();
			tx.commit();
		}
		catch(RuntimeException rex)
		{
			Globals.println(10000, rex.getMessage());
			// The rethrow sits inside this check, so when tx is null or inactive the exception is
			// only logged and the method returns null.
			if(tx!=null && tx.isActive())
			{
				try
				{
					tx.rollback();
				}
				catch(HibernateException hex)
				{
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		}
		return list;
	}
	@Override
	public List<Object[]> getM4_matListBySql(String sql)
	{
		List<Object[]> list = null;
		Transaction tx = null;
		Session session = null;
		try
		{
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex)
		{
			Globals.println("enercad.HibernateM4_matDao.getM4_matList usex: " + usex);
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
		}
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
	        // The SQL runs as given. Hibernate yields Object[] rows for several selected columns
	        // and plain values for one.
	        SQLQuery sqlQuery = session.createSQLQuery(sql);
			list = sqlQuery.list();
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
					Globals.println("HibernateM4_matDao.getM4_matListBySql: Error rolling back transaction");
				}
				throw rex;
			}
		}
		return list;
	}
}
