/*
 * Declares read access to Help records, either all of them or those matching a where string, plus
 * the mapped column names.
 */
package core.hibernate.cat;

import core.hibernate.cat.db.Help;

import java.util.List;

public interface HelpDao
    {

        public List<Help> getHelpList();

        public List<Help> getHelpList(String where);

        public String[] getColumnNames();

    }
