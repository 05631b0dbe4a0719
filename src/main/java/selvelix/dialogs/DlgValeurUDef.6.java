package selvelix.dialogs;
import selvelix.Globals;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FocusTraversalPolicy;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import eltador.GraphElements;
import eltador.JHatchList;

import prisavel.JColumnComboBox;
import prisavel.PrivateColorChooser;

public class DlgValeurUDef extends JDialog
{
    private JDialog parent;
    private JButton jB_add = new JButton();
    private JButton jB_save = new JButton();
    private JButton jB_exit = new JButton();
    boolean b_new = false;
    boolean b_mm = false;
    boolean b_focus = true;
    transient Object[][] iLtemp;
    Map<String, double[]> focusValues = new HashMap<>(15);
    Globals globals = new Globals();
    String pattern;
    boolean b_pattern = true;
    JTabbedPane jTP_var = new JTabbedPane();
    JPanel jPa_att = new JPanel();
    String description;
    Private_FormattedTextField jFTF_lambda;
    GraphElements GE_pattern = new GraphElements(false);
    Private_FormattedTextField jFTF_lamdaD_min;
    Private_FormattedTextField jFTF_SD_min;
    Private_FormattedTextField jFTF_lamdaD_max;
    Private_FormattedTextField jFTF_SD_max;
    Private_FormattedTextField jFTF_phi;
    Private_FormattedTextField jFTF_c;
    Private_FormattedTextField jFTF_w0;
    Private_FormattedTextField jFTF_d;
    JColumnComboBox jColCb = new JColumnComboBox();
    Private_FormattedTextField jFTF_nre;
    Private_FormattedTextField jFTF_CO2;
    Private_FormattedTextField jFTF_UBP;
    JTextField jTF_src = new JTextField();
    PrivateColorChooser privatecolorchooser;
    Private_FormattedTextField jFTF_g;
    Private_FormattedTextField jFTF_alpha;
    Private_FormattedTextField jFTF_rho;
    JHatchList jHli = new JHatchList();
    JRadioButton jRB_fg = new JRadioButton();

    private void focusGained(FocusEvent fe)
    {
        // Snapshots the column combo's item list when it gains focus; every other branch registers
        // the valid range of the focused numeric field under the key that focusLost later looks
        // up.
        if(fe.getSource() == jColCb) iLtemp = jColCb.getItemList();
        else if(fe.getSource() == jFTF_lambda)
            setFocusValue(jFTF_lambda, "lambda", 0., 400.);
        else if(fe.getSource() == jFTF_c)
            setFocusValue(jFTF_c, "c", 0., 1.);
        else if(fe.getSource() == jFTF_rho)
            setFocusValue(jFTF_rho, "rho", 10., 12000.);
        else if(fe.getSource() == jFTF_lamdaD_min)
            setFocusValue(jFTF_lamdaD_min, "lamdaD_min", 0., 1.);
        else if(fe.getSource() == jFTF_lamdaD_max)
            setFocusValue(jFTF_lamdaD_max, "lamdaD_max", 0., 1.);
        else if(fe.getSource() == jFTF_SD_min)
            setFocusValue(jFTF_SD_min, "sd_min", 0., 0.);
        else if(fe.getSource() == jFTF_SD_max)
            setFocusValue(jFTF_SD_max, "sd_max", 0., 0.);
        else if(fe.getSource() == jFTF_d)
            setFocusValue(jFTF_d, "d", 0., 0.);
        else if(fe.getSource() == jFTF_w0)
            setFocusValue(jFTF_w0, "w0", 0., 1.);
        else if(fe.getSource() == jFTF_phi)
            setFocusValue(jFTF_phi, "phi", 0., 1.);
        else if(fe.getSource() == jFTF_alpha)
            setFocusValue(jFTF_alpha, "alpha", 0., 1.);
        else if(fe.getSource() == jFTF_g)
            setFocusValue(jFTF_g, "g", 0., 1.);
        else if(fe.getSource() == jFTF_CO2)
            setFocusValue(jFTF_CO2, "CO2", 0., 0.);
        else if(fe.getSource() == jFTF_UBP)
            setFocusValue(jFTF_UBP, "UBP", 0., 0.);
        else if(fe.getSource() == jFTF_nre)
            setFocusValue(jFTF_nre, "nre", 0., 0.);
    }

    private void focusLost(FocusEvent fe)
    {

        Object object = fe.getSource();

        if(object instanceof JFormattedTextField)
        {

            JFormattedTextField jftf = (JFormattedTextField)object;
            String key = jftf.getName();

            // The field name is expected to carry a "jFTF_" prefix; the five characters are
            // stripped so that, e.g., "jFTF_lambda" matches the "lambda" key stored by
            // setFocusValue. Names without the prefix are used as they are.
            if(key != null && key.contains("jFTF_"))
                key = key.substring(5);

            double[] values = focusValues.get(key);

            if(values != null)
            {
                double value = values[0];
                double min = values[1];
                double max = values[2];

                // The stored values[0] is overwritten here; only min and max from the map are
                // used, and the value checked is always the current text of the field.
                value = globals.getDoubleValue(jftf);

                // Equal bounds mean the range has only a lower limit, e.g. {0, 0, 0} for "d"
                // rejects negatives but allows any positive value; distinct bounds, e.g. 10 to
                // 12000 for "rho", clamp on both sides.
                if(min == max)
                {
                    if(value < min)
                    {
                        // An out-of-range entry is replaced by the violated bound, focus is pulled
                        // back with select-all, and the method returns so none of the dependent
                        // fields below are recomputed from the rejected value.
                        jftf.setValue(min);
                        globals.beep();
                        jftf.requestFocus(true);
                        return;
                    }
                }
                else
                {
                    if(value < min)
                    {
                        jftf.setValue(min);
                        globals.beep();
                        jftf.requestFocus(true);
                        return;
                    }
                    else
                    {
                        if(value > max)
                        {
                            jftf.setValue(max);
                            globals.beep();
                            jftf.requestFocus(true);
                            return;
                        }
                    }
                }
            }

            // Dependent fields are recomputed only in these two modes. Here key is dereferenced
            // without a null check, so a formatted field reaching this point must have a name.
            if(b_mm || b_new)
            {
                // A change of d refreshes both SD fields from their lamdaD partners; a result of
                // zero or below leaves the SD field empty instead of showing a value.
                if(key.equals("d"))
                {
                    double dd = globals.getDoubleValue(jftf);
                    double sd_min = getSD(globals.getDoubleValue(jFTF_lamdaD_min), dd);
                    double sd_max = getSD(globals.getDoubleValue(jFTF_lamdaD_max), dd);

                    if(sd_min <= 0.)
                        jFTF_SD_min.setText("");
                    else jFTF_SD_min.setValue(sd_min);

                    if(sd_max <= 0.)
                        jFTF_SD_max.setText("");
                    else jFTF_SD_max.setValue(sd_max);

                    if(b_new)
                    {
                        jFTF_SD_min.setEditable(true);
                        jFTF_SD_min.setEnabled(true);
                        jFTF_SD_min.setBackground(Color.white);
                        jFTF_SD_max.setEditable(true);
                        jFTF_SD_max.setEnabled(true);
                        jFTF_SD_max.setBackground(Color.white);
                    }
                }
                else if(key.equals("sd_min"))
                {
                    double lamdaD = getLamdaD(globals.getDoubleValue(jFTF_SD_min), globals.getDoubleValue(jFTF_d));

                    // An infinite or non-positive lamdaD clears the field instead of showing that
                    // value; the same rule holds for both the min and max pairs.
                    if(Double.isInfinite(lamdaD))
                        jFTF_lamdaD_min.setText("");
                    else if(lamdaD > 0.)
                        jFTF_lamdaD_min.setValue(lamdaD);
                    else jFTF_lamdaD_min.setText("");
                }
                else if(key.equals("sd_max"))
                {
                    double lamdaD = getLamdaD(globals.getDoubleValue(jFTF_SD_max), globals.getDoubleValue(jFTF_d));

                    if(Double.isInfinite(lamdaD))
                        jFTF_lamdaD_max.setText("");
                    else if(lamdaD > 0.)
                        jFTF_lamdaD_max.setValue(lamdaD);
                    else jFTF_lamdaD_max.setText("");
                }
                else if(key.equals("lamdaD_min"))
                {
                    double sd = getSD(globals.getDoubleValue(jFTF_lamdaD_min), globals.getDoubleValue(jFTF_d));

                    // Only the min pair passes false here, so writing the derived SD value does
                    // not run the dialog's focus handlers on jFTF_SD_min.
                    if(Double.isInfinite(sd))
                        jFTF_SD_min.setText("");
                    else if(sd > 0.)
                        jFTF_SD_min.setValue(sd, false);
                    else jFTF_SD_min.setText("");
                }
                else if(key.equals("lamdaD_max"))
                {
                    double sd = getSD(globals.getDoubleValue(jFTF_lamdaD_max), globals.getDoubleValue(jFTF_d));

                    if(Double.isInfinite(sd))
                        jFTF_SD_max.setText("");
                    else if(sd > 0.)
                        jFTF_SD_max.setValue(sd);
                    else jFTF_SD_max.setText("");
                }
            }
        }
    }

    private void stateChanged(ChangeEvent ce) {
        // Each time the attribute tab is selected, the color chooser is refreshed and the
        // foreground radio button is selected again.
        if(jTP_var.getSelectedComponent() == jPa_att) {
            privatecolorchooser.refresh();
            jRB_fg.setSelected(true);
        }
    }

    private void valueChanged(ListSelectionEvent lse) {
        if(lse.getSource() == jHli && jHli.isValid()) {
            int type = jHli.getSelectedType();

            pattern = globals.setPatternType(type, pattern);
            // A false b_pattern suppresses exactly one redraw and is then reset, so the next
            // selection draws again.
            if(b_pattern) GE_pattern.drawPattern(pattern);
            else b_pattern = true;
        }
    }

    private void hyperlinkUpdate(HyperlinkEvent he) {
        if(he.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            description = he.getDescription();
            // Semicolons are stripped before the "cmd:" check; descriptions starting with "cmd:"
            // only close the dialog, after the current event has been handled, and anything else
            // is passed to openURL.
            description = description.replaceAll(";", "");

            if(description != null)
                if(description.startsWith("cmd:")) {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            dispose();
                        }});
                } else globals.openURL(description);
        } else if(he.getEventType() == HyperlinkEvent.EventType.ENTERED)
            setCursor(new Cursor(Cursor.HAND_CURSOR));
        else if(he.getEventType() == HyperlinkEvent.EventType.EXITED)
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    void this_windowClosed(WindowEvent e) {
        // On close, a DlgValeurU parent has its view refreshed; other parents receive nothing.
        if(parent instanceof DlgValeurU)
            ((DlgValeurU)parent).refreshVM();
    }

    /**
     * Label that paints itself: setBackground and setBorder only store the values for paint, which
     * fills with the texture if one is set and otherwise with the stored background.
     */
    public class JHatchLabel extends JLabel
    {
        Rectangle2D rectangle;
        Border border;
        Color background;
        TexturePaint texturePaint;

        @Override
        public void setBackground(Color background)
        {
            this.background = background;
        }

        @Override
        public void setBounds(Rectangle rectangle)
        {
            // The fill rectangle is cached in local coordinates, so paint depends on
            // setBounds(Rectangle) having been called; other ways of sizing the label do not
            // update it.
            super.setBounds(rectangle);
            this.rectangle = new Rectangle2D.Float(0, 0, rectangle.width, rectangle.height);
        }

        @Override
        public void setBorder(Border border)
        {
            this.border = border;
        }

        public void setTexturePaint(TexturePaint texturePaint)
        {
            this.texturePaint = texturePaint;
            repaint();
        }

        @Override
        public void paint(Graphics g)
        {
            Graphics2D g2D = (Graphics2D)g;
            float alphaValue = 0.65f;
            AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alphaValue);

            if(texturePaint != null)
            {
                g2D.setPaint(texturePaint);

                if(border == null)
                    g2D.fill(rectangle);
                else
                {
                    // With a border, the fill is inset one pixel on each side so the border drawn
                    // afterwards frames it; e.g. a 40x20 label fills 38x18 starting at (1,1).
                    g2D.fill(new Rectangle(1, 1,
                            (int)rectangle.getWidth() - 2,
                            (int)rectangle.getHeight() - 2));

                    border.paintBorder(this, g2D, 0, 0,
                            (int)rectangle.getWidth(),
                            (int)rectangle.getHeight());
                }
            }
            else
            {
                if(background!=null)
                    g2D.setColor(background);

                if(border == null)
                    g2D.fill(rectangle);
                else
                {
                    g2D.fill(new Rectangle(1, 1,
                            (int)rectangle.getWidth() - 2,
                            (int)rectangle.getHeight() - 2));

                    border.paintBorder(this, g2D, 0, 0,
                            (int)rectangle.getWidth(),
                            (int)rectangle.getHeight());
                }
            }
        }
    }

    /**
     * Fixed focus order add, save, column combo, source, lambda, d; any other component moves
     * forward to exit and backward to add.
     */
    public class DlgValeurUDef_FocusTraversalPolicy extends FocusTraversalPolicy
    {
        @Override
        public Component getComponentAfter(Container focusCycleRoot, Component aComponent)
        {
            if(aComponent.equals(jB_add)) return jB_save;
            else if(aComponent.getParent() instanceof JComboBox)
                return jTF_src;
            else if(aComponent.equals(jTF_src))
                return jFTF_lambda;
            else if(aComponent.equals(jFTF_lambda))
                return jFTF_d;
            else return jB_exit;
        }

        @Override
        public Component getComponentBefore(Container focusCycleRoot, Component aComponent)
        {
            if(aComponent.equals(jFTF_d))
                return jFTF_lambda;
            else if(aComponent.equals(jFTF_lambda))
                return jTF_src;
            else if(aComponent.equals(jTF_src))
                return jColCb;
            else if(aComponent.equals(jColCb))
                return jB_save;
            else return jB_add;
        }

        @Override
        public Component getDefaultComponent(Container focusCycleRoot)
        {
            return jB_add;
        }

        @Override
        public Component getFirstComponent(Container focusCycleRoot)
        {
            return jB_add;
        }

        @Override
        public Component getLastComponent(Container focusCycleRoot)
        {
            return jFTF_d;
        }
    }

    class Private_FormattedTextField extends JFormattedTextField
    {
        private static final long serialVersionUID = -4909542275745774223L;
        boolean b_focus = false;
        NumberFormat nf;

        public Private_FormattedTextField(NumberFormat format)
        {
            super(format);
            nf = format;
        }

        public void clear()
        {
            setValue(null);
        }

        NumberFormat getNumberFormat()
        {
            return nf;
        }

        @Override
        protected void processFocusEvent(FocusEvent fe)
        {
            super.processFocusEvent(fe);

            // Selects all text only for a focus gain requested through requestFocus(true); the
            // flag is cleared afterwards, so plain focus changes leave the caret alone.
            if(fe.getID() == FocusEvent.FOCUS_GAINED && b_focus)
            {
                selectAll();
                b_focus = false;
            }
        }

        @Override
        public boolean requestFocus(boolean b_focus)
        {
            // The flag must be stored before the request, because processFocusEvent reads it when
            // the focus gain arrives.
            this.b_focus = b_focus;
            requestFocus();

            return b_focus;
        }

        // When b_focus is false, the dialog's focus listener is detached while the value is set
        public void setValue(Object value, boolean b_focus)
        {
            if(!b_focus)
            {
                FocusListener[] fl = getFocusListeners();
                DlgValeurUDef_focusAdapter dlgValeurUDef_focusAdapter = null;

                for(int ii=0; ii<fl.length; ii++)
                    if(fl[ii] instanceof DlgValeurUDef_focusAdapter)
                    {
                        dlgValeurUDef_focusAdapter = (DlgValeurUDef_focusAdapter)fl[ii];
                        break;
                    }

                if(dlgValeurUDef_focusAdapter != null)
                {
                    removeFocusListener(dlgValeurUDef_focusAdapter);
                    setValue(value);
                    addFocusListener(dlgValeurUDef_focusAdapter);
                }
                else setValue(value);
            }
            else setValue(value);
        }
    }

    /**
     * The adapters below only forward each event to the matching handler of the dialog they were
     * built with.
     */
    class DlgValeurUDef_changeAdapter implements ChangeListener
    {
        DlgValeurUDef adaptee;

        DlgValeurUDef_changeAdapter(DlgValeurUDef adaptee)
        {
            this.adaptee = adaptee;
        }

        @Override
        public void stateChanged(ChangeEvent ce)
        {
            adaptee.stateChanged(ce);
        }
    }

    class DlgValeurUDef_mouseAdapter extends MouseAdapter
    {
        DlgValeurUDef adaptee;

        DlgValeurUDef_mouseAdapter(DlgValeurUDef adaptee)
        {
            this.adaptee = adaptee;
        }

        @Override
        public void mouseClicked(MouseEvent e)
        {
            adaptee.mouseClicked(e);
        }
    }

    class DlgValeurUDef_this_windowAdapter extends WindowAdapter
    {
        DlgValeurUDef adaptee;

        DlgValeurUDef_this_windowAdapter(DlgValeurUDef adaptee)
        {
            this.adaptee = adaptee;
        }
        
        @Override
        public void windowClosed(WindowEvent e) {adaptee.this_windowClosed(e);}
    }

    class DlgValeurUDef_itemAdapter implements ItemListener
    {
        DlgValeurUDef adaptee;

        DlgValeurUDef_itemAdapter(DlgValeurUDef adaptee)
        {
            this.adaptee = adaptee;
        }

        @Override
        public void itemStateChanged(ItemEvent ie)
        {
            adaptee.itemStateChanged(ie);
        }
    }

    class DlgValeurUDef_actionAdapter implements ActionListener
    {
        DlgValeurUDef adaptee;

        DlgValeurUDef_actionAdapter(DlgValeurUDef adaptee)
        {
            this.adaptee = adaptee;
        }

        @Override
        public void actionPerformed(ActionEvent ae)
        {
            adaptee.actionPerformed(ae);
        }
    }

    class DlgValeurUDef_focusAdapter extends FocusAdapter
    {
        DlgValeurUDef adaptee;

        DlgValeurUDef_focusAdapter(DlgValeurUDef adaptee)
        {
            this.adaptee = adaptee;
        }

        @Override
        public void focusGained(FocusEvent fe)
        {
            adaptee.focusGained(fe);
        }

        @Override
        public void focusLost(FocusEvent fe)
        {
            adaptee.focusLost(fe);
        }
    }

    class DlgValeurUDef_keyAdapter extends KeyAdapter
    {
        DlgValeurUDef adaptee;

        DlgValeurUDef_keyAdapter(DlgValeurUDef adaptee)
        {
            this.adaptee = adaptee;
        }

        @Override
        public void keyReleased(KeyEvent ke)
        {
            adaptee.keyReleased(ke);
        }
    }

    class DlgValeurUDef_selectionAdapter implements ListSelectionListener
    {
        DlgValeurUDef adaptee;

        DlgValeurUDef_selectionAdapter(DlgValeurUDef adaptee)
        {
            this.adaptee = adaptee;
        }

        @Override
        public void valueChanged(ListSelectionEvent lse)
        {
            adaptee.valueChanged(lse);
        }
    }

    class DlgValeurUDef_HyperlinkAdapter implements HyperlinkListener
    {
        DlgValeurUDef adaptee;

        DlgValeurUDef_HyperlinkAdapter(DlgValeurUDef adaptee)
        {
            this.adaptee = adaptee;
        }

        @Override
        public void hyperlinkUpdate(HyperlinkEvent he)
        {
            adaptee.hyperlinkUpdate(he);
        }
    }
}
