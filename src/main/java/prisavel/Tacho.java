package prisavel;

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
import javax.swing.border.Border;

public class Tacho extends JPanel {
  private static final long serialVersionUID = 1L;
  protected boolean refreshBit = false;

  int dx = 200, dy = 200;
  final int CRH = 3;
  Dimension dim = null;
  Rectangle rect = null;

  transient BufferedImage buffImg;
  transient Graphics2D gbi;

  transient BufferedImage buffImgTics;
  transient Graphics2D gbiTics;

  transient BufferedImage buffImgText;
  transient Graphics2D gbiText;

  transient BufferedImage buffImgSubTics; // pointer
  transient Graphics2D gbiSubTics;
  transient Arc2D arc2DSubTics;

  Color background = Color.white;
  Color foreground = Color.black;

  Color clr_sec = new Color(0xFF, 0x7E, 0x00);

  Font font = new Font("Dialog", Font.PLAIN, 11);

  int base = 960;
  int subtics = 10;
  int tics = 5;
  String units = "";

  boolean b_paint = true;
  boolean b_dispose = false;

  int flags; // 1-show Value,0-no Value

  double valueAngle = 0; // pointer angle above the scale minimum

  final static int DELTA_BETWEEN_MAINTICS_5 = 5;

  final static int DELTA_BETWEEN_MAINTICS_10 = 10;

  public Tacho() {
    flags = 0;
    try {
      jbInit();
    } catch (Exception ex) {
      System.out.println("Tacho: " + ex);
    }
  }

  public Tacho(int base, int subtics) {
    this.base = base;
    // subtics is reduced to either 5 or 10. The tick spacing 50/subtics and the label layout only
    // handle these two values.
    if (subtics <= 5) {
      subtics = 5;
    } else {
      subtics = 10;
    }
    this.subtics = subtics;
    flags = 0;
    try {
      jbInit();
    } catch (Exception ex) {
      System.out.println("Tacho: " + ex);
    }
  }

  public Tacho(int base, int tics, int subtics) {
    this.base = base;
    this.tics = tics;
    if (subtics <= 5) {
      subtics = 5;
    } else {
      subtics = 10;
    }
    this.subtics = subtics;
    flags = 0;
    try {
      jbInit();
    } catch (Exception ex) {
      System.out.println("Tacho: " + ex);
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(null);
    this.setOpaque(true);
    this.setBounds(new Rectangle(0, 0, dx, dy));

    this.addMouseListener(new Tacho_MouseAdapter(this));
  }

  public void paintComponent(Graphics g) {
    Graphics2D g2p = (Graphics2D) g.create();
    System.out.println("Tacho.paintComponent");
  }

  private void drawComponent() {
    // creating buffered images for drawing
    buffImg = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);
    gbi = buffImg.createGraphics();
    // The base layer starts fully transparent until drawTacho fills it with the background.
    gbi.setColor(new Color(1.0f, 1.0f, 1.0f, 0.0f));
    gbi.fillRect(0, 0, dx, dx);

    buffImgTics = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);
    gbiTics = buffImgTics.createGraphics();

    buffImgSubTics = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);
    gbiSubTics = buffImgSubTics.createGraphics();

    buffImgText = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);
    gbiText = buffImgTics.createGraphics();
  }

  public void setBackgroundColor(Color background) {
    this.background = background;
    b_paint = true;
    drawTacho();
  }

  public void setForegroundColor(Color foreground) {
    this.foreground = foreground;
    b_paint = true;
    drawTacho();
  }

  public int getFlags() {
    return flags;
  }

  public void setFlags(int flags) {
    this.flags = flags;
    // Bit 2 forces white-on-black colours. Bit 1 enables the numeric readout in showTachoValue.
    if ((flags & 2) == 2) {
      foreground = Color.white;
      background = Color.black;
    }
    b_paint = true;
    repaint();
  }

  /**
   * Sets the b_paint flag, and the component be painted
   * 
   * @param b_paint - if true, it allows to paint
   */
  protected void setPaintFlag(boolean b_paint) {
    this.b_paint = b_paint;
  }

  protected void drawTacho() {
    if (!b_paint) {
      return;
    }
    drawComponent();
    // the font is depending on the component size
    int fontSize = (int) (Math.sqrt(dx) / 1.3);// transform to integer

    if (fontSize < 6) {
      fontSize = 6;
    } else if (fontSize > 12) {
      fontSize = 12;
    } // set font size limits

    font = new Font("Dialog", Font.PLAIN, fontSize);
    FontMetrics fm = getFontMetrics(font);
    // The width of a sample label is subtracted from dx, so the tick geometry in DDX leaves room
    // for text at the edges.
    int sw = fm.stringWidth(String.valueOf(base + 4 * subtics));
    double DDX = dx - sw;

    // write the background
    gbi.setColor(background);
    gbi.fillRect(0, 0, dx, dx);

    // creating rectangles in proportion to the component dimension
    Rectangle2D rect2DH = new Rectangle2D.Double(dx / 2.0 - DDX / 160.0,
        DDX - (DDX / 10 + CRH), DDX / 80, DDX / 12);

    Rectangle2D rect2DHsec = new Rectangle2D.Double(dx / 2.0 - DDX / 160.0,
        DDX - (DDX / 10 + CRH), DDX / 80, DDX / 17);

    Rectangle2D rect2DM = new Rectangle2D.Double(dx / 2.0 - DDX / 320.0,
        DDX - (DDX / 10 + CRH), DDX / 160, DDX / 25);

    gbiTics.setColor(foreground);
    gbiTics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
    gbiText.setColor(foreground);
    // anti-aliasing the text drawing
    gbiText.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
    gbiText.setFont(font);

    int tt = tics * 10;

    // With tics=5 the loop runs 60 steps (tt=50). The first 5 steps turn π/30 each, π/6 in total.
    // After that each step turns 2π/(6*tt/5); 6*tt/5 uses integer division, giving 2π/60 here.
    for (int ii = 0; ii < tt + 10; ii++) {
      // Main tic period is 50/subtics steps: every 5 for subtics=10, every 10 for subtics=5. The
      // +5 offset shifts the phase, so with subtics=5 main tics fall on ii=5, 15, 25 and so on.
      if ((ii + DELTA_BETWEEN_MAINTICS_5) % (50 / subtics) == 0) {
        if (ii != 0) {
          gbiTics.fill(rect2DH);
        } //Main Tic (5entire)

      } else if ((ii + DELTA_BETWEEN_MAINTICS_5) % DELTA_BETWEEN_MAINTICS_5 == 0) {
        if (ii != 0) {
          gbiTics.fill(rect2DHsec);
        } //sec(5entire)

      } else if (dx >= tt && ii > 5 && ii < tt + 5) {
        // drawing short tics if there is enough space
        gbiTics.fill(rect2DM);
      }

      if (ii < 5) {
        gbiTics.rotate(Math.PI / 30, dx / 2, dy / 2);
      } else {
        // This rotation accumulates on gbiTics, so every step builds on the previous angle.
        gbiTics.rotate(2 * Math.PI / (6 * tt / 5), dx / 2, dy / 2);
      }
    }// for(..) write the tabs
    String tmp = String.valueOf(base + 2 * tics * subtics);
    sw = fm.stringWidth(tmp);

    // The end-of-scale label is placed from the right at the 45° point of the lower circle,
    // mirroring the base label below.
    gbiText.drawString(tmp, (float) (dx - sw - 2 - (dx / 2.0 - Math
        .cos(Math.PI / 4) * dx / 2.0)),
        dy - dy / 5.0f + (float) (font.getSize() / 2.0));

    tmp = String.valueOf(base);
    gbiText.drawString(tmp,
        (float) (2 + (dx / 2.0 - Math.cos(Math.PI / 4) * dx / 2.0)),
        dy - dy / 5.0f + (float) (font.getSize() / 2.0));

    // One label per subtics step. For subtics=10 the count doubles, so div is twice tics.
    double div = tics;
    if (subtics == 10)
      div *= 2;

    for (double ii = 1.0; ii < div; ii++) {
      int value = base + subtics * (int) ii;
      double ang0 = Math.PI / 6;

      // With subtics=5 the labels are 2*subtics apart and twice as far apart in angle, so the same
      // range is covered with half the labels.
      if (subtics == 5) {
        ang0 += (2 * ii) * 5 * Math.PI / (6 * tics);
        value = base + 2 * subtics * (int) ii;
      } else {
        ang0 += (ii) * 5 * Math.PI / (6 * tics);
      }

      tmp = String.valueOf(value);
      // Labels on the left half start at their anchor, the middle one is centred, and the right
      // half ends at its anchor, so no text overlaps the dial.
      if (ii < div / 2) {
        sw = 0;
      } else if (ii == div / 2) {
        sw = fm.stringWidth(tmp) / 2;
      } else {
        sw = fm.stringWidth(tmp);
      }

      int dx0 = (int) (dx / 2.0 - Math.sin(ang0) * (dx / 2.0));
      dx0 -= sw;
      int dy0 = (int) ((dy / 2.0) + Math.cos(ang0) * (dy / 2.0 - dy / 10.0));

      // Labels up to the middle are moved down half a font height and later ones up, which keeps
      // them inside the arc.
      if (ii <= div / 2.0) {
        dy0 += font.getSize() / 2;
      } else {
        dy0 -= font.getSize() / 2;
      }

      gbiText.drawString(tmp, dx0, dy0);
    }

    // Rectangle for the pointer center drawing
    Rectangle2D recCenter = new Rectangle2D.Double((dx / 2.0) - DDX / 21.0,
        (dx / 2.0) - DDX / 21.0, DDX / 10.5, DDX / 10.5);

    // The pointer hub is a full 360° circle of diameter DDX/10.5 centred on the dial.
    arc2DSubTics = new Arc2D.Double(recCenter, 0.0, 360.0, Arc2D.CHORD);
    double cy = recCenter.getY() + recCenter.getHeight() / 2.0;

    // the radius, related to the middle origin
    double radius = rect2DH.getY() - cy;

    // rec2DSec for subtics rotate
    Rectangle2D rec2DSec = new Rectangle2D.Double((dx / 2.0) - DDX / 200.0,
        (dx / 2.0) - DDX / 10.0, DDX / 100, (DDX / 10) + radius * 0.9);// 0.9 margin

    gbiSubTics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);

    gbiSubTics.setColor(clr_sec);

    double asec = Math.PI / 6;
    // The pointer starts at π/6, the same offset the first 5 tick steps cover, so it rests on the
    // scale minimum.
    gbiSubTics.rotate(asec + valueAngle, dx / 2.0, dx / 2.0); // virtual rotation to the minimum plus the shown value

    gbiSubTics.fill(rec2DSec);
    gbiSubTics.fill(arc2DSubTics); // draw subtics circle

    // transfer clip, circle and slider
    gbi.drawImage(buffImgTics, null, null);
    gbi.drawImage(buffImgSubTics, null, null);

    gbi.drawImage(buffImgText, null, null);

    // drawTacho renders only once. Later paint calls just copy buffImg until setPaintFlag(true)
    // re-enables rendering.
    b_paint = false;
  }

  public void paint(Graphics graphics) {
    drawTacho();

    boolean b_point = false;
    // The image is offset by rect only when rect has a positive position and the parent is not a
    // JPanel. Otherwise it is drawn at the origin.
    if ((rect != null) && (rect.x > 0 || rect.y > 0))
      b_point = true;
    if (getParent() instanceof JPanel)
      b_point = false;
    if (b_point) {
      graphics.drawImage(buffImg, rect.x, rect.y, null, null);
    } else {
      ((Graphics2D) graphics).drawImage(buffImg, null, null);
    }
  }

  public void paint(Graphics graphics, Point point) {
    drawTacho();
    graphics.drawImage(buffImg, point.x, point.y, null, null);
  }

  public BufferedImage getBufferedImage() {
    return buffImg;
  }

  public Graphics2D getGraphics2D() {
    return gbi;
  }

  public void destroy() {
    b_dispose = true;
  }

  /**
   * Save a component displayed data as PNG picture.<br>
   * 
   * @param fullPath - a fullPath for a PNG picture
   * @return true - if a PNG picture has been saved successfully
   */
  public boolean saveAsPng(String fullPath) {
    boolean b_res = false;
    try {
      File output = new File(fullPath);
      try (FileOutputStream fos = new FileOutputStream(output)) {
        // Writes the current composited image. If nothing has been painted yet, the file shows
        // only the transparent or last state.
        ImageIO.write(buffImg, "png", fos);
      }
      b_res = true;
    } catch (IOException ioex) {
      System.out.println("Tacho IOException: " + ioex.getMessage());
    }
    return b_res;
  }

  public void setBorder(Border border) {
  }

  /**
   * Sets the bounds of the panel
   * 
   * @param rect - rectangle borders
   */
  public void setBounds(Rectangle rect) {
    this.rect = rect;
    dx = rect.width;
    dy = rect.height;
    // The dial is square, with its side taken from the larger of width and height. The panel is
    // made 3 pixels taller than that side.
    if (dy > dx)
      dx = dy;
    setSize(dx, dx + 3);
    setLocation(rect.x, rect.y);
    // drawComponent must run before any drawTacho, since drawTacho uses the Graphics fields it
    // creates. Each call replaces the images with new ones.
    drawComponent();
    b_paint = true;
  }

  public void setTachoColor(Color color) {
    clr_sec = color;
    b_paint = true;
    updateUI();
  }

  public void setUnits(String units) {
    this.units = units;
  }

  /**
   * The method rotates the bookmark to the target position and displays the value
   * given in the wording. At the same time, the parameter doesn't have to move strictly
   * between the minimum and maximum values
   * 
   * @param value - the value you wish to view
   */
  public void showTachoValue(int value) {

    double val = value;
    if (value < base) {
      val = base;
    }
    // Out-of-range input is clamped to base through base+2*tics*subtics. The printed text still
    // shows the unclamped value.
    if (value > base + (2 * tics * subtics)) {
      val = base + (2 * tics * subtics);
    }

    // tt is tics*10, doubled for subtics=10. With tics=5 and subtics=10, tt is 100.
    double tt = tics * 10;
    if (subtics == 10)
      tt *= 2;

    double unit = 5.235987755982989 / (tt); // the angle of one tick
    double addval = (val - base);
    double asec = addval * unit;

    // The dial is rendered again with the pointer turned asec past the scale minimum.
    valueAngle = asec;
    b_paint = true;
    drawTacho();

    if ((flags & 1) == 1) // value on the screen
    {
      // the font is depending on the component size
      int fontSize = (int) (Math.sqrt(dx) / 1.3); // transform to integer

      if (fontSize < 6)
        fontSize = 6;
      else if (fontSize > 12)
        fontSize = 12; // set font size limits

      font = new Font("Dialog", Font.PLAIN, fontSize);
      gbi.setFont(font);
      String tmp = String.valueOf(value) + " " + units;
      FontMetrics fm = getFontMetrics(font);
      int sw = fm.stringWidth(tmp);

      gbi.setColor(foreground);
      gbi.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
          RenderingHints.VALUE_ANTIALIAS_ON);

      // The readout is centred horizontally at 5/8 of the height. For dy=200 that is y=125.
      gbi.drawString(tmp, dx / 2 - sw / 2, (int) (dy * 5 / 8.0));
    }
    updateUI();
  }

  private void mouseMoved(MouseEvent me) {
  }

  private void mouseReleased(MouseEvent e) {
  }

  class Tacho_MouseMotionAdapter extends MouseMotionAdapter {
    Tacho adaptee;

    public Tacho_MouseMotionAdapter(Tacho adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseMoved(MouseEvent me) {
      adaptee.mouseMoved(me);
    }
  }

  class Tacho_MouseAdapter extends MouseAdapter {
    Tacho adaptee;

    public Tacho_MouseAdapter(Tacho adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseReleased(MouseEvent me) {
      adaptee.mouseReleased(me);
    }
  }

}
