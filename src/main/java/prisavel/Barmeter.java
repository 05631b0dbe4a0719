package prisavel;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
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
import java.awt.geom.Arc2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
* The Barmeter is a vertical bar instrument with a scale, an optional
* min and max line and optional additional barmeters drawn to the right.
* The drawing is done into transient buffered images.
*/
public class Barmeter extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	protected boolean refreshBit = false;

  int dx = 200;
  int dx0 = 200;
  int dy = 200;
  int mx = 0;
  int my = 15;
  final int CRH = 3;

  Dimension dim = null;
  Rectangle rect = null;

  int adrm = 0;

  transient BufferedImage buffImg = null;
  transient Graphics2D gbi;
  transient BufferedImage buffImgHM;
  transient Graphics2D gbiHM;
  transient BufferedImage buffImgTxt;
  transient Graphics2D gbiTxt;
  transient BufferedImage buffImgSec;
  transient Graphics2D gbiSec;
  transient Arc2D arc2DSec;

  Color background = Color.white;
  Color foreground = Color.black;
  Color clr_sec = new Color(255, 126, 0);
  Color clr_bm = Color.red;
  ArrayList <Color[]> al_clrbm = new ArrayList<>(2);
  
  int fontSizeTxt = 12;
  int fontSize = 11;
  Font font = new Font("Dialog", Font.PLAIN, fontSize);
  boolean b_font = false;
  int floor = 0;
  int div = 10;
  int divf = 5;
  double sec = 10.;

  double value = 0.;
  double min = -99999.;
  double max = -99999.;
  String units = "";

  boolean b_paint = true;
  boolean b_minmax = true;
  boolean b_dispose = false;
  boolean b_secsteps = false;
  
  int flags = 0;

  /**
   * Constructor creates a Barmeter for values between zero
   * and a maximum of 50
   */
  public Barmeter()
  {
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      System.out.println("Barmeter: " + ex);
    }
  }

  /**
   * Constructor creates a Barmeter instance with an
   * individual minimum, individual steps and individual
   * maximum.
   * @param floor - minimal floor value for the Barmeter
   * @param div - the difference value between the Barmeter steps
   * @param nbr - number of divisions between floor and maximum value
   */
  public Barmeter(int floor, int div, int nbr)
  {
    this.floor = floor;
    this.div = div;
    this.divf = nbr;
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      System.out.println("Tacho: " + ex);
    }
  }

  private void jbInit() throws Exception
  {
    // Positions, listeners and all painting go through absolute bounds, so no layout manager is
    // used.
    setLayout(null);
    setOpaque(true);
    // This calls the overriding setBounds(Rectangle) below, which stores rect, copies width and
    // height into dx and dy and creates the image buffers. The drawing methods rely on those
    // buffers existing from construction on.
    setBounds(new Rectangle(0, 0, dx, dy));
    // Only the release listener is registered; the motion adapter below is never attached here.
    addMouseListener(new Tacho_MouseAdapter(this));
  }

  public void paintComponent(Graphics g)
  {
    Graphics2D g2p = (Graphics2D)g.create();
		
		System.out.println("Windrose.paintComponent");
  }

  /**
   * private support method to create the transient
   * buffers the Component is painted into
   */
  private void drawComponent()
  {
    // The main and text buffers are adrm pixels wider than the component, so a right margin set by
    // addRightMargin is part of the composed image. The bar and min/max buffers stay dx wide.
    buffImg = new BufferedImage(dx + adrm , dy, BufferedImage.TYPE_INT_ARGB);
    gbi = buffImg.createGraphics();
    // Alpha 0 clears the composed image to fully transparent until drawBarmeter fills it with the
    // background.
    gbi.setColor(new Color(1f, 1f, 1f, 0f));
    gbi.fillRect(0, 0, dx + adrm, dy);

    buffImgHM = new BufferedImage(dx, dy, BufferedImage.TYPE_INT_ARGB);
    gbiHM = buffImgHM.createGraphics();

    buffImgTxt = new BufferedImage(dx + adrm, dy, BufferedImage.TYPE_INT_ARGB);
    gbiTxt = buffImgTxt.createGraphics();

    buffImgSec = new BufferedImage(dx, dy, BufferedImage.TYPE_INT_ARGB);
    gbiSec = buffImgSec.createGraphics();
  }

  /**
   * sets the color for the background
   * @param background - background Color
   */
  public void setBackgroundColor(Color background)
  {
    this.background = background;
    b_paint = true;
    drawBarmeter();
  }

  /**
   * sets the color for the lines and the text
   * of the Barmeters
   * @param foreground Color
   */
  public void setForegroundColor(Color foreground)
  {
    this.foreground = foreground;
    b_paint = true;
    drawBarmeter();
  }

  /**
   * get the setted flags. These flags are set by the setFlags method.
   * @return number of the flags
   */
  public int getFlags()
  {
    return flags;
  }

  /**
   * returns the font of the text buffer, or the Components font
   * if the buffer does not exist yet
	 * @return Font
   */
  public Font getTextFont()
  {
		if(gbiTxt == null)
			return getFont();
    return gbiTxt.getFont();
  }

  /**
	 * returns the font to paint the larger labels
	 * @return the labelfont
	 */
	public Font getLabelFont()
  {
    if(font == null)
      return null;
		return font;
  }

  /**
   * The method sets display features for the Barmeter. The
   * flags can be combined: 1 shows the value as text, 2 uses light
   * lines on a black background, 4 hides the value text, 8 hides
   * the scale labels.
	 * @param flags - the int value of a combination of flags
   */
  public void setFlags(int flags)
  {
    this.flags = flags;
    // Flag 2 replaces both colours, so any earlier call to setForegroundColor or
    // setBackgroundColor is overwritten.
    if( (flags & 2) == 2)
    {
      foreground = new Color(1f, 1f, 1f, 0.7f);
      background = Color.black;
    }
    b_paint = true;
    repaint();
  }

  /**
   * sets whether the Barmeter is drawn again on the next paint
	 * @param b_paint paint the Barmeter
   */
  protected void setPaintFlag(boolean b_paint)
  {
    this.b_paint = b_paint;
  }

  /**
   * sets the number of secondary steps between the primary steps
   * and shortens every second primary step line
	 * @param sec secondary steps of the Barmeter
   */
  public void setSecondarySteps(int sec)
  {
    // The value set here can later be lowered to 5 or 2 by the drawing methods when the divisions
    // become too close.
    this.sec = sec;
    b_secsteps = true;
  }

  /**
   * Draws the scale, the bar, the min/max lines and the labels into the separate buffers, then
   * composes them into buffImg. It only runs while b_paint is true and clears it at the end, so
   * repeated paints reuse the finished image.
   */
  protected void drawBarmeter()
  {
    if(!b_paint)
      return;
    FontMetrics fm = getFontMetrics(font);
    int sw = 0;
    // Font size and left label margin mx are computed only once (b_font), from the height at that
    // time. With dy = 200, sqrt(200) / 1.2 = 11.78, so the font size is 11 within the range 7..12.
    if(!b_font)
    {
      fontSize = (int)(Math.sqrt(dy) / 1.2);
      if(fontSize < 7)
        fontSize = 7;
      else if(fontSize > 12)
        fontSize = 12;
      font = new Font("Dialog", Font.PLAIN, fontSize);
      fm = getFontMetrics(font);
      // mx becomes the width of the widest scale label plus 3 pixels. Labels run from floor to
      // floor + divf * div.
      for(int ii = 0; ii <= divf; ii++)
      {
        if( (flags & 8) != 8)
        {
          sw = fm.stringWidth(String.valueOf(floor + ii * div));
        }
        if(sw > mx)
          mx = sw;
      }
      mx = mx + 3;
      if( (flags & 1) == 1)
        my = 2 * fontSize - 1;
      b_font = true;
    }
    if( (flags & 8) == 8)
    {
      // Flag 8 hides the labels, so the scale starts at the left edge.
      mx = 0;
    }
    gbi.setColor(background);
    gbi.fillRect(0, 0, dx + adrm, dy);

    int ddx = dx;
    // The bar width is the smaller of dx and a tenth of the height, but at least 12 pixels. With
    // dy = 200 it is 20.
    if(ddx > (int)(dy / 10.))
      ddx = (int)(dy / 10.);
    if(ddx < 12)
      ddx = 12;

    int dyy = dy;
    if(b_minmax)
    {
      // This keeps two text rows below the scale for the min and max texts. With font size 11 it
      // is 24, so dyy = 176.
      dyy -= ( 2 * fontSize + 2);
    }
    // The bar and min/max lines of an earlier value are cleared; additional bars to the right stay.
    gbiHM.setComposite(AlphaComposite.Clear);
    gbiHM.fillRect(mx + 1, 0, ddx, dy);
    gbiHM.setComposite(AlphaComposite.SrcOver);
    gbiSec.setComposite(AlphaComposite.Clear);
    gbiSec.fillRect(mx + 1, 0, ddx, dy);
    gbiSec.setComposite(AlphaComposite.SrcOver);
    gbiHM.setColor(clr_bm);
    // The bar's frame has a left line and a baseline at dyy - fontSize - 2. The scale height
    // between my and the baseline is dyy - my - fontSize - 2; with the numbers above that is 176 -
    // 15 - 11 - 2 = 148.
    Line2D line_bm = new Line2D.Double(mx, my, mx, dyy - fontSize - 2);
    gbiHM.draw(line_bm);
    line_bm = new Line2D.Double(mx, dyy - fontSize - 2, mx + ddx, dyy - fontSize - 2);
    gbiHM.draw(line_bm);
    // dbm is the distance from the top of the scale to the bar top: the unfilled part of the
    // range, scaled to pixels. With floor 0, div 10, divf 5 and value 20: (50 - 20) * 148 / 50 =
    // 88.8, so the bar fills 59.2 pixels up from the baseline.
    double dbm = divf * div - (value - floor);
    dbm *= (double)(dyy - my - fontSize - 2) / (divf * div);
    
    gbiHM.setColor(clr_sec);
    Rectangle2D rectSec = new Rectangle2D.Double(mx + 1,
                                                 my + dbm,
                                                 ddx,
                                                 (dyy - my - fontSize - 2) - dbm);
    gbiHM.fill(rectSec);

    float dash[] = {1f};
    BasicStroke DASHED
        = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, dash, 0f);

    if(b_minmax)
    {                      // draw min and max lines
      gbiSec.setStroke(DASHED);
      gbiSec.setColor(foreground);
      // The min and max lines use the same mapping as the bar, so they line up with the scale.
      dbm = divf * div - (min - floor);
      dbm *= (double)(dyy - my - fontSize - 2) / (divf * div);
      Line2D lmin = new Line2D.Double(mx + 1,
                                      my + dbm,
                                      mx + ddx,
                                      my + dbm);
      gbiSec.draw(lmin);
      dbm = divf * div - (max - floor);
      dbm *= (double)(dyy - my - fontSize - 2) / (divf * div);
      Line2D lmax = new Line2D.Double(mx + 1,
                                      my + dbm,
                                      mx + ddx,
                                      my + dbm);
      gbiSec.draw(lmax);
    }

    // diff is the pixel height of one division, 148 / 5 = 29.6 in the example. Below 20 pixels the
    // secondary steps drop to 5, below 10 they drop to 2. The field sec keeps the lowered value.
    double diff = (double)(dyy - my - fontSize - 2) / (double)divf;
    if(diff < 20.)
      sec = 5.;
    if(diff < 10.)
      sec = 2.;
    gbiHM.setColor(clr_bm);
    gbiTxt.setColor(foreground);
    String val = String.valueOf(floor);
    sw = fm.stringWidth(val);
    // If the label is wider than the margin, sw is set to mx - 4, so the label starts at x = 2 and
    // is cut off on the right.
    if( (mx - 2 - sw) < 2)
    {
      sw = mx - 4;
    }
    gbiHM.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    if( (flags & 8) != 8)
    {
      // The floor label is drawn here at the baseline because the loop below stops before the last
      // division.
      gbiTxt.drawString(val,
                        mx - 2 - sw,
                        dyy - fontSize - 2 + fontSize / 2);
    }
    // The scale is drawn top-down. Division ii has its major tick at my + diff * ii and the label
    // floor + divf * div - ii * div, so the top label is the highest value.
    for(double ii = 0; ii < divf; ii++)
    {
      for(double jj = 0; jj < sec; jj++)
      {
        if(jj == 0)
        {
          // Antialiasing is off for the tick lines so that one-pixel lines stay sharp, and on for
          // the text.
          gbiHM.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
          double myy = my + diff * ii;
          Line2D line = new Line2D.Double(mx,
                                          myy,
                                          mx + ddx,
                                          myy);
          // With secondary steps set, every odd major tick is shortened to 10 pixels.
          if( ( (ii % 2) > 0) && b_secsteps)
          {
            line = new Line2D.Double(mx,
                                     myy,
                                     mx + 10,
                                     myy);
          }
          gbiHM.draw(line);
          val = String.valueOf((int)(floor + divf * div - ii * div));
          sw = fm.stringWidth(val);
          if( (mx - 2 - sw) < 2)
          {
            sw = mx - 4;
          }
          gbiHM.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
          if( (flags & 8) != 8)
          {
            gbiTxt.drawString(val,
                              mx - 2 - sw,
                              (int)myy + fontSize / 2);
          }
        }
        else
        {
          double myy = my + diff * ii + (diff / sec) * jj;
          // Up to 5 secondary steps get 5 pixel ticks. With exactly 10, the middle tick is 8
          // pixels long. Any other count above 5 draws no secondary ticks.
          if(sec <= 5.)
          {
            gbiHM.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            Line2D line = new Line2D.Double(mx,
                                            myy,
                                            mx + 5,
                                            myy);
            gbiHM.draw(line);
          }
          else if(sec == 10)
          {
            gbiHM.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            Line2D line = new Line2D.Double(mx,
                                            myy,
                                            mx + 5,
                                            myy);
            if(jj == 5)
            {
              line = new Line2D.Double(mx,
                                       myy,
                                       mx + 8,
                                       myy);
            }
            gbiHM.draw(line);
          }
        }
      }
    }
    // The order of composing sets the stacking: bar and scale first, then min/max lines, then text
    // on top.
    gbi.drawImage(buffImgHM, null, null);
    gbi.drawImage(buffImgSec, null, null);
    gbi.drawImage(buffImgTxt, null, null);
    b_paint = false;
  }

  /**
	 * sets the frame and bar colors of the additional Barmeter at index;
	 * a null frame color uses the Barmeter color
	 * @param index zero based
	 */
  public void setAdditionalBarmeterColors(int index, Color frame, Color barmeter)
  {
    if(frame == null)
      frame = clr_bm;
    // add inserts at index and shifts later entries, so index must be between 0 and the current
    // size.
    al_clrbm.add(index, new Color[]{frame, barmeter});
  }

  /**
	 * draws an additional Barmeter right of the main Barmeter
	 * @param index zero based index for the secondary Barmeter
	 * @param vspace the space between the Barmeters
	 * @param values the values as array [value, min, max]
	 * @param formats the format strings for the values
	 */
  public void drawAdditionalBarmeter(int index, int vspace, double[] values, String[] formats)
  {
    if(al_clrbm.size() == 0)
      return;
    
    if(values == null)
      return;
    Color[] colors = al_clrbm.get(index);
    
    FontMetrics fm = getFontMetrics(font);
    int sw = 0;
    if(!b_font)
    {
      fontSizeTxt = (int)(Math.sqrt(dy) / 1.30);
      if(fontSizeTxt < 7)
        fontSizeTxt = 7;
      else if(fontSizeTxt > 12)
        fontSizeTxt = 12;
      fontSize = (int)(Math.sqrt(dy) / 1.2);
      if(fontSize < 7)
        fontSize = 7;
      else if(fontSize > 12)
        fontSize = 12;
      font = new Font("Dialog", Font.PLAIN, fontSize);
      fm = getFontMetrics(font);
      for(int ii = 0; ii <= divf; ii++)
      {
        sw = fm.stringWidth(String.valueOf(floor + ii * div));
        if(sw > mx)
          mx = sw;
      }
      mx = mx + 3;
      if( (flags & 1) == 1)
        my = 2 * fontSize - 1;
      b_font = true;
    }

    int ddx = dx;
    if(ddx > (int)(dy / 10.))
      ddx = (int)(dy / 10.);
    if(ddx < 12)
      ddx = 12;

    int dyy = dy;
    if(b_minmax)
    {
      dyy -= (2 * fontSize + 2);
    }
		// The additional bar is placed one bar width per index plus 1 and vspace to the right of
		// the main bar. The component width becomes the width set by setBounds plus the largest
		// offset so far, and rect.width is updated too.
		int addx = (index + 1) * ddx + 1 + vspace;
		dx = Math.max(rect.width, dx0 + addx);
		rect.width = dx;
		setSize(dx, dy);

    // The bar and min/max buffers are recreated at the new width, which discards their earlier
    // content. The text buffer is kept and not composed here.
    buffImg = new BufferedImage(dx + adrm, dy, BufferedImage.TYPE_INT_ARGB);
    gbi = buffImg.createGraphics();

    buffImgHM = new BufferedImage(dx, dy, BufferedImage.TYPE_INT_ARGB);
    gbiHM = buffImgHM.createGraphics();

    buffImgSec = new BufferedImage(dx, dy, BufferedImage.TYPE_INT_ARGB);
    gbiSec = buffImgSec.createGraphics();
		
    gbiHM.setColor(colors[0]);
    Line2D line_bm = new Line2D.Double(mx + addx, my, mx + addx, dyy - fontSize - 2);
    gbiHM.draw(line_bm);
    line_bm = new Line2D.Double(mx + addx, dyy - fontSize - 2, mx + addx + ddx, dyy - fontSize - 2);
    gbiHM.draw(line_bm);
    double dbm = divf * div - (values[0] - floor);
    dbm *= (double)(dyy - my - fontSize - 2) / (divf * div);
    gbiHM.setColor(colors[1]);
    Rectangle2D rectSec = new Rectangle2D.Double(mx + addx + 1,
                                                 my + dbm,
                                                 ddx,
                                                 (dyy - my - fontSize - 2) - dbm);
    gbiHM.fill(rectSec);

    float dash[] = {1f};
    BasicStroke DASHED
        = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, dash, 0f);

    // The min line needs at least two values and the max line needs three.
    if(values.length > 1)
    {                      // draw min and max lines
      gbiSec.setStroke(DASHED);
      gbiSec.setColor(foreground);
      dbm = divf * div - (values[1] - floor);
      dbm *= (double)(dyy - my - fontSize - 2) / (divf * div);
      Line2D lmin = new Line2D.Double(mx + addx + 1,
                                      my + dbm,
                                      mx + addx + ddx,
                                      my + dbm);
      gbiSec.draw(lmin);
      if(values.length > 2)
      {
        dbm = divf * div - (values[2] - floor);
        dbm *= (double)(dyy - my - fontSize - 2) / (divf * div);
        Line2D lmax = new Line2D.Double(mx + addx + 1,
                                        my + dbm,
                                        mx + addx + ddx,
                                        my + dbm);
        gbiSec.draw(lmax);
      }
    }
    
    double diff = (double)(dyy - my - fontSize - 2) / (double)divf;
    if(diff < 20.)
      sec = 5.;
    if(diff < 10.)
      sec = 2.;
    gbiHM.setColor(colors[0]);
    String val = String.valueOf(floor);
    sw = fm.stringWidth(val);
    if( (mx - 2 - sw) < 2)
    {
      sw = mx - 4;
    }
    for(double ii = 0; ii < divf; ii++)
    {
      for(double jj = 0; jj < sec; jj++)
      {
        if(jj == 0)
        {
          gbiHM.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
          double myy = my + diff * ii;
          Line2D line = new Line2D.Double(mx + addx,
                                          myy,
                                          mx + addx + ddx,
                                          myy);
          if( ((ii % 2) > 0) && b_secsteps )
          {
            line = new Line2D.Double(mx + addx,
                                     myy,
                                     mx + addx + 10,
                                     myy);
          }
          gbiHM.draw(line);
        }
        else
        {
          double myy = my + diff * ii + (diff / sec) * jj;
          if(sec <= 5.)
          {
            gbiHM.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            Line2D line = new Line2D.Double(mx + addx,
                                            myy,
                                            mx + addx + 5,
                                            myy);
            gbiHM.draw(line);
          }
          else if(sec == 10)
          {
            gbiHM.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            Line2D line = new Line2D.Double(mx + addx,
                                            myy,
                                            mx + addx + 5,
                                            myy);
            if(jj == 5)
            {
              line = new Line2D.Double(mx + addx,
                                       myy,
                                       mx + addx + 8,
                                       myy);
            }
            gbiHM.draw(line);
          }
        }
      }
    }

    String tmp = "";
    // Uses the same locale as setBarmeterValue so both value texts are formatted alike.
    Locale locale = new Locale("FRA", "CH");
    if(formats != null)
      tmp = String.format(locale, formats[0], values[0]);
    else
      tmp = String.valueOf(values[0]);
    fm = getFontMetrics(font);
    sw = fm.stringWidth(tmp);
    gbiHM.setColor(foreground);
    gbiHM.setFont(font);
    gbiHM.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    if( (flags & 4) != 4)
    {
      // The value text is placed left-aligned over the additional bar, in the top margin.
      gbiHM.drawString(tmp,
                        mx + addx - 1,
                        my / 2 + fontSizeTxt / 2 - 1);
    }

    dyy = dy;
    if(b_minmax)
    {
      dyy -= (2 * fontSize + 2);
    }
    if(b_minmax)
    {
			if(values.length > 1 && formats != null)
	      gbiHM.drawString(String.format(locale, formats[1], values[1]),
		                   mx + addx,
			                 dyy + fontSize + fontSize / 2 + 2);
			else if(values.length > 1)
				gbiHM.drawString(String.valueOf(values[1]),
					               mx + addx,
												 dyy + fontSize + fontSize / 2 + 2 );
			if(values.length > 2 && formats != null)
	      gbiHM.drawString(String.format(locale, formats[2], values[2]),
		                   mx + addx,
		                   dyy + fontSize / 2 );
			else if(values.length > 2)
				gbiHM.drawString(String.valueOf(values[2]),
					 	               mx + addx,
						               dyy + fontSize / 2 );
    }
    gbi.drawImage(buffImgHM, null, null);
    gbi.drawImage(buffImgSec, null, null);
    // Sets b_paint back to true so the next paint draws the main Barmeter again.
    b_paint = true;
  }

  /**
   * overrides the JPanel paint() Method
   * @param graphics - delivered from the surrounding parent
   */
  public void paint(Graphics graphics)
  {
    drawBarmeter();
    boolean b_point = false;
    // The image is drawn at rect's position only when that position is positive and the parent is
    // not a JPanel. Otherwise it is drawn at 0,0 of the supplied graphics.
    if(rect != null)
    {
      if( (rect.x > 0) || (rect.y > 0) )
        b_point = true;
      }
    if(this.getParent() instanceof JPanel)
    {
      b_point = false;
    }
    if(b_point)
    {
			graphics.drawImage(buffImg, rect.x, rect.y, null, null);
    }
    else
    {
      ( (Graphics2D)graphics).drawImage(buffImg, null, null);
    }
  }

  /**
   * paints the Barmeter at the given point
   * @param graphics Graphics
   * @param point Point
   */
  public void paint(Graphics graphics, Point point)
  {
    drawBarmeter();
    graphics.drawImage(buffImg, point.x, point.y, null, null);
  }

  /**
   * Gets a BufferedImage
   * @return BufferedImage
   */
  public BufferedImage getBufferedImage()
  {
    // The copy is dx by dy, so a right margin from addRightMargin is left out.
    BufferedImage bi = new BufferedImage(dx, dy, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g2d = bi.createGraphics();
    g2d.drawImage(buffImg, 0, 0, null);
    return bi;
  }

  /**
   * gets a Graphics2D object of the transient BufferedImage
   * @return Graphics2D
   */
  public Graphics2D getGraphics2D()
  {
    return gbi;
  }

  /**
   * sets a right margin and creates the buffers again
   * @param adrm right margin by pixels
   */
  public void addRightMargin(int adrm)
  {
    this.adrm = adrm;
    // Recreating the buffers discards everything drawn so far.
    drawComponent();
  }

  /**
   * marks the Barmeter as disposed
   */
  public void destroy()
  {
    b_dispose = true;
  }

  /**
   * saves a transient BufferedImage as .png into
   * a fully named file concernig the path
	 * @param fullPath the filepath
	 * @return true if the operation succeeded
   */
  public boolean saveAsPng(String fullPath)
  {
		boolean b_res = false;
    try
    {
      File output = new File(fullPath);
      try(FileOutputStream fos = new FileOutputStream(output))
      {
        ImageIO.write(buffImg, "png", fos);
      }
			b_res = true;
    }
    catch(IOException ioex)
    {
      System.out.println("Windrose IOException: " + ioex.getMessage());
    }
		return b_res;
  }

  /**
   * sets the color of the instrument
	 * @param color
   */
  public void setBarmeterColor(Color color)
  {
    clr_bm = color;
    b_paint = true;
    updateUI();
  }
  /**
   * overrides the JPanel setBounds() method and sets a new Rectangle
	 * @param rect
   */
  public void setBounds(Rectangle rect)
  {
    // Keeps the same Rectangle object, which drawAdditionalBarmeter later widens.
    this.rect = rect;
    dx = rect.width;
    dx0 = dx;
    dy = rect.height;
    setSize(dx, dy);
    setLocation(rect.x, rect.y);
    // The buffers are sized to the new bounds and start empty, and are drawn on the next paint.
    drawComponent();
    b_paint = true;
  }

  /**
   * sets the fill color of the bar
	 * @param color Color
   */
  public void setIdleColor(Color color)
  {
    clr_sec = color;
    b_paint = true;
    updateUI();
  }

  /**
	 * set the units text to display on top of the Barmeter
	 * @param units
   */
  public void setUnits(String units)
  {
    this.units = units;
  }

  /**
   * The Barmeter visualisation a colored portion within
   * the maximum range. The portion can been highlite by
   * minimum an maimum tics right the border of the colored
   * portion.
	 * @param minmax array: minmax - minmax[0] minimum and
   * minmax[1] maximum if available
   */
  public void setBarmeterMinMax(double[] minmax)
  {
    if(minmax == null)
      return;
    min = minmax[0];
    // If only one element is given, max keeps its previous value.
    if(minmax.length > 1)
      max = minmax[1];
  }

  /**
   * sets a value in a definable way
   * @param values double value
   */
  public void setBarmeterValue(double[] values)
  {
		setBarmeterValue(values, null);
  }

  /**
   * sets the value and the minimum and/or maximum in a definable way
	 * @param values the Barmeter [value, min, max]
	 * @param formats the text formats
   */
  public void setBarmeterValue(double[] values, String[] formats)
  {
    // A null array changes nothing. A one-element array sets only the value and turns the min/max
    // display off.
    if(values == null)
      return;
		// b_formats[i] is true when formats has an element i. It selects formatted or plain text
		// for value, min and max.
		boolean[] b_formats = new boolean[]{false, false, false};
		if(formats != null)
		{
			for(int ii = 0; ii < 3; ii++)
			{
				if(formats.length > ii)
					b_formats[ii] = true;
			}
		}
    if(values.length > 1)
    {
      min = values[1];
      b_minmax = true;
    }
    else
    {
      min = -99999.;
      b_minmax = false;
    }
    if(values.length > 2)
    {
      // max is never below min: the larger of values[1] and values[2] is used.
      if(values[2] > values[1])
        max = values[2];
      else
        max = values[1];
    }
    else if(values.length > 1)
    {
			max = values[1];
    }
    else
    {
      max = -99999.;
    }

    value = values[0];
    // The shown value is clamped into [floor, floor + div * divf]. The upper check uses the raw
    // values[0]; with the defaults the range is 0..50.
    if(value < floor)               // bottom value reached
      value = floor;
    if(values[0] > floor + div * divf) // highest value reached
      value = floor + div * divf;
    
		if( (flags & 1) == 1)
		{
			// Same sizing rule as in drawBarmeter, but computed on every call with flag 1. The
			// local fontSize here shadows the field.
			fontSizeTxt = (int)(Math.sqrt(dy) / 1.30);
			if(fontSizeTxt < 7)
				fontSizeTxt = 7;
			else if(fontSizeTxt > 12)
				fontSizeTxt = 12;
			int fontSize = (int)(Math.sqrt(dy) / 1.2);
			if(fontSize < 7)
				fontSize = 7;
			else if(fontSize > 12)
				fontSize = 12;
			// Below the maximum of 12, the value text is one point larger than the computed text
			// size.
			if(fontSizeTxt < 12)
				font = new Font("Dialog", Font.PLAIN, fontSizeTxt + 1);
			else
				font = new Font("Dialog", Font.PLAIN, fontSizeTxt);
			buffImgTxt = new BufferedImage(dx + adrm, dy, BufferedImage.TYPE_INT_ARGB);
			gbiTxt = buffImgTxt.createGraphics();
			gbiTxt.setFont(font);
			gbiTxt.setColor(foreground);
			String tmp = "";
      Locale locale = new Locale("FRA", "CH");
			if(b_formats[0])
			{
        tmp = String.format(locale, "%s: " + formats[0], units, value);
      }
			else
			{
				tmp = units + ": " + String.valueOf(value);
			}
			FontMetrics fm = getFontMetrics(font);
			int sw = fm.stringWidth(tmp);
      gbiTxt.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      if( (flags & 4) != 4)
      {
				gbiTxt.drawString(tmp,
					                dx / 2 - sw / 2,
					                my / 2 + fontSizeTxt / 2 - 1);
      }
	    int dyy = dy;
			if(b_minmax)
			{
				dyy -= (2 * fontSize + 2);
			}
			if(b_minmax)
			{
				if(b_formats[1])
		      gbiTxt.drawString(String.format(locale, "min:" + formats[1], min), 
			                    1,
				                  dyy + fontSize + fontSize / 2 + 2);
				else
					gbiTxt.drawString("min: " + min, 
														1,
														dyy + fontSize + fontSize / 2 + 2);

				if(b_formats[2])
		      gbiTxt.drawString(String.format(locale, "max:" + formats[2], max),
			                   1,
				                 dyy + fontSize / 2);
				else
					gbiTxt.drawString("max: " + max, 1, dyy + fontSize / 2);
			}
      // The colour set here only takes effect for text drawn after this point.
      gbiTxt.setColor(foreground);
		}
    b_paint = true;
    // updateUI triggers a repaint.
    updateUI();
  }

  /**
   * Todo: handle the next handlers
   */
  private void mouseReleased(MouseEvent me)
  {
  }

  private void mouseMoved(MouseEvent me)
  {
  }


  /**
   * Forwards mouse releases to the Barmeter's private handler.
   */
  class Tacho_MouseAdapter extends MouseAdapter
  {
    Barmeter adaptee;

    public Tacho_MouseAdapter(Barmeter adaptee)
    {
      this.adaptee = adaptee;
    }

    public void mouseReleased(MouseEvent me)
    {
      adaptee.mouseReleased(me);
    }
  }

  /**
   * Forwards mouse moves to the Barmeter's private handler.
   */
  class Tacho_MouseMotionAdapter extends MouseMotionAdapter
  {
    Barmeter adaptee;

    public Tacho_MouseMotionAdapter(Barmeter adaptee)
    {
      this.adaptee = adaptee;
    }

    public void mouseMoved(MouseEvent me)
    {
      adaptee.mouseMoved(me);
    }
  }
}
