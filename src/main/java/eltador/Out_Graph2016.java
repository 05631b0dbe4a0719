/*
 * Draws a twelve-month bar chart of energy values on a Swing panel, with an optional tooltip
 * painted inside the chart. Values come in through setValeurs or setSolarValues, which fill four
 * arrays shifted by six months and set b_solar to choose one of two bar layouts. setBounds must
 * run before painting, because it sets the plot size dx and dy (and rect, which print mode fills).
 * paintComponentX draws the grid, bars and month labels, and saves each bar's rectangle. Mouse
 * motion tests the pointer against those rectangles to build the tooltip text, which is either
 * painted inline (tooltip mode) or passed to Swing's own tooltip.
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


public class Out_Graph2016 extends JPanel
{
  private static final long serialVersionUID = 1L;
  /**
   * Plot width and height, taken from the rectangle given to setBounds; every bar and grid
   * position scales from them.
   */
  int dx = 0;
  int dy = 0;
  /**
   * Left margin added on screen (not in print mode) to make room for the axis labels.
   */
  int px = 15;
  double eMin = 0;
  double eMax = 150;
  double div = 10;

  /**
   * Indexed by display slot, not by calendar month; the setters fill them and paintComponentX and
   * mouseMoved read them.
   */
  double[] listQt    = new double[12];
  double[] listQv    = new double[12];
  double[] listQs    = new double[12];
  double[] listQep   = new double[12];
  Rectangle rect;
  Rectangle rectp;
  boolean b_solar = false;
  JComponent component;
  Font FT_STAND1 = new Font("Dialog", Font.PLAIN, 11 );
  Font font = FT_STAND1;
  /**
   * Static, so setUnit changes the unit shown in the tooltips of every instance.
   */
  static String unit = "kWh";
  /**
   * Bar heights are multiplied by this factor in paintComponentX; in solar mode the first bar is
   * not.
   */
  static double F_EXT = 4;
  boolean b_print = false;
  boolean b_scale = false;
  boolean b_tip   = false;
  /**
   * Templates for the five tooltip kinds; the two characters backslash-s are replaced by the
   * formatted value and unit in mouseMoved.
   */
  String[] tp_html = {"<html><body>Q<sub>t</sub> = \\s</body></html>",
                      "<html><body>Q<sub>v</sub> = \\s</body></html>",
                      "<html><body>Q<sub>h</sub> = \\s</body></html>",
                      "<html><body>Q<sub>ep</sub> = \\s</body></html>",
                      "<html><body>Q<sub>s</sub> = \\s</body></html>"};
  /**
   * Extra pixels added to the measured text width when sizing the inline tooltip label.
   */
  int ldxc = 0;
  String toolTipText = "";
  Color toolTipColor;
  Color[] colors = {
                    new Color( 166, 199, 239 )
                   ,new Color( 127, 127, 255 )
                   ,new Color( 255, 255, 31 )
                   ,new Color( 255, 64, 64 )
                   ,new Color( 255, 128, 64 )
  };
                    
  Color[] tp_colors = {
                    new Color( 184, 207, 229 )
                   ,new Color( 145, 173, 255 )
                   ,new Color( 255, 255, 187 )
                   ,new Color( 255, 210, 210 )
                   ,new Color( 237, 203, 166 )
  };

  /**
   * Hit areas for mouseMoved, rebuilt on every paint; they stay null until the first paint.
   */
  Rectangle[] rect_qv = new Rectangle[12];
  Rectangle[] rect_qt = new Rectangle[12];
  Rectangle[] rect_qs = new Rectangle[12];
  Rectangle[] rect_qe = new Rectangle[12];
  Rectangle[] rect_qh = new Rectangle[12];

  DecimalFormat df1;

  public Out_Graph2016()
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
  
  /**
   * Print mode paints a transparent background, leaves out the axis numbers of the default scale,
   * and drops the left margin.
   */
  public Out_Graph2016( boolean b_print)
  {
    this.b_print = b_print;
    try
    {
      jbInit();
    }
    catch (Exception ex){
         Ecad2007.trace(ex);
       }  
  }
  /**
   * Uses a null layout; the tip label is configured here but is never added as a child, and
   * paintComponentX paints it by hand.
   */
  private void jbInit() throws Exception
  {
    df1 = Ecad2007.getDecimalFormat("0.0");
    setLayout(null);
    jLa_tip.setOpaque(true);
    jLa_tip.setBounds(0,0,200,18);
    jLa_tip.setBorder(BorderFactory.createEmptyBorder(2,5,0,0));
    addMouseMotionListener(new Out_Graph_MouseMotionAdapter(this));
    
  }

  
  public void setToolTipMode( boolean b_tip)
  {
    this.b_tip = b_tip;
  }
  public void setVal( DM_Zone dm_zone)
  {
    setValeurs(dm_zone.getQtM(), dm_zone.getQvM(), dm_zone.getQsM(), dm_zone.getQpM(), dm_zone.getQeM(), dm_zone.getFapM());
  }
  
  /**
   * Switches to a scale with div grid steps between min and max. The current font is saved and set
   * again after updateUI.
   */
  public void setScale(int min, int max, int div)
  {
    eMin = min;
    eMax = max;
    this.div = div;
    b_scale = true;
    Font prevFont = font;

    updateUI();
    setFont(prevFont);
  }

  /**
   * In tooltip mode the text is stored and the panel repainted so paintComponentX draws it inside
   * the chart; otherwise it goes to the standard Swing tooltip.
   */
  public void setToolTipText( String text)
  {
    if (b_tip)
    {
      this.toolTipText = text;
      this.repaint();
    }
    else
    super.setToolTipText(text);
  }


  public void setToolTipText( String[] html )
  {
    tp_html = html;
  }


  public void addAdditionalToolTipTextWidth( int dx)
  {
    ldxc = dx;
  }

  public void setUnit( String unit )
  {
    Out_Graph2016.unit = unit;
  }

  public void setValeurs ( double[] QT, double[] QV, double[] QS, double[] QP, double[] QE, double[] FAP)
  {
    setValeurs( QT, QV, QS, QP, QE, FAP, true);
  }

  /**
   * Stores month m at display slot (m + 6) % 12: m=0 goes to slot 6, m=5 to slot 11, m=6 to slot
   * 0. Every value is divided by the zone's SRE, or by 1 when b_sre is false. Null QT or QV leaves
   * the earlier values in place; QS, QP and FAP must not be null. Example: QS=100, FAP=0.5,
   * SRE=200 gives listQs[6]=0.25.
   */
  public void setValeurs ( double[] QT, double[] QV, double[] QS, double[] QP, double[] QE, double[] FAP, boolean b_sre)
  {
    this.b_solar = false;
    double SRE = 1;
    if( b_sre) SRE = Ecad2007.getDM_Zone(0).getSRE();
    // month m is stored at index (m + 6) % 12
    int dm = 5;
    for ( int m = 0; m < 12; m++ )
    {
      if ( ++dm > 11 )
      {
        dm = 0;
      }
      if ( QT != null)
      listQt[dm] = QT[m]/SRE;
      if ( QV != null)
      listQv[dm] = QV[m]/SRE;
      listQs[dm] = QS[m] * FAP[m]/SRE;
      if ( QE != null)
      listQep[dm] = ( QP[m] + QE[m] ) * FAP[m]/SRE;
      else
      listQep[dm] = ( QP[m] ) * FAP[m]/SRE;
    }
  }
  
  
  /**
   * Solar layout: listQt is set to zero, and each other array is only overwritten when its input
   * is non-null, divided by the given sre.
   */
  public void setSolarValues( double[] qs, double[] qsnu, double[] qsu, double sre)
  {
    String txt = "";
    this.b_solar = true;
    int dm = 5;
    for ( int mm = 0; mm < 12; mm++ )
    {
      if ( ++dm > 11 )
      {
        dm = 0;
      }
      listQt[dm] = 0;
      if ( qs != null)
      listQv[dm] = qs[mm]/sre;
      if ( qsu != null)
      listQs[dm] = qsu[mm]/sre;
      if ( qsnu != null)
      listQep[dm] = qsnu[mm]/sre;
      txt += String.valueOf(listQt[mm])+" ";
    }
  }
  
  /**
   * Same month shift as setValeurs; here listQt takes qssc instead of being zeroed.
   */
  public void setSolarValues( double[] qs, double[] qsnu, double[] qssc, double[] qsu, double sre)
  {
    this.b_solar = true;
    int dm = 5;
    for ( int mm = 0; mm < 12; mm++ )
    {
      if ( ++dm > 11 )
      {
        dm = 0;
      }
      if ( qs != null)
      listQv[dm] = qs[mm]/sre;
      if ( qsu != null)
      listQs[dm] = qsu[mm]/sre;
      if ( qssc != null)
      listQt[dm] = qssc[mm]/sre;
      if ( qsnu  != null)
      listQep[dm] = qsnu[mm]/sre;
    }
  }

  

  /**
   * paintComponent and paintBorder are empty, so all drawing happens here through paintComponentX.
   */
  public void paint( Graphics graphics)
  {
    if( b_print)
    {
      graphics.setColor(new Color( 255, 255, 255, 0));
      graphics.fillRect(rect.x, rect.y, rect.width, rect.height);
    }
    paintComponentX(graphics);
  }
  
  protected void paintBorder(Graphics g)
  {
  }
  
  
 

  public void paintComponent( Graphics graphics)
  {
  }
  public void paintComponentX( Graphics graphics)
  {

      Graphics2D g2 =(Graphics2D) graphics.create();
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
      if( font != null) g2.setFont(font);
      FontMetrics fm = g2.getFontMetrics();
      int fh = fm.getHeight();
      if( b_print)
      {
        g2.setColor(new Color( 255, 255, 255, 0));
        g2.fillRect(0,0,dx,dy);
      }
      else
      {
        g2.setColor(new Color( 63, 63, 63));
        g2.fillRect(0,0,dx+px,dy+20);
      }
      double yli = 0;
      // yh is the pixel gap between grid lines; it decides below whether every line or only every
      // second line gets a label.
      double yh  = dy/div;
      if( b_scale)
      {
        for( int ii=0; ii<=div; ii++)
        {
          // Example with dy=300, eMin=0, eMax=150, div=10: at ii=5, yli = 300 - 285/150*5*15 + 0.5
          // = 158, labelled 75.
          yli = dy-((dy-15.)/(eMax-eMin)*ii*(eMax-eMin)/div)+0.5;
          g2.setColor(new Color(120, 120, 120));
          g2.drawLine(2,(int)yli,dx+9,(int)yli);
          g2.setColor(new Color(200, 200, 200));

          if( yh < fh)
          g2.drawString(String.format("%d", (int)(ii*(eMax-eMin)/div)), 2, (int)yli-1);
          else
          {
            if( ii%2==0)
            g2.drawString(String.format("%d", (int)(ii*(eMax-eMin)/div)), 2, (int)yli-1);
          }
        }
      } else
      {
        // Default scale: a line every 20 units below eMax, labelled ii/4.
        for( int ii=0; ii<eMax; ii+=20)
        {
          yli = dy-(ii-eMin-(double)ii/(eMax-eMin))*dy/(eMax-eMin);
          g2.setColor(new Color(120, 120, 120));
          g2.drawLine(0,(int)yli,dx+9,(int)yli);
          if( !b_print)
          {
            g2.setColor(new Color(200, 200, 200));
              g2.drawString(String.valueOf(ii/4), 2, (int)yli-1);
          }
        }
      }
      double x   = 0;
      double yy  = 0;
      // Each month gets a slot of dx/12, and each bar is 35% of it. With dx=600 the slot is 50, ww
      // is 17.5, the left bar starts at x+5 and the right bar at x+25.
      double ww = (dx/12.)*3.5/10.;
      double hh  = 0;
      String[] mois = Ecad2007.getDM_Met().getNomMoisShort();
      for( int mm = 0; mm<12; mm++)
      {
        if( b_print) {
          x = mm*(dx/12.);
        }
        else {
          x  = mm*(dx/12.)+px;
        }
        if( b_solar)
        hh = (listQv[mm]-eMin-listQv[mm]/(eMax-eMin))*(dy-15.)/(eMax-eMin);
        else
        hh = (listQt[mm]+listQv[mm]-eMin-(listQt[mm]+listQv[mm])/(eMax-eMin))*dy/(eMax-eMin);
        if( !b_solar) hh *= F_EXT;

        yy = dy-hh;

        g2.setColor(new Color(32, 32, 32));
        // A dark shadow is drawn one pixel right of each column before the coloured bars.
        g2.fillRect((int)x+dx/12*1/10+1, (int)(yy+1), (int)ww, (int)hh-1);
        
        g2.setColor( colors[0]);
        // The left column's rectangle spans the whole Qt+Qv stack. The Qt bar is then drawn over
        // it from the baseline, so only the top Qv part stays visible.
        rect_qv[mm] = new Rectangle((int)x+(int)(dx/12.*1./10.), (int)(yy+0.5),    (int)ww, (int)(hh+0.5));
        g2.fillRect( rect_qv[mm].x, rect_qv[mm].y, rect_qv[mm].width, rect_qv[mm].height);

        if( b_solar)
        {
          hh = (listQep[mm]-eMin-listQep[mm]/(eMax-eMin))*(dy-15.)/(eMax-eMin);
          hh *= F_EXT;
          // In solar mode this bar sits on top of the Qs+Qt stack and uses dy-15 instead of dy as
          // the drawing height.
          yy = dy-hh-((listQs[mm]+listQt[mm]-eMin-(listQs[mm]+listQt[mm])/(eMax-eMin))*(dy-15.)/(eMax-eMin));
          rect_qs[mm] = new Rectangle((int)x+(int)(dx/12.*5./10.),(int)(yy+0.5),(int)ww,(int)(hh+0.5));

        }
        else
        {
          // Without solar data the right column starts with the same height as the left stack. The
          // Qep and Qh bars drawn later cover it from the baseline down, leaving visible bands of
          // the differences.
          rect_qs[mm] = new Rectangle((int)x+(int)(dx/12.*5./10.),(int)(yy+0.5),(int)ww,(int)(hh+0.5));
        }
        g2.setColor(new Color(32, 32, 32));

        if( b_solar)
        {
          double hh2 = ((listQep[mm]+listQs[mm]+listQt[mm])-eMin-(listQep[mm]+listQs[mm]+listQt[mm])/(eMax-eMin))*(dy-15.)/(eMax-eMin);

          g2.fillRect((int)x+dx/12*5/10+1, (int)(yy+0.5),    (int)ww, (int)(hh2+0.5));
        }
        else
          g2.fillRect((int)x+dx/12*5/10+1, (int)(yy+0.5),    (int)ww, (int)(hh+0.5));

        g2.setColor( colors[2]);
        g2.fillRect(rect_qs[mm].x, rect_qs[mm].y, rect_qs[mm].width, rect_qs[mm].height);


        if ( b_solar)
          hh = 0;
        else
          hh  = (listQt[mm]-eMin-listQt[mm]/(eMax-eMin))*dy/(eMax-eMin);

        if( !b_solar) hh *= F_EXT;
        yy = dy-hh;
        g2.setColor( colors[1]);
        rect_qt[mm] = new Rectangle((int)x+(int)(dx/12.*1./10.),(int)(yy+0.5),(int)ww,(int)(hh+0.5));
        g2.fillRect( rect_qt[mm].x, rect_qt[mm].y, rect_qt[mm].width, rect_qt[mm].height);

        if( b_solar)
        {
          hh = (listQt[mm]-eMin-listQt[mm]/(eMax-eMin))*(dy-15.)/(eMax-eMin);
          hh *= F_EXT;
          yy = dy-hh-((listQs[mm]-eMin-listQs[mm]/(eMax-eMin))*(dy-15.)/(eMax-eMin));
        }
        else
        {
          // Height of the stack after subtracting listQs; the same expression gives the Qep
          // tooltip value in non-solar mode.
          hh = (listQt[mm]+listQv[mm]-listQs[mm]-eMin-(listQt[mm]+listQv[mm]-listQs[mm])/(eMax-eMin))*dy/(eMax-eMin);
          hh *= F_EXT;
          yy = dy-hh;
        }
        if( hh > 1 && b_solar) hh += 0.5;
        g2.setColor( colors[3]);
        rect_qe[mm] = new Rectangle((int)x+(int)(dx/12.*5./10.),(int)(yy+.5),(int)ww,(int)(hh+0.5));
        g2.fillRect( rect_qe[mm].x, rect_qe[mm].y, rect_qe[mm].width, rect_qe[mm].height);

        if( b_solar)
          hh = (listQs[mm]-eMin-listQs[mm]/(eMax-eMin))*(dy-15.)/(eMax-eMin);
        else
          hh = (listQt[mm]+listQv[mm]-listQs[mm]-listQep[mm]-eMin-(listQt[mm]+listQv[mm]-listQs[mm]-listQep[mm])/(eMax-eMin))*dy/(eMax-eMin);

        if( !b_solar) hh *= F_EXT;
        yy = dy-hh;
        g2.setColor( colors[4]);
        rect_qh[mm] = new Rectangle((int)x+(int)(dx/12.*5./10.),(int)(yy+.5),(int)ww,(int)(hh+0.5));
        g2.fillRect( rect_qh[mm].x, rect_qh[mm].y, rect_qh[mm].width, rect_qh[mm].height);

        int dec = 6;
        g2.setColor(new Color(200, 200, 200));
        // Slots 0-5 show month names 6-11 and slots 6-11 show names 0-5, matching the six-month
        // shift of the setters. Names are centred near the right edge of the left bar, just below
        // the plot.
        if ( mm < 6 )
        {
          int fdx = fm.stringWidth(mois[mm+6]);
          g2.drawString(mois[mm+dec], (int)x+(int)ww+2-fdx/2, dy+14);
        }
        else
        {
          int fdx = fm.stringWidth(mois[mm-6]);
          g2.drawString(mois[mm-dec], (int)x+(int)ww+2-fdx/2, dy+14);
        }
    }

    if( !b_print && b_tip && toolTipText != null && !toolTipText.trim().equals(""))
    {
      // Tags are removed only to measure the text width; the label itself still gets the HTML
      // text.
      String tmp = toolTipText;
      if( toolTipText.contains("<html><body>"))
      {
        tmp = toolTipText.replaceAll("<html><body>","");
        tmp = tmp .replaceAll("</body></html>","");
        tmp = tmp .replaceAll("<sub>","");
        tmp = tmp .replaceAll("</sub>","");
        tmp = tmp .replaceAll("<sup>","");
        tmp = tmp .replaceAll("</sup>","");
      }
      TextLayout layout = new TextLayout(tmp, font, g2.getFontRenderContext());
      layout.draw(g2,0,0);
      int ldx = fm.stringWidth(tmp)+ldxc;
      int ldy = jLa_tip.getHeight();
      // The label is right-aligned to the plot width, 5 pixels from the top, with a black shadow
      // line drawn under and to the right of it.
      int lpx = dx-ldx;
      int lpy = 5;
      int rr = toolTipColor.getRed();
      int bb = toolTipColor.getBlue();
      int gg = toolTipColor.getGreen();
      g2.translate(lpx,lpy);
      jLa_tip.setFont(font);
      // Dark backgrounds (r+g+b below 200) get white text, others black.
      if( rr+gg+bb <200) jLa_tip.setForeground(Color.white);
      else jLa_tip.setForeground(Color.black);
      jLa_tip.setText(toolTipText);
      jLa_tip.setBackground(toolTipColor);
      jLa_tip.setSize(ldx,ldy);
      jLa_tip.paint(g2);
      g2.translate(-lpx,-lpy);
      g2.setColor(Color.black);
      g2.drawLine(dx-ldx,ldy+lpy,dx,ldy+lpy);
      g2.drawLine(dx,lpy,dx,ldy+lpy);
    }
    }

  /**
   * Keeps the font field in sync, since paintComponentX and the tip label use the field rather
   * than getFont.
   */
  public void setFont(Font font)
  {
    super.setFont(font);
    this.font = font;
  }
  public void setParent(JComponent component)
  {
    this.component = component;
    // Stores the component's bounds as they are at the time of the call.
    rectp = component.getBounds();
  }

  public void refresh()
  {
    if( !b_solar) updateUI();
  }


  /**
   * Sets dx and dy from the rectangle. On screen the panel adds px horizontally and 21 vertically
   * for the month labels and margin; in print mode it adds 1 in each direction.
   */
  public void setBounds(Rectangle rect)
  {
    this.rect = rect;
    dx = rect.width;
    dy = rect.height;
    if( b_print)
      setSize(dx+1, dy+1);
    else
      setSize(dx+px+1, dy+21);
    setLocation(rect.x, rect.y);
  }

  public void setColors( Color[] colors)
  {
    this.colors = colors;
  }


  /**
   * Returns the array itself, so changes to it affect the next paint.
   */
  public Color[] getColors()
  {
    return colors;
  }

  public Color[] getToolTipColors()
  {
    return tp_colors;
  }

  public void setToolTipColors( Color[] colors)
  {
    tp_colors = colors;
  }


  private final JLabel jLa_tip = new JLabel();
  /**
   * Checks the month slots in order and stops at the first hit. Each slot that misses clears the
   * tooltip, so moving off every bar clears it. Within a slot, Qt is tested before Qv and Qh
   * before Qe and Qs, the reverse of the paint order, so the bar drawn on top wins. Runs only
   * after a paint has filled the rectangles.
   */
  private void mouseMoved( MouseEvent me)
  {
    for( int ii = 0; ii < 12; ii++)
    {
      if( rect_qt[ii].contains(me.getPoint())) 
      {
        UIManager.put("ToolTip.background",tp_colors[1]);
        toolTipColor = (colors[1]);
        setToolTipText(tp_html[0].replaceAll("\\\\s", df1.format(listQt[ii])+ " " + unit));
        
        break;
      }
      else if( rect_qv[ii].contains(me.getPoint()))
      {
        UIManager.put("ToolTip.background",tp_colors[0]);
        toolTipColor = (colors[0]);
        setToolTipText(tp_html[1].replaceAll("\\\\s", df1.format(listQv[ii])+ " " + unit));
        break;
        
      }
      else if( rect_qh[ii].contains(me.getPoint()))
      {
        double qh = listQt[ii]+listQv[ii]-listQs[ii]-listQep[ii];
        // In solar mode the right-column tooltips take their values from other arrays: Qh shows
        // listQs, Qe shows listQt, and Qs shows listQep.
        if( b_solar) qh = (listQs[ii]);
        UIManager.put("ToolTip.background",tp_colors[4]);
        toolTipColor = colors[4];
        setToolTipText(tp_html[2].replaceAll("\\\\s", df1.format(qh)+ " " + unit));       
        break;
      }
      else if( rect_qe[ii].contains(me.getPoint()))
      {
        UIManager.put("ToolTip.background",tp_colors[3]);
        toolTipColor = colors[3];
        double qep = listQep[ii];
        if( b_solar) qep = (listQt[ii]);
        setToolTipText(tp_html[3].replaceAll("\\\\s", df1.format(qep) + " "+unit));
        break;
      }
      else if( rect_qs[ii].contains(me.getPoint()))
      {
        double qs = listQs[ii];
        if( b_solar) qs = (listQep[ii]);
        UIManager.put("ToolTip.background",tp_colors[2]);
        toolTipColor =  colors[2];
        setToolTipText(tp_html[4].replaceAll("\\\\s", df1.format(qs)+ " " + unit));
        break;
      }
      UIManager.put("ToolTip.background",tp_colors[0]);
      setToolTipText((String) null);
    }
  }


  /**
   * Passes each mouse motion event to the panel's private mouseMoved.
   */
  class Out_Graph_MouseMotionAdapter extends MouseMotionAdapter
  {
    Out_Graph2016 adaptee;
    public Out_Graph_MouseMotionAdapter( Out_Graph2016 adaptee)
    {
      this.adaptee = adaptee;
    }

    public void mouseMoved(MouseEvent me)
    {
      adaptee.mouseMoved(me);
    }

  }
}
