package core.hibernate.pro.db;

/**
 * Classe pour les composants de l'envelope.
 */
public class Envelope
{
    Integer id;
    /**
     * Building and zone start at 0 rather than null.
     */
    Short   id_b=(short)0;
    Short   id_z=(short)0;
    Integer id_f=0;
    Integer id_e=0;
    /**
     * Empty by default. The getter trims it, but equals and hashCode read the raw field, so " x"
     * and "x" differ until getId_c has been called on both.
     */
    String  id_c="";
    Integer id_o=0;
    /**
     * Defaults to 35; every other Integer id defaults to 0.
     */
    Integer id_v=35;
    String  nom_e="";
    String  rem_e="";
    Integer typev_e =0;
    Double  u_e;
    /**
     * No default; it stays null until one of the setters is called.
     */
    Short   ch_e;
    Double  a_e;
    Double  ar_e;
    /**
     * Defaults to 1. The getter turns a null into 0, not 1.
     */
    Double  num_e=new Double(1);
    Double  dch_e=new Double(0);
    Double  pe_e;
    Double  up_e;
    Double  dp_e;
    /**
     * tch_e, une_e, rse_e, ach_e and dch_e default to 0; u_e, a_e, ar_e, pe_e, up_e, dp_e, az_e
     * and inc_e start as null.
     */
    Double  tch_e=new Double(0);
    Double  une_e=new Double(0);
    Double  rse_e=new Double(0);
    Double  ach_e=new Double(0);
    Double  az_e;
    Double  inc_e;

    /**
     * Init de Id Entity.
     * @param id Integer
     */
    public void setId(Integer id){this.id=id;}

    /**
     * Retourne Id Entity
     * @return Integer
     */
    public Integer getId(){return id;}

    /**
     * Init Id Batiment
     * @param id_b
     */
    public void setId_b(Short id_b){this.id_b=id_b;}

    /**
     * Id Batiment
     * @return Short
     */
    public Short getId_b(){return id_b;}

    /**
     * Init de la zone
     * @param id_z
     */
    public void setId_z(Short id_z){this.id_z = id_z;}

   /**
     * Init de la zone; une valeur null est ignoree
     * @param id_z
     */
    public void setId_z(Integer id_z)
    {
         // Unlike the other setters here, a null leaves the zone unchanged. The value is narrowed
         // to 16 bits, so 70000 becomes 4464.
         if (id_z != null) this.id_z = new Short(id_z.shortValue());
    }

    /**
     * Donne la zone
     * @return Short
     */
    public Short getId_z(){return id_z;}

    /**
     * Init de la face
     * @param id_f
     */
    public void setId_f(Integer id_f){this.id_f = id_f;}

    /**
     * Donne la face
     * @return Integer
     */
    public Integer getId_f(){return id_f;}

    /**
     * Init de l'element de la facade
     * @param id_e
     */
    public void setId_e(Integer id_e){this.id_e = id_e;}

    /**
     * Donne l'element de la facade
     * @return Integer
     */
    public Integer getId_e(){return id_e;}

    /**
     * Init du sous composant
     * @param id_c
     */
    public void setId_c(String id_c){this.id_c=id_c;}

    /**
     * Donne le sous composant
     * @return String
     */
    public String getId_c(){if (id_c != null) id_c = id_c.trim(); return id_c;}

    /**
     * Init de l'id ouverture
     * @param id_o
     */
    public void setId_o(Integer id_o){this.id_o=id_o;}

    /**
     * Donne l'id ouverture
     * @return Integer
     */
    public Integer getId_o(){return id_o;}

    /**
     * Init de id_v
     * @param id_v
     */
    public void setId_v(Integer id_v){this.id_v=id_v;}

    /**
     * Donne id_v
     * @return Integer
     */
    public Integer getId_v(){return id_v;}

    /**
     * Init de nom element
     * @param nom_e
     */
    public void setNom_e(String nom_e){this.nom_e =nom_e;}

    /**
     * Donne le nom element
     * @return String
     */
    public String getNom_e(){return nom_e;}

    /**
     * Init de la remarque de l'element
     * @param rem_e
     */
    public void setRem_e(String rem_e){this.rem_e =rem_e;}

    /**
     * Donne la remarque de l'element
     * @return String
     */
    public String getRem_e(){return rem_e;}

    /**
     * Init du type de verre
     * @param typev_e
     */
    public void setTypev_e(Integer typev_e){this.typev_e =typev_e;}

    /**
     * Donne le type de verre
     * @return Integer
     */
    public Integer getTypev_e(){return typev_e;}

    /**
     * Init de la valeur u de l'element
     * @param u_e
     */
    public void setU_e(Double u_e){this.u_e =u_e;}

    /**
     * Donne la valeur u de l'element
     * @return Double
     */
    public Double getU_e(){return u_e;}

    /**
     * Init de ch_e
     * @param ch_e
     */
    public void setCh_e(Short ch_e){this.ch_e=ch_e;}
    /**
     * Throws NullPointerException on a null Integer, unlike setId_z(Integer); it also narrows to
     * 16 bits.
     */
    public void setCh_e(Integer ch_e){this.ch_e=ch_e.shortValue();}



    /**
     * Donne ch_e
     * @return Short
     */
    public Short getCh_e(){return ch_e;}

    /**
     * Init la mesure de l'element
     * @param a_e
     */
    public void setA_e(Double a_e){this.a_e=a_e;}

    /**
     * Donne la mesure de l'element
     * @return Double
     */
    public Double getA_e(){return a_e;}

    /**
     * Init de la mesure reelle de l'element
     * @param ar_e
     */
    public void setAr_e(Double ar_e){this.ar_e=ar_e;}

    /**
     * Donne la mesure reelle de l'element
     * @return Double
     */
    public Double getAr_e(){return ar_e;}

    /**
     * Init de num_e
     * @param num_e
     */
    public void setNum_e(Double num_e){this.num_e=num_e;}

    /**
     * Donne num_e, 0 si non defini
     * @return Double
     */
    public Double getNum_e(){if (num_e == null) num_e = new Double(0.); return num_e;}

    /**
     * Init de decrochemment
     * @param dch_e
     */
    public void setDch_e(Double dch_e){this.dch_e=dch_e;}

    /**
     * Donne le decrochement
     * @return Double
     */
    public Double getDch_e(){return dch_e;}

    /**
     * Init de pe_e
     * @param pe_e
     */
    public void setPe_e(Double pe_e){this.pe_e=pe_e;}

    /**
     * Donne pe_e
     * @return Double
     */
    public Double getPe_e(){return pe_e;}

    /**
     * Init de up_e
     * @param up_e
     */
    public void setUp_e(Double up_e){this.up_e=up_e;}

    /**
     * Donne up_e
     * @return Double
     */
    public Double getUp_e(){return up_e;}

    /**
     * Init de dp_e
     * @param dp_e
     */
    public void setDp_e(Double dp_e){this.dp_e=dp_e;}

    /**
     * Donne dp_e
     * @return Double
     */
    public Double getDp_e(){return dp_e;}

    /**
     * Init de tch_e
     * @param tch_e
     */
    public void setTch_e(Double tch_e){this.tch_e=tch_e;}

    /**
     * Donne tch_e
     * @return Double
     */
    public Double getTch_e(){return tch_e;}

    /**
     * Init
     * @param une_e
     */
    public void setUne_e(Double une_e){this.une_e=une_e;}

    /**
     * Donne une_e
     * @return Double
     */
    public Double getUne_e(){return une_e;}

    /**
     * init
     * @param rse_e
     */
    public void setRse_e(Double rse_e){this.rse_e=rse_e;}

    /**
     * Donne rse_e
     * @return Double
     */
    public Double getRse_e(){return rse_e;}

    /**
     * Init
     * @param ach_e
     */
    public void setAch_e(Double ach_e){this.ach_e=ach_e;}

    /**
     * Donne ach_e
     * @return Double
     */
    public Double getAch_e(){return ach_e;}

    /**
     * Init l'orientation
     * @param az_e
     */
    public void setAz_e(Double az_e){this.az_e=az_e;}

    /**
     * Donne l'orientation
     * @return Double
     */
    public Double getAz_e(){return az_e;}

    /**
     * Init l'inclination
     * @param inc_e
     */
    public void setInc_e(Double inc_e){this.inc_e=inc_e;}

    /**
     * Donne l'inclination
     * @return Double
     */
    public Double getInc_e(){return inc_e;}

    /**
     * Compare tous les attributs de deux envelopes.
     * @param object
     * @return boolean true si tous les elements sont identiques
     */
    @Override
    public boolean equals(Object object)
    {
        // Identity is the shortcut; after that every field, id included, must match.
        if(this == object)return true;
        // instanceof also accepts subclasses of Envelope.
        if(!(object instanceof Envelope))return false;
        Envelope other = (Envelope) object;
        // Null-safe field compare: two nulls match, and a null against a value does not.
        if(id == null ? other.id != null : !id.equals(other.id))return false;
        if(id_b == null ? other.id_b != null : !id_b.equals(other.id_b))return false;
        if(id_z == null ? other.id_z != null : !id_z.equals(other.id_z))return false;
        if(id_f == null ? other.id_f != null : !id_f.equals(other.id_f))return false;
        if(id_e == null ? other.id_e != null : !id_e.equals(other.id_e))return false;
        if(id_c == null ? other.id_c != null : !id_c.equals(other.id_c))return false;
        if(id_o == null ? other.id_o != null : !id_o.equals(other.id_o))return false;
        if(id_v == null ? other.id_v != null : !id_v.equals(other.id_v))return false;
        if(nom_e == null ? other.nom_e != null : !nom_e.equals(other.nom_e))return false;
        if(rem_e == null ? other.rem_e != null : !rem_e.equals(other.rem_e))return false;
        if(typev_e == null ? other.typev_e != null : !typev_e.equals(other.typev_e))return false;
        // Double.equals compares bits, so 0.0 and -0.0 differ while NaN equals NaN.
        if(u_e == null ? other.u_e != null : !u_e.equals(other.u_e))return false;
        if(ch_e == null ? other.ch_e != null : !ch_e.equals(other.ch_e))return false;
        if(a_e == null ? other.a_e != null : !a_e.equals(other.a_e))return false;
        if(ar_e == null ? other.ar_e != null : !ar_e.equals(other.ar_e))return false;
        // Reads the raw field, so a null num_e differs from 0.0 even though getNum_e reports both
        // as 0.
        if(num_e == null ? other.num_e != null : !num_e.equals(other.num_e))return false;
        if(dch_e == null ? other.dch_e != null : !dch_e.equals(other.dch_e))return false;
        if(pe_e == null ? other.pe_e != null : !pe_e.equals(other.pe_e))return false;
        if(up_e == null ? other.up_e != null : !up_e.equals(other.up_e))return false;
        if(dp_e == null ? other.dp_e != null : !dp_e.equals(other.dp_e))return false;
        if(tch_e == null ? other.tch_e != null : !tch_e.equals(other.tch_e))return false;
        if(une_e == null ? other.une_e != null : !une_e.equals(other.une_e))return false;
        if(rse_e == null ? other.rse_e != null : !rse_e.equals(other.rse_e))return false;
        if(ach_e == null ? other.ach_e != null : !ach_e.equals(other.ach_e))return false;
        if(az_e == null ? other.az_e != null : !az_e.equals(other.az_e))return false;
        if(inc_e == null ? other.inc_e != null : !inc_e.equals(other.inc_e))return false;
        return true;
    }

    /**
     * Implementation hashCode
     * @return int
     */
    @Override
    public int hashCode()
    {
        // Must fold in exactly the fields equals compares, or equal envelopes would give different
        // hashes.
        final int PRIME = 37;
        int result = 1;
        // A null field adds 0, which matches equals treating two nulls as equal.
        result = PRIME * result + ((id == null) ? 0 : id.hashCode());
        result = PRIME * result + ((id_b == null) ? 0 : id_b.hashCode());
        result = PRIME * result + ((id_z == null) ? 0 : id_z.hashCode());
        result = PRIME * result + ((id_f == null)? 0 : id_f.hashCode());
        result = PRIME * result + ((id_e == null) ? 0 : id_e.hashCode());
        result = PRIME * result + ((id_c == null) ? 0 : id_c.hashCode());
        result = PRIME * result + ((id_o == null) ? 0 : id_o.hashCode());
        // Overflow just wraps around, which a hash code allows.
        result = PRIME * result + ((id_v == null) ? 0 : id_v.hashCode());
        result = PRIME * result + ((nom_e == null) ?  0 :  nom_e.hashCode());
        result = PRIME * result + ((rem_e == null) ?  0 :  rem_e.hashCode());
        result = PRIME * result + ((  typev_e== null) ?  0 :  typev_e.hashCode());
        result = PRIME * result + ((  u_e== null) ?  0 :  u_e.hashCode());
        result = PRIME * result + ((  ch_e== null) ? 0 : ch_e.hashCode());
        result = PRIME * result + ((  a_e== null) ?  0 :  a_e.hashCode());
        result = PRIME * result + ((  ar_e== null) ?  0 :  ar_e.hashCode());
        result = PRIME * result + ((  num_e== null) ?  0 :  num_e.hashCode());
        result = PRIME * result + ((  dch_e== null) ?  0 :  dch_e.hashCode());
        result = PRIME * result + ((  pe_e == null) ?  0 :  pe_e.hashCode());
        result = PRIME * result + ((  up_e== null) ?  0 :  up_e.hashCode());
        result = PRIME * result + ((  dp_e== null) ?  0 :  dp_e.hashCode());
        result = PRIME * result + ((  tch_e== null) ?  0 :  tch_e.hashCode());
        result = PRIME * result + ((  une_e== null) ?  0 :  une_e.hashCode());
        result = PRIME * result + ((  rse_e== null) ?  0 :  rse_e.hashCode());
        result = PRIME * result + ((  ach_e== null) ?  0 :  ach_e.hashCode());
        result = PRIME * result + ((  az_e == null) ?  0 :  az_e.hashCode());
        result = PRIME * result + ((  inc_e == null) ? 0 :  inc_e.hashCode());
        return result;
    }
}
