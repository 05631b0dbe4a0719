package eltador;

import core.Calc_Met;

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

/**
 * A horizon according to a stereographic projection of the two-dimensional horizontal and vertical angles <b>azimuth</b> and
 * <b>height</b>.
 */
public class HorizonStereo extends JPanel {

    private static final long serialVersionUID = 2913511032857384011L;

    /** Grafik muss neu gezeichnet werden. */
    protected boolean      refreshBit            = false;
    /** Breite der Grafikflaeche (d = diameter). */
    int                    dx                    = 200;
    /** Hoehe der Grafikflaeche (d = diameter). */
    int                    dy                    = 200;
    /** Kreisrand. */
    int                    mx                    = 15;
    /** Kreisrand. */
    int                    my                    = 15;
    /** Delta x=y. */
    int                    dmxy                  = 0;
    /** Linienbreite in Pixel, Wert < 1 bedeutet duenne Linien. */
    float                  lth                   = 0.0F;
    /** Zusaetzliche Hoehe der Grafikflaeche in Pixel. */
    final int              CRH                   = 3;
    /** Anzahl der Kreisringe vom Mittelpunkt bis zum Horizont. */
    final double           DIVISOR               = 9D;
    /**
     * Pixel pro Kreisring (10 Grad).
     */
    double                 div                   = 0.0D;
    /**
     * Segment = 8 -> N-NE-E-SE-S-SO-O-NO oder<br> Segment = 16 -> N-NNE-NE-ENE-E-ESE-SE-SSE-S-SSO-SO-OSO-O-ONO-NO-NNO
     */
    int                    seg                   = 8;
    /** Angle between segments. */
    double                 segAngle              = 45D;
    /** Radiant between segments. */
    double                 segRad                = Math.PI / 4D;
    /** FontHeight. */
    int                    fh                    = 10;
    /** If set, N is reversed to an astronomical direction N-S, E-W. */
    boolean                b_inv                 = false;
    /** If not set, no grid texts are drawn. */
    boolean                b_gtv                 = true;
    /** Size. */
    Dimension              dim                   = null;
    /** Rectangle. */
    Rectangle              rect                  = null;
    /** Puffer fuer Grafik, Zeichnungen. */
    transient BufferedImage[] buffImg              = null;
    /** Graphics indiziert. */
    transient Graphics2D[]    gbi;
    /** Anzahl der Bildpuffer. */
    int                    dim_bi                = 1;
    /** If true the drawGrid() is called by paint(). */
    boolean                b_paint               = false;
    /** Shade Shapes of the compass segments. */
    GeneralPath[]          gp90                  = new GeneralPath[8];
    /** Orientation of the shadings shapes, set on dragging by mouse. */
    int                    orientation           = -1;
    /** Elevation of the shadings shapes, set on dragging by mouse. */
    int                    elevation             = -1;
    /** Color of the grid lines. */
    Color                  gridColor             = Color.blue;
    /** Color of the grid texts. */
    Color                  gridTextColor         = Color.blue;
    /** Color of shading shapes. */
    Color                  horizonColor          = new Color(180, 180, 180, 210);
    /** Calc meteorological. */
    transient Calc_Met         calc_met              = new Calc_Met();

    /** Point diameter. */
    double       dpt    = 0.2D;
    /** Standartfont. */
    Font         FT_STAND   = new Font("Dialog", Font.PLAIN, 10);
    /** Fettschrift. */
    Font         FT_BOLD    = new Font("Dialog", Font.BOLD, 10);
    /** Fontgroesse degree. */
    Font         ft_deg     = new Font("Dialog", Font.PLAIN, 8);
    /** Background color of the grid. */
    Color gridBackgroundColor;
    /** Time zone. */
    int    timezone   = 0;
    /** Text Nord. */
    String txt_FSN    = "N";
    /** Text Nord-Nord-Ost. */
    String txt_FSNNE  = "N-N-E";
    /** Text Nord-Ost. */
    String txt_FSNE   = "N-E";
    /** Text Ost-Nord-Ost. */
    String txt_FSENE  = "E-N-E";
    /** Text Ost. */
    String txt_FSE    = "E";
    /** Text Ost-Sued-Ost. */
    String txt_FSESE  = "E-S-E";
    /** Text Sued-Ost. */
    String txt_FSSE   = "S-E";
    /** Text Sued-Sued-Ost. */
    String txt_FSSSE  = "S-S-E";
    /** Text Sued. */
    String txt_FSS    = "S";
    /** Text Sued-Sued-West. */
    String txt_FSSSO  = "S-S-O";
    /** Text Sued-West. */
    String txt_FSSO   = "S-O";
    /** Text West-Sued-West. */
    String txt_FSOSO  = "O-S-O";
    /** Text West. */
    String txt_FSO    = "O";
    /** Text West-Nord-West. */
    String txt_FSONO  = "O-N-O";
    /** Text Nord-West. */
    String txt_FSNO   = "N-O";
    /** Text Nord-Nord-West. */
    String txt_FSNNO  = "N-N-O";
    /** Beschriftung der Hoehenkreise. */
    String[] gridValues = { "10", "20", "30", "40", "50", "60", "70", "80" };

    /** Monatsnamen (de, fr, it, en). */
    public static final String[][] MMS = { { "Jan", "Feb", "M\u00E4r", "Apr", "Mai", "Jun", "Jul", "Aug", "Sep", "Okt", "Nov", "Dez" },
            { "Jan", "F\u00E9v", "Mar", "Avr", "Mai", "Jun", "Jul", "Ao\u00FB", "Sep", "Oct", "Nov", "D\u00E9c" },
            { "Gen", "Feb", "Mar", "Apr", "Mai", "Jiu", "Lug", "Ago", "Set", "Ott", "Nov", "Dic" },
            { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" } };

    /**
     * HorizonStereo default constructor.
     */
    public HorizonStereo() {
        // Exceptions are only printed, so a failed init leaves a panel without buffers.
        try {
            jbInit();
        } catch (Exception ex) {
            System.out.println("HorizonStereo default constructor: " + ex);
        }
    }

    /**
     * HorizonStereo constructor
     * @param fs = String array with Namen der Himmelsrichtungen, beginnend mit Nord
     */
    public HorizonStereo(final String[] fs) {
        setLan(fs);
        try {
            jbInit();
        } catch (Exception ex) {
            System.out.println("HorizonStereo default constructor: " + ex);
        }
    }

    /**
     * HorizonStereo constructor.
     * @param b_inv = inverts N
     */
    public HorizonStereo(final boolean b_inv) {
        this.b_inv = b_inv;
        try {
            jbInit();
        } catch (Exception ex) {
            System.out.println("HorizonStereo default constructor 2: " + ex);
        }
    }

    /**
     * HorizonStereo constructor.
     * @param b_inv = inverts N
     * @param b_paint = If true the drawGrid() is called by paint().
     */
    public HorizonStereo(final boolean b_inv, final boolean b_paint) {
        this.b_inv = b_inv;
        this.b_paint = b_paint;
        try {
            jbInit();
        } catch (Exception ex) {
            System.out.println("HorizonStereo default constructor 3: " + ex);
        }
    }

    /**
     * HorizonStereo constructor.
     * @param b_inv = inverts N
     * @param b_paint = If true the drawGrid() is called by paint().
     * @param fs = String array with Namen der Himmelsrichtungen, beginnend mit Nord
     */
    public HorizonStereo(final boolean b_inv, final boolean b_paint, final String[] fs) {
        this.b_inv = b_inv;
        this.b_paint = b_paint;
        setLan(fs);
        try {
            jbInit();
        } catch (Exception ex) {
            System.out.println("HorizonStereo default constructor 3: " + ex);
        }
    }

    /**
     * jbInit GUI.
     * @throws Exception = Exception.
     */
    private void jbInit() throws Exception {
        // The original panel background is captured before the control colour replaces it; it
        // becomes the fill of the grid circle.
        gridBackgroundColor = getBackground();
        setBackground(SystemColor.control);
        setFont(FT_STAND);
        setLayout(null);
        setOpaque(true);
        // This calls the overridden setBounds, which sets dx, dy and div and allocates the
        // buffers. Every drawing method relies on this, because gbi is null until it has run.
        setBounds(new Rectangle(0, 0, dx, dy + CRH));
        addMouseMotionListener(new HorizonStereo_MouseMotionAdapter(this));
        addMouseListener(new HorizonStereo_MouseAdapter(this));
        // div has already been set by setBounds above, so large panels get scaled fonts here as
        // well.
        if (div > 20D) {
            fh = (int) (div / 2D);
            FT_STAND = new Font("Dialog", Font.PLAIN, fh);
            FT_BOLD = new Font("Dialog", Font.BOLD, fh);
        }
    }

    /**
     * Paints the background and the first buffered image.
     */
    @Override
    public void paintComponent(final Graphics g) {
        final Graphics2D g2p = (Graphics2D) g.create();
        g2p.setColor(this.getBackground());
        g2p.fillRect(0, 0, dx, dy + CRH);

        if (buffImg != null) {
            g2p.drawImage(buffImg[0], null, 0, 0);
        }
        g2p.setColor(Color.red);
        g2p.drawLine(0, 0, 300, 300);
    }

    /**
     * Legt die Bildpuffer und deren Graphics an.
     */
    private void drawComponent() {
        buffImg = new BufferedImage[dim_bi];
        gbi = new Graphics2D[dim_bi];
        for (int bb = 0; bb < dim_bi; bb++) {
            buffImg[bb] = new BufferedImage(dx + dmxy, dy + CRH, BufferedImage.TYPE_INT_ARGB);
            gbi[bb] = buffImg[bb].createGraphics();
        }
    }

    /**
     * Zeichnet die Sonne zum angegebenen Zeitpunkt.
     * @param lat      = geographischer Breitengrad in Grad
     * @param date = Datum
     * @param color      = Color
     * @param sunDiameter = Durchmesser der Sonne
     */
    public void drawSun(final double lat, final Date date, final Color color, final int sunDiameter) {
        // The point diameter is saved and restored, so the sun's size does not change later calls
        // to drawPoint.
        final double prev_dpt = dpt;
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        final int doy = calendar.get(Calendar.DAY_OF_YEAR);

        // Converts the clock time to decimal hours, e.g. 11:30:00 becomes 11.5. The time is used
        // as solar time without any correction, and timezone is not applied.
        double hh = calendar.get(Calendar.HOUR_OF_DAY);
        hh += (calendar.get(Calendar.MINUTE) / 60D);
        hh += (calendar.get(Calendar.SECOND) / 3600D);
        hh += (calendar.get(Calendar.MILLISECOND) / 3600000D);

        setPointDiameter(sunDiameter);
        // The point is filled first and then outlined in black. It is drawn only when the time
        // lies between lts and cts for that day.
        fillPoint(lat, doy, hh, color);
        drawPoint(lat, doy, hh, Color.black);

        setPointDiameter(prev_dpt);
    }

    /**
     * Zeichnet einen Punkt mit pointDiameter.
     * @param az    = Azimuth
     * @param hc    = Hoehenwinkel
     * @param color = Farbe
     */
    public void drawPoint(final double az, final double hc, final Color color) {
        final Arc2D arc2d = getPoint(az, hc);
        for (int bb = 0; bb < dim_bi; bb++) {
            gbi[bb].setColor(color);
            gbi[bb].draw(arc2d);
        }
    }

    /**
     * Zeichnet einen Punkt mit pointDiameter.
     * @param az         = Azimuth
     * @param hc         = Hoehenwinkel
     * @param colors = Farbe je Bildpuffer
     */
    public void drawPoint(final double az, final double hc, final Color[] colors) {
        // Only min(colors.length, dim_bi) buffers are drawn, so a shorter colour array leaves the
        // remaining buffers untouched. This variant draws an outline, whereas fillPoint fills the
        // shape.
        int dim = colors.length;
        if (dim_bi < dim) {
            dim = dim_bi;
        }
        final Arc2D arc2d = getPoint(az, hc);
        for (int bb = 0; bb < dim; bb++) {
            gbi[bb].setColor(colors[bb]);
            gbi[bb].draw(arc2d);
        }
    }

    /**
     * Zeichnet eine Line.
     * @param az    = az[from + to]
     * @param hc    = double[from + to]
     * @param colors = Farbe je Bildpuffer
     */
    public void drawLine(final double[] az, final double[] hc, final Color[] colors) {
        int dim = colors.length;
        if (dim_bi < dim) {
            dim = dim_bi;
        }
        final Point pt_from = getPoint2D(az[0], hc[0]);
        final Point pt_to = getPoint2D(az[1], hc[1]);
        for (int bb = 0; bb < dim; bb++) {
            // The thick stroke is set only on the last buffer, and it remains on that Graphics for
            // later drawing.
            if (bb == dim - 1 && lth > 0) {
                gbi[bb].setStroke(new BasicStroke(lth));
            }
            gbi[bb].setColor(colors[bb]);
            gbi[bb].drawLine(pt_from.x, pt_from.y, pt_to.x, pt_to.y);
        }
    }

    /**
     * Zeichnet eine Line.
     * @param lat     = geographischer Breitengrad in Grad
     * @param doy     = date = 1 bis 365 bzw. 366
     * @param tsv     = Zeit von ... bis wahre Ortszeit, = real, z. Bsp. = 11.5
     * @param colors = Farbe je Bildpuffer
     */
    public void drawLine(final double lat, final int doy, final double[] tsv, final Color[] colors) {
        final double dec = calc_met.getDEC(doy);
        final double rlat = Math.toRadians(lat);

        final Map<String, Double> lcts = calc_met.getLCTS(rlat, dec);
        final double lts = lcts.get("lts");
        final double cts = lcts.get("cts");

        final double[] az = new double[2];
        final double[] hc = new double[2];

        Map<String, Double> map;
        for (int ii = 0; ii < 2; ii++) {
            // The test covers both ends at once. If either end falls outside lts to cts, both
            // points become az 0 and hc 0, which is a single spot on the northern horizon.
            if (tsv[0] >= lts && tsv[1] <= cts) {
                map = calc_met.getHCAZ(rlat, dec, tsv[ii]);
                az[ii] = Math.toDegrees(map.get("az"));
                hc[ii] = Math.toDegrees(map.get("hc"));
            } else {
                az[ii] = 0D;
                hc[ii] = 0D;
            }
        }
        drawLine(az, hc, colors);
    }

    /**
     * Zeichnet einen Punkt mit pointDiameter.
     * @param lat   = geographischer Breitengrad in Grad
     * @param doy   = date = 1 bis 365 bzw. 366
     * @param hh    = hour, time = wahre Ortszeit, = real, z. Bsp. = 11.5
     * @param color = Color
     */
    public void drawPoint(final double lat, final int doy, final double hh, final Color color) {
        final double dec = calc_met.getDEC(doy);
        final double rlat = Math.toRadians(lat);

        final Map<String, Double> lcts = calc_met.getLCTS(rlat, dec);
        final double lts = lcts.get("lts");
        final double cts = lcts.get("cts");

        // Outside lts to cts nothing is drawn.
        if (lts <= hh && hh <= cts) {
            final Map<String, Double> map = calc_met.getHCAZ(rlat, dec, hh);
            final double az = Math.toDegrees(map.get("az"));
            final double hc = Math.toDegrees(map.get("hc"));

            this.drawPoint(az, hc, color);
        }
    }

    /**
     * Zeichnet einen Punkt mit pointDiameter.
     * @param lat      = geographischer Breitengrad in Grad
     * @param doy      = date = 1 bis 365 bzw. 366
     * @param hh       = hour, time = wahre Ortszeit, = real, z. Bsp. = 11.5
     * @param colors = Farbe je Bildpuffer
     */
    public void drawPoint(final double lat, final int doy, final double hh, final Color[] colors) {
        final double dec = calc_met.getDEC(doy);
        final double rlat = Math.toRadians(lat);

        final Map<String, Double> lcts = calc_met.getLCTS(rlat, dec);
        final double lts = lcts.get("lts");
        final double cts = lcts.get("cts");

        if (hh >= lts && hh <= cts) {
            final Map<String, Double> map = calc_met.getHCAZ(rlat, dec, hh);
            final double az = Math.toDegrees(map.get("az"));
            final double hc = Math.toDegrees(map.get("hc"));

            this.drawPoint(az, hc, colors);
        }
    }

    /**
     * Fuellt einen Punkt mit pointDiameter.
     * @param lat   = geographischer Breitengrad in Grad
     * @param doy   = date = 1 bis 365 bzw. 366
     * @param hh    = hour, time = wahre Ortszeit, = real, z. Bsp. = 11.5
     * @param color = Color
     */
    public void fillPoint(final double lat, final int doy, final double hh, final Color color) {
        final double dec = calc_met.getDEC(doy);
        final double rlat = Math.toRadians(lat);

        final Map<String, Double> lcts = calc_met.getLCTS(rlat, dec);
        final double lts = lcts.get("lts");
        final double cts = lcts.get("cts");

        if (hh >= lts && hh <= cts) {
            final Map<String, Double> map = calc_met.getHCAZ(rlat, dec, hh);
            final double az = Math.toDegrees(map.get("az"));
            final double hc = Math.toDegrees(map.get("hc"));

            this.fillPoint(az, hc, color);
        }
    }

    /**
     * Fuellt einen Punkt mit pointDiameter.
     * @param lat       = geographischer Breitengrad in Grad
     * @param doy       = date = 1 bis 365 bzw. 366
     * @param hh        = hour, time = wahre Ortszeit, = real, z. Bsp. = 11.5
     * @param colors = Farbe je Bildpuffer
     */
    public void fillPoint(final double lat, final int doy, final double hh, final Color[] colors) {
        final double dec = calc_met.getDEC(doy);
        final double rlat = Math.toRadians(lat);

        final Map<String, Double> lcts = calc_met.getLCTS(rlat, dec);
        final double lts = lcts.get("lts");
        final double cts = lcts.get("cts");

        if (hh >= lts && hh <= cts) {
            final Map<String, Double> map = calc_met.getHCAZ(rlat, dec, hh);
            final double az = Math.toDegrees(map.get("az"));
            final double hc = Math.toDegrees(map.get("hc"));

            this.fillPoint(az, hc, colors);
        }
    }

    /**
     * drawString.
     * @param string = Text
     * @param az    = Azimuth
     * @param hc    = Hoehenwinkel
     * @param color = Color
     */
    public void drawString(final String string, final double az, final double hc, final Color color) {
        // Labels are suppressed together with the grid texts.
        if (!b_gtv) {
            return;
        }
        final Arc2D arc2d = getPoint(az, hc);
        for (int bb = 0; bb < dim_bi; bb++) {
            gbi[bb].setFont(ft_deg);
            gbi[bb].setColor(color);
            final FontMetrics fmt = gbi[bb].getFontMetrics(ft_deg);
            // The text is centred horizontally on the point's bounding box, with the baseline at
            // its top edge.
            gbi[bb].drawString(string, (int) arc2d.getX() - (fmt.stringWidth(string) / 2), (int) arc2d.getY());
        }
    }

    /**
     * Fuellt einen Punkt mit pointDiameter.
     * @param az    = Azimuth
     * @param hc    = Hoehenwinkel
     * @param color = Farbe
     */
    public void fillPoint(final double az, final double hc, final Color color) {
        final Arc2D arc2d = getPoint(az, hc);
        for (int bb = 0; bb < dim_bi; bb++) {
            gbi[bb].setColor(color);
            gbi[bb].fill(arc2d);
        }
    }

    /**
     * Fuellt einen Punkt mit pointDiameter.
     * @param az         = Azimuth
     * @param hc         = Hoehenwinkel
     * @param colors = Farbe je Bildpuffer
     */
    public void fillPoint(final double az, final double hc, final Color[] colors) {
        int dim = colors.length;
        if (dim_bi < dim) {
            dim = dim_bi;
        }
        final Arc2D arc2d = getPoint(az, hc);
        for (int bb = 0; bb < dim; bb++) {
            gbi[bb].setColor(colors[bb]);
            gbi[bb].fill(arc2d);
        }
    }

    /**
     * @return Returns the orientation.
     */
    public int getOrientation() {
        return orientation;
    }

    /**
     * @return Returns the elevation.
     */
    public int getElevation() {
        return elevation;
    }

    /**
     * Projiziert Azimuth und Hoehenwinkel auf die Grafik; liefert einen Kreis mit pointDiameter.
     * @param az = Azimuth [0 =Norden, 90=Osten,...]
     * @param hc = Hoehenwinkel
     * @return Arc2D
     */
    private Arc2D getPoint(final double az, final double hc) {
        // Projects the sky onto the disk: the radius is (90 - hc) * div / 10, so the zenith maps
        // to the centre and hc = 0 maps to the horizon circle. With dx = 200 and mx = 15, div is
        // 9.44 and hc = 0 gives a radius of 85 = dx / 2 - mx. The +90 makes az = 0 point up
        // (north) and az = 90 point right.
        double dxx = (-(90d - hc) * (div / 10D) * (Math.cos(Math.toRadians(az + 90D)))) + (dx / 2);
        double dyy = (dy / 2) - ((90d - hc) * (div / 10D) * (Math.sin(Math.toRadians(az + 90D))));

        if (b_inv) {
            dxx = (-(90D - hc) * (div / 10D) * (Math.cos(Math.toRadians(-az + 90D)))) + (dx / 2);
            dyy = (dy / 2) - ((90D - hc) * (div / 10D) * (Math.sin(Math.toRadians(-az + 90D))));
        }

        // dmxy / 2 centres the square drawing area horizontally when the panel is wider than it is
        // high.
        final Point2D p2d = new Point2D.Double(dxx + (dmxy / 2), dyy);
        // An extent of 360 degrees gives a full circle of diameter dpt centred on the projected
        // point. The start angle of 10 only moves where the chord closes and where getEndPoint()
        // lands.
        return new Arc2D.Double(new Rectangle2D.Double(p2d.getX() - (dpt / 2D), p2d.getY() - (dpt / 2D), dpt, dpt), 10D, 360D, Arc2D.CHORD);
    }

    /**
     * Projiziert Azimuth und Hoehenwinkel auf einen gerundeten Bildpunkt.
     * @param az = Azimuth
     * @param hc = Hoehenwinkel
     * @return Point
     */
    private Point getPoint2D(final double az, final double hc) {
        double dxx = (-(90D - hc) * (div / 10D) * (Math.cos(Math.toRadians(az + 90D)))) + (dx / 2);
        double dyy = (dy / 2) - ((90D - hc) * (div / 10D) * (Math.sin(Math.toRadians(az + 90D))));

        if (b_inv) {
            dxx = (-(90D - hc) * (div / 10D) * (Math.cos(Math.toRadians(-az + 90D)))) + (dx / 2);
            dyy = (dy / 2) - ((90D - hc) * (div / 10D) * (Math.sin(Math.toRadians(-az + 90D))));
        }
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative coordinates.
        return new Point((int) (dxx + (dmxy / 2) + 0.5D), (int) (dyy + 0.5D));
    }

    /**
     * Draws the solar path of one day.
     * @param latitude geographic latitude (&phi;)
     * @param doy      day of year: 20 = 20. January; day of year (doy)
     * @param color    Color
     */
    public void drawSolarPath(final double latitude, final int doy, final Color color) {
        final double dec = calc_met.getDEC(doy);
        final double rlat = Math.toRadians(latitude);

        final Map<String, Double> lcts = calc_met.getLCTS(rlat, dec);
        final double lts = lcts.get("lts");
        final double cts = lcts.get("cts");

        final double delta_cl = cts - lts;

        // The path is sampled every 0.1 h, e.g. a 12-hour day gives 120 samples. recs is only the
        // initial capacity.
        final double CAD = 0.1D;
        final int recs = (int) (delta_cl / CAD);
        // One path object is built up across the loop over buffers, not once per buffer.
        final GeneralPath gpSun = new GeneralPath(GeneralPath.WIND_EVEN_ODD, recs);
        final BasicStroke line = new BasicStroke(0.5F);
        for (int bb = 0; bb < dim_bi; bb++) {
            gbi[bb].setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            gbi[bb].setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);
            gbi[bb].setColor(color);
            gbi[bb].setStroke(line);
            boolean b_moveto = false;
            for (double hh = lts; hh < cts; hh += CAD) {
                final Map<String, Double> map = calc_met.getHCAZ(rlat, dec, hh);
                final double az = Math.toDegrees(map.get("az"));
                final double hc = Math.toDegrees(map.get("hc"));

                final Arc2D arc2d = this.getPoint(az, hc);
                final Point2D ep = arc2d.getEndPoint();
                // The first sample opens the path and each later sample adds a segment.
                if (!b_moveto) {
                    gpSun.moveTo(arc2d.getX(), arc2d.getY());
                    b_moveto = true;
                } else {
                    gpSun.lineTo(ep.getX(), ep.getY());
                }
            }
            gbi[bb].draw(gpSun);
        }
    }

    /**
     * draw labels for solar path for hours: 0-23
     * @param latitude (&phi;)
     * @param color    Color
     */
    public void drawLabelsForSolarPathForHours(final double latitude, final Color color) {
        for (int ii = 0; ii < 24; ii++) {
            // Day 172 is near the June solstice, the longest day, so the most hours have a label.
            drawLabelForSolarPath(String.valueOf(ii), latitude, 172, ii, color);
        }
    }

    /**
     * draw label for solar path (for hours or months).
     * @param string label text
     * @param lat    double geographic latitude (&phi;)
     * @param doy    int
     * @param hh     wahre Ortszeit, = real, z. Bsp. = 11.5
     * @param color  Color
     */
    public void drawLabelForSolarPath(final String string, final double lat, final int doy, final double hh, final Color color) {
        double dec = 0D;
        // The latitude is offset by 2 degrees, so the label lands beside the path rather than on
        // it.
        final double rlat = Math.toRadians(lat - 2);

        int cad = 2;
        if (dx > 600) {
            cad = 1;
        }

        dec = calc_met.getDEC(doy);

        final Map<String, Double> lcts = calc_met.getLCTS(rlat, dec);
        final double lts = lcts.get("lts");
        final double cts = lcts.get("cts");

        // Hours outside the day, as computed at the offset latitude, get no label.
        if (hh < lts) {
            return;
        }
        if (hh > cts) {
            return;
        }

        final Map<String, Double> map = calc_met.getHCAZ(rlat, dec, hh);

        final double az = Math.toDegrees(map.get("az"));
        final double hc = Math.toDegrees(map.get("hc"));

        drawString(string, az, hc, color);
    }

    /**
     * Draws the hour lines of the solar paths for the first half of the year.
     * @param lat double geographic latitude (&phi;)
     * @param hh_from = erste Stunde, z.B. 10
     * @param hh_to   = letzte Stunde (exklusiv), z.B. 15
     * @param color   Color
     */
    public void drawSolarPath(final double lat, final int hh_from, final int hh_to, final Color color) {
        double dec = 0D;
        final double rlat = Math.toRadians(lat);
        // This is only a capacity hint for the path.
        final int recs = (int) (hh_to - hh_from + 0.5D);
        // Large disks sample every day, smaller ones every second day.
        int cad = 2;
        if (dx > 600) {
            cad = 1;
        }
        final GeneralPath gpSun = new GeneralPath(GeneralPath.WIND_EVEN_ODD, recs);
        final BasicStroke line = new BasicStroke(0.5F);
        for (int bb = 0; bb < dim_bi; bb++) {
            gbi[bb].setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            gbi[bb].setColor(color);
            gbi[bb].setStroke(line);
            boolean b_moveto = false;
            for (int hh = hh_from; hh < hh_to; hh++) {
                // Only days 1 to 171 are used, the first half of the year up to the June solstice.
                // Each hour line therefore runs from winter toward summer.
                for (int doy = 1; doy < 172; doy += cad) {
                    dec = calc_met.getDEC(doy);
                    final Map<String, Double> lcts = calc_met.getLCTS(rlat, dec);
                    final double lts = lcts.get("lts");
                    final double cts = lcts.get("cts");

                    // This uses strict bounds, so an hour exactly at lts or cts is skipped.
                    if (lts < hh && hh < cts) {
                        final Map<String, Double> map = calc_met.getHCAZ(rlat, dec, hh);
                        final double az = Math.toDegrees(map.get("az"));
                        final double hc = Math.toDegrees(map.get("hc"));
                        final Arc2D arc2d = getPoint(az, hc);
                        final Point2D ep = arc2d.getEndPoint();

                        if (!b_moveto) {
                            gpSun.moveTo(arc2d.getX(), arc2d.getY());
                            b_moveto = true;
                        } else {
                            gpSun.lineTo(ep.getX(), ep.getY());
                        }
                    }
                }
                // Each hour starts a new subpath, and the path so far is drawn after every hour.
                b_moveto = false;
                gbi[bb].draw(gpSun);
            }
        }
    }

    /**
     * Draws the solar paths for several days of the year.
     * @param latitude (&phi;)
     * @param color    Color
     */
    public void drawSolarPathForDoys(final double latitude, final Color color) {
        final double diam = 0.2D;
        setPointDiameter(diam);

        // These days cover the year from the March equinox near day 80 and the June solstice near
        // day 172 to the December solstice near day 355.
        this.drawSolarPath(latitude, 80, color);
        this.drawSolarPath(latitude, 172, color);
        this.drawSolarPath(latitude, 202, color);
        this.drawSolarPath(latitude, 235, color);
        this.drawSolarPath(latitude, 294, color);
        this.drawSolarPath(latitude, 322, color);
        this.drawSolarPath(latitude, 355, color);
    }

    /**
     * Draws the hour lines of the solar paths from 0 to 24 h.
     * @param latitude (&phi;)
     * @param color    Color
     */
    public void drawSolarPathForHours(final double latitude, final Color color) {
        drawSolarPath(latitude, 0, 24, color);
    }

    /**
     * draw labels for solar path for months. The String array must begin with January.
     * @param months   String[] month names
     * @param latitude double
     * @param doys     int[] day of year, the first value selects the half of the year
     * @param color    Color
     */
    public void drawLabelsForSolarPathForMonths(final String[] months, final double latitude, final int[] doys, Color color) {
        // sols gives the day of year used for each month label, and eofm gives each month's last
        // day. Index 5 is June.
        final int[] sols = { 20, 51, 79, 110, 140, 171, 201, 232, 263, 293, 324, 354 };
        final int[] eofm = { 28, 59, 90, 118, 151, 181, 212, 243, 273, 304, 334, 365 };
        final boolean[] b_doys = { true, true, true, true, true, true, true, true, true, true, true, true };

        // Null or fewer than 12 names draws nothing. doys must hold at least one value.
        if (months == null) {
            return;
        }
        if (months.length < 12) {
            return;
        }
        if (color == null) {
            color = Color.black;
        }

        /*
         * print the month names at the solar paths at 12:30
         */
        for (int ii = 0; ii < 12; ii++) {
            // doys[0] after day 171 labels June to December; otherwise January to June is
            // labelled. June is labelled in both cases. The labels sit at 12:30 solar time.
            if (doys[0] > sols[5] && eofm[ii] >= eofm[5]) {
                drawLabelForSolarPath(months[ii], latitude, sols[ii], 12.5d, color);
            } else if (doys[0] <= sols[5] && eofm[ii] <= eofm[5]) {
                drawLabelForSolarPath(months[ii], latitude, sols[ii], 12.5d, color);
            }
        }
    }

    /**
     * Zeichnet das Grid mit Hintergrund.
     */
    public void drawGrid() {
        drawGrid(true);
    }

    /**
     * Zeichnet das Grid.
     * @param b_background boolean clear background of the grid circle
     */
    public void drawGrid(final boolean b_background) {
        // All buffers receive the same grid. dxy starts as the full diameter of 18 rings of 10
        // degrees.
        for (int bb = 0; bb < dim_bi; bb++) {
            final int dim = 9;
            int pxy = 0;
            int dxy = (int) (18D * div);

            if (buffImg[bb] != null) {
                gbi[bb].drawImage(buffImg[bb], null, 0, 0);
            }

            // The background oval is 2 px larger on every side than the grid, so it also covers
            // the border line drawn later.
            if (b_background) {
                gbi[bb].setColor(gridBackgroundColor);
                gbi[bb].fillOval(mx + (dmxy / 2) - 2, my - 2, dxy + 4, dxy + 4);
            }
            gbi[bb].setColor(gridTextColor);
            gbi[bb].setFont(FT_STAND);
            final FontMetrics fm = gbi[bb].getFontMetrics(FT_STAND);
            final FontMetrics fm_deg = gbi[bb].getFontMetrics(ft_deg);
            gbi[bb].setStroke(new BasicStroke(0.6F));
            // fc shifts labels outward when the font is larger than 10 pt. It is 0 for the default
            // size, e.g. fh = 16 gives 3.
            int fc = (fh - 10) / 2;
            if (fc < 0) {
                fc = 0;
            }

            double sinex = div * DIVISOR * Math.sin(segRad);
            final double sinix = div * Math.sin(segRad);
            double cosey = div * DIVISOR * Math.cos(segRad);
            final double cosiy = div * Math.cos(segRad);
            // Without grid texts no compass labels are drawn. The north spoke is then drawn
            // further down instead of being covered by the N label.
            if (b_gtv) {
                if (b_inv) {
                    gbi[bb].drawString(txt_FSE, 1, (dy / 2) + (fh / 2));
                    gbi[bb].drawString(txt_FSNE, mx + (int) ((div * DIVISOR) - sinex) - fm.stringWidth(txt_FSNE),
                            my + (int) (((div * DIVISOR) - cosey) - (fh / 2)));
                    gbi[bb].drawString(txt_FSO, dx - 1 - fm.stringWidth(txt_FSO), (dy / 2 + (fh / 2)));
                    gbi[bb].drawString(txt_FSNO, mx + (int) ((div * DIVISOR) + sinex) + 3, my + (int) (((div * DIVISOR) - cosey) - (fh / 2)));
                    gbi[bb].drawString(txt_FSSE, mx + (int) ((div * DIVISOR) - sinex) - fm.stringWidth(txt_FSSO) - 3, my + (int) ((div * DIVISOR) + cosey) + fh);
                    gbi[bb].drawString(txt_FSSO, mx + (int) ((div * DIVISOR) + sinex) + 3, my + (int) ((div * DIVISOR) + cosey) + fh);
                } else if (seg == 8) {
                    /*
                     * the 45 degree values N-Ost, N-West, Sued-Ost, SuedWest The 90 degree values N, Ost-West, Sued
                     */
                    gbi[bb].drawString(txt_FSO, 1, (dy / 2) + (fh / 2)); // West
                    gbi[bb].drawString(txt_FSNO, mx + (int) ((div * DIVISOR) - sinex) - fm.stringWidth(txt_FSNO), my + (int) (((div * DIVISOR) - cosey) - (fh / 2))); // NW
                    gbi[bb].drawString(txt_FSNE, mx + (int) ((div * DIVISOR) + sinex) + 3, my + (int) (((div * DIVISOR) - cosey) - (fh / 2))); // NE
                    gbi[bb].drawString(txt_FSE, dx - 1 - (fm.stringWidth(txt_FSE)) + fc, (dy / 2) + (fh / 2)); // Ost
                    gbi[bb].drawString(txt_FSSE, mx + (int) ((div * DIVISOR) + sinex) + 3, my + (int) ((div * DIVISOR) + cosey) + fh); // SE
                    gbi[bb].drawString(txt_FSSO, mx + (int) ((div * DIVISOR) - sinex) - fm.stringWidth(txt_FSSO) - 3 - fc, my + (int) ((div * DIVISOR) + cosey) + fh); // SW
                } else {
                    gbi[bb].drawString(txt_FSO, 1 + (dmxy / 2), (dy / 2) + (fh / 2));
                    gbi[bb].drawString(txt_FSE, (dx + (dmxy / 2) - 1 - (fm.stringWidth(txt_FSE))) + fc, (dy / 2) + (fh / 2));
                    gbi[bb].drawString(txt_FSNNO, mx + (dmxy / 2) + (int) ((div * DIVISOR) - sinex) - fm.stringWidth(txt_FSNNO), my + (int) ((div * DIVISOR) - cosey) - (fh / 2));
                    gbi[bb].drawString(txt_FSNNE, mx + (dmxy / 2) + (int) ((div * DIVISOR) + sinex) + 3, my + (int) ((div * DIVISOR) - cosey) - (fh / 2));
                    gbi[bb].drawString(txt_FSSSE, mx + (dmxy / 2) + (int) ((div * DIVISOR) + sinex) + 5, my + (int) ((div * DIVISOR) + cosey) + fh + 1);
                    gbi[bb].drawString(txt_FSSSO, mx + (dmxy / 2) + (int) ((div * DIVISOR) - sinex) - fm.stringWidth(txt_FSSSO) - 4 - fc, my + (int) ((div * DIVISOR) + cosey) + fh
                            + 1);

                    // For 16 segments, 3 * segRad is 67.5 degrees, which places the labels next to
                    // east and west.
                    sinex = div * DIVISOR * Math.sin(segRad * 3);
                    cosey = div * DIVISOR * Math.cos(segRad * 3);
                    gbi[bb].drawString(txt_FSONO, mx + (dmxy / 2) + (int) ((div * DIVISOR) - sinex) - fm.stringWidth(txt_FSONO) - 3, my + (int) ((div * DIVISOR) - cosey) + 2);
                    gbi[bb].drawString(txt_FSENE, mx + (dmxy / 2) + (int) ((div * DIVISOR) + sinex) + 6, my + (int) ((div * DIVISOR) - cosey) + 2);
                    gbi[bb].drawString(txt_FSESE, mx + (dmxy / 2) + (int) ((div * DIVISOR) + sinex) + 5, my + (int) ((div * DIVISOR) + cosey) + fh + 1);
                    gbi[bb].drawString(txt_FSOSO, mx + (dmxy / 2) + (int) ((div * DIVISOR) - sinex) - fm.stringWidth(txt_FSOSO) - 4 - fc, my + (int) ((div * DIVISOR) + cosey) + fh
                            + 1);

                    // sinex and cosey are left at 45 degrees here, and the diagonal spokes below
                    // use these last values.
                    sinex = div * DIVISOR * Math.sin(Math.PI / 4D);
                    cosey = div * DIVISOR * Math.cos(Math.PI / 4D);
                    gbi[bb].drawString(txt_FSNO, mx + (dmxy / 2) + (int) ((div * DIVISOR) - sinex) - fm.stringWidth(txt_FSNO), my + (int) ((div * DIVISOR) - cosey) - (fh / 2));
                    gbi[bb].drawString(txt_FSNE, mx + (dmxy / 2) + (int) ((div * DIVISOR) + sinex) + 3, my + (int) ((div * DIVISOR) - cosey) - (fh / 2));
                    gbi[bb].drawString(txt_FSSE, mx + (dmxy / 2) + (int) ((div * DIVISOR) + sinex) + 4, my + (int) ((div * DIVISOR) + cosey) + fh);
                    gbi[bb].drawString(txt_FSSO, mx + (dmxy / 2) + (int) ((div * DIVISOR) - sinex) - fm.stringWidth(txt_FSSO) - 3 - fc, my + (int) ((div * DIVISOR) + cosey) + fh);
                    sinex = div * DIVISOR * Math.sin(Math.PI / 4D);
                    cosey = div * DIVISOR * Math.cos(Math.PI / 4D);
                }
                gbi[bb].drawString(txt_FSN, (dx / 2) + (dmxy / 2) - fm.stringWidth(txt_FSN) / 2, fh - 2 - fc); // N
                gbi[bb].drawString(txt_FSS, (dx / 2) + (dmxy / 2) - fm.stringWidth(txt_FSS) / 2, dy + fc); // S
            }
            gbi[bb].setFont(ft_deg);
            gbi[bb].setColor(gridColor);
            gbi[bb].drawOval(mx + (dmxy / 2) - 2, my - 2, dxy + 4, dxy + 4); // Kreisrand

            // There are nine concentric rings, ii * div apart, from the horizon (ii = 0) inward.
            // Ring ii is labelled gridValues[ii - 1], so gridValues must hold at least 8 entries
            // whenever texts are visible.
            for (int ii = 0; ii < dim; ii++) {
                pxy = (int) (ii * div);
                dxy = (int) ((dim - ii) * 2D * div);
                if (ii > 0 && b_gtv) {
                    gbi[bb].setColor(gridTextColor);
                    final String value = gridValues[ii - 1];
                    gbi[bb].drawString(value, (dx / 2) + (dmxy / 2) - (fm_deg.stringWidth(value) / 2), my + (int) (ii * div) + fh);
                    gbi[bb].setColor(gridColor);
                }
                gbi[bb].drawOval(mx + (dmxy / 2) + pxy, my + pxy, dxy, dxy);
            }

            // The spokes stop at 8 * div and restart at 10 * div, which leaves the innermost ring
            // (elevation above 80) free.
            gbi[bb].drawLine(mx + (dmxy / 2), dy / 2, mx + (dmxy / 2) + (int) (div * 8D), dy / 2); // west
            gbi[bb].drawLine(mx + (dmxy / 2) + (int) (div * 10D), dy / 2, dx - mx + (dmxy / 2), dy / 2); // east
            if (!b_gtv) {
                gbi[bb].drawLine(dx / 2 + (dmxy / 2), my, dx / 2 + (dmxy / 2), my + (int) (div * 8D)); // north
            }
            gbi[bb].drawLine(dx / 2 + (dmxy / 2), my + (int) (div * 10D), dx / 2 + (dmxy / 2), dy - my); // south

            // diagonal lines between the inner and the outer circle
            gbi[bb].drawLine(mx + (dmxy / 2) + (int) ((div * DIVISOR) - sinex), my + (int) ((div * DIVISOR) - cosey),
                    mx + (dmxy / 2) + (int) ((div * DIVISOR) - sinix), my + (int) ((div * DIVISOR) - cosiy));
            gbi[bb].drawLine(mx + (dmxy / 2) + (int) ((div * DIVISOR) + sinix), my + (int) ((div * DIVISOR) + cosiy),
                    mx + (dmxy / 2) + (int) ((div * DIVISOR) + sinex), my + (int) ((div * DIVISOR) + cosey));
            gbi[bb].drawLine(mx + (dmxy / 2) + (int) ((div * DIVISOR) + sinex), my + (int) ((div * DIVISOR) - cosey),
                    mx + (dmxy / 2) + (int) ((div * DIVISOR) + sinix), my + (int) ((div * DIVISOR) - cosiy));
            gbi[bb].drawLine(mx + (dmxy / 2) + (int) ((div * DIVISOR) - sinix), my + (int) ((div * DIVISOR) + cosiy),
                    mx + (dmxy / 2) + (int) ((div * DIVISOR) - sinex), my + (int) ((div * DIVISOR) + cosey));
        } // end for (...
    }

    /**
     * Shading, Beschattung eines Segments.
     * @param orient   = Segmentindex der Orientierung
     * @param degree = Hoehenwinkel
     */
    public void drawHorizon(final int orient, final int degree) {
        // When not inverted, the segment index is mirrored (or = seg - orient), so index 0 stays
        // north and index 2 of 8 moves to the other side. An orient of seg or more is used
        // unchanged.
        double or = orient;
        if (!b_inv) {
            if (orient < seg) {
                or = seg - orient;
            }
        }

        for (int bb = 0; bb < dim_bi; bb++) {
            gbi[bb].setColor(Color.black);
            gbi[bb].setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            gbi[bb].setStroke(new BasicStroke(0.6F));
            gbi[bb].setColor(Color.black);

            // div90 is pixels per degree of elevation across the disk. With dx = 200 and mx = 15
            // it is 0.944. A ring at elevation 30 is inset 28.3 px and has a diameter of (90 - 30)
            // * 2 * 0.944 = 113.3 px.
            double div90 = ((dx - (2D * mx)) / 180D);
            double mxy90 = 0D;
            double dxy90 = 0D;
            final double mxy90e = mx;
            double dxy90e = 180D * div90;
            // This repaints buffer 0 with the background and limit circles, so only the single
            // segment drawn next stays shaded.
            drawSIAHorizonLimits();
            mxy90 = mx + (degree * div90);
            dxy90 = (90D - degree) * 2D * div90;
            // inner arc at the elevation, outer arc at the horizon
            final Arc2D arc2Di = new Arc2D.Double(mxy90 + (dmxy / 2), mxy90, dxy90, dxy90, (90d - (segAngle / 2d)) + (or * segAngle), segAngle, Arc2D.OPEN);
            final Arc2D arc2De = new Arc2D.Double(mxy90e + (dmxy / 2), mxy90e, dxy90e, dxy90e, (90d + (segAngle / 2d)) + (or * segAngle), -segAngle, Arc2D.OPEN);

            final GeneralPath gp = new GeneralPath();
            gp.append(arc2Di, false);
            // Connecting the appended arc joins the end of the inner arc to the start of the outer
            // one, so the outline has no gap.
            gp.append(arc2De, true);
            gp.closePath();

            gbi[bb].setColor(horizonColor);
            gbi[bb].fill(gp);
            gbi[bb].setColor(Color.black);
            gbi[bb].draw(gp);
        }
    }

    /**
     * Shading, Beschattung.
     * @param degrees = Hoehenwinkel je Segment, mindestens 8 Werte
     */
    public void drawHorizon(final int[] degrees) {
        // Null or fewer than 8 values draws nothing. With 16 segments the array must hold at least
        // seg values, because indices up to seg - 1 are read.
        if (degrees == null) {
            return;
        }
        if (degrees.length < 8) {
            return;
        }
        final int[] dgs = degrees.clone();

        // Mirrors the values the same way as drawHorizon(int, int): index 0 stays, and index ii
        // moves to seg - ii.
        if (!b_inv) {
            for (int ii = 1; ii < seg; ii++) {
                dgs[seg - ii] = degrees[ii];
            }
        }

        for (int bb = 0; bb < dim_bi; bb++) {
            gbi[bb].setColor(Color.black);
            gbi[bb].setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            gbi[bb].setStroke(new BasicStroke(0.6F));
            gbi[bb].setColor(Color.black);

            double div90 = ((dx - (2D * mx)) / 180D);
            double mxy90 = 0D;
            double dxy90 = 0D;
            final Arc2D[] arc2Di = new Arc2D[seg];
            final Arc2D[] arc2De = new Arc2D[seg];
            final GeneralPath[] gp = new GeneralPath[seg];
            final double mxy90e = mx;
            double dxy90e = 180D * div90;
            // This clears buffer 0 once per call, then all segments are drawn on top of it.
            drawSIAHorizonLimits();
            for (int ii = 0; ii < seg; ii++) {
                mxy90 = mx + (dgs[ii] * div90);
                dxy90 = (90D - dgs[ii]) * 2D * div90;
                arc2Di[ii] = new Arc2D.Double(mxy90 + (dmxy / 2), mxy90, dxy90, dxy90, (90d - (segAngle / 2d)) + (ii * segAngle), segAngle, Arc2D.OPEN);
                arc2De[ii] = new Arc2D.Double(mxy90e + (dmxy / 2), mxy90e, dxy90e, dxy90e, (90d + (segAngle / 2d)) + (ii * segAngle), -segAngle, Arc2D.OPEN);
                gp[ii] = new GeneralPath();
                gp[ii].append(arc2Di[ii], false);
                gp[ii].append(arc2De[ii], true);
                gp[ii].closePath();
                gbi[bb].setColor(horizonColor);
                gbi[bb].fill(gp[ii]);
                gbi[bb].setColor(Color.black);
                gbi[bb].draw(gp[ii]);
            }
        }
    }

    /**
     * Gibt die Shade Shapes eines Segments in 1-Grad-Schritten der Hoehe zurueck.
     * @param orient = Segmentindex der Orientierung
     * @return GeneralPath []
     */
    public GeneralPath[] getDetailedShadeShapes(final int orient) {
        // There are 90 shapes, one per degree. Shape ii spans from the horizon up to elevation ii
        // + 1, so each shape contains all the shapes below it.
        final int div = 90;
        double div90 = ((dx - (2D * mx)) / 180D);
        double mxy90 = 0D;
        double dxy90 = 0D;
        final double mxy90e = mx;
        double dxy90e = 180D * div90;
        final Arc2D[] arc2Di = new Arc2D[div];
        final Arc2D[] arc2De = new Arc2D[div];
        final GeneralPath[] gps = new GeneralPath[div];

        // A negative orientation, which occurs before any wedge has been hit, returns an array of
        // nulls. Callers test element 0 for this.
        if (orient < 0) {
            return gps;
        }
        for (int ii = 0; ii < div; ii++) {
            // Steps are 1 degree: ii = 0 gives 1 and ii = 89 gives 90.
            final double degree = (ii * (90D / div)) + (90D / div); // 1-Grad-Schritte
            mxy90 = mx + (degree * div90);
            dxy90 = (90D - degree) * 2D * div90;

            arc2Di[ii] = new Arc2D.Double(mxy90 + (dmxy / 2), mxy90, dxy90, dxy90, (90d - (segAngle / 2d)) + (orient * segAngle), segAngle, Arc2D.OPEN);
            arc2De[ii] = new Arc2D.Double(mxy90e + (dmxy / 2), mxy90e, dxy90e, dxy90e, (90d + (segAngle / 2d)) + (orient * segAngle), -segAngle, Arc2D.OPEN);

            gps[ii] = new GeneralPath();
            gps[ii].append(arc2Di[ii], false);
            gps[ii].append(arc2De[ii], true);
            gps[ii].closePath();
        }
        return gps;
    }

    /**
     * Shade Shapes des Horizonts; same algorithm like drawHorizon.
     * @param degree = Hoehenwinkel
     */
    private GeneralPath[] getShadeShapes(final int degree) {
        final Arc2D[] arc2Di = new Arc2D[seg];
        final Arc2D[] arc2De = new Arc2D[seg];
        final GeneralPath[] gps = new GeneralPath[seg];
        // Unlike drawHorizon, this version ignores the mx margin and uses the whole dx as the
        // diameter. With degree 90 the inner arc has zero size, so each shape is a full wedge used
        // only for hit-testing the segment under the mouse. The indices are not mirrored.
        final double div90 = dx / 180D;
        double mxy90 = 0D;
        double dxy90 = 0D;
        final double mxy90e = 0D;
        final double dxy90e = 180D * div90;
        mxy90 = degree * div90;
        dxy90 = (90D - degree) * 2D * div90;
        for (int ii = 0; ii < seg; ii++) {
            arc2Di[ii] = new Arc2D.Double(mxy90 + (dmxy / 2), mxy90, dxy90, dxy90, (90d - (segAngle / 2d)) + (ii * segAngle), segAngle, Arc2D.OPEN);
            arc2De[ii] = new Arc2D.Double(mxy90e + (dmxy / 2), mxy90e, dxy90e, dxy90e, (90d + (segAngle / 2d)) + (ii * segAngle), -segAngle, Arc2D.OPEN);

            gps[ii] = new GeneralPath();
            gps[ii].append(arc2Di[ii], false);
            gps[ii].append(arc2De[ii], true);
            gps[ii].closePath();
        }
        return gps;
    }

    /**
     * Set background color of the grid.
     * @param gridBackgroundColor = e.g. new Color(153, 204, 255) or e.g. Color.white
     */
    public void setGridBackground(final Color gridBackgroundColor) {
        this.gridBackgroundColor = gridBackgroundColor;
    }

    /**
     * Loescht den Hintergrund und zeichnet die Hoehengrenzen 15 Grad, 22.5 Grad und 30 Grad als gefuellte Kreise.
     */
    public void drawSIAHorizonLimits() {

        // The same pixels-per-degree scale and outer circle as drawHorizon.
        double div90 = ((dx - (2D * mx)) / 180D);
        double mxy90 = 0D;
        double dxy90 = 0D;
        final double mxy90e = mx;
        double dxy90e = 180D * div90;

        // Only buffer 0 is cleared, across the full area including the CRH strip.
        gbi[0].setColor(gridBackgroundColor); // Hintergrund
        gbi[0].fillRect(0, 0, dx, dy + CRH);

        // At 2 * segRad these positions repeat the 45-degree label placement of the 16-segment
        // layout in drawGrid, so the old text areas are blanked before the circles are redrawn.
        double sinex = div * DIVISOR * Math.sin(segRad * 2D);
        double cosey = div * DIVISOR * Math.cos(segRad * 2D);
        final FontMetrics fm = gbi[0].getFontMetrics(FT_STAND);
        final int fm_height = fm.getHeight();
        int fc = (fh - 10) / 2;
        if (fc < 0) {
            fc = 0;
        }
        // clear the text areas of the compass labels
        gbi[0].fillRect(mx + (dmxy / 2) + (int) ((div * DIVISOR) - sinex) - fm.stringWidth(txt_FSNO), my + (int) (((div * DIVISOR) - cosey) - 2.5D) - fm_height,
                fm.stringWidth(txt_FSNO), fm_height);
        gbi[0].fillRect(mx + (dmxy / 2) + (int) ((div * DIVISOR) + sinex) + 3, my + (int) (((div * DIVISOR) - cosey) - 2.5D) - fm_height, fm.stringWidth(txt_FSNE),
                fm_height);

        gbi[0].fillRect(mx + (dmxy / 2) + (int) ((div * DIVISOR) + sinex) + 4, my + (int) ((div * DIVISOR) + cosey), fm.stringWidth(txt_FSSE), fm_height);
        gbi[0].fillRect(mx + (dmxy / 2) + (int) ((div * DIVISOR) - sinex) - fm.stringWidth(txt_FSSO) - 3 - fc, my + (int) ((div * DIVISOR) + cosey),
                fm.stringWidth(txt_FSSO), fm_height);

        sinex = div * DIVISOR * Math.sin(segRad);
        cosey = div * DIVISOR * Math.cos(segRad);
        // NNO + NNE
        gbi[0].fillRect(mx + (dmxy / 2) + (int) ((div * DIVISOR) - sinex) - fm.stringWidth(txt_FSNNO), my + (int) (((div * DIVISOR) - cosey) - 2.5D) - fm_height,
                fm.stringWidth(txt_FSNNO), fm_height);
        gbi[0].fillRect(mx + (dmxy / 2) + (int) ((div * DIVISOR) + sinex) + 3, my + (int) (((div * DIVISOR) - cosey) - 2.5D) - fm_height, fm.stringWidth(txt_FSNNE),
                fm_height);

        // SSE + SSO
        gbi[0].fillRect(mx + (dmxy / 2) + (int) ((div * DIVISOR) + sinex) + 5, my + (int) ((div * DIVISOR) + cosey), fm.stringWidth(txt_FSSSE), fm_height);
        gbi[0].fillRect(mx + (dmxy / 2) + (int) ((div * DIVISOR) - sinex) - fm.stringWidth(txt_FSSSO) - 5 - fc, my + (int) ((div * DIVISOR) + cosey),
                fm.stringWidth(txt_FSSSO), fm_height);

        sinex = div * DIVISOR * Math.sin(segRad * 3D);
        cosey = div * DIVISOR * Math.cos(segRad * 3D);
        // ONO + ENE
        gbi[0].fillRect(mx + (dmxy / 2) + (int) ((div * DIVISOR) - sinex) - fm.stringWidth(txt_FSONO) - 3, my + (int) (((div * DIVISOR) - cosey) - 1.5D) - (fm_height / 2),
                fm.stringWidth(txt_FSONO), fm_height);
        gbi[0].fillRect(mx + (dmxy / 2) + (int) ((div * DIVISOR) + sinex) + 6, my + (int) (((div * DIVISOR) - cosey) - 1.5D) - (fm_height / 2), fm.stringWidth(txt_FSENE),
                fm_height);
        // ESE + OSO
        gbi[0].fillRect(mx + (dmxy / 2) + (int) ((div * DIVISOR) + sinex) + 5, my + (int) ((div * DIVISOR) + cosey), fm.stringWidth(txt_FSESE), fm_height);
        gbi[0].fillRect(mx + (dmxy / 2) + (int) ((div * DIVISOR) - sinex) - fm.stringWidth(txt_FSOSO) - 4 - fc, my + (int) ((div * DIVISOR) + cosey),
                fm.stringWidth(txt_FSOSO), fm_height);

        // The circles are filled from the largest to the smallest so that each one stays visible
        // as a ring. The outer circle is the horizon, and the three inner circles have diameters
        // of (90 - h) * 2 degrees for h = 15, 22.5 and 30: 150, 135 and 120.
        for (int bb = 0; bb < dim_bi; bb++) {
            gbi[bb].setColor(new Color(0x00, 0x00, 0xFF - 0x40));
            Arc2D circle15 = new Arc2D.Double(mxy90e + (dmxy / 2), mxy90e, dxy90e, dxy90e, 0, 360, Arc2D.CHORD);
            gbi[bb].fill(circle15);

            gbi[bb].setColor(new Color(0x40, 0x40, 0xFF));
            mxy90 = mx + (15d * div90);
            dxy90 = 150D * div90;
            Arc2D circle20 = new Arc2D.Double(mxy90 + (dmxy / 2), mxy90, dxy90, dxy90, 0, 360, Arc2D.CHORD);
            gbi[bb].fill(circle20);

            gbi[bb].setColor(new Color(0x40, 0x80, 0xFF));
            mxy90 = mx + (22.5D * div90);
            dxy90 = 135D * div90;
            Arc2D circle25 = new Arc2D.Double(mxy90 + (dmxy / 2), mxy90, dxy90, dxy90, 0, 360, Arc2D.CHORD);
            gbi[bb].fill(circle25);

            gbi[bb].setColor(new Color(0xA4C8F0));
            mxy90 = mx + (30D * div90);
            dxy90 = 120d * div90;
            Arc2D circle30 = new Arc2D.Double(mxy90 + (dmxy / 2), mxy90, dxy90, dxy90, 0, 360, Arc2D.CHORD);

            gbi[bb].fill(circle30);
        } // end for (int bb = 0; bb < dim_bi; bb++) {
    }

    /**
     * Zeichnet das Grid (b_paint) und die Bildpuffer.
     * @param graphics = Graphics
     */
    @Override
    public void paint(final Graphics graphics) {
        if (b_paint) {
            drawGrid();
        }
        for (int bb = 0; bb < dim_bi; bb++) {
            ((Graphics2D) graphics).drawImage(buffImg[bb], null, dx * bb, 0);
        }
    }

    /**
     * Places the buffers next to each other, each at an offset of dx.
     */
    public BufferedImage getBufferedImage() {
        BufferedImage bi = new BufferedImage(dx * dim_bi, dy, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = bi.createGraphics();

        for (int ii = 0; ii < buffImg.length; ii++) {
            g2d.drawImage(buffImg[ii], dx * ii, 0, null);
        }
        return bi;
    }

    /**
     * Bildpuffer.
     * @return BufferedImage[]
     */
    public BufferedImage[] getBufferedImages() {
        return buffImg;
    }

    /**
     * Graphics2D getGraphics2D ...
     * @return gbi = Graphics2D
     */
    public Graphics2D[] getGraphics2D() {
        return gbi;
    }

    /**
     * refreshBit.
     * @return refreshBit
     */
    public boolean getRefreshBit() {
        return refreshBit;
    }

    /**
     * Borders are ignored, so none can shift the fixed pixel layout.
     */
    @Override
    public void setBorder(final Border border) {
    }

    @Override
    public void setBounds(final Rectangle rect) {
        this.rect = rect;
        // The drawing area is always square, using the smaller side. The surplus width goes into
        // dmxy, and the extra CRH pixels of height leave room for the bottom label.
        if (rect.width < rect.height) {
            dx = rect.width;
        } else {
            dx = rect.height;
        }
        dy = dx;

        dmxy = rect.width - rect.height;
        if (dmxy < 0) {
            dmxy = 0;
        }

        setSize(rect.width, rect.height + CRH);
        setLocation(rect.x, rect.y);
        // div is pixels per 10 degrees. The diameter inside the margins covers 180 degrees, which
        // is 18 rings of 10 degrees. Example: dx = 200 and mx = 15 give (200 - 30) / 18 = 9.44.
        div = (dx - (2D * mx)) / 18D;
        if (dx > 300) {
            // The degree font grows by 1 pt per 100 px above 300. For example, dx = 700 gives 8 +
            // 4 = 12 pt.
            ft_deg = new Font("Dialog", Font.PLAIN, 8 + (dy - 300) / 100);
        }
        // div exceeds 20 only when dx > 390 (with mx = 15). The label font then scales to half a
        // ring, so at dx = 600 fh is 15.
        if (div > 20D) {
            fh = (int) (div / 2D);
            FT_STAND = new Font("Dialog", Font.PLAIN, fh);
            FT_BOLD = new Font("Dialog", Font.BOLD, fh);
        }
        // Recreates every image buffer, so anything drawn before a resize is discarded and must be
        // drawn again.
        drawComponent();
    }

    /**
     * Setzt die Groesse fuer dim_bi nebeneinander liegende Bildpuffer.
     * @param dim_bi = Anzahl der Bildpuffer
     * @param rect = Rectangle
     */
    public void setBounds(final int dim_bi, final Rectangle rect) {
        this.rect = rect;
        this.dim_bi = dim_bi;

        // Each of the dim_bi buffers gets an equal square slice of the width. dmxy is not
        // recomputed here.
        dx = rect.width / dim_bi;
        dy = rect.width / dim_bi;

        // The height is set from the width, because each slice is square.
        super.setSize(rect.width, rect.width + CRH);
        setLocation(rect.x, rect.y);

        div = (dx - (2D * mx)) / 18D;
        if (dx > 300) {
            ft_deg = new Font("Dialog", Font.PLAIN, 8 + (dy - 300) / 100);
        }
        if (div > 20D) {
            fh = (int) (div / 2D);
            FT_STAND = new Font("Dialog", Font.PLAIN, fh);
            FT_BOLD = new Font("Dialog", Font.BOLD, fh);
        }
        drawComponent();

    }

    /**
     * Grid linien color.
     * @param gridColor = gridLineColor
     */
    public void setGridColor(final Color gridColor) {
        this.gridColor = gridColor;
        this.repaint();
    }

    public void setGridTextColor(final Color gridTextColor) {
        this.gridTextColor = gridTextColor;
        this.repaint();
    }

    /**
     * gridValues = { "10", "20", "30", "40", "50", "60", "70", "80" };
     * @param gridValues = Beschriftung der Hoehenkreise
     */
    public void setGridValues(final String[] gridValues) {
        this.gridValues = gridValues;
    }

    /**
     * Color of the shading shapes.
     * @param horizonColor = horizonColor
     */
    public void setHorizonColor(final Color horizonColor) {
        this.horizonColor = horizonColor;
    }

    /**
     * Setzt die Namen der Himmelsrichtungen; die Anzahl bestimmt die Segmente.
     * @param fs String[] = Names of the direction of the compass points, beginning with north<br>
     */
    public void setLan(final String[] fs) {
        if (fs == null) {
            return;
        }
        // The array length sets the segment count and angle, e.g. 16 names give 22.5 degrees per
        // segment.
        seg = fs.length;
        segAngle = 360D / seg;
        segRad = (Math.PI / seg) * 2D;

        // Eight or fewer names are read in 45-degree order, and missing entries keep their
        // defaults.
        if (seg <= 8) { // Reihenfolge: 0 Nord, 1 nordost, 2 Ost, 3 Suedost, 4 Sued, 5 Suedwest, 6 West, 7 Nordwest
            if (fs.length > 0) {
                txt_FSN = fs[0];
            }
            if (fs.length > 1) {
                txt_FSNE = fs[1];
            }
            if (fs.length > 2) {
                txt_FSE = fs[2];
            }
            if (fs.length > 3) {
                txt_FSSE = fs[3];
            }
            if (fs.length > 4) {
                txt_FSS = fs[4];
            }
            if (fs.length > 5) {
                txt_FSSO = fs[5];
            }
            if (fs.length > 6) {
                txt_FSO = fs[6];
            }
            if (fs.length > 7) {
                txt_FSNO = fs[7];
            }
        } else { // Reihenfolge: 0 Nord, 1 Nord-Nord-Ost, 2 Nord-Ost, 3 Ost-Nord-Ost, 4 Ost, ... 15 Nord-Nord-West
            // More than 8 names are read in 22.5-degree order. Entries 0 to 7 are always present
            // here, because the length is at least 9.
            txt_FSN = fs[0];
            txt_FSNNE = fs[1];
            txt_FSNE = fs[2];
            txt_FSENE = fs[3];
            txt_FSE = fs[4];
            txt_FSESE = fs[5];
            txt_FSSE = fs[6];
            txt_FSSSE = fs[7];
            if (fs.length > 8) {
                txt_FSS = fs[8];
            }
            if (fs.length > 9) {
                txt_FSSSO = fs[9];
            }
            if (fs.length > 10) {
                txt_FSSO = fs[10];
            }
            if (fs.length > 11) {
                txt_FSOSO = fs[11];
            }
            if (fs.length > 12) {
                txt_FSO = fs[12];
            }
            if (fs.length > 13) {
                txt_FSONO = fs[13];
            }
            if (fs.length > 14) {
                txt_FSNO = fs[14];
            }
            if (fs.length > 15) {
                txt_FSNNO = fs[15];
            }
        }
    }

    /**
     * Linienstaerke fuer drawLine().
     * @param linethickness in Pixel
     */
    public void setLineThickness(final float linethickness) {
        lth = linethickness;
    }

    /**
     * Set Point diameter for drawPoint().
     * @param pointDiameter
     */
    public void setPointDiameter(final double pointDiameter) {
        dpt = pointDiameter;
    }

    /**
     * Grid text visible, visibleGridText.
     * @param visible
     */
    public void setGridTextVisible(final boolean visible) {
        b_gtv = visible;
        // Hiding texts narrows the margin to 4 px and recomputes div, but the fonts are not
        // recomputed. Showing texts again does not restore the margin of 15.
        if (!b_gtv) {
            mx = 4;
            my = 4;
            div = (dx - (2D * mx)) / 18D;
        }
    }

    /**
     * Time Zone.
     * @param timezone = setTimezone
     */
    public void setTimeZone(final int timezone) {
        this.timezone = timezone;
    }

    // Mouse
    /**
     * Draw shadings, drag.
     * @param me = MouseEvent
     */
    private void mouseDragged(final MouseEvent me) {
        // The orientation wedges are built lazily on the first mouse event and then kept. They do
        // not follow later resizes.
        if (gp90[0] == null) {
            gp90 = getShadeShapes(90);
        }
        // If the pointer is in no wedge, the orientation from the previous event is kept.
        for (int ii = 0; ii < gp90.length; ii++) {
            if (gp90[ii].contains(me.getPoint())) {
                orientation = ii;
                break;
            }
        }

        GeneralPath[] gpd = getDetailedShadeShapes(orientation);
        if (gpd[0] == null) {
            return;
        }
        // The first detailed shape that contains the point gives the elevation index. Because the
        // shapes are nested, this is the lowest degree band reaching the pointer, so index e means
        // elevation e + 1.
        for (int ii = 0; ii < gpd.length; ii++) {
            if (gpd[ii].contains(me.getPoint())) {
                elevation = ii;
                break;
            }
        }
        // Before any band has been hit, elevation is still -1 and nothing is drawn.
        if (elevation == -1) {
            return;
        }
        drawHorizon(b_inv ? orientation : (seg - orientation) % seg, elevation);
    }

    /**
     * Draw shadings, released.
     * @param me = MouseEvent
     */
    private void mouseReleased(final MouseEvent me) {
        // This is the same hit-testing as mouseDragged, so releasing the button commits the last
        // position.
        if (gp90[0] == null) {
            gp90 = getShadeShapes(90);
        }

        for (int ii = 0; ii < gp90.length; ii++) {
            if (gp90[ii].contains(me.getPoint())) {
                orientation = ii;
                break;
            }
        }

        GeneralPath[] gpd = getDetailedShadeShapes(orientation);
        if (gpd[0] == null) {
            return;
        }
        for (int ii = 0; ii < gpd.length; ii++) {
            if (gpd[ii].contains(me.getPoint())) {
                elevation = ii;
                break;
            }
        }

        if (elevation == -1) {
            return;
        }
        drawHorizon(b_inv ? orientation : (seg - orientation) % seg, elevation);
    }

    /**
     * Forwards mouse drags to the HorizonStereo.
     */
    class HorizonStereo_MouseMotionAdapter extends MouseMotionAdapter {
        /** adaptee. */
        HorizonStereo adaptee;

        /**
         * Mouse motion adapter.
         * @param adaptee = HorizonStereo
         */
        public HorizonStereo_MouseMotionAdapter(final HorizonStereo adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void mouseDragged(final MouseEvent me) {
            adaptee.mouseDragged(me);
        }
    } // end MouseMotionAdapter

    /**
     * Forwards mouse releases to the HorizonStereo.
     */
    class HorizonStereo_MouseAdapter extends MouseAdapter {
        /** adaptee. */
        HorizonStereo adaptee;

        /**
         * HorizonStereo Mouse adapter.
         * @param adaptee = HorizonStereo
         */
        public HorizonStereo_MouseAdapter(final HorizonStereo adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void mouseReleased(final MouseEvent me) {
            adaptee.mouseReleased(me);
        }
    } // end MouseAdapter
}
