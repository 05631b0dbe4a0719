/*
 * Manages the envelope elements of one zone: a single working Envelope that the name-based setters
 * fill and that insertIntoTable or updateTable write, plus a cached map of the zone's stored
 * elements from DB_Element, which is reloaded after each insert. getCalcE collects an element's
 * geometry, component, neighbour and shading values from the shared Ecad2007 data objects. It then
 * hands them to one of two heat calculators, chosen by calculation mode. getCodeSIA sorts an
 * element into a limit-value code, and getUlimElement turns that code into four limit U values,
 * scaling the first two by zone and outdoor temperature. The remaining methods filter, count,
 * rotate and sum the cached elements by the comma-separated ID_C reference, whose first two fields
 * are read as typeF_E and typeC_E. Every constructor goes through jbInit, whose exceptions are
 * only traced, so a failure there leaves dbElement or dmdata null for all later calls.
 */
package selvelix;

import core.Calc_EX;
import core.Calc_EX2016;
import core.hibernate.pro.db.Envelope;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class DM_Element {
    /**
     * Table access for this zone's elements; jbInit picks its constructor from type, and every
     * delete, update, insert and size call is passed straight to it.
     */
    DB_Element dbElement;
    /**
     * Cache of the stored elements taken from dbElement.getElementData(). It is reassigned after
     * each insert but not after deletes or updates. turnAllAZOfElements changes the Envelope
     * objects held here in place.
     */
    Map<Integer, Envelope> dmdata;
    /**
     * Working buffer for one element. The setElementValue overloads fill it, insertIntoTable() and
     * updateTable() write it, and getElement() hands out this same object.
     */
    Envelope element = new Envelope();
    {
      // no heating layer, radiator area and ground perimeter until an element sets them (the
      // window and bridge paths of DlgElement never set them all, getCalcE reads them all)
      element.setCh_e((short) -1);
      element.setAr_e(0.0);
      element.setPe_e(0.0);
      element.setUp_e(0.0);
      element.setDp_e(0.0);
    }
    /**
     * Zone id, 0 unless a constructor sets it. It is passed to DB_Element and both calculators,
     * and getUlimElement uses it to fetch the zone's inside temperature.
     */
    int ID_Z = 0;
    /**
     * -1 makes jbInit open the table with the "int" form of the DB_Element constructor; any other
     * value is passed to DB_Element together with ID_Z.
     */
    int type = -1;
    Calc_EX calcElement;
    Calc_EX2016 calcElement2016;
    DM_E_NC dm_e_nc;

    /**
     * Field initializers run before this body, so the element is built for zone 0 with type -1.
     */
    public DM_Element() {
        try {
            jbInit();
        }
        catch (Exception ex) {
            Ecad2007.trace(ex);
        }
    }

    /**
     * Same as the no-argument form, but loads the elements of zone ID_Z; type stays -1.
     */
    public DM_Element(int ID_Z) {
      this.ID_Z = ID_Z;
      try {
          jbInit();
      }
      catch (Exception ex) {
          Ecad2007.trace(ex);
      }
    }

    /**
     * ID_Z and type are both assigned before jbInit, because jbInit reads them to choose the
     * DB_Element constructor.
     */
    public DM_Element(int ID_Z, int type) {
      this.ID_Z = ID_Z;
      this.type = type;
      try {
          jbInit();
      }
      catch (Exception ex) {
          Ecad2007.trace(ex);
      }
    }


    /**
     * Creates all helpers and loads the cache. dmdata is read last because it comes from the
     * freshly built dbElement.
     */
    private void jbInit() {
      if(type == -1) {
        dbElement = new DB_Element("int", ID_Z);
      } else {
        dbElement = new DB_Element(ID_Z, type);
      }
      calcElement = new Calc_EX(ID_Z);
      calcElement2016 = new Calc_EX2016(ID_Z);
      dm_e_nc = Ecad2007.getDM_E_NC();
      dmdata = dbElement.getElementData();
    }

    /**
     * Computes the heat result for the given envelope, not for the element field, which this
     * parameter shadows. Component data from the project library take precedence over values
     * stored on the element. The returned map holds the inputs used, with the calculator's 2D
     * array under "res_E".
     */
    public Map<String, Object> getCalcE(Envelope element) {
        int typeV_E = 0;
        int BL_E = -1;
        double G_C = 0;
        double FF_C = 1;
        double FC_C = 0;
        double AZ_E = 0;
        double INC_E = 0;

        int ID_F = element.getId_f();
        String ID_C = element.getId_c();
        int ID_O = element.getId_o();
        int ID_V = element.getId_v();
        String NOM_E = element.getNom_e();
        element.getRem_e();
        // ID_C needs at least two comma-separated fields, otherwise cc[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] cc = ID_C.split(",");
        int typeF_E = Globals.getIntValue(cc[0]);
        int typeC_E = Globals.getIntValue(cc[1]);

        String code_nc;
        // The neighbour type is the third field of the key generated for ID_V. It stays 0 when no
        // key is returned.
        code_nc = dm_e_nc.generateKey(Globals.getIntValue(ID_V));
        if (code_nc != null) {
            String[] enc = code_nc.split(",");
            typeV_E = Globals.getIntValue(enc[2]);
        }
        double U_E = element.getU_e();
        int CH_E = element.getCh_e().shortValue();
        // When the component is found in the library, its U value replaces the element's. Its
        // heated-layer index replaces CH_E only when the component field has bit 1 set, e.g. "4,1"
        // but not "4,2".
        Object[] cref = Ecad2007.getDMpr_Comp().getComponentByBitWiseCheck(ID_C, 4);
        if (cref != null) {
            U_E = Ecad2007.getDMpr_Comp().getComponentU_C(ID_C);
            if ( (Globals.getIntValue(cc[1]) & 1) == 1) {
                CH_E = Ecad2007.getDMpr_Comp().getCoucheCh(ID_C);
            }
        }
        double A_E = element.getA_e();
        double Ar_E = element.getAr_e();
        double NUM_E = element.getNum_e();
        double Dch_E = element.getDch_e();
        double PE_E = element.getPe_e();
        double UP_E = element.getUp_e();
        double DP_E = element.getDp_e();
        double Tch_E = element.getTch_e();
        double Une_E = element.getUne_e();
        double RS_E = element.getRse_e();
        double ACH_E = element.getAch_e();
        // Azimuth and inclination depend on typeF_E. Types 1 and 8 are set to 0, type 2 uses the
        // element's own values, and type 4 takes the facade azimuth with a vertical inclination of
        // pi/2. Any other value keeps the initial 0.
        if (typeF_E == 1) {
            AZ_E = 0;
            INC_E = 0;
        } else if (typeF_E == 2) {
            AZ_E = element.getAz_e();
            INC_E = element.getInc_e();
        } else if (typeF_E == 4) {
            // The shared facade data is created on first use for this zone and then reused by
            // later calls.
            if (Ecad2007.dataF == null)
                Ecad2007.dataF = new DM_Facade(ID_Z);
            AZ_E = Ecad2007.dataF.getAZ(ID_F);
            INC_E = Math.PI / 2;
        } else if (typeF_E == 8) {
            AZ_E = 0;
            INC_E = 0;
        }

        // Plain string comparison, so only references starting exactly "4,1" are searched for a
        // blinds layer. BL_E stays -1 otherwise.
        if (cc[0].equals("4") && cc[1].equals("1")) {
            BL_E = getBlinds(ID_C);
        }
        // For window components, ID_C is rebuilt from component columns 15 to 19 as a five-field
        // key. G_C, FF_C and FC_C are looked up under that key. Without a matching component they
        // keep 0, 1 and 0.
        if (cc[1].equals("2")) {
            Object[] component = Ecad2007.getDMpr_Comp().
                getComponentByBitWiseCheck(ID_C, 4);
            if (component != null) {
                ID_C = component[15].toString() + ",";
                ID_C = ID_C + component[16].toString() + ",";
                ID_C = ID_C + component[17].toString() + ",";
                ID_C = ID_C + component[18].toString() + ",";
                ID_C = ID_C + component[19].toString();
                G_C = Ecad2007.getDMpr_Comp().getComponentG_C(ID_C);
                FF_C = Ecad2007.getDMpr_Comp().getComponentFF_C(ID_C);
                FC_C = Ecad2007.getDMpr_Comp().getComponentFC_C(ID_C);
            }
        }
        // Shade data is shared and created on first use. An ID_O of 0 still gets looked up like
        // any other id.
        if (Ecad2007.dataO == null) {
            Ecad2007.dataO = new DM_Shade();
        }
        double AOH_E = Ecad2007.dataO.getShadeAOH(ID_O);
        double ASF_E = Ecad2007.dataO.getShadeASF(ID_O);
        double res_E[][] = null;
        // Modes below 7 use Calc_EX and 7 and above use Calc_EX2016. Both receive the same 23
        // arguments in the same order, so any change to the list must be made in both calls.
        if (Ecad2007.getIntCalcmod() < 7) {
            res_E = calcElement.getQElement(typeF_E,
                                            typeC_E,
                                            typeV_E,
                                            U_E,
                                            CH_E,
                                            A_E,
                                            Ar_E,
                                            NUM_E,
                                            G_C,
                                            FF_C,
                                            FC_C,
                                            Dch_E,
                                            PE_E,
                                            UP_E,
                                            DP_E,
                                            Tch_E,
                                            Une_E,
                                            RS_E,
                                            ACH_E,
                                            AZ_E,
                                            INC_E,
                                            AOH_E,
                                            ASF_E);
        } else {
            res_E = calcElement2016.getQElement(typeF_E,
                                                typeC_E,
                                                typeV_E,
                                                U_E,
                                                CH_E,
                                                A_E,
                                                Ar_E,
                                                NUM_E,
                                                G_C,
                                                FF_C,
                                                FC_C,
                                                Dch_E,
                                                PE_E,
                                                UP_E,
                                                DP_E,
                                                Tch_E,
                                                Une_E,
                                                RS_E,
                                                ACH_E,
                                                AZ_E,
                                                INC_E,
                                                AOH_E,
                                                ASF_E);
        }
        // "ID_C" is taken again from the element, so it holds the original reference even when a
        // window key was rebuilt above. U_E and typeV_E are not put in the map.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("NOM_E", NOM_E);
        map.put("ID_F", ID_F);
        map.put("AZ_E", AZ_E);
        map.put("INC_E", INC_E);
        map.put("ID_E", element.getId_e());
        map.put("ID_C", element.getId_c());
        map.put("A_E", A_E);
        map.put("Ar_E", Ar_E);
        map.put("AOH_E", AOH_E);
        map.put("ASF_E", ASF_E);
        map.put("CH_E", CH_E);
        map.put("Dch_E", Dch_E);
        map.put("BL_E", BL_E);
        map.put("Tch_E", Tch_E);
        map.put("res_E", res_E);
        map.put("FF_C", FF_C);
        map.put("FC_C", FC_C);
        return map;
    }

    /**
     * Returns the SIA code for a given element.
     *
     * @param    Envelope envelope   the element
     *
     * @return   String code, or null if the element or its component reference is missing
     *
     */
    public String getCodeSIA(Envelope envelope) {
        if (envelope == null) {
            return null;
        }

        Object tmp = null;

        // A null reference yields null before any parsing. A non-numeric field makes
        // Integer.parseInt throw NumberFormatException, unlike the lenient Globals.getIntValue
        // used in getCalcE.
        tmp = envelope.getId_c();
        if (tmp == null) {
            return null;
        }
        String ID_C = (String) tmp;
        String[] cc = ID_C.split(",");
        int typeF_E = Integer.parseInt(cc[0]);
        int typeC_E = Integer.parseInt(cc[1]);

        int ID_V = envelope.getId_v();
        int typeV_E = 0; // neutre

        String code_nc;
        code_nc = dm_e_nc.generateKey(ID_V);
        if (code_nc != null) {
            String[] enc = code_nc.split(",");
            typeV_E = Globals.getIntValue(enc[2]);
        }

        // Here the blinds index comes from the second entry of getCoucheChBl on the library
        // component, not from getBlinds.
        Object[] composant = Ecad2007.getDMpr_Comp().getComponentByBitWiseCheck(ID_C,4);
        int BL_E = Ecad2007.getDMpr_Comp().getCoucheChBl(composant)[1];

        // Each missing numeric value is replaced by a default before delegating: 0 for the sizes
        // and temperature, -1 for CH_E.
        tmp = envelope.getA_e();
        if (tmp == null) {
            tmp = new Double(0);
        }
        double A_E = ( (Double) tmp).doubleValue();

        tmp = envelope.getAr_e();
        if (tmp == null) {
            tmp = new Double(0);
        }
        double Ar_E = ( (Double) tmp).doubleValue();

        // -1 is the same "no heated layer" value that the field initializer gives a new element.
        tmp = envelope.getCh_e();
        if (tmp == null) {
            tmp = new Integer( -1);
        }
        int CH_E = Globals.getIntValue(tmp);

        tmp = envelope.getDch_e();
        if (tmp == null) {
            tmp = new Double(0);
        }
        double Dch_E = ( (Double) tmp).doubleValue();

        tmp = envelope.getTch_e();
        if (tmp == null) {
            tmp = new Double(0);
        }
        double Tch_E = ( (Double) tmp).doubleValue();


        return getCodeSIA(ID_C,
                          typeF_E,
                          typeC_E,
                          typeV_E,
                          A_E,
                          Ar_E,
                          CH_E,
                          Dch_E,
                          BL_E,
                          Tch_E);
    }

    /**
     * Picks a pair of codes plus "-" from the component kind, then chooses one of the three from
     * the neighbour bits. Modes other than 2 or 4 and above return "n/a". typeC and typeF are
     * compared by exact value, so combined bit values fall to "n/a".
     */
    public String getCodeSIA(String id_c,
                             int typeF,
                             int typeC,
                             int typeV,
                             double A_E,
                             double Ar_E,
                             int CH_E,
                             double Dch_E,
                             int BL_E,
                             double T_NC
                             ) {
        String[] code = null;
        String res = "";
        int calcmod = Ecad2007.getIntCalcmod();
        final DecimalFormat df0 = Ecad2007.getDecimalFormat("0");

        if (calcmod == 2 || calcmod >= 4){
          // Component kind 1: a non-negative BL_E (a blinds layer index) takes precedence over the
          // facade type. Otherwise typeF 1 or 2, 4 and 8 give the A, B and C families, and CH_E
          // below 0 picks the first pair, e.g. typeF 4 with CH_E 0 gives B3/B4.
          if(typeC == 1) {
              if( BL_E >= 0 ) {
                  if(calcmod < 5)
                      code = new String[]{"D5", "D6", "-"};
                  else
                      code = new String[]{"B5", "B6", "-"};
              } else {
                  if(typeF == 1 || typeF == 2)
                      if(CH_E < 0) {
                          code = new String[]{"A1", "A2", "-"};
                      } else {
                          code = new String[]{"A3", "A4", "-"};
                      }
                  else if(typeF == 4)
                      if(CH_E < 0)
                          code = new String[]{"B1", "B2", "-"};
                      else
                          code = new String[]{"B3", "B4", "-"};
                  else if(typeF == 8)
                      if(CH_E < 0)
                          code = new String[]{"C1", "C2", "-"};
                      else
                          code = new String[]{"C3", "C4", "-"};
                  else
                  code = new String[]{"n/a", "n/a", "n/a"};
              }
          } else if(typeC == 2) {
              // Window kind: the F codes need both a large area and either a frame fraction above
              // 0.8 or zero g. For example, FF_C 0.9 with A_E 7 gives F1/F2, while the same window
              // with A_E 5 and Ar_E 0 gives D1/D2.
              DM_Fenetre dm_fenetre = new DM_Fenetre(id_c);
              double FF_C = dm_fenetre.getFF_C();
              double G_C = dm_fenetre.getG_C();
              if((FF_C > 0.8 || G_C == 0) && A_E > 6)
                  code = new String[]{"F1", "F2", "-"};
              else if(Ar_E == 0)
                 code = new String[]{"D1", "D2", "-"};
               else
                  code = new String[]{"D3", "D4", "-"};
          } else if(typeC == 4) {
              // Linear kind: a positive T_NC is appended rounded to whole digits, e.g. T_NC 3
              // gives "L3", the form used in getUlimElement's code list.
              code = new String[]{"L", "L", "-"};
              if(T_NC > 0){
                  code[0] = code[0] + df0.format(T_NC);
                  code[1] = code[1] + df0.format(T_NC);
              }
          } else if(typeC == 8) {
            code = new String[]{"P1", "P1", "-"};
          } else
            code = new String[]{"n/a", "n/a", "n/a"};

          // && binds tighter than ||, so code[0] is chosen for bit 1, or for bit 64 when Dch_E <
          // 2. Bit 64 with Dch_E 3 falls to code[1]. Tests run in order, so typeV 3 (bits 1 and 2)
          // gives code[0]. Bits 8, 16 or 32 give "-" or "n/a".
          if ((typeV & 1) == 1 || ((typeV & 64) == 64) && Dch_E < 2)
                  res = code[0];
          else if((typeV & 2) == 2 || (typeV & 4) == 4 || (typeV & 64) == 64)
                  res = code[1];
          else if((typeV & 8) == 8 || (typeV & 16) == 16 || (typeV & 32) == 32)
                  res = code[2];
          else
                  res = "n/a";
       } else { // reserve for calcmod = 1 or 3
        // Both branches give "n/a", so modes 0, 1, 3 and negative modes share one result.
        if (calcmod == 1 || calcmod == 3)
          res = "n/a";
        else
          res = "n/a";
      }

      return res;
    }

    /**
     * Gets the limit U values for a given SIA240 code
     *
     * @param    String code
     *
     * @return   double[] Uli (length = 4), -1 where the code is unknown
     *
     */
    public double[] getUlimElement(String code) {
        // Uses neighbour type 0, so in modes 7 and 8 the third value comes from the table without
        // bit 64.
        return getUlimElement(code, 0);
    }

    /**
     * Gets the limit U values for a given SIA240 code and typeV
     *
     * @param    String code
     * @param    int typeV
     *
     * @return   double[] Uli (length = 4), -1 where the code is unknown
     *
     */
    public double[] getUlimElement(String code, int typeV) {
      // Five parallel tables: the code at position i in codeList has its four limits at position i
      // of Uli0List to Uli3List. Every table must therefore keep 30 entries in the same order as
      // codeList.
      String[] codeList = new String[30];
      double[] Uli0List = new double[30];
      double[] Uli1List = new double[30];
      double[] Uli2List = new double[30];
      double[] Uli3List = new double[30];
      // Stays all -1 when the code is not in codeList, since the lookup loop then assigns nothing.
      double[] res = {-1, -1, -1, -1};
      codeList = new String[]{"A1", "A2", "A3", "A4", "B1", "B2", "B3", "B4",
                    "B5", "B6", "C1", "C2", "C3", "C4", "D1", "D2", "D3", "D4",
                    "D5", "D6", "F1", "F2", "L1", "L2", "L3", "L5", "P1", "L",
                    "-", "n/a"};

      // The first two limits depend on the calculation mode. Modes 2 and 4 share one table, and
      // modes 5 to 8 each have their own.
      if(Ecad2007.getIntCalcmod() == 2 || Ecad2007.getIntCalcmod() == 4) {
        Uli0List = new double[] {
            0.25, 0.35, 0.25, 0.30,
            0.25, 0.35, 0.25, 0.30,
            0.6, 0.6, 0.25, 0.35,
            0.25, 0.30, 1.5, 1.7,
            1.2, 1.5, 0.6, 0.6,
            1.7, 2, 0.3, 0.2, 0.2,
            0.1, 0.3, 0.1, 4, -1};
        Uli1List = new double[] {
            0.15, 0.25, 0.15, 0.2,
            0.15, 0.25, 0.3, 0.2,
            0.4, 0.4, 0.2, 0.1,
            0.3, 0.2, 1, 1.2,
            0.9, 1.1, 0.4, 0.4,
            1.4, 1.7, 0.15, 0.1, 0.1,
            0.05, 0.15, 0.05, 4, -1};
      } else if(Ecad2007.getIntCalcmod() == 5) {
        Uli0List = new double[] {
            0.2, 0.25, 0.2, 0.25,
            0.2, 0.28, 0.2, 0.25,
            0.5, 0.5, 0.2, 0.28,
            0.2, 0.25, 1.3, 1.6,
            1.0, 1.3, 0.5, 0.5,
            1.7, 2, 0.3, 0.2, 0.2,
            0.1, 0.3, 0.1, 4, -1};
        Uli1List = new double[] {
            0.09, 0.15, 0.09, 0.15,
            0.11, 0.15, 0.09, 0.15,
            0.3, 0.3, 0.09, 0.15,
            0.09, 0.15, 0.9, 1.1,
            0.8, 1, 0.5, 0.5,
            1.2, 1.4, 0.15, 0.1, 0.1,
            0.05, 0.15, 0.05, 4, -1};
      } else if(Ecad2007.getIntCalcmod() == 6) {
        Uli0List = new double[] {
            0.25, 0.28, 0.25, 0.28,
            0.25, 0.3, 0.25, 0.28,
            0.5, 0.5, 0.25, 0.28,
            0.25, 0.28, 1.3, 1.6,
            1, 1.3, 0.5, 0.5,
            1.7, 2, 0.3, 0.2, 0.2,
            0.1, 0.3, 0.1, 4, -1};
        Uli1List = new double[] {
            0.15, 0.2, 0.15, 0.2,
            0.15, 0.2, 0.15, 0.2,
            0.3, 0.3, 0.15, 0.2,
            0.15, 0.2, 0.9, 1.1,
            0.8, 1, 0.5, 0.5,
            1.7, 1.7, 0.15, 0.1, 0.1,
            0.05, 0.15, 0.05, 4, -1};
      } else if(Ecad2007.getIntCalcmod() == 7) {
        Uli0List = new double[] {
            0.17, 0.25, 0.17, 0.25,
            0.17, 0.25, 0.17, 0.25,
            0.5, 0.5, 0.17, 0.25,
            0.17, 0.25, 1, 1.3,
            1, 1.3, 1.2, 1.5,
            1.7, 2, 0.3, 0.2, 0.2,
            0.15, 0.3, 0.15, 4, -1};
        Uli1List = new double[] {
            0.1, 0.1, 0.1, 0.1,
            0.1, 0.1, 0.1, 0.1,
            0.1, 0.1, 0.1, 0.1,
            0.1, 0.1, 0.8, 0.8,
            0.8, 0.8, 0.8, 0.8,
            0.8, 0.8, 0.3, 0.2, 0.2,
            0.15, 0.3, 0.15, 4, -1};
      } else if(Ecad2007.getIntCalcmod() == 8) {
        Uli0List = new double[] {
            0.25, 0.28, 0.25, 0.28,
            0.25, 0.28, 0.25, 0.28,
            0.5, 0.5, 0.25, 0.28,
            0.25, 0.28, 1, 1.3,
            1, 1.3, 1.2, 1.5,
            1.7, 2, 0.3, 0.2, 0.2,
            0.15, 0.3, 0.15, 4, -1};
        Uli1List = new double[] {
            0.1, 0.1, 0.1, 0.1,
            0.1, 0.1, 0.1, 0.1,
            0.1, 0.1, 0.1, 0.1,
            0.1, 0.1, 0.8, 0.8,
            0.8, 0.8, 0.8, 0.8,
            0.8, 0.8, 0.3, 0.2, 0.2,
            0.15, 0.3, 0.15, 4, -1};
      } else {
            res[0] = -1;
            res[1] = -1;
            res[2] = -1;
      }

      // The third limit is the same for every mode except 7 and 8, which replace it below
      // depending on bit 64 of typeV.
      Uli2List = new double[] {
          0.4, 0.5,
          0.4, 0.5,
          0.4, 0.6,
          0.4, 0.6,
          0.4, 0.6,
          0.4, 0.6,
          0.4, 0.6,
          2.4, 2.4, 2.4,
          2.4, 0.4, 0.6, 2.4, 2.4,
          4, 4, 4, 4, 4, 4, 4, -1};

      if(Ecad2007.getIntCalcmod() == 7 || Ecad2007.getIntCalcmod() == 8) {
          // With bit 64 set, entries 10 and 12 (C1, C3) are 0.4 instead of 0.3. B5, B6, D5 and D6
          // are 2 in both variants.
          if((typeV & 64) == 64)
              Uli2List = new double[] {
                  0.4, 0.5,
                  0.4, 0.5,
                  0.4, 0.6,
                  0.4, 0.6,
                  2, 2,
                  0.4, 0.6,
                  0.4, 0.6,
                  2.4, 2.4, 2.4,
                  2.4, 2, 2, 2.4, 2.4,
                  4, 4, 4, 4, 4, 4, 4, -1};
          else
              Uli2List = new double[] {
                  0.4, 0.5,
                  0.4, 0.5,
                  0.4, 0.6,
                  0.4, 0.6,
                  2, 2,
                  0.3, 0.6,
                  0.3, 0.6,
                  2.4, 2.4, 2.4,
                  2.4, 2, 2, 2.4, 2.4,
                  4, 4, 4, 4, 4, 4, 4, -1};
      }

      // The fourth limit is one fixed table, independent of mode and neighbour type.
      Uli3List = new double[] {
          0.17, 0.25,
          0.17, 0.25,
          0.17, 0.25,
          0.17, 0.25,
          0.5, 0.5,
          0.17, 0.25,
          0.17, 0.25,
          1.3, 1.6, 1,
          1.3, 0.5, 0.5, 1.7, 2,
          0.15, 0.1, 0.1, 0.05, 0.15, 0.05, 4, -1};

      int ii = 0;
      // Linear search by exact string; ii keeps the matching index after break. It ends at 30 when
      // nothing matches.
      for (ii = 0; ii < codeList.length; ii++) {
         if ( codeList[ii].equals(code) ) {
            res[0] = Uli0List[ii];
            res[1] = Uli1List[ii];
            res[2] = Uli2List[ii];
            res[3] = Uli3List[ii];
            break;
         }
      }

      // Only indices 0 to 21 (A1 through F2) get the temperature correction. Linear and point
      // codes, and codes that were not found (ii = 30), are left as read.
      if(ii < 22) {
          double TI = Ecad2007.getDM_Zone( ID_Z ).getTI();
          // Example: inside temperature 22 gives cTI = 1 - 0.05 * 2 = 0.9, and 18 gives 1.1.
          double cTI = 1 - 0.05 * (TI - 20);
          double cTEm = 1;
          if (Ecad2007.getIntCalcmod() == 1 ||
              Ecad2007.getIntCalcmod() == 2 ||
              Ecad2007.getIntCalcmod() == 3 ||
              Ecad2007.getIntCalcmod() == 4 ) {
              // Example: a mean outdoor temperature of 5 gives cTEm = 1 - 0.02 * 2 = 0.96, and 12
              // gives 1.04. Between 7 and 10 the factor stays 1.
              double TEm = Ecad2007.getDM_Met().getTEm();
              cTEm = 1;
              if (TEm < 7)
                  cTEm = 1 - 0.02 * (7 - TEm);
              else if (TEm > 10)
                  cTEm = 1 + 0.02 * (TEm - 10);
          }
          // Only the first two limits are scaled. For A1 in mode 4 with TI 22 and TEm 5: 0.25 *
          // 0.9 * 0.96 = 0.216.
          res[0] = res[0] * cTI * cTEm;
          res[1] = res[1] * cTI * cTEm;
      }
      return res;
    }

    /**
     * Deletes the given elements from the table
     * @param map Map
     * @return boolean
     */
    public boolean deleteFromTable(Map<Integer, Envelope> map) {
      // dmdata is not reassigned here, unlike in the insert methods.
      return dbElement.deleteFromTable(map);
    }

     public boolean deleteFromTableWithWhereClause(Map<String,Object> cvmap)
    {
      return dbElement.deleteFromTableWithWhereClause(cvmap);
    }

    public void deleteTable(){
      dbElement.deleteTable();
    }

    /**
     * Searches table element for first free id in a given zone
     * @return int firstFreeId
     */
    public int getFirstFreeId() {
        return dbElement.getFirstFreeId();
    }

    /**
     * Searches table element for first free id in a given zone and given component
     * @param componentCode String
     * @return int
     */
    public int getFirstFreeIdByBitWiseCheck(String componentCode) {
        // Counts cached elements whose first two ID_C fields equal the given ones as strings, and
        // returns that count plus one. For example, 3 matches give 4. The collected ids themselves
        // are not consulted.
        String[] cc = componentCode.split(",");
        String ref = "";
        String[] refs = null;
        Vector<Integer> vector = new Vector<Integer>(10);
        for (final Iterator<Envelope> iterator = dmdata.values().iterator();
                            iterator.hasNext(); ) {
            Envelope envelope = iterator.next();
            ref = envelope.getId_c();
            refs = ref.split(",");
            if (cc[0].equals(refs[0]) && cc[1].equals(refs[1]))
                vector.add(envelope.getId_e());
        }
        return vector.size()+1;
    }

    /**
     * Inserts this element into the element table
     * and reloads the element data
     * @return boolean  true if insertion was succesful
     */
    public boolean insertIntoTable() {
      boolean res = false;
      // The insert runs before the reload so that the refreshed cache includes the new row.
      res = dbElement.insertIntoTable(element);
      dmdata = dbElement.getElementData();
      return res;
    }

    /**
     * Inserts a vector of elements into the element table
     * @ return int the number of lines that have been added
     */
    public int insertIntoTable(Vector<Envelope> vector, boolean newID_E) {
      int res = -1;
      // newID_E is passed through to DB_Element unchanged; the cache is reloaded afterwards, as in
      // the single-element insert.
      res = dbElement.insertIntoTable(vector, newID_E);
      dmdata = dbElement.getElementData();
      return res;
    }

    /**
     * Returns the index of the first layer holding a material flagged 0x20 (blinds), or -1
     * @param ID_C String
     * @return int
     */
    public int getBlinds(String ID_C) {
       int res = -1;
       // Column 10 of the library component holds the layer rows. For each row, the material
       // references in columns 2 and 5 are looked up, and field 24 of the material is parsed as an
       // integer flag set.
       Object[] objects = Ecad2007.getDMpr_Comp().getComponentByBitWiseCheck(ID_C, 4);
       if(objects == null)
           return res;
       Object[][] m4_mat = (Object[][])objects[10];
       Object[] row = null;
       String ref = null;
       String[] mat = null;
       int flags = 0;
       if(m4_mat == null)
           return res;
       for(int ii = 0; ii< m4_mat.length; ii++){
           row = null;
           ref = null;
           row = m4_mat[ii];
           // Precedence makes this row == null || (row[0] == null && row[3] == null). The first
           // such row ends the search, so layers after it are never examined.
           if(row == null || row[0] == null && row[3] == null)
               break;
           for(int jj = 0; jj<2; jj ++){
               try {
                  ref = (String)row[3*jj + 2];
                  mat = Ecad2007.getProjectMatLibrary().get(ref);
                  if(mat != null){
                      // A non-numeric field 24 throws NumberFormatException, which the catch below
                      // does not handle.
                      flags = new Integer(mat[24]).intValue();
                      if((flags & 32) == 32) {
                          res = ii;
                          break;
                      }
                  }
               } catch (NullPointerException npEx) {
                   break;
               }
           }
           if(res > -1)
               return res;
       }
       return res;
    }

    /**
     * Function size().
     * Returns 0 if table is empty.
     * @return int
     */
    public int size() {
      return dbElement.size();
    }

    /**
     * If an id_E already exists in table,
     * modifies existing values for id_E in table
     * @return boolean, true if update successfull
     */
    public boolean updateTable() {
      // Writes the element field, so the values set through setElementValue must include its ID_E.
      return dbElement.updateTable(element);
    }

    public Vector<Envelope> turnAllAZOfElements(int ref0, double delta_az) {
        // Rotates, in place, every cached element whose facade type equals ref0, gives each facade
        // element (type 4) the azimuth of its facade, turned before, as facade modify writes it, and
        // returns those same objects. Nothing is written to the table here. A negative sum is
        // shifted into 0..2*pi, e.g. -0.5 gives 2*pi-0.5.
        Vector<Envelope> vector = new Vector<Envelope>(10);
        // If ref0 is 4, facade elements match the first branch and are rotated instead of copied
        // from their facade.
        for (final Iterator<Envelope> iterator = dmdata.values().iterator();
                               iterator.hasNext(); ) {
          Envelope envelope = iterator.next();
          String ref = envelope.getId_c();
          String[] refs = ref.split(",");
          Double az_e = envelope.getAz_e();
          // Exact string comparison against ref0's decimal form, so a reference field written "04"
          // would not match 4.
          if (refs[0].equals(String.valueOf(ref0))) {
            az_e = ((az_e + delta_az) % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI);
            envelope.setAz_e(az_e);
            vector.add(envelope);
          } else if (refs[0].equals("4")) {
            envelope.setAz_e(Ecad2007.getDM_Facade().getAZ(envelope.getId_f()));
            vector.add(envelope);
          }
        }
        return vector;
    }

  public boolean updateTableWithWhereClause(Map<String,Object> map,
                                            Map<String,Object> cvmap
                                            )
  {
    return dbElement.updateTableWithWhereClause(map, cvmap);
  }

  /**
   * Names accepted by the int getter and setter. ID_Z, typeF_E, typeC_E, typeV_E and CH_E pass
   * this check but the getter has no branch for them and returns 0.
   */
  String[] intErrorString = {"ID_Z",
                             "ID_F",
                             "ID_E",
                             "ID_O",
                             "ID_V",
                             "typeF_E",
                             "typeC_E",
                             "typeV_E",
                             "CH_E",
  };
String intErrorMsg = "Sorry, only following variables are avaiable:\n" +
                     "ID_Z: id zone (0 par défaut)\n" +
                     "ID_E: id élément\n" +
                     "ID_F: sur quelle façade se trouve cet élément (associé à la façade ID_F)\n" +
                     "ID_O: composant ombrage associé à l'élément (0 = valeur par défaut CRDE)\n" +
                     "ID_V: ID de la zone voisine (en réserve pour modèle multizone / null = pas de zone voisine définie)\n" +
                     "\n" +
                     "typeF_E: type de façade     (défini par la référence ID_C)\n" +
                     "typeC_E: type de composant  (défini par la référence ID_C)\n" +
                     "typeV_E: type de voisinage\n" +
                     "CH_E: élément chauffant [0 = non; 1 = oui]\n\n";

  /**
   * Reads an int field from the element buffer by name. An unknown name prints the list of
   * accepted names and returns 0.
   */
  public int getIntElementValue(String id) {
    int res = 0;
    boolean test = false;
    for(int ii = 0; ii < intErrorString.length; ii ++) {
      if(intErrorString[ii].equals(id)) {
        test = true;
        break;
      }
    }
    if(test) {
      if(id.equals("ID_E"))
        res = element.getId_e();
      else if(id.equals("ID_O"))
        res = element.getId_o();
      else if(id.equals("ID_F"))
          res = element.getId_f();
      else if(id.equals("ID_V"))
            res = element.getId_v();
    } else {
      Globals.println(id + ": " + intErrorMsg);
    }
    return res;
  }

  /**
   * res is never set to true, so the result is false whether or not the value was stored. typeF_E,
   * typeC_E and typeV_E pass the name check but change nothing.
   */
  public boolean setElementValue(String id, int value) {
    boolean res = false;
    boolean test = false;
    for(int ii = 0; ii < intErrorString.length; ii ++) {
      if(intErrorString[ii].equals(id)) {
        test = true;
        break;
      }
    }
    if(test) {
      if(id.equals("ID_E"))
        element.setId_e(value);
      else if(id.equals("ID_O"))
        element.setId_o(value);
      else if(id.equals("ID_F"))
          element.setId_f(value);
      else if(id.equals("ID_V"))
            element.setId_v(value);
      else if(id.equals("ID_Z"))
            element.setId_z(Integer.valueOf(value));
      else if(id.equals("CH_E"))
            element.setCh_e(Integer.valueOf(value));

    } else {
      Globals.println(intErrorMsg);
    }
    return res;
  }

  /**
   * Accepted double names. AOH_E, ASF_E and SHM_E pass the check, but setElementValue(String,
   * double) has no branch for them.
   */
  String[] dblErrorString = {"U_E",
                             "A_E",
                             "AR_E",
                             "NUM_E",
                             "DCH_E",
                             "PE_E",
                             "UP_E",
                             "DP_E",
                             "TCH_E",
                             "UNE_E",
                             "RSE_E",
                             "ACH_E",
                             "AZ_E",
                             "INC_E",
                             "AOH_E",
                             "ASF_E",
                             "SHM_E"
  };
String dblErrorMsg = "Sorry, only following variables are avaiable:\n" +
                     "U_E: valeur U surfacique, linéique, ponctuel élément [W/m²K, W/mlK, W/pcK]\n" +
                     "A_E: surface, longueur, unités élément [m², ml, pc]\n" +
                     "AR_E: surface radiateur [m²]\n" +
                     "NUM_E: nombre d'éléments [n]\n" +
                     "\n" +
                     "DCH_E: profondeur [m]\n" +
                     "PE_E: périmètre [m]\n" +
                     "UP_E: valeur U isol périphérique [W/m²K]\n" +
                     "DP_E: profondeur isol périphérique [m]\n" +
                     "TCH_E: température constante espace voisin [°C]\n" +
                     "UNE_E: valeur U interface N/E [W/m²K]\n" +
                     "RSE_E: rapport de surface I/N sur N/E [1/n]\n" +
                     "ACH_E: renouvellement d'air N/E [V/h]\n" +
                     "\n" +
                     "AZ_E: azimut [RAD] (0 = N; pi/2 = E; pi = S; pi*3/2 = W)\n" +
                     "INC_E: inclinaison [°] (0 = horizontal; pi = vertical)\n" +
                     "\n" +
                     "AOH_E: angle \'overhang\' (défini par la référence ID_O)\n" +
                     "ASF_E: angle \'sidefin\'  (défini par la référence ID_O)\n" +
                     "SHM_E: tableau 2D de facteurs d\'ombrage mois/mois et h/h  (défini par la référence ID_O)\n" +
                     "\n";

  /**
   * Returns the orientation sector with the largest area,
   * for all elements of type 2 and 4, for type 2 only and for type 4 only.
   *
   * @return int[] res: orientation sector indices (starting at 1)
   */
  public int[] getBuildingOrientation() {
    // Sums element areas per exact azimuth value and picks the largest sum. res[0] covers types 2
    // and 4 together, res[1] type 2 alone and res[2] type 4 alone.
    int[] res = new int[3];
    Map<Double, Double> f_2 = new HashMap<Double, Double>();
    Map<Double, Double> f_4 = new HashMap<Double, Double>();
    Map<Double, Double> bator = new HashMap<Double, Double>();

    // Facade data is created on first use, because type-4 elements below take their azimuth from
    // it.
    if (Ecad2007.dataF == null)
      Ecad2007.dataF = new DM_Facade(ID_Z);

    for (final Iterator<Envelope> iterator = dmdata.values().iterator();
       iterator.hasNext(); ) {
      Envelope envelope = iterator.next();

      String ref = envelope.getId_c();
      String[] refs = ref.split(",");
      Double az_e = envelope.getAz_e();

      // Type-4 elements use their facade's azimuth in place of their own stored value.
      if (refs[0].equals("4")) {
          int id_f = envelope.getId_f();
          az_e = new Double(Ecad2007.dataF.getAZ(id_f));
      }

      if(refs[0].equals("2") || refs[0].equals("4")) {
          // Azimuths are boxed Double keys compared by exact equality, so values that differ only
          // by rounding are summed separately.
          if(bator.get(az_e) == null){
              bator.put(az_e, envelope.getA_e());
          } else {
              double a_e = bator.get(az_e).doubleValue();
              a_e += envelope.getA_e();
              bator.put(az_e, new Double(a_e));
          }
      }

      if(refs[0].equals("2")) {
          if(f_2.get(az_e) == null)
              f_2.put(az_e, envelope.getA_e());
          else {
              double a_e = f_2.get(az_e).doubleValue();
              a_e += envelope.getA_e();
              f_2.put(az_e, new Double(a_e));
          }
      } else if(refs[0].equals("4")) {
          if(f_4.get(az_e) == null)
              f_4.put(az_e, envelope.getA_e());
          else {
              double a_e = f_4.get(az_e).doubleValue();
              a_e += envelope.getA_e();
              f_4.put(az_e, new Double(a_e));
          }
      }
    }
    // A sum must be strictly larger to win, so on a tie the first key in HashMap order is kept.
    // With no type 2 or 4 elements the azimuth stays 0 and the sector is 1.
    Object[] keys = bator.keySet().toArray();
    double a_e = .0;
    double az_f = 0;
    double tmp = 0;
    for(int ii = 0; ii < keys.length; ii++){
        tmp = bator.get(keys[ii]).doubleValue();
        if(tmp > a_e) {
            a_e = tmp;
            az_f = Globals.getDoubleValue(keys[ii]);
        }
    }
    // Example: pi/2 divided by pi/4 gives 2, plus 0.1 truncates to 2, so sector 3. With pi/8 (mode
    // 7 and above) it gives 4, so sector 5. The 0.1 lifts a quotient just under a whole number,
    // such as 1.95, to the intended sector.
    if(Ecad2007.getIntCalcmod() < 7)
        res[0] = (int)( az_f/(Math.PI / 4) + .1) + 1;
    else
        res[0] = (int)( az_f/(Math.PI / 8) + .1) + 1;
    keys = f_2.keySet().toArray();
    a_e = .0;
    az_f = 0;
    tmp = 0;
    for(int ii = 0; ii < keys.length; ii++){
        tmp = f_2.get(keys[ii]).doubleValue();
        if(tmp > a_e) {
            a_e = tmp;
            az_f = Globals.getDoubleValue(keys[ii]);
        }
    }
    if(Ecad2007.getIntCalcmod() < 7)
        res[1] = (int)( az_f/(Math.PI / 4) + .1) + 1;
    else
        res[1] = (int)( az_f/(Math.PI / 8) + .1) + 1;
    keys = f_4.keySet().toArray();
    a_e = .0;
    az_f = 0;
    tmp = 0;
    for(int ii = 0; ii < keys.length; ii++){
        tmp = f_4.get(keys[ii]).doubleValue();
        if(tmp > a_e) {
            a_e = tmp;
            az_f = Globals.getDoubleValue(keys[ii]);
        }
    }
    if(Ecad2007.getIntCalcmod() < 7)
      res[2] = (int)( az_f/(Math.PI / 4) + .1) + 1;
    else
      res[2] = (int)( az_f/(Math.PI / 4) + .1) + 1;
    return res;
  }

    public Map<Integer, Envelope> getElementData() {
        return dmdata;
    }

    /**
     * Filters the cache by bitwise overlap with componentCode and returns a new map keyed by ID_E.
     * A null or empty cache returns null, not an empty map.
     */
    public Map<Integer, Envelope> getElementDataByBitWiseCheck(String componentCode) {
        Map<Integer, Envelope> map = null;
        if (dmdata == null)
          return map;
        if (dmdata.size() == 0)
          return map;
        else
          map = new HashMap<Integer, Envelope> (dmdata.size());

        String ref;
        String[] cc = componentCode.split(",");
        String[] cc0 = null;

        // All n low bits are set, so the mask test inside the loop passes for every compared
        // field.
        int cols = (int)Math.pow(2,cc.length)-1;
        int COLDIM = cc.length;
        int i_res = 0;

        for (final Iterator<Envelope> iterator = dmdata.values().iterator();
                 iterator.hasNext(); ) {
            Envelope envelope = iterator.next();
            i_res = 0;
            ref = envelope.getId_c();
            cc0 = ref.split(",");
            // COLDIM is lowered to the shortest reference seen so far and is not reset. Later
            // elements are then compared on that many fields only.
            if (COLDIM > cc0.length)
               COLDIM = cc0.length;
            for (int jj = 0; jj < COLDIM; jj ++) {
                // A field matches when it shares at least one bit with the query. For example,
                // query "6,1" matches "2,3" (6&2=2, 1&3=1) but not "1,1" (6&1=0). A query field of
                // 0 never matches.
                if (((int)Math.pow(2,jj) & cols) > 0 &&
                     (Globals.getIntValue(cc0[jj]) & Globals.getIntValue(cc[jj])) > 0)
                    i_res ++;
            }
            if (i_res == COLDIM) {
                map.put(envelope.getId_e(), envelope);
            }
        }
        return map;
    }

    /**
     * Returns the buffer itself, so changes made by the caller reach the next insertIntoTable() or
     * updateTable().
     */
    public Envelope getElement() {
        return element;
    }

  /**
   * Stores a double into the element buffer by name. As with the int form, the result is always
   * false.
   */
  public boolean setElementValue(String id, double value) {
    boolean res = false;
    boolean test = false;
    for(int ii = 0; ii < dblErrorString.length; ii ++) {
      if(dblErrorString[ii].equals(id)) {
        test = true;
        break;
      }
    }
    if(test) {
      if(id.equals("A_E"))
        element.setA_e(value);
      else if(id.equals("NUM_E"))
        element.setNum_e(value);
      else if(id.equals("U_E"))
        element.setU_e(value);
      else if(id.equals("TCH_E"))
        element.setTch_e(value);
      else if(id.equals("UNE_E"))
        element.setUne_e(value);
      else if(id.equals("RSE_E"))
        element.setRse_e(value);
      else if(id.equals("DCH_E"))
        element.setDch_e(value);
      else if(id.equals("ACH_E"))
        element.setAch_e(value);
      else if(id.equals("AR_E"))
            element.setAr_e(value);
      else if(id.equals("AZ_E"))
            element.setAz_e(value);
      else if(id.equals("INC_E"))
            element.setInc_e(value);
      else if(id.equals("PE_E"))
            element.setPe_e(value);
      else if(id.equals("UP_E"))
              element.setUp_e(value);
      else if(id.equals("DP_E"))
              element.setDp_e(value);
    } else {
      Globals.println(dblErrorMsg);
    }
    return res;
  }

  String[] StringErrorString = {"ID_C", "NOM_E", "REM_E"};
  String StringErrorMsg = "Sorry, only following variables are avaiable:\n" +
                       "ID_C: composant mur, fenêtre ou pont thermique associé à l'élément (null = pas de composant sélectionné)\n" +
                       "NOM_E: nom de l'élément [$ : 128 chars]\n" +
                       "REM_E: notes concernant l'élément (en réserve) [$ : 2048 chars ?]\n" +
                       "\n";
  /**
   * ID_C and NOM_E are stored; REM_E passes the name check but changes nothing. An unknown name
   * prints the accepted list. The result is false in every case.
   */
  public boolean setElementValue(String id, String value) {
    boolean res = false;
    boolean test = false;
    for(int ii = 0; ii < StringErrorString.length; ii ++) {
      if(StringErrorString[ii].equals(id)) {
        test = true;
        break;
      }
    }
    if(test) {
      if(id.equals("ID_C"))
        element.setId_c(value);
      else if(id.equals("NOM_E"))
        element.setNom_e(value);
    } else {
      Globals.println(StringErrorMsg);
    }
    return res;
  }
}
