/*
 * Transparent component that registers a single CBListener for both its mouse and mouse-motion
 * events. The listener is built from the covered components, an optional menu bar, this pane and
 * the content pane. The single-component constructors wrap the component in a one-element array.
 */
package eltador;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

public class PrivateGlassPane extends JComponent{

  CBListener listener;
  Point point;

  public PrivateGlassPane(Component component, JMenuBar menuBar, Container contentPane){

    Component [] tblComp = {component};
    listener = new CBListener(tblComp, menuBar, this, contentPane);
    addMouseListener(listener);
    addMouseMotionListener(listener);
  }

  public PrivateGlassPane(Component component, Container contentPane){
    // Passes a null menu bar.
    this(component, null, contentPane);
  }

  public PrivateGlassPane(Component [] component, JMenuBar menuBar, Container contentPane){
    listener = new CBListener(component, menuBar, this, contentPane);
    addMouseListener(listener);
    addMouseMotionListener(listener);
  }

  public PrivateGlassPane(Component [] component, Container contentPane){
    this(component, null, contentPane);
  }
}
