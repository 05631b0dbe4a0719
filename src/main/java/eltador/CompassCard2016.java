/*
 * Draws a round 16-sector dial on a button and lets the user pick one of 16 headings, 22.5° apart,
 * by clicking a sector. setBounds sizes a square ring, and paintAreas builds the sector, label and
 * inner shapes. contains uses those shapes for hit testing, and paintComponent fills them on each
 * paint together with a rotated arrow or square, a sweep of arcs and the eight direction names. A
 * press or drag stores the pointer, mouseReleased turns the sector found by the last contains call
 * into the orientation, and the button's action reaches CompassCardListeners as an
 * OrientationEvent. The orientation is absolute, counted clockwise from the top, while
 * startorientation is the reference that the centre label, tooltip and sweep arcs measure from.
 */
package eltador;

import selvelix.Globals;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.JButton;


/**
 * Extends JButton, so action firing, enabled state, tooltips and the listener list are inherited;
 * content-area filling is switched off so only the custom painting shows.
 */
public class CompassCard2016 extends JButton {


  /**
   * Width and height of the ring in pixels; both stay 0 until setBounds makes them equal, so the
   * ring and sector shapes built during construction have no size.
   */
  int dx = 0;
  int dy = 0;
  /**
   * Total horizontal and vertical margin: the ring starts at (px/2, py/2), leaving px/2 and py/2
   * pixels on each side for the direction names.
   */
  int px = 120;
  int py = 50;
  /**
   * Half a sector, 11.25°; getPoints advances it by 360° per full pass, so 5 * parc in paintAreas
   * moves by 1800°, five whole turns, and the sector angles stay the same.
   */
  double parc = 11.25;
  Rectangle rect;
  /**
   * Ring thickness in pixels, the gap between the outer and the inner ellipse.
   */
  int diff = 10;
  Ellipse2D ellipse1;
  Ellipse2D ellipse2;
  Area circle1;
  Area circle2;
  Area area;
  /**
   * Sector shapes; sector cter is centred (cter - 1) * 22.5° counterclockwise from the top, so
   * sector 1 is the top one and maps to orientation (17 - cter) % 16.
   */
  Area ar[] = new Area[16];
  /**
   * Centre box of 40 by 16 pixels that holds the relative angle and the radian tooltip; ar_diff is
   * the inner disc with that box cut out, and both count as hits in contains.
   */
  Area ar_label;
  Area ar_diff;
  /**
   * Sweep arcs just inside the inner ring, one per 22.5° step, built by paintArcs from
   * startorientation.
   */
  Arc2D arc[] = new Arc2D[16];
  Area arrow[] = new Area[2];
  Area sb[] = new Area[2];
  /**
   * Fill colour of each sector: clrSelArea for the selected one and clrArea for the rest.
   */
  Color ar_clrs[] = new Color[16];
  /**
   * Per-sector hit flags for the last point contains tested; mouseReleased reads them to pick the
   * sector.
   */
  boolean isInArea[] = new boolean[16];
  /**
   * Cached tick end points on the inner and outer ring, relative to the ring's top-left corner; a
   * null first entry makes getPoints recompute them.
   */
  Point ptint[] = new Point[16];
  Point ptext[] = new Point[16];
  /**
   * Direction names drawn around the ring; only entries 0 to 7 are used, clockwise from the top.
   */
  String compassCardText[] = new String[16];
  /**
   * Row 0 holds degree labels and row 1 radian labels, indexed by heading; jbInit fills row 1 and,
   * in posneg mode, replaces entries 9 to 15 of row 0 with negative angles.
   */
  final String[][] txt_angles = {{"0°", "22.5°", "45°", "67.5°", "90°",
      "112.5°", "135°", "157.5°", "180°", "202.5°", "225°", "247.5°", "270°",
      "292.5°", "315°", "337.5°"},
      {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""}};
  /**
   * clrDark and clrLight draw ticks and ring outlines, clrEnabled fills the ring, and clrSelArea
   * marks the selected sector and the sweep arcs.
   */
  Color clrDark = new Color(100, 100, 100);
  Color clrLight = Color.white;
  Color clrSelArea = Color.red;
  Color clrArea = new Color(150, 150, 150);
  Color clrEnabled = new Color(225, 225, 225);
  Color foreground = getForeground();
  Font FT_BOLD = new Font("Dialog", Font.BOLD, 11);
  Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
  boolean b_enabled = true;
  boolean b_posneg = false;
  /**
   * Centre shape: 0 draws the arrow, 1 the square, 2 the square with a strip on its top edge; any
   * other value draws none.
   */
  int type = 0;
  /**
   * Absolute heading index 0..15, each step 22.5° clockwise from the top.
   */
  int orientation = 0;
  /**
   * Reference heading that the label, tooltip and sweep arcs count from.
   */
  int startorientation = 0;
  /**
   * Last press or drag position; null until the first press.
   */
  Point pointer;

  /**
   * Builds a dial with type 0, the arrow, and only positive angle labels.
   */
  public CompassCard2016() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * posneg makes headings 9 to 15 read as negative angles, from -157.5° to -22.5°.
   */
  public CompassCard2016(boolean posneg) {
    b_posneg = posneg;
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public CompassCard2016(int type, boolean posneg) {
    this.type = type;
    b_posneg = posneg;
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Sets labels and colours, registers the mouse handlers and builds the shapes; dx and dy are
   * still 0 here, so shapes with real size come from the first setBounds.
   */
  private void jbInit() throws Exception {
    setContentAreaFilled(false);
    if (compassCardText[0] == null) {
      compassCardText[0] = "Nord";
      compassCardText[1] = "Nord-est";
      compassCardText[2] = "Est";
      compassCardText[3] = "Sud-est";
      compassCardText[4] = "Sud";
      compassCardText[5] = "Sud-ouest";
      compassCardText[6] = "Ouest";
      compassCardText[7] = "Nord-ouest";
    }
    // Radians are rounded to two decimals: for ii = 1, π/8 = 0.3927 becomes 39.27, rounds to 39
    // and reads 0.39 rad.
    for (int ii = 0;ii<9;ii++){
      ar_clrs[ii] = clrArea;
      double rad = (double)ii*Math.PI/8.0;
      rad *= 100.0;
      rad = Math.round(rad);
      txt_angles[1][ii] = String.valueOf(rad/100.0) + " rad";
    }
    if (b_posneg){
      for (int ii = 9;ii<16;ii++){
        ar_clrs[ii] = clrArea;
        // Entries 9 to 15 become negative: ii = 9 gives 202.5 - 360 = -157.5°, and 9π/8 - 2π =
        // -2.749 is shown as -2.75 rad.
        double rad = (double)ii*Math.PI/8.0 - 2.0*Math.PI;
        rad *= 100.0;
        rad = Math.round(rad);
        txt_angles[0][ii] = String.valueOf(ii*22.5 - 360.0) + "°";
        txt_angles[1][ii] = String.valueOf(rad/100.0) + " rad";
      }
    }
    else{
      for (int ii = 8;ii<16;ii++){
        ar_clrs[ii] = clrArea;
        double rad = (double)ii*Math.PI/8.0;
        rad *= 100.0;
        rad = Math.round(rad);
        txt_angles[1][ii] = String.valueOf(rad/100.0) + " rad";
      }
    }
    // Sector 1 is the top sector, the one for orientation 0.
    ar_clrs[1] = clrSelArea;

    this.addMouseListener(new CompassCard2016.MouseHandler(this));
    this.addMouseMotionListener(new CompassCard2016.MouseMotionHandler(this));
    paintAreas();
  }

  /**
   * Swing uses this for hit testing, so the button reacts only inside a sector, the centre box or
   * the inner disc, not in the margins or the corners of its square. Every call also overwrites
   * isInArea with the sectors that hold (x, y).
   */
  public boolean contains(int x, int y) {
    boolean res = false;
    if (ar[0] != null) {
      for (int cter = 0; cter < 16; cter++) {
        if (ar[cter].contains(x, y)) {
          isInArea[cter] = true;
          res = true;
        }
        else {
          isInArea[cter] = false;
        }
      }
    }
    if (ar_label != null && ar_label.contains(x, y)) {
      res = true;
    }
    if (ar_diff != null && ar_diff.contains(x, y)) {
      res = true;
    }

    return res;
  }

  /**
   * Rebuilds all hit and fill shapes from dx, dy, px, py and diff, then the sweep arcs and the
   * centre shape; it has to run again after any of those change.
   */
  private void paintAreas() {
    ellipse1 = new Ellipse2D.Double(px / 2, py / 2, dx, dy);
    circle1 = new Area(ellipse1);
    ellipse2 = new Ellipse2D.Double(px / 2 + diff, py / 2 + diff, dx - 2 * diff, dy - 2 * diff);
    circle2 = new Area(ellipse2);
    area = new Area(circle1);
    area.subtract(circle2);
    ar_label = new Area(new Rectangle(px / 2 + dx / 2 - 20, py / 2 + dy / 2 - 8, 40, 16));
    ar_diff = new Area(ellipse2);
    ar_diff.subtract(ar_label);
    int tx1 = 0;
    int tx2 = 0;

    GeneralPath gp;

    // Java arcs count counterclockwise from 3 o'clock; sector 0 runs from 5 * 11.25 = 56.25° to
    // 78.75°, which is 11.25° to 33.75° clockwise from the top.
    for (int cter = 0; cter < 16; cter++) {
      // Per-sector tweak in degrees to the start of the outer edge (tx1) and the inner edge (tx2):
      // 0 and -1 for sector 1, -2 for both on sector 2, +1 for both on the rest.
      if (cter == 1) {
        tx1 = 0;
        tx2 = -1;
      }
      else if (cter == 2) {
        tx1 = -2;
        tx2 = -2;
      }
      else {
        tx1 = 1;
        tx2 = 1;
      }
      gp = new GeneralPath();
      gp.append(new Arc2D.Double(px / 2, py / 2, dx, dy, 5 * parc + cter * 22.5 + tx1, 22.5, Arc2D.OPEN), false);
      // The inner arc runs backwards from the sector's end angle and is joined to the outer one,
      // so closing the path gives a ring segment.
      gp.append(new Arc2D.Double(px / 2 + diff, py / 2 + diff, dx - 2 * diff, dy - 2 * diff, 5 * parc + (cter + 1) * 22.5 + tx2, -22.5, Arc2D.OPEN), true);
      gp.closePath();
      ar[cter] = new Area(gp);
    }
    paintArcs();
    if (type < 2) {
      paintBuilding();
    }
    else {
      paintArrow();
    }
  }
  
  /**
   * Arc ii covers 22.5° * (ii + startorientation) to 22.5° * (ii + startorientation + 1),
   * clockwise from the top, so drawing arcs 0..n-1 sweeps n steps clockwise from the reference
   * heading.
   */
  private void paintArcs(){
        Globals.println("CompassCard2016.paintArcs orientation: "+orientation);


    for (int ii=0;ii<16;ii++){
      int fc = 17 - startorientation;
      if (startorientation == 0) fc = 1;
      // In posneg mode arcs 8..15 use a negative extent, which moves each one a step further
      // clockwise: with startorientation 0, arc 8 covers 202.5° to 225° and arc 14 covers 337.5°
      // to 360°.
      if (b_posneg){
          if (ii<8){
            arc[ii] = new Arc2D.Double(px / 2 +diff+3, py / 2 +diff+3, dx-2*(diff+3), dy-2*(diff+3), (-ii+fc)*22.5+45.0, 22.5, Arc2D.OPEN);
          }
          else{
            arc[ii] = new Arc2D.Double(px / 2 +diff+3, py / 2 +diff+3, dx-2*(diff+3), dy-2*(diff+3), (-ii+fc)*22.5+45.0, -22.5, Arc2D.OPEN);
          }

      }
      else{
      arc[ii] = new Arc2D.Double(px / 2 +diff+3, py / 2 +diff+3, dx-2*(diff+3), dy-2*(diff+3), (-ii+fc)*22.5+45.0, 22.5, Arc2D.OPEN);
      }
    }

  }

  /**
   * Builds a square centred in the ring with half side cc·cos 45°, so its corners lie cc from the
   * centre, plus a 5-pixel strip along its top edge, and turns both by the current heading. With
   * dx = 200 and diff = 10, cc = 100 - 10 - 5 = 85 and the square is about 120 pixels wide.
   */
  private void paintBuilding() {
    GeneralPath gp = new GeneralPath();
    float delta = 5.0f;
    float cc = dx / 2 - diff - delta;
    float cred = 1.0f;
    gp.moveTo( (float) (px / 2 + dx / 2) - (float) (cc * Math.cos(Math.PI / 4)),
              (float) (py / 2 + dy / 2) - (float) (cc / cred * Math.sin(Math.PI / 4)));
    gp.lineTo( (float) (px / 2 + dx / 2) + (float) (cc * Math.cos(Math.PI / 4)),
              (float) (py / 2 + dy / 2) - (float) (cc / cred * Math.sin(Math.PI / 4)));
    gp.lineTo( (float) (px / 2 + dx / 2) + (float) (cc * Math.cos(Math.PI / 4)),
              (float) (py / 2 + dy / 2) + (float) (cc / cred * Math.sin(Math.PI / 4)));
    gp.lineTo( (float) (px / 2 + dx / 2) - (float) (cc * Math.cos(Math.PI / 4)),
              (float) (py / 2 + dy / 2) + (float) (cc / cred * Math.sin(Math.PI / 4)));
    gp.closePath();
    sb[0] = new Area(gp);
    gp = new GeneralPath();
    gp.moveTo( (float) (px / 2 + dx / 2) - (float) (cc * Math.cos(Math.PI / 4)),
              (float) (py / 2 + dy / 2) - (float) (cc / cred * Math.sin(Math.PI / 4)));
    gp.lineTo( (float) (px / 2 + dx / 2) + (float) (cc * Math.cos(Math.PI / 4)),
              (float) (py / 2 + dy / 2) - (float) (cc / cred * Math.sin(Math.PI / 4)));
    gp.lineTo( (float) (px / 2 + dx / 2) + (float) (cc * Math.cos(Math.PI / 4)),
              (float) (py / 2 + dy / 2) - (float) (cc / cred * Math.sin(Math.PI / 4)) + 5);
    gp.lineTo( (float) (px / 2 + dx / 2) - (float) (cc * Math.cos(Math.PI / 4)),
              (float) (py / 2 + dy / 2) - (float) (cc / cred * Math.sin(Math.PI / 4)) + 5);
    gp.closePath();
    sb[1] = new Area(gp);
    AffineTransform at = new AffineTransform();
    // Negative posneg labels get 2π added, which gives the same turn; a positive angle turns the
    // shape clockwise on screen.
    if (b_posneg) {
      double radians = getCompassCardRadians();
      if (radians < 0) {
        radians = radians + 2*Math.PI;
      }
      at.rotate(radians, px / 2 + dx / 2, py / 2 + dy / 2);
    }
    else {
      at.rotate(getCompassCardRadians(), px / 2 + dx / 2, py / 2 + dy / 2);
    }
    sb[0].transform(at);
    sb[1].transform(at);

  }

  /**
   * Builds a needle pointing at the top of the ring, split along its axis into a left half
   * (arrow[0], filled) and a right half (arrow[1], outlined), and turns both about the ring centre
   * by the current heading.
   */
  private void paintArrow() {
    GeneralPath gp = new GeneralPath();
    gp.moveTo(px / 2 + dx / 2, py / 2 + diff + 5);
    gp.lineTo(px / 2 + dx / 2, py / 2 + dy - diff - 12);
    gp.lineTo(px / 2 + dx / 2-6, py / 2 + dy - diff - 7);
    gp.closePath();
    arrow[0] = new Area(gp);
    gp = new GeneralPath();
    gp.moveTo(px / 2 + dx / 2, py / 2 + diff + 5);
    gp.lineTo(px / 2 + dx / 2, py / 2 + dy - diff - 12);
    gp.lineTo(px / 2 + dx / 2+6, py / 2 + dy - diff - 7);
    gp.closePath();
    arrow[1] = new Area(gp);
    AffineTransform at = new AffineTransform();
    if (b_posneg) {
      double radians = getCompassCardRadians();
      if (radians < 0) {
        radians = radians + 2*Math.PI;
      }
      at.rotate(radians, px / 2 + dx / 2, py / 2 + dy / 2);
    }
    else {
      at.rotate(getCompassCardRadians(), px / 2 + dx / 2, py / 2 + dy / 2);
    }
    arrow[0].transform(at);
    arrow[1].transform(at);
  }

  /**
   * Returns 16 tick points, one on each sector boundary at 11.25° + k·22.5° clockwise from the
   * top, on the inner ring for "int" or the outer ring for "ext". Cached arrays are returned until
   * their first entry is cleared. With dx = 200 and diff = 10 the inner radius is 90 and the first
   * point is (100 + 17, 100 - 88) = (117, 12). Any other key leaves the radius at 0, and every
   * point lands on the centre.
   */
  private Point[] getPoints(String intext) {
    double cc = 0.0;
    Point res[] = new Point[16];
    double degrad = Math.PI / 180.0;
    if (intext.equals("int")) {
      if (ptint[0] != null) {
        return ptint;
      }
      cc = (dx - 2 * diff) / 2;
    }
    else if (intext.equals("ext")) {
      if (ptext[0] != null) {
        return ptext;
      }
      cc = dx / 2;
    }
    for (int cter = 0; cter < 16; cter++) {
      res[cter] = new Point(dx / 2 + (int) (cc * Math.sin(parc * degrad)), dx / 2 - (int) (cc * Math.cos(parc * degrad)));
      // This advances the parc field itself, so after the first call parc no longer holds 11.25;
      // points stay correct because each call moves it by a whole turn of 360°.
      parc += 22.5;
    }
    return res;
  }
  /**
   * Draws the tick lines between sectors, each with a light line one pixel to the right or below
   * depending on its index, then the ring outlines; the dark outer oval is drawn over the light
   * one at the same place.
   */
  protected void paintBorder(Graphics g) {
    Graphics2D g2 = (Graphics2D) g.create();
    ptint = getPoints("int");
    ptext = getPoints("ext");
    for (int cter = 0; cter < 16; cter++) {
      g2.setColor(clrDark);
      g2.draw(new Line2D.Double(px / 2 + ptint[cter].x, py / 2 + ptint[cter].y, px / 2 + ptext[cter].x, py / 2 + ptext[cter].y));
      g2.setColor(clrLight);
      if (cter < 1) {
        g2.draw(new Line2D.Double(px / 2 + ptint[cter].x + 1, py / 2 + ptint[cter].y, px / 2 + ptext[cter].x + 1, py / 2 + ptext[cter].y));
      }
      else if (cter < 3) {
        g2.draw(new Line2D.Double(px / 2 + ptint[cter].x, py / 2 + ptint[cter].y + 1, px / 2 + ptext[cter].x, py / 2 + ptext[cter].y + 1));
      }
      else if (cter < 5) {
        g2.draw(new Line2D.Double(px / 2 + ptint[cter].x + 1, py / 2 + ptint[cter].y, px / 2 + ptext[cter].x + 1, py / 2 + ptext[cter].y));
      }
      else if (cter < 7) {
        g2.draw(new Line2D.Double(px / 2 + ptint[cter].x, py / 2 + ptint[cter].y + 1, px / 2 + ptext[cter].x, py / 2 + ptext[cter].y + 1));
      }
      else {
        g2.draw(new Line2D.Double(px / 2 + ptint[cter].x + 1, py / 2 + ptint[cter].y, px / 2 + ptext[cter].x + 1, py / 2 + ptext[cter].y));
      }
    }
    g2.setColor(clrLight);
    g2.drawOval(px / 2, py / 2, dx - 1, dy - 1);
    g2.setColor(clrDark);
    g2.drawOval(px / 2, py / 2, dx - 1, dy - 1);
    g2.setColor(clrLight);
    g2.drawOval(px / 2 + diff + 1, py / 2 + diff + 1, dx - (2 * diff + 2), dy - (2 * diff + 1));
    g2.setColor(clrDark);
    g2.drawOval(px / 2 + diff, py / 2 + diff, dx - (2 * diff + 1), dy - (2 * diff + 1));


  }
  public void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);

    // Recomputes the tick points after setBounds or setDiff cleared the caches; otherwise the
    // cached arrays come back.
    ptint = getPoints("int");
    ptext = getPoints("ext");

    g2.setColor(clrEnabled);
    g2.fill(area);
    int cter = 0;
    // For types 0 to 2 the centre shape is rebuilt on every paint, so it always follows the
    // current heading.
    if (type == 0) {
      paintArrow();
      g2.setColor(Color.yellow);
      g2.fill(arrow[0]);
      g2.setColor(Color.black);
      g2.draw(arrow[0]);
      g2.draw(arrow[1]);
    }
    else if (type == 1) {
      paintBuilding();
      g2.setColor(new Color(255, 204, 204));
      g2.fill(sb[0]);
      g2.setColor(Color.black);
      g2.draw(sb[0]);
    }
    else if (type == 2) {
      paintBuilding();
      g2.setColor(new Color(255, 204, 204));
      g2.fill(sb[0]);
      g2.setColor(Color.black);
      g2.draw(sb[0]);
      g2.setColor(Color.yellow);
      g2.fill(sb[1]);
      g2.setColor(Color.black);
      g2.draw(sb[1]);
    }
    Rectangle rect = ar_label.getBounds();
    g2.setColor(getBackground());
    // The centre box is cleared to the background and drawn as a sunken 3D frame before the text.
    g2.fillRect(rect.x,rect.y,rect.width,rect.height);
     g2.setColor(clrEnabled);
    g2.setFont(FT_STAND);
    g2.draw3DRect(rect.x,rect.y,rect.width,rect.height,false);
    g2.setColor(Color.black);
    FontMetrics fm = g2.getFontMetrics();
    // or is the heading relative to startorientation: orientation 3 with startorientation 1 gives
    // 2 and the label 45°.
    int or = (16+orientation-startorientation)%16;
    g2.drawString(txt_angles[0][or],px/2+dx/2-fm.stringWidth(txt_angles[0][or])/2,ar_label.getBounds().y+6+fm.getHeight()/2);
    g2.setFont(FT_BOLD);
    for (cter = 0; cter < 16; cter++) {
      g2.setColor(ar_clrs[cter]);
      g2.fill(ar[cter]);

    }




    g2.setColor(clrSelArea);
    // In posneg mode headings 9..15 sweep counterclockwise from the reference: or = 15 draws arc
    // 14 alone, and or = 9 draws arcs 14 down to 8, seven steps for -157.5°.
    if (b_posneg){
        if (or < 9){
            for (int ii = 0;ii<or;ii++){
                g2.draw(arc[ii]);
              }
        }
        else{
            for (int ii = 0;ii<16-or;ii++){
                g2.draw(arc[14-ii]);
              }

        }

      }
    else{
        // Outside posneg mode the sweep length is or, the steps from startorientation.
        for (int ii = 0;ii<or;ii++){
            g2.draw(arc[ii]);
          }
    }


    if (b_enabled) {
      g2.setColor(Color.black);
    }
    else {
      g2.setColor(clrDark);
    }
    // Names go outside the ring: top and bottom centred on the vertical axis, sides beside the
    // ring, and diagonals offset by dx·π/8 from the centre.
    g2.drawString(compassCardText[0], px / 2 + dx / 2 - g2.getFontMetrics().stringWidth(compassCardText[0]) / 2, py / 2 - diff);
    g2.drawString(compassCardText[1], px / 2 + (int) (dx * Math.PI / 8) + dx / 2 + diff, py / 2 + dy / 4 - diff);
    g2.drawString(compassCardText[2], px / 2 + dx + diff, py / 2 + dy / 2 + FT_BOLD.getSize() / 2);
    g2.drawString(compassCardText[3], px / 2 + (int) (dx * Math.PI / 8) + dx / 2 + diff, py / 2 + dy - diff + FT_BOLD.getSize() / 2);
    g2.drawString(compassCardText[4], px / 2 + dx / 2 - g2.getFontMetrics().stringWidth(compassCardText[4]) / 2, py / 2 + dy + diff + FT_BOLD.getSize() / 2);
    g2.drawString(compassCardText[5], px / 2 + dx / 2 - (int) (dx * Math.PI / 8) - g2.getFontMetrics().stringWidth(compassCardText[5]) - diff / 2, py / 2 + dy - diff + FT_BOLD.getSize() / 2);
    g2.drawString(compassCardText[6], px / 2 - g2.getFontMetrics().stringWidth(compassCardText[6]) - diff, py / 2 + dy / 2 + FT_BOLD.getSize() / 2);
    g2.drawString(compassCardText[7], px / 2 + dx / 2 - (int) (dx * Math.PI / 8) - g2.getFontMetrics().stringWidth(compassCardText[7]) - diff / 2, py / 2 + dy / 4 - diff);
  }

  /**
   * Moves the heading back onto the reference: sector (17 - startorientation) % 16 is selected and
   * orientation becomes startorientation; for example startorientation 4 selects sector 13, and
   * (17 - 13) % 16 = 4.
   */
  protected void resetOrientation() {
    orientation = 0;
    if (type == 0){
      paintArrow();
    }
    else{
      paintBuilding();
    }
      for (int cter = 0 ;cter < 16;cter++){
          if (cter == (16-startorientation+1)%16) {
            ar_clrs[cter] = clrSelArea;
            orientation = (16-cter+1)%16;
          }
          else{
              ar_clrs[cter] = clrArea;
            }
        }
        paintArcs();
  }

  /**
   * Makes the ring square with the larger spare side: a 320 by 250 rectangle gives dx = dy =
   * max(200, 200) = 200 and a size of 321 by 251. Both point caches are cleared and every shape is
   * rebuilt.
   */
  public void setBounds(Rectangle rect) {
    this.rect = rect;
    dx = rect.width - px;
    dy = rect.height - py;
    dx = Math.max(dx, dy);
    dy = dx;
    setSize(dx + px + 1, dy + py + 1);
    setLocation(rect.x, rect.y);
    ptint[0] = null;
    ptext[0] = null;
    paintAreas();
  }

  /**
   * b_enabled greys the direction names and stops mouseReleased from changing the heading.
   */
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    b_enabled = enabled;
    repaint();
  }

  /**
   * enabledColor becomes the selected-sector colour and disabledColor the colour of the other
   * sectors; sector (17 - orientation) % 16 is the one for the current heading.
   */
  public void setSelectedColors(Color enabledColor, Color disabledColor) {
    clrSelArea = enabledColor;
    clrArea = disabledColor;
    for (int cter = 0; cter < 16; cter++) {
      ar_clrs[cter] = (cter == (17 - orientation) % 16) ? clrSelArea : clrArea;
    }
    repaint();
  }

  /**
   * Takes entries 0, 2, ..., 14 of a 16-name list, so the array needs at least 15 entries or an
   * ArrayIndexOutOfBoundsException is thrown; no repaint is requested.
   */
  public void setCompassCardText(String[] compassCardText) {
    for (int cter = 0; cter < 8; cter++) {
      this.compassCardText[cter] = compassCardText[cter*2];
    }
  }
  /**
   * Only stores the value; the centre shape follows on the next paint.
   */
  public void setType(int type) {
    this.type = type;
  }

  public void setDiff(int diff) {
    // A new diff is accepted only if the inner ring would still have positive size; the ring
    // shapes are rebuilt for it.
    if (2 * diff + 1 < dx) {
      this.diff = diff;
      // Outer tick points do not depend on diff, so only the inner cache is cleared; with dx = 200
      // the largest accepted diff is 99.
      ptint[0] = null;
      paintAreas();
      repaint();
    }
  }

  // Builds a polyline path from the flattened outline of the given area.
  private GeneralPath getArc2DFromArea(Area area) {
    GeneralPath gp = new GeneralPath();
    float coord[] = null;
    float start[] = null;
    int seg_type = 0;
    int index = 0;
    Vector<float[]> vector = new Vector<float[]>(100);
    // Curves are flattened into lines at most 1 pixel off; each move-to point goes to the front
    // and each line-to point to the end, since index always equals the vector size, and close
    // segments are skipped.
    PathIterator pi = area.getPathIterator(null, 1.0);
    Rectangle2D rectangle = area.getBounds2D();
    while (!pi.isDone()) {
      coord = new float[2];
      seg_type = pi.currentSegment(coord);
      switch (seg_type) {
        case PathIterator.SEG_MOVETO:
          vector.insertElementAt(coord, 0);
          index++;
          break;
        case PathIterator.SEG_LINETO:
          vector.insertElementAt(coord, index);
          index++;
          break;
        default:
          break;
      }
      pi.next();
    }
    // The front entry is kept as start, every copy of it including itself is removed, and it is
    // put back once at the front, so a closing point equal to the start drops out. An empty area
    // makes get(0) throw.
    start = new float[2];
    start = vector.get(0);
    int size = vector.size();
    for (int jj = size - 1; jj >= 0; jj--) {
      coord = vector.get(jj);
      if (start[0] == coord[0] && start[1] == coord[1]) {
        vector.remove(jj);
      }
    }
    coord = vector.get(0);
    vector.insertElementAt(start, 0);
    size = vector.size();
    // Prints each point with the ring centre and the bounds origin to standard output.
    for (int ii = 0; ii < vector.size(); ii++) {
      coord = vector.get(ii);
      System.out.print("start: " + start[0] + "," + start[1]);
      System.out.println(" px: " + (px / 2 + dx / 2) + " py: " + (py / 2 + dy / 2) + " rectangle: " + rectangle.getX() + ", " + rectangle.getY() +
                         ": " + coord[0] + ": " + coord[1]);
    }
    // The path is left open, because close segments were not collected.
    coord = vector.get(0);
    gp.moveTo(coord[0], coord[1]);
    for (int ii = 1; ii < size; ii++) {
      coord = vector.get(ii);
      gp.lineTo(coord[0], coord[1]);
    }
    return gp;
  }

  /**
   * Returns the reference heading set by setDefaultOrientation.
   */
  public int getDefaultOrientation(){
      return startorientation;
    }

  /**
   * Half-degree labels such as "22.5°" are truncated to whole degrees.
   */
  public int getDegrees(){
      // Reads the label of the absolute heading, so posneg mode gives negatives: orientation 9
      // reads -157.5° and returns -157.
      String orient = txt_angles[0][orientation];
      orient = orient.substring(0,orient.indexOf("°"));
      return (int) Double.parseDouble(orient);
  }
  /**
   * The posneg argument is used in place of the b_posneg field: orientation 12 gives 270 without
   * it or -90 with it.
   */
  public double getDegrees(boolean posneg) {
    double res = 0.0;
    if (posneg){
        // In posneg mode orientations 9..15 give negative values; 0..8 count up from 0.
        res = orientation*22.5;
        if (orientation > 8){
            res = orientation*22.5 - 360.0;
          }
      }
    else{
        res = orientation*22.5;
      }
   return res;
  }
  /**
   * The value comes from the two-decimal label, so orientation 2 gives 0.79 rather than 0.785;
   * this drives the centre shape's rotation.
   */
  public double getCompassCardRadians(){
      String orient = txt_angles[1][orientation];
      orient = orient.substring(0,orient.indexOf(" rad"));
      return Double.parseDouble(orient);
  }
  /**
   * The index is taken modulo 16 and scaled by the 16-sector step of π/8.
   */
  public double getRadians(int orientation){
      // A negative index keeps its sign under %, so -1 gives -π/8.
      int orientId = orientation%16;
      System.out.println("orientId: "+orientId);
      return (orientId*Math.PI)/8.0;
    }
  /**
   * Uses the argument in place of b_posneg; orientation 8 stays π, and only 9..15 drop by 2π.
   */
  public double getRadians(boolean posneg) {
    double res = 0.0;
    if (posneg){
        res = orientation*Math.PI/8.0;
        if (orientation > 8){
            res = orientation*Math.PI/8.0 - 2.0*Math.PI;
          }
      }
    else{
        res = orientation*Math.PI/8.0;
      }
   return res;
  }
  /**
   * Applies the same rule to a given index instead of the field and prints the result to standard
   * output.
   */
  public double getRadians(boolean posneg,int orientation) {
    double res = 0.0;
    if (posneg){
        res = orientation*Math.PI/8.0;
        if (orientation > 8){
            res = orientation*Math.PI/8.0 - 2.0*Math.PI;
          }
      }
    else{
        res = orientation*Math.PI/8.0;
      }
    System.out.println("getRadians() orientation: "+orientation+" res: "+res);
   return res;
  }


  /**
   * Logs through Globals before returning the absolute heading.
   */
  public int getOrientation() {
        Globals.println("CompassCard2016.getOrientation: "+orientation);
    return orientation;
  }
  /**
   * Heading relative to the reference: orientation 2 with startorientation 5 gives (16 + 2 - 5) %
   * 16 = 13.
   */
  public int getOrientationRef() {
      return (16+orientation-startorientation)%16;
    }

  /**
   * Values of 16 or more are ignored; the loop leaves isInArea true only at the index equal to the
   * given value.
   */
  private void setOrientation(int orientation){
      Globals.println("CompassCard2016.setOrientation: "+orientation);
      if (orientation < 16){
      this.orientation = orientation;
        for (int cter = 0;cter < 16;cter++){
            if (cter ==orientation ){
                isInArea[cter] = true;
            }
            else{
                isInArea[cter] = false;
              }
          }
      }
    }
/**
 * Sets the reference heading and moves orientation onto it, so the relative heading, label and
 * sweep all start at 0; values of 16 or more are ignored. For example 4 selects sector 13 and sets
 * orientation to 4.
 */
public void setDefaultOrientation(int orientation) {
    if (orientation < 16){
      this.orientation = 0;
      startorientation = orientation;
        if (type == 0){
            paintArrow();
          }
        else{
            paintBuilding();
        }
        for (int cter = 0 ;cter < 16;cter++){ 
            if (cter == (16-orientation+1)%16) {
                ar_clrs[cter] = clrSelArea;
                this.orientation = (16-cter+1)%16;
              }
            else{
                ar_clrs[cter] = clrArea;
              }
          }
        paintArcs();
      }
  } 

  /**
   * Listeners live in JComponent's listenerList under the CompassCardListener class key.
   */
  public void addCompassCardListener(CompassCardListener ccl) {
    listenerList.add(CompassCardListener.class, ccl);
  }

  public void removeCompassCardListener(CompassCardListener ccl) {
    listenerList.remove(CompassCardListener.class, ccl);
  }

  /**
   * Runs when the button fires its action and passes the event's source, id, command, time and
   * modifiers on as an OrientationEvent.
   */
  protected void fireActionPerformed(ActionEvent ae) {
    Object source = ae.getSource();
    int id = ae.getID();
    String command = ae.getActionCommand();
    long when = ae.getWhen();
    int modifiers = ae.getModifiers();
    OrientationEvent oe = new OrientationEvent(source, id, command, when,
                                               modifiers);
    fireOrientationChanged(oe);
  }

  /**
   * The orientation sent to listeners comes from the sector under the last press or drag point,
   * which is where the button was released. Listeners are called only when that point fell inside
   * a sector, or before any press, last added first.
   */
  protected void fireOrientationChanged(OrientationEvent oe) {
    boolean b_ar = pointer == null;
    int orientation = this.orientation;
    for (int cter = 0; cter < 16; cter++) {

      // pointer is null until the first mousePressed; a click before any press sends the current orientation.
      if (pointer != null && ar[cter].contains(pointer)) {
        b_ar = true;
        // Same sector-to-heading mapping as mouseReleased, so sector 0 gives 1; only this local
        // copy changes, never the field.
        orientation = (16 - cter + 1) % 16;
        break;
      }
    }
    Object[] listeners = listenerList.getListenerList();
    oe.setSource(this);
    oe.setOrientation(orientation);
    oe.setOrientationRef((16+orientation-startorientation)%16);
    // The array holds class and listener pairs, and ii points at the class entry of each pair.
    for (int ii = listeners.length - 2; ii >= 0; ii -= 2) {
      if (listeners[ii] == CompassCardListener.class && b_ar) {
        ( (CompassCardListener) listeners[ii + 1]).orientationChanged(oe);
      }
    }
  }

  /**
   * Forwards press, click and release to the dial's private handlers.
   */
  class MouseHandler extends MouseAdapter {
    CompassCard2016 adaptee;

    MouseHandler(CompassCard2016 adaptee) {
      this.adaptee = adaptee;
    }

    public void mousePressed(MouseEvent me) {
      adaptee.mousePressed(me);
    }

    public void mouseClicked(MouseEvent me) {
      adaptee.mouseClicked(me);
    }

    public void mouseReleased(MouseEvent me) {
      adaptee.mouseReleased(me);
    }
  }
  class MouseMotionHandler extends MouseMotionAdapter {
    CompassCard2016 adaptee;

    MouseMotionHandler(CompassCard2016 adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseMoved(MouseEvent me) {
      adaptee.mouseMoved(me);
    }

    /**
     * A drag is handled as a press, so pointer follows the mouse until release.
     */
    public void mouseDragged(MouseEvent me) {
      adaptee.mousePressed(me);
    }
  }
  private void mousePressed(MouseEvent me) {
    pointer = me.getPoint();
  }

  private void mouseClicked(MouseEvent me) {

  }

  /**
   * The release point must lie in a sector and the dial must be enabled; the sector then comes
   * from isInArea, which holds the last point contains tested. The heading is (17 - cter) % 16, so
   * the top sector 1 gives 0 and sector 2 gives 15.
   */
  private void mouseReleased(MouseEvent me) {
    boolean b_ar = false;
    for (int cter = 0; cter < 16; cter++) {
      if (ar[cter].contains(me.getPoint())) {
        b_ar = true;
        break;
      }
    }
    if (b_ar && b_enabled) {
      for (int cter = 0; cter < 16; cter++) {
        if (isInArea[cter]) {
          ar_clrs[cter] = clrSelArea;
          orientation = (16 - cter + 1) % 16;
        }
        else {
          ar_clrs[cter] = clrArea;
        }
      }
    }
  }

  /**
   * Over the centre box the tooltip shows the radian label of the relative heading, so relative
   * heading 4 shows 1.57 rad; elsewhere the tooltip is cleared.
   */
  private void mouseMoved(MouseEvent me) {
    if (ar_label.contains(me.getPoint())) {
      int orientation = getOrientation();
      int or = (16+orientation-startorientation)%16;
      setToolTipText(txt_angles[1][or]);
    }
    else {
      setToolTipText(null);
    }
  }

}
