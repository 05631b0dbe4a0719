package selvelix.dialogs;

import core.Calculation;
import core.hibernate.pro.db.Envelope;

import selvelix.DB_cat;
import selvelix.DM_Element;
import selvelix.DM_Trad;
import selvelix.DMpr_ValU;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import eltador.GalvaRiaComboBox;
import eltador.GraphElements;
import eltador.GraphSIALimits;

/**
 * U-value tool of an opaque component (roof, wall, floor): the component is built from up to 12
 * layers, each made of a filling material (R) and a structure material (S), and its U value is
 * computed from them. The edits are written into the data module only when OK is pressed.
 */
public class DlgValeurU extends JDialog implements TableModelListener {

	/** Maximum number of layers, the size of the layer arrays of DMpr_ValU. */
	final int dimlay = 12;

	int rowheight = 16;

	/**
	 * Rows 0..nlay-1 of data, dimdata and flags are layers. The rows above hold empty layers whose
	 * dimdata[1] is "-1".
	 */
	int nlay = 0;

	// owner window (a DlgElement when the SIA limits can be shown)
	JDialog parent;

	Globals globals = new Globals();

	Font FT_STAND1 = new java.awt.Font("Dialog",0,11);

	Font FT_BOLD1 = new java.awt.Font("Dialog",1,11);

	DecimalFormat df2;
	DecimalFormat df1;

	transient Calculation calc = new Calculation();

	/** Widths of the filling (R) and structure (S) zones, in m. */
	double[] dd = new double[2];
	/**
	 * {Rsi, Rse} in m2K/W.
	 */
	float[] raie = new float[2];
	/**
	 * Stays 0 while there is no layer.
	 */
	double valeurU = 0.d;
	/** Heated (flag 0x10) and bearing (flag 0x20) layers, -1 if none. */
	int coucheCh = -1;
	/**
	 * Set in setValeurU and written by save.
	 */
	int coucheSt = -1;

	// 0: closed or cancelled, 2: ok
	int exitstate = 0;

	/** Set while the table is refilled, so its own events are not taken as user edits. */
	boolean b_refresh = false;

	String base = "cat";
	String componentCode;
	/** Roof (0, 1), wall (2) or floor (3), from the first part of the component code. */
	int type = 0;
	/**
	 * Language code. It is also the column of the library row that holds the material name
	 * (row[lan]).
	 */
	int lan = 1;

	transient DMpr_ValU datamodule;

	String txt_c2_n = "Nom";
	String txt_mat = "Matériau";
	String txt_fill = "Remplissage";
	String txt_struct = "Structure";
	String txt_c2_u = "Valeur U";
	String txt_add = "Ajouter une couche";
	String txt_del = "Supprimer la couche";
	String txt_up = "Monter la couche";
	String txt_down = "Descendre la couche";

	DM_Trad c2_trad;
	DM_Trad gen_trad;

	String[] cNames = { "", "\u03bb", "c", "\u03c1", "\u03b1", "\u03bc", "d", "src" };
	String[] cTooltips = { "", "Conductibilité thermique [W/mK]", "Capacité thermique [J/kgK]",
			"Masse volumique [kg/m³]", "Absorptivité [0 - 1]", "Résistance à la diffusion [-]",
			"Epaisseur [cm]", "Source" };

	transient DB_cat vm_cscat;
	transient DB_cat vm_csusr;
	Vector<String[]> vctInt;
	/** Full rows (27 columns) of the catalogue and user materials, by reference. */
	Map<String, String[]> datamapInt;

	// layers: see DMpr_ValU (M4data, M4d, M4flags)
	transient Object[][] data;
	/**
	 * Per layer: flags of the filling (0) and of the structure (1). Only [0] is read for the
	 * heated and bearing layers.
	 */
	String[][] flags;
	/**
	 * Per layer: {typed thickness, fixed thickness}. "-1" in [1] means the thickness is typed and
	 * held in [0].
	 */
	String[][] dimdata;

	// controls
	JPanel pnl_u = new JPanel();
	JLabel cdr_1 = new JLabel();
	JLabel cdr_2 = new JLabel();
	JTextField jTF_nom = new JTextField();
	JLabel jLa_nom = new JLabel();
	JLabel jLa_mat = new JLabel();
	GalvaRiaComboBox jTBCb_mat;

	DefaultTableModel dataModel;
	JTable jT_lay;
	JScrollPane jSP_lay = new JScrollPane();

	JButton jB_add = new JButton();
	JButton jB_del = new JButton();
	JButton jB_up = new JButton();
	JButton jB_down = new JButton();
	JButton jB_ok = new JButton();
	JButton jB_esc = new JButton();

	JLabel jLa_R = new JLabel();
	JTextField jTF_R = new JTextField();
	JLabel jLa_S = new JLabel();
	JTextField jTF_S = new JTextField();

	JLabel jLa_top = new JLabel();
	JLabel jLa_bottom = new JLabel();
	JLabel jLa_Utxt = new JLabel();
	JLabel jLa_U = new JLabel();
	JLabel jLa_Uu = new JLabel();

	transient Border border1;
	transient Border borderW;

	HashMap ic_gen = Ecad2007.getIcons("gen");

	GraphElements ge_r = new GraphElements(false);
	GraphElements ge_s = new GraphElements(false);
	/**
	 * Hidden until drawGSIA has limits to show.
	 */
	GraphSIALimits gsia = new GraphSIALimits(0);

	/**
	 * Opens the tool on a component of a base: {base, componentCode}. A code starting with "-" is
	 * a new component.
	 */
	public DlgValeurU(JDialog owner, String title, boolean modal, String[] baseAndParam) {
		super(owner,title,modal);

		parent = owner;

		// Empty entries keep the defaults ("cat", no code). A non-null array must hold two
		// entries.
		if(baseAndParam != null) {
			if(!baseAndParam[0].equals("")) base = baseAndParam[0];
			if(!baseAndParam[1].equals("")) componentCode = baseAndParam[1];
		}
		// The module is built before jbInit, because loadDataModule reads it.
		datamodule = new DMpr_ValU(base, componentCode);
		try {
			jbInit();
			pack();
			globals.setLocation(this);
		} catch(Exception ex) {
			Ecad2007.trace(ex);
		}
	}

	/**
	 * Opens the tool on the given data module, which is changed only by OK.
	 */
	public DlgValeurU(JDialog owner, String title, boolean modal, DMpr_ValU datamodule) {
		super(owner,title,modal);

		parent = owner;
		this.datamodule = datamodule;
		// Taken from the module, because type and drawGSIA depend on it.
		componentCode = datamodule.getComponentCode();
		try {
			jbInit();
			pack();
			globals.setLocation(this);
		} catch(Exception ex) {
			Ecad2007.trace(ex);
		}
	}

	/**
	 * Composants de l'interface
	 */
	private void jbInit() throws Exception {
		FT_STAND1 = Globals.FT_STAND1;
		FT_BOLD1 = Globals.FT_BOLD1;
		gen_trad = Ecad2007.getTraduction("gen");
		c2_trad = Ecad2007.getTraduction("c2");
		lan = Ecad2007.getCodeLan();

		txt_c2_n = c2_trad.getCodeLan("c2_n", (Object) txt_c2_n);
		txt_mat = c2_trad.getCodeLan("mat", (Object) txt_mat);
		txt_fill = c2_trad.getCodeLan("fill", (Object) txt_fill);
		txt_struct = c2_trad.getCodeLan("struct", (Object) txt_struct);
		txt_c2_u = c2_trad.getCodeLan("c2_u", (Object) txt_c2_u);
		txt_add = c2_trad.getCodeLan("add_lay", (Object) txt_add);
		txt_del = c2_trad.getCodeLan("del_lay", (Object) txt_del);
		txt_up = c2_trad.getCodeLan("up_lay", (Object) txt_up);
		txt_down = c2_trad.getCodeLan("down_lay", (Object) txt_down);

		df2 = Ecad2007.getDecimalFormat("0.00");
		df1 = Ecad2007.getDecimalFormat("0.0");

		// The first part of the code gives the position: 1 and 2 are roofs, 4 walls, 8 floors.
		if(componentCode != null) {
			// "-4,1,2" gives "4", so type 2 (wall). Code "1" and a null code leave type 0.
			String cc0 = componentCode.split(",")[0];
			if(cc0.startsWith("-")) cc0 = cc0.substring(1);
			if(cc0.equals("2")) type = 1;
			else if(cc0.equals("4")) type = 2;
			else if(cc0.equals("8")) type = 3;
		}

		// Both must run before the widgets: the zone fields read dd, and the material box is built
		// from vctInt.
		loadDataModule();
		loadLibrary();

		border1 = BorderFactory.createLineBorder(Color.gray,1);
		borderW = BorderFactory.createCompoundBorder(
				BorderFactory.createEtchedBorder(
						Color.white,
						new Color(100, 100, 100)),
						BorderFactory.createEmptyBorder(0, 1, 0, 1));

		pnl_u.setLayout(null);
		this.setFont(FT_STAND1);
		this.setResizable(false);
		pnl_u.setOpaque(true);
		// With a null layout the panel has no preferred size of its own, and pack() sizes the
		// dialog from this one.
		pnl_u.setPreferredSize(new Dimension(900,485));

		cdr_1.setBorder(BorderFactory.createEtchedBorder());
		cdr_1.setBounds(new Rectangle(12, 14, 876, 28));
		jLa_nom.setFont(FT_STAND1);
		jLa_nom.setText(txt_c2_n + ":");
		jLa_nom.setBounds(new Rectangle(17, 18, 52, 19));
		jTF_nom.setFont(FT_STAND1);
		jTF_nom.setBounds(new Rectangle(67, 19, 322, 19));
		if(datamodule.getComponentName() != null) jTF_nom.setText(datamodule.getComponentName().trim());

		cdr_2.setBorder(BorderFactory.createEtchedBorder());
		cdr_2.setBounds(new Rectangle(12, 45, 876, 400));

		// bibliothèque des matériaux (catalogue et bibliothèque utilisateur)
		jLa_mat.setFont(FT_BOLD1);
		jLa_mat.setText(txt_mat + ":");
		jLa_mat.setBounds(new Rectangle(22, 56, 100, 19));
		jTBCb_mat = new GalvaRiaComboBox(vctInt, cNames, cTooltips);
		jTBCb_mat.setFont(FT_STAND1);
		jTBCb_mat.setBounds(new Rectangle(125, 55, 495, 21));
		jTBCb_mat.setColumnTitles(new String[] { "", "\u03bb = ", "", "\u03c1 = ", "", "", "d = ", "" });
		jTBCb_mat.setWidths(new int[] { 0, 70, 0, 70, 0, 0, 60, 0 });
		jTBCb_mat.setPopupVisibleLines(15);
		jTBCb_mat.addItemListener(new DlgValeurU_itemStateAdapter(this));

		// table des couches
		dataModel = new DefaultTableModel(new String[] { "", txt_fill, "\u03bb [W/mK]", "\u03c1 [kg/m³]",
				"d [cm]", txt_struct, "\u03bb [W/mK]" }, 0) {
			public boolean isCellEditable(int row, int column) {
				// Only the thickness is typed, and not for a material of fixed thickness.
				return column == 4 && "-1".equals(dimdata[row][1]);
			}
		};
		jT_lay = new JTable(dataModel);
		jT_lay.setFont(FT_STAND1);
		jT_lay.setRowHeight(rowheight);
		jT_lay.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jT_lay.getTableHeader().setReorderingAllowed(false);
		int[] widths = { 24, 190, 60, 60, 50, 150, 60 };
		for(int ii = 0; ii < widths.length; ii++) jT_lay.getColumnModel().getColumn(ii).setPreferredWidth(widths[ii]);
		// Rows added later fire events, so b_refresh has to be set while the table is refilled.
		dataModel.addTableModelListener(this);
		jSP_lay.getViewport().add(jT_lay);
		jSP_lay.setBounds(new Rectangle(22, 84, 598, 214));

		setButton(jB_add, "new", txt_add, 84);
		setButton(jB_del, "delete", txt_del, 110);
		setButton(jB_up, "arrow_up", txt_up, 136);
		setButton(jB_down, "arrow_down", txt_down, 162);

		// zones R (remplissage) et S (structure)
		jLa_R.setFont(FT_STAND1);
		jLa_R.setText("R [cm]");
		jLa_R.setBounds(new Rectangle(22, 306, 60, 19));
		jTF_R.setFont(FT_STAND1);
		jTF_R.setHorizontalAlignment(SwingConstants.RIGHT);
		jTF_R.setBounds(new Rectangle(85, 306, 60, 19));
		// dd is in m and the field in cm: 0.5 shows as 50.
		jTF_R.setText(df1.format(dd[0] * 100.0));
		jTF_R.addFocusListener(new DlgValeurU_focusAdapter(this));
		jLa_S.setFont(FT_STAND1);
		jLa_S.setText("S [cm]");
		jLa_S.setBounds(new Rectangle(160, 306, 60, 19));
		jTF_S.setFont(FT_STAND1);
		jTF_S.setHorizontalAlignment(SwingConstants.RIGHT);
		jTF_S.setBounds(new Rectangle(223, 306, 60, 19));
		jTF_S.setText(df1.format(dd[1] * 100.0));
		jTF_S.addFocusListener(new DlgValeurU_focusAdapter(this));

		// coupe de l'élément, la 1ère couche en haut
		ge_r.setBounds(new Rectangle(665, 84, 120, 214));
		ge_r.setBorder(borderW);
		ge_s.setBounds(new Rectangle(790, 84, 60, 214));
		ge_s.setBorder(borderW);
		jLa_top.setFont(FT_STAND1);
		jLa_top.setBounds(new Rectangle(665, 62, 185, 19));
		jLa_bottom.setFont(FT_STAND1);
		jLa_bottom.setBounds(new Rectangle(665, 300, 185, 19));
		// Roofs have the exterior on the first layer, walls and floors the interior.
		if(type <= 1) {
			jLa_top.setText(gen_trad.getCodeLan("ext", (Object) "extérieur"));
			jLa_bottom.setText(gen_trad.getCodeLan("int", (Object) "intérieur"));
		} else {
			jLa_top.setText(gen_trad.getCodeLan("int", (Object) "intérieur"));
			jLa_bottom.setText(gen_trad.getCodeLan("ext", (Object) "extérieur"));
		}

		gsia.setBounds(new Rectangle(320, 306, 90, 135));
		gsia.setBackground(this.getBackground());
		gsia.setUtxtVisible(false);
		gsia.setVisible(false);

		jLa_Utxt.setFont(FT_STAND1);
		jLa_Utxt.setText(txt_c2_u + " =");
		jLa_Utxt.setBounds(new Rectangle(665, 340, 73, 17));
		jLa_U.setFont(new java.awt.Font("Arial",1,12));
		jLa_U.setForeground(Color.yellow);
		jLa_U.setBackground(Color.darkGray);
		jLa_U.setOpaque(true);
		jLa_U.setBorder(border1);
		jLa_U.setHorizontalAlignment(SwingConstants.RIGHT);
		jLa_U.setText("0.00");
		jLa_U.setBounds(new Rectangle(740, 339, 47, 19));
		jLa_Uu.setFont(FT_STAND1);
		jLa_Uu.setText("[W/m²K]");
		jLa_Uu.setBounds(new Rectangle(791, 340, 56, 17));

		jB_ok.setFont(FT_STAND1);
		jB_ok.setBorder(BorderFactory.createRaisedBevelBorder());
		jB_ok.setText(gen_trad.getCodeLan("ok"));
		jB_ok.setBounds(new Rectangle(678, 452, 100, 22));
		jB_ok.addActionListener(new DlgValeurU_actionAdapter(this));
		jB_esc.setFont(FT_STAND1);
		jB_esc.setBorder(BorderFactory.createRaisedBevelBorder());
		jB_esc.setText(gen_trad.getCodeLan("cancel"));
		jB_esc.setBounds(new Rectangle(788, 452, 100, 22));
		jB_esc.addActionListener(new DlgValeurU_actionAdapter(this));

		pnl_u.add(jLa_nom,null);
		pnl_u.add(jTF_nom,null);
		pnl_u.add(cdr_1,null);
		pnl_u.add(jLa_mat,null);
		pnl_u.add(jTBCb_mat,null);
		pnl_u.add(jSP_lay,null);
		pnl_u.add(jB_add,null);
		pnl_u.add(jB_del,null);
		pnl_u.add(jB_up,null);
		pnl_u.add(jB_down,null);
		pnl_u.add(jLa_R,null);
		pnl_u.add(jTF_R,null);
		pnl_u.add(jLa_S,null);
		pnl_u.add(jTF_S,null);
		pnl_u.add(jLa_top,null);
		pnl_u.add(ge_r,null);
		pnl_u.add(ge_s,null);
		pnl_u.add(jLa_bottom,null);
		pnl_u.add(gsia,null);
		pnl_u.add(jLa_Utxt,null);
		pnl_u.add(jLa_U,null);
		pnl_u.add(jLa_Uu,null);
		pnl_u.add(cdr_2,null);
		pnl_u.add(jB_ok,null);
		pnl_u.add(jB_esc,null);

		this.getContentPane().add(pnl_u,null);

		// Last, since it uses the table, the buttons, the U label and the graphs.
		refreshLayers(-1);
	}

	private void setButton(JButton jb, String icon, String tooltip, int y) {
		jb.setBounds(new Rectangle(628, y, 22, 22));
		jb.setBorder(BorderFactory.createRaisedBevelBorder());
		jb.setIcon((ImageIcon) ic_gen.get(icon));
		jb.setToolTipText(tooltip);
		jb.setFocusPainted(false);
		jb.addActionListener(new DlgValeurU_actionAdapter(this));
	}

	/**
	 * Copies the layers of the data module into the working arrays, so Cancel leaves the module
	 * as it was.
	 */
	private void loadDataModule() {
		Object[][] m4data = (Object[][]) datamodule.getDlgData();
		String[][] m4d = datamodule.getDlgd();
		String[][] m4flags = datamodule.getDlgFlags();
		// Fixed dimlay rows. Module rows beyond dimlay are dropped.
		data = new Object[dimlay][10];
		dimdata = new String[dimlay][2];
		flags = new String[dimlay][2];
		for(int ii = 0; ii < dimlay; ii++) {
			// The default comes before the copy, so a copied dimdata row replaces it.
			dimdata[ii][1] = "-1";
			if(m4data != null && ii < m4data.length) data[ii] = m4data[ii].clone();
			if(m4d != null && ii < m4d.length) dimdata[ii] = m4d[ii].clone();
			if(m4flags != null && ii < m4flags.length) flags[ii] = m4flags[ii].clone();
		}
		// The layer count comes from the module, not from the arrays.
		nlay = datamodule.getNLAY();
		// Cloned so the zone widths stay unchanged in the module until save.
		dd = datamodule.getDimRS().clone();
		// A new component has no zones yet: one homogeneous zone.
		if(dd[0] + dd[1] == 0) dd[0] = 1.0;
		raie = datamodule.getRAie().clone();
		// Default surface resistances Rsi 0.13 and Rse 0.04, as for the catalogue components.
		if(raie[0] == 0 && raie[1] == 0) raie = new float[] { 0.13f, 0.04f };
	}

	/**
	 * Loads the material library: the catalogue, the user's library, and the manufacturer
	 * materials above licence level 2, as in DlgValeurUDef.
	 */
	private void loadLibrary() {
		vm_cscat = Ecad2007.getMatLibraryMap("DlgValeurU", "M4_MAT");
		// The catalogue needs at least three rows for the user rows to be inserted after them.
		vm_csusr = Ecad2007.getMatLibraryMap("DlgValeurU", "M4_USR");
		// A copy, so the cached catalogue vector is not extended.
		vctInt = new Vector<String[]>(vm_cscat.getVectorData());
		// The user materials follow the first three catalogue rows.
		vctInt.addAll(3, vm_csusr.getVectorData());
		// int_ver is 520, so only the licence level decides. Manufacturer rows are appended at the
		// end.
		if(Ecad2007.getLicenseLevel() > 2 && Globals.int_ver >= 510) {
			vctInt.addAll(Ecad2007.getMatLibraryMap("DlgValeurU", "MATDB").getVectorData());
		}
		// The full rows come from the merged library; without it, it is built from the catalogues
		// as DlgValeurUDef does.
		datamapInt = Ecad2007.getMatLibrary();
		// The fallback is a copy, so the catalogue's own map is not changed. User rows replace
		// catalogue rows with the same reference, and the result is cached for other dialogs.
		if(datamapInt == null) {
			datamapInt = new HashMap<String, String[]>(Ecad2007.getMatLibraryMap("DlgValeurUDef", "M4_MAT").getDataMap());
			datamapInt.putAll(vm_csusr.getDataMap());
			Ecad2007.setMatLibrary(datamapInt);
		}
	}

	/**
	 * Reloads the material library views, after the material manager has changed them.
	 */
	public void refreshVM() {
		loadLibrary();
		jTBCb_mat.loadDatas(vctInt);
	}

	public int getExitState() {
		return exitstate;
	}

	public DMpr_ValU getDataModule() {
		return datamodule;
	}

	public void setElementTitle(String elementtitle) {
		jTF_nom.setText(elementtitle);
	}

	/**
	 * Sets the filling (rs 0) or structure (rs 1) material of a layer from the library.
	 */
	private void setMaterial(int ii, int rs, String ref) {
		// An unknown reference leaves the layer as it was.
		String[] row = datamapInt.get(ref);
		if(row == null) return;
		// Filling fields are 0..4 and structure fields 5..9: name, three library values (the table
		// shows the 1st as λ and the 3rd as ρ), reference.
		int off = rs * 5;
		data[ii][off] = row[lan].trim();
		data[ii][off + 1] = row[6];
		data[ii][off + 2] = row[7];
		data[ii][off + 3] = row[8];
		data[ii][off + 4] = ref;
		flags[ii][rs] = row[24];
		// A material of fixed thickness (column 13) gives the thickness of the layer.
		if(rs == 0) {
			// Only the filling sets the thickness. A typed material keeps the earlier thickness in
			// [0].
			if(Globals.getDoubleValue(row[13]) != 0) {
				dimdata[ii][0] = row[13];
				dimdata[ii][1] = row[13];
			} else dimdata[ii][1] = "-1";
		}
	}

	/**
	 * Refills the table, then recomputes the U value and redraws. sel is the row to select.
	 */
	private void refreshLayers(int sel) {
		// setRowCount and addRow fire table events; tableChanged ignores them while this is set.
		b_refresh = true;
		dataModel.setRowCount(0);
		for(int ii = 0; ii < nlay; ii++) {
			// Shows the typed thickness, or the fixed one.
			String d = "-1".equals(dimdata[ii][1]) ? dimdata[ii][0] : dimdata[ii][1];
			dataModel.addRow(new Object[] { String.valueOf(ii + 1), data[ii][0], data[ii][1], data[ii][3],
					d, data[ii][5], data[ii][6] });
		}
		b_refresh = false;
		// Refilling clears the selection, so it is set again here.
		if(sel >= 0 && sel < nlay) jT_lay.setRowSelectionInterval(sel, sel);
		jB_add.setEnabled(nlay < dimlay);
		setValeurU();
	}

	/**
	 * Mean resistance of the layers between the surface resistances, with the thermal bridges of
	 * the module: U = 1 / Rmoy.
	 */
	private void setValeurU() {
		coucheCh = -1;
		coucheSt = -1;
		// The first layer whose flags carry 0x10 (0x20) is the heated (bearing) layer.
		for(int ii = nlay - 1; ii >= 0; ii--) {
			// The loop runs backwards, so the lowest matching index is the one left.
			int flag = Globals.getIntValue(flags[ii][0]);
			if((flag & 0x10) == 0x10) coucheCh = ii;
			if((flag & 0x20) == 0x20) coucheSt = ii;
		}
		valeurU = 0.d;
		// With no layer, U stays 0 and drawGSIA hides the graph.
		if(nlay > 0) {
			calc.setData(data);
			calc.setDimData(dimdata);
			calc.setRAie(raie);
			double rmoy = calc.getRMoy(dd, coucheCh, coucheSt, nlay);
			double[] pt = datamodule.getPontTherm();
			rmoy = calc.getRmoyAvecPontThermique(rmoy, pt[0], (int) pt[1]);
			// An Rmoy of 4.0 gives U = 0.25, shown as "0.25".
			valeurU = 1.0 / rmoy;
		}
		jLa_U.setText(df2.format(valeurU));
		refreshGraphElement();
		drawGSIA();
	}

	/**
	 * The section of the filling zone, and of the structure zone when it has a width.
	 */
	private void refreshGraphElement() {
		// A copy, so the module's project materials can take precedence without changing the
		// shared library.
		Map<String, String[]> lib = new HashMap<String, String[]>(datamapInt);
		if(datamodule.getDataM4P() != null) lib.putAll(datamodule.getDataM4P());
		ge_r.refreshCatalog(lib);
		ge_r.drawElements(data, flags, dimdata, nlay, 1);
		ge_r.repaint();
		// The structure section shows only when S is wider than 0.
		ge_s.setVisible(dd[1] > 0);
		if(dd[1] > 0) {
			ge_s.refreshCatalog(lib);
			ge_s.drawElements(data, flags, dimdata, nlay, 2);
			ge_s.repaint();
		}
	}

	/**
	 * Sets up the SIA limits graph for the current U value.
	 */
	public void drawGSIA() {
		// The SIA limits come from the owner's element data, so any other owner leaves the graph
		// hidden.
		if(componentCode == null) return;
		if(!(parent instanceof DlgElement)) return;

		// The code needs at least three parts. abs() covers the leading "-" of a new component.
		String[] cc = componentCode.split(",");
		int typeF = Math.abs(Globals.getIntValue(cc[0]));
		int typeC = Globals.getIntValue(cc[1]);
		int typeV = Globals.getIntValue(cc[2]);
		double tch_e = 0.d;

		Object[] object = Ecad2007.getDM_E_NC().getE_NC(typeV);
		if(object != null && object[4] != null) tch_e = Globals.getDoubleValue(object[4], 0.f);

		// Built from the owner's current input, so the limits follow unsaved edits in the element
		// dialog.
		DM_Element dm_element = ((DlgElement) parent).createDMElement();
		Envelope element = dm_element.getElement();
		Map<String, Object> map = dm_element.getCalcE(element);
		double[][] res = (double[][]) map.get("res_E");
		double a_e = Globals.getDoubleValue(map.get("A_E"));
		double ar_e = Globals.getDoubleValue(map.get("Ar_E"));
		double dch_e = Globals.getDoubleValue(map.get("Dch_E"));
		String bb = dm_element.getCodeSIA(componentCode, typeF, typeC, typeV, a_e, ar_e, coucheCh, dch_e, coucheSt, tch_e);

		double[] uli = dm_element.getUlimElement(bb);
		if(valeurU > 0.f) {
			gsia.setB(df2.format(res[2][1]));
			gsia.setValeurU(valeurU);
			gsia.setLimits(uli);
			gsia.setVisible(true);
		} else
			gsia.setVisible(false);
	}

	void actionPerformed(ActionEvent ae) {
		int sel = jT_lay.getSelectedRow();
		if(ae.getSource() == jB_add) {
			// The new layer goes after the selected one (or at the end), with the material picked in
			// the library, else as a copy of the selected layer.
			String ref = jTBCb_mat.getSelectedRef();
			boolean b_lib = datamapInt.get(ref) != null;
			// Nothing happens when the table is full, or when there is neither a library material
			// nor a selected row to copy.
			if(nlay >= dimlay || (!b_lib && sel < 0)) return;
			int pos = (sel < 0) ? nlay : sel + 1;
			// The shift starts at the end so no row is overwritten before it has moved. Row pos
			// then shares arrays with pos+1 until it is replaced below.
			for(int ii = nlay; ii > pos; ii--) moveLayer(ii - 1, ii);
			if(b_lib) {
				data[pos] = new Object[10];
				// Typed thickness 0, unless setMaterial sets a fixed one.
				dimdata[pos] = new String[] { "0", "-1" };
				flags[pos] = new String[2];
				setMaterial(pos, 0, ref);
				setMaterial(pos, 1, ref);
			} else {
				// sel is below pos, so the shift did not move it.
				data[pos] = data[sel].clone();
				dimdata[pos] = dimdata[sel].clone();
				flags[pos] = flags[sel].clone();
			}
			nlay++;
			refreshLayers(pos);
		} else if(ae.getSource() == jB_del) {
			if(sel < 0) return;
			// Afterwards row nlay-1 still shares arrays with the row below it, until fresh arrays
			// replace it.
			for(int ii = sel; ii < nlay - 1; ii++) moveLayer(ii + 1, ii);
			nlay--;
			data[nlay] = new Object[10];
			dimdata[nlay] = new String[] { null, "-1" };
			flags[nlay] = new String[2];
			// Selects the row that took the deleted place, or the new last row. With no layer
			// left, -1 selects nothing.
			refreshLayers(Math.min(sel, nlay - 1));
		} else if(ae.getSource() == jB_up || ae.getSource() == jB_down) {
			// Up/down swap the layer with its neighbour; the first and last rows can't leave the
			// table.
			int other = (ae.getSource() == jB_up) ? sel - 1 : sel + 1;
			if(sel < 0 || other < 0 || other >= nlay) return;
			Object[] tmpdata = data[sel];
			String[] tmpdim = dimdata[sel];
			String[] tmpflags = flags[sel];
			moveLayer(other, sel);
			data[other] = tmpdata;
			dimdata[other] = tmpdim;
			flags[other] = tmpflags;
			refreshLayers(other);
		} else if(ae.getSource() == jB_ok) {
			// A thickness still being typed is taken as well.
			if(jT_lay.isEditing()) jT_lay.getCellEditor().stopCellEditing();
			// The working arrays go to the module only here, so Cancel and closing the window
			// leave it unchanged.
			save();
			// Exit state 2 tells the caller the dialog was confirmed with OK. Cancel and closing
			// the window leave it at 0.
			exitstate = 2;
			this.dispose();
		} else if(ae.getSource() == jB_esc) {
			this.dispose();
		}
	}

	private void moveLayer(int from, int to) {
		data[to] = data[from];
		dimdata[to] = dimdata[from];
		flags[to] = flags[from];
	}

	/**
	 * Writes the layers, the zones, the name and the U value into the data module. The library
	 * materials of the layers are added to the project materials of the module, where the module
	 * looks for them when it stores the component.
	 */
	private void save() {
		datamodule.setComponentName(jTF_nom.getText().trim());
		datamodule.setDlgData(data);
		datamodule.setDlgd(dimdata);
		datamodule.setDlgFlags(flags);
		datamodule.setNLay(nlay);
		datamodule.setDimRS(dd);
		datamodule.setRAie(raie);
		datamodule.setCoucheCh(coucheCh);
		datamodule.setCoucheSt(coucheSt);
		datamodule.setValeurU(valeurU);
		for(int ii = 0; ii < nlay; ii++) {
			for(int jj = 0; jj < 2; jj++) {
				// Layer references are in columns 4 and 9.
				String ref = (String) data[ii][4 + jj * 5];
				// References starting with "00" are left out. The clone keeps the project copy
				// apart from the library row.
				if(ref != null && !ref.startsWith("00") && datamapInt.get(ref) != null) {
					datamodule.setDataM4P(datamapInt.get(ref).clone());
				}
			}
		}
		Ecad2007.addToProjectMatLibrary(datamodule.getDataM4P());
	}

	/**
	 * A typed thickness, in cm.
	 */
	public void tableChanged(TableModelEvent e) {
		if(b_refresh) return;
		// Only edits of the thickness column count.
		if(e.getType() != TableModelEvent.UPDATE || e.getColumn() != 4) return;
		int row = e.getFirstRow();
		// "12,34" is stored as "12.3". Unreadable text counts as 0. The cell keeps the typed text
		// until the next refill.
		String value = globals.testDecimalFormat(String.valueOf(dataModel.getValueAt(row, 4)), 1);
		dimdata[row][0] = String.valueOf(Globals.getDoubleValue(value));
		setValeurU();
	}

	/**
	 * A typed zone width, in cm.
	 */
	void focusLost(FocusEvent fe) {
		if(fe.getSource() == jTF_R || fe.getSource() == jTF_S) {
			// Both fields are reformatted: "12,5" shows as "12.5". Unreadable text stays as typed
			// and counts as 0.
			jTF_R.setText(globals.testDecimalFormat(jTF_R.getText(),1));
			jTF_S.setText(globals.testDecimalFormat(jTF_S.getText(),1));
			double r = Globals.getDoubleValue(jTF_R.getText()) / 100.0;
			double s = Globals.getDoubleValue(jTF_S.getText()) / 100.0;
			// Both widths zero would leave no zone to compute.
			if(r + s > 0 && (r != dd[0] || s != dd[1])) {
				// Unchanged widths skip the recomputation. Rejected zero widths leave dd as it
				// was, while the fields keep the typed text.
				dd = new double[] { r, s };
				setValeurU();
			}
		}
	}

	/**
	 * A material picked in the library replaces the filling material of the selected layer, or its
	 * structure material when a structure column is selected. A structure material that was the
	 * same as the filling one follows it.
	 */
	void itemStateChanged(ItemEvent ie) {
		// The deselection of the previous item is ignored.
		if(ie.getStateChange() != ItemEvent.SELECTED) return;
		int sel = jT_lay.getSelectedRow();
		// Without a selected layer, the pick has no effect.
		if(sel < 0 || sel >= nlay) return;
		String ref = jTBCb_mat.getSelectedRef();
		// Columns 5 and 6 are the structure columns.
		if(jT_lay.getSelectedColumn() >= 5) {
			setMaterial(sel, 1, ref);
		} else {
			// Checked before setMaterial changes the filling reference, which the comparison
			// reads.
			boolean b_same = data[sel][9] == null || data[sel][9].equals(data[sel][4]);
			setMaterial(sel, 0, ref);
			if(b_same) setMaterial(sel, 1, ref);
		}
		refreshLayers(sel);
	}

	class DlgValeurU_itemStateAdapter implements ItemListener {

		DlgValeurU adaptee;

		DlgValeurU_itemStateAdapter(DlgValeurU adaptee) {
			this.adaptee = adaptee;
		}

		public void itemStateChanged(ItemEvent ie) {
			adaptee.itemStateChanged(ie);
		}
	}

	class DlgValeurU_actionAdapter implements ActionListener {

		DlgValeurU adaptee;

		DlgValeurU_actionAdapter(DlgValeurU adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent ae) {
			adaptee.actionPerformed(ae);
		}
	}

	class DlgValeurU_focusAdapter extends FocusAdapter {

		DlgValeurU adaptee;

		DlgValeurU_focusAdapter(DlgValeurU adaptee) {
			this.adaptee = adaptee;
		}

		public void focusLost(FocusEvent fe) {
			adaptee.focusLost(fe);
		}
	}
}
