package core.hibernate.pro.db;

import selvelix.Ecad2007;

import java.sql.Blob;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.sql.rowset.serial.SerialBlob;
import javax.sql.rowset.serial.SerialException;
import javax.swing.ImageIcon;

/**
 * Classe composants.
 * Elle contient le champ updt, date de derniere modification.<br/>
 * Elle contient egalement base:String, le nom de la source de la donnee.
 */
public class Composant_P
{
    /**
     * Sentinel used by the date setters and getters in place of null; stays null if the parse
     * fails, and then a null date stays null.
     */
    Date    nullDate;

    Integer id;
    /**
     * Starts at 0, so a component not yet linked to a project reads 0 rather than null.
     */
    Integer id_proj     = new Integer(0);
    String  nom_ge      = "";
    String  nom_fr      = "";
    String  nom_it      = "";
    String  nom_en      = "";
    Double  u_c         = new Double(0.);
    String  base;
    byte[]  img         ;
    Date    dtstart;
    Date    dtstop;
    /**
     * Defaults to the moment the object is built, until a loaded or explicit value replaces it.
     */
    Date    updt        = new Date();
    String  provref;
    /**
     * Connections to elements a to e. Only the Integer setters and setA turn null into 0; the
     * Short setters for b to e store null as given.
     */
    Short   a,b,c,d,e;

    /**
     * Constructeur
     */
    public Composant_P()
    {
        // A fresh formatter per instance, since SimpleDateFormat is not thread-safe and must not
        // be shared.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Parsed as 1 January of year 1, a date earlier than any real start or stop.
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
     * Selon la langue in cours initialise le nom du composant.
     * @param nom Le nom du composant
     */
    public void setNom(String nom)
    {
         // Language code: 0 German, 1 French, 2 Italian, 3 English. Any other code sets no name at
         // all.
         int lan = Ecad2007.getCodeLan();
         if (lan == 0) setNom_ge(nom);
         else if (lan == 1) setNom_fr(nom);
         else if (lan == 2) setNom_it(nom);
         else if (lan == 3) setNom_en(nom);
    }

    /**
     * Initialise le nom du composant pour tous les langues
     * @param noms une table de string representant le nom le nom du composant dans les 4 langues
     */
    public void setNom(String [] noms)
    {
        // The array needs at least four entries in the order German, French, Italian, English; a
        // shorter one throws ArrayIndexOutOfBoundsException after the earlier names are already
        // set.
        setNom_ge(noms[0]);
        setNom_fr(noms[1]);
        setNom_it(noms[2]);
        setNom_en(noms[3]);
    }

    /**
     * Donne le nom du composant dans la langue in cours
     * @return le nom du composant dans la langue d'utilisation
     */
    public String getNom()
    {
         // An unknown language code returns an empty string, not null.
         int lan = Ecad2007.getCodeLan();
         String nom="";
         if (lan == 0) nom = getNom_ge();
         else if (lan == 1) nom = getNom_fr();
         else if (lan == 2) nom = getNom_it();
         else if (lan == 3) nom = getNom_en();
         // May still be null when the stored name for that language is null.
         return nom;
    }

    /**
     * Initialise le nom en allemand du composant
     * @param nom_ge
     */
    public void setNom_ge(String nom_ge) {this.nom_ge = nom_ge;}

    /**
     * Fourni le nom en allemand du composant
     * @return le nom du composant en allemand
     */
    public String getNom_ge(){if (nom_ge != null) nom_ge = nom_ge.trim();return nom_ge;}


    /**
     * Initialise le nom en francais du composant
     * @param nom_fr
     */
    public void setNom_fr(String nom_fr) {this.nom_fr = nom_fr;}

    /**
     * Donne le nom du composant en francais
     * @return le nom du composant en francais
     */
    public String getNom_fr(){if (nom_fr != null) nom_fr = nom_fr.trim(); return nom_fr;}



    /**
     * Initialise le nom en italien du composant
     * @param nom_it
     */
    public void setNom_it(String nom_it) {this.nom_it = nom_it;}

    /**
     * Fourni le nom en italien du composant
     * @return le nom en italien du composant
     */
    public String getNom_it(){if (nom_it != null) nom_it = nom_it.trim(); return nom_it;}

    /**
     * Initialise le nom en anglais du composant
     * @param nom_en
     */
    public void setNom_en(String nom_en) {if (nom_en != null) nom_en = nom_en.trim();this.nom_en = nom_en;}

    /**
     * Fourni le nom en anglais du composant
     * @return le nom en anglais du composant
     */
    public String getNom_en(){return nom_en;}

    /**
     * Initialise la valeur u_c
     * @param u_c
     */
    public void setU_c(Double u_c) {this.u_c = u_c;}

    /**
     * Fourni la valeur u_c
     * @return u_c
     */
    public Double getU_c(){return u_c;}

    /**
     * Source of the data, as the class comment states; no default, so it can be null.
     */
    public String getBase() {return base;}
    public void setBase(String base) { this.base = base;}

    /**
     * Initialise l'image a partir d'un BLOB
     * @param img
     */
    public void setImg(java.sql.Blob img)
    {
        // A null blob keeps the current image instead of clearing it.
        if(img == null) return;
        // JDBC blob positions start at 1. The length is cast to int, so a blob past
        // Integer.MAX_VALUE bytes would be truncated.
        try{this.img = img.getBytes(1, (int) img.length());}
        catch(SQLException sqlex){System.out.println("core.hibernate.pro.db.Composant_P.setImg: "+sqlex.getMessage());}
    }

    /**
     * Donne le blob en version java.sql
     * @return le blob en java.sql
     */
    public java.sql.Blob getImg()
    {
        // Stays null if wrapping fails, since both exceptions are swallowed.
        Blob blob=null;
        if (img == null) return null;
        try
        {
            // A new SerialBlob is built on each call from the stored byte array.
            blob = new SerialBlob(img);
        }
        catch (SerialException e){}
        catch (SQLException e) {}
        return blob;
    }

    /**
     * Donne la valeur du bloc en bytes
     * @return bytes
     */
    public byte[] getImgByByte(){return img;}

    /**
     * Donne l'image comme ImageIcon
     * @return ImageIcon
     */
    public ImageIcon getImageIcon()
    {
        if(img == null)return null;
        // Built straight from the raw stored bytes, which must be in an image format ImageIcon can
        // decode.
        return new ImageIcon(img);
    }

    /**
     * Initialise la date de debut de validite
     * @param dtstart
     */
    public void setDtstart(Date dtstart)
    {
        // Null becomes the 0001-01-01 sentinel, so callers compare dates and do not test for null.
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
        // Also covers an object whose setter was never called, for example one loaded with no date
        // column.
        if (dtstart == null) dtstart = nullDate;
        return dtstart;
    }

    /**
     * Initialise la date de fin de validite
     * @param dtstop
     */
    public void setDtstop(Date dtstop)
    {
        // Same sentinel rule as the start date.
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
        // Same lazy fallback as getDtstart.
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
     * Donne le code d'origine du composant
     * @return le code d'origine du composant
     */
    public String getProvref() {return provref;}

    /**
     * Initialise le code d'origine du composant.
     * @param provref le code d'origine du composant.
     */
     public void setProvref(String provref) {this.provref = provref;}

     /**
      * Connection a l'element a
      * @param a Integer
      */
     public void setA(Integer a)
     {
         // shortValue() keeps only the low 16 bits, so an Integer such as 70000 is stored as 4464.
         // Null becomes 0.
         if (a != null)this.a = new Short(a.shortValue());
         else this.a = new Short((short) 0);
     }

     /**
      * Connection a l'element a
      * @param a Short
      */
     public void setA(Short a)
     {
         // Copies into a new Short; null becomes 0, while setB to setE with a Short keep null.
         if (a != null)this.a = new Short(a.shortValue());
         else this.a = new Short((short) 0);
     }

     /**
      * Retourne la connection a l'element A
      * @return la connection a l'element a
      */
     public Short getA(){return a;}

     /**
      * Connection a l'element b
      * @param b Short
      */
     public void setB(Short b){this.b = b;}

     /**
      * Connection a l'element b
      * @param b Integer
      */
     public void setB(Integer b)
     {
         // Same narrowing as setA: 70000 becomes 4464, and null becomes 0.
         if (b != null)this.b = new Short(b.shortValue());
         else this.b = new Short((short) 0);
     }

     /**
      * Retourne la connection a l'element B
      * @return la connection a l'element b
      */
     public Short getB(){return b;}

     /**
      * Connection a l'element c
      * @param c Short
      */
     public void setC(Short c){this.c = c;}

     /**
      * Connection a l'element c
      * @param c Integer
      */
     public void setC(Integer c)
     {
         // Same narrowing and null rule as setB(Integer).
         if (c != null)this.c = new Short(c.shortValue());
         else this.c = new Short((short) 0);
     }

     /**
      * Retourne la connection a l'element C
      * @return la connection a l'element c
      */
     public Short getC(){return c;}

     /**
      * Connection a l'element d
      * @param d Short
      */
     public void setD(Short d){this.d = d;}

     /**
      * Connection a l'element d
      * @param d Integer
      */
     public void setD(Integer d)
     {
         // Same narrowing and null rule as setB(Integer).
         if (d != null)this.d = new Short(d.shortValue());
         else this.d = new Short((short) 0);
     }
     /**
      * Retourne la connection a l'element D
      * @return la connection a l'element d
      */
     public Short getD(){return d;}
     /**
      * Connection a l'element e
      * @param e Short
      */
     public void setE(Short e){this.e=e;}

     /**
      * Connection a l'element e
      * @param e Integer
      */
     public void setE(Integer e)
     {
         // Same narrowing and null rule as setB(Integer).
         if (e != null )this.e = new Short(e.shortValue());
         else this.e = new Short((short) 0);
     }
     /**
      * Retourne la connection a l'element E
      * @return la connection a l'element e
      */
     public Short getE(){return e;}




}
