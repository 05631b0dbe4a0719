/*
 * Forwards each action event it receives to PrivateInputDialog.actionPerformed, because that
 * dialog does not itself implement ActionListener.
 */
package eltador;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrivateInputDialog_actionAdapter implements ActionListener {
  PrivateInputDialog adaptee;

  PrivateInputDialog_actionAdapter(PrivateInputDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent ae) {
    adaptee.actionPerformed(ae);
  }
}
