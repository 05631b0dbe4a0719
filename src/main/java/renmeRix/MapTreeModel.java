/*
 * Turns rows of string columns into a tree: the last column holds a reference, a bare directory
 * reference or "lref,rref", and the column before it holds the parent position, with "-" for a
 * top-level node. The vector constructor sizes one slot per directory and fills the slots in two
 * passes. It indexes them by reference in map, keeps whole rows in datamap and keeps
 * directory-to-slot numbers in dirmap. insertData, deleteData and updateNodeData later edit those
 * same structures, finding a slot through dirmap. AlphaNumericComparator orders slot contents by
 * reading rows back from datamap, so a row is stored there before its reference enters a sorted
 * slot.
 */
package renmeRix;

import selvelix.Globals;

import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

/** Builds the node maps of the tree from rows of columns. */
public class MapTreeModel {

	/**
	 * Maps each directory reference to its slot collection; the vector constructor also stores the
	 * top-level directories under the key "root".
	 */
	private Map<String, Collection<String>> map;
	
	/**
	 * Keyed by the trimmed reference column and holds the whole row, which the sort comparator
	 * reads.
	 */
	protected Map<String, String[]> datamap;
	/**
	 * Maps a directory key to its slot index in ldata, written as a decimal string and parsed back
	 * on each lookup.
	 */
	protected Map<String, String> dirmap;
	/**
	 * One collection per directory, in input order; a slot is a TreeSet when the first pass opens
	 * it and a HashSet when the deferred pass creates it.
	 */
	protected Collection[] ldata;
	private Object root;
	/**
	 * The vector constructor replaces this with the width of the first row; the map constructor
	 * keeps 10, which the edit methods then use as the row width.
	 */
	private int colNbr = 10;
	int repcter = 0;
	int sheetRootCter = 0;
	/**
	 * Set during sizing when a parent column lists "-1", a position that the deferred pass sends
	 * to the last slot.
	 */
	boolean b_sheet = false;

	Comparator mainComparator;

	public final static int ORDER_BY_STRING_FROM_REF = 1;
	public final static int ORDER_BY_REF = 2;
	public final static int ORDER_BY_STRING = 4;

	public MapTreeModel(Map<String, Collection<String>> map, Object root) {
		this.map = map;
		this.root = root;
	}

	/**
	 * The vector must hold at least one row, and every row must be as wide as the first, because
	 * the column positions come from it.
	 */
	public MapTreeModel(Vector<String[]> vector, int order) {
		Vector<String[]> posv = null;
		boolean b_rep = false;
		int repdim = 0;
		int repDimRoot = 0;
		int cter = 0;
		String temp = "";
		String[] tempPos;

		posv = new Vector<String[]>(20, 10);

		// Shared by every first-pass slot and by tsRoot.
		AlphaNumericComparator comp = new AlphaNumericComparator(this);

		map = new HashMap<String, Collection<String>>();
		datamap = new HashMap<String, String[]>();
		dirmap = new HashMap<String, String>();

		String[] data = new String[colNbr];
		colNbr = vector.elementAt(0).length;
		boolean posHasOnlyZeros = true;

		String[] stmp;

		// on déstermine la dimension du tableau
		for (cter = 0; cter < vector.size(); cter++) {
			data = null;
			b_rep = false;
			data = vector.elementAt(cter);
			temp = data[colNbr - 1].trim();
			// A row is a directory when its reference has no comma, as with "12", or when the part
			// after the comma gives "0".
			if (!temp.equals("") && ((temp.indexOf(',') == -1) || Globals.getStringValue(
					temp.substring(temp.indexOf(',') + 1), "0").equals("0"))) {
				b_rep = true;
			}
			if (b_rep) {
				// c'est une racine
				if (data[colNbr - 2].trim().equals("-")) {
					repDimRoot++;
				}
				repdim++;

			} else {
				// An entry reserves one extra slot for each "-1" among its comma-separated parent
				// positions.
				stmp = data[colNbr - 2].trim().split(",");
				for (int ii = 0; ii < stmp.length; ii++) {
					if (stmp[ii].equals("-1")) {
						repdim++;
						b_sheet = true;
					}
				}
			}

		}// fin for

		// The total slot count is one per directory row plus one per "-1" parent position.
		String rep[] = new String[repdim];
		TreeSet<String> tsRoot = new TreeSet<String>(comp);
		// Order 0, passed by the one-argument constructor, falls into the last branch and selects
		// RefComparator, while order 3 or any order above 4 leaves it null.
		if (this.mainComparator == null) {
			if (order == ORDER_BY_STRING_FROM_REF) {
				this.mainComparator = new AlphaNumericComparator(this);
			} else if (order == ORDER_BY_REF) {
				this.mainComparator = new RefComparator();
			} else if (order == ORDER_BY_STRING) {
				this.mainComparator = new AlphaNumericComparator();
			} else if (order < ORDER_BY_STRING_FROM_REF) {
				this.mainComparator = new RefComparator();
			}
		}
		ldata = new Set[repdim];

		int vcter = 0;
		int prevcter = 0;
		int lref;
		String lref_s;
		String rref_s;

		for (cter = 0; cter < vector.size(); cter++) {
			data = new String[colNbr];

			data = vector.elementAt(cter);
			temp = data[colNbr - 1].trim();

			// Sizing skipped these rows too, so they take no slot.
			if (temp.equals("")) {
				continue;
			}

			if (temp.indexOf(',') == -1) {
				lref_s = temp;
				rref_s = "0";
			} else {
				lref_s = Globals.getStringValue(temp.substring(0, temp
						.indexOf(',')), "");
				rref_s = Globals.getStringValue(temp
						.substring((temp.indexOf(',') + 1)), "0");
			}

			datamap.put(temp, data);

			// This uses the same test as the sizing pass, so vcter never passes rep.length.
			if ((rref_s.equals("0"))) {
				ldata[vcter] = new TreeSet<String>(comp);
				rep[vcter] = temp;
				vcter++;
				if (data[colNbr - 2].trim().equals("-")) {
					// remplissage de l'arbre Fullref
					tsRoot.add(temp);
				}
			}

			// Every row except a top-level directory goes on to be placed under a parent.
			if ((rref_s.equals("0") && !data[colNbr - 2].trim().equals("-"))
					|| !rref_s.equals("0")) {
				// c'est un succédané
				temp = data[colNbr - 2].trim();
				tempPos = temp.split(",");
				// A single parent that is "-" or equals the row's own lref points at the directory
				// just opened, so the reference goes straight into the newest slot. For example,
				// "12,5" with parent "12" joins the slot of "12". Any other parent is deferred
				// until every directory has a slot.
				if (tempPos.length == 1) {
					if ((temp.compareTo("-") != 0)
							&& !Globals.getStringValue(temp, "0")
									.equals(lref_s)) {
						posv.addElement(data);
					} else {
						if (vcter > 0) {
							ldata[vcter - 1].add(data[colNbr - 1]);
						}
					}
				} else {
					// A row with several positions is queued once per position, and each copy
					// walks all of its positions again.
					for (int posCter = 0; posCter < tempPos.length; posCter++) {
						posv.addElement(data);
					}
				}
			}

			// This runs only on the row that opened a slot. temp still holds the reference for a
			// top-level directory but holds the parent column otherwise, so a nested directory
			// whose parent column is all zeros is indexed under that column instead of under its
			// lref.
			if (vcter != prevcter) {
				map.put(rep[vcter - 1], (Collection<String>) ldata[vcter - 1]);
				posHasOnlyZeros = true;
				for (int zcter = 0; zcter < temp.length(); zcter++) {
					if (temp.charAt(zcter) != '0') {
						posHasOnlyZeros = false;
						break;
					}
				}
				if (posHasOnlyZeros) {
					dirmap.put(temp, String.valueOf(vcter - 1));
				} else {
					dirmap.put(String.valueOf(lref_s), String
							.valueOf(vcter - 1));
				}

				prevcter++;
			}

		}// fin for sur le vector

		// on passe au deuxième remplissage

		for (int ii = 0; ii < posv.size(); ii++) {
			// A single position resolves to a slot: "-1" gives the last slot and anything else
			// goes through dirmap. A HashSet is made if that slot is still empty.
			String[] pos = posv.get(ii);
			int corpos = 0;
			temp = pos[colNbr - 2].trim();
			tempPos = temp.split(",");
			if (tempPos.length == 1) {
				if (pos[colNbr - 2].trim().equals("-1")) {
					corpos = ldata.length - 1;
				} else {
					corpos = Globals.getIntValue(dirmap.get(pos[colNbr - 2]
							.trim()));
				}
				if (ldata[corpos] == null) {
					ldata[corpos] = new HashSet<String>();
				}
				ldata[corpos].add(pos[colNbr - 1]);
			}
			// Single positions also run this loop, so one position can place the row both in its
			// dirmap slot above and in slot n.
			for (int ll = 0; ll < tempPos.length; ll++) {

				// Positions of 1 or less, ones that do not parse, or ones without a filled slot are
				// skipped here; a parsed position n fills slot n and is keyed by rep[n].
				lref = Globals.getIntValue(tempPos[ll], -1);
				if (lref <= 1 || lref >= ldata.length || ldata[lref] == null) {
					continue;
				}

				String ref = pos[colNbr - 1].trim();
				if (!isInTreeSet(ref, (Collection<String>) ldata[lref])) {
					ldata[lref].add(ref);
					map.put(rep[lref],
							(Collection<String>) ldata[lref]);
				}
			}
		}

		// The key "root" lists the top-level directories and serves as the tree root.
		map.put("root", tsRoot);
		this.root = "root";
	}

	public MapTreeModel(Vector<String[]> vector) {
		this(vector, 0);
	}

	public Map<String, Collection<String>> getMap() {
		return map;
	}

	public void deleteData(String[] keys) {
		if (keys == null) {
			return;
		}
		boolean isRootRep = false;
		for (int cter = 0; cter < keys.length; cter++) {

			// A key without a comma is a directory; a key with one is an entry.
			if ((keys[cter].indexOf(",") == -1)) {
				isRootRep = true;
			} else {
				isRootRep = false;
			}

			if (!isRootRep) {
				String[] data = datamap.get(keys[cter]);
				if (data != null) {
					// The slot is found through the row's parent column.
					String dirPos = dirmap.get(data[colNbr - 2]);
					if (dirPos != null) {
						int pos = Integer.parseInt(dirPos);
						ldata[pos].remove(keys[cter]);
					}
				}
				datamap.remove(keys[cter]);
			} else {
				// A directory is removed only when getIntValue yields 100 or more, or yields the
				// -2 fallback given here, and only when its collection is empty. isEmptyDir reads
				// map, so the key must be present there.
				int iref = Globals.getIntValue(keys[cter], -2);
				if (iref >= 100 || iref == -2) {
					if (isEmptyDir(keys[cter])) {
						String[] data = datamap.get(keys[cter]);
						if (data != null) {
							String dirPos = dirmap.get(data[colNbr - 2]);
							if (dirPos != null) {
								int pos = Integer.parseInt(dirPos);
								ldata[pos].remove(keys[cter]);
							}
						}
						datamap.remove(keys[cter]);
					}
				}
			}
		}
	}

	public Map<String, String[]> getDataMap() {
		return datamap;
	}

	public Collection[] getNodes() {
		return ldata;

	}

	public void insertData(Vector vector) {
		String[] data = new String[colNbr];
		int pos = 0;
		String posReg = "";
		if (vector.size() > 0) {
			for (int cter = 0; cter < vector.size(); cter++) {
				data = (String[]) vector.elementAt(cter);
				// A row counts as an entry when its reference has a comma or its parent column is
				// filled; other rows are ignored.
				if ((data[data.length - 1].indexOf(",") != -1)
						|| !data[data.length - 2].equals("")) {// si
					// c'est une
					// fiche
					datamap.put(data[colNbr - 1], data);
					// A parent of "-" files the row under its own lref, the text before the comma,
					// so "12,5" goes to the slot dirmap holds for "12". Otherwise the parent
					// column itself is the dirmap key.
					if (data[colNbr - 2].equals("-")) {
						posReg = data[colNbr - 1].substring(0, data[colNbr - 1]
								.indexOf(","));
					} else {
						posReg = data[colNbr - 2];
					}
					pos = Globals.getIntValue(dirmap.get(posReg));
					// datamap was filled first because a TreeSet slot's comparator looks up the
					// new row while adding it.
					ldata[pos].add(data[colNbr - 1]);
				}
			}
		}
	}

	public boolean isEmptyDir(String ref) {
		boolean res = false;
		Set<String> set = (Set<String>) this.map.get(ref);

		if (set.size() == 0) {
			res = true;
		}
		return res;

	}

	/**
	 * Scans with equals rather than contains, which on a TreeSet would go through its comparator;
	 * any collection other than a TreeSet reports false.
	 */
	boolean isInTreeSet(String el, Collection collection) {
		Object[] objects;
		boolean res = false;
		if (collection instanceof TreeSet) {
			TreeSet<String> ts = (TreeSet<String>) collection;
			objects = ts.toArray();
		} else {
			return res;
		}
		if (objects == null) {
			return false;
		}
		for (int ii = 0; ii < objects.length; ii++) {
			if (objects[ii].equals(el)) {
				res = true;
				break;
			}
		}
		return res;
	}

	@SuppressWarnings("unchecked")
	public void updateNodeData(String ref, String[] values) {
		int pos = 0;
		String posReg = "";
		String key = "";
		String[] data = new String[colNbr];

		if (datamap == null) {
			return;
		}
		// The slot comes from the text before the comma in ref, so ref must contain one.
		Iterator it = datamap.keySet().iterator();
		while (it.hasNext()) {
			key = it.next().toString();
			data = datamap.get(key);
			if (data[colNbr - 1].equals(ref)) {
				posReg = data[colNbr - 1].substring(0, data[colNbr - 1]
						.indexOf(","));
				pos = Integer.parseInt(dirmap.get(posReg));

				// The reference leaves the sorted slot while datamap still holds the old row, so
				// the comparator finds it in its old place. Re-adding it after the new values are
				// stored sorts it by them.
				ldata[pos].remove(ref);
				datamap.remove(ref);

				datamap.put(ref, values);
				ldata[pos].add(ref);
				// Stopping here also keeps the iterator from advancing after datamap.remove
				// changed the map's structure, which would throw ConcurrentModificationException.
				break;
			}
		}
	}

	/**
	 * permet d'obtenir un arbre en chaîne alphabétique ou en refs
	 * 
	 */

	class AlphaNumericComparator implements Comparator, Serializable {

		private static final long serialVersionUID = 3413058110195500742L;

		/**
		 * This field is not serialized, so a deserialized comparator has a null mtm and compares
		 * the keys as given.
		 */
		transient MapTreeModel mtm;

		/**
		 * Fetched on the first compare, because the model builds this comparator before its
		 * datamap exists.
		 */
		Map<String, String[]> map;

		public AlphaNumericComparator() {
		}

		public AlphaNumericComparator(MapTreeModel mtm) {
			this.mtm = mtm;
		}

		/**
		 * Either argument may be a key or a row whose first column is the key; anything else
		 * throws ClassCastException.
		 */
		public int compare(Object arg0, Object arg1) {
			int result = 0;
			String key1 = null;
			String value1 = null;
			String key2 = null;
			String value2 = null;
			if (!(arg0 instanceof String[])) {
				if (!(arg0 instanceof String)) {
					throw new ClassCastException();
				}
				key1 = (String) arg0;
			} else {
				key1 = ((String[]) arg0)[0];
			}

			if (!(arg1 instanceof String[])) {
				if (!(arg1 instanceof String)) {
					throw new ClassCastException();
				}
				key2 = (String) arg1;
			} else {
				key2 = ((String[]) arg1)[0];
			}
			// Sort text comes from the last column: "0" gives "0 " plus the first column, "1"
			// gives "1 ", "00" gives "2 ", and anything else joins the first two columns. So "0
			// Zola" sorts before "1 Abel". A key with no row, or a row of four columns or fewer,
			// gets "", so all such keys compare equal and a TreeSet keeps only one.
			if (mtm != null) {
				if (map == null) {
					map = mtm.getDataMap();
				}
				Object[] ov1 = map.get(key1);
				if (ov1 != null) {
					int dim = ov1.length;
					if (dim > 4) {// Pour éviter ArrayIndexOutOfBoundsException
						if (ov1[dim - 1].equals("0")) {// passer en haut, les
							// notices d'ouvrages
							// on rajoute 0
							value1 = String.format("%s %s", "0", ov1[0]);
						} else if (ov1[dim - 1].equals("1")) {// passer en
							// bas, les
							// notices
							// d'ouvrages
							// on rajoute 1

							value1 = String.format("%s %s", "1", ov1[0]);
						} else if (ov1[dim - 1].equals("00")) {// passer en
							// haut, les
							// notices de
							// sections
							// on rajoute 2
							value1 = String.format("%s %s", "2", ov1[0]);
						} else {
							value1 = (String) ov1[0] + (String) ov1[1];// on met
							// l'auteur
							// ensuite le
							// titre
						}
					}
				}
				Object[] ov2 = map.get(key2);
				if (ov2 != null) {
					int dim = ov2.length;
					if (dim > 4) {
						if (ov2[dim - 1].equals("0")) {
							value2 = String.format("%s %s", "0", ov2[0]);
						} else if (ov2[dim - 1].equals("1")) {
							value2 = String.format("%s %s", "1", ov2[0]);
						} else if (ov2[dim - 1].equals("00")) {
							value2 = String.format("%s %s", "2", ov2[0]);
						} else {
							value2 = (String) ov2[0] + (String) ov2[1];
						}
					}
				}
			} else {
				value1 = key1;
				value2 = key2;
			}
			// Lowercase accented vowels are folded to plain ones, so "é" sorts with "e".
			if (value1 != null) {
				value1 = value1.replaceAll("[àáâãäå]", "a");
				value1 = value1.replaceAll("[òóôôõô]", "o");
				value1 = value1.replaceAll("[èéêë]", "e");
				value1 = value1.replaceAll("[ìíîï]", "i");
				value1 = value1.replaceAll("[ùúûü]", "u");
			} else {
				value1 = "";
			}

			if (value2 != null) {
				value2 = value2.replaceAll("[àáâãäå]", "a");
				value2 = value2.replaceAll("[òóôôõô]", "o");
				value2 = value2.replaceAll("[èéêë]", "e");
				value2 = value2.replaceAll("[ìíîï]", "i");
				value2 = value2.replaceAll("[ùúûü]", "u");
			} else {
				value2 = "";
			}

			result = value1.compareTo(value2);
			return result;
		}

		/**
		 * Any two instances are equal, whatever their mtm.
		 */
		public boolean equals(Object arg0) {
			if (!(arg0 instanceof AlphaNumericComparator)) {
				return false;
			}
			return true;
		}

	}

	/**
	 * Orders rows by their last column. Plain strings throw ClassCastException, so it cannot order
	 * the String slots built here.
	 */
	class RefComparator implements Comparator, Serializable {

		private static final long serialVersionUID = 7190214862810048642L;

		public int compare(Object arg0, Object arg1) {
			int result = 0;
			if (arg0 instanceof String[]) {
				String obj1 = ((String[]) arg0)[((String[]) arg0).length - 1];
				if (arg1 instanceof String[]) {
					String obj2 = ((String[]) arg1)[((String[]) arg1).length - 1];
					result = obj1.compareTo(obj2);
				} else {
					throw new ClassCastException();
				}
			} else {
				throw new ClassCastException();
			}
			return result;
		}

		public boolean equals(Object arg0) {
			if (!(arg0 instanceof RefComparator)) {
				return false;
			}
			return true;
		}

	}// fin classe RefComparator

}
