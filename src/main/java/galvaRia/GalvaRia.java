package galvaRia;

import selvelix.Ecad2007;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

/**
 * Panneau affichant une bibliotheque sous forme d'arbre-table (JTreeTable).
 */
public class GalvaRia extends JPanel
 {

  private static final long serialVersionUID = 1L;

  JScrollPane pnl_bibl;

  JPanel pnl_0 = new JPanel();

  // Table de l'arbre, zone d'informations
  protected JTreeTable treeTable;

  // Table parametrant et organisant les infos structurelles de l'arbre
  protected transient BiblioModel model;

  // Vecteur contenant l'arbre avec ses infos (éléments)
  protected Vector<String[]> vector;

  String[] cNames = new String[8];

  String[] cTooltips = new String[8];

  int order = 0;

  Font FT_STAND1 = new Font("Dialog", Font.PLAIN, 11);

  Font FT_BOLD1 = new Font("Dialog", Font.BOLD, 11);

  Rectangle rect;

  protected String name;

  //
  // Dimensions du composant dx,dy
  //
  int dx = 0;

  int dy = 0;

  int mx = 0;

  int my = 0;

  String txt_error= "Erreur de connexion";

  /**
   * Constructeur par defaut, utilise un vector par defaut
   */

  public GalvaRia() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      Ecad2007.trace(ex);
    }
  }


  /**
   * Constructeur avec parametrage
   * @param vector Vector, Vecteur persistant
   * @param cNames String[], Titrage des colonnes
   * @param cTooltips String[], Messages d'infos au pointage de la souris
   */

  public GalvaRia(Vector<String[]> vector, String[] cNames, String[] cTooltips) {
    this.vector = vector;
    this.cNames = cNames;
    this.cTooltips = cTooltips;
    try {
      jbInit();
    }
    catch (Exception ex) {
      Ecad2007.trace(ex);
    }
  }

  public GalvaRia(Vector v, String[] cNames, String[] cTooltips, String txt_error) {
    this.vector = v;
    this.cNames = cNames;
    this.cTooltips = cTooltips;
    this.txt_error = txt_error;
    try {
     jbInit();
   }
   catch (Exception ex) {
     Ecad2007.trace(ex);
   }
 }


 public GalvaRia(Vector v, String[] cNames, String[] cTooltips, int order) {
   this.vector = v;
   this.cNames = cNames;
   this.cTooltips = cTooltips;
   this.order = order; // 0 si ordre de date, 1 si ordre alphabetique
   try {
    jbInit();
  }
  catch (Exception ex) {
    Ecad2007.trace(ex);
  }
}


  /**
   * Construction de l'interface.
   *
   * @throws Exception, Exception standard
   */
  private void jbInit() throws Exception {
    boolean b_vector = false;
    // Sans vecteur fourni, on lit le catalogue par defaut; s'il est vide, une ligne d'erreur est affichee
    if (vector == null) vector = new VM_cat("GalvaRia.jar","cat.vect").getV4Data();
    if (vector == null) {
     b_vector = true;
      vector = new Vector<String[]>(2);
   } else if (vector.isEmpty()) b_vector = true;
    if (b_vector) {
      String[] ldata = null;
      if (cNames != null) {
        // The error row follows the data row layout: the label, then parent position "-" and own
        // reference "0" in the last two entries, so it shows as a root-level entry.
        ldata = new String[cNames.length + 2];
        ldata[0] = txt_error;
        ldata[cNames.length + 1] = "0";
        ldata[cNames.length] = "-";
        vector.add(ldata);
      }
    }
    // With no titles, the model falls back to its default eight columns.
    if (cNames == null) this.model = new BiblioModel(vector);
    else  this.model = new BiblioModel(vector, cNames, cTooltips, order);
    // Parametrage le layout du panneau
    setBackground(Color.white);
    setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
    setMinimumSize(new Dimension(1, 1));
    setPreferredSize(new Dimension(400, 250));
    setLayout(null);
    // On declare la JTreeTable uniquement si le model n'est pas nul
    if (model != null) {
      treeTable = new JTreeTable(model);
      // S'il n'y a pas de titres ni d'infos de colonnes, alors on met les colonnes en blanc
      if ( (cNames != null) && (cNames[0] == null) && (cTooltips[0] == null)) {
        // The last two entries of a row are the parent position and the reference, so only length
        // minus 2 columns are coloured.
        int dim = ((Object[]) vector.firstElement()).length - 2;
        Color[] colors = new Color[dim];
        for (int cter = 0; cter < dim; cter++) {
          colors[cter] = Color.white;
        }
        treeTable.setColumnsColors(colors);
      }
    }
    // treeTable is used even if the model test above failed, so a null model would throw
    // NullPointerException here.
    treeTable.setFontRec(FT_STAND1);
    treeTable.setFontTitle(FT_BOLD1);
    treeTable.setFontHeader(FT_BOLD1);
    //
    // Transmission des clics de la table au panneau
    //
    treeTable.addMouseListener(new GalvaRia_mouseAdapter(this));
    pnl_bibl = new JScrollPane(treeTable);
    pnl_bibl.setVisible(true);

    pnl_0.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
    pnl_0.setOpaque(true);
    // With a null layout these children keep no size until setBounds calls drawComponent.
    add(pnl_bibl, null);
    add(pnl_0, null);
  }

  public void paintComponent(Graphics g) {
    // Only the dx by dy area is filled; the graphics copy is not disposed and super.paintComponent
    // is not called.
    Graphics2D g2p = (Graphics2D) g.create();
    g2p.setColor(Color.white);
    g2p.fillRect(0, 0, dx, dy);
  }

  /**
   * Passe tous les noeuds enfants en ferme
   */
  public void collapseAll() {
    treeTable.collapseAll();
  }

  /**
   * On dessine la JTreeTable
   */
  private void drawComponent() {
    pnl_0.setBounds(new Rectangle(0, 0, dx, dy));
    if (model != null) pnl_bibl.setSize(dx, dy);
  }


  /**
   * Renvoie un tableau contenant les dimensions des colonnes
   * @return int[]
   */
  public int[] getColumnsWidths() {
    return this.treeTable.getColumnsWidths();
  }

  /**
   * Contient la hashMap (dans la classe c'est une 'Map') des donnees (Les "infos" soit la table des éléments)
   * @return java.util.Map
   */
  public Map getDataMap() {
    return model.getDataMap();
  }

  /**
   * Renvoie un objet
   * @param key String
   * @return Object
   */
  public Object getDatamapObject(String key) {
    return model.getDatamapObject(key);
  }

  /**
   * On recupere une liste de references de parents possibles pour la position relative dir
   * Le retour s'organise de la facon suivante:
   * Liste indefinie de references, dans lesquelles se trouve les parents (par 2)
   * L'incompatibilite des noeuds permet la reconnaissance d'un faux parents sur ses fils
   * S'execute recursivement jusqu'a root.
   * @param dir int
   * @return String[]
   */
  public String[] getDirRefs(int dir) {
   return model.getDirRefs(dir);
 }

 /**
  * String localisant le premier noeud libre de la branche.
  * @param parentRef int, Position du parent (la branche)
  * @return String, Reference complete du premier enfant
  */
 public String getFirstFreeRef(int parentRef) {
   return this.model.getFirstFreeRef(parentRef);
 }

  /**
   * Renvoie le nom de la feuille
   * @return String
   */
  public String getName() {
    return treeTable.getName();
  }

 /**
  * Renvoie toues les références utilisées sous la forme
  * @param ref String, Fichier de données
  * @return String[], Switcher hiérarchique de la base (toutes les références externes sauf root et fils!)
  */
 public String[] getParentRefs(String ref) {
   return treeTable.getParentRefs(ref);
 }


 /**
  * Renvoie 0 si pas d'élément sélectionné ou si on est sur la racine. Sinon si 1-n, on enregistre la référence food du branchement
  * Ou elle est comptée en tant que "racine habilleuse" (X,1)
  * @return String
  */
 public String getRootPosSel() {
   return treeTable.getRootPosSel();
 }

 /**
  * Renvoie les positions relatives de l'élément sélectionné (Racine, 1 ou n)
  * @return String[], Les positions relatives des éléments sélectionnés
  */
 public String[] getRootPosSels() {
   return treeTable.getRootPosSels();
 }

 /**
  * Renvoie la rangée actuellement sélectionnée
  * @return int
  */
  public int getSelectedRow() {
    return treeTable.getSelectedRow();
  }

 /**
  * Renvoie les rangées de l'arbre actuellement sélectionnées
  * @return int[]
  */
 public int[] getSelectedRows() {
   return treeTable.getSelectedRows();
 }

  /**
   * Lecture de la valeur de la colonne du noeud selectionne
   * @param column int
   * @return Object
   */
  public Object getValueAt(int column) {
    return treeTable.getValueAt(getSelectedRow(), column);
  }

  /**
   * Doit renvoyer l'élément courant de la table des références sous la forme <position relative, indice>
   * La position relative correspond soit au numéro de la rangée soit à la position familiale (Si l'indice est différent de 0)
   * La référence renvoyée étant celle de l'élément sélectionné si unique objectivement et arbitrairement si multi-sélections
   * @return String
   */
 public String getRefSel() {
    return treeTable.getRefSel();
  }

  /**
   * Renvoie les références des noeuds sélectionnés
   * @return String[]
   */
  public String[] getRefSels() {
    return treeTable.getRefSels();
  }



  /**
   * Ajoute un noeud dans la table des éléments en mémoire.
   * Si showBit est vrai, l'arbre est redessiné et le noeud ajouté est sélectionné.
   */
  public void insertNode(String[] nodes,boolean showBit) {
    // A single node is wrapped in a one-row table, which is the form insertNodes expects.
    String[][] nodes2dim=new String[1][nodes.length];
    nodes2dim[0]=nodes;
    this.model.insertNodes(nodes2dim);
    if(showBit)
    {
    this.treeTable.updateUI();
    // The new node is selected by its last entry, the own reference.
    this.treeTable.setSelection(nodes[nodes.length-1]);
  }
  }


 /**
  * Indique si l'élément de la table des références est une feuille (info!)
  * @return boolean
  */
  public boolean isLeafSel() {
      return treeTable.isLeafSel();
  }

  /**
   * permet de redessiner l'arbre de facon dynamique (Méthode "draw")
   * @param vector Vector, L'information sous forme d'iterateur
   */
  public void refresh(Vector vector) {
    this.vector = vector;
    // The sort order given at construction is carried into the new model.
    model = new BiblioModel(vector, cNames, cTooltips, order);
    treeTable.refreshTreeTable(model);
  }


  /**
   * Supprime le noeud node
   */
 public void removeNode(String node) {
   String[] refs=new String[1];
   refs[0]=node;
   this.model.removeNodes(refs);
   this.treeTable.updateUI();
   }

  /**
   * Supprime les noeuds donnés
   */
 public void removeNodes(String[] nodes) {
   this.model.removeNodes(nodes);
   this.treeTable.updateUI();
  }

  /**
   * Supprime les sélections de la table
   */
  public void removeSelections() {
    treeTable.removeSelections();
  }


  /**
   * Version complètement détaillée de la DataMap
   * @return Map<String, String[]>
   */
  public Map<String, String[]> getFullDataMap() {
    return model.getFullDataMap();
  }

  /**
   * Instancie la version complète de la Map des données (Map interne utilisée pour le maintien hiérarchique de l'arbre)
   * @param fulldatamap Map<String, String[]>
   */
  public void setFullDataMap(Map<String, String[]> fulldatamap) {
    model.setFullDataMap(fulldatamap);
  }


  /**
   * Attribue un nom à la feuille
   * @param name String
   */
  public void setName(String name) {
    treeTable.setName(name);
  }

   /**
    * Sélection d'une rangée
    * @param row int, Numero rangee dans  la table
    */
  public void setRowSelection(int row) {
    treeTable.setSelection(row);
  }


   /**
    * Sélection d'une rangée
    * @param rows int[], Numero rangee dans  la table
    */
  public void setRowsSelection(int[] rows) {
    treeTable.setSelection(rows);
  }

  /**
   * Setter de la reference
   * String a mettre à jour
   */
  public void setRefSel(String ref) {
    String[] tblRef = new String[1];
    tblRef[0]=ref;
    treeTable.setSelections(tblRef);
    int sel = treeTable.getSelectedRow();
    // One pixel is added to each row height, so the scroll rectangle for row 10 with a 16-pixel
    // height starts at y = 170.
    int height = treeTable.getRowHeight() + 1;
    treeTable.scrollRectToVisible(new Rectangle(0, sel * height, dx, height));
 }

 /**
  * Setter des références en sélection (ou self, version vectorisée)
  * @param ref String[]
  */
 public void setRefSels(String[] ref) {
   treeTable.setSelections(ref);
 }


 /**
  * Déclare le type de décompte multi-niveaux (Noeuds sélectionnés ou self)
  * @param selectionMode int, 1-TREE_SELECTION_FOOD, 2-node/parent (Directory), 4-node/vsFils
  */
 public void setTreeSelectionMode(int selectionMode)
 {
   treeTable.setTreeSelectionMode(selectionMode);
 }


 /**
  * Met a jour les donnees du noeud selectionne
   */
  public void updateBiblio(String[] values) {

    String ref = getRefSel();
    model.updateNode(ref,values);
    this.treeTable.updateUI();
    // The reference is read before the update so the same node can be selected again after
    // redrawing.
    this.treeTable.setSelection(ref);

  }

  void mouseClicked(MouseEvent me) {
      // Re-dispatching only for this exact class, with the panel as source, lets listeners on the
      // panel receive clicks from the table, while subclasses skip it.
      if (getClass() == GalvaRia.class) {
        me.setSource(this);
          dispatchEvent(me);
      }
}

  /**
   * Visualisation de la ref. node
   * String reference du noeud
   */
  public void showNode(String ref) {
    treeTable.setVisibleNode(ref);

  }


 /**
  * Bounds extérieurs
  * @param rect Rectangle
  */
  public void setBounds(Rectangle rect) {
    this.rect = rect;
    dx = rect.width;
    dy = rect.height;
    mx = rect.x;
    my = rect.y;
    // dx, dy, mx and my are stored first because getBounds and drawComponent read them instead of
    // the component's own bounds.
    setSize(rect.width, rect.height);
    setLocation(rect.x, rect.y);
    drawComponent();
  }


 /**
  * Renvoie les données du matériau sélectionnés (l'élément le plus "haut" si plusieurs sélectionnés)
  * @return String[]
  */
public String[] getArraySel() {
  String ref = getRefSel();
  // The full path is rebuilt from the selected reference so its last component is the key read
  // from the data map.
  TreePath path = model.getFullTreePath(ref);
  return model.getCodeRefAsArray(path);
}


  /**
   * Largeurs des colonnes
   * @param dx int[]
   */
  public void setColumnsWidth(int[] dx) {
    this.treeTable.setColumnsWidth(dx);
  }

  /**
   * Alignement des données
   * @param alignments int[]
   */

  public void setColumnsAlignment(int[] alignments) {
    this.treeTable.setColumnsAlignment(alignments);
  }

  /**
   * Colorisation des colonnes de l'arborescence
   * @param colors Color[]
   */
  public void setColumnsColors(Color[] colors) {
    this.treeTable.setColumnsColors(colors);
  }

  /**
   * Hauteur des rangées (en pts)
   * @return int
   */
  public int getRowHeight() {
    return treeTable.getRowHeight();
  }


  /**
   * Bounds
   * @return Rectangle
   */

  public Rectangle getBounds() {
    return new Rectangle(mx,my,dx,dy);
  }

  /**
   * Transmet les clics de la table au panneau
   */
  class GalvaRia_mouseAdapter extends MouseAdapter {

    GalvaRia adaptee;

    GalvaRia_mouseAdapter(GalvaRia adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.mouseClicked(e);
    }
  }



}
