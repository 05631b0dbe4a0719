/*
 * Shows four MultipleAxisChart components, filled with sample series from TestValues, in a
 * two-by-two grid on a panel that has no layout manager, plus a quit button that closes the
 * dialog. Each constructor runs jbInit, which sizes and centres the dialog and configures every
 * chart (bounds, colours, title, units, chart types, values). It then adds the charts and the
 * button to the panel, and pack fits the dialog to that panel. Texts come from the translation
 * table translan, indexed by the language index lan. The quit button's listener is an inner
 * adapter that hands the event back to the dialog's actionPerformed.
 */
package testapplication;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import prisavel.MultipleAxisChart;

import resources.TestValues;

/**
 * Fenêtre d'affichage des composants personnalisées (charts with multiple axis)
 */

public class DlgItems2 extends JDialog {
  private static final long serialVersionUID = 1L;
  JPanel contentPane;
  JPanel jPa_0 = new JPanel();
  Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
  Font FT_BOLD = new Font("Dialog", Font.BOLD, 12);
  /**
   * Pixel sizes: dx and dy give both the dialog size and the panel's preferred size, and they also
   * place the quit button near the bottom-right corner.
   */
  int px = 25,py = 55,dx = 470,dy = 245;
  JButton jB_quit = new JButton();
  JLabel jLa_titre = new JLabel();	

  /**
   * Marked transient so the sample data source stays out of the dialog's serialized form, since
   * JDialog is Serializable.
   */
  transient TestValues testValues = new TestValues();
  /**
   * The int arrays here have as many entries as the colours and units given to the same chart in
   * jbInit: two for the first two charts, three for the last two.
   */
  MultipleAxisChart maxch1 = new MultipleAxisChart(new int[] {-10,0},new int[]{10,20},new int[]{5,5});
  MultipleAxisChart maxch2 = new MultipleAxisChart(new int[] {0,980},new int[]{10,10},new int[]{6,6});
  MultipleAxisChart maxch3 = new MultipleAxisChart(new int[] {0,0,0},new int[]{200,200,20},new int[]{5,5,5});
  MultipleAxisChart maxch4 = new MultipleAxisChart(new int[] {0,0,0},new int[]{15,15,90},new int[]{4,4,4});
    
  int lan = -1;
  String[][] translan;

  public DlgItems2() {
    this(null, "", false);
  }

  public DlgItems2(Frame parent, String title, boolean modal) {
    super(parent,title,modal);
    try {
      jbInit();
      this.pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public DlgItems2(Frame parent, int llan, String[][] ttranslan) {
    super(parent,"",true);
    // lan and translan must be assigned before jbInit, because it reads translan[lan] for the
    // title and the button text.
    lan = llan; translan  = ttranslan;
    try {
      jbInit();
      this.pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setSize(new Dimension(dx,dy));
    this.setTitle(translan[lan][19]+" 2");
    this.setResizable(false);
    this.getContentPane().add(jPa_0);
    jPa_0.setPreferredSize(new Dimension(dx,dy));
    jPa_0.setLayout(null);		
    // positionnement au centre de l'écran
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width)	{
      frameSize.width = screenSize.width;
    }
    // Example: on a 1920x1080 screen the 470x245 dialog goes to ((1920-470)/2, (1080-245)/2) =
    // (725, 417). Capping the size at the screen size keeps both coordinates from going negative.
    this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);		
    // construction de la fenêtre
    jLa_titre.setFont(FT_BOLD);
    
    // test maxChart 1
    ArrayList<Object[]> al_thc = testValues.getTHC();
    // Bounds place the charts in two columns (x 10 and 240) and two rows (y 10 and 105), each
    // 220x85. The null layout needs these bounds, since a chart without them would have zero size.
    maxch1.setBounds(new Rectangle(10,10,220,85));
    maxch1.setFlags(2);
    maxch1.setChartColors(new Color[] {Color.red,new Color(0,255,255)});
    maxch1.setTitle("Température - Humidité relative");
    maxch1.setUnits(new String[] {"T [°C]","HR [%]"});
    maxch1.setValues(al_thc);
    // additional chart
    ArrayList<Object[]> al_t2 = testValues.getT2();
    // The extra series is stored at index 0 before drawAdditionalChart is asked to draw that same
    // index as a line on the left side.
    maxch1.setAdditionalValues(0,al_t2);
    maxch1.drawAdditionalChart(0,MultipleAxisChart.TYPE_LINE,MultipleAxisChart.LEFT,new Color(46,178,0));
	  
     // test maxChart 2
    ArrayList<Object[]> al_precbaro = testValues.getPrecBaro();
    maxch2.setBounds(new Rectangle(10,105,220,85));
    maxch2.setFlags(10);
    maxch2.setChartColors(new Color[] {Color.green,Color.yellow});
    maxch2.setTitle(" Précipitation - Pression atmosphérique");
    maxch2.setUnits(new String[] {"Pr [mm/h]","Baro [hPa]"});
    maxch2.setChartTypes(new int[] {MultipleAxisChart.TYPE_HISTO,MultipleAxisChart.TYPE_DASHED});
    maxch2.setValues(al_precbaro);
 
    // test maxChart 3 with additional unit
    ArrayList<Object[]> al_ghdhhc = testValues.getGhDhHc();
    maxch3.setBounds(new Rectangle(240,10,220,85));
    maxch3.setFlags(2);
    maxch3.setChartColors(new Color[] {Color.white,Color.yellow,Color.red});
    maxch3.setTitle("Rayonement solaire horizontal Gh - Dh");
    maxch3.setUnits(new String[] {"Gh","Dh","Hc [°]"});
    maxch3.setAdditionalUnit(MultipleAxisChart.LEFT,"[W/m²]");
    // chart types
    maxch3.setChartTypes(new int[] {MultipleAxisChart.TYPE_LINE,MultipleAxisChart.TYPE_LINE,MultipleAxisChart.TYPE_DASHED});
    maxch3.setValues(al_ghdhhc);
     
    // test MaxChart 4 with additional unit
    ArrayList<Object[]> al_vavgvmaxdh = testValues.getVvAvgVvMaxDv();
    maxch4.setBounds(new Rectangle(240,105,220,85));
    maxch4.setFlags(2);
    maxch4.setChartColors(new Color[] {new Color(22,148,255),new Color(22,255,255),Color.yellow});
    maxch4.setTitle("Vent: Vitesse - Direction");
    maxch4.setUnits(new String[] {"Vmax","Vv","Dv [°]"});
    maxch4.setAdditionalUnit(MultipleAxisChart.LEFT,"[km/h]");
    // chart types
    maxch4.setChartTypes(new int[] {MultipleAxisChart.TYPE_HISTO,MultipleAxisChart.TYPE_HISTO,MultipleAxisChart.TYPE_DOTED});
    maxch4.setValues(al_vavgvmaxdh);
    
    // boutons
    jB_quit.setFont(FT_STAND);
    jB_quit.setText(translan[lan][7]);	
    // With dx 470 and dy 245 the button starts at (320, 205) and ends at x 455, inside the panel.
    jB_quit.setBounds(dx-150,dy-40,135,27);
    jB_quit.addActionListener(new DlgSavedColors_actionAdapter(this));
		
    // ajout des composants		
    jPa_0.add(maxch1,null);
    jPa_0.add(maxch2,null);
    jPa_0.add(maxch3,null);
    jPa_0.add(maxch4,null); 
    jPa_0.add(jB_quit,null);	
  }
	
  public void actionPerformed(ActionEvent ae) {
    // Only the quit button's event closes the dialog; dispose releases the window's native
    // resources.
    if (ae.getSource() == jB_quit) dispose(); 
  }

  /**
   * Forwards button events to the owning dialog, so the decision about what to do stays in its
   * actionPerformed.
   */
  class DlgSavedColors_actionAdapter implements ActionListener {
    DlgItems2 adaptee;
    DlgSavedColors_actionAdapter(DlgItems2 adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent ae) {
      adaptee.actionPerformed(ae);
    }
  }
  
}
