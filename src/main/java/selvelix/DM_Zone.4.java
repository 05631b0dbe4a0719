package selvelix;

import core.hibernate.pro.db.Envelope;
import selvelix.printdlg.PrtSIA;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DM_Zone {

    int id_z=0;
    int hf = 1; //drapeaux de masquage (masque de bits)
    PrtSIA prtSIA;
    String resumTxt; //le résumé d'une zone
    String envelTxt; //les parois
    double SRE;  //la surface de référence
    double SRE0;
    int AFP=1;
    double CT=0.0;
    //attributs calculés pour le bilan d'une zone
    double  sumQH, sumHVeff;
    double sumHZeff;

    double TAUceff;

    double CHli;

    double[] QT = new double[12]; //la somme des déperditions aux 12 mois
    //douze mois

    double[] QTr = new double[12]; //la somme des déperditions au terre-plein pour 12 mois
    //douze mois

    double[] QTw = new double[12]; //la somme des déperditions locaux non chauffés pour 12 mois
    //douze mois

    double[] QTf = new double[12]; //la somme des déperditions terrain pour 12 mois
    //douze mois

    double[] QTpr = new double[12]; //la somme des déperditions ponts thermiques au terre-plein pour 12 mois
    //douze mois

    double[] QTpm = new double[12]; //la somme des déperditions ponts thermiques vers locaux non chauffés pour 12 mois
    //douze mois

    double[] QTpf = new double[12]; //la somme des déperditions  ponts thermiques terrain pour 12 mois
    //douze mois

    double[] QV = new double[12]; //la somme des déperditions de ventilation aux 12 mois
    //douze mois

    double[] QVeff = new double[12]; //la somme des déperditions de ventilation aux 12 mois (avec débits effectifs)
    //douze mois

    double[] QL = new double[12]; //les déperditions aux 12 mois
    double[] QLeff = new double[12]; //les déperditions aux 12 mois avec débits effectifs
    double[] QE = new double[12]; //les apports internes
    double[] QP = new double[12]; //les apports processus
    double[] QS = new double[12]; //les apports solaires
    double[] QG = new double[12]; //les apports gratuits
    double[] FAP = new double[12]; //facteur d'utilisation des apports
    double[] FAPeff = new double[12]; //facteur d'utilisation des apports  ( à débits effectifs)
    double[] QUG = new double[12]; //les apports utilisés
    double[] QUGeff = new double[12]; //les apports utilisés à débit effectifs
    double[] QH = new double[12]; //les besoins pour la zone (énergie finale)
    double[] QHeff = new double[12]; //les besoins pour la zone (énergie finale) à débit effectifs
    String[] pgr = new String[100];
    String[] fop = new String[100];
    String[] pgrE = new String[100];
    String[] fopE = new String[100];

    public String getFopTitle(int nr, String txt) {
        int[] cols = {1, 16};
        String Nr = String.valueOf(nr) + "."; //pour l'indexation
        // An index of -1 drops the number column to 0 cm and widens the text column to 17 cm, so
        // the total width stays 17 cm.
        if (nr == -1) {
            cols[0] = 0;
            cols[1] = 17;
            Nr = ""; //rien à afficher pour l'index
        }
        String res = "<!-- titre du paragraphe -->\n"
                + "        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"9pt\" font-weight=\"bold\">\n"
                + "          <fo:table-column role=\"col\" column-width=\"" + cols[0] + "cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"" + cols[1] + "cm\"/>\n"
                + "          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "            <fo:table-row role=\"tr\" text-align=\"left\" display-align=\"before\">\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>" + Nr + "</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>" + txt + "</fo:block></fo:table-cell>\n"
                + "            </fo:table-row>\n"
                + "          </fo:table-body>\n"
                + "        </fo:table>\n";
        return res;
    }

    public String getFopTable(String[] colWidth, String[][] tabColour, String[][] tabContent, String rem) {
        return getFopTable(colWidth, tabColour, null, tabContent, rem);
    }

    /**
     *
     * @param colWidth: column widths in cm
     * @param tabColour: [][]array of cell background colours
     * @param rows: rows markup inserted before the content rows
     * @param tabContent: [][]array of cell content
     * @param rem: table description
     * @return fo markup
     */
    public String getFopTable(String[] colWidth, String[][] tabColour, String rows, String[][] tabContent, String rem) {

        String txt = "<!-- " + rem + " -->\n"
                + "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n";
        for (int ii = 0; ii < colWidth.length; ii++) {
            txt = txt + "            <fo:table-column role=\"col\" column-width=\"" + colWidth[ii] + "cm\"/>\n";
        }
        txt = txt + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n";
        // The extra rows markup is placed before the content rows, for example a header line from
        // getFopLine.
        if (rows != null) {
            txt = txt + rows;
        }
        for (int xx = 0; xx < tabContent.length; xx++) {
            txt = txt + "              <fo:table-row role=\"tr\">\n";
            // Every row takes the column count of the first row; shorter rows or a shorter
            // tabColour throw an exception.
            for (int yy = 0; yy < tabContent[0].length; yy++) {
                txt = txt + "                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"" + tabColour[xx][yy] + "\"><fo:block>" + tabContent[xx][yy] + "</fo:block></fo:table-cell>\n";
            }
            txt = txt + "              </fo:table-row>\n";
        }
        txt = txt + "            </fo:table-body>\n"
                + "          </fo:table>\n";
        return txt;
    }

    public String getFopLine(String[] lineColour, String[] lineContent) {
        String txt = "              <fo:table-row role=\"tr\">\n";
        for (int ii = 0; ii < lineContent.length; ii++) {
            if (lineContent[ii] != null) {
                // Content ending in .svg is drawn as a 0.5 cm image; null content is written out
                // as the text "null".
                if (lineContent[ii].endsWith(".svg")) {
                    txt = txt + "                <fo:table-cell role=\"td\" background-color=\"" + lineColour[ii] + "\"><fo:block><fo:external-graphic content-width=\"0.5cm\" content-height=\"0.5cm\" src=\"" + lineContent[ii] + "\"/></fo:block></fo:table-cell>\n";
                } else {
                    txt = txt + "                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"" + lineColour[ii] + "\"><fo:block>" + lineContent[ii] + "</fo:block></fo:table-cell>\n";
                }
            } else {
                txt = txt + "                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"" + lineColour[ii] + "\"><fo:block>" + lineContent[ii] + "</fo:block></fo:table-cell>\n";
            }
        }
        txt = txt + "              </fo:table-row>\n";
        // Reads indices 1 and 12, so lineContent needs at least 13 entries or this throws.
        Globals.println("DM_Zone.getFopLine: " + lineContent[1] + ", " + lineContent[12]);
        return txt;
    }

    public String[] getResumTxt() {
        return pgr;
    }

    public double getRQH() {
        // Gives the annual need per unit of reference area, relative to the limit CHli; zero SRE
        // or CHli makes the result infinite or NaN.
        return sumQH / SRE / CHli;
    }

    public String[] getEnvelTxt() {
        return pgrE;
    }

    public String getReport() {
        // Section texts that are still null are written as "null".
        String txt = "<body style='margin: 10px 5px 10px 5px;'>" + "<html>";
        txt = txt + resumTxt;
        txt = txt + envelTxt;
        txt = txt + "</body></html>";
        return txt;
    }

    public void setPrtSIA(PrtSIA prtSIA) {
        // The first non-null PrtSIA is kept; later calls never replace it.
        if (this.prtSIA == null) {
            this.prtSIA = prtSIA;
        }
    }

    public Map<String, Object> calculate(int usr) {

        Map<String, Object> mapValues = new HashMap<>(60);

        double TI = this.getTI(usr);
        double dTI = this.getdTI_Z();
        double TC = this.getTC(usr);
        double Nai1 = this.getNai1(usr);
        double Nai0 = this.getNai0(usr);
        double Vrec = this.getVrec(usr);
        double QEJ = this.getQEJ(usr);
        double Fe = this.getFe();
        double NOC = this.getNOC(usr);
        double TOC = this.getTOC(usr);
        double PP = this.getPP();
        double Fg1_Z = this.getFg1_Z();
        double Fg2_Z = this.getFg2_Z();

        double sumQT = 0;
        double sumQTr = 0;
        double sumQTw = 0;
        double sumQTf = 0;
        double sumQTpr = 0;
        double sumQTpm = 0;
        double sumQTpf = 0;
        double sumQV = 0;
        double sumQVeff = 0;
        double sumQL = 0;
        double sumQLeff = 0;
        double sumQS = 0;
        double sumQE = 0;
        double sumQP = 0;
        double sumQG = 0;
        double sumFAP = 0;
        double sumFAPeff = 0;
        double sumQUG = 0;
        double sumQUGeff = 0;
        double sumQH = 0;
        double sumQHeff = 0;
        double sumHT = 0;
        double sumHV = 0;

        double sumHZ = 0;
        double TAUc = 0; //ici on définit la constante de temps, valable pour toutes les parois
        double sumAP = 0;
        double sumLPthl = 0;

        double fC = 0;
        // This local shadows the field CHli, which getRQH() divides by; sumQH is likewise a local
        // shadowing the field.
        double CHli = 0;
        double CHci = 0;

        // These locals shadow the fields of the same names, so calculate() leaves the field arrays
        // untouched and returns fresh arrays.
        double[] QT = new double[12]; //la somme des déperditions aux 12 mois
        //douze mois

        double[] QTr = new double[12];
        double[] QTw = new double[12];
        double[] QTf = new double[12];

        double[] QTpr = new double[12];
        double[] QTpm = new double[12];
        double[] QTpf = new double[12];

        double[] QV = new double[12]; //la somme des déperditions de ventilation aux 12 mois
        //douze mois

        double[] QVeff = new double[12]; //la somme des déperditions de ventilation aux 12 mois (effectives)
        //douze mois

        double[] QL = new double[12]; //les déperditions aux 12 mois
        double[] QLeff = new double[12]; //les déperditions aux 12 mois (effectives)
        double[] QE = new double[12]; //les apports internes
        double[] QP = new double[12]; //les apports processus
        double[] QS = new double[12]; //les apports solaires
        double[] QG = new double[12]; //les apports gratuits
        double[] FAP = new double[12]; //facteur d'utilisation des apports
        double[] FAPeff = new double[12]; //facteur d'utilisation des apports effectifs
        double[] QUG = new double[12]; //les apports utilisés
        double[] QUGeff = new double[12]; //les apports utilisés (effectifs)
        double[] QH = new double[12]; //les besoins pour la zone (énergie finale)
        double[] QHeff = new double[12]; //les besoins pour la zone (énergie finale) effectifs

        int[] J = Ecad2007.getDM_Met().getJ();
        double[] TE = Ecad2007.getDM_Met().getTE();
        double ALT_B = Ecad2007.getDM_Pro().getALT_B();
        int calcMod = Ecad2007.getIntCalcmod();
        //on additionne les enveloppes de la zone

        Iterator<Envelope> iterator = Ecad2007.getDM_Element(id_z).getElementData().values().iterator();
        Envelope envelope;
        Map<String, Object> map = null;
        double[][] res_E;
        double[] res0;
        double[] res1;

        while (iterator.hasNext()) {// on passe en revue tous les enveloppes
            envelope = iterator.next();
            map = Ecad2007.getDM_Element(id_z).getCalcE(envelope);// on demande le calcul des déperditions et des apports
            res_E = (double[][]) map.get("res_E");
            // res_E row 4 carries the element type codes (typeF, typeC) as doubles, truncated here
            // to int.
            int typeF = (int) res_E[4][0];
            int typeC = (int) res_E[4][1];

            // Only envelope types 1 and 2 count toward the area sumAP; in modes below 7 the net
            // area res_E[2][2] is used, otherwise the total area, and only when res_E[2][1] is
            // positive.
            if (typeC == 1 || typeC == 2) {
                if (Ecad2007.getCalcmod() < 7) {
                    sumAP += res_E[2][2];//surface de une ou 2 mais jamais la 4;
                } else {
                    if (res_E[2][1] > 0) {
                        sumAP += res_E[2][0]; //surface parois totale
                    }
                }
            }
            if (typeC == 4) {
                sumLPthl += res_E[2][0]; //surface parois totale
            }
            sumHT += res_E[2][3];
            double Qt_E = 0.0;
            double Qs_E = 0.0;

            // position is assigned but not used after the loop.
            int position = 3; //0 vers le terre-plein, 1 local non-chauffé, 2 vers terrain, 3 vers dehors
            for (int mm = 0; mm < 12; mm++) {//mm=mois
                res0 = res_E[0];//déperditions par transmission
                res1 = res_E[1];// apports solaires
                //ajout de QT[]
                QT[mm] += res0[mm];
                Qt_E += res0[mm];

                // Types 1 and 2 both go to the ground-contact totals; type 4 elements only add to
                // QTw when typeC is 2.
                if ((typeF == 1) || (typeF == 2)) {
                    position = 0;
                    QTr[mm] += res0[mm];
                    if ((typeC == 4) || (typeC == 8)) {//les ponts thermiques
                        QTpr[mm] += res0[mm];
                    }
                } else if (typeF == 4) {
                    position = 1;
                    if (typeC == 2) {//les parois separant les zones de localnc
                        QTw[mm] += res0[mm];
                    }
                    if ((typeC == 4) || (typeC == 8)) {//les ponts thermiques
                        QTpm[mm] += res0[mm];
                    }
                } else if (typeF == 8) {//terrain
                    position = 2;
                    QTf[mm] += res0[mm];
                    if ((typeC == 4) || (typeC == 8)) {//les ponts thermiques
                        QTpf[mm] += res0[mm];
                    }
                }

                //ajout de QS[]
                QS[mm] += res1[mm];
                Qs_E += res1[mm];
            }

        }

        //*****************FIN DES ENVELOPPES**************************************************


        //***ajout de HV[]
        double Nai = (Nai0 * (24 - TOC) / 24 + Nai1 * (TOC) / 24) * (1 - Vrec / 100);
        double qth = this.getEffAirFlow()[0];
        // Air heat capacity falls with altitude; at ALT_B = 500 m this is (1220 - 70) / 3600,
        // about 0.319.
        double paca = (1220 - 0.14 * ALT_B) / 3600; //densité de l'air selon l'altitude
        sumHV = Nai * SRE0 * paca;
        sumHVeff = qth * SRE0 * paca;
        // capacité calorifique de la zone
        double CC = CT * SRE0 * 1E6 / 3600;
        if (Ecad2007.getIntCalcmod() >= 7) {
            CC = CT * SRE0 * 1000;
        }
        double A0 = 0.0;
        double TAU0 = 0.0;

        sumHZ = sumHT + sumHV;
        sumHZeff = sumHT + sumHVeff;
        //calcul de (Tau) 
        TAUc = Math.min(CC / sumHZ, 1000); //[h]
        TAUceff = Math.min(CC / sumHZeff, 1000); //[h]

        //*** A=A0+tau/Tau0[h] selon le mode de calcul
        if (calcMod == 0) {
            A0 = 1.0;
            TAU0 = 16.0;
        } else if ((calcMod == 1) || (calcMod == 3)) {
            A0 = 1.0;
            TAU0 = 16.0;
        } else if ((calcMod == 2) || (calcMod == 4) || (calcMod == 5) || (calcMod == 6)) {
            if ((getAFP() == 1) || (getAFP() == 2) || (getAFP() == 8)) {
                A0 = 1.0;
                TAU0 = 15.0;
            } else if (getAFP() == 3) {
                A0 = 0.80;
                TAU0 = 70.0;
            } else if (getAFP() == 4) {
                A0 = 0.80;
                TAU0 = 70.0;
            } else if (getAFP() == 5) {
                A0 = 0.80;
                TAU0 = 70.0;
            } else if (getAFP() == 6) {
                A0 = 0.80;
                TAU0 = 70.0;
            } else {
                A0 = 0.80;
                TAU0 = 70.0; //toute autre valeur
            }
        } else if ((calcMod == 7) || (calcMod == 8)) {
            A0 = 1.0;
            TAU0 = 15.0;
        }

        for (int mm = 0; mm < 12; mm++) {

            // The month's loss scales with the temperature difference (TI + dTI - TE), the days J
            // and the air heat capacity paca; 2.4E-5 combines the 24 h of a day with the unit
            // scale used for QV.
            QV[mm] = (TI + dTI - TE[mm]) * Nai * J[mm] * SRE0 * paca * 2.4E-5;
            QVeff[mm] = (TI + dTI - TE[mm]) * qth * J[mm] * SRE0 * paca * 2.4E-5;
            // A month with no net transmission plus ventilation loss is zeroed, but QTpr, QTpm and
            // QTpf keep their values, so their annual sums can include such months.
            if (QT[mm] + QV[mm] <= 0) {
                QT[mm] = 0;
                QTr[mm] = 0;
                QTw[mm] = 0;
                QTf[mm] = 0;
                QV[mm] = 0;
            }
            // Only QVeff is cleared here; QT was already set to zero above if QT + QV was not
            // positive.
            if ((QT[mm]) + QVeff[mm] <= 0) {
                QVeff[mm] = 0;
            }
            QE[mm] = QEJ * Fe * J[mm] * SRE0 / 365;
            if (Ecad2007.getIntCalcmod() < 7) {
                QP[mm] = PP * TOC * J[mm] * SRE0 * 0.0036 / NOC; // QP = [MJ]
            } else {
                QP[mm] = PP * TOC * J[mm] * SRE0 * 1E-3 / NOC; // QP = [kWh]
            }

            QL[mm] = QT[mm] + QV[mm];
            QLeff[mm] = QT[mm] + QVeff[mm];
            QG[mm] = QS[mm] + QP[mm] + QE[mm];
            // When QL is 0 this division gives infinity or NaN; FAP is forced to 0 afterwards for
            // QL <= 0, so no NaN reaches QUG through FAP.
            double Xi = QG[mm] / QL[mm];
            double Xeff = QG[mm] / QLeff[mm];
            // The utilisation exponent grows with thermal inertia: with A0 = 1, TAU0 = 15 and TAUc
            // = 30 h, aa = 3.
            double aa = A0 + TAUc / TAU0;
            double aeff = A0 + TAUceff / TAU0;

            // At Xi == 1 the general formula becomes 0/0, so its limit aa/(aa+1) is used instead;
            // with aa = 3 that gives 0.75.
            if (Xi == 1) {
                FAP[mm] = aa / (aa + 1);
            } else {
                // Gains equal to losses (Xi = 1) give a utilisation factor below 1; Xi tending to
                // 0 gives a factor tending to 1.
                FAP[mm] = (1 - Math.pow(Xi, aa)) / (1 - Math.pow(Xi, aa + 1));
            }

            if (Xeff == 1) {
                FAPeff[mm] = aeff / (aeff + 1);
            } else {
                FAPeff[mm] = (1 - Math.pow(Xeff, aeff)) / (1 - Math.pow(Xeff, aeff + 1));
            }

            if ((calcMod == 1) || (calcMod == 3)) {
                FAP[mm] = FAP[mm] * Fg1_Z * Fg2_Z;
            }
            // This check runs after the Fg1_Z * Fg2_Z scaling, so a month without net losses
            // always ends with FAP = 0 in every mode.
            if (QL[mm] <= 0) {
                FAP[mm] = 0;
            }
            if (QLeff[mm] <= 0) {
                FAPeff[mm] = 0;
            }
            QUG[mm] = FAP[mm] * QG[mm];
            QUGeff[mm] = FAPeff[mm] * QG[mm];
            QH[mm] = QL[mm] - QUG[mm];
            QHeff[mm] = QLeff[mm] - QUGeff[mm];

            //somme des propriétés annuelles
            sumQT += QT[mm];
            sumQTr += QTr[mm];
            sumQTw += QTw[mm];
            sumQTf += QTf[mm];
            sumQTpr += QTpr[mm];
            sumQTpm += QTpm[mm];
            sumQTpf += QTpf[mm];
            sumQV += QV[mm];
            sumQVeff += QVeff[mm];
            sumQL += QL[mm];
            sumQLeff += QLeff[mm];
            sumQS += QS[mm];
            sumQE += QE[mm];
            sumQP += QP[mm];
            sumQG += QG[mm];
            sumFAP += FAP[mm];
            sumFAPeff += FAPeff[mm];
            sumQUG += QUG[mm];
            sumQUGeff += QUGeff[mm];
            sumQH += QH[mm];
            sumQHeff += QHeff[mm];

        }

        mapValues.put("QT", QT);
        mapValues.put("QTr", QTr);
        mapValues.put("QTw", QTw);
        mapValues.put("QTf", QTf);
        mapValues.put("QTpr", QTpr);
        mapValues.put("QTpm", QTpm);
        mapValues.put("QTpf", QTpf);
        mapValues.put("QV", QV);
        mapValues.put("QVeff", QVeff);
        mapValues.put("QL", QL);
        mapValues.put("QLeff", QLeff);
        mapValues.put("QE", QE);
        mapValues.put("QP", QP);
        mapValues.put("QS", QS);
        mapValues.put("QG", QG);
        mapValues.put("FAP", FAP);
        mapValues.put("FAPeff", FAPeff);
        mapValues.put("QUG", QUG);
        mapValues.put("QUGeff", QUGeff);
        mapValues.put("QH", QH);
        mapValues.put("QHeff", QHeff);
        mapValues.put("sumQT", sumQT);
        mapValues.put("sumQTr", sumQTr);
        // The key sumQTw holds the monthly array QTw rather than the scalar sumQTw.
        mapValues.put("sumQTw", QTw);
        mapValues.put("sumQTf", sumQTf);
        mapValues.put("sumQTpr", sumQTpr);
        mapValues.put("sumQTpm", sumQTpm);
        mapValues.put("sumQTpf", sumQTpf);
        mapValues.put("sumQV", sumQV);
        mapValues.put("sumQVeff", sumQVeff);
        mapValues.put("sumQL", sumQL);
        mapValues.put("sumQLeff", sumQLeff);
        mapValues.put("sumQS", sumQS);
        mapValues.put("sumQE", sumQE);
        mapValues.put("sumQP", sumQP);
        mapValues.put("sumQG", sumQG);
        mapValues.put("sumFAP", sumFAP);
        mapValues.put("sumFAPeff", sumFAPeff);
        mapValues.put("sumQUG", sumQUG);
        // The key is spelled dumQUGeff; readers must use this exact key.
        mapValues.put("dumQUGeff", sumQUGeff);
        mapValues.put("sumQH", sumQH);
        mapValues.put("sumQHeff", sumQHeff);
        mapValues.put("sumHT", sumHT);
        mapValues.put("sumHV", sumHV);
        // The key is spelled dumHVeff; the value is the field sumHVeff set earlier in this call.
        mapValues.put("dumHVeff", sumHVeff);
        mapValues.put("sumHZ", sumHZ);
        mapValues.put("TAUc", TAUc);
        mapValues.put("sumAP", sumAP);
        mapValues.put("sumLPthl", sumLPthl);

        fC = Ecad2007.getDM_Met().getfC();

        // AFP is 1-based; an AFP of 0 or a calcMod outside the table rows throws an
        // ArrayIndexOutOfBoundsException.
        double CHli0 = getCHli0_data()[calcMod][AFP - 1];
        double dCHli = getdCHli_data()[calcMod][AFP - 1];


        double f_lim = Ecad2007.getDM_Pro().getF_LIM();
        // The limit grows with the ratio of envelope area to reference area; SRE = 0 makes this
        // infinite.
        CHli = fC * (CHli0 + dCHli * (sumAP / SRE));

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

        mapValues.put("TI", TI);
        mapValues.put("dTI", dTI);
        mapValues.put("TC", TC);
        mapValues.put("Nai1", Nai1);
        mapValues.put("Nai0", Nai0);

        mapValues.put("Nai", Nai);
        mapValues.put("Vrec", Vrec);
        mapValues.put("QEJ", QEJ);
        mapValues.put("Fe", Fe);
        mapValues.put("NOC", NOC);

        mapValues.put("TOC", TOC);
        mapValues.put("PP", PP);
        mapValues.put("Fg1_Z", Fg1_Z);
        mapValues.put("Fg2_Z", Fg2_Z);

        mapValues.put("fC", fC);
        mapValues.put("CHli", CHli);
        mapValues.put("CHci", CHci);
        return mapValues;
    }

    private String cleanS(String txt) {
        if (txt != null) {
            txt = txt.trim();
        }
        // Without a PrtSIA, or for null or blank text, the cell shows "-".
        if ((txt == null) || (prtSIA == null) || (txt.equals(""))) {
            txt = "-";
        } else {
            txt = prtSIA.cleanString(txt);
        }
        return txt;
    }

    public String[] getResumFop() {
        return fop;
    }

    public String[] getElementFop() {
        return fopE;
    }

    public void addFlag(int flag) {
        // notEqualTo holds the bits where flag and hf differ.
        int notEqualTo = flag ^ hf;
        // When every differing bit lies inside flag, those bits are added, so flag ends up fully
        // set; adding is safe because each of them is clear in hf.
        if ((notEqualTo & flag) == notEqualTo) {
            hf = hf + notEqualTo;
        } else if ((hf & flag) == 0) { //ex(200=128+64+8 et flag=32) => 200+32=232
            // Reached only when flag shares no bit with hf, so adding equals a bitwise OR.
            hf = hf + flag;
        }
    }

    /**
     * To delete a flag
     *
     * @param flag value
     */
    public void removeFlag(int flag) {
        // Zero or negative values are ignored, so a flag using the sign bit cannot be removed.
        if (flag <= 0) {
            return;
        }
        hf = hf & ~(flag);
    }

    /**
     * To read the existency of a flag
     *
     * @param flag value
     * @return true if exist
     */
    public boolean flagExists(int flag) {
        boolean res = false;
        // Flag 0 is reported as absent even though (0 & hf) == 0 would be true.
        if (flag == 0) {
            res = false;

        } else if ((flag & hf) == flag) {
            res = true;

        }
        return res;
    }

}
