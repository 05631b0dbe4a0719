/*
 * Implements ScyDao with Hibernate. Each method takes the current session from the stored factory,
 * or opens a new session if the current-session service is unknown. It then begins a transaction,
 * runs an HQL statement on ScyEcad and commits. On a RuntimeException it logs, rolls back an
 * active transaction and traces. The sessionFactory field is shared mutable state that is replaced
 * whenever getting a session or starting a transaction fails. The b_close flag decides whether
 * insertScy, deleteScy and getFirstFreeId commit, and insertScy(ScyEcad) clears it only around its
 * own getFirstFreeId call.
 */
package core.hibernate.enercad.dao;

import core.hibernate.enercad.ScyDao;
import core.hibernate.enercad.db.ScyEcad;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.SingleTableEntityPersister;
import org.hibernate.service.UnknownServiceException;

/**
 * Hibernate implementation of ScyDao interface.
 */
public class HibernateScyDao implements ScyDao {

  /**
   * Reassigned by the retry paths in the methods, so after any such failure all later calls use
   * the factory returned by Ecad2007.getSession(dbName).
   */
  SessionFactory sessionFactory;
  /**
   * Every factory refresh in this class uses this name with the one-argument getSession, even on
   * an instance built with an explicit xml.
   */
  String dbName = "enercad_" + Globals.int_ver;
  /**
   * Read from the system property when the instance is created; only the xml constructor passes a
   * configuration name to Ecad2007.
   */
  String xml = System.getProperty("hibernate.conf.file.name");
  /**
   * When false, insertScy (both forms), deleteScy and getFirstFreeId leave their transaction
   * uncommitted. getScyList, getScy and updateScy commit regardless of this flag.
   */
  boolean b_close = true;

  public HibernateScyDao() {
    this.sessionFactory = Ecad2007.getSession(this.dbName).getSessionFactory();
  }

  public HibernateScyDao(String xml) {
    this.xml = xml;
    this.sessionFactory = Ecad2007.getSession(xml, this.dbName).getSessionFactory();
  }

  /**
   * Sets b_close before the factory is built, so passing false makes the write methods skip their
   * commit from the first call onward.
   */
  public HibernateScyDao(boolean b_close) {
    this.b_close = b_close;
    this.sessionFactory = Ecad2007.getSession(this.dbName).getSessionFactory();
  }

  /**
   * Maps each property of ScyEcad, in metadata order, to its first column name with double quotes
   * removed, so a quoted "VAR" column yields VAR. The identifier is not among getPropertyNames, so
   * id gets no entry. It returns null when there are no property names, and it throws
   * ClassCastException if the persister is not a SingleTableEntityPersister.
   */
  public String[] getColumnNames() {
    String[] columnNames = null;
    ClassMetadata cmd = this.sessionFactory.getClassMetadata(ScyEcad.class.getName());
    SingleTableEntityPersister step = (SingleTableEntityPersister) cmd;
    String[] names = cmd.getPropertyNames();
    if (names != null) {
      int dim = names.length;
      columnNames = new String[dim];
      for (int ii = 0; ii < dim; ii++) {
        columnNames[ii] = step.getPropertyColumnNames(ii)[0].replaceAll("\"", "");
      }
    }
    return columnNames;
  }

  /**
   * Returns every ScyEcad row, in whatever order the database yields them, since the HQL has no
   * order by. It returns null if beginning the transaction, the query or the commit throws.
   */
  @SuppressWarnings("unchecked")
  public List<ScyEcad> getScyList() {
    List<ScyEcad> list = null;
    Transaction tx = null;
    Session session = null;
    try {
      // If the current-session service is missing, a fresh factory is stored in sessionFactory and
      // a new session is opened from it.
      session = this.sessionFactory.getCurrentSession();
    } catch (UnknownServiceException usex) {
      Globals.println("enercad.HibernateScyDao.getScyList usex: " + usex);
      this.sessionFactory = Ecad2007.getSession(this.dbName).getSessionFactory();
      session = this.sessionFactory.openSession();
    }
    try {
      // If beginTransaction fails on the first session, the factory is rebuilt and one retry is
      // made on its current session; a second failure falls to the outer catch.
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        this.sessionFactory = Ecad2007.getSession(this.dbName).getSessionFactory();
        session = this.sessionFactory.getCurrentSession();
        tx = session.beginTransaction();
      }
      list = session.createQuery("from ScyEcad as scy").list();
      tx.commit();
    } catch (RuntimeException rex) {
      Globals.println(10000, rex.getMessage());
      // Rollback and trace run only for a transaction that is still active; otherwise the
      // exception is just logged and null is returned.
      if ((tx != null) && (tx.isActive())) {
        try {
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("HibernateScyDao.getScyList: Error rolling back transaction");
        }
        Ecad2007.trace(rex);
      }
    }
    return list;
  }

  /**
   * Retrieves first unused id (primary key field) value.
   *
   * @return first unused id value.
   */
  @SuppressWarnings("unchecked")
  private int getFirstFreeId() {
    // Loads every row, copies the ids into an array in list order and lets Globals.getFirstFreeInt
    // choose the result. It returns 0 when the list is null or any step throws.
    int res = 0;
    List<ScyEcad> list = null;
    Transaction tx = null;
    Session session = null;
    try {
      session = this.sessionFactory.getCurrentSession();
    } catch (UnknownServiceException usex) {
      Globals.println("enercad.HibernateScyDao.getFirstFreeId usex: " + usex);
      this.sessionFactory = Ecad2007.getSession(this.dbName).getSessionFactory();
      session = this.sessionFactory.openSession();
    }
    try {
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        this.sessionFactory = Ecad2007.getSession(this.dbName).getSessionFactory();
        session = this.sessionFactory.getCurrentSession();
        tx = session.beginTransaction();
      }
      list = session.createQuery("from ScyEcad as scy").list();
      // insertScy calls this with b_close set to false, so this lookup does not commit the
      // transaction on the session it uses.
      if (b_close == true)
        tx.commit();
      if (list == null)
        return res;
      int[] ids = new int[list.size()];
      for (int ii = 0; ii < ids.length; ii++) {
        ids[ii] = ((ScyEcad) list.get(ii)).getId();
      }
      res = new Globals().getFirstFreeInt(ids);
    } catch (RuntimeException rex) {
      Globals.println(10000, rex.getMessage());
      if ((tx != null) && (tx.isActive())) {
        try {
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("HibernateScyDao.getScyList: Error rolling back transaction");
        }
        Ecad2007.trace(rex);
      }
    }
    return res;
  }

  /**
   * Finds the row whose var equals the argument, using a positional parameter. It returns null for
   * a null var, when no row matches, or when the query throws, which includes uniqueResult finding
   * more than one row.
   */
  public ScyEcad getScy(String var) {
    ScyEcad scy = null;
    Transaction tx = null;
    Session session = null;
    try {
      session = this.sessionFactory.getCurrentSession();
    } catch (UnknownServiceException usex) {
      Globals.println("enercad.HibernateScyDao.getScy usex: " + usex);
      this.sessionFactory = Ecad2007.getSession(this.dbName).getSessionFactory();
      session = this.sessionFactory.openSession();
    }
    // This check comes after getting the session, so a null var can still trigger a factory
    // refresh, but it never starts a transaction.
    if (var == null)
      return scy;

    try {
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        this.sessionFactory = Ecad2007.getSession(this.dbName).getSessionFactory();
        session = this.sessionFactory.getCurrentSession();
        tx = session.beginTransaction();
      }
      Query query = session.createQuery("from ScyEcad as scy where var=?");
      query.setString(0, var);
      scy = (ScyEcad) query.uniqueResult();
      tx.commit();
    } catch (RuntimeException rex) {
      Globals.println(10000, rex.getMessage());
      if ((tx != null) && (tx.isActive())) {
        try {
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("HibernateScyDao.getScy: Error rolling back transaction");
        }
        Ecad2007.trace(rex);
      }
    }
    return scy;
  }

  /**
   * Matches scy to the stored row by var, copies that row's id onto scy and updates by that id. It
   * returns 1 on success and also when scy is null, and 0 when no row matches or an exception
   * occurs.
   */
  public int updateScy(ScyEcad scy) {
    int updatedEntities = 1;
    if (scy == null)
      return updatedEntities;

    Transaction tx = null;
    Session session = null;
    try {
      session = this.sessionFactory.getCurrentSession();
    } catch (UnknownServiceException usex) {
      Globals.println("enercad.HibernateScyDao.updateScy(scy) usex: " + usex);
      this.sessionFactory = Ecad2007.getSession(this.dbName).getSessionFactory();
      session = this.sessionFactory.openSession();
    }
    // The var is read before the transaction begins and is the only field used for matching; scy's
    // own id is ignored and overwritten.
    String vv = scy.getVar();
    try {
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        this.sessionFactory = Ecad2007.getSession(this.dbName).getSessionFactory();
        session = this.sessionFactory.getCurrentSession();
        tx = session.beginTransaction();
      }
      Query query = session.createQuery("from ScyEcad as scy where var=?");
      query.setString(0, vv);
      ScyEcad sy = (ScyEcad) query.uniqueResult();
      // Commits the transaction and returns 0 when no row matches.
      if (sy == null) {
        tx.commit();
        return 0;
      }
      int id = sy.getId();
      scy.setId(id);
      // sy and scy now share an id; evicting sy first keeps the session from holding two instances
      // with one identifier, which would make update throw NonUniqueObjectException.
      session.evict(sy);
      session.update(scy);
      tx.commit();
    } catch (RuntimeException rex) {
      updatedEntities = 0;
      Globals.println(10000, rex.getMessage());
      if ((tx != null) && (tx.isActive())) {
        try {
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("HibernateScyDao.updateScy: Error rolling back transaction");
        }
        Ecad2007.trace(rex);
      }
    }
    return updatedEntities;
  }

  /**
   * Gives scy the first free id, saves it and returns 1. Whether the transaction is committed here
   * depends on b_close.
   */
  public int insertScy(ScyEcad scy) {
    int insertedEntities = 0;
    if (scy == null)
      return insertedEntities;

    Transaction tx = null;
    Session session = null;
    try {
      session = this.sessionFactory.getCurrentSession();
    } catch (UnknownServiceException usex) {
      Globals.println("enercad.HibernateScyDao.insertScy(scy) usex: " + usex);
      this.sessionFactory = Ecad2007.getSession(this.dbName).getSessionFactory();
      session = this.sessionFactory.openSession();
    }
    try {
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        this.sessionFactory = Ecad2007.getSession(this.dbName).getSessionFactory();
        session = this.sessionFactory.getCurrentSession();
        tx = session.beginTransaction();
      }

      // b_close is cleared only for the getFirstFreeId call and then restored. getFirstFreeId
      // catches its own RuntimeExceptions, so the restore always runs and the save below keeps the
      // caller's setting.
      boolean b_prev = this.b_close;
      this.setCloseBit(false);
      int fid = this.getFirstFreeId();
      scy.setId(fid);
      this.setCloseBit(b_prev);
      session.save(scy);
      if (b_close == true)
        tx.commit();
      insertedEntities = 1;
    } catch (RuntimeException rex) {
      insertedEntities = 0;
      Globals.println(10000, rex.getMessage());
      if ((tx != null) && (tx.isActive())) {
        try {
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("Error rolling back transaction");
        }
        Ecad2007.trace(rex);
      }
    }
    // Returns 0 when scy is null or the save fails.
    return insertedEntities;
  }

  /**
   * Builds one ScyEcad from each non-null array and saves them all in one transaction. Positions 0
   * to 3 become var, value, stdvalue and rem through String.valueOf; for example {"T_MIN", 12.5}
   * gives var "T_MIN" and value "12.5", and leaves the other two unset. Unlike insertScy(ScyEcad),
   * no id is assigned here. It returns 1 for a null vector or on success, and 0 on an exception.
   */
  public int insertScy(Vector<Object[]> vector) {
    int insertedEntities = 1;
    if (vector == null)
      return insertedEntities;

    Vector<ScyEcad> v_scy = new Vector<ScyEcad>(vector.size());
    Iterator<Object[]> it = vector.iterator();
    while (it.hasNext()) {
      Object[] values = it.next();
      ScyEcad scy = new ScyEcad();
      // A null element is skipped entirely; a shorter array or a null entry leaves only that
      // property unset.
      if (values != null) {
        if ((values.length > 0) && (values[0] != null))
          scy.setVar(String.valueOf(values[0]));
        if ((values.length > 1) && (values[1] != null))
          scy.setValue(String.valueOf(values[1]));
        if ((values.length > 2) && (values[2] != null))
          scy.setStdvalue(String.valueOf(values[2]));
        if ((values.length > 3) && (values[3] != null))
          scy.setRem(String.valueOf(values[3]));
        v_scy.add(scy);
      }
    }
    Transaction tx = null;
    Session session = null;
    try {
      session = this.sessionFactory.getCurrentSession();
    } catch (UnknownServiceException usex) {
      Globals.println("enercad.HibernateScyDao.insertScy(vector) usex: " + usex);
      this.sessionFactory = Ecad2007.getSession(this.dbName).getSessionFactory();
      session = this.sessionFactory.openSession();
    }
    try {
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        // In this retry a new session is opened instead of the factory's current one being taken.
        this.sessionFactory = Ecad2007.getSession(this.dbName).getSessionFactory();
        session = this.sessionFactory.openSession();
        tx = session.beginTransaction();
      }
      Iterator<ScyEcad> iterator = v_scy.iterator();
      while (iterator.hasNext()) {
        ScyEcad scy = iterator.next();
        session.save(scy);
      }
      if (b_close == true)
        tx.commit();
    } catch (RuntimeException rex) {
      insertedEntities = 0;
      Globals.println(10000, rex.getMessage());
      if ((tx != null) && (tx.isActive())) {
        try {
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("Error rolling back transaction");
        }
        Ecad2007.trace(rex);
      }
    }
    return insertedEntities;
  }

  /**
   * Removes all rows with one bulk HQL delete and returns the count reported by executeUpdate.
   * Bulk deletes bypass the session cache, so ScyEcad instances already loaded in the session stay
   * there.
   */
  public int deleteScy() {
    int deletedEntities = 0;
    Transaction tx = null;
    Session session = null;
    try {
      session = this.sessionFactory.getCurrentSession();
    } catch (UnknownServiceException usex) {
      Globals.println("enercad.HibernateScyDao.deleteScy usex: " + usex);
      this.sessionFactory = Ecad2007.getSession(this.dbName).getSessionFactory();
      session = this.sessionFactory.openSession();
    }
    try {
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        this.sessionFactory = Ecad2007.getSession(this.dbName).getSessionFactory();
        session = this.sessionFactory.openSession();
        tx = session.beginTransaction();
      }


      String hqlUpdate = "delete ScyEcad scy";
      deletedEntities = session.createQuery(hqlUpdate).executeUpdate();
      if (b_close == true)
        tx.commit();
    } catch (RuntimeException rex) {
      Globals.println(10000, rex.getMessage());
      if ((tx != null) && (tx.isActive())) {
        try {
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("Error rolling back transaction");
        }
        // Unlike the other methods, this rethrows the failure after rollback, but only when the
        // transaction was still active. Otherwise it returns deletedEntities, which is 0 unless
        // executeUpdate had already run.
        throw rex;
      }
    }
    return deletedEntities;
  }

  /**
   * Reports locked only if beginning a transaction throws. On success the new transaction is
   * rolled back.
   */
  public boolean isLocked() {
    boolean b_res = false;
    Transaction tx = null;
    Session session = null;
    try {
      session = this.sessionFactory.getCurrentSession();
    } catch (UnknownServiceException usex) {
      Globals.println("enercad.HibernateScyDao.isLocked usex: " + usex);
      this.sessionFactory = Ecad2007.getSession(this.dbName).getSessionFactory();
      session = this.sessionFactory.openSession();
    }
    try {
      tx = session.beginTransaction();
      tx.rollback();
    } catch (RuntimeException rex) {
      // Any exception, from beginTransaction or from the rollback, ends with b_res true.
      if ((tx != null) && (tx.isActive())) {
        try {
          tx.rollback();
        } catch (HibernateException hex) {
          b_res = true;
        }
      }
      b_res = true;
    }
    return b_res;
  }

  /**
   * Used by insertScy around getFirstFreeId. Callers can also use it to switch the commit
   * behaviour of insertScy, deleteScy and getFirstFreeId after construction.
   */
  public void setCloseBit(boolean b_close) {
    this.b_close = b_close;
  }
}
