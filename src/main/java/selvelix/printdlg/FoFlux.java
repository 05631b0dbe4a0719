/*
 * Builds an XSL-FO document as a single string for a one-page heat-flux report on zone 0 of the
 * current project, and renders the matching flux diagram as a bitmap to be placed on that page.
 * buildFoJFlux fetches the fixed FO fragments from the static fo(int) method, fills their
 * placeholder tokens through PrtSIA.loadFo with translated labels and computed values, and
 * concatenates them in document order. The static unit field is set by the constructor and read by
 * fo() whenever it builds the fragments, so the constructor has to run before any fragment is
 * built. getImageFop paints the diagram separately and pairs it with the page coordinates held in
 * rec_img.
 */
package selvelix.printdlg;

import core.Config;
import core.ImageFop;

import selvelix.DM_Trad_SIA;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Locale;

import eltador.Out_Flux;

/**
 * create String FO for jFlux output
 *
 *
 */
public class FoFlux {

  /**
   * Supplies the helpers the builder relies on: cleanS for values, loadFo for token substitution,
   * and the ECAD_ID, now and USER_ID fields plus getProjectFileName for header and footer data.
   */
  PrtSIA prtSIA;

  /**
   * Diagram component painted into the bitmap by getFluxDiagramm; one instance is kept and
   * reconfigured on every render.
   */
  Out_Flux out_flux = new Out_Flux(true);
  /**
   * Size multiplier applied to every font below except FT_B14; at 1 the sizes are used as written,
   * e.g. FT_P11 is 11 points.
   */
  private static int ff = 1;
  /**
   * Static, so it is shared by all instances and by the static fo(); the most recent constructor
   * call decides it for every later fragment build.
   */
  static String unit = "MJ";
  Font FT_P6 = new Font("Dialog", Font.PLAIN, 6 * ff);
  Font FT_P7 = new Font("Dialog", Font.PLAIN, 7 * ff);
  Font FT_P8 = new Font("Dialog", Font.PLAIN, 8 * ff);
  Font FT_P9 = new Font("Dialog", Font.PLAIN, 9 * ff);
  Font FT_P10 = new Font("Dialog", Font.PLAIN, 10 * ff);
  Font FT_P11 = new Font("Dialog", Font.PLAIN, 11 * ff);
  Font FT_B6 = new Font("Dialog", Font.BOLD, 6 * ff);
  Font FT_B7 = new Font("Dialog", Font.BOLD, 7 * ff);
  Font FT_B8 = new Font("Dialog", Font.BOLD, 8 * ff);
  Font FT_B9 = new Font("Dialog", Font.BOLD, 9 * ff);
  Font FT_B10 = new Font("Dialog", Font.BOLD, 10 * ff);
  Font FT_B14 = new Font("Dialog", Font.BOLD, 14);

  /**
   * Serves as both the bitmap size (450 by 270) and the position (65, 424) handed to ImageFop, so
   * a change here moves and resizes the diagram together.
   */
  Rectangle rec_img = new Rectangle(65, 424, 450, 270);

  /**
   * Built for each instance from the value of the conf.file.name system property.
   */
  Config config = new Config(System.getProperty("conf.file.name"));

  /**
   * initialise die Ausgabe
   *
   */
  public FoFlux(PrtSIA prtSIA) {
    // Kept for the lifetime of the object because buildFoJFlux calls back into it for every
    // fragment it fills.
    this.prtSIA = prtSIA;

    // Calculation modes below 7 report in MJ, mode 7 and above in kWh; the choice flows into every
    // unit label that fo() concatenates into the header and legend.
    if (Ecad2007.getCalcmod() < 7)
      unit = "MJ";
    else
      unit = "kWh";

  }

  /**
   * build String_FO for jFlux output
   *
   * @return the FO string
   */
  public String buildFoJFlux() {

    // Translation table for the "jflux" report; every $_ token below is filled from it through
    // getCodeLan.
    DM_Trad_SIA dm_tradSIA = Ecad2007.getTraduction_SIA("jflux");

    // Accumulates the whole document; fragments are appended strictly in XSL-FO order: root and
    // header, footer, body flow, closing tags.
    String fo = "";
    // Section 0 holds the XML prolog, the page masters, the opening page-sequence and the page
    // header.
    String fragment = fo(0);

    // Tokens starting with $_ receive translated labels and tokens starting with %_ receive data
    // values; keys carry a backslash before the marker while the fragments hold the bare token, so
    // new entries must keep that form.
    HashMap<String, Object> resources = new HashMap<String, Object>();

    // 1ère page =================================

    resources.put("\\$_titleF1", dm_tradSIA.getCodeLan("$_title"));

    // Label and value are put in pairs; the project name and number pass through cleanS, while the
    // software id and print date are inserted as they are.
    resources.put("\\$_nom", dm_tradSIA.getCodeLan("$_nom"));
    resources.put("\\%_nom", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));
    resources.put("\\$_dossier", dm_tradSIA.getCodeLan("$_dossier"));
    resources.put("\\%_dossier", prtSIA.cleanS(Ecad2007.getDM_Pro().getNO_B()));
    resources.put("\\$_logiciel", dm_tradSIA.getCodeLan("$_logiciel"));
    resources.put("\\%_logiciel", prtSIA.ECAD_ID);
    resources.put("\\$_printDate", dm_tradSIA.getCodeLan("$_printDate"));
    resources.put("\\%_printDate", prtSIA.now);

    // Modes below 7 print Qh with no decimals in English locale, e.g. 123.456 becomes "123"; later
    // modes use Globals.format with grouping and one decimal, e.g. 1234.56 with grouping and one
    // decimal.
    if (Ecad2007.getCalcmod() < 7) {
      resources.put("\\%_QH_B", String.format(Locale.ENGLISH, "%.0f", Ecad2007.getDM_Zone(0).getQh()));
    } else {
      resources.put("\\%_QH_B", Globals.format("%,.1f", Ecad2007.getDM_Zone(0).getQh()));
    }
    // The page cell prints "1/" followed by a page-number citation, which resolves only because
    // the flow later ends with the block whose id is last-page.
    resources.put("\\$_page", dm_tradSIA.getCodeLan("$_page"));

    // Fills the header fragment; loadFo returns the text with tokens replaced and the result is
    // appended.
    fo += prtSIA.loadFo(fragment, resources);

    // footer page1
    fragment = fo(1);
    // A fresh map per fragment keeps tokens from an earlier fragment out of the next substitution.
    resources = new HashMap<String, Object>();
    // The footer shows the user id next to the site link and the project file name on the right.
    resources.put("\\%_userID", prtSIA.USER_ID);
    resources.put("\\%_ecadURL", "www.enercad.ch");
    // Footer is appended straight after the header; in XSL-FO every static-content must precede
    // the flow within a page sequence.
    resources.put("\\%_fileNAME", prtSIA.getProjectFileName());
    fo += prtSIA.loadFo(fragment, resources);

    // titre légendes du dessin outFlux

    double Qtr = Ecad2007.getDM_Zone(0).getQtr(), Qt = Ecad2007.getDM_Zone(0).getQt(),
        Qtw = Ecad2007.getDM_Zone(0).getQtw(), Qtf = Ecad2007.getDM_Zone(0).getQtf(),
        Qv = Ecad2007.getDM_Zone(0).getQv(), Qe = Ecad2007.getDM_Zone(0).getQe(),
        Qp = Ecad2007.getDM_Zone(0).getQp(), Qs = Ecad2007.getDM_Zone(0).getQs(), Fap = Ecad2007.getDM_Zone(0).getFap();

    // out1 to out5 are the five outgoing flows; out2 is the remainder of Qt once Qtr, Qtw and Qtf
    // are removed, e.g. Qt=100, Qtr=20, Qtw=30, Qtf=10 gives out2=40.
    double out1 = Qtr;
    double out2 = Qt - Qtr - Qtw - Qtf;
    double out3 = Qtw;
    double out4 = Qv;
    double out5 = Qtf;
    // Both incoming terms are scaled by the same factor Fap; e.g. Qe=40, Qp=10, Fap=0.8 gives
    // in1=40.
    double in1 = (Qe + Qp) * Fap;
    double in2 = Qs * Fap;
    // in3 is whatever input is still needed to balance the outputs, so in always equals out and
    // both sides of the legend share one total; e.g. out=200, in1=40, in2=30 gives in3=130.
    double in3 = out1 + out2 + out3 + out4 + out5 - in1 - in2;
    // Denominators for the percentages; if all flows are zero the double divisions below give NaN
    // instead of throwing.
    double in = in1 + in2 + in3;
    double out = out1 + out2 + out3 + out4 + out5;
    Ecad2007.getDecimalFormat("0.0");

    // Each legend entry gets a translated label, an absolute value with one decimal and a
    // percentage of its side's total rounded to a whole number.
    resources = new HashMap<String, Object>();
    resources.put("\\$_le_flux_Qi", dm_tradSIA.getCodeLan("$_le_flux_Qi"));
    resources.put("\\%_flux_Qia", prtSIA.cleanS(Globals.format("%.1f", in1)));
    // Continuing the example, in1=40 of in=200 prints as "20" and in3=130 prints as "65".
    resources.put("\\%_flux_Qir", prtSIA.cleanS(Globals.format("%.0f", in1 / in * 100)));
    // The token here is $_le_flux_Qsun but the translation code read is $_le_flux_Qs, so token and
    // lookup code must be kept in step by hand.
    resources.put("\\$_le_flux_Qsun", dm_tradSIA.getCodeLan("$_le_flux_Qs"));
    resources.put("\\%_flux_Qsuna", prtSIA.cleanS(Globals.format("%.1f", in2)));
    resources.put("\\%_flux_Qsunr", prtSIA.cleanS(Globals.format("%.0f", in2 / in * 100)));
    resources.put("\\$_le_flux_Qh", dm_tradSIA.getCodeLan("$_le_flux_Qh"));
    resources.put("\\%_flux_Qha", prtSIA.cleanS(Globals.format("%.1f", in3)));
    resources.put("\\%_flux_Qhr", prtSIA.cleanS(Globals.format("%.0f", in3 / in * 100)));
    resources.put("\\$_le_flux_Qtoit", dm_tradSIA.getCodeLan("$_le_flux_Qtoit"));
    // Output percentages use out as the denominator; with out=200 and out1=20 this prints "10".
    resources.put("\\%_flux_Qtoitr", prtSIA.cleanS(Globals.format("%.0f", out1 / out * 100)));
    resources.put("\\%_flux_Qtoita", prtSIA.cleanS(Globals.format("%.1f", out1)));
    resources.put("\\$_le_flux_Qmurs", dm_tradSIA.getCodeLan("$_le_flux_Qmurs"));
    resources.put("\\%_flux_Qmursr", prtSIA.cleanS(Globals.format("%.0f", out2 / out * 100)));
    resources.put("\\%_flux_Qmursa", prtSIA.cleanS(Globals.format("%.1f", out2)));
    resources.put("\\$_le_flux_Qfen", dm_tradSIA.getCodeLan("$_le_flux_Qfen"));
    resources.put("\\%_flux_Qfenr", prtSIA.cleanS(Globals.format("%.0f", out3 / out * 100)));
    resources.put("\\%_flux_Qfena", prtSIA.cleanS(Globals.format("%.1f", out3)));
    resources.put("\\$_le_flux_Qv", dm_tradSIA.getCodeLan("$_le_flux_Qv"));
    resources.put("\\%_flux_Qvr", prtSIA.cleanS(Globals.format("%.0f", out4 / out * 100)));
    resources.put("\\%_flux_Qva", prtSIA.cleanS(Globals.format("%.1f", out4)));
    resources.put("\\$_le_flux_Qsol", dm_tradSIA.getCodeLan("$_le_flux_Qsol"));
    resources.put("\\%_flux_Qsolr", prtSIA.cleanS(Globals.format("%.0f", out5 / out * 100)));
    resources.put("\\%_flux_Qsola", prtSIA.cleanS(Globals.format("%.1f", out5)));

    // Opens the body flow, an outer block for font settings and an inner block with
    // keep-together.within-page="always" so the legend and what follows stay on one page.
    fo += "    <fo:flow flow-name=\"xsl-region-body\">\n";
    fo += "        <fo:block role=\"body\" font-family=\"Arial, Helvetica, sans-serif\" font-size=\"8pt\">\n";
    fo += "        <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">\n";
    // Section 2 is the legend table: incoming flows in the left column, outgoing flows in the
    // right, and an empty middle column.
    fo += prtSIA.loadFo(fo(2), resources);

    // graphic
    Ecad2007.getDM_Zone(0).getCalcZone(1);
    // getCalcZone(1) is called on zone 0 before setFop(10, -1); the string setFop returns is
    // inserted into the flow directly after the legend table.
    fo += Ecad2007.getDM_Zone(0).setFop(10, -1) + "\n";

    // Closes the two blocks and the flow opened above, in reverse order of opening.
    fo += "        </fo:block>\n";
    fo += "      </fo:block>\n";
    // Empty marker block as the last item of the flow; the header's page-number citation points at
    // its id to print the total page count.
    fo += "   <fo:block id=\"last-page\"/>\n";
    fo += "    </fo:flow>\n";
    // Section 3 closes the page sequence and the root element.
    fo += fo(3);

    // Writes the assembled document through Globals.println at level 10000, framed by dashed
    // separator lines.
    Globals.println(10000, ("Printing FoFlux"));
    Globals.println(10000, (fo));
    Globals.println(10000, (
        "--------------------------------------------------------------------------------------------------------------"));
    Globals.println(10000, (fo));
    Globals.println(10000, (
        "--------------------------------------------------------------------------------------------------------------"));

    return fo;

  } // buildFoJFlux

  /**
   * get FOP string of the identified section
   *
   * @param sect section index
   * @return FO fragment of the section
   **/
  public static String fo(int sect) {

    // The array is sized 30 but only indices 0 to 3 are filled, so other indices below 30 return
    // null and an index outside 0 to 29 throws ArrayIndexOutOfBoundsException; all strings are
    // rebuilt on every call, reading unit at that moment.
    String sa_string[] = new String[30];

    // Two identical A4 page masters (210 by 297 mm), of which only first-page is referenced; the
    // body's 4.0 cm top margin leaves room for the 1.8 cm header region, whose table shows the Qh
    // label with the current unit.
    sa_string[0] = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n\n" + //
        "<fo:root \n" + //
        "    xmlns:fo=\"http://www.w3.org/1999/XSL/Format\" \n" + //
        "    xmlns:html=\"http://www.w3.org/1999/xhtml\" writing-mode=\"lr-tb\" hyphenate=\"false\" text-align=\"start\" role=\"doc\">\n"
        + //
        // <!-- layout pour première page et pages successives -->

        "    <fo:layout-master-set>\n" + //
        "        <fo:simple-page-master page-width=\"210mm\" page-height=\"297mm\" master-name=\"first-page\">\n" + //
        "            <fo:region-body column-gap=\"12pt\" column-count=\"1\" margin-left=\"1.8cm\" margin-bottom=\"1.5cm\" margin-right=\"1.0cm\" margin-top=\"4.0cm\"/>\n"
        + //
        "            <fo:region-before display-align=\"before\" extent=\"1.8cm\" region-name=\"page-header\"/>\n" + //
        "            <fo:region-after display-align=\"after\" extent=\"1.5cm\" region-name=\"page-footer\"/>\n" + //
        "            <fo:region-start extent=\"1.8cm\"/>\n" + //
        "            <fo:region-end extent=\"1.0cm\"/>\n" + //
        "        </fo:simple-page-master>\n" + //
        "        <fo:simple-page-master page-width=\"210mm\" page-height=\"297mm\" master-name=\"all-pages\">\n" + //
        "            <fo:region-body column-gap=\"12pt\" column-count=\"1\" margin-left=\"1.8cm\" margin-bottom=\"1.5cm\" margin-right=\"1.0cm\" margin-top=\"4.0cm\"/>\n"
        + //
        "            <fo:region-before display-align=\"before\" extent=\"1.8cm\" region-name=\"page-header\"/>\n" + //
        "            <fo:region-after display-align=\"after\" extent=\"1.5cm\" region-name=\"page-footer\"/>\n" + //
        "            <fo:region-start extent=\"1.8cm\"/>\n" + //
        "            <fo:region-end extent=\"1.0cm\"/>\n" + //
        "        </fo:simple-page-master>\n" + //
        "     </fo:layout-master-set>\n \n" + //
        "    <fo:page-sequence master-reference=\"first-page\">\n" + //

        "<!-- header 1ère page-->\n" + //
        "        <fo:static-content flow-name=\"page-header\">\n" + //
        "                <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-before=\"0.25cm\" space-before.conditionality=\"retain\">    \n"
        + //
        "                    <fo:wrapper>\n" + //
        "                        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"14pt\" font-weight=\"bold\">\n"
        + //
        "                            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
        + //
        "                                <fo:table-row role=\"tr\" display-align=\"before\">\n" + //
        "                                    <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_titleF1</fo:block></fo:table-cell>\n"
        + //
        "                                </fo:table-row>\n" + //
        "                            </fo:table-body>\n" + //
        "                        </fo:table> \n" + //
        "                        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
        + //
        "                            <fo:table-column role=\"col\" column-width=\"2.2cm\"/>\n" + //
        "                            <fo:table-column role=\"col\" column-width=\"11cm\"/>\n" + //
        "                            <fo:table-column role=\"col\" column-width=\"2.2cm\"/>\n" + //
        "                            <fo:table-column role=\"col\" column-width=\"1.6cm\"/>\n" + //
        "                            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
        + //
        "                                <fo:table-row role=\"tr\" text-align=\"left\">\n" + //
        "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_nom</fo:block></fo:table-cell>\n"
        + //
        "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_nom</fo:block></fo:table-cell>\n"
        + //
        "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_dossier</fo:block></fo:table-cell>\n"
        + //
        "                                    <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\"><fo:block>%_dossier</fo:block></fo:table-cell>\n"
        + //
        "                                </fo:table-row>\n" + //
        "                                <fo:table-row role=\"tr\" text-align=\"left\">\n" + //
        "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_logiciel</fo:block></fo:table-cell>\n"
        + //
        "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_logiciel</fo:block></fo:table-cell>\n"
        + //
        "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h</fo:inline> ["
        + unit + "/m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"
        + "]:</fo:block></fo:table-cell>\n" + //
        "                                    <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\" font-weight=\"bold\"><fo:block>%_QH_B</fo:block></fo:table-cell>\n"
        + //
        "                                </fo:table-row>\n" + //
        "                                <fo:table-row role=\"tr\" text-align=\"left\">\n" + //
        "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_printDate</fo:block></fo:table-cell>\n"
        + //
        "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#eeeeee\"><fo:block>%_printDate</fo:block></fo:table-cell>\n"
        + //
        "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>$_page</fo:block></fo:table-cell>\n"
        + //
        "                                    <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" background-color=\"#eeeeee\"><fo:block>1/<fo:page-number-citation ref-id=\"last-page\"/></fo:block></fo:table-cell>\n"
        + //
        "                                </fo:table-row>\n" + //
        "                            </fo:table-body>\n" + //
        "                        </fo:table>\n" + //
        "                    </fo:wrapper>\n" + //
        "                </fo:block>\n" + //
        "                <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n" + //
        "                <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>      \n" + //
        // fin header
        "        </fo:static-content>\n"; // end of page header

    // Footer static content: a two-column table of 6 and 11 cm that fills the 17 cm width used
    // throughout, holding the link with user id on the left and the file name aligned right.
    sa_string[1] = "<!-- footer 1ère page-->\n" + //
        "        <fo:static-content flow-name=\"page-footer\">\n" + //
        "            <fo:block start-indent=\"0cm\" end-indent=\"0cm\" space-after=\"1cm\" space-after.conditionality=\"retain\">    \n"
        + //
        "                <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"8pt\" font-style=\"italic\">\n"
        + //
        "                    <fo:table-column role=\"col\" column-width=\"6.0cm\"/>\n" + //
        "                    <fo:table-column role=\"col\" column-width=\"11.0cm\"/>\n" + //
        "                    <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
        + //
        "                        <fo:table-row role=\"tr\">\n" + //
        "                            <fo:table-cell padding=\"2px\" role=\"td\">\n" + //
        "                                <fo:block>\n" + //
        "                                    <fo:basic-link text-decoration=\"underline\" color=\"blue\" role=\"a\" external-destination=\"url('http://%_ecadURL')\">\n"
        + //
        "                                        %_ecadURL\n" + //
        "                                    </fo:basic-link>\n" + //
        "                                    %_userID\n" + //
        "                                </fo:block>\n" + //
        "                            </fo:table-cell>\n" + //
        "                            <fo:table-cell padding=\"2px\" role=\"td\" text-align=\"right\">\n" + //
        "                                <fo:block>%_fileNAME</fo:block>\n" + //
        "                            </fo:table-cell>\n" + //
        "                        </fo:table-row>\n" + //
        "                    </fo:table-body>\n" + //
        "                </fo:table>\n" + //
        "            </fo:block>\n" + //
        // fin footer
        "         </fo:static-content>\n" + //
        "        \n"; // end of page footer

    // Three columns of 4, 9 and 4 cm add up to the 17 cm table width; after a title row and a 1.5
    // cm spacer, five rows of 1.68 cm each give one output entry on the right and, in three of
    // them, one input entry on the left.
    sa_string[2] = //
        // titre légendes du dessin outFlux
        "        <!-- titre légendes du dessin outFlux -->\n" + //
            "                <fo:block role=\"div\">\n" + //
            "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border-style=\"hidden\"  margin=\"2px\" font-size=\"8pt\">\n" + //
            "                        <fo:table-column role=\"col\" column-width=\"4.0cm\"/>\n" + //
            "                        <fo:table-column role=\"col\" column-width=\"9.0cm\"/>\n" + //
            "                        <fo:table-column role=\"col\" column-width=\"4.0cm\"/>\n" + //
            "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
            + //
            "                            <fo:table-row role=\"tr\" height=\"0.5cm\">\n" + //
            "                                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"left\"><fo:block font-size=\"9pt\" font-weight=\"bold\"></fo:block></fo:table-cell>\n"
            + //
            "                                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n"
            + //
            "                                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"left\"><fo:block font-size=\"9pt\" font-weight=\"bold\"></fo:block></fo:table-cell>\n"
            + //
            "                            </fo:table-row>\n" + //
            "                            <fo:table-row height=\"1.5cm\">\n" + //
            "                                 <fo:table-cell span=\"all\">\n" + //
            "                                     <fo:block/>\n" + //
            "                                 </fo:table-cell>\n" + //
            "                             </fo:table-row>\n" + //
            "                            <!-- légendes du dessin outFlux -->\n" + //
            "                            <fo:table-row role=\"tr\" height=\"1.68cm\">\n" + //
            "                                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block font-size=\"9pt\">$_le_flux_Qi</fo:block><fo:block font-size=\"9pt\">%_flux_Qia "
            + unit + " (%_flux_Qir %)</fo:block></fo:table-cell>\n" + //
            "                                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n"
            + //
            "                                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block font-size=\"9pt\">$_le_flux_Qtoit</fo:block><fo:block font-size=\"9pt\">%_flux_Qtoita "
            + unit + " (%_flux_Qtoitr %)</fo:block></fo:table-cell>\n" + //
            "                            </fo:table-row>\n" + //
            "                            <fo:table-row role=\"tr\" height=\"1.68cm\">\n" + //
            "                                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block font-size=\"9pt\"></fo:block></fo:table-cell>\n"
            + //
            "                                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n"
            + //
            "                                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block font-size=\"9pt\">$_le_flux_Qmurs</fo:block><fo:block font-size=\"9pt\">%_flux_Qmursa "
            + unit + " (%_flux_Qmursr %)</fo:block></fo:table-cell>\n" + //
            "                            </fo:table-row>\n" + //
            "                            <fo:table-row role=\"tr\" height=\"1.68cm\">\n" + //
            "                                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block font-size=\"9pt\">$_le_flux_Qsun</fo:block><fo:block font-size=\"9pt\">%_flux_Qsuna "
            + unit + " (%_flux_Qsunr %)</fo:block></fo:table-cell>\n" + //
            "                                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n"
            + //
            "                                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block font-size=\"9pt\">$_le_flux_Qfen</fo:block><fo:block font-size=\"9pt\">%_flux_Qfena  "
            + unit + " (%_flux_Qfenr %)</fo:block></fo:table-cell>\n" + //
            "                            </fo:table-row>\n" + //
            "                            <fo:table-row role=\"tr\" height=\"1.68cm\">\n" + //
            "                                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block font-size=\"9pt\"></fo:block></fo:table-cell>\n"
            + //
            "                                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n"
            + //
            "                                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block font-size=\"9pt\">$_le_flux_Qv</fo:block><fo:block font-size=\"9pt\">%_flux_Qva "
            + unit + " (%_flux_Qvr %)</fo:block></fo:table-cell>\n" + //
            "                            </fo:table-row>\n" + //
            "                            <fo:table-row role=\"tr\" height=\"1.68cm\">\n" + //
            "                                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block font-size=\"9pt\">$_le_flux_Qh</fo:block><fo:block font-size=\"9pt\">%_flux_Qha "
            + unit + " (%_flux_Qhr %)</fo:block></fo:table-cell>\n" + //
            "                                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n"
            + //
            "                                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block font-size=\"9pt\">$_le_flux_Qsol</fo:block><fo:block font-size=\"9pt\">%_flux_Qsola "
            + unit + " (%_flux_Qsolr %)</fo:block></fo:table-cell>\n" + //
            "                            </fo:table-row>\n" + //
            "                        </fo:table-body>\n" + //
            "                    </fo:table>\n" + //
            "                </fo:block>\n" + //
            "                <fo:block space-after=\"2cm\"/>\n"; // end of block

    // Closing tags only; appended last, after the body flow has been closed.
    sa_string[3] = "    <!-- end of document -->\n" + //
        "     </fo:page-sequence>\n" + //
        "    </fo:root>";


    // Only the requested section is returned; the other strings built in this call are discarded.
    return sa_string[sect];

  } // end fo

  /**
   * Configures the diagram with the 11-point font, the rec_img bounds and the values of zone 0,
   * then paints it into a new ARGB bitmap the size of rec_img and returns that bitmap.
   */
  private Image getFluxDiagramm() {
    out_flux.setFont(FT_P11);
    out_flux.setBounds(rec_img);
    out_flux.setVal(Ecad2007.getDM_Zone(0));
    BufferedImage buffImg = new BufferedImage(rec_img.width, rec_img.height, BufferedImage.TYPE_INT_ARGB);

    Graphics2D g2d = buffImg.createGraphics();
    out_flux.paint(g2d);

    return buffImg;
  }


  /**
   * Returns a one-element array pairing a freshly painted diagram with the x and y of rec_img, so
   * each call reflects the current state of zone 0.
   */
  public ImageFop[] getImageFop() {
    ImageFop[] imageFop = new ImageFop[1];
    imageFop[0] = new ImageFop(getFluxDiagramm(), rec_img.x, rec_img.y);

    return imageFop;
  }
}
