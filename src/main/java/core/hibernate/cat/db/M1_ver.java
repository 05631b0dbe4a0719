/*
 * Holds one row of the M1 table: four name strings, four Float values, start and stop dates, an
 * update time, a position and a ref. A null start or stop date is replaced by a fixed sentinel
 * date built in the constructor, both when it is set and when it is read while still unset. String
 * getters trim: the name getters also write the trimmed value back into the field, while position
 * and ref return "" for null and leave the field as it is.
 */
package core.hibernate.cat.db;

import selvelix.Ecad2007;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * table M1
 * @hibernate.class table="M1"
 */
public class M1_ver {
    /**
     * Sentinel for missing start and stop dates. If parsing fails, the exception is only traced,
     * construction goes on and this stays null, so the date getters can then still return null.
     */
    Date nullDate;
    public M1_ver() {
        // Parsed in the JVM default time zone, so the instant stored depends on where the object
        // is built; each instance parses its own copy.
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
     * The zero defaults make a new row read 0.0 rather than null, but the setters accept null and
     * store it.
     */
    Float uu=new Float(0.0);
    Float gg=new Float(0.0);
    Float aa=new Float(0.0);
    Float tt=new Float(0.0);
    /**
     * No initializer, so these stay null until they are set or first read, when the getter swaps
     * in nullDate.
     */
    Date dtstart;
    Date dtstop;
    /**
     * Defaults to the moment the object was built; setUpdt can overwrite it, including with null.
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
        // Trims and stores the result, so reading changes the field itself; null is returned as
        // null, not "".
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

    public void setGg(Float gg) {
        this.gg=gg;
    }
    public Float getGg() {
        return gg;
    }

    public void setAa(Float aa) {
        this.aa=aa;
    }
    public Float getAa() {
        return aa;
    }

    public void setTt(Float tt) {
        this.tt=tt;
    }
    public Float getTt() {
        return tt;
    }

    public void setDtstart(Date dtstart) {
        // Both date setters store the same nullDate object for null input, so after
        // setDtstart(null) and setDtstop(null) the two fields share one mutable Date and changing
        // it changes both.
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
        // Returns a trimmed copy and leaves the field untouched.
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
