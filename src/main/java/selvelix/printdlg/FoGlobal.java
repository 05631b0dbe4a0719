/*
 * Builds one complete XSL-FO document, as a single string, for a two-part printed report. The
 * first page sequence holds project data, conditions and the result; the second holds numbered
 * tables. The static fo method returns one of twenty-four fixed text sections containing $_ label
 * and %_ value placeholders. buildFoJGlobal takes the sections in a set order and fills a map for
 * each: translated labels come from a DM_Trad_SIA, and figures come from Ecad2007 and from the
 * zone object made in the constructor. It passes each section and its map to prtSIA.loadFo. The
 * result is only valid XML when the sections are joined in exactly that order, because several of
 * them open elements that later ones close.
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
 * Holds the print context, a unit switch and one zone object for building the report. A caller
 * constructs it with a PrtSIA and then calls buildFoJGlobal, which returns the filled XSL-FO text.
 * The static fo method can also be called on its own and returns one unfilled section. Neither
 * method keeps its result, so each call to buildFoJGlobal reads the Ecad2007 data again and
 * rebuilds the whole string. The dm_zone object is prepared only once, in the constructor.
 */
public class FoGlobal {    
    /**
     * Print context given to the constructor and never reassigned here. buildFoJGlobal relies on
     * it for cleanS, loadFo, the ECAD_ID and now values, USER_ID and getProjectFileName. A null
     * argument is therefore not caught at construction. It fails later with a
     * NullPointerException, at the first prtSIA call made while the first header map is being
     * filled.
     */
    PrtSIA prtSIA;
    /**
     * Unit text printed in every energy column heading and in both page headers. It is static, so
     * all instances share it. fo joins it into the section strings at each call, not once at class
     * load, so changing it before a call alters the headings of every later section. It never
     * changes the figures: their scaling depends only on units and the calculation mode. The
     * [MJ/m2K] heading in the special-input table is fixed text and does not use this field.
     */
    static String unit = "MJ";
    /**
     * Scaling switch for the Qh and limit values. With 0, each of these values is printed as read.
     * With 1 and a calculation mode below 7, they are multiplied by 3.6 first, so a stored 100.0
     * prints as 360.0. With a calculation mode of 7 or more, the values are printed as read
     * whatever this field holds. The field is package-visible and starts at 0, so any other
     * setting must be made before buildFoJGlobal runs. The constructor does not touch it.
     */
    int units = 0;
    /**
     * Zone whose own figures fill the zone rows of the second-part tables: its name, AFP text,
     * areas, the SIA_T2 grid, the three element lists, the special inputs and the balance terms.
     * It is a different object from Ecad2007.getDM_Zone(0), which supplies the first-page figures
     * and the totals rows. It is built with arguments (0, 0) by the field initializer. That
     * initializer runs before the constructor body, so the constructor can rely on the object
     * being there.
     */
    DM_Zone dm_zone = new DM_Zone(0, 0);
    
    /**
     * Stores the print context and prepares dm_zone for later reads. Assigning prtSIA does not use
     * it, so nothing is checked here. The only work done at construction is the getCalcZone call
     * below; every other value is read later, when buildFoJGlobal runs.
     */
    public FoGlobal (PrtSIA prtSIA) {
        this.prtSIA=prtSIA;
        // Called once per instance with argument 2, and its return value is dropped, so only its
        // effect on dm_zone matters. buildFoJGlobal never calls it again. A report built from the
        // same instance twice therefore reads dm_zone through its getters each time without
        // repeating this call, while the Ecad2007 values are fetched fresh on each build.
        dm_zone.getCalcZone(2);
        
    }

    /**
     * Produces the whole report by walking the sections of fo in a fixed order: sections 0 to 6
     * make the first page sequence and 7 to 23 the second. For each section it fills a placeholder
     * map, passes the section and the map to prtSIA.loadFo, and appends the returned text.
     * Sections with no placeholders are appended directly. The three element tables repeat a row
     * section once per element, reusing the map of the heading section before them. The finished
     * document is also printed through Globals before it is returned.
     */
    public String buildFoJGlobal() {
        
    // Label source for every $_ placeholder. Each label is fetched by code through getCodeLan.
    // Usually the code equals the placeholder name, but the second result label and the
    // envelope-element column captions use a code with a different name. Check both sides before
    // renaming either one. If getTraduction_SIA returned null, the first getCodeLan call would
    // throw a NullPointerException before any text is built, so no partial document is ever
    // returned.
    DM_Trad_SIA dm_tradSIA  = Ecad2007.getTraduction_SIA("jglobal");
    
    // Collects the sections in output order by repeated concatenation. The order is part of the
    // XML structure, not just the layout. The header section opens the root and the first page
    // sequence, the footer section opens the flow and its body block, and later sections close
    // them. Inserting, skipping or reordering a section therefore produces unbalanced elements
    // rather than merely moving text. With about two dozen appends the concatenation cost is
    // small.
    String foString="";
    // Section 0 holds the XML declaration, fo:root, both page masters and the first-page header.
    // Because fo builds all twenty-four sections on every call and returns just one, each of the
    // roughly two dozen fo calls in this method repeats the full string building. The unit text is
    // read at each of those calls.
    String foSection=FoGlobal.fo(0);
    // Each key is the placeholder text with a backslash in front of the leading $ or %. That is
    // the form a regular expression needs to match a literal dollar sign. A new map is made for
    // each heading section, so labels from one section never carry over into the next. The
    // exception is the element row loops, which keep the map of the heading section before them.
    HashMap<String, Object> map=new HashMap<>();
    // Title choice, used again for the second-part title. With a license level above 2, the title
    // is translated, and the code depends on the USR value of zone 0: 0 selects the plain code,
    // any other value the code ending in u. With a level of 2 or below, the title is the generic
    // name followed by " - EDUCATION", and no translation is looked up. The first signature line
    // uses the same test with its own pair of codes.
    if(Ecad2007.getLicenseLevel()>2){
        if(Ecad2007.getDM_Zone(0).getUSR()==0)           
            map.put("\\$_titleP1", dm_tradSIA.getCodeLan("$_titleP1"));
        else
            map.put("\\$_titleP1", dm_tradSIA.getCodeLan("$_titleP1u"));
    }
    else
        map.put("\\$_titleP1", Globals.getGenericName()+" - EDUCATION" );
    
    // Header entries come in pairs. The $_ key gets the translated caption, and the matching % key
    // gets the project value shown in the cell beside it. The same pairs are filled again for the
    // header of the second page sequence, because each page sequence has its own static header and
    // the two are separate sections with separate maps.
    map.put("\\$_nom", dm_tradSIA.getCodeLan("$_nom"));
    // Free text from the project record goes through prtSIA.cleanS before it enters the document,
    // and every name, address and contact field below does the same. Formatted numbers, and a few
    // prepared strings, skip that step: ECAD_ID, now, USER_ID, the project file name, the
    // calculation mode text, the dTI text and the AFP text are inserted as they are.
    map.put("\\%_nom", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));
    map.put("\\$_dossier", dm_tradSIA.getCodeLan("$_dossier"));
    map.put("\\%_dossier", prtSIA.cleanS(Ecad2007.getDM_Pro().getNO_B()));
    map.put("\\$_logiciel", dm_tradSIA.getCodeLan("$_logiciel"));
    // ECAD_ID and now are read from the print context as they are. No date is computed here, so
    // the printed date is whatever prtSIA.now holds when this line runs. Both headers read it, so
    // they show the same text unless it changes between the two reads.
    map.put("\\%_logiciel", prtSIA.ECAD_ID);
    map.put("\\$_printDate", dm_tradSIA.getCodeLan("$_printDate"));
    map.put("\\%_printDate", prtSIA.now);
    
    // The header Qh is printed without decimals, and Formatter rounds half up. A stored 123.5
    // prints as 124. With units 1 and calculation mode 6, it is first scaled to 444.6 and prints
    // as 445. Mode 7 or higher prints 124 again whatever units holds. The result table on this
    // page shows the same value with one decimal, so the two figures can differ only by rounding.
    if(units==0 || Ecad2007.getIntCalcmod()>=7)
        map.put("\\%_QH_B", String.format(Locale.ENGLISH, "%.0f", Ecad2007.getDM_Zone(0).getQh()));
    else
       map.put("\\%_QH_B", String.format(Locale.ENGLISH, "%.0f", Ecad2007.getDM_Zone(0).getQh()*3.6));
    
    // Only the page caption is filled here. The page count in the header cell comes from a
    // page-number-citation pointing to the block with id last-page, which appears at the very end
    // of the last section. The first-page header prints a fixed 1 before the slash instead of a
    // live page number.
    map.put("\\$_page", dm_tradSIA.getCodeLan("$_page"));
    // The string loadFo returns for this section and map is what goes into the document; the
    // unfilled section is not kept. The header is fo:static-content bound to the page-header
    // region of the first-page master, so the filled values appear on every page of the first page
    // sequence.
    foString+=prtSIA.loadFo(foSection, map);
    
    // Section 1 holds the footer of the first sequence. It then opens fo:flow and the 8pt body
    // block that the first-part content goes into. Both stay open until section 6 closes them, so
    // every section appended in between ends up inside that body block.
    foSection=FoGlobal.fo(1);
    map=new HashMap<>();
    map.put("\\%_userID", prtSIA.USER_ID);
    map.put("\\%_ecadURL", "www.enercad.ch");
    // The project file name goes into the right-aligned 11 cm footer cell. It is inserted without
    // cleanS, unlike the free-text project fields. The second footer gets the same value from a
    // second call, so both footers match as long as the name does not change during the build.
    map.put("\\%_fileNAME", prtSIA.getProjectFileName());
    foString+=prtSIA.loadFo(foSection, map);
    
    // Section 2 is the administrative block: two building lines, three contact groups of six
    // fields each, and a row of four labelled options with marks. The whole block sits in a div
    // kept together on one page, then a spacer follows. All keys in this map are distinct, so the
    // order of the puts does not matter.
    foSection=FoGlobal.fo(2);
    
    
    map=new HashMap<>();
    // Each of the two building lines uses a label cell spanning two of the block's seven columns
    // and a value cell spanning the other five. A long value therefore wraps within roughly 12 cm
    // instead of widening the table, which has a fixed layout.
    map.put("\\$_a1B", dm_tradSIA.getCodeLan("$_a1B"));
    map.put("\\%_a1B", prtSIA.cleanS(Ecad2007.getDM_Pro().getA1_B()));
    map.put("\\$_a2B", dm_tradSIA.getCodeLan("$_a2B"));
    map.put("\\%_a2B", prtSIA.cleanS(Ecad2007.getDM_Pro().getA2_B()));

    // Contact group MO. The name, the second field and the first address line each take a full
    // row. The last three fields share one row, which has an empty spacer cell after the first
    // pair. This keeps the three groups on the same seven-column grid and lets them stack with
    // aligned captions.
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
    
    // Contact group AP, filled from the project record with exactly the same six-field pattern as
    // the MO group, and the AJ group below repeats it once more. Each field is cleaned on its own,
    // so the cleaning of one field has no effect on the others. Adding a field means adding a map
    // entry here and a placeholder in the template.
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

    // Contact group AJ, with the same layout and cleaning as the two groups before it. In the
    // template, white 0.3 cm spacer rows separate the groups. Adding a field to one group means
    // adding the placeholder to all three blocks of section 2 as well as the matching map entries
    // here.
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
    
    // Caption for the option row and the four option labels. The marks beside the labels are set
    // from TR_B just below, and the template shows each mark in a 9pt Symbol-font inline next to
    // its right-aligned label.
    map.put("\\$_nature", dm_tradSIA.getCodeLan("$_nature"));  
    map.put("\\$_trav1", dm_tradSIA.getCodeLan("$_trav1"));       
    map.put("\\$_trav2", dm_tradSIA.getCodeLan("$_trav2"));
    map.put("\\$_trav3", dm_tradSIA.getCodeLan("$_trav3"));
    map.put("\\$_trav4", dm_tradSIA.getCodeLan("$_trav4"));
    // TR_B marks at most one of the four boxes. Each test gives the chosen box the &#8855; entity
    // and every other box the &#927; entity. With TR_B equal to 3, only the third box gets the
    // first entity. With 0, or any value outside 1 to 4, all four boxes get the second one, so no
    // box is marked and no error is raised.
    int TR_B=Ecad2007.getDM_Pro().getTR_B();
    if(TR_B==1)
        map.put("\\%_trav1", "&#8855;");
    else
        map.put("\\%_trav1", "&#927;");
    if(TR_B==2)
        map.put("\\%_trav2", "&#8855;");
    else
        map.put("\\%_trav2", "&#927;");
    if(TR_B==3)
        map.put("\\%_trav3", "&#8855;");
    else
        map.put("\\%_trav3", "&#927;");
    if(TR_B==4)
        map.put("\\%_trav4", "&#8855;");
    else
        map.put("\\%_trav4", "&#927;");
    // Section 2 closes its own div and adds a spacer, so the next section begins at the top level
    // of the body block and is not inside the administrative block.
    foString+=prtSIA.loadFo(foSection, map);

    // Section 3 holds the calculation conditions. It opens a div and does not close it. Sections 4
    // and, optionally, 5 are appended inside that div, and section 6 ends it together with the
    // body block. The div is kept together on one page, so the conditions, the result and the
    // signature lines are laid out as one unit.
    foSection=FoGlobal.fo(3);
    map=new HashMap<>();
    map.put("\\$_cond01", dm_tradSIA.getCodeLan("$_cond01"));
    // The calculation mode text comes ready-made from the project record and is not passed through
    // cleanS, just like the dTI text at the end of this block. It is printed bold and
    // right-aligned across three columns.
    map.put("\\%_cond01", Ecad2007.getDM_Pro().getCalcModtxt());
    map.put("\\$_cond11", dm_tradSIA.getCodeLan("$_cond11"));
    map.put("\\%_cond11", prtSIA.cleanS(Ecad2007.getDM_Pro().getA3_B()));    
    map.put("\\$_cond02", dm_tradSIA.getCodeLan("$_cond02"));
    // Station name and source are joined before cleaning, so the cell reads name (source). A name
    // A with source B becomes "A (B)" before cleanS sees it. A null part would turn into the text
    // null in the joined string, because Java string concatenation spells it out.
    map.put("\\%_cond02", prtSIA.cleanS(Ecad2007.getDM_Met().getNOM_MET()+" ("+Ecad2007.getDM_Met().getSRC_M()+")"));
    map.put("\\$_cond03", dm_tradSIA.getCodeLan("$_cond03"));
    // The reference area is printed with one decimal and the APE ratio with two. The template adds
    // the m2 unit and the dimensionless [ - ] cell itself, so only the bare number is inserted.
    // Locale.ENGLISH keeps a dot as the decimal separator whatever the default locale.
    map.put("\\%_cond03", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getSRE()));
    map.put("\\$_cond04", dm_tradSIA.getCodeLan("$_cond04"));
    map.put("\\%_cond04", String.format(Locale.ENGLISH, "%.2f", Ecad2007.getDM_Zone(0).getAPE()));
    map.put("\\$_cond05", dm_tradSIA.getCodeLan("$_cond05"));
    // Fs1TxVitMax is printed with two decimals next to the Fs symbol, and the template supplies
    // the [ - ] unit cell. A value such as 0.845 is printed from its exact binary value, so it can
    // come out as 0.84 rather than 0.85.
    map.put("\\%_cond05", String.format(Locale.ENGLISH, "%.2f", Ecad2007.getDM_Pro().getFs1TxVitMax()));
    map.put("\\$_cond06", dm_tradSIA.getCodeLan("$_cond06"));
    // This value goes through Globals.format with a grouping flag instead of String.format with
    // Locale.ENGLISH. Its grouping and decimal separators are therefore whatever Globals.format
    // produces, unlike the other decimal values in this report, which all force English
    // formatting.
    map.put("\\%_cond06",  Globals.format("%,.1f",Ecad2007.getDM_Zone(0).getLPthl()));
    map.put("\\$_cond07", dm_tradSIA.getCodeLan("$_cond07"));
    // CHflag only chooses which caption to print: code $_cond17 when true, $_cond27 when false.
    // The same two codes label the two result boxes, so the conditions line and the result use
    // identical wording for these two cases.
    if(Ecad2007.getDM_Zone(0).getCHflag())
        map.put("\\%_cond07", dm_tradSIA.getCodeLan("$_cond17"));
    else
        map.put("\\%_cond07", dm_tradSIA.getCodeLan("$_cond27"));
    
    map.put("\\$_cond08", dm_tradSIA.getCodeLan("$_cond08"));
    // TH2 of zone 0 is shown as a whole number next to the theta h,max symbol, with °C supplied by
    // the template. Half-up rounding turns 20.5 into 21 and 20.49 into 20.
    map.put("\\%_cond08", String.format(Locale.ENGLISH, "%.0f",Ecad2007.getDM_Zone(0).getTH2()));
    
    map.put("\\$_cond09", dm_tradSIA.getCodeLan("$_cond09"));
    // dTI_Z of zone 0, with one decimal, placed after the delta theta i,g symbol and followed by
    // [°C] in the template. The same quantity appears again in table 5, where it is read from
    // dm_zone.
    map.put("\\%_cond09", String.format(Locale.ENGLISH, "%.1f",Ecad2007.getDM_Zone(0).getdTI_Z()));
     
    map.put("\\$_cond10", dm_tradSIA.getCodeLan("$_cond10"));
    // getdTItxt(0) returns ready-made text for the last condition cell. It is inserted without
    // cleanS or number formatting, in bold, followed by a trailing space inside the inline.
    map.put("\\%_cond10", Ecad2007.getDM_Pro().getdTItxt(0)); 
    foString+=prtSIA.loadFo(foSection, map);
    
    // f_lim scales the limit everywhere it is printed: in the result, in the zone and total rows
    // of table 1, and in both rows of the balance table. It is read once here, so every one of
    // those places uses the same factor within one build.
    double f_lim= Ecad2007.getDM_Pro().getF_LIM();
    
    // qhli is the limit of zone 0 before the factor is applied. It is scaled by 3.6 under the
    // units and mode test below. It is kept as a separate variable because both the label suffix
    // and the comparison that sets the result marks need it.
    double qhli= Ecad2007.getDM_Zone(0).getQhli();
    if( (units==1) && (Ecad2007.getIntCalcmod()<7))
       qhli*=3.6;
    
    // Section 4 holds the result table and the first signature line. It has no opening div of its
    // own, so it is laid out inside the div opened by section 3 and shares that div's
    // keep-together rule.
    foSection=FoGlobal.fo(4);
    map=new HashMap<>();
    map.put("\\$_res1", dm_tradSIA.getCodeLan("$_res1"));
    // Qh of zone 0 with one decimal, scaled by 3.6 under the same test as the header. The header
    // prints this value rounded to a whole number, so 123.45 appears here as 123.5 and in the
    // header as 123.
    if(units==0 || Ecad2007.getIntCalcmod()>=7)
        map.put("\\%_res1",String.format(Locale.ENGLISH, "%.1f",Ecad2007.getDM_Zone(0).getQh()));  
    else
       map.put("\\%_res1", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQh()*3.6));
    // The template calls this label $_res2a, but its translation code is $_res2. Renaming either
    // side alone breaks the link between them. The template appends the h,li subscript and then
    // $_res2b to this label, in the same cell.
    map.put("\\$_res2a", dm_tradSIA.getCodeLan("$_res2"));
    
    // The factor is shown in the label only when it lowers the limit. With qhli 300.0 and f_lim
    // 0.9, the suffix becomes " (300.0 x 0.90)" and the value cell shows 270.0. With f_lim 1.0 or
    // more, the suffix is empty and only the product appears. A negative factor would also pass
    // the test and be printed.
    if(f_lim< 1.0)
        map.put("\\$_res2b", " ("+
                                String.format(Locale.ENGLISH, "%.1f", qhli)+" x "+
                                String.format(Locale.ENGLISH, "%.2f", f_lim) + ")");
    else
        map.put("\\$_res2b", "");
    // The printed limit is the product of qhli and f_lim, with one decimal. It is already in the
    // scaled unit because qhli was scaled above, so no second 3.6 factor is applied here.
    map.put("\\%_res2", String.format(Locale.ENGLISH, "%.1f", qhli*f_lim));
    
    map.put("\\$_res3", dm_tradSIA.getCodeLan("$_res3"));

    // The two box captions reuse the condition codes $_cond17 and $_cond27 instead of having codes
    // of their own. The text on either side of each box is therefore whatever the conditions row
    // prints for those codes.
    map.put("\\$_res4", dm_tradSIA.getCodeLan("$_cond17"));
    map.put("\\$_res5", dm_tradSIA.getCodeLan("$_cond27"));

    // qhpro is scaled under the same condition as qhli, so the comparison below uses one scale.
    // Without this, comparing a scaled value with an unscaled one could pick the wrong box. For
    // example, Qh 80 against a scaled limit of 288 would mark the lower box even though 80 × 3.6 =
    // 288 is not below the limit.
    double qhpro=Ecad2007.getDM_Zone(0).getQh();
    if((units==1) && (Ecad2007.getIntCalcmod()<7))
        qhpro*=3.6;
    // Sets the two result marks from the unrounded values. With qhpro 250.0 and a limit of 270.0,
    // the first box, captioned by $_cond17, is marked. A Qh equal to or above the limit marks the
    // second box. Because the test uses full precision, 269.96 against 270.0 marks the first box,
    // although both cells print 270.0.
    if(qhpro>= qhli*f_lim){
        map.put("\\%_croix4", "&#927;");
        map.put("\\%_croix5", "&#8855;");
    }
    else {
        map.put("\\%_croix4", "&#8855;");
        map.put("\\%_croix5", "&#927;");
        }
    // First signature line: with a license level above 2, it uses the code $_sign1 when USR is 0
    // and $_sign1b otherwise. At level 2 or below, it shows the generic name with the education
    // suffix, just like the titles.
    if(Ecad2007.getLicenseLevel()>2){
        if(Ecad2007.getDM_Zone(0).getUSR()==0)           
            map.put("\\$_sign1", dm_tradSIA.getCodeLan("$_sign1"));
        else
            map.put("\\$_sign1", dm_tradSIA.getCodeLan("$_sign1b"));
    }
    else
        map.put("\\$_sign1", Globals.getGenericName()+" - EDUCATION");
    
    // Section 4 is appended inside the conditions div, which is still open and is closed by
    // section 6.
    foString+=prtSIA.loadFo(foSection, map);
    
    // The signature block, with its labels and dotted fields, is added only when USR is 0 and the
    // license level is above 2. In every other case the output goes straight from the first
    // signature line to the closing section. That works because section 5 opens no element it does
    // not close itself.
    if((Ecad2007.getDM_Zone(0).getUSR()==0) && (Ecad2007.getLicenseLevel()>2)){
        foSection=FoGlobal.fo(5);
        map=new HashMap<>();
        map.put("\\$_sign2", dm_tradSIA.getCodeLan("$_sign2"));
        map.put("\\$_sign3", dm_tradSIA.getCodeLan("$_sign3"));
        map.put("\\$_sign4", dm_tradSIA.getCodeLan("$_sign4"));
        map.put("\\$_sign5", dm_tradSIA.getCodeLan("$_sign5"));
        
        // Section 5 has only the four label placeholders, two on each side; the dotted lines and
        // the empty 1.1 cm row between the two signature rows are fixed text.
        foString+=prtSIA.loadFo(foSection, map);
    }
    // Section 6 has no placeholders and is appended as it is. It closes the conditions div, the
    // body block, the flow and the first page sequence. It must therefore follow section 4, and
    // section 5 when present, and come before section 7 opens the next page sequence.
    foString+=FoGlobal.fo(6);

    
    // Section 7 opens the second page sequence, which uses the all-pages master, and its header.
    // Unlike the first header, this one prints the current page number from fo:page-number before
    // the slash and the total from the last-page citation.
    foSection=FoGlobal.fo(7);
    map=new HashMap<>();
    
    // Same title logic as on the first page, with the codes $_titleP2 and $_titleP2u. At level 2
    // or below, it again shows the generic name with the education suffix.
    if(Ecad2007.getLicenseLevel()>2){
        if(Ecad2007.getDM_Zone(0).getUSR()==0)           
            map.put("\\$_titleP2", dm_tradSIA.getCodeLan("$_titleP2"));
        else
            map.put("\\$_titleP2", dm_tradSIA.getCodeLan("$_titleP2u"));
    }
    else
        map.put("\\$_titleP2", Globals.getGenericName()+" - EDUCATION" );
    
    map.put("\\$_nom", dm_tradSIA.getCodeLan("$_nom"));
    map.put("\\%_nom", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));
    map.put("\\$_dossier", dm_tradSIA.getCodeLan("$_dossier"));
    // Here the dossier number goes through String.valueOf before cleanS, unlike in the first
    // header, so cleanS always gets text. For a null reference that text is the word null spelt
    // out.
    map.put("\\%_dossier", prtSIA.cleanS(String.valueOf(Ecad2007.getDM_Pro().getNO_B())));
    map.put("\\$_logiciel", dm_tradSIA.getCodeLan("$_logiciel"));
    map.put("\\%_logiciel", prtSIA.ECAD_ID);
    map.put("\\$_printDate", dm_tradSIA.getCodeLan("$_printDate"));
    map.put("\\%_printDate",prtSIA.now );    
    // The second header repeats the rounding and scaling of the first, using the same expression,
    // so both headers show the same figure as long as zone 0 does not change between the two
    // reads.
    if(units==0 || Ecad2007.getIntCalcmod()>=7)
        map.put("\\%_QH_B", String.format(Locale.ENGLISH, "%.0f", Ecad2007.getDM_Zone(0).getQh()));
    else
       map.put("\\%_QH_B", String.format(Locale.ENGLISH, "%.0f", Ecad2007.getDM_Zone(0).getQh()*3.6));
    map.put("\\$_page", dm_tradSIA.getCodeLan("$_page"));
    // Like the first header, this one is static content for page-header, so its filled values
    // repeat on every page of the second sequence.
    foString+=prtSIA.loadFo(foSection, map);
    
    // Section 8 is the footer of the second sequence. It is filled exactly like the first footer,
    // but unlike section 1 it does not open the flow; section 9 does that.
    foSection=FoGlobal.fo(8);
    map=new HashMap<>();
    map.put("\\%_userID", prtSIA.USER_ID);
    map.put("\\%_ecadURL", "www.enercad.ch");
    map.put("\\%_fileNAME", prtSIA.getProjectFileName());
    foString+=prtSIA.loadFo(foSection, map);
    
    // Section 9 opens the flow and the body block of the second sequence and holds table 1. The
    // table has one row for dm_zone, one bold totals row for zone 0, and a line with a percentage
    // derived from fC. Its inner div is kept together on one page and closed by the same section.
    foSection=FoGlobal.fo(9);
    map=new HashMap<>();
    map.put("\\$_t11", dm_tradSIA.getCodeLan("$_t11"));
    map.put("\\$_t12", dm_tradSIA.getCodeLan("$_t12"));
    map.put("\\$_t13", dm_tradSIA.getCodeLan("$_t13"));
    map.put("\\$_t14", dm_tradSIA.getCodeLan("$_t14"));
    
    // The zone row reads dm_zone. The zone name is cleaned, while the text from getAFPtxt goes
    // into the second column unchanged.
    map.put("\\%_t1z1n",  prtSIA.cleanS(dm_zone.getNOM()));
    map.put("\\%_t1z1AFP", dm_zone.getAFPtxt());
    
    // SRE0 and SRE of the zone, one decimal each, fill the AE0 and AE columns; APE follows with
    // two decimals.
    map.put("\\%_t1z1Ae0", String.format(Locale.ENGLISH, "%.1f", dm_zone.getSRE0()));
    map.put("\\%_t1z1Ae", String.format(Locale.ENGLISH, "%.1f", dm_zone.getSRE()));
    map.put("\\%_t1z1fe", String.format(Locale.ENGLISH, "%.2f", dm_zone.getAPE()));
    
    // The zone limit in table 1 is the zone's qhli times f_lim, computed here from dm_zone rather
    // than from the qhli variable above, and scaled by 3.6 under the usual test. With a zone qhli
    // of 200.0, f_lim 0.8, units 1 and mode 5, the cell reads 576.0. In mode 7 it reads 160.0.
    if(units==0 || Ecad2007.getIntCalcmod()>=7)
        map.put("\\%_t1z1Qh", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQhli()*f_lim));
    else
       map.put("\\%_t1z1Qh", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQhli()*3.6*f_lim));
    
    // The totals row reads zone 0 from Ecad2007 rather than dm_zone, with the same precisions as
    // the zone row. The template prints its four numbers in bold under the translated total
    // caption.
    map.put("\\$_t1tot", dm_tradSIA.getCodeLan("$_t1tot"));
    map.put("\\%_t1totAe0", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getSRE0()));
    map.put("\\%_t1totAe", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getSRE()));
    map.put("\\%_t1totfe", String.format(Locale.ENGLISH, "%.2f", Ecad2007.getDM_Zone(0).getAPE()));
    // The total limit uses the same expression as the limit in the first-page result: qhli of zone
    // 0 times f_lim, with the same scaling test, printed with one decimal.
    if(units==0 || Ecad2007.getIntCalcmod()>=7)
        map.put("\\%_t1totQh", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQhli()*f_lim));
    else
       map.put("\\%_t1totQh", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQhli()*3.6*f_lim));
    
    map.put("\\$_t15", dm_tradSIA.getCodeLan("$_t15"));
    map.put("\\$_t16", dm_tradSIA.getCodeLan("$_t16"));   
    // A percentage derived from getfC of the DM_Met object as 100 times fC minus 100. An fC of
    // 1.05 prints 5.0, 0.97 prints -3.0, and 1 prints 0.0. The template adds the [%] unit in the
    // next cell.
    map.put("\\%_t16", String.format(Locale.ENGLISH, "%.1f",100*Ecad2007.getDM_Met().getfC()-100)) ;
    // Section 9 closes its own inner div but leaves the body block and the flow open for all the
    // tables that follow, up to section 23.
    foString+=prtSIA.loadFo(foSection, map);
    
    // Section 10 is table 2. Its three heading rows take captions from seventeen translation
    // codes, followed by four data rows of eight numbers each and a ratio line under the table.
    // Its div has keep-together auto, so the table may break across pages.
    foSection=FoGlobal.fo(10);
    map=new HashMap<>();
    // The heading rows use translated captions, and three of them are repeated across several
    // cells by the template. The letters A to F and the sums A+B+D+F and A+C+E printed under them
    // are fixed template text; this code does not fill or check them.
    map.put("\\$_t21_", dm_tradSIA.getCodeLan("$_t21_"));
    map.put("\\$_t22_", dm_tradSIA.getCodeLan("$_t22_"));
    map.put("\\$_t23_", dm_tradSIA.getCodeLan("$_t23_"));
    map.put("\\$_t24_", dm_tradSIA.getCodeLan("$_t24_"));
    map.put("\\$_t25_", dm_tradSIA.getCodeLan("$_t25_"));
    map.put("\\$_t26_", dm_tradSIA.getCodeLan("$_t26_"));
    map.put("\\$_t27_", dm_tradSIA.getCodeLan("$_t27_"));
    map.put("\\$_t28_", dm_tradSIA.getCodeLan("$_t28_"));
    map.put("\\$_t29_", dm_tradSIA.getCodeLan("$_t29_"));
    map.put("\\$_t210", dm_tradSIA.getCodeLan("$_t210"));
    map.put("\\$_t211", dm_tradSIA.getCodeLan("$_t211"));
    map.put("\\$_t212", dm_tradSIA.getCodeLan("$_t212"));
    map.put("\\$_t213", dm_tradSIA.getCodeLan("$_t213"));
    map.put("\\$_t214", dm_tradSIA.getCodeLan("$_t214"));
    map.put("\\$_t215", dm_tradSIA.getCodeLan("$_t215"));
    map.put("\\$_t216", dm_tradSIA.getCodeLan("$_t216"));
    map.put("\\$_t217", dm_tradSIA.getCodeLan("$_t217"));
    
    // SIA_T2 is read column first: the placeholder for row r and column c takes SIA_T2[c-1][r-1],
    // so %_t2l2c3 comes from SIA_T2[2][1]. The array therefore needs at least eight entries in its
    // first index and four in its second. Otherwise an ArrayIndexOutOfBoundsException stops the
    // whole build, and no partial text is returned.
    double [][] SIA_T2=dm_zone.getSIA_T2();
    // Row 1 of table 2, columns 1 to 8, all with one decimal; the three blocks below do the same
    // for rows 2, 3 and 4 with the second index moving from 1 to 3.
    map.put("\\%_t2l1c1", String.format(Locale.ENGLISH, "%.1f",SIA_T2[0][0])) ;
    map.put("\\%_t2l1c2", String.format(Locale.ENGLISH, "%.1f",SIA_T2[1][0])) ;
    map.put("\\%_t2l1c3", String.format(Locale.ENGLISH, "%.1f",SIA_T2[2][0])) ;
    map.put("\\%_t2l1c4", String.format(Locale.ENGLISH, "%.1f",SIA_T2[3][0])) ;
    map.put("\\%_t2l1c5", String.format(Locale.ENGLISH, "%.1f",SIA_T2[4][0])) ;
    map.put("\\%_t2l1c6", String.format(Locale.ENGLISH, "%.1f",SIA_T2[5][0])) ;
    map.put("\\%_t2l1c7", String.format(Locale.ENGLISH, "%.1f",SIA_T2[6][0])) ;
    map.put("\\%_t2l1c8", String.format(Locale.ENGLISH, "%.1f",SIA_T2[7][0])) ;

    map.put("\\%_t2l2c1", String.format(Locale.ENGLISH, "%.1f",SIA_T2[0][1])) ;
    map.put("\\%_t2l2c2", String.format(Locale.ENGLISH, "%.1f",SIA_T2[1][1])) ;
    map.put("\\%_t2l2c3", String.format(Locale.ENGLISH, "%.1f",SIA_T2[2][1])) ;
    map.put("\\%_t2l2c4", String.format(Locale.ENGLISH, "%.1f",SIA_T2[3][1])) ;
    map.put("\\%_t2l2c5", String.format(Locale.ENGLISH, "%.1f",SIA_T2[4][1])) ;
    map.put("\\%_t2l2c6", String.format(Locale.ENGLISH, "%.1f",SIA_T2[5][1])) ;
    map.put("\\%_t2l2c7", String.format(Locale.ENGLISH, "%.1f",SIA_T2[6][1])) ;
    map.put("\\%_t2l2c8", String.format(Locale.ENGLISH, "%.1f",SIA_T2[7][1])) ;

    map.put("\\%_t2l3c1", String.format(Locale.ENGLISH, "%.1f",SIA_T2[0][2])) ;
    map.put("\\%_t2l3c2", String.format(Locale.ENGLISH, "%.1f",SIA_T2[1][2])) ;
    map.put("\\%_t2l3c3", String.format(Locale.ENGLISH, "%.1f",SIA_T2[2][2])) ;
    map.put("\\%_t2l3c4", String.format(Locale.ENGLISH, "%.1f",SIA_T2[3][2])) ;
    map.put("\\%_t2l3c5", String.format(Locale.ENGLISH, "%.1f",SIA_T2[4][2])) ;
    map.put("\\%_t2l3c6", String.format(Locale.ENGLISH, "%.1f",SIA_T2[5][2])) ;
    map.put("\\%_t2l3c7", String.format(Locale.ENGLISH, "%.1f",SIA_T2[6][2])) ;
    map.put("\\%_t2l3c8", String.format(Locale.ENGLISH, "%.1f",SIA_T2[7][2])) ;

    map.put("\\%_t2l4c1", String.format(Locale.ENGLISH, "%.1f",SIA_T2[0][3])) ;
    map.put("\\%_t2l4c2", String.format(Locale.ENGLISH, "%.1f",SIA_T2[1][3])) ;
    map.put("\\%_t2l4c3", String.format(Locale.ENGLISH, "%.1f",SIA_T2[2][3])) ;
    map.put("\\%_t2l4c4", String.format(Locale.ENGLISH, "%.1f",SIA_T2[3][3])) ;
    map.put("\\%_t2l4c5", String.format(Locale.ENGLISH, "%.1f",SIA_T2[4][3])) ;
    map.put("\\%_t2l4c6", String.format(Locale.ENGLISH, "%.1f",SIA_T2[5][3])) ;
    map.put("\\%_t2l4c7", String.format(Locale.ENGLISH, "%.1f",SIA_T2[6][3])) ;
    map.put("\\%_t2l4c8", String.format(Locale.ENGLISH, "%.1f",SIA_T2[7][3])) ;
    
    // Under the table, the APE ratio of zone 0 is printed again with two decimals. It is the same
    // value as in the conditions and in the totals row of table 1, read a third time.
    map.put("\\$_t218", dm_tradSIA.getCodeLan("$_t218"));
    map.put("\\%_t218", String.format(Locale.ENGLISH, "%.2f", Ecad2007.getDM_Zone(0).getAPE()));
    // Section 10 closes its div and adds spacing, leaving the body block open.
    foString+=prtSIA.loadFo(foSection, map);
    
    // Section 11 is table 3. Its eleven value columns, 3.8 cm plus eleven of 1.2 cm for 17 cm in
    // total, run over eight data rows and one full-width caption row. The div is kept together on
    // one page, so the whole table moves to the next page when it does not fit.
    foSection=FoGlobal.fo(11);
    map=new HashMap<>();
    // The caption $_t3t2__ appears in eight heading cells of the template, each above one of
    // $_t3t21_ to $_t3t28_, so this single map entry fills all eight.
    map.put("\\$_t31_", dm_tradSIA.getCodeLan("$_t31_"));
    map.put("\\$_t32_", dm_tradSIA.getCodeLan("$_t32_"));
    map.put("\\$_t3t1__", dm_tradSIA.getCodeLan("$_t3t1__"));
    map.put("\\$_t3t1b_", dm_tradSIA.getCodeLan("$_t3t1b_"));
    map.put("\\$_t3t2__", dm_tradSIA.getCodeLan("$_t3t2__"));
    map.put("\\$_t3t21_", dm_tradSIA.getCodeLan("$_t3t21_"));
    map.put("\\$_t3t22_", dm_tradSIA.getCodeLan("$_t3t22_"));
    map.put("\\$_t3t23_", dm_tradSIA.getCodeLan("$_t3t23_"));
    map.put("\\$_t3t24_", dm_tradSIA.getCodeLan("$_t3t24_"));
    map.put("\\$_t3t25_", dm_tradSIA.getCodeLan("$_t3t25_"));
    map.put("\\$_t3t26_", dm_tradSIA.getCodeLan("$_t3t26_"));
    map.put("\\$_t3t27_", dm_tradSIA.getCodeLan("$_t3t27_"));
    map.put("\\$_t3t28_", dm_tradSIA.getCodeLan("$_t3t28_"));       
    map.put("\\$_t3t3__", dm_tradSIA.getCodeLan("$_t3t3__"));
    map.put("\\$_t33_", dm_tradSIA.getCodeLan("$_t33_"));
    
    // SIA_T3 comes from the facade object and, unlike SIA_T2, is read row first: the placeholder
    // for row r and column c takes SIA_T3[r-1][c-1], so %_t3l5c03 is SIA_T3[4][2]. It must provide
    // eight rows of at least eleven values each, or the build stops with an
    // ArrayIndexOutOfBoundsException.
    double [][] SIA_T3=Ecad2007.getDM_Facade().getSIA_T3();
    // Each row caption is put into the map just before the values of its row. The map keeps no
    // order, so only the keys matter; the placement here simply mirrors the rows of the template.
    map.put("\\$_t3t4_", dm_tradSIA.getCodeLan("$_t3t4_")); 
    // Row 1 of table 3, eleven values with one decimal; rows 2 and 3 below use the same format.
    map.put("\\%_t3l1c01", String.format(Locale.ENGLISH, "%.1f",SIA_T3[0][0])) ;
    map.put("\\%_t3l1c02", String.format(Locale.ENGLISH, "%.1f",SIA_T3[0][1])) ;
    map.put("\\%_t3l1c03", String.format(Locale.ENGLISH, "%.1f",SIA_T3[0][2])) ;
    map.put("\\%_t3l1c04", String.format(Locale.ENGLISH, "%.1f",SIA_T3[0][3])) ;
    map.put("\\%_t3l1c05", String.format(Locale.ENGLISH, "%.1f",SIA_T3[0][4])) ;
    map.put("\\%_t3l1c06", String.format(Locale.ENGLISH, "%.1f",SIA_T3[0][5])) ;
    map.put("\\%_t3l1c07", String.format(Locale.ENGLISH, "%.1f",SIA_T3[0][6])) ;
    map.put("\\%_t3l1c08", String.format(Locale.ENGLISH, "%.1f",SIA_T3[0][7])) ;
    map.put("\\%_t3l1c09", String.format(Locale.ENGLISH, "%.1f",SIA_T3[0][8])) ;
    map.put("\\%_t3l1c10", String.format(Locale.ENGLISH, "%.1f",SIA_T3[0][9])) ;
    map.put("\\%_t3l1c11", String.format(Locale.ENGLISH, "%.1f",SIA_T3[0][10])) ;
    
    map.put("\\$_t3t5_", dm_tradSIA.getCodeLan("$_t3t5_"));
    map.put("\\%_t3l2c01", String.format(Locale.ENGLISH, "%.1f",SIA_T3[1][0])) ;
    map.put("\\%_t3l2c02", String.format(Locale.ENGLISH, "%.1f",SIA_T3[1][1])) ;
    map.put("\\%_t3l2c03", String.format(Locale.ENGLISH, "%.1f",SIA_T3[1][2])) ;
    map.put("\\%_t3l2c04", String.format(Locale.ENGLISH, "%.1f",SIA_T3[1][3])) ;
    map.put("\\%_t3l2c05", String.format(Locale.ENGLISH, "%.1f",SIA_T3[1][4])) ;
    map.put("\\%_t3l2c06", String.format(Locale.ENGLISH, "%.1f",SIA_T3[1][5])) ;
    map.put("\\%_t3l2c07", String.format(Locale.ENGLISH, "%.1f",SIA_T3[1][6])) ;
    map.put("\\%_t3l2c08", String.format(Locale.ENGLISH, "%.1f",SIA_T3[1][7])) ;
    map.put("\\%_t3l2c09", String.format(Locale.ENGLISH, "%.1f",SIA_T3[1][8])) ;
    map.put("\\%_t3l2c10", String.format(Locale.ENGLISH, "%.1f",SIA_T3[1][9])) ;
    map.put("\\%_t3l2c11", String.format(Locale.ENGLISH, "%.1f",SIA_T3[1][10])) ;
    
    map.put("\\$_t3t6_", dm_tradSIA.getCodeLan("$_t3t6_"));
    // Row 3 is printed by the template on a grey band with borders above and below. Its values
    // still use one decimal, like rows 1 and 2.
    map.put("\\%_t3l3c01", String.format(Locale.ENGLISH, "%.1f",SIA_T3[2][0])) ;
    map.put("\\%_t3l3c02", String.format(Locale.ENGLISH, "%.1f",SIA_T3[2][1])) ;
    map.put("\\%_t3l3c03", String.format(Locale.ENGLISH, "%.1f",SIA_T3[2][2])) ;
    map.put("\\%_t3l3c04", String.format(Locale.ENGLISH, "%.1f",SIA_T3[2][3])) ;
    map.put("\\%_t3l3c05", String.format(Locale.ENGLISH, "%.1f",SIA_T3[2][4])) ;
    map.put("\\%_t3l3c06", String.format(Locale.ENGLISH, "%.1f",SIA_T3[2][5])) ;
    map.put("\\%_t3l3c07", String.format(Locale.ENGLISH, "%.1f",SIA_T3[2][6])) ;
    map.put("\\%_t3l3c08", String.format(Locale.ENGLISH, "%.1f",SIA_T3[2][7])) ;
    map.put("\\%_t3l3c09", String.format(Locale.ENGLISH, "%.1f",SIA_T3[2][8])) ;
    map.put("\\%_t3l3c10", String.format(Locale.ENGLISH, "%.1f",SIA_T3[2][9])) ;
    map.put("\\%_t3l3c11", String.format(Locale.ENGLISH, "%.1f",SIA_T3[2][10])) ;
    
    map.put("\\$_t3t7_", dm_tradSIA.getCodeLan("$_t3t7_"));
    // From row 4 on, the values switch to two decimals. The template prints rows 4 and 8 in bold
    // and aligns them at the cell bottom.
    map.put("\\%_t3l4c01", String.format(Locale.ENGLISH, "%.2f",SIA_T3[3][0])) ;
    map.put("\\%_t3l4c02", String.format(Locale.ENGLISH, "%.2f",SIA_T3[3][1])) ;
    map.put("\\%_t3l4c03", String.format(Locale.ENGLISH, "%.2f",SIA_T3[3][2])) ;
    map.put("\\%_t3l4c04", String.format(Locale.ENGLISH, "%.2f",SIA_T3[3][3])) ;
    map.put("\\%_t3l4c05", String.format(Locale.ENGLISH, "%.2f",SIA_T3[3][4])) ;
    map.put("\\%_t3l4c06", String.format(Locale.ENGLISH, "%.2f",SIA_T3[3][5])) ;
    map.put("\\%_t3l4c07", String.format(Locale.ENGLISH, "%.2f",SIA_T3[3][6])) ;
    map.put("\\%_t3l4c08", String.format(Locale.ENGLISH, "%.2f",SIA_T3[3][7])) ;
    map.put("\\%_t3l4c09", String.format(Locale.ENGLISH, "%.2f",SIA_T3[3][8])) ;
    map.put("\\%_t3l4c10", String.format(Locale.ENGLISH, "%.2f",SIA_T3[3][9])) ;
    map.put("\\%_t3l4c11", String.format(Locale.ENGLISH, "%.2f",SIA_T3[3][10])) ;
    
    // $_t3t8_ is a caption row spanning all twelve columns; $_t3t9_ follows the Fs1 symbol in the
    // first cell of the next row.
    map.put("\\$_t3t8_", dm_tradSIA.getCodeLan("$_t3t8_"));  
    map.put("\\$_t3t9_", dm_tradSIA.getCodeLan("$_t3t9_"));  
    map.put("\\%_t3l5c01", String.format(Locale.ENGLISH, "%.2f",SIA_T3[4][0])) ;
    map.put("\\%_t3l5c02", String.format(Locale.ENGLISH, "%.2f",SIA_T3[4][1])) ;
    map.put("\\%_t3l5c03", String.format(Locale.ENGLISH, "%.2f",SIA_T3[4][2])) ;
    map.put("\\%_t3l5c04", String.format(Locale.ENGLISH, "%.2f",SIA_T3[4][3])) ;
    map.put("\\%_t3l5c05", String.format(Locale.ENGLISH, "%.2f",SIA_T3[4][4])) ;
    map.put("\\%_t3l5c06", String.format(Locale.ENGLISH, "%.2f",SIA_T3[4][5])) ;
    map.put("\\%_t3l5c07", String.format(Locale.ENGLISH, "%.2f",SIA_T3[4][6])) ;
    map.put("\\%_t3l5c08", String.format(Locale.ENGLISH, "%.2f",SIA_T3[4][7])) ;
    map.put("\\%_t3l5c09", String.format(Locale.ENGLISH, "%.2f",SIA_T3[4][8])) ;
    map.put("\\%_t3l5c10", String.format(Locale.ENGLISH, "%.2f",SIA_T3[4][9])) ;
    map.put("\\%_t3l5c11", String.format(Locale.ENGLISH, "%.2f",SIA_T3[4][10])) ;
    
    map.put("\\$_t3t10", dm_tradSIA.getCodeLan("$_t3t10"));
    // Row 6 holds the values after the Fs2 symbol and caption, with two decimals.
    map.put("\\%_t3l6c01", String.format(Locale.ENGLISH, "%.2f",SIA_T3[5][0])) ;
    map.put("\\%_t3l6c02", String.format(Locale.ENGLISH, "%.2f",SIA_T3[5][1])) ;
    map.put("\\%_t3l6c03", String.format(Locale.ENGLISH, "%.2f",SIA_T3[5][2])) ;
    map.put("\\%_t3l6c04", String.format(Locale.ENGLISH, "%.2f",SIA_T3[5][3])) ;
    map.put("\\%_t3l6c05", String.format(Locale.ENGLISH, "%.2f",SIA_T3[5][4])) ;
    map.put("\\%_t3l6c06", String.format(Locale.ENGLISH, "%.2f",SIA_T3[5][5])) ;
    map.put("\\%_t3l6c07", String.format(Locale.ENGLISH, "%.2f",SIA_T3[5][6])) ;
    map.put("\\%_t3l6c08", String.format(Locale.ENGLISH, "%.2f",SIA_T3[5][7])) ;
    map.put("\\%_t3l6c09", String.format(Locale.ENGLISH, "%.2f",SIA_T3[5][8])) ;
    map.put("\\%_t3l6c10", String.format(Locale.ENGLISH, "%.2f",SIA_T3[5][9])) ;
    map.put("\\%_t3l6c11", String.format(Locale.ENGLISH, "%.2f",SIA_T3[5][10])) ;
    
    map.put("\\$_t3t11", dm_tradSIA.getCodeLan("$_t3t11"));
    // Row 7 holds the values after the Fs3 symbol and caption, with two decimals.
    map.put("\\%_t3l7c01", String.format(Locale.ENGLISH, "%.2f",SIA_T3[6][0])) ;
    map.put("\\%_t3l7c02", String.format(Locale.ENGLISH, "%.2f",SIA_T3[6][1])) ;
    map.put("\\%_t3l7c03", String.format(Locale.ENGLISH, "%.2f",SIA_T3[6][2])) ;
    map.put("\\%_t3l7c04", String.format(Locale.ENGLISH, "%.2f",SIA_T3[6][3])) ;
    map.put("\\%_t3l7c05", String.format(Locale.ENGLISH, "%.2f",SIA_T3[6][4])) ;
    map.put("\\%_t3l7c06", String.format(Locale.ENGLISH, "%.2f",SIA_T3[6][5])) ;
    map.put("\\%_t3l7c07", String.format(Locale.ENGLISH, "%.2f",SIA_T3[6][6])) ;
    map.put("\\%_t3l7c08", String.format(Locale.ENGLISH, "%.2f",SIA_T3[6][7])) ;
    map.put("\\%_t3l7c09", String.format(Locale.ENGLISH, "%.2f",SIA_T3[6][8])) ;
    map.put("\\%_t3l7c10", String.format(Locale.ENGLISH, "%.2f",SIA_T3[6][9])) ;
    map.put("\\%_t3l7c11", String.format(Locale.ENGLISH, "%.2f",SIA_T3[6][10])) ;
    
    map.put("\\$_t3t12", dm_tradSIA.getCodeLan("$_t3t12"));
    // The template labels row 8 as the product of Fs1, Fs2 and Fs3, but the values are taken as
    // stored in SIA_T3[7]. Nothing is multiplied here, so the row shows whatever the facade object
    // placed in that row.
    map.put("\\%_t3l8c01", String.format(Locale.ENGLISH, "%.2f",SIA_T3[7][0])) ;
    map.put("\\%_t3l8c02", String.format(Locale.ENGLISH, "%.2f",SIA_T3[7][1])) ;
    map.put("\\%_t3l8c03", String.format(Locale.ENGLISH, "%.2f",SIA_T3[7][2])) ;
    map.put("\\%_t3l8c04", String.format(Locale.ENGLISH, "%.2f",SIA_T3[7][3])) ;
    map.put("\\%_t3l8c05", String.format(Locale.ENGLISH, "%.2f",SIA_T3[7][4])) ;
    map.put("\\%_t3l8c06", String.format(Locale.ENGLISH, "%.2f",SIA_T3[7][5])) ;
    map.put("\\%_t3l8c07", String.format(Locale.ENGLISH, "%.2f",SIA_T3[7][6])) ;
    map.put("\\%_t3l8c08", String.format(Locale.ENGLISH, "%.2f",SIA_T3[7][7])) ;
    map.put("\\%_t3l8c09", String.format(Locale.ENGLISH, "%.2f",SIA_T3[7][8])) ;
    map.put("\\%_t3l8c10", String.format(Locale.ENGLISH, "%.2f",SIA_T3[7][9])) ;
    map.put("\\%_t3l8c11", String.format(Locale.ENGLISH, "%.2f",SIA_T3[7][10])) ;
    
    map.put("\\$_t34_", dm_tradSIA.getCodeLan("$_t34_"));
    // RTSRE of the facade with two decimals, printed under the table after the $_t34_ caption and
    // an E subscript.
    map.put("\\%_t34_", String.format(Locale.ENGLISH, "%.2f", Ecad2007.getDM_Facade().getRTSRE()));
    // Section 11 closes its own div before the envelope element part begins, so table 3 cannot be
    // pulled onto the same page block as the next heading.
    foString+=prtSIA.loadFo(foSection, map);    
    // Section 12 starts a div kept together on one page and leaves it open; section 13 closes it
    // after the column captions of table 4.1. The main heading, the sub-heading and the captions
    // therefore cannot be split from each other, while the rows, in a later div, can break freely.
    foSection=FoGlobal.fo(12);
    map=new HashMap<>();
    map.put("\\$_t40", dm_tradSIA.getCodeLan("$_t40"));
    // Only the main heading caption is filled in section 12.
    foString+=prtSIA.loadFo(foSection, map);

    // Section 13 ends the heading div, then opens a second div, a table and a table body that stay
    // open for the element rows. Its single 1px filler row keeps that body valid even when both
    // element lists are empty, because an XSL-FO table-body must contain at least one row.
    foSection=FoGlobal.fo(13);
    map=new HashMap<>();
    // Placeholders $_t41_00 to $_t41_11 map to codes $_t41_0 to $_t41_11 without the leading zero.
    // Column 11 is placed sixth in both the heading and the row section, between 05 and 06, which
    // is why its entry sits at this point in the list.
    map.put("\\$_t41_00", dm_tradSIA.getCodeLan("$_t41_0"));
    map.put("\\$_t41_01", dm_tradSIA.getCodeLan("$_t41_1"));
    map.put("\\$_t41_02", dm_tradSIA.getCodeLan("$_t41_2"));
    map.put("\\$_t41_03", dm_tradSIA.getCodeLan("$_t41_3"));
    map.put("\\$_t41_04", dm_tradSIA.getCodeLan("$_t41_4"));
    map.put("\\$_t41_05", dm_tradSIA.getCodeLan("$_t41_5"));
    map.put("\\$_t41_11", dm_tradSIA.getCodeLan("$_t41_11"));
    map.put("\\$_t41_06", dm_tradSIA.getCodeLan("$_t41_6"));
    map.put("\\$_t41_07", dm_tradSIA.getCodeLan("$_t41_7"));
    map.put("\\$_t41_08", dm_tradSIA.getCodeLan("$_t41_8"));
    map.put("\\$_t41_09", dm_tradSIA.getCodeLan("$_t41_9"));
    map.put("\\$_t41_10", dm_tradSIA.getCodeLan("$_t41_10"));
    // The caption table is filled; the map built here is not replaced and goes on to carry the row
    // values.
    foString+=prtSIA.loadFo(foSection, map);    
    // Section 14 is the row section, fetched once and filled once per element. The map is not
    // replaced, so the heading entries stay in it. Each pass overwrites all eleven %_t41 keys, so
    // no value from a previous row can carry over into the next one.
    foSection=FoGlobal.fo(14);
    
    // Planar elements of the first kind. The array from getFormT11 is walked in index order. A
    // null array would throw before any row is written, and an empty one simply adds no rows.
    Map[] formT11 = dm_zone.getFormT11();
    for (int ii = 0; ii < formT11.length; ii++) {
        // The entries are raw Maps, so every value comes out as Object. Each formatting call below
        // therefore depends on the type that was stored under its key.
        Map mapT11 = formT11[ii];          
            // Row numbers start at 1 and start again at 1 for the second list, so a number is
            // unique only within its list. This call has no Locale argument, so the digits follow
            // the default locale, unlike the second loop.
            map.put("\\%_t41_01",String.format("%d", ii+1));
            // NOM_E is cast to String before cleaning. A value of another type throws
            // ClassCastException and stops the build, while a missing key passes null to cleanS.
            map.put("\\%_t41_02", prtSIA.cleanS((String)mapT11.get("NOM_E")));
            // SIA_E goes into the map as the raw object, with no formatting or cleaning, so the
            // text in that cell depends on how loadFo renders the value.
            map.put("\\%_t41_03", mapT11.get("SIA_E"));
            // INC_E is converted to a number by Globals.getDoubleValue and then from radians to
            // whole degrees: 0.7854 gives 45, and half of pi gives 90.
            map.put("\\%_t41_04", String.format(Locale.ENGLISH, "%.0f", 180*Globals.getDoubleValue(mapT11.get("INC_E"))/Math.PI));
            // azimuth is left blank for elements inclined less than pi/16
            if(Globals.getDoubleValue(mapT11.get("INC_E"))<0.19634954084936207)     
                map.put("\\%_t41_05", "-");
            else
                map.put("\\%_t41_05", String.format(Locale.ENGLISH, "%.0f", 180*Globals.getDoubleValue(mapT11.get("AZ_E"))/Math.PI));
 
            // EpI_E is formatted directly with %.1f, so it must be a Float, Double or BigDecimal.
            // An Integer throws IllegalFormatConversionException, and a null value prints as the
            // text null. Only this first list fills that column.
            map.put("\\%_t41_11", String.format(Locale.ENGLISH, "%.1f", mapT11.get ("EpI_E")));
            // U_E is printed with two decimals. The same rule about the stored type applies to
            // b_E, A_E and Qt_E, which are also formatted directly.
            map.put("\\%_t41_06", String.format(Locale.ENGLISH, "%.2f", mapT11.get("U_E")));
            // Column 07 shows a dash for every element of this list; only the second list supplies
            // G_C for it.
            map.put("\\%_t41_07", "-");
            // b_E with two decimals, then A_E and Qt_E with one each, in the three columns right
            // of the dashed one.
            map.put("\\%_t41_08", String.format(Locale.ENGLISH, "%.2f", mapT11.get("b_E")));
            map.put("\\%_t41_09", String.format(Locale.ENGLISH, "%.1f", mapT11.get("A_E")));
            map.put("\\%_t41_10", String.format(Locale.ENGLISH, "%.1f", mapT11.get("Qt_E")));
            // Each element adds one filled copy of the row section to the table body that section
            // 13 left open.
            foString+=prtSIA.loadFo(foSection, map);
    }

    // Planar elements of the second kind continue in the same table body, with the same columns
    // and fresh numbering from 1. Column 11 holds a dash and column 07 holds G_C.
    Map[] formT12 = dm_zone.getFormT12();
    for (int ii = 0; ii < formT12.length; ii++) {
        Map mapT12 = formT12[ii];          
            // Unlike the first loop, this row number is formatted with Locale.ENGLISH.
            map.put("\\%_t41_01",String.format(Locale.ENGLISH, "%d", ii+1));
            map.put("\\%_t41_02", prtSIA.cleanS((String)mapT12.get("NOM_E")));
            map.put("\\%_t41_03", mapT12.get("SIA_E"));
            map.put("\\%_t41_04", String.format(Locale.ENGLISH, "%.0f", 180*Globals.getDoubleValue(mapT12.get("INC_E"))/Math.PI));
            // Same cut-off as in the first loop: an inclination below pi/16, which is 11.25
            // degrees, prints a dash instead of the azimuth. An inclination of 0.19 rad prints 11
            // and a dash, while 0.20 rad also prints 11 but shows the azimuth.
            if(Globals.getDoubleValue(mapT12.get("INC_E"))<0.19634954084936207)     
                map.put("\\%_t41_05", "-");
            else
                map.put("\\%_t41_05", String.format(Locale.ENGLISH, "%.0f", 180*Globals.getDoubleValue(mapT12.get("AZ_E"))/Math.PI));
            // Column 11 holds a dash for every element of this list.
            map.put("\\%_t41_11", "-");
            map.put("\\%_t41_06", String.format(Locale.ENGLISH, "%.2f", mapT12.get("U_E")));
            // G_C with two decimals, under the same stored-type rule as the other directly
            // formatted values.
            map.put("\\%_t41_07", String.format(Locale.ENGLISH, "%.2f", mapT12.get("G_C")));
            map.put("\\%_t41_08", String.format(Locale.ENGLISH, "%.2f", mapT12.get("b_E")));
            map.put("\\%_t41_09", String.format(Locale.ENGLISH, "%.1f", mapT12.get("A_E")));
            map.put("\\%_t41_10", String.format(Locale.ENGLISH, "%.1f", mapT12.get("Qt_E")));
            // Appends the row for this element. The row section has no $_ placeholders, so the
            // heading entries still in the map have nothing to fill.
            foString+=prtSIA.loadFo(foSection, map);
    }
    
    // Section 15 closes the row table, its body and its div, then adds spacing. If both lists are
    // empty, the table holds only the filler row.
    foString+=FoGlobal.fo(15);
    
    // Section 16 is table 4.2, built like 4.1: a heading div kept on one page with the sub-heading
    // and the two caption rows, followed by an open row table with a filler row.
    foSection=FoGlobal.fo(16);
    map=new HashMap<>();
    
    // Seven labels: the first for the sub-heading and six for the column captions. In the
    // template, the fourth caption is followed by a Symbol-font glyph.
    map.put("\\$_t42_0", dm_tradSIA.getCodeLan("$_t42_0"));
    map.put("\\$_t42_1", dm_tradSIA.getCodeLan("$_t42_1"));
    map.put("\\$_t42_2", dm_tradSIA.getCodeLan("$_t42_2"));
    map.put("\\$_t42_3", dm_tradSIA.getCodeLan("$_t42_3"));
    map.put("\\$_t42_4", dm_tradSIA.getCodeLan("$_t42_4"));
    map.put("\\$_t42_5", dm_tradSIA.getCodeLan("$_t42_5"));
    map.put("\\$_t42_6", dm_tradSIA.getCodeLan("$_t42_6"));
    // The caption section is filled; the map stays in use for the row loop below.
    foString+=prtSIA.loadFo(foSection, map);     
    // Section 17 is one row of table 4.2. As in 4.1, the heading map is reused, and its six %_t42
    // keys are overwritten on each pass.
    foSection=FoGlobal.fo(17);
    // Rows come from getFormT2 of dm_zone and are numbered from 1. Each row shows the name, SIA_E,
    // U_E, A_E and Qt_E. An empty array leaves only the filler row.
    Map[] formT2 = dm_zone.getFormT2();
    for (int ii = 0; ii < formT2.length; ii++) {
        Map mapT2 = formT2[ii];          
            map.put("\\%_t42_1",String.format(Locale.ENGLISH, "%d", ii+1));
            map.put("\\%_t42_2", prtSIA.cleanS((String)mapT2.get("NOM_E")));
            // As in table 4.1, SIA_E goes into the map unformatted and uncleaned.
            map.put("\\%_t42_3", mapT2.get("SIA_E"));
            // U_E, A_E and Qt_E are formatted directly, so each must be a Float, Double or
            // BigDecimal value or the build stops with an exception.
            map.put("\\%_t42_4", String.format(Locale.ENGLISH, "%.2f", mapT2.get("U_E")));
            map.put("\\%_t42_5", String.format(Locale.ENGLISH, "%.1f", mapT2.get("A_E")));
            map.put("\\%_t42_6", String.format(Locale.ENGLISH, "%.1f", mapT2.get("Qt_E")));
            // One filled row per element goes into the open body of table 4.2.
            foString+=prtSIA.loadFo(foSection, map);
    }
    // Section 18 closes the body, table and div of table 4.2 and adds spacing.
    foString+=FoGlobal.fo(18);
    // Section 19 is table 4.3, with the same split into a heading div and an open row table. This
    // heading div has keep-together auto rather than always.
    foSection=FoGlobal.fo(19);
    map=new HashMap<>();
    
    map.put("\\$_t43_0", dm_tradSIA.getCodeLan("$_t43_0"));
    map.put("\\$_t43_1", dm_tradSIA.getCodeLan("$_t43_1"));
    map.put("\\$_t43_2", dm_tradSIA.getCodeLan("$_t43_2"));
    map.put("\\$_t43_3", dm_tradSIA.getCodeLan("$_t43_3"));
    map.put("\\$_t43_4", dm_tradSIA.getCodeLan("$_t43_4"));
    map.put("\\$_t43_5", dm_tradSIA.getCodeLan("$_t43_5"));
    map.put("\\$_t43_6", dm_tradSIA.getCodeLan("$_t43_6"));
    // The caption section of table 4.3 is filled; the map is kept for the rows.
    foString+=prtSIA.loadFo(foSection, map);     
    // Section 20 is the row section of table 4.3, filled for each element with the map from
    // section 19 still in use.
    foSection=FoGlobal.fo(20);
    // Same fields and formats as table 4.2, read from getFormT3 of dm_zone, with numbering again
    // starting at 1.
    Map[] formT3 = dm_zone.getFormT3();
    for (int ii = 0; ii < formT3.length; ii++) {
        Map mapT3 = formT3[ii];          
            map.put("\\%_t43_1",String.format(Locale.ENGLISH, "%d", ii+1));
            map.put("\\%_t43_2", prtSIA.cleanS((String)mapT3.get("NOM_E")));
            map.put("\\%_t43_3", mapT3.get("SIA_E"));
            // U_E with two decimals, then A_E and Qt_E with one decimal each, all formatted
            // directly.
            map.put("\\%_t43_4", String.format(Locale.ENGLISH, "%.2f", mapT3.get("U_E")));
            map.put("\\%_t43_5", String.format(Locale.ENGLISH, "%.1f", mapT3.get("A_E")));
            map.put("\\%_t43_6", String.format(Locale.ENGLISH, "%.1f", mapT3.get("Qt_E")));
            // One filled row per element goes into the open body of table 4.3.
            foString+=prtSIA.loadFo(foSection, map);
    }
    // Section 21 closes table 4.3, completing the three element tables.
    foString+=FoGlobal.fo(21);
    // Section 22 is table 5, the special inputs: two caption rows and one data row for dm_zone,
    // kept together on one page.
    foSection=FoGlobal.fo(22);
    map=new HashMap<>();
    map.put("\\$_t50", dm_tradSIA.getCodeLan("$_t50"));
    map.put("\\$_t51", dm_tradSIA.getCodeLan("$_t51"));
    map.put("\\$_t52", dm_tradSIA.getCodeLan("$_t52"));
    map.put("\\$_t53", dm_tradSIA.getCodeLan("$_t53"));
    map.put("\\$_t53b", dm_tradSIA.getCodeLan("$_t53b"));
    map.put("\\$_t54", dm_tradSIA.getCodeLan("$_t54"));
    map.put("\\$_t55", dm_tradSIA.getCodeLan("$_t55"));
    map.put("\\$_t56", dm_tradSIA.getCodeLan("$_t56"));
    
    // The zone name, cleaned, as in the other zone rows.
    map.put("\\%_t51", prtSIA.cleanS(dm_zone.getNOM()));
    // CT with two decimals. Its heading unit in the template is fixed text and is not built from
    // unit.
    map.put("\\%_t52", String.format(Locale.ENGLISH, "%.2f", dm_zone.getCT()));
    map.put("\\%_t53", String.format(Locale.ENGLISH, "%.1f", dm_zone.getdTI_Z()));
    // TH2 and TH1 of dm_zone are printed as whole numbers in two columns, both of which show the
    // theta h,max symbol in the template.
    map.put("\\%_t54", String.format(Locale.ENGLISH, "%.0f", dm_zone.getTH2()));
    map.put("\\%_t55", String.format(Locale.ENGLISH, "%.0f", dm_zone.getTH1()));
    // Nai with two decimals, under the m3 per m2 and hour heading.
    map.put("\\%_t56", String.format(Locale.ENGLISH, "%.2f", dm_zone.getNai()));
    // Section 22 opens and closes its own div, so it needs no closing section of its own.
    foString+=prtSIA.loadFo(foSection, map);     

    // Section 23 is table 6, the balance, and it also ends the document. It closes the body block
    // opened by section 9, places the last-page marker and ends the flow, the page sequence and
    // the root, so it must be the last section appended.
    foSection=FoGlobal.fo(23);
    map=new HashMap<>();
    
    map.put("\\$_t60", dm_tradSIA.getCodeLan("$_t60"));
    map.put("\\$_t61", dm_tradSIA.getCodeLan("$_t61"));

    // The zone name, cleaned, fills the first cell of the zone row.
    map.put("\\%_t61", prtSIA.cleanS(dm_zone.getNOM()));
    // Qt and Qv of dm_zone with one decimal each. These terms, like Qi and Qs, are not scaled by
    // 3.6 under any setting; only the Qh and limit cells of this table are.
    map.put("\\%_t62", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQt()));
    map.put("\\%_t63", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQv()));
    // The Qi column holds the sum of getQe and getQp, so 40.0 and 25.5 print as 65.5.
    map.put("\\%_t64", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQe() + dm_zone.getQp()));
    map.put("\\%_t65", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQs()));
    // Fap fills the eta g column with two decimals.
    map.put("\\%_t66", String.format(Locale.ENGLISH, "%.2f", dm_zone.getFap()));
    // Zone Qh and limit are scaled together under the usual test. The limit again multiplies the
    // zone's qhli by f_lim, as in table 1.
    if(units==0 || Ecad2007.getIntCalcmod()>=7){
        map.put("\\%_t67", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQh()));
        map.put("\\%_t68", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQhli()*f_lim));
    }
    else{
       map.put("\\%_t67", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQh()*3.6));
       map.put("\\%_t68", String.format(Locale.ENGLISH, "%.1f", dm_zone.getQhli()*3.6*f_lim));
       }

 
    // Totals row: only the caption and the last two cells carry values, and columns 2 to 6 show
    // dashes.
    map.put("\\$_t6t1", dm_tradSIA.getCodeLan("$_t6t1"));
    map.put("\\%_t6t2", "-");
    map.put("\\%_t6t3", "-");
    map.put("\\%_t6t4", "-");
    map.put("\\%_t6t5", "-");
    map.put("\\%_t6t6", "-");

    // The total Qh and limit come from zone 0 with the same scaling as the first-page result, so
    // this last row repeats the result figures with the same one-decimal precision.
    if(units==0 || Ecad2007.getIntCalcmod()>=7){
        map.put("\\%_t6t7", String.format(Locale.ENGLISH, "%.1f",Ecad2007.getDM_Zone(0).getQh()));
        map.put("\\%_t6t8", String.format(Locale.ENGLISH, "%.1f",Ecad2007.getDM_Zone(0).getQhli()*f_lim));
    }
    else{
       map.put("\\%_t6t7", String.format(Locale.ENGLISH, "%.1f", Ecad2007.getDM_Zone(0).getQh()*3.6));
       map.put("\\%_t6t8", String.format(Locale.ENGLISH, "%.1f",Ecad2007.getDM_Zone(0).getQhli()*3.6*f_lim));
       }
    
    // Appending section 23 completes the XML; any text added after it would fall outside the root
    // element.
    foString+=prtSIA.loadFo(foSection, map);     
    
    // Writes a title, two separator lines and the complete document through Globals with level
    // argument 10000. This output is separate from the returned string and does not change it.
    Globals.print(10000, "Printing FoGlobal");
    Globals.println(10000, "--------------------------------------------------------------------------------------------------------------");
    Globals.println(10000, foString);
    Globals.println(10000, "--------------------------------------------------------------------------------------------------------------");
 // Returns the whole document as text; nothing in this class renders or stores it.
 return foString;
    }    
    
  
  /**
   * Returns the raw text of one section. Each call allocates a thirty-slot array, builds sections
   * 0 to 23 from literals and the current unit value, and returns the requested one. Indexes 24 to
   * 29 return null, and any index outside 0 to 29 throws ArrayIndexOutOfBoundsException.
   * Placeholders are left unfilled.
   */
  public static String fo(int section) {
    // Thirty slots, of which only indexes 0 to 23 are filled below.
    String[] fo = new String[30];
    
    
    // Section 0: the XML prolog, fo:root and two page masters that differ only in name. Both are
    // 210 by 297 mm, with margins of 1.8 cm left, 1.0 cm right, 4.0 cm top and 1.5 cm bottom,
    // leaving 18.2 cm of width for the 17 cm tables. The first page sequence starts here with its
    // header.
    fo[0] = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + 
    "\n" + 
    "<fo:root \n" + 
    "    xmlns:fo=\"http://www.w3.org/1999/XSL/Format\" \n" + 
    "    xmlns:html=\"http://www.w3.org/1999/xhtml\" writing-mode=\"lr-tb\" hyphenate=\"false\" text-align=\"start\" role=\"doc\">\n" + 
    "    <fo:layout-master-set>\n" + 
    "        <fo:simple-page-master page-width=\"210mm\" page-height=\"297mm\" master-name=\"first-page\">\n" + 
    "            <fo:region-body column-gap=\"12pt\" column-count=\"1\" margin-left=\"1.8cm\" margin-bottom=\"1.5cm\" margin-right=\"1.0cm\" margin-top=\"4.0cm\"/>\n" + 
    "            <fo:region-before display-align=\"before\" extent=\"1.8cm\" region-name=\"page-header\"/>\n" + 
    "            <fo:region-after display-align=\"after\" extent=\"1.5cm\" region-name=\"page-footer\"/>\n" + 
    "            <fo:region-start extent=\"1.8cm\"/>\n" + 
    "            <fo:region-end extent=\"1.0cm\"/>\n" + 
    "        </fo:simple-page-master>\n" + 
    "        <fo:simple-page-master page-width=\"210mm\" page-height=\"297mm\" master-name=\"all-pages\">\n" + 
    "            <fo:region-body column-gap=\"12pt\" column-count=\"1\" margin-left=\"1.8cm\" margin-bottom=\"1.5cm\" margin-right=\"1.0cm\" margin-top=\"4.0cm\"/>\n" + 
    "            <fo:region-before display-align=\"before\" extent=\"1.8cm\" region-name=\"page-header\"/>\n" + 
    "            <fo:region-after display-align=\"after\" extent=\"1.5cm\" region-name=\"page-footer\"/>\n" + 
    "            <fo:region-start extent=\"1.8cm\"/>\n" + 
    "            <fo:region-end extent=\"1.0cm\"/>\n" + 
    "        </fo:simple-page-master>\n" + 
    "     </fo:layout-master-set>\n" + 
    " \n" + 
    "    <fo:page-sequence master-reference=\"first-page\">\n" + 
    "<!-- header 1ère page-->\n" + 
    "        <fo:static-content flow-name=\"page-header\">\n" + 
    "                <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-before=\"0.25cm\" space-before.conditionality=\"retain\">    \n" + 
    "                    <fo:wrapper>\n" + 
    "                        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"14pt\" font-weight=\"bold\">\n" + 
    "                            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                                <fo:table-row role=\"tr\" display-align=\"before\">\n" + 
    "                                    <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_titleP1</fo:block></fo:table-cell>\n" + 
    "                                </fo:table-row>\n" + 
    "                            </fo:table-body>\n" + 
    "                        </fo:table> \n" + 
    "                        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    "                            <fo:table-column role=\"col\" column-width=\"2.2cm\"/>\n" + 
    "                            <fo:table-column role=\"col\" column-width=\"11cm\"/>\n" + 
    "                            <fo:table-column role=\"col\" column-width=\"2.2cm\"/>\n" + 
    "                            <fo:table-column role=\"col\" column-width=\"1.6cm\"/>\n" + 
    "                            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                                <fo:table-row role=\"tr\" text-align=\"left\">\n" + 
    "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nom</fo:block></fo:table-cell>\n" + 
    "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nom</fo:block></fo:table-cell>\n" + 
    "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_dossier</fo:block></fo:table-cell>\n" + 
    "                                    <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\"><fo:block>%_dossier</fo:block></fo:table-cell>\n" + 
    "                                </fo:table-row>\n" + 
    "                                <fo:table-row role=\"tr\" text-align=\"left\">\n" + 
    "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_logiciel</fo:block></fo:table-cell>\n" + 
    "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_logiciel</fo:block></fo:table-cell>\n" + 
    "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h</fo:inline> [" +unit+ "/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]:</fo:block></fo:table-cell>\n" + 
    "                                    <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\" font-weight=\"bold\"><fo:block>%_QH_B</fo:block></fo:table-cell>\n" + 
    "                                </fo:table-row>\n" + 
    "                                <fo:table-row role=\"tr\" text-align=\"left\">\n" + 
    "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_printDate</fo:block></fo:table-cell>\n" + 
    "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_printDate</fo:block></fo:table-cell>\n" + 
    "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_page</fo:block></fo:table-cell>\n" + 
    "                                    <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\"><fo:block>1/<fo:page-number-citation ref-id=\"last-page\"/></fo:block></fo:table-cell>\n" + 
    "                                </fo:table-row>\n" + 
    "                            </fo:table-body>\n" + 
    "                        </fo:table>\n" + 
    "                    </fo:wrapper>\n" + 
    "                </fo:block>\n" + 
    "                <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    "                <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>      \n" + 
    "        </fo:static-content>\n" + 
    "";

    // Section 1: the footer, with the site link and user id in a 6 cm column and the file name in
    // an 11 cm one. It then opens fo:flow into xsl-region-body and the 8pt body block, and closes
    // neither of them.
    fo[1] = "<!-- footer 1ère page-->\n" + 
    "        <fo:static-content flow-name=\"page-footer\">\n" + 
    "            <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-after=\"1cm\" space-after.conditionality=\"retain\">    \n" + 
    "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\" font-style=\"italic\">\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"6.0cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"11.0cm\"/>\n" + 
    "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                        <fo:table-row role=\"tr\">\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\">\n" + 
    "                                <fo:block>\n" + 
    "                                    <fo:basic-link text-decoration=\"underline\" color=\"blue\" role=\"a\" external-destination=\"url('http://%_ecadURL')\">\n" + 
    "                                        %_ecadURL\n" + 
    "                                    </fo:basic-link>\n" + 
    "                                    %_userID\n" + 
    "                                </fo:block>\n" + 
    "                            </fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\">\n" + 
    "                                <fo:block>%_fileNAME</fo:block>\n" + 
    "                            </fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                    </fo:table-body>\n" + 
    "                </fo:table>\n" + 
    "            </fo:block>\n" + 
    "         </fo:static-content>\n" + 
    "        \n" + 
    "        <fo:flow flow-name=\"xsl-region-body\">\n" + 
    "            <fo:block role=\"body\" font-family=\"Arial, Helvetica, sans-serif\" font-size=\"8pt\">\n" + 
    "";

        
    // Section 2: the administrative table, with seven columns of 1.1, 3.5, 1.0, 1.0, 4.1, 1.3 and
    // 5.0 cm that add up to 17 cm. White spacer rows separate the groups. A second table follows
    // with the four option labels and their Symbol-font marks.
    fo[2]= "<!-- données administratives -->                  \n" + 
    "                <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">          \n" + 
    "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"3.5cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.0cm\"/><fo:table-column role=\"col\" column-width=\"4.1cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.3cm\"/><fo:table-column role=\"col\" column-width=\"5.0cm\"/>\n" + 
    "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                            <fo:table-row role=\"tr\">\n" + 
    "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a1B</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a1B</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\">\n" + 
    "                                 <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a2B</fo:block></fo:table-cell>\n" + 
    "                             <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a2B</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\">\n" + 
    "                                <fo:table-cell number-columns-spanned=\"7\" padding=\"4px\" role=\"td\" line-height=\"0.3cm\" background=\"white\"><fo:block> </fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\">\n" + 
    "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nomMO</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nomMO</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\">\n" + 
    "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_colMO</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_colMO</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\">\n" + 
    "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a1MO</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a1MO</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_tMO</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_tMO</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block> </fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_fMO</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_fMO</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_mMO</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_mMO</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row><fo:table-row role=\"tr\" line-height=\"0.3cm\" background-color=\"white\"><fo:table-cell number-columns-spanned=\"7\" padding=\"4px\" role=\"td\"><fo:block> </fo:block></fo:table-cell></fo:table-row><fo:table-row role=\"tr\">\n" + 
    "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nomAP</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nomAP</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row><fo:table-row role=\"tr\">\n" + 
    "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_colAP</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_colAP</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row><fo:table-row role=\"tr\">\n" + 
    "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a1AP</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a1AP</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row><fo:table-row role=\"tr\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_tAP</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_tAP</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block> </fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_fAP</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_fAP</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"left\" background-color=\"#cccccc\"><fo:block>$_mAP</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"left\" background-color=\"#eeeeee\"><fo:block>%_mAP</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" line-height=\"0.3cm\" background=\"white\">\n" + 
    "                                <fo:table-cell number-columns-spanned=\"7\" padding=\"4px\" role=\"td\"><fo:block> </fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\">\n" + 
    "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nomAJ</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nomAJ</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\">\n" + 
    "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_colAJ</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_colAJ</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row><fo:table-row role=\"tr\">\n" + 
    "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_a1AJ</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell number-columns-spanned=\"5\" padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_a1AJ</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_tAJ</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_tAJ</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block> </fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_fAJ</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_fAJ</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_mAJ</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_mAJ</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                        </fo:table-body>\n" + 
    "                    </fo:table>\n" + 
    "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"3.0cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"2.0cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"0.25cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"2.9cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"0.25cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"3.4cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"0.25cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"3.9cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"0.25cm\"/>\n" + 
    "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                            <fo:table-row role=\"tr\" display-align=\"center\">\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_nature</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_trav1</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_trav1</fo:inline></fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_trav2</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_trav2</fo:inline></fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_trav3</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_trav3</fo:inline></fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_trav4</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_trav4</fo:inline></fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                        </fo:table-body>\n" + 
    "                    </fo:table>\n" + 
    "                </fo:block>\n" + 
    "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    "";
    
    // Section 3: the conditions table, with six columns of 6.5, 1.4, 2.0, 5.5, 1.0 and 0.6 cm that
    // add up to 17 cm. Values are right-aligned and bold. The outer div opened on its first line
    // has no closing tag in this section.
    fo[3]= "<fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">\n" + 
    "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" role=\"table\" font-size=\"8pt\">\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"6.5cm\"/><fo:table-column role=\"col\" column-width=\"1.4cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"2.0cm\"/><fo:table-column role=\"col\" column-width=\"5.5cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.0cm\"/><fo:table-column role=\"col\" column-width=\"0.6cm\"/>\n" + 
    "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                        <fo:table-row role=\"tr\">\n" + 
    "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\"><fo:block> $_cond01</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_cond01</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                        <fo:table-row role=\"tr\">\n" + 
    "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\"><fo:block> $_cond11</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_cond11</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                        <fo:table-row role=\"tr\" text-align=\"left\">\n" + 
    "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\"><fo:block> $_cond02</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_cond02</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                        <fo:table-row role=\"tr\">\n" + 
    "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\"><fo:block>$_cond03<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline>: <fo:inline role=\"span\" margin=\"0.2cm\" font-weight=\"bold\">%_cond03 </fo:inline>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_cond04<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">th</fo:inline>/A<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline>:</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_cond04</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>[ - ]</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                        <fo:table-row role=\"tr\">\n" + 
    "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\"><fo:block>$_cond05</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>F<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">s</fo:inline>:</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_cond05</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>[ - ]</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                        <fo:table-row role=\"tr\" text-align=\"left\">\n" + 
    "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\"><fo:block>$_cond06</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>l:</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_cond06</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>[m]</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                        <fo:table-row role=\"tr\" text-align=\"left\">\n" + 
    "                            <fo:table-cell number-columns-spanned=\"2\" padding=\"2px\" role=\"td\"><fo:block>$_cond07 <fo:inline role=\"span\" margin=\"0.2cm\" font-weight=\"bold\">%_cond07</fo:inline></fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell number-columns-spanned=\"2\" padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_cond08 <fo:inline role=\"span\" font-family=\"Symbol\">&#952;</fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h, max</fo:inline>:</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_cond08</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>[°C]</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                        <fo:table-row role=\"tr\">\n" + 
    "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\"><fo:block>$_cond09 <fo:inline role=\"span\" font-family=\"Symbol\">&#916;&#952;</fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">i,g</fo:inline>: <fo:inline role=\"span\" margin=\"0.2cm\" font-weight=\"bold\">%_cond09 </fo:inline>[°C]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell number-columns-spanned=\"3\" padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>$_cond10 <fo:inline role=\"span\" font-weight=\"bold\">%_cond10 </fo:inline></fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                    </fo:table-body>\n" + 
    "                </fo:table>\n" + 
    "                <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    "";
    
    // Section 4: a result table with one 12 cm column and four of 1.25 cm, holding Qh, the limit
    // with its optional suffix, and the two marks. A borderless table for the first signature line
    // follows.
    fo[4]= "        <!-- Résultat page 1 -->\n" + 
    "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" font-size=\"8pt\">\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"12.0cm\"/>                        <fo:table-column role=\"col\" column-width=\"1.25cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.25cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.25cm\"/>                        <fo:table-column role=\"col\" column-width=\"1.25cm\"/>\n" + 
    "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block>$_res1<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h</fo:inline>:</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"2px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>%_res1</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"2px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>[" +unit+ "/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                                <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                                    <fo:table-cell padding=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block>$_res2a<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h,li</fo:inline>$_res2b:</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"2px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>%_res2</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"2px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>[" +unit+ "/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row><fo:table-row role=\"tr\" display-align=\"center\" background-color=\"#cccccc\">\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block>$_res3</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>$_res4</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_croix4</fo:inline></fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-size=\"9pt\" font-weight=\"bold\"><fo:block>$_res5</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block><fo:inline role=\"span\" font-size=\"9pt\" font-family=\"Symbol\">%_croix5</fo:inline></fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                        </fo:table-body>\n" + 
    "                    </fo:table>\n" + 
    "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    "\n" + 
    "         <!-- signature formulaire -->\n" + 
    "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\"><fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\"><fo:table-row role=\"tr\" text-align=\"left\">\n" + 
    "                        <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>\n" + 
    "                            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\">$_sign1</fo:block>\n" + 
    "                        </fo:block></fo:table-cell>\n" + 
    "                    </fo:table-row>\n" + 
    "                    </fo:table-body>\n" + 
    "                    </fo:table>\n" + 
    "";
    
    // Section 5: three spacer blocks and a five-column table of 4.5, 7.5, 0.5, 1.5 and 3.0 cm. It
    // has two rows of labels and dotted fields, separated by an empty row 1.1 cm high.
    fo[5]= "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"4.5cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"7.5cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"0.5cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"3.0cm\"/>\n" + 
    "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                            <fo:table-row role=\"tr\">\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_sign2</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>.........................................................................................</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_sign4</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block/></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>.............................................</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\"><fo:table-cell number-columns-spanned=\"5\" padding=\"2px\" role=\"td\" height=\"1.1cm\"><fo:block/></fo:table-cell></fo:table-row><fo:table-row role=\"tr\">\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_sign3</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>.........................................................................................</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_sign5</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block/></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>.............................................</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                        </fo:table-body>\n" + 
    "                    </fo:table>\n" + 
    "";
    
    // Section 6: a spacer, then the end tags of the conditions div, the body block, the flow and
    // the first page sequence. It has no placeholders.
    fo[6]= "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    "                 </fo:block>\n" + 
    "            </fo:block>\n" + 
    "        </fo:flow>\n" + 
    "    </fo:page-sequence>\n" + 
    "<!-- end first page _________________________________________________________________________________________________ -->\n" + 
    "\n" + 
    "";
    
    //end first page _________________________________________________________________________________________________ //
    
    fo[7]= "<!-- header 2ème et reste des pages ________________________________________________________________________ -->   \n" + 
    "    <fo:page-sequence master-reference=\"all-pages\">\n" + 
    "        <fo:static-content flow-name=\"page-header\">\n" + 
    "            <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\">    \n" + 
    "                <fo:wrapper>\n" + 
    "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"14pt\" font-weight=\"bold\">\n" + 
    "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                            <fo:table-row role=\"tr\" display-align=\"before\">\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\">\n" + 
    "                                    <fo:block>$_titleP2</fo:block>\n" + 
    "                                </fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                        </fo:table-body>\n" + 
    "                    </fo:table> \n" + 
    "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"2.2cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"11cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"2.2cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.6cm\"/>\n" + 
    "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                            <fo:table-row role=\"tr\" text-align=\"left\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nom</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nom</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_dossier</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\"><fo:block>%_dossier</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" text-align=\"left\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_logiciel</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_logiciel</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h</fo:inline> [" +unit+ "/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]:</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\" font-weight=\"bold\"><fo:block>%_QH_B</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" text-align=\"left\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_printDate</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_printDate</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_page</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\">\n" + 
    "                                    <fo:block>\n" + 
    "                                        <fo:page-number azimuth=\"1\"/>/<fo:page-number-citation ref-id=\"last-page\"/>\n" + 
    "                                    </fo:block>\n" + 
    "                                </fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                        </fo:table-body>\n" + 
    "                    </fo:table>\n" + 
    "                </fo:wrapper>\n" + 
    "            </fo:block>\n" + 
    "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>     \n" + 
    "        </fo:static-content>\n" + 
    "";
    
    // Section 8: the same footer as section 1, for the second sequence, but it ends after the
    // static content instead of opening the flow.
    fo[8]= "<!-- footer reste des pages-->\n" + 
    "        <fo:static-content flow-name=\"page-footer\">\n" + 
    "            <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-after=\"1cm\" space-after.conditionality=\"retain\">    \n" + 
    "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\" font-style=\"italic\">\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"6.0cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"11.0cm\"/>\n" + 
    "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                        <fo:table-row role=\"tr\">\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\">\n" + 
    "                                <fo:block>\n" + 
    "                                    <fo:basic-link text-decoration=\"underline\" color=\"blue\" role=\"a\" external-destination=\"url('http://%_ecadURL')\">\n" + 
    "                                        %_ecadURL\n" + 
    "                                    </fo:basic-link>\n" + 
    "                                    %_userID\n" + 
    "                                </fo:block>\n" + 
    "                            </fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\">\n" + 
    "                                <fo:block>%_fileNAME</fo:block>\n" + 
    "                            </fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                    </fo:table-body>\n" + 
    "                </fo:table>\n" + 
    "            </fo:block>\n" + 
    "        </fo:static-content>\n" + 
    "";
    
    // Section 9: opens the flow and the 8pt body block of the second sequence, then table 1 with
    // six columns: 4 and 6.6 cm plus four of 1.6 cm. Its inner div closes here; the body block
    // stays open until section 23.
    fo[9]= "        <fo:flow flow-name=\"xsl-region-body\">\n" + 
    "            <fo:block role=\"body\" font-family=\"Arial, Helvetica, sans-serif\" font-size=\"8pt\">\n" + 
    "                <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"always\">\n" + 
    "\n" + 
    " <!-- 1. Surface de référence énergétique SRE (AE) et valeur-limite (Gh,li) _____________________________________________ -->\n" + 
    "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1cm\"/><fo:table-column role=\"col\" column-width=\"16cm\"/>\n" + 
    "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                            <fo:table-row role=\"tr\" text-align=\"left\" display-align=\"before\">\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>1.</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t11 (A<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline>) $_t12 (Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h,li</fo:inline>)</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                        </fo:table-body>\n" + 
    "                    </fo:table>\n" + 
    "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"4cm\"/><fo:table-column role=\"col\" column-width=\"6.6cm\"/><fo:table-column role=\"col\" column-width=\"1.6cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.6cm\"/><fo:table-column role=\"col\" column-width=\"1.6cm\"/><fo:table-column role=\"col\" column-width=\"1.6cm\"/>\n" + 
    "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t13</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t14</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>A<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E0</fo:inline></fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>A<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline></fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>A<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">th</fo:inline>/A<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline></fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h,li</fo:inline></fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[" +unit+ "/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block> %_t1z1n</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t1z1AFP</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1z1Ae0</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1z1Ae</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t1z1fe</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t1z1Qh</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t1tot</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block> </fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t1totAe0</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t1totAe</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t1totfe</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t1totQh</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                        </fo:table-body>\n" + 
    "                    </fo:table>\n" + 
    "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\">\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"15.0cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.4cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"0.6cm\"/>\n" + 
    "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\"><fo:table-row role=\"tr\">\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block> $_t15 Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h,li</fo:inline> $_t16 <fo:inline role=\"span\" font-family=\"Symbol\">&#952;</fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">ea</fo:inline>:</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\" font-weight=\"bold\"><fo:block>%_t16</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\"><fo:block>[%]</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row></fo:table-body></fo:table>\n" + 
    "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    "                </fo:block>\n" + 
    "";

   // Section 10: table 2, with nine columns of 3.4 cm plus eight of 1.7 cm. It has three heading
   // rows, some cells spanning two columns, the fixed row of letters, four data rows and the ratio
   // line below.
   fo[10]= "<!-- 2. Surface de l'enveloppe _____________________________________________________________________________________ -->\n" + 
    "                <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"auto\">\n" + 
    "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"16cm\"/>\n" + 
    "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                            <fo:table-row role=\"tr\" text-align=\"left\" display-align=\"before\">\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>2.</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t21_</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                        </fo:table-body>\n" + 
    "                    </fo:table>\n" + 
    "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"3.4cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n" + 
    "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>$_t22_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>$_t23_<fo:block role=\"br\"/>$_t24_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>$_t25_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>$_t26_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>$_t27_<fo:block role=\"br\"/>$_t28_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\"><fo:block>$_t29_</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block></fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"center\" font-size=\"7pt\" border-right=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>$_t210<fo:block role=\"br\"/>$_t212</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"center\" font-size=\"7pt\" border-right=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>$_t211<fo:block role=\"br\"/>$_t212</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"center\" font-size=\"7pt\" border-right=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>$_t210<fo:block role=\"br\"/>$_t212</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"center\" font-size=\"7pt\" border-right=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>$_t211<fo:block role=\"br\"/>$_t212</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"center\" font-size=\"7pt\" border-right=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>$_t210<fo:block role=\"br\"/>$_t212</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"center\" font-size=\"7pt\" border-top=\"0.1mm solid black\"><fo:block>$_t211<fo:block role=\"br\"/>$_t212</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>$_t213</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>A</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>B</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>C</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>D</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>E</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>F</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>A+B+D+F</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>A+C+E</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t214</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l1c1</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l1c2</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l1c3</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l1c4</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l1c5</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l1c6</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l1c7</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t2l1c8</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t215</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l2c1</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l2c2</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l2c3</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l2c4</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l2c5</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l2c6</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l2c7</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t2l2c8</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t216</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l3c1</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l3c2</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l3c3</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l3c4</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l3c5</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l3c6</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l3c7</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t2l3c8</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t217</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l4c1</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l4c2</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l4c3</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l4c4</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l4c5</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l4c6</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t2l4c7</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t2l4c8</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                        </fo:table-body>\n" + 
    "                    </fo:table>\n" + 
    "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" role=\"table\" font-size=\"8pt\">\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"4.5cm\"/><fo:table-column role=\"col\" column-width=\"12.5cm\"/>\n" + 
    "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                            <fo:table-row role=\"tr\">\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block> $_t218<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">th</fo:inline>/A<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline>:</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block>%_t218</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                        </fo:table-body>\n" + 
    "                    </fo:table>\n" + 
    "                    </fo:block>\n" + 
    "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    "";

        
        
        // 3. Type d'éléments et distribution
    fo[11]= "<!--3.  Distribution des éléments d'enveloppe et facteur de réduction dû à l'effet des ombres permanentes ___________ -->                        \n" + 
    "                <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"always\">\n" + 
    "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"16cm\"/>\n" + 
    "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                            <fo:table-row role=\"tr\" text-align=\"left\" display-align=\"before\">\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>3.</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t31_</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                        </fo:table-body>\n" + 
    "                    </fo:table>\n" + 
    "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"3.8cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" + 
    "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                            <fo:table-row role=\"tr\" display-align=\"before\" background-color=\"#cccccc\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t32_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t1__<fo:block role=\"br\"/>$_t3t1b_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t2__<fo:block role=\"br\"/>$_t3t21_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t2__<fo:block role=\"br\"/>$_t3t22_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t2__<fo:block role=\"br\"/>$_t3t23_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t2__<fo:block role=\"br\"/>$_t3t24_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t2__<fo:block role=\"br\"/>$_t3t25_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t2__<fo:block role=\"br\"/>$_t3t26_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t2__<fo:block role=\"br\"/>$_t3t27_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t2__<fo:block role=\"br\"/>$_t3t28_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t3t3__</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>$_t33_</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\" border-right=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                                 <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t3t4_</fo:block></fo:table-cell>\n" + 
    "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l1c01</fo:block></fo:table-cell>\n" + 
    "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l1c02</fo:block></fo:table-cell>\n" + 
    "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l1c03</fo:block></fo:table-cell>\n" + 
    "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l1c04</fo:block></fo:table-cell>\n" + 
    "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l1c05</fo:block></fo:table-cell>\n" + 
    "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l1c06</fo:block></fo:table-cell>\n" + 
    "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l1c07</fo:block></fo:table-cell>\n" + 
    "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l1c08</fo:block></fo:table-cell>\n" + 
    "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l1c09</fo:block></fo:table-cell>\n" + 
    "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l1c10</fo:block></fo:table-cell>\n" + 
    "                                 <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t3l1c11</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                                <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t3t5_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l2c01</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l2c02</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l2c03</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l2c04</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l2c05</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l2c06</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l2c07</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l2c08</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l2c09</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l2c10</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t3l2c11</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>$_t3t6_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c01</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c02</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c03</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c04</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c05</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c06</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c07</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c08</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c09</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c10</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>%_t3l3c11</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t3t7_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c01</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c02</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c03</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c04</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c05</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c06</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c07</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c08</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c09</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l4c10</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" font-weight=\"bold\"><fo:block>%_t3l4c11</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    "                                <fo:table-cell number-columns-spanned=\"12\" padding=\"4px\" role=\"td\" border-bottom=\"0.1mm solid black\" border-top=\"0.1mm solid black\"><fo:block>$_t3t8_</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                                <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                                    <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>F<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">s1</fo:inline> $_t3t9_</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c01</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c02</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c03</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c04</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c05</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c06</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c07</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c08</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c09</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l5c10</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t3l5c11</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>F<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">s2</fo:inline> $_t3t10</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c01</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c02</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c03</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c04</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c05</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c06</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c07</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c08</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c09</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l6c10</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t3l6c11</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>F<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">s3</fo:inline> $_t3t11</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c01</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c02</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c03</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c04</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c05</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c06</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c07</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c08</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c09</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c10</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t3l7c11</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                            <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\">\n" + 
    "                                    <fo:block>$_t3t12 (= F<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">s1</fo:inline>*F<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">s2</fo:inline>*F<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">s3</fo:inline>)</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c01</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c02</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c03</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c04</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c05</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c06</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c07</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c08</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c09</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" border-right=\"0.1mm solid black\" font-weight=\"bold\"><fo:block>%_t3l8c10</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" display-align=\"after\" font-weight=\"bold\"><fo:block>%_t3l8c11</fo:block></fo:table-cell>\n" + 
    "                                </fo:table-row>\n" + 
    "                        </fo:table-body>\n" + 
    "                    </fo:table>\n" + 
    "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" font-size=\"8pt\">\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"7.8cm\"/>\n" + 
    "                        <fo:table-column role=\"col\" column-width=\"8.2cm\"/>\n" + 
    "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                            <fo:table-row role=\"tr\">\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block> $_t34_<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline>:</fo:block></fo:table-cell>\n" + 
    "                                <fo:table-cell padding=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block>%_t34_</fo:block></fo:table-cell>\n" + 
    "                            </fo:table-row>\n" + 
    "                        </fo:table-body>\n" + 
    "                    </fo:table>\n" + 
    "                    <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    "                </fo:block>\n" + 
    "\n" + 
    "";

        
        // 4. Elements d'enveloppe
fo[12]= "<!-- 4. Éléments d'enveloppe _______________________________________________________________________________________ -->\n" + 
    "                <fo:block role=\"div\" keep-together.within-page=\"always\">\n" + 
    "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"16cm\"/>\n" + 
    "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                        <fo:table-row role=\"tr\" text-align=\"left\" display-align=\"before\">\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>4.</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t40</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                    </fo:table-body>\n" + 
    "                </fo:table>\n" + 
    "";
    
    
// Section 13: sub-heading 4.1, then an eleven-column caption table whose widths add up to 17 cm.
// It then closes the heading div and opens the row div, table and body with the filler row. Both
// tables repeat the same column list so captions and rows line up.
fo[13]= "<!-- 4.1 Éléments d'enveloppe plans ________________________________________________________________________________ -->\n" + 
    "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"16cm\"/>\n" + 
    "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                        <fo:table-row role=\"tr\" display-align=\"before\">\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>4.1</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t41_00</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                    </fo:table-body>\n" + 
    "                </fo:table>\n" + 
    "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"4.1cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.3cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.3cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.6cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.4cm\"/>\n" + 
    "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t41_01</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t41_02</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t41_03</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t41_04</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t41_05</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t41_11</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t41_06</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t41_07<fo:inline baseline-shift=\"sub\" font-size=\"6pt\"><fo:inline role=\"span\" font-family=\"Symbol\">&#8869;</fo:inline></fo:inline></fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding-left=\"2px\" padding-right=\"2px\" padding-top=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t41_08</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t41_09</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>$_t41_10</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ ° ]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ ° ]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[cm]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>K]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[" +unit+ "/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                    </fo:table-body>\n" + 
    "                </fo:table>\n" + 
    "            </fo:block>\n" + 
    "            <fo:block role=\"div\" keep-together.within-page=\"auto\">\n" + 
    "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.0cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"4.1cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.3cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.5cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.3cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.6cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.4cm\"/>\n" + 
    "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                            <fo:table-cell padding=\"1px\" role=\"td\" ><fo:block> </fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "";
    
    // one data row of the planar envelope elements table
  fo[14]="                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t41_01</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t41_02</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t41_03</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t41_04</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t41_05</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t41_11</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t41_06</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t41_07</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t41_08</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t41_09</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t41_10</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "";
    
    // Section 15: closes the body, table and div opened by section 13 and adds spacing.
    fo[15]="                    </fo:table-body>\n" + 
    "                </fo:table>\n" + 
    "            </fo:block>\n" + 
    "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    "";
    
      // 4.2   Ponts thermiques linéaires
    fo[16]="<!-- 4.2 Ponts thermiques linéaires _________________________________________________________________________________ -->\n" + 
    "            <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"always\">\n" + 
    "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"16cm\"/>\n" + 
    "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                        <fo:table-row role=\"tr\" display-align=\"before\">\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>4.2</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t42_0</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                    </fo:table-body>\n" + 
    "                </fo:table>\n" + 
    "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.0cm\"/><fo:table-column role=\"col\" column-width=\"9.2cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n" + 
    "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t42_1</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t42_2</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t42_3</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t42_4<fo:inline role=\"span\" font-family=\"Symbol\">&#968;</fo:inline></fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t42_5</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>$_t42_6</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/mK]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[m]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[" +unit+ "/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                    </fo:table-body>\n" + 
    "                </fo:table>\n" + 
    "            </fo:block>\n" + 
    "            <fo:block role=\"div\" keep-together.within-page=\"auto\">\n" + 
    "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.0cm\"/><fo:table-column role=\"col\" column-width=\"9.2cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n" + 
    "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                            <fo:table-cell padding=\"1px\" role=\"td\" ><fo:block> </fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "";
    
    // Section 17: one six-column row of table 4.2 holding %_t42_1 to %_t42_6, with every cell
    // after the name right-aligned.
    fo[17]="                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t42_1</fo:block></fo:table-cell>\n" + 
    "                             <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t42_2</fo:block></fo:table-cell>\n" + 
    "                             <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t42_3</fo:block></fo:table-cell>\n" + 
    "                             <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t42_4</fo:block></fo:table-cell>\n" + 
    "                             <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t42_5</fo:block></fo:table-cell>\n" + 
    "                             <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t42_6</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "";
    
    // Section 18: closes the body, table and div opened by section 16 and adds spacing.
    fo[18]="                    </fo:table-body>\n" + 
    "                </fo:table>\n" + 
    "            </fo:block>                   \n" + 
    "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    "";
    
          // 4.3   Ponts thermiques ponctuels
    fo[19]= "<!-- 4.3 Ponts thermique ponctuels ________________________________________________________________________________ -->\n" + 
    "            <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"auto\">\n" + 
    "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"16cm\"/>\n" + 
    "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                        <fo:table-row role=\"tr\" display-align=\"before\">\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>4.3</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t43_0</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                    </fo:table-body>\n" + 
    "                </fo:table>\n" + 
    "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.0cm\"/><fo:table-column role=\"col\" column-width=\"9.2cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n" + 
    "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t43_1</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t43_2</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t43_3</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t43_4<fo:inline role=\"span\" font-family=\"Symbol\">&#967;</fo:inline></fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t43_5</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>$_t43_6</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\" display-align=\"after\" height=\"4mm\">\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[W/pK]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[" +unit+ "/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                    </fo:table-body>\n" + 
    "                </fo:table>\n" + 
    "            </fo:block>\n" + 
    "            <fo:block role=\"div\" keep-together.within-page=\"auto\">\n" + 
    "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.0cm\"/><fo:table-column role=\"col\" column-width=\"9.2cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.7cm\"/><fo:table-column role=\"col\" column-width=\"1.7cm\"/>\n" + 
    "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                            <fo:table-cell padding=\"1px\" role=\"td\" ><fo:block> </fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "";
    
    // Section 20: one six-column row of table 4.3 holding %_t43_1 to %_t43_6.
    fo[20]="                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t43_1</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t43_2</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t43_3</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t43_4</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t43_5</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t43_6</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "";
    
    
     // Section 21: closes the body, table and div opened by section 19 and adds spacing.
     fo[21]="                    </fo:table-body>\n" + 
    "                </fo:table>\n" + 
    "            </fo:block>\n" + 
    "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    "";
    
    
       // 5. Données d'entrée spéciales
    fo[22]="<!-- 5. Données d'entrée spéciales ________________________________________________________________________________ -->\n" + 
    "            <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"always\">\n" + 
    "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1cm\"/><fo:table-column role=\"col\" column-width=\"16cm\"/>\n" + 
    "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                        <fo:table-row role=\"tr\" display-align=\"before\">\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>5.</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t50</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                    </fo:table-body>\n" + 
    "                </fo:table>\n" + 
    "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"4.2cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"2.5cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"2.6cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"2.6cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"2.6cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"2.5cm\"/>\n" + 
    "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                        <fo:table-row role=\"tr\" display-align=\"before\" background-color=\"#cccccc\">\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t51</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\">\n" + 
    "<fo:block>$_t52<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline></fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\">\n" + 
    "<fo:block>$_t53 <fo:inline role=\"span\" font-family=\"Symbol\">&#952;</fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">i,g</fo:inline> $_t53b</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\">\n" + 
    "<fo:block>$_t54<fo:block role=\"br\"/><fo:inline role=\"span\" font-family=\"Symbol\">&#952;</fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h, max</fo:inline></fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t55<fo:block role=\"br\"/><fo:inline role=\"span\" font-family=\"Symbol\">&#952;</fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h, max</fo:inline></fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>$_t56</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                        <fo:table-row role=\"tr\" display-align=\"center\" background-color=\"#cccccc\">\n" + 
    "                           <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    "                           <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[MJ/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>K]</fo:block></fo:table-cell>\n" + 
    "                           <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[°C]</fo:block></fo:table-cell>\n" + 
    "                           <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[°C]</fo:block></fo:table-cell>\n" + 
    "                           <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[°C]</fo:block></fo:table-cell>\n" + 
    "                           <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[m³/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>h]</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t51</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t52</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t53</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t54</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t55</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t56</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                    </fo:table-body>\n" + 
    "                </fo:table>\n" + 
    "            </fo:block>\n" + 
    "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    "";
    
    // 6. Bilan thermique
    fo[23]="<!-- 6. Bilan thermique ____________________________________________________________________________________________ -->\n" + 
    "            <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"always\">\n" + 
    "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"100%\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"16cm\"/>\n" + 
    "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                        <fo:table-row role=\"tr\" display-align=\"before\">\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>6.</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_t60</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                    </fo:table-body>\n" + 
    "                </fo:table>\n" + 
    "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"4.2cm\"/><fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.8cm\"/>\n" + 
    "                    <fo:table-column role=\"col\" column-width=\"1.9cm\"/>\n" + 
    "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" + 
    "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\">\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t61</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">t</fo:inline></fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">v</fo:inline></fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">i</fo:inline></fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">s</fo:inline></fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block><fo:inline role=\"span\" font-family=\"Symbol\">&#951;</fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">g</fo:inline></fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h</fo:inline></fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\"></fo:inline><fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h,li</fo:inline></fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                        <fo:table-row role=\"tr\" background-color=\"#cccccc\" height=\"0.5cm\">\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[" +unit+ "/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[" +unit+ "/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[" +unit+ "/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[" +unit+ "/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[" +unit+ "/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-bottom=\"0.1mm solid black\"><fo:block>[" +unit+ "/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t61</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t62</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t63</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t64</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t65</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t66</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t67</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t68</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\" font-weight=\"bold\">\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>$_t6t1</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t6t2</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t6t3</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t6t4</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t6t5</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t6t6</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t6t7</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t6t8</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "                    </fo:table-body>\n" + 
    "                </fo:table>\n" + 
    "            </fo:block>\n" + 
    "            <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + 
    "            </fo:block>\n" + 
    "            <fo:block id=\"last-page\"/>\n" + 
    "        </fo:flow>\n" + 
    "    </fo:page-sequence>\n" + 
    "    </fo:root>";

    
    // Only the requested section leaves this method; the other strings built in this call are
    // discarded. Section 23 ends with the block whose id is last-page, which both headers cite for
    // the page total, followed by the end tags of the flow, the page sequence and the root.
    return fo[section];
}
}
