/*
 * Declares read access to M3_voil records: the whole list, raw result rows as object arrays from
 * an SQL string, and the mapped column names.
 */
package core.hibernate.cat;

import core.hibernate.cat.db.M3_voil;

import java.util.List;

public interface M3_voilDao
    {

        public List<M3_voil> getM3_voilList();

        public List<Object[]> getM3_voilListBySql(String sSql);



        public String[] getColumnNames();

    }
