/*
 * Reads E_Nc rows from the "cat" database through Hibernate: every row sorted by code_nc, the rows
 * with one code_nc value, or a single row matched on the columns a to e. Each method prefers the
 * current session and falls back to a re-fetched factory with a plain opened session when the
 * context service is missing or the transaction cannot start. Failures are logged, and while the
 * transaction is still active they are also rolled back and traced; in every case they show up as
 * a null result. Only getE_NcList() tracks whether it opened its own session and closes that
 * session before returning.
 */
package core.hibernate.cat.dao;

import core.hibernate.cat.E_NcDao;
import core.hibernate.cat.db.E_Nc;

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

/**
 * The factory field is shared by all methods of an instance and overwritten by each fallback path.
 */
public class HibernateE_NcDao implements E_NcDao 
    {
        
        /**
         * Declared before sessionFactory because instance field initializers run in textual order.
         */
        final String dbName = "cat";
        /**
         * Fetched once at construction, so Ecad2007 must be able to serve the "cat" session by
         * then; replaced by the fallback paths for all later calls.
         */
        SessionFactory sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();

        /**
         * Returns the first column of each mapped property in property order with double quotes
         * stripped, or null when there are no property names; the cast requires E_Nc to use a
         * single-table persister.
         */
        public String[] getColumnNames()
            {
                String[] columnNames = null;
                ClassMetadata cmd = sessionFactory.getClassMetadata( E_Nc.class.getName() );
                SingleTableEntityPersister step = (SingleTableEntityPersister)cmd;
                String[] names = cmd.getPropertyNames();

                if (names != null){
                    int dim = names.length;
                    columnNames = new String[dim];
                    for (int ii = 0; ii < dim; ii++){
                        columnNames[ii] = step.getPropertyColumnNames( ii )[0].replaceAll("\"", "");
                    }
                }
                return columnNames;
           }

      
       /**
        * Lists every row sorted by code_nc, returning null on failure, and closes any session it
        * opened itself before returning.
        */
       public List<E_Nc> getE_NcList()
            {
                List<E_Nc> list = null;
                Transaction tx = null;
                Session session = null;
                // Set whenever this method opens a session itself, so the finally block closes
                // only that session and leaves a context-bound current session to its context.
                boolean opened = false;
                try
                    {
                        session = sessionFactory.getCurrentSession();
                    }
                catch (UnknownServiceException usex)
                    {
                        Globals.println("enercad.HibernateE_NcDao.getE_NcList usex: " + usex);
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
                        catch (RuntimeException rex)
                            {
                                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                                session = sessionFactory.openSession();
                                // The retry session is also one this method opened, so the flag is
                                // set here as well.
                                opened = true;
                                tx = session.beginTransaction();
                            }
                        // code_nc is the entity property used for ordering, since the query is
                        // HQL.
                        list = session.createQuery("from E_Nc as e_nc order by code_nc").list();
                        tx.commit();
                    }

                catch (RuntimeException rex)
                    {
                        // Printed before the active check, so the message is kept even without
                        // rollback or trace.
                        Globals.println(10000, rex.getMessage());
                        // Rollback and trace run only while the transaction is active; a failing
                        // rollback is printed and the method still returns null.
                        if (tx != null && tx.isActive())
                            {
                                try
                                    {
                                        tx.rollback();
                                    }
                                catch (HibernateException hex)
                                    {
                                        Globals.println("HibernateE_NcDao.getE_NcList: Error rolling back transaction");
                                     }
                                Ecad2007.trace(rex);
                            }
                    }
                finally
                    {
                        // Runs on success and failure alike; the isOpen check skips a session that
                        // is already closed.
                        if (opened && session != null && session.isOpen())
                            session.close();
                    }
                return list;
            }


       /**
        * Lists rows whose code_nc equals ref with surrounding whitespace removed, so " N1 " looks
        * up N1; E_NcDao does not declare this overload. A null ref returns null before any
        * transaction starts, and a failure also returns null. Sessions opened on the fallback
        * paths are not closed here.
        */
       public List<E_Nc> getE_NcList(String ref)
            {
                List<E_Nc> list = null;
                Transaction tx = null;
                Session session = null;
                try
                    {
                        session = sessionFactory.getCurrentSession();
                    }
                catch (UnknownServiceException usex)
                    {
                        Globals.println("enercad.HibernateE_NcDao.getE_NcList(ref) usex: " + usex);
                        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                        session = sessionFactory.openSession();
                    }
                // Checked after the session is obtained, so the fallback can still refresh the
                // factory even for a null ref.
                if (ref == null)
                    return null;

                try
                    {
                        try
                            {
                                tx = session.beginTransaction();
                            }
                        catch (RuntimeException rex)
                            {
                                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                                session = sessionFactory.openSession();
                                tx = session.beginTransaction();
                            }
                         Query query = session.createQuery("from E_Nc as e_nc where code_nc=? order by code_nc");
                         query.setString(0, ref.trim());
                         list = query.list();
                         tx.commit();
                    }

                catch (RuntimeException rex)
                    {
                        Globals.println(10000, rex.getMessage());
                        if (tx != null && tx.isActive())
                            {
                                try
                                    {
                                        tx.rollback();
                                    } 
                                catch (HibernateException hex)
                                    {
                                        Globals.println("HibernateE_NcDao.getE_NcList: Error rolling back transaction");
                                     }
                                Ecad2007.trace(rex);
                            }
                    }
                return list;
            }


       /**
        * Loads the single row whose a to e equal the first five comma-separated parts of ref, for
        * example "1,2,3,4,5". Returns null for a null ref, for fewer than five parts, when nothing
        * matches, or when the query fails; several matching rows also end in null, because
        * uniqueResult then throws and the catch absorbs it.
        */
       public E_Nc getE_Nc(String ref)
            {
                E_Nc e_nc = null;
                Transaction tx = null;
                Session session = null;
                try
                    {
                        session = sessionFactory.getCurrentSession();
                    }
                catch (UnknownServiceException usex)
                    {
                        Globals.println("enercad.HibernateE_NcDao.getE_Nc(ref) usex: " + usex);
                        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                        session = sessionFactory.openSession();
                    }
                if (ref == null)
                    return e_nc;

                String[] cc = ref.split(",");
                // Five placeholders follow, so a shorter key returns before any transaction
                // begins.
                if (cc.length < 5)
                    return e_nc;

                try
                    {
                        try 
                            {
                                tx = session.beginTransaction();
                            }
                        catch (RuntimeException rex)
                            {
                                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                                session = sessionFactory.openSession();
                                tx = session.beginTransaction();
                            }
                         Query query = session.createQuery("from E_Nc as e_nc where a=? and b=? and c=? and d=? and e=?");
                         // Part ii fills placeholder ii, so the first five parts go to a through e
                         // in order.
                         for (int ii=0; ii<cc.length; ii++)
                             query.setString(ii, cc[ii]);

                         // uniqueResult yields null when nothing matches, which the caller cannot
                         // tell apart from a failed lookup.
                         e_nc = (E_Nc)query.uniqueResult();
                         tx.commit();
                    }
                catch (RuntimeException rex)
                    {
                        // Same log, rollback and trace handling as the list methods; e_nc stays
                        // null on failure.
                        Globals.println(10000, rex.getMessage());
                        if (tx != null && tx.isActive())
                            {
                                try
                                    {
                                        tx.rollback();
                                    } catch (HibernateException hex)
                                     {
                                        Globals.println("HibernateE_NcDao.getE_Nc: Error rolling back transaction");
                                     }
                                Ecad2007.trace(rex);
                            }
                    }
                return e_nc;
            }
        
    }
