/*
 * Loads and updates the Pro_Ceb entity and reports its mapped column names. It uses the same
 * session pattern as the Pro data access: prefer the current-context session, open one only when
 * that service is missing, wrap the work in a transaction, and close only a session opened here.
 * getPro_Ceb expects at most one Pro_Ceb row, and updatePro_Ceb writes a changed instance back.
 */
package core.hibernate.pro.dao;

import core.hibernate.pro.Pro_CebDao;
import core.hibernate.pro.db.Pro_Ceb;

import selvelix.Ecad2007;
import selvelix.Globals;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.SingleTableEntityPersister;
import org.hibernate.service.UnknownServiceException;

public class HibernatePro_CebDao implements Pro_CebDao 
{
    /**
     * Shared factory used for metadata and sessions; the fallback paths of both data methods
     * replace it.
     */
    SessionFactory sessionFactory;
    
    final String dbName = Globals.PROJECT_NAME;

    //=======================================================
    //public HibernatePro_CebDao
    //=======================================================
    public HibernatePro_CebDao() 
    {
        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
    }
    
    //=======================================================
    //public String[] getColumnNames
    //=======================================================
    @Override
    public String[] getColumnNames()
    {
        // Same derivation as for Pro: the first column of each property with quotes removed, or
        // null when no property names are reported.
        String[] columnNames = null;
        
        int ii;
        
        ClassMetadata cmd = sessionFactory.getClassMetadata(Pro_Ceb.class.getName());
        SingleTableEntityPersister persister = (SingleTableEntityPersister)cmd;
        
        String[] names = cmd.getPropertyNames();
        
        if (names != null)
        {
            int dim = names.length;
            columnNames = new String[dim];
            
            for (ii = 0; ii < dim; ii++)
            {
                columnNames[ii] = persister.getPropertyColumnNames(ii)[0].replaceAll("\"", "");
            }
        }
        
        return columnNames;
    }

    //=======================================================
    //public Pro_Ceb getPro_Ceb
    //=======================================================
    @Override
    public Pro_Ceb getPro_Ceb() 
    {
        Pro_Ceb pro_ceb = null;
        
        Transaction tx = null;

        Session session = null;
       
        
        Session bound = null;
        
        try
        {
            session = sessionFactory.getCurrentSession();
            bound = session;
        }
        catch(UnknownServiceException usex) 
        {
            Globals.println("HibernateFacadeDao.getPro_Ceb usex: " + usex);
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
                //failed to connect to the database, or another database error.
                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                // The retry takes getCurrentSession again rather than opening a new session, so
                // the finally block closes the retried session only when it differs from bound.
                session = sessionFactory.getCurrentSession();
                tx = session.beginTransaction();            
            }
            
            Query query = session.createQuery("from Pro_Ceb as pro_ceb");
            
            // uniqueResult gives null when there is no row. With more than one row it throws
            // NonUniqueResultException, a runtime exception that lands in the catch below.
            pro_ceb = (Pro_Ceb)query.uniqueResult();
            
            tx.commit();
        }
        catch(RuntimeException rex)
        {
            // The exception is rethrown only while the transaction is active. Otherwise it is
            // logged and null is returned.
            Globals.println(10000, rex.getMessage());
            
            if (tx != null && tx.isActive() )
            {
                try
                {
                    tx.rollback();
                }
                catch(HibernateException hex)
                {
                    Globals.println(5000, "Error rolling back transaction");
                }

              // throw again the first exception
             throw rex;  
            }        
        }
        
        finally
        {
            if (session != null && session != bound && session.isOpen())
            {
                session.close();
            }
        }
        
        return pro_ceb;
    }

    //=======================================================
    //public void updatePro_Ceb(Pro_Ceb pro_ceb)
    //=======================================================
    @Override
    public void updatePro_Ceb(Pro_Ceb pro_ceb)
    {                
        Transaction tx = null;

        Session session = null;
                        
        Session bound = null;
        
        try
        {
            session = sessionFactory.getCurrentSession();
            bound = session;
        }
        catch(UnknownServiceException usex) 
        {
            Globals.println("HibernateFacadeDao.getPro_Ceb(pro_ceb) usex: " + usex);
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
                //failed to connect to the database, or another database error.
                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                session = sessionFactory.getCurrentSession();
                tx = session.beginTransaction();            
            }
            
            // update reattaches the given instance and writes its state. Unlike saveOrUpdate it
            // never inserts, so the Pro_Ceb must already be persistent.
            session.update(pro_ceb);
            
            tx.commit();
        }
        catch(RuntimeException rex)
        {
            Globals.println(10000, rex.getMessage());
            
            if (tx != null && tx.isActive() )
            {
                try
                {
                    tx.rollback();
                }
                catch(HibernateException hex)
                {
                    Globals.println("Error rolling back transaction");
                }
            }

            // throw again the first exception
            throw rex;
        }
        
        finally
        {
            if (session != null && session != bound && session.isOpen())
            {
                session.close();
            }
        }
    }
}
