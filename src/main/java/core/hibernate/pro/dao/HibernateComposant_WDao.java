/*
 * Reads and writes Composant_W rows through Hibernate. It can list them ordered by the key fields
 * a to e or filtered by id_b and id_z, find one by its five-part key, save, update, insert and
 * delete them, and bulk-insert raw rows into any named table with native SQL. Almost every method
 * follows one pattern: take the current session from the shared sessionFactory, begin a
 * transaction, do the work and commit. If the session service is unknown, the method swaps in a
 * fresh factory from Ecad2007 and opens a private session, which it closes in finally.
 * updateComposant_WByRef runs getComposant_W first, so the key lookup commits in its own
 * transaction before the update starts.
 */
package core.hibernate.pro.dao;

import core.hibernate.pro.Composant_WDao;
import core.hibernate.pro.db.Composant_W;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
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

public class HibernateComposant_WDao implements Composant_WDao {

    /**
     * Shared by all methods and reassigned whenever a method recovers from a failed session lookup
     * or transaction start, so later calls on this object use the replacement factory.
     */
    SessionFactory sessionFactory;
	/**
	 * Key passed to Ecad2007.getSession on every factory lookup, so all methods work against the
	 * project database.
	 */
	final String dbName = Globals.PROJECT_NAME;
	boolean b_close = true;

    /**
     * Fetches the factory eagerly, so construction already needs Ecad2007 to supply a session for
     * the project database.
     */
    public HibernateComposant_WDao(){
    	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
    }

    /**
     * Records b_close and looks up the session factory like the default constructor.
     */
    public HibernateComposant_WDao(boolean b_close){
    	this.b_close = b_close;
    	sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
    }

    /**
     * Maps each mapped property of Composant_W, in metadata order, to the first of its column
     * names with double quotes removed. For example, a column declared as "a" in quotes comes back
     * as a. The identifier is not among Hibernate's property names, so its column is not listed.
     * The result is null when the metadata has no property names.
     */
    @Override
	public String[] getColumnNames(){
		String[] columnNames = null;
		ClassMetadata cmd = sessionFactory.getClassMetadata(Composant_W.class.getName());
		// Composant_W must be mapped with a single-table persister, otherwise this cast throws
		// ClassCastException.
		SingleTableEntityPersister step = (SingleTableEntityPersister)cmd;

		String[] names = cmd.getPropertyNames();
		if(names!=null){
			int dim = names.length;
			columnNames = new String[dim];
			// Only index 0 of each property's column array is kept, so a property mapped to
			// several columns contributes one name.
			for(int ii=0;ii<dim;ii++)
				columnNames[ii] = step.getPropertyColumnNames(ii)[0].replaceAll("\"", "");
		}
		return columnNames;
	}

	/**
	 * Returns every row sorted by a, then b, c, d and e.
	 */
	@Override
    public List<Composant_W> getComposant_WList() {
        List<Composant_W> list = null;
        Transaction tx = null;
        Session session = null, opened = null;
        try{
        session = sessionFactory.getCurrentSession();
        }catch(UnknownServiceException usex){
                Globals.println("HibernateComposant_WDao.getComposant_WList usex: "+usex);
                sessionFactory.close();
                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                session = opened = sessionFactory.openSession();
        }
    	    try {
    		    try{
    	    tx = session.beginTransaction();
    		    }catch(RuntimeException rex){
    				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
    				session = sessionFactory.getCurrentSession();
    				tx = session.beginTransaction();
    			}

    	    list = session.createQuery("from Composant_W as composant_w order by composant_w.a, composant_w.b, composant_w.c, composant_w.d, composant_w.e").list();
    	    tx.commit();
    	}
	  catch(RuntimeException rex){
			Globals.println(10000, rex.getMessage());
		 // Rollback is attempted only on a transaction that is still active. A rollback error is
		 // logged so it does not hide the original exception.
		 if(tx!=null && tx.isActive()){
				try {
					tx.rollback();
				} catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
			  // Rethrown after rollback so the caller sees the failure instead of a null list.
			  throw rex;
		 }
		} finally {
			if (opened != null) opened.close();
		}
        return list;
    }

	/**
	 * Returns the rows matching both ids, ordered by id_f.
	 */
	@Override
    public List<Composant_W> getComposant_WList(int id_b, int id_z) {
        List<Composant_W> list = null;
        Transaction tx = null;
        Session session = null, opened = null;
        try{
        session = sessionFactory.getCurrentSession();
        }catch(UnknownServiceException usex){
                Globals.println("HibernateComposant_WDao.getComposant_WList(id_b, id_z) usex: "+usex);
                sessionFactory.close();
                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                session = opened = sessionFactory.openSession();
        }
    	try {
		try{
    	    tx = session.beginTransaction();
		}catch(RuntimeException rex){
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}

    	    // Both ids are bound as int.
    	    Query query = session.createQuery("from Composant_W as composant_w where id_b=? and id_z=? order by id_f");
        // Positional parameters are zero-based: index 0 is id_b and index 1 is id_z, in the order
        // the placeholders appear.
        query.setInteger(0,id_b);
        query.setInteger(1,id_z);
        list = query.list();
        tx.commit();
    	}
	  catch(RuntimeException rex){
			Globals.println(10000, rex.getMessage());
		 if(tx!=null && tx.isActive()){
				try {
					tx.rollback();
				} catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
			  throw rex;
		 }
		} finally {
			if (opened != null) opened.close();
		}
        return list;
    }

    /**
     * Looks up one row by its five-part key a to e. A null ref, or one with fewer than five
     * entries, returns null without touching the database, and entries past the fifth are ignored.
     */
    public Composant_W getComposant_W(int[] ref) {
    	List<Composant_W> list = null;
    	Transaction tx = null;
        Session session = null, opened = null;
    	if(ref==null)
    		return null;
    	else if(ref.length<5)
    		return null;
    	
        try{
        session = sessionFactory.getCurrentSession();
        }catch(UnknownServiceException usex){
                Globals.println("HibernateComposant_WDao.getComposant_W(ref) usex: "+usex);
                sessionFactory.close();
                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                session = opened = sessionFactory.openSession();
        }
    	try {
		try{
    	    tx = session.beginTransaction();
		}catch(RuntimeException rex){
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}

    	    Query query = session.createQuery("from Composant_W as composant_w where a=? and b=? and c=? and d=? and e=?");
    	    // Binds ref[0] to ref[4] to a to e in order, each narrowed to short, so values outside
    	    // the short range wrap. For example, 70000 is bound as 4464 (70000 minus 65536).
    	    for(int ii=0;ii<5;ii++)
    	    	query.setShort(ii, (short)ref[ii]);
    	    list = query.list();
    	    tx.commit();
    	}
	  catch(RuntimeException rex){
			Globals.println(10000, rex.getMessage());
		 if(tx!=null && tx.isActive()){
				try {
					tx.rollback();
				} catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
			  throw rex;
		 }
		} finally {
			if (opened != null) opened.close();
		}
    	// no match (or a swallowed failure) yields null
    	if(list==null || list.isEmpty())
    		return null;
    	// The query has no ordering, so if several rows share the key, the one returned is
    	// whichever the database lists first.
    	return list.get(0);
    }

    /**
     * Saves the object under the entity name composant_w with saveOrUpdate, which inserts or
     * updates depending on the object's identifier state.
     */
    @Override
    public int updateComposant_W(Composant_W composant_w) {
		// Starts at 1, so a null argument reports 1 without any database access, and so does a
		// committed save.
		int updatedEntities = 1;
    	if(composant_w==null)
    		return updatedEntities;
        Transaction tx = null;
        Session session = null, opened = null;
        try{
        session = sessionFactory.getCurrentSession();
        }catch(UnknownServiceException usex){
                Globals.println("HibernateComposant_WDao.updateComposant_W(composant_w) usex: "+usex);
                sessionFactory.close();
                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                session = opened = sessionFactory.openSession();
        }
    	    try {
    		    try{
    	    tx = session.beginTransaction();
    		    }catch(RuntimeException rex){
    				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
    				session = sessionFactory.getCurrentSession();
    				tx = session.beginTransaction();
    			}
    	    // The entity name must match the name used in the mapping for Composant_W.
    	    session.saveOrUpdate("composant_w", composant_w);
    	    tx.commit();
    	}
	  catch(RuntimeException rex){
			updatedEntities = 0;
			Globals.println(10000, rex.getMessage());
		 if(tx!=null && tx.isActive()){
				try {
					tx.rollback();
				} catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
			  throw rex;
		 }
		} finally {
			if (opened != null) opened.close();
		}
		return updatedEntities;
    }

    /**
     * Makes the update hit the stored row with the same a to e key. It looks that row up, copies
     * its id onto the argument, then updates. If no row matches, the argument keeps its own id.
     * Returns 0 for null, and 1 only after the commit.
     */
    public int updateComposant_WByRef(Composant_W composant_w) {
		int updatedEntities = 0;
    	if(composant_w==null)
    		return updatedEntities;
    	Transaction tx = null;
	    Session session = null, opened = null;

	    if(composant_w==null) return 0;
	    int[] ref = new int[5];
	    ref[0] = composant_w.getA();
	    ref[1] = composant_w.getB();
	    ref[2] = composant_w.getC();
	    ref[3] = composant_w.getD();
	    ref[4] = composant_w.getE();
	    // This lookup opens and commits its own transaction, so it finishes before this method
	    // begins its transaction below.
	    Composant_W c_w = getComposant_W(ref);
	    if(c_w != null)
	       composant_w.setId(c_w.getId());
    	    
        try{
            session = sessionFactory.getCurrentSession();
        }catch(UnknownServiceException usex){
                Globals.println("HibernateComposant_WDao.updateComposant_W(composant_w) usex: "+usex);
                sessionFactory.close();
                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                session = opened = sessionFactory.openSession();
        }
	    try {
		    try{
	            tx = session.beginTransaction();
		    }catch(RuntimeException rex){
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
            // update, unlike saveOrUpdate, never inserts; the object is expected to correspond to
            // an existing row by its id.
            session.update("composant_w", composant_w);
            tx.commit();
		    updatedEntities = 1;
      	}
        catch(RuntimeException rex){
			updatedEntities = 0;
			Globals.println(10000, rex.getMessage());
		 if(tx!=null && tx.isActive()){
				try {
					tx.rollback();
				} catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
			  throw rex;
		 }
		} finally {
			if (opened != null) opened.close();
		}
		return updatedEntities;
    }

    /**
     * Inserts the object with save under the entity name composant_w. Returns 1 after commit, and
     * also for a null argument, which does nothing.
     */
    @Override
    public int insertComposant_W(Composant_W composant_w) {
        int insertedEntities = 1;
    	if(composant_w==null)
    		return insertedEntities;
        
        Transaction tx = null;
        Session session = null; 
        try{
        // Unlike the other methods, this one opens no private session and has no finally block.
        session = sessionFactory.getCurrentSession();
        }catch(UnknownServiceException usex){
      	      sessionFactory.close();
              sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
        }
    	    try {
   		    try{
    	      tx = session.beginTransaction();
    		    }catch(RuntimeException rex){
	   	   		// Closes the project session held by Ecad2007 before fetching a new factory. The
	   	   		// other methods refetch without closing first.
	   	   		Ecad2007.closeSession(dbName);
    				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
    				session = sessionFactory.getCurrentSession();
    				tx = session.beginTransaction();
    			}
    	    session.save("composant_w", composant_w);
    	    tx.commit();
    	}
	  catch(RuntimeException rex){
		    insertedEntities = 0;
			Globals.println(10000, rex.getMessage());
		 if(tx!=null && tx.isActive()){
				try {
					tx.rollback();
				} catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
			  throw rex;
		 }
		}
		return insertedEntities;
    }

	/**
	 * Inserts every row into the named table with one native INSERT. That statement is built once
	 * and rebound positionally for each row, and all rows share one transaction. Returns true only
	 * if at least one row was inserted and the commit succeeded. Empty input or any failure
	 * returns false.
	 */
	@Override
    public boolean insertIntoTable(String table, String[] columns, Vector<Object[]> rows){
		boolean b_res = false;
        int i_res = 0;
	    Transaction tx = null;
	    Session session = null, opened = null; 
        try{
            session = sessionFactory.getCurrentSession();
        }catch(UnknownServiceException usex){
                Globals.println("HibernateComposant_WDao.insertIntoTable(table, columns, rows) usex: "+usex);
                sessionFactory.close();
                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                session = opened = sessionFactory.openSession();
        }
        int size = rows.size();
        // Empty input closes the private session, if one was opened, and returns before any
        // transaction starts.
        if(size==0) { if (opened != null) opened.close(); return false; }

        try{
        	try{
        		tx = session.beginTransaction();
        	}catch(RuntimeException rex){
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
            // Table and column names are pasted into the SQL text as given, so they must be valid
            // identifiers for the database.
            String sql = "INSERT INTO " + table + " (";
            String qm = "";
            // columns must hold at least one name, because the last one is read at index dim-1
            // outside the loop.
            int dim = columns.length;
            Object[] row = null;
            // Builds one placeholder per column. For example, columns {x, y, z} give "x,y," and
            // ",?,?" in the loop, then "INSERT INTO t (x,y,z) VALUES(?,?,?)".
            for(int ii=0;ii<dim-1;ii++){
                sql += columns[ii] + ",";
                qm += ",?";
            }
            sql += columns[dim-1] + ") VALUES(?"+qm+")";
            SQLQuery sqlQuery = session.createSQLQuery(sql);
            for(int ii=0;ii< size;ii++){
                row = rows.get(ii);
                // Binds row.length values, so each row needs exactly one value per column, in
                // column order.
                for(int jj=0;jj<row.length;jj++){
                    // Each value is bound with the setter for its Java type, so the driver
                    // receives the matching SQL type.
                    if(row[jj] instanceof Short){
                        sqlQuery.setShort(jj, ((Short) row[jj]).shortValue());
                    }
                    else if(row[jj] instanceof Integer){
                        sqlQuery.setInteger(jj, ((Integer) row[jj]).intValue());
                    }
                    else if(row[jj] instanceof java.math.BigInteger){
                        sqlQuery.setBigInteger(jj, (BigInteger) row[jj]);
                    }
                    else if(row[jj] instanceof Long){
                        sqlQuery.setLong(jj, ((Long) row[jj]).longValue());
                    }
                    else if(row[jj] instanceof Double){
                        // Double values pass through Globals.getDoubleValue before binding.
                        sqlQuery.setDouble(jj, Globals.getDoubleValue(row[jj]));
                    }
                    else if(row[jj] instanceof BigDecimal){
                        sqlQuery.setBigDecimal(jj, (BigDecimal) row[jj]);
                    }
                    else if(row[jj] instanceof Float){
                        sqlQuery.setFloat(jj, ((Float) row[jj]).floatValue());
                    }
                    else if(row[jj] instanceof String){
                      	// Strings are trimmed before binding, so " ab " is stored as "ab".
                      	String tmp = (String) row[jj];
                      	if(tmp!=null)
                      		tmp = tmp.trim();
                      	else tmp = "";
                        sqlQuery.setString(jj, tmp);
                    }
                    else if(row[jj] instanceof java.sql.Date){
                        sqlQuery.setDate(jj, (java.sql.Date) row[jj]);
                    }
                    else if(row[jj] instanceof byte[]){
                        sqlQuery.setBinary(jj, (byte[]) row[jj]);
                    }
                    else if(row[jj] instanceof java.sql.Blob){
                        // The Blob is copied into a byte array of its full length, which is
                        // narrowed to int. Reads repeat until the array is full or the stream
                        // ends. For example, a 10-byte blob read as 6 and then 4 bytes moves
                        // offset from 6 to 10, and the loop stops.
                        java.sql.Blob blob = (java.sql.Blob) row[jj];
                        try{
                        InputStream is = blob.getBinaryStream();
                        int length = (int)blob.length();
                        byte[] bb = new byte[length];
                        int offset = 0, nn;
						do{
                            nn = is.read(bb, offset, length-offset);
                            if(nn>0) offset += nn;
                        }while(nn!=-1 && offset<length);
                        sqlQuery.setBinary(jj, bb);
                     }catch(java.sql.SQLException sqlex){
                        // Read errors are wrapped in HibernateException, a RuntimeException, so
                        // the outer catch rolls the whole batch back.
                        selvelix.Ecad2007.trace(sqlex);
                        throw new HibernateException(sqlex);
                     }catch(java.io.IOException ioex){
                        selvelix.Ecad2007.trace(ioex);
                        throw new HibernateException(ioex);
                     }
                    }
                    else if(row[jj] instanceof java.sql.Clob){
                        // The Clob is read the same way into a char array and bound as text.
                        java.sql.Clob clob = (java.sql.Clob) row[jj];
                        try{
                        int length = (int)clob.length();
                        char[] array = new char[length];
                        Reader reader = clob.getCharacterStream();
                        int offset = 0, nn;
						do{
                            nn = reader.read(array, offset, length-offset);
                            if(nn>0) offset += nn;
                        }while(nn!=-1 && offset<length);
                        sqlQuery.setText(jj, String.valueOf(array));
                        }catch(java.sql.SQLException sqlex){
                        selvelix.Ecad2007.trace(sqlex);
                        throw new HibernateException(sqlex);
                     }catch(java.io.IOException ioex){
                        selvelix.Ecad2007.trace(ioex);
                        throw new HibernateException(ioex);
                     }
                    }
                    else if(row[jj]==null){
                         // A null is bound with a string type so the driver receives a typed null.
                         sqlQuery.setParameter(jj, null, StringType.INSTANCE);
                    }
                    else{
                         // Any other type is left for Hibernate to bind by inferring its type.
                         sqlQuery.setParameter(jj, row[jj]);
                    }
                }
                // Adds up the rows written, so the result reports true when at least one row was
                // inserted and committed.
                i_res += sqlQuery.executeUpdate();
            }
         tx.commit();
        }catch(RuntimeException rex){
			// Reset so that a failure after some rows were written still returns false.
			i_res = 0;
			Globals.println(10000, rex.getMessage());
		 if(tx!=null && tx.isActive()){
			 b_res = false;
				try {
					tx.rollback();
				} catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				// Traced instead of rethrown, so the caller learns of the failure only through the
				// false result.
				Ecad2007.trace(rex);
		 }
		} finally {
			if (opened != null) opened.close();
		}

        if(i_res>0) b_res = true;
        return b_res;
    }

	/**
	 * Deletes every Composant_W row with one bulk HQL delete and returns the count reported by the
	 * database. As a bulk operation, it works on the table directly rather than on loaded objects.
	 */
	@Override
    public int deleteComposant_W() {

	    int deletedEntities = 0;
	    Transaction tx = null;
	    Session session = null, opened = null;
        try{
            session = sessionFactory.getCurrentSession();
        }catch(UnknownServiceException usex){
                Globals.println("HibernateComposant_WDao.deleteComposant_W usex: "+usex);
                sessionFactory.close();
                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                session = opened = sessionFactory.openSession();
        }
   
	    try {
		    try{
	    tx = session.beginTransaction();
		    }catch(RuntimeException rex){
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}

	    String hqlUpdate = "delete Composant_W composant_w";

	    deletedEntities = session.createQuery(hqlUpdate).executeUpdate();
	    tx.commit();
	}
	  catch(RuntimeException rex){
			Globals.println(10000, rex.getMessage());
		 if(tx!=null && tx.isActive()){
				try {
					tx.rollback();
				} catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
			  throw rex;
		 }
		} finally {
			if (opened != null) opened.close();
		}
	    return deletedEntities;
    }

	/**
	 * Deletes the row whose id equals the argument and returns the number of rows removed, which
	 * is 0 when none match.
	 */
	@Override
    public int deleteComposant_W(int id) {

	    int deletedEntities = 0;
	    Transaction tx = null;

	    Session session = null, opened = null;
        try{
            session = sessionFactory.getCurrentSession();
        }catch(UnknownServiceException usex){
                Globals.println("HibernateComposant_WDao.deleteComposant_W(id_f) usex: "+usex);
                sessionFactory.close();
                sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
                session = opened = sessionFactory.openSession();
        }
   
	    try {
		    try{
	    tx = session.beginTransaction();
		    }catch(RuntimeException rex){
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}

        String hqlUpdate = "delete Composant_W composant_w where id=?";
        Query query = session.createQuery(hqlUpdate);
        // The id is bound as int.
        query.setInteger(0,id);

        deletedEntities = query.executeUpdate();
        tx.commit();
	}
	  catch(RuntimeException rex){
			Globals.println(10000, rex.getMessage());
		 if(tx!=null && tx.isActive()){
				try {
					tx.rollback();
				} catch(HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
			  throw rex;
		 }
		} finally {
			if (opened != null) opened.close();
		}
	    return deletedEntities;
    }
}
