/*
 * Renders an analogue clock face with hour, minute and optional second hands into an off-screen
 * image, and shows that image in a Swing panel. Setting the bounds allocates one transparent layer
 * per part. resetTime then clears the layers, draws the dial, ticks and hands at a given instant,
 * and stacks the layers onto buffImg. A background thread calls resetTime every 50 ms, or every
 * 1000 ms when the second hand is off. Time runs from the real clock shifted by diff, so a
 * supplied Date keeps advancing from its own value; the flag bits pick which parts are drawn and
 * whether the thread runs.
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

public class SNCFClock extends JPanel {  
	protected boolean refreshBit = false;

	int dx = 200;
	int dy = 200;
	int mx = 15;
	int my = 15;
	/**
	 * Added below the square in setSize, so the panel is dx wide and dx + CRH tall.
	 */
	final int CRH = 3;	// 크로마뱅크 높이
	Dimension dim = null;
	Rectangle rect= null;
	  
	BufferedImage buffImg = null;	// 시계 전체 이미지

	Graphics2D gbi;			// buffImg 를 다루기 위한 객체
	BufferedImage buffImgHM;	// 눈금 그리기
	Graphics2D gbiHM;			// buffImgHM 을 다루기 위한 객체
	BufferedImage buffImgHH;	// 시침 그리기
	Graphics2D gbiHH;			// buffImgHH 를 다루기 위한 객체
	BufferedImage buffImgMM;	// 분침 그리기
	Graphics2D gbiMM;			// buffImgMM 을 다루기 위한 객체
	BufferedImage buffImgSec;	// 초침 그리기
	Graphics2D gbiSec;			// buffImgSec 를 다루기 위한 객체
	Arc2D arc2DSec;
	Color clr_sncfy = new Color(251, 251, 95);

	volatile SNCFClockThread sncfClockThread;

	boolean b_paint = true;
	volatile boolean b_dispose = false;

	Date date;
	long diff = 0;	// 실제 시간과의 차이(System.currentTimeMillis() - date.getTime())
	/**
	 * Bit 1 skips the rim outline. Bit 2 drops the second hand and slows redraws to once a second.
	 * Bit 4 stops the repaint thread from being started.
	 */
	int flags = 0;

	public SNCFClock() {
		try {
			jbInit();
		} catch (Exception ex) {
			System.out.println("CFFClock: " + ex);   
		}
	}   

	public SNCFClock(Date date) {
		this.date = date;
		// If date is one hour behind the system clock, diff is 3,600,000 and the face later shows
		// System.currentTimeMillis() - 3,600,000.
		diff = System.currentTimeMillis() - date.getTime();
		try {
			jbInit();   
		} catch (Exception ex) {
			System.out.println("CFFClock: " + ex);   
		}    
	}

	public SNCFClock(int flags) {  
		this.flags = flags;
		try {
			jbInit();
		} catch (Exception ex) {
			System.out.println("CFFClock: " + ex);
		}
	}

	public SNCFClock(Date date, int flags) {
		this.date = date;
		this.flags = flags;
		diff = System.currentTimeMillis() - date.getTime();
		try {
			jbInit();
		} catch (Exception ex) {
			System.out.println("CFFClock: " + ex);
		}
	}
   
	/**
	 * setBounds here is the override below, so it also allocates the layer images before loop()
	 * starts the thread that draws into them.
	 */
	private void jbInit() throws Exception {
		setLayout(null);
		setOpaque(true);
		setBounds(new Rectangle(0, 0, dx, dy));
		addMouseListener(new HorizonStereo_MouseAdapter(this));
		loop();
	}

	@Override
	public void paintComponent(Graphics g) {   
		Graphics2D g2p = (Graphics2D)g.create();
		System.out.println("CFFClock.paintComponent");   
	}

	/**
	 * Called again on every redraw, so each layer starts blank with an identity transform. This
	 * means the rotate calls in drawSNCFClock never build up across ticks. ARGB images begin fully
	 * transparent, and buffImg is also filled with a transparent colour.
	 */
	private void drawComponent() {
		buffImg = new BufferedImage(dx, dx, BufferedImage.TYPE_INT_ARGB);
		gbi = buffImg.createGraphics();
		gbi.setColor(new Color(1.0f, 1.0f, 1.0f, 0.0f));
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

	public void setFlags(int flags) {
		this.flags = flags;
		loop();
		repaint();
	}

	protected void setPaintFlag(boolean b_paint) {
		this.b_paint = b_paint;
	}

	/**
	 * b_paint works as a one-shot gate: callers set it true, and a completed draw sets it false. A
	 * plain paint() therefore usually skips straight to blitting the existing buffImg.
	 */
	protected void drawSNCFClock(long millisec) {
		if (b_paint == false) return;

		Calendar calendar = Calendar.getInstance();
		if ((flags & 2) == 2) {		// 시계에 초침 없음
			calendar.setTimeInMillis(millisec);
		} else
			calendar.setTimeInMillis(millisec - 1000);
		double hh = (double)calendar.get(Calendar.HOUR);	// 시 
		double mm = (double)calendar.get(Calendar.MINUTE);	// 분
		double sec = (double)calendar.get(Calendar.SECOND);	// 초
		double msec = (double)calendar.get(Calendar.MILLISECOND);	// 밀리초
		// Calendar.HOUR runs 0 to 11. At 3:30:15.5, ahh = 210π/360 (105°), amm = π (180°), asec =
		// 15500π/30000 (about 93°).
		double ahh = (hh * 60 + mm) * Math.PI / 360.0;	// 시침각
		double amm = mm * Math.PI / 30.0;	// 분침각
		double asec = (sec * 1000 + msec) * Math.PI / 30000.0;	// 초침각

		double DDX = dx;
		gbi.setRenderingHint(
			RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Arc2D arc2d = new Arc2D.Double(new Rectangle2D.Double(
				 0, 0, dx, dx),
				 0, 360, Arc2D.CHORD);

		gbi.setColor(new Color(22, 22, 22)); 
		gbi.fill(arc2d);
		gbi.setColor(new Color(39, 39, 39)); 
		// Centres the inner disc of diameter 1.9·dx/3; for dx = 200 the diameter is about 126.7
		// and the offset about 36.7.
		double mx = (dx - 1.9 * dx / 3.0) / 2.0;
		arc2d = new Arc2D.Double(new Rectangle2D.Double(
				mx, mx, 1.9 * dx / 3.0, 1.9 * dx / 3.0),
				0, 360, Arc2D.CHORD);
		gbi.fill(arc2d);

// 크로마뱅크 만들기
		if ((flags & 1) != 1) {		// flags 1 이면 크로마뱅크 만들지 않음
			BasicStroke line = new BasicStroke((float) dx / 200);
			arc2d = new Arc2D.Double(new Rectangle2D.Double(
					0.5, 0.5, dx - 1, dx - 1),
					0, 360, Arc2D.CHORD);	// 동그라미의 테두리를 그린다
			gbi.setRenderingHint(
					RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			gbi.setStroke(line);

			gbi.setColor(new Color( 131, 131, 131));
			gbi.draw(arc2d);
		}
		Rectangle2D rect2DH =
			new Rectangle2D.Double(DDX / 2.0 - DDX / 90.0, DDX / 25.0, DDX / 45.0, DDX / 7.1);	// 큰
		Rectangle2D rect2DM =
			new Rectangle2D.Double(DDX / 2.0 - DDX / 180.0, DDX / 25.0, DDX / 90.0, DDX / 11.0);	// 작은

// 눈금
		gbiHM.setColor(clr_sncfy);
		gbiHM.setRenderingHint(
			RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// Each of the 60 steps turns the layer by 6°, so after the loop the marks cover the full
		// circle. Small marks are skipped on faces under 50 pixels.
		for (int ii = 0; ii < 60; ii++) {		// 시간 눈금
			if (ii % 5 == 0)					// 5분마다 큰 눈금
				gbiHM.fill(rect2DH);
			else if (dx >= 50)					// 나머지는 작은 눈금
				gbiHM.fill(rect2DM);
			gbiHM.rotate(Math.PI / 30.0, dx / 2, dx / 2);
		}

// 시침
		Rectangle2D rect2DHH =
			new Rectangle2D.Double(DDX / 2.0 - DDX / 40.0, DDX / 3.8, DDX / 20.0, DDX / 3.6);
		gbiHH.setRenderingHint(
				RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		gbiHH.setColor(clr_sncfy);

		// Rotating about the centre swings the vertical bar, drawn pointing up from the middle, to
		// the hand angle.
		gbiHH.rotate(ahh, dx / 2.0, dx / 2.0);
		gbiHH.fill(rect2DHH);

// 분침
		Rectangle2D rect2DMM =
			new Rectangle2D.Double(DDX / 2.0 - DDX / 64.0, DDX / 5.4, DDX / 32.0, DDX / 2.7);
		gbiMM.setRenderingHint(
				RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		gbiMM.setColor(clr_sncfy);
		gbiMM.rotate(amm, dx / 2.0, dx / 2.0);
		gbiMM.fill(rect2DMM);

// 초 가리킬 때
		if ((flags & 2) != 2) {		// 시계에 초침 만들기
			Rectangle2D rec2DSec = new Rectangle2D.Double(
				DDX / 2.0 - DDX / 200.0, DDX / 5.4, DDX / 100.0, DDX / 2.7);
			arc2DSec = new Arc2D.Double(
				new Rectangle2D.Double(
						DDX / 2.0 - DDX / 40.0,
						DDX / 4.0,
						DDX / 20.0, DDX / 20.0),
						0,
						360,
						Arc2D.CHORD);

			gbiSec.setRenderingHint(
					RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			gbiSec.setColor(clr_sncfy);
			gbiSec.rotate(asec, dx / 2.0, dx / 2.0);
			gbiSec.fill(rec2DSec);
			gbiSec.fill(arc2DSec);

			// 초침 원판 안쪽을 배경색으로 비운다
			arc2DSec = new Arc2D.Double(new Rectangle2D.Double(
					DDX / 2.0 - DDX / 52.0,
					DDX / 3.92,
					DDX / 26.0, DDX / 26.0),
					0,
					360,
					Arc2D.CHORD);
			gbiSec.setColor(new Color(39, 39, 39));
			gbiSec.fill(arc2DSec);
		}

		// Layers are stacked in order, so the minute hand covers the hour hand and the second hand
		// covers both.
		gbi.drawImage(buffImgHM, null, null);// 시간 눈금
		gbi.drawImage(buffImgHH, null, null);// 시침
		gbi.drawImage(buffImgMM, null, null);// 분침
		if ((flags & 2) != 2)		// 시계에 초침 만들기
			gbi.drawImage(buffImgSec, null, null);
		b_paint = false;
	}

	/**
	 * Rebuilds all layers, draws at millisec and asks Swing to repaint. The thread calls it while
	 * holding the clock's lock, and saveAsPng calls it from its own synchronized body.
	 */
	protected void resetTime(long millisec) {
		drawComponent();
		drawSNCFClock(millisec);
		b_paint = false;
		repaint();				// 다시 그림
	}

	/**
	 * Draws only when b_paint is still true, for example right after setBounds, using the shifted
	 * current time; otherwise it just shows the last buffImg.
	 */
	public synchronized void paint(Graphics graphics) {
		drawSNCFClock(System.currentTimeMillis() - diff);
		((Graphics2D) graphics).drawImage(buffImg, null, null);
	}

	/**
	 * Copies the current face into a new dx-by-dy image, so callers never get the live buffer.
	 */
	public synchronized BufferedImage getBufferedImage() {
		BufferedImage bi = new BufferedImage(
				dx,
				dy,
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = bi.createGraphics();
		g2d.drawImage(buffImg, 0, 0, null);
		return bi;
	}

	public Graphics2D getGraphics2D() {
		return gbi;
	}

	public void destroy() {
		b_dispose = true;
	}

	/**
	 * Flag 4 disables the repaint thread, and stops a running one; each call otherwise starts
	 * another thread, which replaces the previous one.
	 */
	private void loop() {
		// Clearing the field first makes any running thread fail its sncfClockThread == this check
		// and end its loop.
		sncfClockThread = null;
		if ((flags & 4) == 4)	return;	// 스레드 돌리지 않음
		sncfClockThread = new SNCFClockThread(this);
		sncfClockThread.start();
	}

	/**
	 * Forces a fresh draw at the stored date, or at the current time when none is set. It returns
	 * ImageIO.write's result, which is false when no PNG writer is found; an IOException is
	 * printed and also gives false.
	 */
	public synchronized boolean saveAsPng(String fn) {
		setPaintFlag(true);
		if (date == null) {
			resetTime(System.currentTimeMillis());
		} else {
			resetTime(date.getTime());
		}

		try {
			File output = new File(fn);
			try (FileOutputStream fos = new FileOutputStream(output)) {
				return ImageIO.write(buffImg, "png", fos);
			}
		} catch(IOException ioex ) {
			System.out.println("SNCFClock IOException: " + ioex.getMessage()); 
		}
		return false;
	}

	public void setBounds(Rectangle rect) {
		this.rect = rect;
		dx = rect.width;
		dy = rect.height;
		// The face is square: a 100×150 rectangle yields dx = 150.
		if (dy > dx) 	dx = dy;
		setSize(dx, dx + CRH);
		setLocation(rect.x, rect.y);
		drawComponent();
		b_paint = true;
	}

	/**
	 * Polls in a tight loop and triggers a redraw whenever the shifted clock passes startTime. It
	 * stops once destroy() is called or loop() installs another thread.
	 */
	class SNCFClockThread extends Thread implements Runnable {
		Graphics2D g2d;
		SNCFClock sncfClock;
		public SNCFClockThread(Graphics2D g2d) {
			this.g2d = g2d;
		}
		public SNCFClockThread(SNCFClock sncfClock) {
			this.sncfClock = sncfClock;
		}
		public void run() {
			long cad = 50;

			if ((sncfClock.getFlags() & 2) == 2)	cad = 1000;

			long startTime = System.currentTimeMillis() + cad - sncfClock.getTimeDifference();
			// cad 밀리초마다 시계를 다시 그린다
			while (b_dispose == false && sncfClockThread == this) {
				long ct = System.currentTimeMillis() - sncfClock.getTimeDifference();
				if (startTime <= ct) {
					// Sets the next deadline from the current reading rather than the previous
					// deadline, so a late tick does not cause catch-up redraws.
					startTime = ct + cad;
					if (sncfClock != null) {
						synchronized (sncfClock) {
							sncfClock.setPaintFlag(true);
							// startTime - cad equals ct, the shifted time just read.
							sncfClock.resetTime(startTime - cad);		// 다시 그림
						}
					}
				}
			}
		}
		public void setSNCFClock(SNCFClock sncfClock) {
			this.sncfClock = sncfClock;
		}
	}

	private void mouseMoved(MouseEvent me) {  
    }

	private void mouseReleased(MouseEvent me) {
	}

	class HorizonStereo_MouseMotionAdapter extends MouseMotionAdapter {
		SNCFClock adaptee;
		public HorizonStereo_MouseMotionAdapter(SNCFClock adaptee) {
			this.adaptee = adaptee;
		}
		public void mouseMoved(MouseEvent me) {
			adaptee.mouseMoved(me);
		}
	}   

	/**
	 * Registered in jbInit; each release is forwarded to the outer mouseReleased.
	 */
	class HorizonStereo_MouseAdapter extends MouseAdapter {
		SNCFClock adaptee;
		public HorizonStereo_MouseAdapter(SNCFClock adaptee) {
			this.adaptee = adaptee;
		}
		public void mouseReleased(MouseEvent me) {
			adaptee.mouseReleased(me);
		}
	}
}
