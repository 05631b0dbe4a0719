package core.hibernate.pro.db;

import selvelix.Ecad2007;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Persistent row with four language names, numeric coefficients and a validity period; dtstart and
 * dtstop are never handed out as null once nullDate is set.
 */
public class M1_ver
	{
	/**
	 * Sentinel for "no date", parsed once per instance; stays null if parsing fails, and then the
	 * date getters can return null.
	 */
	Date nullDate;
	Integer id;
	String nom_ge="";
	String nom_fr="";
	String nom_it="";
	String nom_en="";
	/**
	 * Numeric fields start at 0 rather than null, so a fresh object reads as zero until set.
	 */
	Float uu=new Float(0); //--Ucalc [W/m²K]
	Float gg=new Float(0);	//--g value [0..1]
	Float aa=new Float(0); //--absorptivité [0..1]
	Float tt=new Float(0); //--transmissivité [0..1]
	Date dtstart; //--date de création ou de mutation
	Date dtstop; //--date de destruction ou de mutation
	Date updt=new Date(); //-- date de mise à jour
	String provref="";
	String ref="";
	
	public M1_ver() 
		{
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		try
			{
			// Parsed with the default time zone, so the sentinel is local midnight of that day,
			// not a fixed UTC instant.
			nullDate=sdf.parse("0001-01-01");
			}
		catch (ParseException pex)
			{
			Ecad2007.trace(pex);
			}
		}
	/**
	 * Set the id.
	 * @param id The id to set
	 */
	public void setId(Integer id) 
		{
		this.id = id;
		}
	/**
	 * return the id.
	 * @return Integer
	 */
	public Integer getId() 
		{
		return id;
		}	
	/**
	 * Set the nom_ge.
	 * @param nom_ge The nom_ge to set
	 */
	public void setNom_ge(String nom_ge) 
		{
		this.nom_ge = nom_ge;
		}
	/**
	 * return the nom_ge.
	 * @return String
	 */
	public String getNom_ge() 
		{
		// The getter trims and stores the result, so it rewrites the field on read; a null name
		// stays null here.
		if(this.nom_ge!=null) this.nom_ge=this.nom_ge.trim();
		return nom_ge;
		}	
	/**
	 * Set the nom_fr.
	 * @param nom_fr The Nom_fr to set
	 */
	public void setNom_fr(String nom_fr) 
		{
		this.nom_fr = nom_fr;
		}
	/**
	 * return the Nom_fr.
	 * @return String
	 */
	public String getNom_fr() 
		{
		if(this.nom_fr!=null) this.nom_fr=this.nom_fr.trim();
		return nom_fr;
		}	
	/**
	 * Set the Nom_it.
	 * @param nom_it The Nom_it to set
	 */
	public void setNom_it(String nom_it) 
		{
		this.nom_it = nom_it;
		}
	/**
	 * return the Nom_it.
	 * @return String
	 */
	public String getNom_it() 
		{
		if(this.nom_it!=null) this.nom_it=this.nom_it.trim();
		return nom_it;
		}	
	/**
	 * Set the Nom_en.
	 * @param nom_en The Nom_en to set
	 */
	public void setNom_en(String nom_en) 
		{
		this.nom_en = nom_en;
		}
	/**
	 * return the Nom_en.
	 * @return String
	 */
	public String getNom_en() 
		{
		if(this.nom_en!=null) this.nom_en=this.nom_en.trim();
		return nom_en;
		}	
	/**
	 * Set the uu.
	 * @param uu The uu to set
	 */
	public void setUu(Float uu) 
		{
		this.uu = uu;
		}
	/**
	 * return the uu.
	 * @return Float
	 */
	public Float getUu() 
		{
		return uu;
		}	
	/**
	 * Set the gg.
	 * @param gg The gg to set
	 */
	public void setGg(Float gg) 
		{
		this.gg = gg;
		}
	/**
	 * return the gg.
	 * @return Float
	 */
	public Float getGg() 
		{
		return gg;
		}	
	/**
	 * Set the aa.
	 * @param aa The aa to set
	 */
	public void setAa(Float aa) 
		{
		this.aa = aa;
		}
	/**
	 * return the aa.
	 * @return Float
	 */
	public Float getAa() 
		{
		return aa;
		}	
	/**
	 * Set the tt.
	 * @param tt The tt to set
	 */
	public void setTt(Float tt) 
		{
		this.tt = tt;
		}
	/**
	 * return the tt.
	 * @return Float
	 */
	public Float getTt() 
		{
		return tt;
		}	
	/**
	 * Set the dtstart.
	 * @param dtstart The dtstart to set
	 */
	public void setDtstart(Date dtstart) 
		{// dtstart!=null && en zones, dtstart==nullDate et en BD
		// A null start date is replaced by the sentinel, so the field only holds null if nullDate
		// itself is null.
		if(dtstart==null) this.dtstart=nullDate;
		else
			this.dtstart = dtstart;
		}
	/**
	 * return the dtstart.
	 * @return Date
	 */
	public Date getDtstart() 
		{
		// Covers the state where the setter was never called, since the field has no initializer.
		if(dtstart==null) dtstart=nullDate;
		return dtstart;
		}	
	/**
	 * Set the dtstop.
	 * @param dtstop The dtstop to set
	 */
	public void setDtstop(Date dtstop) 
		{
		// Same null-to-sentinel rule as dtstart, so callers compare against nullDate rather than
		// null.
		if(dtstop==null) this.dtstop=nullDate;
		else
			this.dtstop = dtstop;
		}
	/**
	 * return the dtstop.
	 * @return Date
	 */
	public Date getDtstop() 
		{
		if(dtstop==null) dtstop=nullDate;
		return dtstop;
		}	
	/**
	 * Set the updt.
	 * @param updt The updt to set
	 */
	public void setUpdt(Date updt) 
		{
		this.updt = updt;
		}
	/**
	 * return the updt.
	 * @return Date
	 */
	public Date getUpdt() 
		{
		return updt;
		}	
	/**
	 * Set the provref.
	 * @param provref The provref to set
	 */
	public void setProvref(String provref) 
		{
		this.provref = provref;
		}
	/**
	 * return the provref.
	 * @return String
	 */
	public String getProvref() 
		{
		// Unlike the name getters this trims only the returned copy and maps null to "", leaving
		// the field unchanged.
		if(provref!=null) return provref.trim();
		else return "";
		}	
	/**
	 * Set the ref.
	 * @param ref The ref to set
	 */
	public void setRef(String ref) 
		{
		this.ref = ref;
		}
	/**
	 * return the ref.
	 * @return String
	 */
	public String getRef() 
		{
		if(ref!=null) return ref.trim();
		else return "";
		}	
	}
