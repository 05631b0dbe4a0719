/*
 * Declares a listing of every M1_ver record and a lookup of the mapped column names.
 */
package core.hibernate.cat;

import core.hibernate.cat.db.M1_ver;

import java.util.List;

public interface M1_verDao
    {

        public List<M1_ver> getM1_verList();


        public String[] getColumnNames();

    }
