package core.hibernate.usrcat.dao;

import core.hibernate.usrcat.M4_FabDao;
import core.hibernate.usrcat.db.M4_Fab;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.SingleTableEntityPersister;
import org.hibernate.type.StringType;

/**
 * Hibernate DAO for M4_Fab rows in the usrcat database. Every method opens its own transaction on
 * the current session and falls back to a fresh session when beginTransaction throws.
 */
public class HibernateM4_FabDao implements M4_FabDao {

  SessionFactory sessionFactory;
  final static String dbName = "usrcat";
  boolean b_close = true;

  public HibernateM4_FabDao() {
    // Initialize the Hibernate environment
    sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
  }// end constructor

  /**
   * This constructor initializes the Hibernate environment and records b_close.
   */
  public HibernateM4_FabDao(boolean b_close) {
    this.b_close = b_close;
    sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
  }

  @Override
  public String[] getColumnNames() {
    String[] columnNames = null;

    ClassMetadata cmd
            = sessionFactory.getClassMetadata(M4_Fab.class.getName());

    // The cast assumes M4_Fab is mapped to a single table. With any other persister it throws
    // ClassCastException.
    SingleTableEntityPersister step = (SingleTableEntityPersister) cmd;

    String names[] = cmd.getPropertyNames();
    if (names != null) {
      int dim = names.length;
      columnNames = new String[dim];
      for (int ii = 0; ii < dim; ii++) {
        // Only the first column of each property is used, and the double quotes are stripped so
        // that quoted identifiers come back as bare names.
        columnNames[ii] = step.getPropertyColumnNames(ii)[0].replaceAll("\"", "");
      }// end for
    }// end if

    return columnNames;
  }// end getColumnNames

  @Override
  public List<M4_Fab> getM4_FabList() {

    List<M4_Fab> list = null;

    Transaction tx = null;
    // getCurrentSession must be bound to a context. If beginTransaction fails, the catch reloads
    // the factory and opens a plain session, which is closed before the method returns.
    Session session = sessionFactory.getCurrentSession(), opened = null;
    try {
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        session = opened = sessionFactory.openSession();
        tx = session.beginTransaction();
      }
      list = session.createQuery("from M4_Fab as m4_fab order by ref").list();
      tx.commit();

    } catch (RuntimeException rex) {
      Globals.println(10000, rex.getMessage());
      // With no active transaction the exception is swallowed, and list stays null or holds what
      // was read before the failure.
      if (tx != null && tx.isActive()) {
        try {
          // Second try catch as the rollback could fail as well
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("Error rolling back transaction");
        }
        // throw again the first exception
        throw rex;
      }
    } finally {
      if (opened != null) opened.close();
    }// end finally

    // remove duplicates
    if (list != null) {
      Iterator<M4_Fab> it = list.iterator();
      // Rows are keyed by ref and a later row replaces an earlier one. The resulting list keeps
      // the "order by ref" of the query.
      Map<String, M4_Fab> map = new LinkedHashMap<>(list.size());
      while (it.hasNext()) {
        M4_Fab m4_fab = it.next();
        map.put(m4_fab.getRef(), m4_fab);
      }

      list = new ArrayList<>(map.values());
    }// end  if

    return list;

  }// getM4_FabList

  /**
   * Each name in columnNames must be a column alias in sql, and every value is read as a String.
   * The last alias doubles as the duplicate key, so it must be a column that can act as one.
   */
  public List<Object[]> getM4_FabList(String[] columnNames, String sql) {

    List<Object[]> list = null;

    Transaction tx = null;
    Session session = sessionFactory.getCurrentSession(), opened = null;
    try {
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        session = opened = sessionFactory.openSession();
        tx = session.beginTransaction();
      }
      SQLQuery sqlQuery = session.createSQLQuery(sql);
      // A null columnNames throws NullPointerException inside the try and is handled like a query
      // failure.
      for (int ii = 0; ii < columnNames.length; ++ii) {
        sqlQuery.addScalar(columnNames[ii], StringType.INSTANCE);
      }
      list = sqlQuery.list();
      tx.commit();

    } catch (RuntimeException rex) {
      Globals.println(10000, rex.getMessage());
      if (tx != null && tx.isActive()) {
        try {
          // Second try catch as the rollback could fail as well
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("Error rolling back transaction");
        }
        // throw again the first exception
        throw rex;
      }
    } finally {
      if (opened != null) opened.close();
    }// end finally

    // remove duplicates, keyed on the last column
    if (list != null) {
      Iterator<Object[]> it = list.iterator();
      Map<String, Object[]> map = new HashMap<>(list.size());
      while (it.hasNext()) {
        Object[] values = it.next();
        // Rows that share a last-column value collapse into one, and the last row read wins. For
        // example, rows ("a","X") and ("b","X") yield only ("b","X"). A null key is allowed by
        // HashMap and keeps one row.
        map.put((String) values[values.length - 1], values);
      }

      list = new ArrayList<>(map.values());
    }// end  if

    return list;

  }// getM4_FabList

  @Override
  public M4_Fab getM4_Fab(String ref) {
    M4_Fab m4_fab = null;
    Transaction tx = null;
    Session session = sessionFactory.getCurrentSession(), opened = null;
    try {
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        session = opened = sessionFactory.openSession();
        tx = session.beginTransaction();
      }

      Query query = session.createQuery("from M4_Fab as m4_fab where ref=?");
      query.setString(0, ref);
      // uniqueResult throws when more than one row has this ref. The getM4_FabList methods drop
      // duplicates, but this lookup does not. It returns null when no row matches.
      m4_fab = (M4_Fab) query.uniqueResult();
      tx.commit();
    } catch (RuntimeException rex) {
      Globals.println(10000, rex.getMessage());
      if (tx != null && tx.isActive()) {
        try {
          // Second try catch as the rollback could fail as well
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("Error rolling back transaction");
        }
        // throw again the first exception
        throw rex;
      }
    } finally {
      if (opened != null) opened.close();
    }// end finally
    return m4_fab;
  }// end getM4_Fab


  @Override
  public int updateM4_Fab(M4_Fab m4_fab) {
    // This stays 0 on every path, including success, so callers can't use it to tell success from
    // failure. Failures with an active transaction are rethrown.
    int updatedEntities = 0;

    if (m4_fab == null) {
      return updatedEntities;
    }

    Transaction tx = null;
    Session session = sessionFactory.getCurrentSession(), opened = null;
    try {
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        session = opened = sessionFactory.openSession();
        tx = session.beginTransaction();
      }
      // saveOrUpdate inserts or updates depending on the entity's identifier state, so a transient
      // object with a set id is treated as an update.
      session.saveOrUpdate(m4_fab);
      tx.commit();
    } catch (RuntimeException rex) {
      updatedEntities = 0;

      Globals.println(10000, rex.getMessage());

      if (tx != null && tx.isActive()) {
        try {
          // Second try catch as the rollback could fail as well
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("Error rolling back transaction");
        }
        // throw again the first exception
        throw rex;
      }
    } finally {
      if (opened != null) opened.close();
    }

    return updatedEntities;

  }// end updateM4_Fab

  @Override
  public int insertM4_Fab(M4_Fab m4_fab) {
    // As in updateM4_Fab, 0 is returned even after a successful save.
    int insertedEntities = 0;

    if (m4_fab == null) {
      return insertedEntities;
    }

    Transaction tx = null;
    Session session = sessionFactory.getCurrentSession(), opened = null;
    try {
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        session = opened = sessionFactory.openSession();
        tx = session.beginTransaction();
      }
      session.save(m4_fab);
      tx.commit();

    } catch (RuntimeException rex) {
      insertedEntities = 0;

      Globals.println(10000, rex.getMessage());

      if (tx != null && tx.isActive()) {
        try {
          // Second try catch as the rollback could fail as well
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("Error rolling back transaction");
        }
        // throw again the first exception
        throw rex;
      }
    } finally {
      if (opened != null) opened.close();
    }

    return insertedEntities;
  }// end insertM4_Fab

  @Override
  public boolean insertIntoTable(String table,
          String[] columns, Vector<Object[]> rows) {

    boolean b_res = false;
    int i_res = 0;

    Session session = sessionFactory.getCurrentSession(), opened = null;
    Transaction tx = null;

    // rows must not be null. An empty vector returns false before any transaction starts.
    int size = rows.size();
    if (size == 0) {
      return false;
    }

    try {
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        session = opened = sessionFactory.openSession();
        tx = session.beginTransaction();
      }

      // The table and column names are concatenated into the SQL unescaped, so they must come from
      // code and not from user input. columns must have at least one entry, or columns[dim - 1]
      // throws.
      String sql = "INSERT INTO " + table + " (";

      String qm = "";

      int dim = columns.length;
      Object[] row = null;
      // This builds one "?" for each column. For columns {A,B,C} the SQL is "INSERT INTO t (A,B,C)
      // VALUES(?,?,?)".
      for (int ii = 0; ii < dim - 1; ++ii) {
        sql += columns[ii] + ",";
        qm += ",?";
      }// for
      sql += columns[dim - 1] + ") VALUES(?" + qm + ")";

      // One query object is reused for every row, and each row rebinds positions 0..row.length-1.
      // A row shorter than columns binds SQL NULL at the trailing positions.
      SQLQuery sqlQuery = session.createSQLQuery(sql);
      for (int ii = 0; ii < size; ++ii) {
        row = rows.get(ii);
        for (int jj = 0; jj < row.length; ++jj) {

          // Binding is chosen by runtime type. A value of any unlisted type is left unbound at
          // that position.
          if (row[jj] instanceof Short) {
            sqlQuery.setShort(jj, (Short) row[jj]);
          } else if (row[jj] instanceof Integer) {
            sqlQuery.setInteger(jj, (Integer) row[jj]);
          } else if (row[jj] instanceof BigInteger) {
            sqlQuery.setBigInteger(jj, (BigInteger) row[jj]);
          } else if (row[jj] instanceof Long) {
            sqlQuery.setLong(jj, (Long) row[jj]);
          } else if (row[jj] instanceof Double) {
            sqlQuery.setDouble(jj, Globals.getDoubleValue(row[jj]));
          } // end if Double
          else if (row[jj] instanceof BigDecimal) {
            sqlQuery.setBigDecimal(jj, (BigDecimal) row[jj]);
          } else if (row[jj] instanceof Float) {
            sqlQuery.setFloat(jj, (Float) row[jj]);
          } else if (row[jj] instanceof String) {

            String tmp = (String) row[jj];
            // Strings are trimmed before binding. The null branch here can't run, because
            // instanceof is false for null. A null value reaches the final branch and is bound as
            // SQL NULL.
            if (tmp != null) {
              tmp = tmp.trim();
            } else {
              tmp = "";
            }

            sqlQuery.setString(jj, tmp);
          } else if (row[jj] instanceof Date) {
            sqlQuery.setDate(jj, (Date) row[jj]);
          } else if (row[jj] instanceof java.util.Date) {
            sqlQuery.setTimestamp(jj, (java.util.Date) row[jj]);
          } else if (row[jj] instanceof Boolean) {
            sqlQuery.setBoolean(jj, (Boolean) row[jj]);
          } else if (row[jj] instanceof byte[]) {
            sqlQuery.setBinary(jj, (byte[]) row[jj]);
          } else if (row[jj] instanceof java.sql.Blob) {
            java.sql.Blob blob = (Blob) row[jj];
            try {
              InputStream is = blob.getBinaryStream();
              // The blob is fully read into memory, and the cast limits it to Integer.MAX_VALUE
              // bytes. The loop keeps going until the buffer is full or the stream ends, so a
              // short stream leaves zero bytes at the tail.
              int length = (int) blob.length();
              byte[] bb = new byte[length];
              int offset = 0;
              int nn = 0;
              do {
                nn = is.read(bb, offset, length - offset);
                if (nn > 0) {
                  offset += nn;
                }
              } while (nn != -1 && offset < length);
              sqlQuery.setBinary(jj, bb);
            } catch (java.sql.SQLException sqlex) {
              Ecad2007.trace(sqlex);
              throw new HibernateException(sqlex);
            } catch (java.io.IOException ioex) {
              Ecad2007.trace(ioex);
              throw new HibernateException(ioex);
            }
          } else if (row[jj] instanceof java.sql.Clob) {
            java.sql.Clob clob = (java.sql.Clob) row[jj];
            try {
              int length = (int) clob.length();
              char[] array = new char[length];
              java.io.Reader reader = clob.getCharacterStream();
              int offset = 0;
              int nn = 0;
              do {
                nn = reader.read(array, offset, length - offset);
                if (nn > 0) {
                  offset += nn;
                }
              } while (nn != -1 && offset < length);
              sqlQuery.setText(jj, String.valueOf(array));
            } catch (java.sql.SQLException sqlex) {
              Ecad2007.trace(sqlex);
              throw new HibernateException(sqlex);
            } catch (java.io.IOException ioex) {
              Ecad2007.trace(ioex);
              throw new HibernateException(ioex);
            }
          } else if (row[jj] == null) {
            sqlQuery.setParameter(jj, null, StringType.INSTANCE);
          }

        }// end for jj
        for (int jj = row.length; jj < dim; ++jj) {
          sqlQuery.setParameter(jj, null, StringType.INSTANCE);
        }
        // The inserted counts add up across all rows. Everything commits together, so a failure on
        // any row rolls back every row.
        i_res += sqlQuery.executeUpdate();
      }//end for ii

      tx.commit();

    } catch (RuntimeException rex) {

      // Unlike the other methods, this one doesn't rethrow. It reports failure through the return
      // value.
      i_res = 0;
      Globals.println(10000, rex.getMessage());

      if (tx != null && tx.isActive()) {
        b_res = false;
        try {
          // Second try catch as the rollback could fail as well
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("Error rolling back transaction");
        }
        Ecad2007.trace(rex);
      }// end if
    } finally {
      if (opened != null) opened.close();
    }// end finally

    // i_res is reset on failure, so this returns true only when the rows were committed.
    if (i_res > 0) {
      b_res = true;
    }//end if

    return b_res;
  }//end insertIntoTable

  // check if a tuple is in the table
  @Override
  public boolean isInMaterialTable(M4_Fab m4_fab) {
    boolean res = false;


    Transaction tx = null;
    Session session = sessionFactory.getCurrentSession(), opened = null;
    try {
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        session = opened = sessionFactory.openSession();
        tx = session.beginTransaction();
      }

      Criteria criteria = session.createCriteria(M4_Fab.class);

      addEqCriteria(criteria, "nom_al", m4_fab.getNom_al());
      addEqCriteria(criteria, "nom_fr", m4_fab.getNom_fr());
      addEqCriteria(criteria, "nom_it", m4_fab.getNom_it());
      addEqCriteria(criteria, "nom_en", m4_fab.getNom_en());
      criteria.add(Restrictions.eq("gg", m4_fab.getGg()));
      criteria.add(Restrictions.eq("alpha", m4_fab.getAlpha()));
      criteria.add(Restrictions.eq("lamda", m4_fab.getLamda()));
      criteria.add(Restrictions.eq("cc", m4_fab.getCc()));
      criteria.add(Restrictions.eq("rho", m4_fab.getRho()));
      criteria.add(Restrictions.eq("vmin", m4_fab.getVmin()));
      criteria.add(Restrictions.eq("vmax", m4_fab.getVmax()));
      criteria.add(Restrictions.eq("h2o", m4_fab.getH2o()));
      criteria.add(Restrictions.eq("por", m4_fab.getPor()));
      criteria.add(Restrictions.eq("ep", m4_fab.getEp()));
      criteria.add(Restrictions.eq("nre", m4_fab.getNre()));
      criteria.add(Restrictions.eq("co2", m4_fab.getCo2()));
      criteria.add(Restrictions.eq("ubp", m4_fab.getUbp()));
      addEqCriteria(criteria, "src", m4_fab.getSrc());
      addEqCriteria(criteria, "srceco", m4_fab.getSrceco());
      addEqCriteria(criteria, "pattern", m4_fab.getPattern());
      criteria.add(Restrictions.eq("flags", m4_fab.getFlags()));

      // uniqueResult throws when several rows match. That is rethrown as an error rather than
      // reported as true.
      M4_Fab test = (M4_Fab) criteria.uniqueResult();
      tx.commit();

      if (test != null) {
        res = true;
      }//end if test
    } catch (RuntimeException rex) {

      Globals.println(10000, rex.getMessage());

      if (tx != null && tx.isActive()) {

        try {
          // Second try catch as the rollback could fail as well
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("Error rolling back transaction");
        }
        // throw again the first exception
        throw rex;
      }
    } finally {
      if (opened != null) opened.close();
    }// end finally

    return res;
  }// end isInMaterialTable

  /**
   * Adds an equality test only for non-blank values, so a blank or null field acts as a wildcard.
   * A non-blank value is compared untrimmed.
   */
  public void addEqCriteria(Criteria criteria, String cName, String value) {
    if (value != null && !value.trim().equals("")) {
      criteria.add(Restrictions.eq(cName, value));
    }
  }

  /**
   * sql must select every mapped column of M4_Fab, under the alias m4_fab, so the native query can
   * map the result to entities.
   */
  public List<M4_Fab> executeQuery(String sql) {

    List<M4_Fab> list = null;

    Transaction tx = null;
    Session session = sessionFactory.getCurrentSession(), opened = null;
    try {
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        session = opened = sessionFactory.openSession();
        tx = session.beginTransaction();
      }
      list = session.createSQLQuery(sql).addEntity("m4_fab", M4_Fab.class).list();
      tx.commit();

    } catch (RuntimeException rex) {
      Globals.println(10000, rex.getMessage());
      if (tx != null && tx.isActive()) {
        try {
          // Second try catch as the rollback could fail as well
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("Error rolling back transaction");
        }
        // throw again the first exception
        throw rex;
      }
    } finally {
      if (opened != null) opened.close();
    }// end finally

    return list;

  }// end executeQuery

  /**
   * Each name in scalar must be a column alias in sql. The list is typed as String, which holds
   * only for a single scalar. With two or more, Hibernate returns Object[] rows.
   */
  public List<String> executeQuery(String sql, String[] scalar) {

    List<String> list = null;

    Transaction tx = null;
    Session session = sessionFactory.getCurrentSession(), opened = null;
    try {
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        session = opened = sessionFactory.openSession();
        tx = session.beginTransaction();
      }

      SQLQuery sqlQuery = session.createSQLQuery(sql);
      for (int ii = 0; ii < scalar.length; ++ii) {
        sqlQuery.addScalar(scalar[ii], StringType.INSTANCE);
      }
      list = sqlQuery.list();
      tx.commit();
    } catch (RuntimeException rex) {
      Globals.println(10000, rex.getMessage());
      if (tx != null && tx.isActive()) {
        try {
          // Second try catch as the rollback could fail as well
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("Error rolling back transaction");
        }
        // throw again the first exception
        throw rex;
      }
    } finally {
      if (opened != null) opened.close();
    }// end finally

    return list;

  }// end executeQuery

  /**
   * Bulk HQL delete of all rows. It bypasses the session cache, so loaded M4_Fab objects are not
   * updated. On failure it returns 0 without rethrowing.
   */
  @Override
  public int deleteM4_Fab() {

    int deletedEntities = 0;

    Transaction tx = null;
    Session session = sessionFactory.getCurrentSession(), opened = null;

    try {
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        session = opened = sessionFactory.openSession();
        tx = session.beginTransaction();
      }//end catch

      String hqlUpdate
              = "delete M4_Fab m4_fab";
      deletedEntities = session.createQuery(hqlUpdate).executeUpdate();
      tx.commit();

    } catch (RuntimeException rex) {

      Globals.println(10000, rex.getMessage());

      if (tx != null && tx.isActive()) {
        try {
          // Second try catch as the rollback could fail as well
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("Error rolling back transaction");
        }
        Ecad2007.trace(rex);
      }// end if tx != null && tx.isActive()
    } finally {
      if (opened != null) opened.close();
    }// end finally

    return deletedEntities;

  }//end deleteM4_Fab

  /**
   * A null ref binds SQL NULL, and "ref = NULL" matches no row, so the result is 0.
   */
  public int deleteM4_Fab(String ref) {

    int deletedEntities = 0;

    Transaction tx = null;
    Session session = sessionFactory.getCurrentSession(), opened = null;
    try {
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        session = opened = sessionFactory.openSession();
        tx = session.beginTransaction();
      }//end catch

      String hqlUpdate
              = "delete M4_Fab m4_fab where m4_fab.ref=?";
      Query query = session.createQuery(hqlUpdate);
      query.setString(0, ref);
      deletedEntities = query.executeUpdate();
      tx.commit();

    } catch (RuntimeException rex) {

      Globals.println(10000, rex.getMessage());

      if (tx != null && tx.isActive()) {
        try {
          // Second try catch as the rollback could fail as well
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("Error rolling back transaction");
        }
        Ecad2007.trace(rex);
      }// end if tx != null && tx.isActive()
    } finally {
      if (opened != null) opened.close();
    }// end finally
    return deletedEntities;

  }//end deleteM4_Fab

  /**
   * Deletes by native SQL on the M4_FAB table, one statement per ref, all in one transaction.
   * On failure it returns 0, since none of the deletes were committed.
   */
  public int deleteM4_Fab(ArrayList<String> rows) {

    int deletedEntities = 0;
    Transaction tx = null;
    Session session = sessionFactory.getCurrentSession(), opened = null;
    try {
      try {
        tx = session.beginTransaction();
      } catch (RuntimeException rex) {
        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        session = opened = sessionFactory.openSession();
        tx = session.beginTransaction();
      }//end catch

      for (int ii = 0; ii < rows.size(); ++ii) {

        String sql = "delete from M4_FAB where REF=?";

        SQLQuery query = session.createSQLQuery(sql);
        query.setString(0, rows.get(ii));
        deletedEntities += query.executeUpdate();
      }//end for

      tx.commit();

    } catch (RuntimeException rex) {

      deletedEntities = 0;
      Globals.println(10000, rex.getMessage());

      if (tx != null && tx.isActive()) {
        try {
          // Second try catch as the rollback could fail as well
          tx.rollback();
        } catch (HibernateException hex) {
          Globals.println("Error rolling back transaction");
        }
        Ecad2007.trace(rex);
      }// end if tx != null && tx.isActive()
    } finally {
      if (opened != null) opened.close();
    }// end finally
    return deletedEntities;

  }//end deleteM4_Fab
}
