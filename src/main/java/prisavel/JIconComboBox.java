/*
 * An editable combo box that, when given an editor icon, replaces the text editor with a bordered
 * panel that shows only that icon. It renders each list item as its string inside a text field.
 * jbInit sizes the box, then installs the editor and renderer, and setIcons can swap in a new icon
 * editor later. updateUI widens the popup to fit the longest item whenever a UI is installed.
 */
package prisavel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboPopup;

public class JIconComboBox extends JComboBox{
  ImageIcon editorIcon;
  ImageIcon selectedIcon;
  Object[] items;
  IconComboBoxEditor editor;
  IconComboBoxRenderer renderer;

  public JIconComboBox(){
    try{
      jbInit();
    }catch (Exception e){
      e.printStackTrace();
    }
  }
  /**
   * super(items) fills the model with these items.
   */
  public JIconComboBox(Object[] items){
    super(items);
    this.items = items;
    try{
      jbInit();
    }catch (Exception e){
      e.printStackTrace();
    }
  }
  public JIconComboBox(Object[] items, ImageIcon editorIcon, ImageIcon selectedIcon){
    this.items = items;
    this.editorIcon = editorIcon;
    this.selectedIcon = selectedIcon;
    try{
      jbInit();
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * setSize comes before the editor is built because the editor sizes its label from the combo's
   * current size, 100 by 20 here. An editor is installed only when an icon is set; otherwise the
   * default editor stays.
   */
  private void jbInit() throws Exception{
    this.setSize(100, 20);
    this.setEditable(true);
    if(editorIcon != null){
      editor = new IconComboBoxEditor(this, editorIcon);
      this.setEditor(editor);
    }
    renderer = new IconComboBoxRenderer(this);
    this.setRenderer(renderer);
  }

  // Widens the popup so that the longest item fits.
  private void resizeComboPopup(){
    // Expects the UI's first accessible child to be a BasicComboPopup; any other popup class makes
    // the cast throw. The width is the larger of the preferred width and the widest item string,
    // plus the vertical scroll bar when it is shown, e.g. 100, 140 and 17 give 157.
    FontMetrics fm = this.getFontMetrics(this.getFont());
    BasicComboPopup popup = (BasicComboPopup)
        this.getUI().getAccessibleChild(this, 0);
    if (popup == null) return;
    int size = (int)this.getPreferredSize().getWidth();
    for (int ii = 0; ii < this.getItemCount(); ii++) {
      String str = String.valueOf(this.getItemAt(ii));
      if (size < fm.stringWidth(str)) size = fm.stringWidth(str);
    }
    Component comp = popup.getComponent(0);
    JScrollPane scrollpane = null;
    int offset = 0;
    if (comp instanceof JScrollPane){
      scrollpane = (JScrollPane) comp;
      if (scrollpane.getVerticalScrollBar().isVisible())
        offset += scrollpane.getVerticalScrollBar().getWidth();
    }
    popup.setPreferredSize(new Dimension(size + offset,
                                         popup.getPreferredSize().height));
    // Re-adding the popup's first child at a BorderLayout centre lets it stretch to the new
    // preferred width.
    popup.setLayout(new BorderLayout());
    popup.add(comp, BorderLayout.CENTER);
  }

  public void setIcons(ImageIcon editorIcon, ImageIcon selectedIcon){
    this.editorIcon = editorIcon;
    this.selectedIcon = selectedIcon;
    // Without an editor icon the current editor is kept.
    if(editorIcon != null){
      editor = new IconComboBoxEditor(this, editorIcon);
      this.setEditor(editor);
      this.repaint();
    }
  }

  /**
   * Also runs on look-and-feel changes, so each new UI's popup is widened too.
   */
  public void updateUI() {
    super.updateUI();
    resizeComboPopup();
  }
  /**
   * Editor showing the editor icon.
   */
  class IconComboBoxEditor extends JPanel implements ComboBoxEditor{
    ImageIcon editorIcon;
    JComboBox cb;
    JPanel editor = new JPanel();
    JLabel ebutton = new JLabel();

    /**
     * With a combo, the label spans its width minus 19 pixels by its height, e.g. 81 by 20 for the
     * size jbInit sets. The icon size is used only without a combo.
     */
    public IconComboBoxEditor(JComboBox cb, ImageIcon editorIcon){
      int iconWidth = 0;
      int iconHeight = 0;
      this.editorIcon = editorIcon;
      this.cb = cb;
      editor.setLayout(null);

      Color outside = new Color(123,137,156);
      Color inside = new Color(189,206,230);

      // Matte border on the left, top and bottom only, with a one-pixel line border inside it on
      // all sides.
      editor.setBorder(
          BorderFactory.createCompoundBorder(
              BorderFactory.createMatteBorder(1, 1, 1, 0, outside),
              BorderFactory.createLineBorder(inside, 1)));
       ebutton.setIcon(editorIcon);
      if(editorIcon != null){
        iconWidth = editorIcon.getIconWidth();
        iconHeight = editorIcon.getIconHeight();
      }
      if(cb != null){
        int width = cb.getWidth();
        int height = cb.getHeight();
        ebutton.setBounds(0, 0, width-19, height);
      }else{
        ebutton.setBounds(1, 1, iconWidth+2, iconHeight+2);
      }
      editor.add(ebutton, null);
    }
    /**
     * The editor shows no value: setItem discards what the combo passes, and getItem returns the
     * editor itself.
     */
    public void setItem(Object newValue){}
    public Object getItem(){
      return this;
    }
    public Component getEditorComponent(){
      return editor;
    }
    public void selectAll(){};
    public void addActionListener(ActionListener al) {
      listenerList.add(ActionListener.class, al);
    }
    public void removeActionListener(ActionListener al) {
      listenerList.remove(ActionListener.class , al);
    }
  }

  /**
   * Renderer showing each item in a text field.
   */
  class IconComboBoxRenderer extends JPanel implements ListCellRenderer{
    JTextField jtf;
    JComboBox jcb;

    /**
     * Also fixes the combo's preferred size at 100 by 20.
     */
    public IconComboBoxRenderer(JComboBox jcb){
      this.jcb = jcb;
      jcb.setPreferredSize(new Dimension(100,20));
      setLayout(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      jtf = new JTextField();
      c.gridx = 1;
      c.gridy = 0;
      add(jtf,c);

    }
    /**
     * One panel serves every row and only the text changes, so selection and focus don't alter its
     * look. Each call prints the value to standard output.
     */
    public Component getListCellRendererComponent(JList list, Object value,
        int index,boolean isSelected, boolean cellHasFocus){

        System.out.println("value: " + value);
        jtf.setPreferredSize(new Dimension(100,20));
        jtf.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
        jtf.setText(String.valueOf(value));
			return this;
    }
  }
}
