/*
 * Reads, rewrites and inserts M6_icl entities through Hibernate, and can bulk-insert raw rows into
 * any named table. Every data method follows the same path. It takes the factory's current
 * session, or, when no current-session service exists, opens a private session that its finally
 * block closes. It then begins a transaction, retrying once on a refetched factory if that fails,
 * runs its work and commits. On a runtime failure it prints the message; only if the transaction
 * is still active does it roll back and rethrow. Otherwise the method returns its default value.
 * The sessionFactory field is shared state that any method may replace, so later calls use
 * whichever factory the most recent recovery installed.
 */
package core.hibernate.pro.dao;

import core.hibernate.pro.M6_iclDao;
import core.hibernate.pro.db.M6_icl;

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
import java.sql.Timestamp;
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

public class HibernateM6_iclDao implements M6_iclDao {

	/**
	 * Replaced in place by each recovery path, so its value after a failed call can differ from
	 * the one set by the constructor.
	 */
	SessionFactory sessionFactory;
	/**
	 * Key passed to Ecad2007.getSession every time a factory is fetched, both here and in every
	 * recovery branch.
	 */
	final String dbName = Globals.PROJECT_NAME;

	public HibernateM6_iclDao() {
		sessionFactory = Ecad2007.getSession( dbName ).getSessionFactory();
		}
	@Override
	public String[] getColumnNames() {
		String[] columnNames = null;
		// The cast below assumes the entity is mapped to a single table; metadata of another
		// persister type makes it throw ClassCastException.
		ClassMetadata cmd = sessionFactory.getClassMetadata(M6_icl.class.getName());
		SingleTableEntityPersister persister = (SingleTableEntityPersister) cmd;
   		String[] names = cmd.getPropertyNames();
   		if( names != null ) {
   			int dim = names.length;
   			columnNames = new String[ dim ];
   			for(int ii=0; ii<dim; ii++) {
   				// Takes only the first column of each property and strips double quotes, so a
   				// quoted identifier such as "ref" in quotes comes back as ref; positions follow
   				// getPropertyNames order, which leaves out the identifier property.
   				columnNames[ ii ] = persister.getPropertyColumnNames(ii)[0].replaceAll("\"","");
   				}
   			}
		// Stays null when Hibernate reports no property names.
		return columnNames;
		}
	@SuppressWarnings("unchecked")
	@Override
	public List<M6_icl> getM6_iclList() {
		List<M6_icl> list = null;
		Transaction tx = null;
		Session session = null, opened = null;
		// With no current-session context available, the current factory is closed and a session
		// is opened on a factory fetched again by project name, which the field then holds.
		try {
			session = sessionFactory.getCurrentSession();
			} catch( UnknownServiceException usex ) {
				Globals.println("HibernateM6_iclDao.getM6_iclList usex: " + usex);
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				}
		try {
			try {
				// If this second attempt also throws, the outer catch sees tx still null, so
				// nothing is rolled back or rethrown and the method returns null.
				tx = session.beginTransaction();
	            }
		    catch( RuntimeException rex ) {
		    	sessionFactory = Ecad2007.getSession( dbName ).getSessionFactory();
		    	session = sessionFactory.getCurrentSession();
		    	tx = session.beginTransaction();
	            }
            // HQL over the mapped entity, sorted ascending by its ref property; an empty table
            // gives an empty list, not null.
            list = session.createQuery("from M6_icl as m6_icl order by ref").list();
            tx.commit();
			}
        catch( RuntimeException rex ) {
            Globals.println(10000, rex.getMessage());
            // A failure while the transaction is no longer active, for instance after commit, is
            // only printed, and the method then returns whatever list already holds.
            if ( tx != null && tx.isActive() ) {
                try {
                    tx.rollback();
                	}
                catch( HibernateException hex ) {
                    Globals.println("Error rolling back transaction");
                	}
                // throw again the first exception
                throw rex;
            	}
            } finally {
                // Only a session this method opened itself is closed; a current session is left to
                // its context.
                if (opened != null) opened.close();
            }
		return list;
		}
	@SuppressWarnings("unchecked")
	public List<M6_icl> getM6_iclList(String sql) {
		List<M6_icl> list = null;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
			} catch( UnknownServiceException usex ) {
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				}
		try {
			try {
				tx = session.beginTransaction();
	            }
		    catch( RuntimeException rex ) {
		    	sessionFactory = Ecad2007.getSession( dbName ).getSessionFactory();
		    	session = sessionFactory.getCurrentSession();
		    	tx = session.beginTransaction();
	            }
            // The statement text is executed exactly as given, with no parameters bound.
            SQLQuery sqlQuery = session.createSQLQuery(sql);
            list = sqlQuery.list();
            tx.commit();
			}
        catch( RuntimeException rex ) {
            Globals.println(10000, rex.getMessage());
            if ( tx != null && tx.isActive() ) {
                try {
                    tx.rollback();
                	}
                catch( HibernateException hex ) {
                    Globals.println("Error rolling back transaction");
                	}
                // throw again the first exception
                throw rex;
            	}
            } finally {
                if (opened != null) opened.close();
            }
		return list;
		}
	@Override
	public M6_icl getM6_icl(String ref, boolean rpr) {
		M6_icl m6_icl = null;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
			} catch( UnknownServiceException usex ) {
				Globals.println("HibernateM6_iclDao.getM6_icl(ref, rpr) usex: " + usex);
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				}
		try {
			try {
				tx = session.beginTransaction();
	            }
		    catch( RuntimeException rex ) {
		    	sessionFactory = Ecad2007.getSession( dbName ).getSessionFactory();
		    	session = sessionFactory.getCurrentSession();
		    	tx = session.beginTransaction();
	            }
			// The positional parameter at index 0 takes ref. uniqueResult throws a
			// HibernateException when two rows share the value, which the outer catch handles.
			Query query = session.createQuery("from M6_icl as m6_icl where ref=?");
			query.setString( 0, ref );
            m6_icl = (M6_icl) query.uniqueResult();
            // The provref lookup is tried only when rpr is true and ref matched nothing, so a ref
            // match always wins. Example: ref "A1" missing, provref "A1" present, rpr true → that
            // row is returned.
            if(m6_icl == null && rpr) {
            	query = session.createQuery("from M6_icl as m6_icl where provref=?");
    			query.setString( 0, ref );
                m6_icl = (M6_icl) query.uniqueResult();
            	}
            tx.commit();
			}
        catch( RuntimeException rex ) {
            Globals.println(10000, rex.getMessage());
            if ( tx != null && tx.isActive() ) {
                try {
                    tx.rollback();
                	}
                catch( HibernateException hex ) {
                    Globals.println("Error rolling back transaction");
                	}
                // throw again the first exception
                throw rex;
            	}
            } finally {
                if (opened != null) opened.close();
            }
		return m6_icl;
		}
	@Override
	public int updateM6_icl(M6_icl m6_icl) {
		// Starts at 1, so a null argument returns 1 without touching the database.
		int updatedEntities = 1;
		if(m6_icl == null)
			return updatedEntities;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
			} catch( UnknownServiceException usex ) {
				Globals.println("HibernateM6_iclDao.getM6_icl(m6_icl) usex: " + usex);
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				}
		try {
			try {
				tx = session.beginTransaction();
	            }
		    catch( RuntimeException rex ) {
		    	sessionFactory = Ecad2007.getSession( dbName ).getSessionFactory();
		    	session = sessionFactory.getCurrentSession();
		    	tx = session.beginTransaction();
	            }
            // Reattaches the given instance under entity name M6_icl; the UPDATE is issued when
            // commit flushes the session.
            session.update("M6_icl", m6_icl);
            tx.commit();
			}
        catch( RuntimeException rex ) {
        	// This 0 reaches the caller only when the exception is not rethrown, that is, when the
        	// transaction was no longer active.
        	updatedEntities = 0;
            Globals.println(10000, rex.getMessage());
            if ( tx != null && tx.isActive() ) {
                try {
                    tx.rollback();
                	}
                catch( HibernateException hex ) {
                    Globals.println("Error rolling back transaction");
                	}
                // throw again the first exception
                throw rex;
            	}
            } finally {
                if (opened != null) opened.close();
            }
		return updatedEntities;
		}
	@Override
	public int insertM6_icl(M6_icl m6_icl) {
		int insertedEntities = 1;
		if(m6_icl == null)
			return insertedEntities;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
			} catch( UnknownServiceException usex ) {
				Globals.println("HibernateM6_iclDao.insertM6_icl(m6_icl) usex: " + usex);
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				}
		try {
			try {
				tx = session.beginTransaction();
	            }
		    catch( RuntimeException rex ) {
		    	sessionFactory = Ecad2007.getSession( dbName ).getSessionFactory();
		    	session = sessionFactory.getCurrentSession();
		    	tx = session.beginTransaction();
	            }
            // Assigns the identifier and schedules the INSERT, which is written at commit.
            session.save("M6_icl", m6_icl);
            tx.commit();
			}
        catch( RuntimeException rex ) {
        	insertedEntities = 0;
            Globals.println(10000, rex.getMessage());
            if ( tx != null && tx.isActive() ) {
                try {
                    tx.rollback();
                	}
                catch( HibernateException hex ) {
                    Globals.println("Error rolling back transaction");
                	}
                // throw again the first exception
                throw rex;
            	}
            } finally {
                if (opened != null) opened.close();
            }
		return insertedEntities;
		}
	/**
	 * Returns true when at least one row was inserted. An empty vector returns false before any
	 * transaction starts. Any failure inside the transaction yields false or a rethrown exception.
	 */
	public boolean insertIntoTable(String table, String[] columns, Vector<Object[]> rows ) {
		boolean b_res = false;
		int i_res = 0;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
			} catch( UnknownServiceException usex ) {
				Globals.println("HibernateM6_iclDao.insertIntoTable(table, columns, rows) usex: " + usex);
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				}
		// The session is obtained and the factory possibly replaced before this empty check, which
		// is why the private session is closed here as well.
		int size = rows.size();
		if(size==0) {
			if (opened != null) opened.close();
			return false;
			}
		try {
			try {
				tx = session.beginTransaction();
	            }
		    catch( RuntimeException rex ) {
		    	sessionFactory = Ecad2007.getSession( dbName ).getSessionFactory();
		    	session = sessionFactory.getCurrentSession();
		    	tx = session.beginTransaction();
	            }

			// Builds one statement with a placeholder per column. Example: columns {a,b,c} → the
			// loop adds "a," and "b," and qm becomes ",?,?", giving INSERT INTO t (a,b,c)
			// VALUES(?,?,?). An empty columns array fails on columns[-1].
			String sql = "INSERT INTO " + table + " (";
			String qm = "";
			int dim = columns.length;
			Object[] row = null;
			for(int ii = 0; ii<dim-1; ii++) {
				sql += columns[ii] + ",";
				qm += ",?";
				}
			sql += columns[dim-1] + ") VALUES(?" + qm + ")";
			// One query object is reused for every row; only its parameter values are rebound on
			// each pass.
			SQLQuery sqlQuery = session.createSQLQuery(sql);
			Clob clob;
			Blob blob;
			byte[] bb;
			int length;
			int offset;
			char[] array;
			for(int ii=0; ii<size; ii++) {
				row = rows.get(ii);
				// Binds each value at zero-based position jj, so every row must list its values in
				// the same order as columns. A non-null value of a type not tested below gets no
				// binding.
				for(int jj=0; jj<row.length; jj++) {
					if(row[jj] instanceof Short) {
				        sqlQuery.setShort(jj, ((Short)row[jj]).shortValue());						
						}
					else if(row[jj] instanceof Integer) {
				        sqlQuery.setInteger(jj, ((Integer)row[jj]).intValue());						
						}
					else if(row[jj] instanceof BigInteger) {
				        sqlQuery.setBigInteger(jj, (BigInteger)row[jj]);						
						}
					else if(row[jj] instanceof Long) {
					    sqlQuery.setLong(jj, ((Long)row[jj]).longValue());						
						}
					else if(row[jj] instanceof Double) {
					    sqlQuery.setDouble(jj, Globals.getDoubleValue(row[jj]));						
						}
					else if(row[jj] instanceof BigDecimal) {
					    sqlQuery.setBigDecimal(jj, (BigDecimal)row[jj]);						
						}
					else if(row[jj] instanceof Float) {
					    sqlQuery.setFloat(jj, ((Float)row[jj]).floatValue());
						}
					else if(row[jj] instanceof String) {
						// Strings are trimmed before binding, so "  ab " is stored as "ab".
						String tmp = ((String)row[jj]);
						if(tmp!=null)
							tmp = tmp.trim();
						else
							tmp = "";
						sqlQuery.setString(jj, tmp);
						}
					else if(row[jj] instanceof Date ) {
						sqlQuery.setDate(jj, (Date)row[jj]);
						}
					else if(row[jj] instanceof Timestamp ) {
						sqlQuery.setTimestamp(jj, (Timestamp)row[jj]);
						}
					else if(row[jj] instanceof java.util.Date ) {
						sqlQuery.setTimestamp(jj, (java.util.Date)row[jj]);
						}
					else if(row[jj] instanceof Boolean ) {
						sqlQuery.setBoolean(jj, ((Boolean)row[jj]).booleanValue());
						}
					else if(row[jj] instanceof byte[] ) {
						sqlQuery.setBinary(jj, (byte[])row[jj]);
						}
					else if(row[jj] instanceof Blob ) {
						blob = ( Blob ) row[jj];
						try {
							InputStream is = blob.getBinaryStream();
							// The blob length is cast to int, so the buffer is sized for blobs up
							// to Integer.MAX_VALUE bytes.
							length = ( int ) blob.length();
							bb = new byte[ length ]; 
							offset = 0;
							int nn = 0;
							// read until the buffer is full or the stream ends
							do {
								// Example: length 10 with reads returning 4 and then 6 → offset
								// reaches 10 and the loop stops; if the stream ends early, the
								// unread tail stays zero bytes.
								nn = is.read(bb, offset, length - offset);
								if (nn > 0)
									offset += nn;
								} while (nn > 0 && offset < length);
						    sqlQuery.setBinary(jj, bb);
							} catch( SQLException sqlex ) {
								Ecad2007.trace( sqlex );
								// Checked exceptions are wrapped in a runtime HibernateException
								// so the outer catch rolls the transaction back and rethrows.
								throw new HibernateException( sqlex );
								} catch( IOException ioex ) {
									Ecad2007.trace( ioex );
									throw new HibernateException( ioex );
									}
						}
					else if(row[jj] instanceof Clob ) {
						clob = ( Clob ) row[jj];
						try {
							length = ( int ) clob.length();
							array = new char[ length ];
							Reader reader = clob.getCharacterStream();
							offset = 0;
							int nn = 0;
							// read until the buffer is full or the stream ends
							do {
								nn = reader.read(array, offset, length - offset);
								if (nn > 0)
									offset += nn;
							} while (nn > 0 && offset < length);
							sqlQuery.setText(jj, String.valueOf(array));							
							} catch( SQLException sqlex ) {
								Ecad2007.trace( sqlex );
								throw new HibernateException( sqlex );
								} catch( IOException ioex ) {
									Ecad2007.trace( ioex );
									throw new HibernateException( ioex );
									}
						}
					else if(row[jj] == null) {
						// A null is bound with an explicit string type so the driver receives a
						// typed NULL rather than an untyped one.
						sqlQuery.setParameter(jj, null, StringType.INSTANCE);
						}
					}
				// Executes once per row and sums the affected counts; three single-row inserts
				// give 3.
				i_res += sqlQuery.executeUpdate();
				}
            tx.commit();
			}
        catch( RuntimeException rex ) {
            Globals.println(10000, rex.getMessage());
            // Reset so that a failure which is not rethrown still leads to false below.
            i_res = 0;
            if ( tx != null && tx.isActive() ) {
	        	b_res = false;
                try {
                    tx.rollback();
                	}
                catch( HibernateException hex ) {
                    Globals.println("Error rolling back transaction");
                	}
                // throw again the first exception
                throw rex;
            	}
            } finally {
                if (opened != null) opened.close();
            }
		// Any positive total counts as success, even if some rows affected nothing.
		if(i_res>0)
			b_res = true;
		return b_res;
		}
	@Override
	public int deleteM6_icl() {
		// Stays 0 if the delete fails while the transaction is inactive.
		int deletedEntities = 0;
		Transaction tx = null;
		Session session = null, opened = null;
		try {
			session = sessionFactory.getCurrentSession();
			} catch( UnknownServiceException usex ) {
				Globals.println("HibernateM6_iclDao.deleteM6_icl usex: " + usex);
				sessionFactory.close();
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = opened = sessionFactory.openSession();
				}
		try {
			try {
				tx = session.beginTransaction();
	            }
		    catch( RuntimeException rex ) {
		    	sessionFactory = Ecad2007.getSession( dbName ).getSessionFactory();
		    	session = sessionFactory.getCurrentSession();
		    	tx = session.beginTransaction();
	            }
            // Bulk HQL delete of every M6_icl row, executed directly in the database, so entities
            // already loaded in the session are not updated.
            String hqlUpdate = "delete M6_icl m6_icl";
            // executeUpdate returns the number of rows removed, which becomes the method's result
            // once commit succeeds.
            deletedEntities = session.createQuery( hqlUpdate )
                        .executeUpdate();
            tx.commit();
			}
        catch( RuntimeException rex ) {
            Globals.println(10000, rex.getMessage());
            if ( tx != null && tx.isActive() ) {
                try {
                    tx.rollback();
                	}
                catch( HibernateException hex ) {
                    Globals.println("Error rolling back transaction");
                	}
                // throw again the first exception
                throw rex;
            	}
            } finally {
                if (opened != null) opened.close();
            }
		return deletedEntities;
		}
	}
