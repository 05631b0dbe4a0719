/*
 * Shows nine hatch patterns as rows of a scrollable list and reports which one is chosen.
 * setJHatchList builds the list and its texture paints from the panel size, the look-and-feel
 * scroll bar width and the row height. setBounds rebuilds everything, while refresh only replaces
 * the rows with paints in the current colours. Selection events flow from the inner JList through
 * JHatchList_selectionAdapter into valueChanged, and are re-sent with this panel as source to
 * listeners registered here. One shared renderer label paints every row.
 */
package eltador;

import selvelix.Globals;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JHatchList extends JPanel implements ListSelectionListener {

    /**
     * Bounds as last given to setBounds, in the parent's coordinates.
     */
    int dx = 0;
    int dy = 0;
    int dimx = 0;
    int dimy = 0;

    int dimxint = 0;
    int dimyint = 16;

    JList jli;
    DefaultListModel model;
    transient ListCellRenderer renderer;

    JScrollPane scrList;
    boolean b_valueChanged = false;
    int index = 0;

    transient Pattern pattern;
    transient TexturePaint[] tpaint;
    JLabel[] jLa;

    Font fonts;

    transient Border border;

    private Color fg;
    private Color bg;

    /**
     * patternType
     */
    static final int[] patternType = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };

    public JHatchList() {
	fg = Color.black;
	bg = Color.white;
	// At this point dimx is still 0, so the first list is built from a zero panel width; setBounds
	// later rebuilds it at the real size.
	refresh();
    }

    public void drawComponent() {
    }

    public int getSelectedType() {
	int res = 0;
	// No selection (-1) maps to pattern type 0.
	int index = getSelectedIndex();
	if (index >= 0) {
	    res = patternType[index];
	}

	return res;
    }

    protected Rectangle getRectangle() {
	return new Rectangle(dx, dy, dimx, dimy);
    }

    public int getSelectedIndex() {
	return jli.getSelectedIndex();
    }

    public void setSelectedIndex(int index) {

	jli.setSelectedIndex(index);

	// Scrolls to the selected row's band, which starts index*dimyint from the top; e.g. index 3
	// with 16-pixel rows starts at y 48.
	jli.scrollRectToVisible(new Rectangle(0, index * dimyint, dimxint,
		dimyint));
    }

    public void setSelectedType(int type) {
	for (int ii = 0; ii < patternType.length; ii++) {
	    if (type == patternType[ii]) {
		// Selects the first row whose type matches; an unknown type leaves the selection
		// unchanged.
		setSelectedIndex(ii);
		break;
	    }
	}
    }

    public TexturePaint getSelectedTexturePaint() {
	TexturePaint tp = null;

	Object object = jli.getSelectedValue();
	if (object == null) {
	    // With nothing selected, the row-0 paint is returned instead of null.
	    tp = tpaint[0];
	} else {
	    tp = ((ListItem) object).getTexturePaint();
	}
	return tp;
    }

    /**
     *
     * paintComponent
     */
    @Override
    public void paintComponent(Graphics g) {
	Graphics2D g2d = (Graphics2D) g.create();

	g2d.setColor(Color.white);
	// Fills white over the rectangle stored by setBounds, using a copy of the graphics context.
	g2d.fillRect(dx, dy, dimx, dimy);
    }

    /**
     * setBounds
     *
     * @param rectangle
     *            Rectangle
     */
    @Override
    public void setBounds(Rectangle rectangle) {
	dx = rectangle.x;
	dy = rectangle.y;
	dimx = rectangle.width;
	dimy = rectangle.height;

	setSize(rectangle.width, rectangle.height);

	setLocation(rectangle.x, rectangle.y);

	// Each call replaces the JList, so the selection adapter must be attached to the new one; any
	// earlier selection is lost.
	setJHatchList();
	jli.addListSelectionListener(new JHatchList_selectionAdapter(this));
    }

    /**
     * setBackground
     *
     * @param background
     *            Color
     */
    @Override
    public void setBackground(Color background) {
	bg = background;
	// Before the list exists only the colour is stored; the list picks it up when it is first
	// built.
	if (model != null) {
	    refresh();
	}
    }

    /**
     * Passing false stores the colour without rebuilding, so both colours can be set before a
     * single refresh.
     */
    public void setBackground(Color background, boolean b_refresh) {
	bg = background;

	if (b_refresh) {
	    refresh();
	}
    }

    @Override
    public void setForeground(Color foreground) {
	fg = foreground;
	if (model != null) {
	    refresh();
	}
    }

    public void setForeground(Color foreground, boolean b_refresh) {
	fg = foreground;

	if (b_refresh) {
	    refresh();
	}
    }

    private void setJHatchList() {
	// Rows are narrower than the panel by the scroll bar width plus one, leaving room for a
	// vertical scroll bar.
	int dimsb = Globals.getIntValue(UIManager.getLookAndFeelDefaults().get("ScrollBar.width"));
	int dimtp = patternType.length;

	dimxint = dimx - dimsb - 1;

	tpaint = new TexturePaint[dimtp];
	pattern = new Pattern();
	// Here row 0 uses the background colour on both sides, but refresh rebuilds it with fg and bg
	// like the other rows.
	tpaint[0] = pattern.getPattern(bg, bg, patternType[0], 0, dimyint);

	for (int ii = 1; ii < dimtp; ii++) {
	    tpaint[ii] = pattern
		    .getPattern(fg, bg, patternType[ii], 0, dimyint);
	}

	model = new DefaultListModel<ListItem>();
	jli = new JList<ListItem>(model);
	renderer = new JHatchListCellRenderer(this);
	jli.setCellRenderer(renderer);
	for (int ii = 0; ii < dimtp; ii++) {
	    model.addElement(new ListItem(ii, tpaint[ii]));
	}

	// Removing the old scroll pane keeps a rebuild from stacking a second list in the panel.
	if (scrList != null) {
	    remove(scrList);
	}
	scrList = new JScrollPane(jli);
	setLayout(new BorderLayout());
	add(scrList);
    }

    public void refresh() {
	if (model == null) {
	    setJHatchList();
	} else {
	    // Keeps the JList, its renderer and its adapter, and swaps only the rows, so a colour
	    // change leaves the listener chain intact.
	    if (model.getSize() > 0) {
		model.removeAllElements();
	    }
	    for (int ii = 0; ii < patternType.length; ii++) {
		tpaint[ii] = pattern.getPattern(fg, bg, patternType[ii], 0,
			dimyint);
		model.addElement(new ListItem(ii, tpaint[ii]));
	    }
	}
    }

    public int getRowHeight() {
	return dimyint;
    }

    /**
     * Only stores the height. Paints use it at the next refresh, but each renderer fixes its fill
     * rectangle when it is created, so the full effect needs the next setBounds.
     */
    public void setRowHeight(int height) {
	dimyint = height;
    }

    @Override
    public void setBorder(Border border) {
	// The panel itself paints no border; the given border is only kept in the field.
	super.setBorder(null);
	this.border = border;
    }

    /**
     * addListSelectionListener
     *
     * @param aListener
     *            ListSelectionListener
     */

    public void addListSelectionListener(ListSelectionListener aListener) {
	listenerList.add(ListSelectionListener.class, aListener);
    }

    /**
     * removeListSelectionListener
     *
     * @param aListener
     *            ListSelectionListener
     */
    public void removeListSelectionListener(ListSelectionListener aListener) {
	listenerList.remove(ListSelectionListener.class, aListener);
    }

    /**
     * clearSelection
     *
     */
    public void clearSelection() {
	jli.clearSelection();
    }

    /**
     * getListSelectionListeners
     *
     * @return ListSelectionListener[]
     */
    public ListSelectionListener[] getListSelectionListeners() {
	return listenerList.getListeners(ListSelectionListener.class);
    }

    /**
     * fireValueChanged
     *
     * @param lse
     *            ListSelectionEvent
     */
    protected void fireValueChanged(ListSelectionEvent lse) {
	// Guaranteed to return a non-null array
	Object[] listeners = listenerList.getListenerList();
	// Process the listeners last to first, notifying
	// those that are interested in this event
	ListSelectionEvent plse = new ListSelectionEvent(this,
		lse.getFirstIndex(), lse.getLastIndex(),
		lse.getValueIsAdjusting());
	// The listener list holds (class, listener) pairs, so stepping by two from the end visits each
	// listener once, most recently added first.
	for (int i = listeners.length - 2; i >= 0; i -= 2) {
	    if (listeners[i] == ListSelectionListener.class) {
		((ListSelectionListener) listeners[i + 1]).valueChanged(plse);
	    }
	}
    }

    /**
     * valueChanged
     *
     * @param lse
     *            ListSelectionEvent
     */

    @Override
    public void valueChanged(ListSelectionEvent lse) {
	// Called through the adapter on the inner list; forwards the event to this panel's own
	// listeners.
	b_valueChanged = true;
	fireValueChanged(lse);
    }

    /**
     * Row value: id is the row position and tpaint is its hatch.
     */
    class ListItem {
	int id = -1;
	TexturePaint tpaint;

	public ListItem(int id, TexturePaint tpaint) {
	    this.id = id;
	    this.tpaint = tpaint;
	}

	public int getId() {
	    return id;
	}

	public TexturePaint getTexturePaint() {
	    return tpaint;
	}
    }

    class JHatchListCellRenderer extends HatchJLabel implements
	    ListCellRenderer {
	JHatchList parent;

	public JHatchListCellRenderer(JHatchList parent) {
	    super(parent);
	    this.parent = parent;

	    setOpaque(true);
	}

	/**
	 * The same label is reconfigured and returned for every row, so size, selection and hatch are
	 * reset on each call.
	 */
	public Component getListCellRendererComponent(JList list, Object value,
		int index, boolean isSelected, boolean cellHasFocus) {
	    setPreferredSize(new Dimension(JHatchList.this.dimxint,
		    JHatchList.this.dimyint));
	    setSelected(isSelected);

	    if (value instanceof ListItem) {
		setHatch(((ListItem) value).getTexturePaint());
	    }

	    return this;
	}
    }

    class HatchJLabel extends JLabel {
	transient Rectangle2D rec;
	transient TexturePaint texturepaint;
	JHatchList parent;

	int previndex;
	boolean selected = false;

	/**
	 * HatchJLabel
	 */
	HatchJLabel() {
	    // The fill rectangle is fixed at the row size current when the renderer is created.
	    this.rec = new Rectangle2D.Float(0, 0, JHatchList.this.dimxint,
		    JHatchList.this.dimyint);
	}

	/**
	 * HatchJLabel
	 */
	HatchJLabel(JHatchList parent) {
	    this.parent = parent;
	    this.rec = new Rectangle2D.Float(0, 0, JHatchList.this.dimxint,
		    JHatchList.this.dimyint);
	}

	/**
	 *
	 * paint
	 *
	 * @param g
	 *            Graphics
	 */
	@Override
	public void paint(Graphics g) {
	    Graphics2D g2D = (Graphics2D) g;
	    float alphaValue = 0.65F;
	    AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alphaValue);

	    g2D.setPaint(texturepaint);
	    // Fills the row with its hatch, then frames the selected row and draws a grey separator on
	    // the bottom pixel line.
	    g2D.fill(rec);

	    if (selected) {
		g2D.setStroke(new BasicStroke(1.0f));
		Color selectcolor = brighter(parent.fg);
		g2D.setColor(selectcolor);
		// The frame is inset by 2 pixels; e.g. with 100×16 rows it runs from (2,2) with size
		// 95×10.
		g2D.drawRect(2, 2, JHatchList.this.dimxint - 5,
			JHatchList.this.dimyint - 6);
	    }

	    g2D.setStroke(new BasicStroke(1.0f));
	    g2D.setColor(new Color(150, 150, 150));
	    g2D.drawLine(0, JHatchList.this.dimyint - 1,
		    JHatchList.this.dimxint, JHatchList.this.dimyint - 1);
	}

	private Color brighter(Color color) {
	    Color res = color;
	    long hc = 0;

	    if (color != null) {
		// Color.hashCode returns getRGB, which is negative for an opaque colour; negated, it
		// equals 16777216 minus the RGB value, so darker colours score higher. For example, black
		// scores 16777216 and is brightened twice, mid grey 128 scores 8355712 and is brightened
		// once, and white scores 1 and is left as is. The score comes from the original colour,
		// before the grey lift below.
		hc = color.hashCode() * -1;

		// near-black grey is lifted to dark grey so that brightening
		// has a visible effect
		if (res.getRed() == res.getGreen()
			&& res.getRed() == res.getBlue()
			&& res.getGreen() == res.getBlue()
			&& res.getRed() < 10) {
		    res = new Color(25, 25, 25);
		}

		if (hc > 10000000) {
		    res = res.brighter().brighter();
		} else if (hc > 6000000) {
		    res = res.brighter();
		}

		return res;
	    } else {
		// Without a foreground colour, the look-and-feel list selection background is used.
		return (Color) UIManager.get("List.selectionBackground");
	    }
	}

	public void setHatch(TexturePaint texturepaint) {
	    this.texturepaint = texturepaint;
	}

	public void setIndex(int index) {
	    previndex = index;
	}

	public void setSelected(boolean selected) {
	    this.selected = selected;
	}
    }

    class JHatchList_selectionAdapter implements ListSelectionListener {
	JHatchList adaptee;

	JHatchList_selectionAdapter(JHatchList adaptee) {
	    this.adaptee = adaptee;
	}

	public void valueChanged(ListSelectionEvent se) {
	    adaptee.valueChanged(se);
	}
    }
}
