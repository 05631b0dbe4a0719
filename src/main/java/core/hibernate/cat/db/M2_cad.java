/*
 * Holds one row of the M2_cad table: four name strings, two Float values, start and stop dates, an
 * update time, a position and a ref. A null start or stop date is replaced by a sentinel date made
 * in the constructor, both on set and when an unset date is read. The name getters trim and store
 * the trimmed text back into the field; position and ref return a trimmed copy and turn null into
 * "".
 */
package core.hibernate.cat.db;

import selvelix.Ecad2007;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * table M2
 * @hibernate.class table="M2_cad"
 */
public class M2_cad{
    /**
     * Sentinel used in place of null dates; if the parse below throws, the error is only traced
     * and this stays null.
     */
    Date nullDate;
    public M2_cad() {
        // The pattern and text match, so the parse normally succeeds; the result depends on the
        // JVM default time zone.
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
     * Zero defaults mean a fresh object reads 0.0, though the setters store null if given it.
     */
    Float uu=new Float(0.0);
    Float ff=new Float(0.0);
    /**
     * Start out null; the first get or a null set replaces them with nullDate.
     */
    Date dtstart;
    Date dtstop;
    /**
     * Defaults to construction time.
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
        // Trimming on read is written back into the field; a null name is still returned as null.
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

    public void setFf(Float ff) {
        this.ff=ff;
    }
    public Float getFf() {
        return ff;
    }

    public void setDtstart(Date dtstart) {
        // A null argument makes the field refer to the shared nullDate object, the same one dtstop
        // may hold, so the returned Date must not be changed in place.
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
        // Null becomes "" here without changing the field.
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
