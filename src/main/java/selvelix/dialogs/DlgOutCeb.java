/*
 * Shows a Ceb chart built from a double array, together with header labels, a CO2 class letter and
 * a renewable primary energy percentage, in a fixed-size dialog. jbInit loads translated texts,
 * lays out labels with absolute bounds, creates the chart from the current values array and fills
 * the class and percentage labels from indexes 5 and 7. setValues pushes a new array into the
 * existing chart and refreshes those two labels, while the overridden repaint re-reads the units
 * setting and rewrites the unit labels. The window position is restored from and saved to the
 * configuration under the simple class name.
 */
package selvelix.dialogs;

import core.Config;

import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import eltador.Ceb;

public class DlgOutCeb extends JDialog {
	
	/**
	 * Initialised at declaration, so the globals != null checks in jbInit always pass and the
	 * translated texts and stored position are always loaded.
	 */
	Globals globals      			= new Globals();
	Config config 		  			= new Config(System.getProperty("conf.file.name"));
	JPanel jPa_0         			= new JPanel();
	Ceb ceb                          = null;
	/**
	 * Chart bounds; the dialog size is derived from them, giving 320+13 = 333 by 180+115 = 295
	 * pixels.
	 */
	Rectangle rect                  = new Rectangle(3,40,320,180);
	
	DM_Trad ceb_trad                = null;
	DM_Trad gen_trad                = null;
	
	Font FT_STAND            		= new Font("Dialog", Font.PLAIN, 11);
	Font FT_BOLD             		= new Font("Dialog", Font.BOLD, 11);
	Font FT_BOLD14                  = new Font("Dialog", Font.BOLD, 14);
	Font FT_STAND1           		= new Font("Dialog", Font.PLAIN, 11);
	Font FT_STAND12        		    = new Font("Dialog", Font.PLAIN, 12);
	Font font = new Font("Dialog", Font.PLAIN, 11);

	String className;
	
	/**
	 * Only indexes 5 (CO2 value) and 7 (renewable fraction) are read in this class; null is
	 * allowed and is checked before use.
	 */
	double[] values;
	
	JLabel jLa_ep				    = new JLabel();
	JLabel jLa_qh                   = new JLabel();
	JLabel jLa_ind_r                = new JLabel();
	JLabel jLa_co2_txt              = new JLabel();
	JLabel jLa_co2                  = new JLabel();
	JLabel jLa_fep_txt              = new JLabel();
	JLabel jLa_fep                  = new JLabel();
	
	String txt_consum_prim          = "Consommation<br>d'&eacute;nergie primaire";
	String txt_qh                   = "Besoin de chaleur<br>pour chauffage";
	String txt_ind_r                = "Indice normalisé de besoin de chauffage ou<br>indice de consommation d'énergie primaire normalisé";
	String txt_class_co2            = "Classe pour l'émission de gaz à effet de serre";
	String txt_fren                 = "Fraction d'énergie primaire renouvelable";
	
	/**
	 * 0 selects MJ/m², any other value kWh/m²; these defaults hold until repaint reads the
	 * configuration.
	 */
	int units                       = 0;
	String unit                     = "MJ/m²";

	/**
	 * This calls the three-argument constructor, which runs jbInit once.
	 */
	public DlgOutCeb() {
		this(null, "", false);
	}
	
	/* Constructor with values*/
	public DlgOutCeb(double[] values) {
		// values is assigned only after the delegated constructor has already built the GUI with
		// null values. setValues then passes the data to the existing components.
		this(null, "", false);
		
		// Building GUI
		this.values = values;
		
		try {
		  setValues(values);
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	}
	
	/**
	 * Builds the dialog with values still null, so the chart starts empty and the class and
	 * percentage labels stay blank.
	 */
	public DlgOutCeb(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		// Building GUI
		try {
		  jbInit();
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	}
		
	public DlgOutCeb(Frame parent, String title, boolean modal, double[] values) {
		super(parent, title, modal);

		// Values are stored before jbInit, so the chart and labels are built from this data; setup
		// exceptions go to Ecad2007.trace.
		this.values = values;
		try {
		  jbInit();
		} catch (Exception ex) {
		  Ecad2007.trace(ex);
		}
		
	}
	
	private void jbInit() throws Exception {
		
	    jPa_0.setLayout(null);
	    jPa_0.setSize(rect.width+13, rect.height+115);
	    setSize(new Dimension(rect.width+13, rect.height+115));
	    setResizable(false);
	    addWindowListener(new DlgOutQh_windowAdapter(this));
	    
	    Container contentPane = getContentPane();
	    contentPane.setLayout(null);
	    
	    // The field defaults are replaced by texts from the "ceb" translation set.
	    if (globals != null) {
	      
	      gen_trad = Ecad2007.getTraduction("gen");
	      ceb_trad = Ecad2007.getTraduction("ceb");
	  	  
	  	  FT_STAND = Globals.FT_STAND1;
	  	  FT_BOLD = Globals.FT_BOLD1;
	    	
	      className = getClass().getName();
	      className = className.substring(className.lastIndexOf(".")+1);
	      
	      txt_consum_prim = ceb_trad.getCodeLan("consum_prim");
	      txt_qh = ceb_trad.getCodeLan("qh");
	      txt_ind_r = ceb_trad.getCodeLan("ind_r");
	      txt_class_co2 = ceb_trad.getCodeLan("class_co2"); 
	      txt_fren = ceb_trad.getCodeLan("fren");
	    
	    }
	    
	    // Uses the default unit here; the repaint call at the end of jbInit rewrites this text
	    // with the configured unit.
	    jLa_ep.setText("<html><body align='center'>E<sub>P</sub><br>["+unit+"]</body></html>");
	    jLa_ep.setVerticalAlignment(SwingConstants.TOP);
	    jLa_ep.setToolTipText(txt_consum_prim+" ["+unit+"]");
	    jLa_ep.setBounds(new Rectangle(152,1, 50, 37));
	    
	    jLa_qh.setText("<html><body align='center'>Q<sub>H</sub><br>["+unit+"]</body></html>");
	    jLa_qh.setVerticalAlignment(SwingConstants.TOP);
	    jLa_qh.setToolTipText(txt_qh+" ["+unit+"]");
	    jLa_qh.setBounds(new Rectangle(222,1, 50, 37));
	    
	    jLa_ind_r.setText("<html><body>R<sub>P,2009</sub><br>R<sub>QH,2009</sub></body></html>");
	    jLa_ind_r.setVerticalAlignment(SwingConstants.BOTTOM);
	    jLa_ind_r.setToolTipText("<html><body>"+txt_ind_r+"</body></html>");
	    jLa_ind_r.setBounds(new Rectangle(275,0, 60, 37));
	
	    jLa_co2_txt.setText(txt_class_co2+":");
	    jLa_co2_txt.setFont(FT_STAND1);
	    jLa_co2_txt.setBounds(new Rectangle(3,220, 275, 20));
	
	    jLa_co2.setFont(FT_BOLD14);
	    jLa_co2.setBounds(new Rectangle(283,220, 40, 20));
	    jLa_co2.setBorder(BorderFactory.createEmptyBorder(0, 3,0,0));
	    jLa_co2.setOpaque(true);
	    
	    jLa_fep_txt.setText(txt_fren+":");
	    jLa_fep_txt.setFont(FT_STAND1);
	    jLa_fep_txt.setBounds(new Rectangle(3,240, 280, 20));
	    
	    jLa_fep.setFont(FT_BOLD14);
	    jLa_fep.setBounds(new Rectangle(283,240, 40, 20));
	    jLa_fep.setBorder(BorderFactory.createEmptyBorder(0, 3,0,0));
	    
	    // Histogram
	    ceb = new Ceb(values);
	    // The chart must exist before setCO2Class and setFepr run, since setCO2Class reads its
	    // colours and class index.
	    ceb.setBounds(rect);
	    
	    setCO2Class();
	    
	    setFepr();

	    jPa_0.add(jLa_ep, null);
	    jPa_0.add(jLa_qh, null);
	    jPa_0.add(jLa_ind_r, null);
	    jPa_0.add(jLa_co2_txt, null);
	    jPa_0.add(jLa_co2, null);
	    jPa_0.add(jLa_fep_txt, null);
	    jPa_0.add(jLa_fep, null);
	    jPa_0.add(ceb, null);
	    contentPane.add(jPa_0, null);
	    
	    if (globals != null) 
	    {
	      globals.setLocation(this, config.getPropertyString("properties", "pos", new String[] { className }));
	      // The overridden repaint, which applies the stored units setting to the chart and the
	      // header labels.
	      repaint();
	    }
	}
	
	/**
	 * Example: if getClassRCO2 returns 2, the label shows 'C' and takes colour index 2 when the
	 * colour array has more than 2 entries. A value at or below zero shows "-", and an array
	 * shorter than six leaves the label unchanged.
	 */
	private void setCO2Class() 
	{
	    Color[] clr_ceb = ceb.getCebColors();
	    if (values != null && 
	    	values.length > 5)
	    {
	    	int cco2 = ceb.getClassRCO2(values[5]);
	    	char ch = (char)('A'+cco2);
	    	if (values[5] > 0) 
	    	{
	    		jLa_co2.setText(String.valueOf(ch));
	    		if (clr_ceb != null && clr_ceb.length > cco2)
	    			jLa_co2.setBackground(clr_ceb[cco2]);
	    	}
	    	else 
	    		jLa_co2.setText("-");
	    }
	}
	
	/**
	 * Index 7 is a fraction. For example 0.374 becomes 37.4, which the "0" format rounds to "37 %".
	 */
	private void setFepr() {

		/** write values to Jlabel*/
		if (values != null && values.length > 7) {
		/* caclulate size of text*/

			double fep = (values[7]*100);
			String fep_txt = Ecad2007.getDecimalFormat("0").format(fep)+" %";
			// A NaN fraction is shown as the fixed text "  0 %".
			if(Double.isNaN(fep)) {
				fep_txt = "  0 %";
			}
			
			if (fep_txt == null) return;
		    if (fep_txt.length() < 1) return;
			// Measures the last character, "%", and shifts the label left by that width while
			// widening it by the same amount, so the right edge stays at 283 + 40 = 323.
			Font font = jLa_fep.getFont();
			FontMetrics fm = jLa_fep.getFontMetrics(font);
		    /* Get last digit*/
			int width = fm.stringWidth(fep_txt.substring(fep_txt.length()-1));
			/* set width*/
			jLa_fep.setBounds(283-width, 240, 40+width, 20);

		    jLa_fep.setText(fep_txt);

		}

	}
	
	public double[] getValues() {
		
		// Returns the data held by the chart, not the values field.
		return ceb.getValues();
	}
	
	/**
	 * This overrides Component.repaint. It re-reads the units setting (0 for MJ/m², any other
	 * value for kWh/m²) rather than requesting a repaint. The header label texts are updated to
	 * the current unit.
	 */
	public void repaint() {
		
	    // A fresh local Config is read on every call, so changes to the units setting made
	    // elsewhere are picked up.
	    Config config = new Config(System.getProperty("conf.file.name"));
	    units = config.getPropertyInt("properties", "units");
	    if (units == 0) {
	    	unit = "MJ/m²";
	    } else {
	    	unit = "kWh/m²";
	    }
	    // The chart is switched to the new unit before the labels are relabelled.
	    ceb.setUnits(units);
	    jLa_ep.setText("<html><body align='center'>E<sub>P</sub><br>["+unit+"]</body></html>");
	    jLa_qh.setText("<html><body align='center'>Q<sub>H</sub><br>["+unit+"]</body></html>");
	    jLa_ep.setToolTipText(txt_consum_prim+" ["+unit+"]");
	    jLa_qh.setToolTipText(txt_qh+" ["+unit+"]");
		
	}
	
	/**
	 * Requires the chart created in jbInit; the field, chart and both labels are updated together.
	 */
	public void setValues(double[] values) {
	    this.values = values;
	    ceb.setValues(values);
	    setCO2Class();
	    setFepr();
	}
	
	/**
	 * Saves only x and y, not the size, because the dialog is not resizable.
	 */
	private void windowClosing(WindowEvent we) {
	    
	    /* Set position of frame*/
	    String location = String.valueOf(getLocation().x) + "," + 
	                      String.valueOf(getLocation().y);

	    // The configuration is reloaded before writing.
	    this.config = new Config(System.getProperty("conf.file.name"));
	    
	    config.setPropertyString("properties", "pos", new String[] { className }, location);
	}
	
	class DlgOutQh_windowAdapter extends WindowAdapter {
		DlgOutCeb adaptee; 
		DlgOutQh_windowAdapter(DlgOutCeb adaptee) {
			this.adaptee = adaptee;
		}
		public void windowClosing(WindowEvent we) {
	    adaptee.windowClosing(we);
	  }
	  
	}
}
