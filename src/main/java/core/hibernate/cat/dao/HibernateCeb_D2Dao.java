/*
 * Reads Ceb_D2 rows from the "cat" database through Hibernate: all of them sorted by ref, or one
 * whose ref equals a given value. Both query methods take the current session first, and when the
 * context service is missing or the transaction cannot start they fetch the factory again and open
 * a plain session. Each read runs in its own committed transaction. A failure while the
 * transaction is still active is rolled back and rethrown to the caller; when the transaction is
 * no longer active the exception stops here and null is returned.
 */
package core.hibernate.cat.dao;

import core.hibernate.cat.Ceb_D2Dao;
import core.hibernate.cat.db.Ceb_D2;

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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HibernateCeb_D2Dao implements  Ceb_D2Dao
    {

        /**
         * Messages go at debug level to the logger named after Ecad2007, so they show only when
         * that logger has debug enabled.
         */
        static final Logger logger = LoggerFactory.getLogger(Ecad2007.class);

        /**
         * Static, so it is already set when the instance initializer of sessionFactory runs; it is
         * shared by every instance of this class.
         */
        static String dbName = "cat";
        /**
         * Fetched once at construction; the fallback paths below replace it, and later calls on
         * this instance use the replacement.
         */
        SessionFactory sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();

        /**
         * Returns the first column of each mapped property in property order with double quotes
         * stripped, or null when there are no property names; the cast requires a single-table
         * persister.
         */
        public String[] getColumnNames()
            {
                String[] columnNames = null;
                ClassMetadata cmd = sessionFactory.getClassMetadata( Ceb_D2.class.getName() );
                SingleTableEntityPersister step = (SingleTableEntityPersister)cmd;
                String[] names = cmd.getPropertyNames();

                if ( names != null )
                    {
                        int dim = names.length;
                        columnNames = new String[dim];
                        for (int ii = 0; ii < dim; ii++)
                            {
                                columnNames[ii] = step.getPropertyColumnNames( ii )[0].replaceAll("\"", "");
                            }
                    }

                return columnNames;
            }

       /**
        * Returns all rows ordered by ref, an empty list when there are none, and null when a
        * failure happens without an active transaction.
        */
       public List<Ceb_D2> getCeb_D2List()
            {
               List<Ceb_D2> list = null;
               Transaction tx = null;
               Session session = null;
               try
                   {
                       session = sessionFactory.getCurrentSession();
                   }
               catch (UnknownServiceException usex)
                   {
                       Globals.println("enercad.HibernateCeb_D2Dao.getCeb_D2List usex: " + usex);
                       sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                       session = sessionFactory.openSession();
                   }
               try
                   {
                       try {
                           // A failed start gets one retry on a fresh factory and a newly opened
                           // session; if the retry throws, tx stays null and the outer catch
                           // cannot rethrow, so null is returned.
                           tx = session.beginTransaction();
                           } catch (RuntimeException rex)
                           {
                               sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                               session = sessionFactory.openSession();
                               tx = session.beginTransaction();
                           }
                       // ref in the order clause is the entity property, since the query is HQL.
                       list = session.createQuery("from Ceb_D2 as ceb_d2 order by ref").list();
                       tx.commit();
                   } catch (RuntimeException rex)
                   {
                       // Logged before the active check, so the message is kept even when the
                       // exception is then dropped.
                       logger.debug(rex.getMessage());
                       if (tx != null && tx.isActive()) {
                           try {
                               tx.rollback();
                           } catch (HibernateException hex) {
                               logger.debug("Error rolling back transaction");
                           }
                           // Rethrown after rollback so the caller receives the original
                           // exception; because it sits inside the active check, a failure without
                           // an active transaction falls through to return null.
                           throw rex;
                       }
                   }
               return list;
            }

       /**
        * Loads the row whose ref equals the argument, returning null when none matches. More than
        * one match makes uniqueResult throw, and that exception is rolled back and rethrown like
        * any other failure in an active transaction.
        */
       public Ceb_D2 getCeb_D2(String ref)
            {
               Ceb_D2 ceb_d2 = null;
               Transaction tx = null;
               Session session = null;
               try
                   {
                       session = sessionFactory.getCurrentSession();
                   }
               catch (UnknownServiceException usex)
                   {
                       Globals.println("enercad.HibernateCeb_D1Dao.getCeb_D2List(ref) usex: " + usex);
                       sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                       session = sessionFactory.openSession();
                   }
               try {
                   try {
                       tx = session.beginTransaction();
                       } catch (RuntimeException rex)
                       {
                           sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                           session = sessionFactory.openSession();
                           tx = session.beginTransaction();
                       }
                   // One positional placeholder, filled at index 0 below.
                   Query query = session.createQuery("from Ceb_D2 as ceb_d2 where ref=?");
                   query.setString(0, ref);
                   ceb_d2 = (Ceb_D2)query.uniqueResult();
                   tx.commit();
                   } catch (RuntimeException rex) {
                   // No message is logged before rollback here, so only a rethrown exception makes
                   // the failure visible.
                   if (tx != null && tx.isActive()) {
                       try {
                           tx.rollback();
                       } catch (HibernateException hex) {
                           logger.debug("Error rolling back transaction");
                       }
                       // Rethrown only from inside the active check; otherwise the method returns
                       // null.
                       throw rex;
                   }
               }
               // Null here means either no matching row or a failure outside an active
               // transaction.
               return ceb_d2;
            }

    }
