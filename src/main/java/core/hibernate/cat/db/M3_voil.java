/*
 * Holds one row of the M3_voil table: four name strings, two Float values, start and stop dates,
 * an update time, a position and a ref. Missing start and stop dates are replaced by a sentinel
 * date parsed in the constructor, both when set to null and when read before being set. The name
 * getters trim and write the result back into the field, while position and ref return a trimmed
 * copy and give "" for null.
 */
package core.hibernate.cat.db;

import selvelix.Ecad2007;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * table "M3_voil"
 *
 * @hibernate.class table="M3_voil"
 */
public class M3_voil{
    /**
     * Sentinel date; stays null if the parse throws, since the catch only traces the exception.
     */
    Date nullDate;
    public M3_voil() {
        // A new formatter per instance, parsing in the JVM default time zone.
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
     * Start at 0.0 so a new row has numbers to read; the setters still accept null.
     */
    Float fc=new Float(0.0);
    Float fa=new Float(0.0);
    /**
     * Null until set or first read, when the getter substitutes nullDate.
     */
    Date dtstart;
    Date dtstop;
    /**
     * Initialised to the time the object is built.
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
        // The trimmed text replaces the stored value, so a read also normalises the field; null
        // stays null.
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
  
    public void setFc(Float fc) {
        this.fc=fc;
    }
    public Float getFc() {
        return fc;
    }
  
    public void setFa(Float fa) {
        this.fa=fa;
    }
    public Float getFa() {
        return fa;
    }
  
    public void setDtstart(Date dtstart) {
        // For null input the field takes the nullDate instance itself, shared with dtstop when
        // that was also null, so the returned Date must not be changed in place.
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
        // Unlike the name getters, the field is left untouched and null yields "".
        if(position!=null) return position.trim(); else return "";
    }
  
    public void setRef(String ref) {
        this.ref=ref;
   }
   public String getRef() {
       if(ref!=null) return ref.trim();
       else return "";
   }
}
