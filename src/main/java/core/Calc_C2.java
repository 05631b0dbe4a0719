/*
 * Computes mean and dynamic thermal resistances of a layered wall from per-layer tables, surface
 * resistances and a period, all of which are set through the setters before any calculation.
 * getRMoy averages a lower bound and an upper bound taken over two parallel paths. getRmoyD
 * multiplies 4x4 layer matrices between two surface matrices. getRmoyAvecPontThermique corrects a
 * mean resistance for point bridges.
 */
package core;

public class Calc_C2 {
    /**
     * Per-layer rows read by column: 1 is the conductivity string for path one (an empty string
     * means no material), 2 is heat capacity, 3 is density and 6 is the conductivity for path two.
     */
    Object[][] data = null;
    /**
     * flags[layer][0] is an integer string; bit 8 marks an air layer, and bits 1, 2 and 4 choose
     * its resistance table.
     */
    String[][] flags = null;
    /**
     * Column 0 is a thickness in centimetres (divided by 100 to get metres); getRmoyD uses column
     * 1 instead unless it is "-1".
     */
    String[][] dimdata = null;
    /**
     * Inner and outer surface resistances; getRMoy starts every sum at RAi+RAe, and getRmoyD puts
     * them in the end matrices.
     */
    double RAi, RAe;
    /**
     * Period used in hh; setCT turns 0 into 24.
     */
    int cT;

    public Calc_C2() {
    }

    public String[][] getFlags() {
        return flags;
    }

    /**
     * Finds the last threshold (cm/100) not above dd; dd=0.02 passes 0.005 to 0.015, stops at
     * 0.025 and gives pos=3, so asc is 0.16, hor is 0.17 and desc is 0.17. Bit 1 wins over 2,
     * which wins over 4, and no bit gives 0.
     */
    private double getRAirLayer(long flag, double dd) {
        double res = 0;
        
        double[] dlayer = {0.5, 0.7, 1.0, 1.5, 2.5, 5, 10, 30};
        double[] asc = {0.11, 0.13, 0.15, 0.16, 0.16, 0.16, 0.16, 0.16};
        double[] hor = {0.11, 0.13, 0.15, 0.17, 0.18, 0.18, 0.18, 0.18};
        double[] desc = {0.11, 0.13, 0.15, 0.17, 0.19, 0.21, 0.22, 0.23};
        
        int pos = 0;
        for(int cter = 0; cter < dlayer.length; cter++) {
            // Breaking early is valid because dlayer ascends; dd below 0.005 keeps pos 0.
            if(dd >= dlayer[cter] / 100)
                pos = cter;
            else
                break;
        }
            
        if((flag & 1) == 1 ) {
            res = asc[pos];
        } else if((flag & 2) == 2) {
            res = hor[pos];
        } else if((flag & 4) == 4) {
            res = desc[pos];
        }
        
        return res;
    }

    public double getRMoy(double[] dim, int coucheCh, int nlay) {
        double p1_c = 0, p2_c = 0;
        float kch = (float)1;
        double sum_d = 0;
        double sum_r1 = RAi + RAe;
        double sum_r2 = RAi + RAe;
        double rinf = RAi + RAe;
        double rsup = 0;
        double rmoy = 0;
        double dimtmp = 0;
        double rtmp = 0;
        double r1 = 0;
        double r2 = 0;

        // dim holds the two path weights; dim={3,1} gives p1_c=0.75 and p2_c=0.25.
        p1_c = dim[0] / (dim[0] + dim[1]);
        p2_c = 1 - p1_c;

        for (int cter = 0; cter < nlay; cter++) {

            try {
                dimtmp = Globals.getDoubleValue(dimdata[cter][0]) / 100;
                sum_d += dimtmp;
            } catch(NumberFormatException e) { dimtmp = 0; }

            // A layer before coucheCh counts fully, the layer at coucheCh counts half and a later
            // layer does not count; coucheCh=0 counts all layers fully.
            if (coucheCh == 0) {
                kch = 1;
                } else if (cter < coucheCh) {
                    kch = 1;
                } else if (cter == coucheCh) {
                    kch = 0.5f;
                } else if (cter > coucheCh) {
                    kch = 0;
                }
            // If a thickness fails to parse, dimtmp is zero for that layer rather than the
            // previous layer's value.
            if(((String)data[cter][1]).equals("")) r1 = 0;
            else r1 = (dimtmp / Globals.getDoubleValue(data[cter][1]) * kch);

            if(data[cter][6] == null) r2 = 0;
            else if(data[cter][6].equals("")) r2 = 0;
            else r2 = (dimtmp / Globals.getDoubleValue(data[cter][6]) * kch);

            // Per-path totals feed the upper bound, which combines whole paths in parallel.
            if(p1_c > 0) sum_r1 +=  r1;
            if(p2_c > 0) sum_r2 +=  r2;

            // The lower bound combines each layer in parallel: with p1=0.75, r1=1, p2=0.25 and
            // r2=0.5 this gives 1/(0.75+0.5)=0.8. A zero r on one path leaves rtmp at 0 while both
            // weights are positive.
            if((p1_c > 0) && (r1 > 0) && (p2_c > 0) && (r2 > 0) ) {
                rtmp = 1/(p1_c / r1 + p2_c / r2);
            } else if(p1_c > 0 && p2_c == 0) {
                rtmp = r1;
            } else if(p1_c == 0 && p2_c > 0) {
                rtmp = r2;
            } else {
                rtmp = 0;
            }

            rinf += rtmp;
        }

        // The same parallel rule as for a single layer, applied to the two path totals.
        if((p1_c > 0) && (sum_r1 > 0) && (p2_c > 0) && (sum_r2 > 0) ) {
                rsup = 1/(p1_c / sum_r1 + p2_c / sum_r2);
        } else if(p1_c > 0 && p2_c == 0) {
            rsup = sum_r1;
        } else if(p1_c == 0 && p2_c > 0) {
            rsup = sum_r2;
        } else {
            rsup = 0;
        }

        // The result is the mean of the two bounds.
        rmoy = (rinf + rsup) / 2;

        return rmoy;
    }
    
    /**
     * Converts to a U value, adds numPT*valPT, then inverts; R=2 with 3 bridges of 0.1 gives U=0.8
     * and a result of 1.25.
     */
    public double getRmoyAvecPontThermique(double RmoySansPt, int numPT, double valPT)
    {
        double Umoy = 1 / RmoySansPt;
        return 1 / (Umoy + (numPT*valPT));
    }
    

    /**
     * Starts from the matrix for one surface and multiplies by the layers from last to first, then
     * by the other surface matrix. It returns the magnitude of elements (0,2) and (0,3).
     */
    public double getRmoyD(String type, int nlay) {
        Matrix[] matrix = new Matrix[3];
        matrix[0] = new Matrix(4, 4);
        matrix[2] = new Matrix(4, 4);

        double RR, dd, lambda, rho, cc, bb, hh, zz;
        RR = dd = lambda = rho = cc = bb = hh = zz = 0;

        boolean b_air = false;
        
        // RmoyD = sqrt(M13^2 + M14^2)
        // Matrice M = [1, 0, RE, 0; 0, 1, 0, RE; 0, 0, 1, 0; 0, 0, 0, 1]*Cnlay*..*C2*C1*[1, 0, RI, 0; 0, 1, 0, RI; 0, 0, 1, 0; 0, 0, 0, 1]
        // (RE et RI inverses si type = "6")
        // Cn = [F1, F2, F3/(2*hh), F4/(2*hh)][-F2, F1, -F4/(2*hh), F3/(2*hh)][-hh*F4, hh*F3, F1, F2][-hh*F3, -hh*F4, -F2, F1]
        // F1 = Chz*cos(zz)
        // F2 = Shz*sin(zz)
        // F3 = Chz*sin(zz) + Shz*cos(zz)
        // F4 = Chz*sin(zz) - Shz*cos(zz)
        // Chz = 1/2*(e^(zz) + e^(-zz))
        // Shz = 1/2*(e^(zz) - e^(-zz))
        // RR = dd / lambda
        // hh = sqrt(PI / cT)*sqrt(lambda*rho*Cc)
        // zz = RR * hh

        for (int ii = 0; ii < 4; ii++) {
            for (int jj = 0; jj < 4; jj++) {
                if (ii == jj) {
                    matrix[2].set(ii, jj, 1);
                    matrix[0].set(ii, jj, 1);
                } else {
                    matrix[2].set(ii, jj, 0);
                    matrix[0].set(ii, jj, 0);
                }
            }
        }

        // Type "6" puts RAe on the closing matrix and RAi on the starting one; any other type
        // reverses them.
        if(type.equals("6")) {
            matrix[2].set(0, 2, RAe);
            matrix[2].set(1, 3, RAe);
            matrix[0].set(0, 2, RAi);
            matrix[0].set(1, 3, RAi);
        } else {
            matrix[2].set(0, 2, RAi);
            matrix[2].set(1, 3, RAi);
            matrix[0].set(0, 2, RAe);
            matrix[0].set(1, 3, RAe);
        }

        // Matrix products are not commutative, so this reverse order fixes which side each surface
        // resistance applies to.
        for (int cter = nlay - 1; cter >= 0; cter--) {
            
            b_air = false;
            matrix[1] = new Matrix(4, 4);

            if(dimdata[cter][1].equals("-1"))
                dd = Globals.getDoubleValue(dimdata[cter][0]) / 100;
            else
                dd = Globals.getDoubleValue(dimdata[cter][1]) / 100;

            if((flags[cter] != null) && (flags[cter][0] != null)) {

                int flagInt = 0;
                try { flagInt = Integer.parseInt(flags[cter][0]); } catch(NumberFormatException e) {}

                // Bit 8 routes the layer to the air table instead of its material values.
                if ((flagInt & 8) == 8) {
                    b_air = true;
                }
            }

            if(((String)data[cter][1]).trim().equals("")) {
                // Lambda
                lambda = 0;
                // Cc
                cc = 0;
                // Rho
                rho = 0;

            } else {
                // Lambda
                lambda = Globals.getDoubleValue(data[cter][1]);

                // Cc
                cc = Globals.getDoubleValue(data[cter][2]);

                // Rho
                rho = Globals.getDoubleValue(data[cter][3]);
            }

            if (b_air) {
                try {
                    // The full flag goes to getRAirLayer, which reads bits 1, 2 and 4 to choose
                    // ascending, horizontal or descending.
                    double rr = getRAirLayer(Long.parseLong(flags[cter][0]), dd);

                    // La matrice de la lame d'air
                    for (int ii = 0; ii < 4; ii++) {
                        for (int jj = 0; jj < 4; jj++) {
                            if (ii == jj) {
                                matrix[1].set(ii, jj, 1);
                            }
                        }
                    }

                    matrix[1].set(0, 2, rr);
                    matrix[1].set(1, 3, rr);
                } catch (NumberFormatException e) {}
            } else if (cc == 0) {
                // La matrice d'isolant
                for (int ii = 0; ii < 4; ii++) {
                    for (int jj = 0; jj < 4; jj++) {
                        if (ii == jj) {
                            matrix[1].set(ii, jj, 1);
                        }
                    }
                }

                // With zero heat capacity the layer acts as a pure resistance dd/lambda; a zero
                // lambda here gives a zero resistance, as in getRMoy.
                matrix[1].set(0, 2, (lambda == 0) ? 0 : dd / lambda);
                matrix[1].set(1, 3, (lambda == 0) ? 0 : dd / lambda);
            } else {
                // A conducting layer uses RR=dd/lambda, hh=sqrt(pi/cT)*sqrt(lambda*rho*cc) and
                // zz=hh*RR, as in the formula above.
                RR = dd / lambda;
                bb = Math.sqrt(lambda * rho * cc);
                hh = Math.sqrt(Math.PI / cT) * bb;
                zz = hh * RR;

                double chz = 0.5*(Math.exp(zz) + Math.exp(-zz));
                double shz = 0.5*(Math.exp(zz) - Math.exp(-zz));

                double F1 = chz*Math.cos(zz);
                double F2 = shz*Math.sin(zz);
                double F3 = chz*Math.sin(zz) + shz*Math.cos(zz);
                double F4 = chz*Math.sin(zz) - shz*Math.cos(zz);

                // La matrice de la couche
                matrix[1].set(0, 0, F1);
                matrix[1].set(0, 1, F2);
                matrix[1].set(0, 2, (F3 / (2* hh)));
                matrix[1].set(0, 3, (F4 / (2* hh)));
                matrix[1].set(1, 0, (-F2));
                matrix[1].set(1, 1, (F1));
                matrix[1].set(1, 2, (-F4 / (2* hh)));
                matrix[1].set(1, 3, (F3 / (2* hh)));
                matrix[1].set(2, 0, (-hh*F4));
                matrix[1].set(2, 1, (hh*F3));
                matrix[1].set(2, 2, (F1));
                matrix[1].set(2, 3, (F2));
                matrix[1].set(3, 0, (-hh*F3));
                matrix[1].set(3, 1, (-hh*F4));
                matrix[1].set(3, 2, (-F2));
                matrix[1].set(3, 3, (F1));
            }

            // This accumulates the running product from the start matrix through each layer.
            matrix[0] = new Matrix(matrix[0].times(matrix[1]));
        }

        matrix[0] = new Matrix(matrix[0].times(matrix[2]));

        return Math.sqrt( (Math.pow((matrix[0].get(0, 2)), 2)) + Math.pow((matrix[0].get(0, 3)), 2) );
    }

    public void setCT(int cT) {
        // A zero period would divide pi by zero in hh, so 24 is used instead.
        if(cT == 0) this.cT = 24;
        else this.cT = cT;
    }

    public void setData(Object[][] data) {
        this.data = data;
    }

    public void setDimData(String[][] dimdata) {
        this.dimdata = dimdata;
    }

    public void setFlags(String[][] flags) {
        this.flags = flags;
    }

    public void setRAie(double RAi, double RAe) {
        this.RAi = RAi;
        this.RAe = RAe;
    }

    public void setRAie(float[] RAie) {
        // Index 0 is the inner resistance and index 1 the outer one.
        this.RAi = RAie[0];
        this.RAe = RAie[1];
    }
}
