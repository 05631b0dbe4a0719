/*
 * Builds a fixed Swing toolbar of copy, cut, paste, delete and select-all buttons that act on
 * whichever text component holds focus in the parent's window. When a parent container is given,
 * jbInit walks its JPanel tree and hooks a focus listener and a ContextMenu1 onto each text
 * component. It then disables all buttons and registers an inner adapter as the toolbar's own
 * listener. A button press goes from the mouse adapter through mousePressed into a ToolBarEvent,
 * and fireToolBarMouseClicked tags it with a button id and hands it to each
 * PrivateToolBarListener. The inner adapter then runs the matching editing call on the focused
 * field, and a focus gain re-enables the buttons according to the clipboard.
 */
package selvelix.dialogs.toolbars;

import core.ContextMenu1;
import core.TextTransfer;

import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class PrivateEditToolBar
    extends JToolBar{
  CardLayout cardlayout;
  /**
   * Container whose text fields the toolbar serves. It stays null with the no-argument
   * constructor, and then jbInit, componentToolbarButtonClicked and focusGained skip every
   * parent-dependent step.
   */
  Container parent;
  /**
   * Size of jB_vides. jbInit adds indices 0 and 1 by hand, so changing this count needs matching
   * add calls.
   */
  int tbbvcter = 2; //nombre de placeholders

  private JButton jB_copy = new JButton();
  private JButton jB_cut = new JButton();
  private JButton jB_paste = new JButton();
  private JButton jB_delete = new JButton();
  private JButton jB_select_all = new JButton();

  /**
   * Narrow spacer buttons placed between the real buttons to group them visually.
   */
  JButton[] jB_vides = new JButton[tbbvcter];
  DM_Trad gen_trad;
  Globals globals = new Globals();
  TextTransfer textTransfer = new TextTransfer();

  /**
   * Text components found under parent by addFocusToFields, in depth-first order. The capacity of
   * 20 is only an initial sizing hint, not a limit.
   */
  ArrayList<JTextComponent> al = new ArrayList<JTextComponent> (20);

  /**
   * French defaults, overwritten in jbInit by the translation lookups.
   */
  String txt_select_all = "Tout sélectionner";
  String txt_cut = "Couper";
  String txt_copy = "Copier";
  String txt_paste = "Coller";
  String txt_delete = "Effacer";


  /**
   * With no parent, jbInit registers no adapter and sets no enable mask, so the buttons keep
   * Swing's default enabled state. Exceptions from jbInit are passed to Ecad2007.trace instead of
   * being thrown, so a partly built toolbar can result.
   */
  public PrivateEditToolBar() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      Ecad2007.trace(ex);
    }
  }

  /**
   * parent must be assigned before jbInit, which reads it to size the bar and to collect fields.
   */
  public PrivateEditToolBar(Container parent) {
    this.parent=parent;
    try {
      jbInit();
    }
    catch (Exception ex) {
      Ecad2007.trace(ex);
    }
  }
  /////////////////////////////////////////////////////////////////////////////////////
  ////////////////////////////               jbInit
  /////////////////////////////////////////////////////////////////////////////////////
  private void jbInit() throws Exception {
    this.setBorder(BorderFactory.createEtchedBorder());
    this.setBorderPainted(true);
    this.setDebugGraphicsOptions(0);
    this.setFloatable(false);
    this.setForeground(Color.black);

    if (parent != null) {
      // Spans the parent's width as it is at construction time, 26 pixels high and one pixel from
      // the top.
      setBounds(new Rectangle(0, 1, parent.getWidth(), 26));
      // Mask 0 disables all five buttons until a collected text field gains focus (see
      // focusGained).
      setEnabled(0);
      // Registers the inner adapter so clicks dispatched by fireToolBarMouseClicked reach
      // componentToolbarButtonClicked.
      this.addPrivateToolBarListener(new PrivateToolBarAdapter(this));
      // Fills al and attaches focus listeners. It must run before the loop below, which only sees
      // fields already collected.
      addFocusToFields(al, parent);
      if (al.size() > 0) {
        Iterator<JTextComponent> iterator = al.iterator();
        while (iterator.hasNext()) {
          final JTextComponent textComponent = iterator.next();
          // Builds one ContextMenu1 per collected field; the instance is not kept in this class.
          new ContextMenu1(textComponent);
        }
      }
    }

    // Real buttons are 24 by 24 pixels; spacers reuse the height dy with a width of 12.
    int dx=24, dy=24;
    // Icons are looked up by name in the gen resource map; a key absent from the map yields a null
    // icon.
    Map<String, ImageIcon> ic_gen=globals.getResources("gen");
    if (globals != null) {
      // Tooltip texts come from the gen translation table. The delete tooltip uses the key
      // delete2, while its icon uses the key delete.
      gen_trad = Ecad2007.getTraduction("gen");
      txt_select_all = gen_trad.getCodeLan("select_all");
      txt_cut = gen_trad.getCodeLan("cut");
      txt_copy = gen_trad.getCodeLan("copy");
      txt_paste = gen_trad.getCodeLan("paste");
      txt_delete = gen_trad.getCodeLan("delete2");
    }
    int cter=0;
    //create invisible buttons
    for (cter=0; cter<tbbvcter; cter++) {
      // Spacers get an empty border, no opacity and no focus on click, so they show as blank gaps.
      jB_vides[cter] = new JButton();
      jB_vides[cter].setBorder(BorderFactory.createEmptyBorder());
      jB_vides[cter].setPreferredSize(new Dimension(12, dy));
      jB_vides[cter].setMinimumSize(new Dimension(12, dy));
      jB_vides[cter].setMaximumSize(new Dimension(12, dy));
      jB_vides[cter].setRequestFocusEnabled(false);
      jB_vides[cter].setOpaque(false);
    }

    jB_copy.setBorder(BorderFactory.createEtchedBorder());
    jB_copy.setIcon(ic_gen.get("copy"));
    jB_copy.setPreferredSize(new Dimension(dx, dy));
    jB_copy.setMinimumSize(new Dimension(dx, dy));
    jB_copy.setMaximumSize(new Dimension(dx, dy));
    jB_copy.setToolTipText(txt_copy);
    // Each button gets its own adapter instance, and every adapter forwards mousePressed to this
    // toolbar. The action therefore fires on press, not on release or click.
    jB_copy.addMouseListener(new PrivateEditToolBar_MouseAdapter(this));

    jB_cut.setBorder(BorderFactory.createEtchedBorder());
    jB_cut.setIcon(ic_gen.get("cut"));
    jB_cut.setPreferredSize(new Dimension(dx, dy));
    jB_cut.setMinimumSize(new Dimension(dx, dy));
    jB_cut.setMaximumSize(new Dimension(dx, dy));
    jB_cut.setToolTipText(txt_cut);
    jB_cut.addMouseListener(new PrivateEditToolBar_MouseAdapter(this));


    jB_paste.setBorder(BorderFactory.createEtchedBorder());
    jB_paste.setIcon(ic_gen.get("paste"));
    jB_paste.setPreferredSize(new Dimension(dx, dy));
    jB_paste.setMinimumSize(new Dimension(dx, dy));
    jB_paste.setMaximumSize(new Dimension(dx, dy));
    jB_paste.setToolTipText(txt_paste);
    jB_paste.addMouseListener(new PrivateEditToolBar_MouseAdapter(this));

    jB_delete.setBorder(BorderFactory.createEtchedBorder());
    jB_delete.setIcon(ic_gen.get("delete"));
    jB_delete.setPreferredSize(new Dimension(dx, dy));
    jB_delete.setMinimumSize(new Dimension(dx, dy));
    jB_delete.setMaximumSize(new Dimension(dx, dy));
    jB_delete.setToolTipText(txt_delete);
    jB_delete.addMouseListener(new PrivateEditToolBar_MouseAdapter(this));

    jB_select_all.setBorder(BorderFactory.createEtchedBorder());
    jB_select_all.setIcon(ic_gen.get("select_all"));
    jB_select_all.setPreferredSize(new Dimension(dx, dy));
    jB_select_all.setMinimumSize(new Dimension(dx, dy));
    jB_select_all.setMaximumSize(new Dimension(dx, dy));
    jB_select_all.setToolTipText(txt_select_all);
    jB_select_all.addMouseListener(new PrivateEditToolBar_MouseAdapter(this));

    //add buttons
    add(jB_vides[0], null);
    // Resulting order: spacer, copy, cut, paste, delete, spacer, select all.
    add(jB_copy, null);
    add(jB_cut, null);
    add(jB_paste, null);
    add(jB_delete, null);
    add(jB_vides[1], null);
    add(jB_select_all, null);


  }

  /**
   * Depth-first search from component. A JTextComponent gets a focus listener and is appended to
   * al, and a JPanel is searched child by child. Any other component is not searched, including
   * containers that are not JPanels such as a JScrollPane. A null component returns al unchanged.
   * The same list is passed down and returned at each level, so the caller's al ends up holding
   * every match. Calling it twice on one tree adds a second focus listener to each field.
   */
  private ArrayList<JTextComponent> addFocusToFields(ArrayList<JTextComponent> al, Component component) {
    if (component == null) {
      return al;
    }
    if (component instanceof JTextComponent) {
      JTextComponent jTextComponent = (JTextComponent) component;
      jTextComponent.addFocusListener(new PrivateToolBar_FocusAdapter(this));
      al.add(jTextComponent);
    }
    else if (component instanceof JPanel) {
      Component[] components = ( (JPanel) component).getComponents();
      for (int ii = 0; ii < components.length; ii++) {
        al = addFocusToFields(al,components[ii]);
      }
    }
    return al;
  }


//////////////////////////////////////////////
/////////////////// for PrivateToolBarListener: add, remove, fire
//////////////////////////////////////////////
  public void addPrivateToolBarListener(PrivateToolBarListener ptbl){
    // Stores the listener in JComponent's listenerList under the PrivateToolBarListener class key,
    // which fireToolBarMouseClicked filters on.
    listenerList.add(PrivateToolBarListener.class,ptbl);
  }

  public void removePrivateToolBarListener(PrivateToolBarListener ptbl){
    // Removes one registration made under the same class key.
    listenerList.remove(PrivateToolBarListener.class,ptbl);
  }
////////////////////////////////////////////////////////////////
////////////////// setEnabled
////////////////////////////////////////////////////////////////
    public void setEnabled(int ids) {
      // Bit values: 1 copy, 2 cut, 4 paste, 8 delete, 16 select all; each clear bit disables its
      // button. Example: 27 = 16+8+2+1 enables all buttons except paste. This overloads rather
      // than overrides JComponent.setEnabled(boolean), so the toolbar's own enabled flag is
      // untouched.
      if ( (ids & 1)==1) {
        jB_copy.setEnabled(true);
      }
      else {
        jB_copy.setEnabled(false);
      }
      if ( (ids & 2)==2) {
        jB_cut.setEnabled(true);
      }
      else {
        jB_cut.setEnabled(false);
      }
      if ( (ids & 4)==4) {
        jB_paste.setEnabled(true);
      }
      else {
        jB_paste.setEnabled(false);
      }
      if ( (ids & 8)==8) {
        jB_delete.setEnabled(true);
      }
      else {
        jB_delete.setEnabled(false);
      }
      if ( (ids & 16)==16) {
        jB_select_all.setEnabled(true);
      }
      else {
        jB_select_all.setEnabled(false);
      }
    }

//////////////////////////////////////////////////////////////////////////////
///////////////////////// protected void fireToolBarMouseClicked - toolbar event
//////////////////////////////////////////////////////////////////////////////
  protected void fireToolBarMouseClicked(ToolBarEvent tbe){
    // Stays false for events from any other component, which then reach no listener.
    boolean b_pointer=false;
    int buttonId=-1;
    // Ids 0 to 4 follow the order copy, cut, paste, delete, select all, matching the checks in
    // componentToolbarButtonClicked.
    if (tbe.getSource()==jB_copy) {
      buttonId=0;
    }
    else if (tbe.getSource()==jB_cut) {
      buttonId=1;
    }
    else if (tbe.getSource()==jB_paste) {
      buttonId=2;
    }
    else if (tbe.getSource()==jB_delete) {
      buttonId=3;
    }
    else if (tbe.getSource()==jB_select_all) {
      buttonId=4;
    }
    if (buttonId>-1) {
      tbe.setButtonId(buttonId);
      b_pointer=true;
    }
    // listenerList holds class and listener pairs: even indices hold the class and the next index
    // holds the listener. Walking from the end notifies the most recently added listener first.
    Object[]listeners=listenerList.getListenerList();
    // setSource is called with this toolbar before dispatch, so listeners tell the buttons apart
    // only by the id set above.
    tbe.setSource(this);
    for (int ii=listeners.length-2;ii>=0;ii-=2)
      if (listeners[ii]==PrivateToolBarListener.class &&
          b_pointer) {
        ((PrivateToolBarListener)listeners[ii+1])
            .toolbarButtonClicked(tbe);
      }
  }
  /**
   * Copies the press's component, event id, time, modifiers, local position, click count and popup
   * flag into a ToolBarEvent, then starts dispatch.
   */
  private void mousePressed(MouseEvent me) {
       Component source = me.getComponent();
       int id = me.getID();
       long when = me.getWhen();
       int modifiers = me.getModifiers();
       int clicks = me.getClickCount();
       Point point = me.getPoint();
       boolean popupTrigger = me.isPopupTrigger();
       ToolBarEvent tbe=new ToolBarEvent(source, id, when, modifiers,
                                      point.x, point.y, clicks, popupTrigger);
   fireToolBarMouseClicked( tbe);
  }


  /////////////////////////////////////////////////////////////////////////////////////
  ////////////////////////////             componentToolbarButtonClicked
  /////////////////////////////////////////////////////////////////////////////////////
  private void componentToolbarButtonClicked(ToolBarEvent tbe) {
    if (parent == null) {
      return;
    }
    // Works on the focus owner of the parent's window rather than on a fixed field. getFocusOwner
    // returns null when that window is not focused, and then nothing happens.
    Window window = (Window)SwingUtilities.getAncestorOfClass(Window.class,parent);
    if (window == null) {
      return;
    }
    Component component = window.getFocusOwner();
    if (component==null) {
      return;
    }
    // A focus owner that is not a text component, such as a button, is ignored.
    if (component instanceof JTextComponent) {
      JTextComponent textComponent = (JTextComponent)component;

      if (tbe.getButtonId()==0) {
        textComponent.copy();
        // After the component's own copy, its selected text is also handed to TextTransfer.
        textTransfer.setClipboardContents(textComponent.getSelectedText());
      }
      else if (tbe.getButtonId()==1) {
        textComponent.cut();
        textTransfer.setClipboardContents(textComponent.getSelectedText());
      }
      else if (tbe.getButtonId()==2) {
        textComponent.paste();
      }
      else if (tbe.getButtonId()==3) {
        // Replacing the selection with null removes the selected text; with no selection the text
        // is unchanged.
        textComponent.replaceSelection(null);
      }
      else if (tbe.getButtonId()==4) {
        textComponent.selectAll();
      }
      // Returns focus to the field so that editing and selection continue there after the click.
      textComponent.requestFocus();
    }

  }
  /////////////////////////////////////////////////////////////////////////////////////
  ////////////////////////////               focusGained
  /////////////////////////////////////////////////////////////////////////////////////
  private void focusGained(FocusEvent fe) {
    if (parent == null) {
      return;
    }
    Component component = fe.getComponent();
    if (component instanceof JTextComponent) {
        // paste stays disabled while the clipboard is empty
        if ("".equals(textTransfer.getClipboardContents())) {
          // 27 enables copy, cut, delete and select all, and 31 also enables paste. The mask does
          // not depend on whether the field has a selection.
          setEnabled(27);
        }
        else {
          setEnabled(31);
        }
    }
  }
  //////////////////////////////////////////////////////////////////////
  //////////////    class PrivateToolBar_FocusAdapter
  //////////////////////////////////////////////////////////////////////
  class PrivateToolBar_FocusAdapter extends FocusAdapter {
    /**
     * Forwards focus gains from each collected text field to the toolbar's private focusGained.
     */
    PrivateEditToolBar adaptee;

    PrivateToolBar_FocusAdapter(PrivateEditToolBar adaptee) {
      this.adaptee = adaptee;
    }

    public void focusGained(FocusEvent fe) {
      adaptee.focusGained(fe);
    }
  }

  //////////////////////////////////////////////////////////////////////
  //////////////    class PrivateEditToolBar_MouseAdapter
  //////////////////////////////////////////////////////////////////////
  class PrivateEditToolBar_MouseAdapter extends MouseAdapter {
       PrivateEditToolBar adaptee;

       public PrivateEditToolBar_MouseAdapter(PrivateEditToolBar adaptee) {
         this.adaptee = adaptee;
       }

       /**
        * Forwards a press on a toolbar button to the outer toolbar's mousePressed, which starts
        * dispatch.
        */
       public void mousePressed(MouseEvent me) {
         adaptee.mousePressed(me);
       }
     }

  /////////////////////////////////////////////////////////////////////////////////////
  ////////////////////////////               class PrivateToolBarAdapter
  /////////////////////////////////////////////////////////////////////////////////////
  class PrivateToolBarAdapter implements PrivateToolBarListener {
         PrivateEditToolBar adaptee;
         PrivateToolBarAdapter(PrivateEditToolBar adaptee) {
           this.adaptee = adaptee;
         }
         /**
          * Only toolbarButtonClicked does work here; the MouseListener methods required by
          * PrivateToolBarListener are empty.
          */
         public void mouseClicked(MouseEvent e) {     }
         public void mouseEntered(MouseEvent e) {     }
         public void mouseExited(MouseEvent e) {     }
         public void mousePressed(MouseEvent e) {     }
         public void mouseReleased(MouseEvent e) {     }
         /**
          * Runs the editing action for the button id on the focused field.
          */
         public void toolbarButtonClicked(ToolBarEvent tbe) {
            adaptee.componentToolbarButtonClicked(tbe);
         }
     } // end of      class PrivateToolBarAdapter

} // end of  class PrivateEditToolBar
