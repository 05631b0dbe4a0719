/*
 * Hosts an eight-point compass widget in a dialog and turns the building model live as the user
 * moves it. Each orientation change from the widget reaches orientationChanged. That method turns
 * the facade and the elements of each zone by the step difference since the last change, and keeps
 * the turned envelopes. OK writes those envelopes' azimuths to the element tables, resets the
 * widget and erases the cached zone data. Cancel or closing the window goes through closeWindow,
 * which turns everything back to the widget's default orientation. prevorient is the reference all
 * three paths measure from, so setDefaultOrientationId should be called before the user starts
 * turning.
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
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/** Dialogue de la boussole */
public class DlgCompassCard extends JDialog {

	Container parent;
	boolean modal = false;
	String title = "";
	Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
	JPanel jPa_0 = new JPanel();
	JPanel jPa_1 = new JPanel();
	JButton jB_esc = new JButton();
	JButton jB_ok = new JButton();
	/**
	 * Built in jbInit from type and posneg, so those fields must already hold their values when a
	 * constructor calls jbInit; setType forwards later changes.
	 */
	CompassCard compassCard;
	int orientation = 0;// orientation de cette carte
	/**
	 * Orientation id the model is currently turned to; orientationChanged, OK and closeWindow each
	 * update it after turning.
	 */
	int prevorient = 0;// orientation precedente
	Globals globals = new Globals();
	transient Config config = new Config(System.getProperty("conf.file.name"));
	DM_Trad gen_trad;
	DM_Trad horizon_trad;
	/**
	 * Stays 0 until the OK path sets it to 2; cancel and window closing leave it unchanged.
	 */
	int exitstate = 0;

	boolean posneg = false;
	String className; 
	/**
	 * Base size for the layout: the window gets 25 extra pixels of height, and the inner panel is
	 * 30 narrower and 60 shorter, 270 by 150 with these values.
	 */
	Dimension size = new Dimension(300, 210);
	/**
	 * Envelopes returned by the most recent turn of the elements; the OK path reads their AZ_E and
	 * ID_E to update the tables.
	 */
	transient Vector<Envelope> rotatedElements;
	int type = 0;

	// traduction des orientations *******************************************:
	String txt_nord = "Nord";
	String txt_ne = "N-E";
	String txt_est = "Est";
	String txt_se = "S-E";
	String txt_sud = "Sud";
	String txt_so = "S-O";
	String txt_ouest = "Ouest";
	String txt_no = "N-O";
	/**
	 * Indexed by orientation id: 0 is north, then each next index is the next point clockwise, 45
	 * degrees apart.
	 */
	String[] txt_orient;
	String txt_cancel = "Annuler";

	public DlgCompassCard() {
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public DlgCompassCard(JFrame frame, String title, boolean modal) {
		super(frame, title, modal);
		parent = frame;
		this.title = title;
		this.modal = modal;
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public DlgCompassCard(JFrame frame, String title, boolean modal,
			boolean posneg) {
		super(frame, title, modal);
		parent = frame;
		this.title = title;
		this.modal = modal;
		this.posneg = posneg;

		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public DlgCompassCard(JFrame mainFrame, String title, boolean modal,
			boolean posneg, int type) {
		super(mainFrame, title, modal);
		parent = mainFrame;
		this.title = title;
		this.modal = modal;
		this.posneg = posneg;
		this.type = type;

		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}

	/**
	 * colle la fenetre à la position du dialogue passé en parametre
	 * 
	 * @param dlg
	 * 
	 */
	public DlgCompassCard(JDialog dlg, String title, boolean modal) {
		super(dlg, title, modal);
		parent = dlg;
		this.modal = modal;
		try {
			jbInit();
			setDlgLocation(dlg);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	
	/**
	 * The owner is the internal frame's top-level ancestor, cast to Frame.
	 */
	public DlgCompassCard(JInternalFrame internalMainFrame, String string, boolean b) {
		super((Frame)internalMainFrame.getTopLevelAncestor(), string, b);
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	

	/**
	 * Loads translated labels, lays out the widget and the two buttons with absolute bounds, then
	 * restores the saved window position; any exception is printed by the calling constructor.
	 */
	private void jbInit() throws Exception {
		if (globals != null) {
			FT_STAND = Globals.FT_STAND1;
			gen_trad = Ecad2007
					.getTraduction("gen");
			horizon_trad = Ecad2007
					.getTraduction("horizon");
			txt_nord = gen_trad.getCodeLan("nord");
			txt_ne = horizon_trad.getCodeLan("FS2");
			txt_est = gen_trad.getCodeLan("est");
			txt_se = horizon_trad.getCodeLan("FS4");
			txt_sud = gen_trad.getCodeLan("sud");
			txt_so = horizon_trad.getCodeLan("FS6");
			txt_ouest = gen_trad.getCodeLan("ouest");
			txt_no = horizon_trad.getCodeLan("FS8");
			// The order here sets which label getOrientationText returns for each id, so it must
			// match the widget's ids.
			txt_orient = new String[] { txt_nord, txt_ne, txt_est, txt_se,
					txt_sud, txt_so, txt_ouest, txt_no };

			txt_cancel = gen_trad.getCodeLan("cancel");
			className = this.getClass().getName();
			// Keeps only the simple class name, which is the config key for the saved window
			// position.
			className = className.substring(className.lastIndexOf(".") + 1);
		}

		// With no layout manager, every component below is placed only by its setBounds rectangle.
		getContentPane().setLayout(null);
		setFont(FT_STAND);
		setResizable(false);
		setSize(new Dimension(size.width, size.height + 25));
		addKeyListener(new DlgCompassCard_keyAdapter(this));
		addWindowListener(new DlgCompassCard_windowAdapter(this));

		compassCard = new CompassCard(type, posneg);
		compassCard.setBounds(new Rectangle(25, 0, 220, 150));
		compassCard.setCompassCardText(txt_orient);
		compassCard.addCompassCardListener(new DlgCompassCard_CompassCardAdapter(
				this));

		jPa_0.setBounds(new Rectangle(0, 1, size.width, size.height));
		jPa_0.setLayout(null);
		jB_esc.setText(txt_cancel);
		jB_esc.addActionListener(new DlgCompassCard_actionAdapter(this));
		jB_esc.setBounds(new Rectangle(178, 170, 100, 22));
		jB_esc.setFont(FT_STAND);
		jB_esc.setBorder(BorderFactory.createRaisedBevelBorder());
		jB_ok.setText("Ok");
		jB_ok.setBounds(new Rectangle(68, 170, 100, 22));
		jB_ok.setFont(FT_STAND);
		jB_ok.setBorder(BorderFactory.createRaisedBevelBorder());
		jB_ok.addActionListener(new DlgCompassCard_actionAdapter(this));
		jB_ok.addKeyListener(new DlgCompassCard_keyAdapter(this));
		jPa_1.setFont(FT_STAND);
		jPa_1.setBorder(BorderFactory.createLoweredBevelBorder());
		jPa_1.setBounds(new Rectangle(7, 9, size.width - 30, size.height - 60));
		jPa_1.setLayout(null);

		getContentPane().add(jPa_0, null);

		jPa_1.add(compassCard, null);
		jPa_0.add(jB_ok, null);
		jPa_0.add(jB_esc, null);
		jPa_0.add(jPa_1, null);

		// Reads the "x,y" string that closeWindow and the OK path store under the same className
		// key.
		globals.setLocation(this, config.getPropertyString("properties", "pos",
				new String[] { className }));
	}

	/**
	 * Undoes all turning made since the last reference and saves the window position, so
	 * cancelling leaves the model at the widget's default orientation.
	 */
	private void closeWindow() {
		// *****enregistrer fenetre par config et proprietes********
		String location = String.valueOf(getLocation().x) + ","
				+ String.valueOf(getLocation().y);
		config.setPropertyString("properties", "pos",
				new String[] { className }, location);

		int deforient = compassCard.getDefaultOrientation();
		// The default is read before the reset so the undo step below knows where to return.
		compassCard.resetOrientation();
		// ***** tourner zone**********************
		// In 2016 mode the facades count 16 sectors, two per step of this card.
		Ecad2007.getDM_Facade().turnAllAZId((deforient - prevorient) * (Ecad2007.getIntCalcmod() < 7 ? 1 : 2));
		Integer[] ids_z = Ecad2007.getDM_ElementKeys();
		rotatedElements = new Vector<Envelope>();

		for (int ii = 0; ii < ids_z.length; ii++) {
			// **** tourner éléments des zones******************
			rotatedElements.addAll(Ecad2007.getDM_Element(ids_z[ii]).turnAllAZOfElements(2,
					(deforient - prevorient) * Math.PI / 4));

			Ecad2007.getInternalMainFrame(ids_z[ii])
					.refreshFrontModule(Ecad2007.getDM_Facade());
			// The front menu is refreshed only when the frame's selected tab index is 2.
			if (Ecad2007.getInternalMainFrame(ids_z[ii].intValue()).getSelectedIndex() == 2) {
				Ecad2007.getInternalMainFrame(ids_z[ii]).refreshFrontMenu();
			}

		}

		// Marks the model as back at the default, so a later change measures its delta from there.
		prevorient = deforient;
		Ecad2007.getMainFrame().updateCalc();

	}

	/**
	 * rappelle pour éventuellement un repaint
	 * 
	 */
	public void refresh() {
		compassCard.repaint();
	}

	/**
	 * colle la fenetre à la position du dialogue passé en parametre
	 * 
	 * @param dlg
	 * 
	 */
	private void setDlgLocation(JDialog dlg) {
		// ***********process frame location******************
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dlgSize = dlg.getSize();
		Dimension frameSize = this.getSize();
		Point dlgLoc = dlg.getLocation();

		if (dlgSize.height > screenSize.height)
			dlgSize.height = screenSize.height;
		if (dlgSize.width > screenSize.width)
			dlgSize.width = screenSize.width;

		// Centres this dialog over the given one, with the given size clipped to the screen; a
		// 600x400 dialog at (100,50) and this 300x235 window give (250,132).
		this.setLocation((dlgSize.width - frameSize.width) / 2 + dlgLoc.x,
				(dlgSize.height - frameSize.height) / 2 + dlgLoc.y);
	}

	/**
	 * centre la fenetre passée en parametre sur l'écran
	 * 
	 * @param fr
	 * 
	 */
	private void setDlgLocation(JFrame fr) {
		// ***********process frame location******************
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frmSize = fr.getSize();

		if (frmSize.height > screenSize.height)
			frmSize.height = screenSize.height;
		if (frmSize.width > screenSize.width)
			frmSize.width = screenSize.width;
		// Moves the given frame itself to the screen centre, after clipping its size to the
		// screen.
		fr.setLocation((screenSize.width - frmSize.width) / 2,
				(screenSize.height - frmSize.height) / 2);
	}

	/**
	 * etat actuel: 2 ok 0 cancel ou close.
	 * 
	 */
	public int getExitState() {
		return exitstate;
	}

	/**
	 * orientation courante.
	 * 
	 */
	public int getOrientationId() {
		return compassCard.getOrientation();

	}

	// variable d'orientation avant le dernier changement
	int prevOrId = 0;

	/**
	 * difference d'orientation apres le dernier changement.
	 * 
	 */
	public int getDeltaOrientationId() {
		// Stateful: each call returns the change since the previous call and then stores the
		// current id, so orientation 5 after 0 gives 5 once, then 0.
		int res = 0;
		int orientation = getOrientationId();
		res = orientation - prevOrId;
		prevOrId = orientation;
		return res;
	}

	// variable d'orientation radiants avant le dernier changement
	double prevRadians = 0d;

	/**
	 * difference d'orientation apres le dernier changement en radiants.
	 * 
	 */
	public double getDeltaRadians() {
		double res = 0d;
		int orientation = getOrientationId();
		// Same stateful scheme as getDeltaOrientationId, measured in the radians the widget gives
		// for the id.
		double radians = compassCard.getRadians(orientation);
		res = radians - prevRadians;
		prevRadians = radians;
		return res;
	}

	/**
	 * texte de l'orientation associée.
	 * 
	 */
	public String getOrientationText() {
		int ii;
		ii = getOrientationId();
		// Uses the current id directly as the index into the label table built in jbInit.
		return txt_orient[ii];
	}

	/**
	 * etablir l'orientation et enregistrer.
	 * 
	 */
	public void setDefaultOrientationId(int id) {

		compassCard.setDefaultOrientation(id);

		// Reads the orientation back from the widget rather than using id, so the reference
		// matches what the widget actually shows.
		prevorient = compassCard.getOrientation();
	}

	/**
	 * type de dialogue.
	 * 
	 */
	public void setType(int type) {
		this.type = type;
		compassCard.setType(this.type);
	}

	/****************** gérer événements ***********************************************************/

	private void actionPerformed(ActionEvent e) { // ** General Action Listener
		// OK keeps the current turn: it persists the rotated azimuths, saves the position, resets
		// the widget and drops cached zone data.
		if (e.getSource() == jB_ok) {
			exitstate = 2;

			Ecad2007.getDM_Facade().updateRows();
			// modifier la base pour les éléments tournés et leur dm
			Integer[] ids_z = Ecad2007.getDM_ElementKeys();

			// When no change has happened, rotatedElements is still null and the loop is skipped.
			for (int ii = 0; rotatedElements != null && ii < rotatedElements.size(); ii++) {
				Envelope envelope = rotatedElements.get(ii);
				double radorient = Globals.getDoubleValue(envelope.getAz_e());
				int id_e = Globals.getIntValue(envelope.getId_e());
				Map<String, Object> cmap = new HashMap<String, Object>(1);
				Map<String, Object> wmap = new HashMap<String, Object>(1);
				cmap.put("AZ_E", new Double(radorient));
				wmap.put("ID_E", new Integer(id_e));
				// Each envelope's update is issued against every zone's element table, matched by
				// ID_E, and each zone's menu is refreshed after its write.
				for (int jj = 0; jj < ids_z.length; jj++) {
					Ecad2007.getDM_Element(ids_z[jj]).updateTableWithWhereClause(
							cmap, wmap);

					Ecad2007.getInternalMainFrame(ids_z[jj])
							.refreshFrontMenu(true);
				}

			}
			// enregistrer fenetre par config et proprietes**
			String location = String.valueOf(getLocation().x) + ","
					+ String.valueOf(getLocation().y);
			config.setPropertyString("properties", "pos",
					new String[] { className }, location);

			// The new reference is the widget's default, read before resetOrientation, so a later
			// cancel does not undo what OK kept.
			prevorient = compassCard.getDefaultOrientation();
			compassCard.resetOrientation();
			// raz des DM_Element et DM_Zone pour rafraichir
			for (int ii = 0; ii < ids_z.length; ii++) {
				// Erasing these models makes the application rebuild them from the tables on the
				// next access.
				Ecad2007.eraseDM_Element(ids_z[ii]);
				Ecad2007.eraseDM_Zone(ids_z[ii]);
			}
			dispose();
		} else if (e.getSource() == jB_esc) {
			// Undo the turn first, while the widget still holds its state, then close.
			closeWindow();
			dispose();
		}

	}

	/******************** Orientation Changed *********************************************************/
	/**
	 * changement de l'orientation
	 * 
	 */
	public void orientationChanged(OrientationEvent oe) {
		int deltaorient = 0;

		orientation = oe.getOrientation();
		// Delta from the previous step; moving from 1 to 4 gives 3, which turns the elements by
		// 3π/4.
		deltaorient = orientation - prevorient;
		prevorient = orientation;

		// tourner zone
		Ecad2007.getDM_Facade().turnAllAZId(deltaorient * (Ecad2007.getIntCalcmod() < 7 ? 1 : 2));

		Integer[] ids_z = Ecad2007.getDM_ElementKeys();
		rotatedElements = new Vector<Envelope>();
		for (int ii = 0; ii < ids_z.length; ii++) {

			// tourner éléments des zones
			rotatedElements.addAll(Ecad2007.getDM_Element(ids_z[ii]).turnAllAZOfElements(2,
					deltaorient * Math.PI / 4));

			// Each zone's element list replaces rotatedElements as a whole only once here, then
			// gains the envelopes of the other zones.
			Ecad2007.getInternalMainFrame(ids_z[ii]).refreshFrontMenu();
		}

		Ecad2007.getMainFrame().updateCalc();
	}

	/******************* key Changed *********************************************************************/
	/**
	 * action sur enter
	 * 
	 */
	private void keyReleased(KeyEvent ke) {
		// Enter accepts as the OK button does.
		if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
			// doClick runs the OK branch of actionPerformed, so Enter behaves exactly like
			// pressing OK.
			jB_ok.doClick();
		}

	}

	/***************** combo box changed ******************************************************************/
	private void itemStateChanged(ItemEvent ie) {
	}

	/** Action lors de la fermeture de la fenêtre */
	private void windowClosing(WindowEvent we) {
		// Closing the window cancels, so the model returns to the default orientation.
		closeWindow();
	}

	/*********************** Classes d'action Listener **********************************************************************************************/
	class DlgCompassCard_actionAdapter implements java.awt.event.ActionListener {
		DlgCompassCard adaptee;

		DlgCompassCard_actionAdapter(DlgCompassCard adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			// Each adapter forwards its event to a private handler of the dialog, which keeps
			// those handlers out of the public listener interfaces.
			adaptee.actionPerformed(e);
		}
	}

	class DlgCompassCard_CompassCardAdapter implements CompassCardListener {
		DlgCompassCard adaptee;

		DlgCompassCard_CompassCardAdapter(DlgCompassCard adaptee) {
			this.adaptee = adaptee;
		}

		public void orientationChanged(OrientationEvent oe) {
			adaptee.orientationChanged(oe);
		}
	}

	class DlgCompassCard_keyAdapter extends java.awt.event.KeyAdapter {
		DlgCompassCard adaptee;

		DlgCompassCard_keyAdapter(DlgCompassCard adaptee) {
			this.adaptee = adaptee;
		}

		public void keyReleased(KeyEvent ke) {
			adaptee.keyReleased(ke);
		}
	}

	/* Item Listener */
	class DlgCompassCard_itemAdapter implements java.awt.event.ItemListener {
		DlgCompassCard adaptee;

		DlgCompassCard_itemAdapter(DlgCompassCard adaptee) {
			this.adaptee = adaptee;
		}

		public void itemStateChanged(ItemEvent ie) {
			adaptee.itemStateChanged(ie);
		}
	}

	/* Window Listener */
	class DlgCompassCard_windowAdapter extends java.awt.event.WindowAdapter {
		DlgCompassCard adaptee;

		DlgCompassCard_windowAdapter(DlgCompassCard adaptee) {
			this.adaptee = adaptee;
		}

		public void windowClosing(WindowEvent we) {
			adaptee.windowClosing(we);
		}
	}
}
