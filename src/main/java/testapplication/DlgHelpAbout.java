/*
 * Builds a modal, fixed-size about dialog with a logo image, a banner image with a centred title,
 * a read-only contact field and a quit button. The constructor that takes a language row and a
 * translation table stores both before jbInit runs, because jbInit reads column 16 for the author
 * caption and column 7 for the button text. pack then sizes the window to the panel. Images are
 * loaded through the class loader, and the quit button's inner adapter forwards clicks to
 * actionPerformed, which closes the dialog.
 */
package testapplication;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DlgHelpAbout extends JDialog {

	JPanel contentPane;

	JPanel panel1 = new JPanel();
	
	Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
	Font FT_BOLD = new Font("Dialog", Font.BOLD, 12);
	Font FT_BOLD2 = new Font("Dialog", Font.BOLD, 16);

	/* ------------ position & taille -------------- */

	int px = 25;
	int py = 55;
	int dx = 425;
	int dy = 200;

	JButton jB_quit = new JButton();
	
	JLabel jLa_pcch;
	JLabel jLa_bg;
	JLabel jLa_titre = new JLabel("© 2006: PrivateColorChooser");
	JLabel jLa_auteur;
	JTextField jTF_atexte = new JTextField("Alex Martin <alex.martin@mail.example>");

	ImageIcon image1;
	ImageIcon image2;
	
	//Language
	int lan = -1;
	String translan[][];

	// Constructs the frame
	public DlgHelpAbout(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public DlgHelpAbout(Frame frame, int lan, String[][] translan) {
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

	// Constructs null frame
	public DlgHelpAbout() {
		this(null, "", false);
	}

	//Component initialization
	private void jbInit() throws Exception {
		
		setSize(new Dimension(dx, dy));
		setResizable(false);
		
		getContentPane().add(panel1);

		panel1.setPreferredSize(new Dimension(dx, dy));
		// Null layout, so every component is placed by the bounds set below.
		panel1.setLayout(null);

		Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = getSize();
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		// Clamped size keeps the offsets non-negative, e.g. on a 1920 by 1080 screen the 425 by
		// 200 dialog is placed at 747, 440.
		setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

		ClassLoader cl = this.getClass().getClassLoader() ;
		URL url;

		// getResource returns null for a missing image; the icon then stays null and the label is
		// built without an image, and no error is raised.
		url  = cl.getResource("resources/PrivateColorChooser.gif") ;
		if (url != null) 
			image1 = new ImageIcon(url) ;
		jLa_pcch = new JLabel(image1);
		// Logo strip spans the full width across the top 90 px, starting 5 px down.
		jLa_pcch.setBounds(0, 5, dx, 90);
		
		url  = cl.getResource("resources/bg.gif") ;
		if (url != null) 
			image2 = new ImageIcon(url) ;
		jLa_bg = new JLabel(image2);
		jLa_bg.setBounds(0, 100, dx, 25);
		
		/* Label registered */
		
		jLa_titre.setFont(FT_BOLD2);
		jLa_titre.setForeground(Color.darkGray);
		jLa_titre.setHorizontalAlignment(JLabel.CENTER);
		jLa_titre.setVerticalAlignment(JLabel.CENTER);
		jLa_titre.setVerticalTextPosition(JLabel.CENTER);
		// Same bounds as the banner label, so the title text is drawn over the banner image.
		jLa_titre.setBounds(0, 100, dx, 25);
		
		jLa_auteur = new JLabel(translan[lan][16] + ":");
		jLa_auteur.setFont(FT_BOLD);
		jLa_auteur.setVerticalAlignment(JLabel.CENTER);
		jLa_auteur.setBounds(6, 140, 68, 22);
		
		jTF_atexte.setFont(FT_STAND);
		// No border and not editable, so the text looks like a label but can still be selected and
		// copied.
		jTF_atexte.setBorder(null);
		jTF_atexte.setEditable(false);
		jTF_atexte.setBounds(70, 140, 300, 22);

		/* Bouton quit */

		jB_quit.setFont(FT_STAND);
		jB_quit.setText(translan[lan][7]);
		// Fixed coordinates: 336 + 80 ends at 416, inside the 425 px width.
		jB_quit.setBounds(336, 170, 80, 22);
		jB_quit.addActionListener(new DlgHelpAbout_actionAdapter(this));

		// The title is added before the banner; in a Swing null-layout panel the earlier child is
		// painted on top, which keeps the text above the image.
		panel1.add(jLa_titre, null);
		panel1.add(jLa_bg, null);
		panel1.add(jLa_pcch, null);
		panel1.add(jLa_auteur, null);
		panel1.add(jTF_atexte, null);
		panel1.add(jB_quit, null);
	}

	public void actionPerformed(ActionEvent ae) { 

		// Only the quit button leads to dispose.
		if (ae.getSource() == jB_quit) {
			dispose();
		}
	}

	/*----------------------- ActionListener-----------------------*/

	class DlgHelpAbout_actionAdapter implements ActionListener {
		DlgHelpAbout adaptee;

		DlgHelpAbout_actionAdapter(DlgHelpAbout adaptee) {
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			adaptee.actionPerformed(ae);
		}
	}
}
