/*
 * Reads Help entities from the database registered under the key "cat", through a Hibernate
 * SessionFactory obtained from Ecad2007. Each query method first takes the context-bound session,
 * or opens a plain one when that service is unknown. It then begins a transaction, runs one HQL
 * query and commits. If the begin fails, it fetches the factory again and retries once on a new
 * session. These fallbacks overwrite the shared sessionFactory field, so later calls,
 * getColumnNames included, use whichever factory was stored last.
 */
package core.hibernate.cat.dao;

import core.hibernate.cat.HelpDao;
import core.hibernate.cat.db.Help;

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

public class HibernateHelpDao implements HelpDao {

    final String dbName = "cat";
    SessionFactory sessionFactory;
    /**
     * Defaults to the hibernate.conf.file.name system property, or null if that is unset; only the
     * one-argument constructor replaces it and hands it to Ecad2007.getSession.
     */
    String xml = System.getProperty("hibernate.conf.file.name");

    // Constructors
    public HibernateHelpDao() {
        sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
    }

    public HibernateHelpDao(String xml) {
        this.xml = xml;
        sessionFactory = (Ecad2007.getSession(xml, dbName)).getSessionFactory();
    }

    @Override
    public String[] getColumnNames() {
        String[] columnNames = null;
        // An unmapped name makes getClassMetadata return null, and the next dereference then
        // throws NullPointerException; the cast also requires a SingleTableEntityPersister.
        ClassMetadata cmd = sessionFactory.getClassMetadata(Help.class.getName());
        SingleTableEntityPersister step = (SingleTableEntityPersister) cmd;
        String[] names = cmd.getPropertyNames();
        if (names != null) {
            int dim = names.length;
            columnNames = new String[dim];
            for (int ii = 0; ii < dim; ii++) {
                // Keeps only the first column of property ii and strips double quotes, so a quoted
                // "code" becomes code; positions follow getPropertyNames order.
                columnNames[ii] = step.getPropertyColumnNames(ii)[0].replaceAll("\"", "");
            }
        }
        return columnNames;
    }

    @Override
    public List<Help> getHelpList( ) {
        List<Help> list = null;
        Transaction tx = null;
        Session session = null;
        // Set only by the begin-retry path below, so the finally block closes that session and
        // leaves the context-bound one alone.
        Session retrySession = null;

        // Check first if we already have a session open
        try {
            session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
            Globals.println("enercad.HibernateHelpDao.getHelpList usex: " + usex);
            // The replacement factory is fetched and kept in this field.
            sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
            session = sessionFactory.openSession();
        }

        try {
            // Begin the transaction, reopening the session if that fails
            try {
                tx = session.beginTransaction();
            } catch (RuntimeException rex) {
                // The first begin threw, so a new factory replaces the field and a separate
                // session is opened; if this second begin also throws, the outer catch handles it.
                sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
                session = sessionFactory.openSession();
                retrySession = session;
                tx = session.beginTransaction();
            }
            // Loads every Help row, with no filter and no ordering.
            list = session.createQuery("from Help as help").list();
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
        } finally {
            if (retrySession != null) {
                retrySession.close();
            }
        }
        return list;
    }

    @Override
    public List<Help> getHelpList(String code) {
        List<Help> list = null;
        Transaction tx = null;
        Session session = null;
        // Check first if we already have a session open
        try {
            session = sessionFactory.getCurrentSession();
        } catch (UnknownServiceException usex) {
            Globals.println("enercad.HibernateHelpDao.getHelpList(code) usex: " + usex);
            sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
            session = sessionFactory.openSession();
        }

        try {
            // Begin the transaction, reopening the session if that fails
            try {
                tx = session.beginTransaction();
            } catch (RuntimeException rex) {
                // Unlike the no-argument variant, this path first asks Ecad2007 to close its
                // session for the key before fetching the factory again.
                Ecad2007.closeSession(dbName);
                sessionFactory = (Ecad2007.getSession(dbName)).getSessionFactory();
                session = sessionFactory.openSession();
                tx = session.beginTransaction();
            }
            // The single ? is bound by index 0 below, so code travels as a parameter instead of
            // being pasted into the query text.
            Query query = session.createQuery("from Help as help where code=?");
            query.setString(0, code);
            list = query.list();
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
        return list;
    }
}
