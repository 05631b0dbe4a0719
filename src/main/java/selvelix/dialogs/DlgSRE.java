/*
 * Collects, for each building level, a designation, a gross heated floor area and a storey height
 * in a ten-row table. From these it derives a height correction factor and an energy reference
 * surface for each row, plus two totals shown below the table. jbInit loads rows from DM_SRE for
 * the parent frame's zone. When an editor loses focus or the table model changes, the derived
 * columns and totals are recomputed, and OK writes the rows back through DM_SRE.updateTable. Only
 * calcmod 1 and 3 apply the factor and show the height columns. A custom EventQueue pushed at the
 * end of construction moves editing on Tab and Enter, using the editingRow and editingColumn that
 * the cell editors write into the dialog.
 */
package selvelix.dialogs;

import core.hibernate.pro.db.Sre;

import selvelix.AbstractTableModel;
import selvelix.DM_SRE;
import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.EmptyStackException;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.NumberFormatter;

/**
 * Implements TableModelListener so tableChanged can refresh the totals while the area column is
 * edited; the table model is built with this dialog as its first argument.
 */
public class DlgSRE extends JDialog implements TableModelListener{
	/**
	 * The window or internal frame passed to the constructor; jbInit checks its type to decide
	 * whether stored rows are loaded.
	 */
	Container parent;
	DM_Trad gen_trad, sre_trad;
	/**
	 * Zone id read from an InternalMainFrame parent, zero otherwise; it is used both to load rows
	 * and as the zone of every saved Sre.
	 */
	int id_z=0;
	/**
	 * Stays null when the parent is not an InternalMainFrame; OK then saves no rows, and setSRE0
	 * and setSRE treat the data as empty.
	 */
	DM_SRE dm_sre;
	Globals globals = new Globals();
	DlgSRE_EventQueue dsreevq;
	Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
	Font FT_BOLD = new Font("Dialog", Font.BOLD, 11);
	private JLabel jLa_title_assistant_surface = new JLabel();
	private JLabel jLa_niveau = new JLabel();
	private JLabel jLa_SREo = new JLabel();
	private JLabel jLa_hauteur_etage = new JLabel();
	private JLabel jLa_facteur_correction = new JLabel();
	private JLabel jLa_SRE = new JLabel();
	private JLabel jLa_txt_sre_tot = new JLabel();
	DecimalFormatSymbols dfs;
	NumberFormat nf1, nf2, nf3;
	NumberFormatter nff1;
	private JFormattedTextField jFTF_sreo_tot, jFTF_sre_tot;
	private JCheckBox jChB_man = new JCheckBox();
	private JButton jB_ok = new JButton(), jB_apply = new JButton(), jB_cancel = new JButton();
	transient AbstractTableModel sreModel;
	JTable jTb_sre = new JTable();
	TableColumn col_sre0, col_sre1, col_sre2, col_sre3, col_sre4;
	/**
	 * jbInit assigns no editor to the fields for columns 3 and 4, so those columns only show
	 * computed values.
	 */
	CellEditor ce_sre0, ce_sre1, ce_sre2, ce_sre3, ce_sre4;
	CellRenderer tcrs0, tcrs1, tcrs2, tcrs3, tcrs4;
	/**
	 * editingRow and editingColumn are set by CellEditor.getTableCellEditorComponent whenever a
	 * cell starts editing, and DlgSRE_EventQueue reads them to choose the next cell; exitstate is
	 * 0 after Annuler, 1 for the apply button and 2 after OK.
	 */
	int editingRow = 0, editingColumn = 0, exitstate = 0;
	/**
	 * Stays true until windowActivated has placed the caret in the first row with an empty
	 * designation.
	 */
	boolean b_init = true;
	/**
	 * French defaults, replaced in jbInit by the "gen" and "sre" translations; the column headers
	 * are HTML fragments with br line breaks, wrapped later in a centred html body with a unit
	 * line.
	 */
	String txt_a_vol = "Saisie de la surface de r\u00e9f\u00e9rence \u00e9nerg\u00e9tique",
	txt_niveau = "Niveau (d\u00e9signation)", txt_SREo = "Surface<br>brute de<br>plancher<br>chauff\u00e9<br><br> Aeo (SREo)",
	txt_hetage = "Hauteur<br>\u00e9tage y-c.<br>\u00e9paisseur<br>de la dalle<br><br>hg",
	txt_fcor = "Facteur de<br>correction<br>hauteur \u00e9tage<br>(selon SIA <br> 380/1:2001)<br>fh",
	txt_sre = "Surface de<br>r\u00e9f\u00e9rence<br>\u00e9nerg\u00e9tique<br><br><br>Ae (SRE)", txt_man = "Saisir la surface totale",
	txt_ok = "Ok", txt_cancel = "Annuler", txt_apply = "Appliquer";
	/**
	 * Read once at construction; the column layout and every formula in this dialog branch on it,
	 * and only 1 and 3 apply the height factor.
	 */
	int calcmod = Ecad2007.getIntCalcmod();

/**
 * The parent field keeps the Frame; any exception raised while building the UI is printed, and the
 * dialog stays as far as it got.
 */
public DlgSRE(Frame parent, String title, boolean modal) {
	super(parent, title, modal);
	this.parent = parent;
	try {
		jbInit();
	} catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * The JDialog owner is the internal frame's top-level window cast to Frame, while the parent field
 * keeps the internal frame itself so jbInit can read its zone.
 */
public DlgSRE(JInternalFrame parent, String title, boolean modal) {
	super((Frame)parent.getTopLevelAncestor(), title, modal);
	this.parent = parent;
	try {
		jbInit();
	} catch (Exception ex) {
		ex.printStackTrace();
	}
}

/**
 * Builds the fixed-position layout, a ten-by-five model of empty strings, the editors and
 * renderers, loads stored rows and pushes the event queue last, because its dispatchEvent reads
 * the columns and editors created here.
 */
private void jbInit() throws Exception {
	this.setSize(new Dimension(619, 425));
	this.getContentPane().setLayout(null);
	this.setResizable(false);
	this.addWindowListener(new DlgSRE_WindowAdapter(this));
	// nf1 formats areas and heights with exactly one decimal, nf2 formats the correction factor
	// with two.
	nf1 = Ecad2007.getDecimalFormat("0.0");
	nf2 = Ecad2007.getDecimalFormat("0.00");
	nf3 = Ecad2007.getDecimalFormat("0.000");
	nf1.setMinimumFractionDigits(1);
	nf1.setMaximumFractionDigits(1);
	// nff1 parses text back into numbers by nf1's rules; every recomputation round-trips the cell
	// strings through it.
	nff1 = new NumberFormatter(nf1);
	
	// globals is assigned at its declaration, so the fonts, window position and translated texts
	// are always applied here.
	if(globals != null) {
		FT_STAND = Globals.FT_STAND1;
		FT_BOLD = Globals.FT_BOLD1;
		globals.setLocation(this);
		gen_trad = Ecad2007.getTraduction("gen");
		sre_trad = Ecad2007.getTraduction("sre");
		txt_ok = gen_trad.getCodeLan("ok");
		txt_cancel = gen_trad.getCodeLan("cancel");
		txt_apply = gen_trad.getCodeLan("apply");
		txt_a_vol = sre_trad.getCodeLan("a_vol");
		txt_niveau = sre_trad.getCodeLan("niveau");
		txt_SREo = sre_trad.getCodeLan("sreo");
		txt_hetage = sre_trad.getCodeLan("hetage");
		txt_fcor = sre_trad.getCodeLan("fcor");
		txt_sre = sre_trad.getCodeLan("sre");
		txt_man = sre_trad.getCodeLan("man");
	}
	
	jLa_title_assistant_surface.setText(txt_a_vol);
	jLa_title_assistant_surface.setBackground(new Color(255, 255, 255));
	jLa_title_assistant_surface.setBorder(BorderFactory.createEmptyBorder(
		0, 0, 0, 0));
	jLa_title_assistant_surface.setFont(new java.awt.Font("Dialog", 1, 14));
	jLa_title_assistant_surface.setBounds(new Rectangle(25, 15, 400, 20));
	
	jLa_niveau.setText(txt_niveau);
	jLa_niveau.setBounds(new Rectangle(25, 50, 225, 110));
	jLa_niveau.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 0,
		Color.black));
	jLa_niveau.setVerticalAlignment(SwingConstants.TOP);
	
	jLa_SREo.setText("<html><body align='center'>" 
		+	txt_SREo + "<br>[m&#178;]</body></html> ");
	jLa_SREo.setBounds(new Rectangle(250, 50, 85, 110));
	jLa_SREo.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 0, Color.black));
	jLa_SREo.setVerticalAlignment(SwingConstants.TOP);
	jLa_SREo.setHorizontalAlignment(SwingConstants.CENTER);
	jLa_SREo.setHorizontalTextPosition(SwingConstants.CENTER);
	
	jLa_hauteur_etage.setText("<html><body align='center'>" 
		+	txt_hetage + "<br>[m]</body></html> ");
	jLa_hauteur_etage.setBounds(new Rectangle(335, 50, 85, 110));
	jLa_hauteur_etage.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 0,
		Color.black));
	jLa_hauteur_etage.setVerticalAlignment(SwingConstants.TOP);
	jLa_hauteur_etage.setHorizontalAlignment(SwingConstants.CENTER);
	jLa_hauteur_etage.setHorizontalTextPosition(SwingConstants.CENTER);	
	
	jLa_facteur_correction.setText("<html><body align='center'>" 
		+	txt_fcor + "<br>[ - ]</body></html> ");
	jLa_facteur_correction.setBounds(new Rectangle(420, 50, 85, 110));
	jLa_facteur_correction.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 0, Color.black));
	jLa_facteur_correction.setVerticalAlignment(SwingConstants.TOP);
	jLa_facteur_correction.setHorizontalAlignment(SwingConstants.CENTER);
	jLa_facteur_correction.setHorizontalTextPosition(SwingConstants.CENTER);
	
	jLa_SRE.setText("<html><body align='center'>" 
		+	txt_sre + "<br>[m&#178;]</body></html> ");
	jLa_SRE.setBounds(new Rectangle(505, 50, 85, 110));
	jLa_SRE.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 1, Color.black));
	jLa_SRE.setVerticalAlignment(SwingConstants.TOP);
	jLa_SRE.setHorizontalAlignment(SwingConstants.CENTER);
	jLa_SRE.setHorizontalTextPosition(SwingConstants.CENTER);
	
	jLa_txt_sre_tot.setBounds(new Rectangle(25, 320, 225, 20));
	jLa_txt_sre_tot.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 0, Color.black));
	jLa_txt_sre_tot.setVerticalAlignment(SwingConstants.CENTER);
	jLa_txt_sre_tot.setBackground(new Color(255, 255, 255));
	jLa_txt_sre_tot.setFont(FT_STAND);
	jLa_txt_sre_tot.setText("Total");
	
	// Both totals stay read-only until setInputManual(true) turns them into input fields.
	jFTF_sreo_tot = new JFormattedTextField(nf1);
	jFTF_sreo_tot.setBounds(new Rectangle(250, 320, 86, 20));
	jFTF_sreo_tot.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, Color.black));
	jFTF_sreo_tot.setEditable(false);
	jFTF_sreo_tot.setBackground(getBackground());
	jFTF_sreo_tot.setHorizontalAlignment(SwingConstants.CENTER);
	jFTF_sreo_tot.setValue(new Double (0));
	jFTF_sreo_tot.setFont(FT_STAND);
	
	jFTF_sre_tot = new JFormattedTextField(nf1);
	jFTF_sre_tot.setBounds(new Rectangle(505, 320, 85, 20));
	jFTF_sre_tot.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, Color.black));
	jFTF_sre_tot.setEditable(false);
	jFTF_sre_tot.setBackground(getBackground());
	jFTF_sre_tot.setHorizontalAlignment(SwingConstants.CENTER);
	jFTF_sre_tot.setValue(new Double (0));
	jFTF_sre_tot.setFont(FT_STAND);
	
	jChB_man.setText(txt_man);
	jChB_man.setFont(FT_STAND);
	jChB_man.setBounds(new Rectangle(25, 359, 200, 22));
	jChB_man.setBounds(25, 360, 200, 22);
	jChB_man.addActionListener(new DlgSRE_actionAdapter(this));
	
	jB_cancel.setText(txt_cancel);
	jB_cancel.setFont(FT_STAND);
	jB_cancel.setBounds(new Rectangle(490, 360, 100, 20));
	jB_cancel.addActionListener(new DlgSRE_actionAdapter(this));	
	
	jB_ok.setBounds(new Rectangle(380, 360, 100, 20));
	jB_ok.setFont(FT_STAND);
	jB_ok.setText(txt_ok);
	jB_ok.addActionListener(new DlgSRE_actionAdapter(this));

	String [] names = {"niveau", "sreo", "h", "fcorr", "sre"};
	// Every cell starts as an empty string, and the editors and renderers cast cell values to
	// String, so the model must keep holding Strings.
	Object [][] object = new Object [10][5];
	for (int ii=0; ii<object.length; ii++) {
		for (int jj=0; jj<object[0].length; jj++) {
			object[ii][jj] = "";
		}
	}
	// Every cell reports itself editable; which editor applies is set by the column settings below
	// and switched by setInputManual.
	sreModel = new  AbstractTableModel (this, names, object) {
		public boolean isCellEditable( int row, int col )
		{
			return true;
		}
	};
	jTb_sre.setModel(sreModel);
	jTb_sre.setBounds(new Rectangle(25, 160, 565, 160));
	jTb_sre.setCellSelectionEnabled(true);
	jTb_sre.setGridColor(Color.black);
	jTb_sre.setFont(FT_STAND);
	jTb_sre.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.black));
	jTb_sre.addMouseListener(new DlgSRE_mouseAdapter(this));
	col_sre0 = jTb_sre.getColumnModel().getColumn(0);
	col_sre1 = jTb_sre.getColumnModel().getColumn(1);
	col_sre2 = jTb_sre.getColumnModel().getColumn(2);
	col_sre3 = jTb_sre.getColumnModel().getColumn(3);
	col_sre4 = jTb_sre.getColumnModel().getColumn(4);
	
	// Column 0 gets 216 for calcmod 1 and 3; the block below overrides this for the other modes.
	col_sre0.setPreferredWidth(216);

	// modes without height correction only show the designation and the surface column
	if (calcmod == 0 || calcmod == 2 || calcmod == 4 || calcmod >= 5) {
		jLa_hauteur_etage.setSize(0, 110);
		jLa_facteur_correction.setSize(0, 110);
		jLa_SREo.setSize(0, 110);
		col_sre0.setPreferredWidth(486);
		col_sre1.setPreferredWidth(85);
		// A zero minimum and preferred width hides a column, and DlgSRE_EventQueue skips any
		// column with zero preferred width when moving on Tab or Enter.
		col_sre2.setMinWidth(0);
		col_sre2.setPreferredWidth(0);
		col_sre3.setMinWidth(0);
		col_sre3.setPreferredWidth(0);
		col_sre4.setMinWidth(0);
		col_sre4.setPreferredWidth(0);
		jLa_niveau.setBounds(new Rectangle(25, 50, 481, 110));
		jLa_txt_sre_tot.setBounds(new Rectangle(25, 320, 481, 20));
		jFTF_sreo_tot.setBounds(new Rectangle(420, 320, 0, 20));		
	}
	
	// The designation editor holds plain text, while columns 1 and 2 use nf1, so their editors and
	// renderers reformat numbers to one decimal; all three editors share the focus handling that
	// selects the text on focus and recomputes on focus loss.
	ce_sre0 = new CellEditor();
	ce_sre0.addFocusListener(new DlgSRE_focusAdapter(this));
	tcrs0 = new CellRenderer();
	tcrs0.setBackground(new Color(255, 255, 255));
	ce_sre1 = new CellEditor(nf1);
	ce_sre1.addFocusListener(new DlgSRE_focusAdapter(this));
	tcrs1 = new CellRenderer(nf1);
	tcrs1.setBackground(new Color(255, 255, 255));
	ce_sre2 = new CellEditor(nf1);
	ce_sre2.addFocusListener(new DlgSRE_focusAdapter(this));
	tcrs2 = new CellRenderer(nf1);
	tcrs2.setBackground(new Color(255, 255, 255));
	// Columns 3 and 4 get right-aligned renderers on the dialog background, which marks them as
	// computed.
	tcrs3 = new CellRenderer();
	tcrs3.setHorizontalAlignment(SwingConstants.RIGHT);
	tcrs3.setBackground(getBackground());
	tcrs4 = new CellRenderer();
	tcrs4.setHorizontalAlignment(SwingConstants.RIGHT);
	tcrs4.setBackground(getBackground());
	
	col_sre0.setCellEditor(ce_sre0);
	col_sre0.setCellRenderer(tcrs0);
	col_sre1.setCellEditor(ce_sre1);
	col_sre1.setCellRenderer(tcrs1);
	col_sre2.setCellEditor(ce_sre2);
	col_sre2.setCellRenderer(tcrs2);
	col_sre3.setCellRenderer(tcrs3);
	col_sre4.setCellRenderer(tcrs4);
	
	this.getContentPane().add(jTb_sre, null);
	this.getContentPane().add(jB_cancel, null);
	this.getContentPane().add(jB_ok, null);
	this.getContentPane().add(jFTF_sre_tot, null);
	this.getContentPane().add(jFTF_sreo_tot, null);
	this.getContentPane().add(jLa_txt_sre_tot, null);
	this.getContentPane().add(jLa_SRE, null);
	this.getContentPane().add(jLa_facteur_correction, null);
	this.getContentPane().add(jLa_hauteur_etage, null);
	this.getContentPane().add(jLa_SREo, null);
	this.getContentPane().add(jLa_niveau, null);
	this.getContentPane().add(jLa_title_assistant_surface, null);
	// Starts in table mode, with the editors attached and the totals read-only.
	setInputManual(false);
	
	// Stored data are loaded only for an InternalMainFrame parent; otherwise dm_sre stays null.
	if (parent instanceof InternalMainFrame) {
		id_z = ((InternalMainFrame) parent).getIdZone();
		dm_sre = new DM_SRE(id_z);
		if (!dm_sre.isEmpty()) {
			int size = 10;
			// Records are looked up by row index as a string, "0" to "9", matching the ten table
			// rows.
			Map <String, Sre> map = dm_sre.getSREData();
			double hh=0d, hcorr=0d, sre=0d, sretot=0d, sre0tot=0d;
			for (int ii=0; ii<size; ii++) {
				Sre _sre = map.get(String.valueOf(ii));
				// A record missing its name, area or height is skipped and adds nothing to the
				// totals.
				if (_sre != null && _sre.getNom_n() != null && _sre.getSre0() != null && _sre.getHh() != null) {
					String nom_n = _sre.getNom_n();
					double sre0 = Globals.getDoubleValue(_sre.getSre0());
					hh = Globals.getDoubleValue(_sre.getHh());
					jTb_sre.setValueAt(nom_n, ii, 0);
					// With an area of zero or less only the designation is shown, though the
					// record's area still goes into the gross total.
					if (sre0>0) {
						jTb_sre.setValueAt(nf1.format(sre0), ii, 1);
						jTb_sre.setValueAt(nf1.format(hh), ii, 2);
					}
					//
					// height correction factor: fc = hh/3.0 if hh/3.0 >= 1.0 else 1.0
					//
					hcorr = hh/3.0 < 1.0 ? 1.0 : hh/3.0;
					// Example: hh 3.6 gives hcorr 1.2, so a gross area of 100 becomes 120 in
					// calcmod 1 or 3; hh 2.7 gives 0.9, which is raised to 1.0 and leaves 100.
					if (calcmod == 1 || calcmod == 3) {
						//
						// corrector applied to the energy reference surface (m2)
						//
						sre = sre0*hcorr;
					}
					else {sre = sre0;}
					sre0tot += sre0;
					sretot += sre;
					if (sre0>0) {
						jTb_sre.setValueAt(nf2.format(hcorr), ii, 3);
						jTb_sre.setValueAt(nf1.format(sre), ii, 4);
					}
				}
			}
			// In calcmod 1 and 3 the first total is the gross sum; otherwise it shows the
			// reference sum, which equals the gross sum there because no factor applies. A sum of
			// zero leaves a field at its initial 0.
			if (calcmod == 1 || calcmod == 3) {
				if (sre0tot>0)
					jFTF_sreo_tot.setValue(sre0tot);
			}
			else if (sretot>0)
				jFTF_sreo_tot.setValue(sretot);
			if (sretot>0)
				jFTF_sre_tot.setValue(sretot);
		}
	}
	// Pushed on the system queue, so every AWT event passes through
	// DlgSRE_EventQueue.dispatchEvent until pop is called from actionPerformed or windowClosing.
	dsreevq = new DlgSRE_EventQueue(this);
	Toolkit.getDefaultToolkit().getSystemEventQueue().push(dsreevq);
}

public int getEditingColumn() {
	return editingColumn;
}

public void setEditingColumn(int editingColumn) {
	this.editingColumn = editingColumn;
}

public int getEditingRow() {
	return editingRow;
}

public void setEditingRow(int editingRow) {
	this.editingRow = editingRow;
}

public int getExitState() {
	return exitstate;
}

/**
 * Returns the gross total in calcmod 1 and 3 and the reference total otherwise. The value is
 * committed, written to text by nff1 and parsed again, so it carries at most nf1's one decimal;
 * after a ParseException, which is only printed, sreotot stays null.
 */
public double getSRE0() {
	Double sreotot = null;
	try {
		jFTF_sreo_tot.commitEdit();
		sreotot = new Double(nff1.valueToString(jFTF_sreo_tot.getValue()));
	} catch (ParseException pe) {
		System.out.println("ParseException: "+pe.getMessage());
	}
	if (calcmod == 1 || calcmod == 3)
		return sreotot;
	else
		return getSRE();
}

/**
 * Same commit and text round-trip as getSRE0, applied to the reference surface total.
 */
public double getSRE() {
	Double sretot = null;
	try {
		jFTF_sre_tot.commitEdit();
		sretot = new Double(nff1.valueToString(jFTF_sre_tot.getValue()));
	} catch (ParseException pe) {
		System.out.println("ParseException: "+pe.getMessage());
	}
	return sretot;
}

/**
 * True while the totals are typed directly; OK then skips recomputing the table.
 */
public boolean isInputManual() {
	return jChB_man.isSelected();
}

/**
 * Recomputes every row after an edit through ce_sre1 (area) or ce_sre2 (height), writing the
 * factor and surface columns, and sets both totals from the rows that took part.
 */
private void refreshCellEditor(CellEditor cellEditor) {
	int rows = jTb_sre.getRowCount();
	double sreotot=0.0, sretot=0.0;
	Object val1=0, val2=0;
	double dval1=0.0, dval2=0.0, res3=0.0, res4=0.0;
	if (cellEditor == ce_sre1) {
		for (int ii=0; ii<rows; ii++) {
			val1 = jTb_sre.getValueAt(ii,1);
			val2 = jTb_sre.getValueAt(ii,2);
			// In the area branch only rows with an area count; the area text is normalised by
			// parsing it with nff1 and turning the number back into a String.
			if (val1 != null && !val1.equals("")) {
				try {
					val1 = String.valueOf(nff1.stringToValue((String)val1));
					dval1 = Double.parseDouble(String.valueOf(val1));
					sreotot += dval1;
				} catch (ParseException pe) {Globals.println("ParseException: "+pe);}
				// A missing height is taken as 3, which gives a factor of 1.0.
				if (val2 == null) val2 = String.valueOf("3");

				if (val2.equals("")) val2 = nf1.format(3);

				try {
					val2 = String.valueOf(nff1.stringToValue((String)val2));
					dval2 = Double.parseDouble(String.valueOf(val2));
				} catch (ParseException pe) {System.out.println("ParseException: "+pe);}
				// height correction factor
				res3 = dval2/3.0 < 1.0 ? 1.0 : dval2/3.0;
					
				// Example: area 80 and height 4.5 give factor 1.5 and a surface of 120.0 in
				// calcmod 1 or 3, or 80.0 otherwise.
				if (calcmod == 1 || calcmod == 3) {
					res4 = dval1*res3;
				}
				else {
					res4 = dval1;
				}
				sretot += res4;				
				// A row whose area normalises to "0" keeps its factor and surface cells; in
				// calcmod 1 and 3 its height is reset to nf1's form of 3.
				if (!val1.equals("0")) {
					jTb_sre.setValueAt(val2, ii, 2);
					jTb_sre.setValueAt(nf2.format(res3), ii, 3);
					jTb_sre.setValueAt(nf1.format(res4), ii, 4);
				}
				else if (calcmod == 1 || calcmod == 3)
					jTb_sre.setValueAt(nf1.format(3), ii, 2);
			}
		}
	}
	else if (cellEditor == ce_sre2) {
		for (int ii=0; ii<rows; ii++) {
			val1 = jTb_sre.getValueAt(ii,1);
			val2 = jTb_sre.getValueAt(ii,2);
			// In the height branch only rows with a height count, so a row with an area but no
			// height adds nothing to either total here; a missing area is read as 0.
			if (val2 != null && !val2.equals("")) {
				if (val1 == null) val1 = "0";
				if (val1.equals("")) val1 = "0";
				try {
					val1 = String.valueOf(nff1.stringToValue((String)val1));
					dval1 = Double.parseDouble(String.valueOf(val1));					
					sreotot += dval1;
				} catch (ParseException pe) {Globals.println("ParseException: "+pe);}
				try {
					val2 = String.valueOf(nff1.stringToValue((String)val2));
					dval2 = Double.parseDouble(String.valueOf(val2));
				} catch (ParseException pe) {System.out.println("ParseException: "+pe);}
				// height correction factor
				res3 = dval2/3.0 < 1.0 ? 1.0 : dval2/3.0;
				if (calcmod == 1 || calcmod == 3) {
					res4 = dval1*res3;
				}
				else {
					res4 = dval1;
				}
				sretot += res4;				
				// A height that normalises to "0" leaves the row's cells as they are, although the
				// row still counts in the totals.
				if (!val2.equals("0")) {
					jTb_sre.setValueAt(nf1.format(dval1), ii, 1);
					jTb_sre.setValueAt(nf2.format(res3), ii, 3);
					jTb_sre.setValueAt(nf1.format(res4), ii, 4);
				}
			}
		}
	}
	// Same totals rule as in jbInit: the gross sum in calcmod 1 and 3, otherwise the reference sum
	// in both fields.
	if (calcmod == 1 || calcmod == 3) {
		jFTF_sreo_tot.setValue(sreotot);
	}
	else {
		jFTF_sreo_tot.setValue(sretot);
	}
	jFTF_sre_tot.setValue(sretot);
}

/**
 * Switches between table input and direct entry of the two totals. Removing and stopping the
 * column editors keeps the disabled table from editing; the renderers take the dialog background
 * to show locked cells and are set on the columns again below, followed by a repaint.
 */
public void setInputManual(boolean selected) {
	Color bg = getBackground();
	jChB_man.setSelected(selected);
	if (selected) {
		jTb_sre.setEnabled(false);
		tcrs0.setBackground(bg);
		tcrs1.setBackground(bg);
		tcrs2.setBackground(bg);
		col_sre0.setCellEditor(null);
		col_sre1.setCellEditor(null);
		col_sre2.setCellEditor(null);
		ce_sre0.stopCellEditing();
		ce_sre1.stopCellEditing();
		ce_sre2.stopCellEditing();
		jFTF_sreo_tot.setEditable(true);
		jFTF_sreo_tot.setBackground(new Color(255,255,255));
		jFTF_sre_tot.setEditable(true);
		jFTF_sre_tot.setBackground(new Color(255,255,255));
	}
	else {
		jTb_sre.setEnabled(true);
		tcrs0.setBackground(new Color(255,255,255));
		tcrs1.setBackground(new Color(255,255,255));
		tcrs2.setBackground(new Color(255,255,255));
		col_sre0.setCellEditor(ce_sre0);
		col_sre1.setCellEditor(ce_sre1);
		col_sre2.setCellEditor(ce_sre2);
		jFTF_sreo_tot.setEditable(false);
		jFTF_sreo_tot.setBackground(bg);
		jFTF_sre_tot.setEditable(false);
		jFTF_sre_tot.setBackground(bg);
	}
	col_sre0.setCellRenderer(tcrs0);
	col_sre1.setCellRenderer(tcrs1);
	col_sre2.setCellRenderer(tcrs2);
	jTb_sre.repaint();
}

/**
 * Presets the gross total and the first row's area; in calcmod 1 and 3 with no stored rows, the
 * first row also gets a height of 3, so its factor is 1.
 */
public void setSRE0(double value) {
	jFTF_sreo_tot.setText(nf1.format(value));
	jTb_sre.setValueAt(nf1.format(value), 0, 1);		
	if ((calcmod == 1 || calcmod == 3) && (dm_sre == null || dm_sre.isEmpty())) jTb_sre.setValueAt(nf1.format(3), 0, 2);
}

/**
 * Presets the reference total; in calcmod 1 and 3 with no stored rows it is also written into the
 * first row's surface column.
 */
public void setSRE(double value) {
	jFTF_sre_tot.setText(nf1.format(value));
	if ((calcmod == 1 || calcmod == 3) && (dm_sre == null || dm_sre.isEmpty()))
		jTb_sre.setValueAt(nf1.format(value), 0, 4);
}

/**
 * Annuler and OK both pop the event queue before dispose, so later events no longer pass through
 * it.
 */
private void actionPerformed(ActionEvent ae) {
	if (ae.getSource() == jB_cancel) {
		exitstate=0;
		dsreevq.pop();
		dispose();
	}
	else if (ae.getSource() == jB_apply) {
		// Only records the state; nothing is saved and the dialog stays open.
		exitstate=1;
	}
	else if (ae.getSource() == jB_ok) {
		// The editors are stopped and, unless totals are entered manually, both columns recomputed
		// before saving, so a value still being typed reaches the table and the derived columns.
		Map <String, Sre> maps = new HashMap <String, Sre>(10);
		// Stored records are keyed by row index; with no dm_sre the row count is zero, so the loop
		// below saves nothing.
		if (dm_sre != null) maps = dm_sre.getSREData();
		int rows = dm_sre != null ? jTb_sre.getRowCount() : 0;
		int id = -1;
		boolean b_id = false;
		// The editors are stopped before the recomputation so that text still being typed is in
		// the model first.
		ce_sre1.stopCellEditing();
		if (!isInputManual()) refreshCellEditor(ce_sre1);
		ce_sre2.stopCellEditing();
		if (!isInputManual()) refreshCellEditor(ce_sre2);
		// A row is saved when its area is above zero or its index is below the number of stored
		// records, so a stored row that was cleared is overwritten with zero values.
		for (int ii=0; ii<rows; ii++) {
			double dsre0 = 0d;
			String sre0 = (String)jTb_sre.getValueAt(ii, 1);
			if (sre0 != null && !sre0.equals("")) {
				dsre0 = Globals.getDoubleValue(sre0);
			}
			if (dsre0 > 0 || maps.size() > ii) {
				Sre _sre = maps.get(String.valueOf(ii));
				// Once a row index has no stored record, b_id stays true and later rows number on
				// from the last id. Example: stored ids 7 and 8 for rows 0 and 1 give ids 9 and 10
				// to new rows 2 and 3; with no stored record at row 0, numbering starts at 0.
				if (_sre == null)
					b_id = true;
				if (!b_id)
					id = Globals.getIntValue(maps.get(String.valueOf(ii)).getId());
				else
					id++;
			    Sre sre = new Sre(Ecad2007.ID_B, id_z, id);
			    // Stops the editors of the three input columns for this row so their text reaches
			    // the model before it is read.
			    for (int jj=0; jj<3; jj++) {
				    jTb_sre.getCellEditor(ii,jj).stopCellEditing();
			    }
			    sre.setNom_n(jTb_sre.getValueAt(ii,0).toString());
			    // The area and height cells hold nf1-formatted text that is parsed with new
			    // Double; blank text is saved as 0.
			    String tmp = jTb_sre.getValueAt(ii,1).toString();
			    if (tmp != null) {
			    	if (!tmp.trim().equals(""))
			    		sre.setSre0(new Double(tmp));
			    	else
			    		sre.setSre0(new Double(0.0));
				}
			    else
			    	sre.setSre0(new Double(0.0));
			    tmp = jTb_sre.getValueAt(ii,2).toString();
			    if (tmp != null) {
			    	if (!tmp.trim().equals(""))
			    		sre.setHh(new Double(tmp));
			    	else
			    		sre.setHh(new Double(0.0));
				}
			    else
			    	sre.setHh(new Double(0.0));
			    dm_sre.updateTable(sre);
			}
		}
		exitstate=2;
		dsreevq.pop();
		dispose();
	}
	else if (ae.getSource() == jChB_man) {
		setInputManual(jChB_man.isSelected());
	}
}

/**
 * While the pointer is over the table, cancelCellEditing of the designation editor notifies no
 * listeners; leaving the table restores notification.
 */
private void mouseEntered(MouseEvent me) {
	if (me.getSource() == jTb_sre) ce_sre0.setFireBit(false);
}

private void mouseExited(MouseEvent me) {
	if (me.getSource() == jTb_sre) ce_sre0.setFireBit(true);
}

private void mouseClicked(MouseEvent me) {
}

/**
 * Selects the whole text of the editor that receives focus, so typing replaces the cell value.
 */
public void focusGained(FocusEvent fe) {
	if (fe.getSource() == ce_sre0) {
		ce_sre0.selectAll();
	}
	else if (fe.getSource() == ce_sre1) {
		ce_sre1.selectAll();
	}
	else if (fe.getSource() == ce_sre2) {
		ce_sre2.selectAll();
	}
}

/**
 * Leaving the area or height editor recomputes the factors, surfaces and totals from the model.
 */
public void focusLost(FocusEvent fe) {
	if (fe.getSource() == ce_sre1) {
		refreshCellEditor(ce_sre1);
	}
	else if (fe.getSource() == ce_sre2) {
		refreshCellEditor(ce_sre2);
	}
}

private void keyReleased(KeyEvent ke) {
}

/**
 * Reacts only while column 1 is being edited. Unlike refreshCellEditor it parses the height
 * directly; an empty height counts as 3.
 */
public void tableChanged(TableModelEvent e) {
	int rows = jTb_sre.getRowCount();
	int col = jTb_sre.getEditingColumn();
	double sreotot=0.0, sretot=0.0;
	Object val1 = 0, val2 = 0;
	double dval1 = 0.0, dval2 = 0.0, res3=0.0, res4=0.0;
	if (col == 1) {
		for (int ii=0; ii<rows; ii++) {
			val1 = jTb_sre.getValueAt(ii,1);
			val2 = jTb_sre.getValueAt(ii,2);
			if (val1 != null && !val1.equals("")) {
				try {
					val1 = String.valueOf(nff1.stringToValue((String)val1));
					dval1 = Double.parseDouble(String.valueOf(val1));
					sreotot += dval1;
				} catch (ParseException pe) {System.out.println("ParseException: "+pe);}
				// A missing height counts as 3, as in refreshCellEditor.
				if (val2 == null || val2.equals("")) val2 = nf1.format(3);
				dval2 = Double.parseDouble(String.valueOf(val2));
				
				// height correction factor
				res3 = dval2/3.0 < 1.0 ? 1.0 : dval2/3.0;
				// Only the factor column is rewritten here; column 4 keeps its old text until
				// refreshCellEditor runs, while the totals below already use the new surface.
				if (!val1.equals("0")) {
					jTb_sre.setValueAt(nf2.format(res3), ii, 3);
				}
				if (calcmod == 1 || calcmod == 3) {
					res4 = dval1*res3;
				}
				else {
					res4 = dval1;
				}
				sretot += res4;
			}
		}
		if (calcmod == 1 || calcmod == 3) {
			jFTF_sreo_tot.setValue(sreotot);
		}
		else {
			jFTF_sreo_tot.setValue(sretot);
		}
		jFTF_sre_tot.setValue(sretot);
	}
}

/**
 * On the first activation, editing starts in the designation of the first row whose name is empty,
 * with the caret at the start and the highlighted border.
 */
private void windowActivated(WindowEvent we) {
	if (b_init) {
		int row = -1;
		int dim = jTb_sre.getRowCount();
		String [] values = new String [jTb_sre.getRowCount()];
		for (int ii=0; ii<dim; ii++) {
			Object object = jTb_sre.getValueAt(ii, 0);
			if (object == null)
				values[ii] = "";
			else
				values[ii] = (String)object;
			if (values[ii].equals("")) {
				row = ii;
				break;
			}
		}
		// When all ten rows have a designation, nothing is edited and b_init stays true, so the
		// search repeats on the next activation.
		if (row == -1)
			return;
		jTb_sre.editCellAt(row, 0);
		jTb_sre.setEditingColumn(0);
		ce_sre0.setCaretPosition(0);
		ce_sre0.setSelectedBorder(true);
		ce_sre0.requestFocusInWindow();
		b_init = false;
	}
}

/**
 * Closing by the window frame does not go through actionPerformed, so the event queue is popped
 * here.
 */
private void windowClosing(WindowEvent we) {
    dsreevq.pop();
}

/**
 * Forwards button and checkbox events to the dialog's private actionPerformed; each component gets
 * its own instance.
 */
class DlgSRE_actionAdapter implements java.awt.event.ActionListener {
	DlgSRE adaptee;

	DlgSRE_actionAdapter(DlgSRE adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.actionPerformed(e);
	}
}

/**
 * Registered on the table; only entering and exiting have an effect, through the designation
 * editor's fire bit.
 */
class DlgSRE_mouseAdapter extends MouseAdapter {
	DlgSRE adaptee;

	DlgSRE_mouseAdapter(DlgSRE adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.mouseClicked(e);
	}
	public void mouseEntered(MouseEvent me) {
		adaptee.mouseEntered(me);
	}
	public void mouseExited(MouseEvent me) {
		adaptee.mouseExited(me);
	}
}

/**
 * Shared by the three editors; the dialog's handlers use the event source to decide what to do.
 */
class DlgSRE_focusAdapter extends FocusAdapter {
	DlgSRE adaptee;

	DlgSRE_focusAdapter(DlgSRE adaptee) {
		this.adaptee = adaptee;
	}

	public void focusGained(FocusEvent fe) {
		adaptee.focusGained(fe);
	}
	public void focusLost(FocusEvent fe) {
		adaptee.focusLost(fe);
	}
}

class EnterAction extends AbstractAction {
	private void selectNextEditableCell(JTable table) {
	}
	public void actionPerformed(ActionEvent e) {
	    JTable table = (JTable)e.getSource();
	    selectNextEditableCell(table);
	}
}

class DlgSRE_keyAdapter extends KeyAdapter {
	DlgSRE adaptee;

	DlgSRE_keyAdapter(DlgSRE adaptee) {
		this.adaptee = adaptee;
	}

	public void keyReleased(KeyEvent ke) {
		adaptee.keyReleased(ke);
	}
}

/**
 * Forwards activation, used for the initial caret placement, and closing, used to pop the event
 * queue.
 */
class DlgSRE_WindowAdapter extends WindowAdapter {
	DlgSRE adaptee;

	DlgSRE_WindowAdapter(DlgSRE adaptee) {
	    this.adaptee = adaptee;
	}

	public void windowActivated(WindowEvent we) {
	    adaptee.windowActivated(we);
	}

	public void windowClosing(WindowEvent we) {
		adaptee.windowClosing(we);
	}
}

/**
 * Moves the cell editing to the next (Tab/Enter) or previous (Shift+Tab/Enter)
 * visible column, wrapping to the adjacent row.
 */
class DlgSRE_EventQueue extends EventQueue {
	DlgSRE adaptee;

	public DlgSRE_EventQueue(DlgSRE adaptee) {
		super();
		this.adaptee = adaptee;
	}

	/**
	 * The event is dispatched first, so the table and editor have handled Tab or Enter before the
	 * editing cell is moved; only Tab or Enter key events that were consumed during dispatch go
	 * further.
	 */
	public void dispatchEvent(AWTEvent event) {
		super.dispatchEvent(event);
		if ( event instanceof KeyEvent ) {
			KeyEvent ke = (KeyEvent) event;

			if ( ke.getKeyCode() == KeyEvent.VK_TAB || ke.getKeyCode() == KeyEvent.VK_ENTER) {
				if (!ke.isConsumed())
					return;
					int row = adaptee.getEditingRow();
					int col = adaptee.getEditingColumn();
					boolean b_next = false;
					// The slots for columns 3 and 4 hold the dialog's ce_sre3 and ce_sre4, which
					// jbInit never assigns, so a move into them falls through to the row wrap.
					CellEditor[] ce_sre = {ce_sre0, ce_sre1, ce_sre2, ce_sre3, ce_sre4};
					// A zero preferred width marks a column hidden by the calcmod layout in
					// jbInit.
					int [] widths = {col_sre0.getPreferredWidth(), col_sre1.getPreferredWidth(), col_sre2.getPreferredWidth(), col_sre3.getPreferredWidth(), col_sre4.getPreferredWidth()};
					int dim = ce_sre.length;
					if (ke.isShiftDown()) {
						// With Shift, editing moves left in the row when the previous column has
						// an editor and is visible; otherwise it wraps to the previous row.
						if (col < dim && col > 0) {
							if (ce_sre[col-1] == null) {
								b_next = true;
							}
							else if (widths[col-1] > 0){
							    adaptee.jTb_sre.editCellAt(row, col-1);
							    adaptee.jTb_sre.setEditingColumn(col-1);
							    adaptee.jTb_sre.setColumnSelectionInterval(col-1,col-1);
							    ce_sre[col-1].setCaretPosition(0);
							    ce_sre[col-1].setSelectedBorder(true);
								ce_sre[col-1].requestFocusInWindow();
							}
							else {
								b_next = true;
							}
						}
						else {
							b_next = true;
						}
					    if (b_next) {
					    	// last visible column
					    	int tmp = -1;
					    	// Finds the last column before the first zero-width one. Example:
					    	// widths {486, 85, 0, 0, 0} give tmp 1, while in calcmod 1 and 3 no
					    	// preferred width is set to zero.
					    	for (int ii=0; ii<dim; ii++) {
					    		if (widths[ii] != 0)
					    			tmp = ii;
					    		else
					    			break;
					    	}
					    	// From row 0 the move wraps to row 9, the last of the ten fixed rows.
					    	if (row > 0 && row < 10)
					    		adaptee.jTb_sre.editCellAt(row-1, tmp);
					    	else
							    adaptee.jTb_sre.editCellAt(9, tmp);
				    		adaptee.jTb_sre.setEditingColumn(tmp);
				    		adaptee.jTb_sre.setColumnSelectionInterval(tmp,tmp);
				    		ce_sre[0].setCaretPosition(0);
							ce_sre[0].setSelectedBorder(true);
							ce_sre[0].requestFocusInWindow();
						}
					}
					else {
						// Without Shift, editing moves right to the next visible column that has
						// an editor; otherwise it goes to column 0 of the next row, and from row 9
						// back to row 0. Example: in calcmod 1 and 3, Tab in the height column
						// finds no editor for column 3 and moves to the next row.
						if (col < dim-1) {
							if (ce_sre[col+1] == null) {
								b_next = true;
							}
							else if (widths[col+1] > 0) {
								adaptee.jTb_sre.editCellAt(row, col+1);
								adaptee.jTb_sre.setEditingColumn(col+1);
								adaptee.jTb_sre.setColumnSelectionInterval(col+1,col+1);
								ce_sre[col+1].setCaretPosition(0);
								ce_sre[col+1].setSelectedBorder(true);
								ce_sre[col+1].requestFocusInWindow();
							}
							else {
								b_next = true;
							}
						}
						else {
							b_next = true;
						}
						if (b_next) {						    	
							if (row < 9)
								adaptee.jTb_sre.editCellAt(row+1, 0);
							else
								adaptee.jTb_sre.editCellAt(0, 0);
						    adaptee.jTb_sre.setEditingColumn(0);
						    adaptee.jTb_sre.setColumnSelectionInterval(0,0);
						    ce_sre[0].setCaretPosition(0);
							ce_sre[0].setSelectedBorder(true);
							ce_sre[0].requestFocusInWindow();
					    }
					}
			}
		}
	}

	/**
	 * Public so the dialog can end this queue; EventQueue.pop throws EmptyStackException when no
	 * push was made on this queue, which is logged and otherwise ignored.
	 */
	public void pop() {
		try {
			super.pop();
		}
		catch (EmptyStackException esex){
			Globals.println("DlgSRE_EventQueue: "+esex.getMessage());
		}
	}
}

/**
 * Formatted text field used as the table editor for columns 0 to 2. It keeps its own listener
 * list, always accepts stopCellEditing, returns its raw text as the cell value and draws a
 * compound border that imitates the grid lines and marks the selection.
 */
class CellEditor extends JFormattedTextField implements TableCellEditor {
	protected EventListenerList listenerList = new EventListenerList();
	protected ChangeEvent changeEvent = new ChangeEvent(this);
	protected DecimalFormat df;
	protected NumberFormat nf;
	protected NumberFormatter nff;
	Color bgcolor = new Color(255, 255, 191);
	int row, column, columnCount;
	/**
	 * Cleared by the dialog while the pointer is over the table; while it is false,
	 * cancelCellEditing notifies no listeners.
	 */
	boolean b_fire = true;
	
	public CellEditor() {
		super();
		try {
			jbInit();
		} catch (Exception ex) {ex.printStackTrace();}
	}
	
	public CellEditor(DecimalFormat df) {
		super();
		this.df = df;
		setHorizontalAlignment(SwingConstants.RIGHT );
		try {
			jbInit();
		} catch (Exception ex) {ex.printStackTrace();}
	}
	
	public CellEditor(NumberFormat nf) {
		super(nf);
		this.nf = nf;
		nff = new NumberFormatter(nf);
		setHorizontalAlignment(SwingConstants.RIGHT);
		try {
			jbInit();
		} catch (Exception ex) {ex.printStackTrace();}
	}
	
	public void jbInit() throws Exception {
	    addMouseListener(new CellEditor_mouseAdapter(this));
	}
	
	public void addCellEditorListener(CellEditorListener l) {
		listenerList.add(CellEditorListener.class, l);
	}

	public void removeCellEditorListener(CellEditorListener l) {
		listenerList.remove(CellEditorListener.class, l);
	}

	/**
	 * Listener entries come in class-and-instance pairs, so each listener sits at i+1 after its
	 * class key.
	 */
	protected void fireEditingStopped() {
		Object[] listeners = listenerList.getListenerList();
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] == CellEditorListener.class) {
				CellEditorListener listener = (CellEditorListener)listeners[i+1];
				listener.editingStopped(changeEvent);
			}
		}
	}

	protected void fireEditingCanceled() {
		Object[] listeners = listenerList.getListenerList();
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] == CellEditorListener.class) {
				CellEditorListener listener = (CellEditorListener)listeners[i+1];
				listener.editingCanceled(changeEvent);
			}
		}
	}
	
	public void cancelCellEditing() {
		if (b_fire)
			fireEditingCanceled();
	}
	public int getRow() {
		return row;
	}
	public int getColumn() {
		return column;
	}
	/**
	 * No validation: listeners are told editing stopped, and the table then takes
	 * getCellEditorValue, the text as typed.
	 */
	public boolean stopCellEditing() {
		fireEditingStopped();
		return true;
	}

	public boolean isCellEditable(EventObject event) {
		return true;
	}

	public boolean shouldSelectCell(EventObject event) {
		return true;
	}

	/**
	 * Returns the text rather than a parsed number, which keeps every model cell a String.
	 */
	public Object getCellEditorValue() {
		return getText();
	}

	private void mousePressed(MouseEvent me) {}

	/**
	 * The highlighted border appears when a non-empty mouse selection starts at the first
	 * character.
	 */
	private void mouseReleased(MouseEvent me) {
		int start = getSelectionStart(), end = getSelectionEnd();
		if (start == 0 && end > 0)
			setSelectedBorder(true);
		else
			setSelectedBorder(false);
	}
	
	private void focusGained(FocusEvent fe) {}
	
	private void focusLost(FocusEvent fe) {}

	private void mouseMoved(MouseEvent me) {}

	private void keyReleased(KeyEvent ke) {
		if (ke.getKeyCode() == KeyEvent.VK_TAB) {
			Globals.println("CellEditor.keyReleased: "+ke.getKeyCode());
		}
	}

	/**
	 * Builds an outer black line standing in for the grid and an inner padding in the selection
	 * colour when selected, or the field background otherwise, so the cell keeps its size whether
	 * highlighted or not. Column 0 gets a left line, plus a top line on row 0; the other columns
	 * get a top line only on row 0.
	 */
	private void setSelectedBorder(boolean isSelected) {
		Border border = BorderFactory.createMatteBorder(1, 1, 0, 0, Color.black);
		// The column count is read from the parent table, which is the editor's parent while it
		// edits, and cached once it is non-zero.
		if (columnCount == 0 && getParent() != null)
			columnCount = ((JTable)getParent()).getColumnCount();
		if (column == 0) {
			if (row > 0)
				border = BorderFactory.createMatteBorder(0, 1, 0, 0, Color.black);
			if (isSelected) {
				if (row > 0)
					setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createMatteBorder(1, 2, 0, 2, getSelectionColor())));
				else
					setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createMatteBorder(0, 2, 0, 2, getSelectionColor())));
			}
			else
				setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createMatteBorder(0, 2, 0, 2, getBackground())));
		}
		else if (columnCount >= column+1) {
			if (row > 0)
				border = BorderFactory.createEmptyBorder();
			else
				border = BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black);
		}
		if (isSelected) {
			if (row > 0) {
				if (column == 0)
					setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createMatteBorder(1, 2, 0, 2, getSelectionColor())));
				else if (columnCount > column+1 && column > 0)
					setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createMatteBorder(1, 3, 0, 2, getSelectionColor())));
				else if (columnCount == column+1)
					setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createMatteBorder(1, 2, 0, 2, getSelectionColor())));
			}
			else {
				if (column == 0)
					setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createMatteBorder(0, 2, 0, 2, getSelectionColor())));
				else if (columnCount > column+1)
					setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createMatteBorder(0, 3, 0, 2, getSelectionColor())));
				else
					setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createMatteBorder(0, 2, 0, 2, getSelectionColor())));
			}
		}
		else {
			if (row > 0) {
				if (columnCount > column+1 && column > 0)
					setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createMatteBorder(1, 3, 0, 2, getBackground())));
				else
					setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createMatteBorder(1, 2, 0, 2, getBackground())));
			}
			else {
				if (column == 0)
					setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createMatteBorder(0, 2, 0, 2, getBackground())));
				else if (columnCount > column+1)
					setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createMatteBorder(0, 3, 0, 2, getBackground())));
				else if (columnCount == column+1)
					setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createMatteBorder(0, 2, 0, 2, getBackground())));
			}
		}
	}
	
	public boolean getFireBit() {
		return b_fire;
	}
	
	/**
	 * Records the cell both in the editor and in the dialog's editingRow and editingColumn, the
	 * position DlgSRE_EventQueue moves from. Numeric editors parse the cell text with nff and
	 * reformat it with nf; empty or unparsable text leaves the field with no value.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.row = row;
		this.column = column;
		editingRow = row;
		editingColumn = column;
		if (df != null)
			setText(df.format(Double.parseDouble((String)value)));
		else if (nff != null) {
			if (value.equals(""))
				setValue(null);
			else {
				try {
					String val = String.valueOf(nff.stringToValue((String)value));
					setText(nf.format(Double.parseDouble(val)));
				} catch (ParseException pe) {
					setValue(null);
					Globals.println("ParseException: "+pe);
				}
			}
		}
		else
			setText((String)value);
		setFont(table.getFont());
		// The light yellow background marks the cell being edited.
		setBackground(bgcolor);
		setSelectedBorder(isSelected);
		return CellEditor.this;
	}
	
	public void setFireBit(boolean b_fire) {
		this.b_fire = b_fire;
	}
	
	class CellEditor_mouseAdapter extends MouseAdapter {
		CellEditor adaptee;

		CellEditor_mouseAdapter(CellEditor adaptee) {
			this.adaptee = adaptee;
		}

		public void mousePressed(MouseEvent me) {
			adaptee.mousePressed(me);
		}
		public void mouseReleased(MouseEvent me) {
			adaptee.mouseReleased(me);
		}
	}

	class CellEditor_focusAdapter extends FocusAdapter {
		CellEditor adaptee;

		CellEditor_focusAdapter(CellEditor adaptee) {
			this.adaptee = adaptee;
		}

		public void focusGained(FocusEvent fe) {
			adaptee.focusGained(fe);
		}
		public void focusLost(FocusEvent fe) {
			adaptee.focusLost(fe);
		}
	}
	
	/**
	 * Consumes Tab keys from its field and redispatches them to that field through the manager,
	 * returning true so the manager does nothing more with events from that field.
	 */
	class CellEditor_keyDispatcher implements KeyEventDispatcher {
		JFormattedTextField field;
		KeyboardFocusManager manager;
		
		CellEditor_keyDispatcher(JFormattedTextField field, KeyboardFocusManager manager) {
			this.field = field;
			this.manager = manager;
		}

		public boolean dispatchKeyEvent(KeyEvent ke) {
			if (ke.getSource() == field) {
				if (ke.getKeyCode() == KeyEvent.VK_TAB) ke.consume();
				manager.redispatchEvent(field, ke);
				return true;
			}
			return false;
		}
	}
}

/**
 * Label renderer for the cells of a column; numeric instances parse the cell text and show it in
 * nf's format, with no text for empty or unparsable values.
 */
class CellRenderer extends JLabel implements TableCellRenderer {
	Color bg;
	NumberFormat nf;
	NumberFormatter nff;

	public CellRenderer() {
		jbInit();
	}
	
	public CellRenderer(NumberFormat nf) {
		this.nf = nf;
		nff = new NumberFormatter(nf);
		jbInit();
		setHorizontalAlignment(SwingConstants.RIGHT);
	}
	
	private void jbInit() {
		setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 3));
		setOpaque(true);
	}
	
	public Component getTableCellRendererComponent(JTable table, Object string, boolean isSelected, boolean hasFocus, int row, int col) {
		String text = (String)string;
		int columnCount = 0;
		// The renderer is painted inside the table's CellRendererPane, so the table is two parents
		// up; until then the count stays 0.
		if (getParent() != null && getParent().getParent() != null)
			columnCount = ((JTable)getParent().getParent()).getColumnCount();
		// Uses the dialog's standard font, not the table's font.
		setFont(FT_STAND);
		if (nf != null) {
			if (text.equals("")) setText(null);
			else {
				try {
					String val = String.valueOf(nff.stringToValue(text));
					setText(nf.format(Double.parseDouble(val)));
				} catch (ParseException pe) {System.out.println("ParseException: "+pe); setText(null);}
			}
		}
		else
			setText(text);
		// Padding in the label's background colour, with two pixels on the left instead of three
		// in the last column; while columnCount is 0, columns after column 0 keep their previous
		// border.
		if (col == 0)
			setBorder(BorderFactory.createMatteBorder(1, 3, 0, 3, getBackground()));
		else if (columnCount > col+1)
			setBorder(BorderFactory.createMatteBorder(1, 3, 0, 3, getBackground()));
		else if (columnCount == col+1)
			setBorder(BorderFactory.createMatteBorder(1, 2, 0, 3, getBackground()));
		return this;
	}
}
}
