/*
 * A label that acts as an irregularly shaped button: one or two closed polygons, given as point
 * arrays, decide which of its icons is shown as the mouse moves. The constructors and
 * setIconsAndShape store the icons and points, then createShapes turns the points into shapes,
 * putting a rectangle of the current size in place of any missing or too short outline. A motion
 * adapter forwards each move to mouseMoved. That method asks defineButtonIcon for the zone under
 * the pointer, which records the zone in status and picks imageicons[status]. Every constructor
 * builds the shapes through jbInit before any move can arrive.
 */
package eltador;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ShapeButton extends JLabel  {
	/**
	 * Indexed by status: 0 outside, 1 inside the first outline, 2 inside the second, so two-level
	 * use needs three icons.
	 */
	ImageIcon[] imageicons = new ImageIcon[2] ;
	Point[] 	points1 ;
	Point[] 	points2 ;
	String      toolTipText1;
	String      toolTipText2;
	Shape shape1 ;
	Shape shape2 ;
	/**
	 * True only when a second outline was supplied; it switches createShapes and defineButtonIcon
	 * to two-level handling.
	 */
	boolean b_mi = false;
	boolean debug = false;
	int status = 0 ;
	MouseListener	ml;
	
	public ShapeButton() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public ShapeButton(ImageIcon[] ii, Point[] points) {
		imageicons   = ii ;
		points1 = points ;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public ShapeButton(ImageIcon[] ii, Point[] points1,Point[] points2) {
		imageicons   = ii ;
		this.points1 = points1 ;
		this.points2 = points2 ;
		if(points2!=null) b_mi = true ;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		// The size is set before createShapes so that a default rectangle spans 100 by 71 rather
		// than 0 by 0.
		this.setSize(new Dimension(100, 71));
		this.addMouseMotionListener(new ShapeButton_mouseMotionAdapter(this));
		createShapes();
	}

	private void createShapes() {
		int dim1 = -1 , dim2 = -1;
		// Forme de niveau 1
		if(points1==null) { // Aucune forme définie --> forme rectangulaire
			points1 = new Point[] {
					new Point(0, 0),
					new Point(getWidth(), 0),
					new Point(getWidth(), getHeight()),
					new Point(0, getHeight())};
		}
		else dim1 = points1.length ;

		// When points1 was null, dim1 is still -1 here, so this test rebuilds the same rectangle;
		// any array of fewer than three points, which cannot enclose an area, is replaced too.
		if(dim1<3) {
			points1 = new Point[] {
					new Point(0, 0),
					new Point(getWidth(), 0),
					new Point(getWidth(), getHeight()),
					new Point(0, getHeight())};
		}
		// Forme de niveau 2
		if(b_mi) {
			if(points2!=null) {
				dim2 = points2.length ;
			}
		}
		// The single & evaluates both sides, and the test only matters when b_mi is true; for
		// example, a two-point second outline gives dim2 = 2 and becomes the full rectangle.
		if(dim2<3&b_mi) {
			points2 = new Point[] {
					new Point(0, 0),
					new Point(getWidth(), 0),
					new Point(getWidth(), getHeight()),
					new Point(0, getHeight())};
		}
		// The identity transform makes createTransformedShape return each path unchanged, in
		// component coordinates.
		AffineTransform at = new AffineTransform();
		GeneralPath      p1  = new GeneralPath();
		p1.moveTo((float) points1[0].getX(), (float) points1[0].getY());
		for (int ii=1 ; ii<points1.length ; ii++)
			p1.lineTo((float) points1[ii].getX(), (float) points1[ii].getY());
		p1.closePath();
		shape1 = p1.createTransformedShape(at);
		// Debug mode paints the first outline in blue onto an image of the component's size and
		// shows that image as the icon.
		if(debug){
			BufferedImage bi  = new BufferedImage(this.getWidth(), this.getHeight(),BufferedImage.TYPE_INT_RGB);
			Graphics2D    g2d = bi.createGraphics();
			g2d.setColor(Color.blue);
			g2d.fill(shape1);
			setIcon(new ImageIcon(bi));
		}
		if(b_mi) {
			GeneralPath p2    = new GeneralPath();
			p2.moveTo((float) points2[0].getX(), (float) points2[0].getY());
			for (int ii=1 ; ii<points2.length ; ii++)
				p2.lineTo((float) points2[ii].getX(), (float) points2[ii].getY());
			p2.closePath();
			shape2 = p2.createTransformedShape(at);
		}
	}

	private ImageIcon defineButtonIcon(Point point) {
		ImageIcon res = null ;
		if (b_mi) {
			// The second outline is tested first, so a point inside both counts as level 2. The
			// level-2 tooltip is toolTipText1, filled from index 1 of the array given to
			// setToolTipText.
			if(shape2.contains(point))      {status = 2 ;  setToolTipText(toolTipText1);}
			else if(shape1.contains(point)) {status = 1 ;  setToolTipText(toolTipText2);}
			else                            {status = 0 ;}
		} else {
			if(shape1.contains(point)) status = 1 ;
			else                       status = 0 ;            
		}
		if(debug) return null ;
		// This throws if imageicons is null or holds fewer entries than the status reached.
		return imageicons[status] ;
	}

	private void drawComponent() { 
		BufferedImage bi = new BufferedImage(this.getWidth(), this.getHeight(),BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d       = bi.createGraphics();
		g2d.setColor(Color.black);g2d.fillRect(0, 0, getWidth(), getHeight());       
	}


	protected void fireMouseEvent(MouseEvent me) {
		// Swing stores listeners as (class, instance) pairs, hence the step of two and the i+1
		// lookup.
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2;  i >= 0; i -= 2) {
			if (listeners[i] == MouseListener.class)
				((MouseListener)listeners[i+1]).mousePressed(me);
		}
	}

	/**
	 * Renvoie l'index de l'image affichée sur le bouton.
	 * 0 indique l'image hors forme
	 * 1 l'image dans la forme Level1
	 * 2 l'image dans la forme Level2 (si défine)
	 */
	public int getStatus() {
		return status ;
	}
	public Point[][] getPoints() {
		// The second element is null when only one outline is in use.
		return new Point[][]{points1,points2} ;
	}
	public void reset() {
		// Restores the outside image without changing status.
		if(imageicons!=null) setIcon(imageicons[0]) ;
	}	
	/**
	 * Shapes are not rebuilt on resize, so a rectangle derived from the size keeps the dimensions
	 * in force when createShapes last ran.
	 */
	public void setBounds(Rectangle rectangle) {
		this.setSize(rectangle.width, rectangle.height);
		this.setLocation(rectangle.x, rectangle.y);
	}	
	public void setIconsAndShape(ImageIcon[] imageicons, Point[] points) {
		this.imageicons = imageicons;
		points1 = points ;
		points2 = null   ;
		// Clearing the second level keeps defineButtonIcon from testing a leftover shape2.
		b_mi    = false  ;
		shape1  = null   ;
		shape2  = null   ;
		if(!debug&&imageicons!=null) setIcon(imageicons[0]) ;
		createShapes();
	}


	public void setIconsAndShape(ImageIcon[] imageicons, Point[] points1,Point[] points2) {
		this.imageicons = imageicons;
		this.points1 = points1 ;
		this.points2 = points2 ;
		b_mi = points2!=null ;
		if(!debug&&imageicons!=null) setIcon(imageicons[0]) ;
		createShapes();
	}

	/**
	 * Index 0 is the level-1 tooltip and index 1 the level-2 tooltip; missing entries leave
	 * earlier values in place.
	 */
	public void setToolTipText(String[] toolTipText) {
		if(toolTipText!=null) {
			if(toolTipText.length>0) this.toolTipText2 = toolTipText[0] ;
			if(toolTipText.length>1) this.toolTipText1 = toolTipText[1] ;
		}
	}

	private void mouseMoved(MouseEvent me) {
		Point point = new Point(me.getX(),me.getY());
		// A disabled button keeps its current icon and status.
		if(isEnabled()) setIcon(defineButtonIcon(point));

	}
	private void mousePressed(MouseEvent me) {
		fireMouseEvent(me);
	}
	private void mouseReleased(MouseEvent me) {
	}
	private void mouseEntered(MouseEvent me) {
	}
	private void mouseExited(MouseEvent me) {
	}


	class ShapeButton_mouseMotionAdapter extends MouseMotionAdapter {
		ShapeButton adaptee;

		ShapeButton_mouseMotionAdapter(ShapeButton adaptee) {
			this.adaptee = adaptee;
		}
		public void mouseMoved(MouseEvent me) {
			adaptee.mouseMoved(me);
		}
	}
	class ShapeButton_mouseAdapter extends MouseAdapter {
		ShapeButton adaptee;

		ShapeButton_mouseAdapter(ShapeButton adaptee) {
			this.adaptee = adaptee;
		}
		public void mousePressed(MouseEvent me) { adaptee.mousePressed(me); }
		public void mouseReleased(MouseEvent me) { adaptee.mouseReleased(me); }
		public void mouseEntered(MouseEvent me) { adaptee.mouseEntered(me); }
		public void mouseExited(MouseEvent me) { adaptee.mouseExited(me); }
	}
}
