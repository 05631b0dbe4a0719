/*
 * Draws a one-page sheet that justifies a window U-value calculation, and prints the same drawing
 * through the Printable interface. Construction copies the input arrays, loads the translation
 * tables and replaces the default labels. paintComponent then lays out everything in fixed page
 * units multiplied by zf. It resolves the four material references to rows of vectorDataM16, shows
 * the seven numeric inputs from wvalue, and renders a window graphic. It passes the inputs to
 * Calculation.getCompFen and prints the loss split and the U value it returns, followed by a
 * footer. print only moves and scales the graphics before calling paintComponent, so the screen
 * and the printed page share one layout.
 */
package selvelix.printdlg;

import core.Calculation;
import core.Config;

import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;

import eltador.GraphElements;

public class PrtFenetreU extends JComponent implements Printable {
    /**
     * Pixels per layout unit; every coordinate below is a unit count times zf, so the 181 x 280
     * page in pa becomes 1810 x 2800 pixels.
     */
    private int zf = 10;
    /**
     * Font size multiplier; a 7-point font is created at 7*4 = 28 so text keeps its size against
     * the zf-scaled layout.
     */
    private int ff = 4;
    private String componentCode;
    /**
     * One list of String rows per material kind, indexed 0 glass, 1 frame, 2 curtain, 3 spacer
     * (see setComponent); each row ends with its reference string.
     */
    private Vector[] vectorDataM16;
    /**
     * Seven inputs read by index: 0 Ug, 1 g, 2 Ui, 3 Lr, 4 Uf, 5 Ff, 6 Fv, as the numeric field
     * rows show.
     */
    private double[] wvalue;
    private transient Calculation calc;
    /**
     * Optional page numbering: one entry prints "n", two print "n / m", and null or any other
     * length prints nothing.
     */
    private int[] page;
    /**
     * Layout rectangle in units: x, y, width and height; getBounds, setSize, print scaling and
     * right-aligned footer text all derive from it.
     */
    int[] pa = {0, 0, 181, 280};
    /**
     * Slot 0 holds the component name and slots 3 to 6 hold the glass, frame, curtain and spacer
     * references; paintComponent treats a null slot 3 as "not yet set".
     */
    private String[] dataC1 = new String[8];

    transient Config config;
    DM_Trad c1_trad;
    DM_Trad c2_trad;
    DM_Trad gen_trad;
    DM_Trad mf_trad;

    /**
     * Font sizes are points times ff, so FT_P8 is 32 and FT_B10 is 40 in layout pixels.
     */
    Font FT_P6      =   new Font("Dialog",Font.PLAIN,      6*ff);
    Font FT_P7      =   new Font("Dialog",Font.PLAIN,      7*ff);
    Font FT_P8      =   new Font("Dialog",Font.PLAIN,      8*ff);
    Font FT_P9      =   new Font("Dialog",Font.PLAIN,      9*ff);
    Font FT_P10     =   new Font("Dialog",Font.PLAIN,      10*ff);
    Font FT_B6      =   new Font("Dialog",Font.BOLD,        6*ff);
    Font FT_B7      =   new Font("Dialog",Font.BOLD,        7*ff);
    Font FT_B8      =   new Font("Dialog",Font.BOLD,        8*ff);
    Font FT_B9      =   new Font("Dialog",Font.BOLD,        9*ff);
    Font FT_B10     =   new Font("Dialog",Font.BOLD,        10*ff);

    final static float dash1[] = {10.0f};

    /**
     * Thin stroke with 10-unit dashes separated by 10-unit gaps, starting at phase 0.
     */
    final static BasicStroke dashed = new BasicStroke(0.1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f);
    final static BasicStroke line0f1 = new BasicStroke(0.01f);
    final static BasicStroke line1f0 = new BasicStroke();


    /**
     * French defaults, replaced by translated text in initLang when the translation tables exist.
     */
    String  txt_titre           = "Calcul valeur U";
    String  txt_comp            = "Nom du composant";
    String  txt_calc_justif     = "Calcul de justification - Page coefficient-U";
    String  txt_mat             = "Matériaux";
    String  txt_num_val         = "Valeurs numériques";
    String  txt_inter_res       = "Résultats intermédiaires";

    String  txt_ver             = "Verre";
    String  txt_icl             = "Intercalaires";
    String  txt_cad             = "Cadres ou portes";
    String  txt_voil            = "Voilages";

    String  txt_ver_therm       = "Verre: transmission thermique";
    String  txt_ver_sol         = "Verre: transmission de rayonnement solaire";
    String  txt_icl_therm       = "Intercalaire: transmission thermique";
    String  txt_lr              = "Intercalaire: longueur relative (ml par m² de fenêtre) *";

    String  txt_cad_therm       = "Cadre: transmission thermique y compris intercalaire";
    String  txt_ff              = "Fraction de cadre";
    String  txt_fv              = "Facteur de voilage (rideaux, stores, salissures ...)";

    String  txt_reploss         = "Répartition des pertes";
    String  txt_c1_u            = "Valeur U";

    String  txt_m_leg1          = "* La longueur relative de l'intercalaire définit la longueur à prendre en compte par m² de fenêtre (vide maçonnerie). Des ponts thermiques linéaires éventuels de l'embrasure sont définis séparément.";


    /**
     * Arrays are shallow-copied with clone, so later reassignment of caller slots does not affect
     * this sheet, but the Vectors inside vectorDataM16 remain shared.
     */
    public PrtFenetreU(String componentCode, Vector[] vectorDataM16, double[] wvalue, Calculation calc) {
        this.componentCode = componentCode.toString();
        this.vectorDataM16 = vectorDataM16.clone();
        this.wvalue = wvalue.clone();
        this.calc = calc;
        jbInit();
    }

    /**
     * Same as the other constructor, plus a copy of the page numbering shown in the footer.
     */
    public PrtFenetreU(String componentCode, Vector[] vectorDataM16, double[] wvalue, Calculation calc, int[] page) {
        this.componentCode = componentCode.toString();
        this.vectorDataM16 = vectorDataM16.clone();
        this.wvalue = wvalue.clone();
        this.calc = calc;
        this.page = page.clone();
        jbInit();
    }

    /**
     * Loads the configuration named by the conf.file.name system property, creates the c1 and c2
     * tables, takes gen and mf from Ecad2007, then calls initLang. That call must come after the
     * tables are assigned, since initLang reads all four. Finally sets the component size to the
     * full layout, 1810 x 2800 pixels.
     */
    private void jbInit() {
        config = new Config(System.getProperty("conf.file.name"));
        c1_trad = new DM_Trad("c1");
        c2_trad = new DM_Trad("c2");
        gen_trad = Ecad2007.getTraduction("gen");
        mf_trad = Ecad2007.getTraduction("mf");

        String cname = this.getClass().getName();
        initLang();

        int index = cname.indexOf(".");
        if (index > 0) cname = cname.substring(index + 4);
        setSize(pa[2]*zf, pa[3]*zf);
    }

    /**
     * Scans the list for dimension dim and returns the first row whose last element equals ref, or
     * null when no row matches or ref is null.
     */
    private String[] getArrayFromRef(int dim, String ref) {
        String[] res = null;
        String[] tmp = null;
        ListIterator lit = vectorDataM16[dim].listIterator();
        while(lit.hasNext()) {
            tmp = (String[])lit.next();
            if(tmp[tmp.length-1].equals(ref)) {
                res = tmp;
                break;
            }
        }
        return res;
    }

    /**
     * Always reports the fixed layout rectangle, independent of any size set later on the
     * component.
     */
    public Rectangle getBounds() {
        return (new Rectangle(pa[0]*zf, pa[1]*zf, pa[2]*zf, pa[3]*zf));
    }

    /**
     * Composite labels are built from the already translated parts. For example, txt_lr is the
     * spacer label, ": ", the "lr" text and " *", which links it to the asterisk of the legend.
     */
    private void initLang() {
        if(c1_trad != null) {
            txt_titre           = c2_trad.getCodeLan("titre");
            txt_calc_justif     = c2_trad.getCodeLan("calc_justif", txt_calc_justif);
            txt_comp            = gen_trad.getCodeLan("comp");
            txt_mat             = gen_trad.getCodeLan("mat");
            txt_num_val         = c1_trad.getCodeLan("ti_num");
            txt_inter_res       = gen_trad.getCodeLan("inter_res");
            txt_ver             = c1_trad.getCodeLan("ver");
            txt_icl             = c1_trad.getCodeLan("m_ti_icl");
            txt_cad             = c1_trad.getCodeLan("cad");
            txt_voil            = c1_trad.getCodeLan("voil");
            txt_ver_therm       = txt_ver + ": " + c1_trad.getCodeLan("trtherm");
            txt_ver_sol         = txt_ver + ": " + c1_trad.getCodeLan("trraysol");
            txt_icl_therm       = txt_icl + ": " + c1_trad.getCodeLan("trtherm");
            txt_lr              = txt_icl + ": " + c1_trad.getCodeLan("lr") + " *";
            // Keeps only the part of the frame label before its first space and adds the thermal
            // text; the frame label therefore needs a space, or substring receives -1 and throws.
            txt_cad_therm       = txt_cad.substring(0, txt_cad.indexOf(" ")) + ": " + c1_trad.getCodeLan("trtherm") + " " + c1_trad.getCodeLan("icl_incl");
            txt_ff              = c1_trad.getCodeLan("ff");
            txt_fv              = c1_trad.getCodeLan("fv");
            txt_reploss         = c1_trad.getCodeLan("reploss");
            txt_c1_u            = c1_trad.getCodeLan("c1_u");
            txt_m_leg1          = "* " + c1_trad.getCodeLan("m_leg1");
        }
    }

    /**
     * The name and the references the sheet shows; the first four references land in dataC1[3..6],
     * and the lookups below use them as glass (0), frame (1), curtain (2) and spacer (3) in that order.
     */
    public void setComponent(String name, String[] refs) {
        dataC1[0] = name;
        for(int ii=0;ii<4;ii++) dataC1[3+ii] = refs[ii];
    }

    /**
     * Draws the whole sheet top to bottom in unit coordinates times zf: header, material block,
     * numeric fields, window graphic, loss split and U value, legend, then footer.
     */
    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;

        FontMetrics fm = null;

        // Definition du format de nombres
        DecimalFormat df = Ecad2007.getDecimalFormat("0");
        DecimalFormat df1 = Ecad2007.getDecimalFormat("0.0");
        DecimalFormat df2 = Ecad2007.getDecimalFormat("0.00");
        DecimalFormat df3 = Ecad2007.getDecimalFormat("0.000");
        DecimalFormat df00 = Ecad2007.getDecimalFormat("00");

        // Get component information, unless the window dialog gave it (setComponent)
        if(dataC1[3] == null) {
            // Element 0 of the returned array is used as the name and element 10 as the reference
            // array passed to setComponent.
            Object[] compData = Ecad2007.getDMpr_Comp().getComponentByBitWiseCheck(componentCode, 4);
            setComponent((String)compData[0], (String[])compData[10]);
        }

        int dx=0;
        String rowtitle = "";
        int dim = 0;

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g2.setColor(Color.black);

        g2.setFont(FT_B10);
        g2.drawString(txt_titre, 0, 0*zf);

        // Projet + Composant description
        g2.setColor(new Color(228,228,228));
        g2.fillRect(0, 4*zf, 40*zf, 10*zf);
        g2.setColor(Color.black);
        g2.setStroke(line0f1);
        g2.drawRect(0, 4*zf, pa[2]*zf, 10*zf);
        g2.drawLine(40*zf, 4*zf, 40*zf, 4*zf+10*zf);
        g2.setStroke(line1f0);
        g2.setFont(FT_P8);
        g2.drawString(mf_trad.getCodeLan("projet")+":", 1*zf, 8*zf);
        g2.drawString(txt_comp+":", 1*zf, (int)(12.5*zf));
        g2.drawString(Ecad2007.getDM_Pro().getNOM_B(), 41*zf, 8*zf);
        // Codes starting with 1 or 2 get the "toit" prefix and codes starting with 4 get the "mur"
        // prefix; any other code leaves the component value empty.
        if(componentCode.startsWith("1") || componentCode.startsWith("2")) {
            g2.drawString(gen_trad.getCodeLan("toit") +": " + dataC1[0], 41*zf, (int)(12.5*zf));
        } else if(componentCode.startsWith("4")) {
            g2.drawString(gen_trad.getCodeLan("mur") +": " + dataC1[0], 41*zf, (int)(12.5*zf));
        }

        // Titre pour groupe "Matériaux"
        g2.setFont(FT_B8);
        rowtitle = txt_mat;
        g2.drawString(rowtitle, 1*zf, 27*zf);

        // Titre pour groupe "Valeurs numeriques"
        rowtitle = txt_num_val;
        g2.drawString(rowtitle, 1*zf, 70*zf);

        // Titre pour groupe "Resultats intermediaires"
        rowtitle = txt_inter_res;
        g2.drawString(rowtitle, 1*zf, 130*zf);

        // Matériaux
        g2.setFont(FT_P8);
        rowtitle = txt_ver;
        g2.drawString(rowtitle, 5*zf, 33*zf);
        rowtitle = txt_icl;
        g2.drawString(rowtitle, 5*zf, 39*zf);
        rowtitle = txt_cad;
        g2.drawString(rowtitle, 5*zf, 45*zf);
        rowtitle = txt_voil;
        g2.drawString(rowtitle, 5*zf, 51*zf);

        g2.setFont(FT_B8);
        rowtitle = txt_num_val;

        // Matériaux: détail des éléments choisis
        g2.setFont(FT_P7);

        // Each material row is drawn from its own dimension and reference slot: glass 0 with slot
        // 3, spacer 3 with slot 6, frame 1 with slot 4, curtain 2 with slot 5. The row's first
        // element is its name and the next one or two are its values. A reference with no matching
        // row makes row null and the following row[0] throws.
        String[] row = getArrayFromRef(0, dataC1[3]);
        g2.drawRect(50*zf, 30*zf, 105*zf, 5*zf);
        rowtitle = row[0];
        g2.drawString(rowtitle, 51*zf, 33*zf);
        rowtitle = "Ug = " + row[1];
        g2.drawString(rowtitle, 110*zf, 33*zf);
        rowtitle = "g = " + row[2];
        g2.drawString(rowtitle, 127*zf, 33*zf);

        row = getArrayFromRef(3, dataC1[6]);
        g2.drawRect(50*zf, 36*zf, 105*zf, 5*zf);
        rowtitle = row[0];
        g2.drawString(rowtitle, 51*zf, 39*zf);
        rowtitle = "Ui = " + row[1];
        g2.drawString(rowtitle, 127*zf, 39*zf);

        row = getArrayFromRef(1, dataC1[4]);
        g2.drawRect(50*zf, 42*zf, 105*zf, 5*zf);
        rowtitle = row[0];
        g2.drawString(rowtitle, 51*zf, 45*zf);
        rowtitle = "Uf = " + row[1];
        g2.drawString(rowtitle, 110*zf, 45*zf);
        rowtitle = "Ff = " + row[2];
        g2.drawString(rowtitle, 127*zf, 45*zf);

        row = getArrayFromRef(2, dataC1[5]);
        g2.drawRect(50*zf, 48*zf, 105*zf, 5*zf);
        rowtitle = row[0];
        g2.drawString(rowtitle, 51*zf, 51*zf);
        rowtitle = "Fv = " + row[1];
        g2.drawString(rowtitle, 127*zf, 51*zf);

        // Valeurs numeriques
        dx = 86;
        // Colored bands pair the rows two by two, with the last row alone; the fourth fill color
        // carries an alpha of 224.
        g2.setColor(new Color(128,128,255));
        g2.fillRect(     50*zf,      75*zf, dx*zf, 4*zf);
        g2.fillRect(     50*zf,      81*zf, dx*zf, 4*zf);
        g2.setColor(new Color(224,224,224,224));
        g2.fillRect(     50*zf,  87*zf, dx*zf, 4*zf);
        g2.fillRect(     50*zf,  93*zf, dx*zf, 4*zf);
        g2.setColor(new Color(160,160,160));
        g2.fillRect(     50*zf,  99*zf, dx*zf, 4*zf);
        g2.fillRect(     50*zf, 105*zf, dx*zf, 4*zf);
        g2.setColor(new Color(240,240,240));
        g2.fillRect(     50*zf, 111*zf, dx*zf, 4*zf);

        g2.setColor(Color.black);
        g2.setFont(FT_P7);
        rowtitle = txt_ver_therm;
        g2.drawString(rowtitle, (dx-35)*zf, 78*zf);
        rowtitle = "Ug";
        g2.drawString(rowtitle, (51+dx)*zf, 78*zf);
        rowtitle = "[W/m²K]";
        g2.drawString(rowtitle, (70+dx)*zf, 78*zf);
        rowtitle = txt_ver_sol;
        g2.drawString(rowtitle, 51*zf, 84*zf);
        rowtitle = "g";
        g2.drawString(rowtitle, 137*zf, 84*zf);
        rowtitle = "[0...1]";
        g2.drawString(rowtitle, 156*zf, 84*zf);
        rowtitle = txt_icl_therm;
        g2.drawString(rowtitle, 51*zf, 90*zf);
        rowtitle = "Ui";
        g2.drawString(rowtitle, 137*zf, 90*zf);
        rowtitle = "[W/mK]";
        g2.drawString(rowtitle, 156*zf, 90*zf);
        rowtitle = txt_lr;
        g2.drawString(rowtitle, 51*zf, 96*zf);
        rowtitle = "Lr";
        g2.drawString(rowtitle, 137*zf, 96*zf);
        rowtitle = "[m/m²]";
        g2.drawString(rowtitle, 156*zf, 96*zf);
        rowtitle = txt_cad_therm;
        g2.drawString(rowtitle, 51*zf, 102*zf);
        rowtitle = "Uf";
        g2.drawString(rowtitle, 137*zf, 102*zf);
        rowtitle = "[W/m²K]";
        g2.drawString(rowtitle, 156*zf, 102*zf);
        rowtitle = txt_ff;
        g2.drawString(rowtitle, 51*zf, 108*zf);
        rowtitle = "Ff";
        g2.drawString(rowtitle, 137*zf, 108*zf);
        rowtitle = "[0...1]";
        g2.drawString(rowtitle, 156*zf, 108*zf);
        rowtitle = txt_fv;
        g2.drawString(rowtitle, 51*zf, 114*zf);
        rowtitle = "Fv";
        g2.drawString(rowtitle, 137*zf, 114*zf);
        rowtitle = "[0...1]";
        g2.drawString(rowtitle, 156*zf, 114*zf);

        // Valeurs numeriques: champs
        g2.setFont(FT_P7);
        // Each box is drawn half a unit above its band and filled with wvalue[i] in two decimals.
        // For example, 1.1 becomes "1.10" under the Ecad2007 decimal format.
        g2.drawRect((58+dx)*zf, (int)( 74.5*zf), 10*zf, (int)(4.5*zf));
        rowtitle = df2.format(wvalue[0]);
        g2.drawString(rowtitle, (59+dx)*zf, 78*zf);
        g2.drawRect((58+dx)*zf, (int)( 80.5*zf), 10*zf, (int)(4.5*zf));
        rowtitle = df2.format(wvalue[1]);
        g2.drawString(rowtitle, (59+dx)*zf, 84*zf);
        g2.drawRect((58+dx)*zf, (int)( 86.5*zf), 10*zf, (int)(4.5*zf));
        rowtitle = df2.format(wvalue[2]);
        g2.drawString(rowtitle, (59+dx)*zf, 90*zf);
        g2.drawRect((58+dx)*zf, (int)( 92.5*zf), 10*zf, (int)(4.5*zf));
        rowtitle = df2.format(wvalue[3]);
        g2.drawString(rowtitle, (59+dx)*zf, 96*zf);
        g2.drawRect((58+dx)*zf, (int)( 98.5*zf), 10*zf, (int)(4.5*zf));
        rowtitle = df2.format(wvalue[4]);
        g2.drawString(rowtitle, (59+dx)*zf, 102*zf);
        g2.drawRect((58+dx)*zf, (int)(104.5*zf), 10*zf, (int)(4.5*zf));
        rowtitle = df2.format(wvalue[5]);
        g2.drawString(rowtitle, (59+dx)*zf, 108*zf);
        g2.drawRect((58+dx)*zf, (int)(110.5*zf), 10*zf, (int)(4.5*zf));
        rowtitle = df2.format(wvalue[6]);
        g2.drawString(rowtitle, (59+dx)*zf, 114*zf);

        // Graphique Ufen
        int yz = 400;
        int xz = 400;
        int eldx = 85;
        int eldy = 85;
        int elmx = 50;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        GraphElements gel = new GraphElements(Ecad2007.getMatLibrary(), false);
        gel.setBounds(new Rectangle(26, 20, 200, 200));
        // Ff and Fv from wvalue[5] and wvalue[6] drive the window drawing.
        gel.drawWindow(wvalue[5], wvalue[6]);
        Rectangle rec = new Rectangle(elmx*zf, 144*zf, eldx*zf, eldy*zf);

        BufferedImage buffImg = new BufferedImage((int)(rec.width/1.6), (int)(rec.height/1.6), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = buffImg.createGraphics();
        g2d.setColor(Color.white);
        g2d.fillRect(0, 0, rec.width, rec.height);
        gel.setOpaque(true);
        g2d.scale(rec.getWidth() / xz, rec.getHeight() / yz);
        gel.paint(g2d);
        g2d.dispose();
        g2.drawImage(buffImg, null, rec.x, rec.y);
        g2.setColor(new Color(160, 160, 160));
        // Grey frame around the pasted image, sized from the element's own width and height scaled
        // the same way and trimmed by a few pixels.
        g2.drawRect(rec.x+3, rec.y+2, (int)(rec.getWidth() / xz * gel.getWidth()) - 9, (int)(rec.getHeight() / yz * gel.getHeight()) - 8);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Répartition des pertes
        g2.setColor(Color.black);
        g2.setFont(FT_P9);
        fm = g2.getFontMetrics();
        rowtitle = txt_reploss;
        dim = fm.stringWidth(rowtitle);
        // Centered texts use (45+dx)*zf - width/2, i.e. 1310 pixels, the middle of the boxes
        // spanning units 126 to 136.
        g2.drawString(rowtitle, (45+dx)*zf-dim/2, 148*zf);

        // Arguments are reordered from wvalue as Uf, Ug, Ff, Fv, g, Ui, Lr. The map returned is
        // read under PG, PI and PF for the three percentage boxes (glass, spacer and frame rows)
        // and under U for the result.
        Map URes = calc.getCompFen(wvalue[4], wvalue[0], wvalue[5], wvalue[6], wvalue[1], wvalue[2], wvalue[3]);
        g2.setColor(new Color(128,128,255));
        g2.fillRect((40+dx)*zf, 157*zf, 10*zf, (int)(4.5*zf));
        g2.fillRect((40+dx)*zf, 163*zf, 10*zf, (int)(4.5*zf));
        g2.fillRect((40+dx)*zf, 169*zf, 10*zf, (int)(4.5*zf));

        g2.setFont(FT_B7);
        fm = g2.getFontMetrics();
        g2.setColor(Color.black);
        g2.drawRect((40+dx)*zf, 157*zf, 10*zf, (int)(4.5*zf));
        // Percentages are shown with no decimals through the "0" format; the map values are passed
        // straight to DecimalFormat.format.
        rowtitle = df.format(URes.get("PG"));
        dim = fm.stringWidth(rowtitle);
        g2.drawString(rowtitle, (45+dx)*zf-dim/2, (int)(160.5*zf));
        g2.setColor(Color.black);
        g2.drawRect((40+dx)*zf, 163*zf, 10*zf, (int)(4.5*zf));
        rowtitle = df.format(URes.get("PI"));
        dim = fm.stringWidth(rowtitle);
        g2.drawString(rowtitle, (45+dx)*zf-dim/2, (int)(166.5*zf));
        g2.setColor(Color.black);
        g2.drawRect((40+dx)*zf, 169*zf, 10*zf, (int)(4.5*zf));
        rowtitle = df.format(URes.get("PF"));
        dim = fm.stringWidth(rowtitle);
        g2.drawString(rowtitle, (45+dx)*zf-dim/2, (int)(172.5*zf));

        // Valeur U
        g2.setFont(FT_B9);
        fm = g2.getFontMetrics();
        rowtitle = txt_c1_u  + " = " + df2.format(URes.get("U")) + " [W/m²K]";
        dim = fm.stringWidth(rowtitle);
        g2.drawString(rowtitle, (45+dx)*zf-dim/2, 185*zf);

        g2.setFont(FT_P8);
        fm = g2.getFontMetrics();
        // Row labels are right-aligned so they end at unit 124 (38+dx), two units left of the
        // boxes.
        rowtitle = txt_ver;
        dim = fm.stringWidth(rowtitle);
        g2.drawString(rowtitle, (38+dx)*zf-dim, (int)(160.5*zf));
        rowtitle = txt_icl;
        dim = fm.stringWidth(rowtitle);
        g2.drawString(rowtitle, (38+dx)*zf-dim, (int)(166.5*zf));
        // Uses only the first word of the frame label, so, as in initLang, that label needs a
        // space.
        rowtitle = txt_cad.substring(0, txt_cad.indexOf(" "));
        dim = fm.stringWidth(rowtitle);
        g2.drawString(rowtitle, (38+dx)*zf-dim, (int)(172.5*zf));
        rowtitle = "[%]";
        g2.drawString(rowtitle, (52+dx)*zf, (int)(160.5*zf));
        g2.drawString(rowtitle, (52+dx)*zf, (int)(166.5*zf));
        g2.drawString(rowtitle, (52+dx)*zf, (int)(172.5*zf));

        // Légende
        String text = txt_m_leg1;
        // The legend wraps inside a 179-unit (1790-pixel) box. Each line advances by the font
        // size: the first baseline is at 2120+28 = 2148 pixels, the second at 2176.
        Rectangle bound = rec = new Rectangle(1*zf, 212*zf, 179*zf, 20*zf);
        AttributedString as = new AttributedString(text);
        AttributedCharacterIterator aci = as.getIterator();
        Font font = FT_P7;
        g2.setFont(font);
        as.addAttribute(TextAttribute.FONT, font);
        int fty = font.getSize();
        LineBreakMeasurer measurer = new LineBreakMeasurer(aci,g2d.getFontRenderContext());
        float wrappingWidth = bound.width;
        // The measurer walks the text from start to end. nextOffset gives the end of the longest
        // piece that fits the wrapping width, and the same offset is used for the substring and
        // the new position, so no character is skipped or repeated.
        while (measurer.getPosition() < aci.getEndIndex()) {
            String line = text.substring(measurer.getPosition(),
                                        measurer.nextOffset(wrappingWidth));
            measurer.setPosition(measurer.nextOffset(wrappingWidth));
            g2.drawString(line, bound.x, fty+bound.y);
            fty += font.getSize();
        }

        String now = "";
        Calendar calendar = Calendar.getInstance();

        g2.setFont(FT_P7);
        // A licence level above 2 adds the user name and a time to the date; otherwise a fixed
        // licence note and the date alone are shown. Month is incremented because Calendar months
        // start at 0.
        if(Ecad2007.getLicenseLevel() > 2L) {
            rowtitle = Globals.getGenericName() + " " + Globals.getVersion() + " - " + "www.software.example" + " - " + Ecad2007.getUserName();
            now = df00.format(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + df00.format(calendar.get(Calendar.MONTH)+1) + "/" + String.valueOf(calendar.get(Calendar.YEAR)) + "   " + df00.format(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + df00.format(calendar.get(Calendar.MINUTE))+ ":" + df00.format(calendar.get(Calendar.SECOND));
        }
        else {
            rowtitle = Globals.getGenericName() + " " + Globals.getVersion() + " - uncertified EDU licence";
            now = df00.format(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + df00.format(calendar.get(Calendar.MONTH)+1) + "/" + String.valueOf(calendar.get(Calendar.YEAR));
        }
        g2.drawString(rowtitle, 0, 266*zf);

        rowtitle = txt_calc_justif + " - " + now;
        g2.drawString(rowtitle, 0, 271*zf);

        fm = g2.getFontMetrics();
        // Page text is right-aligned to the layout's right edge at 1810 pixels by subtracting its
        // measured width.
        if(page != null) {
            if(page.length == 1) {
                rowtitle = String.valueOf(page[0]);
                dim = fm.stringWidth(rowtitle);
                g2.drawString(rowtitle, pa[2]*zf-dim, 271*zf);
            }
            else if(page.length == 2) {
                rowtitle = String.valueOf(page[0]) + " / " + String.valueOf(page[1]);
                dim = fm.stringWidth(rowtitle);
                g2.drawString(rowtitle, pa[2]*zf-dim, 271*zf);
            }
        }

        // The project path is shown right-aligned above the page text. The separator is escaped
        // into a regex pattern, so a backslash becomes two, and backslashes in the path are
        // doubled to match before getTruncatedString is called with a limit of 60. The doubling is
        // undone afterward, and "&" is replaced by "+".
        rowtitle = Globals.getProjectAbsolutePath();
        String pattern = System.getProperty("file.separator");
        pattern = pattern.replaceAll("\\\\", "\\\\\\\\");
        rowtitle = rowtitle.replaceAll("&", "+");
        rowtitle = rowtitle.replaceAll("\\\\", "\\\\\\\\");
        rowtitle = new Globals().getTruncatedString(rowtitle, pattern, 60);
        rowtitle = rowtitle.replaceAll("\\\\\\\\", "\\\\");

        dim = fm.stringWidth(rowtitle);
        g2.drawString(rowtitle, pa[2]*zf-dim, 266*zf);
    }

    /**
     * There is a single page: any index other than 0 returns NO_SUCH_PAGE. The screen layout is
     * moved to the imageable area of pageFormat and scaled to fit it.
     */
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
        // The layout is moved to the imageable origin and scaled by the smaller of the width and
        // height ratios, so it fits whole without distortion. For example, a 468 x 648 point area
        // gives 468/1810 = 0.259 and 648/2800 = 0.231, so 0.231 is used.
        if (pageIndex != 0) return NO_SUCH_PAGE;
        Graphics2D g2 = (Graphics2D)g;
        g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        double scale = Math.min(pageFormat.getImageableWidth() / (pa[2]*zf), pageFormat.getImageableHeight() / (pa[3]*zf));
        g2.scale(scale, scale);
        paintComponent(g2);
        return PAGE_EXISTS;
    }
}
