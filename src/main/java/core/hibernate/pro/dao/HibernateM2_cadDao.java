/*
 * Reads and writes M2_cad rows through Hibernate. It uses the SessionFactory that
 * Ecad2007.getSession supplies for the Globals.PROJECT_NAME database. Each method that uses a
 * session first takes the factory's current session. If the session service is unknown, it closes
 * the factory, fetches a replacement and opens a private session that its finally block closes. It
 * then begins a transaction, retrying once on a freshly fetched factory, runs its query, and
 * commits. On a runtime failure it rolls back and rethrows only while the transaction is still
 * active; otherwise it logs and returns its default value.
 */
package core.hibernate.pro.dao;

import core.hibernate.pro.M2_cadDao;
import core.hibernate.pro.db.M2_cad;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.io.IOException;
import java.math.BigInteger;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.SingleTableEntityPersister;
import org.hibernate.service.UnknownServiceException;
import org.hibernate.type.StringType;

public class HibernateM2_cadDao implements M2_cadDao{
   /**
    * Shared by all methods and reassigned by their recovery branches, so calls made after a
    * recovery use the replacement factory.
    */
   SessionFactory sessionFactory;
   final String dbName = Globals.PROJECT_NAME;

   /**
    * The factory is dereferenced at once, so Ecad2007.getSession must already return a session for
    * the project database when this object is built.
    */
   public HibernateM2_cadDao() {
      sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
   }

   /**
    * Maps each entity property to its first column name, in property index order, or returns null
    * when the metadata reports no property names.
    */
   public String[] getColumnNames() {
      String[] columnNames = null;
      ClassMetadata cmd =
         sessionFactory.getClassMetadata(M2_cad.class.getName());

      SingleTableEntityPersister persister =
         (SingleTableEntityPersister)cmd;

      String[] names = cmd.getPropertyNames();
      if(names!=null){
         int dim = names.length;
         columnNames = new String[dim];
         for(int i=0; i<dim; i++){
            // Only the first column of a multi-column property is kept, and double quotes are
            // stripped, so a quoted column "\"ref\"" is returned as ref.
            columnNames[i] = persister.getPropertyColumnNames(i)[0].replaceAll("\"", "");
         }
      }

      return columnNames;
   }

   /**
    * Returns every M2_cad ordered by ref through HQL, or null when a failure occurs after the
    * transaction is no longer active.
    */
   public List<M2_cad> getM2_cadList() {
      List<M2_cad> list = null;
      Transaction tx = null;
      Session session = null;
      Session openedSession = null;
      try{
         session = sessionFactory.getCurrentSession();
      } catch (UnknownServiceException usex) {
         Globals.println("HibernateM2_cadDao.getM2_cadList usex: "+usex);
         sessionFactory.close();
         sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
         session = sessionFactory.openSession();
         openedSession = session;
      }

      try {
         try{
            tx = session.beginTransaction();
         } catch (RuntimeException rex) {
           sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
           session = sessionFactory.getCurrentSession();
           tx = session.beginTransaction();
         }

         list = session.createQuery("from M2_cad as m2_cad order by ref").list();
         tx.commit();
      } catch (RuntimeException rex) {
         Globals.println(10000, rex.getMessage());
         // Rethrowing only when tx is active means an exception that arrives before a transaction
         // exists, or after it has ended, is swallowed and the method returns null.
         if (tx != null && tx.isActive()) {
            try {
               tx.rollback();
            } catch (HibernateException hex) {
               Globals.println("Error rolling back transaction");
            }
            throw rex;
         }
      } finally {
         // Only this method checks isOpen before closing; the others close openedSession
         // unconditionally.
         if (openedSession != null && openedSession.isOpen()) openedSession.close();
      }
      return list;
   }

   /**
    * Runs caller-supplied native SQL and returns the raw result list under the M2_cad element
    * type. No entity mapping is added to the query, so the elements are whatever the native query
    * yields.
    */
   public List<M2_cad> getM2_cadList(String sql){
      List<M2_cad> list = null;
      Transaction tx = null;

      SQLQuery sqlQuery;

      Session session = null, openedSession = null;
      try{
         session = sessionFactory.getCurrentSession();
      } catch (UnknownServiceException usex) {
         sessionFactory.close();
         sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
         session = openedSession = sessionFactory.openSession();
      }

      try {
         try{
            tx = session.beginTransaction();
         } catch (RuntimeException rex) {
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            // Unlike the other methods, this retry opens a fresh session and records it in
            // openedSession, so the finally block closes it.
            session = openedSession = sessionFactory.openSession();
            tx = session.beginTransaction();
         }

         sqlQuery = session.createSQLQuery(sql);
         list = (List<M2_cad>)sqlQuery.list();
         tx.commit();
      } catch (RuntimeException rex) {
        Globals.println(10000, rex.getMessage());
        if (tx != null && tx.isActive()) {
           try {
              tx.rollback();
           } catch (HibernateException hex) {
              Globals.println("HibernateM2_cadDao.getM2_cadList: Error rolling back transaction");
           }
           throw rex;
        }
     } finally {
        if (openedSession != null) openedSession.close();
     }
     return list;
   }

   /**
    * Looks up one entity by ref. When none matches and rpr is true, it falls back to matching
    * provref. For example, ref "A1" with no ref match but a row whose provref is "A1" returns that
    * row.
    */
   public M2_cad getM2_cad(String ref, boolean rpr) {
      M2_cad m2_cad = null;
      Transaction tx = null;
      Session session = null, openedSession = null;
      try{
         session = sessionFactory.getCurrentSession();
      } catch (UnknownServiceException usex) {
        Globals.println("HibernateM2_cadDao.getM2_cad(ref, rpr) usex: "+usex);
         sessionFactory.close();
         sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
         session = openedSession = sessionFactory.openSession();
      }

      try {
         try{
            tx = session.beginTransaction();
         } catch (RuntimeException rex) {
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            session = sessionFactory.getCurrentSession();
            tx = session.beginTransaction();
         }

         Query query;
         query = session.createQuery("from M2_cad as m2_cad where ref=?");
         query.setString(0, ref);
         // uniqueResult returns null for no match and throws for more than one match. That
         // exception is a runtime failure that rolls back and rethrows.
         m2_cad = (M2_cad)  query.uniqueResult();

         // With rpr false a missing ref yields null without a second query.
         if(m2_cad==null&&rpr){
            query = session.createQuery("from M2_cad as m2_cad where provref=?");
            query.setString(0, ref);
            m2_cad = (M2_cad) query.uniqueResult();
         }

         tx.commit();
      } catch (RuntimeException rex) {
         Globals.println(10000, rex.getMessage());
         if (tx != null && tx.isActive()) {
            try {
               tx.rollback();
            } catch (HibernateException hex) {
               Globals.println("Error rolling back transaction");
            }
            throw rex;
         }
      } finally {
         if (openedSession != null) openedSession.close();
      }
      return m2_cad;
   }

   /**
    * Returns 1 on success and also for null input, which is skipped without touching the database.
    * It returns 0 only when a failure occurs while no transaction is active; an active transaction
    * is rolled back and the exception propagates.
    */
   public int updateM2_cad(M2_cad m2_cad) {
      int updatedEntities = 1;
      if(m2_cad==null) return updatedEntities;

      Transaction tx = null;
      Session session = null, openedSession = null;
      try{
         session = sessionFactory.getCurrentSession();
      } catch (UnknownServiceException usex) {
         Globals.println("HibernateM2_cadDao.getM2_cad(m2_cad) usex: "+usex);
         sessionFactory.close();
         sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
         session = openedSession = sessionFactory.openSession();
      }

      try {
         try{
            tx = session.beginTransaction();
         } catch (RuntimeException rex) {
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            session = sessionFactory.getCurrentSession();
            tx = session.beginTransaction();
         }

         // The entity name "M2_cad" is passed explicitly, so the update uses that mapping
         // regardless of the object's runtime class.
         session.update("M2_cad", m2_cad);
         tx.commit();
      } catch (RuntimeException rex) {
         // Zeroed before the rethrow decision; the caller sees 0 only when the exception is
         // swallowed.
         updatedEntities = 0;
         Globals.println(10000, rex.getMessage());
         if (tx != null && tx.isActive()) {
            try {
               tx.rollback();
            } catch (HibernateException hex) {
               Globals.println("Error rolling back transaction");
            }
            throw rex;
         }
      } finally {
         if (openedSession != null) openedSession.close();
      }
      return updatedEntities;
   }

   /**
    * Same result convention as updateM2_cad: 1 for success or null input, 0 only when a failure is
    * swallowed.
    */
   public int insertM2_cad(M2_cad m2_cad) {
      int insertedEntities = 1;
      if (m2_cad == null) return insertedEntities;

      Transaction tx = null;
      Session session = null, openedSession = null;
      try {
         session = sessionFactory.getCurrentSession();
      } catch (UnknownServiceException usex) {
         Globals.println("HibernateM2_cadDao.insertM2_cad(m2_cad) usex: " + usex);
         sessionFactory.close();
         sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
         session = openedSession = sessionFactory.openSession();
      }

      try {
         try {
            tx = session.beginTransaction();
         } catch (RuntimeException rex) {
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            session = sessionFactory.getCurrentSession();
            tx = session.beginTransaction();
         }

         session.save("M2_cad", m2_cad);
         tx.commit();
      } catch (RuntimeException rex) {
         insertedEntities = 0;
         Globals.println(10000, rex.getMessage());
         if (tx != null && tx.isActive()) {
            try {
               tx.rollback();
            } catch (HibernateException hex) {
               Globals.println("Error rolling back transaction");
            }
            throw rex;
         }
      } finally {
         if (openedSession != null) openedSession.close();
      }
      return insertedEntities;
   }

   /**
    * Inserts rows into an arbitrary table with one parameterised native INSERT, rebinding it for
    * each row inside a single transaction. It returns true when the summed update counts exceed
    * zero.
    */
   public boolean insertIntoTable(String table, String [] columns,
      Vector<Object[]> rows){
      boolean b_res = false;

      int i_res = 0;
      Transaction tx = null;
      Session session = null, openedSession = null;
      try {
         session = sessionFactory.getCurrentSession();
      } catch (UnknownServiceException usex) {
         Globals.println("HibernateM2_cadDao.insertIntoTable(table, columns, rows) usex: " + usex);
         sessionFactory.close();
         sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
         session = openedSession = sessionFactory.openSession();
      }

      int size = rows.size();
      // Checked after the session is obtained, so an empty vector still closes any session opened
      // by the recovery branch before returning false.
      if(size==0) { if (openedSession != null) openedSession.close(); return false; }
      try{
         try{
            tx = session.beginTransaction();
         } catch (RuntimeException rex) {
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            session = sessionFactory.getCurrentSession();
            tx = session.beginTransaction();
         }

         // Table and column names are concatenated verbatim, so they must be valid identifiers for
         // the target database.
         String sql = "INSERT INTO "+table+" (";
         String qm = "";
         int dim = columns.length;
         Object[] row = null;
         for (int i = 0; i < dim - 1; i++) {
            sql += (columns[i] + ",");
            qm += ",?";
         }
         // Example: columns {a,b,c} leave sql as "INSERT INTO T (a,b," and qm as ",?,?", giving
         // "INSERT INTO T (a,b,c) VALUES(?,?,?)". The columns array must hold at least one name,
         // since index dim-1 is read.
         sql += columns[dim - 1] + ") VALUES(?" + qm + ")";
         SQLQuery sqlQuery = session.createSQLQuery(sql);

         // The same SQLQuery object is reused for every row. Values bind by position j, so each
         // row's length and order must match the columns array.
         for (int i = 0; i < size; i++) {
            row = rows.get(i);

            for(int j=0; j<row.length; j++){
               if(row[j] instanceof Short){
                  sqlQuery.setShort(j, ((Short)row[j]).shortValue());
               } else if (row[j] instanceof Integer) {
                  sqlQuery.setInteger(j, ((Integer)row[j]).intValue());
               } else if (row[j] instanceof java.math.BigInteger) {
                  sqlQuery.setBigInteger(j, (BigInteger)row[j]);
               } else if(row[j] instanceof Long){
                  sqlQuery.setLong(j, ((Long)row[j]).longValue());
               } else if(row[j] instanceof Double) {
                  sqlQuery.setDouble(j, Globals.getDoubleValue(row[j]));
               } else if(row[j] instanceof java.math.BigDecimal) {
                  sqlQuery.setBigDecimal(j, (java.math.BigDecimal)row[j]);
               } else if(row[j] instanceof Float){
                  sqlQuery.setFloat(j, ((Float)row[j]).floatValue());
               } else if(row[j] instanceof String){
                  // String values are bound trimmed, so "  ab " is stored as "ab".
                  String tmp = (String)row[j];
                  if(tmp!=null) tmp = tmp.trim();
                  else tmp = "";
                  sqlQuery.setString(j, tmp);
               } else if(row[j] instanceof java.sql.Date){
                  sqlQuery.setDate(j, (java.sql.Date)row[j]);
               } else if(row[j] instanceof byte[]) {
                  sqlQuery.setBinary(j, (byte[])row[j]);
               } else if(row[j] instanceof java.sql.Blob) {
                  // The blob is copied fully into memory. Its length is narrowed to int, so
                  // content larger than Integer.MAX_VALUE bytes does not fit, and if the stream
                  // ends early the remaining bytes stay zero.
                  java.sql.Blob blob = (java.sql.Blob)row[j];
                  try {
                     java.io.InputStream is = blob.getBinaryStream();
                     int length = (int)blob.length();
                     byte[] bb = new byte[length];
                     int offset = 0, nn = 0;
                     // read until the buffer is full or the stream ends
                     do{
                       nn = is.read(bb, offset, length - offset);
                       if(nn > 0) offset += nn;
                     }while(nn != -1 && offset < length);
                     sqlQuery.setBinary(j, bb);
                  } catch (SQLException sqlex) {
                     Ecad2007.trace(sqlex);
                     throw new HibernateException(sqlex);
                  } catch (IOException ioex) {
                     Ecad2007.trace(ioex);
                     throw new HibernateException(ioex);
                  }
               } else if(row[j] instanceof java.sql.Clob){
                  // The clob is read into a char array sized by its reported length and bound as
                  // text; the same int narrowing and early-end behaviour as for blobs applies.
                  java.sql.Clob clob=(java.sql.Clob)row[j];

                  try {
                     int length = (int)clob.length();
                     char[] array = new char[length];
                     java.io.Reader reader = clob.getCharacterStream();
                     int offset=0, nn=0;
                     // read until the buffer is full or the stream ends
                     do{
                       nn = reader.read(array, offset, length-offset);
                       if(nn > 0) offset += nn;
                     }while(nn!=-1 && offset<length);
                     sqlQuery.setText(j, String.valueOf(array));
                   } catch (SQLException sqlex) {
                     Ecad2007.trace(sqlex);
                     throw new HibernateException(sqlex);
                   } catch (IOException ioex) {
                     Ecad2007.trace(ioex);
                     throw new HibernateException(ioex);
                   }
               } else if(row[j] instanceof Boolean){
                  sqlQuery.setBoolean(j, ((Boolean)row[j]).booleanValue());
               } else if(row[j] instanceof java.sql.Timestamp){
                  sqlQuery.setTimestamp(j, (java.sql.Timestamp)row[j]);
               } else if(row[j]==null){
                  // A null value is bound as a typed null using StringType, which gives the driver
                  // a type to send for the parameter.
                  sqlQuery.setParameter(j, null, StringType.INSTANCE);
               }
            }
            // Each executeUpdate returns the affected row count for one row's insert; the counts
            // are summed to decide the boolean result.
            i_res += sqlQuery.executeUpdate();
          }
          tx.commit();
       } catch (RuntimeException rex) {
          // Resetting the sum makes the method return false when the exception is swallowed
          // because the transaction is already inactive.
          i_res = 0;
          Globals.println(10000, rex.getMessage());
          if (tx != null && tx.isActive()) {
             b_res = false;
             try {
                tx.rollback();
             } catch (HibernateException hex) {
                Globals.println("Error rolling back transaction");
             }
             throw rex;
          }
       } finally {
          if (openedSession != null) openedSession.close();
       }
       // True when at least one inserted row was reported by the database.
       if (i_res > 0) b_res = true;
       return b_res;
    }

 /**
  * Deletes every M2_cad row with one bulk HQL statement and returns the count the database
  * reports, or 0 when a failure is swallowed.
  */
 public int deleteM2_cad() {
     int deletedEntities = 0;
     Transaction tx = null;
     Session session = null, openedSession = null;
     try {
        session = sessionFactory.getCurrentSession();
     } catch (UnknownServiceException usex) {
        Globals.println("HibernateM2_cadDao.deleteM2_cad usex: "+usex);
        sessionFactory.close();
        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        session = openedSession = sessionFactory.openSession();
     }

     try{
        try{
           tx = session.beginTransaction();
        } catch (RuntimeException rex) {
           sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
           session = sessionFactory.getCurrentSession();
           tx = session.beginTransaction();
        }

        String hqlUpdate = "delete M2_cad m2_cad";
        // A bulk HQL delete runs directly as a statement instead of loading and removing each
        // entity through the session.
        deletedEntities = session.createQuery( hqlUpdate ).executeUpdate();
        tx.commit();
     } catch (RuntimeException rex) {
        Globals.println(10000, rex.getMessage());
        if (tx != null && tx.isActive()) {
           try {
              tx.rollback();
           } catch (HibernateException hex) {
              Globals.println("Error rolling back transaction");
           }
           throw rex;
        }
     } finally {
        if (openedSession != null) openedSession.close();
     }
     return deletedEntities;
   }
}
