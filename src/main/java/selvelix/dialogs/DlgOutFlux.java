/*
 * Hosts an Out_Flux diagram with two mutually exclusive check boxes that switch it between
 * percentages and energy units. jbInit loads translated texts, restores the display mode and
 * window position from the configuration, and chooses the unit label from Ecad2007.getCalcmod.
 * Data arrives either through setVal, which passes eleven values straight to the diagram, or on
 * any check box click, where the handler reloads values from zone 0, sets units and mode, and
 * repaints. Closing the window saves the position and the current mode.
 */
package selvelix.dialogs;

import core.Config;

import selvelix.DM_Trad;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import eltador.Out_Flux;

public class DlgOutFlux  extends JDialog {

	Globals globals             = new Globals();
	transient Config config     = new Config(System.getProperty("conf.file.name"));
	Font FT_STAND             	= new Font("Dialog", Font.PLAIN, 11);
	Font FT_BOLD                = new Font("Dialog", Font.BOLD, 11);
	Font FT_STAND1              = new Font("Dialog", Font.PLAIN, 11);
	Font font                   = new Font("Dialog", Font.PLAIN, 11);
	

	String className;
	
	/**
	 * 0 means the percent box is selected and 1 the units box; the same encoding is stored as the
	 * "percents" property and passed to setPercentOrUnits.
	 */
	int percents                 = 0;
	
	/**Gruppiert CheckBoxes*/
	private ButtonGroup  bGr_units    = new ButtonGroup();
	/**
	 * Both boxes join bGr_units, so selecting one deselects the other, as with radio buttons.
	 */
	private JCheckBox jChB_units      = new JCheckBox();
	private JCheckBox jChB_percent    = new JCheckBox();
	private JLabel jLa_Q              = new JLabel();
	private JLabel jLa_QUnit          = new JLabel();
	Out_Flux out_flux                 = new Out_Flux();
	
	String txt_flux_La_Q      = "Diagramme des flux";
	String txt_units          = "Unités";
	String txt_norm_380          = "Norme SIA 380/1";
	
	DM_Trad out_trad          = null;
	DM_Trad gen_trad          = null;

	
	public DlgOutFlux() {
		this(null, "", false);
		try {
		  jbInit();
		} catch (Exception ex) {
		  Ecad2007.trace(ex);
		}
	}
	
	public DlgOutFlux(Frame parent, String title, boolean modal) {
	    super(parent, title, modal);
	    try {
	      jbInit();
	    } catch (Exception ex) {
	      Ecad2007.trace(ex);
	    }
 	}
	
	  private void jbInit() throws Exception {
		    
		    if (globals != null) {
		      out_trad = Ecad2007.getTraduction("out");
		      gen_trad = Ecad2007.getTraduction("gen");

		      FT_STAND = Globals.FT_STAND1;
		      FT_BOLD = Globals.FT_BOLD1;
		      
		      className = getClass().getName();
		      className = className.substring(className.lastIndexOf(".")+1);
		      
		      txt_flux_La_Q = out_trad.getCodeLan("flux_La_Q"); 
		      txt_units = gen_trad.getCodeLan("units")+":";
		      txt_norm_380 = gen_trad.getCodeLan("norm_380");
		    }

			
		    jChB_units.setBounds(new Rectangle(180, 5, 80, 20));
		    jChB_units.setText("MJ/m²");
		    jChB_units.setToolTipText(txt_norm_380);
		    jChB_units.setHorizontalAlignment(SwingConstants.LEFT);
		    jChB_units.setFont(FT_STAND);
		    jChB_units.addActionListener(new DlgOutFlux_ActionAdapter(this));
		    
		    jChB_percent.setBounds(new Rectangle(260, 5, 40, 20));
		    jChB_percent.setText("%");
		    jChB_percent.setHorizontalAlignment(SwingConstants.RIGHT);
		    jChB_percent.setFont(FT_STAND);
		    jChB_percent.addActionListener(new DlgOutFlux_ActionAdapter(this));
		    
		    // A stored 0 selects the percent box, and any other value selects the units box.
		    percents = config.getPropertyInt("properties", "percents");
		
		    // Calculation modes below 7 use MJ/m², and 7 or above use kWh/m²; repaint and
		    // actionPerformed use the same threshold.
		    if (Ecad2007.getCalcmod().intValue() < 7) {
		    	jChB_units.setText("MJ/m²");
		    } else {
		        jChB_units.setText("kWh/m²");
		    }
		    
		    if(percents == 0) {
		    	jChB_percent.setSelected(true);
		    } else {
		    	jChB_units.setSelected(true);
		    }
		    
		    bGr_units.add(jChB_units);
		    bGr_units.add(jChB_percent);
		
		    jLa_Q.setText(txt_flux_La_Q);
		    jLa_Q.setFont(FT_STAND);
		    jLa_Q.setBounds(new Rectangle(5, 5,110, 20));
		    
		    jLa_QUnit.setHorizontalAlignment(SwingConstants.RIGHT);

		    out_flux.setBounds(new Rectangle(2,25,300,180));
		    out_flux.setFont(FT_STAND);
		    
		    setSize(new Dimension(313, 238));
		    setResizable(false);
		    this.addWindowListener(new DlgOutFlux_windowAdapter(this));
		    Container contentPane = getContentPane();
		    contentPane.setLayout(null);
		    
		    contentPane.add(out_flux, null);
		    contentPane.add(jLa_QUnit, null);
		    contentPane.add(jLa_Q, null);
		    contentPane.add(jChB_units, null);
		    contentPane.add(jChB_percent, null);
		    globals.setLocation(this, config.getPropertyString("properties", "pos", new String[] { className }));
	  }

	  /** Update units */
	  public void repaint() {
		  // Overrides Component.repaint; the unit is recomputed from the calculation mode, and the
		  // diagram is repainted only when percents is 1, the units mode.
		  int units = 0;
		  
		  if (Ecad2007.getCalcmod().intValue() >= 7) units = 1;
		  if (units == 0) {   
			  jChB_units.setText("MJ/m²");
		  } else {
			  jChB_units.setText("kWh/m²");
		  }
		  
		  out_flux.setUnits(units);
		 
		  if (percents == 1) out_flux.repaint();
	  }
	
	/** Set raw data */
	public void setVal(double Qt, double Qtr, double Qtw, double Qtf, double Qv, double Qsf, double Qpf, double Qef, double QTpr, double QTpm, double QTpf) {
		
		// Values are passed on unchanged; nothing is repainted here.
		out_flux.setVal(Qt, Qtr, Qtw, Qtf, Qv, Qsf, Qpf, Qef, QTpr, QTpm, QTpf);
	}
	
	/** Set data */
	private void actionPerformed(ActionEvent ae) {
		
		// The event source is ignored, so a click on either box triggers the same full refresh
		// from zone 0.
		DM_Zone dm_zone = Ecad2007.getDM_Zone(0);
		int units = 0;

		if (Ecad2007.getCalcmod().intValue() >= 7) units = 1;
		// The zone's units are set before its values are copied into the diagram.
		dm_zone.setUnits(units);
		// Set values from zone
		out_flux.setVal(dm_zone);
		// The mode is read from the box state after the click, so it matches the selection the
		// button group just made.
		if(jChB_percent.isSelected()) {
			percents = 0;
		} else {
			percents = 1;
		}
		out_flux.setPercentOrUnits(percents);
		out_flux.repaint();
	}
	
    /**
     * Saves x and y together with the mode derived from the boxes, so the stored mode matches the
     * current selection even if no click was handled.
     */
    private void windowClosing(WindowEvent we) {
	    /* Set position of frame*/
	    String location = String.valueOf(getLocation().x) + "," + 
	                      String.valueOf(getLocation().y);
	    config.setPropertyString("properties", "pos", new String[] { className }, location);
	    /* save data*/
	    if(jChB_percent.isSelected()) {
	    	percents = 0;
	    } else {
	    	percents = 1;
	    }
	    config.setPropertyInt("properties", "percents",percents);
	  }

	/**Action Listener for JCheckBox*/
	class DlgOutFlux_ActionAdapter implements ActionListener {
		DlgOutFlux adaptee;

		public DlgOutFlux_ActionAdapter(DlgOutFlux adaptee) {
		    this.adaptee = adaptee;
		  }
		  
		/**
		 * Called for every click on either check box, including a click on the box that is already
		 * selected.
		 */
		public void actionPerformed(ActionEvent ae) {
		    adaptee.actionPerformed(ae);
		}
	}
	
	class DlgOutFlux_windowAdapter extends WindowAdapter {
	  DlgOutFlux adaptee;
	  
	  DlgOutFlux_windowAdapter(DlgOutFlux adaptee) {
	    this.adaptee = adaptee;
	  }
	  
	  /**
	   * Forwards the closing event so the position and mode are saved.
	   */
	  public void windowClosing(WindowEvent we) {
	    adaptee.windowClosing(we);
	  }
	  
	}
}
