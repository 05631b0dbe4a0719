/*
 * Declares read access to Traduction_SIA records, whose list methods keep the getTraductionList
 * names, either all or matching a where string, plus column names.
 */
package core.hibernate.cat;

import core.hibernate.cat.db.Traduction_SIA;

import java.util.List;

public interface Traduction_SIADao
    {

        public List<Traduction_SIA> getTraductionList();

        public List<Traduction_SIA> getTraductionList(String where);

        public String[] getColumnNames();

    }
