/*
 * Keeps shade records in a map keyed by the id's decimal string, each an Object[] of four name
 * strings, thirteen numbers and the id, loaded from DB_Shade at construction. Getters and setters
 * change these arrays in place, so nothing is stored until updateTable, insertIntoTable or
 * deleteTable forwards the data to DB_Shade. getShadeAOH and getShadeASF turn stored dimensions
 * into angles in radians. getFs2 and getFs3 look factors up in fixed tables from an angle, an
 * azimuth and an inclination.
 */
package selvelix;

import java.util.HashMap;
import java.util.Map;


public class DM_Shade{
    DB_Shade dbShade;
    Globals globals = new Globals();
    /**
     * Slots 0-3 hold names; slots 4-16 hold HR, EP, WW, HW, ZW, T, ATH, ATL, ATD, L1, L2, LA1 and
     * LA2 in that order; slot 17 holds the id, as initShade builds it.
     */
    Map <String, Object[]> dmdata;
    Map <String, Object>element = new HashMap<String, Object>(20);
    int ID_Z = 0;
    /**
     * A loading failure is only printed, so dmdata can stay null and later lookups then fail.
     */
    public DM_Shade() {
        try { jbInit(); } catch (Exception e) { e.printStackTrace(); }
    }
    private void jbInit() {
        dbShade =new DB_Shade("int");
        dmdata = dbShade.getShadeData();
    }
   /**
    * An inclination not above 1.1780972450961724 (3π/8, i.e. 67.5°) gives 1.0, and so does NaN,
    * since the test is negated; an AOH_E outside 0..π also gives 1.0. A calcmod below 7 picks the
    * 8-row table, otherwise the 16-row one; rows follow azimuth and columns the rounded angle.
    */
   public double getFs2(double AOH_E, double AZ_E, double INC_E) {

      if(!(INC_E>1.1780972450961724)) return 1.0;
      if(AOH_E>=0.0 && AOH_E <=Math.PI){
          double [][]qq1;
          // azimuth sector width in degrees and number of sectors of the table
          double sectorWidth;
          long sectors;
          if(Ecad2007.getCalcmod().intValue()<7) {
              double[][]qq33={
                      { 1.  ,0.96,0.91,0.8 ,0.66,.48},
                      { 1.  ,0.95,0.90,0.78,0.63,.41},
                      { 1.  ,0.95,0.89,0.77,0.59,.34},
                      { 1.  ,0.95,0.90,0.76,0.55,.30},
                      { 1.  ,0.95,0.91,0.75,0.52,.26},
                      { 1.  ,0.95,0.90,0.76,0.55,.30},
                      { 1.  ,0.95,0.89,0.77,0.59,.34},
                      { 1.  ,0.95,0.90,0.78,0.63,.41}
              };
              qq1=qq33;
              sectorWidth=45.0d;
              sectors=8L;
              } else  {
                  double[][]qq33={
                   { 1.  ,0.960,0.910,0.800,0.660,0.480},
                   { 1.  ,0.955,0.905,0.790,0.645,0.445},
                   { 1.  ,0.950,0.900,0.780,0.630,0.410},
                   { 1.  ,0.950,0.895,0.775,0.610,0.375},
                   { 1.  ,0.950,0.890,0.770,0.590,0.340},
                   { 1.  ,0.950,0.895,0.765,0.570,0.320},
                   { 1.  ,0.950,0.900,0.760,0.550,0.300},
                   { 1.  ,0.950,0.905,0.755,0.535,0.280},
                   { 1.  ,0.950,0.910,0.750,0.520,0.260},
                   { 1.  ,0.950,0.905,0.755,0.535,0.280},
                   { 1.  ,0.950,0.900,0.760,0.550,0.300},
                   { 1.  ,0.950,0.895,0.765,0.570,0.320},
                   { 1.  ,0.950,0.890,0.770,0.590,0.340},
                   { 1.  ,0.950,0.895,0.775,0.610,0.375},
                   { 1.  ,0.950,0.900,0.780,0.630,0.410},
                   { 1.  ,0.955,0.905,0.790,0.645,0.445}
                  };
                  qq1=qq33;
                  sectorWidth=22.5d;
                  sectors=16L;
          }
          // The angle is rounded to the nearest 15° and capped at 60°, so the column is 0 to 4.
          // For example, 0.5 rad = 28.6° rounds to 30°, column 2, and π = 180° is capped to 60°,
          // column 4.
          int AOH = (int)Math.min((15L*Math.round(AOH_E*180.0d/Math.PI/15.0d)),60);
          AOH = AOH/15 ;
          // Azimuth is rounded to the nearest sector and wrapped by the modulo, so 2π lands on row
          // 0. For example, 2.0 rad = 114.6° gives row 3 of the 8-row table (0.90 in column 2) and
          // row 5 of the 16-row table (0.895). AZ_E is expected to be non-negative, because a
          // negative rounded sector gives a negative index.
          int AAZ=(int)(Math.round(AZ_E*180.0d/Math.PI/sectorWidth)%sectors);
          return qq1[AAZ][AOH];
     } else return 1.0d;
   }

   /**
    * Uses the same gating and column rounding as getFs2, but always the single 8-row table of 45°
    * sectors, whose row 0 is all 1.0. For example, 0.3 rad = 17.2° rounds to 15°, column 1.
    */
   public double getFs3(double ASF_E, double AZ_E, double INC_E){

      if(!(INC_E>1.1780972450961724)) return 1.0;
      if(ASF_E>=0.0 && ASF_E <=Math.PI){
        double[][]qq2={
              { 1.  ,1.  ,1.  ,1.  ,1.  ,1.  },
              { 1.  ,0.98,0.96,0.92,0.88,0.84},
              { 1.  ,0.96,0.92,0.84,0.75,0.65},
              { 1.  ,0.96,0.93,0.84,0.73,0.58},
              { 1.  ,0.97,0.94,0.84,0.72,0.57},
              { 1.  ,0.96,0.93,0.84,0.73,0.58},
              { 1.  ,0.96,0.92,0.84,0.75,0.65},
              { 1.  ,0.98,0.96,0.92,0.88,0.84}
        };
        int ASF = (int)Math.min((15L*Math.round(ASF_E*180.0d/Math.PI/15.0d)),60);
        ASF = ASF/15;
        int AAZ=(int)(Math.round(AZ_E*180.0d/Math.PI/45.0d)%8);
        return qq2[AAZ][ASF];
    } else return 1.0d;
  }



   /**
    * This overload, the other insert overloads and deleteTable pass straight through to DB_Shade.
    */
   public boolean insertIntoTable(Map <String, Object> map){
        return dbShade.insertIntoTable(map);
   }



 public boolean insertIntoTable(Object[] object){
         return dbShade.insertIntoTable(object);
    }


 public void deleteTable(){
     dbShade.deleteTable();
 }

/**
 * Puts a blank record (empty names, 0.0 in slots 4-16, the id in slot 17) into the cached map
 * only, replacing any record with that id, ready for updateTable(int, Map) to fill.
 */
public  void initShade(int ID_O){
      Object[] object = {"","","","",
                            new Double(0.0),new Double(0.0),new Double(0.0),new Double(0.0),
                            new Double(0.0),new Double(0.0),new Double(0.0),new Double(0.0),
                            new Double(0.0),new Double(0.0),new Double(0.0),new Double(0.0),
                            new Double(0.0),new Integer(ID_O)
                        };
      dmdata.put(String.valueOf(ID_O),object);
 }
    public boolean insertIntoTable(int id_o, Map <String, Object> map){
        return dbShade.insertIntoTable(new Integer(id_o), map);
    }
    public boolean updateTable(int ID_O, Object[] object){
        return dbShade.updateTable(ID_O, object);
    }
    /**
     * The record must already be cached, either from loading or from initShade. Only keys present
     * in the map overwrite their slot; names must be Strings and are trimmed, while numbers are
     * stored as given. The cached array is changed in place, then the whole array is passed to
     * DB_Shade.
     */
    public boolean updateTable(int ID_O, Map <String, Object> map){
                Object tmp = null;
                Object[] object = dmdata.get(String.valueOf(ID_O));
                if((tmp=map.get("NOM_AL"))!=null)object[0]=((String)tmp).trim();
                if((tmp=map.get("NOM_FR"))!=null)object[1]=((String)tmp).trim();
                if((tmp=map.get("NOM_IT"))!=null)object[2]=((String)tmp).trim();
                if((tmp=map.get("NOM_EN"))!=null)object[3]=((String)tmp).trim();

                if((tmp=map.get("HR"))!=null)object[4]=tmp;
                if((tmp=map.get("EP"))!=null)object[5]=tmp;
                if((tmp=map.get("WW"))!=null)object[6]=tmp;
                if((tmp=map.get("HW"))!=null)object[7]=tmp;
                if((tmp=map.get("ZW"))!=null)object[8]=tmp;
                if((tmp=map.get("T"))!=null) object[9]=tmp;
                if((tmp=map.get("ATH"))!=null)object[10]=tmp;
                if((tmp=map.get("ATL"))!=null)object[11]=tmp;
                if((tmp=map.get("ATD"))!=null)object[12]=tmp;
                if((tmp=map.get("L1"))!=null) object[13]=tmp;
                if((tmp=map.get("L2"))!=null) object[14]=tmp;
                if((tmp=map.get("LA1"))!=null)object[15]=tmp;
                if((tmp=map.get("LA2"))!=null)object[16]=tmp;

      return dbShade.updateTable(ID_O, object);
    }
        /**
         * Every key must be a decimal integer string to parse; the ids and start go to
         * Globals.getFirstFreeInt.
         */
        public int getFirstFreeId(int start){
            Integer[]id_o = null;
            Object[]object = dmdata.keySet().toArray();
            if(dmdata!=null){
                id_o = new Integer[dmdata.size()];
                for (int ii =0; ii< dmdata.size();ii++) {
                    id_o[ii]= new Integer(object[ii].toString());
                }
                return globals.getFirstFreeInt(id_o, start);
            }else return start+1;
        }

    /**
     * Ecad2007.getCodeLan() must be 0 to 3 to select a name slot.
     */
    public String getShadeNOM(int ID_O){
        Object[] object = dmdata.get(String.valueOf(ID_O));
        return (String)object[Ecad2007.getCodeLan()];
    }
    public void setShadeNOM(int ID_O, String NOM){
        Object[] object = dmdata.get(String.valueOf(ID_O));
        object[0] = NOM;
        object[1] = NOM;
        object[2] = NOM;
        object[3] = NOM;
        dmdata.put(String.valueOf(ID_O),object);
    }

  /**
   * A negative id becomes 0, and a missing record falls back to record "1". The result is atan(T /
   * (HW/2 + ATH)); for example, T 1, HW 2, ATH 0 gives π/4, and a zero denominator with positive T
   * gives π/2.
   */
  public double getShadeAOH(int ID_O){
      double ATH,HW,T;
      if(ID_O<0) ID_O=0;
      Object[] object = dmdata.get(String.valueOf(ID_O));
      if (object == null) object = dmdata.get("1");
      ATH= Globals.getDoubleValue(object[10]);
      HW = Globals.getDoubleValue(object[7]);
      T  = Globals.getDoubleValue(object[9]);

      return Math.atan(T/(HW/2.0d+ATH));
  }
  /**
   * Uses the same fallbacks as getShadeAOH, computing atan(L1 / (WW/2 + LA1)).
   */
  public double getShadeASF(int ID_O){
      double LA1,WW,L1;
      if(ID_O<0) ID_O=0;
      Object[] object =dmdata.get(String.valueOf(ID_O));
      if (object == null) object = dmdata.get("1");
      LA1= Globals.getDoubleValue(object[15]);
      WW = Globals.getDoubleValue(object[6]);
      L1 = Globals.getDoubleValue(object[13]);
      return java.lang.Math.atan(L1/(WW/2.0+LA1));
  }
  public double getShadeT(int ID_O){
       Object[] object =dmdata.get(String.valueOf(ID_O));
       return Globals.getDoubleValue(object[9]);
    }

  public void setShadeT(int ID_O,double T ){
     Object[] object =dmdata.get(String.valueOf(ID_O));
     object[9]= new Double(T);
     dmdata.put(String.valueOf(ID_O),object);
  }

  public double getShadeH(int ID_O){
      Object[] object =dmdata.get(String.valueOf(ID_O));
      double HW = Globals.getDoubleValue(object[7]);
      double ATH = Globals.getDoubleValue(object[10]);
      return (HW/2.0d+ATH);

  }

  /**
   * Stores HW as 2H and clears ATH, so getShadeH returns H again; for example, 1.5 becomes HW 3.0.
   */
  public void setShadeH(int ID_O, double H){
    Object[] object =dmdata.get(String.valueOf(ID_O));
    object[7] = new Double(2*H);
    object[10] = new Double(0.0d);
    dmdata.put(String.valueOf(ID_O),object);
}
  public double getShadeL1(int ID_O){
      Object[] object =dmdata.get(String.valueOf(ID_O));
      return Globals.getDoubleValue(object[13]);
  }

  /**
   * L1 and L2 always get the same value here.
   */
  public void setShadeL1(int ID_O, double L1){
    Object[] object =dmdata.get(String.valueOf(ID_O));
    object[13] = new Double(L1);
    object[14] = new Double(L1);
    dmdata.put(String.valueOf(ID_O),object);
  }


  public double getShadeW(int ID_O){
      Object[] object =dmdata.get(String.valueOf(ID_O));
      double LA1 = Globals.getDoubleValue(object[15]);
      double WW = Globals.getDoubleValue(object[6]);
      return (WW/2.0d + LA1);
  }

  /**
   * WW becomes 2W and LA1 and LA2 are cleared, so getShadeW returns W.
   */
  public void setShadeW(int ID_O, double W){
    Object[] object =dmdata.get(String.valueOf(ID_O));
    object[6] = new Double(2*W);
    object[15] = new Double(0.0d);
    object[16] = new Double(0.0d);
    dmdata.put(String.valueOf(ID_O),object);
}





    /**
     * Returns the cached map itself, so changes made through it affect this object's records.
     */
    public Map<String, Object[]> getShade(){
        return dmdata;
    }

    public Object[] getShade(int id_o){
        return dmdata.get(String.valueOf(id_o));
      }


    public int size(){
        int res=0;
        res = dmdata.size();
        return res;
    }

  /**
   * Each call returns a new twelve-element array of zeros, whatever the id.
   */
  public double[] getShadeSHM(int ID_O){
      double[]SHM={0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0};
      return SHM;
  }


}
