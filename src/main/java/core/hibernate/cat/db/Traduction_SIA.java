/*
 * Holds the same fields with the same untrimmed getters and setters as Traduction, but as a
 * separate class with no shared supertype. Code handling both types must convert between them by
 * copying each field.
 */
package core.hibernate.cat.db;

/**
 * TRADUCTION_SIA
 */
public class Traduction_SIA {
  /**
   * Package-access fields, defaulting to 0 or null until a setter runs.
   */
  int id;
  String code;
  String cdelan;
  String fr;
  String ge;
  String it;
  String en;

  public Traduction_SIA() {
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getCode() {
    return code;
  }

  public void setCdelan(String cdelan) {
    this.cdelan = cdelan;
  }

  public String getCdelan() {
    return cdelan;
  }

  public void setFr(String fr) {
    this.fr = fr;
  }

  public String getFr() {
    return fr;
  }

  public void setGe(String ge) {
    this.ge = ge;
  }

  public String getGe() {
    return ge;
  }

  public void setIt(String it) {
    this.it = it;
  }

  public String getIt() {
    return it;
  }

  public void setEn(String en) {
    this.en = en;
  }

  public String getEn() {
    return en;
  }
}
