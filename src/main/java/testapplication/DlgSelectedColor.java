/*
 * Shows one colour as a message with an information icon and a bordered swatch, whose tooltip
 * gives its red, green and blue values, plus a button that closes the dialog. The constructor that
 * takes a colour stores it, along with the language index and the translation table, before jbInit
 * builds the panel. The panel has no layout manager, so each component gets explicit bounds. pack
 * then fits the dialog to the panel.
 */
package testapplication;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Fenêtre d'affichage de la couleur sélectionnée
 */

public class DlgSelectedColor extends JDialog {
  JPanel contentPane;
  JPanel panel1 = new JPanel();
  Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
  Font FT_BOLD = new Font("Dialog", Font.BOLD, 12);
  Font FT_BOLD2 = new Font("Dialog", Font.BOLD, 16); 
  int px = 25,py = 55,dx = 300,dy = 100;
  JButton jB_quit = new JButton();
  JLabel jLa_icon,jLa_msg = new JLabel(),jLa_color = new JLabel();
  int lan = -1;
  String[][] translan;
  Color color;

  public DlgSelectedColor(Frame parent, String title, boolean modal) {
    super(parent,title,modal);
    try {
      jbInit();
      this.pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public DlgSelectedColor(Frame parent, int llan, String[][] ttranslan, Color ccolor) {
    super(parent,"",true);
    // jbInit reads translan[lan][10] and translan[lan][7], so these must be set first; ccolor may
    // be null.
    lan = llan; translan  = ttranslan; color = ccolor;;
    try {
      jbInit();
      this.pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public DlgSelectedColor() {
    this(null, "", false);
  }
  
  private void jbInit() throws Exception {
    this.setSize(new Dimension(dx,dy));
    this.setResizable(false);
    this.getContentPane().add(panel1);
    panel1.setPreferredSize(new Dimension(dx,dy));
    panel1.setLayout(null);		
    // positionnement au centre de l'écran
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width)	{
      frameSize.width = screenSize.width;
    }
    // Centred from the 300x100 size set above: on a 1920x1080 screen the dialog lands at (810,
    // 490).
    this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);		
    // construction de la fenêtre
    jLa_icon = new JLabel(UIManager.getIcon("OptionPane.informationIcon"));
    jLa_icon.setBounds(10,20,48,48);
    // Messages
    jLa_msg.setFont(FT_STAND);
    jLa_msg.setText(translan[lan][10]+":");
    jLa_msg.setVerticalAlignment(SwingConstants.CENTER);
    jLa_msg.setBounds(80,25,150,22);
    
    // champs
    String tooltiptext = "";
    // With no colour the swatch gets no tooltip, and setBackground(null) makes it take its
    // background from its parent panel.
    if (color != null) {
      tooltiptext = String.valueOf(color.getRed())+","+String.valueOf(color.getGreen())+","+String.valueOf(color.getBlue());
      jLa_color.setToolTipText(tooltiptext);
    }
    else jLa_color.setToolTipText(null);
    jLa_color.setBackground(color);
    jLa_color.setOpaque(true);
    jLa_color.setBorder(BorderFactory.createLineBorder(Color.black));
    jLa_color.setBounds(210,30,20,12);
    
    // boutons
    jB_quit.setFont(FT_STAND);
    jB_quit.setText(translan[lan][7]);	
    // The button spans x 210 to 290 and y 70 to 92, inside the 300x100 panel.
    jB_quit.setBounds(210,70,80,22);
    jB_quit.addActionListener(new DlgSelectedColor_actionAdapter(this));
		
    // ajout des composants		
    panel1.add(jLa_icon,null);
    panel1.add(jLa_msg,null);
    panel1.add(jLa_color,null);		
    panel1.add(jB_quit,null);		
  }
	
  public void actionPerformed(ActionEvent ae) {
    // Only the quit button's event disposes the dialog.
    if (ae.getSource() == jB_quit) dispose(); 
  }

  /**
   * Passes each button event back to the dialog's actionPerformed, which decides whether to close.
   */
  class DlgSelectedColor_actionAdapter implements ActionListener {
    DlgSelectedColor adaptee;
    DlgSelectedColor_actionAdapter(DlgSelectedColor adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent ae) {
      adaptee.actionPerformed(ae);
    }
  }
}
