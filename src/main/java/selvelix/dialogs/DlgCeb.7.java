package selvelix.dialogs;

import core.Calc_Ceb;
import selvelix.DM_Zone;
import selvelix.Globals;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import eltador.GalvaRiaComboBox;

public class DlgCeb extends javax.swing.JDialog {
	String unit2 = "GJ";
	transient DM_Zone dm_zone;
	transient Calc_Ceb calc_Cecb = new Calc_Ceb();
	JPopupMenu contextMenu = new JPopupMenu();
	JMenuItem mi_paste = new JMenuItem();

	// + générateur
	JFormattedTextField jFTF_generator_ind_energ;
	JLabel jLa_generator_ind_energ_calc = new JLabel();

	GalvaRiaComboBox jTBCb_generator_Qh[] = new GalvaRiaComboBox[3];
	JFormattedTextField jFTF_generator_Qh[] = new JFormattedTextField[3];
	JFormattedTextField jFTF_generator_part[] = new JFormattedTextField[3];
	JFormattedTextField jFTF_generator_recup[] = new JFormattedTextField[3];
	JLabel jLa_generator_Qh_tot = new JLabel();
	double generator_qh[] = new double[3]; // save current value

	// +distrib
	JFormattedTextField jFTF_distrib_ind_energ_ch, jFTF_distrib_ind_energ_w;

	JLabel jLa_distrib_ind_energ_ch_calc = new JLabel();
	JLabel jLa_distrib_ind_energ_w_calc = new JLabel();

	JFormattedTextField jFTF_distrib_Qwli, jFTF_distrib_Qhli;

	// +consommateur
	GalvaRiaComboBox jTBCb_generator_Qw;
	JFormattedTextField jFTF_generator_Qw;
	JFormattedTextField jFTF_generator_Qwsto;
	JLabel jLa_generator_Qwsto_calc = new JLabel();

	JFormattedTextField jFTF_distrib_Qhrecup, jFTF_distrib_Qwrecup;

	JLabel jLa_distrib_Qh_recup_calc = new JLabel();
	JLabel jLa_distrib_Qw_recup_calc = new JLabel();

	// +resume consomation
	JButton jB_D1[] = new JButton[3]; 

	GalvaRiaComboBox jTBCb_D1[] = new GalvaRiaComboBox[3];

	JFormattedTextField jFTF_csm_eclairage;
	JLabel jLa_csm_eclairage_unit = new JLabel();

	JFormattedTextField jFTF_csm_ventilation;
	JLabel jLa_csm_ventilation_unit = new JLabel();

	JLabel jLa_csm_ascenseur = new JLabel();
	JFormattedTextField jFTF_csm_ascenseur;

	JFormattedTextField jFTF_csm_autres;
	JLabel jLa_csm_autres_unit = new JLabel();

	Color color_01 = new java.awt.Color(230, 255, 230); // Green
	Color color_02 = new java.awt.Color(255, 230, 230); // Red

	DecimalFormat df0, df1;

	String tip_qhwli;

	String txt_paste = "Coller";

	/**
	 * Right-click on either distribution-loss field offers a popup to paste a total; the amount
	 * shown is always read from jFTF_distrib_Qhli, even when the click came from
	 * jFTF_distrib_Qwli.
	 */
	private void mousePressed(MouseEvent me) {

		// récupérer clic droit dans jFTF_distrib_Qhli / jFTF_distrib_Qwli
		if ((me.getSource() == jFTF_distrib_Qhli || me.getSource() == jFTF_distrib_Qwli) && (me.getButton() == MouseEvent.BUTTON3)) // bouton droit
		{ // un menu général permet de recuperer la totalité des besoins
			double qtot = Globals.getDoubleValue(jFTF_distrib_Qhli);
			// The popup is offered only when that total is positive; zero or a negative value
			// gives no menu.
			if (qtot > 0) {
				mi_paste.setText(txt_paste + " " + df0.format(qtot) + " " + unit2);
				if (me.isPopupTrigger()) // clic droit
				{
					// The item name tells the paste handler which field to fill; the source here
					// can only be one of the two fields, so the null branch is not reached.
					if (me.getSource() == jFTF_distrib_Qhli) {
						mi_paste.setName("d_qhli");
					} 
					else if (me.getSource() == jFTF_distrib_Qwli) {
						mi_paste.setName("d_qwli");
					} 
					else {
						mi_paste.setName(null);
					}
					contextMenu.show(me.getComponent(), me.getX(), me.getY() + 10);
				}
			}
		}
	}

	private void mouseReleased(MouseEvent me) {
	}
	
	/**
	 * Remembers the generator heat value on entry so focusLost can tell whether the user actually
	 * changed it.
	 */
	private void focusGained(FocusEvent fe) {
		
		if (fe.getSource() == jFTF_generator_Qh[0]) {
			generator_qh[0] = Globals.getDoubleValue(jFTF_generator_Qh[0]);
		} else if (fe.getSource() == jFTF_generator_Qh[1]) {
			generator_qh[1] = Globals.getDoubleValue(jFTF_generator_Qh[1]);
		} else if (fe.getSource() == jFTF_generator_Qh[2]) {
			generator_qh[2] = Globals.getDoubleValue(jFTF_generator_Qh[2]);
		}
	}
	
	private void focusLost(FocusEvent fe) {
		
		if (fe.getSource() == jFTF_generator_part[0]
				|| fe.getSource() == jFTF_generator_recup[0]
				|| fe.getSource() == jFTF_generator_Qh[0]) {
			
			// A changed share recomputes the loss; NaN always clears the heat value, and an
			// infinite result clears it unless the reference "0,1" (manual entry) is selected, in
			// which case the typed value is kept.
			if (fe.getSource() == jFTF_generator_part[0]) {
				
				double qhls = calculateGeneratorLoss(0);

				boolean b_d1 = false;
				if (Double.isNaN(qhls)) {
					jFTF_generator_Qh[0].setValue(0);
				} else if (Double.isInfinite(qhls)) {
					if (!jTBCb_generator_Qh[0].getSelectedRef().equals("0,1")) {
						jFTF_generator_Qh[0].setValue(0);
					} else {
						b_d1 = true;
					}
				} else {
					b_d1 = true;
				}

				// A share of zero or less disables the generator inputs and clears the D1
				// selection, so an unused generator line cannot feed the totals.
				if (Globals.getIntValue(jFTF_generator_part[0]) > 0) {
					jFTF_generator_Qh[0].setEnabled(true);
					jFTF_generator_recup[0].setEnabled(true);
					
					jTBCb_D1[0].setEnabled(true);
					jB_D1[0].setEnabled(true);

				} else {
					jFTF_generator_Qh[0].setEnabled(false);
					jFTF_generator_recup[0].setEnabled(false);
					
					jTBCb_D1[0].setSelectedIndex(-1);
					jTBCb_D1[0].setEnabled(false);

					jB_D1[0].setEnabled(false);
				}

				// When the loss could not be used, the D1 list is reloaded from getListd1(0);
				// lines 1 and 2 also load the list built for index 0.
				if (!b_d1) {
					Vector<String[]> vector = getListd1(0);
					jTBCb_D1[0].loadDatas(vector);
				}

			} else if (fe.getSource() == jFTF_generator_Qh[0]) {
				// Compared after rounding, so a fractional edit such as 12.4 to 12.3 does not
				// count as a change; a real change switches the reference to "0,1" and stores the
				// new value as the baseline.
				if (Math.round(Globals.getDoubleValue(jFTF_generator_Qh[0])) != Math
						.round(generator_qh[0])) {
					jTBCb_generator_Qh[0].setSelectedRef("0,1");
					generator_qh[0] = Globals.getDoubleValue(jFTF_generator_Qh[0]);
				}
			}

			// Refresh the line's fields before the totals so recalcConsomation sees the updated
			// values.
			refreshConsumFields(0);
			recalcConsomation();
			
		} else if (fe.getSource() == jFTF_generator_part[1]
				|| fe.getSource() == jFTF_generator_recup[1]
				|| fe.getSource() == jFTF_generator_Qh[1]) {

			if (fe.getSource() == jFTF_generator_part[1]) {
				
				double qhls = calculateGeneratorLoss(1);

				boolean b_d1 = false;
				if (Double.isNaN(qhls)) {
					jFTF_generator_Qh[1].setValue(0);
				} else if (Double.isInfinite(qhls)) {
					if (!jTBCb_generator_Qh[1].getSelectedRef().equals("0,1")) {
						jFTF_generator_Qh[1].setValue(0);
					} else {
						b_d1 = true;
					}
				} else {
					b_d1 = true;
				}

				if (Globals.getIntValue(jFTF_generator_part[1]) > 0) {
					jTBCb_generator_Qh[1].setEnabled(true);
					jFTF_generator_Qh[1].setEnabled(true);
					jFTF_generator_part[1].setEnabled(true);
					jFTF_generator_recup[1].setEnabled(true);
					
					jTBCb_D1[1].setEnabled(true);
					jB_D1[1].setEnabled(true);
				} else {
					jTBCb_generator_Qh[1].setEnabled(false);
					jFTF_generator_Qh[1].setEnabled(false);
					jFTF_generator_recup[1].setEnabled(false);
					
					jTBCb_D1[1].setSelectedIndex(-1);
					jTBCb_D1[1].setEnabled(false);
					
					jB_D1[1].setEnabled(false);
				}

				if (!b_d1) {
					Vector<String[]> vector = getListd1(0);
					jTBCb_D1[1].loadDatas(vector);
				}

			} else if (fe.getSource() == jFTF_generator_Qh[1]) {
				if (Math.round(Globals.getDoubleValue(jFTF_generator_Qh[1])) != Math
						.round(generator_qh[1])) {
					jTBCb_generator_Qh[1].setSelectedRef("0,1");
					generator_qh[1] = Globals.getDoubleValue(jFTF_generator_Qh[1]);
				}
			}

			refreshConsumFields(1);
			recalcConsomation();

		} else if (fe.getSource() == jFTF_generator_part[2]
				|| fe.getSource() == jFTF_generator_recup[2]
				|| fe.getSource() == jFTF_generator_Qh[2]) {

			if (fe.getSource() == jFTF_generator_part[2]) {
				
				double qhls = calculateGeneratorLoss(2);

				boolean b_d1 = false;
				if (Double.isNaN(qhls)) {
					jFTF_generator_Qh[2].setValue(0);
				} else if (Double.isInfinite(qhls)) {
					if (!jTBCb_generator_Qh[2].getSelectedRef().equals("0,1")) {
						jFTF_generator_Qh[2].setValue(0);
					} else {
						b_d1 = true;
					}
				} else {
					b_d1 = true;
				}

				if (Globals.getIntValue(jFTF_generator_part[2]) > 0) {
					jTBCb_generator_Qh[2].setEnabled(true);
					jFTF_generator_Qh[2].setEnabled(true);
					jFTF_generator_part[2].setEnabled(true);
					jFTF_generator_recup[2].setEnabled(true);
					
					jTBCb_D1[2].setEnabled(true);
					jB_D1[2].setEnabled(true);
				} else {
					jTBCb_generator_Qh[2].setEnabled(false);
					jFTF_generator_Qh[2].setEnabled(false);
					jFTF_generator_recup[2].setEnabled(false);
					
					jTBCb_D1[2].setSelectedIndex(-1);
					jTBCb_D1[2].setEnabled(false);
					jB_D1[2].setEnabled(false);
				}

				if (!b_d1) {
					Vector<String[]> vector = getListd1(0);
					jTBCb_D1[2].loadDatas(vector);
				}

			} else if (fe.getSource() == jFTF_generator_Qh[2]) {
				if (Math.round(Globals.getDoubleValue(jFTF_generator_Qh[2])) != Math
						.round(generator_qh[2])) {
					jTBCb_generator_Qh[2].setSelectedRef("0,1");
					generator_qh[2] = Globals.getDoubleValue(jFTF_generator_Qh[2]);
				}
			}

			refreshConsumFields(2);
			recalcConsomation();

		} else if (fe.getSource() == jFTF_generator_Qw) {
			// A hand-typed hot-water value switches the library choice to "0,1", like the heat
			// fields.
			jTBCb_generator_Qw.setSelectedRef("0,1"); // default
			recalcConsomation();

			double qqh = getQqh();
			jLa_generator_Qh_tot.setText(df0.format(qqh) + " " + unit2);

		} else if (fe.getSource() == jFTF_generator_Qwsto) {
			double qwsto = 0.0, qwdis = 0.0;

			double ae = dm_zone.getAE();
			// Hot-water demand per area scaled by area and divided by 1000, e.g. 75 per m² on 200
			// m² gives 15.
			double qww = dm_zone.getQww() * ae / 1000.0;

			// Storage loss is scaled by 1000 for the label, and divided by 1000 before use only
			// when it is positive.
			qwsto = calc_Cecb.getQWsto(Globals.getIntValue(jFTF_generator_Qwsto));

			jLa_generator_Qwsto_calc.setText(df0.format(qwsto / 1000.0));

			qwdis = Globals.getDoubleValue(jFTF_distrib_Qwli);

			Object object = jTBCb_generator_Qw.getSelectedItem();
			// The selected library item is a String[] whose element 1 holds the efficiency; with
			// no selection or a shorter array the hot-water value is left unchanged.
			if (object instanceof String[]) {
				String[] values = (String[]) (String[]) object; // Value list
				if (values.length > 1) {

					if (qwsto > 0) {
						qwsto /= 1000.0;
					}

					double eta = Globals.getDoubleValue(values[1]);
					double qw = calc_Cecb.getQWgen(eta, qww, qwsto, qwdis);

					// An infinite result is shown as 0 rather than written into the field.
					if (Double.isInfinite(qw)) {
						jFTF_generator_Qw.setValue(0);
					} else {
						jFTF_generator_Qw.setValue(qw);
					}
				}
			}

			recalcConsomation();

			double qqh = getQqh();
			jLa_generator_Qh_tot.setText(df0.format(qqh) + " " + unit2);

		} else if (fe.getSource() == jFTF_distrib_Qhli
				|| fe.getSource() == jFTF_distrib_Qwli) {

			// signale des pertes supérieures à 10 % des besoins
			double qh = dm_zone.getQh();
			double qw = dm_zone.getQww();
			double ae = dm_zone.getSRE();

			double qhli = Globals.getDoubleValue(jFTF_distrib_Qhli);
			double qwli = Globals.getDoubleValue(jFTF_distrib_Qwli);
			// Needs are per area and converted with /1000, e.g. (300 + 75) × 200 / 1000 = 75, so
			// the warning starts above 7.5 of combined losses.
			double qhwtot = (qh + qw) * ae / 1000;

			// Both fields are coloured together because the limit applies to their sum.
			if (qhli + qwli > 0.1 * qhwtot) {
				jFTF_distrib_Qhli.setBackground(color_02);
				jFTF_distrib_Qhli.setToolTipText(tip_qhwli);

				jFTF_distrib_Qwli.setBackground(color_02);
				jFTF_distrib_Qwli.setToolTipText(tip_qhwli);
			} else {
				jFTF_distrib_Qhli.setBackground(color_01);
				jFTF_distrib_Qhli.setToolTipText(null);
				
				jFTF_distrib_Qwli.setBackground(color_01);
				jFTF_distrib_Qwli.setToolTipText(null);
			}

			if (fe.getSource() == jFTF_distrib_Qhli) {
				// Recovered share is percent × loss / 100, e.g. 40 % of 20 gives 8; only the label
				// of the field that lost focus is updated.
				double distrib_Qhrecup_calc = Globals.getDoubleValue(jFTF_distrib_Qhrecup)
						* Globals.getDoubleValue(jFTF_distrib_Qhli) / 100.0;
				jLa_distrib_Qh_recup_calc.setText(df0.format(distrib_Qhrecup_calc));
			} else {
				double distrib_Qwrecup_calc = Globals.getDoubleValue(jFTF_distrib_Qwrecup)
						* Globals.getDoubleValue(jFTF_distrib_Qwli)
						/ 100.0;
				jLa_distrib_Qw_recup_calc.setText(df0.format(distrib_Qwrecup_calc));
			}

			recalcConsomation();

		} else if (fe.getSource() == jFTF_generator_ind_energ) {
			// Auxiliary energy per area times area / 1000, e.g. 5 × 200 / 1000 = 1.
			double generator_eaux_calc = dm_zone.getAE() * Globals.getDoubleValue(jFTF_generator_ind_energ)
					/ 1000.0;

			jLa_generator_ind_energ_calc.setText(df0.format(generator_eaux_calc));

			double qqh = getQqh();
			jLa_generator_Qh_tot.setText(df0.format(qqh) + " " + unit2);

		} else if (fe.getSource() == jFTF_distrib_ind_energ_ch) {
			double distrib_elhaux_calc = dm_zone.getAE() * Globals.getDoubleValue(jFTF_distrib_ind_energ_ch)
					/ 1000.0;

			jLa_distrib_ind_energ_ch_calc.setText(df0.format(distrib_elhaux_calc));

		} else if (fe.getSource() == jFTF_distrib_ind_energ_w) {
			double distrib_elwaux_calc = dm_zone.getAE() * Globals.getDoubleValue(jFTF_distrib_ind_energ_w)
					/ 1000.0;

			jLa_distrib_ind_energ_w_calc.setText(df0.format(distrib_elwaux_calc));

		} else if (fe.getSource() == jFTF_distrib_Qhrecup) {
			double distrib_Qhrecup_calc = Globals.getDoubleValue(jFTF_distrib_Qhrecup)
					* Globals.getDoubleValue(jFTF_distrib_Qhli) / 100.0;
			jLa_distrib_Qh_recup_calc.setText(df0.format(distrib_Qhrecup_calc));

			recalcConsomation();

		} else if (fe.getSource() == jFTF_distrib_Qwrecup) {
			double distrib_Qwrecup_calc = Globals.getDoubleValue(jFTF_distrib_Qwrecup)
					* Globals.getDoubleValue(jFTF_distrib_Qwli) / 100.0;
			jLa_distrib_Qw_recup_calc.setText(df0.format(distrib_Qwrecup_calc));

			recalcConsomation();

			// jFTF_csm_eclairage
		} else if (fe.getSource() == jFTF_csm_eclairage) {
			// A value of -1 in this and the next consumption fields means "use the standard
			// value": area times the standard rate / 1000, or 0 for the lift.
			double eel = Globals.getDoubleValue(jFTF_csm_eclairage);

			double tp_eel = calc_Cecb.getEel() * dm_zone.getAE() / 1000.0;

			if (eel == -1) {
				eel = tp_eel;
			}

			// 1 kWh = 0.0036 GJ, so dividing GJ by 0.0036 gives kWh, e.g. 0.36 GJ gives 100 kWh.
			jFTF_csm_eclairage.setToolTipText(df1.format(eel) + " " + unit2 + " ("
					+ df0.format(eel / 0.0036) + " kWh)");

			jLa_csm_eclairage_unit.setToolTipText(df1.format(eel) + " " + unit2
					+ " (" + df0.format(eel / 0.0036) + " kWh)");

			// jFTF_csm_ventilation
		} else if (fe.getSource() == jFTF_csm_ventilation) {
			double eev = Globals.getDoubleValue(jFTF_csm_ventilation);
			double tp_eev = dm_zone.getAE() * calc_Cecb.getEev() / 1000.0;
			if (eev == -1) {
				eev = tp_eev;
			}

			jFTF_csm_ventilation.setToolTipText(df1.format(eev) + " " + unit2
					+ " (" + df0.format(eev / 0.0036) + " kWh)");

			jLa_csm_ventilation_unit.setToolTipText(df1.format(eev) + " " + unit2 + " ("
					+ df0.format(eev / 0.0036) + " kWh)");

			// jFTF_csm_ascenseur
		} else if (fe.getSource() == jFTF_csm_ascenseur) {
			// The lift has no standard rate, so -1 is shown as zero.
			double easc = Globals.getDoubleValue(jFTF_csm_ascenseur);
			if (easc == -1) {
				easc = 0.0;
			}
			jFTF_csm_ascenseur.setToolTipText(df1.format(easc) + " " + unit2 + " ("
					+ df0.format(easc / 0.0036) + " kWh)");

			jLa_csm_ascenseur.setToolTipText(df1.format(easc) + " " + unit2
					+ " (" + df0.format(easc / 0.0036) + " kWh)");

			// jFTF_csm_autres
		} else if (fe.getSource() == jFTF_csm_autres) {
			double eap = Globals.getDoubleValue(jFTF_csm_autres);
			double tp_eap = dm_zone.getAE() * calc_Cecb.getApStd() / 1000.0;
			if (eap == -1) {
				eap = tp_eap;
			}

			jFTF_csm_autres.setToolTipText(df1.format(eap) + " " + unit2 + " ("
					+ df0.format(eap / 0.0036) + " kWh)");
			jLa_csm_autres_unit.setToolTipText(df1.format(eap) + " " + unit2 + " ("
					+ df0.format(eap / 0.0036) + " kWh)");

		}
	}

}
