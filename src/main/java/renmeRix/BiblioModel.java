package renmeRix;

import selvelix.Globals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.tree.TreePath;

/**
 * Tree-table model over string rows; each row keeps its code ref in the last column and its
 * position in the column before it, and tree nodes are looked up by code ref.
 */
public class BiblioModel extends AbstractTreeTableModel {

    // Names of the columns.
    protected String[] cNames = {"", "lambda", "c", "rhô", "alpha", "vm", "d", "source"};

    // Tooltips of the columns.
    protected String[] cTooltip = {"", "Conductibilité thermique [W/mk]",
                "Chaleur spécifique [Wh/kgK]", "Densité [kg/m²]",
                "Facteur d'absorption de rayonnement [0...1] (Surface absorbante TWD)",
                "Conductivité de vapeur d'eau [mg/mhPa]",
                "Epaisseur [cm]", "Source de l'enregistrement"};

    // Types of the columns.
    protected Class[] cTypes = {TreeTableModel.class,
                String.class, String.class, String.class, String.class, String.class,
                String.class, String.class};

    protected Map map;
    protected Map<String,String[]> datamap;
    private Map<String,String[]> fulldatamap;
    
    protected MapTreeModel maptreemodel;
    
    /**
     * Number of columns
     */
    protected int colNbr = 8;

    /**
     * Constructor.
     *
     * @param data The data of the tree.
     */
    public BiblioModel(Vector<String[]> data) {

        // The root is passed as null here and set to "root" once the map tree model exists.
        super(null);
        
        //Builds the data tree model
        maptreemodel = new MapTreeModel(data);
        
        // Initializes fields.
        root = "root";
        // map and datamap are shared with maptreemodel, so inserts, deletes and updates made
        // through it show up here.
        map = maptreemodel.getMap();
        datamap = maptreemodel.getDataMap();
    }

    /** Constructeur avec un tableau de chaines pour les noms de colonne
     * 
     * @param nodes description des noeuds
     * @param colnames nom des colonnes
     * @param tooltips nom des tooltips
     */
    public BiblioModel(Vector<String[]> nodes, String[] colnames, String[] tooltips){
        this(nodes,colnames,tooltips,0); }
    
    /** Constructeur avec un tableau de chaines pour les noms de colonne
     * 
     * @param nodes
     * @param colnames
     * @param tooltips
     * @param order
     */
    public BiblioModel(Vector<String[]> nodes, String[] colnames, String[] tooltips, int order){
        super(null);
        
        //Builds the data model
        maptreemodel = new MapTreeModel(nodes,order);
        this.cNames = colnames;
        this.cTooltip = tooltips;
        // Initializes fields.
        root = "root";
        map = maptreemodel.getMap();
        datamap = maptreemodel.getDataMap();
        //Set the number of columns
        if (nodes.get(0).length > 3) {
            this.colNbr = nodes.get(0).length;
        }
        
        // With two or fewer column names the default eight-entry cTypes is kept, and it may not
        // match colNbr.
        if (colnames.length > 2) {
            cTypes = new Class[this.colNbr];
            cTypes[0] = TreeTableModel.class;
            
            // Column 0 holds the tree itself; every other column is shown as a String.
            for (int cter=1; cter < this.colNbr; cter++) {
                cTypes[cter] = String.class;
            }
        }
    }

    @Override
    public int getChildCount(Object node) {
        // A node missing from map has no children, so it counts as zero.
        Collection children = (Collection) map.get(node);
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getChild(Object node, int i) {
        // Copies the children into a list on every call so they can be reached by index; this is
        // linear in the child count and throws when the node has no entry in map.
        Iterator it = ((Collection) map.get(node)).iterator();
        ArrayList li = new ArrayList();
        while (it.hasNext())
            li.add(it.next());
        return li.get(i);
    }

    /** Recherche le parent du code reference passe en parametre. Si le code en
     * parametre n'a pas de parent ou s'il n'existe pas ["root" , "-1"] est retourne
     * @param codeRef reference dont on cherche le parent.
     * @return Parent du code reference passe en parametre.
     */
    protected String[] getParent(String codeRef) {
        // Result is {node ref, parent ref}, where "-1" in the second slot marks the top and ends
        // the walk in getFullTreePath.
        String[] res = new String[2];
        String[] ldata = new String[this.colNbr];
        Iterator<String[]> it = datamap.values().iterator();
        String tmp = "";
        
        //Default result is root
        res[0] = (String) root;
        res[1] = "-1";
        
        try {
            // "0,0" always resolves to the root.
            if (codeRef.compareTo("0,0") != 0) {
                //Look if the node is in the data.
                while (it.hasNext()) {
                    ldata = it.next().clone();
                    // A ref such as "5,0" (right part 0) is cut to "5" so it matches a directory
                    // ref; the cut is made on a copy of the row, so datamap keeps the full ref.
                    if (ldata[colNbr-1].indexOf(",") != -1) {
                        tmp = ldata[colNbr-1].substring(ldata[colNbr-1].indexOf(",")+1).trim();
                        if (Globals.getIntValue(tmp,-1) == 0) {
                            ldata[colNbr-1] = ldata[colNbr-1].substring(0,ldata[colNbr-1].indexOf(","));
                        }
                    }
                    //If node finded.
                    if (ldata[colNbr-1].trim().compareTo(codeRef.trim()) == 0) {
                        res[0] = ldata[colNbr-1];
                        res[1] = ldata[colNbr-2];
                        // An empty position maps to "0,0", and the scan continues over the
                        // remaining rows.
                        if (res[1].compareTo("") == 0)
                            res[1] = "0,0";
                        else if (res[1].compareTo("-") != 0)
                            return res;
                        else {
                            String cref = "";
                            if (codeRef.indexOf(",") != -1) {
                                cref = codeRef.substring(0,codeRef.indexOf(","));
                                res[1] = cref;
                            } else {
                                cref = codeRef;
                                res[1] = "-1";
                            }
                            return res;
                        }
                    }
                }
            } else {
                res[0] = (String) root;
                res[1] = "-1";
            }
        } catch(NullPointerException e) {
            res[0] = (String) root;
            res[1] = "-1";
        }
        return res;
    }
    
    public TreePath getRootPath(String codeRef) {
        TreePath treePath = this.getFullTreePath(codeRef);
        // Path made of only the root and the first level under it; it throws if the full path has
        // a single element.
        return new TreePath(new Object[]{root, treePath.getPathComponent(1)});
    }
    
    @Override
    public String getRootPos(TreePath path) {
        String[] ldata = new String[this.colNbr];
        String pos = "";
        String ref = "";
        
        if (path != null) {
            // Looks up the first-level node below the root, not the selected leaf.
            TreePath rootPath = new TreePath(new Object[]{root, path.getPathComponent(1)});
            ldata = datamap.get(rootPath.getLastPathComponent());
            pos = ldata[colNbr-2];
            ref = ldata[colNbr-1];
            
            if (pos.equals("-")) {
                pos = ref;
            }
            // Since ref replaces pos above, this tests pos only when it is not "-". A comma in pos
            // yields the left part of ref, e.g. "4,2" gives "4"; otherwise the whole ref is
            // returned.
            if (pos.indexOf(",") == -1) {
                pos = ref;
            } else {
                pos = ref.substring(0,ref.indexOf(","));
            }

            return pos;
        } else {
            return "-1";
        }
    }

    @Override
    public String[] getRootPoss(TreePath[] path) {
        String[] res = new String[path.length];
        
        for (int cter=0; cter < path.length; cter++) {
            res[cter] = this.getRootPos(path[cter]);
        }
        
        return res;
    }
    
    @Override
    public boolean isRoot(TreePath treePath) {
        boolean res = false;
        
        // Compares by string value, so any node whose trimmed text is "root" counts as the root.
        if (root.toString().equals(treePath.getLastPathComponent().toString().trim())) {
            res = true;
        }
        
        return res;
    }
    
    @Override
    public boolean isLeaf(Object node) {
        String[] ldata = new String[this.colNbr];
        String temp = "";
        int rref = 0;
        
        ldata = datamap.get(node);
        
        if (ldata != null) {
            if (ldata[colNbr-1] == null) {
                return getChildCount(node) == 0;
            }

            temp = ldata[colNbr-1].trim();

            // Rows whose ref holds a comma count as leaves, even "x,0"; rows without one count as
            // directories.
            if (temp.indexOf(',') == -1) {
                rref = 0;
            } else {
                rref = temp.indexOf(',') + 1;
            }
            
            // rref is the comma index plus one, so it is never 0 when a comma exists.
            return rref != 0;
        } else {
            return getChildCount(node) == 0;
        }
    }
    
    @Override
    public String getCodeRef(TreePath path) {
        if (path != null) {
            // Node objects are code ref strings, so the last component is returned as a String.
            return (String) path.getLastPathComponent();
        } else {
            return "-1";
        }
    }
    
    @Override
    public String[] getCodeRefAsArray(TreePath path) {
        String[] ldata = new String[this.colNbr];
        if (path != null) {
            ldata = datamap.get(path.getLastPathComponent());
            return ldata;
        } else {
            return null;
        }
    }
    
    @Override
    public int getColumnCount() {
        // Column count follows cNames, not colNbr.
        return cNames.length;
    }

    @Override
    public String getColumnName(int column) {
        return cNames[column];
    }

    @Override
    public Class getColumnClass(int column) {
        return cTypes[column];
    }
    
    @Override
    public String getHeaderToolTip(int column) {
        return cTooltip[column];
    }
    
    /** Insere les node passe en parametre en ecrasant la description si elle existe.
     * 
     * @param nodes Description des noeuds
     */
    public void insertNodes(String[][] nodes) {
        // Nodes with an existing ref have their description replaced by maptreemodel.
        Vector<String[]> vector = new Vector<String[]>(20);
        
        for (int cter=0; cter < nodes.length; cter++) {
            vector.addElement(nodes[cter]);
        }
        
        maptreemodel.insertData(vector);
    }
    
    @Override
    public Map<String,String[]> getDataMap() {
        return this.datamap;
    }
    
    @Override
    public Map getDirMap() {
        return this.map;
    }
    
    @Override
    public Collection[] getNodes() {
        return maptreemodel.getNodes();
    }
    
    public Object getDatamapObject(String key) {
        return datamap.get(key);
    }
    
    public String[] getDirRefs(int dir) {
        String[] refs = null;
        
        Iterator it = datamap.values().iterator();
        
        String[] ldata = new String[this.colNbr];
        ArrayList al = new ArrayList(20);
        String codeRef = "";
        String pos = "";
        int lref = 0;
        int rref = 0;
        boolean b_dir = false;
        boolean b_dirPlus = false;
        
        //Add all the nodes from the dir's branch
        while (it.hasNext()) {
            ldata = (String[]) it.next();
            codeRef = ldata[colNbr-1];
            pos = ldata[colNbr-2];

            if (codeRef.indexOf(",") != -1) {
                // Splits "l,r" into a directory part l and an item part r.
                lref = Globals.getIntValue(codeRef.substring(0,codeRef.indexOf(",")));
                rref = Globals.getIntValue(codeRef.substring(codeRef.indexOf(",")+1));

                // Only items (r not 0) are checked against dir; rows with r 0 keep b_dir from a
                // previous pass, which is false after the reset.
                if (rref != 0) {
                    //Is the element is on the given dir ?
                    if (pos.equals("-")) { //the element is a root node
                        b_dir = true;
                    } else if (pos.indexOf(",") != -1) {
                        // A comma-separated position lists several directories, and the item
                        // belongs to each of them.
                        String[] tmp = pos.split(",");
                        
                        for (int cter=0; cter < tmp.length; cter++) {
                            if (tmp[cter].equals(String.valueOf(dir))) {
                                b_dir = true;
                                break;
                            }
                        }
                        
                    } else if (pos.equals(String.valueOf(lref))) {
                        b_dir = true;
                    } else {
                        b_dir = false;
                    }
                }
            }

            //If the element is a dir, it's branches as to be added
            if ((codeRef.indexOf(",") == -1) || (rref == 0))  {
                if (codeRef.indexOf(",") == -1)
                    lref = Globals.getIntValue(codeRef);
                else
                    lref = Globals.getIntValue(codeRef.substring(0,codeRef.indexOf(",")));

                //Is the pos on the given dir ?
                if (pos.indexOf(",") != -1) {
                    String[] tmp = pos.split(",");

                    for (int cter=0; cter < tmp.length; cter++) {
                        if (tmp[cter].equals(String.valueOf(dir))) {
                            b_dirPlus = true;
                            break;
                        }
                    }
                } else {
                    if (!pos.equals("-") && !pos.equals("") && pos.equals(String.valueOf(dir))) {
                        b_dirPlus = true;
                    }
                }
            }

            //If the element is a dir, it's branches as to be added
            if (b_dirPlus == true) {
                // Recurses on the subdirectory number; a directory that lists itself in its own
                // position recurses without end.
                String[] tmpRefs = this.getDirRefs(lref);
                
                if (tmpRefs != null)
                    for (int cter=0; cter < tmpRefs.length; cter++) {
                    al.add(tmpRefs[cter]);
                }

            }
            
            //If the dir is on the given dir it has to be added
            if ((lref == dir) && (b_dir == true)) {
                al.add(codeRef);
            }

            b_dir = false;
            b_dirPlus = false;
	}
        
        // Returns null, not an empty array, when nothing matches; callers that recurse check for
        // null.
        if (!al.isEmpty()) {
            refs = new String[al.size()];
            for (int cter=0; cter < al.size(); cter++) {
                refs[cter] = al.get(cter).toString();
            }
        }
        
	return refs;
    }
    
    public String[] getDirRefs(String dir) {
        String[] refs = null;
        
        Iterator<String[]> it = datamap.values().iterator();
        
        String[] ldata = new String[this.colNbr];
        ArrayList<String> al = new ArrayList<String>(20);
        String codeRef = "";
        String pos = "";
        boolean b_dir = false;
        boolean b_dirPlus = false;
        
        //Add all the nodes from the dir's branch
        while (it.hasNext()) {
            ldata = it.next();
            codeRef = ldata[colNbr-1];
            pos = ldata[colNbr-2];
            
            // A top-level item takes the left part of its ref as its position, e.g. "3,1" gives
            // "3".
            if (pos.equals("-") && codeRef.indexOf(",") > 0) {
                pos = codeRef.substring(0,codeRef.indexOf(","));
            }

            //Is the element is on the given dir ?
            if (pos.equals(dir)) {
                b_dir = true;
            }
            
            //If the element is a dir, it's branches as to be added
            if (codeRef.equals(pos)) {
                b_dirPlus = true;
            }
            
            //If the dir is on the given dir it has to be added
            if (b_dir) {
                al.add(codeRef);
                
                // Directory refs without a comma are expanded recursively into their contents.
                if (codeRef.indexOf(",") == -1) {
                    String[] tmpRefs = this.getDirRefs(codeRef);
                    
                    if (tmpRefs != null)
                        for (int cter=0; cter < tmpRefs.length; cter++) {
                        al.add(tmpRefs[cter]);
                    }

                }
            }
            
            //If the element is a dir, it's branches as to be added
            if (b_dirPlus) {
                String[] tmpRefs = this.getDirRefs(pos);
                
                // No null check here, unlike the branch above; a null result throws.
                for (int cter=0; cter < tmpRefs.length; cter++) {
                    al.add(tmpRefs[cter]);
                }
            }
            
            b_dir = false;
            b_dirPlus = false;
	}
        
        if (!al.isEmpty()) {
            refs = new String[al.size()];
            for (int cter=0; cter < al.size(); cter++) {
                refs[cter] = al.get(cter).trim();
            }
        }
        
	return refs;
    }
    
    
    /** Compute and return a possible code ref
     * 
     * @param parentRef Parent ref for which a code ref is researched
     * @return the free code ref, built from parentRef
     */
    public String getFirstFreeRef(int parentRef) { //Look after the elements with refs from parentRef,0 to parentRef,..
        // Only refs whose left part is parentRef count.
        ArrayList al = new ArrayList(20);
        String[] ldata = new String[colNbr];
        Iterator it = datamap.values().iterator();
        int lref = 0, rref = 0;
        String tmp = "";
        int prev = 0, cter = 0;
        
        while (it.hasNext()) {
            ldata = (String[]) it.next();
            tmp = ldata[colNbr-1];
            
            if (tmp.indexOf(",") != -1) {
                // Unparsable parts read as -2, so they never match a valid parentRef.
                lref = Globals.getIntValue(tmp.substring(0,tmp.indexOf(",")),-2);

                if (tmp.length() > tmp.indexOf(",")) {
                    rref = Globals.getIntValue(tmp.substring(tmp.indexOf(",")+1),-2);
                }
                
                if (lref == parentRef) {
                    al.add(new Integer(rref));
                }
            }
        }
        
        int[] tblRef = new int[al.size()];
        for (cter = 0; cter < tblRef.length; cter++) {
            tblRef[cter] = Globals.getIntValue(al.get(cter));
        }

        Arrays.sort(tblRef);
        // Smallest free right part from 1 upward: used values {1,2,4} give 3, and an empty set
        // gives 1.
        prev = 1;
        
        for (cter=0; cter < tblRef.length; cter++) {
            
            if (prev >= tblRef[cter]) {
                prev = tblRef[cter] + 1;
            } else {
                break;
            }
	}
        // Builds "parentRef,n", e.g. parentRef 5 with free 3 gives "5,3".
        return String.valueOf(parentRef) + "," + String.valueOf(prev);
    }
    
    @Override
    public TreePath getFullTreePath(String codeRef) {
        String[] parent = new String[2];
        ArrayList<Object> li = new ArrayList<Object>();
        
        parent[1] = codeRef;
        
        // Climbs from codeRef to the top, putting each ancestor in front.
        do {
            parent = getParent(parent[1]);
            li.add(0,parent[0]);
        } while (parent[1].compareTo("-1") != 0);
        
        // Always true once the loop ends, so root is always put first.
        if (parent[1].compareTo("-1") == 0)
            li.add(0,root);
        
        return new TreePath(li.toArray());
    }
    
    @Override
    public Object getValueAt(Object node, int column) {
        String[] ldata = new String[this.colNbr];
        boolean b_leaf = false;

        // Only leaves return cell values; directory rows show nothing.
        if (this.isLeaf(node)) {
            b_leaf = true;
            ldata = datamap.get(node);
	}

        try {
            if (b_leaf) {
                return ldata[column];
            }
        } catch (SecurityException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
        
        return null;
    }
    
    public void removeNodes(String[] refs) {
        maptreemodel.deleteData(refs);
    }

    public Map<String,String[]> getFullDataMap() {
        return this.fulldatamap;
    }
    
    public void setFullDataMap(Map<String,String[]> map) {
        this.fulldatamap = map;
    }
        
    @Override
    public void setValueAt(Object aValue, Object node, int column) {
        // Edits are only logged; no cell value is changed.
        System.out.println("BiblioModel.setValueAt("+aValue+","+column+")");
    }
    
    public void updateNode(String ref,  String[] data) {
        maptreemodel.updateNodeData(ref, data);
    }
}
