/*
 * Computes, for one building element and one zone, twelve monthly values of a loss term QT_E and a
 * solar term QS_E, plus a reduction coefficient bb. getQElement first reloads the weather arrays
 * and the zone temperatures from the static Ecad2007 accessors into the instance fields. It then
 * picks a formula by typeV, typeC and typeF and packs the monthly results and the inputs into one
 * matrix. getSerre is independent and shares no fields: it returns a coefficient b and a solar
 * term built from fixed constants.
 */
package core;

import selvelix.DM_Shade;
import selvelix.Ecad2007;

public class Calc_EX2016 {
	/**
	 * La liste des champs
	 */

	/*
	 * METEO
	 */
	double []TE =null ;
	/**
	 * Indexed by month 0 to 11 alongside TE. Each month's result is multiplied by its entry, so a
	 * month whose entry is zero yields zero.
	 */
	int[]JJ =null ;

	/*
	 * ZONE
	 */
	double TI=0.0 ;
	/**
	 * Overwritten at the start of every getQElement call, so values set earlier do not survive
	 * into the next calculation.
	 */
	double dTI=0.0;
	double TH1=0.0;
	double TH2=0.0;
	int ID_Z=0;

	/** public Constructor */
	public Calc_EX2016(int id_z) {

		// Selects which zone getQElement reads TI, dTI, TH1 and TH2 from.
		ID_Z= id_z;
	}

	/*
	 * The method getQElement : calculate of some elements according to the
	 * elements : U
	 */
	public double [][]getQElement(int typeF, int typeC, int typeV,
			double U_E, int CH_E, double A_E, double Ar_E, double NUM_E,
			double G_C, double FF_C, double FC_C, double Dch_E, double PE_E,
			double UP_E, double DP_E, double Tch_E, double Une_E, double RS_E,
			double ACH_E, double AZ_E, double INC_E, double AOH_E,
			double ASF_E)
		{

		// Row 0 holds the monthly QT_E and row 1 the monthly QS_E. Rows 2 to 4 use only their
		// first few columns for the area, bb, the inputs and the type codes; every other cell
		// stays 0.
		double[][]res=new double[5][12];

		// Equals 0.024, so each monthly term is multiplied by 24 and divided by 1000.
		double K_24 = 24 * 1e-3;

		double QT_E = 0.0;
		double HT_E = 0.0;
		double QS_E = 0.0;

		double bb = 0.0;

		double Tcor = 0.0;

		// Rounds to two decimals, so every threshold below and res[3][2] see the rounded value:
		// 1.499 becomes 1.5 and falls in the "<= 1.5" band.
		Dch_E=Math.round(Dch_E*100)/100.0;

		TE =  Ecad2007.getDM_Met().getTE();
		JJ =  Ecad2007.getDM_Met().getJ();
		TI = Ecad2007.getDM_Zone(ID_Z).getTI();
		dTI = Ecad2007.getDM_Zone(ID_Z).getdTI_Z();
		TH1 = Ecad2007.getDM_Zone(ID_Z).getTH1();
		TH2 = Ecad2007.getDM_Zone(ID_Z).getTH2();

		double QT1 = 0;
		double QT2 = 0;

		double q1[] = new double[4];
		double q2[] = new double[4];
		double q3[] = new double[4];
		double q4[] = new double[4];
		double q5[] = new double[4];
		double q6[] = new double[4];
		double q7[] = new double[4];

		double FRM_E = 0.0;
		double AE_E = 0.0;

		double G_E[] = Ecad2007.getDM_Met().getG_E(AZ_E, INC_E);

		if (typeC == 2) {
			// Created lazily and kept in a static field, so later calls and other users reuse the
			// same DM_Shade.
			if (Ecad2007.dataO == null)
				Ecad2007.dataO = new DM_Shade();

			FRM_E = Ecad2007.dataO.getFs2(AOH_E, AZ_E, INC_E)
					* Ecad2007.dataO.getFs3(ASF_E, AZ_E, INC_E);

			// For typeC values other than 1 or 2, FRM_E and AE_E stay 0.
			AE_E = A_E * NUM_E * FRM_E * G_C * (1 - FF_C) * (1 - FC_C);
		} else if (typeC == 1) {
			FRM_E = 0.8;
			AE_E = 0.0;
		}
		// Tcor is nonzero only for typeC 1 with CH_E >= 0. For example, TH2 = 20 and TI = 16 give
		// 1.0.
		if (typeC == 1) {
			if (CH_E < 0)

				Tcor = 0.0;
			else
				Tcor = (TH2 - TI) / 4.0;
		}

		for (int mm = 0; mm < 12; mm++) {
			// ============================================================================================

			if (typeV == 1) {
				if (typeC == 2) {
					QT1 = U_E * (A_E - Ar_E) * NUM_E * (TI + dTI - TE[mm])
							* JJ[mm] * K_24;
					QT2 = U_E * Ar_E * NUM_E * (TI - TE[mm] + (TH1 - TI) / 2.0)
							* JJ[mm] * K_24;
					QT_E = QT1 + QT2;
					QS_E = AE_E * G_E[mm] * 0.9;
				} else {

					QT_E = A_E * NUM_E * U_E * (TI + dTI - TE[mm] + Tcor) * JJ[mm]
							* K_24;
					QS_E = 0.0;

				}

				// bb does not depend on mm, so the value left after the last month is also the one
				// used for HT_E and res[2].
				bb = 1.0;
				// ============================================================================================
			} else if (typeV == 2) {

				if (typeC == 1) {
					// Example: Une_E=2, RS_E=1, Dch_E=1, ACH_E=1, U_E=1 gives 2.34/3.34 = 0.7006,
					// which rounds to 0.70.
					bb = (Une_E * RS_E + Dch_E * 0.34 * ACH_E)
							/ (U_E + (Une_E * RS_E + Dch_E * 0.34 * ACH_E));
					bb = Math.round(bb * 100.0) / 100.0;

					QS_E = 0.0;
				} else if (typeC == 2) {
					QS_E = 0.0;
					bb = 0.9;
					bb = Math.round(bb * 100.0) / 100.0;
				}

				QT_E = A_E * NUM_E * U_E * bb * (TI + dTI - TE[mm] + Tcor)
						* JJ[mm] * K_24;
				// ============================================================================================
			} else if (typeV == 4) {

				if (typeC == 4 || typeC == 8) {
					bb = 0.8;

				} else {
					bb = (Une_E * RS_E + Dch_E * 0.34 * ACH_E)/ (U_E + (Une_E * RS_E + Dch_E * 0.34 * ACH_E));
					bb = Math.round(bb * 100.0) / 100.0;
									}

				QT_E = A_E * NUM_E * U_E * bb * (TI + dTI - TE[mm] + Tcor)* JJ[mm] * K_24;
				QS_E = 0.0;
				// ============================================================================================
			} else if (typeV == 8) {
				// Uses the fixed Tch_E instead of TE[mm], so months differ only through JJ.
				QT_E = A_E * NUM_E * U_E * (TI + dTI - Tch_E + Tcor) * JJ[mm]
						* K_24;
				QS_E = 0.0;
				bb = 0.0;
			} else if (typeV == 16) {
				double Tch_V = 28;
				double dTV = 1.0;
				// Example: Tch_E=12 gives 28 + 1 + (12 - 28)/4 = 25.
				double temp = Tch_V + dTV + (Tch_E - Tch_V) / 4.0;
				QT_E = A_E * NUM_E * U_E * (TI + dTI - temp) * JJ[mm] * K_24;
				QS_E = 0.0;
				bb = 0.0;
			} else if (typeV == 32) {
				QT_E = 0.0;
				QS_E = 0.0;
				bb = 0.0;
				// ===============================================================
			} else if (typeV == 64) {
				// Cas : portes , fenetre
				if ((typeC == 4) || (typeC == 8)) {

					// A larger Dch_E selects a smaller bb, checked from the top band down.
					if (Dch_E > 3.0)
						bb = 0.60;
					else if (Dch_E > 1.5)
						bb = 0.75;
					else
						bb = 0.90;

					QT_E = A_E * NUM_E * U_E * bb * (TI + dTI - TE[mm] + Tcor)* JJ[mm] * K_24;
					QS_E = 0.0;
					// Cas : planches
				} else if (typeF == 4) {
					q1 = new double[] { 1.0, 1.0, 1.0, 1.0 };
					q2 = new double[] { 0.92, 0.88, 0.85, 0.80 };
					q3 = new double[] { 0.88, 0.83, 0.78, 0.70 };
					q4 = new double[] { 0.82, 0.73, 0.66, 0.56 };
					q5 = new double[] { 0.77, 0.66, 0.58, 0.48 };
					q6 = new double[] { 0.69, 0.56, 0.47, 0.37 };
					q7 = new double[] { 0.55, 0.41, 0.33, 0.25 };

					int c0;
					// Here U_E = 0.5 falls in column 1. The other table branch instead rounds U_E
					// and uses a strict "< 0.5", which puts 0.5 in column 2.
					if (U_E <= 0.3) {
						c0 = 0;
					} else if (U_E <= 0.5) {
						c0 = 1;
					} else if (U_E <= 0.75) {
						c0 = 2;
					} else {
						c0 = 3;
					}

					// Example: U_E=0.6 gives c0=2, and Dch_E=2.0 selects q4, so bb = 0.66.
					if (Dch_E <= 0.25) {
						bb = q1[c0];
					} else if (Dch_E <= 0.75) {
						bb = q2[c0];
					} else if (Dch_E <= 1.5) {
						bb = q3[c0];
					} else if (Dch_E <= 2.5) {
						bb = q4[c0];
					} else if (Dch_E <= 4.0) {
						bb = q5[c0];
					} else if (Dch_E <= 7.5) {
						bb = q6[c0];
					} else {
						bb = q7[c0];
					}
					bb = Math.round(bb * 100.0) / 100.0;

					QT_E = A_E * NUM_E * U_E * bb * (TI + dTI - TE[mm] + Tcor)
							* JJ[mm] * K_24;
					QS_E = 0.0;
					// =======================
				} else {
					// A zero PE_E makes BP infinite or NaN, and neither passes "< 3.5" or "< 7.5",
					// so the last table set is used.
					double BP = (A_E * NUM_E) / PE_E;
					BP = Math.round(BP * 100.0) / 100.0;

					if (BP < 3.5) {
						q1 = new double[] { 0.82, 0.69, 0.60, 0.49 };
						q2 = new double[] { 0.80, 0.67, 0.57, 0.46 };
						q3 = new double[] { 0.79, 0.65, 0.55, 0.43 };
						q4 = new double[] { 0.76, 0.61, 0.51, 0.39 };
						q5 = new double[] { 0.73, 0.57, 0.47, 0.35 };
						q6 = new double[] { 0.68, 0.51, 0.41, 0.30 };
						q7 = new double[] { 0.58, 0.41, 0.32, 0.22 };

					} else if (BP < 7.5) {
						q1 = new double[] { 0.67, 0.52, 0.43, 0.31 };
						q2 = new double[] { 0.66, 0.51, 0.41, 0.30 };
						q3 = new double[] { 0.65, 0.49, 0.40, 0.29 };
						q4 = new double[] { 0.63, 0.47, 0.37, 0.27 };
						q5 = new double[] { 0.61, 0.45, 0.35, 0.25 };
						q6 = new double[] { 0.57, 0.41, 0.32, 0.22 };
						q7 = new double[] { 0.50, 0.33, 0.25, 0.17 };
					} else {
						q1 = new double[] { 0.53, 0.37, 0.29, 0.20 };
						q2 = new double[] { 0.53, 0.36, 0.28, 0.20 };
						q3 = new double[] { 0.52, 0.36, 0.27, 0.19 };
						q4 = new double[] { 0.50, 0.34, 0.26, 0.18 };
						q5 = new double[] { 0.49, 0.33, 0.25, 0.17 };
						q6 = new double[] { 0.47, 0.31, 0.23, 0.16 };
						q7 = new double[] { 0.42, 0.27, 0.20, 0.13 };
					}

					int c0;
					if (Math.round(U_E * 100.0) / 100.0 <= 0.3) {
						c0 = 0;
					} else if (Math.round(U_E * 100.0) / 100.0 < 0.5) {
						c0 = 1;
					} else if (Math.round(U_E * 100.0) / 100.0 < 0.8) {
						c0 = 2;
					} else {
						c0 = 3;
					}

					if (Dch_E <= 0.25) {
						bb = q1[c0];
					} else if (Dch_E <= 0.75) {
						bb = q2[c0];
					} else if (Dch_E <= 1.5) {
						bb = q3[c0];
					} else if (Dch_E <= 2.5) {
						bb = q4[c0];
					} else if (Dch_E <= 4.0) {
						bb = q5[c0];
					} else if (Dch_E <= 7.5) {
						bb = q6[c0];
					} else {
						bb = q7[c0];
					}

					bb = Math.round(bb * 100.0) / 100.0;

					QT_E = A_E * NUM_E * U_E * bb * (TI + dTI - TE[mm] + Tcor)
							* JJ[mm] * K_24;
					QS_E = 0.0;

				}
			}

			// If typeV matches no branch, QT_E and QS_E keep their previous values, which are 0 on
			// the first month.
			res[0][mm]= QT_E;
			res[1][mm]= QS_E;

		}

		// HT_E is U_E times the total area A_E*NUM_E times the final bb.
		HT_E = U_E * A_E * NUM_E * bb;

		res[2][0]= A_E * NUM_E;
		res[2][1]= bb;
		res[2][2]= A_E * NUM_E * bb;
		res[2][3]= HT_E;
		res[2][4]= U_E;
		res[2][5]= G_C;

		res[3][0]= Ar_E;
		res[3][1]= CH_E;
		res[3][2]= Dch_E;
		res[3][3]= INC_E;
		res[3][4]= AZ_E;

		res[4][0]= typeF;
		res[4][1]= typeC;
		res[4][2]= typeV;

		return res;
	}

	// ========================================================================
	/** This method is caluting the serres elements */
	public double[] getSerre(double A_E, double NUM_E, double U_E, double Dch_E,
			double Une_E, double RS_E, double ACH_E) {
		double[] res = new double[2];

		// Traced example: A_E=2, NUM_E=1, Dch_E=3 gives Apn=2, Afai=1 and Vne=9.
		double Apn = A_E * NUM_E * Dch_E / 3.0;
		double aspn = 0.5;
		double Afai = Apn * aspn;
		double Vne = 3.0 * Dch_E;
		double Nne = ACH_E;
		double Nin = 0.2;
		double Awne = A_E * NUM_E;
		double Uwne = Une_E;
		double Ane = 0;
		double Une = 0.5;
		// Ane is 0, so only the Awne term counts, and Awne/(Ane+Awne) below is 1 whenever Awne is
		// nonzero.
		double Lne = Ane * Une + Awne * Uwne;
		double Hne = Lne + 0.34 * Vne * Nne;
		double Awin = A_E * NUM_E;
		double Uwin = U_E;
		double FFin = 0.25;
		double gwin = 0.65;
		double Afwin = Awin * (1 - FFin) * gwin;
		double Ain = 0;
		double Uin = 0.2;
		double asp = 0.5;
		double Upe = 10.0;
		// With Ain = 0, Afin is 0 and Lin reduces to Awin*Uwin.
		double Afin = Ain * Uin * asp / Upe;
		double Lin = Ain * Uin + Awin * Uwin;
		double Hin = Lin + 0.34 * Vne * Nin;

		// Continuing with Une_E=2, ACH_E=1 and U_E=1: Hne=4+3.06=7.06, Hin=2+0.612=2.612, so
		// b≈0.73.
		double b = Hne / (Hin + Hne);
		double Fsd = (Awne / (Ane + Awne)) * (Afin + Afwin);
		double Fsi = (Awne / (Ane + Awne)) * (Afai - Afin);
		// Continuing the example: Fsd=2*0.75*0.65=0.975 and Fsi=1, so Fss≈0.975+0.27=1.245.
		double Fss = Fsd + Fsi * (1 - b);

		res[0] = b;
		res[1] = Fss;

		return res;
	}

}
