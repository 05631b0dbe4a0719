/*
 * Holds an Integer id, two Short ids, a name and three Double values. It offers extra overloads
 * that accept int, Integer or String input and convert it.
 */
package core.hibernate.pro.db;

import selvelix.Globals;

@SuppressWarnings("serial")
public class Sre {

  Integer id;
  Short id_b;
  Short id_z;
  String nom_n;
  Double hh;
  Double sre0;
  Double sre;

  public Sre() {
  }

  /**
   * The (short) casts keep only the low 16 bits, so an id_b of 70000 is stored as 4464 (70000 −
   * 65536) without any error.
   */
  public Sre(int id_b, int id_z, int id) {
    this.id_b = new Short((short) id_b);
    this.id_z = new Short((short) id_z);
    this.id = id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setId(String id) {
    // Parses the text with new Integer, so a null or non-numeric string throws
    // NumberFormatException and leaves id unchanged.
    this.id = new Integer(id);
  }

  public Integer getId() {
    return id;
  }

  public String getIdAsString() {
    // Returns null when id is null, rather than the text "null".
    String res = null;
    if (id != null) {
      res = id.toString();
    }
    return res;
  }

  /**
   * This setter and the Integer overload both accept a bare null literal, so setId_b(null) is
   * ambiguous and does not compile without a cast.
   */
  public void setId_b(Short id_b) {
    this.id_b = id_b;
  }

  public void setId_b(Integer id_b) {
    // The conversion from Integer to Short is left entirely to Globals.getShortValue.
    this.id_b = Globals.getShortValue(id_b);
  }

  public Short getId_b() {
    return id_b;
  }

  public void setId_z(Short id_z) {
    this.id_z = id_z;
  }

  public void setId_z(Integer id_z) {
    // Same conversion as setId_b(Integer); a null literal is ambiguous here as well.
    this.id_z = Globals.getShortValue(id_z);
  }

  public Short getId_z() {
    return id_z;
  }

  public void setNom_n(String nom_n) {
    this.nom_n = nom_n;
  }

  public String getNom_n() {
    return nom_n;
  }

  public void setHh(Double hh) {
    this.hh = hh;
  }

  public Double getHh() {
    return hh;
  }

  public void setSre0(Double sre0) {
    this.sre0 = sre0;
  }

  public Double getSre0() {
    return sre0;
  }

  public void setSre(Double sre) {
    this.sre = sre;
  }

  public Double getSre() {
    return sre;
  }
}
