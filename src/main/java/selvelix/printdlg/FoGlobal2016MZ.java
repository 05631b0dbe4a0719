package selvelix.printdlg;

import selvelix.DM_Trad_SIA;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FoGlobal2016MZ {
    PrtSIA prtSIA;
    DM_Zone dm_zone = new DM_Zone(0, 0);
    /**
     * The constructor runs the calculation on its own zone copy with argument 2. buildFoJGlobal
     * then installs that zone globally, so the constructor must run before any of the values below
     * are read.
     */
    public FoGlobal2016MZ(PrtSIA printSIA) {
        super();
        this.prtSIA = printSIA;
        dm_zone.getCalcZone(2);
    }
    /**
     * Builds the XSL-FO for the whole report by appending template fragments fo(n) in a fixed
     * order, with placeholders substituted from a fresh map per fragment. Keys are regex-escaped:
     * "\\$_" keys take translated labels and "\\%_" keys take values. Numbers use Locale.ENGLISH
     * so the decimal separator is always a dot.
     */
    public String buildFoJGlobal(){
		// This must come before every Ecad2007.getDM_Zone(0) call below. The page reads totals
		// through the global accessor and per-zone values through dm_zone, and both are expected
		// to refer to this calculated zone.
		Ecad2007.setDM_Zone(dm_zone);
		DM_Trad_SIA trad = Ecad2007.getTraduction_SIA("jglobal");
        
        String temp, foTemp = "";
		
		// ************************** //
		// FO Page
		// ************************** //
		temp = fo(0);
		var map = new HashMap<String, Object>();
		// Licence levels 2 and below print the generic EDUCATION title. Above that, USR 0 selects
		// the normal title and any other value selects the "u" variant. The same rule is repeated
		// for the signature label and for the page 2 title.
		if (Ecad2007.getLicenseLevel() > 2) {
			if (Ecad2007.getDM_Zone(0).getUSR() == 0) {
                map.put("\\$_titleP1", trad.getCodeLan("$_titleP1"));
			} else {
                map.put("\\$_titleP1", trad.getCodeLan("$_titleP1u"));
			}
	    } else {
            map.put("\\$_titleP1", Globals.getGenericName()+" - EDUCATION");
		}
        map.put("\\$_nom", trad.getCodeLan("$_nom"));
        map.put("\\%_nom", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));
        map.put("\\$_dossier", trad.getCodeLan("$_dossier"));
        map.put("\\%_dossier", prtSIA.cleanS(Ecad2007.getDM_Pro().getNO_B()));
        map.put("\\$_logiciel", trad.getCodeLan("$_logiciel"));
        map.put("\\%_logiciel", prtSIA.ECAD_ID);
        map.put("\\$_printDate", trad.getCodeLan("$_printDate"));
        map.put("\\%_printDate", prtSIA.now);
        map.put("\\%_QH_B", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQh()));
        map.put("\\$_page", trad.getCodeLan("$_page"));
        foTemp += prtSIA.loadFo(temp, map); 
		
		

		temp = fo(1);
        map = new HashMap<String,Object>();
        map.put("\\%_userID", prtSIA.USER_ID);
        map.put("\\%_ecadURL", "www.enercad.ch");
        map.put("\\%_fileNAME", prtSIA.getProjectFileName());
        foTemp += prtSIA.loadFo(temp, map); 
        Globals.println(String.format("FoGlobal2016:%n %s",foTemp));
        // ************************** //
		// Nom projet et remarqueutilisateur
		// ************************** //
		temp = fo(2);
        map = new HashMap<String,Object>();
		map.put("\\$_a1B", trad.getCodeLan("$_a1B"));
		map.put("\\%_a1B", prtSIA.cleanS(Ecad2007.getDM_Pro().getA1_B()));
        map.put("\\$_a2B", trad.getCodeLan("$_a2B"));
		map.put("\\%_a2B", prtSIA.cleanS(Ecad2007.getDM_Pro().getA2_B()));

        map.put("\\$_nomMO", trad.getCodeLan("$_nomMO"));
        map.put("\\%_nomMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_MO()));
        map.put("\\$_colMO", trad.getCodeLan("$_colMO"));
        map.put("\\%_colMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getCOL_MO()));
        map.put("\\$_a1MO", trad.getCodeLan("$_a1MO"));
        map.put("\\%_a1MO", prtSIA.cleanS(Ecad2007.getDM_Pro().getA1_MO()));
        map.put("\\$_tMO", trad.getCodeLan("$_tMO"));
        map.put("\\%_tMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getT_MO()));
        map.put("\\$_fMO", trad.getCodeLan("$_fMO"));
        map.put("\\%_fMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getF_MO()));
        map.put("\\$_mMO", trad.getCodeLan("$_mMO"));
        map.put("\\%_mMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getM_MO()));

        map.put("\\$_nomAP", trad.getCodeLan("$_nomAP"));
        map.put("\\%_nomAP", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_AP()));
        map.put("\\$_colAP", trad.getCodeLan("$_colAP"));
        map.put("\\%_colAP", prtSIA.cleanS(Ecad2007.getDM_Pro().getCOL_AP()));
        map.put("\\$_a1AP", trad.getCodeLan("$_a1AP"));
        map.put("\\%_a1AP", prtSIA.cleanS(Ecad2007.getDM_Pro().getA1_AP()));
        map.put("\\$_tAP", trad.getCodeLan("$_tAP"));
        map.put("\\%_tAP", prtSIA.cleanS(Ecad2007.getDM_Pro().getT_AP()));
        map.put("\\$_fAP", trad.getCodeLan("$_fAP"));
        map.put("\\%_fAP", prtSIA.cleanS(Ecad2007.getDM_Pro().getF_AP()));
        map.put("\\$_mAP", trad.getCodeLan("$_mAP"));
        map.put("\\%_mAP", prtSIA.cleanS(Ecad2007.getDM_Pro().getM_AP()));

        map.put("\\$_nomAJ", trad.getCodeLan("$_nomAJ"));
        map.put("\\%_nomAJ", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_AJ()));
        map.put("\\$_colAJ", trad.getCodeLan("$_colAJ"));
        map.put("\\%_colAJ", prtSIA.cleanS(Ecad2007.getDM_Pro().getCOL_AJ()));
        map.put("\\$_a1AJ", trad.getCodeLan("$_a1AJ"));
        map.put("\\%_a1AJ", prtSIA.cleanS(Ecad2007.getDM_Pro().getA1_AJ()));
        map.put("\\$_tAJ", trad.getCodeLan("$_tAJ"));
        map.put("\\%_tAJ", prtSIA.cleanS(Ecad2007.getDM_Pro().getT_AJ()));
        map.put("\\$_fAJ", trad.getCodeLan("$_fAJ"));
        map.put("\\%_fAJ", prtSIA.cleanS(Ecad2007.getDM_Pro().getF_AJ()));
        map.put("\\$_mAJ", trad.getCodeLan("$_mAJ"));
        map.put("\\%_mAJ", prtSIA.cleanS(Ecad2007.getDM_Pro().getM_AJ()));

        map.put("\\$_nature", trad.getCodeLan("$_nature"));
        map.put("\\$_trav1", trad.getCodeLan("$_trav1"));
        map.put("\\$_trav2", trad.getCodeLan("$_trav2"));
        map.put("\\$_trav3", trad.getCodeLan("$_trav3"));
        map.put("\\$_trav4", trad.getCodeLan("$_trav4"));
		int TR_B = Ecad2007.getDM_Pro().getTR_B();
		// Exactly one of the four boxes is crossed when TR_B is 1..4. Any other value leaves all
		// four empty.
		if(TR_B == 1 ){
            map.put("\\%_trav1", "&#8855;");	// Circle (crossed)
		}else{
            map.put("\\%_trav1", "&#927;");	    // Circle (empty)	
		} 
		if(TR_B == 2 ){
            map.put("\\%_trav2", "&#8855;");
		}else{
            map.put("\\%_trav2", "&#927;");		
		} 
		if(TR_B == 3 ){
            map.put("\\%_trav3", "&#8855;");
		}else{
            map.put("\\%_trav3", "&#927;");
		} 
		if(TR_B == 4 ){
            map.put("\\%_trav4", "&#8855;");
		}else{
            map.put("\\%_trav4", "&#927;");		
		} 
		
        foTemp += prtSIA.loadFo(temp, map); 
		
		// ************************** //
		// Condition cadres
		// ************************** //
		temp = fo(3);
        map = new HashMap<String,Object>();
		
        map.put("\\$_cond01", trad.getCodeLan("$_cond01"));
        map.put("\\%_cond01", Ecad2007.getDM_Pro().getCalcModtxt());
        map.put("\\$_cond11", trad.getCodeLan("$_cond11"));
        map.put("\\%_cond11", Ecad2007.getDM_Pro().getA3_B());
        map.put("\\$_cond02", trad.getCodeLan("$_cond02"));
        map.put("\\%_cond02", prtSIA.cleanS(Ecad2007.getDM_Met().getNOM_MET()+" ("+Ecad2007.getDM_Met().getSRC_M()+")"));
        map.put("\\$_cond03", trad.getCodeLan("$_cond03"));
        map.put("\\%_cond03", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getSRE()));
        map.put("\\$_cond04", trad.getCodeLan("$_cond04"));
        map.put("\\%_cond04", String.format(Locale.ENGLISH, "%.2f", Ecad2007.getDM_Zone(0).getAPE()));
		// f_AW max
		double[][] SIA_T2 = Ecad2007.getDM_Facade().getSIA2016_T3();
		// Computed before the loss table because f_s max goes into the conditions block, which is
		// emitted first. The same SIA_T2 array is reused for the loss table.
		double fs_max = getFsAwMax(SIA_T2);
        map.put("\\$_cond05", trad.getCodeLan("$_cond05"));
        map.put("\\%_cond05", String.format(Locale.ENGLISH, "%.2f", fs_max));
        map.put("\\$_cond06", trad.getCodeLan("$_cond06"));
        map.put("\\%_cond06", Globals.format("%,.1f", Ecad2007.getDM_Zone(0).getLPthl()));
        map.put("\\$_cond07", trad.getCodeLan("$_cond07"));
		if(Ecad2007.getDM_Zone(0).getCHflag()){
            map.put("\\%_cond07", trad.getCodeLan("$_cond17"));
		}else{
            map.put("\\%_cond07", trad.getCodeLan("$_cond27"));
		}
        map.put("\\$_cond08", trad.getCodeLan("$_cond08"));
        map.put("\\%_cond08", String.format(Locale.ENGLISH, "%.0f", Ecad2007.getDM_Zone(0).getTH2()));
        map.put("\\$_cond09", trad.getCodeLan("$_cond09"));
        map.put("\\%_cond09", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getdTI_Z()));
        map.put("\\$_cond10", trad.getCodeLan("$_cond10"));
        map.put("\\%_cond10", Ecad2007.getDM_Pro().getdTItxt(0));
        foTemp += prtSIA.loadFo(temp, map); 

		// ************************** //
		// Resultats cadres
		// ************************** //
		double f_lim = Ecad2007.getDM_Pro().getF_LIM();
		double qhli = Ecad2007.getDM_Zone(0).getQhli();
		double ph = Ecad2007.getDM_Zone(0).getPh();
		double phli = Ecad2007.getDM_Zone(0).getPhli();
		String str_hli = "<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h,li</fo:inline>"; 
		temp = fo(4);
        map = new HashMap<String,Object>();

        map.put("\\$_res15", trad.getCodeLan("$_res15"));
        map.put("\\%_res15", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQh()));
		
        map.put("\\$_res2a", trad.getCodeLan("$_t3_7"));
		// The multiplication detail is shown only when the factor reduces the limit. The displayed
		// limit is always qhli * f_lim. Example: 50.0 x 0.80 prints "(50.0 x 0.80)" and 40.0.
		if(f_lim < 1) {
            map.put("\\$_res2b", " (" + String.format(Locale.ENGLISH, "%.1f", qhli) + " x " + String.format(Locale.ENGLISH, "%.2f", f_lim) + ")");
		} else {
            map.put("\\$_res2b", "");
		}
        map.put("\\%_res2", String.format(Locale.ENGLISH, "%.1f", qhli * f_lim));

        map.put("\\$_res16", trad.getCodeLan("$_res16"));
        map.put("\\%_res16a", String.format(Locale.ENGLISH, "%.1f", ph));
		// A negative phli means there is no power limit. A dash is shown and the label omits the P
		// term.
		if(phli < 0) {
            map.put("\\$_res4", trad.getCodeLan("$_res3")+"Q"+str_hli);
            map.put("\\%_res16b", "-");
		} else {
            map.put("\\%_res16b", String.format(Locale.ENGLISH, "%.1f", phli));
            map.put("\\$_res4", trad.getCodeLan("$_res4", new String[] {"Q"+str_hli,"P"+str_hli}));
		}
		
        map.put("\\$_res6", trad.getCodeLan("$_res6"));
        map.put("\\$_res7", trad.getCodeLan("$_res7"));
        double qhpro=Ecad2007.getDM_Zone(0).getQh();
		// A demand equal to the limit counts as exceeding it, so box 5 is crossed and box 4 is
		// empty.
		if(qhpro >= (qhli*f_lim)) {
            map.put("\\%_croix4", "&#927;");
            map.put("\\%_croix5", "&#8855;");
		} else {
            map.put("\\%_croix4", "&#8855;");
            map.put("\\%_croix5", "&#927;");
		}
		if (Ecad2007.getLicenseLevel() > 2) {
			if (Ecad2007.getDM_Zone(0).getUSR() == 0) {
                map.put("\\$_sign1", trad.getCodeLan("$_sign1"));
			} else {
                map.put("\\$_sign1", trad.getCodeLan("$_sign1b"));
			}
	    } else {
            map.put("\\$_sign1", Globals.getGenericName()+" - EDUCATION");
		}
        foTemp += prtSIA.loadFo(temp, map); 
		
		// signature
		if(Ecad2007.getDM_Zone(0).getUSR() == 0 && Ecad2007.getLicenseLevel() > 2) { 
			temp = fo(5);
            map = new HashMap<String,Object>();
			
            map.put("\\$_sign2", trad.getCodeLan("$_sign2"));
            map.put("\\$_sign3", trad.getCodeLan("$_sign3"));
            map.put("\\$_sign4", trad.getCodeLan("$_sign4"));
            map.put("\\$_sign5", trad.getCodeLan("$_sign5"));
            foTemp += prtSIA.loadFo(temp, map);
		} 

		// signature utilisateur
		foTemp += fo(6);

		// ************************** //
		// FO Page 2
		// ************************** //
		temp = fo(7);
        map = new HashMap<String,Object>();
		if (Ecad2007.getLicenseLevel() > 2) {
			if (Ecad2007.getDM_Zone(0).getUSR() == 0) {
                map.put("\\$_titleP2", trad.getCodeLan("$_titleP2"));
			} else {
                map.put("\\$_titleP2", trad.getCodeLan("$_titleP2u"));
			}
	    } else {
            map.put("\\$_titleP2", Globals.getGenericName()+" - EDUCATION");
		}

        map.put("\\$_nom", trad.getCodeLan("$_nom"));
        map.put("\\%_nom", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));
        map.put("\\$_dossier", trad.getCodeLan("$_dossier"));
        map.put("\\%_dossier", prtSIA.cleanS(String.valueOf(Ecad2007.getDM_Pro().getNO_B())));
        map.put("\\$_logiciel", trad.getCodeLan("$_logiciel"));
        map.put("\\%_logiciel", prtSIA.ECAD_ID);
        map.put("\\$_printDate", trad.getCodeLan("$_printDate"));
        map.put("\\%_printDate", prtSIA.now);
        map.put("\\%_QH_B", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQh()));
        map.put("\\$_page", trad.getCodeLan("$_page"));
        foTemp += prtSIA.loadFo(temp, map); 
		
		temp = fo(8);
        map = new HashMap<String,Object>();
        map.put("\\%_userID", prtSIA.USER_ID);
        map.put("\\%_ecadURL", "www.enercad.ch");
        map.put("\\%_fileNAME", prtSIA.getProjectFileName());
        foTemp += prtSIA.loadFo(temp, map); 
		
		// ************************** //
		// FOTableau 1
		// ************************** //
		
		temp = fo(9);
        map = new HashMap<String,Object>();
		
        map.put("\\$_t11", trad.getCodeLan("$_t11"));
        map.put("\\$_t12", trad.getCodeLan("$_t12"));
        map.put("\\$_t13", trad.getCodeLan("$_t13"));
        map.put("\\$_t14", trad.getCodeLan("$_t14"));
        
        map.put("\\%_t1z1n", prtSIA.cleanS(dm_zone.getNOM()));
        map.put("\\%_t1z1AFP", dm_zone.getAFPtxt());
        map.put("\\%_t1z1Ae0", String.format(Locale.ENGLISH, "%.1f", dm_zone.getSRE0()));
        map.put("\\%_t1z1Ae", String.format(Locale.ENGLISH, "%.1f", dm_zone.getSRE()));
        map.put("\\%_t1z1fe", String.format(Locale.ENGLISH, "%.2f", dm_zone.getAPE()));
        map.put("\\%_t1z1Qh", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQhli()*f_lim));
        
        map.put("\\$_t1tot", trad.getCodeLan("$_t1tot"));
        map.put("\\%_t1totAe0", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getSRE0()));
        map.put("\\%_t1totAe", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getSRE()));
        map.put("\\%_t1totfe", String.format(Locale.ENGLISH, "%.2f", Ecad2007.getDM_Zone(0).getAPE()));
        map.put("\\%_t1totQh", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQhli()*f_lim));
		
        map.put("\\$_t15", trad.getCodeLan("$_t15"));
		map.put("\\$_t16", trad.getCodeLan("$_t16"));
        // fC is printed as a percentage deviation. Example: 1.05 gives 5.0.
        map.put("\\%_t16", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Met().getfC()*100-100));
		foTemp += prtSIA.loadFo(temp, map); 
		
		// ************************** //
		// FOTableau de pertes
		// ************************** //
		temp = fo(11);
        map = new HashMap<String,Object>();
		
        map.put("\\$_t31_", trad.getCodeLan("$_t31_"));
        map.put("\\$_t32_", trad.getCodeLan("$_t32_"));
		
        map.put("\\$_t3t1__", trad.getCodeLan("$_t3t1__"));
        map.put("\\$_t3t1b_", trad.getCodeLan("$_t3t1b_"));
        
        map.put("\\$_t3t2__", trad.getCodeLan("$_t3t2__"));
        map.put("\\$_t3t21_", trad.getCodeLan("$_t3t21_"));
        map.put("\\$_t3t22_", trad.getCodeLan("$_t3t22_"));
        map.put("\\$_t3t23_", trad.getCodeLan("$_t3t23_"));
        map.put("\\$_t3t24_", trad.getCodeLan("$_t3t24_"));
        map.put("\\$_t3t25_", trad.getCodeLan("$_t3t25_"));
        map.put("\\$_t3t26_", trad.getCodeLan("$_t3t26_"));
        map.put("\\$_t3t27_", trad.getCodeLan("$_t3t27_"));
        map.put("\\$_t3t28_", trad.getCodeLan("$_t3t28_"));
        
        map.put("\\$_t3t3__", trad.getCodeLan("$_t3t3__"));

        map.put("\\$_t33_", trad.getCodeLan("$_t33_"));
        map.put("\\$_t2r2_", trad.getCodeLan("$_t2r2_"));
        // Each displayed loss column after 01 sums the corridor's pair of raw columns, for example
        // c02 = [1] + [2]. Columns 10 and 11 show raw columns 17 and 18 unsummed. This reads
        // indices up to 18, so every row 0..5 must have at least 19 entries.
        map.put("\\%_t2l1c01", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][0]));
        map.put("\\%_t2l1c02", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][1]+SIA_T2[0][2]));
        map.put("\\%_t2l1c03", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][3]+SIA_T2[0][4]));
        map.put("\\%_t2l1c04", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][5]+SIA_T2[0][6]));
        map.put("\\%_t2l1c05", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][7]+SIA_T2[0][8]));
        map.put("\\%_t2l1c06", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][9]+SIA_T2[0][10]));
        map.put("\\%_t2l1c07", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][11]+SIA_T2[0][12]));
        map.put("\\%_t2l1c08", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][13]+SIA_T2[0][14]));
        map.put("\\%_t2l1c09", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][15]+SIA_T2[0][16]));
        map.put("\\%_t2l1c10", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][17]));
        map.put("\\%_t2l1c11", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][18]));
		
        map.put("\\$_t2r3_", trad.getCodeLan("$_t2r3_"));
        map.put("\\%_t2l2c01", String.format(Locale.ENGLISH, "%.1f", SIA_T2[1][0]));
        map.put("\\%_t2l2c02", String.format(Locale.ENGLISH, "%.1f", SIA_T2[1][1]+SIA_T2[1][2]));
        map.put("\\%_t2l2c03", String.format(Locale.ENGLISH, "%.1f", SIA_T2[1][3]+SIA_T2[1][4]));
        map.put("\\%_t2l2c04", String.format(Locale.ENGLISH, "%.1f", SIA_T2[1][5]+SIA_T2[1][6]));
        map.put("\\%_t2l2c05", String.format(Locale.ENGLISH, "%.1f", SIA_T2[1][7]+SIA_T2[1][8]));
        map.put("\\%_t2l2c06", String.format(Locale.ENGLISH, "%.1f", SIA_T2[1][9]+SIA_T2[1][10]));
        map.put("\\%_t2l2c07", String.format(Locale.ENGLISH, "%.1f", SIA_T2[1][11]+SIA_T2[1][12]));
        map.put("\\%_t2l2c08", String.format(Locale.ENGLISH, "%.1f", SIA_T2[1][13]+SIA_T2[1][14]));
        map.put("\\%_t2l2c09", String.format(Locale.ENGLISH, "%.1f", SIA_T2[1][15]+SIA_T2[1][16]));
        map.put("\\%_t2l2c10", String.format(Locale.ENGLISH, "%.1f", SIA_T2[1][17]));
        map.put("\\%_t2l2c11", String.format(Locale.ENGLISH, "%.1f", SIA_T2[1][18]));
		
        map.put("\\$_t2r4_", trad.getCodeLan("$_t2r4_"));
        map.put("\\%_t2l3c01", String.format(Locale.ENGLISH, "%.1f", SIA_T2[2][0]));
        map.put("\\%_t2l3c02", String.format(Locale.ENGLISH, "%.1f", SIA_T2[2][1]+SIA_T2[2][2]));
        map.put("\\%_t2l3c03", String.format(Locale.ENGLISH, "%.1f", SIA_T2[2][3]+SIA_T2[2][4]));
        map.put("\\%_t2l3c04", String.format(Locale.ENGLISH, "%.1f", SIA_T2[2][5]+SIA_T2[2][6]));
        map.put("\\%_t2l3c05", String.format(Locale.ENGLISH, "%.1f", SIA_T2[2][7]+SIA_T2[2][8]));
        map.put("\\%_t2l3c06", String.format(Locale.ENGLISH, "%.1f", SIA_T2[2][9]+SIA_T2[2][10]));
        map.put("\\%_t2l3c07", String.format(Locale.ENGLISH, "%.1f", SIA_T2[2][11]+SIA_T2[2][12]));
        map.put("\\%_t2l3c08", String.format(Locale.ENGLISH, "%.1f", SIA_T2[2][13]+SIA_T2[2][14]));
        map.put("\\%_t2l3c09", String.format(Locale.ENGLISH, "%.1f", SIA_T2[2][15]+SIA_T2[2][16]));
        map.put("\\%_t2l3c10", String.format(Locale.ENGLISH, "%.1f", SIA_T2[2][17]));
        map.put("\\%_t2l3c11", String.format(Locale.ENGLISH, "%.1f", SIA_T2[2][18]));
		
        map.put("\\$_t2r5_", trad.getCodeLan("$_t2r5_"));
        map.put("\\%_t2l4c01", String.format(Locale.ENGLISH, "%.1f", SIA_T2[3][0]));
        map.put("\\%_t2l4c02", String.format(Locale.ENGLISH, "%.1f", SIA_T2[3][1]+SIA_T2[3][2]));
        map.put("\\%_t2l4c03", String.format(Locale.ENGLISH, "%.1f", SIA_T2[3][3]+SIA_T2[3][4]));
        map.put("\\%_t2l4c04", String.format(Locale.ENGLISH, "%.1f", SIA_T2[3][5]+SIA_T2[3][6]));
        map.put("\\%_t2l4c05", String.format(Locale.ENGLISH, "%.1f", SIA_T2[3][7]+SIA_T2[3][8]));
        map.put("\\%_t2l4c06", String.format(Locale.ENGLISH, "%.1f", SIA_T2[3][9]+SIA_T2[3][10]));
        map.put("\\%_t2l4c07", String.format(Locale.ENGLISH, "%.1f", SIA_T2[3][11]+SIA_T2[3][12]));
        map.put("\\%_t2l4c08", String.format(Locale.ENGLISH, "%.1f", SIA_T2[3][13]+SIA_T2[3][14]));
        map.put("\\%_t2l4c09", String.format(Locale.ENGLISH, "%.1f", SIA_T2[3][15]+SIA_T2[3][16]));
        map.put("\\%_t2l4c10", String.format(Locale.ENGLISH, "%.1f", SIA_T2[3][17]));
        map.put("\\%_t2l4c11", String.format(Locale.ENGLISH, "%.1f", SIA_T2[3][18]));
		
        map.put("\\$_t2r6_", trad.getCodeLan("$_t2r6_"));
        map.put("\\%_t2l5c01", String.format(Locale.ENGLISH, "%.1f", SIA_T2[4][0]));
        map.put("\\%_t2l5c02", String.format(Locale.ENGLISH, "%.1f", SIA_T2[4][1]+SIA_T2[4][2]));
        map.put("\\%_t2l5c03", String.format(Locale.ENGLISH, "%.1f", SIA_T2[4][3]+SIA_T2[4][4]));
        map.put("\\%_t2l5c04", String.format(Locale.ENGLISH, "%.1f", SIA_T2[4][5]+SIA_T2[4][6]));
        map.put("\\%_t2l5c05", String.format(Locale.ENGLISH, "%.1f", SIA_T2[4][7]+SIA_T2[4][8]));
        map.put("\\%_t2l5c06", String.format(Locale.ENGLISH, "%.1f", SIA_T2[4][9]+SIA_T2[4][10]));
        map.put("\\%_t2l5c07", String.format(Locale.ENGLISH, "%.1f", SIA_T2[4][11]+SIA_T2[4][12]));
        map.put("\\%_t2l5c08", String.format(Locale.ENGLISH, "%.1f", SIA_T2[4][13]+SIA_T2[4][14]));
        map.put("\\%_t2l5c09", String.format(Locale.ENGLISH, "%.1f", SIA_T2[4][15]+SIA_T2[4][16]));
        map.put("\\%_t2l5c10", String.format(Locale.ENGLISH, "%.1f", SIA_T2[4][17]));
        map.put("\\%_t2l5c11", String.format(Locale.ENGLISH, "%.1f", SIA_T2[4][18]));
		
        map.put("\\$_t2r7_", trad.getCodeLan("$_t3t6_"));
        map.put("\\%_t3l3c01", String.format(Locale.ENGLISH, "%.1f", SIA_T2[5][0]));
        map.put("\\%_t3l3c02", String.format(Locale.ENGLISH, "%.1f", SIA_T2[5][1]+SIA_T2[5][2]));
        map.put("\\%_t3l3c03", String.format(Locale.ENGLISH, "%.1f", SIA_T2[5][3]+SIA_T2[5][4]));
        map.put("\\%_t3l3c04", String.format(Locale.ENGLISH, "%.1f", SIA_T2[5][5]+SIA_T2[5][6]));
        map.put("\\%_t3l3c05", String.format(Locale.ENGLISH, "%.1f", SIA_T2[5][7]+SIA_T2[5][8]));
        map.put("\\%_t3l3c06", String.format(Locale.ENGLISH, "%.1f", SIA_T2[5][9]+SIA_T2[5][10]));
        map.put("\\%_t3l3c07", String.format(Locale.ENGLISH, "%.1f", SIA_T2[5][11]+SIA_T2[5][12]));
        map.put("\\%_t3l3c08", String.format(Locale.ENGLISH, "%.1f", SIA_T2[5][13]+SIA_T2[5][14]));
        map.put("\\%_t3l3c09", String.format(Locale.ENGLISH, "%.1f", SIA_T2[5][15]+SIA_T2[5][16]));
        map.put("\\%_t3l3c10", String.format(Locale.ENGLISH, "%.1f", SIA_T2[5][17]));
        map.put("\\%_t3l3c11", String.format(Locale.ENGLISH, "%.1f", SIA_T2[5][18]));
		
        map.put("\\$_t3t7_", trad.getCodeLan("$_t3t7_"));
        map.put("\\$_t3t8_", trad.getCodeLan("$_t3t8_"));
        map.put("\\$_t3t9_", trad.getCodeLan("$_t3t9_"));
        map.put("\\$_t3t10", trad.getCodeLan("$_t3t10"));
        map.put("\\$_t3t11", trad.getCodeLan("$_t3t11"));
        map.put("\\$_t3t12", trad.getCodeLan("$_t3t12"));
        // Totaux couloir 1
        if (SIA_T2[6][0] > 0){
            map.put("\\%_t3l4c01", String.format(Locale.ENGLISH, "%.2f", SIA_T2[6][0]));
            map.put("\\%_t3l5c01", String.format(Locale.ENGLISH, "%.2f", SIA_T2[7][0]));
            map.put("\\%_t3l6c01", String.format(Locale.ENGLISH, "%.2f", SIA_T2[8][0]));
            map.put("\\%_t3l7c01", String.format(Locale.ENGLISH, "%.2f", SIA_T2[9][0]));
            map.put("\\%_t3l8c01", String.format(Locale.ENGLISH, "%.2f", SIA_T2[7][0]));
        } else {
            map.put("\\%_t3l4c01", "");
            map.put("\\%_t3l5c01", "");
            map.put("\\%_t3l6c01", "");
            map.put("\\%_t3l7c01", "");
            map.put("\\%_t3l8c01", "");
        }
		double[] fs = new double[8];	// f_s pour les couloirs
		double[] fb = new double[8];	// f_b pour les couloirs
		String nr = "01";
		for (int ii=0; ii<8; ii++){
			// pour les couloirs
			if (SIA_T2[6][ii*2+1] > 0 && SIA_T2[6][ii*2+2] > 0){
				// recalculer les fs et fb SIA_T2[6/7/8/9/10][1/3/5/7/9/11/13/15][2/4/6/8/10/12/14/16]
				fs[ii] = Math.sqrt(SIA_T2[7][ii*2+1]*SIA_T2[7][ii*2+2])*
						Math.sqrt(SIA_T2[8][ii*2+1]*SIA_T2[8][ii*2+2])*
						Math.sqrt(SIA_T2[9][ii*2+1]*SIA_T2[9][ii*2+2]);
		        //fb = (fb1*A1 + fb2*A2)/(A1+A2)
		        //SIA_T2[5][1/3/5/7/9/11/13/15][2/4/6/8/10/12/14/16]
		        fb[ii]=(SIA_T2[10][ii*2+1]*SIA_T2[5][ii*2+1]+SIA_T2[10][ii*2+2]*SIA_T2[5][ii*2+2])/(SIA_T2[5][ii*2+1]+SIA_T2[5][ii*2+2]);
			}else if(SIA_T2[6][ii*2+1] > 0 && SIA_T2[6][ii*2+2] == 0){
				fs[ii] = SIA_T2[7][ii*2+1]*SIA_T2[8][ii*2+1]*SIA_T2[9][ii*2+1];
				fb[ii]=(SIA_T2[10][ii*2+1]+SIA_T2[5][ii*2+1])/SIA_T2[5][ii*2+1];
			}else if(SIA_T2[6][ii*2+1] == 0 && SIA_T2[6][ii*2+2] > 0){
				fs[ii] = SIA_T2[7][ii*2+2]*SIA_T2[8][ii*2+2]*SIA_T2[9][ii*2+2];
				fb[ii]=(SIA_T2[10][ii*2+2]+SIA_T2[5][ii*2+2])/SIA_T2[5][ii*2+2];
			}
			// This gives "02".."09" for ii = 0..7 and keeps the two-digit keys only because ii + 2
			// never exceeds 9. With more than eight corridors the key would become "010", which
			// the fixed column 10 keys below do not match.
			nr = "0"+(ii+2);
			// This repeats the branch conditions above so that the displayed cells use the same
			// side selection as fs[ii]. If one condition changes, the other must change with it.
			if (SIA_T2[6][ii*2+1] > 0 && SIA_T2[6][ii*2+2] > 0){
                map.put("\\%_t3l4c"+nr, String.format(Locale.ENGLISH, "%.2f", SIA_T2[6][ii*2+1]+SIA_T2[6][ii*2+2]));
                map.put("\\%_t3l5c"+nr, String.format(Locale.ENGLISH, "%.2f", Math.sqrt(SIA_T2[7][ii*2+1]*SIA_T2[7][ii*2+2])));
                map.put("\\%_t3l6c"+nr, String.format(Locale.ENGLISH, "%.2f", Math.sqrt(SIA_T2[8][ii*2+1]*SIA_T2[8][ii*2+2])));
                map.put("\\%_t3l7c"+nr, String.format(Locale.ENGLISH, "%.2f", Math.sqrt(SIA_T2[9][ii*2+1]*SIA_T2[9][ii*2+2])));
                map.put("\\%_t3l8c"+nr, String.format(Locale.ENGLISH, "%.2f", fs[ii]));
			}else if(SIA_T2[6][ii*2+1] > 0 && SIA_T2[6][ii*2+2] == 0){
                map.put("\\%_t3l4c"+nr, String.format(Locale.ENGLISH, "%.2f", SIA_T2[6][ii*2+1]));
                map.put("\\%_t3l5c"+nr, String.format(Locale.ENGLISH, "%.2f", SIA_T2[7][ii*2+1]));
                map.put("\\%_t3l6c"+nr, String.format(Locale.ENGLISH, "%.2f", SIA_T2[8][ii*2+1]));
                map.put("\\%_t3l7c"+nr, String.format(Locale.ENGLISH, "%.2f", SIA_T2[9][ii*2+1]));
                map.put("\\%_t3l8c"+nr, String.format(Locale.ENGLISH, "%.2f", fs[ii]));
			}else if(SIA_T2[6][ii*2+1] == 0 && SIA_T2[6][ii*2+2] > 0){
                map.put("\\%_t3l4c"+nr, String.format(Locale.ENGLISH, "%.2f", SIA_T2[6][ii*2+2]));
                map.put("\\%_t3l5c"+nr, String.format(Locale.ENGLISH, "%.2f", SIA_T2[7][ii*2+2]));
                map.put("\\%_t3l6c"+nr, String.format(Locale.ENGLISH, "%.2f", SIA_T2[8][ii*2+2]));
                map.put("\\%_t3l7c"+nr, String.format(Locale.ENGLISH, "%.2f", SIA_T2[9][ii*2+2]));
                map.put("\\%_t3l8c"+nr, String.format(Locale.ENGLISH, "%.2f", fs[ii]));
			}else{
                map.put("\\%_t3l4c"+nr, "");
                map.put("\\%_t3l5c"+nr, "");
                map.put("\\%_t3l6c"+nr, "");
                map.put("\\%_t3l7c"+nr, "");
                map.put("\\%_t3l8c"+nr, "");
			}
		}
		// couloir 9
        map.put("\\%_t3l4c10", "");
        map.put("\\%_t3l5c10", "");
        map.put("\\%_t3l6c10", "");
        map.put("\\%_t3l7c10", "");
        map.put("\\%_t3l8c10", "");
		
        map.put("\\$_t2r14_", trad.getCodeLan("$_t2r14_"));
        // SIA_T2[10][1/3/5/7/9/11/13/15][2/4/6/8/10/12/14/16]SIA_T2[10][1/3/5/7/9/11/13/15],[2/4/6/8/10/12/14/16]
        // SIA_T2[10][0/17]
		if (SIA_T2[10][0] == 0.0) {
            map.put("\\%_t2l6c01", "");
        } else {
            map.put("\\%_t2l6c01", String.format(Locale.ENGLISH, "%.1f", SIA_T2[10][0]));
		}
		// fb[0..7] fills columns 02..09 of row 6. Column 01 comes from SIA_T2[10][0] and column 10
		// from SIA_T2[10][17], so the table's ten columns map to raw columns 0, the eight corridor
		// pairs, and 17.
		for (int ii=2; ii<10; ii++){
			if(fb[ii-2] > 0){
                map.put("\\%_t2l6c0"+ii, String.format(Locale.ENGLISH, "%.1f", fb[ii-2]));
			}else{
                map.put("\\%_t2l6c0"+ii, "");
			}
		}
        map.put("\\%_t2l6c10", String.format(Locale.ENGLISH, "%.1f", SIA_T2[10][17]));
        map.put("\\$_t2r15_", trad.getCodeLan("$_t2r15_"));

        map.put("\\$_t34_", trad.getCodeLan("$_t34_"));         // RTSRE
        map.put("\\%_t34_", String.format(Locale.ENGLISH, "%.2f", Ecad2007.getDM_Facade().getRTSRE()));
		foTemp += prtSIA.loadFo(temp, map); 
		
		// ************************** //
		// FOTableau 4 head
		// ************************** //
		
		temp = fo(12);
        map = new HashMap<String,Object>();
        map.put("\\$_t40", trad.getCodeLan("$_t40"));
		foTemp += prtSIA.loadFo(temp, map); 
		
		// ************************** //
		// FOTableau 4
		// ************************** //

		temp = fo(13);
        map = new HashMap<String,Object>();

        map.put("\\$_t41_00", trad.getCodeLan("$_t41_0"));
        map.put("\\$_t41_01", trad.getCodeLan("$_t41_1"));
        map.put("\\$_t41_02", trad.getCodeLan("$_t41_2"));
        map.put("\\$_t41_03", trad.getCodeLan("$_t41_3"));
        map.put("\\$_t41_04", trad.getCodeLan("$_t41_4"));
        map.put("\\$_t41_05", trad.getCodeLan("$_t41_5"));
        
        	map.put("\\$_t41_11", trad.getCodeLan("$_t41_11")); 
        map.put("\\$_t41_06", trad.getCodeLan("$_t41_6"));
        map.put("\\$_t41_07", trad.getCodeLan("$_t41_7"));
        map.put("\\$_t41_08", trad.getCodeLan("$_t41_8"));
        map.put("\\$_t41_09", trad.getCodeLan("$_t41_9"));
        map.put("\\$_t41_10", trad.getCodeLan("$_t41_10"));
		foTemp += prtSIA.loadFo(temp, map); 
		// The wall-row fragment is loaded from the map of the header above, not from a new one.
		// Each row overwrites the same "\\%_t41_" keys, and the header labels stay in the map
		// without effect. Rows from formT12 reuse the same keys and template right after, with
		// numbering restarting at 1.
		temp = fo(14);
		// boucle sur les parois extérieures
		Map[] formT11 = dm_zone.getFormT11();
		for (int ii=0; ii<formT11.length; ii++) {
			Map mapT11 = formT11[ii];
			// constitution de l'item
            map.put("\\%_t41_01", String.format(Locale.ENGLISH, "%d", ii+1));
            map.put("\\%_t41_02", prtSIA.cleanS((String)mapT11.get("NOM_E")));
            map.put("\\%_t41_03", mapT11.get("SIA_E"));
            // INC_E and AZ_E are in radians and are printed in whole degrees. Example: 0.7854
            // prints 45.
            map.put("\\%_t41_04", String.format(Locale.ENGLISH, "%.0f", Globals.getDoubleValue(mapT11.get("INC_E"))*180/Math.PI));
			if (Globals.getDoubleValue(mapT11.get("INC_E"))<0.19634954084936207) {  // < 11.25°
                map.put("\\%_t41_05", "-");	// orientation
			} else {
                map.put("\\%_t41_05", String.format(Locale.ENGLISH, "%.0f", Globals.getDoubleValue(mapT11.get("AZ_E"))*180/Math.PI));
			}
            // These %.1f and %.2f formats are given the raw map value, so the value must be a
            // Double. An Integer or String would make String.format throw.
            map.put("\\%_t41_11", String.format(Locale.ENGLISH, "%.1f", mapT11.get("EpI_E")));
            map.put("\\%_t41_06", String.format(Locale.ENGLISH, "%.2f", mapT11.get("U_E")));
            map.put("\\%_t41_07", "-"); //f8, G
            map.put("\\%_t41_08", String.format(Locale.ENGLISH, "%.2f", mapT11.get("b_E")));
            map.put("\\%_t41_09", String.format(Locale.ENGLISH, "%.1f", mapT11.get("A_E")));
            map.put("\\%_t41_10", String.format(Locale.ENGLISH, "%.1f", mapT11.get("Qt_E")));
			foTemp += prtSIA.loadFo(temp, map); 
		}
		Map[] formT12 = dm_zone.getFormT12();
		for (int ii=0; ii<formT12.length; ii++) {
			Map mapT12 = formT12[ii];
			// constitution de l'item
            map.put("\\%_t41_01", String.format(Locale.ENGLISH, "%d", ii+1));
            map.put("\\%_t41_02", prtSIA.cleanS((String)mapT12.get("NOM_E")));
            map.put("\\%_t41_03", mapT12.get("SIA_E"));
            map.put("\\%_t41_04", String.format(Locale.ENGLISH, "%.0f", Globals.getDoubleValue(mapT12.get("INC_E"))*180/Math.PI));
			if(Globals.getDoubleValue(mapT12.get("INC_E"))<0.19634954084936207) {  // < 11.25°
                map.put("\\%_t41_05", "-");
			} else {
                map.put("\\%_t41_05", String.format(Locale.ENGLISH, "%.0f", Globals.getDoubleValue(mapT12.get("AZ_E"))*180/Math.PI));
			}
            // In this second group there is no thickness to show, and the G_C column is filled
            // from the map.
            map.put("\\%_t41_11", "-"); 
            map.put("\\%_t41_06", String.format(Locale.ENGLISH, "%.2f", mapT12.get("U_E")));
            map.put("\\%_t41_07", String.format(Locale.ENGLISH, "%.2f", mapT12.get("G_C")));
            map.put("\\%_t41_08", String.format(Locale.ENGLISH, "%.2f", mapT12.get("b_E")));
            map.put("\\%_t41_09", String.format(Locale.ENGLISH, "%.1f", mapT12.get("A_E")));
            map.put("\\%_t41_10", String.format(Locale.ENGLISH, "%.1f", mapT12.get("Qt_E")));
			foTemp += prtSIA.loadFo(temp, map); 
		}
		foTemp += fo(15);
		
		// ************************** //
		// FOTableau 5 head
		// ************************** //
		
		temp = fo(16);
        map = new HashMap<String,Object>();
        map.put("\\$_t42_0", trad.getCodeLan("$_t42_0"));
        map.put("\\$_t42_1", trad.getCodeLan("$_t42_1"));
        map.put("\\$_t42_2", trad.getCodeLan("$_t42_2"));
        map.put("\\$_t42_3", trad.getCodeLan("$_t42_3"));
        map.put("\\$_t42_4", trad.getCodeLan("$_t42_4"));
        map.put("\\$_t42_5", trad.getCodeLan("$_t42_5"));
        map.put("\\$_t42_6", trad.getCodeLan("$_t42_6"));
		foTemp += prtSIA.loadFo(temp, map); 
		
		// ************************** //
		// FOTableau 5
		// ************************** //
		temp = fo(17);
		// boucle des Couloirs de parois extérieures
		Map[] formT2 = dm_zone.getFormT2();
		for (int ii=0; ii<formT2.length; ii++) {
			Map mapT2 = formT2[ii];
			// constitution de l'item
            map.put("\\%_t42_1", String.format(Locale.ENGLISH, "%d", ii+1)); // No couloir
            map.put("\\%_t42_2", prtSIA.cleanS((String)mapT2.get("NOM_E")));
            map.put("\\%_t42_3", mapT2.get("SIA_E"));
            map.put("\\%_t42_4", String.format(Locale.ENGLISH, "%.2f", mapT2.get("U_E")));
            map.put("\\%_t42_5", String.format(Locale.ENGLISH, "%.1f", mapT2.get("A_E")));
            map.put("\\%_t42_6", String.format(Locale.ENGLISH, "%.1f", mapT2.get("Qt_E")));
			foTemp += prtSIA.loadFo(temp, map);
		}
		foTemp += fo(18);

		// ************************** //
		// FOTableau 6 head
		// ************************** //
		temp = fo(19);
        map = new HashMap<String,Object>();
        map.put("\\$_t43_0", trad.getCodeLan("$_t43_0"));
        map.put("\\$_t43_1", trad.getCodeLan("$_t43_1"));
        map.put("\\$_t43_2", trad.getCodeLan("$_t43_2"));
        map.put("\\$_t43_3", trad.getCodeLan("$_t43_3"));
        map.put("\\$_t43_4", trad.getCodeLan("$_t43_4"));
        map.put("\\$_t43_5", trad.getCodeLan("$_t43_5"));
        map.put("\\$_t43_6", trad.getCodeLan("$_t43_6"));
		foTemp += prtSIA.loadFo(temp, map);
		
		// ************************** //
		// FOTableau 6
		// ************************** //
		temp = fo(20);
		// boucle des Couloirs de Fenetres
		Map[] formT3 = dm_zone.getFormT3();
		for (int ii=0; ii<formT3.length; ii++) {
			Map mapT3 = formT3[ii]; 
			// constitution de l'item
            map.put("\\%_t43_1", String.format(Locale.ENGLISH, "%d", ii+1)); // No couloir
            map.put("\\%_t43_2", prtSIA.cleanS((String)mapT3.get("NOM_E")));
            map.put("\\%_t43_3", mapT3.get("SIA_E"));
            map.put("\\%_t43_4", String.format(Locale.ENGLISH, "%.2f", mapT3.get("U_E")));
            map.put("\\%_t43_5", String.format(Locale.ENGLISH, "%.1f", mapT3.get("A_E")));
            map.put("\\%_t43_6", String.format(Locale.ENGLISH, "%.1f", mapT3.get("Qt_E")));
			foTemp += prtSIA.loadFo(temp, map);
		}
		foTemp += fo(21);		


		// ************************** //
		// FOTableau 7
		// ************************** //
		temp = fo(22);
        map = new HashMap<String,Object>();
        map.put("\\$_t50", trad.getCodeLan("$_t50"));
        map.put("\\$_t51", trad.getCodeLan("$_t51"));
        map.put("\\$_t52", trad.getCodeLan("$_t52"));
        map.put("\\$_t53", trad.getCodeLan("$_t53"));
        map.put("\\$_t53b", trad.getCodeLan("$_t53b"));
        map.put("\\$_t54", trad.getCodeLan("$_t54"));
        map.put("\\$_t55", trad.getCodeLan("$_t55"));
        map.put("\\$_t56", trad.getCodeLan("$_t56"));
        map.put("\\%_t51", prtSIA.cleanS(dm_zone.getNOM()));
        map.put("\\%_t52", String.format(Locale.ENGLISH, "%.2f", dm_zone.getCT()));
        map.put("\\%_t53", String.format(Locale.ENGLISH, "%.1f", dm_zone.getdTI_Z()));
        map.put("\\%_t54", String.format(Locale.ENGLISH, "%.0f", dm_zone.getTH2()));
        map.put("\\%_t55", String.format(Locale.ENGLISH, "%.0f", dm_zone.getTH1()));
        map.put("\\%_t56", String.format(Locale.ENGLISH, "%.2f", dm_zone.getNai()));
		foTemp += prtSIA.loadFo(temp, map);

		// ************************** //
		// FOTableau 8, 9 head
		// ************************** //
		
		temp = fo(23);
        map = new HashMap<String,Object>();
        map.put("\\$_t60", trad.getCodeLan("$_t60b"));
        map.put("\\$_t61", trad.getCodeLan("$_t61"));
        map.put("\\%_t61", prtSIA.cleanS(dm_zone.getNOM()));
        map.put("\\%_t62", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQt()));
        map.put("\\%_t63", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQv()));
        map.put("\\%_t64", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQe()+dm_zone.getQp()));
        map.put("\\%_t65", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQs()));
        map.put("\\%_t66", String.format(Locale.ENGLISH, "%.2f", dm_zone.getFap()));
        map.put("\\%_t67", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQh()));
        map.put("\\%_t68", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQhli()*f_lim));  //QHli
        
        map.put("\\$_t6t1", trad.getCodeLan("$_t6t1"));
        map.put("\\%_t6t2", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQh()));
        map.put("\\%_t6t3", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQhli()*f_lim));
		foTemp += prtSIA.loadFo(temp, map);
		
		// ************************** //
		// FOTableau 10 head
		// ************************** //
		
		temp = fo(24);
        map = new HashMap<String,Object>();
        map.put("\\$_t70", trad.getCodeLan("$_t70"));
        map.put("\\$_t71", trad.getCodeLan("$_t61"));

        // The third comma-separated field of NvFv equals 1 when the "effective" values should be
        // used. If there are fewer than three fields, or the field is not an integer, the flag is
        // false. This flag switches the table 10 and table 11 values together.
        String[] fvnv = dm_zone.getNvFv().split(",");
		boolean b_fvnv = false;
		if(fvnv.length > 2) b_fvnv = Globals.getIntValue(fvnv[2], 0) == 1;

        map.put("\\%_t71", prtSIA.cleanS(dm_zone.getNOM()));
        map.put("\\%_t72", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQt()));
        map.put("\\%_t74", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQe()+dm_zone.getQp()));
        map.put("\\%_t75", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQs()));
		if(b_fvnv) {
            map.put("\\%_t73", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQveff()));
            map.put("\\%_t76", String.format(Locale.ENGLISH, "%.2f", dm_zone.getFapEff()));
            map.put("\\%_t77", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQhEff()));
            map.put("\\%_t78", String.format(Locale.ENGLISH, "%.2f", dm_zone.getQth()));
		} else {
            map.put("\\%_t73", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQv()));
            map.put("\\%_t76", String.format(Locale.ENGLISH, "%.2f", dm_zone.getFap()));
            map.put("\\%_t77", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQh()));
            map.put("\\%_t78", String.format(Locale.ENGLISH, "%.2f", dm_zone.getNai0(0)));
		}

        map.put("\\$_t7t1", trad.getCodeLan("$_t6t1"));
		if(b_fvnv) {
            map.put("\\%_t7t2", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQhEff()));
		} else {
            map.put("\\%_t7t2", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQh()));
		}
		foTemp += prtSIA.loadFo(temp, map);
		
		// ************************** //
		// FOTableau 11 head
		// ************************** //
		
		temp = fo(25);
        map = new HashMap<String,Object>();
        map.put("\\$_t80", trad.getCodeLan("$_t80"));
        map.put("\\$_t81", trad.getCodeLan("$_t61"));
        map.put("\\%_t81", prtSIA.cleanS(dm_zone.getNOM()));
        map.put("\\%_t83", String.format(Locale.ENGLISH, "%.2f", dm_zone.getQth()));
        map.put("\\%_t84", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Met().getTMin()));		
		// -1 marks an absent value, and an empty cell is printed for it. For Phli the -1 test is
		// on getPhli, while the printed value comes from getPhliCorr.
		if(dm_zone.getQEI()==-1){
            map.put("\\%_t85", "");
		}else{
            map.put("\\%_t85", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQEI()));
		}
		
		if(b_fvnv) {
            map.put("\\%_t82", String.format(Locale.ENGLISH, "%.1f", dm_zone.getHeff()));
            map.put("\\%_t86", String.format(Locale.ENGLISH, "%.1f", dm_zone.getPhEff()));
		} else {
            map.put("\\%_t82", String.format(Locale.ENGLISH, "%.1f", dm_zone.getH()));
            map.put("\\%_t86", String.format(Locale.ENGLISH, "%.1f", dm_zone.getPh()));
		}
		if(dm_zone.getPhli()==-1){
            map.put("\\%_t87", "");
		}else{ 
            map.put("\\%_t87", String.format(Locale.ENGLISH, "%.1f", dm_zone.getPhliCorr()));
		}
        map.put("\\$_t8t1", trad.getCodeLan("$_t6t1"));
		if(b_fvnv) {
            map.put("\\%_t8t2", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getPhEff()));
		} else {
            map.put("\\%_t8t2", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getPh()));
		}
		foTemp += prtSIA.loadFo(temp, map);
		
		// Debug output only at level 10000. The returned string is the complete FO document body.
		Globals.print(10000,"Printing FoGlobal");
		Globals.println(10000,"--------------------------------------------------------------------------------------------------------------");
		Globals.println(10000,foTemp);
		Globals.println(10000,"--------------------------------------------------------------------------------------------------------------");
		return foTemp;
	}
	// f_s of the corridor with the largest window area
	private double getFsAwMax(double[][] SIA_T2){
        double res = 0;
		// f_aw max, f_s max et f_b max
		double[] aw = new double[8];
        double prev_aw = 0;
        int index = 0;
        double[] fs = new double[8];	// f_s pour les couloirs
        for(int ii=0; ii<8; ii++){
			// Corridor ii uses the column pair 2*ii+1 and 2*ii+2, so ii = 0..7 covers columns
			// 1..16. Column 0 and columns 17 and 18 are never read here. Example: ii = 3 reads
			// columns 7 and 8.
			aw[ii] = SIA_T2[1][2*ii+1]+SIA_T2[1][2*ii+2];
			// pour les couloirs
			if (SIA_T2[6][ii*2+1] > 0 && SIA_T2[6][ii*2+2] > 0){
				fs[ii] = Math.sqrt(SIA_T2[7][ii*2+1]*SIA_T2[7][ii*2+2])*
						Math.sqrt(SIA_T2[8][ii*2+1]*SIA_T2[8][ii*2+2])*
						Math.sqrt(SIA_T2[9][ii*2+1]*SIA_T2[9][ii*2+2]);
			}else if(SIA_T2[6][ii*2+1] > 0 && SIA_T2[6][ii*2+2] == 0){
				fs[ii] = SIA_T2[7][ii*2+1]*SIA_T2[8][ii*2+1]*SIA_T2[9][ii*2+1];
			}else if(SIA_T2[6][ii*2+1] == 0 && SIA_T2[6][ii*2+2] > 0){
				fs[ii] = SIA_T2[7][ii*2+2]*SIA_T2[8][ii*2+2]*SIA_T2[9][ii*2+2];
			}
			// Strict "<" means a tie keeps the earlier corridor, and a corridor with zero window
			// area is never chosen over corridor 0. If all eight areas are zero, index stays 0 and
			// corridor 0's f_s is returned.
			if(prev_aw<aw[ii]){
				prev_aw = aw[ii];
				index = ii;
			}
		}
        // fs[index] = f_s
        res=fs[index];
		return res;
	} 
}
