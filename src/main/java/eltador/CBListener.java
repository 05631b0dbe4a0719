package eltador;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

/**
 * Mouse listener of a glass pane that passes each event on to the component of the content pane
 * under the pointer, when that component lies inside one of the live components. Events over the
 * menu bar (or over nothing) are dropped.
 */
public class CBListener extends MouseInputAdapter {
  Component[] liveComponents;
  JMenuBar menuBar;
  Component glassPane;
  Container contentPane;

  public CBListener(Component[] liveComponents, JMenuBar menuBar, Component glassPane,
                    Container contentPane) {
    this.liveComponents = liveComponents;
    this.menuBar = menuBar;
    this.glassPane = glassPane;
    this.contentPane = contentPane;
  }

  public void mouseMoved(MouseEvent e) {
    redispatchMouseEvent(e);
  }

  public void mouseDragged(MouseEvent e) {
    redispatchMouseEvent(e);
  }

  public void mouseClicked(MouseEvent e) {
    redispatchMouseEvent(e);
  }

  public void mouseEntered(MouseEvent e) {
    redispatchMouseEvent(e);
  }

  public void mouseExited(MouseEvent e) {
    redispatchMouseEvent(e);
  }

  public void mousePressed(MouseEvent e) {
    redispatchMouseEvent(e);
  }

  public void mouseReleased(MouseEvent e) {
    redispatchMouseEvent(e);
  }

  private void redispatchMouseEvent(MouseEvent e) {
    Point glassPanePoint = e.getPoint();
    Point containerPoint = SwingUtilities.convertPoint(glassPane, glassPanePoint, contentPane);
    // above the content pane: the menu bar, if any
    if (containerPoint.y < 0) return;
    Component component = SwingUtilities.getDeepestComponentAt(contentPane, containerPoint.x,
                                                               containerPoint.y);
    if (component == null) return;
    for (int ii = 0; ii < liveComponents.length; ii++) {
      Component live = liveComponents[ii];
      if (live != null && (component == live || SwingUtilities.isDescendingFrom(component, live))) {
        Point componentPoint = SwingUtilities.convertPoint(glassPane, glassPanePoint, component);
        component.dispatchEvent(new MouseEvent(component, e.getID(), e.getWhen(), e.getModifiers(),
            componentPoint.x, componentPoint.y, e.getClickCount(), e.isPopupTrigger(),
            e.getButton()));
        return;
      }
    }
  }
}
