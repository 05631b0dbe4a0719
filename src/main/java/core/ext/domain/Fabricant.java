package core.ext.domain;

import selvelix.Ecad2007;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable bean with one field per getter and setter and no logic besides getNom. Unset
 * numeric fields read as 0; unset String and Date fields read as null.
 */
public class Fabricant implements Serializable
{

  long id;
  String nom_fr;
  String nom_al;
  String nom_it;
  String nom_en;
  double gg;
  double alpha;
  double lambda;
  double cc;
  double rho;
  double mymin;
  double mymax;
  double h2o;
  double por;
  double dd;
  double nre;
  double co2;
  int ubp;
  String src;
  String srceco;
  String pattern;
  /**
   * Date setters store the caller's object and getters return that same object, so changing a
   * returned Date changes this bean.
   */
  Date dtstart;
  Date dtstop;
  Date updt;
  String res;
  long flags;
  String valid;
  String pos;
  String coderef;
  String userid;

  /**
   * Sets id.
   *
   * @param id
   */
  public void setId(long id)
  {
    this.id = id;
  }

  public long getId()
  {
    return id;
  }

  /**
   * Picks the name for the current language code: 0 gives nom_al, 1 nom_fr, 2 nom_it, 3 nom_en.
   * Any other code falls back to nom_fr. A null field for the chosen language is returned as null;
   * it does not fall back to nom_fr.
   */
  public String getNom(){
    String nom = getNom_fr();
	switch(Ecad2007.getCodeLan())
      {
        case 0:
          nom = getNom_al();
          break;
        case 1:
          nom = getNom_fr();
          break;
        case 2:
          nom = getNom_it();
          break;
        case 3:
          nom = getNom_en();
          break;
      }
      return nom;
  }

  
  /**
* @return the nom_fr
*/
public String getNom_fr()
{
return nom_fr;
}

/**
* @param nom_fr the nom_fr to set
*/
public void setNom_fr(String nom_fr)
{
this.nom_fr = nom_fr;
}

/**
* @return the nom_al
*/
public String getNom_al()
{
return nom_al;
}

/**
* @param nom_al the nom_al to set
*/
public void setNom_al(String nom_al)
{
this.nom_al = nom_al;
}

/**
* @return the nom_it
*/
public String getNom_it()
{
return nom_it;
}

/**
* @param nom_it the nom_it to set
*/
public void setNom_it(String nom_it)
{
this.nom_it = nom_it;
}

/**
* @return the nom_en
*/
public String getNom_en()
{
return nom_en;
}

/**
* @param nom_en the nom_en to set
*/
public void setNom_en(String nom_en)
{
this.nom_en = nom_en;
}

  /**
* @return the gg
*/
public double getGg()
{
return gg;
}

/**
* @param gg the gg to set
*/
public void setGg(double gg)
{
this.gg = gg;
}

/**
* @return the alpha
*/
public double getAlpha()
{
return alpha;
}

/**
* @param alpha the alpha to set
*/
public void setAlpha(double alpha)
{
this.alpha = alpha;
}

/**
* @return the lambda
*/
public double getLambda()
{
return lambda;
}

/**
* @param lambda the lambda to set
*/
public void setLambda(double lambda)
{
this.lambda = lambda;
}

/**
* @return the cc
*/
public double getCc()
{
return cc;
}

/**
* @param cc the cc to set
*/
public void setCc(double cc)
{
this.cc = cc;
}

/**
* @return the rho
*/
public double getRho()
{
return rho;
}

/**
* @param rho the rho to set
*/
public void setRho(double rho)
{
this.rho = rho;
}

/**
* @return the mymin
*/
public double getMymin()
{
return mymin;
}

/**
* @param mymin the mymin to set
*/
public void setMymin(double mymin)
{
this.mymin = mymin;
}

/**
* @return the mymax
*/
public double getMymax()
{
return mymax;
}

/**
* @param mymax the mymax to set
*/
public void setMymax(double mymax)
{
this.mymax = mymax;
}

/**
* @return the h2o
*/
public double getH2o()
{
return h2o;
}

/**
* @param h2o the h2o to set
*/
public void setH2o(double h2o)
{
this.h2o = h2o;
}

/**
* @return the por
*/
public double getPor()
{
return por;
}

/**
* @param por the por to set
*/
public void setPor(double por)
{
this.por = por;
}

/**
* @return the dd
*/
public double getDd()
{
return dd;
}

/**
* @param dd the dd to set
*/
public void setDd(double dd)
{
this.dd = dd;
}

/**
* @return the nre
*/
public double getNre()
{
return nre;
}

/**
* @param nre the nre to set
*/
public void setNre(double nre)
{
this.nre = nre;
}

/**
* @return the co2
*/
public double getCo2()
{
return co2;
}

/**
* @param co2 the co2 to set
*/
public void setCo2(double co2)
{
this.co2 = co2;
}

/**
* @return the ubp
*/
public int getUbp()
{
return ubp;
}

/**
* @param ubp the ubp to set
*/
public void setUbp(int ubp)
{
this.ubp = ubp;
}

/**
* @return the src
*/
public String getSrc()
{
return src;
}

/**
* @param src the src to set
*/
public void setSrc(String src)
{
this.src = src;
}

/**
* @return the srceco
*/
public String getSrceco()
{
return srceco;
}

/**
* @param srceco the srceco to set
*/
public void setSrceco(String srceco)
{
this.srceco = srceco;
}

/**
* @return the pattern
*/
public String getPattern()
{
return pattern;
}

/**
* @param pattern the pattern to set
*/
public void setPattern(String pattern)
{
this.pattern = pattern;
}

/**
* @return the dtstart
*/
public Date getDtstart()
{
return dtstart;
}

/**
* @param dtstart the dtstart to set
*/
public void setDtstart(Date dtstart)
{
this.dtstart = dtstart;
}

/**
* @return the dtstop
*/
public Date getDtstop()
{
return dtstop;
}

/**
* @param dtstop the dtstop to set
*/
public void setDtstop(Date dtstop)
{
this.dtstop = dtstop;
}

/**
* @return the updt
*/
public Date getUpdt()
{
return updt;
}

/**
* @param updt the updt to set
*/
public void setUpdt(Date updt)
{
this.updt = updt;
}

/**
* @return the res
*/
public String getRes()
{
return res;
}

/**
* @param res the res to set
*/
public void setRes(String res)
{
this.res = res;
}

/**
* @return the flags
*/
public long getFlags()
{
return flags;
}

/**
* @param flags the flags to set
*/
public void setFlags(long flags)
{
this.flags = flags;
}

/**
* @return the valid
*/
public String getValid()
{
return valid;
}

/**
* @param valid the valid to set
*/
public void setValid(String valid)
{
this.valid = valid;
}

/**
* @return the pos
*/
public String getPos()
{
return pos;
}

/**
* @param pos the pos to set
*/
public void setPos(String pos)
{
this.pos = pos;
}

/**
* @return the coderef
*/
public String getCoderef()
{
return coderef;
}

/**
* @param coderef the coderef to set
*/
public void setCoderef(String coderef)
{
this.coderef = coderef;
}

/**
* @return the userid
*/
public String getUserid()
{
return userid;
}

/**
* @param userid the userid to set
*/
public void setUserid(String userid)
{
this.userid = userid;
}

}
