/*
 * Loads weather station metadata and data series through two catalogue DAOs, in one of two modes
 * chosen by the constructor's id_met argument. With no station selected, jbInit fills dmsia with
 * one row per station of source id_src and fills al_src with the distinct source names. With a
 * station selected, dmsia holds that station's fields by name and dmdata holds its series by
 * label. Exceptions set errorCode to 1 and errorMessage instead of escaping, so callers should
 * check getErrorCode before using the maps.
 */
package selvelix;

import core.Config;
import core.hibernate.cat.Met_DataDao;
import core.hibernate.cat.Met_SiaDao;
import core.hibernate.cat.dao.HibernateMet_DataDao;
import core.hibernate.cat.dao.HibernateMet_SiaDao;
import core.hibernate.cat.db.Met_Data;
import core.hibernate.cat.db.Met_Sia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DB_met {
    Config conf = null;
    Globals globals = null;
    String ie = "int";
    String id_met = "";
    String id_src = Globals.getDefaultMeteoSource();
    /**
     * Set only when id_met names a station, holding its two integer parts.
     */
    int[] idi_met;
    /**
     * Holds station rows keyed "id,d" in list mode, or one station's fields keyed by lowercase
     * field name in single-station mode.
     */
    Map<String, Object> dmsia;
    Map<String, double[]> dmdata;
    ArrayList<String> al_src = new ArrayList(10);
    String[] rowsia;
    double[] rowdata;
    Met_DataDao hibernateMet_DataDao = new HibernateMet_DataDao();
    List<Met_Data> met_data = null;
    Met_SiaDao hibernateMet_SiaDao = new HibernateMet_SiaDao();
    List<Met_Sia> met_sia = null;
    List<Object> met_sia_bysql = null;
    Met_Sia met_sia_sel = null;
    int errorCode = 0;
    String errorMessage = "";

    public DB_met() {
        try {
            this.jbInit();
        } catch (Exception e) {
            e.printStackTrace();
            this.errorCode = 1;
            this.errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
        }

    }

    /**
     * Parses id_met: null keeps the field defaults and blank takes the source from
     * Ecad2007.getIdMet(3); both lead to list mode.
     */
    public DB_met(String ie, String id_met) {
        try {
            this.ie = ie;
            String[] met;
            String[] smet;
            if (id_met != null) {
                if (id_met.trim().equals("")) {
                    this.id_src = Ecad2007.getIdMet(3);
                } else if (id_met.startsWith("-1,0")) {
                    met = id_met.split(",");
                    if (met.length > 2) {
                        this.id_src = met[2];
                    } else {
                        this.id_src = Ecad2007.getIdMet(3);
                    }
                } else {
                    // Otherwise the first two parts select the station, so "12,3,SRC" gives id_met
                    // "12,3", idi_met {12, 3} and id_src SRC. Input without a comma fails on
                    // smet[1], and the catch below then records errorCode 1 without running
                    // jbInit.
                    smet = id_met.split(",");
                    this.id_met = smet[0] + "," + smet[1];
                    if (smet.length == 3) {
                        this.id_src = smet[2];
                    }

                    if (id_met.indexOf(",") > 0) {
                        this.idi_met = new int[]{Integer.parseInt(smet[0]), Integer.parseInt(smet[1])};
                    }
                }
            }

            this.jbInit();
        } catch (Exception e) {
            e.printStackTrace();
            this.errorCode = 1;
            this.errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
        }

    }

    /**
     * The DAOs are queried only when ie is "int"; the second block then reads the lists fetched
     * here.
     */
    private void jbInit() throws Exception {
        this.globals = new Globals();
        this.conf = new Config(System.getProperty("conf.file.name"));
        String sqlMetSrc = "";
        this.dmsia = new HashMap(200);
        this.dmdata = new HashMap(200);
        String[] col_names = this.hibernateMet_SiaDao.getColumnNames();
        int length = col_names.length;
        if (this.ie.equals("int")) {
            if (!this.id_met.equals("")) {
                this.met_sia_sel = this.hibernateMet_SiaDao.getMet_Sia(String.valueOf(this.idi_met[0]));
                this.met_data = this.hibernateMet_DataDao.getMet_DataList(String.valueOf(this.idi_met[0]));
            } else {
                this.met_sia = this.hibernateMet_SiaDao.getMet_SiaListBySrc(this.id_src);
                // Below license level 3 the source list leaves out the 'SIA 2028' source.
                if (Ecad2007.getLicenseLevel() < 3L) {
                    sqlMetSrc = "SELECT DISTINCT cuepe.met_sia.src from cuepe.met_sia where cuepe.met_sia.src != 'SIA 2028' order by met_sia.src";
                } else {
                    sqlMetSrc = "SELECT DISTINCT cuepe.met_sia.src from cuepe.met_sia order by met_sia.src";
                }

                this.met_sia_bysql = this.hibernateMet_SiaDao.getMet_SiaBySql(sqlMetSrc);
            }
        }

        try {
            if (this.ie.equals("int")) {
                ;
            }

            if (this.id_met.equals("")) {
                Iterator it_src = this.met_sia_bysql.iterator();

                while (it_src.hasNext()) {
                    Object object = it_src.next();
                    if (object != null) {
                        this.al_src.add(Globals.getStringValue(object).trim());
                    }
                }

                Iterator it_met_sia = this.met_sia.iterator();

                while (it_met_sia.hasNext()) {
                    Met_Sia m_sia = (Met_Sia) it_met_sia.next();
                    // Slots 0 to 11 are filled from the station name through the flag, which
                    // assumes getColumnNames returns at least 13 names. The key joins the station
                    // id and d, e.g. "12,3".
                    Object[] row = new Object[length - 1];
                    row[0] = m_sia.getNom_met();
                    row[1] = m_sia.getLat();
                    row[2] = m_sia.getLon();
                    row[3] = m_sia.getAlt();
                    row[4] = m_sia.getPays();
                    row[5] = m_sia.getRc();
                    row[6] = m_sia.getCanton();
                    row[7] = m_sia.getSit();
                    row[8] = m_sia.getTe_min();
                    row[9] = m_sia.getRem();
                    row[10] = m_sia.getSrc();
                    row[11] = m_sia.getFlag();
                    this.dmsia.put(String.format("%d,%d", new Integer(m_sia.getId_met()), new Short(m_sia.getD())), row);
                }
            } else {
                this.dmsia.put("id_met", this.met_sia_sel.getId_met());
                this.dmsia.put("d", this.met_sia_sel.getD());
                this.dmsia.put("nom_met", this.met_sia_sel.getNom_met());
                this.dmsia.put("lat", this.met_sia_sel.getLat());
                this.dmsia.put("lon", this.met_sia_sel.getLon());
                this.dmsia.put("alt", this.met_sia_sel.getAlt());
                this.dmsia.put("pays", this.met_sia_sel.getPays());
                this.dmsia.put("rc", this.met_sia_sel.getRc());
                this.dmsia.put("canton", this.met_sia_sel.getCanton());
                this.dmsia.put("sit", this.met_sia_sel.getSit());
                this.dmsia.put("te_min", this.met_sia_sel.getTe_min());
                this.dmsia.put("rem", this.met_sia_sel.getRem());
                this.dmsia.put("src", this.met_sia_sel.getSrc());
                this.dmsia.put("flag", this.met_sia_sel.getFlag());
                String label = "";
                if (this.met_data != null) {
                    Iterator it_mds = this.met_data.iterator();

                    while (it_mds.hasNext()) {
                        Met_Data m_data = (Met_Data) it_mds.next();
                        label = m_data.getLabel();
                        this.rowdata = m_data.getData();
                        // The clone stored under the plain label keeps the unscaled values,
                        // because the loop below scales rowdata in place and stores that same
                        // array under the derived key.
                        this.dmdata.put(label, this.rowdata.clone());
                        if (label.equals("GH") || label.equals("GS") || label.equals("GE") || label.equals("GW") || label.equals("GN")) {
                            // scaled copy (factor 1/3.6) stored under "<label>2016"
                            for (int ii = 0; ii < this.rowdata.length; ++ii) {
                                this.rowdata[ii] *= 0.2777777777777778;
                            }

                            this.dmdata.put(String.format("%s2016", label), this.rowdata);
                        }
                    }
                }
            }

        } catch (Throwable e) {
            // Keeps only the first line of the message; a null message leaves errorMessage
            // unchanged.
            this.errorCode = 1;
            if (e.getMessage() != null) {
                String msg = e.getMessage();
                String[] parts = msg.split("\\n");
                if (parts.length > 0) {
                    this.errorMessage = parts[0];
                }
            }

        }
    }

    public void insertMeteoRow(String dir, String[] columnNames, String[] values) {
    }

    public Map<String, Object> getMetSia() {
        return this.dmsia;
    }

    /**
     * Filled only in list mode; it stays empty when a station was selected.
     */
    public ArrayList<String> getMetSrc() {
        return this.al_src;
    }

    /**
     * Filled only when a station was selected; it stays empty in list mode.
     */
    public Map<String, double[]> getMetData() {
        return this.dmdata;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
