/*
 * Receives toolbar button presses as ToolBarEvent objects, besides MouseListener callbacks.
 */
package selvelix.dialogs.toolbars;

import java.awt.event.MouseListener;

public interface PrivateToolBarListener  extends MouseListener {

  public void toolbarButtonClicked(ToolBarEvent tbbe);

}
