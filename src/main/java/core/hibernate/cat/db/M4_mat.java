/*
 * Holds one row of the M4_mat table: four names, a set of Float values and one Integer, three
 * source and pattern strings, start and stop dates, an update time, a res string, a BigInteger of
 * flags, a position and a ref. Missing start and stop dates are replaced by a sentinel date parsed
 * in the constructor, both when set to null and when read while unset. Only the name getters trim,
 * and they write the trimmed text back into the field; every other string getter returns its field
 * exactly as stored, null included.
 */
package core.hibernate.cat.db;

import selvelix.Ecad2007;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * table "M4_mat"
 *
 * @hibernate.class table="M4_mat"
 */
public class M4_mat{
    /**
     * Sentinel for null start and stop dates; stays null if the parse below throws, because the
     * catch only traces the exception.
     */
    java.util.Date nullDate;
    public M4_mat() {
        // A new formatter per instance, parsing in the JVM default time zone, so the stored
        // instant depends on where the object is built.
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
     * Every Float starts at 0.0 so a new row reads zero rather than null; the setters still accept
     * and store null.
     */
    Float gg=new Float(0.0);
    Float alpha=new Float(0.0);
    Float lambda=new Float(0.0);
    Float cc=new Float(0.0);
    /**
     * An Integer, not a Float, defaulting to 0.
     */
    Integer dd=new Integer(0);
    Float vmin=new Float(0.0);
    Float vmax=new Float(0.0);
    Float h2o=new Float(0.0);
    Float porosite=new Float(0.0);
    Float epaisseur=new Float(0.0);
    Float nre=new Float(0.0);
    Float co2=new Float(0.0);
    Float ubp=new Float(0.0);
    /**
     * These strings start as "", but their getters do no trimming and no null check, so a stored
     * null or padded value comes back unchanged.
     */
    String src="";
    String srceco="";
    String pattern="";
    /**
     * No initializer: null until set or first read, when the getter swaps in nullDate.
     */
    Date dtstart;
    Date dtstop;
    /**
     * Defaults to the time the object is built; setUpdt can replace it, including with null.
     */
    Date updt=new Date();
    String res="";
    /**
     * No initializer, so it is null until setFlags is called.
     */
    java.math.BigInteger flags;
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
        // The trimmed value is stored back into the field, so reading changes it; a null name is
        // returned as null.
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
  
    public void setGg(Float gg) {
        this.gg=gg;
    }
    public Float getGg() {
        return gg;
    }
  
    public void setAlpha(Float alpha) {
        this.alpha=alpha;
    }
    public Float getAlpha() {
        return alpha;
    }
  
    public void setLambda(Float lambda) {
        this.lambda=lambda;
    }
    public Float getLambda() {
        return lambda;
    }
  
    public void setCc(Float cc) {
        this.cc=cc;
    }
    public Float getCc() {
        return cc;
    }
  
    public void setDd(Integer dd) {
        this.dd=dd;
    }
    public Integer getDd() {
        return dd;
    }
  
    public void setVmin(Float vmin) {
        this.vmin=vmin;
    }
    public Float getVmin() {
        return vmin;
    }
  
    public void setVmax(Float vmax) {
        this.vmax=vmax;
    }
    public Float getVmax() {
        return vmax;
    }
  
    public void setH2o(Float h2o) {
        this.h2o=h2o;
    }
    public Float getH2o() {
        return h2o;
    }
  
    public void setPorosite(Float porosite) {
        this.porosite=porosite;
    }
    public Float getPorosite() {
        return porosite;
    }
  
    public void setEpaisseur(Float epaisseur) {
        this.epaisseur=epaisseur;
    }
    public Float getEpaisseur() {
        return epaisseur;
    }
  
    public void setNre(Float nre) {
        this.nre=nre;
    }
    public Float getNre() {
        return nre;
    }
  
    public void setCo2(Float co2) {
        this.co2=co2;
    }
    public Float getCo2() {
        return co2;
    }
  
    public void setUbp(Float ubp) {
        this.ubp=ubp;
    }
    public Float getUbp() {
        return ubp;
    }
  
    public void setSrc(String src) {
        this.src=src;
    }
    public String getSrc() {
        return src;
    }
  
    public void setSrceco(String srceco) {
        this.srceco=srceco;
    }
    public String getSrceco() {
        return srceco;
    }
  
    public void setPattern(String pattern) {
        this.pattern=pattern;
    }
    public String getPattern() {
        return pattern;
    }
  
    public void setDtstart(Date dtstart) {
        // A null argument stores the shared nullDate object, the same one dtstop may hold, so
        // changing a returned Date in place changes both fields.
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
  
    public void setRes(String res) {
        this.res=res;
    }
    public String getRes() {
        return res;
    }
  
    public void setFlags(java.math.BigInteger flags) {
         this.flags=flags;
    }
    public java.math.BigInteger getFlags() {
        return flags;
    }
  
    public void setPosition(String position) {
        this.position=position;
    }
    public String getPosition() {
        // Unlike the other tables' beans, position and ref are returned untrimmed, and null is not
        // turned into "".
        return position;
    }
  
    public void setRef(String ref) {
        this.ref=ref;
    }
    public String getRef() {
        return ref;
    }
  }
