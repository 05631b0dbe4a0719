/*
 * Draws a bar chart of the last 16 Qh values, with one line at the limit Qhli*f_lim, a second line
 * at 0.6 of that, a caption, the current value and a smiley. Each pushed value is stamped with the
 * unit in force, kWh/m² when the calc mode is 7 or more and MJ/m² otherwise. Painting and tooltips
 * convert between the two units by the factor 3.6. dx and dy stay 0 until setBounds runs, so the
 * panel paints nothing visible before then. Each paint stores the bar rectangles that mouseMoved
 * hit-tests.
 */
package eltador;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class Out_Qh extends JPanel {
    int dx=0;
    int dy=0;
    /**
     * Vertical scale: a value of eMax maps roughly to the full panel height dy, and eMin maps to
     * the bottom edge.
     */
    double eMin=0;
    double eMax=500.0;
    /**
     * Index 0 holds the newest value and index 15 the oldest; listUnits and rectQh use the same
     * indexes.
     */
    double[] listQh=new double[16];
    int[] listUnits=new int[16];// 0->MJ/m2, 1->kWh/m2
    Rectangle[] rectQh=new Rectangle[16];
    double f_lim=1.0;
    double Qhli=0.0;
    /**
     * Kept at Qhli*0.6*f_lim by both setters, e.g. Qhli=100 and f_lim=0.8 give 48.
     */
    double Qhci=0.0;
    DecimalFormatSymbols dfs;
    DecimalFormat df1;
    DecimalFormat df2;
    Rectangle rect;
    Globals globals=new Globals();
    Font FT_STAND1=new Font("Dialog",Font.PLAIN,11);
    Font font=new Font("Dialog",Font.PLAIN,11);
    Font bigFont=new Font("Dialog",Font.BOLD,11);
    HashMap ic_output=globals.getResources("output");
    transient Graphics2D g2;
    String txt_Qh_Qhli="limite =";
    /**
     * Static, so a change made by one panel is seen by every instance.
     */
    static String unit="MJ/m²";
    
    public Out_Qh() {
        try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Copies the shared fonts from Globals and routes mouse motion through the inner adapter,
     * because mouseMoved is private.
     */
    private void jbInit() throws Exception {
        FT_STAND1=Globals.FT_STAND1;
        font=Globals.FT_STAND1;
        bigFont=Globals.FT_BOLD1;
        this.setFont(FT_STAND1);
        font=FT_STAND1;
        addMouseMotionListener(new Out_Qh_MouseMotionAdapter(this));
    }
    
    /**
     * Shifts the history one slot toward the end, dropping index 15, then stores Qh at index 0
     * with the current unit flag.
     */
    public void setListQh(double Qh) {
        int units=0;
        if (Ecad2007.getCalcmod().intValue()>=7) units=1;
        int dim=listQh.length;
        for(int ii=(dim-1);ii>0;ii--) {
            listQh[ii]=listQh[ii-1];
            listUnits[ii]=listUnits[ii-1];
        }
        listQh[0]=Qh;
        listUnits[0]=units;
    }
    
    /**
     * Out-of-range values (zero, negative or above 1) are ignored, leaving the previous factor and
     * Qhci unchanged.
     */
    public void setFLim(double f_lim) {
        if (f_lim>0&&f_lim<=1.0) {
            this.f_lim=f_lim;
            Qhci=Qhli*0.6*f_lim;
        }
    }
    
    public void setQhli(double Qhli) {
        this.Qhli=Qhli;
        Qhci=Qhli*0.6*f_lim;
        Globals.println("Out_Qh : Qh limite pour DlgOutQh = "+Qhli);
    }
    
    public void setUnits(int units) {
        if (units==0) unit="MJ/m²";
        else unit="kWh/m²";
    }
    
    /**
     * Left empty so no border is drawn over the chart.
     */
    protected void paintBorder(Graphics g) {
    }
    
    public void paintComponent(Graphics g) {
        int units=0;
        if (Ecad2007.getCalcmod().intValue()>=7) units=1;
        
        g2=(Graphics2D)g.create();
        dfs=new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        df1=new DecimalFormat("0.0",dfs);
        df2=new DecimalFormat("0.00",dfs);
        g2.setColor(new Color(0x3f,0x3f,0x3f));
        g2.fillRect(0,0,dx,dy);
        
        // The white limit line and the grey 0.6 line share the scaling that the bars use.
        double yli=dy-((Qhli*f_lim-eMin-Qhli*f_lim/(eMax-eMin))*dy/(eMax-eMin));
        double yci=dy-((Qhci-eMin-Qhci/(eMax-eMin))*dy/(eMax-eMin));
        // Both branches read the calc mode, so units is 1 only when the mode is at least 7. With
        // the same mode this test is then false.
        if (units==1&&Ecad2007.getIntCalcmod()<7) {
            yli=dy-((Qhli*f_lim-eMin-Qhli*f_lim/(eMax-eMin))*dy/(eMax-eMin)*3.6);
            yci=dy-((Qhci-eMin-Qhci/(eMax-eMin))*dy/(eMax-eMin)*3.6);
        }
        g2.setColor(new Color(0xff,0xff,0xff));
        g2.drawLine(0,(int)yli,dx,(int)yli);
        g2.setColor(new Color(0xb4,0xb4,0xb4));
        g2.drawLine(0,(int)yci,dx,(int)yci);
        
        double x=0;
        double y=0;
        // Each bar gets a slot of dx/16 pixels, offset by 2/6 of the slot. For dx=320 the slot is
        // 20, the offset is 6 and the width is 11.
        double w=(dx/16)*3.5/6;
        double hh=0;
        for(int ii=0;ii<16;ii++) {
            x=ii*(dx/16)+(dx/16)*2/6;
            hh=(listQh[ii]-eMin-listQh[ii]/(eMax-eMin))*dy/(eMax-eMin);
            // Values stored under the other unit are rescaled: kWh to MJ multiplies by 3.6, and MJ
            // to kWh divides by 3.6.
            if (listUnits[ii]!=units) {
                if (listUnits[ii]==1&&units==0) {
                    hh=hh*3.6;
                } else if (listUnits[ii]==0&&units==1) {
                    hh=hh*0.2777777777777778;
                }
                if (units==1&&Ecad2007.getIntCalcmod()<7) {
                    hh=hh*3.6;
                }
            }
            y=dy-hh;
            // Saved for mouseMoved, which hit-tests the pointer against these rectangles.
            rectQh[ii]=new Rectangle((int)x+1,(int)y+1,(int)w,((int)hh)-1);
            g2.setColor(new Color(0x20,0x20,0x20));
            g2.fillRect((int)x+1,(int)y+1,(int)w,((int)hh)-1);
            double R;
            double G;
            double B;
            if (ii==0) {//yellow
                R=255;
                G=255;
                B=31 ;
            } else {
                // Older bars get darker: bar 1 is (244,81,0) and bar 15 is (76,25,0).
                R=256-(ii*12);
                G=85 -(ii* 4);
                B=0;
            }
            g2.setColor(new Color((int)R,(int)G,(int)B));
            g2.fillRect((int)x,(int)y,(int)w,(int)hh);
        }
        
        g2.setFont(font);
        g2.setColor(Color.white);
        // XOR against the background keeps the text readable over the bars.
        g2.setXORMode(new Color(0x3f,0x3f,0x3f));
        if (f_lim==1.0) {
            g2.drawString("Qh "+txt_Qh_Qhli+" "+df1.format(Qhli),dx/40,(int)yli-3);
        } else {
            g2.drawString("Qh "+txt_Qh_Qhli+" "+df1.format(Qhli)+" x "+df2.format(f_lim)+" = "+df1.format(Qhli*f_lim),dx/40,(int)yli-3);
        }
        g2.setPaintMode();
        
        g2.setFont(bigFont);
        g2.setColor(Color.yellow);
        g2.setXORMode(new Color(0x3f,0x3f,0x3f));
        g2.drawString("Qh = "+df1.format(listQh[0]),dx/40,(dy/20)+10);
        g2.setPaintMode();
        
        ImageIcon image=null;
        if (listQh[0]<Qhli*f_lim*0.6) {
            image=((ImageIcon)ic_output.get("smiley_3"));
        } else if (listQh[0]>=Qhli*f_lim*0.6&&listQh[0]<Qhli*f_lim) {
            image=((ImageIcon)ic_output.get("smiley_2"));
        } else if (listQh[0]>Qhli*f_lim) {
            image=((ImageIcon)ic_output.get("smiley_1"));
        }
        if (image!=null) {
            g2.drawImage(image.getImage(),dx-23,4,19,19,null);
        }
    }
    
    /**
     * Only stores the font used for the caption; the component's own font is left unchanged.
     */
    public void setFont(Font font) {
        this.font=font;
    }
    
    /**
     * Refreshes the translated caption and the unit label, and schedules no repaint itself.
     */
    public void repaint() {
        txt_Qh_Qhli=Ecad2007.getTraduction("out").getCodeLan("Qh_Qhli");
        if (Ecad2007.getCalcmod().intValue()<7) unit="MJ/m²";
        else unit="kWh/m²";
    }
    
    /**
     * Sets the drawing size, while the component is made one pixel larger so that lines at dx or
     * dy stay inside it.
     */
    public void setBounds(Rectangle rect) {
        this.rect=rect;
        dx=rect.width;
        dy=rect.height;
        setSize(dx+1,dy+1);
        setLocation(rect.x,rect.y);
    }
    
    /************************************************************************************************************************
     *                                         Méthodes
     ***********************************************************************************************************************/
    
    private void mouseMoved(MouseEvent me) {
        // Uses the rectangles stored by the last paint and the number format created there. The
        // tooltip value goes through the same unit conversions as the bar heights.
        int bar=-1;
        int units=0;
        if (Ecad2007.getCalcmod().intValue()>=7) {
            units=1;
        }
        for(int ii=0;ii<16;ii++) {
            // Takes the first bar that contains the pointer; when no bar matches, the tooltip is
            // cleared.
            if (rectQh[ii].contains(me.getPoint())) {
                bar=ii;
                break;
            }
        }
        if (bar>-1) {
            if (listUnits[bar]==0&&units==1) {
                setToolTipText(df1.format(listQh[bar]*0.2777777777777778)+" "+unit);
            } else if (listUnits[bar]==1&&units==0&&Ecad2007.getIntCalcmod()<7) {
                setToolTipText(df1.format(listQh[bar]*3.6)+" "+unit);
            } else {
                setToolTipText(df1.format(listQh[bar])+" "+unit);
            }
        } else {
            setToolTipText(null);
        }
    }
    
    private void mouseDragged(MouseEvent me) {
    }
    
    /************************************************************************************************************************
     *                                         Classes internes
     ***********************************************************************************************************************/
    
    class Out_Qh_MouseMotionAdapter implements MouseMotionListener {
        /**
         * Forwards both motion events to the panel's private handlers.
         */
        Out_Qh adaptee;
        
        public Out_Qh_MouseMotionAdapter(Out_Qh adaptee) {
            this.adaptee=adaptee;
        }
        public void mouseMoved(MouseEvent me) {
            adaptee.mouseMoved(me);
        }
        public void mouseDragged(MouseEvent me) {
            adaptee.mouseDragged(me);
        }
    }
}
