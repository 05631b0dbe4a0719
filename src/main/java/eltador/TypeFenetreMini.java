/*
 * A panel that draws a framed blue box whose interior lines are chosen by type, optionally with
 * centred text and a textured band filling the top fraction Fv of its height. setBounds stores the
 * drawing size in dx and dy, which paintComponent uses for the frame, the dividing lines and the
 * band. setFv changes the band and repaints, and getPattern builds the small repeating texture the
 * band is filled with.
 */
package eltador;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class TypeFenetreMini
extends JPanel {	
	/**
	 * Both stay zero until setBounds runs, so nothing useful is drawn before then.
	 */
	int dx = 0   , dy = 0       ;
	Rectangle rect        ;
	int diff = 10         ;
	Color clrBlue         ;
	Color clrDark         ;
	Color clrLight        ;
	Color clrEnabled      ;
	Color foreground      ;
	Font FT_STAND1        ;
	Font font             ;
	String texte          ;
	int type              ;
	double Fv             ;
	Graphics2D g2         ;

	public TypeFenetreMini() {
		clrBlue  = new Color(128, 128, 255);
		clrDark  = new Color(100, 100, 100);
		clrLight    = Color.white;
		clrEnabled  = new Color(225, 225, 225);
		foreground  = getForeground();
		FT_STAND1 =  new Font("Dialog",Font.PLAIN,11);		
		font = new Font("Dialog",Font.PLAIN,11);		
		texte = "";
		type = 1;
		Fv = 0.0 ;
		try {
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	public TypeFenetreMini(int type) {
		clrBlue  = new Color(128, 128, 255);
		clrDark  = new Color(100, 100, 100);
		clrLight    = Color.white;
		clrEnabled  = new Color(225, 225, 225);
		foreground  = getForeground();
		FT_STAND1 =  new Font("Dialog",Font.PLAIN,11);		
		font = new Font("Dialog",Font.PLAIN,11);		
		texte = "";
		this.type = type;
		try {
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public TypeFenetreMini(String texte) {
		clrBlue  = new Color(128, 128, 255);
		clrDark  = new Color(100, 100, 100);
		clrLight    = Color.white;
		clrEnabled  = new Color(225, 225, 225);
		foreground  = getForeground();
		FT_STAND1 =  new Font("Dialog",Font.PLAIN,11);		
		font = new Font("Dialog",Font.PLAIN,11);		
		type = 1;
		this.texte = texte;
		new TypeFenetreMini();
	}
	
	public TypeFenetreMini(int type, double Fv) {
		clrBlue  = new Color(128, 128, 255);
		clrDark  = new Color(100, 100, 100);
		clrLight    = Color.white;
		clrEnabled  = new Color(225, 225, 225);
		foreground  = getForeground();
		FT_STAND1 =  new Font("Dialog",Font.PLAIN,11);		
		font = new Font("Dialog",Font.PLAIN,11);		
		texte = "";
		this.type = type;
		this.Fv = Fv ;
		new TypeFenetreMini();
	}
	
	public TypeFenetreMini(String texte, double Fv) {
		clrBlue  = new Color(128, 128, 255);
		clrDark  = new Color(100, 100, 100);
		clrLight    = Color.white;
		clrEnabled  = new Color(225, 225, 225);
		foreground  = getForeground();
		FT_STAND1 =  new Font("Dialog",Font.PLAIN,11);		
		font = new Font("Dialog",Font.PLAIN,11);		
		type = 1;
		this.texte = texte;
		this.Fv = Fv ;
		new TypeFenetreMini();
	}
	
	private void jbInit() throws Exception {
		// setFont is overridden below to store the font only, so this sets the field used for
		// drawing text rather than the component's own font.
		setFont(FT_STAND1);
		font = FT_STAND1;

	}

	// Component Overrides
	protected void paintBorder(Graphics g) {
		Graphics2D g2 = (Graphics2D)g.create();
	}
	public void paintComponent(Graphics g) {
		// g2 is kept in a field but replaced on every paint.
		g2 = (Graphics2D)g.create();

		// Dessin des bords cadre...
		g2.setColor(Color.black);g2.drawRect(0,0,dx, dy);
		// Fond du cadre...
		g2.setColor(clrBlue);g2.fillRect(1,1,dx-1,dy-1);
		g2.setColor(Color.black);
		// Type 1 centres the text; 2 splits the box vertically; 3 draws a vertical line down to
		// two thirds and a horizontal line there; 4 splits it into quarters; 6 draws two
		// horizontal lines at the thirds plus a vertical centre line. Other values leave the box
		// plain.
		switch (this.type) {
		case 1 : if(texte.length()>0) {
			   	// For example, dx = 100, dy = 30, a text width of 40 and a font size of 11 put the
			   	// start of the baseline at (30, 20).
			   	int fontwidth = g2.getFontMetrics().stringWidth(texte);
			   	int fontheight = g2.getFont().getSize();
			   	g.setFont(font);g.drawString(texte, (dx/2)-fontwidth/2, (dy/2)+fontheight/2);
		}
		break;
		case 2 : 	g2.drawLine(dx/2,1,dx/2, dy-1);
		break;
		case 3 : 	g2.drawLine(dx/2,1,dx/2, 2*(dy/3));
		g2.drawLine(1,2*(dy/3),dx-1, 2*(dy/3));
		break;
		case 4 : 	g2.drawLine(1,dy/2,dx-1, dy/2);
		g2.drawLine(dx/2,1,dx/2, dy-1);
		break;
		case 6 : 	g2.drawLine(1,dy/3,dx-1, dy/3);
		g2.drawLine(1,2*(dy/3),dx-1, 2*(dy/3));
		g2.drawLine(dx/2,1,dx/2, dy-1);
		break;
		default : break;
		}

		// Rectangle de FV...
		if(Fv!=0) {
			// The band starts at the top edge and is Fv * dy pixels high, truncated: Fv = 0.5 with
			// dy = 40 covers 20 pixels, and Fv = 0 skips the band.
			g2.setPaint(getPattern(new Color(192,192,192),Color.white,(int)(Fv*dy)));
			g2.fill(new Rectangle(1,1,dx-1,(int)(Fv*dy)));
		}


	}
	public void setFont(Font font) {
		this.font = font;
	}
	public TexturePaint getPattern(Color fgcolor, Color bgcolor, int height) {
		Color fcolor = fgcolor;
		GeneralPath p1=new GeneralPath();
		// A 4 by 4 tile, which TexturePaint repeats from the origin across whatever it fills.
		BufferedImage buffPat = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2patt     = buffPat.createGraphics();
		TexturePaint tpPatt   = new TexturePaint(buffPat, new Rectangle(0, 0, 4, 4));

		g2patt.setBackground(bgcolor); // Fond du pattern
		g2patt.setColor(fcolor);
		// Clearing with the background colour first makes every pixel the two foreground outlines
		// leave unfilled show bgcolor.
		g2patt.clearRect(0, 0, 4, 4);

		p1.moveTo(0.f, 0.f); p1.lineTo(2.f,0.f) ; p1.lineTo(2.f, 1.f); p1.lineTo(0.f, 1.f);p1.closePath();
		p1.moveTo(3.f, 2.f); p1.lineTo(4.f, 2.f) ; p1.lineTo(4.f, 3.f);p1.lineTo(0.f, 3.f);p1.closePath();
		if (g2patt != null) g2patt.fill(p1);
		
	
		return tpPatt;
	}
	public void setBounds(Rectangle rect) {
		this.rect = rect ;
		this.dx = rect.width ;
		this.dy = rect.height ;	
		// One extra pixel each way lets drawRect(0, 0, dx, dy), which covers dx + 1 by dy + 1
		// pixels, fit inside the component.
		this.setSize(dx+1, dy+1);
		this.setLocation(rect.x, rect.y);
	}
	public void setFv(double Fv) {
		this.Fv = Fv;
		// Repainting makes the new band appear without waiting for another layout change.
		this.repaint();
	}
	
}
