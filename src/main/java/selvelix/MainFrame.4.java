package selvelix;
import core.Config;
import selvelix.dialogs.InternalMainFrame;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import eltador.HorizonIcon;
import eltador.HorizonIcon2016;
import eltador.PrivateFormattedTextField;
import prisavel.JColumnComboBox;

import scy.Scy;

public class MainFrame extends JFrame {
	
	Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
	Color bgcolor;
	boolean b_met = false;
	boolean b_src = false;
	boolean b_calc = false;
	boolean b_saveas = false;
	boolean b_NOM_B = false;
	Point imf_loc = new Point(25,45);
	Dimension imf_dim = new Dimension(760,600);
	Map<Integer,Integer> m_zorder = new HashMap<Integer,Integer>(5);
	Map<Integer,Integer[]> m_loc = new HashMap<Integer,Integer[]>(5);	
	Map<Integer,Integer> m_open = new HashMap<Integer,Integer>(5);			
	Map<Integer,JMenuItem> m_jmi_pro_zone_user = new HashMap<Integer,JMenuItem>(2);
	transient Map<String,Object[]> stations;
	ArrayList<String> sources;
	Globals globals = new Globals();
	DecimalFormat df0;
	HorizonIcon horizonIcon;
	HorizonIcon2016 horizonIcon2016;
	JButton jB_horizon = new JButton();	
	JColumnComboBox jColCb_met = new JColumnComboBox();
	JColumnComboBox jColCb_src = new JColumnComboBox();
	JColumnComboBox jColCb_calc = new JColumnComboBox();
	PrivateFormattedTextField jFTF_f_lim;
	transient MainFrame_actionAdapter mf_AA = new MainFrame_actionAdapter(this);
	String txt_calc_selon = "Calcul selon";
	String txt_batiment_new = "b\u00e2timent neuf";
	String txt_batiment_ren = "r\u00e9novation";
	transient Config config = new Config(System.getProperty("conf.file.name"));
	String[][] calcvalues;
	
	class MetComparator implements Comparator {
		public int compare(Object o1, Object o2){
			// Each element is {key, row}; ordering uses the first entry of the row, the station
			// name, compared case-sensitively.
			String str1 = (String)((Object[])((Object[])o1)[1])[0];
			String str2 = (String)((Object[])((Object[])o2)[1])[0];
			return str1.compareTo(str2);
		}
	}	
	
	private class MainFrame_HyperlinkAdapter implements HyperlinkListener {
		MainFrame adaptee;

		MainFrame_HyperlinkAdapter(MainFrame adaptee) {
		    this.adaptee = adaptee;
		}

		public void hyperlinkUpdate(HyperlinkEvent he) {
			adaptee.hyperlinkUpdate(he);
		}
	}	
	
	private void componentResized(ComponentEvent ce) {
	}

	private void mouseClicked(MouseEvent me) {
		if (me.getSource() == jColCb_met) {
			b_met = true;
		}
		else if (me.getSource()==jColCb_src) {
			b_src = true;
		}
		else if (me.getSource()==jColCb_calc) {
			Globals.println("MainFrame.mouseClicked b_calc: " + b_calc);
			b_calc = true;
		}

	}

	private void mousePressed(MouseEvent me) {
	}

	private void mouseMoved(MouseEvent me) {
		System.out.println("size: "+this.getSize().width+" "+this.getSize().height);
		
	}	
	
	private String generateLinkForHelp() {
		String hostName = Globals.getHostName();
		String userNAME = config.getPropertyString("properties","userNAME");
		String mac = Ecad2007.getMacAddress();
		String lang = "fr";
		if (Ecad2007.getCodeLan() == 0) {
			lang = "de";
		}
		String link = "www.vendor.example/v19/"+lang+"/help/page_01.php";
		// Builds below 510 point to the older help path; codeLan 0 selects German, any other value
		// French.
		if (Globals.int_ver < 510) {
			link = "www.vendor.example/v13/"+lang+"/help/page_01.php";
		}
		link += "?lan="+Ecad2007.getCodeLan();
		link += "&host="+hostName;
		link += "&mac="+mac;
		link += "&ver="+Globals.int_ver;
		link += "&userName="+userNAME;
		link += "&osName="+System.getProperty("os.name");
		link += "&osArch="+System.getProperty("os.arch");
		link += "&osVersion="+System.getProperty("os.version");
		return link;
	}
	
	private String generateLink(String page) {
		String hostName = Globals.getHostName();
		String userNAME = config.getPropertyString("properties","userNAME");
		String mac = Ecad2007.getMacAddress();
		String link = "www.vendor.example/license/index.php";
		link += "?page="+page;
		link += "&lan="+Ecad2007.getCodeLan();
		link += "&host="+hostName;
		link += "&mac="+mac;
		link += "&ver="+Globals.int_ver;
		link += "&userName="+userNAME;
		link += "&osName="+System.getProperty("os.name");
		link += "&osArch="+System.getProperty("os.arch");
		link += "&osVersion="+System.getProperty("os.version");
		return link;
	}	
	
	public void initializeNewProject() {
		closeAllDialogs();
		
		Ecad2007.getDMpr_Comp().deleteTable();
		Ecad2007.eraseDMpr_Comp();
		Ecad2007.eraseProjectMatLibrary();
		if (!Ecad2007.isNullDlgCeb()) {
			Ecad2007.getDlgCeb().dispose();
		}
		Ecad2007.resetDialog("Ceb");
		// The wait cursor is shown on the glass pane, which also blocks mouse input while the
		// project is rebuilt; it is hidden again after the refreshes.
		Component glasspane = ((JFrame)SwingUtilities.getRoot(this)).getGlassPane();
		glasspane.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		glasspane.setVisible(true);
		
		//initialize DM_Met
		createNewProject();
		String id_met = Globals.getDefaultMeteo()+Globals.getDefaultMeteoSource();
		Ecad2007.setIdMet(id_met);
		
		Ecad2007.setDM_Met(new DM_Met(Ecad2007.getIdMet()));
		//initialize DM_Zone:
		Ecad2007.setDM_Zone(new DM_Zone());
		//initialize DM_Pro:
		if (Globals.int_ver >= 510 && Ecad2007.getCalcmod().intValue() == -1) {
			Ecad2007.setCalcmod(7);
		}
		
		Ecad2007.setDM_Pro(new DM_Pro(Ecad2007.getDM_Met()));
		((DM_Pro)Ecad2007.getDM_Pro()).setMET_B(Globals.getDefaultMeteoId());
		((DM_Pro)Ecad2007.getDM_Pro()).setCalcMod(Ecad2007.getCalcmod());
		// Version 515 skips the Scy lookup and treats the feature level as 4.
		long fLevel = 4;
		if (515 != Globals.int_ver) {
			fLevel = Ecad2007.getScy(Globals.ENERCAD_NAME).getLongValue("fLevel");
		}
		long lLevel = Ecad2007.getLicenseLevel();
		// The adjustment values are copied only when both the feature level and the license level
		// are at least 2.
		if (fLevel >= 2 && lLevel >= 2){
			((DM_Pro)Ecad2007.getDM_Pro()).setNOM_AJ(Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("nom_aj"));
			((DM_Pro)Ecad2007.getDM_Pro()).setCOL_AJ(Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("col_aj"));
			((DM_Pro)Ecad2007.getDM_Pro()).setA1_AJ(Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("a1_aj"));
			((DM_Pro)Ecad2007.getDM_Pro()).setT_AJ(Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("t_aj"));
			((DM_Pro)Ecad2007.getDM_Pro()).setF_AJ(Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("f_aj"));
			((DM_Pro)Ecad2007.getDM_Pro()).setM_AJ(Ecad2007.getScy(Globals.ENERCAD_NAME).getValue("m_aj"));
		}
		((DM_Pro)Ecad2007.getDM_Pro()).updateProRow();
		//initialize variables
		Ecad2007.setDM_Element(0, new DM_Element());
		Ecad2007.dataO = new DM_Shade();
		Ecad2007.dataSRE = new DM_SRE();
		Ecad2007.dataF = null;
		//initialize frames	
		refresh("mf");
		refresh("imf");
		refresh("solar");
		//remove waiting cursor
		glasspane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		glasspane.setVisible(false);
		//set f_lim value
		jFTF_f_lim.setValue(new Double(Ecad2007.getDM_Pro().getF_LIM()));
		// Calculation modes 7 and up use the 2016 horizon icon; either icon is applied only if it
		// was already created.
		if (Ecad2007.getIntCalcmod()>=7){
			if (horizonIcon2016 != null) {
				horizonIcon2016.setAngles(((DM_Pro)Ecad2007.getDM_Pro()).getAS_B());
				jB_horizon.setIcon(horizonIcon2016);
			}
		} else {
			// c'est un horizonIcon
			if (horizonIcon != null) {
				horizonIcon.setAngles(((DM_Pro)Ecad2007.getDM_Pro()).getAS_B());		
				jB_horizon.setIcon(horizonIcon);
			}
		}
		this.setTitle(Globals.getGenericName() + " " + Globals.getVersion() + " (" + "2021-03-02" + ")");
		b_saveas = false;
		b_NOM_B = true;
	}
	
	private String[][] getCalcValues() {
		// Each row is {calcmod code, label, building type}; the code matches the values used by
		// setCalcmod, e.g. "7" for the 2016 new-building calculation.
		if (Globals.getIntDebug() == -1 && Ecad2007.getLicenseLevel() == 4) {
			calcvalues = new String[][] {{"0",txt_calc_selon + " EN 832",""},
														{"5",txt_calc_selon + " SIA 380/1: 2009",txt_batiment_new},
														{"2",txt_calc_selon + " SIA 380/1: 2007",txt_batiment_new},
														{"1",txt_calc_selon + " SIA 380/1: 2001",txt_batiment_new},
														{"6",txt_calc_selon + " SIA 380/1: 2009",txt_batiment_ren},
														{"4",txt_calc_selon + " SIA 380/1: 2007",txt_batiment_ren},
														{"3",txt_calc_selon + " SIA 380/1: 2001",txt_batiment_ren}};
		} else if (Globals.int_ver >= 510) {
			// From version 510 the 2016 rows come first, so the first row of the list is mode 7,
			// the default set in initializeNewProject.
			calcvalues = new String[][] {{"7",txt_calc_selon + " SIA 380/1: 2016",txt_batiment_new},
														{"5",txt_calc_selon + " SIA 380/1: 2009",txt_batiment_new},
														{"2",txt_calc_selon + " SIA 380/1: 2007",txt_batiment_new},
														{"8",txt_calc_selon + " SIA 380/1: 2016",txt_batiment_ren},
														{"6",txt_calc_selon + " SIA 380/1: 2009",txt_batiment_ren},
														{"4",txt_calc_selon + " SIA 380/1: 2007",txt_batiment_ren}};
		} else {
				calcvalues = new String[][] {{"5",txt_calc_selon + " SIA 380/1: 2009",txt_batiment_new},
														{"2",txt_calc_selon + " SIA 380/1: 2007",txt_batiment_new},
														{"6",txt_calc_selon + " SIA 380/1: 2009",txt_batiment_ren},
														{"4",txt_calc_selon + " SIA 380/1: 2007",txt_batiment_ren}};
		} 
		return calcvalues;
	}
	
	public String getSourceForMeteoStation(String id_met) {
		String res = ""; //analyser id_met pour déterminer src
		if (id_met == null) {
			return res;
		}
		
		String ids[] = id_met.split(",");
		
		// An id without a comma has no second part to form the key, so no source can match and the
		// empty string is returned.
		if (ids.length < 2) {
			return res;
		}
		ArrayList<String> al = ((DM_Met)Ecad2007.getDM_Met()).getMetSrc();
		Iterator<String> it = al.iterator();
		while (it.hasNext()) {
			String src = it.next();
			// A throwaway DM_Met is built per source only to read that source's station table, so
			// the cost grows with the number of sources.
			DM_Met dmMet = new DM_Met("-1,0,"+src);
			Map<String,Object[]> mm = dmMet.getMetSia(); //clé: "1304,550"
			// Stations are keyed by "id,altitude"-style pairs, so "1304,550,x" matches on
			// "1304,550"; the first source holding the key wins.
			if (mm.get(ids[0]+","+ids[1]) != null) {
				res = src;
				break;
			}
		}
		
		return res;
	}
	
	public String[][] getMeteoSources(ArrayList<String> sources) {
		int dim = sources.size();
		String[][] res = new String[dim][2];
		for (int ii=0;ii<dim;ii++) {
			res[ii][0] = sources.get(ii);
			res[ii][1] = sources.get(ii);
		}
		return res;
	}
	
	public String[][] getMeteoStations(Map<String,Object[]> stations) {
		if (stations != null) {
			Globals.println("stations: " + stations.size());
		}
		ArrayList<Object> metstat = new ArrayList<Object>(); // {(String) id, (Object[]) données station}
		// The map is dereferenced here even when null, so a null argument throws although the size
		// print above is guarded.
		Set keyset = stations.keySet();
		int cter = 0;
		String key = null;
		Object[] row = null;
		// Rows are filled in name order after the sort, so row i of the result is not tied to any
		// map iteration order.
		String[][] metvalues = new String[stations.size()][3]; // [nb_station][0...]: id_sta; [1]:nom stat; [2] alti
		for(Iterator iterator = keyset.iterator(); iterator.hasNext() ; ) {
			key = (String)iterator.next();
			row = (Object[])(Object[])stations.get(key);
			metstat.add(new Object[]{key,row});
		}
		Collections.sort(metstat,new MetComparator());
		for(Iterator iterator = metstat.iterator(); iterator.hasNext() ; ) {
			row = (Object[])(Object[])iterator.next();
			// Column 3 of a station row is formatted with df0 plus " m"; df0 must be set before
			// this runs or the call fails.
			metvalues[cter] = new String[] {(String)row[0],(String)((Object[])(Object[])row[1])[0],df0.format(Globals.getDoubleValue(((Object[])(Object[])row[1])[3])) + " m"};
			cter ++;
		}
		return metvalues;
	}
	
	private String getProjectFileName() {
		//récupérer le nom du projet
		String res = "";
		String proPath = config.getPropertyString("properties","dir",new String[]{"mf","pro"});
		if (proPath != null) {
			File proFile = new File(proPath);
			if (proFile.isFile()) {
				proPath = proFile.getName();
				if (proPath != null) {
					// Keeps only the name part before ".pro"; a file name without ".pro" makes
					// indexOf return -1 and substring throw.
					res = proPath.substring(0,proPath.indexOf(".pro"));
				}
			}
		}
		return res;
	}	
	
	public int displayMessageBox(String txt) {
		return displayMessageBox(txt,-1);
	}
	
	public int displayMessageBox(String txt,int optionType) {
		int res = 0;
    	JTextPane jTP_txt = new JTextPane();
    	jTP_txt.setContentType("text/html");
    	jTP_txt.setBackground(bgcolor);
		txt = globals.transformToHTML(txt,bgcolor);
    	jTP_txt.setText(txt);
    	jTP_txt.setEditable(false);
    	
    	jTP_txt.addHyperlinkListener(new MainFrame_HyperlinkAdapter(this));
			StyledDocument doc = jTP_txt.getStyledDocument();
				Style style = jTP_txt.addStyle("FT_STAND", null);
			StyleConstants.setFontFamily(style, FT_STAND.getFamily());
			StyleConstants.setFontSize(style, FT_STAND.getSize());
			StyleConstants.setBackground(style, this.getBackground());
		// The style is applied over the HTML text length, which covers at least the whole
		// document, with replace=false so existing HTML attributes are kept.
		doc.setCharacterAttributes(0, txt.length(), style, false);
    	
    	// An option type of -1 shows a plain message and returns 0; any other value is passed to a
    	// confirm dialog and its choice returned.
    	if (optionType == -1) {
    		JOptionPane.showMessageDialog(this, jTP_txt,Globals.getGenericName(),JOptionPane.INFORMATION_MESSAGE);
    	} else {
    		res = JOptionPane.showConfirmDialog(this, jTP_txt,Globals.getGenericName(),optionType,JOptionPane.INFORMATION_MESSAGE);
    	}
		return res;
	}
	
	/* Création des tables pour selvelix */
	private void createNewProject(boolean dbIsClosed,String proFile){
		String ecadDataDir = System.getProperty("ecad.home.dir");
		String fileSeparator = System.getProperty("file.separator");
		String dir = ecadDataDir + "data"+fileSeparator+"var"+fileSeparator+Globals.PROJECT_NAME;
		String defdir = ecadDataDir + "data"+fileSeparator+"var"+fileSeparator+Globals.DEFAULT_NAME;
		Runtime runtime = Runtime.getRuntime();
		runtime.gc();
		// The project database is closed and its Scy dropped before its folder is emptied, so the
		// files are not held open while being deleted.
		if (!dbIsClosed) {
			//Déconnecter la BD pour liberer le dossier
			globals.closeDb(dir);
			Ecad2007.removeScy(Globals.PROJECT_NAME);
		}
		// The project folder is wiped and refilled from the default folder; the Scy lookups below
		// then read the fresh copy.
		globals.deleteFiles(new File(dir).listFiles());
		globals.copyFiles(defdir,dir);
		Scy escy = Ecad2007.getScy(Globals.ENERCAD_NAME);
		Scy pscy = Ecad2007.getScy(Globals.PROJECT_NAME);
		Ecad2007.setLicenseLevel(escy.getLongValue("fLevel"));
		// The license level is written to the project only when positive, so the copied default
		// value stays otherwise.
		if (Ecad2007.getLicenseLevel() > 0) {
			pscy.setValue("fLevel",String.valueOf(Ecad2007.getLicenseLevel()));
		}
		pscy.setValue("buildVER",String.valueOf(Globals.int_ver));
		pscy.setValue("scode",escy.getValue("scode"));
		// Config is reloaded so the stored project path reflects the file on disk; a null proFile
		// resets the path to the user home, an empty one leaves it unchanged.
		config = new Config(System.getProperty("conf.file.name"));
		if(proFile == null) {
			String userHome = System.getProperty("user.home");
			config.setPropertyString("properties","dir",new String[]{"mf","pro"},userHome);
		}
		else if (!proFile.equals("")) {
			config.setPropertyString("properties","dir",new String[]{"mf","pro"},proFile);
		}
		// The window layout maps are replaced, not cleared, before being refilled from the project
		// values.
		m_zorder = new HashMap<Integer,Integer>(5);
		m_loc = new HashMap<Integer,Integer[]>(5);	
		m_open = new HashMap<Integer,Integer>(5);
		
		// position des fenêtres internes
		String loc = pscy.getValue("imf_pos");
		// Defaults describe one internal frame: id 0 at 50,50; a stored value is used only if it
		// contains a comma.
		String aloc[] = {"0","50","50"}; // 1 seule imf
		if (loc != null) {
			if (loc.contains(",")) {
				aloc = loc.split(",");
			}
		}
		String zo = pscy.getValue("imf_zorder");
		String azo[] = {"0","0"}; // 1 seule imf
		if (zo != null) {
			if (zo.contains(",")) {
				azo = zo.split(",");
			}
		}
		String open = pscy.getValue("imf_open");
		String aopen[] = {"0","0"}; // 1 seule imf
		if (open != null) {
			if (open.contains(",")) {
				aopen = open.split(",");
			}
		}
		if (aloc != null) {
			// Positions come in triples id,x,y; a trailing incomplete triple is ignored by the
			// integer division, e.g. 7 values give 2 entries.
			for (int ii=0;ii<aloc.length/3;ii++) {
				m_loc.put(Globals.getInteger(aloc[ii*3]),new Integer[]{Globals.getInteger(aloc[ii*3+1]),Globals.getInteger(aloc[ii*3+2])});
			}
		}
		if (azo != null) {
			// Z-order and open flags come in pairs id,value; an odd trailing value is ignored the
			// same way.
			for (int ii=0;ii<azo.length/2;ii++) {
					m_zorder.put(Globals.getInteger(azo[ii*2]),Globals.getInteger(azo[ii*2+1]));
			}
		}
		if (aopen != null) {
			for (int ii=0;ii<aopen.length/2;ii++) {
					m_open.put(Globals.getInteger(aopen[ii*2]),Globals.getInteger(aopen[ii*2+1]));
			}
		}	
		
		// Only from version 520 with license level above 2 is the mandatory internal frame id 0
		// rebuilt and the zone menu recreated.
		if (Globals.int_ver>=520 && Ecad2007.getLicenseLevel() > 2 ) {
			m_jmi_pro_zone_user = new HashMap<Integer,JMenuItem>(2);
			//----- imf is obligatory (id = 0)			
			int id_z = 0;
			InternalMainFrame imf = new InternalMainFrame(id_z,new Rectangle(imf_loc.x,imf_loc.y,imf_dim.width,imf_dim.height));
			Ecad2007.clearInternalMainFrame();
			Ecad2007.addInternalMainFrame(imf);
			Ecad2007.clearDM_Elements();
			createZoneMenuItem(true);
			
		}
	}
	
	private JMenuItem createSubZoneMenuItem(int id, String title, ImageIcon ic) {
		JMenuItem jmi = new JMenuItem();
		jmi.setContentAreaFilled(true);
		jmi.setFont(FT_STAND);
		jmi.setIcon(ic);
		jmi.setText(title);
		// The action command carries only the title while the component name also carries the id,
		// so two zones with the same title share a command.
		jmi.setActionCommand("jMI_pro_zone_"+title);
		jmi.setName(String.format("%s_%s_%d","jMI_pro_zone",title,id));
		jmi.addActionListener(mf_AA);	
		return jmi;
	}
	
	private boolean openProject() {
		return openProject(false);
	}
}
