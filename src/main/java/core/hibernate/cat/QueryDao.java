/*
 * Declares a single query that runs an SQL string and returns each result row as an object array.
 */
package core.hibernate.cat;

import java.util.List;

public interface QueryDao
    {

        public List<Object[]> getListBySql(String sSql);


    }
