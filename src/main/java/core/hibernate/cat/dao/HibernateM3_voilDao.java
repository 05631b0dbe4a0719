package core.hibernate.cat.dao;

import core.hibernate.cat.M3_voilDao;
import core.hibernate.cat.db.M3_voil;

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
 * DAO over the M3_voil entity in the "cat" database. Every method opens, commits or rolls back its
 * own transaction.
 */
public class HibernateM3_voilDao implements M3_voilDao {

    SessionFactory sessionFactory;
    final String dbName = "cat";

    public HibernateM3_voilDao() {
        sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
    }

    @Override
    public String[] getColumnNames() {
        String[] columnNames = null;
        // The metadata key is the entity name "m3_voil". A mismatch with the mapping makes the
        // lookup fail.
        ClassMetadata cmd = sessionFactory.getClassMetadata("m3_voil");
        SingleTableEntityPersister step = (SingleTableEntityPersister) cmd;
        String[] names = cmd.getPropertyNames();
        if (names != null) {
            int dim = names.length;
            columnNames = new String[dim];
            for (int ii = 0; ii < dim; ii++) {
                // Only the first column per property is used, with quotes stripped, for example
                // "ref" becomes ref.
                columnNames[ii] = step.getPropertyColumnNames(ii)[0].replaceAll("\"", "");
            }
        }
        return columnNames;
    }

    @Override
    public List<M3_voil> getM3_voilList( ) {
        List<M3_voil> list = null;
        Transaction tx = null;
        Session session = null, opened = null;

        // Check first if we already have a session open
        try {
            // The fallback keeps a newly fetched factory in the field and opens a plain session
            // from it, which is closed before the method returns.
            session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
            Globals.println("enercad.HibernateM3_voilDao.getM3_voilList usex: " + usex);
            sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
            session = opened = sessionFactory.openSession();
        }

        try {
            // Begin the transaction, reopening the session if that fails
            try {
                // One retry on a fresh factory, which is kept in the field for later calls. There
                // is no third attempt.
                tx = session.beginTransaction();
            } catch (RuntimeException rex) {
                if (opened != null) opened.close();
                sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
                session = opened = sessionFactory.openSession();
                tx = session.beginTransaction();
            }
            // The database applies the ref ordering.
            list = session.createQuery("from M3_voil as m3_voil order by ref").list();
            tx.commit();
        } catch (RuntimeException rex) {
            Globals.println(10000, rex.getMessage());
            // Only an active transaction is rolled back. The original exception is then rethrown.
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
        } finally {
            if (opened != null && opened.isOpen()) opened.close();
        }
        return list;
    }

    @Override
    public List<Object[]> getM3_voilListBySql(String sql) {
        List<Object[]> list = null;
        Transaction tx = null;
        Session session = null, opened = null;

        // Check first if we already have a session open
        try {
            session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
            Globals.println("HibernateM3_voilDao.getM3_voilListBySql usex: " + usex);
            sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
            session = opened = sessionFactory.openSession();
        }

        try {
            // Begin the transaction, reopening the session if that fails
            try {
                tx = session.beginTransaction();
            } catch (RuntimeException rex) {
                if (opened != null) opened.close();
                sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
                session = opened = sessionFactory.openSession();
                tx = session.beginTransaction();
            }
            // The statement is taken whole from the argument without parameter binding.
            SQLQuery sqlQuery = session.createSQLQuery(sql);
            list = sqlQuery.list();
            tx.commit();
        } catch (RuntimeException rex) {
            Globals.println(10000, rex.getMessage());
            // Only an active transaction is rolled back; the error is rethrown in any case.
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                } catch (HibernateException hex1) {
                    Globals.println("HibernateM3_voilDao.getM3_voilListBySql: Error rolling back transaction");
                }
            }
            // throw again the first exception
            throw rex;
        } finally {
            if (opened != null && opened.isOpen()) opened.close();
        }
        return list;
    }

    /**
     * Bulk-deletes all M3_voil rows. It returns the affected count, or 0 on an empty table.
     */
    public int deleteM3_voil() {
        int deletedEntities = 0;
        Transaction tx = null;
        Session session = null, opened = null;

        // Check first if we already have a session open
        try {
            session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
            Globals.println("HibernateM3_voilDao.deleteM3_voil usex: " + usex);
            sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
            session = opened = sessionFactory.openSession();
        }

        try {
            // Begin the transaction, reopening the session if that fails
            try {
                tx = session.beginTransaction();
            } catch (RuntimeException rex) {
                if (opened != null) opened.close();
                sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
                session = opened = sessionFactory.openSession();
                tx = session.beginTransaction();
            }
            // A bulk HQL delete bypasses the session cache, so loaded instances are not evicted.
            String hqlUpdate = "delete M3_voil m3_voil";
            deletedEntities = session.createQuery(hqlUpdate).executeUpdate();
            tx.commit();
        } catch (RuntimeException rex) {
            Globals.println(10000, rex.getMessage());
            // A failed rollback is only logged. The first exception is rethrown.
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
        } finally {
            if (opened != null && opened.isOpen()) opened.close();
        }
        return deletedEntities;
    }

    /**
     * Deletes the row with the given id. It returns 0 when none matches, otherwise the number of
     * rows removed.
     */
    public int deleteM3_voil(int id) {
        int deletedEntities = 0;
        Transaction tx = null;
        Session session = null, opened = null;
        // Check first if we already have a session open
        try {
            session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
            Globals.println("HibernateM3_voilDao.deleteM1Ver(id_f) usex: " + usex);
            sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
            session = opened = sessionFactory.openSession();
        }

        try {
            // Begin the transaction, reopening the session if that fails
            try {
                tx = session.beginTransaction();
            } catch (RuntimeException rex) {
                if (opened != null) opened.close();
                sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
                session = opened = sessionFactory.openSession();
                tx = session.beginTransaction();
            }

            String hqlUpdate = "delete M3_voil m3_voil where id=?";
            Query query = session.createQuery(hqlUpdate);
            // The id is cast to short and keeps the low 16 bits, so 65536 binds as 0 and 65535
            // binds as -1.
            query.setShort(0, (short) id);
            // Executed inside the transaction, so the rollback below undoes it while the
            // transaction is active.
            deletedEntities = query.executeUpdate();
            tx.commit();
        } catch (RuntimeException rex) {
            Globals.println(10000, rex.getMessage());
            // Only an active transaction is rolled back; the exception is rethrown in any case.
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
        } finally {
            if (opened != null && opened.isOpen()) opened.close();
        }
        return deletedEntities;
    }

}
