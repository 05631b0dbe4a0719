/*
 * Draws a bar chart of direction values with compass labels on top of a base image and supplies
 * the result as a Swing icon. jBInit derives the chart geometry from the base image size. Each
 * setter that accepts its input then redraws into a fresh ARGB buffer held in icon2, which
 * paintIcon draws. Values are stored as one minus a reduction factor, except through setAngles,
 * which stores angle/(PI/2). Without a base image no geometry is computed and no chart is drawn.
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

public class HorizonIcon2016 extends ImageIcon {

	/**
	 * serialVersionUID long
	 */
	private static final long serialVersionUID = 1L;

	ImageIcon icon;

	ImageIcon icon2;

	Rectangle rec;

	int icdx = 0;

	int icdy = 0;

	int icmx = 0;

	// karakter horizon
	String txt_N = "N";

	String txt_NNE = "NNE";

	String txt_NE = "NE";

	String txt_ENE = "ENE";

	String txt_E = "E";

	String txt_ESE = "ESE";

	String txt_SE = "SE";

	String txt_SSE = "SSE";

	String txt_S = "S";

	String txt_SSO = "SSO";

	String txt_SO = "SO";

	String txt_OSO = "OSO";

	String txt_O = "O";

	String txt_ONO = "ONO";

	String txt_NO = "NO";

	String txt_NNO = "NNO";

	/**
	 * Seventeen slots; only slots 1 to 15 become bars.
	 */
	double[] fs_b = { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
			0.0, 0.0, 0.0, 0.0, 0.0, 0.0 };

	public HorizonIcon2016(ImageIcon icon) {
		this.icon = icon;
		jBInit();
	}

	public HorizonIcon2016(ImageIcon icon, double[] fs_b, boolean flag) {
		this.icon = icon;
		// The array is kept by reference, so the inversion in jBInit also rewrites the caller's
		// array.
		this.fs_b = fs_b;
		jBInit();
	}

	private void jBInit() {
		if (icon != null) {
			for (int ii = 0; ii < fs_b.length; ii++) {
				fs_b[ii] = (1 - fs_b[ii]);
			}

			rec = new Rectangle(0, 0, icon.getIconWidth(), icon.getIconHeight());

			// The chart width is 16/17 of the image plus one; e.g. width 170 gives icdx 161 and
			// icmx (170-161)*2+1 = 19, the x where the bars start.
			icdx = (int) (icon.getIconWidth() / 17.0 * 16 + 1);
			icdy = icon.getIconHeight();
			icmx = icon.getIconWidth() - icdx;
			icmx = icmx * 2 + 1;

			drawImageIcon();
		}
	}

	private void drawImageIcon() {
		if (icon == null) {
			return;
		}
		BufferedImage buffer = new BufferedImage(rec.width, rec.height,
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = buffer.createGraphics();
		g2d.drawImage(icon.getImage(), 0, 0, rec.width, rec.height, null);

		// windrose
		g2d.setColor(new Color(73, 73, 73));
		double dy0 = icdy - 2.0;
		double dyh = icdy - 8.0;
		// With icdx 161, dxw is 9 and each bar advances dxw+1 = 10 pixels, leaving a one-pixel gap
		// between bars.
		int dxw = icdx / 16 - 1;
		int dim = fs_b.length - 1; // 16
		int[] ady0 = new int[dim]; // 16

		for (int ii = 0; ii < dim; ii++) { // 16
			// A stored value v lifts the bar top 1.8*v*dyh above dy0; e.g. height 40 gives dy0 38
			// and dyh 32, so v 0 gives top 38 and a 3-pixel stub, while v 1 gives top -19, cut at
			// the image edge.
			ady0[ii] = (int) (dy0 - ((fs_b[ii]) * dyh * 1.8 - 0.5)); // -0.5 ->
																		// invisible
																		// line
		}

		for (int ii = 1; ii < dim; ii++) { // 16
			if (ii < dim - 1) {
				g2d.fillRect((icmx + (ii - 1) * dxw + ii), ady0[ii], dxw,
						(int) (dy0 - ady0[ii] + 3));
			} else {
				g2d.fillRect((icmx + (ii - 1) * dxw + ii), ady0[ii], dxw + 1,
						(int) (dy0 - ady0[ii] + 3));
			}
		}

		// In XOR mode each text pixel depends on the pixel below it, so letters over a bar and
		// over the background come out differently.
		g2d.setXORMode(new Color(190, 190, 190));
		g2d.setFont(new Font("Dialog", Font.BOLD, 8));
		g2d.drawString(txt_N, icmx + 2, (icdy / 2 + 1));

		g2d.setXORMode(new Color(200, 200, 200));
		g2d.drawString(txt_NE, icmx + (dxw + 1) * 2 - 1, (icdy / 2 + 1));
		g2d.setXORMode(new Color(200, 200, 200));
		g2d.drawString(txt_E, icmx + (dxw + 1) * 4 + 2, (icdy / 2 + 1));
		g2d.setXORMode(new Color(200, 200, 200));
		g2d.drawString(txt_SE, icmx + (dxw + 1) * 6, (icdy / 2 + 1));
		g2d.setXORMode(new Color(200, 200, 200));
		g2d.drawString(txt_S, icmx + (dxw + 1) * 8 + 2, (icdy / 2 + 1));
		g2d.setXORMode(new Color(200, 200, 200));
		g2d.drawString(txt_SO, icmx + (dxw + 1) * 10 - 1, (icdy / 2 + 1));
		g2d.setXORMode(new Color(200, 200, 200));
		g2d.drawString(txt_O, icmx + (dxw + 1) * 12 + 2, (icdy / 2 + 1));
		g2d.setXORMode(new Color(200, 200, 200));
		g2d.drawString(txt_NO, icmx + (dxw + 1) * 14 - 1, (icdy / 2 + 1));

		icon2 = new ImageIcon(buffer);
	}

	/**
	 * The x and y passed in are ignored; the image always goes at (3,2), and the plain base image
	 * is shown until a chart exists.
	 */
	public void paintIcon(Component component, Graphics graphics, int x, int y) {
		Graphics2D g2d = (Graphics2D) graphics;
		if (icon2 == null) {
			g2d.drawImage(icon.getImage(), 3, 2, rec.width, rec.height, null);
		} else {
			g2d.drawImage(icon2.getImage(), 3, 2, rec.width, rec.height, null);
		}
	}

	/**
	 * setCompassCardText
	 * 
	 * @param ccText
	 *            String[]
	 */
	public void setCompassCardText(String[] ccText) {
		// Needs at least 16 entries in N, NNE … NNO order; only the eight main directions are
		// drawn.
		txt_N = ccText[0];
		txt_NNE = ccText[1];
		txt_NE = ccText[2];
		txt_ENE = ccText[3];
		txt_E = ccText[4];
		txt_ESE = ccText[5];
		txt_SE = ccText[6];
		txt_SSE = ccText[7];
		txt_S = ccText[8];
		txt_SSO = ccText[9];
		txt_SO = ccText[10];
		txt_OSO = ccText[11];
		txt_O = ccText[12];
		txt_ONO = ccText[13];
		txt_NO = ccText[14];
		txt_NNO = ccText[15];

		drawImageIcon();
	}

	/**
	 * setReductionFactors
	 * 
	 * @param fs_b
	 *            double[]
	 */
	public void setReductionFactors(double[] fs_b) {
		int dim = fs_b.length;

		// Any other length is ignored without a redraw; e.g. a factor of 0.25 is stored as 0.75.
		if (dim != 17) {
			return;
		}

		for (int ii = 0; ii < dim; ii++) {
			this.fs_b[ii] = (1 - fs_b[ii]);
		}
		drawImageIcon();
	}

	/**
	 * setAngles: sets the bar values from angles in radians, scaled so that
	 * PI/2 gives 1
	 * 
	 * @param as_b
	 *            double[]
	 */
	public void setAngles(double[] as_b) {
		int dim = as_b.length;

		if (dim < 17) {
			return;
		}

		// Unlike the other setters, this one does not invert the value: an angle of PI/4 becomes
		// 0.5.
		for (int ii = 0; ii < dim && ii < fs_b.length; ii++) {
			fs_b[ii] = as_b[ii] / Math.PI * 2.;
		}
		drawImageIcon();
	}

}
