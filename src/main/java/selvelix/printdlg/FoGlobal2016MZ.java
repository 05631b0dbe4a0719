/*
 * Builds one XSL-FO document, returned as a single String, for a two-part report. The first page
 * sequence holds administrative data, calculation conditions, results and optional signature
 * lines; the second holds numbered tables. buildFoJGlobal walks through the template fragments
 * returned by the static fo(int) in a fixed order. For each fragment it fills a placeholder map
 * from the translation object, from the objects returned by Ecad2007's getDM_Pro, getDM_Met,
 * getDM_Facade and getDM_Zone(0), and from the instance's own dm_zone, then appends
 * prtSIA.loadFo's output. The fragments only form well-formed markup in that order, because
 * several of them open elements that later ones close, and getFsAwMax supplies one scalar for the
 * conditions block.
 */
package selvelix.printdlg;

import selvelix.DM_Trad_SIA;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the print helper and its own zone model; a caller creates one instance and calls
 * buildFoJGlobal to get the document. buildFoJGlobal hands dm_zone to Ecad2007.setDM_Zone, so the
 * call changes state reachable through Ecad2007 as well as returning the string.
 */
public class FoGlobal2016MZ {
    /**
     * Print helper supplied by the caller. Every fragment goes through its loadFo and every
     * free-text value through its cleanS. The header and footer take its ECAD_ID, now and USER_ID
     * fields and its getProjectFileName result.
     */
    PrtSIA prtSIA;
    /**
     * Zone model owned by this instance, created with both constructor arguments zero before the
     * constructor body runs. The per-zone rows of the second part are read from it: zone name,
     * areas, balance values and the three element lists. The first-page figures and the totals
     * rows come from Ecad2007.getDM_Zone(0) instead.
     */
    DM_Zone dm_zone = new DM_Zone(0, 0);
    /**
     * Stores the helper and runs getCalcZone(2) on the fresh zone model, so the per-zone data is
     * prepared when the instance is created, not when buildFoJGlobal runs. buildFoJGlobal only
     * reads from dm_zone afterwards.
     */
    public FoGlobal2016MZ(PrtSIA printSIA) {
        super();
        this.prtSIA = printSIA;
        // Called with argument 2 once per instance. Every getter used later on dm_zone (getNOM,
        // getSRE, getFormT11, getQh and the others) runs after this call.
        dm_zone.getCalcZone(2);
    }
    /**
     * Returns the complete XSL-FO text. Each section follows the same pattern: take a template
     * from fo(n), build a placeholder map, then append prtSIA.loadFo(template, map) to foTemp.
     * Fragments without placeholders (fo(6), fo(15), fo(18), fo(21)) are appended raw. The list
     * sections fill one row template per list entry, so the output grows by one filled row per
     * entry. The order of appends has to match the opening and closing tags spread across the
     * fragments.
     */
    public String buildFoJGlobal(){
		// Done first, so every later Ecad2007 call in the method, including the translation lookup
		// on the next line, runs with this instance's zone installed.
		Ecad2007.setDM_Zone(dm_zone);
		// Translation table for this report. Every label placeholder, the ones whose name starts
		// with a dollar sign, is filled from trad.getCodeLan. The translation key usually matches
		// the placeholder name, but some keys differ; for example $_res2a is filled from $_t3_7
		// and $_t60 from $_t60b.
		DM_Trad_SIA trad = Ecad2007.getTraduction_SIA("jglobal");
        
        // foTemp accumulates the document by repeated string concatenation; temp holds the
        // template of the section being filled.
        String temp, foTemp = "";
		
		// ************************** //
		// FO Page
		// ************************** //
		temp = fo(0);
		// Map for the first-page header. Each key has a backslash before the $ or % sign, while
		// the template text holds the bare name: key \\$_nom stands for $_nom in fo(0). Keys
		// starting with $ receive translated labels and keys starting with % receive data values.
		var map = new HashMap<String, Object>();
		// Three-way title choice, repeated for the signature label and the second header. With a
		// license level above 2 and USR 0 the title comes from $_titleP1. Above 2 with any other
		// USR it comes from $_titleP1u. At level 2 or lower the generic program name plus an
		// EDUCATION suffix replaces it.
		if (Ecad2007.getLicenseLevel() > 2) {
			if (Ecad2007.getDM_Zone(0).getUSR() == 0) {
                // Here the placeholder name and the translation key are the same string, without
                // the backslash.
                map.put("\\$_titleP1", trad.getCodeLan("$_titleP1"));
			} else {
                // Alternate title key, suffixed u, used for any non-zero USR value at a license
                // level above 2.
                map.put("\\$_titleP1", trad.getCodeLan("$_titleP1u"));
			}
	    } else {
            // No translation lookup, so the education title reads the same in every language.
            map.put("\\$_titleP1", Globals.getGenericName()+" - EDUCATION");
		}
        // Header rows pair a grey label cell (a $ key) with a value cell (a % key). Labels and
        // values are filled together, so each cell of the three-row header table in fo(0) has an
        // entry.
        map.put("\\$_nom", trad.getCodeLan("$_nom"));
        // Project name goes through cleanS, as does every user-typed text field; computed numbers
        // are formatted with String.format instead.
        map.put("\\%_nom", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));
        map.put("\\$_dossier", trad.getCodeLan("$_dossier"));
        // File number of the project, cleaned like the name, centred in the narrow last column of
        // the header.
        map.put("\\%_dossier", prtSIA.cleanS(Ecad2007.getDM_Pro().getNO_B()));
        map.put("\\$_logiciel", trad.getCodeLan("$_logiciel"));
        // Identifier string taken from the helper, printed in the software row of the header.
        map.put("\\%_logiciel", prtSIA.ECAD_ID);
        map.put("\\$_printDate", trad.getCodeLan("$_printDate"));
        // Timestamp field of the helper. The second header reads the same field again.
        map.put("\\%_printDate", prtSIA.now);
        // Heating demand Qh of zone 0, one decimal, with Locale.ENGLISH so the decimal separator
        // is always a point whatever the machine locale: 123.456 prints as 123.5. The same figure
        // appears again in the second header, the results block and the section 5 totals.
        map.put("\\%_QH_B", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQh()));
        // The page cell beside this label is not a placeholder: fo(0) prints 1/ followed by a
        // citation of the block with id last-page, and only fo(25) emits that block.
        map.put("\\$_page", trad.getCodeLan("$_page"));
        // First fragment: XML declaration, root element, both page masters and the start of the
        // first page sequence with its header. Nothing before it may be appended.
        foTemp += prtSIA.loadFo(temp, map); 
		
		

		// Footer of the first page. The same template also opens the body flow and the outer font
		// block that fo(6) closes, so everything appended between here and fo(6) lands in the
		// first page sequence.
		temp = fo(1);
        // Fresh map holding only the three footer placeholders.
        map = new HashMap<String,Object>();
        // User identifier, printed after the link text in the left footer cell.
        map.put("\\%_userID", prtSIA.USER_ID);
        // The fixed text is inserted twice by the template, once as visible link text and once
        // inside its url(...) target, which already adds the scheme prefix.
        map.put("\\%_ecadURL", "www.enercad.ch");
        // Project file name, right-aligned in the wider footer column.
        map.put("\\%_fileNAME", prtSIA.getProjectFileName());
        // Appends the footer and opens the flow that fo(2) to fo(6) write into.
        foTemp += prtSIA.loadFo(temp, map); 
        // Debug output of the two fragments built so far, not of the full document; it does not
        // affect the result.
        Globals.println(String.format("FoGlobal2016:%n %s",foTemp));
        // ************************** //
		// Nom projet et remarqueutilisateur
		// ************************** //
		temp = fo(2);
        // Administrative block. It holds two building lines, then three groups with suffixes MO,
        // AP and AJ, each with a name, a second line, an address line and three short fields t, f
        // and m, read from getters with the same suffix.
        map = new HashMap<String,Object>();
		// $_a1B and %_a1B fill one label/value row; the label spans two of the seven columns of
		// fo(2)'s table and the value spans the other five.
		map.put("\\$_a1B", trad.getCodeLan("$_a1B"));
		map.put("\\%_a1B", prtSIA.cleanS(Ecad2007.getDM_Pro().getA1_B()));
        // Second building line, same layout as the first.
        map.put("\\$_a2B", trad.getCodeLan("$_a2B"));
		map.put("\\%_a2B", prtSIA.cleanS(Ecad2007.getDM_Pro().getA2_B()));

        // Each group uses six label keys and six value keys ending in the group suffix, matching
        // the cells of its block in fo(2).
        map.put("\\$_nomMO", trad.getCodeLan("$_nomMO"));
        // Name of the MO group, cleaned like all user text.
        map.put("\\%_nomMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_MO()));
        map.put("\\$_colMO", trad.getCodeLan("$_colMO"));
        map.put("\\%_colMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getCOL_MO()));
        map.put("\\$_a1MO", trad.getCodeLan("$_a1MO"));
        map.put("\\%_a1MO", prtSIA.cleanS(Ecad2007.getDM_Pro().getA1_MO()));
        // The t, f and m fields share one row of the table, with an empty cell after t.
        map.put("\\$_tMO", trad.getCodeLan("$_tMO"));
        map.put("\\%_tMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getT_MO()));
        map.put("\\$_fMO", trad.getCodeLan("$_fMO"));
        map.put("\\%_fMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getF_MO()));
        map.put("\\$_mMO", trad.getCodeLan("$_mMO"));
        map.put("\\%_mMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getM_MO()));

        // AP group, same six label/value pairs as the MO group.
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

        // AJ group, third and last repetition of the same pattern.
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

        // Labels for four work-type markers. Only one integer, TR_B, decides which marker is
        // crossed, so at most one can appear selected.
        map.put("\\$_nature", trad.getCodeLan("$_nature"));
        // Each of these labels sits right-aligned in the cell just before its marker cell in
        // fo(2).
        map.put("\\$_trav1", trad.getCodeLan("$_trav1"));
        map.put("\\$_trav2", trad.getCodeLan("$_trav2"));
        map.put("\\$_trav3", trad.getCodeLan("$_trav3"));
        map.put("\\$_trav4", trad.getCodeLan("$_trav4"));
		// TR_B selects the marker. Values 1 to 4 cross the matching symbol and leave the other
		// three empty. Any other value, 0 for example, leaves all four empty. With TR_B = 3 only
		// %_trav3 gets the crossed glyph.
		int TR_B = Ecad2007.getDM_Pro().getTR_B();
		if(TR_B == 1 ){
            map.put("\\%_trav1", "&#8855;");	// Circle (crossed)
		}else{
            map.put("\\%_trav1", "&#927;");	    // Circle (empty)	
		} 
		// The four tests are independent, so one TR_B value matches at most one of them; each key
		// is always set to one glyph or the other.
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
		
        // Appends fo(2), the administrative data and work markers. The template wraps them in a
        // keep-together block, so the section stays on one page.
        foTemp += prtSIA.loadFo(temp, map); 
		
		// ************************** //
		// Condition cadres
		// ************************** //
		temp = fo(3);
        // Conditions block from fo(3). Each row pairs a translated label with a bold,
        // right-aligned value; some rows also carry a symbol and a unit written into the template.
        map = new HashMap<String,Object>();
		
        // Calculation mode row: the label spans three columns and the value the other three.
        map.put("\\$_cond01", trad.getCodeLan("$_cond01"));
        // Calculation mode text is inserted as returned, without cleanS, unlike the user text
        // fields around it.
        map.put("\\%_cond01", Ecad2007.getDM_Pro().getCalcModtxt());
        map.put("\\$_cond11", trad.getCodeLan("$_cond11"));
        // User field A3_B, cleaned like the other user entries.
        map.put("\\%_cond11", prtSIA.cleanS(Ecad2007.getDM_Pro().getA3_B()));
        map.put("\\$_cond02", trad.getCodeLan("$_cond02"));
        // Meteo station name and source are joined as name (source) before cleaning, so cleanS
        // sees the combined string, brackets included.
        map.put("\\%_cond02", prtSIA.cleanS(Ecad2007.getDM_Met().getNOM_MET()+" ("+Ecad2007.getDM_Met().getSRC_M()+")"));
        map.put("\\$_cond03", trad.getCodeLan("$_cond03"));
        // SRE of zone 0 with one decimal; the template adds an E subscript to the label and the m2
        // unit after the value.
        map.put("\\%_cond03", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getSRE()));
        map.put("\\$_cond04", trad.getCodeLan("$_cond04"));
        // APE of zone 0 with two decimals, shown next to the A_th/A_E label in the template.
        map.put("\\%_cond04", String.format(Locale.ENGLISH, "%.2f", Ecad2007.getDM_Zone(0).getAPE()));
		// f_AW max
		double[][] SIA_T2 = Ecad2007.getDM_Facade().getSIA2016_T3();
		// SIA_T2 is fetched once and reused by the loss table, so both sections show values from
		// the same array. fs_max is the f_s of the corridor whose row-1 pair sum is largest, as
		// computed by getFsAwMax.
		double fs_max = getFsAwMax(SIA_T2);
        map.put("\\$_cond05", trad.getCodeLan("$_cond05"));
        // Two decimals, the same precision the loss table uses for its per-corridor fs row, so the
        // two figures can be compared digit for digit.
        map.put("\\%_cond05", String.format(Locale.ENGLISH, "%.2f", fs_max));
        map.put("\\$_cond06", trad.getCodeLan("$_cond06"));
        // Formatted through Globals.format with a grouping pattern, not String.format with
        // Locale.ENGLISH, so the separators follow whatever locale Globals.format applies. With
        // English symbols 12345.67 would print as 12,345.7.
        map.put("\\%_cond06", Globals.format("%,.1f", Ecad2007.getDM_Zone(0).getLPthl()));
        map.put("\\$_cond07", trad.getCodeLan("$_cond07"));
		// CHflag picks one of two translated texts, keys $_cond17 and $_cond27, for the same value
		// cell.
		if(Ecad2007.getDM_Zone(0).getCHflag()){
            map.put("\\%_cond07", trad.getCodeLan("$_cond17"));
		}else{
            map.put("\\%_cond07", trad.getCodeLan("$_cond27"));
		}
        map.put("\\$_cond08", trad.getCodeLan("$_cond08"));
        // TH2 printed with no decimals. Java's formatter rounds half up, so 19.5 prints as 20.
        map.put("\\%_cond08", String.format(Locale.ENGLISH, "%.0f", Ecad2007.getDM_Zone(0).getTH2()));
        map.put("\\$_cond09", trad.getCodeLan("$_cond09"));
        // dTI_Z of zone 0 with one decimal, shown inline after a symbol label written into the
        // template.
        map.put("\\%_cond09", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getdTI_Z()));
        map.put("\\$_cond10", trad.getCodeLan("$_cond10"));
        // Pre-formatted project text for index 0, inserted unchanged.
        map.put("\\%_cond10", Ecad2007.getDM_Pro().getdTItxt(0));
        // Appends the conditions block; fo(3) leaves its outer block open for the results table
        // that follows.
        foTemp += prtSIA.loadFo(temp, map); 

		// ************************** //
		// Resultats cadres
		// ************************** //
		double f_lim = Ecad2007.getDM_Pro().getF_LIM();
		// qhli, ph and phli are read once from zone 0 and reused for both the printed text and the
		// pass/fail test. f_lim, read just above from the project, scales the limit only, never Qh
		// itself.
		double qhli = Ecad2007.getDM_Zone(0).getQhli();
		// Ph and Phli are printed under W/m2 units in the template, while the Q values use kWh/m2.
		double ph = Ecad2007.getDM_Zone(0).getPh();
		double phli = Ecad2007.getDM_Zone(0).getPhli();
		// Inline markup for the h,li subscript. It is concatenated into label values so the
		// translated verdict text carries the subscript without the template holding it.
		String str_hli = "<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h,li</fo:inline>"; 
		// Results template fo(4): two tables and the one-row signature label table. $_res2a and
		// $_res2b each appear twice, in the Q row and in the P row, so both rows receive the same
		// text.
		temp = fo(4);
        // New map for the results fragment.
        map = new HashMap<String,Object>();

        // $_res15 labels the computed Qh in the first cell of the Q row.
        map.put("\\$_res15", trad.getCodeLan("$_res15"));
        // Calculated Qh of zone 0. The same getter is read again into qhpro for the pass/fail
        // test.
        map.put("\\%_res15", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQh()));
		
        // The limit label comes from translation key $_t3_7, not from a key named after the
        // placeholder.
        map.put("\\$_res2a", trad.getCodeLan("$_t3_7"));
		// The factor is shown only when it is below 1. Example: qhli = 60.0 and f_lim = 0.85 give
		// the suffix " (60.0 x 0.85)" and %_res2 = 51.0. With f_lim = 1.0 the suffix is empty and
		// %_res2 = 60.0. A factor above 1 also gives an empty suffix, although the printed limit
		// is then above qhli.
		if(f_lim < 1) {
            map.put("\\$_res2b", " (" + String.format(Locale.ENGLISH, "%.1f", qhli) + " x " + String.format(Locale.ENGLISH, "%.2f", f_lim) + ")");
		} else {
            // Empty suffix, so the label ends directly with the subscripted symbol and the colon
            // from the template.
            map.put("\\$_res2b", "");
		}
        // The printed limit is always qhli * f_lim, the same product the pass/fail test compares
        // against.
        map.put("\\%_res2", String.format(Locale.ENGLISH, "%.1f", qhli * f_lim));

        // Label for the power row, paired with the Ph symbol in the template.
        map.put("\\$_res16", trad.getCodeLan("$_res16"));
        // Ph is always printed with one decimal, whatever phli holds.
        map.put("\\%_res16a", String.format(Locale.ENGLISH, "%.1f", ph));
		// A negative phli has no value to show. The limit cell prints "-" and the verdict label is
		// $_res3 followed by Q with the h,li subscript. Otherwise phli is printed and $_res4
		// receives both the Q and the P symbols as arguments.
		if(phli < 0) {
            map.put("\\$_res4", trad.getCodeLan("$_res3")+"Q"+str_hli);
            map.put("\\%_res16b", "-");
		} else {
            // phli with one decimal, only in the non-negative case, zero included.
            map.put("\\%_res16b", String.format(Locale.ENGLISH, "%.1f", phli));
            // getCodeLan is called with an argument array here; both strings carry the same
            // subscript markup, one prefixed Q and one P.
            map.put("\\$_res4", trad.getCodeLan("$_res4", new String[] {"Q"+str_hli,"P"+str_hli}));
		}
		
        // Labels for the two verdict boxes. The glyph after each box comes from the qhpro
        // comparison below.
        map.put("\\$_res6", trad.getCodeLan("$_res6"));
        map.put("\\$_res7", trad.getCodeLan("$_res7"));
        // Same getter as %_res15, read again into a local for the comparison.
        double qhpro=Ecad2007.getDM_Zone(0).getQh();
		// Pass/fail decision. Qh at or above the scaled limit crosses box 5 and empties box 4;
		// strictly below crosses box 4. Example: qhli 60 and f_lim 0.9 give a limit of 54; Qh 50
		// crosses box 4 and Qh 54 crosses box 5. Only the Q values decide; ph and phli play no
		// part.
		if(qhpro >= (qhli*f_lim)) {
            map.put("\\%_croix4", "&#927;");
            map.put("\\%_croix5", "&#8855;");
		} else {
            map.put("\\%_croix4", "&#8855;");
            map.put("\\%_croix5", "&#927;");
		}
		// Same three-way branch as the title, here for the text of the signature line. USR other
		// than 0 selects key $_sign1b.
		if (Ecad2007.getLicenseLevel() > 2) {
			if (Ecad2007.getDM_Zone(0).getUSR() == 0) {
                map.put("\\$_sign1", trad.getCodeLan("$_sign1"));
			} else {
                map.put("\\$_sign1", trad.getCodeLan("$_sign1b"));
			}
	    } else {
            // Education runs print the generic name in place of the signature text too.
            map.put("\\$_sign1", Globals.getGenericName()+" - EDUCATION");
		}
        // Appends the results section; fo(4) ends with the one-row table that holds $_sign1.
        foTemp += prtSIA.loadFo(temp, map); 
		
		// signature
		if(Ecad2007.getDM_Zone(0).getUSR() == 0 && Ecad2007.getLicenseLevel() > 2) { 
			// The dotted signature lines are added only in the case that also gets the normal
			// title: USR 0 and a license level above 2. Education and alternate-title runs skip
			// fo(5), so their first page ends after the $_sign1 line.
			temp = fo(5);
            // New map holding only the four signature labels.
            map = new HashMap<String,Object>();
			
            // $_sign2 and $_sign4 go in the first row of dotted fields, $_sign3 and $_sign5 in the
            // second row, after a 1.1 cm spacer.
            map.put("\\$_sign2", trad.getCodeLan("$_sign2"));
            map.put("\\$_sign3", trad.getCodeLan("$_sign3"));
            map.put("\\$_sign4", trad.getCodeLan("$_sign4"));
            map.put("\\$_sign5", trad.getCodeLan("$_sign5"));
            // Appends the two signature rows inside the flow that is still open.
            foTemp += prtSIA.loadFo(temp, map);
		} 

		// signature utilisateur
		foTemp += fo(6);

		// ************************** //
		// FO Page 2
		// ************************** //
		temp = fo(7);
        // Second page sequence. fo(7) switches to the all-pages master and repeats the header
        // layout of fo(0) with its own title key; its page cell prints the current page number
        // over the last-page citation.
        map = new HashMap<String,Object>();
		// Same three-way title branch, here with keys $_titleP2 and $_titleP2u.
		if (Ecad2007.getLicenseLevel() > 2) {
			if (Ecad2007.getDM_Zone(0).getUSR() == 0) {
                map.put("\\$_titleP2", trad.getCodeLan("$_titleP2"));
			} else {
                map.put("\\$_titleP2", trad.getCodeLan("$_titleP2u"));
			}
	    } else {
            // Education title for the pages after the first.
            map.put("\\$_titleP2", Globals.getGenericName()+" - EDUCATION");
		}

        // The second header map repeats the first header's keys and sources, so both headers show
        // the same project name, file number, software, date and Qh.
        map.put("\\$_nom", trad.getCodeLan("$_nom"));
        map.put("\\%_nom", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));
        map.put("\\$_dossier", trad.getCodeLan("$_dossier"));
        // String.valueOf turns a null result into the text "null" before cleanS sees it; any other
        // value becomes its string form.
        map.put("\\%_dossier", prtSIA.cleanS(String.valueOf(Ecad2007.getDM_Pro().getNO_B())));
        map.put("\\$_logiciel", trad.getCodeLan("$_logiciel"));
        map.put("\\%_logiciel", prtSIA.ECAD_ID);
        map.put("\\$_printDate", trad.getCodeLan("$_printDate"));
        map.put("\\%_printDate", prtSIA.now);
        // Qh of zone 0 again, with the same format as the first header.
        map.put("\\%_QH_B", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQh()));
        map.put("\\$_page", trad.getCodeLan("$_page"));
        // Appends the header of the second sequence.
        foTemp += prtSIA.loadFo(temp, map); 
		
		// Footer for the remaining pages. Unlike fo(1) it does not open a flow; fo(9) does that.
		temp = fo(8);
        map = new HashMap<String,Object>();
        map.put("\\%_userID", prtSIA.USER_ID);
        map.put("\\%_ecadURL", "www.enercad.ch");
        map.put("\\%_fileNAME", prtSIA.getProjectFileName());
        // Appends the footer; the flow of the second sequence starts with the next fragment.
        foTemp += prtSIA.loadFo(temp, map); 
		
		// ************************** //
		// FOTableau 1
		// ************************** //
		
		temp = fo(9);
        // Section 1 table from fo(9). It opens the body flow of the second sequence and an outer
        // font block that stays open until fo(25).
        map = new HashMap<String,Object>();
		
        // $_t11 and $_t12 frame the section heading, with the A_E and Q_h,li symbols written after
        // each by the template; $_t13 and $_t14 head the first two columns.
        map.put("\\$_t11", trad.getCodeLan("$_t11"));
        map.put("\\$_t12", trad.getCodeLan("$_t12"));
        map.put("\\$_t13", trad.getCodeLan("$_t13"));
        map.put("\\$_t14", trad.getCodeLan("$_t14"));
        
        // The zone row uses the instance's dm_zone; the name is cleaned and the AFP text is
        // inserted as returned.
        map.put("\\%_t1z1n", prtSIA.cleanS(dm_zone.getNOM()));
        map.put("\\%_t1z1AFP", dm_zone.getAFPtxt());
        map.put("\\%_t1z1Ae0", String.format(Locale.ENGLISH, "%.1f", dm_zone.getSRE0()));
        // SRE with one decimal and APE with two decimals, matching the m2 and dimensionless units
        // in the column headers.
        map.put("\\%_t1z1Ae", String.format(Locale.ENGLISH, "%.1f", dm_zone.getSRE()));
        map.put("\\%_t1z1fe", String.format(Locale.ENGLISH, "%.2f", dm_zone.getAPE()));
        // The zone limit is qhli * f_lim, the same scaling as on the first page. f_lim comes from
        // the project, not from the zone.
        map.put("\\%_t1z1Qh", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQhli()*f_lim));
        
        // Label of the totals row, in its first column; the second column of that row is a blank
        // cell in the template.
        map.put("\\$_t1tot", trad.getCodeLan("$_t1tot"));
        map.put("\\%_t1totAe0", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getSRE0()));
        // The totals row reads Ecad2007.getDM_Zone(0), not dm_zone, so the zone row and the totals
        // row come from two different getters.
        map.put("\\%_t1totAe", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getSRE()));
        map.put("\\%_t1totfe", String.format(Locale.ENGLISH, "%.2f", Ecad2007.getDM_Zone(0).getAPE()));
        // The total limit is scaled by f_lim like the zone row.
        map.put("\\%_t1totQh", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQhli()*f_lim));
		
        // $_t15 and $_t16 frame the sentence before the percentage value; the template places
        // subscripted symbols between them.
        map.put("\\$_t15", trad.getCodeLan("$_t15"));
		map.put("\\$_t16", trad.getCodeLan("$_t16"));
        // Percentage derived from the meteo factor fC as fC*100 - 100 with one decimal. fC = 1.05
        // prints 5.0 and fC = 0.97 prints -3.0.
        map.put("\\%_t16", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Met().getfC()*100-100));
		// Appends section 1; the inner keep-together block closes inside fo(9), the outer flow
		// block stays open.
		foTemp += prtSIA.loadFo(temp, map); 
		
		// ************************** //
		// FOTableau de pertes
		// ************************** //
		temp = fo(11);
        // Loss distribution table from fo(11), twelve columns wide: a label column, one own
        // column, eight orientation columns headed by fixed pairs such as NE/ENE, and two trailing
        // columns.
        map = new HashMap<String,Object>();
		
        map.put("\\$_t31_", trad.getCodeLan("$_t31_"));
        // $_t32_ heads the label column of the table.
        map.put("\\$_t32_", trad.getCodeLan("$_t32_"));
		
        // $_t3t1__ sits above $_t3t1b_ in the header of the first value column, separated by a
        // line break block.
        map.put("\\$_t3t1__", trad.getCodeLan("$_t3t1__"));
        map.put("\\$_t3t1b_", trad.getCodeLan("$_t3t1b_"));
        
        // $_t3t2__ heads all eight orientation columns; the orientation pair printed under it is
        // fixed text in the template.
        map.put("\\$_t3t2__", trad.getCodeLan("$_t3t2__"));
        map.put("\\$_t3t21_", trad.getCodeLan("$_t3t21_"));
        map.put("\\$_t3t22_", trad.getCodeLan("$_t3t22_"));
        map.put("\\$_t3t23_", trad.getCodeLan("$_t3t23_"));
        map.put("\\$_t3t24_", trad.getCodeLan("$_t3t24_"));
        map.put("\\$_t3t25_", trad.getCodeLan("$_t3t25_"));
        map.put("\\$_t3t26_", trad.getCodeLan("$_t3t26_"));
        map.put("\\$_t3t27_", trad.getCodeLan("$_t3t27_"));
        map.put("\\$_t3t28_", trad.getCodeLan("$_t3t28_"));
        
        // $_t3t3__ and $_t33_ head the last two columns, which take array columns 17 and 18.
        map.put("\\$_t3t3__", trad.getCodeLan("$_t3t3__"));

        // Rows 0 to 5 of SIA_T2 feed six table rows. Array column 0 goes to cell 01. Columns 1+2,
        // 3+4 up to 15+16 are summed pairwise into cells 02 to 09, and columns 17 and 18 go to
        // cells 10 and 11. Each of these rows therefore needs at least 19 entries.
        map.put("\\$_t33_", trad.getCodeLan("$_t33_"));
        // $_t2r2_ labels the row built from SIA_T2[0].
        map.put("\\$_t2r2_", trad.getCodeLan("$_t2r2_"));
        map.put("\\%_t2l1c01", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][0]));
        // Example: SIA_T2[0][1] = 12.3 and SIA_T2[0][2] = 4.0 print 16.3 under the first
        // orientation pair.
        map.put("\\%_t2l1c02", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][1]+SIA_T2[0][2]));
        map.put("\\%_t2l1c03", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][3]+SIA_T2[0][4]));
        map.put("\\%_t2l1c04", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][5]+SIA_T2[0][6]));
        map.put("\\%_t2l1c05", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][7]+SIA_T2[0][8]));
        map.put("\\%_t2l1c06", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][9]+SIA_T2[0][10]));
        map.put("\\%_t2l1c07", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][11]+SIA_T2[0][12]));
        map.put("\\%_t2l1c08", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][13]+SIA_T2[0][14]));
        map.put("\\%_t2l1c09", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][15]+SIA_T2[0][16]));
        // Columns 17 and 18 are printed on their own, without pairing.
        map.put("\\%_t2l1c10", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][17]));
        map.put("\\%_t2l1c11", String.format(Locale.ENGLISH, "%.1f", SIA_T2[0][18]));
		
        // Row 1 follows the same column mapping. getFsAwMax uses the same pairwise sums of this
        // row to choose its corridor.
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
		
        // Rows 2, 3 and 4 repeat the same mapping under their own labels, $_t2r4_, $_t2r5_ and
        // $_t2r6_.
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
		
        // Row 5 is labelled from key $_t3t6_ and goes into the t3l3 placeholders, a bordered
        // darker row in the template. It also supplies the area weights for the fb average further
        // down.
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
		
        // Labels for the corridor part: $_t3t7_ heads the summed row-6 values, $_t3t8_ spans all
        // columns as a sub-heading, $_t3t9_ to $_t3t11 label the three f_s factors and $_t3t12
        // labels their product row.
        map.put("\\$_t3t7_", trad.getCodeLan("$_t3t7_"));
        map.put("\\$_t3t8_", trad.getCodeLan("$_t3t8_"));
        map.put("\\$_t3t9_", trad.getCodeLan("$_t3t9_"));
        map.put("\\$_t3t10", trad.getCodeLan("$_t3t10"));
        map.put("\\$_t3t11", trad.getCodeLan("$_t3t11"));
        map.put("\\$_t3t12", trad.getCodeLan("$_t3t12"));
        // Totaux couloir 1
        if (SIA_T2[6][0] > 0){
            // Column 01 uses array column 0 directly. Rows 6 to 9 are printed as they are, with
            // two decimals.
            map.put("\\%_t3l4c01", String.format(Locale.ENGLISH, "%.2f", SIA_T2[6][0]));
            map.put("\\%_t3l5c01", String.format(Locale.ENGLISH, "%.2f", SIA_T2[7][0]));
            map.put("\\%_t3l6c01", String.format(Locale.ENGLISH, "%.2f", SIA_T2[8][0]));
            map.put("\\%_t3l7c01", String.format(Locale.ENGLISH, "%.2f", SIA_T2[9][0]));
            // Product of the three factors, two decimals; fs has no slot for array column 0, so it
            // is computed here. Example: 0.9, 1.0 and 0.8 give 0.72.
            map.put("\\%_t3l8c01", String.format(Locale.ENGLISH, "%.2f", SIA_T2[7][0] * SIA_T2[8][0] * SIA_T2[9][0]));
        } else {
            // When SIA_T2[6][0] is zero or negative, all five cells of column 01 are blank rather
            // than 0.00.
            map.put("\\%_t3l4c01", "");
            map.put("\\%_t3l5c01", "");
            map.put("\\%_t3l6c01", "");
            map.put("\\%_t3l7c01", "");
            map.put("\\%_t3l8c01", "");
        }
		// One combined value per corridor pair, ii = 0..7. An entry stays 0 when neither half of
		// the pair has a positive row-6 value, and the output below treats 0 as blank.
		double[] fs = new double[8];	// f_s pour les couloirs
		// fb is the area-weighted mean of row 10, with row 5 as weights.
		double[] fb = new double[8];	// f_b pour les couloirs
		// Column suffix for the keys. It is set to "0" followed by ii+2 inside the loop before any
		// use, which gives 02 to 09.
		String nr = "01";
		// Eight corridors, each built from array columns 2*ii+1 and 2*ii+2: ii = 0 reads columns 1
		// and 2, ii = 7 reads 15 and 16. When both row-6 values are positive, each factor is the
		// geometric mean of the two halves; row-7 values 0.9 and 0.8 combine to sqrt(0.72) = 0.85.
		// fs is the product of the three means. The fb mean, e.g. fb 1.0 over area 10 and 0.5 over
		// area 30, gives (10 + 15) / 40 = 0.625.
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
				// Only the first half is positive: fs is the plain product of its three factors,
				// with no square roots.
				fs[ii] = SIA_T2[7][ii*2+1]*SIA_T2[8][ii*2+1]*SIA_T2[9][ii*2+1];
				// Reduces to SIA_T2[10][ii*2+1] when the row-5 weight is not zero. A zero weight
				// gives 0/0 = NaN, NaN fails the fb > 0 test further down, and that cell prints
				// blank.
				fb[ii]=(SIA_T2[10][ii*2+1]*SIA_T2[5][ii*2+1])/SIA_T2[5][ii*2+1];
			}else if(SIA_T2[6][ii*2+1] == 0 && SIA_T2[6][ii*2+2] > 0){
				// Mirror case: only the second half is positive, so only its values are used.
				fs[ii] = SIA_T2[7][ii*2+2]*SIA_T2[8][ii*2+2]*SIA_T2[9][ii*2+2];
				// Same reduction for the second half; the weight cancels unless it is zero.
				fb[ii]=(SIA_T2[10][ii*2+2]*SIA_T2[5][ii*2+2])/SIA_T2[5][ii*2+2];
			}
			// Key suffix for this corridor: ii = 0 gives 02, ii = 7 gives 09. If a row-6 value is
			// negative, none of the three branches above applies, fs and fb keep 0, and the
			// display falls through to the blank branch.
			nr = "0"+(ii+2);
			// The display repeats the same three-way test, so each printed factor matches how fs
			// was computed.
			if (SIA_T2[6][ii*2+1] > 0 && SIA_T2[6][ii*2+2] > 0){
                // The row-6 halves are added, not averaged, for the top line: 3.2 and 1.8 print
                // 5.00.
                map.put("\\%_t3l4c"+nr, String.format(Locale.ENGLISH, "%.2f", SIA_T2[6][ii*2+1]+SIA_T2[6][ii*2+2]));
                // Geometric means of the two halves for the three factor rows; 0.9 and 0.8 print
                // 0.85.
                map.put("\\%_t3l5c"+nr, String.format(Locale.ENGLISH, "%.2f", Math.sqrt(SIA_T2[7][ii*2+1]*SIA_T2[7][ii*2+2])));
                map.put("\\%_t3l6c"+nr, String.format(Locale.ENGLISH, "%.2f", Math.sqrt(SIA_T2[8][ii*2+1]*SIA_T2[8][ii*2+2])));
                map.put("\\%_t3l7c"+nr, String.format(Locale.ENGLISH, "%.2f", Math.sqrt(SIA_T2[9][ii*2+1]*SIA_T2[9][ii*2+2])));
                // Equals the product of the three means printed above it, up to the rounding of
                // the displayed values.
                map.put("\\%_t3l8c"+nr, String.format(Locale.ENGLISH, "%.2f", fs[ii]));
			}else if(SIA_T2[6][ii*2+1] > 0 && SIA_T2[6][ii*2+2] == 0){
                // First half only: its raw values are printed and fs is their product.
                map.put("\\%_t3l4c"+nr, String.format(Locale.ENGLISH, "%.2f", SIA_T2[6][ii*2+1]));
                map.put("\\%_t3l5c"+nr, String.format(Locale.ENGLISH, "%.2f", SIA_T2[7][ii*2+1]));
                map.put("\\%_t3l6c"+nr, String.format(Locale.ENGLISH, "%.2f", SIA_T2[8][ii*2+1]));
                map.put("\\%_t3l7c"+nr, String.format(Locale.ENGLISH, "%.2f", SIA_T2[9][ii*2+1]));
                map.put("\\%_t3l8c"+nr, String.format(Locale.ENGLISH, "%.2f", fs[ii]));
			}else if(SIA_T2[6][ii*2+1] == 0 && SIA_T2[6][ii*2+2] > 0){
                // Second half only, same layout as the first-half case.
                map.put("\\%_t3l4c"+nr, String.format(Locale.ENGLISH, "%.2f", SIA_T2[6][ii*2+2]));
                map.put("\\%_t3l5c"+nr, String.format(Locale.ENGLISH, "%.2f", SIA_T2[7][ii*2+2]));
                map.put("\\%_t3l6c"+nr, String.format(Locale.ENGLISH, "%.2f", SIA_T2[8][ii*2+2]));
                map.put("\\%_t3l7c"+nr, String.format(Locale.ENGLISH, "%.2f", SIA_T2[9][ii*2+2]));
                map.put("\\%_t3l8c"+nr, String.format(Locale.ENGLISH, "%.2f", fs[ii]));
			}else{
                // Neither half is positive (zero or negative): all five cells are blank.
                map.put("\\%_t3l4c"+nr, "");
                map.put("\\%_t3l5c"+nr, "");
                map.put("\\%_t3l6c"+nr, "");
                map.put("\\%_t3l7c"+nr, "");
                map.put("\\%_t3l8c"+nr, "");
			}
		}
		// couloir 9
        map.put("\\%_t3l4c10", "");
        // Column 10 of the corridor rows is always set to empty text, so those template cells
        // render empty.
        map.put("\\%_t3l5c10", "");
        map.put("\\%_t3l6c10", "");
        map.put("\\%_t3l7c10", "");
        map.put("\\%_t3l8c10", "");
		
        // Sub-heading spanning all twelve columns above the fb row.
        map.put("\\$_t2r14_", trad.getCodeLan("$_t2r14_"));
        // SIA_T2[10][1/3/5/7/9/11/13/15][2/4/6/8/10/12/14/16]SIA_T2[10][1/3/5/7/9/11/13/15],[2/4/6/8/10/12/14/16]
        // SIA_T2[10][0/17]
		if (SIA_T2[10][0] == 0.0) {
            // Cell 01 of the fb row is blank only when SIA_T2[10][0] is exactly 0.0; a negative
            // value is still printed.
            map.put("\\%_t2l6c01", "");
        } else {
            // One decimal, like every other cell of the fb row.
            map.put("\\%_t2l6c01", String.format(Locale.ENGLISH, "%.1f", SIA_T2[10][0]));
		}
		// ii runs 2..9, so the key gets a single digit after the 0 (c02 to c09) and reads
		// fb[ii-2], i.e. corridors 0 to 7 in order. Values not greater than zero, the NaN case
		// included, give blank cells.
		for (int ii=2; ii<10; ii++){
			if(fb[ii-2] > 0){
                map.put("\\%_t2l6c0"+ii, String.format(Locale.ENGLISH, "%.1f", fb[ii-2]));
			}else{
                map.put("\\%_t2l6c0"+ii, "");
			}
		}
        // Cell 10 is always printed, zero included, from array column 17 of row 10.
        map.put("\\%_t2l6c10", String.format(Locale.ENGLISH, "%.1f", SIA_T2[10][17]));
        // $_t2r15_ labels the fb value row. All keys are in the map before loadFo runs, so the
        // order of the puts does not matter.
        map.put("\\$_t2r15_", trad.getCodeLan("$_t2r15_"));

        map.put("\\$_t34_", trad.getCodeLan("$_t34_"));         // RTSRE
        // Value with two decimals, printed beside the label that the template gives an E
        // subscript, in a two-cell line below the table.
        map.put("\\%_t34_", String.format(Locale.ENGLISH, "%.2f", Ecad2007.getDM_Facade().getRTSRE()));
		// Appends the loss section; the outer flow block opened by fo(9) is still open.
		foTemp += prtSIA.loadFo(temp, map); 
		
		// ************************** //
		// FOTableau 4 head
		// ************************** //
		
		temp = fo(12);
        // Section 3 heading. fo(12) opens a keep-together block that is closed inside fo(13), so
        // the heading and the first column header stay together.
        map = new HashMap<String,Object>();
        // $_t40 is the only placeholder in fo(12).
        map.put("\\$_t40", trad.getCodeLan("$_t40"));
		foTemp += prtSIA.loadFo(temp, map); 
		
		// ************************** //
		// FOTableau 4
		// ************************** //

		temp = fo(13);
        // fo(13) carries the 3.1 heading and the column header table, closes the block from
        // fo(12), then opens a second block and a table body. fo(14) rows fill that body and
        // fo(15) closes it.
        map = new HashMap<String,Object>();

        // Translation keys drop the leading zero: placeholder $_t41_00 gets key $_t41_0, and so on
        // up to $_t41_09; $_t41_10 and $_t41_11 match their keys exactly.
        map.put("\\$_t41_00", trad.getCodeLan("$_t41_0"));
        map.put("\\$_t41_01", trad.getCodeLan("$_t41_1"));
        map.put("\\$_t41_02", trad.getCodeLan("$_t41_2"));
        map.put("\\$_t41_03", trad.getCodeLan("$_t41_3"));
        map.put("\\$_t41_04", trad.getCodeLan("$_t41_4"));
        map.put("\\$_t41_05", trad.getCodeLan("$_t41_5"));
        
        	// $_t41_11 heads the column that the template places between $_t41_05 and $_t41_06,
        	// with unit cm.
        	map.put("\\$_t41_11", trad.getCodeLan("$_t41_11")); 
        map.put("\\$_t41_06", trad.getCodeLan("$_t41_6"));
        map.put("\\$_t41_07", trad.getCodeLan("$_t41_7"));
        map.put("\\$_t41_08", trad.getCodeLan("$_t41_8"));
        map.put("\\$_t41_09", trad.getCodeLan("$_t41_9"));
        map.put("\\$_t41_10", trad.getCodeLan("$_t41_10"));
		// Appends the header and opens the table body for the element rows.
		foTemp += prtSIA.loadFo(temp, map); 
		// Row template shared by both element lists below. Each row is filled from the same map,
		// which still holds the header label keys.
		temp = fo(14);
		// boucle sur les parois extérieures
		Map[] formT11 = dm_zone.getFormT11();
		// One row per entry of getFormT11. An empty array produces no rows and leaves only the
		// spacer row from fo(13) in the body. The map is not recreated, so each pass overwrites
		// the row keys of the previous entry.
		for (int ii=0; ii<formT11.length; ii++) {
			// Raw Map entries: values are fetched by string keys and cast or formatted here, so
			// their runtime types decide whether formatting succeeds.
			Map mapT11 = formT11[ii];
			// constitution de l'item
            map.put("\\%_t41_01", String.format(Locale.ENGLISH, "%d", ii+1));
            // The row number starts at 1 in this list and again in the next one.
            map.put("\\%_t41_02", prtSIA.cleanS((String)mapT11.get("NOM_E")));
            // SIA_E is put as the object itself, not formatted.
            map.put("\\%_t41_03", mapT11.get("SIA_E"));
            // INC_E is in radians and printed in whole degrees: 1.5708 prints as 90 and 0.5236 as
            // 30.
            map.put("\\%_t41_04", String.format(Locale.ENGLISH, "%.0f", Globals.getDoubleValue(mapT11.get("INC_E"))*180/Math.PI));
			if (Globals.getDoubleValue(mapT11.get("INC_E"))<0.19634954084936207) {  // < 11.25°
                map.put("\\%_t41_05", "-");	// orientation
			} else {
                // The azimuth is converted the same way, radians to whole degrees; it is shown
                // only when the inclination reaches the threshold.
                map.put("\\%_t41_05", String.format(Locale.ENGLISH, "%.0f", Globals.getDoubleValue(mapT11.get("AZ_E"))*180/Math.PI));
			}
            // EpI_E is formatted directly with %.1f, so the map must hold a Double or another
            // floating type there; an Integer would raise IllegalFormatConversionException. U_E,
            // b_E, A_E and Qt_E below follow the same rule.
            map.put("\\%_t41_11", String.format(Locale.ENGLISH, "%.1f", mapT11.get("EpI_E")));
            // U_E with two decimals, under the W/m2K unit.
            map.put("\\%_t41_06", String.format(Locale.ENGLISH, "%.2f", mapT11.get("U_E")));
            map.put("\\%_t41_07", "-"); //f8, G
            // b_E with two decimals.
            map.put("\\%_t41_08", String.format(Locale.ENGLISH, "%.2f", mapT11.get("b_E")));
            // A_E with one decimal, under the m2 unit.
            map.put("\\%_t41_09", String.format(Locale.ENGLISH, "%.1f", mapT11.get("A_E")));
            // Qt_E with one decimal in the last column, under the kWh/m2 unit.
            map.put("\\%_t41_10", String.format(Locale.ENGLISH, "%.1f", mapT11.get("Qt_E")));
			// Each pass appends one filled copy of the row template.
			foTemp += prtSIA.loadFo(temp, map); 
		}
		// The second list uses the same row template and restarts its numbering at 1, so the table
		// shows two runs of numbers.
		Map[] formT12 = dm_zone.getFormT12();
		for (int ii=0; ii<formT12.length; ii++) {
			Map mapT12 = formT12[ii];
			// constitution de l'item
            map.put("\\%_t41_01", String.format(Locale.ENGLISH, "%d", ii+1));
            // The cast throws ClassCastException if NOM_E holds anything other than a String or
            // null.
            map.put("\\%_t41_02", prtSIA.cleanS((String)mapT12.get("NOM_E")));
            map.put("\\%_t41_03", mapT12.get("SIA_E"));
            map.put("\\%_t41_04", String.format(Locale.ENGLISH, "%.0f", Globals.getDoubleValue(mapT12.get("INC_E"))*180/Math.PI));
			// Same horizontal test as the first list, with the same threshold.
			if(Globals.getDoubleValue(mapT12.get("INC_E"))<0.19634954084936207) {  // < 11.25°
                map.put("\\%_t41_05", "-");
			} else {
                map.put("\\%_t41_05", String.format(Locale.ENGLISH, "%.0f", Globals.getDoubleValue(mapT12.get("AZ_E"))*180/Math.PI));
			}
            // This list prints "-" in the $_t41_11 column. It fills the G_C column that the first
            // list leaves as "-".
            map.put("\\%_t41_11", "-"); 
            map.put("\\%_t41_06", String.format(Locale.ENGLISH, "%.2f", mapT12.get("U_E")));
            // G_C with two decimals, so it must be a floating type in the map.
            map.put("\\%_t41_07", String.format(Locale.ENGLISH, "%.2f", mapT12.get("G_C")));
            map.put("\\%_t41_08", String.format(Locale.ENGLISH, "%.2f", mapT12.get("b_E")));
            map.put("\\%_t41_09", String.format(Locale.ENGLISH, "%.1f", mapT12.get("A_E")));
            map.put("\\%_t41_10", String.format(Locale.ENGLISH, "%.1f", mapT12.get("Qt_E")));
			// Each pass appends one row after the rows of the first list.
			foTemp += prtSIA.loadFo(temp, map); 
		}
		// fo(15) closes the table body, the table and the block opened at the end of fo(13); it
		// must follow the last row.
		foTemp += fo(15);
		
		// ************************** //
		// FOTableau 5 head
		// ************************** //
		
		temp = fo(16);
        // Section 3.2 header from fo(16). It has the same split as fo(13): the header block is
        // closed, then a block holding the body is opened, filled by fo(17) rows and closed by
        // fo(18).
        map = new HashMap<String,Object>();
        // Seven labels: the section title and six column headings.
        map.put("\\$_t42_0", trad.getCodeLan("$_t42_0"));
        map.put("\\$_t42_1", trad.getCodeLan("$_t42_1"));
        map.put("\\$_t42_2", trad.getCodeLan("$_t42_2"));
        map.put("\\$_t42_3", trad.getCodeLan("$_t42_3"));
        map.put("\\$_t42_4", trad.getCodeLan("$_t42_4"));
        map.put("\\$_t42_5", trad.getCodeLan("$_t42_5"));
        map.put("\\$_t42_6", trad.getCodeLan("$_t42_6"));
		// Appends the header and opens the body for the list rows.
		foTemp += prtSIA.loadFo(temp, map); 
		
		// ************************** //
		// FOTableau 5
		// ************************** //
		temp = fo(17);
		// boucle des Couloirs de parois extérieures
		Map[] formT2 = dm_zone.getFormT2();
		// One row per entry of getFormT2, numbered from 1. The header map is reused and
		// overwritten on each pass.
		for (int ii=0; ii<formT2.length; ii++) {
			// Each entry is read by the same string keys as the element lists.
			Map mapT2 = formT2[ii];
			// constitution de l'item
            map.put("\\%_t42_1", String.format(Locale.ENGLISH, "%d", ii+1)); // No couloir
            // Name cast to String and cleaned; a non-String value throws ClassCastException.
            map.put("\\%_t42_2", prtSIA.cleanS((String)mapT2.get("NOM_E")));
            // SIA_E is inserted unformatted, as in the other lists.
            map.put("\\%_t42_3", mapT2.get("SIA_E"));
            // U_E with two decimals under the W/mK unit; A_E and Qt_E below use one decimal each,
            // under m and kWh/m2.
            map.put("\\%_t42_4", String.format(Locale.ENGLISH, "%.2f", mapT2.get("U_E")));
            map.put("\\%_t42_5", String.format(Locale.ENGLISH, "%.1f", mapT2.get("A_E")));
            map.put("\\%_t42_6", String.format(Locale.ENGLISH, "%.1f", mapT2.get("Qt_E")));
			// One filled row per entry.
			foTemp += prtSIA.loadFo(temp, map);
		}
		// Closes the body, the table and the block of section 3.2.
		foTemp += fo(18);

		// ************************** //
		// FOTableau 6 head
		// ************************** //
		temp = fo(19);
        // Section 3.3 header from fo(19), same structure as 3.2, but its first block allows page
        // breaks.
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
		// One row per getFormT3 entry, with the same fields and formats as the previous list, into
		// fo(20).
		for (int ii=0; ii<formT3.length; ii++) {
			Map mapT3 = formT3[ii]; 
			// constitution de l'item
            map.put("\\%_t43_1", String.format(Locale.ENGLISH, "%d", ii+1)); // No couloir
            map.put("\\%_t43_2", prtSIA.cleanS((String)mapT3.get("NOM_E")));
            map.put("\\%_t43_3", mapT3.get("SIA_E"));
            // U_E with two decimals, under the W/pK unit in this table.
            map.put("\\%_t43_4", String.format(Locale.ENGLISH, "%.2f", mapT3.get("U_E")));
            map.put("\\%_t43_5", String.format(Locale.ENGLISH, "%.1f", mapT3.get("A_E")));
            map.put("\\%_t43_6", String.format(Locale.ENGLISH, "%.1f", mapT3.get("Qt_E")));
			// One filled row per entry.
			foTemp += prtSIA.loadFo(temp, map);
		}
		// Closes the body, the table and the block of section 3.3.
		foTemp += fo(21);		


		// ************************** //
		// FOTableau 7
		// ************************** //
		temp = fo(22);
        // Section 4 table filled from dm_zone: a label row, a unit row and one value row.
        map = new HashMap<String,Object>();
        map.put("\\$_t50", trad.getCodeLan("$_t50"));
        map.put("\\$_t51", trad.getCodeLan("$_t51"));
        map.put("\\$_t52", trad.getCodeLan("$_t52"));
        map.put("\\$_t53", trad.getCodeLan("$_t53"));
        // $_t53 and $_t53b sit on either side of the subscripted symbol in one header cell.
        map.put("\\$_t53b", trad.getCodeLan("$_t53b"));
        map.put("\\$_t54", trad.getCodeLan("$_t54"));
        map.put("\\$_t55", trad.getCodeLan("$_t55"));
        map.put("\\$_t56", trad.getCodeLan("$_t56"));
        // Zone name from dm_zone, cleaned.
        map.put("\\%_t51", prtSIA.cleanS(dm_zone.getNOM()));
        // CT with two decimals, under the kWh/m2K unit.
        map.put("\\%_t52", String.format(Locale.ENGLISH, "%.2f", dm_zone.getCT()));
        // dTI_Z of the instance's zone, the same getter the conditions block reads on zone 0.
        map.put("\\%_t53", String.format(Locale.ENGLISH, "%.1f", dm_zone.getdTI_Z()));
        // TH2 and TH1 are both printed without decimals, in adjacent columns.
        map.put("\\%_t54", String.format(Locale.ENGLISH, "%.0f", dm_zone.getTH2()));
        map.put("\\%_t55", String.format(Locale.ENGLISH, "%.0f", dm_zone.getTH1()));
        // Nai with two decimals, under the m3/m2h unit in the template.
        map.put("\\%_t56", String.format(Locale.ENGLISH, "%.2f", dm_zone.getNai()));
		// Appends section 4.
		foTemp += prtSIA.loadFo(temp, map);

		// ************************** //
		// FOTableau 8, 9 head
		// ************************** //
		
		temp = fo(23);
        // Section 5 balance table: one zone row from dm_zone and a totals row from
        // Ecad2007.getDM_Zone(0). In the totals row only the Qh and limit cells are filled; the
        // other cells are fixed "-".
        map = new HashMap<String,Object>();
        // The section title comes from key $_t60b, not $_t60.
        map.put("\\$_t60", trad.getCodeLan("$_t60b"));
        map.put("\\$_t61", trad.getCodeLan("$_t61"));
        map.put("\\%_t61", prtSIA.cleanS(dm_zone.getNOM()));
        // Qt and Qv with one decimal each.
        map.put("\\%_t62", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQt()));
        map.put("\\%_t63", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQv()));
        // The internal gains cell shows the sum Qe + Qp: 5.2 and 3.1 print 8.3.
        map.put("\\%_t64", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQe()+dm_zone.getQp()));
        map.put("\\%_t65", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQs()));
        // Fap with two decimals; it is the only dimensionless column of the table.
        map.put("\\%_t66", String.format(Locale.ENGLISH, "%.2f", dm_zone.getFap()));
        map.put("\\%_t67", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQh()));
        // Scaled by f_lim, like every other printed limit.
        map.put("\\%_t68", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQhli()*f_lim));  //QHli
        
        // Totals label key $_t6t1 is reused by sections 6 and 7.
        map.put("\\$_t6t1", trad.getCodeLan("$_t6t1"));
        // Totals Qh and limit read Ecad2007.getDM_Zone(0), the zone row reads dm_zone.
        map.put("\\%_t6t2", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQh()));
        map.put("\\%_t6t3", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQhli()*f_lim));
		// Appends section 5.
		foTemp += prtSIA.loadFo(temp, map);
		
		// ************************** //
		// FOTableau 10 head
		// ************************** //
		
		temp = fo(24);
        // Section 6 table, same column layout as section 5; effective values may replace the
        // standard ones.
        map = new HashMap<String,Object>();
        map.put("\\$_t70", trad.getCodeLan("$_t70"));
        // The zone column label reuses key $_t61.
        map.put("\\$_t71", trad.getCodeLan("$_t61"));

        // NvFv is a comma-separated string and only its third field matters here. "0,0,1" sets
        // b_fvnv; "0,0,0", or a string with fewer than three fields, leaves it false.
        String[] fvnv = dm_zone.getNvFv().split(",");
		boolean b_fvnv = false;
		// The third field is converted by Globals.getIntValue; only a result of exactly 1 switches
		// on the effective values.
		if(fvnv.length > 2) b_fvnv = Globals.getIntValue(fvnv[2], 0) == 1;

        // The columns that do not depend on the flag are filled first from dm_zone.
        map.put("\\%_t71", prtSIA.cleanS(dm_zone.getNOM()));
        map.put("\\%_t72", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQt()));
        map.put("\\%_t74", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQe()+dm_zone.getQp()));
        map.put("\\%_t75", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQs()));
		// With b_fvnv the row shows Qveff, FapEff, QhEff and Qth; otherwise Qv, Fap, Qh and
		// Nai0(0). The same flag also drives the totals cell below and section 7.
		if(b_fvnv) {
            map.put("\\%_t73", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQveff()));
            map.put("\\%_t76", String.format(Locale.ENGLISH, "%.2f", dm_zone.getFapEff()));
            map.put("\\%_t77", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQhEff()));
            map.put("\\%_t78", String.format(Locale.ENGLISH, "%.2f", dm_zone.getQth()));
		} else {
            map.put("\\%_t73", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQv()));
            map.put("\\%_t76", String.format(Locale.ENGLISH, "%.2f", dm_zone.getFap()));
            map.put("\\%_t77", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQh()));
            // Nai0 with index 0 in the last column when the effective values are off.
            map.put("\\%_t78", String.format(Locale.ENGLISH, "%.2f", dm_zone.getNai0(0)));
		}

        // Same totals label as section 5.
        map.put("\\$_t7t1", trad.getCodeLan("$_t6t1"));
		// The totals Qh follows the same flag but is read from Ecad2007.getDM_Zone(0), as in
		// section 5.
		if(b_fvnv) {
            map.put("\\%_t7t2", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQhEff()));
		} else {
            map.put("\\%_t7t2", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQh()));
		}
		// Appends section 6.
		foTemp += prtSIA.loadFo(temp, map);
		
		// ************************** //
		// FOTableau 11 head
		// ************************** //
		
		temp = fo(25);
        // Section 7, built from fo(25). That fragment also closes the outer blocks, the flow, the
        // page sequence and the root, and emits the last-page block, so it must be the last one
        // appended.
        map = new HashMap<String,Object>();
        map.put("\\$_t80", trad.getCodeLan("$_t80"));
        map.put("\\$_t81", trad.getCodeLan("$_t61"));
        map.put("\\%_t81", prtSIA.cleanS(dm_zone.getNOM()));
        // Qth with two decimals, printed whatever b_fvnv holds.
        map.put("\\%_t83", String.format(Locale.ENGLISH, "%.2f", dm_zone.getQth()));
        // Meteo TMin with one decimal.
        map.put("\\%_t84", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Met().getTMin()));		
		// -1 stands for no QEI value and gives an empty cell; any other value, other negative ones
		// included, is printed.
		if(dm_zone.getQEI()==-1){
            map.put("\\%_t85", "");
		}else{
            map.put("\\%_t85", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQEI()));
		}
		
		// Heff and PhEff, or H and Ph, selected by the same flag as in section 6.
		if(b_fvnv) {
            map.put("\\%_t82", String.format(Locale.ENGLISH, "%.1f", dm_zone.getHeff()));
            map.put("\\%_t86", String.format(Locale.ENGLISH, "%.1f", dm_zone.getPhEff()));
		} else {
            map.put("\\%_t82", String.format(Locale.ENGLISH, "%.1f", dm_zone.getH()));
            map.put("\\%_t86", String.format(Locale.ENGLISH, "%.1f", dm_zone.getPh()));
		}
		// The test reads Phli but the printed value is PhliCorr; a Phli of exactly -1 empties the
		// cell. The first page instead shows "-" for any negative phli.
		if(dm_zone.getPhli()==-1){
            map.put("\\%_t87", "");
		}else{ 
            map.put("\\%_t87", String.format(Locale.ENGLISH, "%.1f", dm_zone.getPhliCorr()));
		}
        // Same totals label key again.
        map.put("\\$_t8t1", trad.getCodeLan("$_t6t1"));
		// The totals Ph follows the flag, read from Ecad2007.getDM_Zone(0).
		if(b_fvnv) {
            map.put("\\%_t8t2", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getPhEff()));
		} else {
            map.put("\\%_t8t2", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getPh()));
		}
		// Appends the last fragment; foTemp is now a complete document.
		foTemp += prtSIA.loadFo(temp, map);
		
		// Diagnostic output at level 10000 of the full document between two separator lines; it
		// does not change the result.
		Globals.print(10000,"Printing FoGlobal");
		Globals.println(10000,"--------------------------------------------------------------------------------------------------------------");
		Globals.println(10000,foTemp);
		Globals.println(10000,"--------------------------------------------------------------------------------------------------------------");
		// Nothing is cached: each call rebuilds the whole text and calls setDM_Zone again.
		return foTemp;
	}
	// f_s of the corridor with the largest window area
	private double getFsAwMax(double[][] SIA_T2){
        // Works on rows 1 and 6 to 9 of the array, columns 1 to 16 taken as eight pairs, the same
        // layout the corridor loop in buildFoJGlobal uses.
        double res = 0;
		// f_aw max, f_s max et f_b max
		double[] aw = new double[8];
        // Running maximum of the pair sums. Because it starts at 0, only positive sums can win; if
        // none is positive, index stays 0 and corridor 0's fs is returned.
        double prev_aw = 0;
        // Index of the first corridor reaching the maximum; the strict comparison keeps the
        // earlier one on ties. Sums 5, 12, 12, 3, 0, 0, 0, 0 give index 1.
        int index = 0;
        // Local fs values. The same three-way formula is written in buildFoJGlobal, so the value
        // printed as cond05 matches that corridor's fs in the loss table only while both copies
        // stay identical.
        double[] fs = new double[8];	// f_s pour les couloirs
        for(int ii=0; ii<8; ii++){
			// Row-1 sum for corridor ii from array columns 2*ii+1 and 2*ii+2; ii = 3 reads columns
			// 7 and 8.
			aw[ii] = SIA_T2[1][2*ii+1]+SIA_T2[1][2*ii+2];
			// pour les couloirs
			if (SIA_T2[6][ii*2+1] > 0 && SIA_T2[6][ii*2+2] > 0){
				// Both halves present: product of the three geometric means, as in the report
				// loop.
				fs[ii] = Math.sqrt(SIA_T2[7][ii*2+1]*SIA_T2[7][ii*2+2])*
						Math.sqrt(SIA_T2[8][ii*2+1]*SIA_T2[8][ii*2+2])*
						Math.sqrt(SIA_T2[9][ii*2+1]*SIA_T2[9][ii*2+2]);
			}else if(SIA_T2[6][ii*2+1] > 0 && SIA_T2[6][ii*2+2] == 0){
				// First half only: plain product of its three factors.
				fs[ii] = SIA_T2[7][ii*2+1]*SIA_T2[8][ii*2+1]*SIA_T2[9][ii*2+1];
			}else if(SIA_T2[6][ii*2+1] == 0 && SIA_T2[6][ii*2+2] > 0){
				// Second half only: plain product of its three factors. When neither half is
				// positive, fs[ii] stays 0.
				fs[ii] = SIA_T2[7][ii*2+2]*SIA_T2[8][ii*2+2]*SIA_T2[9][ii*2+2];
			}
			// The maximum is updated in the same pass as fs, so one loop over the eight corridors
			// covers both.
			if(prev_aw<aw[ii]){
				prev_aw = aw[ii];
				index = ii;
			}
		}
        // fs[index] = f_s
        res=fs[index];
		// Returns 0 when the chosen corridor had no positive row-6 value; cond05 then prints 0.00.
		return res;
	} 

	/**
	 * Returns one template fragment by number. A new 30-slot array is allocated on every call and
	 * only slot i is assigned, so numbers without a branch (10 and 26 to 29) return null, and
	 * numbers below 0 or above 29 throw ArrayIndexOutOfBoundsException. Placeholders in the text
	 * start with $ for labels and % for values. Being static, it needs no instance.
	 */
	static public String fo(int i) {
		// The array only holds the one fragment chosen in this call.
		String[] fo = new String[30];
		// Chain of if/else on i, so at most one branch runs. Fragment 0 declares two page masters,
		// first-page and all-pages, with the same 210 by 297 mm geometry and a 4.0 cm top margin
		// on the body region, leaving room for the header.
		if (i == 0)
			fo[0] = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n\n"
					+ "<fo:root \n"
					+ "    xmlns:fo=\"http://www.w3.org/1999/XSL/Format\" \n"
					+ "    xmlns:html=\"http://www.w3.org/1999/xhtml\" writing-mode=\"lr-tb\" hyphenate=\"false\" text-align=\"start\" role=\"doc\">\n"
					+ "    <fo:layout-master-set>\n"
					+ "        <fo:simple-page-master page-width=\"210mm\" page-height=\"297mm\" master-name=\"first-page\">\n"
					+ "            <fo:region-body column-gap=\"12pt\" column-count=\"1\" margin-left=\"1.8cm\" margin-bottom=\"1.5cm\" margin-right=\"1.0cm\" margin-top=\"4.0cm\"/>\n"
					+ "            <fo:region-before display-align=\"before\" extent=\"1.8cm\" region-name=\"page-header\"/>\n"
					+ "            <fo:region-after display-align=\"after\" extent=\"1.5cm\" region-name=\"page-footer\"/>\n"
					+ "            <fo:region-start extent=\"1.8cm\"/>\n"
					+ "            <fo:region-end extent=\"1.0cm\"/>\n"
					+ "        </fo:simple-page-master>\n"
					+ "        <fo:simple-page-master page-width=\"210mm\" page-height=\"297mm\" master-name=\"all-pages\">\n"
					+ "            <fo:region-body column-gap=\"12pt\" column-count=\"1\" margin-left=\"1.8cm\" margin-bottom=\"1.5cm\" margin-right=\"1.0cm\" margin-top=\"4.0cm\"/>\n"
					+ "            <fo:region-before display-align=\"before\" extent=\"1.8cm\" region-name=\"page-header\"/>\n"
					+ "            <fo:region-after display-align=\"after\" extent=\"1.5cm\" region-name=\"page-footer\"/>\n"
					+ "            <fo:region-start extent=\"1.8cm\"/>\n"
					+ "            <fo:region-end extent=\"1.0cm\"/>\n"
					+ "        </fo:simple-page-master>\n"
					+ "     </fo:layout-master-set>\n" + " \n"
					+ "    <fo:page-sequence master-reference=\"first-page\">\n"
					+ "<!-- header 1ère page-->\n"
					+ "        <fo:static-content flow-name=\"page-header\">\n"
					+ "                <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-before=\"0.25cm\" space-before.conditionality=\"retain\">    \n"
					+ "                    <fo:wrapper>\n"
					+ "                        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"14pt\" font-weight=\"bold\">\n"
					+ "                            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                                <fo:table-row role=\"tr\" display-align=\"before\">\n"
					+ "                                    <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_titleP1</fo:block></fo:table-cell>\n"
					+ "                                </fo:table-row>\n"
					+ "                            </fo:table-body>\n"
					+ "                        </fo:table> \n"
					+ "                        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
					+ "                            <fo:table-column role=\"col\" column-width=\"2.2cm\"/>\n"
					+ "                            <fo:table-column role=\"col\" column-width=\"11cm\"/>\n"
					+ "                            <fo:table-column role=\"col\" column-width=\"2.2cm\"/>\n"
					+ "                            <fo:table-column role=\"col\" column-width=\"1.6cm\"/>\n"
					+ "                            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                                <fo:table-row role=\"tr\" text-align=\"left\">\n"
					+ "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nom</fo:block></fo:table-cell>\n"
					+ "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nom</fo:block></fo:table-cell>\n"
					+ "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_dossier</fo:block></fo:table-cell>\n"
					+ "                                    <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\"><fo:block>%_dossier</fo:block></fo:table-cell>\n"
					+ "                                </fo:table-row>\n"
					+ "                                <fo:table-row role=\"tr\" text-align=\"left\">\n"
					+ "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_logiciel</fo:block></fo:table-cell>\n"
					+ "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_logiciel</fo:block></fo:table-cell>\n"
					+ "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h</fo:inline> [kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]:</fo:block></fo:table-cell>\n"
					+ "                                    <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\" font-weight=\"bold\"><fo:block>%_QH_B</fo:block></fo:table-cell>\n"
					+ "                                </fo:table-row>\n"
					+ "                                <fo:table-row role=\"tr\" text-align=\"left\">\n"
					+ "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_printDate</fo:block></fo:table-cell>\n"
					+ "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_printDate</fo:block></fo:table-cell>\n"
					+ "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_page</fo:block></fo:table-cell>\n"
					+ "                                    <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\"><fo:block>1/<fo:page-number-citation ref-id=\"last-page\"/></fo:block></fo:table-cell>\n"
					+ "                                </fo:table-row>\n"
					+ "                            </fo:table-body>\n"
					+ "                        </fo:table>\n"
					+ "                    </fo:wrapper>\n"
					+ "                </fo:block>\n"
					+ "                <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
					+ "                <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>      \n"
					+ "        </fo:static-content>\n";
		else if (i == 1)
			fo[1] = "<!-- footer 1ère page-->\n"
					+ "        <fo:static-content flow-name=\"page-footer\">\n"
					+ "            <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-after=\"1cm\" space-after.conditionality=\"retain\">    \n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\" font-style=\"italic\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"6.0cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"11.0cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\">\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\">\n"
					+ "                                <fo:block>\n"
					+ "                                    <fo:basic-link text-decoration=\"underline\" color=\"blue\" role=\"a\" external-destination=\"url('http://%_ecadURL')\">\n"
					+ "                                        %_ecadURL\n"
					+ "                                    </fo:basic-link>\n"
					+ "                                    %_userID\n"
					+ "                                </fo:block>\n"
					+ "                            </fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\">\n"
					+ "                                <fo:block>%_fileNAME</fo:block>\n"
					+ "                            </fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "            </fo:block>\n"
					+ "         </fo:static-content>\n"
					+ "        \n"
					+ "        <fo:flow flow-name=\"xsl-region-body\">\n"
					+ "            <fo:block role=\"body\" font-family=\"Arial, Helvetica, sans-serif\" font-size=\"8pt\">\n";
		else if (i == 2)
			fo[2] = "<!-- données administratives -->                  \n"
					+ "                <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">          \n"
					+ "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"3.5cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.0cm\"/><fo:table-column role=\"col\" column-width=\"4.1cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.3cm\"/><fo:table-column role=\"col\" column-width=\"5.0cm\"/>\n"
					+ "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                            <fo:table-row role=\"tr\">\n"
					+ "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a1B</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a1B</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\">\n"
					+ "                                 <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a2B</fo:block></fo:table-cell>\n"
					+ "                             <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a2B</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\">\n"
					+ "                                <fo:table-cell number-columns-spanned=\"7\" padding=\"4px\" role=\"td\" line-height=\"0.3cm\" background=\"white\"><fo:block> </fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\">\n"
					+ "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nomMO</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nomMO</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\">\n"
					+ "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_colMO</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_colMO</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\">\n"
					+ "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a1MO</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a1MO</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_tMO</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_tMO</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block> </fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_fMO</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_fMO</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_mMO</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_mMO</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>"
					+ "<fo:table-row role=\"tr\" line-height=\"0.3cm\" background-color=\"white\">"
					+ "<fo:table-cell number-columns-spanned=\"7\" padding=\"4px\" role=\"td\"><fo:block> </fo:block></fo:table-cell>"
					+ "</fo:table-row>"

					+ "<fo:table-row role=\"tr\">\n"
					+ "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nomAP</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nomAP</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>"
					+ "<fo:table-row role=\"tr\">\n"
					+ "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_colAP</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_colAP</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>"
					+ "<fo:table-row role=\"tr\">\n"
					+ "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a1AP</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a1AP</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>"
					+ "<fo:table-row role=\"tr\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_tAP</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_tAP</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block> </fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_fAP</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_fAP</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"left\" background-color=\"#cccccc\"><fo:block>$_mAP</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"left\" background-color=\"#eeeeee\"><fo:block>%_mAP</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" line-height=\"0.3cm\" background=\"white\">\n"
					+ "                                <fo:table-cell number-columns-spanned=\"7\" padding=\"4px\" role=\"td\"><fo:block> </fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\">\n"
					+ "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nomAJ</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nomAJ</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\">\n"
					+ "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_colAJ</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_colAJ</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>"
					+ "<fo:table-row role=\"tr\">\n"
					+ "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a1AJ</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a1AJ</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_tAJ</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_tAJ</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block> </fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_fAJ</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_fAJ</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_mAJ</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_mAJ</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                        </fo:table-body>\n"
					+ "                    </fo:table>\n"
					+ "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
					+ "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"3.0cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"2.0cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"0.25cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"2.9cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"0.25cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"3.4cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"0.25cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"3.9cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"0.25cm\"/>\n"
					+ "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                            <fo:table-row role=\"tr\" display-align=\"center\">\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_nature</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_trav1</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_trav1</fo:inline></fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_trav2</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_trav2</fo:inline></fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_trav3</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_trav3</fo:inline></fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_trav4</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_trav4</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                        </fo:table-body>\n"
					+ "                    </fo:table>\n"
					+ "                </fo:block>\n"
					+ "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n";
		else if (i == 3)
			fo[3] = "<fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">\n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" role=\"table\" font-size=\"8pt\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"6.5cm\"/><fo:table-column role=\"col\" column-width=\"1.4cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"2.0cm\"/><fo:table-column role=\"col\" column-width=\"5.5cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.0cm\"/><fo:table-column role=\"col\" column-width=\"0.6cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\">\n"
					+ "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\"><fo:block> $_cond01</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_cond01</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\">\n"
					+ "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\"><fo:block> $_cond11</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_cond11</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\" text-align=\"left\">\n"
					+ "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\"><fo:block> $_cond02</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_cond02</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\">\n"
					+ "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\"><fo:block>$_cond03<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline>: <fo:inline role=\"span\" margin=\"0.2cm\" font-weight=\"bold\">%_cond03 </fo:inline>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_cond04<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">th</fo:inline>/A<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline>:</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_cond04</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>[ - ]</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\">\n"
					+ "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\"><fo:block>$_cond05</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>f<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">s</fo:inline>:</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_cond05</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>[ - ]</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\" text-align=\"left\">\n"
					+ "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\"><fo:block>$_cond06</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>l:</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_cond06</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>[m]</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\" text-align=\"left\">\n"
					+ "                            <fo:table-cell number-columns-spanned=\"2\" padding=\"2px\" role=\"td\"><fo:block>$_cond07 <fo:inline role=\"span\" margin=\"0.2cm\" font-weight=\"bold\">%_cond07</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell number-columns-spanned=\"2\" padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_cond08 <fo:inline role=\"span\" font-family=\"Symbol\">&#952;</fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h, max</fo:inline>:</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_cond08</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>[°C]</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\">\n"
					+ "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\"><fo:block>$_cond09 <fo:inline role=\"span\" font-family=\"Symbol\">&#916;&#952;</fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">i,g</fo:inline>: <fo:inline role=\"span\" margin=\"0.2cm\" font-weight=\"bold\">%_cond09 </fo:inline>[°C]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_cond10 <fo:inline role=\"span\" font-weight=\"bold\">%_cond10 </fo:inline></fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "                <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n";
		else if (i == 4)
			fo[4] = "        <!-- Résultat page 1 -->\n"
					+ "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" font-size=\"8pt\">\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"5.8cm\"/>                        <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"2.0cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"5.0cm\"/>                        <fo:table-column role=\"col\" column-width=\"1.1cm\"/>                        <fo:table-column role=\"col\" column-width=\"2.0cm\"/>\n"
					+ "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\" display-align=\"after\">\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block>$_res15 Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h</fo:inline>:</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>%_res15</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>[kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block>$_res2a Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h,li</fo:inline>$_res2b:</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>%_res2</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>[kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\" display-align=\"after\">\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block line-stacking-strategy=\"font-height\">$_res16 P<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h</fo:inline>:</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>%_res16a</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>[W/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block>$_res2a P<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h,li</fo:inline>$_res2b:</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>%_res16b</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>[W/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                        </fo:table-body>\n"
					+ "                    </fo:table>\n"
					+ "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" font-size=\"8pt\">\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"6.9cm\"/>                        <fo:table-column role=\"col\" column-width=\"2.0cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"3.0cm\"/>                        <fo:table-column role=\"col\" column-width=\"3.1cm\"/>                        <fo:table-column role=\"col\" column-width=\"2.0cm\"/>\n"
					+ "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                            <fo:table-row role=\"tr\" display-align=\"center\" background-color=\"#cccccc\">\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block>$_res4</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>$_res6</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_croix4</fo:inline></fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>$_res7</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_croix5</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                        </fo:table-body>\n"
					+ "                    </fo:table>\n"
					+ "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n\n"
					+ "         <!-- signature formulaire -->\n"
					+ "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\"><fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\"><fo:table-row role=\"tr\" text-align=\"left\">\n"
					+ "                        <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>\n"
					+ "                            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\">$_sign1</fo:block>\n"
					+ "                        </fo:block></fo:table-cell>\n"
					+ "                    </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                    </fo:table>\n";
		else if (i == 5)
			fo[5] = "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
					+ "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
					+ "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
					+ "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"4.5cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"7.5cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"0.5cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"3.0cm\"/>\n"
					+ "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                            <fo:table-row role=\"tr\">\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_sign2</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>.........................................................................................</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_sign4</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block/></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>.............................................</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\"><fo:table-cell number-columns-spanned=\"5\" padding=\"2px\" role=\"td\" height=\"1.1cm\"><fo:block/></fo:table-cell></fo:table-row><fo:table-row role=\"tr\">\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_sign3</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>.........................................................................................</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_sign5</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block/></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>.............................................</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                        </fo:table-body>\n"
					+ "                    </fo:table>\n";

		else if (i == 6)
			fo[6] = "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
					+ "                 </fo:block>\n"
					+ "            </fo:block>\n"
					+ "        </fo:flow>\n"
					+ "    </fo:page-sequence>\n"
					+ "<!-- end first page _________________________________________________________________________________________________ -->\n\n";

		else if (i == 7)
			fo[7] = "<!-- header 2ème et reste des pages ________________________________________________________________________ -->   \n"
					+ "    <fo:page-sequence master-reference=\"all-pages\">\n"
					+ "        <fo:static-content flow-name=\"page-header\">\n"
					+ "            <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\">    \n"
					+ "                <fo:wrapper>\n"
					+ "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"14pt\" font-weight=\"bold\">\n"
					+ "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                            <fo:table-row role=\"tr\" display-align=\"before\">\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\">\n"
					+ "                                    <fo:block>$_titleP2</fo:block>\n"
					+ "                                </fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                        </fo:table-body>\n"
					+ "                    </fo:table> \n"
					+ "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"2.2cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"11cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"2.2cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.6cm\"/>\n"
					+ "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                            <fo:table-row role=\"tr\" text-align=\"left\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nom</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nom</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_dossier</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\"><fo:block>%_dossier</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" text-align=\"left\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_logiciel</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_logiciel</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h</fo:inline> [kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]:</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\" font-weight=\"bold\"><fo:block>%_QH_B</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" text-align=\"left\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_printDate</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_printDate</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_page</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\">\n"
					+ "                                    <fo:block>\n"
					+ "                                        <fo:page-number azimuth=\"1\"/>/<fo:page-number-citation ref-id=\"last-page\"/>\n"
					+ "                                    </fo:block>\n"
					+ "                                </fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                        </fo:table-body>\n"
					+ "                    </fo:table>\n"
					+ "                </fo:wrapper>\n"
					+ "            </fo:block>\n"
					+ "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
					+ "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>     \n"
					+ "        </fo:static-content>\n";
		else if (i == 8)
			fo[8] = "<!-- footer reste des pages-->\n"
					+ "        <fo:static-content flow-name=\"page-footer\">\n"
					+ "            <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-after=\"1cm\" space-after.conditionality=\"retain\">    \n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\" font-style=\"italic\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"6.0cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"11.0cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\">\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\">\n"
					+ "                                <fo:block>\n"
					+ "                                    <fo:basic-link text-decoration=\"underline\" color=\"blue\" role=\"a\" external-destination=\"url('http://%_ecadURL')\">\n"
					+ "                                        %_ecadURL\n"
					+ "                                    </fo:basic-link>\n"
					+ "                                    %_userID\n"
					+ "                                </fo:block>\n"
					+ "                            </fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\">\n"
					+ "                                <fo:block>%_fileNAME</fo:block>\n"
					+ "                            </fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "            </fo:block>\n"
					+ "        </fo:static-content>\n";
		else if (i == 9)
			fo[9] = "        <fo:flow flow-name=\"xsl-region-body\">\n"
					+ "            <fo:block role=\"body\" font-family=\"Arial, Helvetica, sans-serif\" font-size=\"8pt\">\n"
					+ "                <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"always\">\n\n"
					+

					" <!-- 1. Surface de référence énergétique SRE (AE) et valeur-limite (Gh,li) _____________________________________________ -->\n"
					+ "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1cm\"/><fo:table-column role=\"col\" column-width=\"16cm\"/>\n"
					+ "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                            <fo:table-row role=\"tr\" text-align=\"left\" display-align=\"before\">\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>1.</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t11 (A<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline>) $_t12 (Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h,li</fo:inline>)</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                        </fo:table-body>\n"
					+ "                    </fo:table>\n"
					+ "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"5cm\"/>"
					+ "                        <fo:table-column role=\"col\" column-width=\"7.2cm\"/>"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.6cm\"/>"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.6cm\"/>"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.6cm\"/>\n"
					+ "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t13</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t14</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>A<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline></fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>A<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">th</fo:inline>/A<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline></fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h,li</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block> %_t1z1n</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t1z1AFP</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1z1Ae</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1z1fe</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t1z1Qh</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t1tot</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block> </fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t1totAe</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t1totfe</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t1totQh</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                        </fo:table-body>\n"
					+ "                    </fo:table>\n"
					+ "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"15.0cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.4cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"0.6cm\"/>\n"
					+ "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\"><fo:table-row role=\"tr\">\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block> $_t15 Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h,li</fo:inline> $_t16 <fo:inline role=\"span\" font-family=\"Symbol\">&#952;</fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">ea</fo:inline>:</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_t16</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>[%]</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row></fo:table-body></fo:table>\n"

					+ "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
					+ "                </fo:block>\n"

			;

		else if (i == 11)
			fo[11] = "<!--2.  Distribution des éléments d'enveloppe et facteur de réduction dû à l'effet des ombres permanentes ___________ -->                        \n"
					+ "                <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"always\">\n"
					+ "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"16cm\"/>\n"
					+ "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                            <fo:table-row role=\"tr\" text-align=\"left\" display-align=\"before\">\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>2.</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t31_</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                        </fo:table-body>\n"
					+ "                    </fo:table>\n"
					+ "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"3.8cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n"
					+ "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                            <fo:table-row role=\"tr\" display-align=\"before\" background-color=\"#cccccc\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t32_</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t1__<fo:block role=\"br\"/>$_t3t1b_</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t2__<fo:block role=\"br\"/>N/&#13;NNE</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t2__<fo:block role=\"br\"/>NE/ENE</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t2__<fo:block role=\"br\"/>E/&#13;ESE</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t2__<fo:block role=\"br\"/>SE/SSE</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t2__<fo:block role=\"br\"/>S/&#13;SSW</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t2__<fo:block role=\"br\"/>SW/WSW</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t2__<fo:block role=\"br\"/>W/&#13;WNW</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t2__<fo:block role=\"br\"/>NW/NNW</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t3__</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>$_t33_</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                                 <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t2r2_</fo:block></fo:table-cell>\n"
					+ "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l1c01</fo:block></fo:table-cell>\n"
					+ "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l1c02</fo:block></fo:table-cell>\n"
					+ "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l1c03</fo:block></fo:table-cell>\n"
					+ "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l1c04</fo:block></fo:table-cell>\n"
					+ "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l1c05</fo:block></fo:table-cell>\n"
					+ "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l1c06</fo:block></fo:table-cell>\n"
					+ "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l1c07</fo:block></fo:table-cell>\n"
					+ "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l1c08</fo:block></fo:table-cell>\n"
					+ "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l1c09</fo:block></fo:table-cell>\n"
					+ "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l1c10</fo:block></fo:table-cell>\n"
					+ "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t2l1c11</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t2r3_</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l2c01</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l2c02</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l2c03</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l2c04</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l2c05</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l2c06</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l2c07</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l2c08</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l2c09</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l2c10</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t2l2c11</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t2r4_</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l3c01</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l3c02</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l3c03</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l3c04</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l3c05</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l3c06</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l3c07</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l3c08</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l3c09</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l3c10</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t2l3c11</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t2r5_</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l4c01</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l4c02</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l4c03</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l4c04</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l4c05</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l4c06</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l4c07</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l4c08</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l4c09</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l4c10</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t2l4c11</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t2r6_</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l5c01</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l5c02</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l5c03</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l5c04</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l5c05</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l5c06</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l5c07</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l5c08</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l5c09</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l5c10</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t2l5c11</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>$_t2r7_</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c01</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c02</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c03</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c04</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c05</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c06</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c07</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c08</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c09</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c10</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c11</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t3t7_</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c01</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c02</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c03</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c04</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c05</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c06</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c07</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c08</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c09</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c10</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" font-weight=\"bold\"><fo:block></fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n"
					+ "                                <fo:table-cell number-columns-spanned=\"12\" padding=\"4px\" role=\"td\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>$_t3t8_</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>f<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">s1</fo:inline> $_t3t9_</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c01</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c02</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c03</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c04</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c05</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c06</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c07</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c08</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c09</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c10</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block></fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>f<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">s2</fo:inline> $_t3t10</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c01</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c02</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c03</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c04</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c05</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c06</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c07</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c08</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c09</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c10</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block></fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>f<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">s3</fo:inline> $_t3t11</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c01</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c02</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c03</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c04</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c05</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c06</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c07</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c08</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c09</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c10</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block></fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\">\n"
					+ "                                    <fo:block>$_t3t12 (= f<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">s1</fo:inline>*f<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">s2</fo:inline>*f<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">s3</fo:inline>)</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c01</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c02</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c03</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c04</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c05</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c06</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c07</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c08</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c09</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c10</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" font-weight=\"bold\"><fo:block></fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n"
					+ "                                <fo:table-cell number-columns-spanned=\"12\" padding=\"4px\" role=\"td\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>$_t2r14_</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t2r15_</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l6c01</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l6c02</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l6c03</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l6c04</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l6c05</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l6c06</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l6c07</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l6c08</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l6c09</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l6c10</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block></fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                        </fo:table-body>\n"
					+ "                    </fo:table>\n"
					+ "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" font-size=\"8pt\">\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"7.8cm\"/>\n"
					+ "                        <fo:table-column role=\"col\" column-width=\"8.2cm\"/>\n"
					+ "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                            <fo:table-row role=\"tr\">\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block> $_t34_<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline>:</fo:block></fo:table-cell>\n"
					+ "                                <fo:table-cell padding=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block>%_t34_</fo:block></fo:table-cell>\n"
					+ "                            </fo:table-row>\n"
					+ "                        </fo:table-body>\n"
					+ "                    </fo:table>\n"
					+ "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
					+ "                </fo:block>\n\n";

		else if (i == 12)
			fo[12] = "<!-- 3. Éléments d'enveloppe _______________________________________________________________________________________ -->\n"
					+ "                <fo:block role=\"div\" keep-together.within-page=\"always\">\n"
					+ "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"16cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\" text-align=\"left\" display-align=\"before\">\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>3.</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t40</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                </fo:table>\n";
		else if (i == 13)
			fo[13] = "<!-- 3.1 Éléments d'enveloppe plans ________________________________________________________________________________ -->\n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"16cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\" display-align=\"before\">\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>3.1</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t41_00</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"4.1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.3cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.3cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t41_01</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t41_02</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t41_03</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t41_04</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t41_05</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t41_11</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t41_06</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t41_07<fo:inline baseline-shift=\"sub\" font-size=\"6pt\"><fo:inline role=\"span\" font-family=\"Symbol\">&#8869;</fo:inline></fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding-left=\"2px\" padding-right=\"2px\" padding-top=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t41_08</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t41_09</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>$_t41_10</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ ° ]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ ° ]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[cm]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>K]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "            </fo:block>\n"
					+ "            <fo:block role=\"div\" keep-together.within-page=\"auto\">\n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"4.1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.3cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.3cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                            <fo:table-cell padding=\"1px\" role=\"td\" ><fo:block> </fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n";

		else if (i == 14)
			fo[14] = "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t41_01</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t41_02</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t41_03</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t41_04</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t41_05</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t41_11</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t41_06</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t41_07</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t41_08</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t41_09</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t41_10</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n";
		else if (i == 15)
			fo[15] = "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "            </fo:block>\n"
					+ "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n";

		else if (i == 16)
			fo[16] = "<!-- 3.2 Ponts thermiques linéaires _________________________________________________________________________________ -->\n"
					+ "            <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"always\">\n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"16cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\" display-align=\"before\">\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>3.2</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t42_0</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.0cm\"/><fo:table-column role=\"col\" column-width=\"9.2cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t42_1</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t42_2</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t42_3</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t42_4<fo:inline role=\"span\" font-family=\"Symbol\">&#968;</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t42_5</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>$_t42_6</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/mK]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[m]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "            </fo:block>\n"
					+ "            <fo:block role=\"div\" keep-together.within-page=\"auto\">\n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.0cm\"/><fo:table-column role=\"col\" column-width=\"9.2cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                            <fo:table-cell padding=\"1px\" role=\"td\" ><fo:block> </fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n";
		else if (i == 17)
			fo[17] = "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t42_1</fo:block></fo:table-cell>\n"
					+ " "
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t42_2</fo:block></fo:table-cell>\n"
					+ "                             <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t42_3</fo:block></fo:table-cell>\n"
					+ "                             <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t42_4</fo:block></fo:table-cell>\n"
					+ "                             <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t42_5</fo:block></fo:table-cell>\n"
					+ "                             <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t42_6</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n";
		else if (i == 18)
			fo[18] = "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "            </fo:block>                   \n"
					+ "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n";

		else if (i == 19)
			fo[19] = "<!-- 3.3 Ponts thermique ponctuels ________________________________________________________________________________ -->\n"
					+ "            <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"auto\">\n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"16cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\" display-align=\"before\">\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>3.3</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t43_0</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.0cm\"/><fo:table-column role=\"col\" column-width=\"9.2cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t43_1</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t43_2</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t43_3</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t43_4<fo:inline role=\"span\" font-family=\"Symbol\">&#967;</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t43_5</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>$_t43_6</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\" display-align=\"after\" height=\"4mm\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/pK]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "            </fo:block>\n"
					+ "            <fo:block role=\"div\" keep-together.within-page=\"auto\">\n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.0cm\"/><fo:table-column role=\"col\" column-width=\"9.2cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                            <fo:table-cell padding=\"1px\" role=\"td\" ><fo:block> </fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					;
		else if (i == 20)
			fo[20] = "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t43_1</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t43_2</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t43_3</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t43_4</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t43_5</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t43_6</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n";

		else if (i == 21)
			fo[21] = "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "            </fo:block>\n"
					+ "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n";

		else if (i == 22)
			fo[22] = "<!-- 4. Données d'entrée spéciales ________________________________________________________________________________ -->\n"
					+ "            <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"always\">\n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1cm\"/><fo:table-column role=\"col\" column-width=\"16cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\" display-align=\"before\">\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>4.</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t50</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"4.2cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"2.5cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"2.6cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"2.6cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"2.6cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"2.5cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\" display-align=\"before\" background-color=\"#cccccc\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t51</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\">\n"
					+ "<fo:block>$_t52<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\">\n"
					+ "<fo:block>$_t53 <fo:inline role=\"span\" font-family=\"Symbol\">&#952;</fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">i</fo:inline> $_t53b</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\">\n"
					+ "<fo:block>$_t54<fo:block role=\"br\"/><fo:inline role=\"span\" font-family=\"Symbol\">&#952;</fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h, max</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t55<fo:block role=\"br\"/><fo:inline role=\"span\" font-family=\"Symbol\">&#952;</fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h, max</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t56</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\" display-align=\"center\" background-color=\"#cccccc\">\n"
					+ "                           <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
					+ "                           <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>K]</fo:block></fo:table-cell>\n"
					+ "                           <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[°C]</fo:block></fo:table-cell>\n"
					+ "                           <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[°C]</fo:block></fo:table-cell>\n"
					+ "                           <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[°C]</fo:block></fo:table-cell>\n"
					+ "                           <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">3</fo:inline>/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>h]</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t51</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t52</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t53</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t54</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t55</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t56</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "            </fo:block>\n"
					+ "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n";

		else if (i == 23)
			fo[23] = "<!-- 5. Bilan thermique ____________________________________________________________________________________________ -->\n"
					+ "            <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"always\">\n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"16cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\" display-align=\"before\">\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>5.</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t60</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"4.2cm\"/><fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"2.0cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t61</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">T</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">V</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">i</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">s</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block><fo:inline role=\"span\" font-family=\"Symbol\">&#951;</fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">g</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\"></fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h,li</fo:inline></fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\" height=\"0.5cm\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t61</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t62</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t63</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t64</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t65</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t66</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t67</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t68</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\" font-weight=\"bold\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t6t1</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>-</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>-</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>-</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>-</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>-</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t6t2</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t6t3</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "            </fo:block>\n"
					+ "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n";

		else if (i == 24)
			fo[24] = "<!-- 6. Bilan thermique avec débit d'air neuf thermiquement actif (qth)_________________________________________ -->\n"
					+ "            <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"always\">\n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"16cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\" display-align=\"before\">\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>6.</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t70 (q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">th</fo:inline>)</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"4.2cm\"/><fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"2.0cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t71</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">T</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">V,eff</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">i</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">s</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block><fo:inline role=\"span\" font-family=\"Symbol\">&#951;</fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">g</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">H,eff</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\"></fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">th</fo:inline></fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\" height=\"0.5cm\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[kWh/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">3</fo:inline>/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>h]</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t71</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t72</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t73</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t74</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t75</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t76</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t77</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t78</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\" font-weight=\"bold\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t7t1</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>-</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>-</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>-</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>-</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>-</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t7t2</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block></fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "            </fo:block>\n"
					+ "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n";

		else if (i == 25)
			fo[25] = "<!-- 7. Puissance de chauffage spécifique _______________________________________________________________________ -->\n"
					+ "            <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"always\">\n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"16cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\" display-align=\"before\">\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>7.</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t80 (q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">th</fo:inline>)</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"4.2cm\"/>"
					+ "                    <fo:table-column role=\"col\" column-width=\"2.1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"2.1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"2.1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"2.1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"2.1cm\"/>\n"
					+ "                    <fo:table-column role=\"col\" column-width=\"2.3cm\"/>\n"
					+ "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t81</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>H<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">eff</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">th</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block><fo:inline role=\"span\" font-family=\"Symbol\">&#952;</fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">e</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">El</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>P<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h</fo:inline></fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>P<fo:inline baseline-shift=\"sub\" font-size=\"6pt\"></fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h,li,"
					+ ((Ecad2007.getCodeLan() == 0) ? "k" : "c")
					+ "orr</fo:inline></fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\" height=\"0.5cm\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/K]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[m"
					+ "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">3</fo:inline>"
					+ "/m"
					+ "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"
					+ "h]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[°C]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/m"
					+ "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"
					+ "]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/m"
					+ "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"
					+ "]</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[W/m"
					+ "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"
					+ "]</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t81</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t82</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t83</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t84</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t85</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t86</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t87</fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\" font-weight=\"bold\">\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t8t1</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>-</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>-</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>-</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>-</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t8t2</fo:block></fo:table-cell>\n"
					+ "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block></fo:block></fo:table-cell>\n"
					+ "                        </fo:table-row>\n"
					+ "                    </fo:table-body>\n"
					+ "                </fo:table>\n"
					+ "            </fo:block>\n"
					+ "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
					+ "            </fo:block>\n"
					+ "            <fo:block id=\"last-page\"/>\n"
					+ "        </fo:flow>\n" + "    </fo:page-sequence>\n"
					+ "    </fo:root>";
		// Returns the slot assigned above, or null when no branch matched i.
		return fo[i];
	}
}
