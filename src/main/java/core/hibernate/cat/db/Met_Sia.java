/*
 * A plain data holder for one row. It has a no-argument constructor and a getter/setter pair for
 * each field. All six String getters (nom_met, pays, canton, sit, rem and src) trim the stored
 * value and write the trimmed text back into the field, so reading the object changes it. The
 * setters store values exactly as given, and numeric fields pass through unchanged.
 */
package core.hibernate.cat.db;

/**
 * MET-SIA
 */
public class Met_Sia {
  /**
   * Fields have package access, so other classes in core.hibernate.cat.db can read or write them
   * directly and skip the trimming done in the getters.
   */
  int id;
  int id_met;
  short d;
  String nom_met;
  double lat;
  double lon;
  double alt;
  String pays;
  int rc;
  String canton;
  String sit;
  double te_min;
  String rem;
  String src;
  int flag;

  /**
   * No field is initialised, so numbers start at 0 and strings at null until a setter runs.
   */
  public Met_Sia() {
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  public void setId_met(int id_met) {
    this.id_met = id_met;
  }

  public int getId_met() {
    return id_met;
  }

  public void setD(short d) {
    this.d = d;
  }

  public short getD() {
    return d;
  }

  public void setNom_met(String nom_met) {
    // Stores the text untrimmed; for example " Bern " stays " Bern " until getNom_met is called.
    this.nom_met = nom_met;
  }

  public String getNom_met() {
    // The trim replaces the field itself, so " Bern " becomes "Bern" for every later read; a null
    // field stays null and null is returned.
    if (this.nom_met != null)
      this.nom_met = this.nom_met.trim();
    return nom_met;
  }

  public void setLat(double lat) {
    this.lat = lat;
  }

  public double getLat() {
    return lat;
  }

  public void setLon(double lon) {
    this.lon = lon;
  }

  public double getLon() {
    return lon;
  }

  public void setAlt(double alt) {
    this.alt = alt;
  }

  public double getAlt() {
    return alt;
  }

  public void setPays(String pays) {
    this.pays = pays;
  }

  public String getPays() {
    if (this.pays != null)
      this.pays = this.pays.trim();
    return pays;
  }

  public void setRc(int rc) {
    this.rc = rc;
  }

  public int getRc() {
    return rc;
  }

  public void setCanton(String canton) {
    this.canton = canton;
  }

  public String getCanton() {
    if (this.canton != null)
      this.canton = this.canton.trim();
    return canton;
  }

  public void setSit(String sit) {
    this.sit = sit;
  }

  public String getSit() {
    if (this.sit != null)
      this.sit = this.sit.trim();
    return sit;
  }

  public void setTe_min(double te_min) {
    this.te_min = te_min;
  }

  public double getTe_min() {
    return te_min;
  }

  public void setRem(String rem) {
    this.rem = rem;
  }

  public String getRem() {
    if (this.rem != null)
      this.rem = this.rem.trim();
    return rem;
  }

  public void setSrc(String src) {
    this.src = src;
  }

  public String getSrc() {
    if (this.src != null)
      this.src = this.src.trim();
    return src;
  }

  public void setFlag(int flag) {
    this.flag = flag;
  }

  public int getFlag() {
    return flag;
  }
}
