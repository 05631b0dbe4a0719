/*
 * Switches whichever selection model fires an event into single-selection mode.
 */
package selvelix;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SharedListSelectionHandler implements ListSelectionListener {
  public void valueChanged(ListSelectionEvent e){
	  // The cast requires the handler to listen on a ListSelectionModel.
	  ListSelectionModel lsm = (ListSelectionModel) e.getSource();
	  int firstIndex = e.getFirstIndex();
	  int lastIndex = e.getLastIndex();
	  boolean isAdjusting = e.getValueIsAdjusting();
	  lsm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
 }
}
