/*
 * Carries one record as an int id and five strings, with getters and setters that store and return
 * values unchanged and check nothing.
 */
package core.hibernate.enercad.db;

public class ScyEcad {

	/**
	 * With no access modifier, same-package code can bypass the accessors, and unset fields stay 0
	 * or null.
	 */
	int id;
	String var;
	String value;
	String stdvalue;
	String hide;
	String rem;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setVar(String var) {
		this.var = var;
	}

	public String getVar() {
		return this.var;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	public void setStdvalue(String stdvalue) {
		this.stdvalue = stdvalue;
	}

	public String getStdvalue() {
		return this.stdvalue;
	}

	public void setHide(String hide) {
		this.hide = hide;
	}

	public String getHide() {
		return this.hide;
	}

	public void setRem(String rem) {
		this.rem = rem;
	}

	public String getRem() {
		return this.rem;
	}
}
