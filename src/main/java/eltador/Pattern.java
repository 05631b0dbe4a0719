/*
 * Builds small tiled TexturePaint fills for drawing materials, one fresh in-memory image per call.
 * The getPattern overloads fill in defaults and pass everything to the five-argument version,
 * which paints a tile according to a pattern type from 0 to 8. getPatternByTypeRef adds a layer of
 * choices above that: it turns a material reference code into a background colour and a pattern
 * type. Neither method reads or writes any field, so calls share no state and can come in any
 * order.
 */
package eltador;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Pattern{

  //  Définition des types matériaux
  //  cf. Eclima  [rubrique Composants/Matières]
  public static final int NULL = 0;					// matériaux nul

  /**
   * The values 1 to 8 of these constants equal the pattern type numbers listed in getPattern,
   * although the switch there uses literal numbers.
   */
  public static final int BETON = NULL + 1;			// matériaux béton
  public static final int BRIQUE = NULL + 2;			// matériaux brique
  public static final int PANNEAU = NULL + 3;			// matériaux panneaux
  public static final int MORTIER = NULL + 4;			// matériaux mortier
  public static final int BOIS = NULL + 5;			// matériaux bois
  public static final int PIERRENAT = NULL + 6;			// matériaux pierres naturelles
  public static final int ISOLATION = NULL + 7;			// matériaux isolation
  public static final int ETANCHEITE = NULL + 8;			// matériaux étanchéité

  // lignes de carto ECLIMA

  Object ref[][];		 // référence nomenclature 'matériaux'
  Object row[][];
  String strdim[][];
  int    nlay, rs;

  // variables mémorisant les résistances inter et extérieure

  protected float rai, rae;

  // variable mémorisant la demande de tracé de la carto

  protected boolean refreshBit = false;  // à 'true' si demande de redessin

  TreeMap tmCat = new TreeMap();		// catalogue nomenclature (traduction typeref->typeCarto)
  Map cat = new HashMap();		// catalogue nomenclature (traduction typeref->typeCarto)

  // définitions pour les cartographies

  Dimension dim = null;
  Rectangle rect = null;

  Graphics2D g2 = null;
  BufferedImage buffG2 = null;
  BufferedImage buffImg = null;
  BufferedImage buffTemp = null;

  public Pattern() {
  }

  /**
   * Black foreground, no offset and zero height, so types 7 and 8 return null through this form.
   */
  public TexturePaint getPattern(Color bgcolor, int typeH) {

    return getPattern(Color.black, bgcolor, typeH, 0, 0);

  }

  /**
   * Black foreground with a vertical offset py but zero height, so types 7 and 8 still return null
   * here.
   */
  public TexturePaint getPattern(Color bgcolor, int typeH, int py) {

    return getPattern(Color.black, bgcolor, typeH, py, 0);

  }

  /**
   * Caller's foreground, with py and height both 0.
   */
  public TexturePaint getPattern(Color fgcolor, Color bgcolor, int typeH) {

    return getPattern(fgcolor, bgcolor, typeH, 0, 0);

  }

  /**
   * The only short form that passes a height, which types 7 and 8 need to produce a tile.
   */
  public TexturePaint getPattern(Color bgcolor, int typeH, int py, int height) {

    return getPattern(Color.black, bgcolor, typeH, py, height);

  }

  /**
   * A null colour falls back to black foreground or white background. The anchor rectangle given
   * to each TexturePaint sets the tile size and origin. A typeH below 0 or above 8 reaches the
   * default branch and returns null.
   */
  public TexturePaint getPattern(Color fgcolor, Color bgcolor, int typeH, int py, int height) {

    // BASIC PATTERNS
    // ---------------------------------------------------------------
    // 1: beton
    // 2: brique
    // 3: panneau
    // 4: mortier (travail du bois)
    // 5: bois
    // 6: pierre naturelle (marbre)
    // ---------------------------------------------------------------
    // grid patterns
    // ---------------------------------------------------------------
    // 7: isolation
    // 8: rockwool (étanchéité)
    // ---------------------------------------------------------------
    BufferedImage buffPat  = null;
    // Stays null for type 5, for unknown types and when type 7 gets a small height, so the fill
    // after the switch is skipped.
    Graphics2D    g2patt   = null;
    // Holds the outline that types 1 to 6 fill once after the switch; types 4 and 5 leave it
    // empty.
    GeneralPath   p1       = new GeneralPath();
    TexturePaint  tpPatt   = null;

    if(fgcolor == null) fgcolor = Color.black;
    if(bgcolor == null) bgcolor = Color.white;

    int fdx;

    // Packed ARGB values, used by types 4, 5 and 6 only through setRGB, which writes pixels
    // without a Graphics2D.
    int fgrgb = fgcolor.getRGB();		// foreground RGB color
    int bgrgb = bgcolor.getRGB();		// background RGB color

    switch(typeH){
      // Plain background tile with nothing drawn on it.
      case 0:
        buffPat = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        g2patt = buffPat.createGraphics();
        tpPatt = new TexturePaint(buffPat, new Rectangle(0, 0, 10, 10));
        g2patt.setBackground(bgcolor);
        g2patt.setColor(bgcolor);
        g2patt.clearRect(0, 0, 10, 10);
        break;
      case 1:
        buffPat = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        g2patt = buffPat.createGraphics();
        tpPatt = new TexturePaint(buffPat, new Rectangle(0, 0, 10, 10));
        g2patt.setBackground(bgcolor);
        g2patt.setColor(fgcolor);
        g2patt.clearRect(0, 0, 10, 10);
        // Two thin closed bands, one from the top-left corner to the bottom-right and one from the
        // bottom-left to the top-right, which tile into a crossed diagonal hatch.
        p1.moveTo(0, 0);
        p1.lineTo(10, 9);
        p1.lineTo(9, 10);
        p1.lineTo(0, 0);
        p1.closePath();
        p1.moveTo(0, 10);
        p1.lineTo(10, 0);
        p1.lineTo(9, 0);
        p1.lineTo(0, 9);
        p1.closePath();
        break;
      case 2:
        buffPat = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        g2patt = buffPat.createGraphics();
        tpPatt = new TexturePaint(buffPat, new Rectangle(0, 0, 10, 10));
        g2patt.setBackground(bgcolor);
        g2patt.setColor(fgcolor);
        g2patt.clearRect(0, 0, 10, 10);
        // One band from the bottom-left to the top-right, which gives parallel diagonals 10 pixels
        // apart when tiled.
        p1.moveTo(0, 10);
        p1.lineTo(10, 0);
        p1.lineTo(9, 0);
        p1.lineTo(0, 9);
        p1.closePath();
        break;
      case 3:
        // The same band on a 5x5 tile, so the diagonals are twice as dense as in type 2.
        buffPat = new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB);
        g2patt = buffPat.createGraphics();
        tpPatt = new TexturePaint(buffPat, new Rectangle(0, 0, 5, 5));
        g2patt.setBackground(bgcolor);
        g2patt.setColor(fgcolor);
        g2patt.clearRect(0, 0, 5, 5);
        p1.moveTo(0, 5);
        p1.lineTo(5, 0);
        p1.lineTo(4, 0);
        p1.lineTo(0, 4);
        p1.closePath();
        break;
      case 4:
        buffPat = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        g2patt = buffPat.createGraphics();
        tpPatt = new TexturePaint(buffPat, new Rectangle(0, 0, 8, 8));
        g2patt.setBackground(bgcolor);
        g2patt.clearRect(0, 0, 8, 8);
        // Sixteen foreground pixels are written directly into the image. p1 stays empty, so the
        // shared fill after the switch draws nothing for this type.
        buffPat.setRGB(4 , 0 , fgrgb);
        buffPat.setRGB(6 , 0 , fgrgb);
        buffPat.setRGB(1 , 1,  fgrgb);
        buffPat.setRGB(7 , 1 , fgrgb);
        buffPat.setRGB(2 , 2 , fgrgb);
        buffPat.setRGB(4 , 2 , fgrgb);
        buffPat.setRGB(0 , 3 , fgrgb);
        buffPat.setRGB(6 , 3 , fgrgb);
        buffPat.setRGB(3 , 4 , fgrgb);
        buffPat.setRGB(5 , 4 , fgrgb);
        buffPat.setRGB(0 , 5 , fgrgb);
        buffPat.setRGB(2 , 5 , fgrgb);
        buffPat.setRGB(5 , 6 , fgrgb);
        buffPat.setRGB(7 , 6 , fgrgb);
        buffPat.setRGB(1 , 7 , fgrgb);
        buffPat.setRGB(3 , 7 , fgrgb);
        tpPatt = new TexturePaint(buffPat, new Rectangle(0, 0, 8, 8));
        break;
      case 5:
        // A 2x2 checkerboard: (1,0) and (0,1) take the foreground and the other two pixels the
        // background. No Graphics2D is created.
        buffPat = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        buffPat.setRGB(0 , 0 , bgrgb);
        buffPat.setRGB(1 , 0 , fgrgb);
        buffPat.setRGB(0 , 1 , fgrgb);
        buffPat.setRGB(1 , 1 , bgrgb);
        tpPatt = new TexturePaint(buffPat, new Rectangle(0, 0, 2, 2));
        break;
      case 6:
        buffPat = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        g2patt = buffPat.createGraphics();
        // The anchor y is py, so the tiling shifts down by py modulo 8; with py = 3, a tile's top
        // row lands at y = 3.
        tpPatt = new TexturePaint(buffPat, new Rectangle(0, py, 8, 8));
        g2patt.setBackground(bgcolor);
        g2patt.setColor(fgcolor);
        g2patt.clearRect(0, 0, 8, 8);
        // Two short slanted strips in opposite corners of the 8x8 tile.
        p1.moveTo(5, 0);
        p1.lineTo(6, 0);
        p1.lineTo(8, 2);
        p1.lineTo(8, 3);
        p1.closePath();
        p1.moveTo(4, 4);
        p1.lineTo(4, 5);
        p1.lineTo(2, 7);
        p1.lineTo(1, 7);
        p1.closePath();
        break;
      case 7:
        if(height > 5) {
          fdx = 3;
          buffPat = new BufferedImage(2*fdx, height, BufferedImage.TYPE_INT_RGB);
          g2patt = buffPat.createGraphics();
          g2patt.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
          // Anchored at y = height rather than py. Because the tile is exactly height tall, this
          // lines up the same way as an anchor at 0.
          tpPatt = new TexturePaint(buffPat, new Rectangle(0, height, 2*fdx, height));
          g2patt.setBackground(bgcolor);
          g2patt.setColor(fgcolor);
          g2patt.setStroke(new BasicStroke(0.6f));
          g2patt.clearRect(0, 0, 2*fdx, height);
          p1.moveTo(0f, 0f);
          p1.lineTo(0f, height);
          g2patt.draw(p1);
        } // no pattern if height <=5
        break;
      case 8:
        // The tile is 8 pixels wide. A zero height returns null before the image is built, since
        // BufferedImage rejects a zero dimension.
        fdx = 8;
        if(height == 0)
          return null;
        buffPat = new BufferedImage(fdx, height, BufferedImage.TYPE_INT_RGB);
        g2patt =  buffPat.createGraphics();
        tpPatt = new TexturePaint(buffPat, new Rectangle(0, py, fdx, height));
        g2patt.setBackground(bgcolor);
        // The stripe is always white, whatever fgcolor is. It is fdx/4 = 2 pixels wide; for
        // example, height 20 gives an 8x20 tile with a 2x20 white stripe on the left and the
        // background colour elsewhere.
        g2patt.setColor(Color.white);
        g2patt.clearRect(0, 0, fdx, height);
        g2patt.fillRect(0, 0, fdx/4, height);
        break;
      default:
        break;
    }

    // Types 7 and 8 have already drawn their content, so only types 1 to 6 fill the outline
    // collected in p1.
    if(typeH > 0 & typeH < 7 && g2patt != null) {
      g2patt.fill(p1);
    }
    return tpPatt;
  }



  // motif correspondant à un type de référence matériau
  public TexturePaint getPatternByTypeRef(int typeRef, int py, int height) {

    Color bgcolor = null;
    TexturePaint tpPatt = null;

    // Each code picks a background colour and a pattern type, with the foreground left black.
    // Codes not listed here (such as 0, 1, 9 or anything above 16) return null. py and height are
    // passed for codes 6, 8, 10 and 15, but types 3 and 0 ignore them, so only codes 8 and 15
    // depend on them.
    switch (typeRef) {
      case 2:
        bgcolor = new Color(0xC0, 0xC0, 0xC0);
        tpPatt = getPattern(bgcolor, 1);
        break;
      case 3:
        bgcolor = new Color(0xFF, 0xBF, 0x80);
        tpPatt = getPattern(bgcolor, 2);
        break;
      case 4:
        bgcolor = Color.white;
        tpPatt = getPattern(bgcolor, 2);
        break;
      case 5:
         bgcolor = Color.white;
         tpPatt = getPattern(bgcolor, 4);
         break;
      case 6:
        bgcolor = Color.white;
        tpPatt = getPattern(bgcolor, 3, py, height);
        break;

       // other possible patterns, used in 'cartographies'

      case 7 :
        bgcolor = new Color(0xFF, 0xBF, 0x80);
        tpPatt = getPattern(bgcolor, 5);
        break;

      case 8:
        bgcolor = new Color(0xFF, 0xFF, 0x80);
        // Returns null unless the height is above 5.
        tpPatt = getPattern(bgcolor, 7, py, height);
        break;
      case 10:
        bgcolor = new Color(0x80, 0x80, 0x80);
        tpPatt = getPattern(bgcolor, 0, py, height);
        break;
      case 11:
        bgcolor = new Color(0xC0, 0xC0, 0xC0);
        tpPatt = getPattern(bgcolor, 6);
        break;
      case 12:
        // Codes 12 and 14 give the same solid black fill.
        bgcolor = Color.black;
        tpPatt = getPattern(bgcolor, 0);
        break;
      case 13:
        bgcolor = new Color(0x40, 0xC0, 0xFF);
        tpPatt = getPattern(bgcolor, 0);
        break;
      case 14:
        bgcolor = Color.black;
        tpPatt = getPattern(bgcolor, 0);
        break;
      case 15:
        bgcolor = new Color(0x60, 0x60, 0x60);
        // Returns null when the height is 0. The stripe is white on a dark grey background.
        tpPatt = getPattern(bgcolor, 8, py, height);
        break;
      case 16:
        bgcolor = new Color(0xFF, 0x00, 0x00);
        tpPatt = getPattern(bgcolor, 0);
        break;
    }

    return tpPatt;
  }

}
