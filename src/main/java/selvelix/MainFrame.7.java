package selvelix;
import core.Config;
import selvelix.dialogs.DlgOutQh;
import selvelix.dialogs.InternalActiveSolarFrame;
import selvelix.dialogs.InternalMainFrame;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import scy.Scy;

public class MainFrame extends JFrame
{
  // Fonts
  Font FT_STAND = new java.awt.Font("Dialog", 0, 11);

  JPanel contentPane = new JPanel();
  MainFramePanel mfp;
  DM_Trad mf_trad;
  DM_Trad gen_trad;
  // Map retenant tous les ordres
  Map<Integer, Integer> m_zorder = new HashMap<Integer, Integer >(5);
  Map<Integer, Integer> m_open = new HashMap<Integer, Integer >(5);
  Dimension screenSize;
  JMenu jMF_zone = new JMenu();
  JMenuItem jMI_pro_zone_new = new JMenuItem();
  JMenuItem jMI_pro_zone_rename = new JMenuItem();
  JMenuItem jMI_pro_zone_del = new JMenuItem();
  JMenuItem jMI_pro_zone_dupl = new JMenuItem();
  Map<Integer, JMenuItem> m_jmi_pro_zone_user = new HashMap<Integer, JMenuItem >(2);
  Map<String, ImageIcon > im_gen;
  // Classe contenant des fonctions générales
  Globals globals = new Globals();
  ImageIcon im_dummy;
  transient MainFrame_actionAdapter mf_AA = new MainFrame_actionAdapter(this);
  // String for language dependent menu (not used as enum)
  String txt_open_zone = "Ouvrir";
  String txt_close_zone = "Ferner";
  String txt_activate_zone = "Activer";
  String txt_zones = "Zones";
  String txt_zone_new = "Nouvelle zone";
  String txt_zone_modif = "Renommer zone";
  String txt_zone_del = "Effacer zone";
  String txt_zone_dupl = "Dupliquer zone";

  transient Config config = new Config(System.getProperty("conf.file.name"));

  private void createZoneMenuItem(boolean b_refresh)
  {
    // The zone menu only exists from version 520 on and for license levels above 2; otherwise the
    // menu is left unchanged.
    if (Globals.int_ver < 520)
    {
      return;
    }
    if (Ecad2007.getLicenseLevel() <= 2)
    {
      return;
    }
    // Without clearing first, a refresh would add every item again after the existing ones.
    if (b_refresh)
    {
      jMF_zone.removeAll();
    }
    // Determine first = active zone
    int first = 0;
    int zo;
    Iterator<Integer> it_zorder = this.m_zorder.keySet().iterator();
    while (it_zorder.hasNext())
    {
      first = it_zorder.next();
      zo = m_zorder.get(first);
      if (zo == 0) break;
    }
    String z_nom;
    if (Ecad2007.getDM_Zone(first) != null)
    {
      z_nom = Ecad2007.getDM_Zone(first).getNOM();
      this.txt_zone_modif = this.mf_trad.getCodeLan("zone_modif", "\"" + z_nom + "\"");
      this.txt_zone_del = this.mf_trad.getCodeLan("zone_del", "\"" + z_nom + "\"");
      this.txt_zone_dupl = this.mf_trad.getCodeLan("zone_dupl", "\"" + z_nom + "\"");
    }
    this.jMF_zone.setContentAreaFilled(true);
    this.jMF_zone.setFont(FT_STAND);
    this.jMF_zone.setText(txt_zones);

    this.jMI_pro_zone_new.setContentAreaFilled(true);
    this.jMI_pro_zone_new.setFont(FT_STAND);
    this.jMI_pro_zone_new.setText(txt_zone_new);
    this.jMI_pro_zone_new.setIcon(im_dummy);
    // Called on each refresh, so the same adapter is registered on these items again each time.
    this.jMI_pro_zone_new.addActionListener(mf_AA);

    this.jMI_pro_zone_rename.setContentAreaFilled(true);
    this.jMI_pro_zone_rename.setFont(FT_STAND);
    this.jMI_pro_zone_rename.setText(txt_zone_modif);
    this.jMI_pro_zone_rename.setIcon(im_dummy);
    this.jMI_pro_zone_rename.addActionListener(mf_AA);

    this.jMI_pro_zone_dupl.setContentAreaFilled(true);
    this.jMI_pro_zone_dupl.setFont(FT_STAND);
    this.jMI_pro_zone_dupl.setText(txt_zone_dupl);
    this.jMI_pro_zone_dupl.setIcon(im_dummy);
    this.jMI_pro_zone_dupl.addActionListener(mf_AA);

    this.jMI_pro_zone_del.setContentAreaFilled(true);
    this.jMI_pro_zone_del.setFont(FT_STAND);
    this.jMI_pro_zone_del.setText(txt_zone_del);
    this.jMI_pro_zone_del.setIcon(im_dummy);
    this.jMI_pro_zone_del.addActionListener(mf_AA);

    jMF_zone.add(jMI_pro_zone_new);
    
    jMF_zone.add(jMI_pro_zone_rename);
    jMF_zone.add(jMI_pro_zone_dupl);
    int id_z = Ecad2007.getIdActiveZone();
    // Zone 0 cannot be deleted, so the delete item is offered only for an active zone id above 0.
    if (id_z > 0)
    {
      jMF_zone.add(jMI_pro_zone_del);
    }
    jMF_zone.addSeparator();

    Iterator<Integer> it_keys = Ecad2007.getInternalMainFrames().keySet().iterator();
    while (it_keys.hasNext())
    {
      int key = it_keys.next();
      JMenu jm = new JMenu();
      jm.setContentAreaFilled(true);
      jm.setFont(FT_STAND);
      jm.setText(Ecad2007.getInternalMainFrame(key).getZone().getNOM());
      jm.setIcon(im_dummy);

      // Zone 0 gets only the activate item; other zones can also be opened and closed.
      if (key > 0)
      {
        jm.add(createSubZoneMenuItem(key, txt_open_zone, im_gen.get("open")));
        jm.add(createSubZoneMenuItem(key, txt_close_zone, im_gen.get("exit")));
        jm.addSeparator();
      }

      jm.add(createSubZoneMenuItem(key, txt_activate_zone, im_dummy));
      this.m_jmi_pro_zone_user.put(key, jm);
      this.jMF_zone.add(jm);
    }
  }

  /**
   * When repaint is true, the old panel is removed before the new one is built, so only one
   * MainFramePanel is ever in contentPane.
   */
  public MainFramePanel createNewMainFramePanel(boolean repaint)
  {
    if (repaint)
    {
      contentPane.remove(mfp);
    }

    // License levels 0 to 3 are matched exactly; any other level is tested for bit 4, so a level
    // with neither leaves mfp as it was.
    if (Ecad2007.getLicenseLevel() == 0)
    {
      mfp = new MainFramePanel("demo");
    }
    else if (Ecad2007.getLicenseLevel() == 1)
    {
      mfp = new MainFramePanel("edu", new Color(210, 210, 210), new Color(180, 180, 180));
    }
    else if (Ecad2007.getLicenseLevel() == 2)
    {
      mfp = new MainFramePanel("edu", new Color(200, 200, 200), new Color(180, 180, 180));
    }
    else if (Ecad2007.getLicenseLevel() == 3)
    {
      mfp = new MainFramePanel(new Color(180, 180, 180));
    }
    else if ((Ecad2007.getLicenseLevel() & 4) == 4)
    {
      if (Globals.int_ver >= 500)
      {
        mfp = new MainFramePanel( this.screenSize, new Color(180, 180, 180), this.globals.getProjectImage());
      }
      else
      {
        mfp = new MainFramePanel(new Color(180, 180, 180));
      }
    }
    mfp.setLayout(null);
    Dimension sSz = Toolkit.getDefaultToolkit().getScreenSize();
    // y = 45 leaves room above the panel; the panel is as large as the whole screen.
    mfp.setBounds(0, 45, sSz.width, sSz.height);
    long fLevel;
    // For version 515, fLevel is fixed at 4 and is not read from the Scy store.
    if (515 == Globals.int_ver)
    {
      fLevel = 4;
    }
    else
    {
      Scy scy = Ecad2007.getScy(Globals.ENERCAD_NAME);
      fLevel = scy.getLongValue("fLevel");
    }

    long lLevel = Ecad2007.getLicenseLevel();
    // Frames are added in ascending z-order value. The solar frame (id -1) is skipped. Zone 0 is
    // always added, and for zone 0 the solar frame is added too.
    Iterator<Integer> it_zorder = Globals.sortByValues(m_zorder, true).keySet().iterator();
    while (it_zorder.hasNext())
    {
      int id = it_zorder.next();
      if (id >= 0)
      {
        if (((Globals.int_ver >= 520 && Ecad2007.getLicenseLevel() > 2)) || id == 0)
        {
          mfp.add(Ecad2007.getInternalMainFrame(id));
        }

        if ((fLevel >= 2 && lLevel >= 2 && Globals.int_ver >= 500) || id == 0)
        {
          mfp.add(Ecad2007.getInternalActiveSolarFrame());
        }
      }
    }
    contentPane.add(mfp, null);
    if (repaint)
    {
      mfp.repaint();
    }
    return mfp;
  }

  private MainFramePanel getMainFramePanel()
  {
    return this.mfp;
  }

  public void refreshMainFramePanelImage(File file)
  {
    mfp.refreshImage(file);
    return;
  }

  /**
   * Reloads the user material catalogue and registers it for the
   * DlgValeurU and DlgValeurUDef dialogs.
   */
  private void refreshMyMatLibrary()
  {
    DB_cat vm_csusr;
    String[] cn_dlgValeurU =
            {
      "NOM_FR", "LAMBDA", "CC", "DD", "ALPHA", "VMIN", "EPAISSEUR", "SRC"
    };
    // Two catalogues of the same M4_USR table are built: the full column set for DlgValeurU, and a
    // name/lambda/source set that is also merged into the material library.
    vm_csusr = new DB_cat("int", "M4_USR", cn_dlgValeurU, false);
    Ecad2007.defineMatLibraryMap("DlgValeurU", vm_csusr);
    String[] cn_dlgValeurUDef =
            {
      "NOM", "LAMBDA", "SRC"
    };
    vm_csusr = new DB_cat("int", "M4_USR", cn_dlgValeurUDef);
    Ecad2007.addToMatLibrary(vm_csusr.getDataMap());
    Ecad2007.defineMatLibraryMap("DlgValeurUDef", vm_csusr);

  }

  private void refreshZoneMenu()
  {
    this.createZoneMenuItem(true);
  }

  /**
   * Rebuilds m_zorder from the components currently on the panel and then rebuilds the zone menu,
   * so the zone listed first in m_zorder stays in step with the frame on top.
   */
  public void refreshZOrder(int id_z, boolean b_open)
  {
    int imf_id;
    String s_imf;
    int zorder;
    // m_zorder is cleared and refilled here; m_open is not cleared, so an entry from an earlier
    // call remains when no solar frame is present now.
    Component[] components = mfp.getComponents();
    m_zorder.clear();
    for (int ii = 0; ii < components.length; ii++)
    {
      s_imf = "imf";
      // Components that are neither the solar frame nor an InternalMainFrame all share key -2, so
      // only the last of them keeps its z-order in the map.
      imf_id = -2;
      if (components[ii] instanceof InternalActiveSolarFrame)
      {
        s_imf = "solar";
        // The solar frame is always stored under id -1; zone frames use their zone id, which is 0
        // or more.
        imf_id = -1;
        m_open.put(imf_id, components[ii].isVisible() ? -1 : 0);
      }
      else if (components[ii] instanceof InternalMainFrame)
      {
        s_imf = "imf";
        imf_id = ((InternalMainFrame) components[ii]).getIdZone();
      }
      zorder = mfp.getComponentZOrder(components[ii]);
      m_zorder.put(imf_id, zorder);
    }
    // Keeps the map ordered by z-order value, so iteration visits the topmost component (z-order
    // 0) first.
    m_zorder = Globals.sortByValues(this.m_zorder);
    refreshZoneMenu();
  }

  private void createNewProject()
  {
    createNewProject(false, null);
  }

  private void quitApplication()
  {
    // Dialogs are closed before settings are saved, and the sessions are closed last so that the
    // project Scy can still be written.
    closeAllDialogs();
    saveAllSettings();
    Ecad2007.closeSession("cat");
    Ecad2007.closeSession(Globals.PROJECT_NAME);
  }

  /**
   * Saves the z-order and position of each open frame and dialog to the config, then disposes it.
   * The solar frame's z-order is saved as -1 when it is hidden.
   */
  private void closeAllDialogs()
  {
    String location = "";
    int zorder = -1;
    config = new Config(System.getProperty("conf.file.name"));
    if (Ecad2007.isInternalActiveSolarFrameVisible())
    {
      if (Ecad2007.getInternalActiveSolarFrame().isVisible())
      {
        zorder = getMainFramePanel().getComponentZOrder(Ecad2007.getInternalActiveSolarFrame());
      }
    }
    String[] keys =
            {
      "properties", "zorder", "imf"
    };
    Map<String, String> attr = new HashMap<String, String >(1);
    attr.put("name", "imfs");
    config.setPropertyInt(keys, attr, zorder);

    if (Ecad2007.getActiveInternalMainFrame() != null)
    {
      attr.put("name", "imf_0");
      if (getMainFramePanel() != null)
      {
        zorder = getMainFramePanel().getComponentZOrder(Ecad2007.getActiveInternalMainFrame());
        // Before version 520 only zone 0's z-order goes to the config; later versions save
        // z-orders through the project data in saveAllSettings.
        if (Globals.int_ver < 520)
        {
          config.setPropertyInt(keys, attr, zorder);
        }
      }
    }
    // Close internal frames
    if (Ecad2007.isInternalActiveSolarFrameVisible())
    {
      Ecad2007.getInternalActiveSolarFrame().close(this);
    }
    if (Ecad2007.getActiveInternalMainFrame() != null)
    {
      Ecad2007.getActiveInternalMainFrame().dispose();
    }
    DlgOutQh dlgOutQh = null;
    if (Ecad2007.isDlgOutQh())
    {
      dlgOutQh = Ecad2007.getDlgOutQh();
      location = String.valueOf(dlgOutQh.getLocation().x)
              + "," + String.valueOf(dlgOutQh.getLocation().y);
      config.setPropertyString("properties", "pos", new String[]
                {
                  "DlgOutQh"
                }, location);
      dlgOutQh.dispose();
    }
    // Save Graph dialog position
    if (!Ecad2007.isDlgOutGraph())
    {
      location = String.valueOf(Ecad2007.getDlgOutGraph().getLocation().x)
              + "," + String.valueOf(Ecad2007.getDlgOutGraph().getLocation().y);
      config.setPropertyString("properties", "pos", new String[]
                {
                  "DlgOutGraph"
                }, location);
      Ecad2007.getDlgOutGraph().dispose();
    }

    if (Ecad2007.dlgOutFlux != null)
    {
      location = String.valueOf(Ecad2007.dlgOutFlux.getLocation().x)
              + "," + String.valueOf(Ecad2007.dlgOutFlux.getLocation().y);
      config.setPropertyString("properties", "pos", new String[]
                {
                  "DlgOutFlux"
                }, location);
      Ecad2007.dlgOutFlux.dispose();
    }

    if (Ecad2007.dlgOutTableau != null)
    {
      location = String.valueOf(Ecad2007.dlgOutTableau.getLocation().x)
              + "," + String.valueOf(Ecad2007.dlgOutTableau.getLocation().y);
      config.setPropertyString("properties", "pos", new String[]
                {
                  "DlgOutTableau"
                }, location);
      Ecad2007.dlgOutTableau.dispose();
    }

    if (!Ecad2007.isNullDlgOutCeb())
    {
      location = String.valueOf(Ecad2007.getDlgOutCecb().getLocation().x)
              + "," + String.valueOf(Ecad2007.getDlgOutCecb().getLocation().y);
      config.setPropertyString("properties", "pos", new String[]
                {
                  "DlgOutCecb"
                }, location);
      Ecad2007.getDlgOutCecb().dispose();
    }

    if (!Ecad2007.isNullDlgCeb())
    {
      location = String.valueOf(Ecad2007.getDlgCeb().getLocation().x)
              + "," + String.valueOf(Ecad2007.getDlgCeb().getLocation().y);
      config.setPropertyString("properties", "pos", new String[]
                {
                  "DlgCecb"
                }, location);
      Ecad2007.getDlgCeb().dispose();
    }
    if (Ecad2007.dlgCompassCard != null)
    {
      location = String.valueOf(Ecad2007.dlgCompassCard.getLocation().x)
              + "," + String.valueOf(Ecad2007.dlgCompassCard.getLocation().y);
      config.setPropertyString("properties", "pos", new String[]
                {
                  "DlgCompassCard"
                }, location);
      Ecad2007.dlgCompassCard.dispose();
    }
    // dlgResumé
    // Save myDlg positions
    if (Ecad2007.isDlgResume())
    {
      // The resume dialog stores x,y,width,height, e.g. "10,20,640,480"; the other dialogs store
      // only x,y.
      String bounds = String.valueOf(Ecad2007.getDlgResume().getLocation().x)
              + ",";
      bounds += String.valueOf(Ecad2007.getDlgResume().getLocation().y)
              + ",";
      bounds += String.valueOf(Ecad2007.getDlgResume().getSize().width)
              + ",";
      bounds += String.valueOf(Ecad2007.getDlgResume().getSize().height);
      config.setPropertyString("properties", "pos", new String[]
                {
                  "DlgResume"
                },
              bounds);
      Ecad2007.getDlgResume().dispose();
    }

    if (Ecad2007.isInternalActiveSolarFrameVisible())
    {
      Ecad2007.getInternalActiveSolarFrame().dispose();
    }
    // Cleared last so that the visibility checks above still find the frame.
    Ecad2007.setInternalActiveSolarFrame(null);
  }

  /**
   * Both the frame's own and the general translations switch language before the texts are
   * applied.
   */
  public void setLanguage(int lan)
  {
    mf_trad.setLan(lan);
    // global translations
    gen_trad.setLan(lan);
    setLanguage();
  }

  // Sets the cursor on the glass pane; any cursor other than the default one makes the pane visible
  private Component setCursor(Component glasspane, int cursor)
  {
    if (glasspane == null)
    {
      glasspane = ((JFrame) SwingUtilities.getRoot(this)).getGlassPane();
    }
    glasspane.setCursor(new Cursor(cursor));
    // Cursor type 0 is Cursor.DEFAULT_CURSOR, so restoring the default cursor also hides the glass
    // pane; any busy or other cursor shows it.
    glasspane.setVisible(0 != cursor);
    return glasspane;
  }

  /**
   * The main window bounds are stored as "x,y,width,height".
   */
  private void saveAllSettings()
  {
    String main;
    String imf_roof, imf_front, imf_floor, imf_pos, imf_zorder, imf_open;
    java.awt.Point location = getLocation();
    java.awt.Dimension dimension = getSize();
    main = location.x + "," + location.y + "," + dimension.width +
            "," + dimension.height;
    config.setPropertyString("properties", "pos", new String[]
              {
                "Main"
              },
            main);
    // Attention id = -1 pour solarFrame !!!
    int[] cols =
            {
      0, 0, 0
    };
    InternalMainFrame imf;
    Point iasf_pt;  // location of iasf
    // Each list begins each entry with the frame id; the solar frame is written as -1. Example for
    // zones 0 and 2 plus the solar frame: imf_pos = "0,10,20,2,30,40,-1,5,5".
    if (Globals.int_ver >= 520 && Ecad2007.getLicenseLevel() > 2)
    {
      Iterator<Integer> it_imf = m_zorder.keySet().iterator();
      imf_roof = "";
      imf_front = "";
      imf_floor = "";
      imf_pos = "";
      imf_zorder = "";
      imf_open = "";
      while (it_imf.hasNext())
      {
        Integer key = it_imf.next();
        // These three lists hold an entry for every key, including the solar frame; the roof,
        // front and floor lists hold only zone frames.
        imf_pos += String.format("%d,", (key >= 0 ? key : -1));
        imf_zorder += String.format("%d,", (key >= 0 ? key : -1));
        imf_open += String.format("%d,", (key >= 0 ? key : -1));
        if (key >= 0)
        {
          imf = Ecad2007.getInternalMainFrame(key);
          // getOrders gives floor, front, roof at indexes 0, 1, 2; a missing value is written as
          // "-1".
          cols = imf.getOrders();
          imf_roof += String.format("%d,", (key >= 0 ? key : -1));
          imf_roof += String.format("%s,", Globals.getStringValue(Integer.valueOf(cols[2]), "-1"));
          imf_front += String.format("%d,", (key >= 0 ? key : -1));
          imf_front += String.format("%s,", Globals.getStringValue(Integer.valueOf(cols[1]), "-1"));
          imf_floor += String.format("%d,", (key >= 0 ? key : -1));
          imf_floor += String.format("%s,", Globals.getStringValue(Integer.valueOf(cols[0]), "-1"));
          imf_pos += String.format("%d,%d,", imf.getLocation().x, imf.getLocation().y);
          imf_zorder += String.format("%d,", m_zorder.get(key));
          imf_open += String.format("%d,", imf.isOpen() ? -1 : 0);
        }
        else
        {
          iasf_pt = Ecad2007.getInternalActiveSolarFrame().getLocation();
          imf_pos += String.format("%d,%d,", iasf_pt.x, iasf_pt.y);
          imf_zorder += String.format("%d,", m_zorder.get(key));
          imf_open += String.format("%d,", m_open.get(key));
        }
      }
      // Each entry ends with a comma, so the last character is cut off once something was
      // appended.
      if (imf_roof.length() > 0)
      {
        imf_roof = imf_roof.substring(0, imf_roof.length() - 1);
      }
      if (imf_front.length() > 0)
      {
        imf_front = imf_front.substring(0, imf_front.length() - 1);
      }
      if (imf_front.length() > 0)
      {
        imf_floor = imf_floor.substring(0, imf_floor.length() - 1);
      }
      if (imf_pos.length() > 0)
      {
        imf_pos = imf_pos.substring(0, imf_pos.length() - 1);
      }
      if (imf_zorder.length() > 0)
      {
        imf_zorder = imf_zorder.substring(0, imf_zorder.length() - 1);
      }
      if (imf_open.length() > 0)
      {
        imf_open = imf_open.substring(0, imf_open.length() - 1);
      }
      Scy pscy = Ecad2007.getScy(Globals.PROJECT_NAME);
      pscy.setValue("imf_roof", imf_roof);
      pscy.setValue("imf_front", imf_front);
      pscy.setValue("imf_floor", imf_floor);
      pscy.setValue("imf_pos", imf_pos);
      pscy.setValue("imf_zorder", imf_zorder);
      pscy.setValue("imf_open", imf_open);
    }
    else
    {
      // Before version 520 only zone 0's list settings and position go to the config. cols is
      // still {0,0,0} here because it is set only in the branch above.
      config = new Config(System.getProperty("conf.file.name"));
      config.setPropertyInt("properties", "liste", new String[]
                {
                  "roof"
                },
              cols[2]);
      config.setPropertyInt("properties", "liste", new String[]
                {
                  "front"
                },
              cols[1]);
      config.setPropertyInt("properties", "liste", new String[]
                {
                  "floor"
                },
              cols[0]);
      TreeMap tm = Ecad2007.getImf();
      InternalMainFrame imf0 =
              (InternalMainFrame) tm.get(new Integer(0));
      location = imf0.getLocation();
      config.setPropertyString("properties", "pos", new String[]
                {
                  "Imf"
                },
              location.x + "," + location.y);
    }
  }
}
