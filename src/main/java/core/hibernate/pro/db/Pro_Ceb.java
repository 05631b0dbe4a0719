/*
 * Holds one set of numeric and text properties linked to a Pro. It keeps an Integer id and id_pro
 * next to the Pro reference and exposes each field through a getter/setter pair. The numeric
 * fields are boxed Float or Double, so null stands for a value that was never set, and their
 * setters store whatever they get without checks. The seven ref_* strings are handled differently:
 * both their setter and getter replace null with DEFAULT_REF, so callers who go through the
 * accessors never see null. Nothing here keeps id_pro and pro in step; each is set on its own.
 */
package core.hibernate.pro.db;

@SuppressWarnings("serial")
public class Pro_Ceb {

  /**
   * Fallback text, the literal "0,0", shared by all seven ref_* fields and never changed.
   */
  static final String DEFAULT_REF = "0,0";
  Integer id;
  Integer id_pro;
  Pro pro;
  /**
   * The fa_* fields are Float, while the distrib, generator, consum and qgenrec fields are Double;
   * each getter returns null until its setter has been given a value.
   */
  Float fa_elhaux;
  Float fa_elwaux;
  Double distrib_qhli;
  Double distrib_qwli;
  Float fa_distrib_hrec;
  Float fa_distrib_wrec;
  Float fa_elaux;
  Double distrib_qwgen;
  Double distrib_qwsto;
  Double qgenrec;
  Double consum_eap;
  Double consum_eel;
  Double consum_eev;
  Double consum_easc;
  Double generator_qh1;
  Double generator_qh2;
  Double generator_qh3;
  Float fa_generator_part1;
  Float fa_generator_part2;
  Float fa_generator_part3;
  Float fa_generator_recup1;
  Float fa_generator_recup2;
  Float fa_generator_recup3;
  /**
   * Read directly, these fields can still be null, for example on a new instance; only their
   * accessors substitute DEFAULT_REF.
   */
  String ref_distrib_qwgen;
  String ref_generator_qh1;
  String ref_generator_qh2;
  String ref_generator_qh3;
  String ref_d11;
  String ref_d12;
  String ref_d13;
  String comment;

  /**
   * Leaves every field null; a ref_* field takes "0,0" only when its setter or getter is first
   * called.
   */
  public Pro_Ceb() {
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public Integer getId() {
    return id;
  }

  public void setId_pro(Integer id_pro) {
    this.id_pro = id_pro;
  }

  public Integer getId_pro() {
    return id_pro;
  }

  public void setPro(Pro pro) {
    this.pro = pro;
  }

  public Pro getPro() {
    return this.pro;
  }

  public void setFa_elhaux(Float fa_elhaux) {
    this.fa_elhaux = fa_elhaux;
  }

  public Float getFa_elhaux() {
    return fa_elhaux;
  }

  public void setFa_elwaux(Float fa_elwaux) {
    this.fa_elwaux = fa_elwaux;
  }

  public Float getFa_elwaux() {
    return fa_elwaux;
  }

  public void setDistrib_qhli(Double distrib_qhli) {
    this.distrib_qhli = distrib_qhli;
  }

  public Double getDistrib_qhli() {
    return distrib_qhli;
  }

  public void setDistrib_qwli(Double distrib_qwli) {
    this.distrib_qwli = distrib_qwli;
  }

  public Double getDistrib_qwli() {
    return distrib_qwli;
  }

  public void setFa_distrib_hrec(Float fa_distrib_hrec) {
    this.fa_distrib_hrec = fa_distrib_hrec;
  }

  public Float getFa_distrib_hrec() {
    return fa_distrib_hrec;
  }

  public void setFa_distrib_wrec(Float fa_distrib_wrec) {
    this.fa_distrib_wrec = fa_distrib_wrec;
  }

  public Float getFa_distrib_wrec() {
    return fa_distrib_wrec;
  }

  public void setFa_elaux(Float fa_elaux) {
    this.fa_elaux = fa_elaux;
  }

  public Float getFa_elaux() {
    return fa_elaux;
  }

  public void setDistrib_qwgen(Double distrib_qwgen) {
    this.distrib_qwgen = distrib_qwgen;
  }

  public Double getDistrib_qwgen() {
    return distrib_qwgen;
  }

  public void setDistrib_qwsto(Double distrib_qwsto) {
    this.distrib_qwsto = distrib_qwsto;
  }

  public Double getDistrib_qwsto() {
    return distrib_qwsto;
  }

  public void setQgenrec(Double qgenrec) {
    this.qgenrec = qgenrec;
  }

  public Double getQgenrec() {
    return qgenrec;
  }

  public void setGenerator_qh1(Double generator_qh1) {
    this.generator_qh1 = generator_qh1;
  }

  public Double getGenerator_qh1() {
    return generator_qh1;
  }

  public void setGenerator_qh2(Double generator_qh2) {
    this.generator_qh2 = generator_qh2;
  }

  public Double getGenerator_qh2() {
    return generator_qh2;
  }

  public void setGenerator_qh3(Double generator_qh3) {
    this.generator_qh3 = generator_qh3;
  }

  public Double getGenerator_qh3() {
    return generator_qh3;
  }

  public void setFa_generator_part1(Float fa_generator_part1) {
    this.fa_generator_part1 = fa_generator_part1;
  }

  public Float getFa_generator_part1() {
    return fa_generator_part1;
  }

  public void setFa_generator_part2(Float fa_generator_part2) {
    this.fa_generator_part2 = fa_generator_part2;
  }

  public Float getFa_generator_part2() {
    return fa_generator_part2;
  }

  public void setFa_generator_part3(Float fa_generator_part3) {
    this.fa_generator_part3 = fa_generator_part3;
  }

  public Float getFa_generator_part3() {
    return fa_generator_part3;
  }

  public void setFa_generator_recup1(Float fa_generator_recup1) {
    this.fa_generator_recup1 = fa_generator_recup1;
  }

  public Float getFa_generator_recup1() {
    return fa_generator_recup1;
  }

  public void setFa_generator_recup2(Float fa_generator_recup2) {
    this.fa_generator_recup2 = fa_generator_recup2;
  }

  public Float getFa_generator_recup2() {
    return fa_generator_recup2;
  }

  public void setFa_generator_recup3(Float fa_generator_recup3) {
    this.fa_generator_recup3 = fa_generator_recup3;
  }

  public Float getFa_generator_recup3() {
    return fa_generator_recup3;
  }

  public void setRef_distrib_qwgen(String ref_distrib_qwgen) {
    // A null argument is stored as DEFAULT_REF, so calling setRef_distrib_qwgen(null) and then the
    // getter yields "0,0" rather than null.
    if (ref_distrib_qwgen == null) {
      this.ref_distrib_qwgen = DEFAULT_REF;
    } else {
      this.ref_distrib_qwgen = ref_distrib_qwgen;
    }
  }

  public String getRef_distrib_qwgen() {
    // The getter writes the default back into the field, so a read changes state: after one call
    // on a fresh object the field itself holds "0,0".
    if (ref_distrib_qwgen == null) {
      ref_distrib_qwgen = DEFAULT_REF;
    }
    return ref_distrib_qwgen;
  }

  public void setRef_generator_qh1(String ref_generator_qh1) {
    // Same null rule as the other ref_* setters: null becomes DEFAULT_REF, and any non-null string
    // is kept unchanged with no format check.
    if (ref_generator_qh1 == null) {
      this.ref_generator_qh1 = DEFAULT_REF;
    } else {
      this.ref_generator_qh1 = ref_generator_qh1;
    }
  }

  public String getRef_generator_qh1() {
    // Fills in DEFAULT_REF lazily on first read, as getRef_distrib_qwgen does.
    if (ref_generator_qh1 == null) {
      ref_generator_qh1 = DEFAULT_REF;
    }
    return ref_generator_qh1;
  }

  public void setRef_generator_qh2(String ref_generator_qh2) {
    if (ref_generator_qh2 == null) {
      this.ref_generator_qh2 = DEFAULT_REF;
    } else {
      this.ref_generator_qh2 = ref_generator_qh2;
    }
  }

  public String getRef_generator_qh2() {
    if (ref_generator_qh2 == null) {
      ref_generator_qh2 = DEFAULT_REF;
    }
    return ref_generator_qh2;
  }

  public void setRef_generator_qh3(String ref_generator_qh3) {
    if (ref_generator_qh3 == null) {
      this.ref_generator_qh3 = DEFAULT_REF;
    } else {
      this.ref_generator_qh3 = ref_generator_qh3;
    }
  }

  public String getRef_generator_qh3() {
    if (ref_generator_qh3 == null) {
      ref_generator_qh3 = DEFAULT_REF;
    }
    return ref_generator_qh3;
  }

  public void setRef_d11(String ref_d11) {
    // Null is again mapped to DEFAULT_REF, so ref_d11, ref_d12 and ref_d13 follow the same
    // contract as the generator refs.
    if (ref_d11 == null) {
      this.ref_d11 = DEFAULT_REF;
    } else {
      this.ref_d11 = ref_d11;
    }
  }

  public String getRef_d11() {
    // After this call ref_d11 is never null, even if it was never set.
    if (ref_d11 == null) {
      ref_d11 = DEFAULT_REF;
    }
    return ref_d11;
  }

  public void setRef_d12(String ref_d12) {
    if (ref_d12 == null) {
      this.ref_d12 = DEFAULT_REF;
    } else {
      this.ref_d12 = ref_d12;
    }
  }

  public String getRef_d12() {
    if (ref_d12 == null) {
      ref_d12 = DEFAULT_REF;
    }
    return ref_d12;
  }

  public void setRef_d13(String ref_d13) {
    // Last of the seven ref_* setters; all of them share one DEFAULT_REF constant, so changing it
    // alters the fallback for every one.
    if (ref_d13 == null) {
      this.ref_d13 = DEFAULT_REF;
    } else {
      this.ref_d13 = ref_d13;
    }
  }

  public String getRef_d13() {
    // Returns the stored string, or "0,0" written into the field if it was null.
    if (ref_d13 == null) {
      ref_d13 = DEFAULT_REF;
    }
    return ref_d13;
  }

  public void setComment(String comment) {
    // Stored as given; unlike the ref_* fields, comment has no default, and its getter can return
    // null.
    this.comment = comment;
  }

  public String getComment() {
    return comment;
  }

  public void setConsum_eap(Double consum_eap) {
    // Plain Double property; null is accepted and returned unchanged, as with the other numeric
    // fields.
    this.consum_eap = consum_eap;
  }

  public Double getConsum_eap() {
    return consum_eap;
  }

  public void setConsum_eel(Double consum_eel) {
    this.consum_eel = consum_eel;
  }

  public Double getConsum_eel() {
    return consum_eel;
  }

  public void setConsum_eev(Double consum_eev) {
    this.consum_eev = consum_eev;
  }

  public Double getConsum_eev() {
    return consum_eev;
  }

  public void setConsum_easc(Double consum_easc) {
    this.consum_easc = consum_easc;
  }

  public Double getConsum_easc() {
    return consum_easc;
  }
}
