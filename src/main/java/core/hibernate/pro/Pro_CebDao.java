/*
 * Reads and updates a single Pro_Ceb object, and no key is passed.
 */
package core.hibernate.pro;

import core.hibernate.pro.db.Pro_Ceb;

public interface Pro_CebDao {

	public String[] getColumnNames();
	public Pro_Ceb getPro_Ceb();
	public void updatePro_Ceb( Pro_Ceb pro_Ceb );

}
