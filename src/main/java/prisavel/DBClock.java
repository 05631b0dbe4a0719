/*
 * Draws an analog clock into off-screen ARGB images and paints the result onto the panel.
 * drawComponent allocates a base image and separate transparent layers for the markers and the
 * hour, minute and second hands. drawDBClock paints the face, rotates each layer's graphics by the
 * angle for a given time and composites the layers into buffImg. A thread started by loop() calls
 * resetTime every 50 ms, or every second when seconds are hidden, which rebuilds the layers and
 * requests a repaint; paint then copies buffImg to the screen. diff, taken from a given Date,
 * shifts the shown time away from the system clock, and flag bits 1, 2 and 4 turn off the border,
 * the second hand and the animation.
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

/**
* A lightweight component to show analog clock.
*/
public class DBClock extends JPanel {
	protected boolean refreshBit = false;


  /**
   * Side of the square drawing area; setBounds replaces it with the larger of width and height, so
   * every layer image is dx by dx.
   */
  int dx = 200;  // Clock size. Must be square, in case, equal dx, dy 
  int dy = 200;
  int mx = 15;
  int my = 15;
  final int CRH = 3;
  Dimension dim = null;
  /**
   * Last bounds passed to setBounds.
   */
  Rectangle rect = null;
  BufferedImage buffImg = null;   // Clock image.
  Graphics2D gbi;   // BufferedImage Graphics Object. 
  BufferedImage buffImgHM;  // Hours and minutes markers. 
  Graphics2D gbiHM;
  BufferedImage buffImgHH;  // Hour handle.
  Graphics2D gbiHH; 
  BufferedImage buffImgMM;  // Minutes handle. 
  Graphics2D gbiMM;
  BufferedImage buffImgSec; // Seconds handle.
  Graphics2D gbiSec;        
  Arc2D arc2DSec;   // Seconds handle's arc center.
  /**
   * Volatile so a running thread sees loop() replace it; each thread keeps running only while this
   * field still refers to it.
   */
  volatile DBClockThread dbClockThread;  // Animation Thread.
  /**
   * Gate for drawDBClock: true allows one redraw, and drawDBClock sets it back to false.
   * setBounds, saveAsPng and the animation thread set it before a redraw is wanted.
   */
  boolean b_paint = true;         // Paint flag.
  volatile boolean b_dispose = false; // Stops the animation thread.
  Date date;                      // To set clock's time.
  /**
   * System time minus the given date's time, fixed when the date is set. Subtracting it from the
   * current time gives the shown time, e.g. a date 3,600,000 ms behind now makes the clock run one
   * hour behind.
   */
  long diff = 0l;                 

  // Bit 1: no border, bit 2: no seconds handle, bit 4: no animation thread.
  int flags = 0;
  

	/**
	 * Shows system time with diff 0; errors from jbInit are printed, not rethrown.
	 */
	public DBClock(){
		try{
		  jbInit();
		}catch(Exception ex){
			System.out.println("CFFClock: " + ex);
		}

	}
  /**
   * A null date fails at getTime before the try, so that exception reaches the caller.
   */
  public DBClock(Date date){
    this.date = date;
    diff = System.currentTimeMillis() - date.getTime();
		try{
		  jbInit();
		}catch(Exception ex){
			System.out.println("CFFClock: " + ex);
		}
  }
  public DBClock(int flags){
    this.flags = flags;
		try{
		  jbInit();
		}catch(Exception ex){
			System.out.println("CFFClock: " + ex);
		}

	}
  public DBClock(Date date, int flags){
    this.date = date;
    this.flags = flags;
    diff = System.currentTimeMillis() - date.getTime();
		try{
		  jbInit();
		}catch(Exception ex){
			System.out.println("CFFClock: " + ex);
		}
  }
  
	/**
	 * setBounds here runs this class's override, which allocates the layer images and sets
	 * b_paint, so buffImg exists before loop() starts the thread or paint runs.
	 */
	private void jbInit() throws Exception{
		this.setLayout(null);
    this.setOpaque(true);
		this.setBounds(new Rectangle(0,0,dx, dy));
		this.addMouseListener(new DBClock_MouseAdapter(this));
		loop();
  }
  /**
   * Does not call the superclass, so the panel background is not painted here; the clock image is
   * drawn in paint instead.
   */
  public void paintComponent(Graphics g){
      Graphics2D g2p = (Graphics2D) g.create(); 
  } 

  /**
   * Allocates fresh transparent layers and a base image filled with the look-and-feel panel
   * colour. New Graphics2D objects start with identity transforms, which drawDBClock relies on
   * because it rotates each layer from that starting state.
   */
  private void drawComponent(){
    buffImg = new BufferedImage(dx,dx,BufferedImage.TYPE_INT_ARGB);
    gbi = buffImg.createGraphics();
    gbi.setColor(UIManager.getColor ( "Panel.background" ));
    gbi.fillRect(0,0,dx,dx);

    buffImgHH = new BufferedImage(dx,dx,BufferedImage.TYPE_INT_ARGB);
    gbiHH = buffImgHH.createGraphics();

    buffImgMM = new BufferedImage(dx,dx,BufferedImage.TYPE_INT_ARGB);
    gbiMM = buffImgMM.createGraphics();

    buffImgSec = new BufferedImage(dx,dx,BufferedImage.TYPE_INT_ARGB);
    gbiSec = buffImgSec.createGraphics();

    buffImgHM = new BufferedImage(dx,dx,BufferedImage.TYPE_INT_ARGB);
    gbiHM = buffImgHM.createGraphics();
  }
  public Date getDate(){
    return date;
  }
  /**
   * Recomputes diff and restarts the animation through loop(), whose new thread replaces the old
   * one.
   */
  public void setDate(Date date){
    this.date = date;
    diff = System.currentTimeMillis() - date.getTime();
    loop();
  }
  public long getTimeDifference(){
    return diff;
  }
  public int getFlags(){
    return flags;
  }
  /**
   * Restarting lets the new thread pick its cadence from the new flag 2 value.
   */
  public void setFlags(int flags){
    this.flags = flags;
    loop();
    this.repaint();
  }

  /**
   * Protected method, to set paintFlag
   */
  protected void setPaintFlag(boolean b_paint){
    this.b_paint = b_paint;
  }

	/**
   * Protected method, to manage hours, minutes and seconds.
   */
  protected void drawDBClock(long millisec){
		// Returns without drawing unless b_paint is set, so a plain paint() call does not redraw
		// the hands.
		if(!b_paint) return;

    Calendar calendar = Calendar.getInstance();

    // With the second hand shown, the drawn time trails millisec by one second; with flag 2 set it
    // is used as given.
    if((flags & 2) == 2){
      calendar.setTimeInMillis(millisec);
    }else{
      calendar.setTimeInMillis(millisec - 1000l);
    }

    // HOUR is the 12-hour field, 0 to 11, so one turn of the hour hand covers twelve hours.
    double hh = calendar.get(Calendar.HOUR); 
    double mm = calendar.get(Calendar.MINUTE);
    double sec = calendar.get(Calendar.SECOND);
    double msec = calendar.get(Calendar.MILLISECOND);

    // Radians clockwise from twelve. The hour hand moves pi/360 per minute, e.g. 3:30 gives
    // (180+30)*pi/360 = 7pi/12, i.e. 105 degrees. 15 minutes gives pi/2, and 30.5 seconds gives
    // 30500*pi/30000, just past pi.
    double ahh = (((hh * 60) + mm) * Math.PI / 360d);
    double amm = ((mm) * Math.PI / 30d);
    double asec = (((sec * 1000) + msec) * Math.PI / 30000d);

    double DDX = (double)dx;
    // A full 0 to 360 arc closes into a disc that fills the image: the white face.
    Arc2D arc2d = new Arc2D.Double(new Rectangle2D.Double(0,0, dx, dx),0, 360, Arc2D.CHORD);

    gbi.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    gbi.setColor(Color.white);
    gbi.fill(arc2d);

    // The border is drawn unless flag 1 is set.
    if((flags & 1) != 1){
      BasicStroke line = new BasicStroke((float)dx/70F);
      // Inset by half a pixel and one pixel smaller so the rim stroke, dx/70 wide (about 2.9 at
      // 200), stays inside the image.
      arc2d = new Arc2D.Double(new Rectangle2D.Double(.5d, .5d, (double)(dx-1), (double)(dx-1)),0, 360, Arc2D.CHORD);
      gbi.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      gbi.setStroke(line);
      gbi.setColor(Color.black);
      gbi.draw(arc2d);
    }

    // Both markers sit at twelve o'clock. At dx 200 the hour marker is about 6.7 by 26 pixels
    // starting 8 pixels down, and the minute marker is about 2.9 by 8.
    Rectangle2D rect2DH = new Rectangle2D.Double((DDX/2d) - (DDX/60d), DDX/25d, DDX/30d, DDX/7.7d);
    Rectangle2D rect2DM = new Rectangle2D.Double((DDX/2d) - (DDX/140d), DDX/25d, DDX/70d, DDX/25d);
    gbiHM.setColor(Color.black);
    gbiHM.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // Sixty steps of pi/30 (6 degrees) about the centre, adding up to a full turn. Every fifth
    // position gets an hour marker and the rest get minute markers, which are left out below 50
    // pixels.
    for(int ii = 0; ii < 60; ii++){
      if(ii % 5 == 0){
        gbiHM.fill(rect2DH);
      }else{
        if(dx >= 50) gbiHM.fill(rect2DM);
      }
      gbiHM.rotate(Math.PI/30, (dx/2), (dx/2));
    }

    // The hour hand rectangle starts at the centre and extends about dx/3.35 downward, so the pi
    // rotation first flips it to point at twelve before it turns by ahh.
    Rectangle2D rect2DHH = new Rectangle2D.Double((DDX/2d) - (DDX/42d), DDX/2d, DDX/21d, DDX/3.35d);
    gbiHH.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    gbiHH.setColor(Color.black);
    gbiHH.rotate(Math.PI, ((double)dx/2d), ((double)dx/2d));
    gbiHH.rotate(ahh, ((double)dx/2d), ((double)dx/2d));
    gbiHH.fill(rect2DHH);

    // The minute hand already points up, from dx/15 to just past the centre, so it needs only the
    // amm rotation.
    Rectangle2D rect2DMM = new Rectangle2D.Double((DDX/2d) - (DDX/46.0d),DDX/15d, DDX/23d, DDX/2.2d);

    gbiMM.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    gbiMM.setColor(Color.black);
    gbiMM.rotate(amm, ((double)dx/2d), ((double)dx/2d));
    gbiMM.fill(rect2DMM);

    // Clock will hide seconds, in case flag 2 is set.
    if((flags & 2) != 2){
      // A red hand runs from near the rim to the centre, with a red disc near its tip hollowed by
      // a smaller white disc. The black centre hub belongs to this layer, so it appears only when
      // seconds are shown.
      Rectangle2D rec2DSec = new Rectangle2D.Double((DDX/2d) - (DDX/120d), DDX/22d, DDX/60d,DDX/2.2d);
      arc2DSec = new Arc2D.Double(new Rectangle2D.Double((DDX/2d) - (DDX/19d),(DDX/5.6d), (DDX/9.5d), (DDX/9.5d)),0, 360, Arc2D.CHORD);

      gbiSec.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      gbiSec.setColor(Color.red);
      gbiSec.rotate(asec, ((double)dx/2d), ((double)dx/2d));
      gbiSec.fill(rec2DSec);
      gbiSec.fill(arc2DSec);

      gbiSec.setColor(Color.white);
      arc2DSec = new Arc2D.Double(new Rectangle2D.Double((DDX/2d) - (DDX/28d),(DDX/5.1d), (DDX/14d), (DDX/14d)),0, 360, Arc2D.CHORD);
      gbiSec.fill(arc2DSec);

      gbiSec.setColor(Color.black);
      arc2DSec = new Arc2D.Double(new Rectangle2D.Double((DDX/2d) - (DDX/19d),(DDX/2d)- (DDX/19d),(DDX/9.5d),(DDX/9.5d)),0, 360, Arc2D.CHORD);
      gbiSec.fill(arc2DSec);
    }

    // Layers are composited in this order, so the second hand lies on top of the minute hand,
    // which covers the hour hand and the markers.
    gbi.drawImage(buffImgHM, null, null);
    gbi.drawImage(buffImgHH, null, null);
    gbi.drawImage(buffImgMM, null, null);

    if((flags & 2) != 2){
      gbi.drawImage(buffImgSec, null, null);
    }
    b_paint = false;
  }
  
  /** 
   * Method to set up a specific time. 
   * @param  : milliseconds (since 1970) to set up a specific time.
   * @return : void */
   protected void resetTime(long millisec){
    // Fresh layers come first; otherwise the old hands would stay painted and each rotation would
    // add to the previous frame's. Callers must set b_paint beforehand, or drawDBClock leaves only
    // the blank background.
    drawComponent();
    drawDBClock(millisec);
    b_paint = false;
    repaint();
  }
  /**
   * Synchronized on the clock, the same lock the animation thread holds while redrawing. The
   * drawDBClock call only redraws while b_paint is still set, as it is right after setBounds.
   */
  public synchronized void paint(Graphics g){
    drawDBClock(System.currentTimeMillis() - diff);
    ((Graphics2D)g).drawImage(buffImg, null, null);
  }
  /**
   * Draws the current buffImg into a new dx by dy image, so the caller gets its own pixels rather
   * than the buffer the thread keeps rebuilding.
   */
  public synchronized BufferedImage getBufferedImage(){
    BufferedImage bi = new BufferedImage(dx, dy, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g2d = bi.createGraphics();
    g2d.drawImage(buffImg, 0, 0, null);
    return bi;
  }
  /**
   * Live graphics of the base image; anything drawn with it is lost when the next resetTime
   * replaces buffImg.
   */
  public Graphics2D getGraphics2D(){
    return gbi;
  }
  /**
   * Nothing resets b_dispose, so after this call any thread that loop() starts later exits at
   * once.
   */
  public void destroy(){
    b_dispose = true;
  }
  /**
   * Flag 4 disables animation, and stops a running thread. Each call otherwise starts another
   * thread, which replaces the previous one; destroy() stops the running one through b_dispose.
   */
  private void loop(){
	  dbClockThread = null;
	  if((flags & 4) == 4) return;
	  dbClockThread = new DBClockThread(this);
	  dbClockThread.start();
  }
  
  class DBClockThread extends Thread implements Runnable{
    Graphics2D g2d;
    DBClock dbClock;

    /**
     * Leaves dbClock null while run() calls dbClock.getFlags() first, so setDBClock must be called
     * before start.
     */
    public DBClockThread(Graphics2D g2d){
      this.g2d = g2d;
    }
    public DBClockThread(DBClock dbClock){
      this.dbClock = dbClock;
    }

    public void run(){
      /**
      * cad : refresh millisecs.
      */
      long cad = 50l;

      // Without seconds handle one refresh per second is enough.
      if((dbClock.getFlags() & 2) == 2){
        cad = 1000l;  // cad should be  1 second (1000 millisecs)
      }

      // Times in this loop are clock time (system time minus diff); the first redraw is due one
      // cadence after start.
      long startTime = System.currentTimeMillis() + cad - dbClock.getTimeDifference();

      // Ends after destroy(), or once loop() has installed another thread, so a replaced thread
      // stops after its current pass.
      while(!b_dispose && dbClockThread == this){
        long ct = System.currentTimeMillis() - dbClock.getTimeDifference();

          // When the due time has passed, the next redraw is set one cadence after now and the
          // current clock time is drawn. With cad 50 and ct 1000, startTime becomes 1050 and
          // resetTime gets 1000.
          if(startTime <= ct){
            startTime = ct + cad;
            if(dbClock != null){
              // Holds the clock's monitor, shared with paint, saveAsPng and getBufferedImage, and
              // sets b_paint first so that resetTime actually redraws.
              synchronized(dbClock){
                dbClock.setPaintFlag(true);
                dbClock.resetTime((startTime - cad));
              }
            }
          }
        }
    }
    public void setDBClock(DBClock dbClock){
      this.dbClock = dbClock;
    }
  }
  /**
   * Renders the stored date, or now when none was given, rather than the diff-shifted running
   * time. Returns ImageIO.write's result, which is false when no PNG writer is found; it also
   * returns false after an IOException, which is only printed.
   */
  public synchronized boolean saveAsPng(String fullPath){
    setPaintFlag(true);
    if(date == null){
      resetTime(System.currentTimeMillis());
    }else{
      resetTime(date.getTime());
    }
    
    try{
      File output = new File(fullPath);
      try(FileOutputStream fos = new FileOutputStream(output)){
        return ImageIO.write(buffImg, "png", fos); 
      }
    }catch(IOException ioex){
      System.out.println("CFFClock IOException: " + ioex.getMessage());
    }
    return false;
  }
  
  /**
   * Given borders are ignored; drawDBClock draws the rim itself unless flag 1 is set.
   */
  public void setBorder(Border border) {}


	/**
	 * The side becomes the larger dimension, e.g. 120 by 150 gives dx 150 and a 150 by 153 panel,
	 * while dy keeps the given height. Layers are rebuilt for the new size, and b_paint is set so
	 * the next paint draws.
	 */
	public void setBounds(Rectangle rect){
		this.rect = rect;
		dx = rect.width;
		dy = rect.height;
		if(dy > dx) dx = dy;
		setSize(dx, dx+3);
		setLocation(rect.x, rect.y);
    drawComponent();
    b_paint = true;
	}

  private void mouseMoved(MouseEvent me) {

  }

  private void mouseReleased(MouseEvent me) {

  }




  class DBClock_MouseMotionAdapter extends MouseMotionAdapter {
    DBClock adaptee;

    public DBClock_MouseMotionAdapter(DBClock adaptee) {
      this.adaptee = adaptee;
    }
    @Override
    public void mouseMoved(MouseEvent me) {
      adaptee.mouseMoved(me);
    }
  }


  /**
   * Forwards mouse releases to the clock's private handler; jbInit registers it.
   */
  class DBClock_MouseAdapter extends MouseAdapter {
    DBClock adaptee;

    public DBClock_MouseAdapter(DBClock adaptee) {
      this.adaptee = adaptee;
    }
    @Override
    public void mouseReleased(MouseEvent me) {
      adaptee.mouseReleased(me);
    }

  }
}
