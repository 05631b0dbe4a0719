package selvelix;

import core.Config;
import selvelix.dialogs.InternalMainFrame;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.event.HyperlinkEvent;
import eltador.HorizonIcon;
import eltador.HorizonIcon2016;
import eltador.PrivateFormattedTextField;
import prisavel.JColumnComboBox;

// Main application frame holding the menus, toolbars, internal frames and calculation controls.
public class MainFrame extends JFrame
{ 
  JPanel contentPane = new JPanel();

  JScrollPane scrollPane;
  MainFramePanel mfp;
  boolean b_met = false;
  boolean b_src = false;
  boolean b_calc = false;
  boolean b_NOM_B = false;
  Point imf_loc = new Point(25, 45);
  Dimension imf_dim = new Dimension(760, 600);

  Map<Integer, Integer> m_zorder = new HashMap<>(5); // mapping of z-order of internal main frames
  JMenuBar jMB_main = new JMenuBar();
  transient DM_Met dm_met;
  transient Map<String, Object[]> stations;
  ArrayList<String> sources;

  JToolBar jTB_main = new JToolBar();
  Globals globals = new Globals();

  // for keeping track of changed project state
  String prevProjName;
  double prevFLim;
  HorizonIcon horizonIcon;
  HorizonIcon2016 horizonIcon2016;
  JButton jB_horizon = new JButton();
  JColumnComboBox jColCb_met = new JColumnComboBox();
  JColumnComboBox jColCb_src = new JColumnComboBox();
  JColumnComboBox jColCb_calc = new JColumnComboBox();
  boolean b_init = false;
  private JToolBar jTB_projet = new JToolBar();
  private JTextField jTF_projet = new JTextField();
  PrivateFormattedTextField jFTF_f_lim;
  String txt_message_about;
  String txt_e_file = "Erreur dans la lecture du fichier.";
  String[][] calcvalues;

  public void setHelpAboutText()
  {
    String[] attr =
    {
      Globals.ext_ver + " (" + "2021-03-02" + ")",
      System.getProperty("java.runtime.name"),
      System.getProperty("java.runtime.version"),
      System.getProperty("os.name"),
      System.getProperty("os.version"),
      System.getProperty("os.arch"),
      "0982"
    };
    String[] attr2016 =
    {
      Globals.ext_ver + " (" + "2021-03-02" + ")",
      System.getProperty("java.runtime.name"),
      System.getProperty("java.runtime.version"),
      System.getProperty("os.name"),
      System.getProperty("os.version"),
      System.getProperty("os.arch"),
      "1621"
    };

    // Versions up to 426 and from 510 with calculation mode 7 or higher get their own text.
    // Everything else, including the versions in between, uses the last branch.
    if (Globals.int_ver <= 426)
    {
      txt_message_about = "<b>" + Globals.getGenericName() + "</b><br><br>"
                          + Ecad2007.getHelpTraduction("mf").getCodeLan("about", attr)
                          + "<br><br>Team : Alex Rivera, Sam Keller, Nora Lind, Tim Olsen"
                          + "<br>Copyright (c) Example University, 1996-2016, Example School 2011"
                          + "<br><br>Internet : <a href=\"" + "www.product-site.example" + "\">" + "www.product-site.example" + "</a>";
    } else if ((Globals.int_ver >= 510) && (Ecad2007.getCalcmod() >= 7))
    {
      txt_message_about = "<b>" + Globals.getGenericName() + "</b><br><br>"
                          + Ecad2007.getHelpTraduction("mf").getCodeLan("about2016", attr2016)
                          + "<br>" + Ecad2007.getHelpTraduction("mf").getCodeLan("sia2031")
                          + "<br><br>Team : Ivo Marsh, Alex Rivera, Nora Lind"
                          + "<br>Copyright (c) Example University, 1996-2011, Example School 2011-2021"
                          + "<br><br>Internet : <a href=\"" + "www.product-site.example" + "\">" + "www.product-site.example" + "</a>";

      String test = Ecad2007.getHelpTraduction("mf").getCodeLan("about2016");
      System.out.println("MainfFrame.setHelpAboutText: " + test);
    } else
    {
      txt_message_about = "<b>" + Globals.getGenericName() + "</b><br><br>"
                          + Ecad2007.getHelpTraduction("mf").getCodeLan("about", attr) + "<br>"
                          + Ecad2007.getHelpTraduction("mf").getCodeLan("sia2031")
                          + "<br><br>Team : Ivo Marsh, Alex Rivera, Nora Lind"
                          + "<br>Copyright (c) Example University, 1996-2011, Example School 2011-2012"
                          + "<br><br>Internet : <a href=\"" + "www.product-site.example" + "\">" + "www.product-site.example" + "</a>";
    }
  }

  // refresh methods
  public void refresh(String dialog)
  {
    if (dialog.equals("mf"))
    {
      refresh("met");
      Globals.println("ID_MET: " + Ecad2007.getIdMet());
      Ecad2007.setCalcmod(Ecad2007.getDM_Pro().getCalcMod());

      // Calculation values are loaded once and reused on later refreshes.
      if (calcvalues == null)
        calcvalues = getCalcValues();

      jFTF_f_lim.setValue(new Double(Ecad2007.getDM_Pro().getF_LIM()));

      jColCb_calc.loadValues(calcvalues);
      // Clearing b_calc before the selection is set keeps the resulting item event from writing
      // the project row.
      b_calc = false;
      jColCb_calc.setSelectedId(Ecad2007.getStringCalcmod());
      jTF_projet.setText(Ecad2007.getDM_Pro().getNOM_B());

      // An error code of 2500 is reported to the user as a file read error.
      if (Ecad2007.getErrorCode() == 2500)
      {
        globals.beep();
        JOptionPane.showMessageDialog(this, txt_e_file, "EnerCAD-info", JOptionPane.ERROR_MESSAGE);
      }
    } else if (dialog.equals("imf"))
    {
      // Each call creates and registers a new frame for the active zone at the default location
      // and size.
      int id_z = Ecad2007.getIdActiveZone();
      InternalMainFrame imf = new InternalMainFrame(id_z, new Rectangle(imf_loc.x, imf_loc.y, imf_dim.width, imf_dim.height));
      Ecad2007.addInternalMainFrame(imf);
      imf.refreshDialog();
      imf.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
      imf.setVisible(true);

      if (mfp != null)
      {
        // add the internal main frames according to z-order
        Iterator<Integer> it_zorder = Globals.sortByValues(m_zorder, true).keySet().iterator();

        while (it_zorder.hasNext())
        {
          int id = it_zorder.next();
          // From version 520, a license level above 2 shows every zone frame; otherwise only zone
          // 0 is shown. The zone order is taken from m_zorder sorted by its values.
          if ((Globals.int_ver >= 520)?((Ecad2007.getLicenseLevel() > 2) || id == 0):(id == 0))
            if (m_zorder.get(id) != null && id >= 0)
            {  
              mfp.add(Ecad2007.getInternalMainFrame(id));
            }
        }

        mfp.repaint();
      }
    } else if (dialog.equals("solar"))
    {
      if (Ecad2007.isInternalActiveSolarFrameVisible())
      {
        mfp.add(Ecad2007.getInternalActiveSolarFrame());
        mfp.repaint();
      }
    } else if (dialog.equals("met"))
    {
      dm_met = new DM_Met("int", "");
      sources = dm_met.getMetSrc();
      stations = dm_met.getMetSia();
      // The meteo id must be set from the project before the source and station selections are
      // read through getIdMet(3) and getIdMet(12).
      Ecad2007.setIdMet(Ecad2007.getDM_Pro().getMET_B());
      String[][] srcvalues = getMeteoSources(sources);
      jColCb_src.loadValues(srcvalues);
      jColCb_src.setSelectedId(Ecad2007.getIdMet(3));
      String[][] metvalues = getMeteoStations(stations);
      jColCb_met.loadValues(metvalues);
      jColCb_met.setSelectedId(Ecad2007.getIdMet(12));
      b_met = false;
    }
  }

  public void resizeMainContentPane()
  {
    resizeMainFrame(1, true);
  }

  public void resizeMainFrame()
  {
    resizeMainFrame(3, false);
  }

  // flag bit 1 resizes the content pane, bit 2 resizes the frame itself
  private void resizeMainFrame(int flag, boolean b_cp)
  {
    Config config = new Config(System.getProperty("conf.file.name"));
    int fr_width = getWidth();
    int fr_height = getHeight();
    int width = fr_width;
    int height = fr_height;
    // Fixed pixel margins that are added to the measured internal frame extents.
    int corr_width = 21;
    int corr_height = 31;
    Dimension mb_size = jMB_main.getPreferredSize();
    int tb_height = jTB_main.getHeight();
    tb_height += jTB_projet.getHeight();

    // check dimensions from solar frame (Iasf)
    int zo_imfs = config.getPropertyInt("zorder", "imf", new String[]{"imfs"});

    if (getMainFramePanel() != null)
      if (Ecad2007.isInternalActiveSolarFrameVisible())
        zo_imfs = getMainFramePanel().getComponentZOrder(Ecad2007.getInternalActiveSolarFrame());

    if (zo_imfs >= 0)
    {
      if (Ecad2007.isInternalActiveSolarFrameVisible())
      {
        Dimension iasf_size = Ecad2007.getInternalActiveSolarFrame().getSize();
        Point iasf_pt = Ecad2007.getInternalActiveSolarFrame().getLocation();

        String iasf_loc = config.getPropertyString("properties", "pos", new String[]{"Iasf"});
        String[] loc = iasf_loc.split(",");

        // Before a frame has a location, the configured position "x,y" is used. It needs at least
        // two comma-separated values.
        if (iasf_pt == null)
        {
          // Required width is the frame's right edge plus margin. Height also adds the menu bar
          // and both toolbars, e.g. y 45 + 600 + 25 + 60 + 31 = 761.
          width = Globals.getIntValue(loc[0]) + iasf_size.width + corr_width;
          height = Globals.getIntValue(loc[1]) + iasf_size.height + mb_size.height + tb_height + corr_height;
        } else
        {
          width = iasf_pt.x + iasf_size.width + corr_width;
          height = iasf_pt.y + iasf_size.height + mb_size.height + tb_height + corr_height;
        }

        if (b_cp)
        {
          fr_width = width;
          fr_height = height;
        } else
        {
          if (width > fr_width)
            fr_width = width;

          if (height > fr_height)
            fr_height = height;
        }
      }
    }

    // check dimensions from main internal frame (Imf)
    int zo_imf_0 = config.getPropertyInt("zorder", "imf", new String[]{"imf_0"});

    if (Globals.int_ver >= 520)
      if (Ecad2007.getLicenseLevel() > 2)
      {
        // The stored value is a comma-separated list, and its first entry gives the z-order of
        // zone 0. A value without a comma keeps "0".
        String zoimf = Ecad2007.getScy(Globals.PROJECT_NAME).getValue("imf_zorder");
        String[] zo_imf = new String[]{"0"};

        if (zoimf != null && zoimf.contains(","))
          zo_imf = zoimf.split(",");

        zo_imf_0 = Globals.getIntValue(zo_imf[0]);
      }

    if (zo_imf_0 >= 0)
    {
      // Zone 0's frame must exist in the map whenever its z-order is non-negative.
      Dimension imf_size = Ecad2007.getImf().get(0).getSize();
      Point imf_pt = Ecad2007.getImf().get(0).getLocation();

      String s_imf = config.getPropertyString("properties", "pos", new String[]{"Imf"});
      String[] loc = s_imf.split(",");

      if (imf_pt == null)
      {
        width = Globals.getIntValue(loc[0]) + imf_size.width + corr_width;
        height = Globals.getIntValue(loc[1]) + imf_size.height + mb_size.height + tb_height + corr_height;
      } else
      {
        width = imf_pt.x + imf_size.width + corr_width;
        height = imf_pt.y + imf_size.height + mb_size.height + tb_height + corr_height;
      }

      if (width > fr_width)
        fr_width = width;

      if (height > fr_height)
        fr_height = height;
    }

    // resize contentPane and main frame according to analysed dimensions
    if ((flag & 1) == 1)
    {
      contentPane.setSize(fr_width, fr_height - 1);
      // The preferred size leaves out the toolbars, the menu bar and the width margin, so the
      // scroll pane only scrolls over the actual desktop area.
      contentPane.setPreferredSize(new Dimension((fr_width - corr_width), fr_height - tb_height - mb_size.height - 1));
      scrollPane.repaint();
    }

    if ((flag & 2) == 2)
      setSize(fr_width, fr_height);
  }

  public void updateCalc()
  {
    updateCalc(true);
  }

  public void updateCalc(boolean b_refresh)
  {
    // When true, every zone is recalculated before the building totals, which are built from the
    // meteo data and zones.
    if (b_refresh)
    {
      // recalculate every zone
      TreeMap<Integer, InternalMainFrame> imfs = Ecad2007.getImf();
      Set<Integer> keys = imfs.keySet();
      Iterator<Integer> iterator = keys.iterator();

      while (iterator.hasNext())
      {
        int key = iterator.next();
        InternalMainFrame imf = imfs.get(key);
        DM_Zone dm_zone = imf.getZone();
        dm_zone.getCalcZone();
      }
    }

    String id_met = Ecad2007.getIdMet();
    // Meteo data and project data are rebuilt in this order because DM_Pro is created from the
    // current DM_Met.
    Ecad2007.setDM_Met(new DM_Met(id_met));
    Ecad2007.setDM_Pro(new DM_Pro(Ecad2007.getDM_Met()));
    Ecad2007.getDM_Pro().getCalcBat();

    if (!Ecad2007.isNullDlgCeb())
      Ecad2007.getDlgCeb().refreshCeb(true);

    // update values in all internal main frames
    TreeMap<Integer, InternalMainFrame> imfs = Ecad2007.getInternalMainFrames();
    Iterator<Integer> it_zorder = Globals.sortByValues(m_zorder, true).keySet().iterator();

    while (it_zorder.hasNext())
    {
      int id = it_zorder.next();
      // Same visibility rule as in refresh("imf"): only frames that are on screen get their graphs
      // and fields updated.
      if ((Globals.int_ver >= 520)?((Ecad2007.getLicenseLevel() > 2) || id == 0):(id == 0))
        if (imfs.get(id) != null)
        {
          Globals.println("MainFrame.updateCalc id = " + id);
          DM_Zone dm_zone = imfs.get(id).getZone();

          Ecad2007.updateGraphs(dm_zone);
          imfs.get(id).setLanguage();
          imfs.get(id).setUnits();
          imfs.get(id).refreshStatusFields();
          imfs.get(id).refreshFrontMenu(true);
          imfs.get(id).setVisible(true);
        }
    }
  }

  private void hyperlinkUpdate(HyperlinkEvent he)
  {
    if (he.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
    {
      URL url = he.getURL();

      if (globals != null && url != null)
      {
        globals.openURL(url.toString());
      }
    }
  }

  // the first call only marks the frame as initialised
  private void itemStateChanged(ItemEvent ie)
  {
    // The first event ever delivered only sets b_init and changes nothing, so items fired while
    // the combo boxes are first filled do not trigger meteo loads or recalculation.
    if (b_init)
      if (ie.getSource() == jColCb_met)
      {
        if (jColCb_met.getSelectedId() != null)
        {
          Ecad2007.setIdMet(12, jColCb_met.getSelectedId());
          String ALT_M = (String)jColCb_met.getSelectedItem(1);
          if (ALT_M != null)
          {
            // The altitude column holds a number followed by a unit after a space; only the part
            // before the first space is parsed. A value without a space makes indexOf return -1,
            // and substring then throws.
            ALT_M = ALT_M.substring(0, ALT_M.indexOf(" "));
            Ecad2007.setDM_Met(new DM_Met(Ecad2007.getIdMet()));

            try
            {
              Ecad2007.getDM_Pro().setMET_B(Ecad2007.getIdMet());
              Ecad2007.getDM_Pro().setALT_B(Globals.getDouble(ALT_M));

              // b_met, b_src and b_calc decide whether the change is also persisted with
              // updateProRow; refresh clears b_met and b_calc, so a selection pushed in by refresh
              // alone is not written back.
              if (b_met)
              {
                Ecad2007.getDM_Pro().updateProRow();
                b_met = false;
              }

              Ecad2007.getDM_Pro().loadMeteo(Ecad2007.getDM_Met());
              updateCalc();
            } catch (NullPointerException npe)
            {
              Globals.println("MainFrame.itemStateChanged.getSource: " + npe.getMessage());
            }
          }
        }
      } else if (ie.getSource() == jColCb_src)
      {
        String met_src = jColCb_src.getSelectedId();
        Ecad2007.setIdMet(3, met_src);
        Ecad2007.setDM_Met(new DM_Met(Ecad2007.getIdMet()));
        dm_met = new DM_Met("int", "");
        stations = dm_met.getMetSia();
        String[][] metvalues = getMeteoStations(stations);
        jColCb_met.loadValues(metvalues);

        // get id_met from src
        Object object = stations.get(Ecad2007.getIdMet(12));

        // check if met_id is available in selected source
        if (object == null)
        {
          // Fallback when the current station is missing from the new source: the first station is
          // selected and the meteo id is rebuilt as "station,source".
          jColCb_met.setSelectedIndex(0);
          globals.beep();
          String id_met = jColCb_met.getSelectedId() + "," + jColCb_src.getSelectedId();
          Ecad2007.setDM_Met(new DM_Met(id_met));
          Ecad2007.setIdMet(id_met);
        } else
          jColCb_met.setSelectedId((String)((Object[])object)[0]);

        try
        {
          Ecad2007.getDM_Pro().setMET_B(Ecad2007.getIdMet());

          if (b_src)
          {
            Ecad2007.getDM_Pro().updateProRow();
            b_src = false;
          }

          Ecad2007.getDM_Pro().loadMeteo(Ecad2007.getDM_Met());
          updateCalc();
        } catch (NullPointerException npe)
        {
          Globals.println("MainFrame.itemStateChanged.getSource() == jColCb_src: " + npe.getMessage());
        }
      } else if (ie.getSource() == jColCb_calc)
      {
        // calc_model is returned as string ID, but must be returned as integer ID
        int calc_mod = Globals.getIntValue(jColCb_calc.getSelectedId());
        Globals.println("MainFrame.itemStateChanged (jColCb_calc) b_calc: " + b_calc + " calc_mod: " + calc_mod);
        Ecad2007.setCalcmod(calc_mod);
        Ecad2007.getDM_Pro().setCalcMod(calc_mod);

        try
        {
          TreeMap<Integer, InternalMainFrame> tm = Ecad2007.getImf();

          if (tm != null)
          {
            Iterator<InternalMainFrame> iterator = tm.values().iterator();
            InternalMainFrame imf;

            while (iterator.hasNext())
            {
              imf = iterator.next();
              // reload each zone for the new calculation mode
              int id_z = imf.getIdZone();
              // Each zone gets a fresh DM_Zone, because its fields and flow values depend on the
              // calculation mode that was just set.
              DM_Zone dm_zone = new DM_Zone(id_z);
              imf.setZone(dm_zone);
              int usr = dm_zone.getUSR();
              imf.refreshCalcmodFields();
              imf.refreshModifDebit(usr);
            }
          }
          Globals.println(String.format("MainFrame.itemStateChanged: b_calc = %b calcmod = %d Ecad2007.getIntCalcmod = %d", b_calc, calc_mod, Ecad2007.getIntCalcmod()));

          if (b_calc)
          {
            Ecad2007.getDM_Pro().updateProRow();
            b_calc = false;
          }

          setHelpAboutText();

          // Modes 7 and up use the 2016 horizon icon and all lower modes use the older one;
          // setHelpAboutText uses the same threshold of 7.
          if (calc_mod >= 7)
          {
            horizonIcon2016.setAngles(Ecad2007.getDM_Pro().getAS_B());
            jB_horizon.setIcon(horizonIcon2016);
          } else
          {
            horizonIcon.setAngles(Ecad2007.getDM_Pro().getAS_B());
            jB_horizon.setIcon(horizonIcon);
          }

          updateCalc();
        } catch (NullPointerException npe)
        {
          Globals.println("MainFrame.itemStateChanged (jColCb_calc): " + npe);
        }
      }

    b_init = true;
  }

  private void focusGained(FocusEvent fe)
  {
    if (fe.getSource() == jTF_projet)
      prevProjName = jTF_projet.getText();
    else if (fe.getSource() == jFTF_f_lim)
    {
      // The value is captured on focus gain so that focusLost can tell a real edit from a visit;
      // an empty or unparsable field counts as 1.0.
      double f_lim = Globals.getDoubleValue(jFTF_f_lim, 1.0);
      prevFLim = f_lim;
      jFTF_f_lim.requestFocus(true);
    }
  }

  private void focusLost(FocusEvent fe)
  {
    if (fe.getSource() == jTF_projet)
    {
      // prevProjName is set only when the field gains focus, so it is assumed to be non-null by
      // the time focus is lost.
      if (!prevProjName.equals(jTF_projet.getText()))
      {
        Ecad2007.getDM_Pro().setNOM_B(jTF_projet.getText());
        Ecad2007.getDM_Pro().updateProRow();
        b_NOM_B = false;
      }
    } else if (fe.getSource() == jFTF_f_lim)
    {
      double f_lim = Globals.getDoubleValue(jFTF_f_lim, 1.0);

      // values above 1 are taken as percentages
      if (f_lim > 1.0 && f_lim <= 100.0)
      {
        f_lim /= 100;
        jFTF_f_lim.setValue(new Double(f_lim));
      }

      // Only fractions in (0, 1] are accepted; zero, negatives and anything above 100 fall through
      // to the reset below. A NaN also passes this check, because every comparison with NaN is
      // false.
      if (!(f_lim <= 0.0) && !(f_lim > 1.0))
      {
        // The project row is written and everything recalculated only when the accepted value
        // differs from the one captured on focus gain, so tabbing through the field does no work.
        if (prevFLim != f_lim)
        {
          Globals.println("update F_LIM: " + f_lim);
          Ecad2007.getDM_Pro().setF_LIM(f_lim);
          Ecad2007.getDM_Pro().updateProRow();
          updateCalc();
        }
      } else
      {
        f_lim = 1.0;
        jFTF_f_lim.setValue(new Double(1.0));
      }
    }
  }

  // leave the field on <esc>, <tab> or <enter>
  private void keyReleased(KeyEvent ke)
  {
    if (ke.getSource() == jTF_projet)
    {
      // Moving focus to the window fires focusLost, which commits the edit.
      if (ke.getKeyCode() == KeyEvent.VK_ESCAPE || ke.getKeyCode() == KeyEvent.VK_TAB || ke.getKeyCode() == KeyEvent.VK_ENTER)
        requestFocusInWindow();
    } else if (ke.getSource() == jFTF_f_lim)
    {
      if (ke.getKeyCode() == KeyEvent.VK_ESCAPE || ke.getKeyCode() == KeyEvent.VK_TAB || ke.getKeyCode() == KeyEvent.VK_ENTER)
      {
        requestFocusInWindow();
      }
    }
  }

  // catch window closing
  private void windowClosing(WindowEvent we)
  {
    quitApplication();
  }
}
