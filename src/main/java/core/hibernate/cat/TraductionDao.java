/*
 * Declares read access to Traduction records, either all of them or those matching a where string,
 * plus the mapped column names.
 */
package core.hibernate.cat;

import core.hibernate.cat.db.Traduction;

import java.util.List;

public interface TraductionDao
    {

        public List<Traduction> getTraductionList();

        public List<Traduction> getTraductionList(String where);

        public String[] getColumnNames();

    }
