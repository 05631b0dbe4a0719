/*
 * A small panel holding five coloured squares in a row, which a background thread started by the
 * constructor lights one after another. jbInit places the squares at fixed positions inside a
 * transparent inner panel. setBounds records the width and height in dx and dy, then calls
 * drawComponent to resize that panel and move the third square. setToggleBackground is the single
 * entry point the thread uses to recolour a square.
 */
package eltador;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class ToggleBar extends JPanel {

  JPanel jPanel1 = new JPanel();
  protected boolean refreshBit  =  false; 
  /**
   * dx and dy stay at 145 by 160 until setBounds replaces them; mx and my are margins used by
   * drawComponent.
   */
  int dx = 145, dy = 160, mx = 8, my = 8;
  int dx2 = 50, dy2 = 140, usy = 0, uiy = 0;
  Dimension dim = null; 
  Rectangle rect = null; 
  Font FT_STAND = new Font("Dialog",    Font.PLAIN,11);
  Font FT_BOLD =  new Font("Dialog",    Font.BOLD,11);
  protected JLabel jLa_03 = new JLabel();
  protected JLabel jLa_02 = new JLabel();
  protected JLabel jLa_01 = new JLabel();
  protected JLabel jLa_04 = new JLabel();
  protected JLabel jLa_05 = new JLabel();

  public ToggleBar() {
    try {
      jbInit();
      // The animation starts as soon as the object is built, before it is sized or shown.
      new Thread(new ToggleBarThread(this)).start();

    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setBackground(SystemColor.control);
    this.setFont(FT_STAND);
    this.setPreferredSize(new Dimension(120, 20));
    this.setLayout(null);
    this.setSize(new Dimension(146, 20));
    jPanel1.setBounds(new Rectangle(0, 0, 99, 22));
    jPanel1.setFont(FT_STAND);
    jPanel1.setOpaque(false);
    jPanel1.setLayout(null);
    // Squares are 16 pixels wide with their left edges 18 apart: x = 2, 20, 38, 56, 74.
    jLa_01.setBounds(new Rectangle(2, 2, 16, 16));
    jLa_01.setBackground(Color.red);
    jLa_01.setOpaque(true);
    jLa_02.setBounds(new Rectangle(20, 2, 16, 16));
    jLa_02.setBackground(Color.red);
    jLa_02.setOpaque(true);
    jLa_03.setBackground(Color.red);
    jLa_03.setOpaque(true);
    jLa_03.setBounds(new Rectangle(38, 2, 16, 16));
    jLa_04.setBounds(new Rectangle(56, 2, 16, 16));
    jLa_04.setBackground(Color.red);
    jLa_04.setOpaque(true);
    jLa_05.setBounds(new Rectangle(74, 2, 16, 16));
    jLa_05.setBackground(Color.red);
    jLa_05.setOpaque(true);
    this.add(jPanel1, null);
    jPanel1.add(jLa_01, null);
    jPanel1.add(jLa_02, null);
    jPanel1.add(jLa_03, null);
    jPanel1.add(jLa_04, null);
    jPanel1.add(jLa_05, null);

  }
  public void paintComponent(Graphics g) {
    // Only the dx by dy area last set by setBounds is filled with the background; Swing paints the
    // child panel afterwards.
    Graphics2D g2p = (Graphics2D) g.create();
    // Dessin du fond
    g2p.setColor(this.getBackground());
    // Fond standard
    g2p.fillRect(0,0,dx,dy);		
  }

  private void drawComponent() { 
    AlphaComposite.getInstance(AlphaComposite.SRC_OVER);
    // Vertical offsets scale from a 160-pixel reference height: with dy = 20, fy = 0.125, usy = 7
    // and uiy = 10.
    double fy = (double) dy/160;
    dy2 = dy-2*my;
    // dx2 is clamped to 10..50: dx = 146 gives 50 and dx = 100 gives 30. With mx still 8, the
    // third square moves to x = 66 when dx = 146.
    if(dx<90){   dx2 = 10;}
    else if(dx>130){ dx2 = 50;}
    else { dx2 = dx-70;		}
    if(dx<110){ mx=5; }	

    usy = (int) (60*fy) ;
    uiy = (int) (85*fy) ;

    jPanel1.setBounds(0,0,dx,dy);
    jLa_03.setLocation(2*mx+dx2,(int) (20*fy));
  }
  protected void setToggleBackground(int togglenumber,Color color) {
    // Numbers outside 0..4 are ignored.
    if (togglenumber==0) {
    	jLa_01.setBackground(color);
    }
    else if(togglenumber == 1) {
    	jLa_02.setBackground(color);
    }
    else if(togglenumber == 2) {
    	jLa_03.setBackground((color));
    }
    else if(togglenumber == 3) {
    	jLa_04.setBackground((color));
    }
    else if(togglenumber == 4) {
    	jLa_05.setBackground((color));
    }
  }
  public boolean getRefreshBit() { 
    return refreshBit; 
  }
  public void setBorder(Border border) {
    if(border!=null) jPanel1.setBorder(border);
  }
  public void setBounds(Rectangle rect) {
    this.rect = rect ;
    this.dx = rect.width ;
    this.dy = rect.height ;

    this.setSize(rect.width, rect.height);
    this.setLocation(rect.x, rect.y);
    drawComponent();
  }
}
