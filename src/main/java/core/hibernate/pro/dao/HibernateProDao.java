/*
 * Reads and writes Pro entities through Hibernate, and copies raw rows into a named table with
 * native SQL. Each data method first asks the factory for its current-context session and, when
 * that service is missing, opens a session of its own. It then begins a transaction, retrying once
 * on a freshly opened session if begin throws, runs one query or save, and commits. On a runtime
 * failure it rolls back an active transaction and logs; the entity methods rethrow (update and
 * insert only while the transaction is active), while insertIntoTable reports false. Only a
 * session the method opened itself is closed, and the shared sessionFactory field may be replaced
 * by any fallback path.
 */
package core.hibernate.pro.dao;

import core.hibernate.pro.ProDao;
import core.hibernate.pro.db.Pro;

import selvelix.Ecad2007;
import selvelix.Globals;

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

public class HibernateProDao implements ProDao 
{
    /**
     * Factory that every method draws sessions from. The constructors set it, and it is fetched
     * again from Ecad2007.getSession(dbName) whenever no current session is available or a
     * transaction cannot begin, so it is not fixed after construction.
     */
    SessionFactory sessionFactory;
    
    /**
     * Key passed to Ecad2007.getSession on each factory lookup.
     */
    final String dbName = Globals.PROJECT_NAME;
    
    boolean b_close = true;

    //=======================================================
    //public HibernateProDao
    //=======================================================
    public HibernateProDao() 
    {
        // The factory is resolved when the object is built, so a null from
        // Ecad2007.getSession(dbName) makes construction throw NullPointerException.
        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
    }
    
    //=======================================================
    //public HibernateProDao
    //=======================================================
    public HibernateProDao(boolean b_close)
    {
        this.b_close = b_close;
        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
    }

    //=======================================================
    //public String[] getColumnNames
    //=======================================================
    @Override
    public String[] getColumnNames()
    {
        // Stays null when the metadata reports no property names, so callers must handle a null
        // result as well as an array.
        String[] columnNames = null;
        
        int ii;
        
        // Metadata is looked up by the entity's class name. The cast that follows requires Pro to
        // be mapped by a SingleTableEntityPersister; any other persister class throws
        // ClassCastException.
        ClassMetadata cmd = sessionFactory.getClassMetadata(Pro.class.getName());
        SingleTableEntityPersister persister = (SingleTableEntityPersister)cmd;
        
        String[] names = cmd.getPropertyNames();
        
        if (names != null)
        {
            int dim = names.length;
            columnNames = new String[dim];
            
            for (ii = 0; ii < dim; ii++)
            {
                // Index ii walks property positions, so the result lines up one-to-one with
                // getPropertyNames(). Only the first column of each property is kept and double
                // quotes are stripped, so a quoted column "REF" comes back as REF.
                columnNames[ii] = persister.getPropertyColumnNames(ii)[0].replaceAll("\"", "");
            }
        }
        
        return columnNames;
    }

    //=======================================================
    //public List<Pro> getProList
    //=======================================================
    @Override
    public List<Pro> getProList() 
    {
        // Stays null until the query runs; any failure is rethrown, so a caller never receives a
        // null list from a failed query.
        List<Pro> list = null;
        
        Transaction tx = null;

        Session session = null;
            
        
        // Holds the session taken from getCurrentSession so the finally block can tell it apart
        // from one opened here. It stays null when the fallback opens a session, and then that
        // session is closed at the end.
        Session bound = null;
        
        try
        {
            // A context-managed session is preferred, because its life belongs to the surrounding
            // context and this method must not close it.
            session = sessionFactory.getCurrentSession();
            bound = session;
        }
        catch(UnknownServiceException usex) 
        {
            Globals.println("HibernateProDao.getProList usex: " + usex);
            // When no current-session service is configured, the field is pointed at the project
            // factory and a new session is opened from it.
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            
            session = sessionFactory.openSession();
        }
        
        try
        {       
            try
            {
                // If begin throws, one retry is made on a new session opened from a re-fetched
                // factory. A second failure goes to the outer catch. The retry session never
                // equals bound, so the finally block closes it.
                tx = session.beginTransaction();
            }        
            catch(RuntimeException rex)
            {
                //failed to connect to the database, or another database error.
                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                session = sessionFactory.openSession();
                tx = session.beginTransaction();
            }
            
            // HQL over the Pro entity, sorted ascending by its ref property; the list is read
            // before the commit so the query runs inside the transaction.
            list = session.createQuery("from Pro as pro order by ref").list();
        
            tx.commit();
        }
        catch(RuntimeException rex)
        {
            Globals.println(10000, rex.getMessage());
            
            // An active transaction is rolled back first. The exception is then rethrown.
            if (tx != null && tx.isActive() )
            {
                try
                {
                    // A rollback failure is only logged, so it cannot replace the original
                    // exception that is rethrown below.
                    tx.rollback();
                }
                catch(HibernateException hex)
                {
                    Globals.println("Error rolling back transaction");
                }
            }

            // throw again the first exception
            throw rex;
        }
        
        finally
        {
            // A session opened here rather than taken from the current context is closed here.
            if (session != null && session != bound && session.isOpen())
            {
                session.close();
            }
        }
        
        // This is the list Hibernate returned, which may be empty.
        return list;
    }

    //=======================================================
    //public Pro getPro
    //=======================================================
    @Override
    public Pro getPro(int id_b) 
    {
        // Remains null when no row matches, which is how the caller sees that the id was not
        // found.
        Pro pro = null;       
        
        Transaction tx = null;

        Session session = null;
            
        
        Session bound = null;
        
        try
        {
            session = sessionFactory.getCurrentSession();
            bound = session;
        }
        catch(UnknownServiceException usex) 
        {
            Globals.println("HibernateProDao.getPro(id_b) usex: " + usex);
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            
            session = sessionFactory.openSession();
        }
        
        try
        {
            try
            {
                tx = session.beginTransaction();
            }        
            catch(RuntimeException rex)
            {
                //failed to connect to the database, or another database error.
                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                session = sessionFactory.openSession();
                tx = session.beginTransaction();
            }
            
            // Positional ? parameter filtering on the id_b property; it is bound at index 0 on the
            // next statement.
            Query query = session.createQuery("from Pro as pro where id_b=?");

            // The int is narrowed to short before binding, so ids outside -32768..32767 wrap
            // around; for example 32768 is bound as -32768.
            query.setShort(0, (short)id_b);
            
            List<Pro> list = query.list();
            
            // Only the first matching row is returned. The query has no ordering, so if several
            // rows share id_b the choice follows the order in which the database returns them.
            if (list != null && !list.isEmpty())
            {
                pro = list.get(0);
            }

            tx.commit();            
        }
        catch(RuntimeException rex)
        {
            Globals.println(10000, rex.getMessage());
            
            if (tx != null && tx.isActive() )
            {
                try
                {
                    tx.rollback();
                }
                catch(HibernateException hex)
                {
                    Globals.println("Error rolling back transaction");
                }
            }

            // throw again the first exception
            throw rex;
        }
                
        finally
        {
            if (session != null && session != bound && session.isOpen())
            {
                session.close();
            }
        }
        
        return pro;
    }

    //=======================================================
    //public int updatePro(Pro pro)
    //=======================================================
    @Override
    public int updatePro(Pro pro) 
    {
        // Starts at 1, so a null argument returns 1 without touching the database. It drops to 0
        // only in the catch block.
        int updatedEntities = 1;
                
        if (pro == null) return updatedEntities;
        
        Session bound = null;
        
        Transaction tx = null;

        Session session = null;
            
        
        try
        {
            session = sessionFactory.getCurrentSession();
            bound = session;
        }
        catch(UnknownServiceException usex) 
        {
            Globals.println("HibernateProDao.updatePro(pro) usex: " + usex);
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            
            session = sessionFactory.openSession();
        }
        
        try
        {
            try
            {
                tx = session.beginTransaction();
            }        
            catch(RuntimeException rex)
            {
                //failed to connect to the database, or another database error.
                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                session = sessionFactory.openSession();
                tx = session.beginTransaction();
            }
            
            // saveOrUpdate decides from the object's identifier state whether to insert a new Pro
            // or update an existing one.
            session.saveOrUpdate(pro);
            
            tx.commit();
        }
        catch(RuntimeException rex)
        {
            // The 0 reaches the caller only when the failure is not rethrown, that is when tx is
            // null or no longer active. Otherwise the exception leaves the method after the
            // rollback.
            updatedEntities = 0;
            Globals.println(10000, rex.getMessage());
            
            if (tx != null && tx.isActive() )
            {
                try
                {
                    tx.rollback();
                }
                catch(HibernateException hex)
                {
                    Globals.println("Error rolling back transaction");
                }

              // throw again the first exception
             throw rex;  
            }
        }
        
        finally
        {
            if (session != null && session != bound && session.isOpen())
            {
                session.close();
            }
        }
        
        return updatedEntities;
    }

    //=======================================================
    //public int insertPro(Pro pro)
    //=======================================================
    @Override
    public int insertPro(Pro pro) 
    {
        // Same convention as updatePro: 1 means success or a null argument, and 0 is returned only
        // for a failure that is not rethrown.
        int insertedEntities = 1;
                
        if (pro == null) return insertedEntities;
        
        Session bound = null;
        
        Transaction tx = null;

        Session session = null;
            
        
        try
        {
            session = sessionFactory.getCurrentSession();
            bound = session;
        }
        catch(UnknownServiceException usex) 
        {
            Globals.println("HibernateProDao.insertPro(pro) usex: " + usex);
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            
            session = sessionFactory.openSession();
        }
        
        try
        {
            try
            {
                tx = session.beginTransaction();
            }        
            catch(RuntimeException rex)
            {
                //failed to connect to the database, or another database error.
                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                session = sessionFactory.openSession();
                tx = session.beginTransaction();
            }
            
            // save treats the object as new and always schedules an insert, whereas updatePro's
            // saveOrUpdate chooses between insert and update.
            session.save(pro);
            
            tx.commit();
        }
        catch(RuntimeException rex)
        {
            // As in updatePro, this 0 is returned only when there was no active transaction to
            // roll back; otherwise the exception propagates.
            insertedEntities = 0;
            Globals.println(10000, rex.getMessage());
            
            if (tx != null && tx.isActive() )
            {
                try
                {
                    tx.rollback();
                }
                catch(HibernateException hex)
                {
                    Globals.println("Error rolling back transaction");
                }

              // throw again the first exception
             throw rex;  
            }
        }
        
        finally
        {
            if (session != null && session != bound && session.isOpen())
            {
                session.close();
            }
        }
        
        return insertedEntities;
    }

    //=======================================================
    //public boolean insertIntoTable(String table, 
    //                               String[] columns, 
    //                               Vector<Object[]> rows)
    //=======================================================
    @Override
    public boolean insertIntoTable(String table, String[] columns, Vector<Object[]> rows) 
    {
        // b_res is the returned flag. i_res sums the executeUpdate counts and decides b_res after
        // the finally block.
        boolean b_res = false;
        
        int i_res = 0;
        
        Transaction tx = null;

        Session session = null;
            
        
        Session bound = null;
        
        try
        {
            session = sessionFactory.getCurrentSession();
            bound = session;
        }
        catch(UnknownServiceException usex) 
        {
            Globals.println("HibernateProDao.insertIntoTable(table, columns, rows) usex: " + usex);
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            
            session = sessionFactory.openSession();
        }
        
        // rows must not be null. An empty Vector returns false before any transaction is begun.
        int size = rows.size();
        
        if (size == 0) return false;
                
        try
        {
            try
            {
                tx = session.beginTransaction();
            }        
            catch(RuntimeException rex)
            {
                //failed to connect to the database, or another database error.
                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                session = sessionFactory.openSession();
                tx = session.beginTransaction();
            }
            
            //create query
            String sql = "INSERT INTO " + table + " (";
            // qm collects one ",?" for each column after the first, and the leading "?" is added
            // below, so the placeholder count equals columns.length. For columns {A,B,C} the loop
            // adds "A,B," and ",?,?", and the tail completes INSERT INTO t (A,B,C) VALUES(?,?,?).
            String qm = "";
            // columns must hold at least one name. With an empty array, columns[dim - 1] throws
            // ArrayIndexOutOfBoundsException inside the try, and the method returns false.
            int dim = columns.length;
            Object[] row = null;
            
            //first set the statement
            
            for (int ii = 0; ii < dim - 1; ii++)
            {
                sql += columns[ii] + ",";   
   
                qm += ",?";
            }
        
            // Table and column names are joined into the SQL text exactly as given, so they must
            // already be valid identifiers for the target database; only the values are passed as
            // parameters.
            sql += columns[dim - 1] + ") VALUES(?" + qm + ")";
            
            // One native query object is reused for every row. Each pass rebinds the 0-based
            // positions and then calls executeUpdate.
            SQLQuery sqlQuery = session.createSQLQuery(sql);
            
            //second set the values
            for (int ii = 0; ii < size; ii++)
            {
                // Each row's values are positional and must line up with the order of columns.
                row = rows.get(ii);
                                
                // Parameters are bound by each value's Java type, not by the column type. A value
                // of any type not listed is bound with the type Hibernate guesses for it; any
                // position past row.length is left unbound.
                for (int jj = 0; jj < row.length; jj++)
                {
                    if (row[jj] instanceof Short)
                    {
                        sqlQuery.setShort(jj, ((Short)row[jj]).shortValue());
                    }
                    else
                    if (row[jj] instanceof Integer)
                    {
                        sqlQuery.setInteger(jj, ((Integer)row[jj]).intValue());
                    }
                    else
                    if (row[jj] instanceof java.math.BigInteger)
                    {
                        sqlQuery.setBigInteger(jj, (java.math.BigInteger)row[jj]);
                    }
                    else
                    if (row[jj] instanceof Long)
                    {
                        sqlQuery.setLong(jj, ((Long)row[jj]).longValue());
                    }
                    else
                    if (row[jj] instanceof Double)
                    {
                        sqlQuery.setDouble(jj, Globals.getDoubleValue(row[jj]));
                    }
                    else
                    if (row[jj] instanceof java.math.BigDecimal)
                    {
                        sqlQuery.setBigDecimal(jj, (java.math.BigDecimal)row[jj]);
                    }
                    else
                    if (row[jj] instanceof Float)
                    {
                        sqlQuery.setFloat(jj, ((Float)row[jj]).floatValue());
                    } 
                    else
                    if (row[jj] instanceof String)
                    {
                        String tmp = (String)row[jj];
                        
                        if (tmp != null)
                        {
                            // Strings are trimmed before binding, so "  AB " is stored as "AB" and
                            // an all-space value as an empty string.
                            tmp = tmp.trim();
                        }
                        else
                        {
                            tmp = "";
                        }
                        
                        sqlQuery.setString(jj, tmp);
                    } 
                    else
                    if (row[jj] instanceof java.sql.Date)
                    {
                        // Only java.sql.Date matches here; a java.util.Date or a Timestamp falls
                        // through to the generic setParameter at the end.
                        sqlQuery.setDate(jj, (java.sql.Date)row[jj]);
                    }
                    else
                    if (row[jj] instanceof byte[])
                    {
                        sqlQuery.setBinary(jj, (byte[])row[jj]);
                    }
                    else
                    if (row[jj] instanceof java.sql.Blob)
                    {
                        java.sql.Blob blob = (java.sql.Blob)row[jj];
                        
                        try
                        {
                            java.io.InputStream is = blob.getBinaryStream();
                            
                            // The blob is copied into memory in full. Its long length is narrowed
                            // to int, so the blob's size must fit in an int.
                            int length = (int)blob.length();
                            
                            byte[] bb = new byte[length];
                            
                            int offset = 0;
                            
                            int nn = 0;

                            do
                            {
                                // read may return fewer bytes than asked, so offset advances by
                                // each count. A return of 0 repeats the loop and -1 ends it; a
                                // 10-byte blob read as 6 and then 4 ends with offset 10.
                                nn = is.read(bb, offset, length - offset);

                                if (nn > 0)
                                {
                                    offset += nn;
                                }
                            }
                            while (nn != -1 && offset < length);

                            // If the stream ends early, the rest of bb stays zero-filled and is
                            // bound as it is.
                            sqlQuery.setBinary(jj, bb);
                        }
                        catch (java.sql.SQLException sqlex)
                        {
                            // A blob read failure fails the insert, so no stale value is bound.
                            Ecad2007.trace(sqlex);
                            throw new HibernateException(sqlex);
                        }
                        catch (java.io.IOException ioex)
                        {
                            Ecad2007.trace(ioex);
                            throw new HibernateException(ioex);
                        }
                    }
                    else 
                    if (row[jj] instanceof java.sql.Clob)
                    {
                        java.sql.Clob clob = (java.sql.Clob)row[jj];
                        
                        try
                        {
                            // A clob is read the same way into a char array and bound as text, and
                            // its length must likewise fit in an int.
                            int length = (int)clob.length();
                            
                            char[] array = new char[length];
                            
                            java.io.Reader reader = clob.getCharacterStream();

                            int offset = 0;
                            
                            int nn = 0;

                            do
                            {
                                nn = reader.read(array, offset, length - offset);

                                if (nn > 0)
                                {
                                    offset += nn;
                                }
                            }
                            while (nn != -1 && offset < length);

                            sqlQuery.setText(jj, String.valueOf(array));
                        }
                        catch (java.sql.SQLException sqlex)
                        {
                            Ecad2007.trace(sqlex);
                            throw new HibernateException(sqlex);
                        }
                        catch (java.io.IOException ioex)
                        {
                            Ecad2007.trace(ioex);
                            throw new HibernateException(ioex);
                        }
                    }
                    else
                    if (row[jj] == null)
                    {
                        // A null value is bound as text-typed SQL NULL, whatever the column type.
                        sqlQuery.setParameter(jj, null, StringType.INSTANCE);
                    }
                    else
                    {
                        sqlQuery.setParameter(jj, row[jj]);
                    }
                }
            
                // i_res counts rows inserted so far. Inserts that ran before a failure are rolled
                // back with the transaction, and the count is then cleared.
                i_res += sqlQuery.executeUpdate();
            }
            
            tx.commit();
        }
        catch(RuntimeException rex)
        {
            // Unlike the entity methods, this failure is not rethrown. The count is cleared and
            // the caller sees only false.
            i_res = 0;
            Globals.println(10000, rex.getMessage());
            
            if (tx != null && tx.isActive() )
            {
                b_res = false;
                
                try
                {
                    tx.rollback();
                }
                catch(HibernateException hex)
                {
                    Globals.println("Error rolling back transaction");
                }

                // The full stack trace is recorded only on the branch where a rollback was
                // attempted.
                Ecad2007.trace(rex);
            }
        }
        
        finally
        {
            if (session != null && session != bound && session.isOpen())
            {
                session.close();
            }
        }
        
        // The result is true only when rows were counted and no failure cleared the count.
        if (i_res > 0)
        {
            b_res = true;
        }
        
        return b_res;
    }

    //=======================================================
    //public int deletePro()
    //=======================================================
    @Override
    public int deletePro() 
    {
        // Holds the row count that the bulk delete reports.
        int deletedEntities = 0;
        
        Session bound = null;
                
        Transaction tx = null;

        Session session = null;
            
        
        try
        {
            session = sessionFactory.getCurrentSession();
            bound = session;
        }
        catch(UnknownServiceException usex) 
        {
            Globals.println("HibernateProDao.deletePro usex: " + usex);
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            
            session = sessionFactory.openSession();
        }
        
        try
        {
            try
            {
                tx = session.beginTransaction();
            }        
            catch(RuntimeException rex)
            {
                //failed to connect to the database, or another database error.
                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                session = sessionFactory.openSession();
                tx = session.beginTransaction();
            }
            
            // Bulk HQL delete with no where clause. It removes every Pro row as one statement in
            // the database instead of loading and deleting each entity.
            String hqlUpdate = "delete Pro pro";
            
            // executeUpdate returns the number of affected rows, which is 0 for an empty table.
            deletedEntities = session.createQuery(hqlUpdate).executeUpdate();
            
            tx.commit();
        }
        catch(RuntimeException rex)
        {
            Globals.println(10000, rex.getMessage());
            
            if (tx != null && tx.isActive() )
            {
                try
                {
                    tx.rollback();
                }
                catch(HibernateException hex)
                {
                    Globals.println("Error rolling back transaction");
                }
            }

            // throw again the first exception
            throw rex;
        }
        
        finally
        {
            if (session != null && session != bound && session.isOpen())
            {
                session.close();
            }
        }
        
        // Reached only after a successful commit, because a failure is rethrown above.
        return deletedEntities;
    }
}
