/*
 * Describes one shade entry: an Integer id, names in four languages, a set of Double measures and
 * two code strings, all behind getter/setter pairs. The setters store text exactly as given. The
 * string getters trim on read and write the trimmed text back, so stored values lose surrounding
 * whitespace only once they are read. The numeric accessors pass values through unchanged.
 */
package core.hibernate.pro.db;

@SuppressWarnings("serial")
public class Shade {
  /**
   * Every field is boxed and has no initializer, so each getter returns null until its setter is
   * called.
   */
  Integer id;
  String nom_ge;
  String nom_fr;
  String nom_it;
  String nom_en;
  Double hr;
  Double ep;
  Double ww;
  Double hw;
  Double zw;
  Double t;
  Double ath;
  Double atl;
  Double atd;
  Double l1;
  Double l2;
  Double la1;
  Double la2;
  String code;
  String code_o;

  public void setId(Integer id) {
    this.id = id;
  }

  public Integer getId() {
    return id;
  }

  public void setNom_ge(String nom_ge) {
    this.nom_ge = nom_ge;
  }

  public String getNom_ge() {
    // Trims lazily and saves the result, so after setNom_ge("  abc ") the first getNom_ge()
    // returns "abc" and the field itself now holds "abc"; null passes through untouched.
    if (nom_ge != null) {
      nom_ge = nom_ge.trim();
    }
    return nom_ge;
  }

  public void setNom_fr(String nom_fr) {
    this.nom_fr = nom_fr;
  }

  public String getNom_fr() {
    // Same trim-and-store rule as getNom_ge.
    if (nom_fr != null) {
      nom_fr = nom_fr.trim();
    }
    return nom_fr;
  }

  public void setNom_it(String nom_it) {
    this.nom_it = nom_it;
  }

  public String getNom_it() {
    if (nom_it != null) {
      nom_it = nom_it.trim();
    }
    return nom_it;
  }

  public void setNom_en(String nom_en) {
    this.nom_en = nom_en;
  }

  public String getNom_en() {
    if (nom_en != null) {
      nom_en = nom_en.trim();
    }
    return nom_en;
  }

  /**
   * Numeric setters do no range or null checks; null is stored and returned as is.
   */
  public void setHr(Double hr) {
    this.hr = hr;
  }

  public Double getHr() {
    return hr;
  }

  public void setEp(Double ep) {
    this.ep = ep;
  }

  public Double getEp() {
    return ep;
  }

  public void setWw(Double ww) {
    this.ww = ww;
  }

  public Double getWw() {
    return ww;
  }

  public void setHw(Double hw) {
    this.hw = hw;
  }

  public Double getHw() {
    return hw;
  }

  public void setZw(Double zw) {
    this.zw = zw;
  }

  public Double getZw() {
    return zw;
  }

  public void setT(Double t) {
    this.t = t;
  }

  public Double getT() {
    return t;
  }

  public void setAth(Double ath) {
    this.ath = ath;
  }

  public Double getAth() {
    return ath;
  }

  public void setAtl(Double atl) {
    this.atl = atl;
  }

  public Double getAtl() {
    return atl;
  }

  public void setAtd(Double atd) {
    this.atd = atd;
  }

  public Double getAtd() {
    return atd;
  }

  public void setL1(Double l1) {
    this.l1 = l1;
  }

  public Double getL1() {
    return l1;
  }

  public void setL2(Double l2) {
    this.l2 = l2;
  }

  public Double getL2() {
    return l2;
  }

  public void setLa1(Double la1) {
    this.la1 = la1;
  }

  public Double getLa1() {
    return la1;
  }

  public void setLa2(Double la2) {
    this.la2 = la2;
  }

  public Double getLa2() {
    return la2;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getCode() {
    // The code is trimmed on read like the names, so two codes that differ only in padding compare
    // equal once both have been read.
    if (code != null) {
      code = code.trim();
    }
    return code;
  }

  public void setCode_o(String code_o) {
    this.code_o = code_o;
  }

  public String getCode_o() {
    // code_o follows the same trim-on-read rule; until it is read, the field may still hold the
    // untrimmed text.
    if (code_o != null) {
      code_o = code_o.trim();
    }
    return code_o;
  }
}
