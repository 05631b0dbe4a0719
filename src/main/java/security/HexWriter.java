package security;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * Allows converting bytes  to hexadecimal strings and
 * viceversa.
 */
public class HexWriter {
    /**
     * Constants for converting.
     */
    char[] hexDigit = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * A digit's position gives its value. indexOf returns -1 for anything else, including
     * lowercase letters.
     */
    private static final String HEXINDEX = "0123456789ABCDEF";

    /**
     * Charset name.
     */
    String charsetName = "utf-8";

    /**
     * Byte array buffer size.
     */
    private static int bufSize = 32;

    /**
     * Constructor of HexWriter.
     */
    public HexWriter() {
    }

    /**
     * Constructor of HexWriter.
     * @param charsetName - charset name.
     */
    public HexWriter(String charsetName) {
        this.charsetName = charsetName;
    }

    /**
     * Constructor of HexWriter.
     * @param charsetName - charset name.
     * @param bufSize - byte array buffer size.
     */
    public HexWriter(String charsetName, int bufSize) {
        this.charsetName = charsetName;
        // bufSize is static, so this changes the line length for every HexWriter, including the
        // buffer in main.
        HexWriter.bufSize = bufSize;
    }

    /**
     * Converts an array of bytes in a string.
     *
     * @param bb - bytes array
     * @param offset - offset
     * @param length - length
     * @return - the string
     */
    public String  bytesToHex(byte[] bb, int offset, int length) {
        // Reads bb[offset] through bb[offset + length - 1]; a range past the array throws
        // ArrayIndexOutOfBoundsException.
        StringBuffer buffer = new StringBuffer();
        for(int ii = 0; ii < length; ii++) {
            buffer.append(byteToHex(bb[offset + ii]));
        }
        return buffer.toString();
    }

    /**
     * Converts one byte in a string of two characters.
     *
     * @param bb - byte to convert
     * @return - the two-character string
     */
    public String byteToHex(byte bb) {
        // Masking with 0xF undoes sign extension: byte -1 shifted right stays -1, and -1 & 0xF is
        // 15, giving "FF".
        char[] chars = {hexDigit[(bb >> 4) & 0xF], hexDigit[bb & 0xF]};
        return new String(chars);
    }

    /**
     * Converts a string in array of bytes.
     * The string is checked in order to know if it is formed only with
     * allowed characters. Otherwise they are removed.
     *
     * @param hex - the string of hex group to convert
     * @return the (decoded) byte array
     */
    public byte[] hexToByte(String hex) {
        // Cleans the input string from disallowed characters.
        hex = hex.replaceAll("[^0-9ABCDEF]","");

        // Only uppercase hex survives the cleanup above. With an odd count the last digit is
        // dropped: "ABC" gives dim 1 and the single byte 0xAB.
        int dim = hex.length()/2;
        byte[] data = null;
        ArrayList<Integer> al = new ArrayList<Integer>(dim);

        int jj = 0, cc = 0;
        // Check if hex has an odd number of chars
        if(hex.length() % 2 != 0) {
        	System.out.println("Warning: Hexadecimal string with odd number of characters.");
        }
        // Two digits per byte, so jj advances twice as fast as ii.
        for(int ii = 0; ii < dim; ii++) {
            char ch = hex.charAt(jj ++);
            int nn = HEXINDEX.indexOf(ch);
            if(nn == -1) {
                if(cc ++ == 0) System.out.println("Waring: Hexadecimal string contains non hex character.");
                jj ++;
                continue;
            }
            // High digit first: "3C" gives 3 << 4 plus 12, which is 60.
            int bb = (nn & 0xF) << 4;
            ch = hex.charAt(jj ++);
            nn = HEXINDEX.indexOf(ch);
            bb += nn & 0xF;
            al.add(new Integer(bb));
        }
        dim = al.size();
        data = new byte[dim];
        for(int ii = 0; ii < dim; ii++) {
            // byteValue keeps the low eight bits, so 255 becomes -1.
            data[ii] = al.get(ii).byteValue();
        }

        return data;
    }

    /**
     * Main.
     * Usage:
     * java HexWriter input-file output-file
     * 1) Reads input-file and writes it in an hex format in output-file
     * @param args Command line args
     */
    public static void main(String[] args) {
        if(args.length < 2) {
            System.out.println("Usage:");
            System.out.println("java HexWriter input-file output-file");
            return;
        }
        HexWriter hexWriter = new HexWriter();

        String inFile = args[0];
        String outFile = args[1];

        byte[] buffer = new byte[HexWriter.bufSize];
        String crlf = System.getProperty("line.separator");

        try {
            FileInputStream in = new FileInputStream(inFile);
            OutputStreamWriter out =
                    new OutputStreamWriter(
                            new FileOutputStream(outFile));

            // read may return fewer than bufSize bytes, so lines can be shorter than 2*bufSize
            // characters. -1 marks the end.
            int nn = in.read(buffer, 0, HexWriter.bufSize);
            String tmp = null;
            int count = 0;
            while(nn != -1) {
                count += nn;
                // Only the nn bytes just read are written, so leftovers from an earlier longer
                // read never reach the output.
                tmp = hexWriter.bytesToHex(buffer, 0, nn);
                out.write(tmp);
                out.write(crlf);
                nn = in.read(buffer, 0, HexWriter.bufSize);
            }
            in.close();
            out.close();
            System.out.println("Number of input bytes: " + count);
        }
        catch(IOException ioEx) {
            System.out.println(ioEx.toString());
        }
    }
}
