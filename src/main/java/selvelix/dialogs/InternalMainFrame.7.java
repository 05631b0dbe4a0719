package selvelix.dialogs;

import selvelix.DM_Trad;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import java.text.DecimalFormat;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import eltador.ShapeButton;

import prisavel.JColumnComboBox;

/**
 * Internal frame of the main window. Its labels, tooltips and combo lists get their text in
 * setLanguage() from two translators: gen_trad holds the shared keys and imf_trad the keys of this
 * frame.
 */
public class InternalMainFrame extends JInternalFrame {
	// un objet de gestion de la traduction.
	DM_Trad imf_trad;
	DM_Trad gen_trad;
	// un objet gérant la zone.
	transient DM_Zone dm_zone;
	/**
	 * Read once when the frame is built. The orientation list instead calls Ecad2007.getCalcmod()
	 * each time setLanguage() runs, so the two can differ if the mode changes later.
	 */
	int calcMod = Ecad2007.getIntCalcmod();
	DecimalFormat df2;

	private JLabel jLa_gen = new JLabel();
	private JLabel jLa_norm = new JLabel();
	private JRadioButton jRB_default = new JRadioButton();
	private JRadioButton jRB_modif = new JRadioButton();
	private JColumnComboBox jColCb_afp = new JColumnComboBox();
	private JColumnComboBox jColCb_ct = new JColumnComboBox();

	private JLabel jLa_ouvrage = new JLabel();
	private JLabel jLa_therm = new JLabel();
	private JLabel jLa_sreo = new JLabel();

	private JLabel jLa_default_debit = new JLabel();
	private JLabel jLa_default_consom = new JLabel();
	private JLabel jLa_default_dure3 = new JLabel();
	private JLabel jLa_default_dure = new JLabel();
	private JLabel jLa_default_surf = new JLabel();
	private JLabel jLa_default_tint = new JLabel();

	private JLabel jLa_modif_tint = new JLabel();
	private JLabel jLa_modif_surf = new JLabel();
	private JLabel jLa_modif_dure2 = new JLabel();
	private JLabel jLa_modif_dure = new JLabel();
	private JLabel jLa_modif_consom = new JLabel();
	private JLabel jLa_modif_debit = new JLabel();

	private JLabel jLa_toiture = new JLabel();
	private ShapeButton jB_select_toit_c_ext = new ShapeButton();
	private ShapeButton jB_select_toit_pente_c_ext = new ShapeButton();
	private ShapeButton jB_select_toit_fen_c_ext = new ShapeButton();
	private ShapeButton jB_select_toit_c_n_ch = new ShapeButton();
	private ShapeButton jB_select_toit_pente_fen_c_ext = new ShapeButton();
	private JButton jB_select_toit_ponts_lineaires = new JButton();
	private JButton jB_select_toit_ponts_ponctuels = new JButton();
	private JButton jB_supprimer_toitures = new JButton();
	private JButton jB_copier_toitures = new JButton();
	private JButton jB_coller_toitures = new JButton();
	private JButton jB_notes_toiture = new JButton();

	private JLabel jLa_toit_liste = new JLabel();
	private JLabel jLa_toit_valu = new JLabel();
	private JLabel jLa_toit_quantity = new JLabel();
	private JLabel jLa_toit_valg = new JLabel();
	private JLabel jLa_toit_surf_tot = new JLabel();

	private JLabel jLa_facade = new JLabel();
	private ShapeButton jB_select_facade_c_ext = new ShapeButton();
	private ShapeButton jB_select_facade_fen_c_ext = new ShapeButton();
	private ShapeButton jB_select_facade_c_n_ch = new ShapeButton();
	private ShapeButton jB_select_facade_c_terrain = new ShapeButton();

	private JButton jB_select_facade_pont_lineaire = new JButton();
	private JButton jB_select_facade_pont_ponctuel = new JButton();
	private JButton jB_supprimer_facade = new JButton();
	private JButton jB_couper_facade = new JButton();
	private JButton jB_copier_facade = new JButton();
	private JButton jB_coller_facade = new JButton();
	private JButton jB_notes_facade = new JButton();	
	
	private JLabel jLa_fac_liste = new JLabel();
	private JLabel jLa_fac_valu = new JLabel();
	private JLabel jLa_fac_quantity = new JLabel();
	private JLabel jLa_fac_valg = new JLabel();
	private JLabel jLa_fac_surf_tot = new JLabel();	

	private JLabel jLa_plancher = new JLabel();
	private ShapeButton jB_select_plancher_c_ext = new ShapeButton();
	private ShapeButton jB_select_plancher_c_n_ch = new ShapeButton();
	private ShapeButton jB_select_plancher_c_terrain = new ShapeButton();

	private JLabel jLa_plan_surf_tot = new JLabel();
	private JLabel jLa_plan_valu = new JLabel();
	private JLabel jLa_plan_quantity = new JLabel();
	private JLabel jLa_plan_valg = new JLabel();
	private JLabel jLa_plan_liste = new JLabel();
	
	private JLabel jLa_TitreProdChaleur = new JLabel();
	private JLabel jLa_Regulation_Temperature = new JLabel();
	private JLabel jLa_Vannes_Thermostatiques = new JLabel();
	private JLabel jLa_Espace_Reference = new JLabel();
	private JLabel jLa_Sonde_Ext = new JLabel();
	private JLabel jLa_Facteur_Reduction = new JLabel();
	private JLabel jLa_Radiateur_1 = new JLabel();
	private JLabel jLa_Radiateur_2 = new JLabel();
	private JLabel jLa_Radiateur_3 = new JLabel();
	private JLabel jLa_Radiateur_Autre = new JLabel();
	private JLabel jLa_Chauffage_Sol = new JLabel();
	private JLabel jLa_Radiateurs = new JLabel();

	/**
	 * Rebuilds every text of the frame from the current translators, so it can run again after a
	 * language change. gen_trad, imf_trad, df2 and dm_zone must already be set, because all four
	 * are used before the null check on dm_zone further down.
	 */
	public void setLanguage() {
		// les chaînes de caractères textes de l'orientation.
		txt_nord = gen_trad.getCodeLan("nord");
		txt_ne = gen_trad.getCodeLan("ne");
		txt_est = gen_trad.getCodeLan("est");
		txt_se = gen_trad.getCodeLan("se");
		txt_sud = gen_trad.getCodeLan("sud");
		txt_so = gen_trad.getCodeLan("so");
		txt_ouest = gen_trad.getCodeLan("ouest");
		txt_no = gen_trad.getCodeLan("no");

		// Eight main directions in clockwise order from north. Code that stores an orientation by
		// index relies on this order.
		orient = new String[] { txt_nord, txt_ne, txt_est, txt_se, txt_sud, txt_so, txt_ouest, txt_no };
		// À partir du mode de calcul 7, on ajoute les orientations intermédiaires.
		if (Ecad2007.getCalcmod() >=  7) {
			// les chaînes de caractères textes de l'orientation.
			txt_nne = txt_nord + "-" + gen_trad.getCodeLan("ne").toLowerCase();
			txt_ene = txt_est + "-" + gen_trad.getCodeLan("ne").toLowerCase();
			txt_ese = txt_est + "-" + gen_trad.getCodeLan("se").toLowerCase();
			txt_sse = txt_sud + "-" + gen_trad.getCodeLan("se").toLowerCase();
			txt_sso = txt_sud + "-" + gen_trad.getCodeLan("so").toLowerCase();
			txt_oso = txt_ouest + "-" + gen_trad.getCodeLan("so").toLowerCase();
			txt_ono = txt_ouest + "-" + gen_trad.getCodeLan("no").toLowerCase();
			txt_nno = txt_nord + "-" + gen_trad.getCodeLan("no").toLowerCase();

			orient = new String[] {
					txt_nord, txt_ne, txt_est, txt_se,
					txt_sud, txt_so, txt_ouest, txt_no,
					txt_nne, txt_ene, txt_ese, txt_sse,
					txt_sso, txt_oso, txt_ono, txt_nno
				};
		}

		// The tab titles come partly from the shared translator (roof, facade, floor) and partly
		// from the frame translator (winter, production, summer).
		txt_tb_hiv = imf_trad.getCodeLan("tb_hiv");
		txt_tb_toit = gen_trad.getCodeLan("toit");
		txt_tb_fac = gen_trad.getCodeLan("fac");
		txt_tb_plan = gen_trad.getCodeLan("plan");
		txt_tb_calprod = imf_trad.getCodeLan("tb_calprod");
		txt_tb_ete = imf_trad.getCodeLan("tb_ete");
		
		txt_gen = imf_trad.getCodeLan("gen");
		txt_norm = imf_trad.getCodeLan("norm");

		txt_rb_default = imf_trad.getCodeLan("rb_default");
		txt_rb_modif = imf_trad.getCodeLan("rb_modif");

		txt_sre = imf_trad.getCodeLan("sre");
		txt_siasre = imf_trad.getCodeLan("siasre");
		
		txt_default_debit = imf_trad.getCodeLan("debit");
		txt_default_consom = imf_trad.getCodeLan("consom");
		txt_default_dure = imf_trad.getCodeLan("dure");
		txt_default_tint = imf_trad.getCodeLan("tint");
		txt_default_surf = imf_trad.getCodeLan("surf");

		txt_dlg_sre = imf_trad.getCodeLan("dlg_sre");
		
		txt_vent = imf_trad.getCodeLan("vent");
		txt_tip_toit = imf_trad.getCodeLan("tip_toit");
		txt_tip_toit_plat = imf_trad.getCodeLan("tip_toit_plat");
		txt_tip_fen_toit_plat = imf_trad.getCodeLan("tip_fen_toit_plat");
		txt_tip_contre_int = imf_trad.getCodeLan("tip_contre_int");
		txt_tip_fen_toit = imf_trad.getCodeLan("tip_fen_toit");

		txt_tip_mur_ext = imf_trad.getCodeLan("tip_mur_ext");
		txt_tip_fen_ext = imf_trad.getCodeLan("tip_fen_ext");
		txt_tip_mur_fen_int = imf_trad.getCodeLan("tip_mur_fen_int");
		txt_tip_mur_int = imf_trad.getCodeLan("tip_mur_int");
		txt_tip_fen_int = imf_trad.getCodeLan("tip_fen_int");
		txt_tip_mur_terrain = imf_trad.getCodeLan("tip_mur_terrain");
		
		txt_tip_plancher_ext = imf_trad.getCodeLan("tip_plancher_ext");
		txt_tip_plancher_int = imf_trad.getCodeLan("tip_plancher_int");
		txt_tip_plancher_terrain = imf_trad.getCodeLan("tip_plancher_terrain");
		
		txt_el_list = imf_trad.getCodeLan("el_list");
		txt_valu = imf_trad.getCodeLan("valu");
		txt_qty = imf_trad.getCodeLan("qty");
		txt_g = imf_trad.getCodeLan("valg");
		txt_surf_tot = imf_trad.getCodeLan("surf_tot");
		
		txt_notes = gen_trad.getCodeLan("note");
		txt_day = gen_trad.getCodeLan("day");
		
		txt_ouvrage = imf_trad.getCodeLan("ouvrage");
		txt_therm = imf_trad.getCodeLan("therm");
		
		txt_pt_lin = imf_trad.getCodeLan("pt_lin");
		txt_pt_pt = imf_trad.getCodeLan("pt_pt");
		
		txt_jccb_ouv_i = imf_trad.getCodeLan("jccb_ouv_i");
		txt_jccb_ouv_ii = imf_trad.getCodeLan("jccb_ouv_ii");
		txt_jccb_ouv_iii = imf_trad.getCodeLan("jccb_ouv_iii");
		txt_jccb_ouv_iv = imf_trad.getCodeLan("jccb_ouv_iv");
		txt_jccb_ouv_v = imf_trad.getCodeLan("jccb_ouv_v");
		txt_jccb_ouv_vi = imf_trad.getCodeLan("jccb_ouv_vi");
		txt_jccb_ouv_vii = imf_trad.getCodeLan("jccb_ouv_vii");
		txt_jccb_ouv_viii = imf_trad.getCodeLan("jccb_ouv_viii");
		txt_jccb_ouv_ix = imf_trad.getCodeLan("jccb_ouv_ix");
		txt_jccb_ouv_x = imf_trad.getCodeLan("jccb_ouv_x");
		txt_jccb_ouv_xi = imf_trad.getCodeLan("jccb_ouv_xi");
		txt_jccb_ouv_xii = imf_trad.getCodeLan("jccb_ouv_xii");

		txt_jccb_therm_ia = imf_trad.getCodeLan("jccb_therm_ia");
		// The second label of each thermal category is wrapped in parentheses here, so the
		// translation files hold it without them.
		txt_jccb_therm_ib = "("+imf_trad.getCodeLan("jccb_therm_ib")+")";
		txt_jccb_therm_iia = imf_trad.getCodeLan("jccb_therm_iia");
		txt_jccb_therm_iib = "("+imf_trad.getCodeLan("jccb_therm_iib")+")";
		txt_jccb_therm_iiia = imf_trad.getCodeLan("jccb_therm_iiia");
		txt_jccb_therm_iiib = "("+imf_trad.getCodeLan("jccb_therm_iiib")+")";
		txt_jccb_therm_iva = imf_trad.getCodeLan("jccb_therm_iva");
		txt_jccb_therm_ivb = "("+imf_trad.getCodeLan("jccb_therm_ivb")+")";
		txt_jccb_therm_va = imf_trad.getCodeLan("jccb_therm_va");
		txt_jccb_therm_vb = "("+imf_trad.getCodeLan("jccb_therm_vb")+")";
		
		txt_del = imf_trad.getCodeLan("tp_del_element");
		txt_cut = imf_trad.getCodeLan("tp_cut_element");
		txt_copy = imf_trad.getCodeLan("tp_copy_element");
		txt_paste = imf_trad.getCodeLan("tp_paste_element");
		
		txt_prod_chaleur = imf_trad.getCodeLan("txt_prod_chaleur");
		txt_regul_temp_ambiante = imf_trad.getCodeLan("txt_regul_temp_ambiante");
		txt_vannes_thermo = imf_trad.getCodeLan("txt_vannes_thermo");
		txt_espace_reference = imf_trad.getCodeLan("txt_espace_reference");
		txt_sonde_ext_depart_chaudiere = imf_trad.getCodeLan("txt_sonde_ext_depart_chaudiere");
		txt_factred_apports_chaleur_2001 = imf_trad.getCodeLan("txt_factred_apports_chaleur_2001");
		txt_factred_apports_chaleur_2007 = imf_trad.getCodeLan("txt_factred_apports_chaleur_2007");
		
		txt_basse_temperature = imf_trad.getCodeLan("txt_basse_temperature");
		txt_conventionnel = imf_trad.getCodeLan("txt_conventionnel");
		txt_haute_temperature = imf_trad.getCodeLan("txt_haute_temperature");
		txt_autre = imf_trad.getCodeLan("txt_autre");

		txt_radiateur_abrev = imf_trad.getCodeLan("txt_radiateur_abrev");
		txt_chauffage_sol = imf_trad.getCodeLan("txt_chauffage_sol");

		txt_radiateurs = imf_trad.getCodeLan("txt_radiateurs");
		txt_distrib_chaleur = imf_trad.getCodeLan("txt_distrib_chaleur");
		
		// Each row holds the display text with its Roman numeral in front, the bare numeral and
		// the plain label. For example row II shows " II " followed by its label.
		txt_jccb_ouvrage = new String[][] {
				{ " I "+txt_jccb_ouv_i, "I", txt_jccb_ouv_i },
				{ " II "+txt_jccb_ouv_ii, "II", txt_jccb_ouv_ii },
				{ " III "+txt_jccb_ouv_iii, "III", txt_jccb_ouv_iii },
				{ " IV "+txt_jccb_ouv_iv, "IV", txt_jccb_ouv_iv },
				{ " V "+txt_jccb_ouv_v, "V", txt_jccb_ouv_v },
				{ " VI "+txt_jccb_ouv_vi, "VI", txt_jccb_ouv_vi },
				{ " VII "+txt_jccb_ouv_vii, "VII", txt_jccb_ouv_vii },
				{ " VIII "+txt_jccb_ouv_viii, "VIII", txt_jccb_ouv_viii },
				{ " IX "+txt_jccb_ouv_ix, "IX", txt_jccb_ouv_ix },
				{ " X "+txt_jccb_ouv_x, "X", txt_jccb_ouv_x },
				{ " XI "+txt_jccb_ouv_xi, "XI", txt_jccb_ouv_xi },
				{ " XII "+txt_jccb_ouv_xii, "XII", txt_jccb_ouv_xii } };
		
		// Only entries 1 to 4 are read, so the array needs at least five values. Entry 0 never
		// appears in the list.
		double[] CT_data = dm_zone.getCT_data();
		// Each row holds the formatted value, the main label, the label in parentheses and the
		// formatted value again. The value appears twice because loadValues() takes whole rows of
		// columns.
		txt_jccb_therm = new String[][] {
				{ df2.format(CT_data[4]), txt_jccb_therm_iia, txt_jccb_therm_iib, df2.format(CT_data[4]) },
				{ df2.format(CT_data[3]), txt_jccb_therm_iiia, txt_jccb_therm_iiib, df2.format(CT_data[3]) },
				{ df2.format(CT_data[2]), txt_jccb_therm_iva, txt_jccb_therm_ivb, df2.format(CT_data[2]) },
				{ df2.format(CT_data[1]), txt_jccb_therm_va, txt_jccb_therm_vb, df2.format(CT_data[1]) } };
		
		jLa_gen.setText(txt_gen);
		jLa_norm.setText(txt_norm);
	
		jRB_default.setText(txt_rb_default);
		jRB_modif.setText(txt_rb_modif);
		
		jColCb_afp.loadValues(txt_jccb_ouvrage);
		jColCb_ct.loadValues(txt_jccb_therm);
		if (dm_zone != null) {
			// AFP values 1..12 match the rows I..XII, so the index is AFP - 1. For example AFP 3
			// selects row III at index 2.
			jColCb_afp.setSelectedIndex(dm_zone.getAFP() - 1);
			// The thermal rows are listed from CT_data[4] down to CT_data[1], so the category is
			// reversed into the index: category 4 gives index 0 and category 1 gives index 3. A
			// category outside 1..4 gives an index outside the four rows.
			jColCb_ct.setSelectedIndex(4 - dm_zone.getCTcat());
		}

		jLa_ouvrage.setText(txt_ouvrage);
		jLa_therm.setText(txt_therm);
		jLa_sreo.setText(txt_sre);
		
		// la SRE construite.
		jLa_sre.setText(txt_siasre);

		jLa_default_debit.setText(txt_default_debit);
		jLa_default_consom.setText(txt_default_consom);
		// The unit label is "h/" followed by the translated day word, giving hours per day. The
		// same text is used for the modified-values label below.
		jLa_default_dure3.setText("h/"+txt_day+"");
		jLa_default_dure.setText(txt_default_dure);
		jLa_default_surf.setText(txt_default_surf);
		jLa_default_tint.setText(txt_default_tint);
		
		// The modified-values labels reuse the default texts, so both columns always read the
		// same.
		jLa_modif_tint.setText(txt_default_tint);
		jLa_modif_surf.setText(txt_default_surf);
		jLa_modif_dure2.setText("h/"+txt_day+"");
		jLa_modif_dure.setText(txt_default_dure);
		jLa_modif_consom.setText(txt_default_consom);
		jLa_modif_debit.setText(txt_default_debit);
			
		jLa_toiture.setText(txt_tip_toit);
		jB_select_toit_c_ext.setToolTipText(txt_tip_toit_plat);
		jB_select_toit_fen_c_ext.setToolTipText(txt_tip_fen_toit_plat);
		jB_select_toit_c_n_ch.setToolTipText(txt_tip_contre_int);
		jB_select_toit_pente_c_ext.setToolTipText(txt_tip_toit);
		jB_select_toit_pente_fen_c_ext.setToolTipText(txt_tip_fen_toit);
		jB_select_toit_ponts_lineaires.setText(txt_pt_lin);
		jB_select_toit_ponts_ponctuels.setText(txt_pt_pt);
		jB_select_toit_ponts_ponctuels.setText(txt_pt_pt);
		jB_supprimer_toitures.setToolTipText(txt_del);
		jB_copier_toitures.setToolTipText(txt_copy);
		jB_coller_toitures.setToolTipText(txt_paste);
		// The notes buttons of every element group show the translated word in parentheses.
		jB_notes_toiture.setText("("+txt_notes+")");
	
		jLa_toit_liste.setText(txt_el_list);
		jLa_toit_valu.setText(txt_valu);
		jLa_toit_quantity.setText(txt_qty);
		jLa_toit_valg.setText(txt_g);
		jLa_toit_surf_tot.setText(txt_surf_tot);
	
		jLa_facade.setText(txt_tb_fac);
		jB_select_facade_c_ext.setToolTipText(txt_tip_mur_ext);
		jB_select_facade_fen_c_ext.setToolTipText(txt_tip_fen_ext);
		// This button takes an array of two tooltips, the wall text and the window text, because
		// it covers both kinds of element.
		jB_select_facade_c_n_ch.setToolTipText(new String[] { txt_tip_mur_int, txt_tip_fen_int });
		jB_select_facade_c_terrain.setToolTipText(txt_tip_mur_terrain);
		jB_select_facade_pont_lineaire.setText(txt_pt_lin);
		jB_select_facade_pont_ponctuel.setText(txt_pt_pt);
		jB_supprimer_facade.setToolTipText(txt_del);
		jB_couper_facade.setToolTipText(txt_cut);
		jB_copier_facade.setToolTipText(txt_copy);
		jB_coller_facade.setToolTipText(txt_paste);
		jB_notes_facade.setText("("+txt_notes+")");
		
		jLa_fac_liste.setText(txt_el_list);
		jLa_fac_valu.setText(txt_valu);
		jLa_fac_quantity.setText(txt_qty);
		jLa_fac_valg.setText(txt_g);
		jLa_fac_surf_tot.setText(txt_surf_tot);
		
		jLa_plancher.setText(txt_tb_plan);
		jB_select_plancher_c_ext.setToolTipText(txt_tip_plancher_ext);
		jB_select_plancher_c_n_ch.setToolTipText(txt_tip_plancher_int);
		jB_select_plancher_c_terrain.setToolTipText(txt_tip_plancher_terrain);

		jLa_plan_surf_tot.setText(txt_surf_tot);
		jLa_plan_valg.setText(txt_g);
		jLa_plan_valu.setText(txt_valu);
		jLa_plan_quantity.setText(txt_qty);
		jLa_plan_liste.setText(txt_el_list);
		jB_select_plancher_pont_lineaire.setText(txt_pt_lin);
		jB_select_plancher_pont_ponctuel.setText(txt_pt_pt);
		jB_supprimer_plancher.setToolTipText(txt_del);
		jB_copier_plancher.setToolTipText(txt_copy);
		jB_coller_plancher.setToolTipText(txt_paste);
		jB_notes_plancher.setText("("+txt_notes+")");
		
		jLa_TitreProdChaleur.setText(txt_prod_chaleur);
		jLa_Regulation_Temperature.setText(txt_regul_temp_ambiante);
		jLa_Vannes_Thermostatiques.setText(txt_vannes_thermo);
		jLa_Espace_Reference.setText(txt_espace_reference);
		jLa_Sonde_Ext.setText(txt_sonde_ext_depart_chaudiere);

		// Modes 2, 4 and anything from 5 up show the 2007 wording of the reduction factor. Modes
		// 0, 1 and 3 show the 2001 wording.
		if (calcMod==2 || calcMod==4 || calcMod>=5)
			jLa_Facteur_Reduction.setText(txt_factred_apports_chaleur_2007);
		else
			jLa_Facteur_Reduction.setText(txt_factred_apports_chaleur_2001);
		
		// The temperatures in front of the radiator labels are fixed strings. Only the words after
		// them are translated.
		jLa_Radiateur_1.setText("40°C - " + txt_basse_temperature);
		jLa_Radiateur_2.setText("50°C - " + txt_conventionnel);
		jLa_Radiateur_3.setText("60°C - " + txt_haute_temperature);
		jLa_Radiateur_Autre.setText(txt_autre);
		jLa_Chauffage_Sol.setText(txt_chauffage_sol);
		jLa_Radiateurs.setText(txt_radiateurs);
		jLa_DistibutionChaleur.setText(txt_distrib_chaleur);
		
		// The floor heating uses its own temperature levels but the same three wordings as the
		// radiators.
		jLa_ChauffSol_1.setText("28°C - " + txt_basse_temperature);
		jLa_ChauffSol_2.setText("35°C - " + txt_conventionnel);
		jLa_ChauffSol_3.setText("42°C - " + txt_haute_temperature);
		jLa_ChauffSol_Autre.setText(txt_autre);
		
		jLa_NZ.setText(txt_nom_zone);
	}

}
