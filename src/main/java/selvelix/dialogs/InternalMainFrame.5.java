package selvelix.dialogs;
import selvelix.DM_Facade;
import selvelix.DM_Trad;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;
import selvelix.IMFTableCellRenderer;
import selvelix.TableModel;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import eltador.ShapeButton;

public class InternalMainFrame extends JInternalFrame {
  Globals globals = new Globals(); // helper methods
  DM_Trad imf_trad;
  transient DM_Facade dm_facade; // datamodule facade
  transient DM_Zone dm_zone; // datamodule zone
  transient Map<Integer, Object[]> facade;
// local things
  DecimalFormat df1;
  
  int idF=-1; // front number Id in user contents
  String fn = ""; // front number name
  int orientation=0; // front orientation parameter knowing on '1' basis
  int calcMod = Ecad2007.getIntCalcmod();
  int[] jmiWidth = new int[] {175,75}; // jMI_front menuitems
  Font FT_STAND = Globals.FT_STAND1;

  private JTabbedPane jTP_main = new JTabbedPane();
  private JPanel jPa_plan = new JPanel();
  private JPanel jPa_toit = new JPanel();
  private JPanel jPa_fac = new JPanel();
  Color listcolor0 = new Color(239,239,239);
  Color listcolor1 = new Color(210,210,210);
  // front popup menu(s)
  JPopupMenu jPM_fac;
  Map<Integer, JMenuItem> jMI_front = new HashMap<Integer, JMenuItem>(20); // front map of menuItems
  // icons
  HashMap<String, ImageIcon> ic_gen = new HashMap<String,ImageIcon>(20);

  JLabel jLa_title = new JLabel();
  private JButton jB_help_ph = new JButton();
  JCheckBox jChB_debit = new JCheckBox();
  private JLabel jLa_default_debit4 = new JLabel();
  private JLabel jLa_default_debit = new JLabel();
  private JFormattedTextField jFTF_modif_consom;
  private JButton jB_help_debit = new JButton();
  private JButton jB_modif_debit_calc = new JButton();
  private JButton jB_default_debit_calc = new JButton();
  private JFormattedTextField jFTF_modif_debit;
  // roof page
  private JLabel jLaTF_toit_surf_tot = new JLabel();
  private JTable jTbl_toiture = new JTable();
  TableModel tm_toiture;
  // front page
  private JLabel jLaTF_facade = new JLabel();
  private ShapeButton jB_select_facade_c_ext = new ShapeButton();
  private ShapeButton jB_select_facade_fen_c_ext = new ShapeButton();
  private ShapeButton jB_select_facade_c_n_ch = new ShapeButton();
  private ShapeButton jB_select_facade_c_terrain = new ShapeButton();
  private JButton jB_select_facade_pont_lineaire = new JButton();
  private JButton jB_select_facade_pont_ponctuel = new JButton();
  private JLabel jLa_orient;
  private JButton jB_supprimer_facade = new JButton();
  private JButton jB_couper_facade = new JButton();
  private JButton jB_copier_facade = new JButton();
  private JButton jB_coller_facade = new JButton();
  private JButton jB_notes_facade = new JButton();
  private JLabel jLaTF_fac_surf_tot = new JLabel();
  private JTable jTbl_facade = new JTable();
  TableModel tm_facade;
  // floor page
  private JLabel jLaTF_plan_surf_tot = new JLabel();
  private JTable jTbl_plancher = new JTable();
  TableModel tm_plancher;
// initial parameter
  String txt_default_debit = "D\u00e9bit d'air neuf (par heure)";
  String txt_vent = "D\u00e9bit d'air neuf thermiquement actif";
  String txt_new_fac = "Ajouter une fa\u00e7ade"; // titles - texts
  String txt_modif_fac = "Modifier cette fa\u00e7ade";
  String txt_cp_fac = "Dupliquer cette fa\u00e7ade";
  String txt_del_fac = "Effacer cette fa\u00e7ade";
  String[] orient = {txt_nord, txt_ne, txt_est, txt_se, txt_sud, txt_so, txt_ouest, txt_no};
  private JLabel jLa_tf_sre = new JLabel();
  private JLabel jLa_sre = new JLabel();
  private JLabel jLa_sre_unit = new JLabel();

  class InternalMainFrame_actionAdapter implements ActionListener {
    InternalMainFrame adaptee;

    InternalMainFrame_actionAdapter(InternalMainFrame adaptee) {
      this.adaptee = adaptee;
    }
    @Override
    public void actionPerformed(ActionEvent ae) {
      adaptee.actionPerformed(ae);
    }
  } // internal class InternalMainFrame_actionAdapter

  class InternalMainFrame_PopupMenuAdapter implements PopupMenuListener {
      InternalMainFrame adaptee;
      boolean visible = false;
      public InternalMainFrame_PopupMenuAdapter(InternalMainFrame adaptee) {
          this.adaptee = adaptee;
      }
      /**
       * Reports whether this adapter's popup is open; it is set after the frame has handled each
       * event.
       */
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
  } // internal class InternalMainFrame_PopupMenuAdapter

  public void refreshCalcmodFields()	{
		calcMod = Ecad2007.getIntCalcmod();
		// Calcmod 2 and 4 or more hide the SRE fields; 1 and 3 show them.
		if (calcMod == 2 || calcMod >= 4) {
		  jLa_sre.setVisible(false);
		  jLa_tf_sre.setVisible(false);
		  jLa_sre_unit.setVisible(false);
			if (calcMod >= 7) {
				jChB_debit.setVisible(true); 
        String nvfv = dm_zone.getNvFv(); // check if ventilation is at zero level
        // Fewer than 5 characters is treated like a '0' at index 4: no ventilation, checkbox
        // cleared.
        if (nvfv.length() < 5) {
          jChB_debit.setSelected(false); 
          jLa_default_debit4.setText(""); // set nothing
				} else {
          if (nvfv.substring(4,5).equals("0")) {
            jChB_debit.setSelected(false); 
            jLa_default_debit4.setText(""); // set nothing
          } else {
				    jChB_debit.setSelected(true); 
            double[] qth = dm_zone.getEffAirFlow();
				    // Locale.ENGLISH forces a dot decimal separator, e.g. 12.5 -> "(12.50)".
				    jLa_default_debit4.setText(String.format(Locale.ENGLISH,"(%.2f)", qth[0]));
          }
        }
				jLa_default_debit.setText(txt_default_debit);
				jLa_default_debit.setToolTipText(txt_vent);
				jChB_debit.setToolTipText(txt_vent);
				jB_help_ph.setVisible(true);
        // With usr 0 the consumption field is reset to the zone's QEJ(0) value.
        if (dm_zone.getUSR() == 0) jFTF_modif_consom.setValue(dm_zone.getQEJ(0)); // set usr=0 consom
			} else {
				jChB_debit.setVisible(false); 
				jLa_default_debit.setText(txt_default_debit);
				jLa_default_debit.setToolTipText(null);
				jB_help_ph.setVisible(false);
			}
		} else {
		  jLa_sre.setVisible(true);
		  jLa_tf_sre.setVisible(true);
		  jLa_sre_unit.setVisible(true);
    }
  }
  
  public void refreshZone()	{ 
    String nom =dm_zone.getNOM(); // get name
		jLa_title.setText(nom);	
  }

  public void refreshModifDebit(int usr) {
    // The calculate buttons appear only from calcmod 7; the help button appears only up to 6.
    jB_modif_debit_calc.setVisible(Ecad2007.getIntCalcmod() > 6);
    jB_default_debit_calc.setVisible(Ecad2007.getIntCalcmod() > 6);
    jB_help_debit.setVisible(Ecad2007.getIntCalcmod() <=6);
    // usr 1 enables the user-editable airflow and its calculate button and disables the default
    // one; any other value does the reverse.
    if (usr == 1) {
      jFTF_modif_debit.setEnabled(true);
      jB_modif_debit_calc.setEnabled(true);
      jB_default_debit_calc.setEnabled(false);
    } else {
      jFTF_modif_debit.setEnabled(false);
      jB_modif_debit_calc.setEnabled(false);
      jB_default_debit_calc.setEnabled(true);
    }
  }

  public void refreshDialog(int type) {
    // Type 2 means no front exists yet, so all front actions are disabled and the front texts
    // cleared; other types change nothing.
    if (type == 2) { // set no facade yet
      jB_select_facade_c_ext.setEnabled(false);
      jB_select_facade_c_n_ch.setEnabled(false);
      jB_select_facade_fen_c_ext.setEnabled(false);
      jB_select_facade_c_terrain.setEnabled(false);
      jB_select_facade_pont_lineaire.setEnabled(false);
      jB_select_facade_pont_ponctuel.setEnabled(false);
      jB_supprimer_facade.setEnabled(false);
      jB_couper_facade.setEnabled(false);
      jB_copier_facade.setEnabled(false);
      jB_coller_facade.setEnabled(false);
      jB_notes_facade.setEnabled(false);
      jLaTF_facade.setText("");
      jLa_orient.setText("");
    }
  }

  /**
   * The facade rows are cached here for refreshFrontMenu, which looks up the selected front by
   * idF.
   */
  public void refreshFrontModule(DM_Facade dm_facade) {
    this.dm_facade = dm_facade; // get facade module
    facade = dm_facade.getRows(); // get back facade table
  }

  public void refreshFrontMenu() {
    refreshFrontMenu(false); // normal refresh
  }
  
  public void refreshFrontMenu(boolean b_force) {
    // Tab index 2 is the front page; b_force refreshes even while another tab is shown.
    if (jTP_main.getSelectedIndex() == 2 || b_force) { // only in front tab page
      Object[] row = facade.get(new Integer(idF)); // get corresponding row if exists
      // "-" stands in when no row matches idF. This local shadows the field fn.
      String fn = "-"; // default facade number
      if (row != null) fn = (String)row[0];
      setFrontMenuItems(fn,idF); // set front menu to display (no enablements when fn ="")
      if (idF >= 0 ) { // there is a front selected
        // row is dereferenced here without a null check, so idF must only be >= 0 when facade
        // holds that key.
        orientation = Globals.getIntValue(row[1]); // get orientation (1,2,...DB)
        // The 16-value orientation is kept only from calcmod 7 on; below that 9..16 becomes 1..8
        // by subtracting 8, e.g. 12 -> 4. This differs from the folding used in setFrontMenuItems.
        if (Ecad2007.getCalcmod().intValue() < 7 && orientation > 8) orientation -= 8; // 1..16 -> 1..8
        // orientation is 1-based, so a value of 0 or above 8 here would index outside orient.
        jLa_orient.setText(orient[orientation - 1]); // changing jLa_orient
      }
    }
  }

  protected void refreshTables() {
    refreshTables(-1,-1,0); // default table type
  }

  protected void refreshTables(int type) {
    refreshTables(type,-1,0); // default table type
  }

  protected void refreshTables(int type, int col, int asc) {
    int tt=-1;
    
    double tot = 0.;
    TableColumnModel columnmodel=null;
    int cols=0;
    
    
    // A negative type picks the table from whichever panel is visible, checking roof, front, then
    // floor; with none visible tt stays -1 and nothing is refreshed.
    if (type >= 0) {
      tt = type;
    } else {
      if (jPa_toit.isVisible()) tt = 1;
      else {
        if (jPa_fac.isVisible()) tt = 2;
        else {
          if (jPa_plan.isVisible()) tt = 3;
        }
      }
    }
    
    if (tt == 1) { // type can be set here -> init element data !!
      tm_toiture = initElementData(tt,col,asc); // data
      jTbl_toiture.setModel(tm_toiture); // = List tables
      
      if (tm_toiture != null) {
        columnmodel = jTbl_toiture.getColumnModel();
        // check cellrenderer
        cols = jTbl_toiture.getColumnCount();
        // Column 2 is accessed, so this check alone does not ensure three columns exist. Column 0
        // holds a checkbox.
        if (cols > 1) { // if yes set renderers
          TableCellRenderer tcr = columnmodel.getColumn(2).getCellRenderer(); // desc - col 2
          if (tcr instanceof IMFTableCellRenderer){
            IMFTableCellRenderer imfcr = (IMFTableCellRenderer)tcr; // Cast to our basic renderer
            // The renderer is given the new model because setModel replaced the previous one it
            // referred to.
            imfcr.setModels(tm_toiture); // set latest models
            columnmodel.getColumn(2).setCellRenderer(imfcr); // set renderer
          }
        }
        tot = getSurfTot(tm_toiture); // surface total
        jLaTF_toit_surf_tot.setText(df1.format(tot)); // surface total
      }
    } else { 
      if (tt == 2) {
        tm_facade = initElementData(tt,col,asc); // data
        jTbl_facade.setModel(tm_facade); // = List tables
        // This total is computed before the null check and recomputed below; getSurfTot receives
        // null when initElementData returns none.
        tot = getSurfTot(tm_facade);
        if (tm_facade != null) {
          columnmodel = jTbl_facade.getColumnModel();
          // check cellrenderer
          cols = jTbl_facade.getColumnCount();
          if (cols > 1) { // if yes set renderers (it is '> 1' cause set checkbox at '0')
            TableCellRenderer tcr = columnmodel.getColumn(2).getCellRenderer(); // desc - col 2
            if (tcr instanceof IMFTableCellRenderer){
              IMFTableCellRenderer imfcr = (IMFTableCellRenderer)tcr; // Cast to our basic renderer
              imfcr.setModels(tm_facade); // set latest models
              columnmodel.getColumn(2).setCellRenderer(imfcr); // set renderer
            }
          }
          tot = getSurfTot(tm_facade); // surface total
          jLaTF_fac_surf_tot.setText(df1.format(tot)); // surface total
        }
      } else {
        if (tt == 3) {
          tm_plancher = initElementData(tt,col,asc); // data
          jTbl_plancher.setModel(tm_plancher); // = List tables
          if (tm_plancher != null) {
            columnmodel = jTbl_plancher.getColumnModel();
            // check cellrenderer
            cols = jTbl_plancher.getColumnCount();
            if (cols > 1) { // if yes set renderers
              TableCellRenderer tcr = columnmodel.getColumn(2).getCellRenderer(); // desc - col 2
              if (tcr instanceof IMFTableCellRenderer){
                IMFTableCellRenderer imfcr = (IMFTableCellRenderer)tcr; // Cast to our basic renderer
                imfcr.setModels(tm_plancher); // set latest models
                columnmodel.getColumn(2).setCellRenderer(imfcr); // set renderer
              }
            }
            tot = getSurfTot(tm_plancher); // surface total
            jLaTF_plan_surf_tot.setText(df1.format(tot)); // surface total
          }
        }
      }
    }
  }
  
  /**
   * Cycles a sort header icon: none -> up -> down -> none. Returns a pair whose first value is 1
   * for up, -1 for down and 0 for none.
   */
  private int[] refreshListIcon(JComponent source) {
    int[] res = new int[] {0,0};
    if (source instanceof javax.swing.JLabel) {
      JLabel label = (JLabel)source;
      ImageIcon ic = (ImageIcon)label.getIcon();
      String description = ic.getDescription();
      // Descriptions are matched by substring. The blank icon is looked for in lower case and the
      // arrows capitalised, while ic_gen keys are all lower case.
      if (description.contains("dummy_7x7")) {
        label.setIcon(ic_gen.get("arrow_up_02"));
        res = new int[] {1,-1};
      } else {
        if (description.contains("Arrow_up_02")) {
          label.setIcon(ic_gen.get("arrow_down_02"));
          res = new int[] {-1,0};
        } else {
          if (description.contains("Arrow_down_02")) {
            label.setIcon(ic_gen.get("dummy_7x7"));
            res = new int[] {0,1};
          }
        }
      }
    } else {
      if (source instanceof JButton) {
        JButton button = (JButton)source;
        ImageIcon ic = (ImageIcon)button.getIcon();
        String description = ic.getDescription();
        if (description.contains("dummy_7x7")) {
          button.setIcon(ic_gen.get("arrow_up_02"));
          res = new int[] {1,-1};
        } else {
          if (description.contains("Arrow_up_02")) {
            button.setIcon(ic_gen.get("arrow_down_02"));
            res = new int[] {-1,0};
          } else {
            if (description.contains("Arrow_down_02")) {
              button.setIcon(ic_gen.get("dummy_7x7"));
              res = new int[] {0,1};
            }
          }
        }
      }
    }
    return res;
  }

  private void setFrontMenuItems(String frontName) {
    setFrontMenuItems(frontName,-1); // no front selected
  }

  private void setFrontMenuItems(String frontName, int frontId) {
    // A new popup and listener are created each time; jMI_front keeps its earlier entries and is
    // only overwritten key by key.
    jPM_fac = new JPopupMenu();
    jPM_fac.addPopupMenuListener(new InternalMainFrame_PopupMenuAdapter(this));
    FontMetrics fm=getFontMetrics(FT_STAND);
    PrivateJMenuItem jmi=null;
    
    String sq = "";
    // A non-empty name is wrapped in quotes: the opening quote here, the closing one appended
    // after truncation, so truncation never cuts it.
    if (!frontName.equals("")) sq = "\""; // puts quote
    frontName = sq + frontName;
    // initial menu titles retrieved at each calling -depending on front number/name-
    txt_new_fac = imf_trad.getCodeLan("new_fac"); // = "Ajouter une façade"; // facade
    txt_modif_fac = imf_trad.getCodeLan("modif_fac",""); // = "Modifier cette façade"; // facade
    txt_cp_fac = imf_trad.getCodeLan("cp_fac",""); // = "Dupliquer cette façade"; // facade
    txt_del_fac = imf_trad.getCodeLan("del_fac",""); // = "Effacer cette façade"; // facade
    String tmp = "";
    // Truncation fits name plus title into both columns minus 24 px of margin, e.g. 175+75-24 =
    // 226.
    tmp = globals.truncate(frontName," ...",txt_modif_fac, fm, jmiWidth[0]+jmiWidth[1]-24) + sq;
    txt_modif_fac = imf_trad.getCodeLan("modif_fac",tmp);
    tmp = globals.truncate(frontName," ...", txt_cp_fac,fm,jmiWidth[0]+jmiWidth[1]-24) + sq;
    txt_cp_fac = imf_trad.getCodeLan("cp_fac",tmp);
    tmp = globals.truncate(frontName, " ...",txt_del_fac,fm, jmiWidth[0]+jmiWidth[1]-24) + sq;
    txt_del_fac = imf_trad.getCodeLan("del_fac",tmp);
    // table content
    dm_facade = Ecad2007.getDM_Facade(); //  table content
    facade = dm_facade.getRows(); 
    // The front rows are copied into a TreeMap so keys come out sorted and the four fixed menu
    // entries at keys 0..3 land first. Front rows using keys 0..3 would be overwritten by them.
    TreeMap<Integer, Object[]> rows = new TreeMap<Integer, Object[]>(facade);
    // add menu by default
    rows.put(new Integer(0), new Object[] {txt_new_fac});
    rows.put(new Integer(1), new Object[] {txt_modif_fac});
    rows.put(new Integer(2), new Object[] {txt_cp_fac});
    rows.put(new Integer(3), new Object[] {txt_del_fac});
    int dim = rows.size();
    Object[] keys = rows.keySet().toArray(); // keys
    // one list or two sublists ?
    if (dim <= 4) { // one list only
      jmi = new PrivateJMenuItem((String)rows.get(keys[0])[0]);
      jmi.setUnselectedBackgroundColor(listcolor1);
      jmi.setWidths(new int[] {jmiWidth[0] + jmiWidth[1]});
      jmi.addActionListener(new InternalMainFrame_actionAdapter(this));
      jmi.setName(keys[0].toString());
      jMI_front.put((Integer)keys[0], jmi); // to retrieve it later
      jPM_fac.add(jmi); // add to popup menu 
      for (int ii=1; ii<dim; ii++) { // set all other inactive
        jmi = new PrivateJMenuItem((String)rows.get(keys[ii])[0]);
        jmi.setEnabled(false);
        jmi.setWidths(new int[] {jmiWidth[0] + jmiWidth[1]});
        jmi.setName(keys[ii].toString());
        jMI_front.put((Integer)keys[ii], jmi); // to retrieve it later
        jPM_fac.add(jmi); // add to popup menu 
      }
    } else {  // two sublists
      for (int ii=0; ii<dim; ii++) {
        // insert separator
        if (ii==4) jPM_fac.add(new JSeparator());
        if (ii < 4) { // first 4 items on two columns
          jmi = new PrivateJMenuItem((String)rows.get(keys[ii])[0]);
          // Without a front name, only "add" stays active; modify, copy and delete stay disabled
          // and get no listener.
          if (frontName.equals("") && ii > 0) { // set desactivated modif-copie-efface
            jmi.setEnabled(false);
          } else {
            jmi.setUnselectedBackgroundColor(listcolor1);
            jmi.addActionListener(new InternalMainFrame_actionAdapter(this));
          }
          jmi.setWidths(new int[] {jmiWidth[0] + jmiWidth[1]});
        } else {
          // Row index 1 holds a 1-based orientation, so subtracting 1 gives an index into orient.
          // Ids 0..7 index orient directly; larger ids come from the 16-value scheme.
          int id = Globals.getIntValue(rows.get(keys[ii])[1])-1; // 0..15 orientation
          // Below calcmod 7 the 16 values fold onto the odd slots of the 8-entry array, e.g. id 8
          // -> 1, id 10 -> 3, id 15 -> ((7)/2)*2+1 = 7. Without this, orient[id] would overflow
          // for any id above 7.
          if (id > 7 && Ecad2007.getCalcmod().intValue() < 7) id = ((id - 8) / 2) * 2 + 1; // convert orientation to calcmode < 7 if required
          String so = orient[id]; // get side orientation
          String tmp0 = (String)rows.get(keys[ii])[0];
          String tmp1 = globals.truncate(tmp0, " ...", null,fm, jmiWidth[0]-20);
          // Each front entry carries the full name and a version truncated to the first column
          // width, both paired with the orientation text.
          jmi = new PrivateJMenuItem( new String[][] {{tmp0 ,so},{tmp1,so}});
          jmi.setUnselectedBackgroundColor(listcolor0);
          jmi.setWidths(new int[] {jmiWidth[0], jmiWidth[1]});
          // The entry whose key equals frontId is shown selected; with frontId -1 none matches.
          if (Globals.getIntValue(keys[ii]) == frontId) jmi.setSelected(true); // mark current front
          jmi.addActionListener(new InternalMainFrame_actionAdapter(this));
        }
        jmi.setName(keys[ii].toString());
        jMI_front.put((Integer)keys[ii], jmi); // to retrieve it later
        jPM_fac.add(jmi); // add to popup menu 
      }
    }
  } // end set front menu
}
