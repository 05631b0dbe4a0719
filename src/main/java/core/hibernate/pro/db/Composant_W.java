package core.hibernate.pro.db;

import selvelix.Ecad2007;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Classe composants officiels.
 */
public class Composant_W
{
    /**
     * Same date sentinel as in Composant_P; it stays null if parsing fails.
     */
    Date    nullDate;

    Integer id;
    /**
     * Starts at 0; all the values below have no default and start as null.
     */
    Integer id_proj     = new Integer(0);
    String  nom_c;
    Double  u_c;
    Double  ug_c;
    Double  g_c;
    Double  uf_c;
    Double  ff_c;
    Double  fc_c;
    Double  ui_c;
    Double  lr_c;
    Double  ica_c;
    Double  icl_c;
    String  ref_m1;
    String  ref_m2;
    String  ref_m3;
    String  ref_m6;
    Date    dtstart;
    Date    dtstop;
    /**
     * Defaults to the moment the object is built.
     */
    Date    updt        = new Date();
    /**
     * Connections to elements a to e, with the same setter rules as in Composant_P: the Integer
     * setters and setA turn null into 0.
     */
    Short   a,b,c,d,e;

    /**
     * Constructeur
     */
    public Composant_W()
    {
        // One formatter per instance; SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try{nullDate = sdf.parse("0001-01-01");}
        catch(ParseException pex){Ecad2007.trace(pex);}
    }

    /**
     * Initialise l'id
     * @param id
     */
    public void setId(Integer id) {this.id = id;}

    /**
     * Fourni l'id.
     */
    public Integer getId(){return id;}

    /**
     * Initialise l'id du projet de reference.
     * @param id_proj
     */
    public void setId_proj(Integer id_proj) {this.id_proj = id_proj;}

    /**
     * Fourni le Id du projet de reference.
     * @return l'id du projet de reference
     */
    public Integer getId_proj(){return id_proj;}

    /**
     * Plain accessors with no trimming or null handling, unlike the names in Composant_P.
     */
    public void setNom_c(String nom_c) { this.nom_c = nom_c;}
    public String getNom_c() {return nom_c;}

    public void setU_c(Double u_c) { this.u_c = u_c;}
    public Double getU_c() { return u_c;}

    public void setUg_c(Double ug_c) { this.ug_c = ug_c;}
    public Double getUg_c() { return ug_c;}

    public void setG_c(Double g_c) { this.g_c = g_c;}
    public Double getG_c() { return g_c;}

    public void setUf_c(Double uf_c) { this.uf_c = uf_c;}
    public Double getUf_c() { return uf_c;}

    public void setFf_c(Double ff_c) { this.ff_c = ff_c;}
    public Double getFf_c() { return ff_c;}

    public void setFc_c(Double fc_c) { this.fc_c = fc_c;}
    public Double getFc_c() { return fc_c;}

    public void setUi_c(Double ui_c) { this.ui_c = ui_c;}
    public Double getUi_c() { return ui_c;}

    public void setLr_c(Double lr_c) { this.lr_c = lr_c;}
    public Double getLr_c() { return lr_c;}

    public void setIca_c(Double ica_c) { this.ica_c = ica_c;}
    public Double getIca_c() { return ica_c;}

    public void setIcl_c(Double icl_c) { this.icl_c = icl_c;}
    public Double getIcl_c() { return icl_c;}

    public void setRef_m1(String ref_m1) { this.ref_m1 = ref_m1;}
    public String getRef_m1() { return ref_m1;}

    public void setRef_m2(String ref_m2) { this.ref_m2 = ref_m2;}
    public String getRef_m2() { return ref_m2;}

    public void setRef_m3(String ref_m3) { this.ref_m3 = ref_m3;}
    public String getRef_m3() { return ref_m3;}

    public void setRef_m6(String ref_m6) { this.ref_m6 = ref_m6;}
    public String getRef_m6() { return ref_m6;}
 
    /**
     * Initialise la date de debut de validite
     * @param dtstart
     */
    public void setDtstart(Date dtstart)
    {
        // Null is replaced by the 0001-01-01 sentinel.
        if (dtstart == null) this.dtstart = nullDate;
        else this.dtstart = dtstart;
    }

    /**
     * Donne la date de debut de validité.<br/>
     * Si la date de debut d'utilisation n'existe pas, l'attribut prend la valeur 0001-01-01
     * @return la date de debut de validité
     */
    public Date getDtstart()
    {
        // Falls back to the sentinel when no start date was ever set.
        if (dtstart == null) dtstart = nullDate;
        return dtstart;
    }

    /**
     * Initialise la date de fin de validite
     * @param dtstop
     */
    public void setDtstop(Date dtstop)
    {
        // Null is replaced by the same sentinel as the start date.
        if (dtstop == null) this.dtstop = nullDate;
        else this.dtstop = dtstop;
    }

    /**
     * Donne la date de fin de validité. Si la date de fin d'utilisation n'existe pas,
     * l'attribut prend la valeur 0001-01-01
     * @return la date de fin de validité
     */
    public Date getDtstop()
    {
        // Falls back to the sentinel when no stop date was ever set.
        if (dtstop == null) dtstop = nullDate;
        return dtstop;
    }

    /**
     * Initialise la date de derniere modification
     * @param updt
     */
    public void setUpdt(Date updt) {this.updt = updt;}

    /**
     * donne la date de derniere modification
     * @return updt
     */
    public Date getUpdt(){return updt;}

      /**
       * Connection à l'element a
       * @param a Integer
       */
      public void setA(Integer a)
      {
          // Narrows to 16 bits, so 70000 becomes 4464; null becomes 0.
          if (a != null)this.a = new Short(a.shortValue());
          else this.a = new Short((short) 0);
      }

      /**
       * Connection à l'element a
       * @param a Short
       */
      public void setA(Short a)
      {
          // Null becomes 0; setB to setE with a Short store null as given.
          if (a != null)this.a = new Short(a.shortValue());
          else this.a = new Short((short) 0);
      }

      /**
       * Retourne la connection à l'element A
       * @return la connection a l'element a
       */
      public Short getA(){return a;}

      /**
       * Connection à l'element b
       * @param b Short
       */
      public void setB(Short b){this.b = b;}

      /**
       * Connection à l'element b
       * @param b Integer
       */
      public void setB(Integer b)
      {
          // Same narrowing and null-to-0 rule as setA(Integer).
          if (b != null)this.b = new Short(b.shortValue());
          else this.b = new Short((short) 0);
      }

      /**
       * Retourne la connection à l'element B
       * @return la connection à l'element b
       */
      public Short getB(){return b;}

      /**
       * Connection à l'element c
       * @param c Short
       */
      public void setC(Short c){this.c = c;}

      /**
       * Connection à l'element c
       * @param c Integer
       */
      public void setC(Integer c)
      {
          // Same narrowing and null-to-0 rule as setA(Integer).
          if (c != null)this.c = new Short(c.shortValue());
          else this.c = new Short((short) 0);
      }

      /**
       * Retourne la connection à l'element C
       * @return la connection à l'element c
       */
      public Short getC(){return c;}

      /**
       * Connection à l'element d
       * @param d Short
       */
      public void setD(Short d){this.d = d;}

      /**
       * Connection à l'element d
       * @param d Integer
       */
      public void setD(Integer d)
      {
          // Same narrowing and null-to-0 rule as setA(Integer).
          if (d != null)this.d = new Short(d.shortValue());
          else this.d = new Short((short) 0);
      }
      /**
       * Retourne la connection à l'element D
       * @return la connection à l'element d
       */
      public Short getD(){return d;}
      /**
       * Connection à l'element e
       * @param e Short
       */
      public void setE(Short e){this.e=e;}

      /**
       * Connection à l'element e
       * @param e Integer
       */
      public void setE(Integer e)
      {
          // Same narrowing and null-to-0 rule as setA(Integer).
          if (e != null )this.e = new Short(e.shortValue());
          else this.e = new Short((short) 0);
      }
      /**
       * Retourne la connection à l'element E
       * @return la connection à l'element e
       */
      public Short getE(){return e;}
}
