/*
 * Holds a whole material collection as parallel arrays: the first index, ij[0], selects a record,
 * and for the two-dimensional arrays the second index, ij[1], selects a variant within it. Each
 * property has an array getter that returns the internal array itself, so a caller's changes reach
 * this object, and an indexed getter that takes an ij pair. MatDbOrg's copy constructor calls the
 * indexed getters to pull out one record. The lan field chooses which language array getNom and
 * getExplanation return. Company names, the logo and the manufacturer name belong to the whole
 * collection rather than to a row.
 */
package core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.w3c.dom.Document;

public class MaterialsDbOrg implements Serializable {

    private static final long serialVersionUID = 8533815254467589187L;
    /**
     * Being transient, the DOM document is not serialized and is null after deserialization.
     */
    transient Document doc;
    /**
     * Language index that selects the al, fr, it or en arrays for 0 to 3. It starts at 0 and is
     * changed only through setLanguage.
     */
    int lan;
    private String http;
    private String[] proxy;
    // --- Manufacturer Name and Key
    private String manName;
    String[] id;
    String[] nom_fr, nom_al, nom_it, nom_en;
    String[] type;
    int[] floor, wall, roof, door;
    String[] group;
    float[][] gg, alpha;
    double[][] lambda, cc, rho, vmin, vmax, h2o, por;
    // length, thickness, width
    double[][][] lthw;
    double[][] nre;
    double[][] co2;
    long[][] ubp;
    String[][] src;
    String[][] srceco;
    String[][] pattern;
    Date[][] dtstart, dtstop, updt;
    String[][] res, fc, fr;
    long[][] flags;
    String companyName, companyNamePI;
    byte[] logo;
    String root;
    String[] dirref, dirpos;
    String[][] pos;
    String[][] ref;
    String[] expl_al, expl_fr, expl_it, expl_en;
    /**
     * Holds one list per record, indexed by ij[0]; getWebInfos(int[]) returns the list itself,
     * without copying it.
     */
    ArrayList<String[]>[] webinfos;
    boolean b_loaded;
    
    public boolean isLoaded() {
        return b_loaded;
    }

    public void setLanguage(int lan) {
        this.lan = lan;
    }

    public String getCompanyNamePI() {
        return companyNamePI;
    }

    public void setCompanyNamePI(String companyNamePI) {
        this.companyNamePI = companyNamePI;
    }

    public String getManufacturerName() {
        return manName;
    }

    /**
     * Returns the same manName value as getManufacturerName.
     */
    public String getKey() {
        return manName;
    }

    public byte[] getLogo() { return logo; }
    
    public String[] getExplanation() {
        if (lan == 0) {
            return expl_al;
        } else if (lan == 1) {
            return expl_fr;
        } else if (lan == 2) {
            return expl_it;
        } else if (lan == 3) {
            return expl_en;
        } else {
            return nom_fr;
        }
    }

    /**
     * Returns an empty string for a null index pair. Otherwise it follows the shared lan field,
     * and any value outside 0 to 3 reads the French array.
     */
    public String getExplanation(int[] ij) {
        if (ij == null) {
            return "";
        }
        if (lan == 0) {
            return expl_al[ij[0]];
        } else if (lan == 1) {
            return expl_fr[ij[0]];
        } else if (lan == 2) {
            return expl_it[ij[0]];
        } else if (lan == 3) {
            return expl_en[ij[0]];
        } else {
            return expl_fr[ij[0]];
        }
    }

    /**
     * Returns the four explanations in the order al, fr, it, en. Unlike getExplanation(int[]), it
     * has no null check for ij.
     */
    public String[] getExplanations(int[] ij) {
            return new String[] {
                expl_al[ij[0]], expl_fr[ij[0]], expl_it[ij[0]], expl_en[ij[0]]};
    }

    /**
     * The lan parameter hides the field, so this reads the requested language whatever setLanguage
     * last chose. The MatDbOrg copy constructor relies on this when it passes 0 to 3.
     */
    public String getExplanation(int lan, int[] ij) {
        if (lan == 0) {
            return expl_al[ij[0]];
        } else if (lan == 1) {
            return expl_fr[ij[0]];
        } else if (lan == 2) {
            return expl_it[ij[0]];
        } else if (lan == 3) {
            return expl_en[ij[0]];
        } else {
            return expl_fr[ij[0]];
        }
    }

    public ArrayList<String[]>[] getWebInfos() {
        return webinfos;
    }

    /**
     * Returns null when there are no lists or when ij[0] is past the end of the array, so callers
     * must handle a null list.
     */
    public ArrayList<String[]> getWebInfos(int[] ij) {
        ArrayList<String[]> res = null;
        if (webinfos != null && webinfos.length > ij[0]) {
            res = webinfos[ij[0]];
        }
        return res;
    }

    /**
     * Counts records by the id array, so the other per-record arrays are read with indexes below
     * this count. With no ids the size is 0.
     */
    public int size() {
        if (id == null) {
            return 0;
        }
        return id.length;
    }

    public String[] getId() {
        return id;
    }

    public String getId(int[] ij) {
        return id[ij[0]];
    }

    public String[] getNom() {
        if (lan == 0) {
            return nom_al;
        } else if (lan == 1) {
            return nom_fr;
        } else if (lan == 2) {
            return nom_it;
        } else if (lan == 3) {
            return nom_en;
        } else {
            return nom_fr;
        }
    }

    /**
     * Does not fall back to other languages the way MatDbOrg.getNom does, so an empty, "-" or null
     * name comes back exactly as stored.
     */
    public String getNom(int[] ij) {
        if (lan == 0) {
            return nom_al[ij[0]];
        } else if (lan == 1) {
            return nom_fr[ij[0]];
        } else if (lan == 2) {
            return nom_it[ij[0]];
        } else if (lan == 3) {
            return nom_en[ij[0]];
        } else {
            return nom_fr[ij[0]];
        }
    }

    public String[] getNom_fr() {
        return nom_fr;
    }

    public String getNom_fr(int[] ij) {
        return nom_fr[ij[0]];
    }

    public String[] getNom_al() {
        return nom_al;
    }

    public String getNom_al(int[] ij) {
        return nom_al[ij[0]];
    }

    public String[] getNom_it() {
        return nom_it;
    }

    public String getNom_it(int[] ij) {
        return nom_it[ij[0]];
    }

    public String[] getNom_en() {
        return nom_en;
    }

    public String getNom_en(int[] ij) {
        return nom_en[ij[0]];
    }

    public String[] getType() {
        return type;
    }

    public String getType(int[] ij) {
        return type[ij[0]];
    }

    public int[] getFloor() {
        return floor;
    }

    public int getFloor(int[] ij) {
        return floor[ij[0]];
    }

    public int[] getWall() {
        return wall;
    }

    public int getWall(int[] ij) {
        return wall[ij[0]];
    }

    public int[] getRoof() {
        return roof;
    }

    public int getRoof(int[] ij) {
        return roof[ij[0]];
    }

    public int[] getDoor() {
        return door;
    }

    public int getDoor(int[] ij) {
        return door[ij[0]];
    }

    public String[] getGroup() {
        return group;
    }

    public String getGroup(int[] ij) {
        return group[ij[0]];
    }

    public float[][] getGG() {
        return gg;
    }

    public float getGG(int[] ij) {
        return gg[ij[0]][ij[1]];
    }

    public float[][] getAlpha() {
        return alpha;
    }

    public float getAlpha(int[] ij) {
        return alpha[ij[0]][ij[1]];
    }

    public double[][] getLambda() {
        return lambda;
    }

    public double getLambda(int[] ij) {
        return lambda[ij[0]][ij[1]];
    }

    public double[][] getCC() {
        return cc;
    }

    public double getCC(int[] ij) {
        return cc[ij[0]][ij[1]];
    }

    public double[][] getRho() {
        return rho;
    }

    public double getRho(int[] ij) {
        return rho[ij[0]][ij[1]];
    }

    public String getRootId() {
        return root;
    }

    public double[][] getVmin() {
        return vmin;
    }

    public double getVmin(int[] ij) {
        return vmin[ij[0]][ij[1]];
    }

    public double[][] getVmax() {
        return vmax;
    }

    public double getVmax(int[] ij) {
        return vmax[ij[0]][ij[1]];
    }

    public double[][] getH2o() {
        return h2o;
    }

    public double getH2o(int[] ij) {
        return h2o[ij[0]][ij[1]];
    }

    public double[][] getPor() {
        return por;
    }

    public double getPor(int[] ij) {
        return por[ij[0]][ij[1]];
    }

    public double[][] getLength() {
        return lthw[0];
    }

    public double getLength(int[] ij) {
        return lthw[0][ij[0]][ij[1]];
    }

    public double[][] getEp() {
        return lthw[1];
    }

    public double getEp(int[] ij) {
        return lthw[1][ij[0]][ij[1]];
    }

    public double[][] getWidth() {
        return lthw[2];
    }

    public double getWidth(int[] ij) {
        return lthw[2][ij[0]][ij[1]];
    }

    public double[][] getNre() {
        return nre;
    }

    public double getNre(int[] ij) {
        return nre[ij[0]][ij[1]];
    }

    public double[][] getCo2() {
        return co2;
    }

    public double getCo2(int[] ij) {
        return co2[ij[0]][ij[1]];
    }

    public String getCompanyName() {
        return companyName;
    }

    public long[][] getUbp() {
        return ubp;
    }

    public long getUbp(int[] ij) {
        return ubp[ij[0]][ij[1]];
    }

    public String[][] getSrc() {
        return src;
    }

    public String getSrc(int[] ij) {
        return src[ij[0]][ij[1]];
    }

    public String[][] getSrceco() {
        return srceco;
    }

    public String getSrceco(int[] ij) {
        return srceco[ij[0]][ij[1]];
    }

    public String[][] getPattern() {
        return pattern;
    }

    public String getPattern(int[] ij) {
        return pattern[ij[0]][ij[1]];
    }

    public Date[][] getDtstart() {
        return dtstart;
    }

    public Date getDtstart(int[] ij) {
        return dtstart[ij[0]][ij[1]];
    }

    public Date[][] getDtstop() {
        return dtstop;
    }

    public Date getDtstop(int[] ij) {
        return dtstop[ij[0]][ij[1]];
    }

    public Date[][] getUpdt() {
        return updt;
    }

    public Date getUpdt(int[] ij) {
        return updt[ij[0]][ij[1]];
    }

    public String[][] getRes() {
        return res;
    }

    public String getRes(int[] ij) {
        return res[ij[0]][ij[1]];
    }

    public long[][] getFlags() {
        return flags;
    }

    public String getFr(int[] ij) {
        return fr[ij[0]][ij[1]];
    }

    public String getFc(int[] ij) {
        return fc[ij[0]][ij[1]];
    }

    public long getFlags(int[] ij) {
        return flags[ij[0]][ij[1]];
    }

    public String[][] getPos() {
        return pos;
    }

    public String getPos(int[] ij) {
        return pos[ij[0]][ij[1]];
    }
    
    public String[][] getRef() {
        return ref;
    }

    public String getRef(int[] ij) {

        return ref[ij[0]][ij[1]];
    }

    // Read direct parents
    public String[] getParentRefs(int[] ij) {
        // Puts dirpos first and dirref second. Both are record-level values, so ij[1] is ignored.
        String[] res = new String[2];
        res[0] = dirpos[ij[0]];
        res[1] = dirref[ij[0]];
        return res;
    }

    public String[] getDirPos() {
        return dirpos;
    }

    public String getDirPos(int[] ij) {
        return dirpos[ij[0]];
    }

    public String[] getDirRef() {
        return dirref;
    }

    public String getDirRef(int[] ij) {
        return dirref[ij[0]];
    }

}
