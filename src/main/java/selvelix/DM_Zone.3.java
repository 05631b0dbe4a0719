package selvelix;

import core.Calculation;
import core.hibernate.pro.db.Envelope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class DM_Zone {

  // Globals vars
  Globals globals = new Globals();

  // Object vars
  int id_z = 0;

  int hf = 1;
  static String unit = "MJ";
  String resumTxt;
  String envelTxt;
  double SRE;
  double SRE0;
  int AFP = 1;
  double CT = 0;
  int USR;
  double TI;
  double dTI;
  double Nai1;
  double Nai0;
  double Vrec;
  double QEJ;
  double Fe;
  double NOC;
  double TOC;
  double PP;
  double TH1;
  double TH2;
  double Fg1_Z;
  double Fg2_Z;
  double sumQT;
  double sumQTr;
  double sumQTw;
  double sumQTf;
  double sumQTpr;
  double sumQTpm;
  double sumQTpf;
  double sumQV;
  double sumQVeff;
  double sumQL;
  double sumQLeff;
  double sumQS;
  double sumQSF;
  double sumQE;
  double sumQEF;
  double sumQP;
  double sumQPF;
  double sumQG;
  double sumQUG;
  double sumQUGeff;
  double sumQH;
  double sumQHeff;
  double sumHT;
  double sumHV;
  double sumHVeff;
  double sumHZ;
  double sumHZeff;
  double TAUc;
  double TAUceff;
  double sumAP;
  double sumLPthl;
  boolean CHflag = false;
  double fC;
  double CHli;
  double CHci;
  double QT[] = new double[12];
  double QTr[] = new double[12];
  double QTw[] = new double[12];
  double QTf[] = new double[12];
  double QTpr[] = new double[12];
  double QTpm[] = new double[12];
  double QTpf[] = new double[12];
  double QV[] = new double[12];
  double QVeff[] = new double[12];
  double QL[] = new double[12];
  double QLeff[] = new double[12];
  double QE[] = new double[12];
  double QP[] = new double[12];
  double QS[] = new double[12];
  double QG[] = new double[12];
  double FAP[] = new double[12];
  double FAPeff[] = new double[12];
  double QUG[] = new double[12];
  double QUGeff[] = new double[12];
  double QH[] = new double[12];
  double QHeff[] = new double[12];
  double[][] resSIA_T2 = new double[8][4];
  String[][] array;
  Map[] formT11;
  Map[] formT12;
  Map[] formT2;
  Map[] formT3;
  
  // Lists
  String[] pgr = new String[100]; // Html version

  String[] fop = new String[100]; // Fop version

  String[] pgrE = new String[100]; // Html version

  String[] fopE = new String[100]; // Fop version

  String txt_bilan_tit = "BILAN THERMIQUE";
  String txt_bilan_mod0 = "En832";
  String txt_bilan_mod1 = "380/1:2001-neuf";
  String txt_bilan_mod2 = "380/1:2007-neuf";
  String txt_bilan_mod3 = "380/1:2001-r\u00e9novation";
  String txt_bilan_mod4 = "380/1:2007-r\u00e9novation";
  String txt_bilan_mod5 = "380/1:2009-neuf";
  String txt_bilan_mod6 = "380/1:2009-r\u00e9novation";
  String txt_bilan_mod7 = "380/1:2016-neuf";
  String txt_bilan_mod8 = "380/1:2016-r\u00e9novation";
  String txt_calcmod = "Mode de calcul:";
  String txt_travauxType = "Type de travaux:";
  String txt_description_tit = "DESCRIPTION DU B\u00c2TIMENT";
  String txt_affectation = "Affectation principale:";
  String txt_alt_projet = "Altitude du projet:";
  String txt_alt_projetU = "m/mer";
  String txt_SRE0 = "Surface brute de plancher chauff\u00e9:";
  String txt_SRE = "Surface de r\u00e9f\u00e9rence \u00e9nerg\u00e9tique:";
  String txt_sre_tit = "SURFACE DE R\u00c9F\u00c9RENCE \u00c9NERG\u00c9TIQUE - SRE";
  String txt_sre_tit2 = "calcul d\u00e9taill\u00e9";
  String txt_sre_nom = "Libell\u00e9";
  String txt_climat_tit = "DONN\u00c9ES CLIMATIQUES";
  String txt_climat_tit2 = "(selon SIA)";
  String txt_climat_station = "Station de mesure:";
  String txt_climat_alt = "Altitude station:";
  String txt_climat_Tmoy_a = "Temp\u00e9rature moyenne annuelle:";
  String txt_climat_mois = "Mois";
  String txt_climat_Tmoy_m = "Temp\u00e9rature moyenne mensuelle";
  String txt_climat_Gh_m = "Rayonnement global horizontal";
  String txt_horizon_tit = "HORIZON LOINTAIN";
  String txt_horizon_tit2 = "(facteurs de r\u00e9duction Fs1)";
  String txt_hor_0 = "Horizontal";
  String txt_hor_1 = "N ";
  String txt_hor_2 = "NE";
  String txt_hor_3 = "E ";
  String txt_hor_4 = "SE";
  String txt_hor_5 = "S ";
  String txt_hor_6 = "SW";
  String txt_hor_7 = "W ";
  String txt_hor_8 = "NW";
  String txt_kbob_total = "Total";

  // Procedures
  public void getCalcZone(int flag) {
    String txt = "";
    String txtE = "";
    String txtR = "";
    String[] txtTPhtm = { "", "", "", "", "", "", "", "", "" };
    String[] txtTPfop = { "", "", "", "", "", "", "", "", "" };
    double[] A_TP = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    String[] listEhtm = new String[100];
    String[] listEfop = new String[100];
    String[] txtF = new String[100];
    double[] A_F = new double[100];
    int calcMod = Ecad2007.getIntCalcmod();
    // Every list slot starts as an empty string because the grouping code later appends to
    // listEhtm/listEfop by index and tests them with equals(""); a null slot would throw there.
    for (int ii = 0; ii < 100; ii++) {
      listEhtm[ii] = "";
      listEfop[ii] = "";
      txtF[ii] = "";
      A_F[ii] = 0;
      fopE[ii] = "";
    }

    resumTxt = ""; // Used to store all resume text

    envelTxt = ""; // Used to store all envelope text
    ArrayList al_t11 = new ArrayList(20);
    ArrayList al_t12 = new ArrayList(20);
    ArrayList al_t2 = new ArrayList(20);
    ArrayList al_t3 = new ArrayList(20);

    // The annual sums are reset on each call so that repeated calls do not pile up. sumQUGeff,
    // sumHZeff and resSIA_T2 are not reset here, so they keep growing from one call to the next.
    sumQT = 0;
    sumQTr = 0;
    sumQTw = 0;
    sumQTf = 0;
    sumQTpr = 0;
    sumQTpm = 0;
    sumQTpf = 0;
    sumQV = 0;
    sumQVeff = 0;
    sumQL = 0;
    sumQLeff = 0;
    sumQS = 0;
    sumQSF = 0;
    sumQE = 0;
    sumQEF = 0;
    sumQP = 0;
    sumQPF = 0;
    sumQG = 0;
    sumQUG = 0;
    sumQH = 0;
    sumQHeff = 0;

    String NOM_E = "";
    int ID_E = 0;
    String ID_C = "";
    int ID_F = 0;
    double b_E = 0;
    double A_E = 0;
    double Ar_E = 0;
    int CH_E = 0;
    int BL_E = 0;
    double Tch_E = 0;
    double Dch_E = 0;
    double U_E = 0;
    double EpI_E = 0;
    double G_C = 0;
    double FF_C = 0;
    double FC_C = 0;
    int OK_E = 0;
    double AZ_E = 0;
    double INC_E = 0;
    double Fs1 = 0;
    double Fs2_E = 0;
    double Fs3_E = 0;
    // QT and QS are fresh arrays on every call. The other monthly arrays are reused and are
    // cleared or overwritten further down.
    QT = new double[12];
    QS = new double[12];

    String txt0 = "";
    String txt1 = "";
    String txt2 = "";
    String txt3 = "";
    String txt4 = "";
    String txt5 = "";
    String txt6 = "";
    String txt7 = "";
    String txt8 = "";
    String ar = "<td style=\"text-align: right;\">";

    String[] colWidth = new String[30];
    String[][] tabColour = new String[30][30];
    String[][] tabContent = new String[30][30];

    // A zero or negative flag keeps the previous hf. For example, getCalcZone(0) repeats the
    // outputs of the last call.
    if (flag > 0)
      hf = flag;

    // The list is indexed by the calculation mode, so it must keep exactly the order 0 to 8 of the
    // modes that Ecad2007.getIntCalcmod returns.
    String calcModList[] = { txt_bilan_mod0, txt_bilan_mod1, txt_bilan_mod2, txt_bilan_mod3, txt_bilan_mod4, txt_bilan_mod5, txt_bilan_mod6, txt_bilan_mod7, txt_bilan_mod8 };
    // *****************************************************************************************
    if ((hf & 1) == 1 ) {
      txt = "<span style=\"font-weight: bold;\">" + txt_bilan_tit.toUpperCase() + "</span><br><br>";
      txt = txt + "<table>";

      txt = txt + "<tr><td>" + txt_calcmod + "</td>" + ar + calcModList[Ecad2007.getIntCalcmod()] + "</td></tr>";
      txt = txt + "<tr><td>" + txt_travauxType + "</td>" + ar + Ecad2007.getDM_Pro().getTR_B() + "</td></tr>";
      txt = txt + "</table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[0] = txt;
    }
    Globals.println("DM_Zone id_z: " + id_z);

    if ((hf & 2) == 2) {
      colWidth = new String[] { "8.5", "8.5" };

      tabColour = new String[][] { { "#cccccc", "#eeeeee", }, { "#cccccc", "#eeeeee", } };
      tabContent = new String[][] { { txt_calcmod, calcModList[Ecad2007.getIntCalcmod()] }, { txt_travauxType, String.format("%d", Ecad2007.getDM_Pro().getTR_B()), } };
      fop[0] = getFopTitle(1, txt_bilan_tit.toUpperCase()) + getFopTable(colWidth, tabColour, tabContent, "titre");
    }

    // *****************************************************************************************
    if ((hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_description_tit + "</span><br><br>";
      txt = txt + "<table>";

      txt = txt + "<tr><td>" + txt_affectation + "</td>" + ar + getAFPtxt() + "</td><td>[cat SIA " + AFP + "]</td></tr>";
      txt = txt + "<tr><td>" + txt_alt_projet + "</td>" + ar + Ecad2007.getDM_Met().getALT_M() + "</td><td>[" + txt_alt_projetU + "]</td></tr>";
      txt = txt + "<tr><td>" + txt_SRE0 + "</td>" + ar + String.format(Globals.FR_CH, "%.0f", SRE0) + "</td><td>[m&#178;]</td></tr>";
      txt = txt + "<tr><td>" + txt_SRE + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", SRE) + "</td><td>[m&#178;]</td></tr>";
      txt = txt + "</table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[1] = txt;
    }
    if ((hf & 2) == 2) {
      colWidth = new String[] { "8.5", "6.0", "2.5" };
      tabColour = new String[][] { { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" } };
      tabContent = new String[][] { { txt_affectation, getAFPtxt(), "[cat SIA " + AFP + "]" }, { txt_alt_projet, String.format(Globals.FR_CH, "%.0f", Ecad2007.getDM_Met().getALT_M()), "[" + txt_alt_projetU + "]" }, { txt_SRE0, String.format(Globals.FR_CH, "%.1f", SRE0), "[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]" }, { txt_SRE, String.format(Globals.FR_CH, "%.1f", SRE), "[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]" } };
      fop[1] = getFopTitle(2, txt_description_tit) + getFopTable(colWidth, tabColour, tabContent, "description du batiment");
    }
    // *****************************************************************************************
    if ((hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_sre_tit + "</span> " + txt_sre_tit2 + "<br><br>";
      txt = txt + "<table>";
      txt = txt + "<span style=\"font-weight: bold;\"><tr><td>" + txt_sre_nom + "</td><td>SREo</td><td>H</td><td>SRE</td></tr></span>" ;
      txt = txt + "<tr><td>[nom]</td><td>[m&#178;]</td><td>[m]</td><td>[m&#178;]</td></tr>";
    }
    // The table gets two header rows, one row per named SRE line and a Total row. The count starts
    // at 3, but only two header rows are filled before the data, which leaves one row free for
    // Total at cnt-1.
    int cnt = 3; 
    if ((hf & 2) == 2 || (hf & 1) == 1) {
      if (array != null) { 
        // Row 0 of array is skipped, so only rows from index 1 on are SRE lines.
        for (int x = 1; x < array.length; x++) {
          if (array[x][0] != null)
            cnt++;
        }
      }
      // Rows whose column 0 is set but whose column 1 is null are counted in cnt but get no FOP
      // row. Those rows are left null between the data and the Total row.
      tabContent = new String[cnt][4];
      tabColour = new String[cnt][4];
      colWidth = new String[] { "8.5", "3.0", "3.0", "2.5" };
      for (int x = 0 ; x < cnt ; x++) {
        tabColour[x][0] = "#cccccc";
        tabColour[x][1] = "#cccccc";
        tabColour[x][2] = "#cccccc";
        tabColour[x][3] = "#cccccc";
      }
      tabContent[0][0] = txt_sre_nom; 
      tabContent[0][1] = "SREo"; 
      tabContent[0][2] = "H"; 
      tabContent[0][3] = "AE (SRE)"; 
      tabContent[1][0] = "[$]"; 
      tabContent[1][1] = "[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]";
      tabContent[1][2] = "[m]";
      tabContent[1][3] = "[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]";
      if (array != null) { 
        int cnt2 = 2; 
        for (int x = 1 ; x < array.length ; x++) {
          if (array[x][0] != null) {
            // The SRE column repeats array[x][2] (SREo), the same as in the FOP table below.
            txt = txt + "<tr><td>" + array[x][1] + "</td>" + ar + array[x][2] + "</td>" + ar + array[x][3] + "</td>" + ar + array[x][2] + "</td></tr>";
            if (array[x][1] != null) { 
              tabContent[cnt2][0] = array[x][1];
              tabContent[cnt2][1] = array[x][2];
              tabContent[cnt2][2] = array[x][3];
              tabContent[cnt2][3] = array[x][2];
              tabColour[cnt2][0] = "#eeeeee";
              tabColour[cnt2][1] = "#eeeeee";
              tabColour[cnt2][2] = "#eeeeee";
              tabColour[cnt2][3] = "#eeeeee";
              cnt2++;
            }
          }
        }
      }
    }
    if ((hf & 1) == 1) {
      txt = txt + "</table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[2] = txt;
    }
    if ((hf & 2) == 2) {
      // The Total row is always the last row of the table. Its SRE is the zone field, not a sum of
      // the listed lines.
      tabContent[cnt-1][0] = "Total";
      tabContent[cnt-1][3] = String.format(Globals.FR_CH, "%.1f", SRE); 
      fop[2] = getFopTitle(3, txt_sre_tit) + getFopTable(colWidth, tabColour, tabContent, "detail surface de reference");
    }
 
    // *****************************************************************************************
    String[] MOIS = Ecad2007.getDM_Met().getNomMois(lan);
    int[] J = Ecad2007.getDM_Met().getJ();
    double[] TE = Ecad2007.getDM_Met().getTE();
    double ALT_B = Ecad2007.getDM_Pro().getALT_B();
    
    if ((hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_climat_tit + "</span> " + txt_climat_tit2 + "<br><br>";
      txt = txt + "<table><tbody>";
      txt = txt + "<tr><td>" + txt_climat_station + "</td><td>" + Ecad2007.getDM_Met().getNOM_MET() + "</td></tr>";
      txt = txt + "<tr><td>" + txt_climat_alt + "</td>" + ar + Ecad2007.getDM_Met().getALT_M() + "</td><td>[m]</td></tr>";
      txt = txt + "<tr><td>" + txt_climat_Tmoy_a + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", Ecad2007.getDM_Met().getTEm()) + "</td><td>[\u00B0C]</td></tr>";
      txt = txt + "</tbody></table><br>";
    }
    if ((hf & 2) == 2) {
      colWidth = new String[] { "4.9", "9.6", "2.5" };
      tabContent = new String[][] { { txt_climat_station, Ecad2007.getDM_Met().getNOM_MET(), "[ ]" }, { txt_climat_alt, String.format(Globals.FR_CH, "%.0f", Ecad2007.getDM_Met().getALT_M()), "[m]" }, { txt_climat_Tmoy_a, String.format(Globals.FR_CH, "%.1f", Ecad2007.getDM_Met().getTEm()), "[\u00B0C]" } };
      tabColour = new String[][] { { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" } };
      fop[3] = getFopTitle(4, txt_climat_tit + " " + txt_climat_tit2) + getFopTable(colWidth, tabColour, tabContent, "donnees climatiques");
      colWidth = new String[] { "4.9", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "2.5" };
    }
    // The monthly table is built outside the hf checks so the loop below can fill it for either
    // output. Column 0 holds the labels, columns 1 to 12 the months and column 13 the unit.
    tabContent = new String[3][14];
    tabColour = new String[3][14];
    tabContent[0][0] = txt_climat_mois;
    tabContent[1][0] = txt_climat_Tmoy_m;
    tabContent[2][0] = txt_climat_Gh_m;
    tabContent[0][13] = "[ ]";
    tabContent[1][13] = "[\u00B0C]";
    // HTML takes priority: when both bits 1 and 2 are set, the unit cell keeps the HTML entity for
    // the square sign.
    if ( (hf & 1) == 1) {
      tabContent[2][13] = "[" + unit + "/m&#178;]";
    } else if ( (hf & 2) == 2) {
      tabContent[2][13] = "[" + unit + "/m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]";
    }
    tabColour[0][0] = "#cccccc"; 
    tabColour[1][0] = "#cccccc"; 
    tabColour[2][0] = "#cccccc"; 
    tabColour[0][13] = "#cccccc"; 
    tabColour[1][13] = "#cccccc"; 
    tabColour[2][13] = "#cccccc"; 
    
    txt0 = "";
    txt1 = "";
    txt2 = "";
    for (int m = 0; m < 12; m++) {
      txt0 = txt0 + Ecad2007.getDM_Met().getNomMois(lan)[m] + "</td><td>";
      txt1 = txt1 + Ecad2007.getDM_Met().getTE()[m] + "</td><td>";
      txt2 = txt2 + String.format(Globals.FR_CH, "%.0f", Ecad2007.getDM_Met().getGs(0, m)) + "</td><td>";
      tabContent[0][m + 1] = Ecad2007.getDM_Met().getNomMois(lan)[m];
      tabContent[1][m + 1] = String.format(Globals.FR_CH, "%.1f", Ecad2007.getDM_Met().getTE()[m]);
      // The FOP row uses getG_E(0.0, 0.0) while the HTML row uses getGs(0, m), so the two outputs
      // can come from different sources.
      tabContent[2][m + 1] = String.format(Globals.FR_CH, "%.0f", Ecad2007.getDM_Met().getG_E(0.0, 0.0)[m]);
      tabColour[0][m + 1] = "#cccccc"; 
      tabColour[1][m + 1] = "#eeeeee"; 
      tabColour[2][m + 1] = "#eeeeee"; 
    }
    if ((hf & 1) == 1) {
      txt = txt + "<table><tbody>";
      txt = txt + "<tr><td>" + txt_climat_mois + "</td><td>" + txt0 + "</td></tr>";
      txt = txt + "<tr><td>" + txt_climat_Tmoy_m + "</td><td>" + txt1 + "[\u00B0C]</td></tr>";
      txt = txt + "<tr><td>" + txt_climat_Gh_m + "</td><td>" + txt2 + "[" + unit + "/m&#178;]</td></tr>";
      txt = txt + "</tbody></table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[3] = txt;
    }
    if ((hf & 2) == 2) {
      fop[3] = fop[3] + getFopTable(colWidth, tabColour, tabContent, "detail donnees climatiques");
    }
    // *****************************************************************************************
    double[] Fs = Ecad2007.getDM_Pro().getFs1();
    // Modes below 7 use 9 orientations (horizontal plus 8 directions), and modes 7 and up use 17.
    // The loop below reads only indices 0 to 8, so the 17-entry list shows a different set of
    // labels.
    String orientList[] = ((Ecad2007.getIntCalcmod() < 7) ?
                                   new String[] { txt_hor_0, txt_hor_1, txt_hor_2, txt_hor_3, txt_hor_4, txt_hor_5, txt_hor_6, txt_hor_7, txt_hor_8 } :
                                   new String[] { txt_hor_0, txt_hor_1, txt_hor_NNE, txt_hor_2, txt_hor_ENE, txt_hor_3, txt_hor_ESE, txt_hor_4, txt_hor_SSE, txt_hor_5, txt_hor_SSW, txt_hor_6, txt_hor_WSW, txt_hor_7, txt_hor_WNW, txt_hor_8, txt_hor_NNW });

    if ((hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_horizon_tit + "</span> " + txt_horizon_tit2 + "<br><br>";
      txt = txt + "<table><tbody>";
    }
    tabContent = new String[2][10];
    if ((hf & 2) == 2) {
      colWidth = new String[] { "4.9", "1.2", "1.2", "1.2", "1.2", "1.2", "1.2", "1.2", "1.2", "2.5" };
      tabContent[0][0] = "Azimut";
      tabContent[1][0] = "Fs1";
      tabColour = new String[][] { { "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee" } };
    }
    // The HTML rows list Fs in order 0 to 8. The FOP table shifts the values one column left
    // (direction i+1 goes into column i+1) and moves horizontal, index 0, into the last column 9.
    for (int i = 0; i < 8; i++) {
      txt = txt + "<tr><td>" + orientList[i] + "</td><td>" + String.format(Globals.FR_CH, "%.2f", Fs[i]) + "</td></tr>";
      tabContent[0][i + 1] = orientList[i + 1];
      tabContent[1][i + 1] = String.format(Globals.FR_CH, "%.2f", Fs[i + 1]);
    }
    // This line is appended even when bit 1 is clear, but txt is reassigned before it is used
    // again, so it has no effect then.
    txt = txt + "<tr><td>" + orientList[8] + "</td><td>" + String.format(Globals.FR_CH, "%.2f", Fs[8]) + "</td></tr>";
    tabContent[0][9] = orientList[0];
    tabContent[1][9] = String.format(Globals.FR_CH, "%.2f", Fs[0]);
    if ((hf & 1) == 1) {
      txt = txt + "</tbody></table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[4] = txt; // Html text paragraph
    }
    if ((hf & 2) == 2) {
      fop[4] = getFopTitle(5, txt_horizon_tit) + getFopTable(colWidth, tabColour, tabContent, "horizon lointain");
    }
    // *****************************************************************************************
    for (int mm = 0; mm < 12; mm++) {
      QT[mm] = 0;
      QTr[mm] = 0;
      QTw[mm] = 0;
      QTf[mm] = 0;
      QTpr[mm] = 0;
      QTpm[mm] = 0;
      QTpf[mm] = 0;
      QS[mm] = 0;
    }
    // position is the resSIA_T2 column for the element's situation: 0 for roof, 1 for wall, 2 for
    // floor. It stays 3 until an element with a known typeF sets it, and otherwise keeps its last
    // value.
    int position = 3;
    sumHT = 0;
    sumHV = 0;
    sumHVeff = 0;
    sumHZ = 0;
    TAUc = 0;
    sumAP = 0;
    if ((hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_valeurs_tit + "</span> " + txt_valeurs_tit2 + " " + USR + " " + txt_valeurs_tit3 + "<br><br>";
      txt = txt + "<table>";

      txt = txt + "<tr><td>" + txt_valeurs_TI + "</td>" + ar + TI + "</td><td>[\u00B0C]</td></tr>";
      txt = txt + "<tr><td>" + txt_valeurs_NOC + "</td>" + ar + NOC + "</td><td>[m&#178;/P]</td></tr>";
      txt = txt + "<tr><td>" + txt_valeurs_TOC + "</td>" + ar + TOC + "</td><td>[h/d]</td></tr>";
      txt = txt + "<tr><td>" + txt_valeurs_PP + "</td>" + ar + PP + "</td><td>[W/P]</td></tr>";
      txt = txt + "<tr><td>" + txt_valeurs_QEJ + "</td>" + ar + QEJ + "</td><td>[" + unit + "/m&#178;]</td></tr>";
      txt = txt + "<tr><td>" + txt_valeurs_Fe + "</td>" + ar + Fe + "</td><td>[-]</td></tr>";
      txt = txt + "<tr><td>" + txt_valeurs_Nai1 + "</td>" + ar + String.format(Locale.UK, "%.2f", Nai1) + "</td><td>[m\u00B3/m&#178;]</td></tr>";
      txt = txt + "<tr><td>" + txt_valeurs_Nai0 + "</td>" + ar + String.format(Locale.UK, "%.2f", Nai0) + "</td><td>[m\u00B3/m&#178;]</td></tr>";
      txt = txt + "<tr><td>" + txt_valeurs_Vrec + "</td>" + ar + Vrec + "</td><td>[%]</td></tr>";

      txt = txt + "</table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[5] = txt;
    }
    if ((hf & 2) == 2) {
      colWidth = new String[] { "8.5", "6.0", "2.5" };
      tabColour = new String[][] { { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" } };
      tabContent = new String[][] { { txt_valeurs_TI, String.format(Globals.FR_CH, "%.1f", TI), "[\u00B0C]" }, { txt_valeurs_NOC, String.format(Globals.FR_CH, "%.0f", NOC), "[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>/P]" }, { txt_valeurs_TOC, String.format(Globals.FR_CH, "%.0f", TOC), "[h/d]" }, { txt_valeurs_PP, String.format(Globals.FR_CH, "%.0f", PP), "[W/P]" }, { txt_valeurs_QEJ, String.format(Globals.FR_CH, "%.0f", QEJ), "[" + unit + "/m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_valeurs_Fe, String.format(Globals.FR_CH, "%.2f", Fe), "[-]" }, { txt_valeurs_Nai1, String.format(Globals.FR_CH, "%.2f", Nai1), "[m\u00B3/m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_valeurs_Nai0, String.format(Globals.FR_CH, "%.2f", Nai0), "[m\u00B3/m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_valeurs_Vrec, String.format(Globals.FR_CH, "%.0f", Vrec), "[%]" } };
      fop[5] = getFopTitle(6, txt_valeurs_tit) + getFopTable(colWidth, tabColour, tabContent, "conditions normales d'utilisation");
    }
    // *****************************************************************************************
    if ((hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_special_tit + "</span><br><br>";
      txt = txt + "<table>";
      txt = txt + "<tr><td>" + txt_special_CT + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", CT) + "</td><td>[" + unit + "/m&#178;K]</td></tr>";
      txt = txt + "<tr><td>" + txt_special_Fg1 + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", Fg1_Z) + "</td><td>[-]</td></tr>";
      txt = txt + "<tr><td>" + txt_special_dTI + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", dTI) + "</td><td>[K]</td></tr>";
      txt = txt + "<tr><td>" + txt_special_TH1 + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", TH1) + "</td><td>[\u00B0C]</td></tr>";
      txt = txt + "<tr><td>" + txt_special_TH2 + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", TH2) + "</td><td>[\u00B0C]</td></tr>";
      txt = txt + "</table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[6] = txt;
    }
    if ((hf & 2) == 2) {
      colWidth = new String[] { "8.5", "6.0", "2.5" };
      tabColour = new String[][] { { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" } };
      tabContent = new String[][] { { txt_special_CT, String.format(Globals.FR_CH, "%.1f", CT), "[" + unit + "/m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "K]" }, { txt_special_Fg1, String.format(Globals.FR_CH, "%.1f", Fg1_Z), "[-]" }, { txt_special_dTI, String.format(Globals.FR_CH, "%.1f", dTI), "[K]" }, { txt_special_TH1, String.format(Globals.FR_CH, "%.1f", TH1), "[\u00B0C]" }, { txt_special_TH2, String.format(Globals.FR_CH, "%.1f", TH2), "[\u00B0C]" } };
      fop[6] = getFopTitle(7, txt_special_tit) + getFopTable(colWidth, tabColour, tabContent, "saisies speciales");
    }
    // *****************************************************************************************
    String[] mois = Ecad2007.getDM_Met().getNomMois(lan);
    if ((hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_moischauf_tit + "</span><br>";
      txt = txt + "<table><tr><td>";
      txt = txt + txt_moischauf_tit2 + "<br><br>";
      txt = txt + mois[0] + " " + mois[1] + " " + mois[2] + " " + mois[3] + " " + mois[4] + " " + mois[5] + " " + mois[6] + " " + mois[7] + " " + mois[8] + " " + mois[9] + " " + mois[10] + " " + mois[11] + " <br>";
      // Every month is counted as a heating month, so the text always shows 12.
      txt = txt + "1 1 1 1 1 1 1 1 1 1 1 1 = 12 [m]<br>";
      txt = txt + "</td></tr></table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[7] = txt;
    }
    if ((hf & 2) == 2) {
      colWidth = new String[] { "4.9", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "2.5" };
      tabContent = new String[][] { { txt_climat_mois, mois[0], mois[1], mois[2], mois[3], mois[4], mois[5], mois[6], mois[7], mois[8], mois[9], mois[10], mois[11], "" }, { txt_moischauf_tit2, "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "" } };
      tabColour = new String[][] { { "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#cccccc" } };
      fop[7] = getFopTitle(8, txt_moischauf_tit) + getFopTable(colWidth, tabColour, tabContent, "mois de chauffage");
    }
    // *****************************************************************************************
    // Calcul des donnees pour tous les elements
    Iterator it = Ecad2007.getDM_Element(id_z).getElementData().values().iterator();
    Envelope row = null;
    CHflag = false;

    String[] sic = null;
    String iconCode = "";
    if ((hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_detailE_tit + "</span><br><br>";
      txt = txt + "<table><tbody>";
      txt = txt + "<span style=\"font-weight: bold;\"><tr><td></td><td>" + txt_detailE_nom + "</td><td>" + txt_detailQuant + "</td><td>b</td><td>U</td><td>H</td><td>g</td><td>Ff</td><td>Fc</td><td>Fs1</td><td>Fs2</td><td>Fs3</td><td>Code</td><td>Uli380</td><td>Uta380</td><td>Uli180</td><td>ok?</td><td>QT</td><td>QS</td><td>Inc</td><td>Az</td><td>REM</td></tr></span>";
      txt = txt + "<tr><td></td><td>[-]</td><td>[q]</td><td>[-]</td><td>[W/qK]</td><td>[W/K]</td><td>[-]</td><td>[-]</td><td>[-]</td><td>[-]</td><td>[-]</td><td>[-]</td><td>[SIA]</td><td>[W/m&#178;K]</td><td>[W/m&#178;K]</td><td>[W/m&#178;K]</td><td>[-]</td><td>[" + unit + "/m&#178;]</td><td>[" + unit + "/m&#178;]</td><td>[\u00B0]</td><td>[\u00B0]</td><td>[-]</td></tr>";
      // pgrE[0] holds the HTML list header. Later group blocks go into pgrE from index 1 on.
      pgrE[0] = txt + "<table><tbody>";
      txt = txt + "<hr>";
    }
    String[] contentListe = new String[] { "", txt_detailE_nom, txt_detailQuant, "b", "U", "g", "Ff", "Fc", "Fs2", "Fs3", "Uli", "ok",   "QT",   "QS",   "Inc", "Az", "Rem:" };
    String[] Ucol = new String[]   { "#ffffff", "#ffffff", "#cccccc", "#eeeeee", "#eeeeee", "#ffffff", "#ffffff", "#ffffff", "#ffffff", "#ffffff", "#ffffff", "#ffffff", "#cccccc", "#eeeeee", "#ffffff", "#ffffff", "#ffffff" };
    String aaa = ""; 
        
    // Element data is iterated twice: this pass only counts rows to decide whether the FOP header
    // table is needed, and the iterator is fetched again below for the real pass.
    if ((hf & 4) == 4) {
      String[] unitListe  = new String[] { "", "" , "[n]" , "[-]" , "[W/nK]" , "[-]" , "[-]" , "[-]" , "[-]" , "[-]", "[W/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>K]" , "", "[" + unit + "/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]", "[" + unit + "/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]", "[\u00B0]" , "[\u00B0]", "" };
      colWidth = new String[] { "0.5", "4.8", "1.3", "0.7", "0.7", "0.7", "0.7", "0.7", "0.7", "0.7", "0.7", "0.5", "1.0", "1.0", "0.6", "0.6", "1.8" };
      // The column definitions are built once and reused by every FOP list table, so colWidth must
      // stay the same length as contentListe (17).
      for (int i = 0; i < colWidth.length; i++)
        aaa = aaa + "            <fo:table-column role=\"col\" column-width=\"" + colWidth[i] + "cm\"/>\n";

      cnt = 0;
      while (it.hasNext()) {
        row = (Envelope)it.next();
        cnt++;
      }
      if (cnt > 0) {
        tabContent = new String[2][contentListe.length];
        tabColour = new String[2][contentListe.length];

        cnt = 0;
        for (int i = 0; i < contentListe.length; i++) {
          tabContent[0][i] = contentListe[i];
          tabContent[1][i] = unitListe[i];
        }

        fopE[0] = getFopTitle(-1, txt_detailE_tit);
        fopE[0] = fopE[0] + "<!-- liste detaillee titres liste -->\n" + 
          "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"none\" margin=\"2px\" font-size=\"8pt\">\n" + aaa + 
          "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n";
        fopE[0] = fopE[0] + getFopLine(Ucol, contentListe);
        fopE[0] = fopE[0] + getFopLine(Ucol, unitListe);
        fopE[0] = fopE[0] + "            </fo:table-body>\n" + "          </fo:table>\n";
      }
    }
    it = Ecad2007.getDM_Element(id_z).getElementData().values().iterator();

    while (it.hasNext()) {
      // One map_t is built per element and goes into exactly one formT list, chosen by typeC.
      Map map_t = new HashMap(20);
      double[][] res_E;
      row = (Envelope)it.next();
      
      Map map = Ecad2007.getDM_Element(id_z).getCalcE(row);
      NOM_E = (String)map.get("NOM_E");
      ID_F = (Integer)map.get("ID_F");
      ID_E = Globals.getInteger(map.get("ID_E"));
      ID_C = (String)map.get("ID_C");
      // If any element has CH_E above -1, the zone is marked as having heated elements.
      if ((Integer)map.get("CH_E") > -1)
        CHflag = true;
      res_E = (double[][])map.get("res_E");

      BL_E = (Integer)map.get("BL_E");
      Tch_E = (Double)map.get("Tch_E");
      FF_C = (Double)map.get("FF_C");
      FC_C = (Double)map.get("FC_C");
      // res_E rows, as used here: 0 holds the 12 monthly transmission losses, 1 the 12 monthly
      // solar gains, 2 holds [area, b, AP area, H, U, g], 3 holds [Ar, CH, Dch, inclination,
      // azimuth], and 4 holds the type codes F, C and V, each stored as a double.
      int typeF = (int)res_E[4][0];
      int typeC = (int)res_E[4][1];
      int typeV = (int)res_E[4][2];
      A_E = res_E[2][0];
      b_E = res_E[2][1];

      // The AP area comes from res_E[2][2] in modes below 7. From mode 7 on it is the plain area,
      // counted only when b is positive. Only typeC 1 and 2 count.
      if ( (typeC == 1) || (typeC == 2)) {
        if (Ecad2007.getCalcmod() < 7)
          sumAP = sumAP + res_E[2][2];
        else if (b_E > 0)
          sumAP = sumAP + res_E[2][0];
      }
      // sumLPthl is never reset in this method, so it keeps growing on every call.
      if ( (typeC == 4))
        sumLPthl = sumLPthl + res_E[2][0];

      sumHT = sumHT + res_E[2][3];
      U_E = res_E[2][4];
      // This divides by U, so a U of 0 gives Infinity, not an exception.
      EpI_E = 3.5000000000000004/U_E;

      G_C = res_E[2][5];
      Ar_E = res_E[3][0];
      CH_E = (int)res_E[3][1];
      Dch_E = res_E[3][2];
      INC_E = res_E[3][3];
      AZ_E = res_E[3][4];
      // Azimuth is reduced into [0, 2π], and only values above 2π are changed. For example, 7.0
      // rad becomes about 0.717 rad. Negative values are left as they are.
      if (AZ_E > 2 * Math.PI)
        AZ_E = AZ_E % (2 * Math.PI);

      //Determine Uli for current construction
      if (Ecad2007.getDM_Element(id_z) == null)
        Ecad2007.setDM_Element(id_z, new DM_Element(id_z));

      String codeSIA = Ecad2007.getDM_Element(id_z).getCodeSIA(ID_C, typeF, typeC, typeV, A_E, Ar_E, CH_E, Dch_E, BL_E, Tch_E);
      double[] Uli = Ecad2007.getDM_Element(id_z).getUlimElement(codeSIA, typeV);
      // U is compared with the limit in hundredths, with U rounded and the limit cut off. For
      // example, U 0.255 gives 26 and Uli 0.259 gives 25, so this case fails.
      if ( (int)(U_E * 100 + 0.5) <= (int)(Uli[0] * 100))
        OK_E = 1;
      else
        OK_E = 0;
      Fs2_E = Ecad2007.dataO.getFs2(Globals.getDoubleValue(map.get("AOH_E")), AZ_E, INC_E);
      Fs3_E = Ecad2007.dataO.getFs3(Globals.getDoubleValue(map.get("ASF_E")), AZ_E, INC_E);
      Fs1 = Ecad2007.getDM_Pro().getFs1(AZ_E, INC_E);

      if ( (hf & 1) == 1) {
        // ID_C must hold at least three comma-separated parts, or sic[2] throws.
        sic = ID_C.split(",");
        iconCode = globals.getParentCode(sic[0] + "_" + sic[1] + "_" + sic[2], "_") + ".png";

        txtE = "<tr><td><img src='" + globals.getResource("/icons/" + iconCode) + "'>";
        txtE = txtE + "</td><td>" + NOM_E;
        txtE = txtE + "</td>" + ar + "<span style=\"font-weight: bold;\">" + String.format(Globals.FR_CH, "%.1f", res_E[2][0]) + "</span>";
        if ( (typeC == 1) || (typeC == 2))
          txtE = txtE + " [m&#178;]";
        else if (typeC == 4)
          txtE = txtE + " [m]";
        else if (typeC == 8)
          txtE = txtE + " [p]";

        txtE = txtE + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", res_E[2][1]);
        txtE = txtE + "</td>" + ar + "<span style=\"font-weight: bold;\">" + String.format(Globals.FR_CH, "%.2f", res_E[2][4]) + "</span>";
        txtE = txtE + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", res_E[2][3]) ;
        if (typeC == 2) {
          txtE = txtE + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", res_E[2][5]) ; // g value
          txtE = txtE + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", FF_C) ; // Frame ratio
          txtE = txtE + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", FC_C) ; // Shading factor
          txtE = txtE + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", Fs1); // Shading factor Fs1
          txtE = txtE + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", Fs2_E); // Shading factor Fs2
          txtE = txtE + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", Fs3_E); // Shading factor Fs3
        } else {
          txtE = txtE +  "</td>" + ar + " ";
          txtE = txtE +  "</td>" + ar + " ";
          txtE = txtE +  "</td>" + ar + " ";
          txtE = txtE +  "</td>" + ar + " </td>" + ar  +  " </td>" + ar + " "; 
        }
        txtE = txtE +  "</td>" + ar + codeSIA;
        // A limit outside [0, 4) is shown as "-". The same range decides whether a rating icon is
        // shown.
        if ( (Uli[0] >= 0) && (Uli[0] < 4) )
          txtE = txtE +  "</td>" + ar + String.format(Globals.FR_CH, "%.2f", Uli[0]);
        else
          txtE = txtE +  "</td>" + ar + "-";
        if ( (Uli[1] >= 0) && (Uli[1] < 4) )
          txtE = txtE +  "</td>" + ar +  String.format(Globals.FR_CH, "%.2f", Uli[1]);
        else
          txtE = txtE +  "</td>" + ar + "-";
        if ( (Uli[2] >= 0) && (Uli[2] < 4) )
          txtE = txtE + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", Uli[2]);
        else
          txtE = txtE +  "</td>" + ar + "-";
        // The rating has three levels: within the target value Uli[1] shows green, within the
        // limit Uli[0] shows blue, and above both shows red. It uses the same hundredths rounding
        // as OK_E.
        if ( (Uli[0] >= 0) && (Uli[0] < 4) ) {
          if ((int)(res_E[2][4] * 100 + 0.5)  <= (int)(Uli[1] * 100))
            txtE = txtE + "<td><span color=\"green\">:-)</span></td>";
          else if ( (int)(res_E[2][4] * 100 + 0.5) <= (int)(Uli[0] * 100))
            txtE = txtE + "<td><span color=\"blue\">:-|</span></td>";
          else
            txtE = txtE + "<td><span color=\"red\">:-(</span></td>";
        } else
          txtE = txtE + "<td> </td>";
      }
      String lineContent[] = new String[contentListe.length];
      String lineE = "";
      if ((hf & 4) == 4) {
        sic = ID_C.split(",");
        iconCode = globals.getParentCode(sic[0] + "_" + sic[1] + "_" + sic[2], "_") + ".svg";
        // Only the svg path on the next line is kept, so the value set here has no effect.
        lineContent[0] = "icons/" + iconCode;
        lineContent[0] = "/icons/svg/" + iconCode;
        lineContent[1] = cleanS(NOM_E);
        lineContent[2] = String.format(Globals.FR_CH, "%.1f", res_E[2][0]);
        
        if ( (typeC == 1) || (typeC == 2))
          lineContent[2] = lineContent[2] +"m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "";
        else if (typeC == 4)
          lineContent[2] = lineContent[2] +  "m";
        else if (typeC == 8)
          lineContent[2] = lineContent[2] +  "p";
        lineContent[3] = String.format(Globals.FR_CH, "%.2f", res_E[2][1]);
        lineContent[4] = String.format(Globals.FR_CH, "%.2f", res_E[2][4]);
        if (typeC == 2) {
          lineContent[5] = String.format(Globals.FR_CH,"%.2f",  res_E[2][5]) ; // g value
          lineContent[6] = String.format(Globals.FR_CH,"%.2f",  FF_C) ; // Frame ratio
          lineContent[7] = String.format(Globals.FR_CH,"%.2f",  FC_C) ; // Shading factor
          lineContent[8] = String.format(Globals.FR_CH,"%.2f",  Fs2_E); // Shading factor Fs2
          lineContent[9] = String.format(Globals.FR_CH,"%.2f",  Fs3_E); // Shading factor Fs3
        } else {
          lineContent[5] =  " ";
          lineContent[6] =  " ";
          lineContent[7] =  " ";
          lineContent[8] =  " "; 
          lineContent[9] =  " "; 
        }
        // Unlike the HTML output, this checks only the upper bound, so a negative Uli[0] is still
        // formatted and rated.
        if (Uli[0] < 4)
          lineContent[10] =  String.format(Globals.FR_CH,"%.2f",  Uli[0]);
        else
          lineContent[10] =  "-";
        if (Uli[0] < 4) { 
          if ( (int)(res_E[2][4] * 100 + 0.5) <= (int)(Uli[1] * 100))
            lineContent[11] = ":-)";
          else if ( (int)(res_E[2][4] * 100 + 0.5) <= (int)(Uli[0] * 100))
            lineContent[11] = ":-|";
          else
            lineContent[11] = ":-(";
        } else
          lineContent[11] =  " "; 
      }
      double Qt_E = 0;
      double Qs_E = 0;
      // Monthly losses are split by situation. typeF 1 or 2 means roof, 4 means wall and 8 means
      // floor. Within each, typeC 4 or 8 also goes into the matching sub-sum: QTpr, QTpm or QTpf.
      for (int mm = 0; mm < 12; mm++) {
        QT[mm] = QT[mm] + res_E[0][mm];
        Qt_E = Qt_E + res_E[0][mm];

        if ( (typeF == 1) || (typeF == 2)) {
          position = 0;
          QTr[mm] = QTr[mm] + res_E[0][mm];
          if ( (typeC == 4) || (typeC == 8)) {
            QTpr[mm] = QTpr[mm] + res_E[0][mm];
          }
        } else if (typeF == 4) {
          position = 1;
          if (typeC == 2)
            QTw[mm] = QTw[mm] + res_E[0][mm];
          if ( (typeC == 4) || (typeC == 8))
            QTpm[mm] = QTpm[mm] + res_E[0][mm];
        } else if (typeF == 8) {
          position = 2;
          QTf[mm] = QTf[mm] + res_E[0][mm];
          if ( (typeC == 4) || (typeC == 8))
            QTpf[mm] = QTpf[mm] + res_E[0][mm];
        }

        QS[mm] = QS[mm] + res_E[1][mm] ;
        Qs_E = Qs_E + res_E[1][mm];
      }
      txtR = "";
      // The remark flags are built from codes: *S statistics, *h heated, *r rooflight, *TWD solar
      // effect on opaque parts, and *T boundary type taken from typeV.
      if (BL_E >= 0)
        txtR = txtR + "*S "; // Statistics
      if (CH_E >= 0)
        txtR = txtR + "*h "; // Heated
      if (Ar_E > 0)
        txtR = txtR + "*r "; // With rooflight
      if ((typeC == 1) && (Qs_E > 0))
        txtR = txtR + "*TWD"; // Solar effect
      if (typeV > 1) {
        if (typeV == 2)
          txtR = txtR + "*T uh.glz";
        else if (typeV == 4)
          txtR = txtR + "*T uh.";
        else if (typeV == 8)
          txtR = txtR + "*T h:" + String.format(Globals.FR_CH, "%.1f", Tch_E) + "\u00B0C";
        else if (typeV == 16)
          txtR = txtR + "*T h.el:" + String.format(Globals.FR_CH, "%.1f", Tch_E) + "\u00B0C";
        else if (typeV == 32)
          txtR = txtR + "*T adiab.";
        else if (typeV == 64)
          txtR = txtR + "*T gnd.";
        else
          txtR = txtR + "*T error";
      }
      if ((hf & 1) == 1) {
        // These are per-m² values. An SRE of 0 gives Infinity or NaN in the text.
        txtE = txtE + "</td>" + ar + "<span style=\"font-weight: bold;\">" + String.format(Globals.FR_CH, "%.1f", (Qt_E / SRE)) + "</span>";
        if (Qs_E != 0)
          txtE = txtE + "</td>" + ar + "<span style=\"font-weight: bold;\">" + String.format(Globals.FR_CH, "%.1f", (Qs_E / SRE)) + "</span></td>";
        else
          txtE = txtE + "<td></td>";
        // INC_E and AZ_E are in radians, yet the test compares with 90. For any value below about
        // 1.57 rad, only the > 0 test matters.
        if ( (INC_E > 0) && (INC_E < 90) && ((typeC == 1) || (typeC == 2))) {
           txtE = txtE + "</td>" + ar + Math.round((180 * INC_E / Math.PI));
           txtE = txtE + "</td>" + ar + Math.round((180 * AZ_E / Math.PI));
        } else {
            txtE = txtE + "</td>" + ar + " ";
            txtE = txtE + "</td>" + ar + " "; 
         }
        txtE = txtE + "</td><td>" + txtR + "</td>";
        txtE = txtE + "</tr>";
      }
      if ((hf & 4) == 4) { 
        lineContent[12] = String.format(Globals.FR_CH, "%.1f", (Qt_E / SRE));
        if (Qs_E != 0)
          lineContent[13] = String.format(Globals.FR_CH, "%.1f", (Qs_E / SRE));
        else
          lineContent[13] =   " ";
        if ( (INC_E > 0) && (INC_E < 90) && ((typeC == 1) || (typeC == 2))) {
          lineContent[14] =  String.format("%d", Math.round((180 * INC_E / Math.PI)));
          lineContent[15] =  String.format("%d", Math.round((180 * AZ_E / Math.PI)));
        } else {
          lineContent[14] =   " ";
          lineContent[15] =   " ";
       }
        lineContent[16] =  codeSIA + " " + txtR;
        lineE = getFopLine(Ucol, lineContent);
      }
      // Walls are grouped by façade ID_F into slots 0 to 99. Everything else is grouped by typeF,
      // which must be below 9 to fit txtTPhtm.
      if (typeF != 4) {
        txtTPhtm[typeF] = txtTPhtm[typeF] + txtE;
        txtTPfop[typeF] = txtTPfop[typeF] + lineE;
        if ( (typeC == 1) || (typeC == 2))
          A_TP[typeF] = A_TP[typeF] + A_E;
      } else {
        listEhtm[ID_F] = listEhtm[ID_F] + txtE;
        listEfop[ID_F] = listEfop[ID_F] + lineE;
        if ( (typeC == 1) || (typeC == 2))
          A_F[ID_F] = A_F[ID_F] + A_E;
      }
      // Save TableSIA2 calculation values for each construction
      map_t.put("ID_E", ID_E);
      map_t.put("NOM_E", NOM_E);
      map_t.put("SIA_E", codeSIA);
      map_t.put("A_E", new Double(A_E));
      map_t.put("b_E", new Double(b_E));
      map_t.put("INC_E", new Double(INC_E));
      map_t.put("AZ_E", new Double(AZ_E));
      map_t.put("G_C", new Double(G_C));
      map_t.put("Fs1", new Double(Fs1));
      map_t.put("Fs2_E", new Double(Fs2_E));
      map_t.put("Fs3_E", new Double(Fs3_E));
      map_t.put("TI", new Double(TI));
      map_t.put("U_E", new Double(U_E));
      map_t.put("EpI_E", new Double(EpI_E));
      map_t.put("Uli_E", new Double(Uli[0]));
      map_t.put("Uat_E", new Double(Uli[1]));
      map_t.put("U180_E", new Double(Uli[2]));
      map_t.put("Upt_E", new Double(Uli[3]));
      map_t.put("OK_E", OK_E);
      map_t.put("Qt_E", new Double(Qt_E / SRE));
      map_t.put("Qs_E", new Double(Qs_E / SRE));

      // resSIA_T2 rows: 0 is exterior area, 1 is unheated area, 2 is unheated area × b, 3 is
      // ground area, 4 is ground area × b, 5 is heated or adiabatic area, 6 is total area, and 7
      // is the area weighted by b. Column 3 holds the sum of the situation columns.
      if ( (typeC == 1) || (typeC == 2)) {
        if (typeV == 1) {
          resSIA_T2[0][position] = resSIA_T2[0][position] + A_E;
          resSIA_T2[6][position] = resSIA_T2[6][position] + A_E;
          resSIA_T2[7][position] = resSIA_T2[7][position] + A_E;

          resSIA_T2[0][3] = resSIA_T2[0][3] + A_E;
          resSIA_T2[6][3] = resSIA_T2[6][3] + A_E;
          resSIA_T2[7][3] = resSIA_T2[7][3] + A_E;
        } else if (typeV == 2) {
          resSIA_T2[1][position] = resSIA_T2[1][position] + A_E;
          resSIA_T2[2][position] = resSIA_T2[2][position] + A_E * b_E;
          resSIA_T2[6][position] = resSIA_T2[6][position] + A_E;
          resSIA_T2[7][position] = resSIA_T2[7][position] + A_E * b_E;

          resSIA_T2[1][3] = resSIA_T2[1][3] + A_E;
          resSIA_T2[2][3] = resSIA_T2[2][3] + A_E * b_E;
          resSIA_T2[6][3] = resSIA_T2[6][3] + A_E;
          resSIA_T2[7][3] = resSIA_T2[7][3] + A_E * b_E;
        } else if (typeV == 4) {
          resSIA_T2[1][position] = resSIA_T2[1][position] + A_E;
          resSIA_T2[2][position] = resSIA_T2[2][position] + A_E * b_E;
          resSIA_T2[6][position] = resSIA_T2[6][position] + A_E;
          resSIA_T2[7][position] = resSIA_T2[7][position] + A_E * b_E;

          resSIA_T2[1][3] = resSIA_T2[1][3] + A_E;
          resSIA_T2[2][3] = resSIA_T2[2][3] + A_E * b_E;
          resSIA_T2[6][3] = resSIA_T2[6][3] + A_E;
          resSIA_T2[7][3] = resSIA_T2[7][3] + A_E * b_E;
        } else if (typeV == 8) {
          resSIA_T2[5][position] = resSIA_T2[5][position] + A_E;
          resSIA_T2[6][position] = resSIA_T2[6][position] + A_E;

          resSIA_T2[5][3] = resSIA_T2[5][3] + A_E;
          resSIA_T2[6][3] = resSIA_T2[6][3] + A_E;
        } else if (typeV == 16) {
          resSIA_T2[5][position] = resSIA_T2[5][position] + A_E;
          resSIA_T2[6][position] = resSIA_T2[6][position] + A_E;

          resSIA_T2[5][3] = resSIA_T2[5][3] + A_E;
          resSIA_T2[6][3] = resSIA_T2[6][3] + A_E;
        } else if (typeV == 32) {
          resSIA_T2[5][position] = resSIA_T2[5][position] + A_E;
          resSIA_T2[6][position] = resSIA_T2[6][position] + A_E;

          resSIA_T2[5][3] = resSIA_T2[5][3] + A_E;
          resSIA_T2[6][3] = resSIA_T2[6][3] + A_E;
        } else if (typeV == 64) {
          resSIA_T2[3][position] = resSIA_T2[3][position] + A_E;
          resSIA_T2[4][position] = resSIA_T2[4][position] + A_E * b_E;
          resSIA_T2[6][position] = resSIA_T2[6][position] + A_E;
          resSIA_T2[7][position] = resSIA_T2[7][position] + A_E * b_E;

          resSIA_T2[3][3] = resSIA_T2[3][3] + A_E;
          resSIA_T2[4][3] = resSIA_T2[4][3] + A_E * b_E;
          resSIA_T2[6][3] = resSIA_T2[6][3] + A_E;
          resSIA_T2[7][3] = resSIA_T2[7][3] + A_E * b_E;
        }
      }

      if (typeC == 1)
        al_t11.add(map_t);
      else if (typeC == 2)
        al_t12.add(map_t);
      else if (typeC == 4)
        al_t2.add(map_t);
      else if (typeC == 8)
        al_t3.add(map_t);
    }
    String tx = null;
    // Paroi horizontale
    if ( (hf & 1) == 1) {
      cnt = 1;
      // Slot 0 is reused as the roof total: typeF 1 plus 2.
      A_TP[0] = A_TP[1] + A_TP[2];
      if (A_TP[0] > 0) {
        tx = "<tr><td><span style=\"font-weight: bold;\">" + txt_resumeF_list0 + "</span></tr>";
        if (!txtTPhtm[1].equals("")) {
          tx = tx + txtTPhtm[1];
        }
        if (!txtTPhtm[2].equals("")) {
          tx = tx + txtTPhtm[2];
        }
        tx = tx + "<tr></td><td></td><td>" + ar + "<span style=\"font-weight: bold;\">" + String.format(Globals.FR_CH, "%.1f", A_TP[0]) + "</span> [m&#178;]</td></tr>";
        txt = txt + tx;
        pgrE[cnt] = tx;
        cnt++;
      }

      // Paroi verticale
      for (int ff = 0; ff < 99; ff++) {
        if (!listEhtm[ff].equals("")) {
          tx = "<tr></tr><tr><td><span style=\"font-weight: bold;\">" + txt_resumeF_list1 + "</td><td>" + Ecad2007.dataF.getName(ff) + " [AZ = " + String.format(Globals.FR_CH, "%.0f", Ecad2007.dataF.getAZ(ff)
                * 180 / Math.PI) + "\u00B0]</span></tr>";
          tx = tx + listEhtm[ff];
          tx = tx + "<tr></td><td></td><td>" + ar + "<span style=\"font-weight: bold;\">" + String.format(Globals.FR_CH, "%.1f", A_F[ff]) + "</span> [m&#178;]</td></tr>";
          txt = txt + tx;
          pgrE[cnt] = tx;
          cnt++;
        }
      }

      //sols
      if (A_TP[8] > 0) {
        tx = "<tr></tr><tr><td><span style=\"font-weight: bold;\">" + txt_resumeF_list2 + "</span></tr>";
        if (!txtTPhtm[8].equals("")) {
          tx = tx + txtTPhtm[8];
        }
        tx = tx + "<tr></td><td></td><td>" + ar + "<span style=\"font-weight: bold;\">" + String.format(Globals.FR_CH, "%.1f", A_TP[8]) + "</span> [m&#178;]</td></tr>";
        tx = tx + "</tbody></table><br>";
        txt = txt + tx;
        // cnt is not advanced after the floor block, so it stays on the last filled index.
        pgrE[cnt] = tx;
      }
      envelTxt = envelTxt + txt + "<hr>";
    }
    // Paroi horizontale
    if ((hf & 4) == 4) { 
      cnt = 1;
      A_TP[0] = A_TP[1] + A_TP[2];
      tx = getFopTitle(-1, txt_resumeF_list0 + " : " + String.format(Globals.FR_CH, "%.1f", A_TP[0]) + " m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "");
      if (A_TP[0] > 0) {
        tx = tx + "<!-- liste toitures -->\n" + 
          "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"none\" margin=\"2px\" font-size=\"8pt\">\n" + aaa
          + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n";
        if (!txtTPfop[1].equals("")) {
          tx = tx + txtTPfop[1];
        }
        if (!txtTPfop[2].equals("")) {
          tx = tx + txtTPfop[2];
        }
        tx = tx + "            </fo:table-body>\n" + "          </fo:table>\n";
        fopE[cnt] = tx;
        cnt++;
      }

      // Paroi verticale
      tx = null;
      for (int tt = 0; tt < 99; tt++) {
        if (!listEfop[tt].equals("")) {
          // The façade's orientation index selects both the label and the Fs1 factor, so it must
          // fit the size of orientList and Fs.
          int AZ = Ecad2007.dataF.getAZId(tt);
          tx = getFopTitle(-1, txt_resumeF_list1 + " " + orientList[AZ] + "  " + cleanS(Ecad2007.dataF.getName(tt)) + "  : " + String.format(Globals.FR_CH, "%.1f", A_F[tt]) + " m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "  Fs = " + String.format(Globals.FR_CH, "%.2f", Fs[AZ]));
          tx = tx + "<!-- liste facades -->\n" + 
            "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"none\" margin=\"2px\" font-size=\"8pt\">\n" + aaa
            + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n";
          tx = tx + listEfop[tt];
          tx = tx + "            </fo:table-body>\n" + "          </fo:table>\n";
          fopE[cnt] = tx;
          cnt++;
        }
      }
      //sols
      tx = getFopTitle(-1, txt_resumeF_list2 + " : " + String.format(Globals.FR_CH, "%.1f", A_TP[8]) + " m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "");
      if (A_TP[8] > 0) {
        tx = tx + "<!-- liste plancher -->\n" + 
          "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"none\" margin=\"2px\" font-size=\"8pt\">\n" + aaa
          + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n";
        if (!txtTPfop[8].equals("")) {
          tx = tx + txtTPfop[8];
        }
        tx = tx + "            </fo:table-body>\n" + "          </fo:table>\n";
        fopE[cnt] = tx;
      }
    }

    formT11 = new HashMap[al_t11.size()];
    formT12 = new HashMap[al_t12.size()];
    formT2 = new HashMap[al_t2.size()];
    formT3 = new HashMap[al_t3.size()];

    Object[] obj = al_t11.toArray();
    for (int ii = 0; ii < obj.length; ii++) {
      formT11[ii] = (Map)obj[ii];
    }
    obj = al_t12.toArray();
    for (int ii = 0; ii < obj.length; ii++) {
      formT12[ii] = (Map)obj[ii];
    }
    obj = al_t2.toArray();
    for (int ii = 0; ii < obj.length; ii++) {
      formT2[ii] = (Map)obj[ii];
    }
    obj = al_t3.toArray();
    for (int ii = 0; ii < obj.length; ii++) {
      formT3[ii] = (Map)obj[ii];
    }
    String situationListe[] = new String[] { txt_resumeF_list0, txt_resumeF_list1, txt_resumeF_list2 };

    // *****************************************************************************************
    if ((hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_resumeF_tit + "</span><br><br>";
      txt = txt + "<table><tbody>";

      txt0 = "<tr><td><span style=\"font-weight: bold;\">" + txt_resumeF_situ + "</td>";
      txt1 = "<tr><td>" + txt_resumeF_A + "</td>";
      txt2 = "<tr><td>" + txt_resumeF_B + "</td>";
      txt3 = "<tr><td>" + txt_resumeF_C + "</td>";
      txt4 = "<tr><td>" + txt_resumeF_D + "</td>";
      txt5 = "<tr><td>" + txt_resumeF_E + "</td>";
      txt6 = "<tr><td>" + txt_resumeF_F + "</td>";
      txt7 = "<tr><td>" + txt_resumeF_T1 + "</td>";
      txt8 = "<tr><td>" + txt_resumeF_T2 + "</td>";
      tabContent = new String[][] { { txt_resumeF_situ, "", "", "", "" }, { txt_resumeF_A, "", "", "", "[m&#178;]" }, { txt_resumeF_B, "", "", "", "[m&#178;]" }, { txt_resumeF_C, "", "", "", "[m&#178;]" }, { txt_resumeF_D, "", "", "", "[m&#178;]" }, { txt_resumeF_E, "", "", "", "[m&#178;]" }, { txt_resumeF_F, "", "", "", "[m&#178;]" }, { txt_resumeF_T1, "", "", "", "[m&#178;]" }, { txt_resumeF_T2, "", "", "", "[m&#178;]" } };
    }
    if ((hf & 2) == 2) {
      colWidth = new String[] { "8.5", "2.0", "2.0", "2.0", "2.5" };
      tabColour = new String[][] { { "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#cccccc" } };
      tabContent = new String[][] { { txt_resumeF_situ, "", "", "", "" }, { txt_resumeF_A, "", "", "", "[m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_resumeF_B, "", "", "", "[m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_resumeF_C, "", "", "", "[m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_resumeF_D, "", "", "", "[m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_resumeF_E, "", "", "", "[m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_resumeF_F, "", "", "", "[m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_resumeF_T1, "", "", "", "[m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_resumeF_T2, "", "", "", "[m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" } };
    }
    for (int i = 0; i < 3; i++) {
      if ((hf & 1) == 1) {
        txt0 = txt0 + "<td>" + situationListe[i] + "</td>";
        txt1 = txt1 + ar + String.format(Globals.FR_CH, "%.1f", resSIA_T2[0][i]) + "</td>";
        txt2 = txt2 + ar + String.format(Globals.FR_CH, "%.1f", resSIA_T2[1][i]) + "</td>";
        txt3 = txt3 + ar + String.format(Globals.FR_CH, "%.1f", resSIA_T2[2][i]) + "</td>";
        txt4 = txt4 + ar + String.format(Globals.FR_CH, "%.1f", resSIA_T2[3][i]) + "</td>";
        txt5 = txt5 + ar + String.format(Globals.FR_CH, "%.1f", resSIA_T2[4][i]) + "</td>";
        txt6 = txt6 + ar + String.format(Globals.FR_CH, "%.1f", resSIA_T2[5][i]) + "</td>";
        txt7 = txt7 + ar + String.format(Globals.FR_CH, "%.1f", resSIA_T2[6][i]) + "</td>";
        txt8 = txt8 + ar + String.format(Globals.FR_CH, "%.1f", resSIA_T2[7][i]) + "</td>";
      }

      tabContent[0][i+1] = situationListe[i];
      tabContent[1][i+1] = String.format(Globals.FR_CH, "%.1f", resSIA_T2[0][i]);
      tabContent[2][i+1] = String.format(Globals.FR_CH, "%.1f", resSIA_T2[1][i]);
      tabContent[3][i+1] = String.format(Globals.FR_CH, "%.1f", resSIA_T2[2][i]);
      tabContent[4][i+1] = String.format(Globals.FR_CH, "%.1f", resSIA_T2[3][i]);
      tabContent[5][i+1] = String.format(Globals.FR_CH, "%.1f", resSIA_T2[4][i]);
      tabContent[6][i+1] = String.format(Globals.FR_CH, "%.1f", resSIA_T2[5][i]);
      tabContent[7][i+1] = String.format(Globals.FR_CH, "%.1f", resSIA_T2[6][i]);
      tabContent[8][i+1] = String.format(Globals.FR_CH, "%.1f", resSIA_T2[7][i]);
    }
    if ( (hf & 1) == 1) {      
      txt = txt + txt0 + "</span></td></tr>";
      txt = txt + txt1 + "<td>[m&#178;]</td></tr>";
      txt = txt + txt2 + "<td>[m&#178;]</td></tr>";
      txt = txt + txt3 + "<td>[m&#178;]</td></tr>";
      txt = txt + txt4 + "<td>[m&#178;]</td></tr>";
      txt = txt + txt5 + "<td>[m&#178;]</td></tr>";
      txt = txt + txt6 + "<td>[m&#178;]</td></tr>";
      txt = txt + txt7 + "<td>[m&#178;]</td></tr>";
      txt = txt + txt8 + "<td>[m&#178;]</td></tr>";
      txt = txt + "</tbody></table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[8] = txt;
    }
    if ( (hf & 2) == 2) {    
      fop[8] = getFopTitle(9, txt_resumeF_tit) + getFopTable(colWidth, tabColour, tabContent,"resume enveloppe");
    }
    // *****************************************************************************************
    double Nai = ( (Nai0 * (24 - TOC) / 24) + (Nai1 * TOC / 24)) * (1 - Vrec / 100);
    double qth = getEffAirFlow()[0];
    // Air heat capacity falls with the altitude of the building and is turned into a per-hour
    // value. For example, at 500 m: (1220 - 70) / 3600 ≈ 0.319.
    double paca = 1220 - 0.14 * ALT_B;
    paca = paca / 3600;
    sumHV = Nai * SRE0 * paca;
    sumHVeff = qth * SRE0 * paca;
    // Heat capacity is converted by mode: CT × SRE0 × 1e6 / 3600 below mode 7, and CT × SRE0 × 1e3
    // from mode 7 on.
    double CC = CT * SRE0 * 1E06 / 3600;
    if (Ecad2007.getIntCalcmod() >= 7)
      CC = CT * SRE0 * 1E03;

    double A0 = 0;
    double TAU0 = 0;

    sumHZ = sumHT + sumHV;
    sumHZeff = sumHT + sumHVeff;
    // The time constant is capped at 1000 h. A zero sumHZ gives Infinity before the cap and ends
    // up as 1000.
    TAUc = Math.min(CC / sumHZ, 1000);
    TAUceff = Math.min(CC / sumHZeff, 1000);

    // A0 and TAU0 set the utilisation curve. Modes 2 and 4 to 6 use the lighter values 0.8 and 70
    // except for AFP categories 1, 2 and 8. Any other mode leaves both at 0, and the division by
    // TAU0 then fails.
    if (calcMod == 0) {
      A0 = 1.0;
      TAU0 = 16;
    } else if ( (calcMod == 1) || (calcMod == 3)) {
      A0 = 1.0;
      TAU0 = 16;
    } else if ( (calcMod == 2) || (calcMod == 4) || (calcMod == 5) || (calcMod == 6)) {
      if ( (getAFP() == 1) || (getAFP() == 2) || (getAFP() == 8)) {
        A0 = 1.0;
        TAU0 = 15;
      } else {
        A0 = 0.8;
        TAU0 = 70;
      }
    } else if ((calcMod == 7) || (calcMod == 8)) {
      A0 = 1.0;
      TAU0 = 15;
    }
    // This converts K·d·W into the output unit: 0.0864 gives MJ below mode 7, and 0.024 gives kWh
    // from mode 7 on.
    double hh = 0.0864;
    if (Ecad2007.getIntCalcmod() >= 7)
      hh = 0.024;

    for (int mm = 0; mm < 12; mm++) {
      QV[mm] = (TI + dTI - TE[mm]) * Nai * J[mm] * SRE0 * paca * hh;
      QVeff[mm] = (TI + dTI - TE[mm]) * qth * J[mm] * SRE0 * paca * hh;

      // A month with no net loss is dropped completely, so its losses count as zero. QTpr, QTpm,
      // QTpf and QS are kept.
      if (QT[mm] + QV[mm] <= 0) {
        QT[mm] = 0;
        QTr[mm] = 0;
        QTw[mm] = 0;
        QTf[mm] = 0;
        QV[mm] = 0;
      }
      if (QT[mm] + QVeff[mm] <= 0) {
        QVeff[mm] = 0;
      }
      QE[mm] = QEJ * Fe * J[mm] * SRE0 / 365;
      // Person gains use 0.0036 in MJ modes and 0.001 in kWh modes, matching hh above.
      if (Ecad2007.getIntCalcmod() < 7)
        QP[mm] = PP * TOC * J[mm] * SRE0 * 0.0036 / NOC;
      else
        QP[mm] = PP * TOC * J[mm] * SRE0 * 0.001 / NOC;

      QL[mm] = QT[mm] + QV[mm];
      QLeff[mm] = QT[mm] + QVeff[mm];
      QG[mm] = QS[mm] + QP[mm] + QE[mm];

      //------I-----FAP---------
      double Xi = QG[mm] / QL[mm];
      double Xeff = QG[mm] / QLeff[mm];
      double aa = A0 + TAUc / TAU0;
      double aeff = A0 + TAUceff / TAU0;
      if (Xi == 1)
        FAP[mm] = aa / (aa + 1);
      else
        FAP[mm] = ( (1 - Math.pow(Xi, aa)) / (1 - Math.pow(Xi, (aa + 1))));
      if (Xeff == 1)
        FAPeff[mm] = aeff / (aeff + 1);
      else
        FAPeff[mm] = ( (1 - Math.pow(Xeff, aeff)) / (1 - Math.pow(Xeff, (aeff + 1))));

      // Only modes 1 and 3 apply the zone factors Fg1_Z and Fg2_Z to the utilisation.
      if ( (calcMod == 1) || (calcMod == 3)) {
        FAP[mm] = FAP[mm] * Fg1_Z * Fg2_Z;
      }
      // A month with no loss uses no gain, which also overrides the NaN that a zero QL gives in
      // Xi.
      if (QL[mm] <= 0)
        FAP[mm] = 0;
      if (QLeff[mm] <= 0)
        FAPeff[mm] = 0;
      //------I-----FAP---------
      QUG[mm] = FAP[mm] * QG[mm];
      QUGeff[mm] = FAPeff[mm] * QG[mm];
      QH[mm] = QL[mm] - QUG[mm];
      QHeff[mm] = QLeff[mm] - QUGeff[mm];

      sumQT = sumQT + QT[mm];
      sumQTr = sumQTr + QTr[mm];
      sumQTw = sumQTw + QTw[mm];
      sumQTf = sumQTf + QTf[mm];
      sumQTpr = sumQTpr + QTpr[mm];
      sumQTpm = sumQTpm + QTpm[mm];
      sumQTpf = sumQTpf + QTpf[mm];
      sumQV = sumQV + QV[mm];
      sumQVeff = sumQVeff + QVeff[mm];
      sumQL = sumQL + QL[mm];
      sumQLeff = sumQLeff + QLeff[mm];
      sumQS = sumQS + QS[mm];
      sumQSF = sumQSF + QS[mm] * FAP[mm];
      sumQE = sumQE + QE[mm];
      sumQEF = sumQEF + QE[mm] * FAP[mm];
      sumQP = sumQP + QP[mm];
      sumQPF = sumQPF + QP[mm] * FAP[mm];
      sumQG = sumQG + QG[mm];
      sumQUG = sumQUG + QUG[mm];
      sumQUGeff = sumQUGeff + QUGeff[mm];
      sumQH = sumQH + QH[mm];
      sumQHeff = sumQHeff + QHeff[mm];
    }
    // *****************************************************************************************
    // Display monthly calculation
    if ( (hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_bilanM_tit + "</span><br><br>";
      txt = txt + "<table><tbody>";
      txt = txt + "<span style=\"font-weight: bold;\"><tr><td>" + txt_bilanM_mois + "</td><td>J[m]</td><td>Te</td><td>Qt</td><td>Qv</td><td>Qs</td><td>Qe</td><td>Qp</td><td>Fap</td><td>Ql</td><td>Qug</td><td>Qh</td></tr></span>";
      txt = txt + "<tr><td>[m]</td><td>[d]</td><td>[\u00B0C]</td><td>[" + unit + "/m&#178;]</td><td>[" + unit + "/m&#178;]</td><td>[" + unit + "/m&#178;]</td><td>[" + unit + "/m&#178;]</td><td>[" + unit + "/m&#178;]</td><td>[-]</td><td>[" + unit + "/m&#178;]</td><td>[" + unit + "/m&#178;]</td><td>[" + unit + "/m&#178;]</td></tr>";
      for (int mm = 0; mm < 12; mm++) {
        txt = txt + "<tr><td>" + "<span style=\"font-weight: bold;\">" + MOIS[mm] + "</span></td><td>" + J[mm] + "</td>" + ar + TE[mm] + "</td>"+ ar + String.format(Globals.FR_CH, "%.1f", QT[mm] /SRE) + "</td>"+ ar + String.format(Globals.FR_CH, "%.1f", QV[mm] /SRE) + "</td>"+ ar + String.format(Globals.FR_CH, "%.1f", QS[mm] / SRE) + "</td>"+ ar +String.format(Globals.FR_CH, "%.1f", QE[mm] / SRE) + "</td>" + ar +String.format(Globals.FR_CH, "%.1f", QP[mm] / SRE) + "</td>" + ar +String.format(Globals.FR_CH, "%.2f", FAP[mm]) + "</td>" + ar +String.format(Globals.FR_CH, "%.1f", QL[mm]/ SRE) + "</td>"+ ar +String.format(Globals.FR_CH, "%.1f", QUG[mm] / SRE) + "</td>"+ ar +String.format(Globals.FR_CH, "%.1f", QH[mm] / SRE) + "</td></tr>";
      }
      txt = txt + "<span style=\"font-weight: bold;\"><tr><td>" + txt_bilanM_total + "</td><td></td><td></td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQT / SRE) + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQV / SRE) + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQS / SRE) + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQE / SRE) + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQP / SRE) + "</td>" + ar + String.format(Globals.FR_CH, "%.2f",sumQUG / (sumQS + sumQE+ sumQP)) + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQL / SRE) + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQUG / SRE) + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQH / SRE) + "</td></tr></span>";
      txt = txt + "</tbody></table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[9] = txt;
    }
    if ( (hf & 2) == 2) {    
      setFop(9, 10);
    }

    // *****************************************************************************************
    // Display annual calculation
    double PMax = sumHZ * (TI - Ecad2007.getDM_Met().getTMin()) * 1.1; // 10% heating range
    PMax = PMax / 1000;
    if ( (hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_bilanA_tit + "</span><br><br>";
      txt = txt + "<table><tbody>";
      txt = txt + "<tr><td>" + txt_bilanA_tit2.toUpperCase() + "</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_QT + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQT / SRE) + "</td><td>[" + unit + "/m&#178;]</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumHT) + "</td><td>[W/K]</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_QV + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQV / SRE) + "</td><td>[" + unit + "/m&#178;]</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumHV) + "</td><td>[W/K]</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_QL + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQL / SRE) + "</td><td>[" + unit + "/m&#178;]</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumHZ) + "</td><td>[W/K]</td></tr>";
      txt = txt + "<tr></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_tit3 + "</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_QiE + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQE / SRE) + "</td><td>[" + unit + "/m&#178;]</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_QiP + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQP / SRE) + "</td><td>[" + unit + "/m&#178;]</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_QiS + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQS / SRE) + "</td><td>[" + unit + "/m&#178;]</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_QG + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQG / SRE) + "</td><td>[" + unit + "/m&#178;]</td></tr>";
      // The annual utilisation is used gains over total gains. If there are no gains, this shows
      // NaN.
      txt = txt + "<tr><td>" + txt_bilanA_FAP + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", sumQUG / (sumQE + sumQP + sumQS)) + "</td><td>[-]</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_QUG + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQUG / SRE) + "</td><td>[" + unit + "/m&#178;]</td></tr>";
      txt = txt + "<tr></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_tit4 + "</td></tr>";
      txt = txt + "<tr>" + txt_bilanA_QH + ar + Globals.format("%,.0f", sumQH) + "</td><td>[" + unit + "]</td></tr>";
      txt = txt + "<span style=\"font-weight: bold;\"><tr>" + txt_bilanA_QH2 + ar + String.format(Globals.FR_CH, "%.1f", sumQH / SRE) + "</td><td>[" + unit + "/m&#178;]</td></tr></span>";
      txt = txt + "<tr></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_tit5 + "</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_TMin + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", Ecad2007.getDM_Met().getTMin()) + "</td><td>[\u00B0C]</td></tr>";
      txt = txt + "<tr><td>U-mean</td>" + ar + String.format(Globals.FR_CH, "%.2f", (sumHT / sumAP)) + "</td><td>[W/m&#178;K]</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_PMax + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", PMax) + "</td><td>[kW]</td></tr>";
      txt = txt + "</tbody></table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[10] = txt;
    }

    if ( (hf & 2) == 2) {    
      setFop(10, 11);
    }
    // *****************************************************************************************
    double TEm = Ecad2007.getDM_Met().getTEm();
    fC = Ecad2007.getDM_Met().getfC();
    // Both tables are indexed by [calcMod][AFP-1], so AFP must be 1 or more and both within the
    // size of the tables.
    double CHli0 = getCHli0_data()[calcMod][AFP - 1];
    double dCHli = getdCHli_data()[calcMod][AFP - 1];
    double f_lim = Ecad2007.getDM_Pro().getF_LIM();

    // The limit equals fC × (base + slope × envelope ratio). For example, fC 1.0, base 70, slope
    // 80 and AP/SRE 1.5 give 190.
    CHli = fC * (CHli0 + dCHli * (sumAP / SRE));
    // The current limit is a share of the limit scaled by f_lim: 0.6 in modes 5 and 7 and in any
    // mode not listed, 0.8 in mode 6, and the full value in mode 8.
    if (calcMod == 5) {
      CHci = CHli * 0.6 * f_lim;
    } else if (calcMod == 6) {
      CHci = CHli * 0.8 * f_lim;
    } else if (calcMod == 7) {
      CHci = CHli * 0.6 * f_lim;
    } else if (calcMod == 8) {
      CHci = CHli * f_lim;
    } else {
      CHci = CHli * 0.6 * f_lim;
    }

    if ( (hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_limite_tit + "</span><br><br>";
      txt = txt + "<table><tbody>";

      txt = txt + "<tr><td>" + txt_limite_AP + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumAP) + "</td><td>[m&#178;]</td></tr>";
      txt = txt + "<tr><td>" + txt_limite_APS + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", sumAP / SRE) + "</td><td>[-]</td></tr>";
      txt = txt + "<tr><td>" + txt_limite_TEm + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", TEm) + "</td><td>[&#176;C]</td>" + ar + txt_limite_fC + String.format(Globals.FR_CH, "%.2f", fC) + "[-]</td></tr>";
      txt = txt + "<tr><td>" + txt_limite_Chli0 + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", CHli0) + "</td></tr>";
      txt = txt + "<tr><td>" + txt_limite_dCHli + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", dCHli) + "</td></tr>";
      if (f_lim == 1.0) {
        txt = txt + "<tr><td>" + txt_limite_Chli + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", CHli) + "</td><td>[" + unit + "/m&#178;]</td></tr>";
      } else {
        // When f_lim is not 1, the label is cut before its last " =" so the f_lim × CHli product
        // can be printed after it.
        int lind = txt_limite_Chli.length();
        if ( txt_limite_Chli.lastIndexOf(" =") > 0)
          lind = txt_limite_Chli.lastIndexOf(" =");
        String txt_limite_Chli2 = txt_limite_Chli.substring(0, lind) + ": ";

        txt = txt + "<tr><td>" + txt_limite_Chli2 + String.format(Globals.FR_CH, "%.2f", f_lim) + " x " + String.format(Globals.FR_CH, "%.1f", CHli) + " = </td>" + ar + String.format(Globals.FR_CH, "%.1f", (CHli * f_lim)) + "</td><td>[" + unit + "/m&#178;]</td></tr>";
      }
      txt = txt + "<tr><td>" + txt_limite_Chci + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", CHci) + "</td><td>[" + unit + "/m&#178;]</td></tr>";

      txt = txt + "</tbody></table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[11] = txt;

      // *****************************************************************************************
      envelTxt = envelTxt + "<span style=\"font-weight: bold;\">" + txt_detailLegende + "</span><br>";
      envelTxt = envelTxt + "<table>";
      envelTxt = envelTxt + txt_detailLegende0;
      envelTxt = envelTxt + txt_detailLegende1;
      envelTxt = envelTxt + "<tr></tr>";
      envelTxt = envelTxt + "<tr><td><span style=\"font-weight: bold;\">" + txt_detailRemarque + "</span></td></tr>";
      envelTxt = envelTxt + txt_detailRemarque0;
      envelTxt = envelTxt + "</table><br><hr>";
      // *****************************************************************************************
    }

    if ( (hf & 2) == 2) {    
      colWidth = new String[] { "8.5", "2.0", "2.0", "2.0", "2.5" };
      tabColour = new String[][] { { "#cccccc", "#eeeeee", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc", "#cccccc", "#cccccc" } };

      tabContent = new String[][] { { txt_limite_AP, String.format(Globals.FR_CH, "%.1f", sumAP), "[m&#178;]", "", "" }, { txt_limite_APS, String.format(Globals.FR_CH, "%.2f", sumAP / SRE), "[-]", "", "" }, { txt_limite_TEm, String.format(Globals.FR_CH, "%.1f", TEm), "[&#176;C]", "", "" }, { txt_limite_fC, String.format(Globals.FR_CH, "%.2f", fC), "[-]", "", "" }, { txt_limite_Chli0, String.format(Globals.FR_CH, "%.1f", CHli0), "", "", "" }, { txt_limite_dCHli, String.format(Globals.FR_CH, "%.1f", dCHli), "", "", "" }, { txt_limite_Chli, String.format(Globals.FR_CH, "%.1f", CHli), "[" + unit + "/m&#178;]", "", "" }, { txt_limite_Chci, String.format(Globals.FR_CH, "%.1f", CHci), "[" + unit + "/m&#178;]", "", "" } };
      fop[11] = getFopTitle(12, txt_limite_tit) + getFopTable(colWidth, tabColour, tabContent,"valeurs limite");
    }
    
    
    if ( (hf & 8) == 8) { 
      // The graphs read this zone's fields, so they are refreshed only after all sums are final.
      Ecad2007.updateGraphs(this);
    }

    // Send Output to resume dialog window if active
    if (Ecad2007.isDlgResume()) {
      // Report mode 1 shows the resume text. Any other mode shows the envelope list.
      if (Ecad2007.getRapportMode() == 1)
        Ecad2007.getDlgResume().setResumeTxt("<html><body style='margin: 10px 5px 10px 5px;'>" + resumTxt + "</body></html>");
      else
        Ecad2007.getDlgResume().setResumeTxt("<html><body style='margin: 10px 5px 10px 5px;'>" + envelTxt + "</body></html>");
    }
    if (Ecad2007.isDlgKbob()) {
      String kbobTxt = "";
      Calculation calc = new Calculation();
      Map ecoMap = calc.createEcoList(0);
      Iterator it2 = ecoMap.values().iterator();
      Object[] objects = null;
      double tot_wg = 0;
      double tot_nre = 0;
      double tot_co2 = 0;
      double tot_ubp = 0;

      // The KBOB table is built only for HTML output, and the dialog text is not updated when bit
      // 1 is clear.
      if ( (hf & 1) == 1) {
        txt = "<br><span style='font-weight: bold; font-size: 14px;'>&nbsp;" + txt_kbob_titre.toUpperCase() + "</span><br><br><br>";
        txt = txt + "<table>";
        txt = txt + "<tr valign='top'>";
        txt = txt + "<td align='left' width='250px' style='margin-left: 2px'>" + txt_kbob_nom + "</td>";
        txt = txt + "<td align='center' width='50px'>" + txt_kbob_volume + "</td>";
        txt = txt + "<td align='center' width='50px'>" + txt_kbob_masse + "</td>";
        txt = txt + "<td align='center' width='50px'>\u03c1</td>";
        txt = txt + "<td align='center' width='50px'>NRE</td>";
        txt = txt + "<td align='center' width='50px'>CO<sub>2</sub></td>";
        txt = txt + "<td align='center' width='50px'>UBP</td>";
        txt = txt + "</tr>";
        txt = txt + "<tr valign='bottom'>";
        txt = txt + "<td align='left'>&nbsp;</td>";
        txt = txt + "<td align='center'>[m<sup>3</sup>]</td>";
        txt = txt + "<td align='center'>[kg]</td>";
        txt = txt + "<td align='center'>[kg/m<sup>3</sup>]</td>";
        txt = txt + "<td align='center'>[" + unit + " NRE]</td>";
        txt = txt + "<td align='center'>[kg]</td>";
        txt = txt + "<td align='center' title='Umwelt-Belastungs-Punkte'>[UBP]</td>";
        txt = txt + "</tr>";
        txt = txt + "<tr><td colspan='7'><hr></td></tr>";
        double mj2kwh = 1;
        // Energy totals are divided by 3.6 when the unit is kWh. The source values are in MJ.
        if (unit.equals("kWh")) mj2kwh = 3.6;
        while (it2.hasNext()) {
          objects = (Object[])it2.next();
          String nom = (String)objects[0];
          double vol = Globals.getDoubleValue(objects[1]);
          double dtmp = 0;
          String vol2 = String.format(Globals.FR_CH,"%,.2f", Globals.getDoubleValue(objects[1]));
          String wg = "-";
          dtmp = Globals.getDoubleValue(objects[2]);
          if (dtmp > 0) wg = String.format(Globals.FR_CH,"%,.0f",dtmp);
          String rho = "-";
          dtmp = Globals.getDoubleValue(objects[3]);
          if (dtmp > 0) rho = String.format(Globals.FR_CH,"%,.0f",dtmp);
          String nre = "-";
          // NRE and CO2 scale with density × volume, that is the mass, while UBP scales with the
          // stored mass in objects[2] directly.
          dtmp = Globals.getDoubleValue(objects[4]) * Globals.getDoubleValue(objects[3]) * vol / mj2kwh;
          if (dtmp > 0) nre = String.format(Globals.FR_CH,"%,.0f",dtmp);
          String co2 = "-";
          dtmp = Globals.getDoubleValue(objects[5]) * Globals.getDoubleValue(objects[3]) * vol;
          if (dtmp > 0) co2 = String.format(Globals.FR_CH,"%,.0f",dtmp);
          String ubp = "-";
          dtmp = Globals.getDoubleValue(objects[6]) * Globals.getDoubleValue(objects[2]);
          if (dtmp > 0) ubp = String.format(Globals.FR_CH,"%,.0f",dtmp);
          tot_wg = tot_wg + Globals.getDoubleValue(objects[2]);
          tot_nre = tot_nre + Globals.getDoubleValue(objects[4])  * Globals.getDoubleValue(objects[3]) * vol / mj2kwh;
          tot_co2 = tot_co2 + Globals.getDoubleValue(objects[5]) * Globals.getDoubleValue(objects[3]) * vol;
          tot_ubp = tot_ubp + Globals.getDoubleValue(objects[6]) * Globals.getDoubleValue(objects[2]);

          txt = txt + "<tr>";
          txt = txt + "<td align='left' style='margin-left: 2px'>" + nom + "</td>";
          txt = txt + "<td align='right' style='margin-right: 10px'>" + vol2 + "</td>";
          txt = txt + "<td align='right' style='margin-right: 10px'>" + wg + "</td>";
          txt = txt + "<td align='right' style='margin-right: 10px'>" + rho + "</td>";
          txt = txt + "<td align='right' style='margin-right: 10px'>" + nre + "</td>";
          txt = txt + "<td align='right' style='margin-right: 10px'>" + co2 + "</td>";
          txt = txt + "<td align='right' style='margin-right: 10px'>" + ubp + "</td>";
          txt = txt + "</tr>";
        }
        txt = txt + "<tr><td colspan='7'><hr></td></tr>";
        txt = txt + "<tr>";
        txt = txt + "<td align='left' style='margin-left: 2px; font-weight: bold;'>" + txt_kbob_total + "</td>";
        txt = txt + "<td align='right' style='margin-right: 10px;'>&nbsp;</td>";
        txt = txt + "<td align='right' style='margin-right: 10px; font-weight: bold;'>" + String.format(Globals.FR_CH,"%,.0f",tot_wg) + "</td>";
        txt = txt + "<td align='right' style='margin-right: 10px;'>&nbsp;</td>";
        txt = txt + "<td align='right' style='margin-right: 10px; font-weight: bold;'>" + String.format(Globals.FR_CH,"%,.0f",tot_nre)+ "</td>";
        txt = txt + "<td align='right' style='margin-right: 10px; font-weight: bold;'>" + String.format(Globals.FR_CH,"%,.0f",tot_co2)+ "</td>";
        txt = txt + "<td align='right' style='margin-right: 10px; font-weight: bold;'>" + String.format(Globals.FR_CH,"%,.0f",tot_ubp)+ "</td>";
        txt = txt + "</tr>";
        txt = txt + "</table>";

        txt = txt + "<br><br>";
        txt = txt + "<table>";
        txt = txt + "<tr>";
        txt = txt + "<td style='margin-left: 2px'>-:</td>";
        txt = txt + "<td>" + txt_vnd + "</td>";
        txt = txt + "</tr>";
        txt = txt + "<tr>";
        txt = txt + "<td style='margin-left: 2px'>NRE:</td>";
        txt = txt + "<td>" + txt_kbob_nre + " [" + unit + " NRE]</td>";
        txt = txt + "</tr>";
        txt = txt + "<tr>";
        txt = txt + "<td style='margin-left: 2px'>UBP:</td>";
        txt = txt + "<td>" + txt_kbob_ubp + "</td>";
        txt = txt + "</tr>";
        txt = txt + "<tr>";
        txt = txt + "<td style='margin-left: 2px'>CO<sub>2</sub>:</td>";
        txt = txt + "<td>" + txt_kbob_co2 + " [kgeqCO<sub>2</sub>]</td>";
        txt = txt + "</tr>";

        kbobTxt = txt;
        Ecad2007.getDlgKbob().setKbobTxt("<html><body style='margin: 10px 5px 10px 5px;'>" + kbobTxt + "</body></html>");
      }
    }
  }
}
