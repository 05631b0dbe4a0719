package selvelix;

import core.hibernate.pro.db.Envelope;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.ComboPopup;

import selvelix.dialogs.InternalMainFrame;

/** Reaches the program's own controls and the dialogs they open, for the job tests. */
public class JobsTestSupport {

  /** The value of a field of the object, declared in its class or a superclass. */
  public static Object field(Object object, String name) {
    // Walks up the class chain, so private fields of superclasses are found. The most derived
    // declaration wins.
    for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
      try {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(object);
      } catch (NoSuchFieldException e) {
        // look in the superclass
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    // An unknown name fails with that name.
    throw new IllegalArgumentException(name);
  }

  /** Clicks the button later on the event thread, as a click that opens a modal dialog must be. */
  public static void clickLater(AbstractButton button) {
    // invokeAndWait would block the test thread until a modal dialog closed. The caller waits for
    // the dialog instead.
    SwingUtilities.invokeLater(button::doClick);
  }

  /** Waits for a showing window of the class and returns it. */
  public static <T extends Window> T waitFor(Class<T> type) throws InterruptedException {
    // About 10 s (200 × 50 ms) before giving up.
    for (int ii = 0; ii < 200; ii++) {
      for (Window w : Window.getWindows()) {
        if (type.isInstance(w) && w.isShowing()) return type.cast(w);
      }
      Thread.sleep(50);
    }
    throw new IllegalStateException(type.getName() + " did not open");
  }

  /** Answers the message box the program shows: types the text (unless null) and presses its first button (OK, Yes). */
  public static void answer(String text) throws Exception {
    for (int ii = 0; ii < 200; ii++) {
      for (Window w : Window.getWindows()) {
        // Disposed windows stay in getWindows, so only showing ones count.
        JOptionPane pane = w.isShowing() ? find(w, JOptionPane.class) : null;
        if (pane != null) {
          edt(() -> {
            if (text != null) find(pane, JTextField.class).setText(text);
            // The first button found depth first.
            find(pane, JButton.class).doClick();
          });
          return;
        }
      }
      Thread.sleep(50);
    }
    throw new IllegalStateException("no message box");
  }

  /** The first component of the type inside the container, depth first. */
  public static <T extends Component> T find(Container container, Class<T> type) {
    // Depth first: a match inside an earlier child wins over a later sibling.
    for (Component c : container.getComponents()) {
      if (type.isInstance(c)) return type.cast(c);
      if (c instanceof Container) {
        T t = find((Container) c, type);
        if (t != null) return t;
      }
    }
    return null;
  }

  /** Clicks the component with the mouse (the listeners get a press, a release and a click at its corner). */
  public static void mouseClick(Component c) {
    // Dispatched directly at (1, 1), so the caller must be on the event thread.
    for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
      c.dispatchEvent(new MouseEvent(c, id, 0, 0, 1, 1, 1, false));
  }

  /**
   * Posts the mouse events of the ids (pressed, released, clicked) at (x, y) of the component to the
   * event queue, as the mouse does, and waits until they are handled.
   */
  public static void mouse(Component c, int x, int y, int... ids) throws Exception {
    for (int id : ids) {
      // Only the press carries the button-1 down mask, as with a real press.
      int mods = id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0;
      Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
          new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, 1, false, MouseEvent.BUTTON1));
    }
    // The empty task runs after the posted events, so they have been handled on return.
    edt(() -> { });
  }

  /** Chooses the row with the mouse: a click on the combo's arrow button opens its list, a click on the row chooses it. */
  public static void choose(JComboBox<?> cb, int row) throws Exception {
    int[] click = {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED};
    mouse(find(cb, JButton.class), 1, 1, click);
    // Accessible child 0 of the combo's UI is its popup.
    JList<?> list = ((ComboPopup) cb.getUI().getAccessibleChild(cb, 0)).getList();
    Rectangle r = list.getCellBounds(row, row);
    // One pixel in from the left, halfway down the row.
    mouse(list, r.x + 1, r.y + r.height / 2, click);
  }

  /** Gives the component the keyboard focus, as a click or Tab does (the one that had it loses it), and waits for it. */
  public static void focus(Component c) throws Exception {
    edt(c::requestFocus);
    // Polls up to about 5 s, then lets the queued focus events run before checking.
    for (int ii = 0; ii < 100 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != c; ii++)
      Thread.sleep(50);
    edt(() -> { });
    if (KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != c)
      throw new IllegalStateException("no focus on " + c.getClass().getName());
  }

  /** Runs the code on the event thread and waits for it. */
  public static void edt(Runnable code) throws Exception {
    // invokeAndWait throws an Error on the event thread itself, so this must be called from the
    // test thread.
    SwingUtilities.invokeAndWait(code);
  }

  /** Tells the field's focus listeners that the user left it (the focus manager drops a posted event). */
  public static void leave(Component field) {
    FocusEvent fe = new FocusEvent(field, FocusEvent.FOCUS_LOST);
    // Calls the listeners directly, on the thread of the caller.
    for (FocusListener l : field.getFocusListeners()) l.focusLost(fe);
  }

  /** The heat demand Qh of zone 0 as last computed. */
  public static double qh() {
    // Not recalculated here. Callers that need a current value recalculate first.
    return Ecad2007.getInternalMainFrame(0).getZone().getQh();
  }

  /** An envelope row as a saved element holds it. */
  public static Envelope element(int idF, String idC, String name, double area, double u, double az, double inc) {
    Envelope e = new Envelope();
    e.setId_f(idF);
    e.setId_c(idC);
    e.setNom_e(name);
    // The remaining numeric fields are set to 0 so that every column the table stores has a value.
    e.setCh_e(0);
    e.setA_e(area);
    e.setAr_e(0.0);
    e.setU_e(u);
    e.setPe_e(0.0);
    e.setUp_e(0.0);
    e.setDp_e(0.0);
    e.setAz_e(az);
    e.setInc_e(inc);
    return e;
  }

  /**
   * Gives zone 0 of the started program a small building, as a saved project would hold it: Ae 100 m2,
   * facade 4 "Sud" (south; the facade menu keeps ids 0 to 3 for its commands) with a wall and a window of g 0.5, a pitched roof facing south. Then recalculates.
   */
  public static void building() throws Exception {
    edt(() -> {
      Map<String, Object> w = new HashMap<String, Object>();
      w.put("NOM_C", "window");
      w.put("U_C", 1.2);
      w.put("G_C", 0.5);
      w.put("FF_C", 0.7);
      w.put("FC_C", 0.0);
      w.put("A", 4);
      w.put("B", 2);
      w.put("C", 1);
      w.put("D", 0);
      w.put("E", 1);
      new DBpr_Comp().insertComponentIntoWindowTable(w);
      // Dropped after the insert, so it is built again with the new window.
      Ecad2007.eraseDMpr_Comp();
      new DB_Facade(0).insertIntoTable("Sud", 0, 4, 5);
      DB_Element table = new DB_Element("int", 0);
      for (Envelope e : new Envelope[] {
          element(4, "4,1,1", "wall", 40, 0.3, Math.PI, Math.PI / 2),
          element(4, "4,2,1,0,1", "window", 12, 1.2, Math.PI, Math.PI / 2),
          element(-1, "2,1,1", "pitched roof", 100, 0.2, Math.PI, Math.PI / 6)}) {
        // Each id is taken after the previous insert, so the three ids differ.
        e.setId_e(table.getFirstFreeId());
        table.insertIntoTable(e);
      }
      // Zone 0's element data is rebuilt from the rows just written.
      Ecad2007.dataF = null;
      Ecad2007.setDM_Element(0, new DM_Element(0));
      InternalMainFrame imf = Ecad2007.getInternalMainFrame(0);
      imf.getZone().setSRE(100);
      // Refreshed before the recalculation, so qh() reflects this building.
      imf.refreshDialog();
      Ecad2007.getMainFrame().updateCalc();
    });
  }
}
