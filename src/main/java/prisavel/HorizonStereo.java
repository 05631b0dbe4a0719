/*
 * Draws a circular sky chart of azimuth and altitude into one or more off-screen images, then
 * copies them onto the panel. The chart can show a ring grid, sun positions and day or hour paths
 * computed through Calc_Met, and shaded horizon sectors. setBounds sizes the images and fixes the
 * scale `div`, so drawing calls only make sense after it has run; each constructor runs it through
 * jbInit. Every draw method writes into all buffers in `gbi`, and paint copies those buffers side
 * by side. A mouse release picks a 45-degree sector and an altitude under the pointer and shades
 * that sector up to that altitude.
 */
package prisavel;

import core.Calc_Met;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.border.Border;

public class HorizonStereo extends JPanel {
	protected boolean refreshBit = false;
	/**
	 * Pixel width and height of one buffer; both overridden setBounds variants make them equal, so
	 * each chart is square.
	 */
	int dx = 200;
	int dy = 200;
	/**
	 * Margins between the buffer edge and the outer grid ring; setGridTextVisible(false) shrinks
	 * them to 4.
	 */
	int mx = 15;
	int my = 15;

	double scale = 90;
	/**
	 * Extra rows added to the panel height below the square chart.
	 */
	final int CRH = 3;
	final double DIVISOR = 9.0;
	/**
	 * Pixels per 10 degrees of altitude, (dx - 2*mx) / 18, so the altitude-0 circle has radius
	 * 9*div; it stays 0 until setBounds runs.
	 */
	double div = 0.0;

	/**
	 * Compass label font size; once div exceeds 20 it is set to div/2, and drawGrid shifts labels
	 * from it.
	 */
	int fh= 10;
	/**
	 * When true, east is plotted on the left, as getPoint and the label branches of drawGrid show.
	 */
	boolean b_inv = false;
	/**
	 * When false, drawString, ring values and compass labels are skipped, and the upper half of
	 * the vertical axis is drawn instead.
	 */
	boolean b_gtv = true;

	Dimension dim = null;
	Rectangle rect = null;

	/**
	 * One image per side-by-side chart, with gbi[bb] drawing into buffImg[bb]; dim_bi is the
	 * count, and drawComponent rebuilds both arrays.
	 */
	BufferedImage buffImg [] = null;
	Graphics2D gbi[];
	int dim_bi = 1;

	/**
	 * When true, paint redraws the grid into the buffers before copying them.
	 */
	boolean b_paint = false;

	/**
	 * Eight wedge shapes used for hit tests; mouseReleased fills them on the first release.
	 */
	GeneralPath [] gp90 = new GeneralPath [8];

	/**
	 * Sector index and altitude picked by the last hit; both stay -1 until a release lands inside
	 * a shape.
	 */
	int orientation = -1;
	int elevation = -1;


	Color gridColor = Color.blue;
	Color gridTextColor = Color.blue;
	Color horizonColor = new Color(180, 180, 180, 210);


	Calc_Met calc_met = new Calc_Met ();
	/**
	 * Diameter in pixels of each point shape made by getPoint.
	 */
	double dpt = 0.2;

	Font FT_STAND = new Font ("Dialog", Font.PLAIN, 10);
	Font FT_BOLD = new Font ("Dialog", Font.BOLD, 10);
	Font ft_deg = new Font ("Dialog", Font.PLAIN, 8);

	/**
	 * Holds the panel's background from before jbInit switches it, and fills the grid disc in
	 * drawGrid(true).
	 */
	Color gridBackgroundColor;

	/**
	 * Compass labels indexed in the order setLan assigns them; drawHorizon sector indexes follow
	 * this same order.
	 */
	String txt_FSN = "N";
	String txt_FSNE = "N-E"; //north east";
	String txt_FSE = "E"; //east";
	String txt_FSSE = "S-E"; //south east";
	String txt_FSS = "S"; //south";
	String txt_FSSO = "S-O"; //south west";
	String txt_FSO = "O"; //west";
	String txt_FSNO = "N-O"; //north west";

	/**
	 * Labels for rings 1 to 8; drawGrid reads entries 0 to 7 whenever grid text is visible.
	 */
	String[] gridValues = {"10", "20", "30", "40", "50", "60", "70", "80"};


	public static final String MMS[][] = {
			{"Jan", "Feb", "M\u00e4r", "Apr", "Mai", "Jun", "Jul", "Aug", "Sep", "Okt", "Nov", "Dez"},
			{"Jan", "F\u00e9v", "Mar", "Avr", "Mai", "Jun", "Jul", "Ao\u00fb", "Sep", "Oct", "Nov", "D\u00e9c"},
			{"Gen", "Feb", "Mar", "Apr", "Mai", "Jiu", "Lug", "Ago", "Set", "Ott", "Nov", "Dic"},
			{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"}

	};
	/**
	 * The constructors assign their flags and labels before jbInit, which uses them; an exception
	 * inside jbInit is printed and the panel is kept.
	 */
	public HorizonStereo() {
		try {
			jbInit();
		} catch (Exception ex) {
			System.out.println("HorizonStereo default constructor: " + ex);
		}
	}

	/**
	 * Label overrides are applied before jbInit, so the first grid drawing already uses them.
	 */
	public HorizonStereo(String fs []) {
		setLan (fs);
		try {
			jbInit();
		} catch (Exception ex) {
			System.out.println("HorizonStereo default constructor: " + ex);
		}
	}

	public HorizonStereo(boolean b_inv) {
		this.b_inv = b_inv;
		try {
			jbInit();
		} catch (Exception ex) {
			System.out.println("HorizonStereo default constructor 2: " + ex);
		}
	}


	public HorizonStereo(boolean b_inv, boolean b_paint) {
		this.b_inv = b_inv;
		this.b_paint = b_paint;
		try {
			jbInit();
		} catch (Exception ex) {
			System.out.println("HorizonStereo default constructor 3: " + ex);
		}
	}

	public HorizonStereo(boolean b_inv, boolean b_paint, String fs []) {
		this.b_inv = b_inv;
		this.b_paint = b_paint;
		setLan (fs);
		try {
			jbInit();
		} catch (Exception ex) {
			System.out.println("HorizonStereo default constructor 3: " + ex);
		}
	}

	/**
	 * Captures the starting background as the grid fill, then switches the panel to the system
	 * control color.
	 */
	private void jbInit() throws Exception {
		gridBackgroundColor = getBackground();
		setBackground(SystemColor.control);

	    setFont (FT_STAND);
	    this.setLayout(null);
		this.setOpaque(true);
	    // This dispatches to the overridden setBounds, which sets dx, dy and div and allocates the
	    // buffers, so the panel is drawable after construction.
	    this.setBounds(new Rectangle(0, 0, dx, dy + CRH));
	    this.addMouseListener(new HorizonStereo_MouseAdapter(this));

		// This repeats the font sizing from setBounds; with the default width of 200, div is about
		// 9.4 and the fonts stay unchanged.
		if (div > 20) {
			fh = (int)(div / 2.0);
			FT_STAND = new Font ("Dialog", Font.PLAIN, fh);
			FT_BOLD = new Font ("Dialog", Font.BOLD, fh);
		}

  	}

	@Override
	public void paintComponent (Graphics g) {
		Graphics2D g2p = (Graphics2D) g.create();
	}


	/**
	 * Replaces every buffer with a fresh transparent one, so anything drawn before a bounds change
	 * is lost.
	 */
	private void drawComponent () {
		buffImg = new BufferedImage [dim_bi];
		gbi = new Graphics2D [dim_bi];

		for (int bb = 0; bb < dim_bi; bb++) {
			buffImg [bb] = new BufferedImage(dx, dy + CRH, BufferedImage.TYPE_INT_ARGB);
			gbi [bb] = buffImg [bb].createGraphics();
		}
	}



	/**
	 * Plots the sun for the calendar day and local clock time of `date`, as a filled disc outlined
	 * in black, using a temporary point diameter.
	 */
	public void drawSun (double lat, Date date, Color color, int sunDiameter) {
		double prev_dpt = dpt;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int doy = calendar.get(Calendar.DAY_OF_YEAR);
		// Builds a decimal hour; for example 14:30:00 gives 14 + 30/60 = 14.5.
		double hh = calendar.get(Calendar.HOUR_OF_DAY);
		hh += calendar.get(Calendar.MINUTE) / 60.0;
		hh += calendar.get(Calendar.SECOND) / 3600.0;
		hh += calendar.get(Calendar.MILLISECOND) / 3600000.0;

		// The diameter is swapped for the sun size and restored afterwards, so later points keep
		// their previous size.
		setPointDiameter((double) sunDiameter);
		fillPoint (lat, doy, hh, color);
		drawPoint (lat, doy, hh, Color.black);
		setPointDiameter(prev_dpt);

	}



	/**
	 * Outlines the point shape at the given azimuth and altitude (degrees) in every buffer with
	 * one color.
	 */
	public void drawPoint (double az, double hc, Color color) {

     Arc2D arc2d = getPoint (az, hc);


	for (int bb = 0; bb < dim_bi; bb++) {
		gbi [bb].setColor (color);
			gbi [bb].draw (arc2d);
		}
	}

	/**
	 * Uses color[bb] for buffer bb, covering only as many buffers as there are colors, up to
	 * dim_bi.
	 */
	public void drawPoint (double az, double hc, Color color []) {
			int dim = color.length;
		if (dim_bi < dim) dim= dim_bi;
		
		 Arc2D arc2d = getPoint (az, hc);

		for (int bb = 0; bb < dim; bb++) {
			gbi [bb].setColor (color [bb]);
			gbi [bb].draw (arc2d);
		}
	}

	/**
	 * Converts day and hour to azimuth and altitude through Calc_Met, reading its results as
	 * radians, and draws nothing outside the hour window lts..cts that getLCTS returns.
	 */
	public void drawPoint (double lat, int doy, double hh, Color color) {


		double dec = calc_met.getDEC (doy);
        lat = Math.toRadians (lat);

        Map<String, Double> lcts = calc_met.getLCTS (lat, dec);
		double lts = lcts.get("lts");
		double cts = lcts.get("cts");

		// Both ends of the window are inclusive, so an hour equal to lts or cts is still drawn.
		if (lts <= hh && hh <= cts) {
			Map<String, Double> map = calc_met.getHCAZ (lat, dec, hh);

			double az = Math.toDegrees (map.get("az"));
			double hc = Math.toDegrees (map.get("hc"));


		   drawPoint (az, hc, color);
		}

	}

	public void drawPoint (double lat, int doy, double hh, Color color [] ) {


		double dec = calc_met.getDEC (doy);
        lat = Math.toRadians (lat);

        Map<String, Double> lcts = calc_met.getLCTS (lat, dec);
		double lts = lcts.get("lts");
		double cts = lcts.get("cts");

		if (hh >= lts && hh <= cts) {
			Map<String, Double> map = calc_met.getHCAZ (lat, dec, hh);

			double az = Math.toDegrees (map.get("az"));
			double hc = Math.toDegrees (map.get("hc"));


		   drawPoint (az, hc, color);
		}

	}

	/**
	 * Same path as drawPoint for day and hour, but the shape is filled instead of outlined.
	 */
	public void fillPoint (double lat, int doy, double hh, Color color) {


		double dec = calc_met.getDEC (doy);
        lat = Math.toRadians (lat);

        Map<String, Double> lcts = calc_met.getLCTS (lat, dec);
		double lts = lcts.get("lts");
		double cts = lcts.get("cts");

		if (hh >= lts && hh <= cts) {
			Map<String, Double> map = calc_met.getHCAZ (lat, dec, hh);

			double az = Math.toDegrees (map.get("az"));
			double hc = Math.toDegrees (map.get("hc"));
		   fillPoint (az, hc, color);
		}

	}


	/**
	 * Writes text in the small degree font, horizontally centered on the point's frame corner with
	 * its baseline at that corner's y.
	 */
	public void drawString (String string, double az, double hc, Color color) {
		if (!b_gtv) return;


		 Arc2D arc2d = getPoint (az, hc);


	for (int bb = 0; bb < dim_bi; bb++) {
		        gbi [bb].setFont (ft_deg);
				gbi [bb].setColor (color);

			    FontMetrics fmt = gbi [bb].getFontMetrics (ft_deg);
			    gbi [bb].drawString (string, (int) arc2d.getX() - fmt.stringWidth (string) / 2, (int) arc2d.getY());
		}
	}


	/**
	 * Fills the point shape at the given azimuth and altitude in every buffer.
	 */
	public void fillPoint (double az, double hc, Color color) {

     Arc2D arc2d = getPoint (az, hc);


	for (int bb = 0; bb < dim_bi; bb++) {
		gbi [bb].setColor (color);
		gbi [bb].fill (arc2d);
		}
	}

	public int getOrientation () {
		return orientation;
	}

	public int getElevation () {
		return elevation;
	}

	// projects azimuth / altitude onto the grid as a small round shape of diameter dpt
	private Arc2D getPoint (double az, double hc) {
		  // Radius is (90 - hc) * div / 10, so altitude 90 maps to the center and altitude 0 to
		  // the 9*div ring; with dx = 200, div is about 9.44 and hc = 0 gives radius 85.
		  // cos(az+90) = -sin(az), so az = 0 lands straight above the center and az = 90 to its
		  // right; b_inv negates az, which sends az = 90 to the left.
		  double dxx = -((90.0 - hc)  * div) / 10.0 * Math.cos (az * Math.PI / 180.0 + Math.PI / 2.0) + dx / 2;
		  double dyy = dy / 2 - ((90.0 - hc) * div)  / 10.0 * Math.sin (az * Math.PI / 180.0 + Math.PI / 2.0);
          if (b_inv) {
              dxx = -((90.0 - hc)  * div) / 10.0 * Math.cos (-az * Math.PI / 180.0 + Math.PI / 2.0) + dx / 2;
              dyy = dy / 2 - ((90.0 - hc) * div)  / 10.0 * Math.sin (-az * Math.PI / 180.0 + Math.PI / 2.0);
          }
		  Point2D p2d = new Point2D.Double (dxx, dyy);

		// Starting at 10 degrees with a 360-degree extent, the chord arc is a full circle of
		// diameter dpt centered on the projected point.
		return new Arc2D.Double (new Rectangle2D.Double (p2d.getX() - dpt / 2.0, p2d.getY() - dpt / 2.0, dpt, dpt),
										   10, 360,
										  Arc2D.CHORD);
	}


	/**
	 * Traces one day's path by sampling every 0.1 hour from lts to just before cts and joining the
	 * projected points into one polyline.
	 */
	public void drawSolarPath (double lat, int doy, Color color) {

     double dec = calc_met.getDEC (doy);
		lat = Math.toRadians (lat);

		Map<String, Double> lcts = calc_met.getLCTS (lat, dec);

		double lts = lcts.get("lts");
		double cts = lcts.get("cts");


		double delta_cl = cts - lts;

		double CAD = 0.1;

		// Only the initial path capacity; for example a window of 6 to 18 gives 120 samples.
		int recs = (int)(delta_cl / CAD);
		GeneralPath gpSun = new GeneralPath(GeneralPath.WIND_EVEN_ODD, recs);
		BasicStroke line = new BasicStroke((float)0.5);


		for (int bb = 0; bb < dim_bi; bb++) {
			gbi [bb].setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			gbi [bb].setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);

			gbi [bb].setColor (color);
			gbi [bb].setStroke (line);

			boolean b_moveto  = false;
			  // The first sample starts the path at the point frame's corner, and later ones join
			  // at the arc end point on its rim; the two differ by at most dpt.
			  for (double hh = lts; hh < cts; hh = hh + CAD) {
                   Map<String, Double> map = calc_met.getHCAZ (lat, dec, hh);

                   double az = Math.toDegrees (map.get("az"));
                   double hc = Math.toDegrees (map.get("hc"));


                   Arc2D arc2d = getPoint (az, hc);

                   Point2D ep;

                   ep = arc2d.getEndPoint ();
                   if (!b_moveto) {
                       gpSun.moveTo (arc2d.getX(), arc2d.getY());
                       b_moveto = true;
                   } else {
                       gpSun.lineTo (ep.getX(),  ep.getY());
                   }
			  }

			gbi [bb].draw (gpSun);
		}
	}


	/**
	 * Places text at the sun position for the given day and hour, computed for a latitude 2
	 * degrees lower than the one passed; outside the hour window it draws nothing.
	 */
	public void drawLabelForSolarPath (String string, double lat, int doy, double hh, Color color) {
		double hc;
		double az;

		double dec = 0;
		lat = Math.toRadians (lat - 2);

		int cad = 2;
		if (dx > 600) cad = 1;

		dec = calc_met.getDEC (doy);

		Map<String, Double> lcts = calc_met.getLCTS (lat, dec);

		double lts = lcts.get("lts");
		double cts = lcts.get("cts");

		if (hh < lts) return;
		if (hh > cts) return;

		Map<String, Double> map = calc_met.getHCAZ (lat, dec, hh);

			az = Math.toDegrees (map.get("az"));
            hc = Math.toDegrees (map.get("hc"));

			drawString(string, az, hc, color);
        }



	/**
	 * For each whole hour from hh_from up to hh_to - 1, joins the positions at that clock hour
	 * over days 1 to 171, every second day, or every day once dx exceeds 600.
	 */
	public void drawSolarPath (double lat, int hh_from, int hh_to, Color color) {

		double dec = 0;
		lat = Math.toRadians (lat);


		int recs = (int) (hh_to - hh_from + 0.5);


        int cad = 2;
		if (dx > 600) cad = 1;

		GeneralPath gpSun = new GeneralPath(GeneralPath.WIND_EVEN_ODD, recs);
		BasicStroke line = new BasicStroke((float)0.5);

		for (int bb = 0; bb < dim_bi; bb++) {
            gbi [bb].setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			gbi [bb].setColor (color);
			gbi [bb].setStroke (line);
   			boolean b_moveto  = false;
			for (int hh = hh_from; hh < hh_to; hh++) {
				for (int doy = 1; doy < 172; doy += cad) {
					dec = calc_met.getDEC (doy);
					Map<String, Double> lcts = calc_met.getLCTS (lat, dec);
                    double lts = lcts.get("lts");
				    double cts = lcts.get("cts");

					// The hour must lie strictly inside the window, so a day whose window begins
					// or ends exactly on that hour adds no point.
					if (lts < hh && hh < cts)  {
						Map<String, Double>  map = calc_met.getHCAZ (lat, dec, hh);
						double az = Math.toDegrees(map.get("az"));
						double hc = Math.toDegrees(map.get("hc"));

						Arc2D arc2d = getPoint (az, hc);

						Point2D ep;

						ep = arc2d.getEndPoint ();
						if (!b_moveto) {
							gpSun.moveTo (arc2d.getX(), arc2d.getY());
							b_moveto = true;
						} else {
							gpSun.lineTo (ep.getX(),  ep.getY());
						}
					}
				}
				// Each hour begins a new subpath, so curves for separate hours are not joined.
				b_moveto = false;

			 gbi [bb].draw (gpSun);
			}
		}
	}

	/**
	 * Sets the point diameter to 0.2 without restoring it, then draws day paths for days 80, 172,
	 * 202, 235, 294, 322 and 355.
	 */
	public void drawSolarPathForDoys (double latitude, Color color) {
        double diam = 0.2;
	    setPointDiameter(diam);

		int	doy = 80;
		drawSolarPath (latitude, doy, color);
		doy = 172;
		drawSolarPath (latitude, doy, color);
		doy = 202;
		drawSolarPath (latitude, doy, color);
		doy = 235;
		drawSolarPath (latitude, doy, color);
		doy = 294;
		drawSolarPath (latitude, doy, color);
		doy = 322;
		drawSolarPath (latitude, doy, color);
		doy = 355;
		drawSolarPath (latitude, doy, color);

	}

	/**
	 * Hour curves for hours 0 to 23; hours outside a day's window add nothing.
	 */
	public void drawSolarPathForHours (double latitude, Color color) {
		drawSolarPath (latitude, 0, 24, color);

	}

	/**
	 * Puts each hour number from 0 to 23 at that hour's position on day 172.
	 */
	public void drawLabelsForSolarPathForHours (double latitude, Color color) {
		for (int ii = 0; ii < 24; ii++) {
			drawLabelForSolarPath (String.valueOf (ii), latitude, 172, ii,  color);
		}

	}

	/**
	 * Writes month names at hour 12.5 on fixed day numbers, labeling only one half of the year;
	 * months needs at least 12 entries and doys at least one.
	 */
	public void drawLabelsForSolarPathForMonths (String months [], double latitude, int doys [], Color color) {
		int sols [] = {20, 51, 79,
						110, 140, 171,
						201, 232, 263,
						293, 324, 354};

		int eofm [] = {28, 59, 90, 118, 151, 181, 212, 243, 273, 304, 334, 365};

		boolean b_doys [] = {true, true, true, true, true, true, true, true, true, true, true, true};

		if (months == null) return;
		if (months.length < 12) return;


		if (color == null) color = Color.black;
		
		for (int ii = 0; ii < 12; ii++) {
			// With doys[0] above 171, months whose eofm is at least 181 (indexes 5 to 11) are
			// labeled, otherwise indexes 0 to 5; for example doys[0] = 200 labels June to
			// December.
			if (doys [0] > sols [5] && eofm [ii] >= eofm [5]) {
				drawLabelForSolarPath(months [ii], latitude, sols [ii], 12.5,  color);
			} else if (doys [0] <= sols [5] && eofm [ii] <= eofm [5]) {
				drawLabelForSolarPath(months [ii], latitude, sols [ii], 12.5,  color);
			}
		}
	}
	public void drawGrid() {
	    drawGrid (true);
	}

	/**
	 * Draws, in every buffer, the grid disc, compass labels, nine altitude rings, the axes and
	 * four diagonal spokes.
	 */
	public void drawGrid(boolean b_background) {
		for (int bb = 0; bb < dim_bi; bb++) {
			int dim  = 9,
					pxy = 0,
					dxy = (int) (2.0 * dim * div);

			if (buffImg [bb] != null) gbi [bb].drawImage (buffImg [bb], null, 0, 0);

			 // Fills a disc 2 pixels larger than the outer ring on every side, which covers
			 // earlier drawing in that area.
			 if (b_background) {
             	gbi [bb].setColor (gridBackgroundColor);
			 	gbi [bb].fillOval (mx - 2, my - 2, dxy + 4, dxy + 4);
             } 

		 	gbi [bb].setColor (gridTextColor);
			gbi [bb].setFont (FT_STAND);
            FontMetrics fm = gbi [bb].getFontMetrics(FT_STAND);
            FontMetrics fm_deg = gbi [bb].getFontMetrics(ft_deg);

			gbi [bb].setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			gbi [bb].setStroke (new BasicStroke(0.6f));
            // Pushes labels outward as the font grows; fh = 10 gives 0, and fh = 20 gives 5.
            int fc = (fh - 10) / 2;
            if (fc < 0) fc = 0;

			// Offsets of the 45-degree spokes at the outer ring (radius 9*div) and at the
			// innermost ring (radius div); with div about 9.44, sinex is about 60.
			double sinex = div * dim * Math.sin (Math.PI / 4.0);
			double sinix = div * Math.sin (Math.PI / 4.0);
			double cosey = div * dim * Math.cos (Math.PI / 4.0);
			double cosiy = div * Math.cos (Math.PI / 4.0);
			// The inverted branch swaps the east and west labels and their diagonal neighbors,
			// matching the mirrored azimuths in getPoint.
			if (b_gtv) {
				     if (b_inv) {
						gbi [bb].drawString(txt_FSE, 1, dy / 2 + fh / 2);
                         gbi [bb].drawString(txt_FSNE, mx + (int) (div * dim  - sinex) - fm.stringWidth(txt_FSNE), my + (int) (div * dim - cosey - fh / 2));

						gbi [bb].drawString(txt_FSO, dx - 1 - fm.stringWidth(txt_FSO), dy / 2 + fh / 2);
                         gbi [bb].drawString(txt_FSNO, mx + (int) (div * dim  + sinex) + 3, my + (int) (div * dim - cosey - fh / 2));
					    gbi [bb].drawString(txt_FSSE, mx + (int) (div * dim  - sinex) - fm.stringWidth (txt_FSSO) - 3, my + (int) (div * dim + cosey) + fh);
					    gbi [bb].drawString(txt_FSSO, mx + (int) (div * dim  + sinex) + 3, my + (int) (div * dim + cosey) + fh);
					} else {
						gbi [bb].drawString(txt_FSO, 1, dy / 2 + fh / 2);
                         gbi [bb].drawString(txt_FSNO, mx + (int) (div * dim  - sinex) - fm.stringWidth(txt_FSNO), my + (int) (div * dim - cosey - fh / 2));
                        gbi [bb].drawString(txt_FSNE, mx + (int) (div * dim  + sinex) + 3, my + (int) (div * dim - cosey - fh / 2));
						gbi [bb].drawString(txt_FSE, dx - 1 - fm.stringWidth(txt_FSO) + fc, dy / 2 + fh / 2);
					    gbi [bb].drawString(txt_FSSE, mx + (int) (div * dim  + sinex) + 3, my + (int) (div * dim + cosey) + fh);
                         gbi [bb].drawString(txt_FSSO, mx + (int) (div * dim  - sinex) - fm.stringWidth(txt_FSSO) - 3 - fc, my + (int) (div * dim + cosey) + fh);
					}
					gbi [bb].drawString(txt_FSN, dx / 2 - fm.stringWidth(txt_FSN) / 2, fh - 2 - fc);
					gbi [bb].drawString(txt_FSS, dx / 2 - fm.stringWidth(txt_FSS) / 2, dy + fc);
			}

            gbi [bb].setFont (ft_deg);
			gbi [bb].setColor (gridColor);
			gbi [bb].drawOval (mx - 2, my - 2, dxy + 4, dxy + 4);
			// Ring ii has radius (9 - ii) * div, so by the getPoint formula it marks altitude
			// 10*ii; ring 0 is the horizon, and rings 1 to 8 get the labels gridValues[0] to [7].
			for (int ii = 0; ii < dim; ii++) {
				pxy = (int) (ii * div);
				dxy = (int) (2.0 * (dim- ii) * div);
				if (ii > 0 && b_gtv) {
					gbi [bb].setColor (gridTextColor);
					String value = gridValues[ii - 1];
					gbi [bb].drawString (value, dx / 2 - fm_deg.stringWidth (value) / 2, my + (int) (ii * div)  + fh);
					gbi [bb].setColor (gridColor);
				}
				gbi [bb].drawOval (mx + pxy, my + pxy , dxy, dxy);

			}
			// The axes stop at the ring of radius div, leaving the area within 10 degrees of the
			// zenith open.
			gbi [bb].drawLine (mx, dy / 2, mx + (int) (div * 8), dy / 2);
			gbi [bb].drawLine (mx + (int) (div * 10), dy / 2, dx - mx, dy / 2);
			// With text visible, the ring values occupy the upper vertical axis, so that half of
			// the line is drawn only when the text is hidden.
			if (!b_gtv) {
				gbi [bb].drawLine (dx / 2, my, dx / 2, my + (int) (div * 8));
			}
			gbi [bb].drawLine (dx / 2, my + (int) (div * 10), dx / 2, dy - my);

			// The diagonal spokes also run only between the outer ring and the ring of radius div.
			gbi [bb].drawLine (mx + (int) (div * dim  - sinex), my + (int) (div * dim - cosey),
			                 mx + (int) (div * dim - sinix), my + (int) (div * dim - cosiy));
			gbi [bb].drawLine (mx + (int) (div * dim  + sinix), my + (int) (div * dim + cosiy),
							 mx + (int) (div * dim + sinex), my + (int) (div * dim + cosey));

			gbi [bb].drawLine (mx + (int) (div * dim  + sinex), my + (int) (div * dim - cosey),
			                 mx + (int) (div * dim + sinix), my + (int) (div * dim - cosiy));
			gbi [bb].drawLine (mx + (int) (div * dim  - sinix), my + (int) (div * dim + cosiy),
							 mx + (int) (div * dim - sinex), my + (int) (div * dim + cosey));
		}

	}

	/**
	 * Shades one 45-degree sector from the horizon up to `degrees` of altitude; orient follows the
	 * compass order of setLan.
	 */
	public void drawHorizon (int orient, int degrees) {
		double or = orient;
		// Without b_inv, indexes 1 to 3 are swapped with 7 to 5 so the sector lands on the side
		// where drawGrid placed its label; 0 and 4 keep their place.
		if (!b_inv) {
			if (orient == 1) {
				or = 7;
			} else if (orient == 2) {
				or = 6;
			}  else if (orient == 3) {
				or = 5;
			} else if (orient == 5) {
				or = 3;
			}  else if (orient == 6) {
				or = 2;
			} else if (orient == 7) {
				or = 1;
			}
		}
		Arc2D arc2Di, arc2De;
		GeneralPath gp;
		for (int bb = 0; bb < dim_bi; bb++) {
            gbi [bb].setColor (Color.black);
			gbi [bb].setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			gbi [bb].setStroke (new BasicStroke(0.6f));
			gbi [bb].setColor (Color.black);

			// div90 is pixels per degree of altitude, the same scale as div / 10 in getPoint, so
			// the horizon circle has radius 90*div90.
			double
					div90 = (dx - 2.0 * mx) / 180.0,
					mxy90 = 0,
					dxy90 = 0;

			double
					mxy90e = mx,
					dxy90e = (90 + 90) * div90;

				// Repaints the four banded discs inside the horizon circle first, covering
				// whatever the buffers held there, including the grid.
				drawSIAHorizonLimits();

					// The inner arc lies at altitude `degrees`; 90 shrinks it to the center, and 0
					// makes it match the outer arc, which leaves no area to fill.
					mxy90 = mx + degrees * div90;;
					dxy90 = (90 - degrees) * 2 * div90;

                // Java arc angles run counterclockwise from the positive x axis, so sector 0 spans
                // 67.5 to 112.5 degrees, centered straight up, and each index turns it 45 degrees
                // further counterclockwise.
                arc2Di = new Arc2D.Double (new Rectangle2D.Double(mxy90, mxy90, dxy90, dxy90),
                                                   67.5 + or * 45, 45,
                                                  Arc2D.OPEN);

                // The outer arc runs the opposite way, so joining it to the inner arc and closing
                // the path traces an annular sector.
                arc2De = new Arc2D.Double (new Rectangle2D.Double(mxy90e, mxy90e, dxy90e, dxy90e),
                                                       112.5 + or * 45, -45,
                                                      Arc2D.OPEN);

                gp = new GeneralPath();
                gp.append(arc2Di, false);
                gp.append(arc2De, true);
                gp.closePath();



				gbi [bb].setColor (horizonColor);
				gbi [bb].fill (gp);
				gbi [bb].setColor (Color.black);

            gbi [bb].draw (gp);
		}

	}


	/**
	 * Shades all eight sectors from one altitude per compass index; it needs at least 8 entries
	 * and returns otherwise.
	 */
	public void drawHorizon (int  degrees [] ) {
		if (degrees == null) return;
		if (degrees.length < 8) return;
		// The mirroring writes into a copy, so the caller's array is left as passed.
		int dgs [] = degrees.clone ();


		if (!b_inv) {
			// the non-inverted view mirrors the sectors between east and west
            dgs [7] = degrees [1];
			dgs [6] = degrees [2];
			dgs [5] = degrees [3];

			dgs [3] = degrees [5];
			dgs [2] = degrees [6];
			dgs [1] = degrees [7];
		}
		Arc2D []
				arc2Di = new Arc2D [8],
				arc2De = new Arc2D [8];
		GeneralPath gp [];
       	for (int bb = 0; bb < dim_bi; bb++) {
            gbi [bb].setColor (Color.black);
			gbi [bb].setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			gbi [bb].setStroke (new BasicStroke(0.6f));
			gbi [bb].setColor (Color.black);

			gp = new GeneralPath [8];

			double
					div90 = (dx - 2.0 * mx) / 180.0,
					mxy90 = 0,
					dxy90 = 0;

			double
					mxy90e = mx,
					dxy90e = (90 + 90) * div90;

				drawSIAHorizonLimits();
				// Each sector is filled with horizonColor and then outlined in black, with the
				// same geometry as the single-sector drawHorizon.
				for (int ii = 0; ii < 8; ii++) {

					mxy90 = mx + dgs [ii] * div90;;
					dxy90 = (90 - dgs [ii]) * 2 * div90;

						arc2Di [ii] = new Arc2D.Double (new Rectangle2D.Double(mxy90, mxy90, dxy90, dxy90),
																   67.5 + ii * 45, 45,
																  Arc2D.OPEN);

						arc2De [ii] = new Arc2D.Double (new Rectangle2D.Double(mxy90e, mxy90e, dxy90e, dxy90e),
															   112.5 + ii * 45, -45,
															  Arc2D.OPEN);


						gp [ii] = new GeneralPath();
						gp [ii].append(arc2Di [ii], false);
						gp [ii].append(arc2De [ii], true);
						gp [ii].closePath();


						gbi[bb].setColor (horizonColor);
						gbi [bb].fill (gp [ii]);
						gbi [bb].setColor (Color.black);

					gbi [bb].draw (gp [ii]);
				}
		}
}

	

	/**
	 * Builds 90 nested shapes for sector orient; shape ii spans from the horizon up to ii + 1
	 * degrees, and a negative orient returns the array with all entries null.
	 */
	public GeneralPath [] getDetailedShadeShapes(int orient) {

		// This local count hides the field div for the rest of the method.
		int div = 90;
		double
					div90 = (dx - 2.0 * mx) / 180.0,
					mxy90 = 0,
					dxy90 = 0;

		double
					mxy90e = mx,
					dxy90e = (90 + 90) * div90;

		Arc2D
				arc2Di [] = new Arc2D [div],
				arc2De [] = new Arc2D [div];
		
		GeneralPath 
				gps [] =  new GeneralPath [div];
		double degree;
			
		if (orient < 0) return gps;
		for (int ii = 0; ii < div; ii++) {
		
			// 90.0 / div is 1, so the degree is ii + 1; for example shape 0 reaches 1 degree and
			// shape 89 reaches the zenith.
			degree = ii * (90.0 / div) + 90.0 / div;
					mxy90 = mx + degree * div90;;
					dxy90 = (90 - degree) * 2 * div90;
					

						arc2Di [ii] = new Arc2D.Double (new Rectangle2D.Double(mxy90, mxy90, dxy90, dxy90),
																   67.5 + orient * 45, 45,
																  Arc2D.OPEN);
																  
																
						arc2De [ii]= new Arc2D.Double (new Rectangle2D.Double(mxy90e, mxy90e, dxy90e, dxy90e),
															   112.5 + orient * 45, -45,
															  Arc2D.OPEN);


						gps [ii] = new GeneralPath();
						gps[ii].append(arc2Di [ii], false);
						gps[ii].append(arc2De [ii], true);
						gps[ii].closePath();
		
		}
		return gps;

  	}
	/**
	 * Builds eight wedges, one per drawing index, with the inner arc at `degrees` of altitude.
	 */
	private GeneralPath [] getShadeShapes(int degrees) {

		Arc2D
				arc2Di [] = new Arc2D [8],
				arc2De [] = new Arc2D [8];

		GeneralPath gps [] =  new GeneralPath [8];

		// Unlike drawHorizon, this ignores the margins, so the outer circle spans the whole width
		// dx; with degrees = 90, the inner arc has zero size and each wedge reaches the center.
		double
					div90 = dx / 180.0,
					mxy90 = 0,
					dxy90 = 0;

		double
					mxy90e = 0,
					dxy90e = (90 + 90) * div90;


				mxy90 =  degrees * div90;;
					dxy90 = (90 - degrees) * 2 * div90;



		for (int ii = 0; ii < 8; ii++) {


					arc2Di  [ii]= new Arc2D.Double (new Rectangle2D.Double(mxy90, mxy90, dxy90, dxy90),
																   67.5 + ii * 45, 45,
																  Arc2D.OPEN);
																  
																
						arc2De [ii]= new Arc2D.Double (new Rectangle2D.Double(mxy90e, mxy90e, dxy90e, dxy90e),
															   112.5 + ii * 45, -45,
															  Arc2D.OPEN);



						gps [ii] = new GeneralPath();
						gps[ii].append(arc2Di [ii], false);
						gps[ii].append(arc2De [ii], true);
						gps[ii].closePath();
		}
		return gps;

  	}
	  
	public void setGridBackground(Color c) {
		 gridBackgroundColor = c;

	 }
	/**
	 * Fills four concentric discs whose radii match altitudes 0, 15, 22.5 and 30, darkest
	 * outermost, so the visible bands mark those altitude ranges.
	 */
	public void drawSIAHorizonLimits() {
					Color colors[] = { new Color (0, 0, 191 ),
								new Color (64, 64, 255),
								new Color (64, 128, 255),
							  new Color (164, 200, 240)
							   };
			double
					div90 = (dx - 2.0 * mx) / 180.0,
					mxy90 = 0,
					dxy90 = 0;


			// Each case takes an offset of k*div90 from the margin and a diameter of (180 -
			// 2k)*div90, for k = 0, 15, 22.5 and 30.
			for (int i = 0; i < colors.length; i++)   {
					switch (i) {
							case 0:
									mxy90 = mx;
									dxy90 = 180 * div90;
									break;
							case 1:
									mxy90 = mx + 15 * div90;
									dxy90 = 150 * div90;
									break;
							case 2:
									mxy90 = mx + 22.5 * div90;
									dxy90 = 135 * div90;
									break;
							case 3:
									mxy90 = mx + 30 * div90;
									dxy90 = 120 * div90;
									break;
						 }
						 // This inner loop already covers every buffer, so a caller that loops
						 // over buffers repeats the fill once per buffer.
						 for (int bb = 0; bb < dim_bi; bb++) {
								gbi [bb].setColor(colors [i]);
								Arc2D circle = new Arc2D.Double(mxy90, mxy90, dxy90, dxy90,
																				   0.0f, 360.0f,
																				  Arc2D.CHORD);
								gbi [bb].fill (circle);

			                }
			   }

	}


	@Override
	public void paint (Graphics graphics) {

	    // With b_paint the grid is drawn again into the buffers before they are copied to the
	    // screen.
	    if (b_paint) {
	    	drawGrid ();
	    }
	    for (int bb = 0; bb < dim_bi; bb++) {
			((Graphics2D)graphics).drawImage (buffImg [bb], null, dx * bb, 0);
	    }

	}

	/**
	 * Copies the buffers side by side into one new image, dx * dim_bi wide and dy high, so the CRH
	 * rows are not included.
	 */
	public BufferedImage getBufferedImage() {
		BufferedImage bi = new BufferedImage (dx * dim_bi, dy, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = bi.createGraphics();

		for (int ii = 0; ii < buffImg.length; ii++) {
			g2d.drawImage (buffImg [ii],  dx * ii, 0, null);
		}
		return bi;
	}

	/**
	 * Returns the live array, so drawing through it changes what paint shows.
	 */
	public BufferedImage [] getBufferedImages () {
		return buffImg;
	}

	/**
	 * The same contexts the draw methods use; state set through them carries into later draws.
	 */
	public Graphics2D [] getGraphics2D () {
		return gbi;
	}
	   public boolean getRefreshBit() {
	    return refreshBit;
	}

	@Override
	public void setBorder(Border border) {
	}


	/**
	 * Takes the width as the chart size for both axes, so the rectangle's height only affects the
	 * position.
	 */
	@Override
	public void setBounds(Rectangle rect) {
		this.rect = rect;
		dx = rect.width;
		dy = rect.width;
	    this.setSize(rect.width, rect.width + CRH);
	    this.setLocation(rect.x, rect.y);
		// For example, a width of 600 gives div = (600 - 30) / 18, about 31.7, so fh becomes 15.
		div = (dx - 2.0 * mx) / 18.0;
        // Integer division grows the degree font 1 point per extra 100 pixels; dy = 500 gives 10.
        if (dx > 300) ft_deg =  new Font ("Dialog", Font.PLAIN, (8 + (dy - 300) / 100));

		if (div > 20) {
			fh = (int) (div / 2.0);
			FT_STAND = new Font ("Dialog", Font.PLAIN, fh);
			FT_BOLD = new Font ("Dialog", Font.BOLD, fh);
		}
        // Buffers are reallocated on every call, so anything drawn before is gone.
        drawComponent();
	}

	/**
	 * Splits the width into dim_bi equal square charts that paint lays out side by side; dim_bi
	 * must be at least 1.
	 */
	public void setBounds(int dim_bi, Rectangle rect) {
		this.rect = rect;
		this.dim_bi = dim_bi;
		dx = rect.width / dim_bi;
		dy = rect.width / dim_bi;

	    this.setSize(rect.width, rect.width + CRH);
	    this.setLocation(rect.x, rect.y);
		div = (dx - 2.0 * mx) / 18.0;
        if (dx > 300) ft_deg =  new Font ("Dialog", Font.PLAIN, (8 + (dy - 300) / 100));

		if (div > 20) {
			fh = (int) (div / 2.0);
			FT_STAND = new Font ("Dialog", Font.PLAIN, fh);
			FT_BOLD = new Font ("Dialog", Font.BOLD, fh);
		}
        drawComponent();

	}
	    public void  setGridColor (Color color) {
			gridColor = color;
			this.repaint();
		}

		public void setGridTextColor (Color color) {
			gridTextColor = color;
			this.repaint();
		}

		public void setGridValues (String gridValues []) {
			this.gridValues = gridValues;
		}


		public void setHorizonColor (Color color) {
			horizonColor = color;
		}

		public void setLan (String fs []) {
			if (fs == null) return;
            if (fs.length > 0) txt_FSN =  fs [0];
            if (fs.length > 1) txt_FSNE = fs [1];
            if (fs.length > 2) txt_FSE =  fs [2];
            if (fs.length > 3) txt_FSSE = fs [3];
            if (fs.length > 4) txt_FSS =  fs [4];
            if (fs.length > 5) txt_FSSO = fs [5];
            if (fs.length > 6) txt_FSO =  fs [6];
            if (fs.length > 7) txt_FSNO = fs [7];
		}

		/**
		 * Sets the diameter for the points getPoint makes from then on; drawSun and
		 * drawSolarPathForDoys change it as well.
		 */
		public void setPointDiameter (double pointDiameter) {
			dpt = pointDiameter;
		}

		/**
		 * Hiding the text shrinks the margins to 4 and rescales div; showing it again leaves those
		 * margins and div as they are.
		 */
		public void setGridTextVisible (boolean visible) {
			 b_gtv = visible;
			 if (!b_gtv) {
				 mx = 4;
				 my = 4;
				 div = (dx - 2.0 * mx) / 18.0;
			 }
        }

	private void mouseMoved (MouseEvent me) {

	}

	/**
	 * Resolves a release into a sector index and an altitude, then shades that sector and
	 * repaints.
	 */
	private void mouseReleased (MouseEvent me) {
	       // The wedges are built once, from the dx in effect at the first release.
	       if (gp90 [0] == null) 		gp90 = getShadeShapes (90);
           for (int ii = 0; ii < gp90.length; ii++) {
				if (gp90 [ii].contains (me.getPoint())) {
					orientation = ii;
					break;
				}
			}

			// If no wedge was hit, orientation keeps its earlier value; while it is still -1, the
			// shapes come back null and the method returns.
			GeneralPath [] gpd =  getDetailedShadeShapes (orientation);
			if (gpd [0] == null) return;
			// Shapes are nested and scanned from the lowest, so the first hit gives the whole
			// degree below the pointer; an altitude of 12.4 gives elevation 12.
			for (int ii = 0; ii < gpd.length; ii++) {
				if (gpd [ii].contains (me.getPoint())) {
					elevation  = ii;
					break;
				}
			}

            // elevation is not reset between releases, so after a first hit a miss reuses the
            // previous altitude.
            if (elevation == -1) return;

		     // The hit index runs in drawing order; drawHorizon takes the compass index it mirrors.
		     drawHorizon  (b_inv ? orientation : (8 - orientation) % 8, elevation);
		     repaint();
		}

	class HorizonStereo_MouseMotionAdapter extends MouseMotionAdapter {
		 HorizonStereo adaptee;

	    public HorizonStereo_MouseMotionAdapter(HorizonStereo adaptee) {
	        this.adaptee = adaptee;
	    }
	    @Override
	    public void mouseMoved(MouseEvent me) {
			adaptee.mouseMoved(me);
	    }
	}

	/**
	 * Forwards releases to the panel; this is the listener jbInit registers.
	 */
	class HorizonStereo_MouseAdapter extends MouseAdapter {
		 HorizonStereo adaptee;
	    public HorizonStereo_MouseAdapter(HorizonStereo adaptee) {
	        this.adaptee = adaptee;
	    }
	    @Override
	    public void mouseReleased(MouseEvent me) {
			adaptee.mouseReleased(me);
	    }
	}


}
