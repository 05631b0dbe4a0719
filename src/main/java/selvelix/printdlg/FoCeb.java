/*
 * Builds the XSL-FO markup of a one-page energy certificate as one string, plus the diagram image
 * that goes with it. The constructor computes qh per m², its ratio to the zone limit and the six
 * energy factors, and hands them to a Ceb object that later gives the class letter and the
 * diagram. buildFoJCeb appends the templates of fo(int) in document order, filling each through
 * prtSIA.loadFo with a map of "$_" translated labels and "%_" values. getImageFop paints the Ceb
 * diagram into an image sized and placed by rec_img. Both methods depend on the fields the
 * constructor sets.
 */
package selvelix.printdlg;

import core.Calc_Ceb;
import core.Config;
import core.ImageFop;
import core.hibernate.cat.dao.HibernateCeb_D1Dao;
import core.hibernate.cat.db.Ceb_D1;
import core.hibernate.pro.dao.HibernatePro_CebDao;
import core.hibernate.pro.db.Pro_Ceb;

import selvelix.DM_Trad_SIA;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import eltador.Ceb;

/**
 * Cette classe encapsule la mise en page FO du certificat CEB.<br>
 */
public class FoCeb {

    /**
     * Printing helper shared with the caller. It supplies the text cleaners cleanS and
     * cleanString, the template filler loadFo, the print date in now, the software identifier
     * ECAD_ID, and the user and file names shown in the footer.
     */
    PrtSIA prtSIA;
    /**
     * Diagram and classification object built once in the constructor from qh, rqh and the six
     * energy factors. buildFoJCeb reads its CO2 class index for the class letter, and
     * getCebDiagramm sets its font and bounds and paints it.
     */
    Ceb out_ceb;
    /**
     * The six energy factors, filled once in the constructor and only read afterwards. Each index
     * is printed in a fixed place: ef[0] in the $_09 text, ef[2] and ef[3] in the $_10 text, ef[2]
     * also in the class letter, and ef[5] in both $_09 and %_25.
     */
    double[] ef;
    /**
     * Number formats with zero, one and two decimals, set in the constructor from Ecad2007. The
     * choice between them fixes how each column prints, for example df2 for the primary energy
     * factors and df0 for most totals.
     */
    DecimalFormat df0, df1, df2;
    /**
     * Scale factor for the diagram font size; with 1 the font below is 11 points.
     */
    private static int ff = 1;
    /**
     * Font handed to out_ceb before it paints the diagram.
     */
    Font FT_P11 = new Font("Dialog", Font.PLAIN, 11 * ff);
    /**
     * Per-area energy unit written after per-m² values, as in "350 MJ/m²", and in the Q_h label of
     * the first-page header.
     */
    static String unit = "MJ";
    /**
     * Unit written after building totals. A total is the per-m² value times ae divided by 1000, so
     * MJ per m² times m² gives MJ, and /1000 turns it into this larger unit.
     */
    static String kunit = "GJ";
    int units = 0;
    /**
     * Language code read once when the object is built. It picks the words placed between town and
     * date in %_14 and the language of each energy agent's name.
     */
    int lan = 0;
    /**
     * Size and place of the diagram. Its width and height (450 × 180) size the painted image; its
     * x and y (70, 370) go to the ImageFop so the image can be placed on the page.
     */
    Rectangle rec_img = new Rectangle(70, 370, 450, 180);
    
    Config config = new Config(System.getProperty("conf.file.name"));
    
    /**
     * Energy reference area of zone 0. Per-m² values are divided by it, and building totals are
     * per-m² values multiplied by it and divided by 1000. A zero area turns every per-m² value
     * into infinity or NaN.
     */
    double ae = 0;
    /**
     * Result map of zone 0's calculation; only its "CHli" and "sumQH" entries are read here.
     */
    Map<String, Object> m_ceb;
    /**
     * Heating value per m², printed in the header as %_QH_B and in the $_19 text.
     */
    double qh=0;
    /**
     * Ratio of qh to the limit CHli, printed as a percent in the $_19 text.
     */
    double rqh=0;

    /** créer un objet <i>FoCeb</i>.
     * <p>Ensuite appelez <i>'buildFoJCeb()'</i> pour mettre en forme</p>.
     */
    public FoCeb(PrtSIA prtSIA){
        // The steps run in a fixed order: ae must be read before qh is divided by it, and ef must
        // be filled before out_ceb is built from it.
        this.prtSIA = prtSIA;
        lan = Ecad2007.getCodeLan();
        m_ceb = Ecad2007.getDM_Zone(0).calculate(0);
        
        // The limit is converted to MJ so that it is in the same unit as qh when rqh is computed
        // below.
        double CHli = Calc_Ceb.toMJ(Globals.getDoubleValue(m_ceb.get("CHli")));

        // Read after the zone has been calculated above.
        ae = Ecad2007.getDM_Zone(0).getAE();
        // qh is the summed heating demand divided by the energy reference area ae, so it is a
        // value per m², in MJ as the certificate prints it. rqh is that value relative to the
        // limit CHli. For example, qh 300 and CHli 250 give an rqh of 1.2.
        qh = Calc_Ceb.toMJ(Globals.getDoubleValue(m_ceb.get("sumQH"))/ae);
        rqh = qh/CHli;
        
        // The six energy factors are read by index throughout this class. ef[0] is per m² and
        // shown in MJ/m². ef[1] is its ratio to the limit, drawn in the diagram. ef[2] is in kg/m².
        // ef[3] is a fraction shown as a percent. ef[5], the renewable share, is a fraction shown
        // as a percent in $_09 and %_25.
        ef = Ecad2007.calculateEnergyFactors();
        // The eight values go in one array: qh, then rqh, then ef[0] to ef[5] in index order.
        // Because out_ceb is built here from these constructor values, the diagram and the class
        // letter both reflect the data present when the object was created, not when buildFoJCeb
        // runs.
        out_ceb = new Ceb(true,new double[]{qh,rqh,ef[0],ef[1],ef[2],ef[3],ef[4],ef[5]});
        // Example: 12.346 prints as "12", "12.3" and "12.35" with the three formats. The decimal
        // separator and rounding come from the formats Ecad2007 returns.
        df0 = Ecad2007.getDecimalFormat("0");
        df1 = Ecad2007.getDecimalFormat("0.0");
        df2 = Ecad2007.getDecimalFormat("0.00");
    }
    
    /**
     * Cette méthode retourne l'enchaînement FO qui génère le certificat CEB.
     */
    public String buildFoJCeb(){
        
        //*** Page de garde (Donnée générale dossier + Graphique) ---------------------------------------------------------------------------------------------------------------
        DM_Trad_SIA dm_tradSIA = Ecad2007.getTraduction_SIA("ceb");
        // foString collects the whole document in output order. foSection holds the template
        // currently being filled.
        String foString = "", foSection = "";
        
        // Section 0 must come first: it holds the XML declaration, the fo:root element, both page
        // masters and the first-page header.
        foSection = fo(0);
        // Keys starting with "$_" receive translated labels from dm_tradSIA; keys starting with
        // "%_" receive project data or computed numbers.
        HashMap<String, Object> map = new HashMap<String, Object>();
        // titre
        if (Ecad2007.getLicenseLevel() > 2) map.put("\\$_titleCeb", dm_tradSIA.getCodeLan("$_title")); else map.put("\\$_titleCeb", Globals.getGenericName()+" - EDUCATION");
        map.put("\\$_nom", dm_tradSIA.getCodeLan("$_nom"));
        // Project name and number are typed by the user, so they pass through cleanS before being
        // inserted into the markup.
        map.put("\\%_nom", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));
        map.put("\\$_dossier", dm_tradSIA.getCodeLan("$_dossier"));
        map.put("\\%_dossier", prtSIA.cleanS(Ecad2007.getDM_Pro().getNO_B()));
        map.put("\\$_logiciel", dm_tradSIA.getCodeLan("$_logiciel"));
        map.put("\\%_logiciel", prtSIA.ECAD_ID);
        map.put("\\$_printDate", dm_tradSIA.getCodeLan("$_printDate"));
        map.put("\\%_printDate", prtSIA.now);
        // String.format with the English locale is used here instead of df0, so this header figure
        // always prints with no decimals and no grouping. For example, 312.6 prints as "313".
        map.put("\\%_QH_B", String.format(Locale.ENGLISH, "%.0f", qh));
        // Only the label is set; the page number and page count come from fo:page-number and a
        // citation to the "last-page" block that fo(16) appends.
        map.put("\\$_page", dm_tradSIA.getCodeLan("$_page"));
        
        // ajout à FO
        foString += prtSIA.loadFo(foSection, map);
        
        //************** pied de page *********************************************************************************************
        foSection = fo(1);
        // A fresh map keeps header keys from being substituted into later sections.
        map = new HashMap<String, Object>();
        // The user ID and file name come from prtSIA; the site text fills both the link target and
        // the visible link text in the footer template.
        map.put("\\%_userID", prtSIA.getUserId());
        map.put("\\%_ecadURL", "www.enercad.ch");
        map.put("\\%_fileNAME", prtSIA.getProjectFileName());
        // ajout à FO
        foString += prtSIA.loadFo(foSection, map);


        //************** Donnée générale de bâtiment **********************************************************************
        //------------------------------------------------------------------------------------------------------------------------------
        
        String subE = "<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline>";
        // Replaces the HTML-style <sub>H</sub> in translated texts, since sub is not an XSL-FO
        // element. subE above does the same for E.
        String subH = "<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">H</fo:inline>";
        
        //******************** Donnée générale de bâtiment *************************************************************************
        //---------------------------------------------------------------------------------------------------------------
        // Raster_1
        
        foSection = fo(2);
        // A new map again, so header and footer keys cannot leak into this section.
        map = new HashMap<String, Object>();
        
        // bâtiment titre adresse...
        for (int ii= 1; ii<10; ii++){
            if (ii==1) {
                // The second argument of getCodeLan is a bold inline that is passed into the
                // translated sentence.
                map.put("\\$_01", dm_tradSIA.getCodeLan("$_01","<fo:inline font-weight='bold'>SIA 2031:2009</fo:inline>"));
            } else if (ii==9) {
                // Three arguments for the $_09 sentence: building total, value per m², and
                // renewable share.
                String[] txt_ef = new String[3];
                // A negative ef[0] is not printed. Both figures are replaced by a bold red zero so
                // the reader sees that no valid value exists.
                if (ef[0] < 0) {
                    txt_ef[0] = "<fo:inline font-weight='bold' color='red'>0 " + kunit + "</fo:inline>";
                    txt_ef[1] = "<fo:inline font-weight='bold' color='red'>0 " + unit + "/m&#178;</fo:inline>";
                } else {
                    // Example: ef[0] = 350 with ae = 800 gives 350 × 800 / 1000 = 280, printed as
                    // "280 GJ". The per-m² line then prints "350 MJ/m²", where &#178; is the
                    // superscript-two character.
                    txt_ef[0] = df0.format(ef[0]*ae/1000) + " " + kunit;
                    txt_ef[1] = df0.format(ef[0]) + " " + unit + "/m&#178;";
                }
                // A negative renewable share shows a red "0 %" instead of a figure.
                if (ef[5] < 0) {
                    txt_ef[2] = "<fo:inline font-weight='bold' color='red'>0 %</fo:inline>";
                } else {
                    // ef[5] is a fraction, so ×100 gives the percent. For example, 0.8 gives "80
                    // %".
                    txt_ef[2] = df0.format(ef[5] * 100) + " %";
                }
                // The translated sentence may hold <sub>E</sub>; it is turned into the XSL-FO
                // subscript inline held in subE.
                map.put("\\$_09",dm_tradSIA.getCodeLan("$_09", txt_ef).replaceAll("<sub>E</sub>",subE));
            } else {
                // Indexes 2 to 8 need no arguments.
                map.put("\\$_0"+String.valueOf(ii), dm_tradSIA.getCodeLan("$_0"+String.valueOf(ii)));
            }
        }
        // Fills $_10 to $_26. Index 10 receives the emission figures and 19 the heating figures;
        // the rest are plain labels.
        for (int ii= 10; ii<27; ii++) {
            if (ii==10) {
                // Three arguments for the $_10 sentence: total emission, emission per m², and the
                // ef[3] share.
                String[] txt_ef = new String[3];
                if (ef[2] < 0) { // négatif => rouge
                    txt_ef[0] = "<fo:inline font-weight='bold' color='red'>0 t</fo:inline>";
                    txt_ef[1] = "<fo:inline font-weight='bold' color='red'>0 kg/m&#178;</fo:inline>";
                } else {
                    // Example: ef[2] = 12.5 with ae = 800 gives 12.5 × 800 / 1000 = 10, printed as
                    // "10 t". The per-m² value prints as "12.5 kg/m²" through df1.
                    txt_ef[0] = df0.format(ef[2]*ae/1000) + " t";
                    txt_ef[1] = df1.format(ef[2]) + " kg/m&#178;";
                }
                if (ef[3] < 0) { // négatif => rouge
                    // keep-together keeps the red "0 %" from being split across lines.
                    txt_ef[2] = "<fo:inline font-weight='bold' color='red' keep-together='always'>0 %</fo:inline>";
                } else {
                    // ef[3] is a fraction, so 0.25 prints as "25 %".
                    txt_ef[2] = df0.format(ef[3] * 100) + " %";
                }
                // Same subscript replacement as for $_09, written here with the markup inline
                // instead of subE.
                map.put("\\$_10",dm_tradSIA.getCodeLan("$_10", txt_ef).replaceAll("<sub>E</sub>", "<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline>"));
            } else if (ii==19) {
                // qh with one decimal and rqh as a percent. For example, qh 300 and rqh 1.2 give
                // "300.0" and "120".
                map.put("\\$_19",dm_tradSIA.getCodeLan("$_19",new String[] {df1.format(qh), df0.format(rqh*100)}).replaceAll("<sub>H</sub>", subH));
            } else {
                // Plain label, for example "$_21" or "$_26".
                map.put("\\$_" + String.valueOf(ii),dm_tradSIA.getCodeLan("$_" + String.valueOf(ii)));
            }    
        }
        // %_02 repeats the project name already given to %_nom, inside the section 2 title table.
        map.put("\\%_02", prtSIA.cleanS(Ecad2007.getDM_Pro().getNOM_B()));
        // Only a positive value is printed. Zero or a negative value leaves %_03 empty.
        int ac = Ecad2007.getDM_Pro().getAC_B();
        if (ac>0)
            map.put("\\%_03", String.valueOf(ac)); else
            map.put("\\%_03","");
        // A null first address line counts as empty. With an empty first line the second line is
        // never added. Otherwise the second line is appended after ", " only when it is non-null
        // and not blank; for example "X" and "Y" give "X, Y".
        String adresse = Ecad2007.getDM_Pro().getA1_B();
        if (adresse == null) 
            adresse = "";
        if (adresse.equals(""))
            map.put("\\%_04", prtSIA.cleanS(adresse));
        else 
            if (Ecad2007.getDM_Pro().getA2_B()==null)
                map.put("\\%_04", prtSIA.cleanS(adresse));
            else
                if (Ecad2007.getDM_Pro().getA2_B().trim().equals(""))
                    map.put("\\%_04", prtSIA.cleanS(adresse));
                else
                    map.put("\\%_04", prtSIA.cleanS(adresse+", "+Ecad2007.getDM_Pro().getA2_B()));
        // The area is printed with one decimal, before the m² text in the template.
        map.put("\\%_05", df1.format(ae));
        
        // The method name is inserted without passing through cleanS.
        map.put("\\%_07", Ecad2007.getDM_Met().getNOM_MET());
        // A null responsible name counts as empty, which the branch below then treats as blank.
        String resp = Ecad2007.getDM_Pro().getCOL_AJ(); if (resp == null) resp = "";
        // A blank responsible name leaves %_13 empty. With a name but a blank company, only the
        // name is put.
        if (resp.trim().equals("")) {
            map.put("\\%_13", resp);
        } else {
            String soc = Ecad2007.getDM_Pro().getNOM_AJ(); if (soc == null) soc = "";
            if (!soc.trim().equals("")) {
                map.put("\\%_13", prtSIA.cleanS(resp + ", " + soc)); // Autorité
            } else {
                map.put("\\%_13", prtSIA.cleanS(resp));
            }
        }
        // Lieu. date
        String ld = Ecad2007.getDM_Pro().getA1_AJ(); if (ld == null) ld = "";
        // uniquement la ville
        int index = ld.lastIndexOf(" ");
        if ((index+1)<ld.length()) {
            ld = ld.substring(index + 1);
        }
        // The pattern depends on the current language code, while the month names come from the
        // JVM default locale. Codes 1 and 2 share a pattern; code 0 puts a dot after the day.
        SimpleDateFormat sdf = null; // format de la date
        if (Ecad2007.getCodeLan() == 1 || Ecad2007.getCodeLan() == 2){
            sdf = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault()); // 17 juillet 2023
        }else if (Ecad2007.getCodeLan() == 0){
            sdf = new SimpleDateFormat("d. MMMM yyyy", Locale.getDefault()); // 17. Juli 2023
        }
       
        // Without a place, %_14 holds the date alone.
        if (ld.equals("")) {
                    ld = sdf.format(new Date());
        } else {
            // The word between town and date depends on lan: ", " for 0, ", le " for 1 and ", di "
            // for 2.
            if (lan == 0)
                ld = ld + ", " + sdf.format(new Date());
            else if (lan == 1)
                ld = ld + ", le " + sdf.format(new Date());
            else if (lan == 2)
                ld = ld + ", di " + sdf.format(new Date());
        }
        // Unlike the other user fields, this one passes through cleanString, not cleanS.
        map.put("\\%_14", prtSIA.cleanString(ld));
        // Printed only when positive; otherwise %_17 is empty.
        int ren = Ecad2007.getDM_Pro().getREN_B();
        if (ren > 0)
            map.put("\\%_17", String.valueOf(ren)); else
            map.put("\\%_17", "");
        // Both boxes always print the same bordered ZapfDingbats check mark (&#x2713;). Only its
        // colour changes: white makes it invisible inside its box. A value of 1 ticks %_20, a
        // value above 1 ticks %_18, and 0 or less leaves both boxes empty.
        int tr_b = Ecad2007.getDM_Pro().getTR_B();
        if (tr_b==1) { // définition de la classe => statut OUI/NON
            // affiche du point dédié
            map.put("\\%_18", "<fo:inline color='white' font-family='ZapfDingbats' font-size='10pt' border=\"0.25mm solid black\" padding-left='1pt' padding-right='1pt' padding-bottom='1pt'>"+"&#x2713;"+"</fo:inline>");
            map.put("\\%_20", "<fo:inline font-family='ZapfDingbats' font-size='10pt' border=\"0.25mm solid black\" padding-left='1pt' padding-right='1pt' padding-bottom='1pt'>"+"&#x2713;"+"</fo:inline>");
        } else if (tr_b>1) {
            // affiche du point dédié
            map.put("\\%_18", "<fo:inline font-family='ZapfDingbats' font-size='10pt' border=\"0.25mm solid black\" padding-left='1pt' padding-right='1pt' padding-bottom='1pt'>"+"&#x2713;"+"</fo:inline>");
            map.put("\\%_20", "<fo:inline color='white' font-family='ZapfDingbats' font-size='10pt' border=\"0.25mm solid black\" padding-left='1pt' padding-right='1pt' padding-bottom='1pt'>"+"&#x2713;"+"</fo:inline>");
        } else {// si uninitialisé alors blanc sur blanc
            // affiche du point dédié
            map.put("\\%_18", "<fo:inline color='white' font-family='ZapfDingbats' font-size='10pt' border=\"0.25mm solid black\" padding-left='1pt' padding-right='1pt' padding-bottom='1pt'>&#x2713;</fo:inline>");
            map.put("\\%_20", "<fo:inline color='white' font-family='ZapfDingbats' font-size='10pt' border=\"0.25mm solid black\" padding-left='1pt' padding-right='1pt' padding-bottom='1pt'>&#x2713;</fo:inline>");
        }
        //--FEP
        if (ef != null && ef.length > 4) {
            // The fraction is turned into a percent, which pattern "0" rounds. For example, 0.123
            // becomes 12.3, which prints as "12".
            double fep = ef[5] * 100;
            String fep_txt = Ecad2007.getDecimalFormat("0").format(fep)+ " %";
            // When ef[5] is NaN the formatted text is replaced by "  0 %" with two leading spaces.
            if (Double.isNaN(fep)) {
                fep_txt = "  0 %";
            }            
            
            // %_25 goes into the bold cell of the diagram frame's row labelled $_26.
            map.put("\\%_25", fep_txt);
        } 
        //--Classe
        int cco2 = out_ceb.getClassRCO2(); // out_ceb doit être initialisé
        // 65 is 'A' in Unicode, so index 0 gives "A" and 2 gives "C".
        char ch = (char)(65+cco2);
        // A negative ef[2] prints "-" instead of a class letter.
        if (ef[2] < 0) 
            map.put("\\%_26", "-"); else
            map.put("\\%_26", String.valueOf(ch));
        
        // ajout à FO
        foString += "        <fo:block space-before=\"1em\" role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">\n";
        // The filled section 2 is nested in the block opened just above. That block's
        // keep-together keeps the whole section on one page; it is closed on the next line.
        foString += prtSIA.loadFo(foSection, map);
        // Closes the block wrapping section 2.
        foString += "        </fo:block>\n";

        //******************** Consomation_d_energie *******************************************************************
        //--------------------------------------------------------------------------------------------------------------
        // Raster_2

        map = new HashMap<String, Object>();
        // The map was replaced just above, so section 2's keys are gone. This one map now serves
        // fo(7), the agent rows, fo(9) and fo(10), so it is filled with every label from $_27 to
        // $_54 at once.
        for (int ii = 27; ii <= 54; ii++) {
            map.put("\\$_" + ii, dm_tradSIA.getCodeLan("$_" + ii));
        }        
        
        // Overwrites the plain $_42 from the loop with a version that takes the unit and the area.
        // For example, ae = 800 gives "A_E = 800m²".
        map.put("\\$_42",dm_tradSIA.getCodeLan("$_42",new String[] {"[MJ/m\u00B2]","A<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline> = "+df0.format(ae)+"m\u00B2"}));
        
        // ajout à FO     
        foString += "        <fo:block space-before=\"7em\" role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">\n";
        // Section 7 holds the table title $_53 and the two header rows. It ends after its first
        // table-body and leaves the table open so data rows can follow.
        foSection = fo(7);
        foString += prtSIA.loadFo(foSection, map);
        // The body for the agent rows is opened here and closed after the rows have been filled.
        foString += "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\" border='0.1mm solid black'>\n";

        // Both DAOs are created here; the project record they return supplies all the loss,
        // generator and electricity inputs below.
        HibernatePro_CebDao hp_ceb = new HibernatePro_CebDao();
        HibernateCeb_D1Dao hibernateCeb_D1Dao = new HibernateCeb_D1Dao();
        Pro_Ceb pro_ceb = hp_ceb.getPro_Ceb();
        // References of the three energy agents, looked up one by one in the row loop.
        String[] ref_d1 = new String[3];
        ref_d1[0] = pro_ceb.getRef_d11();
        ref_d1[1] = pro_ceb.getRef_d12();
        ref_d1[2] = pro_ceb.getRef_d13();
        // Calculator of zone 0, the same zone whose area ae divides the indices.
        Calc_Ceb calc_ceb = Ecad2007.getCalcCeb(0);
        // lossQW adds the generator part Distrib_qwgen to the distribution part Distrib_qwli.
        double lossQH = pro_ceb.getDistrib_qhli();
        double lossQW = pro_ceb.getDistrib_qwli();
        lossQW += pro_ceb.getDistrib_qwgen();
        // The two stored percentages become fractions, so 25 becomes 0.25.
        double flossQH = pro_ceb.getFa_distrib_hrec().floatValue()/100d;
        double flossQW = pro_ceb.getFa_distrib_wrec().floatValue()/100d;
        double lossQHWgen = 0d;
        double recupQgen = 0d;
        // Share of the total consumption, in percent, given to each of the three agents.
        double[] part = new double[3];
        // Walks the three generators in order. Index 0 assigns the totals and 1 and 2 add to them,
        // so earlier values never carry over. Example: qh1 100 with recovery 20 % and qh2 50 with
        // 0 % give lossQHWgen 150 and recupQgen 20.
        for (int ii=0;ii<ref_d1.length;ii++){
            if (ii==0){
                lossQHWgen = Globals.getDoubleValue(pro_ceb.getGenerator_qh1());
                recupQgen = Globals.getDoubleValue(pro_ceb.getGenerator_qh1())* Globals.getDoubleValue(pro_ceb.getFa_generator_recup1())/100d;
                part[0] =  Globals.getDoubleValue(pro_ceb.getFa_generator_part1());
            }else if (ii==1){
                lossQHWgen += Globals.getDoubleValue(pro_ceb.getGenerator_qh2());
                recupQgen += Globals.getDoubleValue(pro_ceb.getGenerator_qh2())* Globals.getDoubleValue(pro_ceb.getFa_generator_recup2())/100d;
                part[1] =  Globals.getDoubleValue(pro_ceb.getFa_generator_part2());
            }else if (ii==2){
                lossQHWgen += Globals.getDoubleValue(pro_ceb.getGenerator_qh3());
                recupQgen += Globals.getDoubleValue(pro_ceb.getGenerator_qh3())* Globals.getDoubleValue(pro_ceb.getFa_generator_recup3())/100d;
                part[2] =  Globals.getDoubleValue(pro_ceb.getFa_generator_part3());
            }
        }
        // Total consumption that the three agent rows split by their part shares.
        double consumE = calc_ceb.getQtot(lossQH, lossQW, lossQHWgen, flossQH, flossQW, recupQgen);
        // Running totals over the agents that exist, used by the totals row and the summary table.
        double sum_csm = 0;
        double sum_ep = 0;
        double sum_pren = 0;
        double sum_tco2 = 0;

        // tmp collects one filled-key row template per agent; tmp_fo is the current row.
        String tmp = "", tmp_fo = "";
        for (int ii=0;ii<3;ii++){
            // An unknown reference yields null: that agent gets no row and no keys, and adds
            // nothing to the totals, even if part[ii] is non-zero.
            Ceb_D1 ceb_d1 = hibernateCeb_D1Dao.getCeb_D1(ref_d1[ii]);
            if (ceb_d1 != null){
                String nom = ceb_d1.getNom(lan).trim();
                // The agent's part of the total. For example, consumE 500 and part 60 give 300.
                double dbl_csm = consumE*part[ii]/100d;
                String csm =df0.format(dbl_csm);
                sum_csm += dbl_csm;
                
                // Primary energy is the factor times consumption. For example, 1.1 × 300 gives
                // 330.
                double dbl_fep = ceb_d1.getFep();
                String fep = df2.format(dbl_fep);
                double dbl_ep = dbl_fep*dbl_csm; // la consommation primaire Ep
                String ep = df0.format(dbl_ep);
                sum_ep += dbl_ep;
                
                // The stored factor is multiplied by 1000 for the kg/GJ column. Tonnes are then
                // factor × consumption / 1000, so 0.07 becomes 70 and 70 × 300 / 1000 gives 21 t.
                double dbl_kco2 = ceb_d1.getKco2()*1000;
                String kco = df0.format(dbl_kco2);
                // Emmission
                double dbl_tco2 = dbl_kco2*dbl_csm/1000;
                String tco2 = df0.format(dbl_tco2);
                sum_tco2 += dbl_tco2;
                
                // fren is a percent. Renewable primary energy is fren × fep × consumption / 100,
                // so 10, 1.1 and 300 give 33.
                double dbl_fren = ceb_d1.getFren();
                String fren = df1.format(dbl_fren);
                double dbl_pren = dbl_fren*dbl_fep*dbl_csm/100;
                String pren = df0.format(dbl_pren);
                sum_pren += dbl_pren;

                // Keys carry the agent index so that three rows filled from one map do not
                // overwrite each other's values.
                map.put("\\%_nom_d1"+ii,nom);
                map.put("\\%_csm"+ii,csm);
                map.put("\\%_fep"+ii,fep);
                map.put("\\%_ep"+ii,ep);
                map.put("\\%_kco2"+ii,kco);
                map.put("\\%_tco2"+ii,tco2);
                map.put("\\%_fren"+ii,fren);
                map.put("\\%_pren"+ii,pren);
                
                // gabarit de ligne avec des clés propres à chaque agent énergétique
                tmp_fo = fo(8);
                tmp_fo = tmp_fo.replaceAll("%_nom_d1", "%_nom_d1"+ii);
                tmp_fo = tmp_fo.replaceAll("%_csm", "%_csm"+ii);
                tmp_fo = tmp_fo.replaceAll("%_fep", "%_fep"+ii);
                tmp_fo = tmp_fo.replaceAll("%_ep", "%_ep"+ii);
                tmp_fo = tmp_fo.replaceAll("%_kco2", "%_kco2"+ii);
                tmp_fo = tmp_fo.replaceAll("%_tco2", "%_tco2"+ii);
                tmp_fo = tmp_fo.replaceAll("%_fren", "%_fren"+ii);
                tmp_fo = tmp_fo.replaceAll("%_pren", "%_pren"+ii);
                
                // Rows are only collected here and filled later in one pass.
                tmp += tmp_fo;
            }
        }
        // Totals row: plain sums plus weighted averages. Rows (300 GJ, fep 1.1) and (200 GJ, fep
        // 2.0) give 730 / 500 = 1.46 for the mean factor. 21 t over 300 GJ gives 70 kg/GJ.
        map.put("\\%_sum_csm",df0.format(sum_csm));
        map.put("\\%_sum_fep",df2.format(sum_ep/sum_csm));
        map.put("\\%_sum_ep",df0.format(sum_ep));
        map.put("\\%_sum_co2",df0.format((sum_tco2/sum_csm)*1000));
        map.put("\\%_sum_tco2_csm",df0.format(sum_tco2));
        // The renewable share is the renewable primary energy over the primary energy, times
        // 100, shown in the fren column as the rows show each agent's.
        map.put("\\%_sum_fren_csm",df1.format((sum_pren/sum_ep)*100));
        // Renewable primary energy of all agents, the sum of the pren column.
        map.put("\\%_sum_pren",df0.format(sum_pren));
        
        // The collected row templates are filled in one pass with the same map that holds every
        // suffixed key. This means all rows must be appended to tmp before this call, and the
        // "%_sum_*" keys must already be in the map. Without any agent the body gets one filler
        // row, since XSL-FO requires at least one row in a table-body.
        if (tmp.equals("")) tmp = "                        <fo:table-row role=\"tr\" background-color=\"#eeeeee\">\n"
                + "                            <fo:table-cell padding=\"1px\" role=\"td\" ><fo:block> </fo:block></fo:table-cell>\n"
                + "                        </fo:table-row>\n";
        // tmp is filled with the same map as the other sections, so the "%_" keys of every row are
        // substituted here.
        foString += prtSIA.loadFo(tmp, map);
        
        // Closes the data body opened after section 7.
        foString += "                         </fo:table-body>\n";
        // Section 9 adds the totals row in its own table-body, then closes the table and the block
        // that section 7 opened. It uses the same map, which already holds the "%_sum_*" keys.
        foString += prtSIA.loadFo(fo(9), map);

        // Closes the wrapper block opened before section 7.
        foString += "        </fo:block>\n";
        
        
        // The three auxiliary values are per m², so their sum times ae / 1000 gives a building
        // total. For example, 5 + 3 + 2 with ae 800 gives 8.
        double sum_elaux = (Globals.getDoubleValue(pro_ceb.getFa_elaux()) + Globals.getDoubleValue(pro_ceb.getFa_elhaux()) + Globals.getDoubleValue(pro_ceb.getFa_elwaux()))*ae/1000d;
        map.put("\\%_sum_aux",df0.format(sum_elaux));

        // Electricity parts printed in the summary table: eev, eel, and eep as the sum of easc and
        // eap.
        double csm_eev = Globals.getDoubleValue(pro_ceb.getConsum_eev());
        map.put("\\%_csm_eev",df0.format(csm_eev));
        double csm_eel = pro_ceb.getConsum_eel();
        map.put("\\%_csm_eel",df0.format(csm_eel));
        double csm_eep = Globals.getDoubleValue(pro_ceb.getConsum_easc())+Globals.getDoubleValue(pro_ceb.getConsum_eap());
        map.put("\\%_csm_eep",df0.format(csm_eep));
        // Total electricity is the auxiliary total plus the three parts above.
        double sum_el = sum_elaux+csm_eev+csm_eel+csm_eep;
        map.put("\\%_sum_el",df0.format(sum_el));
        
        // Electricity factors, used by index: [0] multiplies electricity into primary energy, [1]
        // is a percent renewable share, and [2] is the CO2 factor, multiplied by 1000 for printing
        // like the agent rows.
        double[] f_el = calc_ceb.getEletricityCH();
        double fep_el = f_el[0];
        map.put("\\%_fep_el",df2.format(fep_el));
        // Primary energy of electricity, added to the agents' primary energy for the weighted
        // total.
        double sum_prim_elaux = fep_el*sum_el;
        map.put("\\%_sum_prim_elaux",df0.format(sum_prim_elaux));
        map.put("\\%_sum_prim_pond",df0.format(sum_ep+sum_prim_elaux));
        // Indices are totals divided by ae, times 1000. For example, 730 / 800 × 1000 = 912.5,
        // which df0 prints as "912" or "913" depending on the rounding mode of the format.
        map.put("\\%_ind_cms",df0.format(sum_ep/ae*1000));
        map.put("\\%_ind_elaux",df0.format(sum_prim_elaux/ae*1000));
        map.put("\\%_sum_ind_elaux",df0.format((sum_ep+sum_prim_elaux)/ae*1000));
        map.put("\\%_kco2_el",df0.format(f_el[2]*1000));
        // Not divided by 1000, unlike the agent rows: there the factor was first multiplied by
        // 1000, so both give factor × consumption.
        double sum_el_tco2 = f_el[2]*sum_el;
        map.put("\\%_sum_tco2_el",df0.format(sum_el_tco2));
        double sum_tco2_pond = sum_tco2+sum_el_tco2;
        map.put("\\%_sum_tco2_pond",df0.format(sum_tco2_pond));
        // Tonnes per m² times 1000 gives kg per m². For example, 24 t over 800 m² prints as
        // "30.0".
        double ind_co2_csm = sum_tco2/ae*1000;
        map.put("\\%_ind_co2_csm",df1.format(ind_co2_csm));
        double ind_co2_el = sum_el_tco2/ae*1000;
        map.put("\\%_ind_co2_el",df1.format(ind_co2_el));
        map.put("\\%_ind_sum_co2",df1.format(ind_co2_csm+ind_co2_el));
        // The electricity renewable share is printed as stored, with one decimal.
        map.put("\\%_sum_fren_el",df1.format(f_el[1]));
        // The renewable primary energy of the agents is the sum of their rows' (the pren column),
        // their share of the primary total as for electricity below.
        double sum_primren_csm = sum_pren;
        map.put("\\%_sum_primren_csm",df0.format(sum_primren_csm));
        // Renewable primary energy of electricity. For example, 100 with a 20 % share gives 20.
        double sum_primren_el = sum_prim_elaux*f_el[1]/100;
        map.put("\\%_sum_primren_el",df0.format(sum_primren_el));
        double sum_primren_pond = sum_primren_csm+sum_primren_el;
        map.put("\\%_sum_primren_pond",df0.format(sum_primren_pond));
        // Renewable percent of the whole primary energy. For example, 33 + 20 over 730 + 100 gives
        // about 6.4, printed as "6".
        double  sum_fren_pond = sum_primren_pond/(sum_ep+sum_prim_elaux)*100;
        map.put("\\%_sum_fren_pond",df0.format(sum_fren_pond));
        
        foString += "        <fo:block space-before=\"3em\" role=\"div\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"  keep-together.within-page=\"always\">\n";
        // Section 10 is the summary table. Its keys were all set above, which is why it is filled
        // after the electricity values rather than alongside section 7.
        foSection = fo(10);
        foString += prtSIA.loadFo(foSection, map);
        // Closes the wrapper block opened before section 10.
        foString += "        </fo:block>\n";
        // Closes the body block that section 1 opened inside the flow; fo(16) then closes the flow
        // itself.
        foString += "      </fo:block>\n";

        
        //**************************************************************************
        foString += fo(16); // close document
        
        // Logs the whole document at level 10000, framed by two separator lines.
        Globals.println(10000, "Printing FoReport");
        Globals.println(10000, "--------------------------------------------------------------------------------------------------------------");
        Globals.println(10000, foString);
        Globals.println(10000, "--------------------------------------------------------------------------------------------------------------");
        return foString;
    }


    /**
     * Cette méthode retourne les différents gabarits FO pour le certificat CEB.<br>
     * @return le gabarit FO de la section demandée, à compléter.
     */
    public static String fo(int section) {
        // Only the requested entry is filled. A section without a branch, such as 3, 4 or 11,
        // returns null. An index of 20 or more, or below 0, throws ArrayIndexOutOfBoundsException.
        String[] fo = new String[20];
        
        // Each call builds one template string; templates are not cached between calls.
        if (section == 0) {
            // Both page masters are A4 with the same margins. The 4 cm top margin leaves room for
            // the 1.8 cm header region. The page cell cites the "last-page" id, which only the
            // block in fo(16) provides, so fo(16) must end every document built from this header.
            fo[0] = ""
            + "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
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
            + "          <fo:table-column role=\"col\" column-width=\"12.0cm\"/>\n"
            + "          <fo:table-column role=\"col\" column-width=\"5.0cm\"/>\n"
            + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
            + "                  <fo:table-row>\n"
            + "                      <fo:table-cell padding-top='24pt'>\n"
            + "                          <fo:block font-weight='bold'>$_titleCeb</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell display-align='after'>\n"
            + "                          <fo:block font-size=\"36pt\" text-align='right' color='#555555' font-weight='bold'></fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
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
            + "                <fo:table-cell padding=\"4px\" role=\"td\" background-color=\"#cccccc\"><fo:block>Q<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">h</fo:inline> ["+ unit +"/m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]:</fo:block></fo:table-cell>\n"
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
            + "    \n";
            
        // footer 1ère page
        } else if (section == 1) {
            // Besides the footer, this section opens fo:flow and an 8-point body block that it
            // leaves open. The caller must close both later. The %_ecadURL placeholder appears
            // twice: as link target and as link text.
            fo[1] = ""
            + "    <!-- footer 1ère page-->\n"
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

        } else if (section == 2) {
            // The single quotes are part of the string, so the concatenation below yields
            // font-size='9pt' as a complete attribute.
            String fs9 = "'9pt'";
            // The bordered table in the middle is the diagram frame. Its empty spanned cells, with
            // fixed line heights, leave room for the image, and the narrow right column holds the
            // axis labels 0, 100, 200 and 300. No image element appears in this markup itself.
            fo[2] = ""
            + "            <!-- Titre -->\n"
            + "            <fo:table text-align=\"left\" table-layout=\"fixed\" font-size="+fs9+">\n"
            + "              <fo:table-column column-width=\"17cm\"/>\n"
            + "              <fo:table-body>\n"
            + "                  <fo:table-row>\n"
            + "                      <fo:table-cell padding-top='1cm' padding-bottom='4pt' margin-left='2pt'>\n"
            + "                          <fo:block keep-together=\"always\">$_01.</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "                  <fo:table-row>\n"
            + "                      <fo:table-cell padding-bottom='4pt' margin-left='2pt'>\n"
            + "                          <fo:block  keep-together=\"always\">$_02: <fo:inline font-weight='bold'>%_02</fo:inline></fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "              </fo:table-body>\n"
            + "          </fo:table>\n"
            + "          <fo:table text-align=\"left\" font-size="+fs9+">\n"
            + "              <fo:table-column column-width=\"6cm\"/>\n"
            + "              <fo:table-column column-width=\"6cm\"/>\n"
            + "              <fo:table-column column-width=\"2.5cm\"/>\n"
            + "              <fo:table-column column-width=\"2.5cm\"/>\n"
            + "              <fo:table-body>\n"
            + "                  <fo:table-row keep-together='always' line-height='12pt' display-align='after'>\n"
            + "                      <fo:table-cell padding-bottom='4pt' margin-left='2pt'>\n"
            + "                          <fo:block>$_03: %_03\n"
            + "                          </fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell padding-bottom='4pt'>\n"
            + "                          <fo:block>$_17 %_17\n"
            + "                          </fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell padding-bottom='4pt'>\n"
            + "                             <fo:block>$_20: %_20</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell padding-bottom='4pt'>\n"
            + "                             <fo:block>$_18: %_18</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "              </fo:table-body>\n"
            + "          </fo:table>\n"
            + "          <fo:table text-align=\"left\" table-layout=\"fixed\" font-size="+fs9+">\n"
            + "              <fo:table-column column-width=\"17cm\"/>\n"
            + "              <fo:table-body>\n"
            + "                  <fo:table-row >\n"
            + "                      <fo:table-cell padding-bottom='4pt' margin-left='2pt'>\n"
            + "                          <fo:block>$_04: %_04</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "                  <fo:table-row>\n"
            + "                      <fo:table-cell padding-bottom='4pt' margin-left='2pt'>\n"
            + "                          <fo:block>$_05 A<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">E</fo:inline> %_05 m&#178;</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "                  <fo:table-row>\n"
            + "                      <fo:table-cell padding-bottom='4pt' margin-left='2pt'>\n"
            + "                          <fo:block>$_06.</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "                  <fo:table-row>\n"
            + "                      <fo:table-cell padding-bottom='4pt' margin-left='2pt'>\n"
            + "                          <fo:block keep-together=\"always\">$_07: %_07</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "              </fo:table-body>\n"
            + "          </fo:table>\n"
            + "          <fo:table text-align=\"left\" table-layout=\"fixed\" font-size="+fs9+">\n"
            + "              <fo:table-column column-width=\"17cm\"/>\n"
            + "              <fo:table-body>\n"
            + "                  <fo:table-row line-height='0.5cm'>\n"
            + "                     <fo:table-cell>\n"
            + "                       <fo:block>&#160;</fo:block>\n"
            + "                     </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "              </fo:table-body>\n"
            + "          </fo:table>\n"
            + "          <fo:table text-align=\"left\" border='0.25mm solid black' margin-bottom='4mm' table-layout=\"fixed\" font-size="+fs9+">\n"
            + "              <fo:table-column column-width=\"2cm\"/>\n"
            + "              <fo:table-column column-width=\"6cm\"/>\n"
            + "              <fo:table-column column-width=\"3cm\"/>\n"
            + "              <fo:table-column column-width=\"0.4cm\"/>\n"
            + "              <fo:table-column column-width=\"3cm\"/>\n"
            + "              <fo:table-column column-width='0.8cm'/>\n"
            + "              <fo:table-column column-width=\"1.8cm\"/>\n"
            + "              <fo:table-body>\n"
            + "                  <fo:table-row line-height='2mm'>\n"
            + "                      <fo:table-cell number-columns-spanned='6'>\n"
            + "                     <fo:block>&#160;</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "                  <fo:table-row  line-height='0.4cm' text-align='start'>\n"
            + "                      <fo:table-cell>\n"
            + "                          <fo:block/>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell>\n"
            + "                          <fo:block>$_21</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell>\n"
            + "                          <fo:block>$_23</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell>\n"
            + "                          <fo:block/>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell>\n"
            + "                          <fo:block>$_24</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell>\n"
            + "                          <fo:block/>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell>\n"
            + "                          <fo:block></fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "                  <fo:table-row  line-height='0.7cm'>\n"
            + "                      <fo:table-cell number-columns-spanned='6'>\n"
            + "                          <fo:block/>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell>\n"
            + "                          <fo:block>0</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "                  <fo:table-row  line-height='2.5cm' text-align='start'>\n"
            + "                      <fo:table-cell number-columns-spanned='6'>\n"
            + "                          <fo:block/>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell>\n"
            + "                          <fo:block>100</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "                  <fo:table-row  line-height='0.65cm' text-align='start'>\n"
            + "                      <fo:table-cell number-columns-spanned='6'>\n"
            + "                          <fo:block/>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell>\n"
            + "                          <fo:block>200</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "                  <fo:table-row  line-height='0.3cm'>\n"
            + "                      <fo:table-cell number-columns-spanned='6'>\n"
            + "                          <fo:block/>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell>\n"
            + "                          <fo:block>&#160;</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "                  <fo:table-row  line-height='2cm'>\n"
            + "                      <fo:table-cell number-columns-spanned='6'>\n"
            + "                          <fo:block/>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell>\n"
            + "                          <fo:block>300</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "                  <fo:table-row  line-height='0.8cm' text-align='start'>\n"
            + "                      <fo:table-cell>\n"
            + "                          <fo:block/>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell number-columns-spanned='5'>\n"
            + "                          <fo:block>$_22</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell>\n"
            + "                          <fo:block/>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "                  <fo:table-row  line-height='0.4cm' text-align='start'>\n"
            + "                      <fo:table-cell>\n"
            + "                          <fo:block/>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell number-columns-spanned='2'>\n"
            + "                          <fo:block font-size='10pt'>$_26:</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell  number-columns-spanned='4'>\n"
            + "                          <fo:block font-size='11pt' font-weight='bold'>%_25</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "                  <fo:table-row  line-height='0.4cm' text-align='start'>\n"
            + "                      <fo:table-cell>\n"
            + "                          <fo:block/>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell number-columns-spanned='2'>\n"
            + "                          <fo:block font-size='10pt'>$_25:</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell number-columns-spanned='4'>\n"
            + "                          <fo:block font-size='11pt' font-weight='bold'>%_26</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "                  <fo:table-row  line-height='0.6cm' text-align='start'>\n"
            + "                      <fo:table-cell number-columns-spanned='7'>\n"
            + "                          <fo:block font-size='10pt'>&#160;</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "              </fo:table-body>\n"
            + "          </fo:table>\n"
            + "          <fo:table text-align=\"left\" table-layout=\"fixed\" font-size="+fs9+">\n"
            + "              <fo:table-column column-width=\"17cm\"/>\n"
            + "              <fo:table-body>\n"
            + "                  <fo:table-row>\n"
            + "                      <fo:table-cell  padding-bottom='4pt' margin-left='2pt'>\n"
            + "                          <fo:block>"
            + "                            $_08:"
            + "                            <fo:block white-space-collapse='false'>$_09.</fo:block>\n"
            + "                         </fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "                  <fo:table-row>\n"
            + "                      <fo:table-cell padding-bottom='4pt' margin-left='2pt'>\n"
            + "                          <fo:block>$_19.</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "                  <fo:table-row>\n"
            + "                      <fo:table-cell padding-bottom='4pt' margin-left='2pt'>\n"
            + "                          <fo:block>\n"
            + "                            $_10.\n"
            + "                      </fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "                  <fo:table-row>\n"
            + "                      <fo:table-cell  padding-bottom='1.0cm' margin-left='2pt'>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "              </fo:table-body>\n"
            + "          </fo:table>\n"
            + "          <fo:table font-size="+fs9+">\n"
            + "              <fo:table-column column-width=\"17cm\"/>\n"
            + "              <fo:table-body>\n"
            + "                  <fo:table-row>\n"
            + "                      <fo:table-cell padding-bottom='4mm' margin-left='2pt'>\n"
            + "                          <fo:block keep-together=\"always\">$_12:</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "                  <fo:table-row>\n"
            + "                      <fo:table-cell padding-bottom='10mm' margin-left='2pt'>\n"
            + "                          <fo:block>$_13: %_13</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "              </fo:table-body>\n"
            + "          </fo:table>\n"
            + "          <fo:table font-size="+fs9+">\n"
            + "              <fo:table-column column-width=\"8.15cm\"/>\n"
            + "              <fo:table-column column-width=\"8.15cm\"/>\n"
            + "              <fo:table-body>\n"
            + "                  <fo:table-row>\n"
            + "                      <fo:table-cell margin-left='2pt'>\n"
            + "                          <fo:block>$_14: %_14</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                      <fo:table-cell>\n"
            + "                          <fo:block>$_15</fo:block>\n"
            + "                      </fo:table-cell>\n"
            + "                  </fo:table-row>\n"
            + "              </fo:table-body>\n"
            + "          </fo:table>\n";
                    
        //---------------------------------------------------------------------------
        } else if (section == 5) {
            // Starts a second page-sequence on the all-pages master, with its own header. It
            // expects a $_titleR2 key and leaves the Q_h cells empty.
            fo[5] = ""
            + "<!-- header et footer 2ème et reste des pages ________________________________________________________________________ -->   \n"
            + "  <fo:page-sequence master-reference=\"all-pages\">\n"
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
            + "    \n";
        } else if (section == 6) {
            // Footer for the all-pages sequence, the same as section 1. Like section 1 it opens a
            // flow and a body block that must be closed later.
            fo[6] = ""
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
            + "\n";
        //----------------------------------------------------------------------    
        
            
        //************** Tableau des consommations par agent énergétique *******************************************************************
        //---------------------------------------------------------------------------------------------------------------------------------
        // raster_3
        } else if (section == 7) {
          // The eight columns match the cells of the row template in section 8, in this order:
          // name, consumption, factor, primary energy, kg/GJ, tonnes, renewable percent and
          // renewable energy. The first header row groups them with spans; the second gives the
          // units.
          fo[7] = ""
            + "<!-- Consommation d'énergie, production de gaz à effet de serre et fraction renouvelable__________________________________________________ -->\n"
            + "                <fo:block role=\"body\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"always\">\n"
            + "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n"
            + "                        <fo:table-column role=\"col\" column-width=\"17cm\"/>\n"
            + "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
            + "                            <fo:table-row role=\"tr\" text-align=\"left\" display-align=\"before\">\n"
            + "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_53</fo:block></fo:table-cell>\n"
            + "                            </fo:table-row>\n"
            + "                        </fo:table-body>\n"
            + "                    </fo:table>\n"
            + "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
            + "                        <fo:table-column role=\"col\" column-width=\"5.2cm\"/>"
            + "                        <fo:table-column role=\"col\" column-width=\"2.4cm\"/>"
            + "                        <fo:table-column role=\"col\" column-width=\"1.4cm\"/>\n"
            + "                        <fo:table-column role=\"col\" column-width=\"2.5cm\"/>"
            + "                        <fo:table-column role=\"col\" column-width=\"1.4cm\"/>"
            + "                        <fo:table-column role=\"col\" column-width=\"1.4cm\"/>"
            + "                        <fo:table-column role=\"col\" column-width=\"1.4cm\"/>"
            + "                        <fo:table-column role=\"col\" column-width=\"1.4cm\"/>"
            + "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\" border='0.1mm solid black'>\n"
            + "                            <fo:table-row role=\"tr\">\n"
            + "                                <fo:table-cell number-rows-spanned=\"2\" padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-bottom='0.1mm solid black' border-right=\"0.1mm solid black\"><fo:block/></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>$_48</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell number-columns-spanned='2' padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>$_49</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right='0.1mm solid black'><fo:block>CO<fo:inline baseline-shift=\"sub\" font-size=\"6pt\">2</fo:inline></fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\"><fo:block>$_50</fo:block></fo:table-cell>\n"
            + "                            </fo:table-row>\n"
            + "                            <fo:table-row role=\"tr\">\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='center' display-align='before' border-bottom='0.1mm solid black' border-right='0.1mm solid black'><fo:block>GJ</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='center' display-align='before' border-bottom='0.1mm solid black' border-right='0.1mm solid black'><fo:block>$_51</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='center' display-align='before' border-bottom='0.1mm solid black' border-right='0.1mm solid black'><fo:block>GJ</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='center' display-align='before' border-bottom='0.1mm solid black' border-right='0.1mm solid black'><fo:block>kg/GJ</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='center' display-align='before' border-bottom='0.1mm solid black' border-right='0.1mm solid black'><fo:block>t</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='center' display-align='before' border-bottom='0.1mm solid black' border-right='0.1mm solid black'><fo:block>%</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='center' display-align='before' border-bottom='0.1mm solid black'><fo:block>GJ</fo:block></fo:table-cell>\n"
            + "                            </fo:table-row>\n"
            + "                        </fo:table-body>\n"
            
            + "";
        }     else if (section == 8) {
          // One agent row. Its placeholders are renamed with the agent index before use, so the
          // template must keep exactly these names.
          fo[8] = ""
            + "                    <fo:table-row role=\"tr\">\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_nom_d1</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='right' display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_csm</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='right' display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_fep</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='right' display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_ep</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='right' display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_kco2</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='right' display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_tco2</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='right' display-align='right' border-right=\"0.1mm solid black\"><fo:block>%_fren</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='right' display-align='right' ><fo:block>%_pren</fo:block></fo:table-cell>\n"
            + "                            </fo:table-row>\n"
            + "";
        }     else if (section == 9) {
          // The totals row sits in its own table-body with a top border. This section also closes
          // the table and the block opened by section 7, and adds an empty paragraph after them.
          fo[9] = ""
            + "                   <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
            + "                            <fo:table-row role=\"tr\">\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" display-align=\"before\" border-top='0.1mm solid black' border-right=\"0.1mm solid black\"><fo:block>$_52</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='right' display-align=\"before\" border-top='0.1mm solid black' border-right=\"0.1mm solid black\"><fo:block>%_sum_csm</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='right' display-align=\"before\" font-weight='bold' border-top='0.1mm solid black' border-right='0.1mm solid black'><fo:block>%_sum_fep</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='right' display-align=\"before\" border-top='0.1mm solid black' border-right='0.1mm solid black'><fo:block>%_sum_ep</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='right' display-align=\"before\" font-weight='bold' border-top='0.1mm solid black' border-right='0.1mm solid black'><fo:block>%_sum_co2</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='right' display-align=\"before\" border-top='0.1mm solid black' border-right='0.1mm solid black'><fo:block>%_sum_tco2_csm</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='right' display-align=\"before\" font-weight='bold' border-top='0.1mm solid black' border-right='0.1mm solid black'><fo:block>%_sum_fren_csm</fo:block></fo:table-cell>\n"
            + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align='right' display-align=\"before\" border-top='0.1mm solid black'><fo:block>%_sum_pren</fo:block></fo:table-cell>\n"
            + "                            </fo:table-row>\n"
            + "                        </fo:table-body>\n"
            + "                      </fo:table>\n"
            + "                    </fo:block>\n"
            + "                  <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n";
        }     else if (section == 10) {
        // Six-column summary table. The header uses row and column spans around $_31. The grey
        // cells hold no value, the $_38 row always shows a fixed 0, and the first data row repeats
        // %_sum_csm and %_sum_aux in two columns each.
        fo[10] = "<!-- Consommation d'énergie, production de gaz à effet de serre et fraction renouvelable__________________________________________________ -->\n"
                + "                <fo:block role=\"body\"  start-indent=\"0cm\" end-indent=\"0cm\" space-before.conditionality=\"retain\"   keep-together.within-page=\"always\">\n"
                + "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"11pt\" font-weight=\"bold\">\n"
                + "                        <fo:table-column role=\"col\" column-width=\"17cm\"/>\n"
                + "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "                            <fo:table-row role=\"tr\" text-align=\"left\" display-align=\"before\">\n"
                + "                                <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>$_27</fo:block></fo:table-cell>\n"
                + "                            </fo:table-row>\n"
                + "                        </fo:table-body>\n"
                + "                    </fo:table>\n"
                + "                    <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n"
                + "                        <fo:table-column role=\"col\" column-width=\"5.2cm\"/>"
                + "                        <fo:table-column role=\"col\" column-width=\"2.3cm\"/>"
                + "                        <fo:table-column role=\"col\" column-width=\"2.3cm\"/>\n"
                + "                        <fo:table-column role=\"col\" column-width=\"2.4cm\"/>"
                + "                        <fo:table-column role=\"col\" column-width=\"2.4cm\"/>"
                + "                        <fo:table-column role=\"col\" column-width=\"2.4cm\"/>"
                + "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\" border='0.1mm solid black'>\n"
                + "                            <fo:table-row role=\"tr\">\n"
                + "                                <fo:table-cell number-rows-spanned=\"2\" padding=\"4px\" role=\"td\" display-align=\"before\" border-bottom='0.1mm solid black' border-right=\"0.1mm solid black\"><fo:block>$_28</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell number-rows-spanned=\"2\" padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-bottom='0.1mm solid black' border-right=\"0.1mm solid black\"><fo:block>$_29</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell number-rows-spanned=\"2\" padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-bottom='0.1mm solid black' border-right=\"0.1mm solid black\"><fo:block>$_30</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell number-columns-spanned=\"2\" padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>$_31</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell number-rows-spanned=\"2\" padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-bottom='0.1mm solid black'><fo:block>$_34</fo:block></fo:table-cell>\n"
                + "                            </fo:table-row>\n"
                + "                            <fo:table-row role=\"tr\">\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" border-bottom='0.1mm solid black' border-right=\"0.1mm solid black\"><fo:block>$_32</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" border-bottom='0.1mm solid black' border-right='0.1mm solid black'><fo:block>$_33</fo:block></fo:table-cell>\n"
                + "                            </fo:table-row>\n"
                + "                        </fo:table-body>\n"
                + "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\" border='0.1mm solid black'>\n"
                + "                            <fo:table-row role=\"tr\">\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>$_32</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_sum_csm</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_sum_aux</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_sum_csm</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_sum_aux</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" background-color='#cccccc'><fo:block></fo:block></fo:table-cell>\n"
                + "                            </fo:table-row>\n"
                + "                            <fo:table-row role=\"tr\">\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>$_35</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"  background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"  background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"  background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_csm_eev</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" background-color='#cccccc'><fo:block></fo:block></fo:table-cell>\n"
                + "                            </fo:table-row>\n"
                + "                            <fo:table-row role=\"tr\">\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>$_36</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"  background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"  background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"  background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_csm_eel</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" background-color='#cccccc'><fo:block></fo:block></fo:table-cell>\n"
                + "                            </fo:table-row>\n"
                + "                            <fo:table-row role=\"tr\">\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>$_37</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"  background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"  background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"  background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_csm_eep</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" background-color='#cccccc'><fo:block></fo:block></fo:table-cell>\n"
                + "                            </fo:table-row>\n"
                + "                            <fo:table-row role=\"tr\">\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>$_38</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"  background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"  background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"  background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>0</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" background-color='#cccccc'><fo:block></fo:block></fo:table-cell>\n"
                + "                            </fo:table-row>\n"
                + "                            <fo:table-row role=\"tr\">\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>$_39</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"  background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"  background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_sum_csm</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_sum_el</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" background-color='#cccccc'><fo:block></fo:block></fo:table-cell>\n"
                + "                            </fo:table-row>\n"
                + "                            <fo:table-row role=\"tr\">\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" display-align=\"before\" border-right=\"0.1mm solid black\" ><fo:block>$_40</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"  background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"  background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_sum_fep</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_fep_el</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" background-color='#cccccc'><fo:block></fo:block></fo:table-cell>\n"
                + "                            </fo:table-row>\n"
                + "                            <fo:table-row role=\"tr\">\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" display-align=\"before\" border-bottom='0.1mm solid black' border-right=\"0.1mm solid black\" ><fo:block>$_41</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-bottom='0.1mm solid black' border-right=\"0.1mm solid black\"  background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-bottom='0.1mm solid black' border-right=\"0.1mm solid black\"  background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-bottom='0.1mm solid black' border-right=\"0.1mm solid black\"><fo:block>%_sum_ep</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-bottom='0.1mm solid black' border-right=\"0.1mm solid black\"><fo:block>%_sum_prim_elaux</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-bottom='0.1mm solid black'><fo:block>%_sum_prim_pond</fo:block></fo:table-cell>\n"
                + "                            </fo:table-row>\n"
                + "                         </fo:table-body>\n"        
                + "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "                            <fo:table-row role=\"tr\">\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" number-columns-spanned=\"3\" display-align=\"before\" border-bottom='0.1mm solid black' border-right=\"0.1mm solid black\"><fo:block>$_42</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-bottom='0.1mm solid black' border-right=\"0.1mm solid black\"><fo:block>%_ind_cms</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-bottom='0.1mm solid black' border-right=\"0.1mm solid black\"><fo:block>%_ind_elaux</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-bottom='0.1mm solid black'><fo:block>%_sum_ind_elaux</fo:block></fo:table-cell>\n"
                + "                            </fo:table-row>\n"
                + "                        </fo:table-body>\n"
                + "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "                            <fo:table-row role=\"tr\">\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" number-columns-spanned=\"3\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>$_43 [kg/GJ]</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_sum_co2</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_kco2_el</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" background-color='#cccccc'><fo:block/></fo:table-cell>\n"
                + "                            </fo:table-row>\n"
                + "                            <fo:table-row role=\"tr\">\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" number-columns-spanned=\"3\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>$_44 (t)</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_sum_tco2_csm</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_sum_tco2_el</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\"><fo:block>%_sum_tco2_pond</fo:block></fo:table-cell>\n"
                + "                            </fo:table-row>\n"
                + "                            <fo:table-row role=\"tr\">\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" number-columns-spanned=\"3\" display-align=\"before\" border-bottom='0.1mm solid black' border-right=\"0.1mm solid black\"><fo:block>$_45 (kg/m²)</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-bottom='0.1mm solid black' border-right=\"0.1mm solid black\"><fo:block>%_ind_co2_csm</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-bottom='0.1mm solid black' border-right=\"0.1mm solid black\"><fo:block>%_ind_co2_el</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-bottom='0.1mm solid black'><fo:block>%_ind_sum_co2</fo:block></fo:table-cell>\n"
                + "                            </fo:table-row>\n"
                + "                        </fo:table-body>\n"
                + "                        <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "                            <fo:table-row role=\"tr\">\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" number-columns-spanned=\"3\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>$_46</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_sum_fren_csm %</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_sum_fren_el %</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\"><fo:block>%_sum_fren_pond %</fo:block></fo:table-cell>\n"
                + "                            </fo:table-row>\n"
                + "                            <fo:table-row role=\"tr\">\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" number-columns-spanned=\"3\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>$_47</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_sum_primren_csm</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\" border-right=\"0.1mm solid black\"><fo:block>%_sum_primren_el</fo:block></fo:table-cell>\n"
                + "                                <fo:table-cell padding=\"4px\" role=\"td\" text-align=\"center\" display-align=\"before\"><fo:block>%_sum_primren_pond</fo:block></fo:table-cell>\n"
                + "                            </fo:table-row>\n"
                + "                        </fo:table-body>\n"
                + "                      </fo:table>\n"
                + "                    </fo:block>\n"
                + "                  <fo:block space-before=\"1em\" space-after=\"1em\" role=\"p\"/>\n";
        }     else if (section == 16) {
            // The empty block with id "last-page" is the target of the page-count citation in both
            // headers. After it, this section closes the flow, the page-sequence and fo:root.
            fo[16] = ""
            + "      <fo:block id=\"last-page\"/>\n"
            + "    </fo:flow>\n"
            + "  </fo:page-sequence>\n"
            + "</fo:root>";
        }

        return fo[section];
    }
    
    /** Cette méthode retourne le diagramme CEB. */
    private Image getCebDiagramm(){
        // The font and bounds are set on the shared out_ceb each time before painting, so the
        // picture always uses FT_P11 and rec_img.
        out_ceb.setFont(FT_P11);
        out_ceb.setBounds(rec_img);
        // An ARGB image starts with every pixel fully transparent, so only what out_ceb paints
        // becomes visible.
        BufferedImage buffImg = new BufferedImage(rec_img.width, rec_img.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = buffImg.createGraphics();
        out_ceb.paint(g2d);
        return buffImg;
    }
    
    /** Cette méthode retourne le diagramme pour création 'externalGraphic()'.
     * @return un tableau d'{@link ImageFop} associé au rapport.
     */
    public ImageFop[] getImageFop(){
        // The single entry carries the painted diagram and the x and y of rec_img, so the image's
        // place is set here and not in the FO templates.
        ImageFop[] imageFop = new ImageFop[1];
        imageFop[0] = new ImageFop(this.getCebDiagramm(), rec_img.x, rec_img.y);
        return imageFop;
    }
}
