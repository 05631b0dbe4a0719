/*
 * Builds the summary report as one XSL-FO document string. The constructor picks the energy unit
 * from the calculation mode. buildFoJReport then joins the static fo templates in nesting order:
 * section 0 opens the root, page layout and first-page header, section 1 adds the footer and opens
 * the body flow, the fragments from zone 0 follow, and section 16 closes everything. Placeholders
 * in sections 0 and 1 are filled through prtSIA.loadFo from maps of translated labels and project
 * values. The static unit field is shared state that fo(0) reads while building its text, so a
 * constructor call must come before the header is built, or the header keeps the last unit set or
 * the initial MJ.
 */
package selvelix.printdlg;

import selvelix.DM_Trad_SIA;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.util.HashMap;
import java.util.Locale;

public class FoReport{

  /**
   * Print helper passed to the constructor. It supplies cleanS, ECAD_ID, now, the user id, the
   * project file name and the loadFo substitution that buildFoJReport applies to each template
   * section.
   */
  PrtSIA prtSIA;
  /**
   * Static, so all instances share it and the static fo(0) reads it. Each constructor overwrites
   * it, and the most recently built instance decides the unit label in every later header.
   */
  static String unit = "MJ";
  
  /**
   * Unit selector: 0 keeps MJ and prints Qh as a whole number, 1 switches to kWh and prints Qh
   * through a one-decimal pattern.
   */
  int units = 0;


  public FoReport( PrtSIA prtSIA ){
  
    this.prtSIA = prtSIA;
    
    // Calculation modes of 7 or higher select kWh. Lower modes leave units at 0 and set unit back
    // to MJ, so a kWh label from an earlier instance does not carry over. Example: getCalcmod()
    // returning 7 gives units 1 and unit kWh, while 6 gives units 0 and unit MJ.
    if( Ecad2007.getCalcmod() >= 7 ) units = 1;
    
    if ( units == 0 )  unit = "MJ";
    else if ( units ==1) unit = "kWh";
  } 

  /**
   * Returns the complete report as one XSL-FO string. It reads project, zone 0 and translation
   * data through Ecad2007. As a side effect it hands prtSIA to zone 0 and runs getCalcZone(5)
   * before collecting the zone's element fragments.
   */
  public String buildFoJReport(){

    // Translations of the resume group supply the text behind every $_ label key in the first map.
    DM_Trad_SIA dm_traSIA = Ecad2007.getTraduction_SIA("resume");

    // Collects the document in the order the templates must nest, because each section relies on
    // tags that the previous one left open.
    String foString = "";

    // __Pre __1ere page _______________________________________________________________________________________________
    String foSection = fo( 0 );
    
    // Each key is the placeholder text from the template with a leading backslash, which in Java
    // regular-expression syntax makes the $ or % match literally. Each value is the text that
    // replaces the placeholder. $_ keys carry translated labels and %_ keys carry project data.
    HashMap<String,Object> map = new HashMap <String,Object> ();

    // License levels above 2 get the translated title followed by the generic name. Levels 2 and
    // below get the generic name with an EDUCATION suffix and no translated title.
    if( Ecad2007.getLicenseLevel() > 2  )
                  map.put("\\$_titleR1",dm_traSIA.getCodeLan("$_titleR1") + " " + Globals.getGenericName());
    else
                  map.put("\\$_titleR1",Globals.getGenericName()+ " - EDUCATION");

    map.put("\\$_nom",dm_traSIA.getCodeLan("$_nom"));
    // Project name and project number pass through prtSIA.cleanS before they enter the markup.
    map.put("\\%_nom",prtSIA.cleanS( Ecad2007.getDM_Pro().getNOM_B() ));

    map.put("\\$_dossier",dm_traSIA.getCodeLan("$_dossier"));
    map.put("\\%_dossier",prtSIA.cleanS( Ecad2007.getDM_Pro().getNO_B() ));

    map.put("\\$_logiciel",dm_traSIA.getCodeLan("$_logiciel"));
    // The software identifier comes from the print helper, not from the translation table.
    map.put("\\%_logiciel",prtSIA.ECAD_ID);

    map.put("\\$_printDate",dm_traSIA.getCodeLan("$_printDate"));
    // prtSIA.now goes into the map as it is, without passing through cleanS.
    map.put("\\%_printDate",prtSIA.now);

    // In MJ mode Qh is rounded half-up to a whole number with the English locale, so 123.6 becomes
    // 124. In kWh mode the grouping pattern with one decimal is handed to Globals.format.
    if ( units == 0 )
      map.put("\\%_QH_B",String.format(Locale.ENGLISH, "%.0f",Ecad2007.getDM_Zone(0).getQh()));
    else
      map.put("\\%_QH_B",Globals.format("%,.1f",Ecad2007.getDM_Zone(0).getQh()));

    // Only the page label is mapped here. The number and the total in the same header cell come
    // from fo:page-number and from the citation of the last-page block that section 16 adds.
    map.put("\\$_page",dm_traSIA.getCodeLan("$_page"));

    // Fills section 0 and appends it. The unit inside the Qh label was already fixed when fo(0)
    // concatenated the static unit, so this map does not touch it.
    foString = foString + prtSIA.loadFo(foSection,map);

    // __Pos __1ere page _______________________________________________________________________________________________
    foSection = fo( 1 );

    // A fresh map, so section 1 is searched only for its own three placeholders.
    map = new HashMap <String,Object> ();

    map.put("\\%_userID",prtSIA.getUserId());
    map.put("\\%_ecadURL","www.report-software.example");
    map.put("\\%_fileNAME",prtSIA.getProjectFileName());
    // Section 1 ends by opening the flow and the body block, so everything appended after this
    // point lands in the page body.
    foString = foString + prtSIA.loadFo(foSection,map);

    // __Env _______________________________________________________________________________________________

    Ecad2007.getDM_Zone(0).setPrtSIA(prtSIA);


    // Zone 0 receives the print helper first and then runs getCalcZone with argument 5.
    // getElementFop is read only after this call has returned.
    Ecad2007.getDM_Zone(0).getCalcZone( 5 );

    // Entries are inserted as raw markup, so each one must already be well-formed XSL-FO that fits
    // inside an fo:block.
    String[] elementFop = Ecad2007.getDM_Zone(0).getElementFop();

    // empty or missing elements are skipped
    for(int i=0;i<elementFop.length;i++){
        // Each kept fragment gets its own wrapper block with 1em of space before it, kept even at
        // the top of a page. keep-together.within-page asks the formatter not to split one
        // fragment across pages.
        if( elementFop[i]!=null && !elementFop[i].equals("") ){
          foString+= "        <fo:block space-before=\"1em\" role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">\n" ;
          foString += elementFop[i];
          foString+= "        </fo:block>\n" ;
        }
    }


    // Closes the body block that section 1 opened. It must come before fo(16), which closes the
    // flow, the page sequence and the root.
    foString+= "      </fo:block>\n";

    // Section 16 also places the empty last-page block, the target of the header's page-number
    // citation, so the header shows the current page over the total page count.
    foString+= fo( 16 );
    
    // The whole document is written through Globals.println at level 10000, between separator
    // lines, before it is returned.
    Globals.println(10000,"Printing FoReport");
    Globals.println(10000,"--------------------------------------------------------------------------------------------------------------");
    Globals.println(10000,foString);
    Globals.println(10000,"--------------------------------------------------------------------------------------------------------------");
    return foString;
  }



  /**
   * Returns one template section by number. A new 20-slot array is created on every call and only
   * the requested slot is filled, so the text is rebuilt each time and reflects the current static
   * unit. Numbers 0, 1, 5, 6 and 16 have text. Any other number from 0 to 19 returns null, and a
   * number outside 0 to 19 throws ArrayIndexOutOfBoundsException.
   */
  public static String fo( int section ){

    String[] sections = new String[20];

    // Section 0 holds the XML declaration, fo:root and two A4 page masters with the same margins.
    // It also holds the opening of the first-page sequence and its header, made of a title row and
    // a four-column table of labels and values. $_ and %_ tokens are placeholders filled by
    // loadFo, and the sequence is left open for section 1.
    if( section == 0){
  //______________________________________________________________________________________________________________
    sections[0] = ""
      + "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n\n"
      + "<fo:root \n"
        + "  xmlns:fo=\"http://www.w3.org/1999/XSL/Format\" \n"
        + "  xmlns:html=\"http://www.w3.org/1999/xhtml\" "
        + "writing-mode=\"lr-tb\" "
        + "hyphenate=\"false\" "
        + "text-align=\"start\" "
        + "role=\"doc\">\n"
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

// header1------------------------------------------------------------------------------------------------------------
      + "    <!-- header 1\u00e8re page-->\n"
      + "    <fo:static-content flow-name=\"page-header\">\n"
        + "      <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-before=\"0.25cm\" space-before.conditionality=\"retain\">    \n"
          + "        <fo:wrapper>\n"
          + "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"14pt\" font-weight=\"bold\">\n"
    	  + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
    	  + "              <fo:table-row role=\"tr\" display-align=\"before\">\n"
    	  + "                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_titleR1</fo:block></fo:table-cell>\n"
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
    	  + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h</fo:inline> ["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]" + ":</fo:block></fo:table-cell>\n"
    	  + "                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\" font-weight=\"bold\"><fo:block>%_QH_B</fo:block></fo:table-cell>\n"
    	  + "              </fo:table-row>\n"
    	  + "              <fo:table-row role=\"tr\" text-align=\"left\">\n"
    	  + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_printDate</fo:block></fo:table-cell>\n"
    	  + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_printDate</fo:block></fo:table-cell>\n"
    	  + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_page</fo:block></fo:table-cell>\n"
    	  + "                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\">"
    	  + "                  <fo:block>\n"
    	  + "                    <fo:page-number azimuth=\"0\"/>/<fo:page-number-citation ref-id=\"last-page\"/>\n"
    	  + "                  </fo:block>\n"
    	  + "               </fo:table-cell>\n"
    	  + "              </fo:table-row>\n"
    	  + "            </fo:table-body>\n"
    	  + "          </fo:table>\n"
          + "        </fo:wrapper>\n"
        + "      </fo:block>\n"
        + "      <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
        + "      <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n"
      + "    </fo:static-content>\n"

      + "    \n"

    ;
  //______________________________________________________________________________________________________________
    }else if( section == 1){
    // Section 1 holds the footer with the link, the user id and the file name. It then opens
    // fo:flow and the 8pt body block, which buildFoJReport fills and closes.
    sections[1] = ""
// footer 1------------------------------------------------------------------------------------------------------------
      + "    <!-- footer 1\u00e8re page-->\n"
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
      + "\n"
    ;

  //______________________________________________________________________________________________________________
    }else if( section == 5 ){
    // Section 5 opens a page sequence on the all-pages master, with a header that uses $_titleR2.
    // Its table matches section 0, but the two cells that carry the Qh label and value there are
    // empty here. Section 6 supplies the matching footer and reopens the flow and the body block
    // in the same way as section 1.
    sections[5] = ""
// ______________________________________ header/footer 2\u00e8me page ___________________________________________________________
      + "<!-- header et footer 2\u00e8me et reste des pages ________________________________________________________________________ -->   \n"
      + "  <fo:page-sequence master-reference=\"all-pages\">\n"

// header reste des pages------------------------------------------------------------------------------------------------------------
      + "    <!-- header reste des pages -->\n"
      + "    <fo:static-content flow-name=\"page-header\">\n"
        + "      <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\">    \n"
          + "        <fo:wrapper>\n"
          + "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"14pt\" font-weight=\"bold\">\n"
    	  + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
    	  + "              <fo:table-row role=\"tr\" display-align=\"before\">\n"
    	  + "                <fo:table-cell padding=\"2px\" role=\"td\">\n"
    	  + "                  <fo:block>$_titleR2</fo:block>\n"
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

      + "    \n"
  //______________________________________________________________________________________________________________

    ;
    }else if( section == 6  ){
  //______________________________________________________________________________________________________________
    sections[6] = ""

// footer reste des pages------------------------------------------------------------------------------------------------------------
      + "    <!-- footer reste des pages-->\n"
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
      + "\n"

    ;

  //______________________________________________________________________________________________________________
    }else if( section == 16 ){
    // Section 16 closes the flow, the page sequence and the root, in that order. The last-page
    // block sits at the very end of the flow, so it falls on the final page.
    sections[16] = ""
// ______________________________________ fin  ___________________________________________________________
      + "      <fo:block id=\"last-page\"/>\n"
      + "    </fo:flow>\n"
      + "  </fo:page-sequence>\n"
      + "</fo:root>"
    ;
  //______________________________________________________________________________________________________________

    }

    // Only the slot set by the matching branch above is non-null.
    return sections[section];
  }

}
