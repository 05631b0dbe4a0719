package core.hibernate.enercad;

import core.hibernate.enercad.db.ScyEcad;

import java.util.List;
import java.util.Vector;

/**
 * Specific interface definition for database operations on table SCY
 */
public interface ScyDao {
  /**
   * Gives all column names of table
   *
   * @return column names as array of Strings.
   */
  public String[] getColumnNames();

  /**
   * Retrieves whole table as list.
   *
   * @return table as list of ScyEcad objects.
   */
  public List<ScyEcad> getScyList();

  /**
   * Retrieves one variable <code>var</code>.
   *
   * @param var variable name.
   * @return ScyEcad object of corresponding row.
   */
  public ScyEcad getScy(String var);

  /**
   * Inserts a row into SCY table, uses ScyEcad object.
   *
   * @param scy object to insert.
   * @return number of inserted entities.
   */
  public int insertScy(ScyEcad scy);

  /**
   * Inserts rows into SCY table, uses data vector.
   *
   * @param vector data to insert
   * @return number of inserted entities.
   */
  public int insertScy(Vector<Object[]> vector);

  /**
   * Updates a row into SCY table.
   *
   * @param scy object to update.
   * @return number of updated entities.
   */
  public int updateScy(ScyEcad scy);

  /**
   * Deletes whole table.
   *
   * @return number of deleted entities.
   */
  public int deleteScy();

  /**
   * Checks whether whole table is locked for other connections/users.
   *
   * @return <code>true</code> if table is locked for other users, <code>false</code> otherwise.
   */
  public boolean isLocked();

}
