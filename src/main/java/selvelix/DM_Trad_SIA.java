/*
 * Offers the same lookups as DM_Trad over rows from HibernateTraduction_SIADao, stored as String
 * arrays. Rows load on every construction with the DAO's default setup and no directory check.
 * There is no variant that takes both a default and replacement values.
 */
package selvelix;

import core.hibernate.cat.Traduction_SIADao;
import core.hibernate.cat.dao.HibernateTraduction_SIADao;
import core.hibernate.cat.db.Traduction_SIA;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;


public class DM_Trad_SIA {
    protected String groupe;
    protected int code;
    /**
     * This is the row index 0-3 for every lookup, fixed from Ecad2007 at construction until setLan
     * changes it.
     */
    protected int lan = Ecad2007.getCodeLan();
    TreeMap<String,String[]> tm_trad= new TreeMap<String,String[]>();

	public DM_Trad_SIA(){
		// A loading failure is only printed, leaving the map empty or partly filled.
		try {jbInit();} catch (Exception e) { e.printStackTrace(); }
	}
	public DM_Trad_SIA(String group, int code){
		groupe = group;
		this.code = code;
		try {jbInit();} catch (Exception e) { e.printStackTrace(); }
	}
	public DM_Trad_SIA(String groupe){
            this.groupe = groupe;
        	try {jbInit();} catch (Exception e) { e.printStackTrace(); }
        }

    private void jbInit() throws Exception {
    	Traduction_SIADao hb_trad=new HibernateTraduction_SIADao();
        List<Traduction_SIA> list = null;
		// A null or blank group loads all rows. When two rows share a code, the later one
		// overwrites the earlier.
		if (groupe == null)list = hb_trad.getTraductionList();
		else if (groupe.trim().equals(""))list = hb_trad.getTraductionList();
		else list = hb_trad.getTraductionList(groupe);
        if(list == null)return;
        for (Iterator<Traduction_SIA> iterator = list.iterator(); iterator.hasNext();) {
             Traduction_SIA trad = iterator.next();
             String[]row = new String[4];
             row[0]=trad.getGe();
             row[1]=trad.getFr();
             row[2]=trad.getIt();
             row[3]=trad.getEn();
             tm_trad.put(trad.getCdelan(), row);
        }
    }

	public String getCodeLan(String code){
	 	String res="";
	 	Object[] object= tm_trad.get(code);
			if(object==null) return null;
			res=(String) object[lan];
			if(res!=null){
		            res=res.replaceAll("\\\\n","\n");
		            }
			return res;
	}

    /**
     * callerString is returned unprocessed when the code is unknown or its text is null, so it
     * must be a String or null.
     */
    public String getCodeLan(String code, Object callerString){
	    String res="";
	 	Object[] object= tm_trad.get(code);
        if(object==null) return (String)callerString;
        res=(String) object[lan];
        if(res!=null){
                res=res.replaceAll("\\\\n","\n");
                }
        else res= (String)callerString;
        return res;
    }

    public String getCodeLan(String code, String replac){
                String res="";
                Object[] object= tm_trad.get(code);
                        if(object==null) return null;
                        res=(String) object[lan];
                        if(res!=null){
                                res=res.replaceAll("\\\\n","\n");
                                // Only the first placeholder is filled, and replac is inserted
                                // literally, with $ and \ kept.
                                res=res.replaceFirst("\\\\s",Matcher.quoteReplacement(replac));
                        }
                return res;
     }

    public String getCodeLan(String code,  String[] replac){
                String res="";
                Object[] object= tm_trad.get(code);
                if(object==null) return null;
                res=(String) object[lan];
                if(res!=null){
                        res=res.replaceAll("\\\\n","\n");
                        for(int cter=0;cter<replac.length;cter++){
                                // Placeholders are filled left to right, one per element;
                                // leftovers on either side stay as they are.
                                res=res.replaceFirst("\\\\s",Matcher.quoteReplacement(replac[cter]));
                                }
                 }
           return res;
    }

    /**
     * Returns the live map rather than a copy.
     */
    public TreeMap<String,String[]> getTreeMap(){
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
