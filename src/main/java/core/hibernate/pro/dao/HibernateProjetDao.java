/*
 * Copies raw rows into a named table and empties a table through native SQL, without using any
 * entity mapping. The four-argument insertIntoTable reads each column's SQL type through
 * DbMetadata and binds every value by that type. For most numeric, text and date columns it puts a
 * default in place of a null. It then runs one INSERT per row inside a single transaction.
 * deleteTable opens and closes its own session each time, and both methods catch runtime failures
 * in their statement work and return false instead of rethrowing.
 */
package core.hibernate.pro.dao;

import core.hibernate.DbMetadata;
import core.hibernate.pro.ProjetDao;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.sql.Types;
import java.util.Map;
import java.util.Vector;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.service.UnknownServiceException;
import org.hibernate.type.StandardBasicTypes;

public class HibernateProjetDao implements ProjetDao 
{
    /**
     * Factory used by deleteTable and by the begin-retry path of insertIntoTable; both may replace
     * it.
     */
    SessionFactory sessionFactory;
    
    final String dbName = Globals.PROJECT_NAME;
    
    boolean b_close = true;
    
    //=======================================================
    //public HibernateProjetDao
    //=======================================================
    public HibernateProjetDao()
    {
        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
    }
    
    //=======================================================
    //public HibernateProjetDao
    //=======================================================
    public HibernateProjetDao(boolean b_close)
    {
        this.b_close = b_close;
        
        sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
    }
    
    //=======================================================
    //public boolean insertIntoTable(String table, 
    //                               String[] columns, 
    //                               Vector<Object[]> rows)
    //=======================================================
    @Override
    public boolean insertIntoTable(String table, String[] columns, Vector<Object[]> rows) 
    {
        // Passes a null schema, so the table name is used unqualified.
        return insertIntoTable(null, table, columns, rows);
    }
    
    //=======================================================
    //public boolean insertIntoTable(String schema, 
    //                               String table, 
    //                               String[] columns, 
    //                               Vector<Object[]> rows)
    //=======================================================
    public boolean insertIntoTable(String schema, String table, String[] columns, Vector<Object[]> rows) 
    {
        boolean b_res = false;
        
        int i_res = 0;
        
        // Column types are fetched before the empty-row check, so even an empty batch queries the
        // metadata.
        DbMetadata dbMetadata = new DbMetadata(dbName, false);

        // Metadata is looked up by the bare table name, because the schema prefix is added only to
        // the SQL text below. map.get matches keys exactly, so the names in columns must be
        // spelled as DbMetadata returns them.
        Map<String, Integer> map = dbMetadata.listColumnInfo(table);
        
        // The session comes from Ecad2007.getCurrentSession and is not closed here. openedSession
        // is set only by the begin-retry path and is the only session the finally block closes.
        Session session = Ecad2007.getCurrentSession(dbName), openedSession = null;

        Transaction tx = null;
              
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
                session = openedSession = sessionFactory.openSession();
                tx = session.beginTransaction();
            }
            
            //create query
            if (schema != null)
            {
                // For example, schema S and table T give S.T in the INSERT.
                table = String.format("%s.%s", schema, table);
            }
            
            String sql = "INSERT INTO " + table + " (";
            String qm = "";
            int dim = columns.length;
            Object[] row = null;
            
            //first set the statement
            
            for (int ii = 0; ii < dim - 1; ii++)
            {
                sql += columns[ii] + ",";   
   
                qm += ",?";
            }
        
            // Built as in HibernateProDao.insertIntoTable; columns must not be empty, and for
            // {A,B} the text is INSERT INTO T (A,B) VALUES(?,?).
            sql += columns[dim - 1] + ") VALUES(?" + qm + ")";
            
            SQLQuery sqlQuery = session.createSQLQuery(sql);
            
            //second set the values
            for (int ii = 0; ii < size; ii++)
            {
                row = rows.get(ii);
                                
                // The loop runs over the columns, not over row.length, so every row needs at least
                // dim values or the index throws and the batch is rolled back. Binding follows the
                // column's java.sql.Types code, not the class of the value.
                for (int jj = 0; jj < dim; jj++)
                {
                    int sql_type = map.get(columns[jj]);
                    
                    if (sql_type == Types.SMALLINT)
                    {
                        if (row[jj] == null)
                        {
                            // Null numeric values are stored as zero, not as SQL NULL; a null in a
                            // SMALLINT column inserts 0.
                            sqlQuery.setShort(jj, (short)0);
                        }
                        else
                        {
                            // SMALLINT, INTEGER and DECIMAL values are cast to exactly Short,
                            // Integer and Double, so a value of any other class throws
                            // ClassCastException and the whole batch fails.
                            sqlQuery.setShort(jj, ((Short)row[jj]).shortValue());
                        }
                    }
                    else
                    if (sql_type == Types.INTEGER)
                    {
                        if (row[jj] == null)
                        {
                            sqlQuery.setInteger(jj, 0);
                        }
                        else
                        {
                            sqlQuery.setInteger(jj, ((Integer)row[jj]).intValue());
                        }
                    }
                    else
                    if (sql_type == Types.BIGINT)
                    {
                        if (row[jj] == null)
                        {
                            sqlQuery.setLong(jj, 0l);
                        }
                        else
                        {
                            sqlQuery.setLong(jj, Globals.getLongValue(row[jj]));
                        }
                    }
                    else
                    if (sql_type == Types.DOUBLE)
                    {
                        if (row[jj] == null)
                        {
                            sqlQuery.setDouble(jj, 0.0d);
                        }
                        else
                        {
                            sqlQuery.setDouble(jj, Globals.getDoubleValue(row[jj]));
                        }
                    }
                    else
                    if (sql_type == Types.DECIMAL)
                    {
                        if (row[jj] == null)
                        {
                            sqlQuery.setDouble(jj, 0.0d);
                        }
                        else
                        {
                            sqlQuery.setDouble(jj, (((Double)row[jj]).doubleValue()));
                        }
                    }
                    else
                    if (sql_type == Types.REAL)
                    {
                        if (row[jj] == null)
                        {
                            sqlQuery.setFloat(jj, 0.0f);
                        }
                        else
                        {
                            sqlQuery.setFloat(jj, Globals.getFloatValue(row[jj]));
                        }
                    }
                    else
                    if (sql_type == Types.FLOAT)
                    {
                        if (row[jj] == null)
                        {
                            sqlQuery.setFloat(jj, 0.0f);
                        }
                        else
                        {
                            sqlQuery.setFloat(jj, Globals.getFloatValue(row[jj]));
                        }
                    } 
                    else
                    if ((sql_type == Types.CHAR) || (sql_type == Types.VARCHAR))
                    {
                        // CHAR and VARCHAR values are cast to String and trimmed, and a null
                        // becomes the empty string rather than SQL NULL.
                        String tmp= (String)row[jj];
                        
                        if (tmp != null)
                        {
                            tmp = tmp.trim();
                        }
                        else
                        {
                            tmp = "";
                        }
                        
                        sqlQuery.setString(jj, tmp);
                    } 
                    else
                    if (sql_type == Types.DATE)
                    {
                        if (row[jj] == null)
                        {
                           // A null date inserts the current date taken from Ecad2007.getToday().
                           sqlQuery.setDate(jj, Ecad2007.getToday().getTime()); 
                        }
                        else
                        {
                            sqlQuery.setDate(jj, (java.sql.Date)row[jj]);
                        }
                    }
                    else
                    if (sql_type == Types.BINARY)
                    {
                        if (row[jj] == null)
                        {
                            sqlQuery.setBinary(jj, null);
                        }
                        else
                        {
                            sqlQuery.setBinary(jj, (byte[])row[jj]);
                        }
                    }
                    else
                    if (sql_type == Types.BLOB)
                    {
                        if (row[jj] == null)
                        {
                            // A null BLOB is bound as a typed NULL. A non-null value that is not a
                            // byte[] is stored as an empty byte array, so its content is not
                            // written.
                            sqlQuery.setParameter(jj, null, StandardBasicTypes.MATERIALIZED_BLOB);
                        }
                        else
                        {
                            if (row[jj] instanceof byte[])
                            {
                                sqlQuery.setBinary(jj, (byte[])row[jj]);
                            }
                            else
                            {
                                sqlQuery.setBinary(jj, new byte[0]);
                            }
                        }
                    }
                    else 
                    if (sql_type == Types.CLOB)
                    {
                        // CLOB values are read fully into a char array as in HibernateProDao; a
                        // null value throws NullPointerException at clob.length() and fails the
                        // batch.
                        java.sql.Clob clob = (java.sql.Clob)row[jj];
                        
                        try
                        {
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
                }
            
                // DbMetadata gives a null code for a column type it does not map, so the map.get
                // above throws and the whole table is rolled back; no parameter is left unbound.
                i_res += sqlQuery.executeUpdate();
            }
            
            tx.commit();
        }
        catch(RuntimeException rex)
        {
            // The failure is not rethrown. The caller sees only the boolean result, and the
            // rollback and trace happen only while the transaction is active.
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

                Ecad2007.trace(rex);
                
                i_res = 0;
            }
        }
        finally
        {
            // Only a session opened by the retry is closed; the current session from Ecad2007 is
            // left to its owner.
            if (openedSession != null)
            {
                openedSession.close();
            }
        }
        
        // Any counted insert gives true; a rolled-back batch counts none.
        if (i_res > 0)
        {
            b_res = true;
        }
        
        return b_res;
    }
    
    //=======================================================
    //public boolean deleteTable(String table)
    //=======================================================
    @Override
    public boolean deleteTable(String table) 
    {
        // The result is true only when the DELETE reports at least one row, so emptying a table
        // that is already empty returns false.
        boolean b_res = false;
        
        int i_res = 0;
        
        Transaction tx = null;

        Session session = null;
            
        try
        {
            // Opens a new session every time instead of using the current one, and the finally
            // block closes whichever session is in use at the end.
            session = sessionFactory.openSession();
        }
        catch(UnknownServiceException usex) 
        {
            Globals.println("HibernateProjetDao.deleteTable(table) usex: " + usex);
            // Unlike the other fallbacks in these files, this one closes the current factory
            // before fetching one again.
            sessionFactory.close();
            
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
            
            //create query
            String sql = "DELETE FROM " + table;
           
            // The table name is joined into the text unquoted and there is no WHERE clause, so
            // every row of the named table is removed.
            SQLQuery sqlQuery = session.createSQLQuery(sql);
            
            // Returns the affected row count; a table of 12 rows gives 12, which the check below
            // turns into true.
            i_res = sqlQuery.executeUpdate();
            
            tx.commit();
        }
        catch(RuntimeException rex)
        {
            // i_res stays 0 on this path, so false is returned whether or not the rollback
            // succeeds.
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

                Ecad2007.trace(rex);
            }
        }
        
        finally
        {
            if (session != null && session.isOpen())
            {
                session.close();
            }
        }
        
        if (i_res > 0)
        {
            b_res = true;
        }
        
        return b_res;
    }

    //=======================================================
    //public void setCloseBit(boolean b_close)
    //=======================================================
    public void setCloseBit(boolean b_close)
    {
        this.b_close = b_close;
    }
}
