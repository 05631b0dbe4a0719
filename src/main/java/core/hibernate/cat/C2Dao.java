/*
 * Declares read access to C2 records: the whole list, one record by reference string, and the
 * mapped column names.
 */
package core.hibernate.cat;

import core.hibernate.cat.db.C2;

import java.util.List;

public interface C2Dao
    {

        public List<C2> getC2List();

        public C2 getC2(String ref);

        public String[] getColumnNames();

    }
