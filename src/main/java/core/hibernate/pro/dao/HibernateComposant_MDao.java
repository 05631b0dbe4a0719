/*
 * Reads and writes Composant_M rows through Hibernate, and adds two native-SQL helpers: one runs
 * caller-supplied SQL and one bulk-inserts rows into any named table. Every method follows the
 * same steps. It takes the factory's current session, or, when that service is unknown, closes the
 * factory, fetches a new one from Ecad2007 and opens a private session. It then begins a
 * transaction with one retry, does its work and commits. The sessionFactory field is state shared
 * by all methods, and the recovery paths replace it, so later calls use the replacement. The
 * entity reads and the update log failures and fall back to null or 0, while the native query,
 * insert and delete methods roll back and rethrow while the transaction is still active.
 */
package core.hibernate.pro.dao;

import core.hibernate.pro.Composant_MDao;
import core.hibernate.pro.db.Composant_M;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.io.InputStream;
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

public class HibernateComposant_MDao implements Composant_MDao
{
    /**
     * Name passed to Ecad2007.getSession whenever a session factory is acquired or re-acquired; it
     * is fixed for the life of the instance.
     */
    final String dbName = Globals.PROJECT_NAME;

    /**
     * Acquired once when the instance is built and read by every method; each recovery path below
     * overwrites it, so after one failure every later call on this instance uses the replacement
     * factory.
     */
    SessionFactory sessionFactory = Ecad2007.getSession( dbName ).getSessionFactory();

    /**
     * Maps each mapped property of Composant_M, in metadata order, to its database column. Index
     * ii passed to getPropertyColumnNames is the same position as names[ii], so the two arrays
     * line up. Only the first column of each property is kept, and double quotes from quoted
     * identifiers are stripped, so "A" comes back as A. The identifier property is not among the
     * property names, so its column is absent. The cast requires the entity's persister to be a
     * SingleTableEntityPersister. Returns null if no property names are reported.
     */
    @Override
    public String[] getColumnNames()
    {
        String[] columnNames = null;
        ClassMetadata cmd = sessionFactory.getClassMetadata( Composant_M.class.getName() );
        SingleTableEntityPersister step = (SingleTableEntityPersister) cmd;
        String[] names = cmd.getPropertyNames();
        if ( names != null )
        {
            int dim = names.length;
            columnNames = new String[dim];
            for ( int ii = 0; ii < dim; ii++ )
            {
                columnNames[ii] = step.getPropertyColumnNames( ii )[0].replaceAll( "\"", "" );
            }
        }
        return columnNames;
    }

    /**
     * Loads every Composant_M ordered by a, b, c, d, e. Returns null if the query or commit fails;
     * the exception is only logged, and it is rolled back and traced only when the transaction was
     * still active.
     */
    @Override
    public List<Composant_M> getComposant_MList()
    {
        List<Composant_M> list = null;
        Transaction tx = null;

        Session session = null, opened = null;
        try
        {
            // The current session is not stored in opened, so finally leaves it open; only a
            // session this method opens itself is closed here.
            session = sessionFactory.getCurrentSession();
        }
        catch ( UnknownServiceException usex )
        {
            Globals.println( "HibernateComposant_MDao.getComposant_MList usex: " + usex );
            // The old factory is closed before Ecad2007 is asked again; the new private session is
            // kept in opened so finally closes it.
            sessionFactory.close();
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            session = opened = sessionFactory.openSession();
        }
        try
        {
            try
            {
                tx = session.beginTransaction();
            }
            catch ( java.lang.RuntimeException rex )
            {
                // retry beginning the transaction
                sessionFactory = Ecad2007.getSession( dbName ).getSessionFactory();
                // Recording the replacement in opened is what makes finally close it.
                session = opened = sessionFactory.openSession();
                tx = session.beginTransaction();
            }
            // list() returns the full result set at once; an empty table gives an empty list, not
            // null.
            list = session.createQuery( "from Composant_M as composant_m order by a, b, c , d, e" ).list();
            tx.commit();
        }
        catch ( java.lang.RuntimeException rex )
        {
            Globals.println( 10000, rex.getMessage() );
            // A failure that happens after commit, or before tx was set, leaves no active
            // transaction, so it is only logged and not traced.
            if ( tx != null && tx.isActive() )
            {
                try
                {
                    tx.rollback();
                }
                catch ( HibernateException hex )
                {
                    Globals.println( "HibernateComposant_MDao.getComposant_MList: Error rolling back transaction" );
                }
                // trace error
                Ecad2007.trace( rex );
            }
        }
        finally
        {
            if ( opened != null ) opened.close();
        }

        return list;
    }

    /**
     * Filters on a leading run of the properties a, b, c, and so on, taken from a comma-separated
     * ref and bound as strings in order. For ref "1,2" the query becomes "from Composant_M as
     * composant_m where a=? and b=? order by a, b, c , d, e". A null ref adds no where clause, so
     * all rows are returned, as in the no-argument overload. Failures are logged and yield null.
     */
    public List<Composant_M> getComposant_MList( String ref )
    {
        String where = "";
        String[] cc = null;
        int dim = 0;

        List<Composant_M> list = null;
        Transaction tx = null;

        Session session = null, opened = null;
        try
        {
            session = sessionFactory.getCurrentSession();
        }
        catch ( UnknownServiceException usex )
        {
            Globals.println( "HibernateComposant_MDao.getComposant_MList(ref) usex: " + usex );
            sessionFactory.close();
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            session = opened = sessionFactory.openSession();
        }
        try
        {
            try
            {
                tx = session.beginTransaction();
            }
            catch ( java.lang.RuntimeException rex )
            {
                // retry beginning the transaction
                sessionFactory = Ecad2007.getSession( dbName ).getSessionFactory();
                session = opened = sessionFactory.openSession();
                tx = session.beginTransaction();
            }

            if ( ref != null )
            {
                cc = ref.split( "," );
                dim = cc.length;
                // dim can be 0, for example when ref is only commas, since split drops trailing
                // empty strings; then no where clause is added and nothing is bound.
                if ( dim > 0 )
                {
                    where += " where ";
                }
                for ( int ii = 0; ii < dim; ii++ )
                {
                    // Condition ii names the property whose letter is 'a' + ii: index 0 gives a
                    // and index 2 gives c.
                    String ch = Character.toString( (char) ( 'a' + ii ) );
                    // Only the first condition goes without and, so three parts produce " where
                    // a=? and b=?and c=?".
                    if ( ii == 0 )
                    {
                        where += ch + "=? ";
                    }
                    else
                    {
                        where += "and " + ch + "=?";
                    }
                }
            }

            Query query = session.createQuery( "from Composant_M as composant_m" + where + " order by a, b, c , d, e" );
            // Binding index matches the letter index, so cc[ii] always fills the condition on 'a'
            // + ii; with a null ref dim stays 0 and the loop does not run.
            for ( int ii = 0; ii < dim; ii++ )
            {
                query.setString( ii, cc[ii] );
            }
            list = query.list();
            tx.commit();
        }
        catch ( java.lang.RuntimeException rex )
        {
            Globals.println( 10000, rex.getMessage() );
            if ( tx != null && tx.isActive() )
            {
                try
                {
                    tx.rollback();
                }
                catch ( HibernateException hex )
                {
                    Globals.println( "HibernateComposant_MDao.getComposant_MList: Error rolling back transaction" );
                }
                // trace error
                Ecad2007.trace( rex );
            }
        }
        finally
        {
            if ( opened != null ) opened.close();
        }

        return list;
    }

    /**
     * Runs the given native SQL exactly as written and returns Hibernate's raw result list. No
     * entity type is registered on the query, so each element takes the shape Hibernate gives
     * plain SQL rows. Returns null when a failure leaves no active transaction.
     */
    public List<Composant_M> getComposant_MListBySql( String sql )
    {
        List<Composant_M> list = null;
        Transaction tx = null;

        Session session = null, opened = null;
        try
        {
            session = sessionFactory.getCurrentSession();
        }
        catch ( UnknownServiceException usex )
        {
            sessionFactory.close();
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            session = opened = sessionFactory.openSession();
        }
        try
        {
            try
            {
                tx = session.beginTransaction();
            }
            catch ( java.lang.RuntimeException rex )
            {
                // retry beginning the transaction
                sessionFactory = Ecad2007.getSession( dbName ).getSessionFactory();
                session = opened = sessionFactory.openSession();
                tx = session.beginTransaction();
            }

            SQLQuery sqlQuery = session.createSQLQuery( sql );
            list = sqlQuery.list();
            tx.commit();
        }
        catch ( java.lang.RuntimeException rex )
        {
            Globals.println( 10000, rex.getMessage() );
            // Unlike the entity reads, this path rolls back and rethrows while the transaction is
            // still active instead of returning null.
            if ( tx != null && tx.isActive() )
            {
                try
                {
                    tx.rollback();
                }
                catch ( HibernateException hex )
                {
                    Globals.println( "Error rolling back transaction" );
                }
                throw rex;
            }
        }
        finally
        {
            if ( opened != null ) opened.close();
        }

        return list;
    }

    /**
     * Fetches the single Composant_M whose a to e equal the first five comma-separated parts of
     * ref, bound as strings. Returns null when ref is null, has fewer than five parts, or matches
     * nothing. uniqueResult throws if several rows match, and the catch turns that, like any other
     * failure, into a null result.
     */
    @Override
    public Composant_M getComposant_M( String ref )
    {
        Composant_M composant_m = null;
        Transaction tx = null;

        Session session = null, opened = null;
        try
        {
            session = sessionFactory.getCurrentSession();
        }
        catch ( UnknownServiceException usex )
        {
            Globals.println( "HibernateComposant_MDao.getComposant_M(ref) usex: " + usex );
            sessionFactory.close();
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            session = opened = sessionFactory.openSession();
        }

        // These early returns come before the try, so each closes any privately opened session
        // itself; finally does not cover them.
        if ( ref == null )
        {
            if ( opened != null ) opened.close();
            return composant_m;
        }
        String[] cc = ref.split( "," );
        if ( cc.length < 5 )
        {
            if ( opened != null ) opened.close();
            return composant_m;
        }

        try
        {
            try
            {
                tx = session.beginTransaction();
            }
            catch ( java.lang.RuntimeException rex )
            {
                // retry beginning the transaction
                sessionFactory = Ecad2007.getSession( dbName ).getSessionFactory();
                // This retry takes the replacement factory's current session instead of opening
                // one, so opened is left unchanged and this session is not closed by this method.
                session = sessionFactory.getCurrentSession();
                tx = session.beginTransaction();
            }

            Query query = session.createQuery( "from Composant_M as composant_m where a=? and b=? and c=? and d=? and e=?" );
            // Parts are bound by position in order, so cc[0] fills a and cc[4] fills e.
            for ( int ii = 0; ii < cc.length; ii++ )
            {
                query.setString( ii, cc[ii] );
            }
            composant_m = (Composant_M) query.uniqueResult();
            tx.commit();
        }
        catch ( java.lang.RuntimeException rex )
        {
            Globals.println( 10000, rex.getMessage() );
            if ( tx != null && tx.isActive() )
            {
                try
                {
                    tx.rollback();
                }
                catch ( HibernateException hex )
                {
                    Globals.println( "HibernateComposant_MDao.getComposant_M: Error rolling back transaction" );
                }
                // trace error
                Ecad2007.trace( rex );
            }
        }
        finally
        {
            if ( opened != null ) opened.close();
        }
        return composant_m;
    }

    /**
     * Overwrites the stored row that matches the given object's a to e with that object's state. A
     * null argument returns 1 and touches nothing. Returns 0 when d or e is null, or when the
     * lookup, update or commit throws.
     */
    @Override
    public int updateComposant_M( Composant_M composant_m )
    {
        int updatedEntities = 1;
        if ( composant_m == null )
        {
            return updatedEntities;
        }

        Transaction tx = null;

        Session session = null, opened = null;
        try
        {
            session = sessionFactory.getCurrentSession();
        }
        catch ( UnknownServiceException usex )
        {
            Globals.println( "HibernateComposant_MDao.updateComposant_M(composant_m) usex: " + usex );
            sessionFactory.close();
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            session = opened = sessionFactory.openSession();
        }

        // The five values are read before any transaction so a missing d or e can return early; a,
        // b and c are not checked before binding.
        Short[] cc = new Short[5];
        cc[0] = composant_m.getA();
        cc[1] = composant_m.getB();
        cc[2] = composant_m.getC();
        cc[3] = composant_m.getD();
        cc[4] = composant_m.getE();
        if ( cc[3] == null || cc[4] == null )
        {
            if ( opened != null ) opened.close();
            return 0;
        }

        try
        {
            try
            {
                tx = session.beginTransaction();
            }
            catch ( java.lang.RuntimeException rex )
            {
                // retry beginning the transaction
                sessionFactory = Ecad2007.getSession( dbName ).getSessionFactory();
                session = sessionFactory.getCurrentSession();
                tx = session.beginTransaction();
            }

            Query query = session.createQuery( "from Composant_M as composant_m where a=? and b=? and c=? and d=? and e=?" );
            for ( int ii = 0; ii < cc.length; ii++ )
            {
                // Each Short is bound by position, cc[0] to a through cc[4] to e.
                query.setShort( ii, cc[ii] );
            }
            Composant_M cm = (Composant_M) query.uniqueResult();
            // When no row matches, cm is null and this line throws; the catch below then makes the
            // method return 0.
            int id = cm.getId();
            // Copying the stored id onto the caller's object lets update target the existing row
            // instead of a new one.
            composant_m.setId( id );

            // cm and composant_m now share an id, and Hibernate rejects two instances of one row
            // in a session, so cm is evicted before update.
            session.evict( cm );

            session.update( composant_m );

            tx.commit();
        }
        catch ( java.lang.RuntimeException rex )
        {
            // The failure is swallowed here: this method never rethrows and reports it only
            // through the 0 result.
            updatedEntities = 0;
            Globals.println( 10000, rex.getMessage() );
            if ( tx != null && tx.isActive() )
            {
                try
                {
                    tx.rollback();
                }
                catch ( HibernateException hex )
                {
                    Globals.println( "HibernateComposant_MDao.updateComposant_M: Error rolling back transaction" );
                }

                // trace error
                Ecad2007.trace( rex );
            }
        }
        finally
        {
            if ( opened != null ) opened.close();
        }

        return updatedEntities;
    }

    /**
     * Saves a new Composant_M in its own transaction and returns 1 on success. A null argument
     * also returns 1, with no database work. With an active transaction a failure rolls back and
     * rethrows, so 0 is returned only when the failure leaves no active transaction.
     */
    @Override
    public int insertComposant_M( Composant_M composant_m )
    {
        int insertedEntities = 1;
        if ( composant_m == null )
        {
            return insertedEntities;
        }

        Transaction tx = null;

        Session session = null, opened = null;
        try
        {
            session = sessionFactory.getCurrentSession();
        }
        catch ( UnknownServiceException usex )
        {
            Globals.println( "HibernateComposant_MDao.insertComposant_M usex: " + usex );
            sessionFactory.close();
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            session = opened = sessionFactory.openSession();
        }

        try
        {
            try
            {
                tx = session.beginTransaction();
            }
            catch ( java.lang.RuntimeException rex )
            {
                // retry beginning the transaction
                sessionFactory = Ecad2007.getSession( dbName ).getSessionFactory();
                // As in getComposant_M, this retry uses the current session, so opened is
                // unchanged and the session is not closed here.
                session = sessionFactory.getCurrentSession();
                tx = session.beginTransaction();
            }

            session.save( composant_m );
            tx.commit();
        }
        catch ( java.lang.RuntimeException rex )
        {
            insertedEntities = 0;
            Globals.println( 10000, rex.getMessage() );
            if ( tx != null && tx.isActive() )
            {
                try
                {
                    tx.rollback();
                }
                catch ( HibernateException hex )
                {
                    Globals.println( "Error rolling back transaction" );
                }
                throw rex;
            }
        }
        finally
        {
            if ( opened != null ) opened.close();
        }

        return insertedEntities;
    }

    /**
     * Inserts every row into the named table with one native INSERT whose placeholders follow
     * columns. Each cell is bound by its runtime type, and the statement runs once per row inside
     * a single transaction. Returns true when the summed update counts exceed zero. Returns false
     * for an empty vector, or when a failure leaves no active transaction. With an active
     * transaction, a failure rolls back all rows and rethrows.
     */
    public boolean insertIntoTable( String table, String[] columns, Vector<Object[]> rows )
    {
        boolean b_res = false;
        int i_res = 0;
        Transaction tx = null;

        Session session = null, opened = null;
        try
        {
            session = sessionFactory.getCurrentSession();
        }
        catch ( UnknownServiceException usex )
        {
            Globals.println( "HibernateComposant_MDao.insertIntoTable usex: " + usex );
            sessionFactory.close();
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            session = opened = sessionFactory.openSession();
        }

        // This check runs before any transaction, so an empty vector never reaches the database;
        // the private session is closed by hand because finally does not cover this return.
        int size = rows.size();
        if ( size == 0 )
        {
            if ( opened != null ) opened.close();
            return false;
        }

        try
        {
            try
            {
                tx = session.beginTransaction();
            }
            catch ( java.lang.RuntimeException rex )
            {
                // retry beginning the transaction
                sessionFactory = Ecad2007.getSession( dbName ).getSessionFactory();
                session = sessionFactory.getCurrentSession();
                tx = session.beginTransaction();
            }

            String sql = "INSERT INTO " + table + " (";
            String qm = "";
            int dim = columns.length;
            Object[] row = null;
            // For columns {x, y, z} the loop appends "x," and "y," and makes qm ",?,?"; the line
            // after closes the text as "INSERT INTO t (x,y,z) VALUES(?,?,?)". columns needs at
            // least one entry, since columns[dim - 1] is read.
            for ( int ii = 0; ii < dim - 1; ii++ )
            {
                sql += columns[ii] + ",";
                qm += ",?";
            }
            sql += columns[dim - 1] + ") VALUES(?" + qm + ")";

            // One query object serves all rows: each row's cells are rebound to positions 0 upward
            // before executeUpdate, overwriting the values of the previous row.
            SQLQuery sqlQuery = session.createSQLQuery( sql );
            for ( int ii = 0; ii < size; ii++ )
            {
                row = rows.get( ii );
                for ( int jj = 0; jj < row.length; jj++ )
                {
                    // Dispatch is by runtime type and the first match wins; a cell whose type is
                    // not listed in this chain is not bound by the loop.
                    if ( row[jj] instanceof Short )
                    {
                        sqlQuery.setShort( jj, (Short) row[jj] );
                    }
                    else if ( row[jj] instanceof Integer )
                    {
                        sqlQuery.setInteger( jj, (Integer) row[jj] );
                    }
                    else if ( row[jj] instanceof BigInteger )
                    {
                        sqlQuery.setBigInteger( jj, (BigInteger) row[jj] );
                    }
                    else if ( row[jj] instanceof Long )
                    {
                        sqlQuery.setLong( jj, (Long) row[jj] );
                    }
                    else if ( row[jj] instanceof Double )
                    {
                        sqlQuery.setDouble( jj, Globals.getDoubleValue( row[jj] ) );
                    }
                    else if ( row[jj] instanceof BigDecimal )
                    {
                        sqlQuery.setBigDecimal( jj, (BigDecimal) row[jj] );
                    }
                    else if ( row[jj] instanceof Float )
                    {
                        sqlQuery.setFloat( jj, (Float) row[jj] );
                    }
                    else if ( row[jj] instanceof String )
                    {
                        // Strings are trimmed before binding, so "  x " is stored as "x".
                        String tmp = (String) row[jj];
                        if ( tmp != null )
                        {
                            tmp = tmp.trim();
                        }
                        else
                        {
                            tmp = "";
                        }
                        sqlQuery.setString( jj, tmp );
                    }
                    else if ( row[jj] instanceof java.sql.Date )
                    {
                        sqlQuery.setDate( jj, (java.sql.Date) row[jj] );
                    }
                    else if ( row[jj] instanceof java.sql.Timestamp )
                    {
                        sqlQuery.setTimestamp( jj, (java.sql.Timestamp) row[jj] );
                    }
                    else if ( row[jj] instanceof Boolean )
                    {
                        sqlQuery.setBoolean( jj, (Boolean) row[jj] );
                    }
                    else if ( row[jj] instanceof byte[] )
                    {
                        sqlQuery.setBinary( jj, (byte[]) row[jj] );
                    }

                    // transform blob to byte[]
                    else if ( row[jj] instanceof java.sql.Blob )
                    {
                        // The whole blob is copied into memory with its length cast to int; reads
                        // repeat until the buffer is full or the stream ends, since one read may
                        // return fewer bytes than asked.
                        java.sql.Blob blob = (java.sql.Blob) row[jj];
                        try
                        {
                            InputStream is = blob.getBinaryStream();
                            int length = (int) blob.length();
                            byte[] bb = new byte[length];
                            int offset = 0;
                            int nn = 0;
                            do
                            {
                                nn = is.read( bb, offset, length - offset );
                                if ( nn > 0 )
                                {
                                    offset += nn;
                                }
                            }
                            while ( nn != -1 && offset < length );
                            sqlQuery.setBinary( jj, bb );
                        }
                        catch ( java.sql.SQLException sqlex )
                        {
                            // trace error
                            Ecad2007.trace( sqlex );
                            // Checked errors are wrapped in HibernateException, which is a
                            // RuntimeException, so the outer catch rolls back and rethrows them
                            // like any other failure.
                            throw new HibernateException( sqlex );
                        }
                        catch ( java.io.IOException ioex )
                        {
                            // trace error
                            Ecad2007.trace( ioex );
                            throw new HibernateException( ioex );
                        }
                    }
                    // transform clob to text
                    else if ( row[jj] instanceof java.sql.Clob )
                    {
                        java.sql.Clob clob = (java.sql.Clob) row[jj];
                        try
                        {
                            // Same full-read loop as the blob case, over characters, and the
                            // resulting text is bound with setText.
                            int length = (int) clob.length();
                            char[] array = new char[length];
                            java.io.Reader reader = clob.getCharacterStream();
                            int offset = 0;
                            int nn = 0;
                            do
                            {
                                nn = reader.read( array, offset, length - offset );
                                if ( nn > 0 )
                                {
                                    offset += nn;
                                }
                            }
                            while ( nn != -1 && offset < length );
                            sqlQuery.setText( jj, String.valueOf( array ) );
                        }
                        catch ( java.sql.SQLException sqlex )
                        {
                            // trace error
                            Ecad2007.trace( sqlex );
                            throw new HibernateException( sqlex );
                        }
                        catch ( java.io.IOException ioex )
                        {
                            // trace error
                            Ecad2007.trace( ioex );
                            throw new HibernateException( ioex );
                        }
                    }

                    else if ( row[jj] == null )
                    {
                        // A null cell is stored as SQL NULL typed as text.
                        sqlQuery.setParameter( jj, null, StringType.INSTANCE );
                    }
                }
                // Counts are summed across rows; a failing row stops the loop, and the catch then
                // resets the total to 0.
                i_res += sqlQuery.executeUpdate();
            }
            tx.commit();
        }
        catch ( java.lang.RuntimeException rex )
        {
            i_res = 0;
            Globals.println( 10000, rex.getMessage() );
            if ( tx != null && tx.isActive() )
            {
                b_res = false;
                try
                {
                    tx.rollback();
                }
                catch ( HibernateException hex )
                {
                    Globals.println( "Error rolling back transaction" );
                }
                throw rex;
            }
        }
        finally
        {
            if ( opened != null ) opened.close();
        }

        // A rolled-back failure has already left the method by rethrowing, so execution reaches
        // here only after success or after a failure with no active transaction, where i_res is 0.
        if ( i_res > 0 )
        {
            b_res = true;
        }

        return b_res;
    }

    /**
     * Bulk-deletes rows whose a to e equal the first five comma-separated parts of ref, each
     * converted with Globals.getShort. A ref with fewer than five parts deletes nothing and
     * returns 0, and extra parts are ignored because only five are bound. Returns the count
     * reported by executeUpdate.
     */
    @Override
    public int deleteComposant_M( String ref )
    {
        int deletedEntities = 0;

        String[] cc = ref.split( "," );
        if ( cc == null )
        {
            return deletedEntities;
        }
        // These checks run before any session is taken, so returning here needs no cleanup.
        if ( cc.length < 5 )
        {
            return deletedEntities;
        }

        Transaction tx = null;

        Session session = null, opened = null;
        try
        {
            session = sessionFactory.getCurrentSession();
        }
        catch ( UnknownServiceException usex )
        {
            Globals.println( "HibernateComposant_MDao.deleteComposant_M usex: " + usex );
            sessionFactory.close();
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            session = opened = sessionFactory.openSession();
        }

        try
        {
            try
            {
                tx = session.beginTransaction();
            }
            catch ( java.lang.RuntimeException rex )
            {
                // retry beginning the transaction
                sessionFactory = Ecad2007.getSession( dbName ).getSessionFactory();
                session = opened = sessionFactory.openSession();
                tx = session.beginTransaction();
            }

            String sql = "delete from Composant_M where a=? and b=? and c=? and d=? and e=?";
            Query query = session.createQuery( sql );
            for ( int ii = 0; ii < 5; ii++ )
            {
                query.setShort( ii, Globals.getShort( cc[ii] ) );
            }
            // An HQL bulk delete runs directly in the database and does not go through objects
            // already held in the session.
            deletedEntities = query.executeUpdate();
            tx.commit();
        }
        catch ( java.lang.RuntimeException rex )
        {
            Globals.println( 10000, rex.getMessage() );
            if ( tx != null && tx.isActive() )
            {
                try
                {
                    tx.rollback();
                }
                catch ( HibernateException hex )
                {
                    Globals.println( "Error rolling back transaction" );
                }
                throw rex;
            }
        }
        finally
        {
            if ( opened != null ) opened.close();
        }

        return deletedEntities;
    }

    /*
     * Delete all entities !!!
     */
    @Override
    public int deleteComposant_M()
    {
        int deletedEntities = 0;

        Transaction tx = null;

        Session session = null, opened = null;
        try
        {
            session = sessionFactory.getCurrentSession();
        }
        catch ( UnknownServiceException usex )
        {
            Globals.println( "HibernateComposant_MDao.deleteComposant_M usex: " + usex );
            sessionFactory.close();
            sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
            session = opened = sessionFactory.openSession();
        }

        try
        {
            try
            {
                tx = session.beginTransaction();
            }
            catch ( java.lang.RuntimeException rex )
            {
                // retry beginning the transaction
                sessionFactory = Ecad2007.getSession( dbName ).getSessionFactory();
                session = opened = sessionFactory.openSession();
                tx = session.beginTransaction();
            }

            // With no where clause this single statement removes every Composant_M row and returns
            // how many were removed; a failure with an active transaction rolls back and rethrows,
            // otherwise 0 is returned.
            String hqlUpdate = "delete Composant_M composant_m";
            deletedEntities = session.createQuery( hqlUpdate ).executeUpdate();
            tx.commit();
        }
        catch ( java.lang.RuntimeException rex )
        {
            Globals.println( 10000, rex.getMessage() );
            if ( tx != null && tx.isActive() )
            {
                try
                {
                    tx.rollback();
                }
                catch ( HibernateException hex )
                {
                    Globals.println( "Error rolling back transaction" );
                }
                throw rex;
            }
        }
        finally
        {
            if ( opened != null ) opened.close();
        }

        return deletedEntities;
    }
}
// end HibernateComposant_MDao
