/*
 * Builds one complete XSL-FO document, returned as a string, that reports on the envelope
 * elements, linear and point thermal bridges of zone 0 of the current project. buildFoJPonctuel
 * takes seventeen template sections from fo in index order. For each section it fills the $_ label
 * placeholders from the translation table for "jponctuel" and the %_ value placeholders from
 * project, zone and weather data, passes template and map to prtSIA.loadFo, and appends the
 * result. The sections open and close XSL-FO elements across their boundaries, so the document is
 * well formed only when they are joined in that order. Page one carries administrative data and
 * two either-or markers derived from counts over the four element arrays. The following pages
 * carry one table row per element.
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
 * Holds the PrtSIA helper plus a Config read when the object is created. buildFoJPonctuel never
 * modifies a field and rebuilds every map and the output string on each call, so calling it twice
 * on the same instance gives independent results.
 */
public class FoPonctuel2016MZ {

    /**
     * Supplies cleanS, loadFo, ECAD_ID, now, USER_ID and getProjectFileName. buildFoJPonctuel
     * dereferences it while filling the very first map, so a null here ends in a
     * NullPointerException before any output exists.
     */
    PrtSIA prtSIA;

    /**
     * Only stores the reference. Java runs the config field initializer before this assignment,
     * whatever their order in the source, so config is already built when the constructor body
     * runs even though the field sits below it.
     */
    public FoPonctuel2016MZ(PrtSIA prt) {
        prtSIA = prt;
    }

    /**
     * Built once per instance from the file named by the system property conf.file.name. The
     * property is read at construction, so changing it later does not affect an existing instance.
     */
    Config config = new Config(System.getProperty("conf.file.name"));
    static String unit = "kWh";

    /**
     * Returns the full document text. Sections are appended in order 0 to 16, with section 4
     * included only above licence level 2. A fresh HashMap is made for most sections, so
     * placeholders from one section never reach the next. The exception is the row loops, which
     * reuse the header map and overwrite every row key on each pass.
     */
    public String buildFoJPonctuel() {

        // Every $_ label below is looked up in this translation object. The key passed to
        // getCodeLan is the placeholder text itself, without the leading backslash used in the map
        // key.
        DM_Trad_SIA dm_Trad = Ecad2007.getTraduction_SIA("jponctuel");

        // liste des paramètres
        String foString = "";
        // Section 0 holds the XML prolog, opens fo:root, defines both page masters, opens the
        // first page-sequence and defines its header. It has no closing tags for fo:root or the
        // page-sequence; those come from sections 4 and 16.
        String foSection = fo(0);
        // Each key is the placeholder text with a backslash before its leading $ or %, while the
        // templates hold the bare placeholders. $_ keys take translated captions and %_ keys take
        // project data or computed values.
        HashMap<String, Object> hmPN = new HashMap<>();

        // Above licence level 2 the title comes from the translation table. At level 2 or below it
        // is the generic name followed by " - EDUCATION". The same threshold later decides whether
        // the signature section is printed.
        if (Ecad2007.getLicenseLevel() > 2L) {
            hmPN.put("\\$_titleP1", dm_Trad.getCodeLan("$_titleP1"));
        } else {
            // Only the base name comes from Globals; the suffix is a fixed literal and is not
            // translated.
            hmPN.put("\\$_titleP1", Globals.getGenericName() + " - EDUCATION");
        }

        // Project name and number fill the page-one header here and are filled again for the
        // following pages at section 5. Both headers must be kept in step if either changes.
        hmPN.put("\\$_nom", dm_Trad.getCodeLan("$_nom"));
        // cleanS is applied to every free-text project field before it reaches a template. Values
        // read from prtSIA fields and numbers formatted here are inserted without it.
        hmPN.put("\\%_nom", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));

        // Captions and values pair by suffix: $_dossier fills the grey caption cell and %_dossier
        // the lighter value cell beside it in the header table.
        hmPN.put("\\$_dossier", dm_Trad.getCodeLan("$_dossier"));
        hmPN.put("\\%_dossier", prtSIA.cleanS(Ecad2007.getDM_Pro().getNO_B()));

        hmPN.put("\\$_logiciel", dm_Trad.getCodeLan("$_logiciel"));
        // ECAD_ID and now are read from prtSIA fields here and read again unchanged for the
        // page-two header later in this call, so both headers show the same software id and print
        // date.
        hmPN.put("\\%_logiciel", prtSIA.ECAD_ID);

        hmPN.put("\\$_printDate", dm_Trad.getCodeLan("$_printDate"));
        hmPN.put("\\%_printDate", prtSIA.now);

        // Only the caption is filled. The page cell in section 0 holds a literal 1 followed by a
        // page-number-citation to last-page, which resolves to the page of the empty last-page
        // block placed by section 16. Any page of this first sequence therefore reads 1/N.
        hmPN.put("\\$_page", dm_Trad.getCodeLan("$_page"));

        // foString grows by string concatenation at each section. After this append, the root, the
        // first page-sequence and its header are in place.
        foString += (prtSIA.loadFo(foSection, hmPN));

        // Footer
        foSection = fo(1);

        // Section 1 is the page-one footer and also opens the fo:flow and the body block that
        // section 4, or the fallback literal, later closes. XSL-FO requires static-content to come
        // before the flow inside a page-sequence, so header and footer are appended before any
        // body section.
        hmPN = new HashMap<String, Object>();
        // USER_ID is placed without cleanS, as are the other two footer values.
        hmPN.put("\\%_userID", prtSIA.USER_ID);
        hmPN.put("\\%_ecadURL", "www.enercad.ch");
        // File name of the current project as reported by prtSIA, printed right-aligned in the
        // second footer column.
        hmPN.put("\\%_fileNAME", prtSIA.getProjectFileName());

        // After this append, the flow and the body block of page one are open and stay open until
        // the signature section.
        foString += prtSIA.loadFo(foSection, hmPN);

        // Projet _______________________________________________________________________
        foSection = fo(2);
        // Section 2 is the administrative block. Its seven columns sum to 17 cm
        // (1.1+3.5+1.0+1.0+4.1+1.3+5.0), and label cells span 2 columns while value cells span 5,
        // so each full row also covers 7. keep-together.within-page keeps the whole block on one
        // page.
        hmPN = new HashMap<>();
        hmPN.put("\\$_a1B", dm_Trad.getCodeLan("$_a1B"));
        hmPN.put("\\%_a1B", prtSIA.cleanS(Ecad2007.getDM_Pro().getA1_B()));
        hmPN.put("\\$_a2B", dm_Trad.getCodeLan("$_a2B"));
        hmPN.put("\\%_a2B", prtSIA.cleanS(Ecad2007.getDM_Pro().getA2_B()));

        // The MO, AP and AJ groups use the same six suffixes (nom, col, a1, t, f, m). The template
        // places t, f and m of one party on a single seven-cell row whose third cell is a blank
        // spacer.
        hmPN.put("\\$_nomMO", dm_Trad.getCodeLan("$_nomMO"));
        hmPN.put("\\%_nomMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_MO()));
        hmPN.put("\\$_colMO", dm_Trad.getCodeLan("$_colMO"));
        hmPN.put("\\%_colMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getCOL_MO()));
        hmPN.put("\\$_a1MO", dm_Trad.getCodeLan("$_a1MO"));
        hmPN.put("\\%_a1MO", prtSIA.cleanS(Ecad2007.getDM_Pro().getA1_MO()));
        hmPN.put("\\$_tMO", dm_Trad.getCodeLan("$_tMO"));
        hmPN.put("\\%_tMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getT_MO()));
        hmPN.put("\\$_fMO", dm_Trad.getCodeLan("$_fMO"));
        hmPN.put("\\%_fMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getF_MO()));
        hmPN.put("\\$_mMO", dm_Trad.getCodeLan("$_mMO"));
        hmPN.put("\\%_mMO", prtSIA.cleanS(Ecad2007.getDM_Pro().getM_MO()));

        hmPN.put("\\$_nomAP", dm_Trad.getCodeLan("$_nomAP"));
        hmPN.put("\\%_nomAP", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_AP()));
        hmPN.put("\\$_colAP", dm_Trad.getCodeLan("$_colAP"));
        hmPN.put("\\%_colAP", prtSIA.cleanS(Ecad2007.getDM_Pro().getCOL_AP()));
        hmPN.put("\\$_a1AP", dm_Trad.getCodeLan("$_a1AP"));
        hmPN.put("\\%_a1AP", prtSIA.cleanS(Ecad2007.getDM_Pro().getA1_AP()));
        hmPN.put("\\$_tAP", dm_Trad.getCodeLan("$_tAP"));
        hmPN.put("\\%_tAP", prtSIA.cleanS(Ecad2007.getDM_Pro().getT_AP()));
        hmPN.put("\\$_fAP", dm_Trad.getCodeLan("$_fAP"));
        hmPN.put("\\%_fAP", prtSIA.cleanS(Ecad2007.getDM_Pro().getF_AP()));
        hmPN.put("\\$_mAP", dm_Trad.getCodeLan("$_mAP"));
        hmPN.put("\\%_mAP", prtSIA.cleanS(Ecad2007.getDM_Pro().getM_AP()));

        hmPN.put("\\$_nomAJ", dm_Trad.getCodeLan("$_nomAJ"));
        hmPN.put("\\%_nomAJ", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_AJ()));
        hmPN.put("\\$_colAJ", dm_Trad.getCodeLan("$_colAJ"));
        hmPN.put("\\%_colAJ", prtSIA.cleanS(Ecad2007.getDM_Pro().getCOL_AJ()));
        hmPN.put("\\$_a1AJ", dm_Trad.getCodeLan("$_a1AJ"));
        hmPN.put("\\%_a1AJ", prtSIA.cleanS(Ecad2007.getDM_Pro().getA1_AJ()));
        hmPN.put("\\$_tAJ", dm_Trad.getCodeLan("$_tAJ"));
        hmPN.put("\\%_tAJ", prtSIA.cleanS(Ecad2007.getDM_Pro().getT_AJ()));
        hmPN.put("\\$_fAJ", dm_Trad.getCodeLan("$_fAJ"));
        hmPN.put("\\%_fAJ", prtSIA.cleanS(Ecad2007.getDM_Pro().getF_AJ()));
        hmPN.put("\\$_mAJ", dm_Trad.getCodeLan("$_mAJ"));
        hmPN.put("\\%_mAJ", prtSIA.cleanS(Ecad2007.getDM_Pro().getM_AJ()));

        // Caption for the row of four choices whose marks are set from TR_B below.
        hmPN.put("\\$_nature", dm_Trad.getCodeLan("$_nature"));

        // The four captions are filled regardless of the project; only the %_trav marks depend on
        // it.
        hmPN.put("\\$_trav1", dm_Trad.getCodeLan("$_trav1"));
        hmPN.put("\\$_trav2", dm_Trad.getCodeLan("$_trav2"));
        hmPN.put("\\$_trav3", dm_Trad.getCodeLan("$_trav3"));
        hmPN.put("\\$_trav4", dm_Trad.getCodeLan("$_trav4"));

        // TR_B selects one of four choices: the matching %_trav key gets &#8855; and the others
        // get &#927;. TR_B = 3 gives &#927;, &#927;, &#8855;, &#927;. Any value outside 1 to 4,
        // such as 0, leaves all four at &#927;.
        int TR_B = Ecad2007.getDM_Pro().getTR_B();
        if (TR_B == 1) {
            hmPN.put("\\%_trav1", "&#8855;");// cible
        } else {
            hmPN.put("\\%_trav1", "&#927;");// cercle
        }

        // Four independent tests rather than a switch, so each of the four keys receives a value
        // on every call.
        if (TR_B == 2) {
            hmPN.put("\\%_trav2", "&#8855;");
        } else {
            hmPN.put("\\%_trav2", "&#927;");
        }

        if (TR_B == 3) {
            hmPN.put("\\%_trav3", "&#8855;");
        } else {
            hmPN.put("\\%_trav3", "&#927;");
        }

        if (TR_B == 4) {
            hmPN.put("\\%_trav4", "&#8855;");
        } else {
            hmPN.put("\\%_trav4", "&#927;");
        }

        // The template renders the four marks in the Symbol font inside a nine-column row, each
        // mark placed after its caption.
        foString += prtSIA.loadFo(foSection, hmPN);


        // évaluation statistiques
        Map[] formT11 = Ecad2007.getDM_Zone(0).getFormT11();
        // formT11, formT12, formT2 and formT3 all come from zone 0. The same arrays feed the
        // counts below and the tables on the following pages, so counts and rows describe the same
        // elements. A null array throws NullPointerException at its length.
        Map[] formT12 = Ecad2007.getDM_Zone(0).getFormT12();
        Map[] formT2 = Ecad2007.getDM_Zone(0).getFormT2();
        Map[] formT3 = Ecad2007.getDM_Zone(0).getFormT3();

        // cnt1 counts qualifying elements of T11 and T12 together, cnt2 those of T2, and cnt3
        // those of T3. An element qualifies only when its b_E is above zero.
        int cnt1 = 0;
        int cnt2 = 0;
        int cnt3 = 0;
        // cntR counts qualifying elements whose OK_E is 0, across all four arrays. cntJ counts
        // only T11 elements whose U_E exceeds the reference chosen by the calculation mode.
        int cntR = 0;
        int cntJ = 0;

        // A T11 element with b_E of zero or below adds to no counter. It still gets a row on page
        // two, with dashes in its last two cells.
        for (int ii = 0; ii < formT11.length; ii++) {
            // Map is raw-typed, so get returns Object. The counts convert values through Globals
            // helpers, while the tables later pass the same objects straight to String.format.
            Map mapT11 = formT11[ii];
            if (Globals.getDoubleValue(mapT11.get("b_E")) > 0) {
                cnt1++;
                // The count tests OK_E == 0 while the table tests OK_E == 1. A value such as 2
                // therefore adds nothing to cntR yet is shown with the $_t0_non text.
                if (Globals.getIntValue(mapT11.get("OK_E")) == 0) {
                    cntR++;
                }
                // In calculation modes 5 and 6 the reference is Upt_E. With U_E 0.25 and Upt_E
                // 0.20 the element adds to cntJ; with U_E equal to Upt_E it does not, because the
                // test is strict.
                if (Ecad2007.getIntCalcmod() == 5 || Ecad2007.getIntCalcmod() == 6) { // Upt
                    if (Globals.getDoubleValue(mapT11.get("U_E")) > Globals.getDoubleValue(mapT11.get("Upt_E"))) {
                        cntJ++;
                    }
                } else { // moyenne de Uli et Uat
                    // Every other mode uses the mean of Uli_E and Uat_E. With Uli_E 0.20 and Uat_E
                    // 0.30 the reference is 0.25, so U_E 0.27 adds to cntJ and U_E 0.25 does not.
                    if (Globals.getDoubleValue(mapT11.get("U_E"))
                            > ((Globals.getDoubleValue(mapT11.get("Uli_E"))
                            + Globals.getDoubleValue(mapT11.get("Uat_E"))) / 2)) {
                        cntJ++;
                    }
                }
            }
        }
        // T12 elements feed cnt1 and cntR like T11 ones but never cntJ, so the %_croix6/7 choice
        // depends on T11 alone.
        for (int ii = 0; ii < formT12.length; ii++) {
            Map mapT12 = formT12[ii];
            if (Globals.getDoubleValue(mapT12.get("b_E")) > 0) {
                cnt1++;
                if (Globals.getIntValue(mapT12.get("OK_E")) == 0) {
                    cntR++;
                }
            }
        }
        // T2 entries feed cnt2 and may raise cntR; no U comparison is made for them.
        for (int ii = 0; ii < formT2.length; ii++) {
            Map mapT2 = formT2[ii];
            if (Globals.getDoubleValue(mapT2.get("b_E")) > 0) {
                cnt2++;
                if (Globals.getIntValue(mapT2.get("OK_E")) == 0) {
                    cntR++;
                }
            }
        }
        // T3 entries mirror the T2 loop, feeding cnt3 and cntR.
        for (int ii = 0; ii < formT3.length; ii++) {
            Map mapT3 = formT3[ii];
            if (Globals.getDoubleValue(mapT3.get("b_E")) > 0) {
                cnt3++;
                if (Globals.getIntValue(mapT3.get("OK_E")) == 0) {
                    cntR++;
                }
            }
        }

        // R1 Résultats
        foSection = fo(3);
        // Section 3 is the results block of page one. It opens a keep-together div that it does
        // not close, so it must be followed by section 4 or by the fallback literal, whose first
        // closing block tag ends that div.
        hmPN = new HashMap<>();
        // Title of the results block, printed at 14pt in a single 17 cm column.
        hmPN.put("\\$_res01", dm_Trad.getCodeLan("$_res01"));

        // mode de calcul
        hmPN.put("\\$_res02", dm_Trad.getCodeLan("$_res02"));
        hmPN.put("\\%_res02", Ecad2007.getDM_Pro().getCalcModtxt());

        // SRE
        hmPN.put("\\$_res04", dm_Trad.getCodeLan("$_res04"));
        // SRE of zone 0 with one decimal under Locale.ENGLISH, so the separator is a dot whatever
        // the default locale: 1234.56 becomes 1234.6.
        hmPN.put("\\%_res04", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getSRE()));

        // Justification U
        hmPN.put("\\$_res05", dm_Trad.getCodeLan("$_res05"));
        hmPN.put("\\$_res06", dm_Trad.getCodeLan("$_res06"));
        // Captions of the two either-or cells of the U justification row. The template renders the
        // %_croix6 and %_croix7 entities in the Symbol font.
        hmPN.put("\\$_res07", dm_Trad.getCodeLan("$_res07"));

        // Any T11 element over its reference swaps the two marks. cntJ of 0 puts &#8855; in croix6
        // and &#927; in croix7; cntJ of 1 or more does the reverse.
        if (cntJ > 0) {
            hmPN.put("\\%_croix6", "&#927;");// cercle
            hmPN.put("\\%_croix7", "&#8855;");
        } else {
            hmPN.put("\\%_croix6", "&#8855;");// croix
            hmPN.put("\\%_croix7", "&#927;");
        }

        // Statistiques
        hmPN.put("\\$_res08", dm_Trad.getCodeLan("$_res08"));
        // Each count caption sits beside its count in a three-column table whose first column is
        // an empty 0.5 cm indent.
        hmPN.put("\\$_res09", dm_Trad.getCodeLan("$_res09"));
        // Counts use %d under Locale.ENGLISH, so no grouping separator appears. This first count
        // covers T11 and T12 together.
        hmPN.put("\\%_res09", String.format(Locale.ENGLISH, "%d", cnt1));
        hmPN.put("\\$_res10", dm_Trad.getCodeLan("$_res10"));
        hmPN.put("\\%_res10", String.format(Locale.ENGLISH, "%d", cnt2));
        hmPN.put("\\$_res11", dm_Trad.getCodeLan("$_res11"));
        // cnt3 covers T3 entries only, just as cnt2 covers T2 entries only.
        hmPN.put("\\%_res11", String.format(Locale.ENGLISH, "%d", cnt3));

        // Requis SIA 380/1
        hmPN.put("\\$_res12", dm_Trad.getCodeLan("$_res12"));
        // Captions of the second either-or row, whose marks depend on cntR rather than cntJ.
        hmPN.put("\\$_res13", dm_Trad.getCodeLan("$_res13"));
        hmPN.put("\\$_res14", dm_Trad.getCodeLan("$_res14"));

        // cntR of 0 puts &#927; in croix13 and &#8855; in croix14; one or more qualifying elements
        // with OK_E 0 reverses them. In both rows the first cell gets &#927; when its condition
        // holds: a positive cntJ for croix6/7, a zero cntR for croix13/14.
        if (cntR == 0) {
            hmPN.put("\\%_croix13", "&#927;");// cercle
            hmPN.put("\\%_croix14", "&#8855;");
        } else {
            hmPN.put("\\%_croix13", "&#8855;");// croix
            hmPN.put("\\%_croix14", "&#927;");
        }

        // Section 3 ends inside its open div. The next text appended must be section 4 or the
        // fallback closing tags.
        foString += prtSIA.loadFo(foSection, hmPN);

        // Signatures
        if (Ecad2007.getLicenseLevel() > 2L) {
            // Section 4 adds the signature lines and closes the first page-sequence. The else
            // branch must emit the same four closing tags in the same order; otherwise the second
            // page-sequence would sit inside the first and the document would not be well formed.
            foSection = fo(4);
            hmPN = new HashMap<>();
            // $_sign1 fills the line above the signature table.
            hmPN.put("\\$_sign1", dm_Trad.getCodeLan("$_sign1"));
            hmPN.put("\\$_sign2", dm_Trad.getCodeLan("$_sign2"));
            // $_sign3 appears twice in the template, once per signature line, so this one entry
            // fills both.
            hmPN.put("\\$_sign3", dm_Trad.getCodeLan("$_sign3"));
            // $_sign2 and $_sign4 caption the two dotted signature lines. The dotted fills
            // themselves are fixed text in the template.
            hmPN.put("\\$_sign4", dm_Trad.getCodeLan("$_sign4"));

            // After this append no flow or page-sequence is open, so the next section has to start
            // a new page-sequence.
            foString += prtSIA.loadFo(foSection, hmPN);
        }
        else foString += "</fo:block></fo:block></fo:flow></fo:page-sequence>\n";  // closes the first page as section 4 does

        // --------------------------------
        // Page 2
        // --------------------------------

        // Header page 2
        foSection = fo(5);
        // Section 5 starts the second page-sequence on the all-pages master and repeats the
        // page-one header with $_titleP2. Its page cell uses fo:page-number, and numbering
        // continues from the first sequence, so page 2 of a three-page output reads 2/3.
        hmPN = new HashMap<>();
        // The page-two title has its own key; the remaining captions reuse the page-one keys and
        // translations.
        hmPN.put("\\$_titleP2", dm_Trad.getCodeLan("$_titleP2"));
        hmPN.put("\\$_nom", dm_Trad.getCodeLan("$_nom"));
        hmPN.put("\\%_nom", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));

        hmPN.put("\\$_dossier", dm_Trad.getCodeLan("$_dossier"));
        // Concatenating with the empty string turns any getNO_B value into a String before cleanS,
        // a null becoming the text null. The page-one header passes the value directly.
        hmPN.put("\\%_dossier", prtSIA.cleanS("" + Ecad2007.getDM_Pro().getNO_B()));

        hmPN.put("\\$_logiciel", dm_Trad.getCodeLan("$_logiciel"));
        hmPN.put("\\%_logiciel", prtSIA.ECAD_ID);

        hmPN.put("\\$_printDate", dm_Trad.getCodeLan("$_printDate"));
        hmPN.put("\\%_printDate", prtSIA.now);

        hmPN.put("\\$_page", dm_Trad.getCodeLan("$_page"));

        foString += (prtSIA.loadFo(foSection, hmPN));

        // Footer page 2
        foSection = fo(6);
        // Section 6 repeats the footer for the all-pages sequence. It also opens that sequence's
        // flow, its body block and a keep-together div; the div is closed at the end of section 10
        // and the body block in section 16.
        hmPN = new HashMap<>();
        // Same footer values as page one, read again from prtSIA.
        hmPN.put("\\%_userID", prtSIA.USER_ID);
        hmPN.put("\\%_ecadURL", "www.enercad.ch");
        hmPN.put("\\%_fileNAME", prtSIA.getProjectFileName());
        // After this append, the second flow, its body block and the div around table 1 are open.
        foString += prtSIA.loadFo(foSection, hmPN);

        // T1 _______________________________________________________________________
        // R1 Enveloppe
        foSection = fo(7);
        // Section 7 is only the numbered heading of table 1 and leaves no element open.
        hmPN = new HashMap<>();
        // 1. Éléments d’enveloppes plans
        hmPN.put("\\$_t10", dm_Trad.getCodeLan("$_t10"));
        // Appended before the table so that the heading shares the keep-together div with it.
        foString += prtSIA.loadFo(foSection, hmPN);

        // T 1.1
        // 1ère ligne
        foSection = fo(8);
        // Section 8 opens the T11/T12 table with eight columns summing to 17 cm
        // (1.1+5.5+1.5+1.5+2.0+1.7+1.9+1.8) and two header rows. It leaves fo:table-body open for
        // the rows; section 10 closes it.
        hmPN = new HashMap<>();

        // Header captions and row values line up as follows. $_t1_00 to $_t1_02 sit above %_t1_00
        // to %_t1_02, and a Symbol entity heads the column of %_t1_03. $_t1_04 sits above %_t1_04,
        // and a fixed g-value caption heads %_t1_05. $_t1_05 and $_t1_06 head the columns filled
        // by %_t1_06 and %_t1_07.
        hmPN.put("\\$_t1_00", dm_Trad.getCodeLan("$_t1_00"));
        hmPN.put("\\$_t1_01", dm_Trad.getCodeLan("$_t1_01"));
        hmPN.put("\\$_t1_02", dm_Trad.getCodeLan("$_t1_02"));
        hmPN.put("\\$_t1_03", dm_Trad.getCodeLan("$_t1_03"));
        hmPN.put("\\$_t1_04", dm_Trad.getCodeLan("$_t1_04"));
        hmPN.put("\\$_t1_05", dm_Trad.getCodeLan("$_t1_05"));
        hmPN.put("\\$_t1_06", dm_Trad.getCodeLan("$_t1_06"));

        // The table body is now open and waits for rows.
        foString += prtSIA.loadFo(foSection, hmPN);

        // Section 9 is one data row. The map still holds the header captions, which does not
        // matter because section 9 contains only %_t1 placeholders, and each pass overwrites all
        // eight %_t1 keys, so no value carries over from the previous element.
        foSection = fo(9);
        // Boucle
        for (int ii = 0; ii < formT11.length; ii++) {

            Map mapT11 = formT11[ii];
            // The row number comes from this loop's own index, so the T12 loop below starts again
            // at 1 and two rows can carry the same number.
            hmPN.put("\\%_t1_00", String.format(Locale.ENGLISH, "%d", ii + 1));
            // NOM_E is cast to String before cleanS. Any other type throws ClassCastException,
            // while a null passes the cast and reaches cleanS as null.
            hmPN.put("\\%_t1_01", prtSIA.cleanS((String) mapT11.get("NOM_E")));
            // SIA_E goes into the map as the raw object, neither formatted nor cleaned.
            hmPN.put("\\%_t1_02", mapT11.get("SIA_E"));
            // TI of zone 0 rounded to a whole number and repeated on every row. %.0f rounds half
            // up, so 20.4 prints 20 and 20.5 prints 21.
            hmPN.put("\\%_t1_03", String.format(Locale.ENGLISH, "%.0f", Ecad2007.getDM_Zone(0).getTI()));
            // %.2f needs a Double, Float or BigDecimal in U_E. An Integer or String there throws
            // IllegalFormatConversionException, and null prints the text null; 0.254 becomes 0.25.
            hmPN.put("\\%_t1_04", String.format(Locale.ENGLISH, "%.2f", mapT11.get("U_E")));
            // T11 rows have no g value, so this cell gets a dash; T12 rows fill it from G_C.
            hmPN.put("\\%_t1_05", "-");

            // Only elements with b_E above zero, the ones counted on page one, show Uli_E and the
            // verdict; the others get dashes in both cells.
            if (Globals.getDoubleValue(mapT11.get("b_E")) > 0) {

                hmPN.put("\\%_t1_06", String.format(Locale.ENGLISH, "%.2f", mapT11.get("Uli_E")));

                // Exactly 1 selects the $_t0_oui text and any other value the $_t0_non text, both
                // from the translation table.
                if (Globals.getIntValue(mapT11.get("OK_E")) == 1) {
                    hmPN.put("\\%_t1_07", dm_Trad.getCodeLan("$_t0_oui"));
                } else {
                    hmPN.put("\\%_t1_07", dm_Trad.getCodeLan("$_t0_non"));
                }
            } else {
                hmPN.put("\\%_t1_06", "-");
                hmPN.put("\\%_t1_07", "-");
            }

            // Each element appends one filled copy of section 9, so N elements add N rows.
            foString += prtSIA.loadFo(foSection, hmPN);

        }

        // T12 rows continue the same table body directly after the T11 rows, with the same row
        // template and keys.
        for (int ii = 0; ii < formT12.length; ii++) {

            Map mapT12 = formT12[ii];
            // ii starts again at 0, so the first T12 row is numbered 1.
            hmPN.put("\\%_t1_00", String.format(Locale.ENGLISH, "%d", ii + 1));
            hmPN.put("\\%_t1_01", prtSIA.cleanS((String) mapT12.get("NOM_E")));
            hmPN.put("\\%_t1_02", mapT12.get("SIA_E"));
            hmPN.put("\\%_t1_03", String.format(Locale.ENGLISH, "%.0f", Ecad2007.getDM_Zone(0).getTI()));
            hmPN.put("\\%_t1_04", String.format(Locale.ENGLISH, "%.2f", mapT12.get("U_E")));
            // G_C is formatted like the U values, so it must also hold a floating type.
            hmPN.put("\\%_t1_05", String.format(Locale.ENGLISH, "%.2f", mapT12.get("G_C")));

            // Same b_E test as the count, so the T12 rows that show a verdict are exactly the
            // counted T12 elements.
            if (Globals.getDoubleValue(mapT12.get("b_E")) > 0) {

                hmPN.put("\\%_t1_06", String.format(Locale.ENGLISH, "%.2f", mapT12.get("Uli_E")));

                if (Globals.getIntValue(mapT12.get("OK_E")) == 1) {
                    hmPN.put("\\%_t1_07", dm_Trad.getCodeLan("$_t0_oui"));
                } else {
                    hmPN.put("\\%_t1_07", dm_Trad.getCodeLan("$_t0_non"));
                }
            } else {
                hmPN.put("\\%_t1_06", "-");
                hmPN.put("\\%_t1_07", "-");
            }

            foString += prtSIA.loadFo(foSection, hmPN);

        }

        // fin du tableau T 1.1
        foSection = fo(10);
        // Section 10 closes the table opened by section 8, prints the two correction percentages
        // and the closing note, then closes the keep-together div opened by section 6.
        hmPN = new HashMap<>();

        // facteurs de correction selon TI et TEm
        double TEm = Ecad2007.getDM_Met().getTEm();
        double TI = Ecad2007.getDM_Zone(0).getTI();
        // The interior correction falls 5 % per degree above 20. TI 22 gives 1 - 0.05*2 = 0.9, TI
        // 18 gives 1.1, and TI 20 gives exactly 1.
        double cTI = 1 - 0.05 * (TI - 20);
        // Starts at 1, so a mean outdoor temperature from 7 to 10 inclusive leaves it unchanged.
        double cTEm = 1;

        // Below 7 the factor falls 2 % per degree: TEm 5 gives 1 - 0.02*2 = 0.96.
        if (TEm < 7) {
            cTEm = 1 - 0.02 * (7 - TEm);

        } else if (TEm > 10) {
            // Above 10 the factor rises 2 % per degree: TEm 12 gives 1 + 0.02*2 = 1.04.
            cTEm = 1 + 0.02 * (TEm - 10);
        }

        // écarts en %
        hmPN.put("\\$_t1_10", dm_Trad.getCodeLan("$_t1_10"));
        // Shown as a signed percentage with one decimal. cTI 0.9 gives (0.9 - 1) * 100, about
        // -9.999999999999998 in double arithmetic, which %.1f prints as -10.0.
        hmPN.put("\\%_t1_10", String.format(Locale.ENGLISH, "%.1f", (cTI - 1) * 100));
        hmPN.put("\\$_t1_11", dm_Trad.getCodeLan("$_t1_11"));
        // TEm 5 prints -4.0, TEm 12 prints 4.0, and TEm 8 prints 0.0.
        hmPN.put("\\%_t1_11", String.format(Locale.ENGLISH, "%.1f", (cTEm - 1) * 100));
        // $_t1_12 is a free caption printed as its own paragraph below the percentages.
        hmPN.put("\\$_t1_12", dm_Trad.getCodeLan("$_t1_12"));

        // The map here holds only the five keys that section 10 uses.
        foString += prtSIA.loadFo(foSection, hmPN);

        // R2
        // 2. Ponts thermiques linéaires
        foSection = fo(11);
        // Section 11 opens a keep-together div, the heading of table 2 and a six-column table
        // (1.0+7.1+1.0+4.2+1.8+1.9 = 17 cm) whose body stays open for the rows. Section 13 closes
        // all three.
        hmPN = new HashMap<>();

        // Unlike table 1, header captions $_t2_1 to $_t2_6 line up one to one with row values
        // %_t2_1 to %_t2_6. $_t2_0 is the heading above the table.
        hmPN.put("\\$_t2_0", dm_Trad.getCodeLan("$_t2_0"));
        hmPN.put("\\$_t2_1", dm_Trad.getCodeLan("$_t2_1"));
        hmPN.put("\\$_t2_2", dm_Trad.getCodeLan("$_t2_2"));
        hmPN.put("\\$_t2_3", dm_Trad.getCodeLan("$_t2_3"));
        hmPN.put("\\$_t2_4", dm_Trad.getCodeLan("$_t2_4"));
        hmPN.put("\\$_t2_5", dm_Trad.getCodeLan("$_t2_5"));
        hmPN.put("\\$_t2_6", dm_Trad.getCodeLan("$_t2_6"));

        // Table 2's body is now open. With an empty formT2 the header rows are followed directly
        // by section 13.
        foString += prtSIA.loadFo(foSection, hmPN);

        // Reuses the header map; each pass overwrites the six %_t2 keys, so nothing from a
        // previous entry remains.
        foSection = fo(12);
        // Boucle
        for (int ii = 0; ii < formT2.length; ii++) {

            // Every T2 entry prints Uli_E and a verdict whatever its b_E, although only entries
            // with b_E above zero were counted on page one.
            Map mapT2 = formT2[ii];
            // Numbering starts at 1 for this table, independently of table 1.
            hmPN.put("\\%_t2_1", String.format(Locale.ENGLISH, "%d", ii + 1));
            // Same String cast rule for NOM_E as in table 1.
            hmPN.put("\\%_t2_2", prtSIA.cleanS((String) mapT2.get("NOM_E")));
            hmPN.put("\\%_t2_3", mapT2.get("SIA_E"));
            // U_E and Uli_E must be floating types for %.2f, as in table 1.
            hmPN.put("\\%_t2_4", String.format(Locale.ENGLISH, "%.2f", mapT2.get("U_E")));
            hmPN.put("\\%_t2_5", String.format(Locale.ENGLISH, "%.2f", mapT2.get("Uli_E")));
            // Same verdict rule as table 1: exactly 1 gives the $_t0_oui text.
            if (Globals.getIntValue(mapT2.get("OK_E")) == 1) {
                hmPN.put("\\%_t2_6", dm_Trad.getCodeLan("$_t0_oui"));
            } else {
                hmPN.put("\\%_t2_6", dm_Trad.getCodeLan("$_t0_non"));
            }

            foString += prtSIA.loadFo(foSection, hmPN);

        }

        // Section 13 has no placeholders, so it is appended directly without loadFo. It closes the
        // table body, the table and the div opened by section 11.
        foSection = fo(13);
        foString += foSection;

        // R3
        // 3. Ponts thermiques ponctuels
        foSection = fo(14);
        // Section 14 mirrors section 11 for table 3, with the same column widths and an open table
        // body.
        hmPN = new HashMap<>();

        // Same one-to-one numbering between captions and row values as table 2.
        hmPN.put("\\$_t3_0", dm_Trad.getCodeLan("$_t3_0"));
        hmPN.put("\\$_t3_1", dm_Trad.getCodeLan("$_t3_1"));
        hmPN.put("\\$_t3_2", dm_Trad.getCodeLan("$_t3_2"));
        hmPN.put("\\$_t3_3", dm_Trad.getCodeLan("$_t3_3"));
        hmPN.put("\\$_t3_4", dm_Trad.getCodeLan("$_t3_4"));
        hmPN.put("\\$_t3_5", dm_Trad.getCodeLan("$_t3_5"));
        hmPN.put("\\$_t3_6", dm_Trad.getCodeLan("$_t3_6"));

        // With an empty formT3 the header rows are followed directly by section 16.
        foString += prtSIA.loadFo(foSection, hmPN);

        // Row template for T3 entries. As with T2, entries with b_E at or below zero still get a
        // full row with a verdict.
        foSection = fo(15);
        // Boucle
        for (int ii = 0; ii < formT3.length; ii++) {

            Map mapT3 = formT3[ii];
            // Numbering starts again at 1 for this table.
            hmPN.put("\\%_t3_1", String.format(Locale.ENGLISH, "%d", ii + 1));
            hmPN.put("\\%_t3_2", prtSIA.cleanS((String) mapT3.get("NOM_E")));
            hmPN.put("\\%_t3_3", mapT3.get("SIA_E"));
            // %.2f again requires floating values in U_E and Uli_E.
            hmPN.put("\\%_t3_4", String.format(Locale.ENGLISH, "%.2f", mapT3.get("U_E")));
            hmPN.put("\\%_t3_5", String.format(Locale.ENGLISH, "%.2f", mapT3.get("Uli_E")));
            if (Globals.getIntValue(mapT3.get("OK_E")) == 1) {
                hmPN.put("\\%_t3_6", dm_Trad.getCodeLan("$_t0_oui"));
            } else {
                hmPN.put("\\%_t3_6", dm_Trad.getCodeLan("$_t0_non"));
            }

            foString += prtSIA.loadFo(foSection, hmPN);

        }

        // Section 16 closes table 3, its div, the body block from section 6, the flow, the
        // page-sequence and fo:root. It also places the empty block with id last-page, whose page
        // number both headers cite as the total.
        foSection = fo(16);
        // Appended raw as the last piece; after it nothing may follow, since fo:root is closed.
        foString += foSection;

        // Fin foString
        Globals.println("Printing FoPonctuel");
        // The full document goes to the log between dashed separator lines; the logged text is the
        // same string that is returned.
        Globals.println(10000, "--------------------------------------------------------------------------------------------------------------");
        Globals.println(10000, foString);
        Globals.println(10000, "--------------------------------------------------------------------------------------------------------------");
        // The result is XSL-FO source text; nothing in this class turns it into pages.
        return foString;
    }

    /**
     * Returns the template for one section index. Each call builds all seventeen strings into a
     * fresh 20-slot array and returns one of them. Indexes 0 to 16 hold templates, 17 to 19 give
     * null, and anything outside 0 to 19 throws ArrayIndexOutOfBoundsException.
     */
    public static String fo(int section) {

        String[] fo = new String[20];

        // Both page masters are A4 (210 by 297 mm) with identical regions. With 1.8 cm left and
        // 1.0 cm right margins the body is 18.2 cm wide, and every table is fixed at 17 cm. The
        // region names page-header and page-footer match the flow-name of the static-content
        // blocks in sections 0, 1, 5 and 6, which is how XSL-FO places them.
        fo[0] = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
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
                + "    <!-- header 1ère page-->\n"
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
                + "    \n";

        // Ends with an open fo:flow into xsl-region-body and an open body block that sets the font
        // for all page-one content. xsl-region-body is the default name of a region-body without a
        // region-name.
        fo[1] = "    <!-- footer 1ère page-->\n"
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
                + "\n";

        // Données générales
        fo[2] = "<!-- données administratives -->\n"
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
                + "              <fo:table-row role=\"tr\"><fo:table-cell number-columns-spanned=\"7\" padding=\"4px\" role=\"td\" line-height=\"0.3cm\" background=\"white\"><fo:block> </fo:block></fo:table-cell></fo:table-row><fo:table-row role=\"tr\">\n"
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
                + "              <fo:table-row role=\"tr\" line-height=\"0.3cm\" background-color=\"white\"><fo:table-cell number-columns-spanned=\"7\" padding=\"4px\" role=\"td\"><fo:block> </fo:block></fo:table-cell></fo:table-row><fo:table-row role=\"tr\">\n"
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
                + "              <fo:table-row role=\"tr\" line-height=\"0.3cm\" background=\"white\"><fo:table-cell number-columns-spanned=\"7\" padding=\"4px\" role=\"td\"><fo:block> </fo:block></fo:table-cell></fo:table-row><fo:table-row role=\"tr\">\n"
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
                + "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\"><fo:table-column role=\"col\" column-width=\"3.0cm\"/>\n"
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
                + "        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n \n";

        // Résultat page 1
        fo[3] = " <!-- Résultat page 1 -->\n"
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

        // Besides the signatures, this section closes the body block and the flow opened in
        // section 1 and ends the first page-sequence. It is appended only above licence level 2;
        // below, those closing tags are appended alone.
        fo[4] = "        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">\n"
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
                + "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\"><fo:table-column role=\"col\" column-width=\"4.5cm\"/>"
                + "            <fo:table-column role=\"col\" column-width=\"7.5cm\"/><fo:table-column role=\"col\" column-width=\"0.5cm\"/><fo:table-column role=\"col\" column-width=\"1.5cm\"/><fo:table-column role=\"col\" column-width=\"3.0cm\"/>"
                + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\"><fo:table-row role=\"tr\">\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_sign2</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>.........................................................................................</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_sign3</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block/></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>.............................................</fo:block></fo:table-cell>\n"
                + "          </fo:table-row><fo:table-row role=\"tr\"><fo:table-cell number-columns-spanned=\"5\" padding=\"2px\" role=\"td\" height=\"1.1cm\"><fo:block/></fo:table-cell></fo:table-row><fo:table-row role=\"tr\">\n"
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
                + "  \n";
        //  _____________________________________________________________________________________________
        fo[5] = "<!-- header et footer 2ème et reste des pages ________________________________________________________________________ -->   \n"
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
                + "    \n";

        // Same footer as section 1 for the all-pages sequence. The div opened at its end holds
        // table 1 and is closed near the end of section 10.
        fo[6] = "    <!-- footer reste des pages-->\n"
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
                + "\n";

        // Heading of table 1, with the number 1. written into the template and $_t10 supplying the
        // text.
        fo[7] = "<!-- 1. Élément d'enveloppe plans __________________________________________________________________________________ -->\n"
                + "        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n"
                + "          <fo:table-column role=\"col\" column-width=\"1cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"16cm\"/>\n"
                + "          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "            <fo:table-row role=\"tr\" text-align=\"left\" display-align=\"before\">\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>1.</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t10</fo:block></fo:table-cell>\n"
                + "            </fo:table-row>\n"
                + "          </fo:table-body>\n"
                + "        </fo:table>\n";

        // The first header row holds the captions and the second gives bracketed units under each
        // column. The table-body is left open so that section 9 rows can follow.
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
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[°C]</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>K]</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>K]</fo:block></fo:table-cell>\n"
                + "              <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n"
                + "            </fo:table-row>\n";

        // One data row with eight cells matching the eight columns of section 8. Values are
        // right-aligned except the number and name, and the verdict in the last cell is bold.
        fo[9] = "            <fo:table-row role=\"tr\" background-color=\"#eeeeee\"> \n"
                + "               <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t1_00</fo:block></fo:table-cell>\n"
                + "               <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t1_01</fo:block></fo:table-cell>\n"
                + "               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1_02</fo:block></fo:table-cell>\n"
                + "               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1_03</fo:block></fo:table-cell>\n"
                + "               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1_04</fo:block></fo:table-cell>\n"
                + "               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1_05</fo:block></fo:table-cell>\n"
                + "               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1_06</fo:block></fo:table-cell>\n"
                + "               <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_t1_07</fo:block></fo:table-cell>\n"
                + "             </fo:table-row>\n";

        // Starts with the closing tags for the table body and table opened by section 8, so it
        // must follow the last section 9 row. With no T11 or T12 elements it follows section 8
        // directly, leaving a table with header rows only.
        fo[10] = "        </fo:table-body>\n"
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
                + "            <fo:table-row role=\"tr\"><fo:table-cell number-columns-spanned=\"2\" padding=\"2px\" role=\"td\" height=\"0.25cm\"><fo:block/></fo:table-cell></fo:table-row><fo:table-row role=\"tr\"> \n"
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
                + "        </fo:block>\n"
                + "        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
                + "        \n";

        // The heading number 2. is written into the template, as 1. and 3. are in sections 7 and
        // 14, so renumbering tables means editing those templates.
        fo[11] = "<!-- 2. Pont thermiques linéaires ___________________________________________________________________________________ -->\n"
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

        // Six cells per row to match the six columns of section 11. The name cell is left-aligned
        // and the value cells right-aligned.
        fo[12] = "          <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t2_1</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"left\" border-right=\"0.1mm solid black\"><fo:block>%_t2_2</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2_3</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2_4</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2_5</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_t2_6</fo:block></fo:table-cell>\n"
                + "          </fo:table-row>\n";

        // Must come before section 14 so that table 3's div is not nested inside table 2's.
        fo[13] = "        </fo:table-body>\n"
                + "        </fo:table>\n"
                + "        </fo:block>\n"
                + "        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
                + "          \n";

        // Same columns as section 11, but the unit row reads [W/pK] in the fourth column where
        // table 2 reads [W/mK].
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

        // Row template shaped like section 12, with %_t3 keys.
        fo[15] = "          <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t3_1</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"left\" border-right=\"0.1mm solid black\"><fo:block>%_t3_2</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3_3</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3_4</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3_5</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_t3_6</fo:block></fo:table-cell>\n"
                + "          </fo:table-row>\n";

        // The two closing block tags end the div from section 14 and the body block from section
        // 6. last-page sits after them but still inside the flow, so it falls on the final page.
        fo[16] = "        </fo:table-body>\n"
                + "        </fo:table>\n"
                + "        <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
                + "      </fo:block>\n"
                + "      </fo:block>\n"
                + "      <fo:block id=\"last-page\"/>\n"
                + "    </fo:flow>\n"
                + "  </fo:page-sequence>\n"
                + "</fo:root>";

        // The index goes straight to the array without a bounds check.
        return fo[section];
    }

}
