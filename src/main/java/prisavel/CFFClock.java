/*
 * Draws an analog clock face into an off-screen square image and shows it on a Swing panel.
 * setBounds fixes the side length and calls drawComponent, which allocates fresh layer images for
 * the tick marks, hours, minutes and seconds hands plus the main buffer. drawCFFClock fills those
 * layers and merges them into buffImg, which paint copies to the screen. Unless flag 4 is set,
 * loop starts a CFFClockThread that on each tick calls resetTime while holding the panel's lock,
 * the same lock paint and saveAsPng take. A given Date is kept as an offset diff from the system
 * clock, so the face runs forward from that moment.
 */
package prisavel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

/*
 *
 * CFFClock creates a clock displaying Date or current time
 *
 */
public class CFFClock extends JPanel {

    protected boolean refreshBit = false;

    /**
     * Side length of the square face; setBounds sets it to the larger of width and height, while
     * dy keeps the height it was given.
     */
    int dx = 200;
    int dy = 200;
    int mx = 15;

    int my = 15;

    /**
     * Extra pixels of panel height added below the square face in setBounds.
     */
    final int CRH = 3;
    Dimension dim = null;
    Rectangle rect = null;
    BufferedImage buffImg = null;
    Graphics2D gbi;

    BufferedImage buffImgHM;
    Graphics2D gbiHM;
    BufferedImage buffImgHH;
    Graphics2D gbiHH;
    BufferedImage buffImgMM;
    Graphics2D gbiMM;
    BufferedImage buffImgSec;
    Graphics2D gbiSec;

    Arc2D arc2DSec;
    /**
     * The one thread that may draw; a CFFClockThread exits once this field no longer points to it.
     */
    volatile CFFClockThread cffClockThread;

    /**
     * Gate for drawCFFClock: true means the layers still need drawing, and drawCFFClock clears it
     * after one pass, so later paint calls only copy buffImg.
     */
    boolean b_paint = true;
    /**
     * Checked on every pass of the clock thread's loop; once true the thread returns.
     */
    volatile boolean b_dispose = false;

    Date date;

    // date is shown with current time difference
    long diff = 0;

    // 1: no border, 2: no seconds hand (one tick per second), 4: no clock thread
    int flags = 0;


    public CFFClock() {
        try {
            jbInit();
        } catch (Exception ex) {
            System.out.println("CFFClock: " + ex);
        }
    }

    public CFFClock(Date date) {
        this.date = date;
        // Offset of the system clock from the given date; later ticks draw now minus diff, so a
        // date 1 h in the past keeps showing one hour behind.
        diff = System.currentTimeMillis() - date.getTime();
        try {
            jbInit();
        } catch (Exception ex) {
            System.out.println("CFFClock: " + ex);
        }
    }

    public CFFClock(int flags) {
        this.flags = flags;
        try {
            jbInit();
        } catch (Exception ex) {
            System.out.println("CFFClock: " + ex);
        }
    }

    public CFFClock(Date date, int flags) {
        this.date = date;
        this.flags = flags;
        diff = System.currentTimeMillis() - date.getTime();
        try {
            jbInit();
        } catch (Exception ex) {
            System.out.println("CFFClock: " + ex);
        }
    }

    private void jbInit() throws Exception {

        setLayout(null);
        setOpaque(true);
        setBounds(new Rectangle(0, 0, dx, dy));

        //---Event Listeners----------------------------------
        addMouseListener(new HorizonStereo_MouseAdapter(this));
        //---------------------------------------------------

        loop();
    }

    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2p = (Graphics2D) g.create();
        System.out.println("CFFClock.paintComponent");
    }


    private void drawComponent() {

        // Every layer is a new dx by dx transparent image, so any rotation left on the old
        // Graphics2D objects by the last drawCFFClock call is dropped.
        buffImg = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);
        gbi = buffImg.createGraphics();

        gbi.setColor(UIManager.getColor("Panel.background"));
        gbi.fillRect(0, 0, dx, dx);

        buffImgHH = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);
        gbiHH = buffImgHH.createGraphics();

        buffImgMM = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);
        gbiMM = buffImgMM.createGraphics();

        buffImgSec = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);
        gbiSec = buffImgSec.createGraphics();

        buffImgHM = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);
        gbiHM = buffImgHM.createGraphics();

    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
        diff = System.currentTimeMillis() - date.getTime();
        loop();
    }

    public long getTimeDifference() {
        return diff;
    }

    public int getFlags() {
        return flags;
    }

    // starts a new clock thread with the new flags
    public void setFlags(int flags) {
        this.flags = flags;
        loop();
        repaint();
    }

    protected void setPaintFlag(boolean b_paint) {
        this.b_paint = b_paint;
    }


    protected void drawCFFClock(long millisec) {

        if (!b_paint) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // With flag 2 the face shows millisec itself; otherwise it is drawn for the moment 1000 ms
        // earlier.
        if ((flags & 2) == 2) {
            calendar.setTimeInMillis(millisec);
        } else {
            calendar.setTimeInMillis(millisec - 1000);
        }
        // HOUR runs 0 to 11, which matches the twelve-hour dial.
        double hh = calendar.get(Calendar.HOUR);
        double mm = calendar.get(Calendar.MINUTE);
        double sec = calendar.get(Calendar.SECOND);
        double msec = calendar.get(Calendar.MILLISECOND);

        // Hour hand includes minutes, e.g. 3:30 gives (180 + 30) * pi / 360 = 7pi/12, i.e. 105
        // degrees from twelve; 15 minutes gives pi/2 for amm, and 15 s 0 ms gives pi/2 for asec.
        double ahh = (hh * 60 + mm) * Math.PI / 360; // 2pi / (12*60);
        double amm = mm * Math.PI / 30; // 2pi / 60
        double asec = (sec * 1000 + msec) * Math.PI / 30000; // 2pi / 60000


        double DDX = dx;

        // === Drawing white background ===
        Arc2D arc2d = new Arc2D.Double(
                new Rectangle2D.Double(0, 0, dx, dx),
                0, 360,
                Arc2D.CHORD);
        gbi.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        gbi.setColor(Color.white);
        gbi.fill(arc2d);

        // === Drawing border ===
        if ((flags & 1) != 1) {
            // Stroke width scales with the face, 1 px at a side of 200.
            BasicStroke line = new BasicStroke(dx / 200.0f);
            arc2d = new Arc2D.Double(
                    new Rectangle2D.Double(.5, .5, dx - 1.0, dx - 1.0),
                    0, 360,
                    Arc2D.CHORD);
            gbi.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
            gbi.setStroke(line);
            gbi.setColor(Color.black);
            gbi.draw(arc2d);
        }

        // === Drawing minutes ===

        Rectangle2D rect2DH = new Rectangle2D.Double(DDX / 2.0 - DDX / 80.0,
                DDX / 25.0, DDX / 40.0, DDX / 9.0);
        // For a side of 200 the hour mark is 5 by 22.2 px and the minute mark 2.5 by 8 px, both
        // starting 8 px below the top edge.
        Rectangle2D rect2DM = new Rectangle2D.Double(DDX / 2.0 - DDX / 160.0,
                DDX / 25.0, DDX / 80.0, DDX / 25.0);

        gbiHM.setColor(Color.black);
        gbiHM.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // Each of the 60 steps turns the layer by 6 degrees around the centre, so every fifth
        // position gets the long hour mark; minute marks are left out when the face is under 50
        // px.
        for (int ii = 0; ii < 60; ii++) {
            if ((ii % 5) == 0) {
                gbiHM.fill(rect2DH);
            } else if (dx >= 50) {
                gbiHM.fill(rect2DM);
            }
            gbiHM.rotate(2.0 * Math.PI / 60, dx / 2, dx / 2);
        }

        // === Drawing hours hand ===
        Rectangle2D rect2DHH = new Rectangle2D.Double(DDX / 2.0 - DDX / 45.0,
                DDX / 5.2, DDX / 22.5, DDX / 2.4);

        gbiHH.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        gbiHH.setColor(Color.black);
        // Rotating the layer rather than the shape turns the hand around the face centre; this
        // works only once per fresh layer, since rotations add up on the same Graphics2D.
        gbiHH.rotate(ahh, dx / 2.0, dx / 2.0);
        gbiHH.fill(rect2DHH);

        // === Drawing minutes hand ===
        GeneralPath gpMM = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        // Tapered quadrilateral: narrow at the top near the dial edge and wider at its lower end,
        // which lies past the centre.
        gpMM.moveTo(DDX / 2.0 - DDX / 80.0, DDX / 13.5);
        gpMM.lineTo(DDX / 2.0 + DDX / 80.0, DDX / 13.5);
        gpMM.lineTo(DDX / 2.0 + DDX / 40.0, DDX - DDX / 2.6);
        gpMM.lineTo(DDX / 2.0 - DDX / 40.0, DDX - DDX / 2.6);
        gpMM.closePath();

        gbiMM.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        gbiMM.setColor(Color.black);
        gbiMM.rotate(amm, dx / 2.0, dx / 2.0);
        gbiMM.fill(gpMM);

        // === Drawing seconds hand ===
        if ((flags & 2) != 2) {
            Rectangle2D rec2DSec = new Rectangle2D.Double(DDX / 2.0 - DDX / 200.0,
                    DDX / 4.8, DDX / 100.0, DDX / 2.2);
            arc2DSec = new Arc2D.Double(
                    new Rectangle2D.Double(DDX / 2.0 - DDX / 21.0, DDX / 7.0,
                            DDX / 10.5, DDX / 10.5),
                    0, 360,
                    Arc2D.CHORD);

            gbiSec.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
            gbiSec.setColor(Color.red);
            gbiSec.rotate(asec, dx / 2.0, dx / 2.0);
            gbiSec.fill(rec2DSec);
            gbiSec.fill(arc2DSec);
        }

        // Layers are merged in a fixed order, tick marks first and the seconds hand last, so later
        // hands cover earlier ones.
        gbi.drawImage(buffImgHM, null, null);
        gbi.drawImage(buffImgHH, null, null);
        gbi.drawImage(buffImgMM, null, null);
        if ((flags & 2) != 2) {
            gbi.drawImage(buffImgSec, null, null);
        }

        // Further paint calls skip redrawing until setPaintFlag(true) or setBounds sets the gate
        // again.
        b_paint = false;
    }


    protected void resetTime(long millisec) {

        // The layers must be recreated before drawing; otherwise the hand rotations would add up
        // from one tick to the next.
        drawComponent();
        drawCFFClock(millisec);

        b_paint = false;
        repaint();
    }


    @Override
    public synchronized void paint(Graphics graphics) {
        // Usually drawCFFClock returns at once because resetTime already cleared b_paint; it draws
        // here only after setBounds or setPaintFlag(true).
        drawCFFClock(System.currentTimeMillis() - diff);
        ((Graphics2D) graphics).drawImage(buffImg, null, null);
    }


    public synchronized BufferedImage getBufferedImage() {

        // Copies buffImg into an image dx wide and dy high, so when the height was smaller than
        // the width the bottom of the face is cut off.
        BufferedImage bi = new BufferedImage(dx, dy, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = bi.createGraphics();
        g2d.drawImage(buffImg, 0, 0, null);
        return bi;
    }


    public Graphics2D getGraphics2D() {
        // return Graphic2D as main layer

        return gbi;
    }

    public void destroy() {
        b_dispose = true;
    }


    //---- starting thread ----

    private void loop() {

        // With flag 4 no thread is started, and a running one stops as it is no longer the clock's
        // thread. The image then changes only through resetTime, paint or saveAsPng.
        cffClockThread = null;
        if ((flags & 4) == 4) {
            return;
        }
        cffClockThread = new CFFClockThread(this);
        cffClockThread.start();
    }


    //--Saving ImageFile--


    public synchronized boolean saveAsPng(String fullPath) {
        // Forces a full redraw from fresh layers; a set date is drawn as the fixed date itself,
        // not advanced by the running offset.
        setPaintFlag(true);

        if (date == null) {
            resetTime(System.currentTimeMillis());
        } else {
            resetTime(date.getTime());
        }

        File output = new File(fullPath);
        try (java.io.FileOutputStream fos = new FileOutputStream(output)) {
            // Returns ImageIO's result; an IOException is printed and gives false.
            return ImageIO.write(buffImg, "png", fos);
        } catch (IOException ioex) {
            System.out.println("CFFClock IOException: " + ioex.getMessage());
        }

        return false;
    }


    //--Main Process of CFFClock--
    class CFFClockThread extends Thread implements Runnable {

        Graphics2D g2d;
        CFFClock cffClock;

        public CFFClockThread(Graphics2D g2d) {
            this.g2d = g2d;
        }

        public CFFClockThread(CFFClock cffClock) {
            this.cffClock = cffClock;
        }


        @Override
        public void run() {

            // Tick length in ms: 50 when the seconds hand sweeps, 1000 with flag 2.
            long cad = 50;
            if ((cffClock.getFlags() & 2) == 2) {
                cad = 1000;
            }
            // First redraw is due one tick after the shifted current time.
            long startTime = System.currentTimeMillis() + cad - cffClock.getTimeDifference();
            long ct;
            while (true) {
                //before thread dies......
                if (b_dispose || cffClockThread != this) {
                    return;
                }

                ct = System.currentTimeMillis() - cffClock.getTimeDifference();

                //redraw once the next tick is due
                if (startTime <= ct) {
                    // The next deadline counts from the time seen, not from the old deadline, so a
                    // late tick does not cause a burst of catch-up redraws.
                    startTime = ct + cad;
                    if (cffClock != null) {
                        synchronized (cffClock) {
                            cffClock.setPaintFlag(true);
                            // Passes ct, the shifted time seen on this pass, as the time to draw.
                            cffClock.resetTime(startTime - cad);
                        }
                    }
                }
            }
        }

        public void setCFFClock(CFFClock cffClock) {
            this.cffClock = cffClock;
        }
    }

    //--EventListener for various events---

    // listening mouseReleased event
    class HorizonStereo_MouseAdapter extends MouseAdapter {
        CFFClock adaptee;

        public HorizonStereo_MouseAdapter(CFFClock adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void mouseReleased(MouseEvent me) {
            // Forwards to the panel's private handler, which does nothing.
            adaptee.mouseReleased(me);
        }
    }

    // listening mouseMoved event
    class CFFClock_MouseMotionAdapter extends MouseMotionAdapter {
        CFFClock adaptee;

        public CFFClock_MouseMotionAdapter(CFFClock adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void mouseMoved(MouseEvent me) {
            // Forwards to the panel's private handler, which does nothing.
            adaptee.mouseMoved(me);
        }
    }

    private void mouseReleased(MouseEvent me) {
    }

    private void mouseMoved(MouseEvent me) {
    }


    // Swing borders are ignored; the border is drawn by drawCFFClock

    @Override
    public void setBorder(Border border) {
    }


    @Override
    public void setBounds(Rectangle rect) {

        this.rect = rect;
        dx = rect.width;
        dy = rect.height;
        // A 200 by 150 rectangle gives a side of 200, and the panel is sized 200 by 203.
        if (dy > dx) {
            dx = dy;
        }

        setSize(dx, dx + CRH);
        setLocation(rect.x, rect.y);
        // New layers at the new size, with the paint gate set so the next paint draws them.
        drawComponent();
        b_paint = true;
    }

}
