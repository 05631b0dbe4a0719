/*
 * Lets the user pick a component from a tree table built by DM_Comp and previews the selected
 * entry. A left click or an Up/Down key release loads the entry's code through
 * loadDataForGraphElement into the shared M4data, M4d, nlay, ch_c and st_c fields, and
 * refreshCompInGen then draws wall layers in gelCompR and gelCompS; window and image entries are
 * drawn directly in mouseClicked. After a click, drawGSIA computes a U value for the selection and
 * shows it against limits in gsia when the parent is a DlgElement. Ok stores the selected row and
 * sets exitstate to 2, and getSelectedIntRef and the getC*Values methods read that row. jbInit
 * pushes a private event queue that windowClosed pops.
 */
package selvelix.dialogs;

import core.Calculation;
import core.Config;
import core.hibernate.pro.db.Envelope;

import selvelix.DM_Comp;
import selvelix.DM_Element;
import selvelix.DM_Trad;
import selvelix.DMpr_ValU;
import selvelix.Ecad2007;
import selvelix.Globals;

import galvaRia.GalvaRia;
import galvaRia.MapTreeModel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SortingFocusTraversalPolicy;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.tree.TreeSelectionModel;

import eltador.GraphElements;
import eltador.GraphSIALimits;

public class DlgComp extends JDialog {
	
	private JDialog parent;
	private JPanel pnl_0 = new JPanel();
	private JPanel jPa_cadre01 =  new JPanel();
	
    /**
     * Fixed dialog size applied after pack() by every constructor except the no-argument one,
     * which neither packs nor sizes the dialog.
     */
    Dimension size = new Dimension(690, 495);
	String title="";
	/**
	 * Comma-separated type code. jbInit and drawGSIA read its second field as the component kind,
	 * and the values 1, 2, 4 and 8 make drawGSIA use getC2Values, getC1Values, getC3Values or
	 * getC4Values.
	 */
	String componentCode="-0,0,0";
	/**
	 * Fields of componentCode after split; stays null when componentCode is null.
	 */
	String cc[];
	int flags = 0;
	/**
	 * Column headers of the tree table; jbInit swaps the U header for Ψ or Χ when the code's
	 * second field is 4 or 8.
	 */
	String cNames[] = {"", "U", "g"}; 
	String cTooltips[]; 
	String columnNames[] = {"NOM_FR","U_C","GG","CODE" };
    /**
     * One background per displayed column, in the order of cNames.
     */
    Color colors[] = { new Color(255,255,255), new Color(223,223,223), new Color(191,191,255)};
	/**
	 * Reference of the last left-clicked node; row holds its datamapInt entry and is only set when
	 * the reference passes the validity checks in mouseClicked.
	 */
	String ref = "";
	String[] row;
	
	GalvaRia jtrBint;
	
	DM_Comp dm_comp;
	
	/**
	 * Row array of the tree selection, captured in drawGSIA and on Ok; its fourth entry is the
	 * component reference that getSelectedIntRef returns.
	 */
	String[] selectedIntRefs;
	Map<String,String[]> datamapInt;
	
	Map<String, String[]> m4_mat= Ecad2007.getMatLibrary();
	/**
	 * Layer table filled by loadDataForGraphElement, up to 12 layers of 10 cells: cells 0 to 4
	 * describe the layer material (name, three library values, reference) and cells 5 to 9 do the
	 * same for its complement material.
	 */
	transient Object[][] M4data;
	/**
	 * Per layer, cell 0 is the thickness text and cell 1 a fixed library dimension, or "-1" when
	 * there is none; refreshCompInGen sums cell 1 in preference to cell 0.
	 */
	String[][] M4d;
	/**
	 * Layer count from the last loadDataForGraphElement. getC2Values and drawGSIA reuse it, so a
	 * layer load for the same reference must come first.
	 */
	int nlay = 0;
	
	int ch_c = -1;		// Position de la couche porteuse dans le tableau M4data
	int st_c = -1;		// Position de la sous-couche hydrofuge dans le tableau M4data
	transient Config config = new Config(System.getProperty("conf.file.name"));
	/**
	 * Language index from the configuration. jbInit maps 0 to 3 onto GE, FR, IT and EN, and
	 * loadDataForGraphElement uses the same index as the name column of a material row.
	 */
	int ilan = config.getPropertyInt("properties", "lan");
	
    DM_Trad	biblio_trad;
    DM_Trad gen_trad;
    DM_Trad comp_trad;
	
	Globals globals = new Globals();
	transient Calculation calc = new Calculation();
	
	transient DlgComp_EventQueue dcompevq;
	
	Component[] component = null;
	
	DecimalFormat df2;
	
	HashMap ic_gen = Ecad2007.getIcons("gen");
	
	Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
	Font FT_STAND2 = new Font("Dialog", Font.PLAIN, 12);
	Font FT_BOLD = new Font("Dialog", Font.BOLD, 11);
	
	String lan = "FR";
	
	String txt_title = "Composants";
	String txt_el_fr = "\u00c9l\u00e9ment (fran\u00e7ais)";
	String txt_cancel = "Annuler";
	String txt_ok = "Ok";
	
	transient Border border1;
	Color clr_inactif;
	
	private JLabel jLa_title = new JLabel();
	private JButton jB_esc = new JButton();
	private JButton jB_ok = new JButton();
	/**
	 * gelCompR always holds the preview; gelCompS only appears, beside it, for walls whose library
	 * entry has a second dimension.
	 */
	GraphElements gelCompR = new GraphElements(m4_mat, false);
	GraphElements gelCompS = new GraphElements(m4_mat, false);
	
	/**
	 * Limit chart. It is added to the panel only when Globals.int_ver exceeds 426 and stays hidden
	 * until drawGSIA finds usable limits.
	 */
	GraphSIALimits gsia = new GraphSIALimits(0);
	
	/**
	 * 0 until Ok is pressed with a selection, then 2; Cancel and closing leave it at 0.
	 */
	int exitstate = 0;
	
	/**
	 * Builds the components without packing, sizing, positioning or setting an owner.
	 */
	public DlgComp(){
		try {
			jbInit();
		} catch (Exception ex) {
			Ecad2007.trace(ex);
		}
	}
	
	/**
	 * Creates an untitled modeless dialog that keeps parent only as a field.
	 */
	public DlgComp(JDialog parent){
		this.parent = parent;
		try {
			jbInit();
			this.pack();
		    this.setSize(size);
		    this.setResizable(false);
		    if(globals!=null) {
		        globals.setLocation(this); 
		    }
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	  
	public DlgComp(JDialog parent, String title, boolean modal){
		super(parent, title, modal);
		this.parent = parent;
		this.title = title;
		try {
			jbInit();
			this.pack();
		    this.setSize(size);
		    this.setResizable(false);
		    if(globals!=null) {
		        globals.setLocation(this); 
		    }
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * componentCode decides the list content, the column headers and drawGSIA's branch, so it must
	 * be set before jbInit.
	 */
	public DlgComp(JDialog parent, String title, boolean modal, String componentCode){
		super(parent, title, modal);
		this.parent = parent;
		this.title = title;
		this.componentCode = componentCode;
		try {
			jbInit();
			this.pack();
		    this.setSize(size);
		    this.setResizable(false);
		    if(globals!=null) {
		        globals.setLocation(this); 
		    }
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * flags is handed to DM_Comp in jbInit to build the list.
	 */
	public DlgComp(JDialog parent, String title, boolean modal, String componentCode, int flags){
		super(parent, title, modal);
		this.parent = parent;
		this.title = title;
		this.componentCode = componentCode;
		this.flags = flags;
		try {
			jbInit();
			this.pack();
		    this.setSize(size);
		    this.setResizable(false);
		    if(globals!=null) {
		        globals.setLocation(this); 
		    }
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Frame owner variant. parent stays null, so drawGSIA returns at once.
	 */
	public DlgComp(Frame frame, String title, boolean modal){
		super(frame, title, modal);
		try {
			jbInit();
			this.pack();
		    this.setSize(size);
		    this.setResizable(false);
		    if(globals!=null) {
		        globals.setLocation(this); 
		    }
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the whole dialog with absolute positions, then pushes the key-handling event queue.
	 * It runs once per constructor, so each dialog owns one pushed queue.
	 */
	private void jbInit() throws Exception {
	    
	    Container container = getContentPane();
	    container.setLayout(null);
	    border1 = BorderFactory.createCompoundBorder(
	            BorderFactory.createEtchedBorder(Color.white,
	                                             new Color(100, 100, 100)),
	                                             BorderFactory.createEmptyBorder(0, 1, 0, 1));
	    clr_inactif = new Color(225, 225, 225);
	    
        this.setTitle(txt_title);
		
		addWindowListener(new DlgComp_windowAdapter(this));

		if(globals!=null) {
		    FT_STAND = Globals.FT_STAND1;
		    FT_STAND2 = Globals.FT_STAND2;
		    FT_BOLD = Globals.FT_BOLD1;
		    // Other values of ilan leave lan at FR.
		    switch (ilan) {
		 		case 0:
		 			lan="GE";
		 			break;
		 		case 1:
		 			lan="FR";
		 			break;
		 		case 2:
		 			lan="IT";
		 			break;           
		 		case 3:
		 			lan="EN";
		 			break;            
		 	}
		    df2 = Ecad2007.getDecimalFormat("0.00");
		    gen_trad = Ecad2007.getTraduction("gen");
		    biblio_trad = Ecad2007.getTraduction("biblio");
			comp_trad = Ecad2007.getTraduction("comp");

			txt_title = comp_trad.getCodeLan("titre");
			// Label text is the element word plus the language name in lower case; for example,
			// lan IT looks up the key lan_it.
			txt_el_fr = gen_trad.getCodeLan("el") + " (" + gen_trad.getCodeLan("lan_"+lan.toLowerCase()).toLowerCase() + ")";
			txt_ok = gen_trad.getCodeLan("ok");
			txt_cancel = gen_trad.getCodeLan("cancel");

			globals.setLocation(this); 
		}
	    
	    if(componentCode != null) cc = componentCode.split(",");
		
		cTooltips = new String[] {"Nom du composant","Valeur U [W/m\u00b2K]"};
		// A second code field of 4 or 8 relabels the value column; any other value keeps U and the
		// W/m²K tooltip.
		if (cc.length > 1) {
			if (Globals.getIntValue(cc[1]) == 4) {
				cNames = new String[] {"", "\u03a8", "g"};
				cTooltips = new String[] {"Nom du composant","Valeur \u03a8 (Psi) [W/mK]"};
			} else if (Globals.getIntValue(cc[1]) == 8) {
				cNames = new String[] {"", "\u03a7", "g"};
				cTooltips = new String[] {"Nom du composant","Valeur \u03a7 (Chi) [W/K]"};	
			}
		}
		
		/*
         * Gestion de la liste interne
         */
		dm_comp = new DM_Comp("int", columnNames, componentCode, flags, m4_mat);

		// vctInt feeds the tree table, and datamapInt maps each node reference to its row for
		// mouseClicked.
		Vector vctInt = dm_comp.getVectorData();
		datamapInt = dm_comp.getDataMap();
		jLa_title.setBounds(new Rectangle(16, 8, 200, 22));
		jLa_title.setFont(FT_BOLD);
		jLa_title.setText(title);
		pnl_0.setBounds(new Rectangle(0, 0, 870, 590));
		pnl_0.setLayout(null);
		// Inside pnl_0 the policy accepts only JTextField components as focus targets.
		pnl_0.setFocusTraversalPolicy(new OrderFocusTraversalPolicy());
		pnl_0.setFocusCycleRoot(true);
        // Rows are ordered by their string keys.
        jtrBint = new GalvaRia(vctInt, cNames, cTooltips, MapTreeModel.ORDER_BY_STRING);
		jtrBint.setColumnsColors(colors);
		jtrBint.setColumnsAlignment(new int[] {SwingConstants.LEFT,SwingConstants.CENTER,SwingConstants.CENTER});
		jtrBint.setColumnsWidth(new int[] {550,50,50});
        jtrBint.setBounds(new Rectangle(16, 35, 650, 241));
        jtrBint.setTreeSelectionMode(TreeSelectionModel.CONTIGUOUS_TREE_SELECTION);
        jtrBint.addMouseListener(new DlgComp_mouseAdapter(this));
        
        // Hides the g column by giving it zero width unless the second code field is exactly "2",
        // the kind whose drawGSIA branch reads window values including G_C.
        if(cc != null && cc.length > 1 && !cc[1].equals("2")) {
    		jtrBint.setColumnsWidth(new int[] {600,50,0});
        }
		
		jB_esc.setText(txt_cancel);
		jB_esc.setBounds(new Rectangle(570, 430, 95, 22));
		// Both buttons route to actionPerformed, which tells them apart by source.
		jB_esc.addActionListener(new DlgComp_actionAdapter(this));
		jB_ok.setText(txt_ok);
		jB_ok.addActionListener(new DlgComp_actionAdapter(this));
		jB_ok.setBounds(new Rectangle(470, 430, 95, 22));
	    	
		jPa_cadre01.setBorder(BorderFactory.createEtchedBorder());
		jPa_cadre01.setBounds(new Rectangle(16, 285, 650, 135));
		
		gelCompR.setBounds(new Rectangle(26, 5, 125, 125) );
		gelCompR.setBorder( border1 );
		
		gelCompS.setBounds(new Rectangle(150, 5, 125, 125) );
		gelCompS.setBorder(BorderFactory.createLineBorder(Color.black));
		gelCompS.setVisible(false);
		
		gsia.setBounds(new Rectangle(550, 5, 90, 125) );
		gsia.setBackground(this.getBackground());
		gsia.setUtxtVisible(false);
		gsia.setVisible(false);	// non visible par défaut
		
		jPa_cadre01.setDebugGraphicsOptions(0);
		jPa_cadre01.setLayout(null);
		
		jPa_cadre01.add(gelCompR, null);
		jPa_cadre01.add(gelCompS, null);
		// Same version threshold as in drawGSIA, which also leaves the chart hidden below it.
		if(Globals.int_ver > 426) {
			jPa_cadre01.add(gsia, null);
		}
		
		pnl_0.add(jLa_title, null);
		pnl_0.add(jtrBint, null);
	    pnl_0.add(jPa_cadre01, null);
	    
		pnl_0.add(jB_ok, null);
		pnl_0.add(jB_esc, null);
		container.add(pnl_0, null);
	    container.setSize(size);
		
		// The pushed queue receives every AWT event until it is popped in windowClosed;
		// DlgComp_EventQueue adds the arrow-key handling.
		dcompevq = new DlgComp_EventQueue(this);
		Toolkit.getDefaultToolkit().getSystemEventQueue().push(dcompevq);
	}
	
	private void beep(){
		Toolkit toolkit;
	    toolkit = Toolkit.getDefaultToolkit();
	    toolkit.beep();
	}
	
	/**
	 * Computes a U value for the selected entry and feeds it, with the element's formatted
	 * res[2][1] value and the limits from getUlimElement, into gsia. It only works when the parent
	 * is a DlgElement, whose createDMElement supplies the element data. The branch follows the
	 * second field of componentCode; any other value leaves valeurU at 0, which hides the chart.
	 */
	public void drawGSIA(String compRef){
		
		String bb = "";
		
		if( componentCode==null ) return;
		if( !(parent instanceof DlgElement) ) return;
		
		String[] cc = componentCode.split(",");	// Composant courant dans DlgElement
		compRef.split(",");						// Composant de référence
		int typeF = Globals.getIntValue(cc[0]);
		int typeC = Globals.getIntValue(cc[1]);
		int typeV = Globals.getIntValue(cc[2]);
		double uli[] = new double[4];
		String f_b = "";
		int ch_e = 0;
		int bl_e = 0;
		double tch_e = 0d;
		double valeurU = 0d;
		
		DM_Element dm_element = ((DlgElement)parent).createDMElement();
		Envelope element = dm_element.getElement();
		Map<String, Object> map = dm_element.getCalcE(element);
		double res[][] = (double[][])map.get("res_E");
		double dch_e = Globals.getDoubleValue(map.get("Dch_E"));
		double a_e = Globals.getDoubleValue(map.get("A_E"));
		double ar_e = Globals.getDoubleValue(map.get("Ar_E"));

        // Refreshes the selection so the getC*Values calls below read the clicked row.
        selectedIntRefs = this.jtrBint.getArraySel();
		if( typeC==1 ) {
			int type = -1;
			// getC2Values uses nlay, ch_c and st_c from the preceding loadDataForGraphElement of
			// the same reference.
			getC2Values();
	    	DMpr_ValU datamodule = new DMpr_ValU(compRef);
			ch_e = datamodule.getCoucheCh();
			bl_e = datamodule.getCoucheSt();
	    	// Maps the first code field values 1, 2, 4 and 8 to type 0 to 3; other values leave -1
	    	// and take the non-reversed path.
	    	if(cc[0].equals("1")) type = 0;
	    	else if(cc[0].equals("2")) type = 1;
 	    	else if(cc[0].equals("4")) type = 2;
 	    	else if(cc[0].equals("8")) type = 3;
 	    	
			Object[] object = Ecad2007.getDM_E_NC().getE_NC(typeV);
			if(object != null && object[4] != null) tch_e = Globals.getDoubleValue(object[4], 0f);
			
			double[] pTherm = datamodule.getPontTherm();
			double[] rs = datamodule.getDimRS();

	    	calc.setCT(config.getPropertyInt("constants", "cT"));
	    	// For a first field of 4 or 8 the layer arrays are reversed, so the carrier-layer
	    	// index is mirrored: with nlay 5 and ch_e 1 it becomes 3. A negative ch_e is kept.
	    	if(type==2 || type==3){
	    		Map<String, Object> arrays = globals.reverseArrays((Object[][])datamodule.getDlgData(), datamodule.getDlgd(), datamodule.getDlgFlags());
				calc.setData((Object[][])arrays.get("data")); 
				calc.setDimData((String[][])arrays.get("dimdata")); 
				calc.setFlags((String[][])arrays.get("flags"));
				if(ch_e>=0) ch_e = nlay - ch_e -1;
	    	} else {
	    		calc.setData((Object[][])datamodule.getDlgData());
	    		calc.setDimData(datamodule.getDlgd());
	    		calc.setFlags(datamodule.getDlgFlags());
	    	}
	    	calc.setRAie(datamodule.getRAie());
			// Mean resistance from the dimensions, then corrected for thermal bridges; a negative
			// reciprocal falls back to the module's stored U.
			double rmoy = calc.getRMoy(rs, nlay);
			rmoy = calc.getRmoyAvecPontThermique(rmoy, pTherm[0], (int)(pTherm[1]));
			
			valeurU = 1.0/rmoy;
	    	if(valeurU < 0d) valeurU = datamodule.getValeurU();	// utilisation de U
	    	
	    	bb = dm_element.getCodeSIA(componentCode, typeF, typeC, typeV, a_e, ar_e, ch_e, dch_e, bl_e, tch_e);
		} else if (typeC==2) {
			Map<String, Object> c1 = getC1Values();
			double wvalue[] = new double[6];
			wvalue[0] = Globals.getDoubleValue(c1.get("UG_C"));
			wvalue[1] = Globals.getDoubleValue(c1.get("G_C"));
			wvalue[2] = Globals.getDoubleValue(c1.get("UI_C"));
			wvalue[3] = Globals.getDoubleValue(c1.get("LR_C"));
			wvalue[4] = Globals.getDoubleValue(c1.get("UF_C"));
			wvalue[5] = Globals.getDoubleValue(c1.get("FF_C"));
			// Window U is the frame share Ff times Uf, plus the glass share times Ug, plus the
			// spacer Ui times the fixed length 3.5. For example, Uf 1.5, Ff 0.3, Ug 1.1 and Ui
			// 0.05 give 0.45 + 0.77 + 0.175 = 1.395.
			valeurU = wvalue[4]*wvalue[5] + wvalue[0]*(1.0-wvalue[5]) + wvalue[2]*wvalue[3];
	    	bb = dm_element.getCodeSIA(componentCode, typeF, typeC, typeV, a_e, ar_e, ch_e, dch_e, bl_e, tch_e);
		} else if (typeC==4) {
			Map<String, Object> c3 = getC3Values();
			valeurU = Globals.getDoubleValue(c3.get("U_C"));
			// These kinds carry their own U and the base code used for the limits; a missing BASE
			// leaves bb empty.
			if(c3.get("BASE")!=null) bb = (String)(c3.get("BASE"));
		} else if (typeC==8) {
			Map<String, Object> c4 = getC4Values();
			valeurU = Globals.getDoubleValue(c4.get("U_C"));
			if(c4.get("BASE")!=null) bb = (String)(c4.get("BASE"));
		}
		
		f_b = df2.format(res[2][1]);
    	uli = dm_element.getUlimElement(bb);
    	
    	// The chart is shown only with a positive U, the version threshold, at least four limits
    	// and the first two of them positive. Otherwise it is hidden, even after an earlier
    	// successful draw.
    	boolean b_visible = false;
    	if( valeurU > 0d && Globals.int_ver > 426 ) { 
    		gsia.setB(f_b);
        	gsia.setValeurU(valeurU);
        	gsia.setLimits(uli);
        	if(uli.length > 3) {
	        	if(uli[0]>0 && uli[1]>0) b_visible = true;
        	}
    	}
		gsia.setVisible(b_visible);
	}
	
	/**
	 * 2 after Ok with a selection, otherwise 0.
	 */
	public int getExitState(){
		return exitstate;
	}
	
	/**
	 * Retourne la reference du composant selectionne dans l'arborescence
	 * @return	ref	String
	 */
	public String getSelectedIntRef(){
		// Empty when no row was captured by drawGSIA or Ok.
		String res = "";
		if (selectedIntRefs != null ) {
		    if(selectedIntRefs != null) res = selectedIntRefs[3].trim();
		 }
		return res;
	}

	/**
	 * Looks up the selected window entry in Ecad2007.c1_fen and resolves its entries 3 to 6 as
	 * keys in the four M16 maps, in the order m1_ver, m2_cad, m3_voil, m6_icl. A key missing from
	 * its map yields a null value in the result.
	 */
	public Map<String, String[]> getC1Materials(){
		
		String wref = this.getSelectedIntRef();
		Object[] c1_fen = Ecad2007.c1_fen.get(wref);
		HashMap<String, String[]> map = new HashMap<String, String[]>(4);

		Map<String, String[]> m_ver = Ecad2007.getWinLibrary().getDataMapM16()[0];
    	Map<String, String[]> m_cad = Ecad2007.getWinLibrary().getDataMapM16()[1];
    	Map<String, String[]> m_voil = Ecad2007.getWinLibrary().getDataMapM16()[2];
    	Map<String, String[]> m_icl = Ecad2007.getWinLibrary().getDataMapM16()[3];
		
		map.put("m1_ver", m_ver.get(c1_fen[3]));
		map.put("m2_cad", m_cad.get(c1_fen[4]));
		map.put("m3_voil", m_voil.get(c1_fen[5]));
		map.put("m6_icl", m_icl.get(c1_fen[6]));		
		return map;
	}
	
	/**
	 * Builds the window values for the selected c1_fen entry from the same four M16 rows. Ug and g
	 * come from cells 4 and 5 of the m1_ver row, Uf and Ff from the m2_cad row, and cell 4 alone
	 * from the m3_voil and m6_icl rows. The overall U_C comes from calc.getCompFen; LR_C and ICL_C
	 * are fixed at 3.5 and ICA_C at 1.0.
	 */
	public Map<String,Object> getC1Values(){
		
		Map<String,Object> map = new HashMap<String,Object>(11);
		String wref = this.getSelectedIntRef();
		Object[] c1_fen = Ecad2007.c1_fen.get(wref);
		
		Map<String, String[]> m_ver = Ecad2007.getWinLibrary().getDataMapM16()[0];
    	String[] m1_ver = m_ver.get(c1_fen[3]);
    	Map<String, String[]> m_cad = Ecad2007.getWinLibrary().getDataMapM16()[1];
    	String[] m2_cad = m_cad.get(c1_fen[4]);
    	Map<String, String[]> m_voil = Ecad2007.getWinLibrary().getDataMapM16()[2];
    	String[] m3_voil = m_voil.get(c1_fen[5]);
    	Map<String, String[]> m_icl = Ecad2007.getWinLibrary().getDataMapM16()[3];
    	String[] m6_icl = m_icl.get(c1_fen[6]);
						
		// new Double throws NumberFormatException on a non-numeric cell.
		double ug = new Double(m1_ver[4]);
		double g = new Double(m1_ver[5]);
		double uf = new Double(m2_cad[4]);
		double ff = new Double(m2_cad[5]);
		double fc = new Double(m3_voil[4]);
		double ui = new Double(m6_icl[4]);
		double lr = 3.5;
		
		map.put("NOM_C", c1_fen[0]);		// Element fenêtre
		map.put("UG_C", new Double(ug));	// Vitrage
		map.put("G_C", new Double(g));
		map.put("UF_C", new Double(uf));	// Cadre
		map.put("FF_C", new Double(ff));
		map.put("FC_C", new Double(fc));
		map.put("UI_C", new Double(ui));	// Intercalaire entre vitrages
		map.put("LR_C", new Double(lr));
		map.put("ICA_C", new Double(1.0));
		map.put("ICL_C", new Double(3.5));
		Map wmap = calc.getCompFen(uf, ug, ff, fc, g, ui, lr);
		map.put("U_C", wmap.get("U"));
    		    			
		return map;
	}
	
	/**
	 * Returns the array object filled by the last loadDataForGraphElement, not a copy.
	 */
	public Object[][] getC2Data(){
		return M4data;
	}
	
	public String[][] getC2DimData(){
		return M4d;
	}
	
	/**
	 * Builds the wall map for the selected c2_mur entry. Dimensions, surface resistances and
	 * thermal-bridge values fall back to the defaults below when their entry is null or empty, and
	 * non-empty entries must be Float for the casts. The U value uses nlay, ch_c and st_c from the
	 * last loadDataForGraphElement, so that call must have run for the same reference.
	 */
	public Map<String,Object> getC2Values(){
		int ii;
		Map<String,Object> map = new HashMap<String,Object>(60);
		
		String ref = this.getSelectedIntRef();
		
		Object[] object = Ecad2007.c2_mur.get(ref);
    	
    	// Points calc at the current layer table before the resistance is computed.
    	calc.setData(M4data);
		calc.setDimData(M4d);
    	
		double[] rsdim = new double[]{1, 0};
		double Rmoy = 0d;
		double[] PontTherm = new double[]{0, 0};
		// raie[0] takes entry 43 (stored as RAI) and raie[1] takes entry 42 (stored as RAE).
		float[] raie = new float[]{0.13F, 0.04F};
		int numPT = 0;
		double valPT = 0d;
		
		
		// ---- attribution des valeurs ---------- //
		if( object[40]!=null ){
			if( !object[40].equals("") ) rsdim[0] = ((Float)(object[40])).doubleValue();
		}
		if( object[41]!=null ){
			if( !object[41].equals("") ) rsdim[1] = ((Float)(object[41])).doubleValue();
		}
		
		//Pont th.
		if( object[45]!=null ){
			if( !object[45].equals("") ) valPT = ((Float)(object[45])).doubleValue();
		}
		
		//Pont th n°
		if( object[46]!=null ){
			if( !object[46].equals("") ) numPT =  ((Float)(object[46])).intValue();
		}
		// PT holds the bridge count at index 0 and the bridge value at index 1.
		PontTherm[0]=numPT;
		PontTherm[1]=valPT;
		
		if( object[42]!=null ){
			if( !object[42].equals("") ){
				raie[1] = ((Float)(object[42])).floatValue();
			}
		}
		if( object[43]!=null ){
			if( !object[43].equals("") ){
				raie[0] = ((Float)(object[43])).floatValue();
			}
		} 

		calc.setRAie(raie); 
        Rmoy = calc.getRMoy(rsdim, ch_c, st_c, nlay);
        Rmoy = calc.getRmoyAvecPontThermique(Rmoy, valPT, numPT); 
		
		map.put("NOM_GE", object[0]);
		map.put("NOM_FR", object[1]);
		map.put("NOM_IT", object[2]);
		map.put("NOM_EN", object[3]);
		
		// Layer ii uses entries 3*ii+4 to 3*ii+6. Layer 1 reads 4, 5 and 6 into REF_M4_01,
		// REF_M42_01 and D_C_01, and layer 12 reads 37, 38 and 39 into REF_M4_12, REF_M42_12 and
		// D_C_12. Entries 40 onward hold the fields below.
		for (ii=0;ii<12;ii++) {
            if(ii < 10) {
               	map.put("REF_M4_0"+String.valueOf(ii+1), object[3*(ii) + 4]);	// Ref matériau
               	map.put("REF_M42_0"+String.valueOf(ii+1), object[3*(ii) + 5]);	// Ref complément matériau
               	map.put("D_C_0"+String.valueOf(ii+1), object[3*(ii) + 6]);		// Epaisseur
                 
            } else {
               	map.put("REF_M4_"+String.valueOf(ii+1), object[3*(ii) + 4]);
               	map.put("REF_M42_"+String.valueOf(ii+1), object[3*(ii) + 5]);
               	map.put("D_C_"+String.valueOf(ii+1), object[3*(ii) + 6]);
            }
        }
		
		map.put("N_LAY", new Integer(nlay));
		map.put("D1_C", object[40]);
		map.put("D2_C", object[41]);
		map.put("RSDIM", rsdim);
		map.put("RAE", object[42]);
		map.put("RAI", object[43]);
		map.put("RAIE", raie);
		map.put("CH_C", new Integer(ch_c));	// Position Cl porteuse
		
		map.put("ST_C", st_c);				// Position Cl Hydrofuge
		// Reciprocal of the bridge-corrected mean resistance.
		map.put("U_C", new Double(1.0/Rmoy));
		
		map.put("PT_C", object[45]);
		map.put("PT_N", object[46]);
		map.put("PT", PontTherm);
		
		map.put("REF", object[47]);
 		
		return map;
	}

	/**
	 * Copies entries 0 to 8 of the selected c3_pthl entry. U_C and BASE feed drawGSIA, and entry 7
	 * is the image that mouseClicked draws.
	 */
	public Map<String,Object> getC3Values(){
		
		Map<String,Object> map = new HashMap<String,Object>(11);
		String pref = this.getSelectedIntRef();
		
		Object[] object = Ecad2007.c3_pthl.get(pref);
		
		map.put("NOM_GE", object[0]);
		map.put("NOM_FR", object[1]);
		map.put("NOM_IT", object[2]);
		map.put("NOM_EN", object[3]);
		map.put("BASE", object[4]);
		map.put("U_C", object[5]);
		map.put("CODE", object[6]);
		map.put("IMG", object[7]);
		map.put("REF", object[8]);
 		
		return map;
	}
	
	/**
	 * Same as getC3Values for c4_pthp, with an extra U_LIM at entry 5; the later keys move up by
	 * one, so the image is entry 8.
	 */
	public Map<String,Object> getC4Values(){
		
		Map<String,Object> map = new HashMap<String,Object>(11);
		String pref = this.getSelectedIntRef();
		
		Object[] object = Ecad2007.c4_pthp.get(pref);
		
		map.put("NOM_GE", object[0]);
		map.put("NOM_FR", object[1]);
		map.put("NOM_IT", object[2]);
		map.put("NOM_EN", object[3]);
		map.put("BASE", object[4]);
		map.put("U_LIM", object[5]);
		map.put("U_C", object[6]);
		map.put("CODE", object[7]);
		map.put("IMG", object[8]);
		map.put("REF", object[9]);
 		
		return map;
	}
    	
	
	/**
	 * Fills M4data and M4d with the layers of the composite named by componentCode and returns the
	 * layer count. For codes that are not project codes it returns -1, -3 or -4 for subtypes C1,
	 * C3 and C4, so callers draw a window, or an image, instead of layers. It returns 0 when the
	 * code is null or has no layer map.
	 */
	private int loadDataForGraphElement(String componentCode){

		Map<String,Object[]> map = null;
		// Capacity of the layer tables, matching the 12 layer triples read by getC2Values.
		int dim = 12;
		// Reset so a code without layers keeps no count or positions from the previous entry.
		nlay = 0;
		ch_c = -1;
		st_c = -1;
		String type = "MAT";
		String subtype = "";
		String ref = "";
		String temp="";
		String[] cc = null;
		int[] icc  = new int[5];
		
		if(componentCode == null) return 0;
		cc = componentCode.trim().split(",");
		// Each field must be an integer, and there may be at most five fields, the size of icc.
		for (int ii=0;ii<cc.length;ii++) icc[ii] = new Integer(cc[ii]).intValue();
    // Bibliographie utilisateur
   	if (componentCode.substring(0,3).indexOf("000") == 0 ) {
   		type = "USR";
   		if (componentCode.substring(0,4).indexOf("0002") == 0 )
   			subtype = "C2";
    // Bibliographie projet
   	} else {
    	
   		 if (componentCode.substring(0,2).indexOf("00") == 0 ) {
   			type = "PROJ";
   			if (componentCode.substring(0,3).indexOf("002") == 0 )
   	   			subtype = "C2";
   		// Bibliographie fabricant
		 } else {
		      if (componentCode.substring(0,1).indexOf("0") == 0 ){
		      	type = "FAB";
		      	if (componentCode.substring(0,2).indexOf("02") == 0 )
		      		subtype = "C2"; 
		      } else{
		      	// Bits are tested from 1 upward, so a field with several bits takes the lowest: 3
		      	// gives C2 and 12 gives C3.
		      	if ((icc[1] & 1) == 1)
		      		subtype = "C2";
		      	else if ((icc[1] & 2) == 2)
		      		subtype = "C1";
		      	else if ((icc[1] & 4) == 4)
		      	  	subtype = "C3";
		      	  else if ((icc[1] & 8) == 8)
		      	  	subtype = "C4";
		      }
		 }
    	
   	}

   	// Fresh arrays on every call, so arrays obtained earlier from getC2Data keep their old
   	// content.
   	M4data = new Object[dim][10];	// [N° comp][nb données]
   	M4d = new String[dim][2];
   	// -1 means no fixed dimension until a material row supplies one.
   	for (int cter = 0;cter < dim;cter++) M4d[cter][1] = "-1";
   	if (!type.equals("PROJ")) {
   		if (subtype.equals("C1")) {
   			return -1;
   		} else if (subtype.equals("C2")) {
   			map = Ecad2007.c2_mur;
   		} else if (subtype.equals("C3")) {
   			return -3;
   		} else if (subtype.equals("C4")) {
   			return -4;
   		}
   	} 	
   	// Composite; only C2 codes outside the project library have a layer map (c2_mur), so other
   	// codes load no layers
   	Object[] comp = map == null ? null : map.get(componentCode);
   	if(comp != null) {
	   	// Counts layers while the material cell holds text with a comma after at least one
	   	// character; the first cell without such a comma ends the list.
	   	for (int cter = 0;cter < comp.length;cter++) {
	   		String rr = comp[3*(cter) + 4].toString();
	   		int iv = rr.indexOf(",");
	   		if( iv<=0 ) {
	   			break;
	   		}
	   		nlay++;
	   		// Position de la couche porteuse
	   		if(ch_c == -1){
	   			// The part before the comma is compared with 20 and 21: the first layer starting
	   			// with 20 becomes ch_c and the first starting with 21 becomes st_c.
	   			int tmpch_c = Integer.parseInt(rr.substring(0,iv));
	   			if(tmpch_c == 20 && ch_c == -1){
	   				ch_c = cter;
	   			}
	   		}
	        // Position de la sous-couche hydrofuge
	        if(st_c == -1){
	        	int tmpst_c = Integer.parseInt(rr.substring(0,iv));
	        	if (tmpst_c == 21 && st_c == -1) {
	        		st_c = cter;
	        	}
	        }
	   	}
   	}
	// comp is only read when nlay is positive, which requires comp to be non-null.
	for (int cter = 0; cter < nlay; cter++) {
		ref =  comp[3*(cter) + 4].toString().trim();
   		if( m4_mat.get(ref) != null ) {
   			String[] row = m4_mat.get(ref);
			
   			M4data[cter][4] = ref.trim();
	        // Library row cells 6 to 8 are copied as they are. Cell 13, when non-zero, replaces
	        // the -1 in M4d[cter][1].
	        M4data[cter][0] = (row[ilan]).trim();
	        M4data[cter][1] = row[6];
	        M4data[cter][2] = row[7];
	        M4data[cter][3] = row[8];
	        temp = String.valueOf(comp[3*(cter) + 6]);
	        if (temp.equals("")) {
	        	M4d[cter][0] = "0";
	        } else {
	        	M4d[cter][0] = temp;
	        }
	        if(row[13] != null && Globals.getDoubleValue(row[13]) != 0) {
	        	M4d[cter][1] = row[13];
	        }
   		}
   		// The complement material fills cells 5 to 9. Its thickness is reassigned from the entry
   		// without the empty-to-0 step, and is replaced by the complement's cell 13 when that is
   		// non-zero and the main material already set a fixed dimension.
   		ref = comp[3*(cter) + 5].toString().trim();
   		if( m4_mat.get(ref) != null ) {
   			Object[] row = m4_mat.get(ref);
			
   			M4data[cter][9] = ref.trim();
	        M4data[cter][5] = ((String)row[ilan]).trim();
	        M4data[cter][6] = row[6];
	        M4data[cter][7] = row[7];
	        M4data[cter][8] = row[8];
	        M4d[cter][0] = String.valueOf(comp[3*(cter) + 6]);
	        if (Globals.getDoubleValue(row[13]) != 0 && (M4d[cter][1]).compareTo("-1") != 0) {
	        	M4d[cter][0] = (String)row[13];
	        }
	        
   		}
     }
	return nlay;
}

	
	/**
	 * Draws the loaded layers in gelCompR in mode 1. When the c2_mur entry has no second dimension
	 * (entry 41 zero or the entry missing), the preview stays a bordered 125 by 125 square.
	 * Otherwise both panels are resized to the wall's proportions, and gelCompS draws the same
	 * layers in mode 2.
	 */
	private void refreshCompInGen(String compref, int nlay){
		
		float d2_c = 0f;
		float d1_c = 0f;
		
		gelCompR.drawElements(M4data, M4d, nlay, 1);
		Object[] c2_mur = Ecad2007.c2_mur.get(compref);
		if( c2_mur != null) {
			d1_c = Globals.getFloatValue(c2_mur[40]);
			d2_c = Globals.getFloatValue(c2_mur[41]);
		}
		
		if(d2_c == 0f) {
			gelCompR.setBounds(new Rectangle(26, 5, 125, 125) );
			gelCompR.setBorder(border1);
			gelCompR.setMargins(2, 2);
			
			gelCompS.setVisible(false);
		} else {
			double dy = 0d;	// epaisseur totale
			// Total thickness in M4d units, preferring the fixed dimension; non-integer text
			// counts as 0.
			for(int ii=0; ii<nlay; ii++) {
				if((M4d[ii][1]).equals("-1")) {
					dy += (double)Globals.getIntValue((M4d[ii][0]), 0);
				} else {
					dy += (double)Globals.getIntValue((M4d[ii][1]), 0);
				}
			}
			
			double div = 1d;
			// Picks the tighter scale so the pair fits within 250 pixels wide and 125 high. With
			// d1 0.5, d2 0.5 and dy 300, 50 < 300, so div is 125/300, giving widths 21 and 21 and
			// height 125. With d1 1, d2 1 and dy 40, 100 > 40, so div is 1.25, giving widths 125
			// and 125 and height 50.
			if( (d1_c+d2_c)*50f > dy ) {
				div = 2.5d/(d1_c+d2_c);
			} else {
				div = 125d/dy;
			}
			int dx1 = (int)(div*(double)d1_c*100d + 0.5d);
			int dx2 = (int)(div*(double)d2_c*100d + 0.5d);
			int idy = (int)(div*dy + 0.5d);
			int dpy = 0;
			// Centres a shorter drawing vertically in the 125 pixel area; height 50 gives an
			// offset of 37.
			if( idy < 125) dpy = (int)((125d-(double)idy)/2d);
			
			gelCompR.setBounds(new Rectangle(26, 5+dpy, dx1, idy ) );
			gelCompR.setMargins(0, 0);
			gelCompR.setBorder(BorderFactory.createLineBorder(Color.black));
			gelCompR.drawElements(M4data, M4d, nlay, 1);
			
			gelCompS.setBounds(new Rectangle(25+dx1, 5+dpy, dx2, idy ) );
			gelCompS.setVisible(true);
			gelCompS.setMargins(0, 0);
			gelCompS.drawElements(M4data, M4d, nlay, 2);
			
			gelCompR.repaint();
	    	gelCompS.repaint();
		}
	}
	
    /**
     * Sorts focus candidates with ComponentComparator and accepts only JTextField instances that
     * the base policy also accepts; traversal skips every other component.
     */
    public class OrderFocusTraversalPolicy extends SortingFocusTraversalPolicy {
        OrderFocusTraversalPolicy() {
            super(new ComponentComparator());
        }

        @Override
        protected boolean accept(Component aComp) {
            if (aComp instanceof JTextField) {
                return super.accept(aComp);
            }
            return false;
        }
    }
	
	/** 
	 * Ecouteur des actions des boutons 
	 * @param e		ActionEvent 
	 */ 

	public void actionPerformed(ActionEvent e) { 
	      
		// Cancel closes without touching exitstate or the selection.
		if (e.getSource() == jB_esc)	dispose();
		else if (e.getSource() == jB_ok){
			// Ok closes only with a row selected; otherwise the dialog stays open.
			selectedIntRefs = jtrBint.getArraySel();
			if( selectedIntRefs != null) {
				exitstate = 2;
				dispose();	
			}
	    }
	}
	
	/**
	 * Handles left clicks on the tree. It resolves the node's code from its datamap row, previews
	 * it according to loadDataForGraphElement's result, records the clicked reference and row, and
	 * finally recomputes the limit chart.
	 */
	public void mouseClicked(MouseEvent me) {
	    int ivref = 0;
	    int nlay = 0;
		boolean b_ie = false;
		boolean b_mm = false;
		String node="";
 	    String compref = "";
 	    String type = "";
		if(me.getButton() == MouseEvent.BUTTON1) {	// 1 = bouton gauche
			if (me.getSource() == jtrBint){
		        node = this.jtrBint.getRefSel();
				ref = this.jtrBint.getRefSel().trim();
				ivref = ref.indexOf(",");
				if(ivref > 0) {
					String[] temp = this.jtrBint.getParentRefs(ref);
					if(temp.length > 2) {
						type = temp[temp.length-3].trim();
					}
				}
		        if(node != null) {
		        	compref = ((String[])this.jtrBint.getDatamapObject(node))[3].trim();
		        	
		        	nlay = loadDataForGraphElement(compref);
					// Zero or more layers go to the wall preview; -1, -3 and -4 draw a window or
					// an image in gelCompR alone.
					if( nlay >= 0 ) refreshCompInGen(compref, nlay);
					else if(nlay == -1) {
						gelCompS.setVisible(false);
						double fc, ff;
						Object[] values = Ecad2007.c1_fen.get(compref);
						fc = 0d;
						// The frame share is cell 5 of the M16 frame row named by the window
						// entry's entry 4; the second drawWindow argument is fixed at 0.
						values = (Object[])Ecad2007.getWinLibrary().getDataMapM16()[1].get(values[4]);
						ff = Globals.getDoubleValue( values[5].toString() );
						gelCompR.drawWindow(ff, fc);
					} else if(nlay == -3) {
						gelCompS.setVisible(false);
						Object[] object = Ecad2007.c3_pthl.get(compref);
						gelCompR.drawImageIcon((ImageIcon)object[7]);
					} else if(nlay == -4) {
						gelCompS.setVisible(false);
						gelCompR.drawImageIcon( (ImageIcon)Ecad2007.c4_pthp.get(compref)[8] );
					}
		       	}   
				// A reference without a comma clears the preview.
				if(ivref == -1) {
					gelCompS.setVisible(false);
					gelCompR.drawEmptyImageIcon(null);
				}
	            
	            if (ivref != -1) {
	              if (ref.substring(0,ivref).equals("1")) {
	                b_mm = true;
	              }
	              // A reference counts as invalid when it has no comma or its part after the comma
	              // starts with 0; only valid references update row.
	              if (ref.substring(ivref+1).indexOf("0") == 0 ) // entrée invalide
	                b_ie = true;
	            } else b_ie = true;	// invalide = true
	                
	            if (!b_ie) {
	               	  row = datamapInt.get(ref);
	            }
						
	            if (me.getClickCount()==2) {
	              Globals.println("J'ai cliqu\u00e9 deux fois.");
	            }
						
	            // Runs on every left click on the tree; compref is empty when no node was
	            // selected.
	            drawGSIA(compref);
		 	}
		}
	}
	
	// Retire la file d'évènements du dialogue à la fermeture
	void windowClosed(WindowEvent we) {
		// Counterpart of the push at the end of jbInit; each constructed dialog pushes one queue
		// and pops it when the window is closed with its close button, which only hides it, or
		// disposed. A second pop is ignored.
		dcompevq.pop();
	}

	void jCb_itemStateChanged(ItemEvent ie){
		System.out.println(ie);
	}
	
	
	class DlgComp_actionAdapter implements java.awt.event.ActionListener {
		DlgComp adaptee;

		DlgComp_actionAdapter(DlgComp adaptee) {
			this.adaptee = adaptee;
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			adaptee.actionPerformed(e);
		}
	}
	
	/**
	 * Routes both notifications to the same handler, so a close button press followed by disposal
	 * reaches it twice.
	 */
	class DlgComp_windowAdapter extends java.awt.event.WindowAdapter {
		DlgComp adaptee;

		DlgComp_windowAdapter(DlgComp adaptee) {
			this.adaptee = adaptee;
		}
		@Override
		public void windowClosing(WindowEvent e) {
			adaptee.windowClosed(e);
		}
		@Override
		public void windowClosed(WindowEvent e) {
			adaptee.windowClosed(e);
		}
	}
	
	class DlgComp_mouseAdapter extends MouseAdapter {
		DlgComp adaptee;

		DlgComp_mouseAdapter(DlgComp adaptee) {
			this.adaptee = adaptee;
		}
		@Override
		public void mouseClicked(MouseEvent e) {
			adaptee.mouseClicked(e);
		}
	}
	
	class DlgComp_jCb_itemAdapter implements java.awt.event.ItemListener {
		DlgComp adaptee;

		DlgComp_jCb_itemAdapter(DlgComp adaptee) {
			this.adaptee = adaptee;
		}
		@Override
		public void itemStateChanged(ItemEvent e) {
			adaptee.jCb_itemStateChanged(e);
		}
	}


	/**
	 * Sits in front of the system queue while pushed and adds arrow-key navigation to the tree.
	 * After each event is dispatched normally, a released Up or Down key moves the selected row by
	 * one and redraws the wall preview.
	 */
	class DlgComp_EventQueue extends EventQueue {
		DlgComp adaptee;

		public DlgComp_EventQueue(DlgComp adaptee) {
			this.adaptee = adaptee;
		}
		@Override
		public void dispatchEvent(AWTEvent event) {
			super.dispatchEvent(event);
			// Key events from any window pass through here while the queue is pushed, so the row
			// moves whatever component has focus.
			if (event instanceof KeyEvent) {
				KeyEvent ke = (KeyEvent)event;
				int sel = jtrBint.getSelectedRow();
				int max = jtrBint.getDataMap().size();
				// The release is detected through the paramString text, and each release moves the
				// row one step.
				if (ke.paramString().contains("KEY_RELEASED")) {
					if (ke.getKeyCode() == KeyEvent.VK_DOWN) {
						// Bounded by the number of datamap entries: with 5 entries, row 4 does not
						// move down and row 0 does not move up.
						if (sel < max-1) {								
							jtrBint.setRowSelection(sel+1); 
							prepareCompInGen();
						}
					} else if (ke.getKeyCode() == KeyEvent.VK_UP){
					    if(sel>0) {
					    	jtrBint.setRowSelection(sel-1);
					    	prepareCompInGen();
					    }
				    }
				}
			}
		}
		/**
		 * Reloads the layers for the new selection's fourth entry and redraws the wall preview. It
		 * does not call drawGSIA, so gsia keeps its state from the last click.
		 */
		private void prepareCompInGen() {
			String[] data = jtrBint.getArraySel();
			if(data != null) {
				int nlay = loadDataForGraphElement(data[3]);
				refreshCompInGen(data[3], nlay);
			}
		}
		@Override
		public void pop(){
			try{
				super.pop();
			} catch (EmptyStackException esex){
				Globals.println("DlgComp_EventQueue: "+esex.getMessage());
			}
		}
	}
}
