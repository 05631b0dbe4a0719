package selvelix.dialogs;

import core.ComponentUtils;
import core.hibernate.pro.db.Envelope;

import selvelix.DM_E_NC;
import selvelix.DM_Element;
import selvelix.DMpr_ValU;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import eltador.GraphElements;
import eltador.GraphSIALimits;

import prisavel.JColumnComboBox;

/**
 * Dialog for entering the data of a building element.
 */
public class DlgElement extends JDialog
{
	int lan = 0;

	transient DMpr_ValU datamodule;

	transient DM_Element dmelement;

	transient Envelope element;

	transient DM_E_NC dm_e_nc;

	transient Map<String, Object[]> e_nc = new HashMap<>(12);

	Component parent;

	transient Map<String, Object> pmap;

	String componentCode = "-0,0,0";

	transient ComponentUtils componentUtils = null;

	int type = -1;

	String f_b;

	DecimalFormat df2;

	double prevU = 0.0;

    private JLabel jLa_valeurU_00 = new JLabel();

    /**
     * checkInputs
     * @param prevDataModule DMpr_ValU
     * @param dataModule DMpr_ValU
     * @return boolean
     */
    private boolean checkInputs(DMpr_ValU prevDataModule, DMpr_ValU dataModule)
    {
        boolean res = false;
        boolean[] b_ok = new boolean[]
                         {true, true, true};
        double dtmp = 0;
        boolean iou = false;
        int i_ok = 0;
        // Surface
        dtmp = core.Globals.getDoubleValue(this.jFTF_surface);
        if (dtmp == 0)
            b_ok[0] = false;
        // Nombre
        dtmp = core.Globals.getDoubleValue(this.jFTF_nombre);
        if (dtmp == 0)
            b_ok[2] = false;
        // Valeur U
        dtmp = core.Globals.getDoubleValue(this.jFTF_valeurU);
        if (dtmp == 0)
            b_ok[1] = false;
        // Surface
        if (!b_ok[0])
        {
            jLa_surface_00.setForeground(Color.red);
            jLa_surface_01.setForeground(Color.red);
        }
        else
        {
            jLa_surface_00.setForeground(Color.black);
            jLa_surface_01.setForeground(Color.black);
        }
        // Valeur U
        if (!b_ok[1])
        {
            jLa_valeurU_00.setForeground(Color.red);
            jLa_valeurU_02.setForeground(Color.red);
        }
        else
        {
            jLa_valeurU_00.setForeground(Color.black);
            jLa_valeurU_02.setForeground(Color.black);
        }
        // Nombre
        if (!b_ok[2])
        {
            jLa_nombre_00.setForeground(Color.red);
            jLa_nombre_01.setForeground(Color.red);
        }
        else
        {
            jLa_nombre_00.setForeground(Color.black);
            jLa_nombre_01.setForeground(Color.black);
        }
        // Focus
        for (int ii = 0; ii < b_ok.length; ii++)
        {
            if (!b_ok[ii])
            {
                if (ii == 0)
                {
                    jFTF_surface.requestFocus();
                    break;
                }
                else if (ii == 1)
                {
                    jFTF_valeurU.requestFocus();
                    break;
                }
                else if (ii == 2)
                {
                    jFTF_nombre.requestFocus();
                    break;
                }
            }
        }
        //
        if (this.datamodule != null)
        {
            if (prevDataModule == null)
            {
                iou = true;
            }
            else if (!prevDataModule.equals(dataModule))
            {
                iou = true;
            }
        }
        //
        for (int ii = 0; ii < b_ok.length; ii++)
        {
            Toolkit.getDefaultToolkit().beep();
            if (b_ok[ii])
                i_ok++;
        }
        // i_ok becomes -1 only when all three fields are non-zero; the result below is true only
        // in that case.
        if (i_ok == b_ok.length)
            i_ok = -1;
        //
        if (iou && i_ok == -1)
        {
            res = true;
        }
        if (prevDataModule == null && dataModule == null && i_ok == -1)
            res = true;
        return res;
    }

    /**
     * createComponentManually
     */
    private void createComponentManually()
    {
        double elU = 0;
        elU = core.Globals.getDoubleValue(jFTF_valeurU);
        if (elU != 0)
        {
            jLa_valeurU_00.setForeground(Color.black);
            jLa_valeurU_02.setForeground(Color.black);
            if (this.datamodule != null)
            {
                this.datamodule.setCoucheCh( -1);
                this.datamodule.setCoucheSt( -1);
            }
            // The code and picture are reset only when the typed U value changed since prevU, so
            // repeating the same value keeps the current component.
            if (prevU != elU)
            {
                // The component code is normalised to five parts: with three or four parts, part 3
                // becomes "3" and part 4 "0"; with five parts, only part 4 is reset to "0". For
                // example "1,4,2" becomes "1,4,2,3,0". Other lengths leave null parts.
                String[] ccs = componentCode.split(",");
                String[] ccst = new String[5];
                this.jCb_composants.setSelectedIndex(0);
                this.jB_composants_modifier.setEnabled(false);
                this.GE_CompR.setBounds(new Rectangle(545, 20, 120, 120));
                this.GE_CompR.drawEmptyImageIcon(Color.white);

                // For component types "4" and "8" the typed U is kept in pmap under "U_C"; ccs[1]
                // must exist, so the code needs at least two parts here.
                if (ccs[1].equals("4"))
                {
                    this.pmap = new HashMap<>(11);
                    this.pmap.put("U_C", new Double(elU));
                }
                if (ccs[1].equals("8"))
                {
                    this.pmap = new HashMap<>(11);
                    this.pmap.put("U_C", new Double(elU));
                }
                if (ccs.length == 3 || ccs.length == 4)
                {
                    for (int ii = 0; ii < 3; ii++)
                    {
                        ccst[ii] = ccs[ii];
                    }
                    ccst[3] = "3";
                    ccst[4] = "0";
                }
                else if (ccs.length == 5)
                {
                    for (int ii = 0; ii < 4; ii++)
                    {
                        ccst[ii] = ccs[ii];
                    }
                    ccst[4] = "0";
                }
                componentCode = ccst[0] + ",";
                componentCode += ccst[1] + ",";
                componentCode += ccst[2] + ",";
                componentCode += ccst[3] + ",";
                componentCode += ccst[4];
            }
        }
    }

    protected DM_Element createDMElement()
    {
        DM_Element dm_element = null;
        String[] it = null, cc = this.componentCode.split(",");
        int idF = -1, idZ = 0;

        // A type of 0 is refined from the first code part: "1" keeps 0, "2" gives 1, anything else
        // leaves 0.
        int tt = this.type;
        if (tt == 0)
        {
            if (cc[0].equals("1"))
                tt = 0;
            else if (cc[0].equals("2"))
                tt = 1;
        }

        InternalMainFrame imf = null;
        if (parent instanceof JInternalFrame)
        {
            // The cast assumes any internal frame parent is an InternalMainFrame; the facade id is
            // only taken for type 2, otherwise ID_F stays -1.
            imf = (InternalMainFrame) parent;
            if (tt == 2)
                idF = imf.getIdFacade();
            idZ = imf.getIdZone();
        }

        dm_element = new DM_Element(idZ, tt);
        dm_element.setElementValue("ID_Z", idZ);
        dm_element.setElementValue("ID_F", idF);

        dm_element.setElementValue("NOM_E", jTF_title.getText());
        // Couche
        if (this.datamodule != null)
            dm_element.setElementValue("CH_E", this.datamodule.getCoucheCh());
        else
            dm_element.setElementValue("CH_E", -1);
        // Surface
        Double A_E = Math.round(core.Globals.getDoubleValue(jFTF_surface) * 10D) / 10D, NUM_E = 0d, U_E = 0d;
        dm_element.setElementValue("A_E", A_E.doubleValue());
        // Nombre
        NUM_E = Math.round(core.Globals.getDoubleValue(jFTF_nombre) * 10D) / 10D;
        dm_element.setElementValue("NUM_E", NUM_E.doubleValue());
        // Valeur U
        U_E = Math.round(core.Globals.getDoubleValue(jFTF_valeurU) * 100D) / 100D;
        dm_element.setElementValue("U_E", U_E.doubleValue());
        // Type de voisinage
        String id_v = "";
        if (this.jCb_voisinage.isVisible())
            id_v = jCb_voisinage.getSelectedId();
        // With no selection the combo is forced to its first entry; when the combo is hidden id_v
        // stays the empty string and is not replaced.
        if (id_v == null)
        {
            this.jCb_voisinage.setSelectedIndex(0);
            id_v =  jCb_voisinage.getSelectedId();
        }
        if (this.componentUtils.flagExists(1))
        {
        	componentCode = this.componentUtils.getID_C(componentCode, id_v);
        }
        // ID_V defaults to 35 and is replaced only by part 4 of a neighbourhood id with at least
        // five comma-separated parts; otherwise the neighbourhood values are zeroed.
        Integer ID_V = Integer.valueOf(35);
        if (id_v != null)
        {
        	it = id_v.split(",");
            if (it.length > 4)
            {
                ID_V = Integer.valueOf(it[4]);
                dm_element = putE_NCValuesIntoElement(dm_element, it[4]);
            }
            else
                it = null;
        }
        if (it == null)
        {
            dm_element.setElementValue("TCH_E", 0d);
            dm_element.setElementValue("UNE_E", 0d);
            dm_element.setElementValue("RSE_E", 0d);
            dm_element.setElementValue("DCH_E", 0d);
            dm_element.setElementValue("ACH_E", 0d);
        }
        dm_element.setElementValue("ID_V", ID_V.intValue());
        // Type d'ombrage
        Integer ID_O = Integer.valueOf( -1);
        if (this.jCb_ombrages.isVisible())
            ID_O = core.Globals.getIntValue(this.jCb_ombrages.getSelectedId());
        dm_element.setElementValue("ID_O", ID_O.intValue());
        // Radiateur
        Double AR_E = Double.valueOf(0);
        if (this.jFTF_radiateur.isVisible())
        {
            AR_E = Math.round(core.Globals.getDoubleValue(jFTF_radiateur) * 100D) / 100D;
        }
        dm_element.setElementValue("AR_E", AR_E.doubleValue());
        // Orientation
        double radorient = 0;
        if (this.jCb_orient.isVisible())
        {
            // Below calculation mode 7 the orientation index is in steps of 45 degrees, from mode
            // 7 on in steps of 22.5 degrees; index 2 thus gives PI/2 or PI/4.
            if (Ecad2007.getIntCalcmod() < 7)
              radorient = this.jCb_orient.getSelectedIndex() * Math.PI / 4;
            else
              radorient = this.jCb_orient.getSelectedIndex() * Math.PI / 8;
        }
        else if (Ecad2007.getDM_Facade().getAZId(idF) > 0)
          radorient = Ecad2007.getDM_Facade().getAZ(idF);
        else
          radorient = Math.PI;
        dm_element.setElementValue("AZ_E", Double.valueOf(radorient).doubleValue());
        // Inclinaison
        double radinclin = 0;
        if (this.jCb_inclin.isVisible())
            radinclin = this.jCb_inclin.getSelectedIndex() * Math.PI / 12;
        else
        {
            if (cc[0].equals("1"))
                radinclin = 0;
            else if (cc[0].equals("2"))
                radinclin = Math.PI / 4;
            else if (cc[0].equals("4"))
                radinclin = Math.PI / 2;
            else if (cc[0].equals("8"))
                radinclin = 0;
        }
        dm_element.setElementValue("INC_E", Double.valueOf(radinclin).doubleValue());
        // paramètres d'isolation périphérique
        Double PE_E = Double.valueOf(0), UP_E = Double.valueOf(0), DP_E = Double.
            valueOf(0);
        if (this.jFTF_perimetre.isVisible())
        {
            // périmètre = 0,00 
            PE_E = Math.round(core.Globals.getDoubleValue(jFTF_perimetre) * 100D) / 100D;
            // résistance U = 0,00 
            UP_E = Math.round(core.Globals.getDoubleValue(jFTF_isol_peri_valeurU) * 100D) / 100D;
            // profondeur = 0,0 
            DP_E = Math.round(core.Globals.getDoubleValue(jFTF_isol_peri_profondeur) * 10D) / 10D;
        }
        dm_element.setElementValue("PE_E", PE_E.doubleValue());
        dm_element.setElementValue("UP_E", UP_E.doubleValue());
        dm_element.setElementValue("DP_E", DP_E.doubleValue());
        // ID_C
        dm_element.setElementValue("ID_C", componentCode);
        // ID_E
        if (this.componentUtils.flagExists(1))
        {
          DM_Element dmelementfull = new DM_Element(idZ);
          dm_element.setElementValue("ID_E", dmelementfull.getFirstFreeId());
        }
        else
          dm_element.setElementValue("ID_E", element.getId_e().intValue());
        return dm_element;
    }

    /**
     * Graphical sia value and u limits if any
     * @param element A one element envelope
     */
    public void drawGSIA(Envelope element)
    {
        String bb = "";
        DM_Element dm_element = dmelement;

        // Without a component code there is nothing to draw; the code needs at least three parts
        // to read below.
        if (this.componentCode == null)
            return;

        String[] cc = componentCode.split(",");
        int typeF = 0, typeC = 0, typeV = 0;
        int ch_e = -1, bl_e = -1;
        typeF = core.Globals.getIntValue(cc[0]);
        typeC = core.Globals.getIntValue(cc[1]);
        typeV = core.Globals.getIntValue(cc[2]);
        // With no envelope given, an element is built from the current inputs, so the SIA code
        // reflects unsaved values.
        if (element == null)
        {
            double a_e = core.Globals.getDoubleValue(jFTF_surface.getText(), 0.0f);
            double ar_e = core.Globals.getDoubleValue(jFTF_radiateur.getText(), 0.0f);
            ch_e = -1;
            bl_e = -1;
            if (this.datamodule != null)
            {
                ch_e = core.Globals.getIntValue(Integer.valueOf(this.datamodule.getCoucheCh()), -1);
                bl_e = core.Globals.getIntValue(Integer.valueOf(this.datamodule.getCoucheSt()), -1);
            }

            double dch_e = 0, t_nc = 0;
            if (componentUtils.equalsBitWise("12,1,64"))
            {
                // DCH taken from the selected neighbourhood
                DM_E_NC dmE_NC = Ecad2007.getDM_E_NC();
                String obj_nc = jCb_voisinage.getSelectedId();
                if (obj_nc != null)
                {
                    String idnc = obj_nc;
                    // The neighbourhood id ends in its key after the last comma; values[7] is read
                    // as DCH and values[4] below as the temperature.
                    idnc = idnc.substring(idnc.lastIndexOf(",") + 1);
                    Object[] values = dmE_NC.getE_NC(idnc);
                    dch_e = core.Globals.getDoubleValue(values[7]);
                }
            }
            if (componentUtils.equalsBitWise("15,4,127"))
            {
                // temperature taken from the selected neighbourhood
            	DM_E_NC dmE_NC = Ecad2007.getDM_E_NC();
                String obj_nc = jCb_voisinage.getSelectedId();
                if (obj_nc != null)
                {
                    String idnc = obj_nc;
                    idnc = idnc.substring(idnc.lastIndexOf(",") + 1);
                    Object[] values = dmE_NC.getE_NC(idnc);
                    t_nc = core.Globals.getDoubleValue(values[4]);
                }
            }
            dm_element = createDMElement();
            element = dm_element.getElement();
            bb = dm_element.getCodeSIA(this.componentCode, typeF, typeC, typeV,
                                       a_e, ar_e, ch_e, dch_e, bl_e, t_nc);
        }
        else
            bb = dm_element.getCodeSIA(element);
        Map<String, Object> map = dm_element.getCalcE(element);
        double[][] res = (double[][]) map.get("res_E");
        // f_b is formatted from res_E[2][1] and shown as the b value in the SIA graph.
        f_b = this.df2.format(res[2][1]);
        uli = dm_element.getUlimElement(bb);
        double valeurU = core.Globals.getDoubleValue(this.jFTF_valeurU);
        // The graph is shown only for a positive U value; type 1 when bit 4 is set in the
        // component type, 2 for bit 8, 0 otherwise.
        if (valeurU > 0)
        {
            gsia.setB(f_b);
            gsia.setValeurU(valeurU);
            gsia.setLimits(uli);
            if ((typeC & 4) == 4)
                gsia.setType(1);
            else if ((typeC & 8) == 8)
                gsia.setType(2);
            else
                gsia.setType(0);
            gsia.setVisible(true);
        }
        else
        {
            gsia.setVisible(false);
        }
    }

    /**
     * getColumnComboBoxList
     * @param componentCode String
     * @return String[][]
     */
    private String[][] getColumnComboBoxList(String componentCode)
    {
        int cter = 1;
        String[][] list = null;
        e_nc = this.dm_e_nc.getFilteredN_C(componentCode);
        Iterator<Object[]> iterator = this.e_nc.values().iterator();
        boolean b_zero = true;
        String code_nc = "";
        list = new String[e_nc.size()][3];
        // noeuds de raccordement est possible...
        if (Globals.int_ver >= 520 && Ecad2007.getLicenseLevel() > 2 && list.length > 0)
        {
        	// identifiant de la zone de la fenêtre en cours...
        	int id_z_imf = -1;
            if (parent instanceof InternalMainFrame)
            	id_z_imf = ((InternalMainFrame) parent).getIdZone();
            // JInternalFrames
            TreeMap<Integer, InternalMainFrame> tm_imf = Ecad2007.getInternalMainFrames();
            // rebasage de la liste...
            list = new String[e_nc.size() + tm_imf.size() - 1][3];
            // iterator pour les identifiants de zones...
            Iterator<Integer> it_idz = tm_imf.keySet().iterator();
            int id_z;
            while (it_idz.hasNext())
            {
            	id_z = it_idz.next().intValue();
            	// la zone est-elle différente de la zone de la fenêtre en cours...
            	if (id_z_imf != id_z)
            	{
            		// nom de la zone...
            	    String z_nom = tm_imf.get(id_z).getZone().getNOM();
            	    // température intérieure
            	    z_nom = String.format("%s (%s °C)", z_nom, tm_imf.get(id_z).getZone().getTI());
            	    // model AFP / USER
                	int afp = tm_imf.get(id_z).getZone().getAFP();
                	int usr = tm_imf.get(id_z).getZone().getUSR();
                	// model calcul AFP...
                	String nc = this.dm_e_nc.getE_NCByAfp(afp, true);
                	// zone de calcul option User ???
                	if (usr > 0) {
                		double ti = tm_imf.get(id_z).getZone().getTI(1);
                		double ti_def = tm_imf.get(id_z).getZone().getTI(0);
                		nc = this.dm_e_nc.getE_NCByTi(ti, ti_def, true);
                	}
                	// structure d'un code noeud-constructif en liste...
                	boolean b_nc = false;
                	if (nc != null) {
                    	String[] snc = nc.split(",");
                    	b_nc = componentUtils.equalsBitWise(String.format("%s,%s,%s",
                    			snc[0],snc[1],snc[2]));
                	}
                	// c'est OK !!!
            		if (b_nc) {              			
                    	list[cter][0] = nc;
                        list[cter][2] = z_nom;
                        list[cter][1] = z_nom;                  	
                        cter++;
            		}            		
            	}
            }
        }
        // The first neighbourhood entry always lands in row 0 and later ones continue after any
        // zone rows; rows left unfilled when a zone is rejected stay null.
        while (iterator.hasNext())
        {
            Object[] object = iterator.next();
            if (b_zero)
            {
                list[0][2] = String.valueOf(object[this.lan]);
                list[0][1] = String.valueOf(object[this.lan]);
            }
            else
            {
                list[cter][2] = String.valueOf(object[this.lan]);
                list[cter][1] = String.valueOf(object[this.lan]);
            }
            // Columns 10 to 14 of a neighbourhood row form its five-part code, the same shape
            // createDMElement later splits and reads index 4 from as ID_V.
            code_nc = object[10] + ",";
            code_nc += object[11] + ",";
            code_nc += object[12] + ",";
            code_nc += object[13] + ",";
            code_nc += object[14];
            if (b_zero)
            {
                list[0][0] = code_nc;
                b_zero = false;
            }
            else
            {
                list[cter][0] = code_nc;
                cter++;
            }
        }
        return list;
    }

	private JLabel jLa_surface_00 = new JLabel();

	private JLabel jLa_surface_01 = new JLabel();

	private JLabel jLa_valeurU_02 = new JLabel();

	private JFormattedTextField jFTF_surface;

	private JLabel jLa_nombre_00 = new JLabel();

	private JLabel jLa_nombre_01 = new JLabel();

	private JFormattedTextField jFTF_nombre;

	private JButton jB_composants_modifier = new JButton();

	private JFormattedTextField jFTF_perimetre;

	private JColumnComboBox jCb_voisinage = new JColumnComboBox();

	private JColumnComboBox jCb_composants = new JColumnComboBox();

	private JColumnComboBox jCb_ombrages = new JColumnComboBox();

	GraphElements GE_CompR = new GraphElements(false);

	GraphSIALimits gsia = new GraphSIALimits();

	double[] uli = new double[4];

	private JFormattedTextField jFTF_valeurU;

	private JFormattedTextField jFTF_isol_peri_valeurU;

	private JFormattedTextField jFTF_isol_peri_profondeur;

	private JTextField jTF_title = new JTextField();

	private JFormattedTextField jFTF_radiateur;

	private JComboBox jCb_inclin;

	private JComboBox jCb_orient;

}
