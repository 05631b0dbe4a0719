/*
 * Declares read access to Ceb_D2 records: the whole list, one record by reference string, and the
 * mapped column names.
 */
package core.hibernate.cat;

import core.hibernate.cat.db.Ceb_D2;

import java.util.List;

public interface Ceb_D2Dao
    {

        public List<Ceb_D2> getCeb_D2List();

        public Ceb_D2 getCeb_D2(String ref);

        public String[] getColumnNames();

    }
