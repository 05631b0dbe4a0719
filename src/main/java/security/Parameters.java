package security;

/**
 * Parameters tools
 *  Allows to fix initialization parameters.
 */
public class Parameters {
    /**
     * Public key algorithm (encryption).
     */
    public static final String ppka = "DH"; // Diffie-Hellman key agreement
    /**
     * Symmetric key algorithm (encryption).
     */
    public static final String ska = "DES"; // DES (56 bits)
    /**
     * Cipher algorithm (encryption).
     */
    public static final String ca = "DES/ECB/PKCS5Padding"; // Electronic Codebook mode
    /**
     * Separator of parameters in SMS-code.
     */
    public static final String separator = "<br>";
    /**
     * Buffer size for writing hex lines.
     */
    public static final int bufSize = 16;
    /**
     * Charset name.
     */
    public static final String charsetName = "UTF-8";

    /**
     * Constructor of Parameters.
     */
    public Parameters() {
    }

    /**
     * Get public key algorithm (ppka).
     * @return ppka
     */
    public String getPpka() {
        // The fields are static constants, so every instance returns the same values.
        // DecryptGenerator reads them through a fresh instance in jbInit.
        return ppka;
    }

    /**
     * Get symmetric key algorithm (ska).
     * @return ska
     */
    public String getSka() {
        return ska;
    }

    /**
     * Get cipher algorithm (ca).
     * @return ca
     */
    public String getCa() {
        // The key type in this cipher name must match ska, because key agreement generates the key
        // for ska.
        return ca;
    }

    /**
     * Get separator.
     * @return separator
     */
    public String getSeparator() {
        // DecryptGenerator passes this to String.split, which reads it as a regular expression.
        return separator;
    }

    /**
     * Get buffer size.
     * @return bufSize
     */
    public int getBufSize() {
        // Counted in bytes; each full hex line holds twice as many characters, 32 at 16.
        return bufSize;
    }

    /**
     * Get charset name.
     * @return charsetName
     */
    public String getCharsetName() {
        return charsetName;
    }
}
