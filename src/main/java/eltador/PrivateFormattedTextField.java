/*
 * Number field that keeps its NumberFormat for getNumberFormat, clears to a null value, and can
 * select all its text on the next focus gain when asked to through requestFocus(boolean).
 */
package eltador;

import java.awt.event.FocusEvent;
import java.text.NumberFormat;

import javax.swing.JFormattedTextField;

public class PrivateFormattedTextField
        extends JFormattedTextField {

  boolean b_focus = false;
  NumberFormat nf = null;

  public PrivateFormattedTextField(NumberFormat nf)
  {
    super(nf);
    this.nf = nf;
  }

  public void clear()
  {
    setValue(null);
  }

  NumberFormat getNumberFormat(){
    return nf;
  }

  protected void processFocusEvent(FocusEvent fe)
  {
    super.processFocusEvent(fe);
    // The flag works only once: it is cleared after the first focus gain that selects the text.
    if(fe.getID() == FocusEvent.FOCUS_GAINED && b_focus)
    {
      selectAll();
      b_focus = false;
    }
  }

  public boolean requestFocus(boolean b_focus)
  {
    this.b_focus = b_focus;
    requestFocus();
    // Returns the flag that was passed in, not whether the focus request succeeded.
    return b_focus;
  }
}
