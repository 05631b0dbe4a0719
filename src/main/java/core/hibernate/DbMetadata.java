/*
 * Reads table names, column names and column types from the Derby catalog tables sys.systables and
 * sys.syscolumns through Hibernate native SQL for the database named by dbName. Each query method
 * takes the session from Ecad2007.getCurrentSession, begins a transaction, runs its queries and
 * then commits or closes depending on b_close. Column lookups first resolve the upper-cased table
 * name to its internal tableid and then query sys.syscolumns with it. listColumnInfo yields
 * java.sql.Types codes that sqlType2HibernateType turns into Hibernate Type instances, and the two
 * boolean tests are membership checks over listTables and listColumns. dbName must be set through
 * a constructor or setDbName before any query runs.
 */
package core.hibernate;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.type.BigIntegerType;
import org.hibernate.type.BinaryType;
import org.hibernate.type.CharArrayType;
import org.hibernate.type.DateType;
import org.hibernate.type.DoubleType;
import org.hibernate.type.FloatType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.ShortType;
import org.hibernate.type.StringType;
import org.hibernate.type.TextType;
import org.hibernate.type.Type;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DbMetadata {

static final Logger logger = LoggerFactory.getLogger(Ecad2007.class);

  /**
   * Factory used only when beginning a transaction on the current session fails; it is re-fetched
   * at that point and replaced.
   */
  SessionFactory sessionFactory;
  String dbName;
  /**
   * In listTables and listColumns this decides whether the transaction is committed; in
   * listColumnInfo the commit always happens and this decides whether the session is closed.
   */
  boolean b_close = true;

  /**
   * Leaves dbName and sessionFactory null, so setDbName must be called before any query method.
   */
  public DbMetadata() {
  }

  public DbMetadata(String dbName) {
    this.dbName = dbName;
    this.sessionFactory = selvelix.Ecad2007.getSession(dbName).getSessionFactory();
  }

  public DbMetadata(String dbName, boolean b_close) {
    this.sessionFactory = selvelix.Ecad2007.getSession(dbName).getSessionFactory();
    this.dbName = dbName;
    this.b_close = b_close;
  }

  /**
   * Refreshes the factory together with the name so the fallback session opened in the query
   * methods belongs to the same database.
   */
  public void setDbName(String dbName) {
    this.dbName = dbName;
    this.sessionFactory = selvelix.Ecad2007.getSession(dbName).getSessionFactory();
  }

  // les noms de table sont uppercase !
  public List<String> listTables() {
    List<String> list = new ArrayList<String>(20);
    Session session = Ecad2007.getCurrentSession(dbName);
    Transaction tx = null;
    try {
      // If the current session cannot begin a transaction, a new session is opened from a
      // re-fetched factory and the rest of the method runs on that session.
      try {
        tx = session.beginTransaction();
      }
      catch (RuntimeException rex) {
        sessionFactory = selvelix.Ecad2007.getSession(dbName).getSessionFactory();
        session = sessionFactory.openSession();        
        tx = session.beginTransaction();
      }

      // tabletype 'T' keeps only user tables, leaving out system tables and views.
      SQLQuery sqlQuery = session.createSQLQuery(
        "select tablename from sys.systables where tabletype='T'");
      list = (List<String>) sqlQuery.list();

      // When b_close is false the transaction stays open on the session for the caller.
      if (b_close)
        tx.commit();
    }
    catch (RuntimeException rex) {
      Globals.println(10000,rex.getMessage());
      if (tx != null && tx.isActive()) {
        try {
          tx.rollback();
        }
        catch (HibernateException hex) {
          Globals.println("Error rolling back transaction");
        }
        throw rex;
      }
    }
    return list;
  }

  // les colonnes sont uppercase
  public List<String> listColumns(String tableName) {
    List<String> list = new ArrayList<String>(20);
    Session session = Ecad2007.getCurrentSession(dbName);
    Transaction tx = null;
    String tableid = null;
    try {
      try {
        tx = session.beginTransaction();
      }
      catch (RuntimeException rex) {
        sessionFactory = selvelix.Ecad2007.getSession(dbName).getSessionFactory();
        session = sessionFactory.openSession();        
        tx = session.beginTransaction();
      }
      // Resolves the internal tableid first; a name that matches no table gives no result, tableid
      // stays null and the empty list is returned.
      SQLQuery sqlQuery = session.createSQLQuery(
        "select tableid from sys.systables where tablename=:tablename");
      sqlQuery.setParameter("tablename", tableName.toUpperCase());

      // Declaring the scalar as CharArrayType makes the id arrive as char[], which is copied into
      // a String; any other result leaves tableid null.
      sqlQuery.addScalar("TABLEID", CharArrayType.INSTANCE);
      Object object = sqlQuery.uniqueResult();
      if (object instanceof char[])
        tableid = String.copyValueOf( (char[])object);

      if (tableid == null)
        return list;

      // Ordering by COLUMNNUMBER returns the names in the table's declared column order.
      sqlQuery = session.createSQLQuery(
        "select columnname from sys.syscolumns where referenceid='" + tableid +
        "' order by COLUMNNUMBER");

      list = (List<String>) sqlQuery.list();
      if (b_close)
        tx.commit();
    }
    catch (RuntimeException rex) {
      Globals.println(10000,rex.getMessage());
      if (tx != null && tx.isActive()) {
        try {
          tx.rollback();
        }
        catch (HibernateException hex) {
          Globals.println("Error rolling back transaction");
        }
        throw rex;
      }
    }
    return list;
  }

  /**
   * Returns a map from column name to a java.sql.Types code, or an empty map when the table is
   * unknown or a query fails.
   */
  public Map<String, Integer> listColumnInfo(String tableName) {
    Map<String, Integer> map = new HashMap<String, Integer>(20);
    List<String> ctn = new ArrayList<String>(20); // types des colonnes
    List<String> cn = new ArrayList<String>(20); // noms des colonnes
    Session session = Ecad2007.getCurrentSession(dbName);
    Transaction tx = null;
    String tableid = null;
    try {
      try {
        tx = session.beginTransaction();
      }
      catch (RuntimeException rex) {
        sessionFactory = selvelix.Ecad2007.getSession(dbName).getSessionFactory();
        session = sessionFactory.openSession();
        tx = session.beginTransaction();
      }
      SQLQuery sqlQuery = session.createSQLQuery(
        "select tableid from sys.systables where tablename=:tablename");
      sqlQuery.setParameter("tablename", tableName.toUpperCase());

      sqlQuery.addScalar("TABLEID", CharArrayType.INSTANCE);
      Object object = sqlQuery.uniqueResult();
      if (object instanceof char[])
        tableid = String.copyValueOf( (char[])object);

      if (tableid == null)
        return map;

      // Names and type strings come from two separate queries, both ordered by COLUMNNUMBER, so
      // index ii in cn and ctn refers to the same column.
      sqlQuery = session.createSQLQuery(
        "select columnname from sys.syscolumns where referenceid='" + tableid + "' order by COLUMNNUMBER");
      sqlQuery.addScalar("COLUMNNAME", StringType.INSTANCE);
      cn = (List<String>) sqlQuery.list(); // liste noms de colonnes
      sqlQuery = session.createSQLQuery(
          "select columndatatype  from sys.syscolumns where referenceid='" + tableid +
          "' order by COLUMNNUMBER");
      sqlQuery.addScalar("COLUMNDATATYPE", StringType.INSTANCE);
      ctn = (List<String>) sqlQuery.list(); // type des colonnes
      tx.commit();
    if (b_close)
        Ecad2007.closeSession(dbName);
    }
    catch (RuntimeException rex) {
      Globals.println(10000, rex.getMessage());
      if (tx != null && tx.isActive()) {
        try {
          tx.rollback();
        }
        catch (HibernateException hex) {
          Globals.println("Error rolling back transaction");
        }
        // The exception is traced instead of rethrown; a failure before the lists are filled
        // leaves both empty, so dim is 0 and an empty map is returned.
        Ecad2007.trace(rex);
      }
    }
    if (cn == null) return map;
    int dim = cn.size();
    // Lists of different length cannot be paired by index, so no entries are produced.
    if (dim != ctn.size()) return map;
    Integer i_type;

    // conversion du nom de type Derby en code java.sql.Types
    for (int ii = 0; ii < dim; ii++){
      String type = ctn.get(ii);
      i_type = null;
      // startsWith lets type strings carrying a size or precision match, e.g. "VARCHAR(40)" gives
      // Types.VARCHAR; VARCHAR is still found because it does not start with "CHAR".
      if (type.startsWith("SMALLINT")) i_type = Types.SMALLINT;
      else if (type.startsWith("INTEGER")) i_type = Types.INTEGER;
      else if (type.startsWith("BIGINT")) i_type = Types.BIGINT;
      else if (type.startsWith("REAL")) i_type = Types.REAL;
      else if (type.startsWith("FLOAT")) i_type = Types.FLOAT;
      else if (type.startsWith("DOUBLE")) i_type = Types.DOUBLE;
      else if (type.startsWith("DECIMAL")) i_type = Types.DECIMAL;
      else if (type.startsWith("CHAR")) i_type = Types.CHAR;
      else if (type.startsWith("VARCHAR")) i_type = Types.VARCHAR;
      else if (type.startsWith("DATE")) i_type = Types.DATE;
      else if (type.startsWith("BLOB")) i_type = Types.BLOB;
      else if (type.startsWith("CLOB")) i_type = Types.CLOB;
      // A type matching none of the prefixes, such as TIMESTAMP, is stored with a null value.
      map.put(cn.get(ii),i_type);
    }
    return map;
  }

  /**
   * listColumns upper-cases only the table name; the column is compared as given, so "nom" does
   * not match a stored "NOM".
   */
  public boolean isColumnInTable(String table, String column) {
    return listColumns(table).contains(column);
  }

  public boolean isTableInDb(String table) {
    // The catalog holds upper-case names, so the argument is upper-cased before the lookup.
    if (table == null)  return false;
    return listTables().contains(table.toUpperCase());
  }

  /**
   * sqlType2HibernateType.
   *
   * @return Type
   */
  public Type sqlType2HibernateType(int sqlType) {
    // Accepts the codes produced by listColumnInfo; REAL and FLOAT both give FloatType, DECIMAL
    // gives DoubleType and BIGINT gives BigIntegerType, while any unlisted code returns null.
    Type type = null;
    if (sqlType == Types.SMALLINT)      type = ShortType.INSTANCE;
    else if (sqlType == Types.INTEGER) type = IntegerType.INSTANCE;
    else if(sqlType == Types.BIGINT) type = BigIntegerType.INSTANCE;
    else if (sqlType == Types.REAL) type = FloatType.INSTANCE;
    else if (sqlType == Types.FLOAT) type = FloatType.INSTANCE;
    else if (sqlType == Types.DOUBLE) type = DoubleType.INSTANCE;
    else if (sqlType == Types.DECIMAL) type = DoubleType.INSTANCE;
    else if (sqlType == Types.CHAR) type = StringType.INSTANCE;
    else if (sqlType == Types.VARCHAR) type = StringType.INSTANCE;
    else if (sqlType == Types.DATE) type = DateType.INSTANCE;
    else if (sqlType == Types.BLOB) type = BinaryType.INSTANCE;
    else if (sqlType == Types.CLOB) type = TextType.INSTANCE;
    return type;
  }

}
