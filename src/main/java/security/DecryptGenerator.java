package security;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Decrypts documents with a key obtained by key agreement.
 * Reading keys from hex strings and writing hex data to files.
 */
public class DecryptGenerator {
    /**
     * Public key algorithm.
     */
    String ppka = "DH";
    /**
     * Symmetric key algorithm.
     */
    String ska = "DES";
    /**
     * Cipher algorithm.
     */
    String ca = "DES/ECB/PKCS5Padding";
    /**
     * Separator of parameters in SMS-code.
     */
    String separator = "<br>";
    /**
     * Buffer size for writing hex lines.
     */
    int bufSize = 16;
    /**
     * Charset name.
     */
    String charsetName = "UTF-8";

    /**
     * Key pair generator.
     */
    SecureRandom random;
    KeyPairGenerator keyGen;

    /**
     * Private and public keys 1.
     */
    PrivateKey privateKey;
    /**
     * Decryption pairs this key with privateKey2 in key agreement, and signature verification also
     * checks against it.
     */
    PublicKey publicKey;

    /**
     * Private and public keys 2.
     */
    PrivateKey privateKey2;
    PublicKey publicKey2;

    /**
     * Constructor of DecryptGenerator.
     */
    public DecryptGenerator() {
        jbInit();
    }

    /**
     * Constructor of DecryptGenerator (SC).
     * @param ppka - public key algorithm
     * @param ska - symmetric key algorithm
     */
    public DecryptGenerator(String ppka, String ska) {
        this.ppka = ppka;
        this.ska = ska;
        jbInit();
    }

    /**
     * Constructor of DecryptGenerator (SC).
     * @param ppka - public key algorithm
     * @param ska - symmetric key algorithm
     * @param ca - Cipher algorithm
     */
    public DecryptGenerator(String ppka, String ska, String ca) {
        this.ppka = ppka;
        this.ska = ska;
        this.ca = ca;
        jbInit();
    }

    /**
     * Field initialization.
     * Initialize DecryptGenerator attributes with parameters
     * stored in Parameters class.
     */
    private void jbInit() {
        Parameters parameters = new Parameters();

        // Each field is assigned from the constants in Parameters.
        ppka = parameters.getPpka();
        ska = parameters.getSka();
        ca = parameters.getCa();
        separator = parameters.getSeparator();
        bufSize = parameters.getBufSize();
        charsetName = parameters.getCharsetName();
    }

    /**
     * Decrypt content of input file.
     * @param algorithm - cipher algorithm
     * @param inFile - input file (cipher file).
     * @return res - Result in string format.
     */
    public String decryptFile(String algorithm, String inFile) {
        // Every caught failure is printed and leaves res null. Unchecked ones, such as a null
        // inFile, propagate to the caller.
        String res = null;

        HexWriter hexWriter = new HexWriter(charsetName);

        // A null or blank algorithm falls back to ca. The null check must come first, since trim
        // on null would throw.
        if (algorithm == null) algorithm = ca;
        if (algorithm.trim().equals("")) algorithm = ca;
        try {
            // readFromFile returns null if the file is missing or unreadable, and this method then
            // returns null.
            byte[] in = readFromFile(inFile);
            if (in == null) return res;
            // The file holds hex text. It is decoded with charsetName and reduced to hex digits,
            // so the line breaks written by writeHexToFile are ignored.
            byte[] hrs = hexWriter.hexToByte(new String(in, charsetName));

            // Derive the shared secret key by key agreement
            KeyAgreement ka = KeyAgreement.getInstance(ppka);
            // Private key 2 is paired with public key 1. The shared secret only matches if the
            // encrypting side agreed with the private key belonging to public key 1 and the public
            // key belonging to private key 2.
            ka.init(privateKey2);
            ka.doPhase(publicKey, true);
            // The key is generated for the ska algorithm, so ska must name the key type that the
            // cipher in algorithm expects.
            SecretKey key1 = ka.generateSecret(ska);

            // Decrypt content of file.
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, key1);
            // doFinal removes the padding. A wrong key or altered text typically surfaces here as
            // BadPaddingException.
            byte[] text = cipher.doFinal(hrs);

            // The decrypted bytes are read as charsetName text, so the sender must have encoded
            // with the same charset.
            res = new String(text, charsetName);
        }
        catch(NoSuchAlgorithmException nosalex) {
            System.out.println(nosalex.getMessage());
        }
        catch(NoSuchPaddingException nospaex) {
            System.out.println(nospaex.getMessage());
        }
        catch(InvalidKeyException ikex) {
            System.out.println(ikex.getMessage());
        }
        catch(IllegalBlockSizeException ibsex) {
            System.out.println(ibsex.getMessage());
        }
        catch(BadPaddingException bpex) {
            System.out.println(bpex.getMessage());
        }
        catch(UnsupportedEncodingException useex) {
            System.out.println(useex.getMessage());
        }
        return res;
    }

    /**
     * Decrypt content of document.
     * @param algorithm - cipher algorithm
     * @param document - cipher text in hex format.
     * @return res - Result in string format.
     */
    public String decryptDocument(String algorithm, String document) {
        // Unlike decryptFile, this returns an empty string rather than null, both for a null
        // document and for any caught failure.
        String res = "";
        if(document == null) return res;

        HexWriter hexWriter = new HexWriter(charsetName);

        if (algorithm == null) algorithm = ca;
        if (algorithm.trim().equals("")) algorithm = ca;
        try {
            // document must be uppercase hex. Characters outside 0-9 and A-F, including lowercase
            // letters, are dropped before decoding.
            byte[] hrs = hexWriter.hexToByte(document);

            // Derive the shared secret key by key agreement
            KeyAgreement ka = KeyAgreement.getInstance(ppka);
            ka.init(privateKey2);
            ka.doPhase(publicKey, true);
            SecretKey key1 = ka.generateSecret(ska);

            // Decrypt content of document.
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, key1);
            byte[] text = cipher.doFinal(hrs);

            res = new String(text, charsetName);
        }
        catch(NoSuchAlgorithmException nosalex) {
            System.out.println(nosalex.getMessage());
        }
        catch(NoSuchPaddingException nospaex) {
            System.out.println(nospaex.getMessage());
        }
        catch(InvalidKeyException ikex) {
            System.out.println(ikex.getMessage());
        }
        catch(IllegalBlockSizeException ibsex) {
            System.out.println(ibsex.getMessage());
        }
        catch(BadPaddingException bpex) {
            System.out.println(bpex.getMessage());
        }
        catch(UnsupportedEncodingException useex) {
            System.out.println(useex.getMessage());
        }
        return res;
    }

    /**
     * Create PrivateKey object.
     * @param hex - private key in hex format
     * @return prk - private key
     */
    public PrivateKey getPrivateKey(String hex) {
        HexWriter hexWriter = new HexWriter(charsetName);
        // A null hex string makes hexToByte throw NullPointerException, and it is not caught here.
        byte[] encoded = hexWriter.hexToByte(hex);

        return getPrivateKey(encoded);
    }

    /**
     * Create PrivateKey object.
     * @param encoded - is the private key in the
     * accepted encodings.
     * @return prk - private key
     */
    public PrivateKey getPrivateKey(byte[] encoded) {
        PrivateKey prk = null;

        try {
            KeyFactory keyFactory = KeyFactory.getInstance(ppka);
            // The bytes must be a PKCS#8 encoding of a key for the ppka algorithm.
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(encoded);
            prk = keyFactory.generatePrivate(pkcs8KeySpec);
        }
        catch (NoSuchAlgorithmException nsalex) {
            System.out.println(nsalex.getMessage());
        }
        catch (InvalidKeySpecException iksex) {
            System.out.println(iksex.getMessage());
        }
        // Returns null when the algorithm is unavailable or the bytes are not a valid key.
        return prk;
    }

    /**
     * Create PublicKey object.
     * @param hex - public key in hex format
     * @return puk - public key
     */
    public PublicKey getPublicKey(String hex) {
        HexWriter hexWriter = new HexWriter(charsetName);
        byte[] encoded = hexWriter.hexToByte(hex);

        return getPublicKey(encoded);
    }

    /**
     * Create PublicKey object.
     * @param encoded - is the public key in
     * the accepted encodings.
     * @return puk - public key
     */
    public PublicKey getPublicKey(byte[] encoded) {
        PublicKey puk = null;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(ppka);
            // The bytes must be an X.509 SubjectPublicKeyInfo encoding of a key for ppka.
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(
                    encoded);
            puk = keyFactory.generatePublic(x509KeySpec);
        }
        catch (NoSuchAlgorithmException nsalex) {
            System.out.println(nsalex.getMessage());
        }
        catch (InvalidKeySpecException iksex) {
            System.out.println(iksex.getMessage());
        }
        return puk;
    }

    /**
     * Get private key 1.
     * @return PrivateKey object
     */
    public PrivateKey getPrK1() {
        return privateKey;
    }

    /**
     * Set private key 1.
     * @param prk1 - PrivateKey object.
     */
    public void setPrivateKey1(PrivateKey prk1) {
        privateKey = prk1;
    }

    /**
     * Set private key 1.
     * @param prkHex1 - String of PrivateKey.
     */
    public void setPrivateKey1(String prkHex1) {
        // Stores null if the hex does not decode to a valid key, replacing any earlier key.
        privateKey = getPrivateKey(prkHex1);
    }

    /**
     * Get private key 2.
     * @return PrivateKey object.
     */
    public PrivateKey getPrK2() {
        return privateKey2;
    }

    /**
     * Set private key 2.
     * @param prk2 - PrivateKey object.
     */
    public void setPrivateKey2(PrivateKey prk2) {
        privateKey2 = prk2;
    }

    /**
     * Set private key 2.
     * @param prkHex2 - String of PrivateKey.
     */
    public void setPrivateKey2(String prkHex2) {
        privateKey2 = getPrivateKey(prkHex2);
    }

    /**
     * Get public key 1.
     * @return PublicKey object.
     */
    public PublicKey getPuK1() {
        return publicKey;
    }

    /**
     * Set public key 1.
     * @param puk1 - PublicKey object.
     */
    public void setPublicKey1(PublicKey puk1) {
        publicKey = puk1;
    }

    /**
     * Set public key 1.
     * @param pukHex1 - String of PublicKey.
     */
    public void setPublicKey1(String pukHex1) {
        publicKey = getPublicKey(pukHex1);
    }

    /**
     * Get public key 2.
     * @return PublicKey object.
     */
    public PublicKey getPuK2() {
        return publicKey2;
    }

    /**
     * Set public key 2.
     * @param puk2 - PublicKey object.
     */
    public void setPublicKey2(PublicKey puk2) {
        publicKey2 = puk2;
    }

    /**
     * Set public key 2.
     * @param pukHex2 - String of PublicKey.
     */
    public void setPublicKey2(String pukHex2) {
        publicKey2 = getPublicKey(pukHex2);
    }

    /**
     * Get buffer size.
     * @return bufSize - buffer size.
     */
    public int getBufferSize() {
        return bufSize;
    }

    /**
     * Set buffer size.
     * @param bufSize - buffer size.
     */
    public void setBufSize(int bufSize) {
        this.bufSize = bufSize;
    }

    /**
     * Get charset name.
     * @return charsetName.
     */
    public String getCharsetName() {
        return charsetName;
    }

    /**
     * Set charset name.
     * @param charsetName - charset name.
     */
    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    /**
     * Get cryptographic parameters stored in SMS-code.
     * @param prk2hex - private key 2 in hex format.
     * @param puk1hex - public key 1 in hex format.
     * @param scode - SMS-Code.
     * @return cryptographic parameters stored in SMS-code.
     */
    public String[] getSCParameters(String prk2hex, String puk1hex, String scode) {
        String[] res = null;

        // Replaces the stored private key 2 and public key 1, so later calls on this instance also
        // use these keys.
        privateKey2 = getPrivateKey(prk2hex);
        publicKey = getPublicKey(puk1hex);

        // Uses the configured cipher ca. A failed decryption yields an empty string, which splits
        // into a single empty element.
        String document = decryptDocument(ca, scode);
        if(document == null) return res;

        // split reads separator as a regular expression, and trailing empty fields are dropped.
        // The default "<br>" has no special characters, but a custom one such as "|" would need
        // escaping.
        return document.split(separator);
    }

    /**
     * Get separator.
     * @return separator.
     */
    public String getSeparator() {
        return separator;
    }

    /**
     * Set separator.
     * @param separator - separator.
     */
    public void setSeparator(String separator) {
        this.separator = separator;
    }

    /**
     * Retrieve strings stored in document signature.
     * @param signature - signature.
     * @param document - document content
     * @return values of the document if the signature is valid, otherwise null.
     */
    public String[] retrieveValuesFromSignature(byte[] signature, String document) {
        String res[] = null;
        try {
            // The algorithm and provider are fixed here, independent of ppka, so publicKey must be
            // a key this verifier accepts.
            Signature sig = Signature.getInstance("SHA1withDSA", "SUN");

            sig.initVerify(publicKey);
            // The signed bytes are the document encoded with charsetName. The signer must have
            // used the same encoding, or verification fails.
            sig.update(document.getBytes(charsetName));

            boolean verify = sig.verify(signature);
            System.out.println("Verify signature: " + verify);
            // Splits on the literal "<br>" rather than the separator field, so setSeparator does
            // not affect this method. Returns null when verification fails.
            if(verify) res = document.split("<br>");
        }
        catch(NoSuchAlgorithmException nsaEx) {
            System.out.println(nsaEx.getMessage());
        }
        catch(SignatureException sEx) {
            System.out.println(sEx.getMessage());
        }
        catch(InvalidKeyException ikEx) {
            System.out.println(ikEx.getMessage());
        }
        catch (NoSuchProviderException nspex) {
            System.out.println(nspex.getMessage());
        }
        catch(UnsupportedEncodingException useex) {
            System.out.println(useex.getMessage());
        }
        return res;
    }

    /**
     * Write the signature to the outFile outFile.
     * @param signature - signature.
     * @param outFile - output file.
     */
    public void writeSignatureToFile(byte[] signature, String outFile) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outFile);
            // Writes the raw signature bytes, not hex.
            fos.write(signature);
            fos.close();
        }
        catch(FileNotFoundException fnfEx) {
            System.out.println(fnfEx.getMessage());
        }
        catch(IOException ioEx) {
            System.out.println(ioEx.getMessage());
        }
    }

    /**
     * Write a hex(encoded) in outFile file.
     * @param encoded - array to write.
     * @param outFile - hex(encoded) write to the outFile.
     */
    public void writeHexToFile(byte[] encoded, String outFile) {
        // Each line holds bufSize bytes as 2*bufSize hex characters, and a negative bufSize throws
        // here. With 16, 40 bytes give lines of 32, 32 and 16 characters.
        byte[] buffer = new byte[bufSize];
        // The platform line separator is used, so output differs between systems. hexToByte
        // discards it either way.
        String crlf = System.getProperty("line.separator");

        HexWriter hexWriter = new HexWriter(charsetName);
        try {
            // The platform default charset is used rather than charsetName; the output is only hex
            // digits and line separators.
            OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(outFile));
            String tmp = null;
            int count = 0;
            int nn = 0;
            for(int ii = 0; ii < encoded.length; ii++) {
                if(count < bufSize) {
                    buffer[count] = encoded[ii];
                    count ++;
                }
                if(count == bufSize) {
                    nn = buffer.length;
                    tmp = hexWriter.bytesToHex(buffer, 0, nn);
                    out.write(tmp);
                    out.write(crlf);
                    count = 0;
                    // The tail write below is limited to count bytes, so the unused end of the
                    // buffer is never written.
                    buffer = new byte[bufSize];
                }
            }
            // Empty input writes nothing and leaves an empty file.
            if(count > 0) {
                nn = count;
                tmp = hexWriter.bytesToHex(buffer, 0, nn);
                out.write(tmp);
                out.write(crlf);
            }
            out.close();
        }
        catch(FileNotFoundException fnfEx) {
            System.out.println(fnfEx.getMessage());
        }
        catch(IOException ioEx) {
            System.out.println(ioEx.getMessage());
        }
    }

    /**
     * Write a hex(encoded) in a string.
     * @param encoded - array to write.
     * @return string of hex(encoded)
     */
    public String  writeHexToString(byte[] encoded) {
        byte[] buffer = new byte[bufSize];
        String crlf = System.getProperty("line.separator");

        HexWriter hexWriter = new HexWriter(charsetName);

        // Same line layout as writeHexToFile. Empty input returns an empty string.
        String res = "";
        int count = 0;
        int nn = 0;
        for(int ii = 0; ii < encoded.length; ii++) {
            if(count < bufSize) {
                buffer[count] = encoded[ii];
                count ++;
            }
            if(count == bufSize) {
                nn = buffer.length;
                res += hexWriter.bytesToHex(buffer, 0, nn);
                res += crlf;
                count = 0;
                buffer = new byte[bufSize];
            }
        }
        if(count > 0) {
            nn = count;
            res += hexWriter.bytesToHex(buffer, 0, nn);
            res += crlf;
        }
        return res;
    }

    /**
     * Read from file.
     * @param inFile - input file.
     * @return byte array of file content.
     */
    public byte[] readFromFile(String inFile) {
        // Stays null if the file is missing or unreadable.
        byte[] res = null;
        try {
            FileInputStream fis = new FileInputStream(inFile);
            res = new byte[fis.available()];
            fis.read(res);
            fis.close();
        }
        catch(FileNotFoundException fnfEx) {
            System.out.println(fnfEx.getMessage());
        }
        catch(IOException ioex) {
            System.out.println(ioex.getMessage());
        }
        return res;
    }

    /**
     * Execute program (decrypt content of file).
     * java DecryptGenerator -decrypt inFile
     * 1) Decrypt content of "inFile" with privateKey2 and publicKey1.
     * @param args Command line parameters.
     */
    public static void main(String[] args) {
        DecryptGenerator dgen = new DecryptGenerator("DH", "DES");

        // Prepare the help
        String help = "";
        String decrypt = "java DecryptGenerator -decrypt inFile";

        help += "Usage: " + decrypt + "\n";
        help += "Decrypt content of \"inFile\" with privateKey2 and publicKey1.\n";

        if(args.length < 1) {
            System.out.println(help);
            return;
        }
        if(args[0].equals("-help")) {
            System.out.println(help);
            return;
        }
        if(args[0].equals("-decrypt")) {
            if(args.length < 2) {
                System.out.println("Encrypt Usage: " + decrypt);
                return;
            }
            try {
                System.out.println("privateKey2 (hex format): ");

                // Reading privateKey2 from keyboard
                // It terminates with "\n\n".
                BufferedReader br = new BufferedReader(
                        new InputStreamReader(System.in));
                // The first character is read before the loop, so a leading newline is kept in the
                // text rather than counted toward the terminator.
                char chr = (char) br.read();
                String prk2hex = String.valueOf(chr);
                int f_exit = 0;
                // Only two '\n' in a row end the key. Any other character, '\r' included, resets
                // the count, and end of input stops early. The collected newlines are later
                // dropped by hexToByte.
                while(f_exit < 2) {
                    int c = br.read();
                    if(c == -1) break;
                    chr = (char) c;
                    prk2hex += chr;
                    if(chr == '\n') f_exit ++;
                    else f_exit = 0;
                }
                // Prints an error and yields null if the hex is not a valid PKCS#8 key.
                PrivateKey prk2 = dgen.getPrivateKey(prk2hex);

                System.out.println("publicKey1 (hex format): ");

                // Reading publicKey1 from keyboard
                // It terminates with "\n\n".
                chr = (char) br.read();
                String puk1hex = String.valueOf(chr);
                f_exit = 0;
                while(f_exit < 2) {
                    int c = br.read();
                    if(c == -1) break;
                    chr = (char) c;
                    puk1hex += chr;
                    if(chr == '\n') f_exit ++;
                    else f_exit = 0;
                }
                PublicKey puk1 = dgen.getPublicKey(puk1hex);

                // Private key 2 and public key 1 are the pair decryptFile uses for key agreement.
                dgen.setPrivateKey2(prk2);
                dgen.setPublicKey1(puk1);

                // Decrypt document of input file
                String document =
                        dgen.decryptFile("DES/ECB/PKCS5Padding", args[1] + ".crpt");
                // The file read is args[1] with ".crpt" appended. document prints as null if the
                // file is missing or decryption fails.
                System.out.println( "Decrypted document:\n"+ document);
            }
            catch (IOException ioex) {
                ioex.getMessage();
            }
        }
    }
}
