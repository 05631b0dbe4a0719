/*
 * Packs a project database folder into a jar archive whose manifest records user, build and system
 * details, and unpacks such an archive (or reads an older plain-text project file) back into a
 * database folder. createJarFile opens the shared output stream and base-path length, then walks
 * the folder through checkDirectory and jarFile, which write into that stream. extractJarFile
 * reads the manifest, settles the project version and release level, and writes the entries under
 * dir. importTmpDb then copies each table of the "tmp" database into the project database, mapping
 * columns by name and filling columns that older saves lack. The repair methods clear dangling
 * component, facade and shading references, and showFileDialog stores the chosen file in jar for
 * the other methods.
 */
package core;

import core.hibernate.DbMetadata;
import core.hibernate.pro.EnvelopeDao;
import core.hibernate.pro.FacadeDao;
import core.hibernate.pro.dao.HibernateComposant_MDao;
import core.hibernate.pro.dao.HibernateEnvelopeDao;
import core.hibernate.pro.dao.HibernateFacadeDao;
import core.hibernate.pro.dao.HibernateMaterialsDao;
import core.hibernate.pro.dao.HibernateProjetDao;
import core.hibernate.pro.dao.HibernateScyDao;
import core.hibernate.pro.db.Composant_M;
import core.hibernate.pro.db.Envelope;
import core.hibernate.pro.db.Facade;
import core.hibernate.pro.db.MatDb;
import core.hibernate.pro.db.Materials;
import core.hibernate.tmp.dao.HibernateTmpDao;

import selvelix.DM_Trad;
import selvelix.Ecad2007;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StreamTokenizer;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.Deflater;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import scy.Scy;

import security.DecryptGenerator;

import sun.swing.FilePane;

/**
 * Instances are stateful: dir, jar, jos and the cached DAO and metadata objects are shared between
 * calls, so one instance serves one pack or unpack sequence.
 */
public class JarFile {
	/**
	 * Chunk size, in bytes, for every stream copy in this class: archiving, extraction and the
	 * additional-file copy.
	 */
	public final int BUFFER_SIZE = 1024;
	/**
	 * Mode values passed to showFileDialog; any other value shows no dialog and returns false.
	 */
	private final int FILE_SAVE = 2;
	private final int FILE_OPEN = 1;
	/**
	 * Root whose contents are archived, and the target of extraction; when null at extraction time
	 * it is replaced by the temporary data folder.
	 */
	String dir;					// EnerCAD database folder
	/**
	 * Archive file, set by the (String, String) constructor, by createJarFile(File) or by a
	 * confirmed file dialog; extractJarFile(Component) opens a dialog only while it is null.
	 */
	File jar;
	Container parent;
	selvelix.Globals globals = new selvelix.Globals();
	Config config = new Config(System.getProperty("conf.file.name"));
	DM_Trad gen_trad;
	DM_Trad print_trad;
	DbMetadata dbMetaTmp;
	DbMetadata dbMetaPro;
	HibernateTmpDao hibernateTmpDao;
	/**
	 * Last saved file-chooser view type from the config; compared with fileviewtype so the config
	 * is written only when the user changed the view.
	 */
	int prevfileviewtype = 0;
	int fileviewtype = 0;
	/**
	 * Open only inside createJarFile; checkDirectory and jarFile write into it, so they work only
	 * while that method runs.
	 */
	JarOutputStream jos = null;
	/**
	 * Length of dir plus one separator, cut from each file path to form relative entry names.
	 * Example: dir "/db" gives "/db/" of length 4, so "/db/img/a.png" becomes entry "img/a.png".
	 */
	int iBaseFolderLength = 0;
	
	public JarFile() {
		gen_trad = Ecad2007.getTraduction("gen");
		print_trad = Ecad2007.getTraduction("print");
		prevfileviewtype = config.getPropertyInt("properties", "fileviewtype");
	}
	
	/**
	 * @param parent owner of the dialogs
	 */
	public JarFile(JFrame parent) {
		this.parent = parent;
		gen_trad = Ecad2007.getTraduction("gen");
		print_trad = Ecad2007.getTraduction("print");
		prevfileviewtype = config.getPropertyInt("properties", "fileviewtype");
	}
	
	/**
	 * @param parent owner of the dialogs
	 * @param dir db-folder
	 */
	public JarFile(JFrame parent, String dir) {
		// Unlike the other constructors, this one leaves prevfileviewtype at 0, so the first
		// confirmed dialog with a non-zero view type writes it to the config.
		this.parent = parent;
		this.dir = dir;
		gen_trad = Ecad2007.getTraduction("gen");
		print_trad = Ecad2007.getTraduction("print");
	}
	
	/**
	 * @param dir db-folder
	 * @param jar EnerCAD pro-file path
	 */
	public JarFile(String dir, String jar) {
		this.dir = dir;
		this.jar = new File(jar);
		
		gen_trad = Ecad2007.getTraduction("gen");
		print_trad = Ecad2007.getTraduction("print");
		prevfileviewtype = config.getPropertyInt("properties", "fileviewtype");
	}
	
	/**
	 * Shortcut that always asks for the target file through the save dialog.
	 */
	public boolean createJarFile() {
		return createJarFile(null);
	}
	
	/**
	 * @param jar db-folder is compressed in this file
	 * @return true if db-folder is compressed into jar-file
	 */
	public boolean createJarFile(File jar) {
		// A null argument opens the save dialog, which stores the chosen file in this.jar;
		// otherwise the given file is used directly.
		boolean res = false;
		if (jar == null) {
			res = showFileDialog(FILE_SAVE, "pro");
		} else {
			this.jar = jar;
			res = true;
		}
		
		// Stops when the dialog was cancelled, before any file is created or overwritten.
		if (!res || this.jar == null) {
			return false;
		}
		// jar-file is created
		try {
			String strBaseFolder = dir + File.separator;
			// Must be set before checkDirectory runs, since jarFile cuts this many characters off
			// every path.
			this.iBaseFolderLength = strBaseFolder.length();
			
			FileOutputStream fos = new FileOutputStream(this.jar);
			// creates jar-manifest
			Manifest manifest = new Manifest();
			Attributes attributes = manifest.getMainAttributes();
			attributes.put(Attributes.Name.MANIFEST_VERSION, "1.0"); // mandatory otherwise no real Jar/Manifest is created
			// These values are read back in extractJarFile: saveVER becomes the project version
			// and fLevel the starting release level.
			attributes.putValue("userNAME", config.getPropertyString("properties", "userNAME"));
			attributes.putValue("macID", Ecad2007.getScy(selvelix.Globals.ENERCAD_NAME).getValue("mac"));
			attributes.putValue("saveVER", String.valueOf(selvelix.Globals.int_ver));
			attributes.putValue("versionDate", "2021-03-02");
			attributes.putValue("buildVER", String.valueOf(selvelix.Globals.int_ver));
			attributes.putValue("buildLVL", Ecad2007.getScy(selvelix.Globals.ENERCAD_NAME).getValue("fLevel"));
			attributes.putValue("buildUSR", Ecad2007.getUserName());
			attributes.putValue("fLevel", Ecad2007.getScy(selvelix.Globals.PROJECT_NAME).getValue("fLevel"));
			// System information writen for complete traceability
			attributes.putValue("vmVersion", System.getProperty("java.vm.version"));
			attributes.putValue("vmVendor", System.getProperty("java.vm.vendor"));
			attributes.putValue("vmName", System.getProperty("java.vm.name"));
			attributes.putValue("javaVersion", System.getProperty("java.version"));
			attributes.putValue("osName", System.getProperty("os.name"));
			attributes.putValue("osArch", System.getProperty("os.arch"));
			attributes.putValue("osVersion", System.getProperty("os.version"));
			
			// creates the jar with specified Manifest
			jos = new JarOutputStream(fos, manifest);
			jos.setLevel(Deflater.BEST_SPEED); // fastest compression
			
			// Recursively adds every accepted file below dir as an entry.
			checkDirectory(dir);
			
			// Closing the jar stream writes the zip directory at the end of the archive; closing
			// it also closes fos, so the later close has nothing left to do.
			jos.flush();
			jos.close();
			fos.close();
			
			res = true;
		} catch (IOException ex) {
			// Any I/O failure is printed and reported as false.
			selvelix.Globals.println("JarFile.createJarFile(): " + ex.getMessage());
			res = false;
		}
		return res;
	}
	
	/**
	 * @param directoryName
	 *            is full qualified path (folder name)
	 */
	public void checkDirectory(String directoryName) {
		// A path that does not exist is ignored silently; an existing non-folder is only reported.
		File dirobject = new File(directoryName);
		if (dirobject.exists()) {
			if (dirobject.isDirectory()) {
				File[] fileList = dirobject.listFiles();
				for (int ii = 0; ii < fileList.length; ii++) {
					String file = fileList[ii].getPath();
					// Files ending in .lck are skipped, as are entries whose path equals one of
					// the listed names; getPath gives the full path, not only the name.
					if (!(file.endsWith(".lck") || file.equals("tmp")) && !(file.equals("meta-inf") || file.equals("META-INF"))
							&& !(file.equals("MANIFEST.MF") || file.equals("manifest.mf"))) {
						// Folders are descended depth-first, so entries appear in the order
						// listFiles returns them at each level.
						if (fileList[ii].isDirectory()) {
							checkDirectory(fileList[ii].getPath());
						} else if (fileList[ii].isFile()) {
							jarFile(fileList[ii].getPath());
						}
					}
				}
			} else {
				selvelix.Globals.println(directoryName + " is not a directory.");
			}
		}
	}
	
	/**
	 * Copies the files of the img and xls subfolders of dir into same-named subfolders of the
	 * project database folder, overwriting files of the same name.
	 */
	public void copyAdditionalFiles() {
		String imgdir = dir + File.separator + "img";
		String xlsdir = dir + File.separator + "xls";
		// listFiles returns null for a missing folder, so that key is simply left out of the map
		// below.
		File[] imgs = (new File(imgdir)).listFiles();
		File[] xlss = (new File(xlsdir)).listFiles();
		Map<String, File[]> map = new HashMap<String, File[]>(2);
		if (imgs != null) {
			map.put("img", imgs);
		}
		if (xlss != null) {
			map.put("xls", xlss);
		}
		String[] keys = new String[0];
		keys = map.keySet().toArray(keys);
		
		if (keys == null) {
			return;
		}
		int BUFFER_SIZE = 1024;
		
		for (int kk = 0; kk < keys.length; kk++) {
			File[] files = map.get(keys[kk]);
			// The key is appended to the returned path with no separator added.
			String outdir = selvelix.Globals.getProjectDBDir(true) + keys[kk];
			// mkdir creates only the last folder level; its result is not checked.
			new File(outdir).mkdir();
			
			for (int ii = 0; ii < files.length; ii++) {
				try {
					String outf = outdir + File.separator + files[ii].getName();
					File output = new File(outf);
					byte[] data = new byte[BUFFER_SIZE];
					InputStream is = new FileInputStream(files[ii]);
					FileOutputStream fos = new FileOutputStream(output);
					int byteCount;
					// read returns -1 at end of stream, so the loop copies every byte in chunks of
					// at most BUFFER_SIZE.
					while ((byteCount = is.read(data, 0, BUFFER_SIZE)) > -1) {
						fos.write(data, 0, byteCount);
					}
					is.close();
					fos.close();
				} catch (IOException ex) {
				}
			}
		}
		
	}
	
	/**
	 * @param filePath is full qualified path of file to be archived
	 */
	private void jarFile(String filePath) {
		try {
			FileInputStream fis = new FileInputStream(filePath);
			BufferedInputStream bis = new BufferedInputStream(fis);
			// The entry name keeps the platform separator of the path; extractJarFile maps both
			// separator kinds back to the local one.
			JarEntry fileEntry = new JarEntry(filePath.substring(iBaseFolderLength));
			// Starting a new entry closes the previous one in the jar stream.
			jos.putNextEntry(fileEntry);
			byte[] data = new byte[BUFFER_SIZE];
			int byteCount;
			while ((byteCount = bis.read(data, 0, BUFFER_SIZE)) > -1) {
				jos.write(data, 0, byteCount);
			}
			// Only the input is closed; jos stays open for the next entry.
			bis.close();
		} catch (IOException ex) {
			// A failing file is traced and skipped; the archive goes on with the remaining files.
			Ecad2007.trace(ex);
		}
	}
	
	/**
	 * Asks for the .pro-file then extracts it.
	 * 
	 * @param glasspane
	 * @return true if the file has been extracted
	 */
	public boolean extractJarFile(Component glasspane) {
		boolean res = false;
		
		// When jar was set by a constructor or an earlier dialog, no dialog is shown.
		if (jar == null) {
			res = showFileDialog(FILE_OPEN, "pro");
		} else {
			res = true;
		}
		if (res) {
			res = extractJarFile(jar, glasspane);
		}
		return res;
	}
	
	/**
	 * Extracts the .pro-file into the db-folder, or into the temporary folder if no db-folder is set.
	 * Old text .pro-files are read with a tokenizer to find their version.
	 * 
	 * @param proFile
	 *            .pro-file
	 * @param glasspane shows the waiting cursor
	 * @return true if the files have been extracted into the db-folder
	 */
	public boolean extractJarFile(File proFile, Component glasspane) {
		boolean res = false;
		String fileSeparator = File.separator;
		String ecadDataDir = System.getProperty("ecad.home.dir");
		String saveVER = "";
		File dirFile = null;
		java.util.jar.JarFile jar = null;
		Map<String, String> proValues = new HashMap<String, String>(250);
		long proLevel = 0;
		
		try {
			// Opening an old plain-text project file as a jar throws an IOException, which sends
			// control to the tokenizer branch below with jar still null.
			jar = new java.util.jar.JarFile(proFile);
			// extract Manifest
			Manifest manifest = jar.getManifest();
			Attributes attributes = manifest.getMainAttributes();
			saveVER = attributes.getValue("saveVER");
			String fLevel = attributes.getValue("fLevel");
			// A missing attribute, the text "null" or a blank value all fall back to the current
			// license level.
			if (fLevel == null) {
				fLevel = String.valueOf(Ecad2007.getLicenseLevel());
			} else if (fLevel.equals("null")) {
				fLevel = String.valueOf(Ecad2007.getLicenseLevel());
			} else if (fLevel.trim().equals("")) {
				fLevel = String.valueOf(Ecad2007.getLicenseLevel());
			}
			
			// Files without saveVER are treated as version 412.
			if (saveVER != null) {
				Ecad2007.setProjectVersion(selvelix.Globals.getIntValue(saveVER));
			} else {
				Ecad2007.setProjectVersion(412);
			}
			// For files saved below version 416, and when the running version is 515, the file
			// level is forced to "4".
			if (Ecad2007.getProjectVersion() < 416) {
				fLevel = "4";
			}
			if (selvelix.Globals.int_ver == 515) {
				fLevel = "4";
			}
			proLevel = selvelix.Globals.getLongValue(fLevel);
			
			// The running version 515 skips the license check; all others cap proLevel with the
			// level decoded from the stored code.
			if (selvelix.Globals.int_ver != 515) {
				// verifies the license code
				String prk2hex = Ecad2007.getPrk2Hex(selvelix.Globals.int_ver);
				String puk1hex = Ecad2007.getPuk1Hex(selvelix.Globals.int_ver);
				String scode = Ecad2007.getScy(selvelix.Globals.ENERCAD_NAME).getValue("scode");
				
				DecryptGenerator decryptGenerator = new DecryptGenerator();
				String[] code = decryptGenerator.getSCParameters(prk2hex, puk1hex, scode);
				// An undecodable code stops the whole extraction before any file is written.
				if (code == null) {
					return false;
				}
				// Index 2 holds the level, index 3 the start date and index 4 the period in days;
				// shorter results leave proLevel unchanged.
				if (code.length > 4) {
					long level = selvelix.Globals.getLongValue(code[2]);
					String cdate = code[3];
					String cperiod = code[4];
					// A missing period gives level 0.
					if (cperiod == null) {
						level = 0;
					} else {
						int iperiod = selvelix.Globals.getIntValue(cperiod);
						// With a positive period the level drops to 0 once today lies after start
						// date plus period; e.g. start plus 30 days, checked on day 31, gives 0. A
						// period of 0 or less keeps the level.
						if (iperiod > 0) {
							Calendar cal = this.globals.getDate(cdate);
							cal.add(Calendar.DATE, iperiod);
							if (Ecad2007.getToday().compareTo(cal) > 0) {
								level = 0;
							}
						}
					}
					// take smallest release level
					if (level < proLevel) {
						proLevel = level;
					}
				}
			}
			
		} catch (java.io.IOException ioex) {
			String version = "EnerCAD version no:";
			String tmp = "";
			String[] tbl = null;
			int intercter = 1;
			
			try {
				StreamTokenizer tok = new StreamTokenizer(new FileReader(proFile));
				// resetSyntax makes all characters ordinary; characters 32 to 255 and tab then
				// form words, so a whole line is one word, while line ends separate words.
				tok.resetSyntax();
				tok.wordChars(32, 255);
				tok.wordChars('\t', '\t');
				tok.whitespaceChars('\n', '\r');
				tok.eolIsSignificant(true);
				// The asterisk first starts a comment running to the line end; from the second
				// word on it is ordinary, which splits words and is ignored by the switch.
				tok.commentChar('*');
				
				// -1 is TT_EOF; end-of-line tokens are returned too but the switch keeps only
				// words.
				while (tok.nextToken() != -1) {
					if (intercter == 2) {
						tok.ordinaryChar('*');
					}
					
					switch (tok.ttype) {
					case StreamTokenizer.TT_WORD:
						if (tok.sval != null) {
							proValues.put(String.valueOf(intercter), tok.sval);
							intercter++;
						}
					}
				}
				tmp = proValues.get("1");
				if (tmp != null) {
					// A first line made of the three-word version marker followed by "230" splits
					// on spaces so that tbl[3] is "230", which becomes the version; any other
					// first line gives 218.
					tbl = tmp.split(" ");
					if (tmp.indexOf(version) != -1) {
						Ecad2007.setProjectVersion(Integer.parseInt(tbl[3]));
					} else {
						Ecad2007.setProjectVersion(218);
					}
				}
			} catch (java.io.FileNotFoundException fnex) {
				selvelix.Globals.println("JarFile.extractJarFile() message: No file " + proFile.getName() + " found.");
			} catch (java.io.IOException ioex2) {
				selvelix.Globals.println("JarFile.extractJarFile(): " + ioex2.getMessage());
			}
		}
		
		// Without a db-folder the archive goes into the temporary data folder, which is built by
		// appending to the ecad.home.dir property with no separator added.
		if (dir == null) {
			// Files saved by a newer version than the one running are refused with a message, and
			// the archive is closed.
			if (Ecad2007.getProjectVersion() > selvelix.Globals.int_ver) {
				String msg = Ecad2007.getTraduction("mf").getCodeLan("uver", new String[] {"EnerCAD",
					String.valueOf(selvelix.Globals.int_ver), saveVER});
				JOptionPane.showMessageDialog(parent, msg, "EnerCAD-info", JOptionPane.INFORMATION_MESSAGE);
				closeJar(jar);
				return false;
			}
			// Project database folder name
			dir = ecadDataDir + "data" + fileSeparator + "var" + fileSeparator + "tmp";
			// The database in that folder is closed first, since its files are deleted and
			// rewritten below.
			globals.closeDb(dir);
			
			// removes scy-file
			Ecad2007.removeScy(selvelix.Globals.PROJECT_NAME);
		}
		
		dirFile = new File(dir);
		// Everything already in the target folder is deleted before extraction, whether it is the
		// temporary folder or a given db-folder.
		globals.deleteFiles((new File(dir)).listFiles());
		
		// Jar archives (version 412 and up) are unpacked entry by entry; 250 to 411 only shows an
		// error; 218 to 249 is read as text chapters.
		if (Ecad2007.getProjectVersion() >= 412) {
			Enumeration entries = jar.entries();
			JarEntry entry = null;
			File file = null;
			File[] files = null;
			// show waiting cursor
			glasspane.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			glasspane.setVisible(true);
			while (entries.hasMoreElements()) {
				entry = (JarEntry) entries.nextElement();
				// Entry names use "/", and the replace below maps either separator to the local
				// one.
				String absoluteFile = dirFile.getAbsolutePath() + fileSeparator + entry.getName();
				if (Ecad2007.isWindowsOS()) {
					absoluteFile = absoluteFile.replace("/", fileSeparator);
				} else {
					absoluteFile = absoluteFile.replace("\\", fileSeparator);
				}
				
				file = new File(absoluteFile);
				// Entries whose canonical path leaves the target folder, such as "../x", are
				// reported and skipped.
				if (!isInsideFolder(dirFile, file)) {
					selvelix.Globals.println("JarFile: entry " + entry.getName() + " is not extracted.");
					continue;
				}
				String path = file.getAbsolutePath();
				String name = file.getName();
				// For a file entry the path becomes its parent folder: ".../tmp/img/a.png" with
				// name "a.png" gives ".../tmp/img".
				if (!entry.isDirectory()) {
					path = path.substring(0, path.length() - name.length() - 1);
				}
				// check if directory exists
				files = dirFile.listFiles();
				int b_dir = -1;
				if (files != null) {
					for (int ii = 0; ii < files.length; ii++) {
						if (files[ii].getAbsolutePath().equals(path)) {
							b_dir = ii;
							break;
						}
					}
				}
				
				// The manifest is not written out, since its values were already read above.
				if (!entry.isDirectory() && !file.getName().toLowerCase().equals("manifest.mf")) {
					if (b_dir == -1) {
						new File(path).mkdirs();
					}
					// copies the jarEntry to the file
					try {
						InputStream is = jar.getInputStream(entry);
						FileOutputStream fos = new FileOutputStream(file);
						byte[] data = new byte[BUFFER_SIZE];
						int byteCount;
						while ((byteCount = is.read(data, 0, BUFFER_SIZE)) > -1) {
							fos.write(data, 0, byteCount);
						}
						fos.close();
						is.close();
						// res reflects the last copied entry, so a later success overrides an
						// earlier failure; with no file entries it stays false.
						res = true;
					} catch (java.io.IOException ioex) {
						selvelix.Globals.println("JarFile: " + ioex.getMessage());
						res = false;
					}
					
				}
			}
			// The resulting level is stored in the project scy values and becomes the current
			// license level.
			Ecad2007.getScy(selvelix.Globals.PROJECT_NAME).setValue("fLevel", String.valueOf(proLevel));
			Ecad2007.setLicenseLevel(proLevel);
			
		} else if (Ecad2007.getProjectVersion() >= 250) {
			globals.beep();
			JOptionPane.showMessageDialog(parent, gen_trad.getCodeLan("noucad"), "EnerCAD-info", JOptionPane.ERROR_MESSAGE);
		} else if (Ecad2007.getProjectVersion() >= 218) {
			// The returned chapters are not used here; res stays false for this range.
			extractPro(proValues, glasspane);
			
			glasspane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		// Reached by all branches except the early returns, so the archive is closed after
		// extraction.
		closeJar(jar);
		return res;
	}
	
	/**
	 * @param jarFile opened .pro-file, may be null
	 */
	private void closeJar(java.util.jar.JarFile jarFile) {
		// jarFile is null when the project file could not be opened as a jar.
		if (jarFile != null) {
			try {
				jarFile.close();
			} catch (IOException ex) {
				selvelix.Globals.println("JarFile.closeJar(): " + ex.getMessage());
			}
		}
	}
	
	/**
	 * Splits the lines of an old text .pro-file into its chapters.
	 * 
	 * @param proValues lines of the .pro-file by line number
	 * @param glasspane shows the waiting cursor
	 * @return lines of each chapter by chapter name
	 */
	private Map<String, Vector> extractPro(Map<String, String> proValues, Component glasspane) {
		Map<String, Vector> map = new HashMap<String, Vector>(40);
		
		Vector<String> vector = null;
		int dim = proValues.size();
		// position on the different chapters of the .pro-file
		int blCter = 0;
		
		String value = "";
		int jj = 0;
		String[] cols = null;
		// Chapter headings in the order they must appear: blCter only moves forward, so a missing
		// heading stops all later chapters from being found.
		String[] blocs = new String[] {"BLOC PROJET INFO", "BLOC 'MET' CLIMATE", "BLOC 'HOR' HORIZON", "BLOC 'B' BUILDING", "BLOC 'A1' SRE-V",
				"BLOC 'A2' VENTILATION",
				"BLOC 'A3' EL LOADS", "BLOC 'A4' OCCUPATION", "BLOC 'O' SHADING", "BLOC 'M' MATERIALS", "BLOC 'F' FACADES", "BLOC 'E' ENVELOPE",
				"BLOC 'C' COMPONANTS",
				"BLOC 'DLF-OPT'"};
		
		// notifies about the old project file format
		globals.beep();
		JOptionPane.showMessageDialog(parent, gen_trad.getCodeLan("noecad2004", String.valueOf(Ecad2007.getProjectVersion())) + ".",
				"EnerCAD-info", JOptionPane.ERROR_MESSAGE);
		// show waiting cursor
		glasspane.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		glasspane.setVisible(true);
		
		// Keys run from "1" to dim; the outer loop stops before dim, and the inner loop advances
		// ii through the lines of a chapter.
		for (int ii = 1; ii < dim; ii++) {
			value = proValues.get(String.valueOf(ii));
			// search for each chapter
			if (value != null) {
				value = value.trim();
				if (value.equals(blocs[blCter])) {
					selvelix.Globals.println("\nNom du bloc: " + value + "\n");
					vector = new Vector<String>(20);
					// jj counts the lines still allowed for the current chapter, keeping ii below
					// dim.
					jj = ii + 1;
					while (jj < dim) {
						ii++;
						value = proValues.get(String.valueOf(ii));
						// chapter ends if next chapter begins
						if (value.startsWith(" BLOC \'")) {
							map.put(blocs[blCter], vector);
							// starts at next position
							ii--;
							// jumps directly to the next chapter of the .pro-file
							if (blCter < (blocs.length - 1)) {
								blCter++;
							}
							break;
						} else if (value.startsWith(" ") || value.startsWith("%")) {
						} else {
							vector.add(value);
							selvelix.Globals.println(value);
						}
						jj++;
					}
				}
			}
		}
		return map;
	}
	
	/**
	 * @param folder extraction folder
	 * @param file file to be written
	 * @return true if the file lies inside the folder
	 */
	private boolean isInsideFolder(File folder, File file) {
		try {
			// Canonical paths resolve ".." and links before the prefix test.
			String base = folder.getCanonicalPath();
			// The trailing separator keeps a sibling such as "/data/tmpX" from passing as inside
			// "/data/tmp".
			if (!base.endsWith(File.separator)) {
				base += File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException ex) {
			// A path that cannot be resolved counts as outside, so the entry is skipped.
			return false;
		}
	}
	
	public File getJarFile() {
		return this.jar;
	}
	
	public int getProVersion() {
		return Ecad2007.getProjectVersion();
	}
	
	/**
	 * @param table to be updated by insertion
	 * @param cols source columns, equal to target columns
	 * @param rows
	 * @return false
	 */
	private boolean insertIntoTable(String table, String[] cols, Vector<Object[]> rows) {
		boolean b_res = false;
		
		HibernateProjetDao hibernateProjetDao = new HibernateProjetDao(false);
		// A new project DAO is built for each call.
		hibernateProjetDao.insertIntoTable(table, cols, rows);
		
		return b_res;
	}
	
	private boolean insertIntoISETable(String table, String[] cols, Vector<Object[]> rows) {
		boolean b_res = false;
		
		HibernateProjetDao hibernateProjetDao = new HibernateProjetDao(false);
		// Same as insertIntoTable but under the "ise" schema.
		hibernateProjetDao.insertIntoTable("ise", table, cols, rows);
		
		return b_res;
	}
	
	/**
	 * Reads without defaults, so every column must exist in the tmp database.
	 */
	private Vector<Object[]> readTable(String table, String[] cols) {
		return readTable(table, cols, null);
	}
	
	private Vector<Object[]> readISETable(String table, String[] cols) {
		return readTable("ise", table, cols, null);
	}
	
	/**
	 * @param table
	 * @param cols
	 * @param defValues optional
	 * @return rows read from the tmp-database
	 */
	private Vector<Object[]> readTable(String table, String[] cols, Object[] defValues) {
		// One tmp DAO is created lazily and shared by both overloads.
		if (this.hibernateTmpDao == null) {
			this.hibernateTmpDao = new HibernateTmpDao(false);
		}
		// Callers mark a column missing from the tmp database by an empty source name and put its
		// value at the same index of defValues.
		return hibernateTmpDao.listFromTable(table, cols, defValues);
	}
	
	/**
	 * @param schema
	 * @param table
	 * @param cols
	 * @param defValues optional
	 * @return rows read from the tmp-database
	 */
	private Vector<Object[]> readTable(String schema, String table, String[] cols, Object[] defValues) {
		if (this.hibernateTmpDao == null) {
			this.hibernateTmpDao = new HibernateTmpDao(false);
		}
		return hibernateTmpDao.listFromTable(schema, table, cols, defValues);
	}
	
	private String[][] prepareColumnMapping(String table) {
		return prepareColumnMapping(table, false);
	}
	
	/**
	 * @param table
	 * @param idFirst flag is true if 'ID'-column is returned anyway
	 * @return source and target column of each column, null if the table has no columns
	 */
	private String[][] prepareColumnMapping(String table, boolean idFirst) {
		String[][] cols = (String[][]) null;
		// Column lists come from the project database, so the tmp database is read with the
		// project's column names unless a caller overwrites a source entry.
		if (this.dbMetaPro == null) {
			this.dbMetaPro = new DbMetadata(selvelix.Globals.PROJECT_NAME);
		}
		List<String> list = this.dbMetaPro.listColumns(table);
		
		int start = 0;
		int dim = list.size();
		if (list.size() == 0) {
			return cols;
		}
		// When the list contains ID and idFirst is false, the first listed column is dropped.
		// Example: [ID, NOM, REF] gives [[NOM, NOM], [REF, REF]].
		if (list.contains("ID") && !idFirst) {
			start = 1;
		}
		cols = new String[dim - start][2];
		for (int ii = 0; ii < (dim - start); ii++) {
			// source column in tmp-database
			cols[ii][0] = list.get(ii + start);
			// target column in project database
			cols[ii][1] = list.get(ii + start);
		}
		return cols;
	}
	
	/**
	 * Reads the materials table of DB-versions without FLAGS column and computes the flags from REF and PROVREF.
	 * 
	 * @param cols
	 * @return rows with distinct REF
	 */
	private Vector<Object[]> readAndCorrectMaterialTable(String[] cols) {
		// cols holds one empty entry, the FLAGS column; it is left out of the SELECT and computed
		// for each row.
		Vector<Object[]> vector = new Vector<Object[]>(100);
		ArrayList<String> al = new ArrayList<String>(20);
		Connection cn_tmp = Ecad2007.getConnection("tmp");
		String ref = null;
		String prevref = null;
		
		int dim = cols.length;
		String sql = "SELECT ";
		// Every non-empty name except the last gets a trailing comma; al records the columns
		// really selected.
		for (int ii = 0; ii < (dim - 1); ii++) {
			if (!cols[ii].equals("")) {
				sql += cols[ii] + ", ";
				al.add(cols[ii]);
			}
		}
		// Rows come sorted by REF so equal REFs are adjacent for the duplicate check below.
		sql += cols[dim - 1] + " FROM materials ORDER BY REF";
		if (!cols[dim - 1].equals("")) {
			al.add(cols[dim - 1]);
		}
		
		selvelix.Globals.println("JarFile readAndCorrectMaterialTable (<424) sql: " + sql);
		
		try {
			PreparedStatement prstData = cn_tmp.prepareStatement(sql);
			ResultSet rsData = prstData.executeQuery();
			Object[] row = null;
			ResultSetMetaData rsmd = rsData.getMetaData();
			while (rsData.next()) {
				int corCol = 0;
				row = new Object[dim];
				for (int ii = 0; ii < dim; ii++) {
					// access exists in DB-column
					if (al.contains(cols[ii])) {
						row[ii] = rsData.getObject(cols[ii]);
						// if null object, reads type and enter appropriate empty element
						if (row[ii] == null) {
							// corCol counts computed columns so far, so ii + 1 - corCol is the
							// 1-based result column. Example: cols [A, "", B] reads B at ii = 2
							// from result column 2.
							int ct = rsmd.getColumnType(ii + 1 - corCol);
							if (ct == Types.DATE) {
								// Null dates become the epoch date and null texts an empty string;
								// other null types stay null and are only reported.
								row[ii] = new Date(0);
							} else if (ct == Types.CHAR) {
								row[ii] = "";
							} else if (ct == Types.VARCHAR) {
								row[ii] = "";
							} else {
								selvelix.Globals.println("No type defined for column " + cols[ii] + ".");
							}
						}
					} else {
						// Flags come from the part before the first comma of REF and PROVREF: "20"
						// sets 16 and "21" sets 32, each bit added once. Example: REF "20,5" and
						// PROVREF "21,3" give 48.
						long flags = 0;
						ref = rsData.getString("REF");
						if (ref != null) {
							ref = ref.trim();
						}
						String provref = rsData.getString("PROVREF");
						if (provref != null) {
							provref = provref.trim();
						}
						String prefix = null;
						if (ref != null && ref.indexOf(",") > 0) {
							prefix = ref.substring(0, ref.indexOf(","));
							if (prefix.equals("20")) {
								flags = 16;
							}
							if (prefix.equals("21")) {
								flags += 32;
							}
						}
						if (provref != null && provref.indexOf(",") > 0) {
							prefix = provref.substring(0, provref.indexOf(","));
							if (prefix.equals("20") && (flags & 16) == 0) {
								flags += 16;
							}
							if (prefix.equals("21") && (flags & 32) == 0) {
								flags += 32;
							}
						}
						
						row[ii] = new Long(flags);
						corCol++;
					}
				}
				// check if Materials with the same REF exist
				if (ref != null) {
					if (prevref == null) {
						vector.add(row);
					} else if (!prevref.equals(ref)) {
						vector.add(row);
					}
					prevref = ref;
				}
			}
			
			if (prstData != null) {
				prstData.close();
			}
			if (rsData != null) {
				rsData.close();
			}
		} catch (SQLException sqlEx) {
			selvelix.Globals.println("JarFile.readAndCorrectMaterialTable(): " + sqlEx.getMessage());
		}
		
		return vector;
	}
	
	/**
	 * Deletes components which use a material with a ref starting with "00" that no longer exists,
	 * replaces them in the envelope table by the default component, writes their names into error.log and shows them.
	 * 
	 * @return true if table was repaired else false
	 */
	public boolean repairComponentTable() {
		TreeMap<String, String[][]> tm_comp = new TreeMap<String, String[][]>();
		TreeMap<String, Short> tm_ch_c = new TreeMap<String, Short>();
		TreeMap<String, String> tm_compn = new TreeMap<String, String>();
		Vector<String> v_mat = new Vector<String>(20);
		String codeLan = "FR";
		// Codes 0 to 3 map to a language code; any other value keeps "FR".
		if (Ecad2007.getCodeLan() == 0) {
			codeLan = "GE";
		} else if (Ecad2007.getCodeLan() == 1) {
			codeLan = "FR";
		} else if (Ecad2007.getCodeLan() == 2) {
			codeLan = "IT";
		} else if (Ecad2007.getCodeLan() == 3) {
			codeLan = "EN";
		}
		
		// material refs, names and ch_c of each component by ref
		HibernateComposant_MDao hibernateComposant_MDao = new HibernateComposant_MDao();
		List<Composant_M> composants_m = hibernateComposant_MDao.getComposant_MList();
		Iterator<Composant_M> it_comp_m = composants_m.iterator();
		while (it_comp_m.hasNext()) {
			Composant_M composant_m = it_comp_m.next();
			String[][] refs = composant_m.getRefsInv_m4();
			String ref = composant_m.getComposant_MRef();
			String nom = composant_m.getNom();
			Short ch_c = composant_m.getCh_c();
			// Fill TreeMap vector
			tm_comp.put(ref, refs);
			tm_compn.put(ref, nom);
			tm_ch_c.put(ref, ch_c);
		}
		
		// fills up v_mat with all material refs
		HibernateMaterialsDao hibernateMaterialsDao = new HibernateMaterialsDao();
		List<Materials> materials = hibernateMaterialsDao.getMaterialList();
		Iterator<Materials> it_mat = materials.iterator();
		while (it_mat.hasNext()) {
			Materials mat = it_mat.next();
			String ref = mat.getRef();
			if (ref != null) {
				v_mat.add(ref);
			}
		}
		List<MatDb> matDb = hibernateMaterialsDao.getMatDbList();
		Iterator<MatDb> it_matDb = matDb.iterator();
		while (it_matDb.hasNext()) {
			MatDb mat = it_matDb.next();
			String ref = mat.getRef();
			if (ref != null) {
				v_mat.add(ref);
			}
		}
		
		boolean b_error = false;
		
		// treat each ref existing from composant_m table
		Object[] refs = tm_comp.keySet().toArray();
		Vector<String> del = new Vector<String>(20);
		for (int jj = 0; jj < refs.length; jj++) {
			String[][] mat_refs = tm_comp.get(refs[jj]);
			for (int kk = 0; kk < mat_refs.length; kk++) {
				b_error = false;
				if (mat_refs[kk][0] != null) {
					// A material ref counts as missing when it is longer than two characters,
					// starts with "00" and is in neither material list; either side of a pair is
					// enough.
					if (mat_refs[kk][0].length() > 2 && mat_refs[kk][0].substring(0, 2).equals("00") && !v_mat.contains(mat_refs[kk][0])) {
						b_error = true;
					}
				}
				if (mat_refs[kk][1] != null) {
					if (mat_refs[kk][1].length() > 2 && mat_refs[kk][1].substring(0, 2).equals("00") && !v_mat.contains(mat_refs[kk][1])) {
						b_error = true;
					}
				}
				if (b_error) {
					// component uses a missing material and is deleted
					del.add((String) refs[jj]);
					// One missing material is enough, so the remaining pairs of that component are
					// not checked.
					break;
				}
			}
		}
		
		// check if there is any composant_m-element concerned to be eliminated
		int cter = del.size();
		ArrayList<String> al = new ArrayList<String>(20);
		ArrayList<String> alref = new ArrayList<String>(20);
		if (cter > 0) {
			EnvelopeDao hibernateEnvelopeDao = new HibernateEnvelopeDao();
			for (int ii = 0; ii < cter; ii++) {
				String ref = del.get(ii);
				String[] cc = ref.split(",");
				// The default component keeps the first four comma fields and ends in 0:
				// "1,2,3,4,7" becomes "1,2,3,4,0".
				String defref = cc[0] + "," + cc[1] + "," + cc[2] + "," + cc[3] + ",0";
				al.add(tm_compn.get(ref));
				alref.add(ref);
				// changes envelope-element with ref into default-element defref if existing
				hibernateEnvelopeDao.updateEnvelopeByIdCManual(ref, defref);
			}
			
			// delete component with ref
			for (int ii = 0; ii < cter; ii++) {
				String ref = del.get(ii);
				hibernateComposant_MDao.deleteComposant_M(ref);
			}
		}
		
		if (al.size() > 0) {
			// shows component names in dialog
			String fn = config.getPropertyString("properties", "dir", new String[] {"mf", "pro"});
			File file = new File(fn);
			String filename = file.getParent() + System.getProperty("file.separator") + "error.log";
			filename = filename.replaceAll("&#92;", "\\\\");
			try {
				FileOutputStream out = new FileOutputStream(filename);
				// Written in ISO-8859-1: the project path, a line of 100 "=" signs, a blank line,
				// one component name per line and the "=" line again.
				BufferedWriter awriter = new BufferedWriter(new OutputStreamWriter(out, "8859_1"));
				String ul = "";
				for (int ii = 0; ii < 100; ii++) {
					ul += '=';
				}
				awriter.write(config.getPropertyString("properties", "dir", new String[] {"mf", "pro"}));
				awriter.newLine();
				awriter.write(ul);
				awriter.newLine();
				awriter.newLine();
				awriter.flush();
				for (int ii = 0; ii < al.size(); ii++) {
					awriter.write(al.get(ii));
					awriter.newLine();
					awriter.flush();
				}
				awriter.newLine();
				awriter.flush();
				awriter.write(ul);
				awriter.close();
				out.close();
			} catch (FileNotFoundException fnfex) {
				selvelix.Globals.println(fnfex.getMessage());
			} catch (IOException ioex) {
				selvelix.Globals.println(ioex.getMessage());
			}
			
			int msgWidth = 400;
			String href = "<a href='file://" + filename + "'>" + filename.replaceAll("\\\\", "&#92;") + "</a>";
			String txt_repair_envelope = gen_trad.getCodeLan("repair_envelope", href) + "<br><br>";
			
			JTextPane jTP_txt = new JTextPane();
			jTP_txt.setContentType("text/html");
			// Needs a parent window, since its background colours the message pane.
			Color bgcolor = parent.getBackground();
			jTP_txt.setBackground(bgcolor);
			jTP_txt.setFont(selvelix.Globals.FT_STAND1);
			txt_repair_envelope = globals.transformToHTML(txt_repair_envelope, bgcolor, "width: " + msgWidth + "px");
			jTP_txt.setText(txt_repair_envelope);
			jTP_txt.setEditable(false);
			// Activating the link opens the log through hyperlinkUpdate.
			jTP_txt.addHyperlinkListener(new JarFile_HyperlinkAdapter(this));
			
			// set style if needed
			StyledDocument doc = jTP_txt.getStyledDocument();
			Style style = jTP_txt.addStyle("FT_STAND", null);
			StyleConstants.setFontFamily(style, selvelix.Globals.FT_STAND1.getFamily());
			StyleConstants.setFontSize(style, selvelix.Globals.FT_STAND1.getSize());
			StyleConstants.setBackground(style, bgcolor);
			doc.setCharacterAttributes(0, txt_repair_envelope.length(), style, false);
			
			// JTable
			Object[] names = al.toArray();
			Object[] errefs = alref.toArray();
			int dim = names.length;
			final Object[][] data = new Object[dim][2]; // 2-columns code/name
			for (int ii = 0; ii < dim; ii++) {
				data[ii][0] = errefs[ii];
				data[ii][1] = names[ii];
			}
			// The table gets a new column model holding only the name column, so refs are not
			// shown; the renderer finds each row's ref by row index in alref.
			DefaultTableColumnModel dtcm = new DefaultTableColumnModel();
			JTable jTbl = new JTable(data, new Object[] {"0", "1"});
			jTbl.setRowHeight(16);
			TableColumn tc_1 = jTbl.getColumnModel().getColumn(1);
			tc_1.setCellRenderer(new MessageCellRenderer(alref, tm_ch_c));
			tc_1.setPreferredWidth(msgWidth);
			dtcm.addColumn(tc_1);
			jTbl.setColumnModel(dtcm);
			
			jTbl.setShowGrid(false);
			jTbl.setRowSelectionAllowed(true);
			jTbl.setTableHeader(null);
			JScrollPane scrollPane = new JScrollPane(jTbl);
			scrollPane.setPreferredSize(new Dimension(msgWidth, 100));
			
			JPanel jPa = new JPanel();
			jPa.setLayout(new BoxLayout(jPa, BoxLayout.Y_AXIS));
			jPa.add(jTP_txt);
			jPa.add(scrollPane, null);
			
			JOptionPane.showMessageDialog(parent, jPa, "EnerCAD-info", JOptionPane.WARNING_MESSAGE);
		}
		
		return (del.size() > 0);
	}
	
	/**
	 * Removes envelope references to facades which do not exist in the facade-table.
	 * 
	 * @return true if table has been repaired
	 */
	public boolean repairFrontTable() {
		int res = 0;
		// Distinct positive facade ids used by envelopes; ids that fail to parse count as 0 and
		// are ignored.
		ArrayList<Integer> al = new ArrayList<Integer>();
		EnvelopeDao hb_EnvelopeDao = new HibernateEnvelopeDao();
		List<Envelope> li_env = hb_EnvelopeDao.getEnvelopeList();
		Iterator<Envelope> it_env = li_env.iterator();
		while (it_env.hasNext()) {
			Envelope envelope = it_env.next();
			int id_f = selvelix.Globals.getIntValue(envelope.getId_f(), 0);
			if (id_f > 0) {
				Integer oid_f = new Integer(id_f);
				if (!al.contains(oid_f)) {
					al.add(oid_f);
				}
			}
		}
		FacadeDao hb_facadeDao = new HibernateFacadeDao();
		List<Facade> li_facade = hb_facadeDao.getFacadeList();
		Iterator<Facade> it_facade = li_facade.iterator();
		while (it_facade.hasNext()) {
			Facade facade = it_facade.next();
			int id_f = selvelix.Globals.getIntValue(facade.getId_f(), 0);
			if (id_f > 0) {
				Integer oid_f = new Integer(id_f);
				if (al.contains(oid_f)) {
					// oid_f is an Integer, so remove(Object) is called and the value is removed,
					// not the element at that index.
					al.remove(oid_f);
				}
			}
		}
		
		// What is left are ids used by envelopes that no facade row has.
		res = al.size();
		if (res > 0) {
			for (int ii = 0; ii < res; ii++) {
				int id_f = al.get(ii).intValue();
				hb_EnvelopeDao.deleteLostFacades(id_f);
			}
		}
		
		return (res > 0);
	}
	
	public void repairScyTable() {
	}
	
	/**
	 * Rules : if ID_O=-1 then replace by '0'
	 * 
	 * @return true if elements of the envelope table have been updated
	 */
	public boolean repairShadingTable() {
		int res = 0;
		Connection cn_pro = Ecad2007.getConnection(selvelix.Globals.PROJECT_NAME);
		// The names are collected first only to log each element that the update changes.
		String sql = "select nom_e from envelope where id_o=-1";
		Vector<String> v_nom = new Vector<String>(10);
		try {
			PreparedStatement prstData = cn_pro.prepareStatement(sql);
			ResultSet rsData = prstData.executeQuery();
			while (rsData.next()) {
				String nom_e = rsData.getString("nom_e");
				if (nom_e != null) {
					nom_e = nom_e.trim();
					v_nom.add(nom_e);
				}
			}
		} catch (SQLException sqlEx) {
			selvelix.Globals.println("JarFile.repairShadingTable select envelope: " + sqlEx.getMessage());
		}
		res = v_nom.size();
		if (res > 0) {
			sql = "update ENVELOPE set ID_O=0 where ID_O=-1";
			try {
				PreparedStatement prstData = cn_pro.prepareStatement(sql);
				prstData.execute();
				// Committed explicitly after the update.
				cn_pro.commit();
				prstData.close();
			} catch (SQLException sqlEx) {
				selvelix.Globals.println("JarFile.repairShadingTable update envelope: " + sqlEx.getMessage());
			}
			for (int ii = 0; ii < res; ii++) {
				selvelix.Globals.println("Error 433: JarFile.repairShadingTable() updated element in table \"envelope\" with nom_e = "
						+ v_nom.get(ii));
			}
		}
		return (res > 0);
	}
	
	private boolean updateSecureTable(String table, String[] cols, Vector<Object[]> rows) {
		boolean b_res = false;
		
		HibernateProjetDao hibernateProjetDao = new HibernateProjetDao(false);
		// Deletes all rows of the project table before inserting, so the table ends up holding
		// only the imported rows.
		hibernateProjetDao.deleteTable(table);
		hibernateProjetDao.insertIntoTable(table, cols, rows);
		
		return b_res;
	}
	
	/**
	 * Shows an open (FILE_OPEN) or save (FILE_SAVE) dialog and keeps the chosen file in jar.
	 * 
	 * @param os FILE_OPEN or FILE_SAVE
	 * @param fileExtension
	 * @return true if a file has been chosen
	 */
	private boolean showFileDialog(int os, String fileExtension) {
		boolean res = false;
		
		// The dialog starts at the path last stored under the mf key of this extension.
		String sfile = config.getPropertyString("properties", "dir", new String[] {"mf", fileExtension});
		String title = gen_trad.getCodeLan("open_file");
		if (os == FILE_SAVE) {
			title = gen_trad.getCodeLan("saveas");
		}
		FileUtilities fu = new FileUtilities();
		JFileChooser jfc = fu.createJFileChooser(sfile, null, fileExtension, title, 0);
		if (jfc != null) {
			if (os == FILE_OPEN) {
				if (jfc.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION) {
					jar = jfc.getSelectedFile();
					String file = (jfc.getSelectedFile().getAbsolutePath()).replaceAll("&#92;", "\\\\");
					config.setPropertyString("properties", "dir", new String[] {"mf", fileExtension}, file);
					if ((fileExtension != null) && (fileExtension.equals("pro"))) {
						config.setPropertyString("properties", "dir", new String[] {"mf", "pdf"}, file);
					}
					res = true;
				}
			} else if (os == FILE_SAVE) {
				if (jfc.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION) {
					int msg = JOptionPane.YES_OPTION;
					String[] files = (jfc.getCurrentDirectory()).list();
					String file = (jfc.getSelectedFile().getAbsolutePath()).replaceAll("&#92;", "\\\\");
					// Appends the extension unless the name ends in "." plus a three-letter
					// extension: "plan" becomes "plan.pro" and "plan.pro" stays.
					if (file.indexOf("." + fileExtension) != (file.length() - 4)) {
						file = file + "." + fileExtension;
					}
					
					// YES keeps the existing file; NO reopens the dialog, and cancelling it gives
					// no file. A new choice that does not exist is taken; one that exists again
					// ends the loop with CLOSED_OPTION, so no file is taken.
					while (fu.fileExists(files, file, fileExtension) && (msg == JOptionPane.YES_OPTION)) {
						// YES overwrites the file, NO lets the user choose another file
						Toolkit.getDefaultToolkit().beep();
						msg = JOptionPane.showConfirmDialog(parent, gen_trad.getCodeLan("file_overwrite"), gen_trad.getCodeLan("saveas"),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE);
						if (msg != JOptionPane.NO_OPTION || jfc.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) {
							break;
						}
						files = (jfc.getCurrentDirectory()).list();
						file = (jfc.getSelectedFile().getAbsolutePath()).replaceAll("&#92;", "\\\\");
						if (!fu.fileExists(files, file, fileExtension)) {
							msg = JOptionPane.YES_OPTION;
							break;
						}
						msg = JOptionPane.CLOSED_OPTION;
					}
					if (msg == JOptionPane.YES_OPTION) {
						jar = new File(file);
						config.setPropertyString("properties", "dir", new String[] {"mf", fileExtension}, file);
						// A chosen pro path also becomes the start path for pdf files.
						if ((fileExtension != null) && (fileExtension.equals("pro"))) {
							config.setPropertyString("properties", "dir", new String[] {"mf", "pdf"}, file);
						}
						res = true;
					}
				}
			}
			
			// get user's preferred file view (List, Details, ...) and save it if has changed
			if (res) {
				// The view type is read from the chooser's file pane among its direct children and
				// written to the config only when it changed.
				Component[] components = jfc.getComponents();
				for (int ii = 0; ii < components.length; ii++) {
					if (components[ii] instanceof FilePane) {
						FilePane filePane = (FilePane) components[ii];
						fileviewtype = filePane.getViewType();
						if (fileviewtype != prevfileviewtype) {
							prevfileviewtype = fileviewtype;
							config.setPropertyInt("properties", "fileviewtype", fileviewtype);
						}
						return res;
					}
				}
			}
		}
		return res;
	}
	
	/**
	 * Imports each value from an EnerCAD temporary (tmp) database made from a EnerCAD Pro file format into the project database
	 * 
	 * @return false
	 */
	public boolean importTmpDb() {
		boolean res = false;
		// The version set during extraction selects the column fixes for older saves below.
		int saveVer = Ecad2007.getProjectVersion();
		
		Vector<Object[]> vector = new Vector<Object[]>(100);
		if (dbMetaTmp == null) {
			dbMetaTmp = new DbMetadata("tmp");
		}
		String[][] tpCols = (String[][]) null;
		Object[] defValues = null;
		
		/*
		 * COMPOSANT_M
		 */
		tpCols = prepareColumnMapping("composant_m");
		// When the tmp table lacks ID_PROJ, the first mapped column is read as that column with
		// the value 1.
		if (!dbMetaTmp.isColumnInTable("composant_m", "ID_PROJ")) {
			// add ID_PROJ column
			defValues = new Object[tpCols.length];
			tpCols[0][0] = "";
			defValues[0] = new Integer(1);
		}
		// reverseArray turns the pairs into [source names, target names], so index 0 reads tmp and
		// index 1 writes the project database.
		vector = readTable("composant_m", reverseArray(tpCols)[0], defValues);
		insertIntoTable("composant_m", reverseArray(tpCols)[1], vector);
		
		/*
		 * COMPOSANT_P
		 */
		tpCols = prepareColumnMapping("composant_p");
		vector = readTable("composant_p", reverseArray(tpCols)[0]);
		insertIntoTable("composant_p", reverseArray(tpCols)[1], vector);
		
		/*
		 * COMPOSANT_W
		 */
		tpCols = prepareColumnMapping("composant_w");
		vector = readTable("composant_w", reverseArray(tpCols)[0]);
		insertIntoTable("composant_w", reverseArray(tpCols)[1], vector);
		
		/*
		 * ENVELOPE
		 */
		tpCols = prepareColumnMapping("envelope");
		vector = readTable("envelope", reverseArray(tpCols)[0]);
		insertIntoTable("envelope", reverseArray(tpCols)[1], vector);
		
		/*
		 * FACADE
		 */
		tpCols = prepareColumnMapping("facade");
		vector = readTable("facade", reverseArray(tpCols)[0]);
		insertIntoTable("facade", reverseArray(tpCols)[1], vector);
		
		/*
		 * M1_VER Vertices
		 */
		tpCols = prepareColumnMapping("m1_ver");
		vector = readTable("m1_ver", reverseArray(tpCols)[0]);
		insertIntoTable("m1_ver", reverseArray(tpCols)[1], vector);
		
		/*
		 * M2_CAD
		 */
		tpCols = prepareColumnMapping("m2_cad");
		vector = readTable("m2_cad", reverseArray(tpCols)[0]);
		insertIntoTable("m2_cad", reverseArray(tpCols)[1], vector);
		
		/*
		 * M3_VOIL
		 */
		tpCols = prepareColumnMapping("m3_voil");
		vector = readTable("m3_voil", reverseArray(tpCols)[0]);
		insertIntoTable("m3_voil", reverseArray(tpCols)[1], vector);
		
		/*
		 * M6_ICL
		 */
		tpCols = prepareColumnMapping("m6_icl");
		vector = readTable("m6_icl", reverseArray(tpCols)[0]);
		insertIntoTable("m6_icl", reverseArray(tpCols)[1], vector);
		
		/*
		 * MATERIALS
		 */
		tpCols = prepareColumnMapping("materials");
		// DB-version<424 [FLAGS]
		if (!dbMetaTmp.isColumnInTable("materials", "FLAGS")) {
			// add FLAGS column
			if (saveVer < 424) {
				tpCols[16][0] = "SO2";
			}
			tpCols[23][0] = "";
			vector = readAndCorrectMaterialTable(reverseArray(tpCols)[0]);
		} else {
			// column SO2 in DB<424
			if (saveVer < 424) {
				tpCols[16][0] = "SO2";
				vector = readTable("materials", reverseArray(tpCols)[0]);
			} else {
				vector = readTable("materials", reverseArray(tpCols)[0]);
			}
		}
		insertIntoTable("materials", reverseArray(tpCols)[1], vector);
		
		/*
		 * MATDB
		 */
		Vector_MatDb vct_matdb = new Vector_MatDb();
		tpCols = prepareColumnMapping("matdb");
		vector = readISETable("matdb", reverseArray(tpCols)[0]);
		// removes double entries..
		Iterator<Object[]> it_matdb = vector.iterator();
		while (it_matdb.hasNext()) {
			Object[] objects = it_matdb.next();
			if (!vct_matdb.contains(objects)) {
				vct_matdb.add(objects); // updates vector
			}
		}
		insertIntoISETable("matdb", reverseArray(tpCols)[1], vct_matdb);
		
		/*
		 * PRO (Project)
		 */
		tpCols = prepareColumnMapping("pro");
		// A fresh defaults array; only the entries set below are used.
		defValues = new Object[tpCols.length];
		if (!dbMetaTmp.isColumnInTable("pro", "F_LIM")) {
			// Without F_LIM the mapped column at index 2 gets 1; without AC_B index 21 gets 0.
			tpCols[2][0] = "";
			defValues[2] = new Integer(1); // default value
		}
		// missing AC_B column defaults to 0
		if (!dbMetaTmp.isColumnInTable("pro", "AC_B")) {
			tpCols[21][0] = "";
			defValues[21] = new Integer(0);
		}
		if (!dbMetaTmp.isColumnInTable("pro", "REN_B")) {
			tpCols[22][0] = "";
			defValues[22] = new Integer(0);
		}
		if (!dbMetaTmp.isColumnInTable("pro", "REN_B")) {
			tpCols[23][0] = "";
			defValues[23] = new Short((short) 0);
		}
		
		vector = readTable("pro", reverseArray(tpCols)[0], defValues);
		updateSecureTable("pro", reverseArray(tpCols)[1], vector);
		
		/*
		 * PRO_CEB
		 */
		tpCols = prepareColumnMapping("Pro_Ceb");
		// Pro_Ceb is copied only when the project database has columns for it and the tmp database
		// has the table.
		if (tpCols != null) {
			// verifies existence of this table
			if (dbMetaTmp == null) {
				dbMetaTmp = new DbMetadata("tmp");
			}
			if (dbMetaTmp.isTableInDb("pro_ceb")) {
				vector = readTable("pro_ceb", reverseArray(tpCols)[0]);
				updateSecureTable("pro_ceb", reverseArray(tpCols)[1], vector);
			}
		}
		
		/*
		 * SHADE
		 */
		tpCols = prepareColumnMapping("shade");
		vector = readTable("shade", reverseArray(tpCols)[0]);
		insertIntoTable("shade", reverseArray(tpCols)[1], vector);
		
		/*
		 * SRE
		 */
		tpCols = prepareColumnMapping("sre", true);
		if (saveVer == 413) {
			tpCols[4][0] = "A"; // reads column A of older versions
		} else if (saveVer == 412) {
			tpCols[4][0] = "A"; // reads column A of older versions
		}
		vector = readTable("sre", reverseArray(tpCols)[0]);
		updateSecureTable("sre", reverseArray(tpCols)[1], vector);
		
		/*
		 * ZONE
		 */
		tpCols = prepareColumnMapping("zone");
		defValues = new Object[tpCols.length];
		// default value for missing NVFV column
		if (!dbMetaTmp.isColumnInTable("zone", "nvfv")) {
			// Without nvfv, mapped column 27 gets the text "5,2".
			tpCols[27][0] = "";
			defValues[27] = "5,2";
		}
		vector = readTable("zone", reverseArray(tpCols)[0], defValues);
		updateSecureTable("zone", reverseArray(tpCols)[1], vector);
		
		/*
		 * project scy-parameters
		 */
		int dim0 = 0;
		if (dbMetaTmp.isTableInDb("scy")) {
			tpCols = prepareColumnMapping("scy");
			vector = readTable("scy", reverseArray(tpCols)[0]);
			dim0 = vector.size();
		}
		Scy escy = Ecad2007.getScy(selvelix.Globals.ENERCAD_NAME);
		// fills up an empty hashmap
		Map<String, Object[]> map = new HashMap<String, Object[]>(4);
		// Each scy row is [key, value, ...]; a missing value is taken from the user-level scy
		// values, and only rows with both key and value are kept.
		for (int ii = 0; ii < dim0; ii++) {
			Object[] object = vector.get(ii);
			// identifies row and column, value should be (String)
			String key = null;
			String value = null;
			if (object[0] != null) {
				key = ((String) object[0]).trim();
			}
			if (object[1] != null) {
				value = (String) object[1];
			}
			// if value was not found in tmp-database, try with value saved in scy-file at user-level
			if (value == null) {
				value = escy.getValue(key);
			}
			if (value != null) {
				value = value.trim();
			}
			// if both are present, put the row into the hashmap
			if ((key != null) && (value != null)) {
				map.put(key, object);
			}
		}
		
		// verifies that 'fLevel'-identifier is present and in having license level into map
		Object[] value = map.get("fLevel");
		if (value == null) {
			map.put("fLevel", new Object[] {"fLevel", Ecad2007.getLicenseLevel()});
		} else {
			// verifies that license level is not null
			if (value.length > 1) {
				if (value[1] == null) {
					map.put("fLevel", new Object[] {"fLevel", Ecad2007.getLicenseLevel()});
				}
			} else {
				map.put("fLevel", new Object[] {"fLevel", Ecad2007.getLicenseLevel()});
			}
		}
		
		// verifies that 'buildVER'-identifier is present and corresponds to save version
		value = map.get("buildVER");
		if (value == null) {
			map.put("buildVER", new Object[] {"buildVER", Ecad2007.getProjectVersion()});
		} else {
			// verifies that buildVER level is not null
			if (value.length > 1) {
				if (value[1] == null) {
					map.put("buildVER", new Object[] {"buildVER", Ecad2007.getProjectVersion()});
				}
			} else {
				map.put("buildVER", new Object[] {"buildVER", Ecad2007.getProjectVersion()});
			}
		}
		
		// verifies that 'scode'-identifier is present and corresponds to scode
		value = map.get("scode");
		if (value == null) {
			map.put("scode", new Object[] {"scode", escy.getValue("scode")});
		} else {
			// verifies that scode is not null
			if (value.length > 1) {
				if (value[1] == null) {
					map.put("scode", new Object[] {"scode", escy.getValue("scode")});
				}
			} else {
				map.put("scode", new Object[] {"scode", escy.getValue("scode")});
			}
		}
		
		// verifies that 'mac'-identifier is present and corresponds to mac
		value = map.get("mac");
		if (value == null) {
			map.put("mac", new Object[] {"mac", escy.getValue("mac")});
		} else {
			// verifies that mac is not null
			if (value.length > 1) {
				if (value[1] == null) {
					map.put("mac", new Object[] {"mac", escy.getValue("mac")});
				}
			} else {
				map.put("mac", new Object[] {"mac", escy.getValue("mac")});
			}
		}
		
		// sets the default of 'ind_cs'
		map.put("ind_cs", new Object[] {"ind_cs", "-1", "-1", "ligne sélectionnée pour panneaux chauffage"});
		
		// sets the default of 'ind_pv'
		map.put("ind_pv", new Object[] {"ind_pv", "-1", "-1", "ligne sélectionnée pour panneaux pv"});
		
		// sets the default of 'capt_inclin_ecs'
		map.put("capt_inclin_ecs", new Object[] {"capt_inclin_ecs", "0", "0", "inclinaison panneaux ecs"});
		
		// sets the default of 'capt_orient_ecs'
		map.put("capt_orient_ecs", new Object[] {"capt_orient_ecs", "0", "0", "orientation panneaux ecs"});
		
		// sets the default of 'm2_occup_ecs'
		map.put("m2_occup_ecs", new Object[] {"m2_occup_ecs", "0", "0", "surface panneaux ecs"});
		
		// sets the default of 'num_occup_ecs'
		map.put("num_occup_ecs", new Object[] {"num_occup_ecs", "0", "0", "nombre d\'occupants"});
		
		vector = new Vector<Object[]>(map.values());
		HibernateScyDao hibernateScyDao = new HibernateScyDao(false);
		hibernateScyDao.updateScy(vector);
		
		// Sessions of both databases and all connections are closed, so later database work has to
		// open them again.
		Ecad2007.closeSession(selvelix.Globals.PROJECT_NAME);
		Ecad2007.closeSession("tmp");
		Ecad2007.closeAllConnections();
		
		return res;
	}
	
	/**
	 * Transposes the column mapping.
	 * 
	 * @param array source and target column of each column
	 * @return source columns at index 0 and target columns at index 1
	 */
	private String[][] reverseArray(String[][] array) {
		// Example: [[a, a], [b, b]] gives [[a, b], [a, b]]; all rows must have the length of the
		// first.
		if (array == null) {
			return (String[][]) null;
		}
		int xx = array.length;
		int yy = array[0].length;
		String[][] res = new String[yy][xx];
		for (int ii = 0; ii < yy; ii++) {
			for (int jj = 0; jj < xx; jj++) {
				res[ii][jj] = array[jj][ii];
			}
		}
		return res;
	}
	
	private void hyperlinkUpdate(HyperlinkEvent he) {
		// Only clicks act; the log path is built from the config the same way as in
		// repairComponentTable.
		if (he.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			String fn = config.getPropertyString("properties", "dir", new String[] {"mf", "pro"});
			File file = new File(fn);
			String filename = file.getParent() + System.getProperty("file.separator") + "error.log";
			globals.openURL("file://" + filename);
		}
	}
	
	/* ************************** ****************************** ***************************** *************************************
	 * 
	 * CLASSES 01. ThreadShowOpenFileDialog 02. JarFile_HyperlinkAdapter 03. MessageCellRenderer 04. Vector_MatDb
	 * 
	 *************************** ****************************** ***************************** *************************************
	 */
	
	/*
	 * CLASS creates option-dialog thread 01.
	 */
	public class ThreadShowOpenFileDialog extends Thread {
		/**
		 * Written by the dialog thread; read it through getDialogState only after the thread has
		 * ended, for example after join.
		 */
		boolean state = false;
		
		@Override
		public void run() {
			state = showFileDialog(FILE_OPEN, "pro");
		}
		
		public boolean getDialogState() {
			return state;
		}
	}
	
	/* ********************************* ************************************************** *************************************
	 */
	/*
	 * CLASS HyperlinkAdapter 02.
	 */
	private class JarFile_HyperlinkAdapter implements HyperlinkListener {
		JarFile adaptee;
		
		JarFile_HyperlinkAdapter(JarFile adaptee) {
			this.adaptee = adaptee;
		}
		
		@Override
		public void hyperlinkUpdate(HyperlinkEvent he) {
			// Forwards to the enclosing private handler, which opens the error log.
			adaptee.hyperlinkUpdate(he);
		}
	}
	
	/* ************************************* ************************************************** *************************************
	 */
	/*
	 * Renders the component names, in red if ch_c of the component is not negative
	 */
	class MessageCellRenderer extends JLabel implements TableCellRenderer {
		ArrayList<String> al;
		TreeMap<String, Short> tm;
		
		// Constructor to transmit reference of code array to renderer
		public MessageCellRenderer(ArrayList<String> al, TreeMap<String, Short> tm) {
			this.al = al;
			this.tm = tm;
		}
		
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
			// Just display the string representation of the object
			String ref = al.get(row); // get reference to actual code
			int ch_c = (tm.get(ref)).intValue();
			if (ch_c >= 0) {
				setForeground(Color.red);
			} else {
				setForeground(Color.black);
			}
			String text = (String) value;
			if (value != null) {
				text = text.trim();
			}
			setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
			setText(text);
			// One label is reused for every cell, so colour and text are set again on each call.
			return this;
		}
		
	}
	
	/* ************************************* ************************************************** *************************************
	 */
	/**
	 * Vector of matdb rows, used to skip double entries.
	 */
	private class Vector_MatDb extends Vector {
		
		/**
		 * @param object row of the matdb table
		 * @return true if containing a row with the same values at index 2 and 3
		 */
		@Override
		public boolean contains(Object object) {
			boolean b_res = false;
			
			if (object == null) {
				return b_res;
			}
			// Rows match when the string forms of their values at index 2 and 3 are equal; stored
			// rows with fewer than four values never match.
			if (object instanceof Object[]) {
				Object[] objects = (Object[]) object;
				
				Iterator<Object[]> iterator = iterator();
				Object[] objs;
				while (iterator.hasNext()) {
					objs = iterator.next();
					if (objs != null) {
						if (objs.length > 3) {
							if (((selvelix.Globals.getStringValue(objs[2])).equals(selvelix.Globals.getStringValue(objects[2])))
									&& ((selvelix.Globals.getStringValue(objs[3])).equals(selvelix.Globals.getStringValue(objects[3]))))
							{
								b_res = true;
								break;
							}
						}
					}
				}
			}
			return (b_res);
		}
		
		/**
		 * adds the row if it is not <b>null</b>
		 * 
		 * @param objects is object[] to be added to the Object array vector
		 */
		public void add(final Object[] objects) {
			// Used by importTmpDb through its Object[] argument; null rows are not stored.
			if (objects != null) {
				super.add(objects);
			}
		}
	}
}
