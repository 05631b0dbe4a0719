/*
 * Holds one record with names in four languages, a comment, four double values, one float, a type,
 * a unit and a reference string. Names are reached either one field at a time or through a
 * language code passed to setNom and getNom. The numeric values are stored boxed but are read and
 * written through primitive getters and setters.
 */
package core.hibernate.cat.db;

public class Ceb_D1 {
	/**
	 * Primitive, so it reads 0 until setId runs, while type, unit, ref and the strings read null.
	 */
	int id;
	String nom_fr;
	String nom_al;
	String nom_it;
	String nom_en;
	String comment;
	/**
	 * The boxed fields are null until set, so the primitive getters below return
	 * 0 for an unset field.
	 */
	Double dd;
	Double pcs;
	Double fep;
	Double fren;
	Float kco2;
	Integer type;
	Integer unit;
	String ref;
	

	// id
	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
	// nom
	public void setNom(int lan, String nom) {
		// Code 0 writes nom_al, 1 writes nom_fr, 2 writes nom_it and 3 writes nom_en; any other
		// code is ignored and nothing changes.
		if (lan == 0)
			nom_al = nom;
		else if (lan == 1)
			nom_fr = nom;
		else if (lan == 2)
			nom_it = nom;
		else if (lan == 3)
			nom_en = nom;
	}

	public String getNom(int lan) {
		// An unknown code returns this "", while a known code whose name was never set returns
		// null.
		String res = "";
		if (lan == 0)
			res = nom_al;
		else if (lan == 1)
			res = nom_fr;
		else if (lan == 2)
			res = nom_it;
		else if (lan == 3)
			res = nom_en;
		return res;
	}

	// nom_fr
	public void setNom_fr(String nom_fr) {
		this.nom_fr = nom_fr;
	}

	public String getNom_fr() {
		return nom_fr;
	}

	// nom_al
	public void setNom_al(String nom_al) {
		this.nom_al = nom_al;
	}

	public String getNom_al() {
		return nom_al;
	}

	// nom_it
	public void setNom_it(String nom_it) {
		this.nom_it = nom_it;
	}

	public String getNom_it() {
		return nom_it;
	}

	// nom_en
	public void setNom_en(String nom_en) {
		this.nom_en = nom_en;
	}

	public String getNom_en() {
		return nom_en;
	}

	// comment
	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getComment() {
		return comment;
	}

	// dd
	public void setDd(double dd) {
		// The double is boxed when stored, so once set the field is non-null and getDd returns
		// exactly that value.
		this.dd = dd;
	}

	public double getDd() {
		return dd == null ? 0 : dd;
	}

	// pcs
	public void setPcs(double pcs) {
		this.pcs = pcs;
	}

	public double getPcs() {
		return pcs == null ? 0 : pcs;
	}

	// fep
	public void setFep(double fep) {
		this.fep = fep;
	}

	public double getFep() {
		return fep == null ? 0 : fep;
	}

	// fren
	public void setFren(double fren) {
		this.fren = fren;
	}

	public double getFren() {
		return fren == null ? 0 : fren;
	}

	// kco2
	public void setKco2(float kco2) {
		this.kco2 = kco2;
	}

	public float getKco2() {
		// Same 0 fallback as the double getters, returned as a float.
		return kco2 == null ? 0 : kco2;
	}

	// ref
	public void setRef(String ref) {
		this.ref = ref;
	}

	public String getRef() {
		return ref;
	}

	// type
	public void setType(Integer type) {
		// type and unit stay Integer in both directions, so unlike the numeric getters above they
		// return null when unset.
		this.type = type;
	}

	public Integer getType() {
		return type;
	}
	
	// unit
	public void setUnit(Integer unit) {
		this.unit = unit;
	}

	public Integer getUnit() {
		return unit;
	}

}
