package renmeRix;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * Cette classe va permettre de constituer le modèle de données de l'arbre
 * 
 *
 */
public class VM_cat {

	Vector<String[]> vector;

	/** Creates a new instance of VM_cat */
	public VM_cat(String jarname, String filename) {
		File jarfile = new File(jarname);
		if (!jarfile.exists()) {
			// A missing jar leaves vector null, so getV4Data then returns null.
			return;
		}
		try {
			JarFile jar = new JarFile(jarname);

			ZipEntry zip = jar.getEntry(filename);

			// When the entry is not in the jar, filename is read as a file path instead.
			if (zip == null) {
				FileInputStream fis = new FileInputStream(filename);
				ObjectInputStream ois = openDataStream(fis);
				// lecture des objets persistants dans le même ordre que lors
				// de la sauvegarde

				vector = (Vector) ois.readObject();

				// fermeture du fichier
				ois.close();

			} else {
				InputStream is = jar.getInputStream(zip);
				ObjectInputStream ois = openDataStream(is);
				vector = (Vector) ois.readObject();
			}
		} catch (Exception ex) {
			System.out.println("Exception pendant la désérialisation: " + ex);
		}
	}

	public Vector<String[]> getV4Data() {
		return this.vector;
	}

	/** Ouvre un flux d'objets limité à un Vector de tableaux de chaînes */
	private static ObjectInputStream openDataStream(InputStream in)
			throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException {
				String name = desc.getName();
				// Only a Vector of strings and the arrays it stores can be read; any other class
				// in the stream stops reading with InvalidClassException.
				if (!name.equals("java.util.Vector")
						&& !name.equals("[Ljava.lang.Object;")
						&& !name.equals("[Ljava.lang.String;")
						&& !name.equals("java.lang.String")) {
					throw new InvalidClassException(name, "classe non autorisée");
				}
				return super.resolveClass(desc);
			}
		};
	}

}
