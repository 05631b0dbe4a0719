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
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * Time chart with one or more Y axes, drawn into layered image buffers.
 */
public class MultipleAxisChart extends JPanel {
	private static final long serialVersionUID = 1L;
	protected boolean refreshBit = false;
	// Class variables ////////////////////////////////////////////////////////////////////////////////////////////////
	// Dimensions
	int dx = 200;
	int dy = 200;
	/** Margin en X entre le bord et l'axe Y */
	int mx = 10;
	/** Margin top en Y */
	int myt = 10;
	/** Margin bottom en Y */
	int myb = 10;
	/** Fixed Left X Margin */
	int lfmx = 0;
	/** Fixed Right X Margin */
	int rfmx = 0;

	final int CRH = 3;
	Dimension dim;
	Rectangle rect;
	/** Image buffer */
	transient BufferedImage buffImg = null;
	/** Graph object */
	transient Graphics2D gbi;
	/** Image buffer */
	transient BufferedImage buffImgHM = null;
    /** Graph object */
    transient Graphics2D gbiHM;

    /** Image buffer */
    transient BufferedImage buffImgTxt = null;
    /** Graph object */
    transient Graphics2D gbiTxt;

    /** Image buffer */
    transient BufferedImage buffImgSec = null;
    /** Graph object */
    transient Graphics2D gbiSec;

    /** Image buffer */
    transient BufferedImage buffImgDots = null;
    /** Graph object */
    transient Graphics2D gbiDots;
	/** Background color */
	Color background = Color.white;
	/** Foreground color */
	Color foreground = Color.black;
	/** Colors for each line */
	Color[] colors;
	/** Type for each line */
	int[] types;
	/** Font size */
	int fontSize = 11;
	/** Font */
	Font font = new Font("Dialog", Font.PLAIN, fontSize);
	/** Font flag */
	boolean b_font = false;
	/** Floor of each axis */
	int[] floor = new int[] { 0, 0 };
	/** Graduation of each axis */
	int[] div = new int[] { 10, 20 };
	/** Nombre d'echelles */
	int[] divf = new int[] { 5, 5 };
    /** Nombre de donnees */
    int dimg = 1;
    /** Floor for dots */
    double floorForDots = 0;

	/** Values */
	Map<Date, Double[]> values;
	/** Additional values */
	transient ArrayList<Map<Date, Double>> al_values;
	/** X-Axis start date (value) */
	Calendar cals;
	/** X-Axis end date (value) */
	Calendar cale;
	SimpleDateFormat sdf_yMd = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdf_hm = new SimpleDateFormat("HH:mm");
	/** Units */
	String[] units;
	String lunit;
	String runit;
	int hourshift = 0;
	/** Titre */
	String title;

	/** Unlock drawing flag */
	boolean b_paint = true;
	/** Update minmax flag */
	boolean b_minmax = true;
    /** Dispose flag */
    boolean b_dispose = false;

	// Modes
    /** Type of curve (flag) */
    public static final int TYPE_LINE = 0x01;
    public static final int TYPE_DASHED = 0x02;
    public static final int TYPE_HISTO = 0x03;
    public static final int TYPE_DOTED = 0x04;
	/** Axis location */
	 public static final int LEFT = 0x05;
	 public static final int RIGHT = 0x06;
	int flags = 0x00;

	public MultipleAxisChart() {
		try {
			jbInit();
		}
		catch (Exception ex) {
			System.out.println("MultipleAxisChart: " + ex);
		}
	}
	public MultipleAxisChart(int[] floor,int[] div,int[] nbr) {
		this.floor = floor;
		this.div = div;
		divf = nbr;
		try {
			jbInit();
		}
		catch (Exception ex) {
			System.out.println("MultipleAxisChart: " + ex);
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(null);
		this.setOpaque(true);
		// Default size
		this.setBounds(new Rectangle(0, 0, dx, dy));
		cale = Calendar.getInstance();
		cals = (Calendar) cale.clone();
		cals.add(Calendar.DAY_OF_MONTH, -2); // Start date 2 days before end
		addMouseListener(new Tacho_MouseAdapter(this));
	}



	// Other methods
	/**
	 * Only logs the call; the chart is drawn in paint().
	 */
	@Override
	public void paintComponent(Graphics g) {
		System.out.println("MultipleAxisChart.paintComponent");
	}

	/**
	 * Create graphics
	 */
	private void drawComponent() {
		buffImg = new BufferedImage(dx, dy, BufferedImage.TYPE_INT_ARGB);
		gbi = buffImg.createGraphics();
		gbi.setColor(new Color(1.0f, 1.0f, 1.0f, 0.0f));
		gbi.fillRect(0, 0, dx, dy);
		buffImgHM = new BufferedImage(dx, dy, BufferedImage.TYPE_INT_ARGB);
        buffImgTxt = new BufferedImage(dx, dy, BufferedImage.TYPE_INT_ARGB);
        buffImgSec = new BufferedImage(dx, dy, BufferedImage.TYPE_INT_ARGB);
        buffImgDots = new BufferedImage(dx, dy, BufferedImage.TYPE_INT_ARGB);
		gbiHM = buffImgHM.createGraphics();
		gbiTxt = buffImgTxt.createGraphics();
		gbiSec = buffImgSec.createGraphics();
        gbiDots = buffImgDots.createGraphics();
	}

	/**
	 * Set background color.
	 * @param color
	 */
	public void setBackgroundColor(Color color) {
    	background = color;
    	b_paint = true;
    	drawChart();
	}

	/**
	 * Set foreground color.
	 * @param color
	 */
	public void setForegroundColor(Color color) {
    	foreground = color;
    	b_paint = true;
    	drawChart();
	}

    /**
     * Set floor for dots
     * @param floor
     */
    public void setFloorForDots(double floor) {
        floorForDots = floor;
    }

	/**
	 * Get flags.
	 * @return
	 */
	public int getFlags() {
		return flags;
	}

	/**
	 * Set flag.
	 * @param flags
	 */
	public void setFlags(int flags) {
		this.flags = flags;
		if ((flags & TYPE_DASHED) == TYPE_DASHED) {
			foreground = Color.white;
			background = Color.black;
		}
		drawComponent();
		b_paint = true;
		repaint();
	}

	/**
	 * Set the fixed X margin 
	 * @param px
	 * @param location
	 */
	public void setFixedXMarge(int px, int location) {
		if (location == LEFT) {
			lfmx = px;
		}
		else if (location == RIGHT) {
			rfmx = px;
		}
		return;
	}

	/**
	 * Allow to force no repainting of the whole chart.
	 * @param b_paint
	 */
	protected void setPaintFlag(boolean b_paint) {
		this.b_paint = b_paint;
	}

	/**
	 * Draws the whole chart into the image buffers.
	 */
	protected void drawChart() {
		if (! b_paint) return;
		
		// Calculate some user constants
		if (! b_font) {
			fontSize = (int)(Math.sqrt(dy) / 1.2);
			if (fontSize < 7) fontSize = 7;
			else if (fontSize > 12) fontSize = 12;
			font = new Font("Dialog", Font.PLAIN, fontSize);
			b_font = true;
		}
		if (units != null || title != null) myt = fontSize + 5; 	// Magin from the top
		myb = 2*fontSize + 6;

        // Write some texts
        gbiTxt.setColor(foreground);
        gbiTxt.setFont(font);
        gbiTxt.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// Left Y Axis
		FontMetrics fm = getFontMetrics(font);    // font used to display
        int mxl = 0;
        if (lfmx > 0) mxl = lfmx;
        else {
            for (int ii=0; ii <= divf[0]; ii++) {
                if (mxl < fm.stringWidth(""+(floor[0]+ii*div[0]))) {
                	mxl = fm.stringWidth(""+(floor[0]+ii*div[0]));
                }
            }
        }
        // Right Y Axis
        int mxr = 0;
        if (rfmx > 0) mxr = rfmx;
        else {
            int nn = divf.length - 1;
            for (int ii=0; ii <= divf[nn]; ii++) {
                if (mxr < fm.stringWidth(""+(floor[nn]+ii*div[nn]))) {
                	mxr = fm.stringWidth(""+(floor[nn]+ii*div[nn]));
                }
            }
            mxr += 10;
        }

		// Effacer
		gbi.setColor(background);
		gbi.fillRect(0,0,dx,dy);

		// Draw a nice border
		Rectangle2D rect2D = new Rectangle2D.Double(mx+mxl, myt, dx-mx-mxl-mxr, dy-myt-myb);
		//
		gbiHM.setColor(foreground);
		gbiHM.draw(rect2D);

		float[] dash = {1.0f};
		float[] dash2 = {2.0f};
		BasicStroke DASHED2 = new BasicStroke(1.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,1.0f,dash,0.0f);
		BasicStroke DASHED = new BasicStroke(1.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,1.0f,dash2,0.0f);
		BasicStroke LINE = new BasicStroke(0.5F);
		gbiHM.setStroke(DASHED);
		int dyy = dy - myt - myb; 						// get y axis length in pixels
		double divy = (double)dyy / (double)divf[0];
		// Secondary echelles
		double echsecy = 10;
		if(divy < 20) echsecy = 5;				// smaller secondary scale

		int sw = 0;
		for (int ii=0; ii <= divf[0]; ii++) {
			if ((ii<divf[0])&&(ii>0)) {
				Line2D lineh = new Line2D.Double(mx+mxl, myt+(double)ii*divy, dx-mxr, myt+(double)ii*divy);
				gbiHM.draw(lineh);
			}
			// Ecrire des unites a gauche
			String tmp = ""+(floor[0]+div[0]*ii);
			sw = fm.stringWidth(tmp);
			if (colors != null) {
				if (colors.length > 0) {
					gbiTxt.setColor(colors[0]);
				}
				else {
					gbiTxt.setColor(foreground);
				}
			}
			gbiTxt.drawString(tmp, mx+mxl-sw-6, myt+(int)(divf[0]*divy)-(int)((double)ii*divy)+fontSize/2);

			// Ecrire des unites a droite
	     	if (floor.length > 1) {
	     		if (floor.length == 2) {
	     			tmp = ""+(floor[1]+div[1]*ii);
	     		}
	     		else if (floor.length == 3) {
	     			tmp = ""+(floor[2]+div[2]*ii);
	     		}
	     		sw = fm.stringWidth(tmp);
				if (colors != null) {
					if (colors.length == 2) {
						gbiTxt.setColor(colors[1]);
					}
					else if (colors.length == 3) {
						gbiTxt.setColor(colors[2]);
					}
					else {
						gbiTxt.setColor(foreground);
					}
				}
	     		gbiTxt.drawString(tmp, dx-sw-4, myt+(int)((double)divf[1]*divy)-(int)((double)ii*divy)+fontSize/2);
	     	}
		}
		// Titre
		if (title != null) {
			sw = fm.stringWidth(title);
			int lsw = 0;
			int rsw = 0;
			if (units != null && units.length == 3) {
				lsw = fm.stringWidth(units[0] + "/" + units[1]);
		     	if (lunit != null) {
		     		lsw += fm.stringWidth(" " + lunit);
		     	}
				rsw = fm.stringWidth(units[2]);
			}
			gbiTxt.setColor(foreground);
			gbiTxt.drawString(title, lsw + (dx-lsw-rsw)/2 - sw/2, fontSize);
		}
		// Unites
     	if (units != null) {
     		if (units.length == 1) {
				if (colors != null) {
					if (colors.length > 0) {
						gbiTxt.setColor(colors[0]);
					}
					else {
						gbiTxt.setColor(foreground);
					}
				}
	     		sw = fm.stringWidth(units[0]);
	     		if (mx+mxl-sw-6 < 2) {
	     			gbiTxt.drawString(units[0], 2, fontSize);
	     		}
	     		else {
	     			gbiTxt.drawString(units[0], mx+mxl-sw-6, fontSize);
	     		}
     		}
     		else if (units.length == 2) {
				if (colors != null) {
					if (colors.length > 0) {
						gbiTxt.setColor(colors[0]);
					}
					else {
						gbiTxt.setColor(foreground);
					}
				}
	     		sw = fm.stringWidth(units[0]);
	     		if (mx+mxl-sw-6 < 2) {
	     			gbiTxt.drawString(units[0], 2, fontSize);
	     		}
	     		else {
	     			gbiTxt.drawString(units[0], mx+mxl-sw-6, fontSize);
	     		}
				if (colors != null) {
					if (colors.length > 1) {
						gbiTxt.setColor(colors[1]);
					}
					else {
						gbiTxt.setColor(foreground);
					}
				}
	     		sw = fm.stringWidth(units[1]);
	     		gbiTxt.drawString(units[1], dx-sw-2, fontSize);
     		}
     		else if (units.length == 3) {
				if (colors != null) {
					if (colors.length > 0) {
						gbiTxt.setColor(colors[0]);
					}
					else {
						gbiTxt.setColor(foreground);
					}
				}
		     	gbiTxt.drawString(units[0], 2, fontSize);
	     		sw = fm.stringWidth(units[0]);
	     		gbiTxt.setColor(foreground);
		     	gbiTxt.drawString("/", 2+sw, fontSize);
				if (colors != null) {
					if (colors.length > 1) {
						gbiTxt.setColor(colors[1]);
					}
					else {
						gbiTxt.setColor(foreground);
					}
				}
		     	sw = fm.stringWidth(units[0]+"/");
		     	gbiTxt.drawString(units[1], 2+sw, fontSize);
		     	if (lunit != null) {
		     		sw = fm.stringWidth(units[0]+"/"+units[1]+" ");
		     		gbiTxt.setColor(foreground);
			     	gbiTxt.drawString(lunit, 2+sw, fontSize);
		     	}
				if (colors != null) {
					if (colors.length > 2) {
						gbiTxt.setColor(colors[2]);
					}
					else {
						gbiTxt.setColor(foreground);
					}
				}
		     	sw = fm.stringWidth(units[2]);
		     	gbiTxt.drawString(units[2], dx-sw-2, fontSize);
     		}
     	}

		// Trace les echelles secondaires
     	gbiHM.setStroke(LINE);
		for (int ii=0; ii <= divf[0]*echsecy; ii++) {
			int lw = 2;
			if (ii % echsecy == 0) lw = 4;
			else if (ii % echsecy == 5)	lw = 3;
			Line2D sech1 = new Line2D.Double(mx+mxl-lw,myt+(double)ii*divy/echsecy,mx+mxl,myt+(double)ii*divy/echsecy);
			Line2D sech2 = new Line2D.Double(dx-mxr,myt+(double)ii*divy/echsecy,dx-mxr+lw,myt+(double)ii*divy/echsecy);
			gbiHM.draw(sech1);
			gbiHM.draw(sech2);
		}
		// Affiche les dates de debut
    	gbiTxt.setColor(foreground);
    	String tmp = sdf_yMd.format(getCorrectedTime(cals));
    	sw = fm.stringWidth(tmp);
    	int hour = cals.get(Calendar.HOUR_OF_DAY);
    	int min = cals.get(Calendar.MINUTE);
    	double prev_sw = 0;
    	if (hour==0 && min==0) {
    		if (mx+mxl-sw/2 < 2) {
            	gbiTxt.drawString(tmp, 2, dy-myb+fontSize+3);
            	prev_sw = 2+sw/2;
    		}
    		else {
            	gbiTxt.drawString(tmp, mx+mxl-sw/2, dy-myb+fontSize+3);
            	prev_sw = mx+mxl+sw/2;
    		}
    	}
      	if ((flags & 0x04) != 0x04) { 			// no graduations marks
      		tmp = sdf_hm.format(getCorrectedTime(cals));
      		sw = fm.stringWidth(tmp);
      		gbiTxt.drawString(tmp, mx+mxl-sw/2, dy-myb+2*fontSize+4);
      	}
    	tmp = sdf_yMd.format(getCorrectedTime(cale));
    	sw = fm.stringWidth(tmp);
    	hour = cale.get(Calendar.HOUR_OF_DAY);
    	min = cale.get(Calendar.MINUTE);
    	if (hour==0 && min==0) {
    		if (dx-mxr+sw/2 > dx) {
    				gbiTxt.drawString(tmp, dx-2-sw, dy-myb+fontSize+3);
        	}
    		else {
            	gbiTxt.drawString(tmp, dx-mxr-sw/2, dy-myb+fontSize+3);
    		}
    	}
      	if ((flags & 0x04) != 0x04) { 			// no graduations marks
      		tmp = sdf_hm.format(getCorrectedTime(cale));
      		sw = fm.stringWidth(tmp);
      		gbiTxt.drawString(tmp, dx-mxr-sw/2, dy-myb+2*fontSize+4);
      	}

    	long st,et;				// Calcul dates debut/fin
    	long diff;              // Calcul temps differentiel
		st = cals.getTimeInMillis()/1000;
		et = cale.getTimeInMillis()/1000;
		diff = et - st;
		
		// Coefficients X/Y
		double dtx = (double)(dx-mx-mxl-mxr) / (double)diff;
		double[] dty = new double[div.length];
		for (int ii=0;ii<dty.length;ii++) {
			dty[ii] = (double)dyy / (double)(div[ii]*divf[ii]);
		}
		
        // Generate the path values and display it
        GeneralPath[] gp = null;
        if (values != null) {
        	gp = new GeneralPath[dimg];
        	for (int ii=0;ii<gp.length;ii++) {
        		gp[ii] = new GeneralPath(GeneralPath.WIND_EVEN_ODD, values.size());
        	}
        }

		// Corps du program
 		double prev_px = mx+mxl;
		for(double ii=0;ii<diff;ii++) {		// ii represents seconds
	    	long test =  st+(long)ii;
	    	Calendar cal_test = Calendar.getInstance();
	    	Calendar cal_testSec = Calendar.getInstance();
	    	cal_test.setTimeInMillis(test*1000);
	    	cal_testSec.setTime(getCorrectedTime(cal_test));
			hour = cal_testSec.get(Calendar.HOUR_OF_DAY);
			min = cal_testSec.get(Calendar.MINUTE);
	    	// Dessiner les  marques x
			// Si on se trouve sur un axe majeur - 6 heures
			if (hour%6==0 && min==0 && test%100==0) {
				if (hour%24==0) {
					if ((flags & 0x04) == 0x04) {			// no graduations marks
						gbiHM.setStroke(DASHED);
					}
					else {
						gbiHM.setStroke(LINE);
					}
				}
				else gbiHM.setStroke(DASHED);
				Line2D linev = new Line2D.Double(mx+mxl+dtx*ii,myt,mx+mxl+dtx*ii,dy-myb);
				if ((flags & 0x04) == 0x04) { 			// no graduations marks
					if (hour%24==0) {
						gbiHM.draw(linev);
					}
				}
				else {
					gbiHM.draw(linev);
				}
		    	tmp = sdf_hm.format(cal_testSec.getTime());
		    	sw = fm.stringWidth(tmp);
		    	double px = mx+mxl+dtx*ii-sw/2-prev_px;
		    	double px_max = mx+mxl+dtx*(double)diff-sw/2-prev_px;
		      	if (((flags & 0x08) != 0x08)) { 			// no dates in the lower scale
		      		if (px > sw/2 && (px_max-px) > sw) {
						gbiTxt.drawString(tmp, mx+mxl+(int)(dtx*ii)-sw/2, dy-myb+2*fontSize+4);
		      		}
		      	}
				if (ii > 0) {
			      	if ((flags & 0x04) != 0x04) { 			// no graduations marks
						gbiHM.setStroke(LINE);
						Line2D linev2 = new Line2D.Double(mx+mxl+dtx*ii+.2,dy-myb,mx+mxl+dtx*ii+.2,dy-myb+3);
						gbiHM.draw(linev2);
			      	}
			      	else if (hour%24==0) {
						gbiHM.setStroke(LINE);
						Line2D linev2 = new Line2D.Double(mx+mxl+dtx*ii+.2,dy-myb,mx+mxl+dtx*ii+.2,dy-myb+3);
						gbiHM.draw(linev2);
			      	}
				}
				prev_px = mx+mxl+dtx*ii;
			}
			// Graduations toutes les heures
			if(min==0 && test%100==0) {
				if (ii > 0) {
			      	if ((flags & 0x04) != 0x04) { 		// no graduations marks
						gbiHM.setStroke(LINE);			// simple line
						Line2D linev2 = new Line2D.Double(mx+mxl+dtx*ii+.2,dy-myb,mx+mxl+dtx*ii+.2,dy-myb+1);
						gbiHM.draw(linev2);
			      	}
				}
			}
			if (hour==0 && min==0 && test%100==0) {
				if (ii > 0) {
					tmp = sdf_yMd.format(cal_testSec.getTime());
			    	sw = fm.stringWidth(tmp);
			    	if (mx+mxl+(int)(dtx*ii) > prev_sw) {
			    		gbiTxt.drawString(tmp, mx+mxl+(int)(dtx*ii)-sw/2, dy-myb+fontSize+3);
			    		prev_sw = mx+mxl+(int)(dtx*ii)+(sw+fm.stringWidth("0"));
			    	}
				}
			}
			// Creation de la courbe
			if (values != null) {
				Double[] vals = values.get(cal_test.getTime());
				int jj = 0;
				if (vals != null) {
					for(jj=0; jj<vals.length ;jj++) {
						boolean b_histo = false;
						boolean b_dots = false;
						if ((types != null) && (types.length > jj)) {
							if (types[jj] == TYPE_HISTO) {
								b_histo = true;
							}
							else if (types[jj] == TYPE_DOTED) {
								b_dots = true;
							}
						}
						if (b_histo) {
							boolean b_null = false;
							if (vals[jj] == null) b_null = true;
							else if ((vals[jj]) <= 0) b_null = true;
							// Histo
							if (! b_null) {
								Line2D.Double linev = new Line2D.Double(mx+mxl+dtx*ii,dy-myb,mx+mxl+dtx*ii
										,dy-myb-dty[jj]*(vals[jj]-(double)floor[jj]));
								if (colors == null || colors.length == 0) {
									gbiSec.setColor(foreground);
								}
								else if (colors.length > jj) {
									gbiSec.setColor(colors[jj]);
								}
								gbiSec.draw(linev);
							}
						}
						else if (b_dots) {
					        Point2D pt = null;
					        boolean b_null = false;
							if (colors == null || colors.length == 0) {
								gbiDots.setColor(foreground);
							}
							else if (colors.length > jj) {
								gbiDots.setColor(colors[jj]);
							}
							if (ii == 0) {
								if (vals[jj] == null) {
									b_null = true;
								}
								else if ((vals[jj]-floor[jj]) < floorForDots) {
									b_null = true;
								}
								if (b_null) {
							        pt = new Point2D.Double(mx+mxl , dy-myb);
								}
								else {
							        pt = new Point2D.Double(mx+mxl , dy-myb-dty[jj]*(vals[jj]-(double)floor[jj]));
								}
							}
							else {
								if (vals[jj] == null) {
									b_null = true;
								}
								else if ((vals[jj]-floor[jj]) < floorForDots) {
									b_null = true;
								}
								if (b_null) {
							        pt = new Point2D.Double(mx+mxl+dtx*ii, dy-myb);
								}
								else {
									pt = new Point2D.Double(mx+mxl+dtx*ii, dy-myb-dty[jj]*(vals[jj]-(double)floor[jj]));
								}
							}
							if (! b_null) {
						        gbiDots.drawOval((int)(pt.getX()), (int)(pt.getY()), 2, 1);
						        gbiDots.drawOval((int)(pt.getX()), (int)(pt.getY()), 1, 2);
							}
						}
						else if (ii == 0) {
							boolean b_null = false;
							if (vals[jj] == null) {
								b_null = true;
							}
							else if ((vals[jj]-floor[jj]) < 0.0) {
								b_null = true;
							}
							if (b_null) {
								if ((flags & 0x08) != 0x08) {
							        gp[jj].moveTo(mx+mxl,dy-myb);				// move to point 0
								}
							}
							else {
								gp[jj].moveTo(mx+mxl,dy-myb-dty[jj]*(vals[jj]-(double)floor[jj]));
							}
						}
						else {
							boolean b_null = false;
							if (vals[jj] == null) {
								b_null = true;
							}
							else if ((vals[jj]-floor[jj]) < 0.0) {
								b_null = true;
							}
							if (b_null) {
								if ((flags & 0x08) != 0x08) {
									if (gp[jj].getCurrentPoint() == null) {
										gp[jj].moveTo(mx+mxl+dtx*ii,dy-myb);		// move to point 0
									}
									else {
										gp[jj].lineTo(mx+mxl+dtx*ii,dy-myb);	// trace la ligne flat
									}
								}
							}
							else {
								if (gp[jj].getCurrentPoint() == null) {
									gp[jj].moveTo(mx+mxl+dtx*ii,dy-myb-dty[jj]*(vals[jj]-(double)floor[jj]));		// move to point 0
								}
								else {
									gp[jj].lineTo(mx+mxl+dtx*ii,dy-myb-dty[jj]*(vals[jj]-(double)floor[jj]));	// trace la ligne
								}
							}
						}
					}
					for(jj=0; jj<vals.length ;jj++) {
						boolean b_dots = false;
						if ((types != null) && (types.length > jj)) {
							if (types[jj] == TYPE_DOTED) {
								b_dots = true;
							}
						}
					}
				}
			}
		}

		// Trace derniere ligne verticale et marqueur
		gbiHM.setStroke(LINE);
		Line2D linev2 = new Line2D.Double(mx+mxl+0.2,dy-myb,mx+mxl+0.2,dy-myb+3);
		gbiHM.draw(linev2);
		linev2 = new Line2D.Double(mx+mxl+dtx*(double)diff+0.2,dy-myb,mx+mxl+dtx*(double)diff+0.2,dy-myb+3);
		gbiHM.draw(linev2);

		// Put this stuff at the end, because echelles lines are above the clip
		gbiSec.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		if (gp != null) {
			for (int ii=gp.length-1;ii>=0;ii--) {
				if (colors == null || colors.length == 0) {
					gbiSec.setColor(foreground);
				}
				else if (colors.length > ii) {
					gbiSec.setColor(colors[ii]);
				}
				else {
					gbiSec.setColor(colors[colors.length-1]);
				}
				int i_line = TYPE_LINE;
				if ((types != null) && (types.length > ii)) {
					i_line = types[ii];
				}
				if (i_line == TYPE_LINE) {
					gbiSec.setStroke(LINE);
					gbiSec.draw(gp[ii]);
				}
				else if (i_line == TYPE_DASHED) {
					gbiSec.setStroke(DASHED2);
					gbiSec.draw(gp[ii]);
				}
			}
		}
		gbi.drawImage(buffImgHM, null, null);
        gbi.drawImage(buffImgSec, null, null);
        gbi.drawImage(buffImgDots, null, null);
        gbi.drawImage(buffImgTxt, null, null);
		b_paint = false;
	}
	
	/**
	 * Draw additional values line.
	 * @param index Index in the array
	 * @param type Type of curve (flag)
	 * @param lr LEFT or RIGHT axis
	 * @param color
	 */
	public void drawAdditionalChart(int index, int type, int lr, Color color) {

		if (al_values == null) return;
		Map<Date, Double> map = al_values.get(index);

		if (! b_font) {
			fontSize = (int)(Math.sqrt(dy) / 1.2);
			if (fontSize < 7) fontSize = 7;
			else if (fontSize > 12) fontSize = 12;
			font = new Font("Dialog", Font.PLAIN, fontSize);
			b_font = true;
		}
		// Left Y Axis
		FontMetrics fm = getFontMetrics(font);    // font used to display
        int mxl = 0;
        if (lfmx > 0) mxl = lfmx;
        else {
            for (int ii=0; ii <= divf[0]; ii++) {
                if (mxl < fm.stringWidth(""+(floor[0]+ii*div[0]))) {
                	mxl = fm.stringWidth(""+(floor[0]+ii*div[0]));
                }
            }
        }
        // Right Y Axis
        int mxr = 0;
        if (rfmx > 0) mxr = rfmx;
        else {
            int nn = divf.length - 1;
            for (int ii=0; ii <= divf[nn]; ii++) {
                if (mxr < fm.stringWidth(""+(floor[nn]+ii*div[nn]))) {
                	mxr = fm.stringWidth(""+(floor[nn]+ii*div[nn]));
                }
            }
            mxr += 10;
        }

		if (units != null || title != null) myt = fontSize + 5; 	// Magin from the top
		myb = 2*fontSize + 6;
		int lry = 0;
		if (floor.length > 1) {
			lry = lr-LEFT;
		}

		float[] dash = {1.0f};
		BasicStroke DASHED2 = new BasicStroke(1.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,1.0f,dash,0.0f);
		BasicStroke LINE = new BasicStroke(0.5F);
		int dyy = dy - myt - myb; 						// get y axis length in pixels
		double divy = (double)dyy / (double)divf[0];
		
    	long st,et;				// Calcul dates debut/fin
    	long diff;              // Calcul temps differentiel
		st = cals.getTimeInMillis()/1000;
		et = cale.getTimeInMillis()/1000;
		diff = et - st;
		
		// Coefficients X/Y
		double dtx = (double)(dx-mx-mxl-mxr) / (double)diff;
		double[] dty = new double[div.length];
		for (int ii=0;ii<dty.length;ii++) {
			dty[ii] = (double)dyy / (double)(div[ii]*divf[ii]);
		}

        // Generate the path values and display it
        GeneralPath gp = new GeneralPath(GeneralPath.WIND_EVEN_ODD, values.size());

		// Corps du program
		for(double ii=0;ii<diff;ii++) {		// ii represents seconds
	    	long test =  st+(long)ii;
	    	Calendar cal_test = Calendar.getInstance();
	    	Calendar cal_testSec = Calendar.getInstance();
	    	cal_test.setTimeInMillis(test*1000);
	    	cal_testSec.setTime(getCorrectedTime(cal_test));
			// Creation de la courbe
    		if (! b_paint) {
    			return;
    		}
			if (map != null) {
				Double vals = map.get(cal_test.getTime());
				if (vals != null) {
					boolean b_histo = false;
					boolean b_dots = false;
					if (type == TYPE_HISTO) {
						b_histo = true;
					}
					else if (type == TYPE_DOTED) {
						b_dots = true;
					}
					// Histo
					if (b_histo) {
						if (vals > 0) {
							Line2D.Double linev = new Line2D.Double(mx+mxl+dtx*ii,dy-myb,mx+mxl+dtx*ii
									,dy-myb-dty[lry]*(vals-(double)floor[lry]));
							gbiSec.setColor(color);
							gbiSec.draw(linev);
						}
					}
					else if (b_dots) {
				        Point2D pt = null;
						gbiDots.setColor(color);
						if (ii == 0) {
							if (vals - floor[lry] < 0) {
						        pt = new Point2D.Double(mx+mxl , dy-myb);
							}
							else {
								pt = new Point2D.Double(mx+mxl , dy-myb-dty[lry]*(vals-(double)floor[lry]));
							}
						}
						else {
							if (vals - floor[lry] < 0) {
						        pt = new Point2D.Double(mx+mxl+dtx*ii, dy-myb);
							}
							else {
								pt = new Point2D.Double(mx+mxl+dtx*ii, dy-myb-dty[lry]*(vals-(double)floor[lry]));
							}
					        gbiDots.drawOval((int)(pt.getX()), (int)(pt.getY()), 2, 1);
					        gbiDots.drawOval((int)(pt.getX()), (int)(pt.getY()), 1, 2);
						}
					}
					else if (ii == 0) {
						if (vals - floor[lry] < 0) {
							if ((flags & 0x08) != 0x08) {
								gp.moveTo(mx+mxl,dy-myb);				// move to point 0
							}
						}
						else {
							gp.moveTo(mx+mxl,dy-myb-dty[lry]*(vals-(double)floor[lry]));
						}
					}
					else {
						if (vals - floor[lry] < 0) {
							if ((flags & 0x08) != 0x08) {
								if (gp.getCurrentPoint() == null) {
									gp.moveTo(mx+mxl+dtx*ii,dy-myb);		// move to point 0
								}
								else {
									gp.lineTo(mx+mxl+dtx*ii,dy-myb);	// trace la ligne flat
								}
							}
						}
						else {
							if (gp.getCurrentPoint() == null) {
								gp.moveTo(mx+mxl+dtx*ii,dy-myb-dty[lry]*(vals-(double)floor[lry]));		// move to point 0
							}
							else {
								gp.lineTo(mx+mxl+dtx*ii,dy-myb-dty[lry]*(vals-(double)floor[lry]));	// trace la ligne
							}
						}
					}
				}
			}
		}

		// Put this stuff at the end, because echelles lines are above the clip
		gbiSec.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		if (gp != null) {
			gbiSec.setColor(color);
			int i_line = type;
			if (i_line == TYPE_LINE) {
				gbiSec.setStroke(LINE);
				gbiSec.draw(gp);
			}
			else if (i_line == TYPE_DASHED) {
				gbiSec.setStroke(DASHED2);
				gbiSec.draw(gp);
			}
		}

		gbi.drawImage(buffImgSec, null, null);
        gbi.drawImage(buffImgDots, null, null);

		b_paint = true;
	}

	/**
	 * Dessiner.
	 */
	@Override
	public void paint(Graphics graphics) {
		drawChart();
		boolean b_point = false;
		if (rect != null) {
			if (rect.x > 0
					|| rect.y > 0) b_point = true;
		}
		if (getParent() instanceof JPanel) b_point = false;
		if (b_point) graphics.drawImage(buffImg, rect.x, rect.y, null, null);
		else ((Graphics2D)graphics).drawImage(buffImg, null, null);
	}

	/**
	 * Dessiner.
	 */
	public void paint(Graphics g, Point p) {
		drawChart();
		g.drawImage(buffImg, p.x, p.y, null, null);
	}


	/**
	 * @return Returns the chart image buffer.
	 */
	public BufferedImage getBufferedImage() {
		return buffImg;
	}
	/**
	 * @return Returns the gbi.
	 */
	public Graphics2D getGraphics2D() {
		return gbi;
	}

	/**
	 * Retourne une date corrigee en fonction de la zone
	 * @return
	 */
	private Date getCorrectedTime(Calendar cal) {
		Calendar calu = (Calendar) cal.clone();		// clone pour ne pas changer les heures
		calu.add(Calendar.HOUR_OF_DAY, hourshift);
		return calu.getTime();
	}


	/**
	 * Clean flags.
	 */
	public void destroy() {
		b_dispose = true;
	}

	/**
	 * Create a png file containing the chart.
	 */
	public boolean saveAsPng(String fullPath) {
		boolean b_res = false;
		try {
		    File output = new File(fullPath);
		    try (FileOutputStream fos = new FileOutputStream(output)) {
				ImageIO.write(buffImg, "png", fos);
		    }
			b_res = true;
		} catch (IOException ioex) {
			System.out.println("MultipleAcisChart IOException: " + ioex.getMessage());
		}
		return b_res;
	}

	@Override
	public void setBounds(Rectangle r){
		rect = r;
		dx = rect.width;
		dy = rect.height;
		this.setSize(dx, dy);
		this.setLocation(rect.x, rect.y);
		drawComponent();
		b_paint = true;
	}

	/**
	 * Set colors for each line.
	 * @param colors Array of Color
	 */
	public void setChartColors(Color[] colors) {
		this.colors = colors;
	}

	/**
	 * Set type for each line.
	 * @param types Type of the curve, type flag
	 */
	public void setChartTypes(int[] types) {
		this.types = types;
	}

	/**
	 * Set the XAxis.
	 * @param startingDate
	 * @param endingDate
	 */
	public void setXAxis(Date startingDate, Date endingDate) {
		cals = Calendar.getInstance();
		cals.setTime(startingDate);
		cale = Calendar.getInstance();
		cale.setTime(endingDate);
		drawComponent();
		b_paint = true;
		updateUI();
		return;
	}

	/**
	 * Set the values and display it.
	 * @param values ArrayList of Date (first) {Double(s)}
	 */
	public void setValues(ArrayList<Object[]> values) {
		setValues(values, 2);		// default is 2 days
	}

	/**
	 * Set the values and display it.
	 * @param values ArrayList of Date (first) {Double(s)}
	 */
	public void setValues(ArrayList<Object[]> values, int days) {
		if (values == null) return;
		this.values = new HashMap<Date, Double[]>(values.size());
		for (Iterator<Object[]> iterator = values.iterator(); iterator.hasNext();) {
			Object[] objects = iterator.next();
			Date date = (Date)objects[0];
			Date newdate = new Date((date.getTime() / 1000) * 1000);		// supprime les ms
			int dim = objects.length-1;
			if (dimg < dim) dimg = dim;
			Double[] vals = new Double[dim];
			for (int ii=0;ii<dim;ii++) {
				vals[ii] = (Double)objects[ii+1];
			}
			this.values.put(newdate, vals);
		}
		// Reset start/end dates
		Calendar calendar = Calendar.getInstance();
		calendar.setTime((Date)values.get(0)[0]);
		if (days<1) calendar.add(Calendar.DAY_OF_MONTH, 1);
		else calendar.add(Calendar.DAY_OF_MONTH, days);
		setXAxis((Date)values.get(0)[0], calendar.getTime());		// Reset dates
		updateUI();
		return;
	}

	/**
	 * Set the additional values and display it.
	 * @param values ArrayList of Date (first) {Double}
	 */
	public void setAdditionalValues(int index, ArrayList<Object[]> values) {
		if (values == null) return;
		if (al_values == null) al_values = new ArrayList<Map<Date, Double>>(2);
		Map<Date, Double> add_values = new HashMap<Date, Double>(values.size());
		for (Iterator<Object[]> iterator = values.iterator(); iterator.hasNext();) {
			Object[] objects = iterator.next();
			Date date = (Date)objects[0];
			Date newdate = new Date((date.getTime() / 1000) * 1000);		// supprime les ms
			add_values.put(newdate, (Double)objects[1]);
		}
		al_values.add(index, add_values);
	}

	/**
	 * Set timeshift of the chart axis (no correction made on values).
	 * @param hour
	 */
	public void setTimeshift(int hour) {
		hourshift = hour;
		drawComponent();
		b_paint = true;
		updateUI();
		return;
	}

	/**
	 * Set the chart title.
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Set units.
	 * @param units
	 */
	public void setUnits(String[] units) {
		this.units = units;
	}

	/**
	 * Set the additional units for the left/right axis
	 * @param location LEFT or RIGHT
	 * @param unit New unit
	 */
	public void setAdditionalUnit(int location, String unit) {
		if (location == LEFT) {
			lunit = unit;
		}
		else if (location == RIGHT) {
			runit = unit;
		}
	}

	// Listeners class && methods
	private void mouseMoved(MouseEvent me) {
	}

	private void mouseReleased(MouseEvent e) {
	}

	class Tacho_MouseMotionAdapter extends MouseMotionAdapter {
		MultipleAxisChart adaptee;

		public Tacho_MouseMotionAdapter(MultipleAxisChart adaptee) {
			this.adaptee = adaptee;
		}

		@Override
		public void mouseMoved(MouseEvent me) {
			adaptee.mouseMoved(me);
		}
	}

	class Tacho_MouseAdapter extends MouseAdapter {
		MultipleAxisChart adaptee;

		public Tacho_MouseAdapter(MultipleAxisChart adaptee) {
			this.adaptee = adaptee;
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			adaptee.mouseReleased(e);
		}
	}

}
