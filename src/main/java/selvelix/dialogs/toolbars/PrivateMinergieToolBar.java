/*
 * Builds a fixed Swing toolbar with open, import and help buttons, separated by disabled spacer
 * buttons, and hands those buttons to callers through getPrivateMinergieToolBarButtons. A press on
 * a button goes through an inner mouse adapter into mousePressed. mousePressed wraps the press in
 * a ToolBarEvent that includes the screen position and the mouse button. fireToolBarMouseClicked
 * then tags the event with an id from 0 to 2 and passes it to every PrivateToolBarListener entry
 * in listenerList. setEnabled switches the three buttons on or off through one bitmask.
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
import javax.swing.JToolBar;
import javax.swing.text.JTextComponent;

public class PrivateMinergieToolBar
    extends JToolBar{
  CardLayout cardlayout;
  /**
   * Container the bar is sized against in jbInit; it is null with the no-argument constructor.
   */
  Container parent;
  /**
   * Size of jB_vides. jbInit adds indices 0, 1 and 2 by hand, so changing this count needs
   * matching add calls.
   */
  int tbbvcter = 3; //nombre de placeholders

  private JButton jB_open = new JButton();
  private JButton jB_import = new JButton();
  private JButton jB_help = new JButton();

  JButton[] jB_vides = new JButton[tbbvcter];
  DM_Trad gen_trad;
  Globals globals = new Globals();
  TextTransfer textTransfer = new TextTransfer();

  ArrayList<JTextComponent> al = new ArrayList<JTextComponent> (20);

  /**
   * French defaults, replaced by translations in jbInit.
   */
  String txt_open = "Ouvrir formulaire existant minergie";
  String txt_help = "Aide";


  /**
   * Exceptions thrown while building are traced through Ecad2007 rather than rethrown.
   */
  public PrivateMinergieToolBar() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      Ecad2007.trace(ex);
    }
  }

  /**
   * parent must be assigned before jbInit, which reads its width.
   */
  public PrivateMinergieToolBar(Container parent) {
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
      // Spans the parent's width at construction time, 26 pixels high and one pixel from the top.
      setBounds(new Rectangle(0, 1, parent.getWidth(), 26));
      if (al.size() > 0) {
        Iterator<JTextComponent> iterator = al.iterator();
        while (iterator.hasNext()) {
          final JTextComponent textComponent = iterator.next();
          new ContextMenu1(textComponent);
        }
      }
    }

    int dx=24, dy=24;
    // Icons come from the gen resource map by key, and tooltip texts from the gen translation
    // table.
    Map<String, ImageIcon> ic_gen=globals.getResources("gen");
    if (globals != null) {
      gen_trad = Ecad2007.getTraduction("gen");
      txt_open = gen_trad.getCodeLan("open");
      txt_help = gen_trad.getCodeLan("help");
    }
    int cter=0;
    //create invisible buttons
    for (cter=0; cter<tbbvcter; cter++) {
      jB_vides[cter] = new JButton();
      jB_vides[cter].setBorder(BorderFactory.createEmptyBorder());
      jB_vides[cter].setPreferredSize(new Dimension(12, dy));
      jB_vides[cter].setMinimumSize(new Dimension(12, dy));
      jB_vides[cter].setMaximumSize(new Dimension(12, dy));
      jB_vides[cter].setRequestFocusEnabled(false);
      jB_vides[cter].setOpaque(false);
      // Spacers are also disabled, so they render as inert gaps between the real buttons.
      jB_vides[cter].setEnabled(false);
    }

    jB_open.setBorder(BorderFactory.createEtchedBorder());
    jB_open.setIcon(ic_gen.get("open"));
    jB_open.setPreferredSize(new Dimension(dx, dy));
    jB_open.setMinimumSize(new Dimension(dx, dy));
    jB_open.setMaximumSize(new Dimension(dx, dy));
    jB_open.setToolTipText(txt_open);
    // Each real button gets its own forwarding adapter, and the action fires on press.
    jB_open.addMouseListener(new PrivateEditToolBar_MouseAdapter(this));

    jB_import.setBorder(BorderFactory.createEtchedBorder());
    jB_import.setIcon(ic_gen.get("import"));
    jB_import.setPreferredSize(new Dimension(dx, dy));
    jB_import.setMinimumSize(new Dimension(dx, dy));
    jB_import.setMaximumSize(new Dimension(dx, dy));
    jB_import.setToolTipText(txt_open);
    jB_import.addMouseListener(new PrivateEditToolBar_MouseAdapter(this));

    jB_help.setBorder(BorderFactory.createEtchedBorder());
    jB_help.setIcon(ic_gen.get("help"));
    jB_help.setPreferredSize(new Dimension(dx, dy));
    jB_help.setMinimumSize(new Dimension(dx, dy));
    jB_help.setMaximumSize(new Dimension(dx, dy));
    jB_help.setToolTipText(txt_help);
    jB_help.addMouseListener(new PrivateEditToolBar_MouseAdapter(this));

    //add buttons
    add(jB_vides[0], null);
    // Resulting order: spacer, open, import, two spacers, help.
    add(jB_open, null);
    add(jB_import, null);
    add(jB_vides[1], null);
    add(jB_vides[2], null);
    add(jB_help, null);


  }

  /**
   * Returns <strong>my</strong> 'jB_open', 'jB_import' AND 'jB_help' buttons
   *
   * @return  <strong>my JButtons</strong>
   */
  public JButton[] getPrivateMinergieToolBarButtons(){
      // Builds a new array on each call, always in the order open, import, help. The array holds
      // the live button instances, so changes callers make to them show on this toolbar.
      JButton jB_minergie_tbbs[]= {jB_open,jB_import, jB_help};
      return jB_minergie_tbbs;
  }
////////////////////////////////////////////////////////////////
////////////////// setEnabled
////////////////////////////////////////////////////////////////
    public void setEnabled(int ids) {
      // Bit values: 1 open, 2 import, 4 help; each clear bit disables its button. Example: 5
      // enables open and help and disables import. This overloads rather than overrides
      // JComponent.setEnabled(boolean).
      if ( (ids & 1)==1) {
        jB_open.setEnabled(true);
      }
      else {
        jB_open.setEnabled(false);
      }
      if ( (ids & 2)==2) {
        jB_import.setEnabled(true);
      }
      else {
        jB_import.setEnabled(false);
      }
      if ( (ids & 4)==4) {
        jB_help.setEnabled(true);
      }
      else {
        jB_help.setEnabled(false);
      }    }

//////////////////////////////////////////////////////////////////////////////
///////////////////////// protected void fireToolBarMouseClicked - toolbar event
//////////////////////////////////////////////////////////////////////////////
  protected void fireToolBarMouseClicked(ToolBarEvent tbe){
    // Only presses on the three real buttons set b_pointer; any other source reaches no listener.
    boolean b_pointer=false;
    int buttonId=-1;
    // Ids: 0 open, 1 import, 2 help.
    if (tbe.getSource()==jB_open) {
      buttonId=0;
    }
    else if (tbe.getSource()==jB_import) {
      buttonId=1;
    }
    else if (tbe.getSource()==jB_help) {
      buttonId=2;
    }
    if (buttonId>-1) {
      tbe.setButtonId(buttonId);
      b_pointer=true;
    }
    // Class and listener pairs, walked from the end so the latest registration is notified first.
    Object[]listeners=listenerList.getListenerList();
    // Listeners receive this toolbar as the source and tell the buttons apart by the id.
    tbe.setSource(this);
    for (int ii=listeners.length-2;ii>=0;ii-=2)
      if (listeners[ii]==PrivateToolBarListener.class &&
          b_pointer) {
        ((PrivateToolBarListener)listeners[ii+1])
            .toolbarButtonClicked(tbe);
      }
  }
  /**
   * Copies the press's component, event id, time, modifiers, local and screen positions, click
   * count, popup flag and mouse button into a ToolBarEvent.
   */
  private void mousePressed(MouseEvent me) {
       Component source = me.getComponent();
       int id = me.getID();
       long when = me.getWhen();
       int modifiers = me.getModifiers();
       int clicks = me.getClickCount();
       Point point = me.getPoint();
       Point pointAbs = me.getLocationOnScreen();
       int button = me.getButton();
       boolean popupTrigger = me.isPopupTrigger();
       ToolBarEvent tbe=new ToolBarEvent(source, id, when, modifiers,
                                      point.x, point.y, pointAbs.x, pointAbs.y, clicks, popupTrigger, button);
   fireToolBarMouseClicked( tbe);
  }


  /////////////////////////////////////////////////////////////////////////////////////
  ////////////////////////////             componentToolbarButtonClicked
  /////////////////////////////////////////////////////////////////////////////////////
    private void componentToolbarButtonClicked(ToolBarEvent tbe){

    }

  /////////////////////////////////////////////////////////////////////////////////////
  ////////////////////////////               focusGained
  /////////////////////////////////////////////////////////////////////////////////////
  private void focusGained(FocusEvent fe) {
    if (parent == null) {
      return;
    }
  }
  //////////////////////////////////////////////////////////////////////
  //////////////    class PrivateToolBar_FocusAdapter
  //////////////////////////////////////////////////////////////////////
  class PrivateToolBar_FocusAdapter extends FocusAdapter {
    PrivateMinergieToolBar adaptee;

    PrivateToolBar_FocusAdapter(PrivateMinergieToolBar adaptee) {
      this.adaptee = adaptee;
    }

    /**
     * Forwards a focus gain to the outer toolbar's focusGained.
     */
    public void focusGained(FocusEvent fe) {
      adaptee.focusGained(fe);
    }
  }

  //////////////////////////////////////////////////////////////////////
  //////////////    class PrivateEditToolBar_MouseAdapter
  //////////////////////////////////////////////////////////////////////
  class PrivateEditToolBar_MouseAdapter extends MouseAdapter {
       PrivateMinergieToolBar adaptee;

       public PrivateEditToolBar_MouseAdapter(PrivateMinergieToolBar adaptee) {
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
         PrivateMinergieToolBar adaptee;
         PrivateToolBarAdapter(PrivateMinergieToolBar adaptee) {
           this.adaptee = adaptee;
         }
         /**
          * Only toolbarButtonClicked delegates; the MouseListener methods required by
          * PrivateToolBarListener do nothing.
          */
         public void mouseClicked(MouseEvent e) {     }
         public void mouseEntered(MouseEvent e) {     }
         public void mouseExited(MouseEvent e) {     }
         public void mousePressed(MouseEvent e) {     }
         public void mouseReleased(MouseEvent e) {     }
         public void toolbarButtonClicked(ToolBarEvent tbe) {
            adaptee.componentToolbarButtonClicked(tbe);
         }
     } // end of      class PrivateToolBarAdapter

} // end of  class PrivateMinergieToolBar
