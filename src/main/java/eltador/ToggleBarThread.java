/*
 * Runs a one-shot chase across the five squares of a ToggleBar. Every 500 ms the yellow highlight
 * moves one square right and the previous square turns red again, so the last square stays yellow
 * after about 2.5 seconds.
 */
package eltador;

import java.awt.Color;

class ToggleBarThread implements Runnable {
  ToggleBar togglebar;

  public ToggleBarThread(ToggleBar togglebar) {
    this.togglebar = togglebar;
  }

  public void run() {
    try {
      Thread.sleep(500);
      togglebar.setToggleBackground(0, Color.yellow);
      Thread.sleep(500);
      togglebar.setToggleBackground(0, Color.red);
      togglebar.setToggleBackground(1, Color.yellow);
      Thread.sleep(500);
      togglebar.setToggleBackground(1, Color.red);
      togglebar.setToggleBackground(2, Color.yellow);
      Thread.sleep(500);
      togglebar.setToggleBackground(2, Color.red);
      togglebar.setToggleBackground(3, Color.yellow);
      Thread.sleep(500);
      togglebar.setToggleBackground(3, Color.red);
      togglebar.setToggleBackground(4, Color.yellow);
      
    }
    catch(InterruptedException ex) {
    }
  }
}
