/*
 * Holds one row of the E_Nc table as a plain bean. The javadoc tags on its setters tell a
 * Hibernate mapping generator which column each property uses, and that the id comes from the
 * database's native generator. Every getter returns its field unchanged and every setter stores
 * its argument unchanged, with no trimming, defaults or null checks.
 */
package core.hibernate.cat.db;

/**
 *
 *
 * @hibernate.class table="E_Nc"
 */
public class E_Nc {
                            
	/**
	 * Primitive int, so a new instance reads 0 until a generated key is assigned through setId.
	 */
	int Id;
	String nom_al;
	String nom_fr;
	String nom_it;
	String nom_en;
	/**
	 * The numeric fields are Double wrappers with no initializer, so they start as null and can
	 * carry a column with no value; callers that unbox them must check for null first.
	 */
	Double t_nc;
	Double u_ne;
	Double rs;
	Double dch;
	Double ach;
	/**
	 * Both code strings start as null, and any surrounding whitespace is kept exactly as set.
	 */
	String code;
	String code_nc;
                             
	/**
	 * @hibernate.id generator-class="native"
	 * column="Id"
	 */
	public void setId (int Id) {
		// The tags sit on the setters, so Hibernate reaches each column through these getter and
		// setter pairs.
		this.Id = Id;
	}
	
	public int getId() {
		return Id;
	}
                             
	/**
	 * @hibernate.property
	 * column="nom_al"
	 */
	public void setNom_al (String nom_al) {
		this.nom_al = nom_al;
	}
	
	public String getNom_al() {
		return nom_al;
	}
                             
	/**
	 * @hibernate.property
	 * column="nom_fr"
	 */
	public void setNom_fr (String nom_fr) {
		this.nom_fr = nom_fr;
	}
	
	public String getNom_fr() {
		return nom_fr;
	}
                             
	/**
	 * @hibernate.property
	 * column="nom_it"
	 */
	public void setNom_it (String nom_it) {
		this.nom_it = nom_it;
	}
	
	public String getNom_it() {
		return nom_it;
	}
                             
	/**
	 * @hibernate.property
	 * column="nom_en"
	 */
	public void setNom_en (String nom_en) {
		this.nom_en = nom_en;
	}
	
	public String getNom_en() {
		return nom_en;
	}
                             
	/**
	 * @hibernate.property
	 * column="t_nc"
	 */
	public void setT_nc (Double t_nc) {
		this.t_nc = t_nc;
	}
	
	public Double getT_nc() {
		return t_nc;
	}
                             
	/**
	 * @hibernate.property
	 * column="u_ne"
	 */
	public void setU_ne (Double u_ne) {
		this.u_ne = u_ne;
	}
	
	public Double getU_ne() {
		return u_ne;
	}
                             
	/**
	 * @hibernate.property
	 * column="rs"
	 */
	public void setRs (Double rs) {
		this.rs = rs;
	}
	
	public Double getRs() {
		return rs;
	}
                             
	/**
	 * @hibernate.property
	 * column="dch"
	 */
	public void setDch (Double dch) {
		this.dch = dch;
	}
	
	public Double getDch() {
		return dch;
	}
                             
	/**
	 * @hibernate.property
	 * column="ach"
	 */
	public void setAch (Double ach) {
		this.ach = ach;
	}
	
	public Double getAch() {
		return ach;
	}
                             
	/**
	 * @hibernate.property
	 * column="code"
	 */
	public void setCode (String code) {
		this.code = code;
	}
	
	public String getCode() {
		return code;
	}
                             
	/**
	 * @hibernate.property
	 * column="code_nc"
	 */
	public void setCode_nc (String code_nc) {
		this.code_nc = code_nc;
	}
	
	public String getCode_nc() {
		return code_nc;
	}
}
