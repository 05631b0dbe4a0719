package selvelix;
import java.util.HashMap;
import java.util.Map;

public class DM_Zone {

    int ID_B = Ecad2007.ID_B;
    int id_z = 0;
    static String unit = "MJ";
    DB_Zone db_zone;
    Object[] selectedRow; // values from the DB

    String NOM_Z;
    String REM_Z;

    int AFP = 1;
    double CT = 0.0;

    int USR;
    double TI;

    double dTI;
    double TC;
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
    double THV = 25.0;

    double Fg1_Z;
    double Fg2_Z;


    double CHli;


    public double getTOC(int usr) {
        double[][] TOC_data = new double[][]{
                {12.0, 12.0, 6.0, 4.0, 4.0, 3.0, 3.0, 16.0, 6.0, 6.0, 6.0, 4.0},
                {12.0, 12.0, 6.0, 4.0, 4.0, 3.0, 3.0, 16.0, 6.0, 6.0, 6.0, 4.0},
                {12.0, 12.0, 6.0, 4.0, 4.0, 3.0, 3.0, 16.0, 6.0, 6.0, 6.0, 4.0},
                {12.0, 12.0, 6.0, 4.0, 4.0, 3.0, 3.0, 16.0, 6.0, 6.0, 6.0, 4.0},
                {12.0, 12.0, 6.0, 4.0, 4.0, 3.0, 3.0, 16.0, 6.0, 6.0, 6.0, 4.0},
                {12.0, 12.0, 6.0, 4.0, 4.0, 3.0, 3.0, 16.0, 6.0, 6.0, 6.0, 4.0},
                {12.0, 12.0, 6.0, 4.0, 4.0, 3.0, 3.0, 16.0, 6.0, 6.0, 6.0, 4.0},
                {12.0, 12.0, 6.0, 4.0, 4.0, 3.0, 3.0, 16.0, 6.0, 6.0, 6.0, 4.0},
                {12.0, 12.0, 6.0, 4.0, 4.0, 3.0, 3.0, 16.0, 6.0, 6.0, 6.0, 4.0}
        };
        // Rows are indexed by calculation mode (0 to 8) and columns by AFP - 1, so AFP must be 1
        // to 12. Rows 7 and 8 are the kWh modes.
        int calcMod = Ecad2007.getIntCalcmod();

        if(usr == 0) return TOC_data[calcMod][AFP - 1];

        if(selectedRow == null) return TOC_data[calcMod][AFP - 1];
        return (Globals.getDoubleValue(selectedRow[11]));
    }

    /**
     * Setters keep three copies in step: the field, the cached row value and the DB column.
     * selectedRow must be loaded before any setter is called.
     */
    public void setTOC(double toc) {
        TOC = toc;
        selectedRow[11] = new Double(toc);
        updateTable("TOC", toc);
    }

    public double getQEJ() {
        return getQEJ(USR);
    }

    public double getQEJ(int usr) {
        // The kWh rows are the MJ values divided by 3.6 and rounded, e.g. 100 MJ / 3.6 = 27.8,
        // stored as 28.
        double[][] QEJ_data = new double[][]{
                {100.0, 80.0, 80.0, 40.0, 120.0, 120.0, 60.0, 100.0, 60.0, 20.0, 20.0, 200.0},
                {100.0, 80.0, 80.0, 40.0, 120.0, 120.0, 60.0, 100.0, 60.0, 20.0, 20.0, 200.0},
                {100.0, 80.0, 80.0, 40.0, 120.0, 120.0, 60.0, 100.0, 60.0, 20.0, 20.0, 200.0},
                {100.0, 80.0, 80.0, 40.0, 120.0, 120.0, 60.0, 100.0, 60.0, 20.0, 20.0, 200.0},
                {100.0, 80.0, 80.0, 40.0, 120.0, 120.0, 60.0, 100.0, 60.0, 20.0, 20.0, 200.0},
                {100.0, 80.0, 80.0, 40.0, 120.0, 120.0, 60.0, 100.0, 60.0, 20.0, 20.0, 200.0},
                {100.0, 80.0, 80.0, 40.0, 120.0, 120.0, 60.0, 100.0, 60.0, 20.0, 20.0, 200.0},
                {28.0, 22.0, 22.0, 11.0, 33.0, 33.0, 17.0, 28.0, 17.0, 6.0, 6.0, 56.0},
                {28.0, 22.0, 22.0, 11.0, 33.0, 33.0, 17.0, 28.0, 17.0, 6.0, 6.0, 56.0},
        };
        int calcMod = Ecad2007.getIntCalcmod();

        double res = 0.0;
        // usr 0 means standard values: the table is used even when a row is loaded. Otherwise the
        // zone's own value in column 12 is used.
        if(usr == 0) res = QEJ_data[calcMod][AFP - 1];
        else if(selectedRow == null) res = QEJ_data[calcMod][AFP - 1];
        else res = Globals.getDoubleValue(selectedRow[12]);
        // Logs on every call, and getEElTot and getEXStd call this through getQEJ().
        Globals.println(String.format("DM_Zone.getQEJ calcmod: %d QEJ: %.2f usr: %d", calcMod, res, usr));
        return res;

    }

    public void setQEJ(double qej) {
        QEJ = qej;
        selectedRow[12] = new Double(qej);
        updateTable("QEJ", qej);
    }


    public double getEElTot(double fepel) {
        return fepel * getQEJ();
    }

    public double getEStd(double feph, double fepw, double fepel) {
        return getEHStd(feph) + getEXStd(fepw, fepel);
    }

    public double getEXStd(double fepw, double fepel) {
        // Example: fepw 1.0, Qww 75, SRE 100 gives 75 * 0.80 / 63 = 0.952, and the electricity
        // term is added to that.
        return fepw * getQww() * 0.80 / (0.63 * getSRE()) + getEElTot(fepel);
    }

    public double getEHStd(double feph) {
        // Example: feph 1.0, CHli 100, SRE 100 gives 1.0 * 100 * 0.80 / (0.855 * 100) = 0.936.
        double res = feph * CHli * 0.80 / (0.855 * getSRE());
        return res;
    }

    public double getEHStdTot(double fep) {
        return getQwwStd() * getEHStd(fep);
    }

    // Fraction de réduction de l'énergie de chauffage Fe, selon calcmod et AFP

    public double getFe() {

        double[][] Fe_data = new double[][]{
                {0.7, 0.7, 0.9, 0.9, 0.8, 0.7, 0.8, 0.7, 0.9, 0.9, 0.9, 0.7},
                {0.7, 0.7, 0.9, 0.9, 0.8, 0.7, 0.8, 0.7, 0.9, 0.9, 0.9, 0.7},
                {0.7, 0.7, 0.9, 0.9, 0.8, 0.7, 0.8, 0.7, 0.9, 0.9, 0.9, 0.7},
                {0.7, 0.7, 0.9, 0.9, 0.8, 0.7, 0.8, 0.7, 0.9, 0.9, 0.9, 0.7},
                {0.7, 0.7, 0.9, 0.9, 0.8, 0.7, 0.8, 0.7, 0.9, 0.9, 0.9, 0.7},
                {0.7, 0.7, 0.9, 0.9, 0.8, 0.7, 0.8, 0.7, 0.9, 0.9, 0.9, 0.7},
                {0.7, 0.7, 0.9, 0.9, 0.8, 0.7, 0.8, 0.7, 0.9, 0.9, 0.9, 0.7},
                {0.7, 0.7, 0.9, 0.9, 0.8, 0.7, 0.8, 0.7, 0.9, 0.9, 0.9, 0.7},
                {0.7, 0.7, 0.9, 0.9, 0.8, 0.7, 0.8, 0.7, 0.9, 0.9, 0.9, 0.7},
        };

        // Same indexing as the other tables: [calcMod][AFP - 1]. Every mode row holds the same
        // values.
        return Fe_data[Ecad2007.getCalcmod().intValue()][AFP - 1];
    }

    public double getNai() {
        return getNai(USR);
    }

    public double getNai(int usr) {
        // The mean of both occupancy rates, e.g. Nai0 0.7 and Nai1 1.2 give 0.95.
        double res = (getNai0(usr) + getNai1(usr)) / 2.0;
        return res;
    }

    public double getNai0() {
        return getNai0(USR);
    }

    public double getNai0(int usr) {
        double[][] Nai0_data = new double[][]{
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7}
        };

        int calcMod = Ecad2007.getIntCalcmod();
        if(usr == 0) return Nai0_data[calcMod][AFP - 1];

        if(selectedRow == null) return Nai0_data[calcMod][AFP - 1];
        return (Globals.getDoubleValue(selectedRow[14]));
    }

    public void setNai0(double nai0) {
        Nai0 = nai0;
        selectedRow[14] = new Double(nai0);
        updateTable("Nai0", nai0);
    }

    public double getNai1() {
        return getNai1(USR);
    }

    public double getNai1(int usr) {
        double[][] Nai1_data = new double[][]{
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
        };

        int calcMod = Ecad2007.getIntCalcmod();
        if(usr == 0) return Nai1_data[calcMod][AFP - 1];

        if(selectedRow == null) return Nai1_data[calcMod][AFP - 1];
        return (Globals.getDoubleValue(selectedRow[15]));
    }

    public void setNai1(double nai1) {
        Nai1 = nai1;
        selectedRow[15] = new Double(nai1);
        updateTable("Nai1", nai1);
    }

    public double getQww() {
        double[][] Qww_data = new double[][]{
                {75.0, 50.0, 25.0, 25.0, 25.0, 200.0, 50.0, 100.0, 25.0, 5.0, 300.0, 300.0},
                {75.0, 50.0, 25.0, 25.0, 25.0, 200.0, 50.0, 100.0, 25.0, 5.0, 300.0, 300.0},
                {75.0, 50.0, 25.0, 25.0, 25.0, 200.0, 50.0, 100.0, 25.0, 5.0, 300.0, 300.0},
                {75.0, 50.0, 25.0, 25.0, 25.0, 200.0, 50.0, 100.0, 25.0, 5.0, 300.0, 300.0},
                {75.0, 50.0, 25.0, 25.0, 25.0, 200.0, 50.0, 100.0, 25.0, 5.0, 300.0, 300.0},
                {75.0, 50.0, 25.0, 25.0, 25.0, 200.0, 50.0, 100.0, 25.0, 5.0, 300.0, 300.0},
                {75.0, 50.0, 25.0, 25.0, 25.0, 200.0, 50.0, 100.0, 25.0, 5.0, 300.0, 300.0},
                {21.0, 14.0, 7.0, 7.0, 7.0, 56.0, 14.0, 28.0, 7.0, 1.0, 83.0, 83.0},
                {21.0, 14.0, 7.0, 7.0, 7.0, 56.0, 14.0, 28.0, 7.0, 5.0, 83.0, 83.0},
        };
        int calcMod = Ecad2007.getIntCalcmod();
        // Both branches read the same table, so USR does not change the result.
        if(USR == 0) return Qww_data[calcMod][AFP - 1];
        return Qww_data[calcMod][AFP - 1];
    }

    public double getQwwStd() {

        double[][] EHStd_data = new double[][]{
                {117, 78, 39, 39, 39, 312, 78, 156, 39, 8, 469, 469},
                {117, 78, 39, 39, 39, 312, 78, 156, 39, 8, 469, 469},
                {117, 78, 39, 39, 39, 312, 78, 156, 39, 8, 469, 469},
                {117, 78, 39, 39, 39, 312, 78, 156, 39, 8, 469, 469},
                {117, 78, 39, 39, 39, 312, 78, 156, 39, 8, 469, 469},
                {117, 78, 39, 39, 39, 312, 78, 156, 39, 8, 469, 469},
                {117, 78, 39, 39, 39, 312, 78, 156, 39, 8, 469, 469},
                {28, 22, 11, 11, 11, 87, 22, 43, 11, 2, 130, 130},
                {28, 22, 11, 11, 11, 87, 22, 43, 11, 2, 130, 130},
        };

        // The kWh rows hold roughly the MJ values divided by 3.6, e.g. 469 / 3.6 = 130.
        return EHStd_data[Ecad2007.getCalcmod().intValue()][AFP - 1];

    }

    public double getVrec() {
        return getVrec(USR);
    }

    public double getVrec(int usr) {
        double Vrec_data = 0.0;

        if(usr == 0) return Vrec_data;

        // When usr is not 0 a loaded selectedRow is required, because there is no table fallback
        // here.
        return Globals.getDoubleValue(selectedRow[16]);

    }

    public int getUSR() {
        return USR;
    }

    public void setUnits(int units) {
        // the unit depends only on the calculation mode
        if(Ecad2007.getCalcmod().intValue() < 7) units = 0;
        else units = 1;

        if(units == 0) unit = "MJ";
        else unit = "kWh";
    }

    public void setUnits(int units, boolean b_refresh) {
        setUnits(units);
        if(b_refresh) jbInit();
    }

    public void setUSR(int USR) {
        this.USR = USR;
        selectedRow[0] = new Integer(USR);
        updateTable("USR", USR);
    }

    public double getTH1() {
        // The defaults 60.0 and 40.0 apply only when no row is loaded. A loaded row always wins,
        // even if its value is zero.
        if(selectedRow == null) return 60.0;
        return (Globals.getDoubleValue(selectedRow[18]));
    }

    public void setTH1(double T) {
        TH1 = T;
        selectedRow[18] = new Double(T);
        updateTable("TH1", T);
    }

    public double getTH2() {
        if(selectedRow == null) return 40.0;
        return (Globals.getDoubleValue(selectedRow[19]));
    }

    public void setTH2(double T) {
        TH2 = T;
        selectedRow[19] = new Double(T);
        updateTable("TH2", T);
    }

    public double getTHV() {
        // Always returns 35.0. It ignores both the THV field (25.0), which insertIntoTable stores,
        // and the row.
        double THV_data = 35.0;
        return THV_data;
    }

    public double getFg1_Z() {
        if(selectedRow == null) return 0.8;
        return (Globals.getDoubleValue(selectedRow[22]));
    }

    public void setFg1_Z(double F) {

        Fg1_Z = F;
        // The double is boxed into the row as a Double, just as the other setters store it.
        selectedRow[22] = Fg1_Z;
        updateTable("Fg1_Z", Fg1_Z);

        // set dTI_Z accordingly

        if(Fg1_Z <= 0.85) dTI = 2.0;
        else if(Fg1_Z <= 0.95) dTI = 1.0;
        else dTI = 0.0;

        // Goes through the setter so that dTI lands in selectedRow[24] and in the "dTI" column,
        // not only in the field.
        setdTI_Z(dTI); // updates table too
    }

    public double getFg2_Z() {
        if(selectedRow == null) return 0.8;
        return (Globals.getDoubleValue(selectedRow[23]));
    }

    public double getdTI_Z() {
        int calcMod = Ecad2007.getIntCalcmod();
        // Only calculation modes 2 and 4 and above use a stored dTI; modes 0, 1 and 3 always get
        // 0.0, whatever the row holds.
        if(calcMod != 2 && calcMod < 4) return 0.0;
        if(selectedRow == null) return 2.0;
        return (Globals.getDoubleValue(selectedRow[24]));
    }

    public void setdTI_Z(double dTI) {
        this.dTI = dTI;
        selectedRow[24] = this.dTI;
        updateTable("dTI", this.dTI);
    }


    public void setNvFv(String nvfv) {

        selectedRow[25] = nvfv;
        updateTable("nvfv", nvfv);
    }

    // ventilation factors, indexed by the first and second entries of "nvfv"
    final double[] f_nv = new double[] {0.7f, 0.7f, 0.5f, 0.3f, 0.5f, 0.0f};
    final double[] f_fv = new double[] {1.2f, 1.1f, 1.0f, 0.9f, 0.8f};


    public double[] getVentPerformances() {
        return f_nv;
    }

    public double[] getVentEfficiencies() {
        return f_fv;
    }

    public double getNv() {
        int id = 5;
        if(selectedRow != null) {
            String[] nvfv = Globals.getStringValue(selectedRow[25]).split(",");
            if(nvfv.length == 0) return 5f;
            // An entry that cannot be read as an integer falls back to index 5.
            id = Globals.getIntValue(nvfv[0], 5);
        }
        return Globals.getDoubleValue(Double.valueOf(f_nv[id]), 0.0);
    }

    public double getFv() {
        int id = 2;
        if(selectedRow != null) {
            String[] nvfv = Globals.getStringValue(selectedRow[25]).split(",");
            // A string with no second entry keeps index 2, which gives Fv 1.0.
            if(nvfv.length > 1)
                id = Globals.getIntValue(nvfv[1], 2);
        }
        return Globals.getDoubleValue(Double.valueOf(f_fv[id]), 1.0);
    }

    public String getNvFv() {
        // Used when no row is loaded, when column 25 is missing or null, or when the stored text
        // has no comma.
        String nvfv = "5,2,0";

        // The length check keeps a short row from throwing, unlike getNv and getFv.
        if(selectedRow != null && selectedRow.length > 25) {
            nvfv = Globals.getStringValue(selectedRow[25]);
            if(nvfv == null) nvfv = "5,2,0";
            if(!nvfv.contains(",")) nvfv = "5,2,0";
        }
        return nvfv;
    }


    public boolean updateTable(String column, Object value) {
        return db_zone.updateTable(column, value);
    }


    public boolean updateTable(Map<String, Object> map) {
        return db_zone.updateTable(map);
    }


    public boolean insertIntoTable() {
        // Capacity 25 covers the 24 keys this map can hold.
        Map<String, Object> map = new HashMap<String, Object>(25);
        map.put("ID_B", new Integer(ID_B));
        map.put("USR", new Integer(USR));
        map.put("AFP", new Integer(AFP));
        map.put("NOM_Z", NOM_Z);
        map.put("REM_Z", REM_Z);
        map.put("CT", new Double(CT));

        map.put("id_z", new Integer(id_z));
        // Read through the getters so that an unloaded zone still stores the defaults 60.0 and
        // 40.0.
        map.put("TH1", new Double(getTH1()));
        map.put("TH2", new Double(getTH2()));

        map.put("THV", new Double(THV));

        map.put("dTI", new Double(dTI));

        //conditionnels
        if(USR == 1) {
            map.put("TI", new Double(TI));
            map.put("TC", new Double(TC));
            map.put("NOC", new Double(NOC));
            map.put("PP", new Double(PP));
            map.put("TOC", new Double(TOC));
            map.put("QEJ", new Double(QEJ));
            map.put("Fe", new Double(Fe));
            map.put("Nai0", new Double(Nai0));
            map.put("Nai1", new Double(Nai1));
            map.put("Vrec", new Double(Vrec));
            map.put("Fg1_Z", new Double(Fg1_Z));
            map.put("Fg2_Z", new Double(Fg2_Z));
        }
        return db_zone.insertIntoTable(map);
    }


    public void initTable() {
        db_zone.initTable();
    }
}
