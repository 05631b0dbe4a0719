package selvelix;
import core.JarFile;
import core.hibernate.pro.dao.HibernateZoneDao;
import core.hibernate.pro.db.Zone;
import selvelix.dialogs.InternalActiveSolarFrame;
import selvelix.dialogs.InternalMainFrame;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import eltador.HorizonIcon;
import eltador.HorizonIcon2016;
import eltador.PrivateFormattedTextField;
import prisavel.JColumnComboBox;

public class MainFrame
    extends JFrame {
  /* Début déclaration */
  Point imf_loc = new Point(25, 45);
  Map<Integer, Integer> m_zorder = new HashMap<Integer, Integer> (5);
  Map<Integer, Integer[]> m_loc = new HashMap<Integer, Integer[]> (5);
  Map<Integer, Integer> m_open = new HashMap<Integer, Integer> (5);

  JPanel contentPane = new JPanel();
  JScrollPane scrollPane;
  MainFramePanel mfp = null;
  boolean b_mfp = true;
  Color bgcolor;
  DM_Trad mf_trad, gen_trad;
  transient DM_Help mfhelp;
  transient HibernateZoneDao hibernateZoneDao = new HibernateZoneDao();
  Dimension screenSize = null;
  Dimension sSz = null;

  JMenuBar jMB_main = new JMenuBar();
  JMenu jMF_file = new JMenu(), jMF_pro = new JMenu(),
      jMF_tools = new JMenu(),
      jMF_out = new JMenu(), jMF_help = new JMenu();
  ImageIcon im_valu;

  private void jbInit() throws Exception {
    df2 = Ecad2007.getDecimalFormat("0.00");
    df1 = Ecad2007.getDecimalFormat("0.0");
    df0 = Ecad2007.getDecimalFormat("0");
    if (globals != null) {
      globals.setParent(this);
      bgcolor = this.getBackground();
      gen_trad = Ecad2007.getTraduction("gen");
      mf_trad = Ecad2007.getTraduction("mf");
      mfhelp = Ecad2007.getHelpTraduction("mf");
      if (Ecad2007.getLicenseLevel() == 0) {
        // In demo mode a fresh project is created before the project data is loaded, so DM_Pro
        // reads that new project.
        createNewProject(false, null);
      }
      Ecad2007.setDM_Pro(new DM_Pro());
      int errorCode = Ecad2007.getDM_Pro().getErrorCode();
      int buildVER = Ecad2007.getScy(Globals.PROJECT_NAME).getIntValue("buildVER");
      // Projet d'une version antérieure illisible : proposer un nouveau projet
      if (errorCode == 30000 && buildVER < 422 && Ecad2007.lLevel > 0) {
        Globals.println("errorCode: " + errorCode);
        int yes = JOptionPane.showConfirmDialog(this, globals.
                                                transformToHTML(txt_message_alert_open, bgcolor),
                                                "EnerCAD-info", JOptionPane.YES_NO_OPTION,
                                                JOptionPane.QUESTION_MESSAGE);
        if (yes == JOptionPane.YES_OPTION) {
          createNewProject();
          // The project data is reloaded so that later calls read the new project instead of the
          // unreadable one.
          Ecad2007.setDM_Pro(new DM_Pro());
        }
        else {
          // Non : archivage du projet puis fermeture
          String ecadDataDir = System.getProperty("ecad.home.dir");
          // The home directory value is concatenated without a separator, so it must already end
          // with one.
          String dir = ecadDataDir + "data" + File.separator + "var" +
              File.separator + Globals.PROJECT_NAME;
          // The project directory is packed into a jar before both connections close and the
          // process exits, so the old data is kept.
          JarFile jf = new JarFile(this, dir);
          jf.createJarFile();
          Ecad2007.closeConnection(Globals.PROJECT_NAME);
          Ecad2007.closeConnection(Globals.ENERCAD_NAME);
          System.exit(0);
        }
      }
      Ecad2007.setCalcmod(Ecad2007.getDM_Pro().getCalcMod());
      // A calculation mode of -1 means the project file could not be interpreted, so the user is
      // warned and a new project replaces it.
      if (Ecad2007.getIntCalcmod() == -1) {
        globals.beep();
        JOptionPane.showMessageDialog(this, txt_e_file, "EnerCAD-info", 0);
        createNewProject();
      }

      if (Ecad2007.getInternalMainFrames() != null &&
          Ecad2007.getInternalMainFrames().size() > 0) {
        // When internal frames already exist, the project is opened again and, if that fails,
        // replaced by a new one; zone data is reloaded either way.
        boolean b_open = openProject();
        if (!b_open) {
          createNewProject();
        }
        Ecad2007.setDM_Zone(new DM_Zone());
      }
      String loc = Ecad2007.getScy(Globals.PROJECT_NAME).getValue("imf_pos");
      // Before version 520 the position comes from the configuration file and carries no id, so
      // "0," is prepended to make it a triple for zone 0.
      if (Globals.int_ver < 520) {
        loc = "0," + config.getPropertyString("properties", "pos", new String[] {"Imf"});
      }
      String[] aloc = {"0", "50", "50"};
      // Without a comma the stored value cannot hold a full triple, so the default keeps zone 0 at
      // (50,50).
      if(loc!=null && loc.contains( "," )){
        aloc = loc.split(",");
      }
      String zo = Ecad2007.getScy(Globals.PROJECT_NAME).getValue("imf_zorder");
      String[] azo = {"0","0"};
      if(zo!=null  && zo.contains( "," )){
        azo = zo.split(",");
      }
      String open = Ecad2007.getScy(Globals.PROJECT_NAME).getValue("imf_open");
      String[] aopen = {"0","0"};
      if(open!=null  && open.contains( "," )){
        aopen = open.split(",");
      }
      if(aloc!= null){
        // The position string is read as triples of id, x, y; with the default "0,50,50" zone 0
        // starts at (50,50), and a trailing partial triple is dropped by the integer division.
        for(int ii=0;ii<aloc.length/3;ii++){
          m_loc.put(Globals.getInteger(aloc[ii*3]), new Integer[]{Globals.getInteger(
              aloc[ii*3+1]), Globals.getInteger(aloc[ii*3+2])});
        }
      }
      if(azo!= null){
        // The z-order string is read as pairs of id and rank; a trailing odd value is ignored.
        for(int ii=0;ii<azo.length/2;ii++){
          m_zorder.put(Globals.getInteger(azo[ii*2]), Globals.getInteger(
          azo[ii*2+1]));
        }
      }
      if(aopen!= null){
        // The open string is read as pairs of id and flag; only a flag of -1 makes a non-zero zone
        // frame visible.
        for(int ii=0;ii<aopen.length/2;ii++){
          m_open.put(Globals.getInteger(aopen[ii*2]), Globals.getInteger(
              aopen[ii*2+1]));
        }
      }
      List<Zone> li_zone = hibernateZoneDao.getZoneList();
      Iterator<Zone> it_zone = li_zone.iterator();
      while(it_zone.hasNext()){
        Zone zone = it_zone.next();
        int id = zone.getId_z().shortValue();
        // Zone frames other than zone 0 are only built from version 520 on with a license level
        // above 2; zone 0 always gets a frame.
        if( ( (Globals.int_ver >= 520 && Ecad2007.getLicenseLevel()>2)||id == 0 )){
          // A zone with no saved position reuses imf_loc as left by the previous zone, so it opens
          // on top of that one, or at (25,45) when none set it.
          if( m_loc.get(id)!= null){
            Integer[] i_loc = m_loc.get(id);
            imf_loc.x = i_loc[0];
            imf_loc.y = i_loc[1];
    }
    InternalMainFrame imf = new InternalMainFrame(id,
        new Rectangle(imf_loc.x, imf_loc.y, 760, 600));
    imf.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
          // Zone 0 is shown whenever it has an open entry; other zones only when their entry is
          // -1. A zone missing from the map stays hidden, zone 0 included.
          if(  m_open.get(id)!=null && ( m_open.get(id) == -1||id == 0)  ){
    imf.setVisible(true);
          }
          Ecad2007.addInternalMainFrame(imf);
        }
      }

      dm_met = new DM_Met("int", "");

      im_gen = globals.getResources("gen");
      // mf_trad was already loaded above; this reloads it before setLanguage applies the
      // translated texts.
      mf_trad = Ecad2007.getTraduction("mf");
      im_new = im_gen.get("new");
      im_open = im_gen.get("open");
      im_save = im_gen.get("save");
      im_saveas = im_gen.get("saveas");
      im_exit = im_gen.get("exit");
      im_help = im_gen.get("help");
      im_fenu = im_gen.get("fenu");
      im_valu = im_gen.get("valu");
      im_valdefu = im_gen.get("valdefu");
      im_turn_building = im_gen.get("turn_building");
      im_admin = im_gen.get("admin");
      im_horizon = im_gen.get("horizon");
      im_horizon2016 = im_gen.get("horizon2016");
      im_horizon_16x16 = im_gen.get("horizon_16x16");
      im_tools_sol = im_gen.get("tools_sol");
      im_tools_minergie = im_gen.get("tools_minergie");
      im_calcul = im_gen.get("calc");
      im_out_qh = im_gen.get("out_qh");
      im_out_qh_p = im_gen.get("out_qh_p");
      im_out_graph = im_gen.get("out_graph");
      im_out_flux = im_gen.get("out_flux");
      im_out_tableau = im_gen.get("out_tableau");
      im_out_envelope = im_gen.get("out_envelope");
      im_out_report = im_gen.get("out_report");
      im_out_cecb = im_gen.get("out_ceb");
      im_kbob = im_gen.get("kbob");
      im_dummy = im_gen.get("dummy");
      im_ecad = im_gen.get("ecad");
      setLanguage();
    }

    this.addWindowListener(new MainFrame_WindowAdapter(this));
    // A null layout means every toolbar and component relies on the fixed bounds set below.
    contentPane.setLayout(null);
    contentPane.setBackground(new Color(180, 180, 180));
    scrollPane = new JScrollPane(contentPane,
                                 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                 JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    scrollPane.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1,
        this.getBackground()));
    String main = config.getPropertyString("properties", "pos",
                                           new String[] {"Main"});
    String[] size = main.split(",");
    sSz = Toolkit.getDefaultToolkit().getScreenSize();
    // A saved "Main" position must have exactly four values, x, y, width and height; otherwise the
    // window fills the screen size.
    if(size.length==4){
      screenSize = new Dimension(Globals.getIntValue(size[2]),
                                 Globals.getIntValue(size[3]));
      this.setLocation(Globals.getIntValue(size[0]), Globals.getIntValue(size[1]));
    }else{
      screenSize = sSz;
    }
    this.setSize(new Dimension(screenSize));
    // On screens smaller than 1010 by 800 the content keeps that size and the scroll pane provides
    // scrollbars.
    if(sSz.width<1010 || sSz.height<800){
      scrollPane.setPreferredSize( screenSize );
      contentPane.setPreferredSize( new Dimension( 1010,800 ));
    }
    // im_ecad is only assigned inside the globals branch, so this needs globals to be non-null.
    this.setIconImage(im_ecad.getImage());
    String proPath = config.getPropertyString("properties", "dir",
                                              new String[] {"mf", "pro"});
    if(!proPath.equals("")){
      proPath = "  -  "+proPath;
    }

    if (Ecad2007.getDM_Element(0) != null) {
    }
    else {
      Ecad2007.setDM_Element(0, new DM_Element(0));
      // With no elements yet, the directory is not shown in the title; demo mode replaces it with
      // " Demo".
      if (Ecad2007.getDM_Element(0).size() == 0) {
        proPath = "";
      }
      if (Ecad2007.getLicenseLevel() == 0) {
        proPath = " Demo";
      }
    }

    // Version 515 leaves the version number out of the title.
    if(Globals.int_ver ==515){
    this.setTitle(Globals.getGenericName()+" ("+"2021-03-02"+")"+proPath);
    }else{
      this.setTitle(Globals.getGenericName()+" "+Globals.getVersion()+" ("+"2021-03-02"+")"+proPath);
    }
    statusBar.setText(" ");
    this.createMenuBar();

    jTB_projet.setBounds(new Rectangle(0, 22, sSz.width, 22));
    jTB_projet.setLayout(null);
    jTB_projet.setFloatable(false);
    jTB_projet.setBorderPainted(false);
    jTF_projet.setBounds(new Rectangle(46, 1, 470, 20));
    jTF_projet.setColumns(70);
    jTF_projet.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jTF_projet.setToolTipText(txt_tip_projet);
    // The name and the limit value are remembered so the focus handlers can tell whether the user
    // changed them.
    prevProjName = Ecad2007.getDM_Pro().getNOM_B();
    jTF_projet.setText(prevProjName);
    jTF_projet.addFocusListener(new MainFrame_focusAdapter(this));
    jLa_projet.setBounds(new Rectangle(1, 1, 45, 20));
    jLa_projet.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jLa_projet.setText(txt_nom_projet);
    jB_admin.setIcon(im_admin);
    jB_admin.setToolTipText(txt_tip_admin);
    jB_admin.setBounds(new Rectangle(516, 1, 20, 20));
    jB_admin.addActionListener(mf_AA);
    jLa_f_lim.setText(txt_f_lim);
    jLa_f_lim.setBounds(new Rectangle(860, 1, 128, 20));
    jLa_f_lim.setHorizontalAlignment(JLabel.LEFT);
    jFTF_f_lim = new PrivateFormattedTextField(df2);
    jFTF_f_lim.setBounds(new Rectangle(980, 1, 35, 20));
    jFTF_f_lim.setToolTipText(txt_tip_f_lim);
    jFTF_f_lim.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jFTF_f_lim.setHorizontalAlignment(JTextField.RIGHT);
    prevFLim = Ecad2007.getDM_Pro().getF_LIM();
    jFTF_f_lim.setValue(Double.valueOf(prevFLim));
    jFTF_f_lim.addFocusListener(new MainFrame_focusAdapter(this));
    jFTF_f_lim.addKeyListener(new MainFrame_KeyAdapter(this));

    jTB_main.setLayout(null);
    jTB_main.setFloatable(false);
    jTB_main.setBorderPainted(false);
    jTB_main.setBounds(new Rectangle(0, 0, sSz.width, 22));
    jB_new.setIcon(im_new);
    jB_new.setToolTipText(txt_tip_new);
    jB_new.setBounds(new Rectangle(1, 0, 24, 22));
    jB_new.addActionListener(mf_AA);
    jB_open.setIcon(im_open);
    jB_open.setToolTipText(txt_tip_open);
    jB_open.setBounds(new Rectangle(26, 0, 24, 22));
    jB_open.addActionListener(mf_AA);
    jB_save.setIcon(im_save);
    jB_save.setToolTipText(txt_tip_save);
    jB_save.setBounds(new Rectangle(51, 0, 24, 22));
    jB_save.addActionListener(mf_AA);
    jB_exit.setIcon(im_exit);
    jB_exit.setToolTipText(txt_tip_exit);
    jB_exit.setBounds(new Rectangle(76, 0, 24, 22));
    jB_exit.addActionListener(mf_AA);
    jB_fenU.setIcon(im_fenu);
    jB_fenU.setToolTipText(txt_tip_tools_fenU);
    jB_fenU.setBounds(new Rectangle(130, 0, 24, 22));
    jB_fenU.addActionListener(mf_AA);
    jB_valDefU.setIcon(im_valdefu);
    jB_valDefU.setToolTipText(txt_tools_valDefU);
    jB_valDefU.setBounds(new Rectangle(110, 0, 24, 22));
    jB_valDefU.addActionListener(mf_AA);
    jB_turn_building.setIcon(im_turn_building);
    jB_turn_building.setToolTipText(txt_tools_turn_building);
    jB_turn_building.setBounds(new Rectangle(135, 0, 24, 22));
    jB_turn_building.addActionListener(mf_AA);
    jLa_horizon_lointain.setText(txt_horizon_2);
    jLa_horizon_lointain.setBounds(new Rectangle(570, 2, 100, 20));
    jLa_horizon_lointain.setHorizontalAlignment(JLabel.RIGHT);
    horizonIcon2016 = new HorizonIcon2016(im_horizon2016);
    horizonIcon = new HorizonIcon(im_horizon);
    // Icône d'horizon selon la méthode de calcul
    if (Ecad2007.getCalcmod().intValue() >= 7) {
      horizonIcon2016.setAngles(Ecad2007.getDM_Pro().getAS_B());
      jB_horizon.setIcon(horizonIcon2016);
    }
    else {
      horizonIcon.setAngles(Ecad2007.getDM_Pro().getAS_B());
      jB_horizon.setIcon(horizonIcon);
    }
    jB_horizon.setToolTipText(txt_tip_horizon);
    jB_horizon.setBounds(new Rectangle(685, 2, 160, 20));
    jB_horizon.addActionListener(mf_AA);
    jB_calc.setIcon(im_calcul);
    jB_calc.setToolTipText(txt_tip_calcul);
    jB_calc.setBounds(new Rectangle(860, 0, 24, 22));
    jB_calc.addActionListener(mf_AA);
    jB_qh.setIcon(im_out_qh);
    jB_qh.setToolTipText(txt_tip_qh);
    jB_qh.setBounds(new Rectangle(890, 0, 24, 22));
    jB_qh.addActionListener(mf_AA);
    jB_graph.setIcon(im_out_graph);
    jB_graph.setToolTipText(txt_tip_graph);
    jB_graph.setBounds(new Rectangle(915, 0, 24, 22));
    jB_graph.addActionListener(mf_AA);
    jB_flux.setIcon(im_out_flux);
    jB_flux.setToolTipText(txt_tip_flux);
    jB_flux.setBounds(new Rectangle(940, 0, 24, 22));
    jB_flux.addActionListener(mf_AA);
    jB_tableau.setIcon(im_out_tableau);
    jB_tableau.setToolTipText(txt_tip_tableau);
    jB_tableau.setBounds(new Rectangle(965, 0, 24, 22));
    jB_tableau.addActionListener(mf_AA);
    jB_ceb.setIcon(im_out_cecb);
    jB_ceb.setToolTipText(txt_tip_ceb);
    jB_ceb.setBounds(new Rectangle(990, 0, 24, 22));
    jB_ceb.addActionListener(mf_AA);

    sources = dm_met.getMetSrc();
    stations = dm_met.getMetSia();
    jLa_station_climatique.setText(txt_meteo_2);
    jLa_station_climatique.setBounds(new Rectangle(159, 2, 121, 20));
    jLa_station_climatique.setHorizontalAlignment(JLabel.RIGHT);
    String[][] metvalues = getMeteoStations(stations);
    jColCb_met.setBounds(new Rectangle(283, 2, 170, 19));
    jColCb_met.setColumnColors(new Color[] {Color.yellow, this.getBackground()});
    jColCb_met.setColumnWidths(new int[] {106, 50});
    jColCb_met.loadValues(metvalues);
    jColCb_met.setEditorColumnsVisible(true);
    jColCb_met.setMaximumRowCount(16);
    jColCb_met.setToolTipText(txt_tip_meteo);
    // Index 12 of the meteo id gives the station and index 3 the data source.
    jColCb_met.setSelectedId(Ecad2007.getIdMet(12));
    jColCb_met.addItemListener(new MainFrame_itemAdapter(this));
    jColCb_met.addMouseListener(new MainFrame_mouseAdapter(this));
    String[][] srcvalues = getMeteoSources(sources);
    jColCb_src.setBounds(new Rectangle(455, 2, 80, 19));
    jColCb_src.setColumnColors(new Color[] {Color.yellow});
    jColCb_src.setColumnWidths(new int[] {80});
    jColCb_src.loadValues(srcvalues);
    jColCb_src.setEditorColumnsVisible(true);
    jColCb_src.setMaximumRowCount(16);
    jColCb_src.setToolTipText(txt_tip_meteo_src);
    jColCb_src.setSelectedId(Ecad2007.getIdMet(3));
    jColCb_src.addItemListener(new MainFrame_itemAdapter(this));
    jColCb_src.addMouseListener(new MainFrame_mouseAdapter(this));
    jColCb_calc.setBounds(new Rectangle(550, 1, 295, 19));
    jColCb_calc.setColumnColors(new Color[] {Color.yellow, this.getBackground()});
    jColCb_calc.setColumnWidths(new int[] {200, 95});
    jColCb_calc.loadValues(calcvalues);
    jColCb_calc.setEditorColumnsVisible(true);
    jColCb_calc.setToolTipText(txt_tip_calcMod);
    jColCb_calc.setSelectedId(String.valueOf(Ecad2007.getDM_Pro().getCalcMod()));
    jColCb_calc.addItemListener(new MainFrame_itemAdapter(this));
    jColCb_calc.addMouseListener(new MainFrame_mouseAdapter(this));

    this.setJMenuBar(jMB_main);
    jMB_main.add(jMF_file);
    jMB_main.add(jMF_pro);
    jMB_main.add(jMF_tools);
    jMB_main.add(jMF_out);
    jMB_main.add(jMF_help);
    jTB_main.add(jLa_horizon_lointain, null);
    jTB_main.add(jLa_station_climatique, null);
    // The certificate button is only placed in the toolbar from version 427 on.
    if (Globals.int_ver >= 427) {
      jTB_main.add(jB_ceb, null);
    }
    jTB_main.add(jB_tableau, null);
    jTB_main.add(jB_flux, null);
    jTB_main.add(jB_graph, null);
    jTB_main.add(jB_qh, null);
    jTB_main.add(jB_new, null);
    jTB_main.add(jB_horizon, null);
    jTB_main.add(jB_calc, null);
    jTB_main.add(jB_save, null);
    jTB_main.add(jB_open, null);
    jTB_main.add(jB_valDefU, null);
    jTB_main.add(jB_turn_building, null);
    jTB_main.add(jColCb_met, null);
    jTB_main.add(jColCb_src, null);
    jTB_main.add(jB_exit, null);
    jTB_projet.add(jLa_projet, null);
    jTB_projet.add(jTF_projet, null);
    jTB_projet.add(jColCb_calc, null);
    jTB_projet.add(jB_admin, null);
    jTB_projet.add(jLa_f_lim, null);
    jTB_projet.add(jFTF_f_lim, null);
    contentPane.add(jTB_projet, null);
    contentPane.add(jTB_main, null);
    contentPane.add(statusBar, BorderLayout.SOUTH);
    this.add(scrollPane);
    this.addComponentListener(new MainFrame_ComponentAdapter(this));
    // Sizing is done once all components are added, since the component listener only fires on
    // later changes.
    resizeMainFrame();
    if (b_mfp) {
      mfp = createNewMainFramePanel(false);
    }
    // b_init is set before updateCalc, presumably so that handlers treat later events as user
    // changes; combo box listeners added above may already fire during setup.
    b_init = true;
    updateCalc(false);

    // Remise au premier plan des fenêtres selon l'ordre enregistré
    long fLevel = 4;
    // Version 515 skips the stored feature level and keeps 4.
    if (515 != Globals.int_ver) {
      fLevel = Ecad2007.getScy(Globals.ENERCAD_NAME).getLongValue("fLevel");
    }
    long lLevel = Ecad2007.getLicenseLevel();
    // Frames are brought forward in ascending rank order, so the highest rank is moved to front
    // last and ends on top.
    Iterator<Integer> it_zorder = Globals.sortByValues(m_zorder, true).keySet().iterator();
    while (it_zorder.hasNext()) {
      int id = it_zorder.next().intValue();
      // Negative ids in the z-order stand for the active solar frame rather than a zone frame.
      if (id >= 0) {
        // Same rule as when the frames were created, so getInternalMainFrame only gets ids that
        // were added.
        if ( (Globals.int_ver >= 520 && Ecad2007.getLicenseLevel() > 2) || id == 0) {
          InternalMainFrame imf = Ecad2007.getInternalMainFrame(id);
          imf.moveToFront();
        }
      }
      else if (fLevel >= 2 && lLevel >= 2 && Globals.int_ver >= 500) {
        InternalActiveSolarFrame iasf = Ecad2007.getInternalActiveSolarFrame();
        if (iasf != null) {
          iasf.moveToFront();
        }
      }
    }
  }

  private JToolBar jTB_projet = new JToolBar();
  JLabel statusBar = new JLabel();
  JButton
      jB_new = new JButton(),
      jB_open = new JButton(),
      jB_exit = new JButton(),
      jB_fenU = new JButton(),
      jB_valDefU = new JButton(),
      jB_turn_building = new JButton(),
      jB_save = new JButton();
  HorizonIcon horizonIcon;
  HorizonIcon2016 horizonIcon2016;
  JButton jB_horizon = new JButton(), jB_calc = new JButton(),
      jB_qh = new JButton(), jB_graph = new JButton(),
      jB_flux = new JButton(), jB_tableau = new JButton(),
      jB_ceb = new JButton();
  private JLabel jLa_station_climatique = new JLabel();
  JColumnComboBox jColCb_met = new JColumnComboBox();
  JColumnComboBox jColCb_src = new JColumnComboBox();
  JColumnComboBox jColCb_calc = new JColumnComboBox();
  boolean b_init = false;

  JToolBar jTB_main = new JToolBar();
  JButton jB_admin = new JButton();
  private JTextField jTF_projet = new JTextField();
  private JLabel jLa_projet = new JLabel();
  private JLabel jLa_horizon_lointain = new JLabel();
  JLabel jLa_f_lim = new JLabel();
  PrivateFormattedTextField jFTF_f_lim;
  transient MainFrame_actionAdapter mf_AA = new MainFrame_actionAdapter(this);
  Globals globals = new Globals();
  DecimalFormat df2, df1, df0;
  String prevProjName;
  double prevFLim;

   ImageIcon im_new, im_open, im_help, im_save, im_saveas, im_exit, im_valdefu,im_turn_building,
   im_fenu, im_admin, im_horizon, im_horizon2016, im_horizon_16x16,im_calcul,im_tools_sol, im_tools_minergie,
   im_out_qh, im_out_qh_p, im_out_graph, im_out_flux, im_out_tableau, im_out_envelope,
   im_out_report, im_out_cecb, im_kbob, im_dummy, im_ecad;

  Map<String, ImageIcon> im_gen;
  transient DM_Met dm_met;
  transient Map<String, Object[]> stations;

  ArrayList<String> sources;
  String txt_tools_valDefU = "Gestionnaire des mat\u00e9riaux";
  String txt_tools_turn_building = "Tourner b\u00e2timent";
  String txt_nom_projet = " Nom:";
  String txt_horizon_2 = "Horizon lointain:";
  String txt_meteo_2 = "Station climatique:";
  String txt_tip_new = "Nouveau projet";
  String txt_tip_open = "Ouvrir un projet";
  String txt_tip_save = "Enregistrer";
  String txt_tip_exit = "Quitter EnerCAD";
  String txt_tip_meteo = "Station climatique";
  String txt_tip_meteo_src = "Jeu de donn\u00e9es (SIA 2028 = donn\u00e9es 2009; SIA 381/1 = donn\u00e9es 1988; RT2000 = donn\u00e9es France)";
  String txt_tip_horizon = "Assistant horizon lointain";
  String txt_tip_calcMod = "M\u00e9thode de calcul et de justification";
  String txt_tip_tools_fenU = "Outil Fen\u00eatre...";
  String txt_tip_admin = "Donn\u00e9es administratives figurant sur les formulaires de justification";
  String txt_tip_projet = "Nom du projet";
}
