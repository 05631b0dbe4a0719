/*
 * Draws a compass rose into off-screen ARGB images and paints the result in a Swing panel. Tick
 * marks, labels plus the numeric value, and the pointer with its centre disc each get their own
 * layer image, and drawWindrose composites them into buffImg. setBounds and showWindroseValue
 * rebuild the layers through drawComponent and set b_paint. The next paint then draws the rose
 * once and clears b_paint, so later paints reuse buffImg unchanged. showWindroseValue rotates the
 * pointer layer before drawWindrose rotates it by a further half turn.
 */
package prisavel;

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
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * Windrose: A compass
 */
public class Windrose extends JPanel {

   protected boolean refreshBit = false;

   int dx = 200;
   int dy = 200;

   int mx = 15;    // Initialvalues
   int my = 15;

   final int CRH = 3;    // Schattenbreite

   Dimension dim = null;
   Rectangle rect = null;

   BufferedImage buffImg = null;
   Graphics2D gbi; // Buffimage alles

   BufferedImage buffImgHM;
   Graphics2D gbiHM; // Buffimage Hauptmarkierungen
   BufferedImage buffImgTxt;
   Graphics2D gbiTxt; // Buffimage Textanzeige
   BufferedImage buffImgSec;
   Graphics2D gbiSec; // Zeiger
   Arc2D arc2DSec;  // Für Zeiger

   Color background = Color.white;
   Color foreground = Color.black;
   Color txtfg;
   Color clr_sec = new Color(255, 126, 0); // Drehkompass
   Font font = new Font("Dialog", Font.PLAIN, 11);
   int fontSizeTxt = 0;
   String[] txt_wr = { "N", "NE", "E", "SE", "S", "SW", "W", "NW" };
   /**
    * Divisors of DDX that push each label outward beyond the tick radius: row 0 for x, row 1 for
    * y. Index 0 is never read, because N is placed separately.
    */
   double[][] wr = { { 3, 7, 7, 6, 1.0, 3.4, 6, 3.5 }, { 10, 5, 1, 8, 6.0, 10, 1, 5 } };

   // Zeichenflag
   boolean b_paint = true;

   // Destroy flag
   boolean b_dispose = false;
   
   // Flags
   int flags = 0;

   public Windrose() {
      try {
	      // Runs setBounds with the default 200 by 200, which builds every layer image before the
	      // first paint.
	      jbInit();
      } catch (Exception ex) {
	System.out.println("Tacho: " + ex);
      }
   }

   private void jbInit() throws Exception {
      setLayout(null);
	   setOpaque(true);
      setBounds(new Rectangle(0, 0, dx, dy));

      addMouseListener(new Tacho_MouseAdapter(this));
   }
   
    @Override
    public void paintComponent(Graphics g) {
        final Graphics2D g2p = (Graphics2D) g.create();
        System.out.println( "Windrose.paintComponent" );
    }

   private void drawComponent() {
      buffImg = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);
      gbi = buffImg.createGraphics();
      gbi.setColor(new Color(1f, 1f, 1f, 0f));
      gbi.fillRect(0, 0, dx, dx);

      buffImgHM = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);
      gbiHM = buffImgHM.createGraphics();

      buffImgTxt = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);
      gbiTxt = buffImgTxt.createGraphics();

      buffImgSec = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);
      gbiSec = buffImgSec.createGraphics();
   }

   /**
    * Farbe des Hintergrundes für das Kompassblatt
    */
   public void setBackgroundColor(Color background) {
      // Read only in drawWindrose, so the change shows once setBounds or showWindroseValue has set
      // b_paint again.
      this.background = background;
   }

   /**
    * Farbe für Textanzeige
    */
   public void setValueForegroundColor(Color txtColor) {
      txtfg = txtColor;
   }

   /**
    * Farbe der Kompassanzeichen
    */
   public void setForegroundColor(Color foreground) {
      this.foreground = foreground;
   }

   public int getFlags() {
	   return flags;
   }
   /**
    * Anzeige wird verändert mit Flags
    * 0x01  Anzeige von Text
    * 0x02  Anzeige umhkehren (invertieren)
    */
   public void setFlags(int flags) {
	   this.flags = flags;
       if( (flags & 0x02) == 0x02 ) { // Blende flippen
           foreground = Color.white;
           background = Color.black;
       }
       this.repaint();
   }

   protected void setPaintFlag(boolean b_paint) {
      this.b_paint = b_paint;
   }

   protected void drawWindrose() {
      if (b_paint == false)
	      return;

      // For dx = 200, sqrt gives 14.14, divided by 1.1 that is 12.86, and the cast gives 12, which
      // is within the 7 to 12 clamp.
      int fontSize = (int) (Math.sqrt(dx) / 1.1);
      if (fontSize < 7)
	      fontSize = 7;
      else if (fontSize > 12)
	      fontSize = 12;
      font = new Font("Dialog", Font.PLAIN, fontSize);
      FontMetrics fm = this.getFontMetrics(font);

      // Leaves a font-sized margin on each side, so dx = 200 gives DDX = 176.
      double DDX = dx - 2 * fontSize;
      gbi.setColor(background);
      gbi.fillRect(0, 0, dx, dx);

      // Hauptmarkierungen
      Rectangle2D rect2DH = new Rectangle2D.Double((double) dx / 2 - DDX / 160, DDX - DDX / 16, DDX / 80, DDX / 12);
      // For DDX = 176, the major tick starts at y = 165, below the centre, and is 2.2 wide and
      // 14.7 high. The minor tick is half as wide and shorter.
      Rectangle2D rect2DM = new Rectangle2D.Double((double) dx / 2 - DDX / 320, DDX - DDX / 16, DDX / 160, DDX / 25);

      gbiHM.setColor(foreground);
      gbiHM.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      gbiHM.setFont(font);

      // Sixteen turns of PI/8 make a full circle, so gbiHM ends at its starting transform. Even
      // steps draw the eight major ticks 45 degrees apart, and odd steps draw minor ticks only
      // when dx is at least 50.
      for (int ii = 0; ii < 16; ii++) {
	      if (ii % 2 == 0)
	         gbiHM.fill(rect2DH);
	      else if (dx >= 50)
	         gbiHM.fill(rect2DM);
	      gbiHM.rotate(Math.PI / 8, dx / 2, dx / 2);
      }

      // Text
      gbiTxt.setFont(font);
      gbiTxt.setColor(foreground);
      gbiTxt.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // Distance from the centre to the inner end of the major tick, 165 - 100 = 65 for dx = 200.
      double radius = rect2DH.getY() - (double) dx / 2;
      String tmp = txt_wr[0];
      int sw = fm.stringWidth(tmp);

      // N is centred on the top axis with its baseline at dx/10, outside the angle formula used
      // for the other seven labels.
      gbiTxt.drawString(tmp, (float) ((double) dx / 2 - (float)sw / 2), dx / 10);
      for (int ii = 1; ii < 8; ii++) {
	      tmp = txt_wr[ii];
	      sw = fm.stringWidth(tmp);
	      // The angle starts at -PI/2 so index 2 (E) lands at angle 0. For dx = 200 that gives dxh
	      // = 65 + 176/7 = 90.1 and dyh = 6, the half font height, which centres the glyph on the
	      // ray.
	      double dxh = (radius + DDX / wr[0][ii]) * Math.cos(ii * Math.PI / 4 - Math.PI / 2);
	      double dyh = (radius + DDX / wr[1][ii]) * Math.sin(ii * Math.PI / 4 - Math.PI / 2) + (double)fontSize / 2;
	      // Labels on the east half (indices 1 to 3) are shifted right by half their width, and
	      // the others are shifted left.
	      if (ii < 4)
		   gbiTxt.drawString(tmp, (int)((double)dx / 2 - DDX / 200. + dxh) + sw / 2, (int)((double)dx / 2 + dyh));
	      else
		   gbiTxt.drawString(tmp, (int)((double)dx / 2 - DDX / 200. + dxh) - sw / 2, (int)((double)dx / 2 + dyh));
      }

      // Center
      if (fontSizeTxt == 0)
	      fontSizeTxt = fontSize;
      // Until showWindroseValue sets a text size, the disc follows the label font: 12 * 2.7 = 32.4
      // pixels across.
      double diam = fontSizeTxt * 2.7;
      Rectangle2D recCenter = new Rectangle2D.Double((double) dx / 2 - diam / 2, (double) dx / 2 - diam / 2, diam, diam);
      arc2DSec = new Arc2D.Double(recCenter, 0, 360, Arc2D.CHORD);

      // Zeiger
      Rectangle2D rec2DSec = new Rectangle2D.Double((double) dx / 2 - DDX / 200, (double) dx / 2 - DDX / 5, DDX / 100, DDX / 5 + radius * .92);;

      gbiSec.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      gbiSec.setColor(clr_sec);
      double asec = Math.PI;
      // The rectangle extends 35.2 pixels above the centre and 59.8 below for DDX = 176. The half
      // turn puts the long end at north. Any rotation already applied by showWindroseValue
      // composes with this, so a value of 90 turns the long end clockwise to east.
      gbiSec.rotate(asec, (double)dx / 2, (double)dx / 2);
      gbiSec.fill(rec2DSec);
      if( dx > 100 ) {
          gbiSec.setStroke(new BasicStroke( (float)dx/100 ));
      }

      // The disc is filled with the background to cover the pointer's hub, then outlined in the
      // pointer colour.
      gbiSec.setColor(background);
      gbiSec.fill(arc2DSec);
      gbiSec.setColor(clr_sec);
      gbiSec.draw(arc2DSec);

      // Order sets stacking: ticks at the bottom, the pointer over them, and text on top, so the
      // value stays readable over the disc.
      gbi.drawImage(buffImgHM, null, null);
      gbi.drawImage(buffImgSec, null, null);
      gbi.drawImage(buffImgTxt, null, null);
      // Later paints skip drawing and reuse buffImg until something sets b_paint again.
      b_paint = false;

   }

   public void paint(Graphics graphics) {
      this.drawWindrose();

      boolean b_point = false;

      // The image is offset by rect only when rect has a positive x or y and the parent is not a
      // JPanel. Otherwise it is drawn at the origin.
      if (rect != null)
	      if (rect.x > 0 || rect.y > 0)
	         b_point = true;
      if (this.getParent() instanceof JPanel)
	      b_point = false;

      if (b_point)
	      graphics.drawImage(buffImg, rect.x, rect.y, null, null);
      else
	      ((Graphics2D) graphics).drawImage(buffImg, null, null);
   }

   public void paint(Graphics graphics, Point point) {
      this.drawWindrose();
      graphics.drawImage(buffImg, point.x, point.y, null, null);
   }

   public BufferedImage getBufferedImage() {
      // Copies into a dx by dy image. When dy is smaller than dx, the rows below dy are cut off.
      BufferedImage bi = new BufferedImage(dx, dy, BufferedImage.TYPE_INT_ARGB);
      Graphics2D g2d = bi.createGraphics();
      g2d.drawImage(buffImg, 0, 0, null);
      return bi;
   }

   /**
    * Ermöglicht Zeichnen von Teilbildern mit Graphics2D und drawImage()
    */
   public java.awt.Graphics2D getGraphics2D() {
      return gbi;
   }

   public void destroy() {
      b_dispose = true;
   }

   /**
    * Speichern des Anzeigeinstruments als PNG-File
    */
   public boolean saveAsPng(String fullPath) {
      boolean b_res = false;

      try {
	      final File output = new File(fullPath);
	      try (final FileOutputStream fos = new FileOutputStream(output)) {
	         // On any IOException the message is printed and false is returned.
	         ImageIO.write(buffImg, "png", fos);
	      }
	      b_res = true;
      } catch (IOException ioex) {
        System.out.println( "Windrose IOException: "+ioex.getMessage() );
      }
      return b_res;
   }

   /**
    * The panel is kept square: dx becomes the larger side, so every buffer is dx by dx, and the
    * height gets CRH extra pixels. Rebuilding the buffers here drops anything drawn before; the rose
    * is drawn again, without a value, on the next paint.
    */
   public void setBounds(Rectangle rect) {
      this.rect = rect;
      dx = rect.width;
      dy = rect.height;
      if (dy > dx)
	      dx = dy;

      setSize(dx, dx + CRH);
      setLocation(rect.x, rect.y);
      drawComponent();
      b_paint = true;
   }

   /**
    * clr_sec is read only in drawWindrose, so the pointer keeps its old colour until b_paint is
    * set again.
    */
   public void setTachoColor(Color color) {
      clr_sec = color;
      this.updateUI();
   }

   public void showWindroseValue(int value) {
      double val = value;
      boolean b_error = false;
      // Out-of-range input is clamped for the angle and marked: -5 shows as "-X" and 400 shows as
      // "+X".
      if (value < 0) {
	      val = 0;
        b_error = true;
      }
      if (value > 360) {
       val = 360;
       b_error = true;
      }
      // Degrees to radians: 90 gives PI/2, which turns the pointer clockwise on screen because the
      // y axis points down.
      double asec = 2 * Math.PI * val / 360;
      // Fresh layers: the rose, pointer and text are all drawn again on the next paint.
      drawComponent();
      b_paint = true;
      // Applied to the new gbiSec before drawWindrose adds its own half turn, so the two rotations
      // compose.
      gbiSec.rotate(asec, (double)dx / 2, (double)dx / 2);

      // Text
      if ((flags & 0x01) == 0x01) {
         // Uses 1.2 instead of 1.1, so dx = 200 gives 11. drawWindrose then sizes the centre disc
         // from this value.
         fontSizeTxt = (int) (Math.sqrt(dx) / 1.2);
         if (fontSizeTxt < 7)
           fontSizeTxt = 7;
         else if (fontSizeTxt > 12)
           fontSizeTxt = 12;

         font = new Font("Dialog", Font.PLAIN, fontSizeTxt);
         gbiTxt.setFont(font);
         // The width of three with no decimals centres short values alike: 90 becomes " 90°".
         String tmp = String.format("%3.0f", val) + "°";
         if( b_error ) {
            if( value <= 0 )
              tmp = "-X";
            else if( value >= 360 )
              tmp = "+X";
            else
              tmp = "X";
          } // if b_error
         FontMetrics fm = this.getFontMetrics(font);
         int sw = fm.stringWidth(tmp);
         gbiTxt.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
         // Red marks an error only when no text colour was set. A colour given through
         // setValueForegroundColor is used even for errors.
         if (txtfg == null) {
           if( b_error )
              gbiTxt.setColor(Color.red);
            else
              gbiTxt.setColor(foreground);
          }
         else
           gbiTxt.setColor(txtfg);
         // Centres the value in the disc, with the baseline half a font height below the centre.
         gbiTxt.drawString(tmp, dx / 2 - sw / 2, dx / 2 + fontSizeTxt / 2 - 1);
      }
      this.updateUI();
   }

   private void mouseMoved(MouseEvent me) {

   }

   private void mouseReleased(MouseEvent me) {

   }

   class Tacho_MouseMotionAdapter extends MouseMotionAdapter {
      Windrose adaptee;

      public Tacho_MouseMotionAdapter(Windrose adaptee) {
	      this.adaptee = adaptee;
      }

      public void mouseMoved(MouseEvent me) {
	      adaptee.mouseMoved(me);
      }
   }

   class Tacho_MouseAdapter extends MouseAdapter {
      Windrose adaptee;

      public Tacho_MouseAdapter(Windrose adaptee) {
	      this.adaptee = adaptee;
      }

      /**
       * Forwards releases to the outer mouseReleased, which does nothing with the event.
       */
      public void mouseReleased(MouseEvent me) {
	      adaptee.mouseReleased(me);
      }
   }

} // class
