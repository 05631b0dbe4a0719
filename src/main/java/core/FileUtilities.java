package core;

import core.hibernate.DbMetadata;
import core.hibernate.SessionFactoryUtil;
import core.hibernate.usrcat.dao.HibernateM4_UsrDao;
import core.hibernate.usrcat.dao.HibernateMatDbDao;

import selvelix.Ecad2007;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

import sun.swing.FilePane;

/**
 * Helper for file choosers and for importing user material rows from a Derby or H2 database into
 * the user catalog.
 */
public class FileUtilities {
	JFrame parent;
	DbMetadata dbMetaUsrCat;
	
	/**
	 * FILES_ONLY = 0
	 */
	public static final int FILES_ONLY = JFileChooser.FILES_ONLY;
	/**
	 * DIRECTORIES_ONLY = 1
	 */
	public static final int DIRECTORIES_ONLY = JFileChooser.DIRECTORIES_ONLY;
	/**
	 * JFileChooser.FILES_AND_DIRECTORIES
	 */
	public static final int FILES_AND_DIRECTORIES = JFileChooser.FILES_AND_DIRECTORIES;
	
	public FileUtilities(){

	}
	
	
	
	public FileUtilities(JFrame parent){
		this.parent = parent;
	}


	/**
	  * Creates a JFileChooser with the selected file and a filter defined by the extension.
	  *
	  * @param file The current selected file in the FileChooser
	  * @param description    A description of the file type
	  * @param extension    The file extension to accept
	  * @param title    The title of a FileChooser
	  * @param fileSelectionMode  One of the following integers defined in JFileChooser
	  * <ul>
	  * <li>JFileChooser.FILES_ONLY</li>
	  * <li>JFileChooser.DIRECTORIES_ONLY</li>
	  * <li>JFileChooser.FILES_AND_DIRECTORIES</li>
	  * </ul>
	  * @return JFileChooser
	  */
	public JFileChooser createJFileChooser(String file, String description, String extension, String title, int fileSelectionMode)
	{
		 // Wraps the single description and extension into one-element arrays so both overloads
		 // build the chooser the same way.
		 return createJFileChooser(file, new String[]{description}, new String[]{extension}, title, fileSelectionMode);
	}

	/**
	  * Creates a JFileChooser with the selected file and a filter defined by the selected extension.
	  *
	  * @param file The current selected file in the FileChooser
	  * @param dd     A description of the file type
	  * @param ee    The file extension to accept
	  * @param t    The title of a FileChooser
	  * @param fileSelectionMode     One of the following integers defined in JFileChooser
	  * <ul>
	  * <li>JFileChooser.FILES_ONLY</li>
	  * <li>JFileChooser.DIRECTORIES_ONLY</li>
	  * <li>JFileChooser.FILES_AND_DIRECTORIES</li>
	  * </ul>
	  * @return JFileChooser
	  */
	public JFileChooser createJFileChooser(String file, String[] dd, String[] ee, String t, int fileSelectionMode)
	{
		String fileSep = System.getProperty("file.separator");
		String[] description = dd;
		String[] extension = ee;
	    JFileChooser fileChooser = new JFileChooser();
	    fileChooser.setDialogTitle(t);
	    fileChooser.setApproveButtonText("Ok");
	    fileChooser.setFont(selvelix.Globals.FT_STAND1);

	    // The "all files" entry is replaced by a translated "*" filter added below, so the
	    // built-in one is turned off.
	    fileChooser.setAcceptAllFileFilterUsed(false);
	    fileChooser.enableInputMethods(false);

	    fileChooser.setFileSelectionMode(fileSelectionMode);

	    /* Set add the requested filter */
	    if (fileSelectionMode == JFileChooser.FILES_ONLY || fileSelectionMode == JFileChooser.FILES_AND_DIRECTORIES) {
	    	fileChooser.addChoosableFileFilter(new FileTypeFilter(Ecad2007.getTraduction("gen").getCodeLan("all_files"), "*"));
	    }
	    else if (fileSelectionMode == JFileChooser.DIRECTORIES_ONLY) {
	    	fileChooser.addChoosableFileFilter(new FileTypeFilter(Ecad2007.getTraduction("gen").getCodeLan("all_directories"), "*", 1));
	    }

	    /* Multi-extension filters */
	    if (extension != null) {

		    // With no descriptions, each extension gets a null description, and getDescription
		    // then shows it as "*.ext".
		    if (description == null) description = new String[extension.length];
		    FileTypeFilter fileTypeFilter;
		    for (int ii = 0; ii < extension.length; ii++){
		    	// Null extensions are skipped, so the first non-null one only becomes the active
		    	// filter if it sits at index 0.
		    	if (extension[ii] == null) continue;
		    	fileTypeFilter = new FileTypeFilter(description[ii], extension[ii]);
			    fileChooser.addChoosableFileFilter(fileTypeFilter);
		    	// The filter for the first extension is made active, so the order of the extension
		    	// array sets the default filter.
		    	if (ii == 0)
		    		fileChooser.setFileFilter(fileTypeFilter);
		    }

		    // The file argument must be non-null whenever extensions are given, or this line
		    // throws.
		    File selDir  = new File(file.replaceAll("&#92;", "\\\\"));
			for (int ii = 0; ii < extension.length; ii++){
				// When the path ends with one of the extensions, file is cut back to its parent
				// directory, but selDir still holds the full path built above. Only a path with no
				// separator after index 0 clears the selection.
				if (file.endsWith("." + extension[ii])){
					int index = file.lastIndexOf(fileSep);
					if (index > 0)
						file = file.substring(0, index);
					else
						selDir = null;
					break;
				}
			}
			fileChooser.setSelectedFile(selDir);
	    }

        Locale locale = Locale.getDefault();

        // The locale is refreshed only when it differs, because updateComponentTreeUI rebuilds
        // every child component's look and feel.
        if (!fileChooser.getLocale().equals(locale)) {
            fileChooser.setLocale(locale);

            SwingUtilities.updateComponentTreeUI(fileChooser);

            //Set the locale for OptionPane buttons
            JOptionPane.setDefaultLocale(locale);
        }
        
        // The view type comes from the configuration file named by the conf.file.name system
        // property on every call.
        Config config = new Config(System.getProperty("conf.file.name"));
    	int fileviewtype = config.getPropertyInt("properties", "fileviewtype");

                //reinitialize viewtype
        Component[] components = fileChooser.getComponents();
        for (int ii=0; ii < components.length; ii++) {
          // Only the first FilePane child gets the configured view type. If the look and feel
          // builds no FilePane, the default view stays.
          if (components[ii] instanceof FilePane) {
                                FilePane filePane = (FilePane)components[ii];
                            filePane.setViewType(fileviewtype);
                                break;
                }

          }//for

	    return fileChooser;
	}//createJFileChooser


	/**
	 * Look if a file exist in the fileList
	 * @param fileList Array for find the file
	 * @param file Look for this file
	 * @param fileExtension Look for this extension
	 * @return a boolean ; true if the file is found, false if not
	 */
 	public boolean fileExists(String[] fileList, String file, String fileExtension) {
 		boolean res = false;

		if ((file == null) || (fileList==null)) return res;
 		// The extension is appended when missing, so "a/b" with ".txt" is compared as "b.txt".
 		if (!file.endsWith(fileExtension)) file += fileExtension ;
    	int index = file.lastIndexOf(System.getProperty("file.separator")) + 1;
    	// index is the position after the last separator. A path with no separator, or only a
    	// leading one, gives 0 or 1, so the method returns false without searching.
    	if (index <= 1)	return res;

    	String fileName = file.substring(index);

    	// Names are compared exactly, so case differences count as different files.
    	for (int ii=0; ii < fileList.length; ii++) if (fileList[ii].equals(fileName)) {res=true; break;}

		return res;
 	}



 	public boolean importUsrDb(File file) {
 		boolean res = false;
		Vector<Object[]> vector = new Vector<Object[]>(100);
		// The build number decides which source column the import reads for UBP.
		int build = Ecad2007.getScy(selvelix.Globals.ENERCAD_NAME).getIntValue("buildVER");

		/**
		 * tpCol (String[27][2]) list of columns to map from the source database to the destination database.
		 * <ul>
		 * <li>it contains as many row as the number of columns we are looking to map.</li>
		 * <li>tpCol[ii][0] contains a columns name of the source table (<code>readUsrTableByUniqueRef()</code>).</li>
		 * <li>tpCol[ii][1] contains a columns name of the destination table (<code>insertIntoTable()</code>).</li>
		 * </ul>
		 */
		String[][] tpCols = (String[][]) null;
		Object[] defValues = null;

		tpCols = new String[][]{
				{"NOM_FR", "NOM_FR"}, {"NOM_AL", "NOM_AL"}, {"NOM_IT", "NOM_IT"}, {"NOM_EN", "NOM_EN"}, {"GG", "GG"},
				{"ALPHA", "ALPHA"}, {"LAMBDA", "LAMBDA"}, {"CC", "CC"}, {"DD", "DD"}, {"VMIN", "VMIN"}, {"VMAX", "VMAX"}, {"H2O", "H2O"}, {"POROSITE", "POROSITE"},
				{"EPAISSEUR", "EPAISSEUR"}, {"NRE", "NRE"}, {"CO2", "CO2"}, {"UBP", "UBP"}, {"SRC", "SRC"}, {"SRCECO", "SRCECO"},
				{"PATTERN", "PATTERN"}, {"DTSTART", "DTSTART"}, {"DTSTOP", "DTSTOP"}, {"UPDT", "UPDT"}, {"RES", "RES"}, {"FLAGS", "FLAGS"}, {"POSITION", "POSITION"}, {"REF", "REF"}
		};
		
		// Older builds read this source column from SO2
		if ( build < 424) {
			defValues = new Object[tpCols.length];
			// Row 16 is {"UBP","UBP"}. Builds before 424 read it from the source column SO2 and
			// still write it to UBP.
			tpCols[16][0] = "SO2"; //OVERIDDING the value
			// Only defValues[0] is filled. readUsrTableByUniqueRef currently ignores defValues.
			defValues[0] = new Float(0.000f);
		}
		
		// reverseArray turns the 27x2 mapping into 2x27, so [0] lists the source columns and [1]
		// the destination columns.
		vector = readUsrTableByUniqueRef("jdbc:derby:" + file.getAbsolutePath(), "m4_usr", reverseArray(tpCols)[0], defValues);
		vector = redefineRefs(vector);

		int i_res = insertIntoTable("m4_usr", reverseArray(tpCols)[1], vector);
		
		// The import counts as a success only when every row read was inserted. An empty source
		// gives 0 == 0, which is true.
		res = (i_res == vector.size());
 		return res;
 	}
	
	
 	/**
 	 * Allow user to import material into its current database (m4_usr table created for each user)
 	 * from an H2 database file.
 	 * The file extension (.mv.db or .db) is stripped to build the database url.
 	 *
 	 * @param file the H2 database file
 	 * @return true if all read rows were inserted
 	 */
 	public boolean importH2UsrDb(File file) {
 		boolean res = false;
 		Vector<Object[]> vector = new Vector<Object[]>(100);
 		if (file == null) return res;
 		
 		/** tpCols[_ii_][0] : columns to read from the source
 		 *  tpCols[_ii_][1] : columns to insert into the destination
 		 */
 		String[][] tpCols = (String[][]) null;
 		Object[] defValues = null;
 		tpCols = new String[][]{
				{"NOM_FR", "NOM_FR"}, {"NOM_AL", "NOM_AL"}, {"NOM_IT", "NOM_IT"}, {"NOM_EN", "NOM_EN"}, {"GG", "GG"},
				{"ALPHA", "ALPHA"}, {"LAMBDA", "LAMBDA"}, {"CC", "CC"}, {"DD", "DD"}, {"VMIN", "VMIN"}, {"VMAX", "VMAX"}, {"H2O", "H2O"}, {"POROSITE", "POROSITE"},
				{"EPAISSEUR", "EPAISSEUR"}, {"NRE", "NRE"}, {"CO2", "CO2"}, {"UBP", "UBP"}, {"SRC", "SRC"}, {"SRCECO", "SRCECO"},
				{"PATTERN", "PATTERN"}, {"DTSTART", "DTSTART"}, {"DTSTOP", "DTSTOP"}, {"UPDT", "UPDT"}, {"RES", "RES"}, {"FLAGS", "FLAGS"}, {"POSITION", "POSITION"}, {"REF", "REF"}
 		};
		
		String fileName = file.getAbsolutePath();
		if (fileName.endsWith(".mv.db")) { // Extension can be .db
			// "x.mv.db" becomes "x". The H2 url takes the path without its extension.
			fileName = fileName.substring(0, fileName.indexOf(".mv.db"));
		}
		if (fileName.endsWith(".db")) {
			// indexOf finds the first ".db", so a directory name containing ".db" earlier in the
			// path cuts the path there.
			fileName = fileName.substring(0, fileName.indexOf(".db"));
		}
		vector = readUsrTableByUniqueRef("jdbc:h2://" + fileName, "m4_usr", reverseArray(tpCols)[0], defValues);
 		vector = redefineRefs(vector);
 		int i_res = insertIntoTable("m4_usr", reverseArray(tpCols)[1], vector);
 		res = (i_res == vector.size());
 		return res;
 	}
 	
 	
 	/**
 	 * Inserts the rows into the given table of the user catalog.
 	 * @return the number of inserted rows
 	 */
 	private int insertIntoTable(String table, String[] cols, Vector<Object[]> rows) {
 		String xml = "enercad.cfg.xml";
 		// Version 510 and later write to the H2 configuration of the user catalog.
 		if (selvelix.Globals.int_ver >= 510)
 			xml = "enercad_h2.cfg.xml"; 
		SessionFactory sessionFactory = Ecad2007.getSession(xml, "usrcat").getSessionFactory();
		// The session opened here is never closed in this method.
		Session session = sessionFactory.openSession();
		HibernateM4_UsrDao hibernateM4_usrDao = new HibernateM4_UsrDao(session);
 		return hibernateM4_usrDao.insertIntoTable(table, cols, rows);
 	}
 	
 	
 	/**
 	 * set mapping columns list
 	 * @param table
 	 * @return a tpCols format like: {{"ID", "ID"}, {"NOM_FR", "NOM"} ...}
 	 */
 	private String[][] prepareColumnMapping (String table) {
 		return prepareColumnMapping(table, false);
 	}
 	
 	
 	/**
 	 * set mapping columns list
 	 * @param table
 	 * @param idFirst keeps the ID column in the mapping
 	 * @return a tpCols format like: {{"ID", "ID"}, {"NOM_FR", "NOM"} ...}
 	 */
 	private String[][] prepareColumnMapping (String table, boolean idFirst) {
		String[][] cols = (String[][]) null;
 		if (dbMetaUsrCat == null) {
 			dbMetaUsrCat = new DbMetadata("usrcat");
 		}
 		List<String> list = dbMetaUsrCat.listColumns(table);
 		int start = 0;
 		int dim = list.size(); 
 		// An empty column list returns null, not an empty array.
 		if (list.size() == 0)
 			return cols;
 		// Unless idFirst is set, the column "ID" is dropped only when it is listed first, since
 		// start skips index 0 whatever holds it.
 		if (list.contains("ID") && ! idFirst) {
 			start = 1;
 		}
 		cols = new String[dim-start][2];
 		for (int ii=0;ii < dim-start;ii++) {
 			cols[ii][0] = list.get(ii+start);
 			cols[ii][1] = list.get(ii+start);
 		}
 		return cols;
 	}
 	
 	
 	/**
	 *
	 * @param db The name of a database
	 * @param table The name of a table
	 * @param cols The names of the columns that define a unique reference (composite key)
	 * @param defValues Table of default values for columns that are not defined and can by null
	 * @return A vector of all data in that table
	 */
	private Vector<Object[]> readTableByUniqueRef(File db, String table, String[] cols, Object[] defValues) {
		Vector<Object[]> vector = new Vector<Object[]>(100);
		Map<String, Object[]> map = new HashMap<String, Object[]>(100);
		String protocol;
		ArrayList<String> al = new ArrayList<String>(20);
		
		int dim;
		Object[] row;
		
		if (db == null)
			return (Vector<Object[]>) null;

		dim = cols.length;
		String sql = "SELECT DISTINCT ";
		for (int ii = 0; ii < dim-1; ii++) {
			// Empty column names are left out of the select list, except the last one, which is
			// always appended after the loop.
			if (cols[ii].equals("")) continue;
			sql += cols[ii] + ", ";
			al.add(cols[ii]);
		}
		// The last column is the unique reference. With cols = {"A","","R"} the query is "SELECT
		// DISTINCT A, R FROM table".
		sql += cols[dim-1] + " FROM " + table;
		if (!cols[dim-1].equals(""))
			al.add(cols[dim-1]);
		

		// An existing file only triggers the HibernateMatDbDao constructor and leaves the map
		// empty, so the result is empty.
		if (db.isFile()) {
			new HibernateMatDbDao(true);
		} 
		else {
			String[] resources = {"core/hibernate/usrcat509.hbm.xml"};
			Properties properties = new Properties();
			protocol = "jdbc:derby:";
			String url = protocol + db.getAbsolutePath();
			properties.put("hibernate.connection.url", url);
			SessionFactoryUtil sessionFactoryUtil = new SessionFactoryUtil("enercad.cfg.xml", properties, resources);
			Session session = sessionFactoryUtil.getCurrentSession();
			HibernateM4_UsrDao hibernateM4_UsrDao = new HibernateM4_UsrDao(session);
			List<Object[]>list = hibernateM4_UsrDao.getM4_UsrList(cols, sql);
			for (int  ii = 0; ii < list.size(); ii++ ) {
				row = list.get(ii);
				// Rows are keyed by their last column, so a later row with the same reference
				// replaces the earlier one, and the result order follows the HashMap.
				map.put(selvelix.Globals.getStringValue(row[dim-1]), row);
			}

		}
		vector = new Vector<Object[]>(map.values());
		return vector;
	}


	private Vector<Object[]> readUsrTableByUniqueRef(String url, String table, String[] cols, Object[] defValues) {
		Vector<Object[]> vector = new Vector<Object[]>(100);
		ArrayList<String> al = new ArrayList<String>(20);
		int ii;
		int dim;

		if (url == null)
			return (Vector<Object[]>) null;
		
		String xml = "enercad.cfg.xml";
		String[] resources = null;
		// Any url containing "h2" uses the H2 configuration with no extra mapping resources.
		// Others get the usrcat mapping.
		if (url.contains("h2")) {
			xml = "enercad_h2.cfg.xml";
		}
		else {
			resources = new String[]{"core/hibernate/usrcat.hbm.xml"};
		}
		Session session = Ecad2007.getSession(url, xml, "usrcat", resources);
		dim = cols.length;
		String sql = "SELECT DISTINCT ";
		for (ii = 0; ii < dim-1; ii++) {
			if (cols[ii].equals("")) continue;
			sql += cols[ii] + ", ";
			al.add(cols[ii]);
		}
		sql += cols[dim-1] + " FROM " + table;
		if (!cols[dim-1].equals(""))
			al.add(cols[dim-1]);

		HibernateM4_UsrDao hibernateM4_UsrDao = new HibernateM4_UsrDao(session);
		List<Object[]>list = hibernateM4_UsrDao.getM4_UsrList(cols, sql);
		vector = new Vector<Object[]>(list);
		return vector;
	}

	
	/**
	 * Renumbers the reference (last column) of each row as "1,n",
	 * starting after the last reference of the user table.
	 * @param vector the imported rows
	 * @return the rows with their new references
	 */
	private Vector<Object[]> redefineRefs(Vector<Object[]> vector) {
		Vector<Object[]> vct = new Vector<Object[]>(vector.size());
		HibernateM4_UsrDao hibernateM4_UsrDao = new HibernateM4_UsrDao();
		int lastRRef = hibernateM4_UsrDao.getLastRRef();
		int size = vector.size();
		for (int ii=0;ii < size; ii++) {
			Object[] object = vector.get(ii);
			// References continue after the last one already in the user table. With lastRRef 12,
			// three rows get "1,13", "1,14" and "1,15".
			String ref = "1," + (lastRRef+1+ii);
			// The row arrays are changed in place, so the input vector sees the new references
			// too.
			object[object.length-1] = (Object)ref;
			vct.add(object);
		}
		return vct;
	}
 	
	public static String[][] reverseArray(String[][] array) {
		int xx = array.length;
		// Every row is taken to be as long as the first. An empty array throws here.
		int yy = array[0].length;
		String[][] res = new String[yy][xx];

		for (int ii=0; ii < yy;ii++) {
			for (int jj=0; jj < xx;jj++) {
				res[ii][jj] = array[jj][ii];
			}
		}
		return res;
	}




	/**
	 * FileTypeFilter enables filtering of files by extension in addition
	 * to built-in filtering of directories.
	 */
	class FileTypeFilter extends FileFilter
	{

		String description, extension;
		/**
		 * 0 describes files and 1 describes directories. It only changes the text returned by
		 * getDescription.
		 */
		int fileType = 0;

		/**
		 * Create the filter with a file (directory) extension.
		 *
		 * @param extension filter files with this extension.
		 */
		public FileTypeFilter(String extension)
		{
			this.extension = extension;
		}

		/**
		 * Create the filter with a file (directory) extension and a description.
		 *
		 * @param description description of files.
		 * @param extensionOfFilter filter files and directories with this extension.
		 */
		public FileTypeFilter(String description, String extensionOfFilter)
		{
			this.description = description;
			extension = extensionOfFilter;
		}

		/**
		 * Create the filter with a file (directory) extension, a description and a file type
		 *
		 * @param description description of files.
		 * @param extensionOfFilter filter files and directories with this extension.
		 * @param fileType filter type files (=0) and directories (=1).
		 */
		public FileTypeFilter(String description, String extensionOfFilter, int fileType)
		{
			this.description = description;
			extension = extensionOfFilter;
			this.fileType = fileType;
		}

		/**
         * The file filter criteria.
         *
         * @param file the file to be filtered out.
         * @return true if the file should be displayed, false if it should be filtered out.
         */
		@Override
		public boolean accept(File file)
      {
		  boolean b_accept = false;
		  
        // Directories are always shown so the user can navigate, whatever the extension.
        if (file.isDirectory())
        {
            return true;
        }
        if (extension == null)
        {
        	return false;
        }
        String fn = file.getName();
    		String fe = fn.toLowerCase();
    		// The file name is lowercased but the extension is not, so filters must be given in
    		// lowercase. With "plan.dwg.bak" and "dwg", the text after the first dot is "dwg.bak",
    		// which does not match.
    		int index = fe.indexOf("." + extension);
    		if (index > 0 && index < fe.length()-1) {
    			fe = fe.substring(index+1);
    		}

  			// "*" accepts every file, including files with no extension.
  			if (fe.equals(extension) || extension.equals("*") ) {
    			b_accept = true;
    		}
        return b_accept;
      }

      /**
       * @return The description of this filter.
       */
      @Override
      public String getDescription()
      {
        if (description == null) {
        	return String.format("*.%s", extension);
        }
        else if (fileType == 1)
        	return description + 
        	String.format(" (%s)", extension);
        else
        	return description + 
        	String.format(" (*.%s)", extension);
      }
	} /* class FileTypeFilter */
	
}
