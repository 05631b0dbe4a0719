package core.hibernate.cat.dao;

import core.hibernate.cat.M1_verDao;
import core.hibernate.cat.db.M1_ver;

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

/**
 * DAO over the M1_ver entity in the "cat" database. Each method runs in its own transaction and
 * commits before returning.
 */
public class HibernateM1_verDao implements M1_verDao {

    SessionFactory sessionFactory;
    final String dbName = "cat";

    public HibernateM1_verDao() {
        sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
    }

    @Override
    public String[] getColumnNames() {
        String[] columnNames = null;
        // Metadata is looked up by the entity name "m1_ver", not by class name. This must match
        // the mapping.
        ClassMetadata cmd = sessionFactory.getClassMetadata("m1_ver");
        SingleTableEntityPersister step = (SingleTableEntityPersister) cmd;
        String[] names = cmd.getPropertyNames();
        if (names != null) {
            int dim = names.length;
            columnNames = new String[dim];
            for (int ii = 0; ii < dim; ii++) {
                // Only the first column of a multi-column property is reported. Quotes are
                // stripped, for example "ref" becomes ref.
                columnNames[ii] = step.getPropertyColumnNames(ii)[0].replaceAll("\"", "");
            }
        }
        return columnNames;
    }

    @Override
    public List<M1_ver> getM1_verList( ) {
        List<M1_ver> list = null;
        Transaction tx = null;
        Session session = null;

        // Check first if we already have a session open
        try {
            // If the current-session service is unavailable, the field takes a newly fetched
            // factory and a plain session is opened from it.
            session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
            Globals.println("enercad.HibernateM1_verDao.getM1_verList usex: " + usex);
            sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
            session = sessionFactory.openSession();
        }

        try {
            // Begin the transaction, reopening the session if that fails
            try {
                // On a failure here, the field switches to a new factory and a second begin is
                // attempted. A second failure is not retried.
                tx = session.beginTransaction();
            } catch (RuntimeException rex) {
                sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
                session = sessionFactory.openSession();
                tx = session.beginTransaction();
            }
            // Sorting happens in the database. Callers relying on ref order depend on this clause.
            list = session.createQuery("from M1_ver as m1_ver order by ref").list();
            tx.commit();
        } catch (RuntimeException rex) {
            Globals.println(10000, rex.getMessage());
            // Rollback errors are logged and the original exception is rethrown.
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                } catch (HibernateException hex1) {
                    Globals.println("Error rolling back transaction");
                }
            }
            // throw again the first exception
            throw rex;
        }
        return list;
    }

    /**
     * Runs the given native SQL text as-is and returns raw rows as Object arrays, one element per
     * selected column.
     */
    public List<Object[]> getM1_verListBySql(String sql) {
        List<Object[]> list = null;
        Transaction tx = null;
        Session session = null;

        // Check first if we have a session open
        try {
            session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
            Globals.println("HibernateM1_verDao.getM1_verListBySql usex: " + usex);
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
            // The SQL string is executed without parameter binding. Its columns determine the
            // array layout.
            SQLQuery sqlQuery = session.createSQLQuery(sql);
            list = sqlQuery.list();
            tx.commit();
        } catch (RuntimeException rex) {
            Globals.println(10000, rex.getMessage());
            // An active transaction is rolled back, then the first exception is rethrown.
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                } catch (HibernateException hex1) {
                    Globals.println("HibernateM1_verDao.getM1_verListBySql: Error rolling back transaction");
                }
            }
            // throw again the first exception
            throw rex;
        }
        return list;
    }

    /**
     * Bulk-deletes every M1_Ver row and returns the count reported by the database.
     */
    public int deleteM1_Ver() {
        int deletedEntities = 0;
        Transaction tx = null;
        Session session = null;

        // Check first if we already have a session open
        try {
            session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
            Globals.println("HibernateM1_verDao.deleteM1_Ver usex: " + usex);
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
            // A bulk HQL delete bypasses the session cache. Entities already loaded in this
            // session are not evicted.
            String hqlUpdate = "delete M1_Ver m1_ver";
            // The count comes from executeUpdate. It is 0 on an empty table.
            deletedEntities = session.createQuery(hqlUpdate).executeUpdate();
            tx.commit();
        } catch (RuntimeException rex) {
            Globals.println(10000, rex.getMessage());
            // Rollback happens only on an active transaction. The first exception is rethrown.
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                } catch (HibernateException hex1) {
                    Globals.println("Error rolling back transaction");
                }
            }
            // throw again the first exception
            throw rex;
        }
        return deletedEntities;
    }

    /**
     * Deletes the row with the given id and returns the affected count: 0 when none matches, 1
     * when one does.
     */
    public int deleteM1_Ver(int id) {
        int deletedEntities = 0;
        Transaction tx = null;
        Session session = null;
        // Check first if we already have a session open
        try {
            session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
            Globals.println("HibernateM1_verDao.deleteM1Ver(id_f) usex: " + usex);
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

            String hqlUpdate = "delete M1_Ver m1_ver where id=?";
            Query query = session.createQuery(hqlUpdate);
            // The int is narrowed to short, keeping only the low 16 bits. For example, 65537 binds
            // as 1 and 40000 binds as -25536.
            query.setShort(0, (short) id);
            // executeUpdate is called before commit. On failure the deletion is rolled back when
            // the transaction is still active.
            deletedEntities = query.executeUpdate();
            tx.commit();
        } catch (RuntimeException rex) {
            Globals.println(10000, rex.getMessage());
            // An active transaction is rolled back, then the first exception is rethrown.
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                } catch (HibernateException hex1) {
                    Globals.println("Error rolling back transaction");
                }
            }
            // throw again the first exception
            throw rex;
        }
        return deletedEntities;
    }
}
