package galvaRia;

import selvelix.Globals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.tree.TreePath;

/**
 * Classe fille de l'AbstractTreeTableModel, qui implemente la structure de la bibliothèque,
 * et fournit les informations d'affichage au JTreeTable
 */
public class BiblioModel extends AbstractTreeTableModel

 {

  protected String[] cNames = {"","lambda","c","rh\u00f4","alpha","vm","d","source"};

  protected String[] cTooltip = {"","Conductibilit\u00e9 thermique [W/mk]"
                              ,"Chaleur sp\u00e9cifique [Wh/kgK]",
                               "Densit\u00e9 [kg/m\u00b2]","Facteur d'absorption de rayonnement [0...1] (Surface absorbante TWD)",
                               "Conductivit\u00e9 de vapeur d'eau [mg/mhPa]",
                               "Epaisseur [cm]",
                               "Source de l'enregistrement"};
  protected Class[] cTypes = {
    TreeTableModel.class, String.class, String.class, String.class, String.class, String.class, String.class,String.class};

  protected Map map;

  protected Map datamap;
  
  // Table des données liées aux noeuds, qui contient la même table que datamap mais avec l'ensemble des informations
  private Map<String,String[]> fulldatamap;

  protected MapTreeModel maptreemodel;

  protected int colNbr = 8;



  /**
   * Constructeur principal
   * @param vector, Vecteur (extension de la classe Vector)
   * Sous ce format, les noeuds du vecteur ont 4 composantes: libelle/ref parent/ref. propre/
   * digitalRef=pos racine.
   */
  public BiblioModel(Vector vector) {
    super(null);
    maptreemodel = new MapTreeModel(vector);
    root = "root";
    // recup. de la Map hierarchique
    map = maptreemodel.getMap();
    // recup. des infos detaillees
    datamap = maptreemodel.getDataMap();
  }



  /**
   * Constructeur principal
   * @param vector Vector, Un vecteur (extension de la classe Vector), les noeuds du vecteur ont 4 composantes: libelle/ref parent/ref. propre/
   * digitalRef=pos racine.
   * @param cNames String[], Un tableau contenant les titres des colonnes
   * @param cTooltip String[]
   * @param order int, Ordre de tri alphabetique des libelles (>0) et non (<0)
   */
  public BiblioModel(Vector<String[]> vector, String[] cNames, String[] cTooltip, int order) {
    super(null);
    maptreemodel = new MapTreeModel(vector, order);
    this.cNames = cNames;
    this.cTooltip = cTooltip;
    root = "root";
    // recup. de la Map hierarchique
    map = maptreemodel.getMap();
    // recup. des infos detaillees
    datamap = maptreemodel.getDataMap();
    // On actualise le nombre de colonnes
    if ( vector.get(0).length > 3) {
      // Each data row holds the displayed columns followed by the parent position and the own
      // reference, so a row longer than three sets the column count and the last two indexes.
      colNbr = vector.get(0).length;
    }
    // Association d'un type java par colonne
    if (cNames.length > 2) {
      // Only when more than two titles are supplied are the types rebuilt, with column 0 as the
      // tree column and every other column a String; with fewer titles the default eight-entry
      // type table is kept.
      cTypes = new Class[colNbr];
      cTypes[0] = TreeTableModel.class;
      for (int cter = 1; cter < colNbr; cter++) {
        cTypes[cter] = String.class;
      }
    }
  }

  /**
   * Constructeur principal
   * @param vector Vector, Un vecteur (extension de la classe Vector), les noeuds du vecteur ont 4 composantes: libelle/ref parent/ref. propre/
   * digitalRef=pos racine.
   * @param cNames String[], Un tableau contenant les titres des colonnes
   * @param cTooltip String[]
   */
  public BiblioModel(Vector vector, String[] cNames, String[] cTooltip) {
    this(vector, cNames, cTooltip, 0);
  }

  /**
   * On obtient le nombre de noeuds enfants associes au noeud node
   * @param node Object
   * @return int, Nombre de noeuds enfants
   */
  public int getChildCount(Object node) {
    // A node with no entry in the hierarchical map counts as having no children, so an unknown key
    // returns 0 instead of failing.
    Collection children = (Collection) map.get(node);
    return children == null ? 0 : children.size();
  }

  /**
   * On obtient le noeud child#<index> associe au noeud <node>
   * @param node Object
   * @param index int
   * @return Object, Un noeud enfant
   */
  public Object getChild(Object node, int index) {

    // The children collection is copied into a list because a Collection has no indexed access; an
    // index at or past its size throws IndexOutOfBoundsException.
    Iterator it = ( (Collection) map.get(node)).iterator();
    ArrayList li = new ArrayList();
    // Recopie de la collection d'enfants dans une ArrayList
    while (it.hasNext()) {
      li.add(it.next());
    }
    // Lecture de l'enfant de rang index (peut etre trouve sans la boucle)
    return li.get(index);
  }


  /**
   * On renvoie la reference du parent, dans la position 0 de la reponse. La reference en position 1 est simplement utile pour
   * remonter la hierarchie recursivement jusqu'a epuisement de la branche.
   * @param codeRef String    */
  protected String[] getParent(String codeRef) {
    // res[0] is the reference found and res[1] the next reference to climb to; "-1" in res[1] ends
    // the climb in getFullTreePath.
    String[] res = new String[2];
    String[] ldata = new String[colNbr];
    Iterator it = datamap.values().iterator();
    String tmp = "";
    res[0] = (String) root;
    res[1] = "-1";
    try {
      // "0,0" has no parent, so the loop is skipped and the root is returned at once.
      if(codeRef.compareTo("0,0")!=0)
      {
      while (it.hasNext()) {
        // on filtre le format XX,0
        ldata = ((String[]) it.next()).clone();
        if (ldata[colNbr - 1].indexOf(",") != -1) {
          // A reference like "12,0" is cut to "12" in a copy of the row, so the stored row keeps
          // its full reference.
          tmp = (ldata[colNbr - 1].substring(ldata[colNbr - 1].indexOf(",") + 1)).trim();
          if (Integer.parseInt(tmp) == 0) {
            ldata[colNbr - 1] = ldata[colNbr - 1].substring(0, ldata[colNbr - 1].indexOf(","));
          }
        }
        if ( (ldata[colNbr - 1].trim()).compareTo(codeRef.trim()) == 0) {
          res[0] = ldata[colNbr - 1];
          res[1] = ldata[colNbr - 2];
          // An empty parent position is replaced by "0,0" and the search goes on, so a later row
          // with the same reference can still overwrite res.
          if(res[1].compareTo("")==0)
            {
            res[1]="0,0";
            continue;
            }
          // Test pos. racine
          if ( (res[1]).compareTo("-") != 0) {
            // On sort de la boucle seulement si ce n'est pas dans la racine de la bibliotheque
            return res;
          }
          else {
            // Si on est a la racine, on renvoie la racine ref complete
            String cref = "";
            // At the library root ("-") the climb goes on with the left part of the reference, for
            // example "3,5" gives "3"; a reference without a comma ends the climb with "-1".
            if (codeRef.indexOf(",") != -1) {
              cref = codeRef.substring(0, codeRef.indexOf(","));
              res[1] = cref;
              return res;
            }
            else {
              cref = codeRef;
              res[1] = "-1";
              return res;
            }
          }
        }
      }
      }
      else {
        res[0] = (String) root;
        res[1] = "-1";
      }
    }
    catch (NullPointerException e) {
      res[0] = (String) root;
      res[1] = "-1";
    }
    return res;
  }

  /**
   * Détermine le chemin d'accès entre la racine et le noeud local
   * @param codeRef String, Reference du noeud local pour lequel on veut connaitre le chemin jusqu'a la racine globale
   * @return TreePath, Le chemin d'acces localisant le noeud local depuis la racine globale
   */
  public TreePath getRootPath(String codeRef) {
    TreePath treePath = getFullTreePath(codeRef);
    Object[] object = new Object[2];
    object[0] = root;
    // Only root and the second-level ancestor are kept, so the path points at the top branch that
    // contains the node.
    object[1] = treePath.getPathComponent(1);
    return new TreePath(object);
  }

  /**
   * Détermine la position de la racine locale
   * @param path TreePath, Le chemin du noeud local (relatif a la racine globale?)
   * @return String, Reference unique du noeud
   */
  public String getRootPos(TreePath path) {
    String[] ldata = new String[colNbr];
    String pos = "";
    String ref = "";
    Object[] object = new Object[2];
    if (path != null) {
      object[0] = root;
      object[1] = path.getPathComponent(1);
      TreePath rootPath = new TreePath(object);
      // Lecture position racine
      ldata = (String[]) datamap.get(rootPath.getLastPathComponent());
      // The result is always taken from the own reference: its left part when the parent position
      // holds a comma, otherwise the whole reference; for example a parent position "2,1" with
      // reference "4,3" gives "4".
      pos = ldata[colNbr - 2];
      ref = ldata[colNbr - 1];
      if (pos.equals("-")) {
        pos = ref;
      }
      if (pos.indexOf(",") == -1) { // filtres format
        pos = ref;
      }
      else {
        pos = ref.substring(0, ref.indexOf(","));
      }
      return pos;
    }
    return "-1";
  }

  /**
   * Sous ce nom se cache en fait une méthode qui renvoie la position relative du ou des éléments au second niveau, (enfants du
   * root)
   * @param path TreePath[]
   * @return String[]
   */
  public String[] getRootPoss(TreePath[] path)
  {
        String[] res = new String[path.length];
        for (int cter=0;cter<path.length;cter++)
        {
          res[cter] = getRootPos(path[cter]);
        }
        return res;
  }


  public boolean isRoot(TreePath treePath) {
    boolean res = false;
    // Comparison is by text with the last component trimmed, so a component " root " also counts
    // as the root.
    if (root.toString().equals(treePath.getLastPathComponent().toString().trim())) res = true;
    return res;
  }


  /**
   * On indique oui si le noeud est une feuille (true) ou un noeud intermediaire (false)
   * @param node Object
   * @return boolean
   */
  public boolean isLeaf(Object node) {
    String[] ldata = new String[colNbr];    // x <=> on a pas trouve d'enfant, 0 <=> dossier, 1 <=> Fichier
    String temp = "";
    int rref = 0;
    // on obtient les donnees liees au noeud
    ldata = (String[]) datamap.get(node);
    if (ldata != null) {
      // on verifie si on est dans une feuille ou non
      if (ldata[colNbr - 1] == null) { // Cas des materiaux par exemple
        return (getChildCount(node) == 0);
      }
      else {
        temp = ldata[colNbr - 1].trim();
        // Valide la reference (left,right), sinon right=0
        if (temp.indexOf(44) == -1) {
          rref = 0;
        }
        else {
          rref = Globals.getIntValue(temp.substring(temp.indexOf(44) + 1));
        }
        return (rref != 0);
      }
    }
    else {
      return (getChildCount(node) == 0);
    }
  }


  /**
   * On récupere la reference complete sous la forme ref1,ref2    * @param path TreePath
   * @return String
   */
  public String getCodeRef(TreePath path) {
    if (path != null) {
      return (String) path.getLastPathComponent();
    }
    else {
      return "-1";
    }
  }

  /**
   * On obtient les donnees liees tout en connaissant la reference complete du noeud
   * @param path TreePath
   * @return String[]
   */
  public String[] getCodeRefAsArray(TreePath path)
  {
    String[] ldata = new String[colNbr];
    if (path != null) {
      // Returns null when the last component has no entry in the data map.
      ldata = (String[]) datamap.get(path.getLastPathComponent());
      return ldata;
    }
    return null;
  }

  /**
   * Nombre de colonnes de la table
   * @return int
   */
  public int getColumnCount() {
    return cNames.length;
  }


  /**
   * Nom de la colonne numero column
   * @param column int
   * @return String
   */
  public String getColumnName(int column) {
    return cNames[column];
  }

  /**
   * Type java d'une colomne
   * @param column int
   * @return Class
   */
  public Class getColumnClass(int column) {
    return cTypes[column];
  }

  /**
   * ToolTip au pointage de la souris
   * @param column int
   * @return String
   */
  public String getHeaderToolTip(int column) {
    return cTooltip[column];
  }


  /**
   * On insere un noeud frere (ou l'emplacement du parent, dans le cas où position=0)
   * @param nodes String[][], Un noeud attendu (1ère valeur, parent, ref propre, position)
   */
  // !!!ACHTUNG adapter à la structure de map
  public void insertNodes(String[][] nodes) {
    Vector vector = new Vector(20);
    for(int cter = 0;cter<nodes.length;cter++) {
      vector.addElement(nodes[cter]);
    }
    maptreemodel.insertData(vector);
  }

  /**
   * Une version de la Map des donnees (Map interne utilisee pour il maintien hierarchique de l'arbre)
   * @return Map
   */
  public Map getDataMap() {
    return datamap;
  }

  /**
   * Une version de la Map des positions relatives (liens hierarchiques de l'arbre)
   * @return Map
   */
  public Map getDirMap() {
    return map;
  }

  /**
   * Une table de Collection, la premiere contenant la liste  des éléments appartenant au root
   * et la seconde contenant la liste tous les éléments
   * @return Collection[]
   */
  public Collection[] getNodes() {
    return maptreemodel.getNodes();
  }

  /**
   * Renvoie un objet
   * @param key String
   * @return Object
   */
  public Object getDatamapObject(String key) {
    return datamap.get(key);
  }

  /**
   * Une liste de references pouvant appartenir a la position relative dir
   * @param dir int
   * @return String[]
   */
  public String[] getDirRefs(int dir) {
    String[] refs = null;
    Iterator<String[]> it = datamap.values().iterator();
    String[] ldata = new String[colNbr];
    ArrayList<String> al = new ArrayList<String>(20);
    // Variables de donnees
    String codeRef = "";
    String pos = "";
    // Variables internes
    int lref = 0;
    int rref = 0;
    boolean b_dir = false;
    boolean b_dirPlus = false;

    while (it.hasNext()) {
      ldata = it.next();
      codeRef = ldata[colNbr - 1]; // recuperation des variables
      pos = ldata[colNbr - 2];
      // On distingue les noeuds a possibilite d'enfants
      if (codeRef.indexOf(",") != -1) {
        // Parsing assumes both parts of "left,right" are integers; any other text throws
        // NumberFormatException out of this method.
        lref = Integer.parseInt(codeRef.substring(0, codeRef.indexOf(",")));
        rref = Integer.parseInt(codeRef.substring(codeRef.indexOf(",") + 1));
        // A node with a non-zero right part is kept when its parent position is "-", lists dir
        // among comma-separated values, or equals its own left part; it is added only if its left
        // part also equals dir.
        if (rref != 0) { // On ajoute les noeuds enfants de l'autre cote
          if (pos.equals("-")) {
            b_dir = true;
          }
          else if (pos.indexOf(",") != -1) {
            String[] tmp = pos.split(",");
            for (int cter = 0; cter < tmp.length; cter++) {
              if (tmp[cter].equals(String.valueOf(dir))) {
                b_dir = true;
                break;
              }
            }
          }
          else if (pos.equals(String.valueOf(lref))) {
            b_dir = true;
          }
        }
      }
      // Nodes with no comma or a zero right part are terminal; when their position matches dir,
      // the search recurses with their left part and appends what it finds.
      if ( (codeRef.indexOf(",") == -1) || (rref == 0)) { // On ajoute les noeuds terminaux
        if (codeRef.indexOf(",") == -1) {
          lref = Integer.parseInt(codeRef);
        }
        else {
          lref = Integer.parseInt(codeRef.substring(0, codeRef.indexOf(",")));
        }
        if (pos.indexOf(",") != -1) {
          String[] tmp = pos.split(",");
          for (int cter = 0; cter < tmp.length; cter++) {
            if (tmp[cter].equals(String.valueOf(dir))) {
              b_dirPlus = true;
              break;
            }
          }
        }
        else if (!pos.equals("-") && !pos.equals("")) {
          if (pos.equals(String.valueOf(dir))) {
            b_dirPlus = true;
          }
        }
      }
      if (b_dirPlus) {
        // Recursion has no visited set, so a terminal node whose left part equals its position dir
        // calls getDirRefs(dir) again without end.
        String[] tmpRefs = getDirRefs(lref);
        // getDirRefs renvoie null si la position est vide
        if (tmpRefs != null) {
          for (int cter = 0; cter < tmpRefs.length; cter++) {
            al.add(tmpRefs[cter]);
          }
        }
      }
      if ( (lref == dir) && (b_dir)) {
        al.add(codeRef);
      }
      b_dir = false;
      b_dirPlus = false;
    }
    // On renvoie la liste, si non vide, des references
    if (!al.isEmpty()) {
      refs = new String[al.size()];
      for (int cter = 0; cter < al.size(); cter++) {
        refs[cter] = al.get(cter).toString();
      }
    }
    return refs;
  }


  /**
   * Renvoie la premiere reference libre a partir de la branche parentRef. Utile pour les fonctions
   * illegales d'insertion d'enfants
   * @param parentRef int, Position du parent
   * @return String
   */
  public String getFirstFreeRef(int parentRef) {
    ArrayList al = new ArrayList(20);
    String[] ldata = new String[colNbr];
    Iterator it = datamap.values().iterator();
    int lref = 0;
    int rref = 0;
    String tmp = "";
    int prev = 0;
    while (it.hasNext()) {
      ldata = (String[]) it.next();
      tmp = ldata[colNbr - 1];
      if(tmp.indexOf(",") != -1) {
        lref = Integer.parseInt(tmp.substring(0,tmp.indexOf(",")));
        if(tmp.length()>tmp.indexOf(","))
          rref = Integer.parseInt(tmp.substring(tmp.indexOf(",") + 1));
        // On enregistre toutes les references "2" sur les groupes... Celles de la branche parentaleRef
        if(lref == parentRef)
          al.add(new Integer(rref));
      }
    }
    // Transformation de la liste en un tableau d'entiers
    int[] tblRef = new int[al.size()];
    for(int cter = 0;cter<tblRef.length;cter++)
    {
      tblRef[cter] = Globals.getIntValue(al.get(cter));
    }
    // Tri
    Arrays.sort(tblRef);
    prev = 1;
    // Scans the sorted right parts for the first gap from 1; for example 1,2,4 gives 3 and 1,2,3
    // gives 4, and duplicates are skipped because prev becomes the value plus one.
    for(int cter = 0;cter<tblRef.length;cter++)
    {
      if(prev<tblRef[cter]) break;
      prev = tblRef[cter]+1;
    }
    return String.valueOf(parentRef)+","+String.valueOf(prev);
  }


  /**
   * On obtient un chemin complet de l'arbre. Les reference fonction de la position relative
   * @param codeRef String, Reference dans la numerotation de la bibliotheque (ex. 2,2)
   * @return TreePath
   */
  public TreePath getFullTreePath(String codeRef) {
    String[] parent = new String[2];
    ArrayList li = new ArrayList();

    // On localise les references de classe 1 (Path)
    parent[1] = codeRef;
    // Climbs through getParent, putting each reference in front, until "-1" is reached; a chain
    // that never reaches "-1" never stops.
    do {
      parent = getParent(parent[1]);
      li.add(0,parent[0]);
    }
    while (parent[1].compareTo("-1") != 0);
    if(parent[1].compareTo("-1")==0) li.add(0,root);

    // On declare un TreePath localisant le noeud dans l'arbre "full"
    TreePath path = new TreePath(li.toArray());
    return path;
  }


  /**
   * Conteu d'une cellule
   * @param node Object
   * @param column int
   * @return Object
   */
  public Object getValueAt(Object node, int column)
  {
    String[] ldata = new String[colNbr];
    boolean b_leaf = false;
    // Filtre : on ne rend que les donnees des feuilles
    if (isLeaf(node))
    {
      b_leaf = true;
      ldata = (String[]) datamap.get(node);
    }
    try {
      if (b_leaf) {
        return ldata[column];
      }
      else {
        return null;
      }
    }
    catch (SecurityException | NullPointerException e) {
      return null;
    }
  }


  /**
   * Supprime un noeud
   * @param nodes String[], Un tableau de noeuds à supprimer
   */
  public void removeNodes(String[] nodes) {
    maptreemodel.deleteData(nodes);
  }

  /**
   * Une version complète de la Map des données (Map interne utilisée pour le maintien hiérarchique de l'arbre)
   * @return Map
   */
  public Map<String, String[]> getFullDataMap() {
    return fulldatamap;
  }
  /**
   * Instancie la version complète de la Map des données (Map interne utilisée pour le maintien hiérarchique de l'arbre)
   * @param fulldatamap Map
   */
  public void setFullDataMap(Map<String, String[]> fulldatamap) {
    this.fulldatamap = fulldatamap;
  }


  /**
   * Contenu d'une cellule
   * @param aValue Object, Valeur alphanumerique de la cellule
   * @param node Object, Objet du noeud (root, materiau, systeme, techno...)
   * @param column int, Numero de la colonne editee
   */
  public void setValueAt(Object aValue, Object node, int column) {
    // Edits are only printed; the data map is never changed here, so updates go through
    // updateNode.
    System.out.println("BiblioModel.setValueAt(" + aValue + "," + column + ")");
  }

  /**
   * Met à jour l'enregistrement en base
   * @param ref String
   * @param values String[]
   */
  public void updateNode(String ref, String[] values) {
    maptreemodel.updateNodeData(ref,values);
  }


}
