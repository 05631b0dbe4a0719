/*
 * Reads and writes rows of the tmp database through Hibernate native SQL. listFromTable builds a
 * SELECT from a column list, types each selected column from DbMetadata's column info, fills blank
 * column positions from caller defaults and turns Blob values into byte arrays through blob2bytes.
 * insertIntoTable builds one parameterised INSERT, binds each row's values by runtime type and
 * executes once per row within a single transaction. Both methods first try to begin a transaction
 * on the current session, fall back to opening their own session and close that session in
 * finally. dbMetadata is created lazily and kept for later reads.
 */
package core.hibernate.tmp.dao;

import core.hibernate.DbMetadata;
import core.hibernate.tmp.TmpDao;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.type.StringType;
import org.hibernate.type.Type;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HibernateTmpDao implements TmpDao
{
	static final Logger logger = LoggerFactory.getLogger(Ecad2007.class);
	
	/**
	 * Replaced by the fallback path in both data methods whenever the current session cannot begin
	 * a transaction.
	 */
	SessionFactory sessionFactory;
	
	/**
	 * Selects the database for every session lookup and for the metadata built here.
	 */
	final String dbName = "tmp";
	boolean b_close = true;
	
	/**
	 * Created on the first listFromTable call and reused by later reads on the same instance.
	 */
	DbMetadata dbMetadata;
	
	public HibernateTmpDao()
	{
		// Both constructors take the factory from the session registered under dbName.
		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
	}
	
	public HibernateTmpDao(boolean b_close)
	{
		this.b_close = b_close;
		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
	}
	
	/**
	 * 'listFromTable'
	 * lee datos desde una tabla sin esquema
	 * @return  Vector<Object[]>
	 */
	public Vector<Object[]> listFromTable(String table, String[] columns, Object[] defValues)
	{
		// A null schema leaves the table name unqualified.
		return this.listFromTable(null, table, columns, defValues);
	}

	/**
	 * 'listFromTable'
	 * lee datos desde una tabla; las columnas vacias toman el valor por defecto
	 * @return  Vector<Object[]>
	 */
	public Vector<Object[]> listFromTable(String schema, String table, String[] columns,
		Object[] defValues)
	{
		
		Vector<Object[]> vector = new Vector<Object[]>(100);
    	// Holds the non-blank names actually selected, in query order, so position k here is
    	// result column k.
    	ArrayList<String> al = new ArrayList<String>(20);

		if ( dbMetadata == null )
		{
			this.dbMetadata = new DbMetadata(dbName, false);
		}		
		// Maps column names to integer type codes that sqlType2HibernateType converts further
		// down.
		Map<String, Integer> map = dbMetadata.listColumnInfo(table);
		String[] keys = new String[map.size()];
		keys = map.keySet().toArray(keys);
		
		// openedSession stays null unless the fallback opens a session; only that one is closed in
		// finally, and the current session is left as is.
		Session session = Ecad2007.getCurrentSession(dbName), openedSession = null;
        Transaction tx = null;
		// An empty columns array makes columns[dim-1] throw inside the try, so the catch rolls
		// back and an empty vector is returned.
		int dim = columns.length;
        try
        {
        	try
        	{
        		tx = session.beginTransaction();
        	}
        	catch(RuntimeException rex)
        	{
        		// If the current session cannot start a transaction, a new session is opened from
        		// a freshly fetched factory.
        		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        		session = openedSession = sessionFactory.openSession();
        		tx = session.beginTransaction();
        	}

			String sql = "SELECT ";
			// Covers every column but the last; blank names are left out of the query and later
			// filled from defValues. Example: {"A","","B"} gives SELECT A, B FROM t with al = [A,
			// B].
			for(int ii=0; ii<dim-1; ii++)
			{
				if ( (columns[ii].equals("") ) ) continue;
				sql += columns[ii] + ", ";
				al.add(columns[ii]);
			}
			
			if (schema != null) 
			{
				// Qualified after the loop, so the error message in the catch also shows
				// schema.table.
				table = String.format("%s.%s",schema,table);
			}
			// The last column is appended even when blank; al gets it only if it is non-blank.
			sql+= columns[dim-1] + " FROM " + table;
			if ( !columns[dim-1].equals("") ) al.add(columns[dim-1]);
			// A blank last column leaves a comma and two spaces before FROM. Example: {"A",""}
			// first yields SELECT A,  FROM t and becomes SELECT A FROM t.
			if ( sql.endsWith(",  FROM " + table) )
			{
				sql = sql.replace(",  FROM " + table, " FROM " + table);
			}
			SQLQuery sqlQuery = session.createSQLQuery(sql);
			
			// Columns known to the metadata get an explicit Hibernate type; lookup is by exact
			// name, and otherwise Hibernate infers the type.
			for(int ii=0; ii<al.size(); ii++)
			{
				String column = al.get(ii);
				Integer value = map.get(column);
				if ( value != null )
				{
					Type h_type = dbMetadata.sqlType2HibernateType(value);
					sqlQuery.addScalar(column, h_type);
				}
				else
				{
					sqlQuery.addScalar(column);
				}
			}
			List<Object> list = sqlQuery.list();
			Iterator<Object> iterator = list.iterator();
	        Object[] row = null;
	        while( iterator.hasNext() )
	        {
	        	// Counts the defaults inserted so far in this row and shifts the index into the
	        	// result row.
	        	int corCol = 0;
	        	// With several columns selected, an item that is not an Object[] adds no row.
	        	Object object = iterator.next();
	        	
	            // Only multi-column results come back as Object[]; with a single selected column
	            // each item is a plain value and is wrapped in a one-element row here.
	            if ( al.size() == 1 || object instanceof Object[] )
	            {
	                row = ( al.size() == 1 ) ? new Object[] { object } : (Object[])object;
	                // One slot per requested column. Trace for {"A","","B"} and result {a, b}:
	                // ii=0 takes a, ii=1 takes defValues[1] and corCol becomes 1, ii=2 takes
	                // row[1] = b. defValues must be indexable at every blank position.
	                Object[] row_pro = new Object[dim];
	                
	                for(int ii=0; ii<dim; ii++)
	                {
	                	if ( al.contains(columns[ii]) )
	                	{
	                		row_pro[ii] = row[ii-corCol];
	                	}
	                	else
	                	{
	                		row_pro[ii] = defValues[ii];
	                		corCol += 1;
	                	}
	                }
	                // Los objetos blob son leidos como una cadena de bytes
	                for (int ii=0; ii<row_pro.length; ii++)
	                {
	                	// Runs after the mapping, so a Blob supplied as a default value is
	                	// converted too.
	                	Object ob = row_pro[ii];

	                	if ( ob instanceof Blob )
	                	{
	                		
	                		row_pro[ii] = this.blob2bytes((Blob)ob);
	                	}
	                }
	                
	                vector.add(row_pro);
	            }
	        }


			tx.commit();
        }
		catch(RuntimeException rex)
		{
			// Errors are printed and swallowed: the caller gets the rows added before the failure,
			// possibly none.
			Globals.println(10000, "Table: " + table + " " + rex.getMessage());
			if (tx!=null && tx.isActive())
			{
			    try
			    {
			        // Rollback and trace happen only while the transaction is still active.
			        tx.rollback();
			    }
			    catch (HibernateException hex)
			    {
			        Ecad2007.trace(hex);
			    }
				Ecad2007.trace(rex);
			}
		}
		finally
		{
			if ( openedSession != null ) openedSession.close();
		}
		return vector;
	}

	
	/**
	 * 'insertIntoTable'
	 * inserta las filas en la tabla; devuelve true si se procesaron todas
	 */
	@Override
	public boolean insertIntoTable(String table, String[] columns, Vector<Object[]> rows)
	{
		// Becomes true only after the last row executes, so an empty rows vector commits nothing
		// and returns false.
		boolean b_res = false;
		
        Session session = Ecad2007.getCurrentSession(dbName), openedSession = null;
        Transaction tx = null;
		
        try
        {
        	try
        	{
        		tx = session.beginTransaction();
        	}
        	catch(RuntimeException rex)
        	{
        		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        		session = openedSession = sessionFactory.openSession();
        		tx = session.beginTransaction();
        	}
     
            // Example with columns {A,B,C}: INSERT INTO t (A,B,C) VALUES(?,?,?); qm adds one ",?"
            // for each column after the first.
            String sql = "INSERT INTO " + table + " (";
            String qm = "";
            int size = rows.size();
            int dim = columns.length;
            Object[] row = null;
            
            for(int ii=0; ii<dim-1; ii++)
            {
            	sql+= columns[ii] + ",";
            	qm+= ",?";
            }
            sql+= columns[dim-1] + ") VALUES(?" + qm + ")";
            // One query object serves all rows; its positional parameters are rebound for each
            // row.
            SQLQuery sqlQuery = session.createSQLQuery(sql);
            
            for(int ii=0; ii<size; ii++)
            {
            	row = rows.get(ii);

            	// Binds by zero-based position over row.length, so each row should hold one value
            	// per column, in the order of columns.
            	for(int jj=0; jj<row.length; jj++)
            	{
            		if ( row[jj] instanceof Short )
            		{
            			sqlQuery.setShort(jj, (Short)(row[jj]));
            		}
                    else if ( row[jj] instanceof Integer )
                    {
                    	sqlQuery.setInteger(jj, (Integer)(row[jj]));
                    }
                    else if ( row[jj] instanceof BigInteger )
                    {
                    	sqlQuery.setBigInteger(jj, (BigInteger)(row[jj]));
                    }
                    else if ( row[jj] instanceof Long )
                    {
                    	sqlQuery.setLong(jj, (Long)(row[jj]));
                    }
                    
            		else if ( row[jj] instanceof Double )
                    {
            			double dbVal = Globals.getDoubleValue(row[jj]);
                    	sqlQuery.setDouble(jj, dbVal);
                    }
                    else if ( row[jj] instanceof BigDecimal )
                    {
                    	sqlQuery.setBigDecimal(jj, (BigDecimal)(row[jj]));
                    }
                    else if ( row[jj] instanceof Float )
                    {
                    	sqlQuery.setFloat(jj, (Float)(row[jj]));
                    }
                    
                    else if ( row[jj] instanceof String )
                    {
                        // Strings are trimmed before binding.
                        String tmp = (String)row[jj];
                        if ( tmp != null )
                        {
                        	tmp = tmp.trim();
                        }
                        else
                        {
                        	tmp = "";
                        }
                        sqlQuery.setString(jj, tmp);
                    }
                    else if ( row[jj] instanceof java.sql.Date )
                    {
                    	// Only java.sql.Date matches here; other date types reach the generic
                    	// setParameter at the end.
                    	sqlQuery.setDate(jj, (Date)(row[jj]));
                    }
                    else if ( row[jj] instanceof byte[] )
                    {
                    	sqlQuery.setBinary(jj,(byte[])row[jj]);
                    }
                    else if (row[jj] instanceof Blob)
                    {
                    	Blob blob = (Blob) row[jj];
                    	
                        try
                        {
                        	InputStream is = blob.getBinaryStream();
                        	// The cast keeps the buffer within int range. The loop repeats because
                        	// read may return fewer bytes than asked, and it stops at end of
                        	// stream or when the buffer is full.
                        	int length = (int)blob.length();
                        	byte[] bb = new byte[length];
                        	
                        	int offset = 0;
                        	int nn = 0;
                        	
                            do
                            {
                              	nn = is.read(bb, offset, length - offset);
                              	if (nn > 0) offset += nn;
                            }
                            while (nn != -1 && offset < length);
                            sqlQuery.setBinary(jj,bb);
                        } 
                        catch (SQLException sqlex)
                        {
                        	Ecad2007.trace(sqlex);
                        	// Checked errors are wrapped in HibernateException, a
                        	// RuntimeException, so the outer catch rolls back the whole batch.
                        	throw new HibernateException(sqlex);
                        } 
                        catch (IOException ioex) 
                        {
                        	Ecad2007.trace(ioex);
                        	throw new HibernateException(ioex);
  						}	
                    }
                    else if (row[jj] instanceof Clob)
                    {
                        Clob clob = (Clob) row[jj];
                        
                        try 
                        {
                            // Read into a char buffer the same way as a Blob, then bound as text.
                            int length = (int) clob.length();
                            char[] array = new char[length];
                            Reader reader = clob.getCharacterStream();
                            int offset = 0;
                            int nn = 0;
                            do 
                            {
                              nn = reader.read(array, offset, length - offset);
                              if (nn > 0) offset += nn;
                            }
                            while (nn != -1 && offset < length);
                            sqlQuery.setText(jj,String.valueOf(array));
                        } catch (SQLException sqlex) 
                        {
                        	Ecad2007.trace(sqlex);
                        	throw new HibernateException(sqlex);
                        } 
                        catch (IOException ioex) 
                        {
                        	Ecad2007.trace(ioex);
                        	throw new HibernateException(ioex);
      					}	
                    }
                    else if ( row[jj] == null )
                    {
                    	// A null value is bound with StringType so the parameter still carries a
                    	// type.
                    	sqlQuery.setParameter(jj, null, StringType.INSTANCE);
                    }
                    else
                    {
                    	// Remaining types are left to Hibernate to infer.
                    	sqlQuery.setParameter(jj, row[jj]);
                    }
            	}
            	// Each row runs as its own statement inside the single transaction.
            	sqlQuery.executeUpdate();
            	
            	if ( ii == size-1 )
            	{
            		if ( !b_res )
            		{
            			b_res = true;
            		}
            	}
            }
            
            tx.commit();
        }
		catch(RuntimeException rex) {
			
			// While the transaction is active it is rolled back and the exception rethrown;
			// otherwise the exception is swallowed and the current b_res is returned.
			Globals.println(10000, rex.getMessage());
			if (tx!=null && tx.isActive())
			{
				b_res = false;
			    try
			    {
			        tx.rollback();
			    }
			    catch (HibernateException hex)
			    {
			    	Globals.println("Error rolling back transaction");
			    }
			    throw rex;
			}
		}
		finally
		{
			if ( openedSession != null ) openedSession.close();
		}
		
		return b_res;
	}

	
	/**
	 * 'clob2chars'
	 * lee el contenido de un clob como array de caracteres
	 */
	private char[] clob2chars(Clob clob)
	{
		// Returns a char array of the clob's length. If length() fails it returns null, and a
		// later stream or read failure leaves the array partly filled; errors are only traced.
		char[] array = null;
		
        try 
        {
            int length = (int) clob.length();
            array = new char[length];
            Reader reader = clob.getCharacterStream();
            int offset = 0;
            int nn = 0;
            do 
            {
              nn = reader.read(array, offset, length - offset);
              if (nn > 0) offset += nn;
            }
            while (nn != -1 && offset < length);
        } catch (SQLException sqlex) 
        {
        	Ecad2007.trace(sqlex);
        } 
        catch (IOException ioex) 
        {
        	Ecad2007.trace(ioex);
		}	
		
		return array;
	}
	
	/**
	 * 'blob2bytes'
	 * lee el contenido de un blob como array de bytes
	 */
	private byte[] blob2bytes(Blob blob)
	{
		// Used by listFromTable. Returns null if getBinaryStream or length() fails, and the partly
		// filled array if a read fails midway; errors are only traced.
		byte[] bb = null;
		
		try
	    {
	    	InputStream is = blob.getBinaryStream();
	    	int length = (int)blob.length();
	    	bb = new byte[length];
	    	
	    	int offset = 0;
	    	int nn = 0;
	    	
	        do
	        {
	          	nn = is.read(bb, offset, length - offset);
	          	if (nn > 0) offset += nn;
	        }
	        while (nn != -1 && offset < length);
	    } 
	    catch (SQLException sqlex)
	    {
	    	Ecad2007.trace(sqlex);
	    } 
	    catch (IOException ioex) 
	    {
	    	Ecad2007.trace(ioex);
		}
		
		return bb;
	}
	
}
