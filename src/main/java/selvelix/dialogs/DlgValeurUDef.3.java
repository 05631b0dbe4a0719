package selvelix.dialogs;

import core.ImagePreviewPanel;
import core.MatDbOrg;
import core.hibernate.usrcat.db.M4_Fab;
import core.hibernate.usrcat.db.M4_MatDb;

import selvelix.DB_cat;
import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;

import galvaRia.GalvaRia;

import renmeRix.RenmeRix;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;

import prisavel.JColumnComboBox;

@SuppressWarnings("serial")
public class DlgValeurUDef extends JDialog {

	DM_Trad gen_trad;
	String lan = "lan_fr";

	Component[] component = null;
	private JPanel jPa_cadre01 = new JPanel();
	
	private JButton jB_save = new JButton();	

	transient DB_cat vm_cscat;
	transient DB_cat vm_csfab_510;
	transient DB_cat vm_csusr;
	
	GalvaRia jtrBint;
	RenmeRix jtrB510int;
	
	Map<String, String[]> datamapInt;
	Map<String, MatDbOrg> m_matDbOrg;
	Map<String, MatDbOrg> mp_matDb;
	Map<String, double[]> focusValues = new HashMap<>(15);

	Vector<String[]> vctInt;

	protected transient DlgValeurUDef_FocusTraversalPolicy focusTraversalPolicy;

	Color clr_inactif;
	String[] columnnames = { "NOM", "LAMBDA", "SRC" };
	boolean b_mm = false;

	JTextPane jLa_expl = new JTextPane();
	JTextPane jTPa_expl = new JTextPane();
	JTextField jTF_src_eco = new JTextField();
	JTextField jTF_src = new JTextField();
	JColumnComboBox jColCb = new JColumnComboBox();
	JRadioButton jRB_fix = new JRadioButton();
	JRadioButton jRB_var = new JRadioButton();
	JRadioButton jRB_op = new JRadioButton();
	JRadioButton jRB_trans = new JRadioButton();

	
	private void setValEnabled(boolean value) {
		jB_save.setEnabled(value);
		jColCb.setEditable(value);
		jFTF_lambda.setEditable(value);
		jFTF_c.setEditable(value);
		jFTF_rho.setEditable(value);
		jFTF_lamdaD_min.setEditable(value);
		jFTF_lamdaD_max.setEditable(value);
		if (b_mm) {
			if (jRB_fix.isSelected()) {
				jFTF_d.setEditable(value);
				jFTF_lamdaD_min.setEditable(value);
				jFTF_lamdaD_max.setEditable(value);
				if (Globals.getDoubleValue(jFTF_d) > 0) {
					jFTF_SD_min.setEditable(value);
					jFTF_SD_max.setEditable(value);
				}
			} else {
				jFTF_d.setEditable(false);
				jFTF_lamdaD_min.setEditable(false);
				jFTF_lamdaD_max.setEditable(false);
				jFTF_SD_min.setEditable(false);
				jFTF_SD_max.setEditable(false);
			}
		}
		jFTF_w0.setEditable(value);
		jFTF_phi.setEditable(value);
		jFTF_alpha.setEditable(value);
		jFTF_g.setEditable(value);
		jFTF_CO2.setEditable(value);
		jFTF_UBP.setEditable(value);
		jFTF_nre.setEditable(value);
		jTF_src.setEditable(value);
		jTF_src_eco.setEditable(value);

		jRB_op.setEnabled(value);
		jRB_trans.setEnabled(value);
		jRB_fix.setEnabled(value);
		jRB_var.setEnabled(value);

		// Tab 5 follows value, but license level 0 then forces tabs 3 and 5 off whatever value is.
		// Keep this check after the line above so it wins.
		jTP_var.setEnabledAt(5, value);
		if (Ecad2007.getLicenseLevel() == 0) {
			jTP_var.setEnabledAt(3, false);
			jTP_var.setEnabledAt(5, false);
		}
		
		jTPa_expl.setEditable(value);
		if ((value)) {
			jColCb.setBackground(Color.white);
			jFTF_lambda.setBackground(Color.white);
			jFTF_c.setBackground(Color.white);
			jFTF_rho.setBackground(Color.white);
			jFTF_lamdaD_min.setBackground(Color.white);
			jFTF_lamdaD_max.setBackground(Color.white);
			jFTF_d.setBackground(Color.white);
			jFTF_w0.setBackground(Color.white);
			jFTF_phi.setBackground(Color.white);
			jFTF_alpha.setBackground(Color.white);
			jFTF_g.setBackground(Color.white);
			jFTF_CO2.setBackground(Color.white);
			jFTF_UBP.setBackground(Color.white);
			jFTF_nre.setBackground(Color.white);
			jTF_src.setBackground(Color.white);
			jTF_src_eco.setBackground(Color.white);
			jTPa_expl.setBackground(Color.white);

			// The d and SD fields are only shown as editable in b_mm mode with jRB_fix selected
			// and a positive d. This mirrors the editable logic above.
			if (b_mm && jRB_fix.isSelected() && Globals.getDoubleValue(jFTF_d) > 0) {
				jFTF_d.setBackground(Color.white);
				jFTF_lamdaD_min.setBackground(Color.white);
				jFTF_lamdaD_max.setBackground(Color.white);
				jFTF_SD_min.setBackground(Color.white);
				jFTF_SD_max.setBackground(Color.white);
			} else {
				jFTF_d.setBackground(clr_inactif);
				jFTF_lamdaD_min.setBackground(clr_inactif);
				jFTF_lamdaD_max.setBackground(clr_inactif);
				jFTF_SD_min.setBackground(clr_inactif);
				jFTF_SD_max.setBackground(clr_inactif);
			}
		} else {
			// not value
			jColCb.setBackground(clr_inactif);
			jFTF_lambda.setBackground(clr_inactif);
			jFTF_c.setBackground(clr_inactif);
			jFTF_rho.setBackground(clr_inactif);
			jFTF_lamdaD_min.setBackground(clr_inactif);
			jFTF_SD_min.setBackground(clr_inactif);
			jFTF_lamdaD_max.setBackground(clr_inactif);
			jFTF_SD_max.setBackground(clr_inactif);
			jFTF_d.setBackground(clr_inactif);
			jFTF_w0.setBackground(clr_inactif);
			jFTF_phi.setBackground(clr_inactif);
			jFTF_alpha.setBackground(clr_inactif);
			jFTF_g.setBackground(clr_inactif);
			jFTF_CO2.setBackground(clr_inactif);
			jFTF_UBP.setBackground(clr_inactif);
			jFTF_nre.setBackground(clr_inactif);
			jTF_src.setBackground(clr_inactif);
			jTF_src_eco.setBackground(clr_inactif);
			jTPa_expl.setBackground(clr_inactif);
			jRB_trans.setSelected(false);
			jRB_var.setSelected(false);
			// Leaves tab 5 when the fields become read-only, because that tab has just been
			// disabled.
			int tp_index = jTP_var.getSelectedIndex();
			if (tp_index == 5) {
				jTP_var.setSelectedIndex(0);
			}
		}

		// The traversal policy is rebuilt on every call. Enter is added to the existing forward
		// keys so it moves focus like Tab.
		focusTraversalPolicy = new DlgValeurUDef_FocusTraversalPolicy();
		setFocusTraversalPolicy(focusTraversalPolicy);
		Set forwardKeys = this.getFocusTraversalKeys(
				KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
		Set newForwardKeys = new HashSet(forwardKeys);
		newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
		this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
				newForwardKeys);
	}

	private Vector<String[]> syncIntDb_cat(String table) {

		Vector<String[]> v_data = null;
		// A null table or any table other than MATDB and M4_USR leaves the current vector
		// unchanged.
		if (table == null)
			return vctInt;

		if (!table.equals("MATDB") && !table.equals("M4_USR"))
			return vctInt;

		if (table.equals("MATDB")) {
			Ecad2007.erasePrivateMatDb();
			vm_csfab_510 = new DB_cat("int", table, columnnames);
			// Inserted in VectorData
			Ecad2007.defineMatLibraryMap("DlgValeurUDef", table, vm_csfab_510);

			DB_cat dbCat_valeurU = new DB_cat("int", table, new String[] {
					"NOM_FR", "LAMBDA", "CC", "DD", "ALPHA", "VMIN", "EPAISSEUR",
					"SRC"}, false);
			Ecad2007.defineMatLibraryMap("DlgValeurU", table, dbCat_valeurU);
		} else if (table.equals("M4_USR")) {
			vm_csusr = new DB_cat("int", "M4_USR", columnnames);
			// Inserted in VectorData
			Ecad2007.defineMatLibraryMap("DlgValeurUDef", table, vm_csusr);
			DB_cat vctInt_valeurU = new DB_cat("int", table, new String[] {
					"NOM_FR", "LAMBDA", "CC", "DD", "ALPHA", "VMIN", "EPAISSEUR",
					"SRC"}, false);
			Ecad2007.defineMatLibraryMap("DlgValeurU", table, vctInt_valeurU);
		}

		// Later putAll calls replace entries with the same key, so fab_510 data overrides user
		// data, which overrides catalogue data.
		datamapInt = vm_cscat.getDataMap();
		datamapInt.putAll(vm_csusr.getDataMap());

		if (vm_csfab_510 != null) {
			datamapInt.putAll(vm_csfab_510.getDataMap());

			m_matDbOrg = vm_csfab_510.getMatDbOrgMap();
		}

		Ecad2007.setMatLibrary(datamapInt);

		jtrB510int.setFullDataMap(datamapInt);

		v_data = vm_cscat.getVectorData();
		// User rows go after the first three catalogue rows. The catalogue vector must already
		// hold at least three entries, or addAll throws.
		v_data.addAll(3, vm_csusr.getVectorData());

		v_data.addAll(vm_csfab_510.getVectorData());
		if (jtrB510int == null)
			v_data = insertIntoVector(Ecad2007.getProjectMatLibrary(), v_data,
					jtrBint);
		else
			v_data = insertIntoVector(Ecad2007.getProjectMatLibrary(), v_data,
					jtrB510int);

		return v_data;
	}


	private void setFocusValue(JFormattedTextField jftf,
			String key,
			double min, double max) {
		// Records in focusValues, under key, a {value, min, max} triple for the field's current
		// number. When min equals max, only a value equal to that bound counts as out of range,
		// which stores min. When the value is outside the range and the key has no earlier entry,
		// it is clamped. For example, with min 0 and max 10, a value of 12 stores {10, 0, 10}.
		// Once the key has an entry, the raw value is kept, so 12 stores {12, 0, 10}.
		double value = -1;
		value = Globals.getDoubleValue(jftf);
		int f_value = 0;
		if (min == max) {
			if (value == min)
				f_value = -1;
		} else if (value < min) {
			f_value = -1; // min
		} else if (value > max) {
			f_value = +1; // max
		}

		if (f_value == 0) {
			focusValues.put(key, new double[] {
					value, min, max
			});
		} else {
			double[] prev = focusValues.get(key);
			if (prev == null) {
				if (f_value == -1)
					focusValues.put(key, new double[] {
							min, min, max
					});
				else if (f_value == +1)
					focusValues.put(key, new double[] {
							max, min, max
					});
				else if (f_value == 0) {
					focusValues.put(key, new double[] {
							value, min, max
					});
				}
			} else
				focusValues.put(key, new double[] {
						value, min, max
				});
		}
	}


	private String setValueInTable(String value) {
		String res = "0";
		String temp = "";
		
		temp = value.trim();
		if (temp.equals(""))
			res = "0";
		else
			res = temp;
		
		return res;
	}
	
	
	private M4_Fab array2M4Fab(String[] array) {
		M4_Fab m4_fab = new M4_Fab();
		// The array layout is fixed. Indices 0 to 3 are names, 4 to 16 are numeric values, 17 to
		// 19 are texts, 20 to 22 are yyyy-MM-dd dates, 23 is res and 24 is flags. It needs at
		// least 25 entries.
		m4_fab.setNom_al(array[0]);
		m4_fab.setNom_fr(array[1]);
		m4_fab.setNom_it(array[2]);
		m4_fab.setNom_en(array[3]);

		m4_fab.setGg(Globals.getFloatValue(array[4]));
		m4_fab.setAlpha(Globals.getFloatValue(array[5]));
	
		m4_fab.setLamda(Globals.getFloatValue(array[6]));
		m4_fab.setCc(Globals.getFloatValue(array[7]));
		m4_fab.setRho(Globals.getIntValue(array[8]));
		m4_fab.setVmin(Globals.getFloatValue(array[9]));
		m4_fab.setVmax(Globals.getFloatValue(array[10]));
		m4_fab.setH2o(Globals.getFloatValue(array[11]));
		m4_fab.setPor(Globals.getFloatValue(array[12]));
		m4_fab.setEp(Globals.getFloatValue(array[13]));
		m4_fab.setNre(Globals.getFloatValue(array[14]));
		m4_fab.setCo2(Globals.getFloatValue(array[15]));
		m4_fab.setUbp(Globals.getFloatValue(array[16]));
		m4_fab.setSrc(array[17]);
		m4_fab.setSrceco(array[18]);
		m4_fab.setPattern(array[19]);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date;		
		try {
		    // A date that fails to parse is skipped and leaves the field as it was.
		    date = sdf.parse(array[20]);
		    m4_fab.setDtstart(date);
		} catch (ParseException e) {
		}

		try {
		    date = sdf.parse(array[21]);
		    m4_fab.setDtstart(date);
		} catch (ParseException e) {
		}
		
		try {
		    date = sdf.parse(array[22]);
		    m4_fab.setDtstart(date);
		} catch (ParseException e) {
		}

		m4_fab.setRes(array[23]);
		m4_fab.setFlags(Globals.getBigInteger(array[24]));
		
		
		int colLength = array.length;
		// pos and ref are always read from the last two entries, whatever the array length is.
		m4_fab.setPos(array[colLength -2]);
		m4_fab.setRef(array[colLength -1]);
					
		return m4_fab;		
	}
	
	
	private void clearVal() {
		jFTF_lambda.clear();
		jFTF_c.clear();
		jFTF_rho.clear();
		jFTF_lamdaD_min.clear();
		jFTF_lamdaD_min.setText("");
		jFTF_SD_min.clear();
		jFTF_SD_min.setText("");
		jFTF_lamdaD_max.clear();
		jFTF_lamdaD_max.setText("");
		jFTF_SD_max.clear();
		jFTF_SD_max.setText("");
		jFTF_d.setText("");
		jFTF_w0.setText("");
		jFTF_phi.setText("");
		jFTF_alpha.setText("");
		jFTF_g.setText("");
		jFTF_CO2.setText("");
		jFTF_UBP.setText("");
		jFTF_nre.setText("");
		// Reloads the combo with four empty names so every language row is cleared.
		jColCb.loadValues(getItemList(lan, new String[] {
				"", "", "", ""
		}));
		jTF_src.setText("");
		jTF_src_eco.setText("");
	}


	Font FT_STAND = new Font("Dialog", 0, 11);
	Font FT_BOLD = new Font("Dialog", Font.BOLD, 11);

	private void fillTextPane(String title, String text) {
		if (title == null)
			title = "";
		// The title is always wrapped in HTML, even when it is empty, while a null text leaves the
		// explanation pane empty.
		title = String.format(
				"<html><body style='font-family:"
				+ (FT_BOLD.getFamily())
				+ "; font-size: "
				+ (FT_BOLD.getSize())
				+ "; font-weight: bold; height: 12;'>%s</body></html>", title);

		String html = "";
		if (text != null)
			html = String
					.format("<html><body id='top' style='font-family:" + (FT_STAND.getFamily())
							+ "; font-size: " + (FT_STAND.getSize())
							+ "'>%s</body></html>", text);

		jLa_expl.setText(title);
		jTPa_expl.setText(html);
	}

	
	/**
	 * Return true if the value of the JTextField, identified by its name, does not match the corresponding double value.
	 */
	private boolean compareTFAsDouble (String fieldName, String expected, boolean ignore) {
		boolean res = false;
		double fieldValue = 0;
		double expectedValue = 0;
				
		// Reports a difference (true) when ignore is set, when either text does not parse as a
		// double, when the values differ, or when the field holds 0. A name that matches no
		// component leaves fieldValue at 0, so the result is also true.
		if (ignore) return true;
		
		// The component array is taken on the first call only and is reused by later calls to both
		// compare methods.
		if (component == null) 
			component =  jPa_cadre01.getComponents();
		
		try {
			// retrieve the value of the field as double
			for (int cter = 0; cter < jPa_cadre01.getComponentCount(); cter++) {
				if (component[cter].getName()!= null && component[cter].getName().equals(fieldName)) {
					fieldValue = Double.parseDouble(((JFormattedTextField )(component[cter])).getText());
					break;
				}
			}	
			
			// retrieve the expected value as double
			expectedValue = Double.parseDouble(expected);
		} catch (NumberFormatException nfe) {
			res = true;
		}

		if (!res)
			if ((fieldValue != expectedValue) || (fieldValue == 0)) res = true;
			
		return res;
	}
	
	/**
	 * Return true if the value of the JTextField, identified by its name, does not match the corresponding String
	 */
	private boolean compareTFAsString (String fieldName, String expected, boolean ignore) {
		boolean res = false;
		String fieldText = "";
		String expectedText = expected;
		
		if (ignore) return true;
		
		if (component == null) 
			component =  jPa_cadre01.getComponents();
		
		// If no component carries fieldName, fieldText stays empty, so any non-empty expected text
		// counts as a difference.
		for (int cter = 0; cter < jPa_cadre01.getComponentCount(); cter++) {
			if (component[cter].getName()!= null && component[cter].getName().equals(fieldName)) {
				fieldText = ((JFormattedTextField )(component[cter])).getText();
				break;
			}
		}	
	
		if (!fieldText.equals(expectedText)) res = true;
			
		return res;
	}

	private boolean drawLogo(String ref) {
		boolean b_logo = false;
		if (ref == null)
			return b_logo;
		if (jtrB510int == null)
			return b_logo;

		// A ref that parses as a number, with a comma taken as the decimal point, is treated as a
		// material. Any other ref is treated as a directory.
		if (Globals.getDouble(ref.replace(",", ".")) != null) {
			// Material
			MatDbOrg matDbOrg = mp_matDb.get(ref);
			if (matDbOrg == null) {
				IPP_logo.setIcon(null);
				return b_logo;
			}
			BufferedImage bi = matDbOrg.getLogo(null);
			if (bi != null) {
				ImageIcon ic = new ImageIcon(bi);

				IPP_logo.setIconAndAdaptHeight(ic);
				return true;
			} else
				IPP_logo.setIcon(null);

			return b_logo;
		} else {
			// Directory
			String[] refs = jtrB510int.getParentRefs(ref);
			// Parent refs are checked in the order getParentRefs returns them. The first one with
			// pos "0" ends the search and returns true, even if that entry has no logo image.
			for (int ii = 0; ii < refs.length; ii++) {
				MatDbOrg matDbOrg = m_matDbOrg.get(refs[ii]);

				String pos = matDbOrg.getPos();
				if (pos != null) {
					if (pos.equals("0")) {
						BufferedImage bi = matDbOrg.getLogo(null);
						if (bi != null) {
							ImageIcon ic = new ImageIcon(bi);
							IPP_logo.setIconAndAdaptHeight(ic);
						}
						b_logo = true;
						break;
					}
				}
			}
		}
		return b_logo;
	}

	double lamdaDL;

	private double getLamdaD(double SD, double dd) {
		// Only a negative dd is caught here. A dd of 0 falls through and yields 0, or NaN when SD
		// is also 0. For example, lamdaDL 0.04, dd 50 and SD 1.0 give 0.02.
		if (dd < 0)
			return 0;

		return lamdaDL * dd / 100 / SD;
	}
	
	private String[] getParentDirs(M4_MatDb[] matDb, int dimRef) {
		if (matDb == null)
			return (String[]) null;
		
		String[] tblRefs = new String[dimRef];
		ArrayList<String> al_dir = new ArrayList<String>();
		// Only the first dimRef entries of matDb are read. Parents are de-duplicated and keep
		// their first-seen order.
		for (int cter = 0; cter < tblRefs.length; cter++) {
			tblRefs[cter] = matDb[cter].getParent();
			if (!al_dir.contains(tblRefs[cter]))
				al_dir.add(tblRefs[cter]);
		}

		tblRefs = new String[al_dir.size()];
		return al_dir.toArray(tblRefs);
		
	}

	private double getSD(double lamdaD, double dd) {
		double sd = 0;
		// A non-positive dd returns -1, which marks the result as not computable, unlike the 0
		// returned for a zero lamdaD.
		if (dd <= 0)
			return -1;

		// This is the inverse of getLamdaD. For example, lamdaDL 0.04, dd 50 and lamdaD 0.02 give
		// 0.04 * 50 / 100 / 0.02 = 1.0. A lamdaD of 0 with a nonzero numerator gives infinity,
		// which is returned as 0.
		sd = lamdaDL * dd / 100 / lamdaD;
		if (Double.isInfinite(sd))
			sd = 0;

		return sd;
	}

	private String[][] getItemList(String lan, String[] values) {
		String[][] res = (String[][]) null;
		// The entry for the selected language comes first, then the others. values is indexed as
		// ge=0, fr=1, it=2, en=3 and must hold four items. Any lan other than fr, ge or it puts
		// English first.
		if (lan.equals("lan_fr"))
			res = new String[][] {
					{
							"fr", gen_trad.getCodeLan("lan_fr"), values[1]
					},
					{
							"ge", gen_trad.getCodeLan("lan_ge"), values[0]
					},
					{
							"it", gen_trad.getCodeLan("lan_it"), values[2]
					},
					{
							"en", gen_trad.getCodeLan("lan_en"), values[3]
					}
					};
		else if (lan.equals("lan_ge"))
			res = new String[][] {
					{
							"ge", gen_trad.getCodeLan("lan_ge"), values[0]
					},
					{
							"fr", gen_trad.getCodeLan("lan_fr"), values[1]
					},
					{
							"it", gen_trad.getCodeLan("lan_it"), values[2]
					},
					{
							"en", gen_trad.getCodeLan("lan_en"), values[3]
					}
					};
		else if (lan.equals("lan_it"))
			res = new String[][] {
					{
							"it", gen_trad.getCodeLan("lan_it"), values[2]
					},
					{
							"fr", gen_trad.getCodeLan("lan_fr"), values[1]
					},
					{
							"ge", gen_trad.getCodeLan("lan_ge"), values[0]
					},
					{
							"en", gen_trad.getCodeLan("lan_en"), values[3]
					}
					};
		else
			res = new String[][] {
					{
							"en", gen_trad.getCodeLan("lan_en"), values[3]
					},
					{
							"fr", gen_trad.getCodeLan("lan_fr"), values[1]
					},
					{
							"ge", gen_trad.getCodeLan("lan_ge"), values[0]
					},
					{
							"it", gen_trad.getCodeLan("lan_it"), values[2]
					}
					};
		return res;
	}

	JTabbedPane jTP_var = new JTabbedPane();

	Private_FormattedTextField jFTF_lambda;
	ImagePreviewPanel IPP_logo = new ImagePreviewPanel();
	Private_FormattedTextField jFTF_phi;
	Private_FormattedTextField jFTF_c;
	Private_FormattedTextField jFTF_rho;
	Private_FormattedTextField jFTF_lamdaD_min;
	Private_FormattedTextField jFTF_SD_min;
	Private_FormattedTextField jFTF_d;
	Private_FormattedTextField jFTF_lamdaD_max;
	Private_FormattedTextField jFTF_SD_max;
	Private_FormattedTextField jFTF_w0;
	Private_FormattedTextField jFTF_alpha;
	Private_FormattedTextField jFTF_g;
	Private_FormattedTextField jFTF_CO2;
	Private_FormattedTextField jFTF_UBP;
	Private_FormattedTextField jFTF_nre;
	
}
