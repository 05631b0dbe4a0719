/*
 * Reads and deletes data in the "cat" database through Hibernate. It gives mapped column names,
 * all M6_icl entities in ref order, and raw native-SQL rows, and it offers two bulk HQL deletes:
 * every M6_icl row, or the M2_Cad row with a given id. Each data method takes the current session,
 * begins a transaction, runs one statement and commits. When the session or transaction fails, it
 * refetches the factory into the shared sessionFactory field and opens a new session. On a failure
 * with an active transaction it rolls back and rethrows; otherwise it logs and returns the initial
 * value.
 */
package core.hibernate.cat.dao;

import core.hibernate.cat.M6_iclDao;
import core.hibernate.cat.db.M6_icl;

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

public class HibernateM6_iclDao implements M6_iclDao
{
	/**
	 * Replaced by every fallback path, so all later calls on this object use the most recently
	 * fetched factory.
	 */
	SessionFactory sessionFactory;
	final String dbName = "cat";

	public HibernateM6_iclDao()
	{
		super();
		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
	}
	@Override
	public String[] getColumnNames()
	{
		String[] columnNames = null;
		// Metadata is looked up by the entity name "m6_icl", not by class name. That name must be
		// mapped to a single-table persister for the cast.
		ClassMetadata cmd = sessionFactory.getClassMetadata("m6_icl");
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
	public List<M6_icl> getM6_iclList()
	{
		List<M6_icl> list = null;
		Transaction tx = null;
		Session session = null;
		try
		{
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex)
		{
			Globals.println("enercad.HibernateM6_iclDao.getM6_iclList usex: " + usex);
			// The field takes a newly fetched factory, and the session comes from it.
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
		}
		try
		{
			try
			{
				// Any RuntimeException here leads to one retry on a newly opened session. If the
				// retry also fails, tx stays null and the outer catch only logs.
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex)
			{
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			list = session.createQuery("from M6_icl as m6_icl order by ref").list();
			tx.commit();
		}
		catch(RuntimeException rex)
		{
			Globals.println(10000, rex.getMessage());
			// The exception propagates only when a still-active transaction was rolled back; in
			// other cases the method returns null.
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
	public List<Object[]> getM6_iclListBySql(String sql)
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
			Globals.println("HibernateM6_iclDao.getM6_iclListBySql usex: " + usex);
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
		}
		try
		{
			try
			{
				// If begin fails, the factory is refreshed and a fresh session is opened for a
				// single retry.
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex)
			{
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
	        // Rows come back as Object[] for multi-column selects and as single values for one
	        // column.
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
					Globals.println("HibernateM6_iclDao.getM6_iclListBySql: Error rolling back transaction");
				}
				throw rex;
			}
		}
		return list;
	}
	/**
	 * Returns the number of rows removed. It returns 0 when the failure path only logs.
	 */
	public int deleteM6_icl()
	{
		int deletedEntities = 0;
		Transaction tx = null;
		Session session = null;
		try
		{
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex)
		{
			Globals.println("HibernateM6_iclDao.deleteM6_icl usex: " + usex);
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
			
			String hqlUpdate = "delete M6_icl m6_icl";
			// This is a bulk HQL delete, so it runs directly in the database and returns the
			// affected row count without loading the entities.
			deletedEntities = session.createQuery( hqlUpdate ).executeUpdate();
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
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		}
		return deletedEntities;
	}
	/**
	 * Despite its name prefix, this operates on M2_Cad rows, matched by id.
	 */
	public int deleteM2_Cad(int id)
	{
		int deletedEntities = 0;
		Transaction tx = null;
		Session session = null;
		try
		{
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex)
		{
			Globals.println("HibernateM6_iclDao.deleteM1Ver(id_f) usex: " + usex);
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
			
			String hqlUpdate = "delete M2_Cad m6_icl where id=?";
			Query query = session.createQuery(hqlUpdate);
			// The int id is narrowed to short for the first positional parameter. Values outside
			// the short range wrap; for example, 40000 binds as -25536.
			query.setShort(0, (short)id);
			deletedEntities = query.executeUpdate();
			// The commit makes the delete permanent. If executeUpdate throws, the active
			// transaction is rolled back below instead.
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
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		}
		return deletedEntities;
	}
}
