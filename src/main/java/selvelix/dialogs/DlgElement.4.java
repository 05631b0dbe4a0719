package selvelix.dialogs;

import core.ComponentUtils;
import core.hibernate.pro.db.Envelope;

import selvelix.DM_E_NC;
import selvelix.DM_Element;
import selvelix.DMpr_Comp;
import selvelix.DMpr_ValU;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import eltador.GraphElements;

import prisavel.JColumnComboBox;

public class DlgElement extends JDialog {
	Globals globals = new Globals();
	transient DMpr_Comp pr_composants;
	transient DMpr_ValU datamodule;
	transient DM_Element dmelement;
	transient Envelope element;
	transient DM_E_NC dm_e_nc;

	int ID_O = -1;
	Component parent;
	transient Map<String, Object> pmap;
	Map<String, String[]> dataM4P;

	String componentCode = "-0,0,0";
	String parentCode = "";
	transient ComponentUtils componentUtils = null;
	int type = -1;
	DecimalFormat df0;
	DecimalFormat df1;


	int es = 0;

	int jcbCompPrevIndex = 0;
	int jcbShadePrevIndex = 0;

	String txt_masse = "Masse";
	String txt_tp_masse = "Poids du composant";
	String txt_co2 = " CO<sub>\u00b2</sub>";
	String txt_tp_co2 = "Gaz \u00e0 effet de serre";
	String txt_tp_nre = "&Eacute;nergie non renouvelable";
	String txt_tp_ubp = "\u00c9copoints";


	private JButton jB_composants_modifier = new JButton();
	private JButton jB_ombrages_modifier = new JButton();

	private JFormattedTextField jFTF_nombre;
	private JFormattedTextField jFTF_surface;
	private JFormattedTextField jFTF_perimetre;


	private JColumnComboBox jCb_voisinage = new JColumnComboBox();

	private JColumnComboBox jCb_composants = new JColumnComboBox();
	private JColumnComboBox jCb_ombrages = new JColumnComboBox();

	GraphElements GE_CompR = new GraphElements(false);
	GraphElements GE_CompSt = new GraphElements(false);

	private JFormattedTextField jFTF_valeurU;
	private JFormattedTextField jFTF_isol_peri_valeurU;
	private JFormattedTextField jFTF_isol_peri_profondeur;

	private JTextField jTF_title = new JTextField();
	private JFormattedTextField jFTF_radiateur;

	private JComboBox jCb_inclin;
	private JComboBox jCb_orient;

	JLabel jLa_sb1 = new JLabel();
	JLabel jLa_sb2 = new JLabel();
	JLabel jLa_sb3 = new JLabel();
	JLabel jLa_sb4 = new JLabel();

	/**
	 * Fields 15 to 17 are always joined, and fields 18 and 19 only when they are non-null. For
	 * example, 1, 2, 3, null, 5 gives "1,2,3,5".
	 */
	private String getComponentCode(Object[] component) {
		String res = "";
		res = component[15] + ",";
		res += component[16] + ",";
		res += component[17] + ",";
		if (component[18] != null) {
			res += component[18] + ",";
		}
		if (component[19] != null) {
			res +=component[19];
		}
		return res;
	}

	/**
	 * getExitState: Donne le mode de sortie de la fenêtre
	 * @return int mode de sortie
	 */
	public int getExitState() {
		return es;
	}
	

	/**
	 * loadElement: charge les valeurs de l'élément d'identifiant id
	 * Remplit les champs de la boite de dialogue avec les valeurs de l'élément.
	 */
	public void loadElement(int id) {
		int tt = type;
		int idZ = 0;
		InternalMainFrame imf = null;
		String componentCodeEx;

		String[] cc = null;

		Object[] cref;

		if (parent instanceof JInternalFrame) {
			imf = (InternalMainFrame)parent;
			idZ = imf.getIdZone();
		}
		
		// When the type is 0, it is taken from the first field of the current code: "1" keeps 0
		// and "2" gives 1. Any other value leaves tt at 0.
		if (tt == 0) {
			cc = componentCode.split(",");
			if(cc[0].equals("1")) {
				tt = 0;
			}
			else if(cc[0].equals("2")) {
				tt = 1;
			}
		}
		dmelement = new DM_Element(idZ, tt);
		Map<Integer, Envelope> dmdata = dmelement.getElementData();
		element = (Envelope) dmdata.get(Integer.valueOf(id));
		componentCode = element.getId_c();
		cc = componentCode.split(",");

		jTF_title.setText(element.getNom_e());
		jFTF_surface.setText(df1.format(element.getA_e()));  
		jFTF_nombre.setText(df1.format(element.getNum_e()));

		// Recherche d'un composant correspondant dans les données
		componentCodeEx = element.getId_c();
		cref = pr_composants.getComponentByBitWiseCheck(componentCodeEx, 4);

		// celui-ci n'a pas été trouvé dans la base de donnée
		if (cref == null) {
			// Le composant n'existe pas
			jCb_composants.setSelectedIndex(0);
			jFTF_valeurU.setValue(element.getU_e());
			jB_composants_modifier.setEnabled(false);

		}
		// le composant est répertorié dans la base de données
		else {
			// The code is rebuilt from the stored component's five fields so that it matches the
			// combo ids exactly. The stored element code may lack the last fields or use other
			// number formatting.
			componentCodeEx = String.valueOf(core.Globals.getShortValue(cref[15])) + ",";
			componentCodeEx += String.valueOf(core.Globals.getShortValue(cref[16])) + ",";
			componentCodeEx += String.valueOf(core.Globals.getShortValue(cref[17])) + ",";
			componentCodeEx += String.valueOf(core.Globals.getShortValue(cref[18])) + ",";
			componentCodeEx += String.valueOf(core.Globals.getShortValue(cref[19]));


			// Flag 256 is held only while the combo selection and U value are set
			// programmatically. It is removed right after, so later user edits are treated
			// normally.
			componentUtils.setFlag(256);
			jCb_composants.setSelectedId(componentCodeEx);
			// The index is recorded right after selection. The status-bar refresh below runs only
			// for indexes above 2.
			jcbCompPrevIndex = jCb_composants.getSelectedIndex();
			jFTF_valeurU.setValue(element.getU_e());
			componentUtils.removeFlag(256);

			jB_composants_modifier .setEnabled(true);
			Object[] component = pr_composants.getComponent(componentCodeEx);
			if (component != null) {

				if(cc[1].equals("1")) { // 1: composant multicouche
					int n_lay = (int)core.Globals.getIntValue(component[0], 0);
					String[][] dd = (String[][]) component[11];
					double ddcomp=0;
					double d1_c = core.Globals.getDoubleValue(component[7]);
					double d2_c = core.Globals.getDoubleValue(component[8]);

					Object[][] M4_data = (Object[][])component[10];
					// The layer rows are copied into the 10-column layout that drawElements reads.
					// Columns 2, 3, 7 and 8 stay null. n_lay must not exceed the rows in M4_data
					// or dd.
					if (M4_data != null) {
						Object[][] data =new Object[n_lay][10];
						for (int ii=0;ii<n_lay;ii++) {
							data[ii][0]=M4_data[ii][0];
							data[ii][1]=M4_data[ii][1];
							data[ii][4]=M4_data[ii][2];
							data[ii][5]=M4_data[ii][3];
							data[ii][6]=M4_data[ii][4];
							data[ii][9]=M4_data[ii][5];
							ddcomp += (double)core.Globals.getDoubleValue(dd[ii][0], 0.0F);
						}
						// Types 4 and 8 have their layer order reversed before drawing. Both
						// arrays are reversed together so that thicknesses stay paired with their
						// layers.
						if(core.Globals.getStringValue(cref[15]).equals("4") || core.Globals.getStringValue(cref[15]).equals("8")) {
							data = reverseArray(data);
							dd = reverseArray(dd);
						}
						// test R / S
						if (pr_composants.getComponentD2_C(componentCodeEx) > 0) {
							refreshCompIngen(data, dd, new double[] {d1_c, d2_c}, n_lay);
						}
						else {
							GE_CompR.drawElements(data, dd, n_lay, 1);
						}
					}
					if (jcbCompPrevIndex > 2) {
						if (datamodule == null) {
							datamodule = new DMpr_ValU(Globals.PROJECT_NAME, componentCodeEx);
						}
						refreshStatusBar(datamodule);
					}
				}
				else if(cc[1].equals("2")) { // 2: fenêtre
					double ff = pr_composants.getComponentFF_C(componentCode);
					double fc = pr_composants.getComponentFC_C(componentCode);
					GE_CompR.drawWindow(ff, fc);
					GE_CompR.repaint();

				}
				else if(cc[1].equals("4") || cc[1].equals("8")) { // 4, 8: composant affiché en image
					ImageIcon ic = (ImageIcon)component[7];
					GE_CompR.drawImageIcon(ic);
					GE_CompR.repaint();
				}
			}
		}

		// enumération valeurs
		if (element.getId_v() != null && element.getId_v().intValue() != -1) {
			String code_nc = dm_e_nc.generateKey(element.getId_v());
			String componentCodeE_nc = "";

			// code du composant servant à filtrer la liste des voisinages
			if (cref == null) {
				// With no stored component, the neighbourhood filter uses parentCode if it is
				// non-empty. Otherwise it uses the first three fields of the element's own code.
				boolean b_pc=true;
				if (parentCode==null) {
					b_pc=false;
				}
				else if (parentCode.equals("")) {
					b_pc=false;
				}
				if (b_pc) {
					componentCodeE_nc=parentCode;
				}
				else {
					String[] cc_e = null;
					if (element.getId_c()!=null) {
						cc_e = element.getId_c().split(",");
					}
					componentCodeE_nc = cc_e[0] + ",";
					componentCodeE_nc += cc_e[1] + ",";
					componentCodeE_nc += cc_e[2];
				}
			}
			else {
				componentCodeE_nc = String.valueOf(core.Globals.getShortValue(cref[15])) + ",";
				componentCodeE_nc += String.valueOf(core.Globals.getShortValue(cref[16])) + ",";
				componentCodeE_nc += String.valueOf(core.Globals.getShortValue(cref[17]));
			}
			componentCodeE_nc = globals.getParentCode(componentCodeE_nc, ",");
			String[][] ccblist = getColumnComboBoxList(componentCodeE_nc);
			if (ccblist != null && ccblist.length > 0) {
				jCb_voisinage.loadValues(ccblist);
				jCb_voisinage.setEditable(false);
				jCb_voisinage.setSelectedId(code_nc);
			}
		}

		if(cc[1].equals("4") || cc[1].equals("8")) {
			pmap = new HashMap<String, Object>(11);
			pmap.put("U_C", element.getU_e());
			}

		// combobox Orientation
		if (jCb_orient.isVisible()) {
			double fct = 4;
			if (Ecad2007.getIntCalcmod() >= 7) {
				fct = 8;
			}
			// Scales the azimuth to a combo index: fct/PI steps per radian, so 4 gives 8 steps and
			// 8 gives 16 steps per full turn. For example, an azimuth of PI/2 with fct 4 gives
			// index 2. A negative azimuth is mapped through Math.abs, so -PI/2 also selects index
			// 2.
			int indexorient = (int) (fct * element.getAz_e() / Math.PI);
			jCb_orient.setSelectedIndex(Math.abs(indexorient));
		}
		// combobox Inclinaison
		if (jCb_inclin.isVisible()) {
			// The inclination is cut into PI/12 (15 degree) steps; for example, PI/2 gives index
			// 6. Any fraction is dropped by the int cast.
			int indexinclin = (int) (12 * element.getInc_e() / Math.PI);
			jCb_inclin.setSelectedIndex(indexinclin);
		}

		// Combobox ombrages BD
		if (jCb_ombrages.isVisible()) {
			ID_O = element.getId_o();
			if (ID_O >= 0) {
				jCb_ombrages.setSelectedId(String.valueOf(ID_O));
				jcbShadePrevIndex = jCb_ombrages.getSelectedIndex();
			}
			// Only shading ids above 2 enable the modify button. Lower ids are still selected but
			// cannot be edited.
			if (ID_O > 2) {
				jB_ombrages_modifier.setEnabled(true);
			}
		}

		// radiateur
		if (jFTF_radiateur.isVisible()) {
			double surfrad = element.getAr_e();// radiateur
			jFTF_radiateur.setText(String.valueOf(surfrad));
		}

		// périmètre
		if (jFTF_perimetre.isVisible()) {
			jFTF_perimetre.setValue(element.getPe_e()); // periphérie
			jFTF_isol_peri_valeurU.setValue(element.getUp_e());
			jFTF_isol_peri_profondeur.setValue(element.getDp_e());
		}
		drawGSIA(element);

	}

	public void refreshCompIngen(Object[][] data, String[][] dd, double[] rs , int n_lay) {
		// rs holds d1_c and d2_c, which are multiplied by 100 here before they are compared with
		// the layer thicknesses read from dd.
		double d1_c = rs[0]*100;
		double d2_c = rs[1]*100;
		double d_c = d1_c+d2_c;
		
		if (data != null) {
			double fe=1;
			double e_c=0;
			// Project materials are added to the library map with putAll, so a project entry
			// replaces a library entry that has the same key.
			Map<String, String[]> fullCatM4 = Ecad2007.getMatLibrary();

			dataM4P = Ecad2007.getProjectMatLibrary();
			if(dataM4P != null) {
				if (dataM4P.size() > 0) {
					fullCatM4.putAll(dataM4P);
				}
			}

			
			for (int ii=0;ii<n_lay;ii++) {
				e_c +=  (double)core.Globals.getDoubleValue(dd[ii][0], 0.0F);
			}
			if (d_c>e_c) {
				fe=120/d_c;
			}
			else {
				fe=120/e_c;
			}
			// Both panels share one scale fe, chosen so the larger of the drawn width d_c and the
			// layer thickness sum e_c fits 120 pixels. For example, d_c 30 and e_c 24 give fe 4,
			// dy 96 and py 12.
			int dy=(int) (fe*e_c);
			int dx1=(int) (fe*d1_c);
			int dx2=(int) (fe*d2_c);
			int py=(120-(int)(e_c*fe))/2;
			if (py<0) py=0;

			//			composant R
			GE_CompR.setBounds(new Rectangle(545, (20+py), dx1, dy));
			GE_CompR.setMargins(0, 0);
			GE_CompR.setBorder(BorderFactory.createLineBorder(Color.black));
			GE_CompR.refreshCatalog(fullCatM4);
			GE_CompR.drawElements(data, dd, n_lay, 1);
			//			composant S
			GE_CompSt.setBounds(new Rectangle(545+dx1-1, (20+py), dx2, dy));
			GE_CompSt.setMargins(0, 0);
			GE_CompSt.setBorder(BorderFactory.createLineBorder(Color.black));
			GE_CompSt.refreshCatalog(fullCatM4);
			GE_CompSt.drawElements(data, dd, n_lay, 2);

			GE_CompR.repaint();
			GE_CompSt.repaint();
		}
	}

	/**
	 * Rows are reversed, and rows whose first cell is null are dropped. The result is padded at
	 * the end with empty rows of the first row's width, so the length is unchanged. For example,
	 * rows A, null, B become B, A, empty.
	 */
	private Object[][] reverseArray(Object[][] array) {
		// A null input is returned as is. An empty, non-null array is not handled, because row 0
		// is read.
		if (array == null) {
			return array;
		}

		int dim1 = array.length;
		int dim2 = array[0].length;

		Object[][] objdata = new Object[dim1][];
		int ii = 0;
		for (int cter = 0; cter < dim1; ++cter) {
			if (array[dim1 - 1 - cter][0] != null) {
				objdata[ii] = array[dim1 - 1 - cter];
				ii++;
			}
		}
		for (int cter = ii; cter < dim1; cter++ ) {
			objdata[cter] = new Object[dim2];
		}

		return objdata;
	}

	/**
	 * This is the same reversal and padding as the Object version, applied to the thickness table.
	 */
	private String[][] reverseArray(String[][] array) {
		if (array == null) {
			return array;
		}

		int dim1 = array.length;
		int dim2 = array[0].length;

		String[][] objdata = new String[dim1][];
		int ii = 0;
		for (int cter = 0; cter < dim1; ++cter) {
			if (array[dim1 - 1 - cter][0] != null) {
				objdata[ii] = array[dim1 - 1 - cter];
				ii++;
			}
		}
		for (int cter = ii; cter < dim1; cter++ ) {
			objdata[cter] = new String[dim2];
		}

		return objdata;
	}

	/**
	 * putE_NCValuesIntoElement : remplissage des valeurs à l'intérieur de l'objet
	 *
	 * @param  dm_element DM_Element  		: objet qui va contenir les données
	 * @param  id_v     String      		: l'identifiant à aller chercher
	 * @return l'objet DM_Element complété
	 */
	public DM_Element putE_NCValuesIntoElement(DM_Element dm_element, String id_v) {
		// Recherche les valeurs associés à l'élément
		Object[] object = dm_e_nc.getE_NC(id_v);
		// Only non-null values from indexes 4 to 8 are written, so existing element values are
		// kept where the record has none. Each value is cast to Double.
		if (object[4] != null) dm_element.setElementValue("TCH_E", ((Double)object[4]).doubleValue());
		if (object[5] != null) dm_element.setElementValue("UNE_E", ((Double)object[5]).doubleValue());
		if (object[6] != null) dm_element.setElementValue("RSE_E", ((Double)object[6]).doubleValue());
		if (object[7] != null) dm_element.setElementValue("DCH_E", ((Double)object[7]).doubleValue());
		if (object[8] != null) dm_element.setElementValue("ACH_E", ((Double)object[8]).doubleValue());
		return dm_element;
	}

	public void setAsNew(boolean b_new) {
		if (componentUtils != null) {
			// Flag 1 marks the dialog as editing a new element. Nothing happens while
			// componentUtils is null.
			if (b_new) {
				componentUtils.setFlag(1);
			}
			else {
				componentUtils.removeFlag(1);
			}
		}
	}

	private void refreshStatusBar(DMpr_ValU dmpr_valu) {

		// With no data module, every status field shows zero instead of a computed value.
		if (dmpr_valu == null) {
			setStatusBarFieldText(1, " "+txt_masse+": 0 kg", txt_tp_masse);
			setStatusBarFieldText(2, " 0 MJ NRE", txt_tp_nre);
			setStatusBarFieldText(3, "<html><body>&nbsp;0 kg"+txt_co2+"</html></body>", txt_tp_co2);
			setStatusBarFieldText(4, " 0 UBP", txt_tp_ubp);
		}
		else {
			double nombre = core.Globals.getDoubleValue(jFTF_nombre.getText());
			double surface = core.Globals.getDoubleValue(jFTF_surface.getText());
			// Each indicator is multiplied by the total area, count times surface. For example, 3
			// elements of 10 m2 multiply each per-unit value by 30.
			double stot = nombre*surface;

			setStatusBarFieldText(1, " "+txt_masse+": "+df0.format(dmpr_valu.getWeight(1.0)*stot)+" kg", txt_tp_masse);
			setStatusBarFieldText(2, " "+df0.format(dmpr_valu.getNRE(1.0)*stot)+" MJ NRE", txt_tp_nre);
			setStatusBarFieldText(3, "<html><body>&nbsp;"+df0.format(dmpr_valu.getCO2(1.0)*stot)+ " kg"+txt_co2+"</html></body>", txt_tp_co2);
			setStatusBarFieldText(4, " "+df0.format(dmpr_valu.getUBP(1.0)*stot)+" UBP", txt_tp_ubp);

		}

	}


	/**
	 * Field numbers outside 1 to 4 are ignored. A null tooltip leaves the previous tooltip in
	 * place.
	 */
	private void setStatusBarFieldText(int fieldNumber, String text, String tooltip) {
		if (fieldNumber == 1) {
			jLa_sb1.setText(text);
			if (tooltip != null) {
				jLa_sb1.setToolTipText(tooltip);
			}
		}
		else if (fieldNumber == 2) {
			jLa_sb2.setText(text);
			if (tooltip != null) {
				jLa_sb2.setToolTipText(tooltip);
			}
		}
		else if (fieldNumber == 3) {
			jLa_sb3.setText(text);
			if (tooltip != null) {
				jLa_sb3.setToolTipText(tooltip);
			}
		}
		else if (fieldNumber == 4) {
			jLa_sb4.setText(text);
			if (tooltip != null) {
				jLa_sb4.setToolTipText(tooltip);
			}
		}
	}

}
