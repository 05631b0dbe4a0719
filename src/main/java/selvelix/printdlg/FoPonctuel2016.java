/*
 * Builds a complete XSL-FO document, as one string, for a paginated report. The first page holds
 * administrative data, a results summary and, at higher license levels, a signature block; later
 * pages hold three element tables, headed in the templates as envelope elements, linear bridges
 * and point bridges. buildFoJPonctuel walks a section counter from 0 to 16. At each step it takes
 * template fo(section), fills its placeholders through prtSIA.loadFo with a key map, and appends
 * the result. Tallies over zone 0's element arrays decide which summary boxes are marked. The
 * templates must be appended in index order, because several of them open XML elements that only a
 * later one closes.
 */
package selvelix.printdlg;

import core.Config;

import selvelix.DM_Trad_SIA;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the printer helper and turns the current project's zone 0 data into report text. Each call
 * to buildFoJPonctuel starts from an empty string and local maps, and the instance fields are
 * never written by it, so nothing carries over from one call to the next.
 */
public class FoPonctuel2016 {
    /**
     * Supplies every helper the builder uses: cleanS for project strings, loadFo for filling
     * placeholders, the ECAD_ID, now and USER_ID values for header and footer cells, and
     * getProjectFileName. It is assigned only by the constructor.
     */
    PrtSIA prtSIA;
    /**
     * Created from the file named by the conf.file.name system property each time an instance is
     * built. If that property is unset, System.getProperty returns null and that null is what the
     * Config constructor receives.
     */
    Config config = new Config(System.getProperty("conf.file.name"));
    static String unit = "kWh";
    
    /**
     * Stores the helper as given. A null argument is not checked here; it would fail with a
     * NullPointerException at the first cleanS or loadFo call in buildFoJPonctuel.
     */
    public FoPonctuel2016(PrtSIA _prtSIA) {prtSIA = _prtSIA; }

    /**
     * Returns the whole FO document. Every block follows the same steps: advance section, fetch
     * fo(section), build a map from placeholder keys to replacement values, and append
     * prtSIA.loadFo(template, map) to foString. The section index is the only link between a block
     * and its template, so inserting, removing or reordering a section++ shifts every later block
     * onto the wrong template and breaks the nesting of the XML. The tallies computed midway feed
     * only the summary block; the detail tables reread the same arrays.
     */
    public String buildFoJPonctuel() {
        // All labels of this report come from the dictionary stored under "jponctuel". Each $_
        // placeholder is looked up by its own name without the leading backslash, so a new label
        // needs both a placeholder in the template and a dictionary entry with the same code.
        DM_Trad_SIA dm_tradSIA = Ecad2007.getTraduction_SIA("jponctuel"); 
        String foString = "";
        // The counter starts at 0, which selects the template that writes the XML prolog, opens
        // the fo:root, declares both page masters and starts the first-page sequence with its
        // header.
        int section = 0;
        String foSection = fo(section);
        // Keys carry a backslash before the $ or % sign, while the templates hold the bare
        // placeholder, such as $_nom. Every key in this file uses that form, so new keys should
        // follow it.
        HashMap<String, Object> map = new HashMap<String, Object>();        

        // At license level 3 or above the first-page title is the translated $_titleP1; at level 2
        // or lower it is the generic product name followed by " - EDUCATION". The same level test
        // later decides whether the signature block is printed.
        if (Ecad2007.getLicenseLevel() > 2) map.put("\\$_titleP1", dm_tradSIA.getCodeLan("$_titleP1")); else map.put("\\$_titleP1", Globals.getGenericName() + " - EDUCATION");
            
        map.put("\\$_nom", dm_tradSIA.getCodeLan("$_nom"));
        // Values read from the project pass through cleanS before they reach the template, while
        // labels from the dictionary are inserted exactly as getCodeLan returns them.
        map.put("\\%_nom", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));  
        map.put("\\$_dossier", dm_tradSIA.getCodeLan("$_dossier")); 
        map.put("\\%_dossier", prtSIA.cleanS(Ecad2007.getDM_Pro().getNO_B()));  
        map.put("\\$_logiciel", dm_tradSIA.getCodeLan("$_logiciel")); 
        // The program identifier and the print time come from prtSIA fields rather than from the
        // project, so both page headers show the same values within one run.
        map.put("\\%_logiciel", prtSIA.ECAD_ID); 
        map.put("\\$_printDate", dm_tradSIA.getCodeLan("$_printDate")); 
        map.put("\\%_printDate", prtSIA.now);  
        map.put("\\$_page", dm_tradSIA.getCodeLan("$_page")); 
        foString += prtSIA.loadFo(foSection, map);
        // \%_page --> en dur dans le modèle fo!
        
        section++;
        // Section 1 is the first-page footer. Besides filling the footer cells, its template opens
        // the fo:flow and the body block that carry the page content; these stay open until the
        // signature block or its fallback string closes them.
        foSection = fo(section);
        map = new HashMap<String, Object>();        
        // Only data keys are needed here, because the footer template contains no $_ labels.
        map.put("\\%_userID", prtSIA.USER_ID); 
        map.put("\\%_ecadURL", "www.thermal-report.example"); 
        // The file name fills the right-hand cell of the footer table.
        map.put("\\%_fileNAME", prtSIA.getProjectFileName());  
        foString += prtSIA.loadFo(foSection, map);
     
        section++;
        // Section 2 is the administrative table. It holds a block keyed a1B and a2B and three
        // parallel groups, suffixed MO, AP and AJ. Each group has the same six fields, nom, col,
        // a1, t, f and m, and the groups are laid out identically in the template.
        foSection = fo(section);
        map = new HashMap<String, Object>();         
        map.put("\\$_a1B", dm_tradSIA.getCodeLan("$_a1B")); 
        map.put("\\%_a1B", prtSIA.cleanS(Ecad2007.getDM_Pro().getA1_B())); 
        map.put("\\$_a2B", dm_tradSIA.getCodeLan("$_a2B"));
        map.put("\\%_a2B", prtSIA.cleanS(Ecad2007.getDM_Pro().getA2_B())); 
        
        // Each label/value pair comes in step: the $_ key gets the translated caption and the
        // matching % key gets the cleaned project value. The MO, AP and AJ groups below repeat
        // this pattern and must stay aligned with the three matching row groups of fo[2].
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
        
        // A caption and four option labels for the row of four boxes that ends the administrative
        // table.
        map.put("\\$_nature", dm_tradSIA.getCodeLan("$_nature")); 
        map.put("\\$_trav1", dm_tradSIA.getCodeLan("$_trav1")); 
        map.put("\\$_trav2", dm_tradSIA.getCodeLan("$_trav2")); 
        map.put("\\$_trav3", dm_tradSIA.getCodeLan("$_trav3")); 
        map.put("\\$_trav4", dm_tradSIA.getCodeLan("$_trav4")); 
        // When TR_B is 1 to 4, exactly that box gets &#8855; and the other three get &#927;. Any
        // other value, 0 included, leaves all four boxes with &#927;. The template shows these
        // entities in the Symbol font.
        int TR_B = Ecad2007.getDM_Pro().getTR_B();
        // The values are numeric character references, so they reach the XML as text and are
        // resolved by the FO parser inside the Symbol-font inline that the template wraps around
        // each box.
        if (TR_B == 1) map.put("\\%_trav1", "&#8855;"); else map.put("\\%_trav1", "&#927;"); 
        if (TR_B == 2) map.put("\\%_trav2", "&#8855;"); else map.put("\\%_trav2", "&#927;"); 
        if (TR_B == 3) map.put("\\%_trav3", "&#8855;"); else map.put("\\%_trav3", "&#927;"); 
        if (TR_B == 4) map.put("\\%_trav4", "&#8855;"); else map.put("\\%_trav4", "&#927;");  

        // Section 2 is appended before the tallies run; the tallies below feed only the summary in
        // section 3.
        foString += prtSIA.loadFo(foSection, map);
        
        // The four arrays are read once here and serve both the tallies below and the detail rows
        // of sections 9, 12 and 15, so the counts and the rows come from the same data.
        Map[] formT11 = Ecad2007.getDM_Zone(0).getFormT11(); // supposé une seule zone ici
        Map[] formT12 = Ecad2007.getDM_Zone(0).getFormT12();
        Map[] formT2 = Ecad2007.getDM_Zone(0).getFormT2();
        Map[] formT3 = Ecad2007.getDM_Zone(0).getFormT3();
 
        // cnt1 counts elements from formT11 and formT12, cnt2 those of formT2 and cnt3 those of
        // formT3. cntR counts elements across all four arrays whose OK_E is 0, and cntJ counts
        // formT11 elements whose U_E exceeds the limit chosen below. Only elements with b_E above
        // 0 enter any counter.
        int cnt1 = 0, cnt2 = 0, cnt3 = 0, cntR = 0, cntJ = 0;
        for (int ii = 0; ii < formT11.length; ii++) {
            Map mapT11 = formT11[ii];
            // An element with b_E of 0 or below is left out of every tally, yet it still gets a
            // row in its detail table later.
            if (Globals.getDoubleValue(mapT11.get("b_E")) > 0) { // only element with b_E > 0
                cnt1++;
                // Only an OK_E of exactly 0 adds to cntR; the element is counted in cnt1 whatever
                // its OK_E.
                if (Globals.getIntValue(mapT11.get("OK_E")) == 0) cntR++;
                
                // When getIntCalcmod returns 5 or 6, each element is measured against its own
                // Upt_E. For example, U_E 0.30 with Upt_E 0.28 adds one to cntJ, while a U_E equal
                // to Upt_E does not, since the test is strictly greater.
                if (Ecad2007.getIntCalcmod() == 5 || Ecad2007.getIntCalcmod() == 6) { // limite Upt
                    if (Globals.getDoubleValue(mapT11.get("U_E")) > Globals.getDoubleValue(mapT11.get("Upt_E"))) cntJ++;
                } else {
                    // Every other mode compares U_E with the mean of Uli_E and Uat_E. With Uli_E
                    // 0.25 and Uat_E 0.15 the threshold is (0.25 + 0.15) / 2 = 0.20, so U_E 0.22
                    // adds one to cntJ and U_E 0.20 does not.
                    if (Globals.getDoubleValue(mapT11.get("U_E")) > ((Globals.getDoubleValue(mapT11.get("Uli_E")) + Globals.getDoubleValue(mapT11.get("Uat_E"))) / 2) ) cntJ++;   
                }
            }
        }
        
        // formT12 elements add to cnt1 and cntR just like formT11 ones but never to cntJ, so the U
        // threshold test behind the croix6/croix7 pair covers formT11 alone.
        for (int ii = 0; ii < formT12.length; ii++) {
            Map mapT12 = formT12[ii];
            if (Globals.getDoubleValue(mapT12.get("b_E")) > 0) { // only element with b_E > 0
                cnt1++;
                if (Globals.getIntValue(mapT12.get("OK_E")) == 0) cntR++;
            }
        }
        
        // formT2 elements feed only cnt2 and cntR.
        for (int ii = 0; ii < formT2.length; ii++) {
            Map mapT2 = formT2[ii];
            if (Globals.getDoubleValue(mapT2.get("b_E")) > 0) { // only element with b_E > 0
                cnt2++;
                if (Globals.getIntValue(mapT2.get("OK_E")) == 0) cntR++;
            }
        }
        
        // formT3 elements feed only cnt3 and cntR.
        for (int ii = 0; ii < formT3.length; ii++) {
            Map mapT3 = formT3[ii];
            if (Globals.getDoubleValue(mapT3.get("b_E")) > 0) { // only element with b_E > 0
                cnt3++;
                if (Globals.getIntValue(mapT3.get("OK_E")) == 0) cntR++;
            }
        }
 
        section++;
        // Section 3 is the results summary on page one. Its template opens a div block that it
        // leaves unclosed; the signature block or the fallback string closes that div together
        // with the body block from section 1.
        foSection = fo(section);
        map = new HashMap<String, Object>();         
        map.put("\\$_res01", dm_tradSIA.getCodeLan("$_res01")); 
        
        map.put("\\$_res02", dm_tradSIA.getCodeLan("$_res02")); 
        // The calculation mode text is inserted straight from the project without cleanS, unlike
        // the other project values on this page.
        map.put("\\%_res02", Ecad2007.getDM_Pro().getCalcModtxt()); 
        
        map.put("\\$_res04", dm_tradSIA.getCodeLan("$_res04"));  
        // Locale.ENGLISH fixes the decimal point whatever the default locale is. An SRE of 152.36
        // prints as 152.4.
        map.put("\\%_res04", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getSRE()));   
        map.put("\\$_res05", dm_tradSIA.getCodeLan("$_res05")); 
        map.put("\\$_res06", dm_tradSIA.getCodeLan("$_res06")); 
        map.put("\\$_res07", dm_tradSIA.getCodeLan("$_res07")); 
        // One U value above its threshold is enough to switch the pair. A cntJ of 1 or more puts
        // &#8855; in croix7 and &#927; in croix6, and a cntJ of 0 does the reverse, so exactly one
        // of the two boxes carries &#8855;.
        if (cntJ > 0) {
            map.put("\\%_croix6", "&#927;");  map.put("\\%_croix7", "&#8855;");
        } else {
            map.put("\\%_croix6", "&#8855;");  map.put("\\%_croix7", "&#927;");
        }
 
        map.put("\\$_res08", dm_tradSIA.getCodeLan("$_res08")); 
        map.put("\\$_res09", dm_tradSIA.getCodeLan("$_res09")); 
        // Counts are printed as plain integers. cnt1 is the sum over formT11 and formT12, so 3 and
        // 2 counted elements print 5.
        map.put("\\%_res09", String.format(Locale.ENGLISH, "%d", cnt1)); 
        map.put("\\$_res10", dm_tradSIA.getCodeLan("$_res10")); 
        map.put("\\%_res10", String.format(Locale.ENGLISH, "%d", cnt2)); 
        map.put("\\$_res11", dm_tradSIA.getCodeLan("$_res11")); 
        map.put("\\%_res11", String.format(Locale.ENGLISH, "%d", cnt3)); 
        map.put("\\$_res12", dm_tradSIA.getCodeLan("$_res12")); 
        
        map.put("\\$_res13", dm_tradSIA.getCodeLan("$_res13")); 
        map.put("\\$_res14", dm_tradSIA.getCodeLan("$_res14")); 
        // The test is inverted compared with the pair above. A cntR of 0 marks croix14, and any
        // counted element with OK_E 0 marks croix13. Both pairs depend only on elements with b_E
        // above 0.
        if (cntR == 0) {
            map.put("\\%_croix13", "&#927;");  map.put("\\%_croix14", "&#8855;");
        } else {
            map.put("\\%_croix13", "&#8855;");  map.put("\\%_croix14", "&#927;");
        }
        
          
        // After this append the first page's div, body block, flow and page sequence are all still
        // open.
        foString += prtSIA.loadFo(foSection, map);
    
        // Section 4 is emitted only for a license level of 3 or more. The template holds the
        // signature block and also closes the first page's flow and page sequence, which below
        // level 3 are closed on their own. The counter still advances when it is skipped.
        section++;  // signature
        if (Ecad2007.getLicenseLevel() > 2) {
            foSection = fo(section);
            map = new HashMap<String, Object>();         
            // The template places $_sign3 in both signature rows, but it is put into the map only
            // once.
            map.put("\\$_sign1", dm_tradSIA.getCodeLan("$_sign1")); 
            map.put("\\$_sign2", dm_tradSIA.getCodeLan("$_sign2")); 
            map.put("\\$_sign3", dm_tradSIA.getCodeLan("$_sign3")); 
            map.put("\\$_sign4", dm_tradSIA.getCodeLan("$_sign4")); 
            foString += prtSIA.loadFo(foSection, map);
        }
        else foString += "</fo:block></fo:block></fo:flow></fo:page-sequence>\n";  // closes the first page as section 4 does
        section++;
        // Section 5 starts the page sequence on the all-pages master used from page two onward.
        // Its header repeats the identity cells of section 0, and its page cell shows the current
        // page number over the total.
        foSection = fo(section);
        map = new HashMap<String, Object>();        
        // $_titleP2 is always the translated title, without the license test that governs
        // $_titleP1.
        map.put("\\$_titleP2", dm_tradSIA.getCodeLan("$_titleP2"));    
        map.put("\\$_nom", dm_tradSIA.getCodeLan("$_nom"));
        map.put("\\%_nom", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));    
        map.put("\\$_dossier", dm_tradSIA.getCodeLan("$_dossier")); 
        // NO_B is turned into text with String.valueOf before cleaning here, while section 0
        // passes it to cleanS directly.
        map.put("\\%_dossier", prtSIA.cleanS(String.valueOf(Ecad2007.getDM_Pro().getNO_B())));   
        map.put("\\$_logiciel", dm_tradSIA.getCodeLan("$_logiciel")); 
        map.put("\\%_logiciel", prtSIA.ECAD_ID); 
        map.put("\\$_printDate", dm_tradSIA.getCodeLan("$_printDate")); 
        map.put("\\%_printDate", prtSIA.now);  
        map.put("\\$_page", dm_tradSIA.getCodeLan("$_page"));  
        foString += prtSIA.loadFo(foSection, map);
        
        
        section++;  // footer
        // Section 6 is the footer of the later pages. Beyond the same data as section 1, its
        // template opens the flow, the body block and a one-page div around table 1, which is
        // closed at the end of section 10.
        foSection = fo(section);
        map = new HashMap<String, Object>();        
        map.put("\\%_userID", prtSIA.USER_ID); 
        map.put("\\%_ecadURL", "www.thermal-report.example"); 
        map.put("\\%_fileNAME", prtSIA.getProjectFileName());    
        foString += prtSIA.loadFo(foSection, map);
        
        section++;
        // Section 7 is the self-contained heading of table 1. Its number 1. is fixed text, and
        // only the caption is a placeholder.
        foSection = fo(section);
        map = new HashMap<String, Object>(); 
        map.put("\\$_t10", dm_tradSIA.getCodeLan("$_t10"));
        foString += prtSIA.loadFo(foSection, map);
        
        section++;
        // Section 8 opens table 1 with its two header rows and leaves the table body open for the
        // rows that follow. The header has fixed cells in columns 4 and 6, so from column 7 on the
        // label keys and the row keys differ by one: $_t1_05 sits over %_t1_06, and $_t1_06 sits
        // over %_t1_07.
        foSection = fo(section);
        map = new HashMap<String, Object>(); 
        map.put("\\$_t1_00", dm_tradSIA.getCodeLan("$_t1_00"));
        map.put("\\$_t1_01", dm_tradSIA.getCodeLan("$_t1_01"));
        map.put("\\$_t1_02", dm_tradSIA.getCodeLan("$_t1_02"));
        map.put("\\$_t1_03", dm_tradSIA.getCodeLan("$_t1_03"));
        map.put("\\$_t1_04", dm_tradSIA.getCodeLan("$_t1_04"));
        map.put("\\$_t1_05", dm_tradSIA.getCodeLan("$_t1_05"));
        map.put("\\$_t1_06", dm_tradSIA.getCodeLan("$_t1_06"));
        // The table body is still open after this append, so row templates must come next.
        foString += prtSIA.loadFo(foSection, map); 
        
        section++;
        // Section 9 is the row template, appended once per element. The loop reuses the section-8
        // map and sets every % key on each pass, in both branches of the b_E test, so no row keeps
        // a value from the row before. An empty formT11 appends nothing.
        foSection = fo(section);
        for (int ii = 0; ii < formT11.length; ii++) {
            Map mapT11 = formT11[ii];
            // Row numbers are 1-based positions within formT11 and include elements with b_E of 0
            // or below, so the numbering has no gaps even where the tallies skip an element.
            map.put("\\%_t1_00", String.format(Locale.ENGLISH, "%d", ii + 1));
            // The cast requires NOM_E to be a String or null; any other type throws a
            // ClassCastException.
            map.put("\\%_t1_01", prtSIA.cleanS((String)mapT11.get("NOM_E"))); 
            // SIA_E is inserted as stored, with no formatting or cleaning.
            map.put("\\%_t1_02", mapT11.get("SIA_E")); 
            // Every row shows the zone's TI rounded to a whole number; for example, 19.6 prints as
            // 20.
            map.put("\\%_t1_03", String.format(Locale.ENGLISH, "%.0f", Ecad2007.getDM_Zone(0).getTI())); 
            // %.2f requires U_E to be a Double, Float or BigDecimal; an Integer value throws an
            // IllegalFormatConversionException. A missing value prints as null.
            map.put("\\%_t1_04", String.format(Locale.ENGLISH, "%.2f", mapT11.get("U_E"))); 
            // formT11 rows have no value for the column that the header labels as the g value, so
            // it shows a dash; formT12 rows fill it from G_C.
            map.put("\\%_t1_05", "-");
            // Elements with b_E of 0 or below still get a row, but their limit and verdict columns
            // show dashes, which matches their absence from the summary tallies.
            if (Globals.getDoubleValue(mapT11.get("b_E")) > 0) { // only element with b_E > 0
                map.put("\\%_t1_06", String.format(Locale.ENGLISH, "%.2f", mapT11.get("Uli_E")));   
                // Only an OK_E of 1 prints the translated yes label; every other value, 0
                // included, prints the no label.
                if (Globals.getIntValue(mapT11.get("OK_E")) == 1) 
                    map.put("\\%_t1_07", dm_tradSIA.getCodeLan("$_t0_oui")); 
                else 
                    map.put("\\%_t1_07", dm_tradSIA.getCodeLan("$_t0_non")); 
            } else {
                map.put("\\%_t1_06", "-");  
                map.put("\\%_t1_07", "-");  
            }
            foString += prtSIA.loadFo(foSection, map); 
        }

        // formT12 rows use the same row template and keys. Their numbering restarts at 1, so table
        // 1 can show two runs of numbers one after the other.
        for (int ii = 0; ii < formT12.length; ii++) {
            Map mapT12 = formT12[ii];
            map.put("\\%_t1_00", String.format(Locale.ENGLISH, "%d", ii + 1));
            map.put("\\%_t1_01", prtSIA.cleanS((String)mapT12.get("NOM_E"))); 
            map.put("\\%_t1_02", mapT12.get("SIA_E")); 
            map.put("\\%_t1_03", String.format(Locale.ENGLISH, "%.0f", Ecad2007.getDM_Zone(0).getTI())); 
            map.put("\\%_t1_04", String.format(Locale.ENGLISH, "%.2f", mapT12.get("U_E"))); 
            // G_C fills the column that formT11 rows leave as a dash, under the same two-decimal
            // format rule as U_E.
            map.put("\\%_t1_05", String.format(Locale.ENGLISH, "%.2f", mapT12.get("G_C")));
            if (Globals.getDoubleValue(mapT12.get("b_E")) > 0) { // only element with b_E > 0
                map.put("\\%_t1_06", String.format(Locale.ENGLISH, "%.2f", mapT12.get("Uli_E")));   
                if (Globals.getIntValue(mapT12.get("OK_E")) == 1) 
                    map.put("\\%_t1_07", dm_tradSIA.getCodeLan("$_t0_oui")); 
                else 
                    map.put("\\%_t1_07", dm_tradSIA.getCodeLan("$_t0_non")); 
            } else {
                map.put("\\%_t1_06", "-");  
                map.put("\\%_t1_07", "-");  
            }
            foString += prtSIA.loadFo(foSection, map); 
        }        
        
        section++;
        // Section 10 closes table 1's body and table, adds the two correction lines and the
        // $_t1_12 note, and then closes the div opened in section 6.
        foSection = fo(section);
        map = new HashMap<String, Object>(); 
        // TEm comes from getDM_Met and TI from zone 0. Both feed correction factors that are
        // printed as percentage deviations from 1.
        double TEm = Ecad2007.getDM_Met().getTEm();
        double TI = Ecad2007.getDM_Zone(0).getTI();
        // cTI falls by 5 % for each degree of TI above 20 and rises by the same amount for each
        // degree below. TI 22 gives 1 - 0.05 * 2 = 0.90, printed as -10.0, and TI 18 gives 1.10,
        // printed as 10.0.
        double cTI = 1 - 0.05 * (TI - 20.);
        double cTEm = 1;
        // cTEm stays 1 for TEm from 7 to 10 inclusive. Below 7 it drops by 2 % per degree, and
        // above 10 it rises by 2 % per degree. TEm 5 gives 1 - 0.02 * 2 = 0.96, printed as -4.0;
        // TEm 12 gives 1.04, printed as 4.0.
        if (TEm < 7.) { cTEm = 1. - 0.02 * (7 - TEm);} 
        else if (TEm > 10.) { cTEm = 1. + 0.02 * (TEm - 10.);} 
        map.put("\\$_t1_10", dm_tradSIA.getCodeLan("$_t1_10")); 
        // Each factor is shown as its deviation from 1 in percent with one decimal, so a neutral
        // factor prints 0.0. The template adds the [%] unit.
        map.put("\\%_t1_10", String.format(Locale.ENGLISH, "%.1f", (cTI - 1) * 100)); 
        map.put("\\$_t1_11", dm_tradSIA.getCodeLan("$_t1_11")); 
        map.put("\\%_t1_11", String.format(Locale.ENGLISH, "%.1f", (cTEm - 1) * 100)); 
        map.put("\\$_t1_12", dm_tradSIA.getCodeLan("$_t1_12")); 
        foString += prtSIA.loadFo(foSection, map);
        
        section++;
        // Section 11 opens a new one-page div with heading 2. and the header rows of table 2,
        // leaving both the table body and the div open.
        foSection = fo(section);
        map = new HashMap<String, Object>(); 
        map.put("\\$_t2_0", dm_tradSIA.getCodeLan("$_t2_0"));
        map.put("\\$_t2_1", dm_tradSIA.getCodeLan("$_t2_1"));
        map.put("\\$_t2_2", dm_tradSIA.getCodeLan("$_t2_2"));
        map.put("\\$_t2_3", dm_tradSIA.getCodeLan("$_t2_3"));
        map.put("\\$_t2_4", dm_tradSIA.getCodeLan("$_t2_4"));
        map.put("\\$_t2_5", dm_tradSIA.getCodeLan("$_t2_5"));
        map.put("\\$_t2_6", dm_tradSIA.getCodeLan("$_t2_6"));
        foString += prtSIA.loadFo(foSection, map); 
        
        section++;
        foSection = fo(section);
        // Unlike table 1, table 2 has no b_E test. Every formT2 element gets its limit and its
        // yes/no verdict printed, while only those with b_E above 0 were counted in cnt2 and cntR.
        // The reused map gets all six % keys on each pass.
        for (int ii = 0; ii < formT2.length; ii++) {
            Map mapT2 = formT2[ii];
            map.put("\\%_t2_1", String.format(Locale.ENGLISH, "%d", ii + 1));
            map.put("\\%_t2_2", prtSIA.cleanS((String)mapT2.get("NOM_E")));     
            map.put("\\%_t2_3", mapT2.get("SIA_E"));  
            map.put("\\%_t2_4", String.format(Locale.ENGLISH, "%.2f", mapT2.get("U_E"))); 
            // Uli_E follows the same %.2f rule as U_E, so both must be floating-point values or
            // null.
            map.put("\\%_t2_5", String.format(Locale.ENGLISH, "%.2f", mapT2.get("Uli_E"))); 
            // The verdict rule is the same as in table 1: an OK_E of 1 prints yes, and anything
            // else prints no.
            if (Globals.getIntValue(mapT2.get("OK_E")) == 1) map.put("\\%_t2_6", dm_tradSIA.getCodeLan("$_t0_oui")); else map.put("\\%_t2_6", dm_tradSIA.getCodeLan("$_t0_non")); 
            foString += prtSIA.loadFo(foSection, map);   
        }
    
        section++;
        // Section 13 has no placeholders, so it is appended as is, without loadFo. It closes table
        // 2's body, the table and the div from section 11.
        foString += fo(section);
        
        section++;
        // Section 14 repeats the table-2 layout for table 3 under heading 3., with its own label
        // keys and a different unit in the fourth column.
        foSection = fo(section);
        map = new HashMap<String, Object>(); 
        map.put("\\$_t3_0", dm_tradSIA.getCodeLan("$_t3_0"));
        map.put("\\$_t3_1", dm_tradSIA.getCodeLan("$_t3_1"));
        map.put("\\$_t3_2", dm_tradSIA.getCodeLan("$_t3_2"));
        map.put("\\$_t3_3", dm_tradSIA.getCodeLan("$_t3_3"));
        map.put("\\$_t3_4", dm_tradSIA.getCodeLan("$_t3_4"));
        map.put("\\$_t3_5", dm_tradSIA.getCodeLan("$_t3_5"));
        map.put("\\$_t3_6", dm_tradSIA.getCodeLan("$_t3_6"));
        foString += prtSIA.loadFo(foSection, map); 
        
        section++;
        foSection = fo(section);
        // formT3 rows follow the same pattern as formT2: no b_E filter, 1-based numbering, and the
        // yes label only for an OK_E of 1.
        for (int ii = 0; ii < formT3.length; ii++) {
            Map mapT3 = formT3[ii];
            map.put("\\%_t3_1", String.format(Locale.ENGLISH, "%d", ii + 1));
            map.put("\\%_t3_2", prtSIA.cleanS((String)mapT3.get("NOM_E")));     
            map.put("\\%_t3_3", mapT3.get("SIA_E"));  
            map.put("\\%_t3_4", String.format(Locale.ENGLISH, "%.2f", mapT3.get("U_E")));  
            map.put("\\%_t3_5", String.format(Locale.ENGLISH, "%.2f", mapT3.get("Uli_E")));
            if (Globals.getIntValue(mapT3.get("OK_E")) == 1) map.put("\\%_t3_6", dm_tradSIA.getCodeLan("$_t0_oui")); else map.put("\\%_t3_6", dm_tradSIA.getCodeLan("$_t0_non")); 
            foString += prtSIA.loadFo(foSection, map); 
        }   
  
        section++;
        // Section 16 is appended raw. It closes table 3 and its div, closes the body block from
        // section 6, places the last-page anchor, and ends the flow, the page sequence and the
        // root. The document is well-formed only once this string is appended.
        foString += fo(section);
        
        // The notice uses the one-argument Globals.println, while the full document goes to the
        // two-argument form with 10000 as the first argument, framed by two rule lines.
        Globals.println("Printing FoPonctuel");
        Globals.println(10000, "--------------------------------------------------------------------------------------------------------------");
        Globals.println(10000, foString);
        Globals.println(10000, "--------------------------------------------------------------------------------------------------------------");
        // The caller receives the raw FO text; nothing in this method renders it or checks that it
        // is well-formed.
        return foString; 
    }
    
    /*
     * Fo templates for the SIA print, one per section
     */
    public static String fo(int section) {
        // Each call builds the whole array, with 17 templates in slots 0 to 16, and returns only
        // the one requested. Slots 17 to 19 stay null, and an index outside 0 to 19 throws an
        // ArrayIndexOutOfBoundsException. Several templates open elements that a later one closes,
        // so the strings form valid XML only in sequence.
        String fo[] = new String[20];
        
        // fo[0] declares two page masters, first-page and all-pages, with the same A4 size and
        // margins, then starts the first-page sequence and its header. The header's page cell
        // prints a fixed 1 over the page number cited from the last-page id, which fo[16] defines;
        // without that anchor the citation cannot resolve.
        fo[0]= "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "\n"
                + "<fo:root \n"
                + "  xmlns:fo=\"http://www.w3.org/1999/XSL/Format\" \n"
                + "  xmlns:html=\"http://www.w3.org/1999/xhtml\" writing-mode=\"lr-tb\" hyphenate=\"false\" text-align=\"start\" role=\"doc\">\n"
                + "  <fo:layout-master-set>\n"
                + "    <fo:simple-page-master page-width=\"210mm\" page-height=\"297mm\" master-name=\"first-page\">\n"
                + "      <fo:region-body column-gap=\"12pt\" column-count=\"1\" margin-left=\"1.8cm\" margin-bottom=\"1.0cm\" margin-right=\"1.0cm\" margin-top=\"4.0cm\"/>\n"
                + "      <fo:region-before display-align=\"before\" extent=\"1.8cm\" region-name=\"page-header\"/>\n"
                + "      <fo:region-after display-align=\"after\" extent=\"1.5cm\" region-name=\"page-footer\"/>\n"
                + "      <fo:region-start extent=\"1.8cm\"/>\n"
                + "      <fo:region-end extent=\"1.0cm\"/>\n"
                + "    </fo:simple-page-master>\n"
                + "    <fo:simple-page-master page-width=\"210mm\" page-height=\"297mm\" master-name=\"all-pages\">\n"
                + "      <fo:region-body column-gap=\"12pt\" column-count=\"1\" margin-left=\"1.8cm\" margin-bottom=\"1.0cm\" margin-right=\"1.0cm\" margin-top=\"4.0cm\"/>\n"
                + "      <fo:region-before display-align=\"before\" extent=\"1.8cm\" region-name=\"page-header\"/>\n"
                + "      <fo:region-after display-align=\"after\" extent=\"1.5cm\" region-name=\"page-footer\"/>\n"
                + "      <fo:region-start extent=\"1.8cm\"/>\n"
                + "      <fo:region-end extent=\"1.0cm\"/>\n"
                + "    </fo:simple-page-master>\n"
                + "  </fo:layout-master-set>\n"
                + "  \n"
                + "  <fo:page-sequence master-reference=\"first-page\">\n"
                + "    <!-- header 1\u00e8re page-->\n"
                + "    <fo:static-content flow-name=\"page-header\">\n"
                + "      <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-before=\"0.25cm\" space-before.conditionality=\"retain\">    \n"
                + "        <fo:wrapper>\n"
                + "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"14pt\" font-weight=\"bold\">\n" 
                + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "              <fo:table-row role=\"tr\" display-align=\"before\">\n"
                + "                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_titleP1</fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "            </fo:table-body>\n"
                + "          </fo:table> \n"      
                + "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
                + "            <fo:table-column role=\"col\" column-width=\"2.2cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"11cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"2.2cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"1.6cm\"/>\n"  
                  
                + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"  
                + "              <fo:table-row role=\"tr\" text-align=\"left\">\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nom</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nom</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_dossier</fo:block></fo:table-cell>\n"

                + "                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\"><fo:block>%_dossier</fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "              <fo:table-row role=\"tr\" text-align=\"left\">\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_logiciel</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_logiciel</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block></fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\" font-weight=\"bold\"><fo:block></fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"             
                + "              <fo:table-row role=\"tr\" text-align=\"left\">\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_printDate</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_printDate</fo:block></fo:table-cell>\n"                 
                
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_page</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\"><fo:block>1/<fo:page-number-citation ref-id=\"last-page\"/></fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "            </fo:table-body>\n"
                + "          </fo:table>\n"
                + "        </fo:wrapper>\n"
                + "      </fo:block>\n" 
                + "      <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
                + "      <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>      \n"
                + "    </fo:static-content>\n"
                + "    \n"; //end header
        
        // fo[1] is the first-page footer. After the static content it opens the flow and a body
        // block that hold all first-page content; these are closed by fo[4] or by the literal used
        // in its place.
        fo[1]="    <!-- footer 1\u00e8re page-->\n"
                + "    <fo:static-content flow-name=\"page-footer\">\n"
                + "      <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-after=\"1cm\" space-after.conditionality=\"retain\">    \n"
                + "        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\" font-style=\"italic\">\n"
                + "          <fo:table-column role=\"col\" column-width=\"6.0cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"11.0cm\"/>\n"
                
                + "          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "            <fo:table-row role=\"tr\">\n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\">\n"
                + "                <fo:block>\n"
                + "                  <fo:basic-link text-decoration=\"underline\" color=\"blue\" role=\"a\" external-destination=\"url('http://%_ecadURL')\">\n"
                + "                    %_ecadURL\n"
                + "                  </fo:basic-link>\n"
                + "                  %_userID\n"
                + "                </fo:block>\n"
                + "              </fo:table-cell>\n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\">\n"
                + "                <fo:block>%_fileNAME</fo:block>\n"
                + "              </fo:table-cell>\n"
                + "            </fo:table-row>\n"
                + "          </fo:table-body>\n"
                + "        </fo:table>\n"
                + "      </fo:block>\n"
                + "    </fo:static-content>\n"
                + "    \n"
                + "    <fo:flow flow-name=\"xsl-region-body\">\n"
                + "      <fo:block role=\"body\" font-family=\"Arial, Helvetica, sans-serif\" font-size=\"8pt\">\n"
                + "\n";   // end footer first page
       
        // fo[2] is complete in itself. Its first table has seven columns summing to 1.1 + 3.5 +
        // 1.0 + 1.0 + 4.1 + 1.3 + 5.0 = 17.0 cm, the full table width. Label cells span 2 columns
        // and values span 5, while the t, f and m rows use all seven cells one by one. The closing
        // table holds $_nature and the four Symbol-font box cells.
        fo[2]="<!-- donn\u00e9es administratives -->\n"
                + "        <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">\n"
                + "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
                + "            <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"3.5cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"4.1cm\"/>\n"                 
                + "            <fo:table-column role=\"col\" column-width=\"1.3cm\"/>\n"                 
                + "            <fo:table-column role=\"col\" column-width=\"5.0cm\"/>\n"                 
                + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "              <fo:table-row role=\"tr\">\n"
                + "                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a1B</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a1B</fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "              <fo:table-row role=\"tr\">\n"
                + "                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a2B</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a2B</fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "              <fo:table-row role=\"tr\"><fo:table-cell number-columns-spanned=\"7\" padding=\"4px\" role=\"td\" line-height=\"0.3cm\" background=\"white\"><fo:block> </fo:block></fo:table-cell></fo:table-row>"                 
                + "<fo:table-row role=\"tr\">\n"
                + "                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nomMO</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nomMO</fo:block></fo:table-cell>\n"
       
                + "                </fo:table-row>\n"
                + "              <fo:table-row role=\"tr\">\n"
                + "                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_colMO</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_colMO</fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "              <fo:table-row role=\"tr\">\n"
                + "                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a1MO</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a1MO</fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "              <fo:table-row role=\"tr\">\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_tMO</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_tMO</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block> </fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_fMO</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_fMO</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_mMO</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_mMO</fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "              <fo:table-row role=\"tr\" line-height=\"0.3cm\" background-color=\"white\"><fo:table-cell number-columns-spanned=\"7\" padding=\"4px\" role=\"td\"><fo:block> </fo:block></fo:table-cell></fo:table-row>"
                + "<fo:table-row role=\"tr\">\n"
                + "                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nomAP</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nomAP</fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "              <fo:table-row role=\"tr\">\n"
                + "                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_colAP</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_colAP</fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "              <fo:table-row role=\"tr\">\n"
                + "                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a1AP</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a1AP</fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "              <fo:table-row role=\"tr\">\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_tAP</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_tAP</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block> </fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_fAP</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_fAP</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"left\" background-color=\"#cccccc\"><fo:block>$_mAP</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"left\" background-color=\"#eeeeee\"><fo:block>%_mAP</fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "              <fo:table-row role=\"tr\" line-height=\"0.3cm\" background=\"white\"><fo:table-cell number-columns-spanned=\"7\" padding=\"4px\" role=\"td\"><fo:block> </fo:block></fo:table-cell></fo:table-row>"
                + "<fo:table-row role=\"tr\">\n"
                + "                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nomAJ</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nomAJ</fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "              <fo:table-row role=\"tr\">\n"
                + "                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_colAJ</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_colAJ</fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "              <fo:table-row role=\"tr\">\n"
                + "                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a1AJ</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a1AJ</fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "              <fo:table-row role=\"tr\">\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_tAJ</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_tAJ</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block> </fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_fAJ</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_fAJ</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_mAJ</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_mAJ</fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "            </fo:table-body>\n"
                + "          </fo:table>\n"
                + "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">"
                + "<fo:table-column role=\"col\" column-width=\"3.0cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"2.0cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"0.25cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"2.9cm\"/>\n"                
                + "            <fo:table-column role=\"col\" column-width=\"0.25cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"3.4cm\"/>\n"
                 + "            <fo:table-column role=\"col\" column-width=\"0.25cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"3.9cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"0.25cm\"/>\n"        
                 + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" 
                + "              <fo:table-row role=\"tr\" display-align=\"center\">\n"  
                + "                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_nature</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_trav1</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_trav1</fo:inline></fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_trav2</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_trav2</fo:inline></fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_trav3</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_trav3</fo:inline></fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_trav4</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_trav4</fo:inline></fo:block></fo:table-cell>\n"      
                + "              </fo:table-row>\n"      
                + "            </fo:table-body>\n"
                + "          </fo:table>\n"
                + "        </fo:block>\n"
                + "        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
                + " \n"; // end adminitsratives données  
       
        
        // fo[3] leaves the div opened at its top unclosed, so fo[4] or the fallback literal must
        // follow it. Its two boxed rows use five columns summing to 13.2 + 0.9 + 1.5 + 0.9 + 0.5 =
        // 17.0 cm, with the mark placeholders in the narrow third and fifth columns, set in the
        // Symbol font.
        fo[3]=" <!-- R\u00e9sultat page 1 -->\n"
                + "        <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">          \n"
                + "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"14pt\" font-weight=\"bold\">\n"
                + "            <fo:table-column role=\"col\" column-width=\"17cm\"/>\n"
                + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "              <fo:table-row role=\"tr\" display-align=\"before\">\n"
                + "                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_res01</fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "            </fo:table-body>\n"
                + "          </fo:table>    \n"
                + "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">\n"
                + "            <fo:table-column role=\"col\" column-width=\"10cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"6.4cm\"/>\n"  
                + "            <fo:table-column role=\"col\" column-width=\"0.6cm\"/>\n"                    
                + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "              <fo:table-row role=\"tr\"> \n"
                + "                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_res02</fo:block></fo:table-cell>\n"        
                + "                <fo:table-cell number-columns-spanned=\"2\" padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_res02</fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"    
                + "              <fo:table-row role=\"tr\"> \n"
                + "                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_res04<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline>:</fo:block></fo:table-cell>\n"                 
                + "                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_res04</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n"    
                + "              </fo:table-row>\n"
                + "            </fo:table-body>\n"
                + "          </fo:table>\n"
                
                + "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
                + "            <fo:table-column role=\"col\" column-width=\"13.2cm\"/>\n" 
                + "            <fo:table-column role=\"col\" column-width=\"0.9cm\"/>\n"                 
                + "            <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"0.9cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"0.5cm\"/>\n"                 
                + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "              <fo:table-row role=\"tr\" background-color=\"#cccccc\"> \n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-weight=\"bold\">$_res05</fo:inline> (selon SIA 380/1, chiffre 2.2.3.4)</fo:block></fo:table-cell>\n"           
                + "                <fo:table-cell padding=\"4px\" role=\"td\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>$_res06</fo:block></fo:table-cell>\n"                 
                + "                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_croix6</fo:inline></fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>$_res07</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_croix7</fo:inline></fo:block></fo:table-cell>\n"                                 
                + "            </fo:table-row>\n"
                + "          </fo:table-body>\n"
                + "        </fo:table>\n"
                
                + "        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">\n"
                + "          <fo:table-column role=\"col\" column-width=\"0.5cm\"/>\n"
                + "          <fo:table-column role=\"col\"/>\n"
                + "          <fo:table-column role=\"col\"/>\n"
               
                + "          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"      
                + "            <fo:table-row role=\"tr\"> \n"
                + "              <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\"><fo:block>$_res08</fo:block></fo:table-cell>\n"
                + "            </fo:table-row>\n"
                + "            <fo:table-row role=\"tr\"> \n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block/></fo:table-cell>\n"                 
                + "              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_res09</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block>%_res09</fo:block></fo:table-cell>\n"
                + "            </fo:table-row>\n"
                + "            <fo:table-row role=\"tr\"> \n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block/></fo:table-cell>\n"                 
                + "              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_res10</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block>%_res10</fo:block></fo:table-cell>\n"
                + "            </fo:table-row>\n"
                + "            <fo:table-row role=\"tr\" text-align=\"left\"> \n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block/></fo:table-cell>\n"                
                + "              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_res11</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block>%_res11</fo:block></fo:table-cell>\n"
                + "            </fo:table-row>\n"
                + "          </fo:table-body>\n"
                + "        </fo:table>\n"  
                
                + "        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
                + "          <fo:table-column role=\"col\" column-width=\"13.2cm\"/>\n" 
                + "          <fo:table-column role=\"col\" column-width=\"0.9cm\"/>\n"                 
                + "          <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"0.9cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"0.5cm\"/>\n"                 
                + "          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "            <fo:table-row role=\"tr\" background-color=\"#cccccc\"> \n"        
                + "              <fo:table-cell padding=\"4px\" role=\"td\"><fo:block><fo:inline font-weight=\"bolder\" role=\"b\">$_res12</fo:inline></fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>$_res13</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_croix13</fo:inline></fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>$_res14</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_croix14</fo:inline></fo:block></fo:table-cell>\n"
                
                + "            </fo:table-row>\n"
                + "          </fo:table-body>\n"
                + "        </fo:table>\n";
        
        // fo[4] prints the signature block. It then closes the div from fo[3], the body block and
        // flow from fo[1], and the first page sequence. A 1.1 cm spacer row separates the two
        // signature lines.
        fo[4]="        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">\n" // signature
                + "          <fo:table-column role=\"col\" column-width=\"17cm\"/>\n"
                + "          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "            <fo:table-row role=\"tr\"> \n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\">\n"
                + "              <fo:block>\n"
                + "              $_sign1\n"
                + "              </fo:block>\n"
                + "            </fo:table-cell>\n"
                + "            </fo:table-row>\n"              
                + "          </fo:table-body>\n"
                + "        </fo:table>\n"
                + "        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
                + "        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"   
                + "        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"                  
                
              
        
                + "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">"
                + "<fo:table-column role=\"col\" column-width=\"4.5cm\"/>"
                + "            <fo:table-column role=\"col\" column-width=\"7.5cm\"/>"
                + "<fo:table-column role=\"col\" column-width=\"0.5cm\"/>"
                + "<fo:table-column role=\"col\" column-width=\"1.5cm\"/>"          
                + "<fo:table-column role=\"col\" column-width=\"3.0cm\"/>"   
                + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">"                         
                + "<fo:table-row role=\"tr\">\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_sign2</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>.........................................................................................</fo:block></fo:table-cell>\n"
                
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_sign3</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block/></fo:table-cell>\n"
                
                + "            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>.............................................</fo:block></fo:table-cell>\n"
                + "          </fo:table-row>"
                + "<fo:table-row role=\"tr\"><fo:table-cell number-columns-spanned=\"5\" padding=\"2px\" role=\"td\" height=\"1.1cm\"><fo:block/></fo:table-cell></fo:table-row>"   
                
                + "<fo:table-row role=\"tr\">\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_sign4</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>.........................................................................................</fo:block></fo:table-cell>\n"
                
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_sign3</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block/></fo:table-cell>\n"
                
                + "            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>.............................................</fo:block></fo:table-cell>\n"
                + "          </fo:table-row></fo:table-body></fo:table>\n"           
                + "        </fo:block>\n" 
                + "      </fo:block>\n"
                + "    </fo:flow>\n"
                + "  </fo:page-sequence>\n"
                + "\n"
                + "<!-- end first page _________________________________________________________________________________________________ -->\n"
                + "  \n"; // end first page
        
        // fo[5] starts the second page sequence on the all-pages master. Its page cell uses
        // fo:page-number for the current page over the last-page citation, where fo[0] prints a
        // fixed 1.
        fo[5]="<!-- header et footer 2\u00e8me et reste des pages ________________________________________________________________________ -->   \n"
                + "  <fo:page-sequence master-reference=\"all-pages\">\n"
                + "    <!-- header reste des pages -->\n"
                + "    <fo:static-content flow-name=\"page-header\">\n"
                + "      <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\">    \n"
                + "        <fo:wrapper>\n"
               
                + "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"14pt\" font-weight=\"bold\">\n" 
                + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "              <fo:table-row role=\"tr\" display-align=\"before\">\n"
                + "                <fo:table-cell padding=\"2px\" role=\"td\">\n"
                + "                  <fo:block>$_titleP2</fo:block>\n"
                + "                </fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "            </fo:table-body>\n"
                + "          </fo:table> \n"
                
                
                + "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
                + "            <fo:table-column role=\"col\" column-width=\"2.2cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"11cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"2.2cm\"/>\n"
                + "            <fo:table-column role=\"col\" column-width=\"1.6cm\"/>\n"                                
                + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"              
                + "              <fo:table-row role=\"tr\" text-align=\"left\">\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nom</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nom</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_dossier</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\"><fo:block>%_dossier</fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "              <fo:table-row role=\"tr\" text-align=\"left\">\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_logiciel</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_logiciel</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block></fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\" font-weight=\"bold\"><fo:block></fo:block></fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "              <fo:table-row role=\"tr\" text-align=\"left\">\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_printDate</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_printDate</fo:block></fo:table-cell>\n"                
                + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_page</fo:block></fo:table-cell>\n"
                + "                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\">\n"
                + "                  <fo:block>\n"
                + "                    <fo:page-number azimuth=\"1\"/>/<fo:page-number-citation ref-id=\"last-page\"/>\n"
                + "                  </fo:block>\n"
                + "                </fo:table-cell>\n"
                + "              </fo:table-row>\n"
                + "            </fo:table-body>\n"
                + "          </fo:table>\n"
             
                + "        </fo:wrapper>\n"
                + "      </fo:block>\n"    
                + "      <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
                + "      <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>     \n"  
                + "    </fo:static-content>\n"
                + "    \n"; //end header 2ème et reste des pages

        // fo[6] mirrors fo[1] but also opens a div with keep-together.within-page="always" around
        // table 1. That div is closed near the end of fo[10], and the body block stays open until
        // fo[16].
        fo[6]="    <!-- footer reste des pages-->\n"
                + "    <fo:static-content flow-name=\"page-footer\">\n"
                + "      <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-after=\"1cm\" space-after.conditionality=\"retain\">    \n"
                + "        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\" font-style=\"italic\">\n"
                + "          <fo:table-column role=\"col\" column-width=\"6.0cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"11.0cm\"/>\n"                
                + "          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "            <fo:table-row role=\"tr\">\n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\">\n"
                + "                <fo:block>\n"
                + "                  <fo:basic-link text-decoration=\"underline\" color=\"blue\" role=\"a\" external-destination=\"url('http://%_ecadURL')\">\n"
                + "                    %_ecadURL\n"
                + "                  </fo:basic-link>\n"
                + "                  %_userID\n"
                + "                </fo:block>\n"
                + "              </fo:table-cell>\n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\">\n"
                + "                <fo:block>%_fileNAME</fo:block>\n"
                + "              </fo:table-cell>\n"
                + "            </fo:table-row>\n"
                + "          </fo:table-body>\n"
                + "        </fo:table>\n"
                + "      </fo:block>\n"
                + "    </fo:static-content>\n"
                + "    \n"
                + "    <fo:flow flow-name=\"xsl-region-body\">\n"
                + "      <fo:block role=\"body\" font-family=\"Arial, Helvetica, sans-serif\" font-size=\"8pt\">\n"
                + "        <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"always\">\n"                      
                + "\n"; //end footer 2ème et reste des pages  
        
        // fo[7] is a complete two-column heading table of 1 cm and 16 cm. The number 1. is fixed
        // text.
        fo[7] = "<!-- 1. \u00c9l\u00e9ment d'enveloppe plans __________________________________________________________________________________ -->\n"
                + "        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n"
                + "          <fo:table-column role=\"col\" column-width=\"1cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"16cm\"/>\n"
                + "          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "            <fo:table-row role=\"tr\" text-align=\"left\" display-align=\"before\">\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>1.</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t10</fo:block></fo:table-cell>\n"
                + "            </fo:table-row>\n"
                + "          </fo:table-body>\n"
                + "        </fo:table>\n"; // end tableau 1
                    
        // fo[8] opens table 1 with eight columns summing to 1.1 + 5.5 + 1.5 + 1.5 + 2.0 + 1.7 +
        // 1.9 + 1.8 = 17.0 cm, and leaves the table body open for fo[9] rows. The fourth and sixth
        // header cells are fixed text, and the second header row holds the units.
        fo[8] = "        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
                + "          <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"5.5cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n" 
                + "          <fo:table-column role=\"col\" column-width=\"2.0cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"1.9cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n"                  
                + "          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "            <fo:table-row role=\"tr\" background-color=\"#cccccc\"> \n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t1_00</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t1_01</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t1_02</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" font-family=\"Symbol\"><fo:block><fo:inline role=\"span\" font-family=\"Symbol\">&#952;</fo:inline></fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t1_04</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\">\n"
                + "                <fo:block>Valeur g<fo:inline baseline-shift=\"sub\" font-size=\"6pt\"><fo:inline role=\"span\" font-family=\"Symbol\">&#8869;</fo:inline></fo:inline></fo:block>\n"
                + "              </fo:table-cell>\n"                 
                + "               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t1_05</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>$_t1_06</fo:block></fo:table-cell>\n"                
                + "            </fo:table-row>\n"
                + "            <fo:table-row role=\"tr\" background-color=\"#cccccc\"> \n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[\u00b0C]</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>K]</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>K]</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n"                
                + "            </fo:table-row>\n";
        // end table1 header
        
        
        fo[9] ="            <fo:table-row role=\"tr\" background-color=\"#eeeeee\"> \n"
                + "               <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t1_00</fo:block></fo:table-cell>\n"
                + "               <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t1_01</fo:block></fo:table-cell>\n"
                + "               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1_02</fo:block></fo:table-cell>\n"
                + "               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1_03</fo:block></fo:table-cell>\n"
                + "               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1_04</fo:block></fo:table-cell>\n"
                + "               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1_05</fo:block></fo:table-cell>\n"
                + "               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1_06</fo:block></fo:table-cell>\n"
                + "               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_t1_07</fo:block></fo:table-cell>\n"
                + "             </fo:table-row>\n";// end table1 new line
        
        // fo[10] closes table 1, prints the two correction percentages with fixed [%] units and
        // the $_t1_12 note, then closes the div opened in fo[6]. Its spacer row spans two of the
        // three columns.
        fo[10] =  "        </fo:table-body>\n"
                + "        </fo:table>\n"
                + "        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">\n"
                  
                + "          <fo:table-column role=\"col\" column-width=\"15.0cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"1.4cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"0.6cm\"/>\n" 
                
                + "          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "            <fo:table-row role=\"tr\">\n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t1_10</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_t1_10</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>[%]</fo:block></fo:table-cell>\n"
                + "            </fo:table-row>\n"
                + "            <fo:table-row role=\"tr\"><fo:table-cell number-columns-spanned=\"2\" padding=\"2px\" role=\"td\" height=\"0.25cm\"><fo:block/></fo:table-cell></fo:table-row>"
                + "<fo:table-row role=\"tr\"> \n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t1_11<fo:inline role=\"span\" font-family=\"Symbol\">&#952;</fo:inline>ea:</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_t1_11</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>[%]</fo:block></fo:table-cell>\n"
                + "            </fo:table-row>\n"
                + "          </fo:table-body>\n"
                + "        </fo:table>\n"
                + "        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
                + "        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">\n"
                + "          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "            <fo:table-row role=\"tr\"> \n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\">\n"
                + "                <fo:block>\n"
                + "                  $_t1_12\n"
                + "                </fo:block>\n"
                + "              </fo:table-cell>\n"
                + "            </fo:table-row>\n"
                + "          </fo:table-body>\n"
                + "        </fo:table>\n"
                + "        </fo:block>\n" // end of block div table1
                + "        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" 
                
                + "        \n"; // end of tabl1
        
        // fo[11] opens its own keep-together div, prints heading 2., and opens table 2 with six
        // columns summing to 1.0 + 7.1 + 1.0 + 4.2 + 1.8 + 1.9 = 17.0 cm. The body and the div
        // stay open for fo[12] rows and for fo[13].
        fo[11] = "<!-- 2. Pont thermiques lin\u00e9aires ___________________________________________________________________________________ -->\n"
                + "        <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">          \n"
                + "        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n"
                + "          <fo:table-column role=\"col\" column-width=\"1cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"16cm\"/>\n"
                + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "              <fo:table-row role=\"tr\" display-align=\"before\">\n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>2.</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t2_0</fo:block></fo:table-cell>\n"
                + "            </fo:table-row>\n"
                + "          </fo:table-body>\n"
                + "        </fo:table>\n"
                
                + "        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
                + "          <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"7.1cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"4.2cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"1.9cm\"/>\n"                
                 + "          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t2_1</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t2_2</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t2_3</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t2_4<fo:inline role=\"span\" font-family=\"Symbol\">&#968;</fo:inline></fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t2_5</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>$_t2_6</fo:block></fo:table-cell>\n"                
                + "          </fo:table-row>\n"
                + "          <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/mK]</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/mK]</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n"
                + "          </fo:table-row>\n";
        
        // fo[12] is one table-2 row; its six cells match the six columns declared in fo[11].
        fo[12] =  "          <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t2_1</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"left\" border-right=\"0.1mm solid black\"><fo:block>%_t2_2</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2_3</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2_4</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2_5</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_t2_6</fo:block></fo:table-cell>\n"                
                +  "          </fo:table-row>\n";
        
        // fo[13] closes the table body and table from fo[11] and the div it opened. It has no
        // placeholders.
        fo[13] = "        </fo:table-body>\n"
                + "        </fo:table>\n"
                + "        </fo:block>\n"
                + "        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
                + "          \n";
         
         // fo[14] has the same geometry as fo[11], with heading 3. and its own label keys; only
         // the unit under the fourth column differs. Its div stays open until fo[16].
         fo[14] = "<!-- 3. Pont thermiques ponctuels __________________________________________________________________________________ -->\n"
                + "        <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">          \n"
                + "        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n"
                + "          <fo:table-column role=\"col\" column-width=\"1cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"16cm\"/>\n"
                + "          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "            <fo:table-row role=\"tr\" display-align=\"before\">\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>3.</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t3_0</fo:block></fo:table-cell>\n"
                + "        </fo:table-row>\n"
                + "        </fo:table-body>\n"
                + "        </fo:table>\n"
                
                + "        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
                + "          <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"7.1cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"4.2cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"1.9cm\"/>\n"                
                 + "          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t3_1</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t3_2</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3_3</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3_4<fo:inline role=\"span\" font-family=\"Symbol\">&#967;</fo:inline></fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3_5</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>$_t3_6</fo:block></fo:table-cell>\n"                
                + "        </fo:table-row>\n"
                + "          <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/pK]</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/mK]</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n"
                + "          </fo:table-row>\n";
        
        // fo[15] is one table-3 row with the same six-cell layout as fo[12].
        fo[15] = "          <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t3_1</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"left\" border-right=\"0.1mm solid black\"><fo:block>%_t3_2</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3_3</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3_4</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3_5</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_t3_6</fo:block></fo:table-cell>\n"                
                +  "          </fo:table-row>\n";
        
        // fo[16] closes table 3, the div from fo[14] and the body block from fo[6], then ends the
        // flow, the second page sequence and the root. The last-page block sits at the very end of
        // the last flow, so the citation in both headers resolves to the final page.
        fo[16] = "        </fo:table-body>\n"
                + "        </fo:table>\n"        
                + "        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
                + "      </fo:block>\n"
                + "      </fo:block>\n" // end div
                
                + "      <fo:block id=\"last-page\"/>\n"  // needed for last-page
                + "    </fo:flow>\n"
                + "  </fo:page-sequence>\n"
                + "</fo:root>";    
        // The builder asks for slots 0 to 16 in order, and for slot 4 only at license level 3 or
        // more.
        return fo[section];
    }   
}
