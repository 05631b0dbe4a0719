/*
 * Loads rows of four texts from a Hibernate DAO into a sorted map keyed by each row's code, but
 * only when the data/cat directory under ecad.home.dir exists; otherwise the map stays empty.
 * Every getCodeLan variant picks the text at index lan, turns each literal backslash-n into a
 * newline and, where values are given, fills backslash-s placeholders one at a time.
 */
package selvelix;

import core.hibernate.cat.dao.HibernateTraductionDao;
import core.hibernate.cat.db.Traduction;

import java.io.File;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;

public class DM_Trad implements Serializable {
	private static final long serialVersionUID = 1L;
    protected String groupe;
	protected int code;
    /**
     * This is the index 0-3 into each row, taken from Ecad2007 when the object is built and
     * changed later only by setLan.
     */
    protected int lan = Ecad2007.getCodeLan();
	TreeMap <String, Object[]>tm_trad= new TreeMap<String, Object[]>();
	/**
	 * When this property is unset, the DAO's no-argument constructor is used.
	 */
	String   xml = System.getProperty("hibernate.conf.file.name");

	public DM_Trad(){
		try {jbInit();} catch (Exception ex) { ex.printStackTrace(); }
	}
	public DM_Trad(String group, int code){
		groupe = group;
		this.code = code;
		try {jbInit();} catch (Exception e) { e.printStackTrace(); }
	}

	public DM_Trad(String groupe){
            this.groupe = groupe;
            try {jbInit();} catch (Exception ex) { ex.printStackTrace(); }
    }

    private void jbInit() throws Exception {
                String path = System.getProperty("ecad.home.dir");

                // No separator is inserted before "data", so the property value must end with one.
                File cat = new File(path+"data"+File.separator+"cat");
                if(cat.exists()){

                        HibernateTraductionDao hb_trad=null;
                        if (xml==null) hb_trad =new HibernateTraductionDao();
                        else hb_trad =new HibernateTraductionDao(xml);
                        List<Traduction> list = null;
                        // A null or blank group loads every row; otherwise only rows of that group
                        // are loaded.
                        if (groupe == null)list = hb_trad.getTraductionList();
		        else if (groupe.trim().equals(""))list = hb_trad.getTraductionList();
		        else list = hb_trad.getTraductionList(groupe);
                        if(list == null)return;
                        for (Iterator<Traduction> iterator = list.iterator(); iterator.hasNext();) {
                                Traduction trad = iterator.next();
                                Object[] row = new Object[4];
    		             	row[0]=trad.getGe();
        		        row[1]=trad.getFr();
                                row[2]=trad.getIt();
                                row[3]=trad.getEn();
                                // A repeated code replaces the earlier row.
                                tm_trad.put(trad.getCdelan(), row);
                        }
                }
    }

	public  String getCodeLan(String code){
	 	String res="";
	 	Object[] object= tm_trad.get(code);
			if(object==null) return null;
			res=(String) object[lan];
			// The pattern matches a backslash followed by n, so a stored "a\nb" becomes two lines.
			if(res!=null)res=res.replaceAll("\\\\n","\n");
			return res;
		}
	 /**
	  * def, cast to String, is returned unprocessed when the code or its text is missing.
	  */
	 public  String getCodeLan(String code, Object def){
		    String res="";
		 	Object[] object= tm_trad.get(code);
			if(object==null) return (String)def;
			res=(String) object[lan];
			if(res!=null)res=res.replaceAll("\\\\n","\n");
			else res=(String)def;
		return res;
	  }


   public  String getCodeLan(String code, String replac){
                String res="";
                Object[] object= tm_trad.get(code);
                        if(object==null) return null;
                        res=(String) object[lan];
                        if(res!=null){
                                res=res.replaceAll("\\\\n","\n");
                                // Only the first literal backslash-s placeholder is replaced. The
                                // replacement string is inserted literally, so a $ or \ in it is
                                // kept as typed.
                                res=res.replaceFirst("\\\\s",Matcher.quoteReplacement(replac));
                        }
                return res;
     }

   /**
    * Each element fills the next remaining placeholder, so "\s of \s" with {"3", "5"} gives "3 of
    * 5". Surplus elements change nothing, and surplus placeholders stay.
    */
   public  String getCodeLan(String code,  String[] replac){
                String res="";
                Object[] object= tm_trad.get(code);
                if(object==null) return null;
                res=(String) object[lan];
                if(res!=null){
                        res=res.replaceAll("\\\\n","\n");
                        for(int cter=0;cter<replac.length;cter++){
                                res=res.replaceFirst("\\\\s",Matcher.quoteReplacement(replac[cter]));
                                }
                 }
           return res;
    }


  public  String getCodeLan(String code,String def, String[] replac){
                String res="";
                Object[] object= tm_trad.get(code);
                // A missing code or a missing text falls back to the default; with no default
                // null is returned.
                res=(object==null)?null:(String) object[lan];
                if(res==null)res=def;
                if(res==null)return null;
                // Unlike the two-argument default variant, a fallback default here also gets
                // newline and placeholder handling.
                res=res.replaceAll("\\\\n","\n");
                for(int cter=0;cter<replac.length;cter++){
                        res=res.replaceFirst("\\\\s",Matcher.quoteReplacement(replac[cter]));
                }
            return res;
    }




	/**
	 * The live map is returned, so edits to it change later lookups.
	 */
	public  Map <String, Object[]> getTreeMap(){
		return tm_trad;
	}
	public int getLan() {
		return lan;
	}
	public void setLan(int lan) {
		this.lan = lan;
	}
	 public int size(){
	    return tm_trad.size();
	    }

}
