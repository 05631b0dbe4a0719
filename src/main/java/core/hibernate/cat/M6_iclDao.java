/*
 * Declares read access to M6_icl records: the whole list, raw result rows as object arrays from an
 * SQL string, and the mapped column names.
 */
package core.hibernate.cat;

import core.hibernate.cat.db.M6_icl;

import java.util.List;

public interface M6_iclDao
    {

        public List<M6_icl> getM6_iclList();

        public List<Object[]> getM6_iclListBySql(String sSql);



        public String[] getColumnNames();

    }
