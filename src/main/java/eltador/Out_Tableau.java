/*
 * Paints a fixed-layout table of heat-balance figures for twelve months on a dark panel, with a
 * totals row below. The columns are transmission and ventilation losses, their sum, solar,
 * electric and occupant gains, a utilisation factor, the usable gains it yields and the resulting
 * heat demand. Callers supply the six monthly arrays through setVal, the month names through
 * setNomMois and the divisor through setUnit before the panel is painted. setBounds fixes the
 * dx/dy size that drives every position. paintComponent also records a small hit box under each
 * column heading in rectQ, and mouse motion forwarded by the inner adapter looks these up to show
 * the translated heading as a tooltip.
 */
package eltador;

import selvelix.DM_Trad;
import selvelix.DM_Trad_SIA;
import selvelix.Ecad2007;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Rectangle2D;
import java.util.Locale;

import javax.swing.JPanel;

public class Out_Tableau extends JPanel
{

  /**
   * Width and height taken from setBounds; paintComponent derives every column, row and margin
   * from them.
   */
  int    dx = 0;
  int    dy = 0;
  
  double eMin = 0;
  double eMax = 500;
  
  double QtM[];
  double QvM[];
  double QsM[];
  double QeM[];
  double QpM[];
  double FapM[];
  
  String nomMois[];
  
  /**
   * Factor applied to every figure except Fap before it is displayed, set by setUnit as 1/SRE.
   */
  double unit;
  
  Font   font = new Font("Dialog", Font.PLAIN, 11);
  
  Rectangle rect=null;
  /**
   * Hit boxes for the nine column headings in column order QT, QV, Qt, QS, QiE, QiP, Fap, Qug, Qh;
   * filled during painting and read by mouseMoved to choose a tooltip.
   */
  Rectangle rectQ[]=new Rectangle[9];
  
  transient Graphics2D g2;
  
  
  DM_Trad           out_trad;
  transient DM_Trad_SIA tradSIA_jtable;
  transient DM_Trad_SIA tradSIA_resume;
  
  /**
   * Default tooltip labels; jbInit replaces each one with translated text.
   */
  String            txt_QT = "Pertes par transmission";
  String            txt_QV = "Pertes par ventilation";
  String            txt_Qt = "Total pertes";
  String            txt_QS = "Apports solaires";
  String            txt_QE = "Apports electriques";
  String            txt_QP = "Apports occupants";
  String            txt_Fap= "Facteur utilisation moyen";
  String            txt_Qg = "Apports gratuits utilisables";
  String            txt_Qh = "Demande de chaleur";
  
  
  public Out_Tableau()
  {
    super();
    try
    {
      jbInit();
    }
    catch (Exception ex)
    {
      Ecad2007.trace(ex);
    }
  }

  /**
   * If a lookup throws, the constructor catches it, so labels after the failing one keep their
   * defaults and the mouse listener, added last, is not registered.
   */
  private void jbInit() throws Exception
  {
    out_trad      = Ecad2007.getTraduction("out");
    tradSIA_jtable= new DM_Trad_SIA("jtable");
    tradSIA_resume= new DM_Trad_SIA("resume");
    txt_QT = tradSIA_jtable.getCodeLan("$_Qt1");
    txt_QV = tradSIA_jtable.getCodeLan("$_Qv1");
    txt_Qt = tradSIA_resume.getCodeLan("bilanM_total_pertes");
    txt_QS = tradSIA_resume.getCodeLan("txt_bilanA_QiS");
    txt_QE = tradSIA_resume.getCodeLan("txt_bilanA_QiE");
    txt_QP = tradSIA_resume.getCodeLan("txt_bilanA_QiP");
    txt_Fap= tradSIA_resume.getCodeLan("txt_bilanA_FAP");
    txt_Qg = tradSIA_resume.getCodeLan("txt_bilanA_QUG");
    txt_Qh = out_trad.getCodeLan("Qh_La_Q");
    
    addMouseMotionListener(new Out_Tableau_MouseMotionAdapter(this));

  }


  /**
   * Only stores the font for paintComponent; the superclass setter is not called.
   */
  public void setFont(Font font)
  {
    // police utilisee par paintComponent
    this.font = font;
  }

  /**
   * The arrays are kept by reference, so later changes show at the next repaint; each must hold at
   * least 12 values because painting reads indices 0 to 11. The argument order Qs, Qp, Qe differs
   * from the field order.
   */
  public void setVal(double QtM[], double QvM[], double QsM[], double QpM[], double QeM[], double FapM[])
  {
    this.QtM=QtM;
    this.QvM=QvM;
    this.QsM=QsM;
    this.QpM=QpM;
    this.QeM=QeM;
    this.FapM=FapM;
  }
  
  
  /**
   * Needs at least 12 names, one per table row.
   */
  public void setNomMois(String nomMois[])
  {
   this.nomMois=nomMois;
  }
  
  public void setUnit(double SRE)
  {
	 // Example: SRE 200 gives unit 0.005, so a QtM value of 1000 is shown as 5.0; an SRE of zero
	 // makes unit infinite.
	 unit = 1/SRE;  
  }
  
  /**
   * Left empty so no border is drawn over the painted table.
   */
  protected void paintBorder(Graphics g)
  {
    
  }

  @Override
  public void paintComponent(Graphics g)
  {
    g2 = (Graphics2D) g.create();

    g2.setColor(new Color(63, 63, 63));

    // Dark background over the full width and one pixel past the height, matching the extra pixel
    // setSize adds.
    g2.fillRect(0, 0, dx, dy + 1);

    FontMetrics fm=null;
    
    double SUM_QT = 0; double SUM_QV = 0;
    double SUM_Qt = 0; double SUM_QS = 0;
    double SUM_QE = 0; double SUM_QP = 0;
    double SUM_Qug = 0; double SUM_Qh = 0;
    
    double R = 128, G = 128, B = 128;

    g2.setPaint(new Color((int) R, (int) G, (int) B));
    
    // Lighter band starting at 38% of the width and a tenth of the height, half the width wide;
    // with dx=600 and dy=320 it spans x 228 to 528 from y 32.
    g2.fill(new Rectangle2D.Double(dx * 3.8 / 10., dy * 1. / 10., dx * 5. / 10., dy - 3));

    int xPos=0, yPos=0;
    // With dx=600 the margin is 10 and each column 60 pixels wide; integer division truncates
    // these on narrow panels.
    int marge = dx/60;
    int lCol  = dx/10;
    
    g2.setFont(font);

    String txt="";
    
    fm = g2.getFontMetrics();
    
    int dim;
    
    // One pass per month draws its row; headings are drawn on the pass where ii==1, and totals on
    // the pass where ii==11, after December has been added to the sums.
    for (int ii = 0; ii < 12; ii++)
    {
      xPos=marge;
        
      if (ii==0)
      {
        g2.setPaint(Color.lightGray);
    	yPos = dy*0/16 + 5 + marge; 
        g2.drawString(" ", xPos, yPos);
      }
      g2.setPaint(Color.lightGray);
      txt = nomMois[ii];
      // Rows are a sixteenth of the height apart: with dy=320, January sits at y 40 and December
      // at y 260.
      yPos = dy*(ii+1)/16 + 20; 
      g2.drawString(txt, xPos, yPos);
      
      // Month names take half a column, so the first value column starts at marge+lCol/2, which is
      // 40 with dx=600.
      xPos += lCol/2;
      
      if (ii==1)
      {
        g2.setPaint(Color.lightGray);
        yPos = dy*0/16 + 5 + marge;
        // The box starts 15 pixels above the heading baseline to cover the text; the heading
        // begins half a column in, at x 70 for QT with dx=600.
        rectQ[0] = new Rectangle(xPos+lCol/2,yPos-15,20,20);
    	g2.drawString("QT", xPos + lCol/2, yPos);
      }
      R=127;
      G=127;
      B=255;
      g2.setPaint(new Color((int) R, (int) G, (int) B));
      txt = String.format(Locale.ENGLISH, "%.1f", QtM[ii]*unit);
      dim = fm.stringWidth(txt);
      yPos = dy*(ii+1)/16 + 20;
      // Right-aligns the number at the column's right edge by subtracting its measured width.
      g2.drawString(txt, xPos + lCol - dim, yPos);
      
      // Sums hold raw values; unit is applied only when the total is printed.
      SUM_QT += QtM[ii];
      if (ii==11)
      {
        g2.setPaint(Color.lightGray);
        txt = String.format(Locale.ENGLISH, "%.1f", SUM_QT*unit);
        dim = fm.stringWidth(txt);
        // The totals row sits 25 pixels below thirteen sixteenths of the height, at y 285 with
        // dy=320, just under December.
        yPos = dy*13/16 + 25;
        g2.drawString(txt, xPos + lCol - dim, yPos);
      }
      
      xPos += lCol;
      
      if (ii==1)
      {
        g2.setPaint(Color.lightGray);
        yPos = dy*0/16 + 5 + marge;
        rectQ[1] = new Rectangle(xPos+lCol/2,yPos-15,20,20);
        g2.drawString("QV", xPos + lCol/2, yPos);
      }
      R=166;
      G=199;
      B=239;
      g2.setPaint(new Color((int) R, (int) G, (int) B));
      txt = String.format(Locale.ENGLISH, "%.1f", QvM[ii]*unit);
      dim = fm.stringWidth(txt);
      yPos = dy*(ii+1)/16 + 20;
      g2.drawString(txt, xPos + lCol - dim, yPos);
      
      SUM_QV += QvM[ii];
      if (ii==11)
      {
        g2.setPaint(Color.lightGray);
        txt = String.format(Locale.ENGLISH, "%.1f", SUM_QV*unit);
        dim = fm.stringWidth(txt);
        yPos = dy*13/16 + 25;
        g2.drawString(txt, xPos + lCol - dim, yPos);
      }
      
      xPos += lCol;

      
      if (ii==1)
      {
        g2.setPaint(Color.lightGray);
        yPos = dy*0/16 + 5 + marge;
        g2.drawString("Qt", xPos + lCol/2, yPos);
        rectQ[2] = new Rectangle(xPos+lCol/2,yPos-15,20,20);
      }
      g2.setPaint(Color.white);
      // Qt is the total loss, QT plus QV for the month.
      txt = String.format(Locale.ENGLISH, "%.1f", (QtM[ii]+QvM[ii])*unit);
      dim = fm.stringWidth(txt);
      yPos = dy*(ii+1)/16 + 20;
      g2.drawString(txt, xPos + lCol - dim, yPos);
      
      SUM_Qt += QtM[ii]+QvM[ii];
      if (ii==11)
      {
        g2.setPaint(Color.lightGray);
        txt = String.format(Locale.ENGLISH, "%.1f", SUM_Qt*unit);
        dim = fm.stringWidth(txt);
        yPos = dy*13/16 + 25;
        g2.drawString(txt, xPos + lCol - dim, yPos);
      }
      
      xPos += lCol;
      
      if (ii==1)
      {
        g2.setPaint(Color.lightGray);
        yPos = dy*0/16 + 5 + marge;
        g2.drawString("QS", xPos + lCol/2, yPos);
        rectQ[3] = new Rectangle(xPos+lCol/2,yPos-15,20,20);
      }
      g2.setPaint(Color.yellow);
      txt = String.format(Locale.ENGLISH, "%.1f", QsM[ii]*unit);
      dim = fm.stringWidth(txt);
      yPos = dy*(ii+1)/16 + 20;
      g2.drawString(txt, xPos + lCol - dim, yPos);
      
      SUM_QS += QsM[ii];
      if (ii==11)
      {
        g2.setPaint(Color.lightGray);
        txt = String.format(Locale.ENGLISH, "%.1f", SUM_QS*unit);
        dim = fm.stringWidth(txt);
        yPos = dy*13/16 + 25;
        g2.drawString(txt, xPos + lCol - dim, yPos);
      }
      
      xPos += lCol;
      
      if (ii==1)
      {
        g2.setPaint(Color.lightGray);
        yPos = dy*0/16 + 5 + marge;
        g2.drawString("QiE", xPos + lCol/2, yPos);
        rectQ[4] = new Rectangle(xPos+lCol/2,yPos-15,20,20);
      }
      g2.setPaint(Color.red);
      txt = String.format(Locale.ENGLISH, "%.1f", QeM[ii]*unit);
      dim = fm.stringWidth(txt);
      yPos = dy*(ii+1)/16 + 20;
      g2.drawString(txt, xPos + lCol - dim, yPos);
      
      SUM_QE += QeM[ii];
      if (ii==11)
      {
        g2.setPaint(Color.lightGray);
        txt = String.format(Locale.ENGLISH, "%.1f", SUM_QE*unit);
        dim = fm.stringWidth(txt);
        yPos = dy*13/16 + 25;
        g2.drawString(txt, xPos + lCol - dim, yPos);
      }
      
      xPos += lCol;
      
      if (ii==1)
      {
        g2.setPaint(Color.lightGray);
        yPos = dy*0/16 + 5 + marge;
        g2.drawString("QiP", xPos + lCol/2, yPos);
        rectQ[5] = new Rectangle(xPos+lCol/2,yPos-15,20,20);
      }
      g2.setPaint(Color.red);
      txt = String.format(Locale.ENGLISH, "%.1f", QpM[ii]*unit);
      dim = fm.stringWidth(txt);
      yPos = dy*(ii+1)/16 + 20;
      g2.drawString(txt, xPos + lCol - dim, yPos);
      
      SUM_QP += QpM[ii];
      if (ii==11)
      {
        g2.setPaint(Color.lightGray);
        txt = String.format(Locale.ENGLISH, "%.1f", SUM_QP*unit);
        dim = fm.stringWidth(txt);
        yPos = dy*13/16 + 25;
        g2.drawString(txt, xPos + lCol - dim, yPos);
      }
      
      xPos += lCol;

      
      if (ii==1)
      {
        g2.setPaint(Color.lightGray);
        yPos = dy*0/16 + 5 + marge;
        g2.drawString("Fap", xPos + lCol/2, yPos);
        rectQ[6] = new Rectangle(xPos+lCol/2,yPos-15,20,20);
      }
      g2.setPaint(Color.lightGray);
      // Fap is printed with two decimals and is not scaled by unit.
      txt = String.format(Locale.ENGLISH, "%.2f", FapM[ii]);
      dim = fm.stringWidth(txt);
      yPos = dy*(ii+1)/16 + 20;
      g2.drawString(txt, xPos + lCol - dim, yPos);
      
      // Accumulates usable gains, Fap times the sum of solar, electric and occupant gains, for the
      // Qug and Qh totals.
      SUM_Qug += FapM[ii]*(QsM[ii] + QeM[ii] + QpM[ii]);
      if (ii==11)
      {
        g2.setPaint(Color.lightGray);
        // The total is the gain-weighted mean: gains of 100 and 300 with Fap 1.0 and 0.5 give
        // 250/400, printed as 0.63. If all gains are zero, the division yields NaN and prints as
        // NaN.
        txt = String.format(Locale.ENGLISH, "%.2f", SUM_Qug/(SUM_QE + SUM_QP + SUM_QS));
        dim = fm.stringWidth(txt);
        yPos = dy*13/16 + 25;
        g2.drawString(txt, xPos + lCol - dim, yPos);
      }
      
      xPos += lCol;

      
      if (ii==1)
      {
        g2.setPaint(Color.lightGray);
        yPos = dy*0/16 + 5 + marge;
        g2.drawString("Qug", xPos + lCol/2, yPos);
        rectQ[7] = new Rectangle(xPos+lCol/2,yPos-15,20,20);
      }
      g2.setPaint(Color.red);
      txt = String.format(Locale.ENGLISH, "%.1f", FapM[ii]*(QsM[ii] + QeM[ii] + QpM[ii])*unit);
      dim = fm.stringWidth(txt);
      yPos = dy*(ii+1)/16 + 20;
      g2.drawString(txt, xPos + lCol - dim, yPos);
      
      // Nothing is added here because SUM_Qug was already built in the Fap column.
      if (ii==11)
      {
        g2.setPaint(Color.lightGray);
        txt = String.format(Locale.ENGLISH, "%.1f", SUM_Qug*unit);
        dim = fm.stringWidth(txt);
        yPos = dy*13/16 + 25;
        g2.drawString(txt, xPos + lCol - dim, yPos);
      }
      
      xPos += lCol;
      
      if (ii==1)
      {
        g2.setPaint(Color.lightGray);
        yPos = dy*0/16 + 5 + marge;
        g2.drawString("Qh", xPos + lCol/2, yPos);
        rectQ[8] = new Rectangle(xPos+lCol/2,yPos-15,20,20);
      }
      g2.setPaint(Color.orange);
      // Heat demand is total loss minus usable gains; it is not clamped, so it prints negative
      // when usable gains exceed losses.
      txt = String.format(Locale.ENGLISH, "%.1f", (QtM[ii]+QvM[ii] - FapM[ii]*(QsM[ii] + QeM[ii] + QpM[ii]))*unit);
      dim = fm.stringWidth(txt);
      yPos = dy*(ii+1)/16 + 20;
      g2.drawString(txt, xPos + lCol - dim, yPos);
      
      SUM_Qh += QtM[ii]+QvM[ii] - FapM[ii]*(QsM[ii] + QeM[ii] + QpM[ii]);
      if (ii==11)
      {
        g2.setPaint(Color.lightGray);
        txt = String.format(Locale.ENGLISH, "%.1f", SUM_Qh*unit);
        dim = fm.stringWidth(txt);
        yPos = dy*13/16 + 25;
        g2.drawString(txt, xPos + lCol - dim, yPos);
      }
    }
  }

  
  /**
   * Picks the first heading box under the pointer and shows its translated label; outside every
   * box the tooltip is cleared with null.
   */
  private void mouseMoved(MouseEvent me)
  {
	int i_rect=-1;
	for (int ii=0; ii<(rectQ.length); ii++)
	{
      if (rectQ[ii].contains(me.getPoint()))
      {
        i_rect=ii;
        break;
      }
	}
	if (i_rect>=0)
	{
      if (i_rect==0)
      {
        setToolTipText(txt_QT);
      }
      else if (i_rect==1)
      {
        setToolTipText(txt_QV);
      }
      else if (i_rect==2)
      {
        setToolTipText(txt_Qt);
      }
      else if (i_rect==3)
      {
        setToolTipText(txt_QS);
      }
      else if (i_rect==4)
      {
        setToolTipText(txt_QE);      	
      }
      else if (i_rect==5)
      {
        setToolTipText(txt_QP);
      }
      else if (i_rect==6)
      {
        setToolTipText(txt_Fap);
      }
      else if (i_rect==7)
      {
        setToolTipText(txt_Qg);
      }
      else if (i_rect==8)
      {
        setToolTipText(txt_Qh);
      }
    }
    else
    {
      setToolTipText(null);
    }
  }
  

  @Override
  public void setBounds(Rectangle rect)
  {
    // Stores the size for paintComponent's layout; setSize adds one pixel in each direction.
    this.rect = rect;
    dx = rect.width;
    dy = rect.height;
    setSize(dx + 1, dy + 1);
    setLocation(rect.x, rect.y);
  }

  
  /**
   * Forwards motion events to the panel's private mouseMoved; registered once in jbInit.
   */
  class Out_Tableau_MouseMotionAdapter extends MouseMotionAdapter
  {
    Out_Tableau adaptee;

    public Out_Tableau_MouseMotionAdapter(Out_Tableau adaptee)
    {
      this.adaptee = adaptee;
    }

    public void mouseMoved(MouseEvent me)
    {
      adaptee.mouseMoved(me);
    }
  }

  
}
