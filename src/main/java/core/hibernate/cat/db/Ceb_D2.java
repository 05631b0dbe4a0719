/*
 * Holds one record with names in four languages, a comment, one double value nn, a type and a
 * reference string. Names are reached one field at a time or by language code, with the same
 * mapping as Ceb_D1: 0 is nom_al, 1 nom_fr, 2 nom_it and 3 nom_en.
 */
package core.hibernate.cat.db;

public class Ceb_D2 {
	int id;
	String nom_fr;
	String nom_al;
	String nom_it;
	String nom_en;
	String comment;
	/**
	 * Stays null until setNn is called, and getNn then returns 0.
	 */
	Double nn;
	Integer type;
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
		// Codes outside 0 to 3 are ignored and leave every name unchanged.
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
		// Returned as "" for an unknown code; a known code with an unset name returns null
		// instead.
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

	// nn
	public void setNn(double nn) {
		// Boxes the argument, so after this call the field is no longer null.
		this.nn = nn;
	}

	public double getNn() {
		return nn == null ? 0 : nn;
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
		// type is kept as an Integer, so getType returns null until set, unlike getNn, which falls
		// back to 0.
		this.type = type;
	}

	public Integer getType() {
		return type;
	}


}
