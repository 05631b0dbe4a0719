/*
 * Shows one clock component in a modal, fixed-size dialog with a quit button, with texts taken
 * from a translation table. Each clock-specific constructor stores its component, the language row
 * and the table, then runs jbInit and pack. jbInit lays everything out by absolute coordinates and
 * adds whichever clock field is non-null. The quit button's listener is an inner adapter that
 * forwards to actionPerformed, which closes the dialog.
 */
package testapplication;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import prisavel.CFFClock;
import prisavel.DBClock;
import prisavel.SNCFClock;

public class DlgClock extends JDialog {

	JPanel contentPane;

	/**
	 * Uses a null layout, so every child needs explicit bounds from jbInit.
	 */
	JPanel jPa_0 = new JPanel();
	
	Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
	Font FT_BOLD = new Font("Dialog", Font.BOLD, 12);

	/* ------------ position & taille -------------- */

	int px = 25;
	int py = 55;
	/**
	 * dx and dy size both the dialog and the panel and anchor the button, title and clock
	 * positions, so changing them moves all of these together.
	 */
	int dx = 400;
	int dy = 200;

	JButton jB_quit = new JButton();
	
	JLabel jLa_titre = new JLabel();
	
	CFFClock cffClock;
	SNCFClock sncfClock;
	DBClock dbClock;
	
	//Language
	int lan = -1;
	/**
	 * Rows are picked by lan; jbInit reads column 7 for the button text and columns 20 to 22 for
	 * the titles, so the table and row must be set before jbInit runs.
	 */
	String translan[][];

	// Constructs the frame
	public DlgClock() {
		this(null, "", false);
	}

	public DlgClock(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public DlgClock(Frame frame, int lan, String[][] translan) {
		super(frame, "", true);
		this.lan = lan;
		this.translan = translan;
		try {
			jbInit();
			pack();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	//Constructs the cffClock
	public DlgClock(Frame frame, CFFClock cffClock, int lan, String[][] translan) {
		// The dialog title is read from the table before any field is assigned, so translan and
		// lan must already be valid when this constructor is called.
		super(frame, translan[lan][20], true);
		this.cffClock = cffClock;
		this.lan = lan;
		this.translan = translan;
		try {
			// Any exception from the layout step is printed, and construction still finishes with
			// whatever parts were built.
			jbInit();
			pack();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	//Constructs the sncfClock
	public DlgClock(Frame frame, SNCFClock sncfClock, int lan, String[][] translan) {
		super(frame, translan[lan][21], true);
		this.sncfClock = sncfClock;
		this.lan = lan;
		this.translan = translan;
		try {
			jbInit();
			pack();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	//Constructs the dbClock
	public DlgClock(Frame frame, DBClock dbClock, int lan, String[][] translan) {
		super(frame, translan[lan][22], true);
		this.dbClock = dbClock;
		this.lan = lan;
		this.translan = translan;
		try {
			jbInit();
			pack();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	//Component initialization
	private void jbInit() throws Exception {

		setSize(new Dimension(dx, dy));
		setResizable(false);
		
		getContentPane().add(jPa_0);

		jPa_0.setPreferredSize(new Dimension(dx, dy));
		jPa_0.setLayout(null);

		Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
		// getSize still returns dx by dy here because pack has not run yet; clamping to the screen
		// keeps the offsets non-negative, e.g. on a 1920 by 1080 screen the 400 by 200 dialog is
		// placed at 760, 440.
		Dimension frameSize = getSize();
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		
		jLa_titre.setFont(FT_BOLD);
		// The bold font's metrics measure the title text so the label can be right-aligned below.
		FontMetrics fm = jLa_titre.getFontMetrics(FT_BOLD);

		/* Bouton quit */

		jB_quit.setFont(FT_STAND);
		jB_quit.setText(translan[lan][7]);
		// Placed 150 px from the right and 40 px from the bottom, which with the current sizes is
		// 250, 160.
		jB_quit.setBounds(dx-150, dy-40, 135, 27);
		jB_quit.addActionListener(new DlgSavedColors_actionAdapter(this));
		
		// Checked in this order, and only the first non-null clock is laid out and added.
		if (cffClock != null){
			int ftdim = fm.stringWidth(translan[lan][20]);
			jLa_titre.setText(translan[lan][20]);
			// The left edge puts the end of the text 15 px before the right edge, e.g. a 100 px
			// wide title starts at 400 - 100 - 15 = 285.
			jLa_titre.setBounds(dx-ftdim-15, 5, 160, 22);
			// Square side dy - 40 = 160, so the clock spans 20 to 180 and stays left of the button
			// at x 250.
			int hw = dy-40;
			cffClock.setBounds(new Rectangle(20, 20, hw, hw));
			jPa_0.add(cffClock);
		}
		else if (sncfClock != null){
			int ftdim = fm.stringWidth(translan[lan][21]);
			jLa_titre.setText(translan[lan][21]);
			jLa_titre.setBounds(dx-ftdim-15, 5, 160, 22);
			int hw = dy-40;
			sncfClock.setBounds(new Rectangle(20, 20, hw, hw));
			jPa_0.add(sncfClock);
		}
		else if (dbClock != null){
			int ftdim = fm.stringWidth(translan[lan][22]);
			jLa_titre.setText(translan[lan][22]);
			jLa_titre.setBounds(dx-ftdim-15, 5, 160, 22);
			int hw = dy-40;
			dbClock.setBounds(new Rectangle(20, 20, hw, hw));
			jPa_0.add(dbClock);
		}
		jPa_0.add(jB_quit, null);
	}
	

	public void actionPerformed(ActionEvent ae) { 

		// Only the quit button leads to dispose; events from any other source are ignored.
		if (ae.getSource() == jB_quit) {
			dispose();
		}
	}

	/*----------------------- ActionListener-----------------------*/

	class DlgSavedColors_actionAdapter implements ActionListener {
		DlgClock adaptee;

		DlgSavedColors_actionAdapter(DlgClock adaptee) {
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			adaptee.actionPerformed(ae);
		}
	}
}
