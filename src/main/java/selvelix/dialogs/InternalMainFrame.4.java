package selvelix.dialogs;

import core.hibernate.pro.db.Envelope;
import selvelix.DM_Element;
import selvelix.DM_Trad;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;
import selvelix.IMFTableCellRenderer;
import selvelix.MainFrame;
import selvelix.TableModel;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;
import eltador.ShapeButton;

import prisavel.JColumnComboBox;

/**
 * Internal frame listing the envelope elements of one zone in three panels (roof, facade, plan),
 * each with its own sort order.
 */
public class InternalMainFrame extends JInternalFrame  
{

    // Fields
    Globals globals = new Globals();

    DM_Trad imf_trad;

    transient DM_Element dm_element; 

    transient DM_Zone dm_zone;

    int id_z = 0;

    int idF = -1;
    
    DecimalFormat df0;

    DecimalFormat df2;

    Font FT_STAND = Globals.FT_STAND1;

    private JTabbedPane jTP_main = new JTabbedPane();

    private JPanel jPa_toit = new JPanel();
    private JPanel jPa_fac = new JPanel();
    private JPanel jPa_plan = new JPanel();

    HashMap<String, ImageIcon> ic_imf = new HashMap<String, ImageIcon>(50);

    /**
     * Row 0 holds the sort column and row 1 the direction (-1, 0 or 1). Column index 0 is plan, 1
     * is facade and 2 is roof, which is the reverse of the type codes 1 roof, 2 facade, 3 plan.
     * That is why the code reads it as orders[x][3-type].
     */
    int[][] orders = {{0,0,0},{0,0,0}};  // {type_ord, ord}, plan,facade,roof

    private JColumnComboBox jColCb_ct = new JColumnComboBox();

    private JLabel jLa_default_debit2 = new JLabel();
    private JLabel jLa_default_consom2 = new JLabel();
    private JLabel jLa_default_dure2 = new JLabel();
    private JLabel jLa_default_surf2 = new JLabel();
    private JLabel jLa_default_tint2 = new JLabel();
    private JLabel jLa_modif_tint2 = new JLabel();

    private JFormattedTextField jFTF_modif_surf;
    private JFormattedTextField jFTF_modif_dure;
    private JFormattedTextField jFTF_modif_consom;
    private JFormattedTextField jFTF_modif_debit;

    private JButton jB_toit_liste_type_icon = new JButton();
    private JButton jB_toit_liste_icon = new JButton();
    private JButton jB_toit_quantity_unit_icon = new JButton();
    private JButton jB_toit_valu_unit_icon = new JButton();
    private JButton jB_toit_valg_unit_icon = new JButton();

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

    private JButton jB_fac_liste_type_icon = new JButton();
    private JButton jB_fac_liste_icon = new JButton();
    private JButton jB_fac_quantity_unit_icon = new JButton();
    private JButton jB_fac_valu_unit_icon = new JButton();
    private JButton jB_fac_valg_unit_icon = new JButton();

    private JButton jB_plan_valu_unit_icon = new JButton();
    private JButton jB_plan_quantity_unit_icon = new JButton();
    private JButton jB_plan_valg_unit_icon = new JButton();
    private JButton jB_plan_liste_type_icon = new JButton();
    private JButton jB_plan_liste_icon = new JButton();

    private TableModel initElementData() {
        return initElementData(-1,-1,0);
    }

    private TableModel initElementData(int type) {
        return initElementData(type,-1,0);
    }

    /**
     * Builds the table model for one element type. A type below 0 means the type of the visible
     * panel is used. A col of -1 with asc 0 means the stored order for that type is used.
     */
    private TableModel initElementData(int type, int col, int asc) {
        TableModel dataModel = null;

        int tt=-1;
        if (type >=0){tt = type;} 
        else if (jPa_toit.isVisible()) {tt = 1;}
        else if (jPa_fac.isVisible()) {tt = 2;}
        else if (jPa_plan.isVisible()) {tt = 3;}
        
        if(col==-1 && asc==0){
            col = orders[0][3-tt];
            asc = orders[1][3-tt];
        }
        // Column 6 holds the id_c parts, so a 0 here means sorting by element type.
        col = (col==0 ? 6 : col); // no column chosen: sort by element type

        dm_element = new DM_Element(id_z, tt);

        String[] names = {"","NOM_E","A_Z","U_E","G"};
        Object[][] data = null;
        Vector<Object[]> vector = new Vector<Object[]>(20);

        Map<Integer, Envelope> map = dm_element.getElementData();
        Iterator<Envelope> it = map.values().iterator();
        // The facade list needs a selected facade (idF > 0). Without one it is an empty table with
        // the usual five headers.
        if (idF <= 0 && tt != 1 && tt != 3) {data = new Object[0][names.length];} else {
            String iconCode = "";
            String[] sic = null;
            Object[] row=null;

            double gg=0d;
            while(it.hasNext()){
                Envelope envelope = (Envelope)it.next();
                // Rows carry seven cells, while the model shows five headers. Cell 5 (id_e) is
                // read back by deleteElement, and cell 6 (the id_c parts) by getSurfTot and the
                // sort.
                row = new Object[7];
                int id_f = envelope.getId_f();

                // Facade rows must belong to the selected facade. Roof and plan rows are only
                // those not attached to any facade (id_f == -1).
                if ((id_f == idF && tt == 2) || (id_f == -1 && tt != 2)) {
                    String id_c = envelope.getId_c();
                    sic = id_c.split(",");
                    // id_c must split into at least three comma-separated parts, or this indexing
                    // throws.
                    iconCode = "im_" + globals.getParentCode((sic[0] + "_" + sic[1] + "_"+ sic[2]),"_");
                    gg = Ecad2007.getDMpr_Comp().getComponentG_C(id_c,4);
                    row[0] = ic_imf.get(iconCode);
                    row[1] = envelope.getNom_e();
                    double num_e = envelope.getNum_e();
                    double a_e = envelope.getA_e();
                    // The quantity is the area times the count when a count is set. For example,
                    // a_e 2.5 with num_e 4 gives 10. Otherwise it is the area alone.
                    if (num_e > 0.0) {
                        row[2] =(a_e*num_e);
                    } else {row[2] =a_e;}
                    Object[] cref = Ecad2007.getDMpr_Comp().getComponentByBitWiseCheck(id_c,4);
                    // The U value comes from the component library when the component passes the
                    // bitwise check with 4, and from the envelope otherwise.
                    if (cref ==null){row[3] = df2.format(envelope.getU_e());}else{
                        row[3] = df2.format(Ecad2007.getDMpr_Comp().getComponentU_C(id_c));
                    }

                    // The G cell stays null when the component has no positive G value.
                    if (gg>0.0) {
                        row[4] = df2.format(gg)+" ";
                    }
                    row[5] = Globals.getStringValue(envelope.getId_e()); //id_e
                    row[6] = sic; // id_c
                    vector.add(row);
                }
            }// end while

            // A TreeSet drops rows its comparator rates equal, so two rows that tie on the sort
            // key show only once.
            TreeSet ts = new TreeSet(new ElementComparator(col,asc));
            ts.addAll(vector);
            Iterator iterator = ts.iterator() ;
            int dim = ts.size();
            int cter = 0;
            data = new Object[dim][names.length];
            Object[] objects;
            while(iterator.hasNext()) {
                objects = (Object [])iterator.next();
                if (cter<dim) {
                    data[cter]=objects;
                }
                cter++;
            }
            

        }
        dataModel = new TableModel(names, data);
        return dataModel;
    }

    private void createTable(JTable table) {
        createTable(table,null,table.getBounds());
    }


    /**
     * Any column setup assumes the table has at least five columns. Horizontal alignment 4 is
     * SwingConstants.RIGHT.
     */
    private void createTable(JTable table, TableModel tablemodel, Rectangle rectangle)
    {
        TableColumnModel columnmodel = table.getColumnModel();

        int col = table.getColumnCount();
        table.setBounds(rectangle);
        table.setRowHeight(20);
        table.setShowGrid(false);
        table.setFont(FT_STAND);
        table.setIntercellSpacing(new Dimension(0, 0));
        // Stops later model changes from rebuilding the columns and losing the widths and
        // renderers set here.
        table.setAutoCreateColumnsFromModel(false);
        table.setRequestFocusEnabled(false);

        IMFTableCellRenderer imftcr01 = new IMFTableCellRenderer(tablemodel, columnmodel);
        DefaultTableCellRenderer dtcr02 = new DefaultTableCellRenderer();
        DefaultTableCellRenderer dtcr03 = new DefaultTableCellRenderer();
        DefaultTableCellRenderer dtcr04 = new DefaultTableCellRenderer();
        dtcr02.setHorizontalAlignment(4);
        dtcr03.setHorizontalAlignment(4);
        dtcr04.setHorizontalAlignment(4);

        if (col > 0)
        {

            columnmodel.getColumn(0).setPreferredWidth(20);
            columnmodel.getColumn(1).setPreferredWidth(300);
            columnmodel.getColumn(2).setPreferredWidth(40);
            columnmodel.getColumn(2).setCellRenderer(dtcr02);
            // With a model given, the custom renderer replaces the right-aligned one on column 2.
            if (tablemodel != null)
            {
                imftcr01.setHorizontalTextCTabAlignment(28);
                columnmodel.getColumn(2).setCellRenderer(imftcr01);
            }
            columnmodel.getColumn(3).setPreferredWidth(30);
            columnmodel.getColumn(3).setCellRenderer(dtcr03);
            columnmodel.getColumn(4).setPreferredWidth(50);
            columnmodel.getColumn(4).setCellRenderer(dtcr04);
        }
    }

    /**
     * Deletes the selected rows of the given type and returns the deleted envelopes keyed by id_e.
     * The map is empty when the user declines.
     */
    private Map<Integer,Envelope> deleteElement(JTable table, int type, boolean warn)
    {
        Map<Integer,Envelope> map = new HashMap<Integer,Envelope>(5);
        int[] dims = table.getSelectedRows();
        int dim=0;
  
        if(dims!=null){
            dim=dims.length;
            int yes=0;
            if (warn) {
                if (dim==1) {
                    yes = JOptionPane.showConfirmDialog(this, imf_trad.getCodeLan("del_element"), "EnerCAD-info", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                } else {  yes = JOptionPane.showConfirmDialog(this, imf_trad.getCodeLan("del_elements"), "EnerCAD-info", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);                }
            }
            // 0 is JOptionPane.YES_OPTION. With warn false, no dialog is shown and the deletion
            // goes ahead.
            if (yes==0 || (!warn)) {
                // The envelopes are read from a fresh DM_Element, so the deleted map holds the
                // current stored objects.
                dm_element = new DM_Element(id_z,type);
                Map<Integer,Envelope> tmap = dm_element.getElementData();
                int id_e = -1; 
                TableModel model = (TableModel)table.getModel();
                for(int ii=0; ii<dims.length; ii++){
                    // Column 5 of the model holds id_e, even though it is not shown as a column.
                    id_e = Globals.getIntValue(model.getValueAt(dims[ii],5)); 
                    map.put(id_e, tmap.get(id_e));
                }
                dm_element.deleteFromTable(map);
                // update jtables
                refreshTables();

                // delete dm_zone - dm_element
                Ecad2007.eraseDM_Zone(id_z);
                // Clears the cached zone and element data after the table refresh, so the next
                // calculation reloads them from the changed data.
                Ecad2007.eraseDM_Element(id_z);

                MainFrame mf = Ecad2007.getMainFrame();
                if (mf!=null) {
                    mf.updateCalc();
                }
            }
        }
        return map;
    }

    /**
     * Returns -1 unless the facade panel is visible, even if a facade was selected earlier.
     */
    public int getIdFacade() {
        if (jPa_fac.isVisible()) {return idF;} else {return -1;}
    }

    public int getIdZone() {return id_z;}


    /**
     * Turns signed codes from getOrders into orders. The absolute value picks the column: 1 maps
     * to column 6 (element type) and n maps to column n-1. The sign gives the direction. For
     * example, -3 gives column 2 with direction -1, and 0 gives column -1 with direction 0.
     */
    private void formatOrders(int[] list) {
        for (int ii=0;ii<list.length; ii++) {
            int order = list[ii];
            int absorder = Math.abs(list[ii]);
            if (absorder == 1) {
                orders[0][ii] = 6;
            } else {orders[0][ii] = absorder-1;}

            if (order<0) {
                orders[1][ii]=-1;
            } else if (order>0) {
                orders[1][ii]=1;
            } else {orders[1][ii]=0;}
        }// end for ii
    }

    /**
     * Inverse of formatOrders: index 0 plan, 1 facade, 2 roof. Each entry is +n or -n for the
     * first header button whose icon description shows an up or down arrow, or 0 when none does.
     * Every button must carry an ImageIcon, or the cast fails.
     */
    public int[] getOrders() {
        int [] res = {0,0,0};

        if (((ImageIcon)jB_toit_liste_type_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[2]=1;
        } else if (((ImageIcon)jB_toit_liste_type_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[2]=-1;
        } else if (((ImageIcon)jB_toit_liste_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[2]=2;
        } else if (((ImageIcon)jB_toit_liste_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[2]=-2;
        } else if (((ImageIcon)jB_toit_quantity_unit_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[2]=3;
        } else if (((ImageIcon)jB_toit_quantity_unit_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[2]=-3;
        } else if (((ImageIcon)jB_toit_valu_unit_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[2]=4;
        } else if (((ImageIcon)jB_toit_valu_unit_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[2]=-4;
        } else if (((ImageIcon)jB_toit_valg_unit_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[2]=5;
        } else if (((ImageIcon)jB_toit_valg_unit_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[2]=-5;
        }

        if (((ImageIcon)jB_fac_liste_type_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[1]=1;
        } else if (((ImageIcon)jB_fac_liste_type_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[1]=-1;
        } else if (((ImageIcon)jB_fac_liste_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[1]=2;
        } else if (((ImageIcon)jB_fac_liste_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[1]=-2;
        } else if (((ImageIcon)jB_fac_quantity_unit_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[1]=3;
        } else if (((ImageIcon)jB_fac_quantity_unit_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[1]=-3;
        } else if (((ImageIcon)jB_fac_valu_unit_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[1]=4;
        } else if (((ImageIcon)jB_fac_valu_unit_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[1]=-4;
        } else if (((ImageIcon)jB_fac_valg_unit_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[1]=5;
        } else if (((ImageIcon)jB_fac_valg_unit_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[1]=-5;
        }

        if (((ImageIcon)jB_plan_liste_type_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[0]=1;
        } else if (((ImageIcon)jB_plan_liste_type_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[0]=-1;
        } else if (((ImageIcon)jB_plan_liste_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[0]=2;
        } else if (((ImageIcon)jB_plan_liste_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[0]=-2;
        } else if (((ImageIcon)jB_plan_quantity_unit_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[0]=3;
        } else if (((ImageIcon)jB_plan_quantity_unit_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[0]=-3;
        } else if (((ImageIcon)jB_plan_valu_unit_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[0]=4;
        } else if (((ImageIcon)jB_plan_valu_unit_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[0]=-4;
        } else if (((ImageIcon)jB_plan_valg_unit_icon.getIcon()).getDescription().contains("Arrow_up_02")) {
            res[0]=5;
        } else if (((ImageIcon)jB_plan_valg_unit_icon.getIcon()).getDescription().contains("Arrow_down_02")) {
            res[0]=-5;

        }

        return res;
    }
    
    /**
     * Creates the zone on first use and registers it globally, so later callers share the same
     * instance.
     */
    public DM_Zone getZone() {
        
        if (dm_zone == null) {
            dm_zone = new DM_Zone(id_z);
            Ecad2007.setDM_Zone(dm_zone);
        }
        return dm_zone;
    }

    public void setZone(DM_Zone dm_zone) {this.dm_zone = dm_zone;}

    public int getSelectedIndex() {
        return jTP_main.getSelectedIndex();
    }

    /**
     * Sums the quantity column over rows whose second id_c part is "1" or "2". Column 6 must hold
     * a String[].
     */
    private double getSurfTot(TableModel tableModel) {
        double res = 0.0;
        Object[][] rows = null;
        String[] cc=null;
        rows = tableModel.getValues();
        for (int ii=0; ii<tableModel.getRowCount();ii++) {
            cc=(String[])rows[ii][6];
            if (cc[1].equals("1")||cc[1].equals("2")) {
                res+= Globals.getDoubleValue(rows[ii][2]);
            }
        }
        return res;
    }



    /**
     * Bit 1 of flag fills the default labels from index 0. Bit 2 fills the editable fields from
     * index 0 too. Without bit 2, the fields are filled from usr. Returns without any change while
     * no zone is set.
     */
    private void loadUSRValues(int usr, int flag) {
        if (dm_zone==null) {return;}

        if ((flag&1)==1) {
            jLa_default_tint2.setText(df0.format(dm_zone.getTI(0)));
            jLa_default_surf2.setText(df0.format(dm_zone.getNOC(0)));
            jLa_default_dure2.setText(df0.format(dm_zone.getTOC(0)));
            jLa_default_consom2.setText(df0.format(dm_zone.getQEJ(0)));
            jLa_default_debit2.setText(df2.format(dm_zone.getNai(0)));
        }
        if ((flag&2)==2) {
            jLa_modif_tint2.setText(df0.format(dm_zone.getTI(0)));
            jFTF_modif_surf.setText(df0.format(dm_zone.getNOC(0)));
            jFTF_modif_dure.setText(df0.format(dm_zone.getTOC(0)));
            jFTF_modif_consom.setText(df0.format(dm_zone.getQEJ(0)));
            jFTF_modif_debit.setText(df2.format(dm_zone.getNai(0)));
        } else {
            jLa_modif_tint2.setText(df0.format(dm_zone.getTI(usr)));
            jFTF_modif_surf.setText(df0.format(dm_zone.getNOC(usr)));
            jFTF_modif_dure.setText(df0.format(dm_zone.getTOC(usr)));
            jFTF_modif_consom.setText(df0.format(dm_zone.getQEJ(usr)));
            jFTF_modif_debit.setText(df2.format(dm_zone.getNai(1)));
        }

    }
    
    /**
     * Computes (q14 - 0.15) * (1 - nv) / fv + 0.15; the starting value 0.7 is always overwritten.
     * For example, q14 0.7, nv 0.8 and fv 0.5 give 0.55 * 0.2 / 0.5 + 0.15 = 0.37. An fv of 0
     * yields an infinite or NaN result rather than an exception.
     */
    private double calculateAirFlow() {
        double res = 0.7;
        double q14 = dm_zone.getNai0(0);
        double qinf = 0.15;
        double nv = dm_zone.getNv();
        double fv = dm_zone.getFv();
        res = (q14-qinf)*(1-nv);
        res /=fv;
        res = res+qinf;
        return res;
    }

    /**
     * Each type is refreshed with its own stored order (roof reads index 2 and plan reads index
     * 0). dm_zone must be set before this runs.
     */
    public void refreshDialog() {
        refreshTables(1, orders[0][2], orders[1][2]);
        refreshTables(2, orders[0][1], orders[1][1]);
        refreshTables(3, orders[0][0], orders[1][0]);
        setFrontMenuItems("");
        // The combo lists the categories in reverse, so category 4 is at index 0.
        jColCb_ct.setSelectedIndex(4 - dm_zone.getCTcat());
        // No facade is selected after a refresh, so the facade actions stay disabled until one is
        // chosen.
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
//end class
