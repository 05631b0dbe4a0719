/*
 * Holds one row of the M6_icl table: four name strings, one Float value, a source string, start
 * and stop dates, an update time, a position and a ref. A null start or stop date is replaced by a
 * sentinel date parsed in the constructor, both on set and when an unset date is read. The name
 * getters trim and store the result back into the field; src and ref return a trimmed copy or ""
 * for null, and position returns "" for null but is not trimmed.
 */
package core.hibernate.cat.db;

import selvelix.Ecad2007;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @hibernate.class table="M6_icl"
 */
public class M6_icl {
   /**
    * Sentinel date for missing start and stop values; stays null if the parse throws, since the
    * exception is only traced.
    */
   Date nullDate;
   public M6_icl() {
      // Parsed with a new formatter in the JVM default time zone for each instance.
      SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
      try {
          this.nullDate=sdf.parse("0001-01-01");
      } catch (ParseException pex) {
          Ecad2007.trace(pex);
      }
   }

   Integer id;
   String nom_ge="";
   String nom_fr="";
   String nom_it="";
   String nom_en="";
   /**
    * Starts at 0.0; the setter will still store null.
    */
   Float uu=new Float(0.0);
   String src="";
   /**
    * Null until set or first read, when the getter swaps in nullDate.
    */
   Date dtstart;
   Date dtstop;
   /**
    * Defaults to the time the object is built.
    */
   Date updt=new Date();
   String position="";
   String ref="";

   /**
    * @hibernate.id generator-class="sequence"
    * column="id"
    */
   public void setId(Integer id) {
      this.id=id;
   }
   public Integer getId() {
      return id;
   }

   public void setNom_ge(String nom_ge) {
      this.nom_ge=nom_ge;
   }
   public String getNom_ge() {
      // Trims and writes back, so reading changes the field; null stays null.
      if(nom_ge!=null)
         nom_ge=nom_ge.trim();
      return nom_ge;
   }

   public void setNom_fr(String nom_fr) {
      this.nom_fr=nom_fr;
   }
   public String getNom_fr() {
      if(nom_fr!=null)
         nom_fr=nom_fr.trim();
      return nom_fr;
   }

   public void setNom_it(String nom_it) {
      this.nom_it=nom_it;
   }
   public String getNom_it() {
      if(nom_it!=null)
         nom_it=nom_it.trim();
      return nom_it;
   }

   public void setNom_en(String nom_en) {
      this.nom_en=nom_en;
   }
   public String getNom_en() {
      if(nom_en!=null)
         nom_en=nom_en.trim();
      return nom_en;
   }

   public void setUu(Float uu) {
      this.uu=uu;
   }
   public Float getUu() {
      return uu;
   }

   public void setSrc(String src) {
      this.src=src;
   }
   public String getSrc() {
      // Returns a trimmed copy and leaves the field as stored; null becomes "".
      if(src!=null)
         return src.trim();
      else
         return "";
   }

   public void setDtstart(Date dtstart) {
      // A null argument stores the shared nullDate instance, which dtstop may also hold, so a
      // returned Date must not be changed in place.
      if(dtstart==null) this.dtstart=this.nullDate;
      else
         this.dtstart=dtstart;
   }
   public Date getDtstart() {
      if(dtstart==null) dtstart=this.nullDate;
      return dtstart;
   }

   public void setDtstop(Date dtstop) {
      if(dtstop==null) this.dtstop=this.nullDate;
      else
         this.dtstop=dtstop;
   }
   public Date getDtstop() {
      if(dtstop==null) dtstop=this.nullDate;
      return dtstop;
   }

   public void setUpdt(Date updt) {
      this.updt=updt;
   }
   public Date getUpdt() {
      return updt;
   }

   public void setPosition(String position) {
      this.position=position;
   }
   public String getPosition() {
      // Null becomes "", but unlike src and ref the value is not trimmed, so padding comes back as
      // stored.
      if(position!=null) return position; else return "";
   }

   public void setRef(String ref) {
      this.ref=ref;
   }
   public String getRef() {
      if(ref!=null) return ref.trim();
      else return "";
   }
}
