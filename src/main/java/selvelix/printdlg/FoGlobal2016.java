/*
 * Builds one complete XSL-FO document, returned as a string, that reports on one zone. It has a
 * first page with administrative data, fixed conditions, the result check and optional signature
 * lines, then following pages with numbered tables. buildFoJGlobal works through the report from
 * top to bottom. For each part it takes a template from fo(section) and fills a map: keys starting
 * with $_ get label text from dm_tradSIA, keys starting with %_ get formatted values from Ecad2007
 * and the zone. It then appends what prtSIA.loadFo returns. getFsAwMax picks one shading factor
 * out of the SIA_T2 matrix. Sections must be appended in the order used, because tags opened in
 * one template are closed in later ones.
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
 * Each instance owns its own DM_Zone, computed once in the constructor. Every call to
 * buildFoJGlobal reads that same zone object, so repeated calls print its state as it is at that
 * moment. Those values sit next to values fetched from Ecad2007 afresh on each call. The class
 * keeps no other state between calls: the output string, the maps and the label source are all
 * locals of the build method.
 */
public class FoGlobal2016
{

 /**
  * Helper that fills templates (loadFo), cleans project text (cleanS) and supplies the header and
  * footer values ECAD_ID, now, USER_ID and the project file name. It is assigned only by the
  * constructor and read on every build, so all sections of one document share the same header and
  * footer values.
  */
 PrtSIA prtSIA;
 /**
  * Zone whose own getters fill the zone-level cells of parts 1, 4, 5, 6 and 7 and whose element
  * lists feed the detail rows of parts 3.1 to 3.3. It is created with arguments (0,0) by the field
  * initialiser, which runs before the constructor body, so it already exists when getCalcZone is
  * called there.
  */
 DM_Zone dm_zone = new DM_Zone(0,0);

 /**
  * Stores the helper and prepares the zone once. buildFoJGlobal never calls getCalcZone itself, so
  * any zone value it prints comes from this call, or from later changes made elsewhere to the same
  * object.
  */
 public FoGlobal2016(PrtSIA prtSIA){
     this.prtSIA = prtSIA;
     // Called once with argument 2, before any build. A later change to this argument changes what
     // every subsequent buildFoJGlobal call on this instance reads from dm_zone.
     dm_zone.getCalcZone(2);
 }

/**
 * Returns the finished document, from the XML declaration and fo:root opened in section 0 to the
 * closing fo:root in section 25. Sections with placeholders go through prtSIA.loadFo with a map.
 * Sections 6, 15, 18 and 21 hold no placeholders and are appended unchanged. Section 5 is added
 * only for USR 0 at license level above 2. Sections 14, 17 and 20 are appended once per element,
 * possibly zero times. Section 10 is never requested.
 */
public String buildFoJGlobal() 
   {
   // Hands this instance's zone to Ecad2007 before any lookup through Ecad2007 below. Many later
   // cells read Ecad2007.getDM_Zone(0) rather than dm_zone, and the label source is fetched right
   // after this call.
   Ecad2007.setDM_Zone(dm_zone);
   // One label source for every $_ placeholder in all sections, fetched once per build under the
   // code jglobal. Every getCodeLan call below goes through this object, so a missing code shows
   // up in whatever form that object returns for it, not as an exception here.
   DM_Trad_SIA dm_tradSIA = Ecad2007.getTraduction_SIA("jglobal");

   HashMap<String,Object> map;
   // Collects the output by string concatenation in section order. It starts empty, so the first
   // append must be section 0, which carries the XML declaration and the opening fo:root tag.
   // Anything appended before it would produce an invalid document.
   String foString = "";
   String foSection ;
   //******************************************************************************************************
   // P A G E   01
   //******************************************************************************************************
   foSection = fo(0);
   // Each section gets a new map, so keys of one template do not carry over into the next. The
   // exception is the detail-row loops further down, which reuse the map of their header section
   // and overwrite every %_ key on each pass.
   map = new HashMap<String,Object>();
   // Chooses the page-one title from license level and USR. Above 2 with USR 0 uses code
   // $_titleP1; above 2 with any other USR uses $_titleP1u; 2 or below prints the generic program
   // name followed by " - EDUCATION". For example, level 3 with USR 1 takes the $_titleP1u text,
   // while level 2 with USR 0 still gets the EDUCATION title. The same rule returns for the
   // signature line and the later-page title.
   if (Ecad2007.getLicenseLevel()>2) {
     if (Ecad2007.getDM_Zone(0).getUSR()==0)
           map.put ("\\$_titleP1",dm_tradSIA.getCodeLan("$_titleP1"));   
     else {
         map.put ("\\$_titleP1",dm_tradSIA.getCodeLan("$_titleP1u"));       
     }
   } else {
       // The EDUCATION suffix is plain text, not looked up in dm_tradSIA, so it reads the same
       // whatever language the labels are in. The generic name before it comes from Globals.
       map.put ("\\$_titleP1",Globals.getGenericName()+" - EDUCATION");       
   }
   
   // Header cells come in pairs: the $_ key carries the label text and the matching %_ key the
   // value printed in the next grid cell. Each label code is looked up under the same name as its
   // placeholder, so renaming one means changing both the key here and the template text in
   // section 0.
   map.put ("\\$_nom",dm_tradSIA.getCodeLan("$_nom"));
   // Project text goes through prtSIA.cleanS before it is inserted into the XML. Numbers produced
   // with String.format below are inserted directly without it, since they carry only digits,
   // signs and a decimal point.
   map.put ("\\%_nom",prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));
   map.put ("\\$_dossier",dm_tradSIA.getCodeLan("$_dossier"));
   // Project number for the header; the section 7 map repeats these header keys, so every
   // following page shows the same name and number as page one.
   map.put ("\\%_dossier",prtSIA.cleanS(Ecad2007.getDM_Pro().getNO_B()));
   map.put ("\\$_logiciel",dm_tradSIA.getCodeLan("$_logiciel"));
   // ECAD_ID, now and USER_ID are read from the helper's fields, not from Ecad2007. All pages of
   // one build therefore share the values the helper holds, including a single print timestamp.
   map.put ("\\%_logiciel",prtSIA.ECAD_ID);
   map.put ("\\$_printDate",dm_tradSIA.getCodeLan("$_printDate"));
   map.put ("\\%_printDate",prtSIA.now); // now
   // Locale.ENGLISH fixes the decimal separator, so 123.456 prints as 123.5 whatever the default
   // locale. The same figure reappears as %_QH_B on the following pages and as %_res15 in the
   // result table, always at one decimal.
   map.put ("\\%_QH_B",String.format(Locale.ENGLISH,"%.1f", Ecad2007.getDM_Zone(0).getQh()   ));
   // The page value cell is not filled from the map. Section 0 hard-codes page 1 and cites the
   // last-page block that section 25 places at the very end, so the header reads 1/N once the
   // document is laid out.
   map.put ("\\$_page",dm_tradSIA.getCodeLan("$_page"));
   foString += prtSIA.loadFo(foSection, map);

   //******************************************************************************************************
   // F O O T E R    01
   //******************************************************************************************************
   foSection = fo(1);
   // Footer values for page one. Section 1 also opens the body flow, so every section appended
   // after it up to section 6 lands inside that flow.
   map = new HashMap<String,Object>();
   map.put ("\\%_userID",prtSIA.USER_ID);
   // The template uses this value twice, as the visible link text and inside the link's external
   // destination after the http prefix, so one key keeps both in step.
   map.put ("\\%_ecadURL","www.enercad.ch");
   // The file name is printed right-aligned in the second footer column, in italics like the rest
   // of the footer.
   map.put ("\\%_fileNAME",prtSIA.getProjectFileName()); 
   foString += prtSIA.loadFo(foSection, map);
   // Logs what has been built so far, the page-one header and footer with the flow just opened,
   // before any body content is added.
   Globals.println(String.format("FoGlobal2016:%n %s", foString));  
    //******************************************************************************************************
    // P A G E   02
    //******************************************************************************************************
    foSection = fo(2);
    // Body of page one: two builder address lines, then three blocks with the same six fields for
    // the MO, AP and AJ getters, then the nature line with four boxes. Everything below up to the
    // section 2 append goes into this one map.
    map = new HashMap<>();
    // Label code and value key share the same suffix throughout. The section 2 template expects
    // these 20 label/value pairs plus the nature label and the four trav labels and boxes.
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
    // Same six fields as the MO block, in the same order, taken from the AP getters. The template
    // lays each block out as three full-width lines followed by one t, f, m row.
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
    // Same six fields again from the AJ getters. The three blocks are separated in the template by
    // blank rows spanning all seven columns.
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
    // Labels for the nature line and its four boxes. The box characters themselves depend on TR_B
    // just below and are printed in the Symbol font by the template.
    map.put("\\$_nature", dm_tradSIA.getCodeLan("$_nature"));
    map.put("\\$_trav1", dm_tradSIA.getCodeLan("$_trav1"));
    map.put("\\$_trav2", dm_tradSIA.getCodeLan("$_trav2"));
    map.put("\\$_trav3", dm_tradSIA.getCodeLan("$_trav3"));
    map.put("\\$_trav4", dm_tradSIA.getCodeLan("$_trav4"));
    // Read once so that the four tests below compare against the same value.
    int TR_B = Ecad2007.getDM_Pro().getTR_B();
    // When TR_B is 1..4, exactly one of the four boxes gets &#8855; (circled times). Any other
    // value leaves all four as &#927; (capital omicron).
    if (TR_B==1)
        map.put("\\%_trav1", "&#8855;");
    else
        map.put("\\%_trav1", "&#927;");
    // Each box is decided independently. A future fifth type would need its own key here and its
    // own cell in the section 2 table, which currently has nine columns.
    if (TR_B==2)
        map.put("\\%_trav2", "&#8855;");
    else
        map.put("\\%_trav2", "&#927;");
    if (TR_B==3)
        map.put("\\%_trav3", "&#8855;");
    else
        map.put("\\%_trav3", "&#927;");
    if (TR_B==4)
        map.put("\\%_trav4", "&#8855;");
    else
        map.put("\\%_trav4", "&#927;");

    // All page-two keys are in the map before this single call, so one loadFo pass fills the whole
    // administrative block.
    foString += prtSIA.loadFo(foSection, map);

    //******************************************************************************************************
    // P A G E   P3 : conditions fixées
    //******************************************************************************************************
    foSection = fo(3);
    // Fixed conditions of page one. Each $_condNN label comes before its %_condNN value, except
    // that cond07's value is itself a label text chosen by a flag.
    map = new HashMap<>();

    map.put("\\$_cond01", dm_tradSIA.getCodeLan("$_cond01"));
    // The calculation-mode text is inserted as returned, without cleanS, unlike the project text
    // on either side of it.
    map.put("\\%_cond01", Ecad2007.getDM_Pro().getCalcModtxt());

    map.put("\\$_cond11", dm_tradSIA.getCodeLan("$_cond11"));
    // Project text cleaned like the other project fields. Its template row sits right under
    // cond01, although its key number is 11.
    map.put("\\%_cond11", prtSIA.cleanS(Ecad2007.getDM_Pro().getA3_B()));

    map.put("\\$_cond02", dm_tradSIA.getCodeLan("$_cond02"));
    // Builds one cell from two getters as name followed by source in brackets, then cleans the
    // whole string. For example, name X and source Y print as "X (Y)".
    map.put("\\%_cond02", prtSIA.cleanS(Ecad2007.getDM_Met().getNOM_MET()+" ("+Ecad2007.getDM_Met().getSRC_M()+")"));

    map.put("\\$_cond03", dm_tradSIA.getCodeLan("$_cond03"));
    // Energy reference area at one decimal. The template adds the E subscript and the m² unit
    // around the bold value.
    map.put("\\%_cond03", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getSRE()));

    map.put("\\$_cond04", dm_tradSIA.getCodeLan("$_cond04"));
    // Two decimals for this ratio. The template labels it with Ath over AE subscripts and a [ - ]
    // unit cell.
    map.put("\\%_cond04", String.format(Locale.ENGLISH, "%.2f", Ecad2007.getDM_Zone(0).getAPE()));

    // Matrix read at columns 0 to 18. Column 0 stands alone, columns 1 to 16 form eight pairs
    // (1,2) … (15,16) that are combined per orientation, and 17 and 18 stand alone. Rows 0 to 5
    // are printed as area lines, and rows 6 to 10 feed the factor lines. It is fetched once here
    // so that getFsAwMax and table 2 work on the same array.
    double[][] SIA_T2 = Ecad2007.getDM_Facade().getSIA2016_T3();
    // Factor of the orientation with the largest row 1 sum, chosen by getFsAwMax. A matrix where
    // no orientation qualifies yields 0.0, which prints as 0.00.
    double fs_max = getFsAwMax(SIA_T2);
    map.put("\\$_cond05", dm_tradSIA.getCodeLan("$_cond05"));
    // Two decimals, shown beside f with an s subscript and a [ - ] unit.
    map.put("\\%_cond05", String.format(Locale.ENGLISH, "%.2f", fs_max));
    map.put("\\$_cond06", dm_tradSIA.getCodeLan("$_cond06"));
    // This value uses Globals.format with a grouping flag instead of String.format with
    // Locale.ENGLISH. Separators here follow whatever that helper applies, and 1234.5 may gain a
    // thousands separator.
    map.put("\\%_cond06", Globals.format("%,.1f",Ecad2007.getDM_Zone(0).getLPthl()));


    map.put("\\$_cond07", dm_tradSIA.getCodeLan("$_cond07"));
     // A flag picks one of two label texts: $_cond17 when true, $_cond27 when false. The value
     // cell therefore shows words, not a number, and it follows the label language.
     if ( Ecad2007.getDM_Zone(0).getCHflag() )
        map.put("\\%_cond07",  dm_tradSIA.getCodeLan("$_cond17"));
    else
        map.put("\\%_cond07",  dm_tradSIA.getCodeLan("$_cond27"));

    map.put("\\$_cond08", dm_tradSIA.getCodeLan("$_cond08"));
    // %.0f rounds half up in Java's Formatter, so 20.5 prints as 21 and 20.4 as 20. The template
    // adds θ with an "h, max" subscript and the °C unit.
    map.put("\\%_cond08", String.format(Locale.ENGLISH, "%.0f", Ecad2007.getDM_Zone(0).getTH2()));
    map.put("\\$_cond09", dm_tradSIA.getCodeLan("$_cond09"));
    // One decimal, printed after the Δθ symbol with an "i,g" subscript and the °C unit.
    map.put("\\%_cond09", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getdTI_Z()));
    map.put("\\$_cond10", dm_tradSIA.getCodeLan("$_cond10"));
    // Text returned for index 0, inserted without cleaning into the bold value of the last
    // condition row.
    map.put("\\%_cond10", Ecad2007.getDM_Pro().getdTItxt(0));
    foString += prtSIA.loadFo(foSection, map);

   //******************************************************************************************************
   // P A G E    R E S U L T A T ( P 4)
   //******************************************************************************************************
   double f_lim = Ecad2007.getDM_Pro().getF_LIM();
   // Limit read once for the result block and reused for parts 1 and 5. Everywhere it is printed
   // it is multiplied by f_lim, so all limits in the document agree.
   double qhli = Ecad2007.getDM_Zone(0).getQhli();
   // ph and phli feed the power row of the result table. phli may be negative, and that case is
   // handled separately below.
   double ph = Ecad2007.getDM_Zone(0).getPh();
   double phli = Ecad2007.getDM_Zone(0).getPhli();
   
   // Result block: the reached heating demand and power against their limits, two boxes for the
   // outcome and the first signature line.
   foSection = fo(4);
   map = new HashMap<String,Object>();
   map.put ("\\$_res15",dm_tradSIA.getCodeLan("$_res15"));
   
   // Same number as %_QH_B in the header, formatted the same way, so both always match.
   map.put ("\\%_res15", String.format(Locale.ENGLISH,"%.1f", Ecad2007.getDM_Zone(0).getQh()));
   // The limit label comes from code $_t3_7, not from a $_res code. The template uses it in both
   // the Q row and the P row.
   map.put ("\\$_res2a",dm_tradSIA.getCodeLan("$_t3_7"));
   // When f_lim is below 1, the label also shows how the limit was reduced: qhli 50.0 and f_lim
   // 0.9 give " (50.0 x 0.90)", and %_res2 becomes 45.0. At 1.0 or above the bracket is empty but
   // the product is still used, so f_lim 1.2 prints 60.0 with no hint. The template appends
   // $_res2b to both limit labels, the power row included.
   if (f_lim<1.0)
       map.put ("\\$_res2b"," ("+String.format(Locale.ENGLISH,"%.1f",qhli)+" x "+String.format(Locale.ENGLISH,"%.2f",f_lim)+")");
   else
       map.put ("\\$_res2b","");
   // The limit is printed as the product at one decimal. The same unrounded product decides which
   // box is marked below.
   map.put ("\\%_res2",String.format(Locale.ENGLISH,"%.1f",qhli*f_lim));
   map.put ("\\$_res16",dm_tradSIA.getCodeLan("$_res16"));
   // ph at one decimal in W/m²; its limit cell comes from phli and may be a dash.
   map.put ("\\%_res16a",String.format(Locale.ENGLISH,"%.1f",ph));
    // FO inline that renders h,li as a small subscript. It is appended after Q and P to build
    // symbols inside label texts that come from dm_tradSIA.
    String str_hli="<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h,li</fo:inline>"; //subscript
    // A negative phli means no power limit is printed: the cell shows "-" and the row label
    // becomes the $_res3 text followed by Q with the subscript. Otherwise phli is shown at one
    // decimal, and $_res4 receives the Q and P symbols as two arguments. Zero counts as a value
    // and prints 0.0.
    if ( phli<0)
      {
      map.put("\\$_res4",dm_tradSIA.getCodeLan("$_res3")+"Q"+str_hli);
      map.put("\\%_res16b","-");
      }   
    else
      {
      map.put("\\%_res16b",String.format(Locale.ENGLISH, "%.1f",phli));
      // The two-argument form passes both subscripted symbols into the $_res4 text, so their place
      // in the sentence is decided by that label.
      map.put("\\$_res4",dm_tradSIA.getCodeLan("$_res4",new String[]{"Q"+str_hli, "P"+str_hli}));
      }   
   map.put ("\\$_res6",dm_tradSIA.getCodeLan("$_res6"));
   map.put ("\\$_res7",dm_tradSIA.getCodeLan("$_res7"));
   // Same value as printed above in %_res15, read again for the comparison.
   double qhpro = Ecad2007.getDM_Zone(0).getQh();
   // Equality counts as reaching the limit. Qh 45.0 against 50.0 × 0.90 = 45.0 marks croix5 and
   // clears croix4, while Qh 44.9 marks croix4. The comparison uses unrounded values, so two
   // figures that print alike can still fall on different sides. The marks are the same two
   // character references as the work-type boxes.
   if (qhpro>= qhli*f_lim)
   {
       map.put ("\\%_croix4","&#927;");
       map.put ("\\%_croix5","&#8855;");
   }
   else
   {
       map.put ("\\%_croix4","&#8855;");
       map.put ("\\%_croix5","&#927;");
   }          
   // Same license and USR rule as the page title, with codes $_sign1 and $_sign1b, and the
   // EDUCATION text at level 2 or below.
   if (Ecad2007.getLicenseLevel()>2) {
     if (Ecad2007.getDM_Zone(0).getUSR()==0)
           map.put ("\\$_sign1",dm_tradSIA.getCodeLan("$_sign1"));   
     else {
         map.put ("\\$_sign1",dm_tradSIA.getCodeLan("$_sign1b"));       
     }
   } else {
       map.put ("\\$_sign1",Globals.getGenericName()+" - EDUCATION");       
   }      
   foString += prtSIA.loadFo(foSection, map);
    // The signature lines of section 5 appear only when both conditions hold. Otherwise section 6
    // follows section 4 directly and page one ends after the $_sign1 line.
    if (Ecad2007.getDM_Zone(0).getUSR()==0 && Ecad2007.getLicenseLevel()>2) {
       // Template with two dotted signature rows; its four labels come from codes $_sign2 to
       // $_sign5.
       foSection = fo(5);
       map = new HashMap<String,Object>();
       map.put ("\\$_sign2",dm_tradSIA.getCodeLan("$_sign2"));
       map.put ("\\$_sign3",dm_tradSIA.getCodeLan("$_sign3"));
       map.put ("\\$_sign4",dm_tradSIA.getCodeLan("$_sign4"));
       map.put ("\\$_sign5",dm_tradSIA.getCodeLan("$_sign5"));
       foString += prtSIA.loadFo(foSection, map);
    }
   //******************************************************************************************************
   // F O O T E R    section
   //******************************************************************************************************
   foString += fo(6);
   //******************************************************************************************************
   //___________________________________________________________________________________________
   // tableau 01 ___________________________________________________________________________________________
   //___________________________________________________________________________________________
    // P A G E   07
    foSection = fo(7);
    // Start of the page sequence for all following pages. Section 6 has just closed the first
    // sequence, so sections 7, 8 and 9 must follow in this order: header and footer static content
    // first, then the flow that section 9 opens.
    map = new HashMap();
    // Same title rule as page one, using $_titleP2 and $_titleP2u, with the EDUCATION text at
    // level 2 or below.
    if (Ecad2007.getLicenseLevel() > 2) {
    if (Ecad2007.getDM_Zone(0).getUSR()==0)
          map.put("\\$_titleP2", dm_tradSIA.getCodeLan("$_titleP2"));
    else
          map.put("\\$_titleP2", dm_tradSIA.getCodeLan("$_titleP2u"));
    }
    else {
          map.put ("\\$_titleP2",Globals.getGenericName()+" - EDUCATION");
    }

    // These header keys repeat the section 0 set. Section 7 prints them on every following page,
    // with the running page number instead of a fixed 1.
    map.put("\\$_nom", dm_tradSIA.getCodeLan("$_nom"));
    map.put("\\%_nom", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));
    map.put("\\$_dossier", dm_tradSIA.getCodeLan("$_dossier"));
    // String.valueOf turns the value into its string form before cleaning. The page-one header
    // passes the same getter's result to cleanS directly.
    map.put("\\%_dossier", prtSIA.cleanS(String.valueOf(Ecad2007.getDM_Pro().getNO_B())));
    map.put("\\$_logiciel", dm_tradSIA.getCodeLan("$_logiciel"));
    map.put("\\%_logiciel", prtSIA.ECAD_ID);
    map.put("\\$_printDate", dm_tradSIA.getCodeLan("$_printDate"));
    map.put("\\%_printDate", prtSIA.now); // now
    map.put("\\%_QH_B", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQh())); 
    map.put("\\$_page", dm_tradSIA.getCodeLan("$_page"));
    // The header template itself is repeated by the layout on each page of the sequence; this call
    // fills it once.
    foString += prtSIA.loadFo(foSection, map);
    //******************************************************************************************************
    // F O O T E R    08
    //******************************************************************************************************
    foSection = fo(8);
    // Footer for the following pages, with the same three values as the page-one footer. Its
    // template does not open the flow; section 9 does.
    map = new HashMap();
    map.put("\\%_userID", prtSIA.USER_ID);
    map.put("\\%_ecadURL", "www.enercad.ch");
    map.put("\\%_fileNAME", prtSIA.getProjectFileName());
    foString += prtSIA.loadFo(foSection, map);
    //******************************************************************************************************
    // P A G E    T A B L E A U   01    u01 tableau 01
    //******************************************************************************************************
        foSection = fo(9);
        // Part 1: one line for this zone and a total line, each with area, area ratio and limit.
        map = new HashMap();

            // titre tableau
            // en tete area1-2-3
        map.put("\\$_t11", dm_tradSIA.getCodeLan("$_t11"));
        map.put("\\$_t12", dm_tradSIA.getCodeLan("$_t12"));
        map.put("\\$_t13", dm_tradSIA.getCodeLan("$_t13"));
        map.put("\\$_t14", dm_tradSIA.getCodeLan("$_t14"));

        // en tete bloc
            // ligne 01, valeurs correspondantes
            map.put("\\%_t1z1n", prtSIA.cleanS ( dm_zone.getNOM()));
            // Text cell taken as returned, without cleanS or number formatting, in the second
            // column of the zone line.
            map.put("\\%_t1z1AFP", dm_zone.getAFPtxt());
            map.put("\\%_t1z1Ae0", String.format(Locale.ENGLISH, "%.1f", dm_zone.getSRE0()));
            // Zone area at one decimal, under the A_E column in m².
            map.put("\\%_t1z1Ae", String.format(Locale.ENGLISH, "%.1f", dm_zone.getSRE()));
            map.put("\\%_t1z1fe", String.format(Locale.ENGLISH, "%.2f", dm_zone.getAPE()));
            // Zone limit printed as qhli times f_lim, the same scaling as in the result block.
            // With f_lim 0.9 a qhli of 50.0 prints 45.0.
            map.put("\\%_t1z1Qh", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQhli()*f_lim));
        // ligne total       
        map.put("\\$_t1tot",dm_tradSIA.getCodeLan("$_t1tot"));
        
        // The total line reads Ecad2007.getDM_Zone(0) rather than dm_zone, like the result block
        // on page one.
        map.put("\\%_t1totAe0",String.format(Locale.ENGLISH,"%.1f", Ecad2007.getDM_Zone(0).getSRE0())); // summe
        map.put("\\%_t1totAe",String.format(Locale.ENGLISH,"%.1f", Ecad2007.getDM_Zone(0).getSRE())); // summe
        map.put("\\%_t1totfe",String.format(Locale.ENGLISH,"%.2f", Ecad2007.getDM_Zone(0).getAPE()));
        // Total limit uses the same f_lim product as the zone line.
        map.put("\\%_t1totQh",String.format(Locale.ENGLISH,"%.1f", Ecad2007.getDM_Zone(0).getQhli()*f_lim)); // summe
        // pied tableau           
        map.put ("\\$_t15",dm_tradSIA.getCodeLan("$_t15"));
        map.put ("\\$_t16",dm_tradSIA.getCodeLan("$_t16"));
        // fC is shown as a percent change: fC 1.05 gives 5.0 and fC 0.98 gives -2.0, printed
        // before a [%] unit cell.
        map.put ("\\%_t16",String.format(Locale.ENGLISH,"%.1f", Ecad2007.getDM_Met().getfC()*100-100));
        foString += prtSIA.loadFo(foSection, map);
    // tableau 03 _____________________________ tab03 ____________________________________________________________    
    //********************************************************************
   //******************** F O R M A T     F O:   tableau03*********************************************/
   //******************************************************************************************************
        foSection = fo(11);
        // Table 2: area lines from SIA_T2 rows 0 to 5, then factor lines built from rows 6 to 10.
        // Everything goes into one map for section 11.
        map = new HashMap();
        // titre 
        map.put ("\\$_t31_",dm_tradSIA.getCodeLan("$_t31_"));
        // Header labels. The template repeats $_t3t2__ over all eight orientation columns and
        // writes the direction texts N/NNE to NW/NNW itself.
        map.put ("\\$_t32_",dm_tradSIA.getCodeLan("$_t32_"));
        map.put ("\\$_t3t1__",dm_tradSIA.getCodeLan("$_t3t1__"));
        map.put ("\\$_t3t1b_",dm_tradSIA.getCodeLan("$_t3t1b_"));
        map.put ("\\$_t3t2__",dm_tradSIA.getCodeLan("$_t3t2__"));
        map.put ("\\$_t3t21_",dm_tradSIA.getCodeLan("$_t3t21_"));
        map.put ("\\$_t3t22_",dm_tradSIA.getCodeLan("$_t3t22_"));
        map.put ("\\$_t3t23_",dm_tradSIA.getCodeLan("$_t3t23_"));
        map.put ("\\$_t3t24_",dm_tradSIA.getCodeLan("$_t3t24_"));
        map.put ("\\$_t3t25_",dm_tradSIA.getCodeLan("$_t3t25_"));
        map.put ("\\$_t3t26_",dm_tradSIA.getCodeLan("$_t3t26_"));
        map.put ("\\$_t3t27_",dm_tradSIA.getCodeLan("$_t3t27_"));
        map.put ("\\$_t3t28_",dm_tradSIA.getCodeLan("$_t3t28_"));
        map.put ("\\$_t3t3__",dm_tradSIA.getCodeLan("$_t3t3__"));
        map.put ("\\$_t33_",dm_tradSIA.getCodeLan("$_t33_"));
//Tableau 2------------------------------------------------------------ 2
        map.put ("\\$_t2r2_",dm_tradSIA.getCodeLan("$_t2r2_"));
        
        map.put ("\\%_t2l1c01",String.format(Locale.ENGLISH,"%.1f", SIA_T2[0][0] )      );  
        // Each orientation cell adds its two half-direction columns before rounding. Halves of
        // 1.24 and 1.24 print as 2.5, although each half would print as 1.2.
        map.put ("\\%_t2l1c02",String.format(Locale.ENGLISH,"%.1f", SIA_T2[0][1]+SIA_T2[0][2])      ); 
        map.put ("\\%_t2l1c03",String.format(Locale.ENGLISH,"%.1f", SIA_T2[0][3]+SIA_T2[0][4])      );
        map.put ("\\%_t2l1c04",String.format(Locale.ENGLISH,"%.1f", SIA_T2[0][5]+SIA_T2[0][6])      ); 
        map.put ("\\%_t2l1c05",String.format(Locale.ENGLISH,"%.1f", SIA_T2[0][7]+SIA_T2[0][8])      ); 
        map.put ("\\%_t2l1c06",String.format(Locale.ENGLISH,"%.1f", SIA_T2[0][9]+SIA_T2[0][10])   ); 
        map.put ("\\%_t2l1c07",String.format(Locale.ENGLISH,"%.1f", SIA_T2[0][11]+SIA_T2[0][12]));
        map.put ("\\%_t2l1c08",String.format(Locale.ENGLISH,"%.1f", SIA_T2[0][13]+SIA_T2[0][14]) );
        map.put ("\\%_t2l1c09",String.format(Locale.ENGLISH,"%.1f", SIA_T2[0][15]+SIA_T2[0][16]));
        // Columns 17 and 18 are single values, not pairs; they fill the last two columns of each
        // area line.
        map.put ("\\%_t2l1c10",String.format(Locale.ENGLISH,"%.1f", SIA_T2[0][17]));
        map.put ("\\%_t2l1c11",String.format(Locale.ENGLISH,"%.1f", SIA_T2[0][18]));
//t2
        //          Ligne 2
        map.put ("\\$_t2r3_",dm_tradSIA.getCodeLan("$_t2r3_"));
        map.put ("\\%_t2l2c01",String.format(Locale.ENGLISH,"%.1f", SIA_T2[1][0] )      );  
        map.put ("\\%_t2l2c02",String.format(Locale.ENGLISH,"%.1f", SIA_T2[1][1]+SIA_T2[1][2])      ); 
        map.put ("\\%_t2l2c03",String.format(Locale.ENGLISH,"%.1f", SIA_T2[1][3]+SIA_T2[1][4])      );
        map.put ("\\%_t2l2c04",String.format(Locale.ENGLISH,"%.1f", SIA_T2[1][5]+SIA_T2[1][6])      ); 
        map.put ("\\%_t2l2c05",String.format(Locale.ENGLISH,"%.1f", SIA_T2[1][7]+SIA_T2[1][8])      ); 
        map.put ("\\%_t2l2c06",String.format(Locale.ENGLISH,"%.1f", SIA_T2[1][9]+SIA_T2[1][10])   ); 
        map.put ("\\%_t2l2c07",String.format(Locale.ENGLISH,"%.1f", SIA_T2[1][11]+SIA_T2[1][12]));
        map.put ("\\%_t2l2c08",String.format(Locale.ENGLISH,"%.1f", SIA_T2[1][13]+SIA_T2[1][14]) );
        map.put ("\\%_t2l2c09",String.format(Locale.ENGLISH,"%.1f", SIA_T2[1][15]+SIA_T2[1][16]));
        map.put ("\\%_t2l2c10",String.format(Locale.ENGLISH,"%.1f", SIA_T2[1][17]));
        map.put ("\\%_t2l2c11",String.format(Locale.ENGLISH,"%.1f", SIA_T2[1][18]));
         
//T2        Ligne 3            
        map.put ("\\$_t2r4_",dm_tradSIA.getCodeLan("$_t2r4_"));
        map.put ("\\%_t2l3c01",String.format(Locale.ENGLISH,"%.1f", SIA_T2[2][0] )      );  
        map.put ("\\%_t2l3c02",String.format(Locale.ENGLISH,"%.1f", SIA_T2[2][1]+SIA_T2[2][2])      ); 
        map.put ("\\%_t2l3c03",String.format(Locale.ENGLISH,"%.1f", SIA_T2[2][3]+SIA_T2[2][4])      );
        map.put ("\\%_t2l3c04",String.format(Locale.ENGLISH,"%.1f", SIA_T2[2][5]+SIA_T2[2][6])      ); 
        map.put ("\\%_t2l3c05",String.format(Locale.ENGLISH,"%.1f", SIA_T2[2][7]+SIA_T2[2][8])      ); 
        map.put ("\\%_t2l3c06",String.format(Locale.ENGLISH,"%.1f", SIA_T2[2][9]+SIA_T2[2][10])   ); 
        map.put ("\\%_t2l3c07",String.format(Locale.ENGLISH,"%.1f", SIA_T2[2][11]+SIA_T2[2][12]));
        map.put ("\\%_t2l3c08",String.format(Locale.ENGLISH,"%.1f", SIA_T2[2][13]+SIA_T2[2][14]) );
        map.put ("\\%_t2l3c09",String.format(Locale.ENGLISH,"%.1f", SIA_T2[2][15]+SIA_T2[2][16]));
        map.put ("\\%_t2l3c10",String.format(Locale.ENGLISH,"%.1f", SIA_T2[2][17]));
        map.put ("\\%_t2l3c11",String.format(Locale.ENGLISH,"%.1f", SIA_T2[2][18]));

 //T2       Ligne 4
        map.put ("\\$_t2r5_",dm_tradSIA.getCodeLan("$_t2r5_"));
        map.put ("\\%_t2l4c01",String.format(Locale.ENGLISH,"%.1f", SIA_T2[3][0] )      );  
        map.put ("\\%_t2l4c02",String.format(Locale.ENGLISH,"%.1f", SIA_T2[3][1]+SIA_T2[3][2])      ); 
        map.put ("\\%_t2l4c03",String.format(Locale.ENGLISH,"%.1f", SIA_T2[3][3]+SIA_T2[3][4])      );
        map.put ("\\%_t2l4c04",String.format(Locale.ENGLISH,"%.1f", SIA_T2[3][5]+SIA_T2[3][6])      ); 
        map.put ("\\%_t2l4c05",String.format(Locale.ENGLISH,"%.1f", SIA_T2[3][7]+SIA_T2[3][8])      ); 
        map.put ("\\%_t2l4c06",String.format(Locale.ENGLISH,"%.1f", SIA_T2[3][9]+SIA_T2[3][10])   ); 
        map.put ("\\%_t2l4c07",String.format(Locale.ENGLISH,"%.1f", SIA_T2[3][11]+SIA_T2[3][12]));
        map.put ("\\%_t2l4c08",String.format(Locale.ENGLISH,"%.1f", SIA_T2[3][13]+SIA_T2[3][14]) );
        map.put ("\\%_t2l4c09",String.format(Locale.ENGLISH,"%.1f", SIA_T2[3][15]+SIA_T2[3][16]));
        map.put ("\\%_t2l4c10",String.format(Locale.ENGLISH,"%.1f", SIA_T2[3][17]));
        map.put ("\\%_t2l4c11",String.format(Locale.ENGLISH,"%.1f", SIA_T2[3][18]));
 
//          Ligne 5        
        map.put ("\\$_t2r6_",dm_tradSIA.getCodeLan("$_t2r6_"));
        map.put ("\\%_t2l5c01",String.format(Locale.ENGLISH,"%.1f", SIA_T2[4][0] )      );  
        map.put ("\\%_t2l5c02",String.format(Locale.ENGLISH,"%.1f", SIA_T2[4][1]+SIA_T2[4][2])      ); 
        map.put ("\\%_t2l5c03",String.format(Locale.ENGLISH,"%.1f", SIA_T2[4][3]+SIA_T2[4][4])      );
        map.put ("\\%_t2l5c04",String.format(Locale.ENGLISH,"%.1f", SIA_T2[4][5]+SIA_T2[4][6])      ); 
        map.put ("\\%_t2l5c05",String.format(Locale.ENGLISH,"%.1f", SIA_T2[4][7]+SIA_T2[4][8])      ); 
        map.put ("\\%_t2l5c06",String.format(Locale.ENGLISH,"%.1f", SIA_T2[4][9]+SIA_T2[4][10])   ); 
        map.put ("\\%_t2l5c07",String.format(Locale.ENGLISH,"%.1f", SIA_T2[4][11]+SIA_T2[4][12]));
        map.put ("\\%_t2l5c08",String.format(Locale.ENGLISH,"%.1f", SIA_T2[4][13]+SIA_T2[4][14]) );
        map.put ("\\%_t2l5c09",String.format(Locale.ENGLISH,"%.1f", SIA_T2[4][15]+SIA_T2[4][16]));
        map.put ("\\%_t2l5c10",String.format(Locale.ENGLISH,"%.1f", SIA_T2[4][17]));
        map.put ("\\%_t2l5c11",String.format(Locale.ENGLISH,"%.1f", SIA_T2[4][18]));

        
    //********************************************************************
    // Tableau3, 3 lignes          fenetres :
//        Ligne 6        
        map.put ("\\$_t2r7_",dm_tradSIA.getCodeLan("$_t3t6_"));
        // Row 5 goes into the t3l3 line with the same mapping. The loop below also uses this row
        // as the weights of fb, so its values act as divisors there.
        map.put ("\\%_t3l3c01",String.format(Locale.ENGLISH,"%.1f", SIA_T2[5][0] )      );  
        map.put ("\\%_t3l3c02",String.format(Locale.ENGLISH,"%.1f", SIA_T2[5][1]+SIA_T2[5][2])      ); 
        map.put ("\\%_t3l3c03",String.format(Locale.ENGLISH,"%.1f", SIA_T2[5][3]+SIA_T2[5][4])      );
        map.put ("\\%_t3l3c04",String.format(Locale.ENGLISH,"%.1f", SIA_T2[5][5]+SIA_T2[5][6])      ); 
        map.put ("\\%_t3l3c05",String.format(Locale.ENGLISH,"%.1f", SIA_T2[5][7]+SIA_T2[5][8])      ); 
        map.put ("\\%_t3l3c06",String.format(Locale.ENGLISH,"%.1f", SIA_T2[5][9]+SIA_T2[5][10])   ); 
        map.put ("\\%_t3l3c07",String.format(Locale.ENGLISH,"%.1f", SIA_T2[5][11]+SIA_T2[5][12]));
        map.put ("\\%_t3l3c08",String.format(Locale.ENGLISH,"%.1f", SIA_T2[5][13]+SIA_T2[5][14]) );
        map.put ("\\%_t3l3c09",String.format(Locale.ENGLISH,"%.1f", SIA_T2[5][15]+SIA_T2[5][16]));
        map.put ("\\%_t3l3c10",String.format(Locale.ENGLISH,"%.1f", SIA_T2[5][17]));
        map.put ("\\%_t3l3c11",String.format(Locale.ENGLISH,"%.1f", SIA_T2[5][18]));

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
 // tabl4 et 2 fois Tabl 5                
                map.put ("\\$_t3t7_",dm_tradSIA.getCodeLan("$_t3t7_"));
                // Labels for the factor lines. The template writes f with s1, s2, s3 subscripts
                // around them, and the formula s1*s2*s3 for the product line.
                map.put ("\\$_t3t8_",dm_tradSIA.getCodeLan("$_t3t8_"));
                map.put ("\\$_t3t9_",dm_tradSIA.getCodeLan("$_t3t9_"));
                map.put ("\\$_t3t10",dm_tradSIA.getCodeLan("$_t3t10"));
                map.put ("\\$_t3t11",dm_tradSIA.getCodeLan("$_t3t11"));
                map.put ("\\$_t3t12",dm_tradSIA.getCodeLan("$_t3t12"));
                
//****************************************************************************************************** 
          if (SIA_T2[6][0]>0.0)  
          { // pas de modif Ug <> UR   
              // Column c01 shows rows 6 to 9 of column 0 only when row 6 there is positive. Its
              // product line multiplies rows 7, 8 and 9: 0.90, 0.80 and 1.00 give 0.72.
              map.put ("\\%_t3l4c01",String.format(Locale.ENGLISH,"%.2f", SIA_T2[6][0] ));  
              map.put ("\\%_t3l5c01",String.format(Locale.ENGLISH,"%.2f", SIA_T2[7][0] ));  
              map.put ("\\%_t3l6c01",String.format(Locale.ENGLISH,"%.2f", SIA_T2[8][0] ));  
              map.put ("\\%_t3l7c01",String.format(Locale.ENGLISH,"%.2f", SIA_T2[9][0] ));  
              map.put ("\\%_t3l8c01",String.format(Locale.ENGLISH,"%.2f", SIA_T2[7][0]*SIA_T2[8][0]*SIA_T2[9][0] ));  
          }
          else {
              // A zero or negative row 6 value leaves all five c01 cells empty instead of printing
              // zeros.
              map.put ("\\%_t3l4c01","");  
              map.put ("\\%_t3l5c01","");  
              map.put ("\\%_t3l6c01","");  
              map.put ("\\%_t3l7c01","");  
              map.put ("\\%_t3l8c01","");                
          }
          // One slot per orientation, in the same order as the template columns c02 to c09. A slot
          // stays 0.0 when neither half qualifies.
          double fs[] = new double[8];// pour calculer le total F2
          // Weighted row 10 value per orientation. It stays 0.0 when neither half qualifies, which
          // later blanks its cell.
          double fb[] = new double[8]; // fb[0...7]          
          // Overwritten at the top of each pass before it is used.
          String nr="01";
          // Eight orientations. The bound also keeps ii+2 a single digit, so nr stays two
          // characters and matches c02 to c09 in the template.
          int nbrFen =  8;
//************* Boucle sur les colonnes *********
          for (int ii=0;ii<nbrFen;ii++)
          {
              // Both halves have a positive row 6 value, so their factors are combined instead of
              // one half being taken.
              if (SIA_T2[6][2*ii+1]>0.0 && SIA_T2[6][2*ii+2]>0.0)  
              { // modif sur Ug 
                // fs is the product of three geometric means over the two halves. Row 7 values of
                // 0.90 and 0.80 give √0.72 ≈ 0.849; with rows 8 and 9 at 1.00 on both halves the
                // product is also 0.849, printed as 0.85.
                fs[ii]=( Math.sqrt(SIA_T2[7][2*ii+1]*SIA_T2[7][2*ii+2])   * Math.sqrt(SIA_T2[8][2*ii+1]*SIA_T2[8][2*ii+2])  * Math.sqrt(SIA_T2[9][2*ii+1]*SIA_T2[9][2*ii+2]));
               // fb weights the row 10 values by the row 5 values. Row 10 values 0.7 and 0.5 with
               // row 5 values 3.0 and 1.0 give (2.1 + 0.5) / 4.0 = 0.65. If both row 5 values are
               // zero the result is 0/0, NaN, and the fb > 0 test later turns that into an empty
               // cell.
               fb[ii]= (SIA_T2[10][2*ii+1]*SIA_T2[5][2*ii+1]+ SIA_T2[10][2*ii+2]*SIA_T2[5][2*ii+2])/(SIA_T2[5][2*ii+1]+SIA_T2[5][2*ii+2]);
              }
              else if (SIA_T2[6][2*ii+1]>0.0 && SIA_T2[6][2*ii+2]==0.0)
              { //pas de modif
                // Only the first half qualifies, so its own three factors are multiplied without
                // averaging.
                fs[ii]= SIA_T2[7][2*ii+1]*SIA_T2[8][2*ii+1]*SIA_T2[9][2*ii+1];
                // Multiplying and dividing by the same row 5 value returns the row 10 value when
                // row 5 is non-zero, and NaN when it is zero.
                fb[ii]= (SIA_T2[10][2*ii+1] * SIA_T2[5][2*ii+1] )/ SIA_T2[5][2*ii+1] ;
              }
              else if (SIA_T2[6][2*ii+1]==0.0 && SIA_T2[6][2*ii+2]>0.0)
              { //pas de modif
                // Only the second half qualifies; this mirrors the case above.
                fs[ii]= SIA_T2[7][2*ii+2]*SIA_T2[8][2*ii+2]*SIA_T2[9][2*ii+2];
                fb[ii] = (SIA_T2[10][2*ii+2] * SIA_T2[5][2*ii+2] )/ SIA_T2[5][2*ii+2] ;                   
              }
              // ii 0 gives "02" and ii 7 gives "09".
              nr=("0" + (ii+2)); //Col       
              // The same three-way test is repeated to fill the cells. A negative row 6 value in
              // either half matches none of the branches and ends in the blank branch.
              if (SIA_T2[6][2*ii+1]>0.0 && SIA_T2[6][2*ii+2]>0.0)  
              { // modif sur Ug 
                // The row 6 line shows the sum of both halves, while the factor lines below show
                // geometric means. Values of 1.10 and 1.30 print 2.40 here.
                map.put ("\\%_t3l4c"+nr,String.format(Locale.ENGLISH,"%.2f", (SIA_T2[6][2*ii+1]+SIA_T2[6][2*ii+2])));
                map.put ("\\%_t3l5c"+nr,String.format(Locale.ENGLISH,"%.2f",Math.sqrt(SIA_T2[7][2*ii+1]*SIA_T2[7][2*ii+2] ))  );// geom        
                map.put ("\\%_t3l6c"+nr,String.format(Locale.ENGLISH,"%.2f",Math.sqrt(SIA_T2[8][2*ii+1]*SIA_T2[8][2*ii+2] )) );// geom
                map.put ("\\%_t3l7c"+nr,String.format(Locale.ENGLISH,"%.2f",Math.sqrt(SIA_T2[9][2*ii+1]*SIA_T2[9][2*ii+2] )) );// geom
                // The product line reuses fs[ii] from above, so it equals the product of the
                // unrounded means, not of the printed two-decimal values.
                map.put ("\\%_t3l8c"+nr,String.format(Locale.ENGLISH,"%.2f", fs[ii]   ));
              }
              else if (SIA_T2[6][2*ii+1]>0.0 && SIA_T2[6][2*ii+2]==0.0)
              { //pas de modif
                // Single qualifying half: its raw values are printed at two decimals, and the
                // product line shows fs[ii].
                map.put ("\\%_t3l4c"+nr,String.format(Locale.ENGLISH,"%.2f", SIA_T2[6][2*ii+1]));
                map.put ("\\%_t3l5c"+nr,String.format(Locale.ENGLISH,"%.2f", SIA_T2[7][2*ii+1] ));
                map.put ("\\%_t3l6c"+nr,String.format(Locale.ENGLISH,"%.2f", SIA_T2[8][2*ii+1] ));
                map.put ("\\%_t3l7c"+nr,String.format(Locale.ENGLISH,"%.2f", SIA_T2[9][2*ii+1] ));
                map.put ("\\%_t3l8c"+nr,String.format(Locale.ENGLISH,"%.2f", fs[ii]));
              }
              else if (SIA_T2[6][2*ii+1]==0.0 && SIA_T2[6][2*ii+2]>0.0)
              { //pas de modif
                map.put ("\\%_t3l4c"+nr,String.format(Locale.ENGLISH,"%.2f", SIA_T2[6][2*ii+2]));
                map.put ("\\%_t3l5c"+nr,String.format(Locale.ENGLISH,"%.2f", SIA_T2[7][2*ii+2]));
                map.put ("\\%_t3l6c"+nr,String.format(Locale.ENGLISH,"%.2f", SIA_T2[8][2*ii+2]));
                map.put ("\\%_t3l7c"+nr,String.format(Locale.ENGLISH,"%.2f", SIA_T2[9][2*ii+2]));
                map.put ("\\%_t3l8c"+nr,String.format(Locale.ENGLISH,"%.2f", fs[ii]));
              }
              else
              {
              //ne caclule pas de fb Cellule vide
                map.put ("\\%_t3l4c"+nr,"");  
                // No qualifying half: all five cells of this orientation are empty, and fs and fb
                // keep 0.0.
                map.put ("\\%_t3l5c"+nr,"");  
                map.put ("\\%_t3l6c"+nr,"");  
                map.put ("\\%_t3l7c"+nr,"");  
                map.put ("\\%_t3l8c"+nr,""); 
              }

          }// fin boucle sur ii=0,1,..,7 colonnes
          // ************* FIN DE LA BOUCLE ******************
            // colonne 10
              map.put ("\\%_t3l4c10","");  
              // Column c10 of the factor lines is always empty, whatever SIA_T2 holds in columns
              // 17 and 18.
              map.put ("\\%_t3l5c10","");  
              map.put ("\\%_t3l6c10","");  
              map.put ("\\%_t3l7c10","");  
              map.put ("\\%_t3l8c10","");  
     // Tableau 02 ___________________________________________________________________
          // PARTIE b, LIGNE 6
              map.put ("\\$_t2r14_",dm_tradSIA.getCodeLan("$_t2r14_"));
              // c01 of the fb line is empty when SIA_T2[10][0] is exactly 0; otherwise it is
              // printed at one decimal.
              if (SIA_T2[10][0]==0) // cellule vide si 0.0
                map.put("\\%_t2l6c01","");
              else
               map.put("\\%_t2l6c01",String.format(Locale.ENGLISH, "%.1f", SIA_T2[10][0] ));
              // ii from 2 to 9 builds keys c02 to c09 and reads fb[0] to fb[7].
              for (int ii=2;ii<10; ii++)
                {
                // Zero, negative and NaN values of fb all fail this test and leave the cell empty.
                if (fb[ii-2]>0)
                    map.put("\\%_t2l6c0"+ii,String.format(Locale.ENGLISH, "%.1f", fb[ii-2]  ));
                else
                    map.put("\\%_t2l6c0"+ii,""); 
                } 
              // c10 is printed unconditionally from column 17, so 0.0 appears as 0.0 rather than
              // as an empty cell.
              map.put ("\\%_t2l6c10",String.format(Locale.ENGLISH,"%.1f", SIA_T2[10][17])); 
        // fin de la partie b, ligne 2
              map.put ("\\$_t2r15_",dm_tradSIA.getCodeLan("$_t2r15_"));
        
        // Correction du total RTse
              map.put ("\\$_t34_",dm_tradSIA.getCodeLan("$_t34_"));
              // Two decimals, printed in a separate two-column table under table 2, after the E
              // subscript in the label.
              map.put ("\\%_t34_",String.format(Locale.ENGLISH, "%.2f", Ecad2007.getDM_Facade().getRTSRE()));
              
        // All table 2 keys are collected before this single call, so the whole block is filled in
        // one pass.
        foString += prtSIA.loadFo(foSection, map);
      //---------------------------------------------------
   //-----------------------------------------------------------------------------------------    
   //---------------------------------------------------------------------------------------
   //-----------------------------------------------------------------------------------------
    // tableau 03              
        foSection = fo(12);
        // Heading of part 3. Section 12 opens a kept-together block that section 13 closes after
        // the 3.1 column headers, so the heading and headers stay on one page.
        map = new HashMap();
        map.put ("\\$_t40", dm_tradSIA.getCodeLan("$_t40"));
        foString += prtSIA.loadFo(foSection, map);
    // Tableau 04 S O M M E      ******************************************************************  
    //******************************************************************************************************
      foSection = fo(13);
      // Header of the 3.1 table. This map is then reused for every section 14 row, which
      // overwrites all eleven %_t41 keys on each pass.
      map = new HashMap();
//********************************************HEADER        
      String htitle_40 = dm_tradSIA.getCodeLan("$_t41_0");
      // Titles are read into locals first and put below under keys numbered in template column
      // order. $_t41_11 sits between columns 05 and 06 in that order.
      String htitle_41 = dm_tradSIA.getCodeLan("$_t41_1");
      String htitle_42 = dm_tradSIA.getCodeLan("$_t41_2");
      String htitle_43 = dm_tradSIA.getCodeLan("$_t41_3");
      String htitle_44 = dm_tradSIA.getCodeLan("$_t41_4");
      String htitle_45 = dm_tradSIA.getCodeLan("$_t41_5");
      String title4_6 = dm_tradSIA.getCodeLan("$_t41_6");
      String title4_7 = dm_tradSIA.getCodeLan("$_t41_7");
      String title4_8 = dm_tradSIA.getCodeLan("$_t41_8");
      String title4_9 = dm_tradSIA.getCodeLan("$_t41_9");
      String title4_10 = dm_tradSIA.getCodeLan("$_t41_10");
      String title4_11 = dm_tradSIA.getCodeLan("$_t41_11");

      map.put ("\\$_t41_00",htitle_40);
      map.put ("\\$_t41_01",htitle_41);
      map.put ("\\$_t41_02",htitle_42);
      map.put ("\\$_t41_03",htitle_43);
      map.put ("\\$_t41_04",htitle_44);
      map.put ("\\$_t41_05",htitle_45);
      map.put ("\\$_t41_11",title4_11);
      map.put ("\\$_t41_06",title4_6);
      map.put ("\\$_t41_07",title4_7);
      map.put ("\\$_t41_08",title4_8);
      map.put ("\\$_t41_09",title4_9);
      map.put ("\\$_t41_10",title4_10);
      foString += prtSIA.loadFo(foSection, map);

      
      //**********************detail 40******************************************
        
      foSection = fo(14);
      // Two lists print into the same 3.1 table, first formT11 and then formT12. Each element is a
      // map keyed by field names such as NOM_E, INC_E and U_E.
      Map[] formT11 = dm_zone.getFormT11();
          // One section 14 row per element. An empty array adds no row, and the spacer row from
          // section 13 keeps the table body from being empty.
          for (int ii=0; ii<formT11.length; ii++)
          {
            Map mapT11 = formT11[ii];
//*************************C O L O N N E S   F E N E T R E S  *****************//
            map.put ("\\%_t41_01",String.format(Locale.ENGLISH,"%d", ii+1));
            // NOM_E must be a String or null; any other type makes this cast throw
            // ClassCastException.
            map.put ("\\%_t41_02",prtSIA.cleanS((String) mapT11.get("NOM_E")));
            // SIA_E is put as the stored object itself, with no formatting or cleaning.
            map.put ("\\%_t41_03",mapT11.get("SIA_E"));
            // INC_E is stored in radians and printed in whole degrees, so π/2 prints 90. In the
            // next step, an INC_E below π/16 (11.25°) replaces the azimuth with "-"; otherwise
            // AZ_E is converted the same way.
            map.put ("\\%_t41_04",String.format(Locale.ENGLISH,"%.0f",Globals.getDoubleValue(mapT11.get("INC_E"))*180/Math.PI)); // angle
            // Azimut
             if (Globals.getDoubleValue(mapT11.get("INC_E"))<Math.PI/16)
                  map.put ("\\%_t41_05","-"); 
             else
                    map.put ("\\%_t41_05",String.format(Locale.ENGLISH,"%.0f",Globals.getDoubleValue(mapT11.get("AZ_E"))*180/Math.PI));
                    
// EpI
            map.put ("\\%_t41_11",String.format(Locale.ENGLISH,"%.1f",mapT11.get("EpI_E")));
            // These %.nf formats need floating-point values in the map. An Integer entry makes
            // String.format throw IllegalFormatConversionException, and a missing entry prints
            // "null".
            map.put ("\\%_t41_06",String.format(Locale.ENGLISH,"%.2f",mapT11.get("U_E")));// U
// Gg 
            map.put ("\\%_t41_07","-");
            // b_E is printed at two decimals, A_E and Qt_E at one, in the last three columns.
            map.put ("\\%_t41_08",String.format(Locale.ENGLISH,"%.2f",mapT11.get("b_E")));
            map.put ("\\%_t41_09",String.format(Locale.ENGLISH,"%.1f",mapT11.get("A_E")));
            map.put ("\\%_t41_10",String.format(Locale.ENGLISH,"%.1f",mapT11.get("Qt_E")));
//***********
            foString += prtSIA.loadFo(foSection, map);
          }
        // Second list in the same table. Numbering restarts at 1 because ii starts again from 0.
        Map[] formT12 = dm_zone.getFormT12();
        for (int ii=0; ii<formT12.length; ii++)
         {
            Map mapT12 = formT12[ii];
//*************************C O L O N N E S   M U R S  *****************//
            map.put ("\\%_t41_01",String.format(Locale.ENGLISH,"%d", ii+1));
            map.put ("\\%_t41_02",prtSIA.cleanS((String) mapT12.get("NOM_E")));
            map.put ("\\%_t41_03",mapT12.get("SIA_E"));
            // Same degree conversion and the same π/16 azimuth rule as the first list.
            map.put ("\\%_t41_04",String.format(Locale.ENGLISH,"%.0f",Globals.getDoubleValue(mapT12.get("INC_E"))*180/Math.PI)); // angle
            // Azimut
             if (Globals.getDoubleValue(mapT12.get("INC_E"))<Math.PI/16)  
                  map.put ("\\%_t41_05","-"); 
             else
                    map.put ("\\%_t41_05",String.format(Locale.ENGLISH,"%.0f",Globals.getDoubleValue(mapT12.get("AZ_E"))*180/Math.PI));
// EpI
            map.put ("\\%_t41_11","-");
            // The EpI cell is a dash for this list, the reverse of the first list, where the G
            // column holds the dash.
            map.put ("\\%_t41_06",String.format(Locale.ENGLISH,"%.2f",mapT12.get("U_E")));// U
// Gg 
            map.put ("\\%_t41_07",String.format(Locale.ENGLISH,"%.2f",mapT12.get("G_C")));
            map.put ("\\%_t41_08",String.format(Locale.ENGLISH,"%.2f",mapT12.get("b_E")));
            map.put ("\\%_t41_09",String.format(Locale.ENGLISH,"%.1f",mapT12.get("A_E")));
            map.put ("\\%_t41_10",String.format(Locale.ENGLISH,"%.1f",mapT12.get("Qt_E")));
//***********
            foString += prtSIA.loadFo(foSection, map);
          }
    // F O O T E R    number 15
    //******************************************************************************************************
    foString += fo(15);
  // Tableau 05 Toitures        *****************************************************************   
    //******************************************************************************************************
    // P A G E   T A B L E A U   06
    foSection = fo(16);
    // Part 3.2 header: a kept-together title and header table, followed by an open table that
    // sections 17 and 18 fill and close.
    map = new HashMap();
    map.put("\\$_t42_0", dm_tradSIA.getCodeLan("$_t42_0"));
    map.put("\\$_t42_1", dm_tradSIA.getCodeLan("$_t42_1"));
    map.put("\\$_t42_2", dm_tradSIA.getCodeLan("$_t42_2"));
    map.put("\\$_t42_3", dm_tradSIA.getCodeLan("$_t42_3"));
    map.put("\\$_t42_4", dm_tradSIA.getCodeLan("$_t42_4"));
    map.put("\\$_t42_5", dm_tradSIA.getCodeLan("$_t42_5"));
    map.put("\\$_t42_6", dm_tradSIA.getCodeLan("$_t42_6"));
    foString += prtSIA.loadFo(foSection, map);

    // P A G E   T A B L E A U   06 -- details ligne
    foSection = fo(17);
             
    // One section 17 row per element of formT2. The map still holds the header labels from above,
    // which section 17 does not use.
    Map[] formT2 = dm_zone.getFormT2();
      for (int ii=0; ii<formT2.length; ii++)
      {
          Map mapT2 = formT2[ii];
          // Running number starting at 1, printed with %d.
          map.put ("\\%_t42_1",String.format(Locale.ENGLISH,"%d", ii+1));
          map.put ("\\%_t42_2",prtSIA.cleanS((String) mapT2.get("NOM_E")));
          // Put as the stored object, without formatting.
          map.put ("\\%_t42_3",mapT2.get("SIA_E"));
          // Two decimals for U_E and one for A_E and Qt_E, so each must be a floating-point value
          // in the element map.
          map.put ("\\%_t42_4",String.format(Locale.ENGLISH,"%.2f",mapT2.get("U_E")));
          map.put ("\\%_t42_5",String.format(Locale.ENGLISH,"%.1f",mapT2.get("A_E")));          
          map.put ("\\%_t42_6",String.format(Locale.ENGLISH,"%.1f",mapT2.get("Qt_E")));
          foString += prtSIA.loadFo(foSection, map);
      }
    // Closes the table body, table and block opened by section 16. It is needed even when formT2
    // is empty, since section 16 always leaves them open.
    foString += fo(18); //  footer 
  // Tableau 07 Planchers        
   //******************************************************************************************************
    // P A G E   T A B L E A U   07
    foSection = fo(19);
    // Part 3.3 header. Unlike 3.2, its outer block uses keep-together auto.
    map = new HashMap();
    map.put("\\$_t43_0", dm_tradSIA.getCodeLan("$_t43_0"));
    map.put("\\$_t43_1", dm_tradSIA.getCodeLan("$_t43_1"));
    map.put("\\$_t43_2", dm_tradSIA.getCodeLan("$_t43_2"));
    map.put("\\$_t43_3", dm_tradSIA.getCodeLan("$_t43_3"));
    map.put("\\$_t43_4", dm_tradSIA.getCodeLan("$_t43_4"));
    map.put("\\$_t43_5", dm_tradSIA.getCodeLan("$_t43_5"));
    map.put("\\$_t43_6", dm_tradSIA.getCodeLan("$_t43_6"));
    foString += prtSIA.loadFo(foSection, map);
    // P A G E   T A B L E A U   07 -- details ligne 
    foSection = fo(20);
    // Same row pattern as 3.2, from formT3 into section 20, with the same field names and formats.
    Map[] formT3 = dm_zone.getFormT3();
    for (int ii=0; ii<formT3.length; ii++)
    {
        Map mapT3 = formT3[ii];
        // Numbering restarts at 1 for this table.
        map.put ("\\%_t43_1",String.format(Locale.ENGLISH,"%d", ii+1));
        map.put ("\\%_t43_2",prtSIA.cleanS((String) mapT3.get("NOM_E")));
        map.put ("\\%_t43_3",mapT3.get("SIA_E"));
        map.put ("\\%_t43_4",String.format(Locale.ENGLISH,"%.2f",mapT3.get("U_E")));
        map.put ("\\%_t43_5",String.format(Locale.ENGLISH,"%.1f",mapT3.get("A_E")));
        map.put ("\\%_t43_6",String.format(Locale.ENGLISH,"%.1f",mapT3.get("Qt_E")));
        //-------
        foString += prtSIA.loadFo(foSection, map); 
    }              
        // Closes what section 19 left open; it is appended without loadFo.
        foString += fo(21);
  // Tableau 08       *************************************************************
  //******************************************************************************************************
  // P A G E   T A B L E A U    09
        foSection = fo(22);
        // Part 4: one fixed row of special inputs, read from dm_zone.
        map = new HashMap();
        map.put("\\$_t50", dm_tradSIA.getCodeLan("$_t50"));
        map.put("\\$_t51", dm_tradSIA.getCodeLan("$_t51"));
        map.put("\\$_t52", dm_tradSIA.getCodeLan("$_t52"));
        map.put("\\$_t53", dm_tradSIA.getCodeLan("$_t53"));
        map.put("\\$_t53b", dm_tradSIA.getCodeLan("$_t53b"));
        map.put("\\$_t54", dm_tradSIA.getCodeLan("$_t54"));
        map.put("\\$_t55", dm_tradSIA.getCodeLan("$_t55"));
        map.put("\\$_t56", dm_tradSIA.getCodeLan("$_t56"));
        // détail
        map.put ("\\%_t51",prtSIA.cleanS(dm_zone.getNOM()));
        // CT at two decimals, shown under the kWh/m²K unit.
        map.put("\\%_t52", String.format(Locale.ENGLISH, "%.2f", dm_zone.getCT()));
        // Same getter as %_cond09 on page one, but read from dm_zone instead of
        // Ecad2007.getDM_Zone(0).
        map.put("\\%_t53", String.format(Locale.ENGLISH, "%.1f", dm_zone.getdTI_Z()));  
        // TH2 and TH1 are both rounded to whole degrees; TH2 also appears as %_cond08 on page one.
        map.put("\\%_t54", String.format(Locale.ENGLISH, "%.0f", dm_zone.getTH2()));    
        map.put("\\%_t55", String.format(Locale.ENGLISH, "%.0f", dm_zone.getTH1()));
        // Nai at two decimals, in m³/m²h.
        map.put("\\%_t56", String.format(Locale.ENGLISH, "%.2f", dm_zone.getNai())); 
          
        foString += prtSIA.loadFo(foSection, map);
        
    // Tableau 10        
    
   //******************************************************************************************************
    // P A G E   T A B L E A U    10
        foSection = fo(23);
        // Part 5: heat balance of this zone and a total line.
        map = new HashMap();
        // The $_t60 slot takes the text of code $_t60b, not $_t60.
        map.put("\\$_t60", dm_tradSIA.getCodeLan("$_t60b"));
        map.put("\\$_t61", dm_tradSIA.getCodeLan("$_t61"));
            map.put ("\\%_t61",prtSIA.cleanS(dm_zone.getNOM())); // nom 
            map.put("\\%_t62", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQt())); 
            map.put("\\%_t63", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQv())); 
            // The Q_i column is the sum of two values: Qe 10.0 and Qp 5.5 print as 15.5.
            map.put("\\%_t64", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQe()+dm_zone.getQp()));
            map.put("\\%_t65", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQs()));
            // Fap at two decimals under the η_g column.
            map.put("\\%_t66", String.format(Locale.ENGLISH, "%.2f", dm_zone.getFap()));
            map.put("\\%_t67", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQh()));
            // Limit printed again as qhli times f_lim, matching the result block.
            map.put("\\%_t68", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQhli()*f_lim));
        // LIGNE total SOMME
        map.put ("\\$_t6t1",dm_tradSIA.getCodeLan("$_t6t1"));
        // The total line reads Qh and the limit from Ecad2007.getDM_Zone(0).
        map.put("\\%_t6t2", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQh()));
        map.put("\\%_t6t3", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQhli()*f_lim));
        foString += prtSIA.loadFo(foSection, map);
        
//Tableau 11   *********************************************************        
   //******************************************************************************************************
    // P A G E   T A B L E A U    11
        foSection = fo(24);
        
        // Part 6: same layout as part 5, with effective values when the zone's NvFv text enables
        // them.
        map = new HashMap();
        // titre 
        map.put("\\$_t70", dm_tradSIA.getCodeLan("$_t70"));
        // The zone-name column reuses the label of code $_t61 from part 5.
        map.put("\\$_t71", dm_tradSIA.getCodeLan("$_t61"));
        // détail
		// Ventilation prise en compte
        String FvNv = dm_zone.getNvFv();
        // The text is split on commas. A null text throws NullPointerException here, since split
        // is called on it directly.
        String fvnv[] = FvNv.split(",");
        // Stays false unless a third field reads as 1.
        boolean b_fvnv = false; 
        // Fewer than three fields keep b_fvnv false, as with "0.7,1.2". "0.7,1.2,1" sets it, while
        // "a,b,0" leaves it false.
        if (fvnv.length>2)
        {
            if (Globals.getIntValue(fvnv[2], 0)==1)
                b_fvnv = true;
            else
               b_fvnv = false;
        }
            map.put ("\\%_t71",prtSIA.cleanS(dm_zone.getNOM())); // nom 
            map.put("\\%_t72", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQt()));
            map.put("\\%_t74", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQe()+dm_zone.getQp()));
            map.put("\\%_t75", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQs()));
            // b_fvnv switches four cells and the total line: Qveff, FapEff, QhEff and Qth instead
            // of Qv, Fap, Qh and Nai0(0).
            if (b_fvnv)
            {
            map.put("\\%_t73", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQveff()));
            map.put("\\%_t76", String.format(Locale.ENGLISH, "%.2f", dm_zone.getFapEff()));
            map.put("\\%_t77", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQhEff()));
            // The last column is q_th; when b_fvnv is false it shows getNai0(0) instead.
            map.put("\\%_t78", String.format(Locale.ENGLISH, "%.2f", dm_zone.getQth()));
            }
            else
            {
            map.put("\\%_t73", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQv()));
            map.put("\\%_t76", String.format(Locale.ENGLISH, "%.2f", dm_zone.getFap()));
            map.put("\\%_t77", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQh()));
            map.put("\\%_t78", String.format(Locale.ENGLISH, "%.2f", dm_zone.getNai0( 0 )));
            }
        // ligne
        map.put ("\\$_t7t1",dm_tradSIA.getCodeLan("$_t6t1"));
        // The total line uses QhEff or Qh from Ecad2007.getDM_Zone(0), following the same flag.
        if (b_fvnv)
            map.put("\\%_t7t2", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQhEff()));
        else
            map.put("\\%_t7t2", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQh()));
        foString += prtSIA.loadFo(foSection, map);   

        //tableau 12
        //************************************************************            
   //******************************************************************************************************

        foSection = fo(25);
        // Part 7, heating power. The b_fvnv flag from part 6 selects effective values here too, so
        // part 6 must run first.
        map = new HashMap();                   
        map.put ("\\$_t80",dm_tradSIA.getCodeLan("$_t80"));
        // Zone label again taken from code $_t61.
        map.put ("\\$_t81",dm_tradSIA.getCodeLan("$_t61"));        
        map.put ("\\%_t81",prtSIA.cleanS(dm_zone.getNOM())); // Nom
        // Qth is printed whatever b_fvnv is.
        map.put("\\%_t83", String.format(Locale.ENGLISH, "%.2f", dm_zone.getQth()));
        // TMin comes from the DM_Met object, not from the zone.
        map.put("\\%_t84", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Met().getTMin()));
        // -1.0 is treated as no value and prints an empty cell; any other value is printed at one
        // decimal.
        if (dm_zone.getQEI()==-1.0)
            map.put("\\%_t85","");
        else
            map.put("\\%_t85", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQEI()));
        // si FVNV
        if (b_fvnv)
        {
            // Heff and PhEff are used when b_fvnv is true, H and Ph otherwise.
            map.put("\\%_t82",String.format(Locale.ENGLISH, "%.1f",dm_zone.getHeff()) );     
            map.put("\\%_t86",String.format(Locale.ENGLISH, "%.1f",dm_zone.getPhEff()) );
        } 
        else 
        {
            map.put("\\%_t82",String.format(Locale.ENGLISH, "%.1f",dm_zone.getH()) );     
            map.put("\\%_t86",String.format(Locale.ENGLISH, "%.1f",dm_zone.getPh()) );
        }
        // The test reads getPhli, while the printed value comes from getPhliCorr. A getPhli of
        // -1.0 empties the cell.
        if (dm_zone.getPhli()==-1.0)
            map.put("\\%_t87","");
        else
            map.put("\\%_t87",String.format(Locale.ENGLISH, "%.1f",dm_zone.getPhliCorr()));
        // ligne
        map.put ("\\$_t8t1",dm_tradSIA.getCodeLan("$_t6t1"));
        // si FVNV
        if (b_fvnv)                            
          map.put("\\%_t8t2", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getPhEff()));  
        else 
          map.put("\\%_t8t2", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getPh())); 
        // Section 25 also closes the body block, the flow, the page sequence and fo:root, so it
        // must be the last append.
        foString += prtSIA.loadFo(foSection, map); 
        
  //**********************************************************************************************************
          Globals.print( 10000, "Printing FoGlobal");
          // Logs the whole document between two rule lines before returning it.
          Globals.println( 10000,"--------------------------------------------------------------------------------------------------------------");
          Globals.println( 10000, foString);
          Globals.println( 10000,"--------------------------------------------------------------------------------------------------------------");
        return foString;
    }
    
    /**
     * Picks the orientation whose two row 1 values have the largest sum and returns its fs,
     * computed by the same three cases as the table loop. Ties keep the earlier orientation,
     * because only a strictly larger sum moves the index. If no sum is above 0, the index stays 0
     * and the result is fs[0], which is 0.0 when neither half of N/NNE qualifies.
     */
    private double getFsAwMax(double[][] SIA_T2) {
        double res = 0.0;
        // Summed row 1 value per orientation, aligned with fs.
        double[] aw = new double[8];
        // Starts at 0, so only a positive sum can become the maximum.
        double prev_aw = 0.0;
        int index = 0;
        // Stays 0.0 for an orientation with no qualifying half.
        double [] fs = new double[8];
        // ii 0 to 7 maps to the column pairs (1,2) up to (15,16).
        for (int ii = 0; ii < 8; ii++) {
            // Example: sums of 0, 12, 5 and 12 for the first four orientations select ii 1; the
            // second 12 does not replace it.
            aw[ii] = SIA_T2[1][2 * ii + 1] + SIA_T2[1][2 * ii + 2];
            // Same test as the table: both row 6 values positive means geometric means of rows 7,
            // 8 and 9.
            if (SIA_T2[6][2 * ii + 1] > 0.0 && SIA_T2[6][2 * ii + 2] > 0.0) { // 2 vitrages différents
                fs[ii] = (Math.sqrt(SIA_T2[7][2 * ii + 1] * SIA_T2[7][2 * ii + 2])
                        * Math.sqrt(SIA_T2[8][2 * ii + 1] * SIA_T2[8][2 * ii + 2])
                        * Math.sqrt(SIA_T2[9][2 * ii + 1] * SIA_T2[9][2 * ii + 2]));
            } else if (SIA_T2[6][2 * ii + 1] > 0.0 && SIA_T2[6][2 * ii + 2] == 0.0) {
                // Only the first half qualifies: the product of its own three rows.
                fs[ii] = SIA_T2[7][2 * ii + 1] * SIA_T2[8][2 * ii + 1] * SIA_T2[9][2 * ii + 1];

            } else if (SIA_T2[6][2 * ii + 1] == 0.0 && SIA_T2[6][2 * ii + 2] > 0.0) {
                // Only the second half qualifies: the product of its own three rows.
                fs[ii] = SIA_T2[7][2 * ii + 2] * SIA_T2[8][2 * ii + 2] * SIA_T2[9][2 * ii + 2];
            }
            // colonne à la plus grande surface
            if (prev_aw < aw[ii]) {
                prev_aw = aw[ii];
                index = ii;
            }

        }
        // Returns the factor of the chosen orientation only; the other orientations do not
        // contribute.
        return  fs[index];
    }
        
    /**
     * Returns one template by number. A fresh 30-slot array is built on each call, and only the
     * slot for the requested number is filled. A number with no branch, such as 10 or 26 to 29,
     * yields null, and a number below 0 or above 29 throws ArrayIndexOutOfBoundsException.
     * Placeholders start with $_ for label text and %_ for values. Section 25 also reads
     * Ecad2007.getCodeLan() at call time.
     */
    public static String fo(int section){
        // Only one slot is set per call; the array just gives each template its index.
        String[] fo = new String[30];
        if (section == 0) {
            // Writes the XML declaration, fo:root and two A4 page masters of 210 × 297 mm with
            // identical margins. The body width is 21.0 − 1.8 − 1.0 = 18.2 cm, so the 17 cm tables
            // fit. Then the first-page sequence opens with its header: the title, then a 2.2 + 11
            // + 2.2 + 1.6 = 17 cm grid. Its page cell hard-codes 1 and cites the last-page id set
            // by section 25.
            fo[0]
                    = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "\n"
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
                    + "     </fo:layout-master-set>\n"
                    + " \n"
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
        }
        else if (section == 1) {
        // First-page footer, then the opening of the body flow and a body block. XSL-FO requires
        // all static content before the flow in a page sequence, so this footer must come before
        // the flow opens. Section 6 closes the flow and this body block.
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
        }
        else if (section == 2) {
            // Kept-together block with the administrative grid, 1.1 + 3.5 + 1.0 + 1.0 + 4.1 + 1.3
            // + 5.0 = 17 cm over seven columns. Label cells span 2 columns and value cells 5; the
            // t/f/m rows use all seven singly. Blank rows spanning 7 separate the groups. A second
            // table shows the nature label and four label/box pairs in the Symbol font. The block
            // closes here.
            fo[2] = "<!-- données administratives -->                  \n"
                    + "                <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">          \n"
                    + "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
                    + "                        <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n"
                    + "                        <fo:table-column role=\"col\" column-width=\"3.5cm\"/>\n"
                    + "                        <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n"
                    + "                        <fo:table-column role=\"col\" column-width=\"1.0cm\"/>"
                    + "<fo:table-column role=\"col\" column-width=\"4.1cm\"/>\n"
                    + "                        <fo:table-column role=\"col\" column-width=\"1.3cm\"/>"
                    + "<fo:table-column role=\"col\" column-width=\"5.0cm\"/>\n"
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
                    + "<fo:table-cell number-columns-spanned=\"7\" padding=\"4px\" role=\"td\">"
                    + "<fo:block> </fo:block></fo:table-cell></fo:table-row>"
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
        }
        else if (section == 3) {
            // Fixed-conditions table in a kept-together block whose closing tag is not in this
            // section. Section 6 closes it along with the body block from section 1, so sections 4
            // and 5 print inside it. The columns are 6.5 + 1.4 + 2.0 + 5.5 + 1.0 + 0.6 = 17 cm;
            // most labels span three columns, and the units are fixed in the template.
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
        }
        else if (section == 4) {
            // Two bordered result tables. The first, 5.8 + 1.1 + 2.0 + 5.0 + 1.1 + 2.0 = 17 cm,
            // pairs the reached Q and P values with their limits, both limit labels using $_res2a
            // and $_res2b. The second, 6.9 + 2.0 + 3.0 + 3.1 + 2.0 = 17 cm, holds the $_res4 text
            // and two Symbol-font boxes. A borderless one-cell table then prints $_sign1.
            fo[4] = "        <!-- Résultat page 1 -->\n"
                    + "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" font-size=\"8pt\">\n"
                    + "                        <fo:table-column role=\"col\" column-width=\"5.8cm\"/>"
                    + "                        <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n"
                    + "                        <fo:table-column role=\"col\" column-width=\"2.0cm\"/>\n"
                    + "                        <fo:table-column role=\"col\" column-width=\"5.0cm\"/>"
                    + "                        <fo:table-column role=\"col\" column-width=\"1.1cm\"/>"
                    + "                        <fo:table-column role=\"col\" column-width=\"2.0cm\"/>\n"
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
                    + "                        <fo:table-column role=\"col\" column-width=\"6.9cm\"/>"
                    + "                        <fo:table-column role=\"col\" column-width=\"2.0cm\"/>\n"
                    + "                        <fo:table-column role=\"col\" column-width=\"3.0cm\"/>"
                    + "                        <fo:table-column role=\"col\" column-width=\"3.1cm\"/>"
                    + "                        <fo:table-column role=\"col\" column-width=\"2.0cm\"/>\n"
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
                    + "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
                    + "\n"
                    + "         <!-- signature formulaire -->\n"
                    + "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\"><fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\"><fo:table-row role=\"tr\" text-align=\"left\">\n"
                    + "                        <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>\n"
                    + "                            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\">$_sign1</fo:block>\n"
                    + "                        </fo:block></fo:table-cell>\n"
                    + "                    </fo:table-row>\n"
                    + "                    </fo:table-body>\n"
                    + "                    </fo:table>\n";
        }
        else if (section == 5) {
            // Three empty spacing blocks, then two signature rows over 4.5 + 7.5 + 0.5 + 1.5 + 3.0
            // = 17 cm. Each row has a label, a dotted line, a second label, an empty gap and a
            // shorter dotted line; the rows are separated by a 1.1 cm empty row spanning all five
            // columns.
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
        }
        else if (section == 6) {
            // No placeholders, so it is appended without loadFo. It closes the two blocks left
            // open, section 3's div and section 1's body block, then the flow and the first page
            // sequence.
            fo[6] = "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
                    + "                 </fo:block>\n"
                    + "            </fo:block>\n"
                    + "        </fo:flow>\n"
                    + "    </fo:page-sequence>\n"
                    + "<!-- end first page _________________________________________________________________________________________________ -->\n\n";
        }
        else if (section == 7) {
            // Opens the page sequence for all following pages and its header, the same 17 cm grid
            // as section 0. The page cell shows fo:page-number over the same last-page citation.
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
        }
        else if (section == 8) {
            // Footer for the following pages, 6 + 11 = 17 cm, with the same placeholders as
            // section 1 but without opening the flow.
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
        }
        else if (section == 9) {
            // Opens the body flow and body block for the following pages; the body block stays
            // open until section 25. Then comes the kept-together part 1: a heading, the
            // five-column table of 5 + 7.2 + 1.6 × 3 = 17 cm with the zone and total lines, and a
            // 15 + 1.4 + 0.6 cm line showing %_t16 in percent.
            fo[9] = "        <fo:flow flow-name=\"xsl-region-body\">\n"
                    + "            <fo:block role=\"body\" font-family=\"Arial, Helvetica, sans-serif\" font-size=\"8pt\">\n"
                    + "                <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"always\">\n"
                    + "\n"
                    + " <!-- 1. Surface de référence énergétique SRE (AE) et valeur-limite (Gh,li) _____________________________________________ -->\n"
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
                    + "                </fo:block>\n";
        }
        else if (section == 11) {
            // Part 2 in one kept-together block: a heading, then a 12-column table of 3.8 + 11 ×
            // 1.2 = 17 cm. The columns are the label, c01, eight direction columns N/NNE to NW/NNW
            // for c02 to c09, then c10 and c11. The area lines fill all eleven value cells; the
            // factor lines and the fb line stop at c10. A final two-column table shows $_t34_.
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
                    + "                </fo:block>\n"
                    + "\n";
        }
        else if (section == 12) {
            // Heading of part 3. It opens a kept-together block and leaves it open, so the 3.1
            // heading and the column headers of section 13 stay on the same page as this heading.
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
        }
        else if (section == 13) {
            // 3.1 heading and an 11-column header table of 1.0 + 4.1 + 1.1 × 3 + 1.3 + 1.5 × 2 +
            // 1.3 + 1.5 × 2 = 17 cm, then the block from section 12 closes. It opens a breakable
            // block with a second table of the same columns and leaves its body open for section
            // 14 rows. One spacer row goes in first so the body is never empty; section 15 closes
            // it.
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
        } 
        else if (section == 14) {
            // One detail row. Its eleven cells follow the column order of section 13, with
            // %_t41_11 in the sixth cell. It is appended once per element.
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
        } 
        else if (section == 15) {
            // Closes the table body, table and breakable block opened in section 13.
            fo[15] = "                    </fo:table-body>\n"
                    + "                </fo:table>\n"
                    + "            </fo:block>\n"
                    + "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n";
        }
        else if (section == 16) {
            // Part 3.2: a kept-together heading and a six-column header table of 1.0 + 9.2 + 4 ×
            // 1.7 = 17 cm, then a breakable block with the same columns and a spacer row. It is
            // left open for section 17 rows and closed by section 18.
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
        }
        else if (section == 17) {
            // One row of the 3.2 table, with six cells in the column order of section 16.
            fo[17] = "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
                    + "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t42_1</fo:block></fo:table-cell>\n"
                    + "                             <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t42_2</fo:block></fo:table-cell>\n"
                    + "                             <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t42_3</fo:block></fo:table-cell>\n"
                    + "                             <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t42_4</fo:block></fo:table-cell>\n"
                    + "                             <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t42_5</fo:block></fo:table-cell>\n"
                    + "                             <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t42_6</fo:block></fo:table-cell>\n"
                    + "                        </fo:table-row>\n";                    
        }
        else if (section == 18) {
            // Closes section 16's open table and block.
            fo[18] = "                    </fo:table-body>\n"
                    + "                </fo:table>\n"
                    + "            </fo:block>                   \n"
                    + "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n";
        }
        else if (section == 19) {
            // Part 3.3: same structure as section 16, but its outer block uses keep-together auto.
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
                    + "                        </fo:table-row>\n";
        }
        else if (section == 20) {
            // One row of the 3.3 table.
            fo[20] = "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
                    + "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t43_1</fo:block></fo:table-cell>\n"
                    + "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t43_2</fo:block></fo:table-cell>\n"
                    + "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t43_3</fo:block></fo:table-cell>\n"
                    + "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t43_4</fo:block></fo:table-cell>\n"
                    + "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t43_5</fo:block></fo:table-cell>\n"
                    + "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t43_6</fo:block></fo:table-cell>\n"
                    + "                        </fo:table-row>\n";
        }
        else if (section == 21) {
            // Closes section 19's open table and block.
            fo[21] = "                    </fo:table-body>\n"
                    + "                </fo:table>\n"
                    + "            </fo:block>\n"
                    + "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n";
        }
        else if (section == 22) {
            // Part 4 as one kept-together block: a heading and a six-column table of 4.2 + 2.5 +
            // 2.6 × 3 + 2.5 = 17 cm, with header, unit and value rows.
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
        }
        else if (section == 23) {
            // Part 5 over eight columns, 4.2 + 1.8 × 6 + 2.0 = 17 cm. The total line shows dashes
            // in the five middle columns and fills only %_t6t2 and %_t6t3.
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
        }
        else if (section == 24) {
                // Part 6, with the same 17 cm eight-column layout as part 5. Its total line fills
                // %_t7t2 and leaves the last cell empty.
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
            }
        else if (section == 25) {
            // Part 7 over seven columns, 4.2 + 2.1 × 5 + 2.3 = 17 cm. The last header's subscript
            // depends on Ecad2007.getCodeLan(): 0 gives h,li,korr and anything else gives
            // h,li,corr. After the table it closes the body block from section 9, places the empty
            // block with id last-page that every page-number citation points to, and closes the
            // flow, the page sequence and fo:root.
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
                    + "                    <fo:table-column role=\"col\" column-width=\"4.2cm\"/>                    <fo:table-column role=\"col\" column-width=\"2.1cm\"/>\n"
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
                    + "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>P<fo:inline baseline-shift=\"sub\" font-size=\"6pt\"></fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h,li," + ((Ecad2007.getCodeLan() == 0) ? "k" : "c")  + "orr</fo:inline></fo:block></fo:table-cell>\n"
                    + "                        </fo:table-row>\n"
                    + "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\" height=\"0.5cm\">\n"
                    + "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
                    + "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/K]</fo:block></fo:table-cell>\n"
                    + "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">3</fo:inline>" + "/m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "h]</fo:block></fo:table-cell>\n"
                    + "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[°C]</fo:block></fo:table-cell>\n"
                    + "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]</fo:block></fo:table-cell>\n"
                    + "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]</fo:block></fo:table-cell>\n"
                    + "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[W/m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]</fo:block></fo:table-cell>\n"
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
                + "        </fo:flow>\n"
                + "    </fo:page-sequence>\n"
                + "    </fo:root>";
        }
            // Returns the slot just filled, or null when no branch matched.
            return fo[section];
    }
}
