/*
 * Reads and writes zone records through a zone DAO, with each instance tied to one building id and
 * one zone id. Each constructor picks two defaults from the calculation mode and creates the DAO.
 * It then runs jbInit, which loads the matching zone into dmdata as a single row ordered like
 * colZone. initTable, insertIntoTable and both updateTable methods write back through the same DAO
 * by converting a name-keyed map into a Zone; none of them refreshes dmdata, so stored changes are
 * only seen by a newly built instance.
 */
package selvelix;

import core.Config;
import core.hibernate.pro.ZoneDao;
import core.hibernate.pro.dao.HibernateZoneDao;
import core.hibernate.pro.db.Zone;

import java.util.HashMap;
import java.util.Map;

public class DB_Zone {
    Config conf = null;
    Globals globals = null;
    String ie;
    private int ID_B = 0;
    /**
     * Column names in the order jbInit fills each row: slot i of a row in dmdata holds the value
     * for colZone[i], with ID_Z last at slot 26. Keep the array and the row-filling code in step
     * when adding a column.
     */
    String[] colZone = new String[]{"USR", "AFP", "SRE", "SRE0", "NOM_Z", "REM_Z", "CT", "TI", "TC", "NOC", "PP", "TOC", "QEJ", "Fe", "Nai1", "Nai0", "Vrec", "Qww", "TH1", "TH2", "TH3", "THV", "Fg1_Z", "Fg2_Z", "dTI", "nvfv", "ID_Z"};
    ZoneDao hb_zone = null;
    Zone zone = null;
    int default_ID_B = 0;
    int default_USR = 0;
    int default_AFP = 1;
    double default_SRE = 100.0;
    double default_SRE0 = 100.0;
    String default_NOM_Z = "Zone 0";
    String default_REM_Z = "";
    /**
     * Left unset here; every constructor assigns it from the calculation mode, as it does
     * default_Qww.
     */
    double default_CT;
    double default_TI = 20.0;
    double default_TC = 28.0;
    double default_NOC = 0.0;
    double default_PP = 0.0;
    double default_TOC = 0.0;
    double default_QEJ = 0.0;
    double default_Fe = 0.0;
    double default_Nai1 = 0.0;
    double default_Nai0 = 0.0;
    double default_Vrec = 0.0;
    double default_Qww;
    double default_TH1 = 60.0;
    double default_TH2 = 42.0;
    double default_TH3 = 0.0;
    double default_THV = 35.0;
    double default_Fg1_Z = 0.8;
    double default_Fg2_Z = 0.8;
    double default_dTI = 2.0;
    String default_nvfv = "5,2";
    int ID_Z = 0;
    /**
     * Keyed by ID_Z as a string; after jbInit it holds at most one row, the zone found for ID_B
     * and ID_Z, and it stays empty when the DAO returns null.
     */
    Map<String, Object[]> dmdata;
    double[] rowdata;
    int errorCode = 0;
    String errorMessage = "";

    /**
     * Loads the zone with building id 0 and zone id 0. Exceptions from jbInit are only printed, so
     * a failed load still yields an instance, holding whatever fields were set before the failure.
     */
    public DB_Zone() {
        // Calculation modes below 7 use the first pair of defaults: mode 6 gives CT 0.3 and Qww
        // 75.0, while mode 7 or above gives CT 0.08 and Qww 21.0.
        this.default_CT = Ecad2007.getIntCalcmod() < 7 ? 0.3 : 0.08;
        this.default_Qww = (double) (Ecad2007.getIntCalcmod() < 7 ? 75.0F : 21.0F);
        this.hb_zone = new HibernateZoneDao(false);

        try {
            this.jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads zone id 0 of the given building; ie is only stored.
     */
    public DB_Zone(String ie, int id_b) {
        this.default_CT = Ecad2007.getIntCalcmod() < 7 ? 0.3 : 0.08;
        this.default_Qww = (double) (Ecad2007.getIntCalcmod() < 7 ? 75.0F : 21.0F);
        this.hb_zone = new HibernateZoneDao(false);

        try {
            this.ie = ie;
            this.ID_B = id_b;
            this.jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads one specific zone, with ie fixed to "int".
     */
    public DB_Zone(int id_b, int id_z) {
        this.default_CT = Ecad2007.getIntCalcmod() < 7 ? 0.3 : 0.08;
        this.default_Qww = (double) (Ecad2007.getIntCalcmod() < 7 ? 75.0F : 21.0F);
        this.hb_zone = new HibernateZoneDao(false);

        try {
            this.ie = "int";
            this.ID_B = id_b;
            this.ID_Z = id_z;
            this.jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the Globals and Config helpers, then asks the DAO for the zone matching ID_B and
     * ID_Z, so both ids must be set before this runs. The configuration path comes from the
     * conf.file.name system property.
     */
    private void jbInit() throws Exception {
        this.globals = new Globals();
        this.conf = new Config(System.getProperty("conf.file.name"));
        this.dmdata = new HashMap(100);
        Zone z = this.hb_zone.getZone(this.ID_B, this.ID_Z);
        if (z != null) {
            // One slot per colZone entry; the getters are copied in colZone order and keep the
            // types they return, without conversion.
            Object[] selectedRow = new Object[this.colZone.length];
            selectedRow[0] = z.getUsr();
            selectedRow[1] = z.getAfp();
            selectedRow[2] = z.getSre();
            selectedRow[3] = z.getSre0();
            selectedRow[4] = z.getNom_z();
            selectedRow[5] = z.getRem_z();
            selectedRow[6] = z.getCt();
            selectedRow[7] = z.getTi();
            selectedRow[8] = z.getTc();
            selectedRow[9] = z.getNoc();
            selectedRow[10] = z.getPp();
            selectedRow[11] = z.getToc();
            selectedRow[12] = z.getQej();
            selectedRow[13] = z.getFe();
            selectedRow[14] = z.getNai1();
            selectedRow[15] = z.getNai0();
            selectedRow[16] = z.getVrec();
            selectedRow[17] = z.getQww();
            selectedRow[18] = z.getTh1();
            selectedRow[19] = z.getTh2();
            selectedRow[20] = z.getTh3();
            selectedRow[21] = z.getThv();
            selectedRow[22] = z.getFg1_z();
            selectedRow[23] = z.getFg2_z();
            selectedRow[24] = z.getDti();
            selectedRow[25] = z.getNvfv();
            selectedRow[26] = z.getId_z();
            // The key comes from this instance's ID_Z, not from the loaded record z.
            this.dmdata.put(Globals.getStringValue(new Integer(this.ID_Z)), selectedRow);
        }

    }

    public Map<String, Object[]> getZoneData() {
        return this.dmdata;
    }

    /**
     * Clears every zone through deleteZones, then inserts one zone built from the default_ values.
     * The building id is default_ID_B, which is 0, while the zone id is this instance's ID_Z; the
     * result of the insert is discarded.
     */
    public void initTable() {
        this.deleteTable();
        Map<String, Object> map = new HashMap(27);
        map.put("ID_B", this.default_ID_B);
        map.put("USR", this.default_USR);
        map.put("AFP", this.default_AFP);
        map.put("SRE", this.default_SRE);
        map.put("SRE0", this.default_SRE0);
        map.put("NOM_Z", this.default_NOM_Z);
        map.put("REM_Z", this.default_REM_Z);
        map.put("CT", this.default_CT);
        map.put("TI", this.default_TI);
        map.put("TC", this.default_TC);
        map.put("NOC", this.default_NOC);
        map.put("PP", this.default_PP);
        map.put("TOC", this.default_TOC);
        map.put("QEJ", this.default_QEJ);
        map.put("Fe", this.default_Fe);
        map.put("Nai1", this.default_Nai1);
        map.put("Nai0", this.default_Nai0);
        map.put("Vrec", this.default_Vrec);
        map.put("Qww", this.default_Qww);
        map.put("TH1", this.default_TH1);
        map.put("TH2", this.default_TH2);
        map.put("TH3", this.default_TH3);
        map.put("THV", this.default_THV);
        map.put("Fg1_Z", this.default_Fg1_Z);
        map.put("Fg2_Z", this.default_Fg2_Z);
        map.put("dTI", this.default_dTI);
        map.put("nvfv", this.default_nvfv);
        map.put("ID_Z", new Integer(this.ID_Z));
        this.insertIntoTable(map);
    }

    /**
     * Returns true when the DAO reports at least one deleted zone, so an already empty table gives
     * false.
     */
    public boolean deleteTable() {
        boolean res = false;
        int dim = this.hb_zone.deleteZones();
        res = dim > 0;
        return res;
    }

    /**
     * Expects the keys of colZone plus ID_B. The ids, USR and AFP are stored as short, NOM_Z,
     * REM_Z and nvfv as strings, and every other value as float, so a double such as 0.08 is kept
     * only to float precision. Returns true when the DAO reports at least one inserted row.
     */
    public boolean insertIntoTable(Map<String, Object> map) {
        boolean res = false;
        Zone zone = new Zone();
        zone.setId_b(Globals.getShort(map.get("ID_B")));
        zone.setId_z(Globals.getShort(map.get("ID_Z")));
        zone.setUsr(Globals.getShort(map.get("USR")));
        zone.setAfp(Globals.getShort(map.get("AFP")));
        zone.setSre(Globals.getFloat(map.get("SRE")));
        zone.setSre0(Globals.getFloat(map.get("SRE0")));
        zone.setNom_z(Globals.getStringValue(map.get("NOM_Z")));
        zone.setRem_z(Globals.getStringValue(map.get("REM_Z")));
        zone.setCt(Globals.getFloat(map.get("CT")));
        zone.setTi(Globals.getFloat(map.get("TI")));
        zone.setTc(Globals.getFloat(map.get("TC")));
        zone.setNoc(Globals.getFloat(map.get("NOC")));
        zone.setPp(Globals.getFloat(map.get("PP")));
        zone.setToc(Globals.getFloat(map.get("TOC")));
        zone.setQej(Globals.getFloat(map.get("QEJ")));
        zone.setFe(Globals.getFloat(map.get("Fe")));
        zone.setNai1(Globals.getFloat(map.get("Nai1")));
        zone.setNai0(Globals.getFloat(map.get("Nai0")));
        zone.setVrec(Globals.getFloat(map.get("Vrec")));
        zone.setQww(Globals.getFloat(map.get("Qww")));
        zone.setTh1(Globals.getFloat(map.get("TH1")));
        zone.setTh2(Globals.getFloat(map.get("TH2")));
        zone.setTh3(Globals.getFloat(map.get("TH3")));
        zone.setThv(Globals.getFloat(map.get("THV")));
        zone.setFg1_z(Globals.getFloat(map.get("Fg1_Z")));
        zone.setFg2_z(Globals.getFloat(map.get("Fg2_Z")));
        zone.setDti(Globals.getFloat(map.get("dTI")));
        zone.setNvfv(Globals.getStringValue(map.get("nvfv")));
        int dim = this.hb_zone.insertZone(zone);
        res = dim > 0;
        return res;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Counts the rows loaded by jbInit, so the result is 0 or 1.
     */
    public int size() {
        return this.dmdata.size();
    }

    /**
     * Changes one named column of the zone identified by this instance's ID_B and ID_Z; the column
     * name is passed to the DAO as given.
     */
    public boolean updateTable(String column, Object value) {
        boolean res = false;
        res = this.hb_zone.updateZone(this.ID_B, this.ID_Z, column, value);
        return res;
    }

    /**
     * Unlike the single-column form, this takes the target ids from the map's ID_B and ID_Z
     * entries rather than from this instance; the conversions match insertIntoTable. Returns true
     * when the DAO reports at least one updated row.
     */
    public boolean updateTable(Map<String, Object> map) {
        boolean res = false;
        Zone zone = new Zone();
        zone.setId_b(Globals.getShort(map.get("ID_B")));
        zone.setId_z(Globals.getShort(map.get("ID_Z")));
        zone.setUsr(Globals.getShort(map.get("USR")));
        zone.setAfp(Globals.getShort(map.get("AFP")));
        zone.setSre(Globals.getFloat(map.get("SRE")));
        zone.setSre0(Globals.getFloat(map.get("SRE0")));
        zone.setNom_z(Globals.getStringValue(map.get("NOM_Z")));
        zone.setRem_z(Globals.getStringValue(map.get("REM_Z")));
        zone.setCt(Globals.getFloat(map.get("CT")));
        zone.setTi(Globals.getFloat(map.get("TI")));
        zone.setTc(Globals.getFloat(map.get("TC")));
        zone.setNoc(Globals.getFloat(map.get("NOC")));
        zone.setPp(Globals.getFloat(map.get("PP")));
        zone.setToc(Globals.getFloat(map.get("TOC")));
        zone.setQej(Globals.getFloat(map.get("QEJ")));
        zone.setFe(Globals.getFloat(map.get("Fe")));
        zone.setNai1(Globals.getFloat(map.get("Nai1")));
        zone.setNai0(Globals.getFloat(map.get("Nai0")));
        zone.setVrec(Globals.getFloat(map.get("Vrec")));
        zone.setQww(Globals.getFloat(map.get("Qww")));
        zone.setTh1(Globals.getFloat(map.get("TH1")));
        zone.setTh2(Globals.getFloat(map.get("TH2")));
        zone.setTh3(Globals.getFloat(map.get("TH3")));
        zone.setThv(Globals.getFloat(map.get("THV")));
        zone.setFg1_z(Globals.getFloat(map.get("Fg1_Z")));
        zone.setFg2_z(Globals.getFloat(map.get("Fg2_Z")));
        zone.setDti(Globals.getFloat(map.get("dTI")));
        zone.setNvfv(Globals.getStringValue(map.get("nvfv")));
        int dim = this.hb_zone.updateZone(zone);
        res = dim > 0;
        return res;
    }
}
