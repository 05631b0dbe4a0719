/*
 * Builds the XSL-FO text of a one-page report for zone 0 and the chart image that goes with it.
 * buildFoJTable takes raw template sections from fo(section), merges translated labels and project
 * figures into them through prtSIA.loadFo, writes the body flow itself around a fragment produced
 * by the zone, and appends the closing section. getImageFop paints Out_Graph2016 into an image
 * whose size and page position both come from rec_img. The pieces form a valid document only when
 * joined in the order section 0, section 1, body flow, section 4, because section 0 opens fo:root
 * and the page sequence and section 4 closes them.
 */
package selvelix.printdlg;

import core.ImageFop;

import selvelix.DM_Trad_SIA;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.HashMap;

import eltador.Out_Graph2016;

/**
 * Classe qui construit le fo de la page principale. <br>
 * - nom & nº affaire, logiciel, <br>
 * - date d'impression, page <br>
 * - image du diagramme
 */
@SuppressWarnings("unused")
public class FoTable2016 {
	/**
	 * Print helper handed in by the caller; buildFoJTable reads its ECAD_ID, now and USER_ID
	 * values and its project file name, passes project values through cleanS, and uses loadFo to
	 * merge each map into a template.
	 */
	PrtSIA prtSIA;
	/**
	 * Chart renderer kept for the life of this object; getTableDiagramm resets its font, bounds
	 * and values on every call before painting with it.
	 */
	Out_Graph2016 out_graph = new Out_Graph2016(true);

	/**
	 * Scale factor multiplied into the sizes of every FT_P and FT_B font below except FT_B14,
	 * which is fixed at 14; with 1, FT_P8 is 8 points, with 2 it would be 16. It is static, so all
	 * instances share it.
	 */
	private static int ff = 1;

	/**
	 * Dialog fonts from 6 to 11 points, plain and bold; getTableDiagramm hands FT_P11 to the chart
	 * renderer.
	 */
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
	 * One rectangle drives the chart: width 410 and height 234 size the image painted in
	 * getTableDiagramm, while x 95 and y 124 go to ImageFop as its position, so changing it
	 * resizes and moves the chart together.
	 */
	Rectangle rec_img = new Rectangle(95, 124, 410, 234);
	/**
	 * Unit text spliced into the Qh label of section 0 and the top-left axis cell of section 3;
	 * fo(section) rebuilds its strings on each call, so a change shows up from the next call on.
	 */
	static String unit = "kWh";
	/**
	 * Y-axis labels of section 3, read from the top row down: graph_yy[7] (35) first, then 30, 25
	 * and so on to graph_yy[1] (5); the bottom row prints a literal 0.
	 */
	static int[] graph_yy = {0, 5, 10, 15, 20, 25, 30, 35};

	/**
	 * Stores the helper; all other fields come from their initializers.
	 */
	public FoTable2016(PrtSIA prtSIAArg) {
		prtSIA = prtSIAArg;
	}

	/**
	 * Returns the whole XSL-FO document as one string, with labels from the translation table
	 * named jtable and figures from zone 0. Sections 0 and 1 each get their own replacement map,
	 * sections 2 and 3 share one, and section 4 is appended unchanged.
	 */
	public String buildFoJTable() {
		DM_Trad_SIA dm_tradSIA = Ecad2007.getTraduction_SIA("jtable");

		// Accumulator for the finished document; pieces are appended in the order the FO root
		// needs.
		String fo = "";
		// Section 0 opens the XML prolog, fo:root, the page masters and the page sequence, so it
		// must come first.
		String fo1 = fo(0);
		HashMap<String, Object> hash = new HashMap<>();

		// Each key is a template marker with a backslash in front, so \\$_nom targets the $_nom
		// cell of section 0; $_ markers receive translated labels and %_ markers receive project
		// values.
		hash.put("\\$_titleT1", dm_tradSIA.getCodeLan("$_title"));
		hash.put("\\$_nom", dm_tradSIA.getCodeLan("$_nom"));
		// Project name and number go through cleanS before entering the FO text, as do the
		// percentages further down.
		hash.put("\\%_nom", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));
		hash.put("\\$_dossier", dm_tradSIA.getCodeLan("$_dossier"));
		hash.put("\\%_dossier", prtSIA.cleanS(Ecad2007.getDM_Pro().getNO_B()));

		hash.put("\\$_logiciel", dm_tradSIA.getCodeLan("$_logiciel"));
		hash.put("\\%_logiciel", prtSIA.ECAD_ID);

		hash.put("\\$_printDate", dm_tradSIA.getCodeLan("$_printDate"));
		hash.put("\\%_printDate", prtSIA.now);
		// Zone 0's Qh formatted with the one-decimal pattern, shown bold next to the Qh label
		// whose unit comes from the unit field.
		hash.put("\\%_QH_B", Globals.format("%.1f", Ecad2007.getDM_Zone(0).getQh()));
		// Only the label is mapped here; the page cell itself reads 1/ followed by a citation of
		// the last-page block written at the end of the flow, giving 1/2 on a two-page run.
		hash.put("\\$_page", dm_tradSIA.getCodeLan("$_page"));

		fo += prtSIA.loadFo(fo1, hash);

		// Section 1 is the footer; XSL-FO requires every static-content of a page sequence to come
		// before its flow, so it is appended before the body.
		fo1 = fo(1);
		// A fresh map, so the footer merge sees just its three keys and none of the header's.
		hash = new HashMap<>();
		hash.put("\\%_userID", prtSIA.USER_ID);
		hash.put("\\%_ecadURL", "www.software-vendor.example");
		hash.put("\\%_fileNAME", prtSIA.getProjectFileName());
		fo += prtSIA.loadFo(fo1, hash);

		// remplissage table 2

		double Qtr = Ecad2007.getDM_Zone(0).getQtr();
		// All figures come from zone 0; no other zone is read.
		double Qt = Ecad2007.getDM_Zone(0).getQt();
		double Qtw = Ecad2007.getDM_Zone(0).getQtw();
		double Qtf = Ecad2007.getDM_Zone(0).getQtf();
		double Qv = Ecad2007.getDM_Zone(0).getQv();
		double Qe = Ecad2007.getDM_Zone(0).getQe();
		double Qp = Ecad2007.getDM_Zone(0).getQp();
		double Qs = Ecad2007.getDM_Zone(0).getQs();
		double Fap = Ecad2007.getDM_Zone(0).getFap();

		// Loss side in five parts: out2 is what remains of Qt once Qtr, Qtw and Qtf are taken out,
		// so out1 + out2 + out3 + out5 equals Qt and all five equal Qt + Qv. With Qt 100, Qtr 20,
		// Qtw 30, Qtf 10 and Qv 40, out2 is 40 and out is 140.
		double out1 = Qtr;
		double out2 = Qt - Qtr - Qtw - Qtf;
		double out3 = Qtw;
		double out4 = Qv;
		double out5 = Qtf;
		// Gain side: in1 is Qe + Qp and in2 is Qs, each scaled by Fap; with Qe 20, Qp 10, Qs 50
		// and Fap 0.8 they come to 24 and 40.
		double in1 = (Qe + Qp) * Fap;
		double in2 = Qs * Fap;
		// in3 is whatever closes the balance, so in equals out up to floating-point rounding: 140
		// - 24 - 40 = 76 in the example. It turns negative when the scaled gains exceed the
		// losses.
		double in3 = out1 + out2 + out3 + out4 + out5 - in1 - in2;// Qh = (Qt + Qv) - (Qe + Qp)*Fap - Qs*Fap
		// in and out are the bases of the percentages below; if they are zero the double divisions
		// give NaN or infinity instead of throwing.
		double in = in1 + in2 + in3;
		double out = out1 + out2 + out3 + out4 + out5;
		// Whole-number pattern for the percentages; each share is rounded on its own, so the
		// printed shares need not add up to exactly 100.
		DecimalFormat df0 = Ecad2007.getDecimalFormat("0");
		hash = new HashMap<>();

		hash.put("\\$_le_flux_Qi", dm_tradSIA.getCodeLan("$_le_flux_Qi"));
		// Share of in1 in the gains: 24 / 140 * 100 = 17.1, printed as 17; in2 and in3 print as 29
		// and 54 in the same example.
		hash.put("\\%_flux_Qi", prtSIA.cleanS(df0.format(in1 / in * 100)));
		hash.put("\\$_le_flux_Qsun", dm_tradSIA.getCodeLan("$_le_flux_Qs"));
		hash.put("\\%_flux_Qsun", prtSIA.cleanS(df0.format(in2 / in * 100)));
		hash.put("\\$_le_flux_Qh", dm_tradSIA.getCodeLan("$_le_flux_Qh"));
		hash.put("\\%_flux_Qh", prtSIA.cleanS(df0.format(in3 / in * 100)));

		hash.put("\\$_le_flux_Qtoit", dm_tradSIA.getCodeLan("$_le_flux_Qtoit"));
		// Loss shares use out as the base: 20, 40, 30, 40 and 10 out of 140 print as 14, 29, 21,
		// 29 and 7.
		hash.put("\\%_flux_Qtoit", prtSIA.cleanS(df0.format(out1 / out * 100)));
		hash.put("\\$_le_flux_Qmurs", dm_tradSIA.getCodeLan("$_le_flux_Qmurs"));
		hash.put("\\%_flux_Qmurs", prtSIA.cleanS(df0.format(out2 / out * 100)));
		hash.put("\\$_le_flux_Qfen", dm_tradSIA.getCodeLan("$_le_flux_Qfen"));
		hash.put("\\%_flux_Qfen", prtSIA.cleanS(df0.format(out3 / out * 100)));
		hash.put("\\$_le_flux_Qv", dm_tradSIA.getCodeLan("$_le_flux_Qv"));
		hash.put("\\%_flux_Qv", prtSIA.cleanS(df0.format(out4 / out * 100)));
		hash.put("\\$_le_flux_Qsol", dm_tradSIA.getCodeLan("$_le_flux_Qsol"));
		hash.put("\\%_flux_Qsol", prtSIA.cleanS(df0.format(out5 / out * 100)));

		hash.put("\\$_legende", dm_tradSIA.getCodeLan("$_legende"));
		hash.put("\\$_ti_pertes_chaleur", dm_tradSIA.getCodeLan("$_ti_pertes_chaleur"));
		hash.put("\\$_ti_apports_chaleur", dm_tradSIA.getCodeLan("$_ti_apports_chaleur"));
		hash.put("\\$_Qt1", dm_tradSIA.getCodeLan("$_Qt1"));
		hash.put("\\$_Qv1", dm_tradSIA.getCodeLan("$_Qv1"));
		// Some labels get a literal formula appended; $_QI1 ends with (Qt + Qv), the same sum that
		// out totals above.
		hash.put("\\$_QI1", dm_tradSIA.getCodeLan("$_QI1")+" (Qt + Qv)");
		hash.put("\\$_Qs1", dm_tradSIA.getCodeLan("$_Qs1"));
		hash.put("\\$_Qe1", dm_tradSIA.getCodeLan("$_Qe1"));
		hash.put("\\$_Qp1", dm_tradSIA.getCodeLan("$_Qp1"));
		hash.put("\\$_Fap", dm_tradSIA.getCodeLan("$_Fap"));
		// The Qug label ends with Fap*(Qs+Qe+Qp), which matches in1 + in2 above; the suffix is
		// plain text and is not computed.
		hash.put("\\$_Qug1", dm_tradSIA.getCodeLan("$_Qug1")+" Fap*(Qs+Qe+Qp)");
		hash.put("\\$_Qh1", dm_tradSIA.getCodeLan("$_Qh1")+ " (Qt - Qug)");
		hash.put("\\$_Qv2", dm_tradSIA.getCodeLan("$_Qv2")+" Qv");
		hash.put("\\$_Qt2", dm_tradSIA.getCodeLan("$_Qt2")+" Qt");
		hash.put("\\$_Qs2", dm_tradSIA.getCodeLan("$_Qs2")+" Qs*Fap");
		hash.put("\\$_Qe2", dm_tradSIA.getCodeLan("$_Qe2"));
		hash.put("\\$_Qh2", dm_tradSIA.getCodeLan("$_Qh2")+" Qh");

		// getNomMoisShort must return at least twelve names indexed the way the keys below read
		// them, January at 0 to December at 11; a shorter array throws
		// ArrayIndexOutOfBoundsException here.
		String[] mois = Ecad2007.getDM_Met().getNomMoisShort();
		// Section 3 lays the months out starting from July, so mois[6] fills the first month
		// column and mois[5] the last.
		hash.put("\\$_jan", mois[0]);
		hash.put("\\$_fev", mois[1]);
		hash.put("\\$_mars", mois[2]);
		hash.put("\\$_avr", mois[3]);
		hash.put("\\$_mai", mois[4]);
		hash.put("\\$_juin", mois[5]);
		hash.put("\\$_juil", mois[6]);
		hash.put("\\$_aout", mois[7]);
		hash.put("\\$_sept", mois[8]);
		hash.put("\\$_oct", mois[9]);
		hash.put("\\$_nov", mois[10]);
		hash.put("\\$_dec", mois[11]);

		// fin table 2
		fo += "    <fo:flow flow-name=\"xsl-region-body\">\n";
		// The body is written inline: an 8pt block wraps everything, and the inner block with
		// keep-together.within-page keeps the zone fragment and both template sections on one page
		// where they fit.
		fo += "        <fo:block role=\"body\" font-family=\"Arial, Helvetica, sans-serif\" font-size=\"8pt\">\n";
		fo += "        <fo:block role=\"div\" space-after=\"5mm\"/>\n";
		fo += "        <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">\n";
		// Called on zone 0 with its return value ignored; it stays ahead of setFop so whatever it
		// does to the zone happens before the fragment is produced.
		Ecad2007.getDM_Zone(0).getCalcZone(1);
		// Appends the zone's own FO fragment, built with arguments 9 and -1; the newline char
		// concatenates as text.
		fo += Ecad2007.getDM_Zone(0).setFop(9, -1) + '\n';

		// Sections 2 and 3 are merged with the same map, so both $_legende cells get the same
		// label and the month keys reach section 3.
		fo += prtSIA.loadFo(fo(2), hash);
		fo += "        <fo:block role=\"div\" space-after=\"2mm\"/>\n";
		fo += prtSIA.loadFo(fo(3), hash);
		// Closes the keep-together block and then the 8pt body block, in the reverse order they
		// were opened.
		fo += "        </fo:block>\n";
		fo += "      </fo:block>\n";
		// Empty block with id last-page, cited by the page cell of section 0; it must be the last
		// content in the flow for the cited page number to be the final page.
		fo += "   <fo:block id=\"last-page\"/>\n";
		fo += "    </fo:flow>\n";

		// Section 4 closes the page sequence and fo:root opened by section 0.
		fo += fo(4);

		// Trace output of the finished document through Globals.println, with 10000 as the first
		// argument.
		Globals.println(10000, "Printing FoTable");
		Globals.println(10000, fo);
		Globals.println(10000, "--------------------------------------------------------------------------------------------------------------");
		Globals.println(10000, fo);
		Globals.println(10000, "--------------------------------------------------------------------------------------------------------------");
		return fo;
	}

	/**
	 * Returns template section 0 to 4 as raw FO text, with its $_ and % markers left for loadFo.
	 * All five strings are rebuilt on every call, picking up the current unit and graph_yy; the
	 * array has 30 slots, so 5 to 29 return null and any other number throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String fo(int section) {
		String[] fo = new String[30];
		// Section 0 declares two identical 210 by 297 mm page masters with a 4 cm top body margin
		// that leaves room for the header, starts the page sequence on first-page, and fills
		// page-header with the title and a four-column table of label and value pairs.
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
				"                                    <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_titleT1</fo:block></fo:table-cell>\n" +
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
				"                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h</fo:inline> ["+unit+"/m"+"<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]:</fo:block></fo:table-cell>\n" +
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
				"        </fo:static-content>\n";
		// Section 1 fills page-footer with a two-column italic table: link and user on the left,
		// the project file name right-aligned on the right.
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
				"        \n";
		// Section 2 is a five-column legend whose widths add up to the 17 cm table width (1.9 +
		// 1.1 + 6.45 + 1.1 + 6.45); symbols Qt, Qv and QI sit on the left and Qs, Qe, Qp, Fap, Qug
		// and Qh on the right.
		fo[2] = "          <fo:block space-after=\"5mm\"/>\n" +
				"        <!-- légendes du diagramme -->\n" +
				"                <fo:block role=\"div\">\n" +
				"                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" margin=\"2px\" font-size=\"8pt\">\n" +
				"                        <fo:table-column role=\"col\" column-width=\"1.9cm\"/>\n" +
				"                        <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n" +
				"                        <fo:table-column role=\"col\" column-width=\"6.45cm\"/>\n" +
				"                        <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n" +
				"                        <fo:table-column role=\"col\" column-width=\"6.45cm\"/>\n" +
				"                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" +
				"                            <fo:table-row role=\"tr\">\n" +
				"                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block font-weight=\"bold\">$_legende</fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding=\"2px\" role=\"td\" number-columns-spanned=\"2\"><fo:block>$_ti_pertes_chaleur</fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding=\"2px\" role=\"td\" number-columns-spanned=\"2\"><fo:block>$_ti_apports_chaleur</fo:block></fo:table-cell>\n" +
				"                            </fo:table-row>\n" +
				"                            <fo:table-row height=\"1mm\">\n" +
				"                                <fo:table-cell number-columns-spanned=\"5\"><fo:block></fo:block></fo:table-cell>\n" +
				"                            </fo:table-row>\n" +
				"                            <fo:table-row role=\"tr\">\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>Qt</fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qt1</fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>Qs</fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qs1</fo:block></fo:table-cell>\n" +
				"                            </fo:table-row>\n" +
				"                            <fo:table-row role=\"tr\">\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>Qv</fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qv1</fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>Qe</fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qe1</fo:block></fo:table-cell>\n" +
				"                            </fo:table-row>\n" +
				"                            <fo:table-row role=\"tr\">\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>QI</fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_QI1</fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>Qp</fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qp1</fo:block></fo:table-cell>\n" +
				"                            </fo:table-row>\n" +
				"                            <fo:table-row role=\"tr\">\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>Fap</fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Fap</fo:block></fo:table-cell>\n" +
				"                            </fo:table-row>\n" +
				"                            <fo:table-row role=\"tr\">\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>Qug</fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qug1</fo:block></fo:table-cell>\n" +
				"                            </fo:table-row>\n" +
				"                            <fo:table-row role=\"tr\">\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>Qh</fo:block></fo:table-cell>\n" +
				"                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qh1</fo:block></fo:table-cell>\n" +
				"                            </fo:table-row>\n" +
				"                        </fo:table-body>\n" +
				"                      </fo:table>\n" +
				"                </fo:block>\n";
		// Section 3 is a 15-column grid whose widths also add up to 17 cm (1.2 + 0.6 + twelve of
		// 1.2 + 0.8): the unit cell at the top, y labels down the first column in 0.94 cm rows,
		// month names along the bottom. Below it a second legend pairs colour swatches with the
		// Qv, Qt, Qs, Qe and Qh labels.
		fo[3] = "<fo:block role=\"div\" keep-together.within-page=\"always\">\n" +
				"            <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border-style=\"hidden\"  margin=\"2px\" font-size=\"9pt\">\n" +
				"                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" +
				"                <fo:table-column role=\"col\" column-width=\"0.6cm\"/>\n" +
				"                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" +
				"                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" +
				"                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" +
				"                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" +
				"                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" +
				"                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" +
				"                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" +
				"                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" +
				"                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" +
				"                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" +
				"                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" +
				"                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" +
				"                <fo:table-column role=\"col\" column-width=\"0.8cm\"/>\n" +
				"                <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" +
				"                    <!-- légendes du diagramme -->\n" +
				"                     <fo:table-row role=\"tr\" height=\"0.6cm\">\n" +
				"                        <fo:table-cell padding-left=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"right\"><fo:block >" +
				unit + "/m&#178;</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" number-columns-spanned=\"13\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n" +
				"                    </fo:table-row>\n" +
				"                    <fo:table-row role=\"tr\" height=\"0.94cm\">\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"right\"><fo:block>" + graph_yy[7] + "</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" number-columns-spanned=\"12\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n" +
				"                    </fo:table-row>\n" +
				"                    <fo:table-row role=\"tr\" height=\"0.94cm\">\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"right\"><fo:block>" + graph_yy[6] + "</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" number-columns-spanned=\"13\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n" +
				"                    </fo:table-row>\n" +
				"                    <fo:table-row role=\"tr\" height=\"0.94cm\">\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"right\"><fo:block>" + graph_yy[5] + "</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" number-columns-spanned=\"13\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n" +
				"                    </fo:table-row>\n" +
				"                    <fo:table-row role=\"tr\" height=\"0.94cm\">\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"right\"><fo:block>" + graph_yy[4] + "</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" number-columns-spanned=\"13\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n" +
				"                    </fo:table-row>\n" +
				"                    <fo:table-row role=\"tr\" height=\"0.94cm\">\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"right\"><fo:block>" + graph_yy[3] + "</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" number-columns-spanned=\"13\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n" +
				"                    </fo:table-row>\n" +
				"                    <fo:table-row role=\"tr\" height=\"0.94cm\">\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"right\"><fo:block>" + graph_yy[2] + "</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" number-columns-spanned=\"13\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n" +
				"                    </fo:table-row>\n" +
				"                    <fo:table-row role=\"tr\" height=\"0.94cm\">\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"right\"><fo:block>" + graph_yy[1] + "</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" number-columns-spanned=\"13\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n" +
				"                    </fo:table-row>\n" +
				"                    <fo:table-row role=\"tr\">\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"right\"><fo:block>0</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" number-columns-spanned=\"13\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n" +
				"                    </fo:table-row>\n" +
				"                    <fo:table-row role=\"tr\">\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_juil</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_aout</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_sept</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_oct</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_nov</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_dec</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_jan</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_fev</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_mars</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_avr</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_mai</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_juin</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n" +
				"                    </fo:table-row>\n" +
				"                </fo:table-body>\n" +
				"            </fo:table>\n" +
				"        <!-- légendes du diagramme -->\n" +
				"            <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" margin=\"2px\" font-size=\"8pt\">\n" +
				"                <fo:table-column role=\"col\" column-width=\"1.9cm\"/>\n" +
				"                <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n" +
				"                <fo:table-column role=\"col\" column-width=\"6.45cm\"/>\n" +
				"                <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n" +
				"                <fo:table-column role=\"col\" column-width=\"6.45cm\"/>\n" +
				"                <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n" +
				"                    <fo:table-row height=\"3mm\">\n" +
				"                        <fo:table-cell number-columns-spanned=\"5\"><fo:block></fo:block></fo:table-cell>\n" +
				"                    </fo:table-row>\n" +
				"                    <fo:table-row role=\"tr\">\n" +
				"                        <fo:table-cell padding-left=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block>$_legende</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding-left=\"2px\" role=\"td\" background-color=\"rgb(166,199,249)\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qv2</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding-left=\"2px\" role=\"td\" background-color=\"rgb(255,255,31)\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qs2</fo:block></fo:table-cell>\n" +
				"                    </fo:table-row>\n" +
				"                    <fo:table-row role=\"tr\">\n" +
				"                        <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding-left=\"2px\" role=\"td\" background-color=\"rgb(127,127,255)\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qt2</fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding-left=\"2px\" role=\"td\" background-color=\"rgb(255,64,64)\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qe2</fo:block></fo:table-cell>\n" +
				"                    </fo:table-row>\n" +
				"                    <fo:table-row role=\"tr\">\n" +
				"                        <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding-left=\"2px\" role=\"td\" background-color=\"rgb(255,128,64)\"><fo:block></fo:block></fo:table-cell>\n" +
				"                        <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qh2</fo:block></fo:table-cell>\n" +
				"                    </fo:table-row>\n" +
				"                </fo:table-body>\n" +
				"            </fo:table>\n" +
				"        </fo:block>";
		// Closing tags only; the flow must already have been appended before this text.
		fo[4] = "    <!-- end of document -->\n" +
				"     </fo:page-sequence>\n" +
				"    </fo:root>";
		// Only the requested string is returned; the other four built on this call are dropped.
		return (fo[section]);

	} // fo

	/**
	 * Paints the chart into a new ARGB image of rec_img's size, 410 by 234, whose pixels start
	 * fully transparent so anything paint leaves untouched stays clear. The shared renderer gets
	 * FT_P11, the bounds and zone 0 before it paints.
	 */
	private Image getTableDiagramm() {
		out_graph.setFont(FT_P11);
		out_graph.setBounds(rec_img);
		out_graph.setVal(Ecad2007.getDM_Zone(0));

		BufferedImage buffImg = new BufferedImage(rec_img.width, rec_img.height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = buffImg.createGraphics();
		out_graph.paint(g2d);
		return buffImg;
	}

	/**
	 * Wraps the chart in a one-element array positioned at rec_img's x and y (95, 124); each call
	 * paints a new image from zone 0's current values.
	 */
	public ImageFop[] getImageFop() {
		ImageFop[] imageFop = new ImageFop[1];
		imageFop[0] = new ImageFop(getTableDiagramm(), rec_img.x, rec_img.y);
		return imageFop;
	}

}
