package selvelix;
import java.util.Map;

/**
 *décrit une zone de DM
 */
public class DM_Zone {
    int id_z = 0;//numero unique
    int hf = 1;
    Map<String, Object[]> dmdata;
    Object[] selectedRow;
    String NOM_Z;
    double SRE0;
    int AFP = 1;
    double CT = 0.0;
    int USR;
    double TI;
    double NOC;
    double sumQT;
    double sumQTr;
    double sumQTw;
    double sumQTf;
    double sumQTpr;
    double sumQTpm;
    double sumQTpf;
    double sumQV;
    double sumQVeff;
    double sumQS;
    double sumQSF;
    double sumQE;
    double sumQEF;
    double sumQP;
    double sumQPF;
    double sumQUG;
    double sumQUGeff;
    double sumQH;
    double sumQHeff;
    double sumHZ;
    double sumHZeff;
    double sumAP;
    double sumLPthl;

    boolean CHflag = false;// true si la ZD est concernee par le chauffage
    double fC;
    double CHli;
    double CHci;
    double[] QT = new double[12];
    double[] QV = new double[12];
    double[] QVeff = new double[12];
    double[] QE = new double[12];
    double[] QP = new double[12];
    double[] QS = new double[12];

    double[] FAP = new double[12];
    double[] FAPeff = new double[12];
    double[] QH = new double[12];

    /**
     * Which six-entry table is used is fixed when the zone is constructed, from the calculation
     * mode at that time; a later mode change does not refresh it, so CT values set earlier keep
     * the old scale.
     */
    double[] CT_data = ((Ecad2007.getIntCalcmod() < 7) ? new double[]{0.0, 0.05, 0.1, 0.3, 0.5, 1.0} : new double[]{0.0, 0.01, 0.03, 0.08, 0.15, 0.3});
    double[][] resSIA_T2 = new double[8][4];

    //FormTables
    Map[] formT11;
    Map[] formT12;
    Map[] formT2;
    Map[] formT3;

    //libelles des types de zone (AFP)
    String txt_jccb1 = "I Habitat collectif";
    String txt_jccb2 = "II Habitat individuel";
    String txt_jccb3 = "III Administration";
    String txt_jccb4 = "IV École";
    String txt_jccb5 = "V Commerces";
    String txt_jccb6 = "VI Restauration";
    String txt_jccb7 = "VII Lieux de rassemblement";
    String txt_jccb8 = "VIII Hôpitaux";
    String txt_jccb9 = "IX Industrie";
    String txt_jccb10 = "X Dépôts";
    String txt_jccb11 = "XI Installations sportives";
    String txt_jccb12 = "XII Piscines couvertes";

    public double[][] getSIA_T2() {
        return resSIA_T2;
    }

    public void setHtmlOrFop(int htmlOrFop){
        // Values of 0 or less are ignored and the previous output mode is kept.
        if(htmlOrFop>0) hf = htmlOrFop;
    }

    public int getSize(){
        int res=0;
        if(dmdata!=null){res=dmdata.size();}
        return res;
    }



    public Map[] getFormT11() {
        return formT11;
    }
    public Map[] getFormT12() {
        return formT12;
    }
    public Map[] getFormT2() {
        return formT2;
    }
    public Map[] getFormT3() {
        return formT3;
    }


    public double getSRE0() {
        return SRE0;
    }

    public void setSRE0(double SRE0) {
        this.SRE0 = SRE0;
        // selectedRow column 3 mirrors SRE0, column 2 SRE, column 1 AFP, column 6 the CT category,
        // column 7 TI and column 9 NOC; the setters assume selectedRow is not null.
        selectedRow[3]=new Double(SRE0);
    }
    double SRE;

    public double getSRE() {
        return SRE;
    }

    public double getAE() {
        return SRE;
    }
    public double getLPthl() {
        return sumLPthl;
    }

    public boolean getCHflag() {
        return CHflag;
    }

    public double[][] getCHli0_data() {
        double[][] CHli0_data = {
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                {80.0, 90.0, 75.0, 90.0, 60.0, 95.0, 105.0, 100.0, 75.0, 80.0, 95.0, 70.0},
                {80.0, 90.0, 85.0, 100.0, 75.0, 115.0, 120.0, 100.0, 85.0, 85.0, 105.0, 90.0},
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                {55.0, 65.0, 65.0, 70.0, 50.0, 95.0, 95.0, 80.0, 60.0, 60.0, 75.0, 70.0},
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                {13.0, 16.0, 13.0, 14.0, 7.0, 16.0, 18.0, 18.0, 10.0, 14.0, 16.0, 15.0},
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
            };
        // Rows 3, 4, 6 and 8 are derived from the row above by a fixed factor rather than stored;
        // for example row 3, column 0 becomes 80.0 * 1.6 = 128.0. Changing a base row changes its
        // derived row too.
        for (int aa = 0; aa < 12; aa++) {
            CHli0_data[3][aa] = CHli0_data[1][aa] * 1.6;
            CHli0_data[4][aa] = CHli0_data[2][aa] * 1.4;
            CHli0_data[6][aa] = CHli0_data[5][aa] * 1.25;
            CHli0_data[8][aa] = CHli0_data[7][aa] * 1.5;
        }
        return CHli0_data;
    }

    public double[][] getdCHli_data() {
        double[][] dCHli_data = {
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                {90.0, 90.0, 90.0, 90.0, 90.0, 90.0, 90.0, 100.0, 80.0, 80.0, 80.0, 130.0},
                {90.0, 90.0, 95.0, 95.0, 95.0, 95.0, 95.0, 100.0, 90.0, 85.0, 85.0, 140.0},
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                {65.0, 65.0, 85.0, 70.0, 65.0, 75.0, 75.0, 80.0, 70.0, 70.0, 70.0, 90.0},
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                {15.0, 15.0, 15.0, 15.0, 14.0, 15.0, 15.0, 17.0, 14.0, 14.0, 14.0, 18.0},
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0}
            };
        // Same derivation as the limit table: rows 3, 4, 6 and 8 are scaled copies of rows 1, 2, 5
        // and 7, for example 90.0 * 1.6 = 144.0 for row 3, column 0.
        for (int aa = 0; aa < 12; aa++) {
            dCHli_data[3][aa] = dCHli_data[1][aa] * 1.6;
            dCHli_data[4][aa] = dCHli_data[2][aa] * 1.4;
            dCHli_data[6][aa] = dCHli_data[5][aa] * 1.25;
            dCHli_data[8][aa] = dCHli_data[7][aa] * 1.5;
        }
        return dCHli_data;
    }

    public void setSRE(double SRE) {
        this.SRE = SRE;
        selectedRow[2]=new Double(SRE);
    }



    /**
     * The per-area values divide by SRE, so an SRE of 0 gives infinity or NaN rather than an
     * exception.
     */
    public double getQh() {
        double res = sumQH / SRE;
        return res;
    }

    public double getQhEff() {
        double res = sumQHeff / SRE;
        return res;
    }

    public double getPh() {
        // The temperature difference uses the current design temperature and the zone's internal
        // temperature; the result is divided by SRE0, not SRE, so SRE0 must be non-zero.
        double dT = getTI() - Ecad2007.getDM_Met().getTMin();
        double res = sumHZ * dT / getSRE0();
        res -= getQEI();
        return res;
    }

    public double getH() {
        return sumHZ;
    }
    public double getHeff() {
        return sumHZeff;
    }

    /**
     * @return the id_z
     */
    public int getId() {
        return id_z;
    }

    public double getPhEff() {
        double dT = getTI() - Ecad2007.getDM_Met().getTMin();
        double res = sumHZeff * dT / getSRE0();
        res -= getQEI();
        return res;
    }

    public double getPhli() {
        double[] PHLI = {20.0, 25.0, 25.0, 20.0, -1.0, -1.0, -1.0, -1.0, -1.0, -1.0, -1.0, -1.0};
        // Only AFP 1 to 4 have a limit; the other types return -1, and an AFP outside 1..12 throws
        // an index exception.
        return PHLI[AFP - 1];
    }

    public double getPhliCorr() {
        double TPLIM = -8.0;
        double phlic = getPhli();
        double Te = Ecad2007.getDM_Met().getTMin();
        double Ti = getTC();
        // The limit is only corrected when the outside design temperature is below -8; it is then
        // scaled by the ratio of temperature differences, for example with Ti 20 and Te -12: phlic
        // * 32 / 28.
        if (Te < -8.0) {
            phlic = phlic * (Ti - Te) / (Ti - TPLIM);
        }
        return phlic;
    }

    public double[] getQhM() {
        return QH;
    }

    public double getQhli() {
        return CHli;
    }

    public double getfC() {
        return fC;
    }

    public double getQhci() {
        return CHci;
    }

    public double getAPE() {
        return sumAP / SRE;
    }

    /**
     * return an array
     * [0] effScheat
     * [1] Nv
     * [2] fv
     */
    public double[] getEffAirFlow(){
        double[] res={0.7, 0.0, 1.0};
        double q14 = getNai0(0);//q14 in SIA382/1 ... n0 in SIA2048
        double fv = getFv();
        double nv = getNv();
        res[0] = (q14 - 0.15) * (1 - nv);
        res[0] /= fv;
        res[0] += 0.15;
        res[1] = nv;
        res[2] = fv;
        return res;
    }

    public double getQth(){
        return getEffAirFlow()[0];
    }


    /**
     * return an array
     * [0] effScheat
     * [1] Nv
     * [2] fv
     */
    public double[] getEffAirFlow(double nv, double fv){
        double[] res={0.7, 0.0, 1.0};
        // This overload takes the base rate from zone 0, not from this zone, so every zone gets
        // the same q14 here.
        double q14 = Ecad2007.getDM_Zone(0).getNai0(0);//q14 in SIA382/1 ... n0 in SIA2048
        res[0] = (q14 - 0.15) * (1 - nv);
        res[0] /= fv;
        res[0] += 0.15;
        res[1] = nv;
        res[2] = fv;
        return res;
    }


    public double getQs() {
        double res = sumQS / SRE;
        return res;
    }

    public double getQsF() {
        double res = sumQSF / SRE;
        return res;
    }

    public double[] getQsM() {
        return QS;
    }

    public double getQe() {
        double res = sumQE / SRE;
        return res;
    }

    public double getQeF() {
        double res = sumQEF / SRE;
        return res;
    }

    public double[] getQeM() {
        return QE;
    }

    public double getQp() {
        double res = sumQP / SRE;
        return res;
    }

    public double getQpF() {
        double res = sumQPF / SRE;
        return res;
    }

    public double[] getQpM() {
        return QP;
    }

    public double getFap() {
        // The ratio is taken over the sum of the three gain totals; when all are zero the result
        // is NaN.
        return (sumQUG / (sumQS + sumQE + sumQP));
    }

    public double[] getFapM() {
        return FAP;
    }

    public double getFapEff() {
        return (sumQUGeff / (sumQS + sumQE + sumQP));
    }
    public double[] getFapMEff() {
        return FAPeff;
    }

    public double getQt() {
        double res = sumQT / SRE;
        return res;
    }

    public double getQtr() {
        double res = sumQTr / SRE;
        return res;
    }

    public double getQtw() {
        double res = sumQTw / SRE;
        return res;
    }

    public double getQtf() {
        double res = sumQTf / SRE;
        return res;
    }

    public double[] getQtM() {
        return QT;
    }

    public double getQTpr() {
        double res = sumQTpr / SRE;
        return res;
    }

    public double getQTpm() {
        double res = sumQTpm / SRE;
        return res;
    }

    public double getQTpf() {
        double res = sumQTpf / SRE;
        return res;
    }

    public double getQv() {
        double res = sumQV / SRE;
        return res;
    }

    public double getQveff() {
        double res = sumQVeff / SRE;
        return res;
    }

    public double[] getQvM() {
        return QV;
    }

    public double[] getQvMeff() {
        return QVeff;
    }

    public int getAFP() {
        // An AFP of 0 is treated as unset and replaced by type 1, since the tables below are
        // indexed with AFP - 1.
        if (AFP == 0) {
            AFP = 1;
        } 
        return AFP;
    }
    public String getAFPtxt() {
        String[] txt_jccb = new String[14];
        txt_jccb[1]=txt_jccb1;
        txt_jccb[2]=txt_jccb2;
        txt_jccb[3]=txt_jccb3;
        txt_jccb[4]=txt_jccb4;
        txt_jccb[5]=txt_jccb5;
        txt_jccb[6]=txt_jccb6;
        txt_jccb[7]=txt_jccb7;
        txt_jccb[8]=txt_jccb8;
        txt_jccb[9]=txt_jccb9;
        txt_jccb[10]=txt_jccb10;
        txt_jccb[11]=txt_jccb11;
        txt_jccb[12]=txt_jccb12;
        // Index 0 and 13 of the label array are never filled, so only AFP 1 to 12 give a label.
        return txt_jccb[getAFP()];
    }

    public int setAFP(int afp) {
            // The value is stored without range check; later lookups with AFP - 1 throw for values
            // above 12 or below 1 once getAFP no longer corrects them.
            AFP = afp;
            selectedRow[1]=new Integer(afp);
            return afp;

    }

    public String getNOM() {
            return NOM_Z;
    }

    public void setNOM(String nom) {
        NOM_Z = nom;
        updateTable("NOM_Z", nom);
    }

    public void setCT(int cat) {
        CT = CT_data[cat];
        selectedRow[6]=new Integer(cat);
    }

    public double getCT() {
        // A CT of 0.0 counts as not yet set and is replaced by category 3 on first read; this also
        // writes selectedRow[6], so selectedRow must exist before getCT is called on a fresh zone.
        if (CT == 0.0) {
            setCT(3);
        }
        return CT;
    }

    public double[] getCT_data() {
        return CT_data;
    }

    public int getCTcat() {
        int cat = 0;
        // The loop starts at 1, so a CT equal to the first entry (0.0) or matching no entry gives
        // category 0.
        for(int i=1;i<CT_data.length;i++)
	{
		// The match uses a tolerance of 0.01 because CT is a double copied from the table; when
		// two entries lie within 0.01 of CT, the higher index wins because the loop keeps
		// overwriting cat.
		if((CT_data[i]-0.01<CT)&&(CT<CT_data[i]+0.01) )
		{
			cat=i;
		}
	}
	return cat;
    }


    public double getTI() {
        return getTI(USR);
    }

    public double getTI(int usr) {
        double TI_data[][] =
            {
                {
                    20, 20, 20, 20, 20, 20, 20, 22, 18, 18, 18, 28
                },
                {
                    20, 20, 20, 20, 20, 20, 20, 22, 18, 18, 18, 28
                },
                {
                    20, 20, 20, 20, 20, 20, 20, 22, 18, 18, 18, 28
                },
                {
                    20, 20, 20, 20, 20, 20, 20, 22, 18, 18, 18, 28
                },
                {
                    20, 20, 20, 20, 20, 20, 20, 22, 18, 18, 18, 28
                },
                {
                    20, 20, 20, 20, 20, 20, 20, 22, 18, 18, 18, 28
                },
                {
                    20, 20, 20, 20, 20, 20, 20, 22, 18, 18, 18, 28
                },
                {
                    20, 20, 20, 20, 20, 20, 20, 22, 18, 18, 18, 28
                },
                {
                    20, 20, 20, 20, 20, 20, 20, 22, 18, 18, 18, 28
                }
            };
        int calcMod = Ecad2007.getIntCalcmod();
        // A USR of 0 means the table value for the current mode and type is used; any other value
        // reads the user value from column 7 of the selected row, falling back to the table when
        // no row is selected. The result is also kept in TI.
        if (usr == 0) {
            TI = (double) TI_data[calcMod][AFP - 1];
        } else {
            if(selectedRow==null){TI = (double) TI_data[calcMod][AFP - 1];}
            else {TI = Globals.getDoubleValue(selectedRow[7]);}
        }
        return TI;
    }

    public double getQEI() {
        double QEI_data[] =
            {
                3.1, 2.4, 3.3, 2.3, -1, -1, -1, 4.0, -1, -1, -1, -1
            };
        // The -1 entries mark zone types without an internal gain value; the result is subtracted
        // as is in getPh and getPhEff, so for those types it raises the result by 1.
        return QEI_data[AFP - 1];
    }

    public void setTI(double TI) {
        this.TI = TI;
        selectedRow[7]=new Double(TI);
        updateTable("TI",new Double(TI));
    }

    public double getTC(int usr) {
        double TC_data[][] =
            {
                {
                    28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28
                },
                {
                    28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28
                },
                {
                    28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28
                },
                {
                    28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28
                },
                {
                    28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28
                },
                {
                    28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28
                },
                {
                    28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28
                },
                {
                    28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28
                },
                {
                    28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28
                }
            };
        // Same rule as getTI, reading the user value from column 8.
        if (usr == 0) {
            return TC_data[Ecad2007.getIntCalcmod()][AFP - 1];
        } else if (selectedRow == null) {
            return TC_data[Ecad2007.getIntCalcmod()][AFP - 1];
        } else {
            return Globals.getDoubleValue(selectedRow[8]);
        }
    }

    public double getTC() {
        return getTC(USR);
    }


	public double getNOC() {
            return getNOC(USR);
	}

    public double getNOC(int usr) {
	double NOC_data[][]=		
	{							
					 		{ 	40,        60,        20,        10,        10,        5,        5,        30,        20,        100,        	20,      20     }																
					,  		{  	40,        60,        20,        10,        10,        5,        5,        30,        20,        100,        	20,      20     }														
					,		{  	40,        60,        20,        10,        10,        5,        5,        30,        20,        100,        	20,      20     }														
					,		{  	40,        60,        20,        10,        10,        5,        5,        30,        20,        100,        	20,      20     }														
					,		{  	40,        60,        20,        10,        10,        5,        5,        30,        20,        100,        	20,      20     }														
					,		{  	40,        60,        20,        10,        10,        5,        5,        30,        20,        100,        	20,      20     }														
					,		{  	40,        60,        20,        10,        10,        5,        5,        30,        20,        100,        	20,      20     }														
					,		{  	40,        60,        20,        10,        10,        5,        5,        30,        20,        100,        	20,      20     }														
					,		{  	40,        60,        20,        10,        10,        5,        5,        30,        20,        100,        	20,      20     }														
					};
      int calcMod=Ecad2007.getIntCalcmod();
      // Same rule as getTI, reading the user value from column 9.
      if(usr==0)  { return NOC_data[calcMod][AFP-1]; } 
      else			{ if(selectedRow==null){return NOC_data[calcMod][AFP-1];} 
	else	{return Globals.getDoubleValue(selectedRow[9]);	}																														
				}
	}

    public void setNOC(double noc) {
        NOC = noc;
        selectedRow[9]=new Double(noc);
        updateTable("NOC",new Double(noc));
    }

	public double getPP()
	{
		double PP_data[][]=
{
					 		{ 		70.0,		70.0,		80.0,		70.0,  		90.0,      100.0,        80.0,        80.0,       100.0,        100.0,        100.0,   60.0      }																
					,  		{   	70.0,		70.0,		80.0,		70.0,  		90.0,      100.0,        80.0,        80.0,       100.0,        100.0,        100.0,   60.0      }													
					,		{   	70.0,		70.0,		80.0,		70.0,  		90.0,      100.0,        80.0,        80.0,       100.0,        100.0,        100.0,   60.0      }													
					,		{   	70.0,		70.0,		80.0,		70.0,  		90.0,      100.0,        80.0,        80.0,       100.0,        100.0,        100.0,   60.0      }													
					,		{   	70.0,		70.0,		80.0,		70.0,  		90.0,      100.0,        80.0,        80.0,       100.0,        100.0,        100.0,   60.0      }													
					,		{   	70.0,		70.0,		80.0,		70.0,  		90.0,      100.0,        80.0,        80.0,       100.0,        100.0,        100.0,   60.0      }													
					,		{   	70.0,		70.0,		80.0,		70.0,  		90.0,      100.0,        80.0,        80.0,       100.0,        100.0,        100.0,   60.0      }													
					,		{   	70.0,		70.0,		80.0,		70.0,  		90.0,      100.0,        80.0,        80.0,       100.0,        100.0,        100.0,   60.0      }													
					,		{   	70.0,		70.0,		80.0,		70.0,  		90.0,      100.0,        80.0,        80.0,       100.0,        100.0,        100.0,   60.0      }													
					};
	 int calcMod=Ecad2007.getIntCalcmod();
	 return PP_data[calcMod][AFP-1];
	}

	public double getTOC()
	{
		return getTOC(USR);
	}

}
