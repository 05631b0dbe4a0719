/*
 * Declares read access to M4_mat records: the whole list, raw result rows as object arrays from an
 * SQL string, and the mapped column names.
 */
package core.hibernate.cat;

import core.hibernate.cat.db.M4_mat;

import java.util.List;

public interface M4_matDao
    {

        public List<M4_mat> getM4_matList();

        public List<Object[]> getM4_matListBySql(String sSql);



        public String[] getColumnNames();

    }
