package core;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * Cut / copy / paste / delete / select-all popup menu of a text component. It hooks itself to the
 * component's mouse events and shows on the popup trigger; items are enabled after the selection,
 * the editability and the clipboard.
 */
public class ContextMenu1 extends MouseAdapter implements ActionListener {
  static final String[] ALL = {"cut", "copy", "paste", "delete", "select"};
  static final String[] LABELS = {"Couper", "Copier", "Coller", "Effacer", "Tout sélectionner"};

  JTextComponent textComponent;
  JPopupMenu popup = new JPopupMenu();
  JMenuItem[] menuItems = new JMenuItem[ALL.length];
  TextTransfer textTransfer = new TextTransfer();

  public ContextMenu1(JTextComponent textComponent) {
    this(textComponent, ALL);
  }

  /**
   * @param items the items to show, among "cut", "copy", "paste", "delete" and "select"
   */
  public ContextMenu1(JTextComponent textComponent, String[] items) {
    this.textComponent = textComponent;
    List<String> shown = Arrays.asList(items);
    for (int ii = 0; ii < ALL.length; ii++) {
      if (!shown.contains(ALL[ii])) continue;
      menuItems[ii] = new JMenuItem(LABELS[ii]);
      menuItems[ii].setActionCommand(ALL[ii]);
      menuItems[ii].addActionListener(this);
      popup.add(menuItems[ii]);
    }
    textComponent.addMouseListener(this);
  }

  public void mousePressed(MouseEvent me) {
    showPopup(me);
  }

  public void mouseReleased(MouseEvent me) {
    showPopup(me);
  }

  private void showPopup(MouseEvent me) {
    if (!me.isPopupTrigger() || !textComponent.isEnabled()) return;
    boolean selected = textComponent.getSelectedText() != null;
    boolean editable = textComponent.isEditable();
    boolean[] enabled = {selected && editable, selected,
        editable && !"".equals(textTransfer.getClipboardContents()), selected && editable,
        textComponent.getDocument().getLength() > 0};
    for (int ii = 0; ii < ALL.length; ii++) {
      if (menuItems[ii] != null) menuItems[ii].setEnabled(enabled[ii]);
    }
    textComponent.requestFocus();
    popup.show(textComponent, me.getX(), me.getY());
  }

  public void actionPerformed(ActionEvent ae) {
    String cmd = ae.getActionCommand();
    if (cmd.equals("cut")) textComponent.cut();
    else if (cmd.equals("copy")) textComponent.copy();
    else if (cmd.equals("paste")) textComponent.paste();
    else if (cmd.equals("delete")) textComponent.replaceSelection(null);
    else if (cmd.equals("select")) textComponent.selectAll();
  }
}
