/*
 * Shows rows of string arrays as a tree table inside a panel. Each constructor stores the rows,
 * column names, tooltips and an optional error text or order, then jbInit builds a BiblioModel and
 * wraps it in a JTreeTable inside a scroll pane. Most public methods delegate straight to that
 * table or model. Layout is null, so the children are sized only when setBounds(Rectangle) records
 * dx, dy, mx and my and calls drawComponent; paintComponent, setRefSel and getBounds read the same
 * fields. Clicks on the table reach mouseClicked through the inner adapter.
 */
package renmeRix;

import selvelix.Ecad2007;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

public class RenmeRix
    extends JPanel {

    private static final long serialVersionUID = 1L;
	JScrollPane pnl_bibl;
	/**
	 * Fills the whole panel under the scroll pane; because it is added after pnl_bibl, it has a
	 * higher z-order index and is painted beneath it.
	 */
	JPanel pnl_0 = new JPanel();
	protected JTreeTable treeTable;
	/**
	 * Transient, so it is not serialized and is null in a deserialized panel until refresh builds
	 * a new one.
	 */
	protected transient BiblioModel model;
	protected java.util.Vector<String[]> vector;
	
	String[] cNames;
	String[] cTooltips;
	int order= 0;

	Font FT_STAND1 = new Font("Dialog", Font.PLAIN, 11);
	Font FT_BOLD1 = new Font("Dialog", Font.BOLD, 11);

	/**
	 * Both arrays hold eight null entries. This makes jbInit load rows through VM_cat and set
	 * every column color to white.
	 */
	public RenmeRix() {
		cNames = new String[8];
		cTooltips = new String[8];
		// A failure in jbInit is only traced, so construction completes even if setup stopped
		// before treeTable or model were assigned.
		try {
			jbInit();
		}
		catch (Exception ex) {
			Ecad2007.trace(ex);
		}
	}
	
	public RenmeRix(Vector<String[]> vector, String[] cNames, String[] cTooltips) {
		this.vector = vector;
		this.cNames = cNames;
		this.cTooltips = cTooltips;
		try {
			jbInit();
		}
		catch (Exception ex) {
			Ecad2007.trace(ex);
		}
	}

	public RenmeRix(Vector<String[]> vector, String[] cNames, String[] cTooltips, String error) {
		this.vector = vector;
		this.cNames = cNames;
		this.cTooltips = cTooltips;
		// Assigned before jbInit so that the placeholder row added for missing or empty data
		// carries this text instead of the default.
		txt_error = error;
		try {
			jbInit();
		}
		catch (Exception ex) {
			Ecad2007.trace(ex);
		}
	}

	public RenmeRix(Vector<String[]> vector, String[] cNames, String[] cTooltips, int order) {
		this.vector = vector;
		this.cNames = cNames;
		this.cTooltips = cTooltips;
		this.order = order;
		try {
			jbInit();
		}
		catch (Exception ex) {
			Ecad2007.trace(ex);
		}
	}

    private void jbInit() throws Exception {

    	boolean b_vector = false;
    	
    	if (vector == null) {
    		vector = new VM_cat("GalvaRia.jar", "cat.vect").getV4Data();
    	}
    	if (vector == null) {
    		vector = new Vector<String[]>();
    		b_vector = true;
    	} else if (vector.isEmpty()) {
    		b_vector = true;
    	}
    	// A placeholder row is added only when column names exist; with three names it has five
    	// cells: the error text, two nulls, then "-" and "0".
    	if (b_vector) {
    		String[] ldata = null;
    		if (cNames != null) {
    			ldata = new String[cNames.length + 2];
    			ldata[0] = txt_error;
    			ldata[cNames.length + 1] = "0";
    			ldata[cNames.length] = "-";
    			vector.add(ldata);
        	}
    	}

    	// Null column names pick the constructor that takes only the rows; otherwise names,
    	// tooltips and order are all passed on.
    	if (cNames == null) {
    		model = new BiblioModel(vector);
    	} else {
    		model = new BiblioModel(vector, cNames, cTooltips, order);
    	}

        this.setBackground(Color.white);
        this.setFont(new java.awt.Font("Dialog", 0, 11));
        this.setMinimumSize(new java.awt.Dimension(1, 1));
        this.setPreferredSize(new java.awt.Dimension(400, 250));
        // With no layout manager the children keep zero size until setBounds(Rectangle) calls
        // drawComponent.
        this.setLayout(null);
        if (model != null) {
        	treeTable = new JTreeTable(model);
        	// A null first name and tooltip, as left by the no-argument constructor, make every
        	// data column white.
        	if (cNames != null && cNames[0] == null && cTooltips[0] == null) {
        		// The vector cannot be empty here, since an empty one received the placeholder row
        		// above; a first row of ten cells gives eight columns.
        		int dim = vector.firstElement().length - 2;
        		Color[] colors = new Color[dim];
        		for (int cter = 0; cter < dim; cter++) {
        			colors[cter] = Color.white;
        		}
        		treeTable.setColumnsColors(colors);
        	}
        }
		treeTable.setFontRec(FT_STAND1);
		treeTable.setFontTitle(FT_BOLD1);
		treeTable.setFontHeader(FT_BOLD1);
        treeTable.addMouseListener(new GalvaRia_mouseAdapter(this));
		pnl_bibl = new JScrollPane(treeTable);
		pnl_bibl.setVisible(true);

        pnl_0.setFont(new java.awt.Font("Dialog", 0, 11));
        pnl_0.setOpaque(true);
		
        this.add(pnl_bibl, null);
        this.add(pnl_0, null);
    }
    /**
     * Fills only the area recorded by the last setBounds(Rectangle); before that dx and dy are 0
     * and nothing is filled.
     */
    public void paintComponent(Graphics g) {
    	Graphics2D	g2p = (Graphics2D)g.create();

        g2p.setColor(Color.white);
        g2p.fillRect(0, 0, dx, dy);
    }
    public void collapseAll() {
    	this.treeTable.collapseAll();
    }
    /**
     * Sizes both children to dx by dy at the origin; called from setBounds after those fields are
     * updated.
     */
    private void drawComponent() {

    	pnl_0.setBounds(new Rectangle(0, 0, dx, dy));

    	if (model != null) {
    		pnl_bibl.setSize(dx, dy);
    	}
    }
	public int[] getColumnsWidths () {
		return this.treeTable.getColumnsWidths();
	}
    public Map<String, String[]> getDataMap() {
		return this.model.getDataMap();
	}
	public Object getDatamapObject(String IDref) {
		return this.model.getDatamapObject(IDref);
	}
	public String[] getDirRefs(int dir) {
		return this.model.getDirRefs(dir);
	}
    public String[] getDirRefs(String dir) {
		return this.model.getDirRefs(dir);
	}
	public String getFirstFreeRef(int parentRef) {
		return this.model.getFirstFreeRef(parentRef);
	}
    public String getName() {
		return this.treeTable.getName();
	}
    public String[] getParentRefs(String ref) {
    	return this.treeTable.getParentRefs(ref);
    }
	public String getRootPosSel() {
		return this.treeTable.getRootPosSel();
	}
	public String[] getRootPosSels() {
		return this.treeTable.getRootPosSels();
	}
	public int getSelectedRow() {
		return this.treeTable.getSelectedRow();
	}
	public int[] getSelectedRows() {
		return this.treeTable.getSelectedRows();
	}
	public Object getValueAt(int column) {
		return this.treeTable.getValueAt(this.getSelectedRow(), column);
	}
	public String getRefSel() {
		return this.treeTable.getRefSel();
	}
	public String[] getRefSels() {
		return this.treeTable.getRefSels();
	}
	/**
	 * Wraps the row as a one-row batch for insertNodes. When showBit is set, the last element is
	 * passed to setSelection, so an empty array then throws ArrayIndexOutOfBoundsException.
	 */
	public void insertNode(String[] nodes, boolean showBit) {
		String[][] nodes2dim = new String[1][nodes.length];
		nodes2dim[0] = nodes;
		this.model.insertNodes(nodes2dim);
		if (showBit) {
			this.treeTable.updateUI();
			this.treeTable.setSelection(nodes[nodes.length - 1]);
		}
	}
	public boolean isLeafSel() {
		return this.treeTable.isLeafSel();
	}
	/**
	 * Rebuilds the model with the order given at construction.
	 */
	public void refresh(Vector<String[]> vector) {
		// Unlike jbInit, this applies no VM_cat fallback or placeholder row, and the existing
		// table is refreshed with the new model.
		this.vector = vector;
		model = new BiblioModel(vector, cNames, cTooltips, order);
		this.treeTable.refreshTreeTable(this.model);
	}
	public void removeNode(String node) {
		String[] refs = new String[1];
		refs[0] = node;
		this.model.removeNodes(refs);
		this.treeTable.updateUI();
	}
	public void removeNodes(String[] nodes) {
		this.model.removeNodes(nodes);
		this.treeTable.updateUI();
	}
	public void removeSelections() {
		this.treeTable.removeSelections();
	}
	public Map<String, String[]> getFullDataMap() {
    	return model.getFullDataMap();
    }
	public void setFullDataMap(Map<String, String[]> fulldatamap) {
    	model.setFullDataMap(fulldatamap);
    }
    public void setName(String name) {
		this.treeTable.setName(name);
	}
    public void setRowSelection(int row) {	
		this.treeTable.setSelection(row);
	}
    public void setRowsSelection(int[] rows) {	
    	this.treeTable.setSelection(rows);
	}
	public void setRefSel(String ref) {	
		this.setRefSel(ref, false);
	}
	public void setRefSel(String ref, boolean b_dir) {	
		String[] tblRef = new String[1];
		tblRef[0] = ref;
		this.treeTable.setSelections(tblRef, b_dir);
		int sel = this.treeTable.getSelectedRow();
		// Each row is taken as getRowHeight plus one pixel: row 5 with height 16 scrolls to a band
		// at y 85, 17 high and dx wide.
		int height = this.treeTable.getRowHeight() + 1;
		this.treeTable.scrollRectToVisible(new Rectangle(0, sel * height, dx, height));
	}
	public void setRefSels(String[] ref) {	
		this.treeTable.setSelections(ref, false);
	}
	public void setRefSels(String[] ref, boolean b_dir) {	
		this.treeTable.setSelections(ref, b_dir);
	}
	public void setTreeSelectionMode(int selectionMode) {
		this.treeTable.setTreeSelectionMode(selectionMode);
	}
	public void updateBiblio(String[] values) {
		// The selected reference is read before the update so that the same node can be selected
		// again after updateUI.
		String ref = this.getRefSel();
		this.model.updateNode(ref, values);
		this.treeTable.updateUI();
		this.treeTable.setSelection(ref);
	}
    
	/**
	 * Only an exact RenmeRix instance re-dispatches; subclasses get no re-dispatch.
	 */
	void mouseClicked(MouseEvent me) {
		if (this.getClass() == RenmeRix.class){
			// re-dispatch the click as coming from this panel
			me.setSource(this);
			// dispatchEvent delivers the event to the panel's own mouse listeners.
			dispatchEvent(me);
		}
	}
	public void showNode(String ref) {
		this.treeTable.setVisibleNode(ref);
	}

	/**
	 * Stores the rectangle in rect, dx, dy, mx and my before sizing, because drawComponent reads
	 * those fields; Rectangle(10, 20, 400, 250) gives mx 10, my 20, dx 400 and dy 250.
	 */
	public void setBounds(Rectangle rect) {

		this.rect = rect;
		dx = rect.width;
		dy = rect.height;
		mx = rect.x;
		my = rect.y;

		this.setSize(rect.width, rect.height);
		this.setLocation(rect.x, rect.y);
		
		drawComponent();
	}

	/**
	 * Turns the selected reference into its full tree path and returns the model's array form of
	 * that path.
	 */
	public String[] getArraySel() {
		String ref = this.getRefSel();
		TreePath path = this.model.getFullTreePath(ref);
		return this.model.getCodeRefAsArray(path);
	}

	public void setColumnsWidth(int[] dx) {
		this.treeTable.setColumnsWidth(dx);
	}
	/**
	 * Only jbInit reads txt_error, and only the constructors run jbInit.
	 */
	public void setConnectionErrorMessage(String error) {
		this.txt_error = error;
	}
	public void setColumnsAlignment(int[] alignments) {
		this.treeTable.setColumnsAlignment(alignments);
	}
	public void setColumnsColors(Color[] colors) {
		treeTable.setColumnsColors(colors);
	}
	public int getRowHeight() {
		return treeTable.getRowHeight();
	}
    /**
     * Built from the fields set by setBounds(Rectangle), so size changes made any other way are
     * not reflected.
     */
    public Rectangle getBounds(){
    	return new Rectangle(mx, my, dx, dy);
    }
    java.awt.Rectangle rect;
    /**
     * Width, height and position from the last setBounds(Rectangle); all are 0 until it is called.
     */
    int 	dx = 0;
	int 	dy = 0;
    int 	mx = 0;
	int 	my = 0;

    /**
     * Field initializers run before the constructor body, so the four-argument constructor with an
     * error string replaces this default.
     */
    String txt_error = "Erreur de connexion";

    protected String name;
    
    /**
     * Forwards clicks from the table to the panel's package-private mouseClicked.
     */
    class GalvaRia_mouseAdapter
        extends java.awt.event.MouseAdapter {
    	RenmeRix adaptee;

        GalvaRia_mouseAdapter(RenmeRix adaptee) {
            this.adaptee = adaptee;
        }
        public void mouseClicked(MouseEvent e) {
            adaptee.mouseClicked(e);
        }
    }
}
