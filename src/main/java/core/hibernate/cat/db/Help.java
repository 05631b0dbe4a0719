/*
 * Holds one row of the help table as a plain bean: a code, a cdelan value and four text columns.
 * The javadoc tags map each setter to its column and take the id from the database's native
 * generator. Every accessor passes its value through unchanged.
 */
package core.hibernate.cat.db;

/**
 *
 *
 * @hibernate.class table="help"
 */
public class Help {
                           
	/**
	 * Primitive, so it reads 0 until a key is assigned; every String field starts as null.
	 */
	int id;
	String code;
	String cdelan;
	String fr;
	String ge;
	String it;
	String en;
                             
	/**
	 * @hibernate.id generator-class="native"
	 * column="id"
	 */
	public void setId (int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
                             
	/**
	 * @hibernate.property
	 * column="code"
	 */
	public void setCode (String code) {
		// No trimming is done here or on read, so lookups by code must match stored whitespace
		// exactly.
		this.code = code;
	}
	
	public String getCode() {
		return code;
	}
                             
	/**
	 * @hibernate.property
	 * column="cdelan"
	 */
	public void setCdelan (String cdelan) {
		this.cdelan = cdelan;
	}
	
	public String getCdelan() {
		return cdelan;
	}
                             
	/**
	 * @hibernate.property
	 * column="fr"
	 */
	public void setFr (String fr) {
		this.fr = fr;
	}
	
	public String getFr() {
		return fr;
	}
                             
	/**
	 * @hibernate.property
	 * column="ge"
	 */
	public void setGe (String ge) {
		this.ge = ge;
	}
	
	public String getGe() {
		return ge;
	}
                             
	/**
	 * @hibernate.property
	 * column="it"
	 */
	public void setIt (String it) {
		this.it = it;
	}
	
	public String getIt() {
		return it;
	}
                             
	/**
	 * @hibernate.property
	 * column="en"
	 */
	public void setEn (String en) {
		this.en = en;
	}
	
	public String getEn() {
		return en;
	}
}
