package selvelix.dialogs.toolbars;

import java.awt.Component;
import java.awt.event.MouseEvent;

/**
 * Mouse press on a toolbar button, passed on to the PrivateToolBarListeners with the id of the
 * button that was hit (-1 until the toolbar sets it).
 */
public class ToolBarEvent extends MouseEvent {
  /**
   * Stays -1 when the event was built outside a toolbar, so listeners have to allow for it.
   */
  int buttonId = -1;

  public ToolBarEvent(Component source, int id, long when, int modifiers, int x, int y,
                      int clickCount, boolean popupTrigger) {
    super(source, id, when, modifiers, x, y, clickCount, popupTrigger);
  }

  /**
   * Use this form when the screen position and the pressed mouse button must reach the listeners
   * too.
   */
  public ToolBarEvent(Component source, int id, long when, int modifiers, int x, int y,
                      int xAbs, int yAbs, int clickCount, boolean popupTrigger, int button) {
    super(source, id, when, modifiers, x, y, xAbs, yAbs, clickCount, popupTrigger, button);
  }

  public int getButtonId() {
    return buttonId;
  }

  public void setButtonId(int buttonId) {
    this.buttonId = buttonId;
  }
}
