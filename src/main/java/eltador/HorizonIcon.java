/*
 * Draws an icon overlaid with a row of dark bars, one for each entry of fs_b after the first, and
 * four compass letters, caching the result in icon2 for paintIcon. The constructors store the base
 * icon and factors, jBInit turns each factor into its complement and derives the geometry, and
 * drawImageIcon renders. setReductionFactors, setAngles and setCompassCardText change these inputs
 * and render again.
 */
package eltador;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class HorizonIcon extends ImageIcon {
    
    private static final long serialVersionUID = 1L;
    
    ImageIcon icon;
    ImageIcon icon2;
    Rectangle rec;
    
    int icdx = 0;
    int icdy = 0;
    int icmx = 0;
    
    String txt_N = "N";
    String txt_E = "E";
    String txt_S = "S";
    String txt_O = "O";
    
    double[] fs_b = {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
    
    
    public HorizonIcon(ImageIcon icon) {
        this.icon = icon;
        jBInit();
    }
    
    /**
     * The array is kept, not copied, so jBInit overwrites the caller's entries with their
     * complements.
     */
    public HorizonIcon(ImageIcon icon, double[] fs_b, boolean af) {
        this.icon = icon;
        this.fs_b = fs_b;
        jBInit();
    }
    
    
    private void jBInit() {
        if(icon != null) {
            // stored as the complement of the reduction factors
            for(int ii=0; ii<fs_b.length; ii++) {
                fs_b[ii] = 1-fs_b[ii];
            }
            rec = new Rectangle(0, 0, icon.getIconWidth(), icon.getIconHeight());
            // The bars use eight ninths of the width, and the rest is the left margin: a width of
            // 90 gives icdx 80, icmx 10 and bars 9 pixels wide.
            icdx = icon.getIconWidth()/9*8;
            icdy = icon.getIconHeight();
            icmx = icon.getIconWidth() - icdx;

            drawImageIcon();
        }
    }
    
    
    private void drawImageIcon() {
        if(icon == null) return;
        
        double dy0, dyh, dxw;
        
        BufferedImage buffer = new BufferedImage(rec.width, rec.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = buffer.createGraphics(); 
              
        g2d.drawImage(icon.getImage(), 0, 0, rec.width, rec.height, null);

        g2d.setColor(new Color(73, 73, 73));
        dy0 = icdy -  2;
        dyh = icdy -  8;
        dxw = icdx/8 - 1;
        
        int dim = fs_b.length;
        int[] ady0 = new int[dim];
        for(int ii=0; ii<dim; ii++) {
            // Higher entries raise the bar top: with icdy 40, an entry of 0.5 gives row 38 - 28.3,
            // truncated to 9, and a bar 32 pixels tall.
            ady0[ii] = (int)(dy0-(fs_b[ii]*dyh*1.8-0.5));
        }
        // Starts at 1, so the first entry never draws a bar; x steps by the bar width plus 1,
        // which leaves a one-pixel gap between bars.
        for(int ii=1; ii<dim; ii++) {
            g2d.fillRect(icmx+(ii-1)*(int)dxw+ii, ady0[ii], (int)dxw, (int)(dy0-ady0[ii]+3)); 
        }
        // XOR mode keeps the letters readable over both the bars and the background.
        g2d.setXORMode(new Color(190, 190, 190));
        g2d.setFont(new Font("Dialog",Font.BOLD, 9));
        g2d.drawString(txt_N, icmx + 5, icdy/2+1);
        g2d.setXORMode(new Color(200, 200, 200));
        g2d.drawString(txt_E, icmx+(int)(dxw+1)*2+5, icdy/2+1);
        g2d.setXORMode(new Color(200, 200, 200));
        g2d.drawString(txt_S, icmx+(int)(dxw+1)*4+5, icdy/2+1);
        g2d.setXORMode(new Color(200, 200, 200));
        g2d.drawString(txt_O, icmx+(int)(dxw+1)*6+5, icdy/2+1);
        
        icon2 = new ImageIcon(buffer);
    }
    
    /**
     * Always draws at offset (3, 2), ignoring the given coordinates, and uses the plain icon while
     * icon2 is null.
     */
    public void paintIcon(Component component, Graphics graphics, int ptx, int pty) {
        Graphics2D g2d = (Graphics2D)graphics;
        if(icon2 == null) {
            g2d.drawImage(icon.getImage(), 3, 2, rec.width, rec.height, null);
        } else {
            g2d.drawImage(icon2.getImage(), 3, 2, rec.width, rec.height, null);
        }
    }
    
    
    public void setCompassCardText(String ccText[]) {
        txt_N = ccText[0];
        txt_E = ccText[1];
        txt_S = ccText[2];
        txt_O = ccText[3];
        drawImageIcon();
    }
    
    
    /**
     * Only a 9-entry array is accepted; its complements are stored.
     */
    public void setReductionFactors(double[] fs_b) {
        int dim = fs_b.length;
        
        if(dim != 9) return;
        
        for(int ii=0; ii<dim; ii++) {
            this.fs_b[ii] = 1-fs_b[ii];
        }
        drawImageIcon();
    }
    
    /**
     * Arrays shorter than 9 are ignored; angles are stored as fractions of a right angle with no
     * complement, so π/4 becomes 0.5.
     */
    public void setAngles(double[] as_b) {
        int dim = as_b.length;
        
        if(dim < 9) return;
        
        for(int ii=0; ii<dim && ii<fs_b.length; ii++) {
            fs_b[ii] = as_b[ii]/Math.PI*2.0;
        }
        drawImageIcon();
    }
}
