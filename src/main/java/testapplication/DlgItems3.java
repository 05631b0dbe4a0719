/*
 * Shows one Tacho component, set up with sample settings, and a quit button in a dialog whose
 * panel has no layout manager. The constructor that takes a language index and a translation table
 * stores both and runs jbInit. jbInit sizes and centres the dialog, configures the tacho, sets the
 * button text from translan[lan] and adds both components. pack then fits the dialog to the
 * panel's preferred size.
 */
package testapplication;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import prisavel.Tacho;

import resources.TestValues;

/**
 * Fenêtre d'affichage des composants personnalisées (tacho)
 */
public class DlgItems3 extends JDialog {
  JPanel contentPane;
  JPanel jPa_0 = new JPanel();
  Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
  Font FT_BOLD = new Font("Dialog", Font.BOLD, 12);
  int px = 25,py = 55,dx = 470,dy = 245;
  JButton jB_quit = new JButton();
  JLabel jLa_titre = new JLabel();	
	
  transient TestValues testValues = new TestValues();
     
  Tacho tacho = new Tacho(980,6,5);
  
  int lan = -1;
  String[][] translan;

  public DlgItems3() {
    this(null, "", false);
  }

  public DlgItems3(Frame parent, String title, boolean modal) {
    super(parent,title,modal);
    try {
      jbInit();
      this.pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public DlgItems3(Frame parent, int llan, String[][] ttranslan) {
    super(parent,"",true);
    // Must come before jbInit, which reads translan[lan][19] for the title and translan[lan][7]
    // for the button.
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
    this.setTitle(translan[lan][19]+" 3");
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
    // Centres the dialog using the size from setSize, with each dimension capped at the screen
    // size so the offsets stay at zero or above.
    this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);		
    // construction de la fenêtre
    jLa_titre.setFont(FT_BOLD);

    // The 200x200 tacho at (20, 20) fits inside the 470x245 panel, and the null layout needs these
    // explicit bounds to show it.
    tacho.setBounds(20,20,200,200);
    tacho.setFlags(3);
    tacho.setTachoColor(Color.yellow);
    tacho.setUnits("Pa");
    // The value to display is set after the tacho's flags, colour and units, and updateUI is
    // called once all of these settings are in place.
    tacho.showTachoValue(1033);
    tacho.updateUI();
    
    // boutons
    jB_quit.setFont(FT_STAND);
    jB_quit.setText(translan[lan][7]);	
    jB_quit.setBounds(dx-150,dy-40,135,27);
    jB_quit.addActionListener(new DlgSavedColors_actionAdapter(this));
		
    // ajout des composants				
    jPa_0.add(tacho,null);
    jPa_0.add(jB_quit,null);	
  }
	
  /**
   * Closes the dialog only when the event comes from the quit button.
   */
  public void actionPerformed(ActionEvent ae) {
    if (ae.getSource() == jB_quit) dispose(); 
  }

  class DlgSavedColors_actionAdapter implements ActionListener {
    DlgItems3 adaptee;
    DlgSavedColors_actionAdapter(DlgItems3 adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent ae) {
      adaptee.actionPerformed(ae);
    }
  }
  
}
