/*
 * A panel that draws either a rectangle outline or a single line in a settable color. The
 * rectangle passed to setBounds gives the drawing extents dx and dy. Until setBounds is called,
 * both are 0. An empty type draws the outline and "line" draws the line. Any other type draws
 * nothing.
 */
package eltador;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class BasicComponents extends JPanel 
{
  int dx  = 0;
  int dy  = 0;
  Rectangle rect;
  Color color = Color.black;
  Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
  String type = "";
  Graphics2D g2;

  public BasicComponents() {
  	try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  public BasicComponents(String type) {
  	this.type = type;
  }
	private void jbInit() throws Exception {
    setFont(FT_STAND);
	}
	
	protected void paintBorder(Graphics g) {
			Graphics2D g2 = (Graphics2D)g.create();
	}
	
	public void paintComponent(Graphics g) {
			g2 = (Graphics2D)g.create();
  		if (type.length() == 0) {
  				g2.setColor(color);
  				g2.drawRect(0, 0, dx, dy);
  		} else if (type.equals("line")) {
  				g2.setColor(color);
  				g2.drawLine(0, 0, dx - 1, dy);
  		}
	}
	
	public void setBounds(Rectangle rect) {
			this.rect = rect;
    	dx = rect.width;
    	dy = rect.height;
			// The panel is one pixel larger than dx and dy. That keeps the outline's right and
			// bottom edges at dx and dy inside it. For example, a 50x20 rectangle gives a 51x21
			// panel.
			setSize(dx + 1, dy + 1);
			setLocation(rect.x, rect.y);
    }
	
  public void setForeground(Color color) {
    this.color=color;
    repaint();
  }
    
}
