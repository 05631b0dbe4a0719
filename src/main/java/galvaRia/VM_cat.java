/*
 * Loads one serialized Vector, reading the named entry from a jar when the jar has it and
 * otherwise reading a file of that name from the file system. Both paths install checkClass as the
 * deserialization filter before readObject. A failure is printed and leaves the vector null, as
 * does a missing jar file, so callers of getV4Data must expect null.
 */
package galvaRia;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/*
* Cette classe externalise l'ouverture des fichiers de données sérialisés
* </p>
**/
public class VM_cat{
	Vector vector;

        public VM_cat(String jarname, String filename){
		File jarfile = new File(jarname);
		
		if(!jarfile.exists()) return;

		try{
			JarFile jar = new JarFile(jarname);
			ZipEntry zip = jar.getEntry(filename);

			// The file-system fallback runs only when the jar exists but lacks the entry; filename
			// is then resolved against the working directory.
			if(zip == null){
				FileInputStream fis = new FileInputStream(filename);
				ObjectInputStream ois = new ObjectInputStream(fis);
				ois.setObjectInputFilter(VM_cat::checkClass);

				vector = (Vector)ois.readObject();

				ois.close();
			}else{
				InputStream is = jar.getInputStream(zip);
		                ObjectInputStream ois = new ObjectInputStream(is);
				ois.setObjectInputFilter(VM_cat::checkClass);
				vector = (Vector)ois.readObject();
			}
		}catch(Exception ex){
			System.out.println("Exception pendant la désérialisation: "+ex);
		}
        }

        public Vector getV4Data(){ return vector; }

        private static ObjectInputFilter.Status checkClass(ObjectInputFilter.FilterInfo info){
		Class<?> c = info.serialClass();
		// Filter calls that carry no class return UNDECIDED.
		if(c == null) return ObjectInputFilter.Status.UNDECIDED;
		while(c.isArray()) c = c.getComponentType();
		if(c.isPrimitive() || c == Vector.class || c == String.class || c == Object.class)
			return ObjectInputFilter.Status.ALLOWED;
		// Any other class, including a subclass of Vector, is rejected. readObject then throws
		// InvalidClassException, and the catch leaves vector null.
		return ObjectInputFilter.Status.REJECTED;
        }
}
