/*
 * Plain holder of an int id and five String properties (var, value, stdvalue, hide, rem), each
 * read and written through a getter/setter pair with no checks, trimming or defaults.
 */
package core.hibernate.pro.db;

public class ScyPro {
  /**
   * A primitive int, so a new instance reports 0 rather than null.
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
    return id;
  }

  public void setVar(String var) {
    this.var = var;
  }

  public String getVar() {
    return var;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  public void setStdvalue(String stdvalue) {
    this.stdvalue = stdvalue;
  }

  public String getStdvalue() {
    return stdvalue;
  }

  public void setHide(String hide) {
    this.hide = hide;
  }

  public String getHide() {
    return hide;
  }

  public void setRem(String rem) {
    this.rem = rem;
  }

  public String getRem() {
    return rem;
  }
}
