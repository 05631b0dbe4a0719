/*
 * Holds one material record as a plain mutable bean: an id, four name strings, a set of numeric
 * values, source and pattern texts, three dates, a BigInteger flag value and pos/ref strings. It
 * has no logic of its own; every setter stores its argument unchecked and every getter returns the
 * field as stored, so a field is null until it is set.
 */
package core.hibernate.usrcat.db;

import java.math.BigInteger;
import java.util.Date;

/**
 * Classe entité mappée
 */
public class M4_Fab {

	/**
	 * Fields have package access, so classes in this package can read or write them directly,
	 * bypassing the accessors.
	 */
	Integer id;
	String nom_fr;
	String nom_al;
	String nom_it;
	String nom_en;
	/**
	 * Numeric values are boxed (Float, with rho as Integer), so each may be null; unboxing a null
	 * one into float or int throws a NullPointerException.
	 */
	Float gg;
	Float alpha;
	Float lamda;
	Float cc;
	Integer rho;
	Float vmin;
	Float vmax;
	Float h2o;
	Float por;
	Float ep;
	Float nre;
	Float co2;
	Float ubp;
	String src;
	String srceco;
	String pattern;
	/**
	 * The date getters hand out the stored Date object itself, so a caller that mutates it changes
	 * this record too.
	 */
	Date dtstart;
	Date dtstop;
	Date updt;
	String res;
	/**
	 * Held as a BigInteger, so the flag value has no fixed bit width here.
	 */
	BigInteger flags;
	String pos;
	String ref;
	
	/** Creates a new instance of M4_Fab */  
	public M4_Fab() {
	} 

	public void setId(Integer id) {
		this.id = id;
	}
	
	public Integer getId() {
		return id;
	}
	
	public void setNom_fr(String nom_fr) {
		this.nom_fr = nom_fr;
	}
	
	public String getNom_fr() {
		return nom_fr;
	}
	
	public void setNom_al(String nom_al) {
		this.nom_al = nom_al;
	}
	
	public String getNom_al() {
		return nom_al;
	}
	
	public void setNom_it(String nom_it) {
		this.nom_it = nom_it;
	}
	
	public String getNom_it() {
		return nom_it;
	}
	
	public void setNom_en(String nom_en) {
		this.nom_en = nom_en;
	}
	
	public String getNom_en() {
		return nom_en;
	}
	
	public void setGg(Float gg) {
		this.gg = gg;
	}
	
	public Float getGg() {
		return gg;
	}
	
	public void setAlpha(Float alpha) {
		this.alpha = alpha;
	}
	
	public Float getAlpha() {
		return alpha;
	}
	
	public void setLamda(Float lamda) {
		this.lamda = lamda;
	}
	
	public Float getLamda() {
		return lamda;
	}
	
	public void setCc(Float cc) {
		this.cc = cc;
	}
	
	public Float getCc() {
		return cc;
	}
	
	public void setRho(Integer rho) {
		this.rho = rho;
	}
	
	public Integer getRho() {
		return rho;
	}
	
	public void setVmin(Float vmin) {
		this.vmin = vmin;
	}
	
	public Float getVmin() {
		return vmin;
	}
	
	public void setVmax(Float vmax) {
		this.vmax = vmax;
	}
	
	public Float getVmax() {
		return vmax;
	}
	
	public void setH2o(Float h2o) {
		this.h2o = h2o;
	}
	
	public Float getH2o() {
		return h2o;
	}
	
	public void setPor(Float por) {
		this.por = por;
	}
	
	public Float getPor() {
		return por;
	}
	
	public void setEp(Float ep) {
		this.ep = ep;
	}
	
	public Float getEp() {
		return ep;
	}
	
	public void setNre(Float nre) {
		this.nre = nre;
	}
	
	public Float getNre() {
		return nre;
	}
	
	public void setCo2(Float co2) {
		this.co2 = co2;
	}
	
	public Float getCo2() {
		return co2;
	}
	
	public void setUbp(Float ubp) {
		this.ubp = ubp;
	}
	
	public Float getUbp() {
		return ubp;
	}
	
	public void setSrc(String src) {
		this.src = src;
	}
	
	public String getSrc() {
		return src;
	}
	
	public void setSrceco(String srceco) {
		this.srceco = srceco;
	}
	
	public String getSrceco() {
		return srceco;
	}
	
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	
	public String getPattern() {
		return pattern;
	}
	
	public void setDtstart(Date dtstart) {
		this.dtstart = dtstart;
	}
	
	public Date getDtstart() {
		return dtstart;
	}
	
	public void setDtstop(Date dtstop) {
		this.dtstop = dtstop;
	}
	
	public Date getDtstop() {
		return dtstop;
	}
	
	public void setUpdt(Date updt) {
		this.updt = updt;
	}
	
	public Date getUpdt() {
		return updt;
	}
	
	public void setRes(String res) {
		this.res = res;
	}
	
	public String getRes() {
		return res;
	}
	
	public void setFlags(BigInteger flags) {
		this.flags = flags;
	}
	
	public BigInteger getFlags() {
		return flags;
	}
	
	public void setPos(String pos) {
		this.pos = pos;
	}
	
	public String getPos() {
		return pos;
	}
	
	/**
	 * pos and ref are kept exactly as set, untrimmed and possibly null; M4_MatDb's getters trim
	 * them instead.
	 */
	public void setRef(String ref) {
		this.ref = ref;
	}
	
	public String getRef() {
		return ref;
	}
}
