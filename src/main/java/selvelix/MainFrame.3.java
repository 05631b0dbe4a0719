package selvelix;

import core.Calculation;
import core.ComponentUtils;
import core.Config;
import core.FileUtilities;
import core.JarFile;
import core.PrintUtilities;
import core.hibernate.pro.dao.HibernateSreDao;
import core.hibernate.pro.dao.HibernateZoneDao;
import core.hibernate.pro.db.Envelope;
import core.hibernate.pro.db.Sre;
import core.hibernate.pro.db.Zone;

import selvelix.dialogs.DlgAdmin;
import selvelix.dialogs.DlgCeb;
import selvelix.dialogs.DlgFenetreU;
import selvelix.dialogs.DlgHorizon;
import selvelix.dialogs.DlgHorizon2;
import selvelix.dialogs.DlgHorizon2016;
import selvelix.dialogs.DlgKBOB;
import selvelix.dialogs.DlgLogin;
import selvelix.dialogs.DlgOutCeb;
import selvelix.dialogs.DlgOutFlux;
import selvelix.dialogs.DlgOutQh;
import selvelix.dialogs.DlgOutTableau;
import selvelix.dialogs.DlgPreferences;
import selvelix.dialogs.DlgResume;
import selvelix.dialogs.DlgValeurUDef;
import selvelix.dialogs.HelpPane;
import selvelix.dialogs.InternalActiveSolarFrame;
import selvelix.dialogs.InternalMainFrame;
import selvelix.printdlg.PrtFenetreU;
import selvelix.printdlg.PrtSIA;
import selvelix.printdlg.PrtValeurU;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

import eltador.DlgCompassCard;
import eltador.DlgCompassCard2016;
import eltador.HorizonIcon;
import eltador.HorizonIcon2016;

import prisavel.HTMLMessageDialog;

/**
 * Graphic interface for SelveLix.
 * 
 */
public class MainFrame extends JFrame
{
  Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);

  // Panel of 'MainFrame'
  MainFramePanel mfp;

  /** Helper integers, indicating internal selection. */
  int prev_imf_id = -1;

  Color bgcolor;

  /**
   * DataModule for GeneralDialog.
   * 
   */
  DM_Trad gen_trad;

  /**
   * DataModule for MainFrame menues.
   * 
   */
  transient DM_Help mfhelp;

  /**
   * Help pane showing the license information.
   * 
   */
  HelpPane hp;

  // DataModule to manage Data from Zone(H2).
  transient HibernateZoneDao hibernateZoneDao = new HibernateZoneDao();

  // DataModule to manage Data from Sre(H2).
  transient HibernateSreDao hibernateSreDao = new HibernateSreDao();

  /** Indicatif for 'Save_As'. */
  boolean b_saveas = false;

  /** Used references for creating new objects. */
  Point imf_loc = new Point(25, 45);
  Dimension imf_dim = new Dimension(760, 600);

  /** Menu items. */
  JMenuItem jMI_file_new = new JMenuItem();
  JMenuItem jMI_file_open = new JMenuItem();
  JMenuItem jMI_file_save = new JMenuItem();
  JMenuItem jMI_file_saveas = new JMenuItem();
  JMenuItem jMI_file_exit = new JMenuItem();

  JMenuItem jMI_file_print_justificatif_g = new JMenuItem();
  JMenuItem jMI_file_print_justificatif_p = new JMenuItem();
  JMenuItem jMI_file_print_flux = new JMenuItem();
  JMenuItem jMI_file_print_table = new JMenuItem();
  JMenuItem jMI_file_print_report = new JMenuItem();
  JMenuItem jMI_file_print_ceb = new JMenuItem();
  JMenuItem jMI_file_print_coeffU = new JMenuItem();

  JMenuItem jMI_pro_admin = new JMenuItem();
  JMenuItem jMI_pro_horizon = new JMenuItem();

  JMenuItem jMI_pro_zone_new = new JMenuItem();
  JMenuItem jMI_pro_zone_rename = new JMenuItem();
  JMenuItem jMI_pro_zone_del = new JMenuItem();
  JMenuItem jMI_pro_zone_dupl = new JMenuItem();

  JMenuItem jMI_tools_valDefU = new JMenuItem();
  JMenuItem jMI_tools_fenU = new JMenuItem();
  JMenuItem jMI_tools_ceb_standard = new JMenuItem();
  JMenuItem jMI_tools_ceb_expert = new JMenuItem();
  JMenuItem jMI_tools_sol = new JMenuItem();
  JMenuItem jMI_tools_turn_building = new JMenuItem();

  JMenuItem jMI_out_qh = new JMenuItem();
  JMenuItem jMI_out_flux = new JMenuItem();
  JMenuItem jMI_out_graph = new JMenuItem();
  JMenuItem jMI_out_tableau = new JMenuItem();
  JMenuItem jMI_out_resume = new JMenuItem();
  JMenuItem jMI_out_envelope = new JMenuItem();
  JMenuItem jMI_out_calc = new JMenuItem();
  JMenuItem jMI_out_ceb = new JMenuItem();
  JMenuItem jMI_out_kbob = new JMenuItem();

  JMenuItem jMI_help_doc = new JMenuItem();
  JMenuItem jMI_help_license = new JMenuItem();
  JMenuItem jMI_help_license_new = new JMenuItem();
  JMenuItem jMI_help_license_update = new JMenuItem();
  JMenuItem jMI_help_license_activate = new JMenuItem();
  JMenuItem jMI_help_license_plus = new JMenuItem();

  JMenuItem jMI_help_biblio_import_old = new JMenuItem();
  JMenuItem jMI_help_biblio_import_new = new JMenuItem();
  JMenuItem jMI_help_biblio_export = new JMenuItem();

  JMenuItem jMI_help_ecad_search = new JMenuItem();
  JMenuItem jMI_help_ecad_help = new JMenuItem();
  JMenuItem jMI_help_prefs = new JMenuItem();
  JMenuItem jMI_help_about = new JMenuItem();

  /** To have Finals from EnerCAD. */
  Globals globals = new Globals();

  /** Buttons for Toolbar. */
  JButton jB_new = new JButton();
  JButton jB_open = new JButton();
  JButton jB_exit = new JButton();
  JButton jB_fenU = new JButton();
  JButton jB_valDefU = new JButton();
  JButton jB_turn_building = new JButton();
  JButton jB_save = new JButton();
  HorizonIcon horizonIcon;
  HorizonIcon2016 horizonIcon2016;
  JButton jB_horizon = new JButton();
  JButton jB_calc = new JButton();
  JButton jB_qh = new JButton();
  JButton jB_graph = new JButton();
  JButton jB_flux = new JButton();
  JButton jB_tableau = new JButton();
  JButton jB_ceb = new JButton();
  JButton jB_admin = new JButton();

  // Texts for not translated Titles or Messages
  String txt_open_zone = "Ouvrir";

  String txt_close_zone = "Ferner";

  String txt_activate_zone = "Activer";

  /**
   * Title of the U-values document, also used for its file name.
   * 
   */
  String txt_coefU = "Coefficients-U des composants de l'enveloppe";

  /**
   * Label of the input asking for the name of a zone.
   * 
   */
  String txt_zone_name = "Nom de la zone";

  /**
   * Label of the input asking for the name of a new zone.
   * 
   */
  String txt_zone_name_new = "Nom de la nouvelle zone";

  /**
   * Title of the dialog turning the building.
   * 
   */
  String txt_tools_turn_building = "Tourner b\u00e2timent";

  String txt_lic = "Licence";

  String txt_prefs = "Pr\u00e9f\u00e9rences ...";

  String txt_dlg_outFlux = "Diagramme des flux";

  String txt_message_about;

  /** Listener for 'MainFrame' for complete application. */
  void actionPerformed(ActionEvent ae)
  {
    File db_usrcat;

    if (ae.getSource() == jB_new || ae.getSource() == jMI_file_new)
    {
      int yes = 0; 
      yes = JOptionPane.showConfirmDialog(this, globals.transformToHTML(txt_message_new,bgcolor), "EnerCAD-info", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
      if(yes == 0)
      {
        initializeNewProject();
        mfp = createNewMainFramePanel(true);
      }
    }
    else if (ae.getSource() == jB_open || ae.getSource() == jMI_file_open)
    {
      if (Ecad2007.lLevel > 0)
      {
        int yes = javax.swing.JOptionPane.showConfirmDialog(this, globals.transformToHTML(txt_message_alert_open,bgcolor), "EnerCAD-info", javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE);
        if(yes == 0)
        {
          openProject(true);
          Component glasspane = ((JFrame)SwingUtilities.getRoot(this)).getGlassPane();
          glasspane.setCursor(new Cursor(Cursor.WAIT_CURSOR));
          glasspane.setVisible(true);
          mfp = createNewMainFramePanel(true);
          glasspane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          glasspane.setVisible(false);
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this,  globals.transformToHTML(txt_message_open,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jB_save || ae.getSource() == jMI_file_save)
    {
      if (Ecad2007.lLevel > 0)
      {
        String dir = System.getProperty("ecad.home.dir") + "data" + File.separator + "var" + File.separator + Globals.PROJECT_NAME;
        JarFile jf = new JarFile(this,dir);
        String proPath = null;
        proPath = Globals.getProjectAbsolutePath();
        if(b_saveas == false) proPath = null;
        if (proPath == null)
        {
          jf.createJarFile();
        }
        else if(proPath.trim().equals(""))
        {
          jf.createJarFile();
        }
        else
        {
          jf.createJarFile(new File(proPath));
        }
        
        
      }
      else
      {
        JOptionPane.showMessageDialog(this, globals.transformToHTML(txt_message_save,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jMI_file_saveas)
    {
      if (Ecad2007.getLicenseLevel() > 0)
      {
        String ecadDataDir = System.getProperty("ecad.home.dir");
        String dir = ecadDataDir + "data" + File.separator + "var" + File.separator + Globals.PROJECT_NAME;
        JarFile jf = new JarFile(this,dir);
        jf.createJarFile();
        config = new Config(System.getProperty("conf.file.name"));
        // The chosen location is read back from the configuration file, which createJarFile is
        // expected to have updated; an empty value leaves the window title without a path.
        String proPath = config.getPropertyString("properties","dir",new String[]{"mf","pro"});
        // The stored path has its backslashes encoded as "&#92;" and they are restored before the
        // path is kept.
        Globals.setProjectAbsolutePath(proPath.replaceAll("&#92;", "\\\\"));
        if(!proPath.equals("")) proPath = "  -  " + proPath;
        setTitle(new StringBuilder().append(Globals.getGenericName()).append(" ").append(Globals.getVersion()).append(" (").append("2021-03-02").append(")").append(proPath).toString());
        b_saveas = true;
      }
      else
      {
        JOptionPane.showMessageDialog(this, globals.transformToHTML(txt_message_saveas,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jB_exit || ae.getSource() == jMI_file_exit)
    {
      if (Ecad2007.getLicenseLevel() <= 0)
      {
        int ok = displayMessageBox(txt_message_exit, 2);
        if (ok == 0)
          System.exit(0);

      }
      else
      {
        quitApplication();
        System.exit(0);
      }
    }
    // Start documents
    else if (ae.getSource() == jMI_file_print_justificatif_g)
    {
      long fLevel = 4;
      // When int_ver is 515 the file level stays at 4, which passes every level check below;
      // otherwise it comes from the file's own record.
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");;
      long lLevel = Ecad2007.getLicenseLevel();
      // A positive file level permits printing by itself; a negative one defers to the license
      // level; a file level of zero always refuses.
      if (fLevel > 0 || (fLevel < 0 && lLevel > 0))
      {
        updateCalc();
        PrtSIA prtsia = new PrtSIA("jglobal");
        PrintUtilities pu = new PrintUtilities(this);
        String xx = prtsia.buildFoJGlobal();
        String globals = getProjectFileName();
        // The PDF name is prefixed with the project file name when there is one, for example
        // "house_globals"; with no project name it is just "globals".
        if (globals.equals("")) globals = "globals";
        else globals = String.format("%s_%s", globals, "globals");
        boolean res = pu.printFop(xx, globals);
        if (res)
        {
          pu.openPdf();
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this, globals.transformToHTML(txt_message_file_print,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jMI_file_print_justificatif_p)
    {
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");
      long lLevel = Ecad2007.getLicenseLevel();
      // Single-point, flux, table and CEB documents need a level above 2, either from the file or,
      // when the file level is negative, from the license.
      if (fLevel > 2 || (fLevel < 0 && lLevel > 2))
      {
        updateCalc();
        PrtSIA prtsia = new PrtSIA("jponctuel");
        PrintUtilities pu = new PrintUtilities(this);
        String xx = prtsia.buildFoJPonctuel();
        String single = getProjectFileName();
        if (single.equals("")) single = "single";
        else single = String.format("%s_%s", single, "single");
        boolean res = pu.printFop(xx, single);
        if (res)
        {
          pu.openPdf();
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this, globals.transformToHTML(txt_message_file_print,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jMI_file_print_flux)
    {
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");
      long lLevel = Ecad2007.getLicenseLevel();
      if (fLevel > 2 || (fLevel < 0 && lLevel > 2))
      {
        updateCalc();
        PrtSIA prtsia = new PrtSIA("jflux");
        PrintUtilities pu = new PrintUtilities(this);
        prtsia.buildFoJFlux();
        String flux = getProjectFileName();
        if (flux.equals("")) flux = "flux";
        else flux = String.format("%s_%s", flux, "flux");
        boolean res = pu.printMergedFop(prtsia.getFopForm(), prtsia.getImagesFop(), flux);
        if (res)
        {
          pu.openPdf();
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this, globals.transformToHTML(txt_message_file_print,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jMI_file_print_table)
    {
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");
      long lLevel = Ecad2007.getLicenseLevel();
      if (fLevel > 2 || (fLevel < 0 && lLevel > 2))
      {
        updateCalc();
        PrtSIA prtsia = new PrtSIA("jtable");
        PrintUtilities pu = new PrintUtilities(this);
        prtsia.buildFoJTable();
        String table = getProjectFileName();
        if (table.equals("")) table = "table";
        else table = String.format("%s_%s", table, "table");
        boolean res = pu.printMergedFop(prtsia.getFopForm(), prtsia.getImagesFop(), table);
        if (res)
        {
          pu.openPdf();
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this, globals.transformToHTML(txt_message_file_print,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jMI_file_print_report)
    {
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");;
      long lLevel = Ecad2007.getLicenseLevel();
      // The report is allowed when either level is positive, so a zero or negative file level can
      // still print with a licensed copy.
      if (fLevel > 0 || lLevel > 0)
      {
        updateCalc();
        PrtSIA prtsia = new PrtSIA("resume");
        PrintUtilities pu = new PrintUtilities(this);
        String xx = prtsia.buildFoJReport();
        String report = getProjectFileName();
        if (report.equals("")) report = "report";
        else report = String.format("%s_%s", report, "report");
        boolean res = pu.printFop(xx, report);
        if (res)
        {
          pu.openPdf();
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this, globals.transformToHTML(txt_message_file_print,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jMI_file_print_ceb)
    {
      // The CEB document exists only for int_ver above 426; on earlier versions the menu item does
      // nothing and shows no message.
      if (Globals.int_ver > 426)
      {
        long fLevel = 4;
        if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");;
        long lLevel = Ecad2007.getLicenseLevel();
        boolean b_lic = fLevel > 2 || (fLevel < 0 && lLevel > 2);
        if (b_lic)
        {
          updateCalc();
          PrtSIA prtsia = new PrtSIA("cecb");
          PrintUtilities pu = new PrintUtilities(this);
          prtsia.buildFoJCeb();
          String ceb = getProjectFileName();
          if (ceb.equals("")) ceb = "ceb";
          else ceb = String.format("%s_%s", ceb, "ceb");
          boolean res = pu.printMergedFop(prtsia.getFopForm(), prtsia.getImagesFop(), ceb);
          if (res == true)
          {
            pu.openPdf();
          }
        }
        else
        {
          JOptionPane.showMessageDialog(this, globals.transformToHTML(txt_message_file_print,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
        }
      }
    }
    else if (ae.getSource() == jMI_file_print_coeffU)
    {
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");
      long lLevel = Ecad2007.getLicenseLevel();
      
      Globals.println("Prepares printing U-values:");
      Globals.println("License level: " + lLevel + " File license level: " + fLevel);
      // The comparator orders the envelope elements and drops those it considers equal, so a
      // component used in several zones is printed once.
      TreeSet<Envelope> ts = new TreeSet<Envelope>(new CompComparator());

      // This is the negation of the usual "level above 2" rule: refuse when the file level is at
      // most 2 and it is not a negative level backed by a license above 2.
      if (fLevel <= 2 && (fLevel >= 0 || lLevel <= 2))
      {
        JOptionPane.showMessageDialog(this, globals.transformToHTML(txt_message_file_print,bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
        return;
      }

      TreeMap<Integer, InternalMainFrame> tm = Ecad2007.getImf();

      if (tm != null)
      {
        for (Iterator<InternalMainFrame> iterator = tm.values().iterator(); iterator.hasNext();)
        {
          InternalMainFrame imf = iterator.next();
          int idZ = imf.getIdZone();
          // select only from this Zone
          DM_Element dm_element = new DM_Element(idZ,0);
          // The same lookup is run again on the next line; the first result only serves to skip
          // zones that return null.
          Map<Integer, Envelope> m_elements = dm_element.getElementDataByBitWiseCheck("15,3,127");
          if(m_elements!=null) ts.addAll(dm_element.getElementDataByBitWiseCheck("15,3,127").values());
        }
      }

      if (ts.size() == 0)
      {
        String print_no_valu = String.format("%s.", Ecad2007.getTraduction("gen").getCodeLan("print_no_valu"));
        JOptionPane.showMessageDialog(this, print_no_valu, "EnerCAD-info", JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      // pages[0] counts the pages added so far and pages[1] holds the number of elements, which is
      // an upper bound because some elements are skipped.
      int[] pages = { 0, ts.size() };
      ArrayList<Component> components = new ArrayList<Component>(ts.size());

      String ref;
      String[] cc;
      Envelope envelope;

      int ii,nlay,type;

      Object[] refs;

      Object[][] data;
      String[][] dimdata;
      String[][] flags;

      DMpr_Comp dmpr_comp = Ecad2007.getDMpr_Comp();
      for (Iterator<Envelope> iterator = ts.iterator(); iterator.hasNext();)
      {
        envelope = iterator.next();
        DMpr_ValU datamodule = new DMpr_ValU();
        Calculation calc = new Calculation();

        ref = "";
        if (envelope != null) ref = envelope.getId_c();
        // The component reference is a comma-separated string; its second field selects the kind,
        // "1" for layered components and "2" for windows, and fewer than five fields means it is
        // skipped.
        cc = ref.split(",");
        if(cc == null || cc.length < 5) continue;
        if(cc[1].equals("1"))
        {
          // Accmat
          if(dmpr_comp.checkComponent(ref) == false)
          {
            refs = dmpr_comp.getComponentByBitWiseCheck(ref,4);
            if (refs != null) ref = cc[0] + "," + cc[1] + "," + Globals.getStringValue(refs[17] + "," + cc[3] + "," + cc[4]);
          }

          if (dmpr_comp.checkComponent(ref) == false) continue;

          nlay = dmpr_comp.getNumbersOfLayers(ref);

          datamodule.setComponentName(dmpr_comp.getComponentName(ref));
          datamodule.setValeurU(dmpr_comp.getComponentU_C(ref));
          datamodule.setRAie(dmpr_comp.getRAie(ref));
          datamodule.setNLay(nlay);
          datamodule.setDimRS(dmpr_comp.getDimRS(ref));
          datamodule.setPontTherm(dmpr_comp.getPontTherm(ref));

          data = dmpr_comp.getMatDataExt(ref);
          dimdata = dmpr_comp.getDimData(ref);
          ComponentUtils componentUtils = new ComponentUtils(ref);
          type = componentUtils.getType();
          flags = dmpr_comp.getComponentFlags(ref);
          // Types 2 and 3 have their layer, dimension and flag arrays reversed for display only;
          // the calculation below is given the arrays in their original order.
          if( type == 2 || type == 3)
          {
            Map<String,Object> map = globals.reverseArrays(data, dimdata, flags);
            data = (Object[][])map.get("data");
            dimdata = (String[][])map.get("dimdata");
            flags = (String[][])map.get("flags");
          }
          datamodule.setDlgData(data);
          datamodule.setDlgd(dimdata);
          datamodule.setDlgFlags(flags);

          calc.setData(dmpr_comp.getMatDataExt(ref));
          calc.setDimData(dmpr_comp.getDimData(ref));
          calc.setFlags(dmpr_comp.getComponentFlags(ref));
          calc.setRAie(datamodule.getRAie());
          calc.setCT(config.getPropertyInt("constants", "cT"));
          pages[0]++;
          PrtValeurU prtValeurU = new PrtValeurU(String.valueOf(type), datamodule, calc, pages);
          // Both the printed page and the calculation use a fixed temperature pair of 20 and 0.
          prtValeurU.setTemps(20, 0);
          components.add(prtValeurU);

        }
      }

      DB_cat db_win = Ecad2007.getWinLibrary();
      Vector[] vct_data16 = db_win.getVectorDataM16();

      // Windows are collected in a second pass so that all layered components come before any
      // window in the printed document.
      for (Iterator<Envelope> iterator = ts.iterator(); iterator.hasNext();)
      {
        envelope = iterator.next();
        Calculation calc = new Calculation();

        ref = "";
        if (envelope != null) ref = envelope.getId_c();
        cc = ref.split(",");
        if(cc == null || cc.length < 5) continue;
        if(cc[1].equals("2"))
        {
          // Windows
          double[] wvalue = dmpr_comp.getWindowValues(ref);
          double dbl_temp = 0.0;
          for(ii=0;ii<wvalue.length;ii++) dbl_temp += Math.abs(wvalue[ii]);
          // A window whose values are all zero has nothing to print and takes no page.
          if(dbl_temp>0.0)
          {
            pages[0]++;
            components.add(new PrtFenetreU(ref,vct_data16,wvalue,calc,pages));
          }
        }
      }

      PrintUtilities pu = new PrintUtilities(this, components);

      String pdf;
      pdf = txt_coefU;

      if (pdf == null) pdf = "";
      pdf = pdf.trim();
      Globals.println("U-values file name: " + pdf);
      // The document title is made usable as a file name before ".pdf" is appended, and the
      // project name is put in front when there is one.
      pdf = this.globals.getSecureFileName(pdf) + ".pdf";
      Globals.println("U-values secured file name: " + pdf);

      String projectFileName = getProjectFileName();
      if (!projectFileName.equals(""))
      {
        pdf = String.format("%s_%s", projectFileName, pdf);
      }
      pu.setPdfToPrint(pdf);
      if (pu.printComponent())
      {
        pu.openPdf();
      }
    }
    // end docs
    else if (ae.getSource() == jB_valDefU || ae.getSource() == jMI_tools_valDefU)
    {
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      DlgValeurUDef dlg_valUDef = new DlgValeurUDef(this, gen_trad.getCodeLan("ti_valu"), true);
      dlg_valUDef.setVisible(true);
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    else if (ae.getSource() == jMI_tools_ceb_expert || ae.getSource() == jMI_tools_ceb_standard)
    {
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");
      long lLevel = Ecad2007.getLicenseLevel();
      boolean b_standard = true;
      if (ae.getSource() == jMI_tools_ceb_expert) b_standard = false;
      // Unlike printing, these tools need both levels at 2 or more; a negative file level is never
      // enough here.
      if (fLevel >= 2 && lLevel >= 2)
      {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        DlgCeb dlg_cecb = Ecad2007.getDlgCeb();
        dlg_cecb.setMode(b_standard);
        dlg_cecb.setVisible(true);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
      else
      {
        JOptionPane.showMessageDialog(this, this.globals.transformToHTML(txt_err_demo+".",bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jB_turn_building || ae.getSource() == jMI_tools_turn_building)
    {
      if (Ecad2007.getDM_Element(0) == null) Ecad2007.setDM_Element(0,new DM_Element(0));

      // The newer compass dialog needs int_ver 510 or higher, a license and calculation mode 7 or
      // above; in every other case the older dialog is used.
      if (Globals.int_ver >= 510 && Ecad2007.getLicenseLevel() > 0 && Ecad2007.getCalcmod().intValue() >= 7)
      {
        if (Ecad2007.dlgCompassCard2016 == null) Ecad2007.dlgCompassCard2016 = new DlgCompassCard2016(this, txt_tools_turn_building, false, true);
        Object object = Ecad2007.getActiveInternalMainFrame();
        if (object instanceof InternalMainFrame)
        {
          InternalMainFrame imf = (InternalMainFrame) object;
          int orientation = 1;
          // orientation of the selected facade or of the whole building
          if (imf.getSelectedIndex() == 2)
          {
            Ecad2007.dlgCompassCard2016.setType(2);
            int idF = imf.getIdFacade();
            if (Ecad2007.dataF == null) Ecad2007.dataF = new DM_Facade();
            Map<Integer, Object[]> facade = Ecad2007.dataF.getRows();
            Object[] objects = facade.get(Integer.valueOf(idF));
            orientation = Globals.getIntValue(objects[1]);
          }
          else
          {
            Ecad2007.dlgCompassCard2016.setType(1);
            orientation = Ecad2007.getDM_Element(0).getBuildingOrientation()[0];
          }
          // The stored orientation starts at 1 while the dialog expects an index starting at 0.
          Ecad2007.dlgCompassCard2016.setDefaultOrientationId(orientation - 1);
          Ecad2007.dlgCompassCard2016.refresh();
          Ecad2007.dlgCompassCard2016.setVisible(true);
        }
      }
      else
      {
        if (Ecad2007.dlgCompassCard == null) Ecad2007.dlgCompassCard = new DlgCompassCard(this, txt_tools_turn_building, false, true);
        Object object = Ecad2007.getActiveInternalMainFrame();
        if (object instanceof InternalMainFrame)
        {
          InternalMainFrame imf = (InternalMainFrame) object;
          int orientation = 1;
          // orientation of the selected facade or of the whole building
          if (imf.getSelectedIndex() == 2)
          {
            Ecad2007.dlgCompassCard.setType(2);
            int idF = imf.getIdFacade();
            if (Ecad2007.dataF == null) Ecad2007.dataF = new DM_Facade();
            Map<Integer, Object[]> facade = Ecad2007.dataF.getRows();
            Object[] objects = facade.get(Integer.valueOf(idF));
            orientation = Globals.getIntValue(objects[1]);
          }
          else
          {
            Ecad2007.dlgCompassCard.setType(1);
            orientation = Ecad2007.getDM_Element(0).getBuildingOrientation()[0];
          }
          Ecad2007.dlgCompassCard.setDefaultOrientationId(orientation - 1);
          Ecad2007.dlgCompassCard.refresh();
          Ecad2007.dlgCompassCard.setVisible(true);
        }
      }
    }
    else if (ae.getSource() == jB_fenU || ae.getSource() == jMI_tools_fenU)
    {
      DlgFenetreU dlg_fenetre = new DlgFenetreU(this, gen_trad.getCodeLan("valuFen"), false);
      dlg_fenetre.setVisible(true);
    }
    else if (ae.getSource() == jB_horizon || ae.getSource() == jMI_pro_horizon)
    {
      if (Globals.int_ver < 427)
      {
        DlgHorizon dlgHorizon = new DlgHorizon(this, txt_dlg_horizon, true);
        globals.setLocation(dlgHorizon);
        dlgHorizon.setVisible(true);
        // The horizon icon is refreshed only when the dialog ends with exit state 2; any other
        // exit leaves the button as it was.
        if (dlgHorizon.getExitState() == 2)
        {
          horizonIcon.setAngles(Ecad2007.getDM_Pro().getAS_B());
          jB_horizon.setIcon(horizonIcon);
        }
      } 
      else
      {
        // Calculation modes below 7 always use the second horizon dialog; the 2016 dialog and its
        // icon are used only from int_ver 510 with mode 7 or above.
        if(Ecad2007.getCalcmod().intValue()<7)
        {
          DlgHorizon2 dlgHorizon = new DlgHorizon2(this, txt_dlg_horizon, true);
          globals.setLocation(dlgHorizon);
          dlgHorizon.setDlgHorizonVisible(true);
          if (dlgHorizon.getExitState() == 2)
          {
            horizonIcon.setAngles(Ecad2007.getDM_Pro().getAS_B());
            jB_horizon.setIcon(horizonIcon);
          }
        }
        else if((Globals.int_ver >= 510) && (Ecad2007.getCalcmod().intValue()>=7))
        {
          DlgHorizon2016 dlgHorizon = new DlgHorizon2016(this, txt_dlg_horizon, true);
          globals.setLocation(dlgHorizon);
          dlgHorizon.setDlgHorizonVisible(true);
          if (dlgHorizon.getExitState() == 2)
          {
            horizonIcon2016.setAngles(Ecad2007.getDM_Pro().getAS_B());
            jB_horizon.setIcon(horizonIcon2016);
          }
        }
        else
        {
          DlgHorizon2 dlgHorizon = new DlgHorizon2(this, txt_dlg_horizon, true);
          globals.setLocation(dlgHorizon);
          dlgHorizon.setVisible(true);
          if (dlgHorizon.getExitState() == 2)
          {
            horizonIcon.setAngles(Ecad2007.getDM_Pro().getAS_B());
            jB_horizon.setIcon(horizonIcon);
          }
        }
      }
    }
    else if (ae.getSource() == jMI_pro_zone_new)
    {
      /** Adds a new zone. */
      Object object = JOptionPane.showInputDialog(this, String.format("%s:", txt_zone_name_new), "EnerCAD-info", JOptionPane.QUESTION_MESSAGE, null, null, "");
      // A cancelled dialog gives null, and a blank name is refused, so no zone is created in
      // either case.
      if (object != null && !Globals.getStringValue(object).trim().isEmpty())
      {
        int dim = Ecad2007.getInternalMainFrames().size();
        // The new zone id is one more than the number of open zone frames, which assumes zone ids
        // run from 1 with no gaps.
        int id_z = dim + 1;

        // Zone wird in H2 DBeingetragen Table zone, sre
        Zone zone = new Zone();
        zone.setId_b(Globals.getShort(Ecad2007.ID_B));
        zone.setId_z(Globals.getShort(id_z));
        zone.setNom_z(Globals.getStringValue(object));
        hibernateZoneDao.insertZone(zone);

        // Speichern im H2
        for (int ii = 1; ii <= 10; ii++)
        {
          Sre sre = new Sre(Ecad2007.ID_B, id_z, ii + 10 * id_z);
          sre.setNom_n("");
          sre.setHh(new Double(0d));
          sre.setSre(new Double(0d));
          sre.setSre0(new Double(0d));
          hibernateSreDao.insertSre(sre);
        }

        // Add InternalMainFrame
        InternalMainFrame imf_new = new InternalMainFrame(dim + 1, new Rectangle(imf_loc.x + 35, imf_loc.y + 35, imf_dim.width, imf_dim.height));
        imf_new.getZone().setNOM(Globals.getStringValue(object));
        Ecad2007.addInternalMainFrame(imf_new);
        // Read Data from H2
        imf_new.refreshDialog();
        imf_new.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        // The new frame is put in front before refreshZOrder so that the recorded order matches
        // what is shown.
        mfp.add(imf_new);
        mfp.setComponentZOrder(imf_new, 0);
        refreshZOrder(dim + 1, true);
        imf_new.setVisible(true);
        imf_new.moveToFront();
      }
    }
    else if (ae.getSource() == jMI_pro_zone_rename)
    {
      InternalMainFrame imf = Ecad2007.getActiveInternalMainFrame();
      Object object = JOptionPane.showInputDialog(this, String.format("%s:", txt_zone_name), "EnerCAD-input", JOptionPane.QUESTION_MESSAGE, null, null, imf.getZone().getNOM());
      // A cancelled rename gives null and keeps the old name; an empty name is accepted.
      if (object != null)
      {
        imf.getZone().setNOM((String) object);
        imf.refreshZone();
        refreshZoneMenu();
      }
    }
    else if (ae.getSource() == jMI_pro_zone_dupl)
    {
      JOptionPane.showMessageDialog(this, "Dupliquer zone");
    }
    else if (ae.getSource() == jMI_pro_zone_del)
    {
      int dim = Ecad2007.getInternalMainFrames().size();
      if (dim > 1) JOptionPane.showMessageDialog(this, "Effacer zone");
    }
    else if (ae.getActionCommand().startsWith("jMI_pro_zone"))
    {
      if (ae.getSource() instanceof JMenuItem)
      {
        String proName = ((JMenuItem) ae.getSource()).getName();
        if (proName != null)
        {
          int id = Globals.getIntValue(proName.substring(proName.lastIndexOf("_") + 1));
          String title = proName.substring(0, proName.lastIndexOf("_"));
          title = title.substring(title.lastIndexOf("_") + 1);
          if (title != null)
          {
            InternalMainFrame imf = Ecad2007.getInternalMainFrame(id);
            // The action is identified by comparing it with the untranslated texts, so the menu
            // item names must use these same texts.
            if (title.equals(txt_open_zone))
            {
              imf.setVisible(true);
              mfp.add(imf);
              mfp.repaint();
              imf.moveToFront();
              refreshZOrder(id, true);
            }
            else if (title.equals(txt_close_zone))
            {
              mfp.remove(imf);
              mfp.repaint();
              refreshZOrder(id, false);
            }
            else if (title.equals(txt_activate_zone))
            {
              imf.moveToFront();
              refreshZOrder(id, true);
            }
            prev_imf_id = id;
          }
        }
      }
    }
    else if (ae.getSource() == jB_admin || ae.getSource() == jMI_pro_admin)
    {
      DlgAdmin dlgadmin = new DlgAdmin(this, txt_dlg_admin, true);
      globals.setLocation(dlgadmin);
      dlgadmin.setVisible(true);
    }
    else if (ae.getSource() == jB_qh || ae.getSource() == jMI_out_qh)
    {
      // An open heating dialog is closed before it is fetched again, so it is shown fresh and with
      // current graphs.
      if (Ecad2007.isDlgOutQh())
      {
        Ecad2007.getDlgOutQh().close();
      }
      DlgOutQh dlgOutQh = Ecad2007.getDlgOutQh();
      dlgOutQh.setVisible(true);
      Ecad2007.updateGraphs(Ecad2007.getDM_Zone(0));
    }
    else if (ae.getSource() == jB_graph || ae.getSource() == jMI_out_graph)
    {
      Ecad2007.getDlgOutGraph().setVisible(true);
      Ecad2007.updateGraphs(Ecad2007.getDM_Zone(0));
    }
    else if (ae.getSource() == jB_flux || ae.getSource() == jMI_out_flux)
    {
      if (Ecad2007.dlgOutFlux == null) Ecad2007.dlgOutFlux = new DlgOutFlux(this, txt_dlg_outFlux, false);
      Ecad2007.dlgOutFlux.setVisible(true);
      Ecad2007.updateGraphs(Ecad2007.getDM_Zone(0));
    }
    else if (ae.getSource() == jB_tableau || ae.getSource() == jMI_out_tableau)
    {
      if (Ecad2007.dlgOutTableau == null) Ecad2007.dlgOutTableau = new DlgOutTableau(this, txt_dlg_outTableau, false);
      Ecad2007.dlgOutTableau.setVisible(true);
      Ecad2007.updateGraphs(Ecad2007.getDM_Zone(0));
    }
    else if (ae.getSource() == jB_ceb || ae.getSource() == jMI_out_ceb)
    {
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");
      long lLevel = Ecad2007.getLicenseLevel();
      if (fLevel >= 2 && lLevel >= 2)
      {
        DlgOutCeb dlgOutCecb = Ecad2007.getDlgOutCecb();
        dlgOutCecb.setVisible(true);
      }
      else
      {
        JOptionPane.showMessageDialog(this, this.globals.transformToHTML(txt_err_demo+".",bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jMI_tools_sol)
    {
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");
      long lLevel = Ecad2007.getLicenseLevel();
      if (fLevel >= 2 && lLevel >= 2)
      {
        if (mfp != null)
        {
          InternalActiveSolarFrame iasf = Ecad2007.getInternalActiveSolarFrame();
          iasf.setVisible(true);
        }
      }
      else
      {
        JOptionPane.showMessageDialog(this, this.globals.transformToHTML(txt_err_demo+".",bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jMI_out_kbob)
    {
      long fLevel = 4;
      if(Globals.int_ver != 515)fLevel = (Ecad2007.getScy(Globals.ENERCAD_NAME)).getLongValue("fLevel");
      long lLevel = Ecad2007.getLicenseLevel();
      if (fLevel >= 2 && lLevel >= 2)
      {
        DlgKBOB dlgKbob = Ecad2007.getDlgKbob();
        dlgKbob.setVisible(true);
        updateCalc();
      }
      else
      {
        JOptionPane.showMessageDialog(this, this.globals.transformToHTML(txt_err_demo+".",bgcolor), Globals.getGenericName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    else if (ae.getSource() == jMI_out_resume)
    {
      Ecad2007.setRapportMode(1);
      if (!Ecad2007.isDlgResume()) Ecad2007.setDlgResume(new DlgResume(this, txt_dlg_Rapport, false));
      else
      {
        Ecad2007.getDlgResume().setTitle(txt_dlg_Rapport);
      }
      Ecad2007.getDlgResume().setVisible(true);
      updateCalc();
    }
    else if (ae.getSource() == jMI_out_envelope)
    {
      Ecad2007.setRapportMode(2);
      if (!Ecad2007.isDlgResume()) Ecad2007.setDlgResume(new DlgResume(this, txt_dlg_Enveloppe, false));
      else
      {
        Ecad2007.getDlgResume().setTitle(txt_dlg_Enveloppe);
      }
      Ecad2007.getDlgResume().setVisible(true);
      updateCalc();
    }
    else if (ae.getSource() == jB_calc || ae.getSource() == jMI_out_calc)
    {
      updateCalc();
    }
    else if (ae.getSource() == jMI_help_doc)
    {
      displayMessageBox(txt_message_help);
    }
    else if (ae.getSource() == jMI_help_license)
    {
      String msg = mfhelp.getCodeLan("license", "", true);
      hp = new HelpPane(this, msg, String.format("%s-%s", mfhelp.getCodeLan("license_tit"), Globals.getGenericName()));
      hp.addHyperlinkListener(new MainFrame_HyperlinkAdapter(this));
      hp.showPopupHelp(new Point(50, 25), new Dimension(getSize().width, 500));
    }
    // buy a new license
    else if (ae.getSource() == jMI_help_license_new)
    {
      String link = generateLink("new");
      globals.openURL(link);
    }
    // upgrade License period
    else if (ae.getSource() == jMI_help_license_update)
    {
      String link = generateLink("upgrade");
      globals.openURL(link);
    }
    // activate the license
    else if (ae.getSource() == jMI_help_license_activate)
    {
      String ti_lic = new StringBuilder().append(txt_lic).append(" ").append("EnerCAD").append(" ").append(Globals.getVersion()).append(" -").append(" build: ").append("2021-03-02").toString();
      DlgLogin dlglogin = new DlgLogin(this, ti_lic, true);
      globals.setLocation(dlglogin);
      dlglogin.setVisible(true);
      // The main panel is rebuilt after login because the license level decides which functions
      // are offered.
      mfp = createNewMainFramePanel(true);
    }
    // key = licence supplémentaire
    else if (ae.getSource() == jMI_help_license_plus)
    {
      String link = generateLink("key");

      globals.openURL(link);
    }
    // import old biblio
    else if (ae.getSource() == jMI_help_biblio_import_old)
    {
      String txt_select_dir = gen_trad.getCodeLan("select_dir");
      String serverdata = config.getPropertyString("properties", "serverdata");
      File parent = new File(serverdata).getParentFile();
      File selDir = new File(serverdata.replaceAll("&#92;", "\\\\"));
      FileUtilities fu = new FileUtilities();
      JFileChooser jfc = fu.createJFileChooser(serverdata, (String) null, (String) null, txt_select_dir, JFileChooser.DIRECTORIES_ONLY);
      // When the configured data folder is itself a "usrcat" folder, the chooser opens in its
      // parent so that the folder can be selected.
      if (serverdata.endsWith("usrcat"))
      {
        jfc.setCurrentDirectory(parent);
      }
      else
      {
        jfc.setCurrentDirectory(selDir);
      }
      if (jfc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      {
        Component glasspane = setCursor(null, Cursor.WAIT_CURSOR);
        File file = jfc.getSelectedFile();
        // A selected folder without the "usrcat" ending is taken to contain it, and the "usrcat"
        // subfolder is imported.
        if (!file.getName().endsWith("usrcat"))
        {
          file = new File(file.getAbsolutePath() + File.separator + "usrcat");
        }
        fu.importUsrDb(file);
        refreshMyMatLibrary();
        setCursor(glasspane, Cursor.DEFAULT_CURSOR);
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(this, gen_trad.getCodeLan("msg_imp_db", "\"" + file.getAbsolutePath() + "\"" + "\n") + ".", "EnerCAD-info", JOptionPane.INFORMATION_MESSAGE);
      }
    }
    // import new biblio
    else if (ae.getSource() == jMI_help_biblio_import_new)
    {
      String txt_select_dir = gen_trad.getCodeLan("select_dir");
      String serverdata = config.getPropertyString("properties", "serverdata");
      FileUtilities fu = new FileUtilities();
      JFileChooser jfc = fu.createJFileChooser(serverdata, "H2 Database", "mv.db", txt_select_dir, JFileChooser.FILES_ONLY);
      if (jfc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      {
        Component glasspane = setCursor(null, Cursor.WAIT_CURSOR);
        File file = jfc.getSelectedFile();
        fu.importH2UsrDb(file);
        refreshMyMatLibrary();
        setCursor(glasspane, Cursor.DEFAULT_CURSOR);
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(this, gen_trad.getCodeLan("msg_imp_db", "\"" + file.getAbsolutePath() + "\"" + "\n") + ".", "EnerCAD-info", JOptionPane.INFORMATION_MESSAGE);
      }
    }
    // export biblio db usrcat
    else if (ae.getSource() == jMI_help_biblio_export)
    {
      String txt_select_dir = gen_trad.getCodeLan("select_dir");
      String user_home = System.getProperty("user.home");
      String fileExtension = "mv.db";
      user_home += File.separator + ".";
      FileUtilities fu = new FileUtilities();
      String title = "H2 Database";
      JFileChooser jfc = fu.createJFileChooser(user_home, title, fileExtension, txt_select_dir, JFileChooser.FILES_ONLY);
      if (jfc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
      {
        int i_yn = 0;
        String[] files = jfc.getCurrentDirectory().list();
        String file = jfc.getSelectedFile().getAbsolutePath().replaceAll("&#92;", "\\\\");
        // The extension is added when it is missing, so the existence check looks at the file that
        // will actually be written.
        if (!file.endsWith("." + fileExtension)) file += "." + fileExtension;
        /** Message in case of overwriting */
        while (fu.fileExists(files, file, fileExtension) && i_yn == 0)
        {
          Toolkit.getDefaultToolkit().beep();
          i_yn = JOptionPane.showConfirmDialog(this, gen_trad.getCodeLan("file_overwrite"), gen_trad.getCodeLan("saveas"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
          // 'yes' overwrites, 'no' lets choose another file
          if (i_yn != JOptionPane.NO_OPTION || jfc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
            break;
          file = jfc.getSelectedFile().getAbsolutePath().replaceAll("&#92;", "\\\\");
          if (!fu.fileExists(files, file, fileExtension))
          {
            i_yn = 0;
            break;
          }
          // A second name that also exists sets i_yn to -1, which ends the loop without exporting.
          i_yn = -1;
        }
        if (i_yn == 0)
        {
          String ecad_home_dir = System.getProperty("ecad.home.dir");
          db_usrcat = new File(ecad_home_dir + "h2" + File.separator + "usrcat.mv.db");

          globals.copyFiles(db_usrcat, new File(file));
          Toolkit.getDefaultToolkit().beep();
          JOptionPane.showMessageDialog(this, gen_trad.getCodeLan("msg_exp_db", "\n\"" + file + "\"") + ".", "EnerCAD-info", JOptionPane.INFORMATION_MESSAGE);
        }
        return;
      }
    }
    else if (ae.getSource() == jMI_help_ecad_search)
    {
      String mac = Ecad2007.getMacAddress();
      String link = "www.software-vendor.example/download/version2019.php?lan=" + Ecad2007.getCodeLan() + "&ext=" + Globals.EXT_NUMVER + "&build=" + "2021-03-02" + "&osName=" + System.getProperty("os.name") + "&mac=" + mac;
      // Versions before 510 use the older download page, with the same parameters.
      if (Globals.int_ver < 510) link = "www.software-vendor.example/download/version.php?lan=" + Ecad2007.getCodeLan() + "&ext=" + Globals.EXT_NUMVER + "&build=" + "2021-03-02" + "&osName=" + System.getProperty("os.name") + "&mac=" + mac;

      globals.openURL(link);
    }
    else if (ae.getSource() == jMI_help_ecad_help)
    {
      String link = generateLinkForHelp();
      
      globals.openURL(link);
    }
    else if (ae.getSource() == jMI_help_prefs)
    {
      DlgPreferences dlgPrefs = new DlgPreferences(this, Globals.getGenericName() + ":  " + txt_prefs, true);
      globals.setLocation(dlgPrefs);
      dlgPrefs.setVisible(true);
    }
    else if (ae.getSource() == jMI_help_about)
    {
      HTMLMessageDialog htmlMsg = new HTMLMessageDialog(this, "EnerCAD-info");
      htmlMsg.setBackgroundColor(bgcolor);
      htmlMsg.setFont(FT_STAND);
      htmlMsg.showMessageDialog(txt_message_about, JOptionPane.INFORMATION_MESSAGE);
    }
  }
}
