package core;

import selvelix.DM_Met;
import selvelix.DM_Zone;
import selvelix.Ecad2007;

/** Make matrix calculations for solar balance
  */
public class Calc_Solar {

    final double[][] couv_x = {{0.184, -0.764, 1.035}, {0.243, -0.054, 0}}; //CHAUFF
    final double[][] couv_c = {{-1.098, 3.707, -2.832}, {0.190, 0.090, 0}}; //CHAUFF
    final double[][] ncouv_x = {{0.1812, -0.6737, 0.8004}, {0.177, -0.025}}; //CHAUFF
    final double[][] ncouv_c = {{-0.741, 2.7115, -2.7212}, {-0.256, 0.070}}; //CHAUFF
    double qww[]; //besoins
    double ecsqs[];
    double ecsqsu[];
    double ecsqsnu[];
    double ecsn[];
    double ecs_ge[];
    double fu = 1;

    /** Set the unit factor; cached results are cleared when it changes
     * @param unit : 0 --> factor 1, 1 --> factor 1/3.6 */
    public void setUnit(int unit) {
        boolean b_refresh = false;
        if (Ecad2007.getIntCalcmod() < 7) {
            if (unit == 0) {
                if (fu != 1) {
                    b_refresh = true;
                }
                fu = 1;
            } else if (unit == 1) {
                if (fu == 1) {
                    b_refresh = true;
                }
                fu = 1000.0 / 3600; //MJ-->kWh
            }
        } else {
            fu = 1; // from calcmod 7 on the irradiance and the demands are in kWh already
        }
        if (b_refresh) {
            qww = null;
            ecsqs = null;
            ecsqsu = null;
            ecsqsnu = null;
            ecsn = null;
            ecs_ge = null;
        }
    }

    /** Calculate the utile ECS Production for a specific barrel
     * @param cn    : selects the coefficient set (true/false)
     * @param paz   : int (degree°)
     * @param inc   : int (degree°)
     * @param acs   : double (m²)
     * @param sr    : double (%)
     * @return A double array of 13 months */
    public double[] getECSProductionUtile(boolean cn, int paz, int inc, double acs, double sr) {
        // Shared fields are overwritten on each call. ecsqs and ecs_ge are rebuilt here, so a
        // later no-argument getter uses this barrel's values.
        ecsqsu = new double[13]; // Q Solar
        double[] qww = getQww(Ecad2007.getDM_Zone(0).getAE());
        ecsqs = getECSQs(cn, paz, inc, acs, sr);
        for (int ii = 0; ii < 12; ii++) {
            if (qww[ii] < ecsqs[ii]) {
                ecsqsu[ii] = qww[ii];
            } else {
                ecsqsu[ii] = ecsqs[ii];
            }
            // Index 12 holds the sum of the twelve months, so each caller must start from a
            // freshly zeroed array.
            ecsqsu[12] += ecsqsu[ii];
        }
        return ecsqsu;
    }

    /** Get ECS production_utile
     * @return A double array of 13 months */
    public double[] getECSProductionUtile() {
        // The no-argument form reads ecsqs left by an earlier getECSQs call. It throws
        // NullPointerException if none ran, or if setUnit has cleared the cache since.
        ecsqsu = new double[13]; // Q Solar
        qww = getQww();
        for (int ii = 0; ii < 12; ii++) {
            // Useful production is the monthly minimum of need and solar yield. For example, need
            // 120 and yield 150 give 120, and the 30 left over counts as non-useful.
            if (qww[ii] < ecsqs[ii]) {
                ecsqsu[ii] = qww[ii];
            } else {
                ecsqsu[ii] = ecsqs[ii];
            }
            ecsqsu[12] += ecsqsu[ii];
        }
        return ecsqsu;
    }

    /** Calculate the Non Utile ECS Production for a specific barrel
     * @param cn    : selects the coefficient set (true/false)
     * @param paz   : int (degree°)
     * @param inc   : int (degree°)
     * @param acs   : double (m²)
     * @param sr    : double (%)
     * @return A double array of 13 months */
    public double[] getECSProductionNonUtilisable(boolean cn, int paz, int inc, double acs, double sr) {
        ecsqsnu = new double[13]; // Q Solar
        ecsqs = getECSQs(cn, paz, inc, acs, sr);
        // This call recomputes ecsqs through getECSQs, so the previous line's result is replaced
        // by an identical one.
        ecsqsu = getECSProductionUtile(cn, paz, inc, acs, sr);
        for (int ii = 0; ii < 12; ii++) {
            ecsqsnu[ii] = ecsqs[ii] - ecsqsu[ii];
            ecsqsnu[12] += ecsqsnu[ii];
        }
        return ecsqsnu;
    }

    /** Get Non Utile ECS Production for a specific barrel
     * @return A double array of 13 months */
    public double[] getECSProductionNonUtilisable() {
        // This relies on ecsqs and ecsqsu from earlier calls with the same barrel. Mixing barrels
        // gives meaningless differences.
        ecsqsnu = new double[13];
        for (int ii = 0; ii < 12; ii++) {
            ecsqsnu[ii] = ecsqs[ii] - ecsqsu[ii];
            ecsqsnu[12] += ecsqsnu[ii];
        }
        return ecsqsnu;
    }

    /** Get ECS yield for a specific barrel
     * @param acs   : double (m²)
     * @return A double array of 13 months */
    public double[] getECSRendement(double acs) {
        ecsn = new double[13]; // rendement
        for (int ii = 0; ii < 13; ii++) {
            // The index 12 entry divides annual totals, giving the annual yield per m² of
            // irradiance. A zero acs or a zero irradiance month gives Infinity or NaN.
            ecsn[ii] = ecsqsu[ii] / acs / ecs_ge[ii];
        }
        return ecsn;
    }

    /** Get ECS Q ECS
     * @param cn    : selects the coefficient set (true/false)
     * @param paz   : int (degree°)
     * @param inc   : int (degree°)
     * @param acs   : double (m²)
     * @param sr    : double (%)
     * @return A double array of 13 months */
    public double[] getECSQs(boolean cn, int paz, int inc, double acs, double sr) {
        ecsqs = new double[13]; // Q Solar
        ecs_ge = new double[13];  //irradiance
        double xx = 0; //coefe directeur
        double cc = 0; //coef ordonnee
        DM_Met dm_met = Ecad2007.getDM_Met();
        // Angles are converted to radians here, unlike getPVProduction and getQSc, which pass paz
        // and inc straight through.
        double[] ge = dm_met.getG_E(Math.toRadians(paz), Math.toRadians(inc));// irradiance
        int[] jj = dm_met.getJ();
        if (cn) {
            // Below sr 2 the slope and intercept are quadratics in sr. From 2 upward they are
            // linear in (sr - 2). For example, with cn true and sr 3, xx = 0.243 - (-0.054)·1 =
            // 0.297.
            if (sr < 2) {
                xx = couv_x[0][0] * Math.pow(sr, 2) + couv_x[0][1] * sr + couv_x[0][2];
                cc = couv_c[0][0] * Math.pow(sr, 2) + couv_c[0][1] * sr + couv_c[0][2];
            } else {
                // The linear branch indexes only [1][0] and [1][1]. This is why the ncouv rows can
                // have two elements without raising an exception.
                xx = couv_x[1][0] - couv_x[1][1] * (sr - 2);
                cc = couv_c[1][0] + couv_c[1][1] * (sr - 2);
            }
        } else {
            if (sr < 2) {
                xx = ncouv_x[0][0] * Math.pow(sr, 2) + ncouv_x[0][1] * sr + ncouv_x[0][2];
                cc = ncouv_c[0][0] * Math.pow(sr, 2) + ncouv_c[0][1] * sr + ncouv_c[0][2];
            } else {
                xx = ncouv_x[1][0] - ncouv_x[1][1] * (sr - 2);
                cc = ncouv_c[1][0] + ncouv_c[1][1] * (sr - 2);
            }
        }
        // The fit works with the irradiance in MJ, as in getQSc.
        double f_mj = (Ecad2007.getCalcmod() < 7) ? 1 : 3.6;
        for (int ii = 0; ii < 12; ii++) { // Q Solaire
            // ecs_ge stores irradiance in the same unit as ecsqs, so the ratio in getECSRendement
            // is consistent.
            ecs_ge[ii] = ge[ii] * fu;
            // The monthly yield is the daily linear model (xx · daily irradiance + cc), scaled up
            // by days in the month and by area.
            ecsqs[ii] = (xx * ge[ii] * f_mj / jj[ii] + cc) * jj[ii] * acs / f_mj;
            ecsqs[ii] *= fu;
            ecs_ge[12] += ecs_ge[ii];
            ecsqs[12] += ecsqs[ii];
        }
        return ecsqs;
    }

    /** Get ECS Qww
     * @return A double array of 13 months */
    public double[] getQww() {
        return getQww(Ecad2007.getDM_Zone(0).getAE());
    }

    /** Get ECS Qww
     * @param ae    AE (double)
     * @return A double array of 13 months */
    public double[] getQww(double ae) {
        qww = new double[13]; // besoins ECS
        double qw = 0;
        DM_Zone dm_zone = Ecad2007.getDM_Zone(0);
        qw = dm_zone.getQww();
        DM_Met dm_met = Ecad2007.getDM_Met();
        int[] jj = dm_met.getJ();
        for (int ii = 0; ii < 12; ii++) {
            // The annual need per unit of AE is spread over the months in proportion to their days
            // out of 365. If the month days do not add up to 365, index 12 differs from qw·ae·fu.
            qww[ii] = (qw * ae * jj[ii]) / 365 * fu;
            qww[12] += qww[ii];
        }
        return qww;
    }

    /** Get ECS Qe
     * @return A double array of 13 months */
    public double[] getQe() {
        double qee[] = new double[13];
        double qe = 0;
        DM_Zone dm_zone = Ecad2007.getDM_Zone(0);
        qe = dm_zone.getQEJ();
        DM_Met dm_met = Ecad2007.getDM_Met();
        int[] jj = dm_met.getJ();
        for (int ii = 0; ii < 12; ii++) {
            qee[ii] = (qe * jj[ii]) / 365.00 * fu;
        }
        qee[12] = qe * fu;
        return qee;
    }

    /** Get PV production
     * @param paz       double (degree°)
     * @param inc       double (degree°)
     * @param acs       double (m²)
     * @param pv_factor double (Yield)
     * @return A double array of 13 months */
    public double[] getPVProduction(double paz, double inc, double acs, double pv_factor) {
        double[] pv_prod = new double[13]; // Q Solar
        DM_Met dm_met = Ecad2007.getDM_Met();
        double[] ge = dm_met.getG_E(paz, inc);
        for (int ii = 0; ii < 12; ii++) {
            pv_prod[ii] = ge[ii] * acs * pv_factor * fu;
            pv_prod[12] += pv_prod[ii];
        }
        return pv_prod;
    }

    /** Get ecstc (array of year and solar months)
     * @return A double array of 2 doubles */
    public double[] getECSTc() {
        double ecstcpy = 0;
        double ecstcps = 0;
        DM_Met dm_met = Ecad2007.getDM_Met();
        int[] jj = dm_met.getJ();
        int dayspy = 0;
        int daysps = 0;
        for (int ii = 0; ii < 12; ii++) {
            // This is a day-weighted mean of the monthly coverage ratio. A month with zero need
            // gives NaN or Infinity. It needs ecsqsu and qww from earlier calls.
            ecstcpy += ecsqsu[ii] / qww[ii] * jj[ii];
            dayspy += jj[ii];
            // Months at index 4 to 8, which are the fifth to ninth months, make up the summer
            // period.
            if (ii >= 4 && ii <= 8) {	// si mois d'ete
                ecstcps += ecsqsu[ii] / qww[ii] * jj[ii];
                daysps += jj[ii];
            }
        }
        return new double[]{ecstcpy / dayspy, ecstcps / daysps};
    }

    /**
     * Row 0 is used when cn is true and row 1 when it is false. Columns 4 and 5 feed the housing
     * line qsc[2]. Row 1 sets them to 0, so qsc[2] is always 0 there.
     */
    final double[][] VARS = {{-1.925, 0.7523, 0.01266, 0.0077, 0.3124, -4.0088}, {-3.34, 0.7209, 0.0555, -0.01177, 0., 0.}};

    /** Calculate QS with credits, qh, etc..
     * @param cn    : selects the coefficient set (true/false)
     * @param paz   : double (degree°)
     * @param inc   : double (degree°)
     * @param acs   : double (m²)
     * @param ae    : double
     * @return A double array of 13 months */
    public double[][] getQSc(boolean cn, double paz, double inc, double acs, double ae) {
        double[][] qsc = new double[4][13];
        double TI = Ecad2007.getDM_Zone(0).getTI();
        double[] TE = Ecad2007.getDM_Met().getTE();
        double TDIST = Ecad2007.getDM_Zone(0).getTH1();
        int i_cn = 0;
        if (!cn) {
            i_cn = 1;
        }
        DM_Met dm_met = Ecad2007.getDM_Met();
        double[] g_e = dm_met.getG_E(paz, inc);
        int[] jj = dm_met.getJ();
        double[] qh = getQh(ae);

        double f_qh = 1;
        // Below calcmod 7 the results are given in the unit set by setUnit: the results and qh,
        // both in MJ, are scaled by fu.
        if (Ecad2007.getCalcmod() < 7) {
            f_qh = fu;
        }

        // The fits work with the irradiance in MJ: from calcmod 7 on it is in kWh, so it is scaled
        // up by 3.6 before the fit and the result divided by 3.6, as for the housing row below.
        double f_mj = (Ecad2007.getCalcmod() < 7) ? 1 : 3.6;
        for (int ii = 0; ii < 12; ii++) { //Q Solaire, Q utile
            // dT is the difference between an effective temperature and TE. It is TE weighted
            // toward TDIST by (TI - TDIST)/TI.
            double dT = TE[ii] * (TI - TDIST) / TI + TDIST - TE[ii];
            // Negative monthly gains are clamped to 0 before they are summed.
            qsc[0][ii] = Math.max((VARS[i_cn][0] + VARS[i_cn][1] * g_e[ii] * f_mj / jj[ii] + VARS[i_cn][2] * dT - VARS[i_cn][3] * dT * g_e[ii] * f_mj / jj[ii]) * jj[ii] * acs, 0) / f_mj * f_qh;
            qsc[0][12] += qsc[0][ii];

            if (Ecad2007.getCalcmod() < 7) {
                qsc[2][ii] = Math.max((g_e[ii] / jj[ii] * VARS[i_cn][4] + VARS[i_cn][5]) * jj[ii] * acs, 0) * f_qh; // logement
            } else {
                qsc[2][ii] = Math.max((g_e[ii] * 3.6 / jj[ii] * VARS[i_cn][4] + VARS[i_cn][5]) * jj[ii] * acs, 0); // logement
                // For calcmod 7 and above, irradiance is scaled up by 3.6 before the fit and the
                // result is divided by 3.6. So the fit works in MJ-based units while the output is
                // in kWh.
                qsc[2][ii] *= 0.2777777777777778; // kwh
            }
            qsc[2][12] += qsc[2][ii];
            // Row 1 is the useful share, limited by the heating need. Row 3 is the surplus.
            qsc[1][ii] = Math.min(qsc[0][ii], qh[ii] * f_qh);
            qsc[1][12] += qsc[1][ii];
            qsc[3][ii] = qsc[0][ii] - qsc[1][ii];
            qsc[3][12] += qsc[3][ii];
        }
        return qsc;
    }

    /** Calculate QS with credits
     * @param cn    : selects the coefficient set (true/false)
     * @param paz   : double (degree°)
     * @param inc   : double (degree°)
     * @param acs   : double (m²)
     * @return A double array of 13 months */
    public double[][] getQSc(boolean cn, double paz, double inc, double acs) {
        // With ae set to 1, qh becomes qhM/AE, the heating need per unit area.
        return getQSc(cn, paz, inc, acs, 1);
    }

    /** Get Qh
     * @param ae    : double
     * @return A double array of 13 months */
    public double[] getQh(double ae) {
        double qh[] = new double[13];
        double[] qhm = Ecad2007.getDM_Zone(0).getQhM();
        double sre = Ecad2007.getDM_Zone(0).getAE();
        // The loop runs over qhm.length. If qhm already has 13 entries, index 12 is assigned and
        // then added to itself, which doubles the total.
        for (int ii = 0; ii < qhm.length; ii++) {
            qh[ii] = qhm[ii] * ae / sre;
            qh[12] += qh[ii];
        }
        return qh;
    }
}
