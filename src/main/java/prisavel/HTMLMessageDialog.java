package prisavel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Modal message dialog showing an HTML text beside the option pane icon of the message type; a
 * click on a link opens it in the browser.
 */
public class HTMLMessageDialog extends JDialog implements ActionListener, HyperlinkListener {
  JPanel panel1 = new JPanel(new BorderLayout(15, 10));
  JPanel jPa_buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  JLabel jLa_icon = new JLabel();
  JEditorPane jEP_msg = new JEditorPane();
  JButton jB_quit = new JButton("Ok");
  Color bgcolor;

  public HTMLMessageDialog(Frame owner, String title) {
    super(owner, title, true);
    panel1.setBorder(BorderFactory.createEmptyBorder(15, 15, 10, 15));
    jLa_icon.setVerticalAlignment(JLabel.TOP);
    jEP_msg.setContentType("text/html");
    jEP_msg.setEditable(false);
    // Transparent, so the colour given to setBackgroundColor shows behind the text.
    jEP_msg.setOpaque(false);
    // the text takes the dialog's font
    jEP_msg.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
    jEP_msg.addHyperlinkListener(this);
    jB_quit.addActionListener(this);
    // Transparent for the same reason, so the button row shares the panel colour.
    jPa_buttons.setOpaque(false);
    jPa_buttons.add(jB_quit);
    panel1.add(jLa_icon, BorderLayout.WEST);
    panel1.add(jEP_msg, BorderLayout.CENTER);
    panel1.add(jPa_buttons, BorderLayout.SOUTH);
    setContentPane(panel1);
    setResizable(false);
  }

  /**
   * Only the content panel takes the colour; the text and button panels let it show through.
   */
  public void setBackgroundColor(Color color) {
    bgcolor = color;
    panel1.setBackground(color);
  }

  /**
   * Shows the text (with or without its html tags) and waits until the dialog is closed.
   *
   * @param type JOptionPane.ERROR_MESSAGE, WARNING_MESSAGE, QUESTION_MESSAGE, else information
   */
  public void showMessageDialog(String html, int type) {
    Icon icon;
    if (type == JOptionPane.ERROR_MESSAGE) icon = UIManager.getIcon("OptionPane.errorIcon");
    else if (type == JOptionPane.WARNING_MESSAGE) icon = UIManager.getIcon("OptionPane.warningIcon");
    else if (type == JOptionPane.QUESTION_MESSAGE) icon = UIManager.getIcon("OptionPane.questionIcon");
    else icon = UIManager.getIcon("OptionPane.informationIcon");
    jLa_icon.setIcon(icon);
    if (getFont() != null) {
      jEP_msg.setFont(getFont());
      jB_quit.setFont(getFont());
    }
    // Text not starting with <html> (blanks and case ignored) is wrapped so the pane renders it as
    // HTML. A null text throws here.
    if (!html.trim().toLowerCase().startsWith("<html>")) html = "<html><body>" + html + "</body></html>";
    jEP_msg.setText(html);
    // wraps the text at 400 pixels, then takes the height it needs
    jEP_msg.setPreferredSize(null);
    // A width of 400 makes the HTML view lay out its lines at that width; the large height does
    // not limit it.
    jEP_msg.setSize(new Dimension(400, Short.MAX_VALUE));
    jEP_msg.setPreferredSize(new Dimension(400, jEP_msg.getPreferredSize().height));
    pack();
    setLocationRelativeTo(getOwner());
    // The dialog is modal, so this returns only after the Ok button disposes it or the window is
    // closed.
    setVisible(true);
  }

  public void actionPerformed(ActionEvent ae) {
    if (ae.getSource() == jB_quit) dispose();
  }

  public void hyperlinkUpdate(HyperlinkEvent he) {
    if (he.getEventType() != HyperlinkEvent.EventType.ACTIVATED) return;
    // Swing gives no URL when the href cannot form one, as with a missing scheme; the raw href is
    // then in the description.
    String link = he.getURL() != null ? he.getURL().toString() : he.getDescription();
    // links such as "www.example.org" come without a scheme
    if (link.indexOf("://") < 0 && !link.startsWith("mailto:")) link = "http://" + link;
    try {
      Desktop.getDesktop().browse(new URI(link));
    } catch (Exception e) {
      System.out.println("HTMLMessageDialog.hyperlinkUpdate: " + e);
    }
  }
}
