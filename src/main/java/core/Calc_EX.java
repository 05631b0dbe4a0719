/*
 * Computes, for one building element of one zone, the monthly heat lost through it and the solar
 * heat gained through it, plus summary values, and separately a two-value result for a
 * sunspace-like element. getQElement loads monthly outside temperatures, day counts and solar
 * values from Ecad2007's climate data, and the zone's temperatures for ID_Z. It then picks an
 * adjustment factor bb from the adjacent space, element type, floor type and calcmod, and fills
 * twelve monthly values. The instance fields are reloaded at the start of every getQElement call.
 * getSerre reads none of that shared state.
 */
package core;

import selvelix.DM_Shade;
import selvelix.Ecad2007;

public class Calc_EX {

    /**
     * Selects the zone whose temperatures getQElement reads; fixed by the constructor.
     */
    int ID_Z = 0;

    public Calc_EX(int id_z) {
        ID_Z = id_z;
    }
    
    /**
     * These fields are overwritten from Ecad2007 at the start of each getQElement call, so they
     * only hold the values of the latest call.
     */
    int calcmod;
    double[] TE;
    int[] JJ;
    double TI;
    double dTI;
    double TH1;
    double TH2;

    /**
     *
     * @param typeF int フロア型式 1=外気に面するフロア、2=突出フロア、4=外気に面する基礎床、8=地中に面する基礎床、16=隣戸に面する床、32=隣室上屋化の床、64=その他の床
     * @param typeC int 構成部位 1=壁、2=窓、4=屋根又は天井、8=床、16＝土間床等の外周部、32=ドア、64=開口部（換気部）、128＝パッシブ部材
     * @param typeV int 隣接空間 1=外気、2=隣戸、4=非居室、8＝地盤（地中）、16＝床下空間、32＝屋根裏空間、64=外気（床）
     * @param U_E double
     * @param CH_E int コンクリートの熱容量(負の値の場合は温度補正なし)
     * @param A_E double 部位面積
     * @param Ar_E double 窓換気面積
     * @param NUM_E double 部位数
     * @param G_C double 日射熱取得率
     * @param FF_C double 類型の建具比率
     * @param FC_C double 類型の障子・カーテン比率
     * @param Dch_E double
     * @param PE_E double
     * @param UP_E double
     * @param DP_E double
     * @param Tch_E double
     * @param Une_E double
     * @param RS_E double
     * @param ACH_E double
     * @param AZ_E double
     * @param INC_E double
     * @param AOH_E double 軒による日よけ効果係数
     * @param ASF_E double 日よけ効果係数
     * @return double[][]
     */
    public double[][] getQElement(int typeF, int typeC, int typeV,
            double U_E, int CH_E, double A_E, double Ar_E, double NUM_E, double G_C, double FF_C, double FC_C,
            double Dch_E, double PE_E, double UP_E, double DP_E, double Tch_E, double Une_E, double RS_E,
            double ACH_E, double AZ_E, double INC_E, double AOH_E, double ASF_E) {
        // Row 0 holds monthly QT_E and row 1 monthly QS_E for 12 months. Row 2 holds area, bb,
        // area times bb, HT_E, U_E and G_C. Row 3 holds Ar_E, CH_E, Dch_E, INC_E and AZ_E, and row
        // 4 holds the three type codes as doubles; unused slots stay 0.
        double[][] res = new double[5][12];
        double k1 = 0.0864;

        // output :
        double QT_E = 0;
        double HT_E = 0;
        double QS_E = 0;
        double bb = 0;

        // calcmod selects the wall temperature correction divisor and which factor tables floors
        // use.
        calcmod = Ecad2007.getIntCalcmod();

        TE = Ecad2007.getDM_Met().getTE();
        JJ = Ecad2007.getDM_Met().getJ();
        TI = Ecad2007.getDM_Zone(ID_Z).getTI();
        dTI = Ecad2007.getDM_Zone(ID_Z).getdTI_Z();
        TH1 = Ecad2007.getDM_Zone(ID_Z).getTH1();
        TH2 = Ecad2007.getDM_Zone(ID_Z).getTH2();
        double QT1 = 0;
        double QT2 = 0;
        double Tcor = 0;

        double[] q1 = new double[4];
        double[] q2 = new double[4];
        double[] q3 = new double[4];
        double[] q4 = new double[4];
        double[] q5 = new double[4];
        double[] q6 = new double[4];
        double[] q7 = new double[4];

        double FRM_E = 0;
        double AE_E = 0;
        // G_E is indexed by month and is only read for windows facing outside air.
        double[] G_E = Ecad2007.getDM_Met().getG_E(AZ_E, INC_E);

        if (typeC == 2) {  //  Windows
            // The DM_Shade is created on the first window seen and then kept in the static
            // Ecad2007.dataO for all later calls.
            if (Ecad2007.dataO == null) {
                Ecad2007.dataO = new DM_Shade();
            }
            FRM_E = Ecad2007.dataO.getFs2(AOH_E, AZ_E, INC_E) * Ecad2007.dataO.getFs3(ASF_E, AZ_E, INC_E);
            // Example: A_E=2, NUM_E=1, FRM_E=0.8, G_C=0.5, FF_C=0.2, FC_C=0 gives 2*0.8*0.5*0.8 =
            // 0.64. Element types other than windows and walls leave FRM_E and AE_E at 0.
            AE_E = A_E * NUM_E * FRM_E * G_C * (1 - FF_C) * (1 - FC_C);
        } else if (typeC == 1) {
            FRM_E = 0.8;
            AE_E = 0;
        }

        // temperature correction for walls
        if (typeC == 1) {
            // Only walls get Tcor. With TH2=26 and TI=20, calcmod 1 or 3 gives 3 and calcmod 2 or
            // 4+ gives 1.5; calcmod 0 matches no branch and leaves 0.
            if (CH_E < 0) {
                Tcor = 0;
            } else if (calcmod == 1 || calcmod == 3) {
                Tcor = (TH2 - TI) / 2;
            } else if (calcmod == 2 || calcmod >= 4) {
                Tcor = (TH2 - TI) / 4;
            }
        }

        // bb depends on no month-indexed value, so it is the same each month, and the value left
        // after the loop feeds HT_E. A typeV matching no branch leaves QT_E, QS_E and bb at 0.
        for (int mm = 0; mm < 12; mm++) {

            if (typeV == 1) {  // 外気

                if (typeC == 2) { // 窓

                    // The window's non-ventilating area uses TI+dTI, while the ventilating area
                    // Ar_E uses the midpoint between TI and TH1 without dTI; windows never receive
                    // Tcor.
                    QT1 = U_E * (A_E - Ar_E) * NUM_E * (TI + dTI - TE[mm]) * JJ[mm] * k1;
                    QT2 = U_E * Ar_E * NUM_E * (TI - TE[mm] + (TH1 - TI) / 2) * JJ[mm] * k1;
                    QT_E = QT1 + QT2;
                    QS_E = AE_E * G_E[mm] * 0.9;//PRNの代表型式のGの補正係数0.9
                } else {
                    QT_E = A_E * NUM_E * U_E * (TI + dTI - TE[mm] + Tcor) * JJ[mm] * k1;
                    QS_E = 0;
                }
                bb = 1;

            } else if (typeV == 2) {  // 隣戸

                // bb = X/(U_E+X) with X = Une_E*RS_E + Dch_E*0.34*ACH_E, rounded to two decimals.
                // Example: Une_E=2, RS_E=1, Dch_E=2.5, ACH_E=0.5, U_E=0.5 gives X=2.425 and
                // bb=0.83. If U_E and X are both 0 the ratio is NaN, and Math.round(NaN) is 0, so
                // bb becomes 0.
                if (typeC == 1) {

                    bb = (Une_E * RS_E + Dch_E * 0.34 * ACH_E) / (U_E + (Une_E * RS_E + Dch_E * 0.34 * ACH_E));
                    bb = (double) Math.round(bb * 100) / (double) 100;
                    QS_E = 0;
                } else if (typeC == 2) {

                    QS_E = 0;
                    bb = 0.9;
                    bb = (double) Math.round(bb * 100) / (double) 100;
                }

                // For a neighbour-facing element that is neither wall nor window, bb keeps its
                // initial 0, so QT_E is 0.
                QT_E = A_E * NUM_E * U_E * bb * (TI + dTI - TE[mm] + Tcor) * JJ[mm] * k1;

            } else if (typeV == 4) { // 非居室

                // Roofs, ceilings and floors toward a non-heated room use a fixed 0.8; other
                // elements use the same ratio formula as walls toward a neighbour.
                if (typeC == 4 || typeC == 8) {
                    bb = 0.8;
                    QT_E = A_E * NUM_E * U_E * bb * (TI + dTI - TE[mm] + Tcor) * JJ[mm] * k1;
                    QS_E = 0;
                } else {

                    bb = (Une_E * RS_E + Dch_E * 0.34 * ACH_E) / (U_E + (Une_E * RS_E + Dch_E * 0.34 * ACH_E));
                    bb = (double) Math.round(bb * 100) / (double) 100;
                    QT_E = A_E * NUM_E * U_E * bb * (TI + dTI - TE[mm] + Tcor) * JJ[mm] * k1;
                    QS_E = 0;
                }

            } else if (typeV == 8) { // 地盤（地中）
                // Uses the fixed Tch_E instead of TE[mm], so months differ only by day count; bb=0
                // zeroes HT_E.
                QT_E = A_E * NUM_E * U_E * (TI + dTI - Tch_E + Tcor) * JJ[mm] * k1;
                QS_E = 0;
                bb = 0;

            } else if (typeV == 16) { // 床下空間
                double Tch_V = 20;
                double dTV = 0.0;
                // Example: Tch_E=8 gives 20 + (8-20)/4 = 17, so the underside moves only a quarter
                // of the way from 20 toward Tch_E.
                double temp = Tch_V + dTV + (Tch_E - Tch_V) / (double) 4;
                QT_E = A_E * NUM_E * U_E * (TI + dTI - temp) * JJ[mm] * k1;
                QS_E = 0;
                bb = 0;

            } else if (typeV == 32) { // 屋根裏空間
                QT_E = 0;
                QS_E = 0;
                bb = 0;

            } else if (typeV == 64) { // 外気（床）

                // Example: Dch_E=2 is not above 3 but is above 1.5, so bb=0.75.
                if(typeC == 4 || typeC == 8) {
                    if(Dch_E > 3) {
                        bb = 0.6;
                    } else if(Dch_E > 1.5) {
                        bb = 0.75;
                    } else {
                        bb = 0.9;
                    }
                    
                    QT_E = A_E * NUM_E * U_E * bb * (TI + dTI - TE[mm] + Tcor) * JJ[mm] * k1;
                    QS_E = 0;
                } else {
                    // Other elements under outside floors use lookup tables, with rows chosen by
                    // Dch_E and columns by U_E.
                    if (typeF == 4) {

                        if (calcmod == 1 || calcmod == 3) {

                            q1 = new double[]{0.95, 0.93, 0.91};
                            q2 = new double[]{0.91, 0.87, 0.83};
                            q3 = new double[]{0.86, 0.81, 0.76};
                            q4 = new double[]{0.80, 0.72, 0.64};
                            q5 = new double[]{0.74, 0.65, 0.56};

                            // U_E of exactly 0.4 or 0.6 falls into the middle column. Example:
                            // U_E=0.5 and Dch_E=1.2 give q3[1]=0.81.
                            int c0 = 0;
                            if (U_E < 0.4) {
                                c0 = 0;
                            } else if (U_E > 0.6) {
                                c0 = 2;
                            } else {
                                c0 = 1;
                            }

                            if (Dch_E < 0.5) {
                                bb = q1[c0];
                            } else if (Dch_E < 1.0) {
                                bb = q2[c0];
                            } else if (Dch_E < 2.0) {
                                bb = q3[c0];
                            } else if (Dch_E < 3.0) {
                                bb = q4[c0];
                            } else {
                                bb = q5[c0];
                            }
                            bb = (double) Math.round(bb * 100) / (double) 100;
                            QT_E = A_E * NUM_E * U_E * bb * (TI + dTI - TE[mm] + Tcor) * JJ[mm] * k1;
                            QS_E = 0;

                        } else {
                            // calcmod 0 also lands here for typeF 4, since only 1 and 3 take the
                            // three-column table. Example: U_E=0.6 and Dch_E=2 give q4[2]=0.66.
                            q1 = new double[]{1, 1, 1, 1};
                            q2 = new double[]{0.92, 0.88, 0.85, 0.80};
                            q3 = new double[]{0.88, 0.83, 0.78, 0.70};
                            q4 = new double[]{0.82, 0.73, 0.66, 0.56};
                            q5 = new double[]{0.77, 0.66, 0.58, 0.48};
                            q6 = new double[]{0.69, 0.56, 0.47, 0.37};
                            q7 = new double[]{0.55, 0.41, 0.33, 0.25};
                            int c0 = 0;
                            if (U_E <= 0.3) {
                                c0 = 0;
                            } else if (U_E <= 0.5) {
                                c0 = 1;
                            } else if (U_E <= 0.75) {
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

                            bb = (double) Math.round(bb * 100) / (double) 100;
                            QT_E = A_E * NUM_E * U_E * bb * (TI + dTI - TE[mm] + Tcor) * JJ[mm] * k1;
                            QS_E = 0;

                        }
                    } else {
                        // calcmod 0 derives an equivalent U-value U1 from geometry instead of a
                        // table. BP is the floor dimension from area and perimeter, and DT is the
                        // slab thickness plus the insulation's equivalent thickness. U0 takes one
                        // of two forms depending on whether DT+ZP/2 is below BP. The edge term CP
                        // adjusts U0 using DP_E and DP = LT/UP_E.
                        if (calcmod == 0) {
                            // d=0.3m, λ=2 W/m/K
                            double ZP = Dch_E;
                            double EM = 0.3;
                            double LT = 2;
                            double BP = NUM_E * (A_E / (PE_E / 2));
                            double DW = LT * (1 / U_E + 0.04);
                            double DT = EM + DW;
                            double U0;
                            if (DT + ZP / 2 < BP) {
                                U0 = 2 * LT / (3.1416 * BP + DT + ZP / 2) * Math.log(3.1416 * BP / (DT + ZP / 2) + 1);
                            } else {
                                U0 = LT / (0.457 * BP + DT + ZP / 2);
                            }
                            double DP = 1 / UP_E * LT;
                            double CP = -LT / 3.1416 * (Math.log(2 * DP_E / DT + 1) - Math.log(2 * DP_E / (DT + DP) + 1));
                            double U1 = U0 + 2 * CP / BP;
                            // Only this branch clips monthly loss at zero and leaves bb unrounded,
                            // as U1 divided by U_E.
                            QT_E = Math.max(U1 * A_E * NUM_E * (TI + dTI - TE[mm] + Tcor) * JJ[mm] * k1, 0);
                            QS_E = 0;
                            bb = U1 / U_E;
                        } else if (calcmod == 1 || calcmod == 3) {

                            // BP is area over perimeter and selects one of three table sets at 5
                            // and 10. Example: A_E=60, NUM_E=1, PE_E=30 give BP=2, the first set,
                            // and U_E=0.5 with Dch_E=0.8 then give q2[1]=0.63.
                            double BP = A_E * NUM_E / PE_E;

                            if (BP < 5) {
                                q1 = new double[]{0.73, 0.65, 0.57};
                                q2 = new double[]{0.72, 0.63, 0.54};
                                q3 = new double[]{0.70, 0.61, 0.52};
                                q4 = new double[]{0.68, 0.58, 0.48};
                                q5 = new double[]{0.66, 0.55, 0.44};

                            } else if (BP < 10) {
                                q1 = new double[]{0.60, 0.51, 0.42};
                                q2 = new double[]{0.60, 0.50, 0.40};
                                q3 = new double[]{0.59, 0.49, 0.39};
                                q4 = new double[]{0.55, 0.46, 0.37};
                                q5 = new double[]{0.53, 0.44, 0.35};
                            } //Periodic conditions
                            else {
                                q1 = new double[]{0.48, 0.39, 0.30};
                                q2 = new double[]{0.47, 0.38, 0.29};
                                q3 = new double[]{0.45, 0.37, 0.29};
                                q4 = new double[]{0.44, 0.36, 0.27};
                                q5 = new double[]{0.42, 0.34, 0.26};
                            }

                            int c0 = 0;
                            // Unlike the typeF 4 table, U_E of exactly 0.4 goes to the first
                            // column here.
                            if (U_E <= 0.4) {
                                c0 = 0;
                            } else if (U_E > 0.6) {
                                c0 = 2;
                            } else {
                                c0 = 1;
                            }

                            if (Dch_E <= 0.5) {
                                bb = q1[c0];
                            } else if (Dch_E <= 1.0) {
                                bb = q2[c0];
                            } else if (Dch_E <= 2.0) {
                                bb = q3[c0];
                            } else if (Dch_E <= 3.0) {
                                bb = q4[c0];
                            } else {
                                bb = q5[c0];
                            }
                            bb = (double) Math.round(bb * 100) / (double) 100;
                            QT_E = A_E * NUM_E * U_E * bb * (TI + dTI - TE[mm] + Tcor) * JJ[mm] * k1;
                            QS_E = 0;
                        } else {
                            // This covers calcmod 2, 4 and above, and negative values, with table
                            // sets switching at BP 3.5 and 7.5. Example: BP=5, U_E=0.5 and Dch_E=3
                            // give q5[2]=0.35.
                            double BP = A_E * NUM_E / PE_E;
                            if (BP < 3.5) {//不连续条件
                                q1 = new double[]{0.82, 0.69, 0.60, 0.49};
                                q2 = new double[]{0.80, 0.67, 0.57, 0.46};
                                q3 = new double[]{0.79, 0.65, 0.55, 0.43};
                                q4 = new double[]{0.76, 0.61, 0.51, 0.39};
                                q5 = new double[]{0.73, 0.57, 0.47, 0.35};
                                q6 = new double[]{0.68, 0.51, 0.41, 0.30};
                                q7 = new double[]{0.58, 0.41, 0.32, 0.22};

                            } else if (BP < 7.5) {//间歇条件
                                q1 = new double[]{0.67, 0.52, 0.43, 0.31};
                                q2 = new double[]{0.66, 0.51, 0.41, 0.30};
                                q3 = new double[]{0.65, 0.49, 0.40, 0.29};
                                q4 = new double[]{0.63, 0.47, 0.37, 0.27};
                                q5 = new double[]{0.61, 0.45, 0.35, 0.25};
                                q6 = new double[]{0.57, 0.41, 0.32, 0.22};
                                q7 = new double[]{0.50, 0.33, 0.25, 0.17};

                            } //周期性条件
                            else {
                                q1 = new double[]{0.53, 0.37, 0.29, 0.20};
                                q2 = new double[]{0.53, 0.36, 0.28, 0.20};
                                q3 = new double[]{0.52, 0.36, 0.27, 0.19};
                                q4 = new double[]{0.50, 0.34, 0.26, 0.18};
                                q5 = new double[]{0.49, 0.33, 0.25, 0.17};
                                q6 = new double[]{0.47, 0.31, 0.23, 0.16};
                                q7 = new double[]{0.42, 0.27, 0.20, 0.13};
                            }
                            int c0 = 0;
                            // Here U_E of exactly 0.5 goes to column 2, whereas the typeF 4 table
                            // puts it in column 1.
                            if (U_E <= 0.3) {
                                c0 = 0;
                            } else if (U_E < 0.5) {

                                c0 = 1;
                            } else if (U_E < 0.8) {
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

                            bb = (double) Math.round(bb * 100) / (double) 100;
                            QT_E = A_E * NUM_E * U_E * bb * (TI + dTI - TE[mm] + Tcor) * JJ[mm] * k1;
                            QS_E = 0;
                        }
                    }
                }
            }
            
            // QT_E goes negative in months when TE[mm] exceeds the inner temperature term, except
            // in the clipped calcmod 0 branch.
            res[0][mm] = QT_E;
            res[1][mm] = QS_E;
        }
        
        // HT_E uses the bb from the final month, which equals every month's bb. Windows and walls
        // to outside air use 1, and ground, underfloor and attic elements use 0.
        HT_E = U_E * A_E * NUM_E * bb;

        res[2][0] = A_E * NUM_E;
        res[2][1] = bb;
        res[2][2] = A_E * NUM_E * bb;
        res[2][3] = HT_E;
        res[2][4] = U_E;
        res[2][5] = G_C;
        
        res[3][0] = Ar_E;
        res[3][1] = CH_E;
        res[3][2] = Dch_E;
        res[3][3] = INC_E;
        res[3][4] = AZ_E;
        
        res[4][0] = typeF;
        res[4][1] = typeC;
        res[4][2] = typeV;
        return res;
    }
    
    /**
     * Ane = 0傾斜壁屋根のみ想定で引数絞り
     * @param A_E double
     * @param NUM_E double
     * @param U_E double
     * @param Dch_E double
     * @param Une_E double
     * @param RS_E double
     * @param ACH_E double
     * @return double[] = {b,Fss}
     */
    public double[] getSerre(double A_E, double NUM_E, double U_E, double Dch_E,
            double Une_E, double RS_E,
            double ACH_E) {
    		// Reads no instance fields, so getSerre can be called without getQElement. Index 0
    		// holds b and index 1 holds Fss.
    		double[] res = new double[2];
    		
            // Apn scales the element area by Dch_E/3, and half of it becomes Afai, which feeds
            // Fsi.
            double Apn=A_E*NUM_E*Dch_E/3;
            double aspn=0.5;
            double Afai=Apn*aspn;
    
            //屋根
            double Vne=3*Dch_E;
            //疑問点
            double Nne=ACH_E;
            double Nin=0.2;
            
            double Awne=A_E*NUM_E;
            double Uwne=Une_E;
            double FFne=0.3;
            double gwne=0.65;
            double Afwne=Awne*(1-FFne)*gwne;
            double Ane=0;
            double Une=0.5;
            // With Ane fixed at 0, Lne reduces to Awne*Une_E.
            double Lne=Ane*Une+Awne*Uwne;
            //疑問点
            double Hne=Lne+0.34*Vne*Nne;
            
    //側窓
            double Awin=A_E*NUM_E;
            // The inner side uses U_E, while the outer side uses Une_E for the same area.
            double Uwin=U_E;
            double FFin=0.3;
            double gwin=0.65;
            double Afwin=Awin*(1-FFin)*gwin;
            double Ain=0;
            double Uin=0.2;
            double asp=0.5;
            double Upe=10;
            //疑問点
            double Afin=Ain*Uin*asp/Upe;
            double Lin=Ain*Uin+Awin*Uwin;
            double Hin=Lin+0.34*Vne*Nin;
    
            // Example: area 10, Une_E=2, U_E=1, Dch_E=3, ACH_E=0.5 give Vne=9, Hne=20+1.53=21.53
            // and Hin=10+0.612=10.612, so b is about 0.67.
            double b=Hne/(Hin+Hne);
    
    //付加暖房
            //疑問点
            double Fsd=Awne/(Ane+Awne)*(Afin+Afwin);
            // With Ane=0 the area ratio is 1 for any positive area, and a zero area makes it 0/0,
            // which is NaN.
            double Fsi=Awne/(Ane+Awne)*(Afai-Afin);
            // Continuing the example: Fsd = 10*0.7*0.65 = 4.55 and Fsi = Afai = 5, so Fss = 4.55 +
            // 5*(1-0.67), about 6.2.
            double Fss=Fsd+Fsi*(1-b);
            
            res[0] = b;
            res[1] = Fss;
            
    		return res;
    	}
}
