package core.hibernate.pro.db;

import selvelix.Ecad2007;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @class M3_voil
 */
public class M3_voil
	{
	/**
	 * Sentinel for "no date"; stays null if parsing fails, and then the date getters can return
	 * null.
	 */
	Date nullDate;
	Integer id;  //-- id unique
	String nom_ge="";
	String nom_fr="";
	String nom_it="";
	String nom_en="";
	/**
	 * Both factors start at 0, so an unset factor reads as zero rather than null.
	 */
	Float fc=new Float(0); 	// facteur correctif - A/sp m²/m
	Float fa=new Float(0); 	// facteur de volume, h⁻¹ - A/v
	
	Date dtstart;				//--date de création ou de mutation
	Date dtstop;				//--date de destruction ou de mutation
	Date updt=new Date();	//-- date de mise à jour
	String provref="";
	String ref=""; //-- Identifiant fichier ou source source-> clé BD externe
	
	public M3_voil() 
		{
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		try
			{
			// Parsed with the default time zone, so it denotes local midnight.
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
		// Trims and stores back into the field on read; a null name is returned unchanged as null.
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
	 * Set the fc.
	 * @param fc The fc to set
	 */
	public void setFc(Float fc) 
		{
		this.fc = fc;
		}
	/**
	 * return the fc.
	 * @return Float
	 */
	public Float getFc() 
		{
		return fc;
		}	
	/**
	 * Set the fa.
	 * @param fa The fa to set
	 */
	public void setFa(Float fa) 
		{
		this.fa = fa;
		}
	/**
	 * return the fa.
	 * @return Float
	 */
	public Float getFa() 
		{
		return fa;
		}	
	/**
	 * Set the dtstart.
	 * @param dtstart The dtstart to set
	 */
	public void setDtstart(Date dtstart) 
		{// dtstart!=null && en zones, dtstart==nullDate et en BD
		// Null is replaced by the sentinel so dtstart stays non-null once nullDate exists.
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
		// dtstart has no initializer, so this covers objects whose setter was never called.
		if(dtstart==null) dtstart=nullDate;
		return dtstart;
		}	
	/**
	 * Set the dtstop.
	 * @param dtstop The dtstop to set
	 */
	public void setDtstop(Date dtstop) 
		{
		// Same sentinel rule as dtstart.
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
		// Returns "" for null and a trimmed copy otherwise, without altering the field.
		if(ref!=null) return ref.trim();
		else return "";
		}	
	}
