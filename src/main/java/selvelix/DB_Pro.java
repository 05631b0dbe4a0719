/*
 * Wraps the project row for the current Ecad2007.ID_B. Construction loads the row through a
 * Hibernate DAO and replaces its untranslated default name, and getPro hands out that same object.
 * insertRow, updateRow and deleteTable pass it, or a caller's Pro, to the DAO. initTable empties
 * the table and inserts the held object again, reset to defaults. Each boolean result means the
 * DAO reported a count above zero.
 */
package selvelix;

import core.Config;
import core.hibernate.pro.ProDao;
import core.hibernate.pro.dao.HibernateProDao;
import core.hibernate.pro.db.Pro;
import core.hibernate.pro.db.ProHelper;

public class DB_Pro {
	Config conf  = null;
	Globals globals = null;
	String ie;
	/**
	 * Default meteo station and altitude that initTable writes into a reset project.
	 */
	String txt_MET_B   = Globals.getDefaultMeteoId();
	double ALT_B = 405.0;
	String[] colElement = { "CALCMOD",
	                                  "F_LIM",
	                                  "NOM_B",
	                                  "REM_B",
	                                  "MET_B",
	                                  "ALT_B",
	                                  "TR_B",
	                                  "FA_B0",
	                                  "FA_B1",
	                                  "FA_B2",
	                                  "FA_B3",
	                                  "FA_B4",
	                                  "FA_B5",
	                                  "FA_B6",
	                                  "FA_B7",
	                                  "FA_B8",
	                                  "NO_B",
	                                  "A1_B",
	                                  "A2_B",
	                                  "A3_B",
	                                  "NOM_MO",
	                                  "COL_MO",
	                                  "A1_MO",
	                                  "A2_MO",
	                                  "A3_MO",
	                                  "T_MO",
	                                  "F_MO",
	                                  "M_MO",
	                                  "NOM_AP",
	                                  "COL_AP",
	                                  "A1_AP",
	                                  "A2_AP",
	                                  "A3_AP",
	                                  "T_AP",
	                                  "F_AP",
	                                  "M_AP",
	                                  "NOM_AJ",
	                                  "COL_AJ",
	                                  "A1_AJ",
	                                  "A2_AJ",
	                                  "A3_AJ",
	                                  "T_AJ",
	                                  "F_AJ",
	                                  "M_AJ",
	                                  "DATE_CR",
	                                  "VER_CR",
	                                  "USR_CR",
	                                  "DATE_LM",
	                                  "VER_LM",
	                                  "USR_LM"
	};
	ProDao hb_pro;
	Pro pro;
	double[] rowdata;
	int errorCode = 0;
	String errorMessage = "";
	/**
	 * jbInit overwrites this with the translated name; the literal is also the text jbInit
	 * compares the stored name against.
	 */
	String txt_NOM_B = "Nouveau projet";
	DM_Trad admin_trad;
	
	
	public DB_Pro() {
		// The translation table must be set before jbInit, which reads it. A failure inside jbInit
		// is only printed, and fields after the failing step stay null.
		this.admin_trad        = Ecad2007.getTraduction("admin");
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

/**
 *
 * @param ie locale
 */
	public DB_Pro(String ie) {
		this.admin_trad        = Ecad2007.getTraduction("admin");
		try {
			// The locale is stored before jbInit runs. Failures go to Ecad2007.trace instead of
			// the console.
			this.ie = ie;
			jbInit();
		}
		catch (Exception ex) {
			Ecad2007.trace(ex);
		}
	}
	
	private void jbInit() throws Exception {
		this.txt_NOM_B                 = admin_trad.getCodeLan("DB_NOM_B");
		globals = new Globals();
		// The Config file name comes from the system property conf.file.name.
		conf = new Config(System.getProperty("conf.file.name"));
		hb_pro = new HibernateProDao();
		// The name swap below changes only the in-memory object; nothing reaches the database
		// until insertRow or updateRow. A null stored name throws here and is caught by the
		// constructor.
		pro = hb_pro.getPro(Ecad2007.ID_B);
		// replace the untranslated default project name
		String NOM_B = pro.getNom_b();
		if (NOM_B.equals("Nouveau projet")) {
			pro.setNom_b(this.txt_NOM_B);
		}
		
	}
	
	public Pro getPro() {
		return pro;
	}
	
	/**
	 * Returns true when the DAO reports at least one inserted row; updateRow and deleteTable
	 * follow the same count-above-zero rule.
	 */
	public boolean insertRow(Pro pro) {
		boolean res = false;
		int count = hb_pro.insertPro(pro);
		if (count > 0) res = true;
		return res;
	}
	
	public boolean updateRow(Pro pro) {
		boolean res = false;
		int count = hb_pro.updatePro(pro);
		if (count > 0) res = true;
		return res;
	}
	
	
	/**
	 * Reuses the held Pro object: deleteTable runs first, then the fields below are reset and the
	 * object is inserted. The insert result is ignored, so a failed insert goes unreported. For
	 * example a reset project gets calcmod 2, F_LIM 1.0, TR_B 1 and ALT_B 405.0.
	 */
	public void initTable() {
		this.deleteTable();
		pro.setCalcmod(2);
		pro.setF_lim(1.0);
		pro.setNom_b(this.txt_NOM_B);
		pro.setRem_b("");
		pro.setMet_b(this.txt_MET_B);
		pro.setAlt_b(this.ALT_B);
		pro.setTr_b(1);
		// One shared angle fills the eight helper directions and FA_B1 to FA_B8.
		double FA_default = 0.5235987755982988;
		// FA_B0 holds the 2016 intermediate directions (ProHelper), which take the same angle
		ProHelper helper = new ProHelper();
		helper.setFa_nne(FA_default); helper.setFa_ene(FA_default); helper.setFa_ese(FA_default); helper.setFa_sse(FA_default);
		helper.setFa_ssw(FA_default); helper.setFa_wsw(FA_default); helper.setFa_wnw(FA_default); helper.setFa_nnw(FA_default);
		pro.setProHelper(helper);
		pro.setFa_b1(FA_default);
		pro.setFa_b2(FA_default);
		pro.setFa_b3(FA_default);
		pro.setFa_b4(FA_default);
		pro.setFa_b5(FA_default);
		pro.setFa_b6(FA_default);
		pro.setFa_b7(FA_default);
		pro.setFa_b8(FA_default);
		pro.setNo_b("");
		pro.setA1_b("");
		pro.setA2_b("");
		pro.setA3_b("");
		pro.setNom_mo("");
		pro.setCol_mo("");
		pro.setA1_mo("");
		pro.setA2_mo("");
		pro.setA3_mo("");
		pro.setT_mo("");
		pro.setF_mo("");
		pro.setM_mo("");
		pro.setNom_ap("");
		pro.setCol_ap("");
		pro.setA1_ap("");
		pro.setA2_ap("");
		pro.setA3_ap("");
		pro.setT_ap("");
		pro.setF_ap("");
		pro.setM_ap("");
		pro.setNom_aj("");
		pro.setCol_aj("");
		pro.setA1_aj("");
		pro.setA2_aj("");
		pro.setA3_aj("");
		pro.setT_aj("");
		pro.setF_aj("");
		pro.setM_aj("");
		this.insertRow(pro);
	}
	
	
	public boolean deleteTable() {
		boolean res = false;
		int count = hb_pro.deletePro();
		if (count > 0) res = true;
		return res;
	}
	
	
	public int getErrorCode() {
		return errorCode;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
}
