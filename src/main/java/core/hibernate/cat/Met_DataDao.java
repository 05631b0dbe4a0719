/*
 * Declares read access to Met_Data records, either all of them or those matching a where string,
 * plus the mapped column names.
 */
package core.hibernate.cat;

import core.hibernate.cat.db.Met_Data;

import java.util.List;

public interface Met_DataDao
    {

        public List<Met_Data> getMet_DataList();

        public List<Met_Data> getMet_DataList(String sWhere);

        public String[] getColumnNames();

    }
