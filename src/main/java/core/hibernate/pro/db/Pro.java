package core.hibernate.pro.db;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Blob;
import java.sql.SQLException;

import javax.sql.rowset.serial.SerialBlob;
import javax.sql.rowset.serial.SerialException;

/**
 * Persistent bean for one project. Most fields are plain pass-through values; fa_b0 and proHelper
 * are two views of the same data, kept in step by the accessors below.
 */
public class Pro {

    Integer id;
    Short id_b;         //Numéro de la base éventuelle
    Short calcmod;      //Id of calculation mode
    Double f_lim;       //Limite de l'humidité
    String nom_b;       //Titre du projet
    String rem_b;       //Commentaires
    String met_b;       //Métré du projet
    Double alt_b;       //Altitude du lieu
    Short tr_b;         //Température contrôlée

     //Données chantier
    byte[] fa_b0;
    /**
     * Cached, deserialized form of fa_b0. It is not itself the stored value; fa_b0 is.
     */
    ProHelper proHelper;
    Double fa_b1;       //Facteur solaire au Nord
    Double fa_b2;       //Facteur solaire au Nord-Est
    Double fa_b3;       //Facteur solaire à l'Est
    Double fa_b4;       //Facteur solaire au Sud-Est
    Double fa_b5;       //Facteur solaire au Sud
    Double fa_b6;       //Facteur solaire au Sud-Ouest
    Double fa_b7;       //Facteur solaire à l'Ouest
    Double fa_b8;       //Facteur solaire au Nord-Ouest
    String no_b;        //Nom du lieu où se trouve le bât (à afficher sur les rapports)
    String a1_b;        //Adresse du bâtiment ligne 1
    String a2_b;        //Adresse du bâtiment ligne 2
    String a3_b;        //Adresse du bâtiment ligne 3
    Integer ac_b;       //Débit d'air d'hygiène des travailleurs dans le bâtiment m³/s
    Integer ren_b;      //Fréquence de renouvèlement d'air (l/h)
    Short pe_b;         //Intégration ou non des pertes dans le dimensionnement des équipements techniques
    //Maître d'oeuvre
    String nom_mo;      //Maître d'ouvrage
    String col_mo;      //Personne de contact
    String a1_mo;       //Adresse du bureau ligne 1 pour le ma'e d'oeuvre
    String a2_mo;       //Adresse du bureau ligne 2 pour le ma'e d'oeuvre
    String a3_mo;       //Adresse du bureau ligne 3 pour le ma'e d'oeuvre
    String t_mo;        //Téléphone pour la ma'e d'oeuvre
    String f_mo;        //Fax pour le ma'e d'oeuvre
    String m_mo;        //E-Mail pour la ma'e d'oeuvre
    //Architecte
    String nom_ap;      //Architecte
    String col_ap;      //Personne de contact de l'architecte
    String a1_ap;       //Adresse du bureau ligne 1
    String a2_ap;       //Adresse du bureau ligne 2
    String a3_ap;       //Adresse du bureau ligne 3
    String t_ap;        //Téléphone
    String f_ap;        //Fax
    String m_ap;        //E-Mail
    //Entrepreneur
    String nom_aj;      //Nom de l'association
    String col_aj;      //Personne de contact
    String a1_aj;       //Adresse du bureau ligne 1
    String a2_aj;       //Adresse du bureau ligne 2
    String a3_aj;       //Adresse du bureau ligne 3
    String t_aj;        //Téléphone
    String f_aj;        //Fax
    String m_aj;        //E-Mail
    //Des informations sur la version courante
    String date_cr;
    String ver_cr;
    String usr_cr;
    //Qui a la dernière fois modifié les informations du lot
    String date_lm;
    String ver_lm;
    String usr_lm;


    public void setId(Integer id) {
        this.id = id;
    }
    public Integer getId() {
        return this.id;
    }

    public void setId_b(Short id_b) {
        this.id_b = id_b;
    }
    public Short getId_b() {
        return this.id_b;
    }

    public void setCalcmod(Short calcmod) {
        this.calcmod = calcmod;
    }
    /**
     * Integer overload for callers that hand over an int-sized value. shortValue keeps only the
     * low 16 bits, so 70000 is stored as 4464, and a null argument throws NullPointerException.
     */
    public void setCalcmod(Integer calcmod) {
        this.calcmod = calcmod.shortValue();
    }
    public Short getCalcmod() {
        return this.calcmod;
    }

    public void setF_lim(Double f_lim) {
        this.f_lim = f_lim;
    }
    public Double getF_lim() {
        return this.f_lim;
    }

    public void setNom_b(String nom_b) {
        this.nom_b = nom_b;
    }
    public String getNom_b() {
        return this.nom_b;
    }

    public void setRem_b(String rem_b) {
        this.rem_b = rem_b;
    }
    public String getRem_b() {
        return this.rem_b;
    }

    public void setMet_b(String met_b) {
        this.met_b = met_b;
    }
    public String getMet_b() {
        return this.met_b;
    }

    public void setAlt_b(Double alt_b) {
        this.alt_b = alt_b;
    }
    public Double getAlt_b() {
        return this.alt_b;
    }

    public void setTr_b(Short tr_b) {
        this.tr_b = tr_b;
    }
    /**
     * Same narrowing as setCalcmod(Integer): values outside the short range wrap, and null throws.
     */
    public void setTr_b(Integer tr_b) {
        this.tr_b = tr_b.shortValue();
    }
    public Short getTr_b() {
        return this.tr_b;
    }

    /**
     * Copies the whole blob into memory; Blob positions start at 1. A null blob is ignored, so the
     * previous bytes stay in place. The length is cast to int, so the blob must stay under 2 GB.
     */
    public void setFa_b0(Blob fa_b0) {
        if(fa_b0 == null) {
            return;
        }
        try {
            this.fa_b0 = fa_b0.getBytes(1, (int)fa_b0.length());
        } catch (SQLException sqlex) {
            // On a read error the old bytes are kept and only a console message is printed, so the
            // caller never learns of the failure.
            System.out.println("core.hibernate.pro.db.ProDb.setFa_b0: " + sqlex.getMessage());
        }
    }
    /**
     * Wraps the stored bytes in a new SerialBlob on each call. Returns null both when no bytes are
     * stored and when wrapping fails, because the exceptions are dropped.
     */
    public Blob getFa_b0() {
        Blob blob = null;
        if(fa_b0 == null) {
            return null;
        }
        try {
            blob = new SerialBlob(fa_b0);
        } catch (SerialException e) {
        } catch (SQLException e) {
        }
        return blob;
    }

    /**
     * Sets the cached object and replaces fa_b0 with its Java serialization, so the persisted blob
     * follows the helper. If writing fails, the cache is updated but fa_b0 keeps its old bytes,
     * and the two no longer match.
     */
    public void setProHelper(ProHelper proHelper) {
        this.proHelper = proHelper;
        //E serializer les donnée
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(proHelper);
            // The stream must be closed, or at least flushed, before toByteArray, or the buffered
            // tail of the object would be missing.
            oos.close();
            baos.close();
            this.fa_b0 = baos.toByteArray();
        } catch (java.io.IOException ioex) {
            System.out.println("core.hibernate.pro.db.Pro.setProHelper: " + ioex.getMessage());
        }
    }
    /**
     * Rebuilds the helper from fa_b0 on each call, so it reflects the bytes currently stored, for
     * example after setFa_b0. With no bytes it returns null even if a helper is cached.
     */
    public ProHelper getProHelper() {
        if(this.fa_b0 == null) {
            return null;
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(this.fa_b0);
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            ProHelper proHelper = (ProHelper)ois.readObject();
            ois.close();
            // Refreshes the cache so a later decode failure can fall back to this value.
            this.proHelper = proHelper;
            return proHelper;
        } catch (java.io.IOException ioex) {
            // Données illisibles : on garde le proHelper déjà en mémoire
            return this.proHelper;
        } catch (ClassNotFoundException cex) {
            // Données illisibles : on garde le proHelper déjà en mémoire
            return this.proHelper;
        }
    }


    public void setFa_b1(Double fa_b1) {
        this.fa_b1 = fa_b1;
    }
    public Double getFa_b1() {
        return this.fa_b1;
    }

    public void setFa_b2(Double fa_b2) {
        this.fa_b2 = fa_b2;
    }
    public Double getFa_b2() {
        return this.fa_b2;
    }

    public void setFa_b3(Double fa_b3) {
        this.fa_b3 = fa_b3;
    }
    public Double getFa_b3() {
        return this.fa_b3;
    }

    public void setFa_b4(Double fa_b4) {
        this.fa_b4 = fa_b4;
    }
    public Double getFa_b4() {
        return this.fa_b4;
    }

    public void setFa_b5(Double fa_b5) {
        this.fa_b5 = fa_b5;
    }
    public Double getFa_b5() {
        return this.fa_b5;
    }

    public void setFa_b6(Double fa_b6) {
        this.fa_b6 = fa_b6;
    }
    public Double getFa_b6() {
        return this.fa_b6;
    }

    public void setFa_b7(Double fa_b7) {
        this.fa_b7 = fa_b7;
    }
    public Double getFa_b7() {
        return this.fa_b7;
    }

    public void setFa_b8(Double fa_b8) {
        this.fa_b8 = fa_b8;
    }
    public Double getFa_b8() {
        return this.fa_b8;
    }

    public void setNo_b(String no_b) {
        this.no_b = no_b;
    }
    public String getNo_b() {
        return this.no_b;
    }

    public void setA1_b(String a1_b) {
        this.a1_b = a1_b;
    }
    public String getA1_b() {
        return this.a1_b;
    }

    public void setA2_b(String a2_b) {
        this.a2_b = a2_b;
    }
    public String getA2_b() {
        return this.a2_b;
    }

    public void setA3_b(String a3_b) {
        this.a3_b = a3_b;
    }
    public String getA3_b() {
        return this.a3_b;
    }

    public void setAc_b(Integer ac_b) {
        this.ac_b = ac_b;
    }
    public Integer getAc_b() {
        return this.ac_b;
    }

    public void setRen_b(Integer ren_b) {
        this.ren_b = ren_b;
    }
    public Integer getRen_b() {
        return this.ren_b;
    }

    public void setPe_b(Short pe_b) {
        this.pe_b = pe_b;
    }
    public Short getPe_b() {
        return this.pe_b;
    }

    public void setNom_mo(String nom_mo) {
        this.nom_mo = nom_mo;
    }
    public String getNom_mo() {
        return this.nom_mo;
    }

    public void setCol_mo(String col_mo) {
        this.col_mo = col_mo;
    }
    public String getCol_mo() {
        return this.col_mo;
    }

    public void setA1_mo(String a1_mo) {
        this.a1_mo = a1_mo;
    }
    public String getA1_mo() {
        return this.a1_mo;
    }

    public void setA2_mo(String a2_mo) {
        this.a2_mo = a2_mo;
    }
    public String getA2_mo() {
        return this.a2_mo;
    }

    public void setA3_mo(String a3_mo) {
        this.a3_mo = a3_mo;
    }
    public String getA3_mo() {
        return this.a3_mo;
    }

    public void setT_mo(String t_mo) {
        this.t_mo = t_mo;
    }
    public String getT_mo() {
        return this.t_mo;
    }

    public void setF_mo(String f_mo) {
        this.f_mo = f_mo;
    }
    public String getF_mo() {
        return this.f_mo;
    }

    public void setM_mo(String m_mo) {
        this.m_mo = m_mo;
    }
    public String getM_mo() {
        return this.m_mo;
    }

    public void setNom_ap(String nom_ap) {
        this.nom_ap = nom_ap;
    }
    public String getNom_ap() {
        return this.nom_ap;
    }

    public void setCol_ap(String col_ap) {
        this.col_ap = col_ap;
    }
    public String getCol_ap() {
        return this.col_ap;
    }

    public void setA1_ap(String a1_ap) {
        this.a1_ap = a1_ap;
    }
    public String getA1_ap() {
        return this.a1_ap;
    }

    public void setA2_ap(String a2_ap) {
        this.a2_ap = a2_ap;
    }
    public String getA2_ap() {
        return this.a2_ap;
    }

    public void setA3_ap(String a3_ap) {
        this.a3_ap = a3_ap;
    }
    public String getA3_ap() {
        return this.a3_ap;
    }

    public void setT_ap(String t_ap) {
        this.t_ap = t_ap;
    }
    public String getT_ap() {
        return this.t_ap;
    }

    public void setF_ap(String f_ap) {
        this.f_ap = f_ap;
    }
    public String getF_ap() {
        return this.f_ap;
    }

    public void setM_ap(String m_ap) {
        this.m_ap = m_ap;
    }
    public String getM_ap() {
        return this.m_ap;
    }

    public void setNom_aj(String nom_aj) {
        this.nom_aj = nom_aj;
    }
    public String getNom_aj() {
        return this.nom_aj;
    }

    public void setCol_aj(String col_aj) {
        this.col_aj = col_aj;
    }
    public String getCol_aj() {
        return this.col_aj;
    }

    public void setA1_aj(String a1_aj) {
        this.a1_aj = a1_aj;
    }
    public String getA1_aj() {
        return this.a1_aj;
    }

    public void setA2_aj(String a2_aj) {
        this.a2_aj = a2_aj;
    }
    public String getA2_aj() {
        return this.a2_aj;
    }

    public void setA3_aj(String a3_aj) {
        this.a3_aj = a3_aj;
    }
    public String getA3_aj() {
        return this.a3_aj;
    }

    public void setT_aj(String t_aj) {
        this.t_aj = t_aj;
    }
    public String getT_aj() {
        return this.t_aj;
    }

    public void setF_aj(String f_aj) {
        this.f_aj = f_aj;
    }
    public String getF_aj() {
        return this.f_aj;
    }

    public void setM_aj(String m_aj) {
        this.m_aj = m_aj;
    }
    public String getM_aj() {
        return this.m_aj;
    }

    public void setDate_cr(String date_cr) {
        this.date_cr = date_cr;
    }
    public String getDate_cr() {
        return this.date_cr;
    }

    public void setVer_cr(String ver_cr) {
        this.ver_cr = ver_cr;
    }
    public String getVer_cr() {
        return this.ver_cr;
    }

    public void setUsr_cr(String usr_cr) {
        this.usr_cr = usr_cr;
    }
    public String getUsr_cr() {
        return this.usr_cr;
    }

    public void setDate_lm(String date_lm) {
        this.date_lm = date_lm;
    }
    public String getDate_lm() {
        return this.date_lm;
    }

    public void setVer_lm(String ver_lm) {
        this.ver_lm = ver_lm;
    }
    public String getVer_lm() {
        return this.ver_lm;
    }

    public void setUsr_lm(String usr_lm) {
        this.usr_lm = usr_lm;
    }
    public String getUsr_lm() {
        return this.usr_lm;
    }
}
