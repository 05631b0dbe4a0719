/*
 * Reads Met_Data entities from the "cat" database through Hibernate. It gives mapped column names,
 * all rows ordered by id_met, or the rows for one trimmed id_met. The query methods take the
 * current session, or open a new one from a refetched factory stored in the shared sessionFactory
 * field. They begin a transaction, query and commit. Unlike a rethrow, a failure with an active
 * transaction is rolled back and passed to Ecad2007.trace, so the caller always gets the list or
 * null and never the exception.
 */
package core.hibernate.cat.dao;

import core.hibernate.cat.Met_DataDao;
import core.hibernate.cat.db.Met_Data;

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

public class HibernateMet_DataDao implements Met_DataDao
{
	final String dbName = "cat";
	/**
	 * Fetched when the object is constructed, using the "cat" name declared above. It is
	 * overwritten by every fallback path.
	 */
	SessionFactory sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();

	@Override
	public String[] getColumnNames()
	{
		String[] columnNames = null;
		// Met_Data must be mapped with a single-table persister. Each property contributes its
		// first column name with double quotes stripped.
		ClassMetadata cmd = sessionFactory.getClassMetadata(Met_Data.class.getName());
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
	public List<Met_Data> getMet_DataList()
	{
		List<Met_Data> list = null;
		Transaction tx = null;
		Session session = null;
		try
		{
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex)
		{
			Globals.println("enercad.HibernateMet_DataDao.getMet_DataList usex: " + usex);
			// The field takes a newly fetched factory, and the session comes from it.
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
		}
		try
		{
			try
			{
				// One retry is made on a newly opened session if beginning fails; a second failure
				// leaves tx null.
				tx = session.beginTransaction();
			}
			catch(RuntimeException rex)
			{
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			list = session.createQuery("from Met_Data as met_data order by id_met").list();
			tx.commit();
		}
		catch(RuntimeException rex)
		{
			Globals.println(10000, rex.getMessage());
			// With tx null or inactive, the exception is only logged and null is returned.
			if(tx!=null && tx.isActive())
			{
				try
				{
					tx.rollback();
				}
				catch(HibernateException hex)
				{
					Globals.println("HibernateMet_DataDao.getMet_DataList: Error rolling back transaction");
				}
				// The exception is handed to Ecad2007.trace instead of being thrown, so the method
				// returns null after a rollback.
				Ecad2007.trace(rex);
			}
		}
		return list;
	}
	@Override
	public List<Met_Data> getMet_DataList(String id_met)
	{
		List<Met_Data> list = null;
		Transaction tx = null;
		Session session = null;
		try
		{
			session = sessionFactory.getCurrentSession();
		}
		catch(UnknownServiceException usex)
		{
			Globals.println("enercad.HibernateMet_DataDao.getMet_DataList(" + id_met + ") usex: " + usex);
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.openSession();
		}
		// The null check comes after the session is obtained, so a null id_met still triggers the
		// session lookup and any factory refresh.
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
			// The first positional parameter binds id_met.
			Query query = session.createQuery("from Met_Data as met_data where id_met=? order by id_met");
			// Surrounding spaces are removed before binding, so " A1 " matches rows whose id_met
			// is "A1".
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
					Globals.println("HibernateMet_DataDao.getMet_DataList: Error rolling back transaction");
				}
				Ecad2007.trace(rex);
			}
		}
		return list;
	}

}
