package SqlData;

import selvelix.Globals;

import java.util.ArrayList;

public class PrivateSqlUtils {
    // - Utilitaires
    public static int boolAnd(int x, int y) {
        return (x & y);
    }

    ;
    public static int boolOr(int x, int y) {
        return (x | y);
    }

    ;

    /**
     * Position de la face de la couche suivant la flag exterieur
     * @return Chaine contenant les positions separees par des virgules
     */
    public static String getPosFromCode(
                                         int firstBWR, // Code de la flag 1
                                         int secondBWR, // Code de la flag 2
                                         int tiroirBWR, // Code de la flag du tiroir
                                         int mirrorBWR, // Code de la flag mirroir,
                                         int sandwichBWR, // Code de la flag sandwich,
                                         String position // Position de la face par defaut
                                         ) {
        String res = "";
        String pos = ""; // Positions separees par des virgules

        String[] parts = null;
        int posDim = 0;

        int[] bits = null;
        int bitDim = 0;

        ArrayList<Integer> extra = new ArrayList<Integer>(10);

        boolean found = false;

        if(position != null) {
            pos = position;
            parts = pos.trim().split(",");
            posDim = parts.length;
            // split on an empty or blank string yields one empty element, which is treated as no
            // position at all.
            if(parts[0].equals("")) posDim = 0;
        } // Si position est null, alors posDim = 0

        // firstBWR is tested with >= 0 while the other codes need > 0, so a firstBWR of zero still
        // takes precedence; only the first qualifying code supplies the bits.
        if (firstBWR >= 0) {
            bits = Globals.getBitByBit(firstBWR);
        } else if(secondBWR > 0) {
            bits = Globals.getBitByBit(secondBWR);
        } else if(tiroirBWR > 0) {
            bits = Globals.getBitByBit(tiroirBWR);
        } else if(mirrorBWR > 0) {
            bits = Globals.getBitByBit(mirrorBWR);
        } else if(sandwichBWR > 0) {
            bits = Globals.getBitByBit(sandwichBWR);
        }

        if(bits != null) bitDim = bits.length;

        // Bits already listed in the position are dropped and the rest are put before it; bits
        // {1,2,4} with position "2" give "1,4,2".
        if(posDim > 0) { // Si position existe, on garde les bits absents de la position
            for(int ii = 0; ii < bitDim; ii++) {
                found = false;
                for(int jj = 0; jj < posDim; jj++) {
                    // Every part must parse as an integer; a blank or non-numeric entry such as
                    // "1,,2" throws NumberFormatException.
                    if(bits[ii] == Integer.parseInt(parts[jj])) {
                        found = true;
                    }
                }
                if(!found) {
                    extra.add(new Integer(bits[ii]));
                }
            }

            // S'il y a des bits absents de la position
            int dim = extra.size();

            if(dim > 0) {
                for(int ii = 0; ii < dim; ii++) {
                    res += extra.get(ii) + ",";
                }

                if(pos.equals("")){
                    // substring(length - 1) keeps only the final comma, not the list without it;
                    // with extra {3,5} the result is ",".
                    res = res.substring(res.length() - 1);
                } else {
                    res += pos;
                }
            } else {
                res = pos; // Les elements sont tous les memes
            }
        } else if(bitDim > 1) {
            for(int ii = 0; ii < bitDim - 1; ii++) {
                res += String.valueOf(bits[ii]) + ",";
            }
            res += String.valueOf(bits[bitDim - 1]);
        } else if(bitDim == 1) {
            res = String.valueOf(bits[0]);
        }

        // These overrides run last, so they replace whatever the bit or position logic built
        // above; secondBWR 0 yields the raw position, which is "null" when position is null.
        if(firstBWR > 0 && sandwichBWR == 0) {
            if(secondBWR == 0) {
                res = String.valueOf(position);
            } else if(secondBWR == -1) {
                res = "-";
            } else if(secondBWR == -2) {
                res = "-";
            } else if(secondBWR == -4) {
                res = "-";
            } else if (secondBWR == -8) {
                res = "-";
            }
        }

        if(firstBWR > 0 && sandwichBWR > 0) {
            if(secondBWR == -2) {
                res = "129";
            } else if(secondBWR == -4) {
                res = "130";
            } else if(secondBWR == -8) {
                // With a sandwich flag, secondBWR of -2, -4 or -8 maps to the fixed codes "129",
                // "130" and "131".
                res = "131";
            }
        }

        return res;
    }

    /**
     * Transformation du code a la cle code pour la reference
     * @return String contenant les references
     */
    public static String getRefFromCode(
                                         int firstBWR, // Code de la flag 1
                                         int secondBWR, // Code de la flag 2
                                         int tiroirBWR, // Code de la flag du tiroir
                                         int mirrorBWR, // Code de la flag mirroir,
                                         int sandwichBWR
                                         ) {
        String res = "";

        res = String.valueOf(firstBWR);
        // firstBWR is always written; each other code is appended only when it is zero or more, so
        // negative codes are left out of the reference.
        if (secondBWR >= 0) {
            res += "," + String.valueOf(secondBWR);
        }
        if (tiroirBWR >= 0) {
            res += "," + String.valueOf(tiroirBWR);
        }
        if (mirrorBWR >= 0) {
            res += "," + String.valueOf(mirrorBWR);
        }
        if (sandwichBWR >= 0) {
            res += "," + String.valueOf(sandwichBWR);
        }
        return res;
    }

    /**
     * Inserer un espace devant le nom si firstBWR != 0 et secondBWR == 0
     * @return Le nom modifié ou non
     */
    public static String defineDirFromName(String name, int firstBWR, int secondBWR,
                                           int tiroirBWR, int mirrorBWR, int sandwichBWR) {
        String res = "";
        // The leading space is added only when firstBWR is non-zero and secondBWR is zero; the
        // other flag arguments do not affect the result.
        if (firstBWR != 0 && secondBWR == 0) { res = " " + name;}
        else { res = name;}

        return res;
    }
    /**
     * Reference des flags, remplacees par leur parent selon les bits de word
     * @return Chaine contenant les references separees par des virgules
     */
    public static String getFirstBitWiseRefFromCode(
                                         int firstBWR, // Code de la flag 1
                                         int secondBWR, // Code de la flag 2
                                         int tiroirBWR, // Code de la flag du tiroir
                                         int mirrorBWR, // Code de la flag mirroir
                                         int sandwichBWR,
                                         int word) {
        String res = "";

        // Bit 0 of word maps firstBWR to its parent, and bits 1, 2, 3 and 4 (values 2, 4, 8, 16)
        // do the same for the second, drawer, mirror and sandwich codes.
        if ((word & 1) == 1) {
            res = String.valueOf(Globals.getParentByBitWise(firstBWR));
        } else {
            res = String.valueOf(firstBWR);
        }

        if (secondBWR >= 0) {
            if ((word & 2) == 2) {
                res += "," + String.valueOf(Globals.getParentByBitWise(secondBWR));
            } else {
                res += "," + String.valueOf(secondBWR);
            }
        }
        if (tiroirBWR >= 0) {
            if ((word & 4) == 4) {
                res += "," + String.valueOf(Globals.getParentByBitWise(tiroirBWR));
            } else {
                res += "," + String.valueOf(tiroirBWR);
            }
        }
        if (mirrorBWR >= 0) {
            if ((word & 8) == 8) {
                res += "," + String.valueOf(Globals.getParentByBitWise(mirrorBWR));
            } else {
                res += "," + String.valueOf(mirrorBWR);
            }
        }
        if (sandwichBWR >= 0) {
            if ((word & 16) == 16) {
                res += "," + String.valueOf(Globals.getParentByBitWise(sandwichBWR));
            } else {
                res += "," + String.valueOf(sandwichBWR);
            }
        }

        // Codes speciaux pour distinguer les espaces inter
        if(secondBWR == 0 && firstBWR == 0) {
            if(sandwichBWR == 0) {
                res = "0";
            } else if(sandwichBWR == 1) {
                res = "00";
            } else if(sandwichBWR == 2) {
                res = "000";
            }
        }

        // This check runs last and overrides the word mask: secondBWR 0 forces the parent of
        // firstBWR, and -1, -2, -4 or -8 forces the raw firstBWR alone.
        if(firstBWR > 0 && sandwichBWR == 0) {
            if(secondBWR == 0) {
                res = String.valueOf(Globals.getParentByBitWise(firstBWR));
            } else if(secondBWR == -1) {
                res = String.valueOf(firstBWR);
            } else if(secondBWR == -2) {
                res = String.valueOf(firstBWR);
            } else if (secondBWR == -4) {
                res = String.valueOf(firstBWR);
            } else if (secondBWR == -8) {
                res = String.valueOf(firstBWR);
            }
        }

        return res;
    }
}
