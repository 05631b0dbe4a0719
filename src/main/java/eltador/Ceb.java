/*
 * Draws a seven-class chart of stacked, widening arrows lettered A to G, with a tick scale and up
 * to two pointer arrows. Values arrive in a fixed eight-slot order, through the constructor or
 * setValues. The two ratio slots set each pointer's height, and the getClass methods turn each
 * ratio into a class index that picks the pointer's color and letter. setBounds must run before
 * painting, because all geometry scales from its width and height. b_print switches to a
 * transparent background and black outlines.
 */
package eltador;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;
import java.text.DecimalFormat;

import javax.swing.JPanel;

public class Ceb extends JPanel {
    Rectangle rect;
    int dx = 0;
    int dy = 0;
    /**
     * Fill colors for classes A to G, by index 0 to 6. Class indexes from the getClass methods are
     * clamped to this range.
     */
    Color clr_ceb[] = new Color[7];
    Graphics2D g2;
    boolean b_print = false;
    DecimalFormat df1;
    Font FT_STAND = Globals.FT_STAND1;
    Font ft_stand;

    /**
     * Each measure keeps a raw figure, a ratio and a class: qh/rqh/cqh, ep/rep/cep and
     * mco2/rco2/cco2. The ratio places the pointer vertically, and the class colors and letters
     * it.
     */
    int cqh = 0;
    double rqh = 0.0;
    double qh = 0.0;
    int cep = 0;
    double rep = 0.0;
    double ep = 0.0;
    double mco2;
    double rco2;
    int cco2 = 0;
    double epr;
    double fepr;

    int units = 0;
    /**
     * This field is static, so setUnits on any instance changes the unit for every instance.
     */
    static String unit = "MJ/m\u00b2";
    final double ECH_MAX = 300.0;
    /**
     * One class step per 0.5 of ratio, because the ratio is multiplied by 100 before dividing by
     * this.
     */
    final double ECH_UNIT = 50.0;
    
    public Ceb() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public Ceb(boolean b_print) {
        this.b_print = b_print;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public Ceb(double values[]) {
        this(false, values);
    }
    
    /**
     * Slots are read only as far as the array reaches. A null or short array leaves the rest at
     * their defaults.
     */
    public Ceb(boolean b_print, double values[]) {
        this.b_print = b_print;
        if (values != null) {
            if (values.length > 0) qh = values[0];
            if (values.length > 1) {
                rqh = values[1];
                cqh = getClassRQH(values[1]);
            }
            if (values.length > 2) ep = values[2];
            if (values.length > 3) {
                rep = values[3];
                cep = getClassREP(values[3]);
            }
            if (values.length > 4) mco2 = values[4];
            if (values.length > 5) {
                rco2 = values[5];
                cco2 = getClassRCO2(values[5]);
            }
            if (values.length > 6) epr = values[6];
            if (values.length > 7) fepr = values[7];
        }
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void jbInit() {
        df1 = Ecad2007.getDecimalFormat("0.0");
        clr_ceb[0] = new Color(51, 153, 102);
        clr_ceb[1] = new Color(51, 204, 51);
        clr_ceb[2] = new Color(224, 255, 153);
        clr_ceb[3] = new Color(255, 255, 0);
        clr_ceb[4] = new Color(255, 204, 0);
        clr_ceb[5] = new Color(255, 153, 0);
        clr_ceb[6] = new Color(255, 102, 0);
        // Builds the first derived font at the standard size. Painting later replaces it with
        // scaled sizes.
        setFontSize(FT_STAND.getSize());
      }

      /**
       * When printing, this fills the full bounds at rect's position with a transparent color, so
       * setBounds must have set rect first.
       */
      public void paint(Graphics g) {
        if(b_print) {
            g.setColor(new Color(255, 255, 255, 0));
            g.fillRect(rect.x, rect.y, rect.width, rect.height);
        }
        paintComponentX(g);
    }

    public void paintComponentX(Graphics g) {
        g2 = (Graphics2D)g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (b_print) g2.setColor(new Color(255, 255, 255, 0));
        else g2.setColor(new Color(63, 63, 63));
        g2.fillRect(0, 0, dx, dy);
        // All drawing is in units of zx and zy. With a 300x300 panel, zx is 2.94 and zy is 5.4.
        double zx = 0.0098 * (double)dx;
        double zy = 0.0180 * (double)dy;
        // Leaves a margin of 20/300 of each side. A 300-pixel width gives offsetX 20.
        double offsetX = 20.0 * (double)dx / ECH_MAX;
        double offsetY = 20.0 * (double)dy / ECH_MAX;
        GeneralPath polygonCeb;
        // The letter font follows bar height. For zy 5.4, fs is (int)(37.8 - 6), which is 31.
        int fs = (int) (zy * 7.0 - 6.0);
        for(double ii = 0.0; ii < 7.0; ii += 1.0) {
            // Bar ii starts at 7*ii*zy, is 6*zy tall, and its tip grows 4*zx longer per class.
            // This outer shape is the white or black border.
            polygonCeb = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 6);
            polygonCeb.moveTo(offsetX, 7.0 * ii * zy + offsetY);
            polygonCeb.lineTo(offsetX + 8.0 * zx + 4.0 * ii * zx, 7.0 * ii * zy + offsetY);
            polygonCeb.lineTo(offsetX + 11.0 * zx + 4.0 * ii * zx, 7.0 * ii * zy + offsetY + 3.0 * zy);
            polygonCeb.lineTo(offsetX + 8.0 * zx + 4.0 * ii * zx, 7.0 * ii * zy + offsetY + 6.0 * zy);
            polygonCeb.lineTo(offsetX, 7.0 * ii * zy + offsetY + 6.0 * zy);
            polygonCeb.closePath();
            if(b_print) g2.setColor(Color.black);
            else g2.setColor(Color.white);
            g2.fill(polygonCeb);
            // The same arrow, inset by one pixel and filled with the class color, leaves a
            // one-pixel border from the shape above.
            polygonCeb = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 6);
            polygonCeb.moveTo(offsetX + 1.0, 7.0 * ii * zy + offsetY + 1.0);
            polygonCeb.lineTo(offsetX + 8.0 * zx + 4.0 * ii * zx - 1.0, 7.0 * ii * zy + offsetY + 1.0);
            polygonCeb.lineTo(offsetX + 11.0 * zx + 4.0 * ii * zx - 1.0, 7.0 * ii * zy + offsetY + 3.0 * zy);
            polygonCeb.lineTo(offsetX + 8.0 * zx + 4.0 * ii * zx - 1.0, 7.0 * ii * zy + offsetY + 6.0 * zy - 1.0);
            polygonCeb.lineTo(offsetX + 1.0, 7.0 * ii * zy + offsetY + 6.0 * zy - 1.0);
            polygonCeb.closePath();
            g2.setColor(clr_ceb[(int)ii]);
            g2.fill(polygonCeb);
            // setFontSize only rebuilds ft_stand, so each size change must be followed by
            // g2.setFont to take effect.
            setFontSize(fs);
            g2.setFont(ft_stand);
            g2.setColor(Color.black);
            // The letter comes from the bar index: 0 gives A and 6 gives G.
            char ch = (char) ('A' + (int)ii);
            g2.drawString(String.valueOf(ch), (int) (offsetX + 2.0 * zy), (int) (offsetY + 5.0 * zy + 7.0 * ii * zy));
        }

        double dta = 21.0;
        fs = (int) (zy * 3.0);
        setFontSize(fs);
        g2.setFont(ft_stand);
        if(b_print) g2.setColor(Color.black);
        else g2.setColor(Color.white);
        if (!b_print) {
            // Labels 0 to 300 sit every 14*zy, which is every two bars. A ratio of 1.0 therefore
            // lines up with label 100. These labels are skipped when printing.
            for(int ii = 0; ii < 4; ii++) g2.drawString(String.valueOf(ii * 100), (int) (offsetX + (dta + 66.0) * zx), (int) (offsetY + 14.0 * zy * ii + ft_stand.getSize() / 2));
        }
        // Eight ticks, one at each bar edge from offsetY to offsetY + 49*zy, beside the vertical
        // axis drawn next.
        for(double ii = 0.0; ii < 8.0; ii += 1.0) g2.drawLine((int) (offsetX + (dta + 62.0) * zx), (int) (offsetY + 7.0 * zy * ii), (int) (offsetX + (dta + 64.0) * zx), (int)(offsetY + 7.0 * zy * ii));
        g2.drawLine((int) (offsetX + (dta + 62.0) * zx), (int) offsetY, (int) (offsetX + (dta + 62.0) * zx), (int) (offsetY + 49.0 * zy));
        polygonCeb = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 6);
        char ch = '\0';
        // The pointer is drawn only for a positive ratio. Its center y is offsetY + 14*rep*zy. For
        // example, rep 0.5 gives class B and a center at 7*zy, the top edge of bar B.
        if (rep > 0.0) {
            polygonCeb.moveTo(offsetX + 41.0 * zx, 14.0 * rep * zy + offsetY - 3.0 * zy);
            polygonCeb.lineTo(offsetX + 55.0 * zx, 14.0 * rep * zy + offsetY - 3.0 * zy);
            polygonCeb.lineTo(offsetX + 58.0 * zx, 14.0 * rep * zy + offsetY + 0.0 * zy);
            polygonCeb.lineTo(offsetX + 55.0 * zx, 14.0 * rep * zy + offsetY + 3.0 * zy);
            polygonCeb.lineTo(offsetX + 41.0 * zx, 14.0 * rep * zy + offsetY + 3.0 * zy);
            polygonCeb.lineTo(offsetX + 38.0 * zx, 14.0 * rep * zy + offsetY + 0.0 * zy);
            polygonCeb.closePath();
            if(b_print) g2.setColor(Color.black);
            else g2.setColor(Color.white);
            g2.fill(polygonCeb);
            polygonCeb = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 6);
            polygonCeb.moveTo(offsetX + 41.0 * zx, 14.0 * rep * zy + offsetY - 3.0 * zy + 1.0);
            polygonCeb.lineTo(offsetX + 55.0 * zx, 14.0 * rep * zy + offsetY - 3.0 * zy + 1.0);
            polygonCeb.lineTo(offsetX + 58.0 * zx - 1.0, 14.0 * rep * zy + offsetY + 0.0 * zy);
            polygonCeb.lineTo(offsetX + 55.0 * zx, 14.0 * rep * zy + offsetY + 3.0 * zy - 1.0);
            polygonCeb.lineTo(offsetX + 41.0 * zx, 14.0 * rep * zy + offsetY + 3.0 * zy - 1.0);
            polygonCeb.lineTo(offsetX + 38.0 * zx + 1.0, 14.0 * rep * zy + offsetY + 0.0 * zy);
            polygonCeb.closePath();
            // The pointer takes the color of its own class, which is cep from getClassREP, not the
            // bar it points at.
            g2.setColor(clr_ceb[cep]);
            g2.fill(polygonCeb);
            fs = (int) (zy * 7D - 6D);
            setFontSize(fs);
            g2.setFont(ft_stand);
            g2.setColor(Color.black);
            ch = (char) ('A' + cep);
            g2.drawString(String.valueOf(ch), (int) (offsetX + 41.5 * zx), (int) (14.0 * rep * zy + offsetY + 2.0 * zy));

            fs = (int) (zy * 3.5);
            setFontSize(fs);
            g2.setFont(ft_stand);
            // Shows the raw ep figure to one decimal beside the letter.
            g2.drawString(df1.format(ep),(int) (offsetX + 45.5 * zx), (int) (14.0 * rep * zy + offsetY + 2.0 * zy));
         }
        if (rqh > 0.0) {
            // Shifts the second pointer 22*zx to the right of the first, so the two never overlap.
            dta = 22.0;
            polygonCeb = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 6);
            polygonCeb.moveTo(offsetX + (dta + 41.0) * zx, 14.0 * rqh * zy + offsetY - 3.0 * zy);
            polygonCeb.lineTo(offsetX + (dta + 55.0) * zx, 14.0 * rqh * zy + offsetY - 3.0 * zy);
            polygonCeb.lineTo(offsetX + (dta + 58.0) * zx, 14.0 * rqh * zy + offsetY + 0.0 * zy);
            polygonCeb.lineTo(offsetX + (dta + 55.0) * zx, 14.0 * rqh * zy + offsetY + 3.0 * zy);
            polygonCeb.lineTo(offsetX + (dta + 41.0) * zx, 14.0 * rqh * zy + offsetY + 3.0 * zy);
            polygonCeb.lineTo(offsetX + (dta + 38.0) * zx, 14.0 * rqh * zy + offsetY + 0.0 * zy);
            polygonCeb.closePath();
            if(b_print) g2.setColor(Color.black);
            else g2.setColor(Color.white);
            g2.fill(polygonCeb);
            polygonCeb = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 6);
            polygonCeb.moveTo(offsetX + (dta + 41.0) * zx, 14.0 * rqh * zy + offsetY - 3.0 * zy + 1.0);
            polygonCeb.lineTo(offsetX + (dta + 55.0) * zx, 14.0 * rqh * zy + offsetY - 3.0 * zy + 1.0);
            polygonCeb.lineTo(offsetX + (dta + 58.0) * zx - 1.0, 14.0 * rqh * zy + offsetY + 0.0 * zy);
            polygonCeb.lineTo(offsetX + (dta + 55.0) * zx, 14.0 * rqh * zy + offsetY + 3.0 * zy - 1.0);
            polygonCeb.lineTo(offsetX + (dta + 41.0) * zx, 14.0 * rqh * zy + offsetY + 3.0 * zy - 1.0);
            polygonCeb.lineTo(offsetX + (dta + 38.0) * zx + 1.0, 14.0 * rqh * zy + offsetY + 0.0 * zy);
            polygonCeb.closePath();
            g2.setColor(clr_ceb[cqh]);
            g2.fill(polygonCeb);

            fs = (int) (zy * 7D - 6D);
            setFontSize(fs);
            g2.setFont(ft_stand);
            g2.setColor(Color.black);
            ch = (char) ('A' + cqh);
            g2.drawString(String.valueOf(ch), (int) (offsetX + (dta + 41.5) * zx), (int) (14.0 * rqh * zy + offsetY + 2.0 * zy));
            fs = (int) (zy * 3.5);
            setFontSize(fs);
            g2.setFont(ft_stand);
            g2.drawString(df1.format(qh), (int) (offsetX + (dta + 45.0) * zx), (int) (14.0 * rqh * zy + offsetY + 2.0 * zy));
        }
    }

    /**
     * Stores the rectangle and derives dx and dy, which all painting geometry scales from. The
     * panel is one pixel larger than dx and dy.
     */
    public void setBounds(Rectangle rect) {
        this.rect = rect;
        dx = rect.width;
        dy = rect.height;
        setSize(dx + 1, dy + 1);
        setLocation(rect.x, rect.y);
    }
    /**
     * Keeps the name and style of FT_STAND and changes only the size.
     */
    private void setFontSize(int size) {
        ft_stand = new Font(FT_STAND.getName(), FT_STAND.getStyle(), size);
    }

    public Color[] getCebColors() {
        return clr_ceb;
    }

    /**
     * This also stores the result in cqh. For example, 0.73 gives (int)(73/50), which is 1 (class
     * B). A ratio of 4 gives 8, clamped to 6, and a negative ratio gives 0.
     */
    public int getClassRQH(double rqh) {
        cqh = (int) ((rqh * 100.0) / ECH_UNIT);
        if (cqh < 0) cqh = 0;
        if (cqh > 6) cqh = 6;
        return cqh;
    }

    public int getClassREP(double rep) {
        cep = (int) ((rep * 100.0) / ECH_UNIT);
        if (cep < 0) cep = 0;
        if (cep > 6) cep = 6;
        return cep;
    }

    /**
     * Classifies the stored rco2 with the same rule as the overload below.
     */
    public int getClassRCO2() {
        cco2 = (int) ((rco2 * 100.0) / ECH_UNIT);
        if (cco2 < 0) cco2 = 0;
        if (cco2 > 6) cco2 = 6;
        return cco2;
    }

    public int getClassRCO2(double rco2) {
        cco2 = (int) ((rco2 * 100.0) / ECH_UNIT);
        if (cco2 < 0) cco2 = 0;
        if (cco2 > 6) cco2 = 6;
        return cco2;
    }

    /**
     * Returns the values in the same slot order that setValues and the constructor read.
     */
    public double[] getValues() {
        return new double[] {qh, rqh, ep, rep, mco2, rco2, epr, fepr};
    }

    /**
     * Only 0 selects the first unit label. Any other value selects the second.
     */
    public void setUnits(int units) {
        this.units = units;
        if (units == 0) unit = "MJ/m\u00b2";
        else unit = "kWh/m\u00b2";
    }

    /**
     * A null array is ignored without a repaint. Otherwise, only the slots present are updated,
     * and their classes are recomputed before repainting.
     */
    public void setValues(double values[]) {
        if (values != null) {
            if (values.length > 0) qh = values[0];
            if (values.length > 1) {
                rqh = values[1];
                cqh = getClassRQH(values[1]);
            }
            if (values.length > 2) ep = values[2];
            if (values.length > 3) {
                rep = values[3];
                cep = getClassREP(values[3]);
            }
            if (values.length > 4) mco2 = values[4];
            if (values.length > 5) {
                rco2 = values[5];
                cco2 = getClassRCO2(values[5]);
            }
            if (values.length > 6) epr = values[6];
            if (values.length > 7) fepr = values[7];
            repaint();
        }
    }
}
