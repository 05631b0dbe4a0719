/*
 * Builds an XSL-FO document reporting zone 0's heat balance, and paints a matching chart bitmap.
 * The document has a header with project data and the Qh value, a footer, the zone's own FO
 * fragment, a legend of loss and gain terms, and a monthly chart grid with a colour legend.
 * buildFoJTable drives the work: it picks the unit and y-axis ticks, then takes sections 0 to 4 in
 * order from the static fo method, fills each through prtSIA.loadFo and splices the flow markup
 * between them. fo reads the unit and ticks from static fields, so they must be set before its
 * first call. getImageFop separately paints an Out_Graph into a bitmap sized and placed by
 * rec_img.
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
import java.util.Locale;

import eltador.Out_Graph;

/**
 * Holds the templates and the fill logic for one print. prtSIA supplies text cleaning, placeholder
 * filling and print metadata. Zone, project, meteo and translation data are read through static
 * Ecad2007 accessors, so each build reflects whatever those accessors hold at call time.
 */
public class FoTable {
    PrtSIA         prtSIA;
    /**
     * Chart painter reused across calls; getTableDiagramm sets its font, bounds and values before
     * each paint.
     */
    Out_Graph out_graph = new Out_Graph(true);
    

    /**
     * Size multiplier for the Dialog fonts below. FT_B14 ignores it and stays at 14. With ff at 1
     * each font keeps its nominal size, e.g. FT_P8 is 8 * 1 = 8 points.
     */
    private static int ff = 1;
    /**
     * Plain fonts from 6 to 11 points; getTableDiagramm hands FT_P11 to the painter.
     */
    Font FT_P6  = new Font("Dialog", Font.PLAIN,  6*ff);
    Font FT_P7  = new Font("Dialog", Font.PLAIN,  7*ff);
    Font FT_P8  = new Font("Dialog", Font.PLAIN,  8*ff);
    Font FT_P9  = new Font("Dialog", Font.PLAIN,  9*ff);
    Font FT_P10 = new Font("Dialog", Font.PLAIN, 10*ff);
    Font FT_P11 = new Font("Dialog", Font.PLAIN, 11*ff);

    /**
     * Bold counterparts at 6 to 10 points, scaled by ff like the plain set.
     */
    Font FT_B6  = new Font("Dialog", Font.BOLD,  6*ff);
    Font FT_B7  = new Font("Dialog", Font.BOLD,  7*ff);
    Font FT_B8  = new Font("Dialog", Font.BOLD,  8*ff);
    Font FT_B9  = new Font("Dialog", Font.BOLD,  9*ff);
    Font FT_B10 = new Font("Dialog", Font.BOLD, 10*ff);
    Font FT_B14 = new Font("Dialog", Font.BOLD, 14);
    
    /**
     * Chart area in pixels. The 410 by 234 size sets both the painter's bounds and the bitmap
     * size. The x 95 and y 124 go to ImageFop with the bitmap as its position.
     */
    Rectangle rec_img = new Rectangle(95, 124, 410, 234);
    
    /**
     * Static, so one value is shared by every FoTable. fo embeds it into the header's Qh label and
     * the chart's axis caption while building its strings, which is why buildFoJTable sets it
     * before its first fo call. A change made by one build stays in effect for later builds.
     */
    static String unit = "MJ";
    /**
     * 0 selects MJ with ticks in steps of 20; 1 selects kWh with ticks in steps of 5.
     * buildFoJTable moves it to 1 for calculation modes 7 and up.
     */
    int units = 0;
    
    /**
     * Y-axis tick labels, lowest first. fo prints entries 7 down to 1 on the grid rows, top to
     * bottom, and writes the bottom row's 0 as a literal. Static like unit, and replaced as a
     * whole array by buildFoJTable.
     */
    static int[] graph_yy = {0, 20, 40, 60, 80, 100, 120, 140};

    /**
     * Only stores the print helper; no document data is read until buildFoJTable runs.
     */
    public FoTable(PrtSIA prtSIA) {
        this.prtSIA = prtSIA;
    }

    
    /**
     * Returns the whole FO document as one string. Sections 0 to 4 come from fo in order, each
     * filled by prtSIA.loadFo from the map current at that point. Hand-written flow markup and the
     * zone's FO fragment go between sections 1 and 2. The order matters: XSL-FO requires every
     * fo:static-content (sections 0 and 1) before the fo:flow of a page sequence, and section 4
     * closes elements that section 0 opens.
     */
    public String buildFoJTable() {
        String foString = "";
        // Translation table for the jtable key; every $_ label below comes from its getCodeLan
        // lookup.
        DM_Trad_SIA dm_tradSIA = Ecad2007.getTraduction_SIA("jtable");

        // calculation modes 7 and above report in kWh
        if (Ecad2007.getCalcmod().intValue() >= 7) {
            units = 1;
        }
        // The chosen pair must be in the static fields before fo(0) runs below, since fo reads
        // both for every section, header included. Example: calc mode 8 gives units 1, unit kWh
        // and ticks 0, 5, … 35, so the top grid row reads 35 instead of 140.
        if (units == 0) {
            unit = "MJ";
            graph_yy = new int[]{0, 20, 40, 60, 80, 100, 120, 140};
        } else if (units == 1) {
            unit = "kWh";
            graph_yy = new int[]{0, 5, 10, 15, 20, 25, 30, 35};
        }

        // Advanced by sect++ at each fo call, so the five calls read sections 0, 1, 2, 3 and 4 in
        // that sequence. Moving a call changes which template it gets.
        int sect=0;
        String section;
        
        // SECTION start of doc and page header   ------------------------------------------------------------------
        HashMap<String, Object> map = new HashMap<>();
        
        // Keys mirror the section 0 placeholders with a leading backslash. $_ keys receive
        // translated labels and %_ keys receive project or print values. The name and file number
        // pass through prtSIA.cleanS before insertion.
        map.put("\\$_titleT1",       dm_tradSIA.getCodeLan("$_title"));
        
        map.put("\\$_nom",           dm_tradSIA.getCodeLan("$_nom"));
        map.put("\\%_nom",           prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));
        map.put("\\$_dossier",       dm_tradSIA.getCodeLan("$_dossier"));
        map.put("\\%_dossier",       prtSIA.cleanS(Ecad2007.getDM_Pro().getNO_B()));

        map.put("\\$_logiciel",      dm_tradSIA.getCodeLan("$_logiciel"));
        // Software identifier and print time come ready-made from fields of prtSIA, not from
        // Ecad2007.
        map.put("\\%_logiciel",      prtSIA.ECAD_ID);
        map.put("\\$_printDate",     dm_tradSIA.getCodeLan("$_printDate"));
        map.put("\\%_printDate",     prtSIA.now);
        
        // Zone 0's Qh rounded to a whole number, e.g. 123.6 prints as 124. The fixed English
        // locale keeps the output independent of the default locale.
        map.put("\\%_QH_B",    String.format(Locale.ENGLISH, "%.0f" , Ecad2007.getDM_Zone(0).getQh()));

        // Only the label is mapped. The page cell in section 0 shows a literal 1, followed by a
        // citation of the last-page block written at the end of the flow.
        map.put("\\$_page",          dm_tradSIA.getCodeLan("$_page"));

        // Section 0 opens fo:root and the page sequence and holds the header static content; these
        // stay open until section 4 is appended.
        section = fo(sect++);
        section = prtSIA.loadFo(section, map);
        foString += section;
        
        // SECTION footer Page use   ------------------------------------------------------------------------------------
        section = fo(sect++);

        // Fresh map, so the footer is filled only with its own three values.
        map = new HashMap<>();
        
        map.put("\\%_userID",       prtSIA.USER_ID);
        map.put("\\%_ecadURL",      "www.software-vendor.example");
        // The project file name fills the right-hand footer cell.
        map.put("\\%_fileNAME",     prtSIA.getProjectFileName());

        section = prtSIA.loadFo(section, map);
        foString += section;
        
        // Third map, shared by sections 2 and 3, so any key placed here is available to both
        // templates.
        map = new HashMap<>();

        // Every balance term below is read from zone 0.
        double Qtr = Ecad2007.getDM_Zone(0).getQtr();
        double Qt  = Ecad2007.getDM_Zone(0).getQt();
        double Qtw = Ecad2007.getDM_Zone(0).getQtw();
        double Qtf = Ecad2007.getDM_Zone(0).getQtf();
        double Qv  = Ecad2007.getDM_Zone(0).getQv();
        
        double Qe  = Ecad2007.getDM_Zone(0).getQe();
        double Qp  = Ecad2007.getDM_Zone(0).getQp();
        double Qs  = Ecad2007.getDM_Zone(0).getQs();
        // Fap scales the internal and solar gains in the sums below.
        double Fap = Ecad2007.getDM_Zone(0).getFap();
        
        
        // out1 to out5 split the losses. out1, out3 and out5 take Qtr, Qtw and Qtf directly, out4
        // takes Qv, and out2 is whatever of Qt those three leave. So out1 + out2 + out3 + out5
        // equals Qt and the total is Qt + Qv. Example: Qt 400, Qtr 100, Qtw 80, Qtf 20, Qv 100
        // gives out2 = 200 and a total of 500.
        double out1, out2, out3, out4, out5;
        out1 = Qtr;
        out2 = (Qt  - Qtr - Qtw - Qtf);
        out3 = Qtw;
        out4 = Qv;
        out5 = Qtf;
        
        double in, in1, in2, in3, out;
        // Gains: in1 is (Qe + Qp) * Fap and in2 is Qs * Fap. Example with Qe 60, Qp 40, Qs 150,
        // Fap 0.9: in1 = 90 and in2 = 135.
        in1 = (Qe + Qp) *Fap;
        in2 = Qs*Fap;
        // in3 is the part of the losses the scaled gains do not cover, so in equals out up to
        // rounding. It goes negative when in1 + in2 exceed the losses. In the example, in3 = 500 -
        // 90 - 135 = 275; gains of 600 against losses of 500 would give -100.
        in3 = ((out1 + out2 + out3 + out4 + out5) - in1 - in2);
        in  = in1 + in2 + in3;
        out = (out1 + out2 + out3 + out4 + out5);
        
        // Formatter obtained for the pattern "0", used for the whole-number shares below.
        DecimalFormat df0    = Ecad2007.getDecimalFormat("0");
        
        map.put("\\$_le_flux_Qi",    dm_tradSIA.getCodeLan("$_le_flux_Qi"));
        // Each share is term / total * 100. With the example values, 90 / 500 * 100 = 18 for in1,
        // 27 for in2 and 55 for in3, which sum to 100. A total of zero makes these double
        // divisions give NaN or Infinity instead of throwing.
        map.put("\\%_flux_Qi",       prtSIA.cleanS(df0.format(in1/in*100)));
        map.put("\\$_le_flux_Qsun",  dm_tradSIA.getCodeLan("$_le_flux_Qs"));
        map.put("\\%_flux_Qsun",     prtSIA.cleanS(df0.format(in2/in*100)));
        map.put("\\$_le_flux_Qh",    dm_tradSIA.getCodeLan("$_le_flux_Qh"));
        map.put("\\%_flux_Qh",       prtSIA.cleanS(df0.format(in3/in*100)));
        
        map.put("\\$_le_flux_Qtoit", dm_tradSIA.getCodeLan("$_le_flux_Qtoit"));
        // Loss shares divide by out. The example gives 20 for out1, 40 for out2, 16 for out3, 20
        // for out4 and 4 for out5, again summing to 100.
        map.put("\\%_flux_Qtoit",    prtSIA.cleanS(df0.format(out1/out*100)));
        map.put("\\$_le_flux_Qmurs", dm_tradSIA.getCodeLan("$_le_flux_Qmurs"));
        map.put("\\%_flux_Qmurs",    prtSIA.cleanS(df0.format(out2/out*100)));
        map.put("\\$_le_flux_Qfen",  dm_tradSIA.getCodeLan("$_le_flux_Qfen"));
        map.put("\\%_flux_Qfen",     prtSIA.cleanS(df0.format(out3/out*100)));
        
        map.put("\\$_le_flux_Qv",    dm_tradSIA.getCodeLan("$_le_flux_Qv"));
        map.put("\\%_flux_Qv",       prtSIA.cleanS(df0.format(out4/out*100)));
                                                                             
        map.put("\\$_le_flux_Qsol",  dm_tradSIA.getCodeLan("$_le_flux_Qsol"));
        map.put("\\%_flux_Qsol",      prtSIA.cleanS(df0.format(out5/out*100)));
        
        // Labels for the section 2 legend table. Several get a formula suffix after translation,
        // so $_QI1, for instance, prints the translated text followed by (Qt + Qv).
        map.put("\\$_legende",                   dm_tradSIA.getCodeLan("$_legende"));
        
        map.put("\\$_ti_pertes_chaleur",         dm_tradSIA.getCodeLan("$_ti_pertes_chaleur"));
        map.put("\\$_ti_apports_chaleur",        dm_tradSIA.getCodeLan("$_ti_apports_chaleur"));
        
        map.put("\\$_Qt1",                       dm_tradSIA.getCodeLan("$_Qt1"));
        map.put("\\$_Qv1",                       dm_tradSIA.getCodeLan("$_Qv1"));
        map.put("\\$_QI1",                       dm_tradSIA.getCodeLan("$_QI1")+" (Qt + Qv)");
        map.put("\\$_Qs1",                       dm_tradSIA.getCodeLan("$_Qs1")) ;
        map.put("\\$_Qe1",                       dm_tradSIA.getCodeLan("$_Qe1")); 
        map.put("\\$_Qp1",                       dm_tradSIA.getCodeLan("$_Qp1")); 
        map.put("\\$_Fap",                       dm_tradSIA.getCodeLan("$_Fap")); 
        
        // The suffixes print how each quantity is composed: Qug as Fap*(Qs+Qe+Qp) and Qh as Qt -
        // Qug.
        map.put("\\$_Qug1",                      dm_tradSIA.getCodeLan("$_Qug1")+" Fap*(Qs+Qe+Qp)");
        map.put("\\$_Qh1",                       dm_tradSIA.getCodeLan("$_Qh1")+" (Qt - Qug)");
        
        // The labels ending in 2 belong to section 3's colour legend, where each sits beside a
        // coloured cell. The appended symbol names the quantity that colour is labelled with.
        map.put("\\$_Qv2",                       dm_tradSIA.getCodeLan("$_Qv2")+" Qv");
        map.put("\\$_Qt2",                       dm_tradSIA.getCodeLan("$_Qt2")+" Qt");
        map.put("\\$_Qs2",                       dm_tradSIA.getCodeLan("$_Qs2")+" Qs*Fap");
        map.put("\\$_Qe2",                       dm_tradSIA.getCodeLan("$_Qe2"));
        map.put("\\$_Qh2",                       dm_tradSIA.getCodeLan("$_Qh2")+" Qh");
        
        // The short month names must number at least 12, or one of these indexes throws
        // ArrayIndexOutOfBoundsException. Index 0 fills $_jan. Section 3 lays the months out from
        // July through June.
        String[] mois = Ecad2007.getDM_Met().getNomMoisShort();    
        map.put("\\$_jan",   mois[0]);
        map.put("\\$_fev",   mois[1]);
        map.put("\\$_mars",  mois[2]);
        map.put("\\$_avr",   mois[3]);
        map.put("\\$_mai",   mois[4]);
        map.put("\\$_juin",  mois[5]);
        map.put("\\$_juil",  mois[6]);
        map.put("\\$_aout",  mois[7]);
        map.put("\\$_sept",  mois[8]);
        map.put("\\$_oct",   mois[9]);
        map.put("\\$_nov",   mois[10]);
        map.put("\\$_dec",   mois[11]);
        
        
        // Opens the body flow by hand, after both static-content sections. These elements are
        // closed further down in reverse order, around the last-page marker.
        foString += "    <fo:flow flow-name=\"xsl-region-body\">\n";
        foString += "        <fo:block role=\"body\" font-family=\"Arial, Helvetica, sans-serif\" font-size=\"8pt\">\n";
        foString += "        <fo:block role=\"div\" space-after=\"5mm\"/>\n"; // debut du corps de la page


        // Asks the renderer to keep the zone fragment, legend and chart together on one page.
        foString += "        <fo:block role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">\n";

        // compute the zone before exporting its FO fragment
        Ecad2007.getDM_Zone(0).getCalcZone(1);
        // The zone's fragment is appended as returned, not passed through loadFo, so no
        // placeholders inside it are filled from the map.
        foString += Ecad2007.getDM_Zone(0).setFop(9, -1)+"\n";
        
        // Section 2, the heat loss and gain legend, filled from the shared map.
        section = fo(sect++);
        section = prtSIA.loadFo(section, map);
        foString += section;
        
        foString += "        <fo:block role=\"div\" space-after=\"2mm\"/>\n";
        
        // Section 3, the chart grid and colour legend, filled from the same map. Its axis numbers
        // and unit caption were already fixed by fo from the static fields.
        section = fo(sect++);
        section = prtSIA.loadFo(section, map);
        foString += section;
 
        // Closes the keep-together block opened before the zone fragment, then the body block.
        foString += "        </fo:block>\n";

        foString += "      </fo:block>\n";
        
        // Empty block with id last-page, placed as the final flow content. The header's
        // page-number-citation resolves to the page it lands on, which gives the total page count.
        foString += "   <fo:block id=\"last-page\"/>\n";
        foString += "    </fo:flow>\n";
        
        // sect is 4 here, so this appends the closing tags for the page sequence and fo:root. They
        // hold no placeholders and skip loadFo.
        foString += fo(sect++);
        
        // The finished document is sent to Globals.println with level 10000 before being returned.
        Globals.println(10000, "Printing FoTable");
        Globals.println(10000,foString);
        Globals.println(10000,"--------------------------------------------------------------------------------------------------------------");
        
        Globals.println(10000,foString);
        Globals.println(10000,"--------------------------------------------------------------------------------------------------------------");

        return foString;
    }
    
    
    /**
     * Rebuilds every template on each call and returns the requested one: 0 header, 1 footer, 2
     * balance legend, 3 chart grid, 4 closing tags. Only slots 0 to 4 of the 30 are filled, so 5
     * to 29 return null and 30 or more throw ArrayIndexOutOfBoundsException. Unit and tick values
     * are concatenated when called, so the static fields must be set first.
     */
    public static String fo(int section) {   
        String fo[] = new String[30];
        
        // section 0: document start and page header   ----------------------------------------------------------------
        fo[0] = 
"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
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
+ "                                    <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_titleT1</fo:block></fo:table-cell>\n"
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
                  
+ "                                    <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h</fo:inline> ["+unit+"/m"+"<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]:</fo:block></fo:table-cell>\n"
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

+ "        </fo:static-content>\n"
+ "";
        
        
        // section 1: page footer   ------------------------------------------------------------------------------------
        fo[1] = ""
+ "<!-- footer 1ère page-->\n"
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
+ "";
        
        
        // section 2: legend of the heat balance   --------------------------------------------------------------------
        fo[2]
        = "          <fo:block space-after=\"5mm\"/>\n"
        + "        <!-- légendes du diagramme -->\n"
        + "                <fo:block role=\"div\">\n"
        + "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" margin=\"2px\" font-size=\"8pt\">\n"
        + "                        <fo:table-column role=\"col\" column-width=\"1.9cm\"/>\n"
        + "                        <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n"
        + "                        <fo:table-column role=\"col\" column-width=\"6.45cm\"/>\n"
        + "                        <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n"
        + "                        <fo:table-column role=\"col\" column-width=\"6.45cm\"/>\n"
        + "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
             
        + "                            <fo:table-row role=\"tr\">\n"
        + "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block font-weight=\"bold\">$_legende</fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding=\"2px\" role=\"td\" number-columns-spanned=\"2\"><fo:block>$_ti_pertes_chaleur</fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding=\"2px\" role=\"td\" number-columns-spanned=\"2\"><fo:block>$_ti_apports_chaleur</fo:block></fo:table-cell>\n"
        + "                            </fo:table-row>\n"
        + "                            <fo:table-row height=\"1mm\">\n"
        + "                                <fo:table-cell number-columns-spanned=\"5\"><fo:block></fo:block></fo:table-cell>\n"
        + "                            </fo:table-row>\n"

        + "                            <fo:table-row role=\"tr\">\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>Qt</fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qt1</fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>Qs</fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qs1</fo:block></fo:table-cell>\n"
        + "                            </fo:table-row>\n"

        + "                            <fo:table-row role=\"tr\">\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>Qv</fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qv1</fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>Qe</fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qe1</fo:block></fo:table-cell>\n"
        + "                            </fo:table-row>\n"
        + "                            <fo:table-row role=\"tr\">\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>QI</fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_QI1</fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>Qp</fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qp1</fo:block></fo:table-cell>\n"
        + "                            </fo:table-row>\n"
        + "                            <fo:table-row role=\"tr\">\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>Fap</fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Fap</fo:block></fo:table-cell>\n"
        + "                            </fo:table-row>\n"
        + "                            <fo:table-row role=\"tr\">\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>Qug</fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qug1</fo:block></fo:table-cell>\n"
        + "                            </fo:table-row>\n"
           
        + "                            <fo:table-row role=\"tr\">\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>Qh</fo:block></fo:table-cell>\n"
        + "                                <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qh1</fo:block></fo:table-cell>\n"
        + "                            </fo:table-row>\n"
        + "                        </fo:table-body>\n"
        + "                      </fo:table>\n"
        + "                </fo:block>\n"
        + "";       
     
        
        // section 3: monthly chart grid and colour legend   ----------------------------------------------------------
        fo[3]
        = "<fo:block role=\"div\" keep-together.within-page=\"always\">\n"
        
        + "            <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border-style=\"hidden\"  margin=\"2px\" font-size=\"9pt\">\n"
        + "                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" 
        + "                <fo:table-column role=\"col\" column-width=\"0.6cm\"/>\n" 
                  
        + "                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" 
        + "                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" 
        + "                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" 
        + "                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" 
        + "                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n"
        + "                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n" 
        + "                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n"
        + "                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n"
        + "                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n"
        + "                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n"
        + "                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n"
        + "                <fo:table-column role=\"col\" column-width=\"1.2cm\"/>\n"
        + "                <fo:table-column role=\"col\" column-width=\"0.8cm\"/>\n"      
        
        + "                <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
            
        // diagramme 
        + "                    <!-- légendes du diagramme -->\n"
        
        + "                     <fo:table-row role=\"tr\" height=\"0.6cm\">\n"
        + "                        <fo:table-cell padding-left=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"right\"><fo:block >"+unit+"/m&#178;</fo:block></fo:table-cell>\n"
        
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" number-columns-spanned=\"13\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n"
        + "                    </fo:table-row>\n"

        + "                    <fo:table-row role=\"tr\" height=\"0.94cm\">\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"right\"><fo:block>"+graph_yy[7]+"</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" number-columns-spanned=\"12\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n"
        + "                    </fo:table-row>\n"
        
        + "                    <fo:table-row role=\"tr\" height=\"0.94cm\">\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"right\"><fo:block>"+graph_yy[6]+"</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" number-columns-spanned=\"13\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n"
        + "                    </fo:table-row>\n"
        
        + "                    <fo:table-row role=\"tr\" height=\"0.94cm\">\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"right\"><fo:block>"+graph_yy[5]+"</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" number-columns-spanned=\"13\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n"
        + "                    </fo:table-row>\n"

        + "                    <fo:table-row role=\"tr\" height=\"0.94cm\">\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"right\"><fo:block>"+graph_yy[4]+"</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" number-columns-spanned=\"13\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n"
        + "                    </fo:table-row>\n"
        
        + "                    <fo:table-row role=\"tr\" height=\"0.94cm\">\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"right\"><fo:block>"+graph_yy[3]+"</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" number-columns-spanned=\"13\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n"
        + "                    </fo:table-row>\n"
        
        + "                    <fo:table-row role=\"tr\" height=\"0.94cm\">\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"right\"><fo:block>"+graph_yy[2]+"</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" number-columns-spanned=\"13\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n"
        + "                    </fo:table-row>\n"
        
        + "                    <fo:table-row role=\"tr\" height=\"0.94cm\">\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"right\"><fo:block>"+graph_yy[1]+"</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" number-columns-spanned=\"13\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n"
        + "                    </fo:table-row>\n"       
        
        
        // ligne du 0
        + "                    <fo:table-row role=\"tr\">\n"
        
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" text-align=\"right\"><fo:block>0</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\" number-columns-spanned=\"13\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n"
        + "                    </fo:table-row>\n"
        
        + "                    <fo:table-row role=\"tr\">\n"
        
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n"
        
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_juil</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_aout</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_sept</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_oct</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_nov</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_dec</fo:block></fo:table-cell>\n"
        
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_jan</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_fev</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_mars</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_avr</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_mai</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block>$_juin</fo:block></fo:table-cell>\n"
        
        + "                        <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"#ffffff\"><fo:block></fo:block></fo:table-cell>\n"
        + "                    </fo:table-row>\n"

        + "                </fo:table-body>\n"
        + "            </fo:table>\n"
        
        // légends des couleurs
        + "        <!-- légendes du diagramme -->\n"
        + "            <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" margin=\"2px\" font-size=\"8pt\">\n"
        + "                <fo:table-column role=\"col\" column-width=\"1.9cm\"/>\n"
        + "                <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n"
        + "                <fo:table-column role=\"col\" column-width=\"6.45cm\"/>\n"
        + "                <fo:table-column role=\"col\" column-width=\"1.1cm\"/>\n"
        + "                <fo:table-column role=\"col\" column-width=\"6.45cm\"/>\n"
        + "                <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
        + "                    <fo:table-row height=\"3mm\">\n"
        + "                        <fo:table-cell number-columns-spanned=\"5\"><fo:block></fo:block></fo:table-cell>\n"
        + "                    </fo:table-row>\n"
        
        + "                    <fo:table-row role=\"tr\">\n"
        + "                        <fo:table-cell padding-left=\"2px\" role=\"td\" font-weight=\"bold\"><fo:block>$_legende</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding-left=\"2px\" role=\"td\" background-color=\"rgb(166,199,249)\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qv2</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding-left=\"2px\" role=\"td\" background-color=\"rgb(255,255,31)\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qs2</fo:block></fo:table-cell>\n"
        + "                    </fo:table-row>\n"
        
        + "                    <fo:table-row role=\"tr\">\n"
        + "                        <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding-left=\"2px\" role=\"td\" background-color=\"rgb(127,127,255)\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qt2</fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding-left=\"2px\" role=\"td\" background-color=\"rgb(255,64,64)\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qe2</fo:block></fo:table-cell>\n"
        + "                    </fo:table-row>\n"
        
        + "                    <fo:table-row role=\"tr\">\n"
        + "                        <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding-left=\"2px\" role=\"td\" background-color=\"rgb(255,128,64)\"><fo:block></fo:block></fo:table-cell>\n"
        + "                        <fo:table-cell padding-left=\"2px\" role=\"td\"><fo:block>$_Qh2</fo:block></fo:table-cell>\n"
        + "                    </fo:table-row>\n"
                  
        + "                </fo:table-body>\n"
        + "            </fo:table>\n"

        + "        </fo:block>";
        
        
        // Closing tags only, matching the fo:page-sequence and fo:root opened in section 0, so
        // this section must be the last text appended.
        fo[4]
        = "    <!-- end of document -->\n"
        + "     </fo:page-sequence>\n"
        + "    </fo:root>";
        
        // Placeholders in the returned text are still unfilled; callers fill them through
        // prtSIA.loadFo.
        return fo[section];
    } 
    
    
            
    // ************************************************************************ Image Fop part ******************    
    
    
    private Image getTableDiagramm() {
                
        // Font and bounds are set on the painter before values and painting. The bounds and the
        // bitmap below share rec_img's size, 410 by 234 pixels.
        out_graph.setFont(FT_P11);
        out_graph.setBounds(rec_img);
        

        // Zone 0 as it stands when this runs is handed to the painter, the same zone the FO text
        // reports on.
        out_graph.setVal(Ecad2007.getDM_Zone(0));
        
        // A new ARGB bitmap starts with every pixel fully transparent, so areas the painter does
        // not draw stay transparent rather than black.
        BufferedImage buffImg = new BufferedImage(rec_img.width, rec_img.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = buffImg.createGraphics();
        // Out_Graph draws into the bitmap's Graphics2D. The method returns the BufferedImage
        // itself, typed as Image.
        out_graph.paint(g2d);
        
        return buffImg;
    }
    
    
    /**
     * Each call paints a fresh chart bitmap. It returns a one-element array holding that bitmap
     * and rec_img's x and y.
     */
    public ImageFop[] getImageFop() {
        ImageFop[] imageFop = new ImageFop[1]; 
        imageFop[0] = new ImageFop(getTableDiagramm(), rec_img.x, rec_img.y);   // image + position
        return imageFop;
    }

}
