/*
 * Holds the settings of one zone, with field initializers that give a new instance working
 * defaults (for example ti 20, tc 28, fe 0.7), while id, sre and sre0 start as null. Most members
 * are plain getter/setter pairs. The exceptions are nv and fv: they have no fields of their own
 * but are read and written as the two halves of the nvfv text. Each nv/fv setter first restores
 * nvfv from def_nvfv when it is null, then rebuilds the whole string. As a result, setting one
 * half always keeps the other half that is currently stored.
 */
package core.hibernate.pro.db;

@SuppressWarnings("serial")
public class Zone {
  Integer id;
  /**
   * Defaults set at construction apply until a setter replaces them; passing null to a setter
   * stores null, and the getter then returns null.
   */
  Short id_b = 0;
  Short id_z = 0;
  Short usr = 0;
  Short afp = 2;
  /**
   * These two have no initializer, unlike the other Float fields, so they stay null until set.
   */
  Float sre;
  Float sre0;
  String nom_z = "";
  String rem_z = "";
  Float ct = 0.3f;
  Float ti = 20f;
  Float tc = 28f;
  Float noc = 60f;
  Float pp = 70f;
  Float toc = 12f;
  Float qej = 80f;
  Float fe = 0.7f;
  Float nai1 = 1.0f;
  Float nai0 = 1.0f;
  Float vrec = 0.0f;
  Float qww = 75.0f;
  Float th1 = 50.0f;
  Float th2 = 35.0f;
  Float th3 = 0.0f;
  Float thv = 35.0f;
  Float fg1_z = 1.0f;
  Float fg2_z = 0.8f;
  Float dti = 0.0f;
  // nv and fv stored together as "nv,fv"
  String nvfv = "5,2";
  /**
   * Fallback for nvfv. setNv and getNv read only its first character, and setFv and getFv read
   * from index 2, so its shape (one digit, a comma, then digits) must be kept.
   */
  String def_nvfv = "5,2";

  public void setId(Integer id) {
    this.id = id;
  }

  public Integer getId() {
    return id;
  }

  public void setId_b(Short id_b) {
    this.id_b = id_b;
  }

  public Short getId_b() {
    return id_b;
  }

  public void setId_z(Short id_z) {
    this.id_z = id_z;
  }

  public Short getId_z() {
    return id_z;
  }

  public void setUsr(Short usr) {
    this.usr = usr;
  }

  public Short getUsr() {
    return usr;
  }

  public void setAfp(Short afp) {
    this.afp = afp;
  }

  public Short getAfp() {
    return afp;
  }

  public void setSre(Float sre) {
    this.sre = sre;
  }

  public Float getSre() {
    return sre;
  }

  public void setSre0(Float sre0) {
    this.sre0 = sre0;
  }

  public Float getSre0() {
    return sre0;
  }

  public void setNom_z(String nom_z) {
    this.nom_z = nom_z;
  }

  public String getNom_z() {
    return nom_z;
  }

  public void setRem_z(String rem_z) {
    this.rem_z = rem_z;
  }

  public String getRem_z() {
    return rem_z;
  }

  public void setCt(Float ct) {
    this.ct = ct;
  }

  public Float getCt() {
    return ct;
  }

  public void setTi(Float ti) {
    this.ti = ti;
  }

  public Float getTi() {
    return ti;
  }

  public void setTc(Float tc) {
    this.tc = tc;
  }

  public Float getTc() {
    return tc;
  }

  public void setNoc(Float noc) {
    this.noc = noc;
  }

  public Float getNoc() {
    return noc;
  }

  public void setPp(Float pp) {
    this.pp = pp;
  }

  public Float getPp() {
    return pp;
  }

  public void setToc(Float toc) {
    this.toc = toc;
  }

  public Float getToc() {
    return toc;
  }

  public void setQej(Float qej) {
    this.qej = qej;
  }

  public Float getQej() {
    return qej;
  }

  public void setFe(Float fe) {
    this.fe = fe;
  }

  public Float getFe() {
    return fe;
  }

  public void setNai1(Float nai1) {
    this.nai1 = nai1;
  }

  public Float getNai1() {
    return nai1;
  }

  public void setNai0(Float nai0) {
    this.nai0 = nai0;
  }

  public Float getNai0() {
    return nai0;
  }

  public void setVrec(Float vrec) {
    this.vrec = vrec;
  }

  public Float getVrec() {
    return vrec;
  }

  public void setQww(Float qww) {
    this.qww = qww;
  }

  public Float getQww() {
    return qww;
  }

  public void setTh1(Float th1) {
    this.th1 = th1;
  }

  public Float getTh1() {
    return th1;
  }

  public void setTh2(Float th2) {
    this.th2 = th2;
  }

  public Float getTh2() {
    return th2;
  }

  public void setTh3(Float th3) {
    this.th3 = th3;
  }

  public Float getTh3() {
    return th3;
  }

  public void setThv(Float thv) {
    this.thv = thv;
  }

  public Float getThv() {
    return thv;
  }

  public void setFg1_z(Float fg1_z) {
    this.fg1_z = fg1_z;
  }

  public Float getFg1_z() {
    return fg1_z;
  }

  public void setFg2_z(Float fg2_z) {
    this.fg2_z = fg2_z;
  }

  public Float getFg2_z() {
    return fg2_z;
  }

  public void setDti(Float dti) {
    this.dti = dti;
  }

  public Float getDti() {
    return dti;
  }

  /**
   * nv is the part before the comma and fv the part after it. A null nv falls back to the
   * default's first digit, 5. A value of 10 or more formats to two digits, such as "12,2".
   */
  public void setNv(Float nv) {
    // Restoring nvfv first keeps the substring calls below from working on null.
    if (nvfv == null) {
      nvfv = def_nvfv;
    }
    if (nv == null) {
      nv = new Float(def_nvfv.substring(0, 1));
    }
    // "%1.0f" rounds to a whole number, so setNv(4.6f) with nvfv "5,2" gives "5,2" again and
    // setNv(7f) gives "7,2". The fv half is parsed from the current text and reformatted the same
    // way.
    nvfv = String.format("%1.0f,%1.0f", nv, new Float(nvfv.substring(nvfv.indexOf(',') + 1)));
  }

  /**
   * Reads the part before the comma, so "5,2" gives 5.0. With nvfv null, the default's 5 is
   * returned.
   */
  public Float getNv() {
    // Starts from the default and replaces it only when nvfv is set. A stored nvfv without a comma
    // makes indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
    Float nv = new Float(def_nvfv.substring(0, 1));
    if (nvfv != null) {
      nv = new Float(nvfv.substring(0, nvfv.indexOf(',')));
    }
    return nv;
  }

  /**
   * A null fv becomes the default's tail, 2. nv is kept as the part before the comma, so
   * setFv(3.0) turns "5,2" into "5,3".
   */
  public void setFv(Float fv) {
    if (nvfv == null) {
      // Same null restoration as setNv, so setFv on a zone whose nvfv was set to null starts from
      // "5,2".
      nvfv = def_nvfv;
    }
    if (fv == null) {
      fv = new Float(def_nvfv.substring(2));
    }
    // nv is parsed back from the stored text and reformatted, so it is rounded the same way as fv.
    nvfv = String.format("%1.0f,%1.0f", new Float(nvfv.substring(0, nvfv.indexOf(','))), fv);
  }

  /**
   * Takes everything after the comma, so it can hold several digits, e.g. "5,12" gives
   * 12.0.
   */
  public Float getFv() {
    // Default tail first; when nvfv is present, its text after the comma is used instead.
    Float fv = new Float(def_nvfv.substring(2));
    if (nvfv != null) {
      fv = new Float(nvfv.substring(nvfv.indexOf(',') + 1));
    }
    return fv;
  }

  public void setNvfv(String nvfv) {
    // Stored without a format check; getNv and getFv later parse this text, so it must contain a
    // comma followed by a number.
    this.nvfv = nvfv;
  }

  public String getNvfv() {
    // Returns the raw field, which can be null even though getNv and getFv fall back to the
    // defaults in that case.
    return nvfv;
  }
}
