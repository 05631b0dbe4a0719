/*
 * Builds an in-memory tree from rows of strings, where the last column is a node's reference and
 * the one before it is its position, the parent it hangs under. The Vector constructor makes a
 * counting pass, an indexing pass and a pass that attaches queued rows to their parents. Every row
 * goes into datamap keyed by reference, each directory (a reference with no second part, or a
 * second part of zero) gets a collection in ldata, and dirmap turns a position key into that
 * collection's index. map exposes each directory's collection by reference, plus a "root" list.
 * deleteData, insertData and updateNodeData later edit datamap and ldata through the same dirmap
 * lookup.
 */
package galvaRia;

import selvelix.Globals;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

/**
* Cette classe rassemble la structure de base de la gestion des données arbre
* </p>
*/
@SuppressWarnings( {"rawtypes","unchecked"} )
public class MapTreeModel{

	// Maps a directory reference to its collection of child references; the Vector constructor
	// also adds the key "root", whose value is a List of top-level references.
	private Map map;
	
	// Maps a reference (last column, trimmed) to its full row; AlphaNumericComparator reads labels
	// from column 0 of these rows.
	protected Map<String, String[]> datamap;
	// Maps a position key to the index in ldata of the directory it names, with both stored as
	// Strings.
	protected Map dirmap;
	
	// Holds one child collection per slot, sized by the first pass; slot ldata.length-1 also
	// receives every child whose position is -1.
	protected Collection[] ldata;
	
	private Object root;
	// Column count is taken from the first row; every row is read at colNbr-1 (reference) and
	// colNbr-2 (position).
	private int colNbr = 10;
	int repcter =0;
	int repRootCter =0;
	int sheetRootCter =0;
	// Set in the first pass when a row with a non-zero second reference part lists -1 among its
	// positions; it turns on the sheet-root step at the end of the constructor.
	boolean b_sheet = false;

	Comparator mainComparator;
	public static final int ORDER_BY_STRING_FROM_REF = 1;
	public static final int ORDER_BY_REF = 2;
	public static final int ORDER_BY_STRING = 4;
	
	// Takes an existing map as is, without indexing; datamap, dirmap and ldata stay null, so
	// updateNodeData returns at once.
	public MapTreeModel(Map map, Object root) {
		this.map = map;
		this.root = root;
	}
	
	// comOrder 0 falls into the below-1 case and picks RefComparator.
	public MapTreeModel(Vector _vec){
	   this(_vec,0);
    }
	
	// Needs at least one row, because colNbr is read from element 0. A reference such as "12" or
	// "12,0" marks a directory, while a non-zero second part such as "12,3" marks an item row.
	public MapTreeModel(Vector<String[]> _vec, int comOrder){
		Vector posv = new Vector( 20, 10 );

		AlphaNumericComparator comp = new AlphaNumericComparator(this);
		map = new HashMap();
		datamap = new HashMap<String, String[]>();
		dirmap = new HashMap();
		
		int  repdim =0;
		int repDimRoot = 0;
		colNbr = _vec.elementAt(0).length;
		boolean posHasOnlyZeros = true;
		
		String[] data;
		// The first pass only counts: repdim gets one slot per directory plus one per -1 position
		// in item rows, and repDimRoot gets one per directory whose position is "-".
		for(int cter=0; cter<_vec.size(); cter++){
			data = new String[colNbr];
     		
			data = _vec.elementAt(cter);
			int rref=0;
			String temp = data[colNbr-1].trim();
			
			if(temp.indexOf(',') == -1) rref=0;
			else rref = Globals.getIntValue(temp.substring(temp.indexOf(',')+1), -1);

			if(rref == 0){
				if(data[colNbr-2].trim().equals("-")) repDimRoot++;
				repdim++;
			}
			else{
        String[] stmp = data[colNbr-2].trim().split(",");
				for(int ii=0; ii<stmp.length; ii++){
	        if(stmp[ii].equals("-1")){ repdim++; b_sheet = true; }
        } 
      }  
		}

		String rep[] = new String[ repdim ];
		String repRoot[] = new String[ repDimRoot ];

		// The values 3 and anything above 4 match no branch, which leaves mainComparator null, so
		// tsSheetRoot falls back to natural ordering.
		if ( mainComparator == null ){
			if (comOrder == ORDER_BY_STRING_FROM_REF){
				mainComparator = new AlphaNumericComparator(this);
			} else if (comOrder == ORDER_BY_REF){
				mainComparator = new RefComparator();
			} else if (comOrder == ORDER_BY_STRING){
				mainComparator = new AlphaNumericComparator();
			} else if (comOrder < 1){
				mainComparator = new RefComparator();
			}
		}

		TreeSet<String[]> tsSheetRoot = new TreeSet<String[]>(mainComparator);
		
		ldata = new Set[repdim];
		
		int vcter=0;
		int prevcter=0;
		int lref;
		int rref;
		// The second pass fills datamap, creates a TreeSet per directory in file order, and either
		// attaches a row at once or queues it in posv for the third pass, which runs once dirmap
		// is complete.
		for(int cter=0; cter<_vec.size(); cter++){
      data = new String[colNbr];
			data = _vec.elementAt(cter);
			String temp = data[colNbr-1].trim();
			
			if(!temp.equals("")){
				if(temp.indexOf(',') == -1){
					// A plain reference such as "15.0" is cut to "15", and that shortened form
					// becomes the datamap key.
					if ( temp.indexOf(".") >= 0 ) temp = temp.substring(0, temp.indexOf("."));
					lref = Globals.getIntValue(temp, 0);
					rref = 0;
				}
	       	else {
	       		lref = Globals.getIntValue(temp.substring(0, temp.indexOf(',')), 0);
	       		rref = Globals.getIntValue(temp.substring(temp.indexOf(',')+1), -1);
	       	}
				datamap.put(temp , data);
				if(rref==0){
					// comp orders references by the column-0 label of their datamap row, and a
					// reference with no row compares as an empty label. Two references whose
					// folded labels match compare equal, so the set keeps only the first.
					ldata[vcter] = new TreeSet<String[]>(comp);
					
					rep[ vcter ] = temp;
					vcter++;
					if(data[colNbr-2].trim().equals("-")) {
						repRoot[ repRootCter ] = temp;
						repRootCter++;
					}
				}
				if( (rref==0 && !data[colNbr-2].trim().equals("-")) || rref != 0){
          temp = data[colNbr-2].trim();
          String[] tempPos = temp.split(",");
          if(tempPos.length == 1){
  					// A single position that points to another number is queued. A row whose
  					// position equals its own lref, or an item whose position is "-", goes
  					// straight into the directory created most recently.
  					if(temp.compareTo("-") != 0 && Globals.getIntValue(temp, 0) != lref)
  						posv.addElement(data);
            else
  						if(lref != 0 && vcter > 0) ldata[vcter-1].add(data[colNbr-1]);
          }
          else{
            // A row with several positions is queued once per part; the third pass walks all parts
            // for each copy, and the sets drop the repeats.
            for(int posCter=0; posCter<tempPos.length; posCter++) posv.addElement(data);
          }
        }

				// This is true only on rows that just created a directory. temp holds the position
				// if the block above ran, otherwise the reference, so root "100" with position "-"
				// is keyed "100" through lref, and a directory with position "00" is keyed "00".
				if(vcter != prevcter){
					map.put(rep[ vcter-1 ], ldata[ vcter-1 ] );

					// A position of zeros only keys the directory by that position, any other by lref.
					posHasOnlyZeros = true;
					for(int zcter=0; zcter<temp.length(); zcter++)
						if(temp.charAt(zcter) != '0') posHasOnlyZeros = false;

					if(posHasOnlyZeros)
						dirmap.put(temp, String.valueOf(vcter-1));
					else
						dirmap.put(String.valueOf(lref), String.valueOf(vcter-1));
					
					prevcter++;
				}
			}
		}

		String[] pos;
		String temp;
		int corpos=0;
		// Third pass: each queued row's reference is added to the collection of every position it
		// names. "-1" maps to the last slot; any other position must already be a dirmap key, or
		// parseInt fails on the null lookup.
		for(int cter=0; cter<posv.size(); cter++){
			pos = (String[]) posv.get(cter);
			temp = pos[colNbr-2].trim();
			
			String[] tempPos = temp.split(",");
			
			if(tempPos.length == 1){
				if ( pos[colNbr-2].trim().equals("-1") ) 
					corpos = ldata.length-1;
				else corpos = Integer.parseInt((String )dirmap.get(pos[colNbr-2].trim()));
				// Slots that no directory filled, such as the extra ones counted for -1 positions,
				// get an unsorted HashSet on first use.
				if ( ldata[ corpos ] == null ) {
					ldata[ corpos ] = new HashSet<String>(); 
				}
				ldata[ corpos ].add(pos[colNbr-1]); 
			}
			else{
				for(int posCter=0; posCter<tempPos.length; posCter++){
					if ( tempPos[posCter].equals("-1") )
						corpos = ldata.length-1;
					else corpos = Integer.parseInt ( (String)dirmap.get(tempPos[posCter]) );
					
					if (ldata[corpos] == null){
						ldata[ corpos ] = new HashSet<String>();
					}
					ldata[ corpos ].add(pos[colNbr-1]); // corpos ==> récupérer la position ds dirmap
				}
			}
		}
		
		// Collects rows whose untrimmed position is exactly "-1". The TreeSet sorts them by
		// mainComparator, so rows it ranks equal are kept once.
		Iterator<String[]> iterator = datamap.values().iterator();
		while (iterator.hasNext()) {	
			String[] data2 = new String[colNbr];
			data2 = iterator.next();
			if(data2[colNbr-2].equals("-1")) {
				tsSheetRoot.add(data2); 
			}
		}
		
		// With sheet roots present, the root list becomes the directory roots followed by the
		// sheet-root references, in mainComparator order.
		if (b_sheet){
			// Example: 2 directory roots and 3 sheet roots fill rootTmp[0..4], and the copy trims
			// it to length 5; the code uses ii-1 because ii has already been incremented.
			String[] rootTmp = new String[repdim];
			
			for (int ii=0; ii<repDimRoot; ii++)
				rootTmp[ii] = repRoot[ii];
			
			String[] sheetRoot;
			sheetRootCter = tsSheetRoot.size();
			sheetRoot = new String[sheetRootCter];
			int ii=0;
			Iterator<String[]> sheetIt = tsSheetRoot.iterator();
			while (sheetIt.hasNext()){
				sheetRoot[ii++] = sheetIt.next()[colNbr-1];
				rootTmp[repDimRoot+ii-1] = sheetRoot[ii-1];
			}

			repRoot = Arrays.copyOf(rootTmp, repDimRoot + ii);
		}

	// Without sheet roots, the root list holds the "-" directories in file order.
	map.put("root", Arrays.asList(repRoot));
	root = "root";
	}
			

	public Map getMap() {
		return map;
	}
	
	public void deleteData(String[] keys){
		boolean isRootRep = false;
		
		if (keys == null)
			return;
		
		// A key with no comma is treated as a directory reference, and any other key as an item.
		for(int cter=0; cter<keys.length; cter++){
			if(keys[cter].indexOf(",") == -1)
				isRootRep = true;
			else
				isRootRep =false;
			
			if(!isRootRep){
				// The parent is found by looking up the row's position column, untrimmed, in
				// dirmap; if nothing matches, only the datamap row is removed.
				String[] data = datamap.get(keys[cter]);

				if(data != null){
					String dirPos = (String)dirmap.get(data[colNbr-2]);
					if(dirPos != null){
						int pos =Integer.parseInt(dirPos);
						ldata[pos].remove(keys[cter]);
					}
				}
				datamap.remove(keys[cter]);
			}else{
				// Directory keys must parse as integers. Only those of 100 or more whose own
				// collection in map is empty are removed, and their collection and dirmap entry
				// stay in place.
				int iref = Integer.parseInt(keys[cter]);
				
					if(iref >= 100 && isEmptyDir(keys[cter])){
						String[] data = datamap.get(keys[cter]);

						if(data != null){
							String dirPos = (String)dirmap.get(data[colNbr-2]);
							if(dirPos != null){
								int pos =Integer.parseInt(dirPos);
								ldata[pos].remove(keys[cter]);
							}
						}
						datamap.remove(keys[cter]);
					
					}
				}
					
			}
		}
	
	public Map<String, String[]> getDataMap(){
		return datamap;
	}
	
	public Collection[] getNodes(){
		return ldata;		
	}
	
	/** La position (noeud) est déjà prise en compte pr le vecteur passé en paramètre 
	 * 
	 * */
	public void insertData(Vector vector){
		String data[] = new String[colNbr];
		int pos=0;
		String posReg="";
	
		if(vector.size()>0){		
			for(int cter=0; cter<vector.size(); cter++){
				data = (String[]) vector.elementAt(cter);
				
				// Only rows whose reference contains a comma or whose position is non-empty are
				// stored.
				if(data[data.length-1].indexOf(",")!=-1 || !data[data.length-2].equals("")){
					datamap.put(data[colNbr-1], data);
					
					// A position of "-" means the parent is the lref before the comma, so "120,3"
					// is filed under dirmap key "120"; otherwise the position itself is the key.
					if (data [colNbr-2].equals("-")){
						posReg = data[colNbr-1].substring(0, data[colNbr-1].indexOf(","));
					}else {
						posReg = data[colNbr-2];					
					}
					pos = Integer.parseInt((String)dirmap.get(posReg));
					
					ldata [pos].add(data[colNbr-1]);
				}				
			}
		}
	}
	
 // ref must be a key of map whose value can be cast to Set.
 public boolean isEmptyDir(String ref){
		boolean res=false;
	   Set set = (Set)map.get(ref);

	   if (set.size() == 0)
			res = true;

	   return res;
  }
	
	/** Seul les données sont modifiées (références) 
	 *  La premiere colone contient la clé et ne doit pas etre
	 *  modifiée dans le vecteur passé en paramètre
	 * */
	public void updateNodeData(String ref, String data[]){
		String[] data2 = new String[colNbr];
		int pos=0;
		String posReg ="";
		if (datamap == null)
			return;

		// Scans every row for the one whose reference column equals ref. The parent comes from the
		// part of ref before its comma, so ref needs a comma.
		Iterator it = datamap.keySet().iterator();
		
		while (it.hasNext()) {
			String key = it.next().toString();
			data2 = datamap.get(key);
	
			if(data2[colNbr-1].equals(ref)){
				posReg = data2[colNbr-1].substring(0, data2[colNbr-1].indexOf(","));
				pos = Integer.parseInt((String)dirmap.get(posReg));
				
					// The old reference leaves the set before datamap gets the new row, because a
					// label-sorted TreeSet finds it by its current label; adding it again after
					// the put places it by the new label. Returning at once means the iterator is
					// not used after datamap has changed.
					ldata [pos].remove(ref);
					datamap.remove(ref);
					
					datamap.put(ref, data);
					ldata[pos].add(ref);
					return;
			}
		}		
	}

	// Compares by accent-folded text. With a model, it takes references (the last array element,
	// or the string itself) and compares their column-0 labels from datamap; without one, it
	// compares the first array element or the string itself.
	class AlphaNumericComparator implements Comparator, Serializable{
		private static final long serialVersionUID = 1L;

		/**
		 * Not serialized, so a deserialized comparator behaves like the one built without a model.
		 */
		transient MapTreeModel mtm;
		Map<String, String[]> map;
		public AlphaNumericComparator(){}
		
		public AlphaNumericComparator(MapTreeModel mtm){
			this.mtm = mtm;
		}
		
		public int compare(Object o1, Object o2){
			int result=0;

			String key1=null;
			String value1=null;

			String key2=null;
			String value2=null;

			if(!(o1 instanceof String[])){
				if(!(o1 instanceof String)) throw new ClassCastException();
				key1 = ((String)o1).toLowerCase();
			}else{
				key1 = (mtm != null ? ((String[])o1)[((String[])o1).length-1] : ((String[])o1)[0]).toLowerCase();
			}
			if(!(o2 instanceof String[])){
				if(!(o2 instanceof String)) throw new ClassCastException();
				key2 = ((String)o2).toLowerCase();
			}else{
				key2 = (mtm != null ? ((String[])o2)[((String[])o2).length-1] : ((String[])o2)[0]).toLowerCase();
			}

			if(mtm != null){
				map = mtm.getDataMap();
	
				Object[] ov1 = map.get(key1);
				if ( ov1 != null ) {
					value1 = (String) ov1[0];
	
					// indexOf finds a space only at the last index, and only when the label is
					// longer than one character. Such labels get a leading space, which sorts
					// before letters and digits, so "Ab " comes ahead of "Aa".
					if(value1.indexOf(" ", value1.length()-1) > 0) value1 = " "+value1;
				}
	
				Object[] ov2 = map.get(key2);
				if ( ov2 != null ) {
					value2 = (String) ov2[0];
	
					if(value2.indexOf(" ", value2.length()-1) > 0) value2 = " "+value2;
				}
			}else{
				value1 = key1;
				value2 = key2;
			}

			// Only lowercase accented vowels are folded, and labels from datamap are not
			// lowercased, so case still matters in model mode; a missing label becomes "" and
			// sorts first.
			if(value1 != null){
				value1 = value1.replaceAll("[àáâãäå]", "a");
				value1 = value1.replaceAll("[òóôôõô]", "o");
				value1 = value1.replaceAll("[èéêë]", "e");
				value1 = value1.replaceAll("[ìíîï]", "i");
				value1 = value1.replaceAll("[ùúûü]", "u");
			}else{
				value1="";
			}
			if(value2 != null){
				value2 = value2.replaceAll("[àáâãäå]", "a");
				value2 = value2.replaceAll("[òóôôõô]", "o");
				value2 = value2.replaceAll("[èéêë]", "e");
				value2 = value2.replaceAll("[ìíîï]", "i");
				value2 = value2.replaceAll("[ùúûü]", "u");
			}else{
				value2="";
			}
			result = value1.compareTo(value2);

			return result;
		}

		/**
		 * Any two instances count as equal, whatever model they hold.
		 */
		public boolean equals(Object o){
			if(! (o instanceof AlphaNumericComparator))
				return false;
			return true;
		}
	}
	
  // Orders rows by their reference as plain text, so "100,2" sorts before "20,1" because '1' <
  // '2'. Anything other than two String arrays throws ClassCastException.
  class RefComparator implements Comparator, Serializable{
        private static final long serialVersionUID = -4622331762104517960L;
	
        public int compare(Object o1, Object o2){
            int result=0;

            if(o1 instanceof String[]){
		String obj1 = ((String[])o1)[((String[])o1).length-1];

	        if(o2 instanceof String[]){
        	    String obj2 = ((String[])o2)[((String[])o1).length-1];

		    result = obj1.compareTo(obj2);
	        }else{
        	    throw new ClassCastException();
		}
	    }else{
       	        throw new ClassCastException();
	    }

            return result;
        }

        public boolean equals(Object o){
            if(! (o instanceof RefComparator))
                return false;
            return true;
        }
    }
}
