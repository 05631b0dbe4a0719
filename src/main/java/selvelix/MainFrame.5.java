package selvelix;
import core.Config;
import core.JarFile;
import core.hibernate.pro.db.Sre;
import java.awt.Component;
import java.awt.Cursor;
import java.io.File;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import eltador.HorizonIcon;
import eltador.HorizonIcon2016;

import scy.Scy;

import security.DecryptGenerator;

public class MainFrame extends JFrame {
	
	boolean b_NOM_B = false;
	
	HorizonIcon horizonIcon;
	HorizonIcon2016 horizonIcon2016;
	JButton jB_horizon = new JButton();

	transient Config config = new Config(System.getProperty("conf.file.name"));
	
	/**
	 * Returns whether extraction succeeded; on false nothing is imported and the title, cursor and
	 * glass pane are left unchanged.
	 */
	private boolean openProject(boolean showDialog){
		Component glasspane = ((JFrame)SwingUtilities.getRoot(this)).getGlassPane();
		
		JarFile jf = new JarFile(this);
		String proPath = "";
		boolean b_extract = false;
		//Find the project file
		if(showDialog){
			// With the dialog, the path is set only when a jar was chosen and extraction
			// succeeded, so it stays empty otherwise.
			b_extract = jf.extractJarFile(glasspane);	
			File jar = jf.getJarFile();
			if(jar != null && b_extract){
				proPath = jar.getAbsolutePath();
			}
		}else{
			config = new Config(System.getProperty("conf.file.name"));
			// Without the dialog, the path is read again from a freshly loaded config, so file
			// changes made since startup are picked up.
			proPath = config.getPropertyString("properties", "dir",new String[]{"mf","pro"});
			b_extract = jf.extractJarFile(new File(proPath),glasspane);
		}

		//Open the extracted project
		if(b_extract){	
			Globals.println("Conversion du fichier pro version: "+jf.getProVersion()+" vers "+Globals.int_ver);
			
			//First create a new DB
			createNewProject(false,"");
			
			//Imports the project database
			jf.importTmpDb();
			
			// RECUPERER LA VERSION DU FICHIER PRO
			int proVer = Ecad2007.getProjectVersion();
			Globals.println("Project version: "+proVer);
			
			//Tables are repaired only for project files not newer than the current version
			if(proVer <= Globals.int_ver){
				jf.repairComponentTable();
				jf.repairShadingTable();
				jf.repairFrontTable();
			}
			
			closeAllDialogs();
			
			//Then "erase" previous data before importing 
			Ecad2007.eraseDMpr_Comp();
			Integer [] ids_z = Ecad2007.getDM_ZoneKeys();
			// The loop index is passed, not the key value from ids_z; an empty key array erases no
			// zone.
			for(int ii=0;ii<ids_z.length;ii++){
				Ecad2007.eraseDM_Zone(ii);
			}
			Ecad2007.eraseDM_Pro();
			Ecad2007.eraseDM_Met();
			
			//Erase current project library
			Ecad2007.eraseProjectMatLibrary();
			
			//Dispose the current CEB dialog if not null
			if(!Ecad2007.isNullDlgCeb()){
				Ecad2007.getDlgCeb().dispose();
			}
			Ecad2007.resetDialog("Ceb");
			
			//Close the active solar view
			if(Ecad2007.isInternalActiveSolarFrameVisible()){
				Ecad2007.getInternalActiveSolarFrame().dispose();
			}
			Ecad2007.setInternalActiveSolarFrame(null);

			//Create new DM_Zone object from the imported project
			Ecad2007.setDM_Zone(new DM_Zone());
			
			// Get and set DM_SRE datas from DM_Zone
			if ( jf.getProVersion() <= 413 && jf.getProVersion() >= 410){
				double sre = Ecad2007.getDM_Zone(0).getSRE();
				double sre0 = Ecad2007.getDM_Zone(0).getSRE0();
				DM_SRE dmSRE = new DM_SRE(0);
				Sre _sre = new Sre(Ecad2007.ID_B,0,1);
				_sre.setSre(sre);
				_sre.setSre0(sre0);
				dmSRE.updateTable(_sre);
			}

			Ecad2007.setDM_Pro(new DM_Pro());

			String src = getSourceForMeteoStation(Ecad2007.getDM_Pro().getMET_B());
			// The meteo source is replaced only when a non-empty source differs from the current
			// one, and error code 375 is then set.
			if(!Ecad2007.getIdMet(3).equals(src) && !src.equals("")){
				Globals.println("Source m\u00e9t\u00e9o: "+Ecad2007.getIdMet(3)+" -> "+src);
				Ecad2007.setIdMet(3, src);
				Ecad2007.getDM_Pro().setMET_B(Ecad2007.getIdMet());
				Ecad2007.getDM_Pro().updateProRow();
				Ecad2007.setDM_Met(new DM_Met(Ecad2007.getIdMet()));
				Ecad2007.setErrorCode(375);
			}
			Ecad2007.setDM_Element(0, new DM_Element());

			//Initialise shared data objects
			Ecad2007.dataO = new DM_Shade();
			Ecad2007.dataF = null;

			//Update the views
			refresh("mf");
			refresh("imf");
			refresh("solar");
			
			//If ECAD valid upgrade project to scy from Enercad Base scy
			Scy escy = Ecad2007.getScy(Globals.ENERCAD_NAME);
			// The project scy is removed first so the following lookup returns it fresh for this
			// project, while the base scy read just above is kept for comparison.
			Ecad2007.removeScy(Globals.PROJECT_NAME);		
			Scy pscy = Ecad2007.getScy(Globals.PROJECT_NAME);
			if(Globals.int_ver != 515){
				long pscylic = pscy.getLongValue("fLevel");
				long escylic = escy.getLongValue("fLevel");
				
				//No feature level stored in the project: read it from its scode
				if(pscylic == 0){
					// All three of the scode and both key strings must be present, and the decoded
					// parameters need at least three entries, because the level is read from the
					// third one.
					String prk2hex = Ecad2007.getPrk2Hex(Globals.int_ver);
					String puk1hex = Ecad2007.getPuk1Hex(Globals.int_ver);
					String scode = Ecad2007.getScy(Globals.PROJECT_NAME).getValue("scode") ;
					if(scode != null && prk2hex != null && puk1hex != null){
						DecryptGenerator decryptGenerator = new DecryptGenerator();
						String [] code = decryptGenerator.getSCParameters(prk2hex,puk1hex,scode);
						if(code != null && code.length > 2){
							pscylic = Globals.getLongValue(code[2]);
						} 
					}
				}
				// The license level is only ever lowered here, to the project's level when it is
				// below the base level, and is never raised.
				if(pscylic < escylic){
					Ecad2007.setLicenseLevel(pscylic);
				}
				// The level is saved to the preferences and written back into the project scy, so
				// later reads see the same value.
				Ecad2007.getUserPreferences().put("fLevel",String.valueOf(Ecad2007.getLicenseLevel()));
				//Upgrade current scy with Ecad scy informations
				pscy.setValue("scode",escy.getValue("scode"));
				pscy.setValue("fLevel",String.valueOf(Ecad2007.getLicenseLevel()));

				//Copy the additional files if licence level is 3+
				if(b_extract && jf.getProVersion() <= Globals.int_ver && Ecad2007.getLicenseLevel() > 2){
					jf.copyAdditionalFiles();
				}
			}

			if(Ecad2007.isInternalActiveSolarFrameVisible()){
				Ecad2007.getInternalActiveSolarFrame().refreshSolarDialog();
			}

			//Set the project and main frame properties
			config = new Config(System.getProperty("conf.file.name"));
			// Any "&#92;" entity in the path is turned back into a backslash.
			Globals.setProjectAbsolutePath(proPath.replaceAll("&#92;", "\\\\"));
			// The separator is added only for a non-empty path, so the title has no trailing dash.
			if(!proPath.equals("")){ 
				proPath = "  -  "+proPath;
			}
			setTitle(Globals.getGenericName()+" "+Globals.getVersion()+" ("+"2021-03-02"+")"+proPath);
			
			updateCalc();
			
			//Redessine l'horizon
			if(Ecad2007.getCalcmod() >= 7){
				//Redessine l'horizon
				if(horizonIcon2016 != null ){
					horizonIcon2016.setAngles(Ecad2007.getDM_Pro().getAS_B());
					jB_horizon.setIcon(horizonIcon2016);
				}
			}else{
				if(horizonIcon != null ){
					horizonIcon.setAngles(Ecad2007.getDM_Pro().getAS_B());
					jB_horizon.setIcon(horizonIcon);
				}
			}
			
			b_NOM_B = false;
			
			//Close the wait Cursor
			glasspane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			glasspane.setVisible(false);
		}
		
		return b_extract;
	}

}
