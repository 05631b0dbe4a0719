/*
 * Declares read access to Met_Sia records: the whole list, one record by reference, lists filtered
 * by a where string or by a src value, raw results from an SQL string, and the mapped column
 * names.
 */
package core.hibernate.cat;

import core.hibernate.cat.db.Met_Sia;

import java.util.List;

public interface Met_SiaDao
    {

        public List<Met_Sia> getMet_SiaList();

        public List<Object> getMet_SiaBySql(String sql);

        public Met_Sia getMet_Sia(String ref);

        public List<Met_Sia> getMet_SiaByList(String sWhere);

        public List<Met_Sia> getMet_SiaListBySrc(String src);

        public String[] getColumnNames();

    }
