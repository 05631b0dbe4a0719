/*
 * Loads a map of records keyed by comma-separated code strings from DB_E_NC once, during
 * construction, and answers lookups against it. The key lookups scan every key and match on its
 * fourth token. getFilteredN_C selects records by bitwise tests on their fields 10 to 14. It
 * returns them sorted by AlphaNumericComparator, which reads labels back from the same map. The
 * two fixed-table methods turn an afp or ti value straight into a code string without touching the
 * map, in either a 4-token form or a 5-token form with a 0 inserted as the fourth token.
 */
package selvelix;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class DM_E_NC {
    DB_E_NC dbE_NC;
    Map<String,Object[]> dmdata;
    Map<String,Object> e_nc = new HashMap<String,Object>(25);

    public DM_E_NC() {
        // Any exception while loading is only printed, so construction still completes and dbE_NC
        // or dmdata may be left unset.
        try {
            this.jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() {
        // Init the table affected.
        this.dbE_NC = new DB_E_NC();
        // Every AlphaNumericComparator built by getFilteredN_C reads its labels from the map
        // stored here.
        this.dmdata = this.dbE_NC.getE_NC();
    }
    //METHODS
    public int size() {
        return this.dbE_NC.size();
    }
    /**
     * Scans the keys for one whose fourth token equals id and rebuilds it in 5-token form, e.g.
     * key "13,3,14,25" with id 25 gives "13,3,14,0,25"; the first match in the map's iteration
     * order wins.
     */
    public String generateKey(int id) {
        Iterator<String> iterator = this.dmdata.keySet().iterator();
        String[] ee = null;
        String key = "";
        while (iterator.hasNext()) {
            key = iterator.next();
            if (key==null)
                continue;
            // Only the whole key is trimmed, so a key like "13, 3, 14, 25" yields " 25" and does
            // not match here, while getE_NC trims the token and does match.
            ee = key.trim().split(",");
            if (String.valueOf(id).equals(ee[3])) {
                key = String.format("%s,%s,%s,0,%s",ee[0],ee[1],ee[2],ee[3]);
                break;
            }
        }
        return key;
    }
    public Map<String,Object[]> getE_NC() {
        return this.dmdata;
    }
    /**
     * Returns the record whose key has a trimmed fourth token equal to id, or null when no key has
     * it; with several matches the map's iteration order decides.
     */
    public Object[] getE_NC(String id) {
        Iterator<String> iterator = this.dmdata.keySet().iterator();
        Object[] object = null;
        String[] ee = null;
        String key = "";
        while (iterator.hasNext()) {
            key = iterator.next();
            if (key==null) continue;
            ee = key.split(",");
            if (id.equals(ee[3].trim())) {
                object = this.dmdata.get(key);
                break;
            }
        }
        return object;
    }
    /**
     * Same lookup as the String overload, comparing against the decimal text of id.
     */
    public Object[] getE_NC(int id) {
        Iterator<String> iterator = this.dmdata.keySet().iterator();
        Object[] object = null;
        String[] ee = null;
        String key = "";
        while (iterator.hasNext()) {
            key = iterator.next();
            if (key==null) continue;
            ee = key.split(",");
            if (String.valueOf(id).equals(ee[3].trim())) {
                object = this.dmdata.get(key);
                break;
            }
        }
        return object;
    }
    /**
     * Returns the records whose fields 10 onward pass the bitwise filter, keyed by their full
     * five-field code and ordered by label in the current language.
     */
    public Map<String,Object[]> getFilteredN_C(String filter) {
        // Order by Alpha Numeric
        TreeMap<String,Object[]> res = new TreeMap<String,Object[]>(new AlphaNumericComparator(this,Ecad2007.getCodeLan()));
        String[] ff = null;
        int[] iff = null;
        int fdim = 0;
        int cter = 0;
        Iterator<Object[]> iterator = this.dmdata.values().iterator();
        int[] nc = null;
        String code_nc = "";
        
        // A filter starting with a comma yields an empty result.
        if (filter.indexOf(",")==0)
            return res;

        ff = filter.split(",");
        fdim = ff.length;
        // A fourth filter value of -2 is dropped, so only fields 10 to 12 are tested.
        if (fdim>3 && ff[3].equals("-2")) {
            fdim = 3;
        }
        nc = new int[fdim];
        iff = new int[fdim];
        // Each tested filter token must parse as an integer, or a NumberFormatException ends the
        // call.
        for (int ii=0; ii<fdim; ii++)
            iff[ii] = new Integer(ff[ii]);
        while (iterator.hasNext()) {
            cter = 0;
            Object[] object = iterator.next();
            // A record passes only if every filter value shares a set bit with its field, e.g.
            // filter 13,3,14 against fields 13,1,6 gives 13&13=13, 3&1=1 and 14&6=6, all above 0,
            // so it is kept; the first zero stops the loop.
            for (int ii=0; ii<fdim; ii++) {
                nc[ii] = new Integer(String.valueOf(object[10+ii]));
                if ((iff[ii] & nc[ii])>0)
                    cter++;
                else break;
            }
            if (cter==fdim) {
                // The key always uses all five fields 10 to 14, however many were tested.
                code_nc = String.valueOf(object[10]) + ",";
                code_nc+= String.valueOf(object[11]) + ",";
                code_nc+= String.valueOf(object[12]) + ",";
                code_nc+= String.valueOf(object[13]) + ",";
                code_nc+= String.valueOf(object[14]);
                // The TreeMap orders keys by label, so two keys whose labels compare equal count
                // as one entry and the later record replaces the earlier value.
                res.put(code_nc, object);
            }
        }
        return res;
    }
    /**
     * afp below 1 or above 12 falls back to the first entry. For example, afp 8 gives
     * "13,3,14,26", or "13,3,14,0,26" when b_5 is set.
     */
    public String getE_NCByAfp(int afp, boolean b_5) {
        String res = "";
        String[] NC_data = {"13,3,14,25", "13,3,14,25", "13,3,14,25", "13,3,14,25",
                            "13,3,14,25", "13,3,14,25",
                            "13,3,14,25", "13,3,14,26", "13,3,14,24",
                            "13,3,14,24", "13,3,14,24", "13,3,14,24"};
        if (afp<1) afp = 1;
        if (afp>12) afp = 1;
        if (b_5) {
            String[] nc = NC_data[afp-1].split(",");
            res = String.format("%s,%s,%s,0,%s", nc[0], nc[1], nc[2], nc[3]);
            return res;
        }
        return NC_data[afp-1];
    }
    public String getE_NCByTi(double ti, double ti_def, boolean b_5) {
        String res = "";
        // After the shift below, an integer value of 15 lands on index 1, "13,3,14,41", and 29 on
        // the last index, 15.
        String[] NC_data = {"13,3,14,22","13,3,14,41","13,3,14,23","13,3,14,42","13,3,14,24","13,3,14,43",
                            "13,3,14,25","13,3,14,44","13,3,14,26","13,3,14,45","13,3,14,27","13,3,14,46",
                            "13,3,14,28","13,3,14,47","13,3,14,29","13,3,14,48"};
        int i_ti_def = Globals.getIntValue(Double.valueOf(ti_def));
        int i_ti = Globals.getIntValue(Double.valueOf(ti), i_ti_def);
        // Shifts ti into table indexes. An index outside the 16-entry table falls back to the
        // shifted ti_def, which must itself
        // map into 0..15.
        i_ti   -= 14;
        i_ti_def -= 14;
        if (i_ti<0) i_ti = i_ti_def;
        if (i_ti>NC_data.length-1) i_ti = i_ti_def;
        // As in getE_NCByAfp, b_5 inserts a 0 as the fourth token.
        if (b_5) {
            String[] nc = NC_data[i_ti].split(",");
            res = String.format("%s,%s,%s,0,%s", nc[0], nc[1], nc[2], nc[3]);
            return res;
        }
        return NC_data[i_ti];        
    }
    
    //CLASSES
    class E_NCComparator implements Comparator, Serializable {
        int occurance = 4;
        /**
         * Values of 1 or less keep the default of 4.
         */
        public E_NCComparator(int occurance) {
            if (occurance>1)
              this.occurance = occurance;
        }
        public int compare(Object o1, Object o2) {
            int result = 0;
            int dim = 0;
            String str1 = null;
            String str2 = null;
            String[] tmp1 = null;
            String[] tmp2 = null;
            if (o1 instanceof String) {
                tmp1 = ((String)o1).split(",");
                dim  = tmp1.length;
                if (dim>this.occurance-1)
                  str1  = tmp1[this.occurance-1];
            }
            else
                throw new ClassCastException();
            
            if (o2 instanceof String) {
                tmp2 = ((String)o2).split(",");
                dim  = tmp2.length;
                if (dim>this.occurance-1)
                  str2  = tmp2[this.occurance-1];
            }
            else
                throw new ClassCastException();
            result = str1.compareTo(str2);
            return result;
        }
        /**
         * Any two E_NCComparator instances count as equal, whatever their occurance.
         */
        public boolean equals(Object object) {
            if (!(object instanceof DM_E_NC.E_NCComparator))
                return false;
            return true;
        }
    }
    /**
     * Orders code keys by the label stored at index lan of their record in the shared map, after
     * padding numeric labels and flattening accented vowels, then compares them as plain text.
     */
    class AlphaNumericComparator implements Comparator, Serializable {
        Map<String,Object[]> map;
        int lan = 1;
        public AlphaNumericComparator(DM_E_NC adaptee, int lan) {
          this.lan = lan;
          this.map = adaptee.getE_NC();
        }
        public int compare(Object o1, Object o2) {
            int result = 0;
            String key1 = null;
            String value1 = null;
            String key2 = null;
            String value2 = null;
            // A String[] argument is compared by its first element; anything other than a String
            // or String[] throws ClassCastException.
            if (!(o1 instanceof String[])) {
                if (!(o1 instanceof String))
                    throw new ClassCastException();
                key1 = ((String)o1).toLowerCase();
            }
            else
                key1 = ((String[])o1)[0].toLowerCase();
            if (!(o2 instanceof String[])) {
                if (!(o2 instanceof String))
                    throw new ClassCastException();    
                key2 = ((String)o2).toLowerCase();
            }
            else
                key2 = ((String[])o2)[0].toLowerCase();
            //normalizza key1,2 a 4 tokens!
            String[] tmp = key1.split(",");
            // A 5-token key is cut back to the 4-token map form by dropping its fourth token, so
            // "13,3,14,0,25" becomes "13,3,14,25".
            if (tmp.length>4)
                key1 = tmp[0] + "," + tmp[1] + "," + tmp[2] + "," + tmp[4];
            tmp = key2.split(",");
            if (tmp.length>4)
                key2 = tmp[0] + "," + tmp[1] + "," + tmp[2] + "," + tmp[4];
            Object[] ov1 = map.get(key1);
            if (ov1!=null)
                value1 = (String)ov1[this.lan];
            Object[] ov2 = map.get(key2);
            if (ov2!=null)
                value2 = (String)ov2[this.lan];
          
          //aggiusta i numeri...
          String num = value1.substring(0,1);
          // A label starting with a digit is reduced to digits, dots and commas and parsed. A
          // value under 10 gets a leading 0, so "5 mm" becomes "05.0" and sorts before "12.0". If
          // parsing fails, for example because of a comma, the label is only accent-flattened.
          if (num.matches("[0-9]")) {
            try {
              num = value1.replaceAll("[^0-9.,]","");
              double test = Double.parseDouble(num);
              if (test<10)
                 value1 = "0" + String.valueOf(test);
              else
                 value1 = String.valueOf(test);
            }
            catch (NumberFormatException nfe) {
              value1 = escapeString(value1);
            }
          }
          else
            value1 = escapeString(value1);
          // The second label gets the same numeric or accent handling.
          num = value2.substring(0,1);
          if (num.matches("[0-9]")) {
            try {
              num = value2.replaceAll("[^0-9.,]","");
              double test = Double.parseDouble(num);
              if (test<10)
                 value2 = "0" + String.valueOf(test);
              else
                 value2 = String.valueOf(test);
            }
          catch (NumberFormatException nfe) {
            value2 = escapeString(value2);
          }
          }
          else
            value2 = escapeString(value2);          
          result = value1.compareTo(value2);
          return result;
        }
        /**
         * Every AlphaNumericComparator counts as equal to any other, whatever its lan.
         */
        public boolean equals(Object o) {
            if (!(o instanceof AlphaNumericComparator))
                return false;
            return true;
        }
        
        /**
         * Only lowercase accented vowels are replaced; uppercase ones and all other characters
         * pass through unchanged.
         */
        private String escapeString(String value) {
          String res = "";
          
          // Normalize string and remove French, etc accents, etc                    
          res = value.replaceAll("[àáâãäå]", "a");
          res = res.replaceAll("[òóôôõô]", "o");
          res = res.replaceAll("[èéêë]", "e");
          res = res.replaceAll("[ìíîï]", "i");
          res = res.replaceAll("[ùúûü]", "u");
          
          return res;
        }
    }
}
