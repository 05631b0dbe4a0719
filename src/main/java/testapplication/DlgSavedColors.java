/*
 * Shows a list of saved colours, each as a numbered label beside a small swatch whose tooltip
 * gives its red, green and blue values, with a quit button that closes the dialog. The constructor
 * that takes the colour array records its length in dim and runs jbInit. jbInit sizes and centres
 * the dialog, centres a title, lays out the swatches in columns of six and adds the button. pack
 * then fits the dialog to the panel.
 */
package testapplication;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Fenêtre d'affichage des couleurs sauvegardées
 */
public class DlgSavedColors extends JDialog {
  JPanel contentPane;
  JPanel panel1 = new JPanel();
  Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
  Font FT_BOLD = new Font("Dialog", Font.BOLD, 12);
  int px = 25,py = 55,dx = 400,dy = 200;
  JButton jB_quit = new JButton();
  JLabel jLa_titre = new JLabel();	
  JLabel[] jLa;
  JLabel[] jLa_fields;
  Color[] colors;
  int dim = 0;
  int lan = -1;
  String[][] translan;

  public DlgSavedColors(Frame parent, String title, boolean modal) {
    super(parent,title,modal);
    try {
      jbInit();
      this.pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public DlgSavedColors(Frame parent, int llan, String[][] ttranslan, Color[] ccolors) {
    super(parent,"",true);
    // ccolors must not be null, since its length is read here before the try. Every element must
    // also be non-null, because jbInit reads its components.
    lan = llan; colors = ccolors; dim = colors.length; translan  = ttranslan;
    try {
      jbInit();
      this.pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public DlgSavedColors() {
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
    this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);		
    // construction de la fenêtre
    FontMetrics fm = jLa_titre.getFontMetrics(FT_BOLD);
    int ftdim = fm.stringWidth(translan[lan][9]);
    jLa_titre.setFont(FT_BOLD);
    jLa_titre.setText(translan[lan][9]);
    // The title is centred from its measured width: with the dialog 400 wide and a text 120 pixels
    // wide, it starts at x 140.
    jLa_titre.setBounds((this.getSize().width-ftdim)/2,10,160,22);
	  
    jLa = new JLabel[dim]; 
    jLa_fields = new JLabel[dim];  
    // yy is the row position, starting at 50 and growing by 18 per colour; xx is the column
    // offset, 100 pixels per column.
    int yy = 50,xx = 0;
    String tooltiptext = "";
    for (int ii=0;ii<dim;ii++) {
      jLa[ii] = new JLabel(translan[lan][15]+" "+String.valueOf(ii+1)+":");
      jLa[ii].setBounds(xx+6,yy,75,16);
      jLa[ii].setFont(FT_STAND);
      panel1.add(jLa[ii],null);
    
      // champs
      jLa_fields[ii] = new JLabel();
      jLa_fields[ii].setBorder(BorderFactory.createLineBorder(Color.black));
      jLa_fields[ii].setBackground(colors[ii]);
      jLa_fields[ii].setOpaque(true);
      jLa_fields[ii].setBounds(xx+76,yy+2,20,12);
      // The tooltip lists the components as r,g,b, for example 255,0,0 for pure red.
      tooltiptext = String.valueOf(colors[ii].getRed())+","+String.valueOf(colors[ii].getGreen())+","+String.valueOf(colors[ii].getBlue());
      jLa_fields[ii].setToolTipText(tooltiptext);
      panel1.add(jLa_fields[ii],null);
      yy +=18;
      // After colour number ii+1, xx becomes 100 times the number of full columns: colours 1 to 6
      // use offset 0, and colours 7 to 12 use 100.
      xx = ((ii+1)/6)*100;
      // nouvelle colonne toutes les 6 couleurs
      if ((ii+1)%6 == 0) {
        // When a column of six is full, the next colour starts back at the top row. For example,
        // the sixth colour sits at y 140, and yy then returns to 50.
        if (yy>0) yy = 50;
      }
    }
    
    // boutons
    jB_quit.setFont(FT_STAND);
    jB_quit.setText(translan[lan][7]);	
    // The button spans x 305 to 385 and y 170 to 192, inside the 400x200 panel.
    jB_quit.setBounds(305,170,80,22);
    jB_quit.addActionListener(new DlgSavedColors_actionAdapter(this));
		
    // ajout des composants		
    panel1.add(jLa_titre,null);
    panel1.add(jB_quit,null);		
  }
	
  /**
   * Only the quit button's event disposes the dialog.
   */
  public void actionPerformed(ActionEvent ae) {
    if (ae.getSource() == jB_quit) dispose(); 
  }

  class DlgSavedColors_actionAdapter implements ActionListener {
    DlgSavedColors adaptee;
    DlgSavedColors_actionAdapter(DlgSavedColors adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent ae) {
      adaptee.actionPerformed(ae);
    }
  }
  
}
