package selvelix.dialogs;

import core.Calc_Ceb;
import core.Config;
import core.hibernate.pro.dao.HibernatePro_CebDao;
import core.hibernate.pro.db.Pro_Ceb;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import eltador.GalvaRiaComboBox;

import scy.Scy;

public class DlgCeb extends JDialog {
	transient Config config = new Config(System.getProperty("conf.file.name"));
	String unit2 = "GJ";
	transient HibernatePro_CebDao hp_ceb = new HibernatePro_CebDao();
	transient Pro_Ceb pro_ceb; 
	transient DM_Zone dm_zone; 
	transient Calc_Ceb calc_Cecb = new Calc_Ceb();

	boolean b_init = true;
	DlgDistribLossCalculator dlgDistribLossCalculatorQh;
	DlgDistribLossCalculator dlgDistribLossCalculatorQw;
	JMenuItem mi_paste = new JMenuItem();
	Color bgactif = Color.white;

	private JLabel jLa_tot_fep = new JLabel(), jLa_tot_fren = new JLabel(),
	jLa_tot_CO2 = new JLabel();

	//CE.B
	JFormattedTextField	jFTF_generator_ind_energ;
	GalvaRiaComboBox[] jTBCb_generator_Qh = new GalvaRiaComboBox[3];
	JFormattedTextField[] jFTF_generator_Qh = new JFormattedTextField[3];
	JFormattedTextField[] jFTF_generator_part = new JFormattedTextField[3];
	JFormattedTextField[] jFTF_generator_recup = new JFormattedTextField[3];
	JLabel jLa_generator_Qh_tot = new JLabel(), jLa_generator_part_tot = new JLabel(),
	jLa_generator_recup_tot = new JLabel();
	JFormattedTextField 
	jFTF_distrib_ind_energ_ch, jFTF_distrib_ind_energ_w, jFTF_distrib_Qwli, jFTF_distrib_Qhli;
	JButton 
	jB_distrib_qh = new JButton(), jB_distrib_qw = new JButton(); 

	GalvaRiaComboBox jTBCb_generator_Qw;
	JFormattedTextField jFTF_generator_Qw, jFTF_generator_Qwsto, 
	jFTF_distrib_Qhrecup, jFTF_distrib_Qwrecup;
	//CE.C
	JButton[] jB_D1 = new JButton[3];
	GalvaRiaComboBox[] jTBCb_D1 = new GalvaRiaComboBox[3];
	JLabel[] jLa_csm_agent = new JLabel[3];
	JFormattedTextField	jFTF_csm_eclairage, jFTF_csm_ventilation, jFTF_csm_ascenseur, jFTF_csm_autres;
	JLabel jLa_csm_eclairage_unit = new JLabel(), jLa_csm_ventilation_unit = new JLabel(),
	jLa_csm_autres_unit = new JLabel();
	JButton 
	jB_csm_eclairage = new JButton(), jB_csm_ventilation = new JButton(), 
	jB_csm_autres = new JButton(),
	jB_esc = new JButton(), jB_app = new JButton(), jB_ok = new JButton();

	Color color_01 = new Color(230, 255, 230), color_02 = new Color(255, 230, 230);
	DecimalFormat df0, df1, df2, df3;

	String tip_qhwli;
	String txt_distrib_loss2 = "Déperditions thermiques", className;





	private void refreshGeneratorFields(int fieldNr, boolean b_refresh) {

		if(fieldNr<0) return;
		if(fieldNr>2) return;
		Vector<String[]> vector;
		Object object = jTBCb_generator_Qh[fieldNr].getSelectedItem();
		if (object == null ) {
			if (b_refresh ) {
				vector = getListd1(0);
				jTBCb_D1[fieldNr].loadDatas(vector);
			}
		} else {
			String fsi[];
			if (object instanceof String[]) {
				String[] values = (String[])object;
				double eta = Globals.getDoubleValue(values[1]);
				double qh = dm_zone.getQh();
				double ae = dm_zone.getSRE();
				// Loss of generator i from its efficiency values[1]: qh*ae*(1-eta)/eta/1000.
				// Example: qh 400, ae 1000, eta 0.8 gives 400*1000*0.25/1000 = 100. An eta of 0
				// makes this infinite, and that case is caught further down where the field is set
				// to 0.
				double qhls = qh*ae*((1.0D-eta)/eta)/1000.0D;//calculation of Qhls 
				
				int part = 0;
				double recup = 0.0D;

				String ref = values[4];

				//recup part
				for (int ii = 0; ii < jFTF_generator_Qh.length; ii++)
					recup += Globals.getDoubleValue(jFTF_generator_Qh[ii]) * 
					(Globals.getDoubleValue(jFTF_generator_recup[ii]) / 100);

				//sum of the other generators' parts
				if (fieldNr != 0) part += Globals.getIntValue(jFTF_generator_part[0]);
				if (fieldNr != 1) part += Globals.getIntValue(jFTF_generator_part[1]);
				if (fieldNr != 2) part += Globals.getIntValue(jFTF_generator_part[2]);

				int type = Globals.getIntValue(values[2]);

				// Any generator whose ref is not "0,1" is treated as a real generator. It gets the
				// free share of the 100 %, its fields are enabled and its agent list is reloaded.
				// The "0,1" ref takes the other branch, which leaves the fields' enabled state as
				// it is.
				if (!ref.equals("0,1")) {
					// If the other generators hold nothing, this one takes 100 %. If they hold,
					// say, 70 %, it takes the 30 % left. When the others already reach 100 % or
					// more, the share typed into this generator is left as it is and is not
					// counted in part.
					if (part == 0) {
						jFTF_generator_part[fieldNr].setValue(100);
						part += 100;
					} else if (part < 100) {
						jFTF_generator_part[fieldNr].setValue(100 - part);
						part += 100 - part;
					}

					jFTF_generator_recup[fieldNr].setEnabled(true);
					jFTF_generator_recup[fieldNr].setBackground(bgactif);
					jFTF_generator_Qh[fieldNr].setEnabled(true);
					jFTF_generator_Qh[fieldNr].setBackground(bgactif);
					jFTF_generator_part[fieldNr].setEnabled(true);
					jFTF_generator_part[fieldNr].setBackground(bgactif);

					vector = getListd1(type);

					//Check if match 
					boolean b_select = false;

					// The match is always checked against the agent chosen for the first
					// generator, whatever fieldNr is. Column 6 of a row is compared as its
					// reference.
					String[] item = (String[])jTBCb_D1[0].getSelectedItem();

					//fall back to the second entry of the list when nothing matches
					fsi = null;
					for(int ii=0;ii<vector.size();ii++){
						String[] vals = vector.get(ii);

						// The row at index 1 is kept as the default pick. This fallback is only
						// set when the list has at least two rows, and only until a match breaks
						// the loop.
						if(ii==1)
							fsi = (String[])vals.clone();

						if(item != null && vals[6].equals(item[6])) {
							b_select = true;
							break;
						}
					}

					if (b_refresh) {
						jTBCb_D1[fieldNr].loadDatas(vector);
						// The list is reloaded only on refresh. When the current agent is not in
						// the new list, the second row is selected in its place.
						if(!b_select && fsi != null) jTBCb_D1[fieldNr].setRefSel(fsi[6]);
					}
				} else {
					// For the "0,1" ref, this field's own share is taken off the running total,
					// but only when that would not make it negative. The agent selection is then
					// cleared.
					int pv = Globals.getIntValue(jFTF_generator_part[fieldNr].getValue());
					if (part >= pv) {
						part -= pv;
					}
					if (b_refresh) jTBCb_D1[fieldNr].setSelectedIndex(-1);
				}

				// Qhls is scaled by this generator's share in percent. NaN and infinite results,
				// for example from eta 0 or 0/0, are shown as 0 and not left in the field.
				qhls *= Globals.getDoubleValue(jFTF_generator_part[fieldNr])/100;
				if(Double.isNaN(qhls)) jFTF_generator_Qh[fieldNr].setValue(0);
				else if(Double.isInfinite(qhls)) jFTF_generator_Qh[fieldNr].setValue(0);
				else
					jFTF_generator_Qh[fieldNr].setValue(qhls);


				double qqh = getQqh();

				jLa_generator_Qh_tot.setText(df0.format(qqh)+ " " + unit2);
				jLa_generator_part_tot.setText(df0.format(part)+ " %");
				jLa_generator_recup_tot.setText(df0.format(recup)+ " " + unit2);

				// The totals turn red only when the shares add up to more than 100 %. A sum below
				// 100 % is still shown in black.
				if(part > 100) {
					jLa_generator_Qh_tot.setForeground(Color.red);
					jLa_generator_part_tot.setForeground(Color.red);
					jLa_generator_recup_tot.setForeground(Color.red);
				} else {
					jLa_generator_Qh_tot.setForeground(Color.black);
					jLa_generator_part_tot.setForeground(Color.black);
					jLa_generator_recup_tot.setForeground(Color.black);
				}
			}
		}
	}

	private Map<String, Object> sumFepCO2() {
		Map<String, Object> map = new HashMap<String, Object>(13);
		double[] fep = new double[3], fren = new double[3], pren = new double[3], 
		ep = new double[3], tco2 = new double[3];

		double[] consom = new double[3];
		double sum_fep=0.0, sum_ep=0.0, sum_tco2=0.0, sum_co2=0.0, sum_pren=0.0,
		sum_fren=0.0, sum_consom=0.0;

		for (int ii=0; ii<jLa_csm_agent.length;ii++) {
			// Consumption is parsed from the label text as an int, so any decimal part is not used
			// in the sums.
			consom[ii] = Globals.getIntValue(jLa_csm_agent[ii].getText());
			sum_consom += consom[ii];

			Object object = jTBCb_D1[ii].getSelectedItem();

			if ( object != null) {

				// The selected item is read as an array in which index 2 is fep, index 3 is fren
				// and index 4 is CO2 per unit of consumption. The CO2 value is divided by 1000 and
				// multiplied back after averaging.
				fep[ii]  = Globals.getDoubleValue(((Object[])object)[2]);
				fren[ii] = Globals.getDoubleValue(((Object[])object)[3]);
				tco2[ii] = Globals.getDoubleValue(((Object[])object)[4])*consom[ii]/1000.0D;

				ep[ii] = consom[ii]*fep[ii];
				pren[ii] = ep[ii]*fren[ii];

				sum_ep += ep[ii];
				sum_pren += pren[ii];
				sum_tco2 += tco2[ii];

			}
		} 

		// Both sums are weighted by consumption, over all three rows. Rows without an agent add to
		// sum_consom but not to the numerators. Example: consom 100 and 300 with fep 2 and 1 gives
		// (200+300)/400 = 1.25. When sum_consom is 0, the result is NaN or infinite, and the
		// labels below skip only NaN.
		sum_fep = (sum_ep/sum_consom);
		sum_fren = (sum_pren/sum_consom);
		sum_co2 = (sum_tco2/sum_consom)*1000.0D;
		if(!Double.isNaN(sum_fep)) jLa_tot_fep.setText(df2.format(sum_fep));
		if(!Double.isNaN(sum_co2)) jLa_tot_CO2.setText(df0.format(sum_co2));
		if(!Double.isNaN(sum_fren)) jLa_tot_fren.setText(df1.format(sum_fren)+"%");

		map.put("fep", fep);
		map.put("fren", fren);
		map.put("pren", pren);
		map.put("ep", ep);
		map.put("tco2", tco2);

		map.put("consom", consom);

		map.put("sum_fep", sum_fep);
		map.put("sum_ep", sum_ep);
		map.put("sum_tco2", sum_tco2);
		map.put("sum_co2", sum_co2);
		map.put("sum_pren", sum_pren);
		map.put("sum_fren", sum_fren);

		map.put("sum_consom", sum_consom);

		return map;
	}

	private void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == jB_distrib_qh) {

			// The calculator dialog is built once, from the project's saved pipe values. Later
			// clicks reopen the same instance with whatever the user last entered.
			if(dlgDistribLossCalculatorQh == null){
				Scy scy = Ecad2007.getScy(Globals.PROJECT_NAME);

				Map<String, Object> map = new HashMap<String, Object>(6);

				map.put("dn", scy.getIntValue("ceb_qh_diam")); // diameter tuyau
				map.put("L", scy.getIntValue("ceb_qh_l")); // Longeur
				map.put("dT", scy.getIntValue("ceb_qh_dT")); // dT
				map.put("dd", scy.getIntValue("ceb_qh_ep")); //Epaisseur ISL
				map.put("lambda", scy.getDoubleValue("ceb_qh_lambda")); //Lambda ISL
				// The Qh calculator is also seeded with the stored Qwli loss, the same value used
				// for the Qw calculator.
				map.put("Q", pro_ceb.getDistrib_qwli()); //Déperdition Qwli - Cal
				dlgDistribLossCalculatorQh = new DlgDistribLossCalculator(this, txt_distrib_loss2, map, true);
			}
			dlgDistribLossCalculatorQh.setVisible(true);

			// Status 2 is taken as acceptance. Only then is the computed loss copied into the
			// field. Any other status leaves the field unchanged.
			if (dlgDistribLossCalculatorQh.getStatus() == 2) {
				Map<String, Object> map = dlgDistribLossCalculatorQh.getDlgValues();
				jFTF_distrib_Qhli.setValue(Globals.getDoubleValue(map.get("Q")));
			}
		} else 

			if (ae.getSource() == jB_distrib_qw) {

				if(dlgDistribLossCalculatorQw == null){
					Scy scy = Ecad2007.getScy(Globals.PROJECT_NAME);

					Map<String, Object> map = new HashMap<String, Object>(6);
					map.put("dn", scy.getIntValue("ceb_qw_diam")); // diameter tuyau
					map.put("L", scy.getIntValue("ceb_qw_l")); // Longeur
					map.put("dT", scy.getIntValue("ceb_qw_dT")); // dT
					map.put("dd", scy.getIntValue("ceb_qw_ep")); //Epaisseur ISL
					map.put("lambda", scy.getDoubleValue("ceb_qw_lambda")); //Lambda ISL
					map.put("Q", pro_ceb.getDistrib_qwli()); //Déperdition Qwli - Cal
					dlgDistribLossCalculatorQw = new DlgDistribLossCalculator(this, txt_distrib_loss2, map, true);
				}
				dlgDistribLossCalculatorQw.setVisible(true);

				if (dlgDistribLossCalculatorQw.getStatus() == 2) {
					Map<String, Object> map = dlgDistribLossCalculatorQw.getDlgValues();
					jFTF_distrib_Qwli.setValue(Globals.getDoubleValue(map.get("Q")));
				}
			} else 

				if (ae.getSource() == jB_ok) {
					// The window position is written as "x,y" under this dialog's class name.
					// Config is reloaded first, so the write uses the current file.
					String location = String.valueOf(this.getLocation().x) + "," + this.getLocation().y;
					config = new Config(System.getProperty("conf.file.name"));
					config.setPropertyString("properties", "pos",
							new String[] {className}, location); 

					/**
					 * Enregistrer les paramètres.
					 */
					//CE.B
					//Générateur
					pro_ceb.setRef_generator_qh1(jTBCb_generator_Qh[0].getSelectedRef());
					pro_ceb.setRef_generator_qh2(jTBCb_generator_Qh[1].getSelectedRef());
					pro_ceb.setRef_generator_qh3(jTBCb_generator_Qh[2].getSelectedRef());

					// The values of a generator are saved only while its Qh field is enabled. A
					// disabled slot keeps the values it had before, but its generator ref is
					// always overwritten.
					if(jFTF_generator_Qh[0].isEnabled()) {
						pro_ceb.setGenerator_qh1(Globals.getDoubleValue(jFTF_generator_Qh[0]));

						pro_ceb.setFa_generator_part1(Globals.getFloatValue(jFTF_generator_part[0]));
						pro_ceb.setFa_generator_recup1(Globals.getFloatValue(jFTF_generator_recup[0]));
						pro_ceb.setRef_d11(jTBCb_D1[0].getSelectedRef());
					}
					if(jFTF_generator_Qh[1].isEnabled()) {
						pro_ceb.setGenerator_qh2(Globals.getDoubleValue(jFTF_generator_Qh[1]));
						pro_ceb.setFa_generator_part2(Globals.getFloatValue(jFTF_generator_part[1]));
						pro_ceb.setFa_generator_recup2(Globals.getFloatValue(jFTF_generator_recup[1]));
						pro_ceb.setRef_d12(jTBCb_D1[1].getSelectedRef());
					}
					if(jFTF_generator_Qh[2].isEnabled()) {
						pro_ceb.setGenerator_qh3(Globals.getDoubleValue(jFTF_generator_Qh[2]));
						pro_ceb.setFa_generator_part3(Globals.getFloatValue(jFTF_generator_part[2]));
						pro_ceb.setFa_generator_recup3(Globals.getFloatValue(jFTF_generator_recup[2]));
						pro_ceb.setRef_d13(jTBCb_D1[2].getSelectedRef());
					}

					pro_ceb.setFa_elaux(Globals.getFloatValue(jFTF_generator_ind_energ));
					pro_ceb.setFa_elhaux(Globals.getFloatValue(jFTF_distrib_ind_energ_ch));
					pro_ceb.setFa_elwaux(Globals.getFloatValue(jFTF_distrib_ind_energ_w));
					pro_ceb.setDistrib_qwli(Globals.getDoubleValue(jFTF_distrib_Qwli));
					pro_ceb.setDistrib_qhli(Globals.getDoubleValue(jFTF_distrib_Qhli));

					pro_ceb.setFa_distrib_hrec(Globals.getFloatValue(jFTF_distrib_Qhrecup));
					pro_ceb.setFa_distrib_wrec(Globals.getFloatValue(jFTF_distrib_Qwrecup));

					pro_ceb.setDistrib_qwgen(Globals.getDoubleValue(jFTF_generator_Qw));
					pro_ceb.setRef_distrib_qwgen(jTBCb_generator_Qw.getSelectedRef());
					pro_ceb.setDistrib_qwsto(Globals.getDoubleValue(jFTF_generator_Qwsto));

					// The pipe parameters are written back to the project only when a calculator
					// was opened and accepted. Integers are formatted with df0 and lambda with
					// df3.
					if (dlgDistribLossCalculatorQh != null) {
						if (dlgDistribLossCalculatorQh.getStatus() == 2) {
							Scy scy = Ecad2007.getScy(Globals.PROJECT_NAME);
							Map<String, Object> map = dlgDistribLossCalculatorQh.getDlgValues();
							scy.setValue("ceb_qh_diam", df0.format(Globals.getIntValue(map.get("dn"))));
							scy.setValue("ceb_qh_l", df0.format(Globals.getIntValue(map.get("L"))));
							scy.setValue("ceb_qh_dT", df0.format(Globals.getIntValue(map.get("dT"))));
							scy.setValue("ceb_qh_ep", df0.format(Globals.getIntValue(map.get("dd"))));
							scy.setValue("ceb_qh_lambda", df3.format(Globals.getDoubleValue(map.get("lambda"))));
						}
					}
					if (dlgDistribLossCalculatorQw != null) {
						if (dlgDistribLossCalculatorQw.getStatus() == 2) {
							Scy scy = Ecad2007.getScy(Globals.PROJECT_NAME);
							Map<String, Object> map = dlgDistribLossCalculatorQw.getDlgValues();
							scy.setValue("ceb_qw_diam", df0.format(Globals.getIntValue(map.get("dn"))));
							scy.setValue("ceb_qw_l", df0.format(Globals.getIntValue(map.get("L"))));
							scy.setValue("ceb_qw_dT", df0.format(Globals.getIntValue(map.get("dT"))));
							scy.setValue("ceb_qw_ep", df0.format(Globals.getIntValue(map.get("dd"))));
							scy.setValue("ceb_qw_lambda", df3.format(Globals.getDoubleValue(map.get("lambda"))));
						}
					}

					//CE.C_
					//Consom
					pro_ceb.setConsum_eap(Globals.getDoubleValue(jFTF_csm_autres));
					pro_ceb.setConsum_easc(Globals.getDoubleValue(jFTF_csm_ascenseur));
					pro_ceb.setConsum_eel(Globals.getDoubleValue(jFTF_csm_eclairage));
					pro_ceb.setConsum_eev(Globals.getDoubleValue(jFTF_csm_ventilation));

					// Everything must be set on pro_ceb before this update. Fields set after it
					// would not be stored.
					hp_ceb.updatePro_Ceb(pro_ceb);


					saveLocation();

					dispose();

				} else if (ae.getSource() == jB_app) {

					recalcConsomation(); 

				} else if (ae.getSource() == jB_esc) {

					// On cancel, no values are saved to pro_ceb, but the graphs are still
					// refreshed from the zone.
					b_init = true; 

					Ecad2007.updateGraphs(dm_zone);

					saveLocation();
					dispose();
				} 

				else if (ae.getSource() == jB_D1[0]) {
					// Clears the agent of this row. Consumption and primary energy are then
					// recalculated, so the totals drop that row.
					jTBCb_D1[0].setSelectedIndex(-1);
					double consumE = calculateEnergyConsumption();
					refreshAllPrimEnergyFields(consumE);

				} 
				else if (ae.getSource() == jB_D1[1]) {
					jTBCb_D1[1].setSelectedIndex(-1);
					double consumE = calculateEnergyConsumption();
					refreshAllPrimEnergyFields(consumE);

				} 
				else if (ae.getSource() == jB_D1[2]) {
					jTBCb_D1[2].setSelectedIndex(-1);
					double consumE = calculateEnergyConsumption();
					refreshAllPrimEnergyFields(consumE);

				} 			

				else if (ae.getSource() == jB_csm_eclairage) {
					double Ae = dm_zone.getAE();
					// The standard value per area times AE, divided by 1000 to give GJ. The
					// tooltip also shows kWh, using 1 kWh = 0.0036 GJ, so 3.6 GJ gives 1000 kWh.
					double eel = calc_Cecb.getEel()*Ae/1000.0D;
					jFTF_csm_eclairage.setValue(eel);
					jFTF_csm_eclairage.setToolTipText(df1.format(eel) + " " +
							unit2 + " (" + df0.format(eel/0.0036D) + 
							" kWh)");
					jLa_csm_eclairage_unit.setToolTipText(df1.format(eel) + " " +
							unit2 + " (" + df0.format(eel/0.0036D) + 
							" kWh)");
				} 

				else if (ae.getSource() == jB_csm_ventilation) {
					double Ae = dm_zone.getAE();
					double eev = Ae*calc_Cecb.getEev()/1000.0D;
					jFTF_csm_ventilation.setValue(eev);
					jFTF_csm_ventilation.setToolTipText(df1.format(eev) + " " + 
							unit2 + " (" + df0.format(eev/0.0036D) + " kWh)");
					jLa_csm_ventilation_unit.setToolTipText(df1.format(eev) + " " + 
							unit2 + " (" + df0.format(eev/0.0036D) + " kWh)");

				} 

				else if (ae.getSource() == jB_csm_autres) {
					double Ae = dm_zone.getAE();
					double eap = Ae*calc_Cecb.getApStd()/1000.0D;
					jFTF_csm_autres.setValue(eap);
					jFTF_csm_autres.setToolTipText(df1.format(eap) + " " + unit2 + 
							" (" + df0.format(eap/0.0036D) + " kWh)");
					jLa_csm_autres_unit.setToolTipText(df1.format(eap) + " " + unit2 + 
							" (" + df0.format(eap/0.0036D) + " kWh)");
				} 

				else
					if (ae.getSource() == mi_paste) {
						// The menu item's name tells which field receives the paste. A null name
						// ignores the paste.
						if (mi_paste.getName() != null) {
							// The pasted value is always read from the Qhli field, even when the
							// target is Qwli.
							double qtot = Globals.getDoubleValue(jFTF_distrib_Qhli);
							double qh = dm_zone.getQh();
							double qww = dm_zone.getQww();
							double aae = dm_zone.getSRE();
							Color bg = color_01;
							String tip = tip_qhwli;

							// The value is flagged in color_02, with a tooltip, when it is above
							// (qh+qww)*SRE/10000. Otherwise it is shown in color_01 and the
							// tooltip is removed.
							if(qtot>(qh+qww)*aae/10000.0D) {
								bg = color_02;
							} else {
								tip = null;
							}

							if (mi_paste.getName().equals("d_qhli")) {
								jFTF_distrib_Qhli.setBackground(bg);
								jFTF_distrib_Qhli.setToolTipText(tip);
								jFTF_distrib_Qhli.setValue(qtot);
							} else if(mi_paste.getName().equals("d_qwli")) {
								jFTF_distrib_Qwli.setBackground(bg);
								jFTF_distrib_Qwli.setToolTipText(tip);
								jFTF_distrib_Qwli.setValue(qtot);
							}
						}
					}
	}	
}
