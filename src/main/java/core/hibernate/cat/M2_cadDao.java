/*
 * Declares read access to M2_cad records: the whole list, raw result rows as object arrays from an
 * SQL string, and the mapped column names.
 */
package core.hibernate.cat;

import core.hibernate.cat.db.M2_cad;

import java.util.List;

public interface M2_cadDao
    {

        public List<M2_cad> getM2_cadList();

        public List<Object[]> getM2_cadListBySql(String sSql);



        public String[] getColumnNames();

    }
