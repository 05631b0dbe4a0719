/*
 * A Swing button drawn as a compass: a ring split into eight clickable sectors, a small angle
 * label in the centre, and an arrow or square building shape rotated to the chosen direction. The
 * orientation is a step from 0 to 7, counted clockwise from north in 45° units, and sector c
 * stands for step (9 - c) % 8. setBounds sets the ring size and rebuilds all shapes through
 * paintAreas, which must run before painting or hit testing. A press or drag records a point and a
 * release on a sector selects it. When the button fires its action, the event is turned into an
 * OrientationEvent for the registered CompassCardListeners.
 */
package eltador;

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

public class CompassCard extends JButton {
	// size
	int dx = 0;
	/**
	 * dx and dy are the ring's diameter; they stay 0, so every shape is empty, until setBounds
	 * makes them equal.
	 */
	int dy = 0;
	/**
	 * Total margins around the ring, left for the direction names; the ring's bounding square
	 * starts at (px / 2, py / 2).
	 */
	int px = 120;
	int py = 50;
	Rectangle rect;

	/**
	 * Also the ring thickness: the inner circle is inset by this on every side, and setDiff only
	 * accepts values with 2 * diff + 1 < dx.
	 */
	int diff = 10; // border width
	Ellipse2D ellipse1;

	Ellipse2D ellipse2;
 	Area circle1;
	Area circle2;
	
	Area area;
	/**
	 * Sector c covers 22.5 + 45c to 67.5 + 45c degrees, counterclockwise from 3 o'clock, so sector
	 * 1 is the top (north) and sector 0 the upper right.
	 */
	Area[] ar = new Area[8];
	/**
	 * A 40 by 16 box centred in the ring that holds the angle text and the radian tooltip.
	 */
	Area ar_label;
	/**
	 * The inner disc without the label box; contains counts it as part of the button.
	 */
	Area ar_diff;
	/**
	 * Eight 45° arcs inside the inner circle; paintComponent draws the first few to trace the path
	 * from the default orientation.
	 */
	Arc2D[] arc = new Arc2D[8];
	Area[] arrow = new Area[2];
	Area[] sb = new Area[2];
	/**
	 * Fill colour per sector; the selected sector holds clrSelArea and the rest clrArea.
	 */
	Color[] ar_clrs = new Color[8];
	/**
	 * Set by contains for the sector under the last tested point; mouseReleased selects the sector
	 * flagged here.
	 */
	boolean[] isInArea = new boolean[8];
	/**
	 * Cached sector boundary points on the inner (ptint) and outer (ptext) circle; a null first
	 * entry means they must be recomputed.
	 */
	Point[] ptint = new Point[8];
	Point[] ptext = new Point[8];
	/**
	 * Direction names, index 0 north and then clockwise, drawn around the ring.
	 */
	String[] compassCardText = new String[8];
	/**
	 * Row 0 holds degrees and row 1 radians, indexed by orientation step; jbInit fills the radian
	 * row and, in signed mode, the negative entries.
	 */
	final String[][] txt_angles = {{"0 °", "45 °", "90 °", "135 °",
									"180 °", "225 °", "270 °", "315 °"},
									{"", "", "", "", "", "", "", ""}};

	Color clrDark = new Color(100, 100, 100);
	Color clrLight = java.awt.Color.white;
	Color clrSelArea = java.awt.Color.red;
	Color clrArea = new Color(150, 150, 150);
	Color clrEnabled = new Color(225, 225, 225);
	Color foreground = getForeground();
	Font FT_BOLD = new Font("Dialog", Font.BOLD, 11);
	Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);

	boolean b_enabled = true;
	/**
	 * When set, steps 5 to 7 read as negative angles and their arcs are drawn counterclockwise
	 * from north.
	 */
	boolean b_posneg = false;
	int type = 0; // 0: arrow, 1: building, 2: building with top bar
	/**
	 * Current direction, 0 to 7, clockwise from north.
	 */
	int orientation = 0;
	/**
	 * Reference step; the label, arcs and getOrientationRef count from it.
	 */
	int startorientation = 0;
	/**
	 * Last press or drag point; null until the first press.
	 */
	Point pointer;

 	/**
 	 * Defaults give the arrow shape and unsigned angles; setup exceptions are printed, not
 	 * rethrown.
 	 */
 	public CompassCard() {
 		try {
 			jbInit();
	    }
	    catch(Exception ex) {
		      ex.printStackTrace();
		}
	}

	public CompassCard(boolean posneg) {
		b_posneg = posneg;
 		try {
 			jbInit();
	    }
	    catch(Exception ex) {
		      ex.printStackTrace();
		}
	}

 	public CompassCard(int type, boolean posneg) {
 		this.type = type;
 		b_posneg = posneg;
 		try {
 			jbInit();
		}
 		catch(Exception ex) {
 		      ex.printStackTrace();
 		}
	}

	/**
	 * Fills the angle tables and colours, attaches the mouse adapters and builds the initial
	 * shapes.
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

		// Steps 0 to 4 have the same radian text in both modes; for example step 1 gives π/4 =
		// 0.785, times 100 is 78.54, rounded to 79, so "0.79 rad".
		for (int ii = 0; ii < 5; ii++) {
			ar_clrs[ii] = clrArea;
			double rad = (ii * Math.PI / 4.0); // 360° = 2PI radians
			rad *= 100.0; rad = Math.round(rad);
			txt_angles[1][ii] = String.valueOf(rad / 100.0) + " rad";
		}
		// Signed mode maps steps 5 to 7 to angle minus 360°: step 5 becomes "-135 °" and -3π/4 =
		// -2.356, which rounds to "-2.36 rad".
		if (b_posneg) {
			for (int ii = 5; ii < 8; ii++) {
				ar_clrs[ii] = clrArea;
				double rad = (ii * Math.PI / 4.0) - (2.0 * Math.PI); // 360° = 2PI radians
				rad *= 100.0; rad = Math.round(rad);
				txt_angles[0][ii] = (String.valueOf(ii * 45 - 360) + " °");
				txt_angles[1][ii] = (String.valueOf(rad / 100.0) + " rad");
			}
		}
		else {
			for (int ii = 4; ii < 8; ii++) {
				ar_clrs[ii] = clrArea;
				double rad = (ii * Math.PI / 4.0); // 360° = 2PI radians
				rad *= 100.0; rad = Math.round(rad);
				txt_angles[1][ii] = (String.valueOf(rad / 100.0) + " rad");
			}
		}
		// Sector 1 is north, matching the initial orientation 0.
		ar_clrs[1] = clrSelArea;

 		addMouseListener(new CompassCard_MouseAdapter(this));
 		addMouseMotionListener(new CompassCard_MouseMotionAdapter(this));

 		paintAreas();
	}

	/**
	 * Defines the clickable shape: a point counts only inside a sector, the label box or the inner
	 * disc, so the margins and direction names don't react. The null checks let it answer false
	 * before paintAreas has built the shapes.
	 */
	public boolean contains(int x, int y) {
    	boolean res = false;
    	if (ar[0] != null) {
   			for (int cter = 0; cter < 8; cter++) {
	    		if (ar[cter].contains(x,y)) {
   	    			isInArea[cter] = true;
    	    		res = true;
	    		} else {
    	    		isInArea[cter] = false;
   	    		}
	    	}
   		}
    	if (ar_label != null && ar_label.contains(x,y)) {
   			res = true;
   		}
    	if (ar_diff != null && ar_diff.contains(x,y)) {
   			res = true;
   		}
  		return res;
	}

	/**
	 * Rebuilds every shape from the current dx, dy, px, py and diff; it has to run again whenever
	 * one of them changes.
	 */
	private void paintAreas() {
 		// The outer circle starts at (px / 2, py / 2); the inner one is inset by diff, and their
 		// difference is the ring.
 		ellipse1 = new Ellipse2D.Double((px / 2), (py / 2), dx, dy);
 		circle1 = new Area(ellipse1);

 		ellipse2 = new Ellipse2D.Double((px / 2) + diff, (py / 2) + diff, dx - (2 * diff), dy - (2 * diff));
 		circle2 = new Area(ellipse2);

 		area = new Area(circle1);
 		area.subtract(circle2);

 		// Centred on the ring centre: for px = 120, py = 50, dx = dy = 100 the box spans x 90 to
 		// 130 and y 67 to 83.
 		ar_label = new Area(new Rectangle(px / 2 + dx / 2 - 20, py / 2 + dy / 2 - 8, 40, 16));

 		ar_diff = new Area(ellipse2);
 		ar_diff.subtract(ar_label);

		for (int cter = 0; cter < 8; cter++) {
			GeneralPath gp = new GeneralPath();
		 	// Each sector goes 45° counterclockwise along the outer arc, then back along the inner
		 	// arc; joining them and closing the path gives one wedge of the ring.
		 	gp.append(new Arc2D.Double(px / 2, py / 2, dx, dy, 22.5 + (cter * 45), 45.0, Arc2D.OPEN), false);
			gp.append(new Arc2D.Double((px / 2) + diff, (py / 2) + diff, dx - (2 * diff), dy - (2 * diff), 22.5 + ((cter + 1) * 45), -45.0, Arc2D.OPEN), true);
	 		gp.closePath();
 			ar[cter] = new Area(gp);
		}
 		paintArcs();

 		// paintComponent rebuilds the shape for the current type on every paint anyway.
 		if (type < 2)
 			paintBuilding();
 		else
 			paintArrow();
 	}

	/**
	 * Arcs just inside the ring mark the path from the reference direction to the current
	 * orientation; paintComponent draws as many of them as the orientation is steps from the default.
	 */
	private void paintArcs() {
		for (int ii = 0; ii < 8; ii++) {
			// fc moves the arcs' starting point to the default direction; with startorientation 0
			// and fc 1, arc 0 spans 45° to 90° and arc 1 spans 0° to 45°, so arcs run clockwise
			// from north.
			int fc = 9 - startorientation;
			if (startorientation == 0)
				fc = 1;
			// Arcs 4 to 6 sweep backwards and serve signed steps 5 to 7, which are drawn
			// counterclockwise from north; for example arc 6 covers 135° down to 90°, north-west
			// to north.
			if (b_posneg) {
				if (ii < 4) {
					arc[ii] = new Arc2D.Double((px / 2) + diff + 3, (py / 2) + diff + 3, dx - (2 * (diff + 3)), dy - (2 * (diff + 3)), (-ii + fc) * 45, 45.0, Arc2D.OPEN);
				} else {
					arc[ii] = new Arc2D.Double((px / 2) + diff + 3, (py / 2) + diff + 3, dx - (2 * (diff + 3)), dy - (2 * (diff + 3)), (-ii + fc) * 45, -45.0, Arc2D.OPEN);
				}
			} else {
					arc[ii] = new Arc2D.Double((px / 2) + diff + 3, (py / 2) + diff + 3, dx - (2 * (diff + 3)), dy - (2 * (diff + 3)), (-ii + fc) * 45, 45.0, Arc2D.OPEN);
			}
		}
 	}

	/**
	 * Builds a square inscribed in a circle of radius cc, plus a 5 px strip along its top edge,
	 * then rotates both by the orientation angle around the ring centre.
	 */
	private void paintBuilding() {
   		GeneralPath gp = new GeneralPath();
   		float delta = 5.0F; // between compasscard and building
   		// With dx 100 and diff 10, cc = 50 - 10 - 5 = 35, so the square's half side is 35 * cos
   		// 45° ≈ 24.7.
   		float cc = dx / 2 - diff - delta;
   		float cred = 1;
		gp.moveTo((float)((px / 2) + dx / 2) - (float)(cc * Math.cos(Math.PI / 4)), (float)((py / 2) + dy / 2) - (float)((cc / cred) * Math.sin(Math.PI / 4)));
		gp.lineTo((float)((px / 2) + dx / 2) + (float)(cc * Math.cos(Math.PI / 4)), (float)((py / 2) + dy / 2) - (float)((cc / cred) * Math.sin(Math.PI / 4)));
		gp.lineTo((float)((px / 2) + dx / 2) + (float)(cc * Math.cos(Math.PI / 4)), (float)((py / 2) + dy / 2) + (float)((cc / cred) * Math.sin(Math.PI / 4)));
		gp.lineTo((float)((px / 2) + dx / 2) - (float)(cc * Math.cos(Math.PI / 4)), (float)((py / 2) + dy / 2) + (float)((cc / cred) * Math.sin(Math.PI / 4)));
		gp.closePath();
 		sb[0] = new Area(gp);

   		// The top bar shares the square's top corners and is 5 px tall.
   		gp = new GeneralPath();
		gp.moveTo((float)((px / 2) + dx / 2) - (float)(cc * Math.cos(Math.PI / 4)), (float)((py / 2) + dy / 2) - (float)((cc / cred) * Math.sin(Math.PI / 4)));
		gp.lineTo((float)((px / 2) + dx / 2) + (float)(cc * Math.cos(Math.PI / 4)), (float)((py / 2) + dy / 2) - (float)((cc / cred) * Math.sin(Math.PI / 4)));
		gp.lineTo((float)((px / 2) + dx / 2) + (float)(cc * Math.cos(Math.PI / 4)), (float)((py / 2) + dy / 2) - (float)((cc / cred) * Math.sin(Math.PI / 4)) + 5);
		gp.lineTo((float)((px / 2) + dx / 2) - (float)(cc * Math.cos(Math.PI / 4)), (float)((py / 2) + dy / 2) - (float)((cc / cred) * Math.sin(Math.PI / 4)) + 5);
		gp.closePath();
 		sb[1] = new Area(gp);

 		AffineTransform at = new AffineTransform();
 		// Negative signed angles are shifted by 2π; the rotation is the same either way.
 		if (b_posneg) {
	 		double radians = getCompassCardRadians();
	 		if (radians < 0)
	 			radians = radians + (2 * Math.PI);
 			at.rotate(radians, (px / 2) + dx / 2, (py / 2) + dy / 2);
 		} else {
 			at.rotate(getCompassCardRadians(), (px / 2) + dx / 2, (py / 2) + dy / 2);
 		}
 		sb[0].transform(at);
 		sb[1].transform(at);
 	}

	/**
	 * Builds the two halves of a north-pointing arrow along the vertical centre line, with barbs 6
	 * px to each side near the bottom, then rotates them like the building.
	 */
	private void paintArrow() {
   		GeneralPath gp = new GeneralPath();

		// The tip sits 5 px inside the inner circle and the shaft ends 12 px above its bottom.
		gp.moveTo((px / 2) + dx / 2, (py / 2) + diff + 5);
		gp.lineTo((px / 2) + dx / 2, (py / 2) + dy - diff - 12);
		gp.lineTo((px / 2) + dx / 2 - 6, (py / 2) + dy - diff - 7);
		gp.closePath();
 		arrow[0] = new Area(gp);

   		gp = new GeneralPath();
		gp.moveTo((px / 2) + dx / 2, (py / 2) + diff + 5);
		gp.lineTo((px / 2) + dx / 2, (py / 2) + dy - diff - 12);
		gp.lineTo((px / 2) + dx / 2 + 6, (py / 2) + dy - diff - 7);
		gp.closePath();
 		arrow[1] = new Area(gp);

 		// A positive Java2D rotation turns clockwise on screen, so step 2 (1.57 rad) points the
 		// tip east.
 		AffineTransform at = new AffineTransform();
 		if (b_posneg) {
 			double radians = getCompassCardRadians();
 			if (radians < 0)
 				radians = radians + (2 * Math.PI);
			at.rotate(radians, (px / 2) + dx / 2, (py / 2) + dy / 2);
		} else {
 			at.rotate(getCompassCardRadians(), (px / 2) + dx / 2, (py / 2) + dy / 2);
 		}
		arrow[0].transform(at);
		arrow[1].transform(at);
 	}

 	/**
 	 * Returns eight points at 22.5 + 45k degrees, clockwise from the top, on the inner ("int") or
 	 * outer ("ext") circle, relative to the ring's top-left corner. The cached array is returned
 	 * only when its first entry is set, and callers store the result back to fill the cache.
 	 */
 	private Point[] getPoints(String intext) {
 		double cc = 0;
 		Point[] res = new Point[8];
   		double arc = 22.5;
   		double degrad = Math.PI / 180;

   		if (intext.equals("int")) {
   			// Points are computed once and reused until the cache is cleared.
   			if (ptint[0] != null)
   				return(ptint);
   			// Integer radius; for dx 100 and diff 10 it is 40.
   			cc = (dx - (2 * diff)) / 2;
   		} else if (intext.equals("ext")) {
   			if (ptext[0] != null)
   				return(ptext);
			// With dx 100 and k = 0 the outer point is (50 + 19, 50 - 46) = (69, 4).
			cc = dx / 2;
		}
		for (int cter = 0; cter < 8; cter++) {
			// dx / 2 is used for both coordinates because the ring is kept square.
			res[cter] = new Point((dx / 2 + (int)(cc * Math.sin(arc * degrad))), (dx / 2 - (int)(cc * Math.cos(arc * degrad))));
			arc = arc + 45.0;
		}
 		return(res);
 	}


 	/**
 	 * Draws the radial sector dividers and the circle outlines over the filled ring.
 	 */
 	protected void paintBorder(Graphics g) {
 		Graphics2D g2 = (Graphics2D) g.create();
 		ptint = getPoints("int");
 		ptext = getPoints("ext");
  		for (int cter = 0; cter < 8; cter++) {
    		g2.setColor(clrDark);
    		g2.draw(new Line2D.Double((px / 2) + ptint[cter].x, (py / 2) + ptint[cter].y, (px / 2) + ptext[cter].x, (py / 2) + ptext[cter].y));
    		g2.setColor(clrLight);
    		if (cter < 1) {
    			g2.draw(new Line2D.Double((px / 2) + ptint[cter].x + 1, (py / 2) + ptint[cter].y, (px / 2) + ptext[cter].x + 1, (py / 2) + ptext[cter].y));
    		} else if (cter < 3) {
	    		g2.draw(new Line2D.Double((px / 2) + ptint[cter].x, (py / 2) + ptint[cter].y + 1, (px / 2) + ptext[cter].x, (py / 2) + ptext[cter].y + 1));
    		} else if (cter < 5) {
	    		g2.draw(new Line2D.Double((px / 2) + ptint[cter].x + 1, (py / 2) + ptint[cter].y, (px / 2) + ptext[cter].x + 1, (py / 2) + ptext[cter].y));
    		} else if (cter < 7) {
	    		g2.draw(new Line2D.Double((px / 2) + ptint[cter].x, (py / 2) + ptint[cter].y + 1, (px / 2) + ptext[cter].x, (py / 2) + ptext[cter].y + 1));
	    	} else {
	    		g2.draw(new Line2D.Double((px / 2) + ptint[cter].x + 1, (py / 2) + ptint[cter].y, (px / 2) + ptext[cter].x + 1, (py / 2) + ptext[cter].y));
	       	}
   		}   		
    	g2.setColor(clrLight);
   		g2.drawOval(px / 2, py / 2, dx - 1, dy - 1);
    	g2.setColor(clrDark);
   		g2.drawOval(px / 2, py / 2, dx - 1, dy - 1);
    	g2.setColor(clrLight);
   		// The light inner outline is offset 1 px from the dark one to give a sunken edge.
   		g2.drawOval((px / 2) + diff + 1, (py / 2) + diff + 1, dx - (2 * diff + 2), dy - (2 * diff + 1));
    	g2.setColor(clrDark);
   		g2.drawOval((px / 2) + diff, (py / 2) + diff, dx - (2 * diff + 1), dy - (2 * diff + 1));
   	}

    /**
     * Paints in layers: ring background, direction shape, label box and angle, sector fills, trace
     * arcs, then the direction names.
     */
    public void paintComponent(Graphics g) {
 		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);
 		// Also fills the point caches on first paint after a resize.
 		ptint = getPoints("int");
 		ptext = getPoints("ext");

   		// Drawn over later by the sector fills; it stays visible only where shapes leave gaps.
   		g2.setColor(clrEnabled);
   		g2.fill(area);

   		if (type == 0) {
   			paintArrow();
   			g2.setColor(java.awt.Color.yellow);
   			g2.fill(arrow[0]);
   			g2.setColor(java.awt.Color.black);
   			g2.draw(arrow[0]);
   			g2.draw(arrow[1]);
   		} else if (type == 1) {
   			paintBuilding();
   			g2.setColor(new Color(255, 204, 204));
   			g2.fill(sb[0]);
   			g2.setColor(java.awt.Color.black);
   			g2.draw(sb[0]);
   		} else if (type == 2) {
   			paintBuilding();
   			g2.setColor(new Color(255, 204, 204));
   			g2.fill(sb[0]);
   			g2.setColor(java.awt.Color.black);
   			g2.draw(sb[0]);
   			g2.setColor(java.awt.Color.yellow);
   			g2.fill(sb[1]);
   			g2.setColor(java.awt.Color.black);
   			g2.draw(sb[1]);
   		}
   		// Filled with the component background and given a sunken 3D border.
   		Rectangle rect = ar_label.getBounds();
   		g2.setColor(getBackground());
		g2.fillRect(rect.x, rect.y, rect.width, rect.height);
   		g2.setColor(clrEnabled);
   		g2.setFont(this.FT_STAND);
		g2.draw3DRect(rect.x, rect.y, rect.width, rect.height, false);
		g2.setColor(java.awt.Color.black);

  		FontMetrics fm = g2.getFontMetrics();
  		// Steps from the default orientation; with orientation 1 and default 2 it is (8 + 1 - 2) %
  		// 8 = 7, so the label reads 315° (unsigned) or -45° (signed).
  		int or = (8 + orientation - startorientation) % 8;
   		g2.drawString(txt_angles[0][or], (px / 2) + dx / 2 - (fm.stringWidth(txt_angles[0][or]) / 2), ar_label.getBounds().y + 6 + fm.getHeight() / 2);

  		g2.setFont(this.FT_BOLD);

   		// The fills cover the ring, so the selected sector's colour shows which way is chosen.
   		for (int cter = 0; cter < 8; cter++) {
   			g2.setColor(ar_clrs[cter]);
   			g2.fill(ar[cter]);
		}

   		g2.setColor(clrSelArea);
 		// In signed mode, steps above 4 draw 8 - or arcs from arc 6 backwards; step 7 draws only
 		// arc 6.
 		if (b_posneg) {
	   		if (or < 5) {
		   		for (int ii = 0; ii < or; ii++) {
			 		g2.draw(arc[ii]);
				}
			} else {
	    		for (int ii = 0; ii < 8 - or; ii++) {
					g2.draw(arc[6 - ii]);
				}

			}
		} else {
			for (int ii = 0; ii < or; ii++) {
			 	g2.draw(arc[ii]);
			}
		}

		if (b_enabled) {
 			g2.setColor(java.awt.Color.black);
		} else {
 			g2.setColor(clrDark);
		}
   		// Names are placed around the ring at roughly dx·π/8 from the centre line, and the font
   		// size is halved for vertical centring.
   		g2.drawString(compassCardText[0], (px / 2) + dx / 2 - g2.getFontMetrics().stringWidth(compassCardText[0]) / 2, (py / 2) - diff);
   		g2.drawString(compassCardText[1], (px / 2) + (int)(dx * Math.PI / 8.0) + dx / 2 + diff, (py / 2) + dy / 4 - diff);
   		g2.drawString(compassCardText[2], (px / 2) + dx + diff, (py / 2) + dy / 2 + FT_BOLD.getSize() / 2);
   		g2.drawString(compassCardText[3], (px / 2) + (int)(dx * Math.PI / 8.0) + dx / 2 + diff, (py / 2) + dy - diff + FT_BOLD.getSize() / 2);
   		g2.drawString(compassCardText[4], (px / 2) + dx / 2 - g2.getFontMetrics().stringWidth(compassCardText[4]) / 2, (py / 2) + dy + diff + FT_BOLD.getSize() / 2);
   		g2.drawString(compassCardText[5], (px / 2) + dx / 2 - (int)(dx * Math.PI / 8.0) - g2.getFontMetrics().stringWidth(compassCardText[5]) - diff / 2, (py / 2) + dy - diff + FT_BOLD.getSize() / 2);
   		g2.drawString(compassCardText[6], (px / 2) - (g2.getFontMetrics().stringWidth(compassCardText[6])) - diff, (py / 2) + dy / 2 + FT_BOLD.getSize() / 2);
   		g2.drawString(compassCardText[7], (px / 2) + dx / 2 - (int)(dx * Math.PI / 8.0) - g2.getFontMetrics().stringWidth(compassCardText[7]) - diff / 2, (py / 2) + dy / 4 - diff);
   	}

 	/**
 	 * Returns the selection to the default direction: it picks the sector (9 - s) % 8 and maps it
 	 * back, so orientation ends equal to startorientation. It doesn't repaint.
 	 */
 	protected void resetOrientation() {
		orientation = 0;
    	if (type == 0)
    		paintArrow();
    	else
   			paintBuilding();
		// For s = 2, sector 7 (east) is highlighted and orientation becomes (9 - 7) % 8 = 2.
		for (int cter = 0; cter < 8; cter++)
			if (cter == (8 - startorientation + 1) % 8) {
   				ar_clrs[cter] = clrSelArea;
				orientation = (8 - cter + 1) % 8;
			} else {
				ar_clrs[cter] = clrArea;
			}
		paintArcs();
	}

	/**
	 * Keeps the ring square, using the larger of the width less px and the height less py, and
	 * sizes the component to fit. For example, 220 by 160 gives dx = dy = 110 and a size of 231 by
	 * 161. It clears both point caches and rebuilds the shapes.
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
	 * b_enabled also stops mouseReleased from changing the selection and greys the direction
	 * names.
	 */
	public void setEnabled(boolean enabled) {
		b_enabled = enabled;
		super.setEnabled(enabled);
   		repaint();
	}

	public void setSelectedColors(Color enabledColor, Color disabledColor) {
		clrSelArea = enabledColor;
  		clrArea = disabledColor;
		// (9 - orientation) % 8 is the sector that stands for the current step.
		for (int cter = 0; cter < 8; cter++)
			ar_clrs[cter] = (cter == (9 - orientation) % 8) ? clrSelArea : clrArea;
   		repaint();
	}
	
	/**
	 * Copies the first eight entries, so the array needs at least eight; it doesn't repaint.
	 */
	public void setCompassCardText(String[] compassCardText) {
		for (int cter = 0; cter < 8; cter++)
			this.compassCardText[cter] = compassCardText[cter];
   	}

	/**
	 * Takes effect at the next paint, since paintComponent rebuilds the shape for the type.
	 */
	public void setType(int type) {
 		this.type = type;
	}

	public void setDiff(int diff) {
   		// Before setBounds dx is 0, so any non-negative width is rejected. Only the inner cache is
   		// cleared, because the outer points don't depend on diff.
   		if (2 * diff + 1 < dx) {
  			this.diff = diff;
  			ptint[0] = null;
  			paintAreas();
   			repaint();
		}
   	}

   	private GeneralPath getArc2DFromArea(Area area) {
	    GeneralPath gp = new GeneralPath();
	    float[] coord = null;
	    float[] start = null;
	    int seg_type = 0;
	    int index = 0;

	    Vector<float[]> vector = new Vector<float[]>(100);
    	PathIterator pi = area.getPathIterator(null, 1.0);
    	Rectangle2D rectangle = area.getBounds2D();

    	while (!pi.isDone()) {
    		coord = new float[2];
    		seg_type = pi.currentSegment(coord);

			switch (seg_type) {
				case PathIterator.SEG_LINETO:
					vector.insertElementAt(coord, index);
					index++;
					break;
				case PathIterator.SEG_MOVETO:
					vector.insertElementAt(coord, 0);
					index++;
					break;
			}
			pi.next();
		}

		start = new float[2];
		start = vector.get(0);
		int size = vector.size();
		for (int jj = size - 1; jj >= 0; jj--) {
			coord = vector.get(jj);
			if ((start[0] == coord[0]) && (start[1] == coord[1])) {
				vector.remove(jj);
			}
		}
		coord = vector.get(0);
		vector.insertElementAt(start, 0);
		size = vector.size();

		for (int ii = 0; ii < vector.size(); ii++) {
			coord = vector.get(ii);

			System.out.print("start: " + start[0] + "," + start[1]);
			System.out.println(" px: " + ((px / 2) + dx / 2) + " py: " + ((py / 2) + dy / 2) + " rectangle: " + rectangle.getX() + ", " + rectangle.getY() + ": " + coord[0] + ": " + coord[1]);
		}

		coord = vector.get(0);
		gp.moveTo(coord[0], coord[1]);
		for (int ii = 1; ii < size; ii++) {
			coord = vector.get(ii);
			gp.lineTo(coord[0], coord[1]);
		}
		return(gp);
	}

   	public int getDefaultOrientation() {
   		return(startorientation);
   	}

  	/**
  	 * Parses the degree text of the absolute orientation, not the relative one shown in the label;
  	 * in signed mode steps 5 to 7 give -135, -90 and -45.
  	 */
  	public int getDegrees() {
   		String orient = txt_angles[0][orientation];
   		orient = orient.substring(0, orient.indexOf(" °"));
 		return(Integer.parseInt(orient));
 	}

  	/**
  	 * Computed directly: signed mode turns steps above 4 into negatives, so 6 gives -90 and 4
  	 * gives 180.
  	 */
  	public double getDegrees(boolean posneg) {
   		double res = 0.0;
 		if (posneg) {
 			if (orientation > 4)
 				res = (orientation - 8) * 45;
 			else
 				res = orientation * 45;
		} else {
			res = orientation * 45;
		}
  		return(res);
  	}

 	/**
 	 * Returns the two-decimal radian text, so step 1 yields 0.79 rather than π/4; paintArrow and
 	 * paintBuilding rotate by this value.
 	 */
 	public double getCompassCardRadians() {
		String orient = txt_angles[1][orientation];
   		orient = orient.substring(0, orient.indexOf(" rad"));
  		return(Double.parseDouble(orient));
	}

   	/**
   	 * Reduces the step with %, so 9 gives π/4; a negative input keeps its sign.
   	 */
   	public double getRadians(int orientation) {
   		int orientId = orientation % 8;
   		System.out.println("orientId: " + orientId);
   		return(orientId * Math.PI / 4);
   	}

 	/**
 	 * Exact value, unlike getCompassCardRadians; signed mode maps step 6 to -π/2.
 	 */
 	public double getRadians(boolean posneg) {
   		double res = 0.0;
 		if (posneg) {
 			if (orientation > 4)
 				res = (orientation - 8) * Math.PI / 4;
 			else
 				res = orientation * Math.PI / 4;
		} else {
			res = orientation * Math.PI / 4;
		}
  		return(res);
  	}

 	public double getRadians(boolean posneg, int orientation) {
   		double res = 0.0;
 		if (posneg) {
 			if (orientation > 4)
 				res = (orientation - 8) * Math.PI / 4;
 			else
 				res = orientation * Math.PI / 4;
		} else {
			res = orientation * Math.PI / 4;
		}
   		System.out.println("getRadians() orientation: " + orientation + " res: " + res);
  		return(res);
  	}

  	public int getOrientation() {
  		return(orientation);
  	}

  	/**
  	 * Steps clockwise from the default orientation, as shown in the label.
  	 */
  	public int getOrientationRef() {
   		return((8 + orientation - startorientation) % 8);
  	}

  	private void setOrientation(int orientation) {
		if (orientation < 8) {
			this.orientation = orientation;
   			for (int cter = 0; cter < 8; cter++) {
   				if (cter == orientation)
   					isInArea[cter] = true;
   				else
   					isInArea[cter] = false;
  			}
  		}
	}

	/**
	 * Values of 8 or more are ignored. The default step's sector is highlighted, orientation is
	 * set to it, and the arcs move to start there, so the label shows 0 until the user picks
	 * another sector.
	 */
	public void setDefaultOrientation(int orientation) {
		if (orientation < 8) {
			this.orientation = 0;
			startorientation = orientation;
			if (type == 0)
				paintArrow();
			else
				paintBuilding();
   			for (int cter = 0; cter < 8; cter++)
   				if (cter == (8 - orientation + 1) % 8) {
   					ar_clrs[cter] = clrSelArea;
 					this.orientation = (8 - cter + 1) % 8;
  				} else {
   					ar_clrs[cter] = clrArea;
  				}
   			paintArcs();
		}
	}

   	/**
   	 * Stored in the component's inherited EventListenerList, so CompassCardListener must be an
   	 * EventListener.
   	 */
   	public void addCompassCardListener(CompassCardListener ccl) {
  		listenerList.add(CompassCardListener.class, ccl);
   	}

   	public void removeCompassCardListener(CompassCardListener ccl) {
  		listenerList.remove(CompassCardListener.class, ccl);
   	}

  	/**
  	 * Overrides the button's action firing: the event's source, id, command, time and modifiers
  	 * are copied into an OrientationEvent. The superclass method is not called here, so plain
  	 * ActionListeners are not notified from it.
  	 */
  	protected void fireActionPerformed(ActionEvent ae) {
		Object source = ae.getSource();
		int id = ae.getID();
		String command = ae.getActionCommand();
		long when = ae.getWhen();
		int modifiers = ae.getModifiers();
		OrientationEvent oe = new OrientationEvent(source, id, command, when, modifiers);
		fireOrientationChanged(oe);
  	}

   	/**
   	 * Uses the last press or drag point, which is where the button was released; sector c maps to
   	 * orientation (9 - c) % 8, so sector 1 gives 0 and sector 0 gives 1.
   	 */
   	protected void fireOrientationChanged(OrientationEvent oe) {
		// No press yet leaves b_ar true, so the current orientation is sent.
		boolean b_ar = pointer == null;
		int orientation = this.orientation;
   		for (int cter = 0; cter < 8; cter++) {
    		if (pointer != null && ar[cter].contains(pointer)) {
    			b_ar = true;
   				orientation = (8 - cter + 1) % 8;
  				break;
			}
		}
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		oe.setSource(this);
		oe.setOrientation(orientation);
		// The reference step counts from the default; for example orientation 0 with default 2
		// gives 6.
		oe.setOrientationRef((8 + orientation - startorientation) % 8);

		// The listener list stores class/listener pairs, so each step moves by 2; nothing is sent
		// unless that point fell on a sector, or before any press (the current orientation).
		for (int ii = listeners.length - 2; ii >= 0; ii -=2) {
    		if (listeners[ii] == CompassCardListener.class &&
  				b_ar) {
   				((CompassCardListener)listeners[ii + 1]).orientationChanged(oe);
   			}
		}
	}

// Mouse events

    private void mousePressed(MouseEvent me) {
   		// Also called for drags, so pointer follows the mouse until release.
   		pointer = me.getPoint();
   	}

	private void mouseClicked(MouseEvent me) {
	}

    /**
     * Only a release on a sector changes the selection, and only while enabled.
     */
    private void mouseReleased(MouseEvent me) {
		boolean b_ar = false;
   	  	for (int cter = 0; cter < 8; cter++) {
    		if (ar[cter].contains(me.getPoint())) {
    			b_ar = true;
 				break;
			}
		}
   		if (b_ar && b_enabled) {
	   		// The selected sector is the one flagged by the latest contains call, and orientation
	   		// becomes its step.
	   		for (int cter = 0; cter < 8; cter++)
    			if (isInArea[cter]) {
   					ar_clrs[cter] = clrSelArea;
 					orientation = (8 - cter + 1) % 8;
  				} else {
   					ar_clrs[cter] = clrArea;
  				}
  		}
	}

    /**
     * Over the label, the tooltip shows the radian text for the step relative to the default;
     * anywhere else it is removed.
     */
    private void mouseMoved(MouseEvent me) {
		if (ar_label.contains(me.getPoint())) {
			int orientation = getOrientation();
  			int or = (8 + orientation - startorientation) % 8;
  			setToolTipText(txt_angles[1][or]);
   		} else {
   			setToolTipText(null);
   		}
	}

	/**
	 * Forwards press, click and release events to the card's private handlers.
	 */
	class CompassCard_MouseAdapter extends MouseAdapter {
	 	CompassCard adaptee;
	 	CompassCard_MouseAdapter(CompassCard adaptee) {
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

	class CompassCard_MouseMotionAdapter extends MouseMotionAdapter {
	 	CompassCard adaptee;
	 	CompassCard_MouseMotionAdapter(CompassCard adaptee) {
	   		this.adaptee = adaptee;
	 	}

	 	public void mouseMoved(MouseEvent me) {
	   		adaptee.mouseMoved(me);
	 	}

	 	/**
	 	 * Dragging updates pointer in the same way as a press.
	 	 */
	 	public void mouseDragged(MouseEvent me) {
	   		adaptee.mousePressed(me);
	 	}
	}
}
