package core;

import core.hibernate.cat.dao.HibernateCeb_D1Dao;
import core.hibernate.cat.db.Ceb_D1;

import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.util.Map;

/**
 * Cette classe fournit les services complémentaires au calcul proprement
 * dit de la performance.
 */
public class Calc_Ceb {
    /**
     * Inch designations are matched by position against the DN table in getDiamExtInt(String).
     */
    private final String[] DIAM = new String[]{"1/8", "1/4", "3/8", "1/2", "3/4", "1", "1.25", "1.5", "2", "2.5"};
    private final double KCO2STD = 0.05;
    /**
     * Taken from zone 0 when the object is built. setUnits may replace it later.
     */
    DM_Zone dm_zone = Ecad2007.getDM_Zone(0);
    HibernateCeb_D1Dao hibernateCeb_D1Dao;
    double[] elCH;
    int units = 0;

    public Calc_Ceb() {
    }

    public Calc_Ceb(int units) {
        setUnits(units);
    }

    /**
     * The certificate works with the zone's demands in MJ/m²; from mode 7 on the zone gives them
     * in kWh/m².
     *
     * @param perM2 Qh or Qww as the zone gives it
     * @return the value in MJ/m²
     */
    public static double toMJ(double perM2) {
        return (Ecad2007.getIntCalcmod() >= 7) ? perM2 * 3.6 : perM2;
    }

    public String[] getDiams() {
        return DIAM;
    }

    /**
     * @param Ae               nominal building area
     * @param ind_generator_ch auxiliary energy index of the heating generator
     * @param ind_distrib_ech  auxiliary energy index of the sanitary water distribution
     * @param ind_distrib_ch   auxiliary energy index of the heating distribution
     * @return auxiliary energy consumption (in MWh) of the heating and
     * sanitary water facilities.
     */
    public double getEnergieAuxiliaireTot(double Ae, double ind_generator_ch, double ind_distrib_ech, double ind_distrib_ch) {
        // Sums the three indices per unit of area and divides by 1000. Ae 1000 with indices 5, 4
        // and 6 gives 15.
        return Ae * (ind_generator_ch + ind_distrib_ech + ind_distrib_ch) / 1000;
    }

    /**
     * @return the standard CO2 emission factor.
     */
    public double getKCO2Std() {
        return KCO2STD;
    }

    /**
     * Formule standard
     *
     * @param lambda Thermic conductivity in (W/(m.K))
     * @param dext   exterior diameter of the pipe in (mm)
     * @param dint   interior diameter of the pipe in (mm)
     * @param dd     isolation thickness in (mm)
     * @param hh     exterior heat transfer coefficient (between the pipe
     *               and the atmosphere)
     * @param length length of the pipe in (m)
     * @param dtemp  temperature difference in (K)
     * @return yearly heat loss
     */
    public double getQls(double lambda, double dext, double dint, double dd, double hh, double length, double dtemp) {
        // Heat loss of an insulated cylindrical pipe per unit length and kelvin: 2π·λ·h·r / (λ +
        // h·r·ln(D/dint)), where r is the outer radius of the insulation in metres and D = dext +
        // 2·dd is its outer diameter.
        double res = 2 * Math.PI;
        double div = 0;
        double ln = 0;
        res *= lambda;
        res *= hh;
        // The 0.001 turns the outer insulation radius from mm into m. With dext 22 and dd 20 it
        // gives 0.031 m.
        res *= 0.001 * (dext / 2 + dd);
        // The argument is the insulation's outer diameter over the inner pipe diameter: (22 + 40)
        // / 20 = 3.1 for the case above. dint must be positive or the log is not finite.
        ln = Math.log(2 * ((dext / 2) + dd) / (dint));
        div = lambda + (hh * 0.001 * (dext / 2 + dd) * ln);
        res /= div;
        res *= length * dtemp;
        // W times seconds in a year (31,536,000 s) gives joules per year.
        res *= 365 * 24 * 60 * 60;
        // Joules to GJ, so the result is in GJ per year.
        res /= Math.pow(10, 9);
        return res;
    }

    public double getQtot(double lossQH, double lossQW, double lossQHWgen, double flossQH, double flossQW, double recupQgen) {
        // Reads zone 0 from Ecad2007 directly, while qw and ae come from the dm_zone field, which
        // setUnits may have replaced with its own zone.
        double fap = Ecad2007.getDM_Zone(0).getFap();
        double qw = toMJ(dm_zone.getQww());
        double qh = toMJ(Ecad2007.getDM_Zone(0).getQh());
        double ae = dm_zone.getSRE();

        double c6 = qh * ae / 1000.;
        double e6 = qw * ae / 1000.;
        double QHtot = c6 + lossQH;
        double QWtot = e6 + lossQW;
        // Only half of the hot water total is added to the heating total here.
        double c14 = QHtot + QWtot / 2;
        // The loss fractions are rounded to two decimals before use, so 0.456 counts as 0.46.
        double c9 = (Math.round(flossQH * 100.0) / 100.0) * lossQH;
        double e9 = (Math.round(flossQW * 100.0) / 100.0) * lossQW;
        double c18 = c9 + e9 + recupQgen;
        // Only 80 % of the recoverable losses, scaled by the zone's fap, are credited against the
        // demand.
        double c20 = 0.80 * c18 * fap;
        return c14 + lossQHWgen - c20;
    }

    /**
     * @param map calculation inputs: the losses used by getQtot, and the
     *            "part" (share of each source) and "fep" (primary energy
     *            factor of each source) arrays
     * @return Primary Energy consumption (in MWh)
     */

    public double getPrimTot(Map<String, Object> map) {
        double prim_tot = 0;
        Object object = null;
        double lossQH;
        double lossQW;
        double lossQHWgen;
        double flossQH;
        double flossQW;
        double recupQgen;
        double qtot;
        lossQH = Globals.getDoubleValue(map.get("lossQH"));
        lossQW = Globals.getDoubleValue(map.get("lossQW"));
        lossQHWgen = Globals.getDoubleValue(map.get("lossQHWgen"));
        flossQH = Globals.getDoubleValue(map.get("flossQH"));
        flossQW = Globals.getDoubleValue(map.get("flossQW"));
        recupQgen = Globals.getDoubleValue(map.get("recupQGen"));
        qtot = getQtot(lossQH, lossQW, lossQHWgen, flossQH, flossQW, recupQgen);
        Globals.println("Calc_Ceb.getPrimTot qtot: " + String.format("%#.1f", qtot));
        // sum of qtot weighted by the share and the primary energy factor of each source
        double[] part = new double[3];
        double[] fep = new double[3];
        object = map.get("part");
        // Without a double[] under "part" the result is 0.
        if (object instanceof double[]) {
            part = (double[]) object;
            // fep is read only when part is present. If fep is absent it stays all zeros, so every
            // source is skipped.
            object = map.get("fep");
            if (object instanceof double[]) {
                fep = (double[]) object;
            }
            for (int ii = 0; ii < part.length; ii++) {
                // Sources with a zero or negative share or factor add nothing. fep must have at
                // least as many entries as part.
                if (part[ii] > 0 && fep[ii] > 0) {
                    // fep is rounded to two decimals by keeping it as a whole number of
                    // hundredths, and part is taken as a percentage, hence the /10000. With qtot
                    // 100, fep 1.234 (123) and part 50: 100·123·50/10000 = 61.5.
                    double prim = qtot * (Math.round(fep[ii] * 100.0)) * part[ii] / 10000.;
                    prim_tot += prim;
                }
            }
        }
        return prim_tot;
    }

    /**
     * @param volume volume of the storage
     * @return heat loss of external storages (in kWh/year)
     */
    public double getQWsto(int volume) {
        // The loss grows with the storage surface, i.e. volume to the power 2/3: a volume of 1000
        // gives 315 + 50·100 = 5315.
        return 315 + 50 * Math.pow(volume, 2. / 3);
    }

    /**
     * @param eta   Total efficiency of the generator
     * @param Qw    Sanitary hot water need
     * @param Qwsto loss due to the surface of the reservoir
     * @param Qwdis loss due to the distribution pipes and draining
     * @return loss of the generator
     */

    public double getQWgen(double eta, double Qw, double Qwsto, double Qwdis) {
        // The loss is the input the generator wastes for the given output. eta 0.8 gives a factor
        // 0.25, and eta must be non-zero.
        return ((1 - eta) / eta) * (Qw + Qwsto + Qwdis);
    }

    /**
     * @param lambda Thermic conductivity in (W/(m.K))
     * @param dn     Designation of the pipe's diameter in inches
     *               (one of getDiams())
     * @param dd     isolation thickness
     * @param hh     exterior heat transfer coefficient
     * @param length Length of the pipe (in m)
     * @param dtemp  Temperature differential (in K)
     * @return yearly heat loss
     */
    public double getQls(double lambda, String dn, double dd, double hh,
                         double length, double dtemp) {
        // An unknown designation gives zero diameters, which getQls then uses as they are.
        double[] diam = getDiamExtInt(dn);
        return getQls(lambda, diam[0], diam[1], dd, hh, length, dtemp);
    }

    /**
     * @param dn nominal diameter
     * @return the external and interior diameter, or zeros if dn is unknown
     */
    public double[] getDiamExtInt(int dn) {//dn in milimeter
        double[] res = new double[2];//[0]=> dext, [1]= dint
        // The three arrays are parallel by index. DN 15 maps to dext 15 and dint 13.
        int[] DN = new int[]{6, 8, 10, 15, 20, 25, 32, 40, 50, 65};
        double[] dint = new double[]{6, 8, 10, 13, 20, 25, 32, 40, 50, 65};
        double[] dext = new double[]{8, 10, 12, 15, 22, 28, 35, 43, 54, 70};
        // Negative or unlisted sizes return {0, 0}.
        if (dn < 0) {
            return res;
        }
        for (int ii = 0; ii < DN.length; ii++) {
            if (DN[ii] == dn) {
                res = new double[]{dext[ii], dint[ii]};
                break;
            }
        }
        return res;
    }

    /**
     * @param dn diameter in inches, optionally followed by ''
     * @return the external and interior diameter, or zeros if dn is unknown
     */
    public double[] getDiamExtInt(String dn) {
        double[] res = new double[2];//[0]=> dext, [1]= dint
        // The indices match DIAM, so "1/2" maps to DN 15. Both lists must keep the same order and
        // length.
        int[] DN = new int[]{6, 8, 10, 15, 20, 25, 32, 40, 50, 65};
        if (dn == null) {
            return res;
        }
        String diam = dn.trim();
        // Accepts a trailing inch mark written as two apostrophes, e.g. "1/2''".
        if (diam.endsWith("''")) {
            diam = diam.substring(0, diam.length() - 2);
        }
        for (int ii = 0; ii < DN.length; ii++) {
            if (diam.equals(DIAM[ii])) {
                res = getDiamExtInt(DN[ii]);
                break;
            }
        }
        return res;
    }

    public double getEpStd() {
        int calcMod = Ecad2007.getCalcmod();
        int afp = Ecad2007.getDM_Zone(0).getAFP();

        // rows: calculation mode, columns: AFP category (1-based)
        double[][] EpStd_data = {
                {	570.0,	540.0,  450.0, 	340.0,      530.0,  910.0,      470.0,         620.0,	  370.0,         200.0,     680.0,    1240.0},
                {	570.0,	540.0,  450.0, 	340.0,      530.0,  910.0,      470.0,         620.0,	  370.0,         200.0,     680.0,    1240.0},
                {	570.0,	540.0,  450.0, 	340.0,      530.0,  910.0,      470.0,         620.0,	  370.0,         200.0,     680.0,    1240.0},
                {	570.0,	540.0,  450.0, 	340.0,      530.0,  910.0,      470.0,         620.0,	  370.0,         200.0,     680.0,    1240.0},
                {	570.0,	540.0,  450.0, 	340.0,      530.0,  910.0,      470.0,         620.0,	  370.0,         200.0,     680.0,    1240.0},
                {	570.0,	540.0,  450.0, 	340.0,      530.0,  910.0,      470.0,         620.0,	  370.0,         200.0,     680.0,    1240.0},
                {	570.0,	540.0,  450.0, 	340.0,      530.0,  910.0,      470.0,         620.0,	  370.0,         200.0,     680.0,    1240.0},
                {	570.0,	540.0,  450.0, 	340.0,      530.0,  910.0,      470.0,         620.0,	  370.0,         200.0,     680.0,    1240.0},
                {	570.0,	540.0,  450.0, 	340.0,      530.0,  910.0,      470.0,         620.0,	  370.0,         200.0,     680.0,    1240.0},
        };
        // calcMod is used as a 0-based row (0–8) and AFP as a 1-based column (1–12). Values
        // outside these ranges throw ArrayIndexOutOfBoundsException.
        return EpStd_data[calcMod][afp - 1];
    }

    public double getApStd() {
        int calcMod = Ecad2007.getCalcmod();
        int afp = Ecad2007.getDM_Zone(0).getAFP();

        // rows: calculation mode, columns: AFP category (1-based)
        double[][] EpApStd_data = {
                {	67.0,	47.0,	42.0,		17.0,       22.0, 	100.0,      18.0,           76.0,   100.0,         0.0,       4.0, 	  16.0},
                {	67.0,	47.0,	42.0,		17.0,       22.0, 	100.0,      18.0,           76.0,   100.0,         0.0,       4.0, 	  16.0},
                {	67.0,	47.0,	42.0,		17.0,       22.0, 	100.0,      18.0,           76.0,   100.0,         0.0,       4.0, 	  16.0},
                {	67.0,	47.0,	42.0,		17.0,       22.0, 	100.0,      18.0,           76.0,   100.0,         0.0,       4.0, 	  16.0},
                {	67.0,	47.0,	42.0,		17.0,       22.0, 	100.0,      18.0,           76.0,   100.0,         0.0,       4.0, 	  16.0},
                {	67.0,	47.0,	42.0,		17.0,       22.0, 	100.0,      18.0,           76.0,   100.0,         0.0,       4.0, 	  16.0},
                {	67.0,	47.0,	42.0,		17.0,       22.0, 	100.0,      18.0,           76.0,   100.0,         0.0,       4.0, 	  16.0},
                {	67.0,	47.0,	42.0,		17.0,       22.0, 	100.0,      18.0,           76.0,   100.0,         0.0,       4.0, 	  16.0},
                {	67.0,	47.0,	42.0,		17.0,       22.0, 	100.0,      18.0,           76.0,   100.0,         0.0,       4.0, 	  16.0},
        };
        // Same indexing rules as getEpStd.
        return EpApStd_data[calcMod][afp - 1];
    }

    public double getEel() {
        int calcMod = Ecad2007.getCalcmod();
        int afp = Ecad2007.getDM_Zone(0).getAFP();
        // rows: calculation mode, columns: AFP category (1-based)
        double[][] Eel_data = {
                {	111.0,	101.0,	80.0,		67.0,       272.0, 	67.0,      90.0,            72.0,   101.0,         125.0,      74.0, 	  88.0},
                {	111.0,	101.0,	80.0,		67.0,       272.0, 	67.0,      90.0,            72.0,   101.0,         125.0,      74.0, 	  88.0},
                {	111.0,	101.0,	80.0,		67.0,       272.0, 	67.0,      90.0,            72.0,   101.0,         125.0,      74.0, 	  88.0},
                {	111.0,	101.0,	80.0,		67.0,       272.0, 	67.0,      90.0,            72.0,   101.0,         125.0,      74.0, 	  88.0},
                {	111.0,	101.0,	80.0,		67.0,       272.0, 	67.0,      90.0,            72.0,   101.0,         125.0,      74.0, 	  88.0},
                {	111.0,	101.0,	80.0,		67.0,       272.0, 	67.0,      90.0,            72.0,   101.0,         125.0,      74.0, 	  88.0},
                {	111.0,	101.0,	80.0,		67.0,       272.0, 	67.0,      90.0,            72.0,   101.0,         125.0,      74.0, 	  88.0},
                {	111.0,	101.0,	80.0,		67.0,       272.0, 	67.0,      90.0,            72.0,   101.0,         125.0,      74.0, 	  88.0},
                {	111.0,	101.0,	80.0,		67.0,       272.0, 	67.0,      90.0,            72.0,   101.0,         125.0,      74.0, 	  88.0},
        };
        // Same indexing rules as getEpStd.
        return Eel_data[calcMod][afp - 1];
    }

    public double getEev() {
        int calcMod = Ecad2007.getCalcmod();
        int afp = Ecad2007.getDM_Zone(0).getAFP();
        // rows: calculation mode, columns: AFP category (1-based)
        double[][] Eev_data = {
                {	7.0,	6.0,	15.0,		31.0,       140.0, 	159.0,      98.0,           42.0,   98.0,         10.0,      28.0, 	  111.0},
                {	7.0,	6.0,	15.0,		31.0,       140.0, 	159.0,      98.0,           42.0,   98.0,         10.0,      28.0, 	  111.0},
                {	7.0,	6.0,	15.0,		31.0,       140.0, 	159.0,      98.0,           42.0,   98.0,         10.0,      28.0, 	  111.0},
                {	7.0,	6.0,	15.0,		31.0,       140.0, 	159.0,      98.0,           42.0,   98.0,         10.0,      28.0, 	  111.0},
                {	7.0,	6.0,	15.0,		31.0,       140.0, 	159.0,      98.0,           42.0,   98.0,         10.0,      28.0, 	  111.0},
                {	7.0,	6.0,	15.0,		31.0,       140.0, 	159.0,      98.0,           42.0,   98.0,         10.0,      28.0, 	  111.0},
                {	7.0,	6.0,	15.0,		31.0,       140.0, 	159.0,      98.0,           42.0,   98.0,         10.0,      28.0, 	  111.0},
                {	7.0,	6.0,	15.0,		31.0,       140.0, 	159.0,      98.0,           42.0,   98.0,         10.0,      28.0, 	  111.0},
                {	7.0,	6.0,	15.0,		31.0,       140.0, 	159.0,      98.0,           42.0,   98.0,         10.0,      28.0, 	  111.0},

        };
        // Same indexing rules as getEpStd.
        return Eev_data[calcMod][afp - 1];
    }

    public double[] getEletricityCH() {
        // Loaded once and cached. The DAO is created only on first need.
        if (elCH == null) {
            if (hibernateCeb_D1Dao == null) {
                hibernateCeb_D1Dao = new HibernateCeb_D1Dao();
            }
            Ceb_D1 ceb_D1 = hibernateCeb_D1Dao.getCeb_D1("4,1");
            // If no "4,1" row exists, zeros are cached and the lookup is not retried.
            elCH = new double[3];
            if (ceb_D1 != null) {
                // Order in the array: [0] fep, [1] fren, [2] kco2.
                elCH[0] = ceb_D1.getFep();
                elCH[1] = ceb_D1.getFren();
                elCH[2] = ceb_D1.getKco2();
            }
        }
        return elCH;
    }

    /**
     * @param qhw heating and sanitary needs
     * @param nn  heat generator's efficiency
     * @return estimated loss due to the generator's inefficiency
     */
    public double getEstimatedLoss(double qhw, double nn) {
        double res = 0;
        // The same (1 - n)/n factor as getQWgen. nn 0.8 turns a need of 100 into a loss of 25. nn
        // must be non-zero.
        res = (1 - nn) / nn;
        res *= qhw;
        return res;
    }

    public void setAutoRefresh(boolean b_refresh) {
        // Does nothing when no zone is set. Flag 8 is added or removed on the current dm_zone
        // only.
        if (dm_zone != null) {
            if (b_refresh) {
                dm_zone.addFlag(8);
            } else {
                dm_zone.removeFlag(8);
            }
        }
    }

    public int getUnits() {
        return units;
    }

    public void setUnits(int units) {
        this.units = units;
        // Units 1 work on a separate zone that is created if absent and recalculated. Any other
        // value switches back to the shared zone 0.
        if (units == 1) {
            if (dm_zone == null) {
                dm_zone = new DM_Zone(0, 0);
            }
            dm_zone.setUnits(0, true);
            dm_zone.getCalcZone(0);
        } else {
            dm_zone = Ecad2007.getDM_Zone(0);
        }
    }
}
