/*
 * A fixed-size dialog, centred on the screen, that shows a standard option-pane icon chosen by
 * type, the first string of msg, and an Ok button that disposes it. Each constructor stores the
 * owner, title, modality and messages, then builds the layout in jbInit and packs. Components are
 * placed at absolute positions on a null-layout panel.
 */
package prisavel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Clase de Mensajes de error que requiere un título y los mensajes
 * a imprimir en el diálogo.
 */
public class PrivateMessageDialog extends JDialog{
  JPanel contentPane;
  JPanel panel1 = new JPanel();
  Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
  Font FT_BOLD = new Font("Dialog", Font.BOLD, 12);
  Font FT_BOLD2 = new Font("Dialog", Font.BOLD, 16);
  int px = 25;
  int py = 55;
  int dx = 300;
  int dy = 150;
  JButton jB_quit = new JButton();
  JLabel jLa_icon = new JLabel();
  JLabel jLa_color = new JLabel();
  JLabel jLa_msg = new JLabel();
  JLabel jLa_msg2 = new JLabel();
  String[] msg;
  int type = 1;

  /**Construct the dialog*/
  public PrivateMessageDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    // One empty message, so the msg[0] read in jbInit succeeds.
    this.msg = new String[] {""};
    try {
      jbInit();
      pack();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**Construct the dialog*/
  public PrivateMessageDialog(Frame frame, String[] msg) {
    super(frame, "", true);
    this.msg = msg;
    try {
      jbInit();
      pack();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**Construct the dialog*/
  public PrivateMessageDialog() {
    // No owner, non-modal, with an empty title and message.
    this(null, "", false);
  }
  /**Construct the dialog*/
  public PrivateMessageDialog(JDialog dialog, String[] msg) {
    super(dialog, "", true);
    this.msg = msg;
    try {
      jbInit();
      pack();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  /**Construct the dialog*/
  public PrivateMessageDialog(JDialog dialog, String[] msg, String title,
                              int type) {
    // Only this constructor sets type; the others keep 1, which is
    // JOptionPane.INFORMATION_MESSAGE.
    super(dialog, title, true);
    this.msg = msg;
    this.type = type;
    try {
      jbInit();
      pack();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**Component initialization*/
  private void jbInit() throws Exception {
    // The position is computed from this 300 by 150 size, before pack() in the constructors
    // resizes the dialog to its content. On a 1920 by 1080 screen it lands at (810, 465). Sizes
    // larger than the screen are clamped so the offsets don't go negative.
    this.setSize(new Dimension(dx, dy));
    this.setResizable(false);
    this.getContentPane().add(panel1);
    panel1.setPreferredSize(new Dimension(dx, dy));
    panel1.setLayout(null);
    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    this.setLocation((screenSize.width - frameSize.width) / 2,
                     (screenSize.height - frameSize.height) / 2);

    Icon icon = null;
    // QUESTION_MESSAGE and any unlisted type get the information icon.
    if(type == JOptionPane.QUESTION_MESSAGE){
      icon = UIManager.getIcon("OptionPane.informationIcon");
    }else if(type == JOptionPane.WARNING_MESSAGE){
      icon = UIManager.getIcon("OptionPane.warningIcon");
    }else if(type == JOptionPane.ERROR_MESSAGE){
      icon = UIManager.getIcon("OptionPane.errorIcon");
    }else{  // Default type to show will be information.
      icon = UIManager.getIcon("OptionPane.informationIcon");
    }
    jLa_icon = new JLabel(icon);
    jLa_icon.setBounds(10, 20, 48, 48);
    // Only the first message is shown.
    jLa_msg.setFont(FT_STAND);
    // An empty or null msg throws here; the constructor catches it, prints the trace and skips
    // pack().
    jLa_msg.setText(msg[0]);
    jLa_msg.setVerticalAlignment(SwingConstants.CENTER);
    jLa_msg.setBounds(80, 25, 150, 22);
    // Opaque, bordered label with no text; its fill is the label's default background.
    jLa_color.setOpaque(true);
    jLa_color.setBorder(BorderFactory.createLineBorder(Color.black));
    jLa_color.setBounds(210, 30, 20, 12);


    jB_quit.setFont(FT_STAND);
    jB_quit.setText("Ok");
    jB_quit.setBounds(210, 70, 80, 22);
    // The adapter routes the click to actionPerformed below.
    jB_quit.addActionListener(new PrivateMessageDialog_actionAdapter(this));

    panel1.add(jLa_icon, null);
    panel1.add(jLa_msg, null);
    panel1.add(jLa_color, null);
    panel1.add(jB_quit, null);
  }

  /**
   * Disposes the dialog only for the Ok button, the one source registered with the adapter.
   */
  public void actionPerformed(ActionEvent ae){
    if(ae.getSource() == jB_quit){
      this.dispose();
    }
  }

  class PrivateMessageDialog_actionAdapter implements ActionListener {
    PrivateMessageDialog adaptee;

    PrivateMessageDialog_actionAdapter(PrivateMessageDialog adaptee) {
      this.adaptee = adaptee;
    }
    @Override
    public void actionPerformed(ActionEvent ae) {
      adaptee.actionPerformed(ae);
    }
  }
}
