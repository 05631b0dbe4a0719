/*
 * Shows a fixed set of four display components side by side in a modal dialog, each loaded with
 * preset values. The components are created when the fields are initialised. jbInit then places
 * them in a null-layout panel, sets units, flags and values, and adds them together with a quit
 * button, after which pack runs. The title and the button text come from translation table row
 * lan, columns 19 and 7, so the table must be set before jbInit. The quit button's adapter
 * forwards clicks to actionPerformed, which closes the dialog.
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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import prisavel.Barmeter;
import prisavel.Tacho;
import prisavel.Tacho90;
import prisavel.Windrose;

public class DlgItems1 extends JDialog {
	    
	private static final long serialVersionUID = 1L;
	
	JPanel contentPane;

	JPanel jPa_0 = new JPanel();
	
	Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
	Font FT_BOLD = new Font("Dialog", Font.BOLD, 12);

	/* ------------ position & taille -------------- */

	int px = 25;
	int py = 55;
	int dx = 415;
	int dy = 200;

	JButton jB_quit = new JButton();
	
	JLabel jLa_titre = new JLabel();
	
	Tacho tacho = new Tacho(960, 10);
	Tacho90 tacho90 = new Tacho90(0, 15);
	Windrose windrose = new Windrose();
	Barmeter barmeter = new Barmeter(-20, 10, 7);
	
	//Language
	int lan = -1;
	String translan[][];

	// Constructs the frame
	public DlgItems1() {
		this(null, "", false);
	}

	public DlgItems1(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public DlgItems1(Frame frame, int lan, String[][] translan) {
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

	//Component initialization
	private void jbInit() throws Exception {

		setSize(new Dimension(dx, dy));
		// The title is the column 19 text followed by " 1".
		setTitle(translan[lan][19] + " 1");
		setResizable(false);
		
		getContentPane().add(jPa_0);

		jPa_0.setPreferredSize(new Dimension(dx, dy));
		jPa_0.setLayout(null);

		Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = getSize();
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		// Centred after clamping to the screen, e.g. a 415 by 200 dialog on a 1920 by 1080 screen
		// goes to 752, 440.
		setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		
		jLa_titre.setFont(FT_BOLD);
				
		// Components start 110 px apart at x 20, 130, 240 and 350; the last one is 35 px wide and
		// ends at 385, inside the 415 px width.
		tacho.setBounds(new Rectangle(20, 20, 100, 100));
		tacho.setUnits("hPa");
		tacho.setFlags(3);
		tacho.showTachoValue(1049);
		
		tacho90.setBounds(new Rectangle(130, 20, 100, 100));
		tacho90.setUnits("km/h");
		tacho90.setFlags(3);
		tacho90.showTachoMaxima(90.0, "max: %.0f");
		tacho90.showTachoValue(60.0, "%.0f");
		
		windrose.setBounds(new Rectangle(240, 20, 100, 100));
		windrose.setFlags(3);
		windrose.showWindroseValue(202);
		
		barmeter.setBounds(new Rectangle(350, 20, 35, 100));
		barmeter.setBarmeterColor(Color.red);
		barmeter.setIdleColor(new Color(120, 0, 0));
		barmeter.setFlags(3);
		barmeter.setUnits("°C");
		// Values and format strings are paired by position, three of each.
		barmeter.setBarmeterValue(new double[]{22.5, 10, 26}, new String[]{"%2.1f", "%2.0f", "%2.0f"});
		barmeter.setAdditionalBarmeterColors(0, Color.orange, new Color(255, 253, 51, 80));
		// Again three values matched by position with three format strings.
		barmeter.drawAdditionalBarmeter(0, 4, new double[]{18, 5, 25}, new String[]{"%2.1f", "%2.0f", "%2.0f"});

		/* Bouton quit */

		jB_quit.setFont(FT_STAND);
		jB_quit.setText(translan[lan][7]);
		// With the current sizes the button sits at 265, 160, under the components, which end at y
		// 120.
		jB_quit.setBounds(dx-150, dy-40, 135, 27);
		jB_quit.addActionListener(new DlgSavedColors_actionAdapter(this));


		jPa_0.add(tacho, null);
		jPa_0.add(tacho90, null);
		jPa_0.add(windrose, null);
		jPa_0.add(barmeter, null);
		jPa_0.add(jB_quit, null);
	}
	

	public void actionPerformed(ActionEvent ae) { 

		// Only the quit button leads to dispose; other sources are ignored.
		if (ae.getSource() == jB_quit) {
			dispose();
		}
	}

	/*----------------------- ActionListener-----------------------*/

	class DlgSavedColors_actionAdapter implements ActionListener {
		DlgItems1 adaptee;

		DlgSavedColors_actionAdapter(DlgItems1 adaptee) {
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			adaptee.actionPerformed(ae);
		}
	}
}
