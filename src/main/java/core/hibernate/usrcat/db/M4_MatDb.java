/*
 * Wraps a MatDbOrg object kept in two forms: the live reference matDbOrg and its Java-serialized
 * bytes in mat. setMatDbOrg serializes into mat, setMat copies bytes from a Blob, and getMatDbOrg
 * deserializes mat and caches the result. Each property getter first calls initMatDbOrg, then
 * delegates to MatDbOrg, returning "", zero or null when no object can be produced. getNom picks a
 * name by the code from Ecad2007.getCodeLan with fallbacks.
 */
package core.hibernate.usrcat.db;

import core.MatDbOrg;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.image.BufferedImage;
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
 * Classe entité mappée
 */
public class M4_MatDb {

	Integer id;
	MatDbOrg matDbOrg;
	byte[] mat;
	String rem;
	String pos;
	String ref;
	
	/** Creates a new instance of M4_MatDb */  
	public M4_MatDb() {
	} 

	/**
	 * Loads the cache lazily, only while it is null; if mat is null or cannot be deserialized the
	 * cache stays null and callers fall back to their default value.
	 */
	private void initMatDbOrg() {
		if(matDbOrg == null) {
			matDbOrg = getMatDbOrg();
		}
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public Integer getId() {
		return id;
	}
	
	/**
	 * Example: with code 1 and a null French name, nom becomes "", then the first usable name in
	 * the order al, fr, it, en replaces it. A code outside 0 to 3 leaves "" and so also takes that
	 * first usable name.
	 */
	public String getNom() {
		String nom = "";
		int lan = Ecad2007.getCodeLan();
		String nom_al, nom_fr, nom_it, nom_en;
		
		initMatDbOrg();
		if(matDbOrg == null) {return "";}
		nom_al = matDbOrg.getNom_al();
		nom_fr = matDbOrg.getNom_fr();
		nom_it = matDbOrg.getNom_it();
		nom_en = matDbOrg.getNom_en();
		// language codes: 0 = al, 1 = fr, 2 = it, 3 = en
		if(lan == 0) {nom = matDbOrg.getNom_al();}
		else if(lan == 1) {nom = matDbOrg.getNom_fr();}
		else if(lan == 2) {nom = matDbOrg.getNom_it();}
		else if(lan == 3) {nom = matDbOrg.getNom_en();}
		// Turns a null into "" so the equals checks below cannot throw.
		if(nom == null) {nom = "";}
		// A name counts as missing when it is empty or "-"; if every name is missing the result is
		// "" or "-".
		if((nom.equals("") || nom.equals("-")) && nom_al != null && !nom_al.equals("") && !nom_al.equals("-")) {nom = nom_al;}
		if((nom.equals("") || nom.equals("-")) && nom_fr != null && !nom_fr.equals("") && !nom_fr.equals("-")) {nom = nom_fr;}
		if((nom.equals("") || nom.equals("-")) && nom_it != null && !nom_it.equals("") && !nom_it.equals("-")) {nom = nom_it;}
		if((nom.equals("") || nom.equals("-")) && nom_en != null && !nom_en.equals("") && !nom_en.equals("-")) {nom = nom_en;}
		return nom;
	}
	
	public String getNom_fr() {
		initMatDbOrg();
		if(matDbOrg == null) {return "";}
		return matDbOrg.getNom_fr();
	}
	
	public String getNom_al() {
		initMatDbOrg();
		if(matDbOrg == null) {return "";}
		return matDbOrg.getNom_al();
	}
	
	public String getNom_it() {
		initMatDbOrg();
		if(matDbOrg == null) {return "";}
		return matDbOrg.getNom_it();
	}
	
	public String getNom_en() {
		initMatDbOrg();
		if(matDbOrg == null) {return "";}
		return matDbOrg.getNom_en();
	}
	
	public double getGg() {
		initMatDbOrg();
		if(matDbOrg == null) {return 0.0;}
		return matDbOrg.getGG();
	}	
	
	public double getAlpha() {
		initMatDbOrg();
		if(matDbOrg == null) {matDbOrg = getMatDbOrg();}
		if(matDbOrg == null) {return 0.0;}
		return (double) matDbOrg.getAlpha();
	}
	
	public double getLamda() {
		initMatDbOrg();
		if(matDbOrg == null) {return 0.0;}
		return matDbOrg.getLambda();
	}
	
	public double getCc() {
		initMatDbOrg();
		if(matDbOrg == null) {return 0.0;}
		return matDbOrg.getCC();
	}
	
	public double getRho() {
		initMatDbOrg();
		if(matDbOrg == null) {return 0.0;}
		return matDbOrg.getRho();
	}
	
	public double getVmin() {
		initMatDbOrg();
		if(matDbOrg == null) {return 0.0;}
		return matDbOrg.getVmin();
	}
	
	public double getVmax() {
		initMatDbOrg();
		if(matDbOrg == null) {return 0.0;}
		return matDbOrg.getVmax();
	}

	public double getH2o() {
		initMatDbOrg();
		if(matDbOrg == null) {return 0.0;}
		return matDbOrg.getH2o();
	}
	
	public double getPor() {
		initMatDbOrg();
		if(matDbOrg == null) {return 0.0;}
		return matDbOrg.getPor();
	}
	
	public double getEp() {
		initMatDbOrg();
		if(matDbOrg == null) {return 0.0;}
		return matDbOrg.getEp();
	}
	
	public double getNre() {
		initMatDbOrg();
		if(matDbOrg == null) {return 0.0;}
		return matDbOrg.getNre();
	}
	
	public double getCo2() {
		initMatDbOrg();
		if(matDbOrg == null) {return 0.0;}
		return matDbOrg.getCo2();
	}

	public String getCompanyName() {
		initMatDbOrg();
		if(matDbOrg == null) {return "";}
		return matDbOrg.getCompanyName();
	}

	public String getCompanyNamePI() {
		initMatDbOrg();
		if(matDbOrg == null) {return "";}
		return matDbOrg.getCompanyNamePI();
	}

	/**
	 * Returns null without an object, while the overload below returns its argument bi as the
	 * fallback.
	 */
	public byte[] getLogo() {
		initMatDbOrg();
		if(matDbOrg == null) {return null;}
		return matDbOrg.getLogo();
	}
	
	public BufferedImage getLogo(BufferedImage bi) {
		initMatDbOrg();
		if(matDbOrg == null) {return bi;}
		return matDbOrg.getLogo(bi);
	}

	public long getUbp() {
		initMatDbOrg();
		if(matDbOrg == null) {return 0;}
		return matDbOrg.getUbp();
	}
	
	public String getSrc() {
		initMatDbOrg();
		if(matDbOrg == null) {return "";}
		return matDbOrg.getSrc();
	}

	/**
	 * getSrc runs the lazy load first, so the matDbOrg check here sees the loaded object. A null
	 * or empty source is replaced by getCompanyNamePI; without an object the result stays "".
	 */
	public String getSrcPI() {
		String res = getSrc();
		if (res == null) res = "";
		if(res.equals("") && matDbOrg != null) {
			res = matDbOrg.getCompanyNamePI();
		}
		return res;
	}

	public String getSrceco() {
		initMatDbOrg();
		if(matDbOrg == null) {return "";}
		return matDbOrg.getSrceco();
	}

	public String getGroup() {
		initMatDbOrg();
		if(matDbOrg == null) {return "";}
		return matDbOrg.getGroup();
	}

	/**
	 * An empty or null pattern falls back to Globals.getPatternByMatDbOrg for the group; with a
	 * null group the result is "".
	 */
	public String getPattern() {
		initMatDbOrg();
		if(matDbOrg == null) {return "";}
		String pattern = matDbOrg.getPattern(), group;
		if (pattern == null) pattern = "";
		if(pattern.equals("")) {
			group = matDbOrg.getGroup();
			if(group != null) {
				pattern = Globals.getPatternByMatDbOrg(group);
			}
		}
		return pattern;
	}

	public Date getDtstart() {
		initMatDbOrg();
		if(matDbOrg == null) {return null;}
		return matDbOrg.getDtstart();
	}

	public Date getDtstop() {
		initMatDbOrg();
		if(matDbOrg == null) {return null;}
		return matDbOrg.getDtstop();
	}

	public Date getUpdt() {
		initMatDbOrg();
		if(matDbOrg == null) {return null;}
		return matDbOrg.getUpdt();
	}

	public String getRes() {
		initMatDbOrg();
		if(matDbOrg == null) {return "";}
		return matDbOrg.getRes();
	}

	public long getFlags() {
		initMatDbOrg();
		if(matDbOrg == null) {return 0;}
		return matDbOrg.getFlags();
	}
	
	/**
	 * Closing the ObjectOutputStream flushes its buffer, which must happen before toByteArray. An
	 * IOException is swallowed: mat keeps its old bytes while matDbOrg already holds the new
	 * object.
	 */
	public void setMatDbOrg(MatDbOrg matDbOrg) {
		this.matDbOrg = matDbOrg;
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	
    	try {
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(matDbOrg);
		oos.close();
		baos.close();
		mat = baos.toByteArray();
    	}
    	catch(IOException iox) {
    	}
	}
	
	/**
	 * Each call with bytes deserializes a fresh copy and replaces the cache, so changes made to an
	 * earlier returned object are not kept.
	 */
	public MatDbOrg getMatDbOrg() {
		if(mat == null) {
			return null;
		}
	
    	ByteArrayInputStream bais = new ByteArrayInputStream(mat);
    	try {
			ObjectInputStream ois = new ObjectInputStream(bais);
			MatDbOrg matDbOrg = (MatDbOrg) ois.readObject();
			ois.close();
			this.matDbOrg = matDbOrg;
		} catch(IOException ioex) {
			Globals.println("core.hibernate.usrcat.M4_MatDb.getMatDbOrg IOException: " + ioex.getMessage());
		} catch(ClassNotFoundException cnfex) {
			Globals.println("core.hibernate.usrcat.M4_MatDb.getMatDbOrg ClassNotFoundException: " + cnfex.getMessage());
		}
		// Reads the field, not the try-local variable, so after a logged failure this returns the
		// previously cached object, possibly null.
		return matDbOrg;
	}
	
	/**
	 * A null Blob is ignored and leaves the old bytes. Blob positions start at 1, so getBytes(1,
	 * length) copies the whole value. The cache is not cleared, so initMatDbOrg keeps the old
	 * object until getMatDbOrg is called.
	 */
	public void setMat(Blob mat) {
		if(mat == null) {
			return;
		}
		try {
			this.mat = mat.getBytes(1, (int) mat.length());
		} catch(SQLException sqlex) {
			System.out.println("core.hibernate.usercat.db.MatDb.setMat: " + sqlex.getMessage());
		}
	}
	
	/**
	 * After wrapping mat in a SerialBlob it reads the bytes back and refreshes the cache with
	 * getMatDbOrg; SQL errors are swallowed and may leave the result null.
	 */
	public Blob getMat() {
		Blob blob = null;
	
		if(mat == null) {
			return null;
		}
	
		try {
			blob = new SerialBlob(mat);
			mat = blob.getBytes(1, (int) blob.length());
			getMatDbOrg();
		} catch (SerialException sex) {
		} catch (SQLException sqlex) {
		}
		
		return blob;
	}
	
	public void setRem(String rem) {
		this.rem = rem;
	}
	
	public String getRem() {
		return rem;
	}
	
	public void setPos(String pos) {
		this.pos = pos;
	}
	
	/**
	 * getPos normalizes the field (trimmed, null to "-") first, so pos.equals cannot throw.
	 * Example: pos "-" with ref " X,Y " gives "X"; pos "A,B" gives "A"; pos "-" with a null ref
	 * gives "".
	 */
	public String getParent() {
		String parent = getPos();
		
		if(pos.equals("-")) { //user : substring
			parent = getRef();
		}
		if(parent == null)
			return "";
		else 
			return parent.indexOf(",") < 0 ? parent : parent.substring(0, parent.indexOf(","));
	}
	
	public String getPos() {
		if(pos != null)
			pos = pos.trim();
		else
			pos = "-";
		return pos;
	}
	
	public void setRef(String ref) {
		this.ref = ref;
	}
	
	/**
	 * Trims and stores ref in place; a null stays null.
	 */
	public String getRef() {
		if(ref != null)
			ref = ref.trim();
		return ref;
	}
}
