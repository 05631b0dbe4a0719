package core;

import selvelix.Globals;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.StringTokenizer;

public class ComponentUtils {

  String origCompCode;
  int flag; // par défaut, pas de FLAGS

  public ComponentUtils(String componentcode){
    this.origCompCode = componentcode;
  }

  public void drawWrappedString(Graphics2D g2d, Rectangle rec, String texte){

    FontMetrics fm = g2d.getFontMetrics();
    int as = 0;
    int ph = 0;

    int espace = 0;
    as = fm.getAscent();
    ph = as + fm.getDescent();

    espace = fm.stringWidth(" "); // largeur d'un espace

    StringTokenizer st = new StringTokenizer(texte);

    while (st.hasMoreTokens()){
      st.nextToken();
       }
  }

  public boolean equalsBitWise(String componentcode){
    boolean res = false;
    String cc1[] = null;
    String cc2[] = null;
    int dim = 0;
    int ii = 0;
    int cter = 0;
    String ref = this.origCompCode;

    if (componentcode != null && ref != null) {
      cc1 = componentcode.split(",");
      cc2 = ref.split(",");
      if (cc1.length > cc2.length)
        dim = cc1.length;
      else
        dim = cc2.length;

      for (ii=0;ii<dim;ii++)
      {
        try
        {
          // Each comma-separated part must share at least one bit with the reference. The fourth
          // part also matches when it is 0. Differing part counts and non-numeric parts give
          // false.
          if ((Globals.getIntValue(cc1[ii]) & Integer.parseInt(cc2[ii])) > 0)
            cter++;
          else // une 4e partie nulle est acceptée
            if  ( (Integer.parseInt(cc1[ii])) == 0
               && ii == 3)
              { cter++; }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException nfex)
        {
          return res;
        }
      }

      if (dim > 0) {
        if (dim == cter) res = true;
      }
    }
    return res;

  }

  /** Tester l'égalité bit à bit des composants
    * @param componentcode : le code du composant à tester
    * @param noCols : masque des parties à exclure de la comparaison
  */
  public boolean equalsBitWise(String componentcode, int noCols){
    boolean res = false;
    String cc1[] = null;
    String cc2[] = null;
    int dim = 0;
    int ii = 0;
    int cter = 0;
    String ref = this.origCompCode;

    if (componentcode != null && ref != null) {
      cc1 = componentcode.split(",");
      cc2 = ref.split(",");
      if (cc1.length > cc2.length)
        dim = cc1.length;
      else
        dim = cc2.length;


      for (ii=0;ii<dim;ii++) {
        // Part ii+1 is excluded when its bit value is in noCols. Each excluded part shrinks dim,
        // so the tail parts are the ones dropped from the loop.
        if (( ii + 1 & noCols) == ii + 1) { // exclure la partie non concernée
          dim--;
        }
      }

      for (ii=0;ii<dim;ii++)
      {
        try
        {
          if (((Integer.parseInt(cc1[ii])) & (Integer.parseInt(cc2[ii]))) > 0 && ( ii + 1 & noCols) == 0)
            cter++;
          else // une 4e partie nulle est acceptée
            if  ( (Integer.parseInt(cc1[ii])) == 0
               && ii == 3)
              { cter++; }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException nfex)
        {
          return res;
        }
      }

      if (dim > 0) {
        if (dim == cter) res = true;
      }
    }

    return res;

  }

  /**
   * Construire l'ID_C en remplaçant la 3e partie du code composant
   * par celle de code_nc.
   * @param componentCode code du composant
   * @param code_nc code dont la 3e partie est reprise
   */
  public String getID_C(String componentCode,  String code_nc)
  {
    String cc[];
    String res = componentCode;
    int dim = 0;
    String it[] = null;

  	// With no code_nc, the component code is returned unchanged. With fewer than three parts in
  	// code_nc, it is also unchanged.
  	if (code_nc == null) return componentCode;
  	
  	it = code_nc.split(",");

    if (it.length >= 3)
    {
        cc = componentCode.split(",");
        dim = cc.length;
        cc[2] = it[2];

        res = cc[0];
		res += "," + cc[1];
		res += "," + cc[2];

        if(dim >= 4) res += "," + cc[3];
        if(dim == 5) res += "," + cc[4];

        res = res.trim();
    }

    return res;
  }

  public String getID_C(String code_nc){
    return getID_C(this.origCompCode, code_nc);
  }

  /*
   * Rendre la valeur numérique d'une partie ("A" à "E") de l'ID_C
   */
  public int getPartID_C(String comp){
    int res = 0;
    if (this.origCompCode == null) return res;
    String cc[] = this.origCompCode.split(",");
    if (cc.length < 4) return 0;
    if (comp.equals("A")){
      res = Globals.getIntValue(cc[0]);    }
    else if (comp.equals("B")){
      res = Globals.getIntValue(cc[1]);    }
    else if (comp.equals("C")){
      res = Globals.getIntValue(cc[2]);    }
    else if (comp.equals("D")){
      res = Globals.getIntValue(cc[3]);    }
    // Part "E" is read only on a five-part code. An unknown letter gives 0.
    if (res == 0 && cc.length == 5 && comp.equals("E")) {
        res = Globals.getIntValue(cc[4]);
    }

    return res;
  }

  /*
   * Rendre le type du composant : log2 de la première partie,
   * -2 si celle-ci dépasse 8
   */
  public int getType() {
    int type = -1;
    String cc[] = this.origCompCode.split(",");
    if (cc != null) {
      double firstPart = Globals.getDoubleValue(cc[0]);

      if (firstPart > 8) return -2;

      // For example, a first part of 8 gives type 3 and 4 gives type 2. Values that are not powers
      // of two are truncated, and 0 gives a large negative value through the cast of -infinity.
      type = (int)(Math.log10(firstPart)/Math.log10(2)) ;
    }
    return type;
  }

  public boolean flagExists(int flag){
    boolean res = false;
    if (flag == 0) res = false;
    else
      if ((flag & this.flag) ==  flag) res = true;
    return res;
  }

  public int getFlag(){
    return this.flag;
  }

  public void removeFlag(int flag){
    if (flag <= 0) return;
    this.flag &= ~flag;
  }

  /*
   * Ajouter des flags
   */
  public void setFlag(int flag){

    // Adds only the bits of flag not already set. Since notEqualTo & flag always equals the bits
    // of flag missing from this.flag, those are added with no carry.
    int notEqualTo = flag ^ this.flag;

    if ((notEqualTo & flag) == notEqualTo)
      this.flag += notEqualTo;
    else
      this.flag += notEqualTo & flag;
  }
}
