/*
 * Declares read access to E_Nc records: the whole list, one record by reference string, and the
 * mapped column names.
 */
package core.hibernate.cat;

import core.hibernate.cat.db.E_Nc;

import java.util.List;

public interface E_NcDao
    {

        public List<E_Nc> getE_NcList();

        public E_Nc getE_Nc(String ref);

        public String[] getColumnNames();

    }
