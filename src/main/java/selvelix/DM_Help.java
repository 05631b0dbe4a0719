package selvelix;

import core.hibernate.cat.dao.HibernateHelpDao;
import core.hibernate.cat.db.Help;

import java.io.File;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;

/**
 * <p>Description : Acces a la table des nomenclatures(help)</p>
 */
public class DM_Help implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * groupe de nomenclature demandees
	 */
	protected String groupe;
	/**
	 * code de nomenclature demandee dans le groupe
	 */
	protected int code;
	/**
	 * lan est la position dans le Object[] de l'info souhaitee
	 */
	protected int lan = Ecad2007.getCodeLan();
	/**
	 * Code key to {ge, fr, it, en} texts, sorted by code.
	 */
	TreeMap<String, Object[]> tm_help = new TreeMap<>();
	/**
	 * Optional Hibernate configuration file; when unset the DAO's no-argument constructor is used.
	 */
	String xml = System.getProperty("hibernate.conf.file.name");

  /**
   * renvoie la totalite des parametres independement d'un groupe
   */
  public DM_Help()
  {
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  /**
   * charge les infos pour ce groupe de nomenclature et ce code
   * @param group String
   * @param code int
   */
  public DM_Help(String group, int code)
  {
    this.groupe = group;
    this.code = code;
    try
    {
      jbInit();
    }catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * charge les nomenclatures de ce groupe
   * @param groupe String
   */
  public DM_Help(String groupe)
  {
    this.groupe=groupe;
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
	private void jbInit() throws Exception
	{
		String path = System.getProperty("ecad.home.dir");
		File cat = new File(path+"data"+File.separator+"cat");
		// Without the cat directory on disk the map stays empty and every lookup returns null or
		// the default.
		if(cat.exists())//si on trouve la base sur le disque
		{
			HibernateHelpDao hb_help = null;
			if(xml==null)
				hb_help = new HibernateHelpDao();
			else
				hb_help = new HibernateHelpDao(xml);
			List<Help> list = null;
			if(groupe==null)//tous les groupes
			{
				list =hb_help.getHelpList();
			}
			else
			{
				// A blank group name loads all groups, the same as null.
				if(groupe.trim().equals(""))//tous les groupes
					list =hb_help.getHelpList();
				else
				{
					list = hb_help.getHelpList(groupe);
				}
			}
			// A null list leaves the map empty instead of failing.
			if(list == null)
				return;

			for(Iterator<Help> iterator = list.iterator();iterator.hasNext();)
			{
				Help help = iterator.next();
				Object[] row = new Object[4];
				row[0]=help.getGe();
				row[1]=help.getFr();
				row[2]=help.getIt();
				row[3]=help.getEn();
				// Rows are keyed by getCdelan; a duplicate key keeps only the last row read.
				tm_help.put(help.getCdelan(),row);
			}
		}
  }
  /**
   * renvoi le texte correspondant
   * @param code String
   * @return String
   */
  public String getCodeLan(String code)
  {
    String res ="";
    Object[] object = tm_help.get(code);
    if(object==null)
    return null;
    // lan indexes the row filled by jbInit: 0 German, 1 French, 2 Italian, 3 English; a value
    // outside 0..3 throws ArrayIndexOutOfBoundsException.
    res = (String)object[lan];
    if(res!=null)
    res = res.replaceAll("\\\\n","\n");
    return res;
  }

	/**
	 * renvoi le texte correspondant ou la valeur par defaut
	 * @param code String
	 * @param defaultValue valeur renvoyee si le texte est absent
	 * @return String
	 */
	public String getCodeLan(String code,Object defaultValue)
	{
		String res ="";
		Object[] object = tm_help.get(code);
		if(object==null)
		return (String)defaultValue;
		res = (String)object[lan];
		if(res!=null)
			res = res.replaceAll("\\\\n","\n");
		else
			res = (String)defaultValue;
		return res;
	}

  /**
   * renvoi le texte correspondant
   * @param code String
   * @param replacement String
   * @return String
   */
  public String getCodeLan(String code,String replacement)
  {
    String res ="";
    Object[] object = tm_help.get(code);
    if(object==null)
    return null;
    res = (String)object[lan];
    if(res!=null)
    {
      res = res.replaceAll("\\\\n","\n");
      // Every backslash-s marker gets the same value; '$' or '\' in replacement are kept as typed.
      res= res.replaceAll("\\\\s",Matcher.quoteReplacement(replacement));
    }
    return res;
  }
  /**
   * renvoi le texte correspondant
   * @param code String
   * @param replacement String[]
   * @return String
   */
  public String getCodeLan(String code,String[] replacement)
  {
    String res ="";
    Object[] object = tm_help.get(code);
    if(object==null)
    return null;
    res = (String)object[lan];
    if(res!=null)
    {
      res = res.replaceAll("\\\\n","\n");
      for(int cter=0; cter< replacement.length; cter++)
      {
        // Each replacement fills the next literal backslash-s marker in order, e.g. "de \s a \s"
        // with {"1","5"} gives "de 1 a 5"; extra markers stay, extra values are ignored.
        res= res.replaceFirst("\\\\s",Matcher.quoteReplacement(replacement[cter]));
      }
    }
    return res;
  }
  /**
   *
   * @param code String
   * @param replacement String
   * @param b_all boolean
   * @return String
   */
  public String getCodeLan(String code,String replacement,boolean b_all)
  {
    String res ="";
    Object[] object = tm_help.get(code);
    if(object==null)
    return null;
    // Uses the global language from Ecad2007, not this instance's lan, so setLan has no effect on
    // this overload.
    res = (String)object[Ecad2007.getCodeLan()];
    if(res!=null)
    {
      res = res.replaceAll("\\\\n","\n");
      if(b_all==true)
        res = res.replaceAll("\\\\s",Matcher.quoteReplacement(replacement));
      else
        res = res.replaceFirst("\\\\s",Matcher.quoteReplacement(replacement));
    }
    return res;
  }
  /**
   *
   * @param code String
   * @param def String
   * @param replacement String[]
   * @return String
   */
  public String getCodeLan(String code,String def, String[] replacement)
  {
    String res = "";
    Object[] object = tm_help.get(code);
    if(object==null&&def!=null)
    res = def;
    // When def is used it must be non-empty; an empty def, or a null def with an unknown code,
    // gives an empty text.
    if(res.equals("") && object!=null)
      res = (String)object[lan];
    res = res.replaceAll("\\\\n", "\n");
    for (int cter = 0; cter < replacement.length; cter++)
    {
      res = res.replaceFirst("\\\\s", Matcher.quoteReplacement(replacement[cter]));
    }
    return res;
  }
  /**
   * renvoi la treemap complet
   * @return TreeMap
   */
  public Map<String, Object[]> getTreeMap()
  {
    // Returns the live map, so changes by the caller alter later lookups.
    return tm_help;
  }
  /**
   * langue utilisee
   * @return int
   */
  public int getLan()
  {
    return lan;
  }
  /**
   * changer la langue utilisee
   * @param lan int
   */
  public void setLan(int lan)
  {
    this.lan=lan;
  }
  /**
   * renvoie le nombre d'entres dans cette treemap
   * @return int
   */
  public int size()
  {
    return tm_help.size();
  }
}
