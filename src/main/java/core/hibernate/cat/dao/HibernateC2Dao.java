/*
 * Reads C2 rows from the "cat" database through Hibernate, implementing C2Dao and adding a list
 * lookup by a partial key. Every query method first asks the shared SessionFactory for its current
 * session; if that service is missing, or starting a transaction throws, it fetches the factory
 * again from Ecad2007 and opens a plain session, and the refreshed factory stays in the field for
 * later calls. Each query runs in its own transaction that is committed right after reading.
 * Runtime failures are logged, rolled back and traced while the transaction is still active, and
 * surface as a null result instead of being thrown. Lookups match the columns a to e, in that
 * order, against the comma-separated parts of a reference string.
 */
package core.hibernate.cat.dao;

import core.hibernate.cat.C2Dao;
import core.hibernate.cat.db.C2;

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
 * One instance holds one factory reference that all of its methods read and that the fallback
 * paths overwrite, so instances are not independent of the order in which their methods hit a
 * failure.
 */
public class HibernateC2Dao implements  C2Dao
    {
        
        /**
         * Declared before sessionFactory because instance field initializers run in textual order;
         * the fallback paths reuse it to fetch the factory again.
         */
        final String dbName = "cat";
        /**
         * Taken once when the DAO is constructed, so Ecad2007 must already be able to serve the
         * "cat" session at that point; the query methods replace it on their fallback paths, and
         * every later call on this instance, getColumnNames included, then uses the replacement.
         */
        SessionFactory sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();

        /**
         * Builds the database column name for each mapped property in Hibernate's property order,
         * so index i of the result matches property i of the entity metadata. Only the first
         * column of each property is kept and double quotes are removed, so a quoted column "a"
         * comes back as a. Returns null when the metadata reports no property names.
         */
        public String[] getColumnNames()
            {
                String[] columnNames = null;
                ClassMetadata cmd = sessionFactory.getClassMetadata( C2.class.getName() );
                // The cast assumes C2 uses a single-table persister, the type that can report
                // column names per property index; any other persister type makes this throw
                // ClassCastException.
                SingleTableEntityPersister step = (SingleTableEntityPersister)cmd;
                String[] names = cmd.getPropertyNames();

                if ( names != null )
                    {
                        int dim = names.length;
                        columnNames = new String[dim];
                        for (int ii = 0; ii < dim; ii++)
                            {
                                // getPropertyColumnNames returns an array because one property may
                                // span several columns; for such a property only its first column
                                // name is reported.
                                columnNames[ii] = step.getPropertyColumnNames( ii )[0].replaceAll("\"", "");
                            }
                    }

                return columnNames;
            }

       /**
        * Loads every C2 row sorted by a, b, c, d and e. Returns the list, which may be empty, or
        * null when the query fails; the failure itself is never rethrown to the caller.
        */
       public List<C2> getC2List()
            {
                List<C2> list = null;
                Transaction tx = null;
                Session session = null;
                // getCurrentSession needs a session context service. When that service is missing,
                // the factory is fetched again and a plain session is opened from it
                // instead.
                try
                    {
                        session = sessionFactory.getCurrentSession();
                    }
                catch (UnknownServiceException usex)
                    {
                        Globals.println("enercad.HibernateC2Dao.getC2List usex: " + usex);
                        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                        session = sessionFactory.openSession();
                    }
                try
                    {
                        try
                            {
                                // If beginTransaction throws on the session obtained above, a
                                // freshly fetched factory and a newly opened session get exactly
                                // one more try; a second failure reaches the outer catch with tx
                                // still null, so nothing is rolled back and null is returned.
                                tx = session.beginTransaction();
                            }
                        catch (RuntimeException rex)
                            {
                                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                                session = sessionFactory.openSession();
                                tx = session.beginTransaction();
                            }
                        // This is HQL over the mapped entity, so a to e in the order clause are
                        // entity property names rather than raw column names.
                        list = session.createQuery("from C2 as c2 order by a, b, c , d, e").list();
                        // list() has already loaded the rows, so committing only ends this read
                        // transaction.
                        tx.commit();
                    }

                catch (RuntimeException rex)
                    {
                        // Printed before the active check, so the message is kept even when no
                        // rollback or trace follows.
                        Globals.println(10000, rex.getMessage());
                        // Rollback and the stack trace happen only while the transaction is still
                        // active; if it already ended or never started, only the message above is
                        // printed.
                        if (tx != null && tx.isActive())
                            {
                                try
                                    {
                                        // A failing rollback is reported but not rethrown, so the
                                        // method still returns null.
                                        tx.rollback();
                                    } catch (HibernateException hex)
                                     {
                                        Globals.println("HibernateC2Dao.getC2List: Error rolling back transaction");
                                     }
                                // The trace sits inside the active-transaction branch, so failures
                                // without an active transaction leave no trace output.
                                Ecad2007.trace(rex);
                            }
                    }

                // Null means the query failed, which callers must tell apart from an empty list.
                return list;
            }


       /**
        * Lists C2 rows whose leading key columns equal the comma-separated parts of ref; C2Dao
        * does not declare this overload. With ref "X,Y" the query becomes "from C2 as c2 where a=?
        * and b=? order by a, b, c , d, e", with X bound to position 0 and Y to position 1. A null
        * ref lists every row.
        */
       public List<C2> getC2List(String ref)
            {
                // Stays empty when ref is null or splits into no parts, leaving the query
                // unfiltered.
                String where = "";
                // For a null ref, cc stays null and dim stays 0, which keeps the binding loop
                // below from running at all.
                String[] cc = null;
                String ch;
                int dim = 0;
                
                List<C2> list = null;
                Transaction tx = null;
                Session session = null;
                try
                    {
                        session = sessionFactory.getCurrentSession();
                    }
                catch (UnknownServiceException usex)
                    {
                        Globals.println("enercad.HibernateC2Dao.getC2List(ref) usex: " + usex);
                        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                        session = sessionFactory.openSession();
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
                                tx = session.beginTransaction();
                            }
                        if (ref != null)
                            {
                                // each comma-separated part of ref filters the columns a, b, c, ... in order
                                cc = ref.split(",");
                                // String.split drops trailing empty parts: "X," gives one part, an
                                // empty ref gives one empty part that matches a against an empty
                                // string, and "," gives none, so no where clause is added.
                                dim = cc.length;

                                if (dim > 0)
                                    {
                                        where += " where ";
                                    }

                                for (int ii=0; ii<dim; ii++)
                                    {
                                        // Maps the part index to a column letter by character
                                        // arithmetic: 0 gives a, 1 gives b, 4 gives e.
                                        ch = Character.toString( (char) ('a' + ii));

                                        // Only the first condition goes without a leading "and";
                                        // every later one is joined with it.
                                        if (ii==0)
                                            where += ch + "=? ";
                                        else
                                            where += "and " + ch + "=?";
                                    }
                            }

                         // A non-empty where already starts with a space, so it joins the alias
                         // directly.
                         Query query = session.createQuery("from C2 as c2" + where + " order by a, b, c , d, e");
                         // Parameters are bound in the same order the conditions were appended, so
                         // part ii fills the condition on the ii-th letter.
                         for (int ii=0; ii<dim; ii++)
                             query.setString(ii, cc[ii]);

                         list = query.list();
                         tx.commit();
                    }

                catch (RuntimeException rex)
                    {
                        // Failures follow the same log, rollback and trace path as getC2List(),
                        // leaving list null.
                        Globals.println(10000, rex.getMessage());
                        if (tx != null && tx.isActive())
                            {
                                try
                                    {
                                        tx.rollback();
                                    } catch (HibernateException hex)
                                     {
                                        Globals.println("HibernateC2Dao.getC2List: Error rolling back transaction");
                                     }
                                Ecad2007.trace(rex);
                            }
                    }

                return list;
            }

       /**
        * Loads the single C2 row whose a to e equal the first five comma-separated parts of ref,
        * for example "1,2,3,4,5". Returns null for a null ref, for fewer than five parts, when no
        * row matches, or when the query fails; more than one matching row also ends in null,
        * because uniqueResult then throws and the catch absorbs it.
        */
       public C2 getC2(String ref)
            {
                C2 c2 = null;
                Transaction tx = null;
                Session session = null;
                try
                    {
                        session = sessionFactory.getCurrentSession();
                    }
                catch (UnknownServiceException usex)
                    {
                        Globals.println("enercad.HibernateC2Dao.getC2(ref) usex: " + usex);
                        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                        session = sessionFactory.openSession();
                    }

                // The session is obtained before this check, so the fallback path can still refresh
                // the factory even when ref is null.
                if (ref == null)
                    return c2;

                String[] cc = ref.split(",");

                // Fewer than five parts cannot fill the five placeholders, so the method returns
                // before any transaction is begun.
                if (cc.length < 5)
                    return c2;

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
                        Query query = session.createQuery("from C2 as c2 where a=? and b=? and c=? and d=? and e=?");
                        // Binds part ii to placeholder ii, so the first five parts fill a through
                        // e in order.
                        for (int ii = 0; ii < cc.length; ii++)
                            query.setString(ii, cc[ii]);

                        // uniqueResult yields null when nothing matches, which the caller cannot
                        // tell apart from a failed lookup.
                        c2 = (C2)query.uniqueResult();
                        tx.commit();
                    }
                catch (RuntimeException rex)
                    {
                        // Same log, rollback and trace handling as the list methods; c2 stays null
                        // on failure.
                        Globals.println(10000, rex.getMessage());
                        if (tx != null && tx.isActive())
                            {
                                try
                                    {
                                        tx.rollback();
                                    } catch (HibernateException hex)
                                     {
                                        Globals.println("HibernateC2Dao.getC2: Error rolling back transaction");
                                     }
                                Ecad2007.trace(rex);
                            }
                    }
                return c2;
            }
        
    }
