package selvelix.dialogs;
import core.hibernate.pro.db.Envelope;
import selvelix.DM_Element;
import selvelix.DM_Facade;
import selvelix.DM_Help;
import selvelix.DM_Trad;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;
import selvelix.MainFrame;
import selvelix.TableModel;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;

import eltador.DlgNewFront;
import eltador.DlgVentilation;
import eltador.ShapeButton;

public class InternalMainFrame extends JInternalFrame {

	Globals globals = new Globals();

	DM_Trad imf_trad;
	transient DM_Help imfhelp;
	transient DM_Help imfhelp2016;
	HelpPane hp;

	transient DM_Facade dm_facade;
	transient DM_Element dm_element;
	transient DM_Zone dm_zone;
	transient Map<Integer, Envelope> pptmap;
	transient Map<Integer, Envelope> ppfmap;
	transient Map<Integer, Envelope> pppmap;
	transient Map<Integer, Object[]> facade;
	boolean b_defmodif = false;
	int id_z = 0;
	int idF = -1;
	String fn = "";
	int orientation = 0;
	int calcMod = Ecad2007.getIntCalcmod();
	DecimalFormat df0;
	DecimalFormat df1;
	DecimalFormat df2;
	int tint = 20;

	Map<Integer, JMenuItem> jMI_front = new HashMap<Integer, JMenuItem>(20);
	DlgElement dlg_element;
	int[][] orders = { { 0, 0, 0 }, { 0, 0, 0 } };

	private JButton jB_help_ouvrage = new JButton();
	private JButton jB_help_therm = new JButton();
	private JRadioButton jRB_default = new JRadioButton();
	private JRadioButton jRB_modif = new JRadioButton();
	private JButton jB_help_sreo = new JButton();
	private JButton jB_help_norm = new JButton();
	private JButton jB_help_ph = new JButton();
	JCheckBox jChB_debit = new JCheckBox();
	private JLabel jLa_default_debit4 = new JLabel();
	DlgVentilation dlgVentilation;

	private JLabel jLa_modif_tint2 = new JLabel();
	private JFormattedTextField jFTF_modif_surf;
	private JButton jB_help_pers = new JButton();
	private JFormattedTextField jFTF_modif_dure;
	private JFormattedTextField jFTF_modif_consom;
	private JButton jB_help_consom = new JButton();
	private JButton jB_help_debit = new JButton();
	private JButton jB_modif_debit_calc = new JButton();
	private JButton jB_default_debit_calc = new JButton();
	private JFormattedTextField jFTF_modif_debit;

	private JButton jB_select_toit_ponts_lineaires = new JButton();
	private JButton jB_select_toit_ponts_ponctuels = new JButton();
	private JButton jB_supprimer_toitures = new JButton();
	private JButton jB_copier_toitures = new JButton();
	private JButton jB_coller_toitures = new JButton();

	private JTable jTbl_toiture = new JTable();
	TableModel tm_toiture;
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

	private JRadioButton jRB_Regulation_2 = new JRadioButton();
	private JRadioButton jRB_Regulation_1 = new JRadioButton();
	private JRadioButton jRB_Regulation_3 = new JRadioButton();
	private JLabel jLa_fReduction = new JLabel();

	private JRadioButton jRB_Radiateur_1 = new JRadioButton();
	private JRadioButton jRB_Radiateur_2 = new JRadioButton();
	private JRadioButton jRB_Radiateur_3 = new JRadioButton();
	private JRadioButton jRB_Radiateur_Autre = new JRadioButton();
	private JFormattedTextField jTF_input_TH1 = new JFormattedTextField();
	private JRadioButton jRB_ChauffSol_1 = new JRadioButton();
	private JRadioButton jRB_ChauffSol_2 = new JRadioButton();
	private JRadioButton jRB_ChauffSol_3 = new JRadioButton();
	private JRadioButton jRB_ChauffSol_Autre = new JRadioButton();
	private JFormattedTextField jTF_input_TH2 = new JFormattedTextField();

	private JTable jTbl_plancher = new JTable();
	TableModel tm_plancher;
	private JButton jB_select_plancher_pont_lineaire = new JButton();
	private JButton jB_select_plancher_pont_ponctuel = new JButton();
	private JButton jB_supprimer_plancher = new JButton();
	private JButton jB_copier_plancher = new JButton();
	private JButton jB_coller_plancher = new JButton();
	String txt_vent = "Débit d'air neuf thermiquement actif";
	String txt_new_fac = "Ajouter une façade";
	String txt_modif_fac = "Modifier cette façade";
	private JButton jB_help_sre = new JButton();

	private void update_Regulation() {
		update_Regulation(true);
	}

	private void update_Regulation(boolean b_refresh) {
		double dTI = dm_zone.getdTI_Z();
		double Fg1 = dm_zone.getFg1_Z();
		// Modes 2, 4 and 5 or higher show the dTI value in the reduction label; every other mode
		// shows the Fg1 factor.
		if ((calcMod == 2) || (calcMod == 4) || (calcMod >= 5))
			jLa_fReduction.setText(Double.toString(dTI));
		else
			jLa_fReduction.setText(Double.toString(Fg1));
		// Each regulation button matches either its dTI step or its Fg1 factor, so the right
		// choice stays selected whichever value the current mode uses.
		jRB_Regulation_1.setSelected((dTI == 0.0) || (Fg1 == 1.0));
		jRB_Regulation_2.setSelected((dTI == 1.0) || (Fg1 == 0.9));
		jRB_Regulation_3.setSelected((dTI == 2.0) || (Fg1 == 0.8));
		MainFrame mf = Ecad2007.getMainFrame();
		// The main frame can be null, for example while the frame is still being built, so the
		// recalculation is skipped then.
		if (mf != null)
			mf.updateCalc(b_refresh);
	}

	// Dispatches the actions of the dialog's buttons, fields and front menu items
	private void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == jRB_Regulation_1) {
			// The regulation buttons only write Fg1; update_Regulation then reads both dTI and Fg1
			// back from the zone to refresh the label and the selection.
			dm_zone.setFg1_Z(1.0);
			update_Regulation();
		} else if (ae.getSource() == jRB_Regulation_2) {
			dm_zone.setFg1_Z(0.9);
			update_Regulation();
		} else if (ae.getSource() == jRB_Regulation_3) {
			dm_zone.setFg1_Z(0.8);
			update_Regulation();
		} else if (ae.getSource() == jRB_Radiateur_1) {
			dm_zone.setTH1(40.);
			Ecad2007.getMainFrame().updateCalc();
		} else if (ae.getSource() == jRB_Radiateur_2) {
			dm_zone.setTH1(50.);
			Ecad2007.getMainFrame().updateCalc();
		} else if (ae.getSource() == jRB_Radiateur_3) {
			dm_zone.setTH1(60.);
			Ecad2007.getMainFrame().updateCalc();
		} else if ((ae.getSource() == jTF_input_TH1) || (ae.getSource() == jRB_Radiateur_Autre)) {
			// The Double constructor throws NumberFormatException if the field text is empty or
			// not a number, and TH1 is then left unchanged.
			dm_zone.setTH1(new Double(jTF_input_TH1.getText()).doubleValue());
			Ecad2007.getMainFrame().updateCalc();
		} else if (ae.getSource() == jRB_ChauffSol_1) {
			dm_zone.setTH2(28.0);
			Ecad2007.getMainFrame().updateCalc();
		} else if (ae.getSource() == jRB_ChauffSol_2) {
			dm_zone.setTH2(35.0);
			Ecad2007.getMainFrame().updateCalc();
		} else if (ae.getSource() == jRB_ChauffSol_3) {
			dm_zone.setTH2(42.0);
			Ecad2007.getMainFrame().updateCalc();
		} else if ((ae.getSource() == jTF_input_TH2) || (ae.getSource() == jRB_ChauffSol_Autre)) {
			dm_zone.setTH2(new Double(jTF_input_TH2.getText()).doubleValue());
			Ecad2007.getMainFrame().updateCalc();
		} else if (ae.getSource() == jRB_default) {
			setMethod(0);
			dm_zone.setUSR(0);

			// After the zone is switched back to default values, the zone object is rebuilt from
			// its id, so later reads see the stored defaults and not the values left in the old
			// instance.
			dm_zone = new DM_Zone(id_z);

			Ecad2007.getMainFrame().updateCalc();
		} else if (ae.getSource() == jRB_modif) {
			setMethod(1);
			dm_zone.setUSR(1);

			String noc = "";
			String toc = "";
			String qej = "";
			String debit = "";

			// This local tint hides the tint field, so the field keeps its own value.
			int tint = Globals.getIntValue(jLa_modif_tint2.getText());
			dm_zone.setTI(tint);

			// Each value is formatted with df0 and parsed again, so the zone stores it rounded to
			// that pattern. The flow below goes through df2 instead.
			noc = df0.format(Globals.getDoubleValue(jFTF_modif_surf));
			dm_zone.setNOC(Globals.getDoubleValue(noc));

			toc = df0.format(Globals.getDoubleValue(jFTF_modif_dure));
			dm_zone.setTOC(Globals.getDoubleValue(toc));

			qej = df0.format(Globals.getDoubleValue(jFTF_modif_consom));
			dm_zone.setQEJ(Globals.getDoubleValue(qej));

			debit = df2.format(Globals.getDoubleValue(jFTF_modif_debit));
			// Both air-flow values get the same entered flow.
			dm_zone.setNai0(Globals.getDoubleValue(debit));
			dm_zone.setNai1(Globals.getDoubleValue(debit));

			// The warning about user values only shows when b_defmodif was set beforehand, and the
			// flag is cleared after each switch.
			if (b_defmodif)
				JOptionPane.showMessageDialog(InternalMainFrame.this, txt_dlg_usr, Globals.getGenericName(),
						JOptionPane.WARNING_MESSAGE);

			Ecad2007.getMainFrame().updateCalc();
			b_defmodif = false;
		} else if (ae.getSource() == jB_help_ouvrage) {
			// Modes below 7 take their help text from imfhelp and later modes from imfhelp2016.
			// The titles always come from imfhelp.
			if (Ecad2007.getCalcmod() < 7)
				hp = new HelpPane(this, imfhelp.getCodeLan("ouvrage"), imfhelp.getCodeLan("ouvrage_tit"));
			else
				hp = new HelpPane(this, imfhelp2016.getCodeLan("ouvrage"), imfhelp.getCodeLan("ouvrage_tit"));
			hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width - 100, 500));
		} else if (ae.getSource() == jB_help_therm) {
			if (Ecad2007.getCalcmod() < 7)
				hp = new HelpPane(this, imfhelp.getCodeLan("therm"), imfhelp.getCodeLan("therm_tit"));
			else
				hp = new HelpPane(this, imfhelp2016.getCodeLan("therm"), imfhelp.getCodeLan("therm_tit"));
			hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width - 100, 500));
		} else if (ae.getSource() == jB_help_sreo) {
			String osx_libpath = System.getProperty("java.library.path");
			if (osx_libpath == null)
				osx_libpath = "";
			String msg = "";
			// If the library path lies inside an ".app/" bundle, that path plus a trailing slash
			// is passed to the help text. Otherwise an empty prefix is passed.
			if (osx_libpath.contains(".app/")) {
				if (Ecad2007.getCalcmod() < 7)
					msg = imfhelp.getCodeLan("sreo", osx_libpath + "/", true);
				else
					msg = imfhelp2016.getCodeLan("sreo", osx_libpath + "/", true);
			} else {
				if (Ecad2007.getCalcmod() < 7)
					msg = imfhelp.getCodeLan("sreo", "", true);
				else
					msg = imfhelp2016.getCodeLan("sreo", "", true);
			}
			hp = new HelpPane(this, msg, imfhelp.getCodeLan("sreo_tit"));
			hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width - 100, 500));
		} else if (ae.getSource() == jB_help_sre) {
			hp = new HelpPane(this, imfhelp.getCodeLan("sre"), imfhelp.getCodeLan("sre_tit"));
			hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width - 100, 300));
		} else if (ae.getSource() == jB_help_norm) {
			if (Ecad2007.getCalcmod() < 7)
				hp = new HelpPane(this, imfhelp.getCodeLan("norm"), imfhelp.getCodeLan("norm_tit"));
			else
				hp = new HelpPane(this, imfhelp2016.getCodeLan("norm"), imfhelp.getCodeLan("norm_tit"));
			hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width + 50, 500));
		} else if (ae.getSource() == jB_help_ph) {
			// This help exists only for modes 7 and up; in older modes the button does nothing.
			if (Ecad2007.getCalcmod() >= 7) {
				hp = new HelpPane(this, imfhelp2016.getCodeLan("ph"), imfhelp.getCodeLan("ph_tit"));
				hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width, 400));
			}
		} else if (ae.getSource() == jB_help_pers) {
			hp = new HelpPane(this, imfhelp.getCodeLan("pers"), imfhelp.getCodeLan("pers_tit"));
			hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width - 100, 300));
		} else if (ae.getSource() == jB_help_consom) {
			hp = new HelpPane(this, imfhelp.getCodeLan("consom"), imfhelp.getCodeLan("consom_tit"));
			hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width - 100, 300));
		} else if (ae.getSource() == jB_help_debit) {
			hp = new HelpPane(this, imfhelp.getCodeLan("debit"), imfhelp.getCodeLan("debit_tit"));
			hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width, 500));
		} else if (ae.getSource() == jB_modif_debit_calc) {
			// The stored NvFv string must hold at least two comma-separated parts, or nvfv[1]
			// throws ArrayIndexOutOfBoundsException.
			String[] nvfv = dm_zone.getNvFv().split(",");
			if (dlgVentilation == null)
				dlgVentilation = new DlgVentilation(this, txt_vent, true);
			dlgVentilation.setSelectedNvFv(String.format("%s,%s", nvfv[0], nvfv[1]));
			dlgVentilation.setVisible(true);
			int exitstate = dlgVentilation.getExitState();
			// Only exit state 2 applies the dialog's choice; any other state leaves the zone
			// unchanged.
			if (exitstate == 2) {
				int[] fvnv = dlgVentilation.getSelectedNvFv();
				// The string is stored in the form "first,second,1". The trailing 1 marks that the
				// flow was chosen through the dialog.
				dm_zone.setNvFv(String.format("%d,%d,1", fvnv[0], fvnv[1]));
				double[] qthe = dlgVentilation.getEffAirFlow();
				dm_zone.setNai0(qthe[0]);
				dm_zone.setNai1(qthe[0]);
				// Locale.ENGLISH keeps a dot as the decimal separator, so the text can be parsed
				// back whatever the user's locale.
				jFTF_modif_debit.setText(String.format(Locale.ENGLISH, "%.2f", qthe[0]));
				Ecad2007.getMainFrame().updateCalc();
			}
		} else if (ae.getSource() == jB_default_debit_calc) {
			String[] nvfv = dm_zone.getNvFv().split(",");
			String b_ds = "0";
			if (jChB_debit.isSelected())
				b_ds = "1";
			if (dlgVentilation == null)
				dlgVentilation = new DlgVentilation(this, txt_vent, true);
			dlgVentilation.setVisible(true);
			int exitstate = dlgVentilation.getExitState();
			if (exitstate == 2) {
				int[] fvnv = dlgVentilation.getSelectedNvFv();
				dm_zone.setNvFv(String.format("%d,%d,1", fvnv[0], fvnv[1]));
				double[] qthe = dlgVentilation.getEffAirFlow();
				jLa_default_debit4.setText(String.format(Locale.ENGLISH, "(%.2f)", qthe[0]));
				jChB_debit.setSelected(true);
				Ecad2007.getMainFrame().updateCalc();
			} else {
				// When the dialog is not confirmed, the effective flow is rebuilt from the stored
				// flow: qth = (q14 - 0.15) * (1 - f_nv) / f_fv + 0.15. For example, q14 = 0.65,
				// f_nv = 0.5 and f_fv = 0.8 give 0.25 / 0.8 + 0.15 = 0.4625.
				nvfv = dm_zone.getNvFv().split(",");
				if (nvfv.length >= 2) {
					double[] f_nv = dm_zone.getVentPerformances();
					double[] f_fv = dm_zone.getVentEfficiencies();
					// If parsing fails, 5 and 2 are used, the same pair as the "5,2," reset below.
					// Both are used as indexes into the performance and efficiency arrays.
					int id_nv = Globals.getIntValue(nvfv[0], 5);
					int id_fv = Globals.getIntValue(nvfv[1], 2);

					double q14 = dm_zone.getNai0(0);
					double qth = (q14 - 0.15) * (1. - f_nv[id_nv]);
					qth = qth / f_fv[id_fv];
					qth = qth + 0.15;
					// The flow is only stored and shown while the debit checkbox is ticked.
					// Otherwise qth is computed but dropped.
					if (b_ds.equals("1")) {
						dm_zone.setNvFv(String.format("%s,%s," + b_ds, nvfv[0], nvfv[1]));
						jLa_default_debit4.setText(String.format(Locale.ENGLISH, "(%.2f)", qth));
						jChB_debit.setSelected(true);
					}
				} else {
					// A stored string with fewer than two parts is reset to the 5,2 pair, keeping
					// the current checkbox flag.
					dm_zone.setNvFv("5,2," + b_ds);
					jLa_default_debit4.setText("");
				}
			}
		} else if (ae.getSource() == jB_select_toit_ponts_lineaires) {
			dlg_element = new DlgElement(this, "", true, "1,4,5");
			dlg_element.setAsNew(true);
			dlg_element.setVisible(true);
		} else if (ae.getSource() == jB_select_toit_ponts_ponctuels) {
			dlg_element = new DlgElement(this, "", true, "1,8,5");
			dlg_element.setAsNew(true);
			dlg_element.setVisible(true);
		} else if (ae.getSource() == jB_select_facade_pont_lineaire) {
			dlg_element = new DlgElement(this, "", true, "4,4,69");
			dlg_element.setAsNew(true);
			dlg_element.setVisible(true);
		} else if (ae.getSource() == jB_select_facade_pont_ponctuel) {
			dlg_element = new DlgElement(this, "", true, "4,8,69");
			dlg_element.setAsNew(true);
			dlg_element.setVisible(true);
		} else if (ae.getSource() == jB_select_plancher_pont_lineaire) {
			dlg_element = new DlgElement(this, "", true, "8,4,69");
			dlg_element.setAsNew(true);
			dlg_element.setVisible(true);
		} else if (ae.getSource() == jB_select_plancher_pont_ponctuel) {
			dlg_element = new DlgElement(this, "", true, "8,8,69");
			dlg_element.setAsNew(true);
			dlg_element.setVisible(true);
		} else if (ae.getSource() == jB_copier_toitures) {
			// Column 5 of the table holds the element id. The clipboard map is keyed by that id
			// and rebuilt on every copy, so only the latest selection is kept.
			int[] dims = jTbl_toiture.getSelectedRows();
			int dim = 0;
			if (dims != null) {
				pptmap = new HashMap<Integer, Envelope>();
				dim = dims.length;
				dm_element = new DM_Element(id_z, 1);
				Map<Integer, Envelope> tmap = dm_element.getElementData();
				int id_e = -1;
				for (int ii = 0; ii < dim; ii++) {
					id_e = Globals.getIntValue(tm_toiture.getValueAt(dims[ii], 5));
					pptmap.put(id_e, tmap.get(id_e));
				}
			}
			// Paste is enabled even when nothing was selected. In that case the map is empty and
			// pasting inserts nothing new.
			jB_coller_toitures.setEnabled(true);
		} else if (ae.getSource() == jB_coller_toitures) {
			if (pptmap == null)
				return;
			if (Ecad2007.getDM_Element(id_z) == null)
				Ecad2007.setDM_Element(id_z, new DM_Element(id_z));
			Vector<Envelope> vector = new Vector<Envelope>(pptmap.size());
			Iterator<Envelope> iterator = pptmap.values().iterator();
			while (iterator.hasNext()) {
				Envelope envelope = iterator.next();
				String nom_e = envelope.getNom_e();
				// The name change is made on the Envelope objects held in the clipboard map, so
				// each further paste of the same copy adds another "_copy".
				envelope.setNom_e(nom_e + "_copy");
				vector.add(envelope);
			}
			// insertIntoTable returns the id used to select the pasted row after the tables are
			// refreshed.
			int id_e = Ecad2007.getDM_Element(id_z).insertIntoTable(vector, true);
			refreshTables();
			setSelectedRow(id_e);
			jB_copier_toitures.setEnabled(true);
			jB_supprimer_toitures.setEnabled(true);
			// The cached zone and element data are erased after the insert, so the next access
			// reloads them with the pasted rows.
			Ecad2007.eraseDM_Zone(id_z);
			Ecad2007.eraseDM_Element(id_z);
			MainFrame mf = Ecad2007.getMainFrame();
			if (mf != null)
				mf.updateCalc();
		} else if (ae.getSource() == jB_supprimer_toitures) {
			Map<Integer, Envelope> map = deleteElement(jTbl_toiture, 1, true);
			if (map.size() > 0) {
				jB_copier_toitures.setEnabled(false);
				jB_supprimer_toitures.setEnabled(false);
			}
		} else if (ae.getSource() == jB_copier_facade) {
			int[] dims = jTbl_facade.getSelectedRows();
			int dim = 0;
			if (dims != null) {
				ppfmap = new HashMap<Integer, Envelope>();
				dim = dims.length;
				dm_element = new DM_Element(id_z, 2);
				Map<Integer, Envelope> tmap = dm_element.getElementData();
				int id_e = -1;
				for (int ii = 0; ii < dim; ii++) {
					id_e = Globals.getIntValue(tm_facade.getValueAt(dims[ii], 5));
					ppfmap.put(id_e, tmap.get(id_e));
				}
			}
			jB_coller_facade.setEnabled(true);
		} else if (ae.getSource() == jB_couper_facade) {
			// On cut, the rows are put in the clipboard map before deleteElement removes them, so
			// a later paste can put them back.
			int[] dims = jTbl_facade.getSelectedRows();
			int dim = 0;
			if (dims != null) {
				ppfmap = new HashMap<Integer, Envelope>();
				dim = dims.length;
				dm_element = new DM_Element(id_z, 2);
				Map<Integer, Envelope> tmap = dm_element.getElementData();
				int id_e = -1;
				for (int ii = 0; ii < dim; ii++) {
					id_e = Globals.getIntValue(tm_facade.getValueAt(dims[ii], 5));
					ppfmap.put(id_e, tmap.get(id_e));
				}
			}
			Map<Integer, Envelope> map = deleteElement(jTbl_facade, 2, false);
			// Buttons are only turned off when deleteElement reports removed rows.
			if (map.size() > 0) {
				jB_coller_facade.setEnabled(true);
				jB_copier_facade.setEnabled(false);
				jB_couper_facade.setEnabled(false);
				jB_supprimer_facade.setEnabled(false);
			}
		} else if (ae.getSource() == jB_coller_facade) {
			if (ppfmap == null)
				return;
			if (Ecad2007.getDM_Element(id_z) == null)
				Ecad2007.setDM_Element(id_z, new DM_Element(id_z));
			Vector<Envelope> vector = new Vector<Envelope>(ppfmap.size());
			Iterator<Envelope> iterator = ppfmap.values().iterator();
			while (iterator.hasNext()) {
				Envelope envelope = iterator.next();
				// Pasted walls take the azimuth of the current front when that front has a
				// positive orientation id. Otherwise they take PI, and they are always moved onto
				// the current front.
				double radorient = Math.PI;
				if (Ecad2007.getDM_Facade().getAZId(idF) > 0)
					radorient = Ecad2007.getDM_Facade().getAZ(idF);
				if (envelope.getId_f() != idF)
					envelope.setId_f(idF);
				String nom_e = envelope.getNom_e();
				envelope.setNom_e(nom_e + "_copy");
				Map<Integer, Envelope> map = Ecad2007.getDM_Element(id_z).getElementData();
				Iterator<Envelope> it = null;
				boolean b_exists = true;
				// append "_copy" until the name is not yet used on this front
				while (b_exists) {
					b_exists = false;
					it = map.values().iterator();
					while (it.hasNext()) {
						Envelope env = it.next();
						String name = env.getNom_e();
						if (name.equals(nom_e) && env.getId_f().equals(idF)) {
							b_exists = true;
							nom_e = envelope.getNom_e();
							envelope.setNom_e(nom_e + "_copy");
							break;
						}
					}
				}
				envelope.setAz_e(radorient);
				vector.add(envelope);
			}
			int id_e = Ecad2007.getDM_Element(id_z).insertIntoTable(vector, true);
			refreshTables();
			setSelectedRow(id_e);
			jB_copier_facade.setEnabled(true);
			jB_couper_facade.setEnabled(true);
			jB_supprimer_facade.setEnabled(true);
			Ecad2007.eraseDM_Zone(id_z);
			Ecad2007.eraseDM_Element(id_z);
			MainFrame mf = Ecad2007.getMainFrame();
			if (mf != null)
				mf.updateCalc();
		} else if (ae.getSource() == jB_supprimer_facade) {
			Map<Integer, Envelope> map = deleteElement(jTbl_facade, 2, true);
			if (map.size() > 0) {
				jB_copier_facade.setEnabled(false);
				jB_couper_facade.setEnabled(false);
				jB_supprimer_facade.setEnabled(false);
			}
		} else if (ae.getSource() == jB_copier_plancher) {
			int[] dims = jTbl_plancher.getSelectedRows();
			int dim = 0;
			if (dims != null) {
				pppmap = new HashMap<Integer, Envelope>();
				dim = dims.length;
				dm_element = new DM_Element(id_z, 3);
				Map<Integer, Envelope> tmap = dm_element.getElementData();
				int id_e = -1;
				for (int ii = 0; ii < dim; ii++) {
					id_e = Globals.getIntValue(tm_plancher.getValueAt(dims[ii], 5));
					pppmap.put(id_e, tmap.get(id_e));
				}
			}
			jB_coller_plancher.setEnabled(true);
		} else if (ae.getSource() == jB_coller_plancher) {
			if (pppmap == null)
				return;
			if (Ecad2007.getDM_Element(id_z) == null)
				Ecad2007.setDM_Element(id_z, new DM_Element(id_z));
			Vector<Envelope> vector = new Vector<Envelope>(pppmap.size());
			Iterator<Envelope> iterator = pppmap.values().iterator();
			while (iterator.hasNext()) {
				Envelope envelope = iterator.next();
				envelope.setNom_e(envelope.getNom_e() + "_copy");
				vector.add(envelope);
			}
			int id_e = Ecad2007.getDM_Element(id_z).insertIntoTable(vector, true);
			refreshTables();
			setSelectedRow(id_e);
			jB_copier_plancher.setEnabled(true);
			jB_supprimer_plancher.setEnabled(true);
			Ecad2007.eraseDM_Zone(id_z);
			Ecad2007.eraseDM_Element(id_z);
			MainFrame mf = Ecad2007.getMainFrame();
			if (mf != null)
				mf.updateCalc();
		} else if (ae.getSource() == jB_supprimer_plancher) {
			Map<Integer, Envelope> map = deleteElement(jTbl_plancher, 3, true);
			if (map.size() > 0) {
				jB_copier_plancher.setEnabled(false);
				jB_supprimer_plancher.setEnabled(false);
			}
		} else if (ae.getSource() instanceof JMenuItem) {
			JMenuItem jmi = (JMenuItem) ae.getSource();
			int dim = jMI_front.size();
			Object[] keys = jMI_front.keySet().toArray();
			boolean b_found = false;
			for (int ii = 0; ii < dim; ii++) {
				jmi = jMI_front.get(keys[ii]);
				// Menu items are matched by name, and the name holds the integer key. Keys 0 to 3
				// are the new, modify, copy and delete commands; higher keys are front ids.
				if (((JMenuItem) ae.getSource()).getName().equals(jmi.getName())) {
					b_found = true;
					break;
				}
			}
			if (b_found) {
				int index = Integer.parseInt(jmi.getName());
				if (index == 0) {
					DlgNewFront dlgNewFront = new DlgNewFront(this, txt_new_fac, true);
					dlgNewFront.setVisible(true);
					int exitstate = dlgNewFront.getExitState();
					if (exitstate == 2) {
						// Free front ids are searched from 4 upward, which keeps them apart from
						// the command keys 0 to 3.
						idF = globals.getFirstFreeInt(dm_facade.getFacadeIds(), 4);
						int orientid = dlgNewFront.getOrientationId();
						String name = dlgNewFront.getFrontName().trim();
						jLa_orient.setText(dlgNewFront.getOrientationText());
						jLaTF_facade.setText(name);
						// With an empty name no front is stored, but the wall buttons are still
						// enabled and fn is set to the empty label.
						if (!name.equals("")) {
							dm_facade.insertValue(idF, name, orientid);
							Ecad2007.eraseDM_Facade();
							setFrontMenuItems(name, idF);
						}
						orientation = dlgNewFront.getOrientationId();
						fn = jLaTF_facade.getText();
						jB_select_facade_c_ext.setEnabled(true);
						jB_select_facade_c_n_ch.setEnabled(true);
						jB_select_facade_fen_c_ext.setEnabled(true);
						jB_select_facade_c_terrain.setEnabled(true);
						jB_select_facade_pont_lineaire.setEnabled(true);
						jB_select_facade_pont_ponctuel.setEnabled(true);
						jB_supprimer_facade.setEnabled(false);
						jB_couper_facade.setEnabled(false);
						jB_copier_facade.setEnabled(false);
						jB_coller_facade.setEnabled(false);
						jB_notes_facade.setEnabled(true);
						tm_facade = initElementData(2, orders[0][1], orders[1][1]);
						jTbl_facade.setAutoCreateColumnsFromModel(true);
						jTbl_facade.setModel(tm_facade);
						createTable(jTbl_facade, tm_facade, jTbl_facade.getBounds());
						Ecad2007.eraseDM_Element(id_z);
					}
				} else if (index == 1) {
					String name = dm_facade.getName(idF);
					int orientid = dm_facade.getAZId(idF);
					txt_modif_fac = imf_trad.getCodeLan("modif_fac", "");
					DlgNewFront dlgNewFront = new DlgNewFront(this, txt_modif_fac, true);
					dlgNewFront.setFrontName(name);
					dlgNewFront.setOrientationId(orientid);
					dlgNewFront.setVisible(true);
					int exitstate = dlgNewFront.getExitState();
					if (exitstate == 2) {
						name = dlgNewFront.getFrontName();
						orientid = dlgNewFront.getOrientationId();
						// If the name and orientation are both unchanged, the dialog closes
						// without any write.
						if (fn.equals(name) && (orientation == orientid)) {
							return;
						}
						double radorient = Math.PI;
						if (Ecad2007.getDM_Element(id_z) == null)
							Ecad2007.setDM_Element(id_z, new DM_Element(id_z));
						if (Ecad2007.getDM_Facade().getAZId(idF) > 0)
							radorient = Ecad2007.getDM_Facade().getAZ(idF);
						Map<String, Object> cmap = new HashMap<String, Object>(1);
						Map<String, Object> wmap = new HashMap<String, Object>(1);
						cmap.put("AZ_E", new Double(radorient));
						wmap.put("ID_F", new Integer(idF));
						// Every element on this front gets the azimuth in one update, filtered by
						// ID_F, before the front itself is renamed or turned.
						Ecad2007.getDM_Element(id_z).updateTableWithWhereClause(cmap, wmap);
						dm_facade.updateValue(idF, name, orientid);
						Ecad2007.eraseDM_Facade();
						setFrontMenuItems(name, idF);
						jLa_orient.setText(dlgNewFront.getOrientationText());
						jLaTF_facade.setText(name);
						fn = name;
						orientation = orientid;
						Ecad2007.eraseDM_Element(id_z);
					}
				} else if (index == 2) {
					txt_cp_fac = imf_trad.getCodeLan("cp_fac", "");
					DlgNewFront dlgNewFront = new DlgNewFront(this, txt_cp_fac, true);
					dlgNewFront.setFrontName(fn + "_copy");
					dlgNewFront.setOrientationId(orientation);
					dlgNewFront.setVisible(true);
					int exitstate = dlgNewFront.getExitState();
					if (exitstate == 2) {
						String name = dlgNewFront.getFrontName();
						int orientid = dlgNewFront.getOrientationId();
						int idFnew = globals.getFirstFreeInt(dm_facade.getFacadeIds(), 4);

						jLa_orient.setText(dlgNewFront.getOrientationText());
						jLaTF_facade.setText(name);

						dm_facade.insertValue(idFnew, name, orientid);

						Ecad2007.eraseDM_Facade();
						// A fresh element object is loaded so the loop below sees the stored
						// elements. Those on the old front are inserted again under the new id,
						// which duplicates the walls.
						Ecad2007.setDM_Element(id_z, new DM_Element(id_z));
						Map<Integer, Envelope> map = Ecad2007.getDM_Element(id_z).getElementData();
						Vector<Envelope> vector = new Vector<Envelope>(map.size());
						Iterator<Envelope> iterator = map.values().iterator();
						int fid = -1;
						while (iterator.hasNext()) {
							Envelope envelope = iterator.next();
							fid = envelope.getId_f();
							if (fid == idF) {
								envelope.setId_f(idFnew);
								vector.add(envelope);
							}
						}
						if (vector.size() > 0)
							Ecad2007.getDM_Element(id_z).insertIntoTable(vector, true);
						Ecad2007.eraseDM_Facade();
						fn = name;
						orientation = orientid;
						idF = idFnew;
						setFrontMenuItems(name, idFnew);
						tm_facade = initElementData(2, orders[0][1], orders[1][1]);
						jTbl_facade.setAutoCreateColumnsFromModel(true);
						jTbl_facade.setModel(tm_facade);
						createTable(jTbl_facade, tm_facade, jTbl_facade.getBounds());
						jLaTF_fac_surf_tot.setText(df1.format(getSurfTot(tm_facade)));
						Ecad2007.eraseDM_Element(id_z);
					}
				} else if (index == 3) {
					int exitstate = JOptionPane.showConfirmDialog(InternalMainFrame.this,
							imf_trad.getCodeLan("message_del_front", fn), "EnerCAD-info", JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);
					if (exitstate == JOptionPane.YES_OPTION) {
						Ecad2007.setDM_Element(id_z, new DM_Element(id_z));
						Map<String, Object> wheremap = new HashMap<String, Object>(1);
						wheremap.put("ID_F", new Integer(idF));
						dm_facade.deleteFront(idF);
						facade.remove(new Integer(idF));
						dm_element.deleteFromTableWithWhereClause(wheremap);
						int ff = 0;
						for (int jj = 0; jj < keys.length; jj++) {
							if (Globals.getIntValue(keys[jj]) == idF) {
								ff = jj;
								break;
							}
						}
						Ecad2007.eraseDM_Facade();
						// After a delete, the first front left in the map becomes current. If none
						// is left, the menu and the dialog are reset.
						if (facade.size() > 0) {
							Object[] rows = facade.values().toArray();
							Object[] row = (Object[]) rows[0];
							keys = facade.keySet().toArray();
							idF = Globals.getIntValue(keys[0]);
							fn = (String) row[0];
							orientation = Globals.getIntValue(facade.get(new Integer(idF))[1]);
							jLaTF_facade.setText(fn);
							// Orientation ids start at 1, so orient is indexed with orientation -
							// 1.
							jLa_orient.setText(orient[orientation - 1]);
							setFrontMenuItems(fn, idF);
						} else {
							setFrontMenuItems("");
							refreshDialog(2);
						}
						tm_facade = initElementData(2, orders[0][1], orders[1][1]);
						jTbl_facade.setAutoCreateColumnsFromModel(true);
						jTbl_facade.setModel(tm_facade);
						createTable(jTbl_facade, tm_facade, jTbl_facade.getBounds());
						jLaTF_fac_surf_tot.setText(df1.format(getSurfTot(tm_facade)));
						Ecad2007.eraseDM_Element(id_z);
					}
				} else if (index > 3) {
					idF = index;
					fn = jmi.getText();
					orientation = Globals.getIntValue(facade.get(new Integer(index))[1]);
					// An id past the end of orient is folded back with integer division, for
					// example 9 gives ((9 - 7) / 2) * 2 = 2, and 12 gives 4.
					if (orientation > orient.length) {
						orientation = ((orientation - 7) / 2) * 2;
					}
					jLaTF_facade.setText(fn);
					jLa_orient.setText(orient[orientation - 1]);
					setFrontMenuItems(fn, idF);
					tm_facade = initElementData(2, orders[0][1], orders[1][1]);
					jTbl_facade.setAutoCreateColumnsFromModel(true);
					jTbl_facade.setModel(tm_facade);
					createTable(jTbl_facade, tm_facade, jTbl_facade.getBounds());
					jLaTF_fac_surf_tot.setText(df1.format(getSurfTot(tm_facade)));
					jB_select_facade_c_ext.setEnabled(true);
					jB_select_facade_c_n_ch.setEnabled(true);
					jB_select_facade_fen_c_ext.setEnabled(true);
					jB_select_facade_c_terrain.setEnabled(true);
					jB_select_facade_pont_lineaire.setEnabled(true);
					jB_select_facade_pont_ponctuel.setEnabled(true);
					// Delete, cut and copy only become active when the rebuilt table already has a
					// selected row.
					if (jTbl_facade.getSelectedRow() != -1) {
						jB_supprimer_facade.setEnabled(true);
						jB_couper_facade.setEnabled(true);
						jB_copier_facade.setEnabled(true);
					} else {
						jB_supprimer_facade.setEnabled(false);
						jB_couper_facade.setEnabled(false);
						jB_copier_facade.setEnabled(false);
					}
					jB_notes_facade.setEnabled(true);
				}
			}
		}
	}

}
