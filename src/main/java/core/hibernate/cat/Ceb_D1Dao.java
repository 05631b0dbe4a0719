/*
 * Declares read access to Ceb_D1 records: the whole list, one record by reference string, and the
 * mapped column names.
 */
package core.hibernate.cat;

import core.hibernate.cat.db.Ceb_D1;

import java.util.List;

public interface Ceb_D1Dao
    {

        public List<Ceb_D1> getCeb_D1List();

        public Ceb_D1 getCeb_D1(String ref);

        public String[] getColumnNames();

    }
