/*
 * Keeps one zone's facade rows (the name read by getName in slot 0, an orientation index in slot
 * 1) through a DB_Facade built for idZ, and turns that zone's envelope elements into
 * per-orientation area and shading tables. Orientation handling depends on
 * Ecad2007.getIntCalcmod(): below 7 the stored value is used as one of 8 sectors, from 7 on it is
 * a dialog index translated through Globals.DLGNEWF2DMF into one of 16 sectors. getSIA_T3 and
 * getSIA2016_T3 walk every Envelope of the zone's DM_Element, creating it if absent, sum areas
 * into orientation columns and set rTSRE as a side effect. getFs1TxVitMax and getRES_F build on
 * those tables and on getAZId.
 */
package selvelix;

import core.hibernate.pro.db.Envelope;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DM_Facade {

  /**
   * Zone id, 0 unless given. It is passed to DB_Facade and to every insert and update, and it
   * selects the DM_Element that the table methods read.
   */
  int idZ = 0;
  /**
   * Set only by getSIA_T3 and getSIA2016_T3: summed translucent area divided by getSRE() of
   * DM_Zone 0. It stays 0 until one of them has run.
   */
  double rTSRE;

  DB_Facade db_facade;

  public DM_Facade() {
    db_facade = new DB_Facade(idZ);
  }

  public DM_Facade(int idZ) {
    this.idZ = idZ;
    db_facade = new DB_Facade(idZ);
  }

  /**
   * Returns null rather than an empty array when there are no rows. Ids follow the key iteration
   * order of the map returned by getRows.
   */
  public int[] getFacadeIds() {
    Map<Integer, Object[]> rows = db_facade.getRows();
    int dim = rows.size();
    int[] table = null;
    if (dim > 0) {
      table = new int[dim];
      Object[] keys = rows.keySet().toArray();
      for (int ii = 0; ii < dim; ii++) {
        table[ii] = Globals.getIntValue(keys[ii]);
      }
    }
    return table;
  }

  /**
   * Returns -1 for an unknown facade. Otherwise the result is the sector used as a column index
   * into the T3 tables and into the Fs1 array of DM_Pro.
   */
  public int getAZId(int id_F) {
    Map<Integer, Object[]> rows = db_facade.getRows();
    Object[] object = rows.get(id_F);
    int res = -1;
    if (object != null) {
      if (Ecad2007.getIntCalcmod() < 7) {
        res = Globals.getIntValue(object[1]);
        // Stored values 9..16 fold back onto 1..8, e.g. 11 becomes 3.
        if (res > 8) res -= 8;
      } else {
        int idDlgNewFront = Globals.getIntValue(object[1]);
        res = Globals.DLGNEWF2DMF[idDlgNewFront];
      }
    }
    return res;
  }

  /**
   * Rotates every facade's stored orientation by deltaAZ_F steps and keeps the result in 1..az.
   * There are 8 sectors below calcmod 7 and 16 from calcmod 7 on, where the facade dialog's index
   * is stored: it is turned as its sector (DLGNEWF2DMF) and stored back as the dialog's index.
   */
  public void turnAllAZId(int deltaAZ_F) {
    Map<Integer, Object[]> rows = db_facade.getRows();
    Set<Integer> set = rows.keySet();
    // Keys are copied to an array first, so the loop runs over a fixed list while each row is
    // removed and put back. Because of that remove-then-put, set.size() stays the same during the
    // loop.
    Object[] objects = set.toArray();
    int az = 8; // calcmod < 7
    if (Ecad2007.getIntCalcmod() >= 7) az = 16;

    for (int ii = 0; ii < set.size(); ii++) {
      Integer Id_F = (Integer) objects[ii];
      Object[] object = rows.remove(Id_F);
      if (object[1] != null) {
        int az_f = Globals.getIntValue(object[1]);
        // With 16 sectors the dialog index is first turned into its sector, so the rotation works
        // on sectors 1..16.
        if (az == 16) az_f = Globals.DLGNEWF2DMF[az_f];
        // Java's % keeps the sign of the dividend, so a negative delta can leave a negative
        // remainder here.
        az_f = (az_f + deltaAZ_F) % az;
        // Lifts a negative remainder into 1..az-1, e.g. with 8 sectors 2 - 3 = -1 becomes 7.
        if (az_f < 0) az_f = az + az_f;
        // A remainder of 0 means the last sector, so results stay in 1..az, e.g. 5 + 3 = 8, 8 % 8
        // = 0, which becomes 8.
        if (az_f == 0) az_f = az;
        else if (az_f == az) {
          if (deltaAZ_F > 0) az_f = az;
          else az_f = 1;
        }
        // sector 2k+1 is the dialog's main direction k+1, sector 2k its intermediate one 8+k
        if (az == 16) az_f = (az_f % 2 == 1) ? (az_f + 1) / 2 : 8 + az_f / 2;
        object[1] = new Integer(az_f);
      }
      rows.put(Id_F, object);
    }
    // Writes back only when there was at least one row.
    if (set.size() > 0) db_facade.setRows(rows);
  }

  /**
   * Angle in radians with sector 1 at 0. Steps are pi/4 for 8 sectors and pi/8 for 16, e.g. sector
   * 3 of 8 gives pi/2. An unknown facade gives 0.
   */
  public double getAZ(int Id_F) {
    Map<Integer, Object[]> rows = db_facade.getRows();
    Object[] object = rows.get(new Integer(Id_F));
    if (object == null) return 0.0;
    if (Ecad2007.getIntCalcmod() < 7) {
      return Math.PI / 4. * (Globals.getIntValue(object[1]) - 1);
    } else {
      int idDlgNewFront = Globals.getIntValue(object[1]);
      int idDf = Globals.DLGNEWF2DMF[idDlgNewFront];
      return Math.PI / 8. * (idDf - 1);
    }
  }

  /**
   * Returns null for an unknown facade.
   */
  public String getName(int id_f) {
    Map<Integer, Object[]> rows = db_facade.getRows();
    Object[] object = rows.get(id_f);
    if (object == null) {
      return null;
    } else {
      return object[0].toString();
    }
  }

  /**
   * Returns the Fs1 of the orientation column with the highest glazing ratio. It scans columns
   * 0..8 of getSIA_T3, or 0..16 of getSIA2016_T3 with their own row numbers.
   */
  public double getFs1TxVitMax() {
    double Fs1VitMax = 0;
    double txVitMax = 0;
    int id_az = 9;
    // rows holding the glazing ratio and Fs1 in the result table
    int id_tx = 3;
    int id_fs1 = 4;
    double[][] res = (double[][]) null;
    if (Ecad2007.getIntCalcmod() < 7) {
      res = getSIA_T3();
    } else {
      res = getSIA2016_T3();
      id_az = 17;
      id_tx = 6;
      id_fs1 = 7;
    }
    // The strict > keeps the first column on ties. If no ratio is above 0, the result stays 0.
    for (int ii = 0; ii < id_az; ii++) {
      if (res[id_tx][ii] > txVitMax) {
        txVitMax = res[id_tx][ii];
        Fs1VitMax = res[id_fs1][ii];
      }
    }
    return Fs1VitMax;
  }

  /**
   * Sums the elements whose id_f equals ID_F. It returns opaque area, translucent area, total,
   * glazing ratio, Fs1 for the facade's sector, the area-weighted means of Fs2 and Fs3, and the
   * product of the last three. Each area is a_e times num_e.
   */
  public double[] getRES_F(int ID_F) {

    // Element data for the zone is created on demand so the loop always has a map to read.
    if (Ecad2007.getDM_Element(idZ) == null) {
      Ecad2007.setDM_Element(idZ,new DM_Element(idZ));
    }
    Map<Integer, Envelope> dmdata = Ecad2007.getDM_Element(idZ)
        .getElementData();
    double sumA_opaque = 0.0;
    double sumA_translucide = 0.0;
    double sumFs2 = 0.0;
    double sumFs3 = 0.0;
    int selectedID_F;
    String selectedID_C;
    int selectedTYPE_C;
    int selectedID_O;
    double selectedA_E;
    double selectedNUM_E;
    double selectedAZ_E;
    double selectedFs2_E;
    double selectedFs3_E;
    Iterator<Envelope> iterator = dmdata.values().iterator();
    while (iterator.hasNext()) {
      Envelope envelope = iterator.next();
      selectedID_F = envelope.getId_f();
      if (selectedID_F == ID_F) {
        selectedID_C = envelope.getId_c();
        // id_c is split on commas and its first three parts are parsed as integers.
        // Integer.parseInt throws NumberFormatException on a non-numeric part.
        String[] cc = selectedID_C.split(",");
        int ii = 0;
        int selectedTYPE_F = Integer.parseInt(cc[ii++]);
        selectedTYPE_C = Integer.parseInt(cc[ii++]);
        int selectedTYPE_V = Integer.parseInt(cc[ii++]);
        selectedA_E = envelope.getA_e();
        selectedNUM_E = envelope.getNum_e();
        selectedAZ_E = envelope.getAz_e().doubleValue();
        double selectedINC_E = envelope.getInc_e().doubleValue();
        selectedID_O = envelope.getId_o();
        // Creates the shared shade model on first use.
        if (Ecad2007.dataO == null) {
          Ecad2007.dataO = new DM_Shade();
        }
        // Shading is looked up from the element's id_o and evaluated at the element's azimuth with
        // a fixed pi/2.
        selectedFs2_E = Ecad2007.dataO.getFs2(Ecad2007.dataO.
            getShadeAOH(selectedID_O), selectedAZ_E, Math.PI / 2.);
        selectedFs3_E = Ecad2007.dataO.getFs3(Ecad2007.dataO.
            getShadeASF(selectedID_O), selectedAZ_E, Math.PI / 2.);
        // Any TYPE_C other than 1 counts as translucent here, whereas getSIA_T3 needs exactly 2.
        if (selectedTYPE_C == 1)
          sumA_opaque += selectedA_E * selectedNUM_E;
        else {
          sumA_translucide += selectedA_E * selectedNUM_E;
          sumFs2 += selectedA_E * selectedNUM_E * selectedFs2_E;
          sumFs3 += selectedA_E * selectedNUM_E * selectedFs3_E;
        }
      }
    }

    double[] res = new double[8];
    res[0] = sumA_opaque;
    res[1] = sumA_translucide;
    res[2] = sumA_translucide + sumA_opaque;
    res[3] = sumA_translucide / (sumA_translucide + sumA_opaque);
    Map map = db_facade.getRows();
    int AZ_F = getAZId(ID_F);
    double FS_B[] = Ecad2007.getDM_Pro().getFs1();
    // Fs1 is taken from the sector returned by getAZId for this facade.
    res[4] = FS_B[AZ_F];
    res[5] = sumFs2 / sumA_translucide;
    res[6] = sumFs3 / sumA_translucide;
    res[7] = res[4] * res[5] * res[6];
    Globals.println("Fa\u00e7ade " + ID_F + " tableau 3: surface = " + res[2] +
                       " taux de vitrage = " + res[3] +
                       " Fs1: " + res[4]);
    return res;
  }

  /**
   * Builds an 8x11 table. Rows hold opaque area, translucent area, total area, glazing ratio, Fs1,
   * mean Fs2, mean Fs3 and their product. Column 0 takes TYPE_F 1 or 2, columns 1..8 take facades
   * (TYPE_F 4) by the sector of Ecad2007.dataF, column 9 takes TYPE_F 8, and column 10 holds
   * totals.
   */
  public double[][] getSIA_T3() {
    if (Ecad2007.getDM_Element(idZ) == null) {
      Ecad2007.setDM_Element(idZ,new DM_Element(idZ));
    }
    Map<Integer, Envelope> dmdata = Ecad2007.getDM_Element(idZ)
        .getElementData();
    double[][] res = new double[8][11];

    int iAZ = 0;

    double[] sumA_opaque = new double[10];
    double[] sumA_translucide = new double[10];
    double[] sumFs2 = new double[10];
    double[] sumFs3 = new double[10];

    int selectedID_F;
    String selectedID_C;
    int selectedTYPE_F;
    int selectedTYPE_C;
    int selectedTYPE_V;
    int selectedID_O;
    double selectedA_E;
    double selectedNUM_E;
    double selectedAZ_E;
    double selectedFs2_E;
    double selectedFs3_E;

    Iterator<Envelope> iterator = dmdata.values().iterator();
    while (iterator.hasNext()) {
      Envelope envelope = iterator.next();
      selectedID_F = envelope.getId_f();
      selectedID_C = envelope.getId_c();
      // id_c holds "typeF,typeC,typeV"
      String[] cc = selectedID_C.split(",");
      selectedTYPE_F = Integer.parseInt(cc[0]);
      selectedTYPE_C = Integer.parseInt(cc[1]);
      selectedTYPE_V = Integer.parseInt(cc[2]);
      selectedA_E = envelope.getA_e();
      selectedNUM_E = envelope.getNum_e();
      selectedAZ_E = Globals.getDoubleValue(envelope.getAz_e());

      // The non-short-circuit | gives the same result as || on these booleans.
      if ( (selectedTYPE_F == 1) |
          (selectedTYPE_F == 2)) iAZ = 0;
      else if (selectedTYPE_F == 4)
        iAZ = Ecad2007.dataF.getAZId(selectedID_F);
      else if (selectedTYPE_F == 8) iAZ = 9;

      // TYPE_C 1 is opaque and 2 is translucent. Elements with other values add nothing.
      if (selectedTYPE_C == 1)
        sumA_opaque[iAZ] += selectedA_E * selectedNUM_E;
      else if (selectedTYPE_C == 2) {
        sumA_translucide[iAZ] += selectedA_E * selectedNUM_E;
        // Facade glazing is weighted by its shading factors, and glazing of TYPE_F 1 or 2 counts
        // with Fs2 = Fs3 = 1. Translucent TYPE_F 8 adds area only.
        if (selectedTYPE_F == 4) {
          if (Ecad2007.dataO == null) {
            Ecad2007.dataO = new DM_Shade();
          }
          selectedID_O = envelope.getId_o();
          selectedFs2_E = Ecad2007.dataO.getFs2(Ecad2007.dataO.
              getShadeAOH(selectedID_O), selectedAZ_E, Math.PI / 2.);
          selectedFs3_E = Ecad2007.dataO.getFs3(Ecad2007.dataO.
              getShadeASF(selectedID_O), selectedAZ_E, Math.PI / 2.);
          sumFs2[iAZ] += selectedA_E * selectedNUM_E * selectedFs2_E;
          sumFs3[iAZ] += selectedA_E * selectedNUM_E * selectedFs3_E;
        } else if ( (selectedTYPE_F == 1) |
                   (selectedTYPE_F == 2)) {
          sumFs2[iAZ] += selectedA_E * selectedNUM_E;
          sumFs3[iAZ] += selectedA_E * selectedNUM_E;
        }
      }
    }

    double FS_B[] = Ecad2007.getDM_Pro().getFs1();
    for (iAZ = 0; iAZ < 10; iAZ++) {
      res[0][iAZ] = sumA_opaque[iAZ];
      res[1][iAZ] = sumA_translucide[iAZ];
      res[2][iAZ] = sumA_translucide[iAZ] + sumA_opaque[iAZ];
      if (sumA_translucide[iAZ] + sumA_opaque[iAZ] > 0)
        res[3][iAZ] = sumA_translucide[iAZ] /
            (sumA_translucide[iAZ] + sumA_opaque[iAZ]);
      else
        res[3][iAZ] = 0.;
      // Only columns 0..8 get Fs1, Fs2, Fs3 and their product. Column 9 keeps 0 in rows 4 to 7,
      // and a column with no glazing gets 0 for its means.
      if (iAZ < 9) {
        res[4][iAZ] = FS_B[iAZ];
        if (sumA_translucide[iAZ] > 0) {
          res[5][iAZ] = sumFs2[iAZ] / sumA_translucide[iAZ];
          res[6][iAZ] = sumFs3[iAZ] / sumA_translucide[iAZ];
        }
        else {
          res[5][iAZ] = 0.;
          res[6][iAZ] = 0.;
        }
        res[7][iAZ] = res[4][iAZ] * res[5][iAZ] * res[6][iAZ];
      }
    }
    // Areas add up in column 10. The glazing ratio is weighted by total area and the Fs rows by
    // translucent area, then normalised, e.g. totals 10 and 30 with ratios 0.2 and 0.4 give (2 +
    // 12) / 40 = 0.35.
    for (iAZ = 0; iAZ < 10; iAZ++) {
      res[0][10] += res[0][iAZ];
      res[1][10] += res[1][iAZ];
      res[2][10] += res[2][iAZ];
      res[3][10] += res[3][iAZ] * res[2][iAZ];
      res[4][10] += res[4][iAZ] * res[1][iAZ];
      res[5][10] += res[5][iAZ] * res[1][iAZ];
      res[6][10] += res[6][iAZ] * res[1][iAZ];
      res[7][10] += res[7][iAZ] * res[1][iAZ];
    }
    if (res[2][10] > 0) {
      res[3][10] /= res[2][10];
    }
    if (res[1][10] > 0) {
      res[4][10] /= res[1][10];
      res[5][10] /= res[1][10];
      res[6][10] /= res[1][10];
      res[7][10] /= res[1][10];
    }

    // Uses the summed translucent area of every element type.
    rTSRE = res[1][10] / (Ecad2007.getDM_Zone(0).getSRE());

    return res;
  }

  /**
   * Builds an 11x19 table. Rows hold exterior opaque, exterior translucent, unheated (TYPE_V 2 or
   * 4), ground (64), adjoining (8), their total, exterior glazing ratio, Fs1, mean Fs2, mean Fs3
   * and the weighted res_E[2][1]. Column 0 takes TYPE_F 1 or 2, columns 1..16 take facades by
   * sector, column 17 takes TYPE_F 8, and column 18 holds totals.
   */
  public double[][] getSIA2016_T3() {
    if (Ecad2007.getDM_Element(idZ) == null) {
      Ecad2007.setDM_Element(idZ,new DM_Element(idZ));
    }
    Map<Integer, Envelope> dmdata = Ecad2007.getDM_Element(idZ)
        .getElementData();
    double[][] res = new double[11][19];

    int iAZ = 0;

    double[] sumA_opaque_ext = new double[18];
    double[] sumA_translucide_ext = new double[18];
    double[] sumA_translucide = new double[18];
    double[] sumA_nonchauffe = new double[18];
    double[] sumA_terrain = new double[18];
    double[] sumA_mitoyens = new double[18];
    double[] sumFs2 = new double[18];
    double[] sumFs3 = new double[18];

    int selectedID_F;
    String selectedID_C;
    int selectedTYPE_F;
    int selectedTYPE_C;
    int selectedTYPE_V;
    int selectedID_O;
    double selectedA_E;
    double selectedNUM_E;
    double selectedAZ_E;
    double selectedFs2_E;
    double selectedFs3_E;

    // Per column, res_E[2][1] times area summed over unheated and ground elements. It becomes the
    // area-weighted mean in row 10.
    double[] pond_b = new double[18];

    Iterator<Envelope> iterator = dmdata.values().iterator();
    while (iterator.hasNext()) {
      Envelope envelope = iterator.next();
      selectedID_F = envelope.getId_f();
      selectedID_C = envelope.getId_c();
      // id_c holds "typeF,typeC,typeV"
      String[] cc = selectedID_C.split(",");
      selectedTYPE_F = Globals.getIntValue(cc[0]);
      selectedTYPE_C = Globals.getIntValue(cc[1]);
      selectedTYPE_V = Globals.getIntValue(cc[2]);
      selectedA_E = envelope.getA_e();
      selectedNUM_E = envelope.getNum_e();
      selectedAZ_E = Globals.getDoubleValue(envelope.getAz_e());
      // getCalcE is run for every element, although its res_E is read only for TYPE_V 2, 4 and 64.
      Map<String, Object> map = Ecad2007.getDM_Element(idZ).getCalcE(
          envelope);
      double[][] res_E = (double[][]) map.get("res_E");

      if ( (selectedTYPE_F == 1) |
          (selectedTYPE_F == 2)) iAZ = 0;
      else if (selectedTYPE_F == 4)
        iAZ = Ecad2007.dataF.getAZId(selectedID_F);
      else if (selectedTYPE_F == 8) iAZ = 17;
      else System.out.println("aha");

      if (selectedTYPE_C == 1) {
        Globals.println("DM_Facade.getSIA2016_T3 selectedTypeC: 1 iAZ: " +
                           iAZ +
                           " selectedID_F: "+ selectedID_F);
        if (selectedTYPE_V == 1)
          sumA_opaque_ext[iAZ] += selectedA_E  * selectedNUM_E;
        else if ( (selectedTYPE_V == 2) |
                 (selectedTYPE_V == 4)) {
          sumA_nonchauffe[iAZ] += selectedA_E *
              selectedNUM_E;
          pond_b[iAZ] += res_E[2][1] * selectedA_E *
              selectedNUM_E;
        }
        else if (selectedTYPE_V == 8)
          sumA_mitoyens[iAZ] += selectedA_E *
              selectedNUM_E;
        else if (selectedTYPE_V == 64) {
          sumA_terrain[iAZ] += selectedA_E *
              selectedNUM_E;
          pond_b[iAZ] += res_E[2][1] * selectedA_E *
              selectedNUM_E;
        }
      } else if (selectedTYPE_C == 2) {
        Globals.println("DM_Facade.getSIA2016_T3 selectedTypeC: 2 iAZ: " +
                           iAZ +
                           " selectedID_F: "+ selectedID_F);
        // Translucent elements with TYPE_V 64 are not summed into any area.
        if (selectedTYPE_V == 1)
          sumA_translucide_ext[iAZ] += selectedA_E *
              selectedNUM_E;
        else if ( (selectedTYPE_V == 2) |
                 (selectedTYPE_V == 4)) {
          sumA_nonchauffe[iAZ] += selectedA_E *
              selectedNUM_E;
          pond_b[iAZ] += res_E[2][1] * selectedA_E *
              selectedNUM_E;
        }
        else if (selectedTYPE_V == 8)
          sumA_mitoyens[iAZ] += selectedA_E * selectedNUM_E;
        // Only exterior glazing on facades or on TYPE_F 1 and 2 enters the Fs means. Exterior
        // glazing of TYPE_F 8 counts in row 1 only.
        if (selectedTYPE_V == 1) {
          if (selectedTYPE_F == 4) {
            sumA_translucide[iAZ] += selectedA_E *
                selectedNUM_E;
            if (Ecad2007.dataO == null) {
              Ecad2007.dataO = new DM_Shade();
            }
            selectedID_O = envelope.getId_o();
            selectedFs2_E = Ecad2007.dataO.getFs2(Ecad2007.dataO.
                getShadeAOH(selectedID_O), selectedAZ_E, Math.PI / 2.);
            selectedFs3_E = Ecad2007.dataO.getFs3(Ecad2007.dataO.
                getShadeASF(selectedID_O), selectedAZ_E, Math.PI / 2.);
            sumFs2[iAZ] += selectedA_E *
                selectedNUM_E * selectedFs2_E;
            sumFs3[iAZ] += selectedA_E *
                selectedNUM_E * selectedFs3_E;
          } else if ( (selectedTYPE_F == 1) |
                     (selectedTYPE_F == 2)) {
            sumA_translucide[iAZ] += selectedA_E *
                selectedNUM_E;
            sumFs2[iAZ] += selectedA_E *
                selectedNUM_E;
            sumFs3[iAZ] += selectedA_E *
                selectedNUM_E;
          }
        }
      }
    }

    double FS_B[] = Ecad2007.getDM_Pro().getFs1();
    for (iAZ = 0; iAZ < 18; iAZ++) {
      res[0][iAZ] = sumA_opaque_ext[iAZ];
      res[1][iAZ] = sumA_translucide_ext[iAZ];
      res[2][iAZ] = sumA_nonchauffe[iAZ];
      res[3][iAZ] = sumA_terrain[iAZ];
      res[4][iAZ] = sumA_mitoyens[iAZ];
      res[5][iAZ] = sumA_opaque_ext[iAZ] + sumA_terrain[iAZ] +
          sumA_translucide_ext[iAZ] + sumA_nonchauffe[iAZ] + sumA_mitoyens[iAZ];
      // Columns 0..16 get ratio and Fs values, and column 17 keeps 0. With no glazing, Fs2 and Fs3
      // default to 1 here, not 0 as in getSIA_T3.
      if (iAZ < 17) {
        if ( (sumA_translucide_ext[iAZ] + sumA_opaque_ext[iAZ]) > 0)
          res[6][iAZ] = sumA_translucide_ext[iAZ] /
              (sumA_translucide_ext[iAZ] + sumA_opaque_ext[iAZ]);
        else
          res[6][iAZ] = 0.;
        res[7][iAZ] = FS_B[iAZ];
        if (sumA_translucide[iAZ] > 0) {
          res[8][iAZ] = sumFs2[iAZ] / sumA_translucide[iAZ];
          res[9][iAZ] = sumFs3[iAZ] / sumA_translucide[iAZ];
        }
        else {
          res[8][iAZ] = 1.;
          res[9][iAZ] = 1.;
        }
      }
      // Example: 20 m2 unheated with 0.5 and 10 m2 ground with 0.8 give (10 + 8) / 30 = 0.6.
      if (pond_b[iAZ] > 0) {
        res[10][iAZ] = pond_b[iAZ] /
            (sumA_nonchauffe[iAZ] + sumA_terrain[iAZ]);
      } else res[10][iAZ] = 0.;
    }
    // Only the area rows 0..5 are totalled. Rows 6 to 10 of column 18 stay 0.
    for (iAZ = 0; iAZ < 18; iAZ++) {
      res[0][18] += res[0][iAZ];
      res[1][18] += res[1][iAZ];
      res[2][18] += res[2][iAZ];
      res[3][18] += res[3][iAZ];
      res[4][18] += res[4][iAZ];
      res[5][18] += res[5][iAZ];
    }
    // Unlike getSIA_T3, only exterior translucent area is used.
    rTSRE = res[1][18] / (Ecad2007.getDM_Zone(0).getSRE());

    return res;
  }

  /**
   * Value left by the last getSIA_T3 or getSIA2016_T3 call. It is 0 before either has run.
   */
  public double getRTSRE() {
    return rTSRE;
  }

  public Map<Integer, Object[]> getRows() {
    return db_facade.getRows();
  }

  /**
   * The result is passed on unchanged from DB_Facade.
   */
  public boolean insertValue(int idFacade, String facadeName, int orientation) {
    return db_facade.insertIntoTable(facadeName, idZ, idFacade, orientation);
  }

  public boolean updateValue(int idFacade, String facadeName, int orientation) {
    return db_facade.updateTable(facadeName, idZ, idFacade, orientation);
  }

  public boolean updateRows() {
    return db_facade.updateTable();
  }

  public boolean deleteFront(int idF) {
    return db_facade.deleteFront(idF);
  }

  public boolean deleteTable() {
    return db_facade.deleteTable();
  }
}
