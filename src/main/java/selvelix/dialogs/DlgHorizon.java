/*
 * Shows eight horizon angles, one per compass orientation, lets the user edit them, and shows the
 * reduction factor that the project object from Ecad2007.getDM_Pro() derives for each. jbInit
 * loads translated texts, builds a fixed-pixel layout and fills the fields from the project. Each
 * field's focus adapter remembers its text on focus gain. On focus loss the parsed angle is
 * written straight into the project and all eight factor labels are re-read. The Ok and Cancel
 * buttons end the dialog through actionPerformed and set the code that getExitState returns.
 */
package selvelix.dialogs;

import selvelix.DM_Met;
import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

/**
 * Dialog whose state lives mostly in the shared project object; the fields here only mirror it and
 * push edits back one field at a time.
 */
public class DlgHorizon extends JDialog {

	 Globals globals = new Globals();
	 /**
	  * Weather data shared through Ecad2007; jbInit creates and registers one only if none is
	  * registered yet.
	  */
	 transient DM_Met meteO;
	 /**
	  * Translation tables: "gen" supplies the button captions, "horizon" supplies the dialog
	  * texts.
	  */
	 DM_Trad hor_trad, gen_trad;

   /**
    * Defaults only; jbInit replaces both fonts with the Globals fonts before any component uses
    * them.
    */
   Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
   Font FT_BOLD = new Font("Dialog", Font.BOLD, 11);	
	 /**
	  * The symbols force '.' as the decimal separator whatever the locale, so text written into a
	  * field stays readable by Double.parseDouble in focusLost; df0 formats angles and df2 formats
	  * factors.
	  */
	 DecimalFormatSymbols dfs;
	 DecimalFormat df0, df1, df2;
	
	/**
	 * Result code for the caller: stays 0 unless Ok is pressed, which sets it to 2.
	 */
	int exitstate =0;
	
	/**
	 * French defaults, all overwritten in jbInit by translations looked up under the keys TIT,
	 * FS1..FS8, TIT0..TIT3, cancel, apply and ok.
	 */
	String  txt_TIT     = "Horizon lointain, voisinage";
	/**
	 * HTML so the label wraps inside its 590 by 40 pixel box.
	 */
	String txt_TIT0    = "<html><body>Saisie de l'angle de l'horizon par rapport &agrave; l'horizontale mesur&eacute; &agrave; partir du milieu de la fa&ccedil;ade.<br>Exemples: situation urbaine 25&#178; situation prot&eacute;g&eacute; 20&#176;, situation d&eacute;egag&eacute;e 15&#176;</body><html>";
	String  txt_TIT1    = "Angle d'horizon [0&#178; = horizontal]";
	String  txt_TIT2    = "Facteur de r\u00e9duction Fs1 [0...1]";
	String  txt_TIT3    = "Orientation";
	String  txt_FS1     = "N";
	String  txt_FS2     = "N-E";
	String  txt_FS3     = "E";
	String  txt_FS4    = "S_E";
	String  txt_FS5     = "S";
	String  txt_FS6     = "S_O";
	String  txt_FS7     = "O";
	String  txt_FS8     = "N_O";
	String  txt_cancel = "Annuler";
	String  txt_apply  = "Appliquer";
	String  txt_ok     = "Ok";



  /**
   * Orientation i uses three components stacked in one column: name label jLa_FAi at y 85, angle
   * field jTF_FAi at y 110, factor label jLa_FSi at y 135.
   */
  private JPanel jPa_hor = new JPanel();
  private JLabel jLa_TIT = new JLabel();
  private JLabel jLa_TIT1 = new JLabel();
  private JLabel jLa_TIT0 = new JLabel();
  private JLabel jLa_TIT2 = new JLabel();
  private JLabel jLa_TIT3 = new JLabel();
  private JTextField jTF_FA1 = new JTextField();
  private JLabel jLa_FA1 = new JLabel();
  private JLabel jLa_FS1 = new JLabel();
  private JTextField jTF_FA2 = new JTextField();
  private JLabel jLa_FA2 = new JLabel();
  private JLabel jLa_FS2 = new JLabel();
  private JTextField jTF_FA3 = new JTextField();
  private JLabel jLa_FA3 = new JLabel();
  private JLabel jLa_FS3 = new JLabel();
  private JTextField jTF_FA4 = new JTextField();
  private JLabel jLa_FA4 = new JLabel();
  private JLabel jLa_FS4 = new JLabel();
  private JTextField jTF_FA5 = new JTextField();
  private JLabel jLa_FA5 = new JLabel();
  private JLabel jLa_FS5 = new JLabel();
  private JTextField jTF_FA6 = new JTextField();
  private JLabel jLa_FA6 = new JLabel();
  private JLabel jLa_FS6 = new JLabel();
  private JTextField jTF_FA7 = new JTextField();
  private JLabel jLa_FA7 = new JLabel();
  private JLabel jLa_FS7 = new JLabel();
  private JTextField jTF_FA8 = new JTextField();
  private JLabel jLa_FA8 = new JLabel();
  private JLabel jLa_FS8 = new JLabel();
  private JButton jB_ok = new JButton();
  private JButton jB_cancel = new JButton();
  private JButton jB_apply = new JButton();

  /**
   * No owner, empty title, non-modal.
   */
  public DlgHorizon() {
    this(null, "", false);
  }

  /**
   * Any exception from jbInit is only printed, so the dialog can still be returned with part of
   * its components set up.
   */
  public DlgHorizon(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
  	
	     // globals is assigned at declaration, so this block runs and loads the weather object,
	     // fonts and translated texts before any component is configured.
	     if (globals != null) {
	         // Registering a newly created weather object keeps every later caller of getDM_Met on
	         // this same instance.
	         if ( Ecad2007.getDM_Met() == null) {
		          meteO = new DM_Met(Ecad2007.getIdMet());
		          Ecad2007.setDM_Met(meteO);
	         }
	  		 meteO = Ecad2007.getDM_Met();
	  		  	
	         FT_STAND = Globals.FT_STAND1;
	         FT_BOLD  = Globals.FT_BOLD1;
             gen_trad = Ecad2007.getTraduction("gen");
	         hor_trad = Ecad2007.getTraduction("horizon");

             txt_TIT   = hor_trad.getCodeLan("TIT");
             txt_FS1   = hor_trad.getCodeLan("FS1");
             txt_FS2   = hor_trad.getCodeLan("FS2");
             txt_FS3   = hor_trad.getCodeLan("FS3");
             txt_FS4   = hor_trad.getCodeLan("FS4");
             txt_FS5   = hor_trad.getCodeLan("FS5");
             txt_FS6   = hor_trad.getCodeLan("FS6");
             txt_FS7   = hor_trad.getCodeLan("FS7");
             txt_FS8   = hor_trad.getCodeLan("FS8");

             txt_TIT0  = hor_trad.getCodeLan("TIT0");
             txt_TIT1  = hor_trad.getCodeLan("TIT1");
             txt_TIT2  = hor_trad.getCodeLan("TIT2");
             txt_TIT3  = hor_trad.getCodeLan("TIT3");            

             txt_cancel = gen_trad.getCodeLan("cancel");
             txt_apply  = gen_trad.getCodeLan("apply");
             txt_ok     = gen_trad.getCodeLan("ok");
         }    

	 dfs   = new DecimalFormatSymbols();
     dfs.setDecimalSeparator('.');
     df0   = new DecimalFormat("0",   dfs);
     df1   = new DecimalFormat("0.0", dfs);
     df2   = new DecimalFormat("0.00",dfs);

    // With a null layout every component needs explicit bounds; moving or resizing one means
    // adjusting its neighbours by hand.
    this.setSize(new Dimension(613, 241));
    this.getContentPane().setLayout(null);
    jPa_hor.setBounds(new Rectangle(0, 0, 600, 205));
    jPa_hor.setLayout(null);
    jLa_TIT.setText(txt_TIT);
    jLa_TIT.setBounds(new Rectangle(10, 5, 185, 20));
    jLa_TIT.setFont(FT_BOLD);
    // Columns sit 50 pixels apart starting at x 10, so orientation i is at x = 10 + 50*(i-1); for
    // example, orientation 5 lands at x 210.
    jLa_FA1.setText(txt_FS1);
    jLa_FA1.setBounds(new Rectangle(10, 85, 45, 20));
    jLa_FA1.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_FA1.setFont(FT_STAND);
    jTF_FA1.setBounds(new Rectangle(10, 110, 45, 20));
    jTF_FA1.setHorizontalAlignment(SwingConstants.CENTER);
    jTF_FA1.setFont(FT_STAND);
    jTF_FA1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    // Each field gets its own adapter, and all of them forward to the same focusGained and
    // focusLost methods.
    jTF_FA1.addFocusListener(new DlgHorizon_focusAdapter(this));
    jLa_FA2.setText(txt_FS2);
    jLa_FA2.setBounds(new Rectangle(60, 85, 45, 20));
    jLa_FA2.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_FA2.setFont(FT_STAND);
    jTF_FA2.setBounds(new Rectangle(60, 110, 45, 20));
    jTF_FA2.setHorizontalAlignment(SwingConstants.CENTER);
    jTF_FA2.setFont(FT_STAND);
    jTF_FA2.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_FA2.addFocusListener(new DlgHorizon_focusAdapter(this));
    jLa_FA3.setText(txt_FS3);
    jLa_FA3.setBounds(new Rectangle(110, 85, 45, 20));
    jLa_FA3.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_FA3.setFont(FT_STAND);
    jTF_FA3.setBounds(new Rectangle(110, 110, 45, 20));
    jTF_FA3.setHorizontalAlignment(SwingConstants.CENTER);
    jTF_FA3.setFont(FT_STAND);
    jTF_FA3.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_FA3.addFocusListener(new DlgHorizon_focusAdapter(this));
    jLa_FA4.setText(txt_FS4);
    jLa_FA4.setBounds(new Rectangle(160, 85, 45, 20));
    jLa_FA4.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_FA4.setFont(FT_STAND);
    jTF_FA4.setBounds(new Rectangle(160, 110, 45, 20));
    jTF_FA4.setHorizontalAlignment(SwingConstants.CENTER);
    jTF_FA4.setFont(FT_STAND);
    jTF_FA4.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_FA4.addFocusListener(new DlgHorizon_focusAdapter(this));
    jLa_FA5.setText(txt_FS5);
    jLa_FA5.setBounds(new Rectangle(210, 85, 45, 20));
    jLa_FA5.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_FA5.setFont(FT_STAND);
    jTF_FA5.setBounds(new Rectangle(210, 110, 45, 20));
    jTF_FA5.setHorizontalAlignment(SwingConstants.CENTER);
    jTF_FA5.setFont(FT_STAND);
    jTF_FA5.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_FA5.addFocusListener(new DlgHorizon_focusAdapter(this));
    jLa_FA6.setText(txt_FS6);
    jLa_FA6.setBounds(new Rectangle(260, 85, 45, 20));
    jLa_FA6.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_FA6.setFont(FT_STAND);
    jTF_FA6.setBounds(new Rectangle(260, 110, 45, 20));
    jTF_FA6.setHorizontalAlignment(SwingConstants.CENTER);
    jTF_FA6.setFont(FT_STAND);
    jTF_FA6.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_FA6.addFocusListener(new DlgHorizon_focusAdapter(this));
    jLa_FA7.setText(txt_FS7);
    jLa_FA7.setBounds(new Rectangle(310, 85, 45, 20));
    jLa_FA7.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_FA7.setFont(FT_STAND);
    jTF_FA7.setBounds(new Rectangle(310, 110, 45, 20));
    jTF_FA7.setHorizontalAlignment(SwingConstants.CENTER);
    jTF_FA7.setFont(FT_STAND);
    jTF_FA7.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_FA7.addFocusListener(new DlgHorizon_focusAdapter(this));
    jLa_FA8.setText(txt_FS8);
    jLa_FA8.setBounds(new Rectangle(360, 85, 45, 20));
    jLa_FA8.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_FA8.setFont(FT_STAND);
    jTF_FA8.setBounds(new Rectangle(360, 110, 45, 20));
    jTF_FA8.setHorizontalAlignment(SwingConstants.CENTER);
    jTF_FA8.setFont(FT_STAND);
    jTF_FA8.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_FA8.addFocusListener(new DlgHorizon_focusAdapter(this));
    
    // If no project is loaded the NullPointerException is caught and printed, the fields and
    // factor labels stay empty, and the rest of the dialog is still built.
    try{
		  // df0 rounds to a whole number, half to even, so 22.6 shows as 23 and 22.5 as 22. Giving
		  // the field focus and leaving it then writes that rounded value back.
		  jTF_FA1.setText(df0.format( Ecad2007.getDM_Pro().getFA_B1()));
		  jTF_FA2.setText(df0.format( Ecad2007.getDM_Pro().getFA_B2()));
		  jTF_FA3.setText(df0.format( Ecad2007.getDM_Pro().getFA_B3()));
		  jTF_FA4.setText(df0.format( Ecad2007.getDM_Pro().getFA_B4()));
		  jTF_FA5.setText(df0.format( Ecad2007.getDM_Pro().getFA_B5()));
		  jTF_FA6.setText(df0.format( Ecad2007.getDM_Pro().getFA_B6()));
		  jTF_FA7.setText(df0.format( Ecad2007.getDM_Pro().getFA_B7()));
		  jTF_FA8.setText(df0.format( Ecad2007.getDM_Pro().getFA_B8()));
		  
		  // Called after the fields are filled so that the factor labels match the angles shown.
		  setFSlabels();
          
    }catch(NullPointerException npe){
    	System.out.println("NullPointerException (DlgHorizon; ne peut pas charger les valeurs dans les champs): "+npe.getMessage());
    }


    jLa_TIT0.setText(txt_TIT0);
    jLa_TIT0.setBounds(new Rectangle(10, 30, 590, 40));
    jLa_TIT0.setFont(FT_STAND);
    jLa_TIT1.setText(txt_TIT1);
    // The legend column at x 415 lines up with the three rows: orientation at y 85, angle at y
    // 110, factor at y 135.
    jLa_TIT1.setBounds(new Rectangle(415, 110, 185, 20));
    jLa_TIT1.setFont(FT_STAND);
    jLa_TIT2.setText(txt_TIT2);
    jLa_TIT2.setBounds(new Rectangle(415, 135, 185, 20));
    jLa_TIT2.setFont(FT_STAND);
    jLa_TIT3.setText(txt_TIT3);
    jLa_TIT3.setBounds(new Rectangle(415, 85, 185, 20));
    jLa_TIT3.setFont(FT_STAND);
    jLa_FS1.setBounds(new Rectangle(10, 135, 45, 20));
    jLa_FS1.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_FS1.setFont(FT_STAND);
    jLa_FS1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jLa_FS2.setBounds(new Rectangle(60, 135, 45, 20));
    jLa_FS2.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_FS2.setFont(FT_STAND);
    jLa_FS2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jLa_FS3.setBounds(new Rectangle(110, 135, 45, 20));
    jLa_FS3.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_FS3.setFont(FT_STAND);
    jLa_FS3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jLa_FS4.setBounds(new Rectangle(160, 135, 45, 20));
    jLa_FS4.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_FS4.setFont(FT_STAND);
    jLa_FS4.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jLa_FS5.setBounds(new Rectangle(210, 135, 45, 20));
    jLa_FS5.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_FS5.setFont(FT_STAND);
    jLa_FS5.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jLa_FS6.setBounds(new Rectangle(260, 135, 45, 20));
    jLa_FS6.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_FS6.setFont(FT_STAND);
    jLa_FS6.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jLa_FS7.setBounds(new Rectangle(310, 135, 45, 20));
    jLa_FS7.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_FS7.setFont(FT_STAND);
    jLa_FS7.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jLa_FS8.setBounds(new Rectangle(360, 135, 45, 20));
    jLa_FS8.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_FS8.setFont(FT_STAND);
    jLa_FS8.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jB_ok.setText(txt_ok);
    jB_ok.setBounds(new Rectangle(495, 180, 100, 20));
    jB_ok.setFont(FT_STAND);
    // A separate action adapter per button; actionPerformed tells the buttons apart by comparing
    // the event source.
    jB_ok.addActionListener(new DlgHorizon_actionAdapter(this));
    jB_apply.setText(txt_apply);
    jB_apply.setBounds(new Rectangle(275, 180, 100, 20));
    jB_apply.setFont(FT_STAND);
    jB_apply.addActionListener(new DlgHorizon_actionAdapter(this));
    jB_cancel.setText(txt_cancel);
    jB_cancel.setBounds(new Rectangle(385, 180, 100, 20));
    jB_cancel.setFont(FT_STAND);
    jB_cancel.addActionListener(new DlgHorizon_actionAdapter(this));
    // Only components added to jPa_hor appear. The panel is placed at 0,0 in the content pane.
    jPa_hor.add(jLa_TIT, null);
    jPa_hor.add(jLa_TIT0, null);
    jPa_hor.add(jLa_TIT1, null);
    jPa_hor.add(jLa_TIT2, null);
    jPa_hor.add(jLa_TIT3, null);
    jPa_hor.add(jLa_FS8, null);
    jPa_hor.add(jLa_FS7, null);
    jPa_hor.add(jLa_FS6, null);
    jPa_hor.add(jLa_FS5, null);
    jPa_hor.add(jLa_FS4, null);
    jPa_hor.add(jLa_FS3, null);
    jPa_hor.add(jLa_FS2, null);
    jPa_hor.add(jLa_FS1, null);
    jPa_hor.add(jLa_FA8, null);
    jPa_hor.add(jTF_FA8, null);
    jPa_hor.add(jLa_FA7, null);
    jPa_hor.add(jTF_FA7, null);
    jPa_hor.add(jLa_FA6, null);
    jPa_hor.add(jTF_FA6, null);
    jPa_hor.add(jLa_FA5, null);
    jPa_hor.add(jTF_FA5, null);
    jPa_hor.add(jLa_FA4, null);
    jPa_hor.add(jTF_FA4, null);
    jPa_hor.add(jLa_FA3, null);
    jPa_hor.add(jTF_FA3, null);
    jPa_hor.add(jLa_FA2, null);
    jPa_hor.add(jTF_FA2, null);
    jPa_hor.add(jLa_FA1, null);
    jPa_hor.add(jTF_FA1, null);
    jPa_hor.add(jB_cancel, null);
    jPa_hor.add(jB_ok, null);
    this.getContentPane().add(jPa_hor, null);
  }
  
    /**
     * Returns 2 after Ok and 0 after Cancel or any other way of closing.
     */
    public int getExitState(){
    	return exitstate;
    }

  /**
   * Reads array slots 1 to 8 and never slot 0, so the array from getFs1 needs at least nine
   * entries. Each value is shown with two decimals, for example 0.876 becomes "0.88".
   */
  private void setFSlabels(){
	  double[] FS_B = Ecad2007.getDM_Pro().getFs1();
	  jLa_FS1.setText(df2.format(FS_B[1]));
	  jLa_FS2.setText(df2.format(FS_B[2]));
	  jLa_FS3.setText(df2.format(FS_B[3]));
	  jLa_FS4.setText(df2.format(FS_B[4]));
	  jLa_FS5.setText(df2.format(FS_B[5]));
	  jLa_FS6.setText(df2.format(FS_B[6]));
	  jLa_FS7.setText(df2.format(FS_B[7]));
	  jLa_FS8.setText(df2.format(FS_B[8]));
  }
  
  /**
   * Text of the angle field that last gained focus, put back if its new text cannot be read.
   */
  private String focusText = "";

  /**
   * Remembers the text of the field that gains focus; nothing else changes.
   */
  private void focusGained(FocusEvent fe) {
	  focusText = ((JTextField) fe.getSource()).getText();
  }
  /**
   * Matches the event source by identity against the eight fields and writes only that
   * orientation's angle into the project. Text like "15" or "15.5" parses, and surrounding spaces
   * are ignored. Empty text or "15,5" throws NumberFormatException: the dialog beeps, puts back
   * the text remembered in focusGained, and leaves the project value as it was.
   */
  private void focusLost(FocusEvent fe) {
	  
    try{
    if(fe.getSource()==jTF_FA1){
	       Ecad2007.getDM_Pro().setFA_B1(Double.parseDouble(jTF_FA1.getText()));
	    }else if(fe.getSource()==jTF_FA2){
	       Ecad2007.getDM_Pro().setFA_B2(Double.parseDouble(jTF_FA2.getText()));
	    }else if(fe.getSource()==jTF_FA3){
	       Ecad2007.getDM_Pro().setFA_B3(Double.parseDouble(jTF_FA3.getText()));
	    }else if(fe.getSource()==jTF_FA4){
	       Ecad2007.getDM_Pro().setFA_B4(Double.parseDouble(jTF_FA4.getText()));
	    }else if(fe.getSource()==jTF_FA5){
	       Ecad2007.getDM_Pro().setFA_B5(Double.parseDouble(jTF_FA5.getText()));
	    }else if(fe.getSource()==jTF_FA6){
	       Ecad2007.getDM_Pro().setFA_B6(Double.parseDouble(jTF_FA6.getText()));
	    }else if(fe.getSource()==jTF_FA7){
	       Ecad2007.getDM_Pro().setFA_B7(Double.parseDouble(jTF_FA7.getText()));
	    }else if(fe.getSource()==jTF_FA8){
	       Ecad2007.getDM_Pro().setFA_B8(Double.parseDouble(jTF_FA8.getText()));
	    }
    }catch(NumberFormatException nfe){
	    Toolkit.getDefaultToolkit().beep();
	    ((JTextField) fe.getSource()).setText(focusText);
    }
	    // Runs whether or not parsing succeeded, so the factor labels always show what the project
	    // currently computes from all eight angles.
	    setFSlabels();
  }

  /**
   * Inner class, so each instance is tied to a dialog; it only forwards the two focus events to
   * the dialog's private handlers.
   */
  class DlgHorizon_focusAdapter extends FocusAdapter {
    DlgHorizon adaptee;

    DlgHorizon_focusAdapter(DlgHorizon adaptee) {
      this.adaptee = adaptee;
    }
    public void focusGained(FocusEvent e) {
      adaptee.focusGained(e);
    }
    public void focusLost(FocusEvent e) {
      adaptee.focusLost(e);
    }
  }

	/**
	 * Angles were already pushed into the project on each focus loss. Ok commits the project row
	 * through updateProRow, while Cancel calls eraseDM_Pro instead. Both dispose the dialog, and
	 * any other event source changes nothing here.
	 */
	private void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == jB_ok){
			Ecad2007.getDM_Pro().updateProRow();
		   	this.dispose();  	
		   	exitstate=2;
		}else if(ae.getSource() == jB_cancel){
			Ecad2007.eraseDM_Pro();
		   	this.dispose();
		   	exitstate=0;
		}
    }


  /**
   * Forwards button events to the dialog's private actionPerformed, which the buttons cannot reach
   * as listeners directly.
   */
  class DlgHorizon_actionAdapter implements ActionListener {
    DlgHorizon adaptee;

    DlgHorizon_actionAdapter(DlgHorizon adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent ae) {
      adaptee.actionPerformed(ae);
    }
  }
}
