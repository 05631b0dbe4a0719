/*
 * Reads and bulk-deletes M2_cad rows in the database registered under the key "cat", using a
 * Hibernate SessionFactory obtained from Ecad2007 and kept in a field. Every data method follows
 * one sequence: take the context-bound session, or open a plain one from a newly fetched factory
 * if that service is unknown. It begins a transaction, retrying once on a fresh factory and
 * session if begin throws, runs one HQL or native SQL statement, and commits. On a runtime failure
 * it logs the message with code 10000, and rolls back an active transaction before rethrowing.
 * Each fallback overwrites the shared factory field.
 */
package core.hibernate.cat.dao;

import core.hibernate.cat.M2_cadDao;
import core.hibernate.cat.db.M2_cad;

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

public class HibernateM2_cadDao implements M2_cadDao {

    SessionFactory sessionFactory;
    /**
     * Key passed to Ecad2007.getSession in the constructor and in every fallback, so each factory
     * fetch targets the same database.
     */
    final String dbName = "cat";

    public HibernateM2_cadDao() {
        sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
    }

    @Override
    public String[] getColumnNames() {
        String[] columnNames = null;
        // Looks metadata up by the string m2_cad; a name with no mapping yields null, and the next
        // dereference throws NullPointerException.
        ClassMetadata cmd = sessionFactory.getClassMetadata("m2_cad");
        SingleTableEntityPersister step = (SingleTableEntityPersister) cmd;
        String[] names = cmd.getPropertyNames();
        if (names != null) {
            int dim = names.length;
            columnNames = new String[dim];
            for (int ii = 0; ii < dim; ii++) {
                // Stores the first column name of property ii with double quotes removed, giving
                // one entry per property in getPropertyNames order.
                columnNames[ii] = step.getPropertyColumnNames(ii)[0].replaceAll("\"", "");
            }
        }
        return columnNames;
    }

    @Override
    public List<M2_cad> getM2_cadList( ) {
        List<M2_cad> list = null;
        Transaction tx = null;
        Session session = null;

        // Check first if we already have a session open
        try {
            // On UnknownServiceException, the field takes a freshly fetched factory and a plain
            // session comes from it.
            session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
            Globals.println("enercad.HibernateM2_cadDao.getM2_cadList usex: " + usex);
            sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
            session = sessionFactory.openSession();
        }

        try {
            // Begin the transaction, reopening the session if that fails
            try {
                tx = session.beginTransaction();
            } catch (RuntimeException rex) {
                // Begin failed on the first session, so a freshly fetched factory replaces the
                // field and a new plain session is opened for the retry.
                sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
                session = sessionFactory.openSession();
                tx = session.beginTransaction();
            }
            // Returns all rows sorted by the ref property; an empty table gives an empty list.
            list = session.createQuery("from M2_cad as m2_cad order by ref").list();
            tx.commit();
        } catch (RuntimeException rex) {
            Globals.println(10000, rex.getMessage());
            // Rollback runs only while the transaction is still active; if a failed commit has
            // already ended it, this step is skipped.
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                } catch (HibernateException hex1) {
                    Globals.println("Error rolling back transaction");
                }
                // throw again the first exception
                throw rex;
            }
        }
        return list;
    }

    @Override
    public List<Object[]> getM2_cadListBySql(String sql) {
        List<Object[]> list = null;
        Transaction tx = null;
        Session session = null;

        // Check first if we already have a session open
        try {
            session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
            Globals.println("HibernateM2_cadDao.getM2_cadListBySql usex: " + usex);
            sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
            session = sessionFactory.openSession();
        }

        try {
            // Begin the transaction, reopening the session if that fails
            try {
                tx = session.beginTransaction();
            } catch (RuntimeException rex) {
                sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
                session = sessionFactory.openSession();
                tx = session.beginTransaction();
            }
            // No parameters are bound, so every value must already be in the SQL text built by the
            // caller.
            SQLQuery sqlQuery = session.createSQLQuery(sql);
            list = sqlQuery.list();
            tx.commit();
        } catch (RuntimeException rex) {
            Globals.println(10000, rex.getMessage());
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                } catch (HibernateException hex1) {
                    Globals.println("HibernateM2_cadDao.getM2_cadListBySql: Error rolling back transaction");
                }
                // throw again the first exception
                throw rex;
            }
        }
        return list;
    }

    /**
     * Removes every row of the entity named M2_Cad with one bulk HQL statement and returns the
     * count from executeUpdate, 0 for an empty table.
     */
    public int deleteM2_Cad() {
        int deletedEntities = 0;
        Transaction tx = null;
        Session session = null;

        // Check first if we already have a session open
        try {
            session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
            Globals.println("HibernateM2_cadDao.deleteM2_Cad usex: " + usex);
            sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
            session = sessionFactory.openSession();
        }

        try {
            // Begin the transaction, reopening the session if that fails
            try {
                tx = session.beginTransaction();
            } catch (RuntimeException rex) {
                sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
                session = sessionFactory.openSession();
                tx = session.beginTransaction();
            }
            String hqlUpdate = "delete M2_Cad m2_cad";
            // executeUpdate runs directly against the database, so entities already loaded in this
            // session are not changed by it.
            deletedEntities = session.createQuery(hqlUpdate).executeUpdate();
            tx.commit();
        } catch (RuntimeException rex) {
            Globals.println(10000, rex.getMessage());
            // Discards a count from an executeUpdate whose following commit failed.
            deletedEntities = 0;
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                } catch (HibernateException hex1) {
                    Globals.println("Error rolling back transaction");
                }
                // throw again the first exception
                throw rex;
            }
        }
        return deletedEntities;
    }

    /**
     * Deletes the rows whose id equals the argument and returns how many went, so 0 means no row
     * had that id.
     */
    public int deleteM2_cad(int id) {
        int deletedEntities = 0;
        Transaction tx = null;
        Session session = null;
        // Check first if we already have a session open
        try {
            session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
            Globals.println("HibernateM2_cadDao.deleteM1Ver(id_f) usex: " + usex);
            sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
            session = sessionFactory.openSession();
        }

        try {
            // Begin the transaction, reopening the session if that fails
            try {
                tx = session.beginTransaction();
            } catch (RuntimeException rex) {
                sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
                session = sessionFactory.openSession();
                tx = session.beginTransaction();
            }

            String hqlUpdate = "delete M2_cad m2_cad where id=?";
            Query query = session.createQuery(hqlUpdate);
            // The int is narrowed to short before binding, so id must lie in -32768..32767 to be
            // sent unchanged; for example 40000 is sent as -25536.
            query.setShort(0, (short) id);
            deletedEntities = query.executeUpdate();
            tx.commit();
        } catch (RuntimeException rex) {
            Globals.println(10000, rex.getMessage());
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                } catch (HibernateException hex1) {
                    Globals.println("Error rolling back transaction");
                }
                // throw again the first exception
                throw rex;
            }
        }
        return deletedEntities;
    }
}
