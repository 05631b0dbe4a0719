/*
 * Callback for receiving OrientationEvent notifications when an orientation changes.
 */
package eltador;

import java.util.EventListener;

public interface CompassCardListener extends EventListener {

	public void orientationChanged (OrientationEvent event);
}
