package eltador;

import java.awt.event.ActionEvent;

/**
 * Click on a sector of a compass card: the orientation is the sector index (0..7 for CompassCard,
 * 0..15 for CompassCard2016), the orientation ref the turn from the start orientation.
 */
public class OrientationEvent extends ActionEvent {
  int orientation;
  int orientationRef;

  public OrientationEvent(Object source, int id, String command, long when, int modifiers) {
    super(source, id, command, when, modifiers);
  }

  public int getOrientation() {
    return orientation;
  }

  public void setOrientation(int orientation) {
    this.orientation = orientation;
  }

  public int getOrientationRef() {
    return orientationRef;
  }

  public void setOrientationRef(int orientationRef) {
    this.orientationRef = orientationRef;
  }
}
