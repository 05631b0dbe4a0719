/*
 * Reads one serialized Vector from the named file and hands it back through getV4Data.
 */
package selvelix;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

public class DB_cat_dummy {
    Vector vector;

    /**
     * Any failure to open or deserialize the file prints the exception and ends the whole JVM with
     * status 0.
     */
    public DB_cat_dummy(String nf) {
        try {
            FileInputStream fis = new FileInputStream(nf);
            ObjectInputStream ois = new ObjectInputStream(fis);
            this.vector = (Vector)ois.readObject();
            ois.close();
        } catch (Exception e) {
            System.out.println("Exception pendant la d\u00ef\u00bf\u0153\u00ef\u00bf\u0153ialisation: " + e);
            System.exit(0);
        }

    }

    public Vector getV4Data() {
        return this.vector;
    }
}
