/*
 * Declares data access for Composant_M records keyed by a String nom: list all, fetch one, insert,
 * update, delete one or all, and report the column names.
 */
package core.hibernate.pro;

import core.hibernate.pro.db.Composant_M;

import java.util.List;

public interface Composant_MDao {

	public String[] getColumnNames();
	public List<Composant_M> getComposant_MList();
	public Composant_M getComposant_M( String nom );
	public int insertComposant_M( Composant_M composant_m );
	public int updateComposant_M( Composant_M composant_m );
	public int deleteComposant_M( String nom );
	public int deleteComposant_M();

}
