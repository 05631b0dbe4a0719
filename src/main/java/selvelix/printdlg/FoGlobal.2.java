package selvelix.printdlg;

/**
 * Holds the XSL-FO report as thirty slots of template text; fo(section) returns one slot, and the
 * caller concatenates the slots to build one complete document. Slots 0 to 23 are filled, and 24
 * to 29 are never assigned, so they come back as null.
 */
public class FoGlobal {
  /**
   * Read only when fo() runs, because every slot is rebuilt on each call; a change to this value
   * shows up in the next section fetched, and sections fetched earlier keep the unit they were
   * built with. It is package-visible and not final, so code elsewhere in the package can change
   * the "/m2" labels.
   */
  static String unit="MJ";
  
  /**
   * Returns the template text for one section. An index from 24 to 29 returns null, and any index
   * below 0 or above 29 throws ArrayIndexOutOfBoundsException. Each call builds all 24 strings
   * again, so fetching n sections costs n full builds.
   */
  public static String fo(int section) {
    // The array has thirty slots, but only indices 0 to 23 get a value below.
    String[] fo = new String[30];
    
    
    // Opens the document. It declares the first-page master and the all-pages master with the same
    // A4 geometry, opens the first page-sequence and fills its header. The sequence and fo:root
    // stay open here, so this slot is valid only when the later slots follow it. Tokens starting
    // with $_ look like labels and tokens starting with %_ look like values, and both are left for
    // the caller to replace. The page cell shows "1/" followed by a citation of the "last-page"
    // id, and that id exists only in slot 23.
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

        
    // Holds the administrative data block on the first page, kept on one page. The seven column
    // widths add up to 17cm, and each row's spans must add up to seven (2+5, or 1 per cell for the
    // seven-cell rows); a row with any other total misaligns the table. The row that ends with
    // $_trav4 is followed by four cells set in the Symbol font, and the %_trav tokens in them are
    // filled in that font.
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
    
    // Holds the conditions block. The six columns add up to 17cm, and each row spans six (3+3,
    // 3+1+1+1, or 2+2+1+1).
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
    
    // Holds the first-page result rows and the opening signature line. The five columns add up to
    // 17cm, and each row spans five. The %_croix4 and %_croix5 cells are set in the Symbol font.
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
    
    // Holds the signature table with its dotted lines. The five columns add up to 17cm, and each
    // row spans five, including the 1.1cm spacer row.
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
    
    // Closes the body blocks that slot 1 and slot 2 opened, then the flow and the first
    // page-sequence. The block count here matches those openings, so a section dropped before this
    // slot leaves the XML unbalanced.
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
    
    // Opens the flow and body for the remaining pages and holds section 1. The six data columns
    // add up to 17cm. It opens one more block than it closes, and slot 23 closes that block.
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

   // Holds section 2. Its outer block allows page breaks, unlike most other sections. The nine
   // columns add up to 17cm, and each header row spans nine.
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
    
    
// Holds the header of section 4.1, kept on one page, and then opens a second table with the same
// eleven column widths (17.1cm) for the data rows. Slot 14 rows repeated after it line up with
// that header because the two share those widths. The 1px row is there because a table-body needs
// at least one row even when slot 14 is never repeated. The table and block left open here are
// closed by slot 15.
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
    
    // Closes the table and block that slot 13 left open; it goes after the last slot 14 row.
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
    
    // Holds one data row of section 4.2, meant to be repeated once per item between slot 16 and
    // slot 18. It has six cells, matching the six columns set up in slot 16.
    fo[17]="                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t42_1</fo:block></fo:table-cell>\n" + 
    "                             <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t42_2</fo:block></fo:table-cell>\n" + 
    "                             <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t42_3</fo:block></fo:table-cell>\n" + 
    "                             <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t42_4</fo:block></fo:table-cell>\n" + 
    "                             <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t42_5</fo:block></fo:table-cell>\n" + 
    "                             <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t42_6</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "";
    
    // Closes the table and block that slot 16 left open.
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
    
    // Holds one data row of section 4.3, repeated between slot 19 and slot 21. It has six cells,
    // matching the columns set up in slot 19.
    fo[20]="                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t43_1</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" border-right=\"0.1mm solid black\"><fo:block>%_t43_2</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t43_3</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t43_4</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\" border-right=\"0.1mm solid black\"><fo:block>%_t43_5</fo:block></fo:table-cell>\n" + 
    "                            <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"right\"><fo:block>%_t43_6</fo:block></fo:table-cell>\n" + 
    "                        </fo:table-row>\n" + 
    "";
    
    
     // Closes the table and block that slot 19 left open.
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
    "                           <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" border-right=\"0.1mm solid black\" border-bottom=\"0.1mm solid black\"><fo:block>[ - ]</fo:block></fo:table-cell>\n" + 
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

    
    // An index from 24 to 29 returns null here, which a caller that concatenates slots would add
    // as the text "null".
    return fo[section];
}
}
