package selvelix;

import core.hibernate.pro.db.Envelope;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class MainFrame extends JFrame {

    MainFramePanel mfp;
    Dimension       screenSize;

    public class MainFramePanel extends JDesktopPane {

        transient TexturePaint tp;
        String text;
        // make sure AA and FM are defined
        boolean isAntiAliased = true;
        boolean usesFractionalMetrics = false;
        Font font = Globals.FT_BOLD1;
        Color fg = new Color(202, 213, 235);
        Color bg = Color.WHITE;
        transient BufferedImage bi;
        File img;
        double sfx = 1.0, sfy = 1.0;

        public MainFramePanel(TexturePaint tp) {
            super();
            this.tp = tp;
        }

        public MainFramePanel(Color bg) {
            super();
            this.bg = bg;
        }

        public MainFramePanel(String text) {
            super();
            this.text = text;
            jbInit();
        }

        public MainFramePanel(String text, Color fg, Color bg) {
            super();
            this.text = text;
            this.fg = fg;
            this.bg = bg;
            jbInit();
        }

        public MainFramePanel(Dimension dim, File file) {
            super();
            if (file == null) {
                return;
            }
            String pfn = file.getAbsolutePath();
            // The null check on pfn guards only the ".jpg" test; the other extensions are tested
            // regardless. Files with any other extension are ignored and leave the panel without
            // an image.
            if ((pfn != null && pfn.toLowerCase().endsWith(".jpg")) || pfn.toLowerCase().endsWith(".jpeg") || pfn.toLowerCase().endsWith(".gif") || pfn.toLowerCase().endsWith(".png")) {
                this.img = file;
                loadImage(this.img, dim);
                repaint();
            }
        }

        public MainFramePanel(Dimension dim, Color bg, File file) {
            // Sets the background first so the fill colour is in place even when file is null and
            // no image gets loaded.
            this(bg);
            if (file == null) {
                return;
            }
            String pfn = file.getAbsolutePath();
            if ((pfn != null && pfn.toLowerCase().endsWith(".jpg")) || pfn.toLowerCase().endsWith(".jpeg") || pfn.toLowerCase().endsWith(".gif") || pfn.toLowerCase().endsWith(".png")) {
                this.img = file;
                loadImage(this.img, dim);
                repaint();
            }
        }

        private void jbInit() {
            BufferedImage bb;
            FontRenderContext frc = new FontRenderContext(null, isAntiAliased, usesFractionalMetrics);
            TextLayout layout = new TextLayout(text, font, frc);
            // bounds1 must be set before createTextImage runs, since that method sizes its image
            // from these bounds.
            bounds1 = layout.getBounds();
            // The tile is the text bounds plus 70 pixels of width and 22 of height, so repeated
            // text in the texture is spaced apart by background.
            int w = (int) bounds1.getWidth() + 70;
            int h = (int) bounds1.getHeight() + 22;
            BufferedImage bi = createTextImage(text);
            bb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D gg = bb.createGraphics();
            gg.setColor(bg);
            gg.fillRect(0, 0, w, h);
            // The text image is drawn at the tile's origin, so the padding lies to the right and
            // below the text.
            gg.drawImage(bi, null, null);
            tp = new TexturePaint(bb, new Rectangle(0, 0, w, h));
        }

        transient Rectangle2D bounds1;
        public BufferedImage createTextImage(String text) {
            // Width and height are rounded up so fractional bounds do not clip the last pixel
            // column or row.
            int w = (int) Math.ceil(bounds1.getWidth());
            int h = (int) Math.ceil(bounds1.getHeight());

            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g2 = image.createGraphics();

            g2.setColor(bg);
            g2.fillRect(0, 0, w, h);
            g2.setColor(fg);
            g2.setFont(font);

            Object antiAliased = isAntiAliased
                ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON
                : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF;
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, antiAliased);

            Object fractionalMetrics = usesFractionalMetrics
                ? RenderingHints.VALUE_FRACTIONALMETRICS_ON
                : RenderingHints.VALUE_FRACTIONALMETRICS_OFF;
            g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, fractionalMetrics);

            // Drawing at the negated bounds origin moves the glyphs' top left to the image's top
            // left, since TextLayout bounds are relative to the baseline.
            g2.drawString(text, (float) -bounds1.getX(), (float) -bounds1.getY());
            g2.dispose();
            return image;
        }

        public void loadImage(File img, Dimension dim) {
            try {
                // On a read failure bi keeps its previous value; ImageIO.read returns null for an
                // unsupported format, which leaves the panel on the background fill. The dim
                // argument is not used.
                bi = ImageIO.read(img);
            } catch (IOException ioex) {
                Globals.println("MainFrame.MainFramePanel.drawImage: " + ioex.getMessage());
            }
        }

        public void setFont(Font font) {
            this.font = font;
        }

        public void setBackgroung(Color bg) {
            this.bg = bg;
        }

        public void setForeground(Color fg) {
            this.fg = fg;
        }

        public void setTexturePaint(TexturePaint tp) {
            this.tp = tp;
        }

        public void setImage(File img) {
            if (img == null) {
                return;
            }
            String pfn = img.getAbsolutePath();
            if ((pfn != null && pfn.toLowerCase().endsWith(".jpg")) || pfn.toLowerCase().endsWith(".jpeg") || pfn.toLowerCase().endsWith(".gif") || pfn.toLowerCase().endsWith(".png")) {
                // Loads into the outer frame's panel mfp, not necessarily this instance, with the
                // frame's screenSize.
                mfp.loadImage(img, screenSize);
                repaint();
            }
        }

        public void setImage(Color bg, File img) {
            this.bg = bg;
            if (img == null) {
                return;
            }
            String pfn = img.getAbsolutePath();
            if ((pfn != null && pfn.toLowerCase().endsWith(".jpg")) || pfn.toLowerCase().endsWith(".jpeg") || pfn.toLowerCase().endsWith(".gif") || pfn.toLowerCase().endsWith(".png")) {
                mfp.loadImage(img, screenSize);
                repaint();
            }
        }

        @Override
        public void paintComponent(Graphics g) {

            Graphics2D g2d = (Graphics2D) g;
            g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);

            // Sizing uses the outer main frame rather than this panel, so scaling follows the
            // window size including its decorations.
            Dimension dim = Ecad2007.getMainFrame().getSize();
            if (dim == null) {
                return;
            }
            // A texture paint takes precedence over a loaded image; the image is drawn only while
            // tp is null, and plain background is the last fallback.
            if (tp != null) {
                g2d.setPaint(tp);
                g2d.fillRect(0, 0, getWidth(), getHeight());
            } else if (bi != null) {
                int w = bi.getWidth();
                int h = bi.getHeight();
                Dimension dimd = Toolkit.getDefaultToolkit().getScreenSize();
                // Tile counts come from the screen size, not the frame, and add one so a partial
                // tile covers the right and bottom edges; e.g. a 1920-wide screen with 500-wide
                // tiles gives 3+1 = 4 columns.
                int xmax = dimd.width / w + 1;
                int ymax = dimd.height / h + 1;
                double ratio = 1;
                g2d.setColor(bg);
                g2d.fillRect(0, 0, getWidth(), getHeight());
                // small images are scaled to the frame, larger ones are tiled
                if ((dim.width <= w*2) && (dim.height <= h*2)) {
                    if (w >= h) {
                        ratio = (double) (dim.width-5) / (double) w;
                        w = dim.width-5;
                        h = (int) ((double) h * ratio);
                    } else {
                        ratio = (double) (dim.height-5) / (double) h;
                        h = dim.height-5;
                        w = (int) ((double) w * ratio );
                    }
                    // The image is centred vertically in the frame height less 100 pixels; if the
                    // scaled height exceeds that, dy is negative and the top is cut off.
                    int dy = (dim.height - 100 - h) / 2;
                    g2d.drawImage(bi, 0, dy, w, h, null);
                } else {
                    for (int xx = 0; xx < xmax; xx++) {
                        for (int yy = 0; yy < ymax; yy++) {
                            // Each tile is offset by its index, leaving a one-pixel gap between
                            // tiles, and the whole grid starts one pixel in from the top left.
                            int dx = w * xx + xx;
                            int dy = h * yy + yy;
                            g2d.drawImage(bi, dx+1, dy+1, w, h, null);
                        }
                    }
                }
            } else {
                g2d.setColor(bg);
                g2d.fillRect(0, 0, getWidth(), getHeight());
            }
        }

        public void refreshImage(File img) {
            setImage(img);
        }

    }

    class MetComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            // Both arguments must be Object arrays whose second element is an Object array
            // starting with a String; otherwise a ClassCastException is thrown.
            String str1 = (String) ((Object[]) ((Object[]) o1)[1])[0];
            String str2 = (String) ((Object[]) ((Object[]) o2)[1])[0];
            return str1.compareTo(str2);
        }
    }

    class CompComparator implements Comparator {

        Map<String, Object[]> map;

        public CompComparator() {
        }

        @Override
        public int compare(Object o1, Object o2) {
            String ref1 = "";
            String ref2 = "";
            // Anything that is not an Envelope sorts as the empty string, so it comes before every
            // non-empty id.
            if (o1 instanceof Envelope) {
                Envelope env1 = (Envelope) o1;
                if (env1 != null)
                    ref1 = Globals.getStringValue(env1.getId_c(), "");
            }
            if (o2 instanceof Envelope) {
                Envelope env2 = (Envelope) o2;
                if (env2 != null)
                    ref2 = Globals.getStringValue(env2.getId_c(), "");
            }
            return ref1.compareTo(ref2);
        }
    }

    class MainFrame_actionAdapter implements ActionListener {

        MainFrame adaptee;

        MainFrame_actionAdapter(MainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            Object object = ae.getSource();
            AbstractButton ab = null;
            // detach while handling so the button cannot fire again meanwhile
            if (object instanceof AbstractButton) {
                ab = (AbstractButton) object;
                ab.removeActionListener(this);
            }
            adaptee.actionPerformed(ae);
            if (ab != null) {
                ab.addActionListener(this);
            }
        }
    }

    class MainFrame_mouseAdapter implements MouseListener {

        MainFrame adaptee;

        MainFrame_mouseAdapter(MainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void mouseClicked(MouseEvent me) {
            adaptee.mouseClicked(me);
        }

        @Override
        public void mousePressed(MouseEvent me) {
            adaptee.mousePressed(me);
        }

        @Override
        public void mouseReleased(MouseEvent me) {
        }

        @Override
        public void mouseEntered(MouseEvent me) {
        }

        @Override
        public void mouseExited(MouseEvent me) {
        }
    }

    class MainFrame_itemAdapter implements ItemListener {

        MainFrame adaptee;

        MainFrame_itemAdapter(MainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void itemStateChanged(ItemEvent ie) {
            adaptee.itemStateChanged(ie);
        }
    }

    class MainFrame_ComponentAdapter extends ComponentAdapter {

        MainFrame adaptee;

        public MainFrame_ComponentAdapter(MainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void componentResized(ComponentEvent ce) {
            adaptee.componentResized(ce);
        }
    }

    class MainFrame_focusAdapter extends FocusAdapter {

        MainFrame adaptee;

        MainFrame_focusAdapter(MainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void focusGained(FocusEvent fe) {
            adaptee.focusGained(fe);
        }

        @Override
        public void focusLost(FocusEvent fe) {
            adaptee.focusLost(fe);
        }
    }

    class MainFrame_KeyAdapter extends KeyAdapter {

        MainFrame adaptee;

        public MainFrame_KeyAdapter(MainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void keyReleased(KeyEvent ke) {
            adaptee.keyReleased(ke);
        }
    }

    private class MainFrame_HyperlinkAdapter implements HyperlinkListener {

        MainFrame adaptee;

        MainFrame_HyperlinkAdapter(MainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void hyperlinkUpdate(HyperlinkEvent he) {
            adaptee.hyperlinkUpdate(he);
        }
    }

    private class MainFrame_WindowAdapter extends WindowAdapter {

        MainFrame adaptee;

        MainFrame_WindowAdapter(MainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void windowClosing(WindowEvent we) {
            adaptee.windowClosing(we);
        }
    }

}
