package core;

import core.hibernate.pro.db.Envelope;

import selvelix.DM_Element;
import selvelix.DMpr_Comp;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class Calculation {

  /**
   * <span class='loz'>&#9830</span>
   * Table des caractéristiques des couches
   */
  Object[][] data;
  /**
   * <span class='loz'>&#9830</span>
   * Table des FLAGS des couches du composant
   */
  String flags[][];
  String dimdata[][];
  double RAi;
  double RAe;
  int cT;

  /**
   * <span class='loz'>&#9830</span>
   * Créer la liste des matériaux des éléments d'une zone
   * @param idZ Identifiant de la zone
   * @return Liste des matériaux
   */
  public Map<String, Object[]> createEcoList(int idZ) 
  {  
  	 DM_Element dm_element = Ecad2007.getDM_Element(idZ); 
  	 if (dm_element == null) 
  	 {
  		 dm_element = new DM_Element(idZ);
  		 Ecad2007.setDM_Element(idZ,dm_element);
  	 }
    DMpr_Comp dmpr_comp = Ecad2007.getDMpr_Comp();
    Map<String, String[]> dataM4P = dmpr_comp.getDataM4P();
    TreeMap<String,Object[]> tm = new TreeMap<String,Object[]>(new EcoListComparator(dataM4P));
    String id_c;
    double a_e;
    double num_e;
    Object[] component = null;
    Object[] objects;
    double d1_c;
    double d2_c;
    double vol;
    double rho;
    TreeMap<String,String >tmr2pr;

    Map<Integer, Envelope> elements = dm_element.getElementData();
    Iterator<Envelope> iterator = elements.values().iterator();
    
    while(iterator.hasNext()) 
    {
      Envelope element = iterator.next();

      id_c = element.getId_c();
      // Only elements whose component code matches this bit pattern are listed.
      if (Globals.isBitwiseEquals(id_c,"15,1,127,3")) 
      {
        a_e = element.getA_e();
        num_e = element.getNum_e();
        component = dmpr_comp.getComponent(id_c);
        tmr2pr = dmpr_comp.getRef2ProvRef();
        if ((dataM4P != null) && (component != null))
        {
          int n_lay = (Globals.getIntValue(component[0])); //nombre de couches du composant
          d1_c = Globals.getDoubleValue(component[7]); //épaisseur du composant
          d2_c = Globals.getDoubleValue(component[8]); //épaisseur du composant (2eme brique) 
          Object[][] comp = (Object[][])component[10];
          String[][] dds = (String[][])component[11];
          
          for (int ii=0;ii<n_lay;ii++)
          {
          	String ref_m4 = (String)comp[ii][2];
          	String ref_m4_2 = (String)comp[ii][5];
          	double dd2 = Globals.getDoubleValue(dds[ii][0]);
  
          	if ((ref_m4 != null) && (ref_m4_2 != null) && (dd2 > 0))
          	{ 
              String[] m4 = dataM4P.get(ref_m4);

              if ( m4 == null)
              {
                // When the reference is missing from dataM4P, its provider reference is used
                // instead, for both the lookup and the key.
                m4 = dataM4P.get(tmr2pr.get(ref_m4));
                ref_m4 = tmr2pr.get(ref_m4);
              }

              String[] m4_2 = dataM4P.get(ref_m4_2);
              if ( m4_2 == null)
              {
                m4_2 = dataM4P.get(tmr2pr.get(ref_m4_2));
            	ref_m4_2 = tmr2pr.get(ref_m4_2);
              }

              String ref = ref_m4;
              int limit = 1;
              // A second sheet (d2_c > 0) adds an entry for the second material, using thickness
              // d2_c.
              if (d2_c > 0) limit = 2;

          	  for (int jj = 0;  jj < limit;  jj++)
          	  {
                if (m4 != null) m4 = m4.clone();
		
                double d_c = d1_c;
		
                objects = new Object[8];

                if (jj == 1)
                {
                  ref = ref_m4_2;
                  m4 = (m4_2 == null) ? null : m4_2.clone();
                  
                  d_c = d2_c;
                }

                if (m4 == null) continue;

                objects[0] = (Object)m4[Ecad2007.getCodeLan()];
                rho = Globals.getDoubleValue(m4[8]);
				objects[3] = rho;
                objects[4] = Globals.getDoubleValue(m4[14]); //pr1
                objects[5] = Globals.getDoubleValue(m4[15]); //pr2
		        objects[6] = Globals.getDoubleValue(m4[16]); //pr3
                objects[7] = ref;  // réf. prov
                // Volume is area times count times thickness times the share dd2 in percent. For
                // example, 10 x 2 x 0.2 x 50 / 100 gives 2.
                vol = a_e * num_e * d_c * Globals.getDoubleValue(dd2) / 100;
                objects[1] = vol;
                objects[2] = vol * rho;
		
                // Entries with the same reference are merged by adding volume and mass. The new
                // row replaces the old one, so the name and density come from the latest element.
                if ( tm.get(ref) == null) 
                {
                  tm.put(ref,objects);
                }
                else
                {
                  double vv;
                  double pp;
                  Object[] objs = tm.get(ref);
                  vv = Globals.getDoubleValue(objs[1]);
                  pp = Globals.getDoubleValue(objs[2]);
                  vv += vol;
                  pp += vol*rho; //masse au lieu du volume !
                  objects[1] = vv;
                  objects[2] = pp;
                  tm.put(ref,objects);
                }
		            }
              }
            }
          }
        }
     }
     return tm;
   }

   /**
    * <span class='loz'>&#9830</span>
    * Récupérer la couche portant la chaude
    * @return id de la couche portant la chaude
    */
   private int getCoucheChByFlags()
   {
     int res = -1;
     int flag = 0;

   	 // Returns the first layer whose flag has bit 16. A null, empty or "-" entry keeps the
   	 // previous row's flag, so that bit carries over to the next row.
   	 for (int ii = 0;  ii < flags.length; ii++)
   	 {
     	if (  flags[ii][0] != null 
     		&& flags[ii][0].equals("") == false 
     		&& flags[ii][0].equals("-") == false) 
     	{	
     		flag = Globals.getIntValue(flags[ii][0]);
     	   
     	}

     	if ((flag & 16) == 16)
     	{
     		res = ii;
      
     		return res;
     	}
    }

     return res;
   }

   /**
    * <span class='loz'>&#9830</span>
    * Récupérer la couche portant le rayonnement
    * @return id de la couche portant le rayonnement
    */
   private int getCoucheStByFlags()
   {
     int res = -1;
     int flag = 0;

   	 // Same scan as getCoucheChByFlags, but for bit 32.
   	 for (int ii = 0;  ii < flags.length; ii++)
   	 {
     	if (  flags[ii][0] != null 
     		&& flags[ii][0].equals("") == false 
     		&& flags[ii][0].equals("-") == false) 
     	{	
     		flag = Globals.getIntValue(flags[ii][0]);
     	   
     	}

     	if ((flag & 32) == 32)
     	{
     		res = ii;
      
     		return res;
     	}
    }

     return res;
   }

   /**
    * <span class='loz'>&#9830</span>
    * Rendre les flags d'un composant
    */
   public String[][] getFlags()
   {
     return flags;
   }

   /**
    * <span class='loz'>&#9830</span>
    * Calculer la résistance thermique de la lame d'air
    * selon son épaisseur et le sens du flux
    * (1 : ascendant, 2 : horizontal, 4 : descendant)
    */
   private double getRAirLayer(long flag, double dd)
   {
     double res = 0.0;
     double dlayer[] = { 0.5, 0.7, 1.0, 1.5, 2.5, 5.0, 10.0, 30.0 };
 	 double asc[] = { 0.11, 0.13, 0.15, 0.16, 0.16, 0.16, 0.16, 0.16 };
   	 double hor[] = { 0.11, 0.13, 0.15, 0.17, 0.18, 0.18, 0.18, 0.18 };
   	 double desc[] = { 0.11, 0.13, 0.15, 0.17, 0.19, 0.21, 0.22, 0.23 };
   	 int cter;
   	 int pos = 0;
   	 
   	// Finds the last tabulated thickness not above dd (dlayer is in cm, dd in m). A gap thinner
   	// than 0.5 cm still uses the first entry, and one above 30 cm uses the last.
   	for (cter = 0; cter < dlayer.length; cter++)
   	{
      if (dd >= dlayer[cter] / 100) 
      { 
        pos = cter;
      }
      else 
      {
      	break;
      } 
   	}
  
  	// When several direction bits are set, upward flow wins over horizontal, and horizontal over
  	// downward. With none set, the result is 0.
  	if ((flag & 1L) == 1L)
  	{
    	res = asc[pos];
  	}
  	else 
  	{
  		if ((flag & 2L) == 2L)
  		{
    		res = hor[pos];
  		}
  		else
  		{
			if ((flag & 4L) == 4L)
			{
    			res = desc[pos];
  			}
  		}
  	}
    return res;
  }

  /**
   * <span class='loz'>&#9830</span>
   * Déterminer la résistance moyenne du composant
   * <li>cumul des résistances thermiques des couches et des RSi et RSe
   * @param rsdim Dimension des RS
   * @param nlay Nombre de couche(s)
   */
  public double getRMoy(double[] rsdim,int nlay)
  {
	return getRMoy(rsdim, -1, -1, nlay);
  }
  /**
   * <span class='loz'>&#9830</span>
   * Déterminer la résistance moyenne du composant
   * <li>prise en compte de la couche portant la chaude
   * <li>cumul des résistances thermiques des couches et des RSi et RSe
   * @param coucheCh Couche portant la chaude
   * @param coucheSt Couche portant le rayonnement
   * @param rsdim Dimension des RS
   * @param nlay Nombre de couche(s)
   */
  public double getRMoy(double[] rsdim, int coucheCh, int coucheSt, int nlay)
  {
    double p1_c = 0.0; 
    double p2_c = 0.0;
    float kch = (float)1.0;
    float kst = (float)1.0;
    double sum_d = 0.0;
    
    double sum_r1 = RAe;

    double sum_r2 = RAe;

    double rinf = RAe;
    double rsup = 0.0;
    double rmoy = 0.0;
    double dimtmp = 0.0;
    double rtmp = 0.0;
    
    double r1, r2;
    r1 = 0;
    r2 = 0;

	if (data == null) 
    {
	    return -1;
	}

    // Share of each of the two paths, from rsdim: with rsdim {3, 1}, p1_c = 0.75 and p2_c = 0.25.
    // Both entries zero make this 0/0 = NaN.
    p1_c = rsdim[0] / (rsdim[0] + rsdim[1]);
    p2_c = 1 - p1_c;
    
    if (flags != null)
    {
      // Once a flags table is set, the layers found from it replace the coucheCh and coucheSt
      // arguments; -1 is kept only when no layer carries that bit.
      coucheCh = getCoucheChByFlags();
      coucheSt = getCoucheStByFlags(); 
    }

	// Upper bound of the combined resistance: layer resistances in series on each path, starting
	// from RAe.
	for (int cter = 0;  cter < nlay; cter++)
	{	
     
		//dimension : priorité à la dimension donnée
		if (Globals.getDoubleValue(dimdata[cter][0]) < 0)
		{
			dimtmp = Globals.getDoubleValue(dimdata[cter][1]) / 100;
		}
		else
		{
	      dimtmp = Globals.getDoubleValue(dimdata[cter][0]) / 100;
		}
      
		sum_d += dimtmp;

		if (coucheCh == -1)   // pas de couche portant la chaude
		{
	  		kch = (float)1.0;
		}
		else if (cter < coucheCh) // avant la couche portant la chaude
		{
	   			kch = (float)1.0;
		}
		else if (cter == coucheCh) // couche portant la chaude
		{
	   			kch = (float)0.5;
		}
		else if (cter > coucheCh) // après la couche portant la chaude
		{
	   			kch = (float)0;
		}   

		if (data[cter][1] == null) 
		{
		    r1 = 0;
		}
		else if (((String)data[cter][1]).equals("")) 
		{
		    r1 = 0;
		}
		else
		{	
	      	// Layer resistance is thickness over conductivity, scaled by kch: 0.1 m over 0.5 gives
	      	// 0.2, halved on the heated layer and dropped past it.
	      	r1 = (dimtmp / Globals.getDoubleValue(data[cter][1])) * kch * kst; 
		}

		if (data[cter][6] == null)
		{
		    r2 = 0; 
		}
	    else if (((String)data[cter][6]).equals("")) 
		{r2 = 0;}
		else 
		{
		   r2 = (dimtmp / Globals.getDoubleValue(data[cter][6])) * kch * kst;
		}
    
    	if (p1_c > 0)
    	{
    	   	sum_r1 += r1;
    	}

		if (p2_c > 0)
		{
			sum_r2 += r2;
		}

		if ((p1_c > 0) && (r1 > 0) && (p2_c > 0) && (r2 > 0))
		{
      		// Lower bound for this layer: the two paths taken in parallel. With p1 = 0.75, r1 =
      		// 0.2, p2 = 0.25, r2 = 0.1, rtmp is 1 / (3.75 + 2.5) = 0.16.
      		rtmp = 1 / ((p1_c / r1) + (p2_c / r2));
		}
		else if ((p1_c > 0) && (p2_c == 0))
		{
      		rtmp = r1; 
		}
		else if ((p1_c == 0) && (p2_c > 0))
		{
     		rtmp = r2; 
		}
		else
		{
      		rtmp = 0;
		}
      
		rinf += rtmp;
    } // fin for

    
    // RAi is added only when no layer carries the heating; otherwise the inner side is cut off at
    // that layer.
    if (coucheCh < 0)
    {
      	sum_r1 += RAi;
      	sum_r2 += RAi;
      
      	rinf += RAi;
    }

	if ((p1_c > 0) && (sum_r1 > 0) && (p2_c > 0) && (sum_r2 > 0))
	{
      rsup = 1 / ((p1_c / sum_r1) + (p2_c / sum_r2));
	}
	else if ((p1_c > 0) && (p2_c == 0))
	{
      rsup = sum_r1; 
	}
	else if ((p1_c == 0) && (p2_c > 0))
	{
      rsup = sum_r2; 
	}
	else 
	{  
      	rsup = 0;
	}
    
    // The mean resistance is the average of the parallel-of-series bound rsup and the
    // series-of-parallel bound rinf.
    rmoy = (rinf + rsup) / 2;
    

    return rmoy;
  }
  
  /**
   * <span class='loz'>&#9830</span>
   * Déterminer la résistance moyenne du composant avec le pont thermique.
   * @param RmoySansPt Résistance moyenne du composant sans pont thermique
   * @param valPT Valeur du pont thermique
   * @param numPT Num du pont thermique
   */
  public double getRmoyAvecPontThermique(double RmoySansPt,double valPT, double numPT)
  {
  	// A zero resistance gives an infinite Umoy, and the result is then 0.
  	double Umoy = 1/RmoySansPt;
  	return 1/(Umoy + numPT * valPT);
  }
  
	/**
	 * <span class='loz'>&#9830</span>
	 * Déterminer l'humidité relative en fonction de la température.
	 *
	 * @param Tex Température extérieure
	 */
	public double getRelativeHumidity(double Tex)
	{
		double res = 0 ;
		
		// Steps by outside temperature: above 20 gives 0.80, above 10 gives 0.63, above -20 gives
		// 0.50, otherwise 0.40.
		if (Tex > 20) 
		{ 
			res = 0.80;
		}
		else if ((Tex <= 20) && (Tex > 10))
		{
			res = 0.63;
		}
		else if ((Tex <= 10) && (Tex > -20))
		{
			res = 0.50;
		}
		else
		{
			res = 0.40;
		}
		
		return res;
	}

	/**
	 * Builds the 4x4 transfer matrix of the wall for a periodic regime of period cT. It multiplies
	 * the surface matrix, each layer from the last to the first, then the other surface. The
	 * result is the modulus of the resistance-like term (0,2)/(0,3).
	 */
	public double getRmoyD(String type, int nlay)
	{
	  Matrix mtx[] = new Matrix[3];
	  
  	  mtx[0] = new Matrix(4,4);
  	  mtx[2] = new Matrix(4,4);
	  
  	  double RR = 0.0;
	  double dd = 0.0;
	  double lambda = 0.0;
  	  double rho = 0.0;
  	  double cc = 0.0;
  	  double bb = 0.0;
  	  double hh = 0.0;
  	  double zz = 0.0;
  	  double chz;
  	  double shz;
  	  double F1, F2, F3, F4;
      boolean b_air = false;

  	  for (int ii=0;ii<4;ii++)
  	  { 
        for (int jj=0;jj<4;jj++)
    	{
      	  if (ii == jj) 
      	  {
            mtx[2].set(ii,jj,1);  mtx[0].set(ii,jj,1);
      	  }
      	  else
      	  { mtx[2].set(ii,jj,0);  mtx[0].set(ii,jj,0); }
    	}
  	  }
  
  
	  // Types "0" and "1" put RAi first and RAe last; all other types swap the two sides.
	  if ((type.equals("0")) || (type.equals("1")))
	  {
	  	mtx[2].set(0,2,RAe);  mtx[2].set(1,3,RAe);
	  	mtx[0].set(0,2,RAi);  mtx[0].set(1,3,RAi);
	  }
	  else
	  {
	  	mtx[2].set(0,2,RAi);  mtx[2].set(1,3,RAi);
	  	mtx[0].set(0,2,RAe);  mtx[0].set(1,3,RAe);
	  }
  
  	  for (int cter = nlay - 1;  cter >= 0;  cter--)
  	  {
  	    b_air = false;
  	  	mtx[1] = new Matrix(4,4);

      	// A null dimension stops the product, so the layers before it are left out.
      	if (dimdata[cter][1]==null) break;
      
      	if (dimdata[cter][1].equals("-1"))
      	{
        	dd = Globals.getDoubleValue(dimdata[cter][0].trim()) / 100;
      	}
      	else 
      	{
        	dd = Globals.getDoubleValue(dimdata[cter][1].trim()) / 100;
      	}

      	if  (   (flags[cter] != null) 
      		 && (flags[cter][0] != null))
      	{
	     	  int flagInt = Globals.getIntValue(flags[cter][0]);
	     	  if  ((flagInt & 8) == 8) // lame d'air
	     	  {
	     	  	b_air = true;
	     	  }
      	}
      	
      	
      	if (((String)data[cter][1]).trim().equals(""))
      	{
	        lambda = 0;
	        cc = 0;
	        rho = 0;
      	}
      	else
      	{
           lambda = Globals.getDoubleValue(data[cter][1]);
           cc = Globals.getDoubleValue(data[cter][2]);
           rho = Globals.getDoubleValue(data[cter][3]);
      	}
		
		if (b_air == true)
		{
			double rr=0.0;
	  	    rr = getRAirLayer(Globals.getLongValue(flags[cter][0]),dd); 
      	    
	  	  	for (int ii=0;ii<4;ii++)
	  	  	{ 
		        for (int jj=0;jj<4;jj++)
		    	{
		      		if (ii == jj) mtx[1].set(ii,jj,1);
		    	}
	  	  	}

		  	  mtx[1].set(0,2,rr);  mtx[1].set(1,3,rr);	
		}
      	else if (cc==0)
      	{
      		
	      for (int ii=0;ii<4;ii++)
	      { 
	        for (int jj=0;jj<4;jj++)
	        {
	      	  if (ii == jj) mtx[1].set(ii,jj,1);
	        }
	      }
	        // A layer with no heat capacity acts as a pure resistance dd/lambda. An empty lambda
	        // gives no resistance, as in getRMoy.
	        double rl = (lambda == 0) ? 0 : dd/lambda;
	        mtx[1].set(0,2,rl);  mtx[1].set(1,3,rl);	
      	}
      	else
      	{
	       RR = dd / lambda;
	       bb = Math.sqrt( lambda * rho * cc );
	       // Penetration factor sqrt(pi / period) times effusivity. cT is never 0 once set through
	       // setCT; the default 0 would divide by zero.
	       hh = Math.sqrt(Math.PI/cT) * bb ;
	       zz = hh * RR;
	       chz = 0.5 * (Math.exp(zz) + Math.exp(-zz));
	       shz = 0.5 * (Math.exp(zz) - Math.exp(-zz));
	       F1 = chz * Math.cos(zz);
	       F2 = shz * Math.sin(zz);
	       F3 = chz * Math.sin(zz) + shz * Math.cos(zz);
	       F4 = chz * Math.sin(zz) - shz * Math.cos(zz);
		
		   mtx[1].set(0,0,F1);  mtx[1].set(0,1,F2);
           mtx[1].set(0,2,F3/(2*hh));  mtx[1].set(0,3,F4/(2*hh));
           mtx[1].set(1,0,-F2);  mtx[1].set(1,1,F1);
           mtx[1].set(1,2,-F4/(2*hh));  mtx[1].set(1,3,F3/(2*hh));
           mtx[1].set(2,0,-hh*F4);  mtx[1].set(2,1,hh*F3);
           mtx[1].set(2,2,F1);  mtx[1].set(2,3,F2);	
        	mtx[1].set(3,0,-hh*F3);  mtx[1].set(3,1,-hh*F4);
        	mtx[1].set(3,2,-F2);  mtx[1].set(3,3,F1);
      	}
      	
      	mtx[0] = new Matrix(mtx[0].times(mtx[1]));
  	  }
  
  	  mtx[0] = new Matrix(mtx[0].times(mtx[2]));
  	  
	  return Math.sqrt(Math.pow(mtx[0].get(0,2),2) + Math.pow(mtx[0].get(0,3),2));
	}

   public void setCT(int cT)
   {
     // A period of 0 means 24.
     if (cT == 0) 
     { 
		this.cT = 24;
     } 
     else
     { 
       this.cT = cT; 
     }
   }

  public void setData(Object[][] data)
  {
    this.data = data;
  }

  public void setDimData(String[][] dimdata)
  {
    this.dimdata = dimdata;
  }

  /**
   * <span class='loz'>&#9830</span>
   * Rendre la table des dimensions des couches
   * @return dimdata dimensions des couches
   */
  public String[][] getDimData()
  {
    return dimdata;
  }

  public void setFlags(String[][] flags)
  {
    this.flags = flags;
  }

  /**
   * <span class='loz'>&#9830</span>
   * Définir Rsi et Rse
   * @param
   * <table cols='2' border='1'>
   * <tr><th>RSi</th><td>valeur de RSi</td></tr>
   * <tr><th>RSe</th><td>valeur de RSe</td></tr>
   * </table>
   */
  public void setRAie(double RAi, double RAe)
  {
    this.RAi = RAi;
    this.RAe = RAe;
  }

  public void setRAie(float[] RAie)
  {
    this.RAi = (double)RAie[0];
    this.RAe = (double)RAie[1];
  }
  /**
   * <span class='loz'>&#9830</span>
   * Retourner un Map des composants fenêtre
   * @param uf Uf
   * @param ug Ug
   * @param ff Ff
   * @param fc Fc
   * @param g G
   * @param ui Usi
   * @param lr Lu
   */
  public Map getCompFen(double uf, double ug, double ff, 
                          double fc, double g, double ui, double lr)
  {
    Map map = new HashMap(5);

    double u	= (uf * ff + (ug * (1 - ff)) + (ui * lr));
    map.put("U",new Double(u));
    map.put("FR",new Double(((1-fc) * g * (1-ff))));
    
    if ((uf * ff)==0)
    {
    	map.put("PF",new Double(0.0));
    }
    else
    {
    	map.put("PF",new Double((uf * ff / u * 100)));
    }

    if ((ug * (1 - ff))==0)
    {
    	map.put("PG",new Double(0.0));
    }
    else
    {
	    map.put("PG",new Double((ug * (1 - ff) / u * 100)));
	}

    if ((ui * lr)==0)
    {
    	map.put("PI",new Double(0.0));
    }
    else
    {
    	map.put("PI",new Double((ui * lr / u * 100)));
    }

    return map;
  }

  /**
   * <span class='loz'>&#9830</span>
   * Comparateur de la liste des matériaux
   */
  class EcoListComparator implements Comparator, Serializable 
  {

    Map<String, String[]> map;

    public EcoListComparator(Map<String, String[]> map){
      this.map = map;
    }

    /*
     * Comparer les libellés traduits des deux références
     */
    public int compare(Object o1, Object o2) 
    {
      int res = 0;
      String[] strings;
      String value1 = null;
      String value2 = null;
    
      if (o1 instanceof String) 
      {
        strings = map.get(o1);
        
        if (strings!=null)
        {
        	value1 = strings[Ecad2007.getCodeLan()];
        } 
      } 

      if (o2 instanceof String) 
      {
        strings = map.get(o2);
      	
        if (strings != null)
        { 
	      	value2 = strings[Ecad2007.getCodeLan()]; 
        }
      }
    
      // When either label is unknown, the comparator returns 0. The TreeMap then treats such keys
      // as equal, and they overwrite each other.
      if (value1 != null && value2 != null) 
      {
            res = value1.compareTo(value2);
      }

      return res;
    }

    public boolean equals(Object o) 
    {
      if (!(o instanceof EcoListComparator))
      {
        return false;
      }

      return true;
    }
  }
}
