/*
 * Draws a Swing panel with a twelve-month bar chart of monthly energy values and, when tip mode is
 * on, a tooltip drawn inside the chart. The setValeurs and setSolarValues methods fill four
 * twelve-slot arrays in display order, where input month m goes to slot (m+6)%12. paintComponentX
 * draws two bar columns per month from those arrays and stores each bar's bounds. mouseMoved
 * hit-tests those bounds to build the tooltip text. setBounds(Rectangle) must run before painting,
 * and a paint must run before mouse moves are handled, because dx, dy, rect and the bar rectangles
 * are set only there.
 */
package eltador;

import selvelix.DM_Zone;
import selvelix.Ecad2007;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.font.TextLayout;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Monthly bar chart of the energy balance values, with an optional inline tooltip.
 */

public class Out_Graph extends JPanel
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Width and height of the plot area, set only by setBounds(Rectangle); px is the left margin
	 * kept for axis labels when not printing.
	 */
	int dx = 0;
	int dy = 0;
	int px = 15;

	/**
	 * Value range and grid division count; every height divides by eMax - eMin, so the two must
	 * differ.
	 */
	double eMin = 0;
	double eMax = 150;
	double div = 10;
	
	/**
	 * Values per display slot, not per input month; slot 0 holds the seventh input month.
	 */
	double [] listQt = new double[12];
	double [] listQv = new double[12];
	double [] listQs = new double[12];
	double [] listQep = new double[12];
	
	Rectangle rect;
    Rectangle rectp;
    
	/**
	 * Picks the solar layout in painting and tooltips; setSolarValues sets it and setValeurs
	 * clears it.
	 */
	boolean b_solar = false;
	
	JComponent component;
	
	Font FT_STAND1 = new Font("Dialog", Font.PLAIN, 11);
	Font font = FT_STAND1;
	
	/**
	 * Static, so setUnit, jbInit and refresh change the unit shown by every instance.
	 */
	static String unit = "MJ";
	/**
	 * 0 means MJ and 1 means kWh; it also selects the height scaling in paintComponentX.
	 */
	int units = 0;
	
	public Out_Graph()
	{
	    try
		{
	    	jbInit();
		}
		catch(Exception ex)
		{
		    ex.printStackTrace();
		}
	}
	
	boolean b_print = false;
	
	/**
	 * In print mode the chart has no dark background, no left margin, no default-grid labels and
	 * no tooltip.
	 */
	public Out_Graph(boolean b_print)
	{
		this.b_print = b_print;
	    try
		{
	    	jbInit();
		}
		catch(Exception ex)
		{
			Ecad2007.trace(ex);
		}
	}
		
	private void jbInit() throws Exception
	{
		// A calc mode below 7 gives MJ, and 7 or more gives kWh.
		if (Ecad2007.getCalcmod() < 7)
			units = 0;
		else
			units = 1;

		if (units == 0)
			unit = "MJ";
		else if (units == 1)
			unit = "kWh";
		
		df1 = Ecad2007.getDecimalFormat("0.0");
    	
		// The tooltip label is never added as a child; paintComponentX paints it by hand into the
		// chart graphics.
		this.setLayout(null);
	    
		jLa_tip.setOpaque(true);
		jLa_tip.setBounds(0,0,200,18);
		jLa_tip.setBorder(BorderFactory.createEmptyBorder(2,5,0,0));	
		// Mouse moves reach the private mouseMoved through the inner adapter.
		this.addMouseMotionListener(new Out_Graph_MouseMotionAdapter(this));
	}
	
	boolean b_scale = false;
	boolean b_tip = false;
	/**
	 * Templates indexed Qt, Qv, Qh, Qep, Qs, matching the indices used by mouseMoved; each holds a
	 * literal backslash-s placeholder that mouseMoved replaces with the value.
	 */
	String [] tp_html = {
			"<html><body>Q<sub>t</sub> = \\s</body></html>",
			"<html><body>Q<sub>v</sub> = \\s</body></html>",
			"<html><body>Q<sub>h</sub> = \\s</body></html>",
			"<html><body>Q<sub>ep</sub> = \\s</body></html>",
			"<html><body>Q<sub>s</sub> = \\s</body></html>"
			
		};

	/**
	 * Extra pixels added to the measured tooltip width.
	 */
	int ldxc = 0;
	
	public void setToolTipMode(boolean b_tip)
	{
		this.b_tip = b_tip;
	}
	
	public void setVal(DM_Zone dm_zone)
	{
		setValeurs(dm_zone.getQtM(), dm_zone.getQvM(), dm_zone.getQsM(), dm_zone.getQpM(), dm_zone.getQeM(), dm_zone.getFapM());
	}
	
	/**
	 * Switches to the evenly divided grid. updateUI can reinstall a look-and-feel font through the
	 * overridden setFont, which would replace font, so the previous font is saved and restored.
	 */
	public void setScale (int min, int max, int div)
	{
		eMin = min;
		eMax = max;
		this.div = div;
		
		b_scale = true;
		
		Font prevFont = font;
		updateUI();
		setFont(prevFont);
	}
	
	String toolTipText = "";
	Color toolTipColor;
	
	/**
	 * In tip mode the text is kept and drawn inline on the next repaint instead of going to the
	 * Swing tooltip; null or blank text hides it.
	 */
	@Override
	public void setToolTipText(String text)
	{
		if (b_tip)
		{
			toolTipText = text;
			repaint();
		}
		else
			super.setToolTipText(text);
	}

	/**
	 * Replacement templates must keep the same five-slot order and placeholder.
	 */
	public void setToolTipText(String [] html)
	{
		tp_html = html;
	}
	
	public void addAdditionalToolTipTextWidth(int dx)
	{
		ldxc = dx;
	}
	
	DecimalFormat df1;
	
	public void setUnit(String unit)
	{
		Out_Graph.unit = unit;
	}
	
	public void setValeurs(double [] QT, double [] QV, double [] QS, double [] QP, double [] QE, double [] FAP)
	{
		setValeurs(QT, QV, QS, QP, QE, FAP, true);
	}

	/**
	 * dm starts at 5 and is incremented first, so m=0 lands in slot 6, m=5 in slot 11 and m=6 in
	 * slot 0. QS, QP and FAP must be non-null. A null QT or QV leaves earlier values in place.
	 * Example: QP 30, QE 10, FAP 0.5 and SRE 100 give listQep = 0.2.
	 */
	public void setValeurs(double [] QT, double [] QV, double [] QS, double [] QP, double [] QE, double [] FAP, boolean b_sre)
	{
		b_solar = false;
		
		double SRE = 1;
		if (b_sre)
			SRE = Ecad2007.getDM_Zone(0).getSRE();
		   int dm = 5;
		   for (int m = 0; m <12; m++)
		   {
			   dm += 1;
			   if (dm > 11)
			      dm = 0;
			   if (QT != null)
				  listQt[dm] = QT[m]/SRE;
			   if (QV != null)
			      listQv[dm] = QV[m]/SRE;
			   listQs[dm] = (QS[m]*FAP[m])/SRE;
			   if (QE != null)
				   listQep[dm] = ((QP[m] + QE[m])*FAP[m])/SRE;
			   else
				   listQep[dm] = (QP[m] *FAP[m])/SRE;
		     }
		}
	
	/**
	 * Solar layout: listQt is zeroed, qs goes to listQv, qsu to listQs and qsnu to listQep, using
	 * the same slot rotation as setValeurs.
	 */
	public void setSolarValues(double [] qs, double [] qsnu, double [] qsu, double sre)
	{
		String txt = "";
		b_solar = true;
		int dm = 5;
		for (int mm = 0; mm <12; mm++)
		 {
		   dm += 1;
		   if (dm > 11)
		      dm = 0;
		   listQt[dm] = 0;
		   if (qs != null)
			   listQv[dm] = qs[mm]/sre;
		   if (qsu != null)
			   listQs[dm] =  qsu[mm]/sre;
		   if (qsnu != null)
			   listQep[dm] = qsnu[mm]/sre;
		   
		   txt += String.valueOf(listQt[mm]) + " ";
		 }
	}

	/**
	 * Same as the four-array form, except qssc fills listQt instead of zeroing it; null arrays
	 * leave earlier values.
	 */
	public void setSolarValues(double [] qs, double [] qsnu, double [] qssc, double [] qsu, double sre)
	{
		b_solar = true;
		int dm = 5;
		for (int mm = 0; mm <12; mm++)
		 {
		   dm += 1;
		   if (dm > 11)
		      dm = 0;
		   if (qs != null)
			   listQv[dm] = qs[mm]/sre;
		   if (qsu != null)
			   listQs[dm] =  qsu[mm]/sre;
		   if (qssc != null)
			   listQt[dm] = qssc[mm]/sre;
		   if (qsnu != null)
			   listQep[dm] = qsnu[mm]/sre;
		 }
	}

	/**
	 * paintComponent and paintBorder are empty and super.paint is not called, so all drawing comes
	 * from paintComponentX. In print mode rect must already be set by setBounds.
	 */
	@Override
	public void paint(Graphics g)
	{
		if (b_print) // efface l'arriere plan pour l'impression
		{
			g.setColor(new Color(255,255,255,0));
			g.fillRect(rect.x, rect.y, rect.width, rect.height);
		}
		paintComponentX(g);
	}

	@Override
	protected void paintBorder(Graphics g)
	{
	}
	
	@Override
	public void paintComponent(Graphics g)
	{
	}
	
	public void paintComponentX (Graphics g)
	{
		// Drawing goes to a copy, so font, colour and translate changes do not leak to the
		// caller's graphics.
		Graphics2D g2 = (Graphics2D)g.create();

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		if (font != null)
			g2.setFont(font);
		
    	FontMetrics fm = g2.getFontMetrics();
    	int fh = fm.getHeight();
		
		if (b_print)
		{
			g2.setColor(new Color(255,255,255,0));
			g2.fillRect(0, 0, dx, dy);
		}
		else
		{
			g2.setColor(new Color(63,63,63));
			// Fills the same area setBounds reserved, plus the 20-pixel strip for month labels.
			g2.fillRect(0, 0, dx+px, dy+20);
		}
		
		double yli = 0;
		double yh = dy/div;
		if (b_scale)
		{
			for (int ii = 0; ii <= div; ii++)
			{
				// This reduces to dy - (dy-15)*ii/div + 0.5, keeping 15 pixels free at the top.
				// Example: dy 200, div 10 and ii 10 give 15.5. Labels count from 0, not from eMin.
				yli = dy - ((dy-15.0)/(eMax - eMin) * ii * (eMax - eMin)/div) +0.5;
				g2.setColor(new Color(120,120,120));
				g2.drawLine(2, (int)yli, dx+9, (int)yli);
				g2.setColor(new Color(200,200,200));
				if (yh < fh)
					g2.drawString(String.format("%d", (int)(ii*(eMax - eMin)/div)), 2, (int)yli-1);
				else
				{
					if (ii%2 == 0)
						g2.drawString(String.format("%d", (int)(ii*(eMax - eMin)/div)), 2, (int)yli-1);
				}
			}
		}
		else
		{
			// Without setScale the grid steps by 20 from 0 below eMax; with units 1 the label
			// shows ii/4, as the bars below are drawn 4 times higher in kWh.
			for (int ii = 0; ii < eMax; ii +=20)
			{
				// Example: eMin 0, eMax 150, dy 150 and ii 60 give 150 - 59.6 = 90.4.
				yli = dy - (ii - eMin - (ii/(eMax - eMin)))*dy/(eMax - eMin);
				g2.setColor(new Color(120,120,120));
				g2.drawLine(0, (int)yli, dx+9, (int)yli);
				if (!b_print)
				{
					g2.setColor(new Color(200,200,200));
					if (units == 0)
						g2.drawString(String.valueOf(ii), 2, (int)yli - 1);
					else
						g2.drawString(String.valueOf(ii/4), 2, (int)yli - 1);
				}
			}
		}
		
		
		double x = 0;
		double yy = 0;
		
		// Each month slot is dx/12 wide. Bars are 35% of a slot and start at 10% and 50% of it.
		// Example: dx 600 gives slot 50, bar 17.5, and columns at x+5 and x+25.
		double ww = (dx/12.0)*3.5/10;
		double hh = 0;

		String []mois = Ecad2007.getDM_Met().getNomMoisShort();
		
		for (int mm = 0; mm < 12; mm++)
		{
			if (b_print)
				x = mm * (dx/12.0);
			else
				x = mm * (dx/12.0) + px;

			// Column one is first drawn at full height, Qt+Qv, or Qv alone when solar. Solar
			// heights use dy-15 instead of dy.
			if (b_solar)
				hh = (listQv[mm] - eMin - (listQv[mm]/(eMax - eMin))) * (dy-15.0)/(eMax - eMin);
			else
				hh = (listQt[mm] + listQv[mm] - eMin - ((listQt[mm]+ listQv[mm])/(eMax - eMin))) * dy/(eMax - eMin);
			// In kWh display with a calc mode under 7, heights are scaled by 3.6, the MJ-per-kWh
			// factor; from mode 7 on by 4, the factor of the axis labels.
			if ((units == 1) && !b_solar && (Ecad2007.getIntCalcmod()  < 7))
				hh *= 3.6;
			else if ((units == 1) && !b_solar)
				hh *= 4;
			// Screen y grows downward, so a bar's top is dy minus its height.
			yy = dy - hh ;
			
			{
				// Dark shadow offset one pixel, drawn before the coloured bar.
				g2.setColor(new Color(32,32,32));
				g2.fillRect((int)x + ((dx/12)*1/10) +1, (int)(yy+1), (int)ww, (int)hh-1);
			
				g2.setColor(colors[0]);
				// The bounds are kept for hit-testing in mouseMoved.
				rect_qv[mm] = new Rectangle(((int)x + (int)(((dx/12.0)*1.0/10))), (int)(yy + 0.5), (int)ww, (int)(hh + 0.5));
				g2.fillRect(rect_qv[mm].x, rect_qv[mm].y, rect_qv[mm].width, rect_qv[mm].height);
			}
			// ecs
			if (b_solar)
			{
				// Solar column two puts the Qep block on top of a stack of height Qs+Qt, and its
				// shadow covers all three.
				hh = (listQep[mm] - eMin - (listQep[mm]/(eMax - eMin))) * (dy-15.0)/(eMax - eMin);
				yy = dy - hh - (((listQs[mm]+listQt[mm]) - eMin - ((listQs[mm]+listQt[mm])/(eMax - eMin))) * (dy-15.0)/(eMax - eMin));
				rect_qs[mm] = new Rectangle(((int)x + (int)(((dx/12.0)*5.0/10))), (int)(yy + 0.5), (int)ww, (int)(hh + 0.5));
			}
			else
			{
				// Non-solar column two starts at the same total height as column one; the shorter
				// Qe and Qh bars are then painted over it from the bottom, leaving Qs as the top
				// segment.
				rect_qs[mm] = new Rectangle(((int)x + (int)(((dx/12.0)*5.0/10))), (int)(yy + 0.5), (int)ww, (int)(hh + 0.5));
			}
			{
				g2.setColor(new Color(32,32,32));
				if (b_solar)
				{
					double hh2 = ((listQep[mm] + listQs[mm] + listQt[mm]) - eMin - ((listQep[mm] + listQs[mm] + listQt[mm])/(eMax - eMin))) * (dy-15.0)/(eMax - eMin);				
					g2.fillRect((int)x + ((dx/12)*5/10) + 1, (int)(yy+ 0.5), (int)ww, (int)(hh2 + 0.5));
				}
				else
					g2.fillRect((int)x + ((dx/12)*5/10) + 1, (int)(yy+ 0.5), (int)ww, (int)(hh + 0.5));
				
				g2.setColor(colors[2]);
				g2.fillRect(rect_qs[mm].x, rect_qs[mm].y, rect_qs[mm].width, rect_qs[mm].height);
			}
			//qts
			if (b_solar)
				hh = 0.0d;
			else
				hh = (listQt[mm] - eMin - (listQt[mm]/(eMax - eMin))) * dy/(eMax - eMin);
			if ((units == 1) && !b_solar && (Ecad2007.getIntCalcmod() < 7))
				hh *= 3.6;
			else if ((units == 1) && !b_solar)
				hh *= 4;
			// The Qt bar overlays column one from the bottom, so only the top part of the Qv bar
			// stays visible; in solar mode it has zero height.
			yy = dy - hh ;
			{
				g2.setColor(colors[1]);
				rect_qt[mm] = new Rectangle(((int)x + (int)(((dx/12.0)*1.0/10))), (int)(yy + 0.5), (int)ww, (int)(hh + 0.5));
				g2.fillRect(rect_qt[mm].x, rect_qt[mm].y, rect_qt[mm].width, rect_qt[mm].height);
			}
			// eclg
			if (b_solar)
			{
				hh = (listQt[mm] - eMin - (listQt[mm]/(eMax - eMin))) * (dy-15.0)/(eMax - eMin);
				yy = dy - hh - (((listQs[mm]) - eMin - (listQs[mm]/(eMax - eMin))) * (dy-15.0)/(eMax - eMin));
			}
			else
			{
				// Height Qt+Qv-Qs, so after the Qh overlay the visible band is Qep.
				hh = (listQt[mm] + listQv[mm] - listQs[mm] - eMin - ((listQt[mm]+ listQv[mm] - listQs[mm])/(eMax - eMin))) * dy/(eMax - eMin);
				yy = dy - hh;
			}
			if ((units == 1) && !b_solar && (Ecad2007.getIntCalcmod() < 7))
				hh *= 3.6;
			else if ((units == 1) && !b_solar)
				yy = dy - (hh *= 4);
			if ((hh > 1) && b_solar)
			{
				hh += 0.5;
			}
			g2.setColor(colors[3]);
			rect_qe[mm] = new Rectangle(((int)x + (int)(((dx/12.0)*5.0/10))), (int)(yy + 0.5), (int)ww, (int)(hh + 0.5));
			g2.fillRect(rect_qe[mm].x, rect_qe[mm].y, rect_qe[mm].width, rect_qe[mm].height);

			// qh
			if (b_solar)
			{
				hh = (listQs[mm] - eMin - (listQs[mm]/(eMax - eMin))) * (dy-15.0)/(eMax - eMin);
				yy = dy - hh;
			}
			else
			{
				// The remainder, Qt+Qv-Qs-Qep, painted last from the bottom as the Qh segment.
				hh = (listQt[mm] + listQv[mm] - listQs[mm] - listQep[mm] - eMin - ((listQt[mm]+ listQv[mm] - listQs[mm] - listQep[mm])/(eMax - eMin))) * dy/(eMax - eMin);
				yy = dy - hh;
			}
			if ((units == 1) && !b_solar && (Ecad2007.getIntCalcmod()< 7))
				hh *= 3.6;
			else if ((units == 1) && !b_solar)
				yy = dy - (hh *= 4);
			{
				g2.setColor(colors[4]);
				rect_qh[mm] = new Rectangle(((int)x + (int)(((dx/12.0)*5.0/10))), (int)(yy + 0.5), (int)ww, (int)(hh + 0.5));
				g2.fillRect(rect_qh[mm].x, rect_qh[mm].y, rect_qh[mm].width, rect_qh[mm].height);
			}
			
			g2.setColor(new Color(200,200,200));
			// Labels are rotated by six to match the slot rotation of the data, and drawn in the
			// strip below the axis.
			if (mm < 6)
			{
				int dec = 6;
				int fdx = fm.stringWidth(mois[mm + dec]);
				g2.drawString(mois[mm+dec], (int)x + (int)ww + 2 - fdx/2, dy+14);
			}
			else
			{
				int dec = 6;
				int fdx = fm.stringWidth(mois[mm-dec]);
				g2.drawString(mois[mm-dec], (int)x + (int)ww  + 2 - fdx/2, dy+14);
			}
		}

		if (!b_print)
		{
			// tip
			if (b_tip)
			{
				if ((toolTipText != null) && !toolTipText.trim().equals(""))
				{
					String tmp = toolTipText;
					// Tags are stripped only to measure width; the label still gets the full HTML
					// text.
					if (toolTipText.contains("<html><body>"))
					{
						tmp =  toolTipText.replaceAll("<html><body>", "");
						tmp = tmp.replaceAll("</body></html>", "");
						tmp = tmp.replaceAll("<sub>", "");
						tmp = tmp.replaceAll("</sub>", "");
						tmp = tmp.replaceAll("<sup>", "");
						tmp = tmp.replaceAll("</sup>", "");
					}
					TextLayout layout = new TextLayout(tmp, font, g2.getFontRenderContext());

					layout.draw(g2, (float) 0, (float) 0);
					int ldx = fm.stringWidth(tmp) + ldxc;
					int ldy = jLa_tip.getHeight(); // hauteur
					
					// Right-aligned at the top, 5 pixels down.
					int lpx = dx - ldx;
					int lpy = 5;
					// toolTipColor is set by mouseMoved before any non-empty text, so text set
					// from elsewhere in tip mode needs a colour first.
					int rr = toolTipColor.getRed();
					int bb = toolTipColor.getBlue();
					int gg = toolTipColor.getGreen();
					
					g2.translate(lpx, lpy);

					jLa_tip.setFont(font);
					// Dark backgrounds, with an RGB sum under 200, get white text.
					if ((rr + gg +bb) < 200)
							jLa_tip.setForeground(Color.white);
					else
						jLa_tip.setForeground(Color.black);
					jLa_tip.setText(toolTipText);
					jLa_tip.setBackground(toolTipColor);
					jLa_tip.setSize(ldx, ldy);
					jLa_tip.paint(g2);
			
					g2.translate(-lpx, -lpy);
					
					g2.setColor(Color.black);
					// One-pixel shadow along the bottom and right edges of the tooltip.
					g2.drawLine(dx - ldx, ldy + lpy, dx, ldy + lpy);
					g2.drawLine(dx, lpy, dx, ldy + lpy);
				}
			}
		}
    }
	
	@Override
	public void setFont(Font font)
	{
		super.setFont(font);
		// Keeps the drawing font in step with the component font.
		this.font = font;
	}
	
	
	public void setParent (JComponent component)
	{
		this.component = component;
		rectp = component.getBounds();
	}
	
	/**
	 * Recomputes units only outside solar mode.
	 */
	public void refresh()
	{
		if (!b_solar)
		{
			if (Ecad2007.getCalcmod() < 7)
				units = 0;
			else
				units = 1;

			if (units == 0)
				unit = "MJ";
			else if (units == 1)
				unit = "kWh";
			updateUI();
		}
	}

	@Override
	public void setBounds(Rectangle rect)
	{
		// dx and dy hold the plot size; outside print mode the component adds the left margin and
		// the 21-pixel label strip.
		this.rect = rect;
		dx = rect.width;
		dy = rect.height;
		if (b_print)
	        setSize(dx+1,dy+1);
		else
			setSize(dx+px+1, dy+21);
		
        setLocation(rect.x, rect.y);
	}
	
	/**
	 * Bar colours by index: 0 Qv, 1 Qt, 2 Qs, 3 Qep, 4 Qh; tp_colors follows the same order.
	 */
	Color [] colors =  {
			new Color(166,199,239),
			new Color(127,127,255),
			new Color(255,255,31),
			new Color(255,64,64),
			new Color(255,128,64)		
		};
	
	Color [] tp_colors =  {
			new Color(184,207,229),
			new Color(145,173,255),
			new Color(255,255,187),
			new Color(255,210,210),
			new Color(237,203,166)		
		};
	
	public void setColors(Color [] colors)
	{
		this.colors = colors;
	}
	
	public Color [] getColors()
	{
		return colors;
	}
	
	public Color [] getToolTipColors()
	{
		return tp_colors;
	}
	
	public void setToolTipColors(Color [] colors)
	{
		tp_colors = colors;
	}
	
	/**
	 * Filled during paintComponentX and indexed by display slot.
	 */
	Rectangle [] rect_qv = new Rectangle[12];
	Rectangle [] rect_qt = new Rectangle[12];
	Rectangle [] rect_qs = new Rectangle[12];
	Rectangle [] rect_qe = new Rectangle[12];
	Rectangle [] rect_qh = new Rectangle[12];
	
	/**
	 * The first hit wins. Qt is tested before Qv, and Qh before Qe before Qs, because each
	 * later-painted bar lies inside the bar it overlays. UIManager.put changes a look-and-feel
	 * default shared by the application.
	 */
	private void mouseMoved(MouseEvent me)
	{
		for (int ii = 0; ii < 12; ii++)
		{
			if (rect_qt[ii].contains(me.getPoint()))
			{
				UIManager.put("ToolTip.background", tp_colors[1]);
				toolTipColor = colors[1];
				setToolTipText(tp_html[0].replaceAll("\\\\s", df1.format(listQt[ii]) + " " + unit));
				break;
			}
			else if (rect_qv[ii].contains(me.getPoint()))
			{
				UIManager.put("ToolTip.background", tp_colors[0]);
				toolTipColor = colors[0];
				setToolTipText(tp_html[1].replaceAll("\\\\s", df1.format(listQv[ii]) + " " + unit));
				break;
			}
			else if (rect_qh[ii].contains(me.getPoint()))
			{
				// Example: Qt 40, Qv 20, Qs 10 and Qep 15 give 35.
				double qh = listQt[ii] + listQv[ii] - listQs[ii] - listQep[ii];
				if (b_solar)
					qh = listQs[ii];
				UIManager.put("ToolTip.background", tp_colors[4]);
				toolTipColor = colors[4];
				setToolTipText(tp_html[2].replaceAll("\\\\s", df1.format(qh) + " " + unit));
				break;
			}
			else if (rect_qe[ii].contains(me.getPoint()))
			{
				UIManager.put("ToolTip.background", tp_colors[3]);
				toolTipColor = colors[3];
				double qep = listQep[ii];
				if (b_solar)
					qep = listQt[ii];
				setToolTipText(tp_html[3].replaceAll("\\\\s", df1.format(qep) + " " + unit));
				break;
			}
			else if (rect_qs[ii].contains(me.getPoint()))
			{
				double qs = listQs[ii];
				if (b_solar)
					qs = listQep[ii];
				UIManager.put("ToolTip.background", tp_colors[2]);
				toolTipColor = colors[2];
				setToolTipText(tp_html[4].replaceAll("\\\\s", df1.format(qs) + " " + unit));
				break;
			}
			else
			{
				UIManager.put("ToolTip.background", tp_colors[0]);
				setToolTipText((String)null);
			}
		}
	}

	private final JLabel jLa_tip = new JLabel();

	/**
	 * Forwards motion events to the enclosing chart's private handler.
	 */
	class Out_Graph_MouseMotionAdapter extends MouseMotionAdapter
	{
		Out_Graph adaptee;

		public Out_Graph_MouseMotionAdapter(Out_Graph adaptee)
		{
			this.adaptee = adaptee;
		}
		@Override
		public void mouseMoved(MouseEvent me)
		{
			adaptee.mouseMoved(me);
		}
	}
    
}
