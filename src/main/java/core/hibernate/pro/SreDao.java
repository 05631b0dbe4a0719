/*
 * Declares read, insert and update access for Sre records, fetched by int id or listed by an id
 * and version pair, with no delete.
 */
package core.hibernate.pro;

import core.hibernate.pro.db.Sre;

import java.util.List;

public interface SreDao {

       public String[] getColumnNames();
       public List<Sre> getSreList();
       public List<Sre> getSreList( int id, int version );
       public Sre getSre( int id );
       public int insertSre( Sre sre );
       public int updateSre( Sre sre );

}
