package selvelix.dialogs;
import selvelix.Globals;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.ComponentUI;

/**
 * Inner helper classes and listener adapters that forward Swing events to the enclosing frame's
 * handler methods.
 */
public class InternalMainFrame extends JInternalFrame {

    Rectangle rectangle = new Rectangle(0,30,760,600);
    Font FT_STAND = Globals.FT_STAND1;

    class PrivateJMenuItem extends JMenuItem {

        Graphics2D g2d = null;
        String[][] text;
        int cols = 0;
        int dx = 4;
        int baseline = 16;
        int height = 20;
        int[] width;
        int defwidth = 90;
        int widths = 0; // Gesamtbreite
        int xx = 0; int yy = 0;
        Font font = Globals.FT_STAND1;
        Color foreground = (Color) UIManager.get("Table.foreground");
        Color fg_unsel = foreground;
        Color fg_sel = (Color) UIManager.get("Table.selectionforeground");
        Color background = (Color) UIManager.get("Table.background");
        Color bg_unsel = background;
        Color bg_sel = (Color) UIManager.get("Table.selectionbackground");
        boolean enabled = true;
        boolean selected = false;

        public PrivateJMenuItem(String text) {
            this.text = new String[2][1];
            this.text[0][0] = text;
            this.text[1][0] = text;
            jBinit();
        }

        public PrivateJMenuItem(String[] text) {
            this.text = new String[2][1];
            this.text[0] = text;
            this.text[1] = text;
            jBinit();
        }

        public PrivateJMenuItem(String[][] text) {
            this.text = text;
            jBinit();
        }

        /**
         * Sizes the item from FT_STAND, so a font passed to setFont later does not change the
         * geometry. With a 12 pt font, height is 24 and baseline is 24 - 12 = 12, plus 12 / 2,
         * giving 18.
         */
        private void jBinit() {
            font = FT_STAND;
            height = font.getSize() * 2;
            baseline = height - font.getSize();
            baseline += baseline / 2;
            // The column count comes from the first text row; the second row must have at least as
            // many entries, or paint fails.
            cols = text[0].length;
            this.width = new int[cols];
            // Each column starts at defwidth, so three columns give a total width of 270 until
            // setWidths is called.
            for(int ii=0;ii<cols;ii++) {
                this.width[ii] = defwidth;
                widths += width[ii];
            }
            // Fixes the preferred size to the total column width and twice the font size.
            super.setPreferredSize(new Dimension(this.widths,font.getSize()*2));
            // Not opaque, because paint fills its own background rectangle.
            this.setOpaque(false);
            // Registers the adapter that paint later looks up to decide whether the mouse is still
            // over the item.
            this.addMouseMotionListener(new
              InternalMainFrame.PrivateJMenuItem_mouseMotionAdapter(this));
        }

        public FontMetrics getFontMetrics() {
            return getFontMetrics(FT_STAND);
        }

        /**
         * Returns the first entry of row 0, while paint draws row 1. Both rows are the same text
         * when one of the single-text constructors was used.
         */
        @Override
        public String getText() {
            String res = "";
            if(text!=null&&text[0]!=null) {
                res = text[0][0];
            }
            return res;
        }

        /**
         * Reports the local flag only, so the value stored by JMenuItem is never consulted.
         */
        @Override
        public boolean isEnabled() {
            return this.enabled;
        }

        public void setUnselectedBackgroundColor(Color background) {
            bg_unsel = background;
            this.background = background;
        }

        private void setBackgroundColor(Color background) {
            this.background = background;
        }

        public void setUnselectedForegroundColor(Color foreground) {
            fg_unsel = foreground;
            this.foreground = foreground;
        }

        private void setForegroundColor(Color foreground) {
            this.foreground = foreground;
        }

        /**
         * Disabling switches to the look-and-feel disabled colour. Re-enabling does not restore
         * the old foreground; setSelected or setUnselectedForegroundColor must do that.
         */
        @Override
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
            if(!enabled) {
                this.setForegroundColor((Color) UIManager.get("MenuItem.disabledForeground"));
            }
            this.repaint();
        }

        /**
         * Only changes the font used for painting; height, baseline and preferred size keep the
         * values computed from FT_STAND.
         */
        @Override
        public void setFont(Font font) {
            this.font = font;
        }

        /**
         * Selection only swaps the colours used for painting; the unselected colours are those
         * saved by the setUnselected... methods.
         */
        @Override
        public void setSelected(boolean selected) {
            if(selected) {
                this.setForegroundColor((Color) UIManager.get("Table.selectionForeground"));
                this.setBackgroundColor((Color) UIManager.get("Table.selectionBackground"));
            } else {
                this.setForegroundColor(fg_unsel);
                this.setBackgroundColor(bg_unsel);
            }
            this.repaint();
        }

        /**
         * A null array is ignored. For more than one column, only the first cols-1 entries are
         * copied and added to the running total. Only a single-column item gets its total replaced
         * and its preferred size updated.
         */
        public void setWidths(int[] widths) {
            if(widths==null)
                return;
            int dim = widths.length;
            this.width = new int[cols];
            for(int ii=0;ii<cols-1;ii++) {
                if(ii<cols&&ii<dim) {
                    this.width[ii] = widths[ii];
                    this.widths += width[ii];
                }
            }
            if(cols==1) {
                this.width[0] = widths[0];
                this.widths = widths[0];
                super.setPreferredSize(new Dimension(this.widths,font.getSize()*2));
            }
        }

        /**
         * The mouse-moved handler paints the item in selection colours. When the mouse is no
         * longer over the item, this restores the colours last set by setSelected, setEnabled or
         * the setter methods.
         */
        @Override
        public void paint(Graphics graphics) {
            for(int ii=0;ii<getMouseMotionListeners().length;ii++) {
                if(getMouseMotionListeners()[ii] instanceof InternalMainFrame.PrivateJMenuItem_mouseMotionAdapter) {
                    PrivateJMenuItem_mouseMotionAdapter pjmi =
                      (PrivateJMenuItem_mouseMotionAdapter) getMouseMotionListeners()[ii];
		    Point point = pjmi.getMousePosition();
		    if(point == null) {
                        setForeground(foreground);
                        setBackground(background);
		    }
                }
            }

            // The text columns are laid out left to right, each starting dx pixels into its column
            // and offset by the widths of the columns before it.
            Graphics2D g2d = (Graphics2D) graphics;
            g2d.setFont(font);
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
              RenderingHints.VALUE_ANTIALIAS_ON);

            g2d.setColor(this.getBackground());
            // Fills only the computed item height, not the full component height.
            g2d.fillRect(0, 0, getWidth(), height);
            g2d.setColor(getForeground());
            int sum = 0;
            for(int ii=0;ii<cols;ii++) {
                g2d.drawString(text[1][ii],dx+sum,baseline);
                sum += width[ii];
            }
        }

        /**
         * Hovering highlights the item in the table selection colours. paint reverts them once the
         * mouse leaves.
         */
        private void mouseMoved(MouseEvent me) {
            xx = me.getX(); yy = me.getY();
            this.setBackground(UIManager.getColor("Table.selectionBackground"));
            this.setForeground(UIManager.getColor("Table.selectionForeground"));
            this.repaint();
        }
    }

    /*********************************************************************************
     * PrivateTreeSet
     *********************************************************************************/

    class PrivateTreeSet<T> extends java.util.TreeSet {

        public PrivateTreeSet(SolarComparator solarComparator) {
            super(solarComparator);
        }

        /**
         * Removes and returns the first Object[] whose String at col equals key, or returns null
         * if none does. Elements that are not Object[] are skipped. The key must not be null.
         */
        public Object remove(String key, int col) {
            Object res = null;
            Iterator<Object> iterator = iterator();
            while(iterator.hasNext()) {
                Object object = iterator.next();
                if(!(object instanceof Object[]))
                    continue;
                Object[] objects = (Object[]) object;
                String kk = (String) objects[col];
                if(key.equals(kk)) {
                    res = object;
                    remove(object);
                    // Leaving the loop right after removing through the set is required;
                    // continuing the iteration after the set has changed would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
            return res;
        }
    }

    class CUI extends ComponentUI {}

    /*********************************************************************************
     * JHatchPanel
     *********************************************************************************/

    class JHatchPanel extends JPanel {

        /**
         * The fill area is inset 2 pixels from the top left.
         */
        Rectangle2D rec = new Rectangle2D.Float(2,2,100,100);
        TexturePaint texturepaint;

        JHatchPanel() {
            setSize((int) rec.getWidth(), (int) rec.getHeight());
        }

        public void setTexturePaint(TexturePaint texturepaint) {
            this.texturepaint = texturepaint;
        }

        /**
         * Overrides setBounds to change only the size, never the location. The fill rectangle
         * shrinks by 2 in each dimension.
         */
        @Override
        public void setBounds(Rectangle rectangle) {
            rec = new Rectangle2D.Double(2,2,rectangle.getWidth()-2,rectangle.getHeight()-2);
            setSize((int) rec.getWidth(), (int) rec.getHeight());
        }

        @Override
        public void paint(Graphics g) {
            Graphics2D g2D = (Graphics2D) g;
            // Draws the hatch texture at 65 % opacity over what is behind it.
            float alphaValue = 0.65f;
            AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alphaValue);
            g2D.setComposite(ac);
            g2D.setPaint(texturepaint);
            g2D.fill(rec);
        }
    };

    /*********************************************************************************
     * ElementComparator
     *********************************************************************************/

    class ElementComparator implements java.util.Comparator {
        int col = -1;
        int asc = 0;

        public ElementComparator(int col, int asc) {
            this.col = col;
            this.asc = asc;
        }

        @Override
        public int compare(Object object1, Object object2) {
            int res = 1;
            // With no column or no direction, the result is always 1, so no two elements compare
            // equal and a sorted set keeps duplicates in insertion order.
            if(col==-1||asc==0) {
                return res;
            }
            if(object1 instanceof Object[]&&object2 instanceof Object[]) {
                Object o1 = ((Object[]) object1)[col];
                Object o2= ((Object[]) object2)[col];
                // For column 2, the value is prefixed with "4", "8" or "2" according to entry 1 of
                // the String[] at index 6. Rows therefore group by that entry first; "4" and "x"
                // become "4x" and "2x". Both rows must hold a String[] at index 6.
                if(col==2) {
                    String[] array1 = null;
                    String[] array2 = null;
                    if(((Object[]) object1)[6] instanceof String[]) {
                        array1 = (String[])((Object[]) object1)[6];
                    }
                    if(((Object[]) object2)[6] instanceof String[]) {
                        array2 = (String[])((Object[]) object2)[6];
                    }
                    String bb1 = (String)array1[1];
                    String bb2 = (String)array2[1];
                    if(bb1.equals("4")) {
                        o1 = "4" + o1;
                    } else if(bb1.equals("8")) {
                        o1 = "8" + o1;
                    } else {
                        o1 = "2" + o1;
                    }
                    if(bb2.equals("4")) {
                        o2 = "4" + o2;
                    } else if(bb2.equals("8")) {
                        o2 = "8" + o2;
                    } else {
                        o2 = "2" + o2;
                    }
                }
                // String arrays are compared as their comma-joined text, for example {"a","b"}
                // becomes "a,b". An empty array would fail on index 0.
                if(o1 instanceof String[]) {
                    String tmp = "";
                    tmp = ((String[])o1)[0];
                    for(int ii=1;ii<((String[])o1).length;ii++) {
                        tmp += "," + ((String[])o1)[ii];
                    }
                    o1 = tmp;
                }
                if(o2 instanceof String[]) {
                    String tmp = "";
                    tmp = ((String[])o2)[0];
                    for(int ii=1;ii<((String[])o2).length;ii++) {
                        tmp += "," + ((String[])o2)[ii];
                    }
                    o2 = tmp;
                }
                // Columns 0, 1 and 6 compare as text. Every other column must parse as a number.
                // Null counts as 0, and unparsable text throws NumberFormatException.
                if(col==0||col==1||col==6) {
                    if(asc==-1) {
                        res = o1.toString().compareTo(o2.toString());
                    } else if(asc==1) {
                        res = o2.toString().compareTo(o1.toString());
                    }

                } else {
                    // In the numeric branch, any asc value other than -1 sorts in descending
                    // order.
                    if(o1==null) o1 = "0";
                    if(o2==null) o2= "0";
                    double dbl1 = Double.parseDouble(o1.toString());
                    double dbl2 = Double.parseDouble(o2.toString());
                    if(asc==-1) {
                        res = Double.compare(dbl1, dbl2);
                    } else {
                        res = Double.compare(dbl2, dbl1);
                    }
                    
                }
            } if(res==0) {
                Object o1 = ((Object[]) object1)[5];
                Object o2= ((Object[]) object2)[5];
                if(asc==-1) {
                    res = o1.toString().compareTo(o2.toString());
                } else {
                    res = o2.toString().compareTo(o1.toString());
                }
            }
            return res;
        }

        /**
         * Any two ElementComparators count as equal, whatever their column or direction.
         */
        @Override
        public boolean equals(Object object) {
            if(!(object instanceof ElementComparator)) return false;
            return true;
        }
    }

    /*********************************************************************************
     * SolarComparator
     *********************************************************************************/

    class SolarComparator implements java.util.Comparator {
        int col = -1;
        int asc = 0;

        public SolarComparator(int col, int asc) {
            this.col = col;
            this.asc = asc;
        }

        @Override
        public int compare(Object object1, Object object2) {
            int res = 1;
            if(col==-1) {
                return res;
            }
            if(object1 instanceof Object[]&&object2 instanceof Object[]) {
                Object[] objects1 = (Object[]) object1;
                Object[] objects2 = (Object[]) object2;
                res = ((String) objects1[col]).compareTo(((String) objects2[col]));
            }
            return res;
        }

        /**
         * Any two SolarComparators count as equal, whatever their column.
         */
        @Override
        public boolean equals(Object object) {
            if(!(object instanceof SolarComparator)) return false;
            return true;
        }
    }

    class InternalMainFrame_actionAdapter implements java.awt.event.ActionListener {
        InternalMainFrame adaptee;

        InternalMainFrame_actionAdapter(InternalMainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            adaptee.actionPerformed(ae);
        }
    }

    class InternalMainFrame_focusAdapter extends java.awt.event.FocusAdapter {
        InternalMainFrame adaptee;

        InternalMainFrame_focusAdapter(InternalMainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void focusGained(FocusEvent fe) {
            adaptee.focusGained(fe);
        }

        @Override
        public void focusLost(FocusEvent fe) {
            adaptee.focusLost(fe);
        }
    }

    class InternalMainFrame_mouseMotionAdapter extends java.awt.event.MouseMotionAdapter {
        InternalMainFrame adaptee;

        InternalMainFrame_mouseMotionAdapter(InternalMainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void mouseMoved(MouseEvent me) {
            adaptee.mouseMoved(me);
        }
    }

    class PrivateJMenuItem_mouseMotionAdapter extends java.awt.event.MouseMotionAdapter {
        PrivateJMenuItem adaptee;

        PrivateJMenuItem_mouseMotionAdapter(PrivateJMenuItem adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void mouseMoved(MouseEvent me) {
            adaptee.mouseMoved(me);
        }

        public Point getMousePosition() {
            return adaptee.getMousePosition();
        }
    }

    class InternalMainFrame_mouseAdapter extends java.awt.event.MouseAdapter {
        InternalMainFrame adaptee;
        JPopupMenu popup;

        InternalMainFrame_mouseAdapter(JPopupMenu popupMenu) {
            this.popup = popupMenu;
        }

        InternalMainFrame_mouseAdapter(InternalMainFrame adaptee) {
            this.adaptee = adaptee;
        }

        InternalMainFrame_mouseAdapter(InternalMainFrame adaptee, JPopupMenu popupMenu) {
            this.adaptee = adaptee;
            this.popup = popupMenu;
        }

        @Override
        public void mouseClicked(MouseEvent me) {
            adaptee.mouseClicked(me);
        }

        @Override
        public void mousePressed(MouseEvent me) {
            adaptee.mousePressed(me);
        }

        @Override
        public void mouseReleased(MouseEvent me) {
            adaptee.mouseReleased(me);
        }

        @Override
        public void mouseEntered(MouseEvent me) {
            adaptee.mouseEntered(me);
        }

        @Override
        public void mouseExited(MouseEvent me) {
            adaptee.mouseExited(me);
        }

        /**
         * Shows the popup at the mouse position, but only for the platform's popup trigger. It
         * needs a non-null popup.
         */
        private void maybeShowPopup(MouseEvent me) {
            if(me.isPopupTrigger()) {
                popup.show(me.getComponent(),me.getX(),me.getY());
            }
        }
    }

    class InternalMainFrame_stateChangedAdapter implements ChangeListener {
        InternalMainFrame adaptee;

        InternalMainFrame_stateChangedAdapter(InternalMainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void stateChanged(ChangeEvent ce) {
            adaptee.stateChanged(ce);
        }
    }

    class InternalMainFrame_adjustmentAdapter implements AdjustmentListener {
        InternalMainFrame adaptee;

        InternalMainFrame_adjustmentAdapter(InternalMainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void adjustmentValueChanged(AdjustmentEvent ae) {
            adaptee.adjustmentValueChanged(ae);
        }
    }

    class InternalMainFrame_itemAdapter implements ItemListener {
        InternalMainFrame adaptee;

        InternalMainFrame_itemAdapter(InternalMainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void itemStateChanged(ItemEvent ie) {
            adaptee.itemStateChanged(ie);
        }
    }

    /*********************************************************************************
     * PopupMenuAdapter
     *********************************************************************************/

    class InternalMainFrame_PopupMenuAdapter implements
      PopupMenuListener {

        InternalMainFrame adaptee;
        /**
         * Mirrors the popup's visibility from the will-become-visible, will-become-invisible and
         * canceled callbacks; it is false before the first show.
         */
        boolean visible = false;

        public InternalMainFrame_PopupMenuAdapter(
          InternalMainFrame adaptee) {
            this.adaptee = adaptee;
        }

        public boolean isVisible() { return visible; }

        @Override
        public void popupMenuWillBecomeInvisible(PopupMenuEvent pme) {
            adaptee.popupMenuWillBecomeInvisible(pme);
            visible = false;
        }

        @Override
        public void popupMenuWillBecomeVisible(PopupMenuEvent pme) {
            adaptee.popupMenuWillBecomeVisible(pme);
            visible = true;
        }

        @Override
        public void popupMenuCanceled(PopupMenuEvent pme) {
           adaptee.popupMenuCanceled(pme);
           visible = false;
        }
    }

    /*********************************************************************************
     * PrivateThread
     *********************************************************************************/

    public class PrivateThread extends Thread {

        int min = 0;
        int max = 0;
        int value = 0;
        boolean ud = false;
        JLabel jLabel;

        public PrivateThread(JLabel jLabel) {
            this.jLabel = jLabel;
        }

        @Override
        public void run() {
            try {
                // The 800 ms pause gives stopThread a chance to end the count before the label
                // first changes.
                Thread.sleep(800);
                // A start value sitting on the boundary the count moves away from is nudged one
                // step inside. Otherwise the strict loop condition would end the count at once.
                if(!ud&&value==max) {
                    value--;
                } else if(ud&&value==min) {
                    value++;
                }
                // The loop runs only while value lies strictly between min and max. Each step
                // updates the label and then waits 100 ms.
                while(max>value&&min<value) {
                    if(ud) {
                        value++;
                    } else {
                        value--;
                    }
                    // Sets the label from this worker thread, not from the Swing event thread.
                    jLabel.setText(String.valueOf(value));
                    Thread.sleep(100);
                }
            } catch(InterruptedException ie) {
                System.out.println("InteruptedException: " + ie.getMessage());
            }
        }

        /**
         * Setting both bounds to 0 makes the loop condition false at its next check, so the count
         * ends within one step.
         */
        public void stopThread() {
            max = 0;
            min = 0;
        }

        /**
         * Only the exact string "up" counts upward; anything else counts down. A null direction
         * throws.
         */
        public void setDefaultValues(int min, int max, int value, String direction) {
            this.min = min;
            this.max = max;
            this.value = value;
            if(direction.equals("up")) {
                ud = true;
            } else {
                ud = false;
            }
        }
    }

    /*********************************************************************************
     * InternalMainFrame_ComponentAdapter
     *********************************************************************************/

    private class InternalMainFrame_ComponentAdapter extends ComponentAdapter {

        InternalMainFrame adaptee;

        InternalMainFrame_ComponentAdapter(InternalMainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void componentMoved(ComponentEvent ce) {
            adaptee.componentMoved(ce);
        }
    }

    /*********************************************************************************
     * InternalMainFrame_InternalFrameAdapter
     *********************************************************************************/

    private class InternalMainFrame_InternalFrameAdapter implements InternalFrameListener {

        InternalMainFrame adaptee;

        public InternalMainFrame_InternalFrameAdapter(InternalMainFrame adaptee) {
            this.adaptee = adaptee;
        }

        @Override
        public void internalFrameOpened(InternalFrameEvent ife) {
            adaptee.internalFrameOpened(ife);
        }

        @Override
        public void internalFrameClosing(InternalFrameEvent ife) {
            adaptee.internalFrameClosing(ife);
        }

        @Override
        public void internalFrameClosed(InternalFrameEvent ife) {
            adaptee.internalFrameClosed(ife);
        }

        /**
         * Iconify, deiconify and deactivate events are deliberately not forwarded to the frame.
         */
        @Override
        public void internalFrameIconified(InternalFrameEvent e) {
        }
        
        @Override
        public void internalFrameDeiconified(InternalFrameEvent e) {
        }
        
        @Override
        public void internalFrameActivated(InternalFrameEvent ifa) {
            adaptee.internalFrameActivated(ifa);
        }
        
        @Override
        public void internalFrameDeactivated(InternalFrameEvent e) {
        }
    }
}
