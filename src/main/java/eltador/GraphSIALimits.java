/*
 * Shows a small Swing chart that compares one value against three limit values: a grey bar for the
 * value, red, blue and black horizontal lines for the limits, text labels beside them, and an icon
 * chosen by where the value falls. setBounds records the size and lays out the inner panels
 * through drawComponent. setValeurU stores the value, and setLimits renders bar, lines and icon
 * into buffImg, which paintComponent copies onto the panel. setLimits also records the hit
 * rectangles that mouseMoved, reached through the inner adapter, tests to choose a tooltip.
 * setValeurU has to run before setLimits, because the bar and icon are drawn from whatever valeurU
 * holds at that moment.
 */
package eltador;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class GraphSIALimits extends JPanel {
    
    JPanel          jPa_main       = new JPanel();
    JPanel          jPa_sia        = new JPanel();
    
    JLabel          jLa_txt_b      = new JLabel();
    JLabel          jLa_txt_Uli180 = new JLabel();
    JLabel          jLa_txt_Uli380 = new JLabel();
    JLabel          jLa_txt_Uta    = new JLabel();
    JLabel          jLa_txt_U      = new JLabel();
    
    JLabel          jLa_b      = new JLabel();
    JLabel          jLa_Uli180 = new JLabel();
    JLabel          jLa_Uli380 = new JLabel();
    JLabel          jLa_Uta    = new JLabel();
    JLabel          jLa_U      = new JLabel();
    
    protected boolean  refreshBit = false;
    
    /**
     * Panel width and height; only setBounds(Rectangle) updates them, and the chart scale and the
     * buffImg size are taken from them.
     */
    int dx   = 145;
    int dy   = 160;
    int mx   =  5;
    int my   =  0;
    /**
     * Width and height of the chart column; drawComponent recomputes both from dx and dy.
     */
    int dx2  = 50;
    int dy2  = 140;
    
    /**
     * Pixel rows of the three limit lines, measured from the top of buffImg.
     */
    int  uli180y   =  0;
    int  uli380y   =  0;
    int  utay      =  0;
    double valeurU = 0;
    double Uli180  = 0;
    double Uli380  = 0;
    double Uta     = 0;
    String bb = "";
    int type = 0;
    String[] txt_U = {"", ""};
    
    Dimension dim = null;
    Rectangle rect = null;
    /**
     * Hit area for the icon, which setLimits draws at the same position and size; mouseMoved tests
     * it first.
     */
    Rectangle rectSmiley   = new Rectangle(dx-65, 4, 19, 19);
    /**
     * Hit areas recorded by setLimits: a 4-pixel strip starting at each limit line, and the grey
     * bar for rectU.
     */
    Rectangle rect180      = new Rectangle(0, 0, 0, 0);
    Rectangle rect380      = new Rectangle(0, 0, 0, 0);
    Rectangle rectTa       = new Rectangle(0, 0, 0, 0);
    Rectangle rectU        = new Rectangle(0, 0, 0, 0);
    
    /**
     * Created once, on the first setLimits call that has limits, at the dx by dy size of that
     * moment.
     */
    BufferedImage buffImg = null;
    
    DecimalFormat df2;
    
    Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
    Font FT_BOLD  = new Font("Dialog", Font.BOLD,  11);
    HashMap ic_output;
    
    Globals globals     = new Globals();
    
    
    public GraphSIALimits() {
        try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public GraphSIALimits(int type) {
        this.type = type;
        try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Builds the fixed layout: the etched chart column and two columns of labels, names on the
     * left and values on the right. The b and U rows start hidden until setB or setUtxtVisible
     * shows them.
     */
    private void jbInit() throws Exception {
        setBackground(SystemColor.control);
        setFont(FT_STAND);
        setLayout(null);
        setSize(new Dimension(146, 161));
        
        addMouseMotionListener(new GraphSIALimits_MouseMotionAdapter(this));
        
        df2 = Ecad2007.getDecimalFormat("0.00");
        
        ic_output = globals.getResources("output");
        
        jPa_main.setBounds(new Rectangle(0, 0, 145, 160));
        jPa_main.setFont(FT_STAND);
        jPa_main.setOpaque(false);
        jPa_main.setLayout(null);
                
        jPa_sia.setBounds(new Rectangle(10, 10, 50, 140));
        jPa_sia.setBorder(BorderFactory.createEtchedBorder());
        jPa_sia.setOpaque(false);
        jPa_sia.setLayout(null);
        
        String tip_valeurU = Ecad2007.getTraduction("imf").getCodeLan("valu");
        String tip_v_b     = Ecad2007.getTraduction("oce").getCodeLan("f_b");
        
        jLa_txt_b.setText("b");
        jLa_txt_b.setForeground(Color.black);
        jLa_txt_b.setToolTipText(tip_v_b);
        jLa_txt_b.setHorizontalAlignment(SwingConstants.LEFT);
        jLa_txt_b.setBounds(new Rectangle(25, 25, 20, 20));
        jLa_txt_b.setVisible(false);
        
        // txt_U is still empty here, so these texts lack the symbol until setType fills it in
        // below.
        String tip_uli180 = "<html><body><span style='color: red'>" + txt_U[0] + "<sub>li SIA 180</sub></span><br></body></html>";
        jLa_txt_Uli180.setForeground(Color.red);
        jLa_txt_Uli180.setText("<html><body><span style='color: red'>" + txt_U[0] + "<sub>li</sub></span><br></body></html>");
        jLa_txt_Uli180.setToolTipText(tip_uli180);
        jLa_txt_Uli180.setHorizontalAlignment(SwingConstants.LEFT);
        jLa_txt_Uli180.setBounds(new Rectangle(25, 44, 20, 20));
        
        String tip_uli380 = "<html><body><span style='color: blue;'>" + txt_U[0] + "<sub>li SIA 380/1</sub></span><br></body></html>";
        jLa_txt_Uli380.setText("<html><body><span style='color: blue;'>" + txt_U[0] + "<sub>li</sub></span><br></body></html>");
        jLa_txt_Uli380.setForeground(Color.blue);
        jLa_txt_Uli380.setToolTipText(tip_uli380);
        jLa_txt_Uli380.setHorizontalAlignment(SwingConstants.LEFT);
        jLa_txt_Uli380.setBounds(new Rectangle(25, 63, 20, 20));
        
        String tip_uta = "<html><body><span style='color: black;'>" + txt_U[0] + "<sub>ta SIA 380/1</sub></span><br></body></html>";
        jLa_txt_Uta.setText("<html><body><span style='color: black;'>" + txt_U[0] + "<sub>ta</sub></span><br></body></html>");
        jLa_txt_Uta.setForeground(Color.black);
        jLa_txt_Uta.setToolTipText(tip_uta);
        jLa_txt_Uta.setHorizontalAlignment(SwingConstants.LEFT);
        jLa_txt_Uta.setBounds(new Rectangle(25, 82, 20, 20));
        
        jLa_txt_U.setText("U");
        jLa_txt_U.setForeground(new Color(100, 100, 100));
        jLa_txt_U.setToolTipText(tip_valeurU);
        jLa_txt_U.setHorizontalAlignment(SwingConstants.LEFT);
        jLa_txt_U.setBounds(new Rectangle(25, 103, 20, 20));
        jLa_txt_U.setVisible(false);
        
        jLa_b.setForeground(Color.black);
        jLa_b.setToolTipText(tip_v_b);
        jLa_b.setHorizontalAlignment(SwingConstants.LEFT);
        jLa_b.setBounds(new Rectangle(45, 25, 40, 20));
        jLa_b.setVisible(false);
        
        jLa_Uli180.setForeground(Color.red);
        jLa_Uli180.setToolTipText(tip_uli180);
        jLa_Uli180.setHorizontalAlignment(SwingConstants.LEFT);
        jLa_Uli180.setBounds(new Rectangle(45, 44, 40, 20));
        
        jLa_Uli380.setForeground(Color.blue);
        jLa_Uli380.setToolTipText(tip_uli380);
        jLa_Uli380.setHorizontalAlignment(SwingConstants.LEFT);
        jLa_Uli380.setBounds(new Rectangle(45, 63, 40, 20));
        
        jLa_Uta.setForeground(Color.black);
        jLa_Uta.setToolTipText(tip_uta);
        jLa_Uta.setHorizontalAlignment(SwingConstants.LEFT);
        jLa_Uta.setBounds(new Rectangle(45, 82, 40, 20));
        
        jLa_U.setForeground(new Color(100, 100, 100));
        jLa_U.setToolTipText(tip_valeurU);
        jLa_U.setHorizontalAlignment(SwingConstants.LEFT);
        jLa_U.setBounds(new Rectangle(45, 103, 40, 20));
        jLa_U.setVisible(false);
        
        add(jPa_main, null);
        jPa_main.add(jPa_sia, null);

        // Runs after the chart column is added and before the labels, replacing the label texts
        // built above with ones that carry the symbol for the current type.
        setType();
        
        jPa_main.add(jLa_txt_b, null);
        jPa_main.add(jLa_txt_Uli180, null);
        jPa_main.add(jLa_txt_Uli380, null);
        jPa_main.add(jLa_txt_Uta, null);
        jPa_main.add(jLa_txt_U, null);
        
        jPa_main.add(jLa_b, null);
        jPa_main.add(jLa_Uli180, null);
        jPa_main.add(jLa_Uli380, null);
        jPa_main.add(jLa_Uta, null);
        jPa_main.add(jLa_U, null);
    }
    
    /**
     * Fills only the dx by dy area with the background and then copies buffImg over it; until
     * setLimits has drawn something, the panel shows plain background.
     */
    public void paintComponent(Graphics g) {
        Graphics2D g2p = (Graphics2D) g.create();
        g2p.setColor(getBackground());
        g2p.fillRect(0, 0, dx, dy);
        
        if (buffImg != null) {
   	        g2p.drawImage(buffImg, null, 0, 0);
        }
    }
    
    /**
     * Derives the chart column width from the panel width: under 90 it is 10, over 130 it is 50,
     * otherwise dx minus 70, so dx 100 gives 30. With my at 0, dy2 equals dy.
     */
    private void drawComponent() {
        double fy = (double)dy/160;
        dy2  = dy - 2*my;
        if(dx < 90) {
            dx2 = 10;
        } else
        if(dx > 130) {
            dx2 = 50;
        } else {
            dx2 = dx - 70;
        }
        if(dx < 110)  mx = 5;
        
    	jPa_main.setBounds(0, 0, dx, dy);
    	jPa_sia.setBounds(0, my, dx2, dy2);
        // Keeps the icon hit area 65 pixels left of the right edge, where setLimits draws the
        // icon.
        rectSmiley = new Rectangle(dx-65, 4, 19, 19);
    }
    
    public boolean getRefreshBit() {
        return refreshBit;
    }
    
    /**
     * Borders go to the inner panel; null is ignored, so a border once set cannot be removed
     * through this method.
     */
    public void setBorder(Border border) {
        if(border != null) jPa_main.setBorder(border);
    }
    
    /**
     * Only this overload refreshes dx, dy and the inner layout; a buffImg that already exists
     * keeps its old size.
     */
    public void setBounds(Rectangle rect) {
        this.rect = rect;
        dx = rect.width;
        dy = rect.height;
        setSize(rect.width, rect.height);
        setLocation(rect.x, rect.y);
        drawComponent();
    }
    
    /**
     * A null or blank value hides the b row; otherwise the row shows "= " followed by the text as
     * given.
     */
    public void setB(String f_b) {
        if(f_b == null) {
            jLa_txt_b.setVisible(false);
            jLa_b.setVisible(false);
            return;
        }
        if(f_b.trim().equals("")) {
            jLa_txt_b.setVisible(false);
            jLa_b.setVisible(false);
            return;
        }        
        
        jLa_b.setText("= " + f_b);
        jLa_txt_b.setVisible(true);
        jLa_b.setVisible(true);
    }
    
    public void setType() {
        setType(type);
    }

    /**
     * Types 0, 1 and 2 pick the symbol and unit used in labels and tooltips; any other number
     * keeps the previous pair, while the label texts and tooltips are rebuilt either way.
     */
    public void setType(int type) {
        this.type = type;
        
        if(type == 0) {
            txt_U[0] = "U";
            txt_U[1] = "W/m\u00b2K"; 
        } else
        if(type == 1) {
            txt_U[0] = "\u03a8";
            txt_U[1] = "W/mK";
        } else
        if(type == 2) {
            txt_U[0] = "\u03a7";
            txt_U[1] = "W/pK";
        }
        String tip_uli180 = "<html><body><span style='color: red'>"   + txt_U[0] + "<sub>li SIA 180</sub></span><br></body></html>";
        String tip_uli380 = "<html><body><span style='color: blue;'>" + txt_U[0] + "<sub>li SIA 380/1</sub></span><br></body></html>";        
        String tip_uta    = "<html><body><span style='color: black;'>" + txt_U[0] + "<sub>ta SIA 380/1</sub></span><br></body></html>";
        String tip_valeurU = Ecad2007.getTraduction("imf").getCodeLan("valu");
        
        jLa_txt_Uli180.setText("<html><body><span style='color: red'>"   + txt_U[0] + "<sub>li</sub></span><br></body></html>");
        jLa_txt_Uli180.setToolTipText(tip_uli180);
        jLa_txt_Uli380.setText("<html><body><span style='color: blue;'>" + txt_U[0] + "<sub>li</sub></span><br></body></html>");
        jLa_txt_Uli380.setToolTipText(tip_uli380);
        jLa_txt_Uta.setText("<html><body><span style='color: black;'>"   + txt_U[0] + "<sub>ta</sub></span><br></body></html>");
        jLa_txt_Uta.setToolTipText(tip_uta);
        jLa_txt_U.setText(txt_U[0]);
        jLa_txt_U.setToolTipText(tip_valeurU);
        
        jLa_Uli180.setToolTipText(tip_uli180);
        jLa_Uli380.setToolTipText(tip_uli380);
        jLa_Uta.setToolTipText(tip_uta);
        jLa_U.setToolTipText(tip_valeurU);
    }

    public int getType() {
        return type;
    }
    
    public void setUtxtVisible(boolean visible) {
        jLa_txt_U.setVisible(visible);
        jLa_U.setVisible(visible);
    }
    
    /**
     * Only updates the value label; the bar and icon change on the next setLimits call.
     */
    public void setValeurU(double valeurU) {
        this.valeurU = valeurU;
        jLa_U.setText("= " + df2.format(valeurU));
    }
    
    
    /**
     * Reads the limits by position: index 2 is the SIA 180 limit, index 0 the SIA 380/1 limit and
     * index 1 the ta limit. Arrays longer than four are ignored, and at least three entries are
     * needed.
     */
    public void setLimits(double[] uli) {
        if(uli == null) return;
        if(uli.length > 4) return;
        
        double Uli180 = uli[2];
        double Uli380 = uli[0];
        double Uta    = uli[1];
        
        setLimits(Uli180, Uli380, Uta);
    }
    
    public void setLimits(double Uli180, double Uli380, double Uta) {
        
        this.Uli180 = Uli180;
        this.Uli380 = Uli380;
        this.Uta    = Uta;
        
        // All three at -1 means no limits: the values are stored, nothing is drawn, and mouseMoved
        // also stops offering tooltips.
        if(Uli180 == -1 && Uli380 == -1 && Uta == -1) return;
        AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER);
        
        if(buffImg == null)
        	buffImg = new BufferedImage(dx, dy, BufferedImage.TYPE_INT_ARGB);
        Graphics2D gbi = buffImg.createGraphics();
        
        // vertical scale: the SIA 180 limit sets the range unless it is off the chart (>= 4)
        double div = Uli180 + 0.1*Uli180;
        // The scale top is 10% above the SIA 180 limit, so for dy 160 and a limit of 0.4, div is
        // 0.44 and the red line lands at row 160 - 145 = 15. When that limit is 4 or more it is
        // not drawn, and the top becomes twice 1.1 times the SIA 380/1 limit, which puts the blue
        // line near mid height: a limit of 0.3 gives div 0.66 and row 88.
        if(Uli180 >= 4)
            div = (Uli380 + 0.1*Uli380)*2;
        
        uli180y = dy - (int)(dy*Uli180/div);
        // A limit above the scale would give a negative row; it is moved to row 2 so the line
        // stays visible.
        if(uli180y < 0) uli180y = 2;

        uli380y = dy - (int)(dy*Uli380/div);
        utay    = dy - (int)(dy*Uta/div);
        
        jLa_Uli180.setText("= " + df2.format(Uli180));
        jLa_Uli380.setText("= " + df2.format(Uli380));
        jLa_Uta.setText("= " + df2.format(Uta));
        
        gbi.setComposite(ac);
        gbi.setColor(getBackground());
        // Clears only the chart column, erasing the previous bar and lines before redrawing.
        gbi.fillRect(0, 0, dx2-2, dy);
        
        gbi.setColor(new Color(200, 200, 200));
        // A value above the scale top fills the whole column. Otherwise the bar starts at the row
        // the value maps to, so 0.22 on a 0.44 scale with dy2 160 starts at row 80, and its height
        // of dy2 runs past the bottom edge of the image, where drawing is clipped.
        if(dy2 < dy2*valeurU/div) {
        	rectU = new Rectangle(0, 0, dx2-2, dy2); 
        } else {
        	rectU = new Rectangle(0,  dy2 - (int)(dy2*valeurU/div), dx2-2, dy2); 
        }
        gbi.fillRect(rectU.x, rectU.y, rectU.width, rectU.height);
        
        // The red line and its labels appear only when the SIA 180 limit is below 4, matching the
        // scale rule above.
        if(Uli180 < 4) {
            gbi.setColor(Color.red);
            gbi.drawLine(0, uli180y, dx2-2, uli180y);
            rect180 = new Rectangle(0, uli180y, dx2-2, 4); 
            jLa_txt_Uli180.setVisible(true);
            jLa_Uli180.setVisible(true);
        } else {
            jLa_txt_Uli180.setVisible(false);
            jLa_Uli180.setVisible(false);
        }
        
        gbi.setColor(Color.blue);
        gbi.drawLine(0, uli380y, dx2-2, uli380y);
        rect380 = new Rectangle(0, uli380y, dx2-2, 4);
        
        gbi.setColor(Color.black);
        gbi.drawLine(0, utay, dx2-2, utay);
        rectTa = new Rectangle(0, utay, dx2-2, 4);
        
        gbi.drawImage(buffImg, null, 0, 0);
        
        ImageIcon image = null;
        // The value is rounded to two decimals before comparing, so 0.254 becomes 0.25 and, with a
        // ta limit of 0.25, falls into the second case. A value below ta gives smiley_3, one up to
        // and including the SIA 380/1 limit gives smiley_2, and anything above gives smiley_1.
        if((int)(valeurU*100 + 0.5)/100.0 < Uta) {
            image = (ImageIcon) ic_output.get("smiley_3");
        } else
        if((int)(valeurU*100 + 0.5)/100.0 <=  Uli380) {
            image = (ImageIcon) ic_output.get("smiley_2");
        } else {
            image = (ImageIcon) ic_output.get("smiley_1");
        }
        
        // A key missing from the resource map yields null, and then no icon is drawn.
        if(image != null) {
            gbi.drawImage(image.getImage(), dx-65, 4, 19, 19, null);
        }
        
        // Schedules paintComponent, which copies the updated buffImg onto the panel.
        repaint();
    }
    
    /**
     * Forwards mouse moves to the private handler of the enclosing panel.
     */
    class GraphSIALimits_MouseMotionAdapter extends MouseMotionAdapter {

        GraphSIALimits adaptee;

        public GraphSIALimits_MouseMotionAdapter(GraphSIALimits adaptee) {
            this.adaptee = adaptee;
        }

        public void mouseMoved(MouseEvent me) {
            adaptee.mouseMoved(me);
        }
    }
    
    /**
     * Picks the tooltip from the first hit area that contains the pointer, in the order icon, SIA
     * 180 line, SIA 380/1 line, ta line, bar. Because the line strips are checked before the bar,
     * a line wins wherever the two overlap. Outside all of them, the tooltip is cleared.
     */
    private void mouseMoved(MouseEvent me) {
        String html = "";
        
        if(Uli180 == -1 && Uli380 == -1 && Uta == -1) return;
        
        if(rectSmiley.contains(me.getPoint())) {
            // Uses the same rounding and comparisons as setLimits, so the text matches the icon
            // shown.
            if((int)(valeurU*100+0.5)/100.0 < Uta) {
                html = "<html><body><span style='color: rgb(100, 100, 100);'>"+ txt_U[0] + "</span> &lt; <span style='color: black'>" + txt_U[0] + "<sub>ta SIA 380/1</sub></span><br></body></html>";
            } else
            if((int)(valeurU*100+0.5)/100.0 <= Uli380) {
                html = "<html><body><span style='color: rgb(100, 100, 100);'>"+ txt_U[0] + "</span> &lt;= <span style='color: blue'>" + txt_U[0] + "<sub>li SIA 380/1</sub></span><br></body></html>";
            } else {
                html = "<html><body><span style='color: rgb(100, 100, 100);'>"+ txt_U[0] + "</span> &gt; <span style='color: blue'>" + txt_U[0] + "<sub>li SIA 380/1</sub></span><br></body></html>";
            }
            setToolTipText(html);
        } else
        if(rect180.contains(me.getPoint())) {
            html = "<html><body><span style='color: red'>" + txt_U[0] + "<sub>li SIA 180</sub> = " + df2.format(Uli180) + " " + txt_U[1] + "</span><br></body></html>";
            setToolTipText(html);
        } else
        if(rect380.contains(me.getPoint())) {
            html = "<html><body><span style='color: blue'>" + txt_U[0] + "<sub>li SIA 380/1</sub> = " + df2.format(Uli380) + " " + txt_U[1] + "</span><br></body></html>";
            setToolTipText(html);
        } else
        if(rectTa.contains(me.getPoint())) {
            html = "<html><body><span style='color: black'>" + txt_U[0] + "<sub>ta</sub> = " + df2.format(Uta) + " " + txt_U[1] + "</span> <br></body></html>";
            setToolTipText(html);
        } else
        if(rectU.contains(me.getPoint())) {
            html = "<html><body><span style='color: rgb(100,100,100);'>" + txt_U[0] + " = " + df2.format(valeurU) + " " + txt_U[1] + "</span><br></body></html>";
            setToolTipText(html);
        } else {
            setToolTipText(null);
        }
    }
}
