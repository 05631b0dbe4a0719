/*
 * Holds one material record as a plain bean: four name strings, a set of numeric properties,
 * source and pattern strings, validity dates, an update timestamp, flags and two reference
 * strings. String and numeric fields start as "" or zero, so a fresh instance returns no nulls for
 * them. Start and stop dates never come back as null: the constructor builds a 0001-01-01
 * sentinel, and both the setters and the getters substitute it for null. The four name getters and
 * the two reference getters trim whitespace before returning.
 */
package core.hibernate.pro.db;

import selvelix.Ecad2007;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Materials {
    Integer id;
    /**
     * The four name strings default to "", so their getters return "" rather than null unless a
     * setter stores null.
     */
    String nom_ge   = "";
    String nom_fr   = "";
    String nom_it   = "";
    String nom_en   = "";
    /**
     * Each numeric field starts at zero rather than null, so callers can unbox it without a null
     * check until a setter stores null.
     */
    Float gg        = new Float(0);
    Float alpha     = new Float(0);
    Float lambda    = new Float(0);
    Float cc        = new Float(0);
    Integer dd      = new Integer(0);
    Float vmin      = new Float(0);
    Float vmax      = new Float(0);
    Float h2o       = new Float(0);
    Float porosite  = new Float(0);
    Float epaisseur = new Float(0);
    Float nre       = new Float(0);
    Float co2       = new Float(0);
    Float ubp       = new Float(0);
    String src      = "";
    String srceco   = "";
    String pattern  = "";
    Date nullDate;
    Date dtstart;
    Date dtstop;
    /**
     * Defaults to the moment of construction; setUpdt can replace it with any value, including
     * null.
     */
    Date updt       = new Date();
    /**
     * Has no default, so getFlags returns null until setFlags is called.
     */
    BigInteger flags;
    String provref = "";
    String ref = "";

    public Materials() {
        // Each instance builds its own formatter only to produce the sentinel; if parsing throws,
        // the exception is traced and nullDate stays null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            nullDate = sdf.parse("0001-01-01");
        } catch (ParseException pex) {
            Ecad2007.trace(pex);
        }
    }

    public void setId(Integer id) {
        this.id = id;
    }
    public Integer getId() {
        return this.id;
    }

    public void setNom_ge(String nom_ge) {
        this.nom_ge = nom_ge;
    }
    public String getNom_ge() {
        // The trim is written back into the field, so the stored value changes on the first read.
        // For example, " Brick " becomes "Brick" and stays that way for later reads.
        if(nom_ge != null) nom_ge = nom_ge.trim();
        return this.nom_ge;
    }

    public void setNom_fr(String nom_fr) {
        this.nom_fr = nom_fr;
    }
    public String getNom_fr() {
        if(nom_fr != null) nom_fr = nom_fr.trim();
        return this.nom_fr;
    }

    public void setNom_it(String nom_it) {
        this.nom_it = nom_it;
    }
    public String getNom_it() {
        if(nom_it != null) nom_it = nom_it.trim();
        return this.nom_it;
    }

    public void setNom_en(String nom_en) {
        this.nom_en = nom_en;
    }
    public String getNom_en() {
        if(nom_en != null) nom_en = nom_en.trim();
        return this.nom_en;
    }

    public void setGg(Float gg) {
        this.gg = gg;
    }
    public Float getGg() {
        return this.gg;
    }

    public void setAlpha(Float alpha) {
        this.alpha = alpha;
    }
    public Float getAlpha() {
        return this.alpha;
    }

    public void setLambda(Float lambda) {
        this.lambda = lambda;
    }
    public Float getLambda() {
        return this.lambda;
    }

    public void setCc(Float cc) {
        this.cc = cc;
    }
    public Float getCc() {
        return this.cc;
    }

    public void setDd(Integer dd) {
        this.dd = dd;
    }
    public Integer getDd() {
        return this.dd;
    }

    public void setVmin(Float vmin) {
        this.vmin = vmin;
    }
    public Float getVmin() {
        return this.vmin;
    }

    public void setVmax(Float vmax) {
        this.vmax = vmax;
    }
    public Float getVmax() {
        return this.vmax;
    }

    public void setH2o(Float h2o) {
        this.h2o = h2o;
    }
    public Float getH2o() {
        return this.h2o;
    }

    public void setPorosite(Float porosite) {
        this.porosite = porosite;
    }
    public Float getPorosite() {
        return this.porosite;
    }

    public void setEpaisseur(Float epaisseur) {
        this.epaisseur = epaisseur;
    }
    public Float getEpaisseur() {
        return this.epaisseur;
    }

    public void setNre(Float nre) {
        this.nre = nre;
    }
    public Float getNre() {
        return this.nre;
    }

    public void setCo2(Float co2) {
        this.co2 = co2;
    }
    public Float getCo2() {
        return this.co2;
    }

    public void setUbp(Float ubp) {
        this.ubp = ubp;
    }
    public Float getUbp() {
        return this.ubp;
    }

    public void setSrc(String src) {
        this.src = src;
    }
    public String getSrc() {
        return this.src;
    }

    public void setSrceco(String srceco) {
        this.srceco = srceco;
    }
    public String getSrceco() {
        return this.srceco;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }
    public String getPattern() {
        return this.pattern;
    }

    public void setDtstart(Date dtstart) {
        // Null is replaced by the sentinel, so the field holds a real Date whenever nullDate was
        // built.
        if(dtstart == null) this.dtstart = nullDate;
        else this.dtstart = dtstart;
    }
    public Date getDtstart() {
        // This also covers a field that was never set, because the constructor leaves dtstart and
        // dtstop unassigned.
        if(dtstart == null) dtstart = nullDate;
        return this.dtstart;
    }

    public void setDtstop(Date dtstop) {
        if(dtstop == null) this.dtstop = nullDate;
        else this.dtstop = dtstop;
    }
    public Date getDtstop() {
        if(dtstop == null) dtstop = nullDate;
        return this.dtstop;
    }

    public void setUpdt(Date updt) {
        this.updt = updt;
    }
    public Date getUpdt() {
        return this.updt;
    }

    public void setFlags(BigInteger flags) {
        this.flags = flags;
    }
    public BigInteger getFlags() {
        return this.flags;
    }

    public void setProvref(String provref) {
        this.provref = provref;
    }
    public String getProvref() {
        // Unlike the name getters, this trims only the returned value and leaves the field
        // untouched, and it returns "" for a stored null.
        if(this.provref != null) return provref.trim();
        return "";
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
    public String getRef() {
        if(this.ref != null) return ref.trim();
        return "";
    }

}
