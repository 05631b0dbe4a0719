package core.hibernate.pro.db;

import core.MatDbOrg;

import selvelix.Ecad2007;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.Date;

import javax.sql.rowset.serial.SerialBlob;
import javax.sql.rowset.serial.SerialException;

/**
 * Material row whose MatDbOrg is kept twice: as an object and as Java-serialized bytes in mat,
 * which is what the Blob accessors expose.
 */
public class MatDb
	{
	Integer id;	// id du matériau
	
	MatDbOrg matDbOrg; // matériau
	/**
	 * Serialized form of matDbOrg; the object is rebuilt from it by getMatDbOrg.
	 */
	byte[] mat;
	String rem;
	String provref;
	String ref;
	/**
	 * Loads matDbOrg from the serialized bytes if it is not set yet.
	 */
	public void init()
		{
		// Triggers deserialization from mat; until this or getMatDbOrg runs, the delegating
		// getters return empty values.
		if(matDbOrg==null) this.getMatDbOrg();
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
	 * Get the id.
	 * @return Integer
	 */
	public Integer getId() 
		{
		return this.id;
		}
	/**
	 * Name in the current user language (0=al, 1=fr, 2=it, 3=en).
	 * @return String
	 */
	public String getNom()
		{
		String nom="";
		// Codes outside 0 to 3 leave the result as "".
		int lan=Ecad2007.getCodeLan();
		// Every delegating getter falls back to "", 0 or null while no material is loaded.
		if(matDbOrg==null) return "";
		if(lan==0) nom=matDbOrg.getNom_al();
		else if(lan==1) nom=matDbOrg.getNom_fr();
		else if(lan==2) nom=matDbOrg.getNom_it();
		else if(lan==3) nom=matDbOrg.getNom_en();
		return nom;
		}
	public String getNom_fr()
		{
		if(matDbOrg==null) return "";
		return matDbOrg.getNom_fr();
		}
	public String getNom_al()
		{
		if(matDbOrg==null) return "";
		return matDbOrg.getNom_al();
		}
	public String getNom_it()
		{
		if(matDbOrg==null) return "";
		return matDbOrg.getNom_it();
		}
	public String getNom_en()
		{
		if(matDbOrg==null) return "";
		return matDbOrg.getNom_en();
		}
	public double getGg()
		{
		if(matDbOrg==null) return 0;
		return matDbOrg.getGG();
		}
	public double getAlpha()
		{
		if(matDbOrg==null) return 0;
		return matDbOrg.getAlpha();
		}
	public double getLambda()
		{
		if(matDbOrg==null) return 0;
		return matDbOrg.getLambda();
		}
	public double getCc()
		{
		if(matDbOrg==null) return 0;
		return matDbOrg.getCC();
		}
	public double getRho()
		{
		if(matDbOrg==null) return 0;
		return matDbOrg.getRho();
		}
	public double getVmin()
		{
		if(matDbOrg==null) return 0;
		return matDbOrg.getVmin();
		}
	public double getVmax()
		{
		if(matDbOrg==null) return 0;
		return matDbOrg.getVmax();
		}
	public double getH2o()
		{
		if(matDbOrg==null) return 0;
		return matDbOrg.getH2o();
		}
	public double getPor()
		{
		if(matDbOrg==null) return 0;
		return matDbOrg.getPor();
		}
	public double getEp()
		{
		if(matDbOrg==null) return 0;
		return matDbOrg.getEp();
		}
	public double getNre()
		{
		if(matDbOrg==null) return 0;
		return matDbOrg.getNre();
		}
	public double getCo2()
		{
		if(matDbOrg==null) return 0;
		return matDbOrg.getCo2();
		}
	public long getUbp()
		{
		if(matDbOrg==null) return 0;
		return matDbOrg.getUbp();
		}
	/**
	 * Source, falling back to getSrcPI() when no source is set.
	 * @return String
	 */
	public String getSrc()
		{
		if(matDbOrg==null) return "";
		// A null source falls back to getSrcPI(); an empty string is returned as is.
		if(matDbOrg.getSrc()==null) return matDbOrg.getSrcPI();
		return matDbOrg.getSrc();
		}
	public String getSrceco()
		{
		if(matDbOrg==null) return "";
		return matDbOrg.getSrceco();
		}
	public String getPattern()
		{
		if(matDbOrg==null) return "";
		return matDbOrg.getPattern();
		}
	public Date getDtstart()
		{
		if(matDbOrg==null) return null;
		return matDbOrg.getDtstart();
		}
	public Date getDtstop()
		{
		if(matDbOrg==null) return null;
		return matDbOrg.getDtstop();
		}
	public Date getUpdt()
		{
		if(matDbOrg==null) return null;
		return matDbOrg.getUpdt();
		}
	public String getRes()
		{
		if(matDbOrg==null) return "";
		return matDbOrg.getRes();
		}
	public long getFlags()
		{
		if(matDbOrg==null) return 0;
		return matDbOrg.getFlags();
		}
	public String getPos()
		{
		if(matDbOrg==null) return "";
		return matDbOrg.getPos();
		}
	/**
	 * Sets the material and stores it serialized in mat.
	 * @param matDbOrg The material to set
	 */
	public void setMatDbOrg(MatDbOrg matDbOrg)
		{
		// The object is assigned before serializing, so on an IOException matDbOrg is updated but
		// mat keeps the previous bytes.
		this.matDbOrg=matDbOrg;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
			{
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(matDbOrg);
			oos.close();
			baos.close();
			mat=baos.toByteArray();
			}
		catch (IOException e)
			{
			return;
			}
		}
	/**
	 * Deserializes the material from mat; keeps the current one on failure.
	 * @return MatDbOrg
	 */
	public MatDbOrg getMatDbOrg()
		{
		if(mat==null) return null;
		ByteArrayInputStream bais=new ByteArrayInputStream(mat);
		try
			{
			ObjectInputStream ois=new ObjectInputStream(bais);
			// Each call builds a new object from the bytes and replaces the field, so changes made
			// to the returned object are lost on the next call.
			MatDbOrg matDbOrg=(MatDbOrg)ois.readObject();
			ois.close();
			this.matDbOrg=matDbOrg;
			return matDbOrg;
			}
		catch (IOException | ClassNotFoundException e)
			{
			// On a read failure the last loaded object is kept, possibly null.
			return this.matDbOrg;
			}
		}
	/**
  	 * Set the mat
  	 * @param mat The mat to set
  	 */
	public void setMat(Blob mat) 
		{
		// A null Blob leaves the existing bytes in place instead of clearing them.
		if(mat==null) return;
		try
			{
			// Blob positions start at 1; the cast limits the copy to what an int length allows.
			this.mat=mat.getBytes(1,(int)mat.length());
			}
		catch(SQLException sqlex)
			{
			System.out.println("core.hibernate.usercat.db.MatDb.setMat: "+sqlex.getMessage());
			}
		}
	/**
  	 * @return Blob
  	 */
	public Blob getMat()
		{
		Blob blob=null;
		if(mat==null) return null;
		try
			{
			// Wraps the bytes for the JDBC layer; returns null if mat is null or wrapping fails.
			blob=new SerialBlob(mat);
			}
		catch (SerialException sex)
			{
			
			}
		catch (SQLException sqlex)
			{
			
			}
		return blob;
		}
	/**
	 * Set the rem.
	 * @param rem The rem to set
	 */
	public void setRem(String rem) 
		{
		this.rem = rem;
		}
	/**
	 * return the rem.
	 * @return String
	 */
	public String getRem() 
		{
		if(rem==null) return "";
		return rem.trim();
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
		if(provref==null) return "";
		return provref.trim();
		}	
	/**
	 * Set the ref.
	 * @param ref The ref to set
	 */
	public void setRef(String ref) 
		{
		// Trimmed on the way in as well as out, so the stored ref never has surrounding spaces.
		if(ref!=null) ref=ref.trim();
		this.ref = ref;
		}
	/**
	 * return the ref.
	 * @return String
	 */
	public String getRef() 
		{
		if(ref==null) return "";
		return ref.trim();
		}	
	}
