/*
 * Dialog that asks for two decimal values, a window area (ICA) and a spacer length (ICL), and also
 * shows a read-only remark and Ok/Cancel buttons. The owner constructors build the absolute-layout
 * UI in jbInit, pack it and centre it over the owner. The caller can then set the values, labels
 * and remark. On Ok, the two field texts go into UIManager under title + ".value_ica" and title +
 * ".value_icl", and the dialog is disposed; Cancel disposes it without storing anything. Events
 * from the buttons and the ICA field reach actionPerformed through
 * PrivateInputDialog_actionAdapter.
 */
package eltador;

import selvelix.Ecad2007;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

//panel d'infos 'thermique'

public class PrivateInputDialog extends JDialog {

  boolean modal = false;

  /**
   * Used as the prefix of the UIManager keys. It stays "" with the no-argument constructor, which
   * gives keys such as ".value_ica".
   */
  String title = "";

  JPanel jPanel1 = new JPanel();
  JButton jB_esc = new JButton();
  JButton jB_ok = new JButton();
  JPanel jPanel2 = new JPanel();
  JLabel jLa_ICA = new JLabel();
  JFormattedTextField jFTF_ICA;
  JLabel jLa_ICL = new JLabel();
  JLabel jLa_ICAu = new JLabel();
  JLabel jLa_ICLu = new JLabel();
  JFormattedTextField jFTF_ICL;
  JTextArea jTA_rem = new JTextArea();
  NumberFormat nf00;

  /**
   * Builds the components only: there is no pack and no centering. Any exception from jbInit is
   * printed and not rethrown.
   */
  public PrivateInputDialog() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public PrivateInputDialog(JFrame frame, String title, boolean modal) {

    super(frame, title, modal);

    this.title = title;
    this.modal = modal;

    try {
      jbInit();
      // pack() runs before SetDlgLocation because the centering reads this dialog's current size.
      pack();
      SetDlgLocation(frame);
    }

    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public PrivateInputDialog(JDialog dialog, String title, boolean modal) {

    super(dialog, title, modal);
    this.modal = modal;

    this.title = title;

    try {

      jbInit();
      pack();
      // With a dialog owner, the size is forced to 415x300 after packing, and the centering uses
      // that size.
      setSize(new Dimension(415, 300));
      SetDlgLocation(dialog);
    }

    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {

    // Both fields share this two-decimal format, so their texts come back in the form "0.00".
    nf00 = Ecad2007.getDecimalFormat("0.00");

    // With a null layout, every component is placed only by its setBounds call.
    getContentPane().setLayout(null);
    jPanel1.setBounds(new Rectangle(0, 1, 400, 266));
    jPanel1.setLayout(null);
    jB_esc.setText("Annuler");
    jB_esc.addActionListener(new PrivateInputDialog_actionAdapter(this));
    jB_esc.setBounds(new Rectangle(187, 108, 100, 22));
    jB_esc.setFont(new java.awt.Font("Dialog", 0, 11));
    jB_esc.setBorder(BorderFactory.createRaisedBevelBorder());
    jB_ok.setText("Ok");
    jB_ok.addActionListener(new PrivateInputDialog_actionAdapter(this));
    jB_ok.setBounds(new Rectangle(294, 108, 100, 22));
    jB_ok.setFont(new java.awt.Font("Dialog", 0, 11));
    jB_ok.setBorder(BorderFactory.createRaisedBevelBorder());
    jPanel2.setFont(new java.awt.Font("Dialog", 0, 11));
    jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
    jPanel2.setBounds(new Rectangle(7, 9, 387, 89));
    jPanel2.setLayout(null);
    jLa_ICA.setFont(new java.awt.Font("Dialog", 0, 11));
    jLa_ICA.setText("Surface de la fen\u00eatre (vide ma\u00e7onnerie)");
    jLa_ICA.setBounds(new Rectangle(9, 22, 220, 19));
    jFTF_ICA = new JFormattedTextField(nf00);
    jFTF_ICA.setFont(new java.awt.Font("Dialog", 0, 11));
    jFTF_ICA.setValue(new Double(1));
    jFTF_ICA.setBounds(new Rectangle(232, 21, 50, 20));

    // Only the ICA field gets an action listener. Pressing Enter in it calls actionPerformed,
    // which ignores sources other than the two buttons.
    jFTF_ICA.addActionListener(new PrivateInputDialog_actionAdapter(this));
    // commitEdit can throw ParseException, which leaves jbInit and is caught in the constructor.
    jFTF_ICA.commitEdit();

    jFTF_ICL = new JFormattedTextField(nf00);
    jFTF_ICL.setBounds(new Rectangle(232, 46, 50, 20));
    jFTF_ICL.setValue(new Double(1));
    jFTF_ICL.setFont(new java.awt.Font("Dialog", 0, 11));
    jFTF_ICL.commitEdit();

    jLa_ICL.setBounds(new Rectangle(9, 47, 220, 19));
    jLa_ICL.setText("Longueur r\u00e9elle des intercalaires");
    jLa_ICL.setFont(new java.awt.Font("Dialog", 0, 11));
    jLa_ICAu.setFont(new java.awt.Font("Dialog", 0, 11));
    jLa_ICAu.setText("A [m\u00b2]");
    jLa_ICAu.setBounds(new Rectangle(288, 21, 80, 21));
    jLa_ICLu.setBounds(new Rectangle(288, 46, 80, 21));
    jLa_ICLu.setText("L [m]");
    jLa_ICLu.setFont(new java.awt.Font("Dialog", 0, 11));
    jTA_rem.setFont(new java.awt.Font("Dialog", 0, 11));
    jTA_rem.setOpaque(false);
    jTA_rem.setText("Remarques:");
    jTA_rem.setLineWrap(true);
    jTA_rem.setWrapStyleWord(true);
    jTA_rem.setBounds(new Rectangle(7, 141, 387, 119));
    jTA_rem.setEditable(false);
    this.setFont(new java.awt.Font("Dialog", 0, 11));
    this.setResizable(false);

    getContentPane().add(jPanel1, null);

    jPanel2.add(jLa_ICAu, null);
    jPanel2.add(jFTF_ICA, null);
    jPanel2.add(jLa_ICA, null);
    jPanel2.add(jLa_ICL, null);
    jPanel2.add(jFTF_ICL, null);
    jPanel2.add(jLa_ICLu, null);

    jPanel1.add(jB_ok, null);
    jPanel1.add(jB_esc, null);
    jPanel1.add(jTA_rem, null);
    jPanel1.add(jPanel2, null);
  }

  /**
   * The owner's size is first clipped to the screen, then this dialog is centred on it. For
   * example, an owner at (100, 50) of size 800x600 and a dialog of 415x300 give x = 385/2 + 100 =
   * 292 and y = 150 + 50 = 200. A dialog larger than its owner gets a negative offset from the
   * owner's corner.
   */
  public void SetDlgLocation(JDialog dialog)
  {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dlgSize = dialog.getSize();
    Dimension size = getSize();
    Point dlgLocation = dialog.getLocation();

    if(dlgSize.height > screenSize.height)
      dlgSize.height = screenSize.height;

    if(dlgSize.width > screenSize.width)
      dlgSize.width = screenSize.width;

    setLocation((dlgSize.width - size.width) / 2 + dlgLocation.x, (dlgSize.height - size.height) / 2 + dlgLocation.y);
  }

  /**
   * Centres this dialog over the frame; the frame size is clipped to the screen first.
   */
  public void SetDlgLocation(JFrame frame)
  {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = frame.getSize();
    Dimension size = getSize();
    Point frameLocation = frame.getLocation();

    if(frameSize.height > screenSize.height)
      frameSize.height = screenSize.height;

    if(frameSize.width > screenSize.width)
      frameSize.width = screenSize.width;

    setLocation((frameSize.width - size.width) / 2 + frameLocation.x, (frameSize.height - size.height) / 2 + frameLocation.y);

  }

  /**
   * Commits the typed text first. If parsing fails, the message is printed and the displayed text
   * is still returned, so the result may not be a valid number.
   */
  public String getICA(){

    try {
      jFTF_ICA.commitEdit();
    }
    catch (java.text.ParseException pex) {
      System.out.println(pex.getMessage());
    }
    return jFTF_ICA.getText();
  }

  public void setICA(String ICA) {

    // Double.parseDouble throws NumberFormatException on non-numeric text and NullPointerException
    // on null. The following commitEdit re-parses the text as formatted by nf00.
    jFTF_ICA.setValue(Double.parseDouble(ICA));

    try {
      jFTF_ICA.commitEdit();
    }
    catch (java.text.ParseException pex) {
      System.out.println(pex.getMessage());
    }
  }

  public String getICL(){

    try {
      jFTF_ICL.commitEdit();
    }
    catch (java.text.ParseException pex) {
      System.out.println(pex.getMessage());
    }
    // Same commit-then-read behaviour as getICA.
    return jFTF_ICL.getText();
  }

  public void setICL(String ICL) {

    jFTF_ICL.setValue(Double.parseDouble(ICL));

    try {
      jFTF_ICL.commitEdit();
    }
    catch (java.text.ParseException pex) {
      System.out.println(pex.getMessage());
    }
  }

  public void setRemark(String text) {
    jTA_rem.setText(text);
  }

  // libellés de l'ICA, de l'ICL, puis des 2 boutons
  public void setLabels(String labels[]) {

    // The order is the ICA label, the ICL label, the Cancel text, then the Ok text. A shorter
    // array is repeated cyclically: {"A","B"} gives A, B, A, B. Extra entries beyond four are
    // ignored. An empty array makes ii % dim divide by zero and throw ArithmeticException.
    String tmplabels[] = new String[4];

    int dim = labels.length;

    if(dim < 4) {
      for(int ii = 0; ii < labels.length; ii++)
        tmplabels[ii] = labels[ii];
    // si trop peu d'élément on duplique...
      for(int ii = dim; ii < 4; ii++)
        tmplabels[ii] = labels[ii % dim];
    }
    else {
      //si trop d'éléments on tronque
      for(int ii = 0; ii < 4; ii++)
        tmplabels[ii] = labels[ii];
    }

    jLa_ICA.setText(tmplabels[0]);
    jLa_ICL.setText(tmplabels[1]);
    jB_esc.setText(tmplabels[2]);
    jB_ok.setText(tmplabels[3]);

  }

  /**
   * Ok stores both committed texts and then disposes; Cancel disposes without storing. Any other
   * source, such as Enter in the ICA field, does nothing.
   */
  public void actionPerformed(ActionEvent ae) {

    if(ae.getSource() == jB_ok) {
      UIManager.put(title + ".value_ica", getICA());
      UIManager.put(title + ".value_icl", getICL());
      dispose();
    }
    else if(ae.getSource() == jB_esc)
      dispose();
  }

  private void jTF_ICA_actionPerformed(ActionEvent e) {

  }

}
