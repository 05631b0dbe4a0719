/*
 * Reads and writes M4_Usr rows in the "usrcat" database through Hibernate, using entity queries,
 * Criteria and native SQL. Each data method takes a session from the shared sessionFactory field
 * and runs its work in one transaction that it commits before returning. On a RuntimeException it
 * logs the message and, if the transaction is still active, rolls it back; some methods then
 * rethrow, while others pass the exception to Ecad2007.trace and return their default result. The
 * mapping-metadata methods turn property names into column names and Hibernate types, and
 * getM4_UsrList(String[], String) and insertIntoTable use that type map to type result columns and
 * to bind parameters.
 */
package core.hibernate.usrcat.dao;

import core.hibernate.usrcat.M4_UsrDao;
import core.hibernate.usrcat.db.M4_Usr;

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
import org.hibernate.persister.walking.spi.AttributeDefinition;
import org.hibernate.type.BigDecimalType;
import org.hibernate.type.BigIntegerType;
import org.hibernate.type.BinaryType;
import org.hibernate.type.BlobType;
import org.hibernate.type.ClobType;
import org.hibernate.type.DateType;
import org.hibernate.type.DoubleType;
import org.hibernate.type.FloatType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.LongType;
import org.hibernate.type.ShortType;
import org.hibernate.type.StringType;
import org.hibernate.type.Type;

/**
 * Every transactional method below follows the same steps: begin, query, commit, roll back on
 * failure, and close only a session it opened itself.
 */
public class HibernateM4_UsrDao implements M4_UsrDao {

	/**
	 * Set by each constructor, and replaced whenever a method has to fall back to opening its own
	 * session, so later calls on the same instance use the replacement.
	 */
	SessionFactory sessionFactory;

	boolean b_close = true;

	/**
	 * Key passed to Ecad2007.getSession to select the factory for this catalogue.
	 */
	static final String dbName = "usrcat";

	public HibernateM4_UsrDao() {
		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
	}

	/**
	 * Passes the given string together with dbName to the two-argument Ecad2007.getSession
	 * overload.
	 */
	public HibernateM4_UsrDao(String xml) {
		sessionFactory = Ecad2007.getSession(xml, dbName).getSessionFactory();
	}

	/**
	 * Only the factory of the given session is kept, not the session itself, so later calls get
	 * whatever session that factory treats as current.
	 */
	public HibernateM4_UsrDao(Session session) {
		if (session == null) {
			sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
		} else {
			sessionFactory = session.getSessionFactory();
		}
	}

	/**
	 * Gets the factory as the no-argument constructor does and also stores the given flag.
	 */
	public HibernateM4_UsrDao(boolean b_close) {
		sessionFactory = Ecad2007.getSession(dbName).getSessionFactory();
		this.b_close = b_close;
	}

	@Override
	public String[] getColumnNames() {
		String[] columnNames = null;
		// Property names come back in mapping order, and the loop below keeps that order in the
		// result.
		ClassMetadata cmd = sessionFactory.getClassMetadata(M4_Usr.class
				.getName());
		// Assumes M4_Usr is mapped with a single-table persister; any other persister makes this
		// cast throw ClassCastException.
		SingleTableEntityPersister step = (SingleTableEntityPersister) cmd;
		String[] names = cmd.getPropertyNames();
		if (names != null) {
			int dim = names.length;
			columnNames = new String[dim];
			for (int ii = 0; ii < dim; ii++) {
				// Only the first column of each property is kept, and double quotes are stripped,
				// so a quoted column name such as "REF" comes back as REF.
				columnNames[ii] = step.getPropertyColumnNames(ii)[0]
						.replaceAll("\"", "");
			}
		}
		return columnNames;
	}

	/**
	 * 
	 * @return a map that connects column names and hibernate column types
	 *         key: column names value: hibernate column type
	 */
	public Map<String, Type> getColumnTypesByColumnNames() {
		Map<String, Type> map = new HashMap<String, Type>();
		ClassMetadata cmd = sessionFactory.getClassMetadata(M4_Usr.class
				.getName());
		SingleTableEntityPersister step = (SingleTableEntityPersister) cmd;
		String key;
		Type type;
		AttributeDefinition ad;
		// Put in before the mapped entries, so a mapped column named NOM replaces this StringType
		// entry.
		map.put("NOM", StringType.INSTANCE);
		Map<String, String> m_alias = new HashMap<String, String>();
		// m_alias maps each property name to its first raw column name, without the quote
		// stripping that getColumnNames does.
		String[] names = step.getPropertyNames();
		for (int ii = 0; ii < names.length; ii++) {
			m_alias.put(names[ii], step.getPropertyColumnNames(ii)[0]);
		}
		Iterator<AttributeDefinition> iterator = step.getAttributes()
				.iterator();
		while (iterator.hasNext()) {
			ad = iterator.next();
			key = ad.getName();
			key = m_alias.get(key);
			type = ad.getType();
			// An attribute whose name has no entry in m_alias is skipped, so only mapped property
			// columns reach the map.
			if (key != null) {
				map.put(key, type);
			}
		}
		return map;
	}

	/**
	 * 
	 * @return a map that connects column aliases and hibernate column types
	 *         key: column aliases value: hibernate column type
	 */
	public Map<String, Type> getColumnTypesByColumnAliases() {
		Map<String, Type> map = new HashMap<String, Type>();
		ClassMetadata cmd = sessionFactory.getClassMetadata(M4_Usr.class
				.getName());
		SingleTableEntityPersister step = (SingleTableEntityPersister) cmd;
		String key;
		Type type;
		AttributeDefinition ad;
		// Keys in this map are property names, so a property named nom would overwrite this entry.
		map.put("nom", StringType.INSTANCE);
		Iterator<AttributeDefinition> iterator = step.getAttributes()
				.iterator();
		while (iterator.hasNext()) {
			ad = iterator.next();
			key = ad.getName();
			type = ad.getType();
			map.put(key, type);
		}
		return map;
	}

	@Override
	public int getColumnCount() {
		// Gives the same count as the length of getColumnNames, and 0 when the metadata returns no
		// property names.
		int dim = 0;
		ClassMetadata cmd = sessionFactory.getClassMetadata(M4_Usr.class
				.getName());
		String[] names = cmd.getPropertyNames();
		if (names != null) {
			dim = names.length;
		}
		return dim;
	}

	@Override
	public boolean isInMaterialTable(M4_Usr m4_usr) {
		// Returns true when exactly one stored row matches every compared field of m4_usr.
		boolean res = false;
		Transaction tx = null;
		// opened stays null unless this method opens its own session, so the finally block closes
		// only that session and never the current one.
		Session session = sessionFactory.getCurrentSession(), opened = null;
		// If no current session can start a transaction, the factory is fetched again for "usrcat"
		// and a fresh session is opened, which is closed before the method returns. Every method
		// below repeats this fallback.
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName)
						.getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			Criteria criteria = session.createCriteria(M4_Usr.class);

			// Text fields are compared only when they are non-blank, so a blank name acts as a
			// wildcard, while the numeric and flag fields below are always compared.
			addEqCriteria(criteria, "nom_al", m4_usr.getNom_al());
			addEqCriteria(criteria, "nom_fr", m4_usr.getNom_fr());
			addEqCriteria(criteria, "nom_it", m4_usr.getNom_it());
			addEqCriteria(criteria, "nom_en", m4_usr.getNom_en());

			criteria.add(Restrictions.eq("gg", m4_usr.getGg()));
			criteria.add(Restrictions.eq("alpha", m4_usr.getAlpha()));
			criteria.add(Restrictions.eq("lamda", m4_usr.getLamda()));
			criteria.add(Restrictions.eq("cc", m4_usr.getCc()));
			criteria.add(Restrictions.eq("rho", m4_usr.getRho()));
			criteria.add(Restrictions.eq("vmin", m4_usr.getVmin()));
			criteria.add(Restrictions.eq("vmax", m4_usr.getVmax()));
			criteria.add(Restrictions.eq("h2o", m4_usr.getH2o()));
			criteria.add(Restrictions.eq("por", m4_usr.getPor()));
			criteria.add(Restrictions.eq("ep", m4_usr.getEp()));
			criteria.add(Restrictions.eq("nre", m4_usr.getNre()));
			criteria.add(Restrictions.eq("co2", m4_usr.getCo2()));
			criteria.add(Restrictions.eq("ubp", m4_usr.getUbp()));

			addEqCriteria(criteria, "src", m4_usr.getSrc());
			addEqCriteria(criteria, "srceco", m4_usr.getSrceco());
			addEqCriteria(criteria, "pattern", m4_usr.getPattern());
			criteria.add(Restrictions.eq("flags", m4_usr.getFlags()));

			// More than one matching row makes uniqueResult throw, and that exception goes through
			// the rollback-and-rethrow path below.
			M4_Usr test = (M4_Usr) criteria.uniqueResult();
			tx.commit();
			if (test != null) {
				res = true;
			}
		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			// If no transaction could be started at all, tx is null, so the exception is only
			// logged and the method returns false.
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				throw rex;
			}
		} finally {
			if (opened != null) opened.close();
		}
		return res;
	}

	public void addEqCriteria(Criteria criteria, String cName, String value) {
		// A value of "  " trims to empty and adds no restriction; a non-blank value is compared
		// untrimmed.
		if (value != null && !value.trim().equals("")) {
			criteria.add(Restrictions.eq(cName, value));
		}
	}

	@Override
	public List<M4_Usr> getM4_UsrList() {
		List<M4_Usr> list = null;
		Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName)
						.getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			// Returns every M4_Usr entity sorted by ref; the result stays null if a failure is
			// logged without an active transaction.
			list = session.createQuery("from M4_Usr as m4_usr order by ref")
					.list();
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
			if (opened != null) opened.close();
		}
		return list;
	}

	@Override
	public List<Object[]> getM4_UsrList(String[] columnNames, String sql) {
		List<Object[]> list = null;
		Transaction tx = null;
		// Types are looked up by raw column name, so each entry of columnNames must match a column
		// name from the mapping, or the scalar is registered with a null type.
		Map<String, Type> map = getColumnTypesByColumnNames();
		SQLQuery sqlQuery;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName)
						.getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			sqlQuery = session.createSQLQuery(sql);
			// Each row's values follow the order of columnNames, because scalars are registered in
			// that order.
			for (int ii = 0; ii < columnNames.length; ii++) {
				sqlQuery.addScalar(columnNames[ii], map.get(columnNames[ii]));
			}

			list = sqlQuery.list();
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
			if (opened != null) opened.close();
		}
		return list;
	}

	@Override
	public M4_Usr getM4_Usr(String ref) {
		M4_Usr m4_usr = null;
		Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName)
						.getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			Query query = session
					.createQuery("from M4_Usr as m4_usr where ref=?");
			// Binds ref to the first positional parameter, index 0.
			query.setString(0, ref);
			m4_usr = (M4_Usr) query.uniqueResult();
			tx.commit();
		} catch (RuntimeException rex) {
			// Errors are traced and not rethrown, so a caller gets null both when no row matches
			// and when the query fails.
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				Ecad2007.trace(rex);
			}
		} finally {
			if (opened != null) opened.close();
		}
		return m4_usr;
	}

	@Override
	public int getLastRRef() {
		int res = 0;
		Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName)
						.getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			// highest numeric part after the comma in REF
			String sql = "select max(CAST(SUBSTR(REF,LOCATE(',',REF)+1) AS INTEGER)) AS max_rref from m4_usr";
			// With REF values "X,7" and "X,12", the substrings after the commas are 7 and 12, so
			// the query yields 12.
			SQLQuery sqlQuery = session.createSQLQuery(sql);
			// The result stays 0 if the query fails and the exception is traced.
			res = Globals.getIntValue(sqlQuery.uniqueResult(), 0);
			tx.commit();
		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				Ecad2007.trace(rex);
			}
		} finally {
			if (opened != null) opened.close();
		}
		return res;
	}

	@Override
	public int updateM4_Usr(M4_Usr m4_usr) {
		int updatedEntities = 0;
		// A null entity returns 0 without touching any session.
		if (m4_usr == null) {
			return updatedEntities;
		}
		Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName)
						.getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			// saveOrUpdate inserts a transient entity and updates a detached or persistent one, so
			// this method also covers new rows.
			session.saveOrUpdate(m4_usr);
			updatedEntities = 1;
			tx.commit();
		} catch (RuntimeException rex) {
			// Resets the count so that a failure that is not rethrown, such as a failed commit
			// that leaves the transaction inactive, reports 0.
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
			if (opened != null) opened.close();
		}
		return updatedEntities;
	}

	@Override
	public int insertM4_Usr(M4_Usr m4_usr) {
		int insertedEntities = 0;
		if (m4_usr == null) {
			return insertedEntities;
		}
		Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName)
						.getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			// Unlike updateM4_Usr, save always schedules an insert, and the row is written when
			// the commit flushes the session.
			session.save(m4_usr);
			insertedEntities = 1;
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
			if (opened != null) opened.close();
		}
		return insertedEntities;
	}

	/**
	 * executes an SQL INSERT
	 * 
	 * @param table
	 *            table name
	 * @param columns
	 *            array of column names
	 * @param rows
	 *            contains the object arrays to be inserted
	 * @return i_res the number of inserted rows
	 */
	@Override
	public int insertIntoTable(String table, String[] columns,
			Vector<Object[]> rows) {
		int i_res = 0;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		Transaction tx = null;
		int size = rows.size();
		// An empty rows vector returns 0 before a session or transaction is touched.
		if (size == 0) {
			return 0;
		}
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName)
						.getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}

			// columns must hold at least one name. With columns {A,B,C} the loop appends "A," and
			// "B," and makes qm ",?,?", so the statement becomes INSERT INTO table (A,B,C)
			// VALUES(?,?,?).
			String sql = "INSERT INTO " + table + " (";
			String qm = "";
			int dim = columns.length;
			Object[] row = null;
			for (int ii = 0; ii < dim - 1; ii++) {
				sql += columns[ii] + ",";
				qm += ",?";
			}
			sql += columns[dim - 1] + ") VALUES(?" + qm + ")";
			SQLQuery sqlQuery = session.createSQLQuery(sql);
			// Types come from the M4_Usr mapping whatever the table argument is, so a column
			// missing from that map gets no parameter bound in the chain below.
			Map<String, Type> map = getColumnTypesByColumnNames();
			// One prepared query serves every row; its parameters are bound again for each row
			// before each executeUpdate.
			for (int ii = 0; ii < size; ii++) {
				row = rows.get(ii);
				// Each value must be the wrapper class its column type expects, for example Short
				// for ShortType; any other class throws ClassCastException.
				for (int jj = 0; jj < row.length; jj++) {
					Type type = map.get(columns[jj]);
					if (type instanceof ShortType) {
						sqlQuery.setShort(jj, ((Short) row[jj]).shortValue());
					} else if (type instanceof IntegerType) {
						sqlQuery.setInteger(jj, ((Integer) row[jj]).intValue());
					} else if (type instanceof BigIntegerType) {
						sqlQuery.setBigInteger(jj, (BigInteger) row[jj]);
					} else if (type instanceof LongType) {
						sqlQuery.setLong(jj, ((Long) row[jj]).longValue());
					} else if (type instanceof DoubleType) {
						// Double values go through Globals.getDoubleValue instead of a direct
						// cast.
						sqlQuery.setDouble(jj, Globals.getDoubleValue(row[jj]));
					} else if (type instanceof BigDecimalType) {
						sqlQuery.setBigDecimal(jj, (BigDecimal) row[jj]);
					} else if (type instanceof FloatType) {
						sqlQuery.setFloat(jj, ((Float) row[jj]).floatValue());
					} else if (type instanceof StringType) {
						// Null strings are bound as "" and others are trimmed, so "  ab " is
						// stored as "ab".
						String tmp = (String) row[jj];
						if (tmp != null) {
							tmp = tmp.trim();
						} else {
							tmp = "";
						}
						sqlQuery.setString(jj, tmp);
					} else if (type instanceof DateType) {
						sqlQuery.setDate(jj, (Date) row[jj]);
					} else if (type instanceof BinaryType) {
						// Binary columns take a String here, converted with the platform default
						// charset.
						sqlQuery.setBinary(jj, ((String) row[jj]).getBytes());
					} else if (type instanceof BlobType) {
						Blob blob = (Blob) row[jj];
						try {
							InputStream is = blob.getBinaryStream();
							int length = (int) blob.length();
							byte[] bb = new byte[length];
							int offset = 0;
							int nn = 0;
							// Reads until the buffer is full or the stream ends. For a 10-byte
							// blob that returns 6 bytes and then 4, offset goes 0 to 6 to 10 and
							// the loop stops.
							do {
								nn = is.read(bb, offset, length - offset);
								if (nn > 0) {
									offset += nn;
								}
							} while (nn != -1 && offset < length);
							sqlQuery.setBinary(jj, bb);
						} catch (SQLException sqlex) {
							throw new HibernateException(sqlex);
						} catch (IOException ioex) {
							throw new HibernateException(ioex);
						}
					} else if (type instanceof ClobType) {
						Clob clob = (Clob) row[jj];
						try {
							int length = (int) clob.length();
							char[] array = new char[length];
							Reader reader = clob.getCharacterStream();
							int offset = 0;
							int nn = 0;
							// The same fill-until-full loop as the blob branch, counting
							// characters instead of bytes.
							do {
								nn = reader.read(array, offset, length - offset);
								if (nn > 0) {
									offset += nn;
								}
							} while (nn != -1 && offset < length);
							sqlQuery.setText(jj, String.valueOf(array));
						} catch (SQLException sqlex) {
							throw new HibernateException(sqlex);
						} catch (IOException ioex) {
							throw new HibernateException(ioex);
						}
					}
				}
				// Adds up the update counts reported for each row.
				i_res += sqlQuery.executeUpdate();
			}
			tx.commit();
		} catch (RuntimeException rex) {
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				// Rows are inserted in one transaction, so on a rollback none of them remain and
				// the count is reset to 0.
				i_res = 0;
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				Ecad2007.trace(rex);
			}
		} finally {
			if (opened != null) opened.close();
		}
		return i_res;
	}

	@Override
	public int deleteM4_Usr() {
		int deletedEntities = 0;
		Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName)
						.getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			// An HQL bulk delete removes every M4_Usr row in one statement and returns the row
			// count; it bypasses entities already held in the session.
			String hqlUpdate = "delete M4_Usr m4_usr";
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
				Ecad2007.trace(rex);
			}
		} finally {
			if (opened != null) opened.close();
		}
		return deletedEntities;
	}

	public int deleteM4_Usr(String ref) {
		int deletedEntities = 0;
		Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName)
						.getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			// Returns 0 when no row has that ref.
			String hqlUpdate = "delete M4_Usr m4_usr where m4_usr.ref=?";
			Query query = session.createQuery(hqlUpdate);
			query.setString(0, ref);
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
				Ecad2007.trace(rex);
			}
		} finally {
			if (opened != null) opened.close();
		}
		return deletedEntities;
	}

	public int deleteM4_Usr(ArrayList<String> rows) {
		int deletedRows = 0;
		Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;

		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName)
						.getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			String sql;
			SQLQuery query;
			// Deletes one REF at a time with native SQL, adding up the counts, and all of them
			// share one transaction.
			for (int ii = 0; ii < rows.size(); ii++) {
				sql = "delete from M4_USR where REF=?";
				query = session.createSQLQuery(sql);
				query.setString(0, rows.get(ii));
				deletedRows += query.executeUpdate();
				// Flushes and clears the session when ii is 0, 20, 40 and so on.
				if (ii % 20 == 0) {
					session.flush();
					session.clear();
				}
			}
			tx.commit();
		} catch (RuntimeException rex) {
			// A failure reports 0 deleted, matching the rollback of every delete already run in
			// this call.
			deletedRows = 0;
			Globals.println(10000, rex.getMessage());
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
				} catch (HibernateException hex) {
					Globals.println("Error rolling back transaction");
				}
				Ecad2007.trace(rex);
			}
		} finally {
			if (opened != null) opened.close();
		}
		return deletedRows;
	}

	public List<M4_Usr> executeQuery(String sql) {
		List<M4_Usr> list = null;
		Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName)
						.getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			// The native query must return the columns the M4_Usr mapping expects, since each row
			// is turned into an entity under the alias m4_usr.
			list = session.createSQLQuery(sql).addEntity("m4_usr",
					M4_Usr.class).list();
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
			if (opened != null) opened.close();
		}
		return list;
	}

	public List<String> executeQuery(String sql, String[] scalar) {
		List<String> list = null;
		Transaction tx = null;
		Session session = sessionFactory.getCurrentSession(), opened = null;
		try {
			try {
				tx = session.beginTransaction();
			} catch (RuntimeException rex) {
				sessionFactory = Ecad2007.getSession(dbName)
						.getSessionFactory();
				session = opened = sessionFactory.openSession();
				tx = session.beginTransaction();
			}
			SQLQuery sqlQuery = session.createSQLQuery(sql);
			// Each named column is read with StringType whatever its type in the database.
			for (int ii = 0; ii < scalar.length; ii++) {
				sqlQuery.addScalar(scalar[ii], StringType.INSTANCE);
			}
			list = sqlQuery.list();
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
			if (opened != null) opened.close();
		}
		return list;
	}
}
