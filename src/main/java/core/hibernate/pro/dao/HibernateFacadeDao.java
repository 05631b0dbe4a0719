package core.hibernate.pro.dao;

import core.hibernate.pro.FacadeDao;
import core.hibernate.pro.db.Facade;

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

/**
 * Data Access Object for the table Facade.
 * @see #sessionFactory
 * @see FacadeDao
 * @see Facade
 */
public class HibernateFacadeDao implements FacadeDao {
	
	/**
	 * <code>SessionFactory</code> for using as central database access.
	 * @see Session
	 * @see SessionFactory
	 */
	SessionFactory sessionFactory;
	
	final String dbName = Globals.PROJECT_NAME;
	
	boolean b_close = true; // session closing option
	
	/**
	 * Constructor with initialization of member <code>sessionFactory</code>. 
	 * @see SessionFactory
	 */
	public HibernateFacadeDao() {
		
		// Binds the DAO to the factory of the project database session held by Ecad2007.
		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
		
	} // constructor
	
	/**
	 * Constructor for setting the <code>Session</code> closing option.
	 * @see Session
	 * @param b_close The <code>Session</code> closing option.
	 */
	public HibernateFacadeDao(boolean b_close) {
		
		// Binds the DAO to the factory of the project database session held by Ecad2007.
		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
		this.b_close = b_close; 
		
	} // constructor
	
	@Override
	public String[] getColumnNames() {
		
		String[] columnNames = null;
		
		ClassMetadata cmd = sessionFactory.getClassMetadata(Facade.class.getName());
		
		// The cast assumes Facade is mapped with a single-table persister; other mappings throw
		// ClassCastException.
		SingleTableEntityPersister step = (SingleTableEntityPersister)cmd;
		
		String[] names = cmd.getPropertyNames();
		if(names != null) {
			
			int dim = names.length;
			
			columnNames = new String[dim];
			
			for(int ii = 0;ii < dim;++ii) {
				// Only the first mapped column of each property is taken and double quotes are
				// stripped, so quoted identifiers come back bare.
				columnNames[ii] = step.getPropertyColumnNames(ii)[0].replaceAll("\"","");
			} // for
		} // if
		
		return columnNames;
		
	} // getColumnNames

	/**
	 * Requests all data sets from the table Facade
	 * and converts them into a <code>List</code> of Facade classes.
	 * 
	 * @return A list of Facade classes representing all the data sets
	 *         from the database table Facade.
	 *         Null when the query failed without an active transaction.
	 * 
	 * @see List
	 * @see Facade
	 */
	@Override
	public List<Facade> getFacadeList() {
				
		List<Facade> list = null;
		
		Transaction tx = null;
				
		Session session = null, openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch(UnknownServiceException usex) {
			Globals.println("HibernateFacadeDao.getFacadeList usex: " + usex);
			sessionFactory.close();
			// The fallback is an opened, not a current, session, so it is closed when this method
			// ends.
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = openedSession = sessionFactory.openSession();
		} // try getCurrentSession
		try {
			try {
				tx = session.beginTransaction();
			} catch(RuntimeException rex) {
				// Retries once with the factory freshly obtained from Ecad2007; a second failure
				// propagates to the outer catch.
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			
			list = session.createQuery("from Facade as facade order by id_f").list();
			
			tx.commit();
	
		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				// throw again the first exception
				throw rex;
			}
		} finally {
			if (openedSession != null) openedSession.close();
		}
		return list;
	}
	
	/**
	 * Requests the Facades with the given <code>id_b</code> and <code>id_z</code>.
	 * 
	 * @param id_b The value of the column id_b.
	 * @param id_z The value of the column id_z.
	 * @return Facades matching <code>id_b</code> and <code>id_z</code>.   
	 * Null when the query failed without an active transaction.
	 * @see List
	 */
	@Override
	public List<Facade> getFacadeList(int id_b, int id_z) {
		
		List<Facade> list = null;
		
		Transaction tx = null;
				
		Session session = null, openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch(UnknownServiceException usex) {
			Globals.println("HibernateFacadeDao.getFacadeList(id_b, id_z) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = openedSession = sessionFactory.openSession();
		} // try getCurrentSession
		try {
			try {
				tx = session.beginTransaction();
			} catch(RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			
			Query query = session.createQuery("from Facade as facade where id_b=? and id_z=? order by id_f");
			query.setShort(0, (short)id_b);
			query.setShort(1, (short)id_z);
			
			
			// Both parameters are narrowed to short before binding, so an id above 32767 wraps to
			// a different value and matches other rows or none.
			list = query.list();
			
			tx.commit();
	
		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				// throw again the first exception
				throw rex;
			}
		} finally {
			if (openedSession != null) openedSession.close();
		}
		
		return list;
		
	} // getFacadeList(id_b, id_z)
	
	/**
	 * Requests a Facade and converts it into a <code>Facade</code> object.
	 * @param id_f The ID of the requested Facade.
	 * @return The requested Facade stored as a <code>Facade</code> object,
	 *         or null if no facade with this ID exists.
	 * @see Facade 
	 */
	@Override
	public Facade getFacade(int id_f) {
		
		Facade facade = null;
		
		Transaction tx = null;
		
		Session session = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch(UnknownServiceException usex) {
			Ecad2007.closeSession(dbName);
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = sessionFactory.getCurrentSession();
		} // try getCurrentSession
		
		try {
			try {
				tx = session.beginTransaction();
			} catch(RuntimeException rex) {
				// Here the named session is closed and rebuilt before retrying, unlike the list
				// methods which only refetch the factory.
				Ecad2007.closeSession(dbName);
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			
			Query query = session.createQuery("from Facade as facade where id_f=?");
			
			// The id is narrowed to short, so an id_f above 32767 wraps and looks up a different
			// row; uniqueResult throws if more than one row matches.
			query.setShort(0, (short)id_f);

			facade = (Facade)query.uniqueResult();
			
			tx.commit();
		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				// throw again the first exception
				throw rex;
			}
		}
		return facade;
	} // getFacade
	
	/**
	 * Saves or updates the data in the database table Facade.
	 * The ID and the remark of a stored Facade with the same id_f
	 * are taken over into the given <code>Facade</code>.
	 * @param facade The <code>Facade</code> to update.
	 * @return 1 when the update succeeded, 0 when not,
	 *         1 when the argument is null
     * @see Facade
	 */
	@Override
	public int updateFacade(Facade facade) {
		
		int updatedEntities = 1;
		
		// Null counts as success and returns 1 without touching the database.
		if(facade == null) return updatedEntities;
		
		// take over ID and remark of the stored Facade
		Facade front = getFacade(facade.getId_f());
		
		if(front != null) {
			Integer id = front.getId();
			String rem_f = front.getRem_f();
			
			facade.setId(id);
			facade.setRem_f(rem_f);
		} // if
		
		Transaction tx = null;
		
		Session session = null, openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch(UnknownServiceException usex) {
			Globals.println("HibernateFacadeDao.updateFacade(facade) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = openedSession = sessionFactory.openSession();
		} // try getCurrentSession
		try {
			try {
				tx = session.beginTransaction();
			} catch(RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			
			session.saveOrUpdate(facade);							
			
			tx.commit();
			
		} catch (RuntimeException rex) {
			// Set before the rethrow, so 0 is returned only when the transaction was already
			// inactive.
			updatedEntities = 0;
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				// throw again the first exception
				throw rex;
			} // if
		} finally {
			if (openedSession != null) openedSession.close();
		} // finally
		return updatedEntities;
	} // updateFacade
	
	/**
	 * Inserts the data of a <code>Facade</code> object in the database table Facade.
	 * @param facade The <code>Facade</code> to insert.
	 * @return 1 when the insertion succeeded, 0 when not,
	 *         1 when the argument is null.
     * @see Facade
	 */
	@Override
	public int insertFacade(Facade facade) {
		
		int insertedEntities = 1;
		
		if(facade == null) return insertedEntities;
		
		Transaction tx = null;
		
		Session session = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch(UnknownServiceException usex) {
			// In this method session stays null after the catch, so beginTransaction throws and
			// the retry branch below supplies the session.
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
		} // try getCurrentSession
		
		try {
			try {
				tx = session.beginTransaction();
			} catch(RuntimeException rex) {
				Ecad2007.closeSession(dbName);
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			
			session.save(facade);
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
				// throw again the first exception
				throw rex;
			} // if
		}
		return insertedEntities;
	} // insertFacade
	
	@Override
	public boolean insertIntoTable(String table, String[] columns, Vector<Object[]> rows) {
		
		boolean b_res = false;
		int i_res = 0;
		
		Transaction tx = null;
		
		Session session = null, openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch(UnknownServiceException usex) {
			Globals.println("HibernateFacadeDao.insertIntoTable(table, columns, rows) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = openedSession = sessionFactory.openSession();
		} // try getCurrentSession
		int size = rows.size();
		// An empty row list returns false before any transaction is begun.
		if(size == 0) {
			if (openedSession != null) openedSession.close();
			return false;
		}
		try {
			try {
				tx = session.beginTransaction();
			} catch(RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			String sql = "INSERT INTO " + table + " (";
			String qm = "";
			int dim = columns.length;
			Object[] row = null;
			for(int ii = 0;ii < dim - 1;++ii) {
				sql += (columns[ii] + ",");
				qm += ",?";
			} // for
			// Builds one "?" per column, e.g. columns {a,b,c} give "INSERT INTO t (a,b,c)
			// VALUES(?,?,?)". The table and column names are concatenated verbatim; an empty
			// columns array throws ArrayIndexOutOfBoundsException here.
			sql += (columns[dim - 1] + ") VALUES(?" + qm + ")");
			SQLQuery sqlQuery = session.createSQLQuery(sql);
			for(int ii = 0;ii < size;++ii) {
				row = rows.get(ii);
				for(int jj = 0; jj < row.length; ++jj) {
					if(row[jj] instanceof Short) {
						sqlQuery.setShort(jj, (Short)row[jj]);
					} else
					if(row[jj] instanceof Integer) {
						sqlQuery.setInteger(jj, (Integer)row[jj]);
					} else
					if(row[jj] instanceof BigInteger) {
						sqlQuery.setBigInteger(jj, (BigInteger)row[jj]);
					} else
					if(row[jj] instanceof Long) {
						sqlQuery.setLong(jj, (Long)row[jj]);
					} else
					if(row[jj] instanceof Double) {
						sqlQuery.setDouble(jj, Globals.getDoubleValue(row[jj]));
					} else
					if(row[jj] instanceof BigDecimal) {
						sqlQuery.setBigDecimal(jj, (BigDecimal)row[jj]);
					} else
					if(row[jj] instanceof Float) {
						sqlQuery.setFloat(jj, (Float)row[jj]);
					} else
					if(row[jj] instanceof String) {
						String tmp = (String)row[jj];
						if(tmp != null) {
							tmp = tmp.trim();
						} else {
							tmp = "";
						}
						sqlQuery.setString(jj, tmp);
					} else
					if(row[jj] instanceof Date) {
						sqlQuery.setDate(jj, (Date)row[jj]);
					} else if (row[jj] instanceof byte[]) {
						sqlQuery.setBinary(jj, (byte[])row[jj]);
					} else if (row[jj] instanceof Blob) {
						Blob blob =(Blob)row[jj];
						try {
							InputStream is = blob.getBinaryStream();
							// The length is cast to int, so a blob over 2^31-1 bytes wraps; the
							// loop keeps reading until the buffer is full or the stream ends
							// early.
							int length = (int)blob.length();
							byte[] bb = new byte[length];
							int offset = 0;
							int nn = 0;
							while(offset < length && (nn = is.read(bb, offset, length - offset)) != -1) {
								offset += nn;
							} // while
							// On SQLException or IOException below, the failure is traced
							// and the insert is aborted.
							sqlQuery.setBinary(jj, bb);
						} catch(SQLException sqlex) {
							Ecad2007.trace(sqlex);
							throw new HibernateException(sqlex);
						} catch(IOException ioex) {
							Ecad2007.trace(ioex);
							throw new HibernateException(ioex);
						} // try
					} else if(row[jj] instanceof Clob) {
						Clob clob = (Clob)row[jj];
						try {
                            // Same int cast as for Blob; the buffer is filled by repeated reads
                            // because one read may return fewer chars than asked.
                            int length = (int)clob.length();
                            char[] array = new char[length];
                            Reader reader = clob.getCharacterStream();
                            int offset = 0;
                            int nn = 0;
                            while(offset < length && (nn = reader.read(array, offset, length - offset)) != -1) {
                                offset += nn;
                            } // while
                            sqlQuery.setText(jj, String.valueOf(array));
                        } catch(SQLException sqlex) {
                            Ecad2007.trace(sqlex);
                            throw new HibernateException(sqlex);
                        } catch(IOException ioex) {
                            Ecad2007.trace(ioex);
                            throw new HibernateException(ioex);
                        } // try	
					} else if(row[jj] == null) {
						// A null cell is bound as SQL NULL typed as text, which number, date and
						// text columns all accept.
						sqlQuery.setParameter(jj, null, StringType.INSTANCE);
                    } else {
                        sqlQuery.setParameter(jj, row[jj]);
                    } // if
				} // for jj
				// The same SQLQuery is reused for every row; every parameter is bound again for
				// each row.
				i_res += sqlQuery.executeUpdate();
			} // for ii
			tx.commit();

		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			i_res = 0;
			if (tx != null && tx.isActive()) {
				b_res = false;
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				Ecad2007.trace(rex);
			}
		} finally {
			if (openedSession != null) openedSession.close();
		} // finally
		// Only the summed row count decides the result, so a commit of rows that affected nothing
		// returns false.
		if(i_res > 0) b_res = true;
		return b_res;
	} // insertIntoTable
	
	/**
	 * Deletes all data records from the table Facade.
	 * @return The number of deleted data records.
	 */
	@Override
	public int deleteFacade() {
		
		int deletedEntities = 0;
		
		Transaction tx = null;
		
		Session session = null, openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch(UnknownServiceException usex) {
			Globals.println("HibernateFacadeDao.deleteFacade usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = openedSession = sessionFactory.openSession();
		} // try getCurrentSession
		try {
			try {
				tx = session.beginTransaction();
			} catch(RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			
			String hqlUpdate = "delete Facade facade";
			// Bulk HQL delete bypasses the session cache and cascades, and returns the number of
			// removed rows.
			deletedEntities = session.createQuery(hqlUpdate).executeUpdate();
			tx.commit();

		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				// throw again the first exception
				throw rex;
			} // if
		} finally {
			if (openedSession != null) openedSession.close();
		} // finally
		return deletedEntities;
	} // deleteFacade
	
	/**
	 * Deletes a data record from the table Facade.
	 * @param id_f The ID of the <code>Facade</code> to delete.
	 * @return The number of deleted data records.
	 */
	@Override
	public int deleteFacade(int id_f) {
		
		int deletedEntities = 0;
		
		Transaction tx = null;
		
		Session session = null, openedSession = null;
		try {
			session = sessionFactory.getCurrentSession();
		} catch(UnknownServiceException usex) {
			Globals.println("HibernateFacadeDao.deleteFacade(id_f) usex: " + usex);
			sessionFactory.close();
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
			session = openedSession = sessionFactory.openSession();
		} // try getCurrentSession
		try {
			try {
				tx = session.beginTransaction();
			} catch(RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
				session = sessionFactory.getCurrentSession();
				tx = session.beginTransaction();
			}
			
			String hqlUpdate = "delete Facade facade where id_f=?";
			Query query = session.createQuery(hqlUpdate);
			// The id is narrowed to short, so an id_f above 32767 deletes the row of the wrapped
			// value instead.
			query.setShort(0, (short)id_f);
			deletedEntities = query.executeUpdate();
			tx.commit();

		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				// throw again the first exception
				throw rex;
			} // if
		} finally {
			if (openedSession != null) openedSession.close();
		} // finally
		return deletedEntities;
	} // deleteFacade
	
} // HibernateFacadeDao
