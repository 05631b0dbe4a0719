package core.hibernate.pro.db;

import selvelix.Globals;

/**
 * <p>Classe facade.</p>
 * <p>La classe utilise id_b et id_z pour indiquer à quel batiment et quelle zone<br/>
 * la facade se refere.
 * </p>
 *
 */
public class Facade
{
    /**
     * Every field starts as null, and only the two String setters replace null.
     */
    Integer id;
    Short   id_b;
    Short   id_z;
    Integer id_f;
    String  name;
    Short   az_f;
    String  rem_f;

    /**
     * Init id
     * @param id
     */
    public void setId(Integer id)
    {
        this.id = id;
    }

    public Integer getId()
    {
        return id;
    }

    /**
     * Init id_b
     * @param id_b
     */
    public void setId_b(Short id_b)
    {
        this.id_b = id_b;
    }

    /**
     * Init id batiment a partir d'un Integer.
     * @param id_b
     */
    public void setId_b(Integer id_b)
    {
        // Conversion and null handling depend on Globals.getShortValue.
        this.id_b = Globals.getShortValue(id_b);
    }

    /**
     * id du batiment de la facade
     * @return id_b
     */
    public Short getId_b()
    {
        return id_b;
    }

    /**
     * Init de la zone pour la facade
     * @param id_z
     */
    public void setId_z(Short id_z)
    {
        this.id_z = id_z;
    }

    /**
     * Init du numero de la zone pour la facade a partir d'un Integer
     * @param id_z
     */
    public void setId_z(Integer id_z)
    {
        // Conversion and null handling depend on Globals.getShortValue.
        this.id_z = Globals.getShortValue(id_z);
    }

    /**
     * Id de la zone de la facade
     * @return id_z
     */
    public Short getId_z()
    {
        return id_z;
    }

    /**
     * Init id facade
     * @param id_f
     */
    public void setId_f(Integer id_f)
    {
        this.id_f = id_f;
    }

    /**
     * id facade
     * @return id_f
     */
    public Integer getId_f()
    {
        return id_f;
    }

    /**
     * Nom donnee pour la facade; null devient une chaine vide
     * @param name
     */
    public void setName(String name)
    {
        // Null becomes an empty string. The field still starts as null when setName is never
        // called.
        if (name == null)this.name = "";
        else this.name = name;
    }

    /**
     * Nom donnee pour la facade
     * @return name
     */
    public String getName() {return name;}

    /**
     * orientation pour la facade
     * @param az_f
     */
    public void setAz_f(Short az_f)
    {
        this.az_f = az_f;
    }

    /**
     * Orientation facade
     * @return az_f
     */
    public Short getAz_f()
    {
        return az_f;
    }

    /**
     * Remarque Facade; null devient une chaine vide
     * @param rem_f
     */
    public void setRem_f(String rem_f)
    {
        // Null becomes an empty string, but the field is null until the setter runs.
        if (rem_f == null)this.rem_f = "";
        else this.rem_f = rem_f;
    }

    /**
     * Remarque facade
     * @return rem_f
     */
    public String getRem_f() {return rem_f;}

}
