/*
 * Shows a dialog with a sixteen-point compass card that turns the azimuths of the loaded model in
 * sixteenth-turn steps as the user picks a direction. Each pick reaches orientationChanged through
 * the card listener, which turns every azimuth id through the facade and every zone's elements by
 * the step difference, keeps the returned envelopes, then refreshes the front menus and the main
 * calculation. OK writes the kept envelopes' AZ_E values back by ID_E, while Cancel and window
 * closing go through closeWindow, which turns everything back to the card's default orientation.
 * prevorient is the state all three share: it holds the last orientation index applied to the
 * model. The dialog position is restored from, and saved to, the "pos" property keyed by the
 * class's simple name.
 */
package eltador;

import core.Config;
import core.hibernate.pro.db.Envelope;

import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/**
 * Title:        Interface graphique de la boussole
 */

public class DlgCompassCard2016 extends JDialog {
	/**
	 * Set only by the JFrame and JDialog constructors; the JInternalFrame constructor leaves it
	 * null.
	 */
	Container             parent;
	boolean modal=false;
	String title="";
	Font FT_STAND = new Font("Dialog", Font.PLAIN,  11);
	JPanel jPa_0 = new JPanel();
	JPanel jPa_1 = new JPanel();
	JButton jB_esc = new JButton();
	JButton jB_ok = new JButton();
	CompassCard2016 compassCard2016;
	/**
	 * Last orientation index received from the card.
	 */
	int orientation = 0;
	/**
	 * Orientation index already applied to the model; every rotation is computed as a difference
	 * from it and then replaces it.
	 */
	int prevorient =0;
	Globals globals = new Globals();
	transient Config config = new Config(System.getProperty("conf.file.name"));
        DM_Trad gen_trad, horizon_trad;
  	/**
  	 * Stays 0 unless OK is pressed, which sets it to 2, so callers can tell acceptance from Cancel
  	 * or closing.
  	 */
  	int exitstate = 0;
	boolean posneg = false;
	String className;
	/**
	 * Content size; jbInit makes the window 25 pixels taller, 300x235.
	 */
	Dimension size = new Dimension(300,210);
  	/**
  	 * Null until the first rotation; the OK handler persists nothing while it is null.
  	 */
  	transient Vector<Envelope> rotatedElements;
	int type = 0;
	String txt_nord ="Nord";
        String txt_nne = "N-N-E";
        String txt_ne = "N-E";
        String txt_ene = "E-N-E";
        String txt_est ="Est";
        String txt_ese = "E-S-E";
        String txt_se = "S-E";
        String txt_sse = "S-S-E";
        String txt_sud ="Sud";
        String txt_sso = "S-S-O";
        String txt_so = "S-O";
        String txt_oso = "O-S-O";
        String txt_ouest ="Ouest";
        String txt_ono = "O-N-O";
        String txt_no = "N-O";
        String txt_nno = "N-N-O";
        /**
         * Index i is compass step i counted from north (0 north, 4 east, 8 south, 12 west),
         * matching the card's orientation ids.
         */
        String[] txt_orient2016;

	String txt_cancel ="Annuler";
/**
 * Construct the dialog
 */
  public DlgCompassCard2016() {
    // Any exception from jbInit is printed and swallowed, so the dialog may come up only partly
    // built.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public DlgCompassCard2016(JFrame parent,String title,boolean modal) {
  	super(parent,title,modal);
  	this.parent = parent;
  	this.title=title;
  	this.modal = modal;
    try {
      jbInit();
     }
     catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public DlgCompassCard2016(JFrame parent,String title,boolean modal,boolean posneg) {
  	super(parent,title,modal);
  	this.parent = parent;
  	this.title=title;
  	this.modal = modal;
  	this.posneg = posneg;
    try {
      jbInit();
     }
     catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public DlgCompassCard2016(JFrame parent,String title,boolean modal,boolean posneg,int type) {
  	super(parent,title,modal);
  	this.parent = parent;
  	this.title=title;
  	this.modal = modal;
  	// posneg and type must be stored before jbInit because the card is constructed with them
  	// there.
  	this.posneg = posneg;
  	this.type = type;
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public DlgCompassCard2016(JDialog parent,String title,boolean modal) {
  	super(parent,title,modal);
  	this.parent = parent;
  	this.modal = modal;
    try {
      jbInit();
      // Runs after jbInit, so this centering on the parent replaces the position restored from the
      // config.
      setDlgLocation(parent);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public DlgCompassCard2016(JInternalFrame parent,String title,boolean modal) {
  	// The internal frame's top-level ancestor is cast to Frame to serve as owner.
  	super((Frame) parent.getTopLevelAncestor(),title,modal);
  	try {
  		jbInit();
  	}
  	catch (Exception e) {
  		e.printStackTrace();
  	}
  }

/**
 * Component initialization
 * @throws java.lang.Exception
 */
  private void jbInit() throws Exception {
  	// The translated labels below replace the French defaults set on the fields.
  	if (globals != null) {
  		FT_STAND = Globals.FT_STAND1;
  		gen_trad = Ecad2007.getTraduction("gen");
    	horizon_trad = Ecad2007.getTraduction("horizon");

  		Object[] keys = Ecad2007.getImf().keySet().toArray();
  		int dim = keys.length;
        txt_nord = gen_trad.getCodeLan("nord");
        txt_nne = horizon_trad.getCodeLan("FS_NNE");
        txt_ne = horizon_trad.getCodeLan("FS2");
        txt_ene = horizon_trad.getCodeLan("FS_ENE");
        txt_est = gen_trad.getCodeLan("est");
        txt_ese = horizon_trad.getCodeLan("FS_ESE");
        txt_se = horizon_trad.getCodeLan("FS4");
        txt_sse = horizon_trad.getCodeLan("FS_SSE");
        txt_sud = gen_trad.getCodeLan("sud");
        txt_sso = horizon_trad.getCodeLan("FS_SSO");
        txt_so = horizon_trad.getCodeLan("FS6");
        txt_oso = horizon_trad.getCodeLan("FS_OSO");
        txt_ouest = gen_trad.getCodeLan("ouest");
        txt_ono = horizon_trad.getCodeLan("FS_ONO");
        txt_no = horizon_trad.getCodeLan("FS8");
        txt_nno = horizon_trad.getCodeLan("FS_NNO");
        // Order must follow the card's orientation ids, since getOrientationText indexes this
        // array directly.
        txt_orient2016 = new String[] {txt_nord,txt_nne,txt_ne,txt_ene,txt_est,
                txt_ese,txt_se,txt_sse,txt_sud,txt_sso,txt_so,txt_oso,txt_ouest,
                txt_ono,txt_no,txt_nno};
        txt_cancel = gen_trad.getCodeLan("cancel");


  		className = this.getClass().getName();
  		// Keeps only the simple name, e.g. "eltador.DlgCompassCard2016" gives
  		// "DlgCompassCard2016", used as the key of the saved position.
  		className = className.substring(className.lastIndexOf(".")+1);
  	}
    this.getContentPane()       .setLayout( null );
    this.setFont(FT_STAND);
    this.setResizable(false);
    setSize(new Dimension(size.width,size.height+25));
    addKeyListener(new DlgCompassCard2016_keyAdapter(this));
    addWindowListener(new DlgCompassCard2016_windowAdapter(this));
    // Built here with the current type and posneg; a later type change has to go through setType.
    compassCard2016 = new CompassCard2016(type,posneg);
    compassCard2016.setBounds(new Rectangle(25,0,220,150));
    compassCard2016.setCompassCardText(txt_orient2016);
    compassCard2016.addCompassCardListener(new DlgCompassCard2016_CompassCardAdapter(this));
    jPa_0.setBounds( new Rectangle( 0, 1, size.width, size.height) );
    jPa_0.setLayout( null );
    jB_esc.setText(txt_cancel);
    jB_esc.addActionListener( new DlgCompassCard2016_actionAdapter(this) );
    jB_esc.setBounds( new Rectangle( 178, 170, 100, 22) );
    jB_esc.setFont(FT_STAND);
    jB_esc.setBorder( BorderFactory.createRaisedBevelBorder() );
    jB_ok.setText("Ok");
    jB_ok.setBounds( new Rectangle( 68, 170, 100, 22) );
    jB_ok.setFont(FT_STAND);
    jB_ok.setBorder( BorderFactory.createRaisedBevelBorder() );
    jB_ok.addActionListener( new DlgCompassCard2016_actionAdapter(this) );
    jB_ok.addKeyListener(new DlgCompassCard2016_keyAdapter(this));
    jPa_1.setFont(FT_STAND);
    jPa_1.setBorder( BorderFactory.createLoweredBevelBorder() );
    // Inner panel of 270x150 holding the 220x150 card at x 25.
    jPa_1.setBounds( new Rectangle( 7, 9, size.width-30, size.height-60) );
    jPa_1.setLayout( null );
    this.getContentPane().add( jPa_0, null );
    jPa_1.add( compassCard2016, null );
    jPa_0.add( jB_ok, null );
    jPa_0.add( jB_esc, null );
    jPa_0.add( jPa_1, null );
    // Applies the "x,y" string saved by closeWindow or the OK handler.
    globals.setLocation(this,config.getPropertyString("properties","pos",new String[]{className}));
  }
  private void closeWindow() {
  	// Stores the current position as "x,y" for the next opening.
  	String location = String.valueOf(getLocation().x)+","+String.valueOf(getLocation().y);
  	config.setPropertyString("properties","pos",new String[]{className},location);
  	// Turning by default minus applied orientation undoes the user's rotation: with prevorient 5
  	// and default 0 the model turns by -5 steps.
  	int deforient = compassCard2016.getDefaultOrientation();
  	compassCard2016.resetOrientation();
  	Ecad2007.getDM_Facade().turnAllAZId(deforient-prevorient);
  	// Each compass step is PI/8 radians, one sixteenth of a full turn, so -3 steps becomes
  	// -3*PI/8. The returned envelopes of every zone are kept so the OK handler can persist them.
  	rotatedElements = new Vector<Envelope>();
  	for (Integer id_z : Ecad2007.getDM_ElementKeys())
  		rotatedElements.addAll(Ecad2007.getDM_Element(id_z).turnAllAZOfElements(2,(deforient-prevorient)*Math.PI/8));
  	// The model now stands at the default, so later deltas start from there.
  	prevorient = deforient;
	Object[] keys = Ecad2007.getImf().keySet().toArray();
	// Iterates a snapshot array of the keys; every entry gets its front module refreshed, but only
	// those whose selected index is 2 also get their front menu rebuilt.
	for (int ii=0;ii<keys.length;ii++) {
	  Integer key = (Integer) keys[ii];
 	Ecad2007.getImf().get(key).refreshFrontModule(Ecad2007.getDM_Facade());
  		if (Ecad2007.getImf().get(key).getSelectedIndex()==2) {
  			Ecad2007.getImf().get(key).refreshFrontMenu();
  		}
	}
	Ecad2007.getMainFrame().updateCalc();
  }
  public void refresh() {
  	compassCard2016.repaint();
  }

  private void setDlgLocation(JDialog mainFrame) {
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
               // Get left top point of parent frame
    Dimension parentSize = mainFrame.getSize();
    Dimension dlgSize = this.getSize();
    Point parentLocation = mainFrame.getLocation();
               // if parent is bigger than screen
    if (parentSize.height > d.height)      parentSize.height = d.height;
    if (parentSize.width > d.width)        parentSize.width = d.width;
    // Centers on the parent, clamped to the screen: a 800x600 parent at (100,50) and this 300x235
    // dialog give (350,232).
    setLocation((parentSize.width - dlgSize.width) / 2 + parentLocation.x, (parentSize.height - dlgSize.height) / 2 + parentLocation.y);
  }
  private void setDlgLocation(JFrame mainFrame) {
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension f = mainFrame.getSize();
               // if frame is bigger than screen
    if (f.height > d.height)      f.height = d.height;
    if (f.width > d.width)        f.width = d.width;
    // Moves the given frame itself to the screen center, not this dialog.
    mainFrame.setLocation((d.width - f.width) / 2 , (d.height - f.height) / 2 );
  }
  public int getExitState() {
  	return exitstate;
  }
  public int getOrientationId() {
  	return compassCard2016.getOrientation();
  }
  int prevOrId = 0;
  /**
   * Counts from its own tracker, independent of prevorient: orientations 4 then 6 on two calls
   * return 4 then 2.
   */
  public int getDeltaOrientationId() {
  	int res = 0;
  	int orientation = getOrientationId();
  	res = orientation - prevOrId;
  	prevOrId = orientation;
  	return res;
  }
  /**
   * Return radians(double) between current orientation and last orientation
   * for an horizontal module.
   * @return double
   */
  double prevRadians = 0.;
  public double getDeltaRadians() {
  	double res = 0.;
  	int orientation=getOrientationId();
  	// The card converts the id to radians; the result is the change since the previous call,
  	// starting from 0.
  	double radians = compassCard2016.getRadians(orientation);
  	res = radians - prevRadians;
  	prevRadians = radians;
  	return res;
  }
  public String getOrientationText() {
    int id = getOrientationId();
    // Returns the label matching the current orientation.
    return txt_orient2016[id];
  }
  public void setDefaultOrientationId(int id) {
  	compassCard2016.setDefaultOrientation(id);
  	// Whatever orientation the card reports after the default is set becomes the applied one, so
  	// no rotation is issued for it.
  	prevorient = compassCard2016.getOrientation();
  }
    public void setType(int type) {
        this.type = type;
        // Forwards the new type to the existing card.
        compassCard2016.setType(this.type);
    }
  /**
   * Listener du bouton du dialogue
   *
   * @param ae ActionEvent
   */
  private void actionPerformed( ActionEvent ae) {
    if (ae.getSource() == jB_ok) {
  	    // Set before the null check, so OK counts as accepted even if nothing was rotated.
  	    exitstate = 2;
  	    if (rotatedElements!=null) {
  	    	Ecad2007.getDM_Facade().updateRows();
	  	    // Only the envelopes from the latest rotation are stored, since each rotation replaces
	  	    // the vector.
	  	    Iterator<Envelope> iterator = rotatedElements.iterator();
	  	    while (iterator.hasNext()) {
	  	    	Envelope envelope = iterator.next();
	  	    	Double radorient = envelope.getAz_e();
	  	    	int id_e = envelope.getId_e();
	  	    	// Envelopes without an azimuth are skipped; for the rest AZ_E is written on the
	  	    	// row whose ID_E matches, through the element of that envelope's zone.
	  	    	if (radorient != null) {
	  	    		Map<String, Object> cmap = new HashMap<>(1);
	  		    	Map<String, Object> wmap = new HashMap<>(1);
	  		    	cmap.put("AZ_E", radorient);
	  		    	wmap.put("ID_E", new Integer(id_e));
					Ecad2007.getDM_Element(envelope.getId_z()).updateTableWithWhereClause(cmap,wmap);
				}
	  	    }
		 	Object[] keys = Ecad2007.getImf().keySet().toArray();
			for (int ii=0;ii<keys.length;ii++) {
			  Integer key = (Integer) keys[ii];
			  // Menus of every entry are refreshed with true after the write.
			  Ecad2007.getImf().get(key).refreshFrontMenu(true);
			}
	  	    String location = String.valueOf(getLocation().x)+","+String.valueOf(getLocation().y);
  		  	config.setPropertyString("properties","pos",new String[]{className},location);
  	    	// The card is reset to its default and prevorient follows it, so a reopened dialog
  	    	// measures new turns from the default.
  	    	prevorient = compassCard2016.getDefaultOrientation();
  	    	compassCard2016.resetOrientation();
  	    }
		dispose();
    } else
      if (ae.getSource() == jB_esc) {
      	// Cancel undoes the rotation before disposing.
      	closeWindow();
        dispose();
      }
  }
  public void orientationChanged(OrientationEvent oe) {
  	int deltaorient = 0;
	orientation = oe.getOrientation();
	// Moving from index 2 to 5 gives delta 3, which turns elements by 3*PI/8.
	deltaorient = orientation-prevorient;
	prevorient = orientation;
	Ecad2007.getDM_Facade().turnAllAZId(deltaorient);
	// Replaced, not appended, on every change.
	rotatedElements = new Vector<Envelope>();
	for (Integer id_z : Ecad2007.getDM_ElementKeys())
		rotatedElements.addAll(Ecad2007.getDM_Element(id_z).turnAllAZOfElements(2,deltaorient*Math.PI/8));
	Object[] keys = Ecad2007.getImf().keySet().toArray();
	for (int ii=0;ii<keys.length;ii++) {
	  Integer key = (Integer) keys[ii];
	  Ecad2007.getImf().get(key).refreshFrontMenu();
  	}
	Ecad2007.getMainFrame().updateCalc();
  }
  private void keyReleased(KeyEvent ke)
  {
    // Enter accepts as the OK button does.
    if( ke.getKeyCode() == KeyEvent.VK_ENTER )
    {
  	    jB_ok.doClick();
    }
  }
  private void itemStateChanged(ItemEvent ie) {
  }
  private void windowClosing(WindowEvent we) {
  	closeWindow();
  }
/**
 * Routes the card's orientation events to the dialog's orientationChanged.
 */
class DlgCompassCard2016_CompassCardAdapter implements CompassCardListener  {
	DlgCompassCard2016 adaptee;

	DlgCompassCard2016_CompassCardAdapter(DlgCompassCard2016 adaptee) {
		this.adaptee = adaptee;
	}
	public void orientationChanged(OrientationEvent oe) {
		adaptee.orientationChanged(oe);
	}
  }
  /**
   * Permet de se mettre a l'ecoute des actions sur les boutons
   */
  class DlgCompassCard2016_actionAdapter implements ActionListener
  {
    /**
     * One instance serves both buttons; the dialog's handler tells them apart by event source.
     */
    DlgCompassCard2016 adaptee;
    DlgCompassCard2016_actionAdapter( DlgCompassCard2016 adaptee )
    {
      this.adaptee = adaptee;
    }
    public void actionPerformed( ActionEvent ae)
    {
      adaptee.actionPerformed( ae );
    }
  }
  /**
   * Registered on both the dialog and the OK button, so Enter works whichever of them has key
   * focus.
   */
  class DlgCompassCard2016_keyAdapter extends KeyAdapter
  {
    DlgCompassCard2016 adaptee;
    DlgCompassCard2016_keyAdapter( DlgCompassCard2016 adaptee )
    {
      this.adaptee = adaptee;
    }

    /**
     * invoked when a key has been released.
     * See the class description for {@link KeyEvent} for a definition of
     * a key released event.
     *
     * @param ke KeyEvent
     */
    public void keyReleased( KeyEvent ke )
    {
      adaptee.keyReleased( ke );
    }
  }
  class DlgCompassCard2016_itemAdapter implements ItemListener
  {
  	DlgCompassCard2016 adaptee;
  	DlgCompassCard2016_itemAdapter( DlgCompassCard2016 adaptee )
  	{
  		this.adaptee = adaptee;
  	}
  	public void itemStateChanged( ItemEvent ie )
  	{
  		adaptee.itemStateChanged(ie);
  	}
  }
  /**
   * Closing from the title bar runs the same rollback as Cancel but calls no dispose here.
   */
  class DlgCompassCard2016_windowAdapter extends WindowAdapter {
  	DlgCompassCard2016 adaptee;
  	DlgCompassCard2016_windowAdapter( DlgCompassCard2016 adaptee)
  	{
  		this.adaptee = adaptee;
   	}
   	public void windowClosing(WindowEvent we)
   	{
    	adaptee.windowClosing( we );
   	}
  }
}
