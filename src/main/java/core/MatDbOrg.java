/*
 * Holds one material record: names and explanations in four languages, numeric properties, dates,
 * source strings, flags, tree references, web entries and an optional logo kept as PNG bytes. A
 * record is either built empty and filled through setters, or copied from one row and variant of a
 * MaterialsDbOrg by the constructor that takes an index pair. The lan field, set by setLanguage,
 * is shared state that points getNom, setNom, getExplanation and setExplanation at one of the four
 * language fields. getRow flattens the record into a fixed-order string array, formatting numbers
 * and dates through selvelix.Globals.
 */
package core;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import javax.imageio.ImageIO;

import org.w3c.dom.Document;

public class MatDbOrg implements Serializable {
    private static final long serialVersionUID = 8533815254467589187L;
    /**
     * Being transient, the DOM document is dropped when the record is serialized and is null after
     * deserialization; no method in this class reads it.
     */
    transient Document doc;
    /**
     * Language index used by the language-switching accessors: 0 selects the _al fields, 1 _fr, 2
     * _it and 3 _en. It starts at 0, and the copy constructor leaves it there.
     */
    int lan;
    private String http;
    String id;
    String nom_fr, nom_al, nom_it, nom_en;
    String type;
    int floor, wall, roof, door;
    String group;
    float gg, alpha;
    double lambda, cc, rho, vmin, vmax, h2o, por;
    // length, thickness, width
    double[] lthw = new double[3];
    double nre;
    double co2;
    long ubp;
    String src, srceco, pattern;
    Date dtstart, dtstop, updt;
    String res, fc, fr;
    long flags;

    String companyName, companyNamePI;
    byte[] logo;

    String dirref;
    String dirpos;

    String pos;
    String ref;

    String expl_al, expl_fr, expl_it, expl_en;
    /**
     * getWebInfos(int) reads indexes 0, 1 and 2 of every non-null element, so each array needs at
     * least three strings.
     */
    ArrayList<String[]> webinfos;

    String[] web_lan;
    boolean b_loaded;

    public MatDbOrg() {
    }

    public MatDbOrg(String http) {
        this.http = http;
    }
    
    public MatDbOrg(String companyNamePI, String http) {
        this.companyNamePI = companyNamePI;
        this.http = http;        
    }
    
    /**
     * Copies record ij[0] and, for values stored per variant, variant ij[1] from the collection,
     * so ij needs two valid indexes or the indexed getters throw. The four explanations are
     * fetched with explicit language codes 0 to 3, so the collection's current language has no
     * effect. companyName and companyNamePI come from the collection as a whole, not from the row.
     * The webinfos list and the Date objects are the same instances the collection holds, so a
     * change to one shows in the other. The logo, lan and b_loaded are not copied.
     */
    public MatDbOrg(MaterialsDbOrg materialsDbOrg, int[] ij) {
        this.id = materialsDbOrg.getId(ij);
        this.nom_al = materialsDbOrg.getNom_al(ij);
        this.nom_fr = materialsDbOrg.getNom_fr(ij);
        this.nom_it = materialsDbOrg.getNom_it(ij);
        this.nom_en = materialsDbOrg.getNom_en(ij);
        this.type = materialsDbOrg.getType(ij);
        this.floor = materialsDbOrg.getFloor(ij);
        this.wall = materialsDbOrg.getWall(ij);
        this.roof = materialsDbOrg.getRoof(ij);
        this.door = materialsDbOrg.getDoor(ij);
        this.group = materialsDbOrg.getGroup(ij);
        this.gg = materialsDbOrg.getGG(ij);
        this.alpha = materialsDbOrg.getAlpha(ij);
        this.lambda = materialsDbOrg.getLambda(ij);
        this.cc = materialsDbOrg.getCC(ij);
        this.rho = materialsDbOrg.getRho(ij);
        this.vmin = materialsDbOrg.getVmin(ij);
        this.vmax = materialsDbOrg.getVmax(ij);
        this.h2o = materialsDbOrg.getH2o(ij);
        this.por = materialsDbOrg.getPor(ij);
        this.lthw[0] = materialsDbOrg.getLength(ij);
        this.lthw[1] = materialsDbOrg.getEp(ij);
        this.lthw[2] = materialsDbOrg.getWidth(ij);
        this.nre = materialsDbOrg.getNre(ij);
        this.co2 = materialsDbOrg.getCo2(ij);
        this.ubp = materialsDbOrg.getUbp(ij);
        this.src = materialsDbOrg.getSrc(ij);
        this.srceco = materialsDbOrg.getSrceco(ij);
        this.pattern = materialsDbOrg.getPattern(ij);
        this.dtstart = materialsDbOrg.getDtstart(ij);
        this.dtstop = materialsDbOrg.getDtstop(ij);
        this.updt = materialsDbOrg.getUpdt(ij);
        this.res = materialsDbOrg.getRes(ij);
        this.fc = materialsDbOrg.getFc(ij);
        this.fr = materialsDbOrg.getFr(ij);
        this.flags = materialsDbOrg.getFlags(ij);
        this.companyName = materialsDbOrg.getCompanyName();
        this.companyNamePI = materialsDbOrg.getCompanyNamePI();
        this.dirref = materialsDbOrg.getDirRef(ij);
        this.dirpos = materialsDbOrg.getDirPos(ij);
        this.pos = materialsDbOrg.getPos(ij);
        this.ref = materialsDbOrg.getRef(ij);
        this.expl_al = materialsDbOrg.getExplanation(0,ij);
        this.expl_fr = materialsDbOrg.getExplanation(1, ij);
        this.expl_it = materialsDbOrg.getExplanation(2, ij);
        this.expl_en = materialsDbOrg.getExplanation(3, ij);
        this.webinfos = materialsDbOrg.getWebInfos(ij);
    }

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

    public void setLogo(byte[] logo) {
        this.logo = logo;
    }

    /**
     * Encodes the image as PNG in memory and replaces logo only if encoding succeeds. On an
     * IOException the message is printed and the previous bytes stay.
     */
    public void setLogo(BufferedImage bi) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ImageIO.write(bi, "png", baos);
            baos.flush();
            this.logo = baos.toByteArray();
            baos.close();
        } catch (IOException ioex) {
            System.out.println("core.MatDbOrg.setLogo: "+ioex.getMessage());
        }
    }
    
    public byte[] getLogo() {
        return logo;
    }

    /**
     * The argument is only a fallback: it is returned unchanged when no logo is stored or when
     * decoding throws an IOException. ImageIO.read returns null when no registered reader
     * recognizes the bytes, so stored bytes that are not an image give null rather than the
     * fallback.
     */
    public BufferedImage getLogo(BufferedImage bi) {
        if (logo == null) return bi;
        ByteArrayInputStream bais = new ByteArrayInputStream(logo);
        try {
            bi = ImageIO.read(bais);
        } catch (IOException ioex) {
            System.out.println("core.MatDbOrg.getLogo: "+ioex.getMessage());
        }
        return bi;
    }

    public String getExplanation() {
        if (lan == 0) return expl_al;
        if (lan == 1) return expl_fr;
        if (lan == 2) return expl_it;
        if (lan == 3) return expl_en;
        return nom_fr;
    }

    public void setExplanation(String explanation) {        
        if (lan == 0) expl_al = explanation;
        else if (lan == 1) expl_fr = explanation;
        else if (lan == 2) expl_it = explanation;
        else if (lan == 3) expl_en = explanation;
        else nom_fr = explanation;
    }

    public ArrayList<String[]> getWebInfos() {
        return webinfos;
    }

    // entries are {language, value1, value2}; an empty language matches any
    public String[] getWebInfos(int lan) {
        // Both strings default to empty when the list is null or nothing matches. The loop does
        // not stop at a match, so the last matching entry wins: with {"", a, b} followed by {"fr",
        // c, d} and lan 1 the result is {c, d}, and in the reverse order it is {a, b}.
        String[] res = {"",""};
        // Maps lan 0 to 3 onto these codes; any other lan throws ArrayIndexOutOfBoundsException as
        // soon as a non-null entry is reached.
        String[] lang = {"de", "fr", "it", "en"};
        if (webinfos==null) return res;
        for (int ii = 0; ii < webinfos.size(); ii++) {
            String[] entry = webinfos.get(ii);
            if (entry != null) {
                if (entry[0].equals(lang[lan]) || entry[0].equals(""))
                    res = new String[]{entry[1] , entry[2]};
            }
        }
        return res;
    }


    public void setWebInfos(ArrayList<String[]> webinfos) {
        this.webinfos = webinfos;
    }

    public String[] getWebInfosLan() {
        return web_lan;
    }

    public void setWebLang(String[] web_lan) {
        this.web_lan = web_lan;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNom(String nom) {
        if (lan == 0) nom_al = nom;
        else if (lan ==1) nom_fr = nom;
        else if (lan ==2) nom_it = nom;
        else if (lan ==3) nom_en = nom;
        else nom_fr = nom;
    }

    public String getNom() {
        // Starting empty means a lan outside 0 to 3 goes straight to the fallback chain below.
        String nom = "";
        if (lan == 0) nom = nom_al;
        else if (lan == 1) nom = nom_fr;
        else if (lan == 2) nom = nom_it;
        else if (lan == 3) nom = nom_en;
        // A missing name in the chosen language becomes an empty string, so the equals checks
        // below cannot fail on null.
        if (nom == null) nom = "";
        // fall back to the first language that has a usable name
        if (nom.equals("") || nom.equals("-")) {
            // Languages are tried in the fixed order al, fr, it, en, and once one gives a usable
            // value the later checks are skipped. For lan 3 with nom_en "-", nom_al null and
            // nom_fr "X", the result is "X". If no name is usable the result stays "" or "-".
            if (nom_al != null && !nom_al.equals("") && !nom_al.equals("-")) nom = nom_al;
        }
        if (nom.equals("") || nom.equals("-")) {
            if (nom_fr != null && !nom_fr.equals("") && !nom_fr.equals("-")) nom = nom_fr;
        }
        if (nom.equals("") || nom.equals("-")) {
            if (nom_it != null && !nom_it.equals("") && !nom_it.equals("-")) nom = nom_it;
        }
        if (nom.equals("") || nom.equals("-")) {
            if (nom_en != null && !nom_en.equals("") && !nom_en.equals("-")) nom = nom_en;
        }
        return nom;
    }

    public String getNom_fr() {
        return nom_fr;
    }

    public void setNom_fr(String nom) {
        nom_fr = nom;
    }

    public String getNom_al() {
        return nom_al;
    }

    public void setNom_al(String nom) {
        nom_al = nom;
    }

    public String getNom_it() {
        return nom_it;
    }

    public void setNom_it(String nom) {
        nom_it = nom;
    }

    public String getNom_en() {
        return nom_en;
    }

    public void setNom_en(String nom) {
        nom_en = nom;
    }

    public String getType() {
        return type;
    }

    public int getFloor() {
        return floor;
    }

    public int getWall() {
        return wall;
    }

    public int getRoof() {
        return roof;
    }

    public int getDoor() {
        return door;
    }

    public String getGroup() {
        return group;
    }

    public float getGG() {
        return gg;
    }

    public void setGG(float gg) {
        this.gg = gg;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public double getLambda() {
        return lambda;
    }

    public void setLambda(double lambda) {
        this.lambda = lambda;
    }

    public double getCC() {
        return cc;
    }

    public void setCC(double cc) {
        this.cc = cc;
    }

    public void setRho(double rho) {
        this.rho = rho;
    }

    public double getRho() {
        return rho;
    }

    public double getVmin() {
        return vmin;
    }

    public void setVmin(double vmin) {
        this.vmin = vmin;
    }

    public double getVmax() {
        return vmax;
    }

    public void setVmax(double vmax) {
        this.vmax = vmax;
    }

    public double getH2o() {
        return h2o;
    }

    public void setH2o(double h2o) {
        this.h2o = h2o;
    }

    public double getPor() {
        return por;
    }

    public void setPor(double por) {
        this.por = por;
    }

    public double getLength() {
        return lthw[0];
    }

    public double getEp() {
        return lthw[1];
    }

    public void setEp(double ep) {
        lthw[1] = ep;
    }

    public double getWidth() {
        return lthw[2];
    }

    public double getNre() {
        return nre;
    }

    public void setNre(double nre) {
        this.nre = nre;    
    }
    
    public double getCo2() {
        return co2;
    }
    
    public void setCo2(double co2) {
        this.co2 = co2;
    }
    
    public String getCompanyName() {
        return companyName;
    }

    public long getUbp() {
        return ubp;
    }

    public void setUbp(long ubp) {
        this.ubp = ubp;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * Falls back to companyNamePI when src is null or empty; the result is null if that field is
     * also unset.
     */
    public String getSrcPI() {
        String res = getSrc();
        if (res == null) res = "";
        if (res.equals("")) res = getCompanyNamePI();
        return res;
    }

    public String getSrceco() {
        return srceco;
    }

    public void setSrceco(String srceco) {
        this.srceco = srceco;
    }

    /**
     * Fills a missing pattern lazily from the group via selvelix.Globals and keeps it in the
     * field, so later calls and getRow see the same value. If the lookup returns null the field
     * stays null and the lookup runs again on the next call.
     */
    public String getPattern() {
        if (pattern==null) pattern = selvelix.Globals.getPatternByMatDbOrg(group);
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public Date getDtstart() {
        return dtstart;
    }

    public void setDtstart(Date dtstart) {
        this.dtstart = dtstart;
    }

    public Date getDtstop() {
        return dtstop;
    }

    public void setDtstop(Date dtstop) {
        this.dtstop = dtstop;
    }

    public Date getUpdt() {
        return updt;
    }

    public void setUpdt(Date updt) {
        this.updt = updt;
    }

    public String getRes() {
        return res;
    }

    public long getFlags() {
        return flags;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public String getPos() {
        return pos;
    }
    public void setPos(String pos) { this.pos = pos; }
    /**
     * Trims the stored value in place on every read, so a reference assigned directly to the field
     * is normalised the first time it is read.
     */
    public String getRef() {
        if (ref != null) ref = ref.trim();
        return ref;    
    }
    public String getDirPos() {
        return dirpos;
    }
    
    public void setRef(String ref) {
        if (ref != null) this.ref=ref.trim();
        else this.ref = ref;
    }
    /**
     * A reference that contains a comma counts as a leaf; a null reference does not.
     */
    public boolean isLeaf() {
       if (ref != null) return ref.contains(","); else return false;
    }
    public String getDirRef() {
        return dirref;
    }

    /**
     * Builds 27 columns in a fixed order: the four names, nine numeric properties, thickness, nre,
     * co2, ubp, source, eco source, pattern, three dates, res, flags, pos and ref. Thickness is
     * divided by 10 before formatting, so a stored 200 appears as 20. getSrcPI, getPattern and
     * getRef are called instead of reading the fields, so the row applies the source fallback,
     * fills in a missing pattern and trims the reference.
     */
    public String[] getRow() {
        String[] row = {getNom_al(), getNom_fr(), getNom_it(), getNom_en(),
                selvelix.Globals.getStringValue(Float.valueOf(getGG())),
                selvelix.Globals.getStringValue(Float.valueOf(getAlpha())),
                selvelix.Globals.getStringValue(Double.valueOf(getLambda())),
                selvelix.Globals.getStringValue(Double.valueOf(getCC())),
                selvelix.Globals.getStringValue(Double.valueOf(getRho())),
                selvelix.Globals.getStringValue(Double.valueOf(getVmin())),
                selvelix.Globals.getStringValue(Double.valueOf(getVmax())),
                selvelix.Globals.getStringValue(Double.valueOf(getH2o())),
                selvelix.Globals.getStringValue(Double.valueOf(getPor())),
                selvelix.Globals.getStringValue(Double.valueOf(getEp()/10)),
                selvelix.Globals.getStringValue(Double.valueOf(getNre())),
                selvelix.Globals.getStringValue(Double.valueOf(getCo2())),
                selvelix.Globals.getStringValue(Long.valueOf(getUbp())), getSrcPI(), getSrceco(), getPattern(),
                selvelix.Globals.getStringValue(getDtstart()), selvelix.Globals.getStringValue(getDtstop()),
                selvelix.Globals.getStringValue(getUpdt()), getRes(),
                selvelix.Globals.getStringValue(Long.valueOf(getFlags())),
                getPos(), getRef()};
        return row;
    }
}
