/*
 * Builds one XSL-FO document as a string by appending fixed template sections from fo(int), in
 * order 0 to 16, each filled through prtSIA.loadFo with a map from placeholder key to text. Labels
 * come from a translation table and values from the project, zone and climate objects reached
 * through Ecad2007. The first page sequence holds the header, footer, administrative data, a
 * result summary and optional signature lines. The second holds three element tables and a
 * temperature correction note. Many sections leave elements open for later ones to close, so the
 * append order cannot change.
 */
package selvelix.printdlg;

import selvelix.DM_Trad_SIA;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds only a reference to the PrtSIA printer. All report content is produced by one call to
 * buildFoJPonctuel, which reads global project state each time it runs.
 */
public class FoPonctuel {

	/**
	 * Shared printer helper, used for cleanS, loadFo, the ECAD_ID, now and USER_ID values and
	 * getProjectFileName. It is set once by the constructor and never reassigned.
	 */
	PrtSIA prtSIA;

	static String unit = "MJ";
	int units = 0;

	/**
	 * Stores the printer helper. No report text is built until buildFoJPonctuel is called.
	 */
	public FoPonctuel(PrtSIA prtSIA) {
		this.prtSIA = prtSIA;
	}


	/**
	 * Returns the complete FO text. It concatenates header, footer and body sections for the first
	 * page, then for the later pages, then the table rows and the closing section. Each section
	 * string comes from fo(n) and, where it has placeholders, passes through prtSIA.loadFo. Beyond
	 * the log output, nothing is stored. Calling it twice reads the current project state again
	 * and builds a new string.
	 */
	public String buildFoJPonctuel() {

		// Every label placeholder starting with $_ is resolved through this table by passing the
		// same key without the leading backslash to getCodeLan.
		DM_Trad_SIA dm_tradSIA = Ecad2007.getTraduction_SIA("jponctuel");

		// Accumulates the output by string concatenation. Every section and every table row is
		// appended here in document order.
		String foString = "";
		String foSection = "";
		Map<String, Object> map;

		int ii;


		// ********************************************************
		// HEADER PREMIERE PAGE  ----------------------------
		// ********************************************************
		foSection = fo(0);

		// Each section gets a fresh map so that keys from an earlier section cannot leak into it.
		// The row loops further down are the exception and reuse their header map.
		map = new HashMap<String, Object>();

		// The license level picks the page title. Above 2 the translated title is used. At 2 or
		// below, the generic product name plus " - EDUCATION" is used, and the signature block
		// later is left out as well.
		if (Ecad2007.getLicenseLevel() > 2L) {
			map.put("\\$_titleP1", dm_tradSIA.getCodeLan("$_titleP1"));
		} else {
			map.put("\\$_titleP1", Globals.getGenericName() + " - EDUCATION");
		}


		// Keys come in pairs. The $_ key receives a translated label and the matching %_ key
		// receives the project value shown next to it in the template. The doubled backslash
		// leaves one backslash in the key string before the $ or % sign.
		map.put("\\$_nom", dm_tradSIA.getCodeLan("$_nom"));
		// Project text goes through prtSIA.cleanS before it is placed into the markup. Values
		// built by this class, such as numbers and fixed marks, do not.
		map.put("\\%_nom", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));
		map.put("\\$_dossier", dm_tradSIA.getCodeLan("$_dossier"));
		map.put("\\%_dossier", prtSIA.cleanS(Ecad2007.getDM_Pro().getNO_B()));
		map.put("\\$_logiciel", dm_tradSIA.getCodeLan("$_logiciel"));
		// The software identifier and the print timestamp come from fields of the printer helper,
		// so the first-page header and the later-page header show the same values.
		map.put("\\%_logiciel",  prtSIA.ECAD_ID);
		map.put("\\$_printDate", dm_tradSIA.getCodeLan("$_printDate"));
		map.put("\\%_printDate", prtSIA.now);
		map.put("\\$_page", dm_tradSIA.getCodeLan("$_page"));

		// Fills section 0, which opens fo:root, defines both page masters and starts the first
		// page sequence with its header.
		foString += prtSIA.loadFo(foSection, map);

		// ********************************************************
		// FOOTER PREMIERE PAGE  ----------------------------
		// ********************************************************
		foSection = fo(1);

		map = new HashMap<String, Object>();

		// Footer values: the user identifier, the address text and the project file name. No
		// translated labels are needed, since section 1 has no $_ placeholders.
		map.put("\\%_userID", prtSIA.USER_ID);
		map.put("\\%_ecadURL", "www.software-vendor.example");
		map.put("\\%_fileNAME", prtSIA.getProjectFileName());

		// Section 1 also opens the fo:flow and the body block with the default font. Both stay
		// open until section 4, or the literal closing string in the else branch, ends the first
		// page sequence.
		foString += prtSIA.loadFo(foSection, map);

		// ------------------------------------------------
		// BODY PREMIERE PAGE  ----------------------------
		// ------------------------------------------------
		// Donnée de l'administratif ########################

		foSection = fo(2);

		map = new HashMap<String, Object>();

		// Section 2 shows four groups of administrative fields, each a name, a second line, an
		// address line and three one-cell contact values. Every value is passed through cleanS.
		map.put("\\$_a1B", dm_tradSIA.getCodeLan("$_a1B"));
		map.put("\\%_a1B", prtSIA.cleanS(Ecad2007.getDM_Pro().getA1_B()));
		map.put("\\$_a2B", dm_tradSIA.getCodeLan("$_a2B"));
		map.put("\\%_a2B", prtSIA.cleanS(Ecad2007.getDM_Pro().getA2_B()));

		map.put("\\$_nomMO", dm_tradSIA.getCodeLan("$_nomMO"));
		map.put("\\%_nomMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_MO()));
		map.put("\\$_colMO", dm_tradSIA.getCodeLan("$_colMO"));
		map.put("\\%_colMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getCOL_MO()));
		map.put("\\$_a1MO", dm_tradSIA.getCodeLan("$_a1MO"));
		map.put("\\%_a1MO", prtSIA.cleanS(Ecad2007.getDM_Pro().getA1_MO()));
		map.put("\\$_tMO", dm_tradSIA.getCodeLan("$_tMO"));
		map.put("\\%_tMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getT_MO()));
		map.put("\\$_fMO", dm_tradSIA.getCodeLan("$_fMO"));
		map.put("\\%_fMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getF_MO()));
		map.put("\\$_mMO", dm_tradSIA.getCodeLan("$_mMO"));
		map.put("\\%_mMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getM_MO()));

		map.put("\\$_nomAP", dm_tradSIA.getCodeLan("$_nomAP"));
		map.put("\\%_nomAP", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_AP()));
		map.put("\\$_colAP", dm_tradSIA.getCodeLan("$_colAP"));
		map.put("\\%_colAP", prtSIA.cleanS(Ecad2007.getDM_Pro().getCOL_AP()));
		map.put("\\$_a1AP", dm_tradSIA.getCodeLan("$_a1AP"));
		map.put("\\%_a1AP", prtSIA.cleanS(Ecad2007.getDM_Pro().getA1_AP()));
		map.put("\\$_tAP", dm_tradSIA.getCodeLan("$_tAP"));
		map.put("\\%_tAP", prtSIA.cleanS(Ecad2007.getDM_Pro().getT_AP()));
		map.put("\\$_fAP", dm_tradSIA.getCodeLan("$_fAP"));
		map.put("\\%_fAP", prtSIA.cleanS(Ecad2007.getDM_Pro().getF_AP()));
		map.put("\\$_mAP", dm_tradSIA.getCodeLan("$_mAP"));
		map.put("\\%_mAP", prtSIA.cleanS(Ecad2007.getDM_Pro().getM_AP()));

		map.put("\\$_nomAJ", dm_tradSIA.getCodeLan("$_nomAJ"));
		map.put("\\%_nomAJ", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_AJ()));
		map.put("\\$_colAJ", dm_tradSIA.getCodeLan("$_colAJ"));
		map.put("\\%_colAJ", prtSIA.cleanS(Ecad2007.getDM_Pro().getCOL_AJ()));
		map.put("\\$_a1AJ", dm_tradSIA.getCodeLan("$_a1AJ"));
		map.put("\\%_a1AJ", prtSIA.cleanS(Ecad2007.getDM_Pro().getA1_AJ()));
		map.put("\\$_tAJ", dm_tradSIA.getCodeLan("$_tAJ"));
		map.put("\\%_tAJ", prtSIA.cleanS(Ecad2007.getDM_Pro().getT_AJ()));
		map.put("\\$_fAJ", dm_tradSIA.getCodeLan("$_fAJ"));
		map.put("\\%_fAJ", prtSIA.cleanS(Ecad2007.getDM_Pro().getF_AJ()));
		map.put("\\$_mAJ", dm_tradSIA.getCodeLan("$_mAJ"));
		map.put("\\%_mAJ", prtSIA.cleanS(Ecad2007.getDM_Pro().getM_AJ()));

		map.put("\\$_nature", dm_tradSIA.getCodeLan("$_nature"));
		map.put("\\$_trav1", dm_tradSIA.getCodeLan("$_trav1"));
		map.put("\\$_trav2", dm_tradSIA.getCodeLan("$_trav2"));
		map.put("\\$_trav3", dm_tradSIA.getCodeLan("$_trav3"));
		map.put("\\$_trav4", dm_tradSIA.getCodeLan("$_trav4"));
		// Read once, so all four checks below compare against the same value.
		int TR_B = Ecad2007.getDM_Pro().getTR_B();

		// When TR_B is 1 to 4, exactly one of the four work-type boxes gets &#8855;. Any other
		// value leaves all four showing &#927;.
		if(TR_B == 1)
			map.put("\\%_trav1", "&#8855;");
		else
			map.put("\\%_trav1", "&#927;");
		if(TR_B == 2)
			map.put("\\%_trav2", "&#8855;");
		else
			map.put("\\%_trav2", "&#927;");
		if(TR_B == 3)
			map.put("\\%_trav3", "&#8855;");
		else
			map.put("\\%_trav3", "&#927;");
		if(TR_B == 4)
			map.put("\\%_trav4", "&#8855;");
		else
			map.put("\\%_trav4", "&#927;");		

		// Appends the administrative block, including the row of four work-type marks.
		foString += prtSIA.loadFo(foSection, map);

		// All four element arrays come from zone 0 only. Each entry is a map of named values read
		// by key, such as b_E, OK_E, U_E, Uli_E, SIA_E and NOM_E. The same arrays drive both the
		// counting loops below and the table rows later.
		Map<String, Object> map10[] = Ecad2007.getDM_Zone(0).getFormT11();
		Map<String, Object> map20[] = Ecad2007.getDM_Zone(0).getFormT12();
		Map<String, Object> map21[] = Ecad2007.getDM_Zone(0).getFormT2();
		Map<String, Object> map22[] = Ecad2007.getDM_Zone(0).getFormT3();
		// compte les éléments d'enveloppes et les ponts thermiques
		int cnt1 = 0;
		// cnt1 counts entries from both T11 and T12, while cnt2 and cnt3 count T2 and T3 alone.
		// Together they fill the three count cells of the result section.
		int cnt2 = 0;
		int cnt3 = 0;

		// Non-conformités
		int cntR = 0;
		// cntJ is raised only by T11 entries. It decides which of the two marks in the first
		// result row is set.
		int cntJ = 0;


		// An entry counts only if its b_E value is above zero. Entries with b_E at zero or below
		// still appear in the table later, with dashes, but are excluded from every count here.
		for (ii = 0; ii < map10.length; ii++) {
			Map<String, Object> map1 = map10[ii];
			double b1 = Globals.getDoubleValue(map1.get("b_E"));
			if (b1 > 0) {
				cnt1++;

				// Only an OK_E value of exactly 0 counts as a failure. Any other value leaves cntR
				// unchanged.
				if(Globals.getIntValue(map1.get("OK_E")) == 0)
					cntR++;

				// Calculation modes 5 and 6 compare U_E with the entry's own Upt_E value. Every
				// other mode compares it with a derived threshold.
				if(Ecad2007.getIntCalcmod() == 5 || Ecad2007.getIntCalcmod() == 6) {
					if (Globals.getDoubleValue(map1.get("U_E")) > Globals.getDoubleValue(map1.get("Upt_E"))) {
						cntJ++;

					}
				} else {
					// The threshold is the mean of Uli_E and Uat_E. For example, Uli_E 0.20 and
					// Uat_E 0.30 give 0.25, so a U_E of 0.27 raises cntJ and a U_E of 0.25 does
					// not, because the test is strictly greater.
					double crit = (Globals.getDoubleValue(map1.get("Uli_E")) + Globals.getDoubleValue(map1.get("Uat_E"))) / 2.0;
					if (Globals.getDoubleValue(map1.get("U_E")) > crit) {
						cntJ++;

					}
				}
			}
		}


		// T12 entries add to cnt1 and cntR under the same b_E and OK_E rules, but they never raise
		// cntJ.
		for (ii = 0; ii < map20.length; ii++) {
			Map<String, Object> map1 = map20[ii];
			double b1 = Globals.getDoubleValue(map1.get("b_E"));
			if (b1 > 0) {
				cnt1++;

				if(Globals.getIntValue(map1.get("OK_E")) == 0)
					cntR++;
			}
		}

		// T2 entries feed cnt2 and the shared failure count cntR.
		for (ii = 0; ii < map21.length; ii++) {
			Map<String, Object> mapT21 = map21[ii];
			double b = Globals.getDoubleValue(mapT21.get("b_E"));
			if (b > 0) {
				cnt2++;
				if(Globals.getIntValue(mapT21.get("OK_E")) == 0)
					cntR++;
			}
		}

		// T3 entries feed cnt3 and cntR. After this loop, cntR holds the failures across all four
		// arrays.
		for (ii = 0; ii < map22.length; ii++) {
			Map<String, Object> mapT22 = map22[ii];
			double b = Globals.getDoubleValue(mapT22.get("b_E"));
			if (b > 0) {
				cnt3++;
				if(Globals.getIntValue(mapT22.get("OK_E")) == 0)
					cntR++;
			}
		}

		// ********************************************************
		// Résultat PREMIERE PAGE  ----------------------------
		// ********************************************************
		foSection = fo(3);

		// The result section fills the calculation-mode text, the area value, the two mark pairs
		// and the three counts.
		map = new HashMap<String, Object>();

		map.put("\\$_res01", dm_tradSIA.getCodeLan("$_res01"));
		map.put("\\$_res02", dm_tradSIA.getCodeLan("$_res02"));
		map.put("\\%_res02", Ecad2007.getDM_Pro().getCalcModtxt());
		map.put("\\$_res04", dm_tradSIA.getCodeLan("$_res04"));
		// Locale.ENGLISH makes the decimal separator a point whatever the default locale is. A
		// value of 1234.56 prints as 1234.6, with the square-metre unit added by the template.
		map.put("\\%_res04", String.format(Locale.ENGLISH, "%.1f",Ecad2007.getDM_Zone(0).getSRE()));
		map.put("\\$_res05", dm_tradSIA.getCodeLan("$_res05"));
		map.put("\\$_res06", dm_tradSIA.getCodeLan("$_res06"));
		map.put("\\$_res07", dm_tradSIA.getCodeLan("$_res07"));
		// Any flagged T11 element marks croix7, and none marks croix6. Exactly one of the pair
		// always carries &#8855; and the other &#927;, both rendered in the Symbol font by the
		// template.
		if(cntJ > 0) {
			map.put("\\%_croix6", "&#927;");
			map.put("\\%_croix7", "&#8855;");
		} else {
			map.put("\\%_croix6", "&#8855;");
			map.put("\\%_croix7", "&#927;");
		}

		map.put("\\$_res08", dm_tradSIA.getCodeLan("$_res08"));
		map.put("\\$_res09", dm_tradSIA.getCodeLan("$_res09"));
		// The counts are printed as plain integers. With three counted T11 entries and two counted
		// T12 entries, for example, this cell shows 5.
		map.put("\\%_res09", String.format(Locale.ENGLISH, "%d",cnt1));
		map.put("\\$_res10", dm_tradSIA.getCodeLan("$_res10"));
		map.put("\\%_res10", String.format(Locale.ENGLISH, "%d",cnt2));
		map.put("\\$_res11", dm_tradSIA.getCodeLan("$_res11"));
		map.put("\\%_res11", String.format(Locale.ENGLISH, "%d",cnt3));

		map.put("\\$_res12", dm_tradSIA.getCodeLan("$_res12"));
		map.put("\\$_res13", dm_tradSIA.getCodeLan("$_res13"));
		map.put("\\$_res14", dm_tradSIA.getCodeLan("$_res14"));
		// This pair is inverted relative to the one above. With no failures, croix14 gets the
		// &#8855; mark; one or more failures set croix13 instead. Exactly one of the two is always
		// marked.
		if(cntR == 0) {
			map.put("\\%_croix13", "&#927;");
			map.put("\\%_croix14", "&#8855;");
		} else {
			map.put("\\%_croix13", "&#8855;");
			map.put("\\%_croix14", "&#927;");
		}

		// Appends the result block. Its div stays open here and is closed by section 4 or the else
		// branch below.
		foString += prtSIA.loadFo(foSection, map);

		// ********************************************************
		// Signatures PREMIERE PAGE  ----------------------------
		// ********************************************************
		if (Ecad2007.getLicenseLevel() > 2L) {

			// Section 4 draws the signature lines and then closes the result div, the body block,
			// the flow and the first page sequence. Without it, or the matching literal in the
			// else branch, the FO would not be well formed.
			foSection = fo(4);

			map = new HashMap<String, Object>();

			map.put("\\$_sign1", dm_tradSIA.getCodeLan("$_sign1"));
			map.put("\\$_sign2", dm_tradSIA.getCodeLan("$_sign2"));
			map.put("\\$_sign3", dm_tradSIA.getCodeLan("$_sign3"));
			map.put("\\$_sign4", dm_tradSIA.getCodeLan("$_sign4"));

			// Signature labels only. The dotted lines are fixed text in the template, and $_sign3
			// appears in both signature rows.
			foString += prtSIA.loadFo(foSection, map);

		}
		else foString += "</fo:block></fo:block></fo:flow></fo:page-sequence>\n";  // closes the first page as section 4 does


		// ********************************************************
		// HEADER AUTRES PAGES  ----------------------------
		// ********************************************************
		foSection = fo(5);

		// Section 5 starts the second page sequence, using the all-pages master. It applies to
		// every page after the first.
		map = new HashMap<String, Object>();

		// Later pages use a separate title key. The license level does not change it, unlike the
		// first-page title.
		map.put("\\$_titleP2", dm_tradSIA.getCodeLan("$_titleP2"));

		map.put("\\$_nom", dm_tradSIA.getCodeLan("$_nom"));
		map.put("\\%_nom", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));
		map.put("\\$_dossier", dm_tradSIA.getCodeLan("$_dossier"));
		map.put("\\%_dossier", prtSIA.cleanS(String.valueOf(Ecad2007.getDM_Pro().getNO_B())));
		map.put("\\$_logiciel", dm_tradSIA.getCodeLan("$_logiciel"));
		map.put("\\%_logiciel",  prtSIA.ECAD_ID);
		map.put("\\$_printDate", dm_tradSIA.getCodeLan("$_printDate"));
		map.put("\\%_printDate", prtSIA.now);
		map.put("\\$_page", dm_tradSIA.getCodeLan("$_page"));

		// The page cell of this header prints the current page number over the total, while the
		// first-page header prints a fixed 1 over the total.
		foString += prtSIA.loadFo(foSection, map);


		// *********************************************************
		// FOOTER AUTRES PAGES  ----------------------------
		// *********************************************************
		foSection = fo(6);

		// Same three footer values as on the first page. Key order in the map does not matter.
		map = new HashMap<String, Object>();

		map.put("\\%_ecadURL", "www.software-vendor.example");
		map.put("\\%_fileNAME", prtSIA.getProjectFileName());
		map.put("\\%_userID", prtSIA.USER_ID);

		// Section 6 also opens the flow, the body block and a keep-together div for section 1.
		// Section 10 closes that div.
		foString += prtSIA.loadFo(foSection, map);

		// *********************************************************
		// 1. Elements d'enveloppe plans  ----------------------------
		// *********************************************************
		foSection = fo(7);

		// Section 1 title row. The number "1." is fixed in the template and only the text is
		// translated.
		map = new HashMap<String, Object>();

		map.put("\\$_t10", dm_tradSIA.getCodeLan("$_t10"));

		foString += prtSIA.loadFo(foSection, map);


		// *********************************************************
		// Table des élément d'enveloppes
		// *********************************************************
		foSection = fo(8);
		// This map holds the column labels for the element table. The row loops below keep reusing
		// it, so every row sets every %_t1_ key again to avoid carrying a value over from the
		// previous row.
		map = new HashMap<String, Object>();

		map.put("\\$_t1_00", dm_tradSIA.getCodeLan("$_t1_00"));
		map.put("\\$_t1_01", dm_tradSIA.getCodeLan("$_t1_01"));
		map.put("\\$_t1_02", dm_tradSIA.getCodeLan("$_t1_02"));
		map.put("\\$_t1_03", dm_tradSIA.getCodeLan("$_t1_03"));
		map.put("\\$_t1_04", dm_tradSIA.getCodeLan("$_t1_04"));
		map.put("\\$_t1_05", dm_tradSIA.getCodeLan("$_t1_05"));
		map.put("\\$_t1_06", dm_tradSIA.getCodeLan("$_t1_06"));

		foString += prtSIA.loadFo(foSection, map);

		// *********************************************************
		// lignes des élément d'enveloppes
		// *********************************************************
		foSection = fo(9);

		// One row per T11 entry, including those with b_E at zero or below. The template's column
		// order is number, name, SIA_E value, zone temperature, U_E, a value column, limit, and
		// conformity.
		for (ii = 0; ii < map10.length; ii++) {
			Map<String, Object> map1 = map10[ii];
			// Row numbers are ii plus 1, so they start at 1.
			map.put("\\%_t1_00", String.format("%d", ii+1));
			map.put("\\%_t1_01",  prtSIA.cleanS((String)map1.get("NOM_E")));
		    map.put("\\%_t1_02",  map1.get("SIA_E"));
			// The same zone TI value is printed in every row, rounded to a whole degree. For
			// example, 20.4 prints as 20.
			map.put("\\%_t1_03",  String.format(Locale.ENGLISH, "%.0f", Ecad2007.getDM_Zone(0).getTI()) );
			map.put("\\%_t1_04",  String.format(Locale.ENGLISH, "%.2f", map1.get("U_E")));
			// The value column stays a dash for T11 rows. Only T12 rows fill it, from G_C.
			map.put("\\%_t1_05",  "-");

			// When b_E is above zero, the limit and the yes/no text are shown. Otherwise both
			// cells show a dash, matching entries that the counts leave out.
			double b = Globals.getDoubleValue(map1.get("b_E"));
			if (b > 0) {
				  map.put("\\%_t1_06",  String.format(Locale.ENGLISH, "%.2f",  map1.get("Uli_E")));
				  // An OK_E of 1 prints the translated yes. Any other value prints the translated
				  // no.
				  if(Globals.getIntValue(map1.get("OK_E")) == 1)
						map.put("\\%_t1_07",  dm_tradSIA.getCodeLan("$_t0_oui"));
					else
						map.put("\\%_t1_07", dm_tradSIA.getCodeLan("$_t0_non"));
			} else {
				map.put("\\%_t1_06",  "-");
				map.put("\\%_t1_07", "-");
			}
			// Each row is a separate fill of section 9, all appended inside the table body opened
			// by section 8.
			foString += prtSIA.loadFo(foSection, map);
		}

		// T12 rows follow the T11 rows in the same table. Because ii restarts at 0, their
		// numbering starts again at 1.
		for (ii = 0; ii < map20.length; ii++) {
			Map<String, Object> m = map20[ii];
			map.put("\\%_t1_00", String.format(Locale.ENGLISH, "%d", ii+1));

			map.put("\\%_t1_01",  prtSIA.cleanS((String)m.get("NOM_E")));
		    map.put("\\%_t1_02",  m.get("SIA_E"));
			map.put("\\%_t1_03",  String.format(Locale.ENGLISH, "%.0f", Ecad2007.getDM_Zone(0).getTI()) );
			map.put("\\%_t1_04",  String.format(Locale.ENGLISH, "%.2f", m.get("U_E")));
			// T12 rows fill the value column with G_C, rounded to two decimals.
			map.put("\\%_t1_05",  String.format(Locale.ENGLISH, "%.2f", m.get("G_C")));
			double b0 = Globals.getDoubleValue(m.get("b_E"));
			if (b0 > 0) {
			   map.put("\\%_t1_06",  String.format(Locale.ENGLISH, "%.2f", m.get("Uli_E")));
			   if(Globals.getIntValue(m.get("OK_E")) == 1)
					map.put("\\%_t1_07",  dm_tradSIA.getCodeLan("$_t0_oui"));
				else
					map.put("\\%_t1_07", dm_tradSIA.getCodeLan("$_t0_non"));
			} else {
				map.put("\\%_t1_06",  "-");
				map.put("\\%_t1_07", "-");
			}
			foString += prtSIA.loadFo(foSection, map);
		}


		// *********************************************************
		// corrections selon les températures intérieure et extérieure
		// *********************************************************
		foSection = fo(10);
		// Section 10 closes the element table, prints two correction percentages and then closes
		// the div opened in section 6.
		map = new HashMap<String, Object>();

		// TEm comes from the climate object and TI from zone 0. Each gives one correction factor
		// below.
		double TEm = Ecad2007.getDM_Met().getTEm();
		double TI = Ecad2007.getDM_Zone(0).getTI();
		// Five percent per degree away from 20. For example, TI 22 gives 1 - 0.05*2 = 0.90 and TI
		// 18 gives 1.10.
		double cTI   = 1.0 - 0.05 *(TI - 20.0);
		double cTEm  = 1.0;
		// Two percent per degree below 7 or above 10, and 1.0 from 7 to 10 inclusive. For example,
		// TEm 2 gives 1 - 0.02*5 = 0.90 and TEm 12 gives 1 + 0.02*2 = 1.04.
		if(TEm < 7.0) {
			cTEm  =  1.0 - 0.02 *(7.0 - TEm);
		}else {
			if(TEm > 10.0)
				cTEm  = 1.0 +  0.02 *(TEm - 10.0);
		}

		map.put("\\$_t1_10", dm_tradSIA.getCodeLan("$_t1_10"));
		// Factors are shown as percentage changes with one decimal. A factor of 0.90 prints as
		// -10.0 and 1.04 prints as 4.0, next to a fixed [%] in the template.
		map.put("\\%_t1_10",  String.format(Locale.ENGLISH, "%.1f", (cTI - 1.0)*100));
		map.put("\\$_t1_11", dm_tradSIA.getCodeLan("$_t1_11"));
		map.put("\\%_t1_11",  String.format(Locale.ENGLISH, "%.1f", (cTEm - 1.0)*100));
		map.put("\\$_t1_12", dm_tradSIA.getCodeLan("$_t1_12"));

		// The note label $_t1_12 is printed below the two percentages as a full-width line.
		foString += prtSIA.loadFo(foSection, map);




		// *********************************************************
		// 2. Ponts thermiques linéaires
		// *********************************************************

		foSection = fo(11);

		// Section 11 opens a new keep-together div, the section 2 title and the header of the T2
		// table. The table body is left open for the rows.
		map = new HashMap<String, Object>();

		map.put("\\$_t2_0", dm_tradSIA.getCodeLan("$_t2_0"));
		map.put("\\$_t2_1", dm_tradSIA.getCodeLan("$_t2_1"));
		map.put("\\$_t2_2", dm_tradSIA.getCodeLan("$_t2_2"));
		map.put("\\$_t2_3", dm_tradSIA.getCodeLan("$_t2_3"));
		map.put("\\$_t2_4", dm_tradSIA.getCodeLan("$_t2_4"));
		map.put("\\$_t2_5", dm_tradSIA.getCodeLan("$_t2_5"));
		map.put("\\$_t2_6", dm_tradSIA.getCodeLan("$_t2_6"));

		foString += prtSIA.loadFo(foSection, map);

		// Row template for T2 entries. The map from section 11 is reused and every %_t2_ key is
		// set again for each row.
		foSection = fo(12);

		// Unlike the T1 rows, these rows do not test b_E. Every T2 entry shows its limit and a
		// yes/no answer, even when it was left out of the counts.
		for (ii = 0; ii < map21.length; ii++) {
			Map<String, Object> mapT21 = map21[ii];
			map.put("\\%_t2_1", String.format(Locale.ENGLISH, "%d", ii+1));
			map.put("\\%_t2_2",  prtSIA.cleanS((String)mapT21.get("NOM_E")));
		    map.put("\\%_t2_3",  mapT21.get("SIA_E"));
			map.put("\\%_t2_4",  String.format(Locale.ENGLISH, "%.2f", mapT21.get("U_E")));
			map.put("\\%_t2_5",  String.format(Locale.ENGLISH, "%.2f", mapT21.get("Uli_E")) );
			// An OK_E of 1 prints yes and anything else prints no, as in the first table.
			if(Globals.getIntValue(mapT21.get("OK_E")) == 1)
				map.put("\\%_t2_6",  dm_tradSIA.getCodeLan("$_t0_oui"));
			else
				map.put("\\%_t2_6", dm_tradSIA.getCodeLan("$_t0_non"));

			foString += prtSIA.loadFo(foSection, map);
		}

		// Section 13 has no placeholders, so it is appended directly. It closes the T2 table body,
		// the table and its div.
		foString += fo(13);



		// *********************************************************
		// 3. Pont thermiques ponctuels
		// *********************************************************

		foSection = fo(14);

		// Section 14 opens the section 3 div, its title and the header of the T3 table, the same
		// way section 11 does for T2.
		map = new HashMap<String, Object>();

		map.put("\\$_t3_0", dm_tradSIA.getCodeLan("$_t3_0"));
		map.put("\\$_t3_1", dm_tradSIA.getCodeLan("$_t3_1"));
		map.put("\\$_t3_2", dm_tradSIA.getCodeLan("$_t3_2"));
		map.put("\\$_t3_3", dm_tradSIA.getCodeLan("$_t3_3"));
		map.put("\\$_t3_4", dm_tradSIA.getCodeLan("$_t3_4"));
		map.put("\\$_t3_5", dm_tradSIA.getCodeLan("$_t3_5"));
		map.put("\\$_t3_6", dm_tradSIA.getCodeLan("$_t3_6"));

		foString += prtSIA.loadFo(foSection, map);

		// Row template for T3 entries, filled in the loop below from the reused header map.
		foSection = fo(15);

		// Every T3 entry gets a row regardless of b_E. Numbering starts at 1 and values are
		// formatted with two decimals.
		for (ii = 0; ii < map22.length; ii++) {
			Map<String, Object> mapT22 = map22[ii];
			map.put("\\%_t3_1", String.format(Locale.ENGLISH, "%d", ii+1));
			map.put("\\%_t3_2",  prtSIA.cleanS((String)mapT22.get("NOM_E")));
		    map.put("\\%_t3_3",  mapT22.get("SIA_E"));
			map.put("\\%_t3_4",  String.format(Locale.ENGLISH, "%.2f", mapT22.get("U_E")) );
			map.put("\\%_t3_5",  String.format(Locale.ENGLISH, "%.2f", mapT22.get("Uli_E")) );
			if(Globals.getIntValue(mapT22.get("OK_E")) == 1)
				map.put("\\%_t3_6",  dm_tradSIA.getCodeLan("$_t0_oui"));
			else
				map.put("\\%_t3_6", dm_tradSIA.getCodeLan("$_t0_non"));

			foString += prtSIA.loadFo(foSection, map);
		}



		// Derniere partie de la page ----------------
		foString += fo(16);




		// Logs a start line, then the whole FO text between two separator lines. The first
		// argument of the last three calls is passed through to Globals.println unchanged.
		Globals.println("Printing FoPonctuel");
		Globals.println(10000, "--------------------------------------------------------------------------------------------------------------");
		Globals.println(10000, foString);
		Globals.println(10000, "--------------------------------------------------------------------------------------------------------------");


		// The caller gets the complete document, from the XML declaration to </fo:root>.
		return foString;
	}



  /**
   * Returns the raw template text of one section, with $_ label and %_ value placeholders still in
   * place. Sections 0 to 16 are filled. An index of 17 to 19 returns null, and any index outside 0
   * to 19 throws ArrayIndexOutOfBoundsException.
   */
  public static String fo(int section)
  {
    // A new array is built on every call. Its size of 20 leaves slots 17 to 19 unassigned.
    String[] fo = new String[20];
    
    // Opens the document. Two A4 page masters with identical margins are named first-page and
    // all-pages, and the first page sequence starts with its header static content. The header's
    // page cell prints 1 over a citation of the last-page block, which is defined only in section
    // 16.
    fo[0] = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n\n" + 
    		"<fo:root \n" + 
    		"  xmlns:fo=\"http://www.w3.org/1999/XSL/Format\" \n" + 
    		"  xmlns:html=\"http://www.w3.org/1999/xhtml\" " + 
    		"writing-mode=\"lr-tb\" hyphenate=\"false\" " + 
    		"text-align=\"start\" " + 
    		"role=\"doc\">\n" + 
    		"  <fo:layout-master-set>\n" + 
    		"    <fo:simple-page-master page-width=\"210mm\" page-height=\"297mm\" master-name=\"first-page\">\n" + 
    		"      <fo:region-body column-gap=\"12pt\" column-count=\"1\" margin-left=\"1.8cm\" margin-bottom=\"1.0cm\" margin-right=\"1.0cm\" margin-top=\"4.0cm\"/>\n" + 
    		"      <fo:region-before display-align=\"before\" extent=\"1.8cm\" region-name=\"page-header\"/>\n" + 
    		"      <fo:region-after display-align=\"after\" extent=\"1.5cm\" region-name=\"page-footer\"/>\n" + 
    		"      <fo:region-start extent=\"1.8cm\"/>\n" + 
    		"      <fo:region-end extent=\"1.0cm\"/>\n" + 
    		"    </fo:simple-page-master>\n" +
    		"    <fo:simple-page-master page-width=\"210mm\" page-height=\"297mm\" master-name=\"all-pages\">\n" + 
    		"      <fo:region-body column-gap=\"12pt\" column-count=\"1\" margin-left=\"1.8cm\" margin-bottom=\"1.0cm\" margin-right=\"1.0cm\" margin-top=\"4.0cm\"/>\n" + 
    		"      <fo:region-before display-align=\"before\" extent=\"1.8cm\" region-name=\"page-header\"/>\n" + 
    		"      <fo:region-after display-align=\"after\" extent=\"1.5cm\" region-name=\"page-footer\"/>\n" + 
    		"      <fo:region-start extent=\"1.8cm\"/>\n" + 
    		"      <fo:region-end extent=\"1.0cm\"/>\n" + 
    		"    </fo:simple-page-master>\n" + 
    		"  </fo:layout-master-set>\n"+ 
    		"  \n" + 
    		"  <fo:page-sequence master-reference=\"first-page\">\n"+ 
    		"    <!-- header 1\u00e8re page-->\n" + 
    		"    <fo:static-content flow-name=\"page-header\">\n" + 
    		"      <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-before=\"0.25cm\" space-before.conditionality=\"retain\">    \n" + 
    		"        <fo:wrapper>\n" + 
    		"          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"14pt\" font-weight=\"bold\">\n" + 
    		"            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"              <fo:table-row role=\"tr\" display-align=\"before\">\n" + 
    		"                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_titleP1</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"            </fo:table-body>\n" + 
    		"          </fo:table> \n" + 
    		"          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"2.2cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"11cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"2.2cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"1.6cm\"/>\n" + 
    		"            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"              <fo:table-row role=\"tr\" text-align=\"left\">\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nom</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nom</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_dossier</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\"><fo:block>%_dossier</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"              <fo:table-row role=\"tr\" text-align=\"left\">\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_logiciel</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_logiciel</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block></fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\" font-weight=\"bold\"><fo:block></fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"              <fo:table-row role=\"tr\" text-align=\"left\">\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_printDate</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_printDate</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_page</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\"><fo:block>1/<fo:page-number-citation ref-id=\"last-page\"/></fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"            </fo:table-body>\n" + 
    		"          </fo:table>\n" + 

    		"        </fo:wrapper>\n" + 
    		"      </fo:block>\n" +

    		"      <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    		"      <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>      \n" +      	
    		"    </fo:static-content>\n" + 
    		"    \n";

    // First-page footer with the address link, user identifier and file name. It then opens the
    // flow and the body block, which stay open across sections 2 and 3 until section 4 closes
    // them.
    fo[1] = "    <!-- footer 1\u00e8re page-->\n" + 
    		"    <fo:static-content flow-name=\"page-footer\">\n" + 
    		"      <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-after=\"1cm\" space-after.conditionality=\"retain\">    \n" + 
    		"        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\" font-style=\"italic\">\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"6.0cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"11.0cm\"/>\n" + 
    		"          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"            <fo:table-row role=\"tr\">\n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\">\n" + 
    		"                <fo:block>\n" + 
    		"                  <fo:basic-link text-decoration=\"underline\" color=\"blue\" role=\"a\" external-destination=\"url('http://%_ecadURL')\">\n" + 
    		"                    %_ecadURL\n" + 
    		"                  </fo:basic-link>\n" + 
    		"                  %_userID\n" + 
    		"                </fo:block>\n" + 
    		"              </fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\">\n" + 
    		"                <fo:block>%_fileNAME</fo:block>\n" + 
    		"              </fo:table-cell>\n" + 
    		"            </fo:table-row>\n" + 
    		"          </fo:table-body>\n" + 
    		"        </fo:table>\n" + 
    		"      </fo:block>\n" + 
    		"    </fo:static-content>\n" + 
    		"    \n" + 
    		"    <fo:flow flow-name=\"xsl-region-body\">\n" + 
    		"      <fo:block role=\"body\" font-family=\"Arial, Helvetica, sans-serif\" font-size=\"8pt\">\n" + 
    		"\n";

    // Administrative block. Its seven column widths add up to the 17cm table width, and each label
    // and value pair spans 2 plus 5 columns. Spacer rows 0.3cm high separate the four groups. A
    // second table places the four work-type labels next to Symbol-font cells holding the %_trav
    // marks.
    fo[2] = "<!-- donn\u00e9es administratives -->\n" + 
    		"        <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">\n" + 
    		"          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"3.5cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"4.1cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"1.3cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"5.0cm\"/>\n" + 
    		"            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"              <fo:table-row role=\"tr\">\n" + 
    		"                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a1B</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a1B</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"              <fo:table-row role=\"tr\">\n" + 
    		"                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a2B</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a2B</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"              <fo:table-row role=\"tr\"><fo:table-cell number-columns-spanned=\"7\" padding=\"4px\" role=\"td\" line-height=\"0.3cm\" background=\"white\"><fo:block> </fo:block></fo:table-cell></fo:table-row>" + 
    		"<fo:table-row role=\"tr\">\n" + 
    		"                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nomMO</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nomMO</fo:block></fo:table-cell>\n" + 
    		"                </fo:table-row>\n" + 
    		"              <fo:table-row role=\"tr\">\n" + 
    		"                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_colMO</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_colMO</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"              <fo:table-row role=\"tr\">\n" + 
    		"                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a1MO</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a1MO</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"              <fo:table-row role=\"tr\">\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_tMO</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_tMO</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block> </fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_fMO</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_fMO</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_mMO</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_mMO</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"              <fo:table-row role=\"tr\" line-height=\"0.3cm\" background-color=\"white\"><fo:table-cell number-columns-spanned=\"7\" padding=\"4px\" role=\"td\"><fo:block> </fo:block></fo:table-cell></fo:table-row>" + 
    		"<fo:table-row role=\"tr\">\n" + 
    		"                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nomAP</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nomAP</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"              <fo:table-row role=\"tr\">\n" + 
    		"                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_colAP</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_colAP</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"              <fo:table-row role=\"tr\">\n" + 
    		"                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a1AP</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a1AP</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"              <fo:table-row role=\"tr\">\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_tAP</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_tAP</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block> </fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_fAP</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_fAP</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"left\" background-color=\"#cccccc\"><fo:block>$_mAP</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"left\" background-color=\"#eeeeee\"><fo:block>%_mAP</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"              <fo:table-row role=\"tr\" line-height=\"0.3cm\" background=\"white\"><fo:table-cell number-columns-spanned=\"7\" padding=\"4px\" role=\"td\"><fo:block> </fo:block></fo:table-cell></fo:table-row>" + 
    		"<fo:table-row role=\"tr\">\n" + 
    		"                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nomAJ</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nomAJ</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"              <fo:table-row role=\"tr\">\n" + 
    		"                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_colAJ</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_colAJ</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"              <fo:table-row role=\"tr\">\n" + 
    		"                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a1AJ</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a1AJ</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"              <fo:table-row role=\"tr\">\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_tAJ</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_tAJ</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block> </fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_fAJ</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_fAJ</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_mAJ</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_mAJ</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"            </fo:table-body>\n" + 
    		"          </fo:table>\n" + 
    		"          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">" + 
    		"<fo:table-column role=\"col\" column-width=\"3.0cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"2.0cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"0.25cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"2.9cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"0.25cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"3.4cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"0.25cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"3.9cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"0.25cm\"/>\n" + 
    		"            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"              <fo:table-row role=\"tr\" display-align=\"center\">\n" + 
    		"                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_nature</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_trav1</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_trav1</fo:inline></fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_trav2</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_trav2</fo:inline></fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_trav3</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_trav3</fo:inline></fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_trav4</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_trav4</fo:inline></fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"            </fo:table-body>\n" + 
    		"          </fo:table>\n" + 

    		"        </fo:block>\n" +
    		"        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"+
    		" \n";

    // Result block, kept on one page. It holds the calculation mode, the area, a boxed row with
    // the croix6 and croix7 marks, the three counts, and a boxed row with the croix13 and croix14
    // marks. Its outer div is not closed here; section 4 or the else-branch literal closes it.
    fo[3] = " <!-- R\u00e9sultat page 1 -->\n" + 
    		"        <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">          \n" + 
    		"          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"14pt\" font-weight=\"bold\">\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"17cm\"/>\n" + 
    		"            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"              <fo:table-row role=\"tr\" display-align=\"before\">\n" + 
    		"                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_res01</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"            </fo:table-body>\n" + 
    		"          </fo:table>    \n" + 
    		"          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"10cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"6.4cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"0.6cm\"/>\n" + 
    		"            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"              <fo:table-row role=\"tr\"> \n" + 
    		"                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_res02</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell number-columns-spanned=\"2\" padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_res02</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"              <fo:table-row role=\"tr\"> \n" + 
    		"                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_res04<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline>:</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_res04</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"            </fo:table-body>\n" + 
    		"          </fo:table>\n" + 
    		"          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"13.2cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"0.9cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"0.9cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"0.5cm\"/>\n" + 
    		"            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"              <fo:table-row role=\"tr\" background-color=\"#cccccc\"> \n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-weight=\"bold\">$_res05</fo:inline> (selon SIA 380/1, chiffre 2.2.3.4)</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>$_res06</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_croix6</fo:inline></fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>$_res07</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_croix7</fo:inline></fo:block></fo:table-cell>\n" + 
    		"            </fo:table-row>\n" + 
    		"          </fo:table-body>\n" + 
    		"        </fo:table>\n" + 
    		"        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"0.5cm\"/>\n" + 
    		"          <fo:table-column role=\"col\"/>\n" + 
    		"          <fo:table-column role=\"col\"/>\n" + 
    		"          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"            <fo:table-row role=\"tr\"> \n" + 
    		"              <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\"><fo:block>$_res08</fo:block></fo:table-cell>\n" + 
    		"            </fo:table-row>\n" + 
    		"            <fo:table-row role=\"tr\"> \n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block/></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_res09</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block>%_res09</fo:block></fo:table-cell>\n" + 
    		"            </fo:table-row>\n" + 
    		"            <fo:table-row role=\"tr\"> \n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block/></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_res10</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block>%_res10</fo:block></fo:table-cell>\n" + 
    		"            </fo:table-row>\n" + 
    		"            <fo:table-row role=\"tr\" text-align=\"left\"> \n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block/></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_res11</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block>%_res11</fo:block></fo:table-cell>\n" + 
    		"            </fo:table-row>\n" + 
    		"          </fo:table-body>\n" + 
    		"        </fo:table>\n" + 
    		"        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"13.2cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"0.9cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"0.9cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"0.5cm\"/>\n" + 
    		"          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"            <fo:table-row role=\"tr\" background-color=\"#cccccc\"> \n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\"><fo:block><fo:inline font-weight=\"bolder\" role=\"b\">$_res12</fo:inline></fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>$_res13</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_croix13</fo:inline></fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>$_res14</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_croix14</fo:inline></fo:block></fo:table-cell>\n" + 
    		"            </fo:table-row>\n" + 
    		"          </fo:table-body>\n" + 
    		"        </fo:table>\n" + 
    		"";

    // Signature tables, then four closing tags: the result div, the body block, the flow and the
    // first page sequence. In both signature tables the column widths add up to 17cm.
    fo[4] = "        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"17cm\"/>\n" + 
    		"          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"            <fo:table-row role=\"tr\"> \n" + 
    		"            <fo:table-cell padding=\"2px\" role=\"td\">\n" + 
    		"              <fo:block>\n" + 
    		"              $_sign1\n" + 
    		"              </fo:block>\n" + 
    		"            </fo:table-cell>\n" + 
    		"            </fo:table-row>\n" + 
    		"          </fo:table-body>\n" + 
    		"        </fo:table>\n" + 
    		"        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    		"        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    		"        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    		"          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">" + 
    		"<fo:table-column role=\"col\" column-width=\"4.5cm\"/>" + 
    		"            <fo:table-column role=\"col\" column-width=\"7.5cm\"/>" + 
    		"<fo:table-column role=\"col\" column-width=\"0.5cm\"/>" + 
    		"<fo:table-column role=\"col\" column-width=\"1.5cm\"/>" + 
    		"<fo:table-column role=\"col\" column-width=\"3.0cm\"/>" + 
    		"            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">" + 
    		"<fo:table-row role=\"tr\">\n" + 
    		"            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_sign2</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>.........................................................................................</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_sign3</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block/></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>.............................................</fo:block></fo:table-cell>\n" + 
    		"          </fo:table-row>" + 
    		"<fo:table-row role=\"tr\"><fo:table-cell number-columns-spanned=\"5\" padding=\"2px\" role=\"td\" height=\"1.1cm\"><fo:block/></fo:table-cell></fo:table-row>" + 
    		"<fo:table-row role=\"tr\">\n" + 
    		"            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_sign4</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>.........................................................................................</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_sign3</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block/></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>.............................................</fo:block></fo:table-cell>\n" + 
    		"          </fo:table-row>" +
    		"</fo:table-body>" +
    		"</fo:table>\n" + 

    		"        </fo:block>\n" +


    		"      </fo:block>\n" + 
    		"    </fo:flow>\n" + 
    		"  </fo:page-sequence>\n" + 
    		"\n<!-- end first page _________________________________________________________________________________________________ -->\n" +
    		"  \n";
    
    // Starts the second page sequence with the all-pages master. Its header repeats the project
    // rows and prints the running page number over the total taken from the last-page citation.
    fo[5] = "<!-- header et footer 2\u00e8me et reste des pages ________________________________________________________________________ -->" + 
    		"   \n" + 
    		"  <fo:page-sequence master-reference=\"all-pages\">\n" + 
    		"    <!-- header reste des pages -->\n" + 
    		"    <fo:static-content flow-name=\"page-header\">\n" + 
    		"      <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\">    \n" + 
    		"        <fo:wrapper>\n" + 
    		"          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"14pt\" font-weight=\"bold\">\n" + 
    		"            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"              <fo:table-row role=\"tr\" display-align=\"before\">\n" + 
    		"                <fo:table-cell padding=\"2px\" role=\"td\">\n" + 
    		"                  <fo:block>$_titleP2</fo:block>\n" + 
    		"                </fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"            </fo:table-body>\n" + 
    		"          </fo:table> \n" + 
    		"          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"2.2cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"11cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"2.2cm\"/>\n" + 
    		"            <fo:table-column role=\"col\" column-width=\"1.6cm\"/>\n" + 
    		"            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"              <fo:table-row role=\"tr\" text-align=\"left\">\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nom</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nom</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_dossier</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\"><fo:block>%_dossier</fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"              <fo:table-row role=\"tr\" text-align=\"left\">\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_logiciel</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_logiciel</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block></fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\" font-weight=\"bold\"><fo:block></fo:block></fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"              <fo:table-row role=\"tr\" text-align=\"left\">\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_printDate</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_printDate</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_page</fo:block></fo:table-cell>\n" + 
    		"                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\">\n" + 
    		"                  <fo:block>\n" + 
    		"                    <fo:page-number azimuth=\"1\"/>/<fo:page-number-citation ref-id=\"last-page\"/>\n" + 
    		"                  </fo:block>\n" + 
    		"                </fo:table-cell>\n" + 
    		"              </fo:table-row>\n" + 
    		"            </fo:table-body>\n" + 
    		"          </fo:table>\n" + 
    		"        </fo:wrapper>\n" + 
    		"      </fo:block>\n" +
    		"      <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    		"      <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>     \n" + 
    		"    </fo:static-content>\n" + 
    		"    \n";

    // Footer for later pages, followed by the opening of the flow, the body block and a
    // keep-together div. The div is closed at the end of section 10, and the body block only in
    // section 16.
    fo[6] = "    <!-- footer reste des pages-->\n" + 
    		"    <fo:static-content flow-name=\"page-footer\">\n" + 
    		"      <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-after=\"1cm\" space-after.conditionality=\"retain\">    \n" + 
    		"        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\" font-style=\"italic\">\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"6.0cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"11.0cm\"/>\n" + 
    		"          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"            <fo:table-row role=\"tr\">\n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\">\n" + 
    		"                <fo:block>\n" + 
    		"                  <fo:basic-link text-decoration=\"underline\" color=\"blue\" role=\"a\" external-destination=\"url('http://%_ecadURL')\">\n" + 
    		"                    %_ecadURL\n" + 
    		"                  </fo:basic-link>\n" + 
    		"                  %_userID\n" + 
    		"                </fo:block>\n" + 
    		"              </fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\">\n" + 
    		"                <fo:block>%_fileNAME</fo:block>\n" + 
    		"              </fo:table-cell>\n" + 
    		"            </fo:table-row>\n" +	
    		"          </fo:table-body>\n" + 
    		"        </fo:table>\n" + 
    		"      </fo:block>\n" + 
    		"    </fo:static-content>\n" + 
    		"    \n" +
    		"    <fo:flow flow-name=\"xsl-region-body\">\n" + 
    		"      <fo:block role=\"body\" font-family=\"Arial, Helvetica, sans-serif\" font-size=\"8pt\">\n" +
    		"        <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"always\">\n" + 
    		"\n";



    // Title row for section 1: a fixed "1." and the translated $_t10 text, in 11pt bold.
    fo[7] = "<!-- 1. \u00c9l\u00e9ment d'enveloppe plans __________________________________________________________________________________ -->\n" + 
    		"        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"16cm\"/>\n" + 
    		"          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"            <fo:table-row role=\"tr\" text-align=\"left\" display-align=\"before\">\n" + 
    		"            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>1.</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t10</fo:block></fo:table-cell>\n" + 
    		"            </fo:table-row>\n" + 
    		"          </fo:table-body>\n" + 
    		"        </fo:table>\n";

    // Opens the element table and writes its two header rows, labels and units, over eight columns
    // whose widths add up to 17cm. The fourth and sixth header cells are fixed Symbol-font text
    // rather than placeholders. The table body is left open for the rows of section 9.
    fo[8] = "        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"5.5cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"2.0cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1.9cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n" + 
    		"          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"            <fo:table-row role=\"tr\" background-color=\"#cccccc\"> \n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t1_00</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t1_01</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t1_02</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" font-family=\"Symbol\"><fo:block><fo:inline role=\"span\" font-family=\"Symbol\">&#952;</fo:inline></fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t1_04</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\">\n" + 
    		"                <fo:block>Valeur g<fo:inline baseline-shift=\"sub\" font-size=\"6pt\"><fo:inline role=\"span\" font-family=\"Symbol\">&#8869;</fo:inline></fo:inline></fo:block>\n" + 
    		"              </fo:table-cell>\n" +
    		"               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t1_05</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>$_t1_06</fo:block></fo:table-cell>\n" + 
    		"            </fo:table-row>\n" + 

    		"            <fo:table-row role=\"tr\" background-color=\"#cccccc\"> \n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[\u00b0C]</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>K]</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>K]</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n" + 
    		"            </fo:table-row>\n" + 
    		"";
    // One element-table row with eight cells, %_t1_00 to %_t1_07, right-aligned except the number
    // and name. The last cell is bold.
    fo[9] = "            <fo:table-row role=\"tr\" background-color=\"#eeeeee\"> \n" + 
    		"               <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t1_00</fo:block></fo:table-cell>\n" + 
    		"               <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t1_01</fo:block></fo:table-cell>\n" + 
    		"               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1_02</fo:block></fo:table-cell>\n" + 
    		"               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1_03</fo:block></fo:table-cell>\n" + 
    		"               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1_04</fo:block></fo:table-cell>\n" +
    		"               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1_05</fo:block></fo:table-cell>\n" + 
    		"               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1_06</fo:block></fo:table-cell>\n" + 
    		"               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_t1_07</fo:block></fo:table-cell>\n" + 
    		"             </fo:table-row>\n" ;

    // Closes the element table body and table. Two rows then show the %_t1_10 and %_t1_11
    // percentages; the second label is followed by fixed Symbol-font text and "ea:". A note row
    // follows, and the div from section 6 is closed.
    fo[10] = "        </fo:table-body>\n" + 
    		"        </fo:table>\n" + 
    		"        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"15.0cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1.4cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"0.6cm\"/>\n" + 
    		"          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"            <fo:table-row role=\"tr\">\n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t1_10</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_t1_10</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>[%]</fo:block></fo:table-cell>\n" + 
    		"            </fo:table-row>\n" + 
    		"            <fo:table-row role=\"tr\"><fo:table-cell number-columns-spanned=\"2\" padding=\"2px\" role=\"td\" height=\"0.25cm\"><fo:block/></fo:table-cell></fo:table-row>" +
    		"<fo:table-row role=\"tr\"> \n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t1_11<fo:inline role=\"span\" font-family=\"Symbol\">&#952;</fo:inline>ea:</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_t1_11</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>[%]</fo:block></fo:table-cell>\n" + 
    		"            </fo:table-row>\n" + 
    		"          </fo:table-body>\n" + 
    		"        </fo:table>\n" + 
    		"        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" +
    		"        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">\n" + 
    		"          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"            <fo:table-row role=\"tr\"> \n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\">\n" + 
    		"                <fo:block>\n" + 
    		"                  $_t1_12\n" + 
    		"                </fo:block>\n" + 
    		"              </fo:table-cell>\n" + 
    		"            </fo:table-row>\n" + 
    		"          </fo:table-body>\n" + 
    		"        </fo:table>\n" + 

    		"        </fo:block>\n" +
       		"        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" +
       		"        \n";    		


    // Section 2 title, then the T2 table header with six columns summing to 17cm. The header is
    // inside a keep-together div, and the table body is left open for section 12 rows.
    fo[11] = "<!-- 2. Pont thermiques lin\u00e9aires ___________________________________________________________________________________ -->\n" + 
    		"        <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">          \n" + 
    		"        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"16cm\"/>\n" + 
    		"            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"              <fo:table-row role=\"tr\" display-align=\"before\">\n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>2.</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t2_0</fo:block></fo:table-cell>\n" + 
    		"            </fo:table-row>\n" + 
    		"          </fo:table-body>\n" + 
    		"        </fo:table>\n" + 
    		"        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"7.1cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"4.2cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1.9cm\"/>\n" + 
    		"          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t2_1</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t2_2</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t2_3</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t2_4<fo:inline role=\"span\" font-family=\"Symbol\">&#968;</fo:inline></fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t2_5</fo:block></fo:table-cell>\n" + 
    		"              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>$_t2_6</fo:block></fo:table-cell>\n" + 
    		"          </fo:table-row>\n" + 
    		"          <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/mK]</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/mK]</fo:block></fo:table-cell>\n" +
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n" + 
    		"          </fo:table-row>\n" + 
    		"";
    // One T2 row with six cells, %_t2_1 to %_t2_6. The name is left-aligned and the bold last cell
    // holds the yes/no text.
    fo[12] = "          <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t2_1</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"left\" border-right=\"0.1mm solid black\"><fo:block>%_t2_2</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2_3</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2_4</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2_5</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_t2_6</fo:block></fo:table-cell>\n" + 
    		"          </fo:table-row>\n" + 
    		"";
    // Closes the T2 table body, the table and the section 2 div, then adds a spacing block.
    fo[13] = "        </fo:table-body>\n" + 
    		"        </fo:table>\n" + 
    		"        </fo:block>\n" +
    		"        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    		"          \n";





    // Section 3 title, then the T3 table header, laid out like section 11 but with different
    // labels and units. The div and the table body stay open for the rows and for section 16.
    fo[14] = "<!-- 3. Pont thermiques ponctuels __________________________________________________________________________________ -->\n" + 
    		"        <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">          \n" + 
    		"        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"16cm\"/>\n" + 
    		"          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"            <fo:table-row role=\"tr\" display-align=\"before\">\n" + 
    		"            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>3.</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t3_0</fo:block></fo:table-cell>\n" + 
    		"        </fo:table-row>\n" + 
    		"        </fo:table-body>\n" +  
    		"        </fo:table>\n" + 
    		"        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"7.1cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"4.2cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n" + 
    		"          <fo:table-column role=\"col\" column-width=\"1.9cm\"/>\n" + 
    		"          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    		"            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t3_1</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t3_2</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3_3</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3_4<fo:inline role=\"span\" font-family=\"Symbol\">&#967;</fo:inline></fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3_5</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>$_t3_6</fo:block></fo:table-cell>\n" + 
    		"        </fo:table-row>\n" + 
    		"          <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/pK]</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/mK]</fo:block></fo:table-cell>\n" +
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n" + 
    		"          </fo:table-row>\n" + 
    		"";
    // One T3 row with six cells, %_t3_1 to %_t3_6, laid out like the T2 row.
    fo[15] = "          <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t3_1</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"left\" border-right=\"0.1mm solid black\"><fo:block>%_t3_2</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3_3</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3_4</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3_5</fo:block></fo:table-cell>\n" + 
    		"            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_t3_6</fo:block></fo:table-cell>\n" + 
    		"          </fo:table-row>\n" + 
    		"";
   
    // Closes the T3 table, the section 3 div and the body block. The empty last-page block comes
    // after all content, so its page is the last page and the headers' page total cites it. The
    // flow, page sequence and fo:root are closed last.
    fo[16] = "        </fo:table-body>\n" + 
    		"        </fo:table>\n" +
    		"        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" +
    		"      </fo:block>\n" + 
    		"      </fo:block>\n" + 
    		"      <fo:block id=\"last-page\"/>\n" + 
    		"    </fo:flow>\n" + 
    		"  </fo:page-sequence>\n" + 
    		"</fo:root>";

    // Returns only the requested slot. The other filled strings are dropped when the call ends.
    return fo[section];
  }
  
 
  
}
