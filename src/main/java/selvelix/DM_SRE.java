package selvelix;

import core.hibernate.pro.db.Sre;

import java.util.Iterator;
import java.util.Map;

/**
 * SRE rows of one zone, loaded from DB_SRE. If loading fails, the exception is only printed and
 * dm_sre stays null.
 */
public class DM_SRE {

  DB_SRE dbSRE;

  Map<String, Sre> dm_sre;

  int ID_Z = 0;

  int type = -1;

  public DM_SRE() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public DM_SRE(int ID_Z) {
    this.ID_Z = ID_Z;
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit(){

    dbSRE = new DB_SRE(ID_Z);
    dm_sre = dbSRE.getSREData();

  }

 /**
  * <p>is Map empty?</p>
  * <p>...
  * </p>
  * @return  boolean.
  */
  public boolean isEmpty() {
      boolean res = false;

      int size = dm_sre.size();
      int cter=0;

      Sre sre;

      for (int ii=0;ii<size;ii++) {
          sre = dm_sre.get(String.valueOf(ii));
          if (Globals.getDoubleValue(sre.getSre0(),0) > 0 && Globals.getDoubleValue(sre.getHh(),0) > 0) break;
          cter++;
      }

      if (cter==size) {
        res = true;
      }

      return res;
  }


 /**
  * <p>SREsize.</p>
  * <p>
  * </p>
  * @return  dbSRE.size().
  */
  public int size(){
    return dbSRE.size();
  }

 /**
  * <p>Mise à jour d'une ligne dans la table SRE. </p>
  * <p>
  * </p>
  * @return  résultat de la mise à jour.
  */
  public boolean updateTable(Sre sre) {
    return dbSRE.updateTable(sre);
  }

 /**
  * <p>Map des SREs. </p>
  * <p>
  * </p>
  * @return  Map : distribution des SRE.
  */
  public Map<String, Sre> getSREData() {
    return dm_sre;
  }

 /**
  * <p>Array des SREs. </p>
  * <p>
  * </p>
  * @return  String[][] : distribution des SRE.
  */
  public String[][] getSREDataArray() {

    // 11 rows. A row index is the SRE id minus id_z*10, so ids must lie in id_z*10 to id_z*10+10.
    // Rows without a positive sre0 stay null.
    String[][] res = new String[11][4];

    Iterator<Sre> iterator = dm_sre.values().iterator();
    Sre sre = null;

    int id=0;
    Short id_z = 0;

    while (iterator.hasNext()) {

      sre = iterator.next();

      id_z = sre.getId_z();
      id = Globals.getIntValue(sre.getId());

      id -= id_z*10;

      if (sre.getSre0() != null && Globals.getDoubleValue(sre.getSre0()) > 0) {

        res[id][0] = Globals.getStringValue(id_z, "0");
        res[id][1] = sre.getNom_n();
        res[id][2] = sre.getSre0().toString();
        res[id][3] = sre.getHh() != null ? sre.getHh().toString() : null;


      }

    }

    return res;
  }

 /**
  * <p>Somme des SRE, corrigées selon la hauteur en calcmod 1 et 3</p>
  * <p>
  * </p>
  * @return  getSREtot: somme des SREs des lignes de zone.
  */
  public double getSREtot(int calcmod) {

    double res = 0;

    Iterator<Sre> iterator = dm_sre.values().iterator();
    Sre _sre = null;

    double sre = 0;
    double hcorr = 0;

    while (iterator.hasNext()) {

      _sre = iterator.next();

      if (_sre.getSre0() != null && _sre.getHh() != null) {

          double sre0 = Globals.getDoubleValue(_sre.getSre0());
          double hh = Globals.getDoubleValue(_sre.getHh());

          // Height factor hh/3, never below 1. Example: hh=4.5 and sre0=100 give 150 in modes 1
          // and 3.
          if ((hh)/3 < 1) hcorr = 1;
          else hcorr = (hh)/3;

          if(calcmod==1 || calcmod==3) {
              sre = sre0 * hcorr;
          }
          else { // autres modes de calcul
              sre = sre0;
          }
          res += sre;

      }

    }

    return res;
  }

 /**
  * <p>Somme des SRE sans correction de hauteur</p>
  * <p>
  * </p>
  * @return  getSRE0tot: somme des SRE0s des lignes de zone.
  */
  public double getSRE0tot() {

    double res = 0;

    Iterator<Sre> iterator = dm_sre.values().iterator();
    Sre sre = null;

    while (iterator.hasNext()) {

      sre = iterator.next();

      // Rows with a null height are skipped too, so this sums the same rows as getSREtot.
      if (sre.getSre0() != null && sre.getHh() != null) {
        res += Globals.getDoubleValue(sre.getSre0());
      }
    }

    return res;
  }

}
