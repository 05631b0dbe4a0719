/*
 * Draws a quarter-circle gauge, with a needle, an optional maximum mark and value texts, into
 * stacked transparent image layers, then paints the combined image. setBounds sizes a square
 * drawing area, places the pivot and recreates the layers through drawComponent. showTachoValue
 * and showTachoMaxima turn the needle and maximum layers and write texts. drawTacho then adds
 * scale and labels and merges all layers into buffImg; it runs on paint only while b_paint is set.
 * The scale is labelled floor to floor + 6 * div over 90 degrees, from left of the pivot up to
 * straight above it.
 */
package prisavel;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Tacho90 extends JPanel
{
	protected boolean refreshBit = false;
	/**
	 * Side of the square layers; setBounds makes it the larger of width and height.
	 */
	int dx = 200;
	int dy = 200;
	int mx = 15;
	int my = 15;
	/**
	 * Extra height below the square, also added to the tick marks' distance from the top.
	 */
	final int CRH = 3;

	Dimension dim = null;

	Rectangle rect = null;

	BufferedImage buffImg = null;
	Graphics2D gbi;

	BufferedImage buffImgHM;
	Graphics2D gbiHM;

	BufferedImage buffImgTxt;
	Graphics2D gbiTxt;

	BufferedImage buffImgSec;
	Graphics2D gbiSec;
	Arc2D arc2DSec;

	BufferedImage buffImgSec2;
	Graphics2D gbiSec2;
	
	/**
	 * Angle of the maximum mark in radians from the zero position; negative means no maximum was
	 * shown, and the maximum layer is then skipped.
	 */
	double amax = -1.0;

	// The value and maximum shown last, with their formats; NaN until shown
	double shownValue = Double.NaN;
	String shownFormat;
	double shownMaxima = Double.NaN;
	String shownMaximaFormat;

	Point2D pt2D;
	Color background = Color.white;
	Color foreground = Color.black;

	Color clr_sec = new Color(0xff, 0x7e, 0);
	Color clr_txt;
	Color clr_sec2 = new Color(0xff, 0xaf, 0x64);
	
	Font font = new Font("Dialog", Font.PLAIN, 11);
	Font txtFont;

	/**
	 * Labels read floor, floor + div, ... floor + 6 * div, but the needle clamps the raw value to
	 * 0..6 * div and turns PI / (12 * div) per unit, so div 15 gives one degree per unit.
	 */
	int floor = 0;
	int div = 15;

	String units = "";

	boolean b_max = false;

	/**
	 * Set whenever the layers are renewed and cleared by drawTacho, so later paints reuse buffImg
	 * unchanged.
	 */
	boolean b_paint = true;
	boolean b_dispose = false;
	
	// bit 0: draw the value text, bit 1: white on black
	int flags = 0;

	public Tacho90()
	{
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			System.out.println("Tacho90: " + ex);
		}
	}

	/**
	 * floor and div set the scale labels and needle span before setBounds builds the layers.
	 */
	public Tacho90(int floor, int div)
	{
		this.floor = floor;
		this.div = div;
		
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			System.out.println("Tacho90: " + ex);
		}
	}

	private void jbInit() throws Exception
	{
		setLayout(null);
		setOpaque(true);

		// Besides sizing, this creates the layers and pivot that drawTacho needs, so it must run
		// before any drawing.
		setBounds(new Rectangle(0, 0, dx, dy));
		addMouseListener(new prisavel.Tacho90.Tacho_MouseAdapter(this));

	}

	public void paintComponent(Graphics g)
	{
		Graphics2D g2p = (Graphics2D) g.create();
		System.out.println("Tacho90.paintComponent");
	}

	private void drawComponent()
	{
		// Layers are dx by dx and start fully transparent, so only what is drawn on them covers
		// lower layers.
		buffImg = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);

		gbi = buffImg.createGraphics();
		gbi.setColor(new Color(1.0f, 1.0f, 1.0f, 0.0f));
		gbi.fillRect(0, 0, dx, dx);

		buffImgHM = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);
		gbiHM = buffImgHM.createGraphics();
		buffImgTxt = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);
		gbiTxt = buffImgTxt.createGraphics();
		buffImgSec = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);
		gbiSec = buffImgSec.createGraphics();

		buffImgSec2 = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);
		gbiSec2 = buffImgSec2.createGraphics();

	}

	public void setBackgroundColor(Color background)
	{
		// drawTacho returns at once unless b_paint is set, so the colour shows once the layers are
		// next renewed.
		this.background = background;
		drawTacho();
	}

	public void setForegroundColor(Color foreground) {
		this.foreground = foreground;
		drawTacho();
	}

	public void setTextColor(Color color)
	{
		clr_txt = color;
		this.updateUI();
	}
	
	public int getFlags()
	{
		return(flags);
	}
	
	public void setFlags(int flags)
	{
		this.flags = flags;
		
		// Bit 1 overwrites both colours; clearing it later leaves them as they are.
		if((flags & 2) == 2)
		{
			foreground = Color.white;
			background = Color.black;
		}
			
		repaint();
	}

	protected void setPaintFlag(boolean b_paint)
	{
		this.b_paint = b_paint;
	}

	protected void drawTacho()
	{
		int fontSize;

		if (!b_paint)
			return;

		// Font size grows with the square root of the side, clamped to 6..12; for example 200
		// gives 14.14 / 1.2 = 11, 36 gives 5 and is raised to 6.
		fontSize = (int) (Math.sqrt(dx) / 1.2);
		if (fontSize < 6)
			fontSize = 6;
		else if (fontSize > 12)
			fontSize = 12;

		font = new Font("Dialog", Font.PLAIN, fontSize);

		FontMetrics fm = getFontMetrics(font);

		int sw = fm.stringWidth(String.valueOf(floor + (4 * div)));

		// The dial scales with the side less the width of a wide label, leaving margin for the
		// text.
		double DDX = (dx - sw);

		// Round hub of diameter DDX / 10.5 centred on the pivot.
		Rectangle2D recCenter = new Rectangle2D.Double((pt2D.getX() - (DDX / 21)), (pt2D
				.getY() - (DDX / 21)), (DDX / 10.5), (DDX / 10.5));

		gbi.setColor(background);
		gbi.fillRect(0, 0, dx, dx);

		Rectangle2D rect2DH = new Rectangle2D.Double((pt2D.getX() - (DDX / 100)), ((DDX / 5) + CRH
				- (DDX / 24)), (DDX / 80), (DDX / 12));

		Rectangle2D rect2DM = new Rectangle2D.Double((pt2D.getX() - (DDX / 100)),
				((DDX / 5) + CRH), (DDX / 160), (DDX / 25));

		// The tick layer is rotated while drawing, so its transform is reset and its pixels
		// cleared first.
		gbiHM.setTransform(new AffineTransform());
		gbiHM.setComposite(AlphaComposite.Clear);
		gbiHM.fillRect(0, 0, dx, dx);
		gbiHM.setComposite(AlphaComposite.SrcOver);
		gbiHM.setColor(foreground);
		gbiHM.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		gbiHM.setFont(font);

		// 31 ticks 3 degrees apart, turning counterclockwise from straight up to the left: 30
		// steps make 90 degrees; every fifth is long, giving 7 long ticks, and short ones are
		// skipped below a side of 50.
		for (int ii = 0; ii <= 30; ii++)
		{
			if ((ii % 5) == 0)
				gbiHM.fill(rect2DH);
			else if (dx >= 50)
				gbiHM.fill(rect2DM);
			gbiHM.rotate(-(Math.PI / 60), pt2D.getX(), pt2D.getY());
		}

		gbiTxt.setFont(font);
		gbiTxt.setColor(foreground);
		gbiTxt.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		double cy = recCenter.getY() + (recCenter.getHeight() / 2);
		// Negative, as the ticks lie above the pivot; used as a signed length, it puts labels left
		// of and above the pivot.
		double radius = rect2DH.getY() - cy;

		String tmp;
		
		tmp = String.valueOf(floor);
		sw = fm.stringWidth(tmp);

		gbiTxt.drawString(tmp, (int) (pt2D.getX() - (DDX / 200) + radius - (DDX / 12) - sw),
				(int)(pt2D.getY() + ((double)fontSize/2)));

		// Six labels at 15 degree steps, the sixth at 90 degrees above the pivot.
		for (double ii = 1; ii <= 6; ii++)
		{
			tmp = String.valueOf((int) (floor + (ii * div)));
			sw = fm.stringWidth(tmp);

			double dxh = (radius - (DDX / 13) - sw) * Math.cos((Math.PI / 12) * ii);
			double dyh = (radius - (DDX / 10) + ((double) fontSize / 2)) * Math.sin((Math.PI / 12) * ii);

			gbiTxt.drawString(tmp, (int) (pt2D.getX() - (DDX / 200) + dxh), (int) (pt2D.getY()
					+ dyh));
		}

		tmp = String.valueOf(floor + (2 * div));
		sw = fm.stringWidth(tmp);

		double yh = (pt2D.getY() - (recCenter.getHeight() / 2) - (Math.sin(Math.PI / 6) * radius));

		gbiTxt.drawString(tmp, (int) (radius - sw + (Math.sin(yh))), (int) (yh));

		arc2DSec = new Arc2D.Double(recCenter, 0, 360, Arc2D.PIE);

		Rectangle2D rec2DSec = new Rectangle2D.Double((pt2D.getX() - (DDX / 200)), (pt2D.getY() - (DDX / 10)),
				(DDX / 100), (DDX / 10) + (-radius * 0.82));

		gbiSec.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		gbiSec.setColor(clr_sec);
		double asec;

		// The needle rectangle hangs below the pivot; half a turn points it up, and combined with
		// the -asec already applied by showTachoValue a value of 0 points left.
		asec = Math.PI;
		gbiSec.rotate(asec, pt2D.getX(), pt2D.getY());
		gbiSec.fill(rec2DSec);
		gbiSec.fill(arc2DSec);
		
		Rectangle2D rec2DSec2 = new Rectangle2D.Double((pt2D.getX() - (DDX / 200)), (pt2D.getY() - (DDX / 1.85)),
				(DDX / 100), (DDX/15) - (radius*0.01));
		
		gbiSec2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		gbiSec2.setColor(clr_sec2);
		// A quarter turn back puts the maximum mark at the zero position, left of the pivot.
		gbiSec2.rotate(-asec/2, pt2D.getX(), pt2D.getY());
		
		if(amax >= 0.0)
		{
			if(b_max)
			{	
				// Steps once per value unit up to the maximum, filling a band; with div 15 and
				// maximum 45, amax is PI / 4 and the loop draws 45 marks of one degree each.
				for (double ii = 0; ii < ((12*div)*amax)/Math.PI; ii++)
				{
					gbiSec2.rotate(Math.PI/(12*div), pt2D.getX(), pt2D.getY());
					gbiSec2.fill(rec2DSec2);
				}
			}
			else
			{
				gbiSec2.rotate(amax, pt2D.getX(), pt2D.getY());
				gbiSec2.fill(rec2DSec2);
			}
		}

		// Layers are merged in this order, so the needle covers text and ticks, and the maximum
		// mark lies on top.
		gbi.drawImage(buffImgHM, null, null);
		gbi.drawImage(buffImgTxt, null, null);
		gbi.drawImage(buffImgSec, null, null);
		if(amax >= 0.0)
			gbi.drawImage(buffImgSec2, null, null);

		b_paint = false;

	}

	public void paint(Graphics graphics)
	{
		drawTacho();

		boolean b_point = false;

		// The image is drawn at the bounds offset only when the offset is positive and the parent
		// is not a JPanel; otherwise at the origin.
		if (rect != null && (rect.x > 0 || rect.y > 0))
			b_point = true;

		if (getParent() instanceof JPanel)
			b_point = false;

		if (b_point)
		{
			graphics.drawImage(buffImg, rect.x, rect.y, null, null);
		}
		else
		{
			((Graphics2D) graphics).drawImage(buffImg, null, null);
		}

	}

	public void paint(Graphics graphics, Point point)
	{
		drawTacho();
		graphics.drawImage(buffImg, point.x, point.y, null, null);
	}
	
	public BufferedImage getBufferedImage()
	{
		// Copies into a dx by dy image, so when dy is smaller the bottom of the square is cut off.
		BufferedImage bi = new BufferedImage(dx, dy, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = bi.createGraphics();
		
		g2d.drawImage(buffImg, 0, 0, null);
		
		return(bi);
	}
	
	public Graphics2D getGraphics2D()
	{
		return(gbi);
	}
	
	public void destroy()
	{
		b_dispose = true;
	}

	/**
	 * Writes the merged image as PNG; returns false and prints the message if any IOException
	 * occurs.
	 */
	public boolean saveAsPng(String fullPath)
	{
		boolean b_res = false;

		try
		{
			File output = new File(fullPath);

			try (FileOutputStream fos = new FileOutputStream(output))
			{
				ImageIO.write(buffImg, "png", fos);
			}

			b_res = true;
		}
		catch (IOException ioex)
		{
			System.out.println("Tacho IOException: " + ioex.getMessage());
		}

		return (b_res);
	}

	/**
	 * Borders are ignored: nothing is stored or drawn.
	 */
	public void setBorder(Border border)
	{

	}

	public void setBounds(Rectangle rect)
	{
		this.rect = rect;
		dx = rect.width;
		dy = rect.height;

		// A taller rectangle widens the square; 200 by 150 gives a 200 by 203 component.
		if (dy > dx)
			dx = dy;

		this.setSize(dx, dx + CRH);
		this.setLocation(rect.x, rect.y);

		// Pivot at four fifths of width and height, for example (160, 120) for 200 by 150.
		pt2D = new Point2D.Double(((dx * 4.0) / 5.0), ((dy * 4.0) / 5.0));

		// Every layer buffer is recreated here, discarding anything drawn before; the dial is drawn
		// again on the next paint.
		drawComponent();
		b_paint = true;
	}

	public void setMaximaMode(boolean b_max)
	{
		this.b_max = b_max;
	}
	
	public void setTachoColor(Color color)
	{
		clr_sec = color;
		this.updateUI();
	}
	
	public void setMaximaTachoColor(Color color)
	{
		clr_sec2 = color;
		this.updateUI();
	}
	
	public void setTextFont(Font txtFont)
	{
		this.txtFont = txtFont;
		this.updateUI();
	}

	public void setUnits(String units)
	{
		this.units = units;
	}
	
	public void showTachoValue(double value)
	{
		showTachoValue(value, null);
	}

	/**
	 * Renews all layers, redraws any stored maximum, records the value, then turns the needle
	 * layer and draws the value text.
	 */
	public void showTachoValue(double value, String format)
	{
		double val = value;
		double asec = 0;

		// Fresh layers: dial, needle, maximum and texts are all drawn again on the next paint. The
		// maximum is drawn first, with no value recorded, so that it does not show the value again.
		drawComponent();
		b_paint = true;
		shownValue = Double.NaN;
		if (!Double.isNaN(shownMaxima))
			showTachoMaxima(shownMaxima, shownMaximaFormat);
		shownValue = value;
		shownFormat = format;

		if (value < 0)
			val = 0;

		if (value > (6 * div))
			val = (6 * div);

		// Example with div 15 and value 30: diffval 60, asec PI / 3, so the needle stops 60
		// degrees short of straight up.
		double unit = (Math.PI / (2 * (6 * div)));

		double diffval = ((6 * div) - val);

		asec = (diffval * unit);

		// This rotation stays on the needle layer and combines with the half turn drawTacho adds
		// on the next paint.
		gbiSec.rotate(-asec, pt2D.getX(), pt2D.getY());

		if ((flags & 1) == 1)
		{
			int fontSize = (int) (Math.sqrt(dx) / 1.2);
			if (fontSize < 6)
				fontSize = 6;
			else if (fontSize > 12)
				fontSize = 12;

			if (fontSize < 8)
				font = new Font("Dialog", Font.PLAIN, fontSize + 1);
			else
				font = new Font("Dialog", Font.PLAIN, fontSize);

			if (txtFont == null)
				gbiTxt.setFont(font);
			else
			{
				gbiTxt.setFont(txtFont);
				fontSize = txtFont.getSize();
			}

			String tmp = "";
			Locale locale = new Locale("FRA", "CH");

			// A given format must consume the value as its single argument; the units follow after
			// a space.
			if (format == null)
				tmp = String.format(locale, "%.1f %s", value, units);
			else
				tmp = String.format(locale, format + " %s", value, units);

			FontMetrics fm = getFontMetrics(font);

			int sw = fm.stringWidth(tmp);

			if (clr_txt == null)
				gbiTxt.setColor(foreground);
			else
				gbiTxt.setColor(clr_txt);
			
			gbiTxt.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			// With a maximum shown the value text moves to the left edge, leaving room for the
			// maximum text at the right.
			if(amax >= 0.0)
				gbiTxt.drawString(tmp, 4, (int) (pt2D.getY() + (dy / 9.0) + ((double) fontSize / 2)));
			else
				gbiTxt.drawString(tmp, (int) ((dx / 2.0) - (sw / 2)), (int) (pt2D.getY() + (dy / 9.0) + ((double) fontSize / 2)));
		}

		this.updateUI();
	}
	
	public void showTachoMaxima(double value)
	{
		showTachoMaxima(value, null);
	}
	
	public void showTachoMaxima(double value, String format)
	{
		double val = value;
		double asec = 0;

		// When a value was shown, showTachoValue calls back here with shownValue NaN, so the
		// nested call draws instead of recursing again.
		shownMaxima = value;
		shownMaximaFormat = format;
		// Once a value is shown, it is shown again, which draws this maximum with it on fresh layers.
		if (!Double.isNaN(shownValue))
		{
			showTachoValue(shownValue, shownFormat);
			return;
		}

		if (value < 0)
			val = 0;

		if (value > (6 * div))
			val = (6 * div);

		double unit = (Math.PI / (2 * (6 * div)));

		double diffval = ((6 * div) - val);

		asec = (diffval * unit);

		// Maximum angle from zero: with div 15, a maximum of 45 gives PI / 4.
		amax = (Math.PI/2)-asec;

		if ((flags & 1) == 1)
		{
			int fontSize = (int) (Math.sqrt(dx) / 1.2);
			if (fontSize < 6)
				fontSize = 6;
			else if (fontSize > 12)
				fontSize = 12;

			if (fontSize < 8)
				font = new Font("Dialog", Font.PLAIN, fontSize + 1);
			else
				font = new Font("Dialog", Font.PLAIN, fontSize);

			if (txtFont == null)
				gbiTxt.setFont(font);
			else
			{
				gbiTxt.setFont(txtFont);
				fontSize = txtFont.getSize();
			}

			String tmp = "";
			Locale locale = new Locale("FRA", "CH");

			if (format == null)
				tmp = String.format(locale, "%.1f %s", value, units);
			else
				tmp = String.format(locale, format + " %s", value, units);

			FontMetrics fm = getFontMetrics(font);

			int sw = fm.stringWidth(tmp);

			gbiTxt.setColor(clr_sec2);
			
			gbiTxt.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			// Maximum text is right-aligned two pixels from the edge, in the maximum mark's
			// colour.
			gbiTxt.drawString(tmp, (int) ((dx - 2) - (double)sw), (int) (pt2D.getY() + (dy / 9.0) + ((double) fontSize / 2)));
		}

		this.updateUI();
	}

	private void mouseMoved(MouseEvent me)
	{
	}

	private void mouseReleased(MouseEvent me)
	{

	}

	class Tacho_MouseMotionAdapter extends MouseMotionAdapter
	{
		Tacho90 adaptee;

		public Tacho_MouseMotionAdapter(Tacho90 adaptee)
		{
			this.adaptee = adaptee;
		}

		public void mouseMoved(MouseEvent me)
		{
			adaptee.mouseMoved(me);
		}
	}

	/**
	 * Registered in jbInit; forwards button releases to the empty mouseReleased handler.
	 */
	class Tacho_MouseAdapter extends MouseAdapter
	{
		Tacho90 adaptee;

		public Tacho_MouseAdapter(Tacho90 adaptee)
		{
			this.adaptee = adaptee;
		}

		public void mouseReleased(MouseEvent me)
		{
			adaptee.mouseReleased(me);
		}
	}

}
