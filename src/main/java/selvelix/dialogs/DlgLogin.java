/*
 * Shows a modal licence-entry dialog: the user types a name and a licence code, while the
 * machine's MAC address and host name are shown read-only so they can be copied. jbInit builds the
 * absolute-positioned layout under an edit toolbar and pushes a private event queue that turns
 * Enter into a click on the validate button and Escape into closing. On validation,
 * actionPerformed decodes the code through getLicenceLevel for the current build and two older
 * version numbers, reports the result, and counts one try. When the level changed, it persists the
 * name, code and level and refreshes the main frame. Fields and button stay disabled once three
 * tries have been used.
 */
package selvelix.dialogs;

import core.Config;
import core.ContextMenu1;
import core.TextTransfer;

import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;
import selvelix.MainFrame;
import selvelix.dialogs.toolbars.PrivateEditToolBar;
import selvelix.dialogs.toolbars.PrivateToolBarListener;
import selvelix.dialogs.toolbars.ToolBarEvent;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.EmptyStackException;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import scy.Scy;

import security.DecryptGenerator;

public class DlgLogin extends JDialog {

  private static final long serialVersionUID = 1L;
  /**
   * Instance used for date parsing, icon resources and the weather-id setup; the static Globals
   * members are reached through the class.
   */
  Globals globals = new Globals();
  
  Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
  Font FT_BOLD  = new Font("Dialog", Font.BOLD, 11);

  /**
   * Last name and code read from the fields; the "n/a" defaults are replaced in jbInit before the
   * dialog is shown.
   */
  String uN = "n/a";
  String uC = "n/a";
  /**
   * Remaining tries are 3 minus the checks already counted, e.g. one check used gives 2; jbInit
   * rebuilds this text from the translation table.
   */
  String txt_La_tit = "Saisie de votre cl\u00ef\u00bf\u0153 de licence: "+(3-Ecad2007.getLicenseCheck())+" essai(s) restant(s)";
  String txt_La_uN  = "userNAME";
  String txt_La_uC  = "userCODE";
  String txt_La_MID = "ID machine";
  String txt_host   = "Nom";
  String hostName   = "";
  
  String txt_select_all = "Tout s\u00e9lectionner";
  String txt_cut    = "Couper";
  String txt_copy   = "Copier";
  String txt_paste  = "Coller";
  
  String txt_jB_ok = "Valider";
  /**
   * Messages picked by licence level in actionPerformed: indexes 0 to 4 match levels 0 to 4, index
   * 5 is shown when the code fits another version, and index 6 for any other level.
   */
  String [] txt_dlg_confirm =
    new String [] {
        "Bienvenue sur EnerCAD version demo (l'impression et l'enregistrement sont inactifs).",
        "Bienvenue sur EnerCAD version \u00ef\u00bf\u0153ducation: cette licence est limit\u00ef\u00bf\u0153e dans le temps.",
        "Bienvenue sur EnerCAD version \u00ef\u00bf\u0153ducation.",
        "Bienvenue sur EnerCAD version PRO: cette licence est limit\u00ef\u00bf\u0153e dans le temps.",
        "Bienvenue sur EnerCAD version PRO.",
        "<html><body>Cette cl&eacute; de licence est est pr\u00ef\u00bf\u0153vue pour EnerCAD version \\s<br>et n'est pas valable pour EnerCAD version \\s.",
        "<html><body>Code de licence non-valide<br><br>Veuillez v&eacute;rifier l'orthographe exacte de vos codes.<br><br>Internet : <a href=\"http://www.product-site.example\">http://www.product-site.example</a></body></html>",
      };
  
  String txt_mac = "MAC: ---";
  /**
   * Becomes "00:00:00:00:00:00" once jbInit appends ":00" five times; getLicenceLevel compares the
   * MAC field of a decoded code against it.
   */
  String mac2 = "00";
  
  /**
   * Uses the platform menu shortcut mask, so these are Ctrl+C/X/V/A on most systems and Command on
   * macOS; each is registered on both editable fields.
   */
  KeyStroke copy      = 
    KeyStroke.getKeyStroke( KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false);
  KeyStroke cut       = 
    KeyStroke.getKeyStroke( KeyEvent.VK_X, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false);
  KeyStroke paste     = 
    KeyStroke.getKeyStroke( KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false);
  KeyStroke selectall = 
    KeyStroke.getKeyStroke( KeyEvent.VK_A, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false);

  /**
   * Translation table for this dialog's own texts; gen_trad supplies the shared edit-menu labels.
   */
  DM_Trad login_trad = new DM_Trad("login");
  DM_Trad gen_trad;
  
  HashMap<String,ImageIcon> ic_gen = new HashMap<String,ImageIcon>(20);

  JPanel jPa_0 = new JPanel();
  private JLabel jLa_title = new JLabel();
  private JLabel jLa_uN = new JLabel();
  private JTextField jTF_input_uN = new JTextField();
  private JLabel jLa_uC = new JLabel();
  private JTextArea jTA_input_code = new JTextArea();
  private JLabel jLa_MID = new JLabel();
  private JTextField jTF_MID = new JTextField();
  private JLabel jLa_host = new JLabel();
  private JTextField jTF_host = new JTextField();
  private JButton jB_ok = new JButton();
  
  PrivateEditToolBar pTB_edit = new PrivateEditToolBar();
  
  /**
   * Right-click menus; the two read-only fields get a menu limited to copy and select.
   */
  transient ContextMenu1 cm1_jtf_input_uN;
  transient ContextMenu1 cm1_jta_input_code;
  transient ContextMenu1 cm1_jtf_MID;
  transient ContextMenu1 cm1_jtf_host;

  /**
   * Kept so a successful validation can reinitialise the owning window when it is a MainFrame.
   */
  transient Object parent;

  /**
   * Pushed onto the system event queue at the end of jbInit and popped again when Enter or Escape
   * is handled.
   */
  transient DlgLogin_EventQueue dlevq;
  transient TextTransfer textTransfer = new TextTransfer();

  /**
   * Constructor
   */
  public DlgLogin() {
  }

  /**
   * Stores the owner before jbInit; any exception from building the UI is only printed, leaving
   * the dialog partly built.
   */
  public DlgLogin(Frame parent, String title, boolean modal) {
    super (parent, title, modal);
    try {
      this.parent = parent;
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same as the Frame constructor but owned by another dialog; such an owner is never refreshed
   * after validation.
   */
  public DlgLogin(JDialog parent, String title, boolean modal) {
    super (parent, title, modal);
    try {
      this.parent = parent;
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Initialize the  Dialog Box
   * @exception java.lang.Exception the exception
   */
  private void jbInit() throws Exception  {
    // Builds every component with fixed bounds under a null layout, fills texts from translations,
    // preloads the stored name and code, and installs the key-handling event queue as the last
    // step.
    Container container = this.getContentPane();
    
    // Height of the edit toolbar; the window is 430 by 341 and the content panel starts just below
    // the bar.
    int tb_y = 26;
    this.setSize(new Dimension(430, 315+tb_y));
    this.setResizable(false);
    this.addWindowListener(this.new DlgLogin_WindowAdapter(this));
    container.setLayout(null);

    // Replaces the built-in French defaults with translated texts, fonts, icons, the real MAC
    // address and the host name.
    if (globals != null) {
      FT_STAND = Globals.FT_STAND1;
      FT_BOLD  = Globals.FT_BOLD1;
      gen_trad = Ecad2007.getTraduction("gen");
      ic_gen = globals.getResources("gen");
      txt_La_tit = 
        login_trad.getCodeLan("txt_La_tit")+" "+(3-Ecad2007.getLicenseCheck())+" "+login_trad.getCodeLan("txt_La_tit1"); 
      txt_La_uN  = login_trad.getCodeLan("txt_La_uN");
      txt_La_uC  = login_trad.getCodeLan("txt_La_uC");
      txt_jB_ok  = login_trad.getCodeLan("txt_jB_ok");
      txt_La_MID = login_trad.getCodeLan("txt_La_MID");
      txt_select_all = gen_trad.getCodeLan("select_all");
      txt_cut    = gen_trad.getCodeLan("cut");
      txt_copy    = gen_trad.getCodeLan("copy");
      txt_paste   = gen_trad.getCodeLan("paste");
      txt_dlg_confirm[0] = login_trad.getCodeLan("dlg_confirm0");
      txt_dlg_confirm[1] = login_trad.getCodeLan("dlg_confirm1");
      txt_dlg_confirm[2] = login_trad.getCodeLan("dlg_confirm2");
      txt_dlg_confirm[3] = login_trad.getCodeLan("dlg_confirm3");
      txt_dlg_confirm[4] = login_trad.getCodeLan("dlg_confirm4");
      txt_dlg_confirm[5] = "<html><body>"
              + login_trad.getCodeLan("dlg_confirm5",new String[] {"EnerCAD","4.2.6","EnerCAD",Globals.EXT_NUMVER})
              + "</body></html>";
      txt_dlg_confirm[6] = "<html><body>"
              + login_trad.getCodeLan("dlg_confirm5")+"<br><br>"+login_trad.getCodeLan("dlg_confirm6")
              + "<br><br>Internet : <a href=\"http://"+"www.product-site.example"+"\">http://"+"www.product-site.example"+"</a></body></html>";
      txt_mac = Ecad2007.getMacAddress();
      hostName = Globals.getHostName();
      txt_host = login_trad.getCodeLan("host");
      // Five passes turn "00" into "00:00:00:00:00:00".
      for(int ii=0;ii<5;ii++){
        mac2 = mac2+":00";
      }
    }

    jLa_title.setText(txt_La_tit);
    jLa_title.setOpaque(false);
    jLa_title.setFont(FT_BOLD);
    jLa_title.setBounds(new Rectangle(25, 15, 380, 50));

    // Offset by the toolbar height so the toolbar at y 0 and the panel do not overlap.
    jPa_0.setBounds(0, tb_y+1, this.getWidth(), this.getHeight());
    jPa_0.setLayout(null);

    pTB_edit.setDebugGraphicsOptions(0);
    pTB_edit.setFloatable(false);
    pTB_edit.setBorder(null);
    pTB_edit.setBounds(new Rectangle(0, 0, this.getWidth(), tb_y));
    pTB_edit.setForeground(Color.black);
    pTB_edit.addPrivateToolBarListener(this.new DlgLogin_PrivateToolBarAdapter(this));
    // All toolbar buttons start off; focusGained enables them once a field has focus.
    pTB_edit.setEnabled(0);
    
    jLa_title.setVerticalAlignment(JLabel.TOP);

    jLa_uN.setText(txt_La_uN);
    jLa_uN.setBounds(new Rectangle(25, 75, 75, 20));
    jLa_uN.setFont(FT_STAND);
    jLa_uN.setVerticalAlignment(JLabel.TOP);

    // The previously saved code is read from the secure store so a returning user sees it
    // prefilled.
    Scy scy = Ecad2007.getScy(Globals.ENERCAD_NAME);
    uC = scy.getValue("scode");
    uN = Ecad2007.getUserName();
    jTF_input_uN.setText(uN);
    jTF_input_uN.setBounds(new Rectangle(105, 75, 300, 20));
    jTF_input_uN.setFont(FT_STAND);
    jTF_input_uN.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTF_input_uN.setBackground(Color.white);
    jTF_input_uN.setOpaque(true);
    jTF_input_uN.setHorizontalAlignment(JTextField.LEFT);
    // With 3 checks used, 3 - 3 = 0 and the field is disabled; the code area and the button follow
    // the same rule.
    jTF_input_uN.setEnabled((3-Ecad2007.getLicenseCheck())>0);
    jTF_input_uN.addFocusListener(this.new DlgLogin_focusAdapter(this));
    jTF_input_uN.registerKeyboardAction(this.new DlgLogin_actionAdapter(this),
                                        "copy",copy,JTextField.WHEN_FOCUSED);
    jTF_input_uN.registerKeyboardAction(this.new DlgLogin_actionAdapter(this),
                                        "cut",cut,JTextField.WHEN_FOCUSED);
    jTF_input_uN.registerKeyboardAction(this.new DlgLogin_actionAdapter(this),
                                        "paste",paste,JTextField.WHEN_FOCUSED);
    jTF_input_uN.registerKeyboardAction(this.new DlgLogin_actionAdapter(this),
                                        "selectall",selectall,JTextField.WHEN_FOCUSED);
    cm1_jtf_input_uN = new ContextMenu1(jTF_input_uN);

    jLa_uC.setText(txt_La_uC);
    jLa_uC.setBounds(new Rectangle(25, 100, 75, 20));
    jLa_uC.setFont(FT_STAND);
    jLa_uC.setVerticalAlignment(JLabel.TOP);

    // A stored "-1" means no code has been saved, so the area starts empty instead of showing it.
    if(uC!=null) {
      if(uC.equals("-1")) uC = "";
    }

    jTA_input_code.setText(uC);
    jTA_input_code.setBounds(new Rectangle(105, 100, 300, 85));
    jTA_input_code.setFont(FT_STAND);
    jTA_input_code.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTA_input_code.setBackground(Color.white);
    jTA_input_code.setOpaque(true);
    jTA_input_code.setLineWrap(true);
    jTA_input_code.setEnabled((3-Ecad2007.getLicenseCheck())>0);
    jTA_input_code.addFocusListener(this.new DlgLogin_focusAdapter(this));
    jTA_input_code.registerKeyboardAction(this.new DlgLogin_actionAdapter(this),
                                          "copy",copy,JTextArea.WHEN_FOCUSED);
    jTA_input_code.registerKeyboardAction(this.new DlgLogin_actionAdapter(this),
                                          "cut",cut,JTextArea.WHEN_FOCUSED);
    jTA_input_code.registerKeyboardAction(this.new DlgLogin_actionAdapter(this),
                                          "paste",paste,JTextArea.WHEN_FOCUSED);
    jTA_input_code.registerKeyboardAction(this.new DlgLogin_actionAdapter(this),
                                          "selectall",selectall,JTextArea.WHEN_FOCUSED);
    cm1_jta_input_code = new ContextMenu1(jTA_input_code);

    jLa_MID.setText(txt_La_MID);
    jLa_MID.setBounds(new Rectangle(25, 195, 75, 20));
    jLa_MID.setFont(FT_STAND);
    jLa_MID.setVerticalAlignment(JLabel.TOP);

    jTF_MID.setText(txt_mac);
    jTF_MID.setBounds(new Rectangle(105, 195, 300, 20));
    jTF_MID.setFont(FT_STAND);
    jTF_MID.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jTF_MID.setBackground(new Color(240, 240, 240));
    jTF_MID.setOpaque(true);
    jTF_MID.setEditable(false);
    jTF_MID.setHorizontalAlignment(JTextField.LEFT);
    jTF_MID.setForeground(Color.blue);
    jTF_MID.addFocusListener(this.new DlgLogin_focusAdapter(this));
    // MAC and host fields are not editable, so their menus offer only copy and select.
    cm1_jtf_MID = new ContextMenu1(jTF_MID,
                                   new String[] {"copy","select"});

    jLa_host.setText(txt_host);
    jLa_host.setBounds(new Rectangle(25, 220, 75, 20));
    jLa_host.setFont(FT_STAND);
    jLa_host.setVerticalAlignment(JLabel.TOP);

    jTF_host.setText(hostName);
    jTF_host.setBounds(new Rectangle(105, 220, 300, 20));
    jTF_host.setFont(FT_STAND);
    jTF_host.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jTF_host.setBackground(new Color(240, 240, 240));
    jTF_host.setOpaque(true);
    jTF_host.setEditable(false);
    jTF_host.setHorizontalAlignment(JTextField.LEFT);
    jTF_host.setForeground(Color.blue);
    jTF_host.addFocusListener(this.new DlgLogin_focusAdapter(this));
    cm1_jtf_host = new ContextMenu1(jTF_host,
                                   new String[] {"copy","select"});

    jB_ok.setBounds(new Rectangle(295, 250, 110, 20));
    jB_ok.setFont(FT_BOLD);
    jB_ok.setText(txt_jB_ok);
    jB_ok.setEnabled((3-Ecad2007.getLicenseCheck())>0);
    jB_ok.addActionListener(this.new DlgLogin_actionAdapter(this));

    jPa_0.add(jLa_title, null);
    jPa_0.add(jLa_uN, null);
    jPa_0.add(jTA_input_code, null);
    jPa_0.add(jLa_uC, null);
    jPa_0.add(jTF_input_uN, null);
    jPa_0.add(jLa_MID, null);
    jPa_0.add(jTF_MID, null);
    jPa_0.add(jLa_host, null);
    jPa_0.add(jTF_host, null);
    jPa_0.add(jB_ok, null);
    container.add(pTB_edit,null);
    container.add(jPa_0, null);

    // From here on every AWT event passes through DlgLogin_EventQueue.dispatchEvent until it pops
    // itself.
    dlevq = this.new DlgLogin_EventQueue(this);
    Toolkit.getDefaultToolkit()
           .getSystemEventQueue()
           .push(dlevq);
    
  } // end of method

  // checks that the license date and period are still valid
  private boolean controlDate(String [] code) {
    // Validates only the dates of a decoded five-part code: index 3 is the start date and index 4
    // a period in days.
    boolean res = false;
    
    // A null array or one without exactly five parts is rejected before any index is read.
    if(code == null)return res;

    if(code.length != 5) {
      return false; // code invalide
    }
    
    String date   = code[3];
    String period = code[4];
    if(period == null) return false;
    // A non-numeric period throws NumberFormatException out of this method.
    int iperiod = Integer.parseInt(period);
    Calendar cal = globals.getDate(date);
    // add days to the programmed day
    cal.add(Calendar.DATE,iperiod);
    // check is license is over (after Calendar is set to a different date
    if(iperiod>0){
      // Period 30 with start date D means the licence fails once today is after D + 30 days; a
      // period of 0 or less never expires.
      if(Ecad2007.getToday().compareTo(cal)>0) {
        return false;
      }
    }
    
    // check if date is in the past for bad set date trick
    if(Ecad2007.getToday().compareTo(globals.getDate(date)) < 0) {
      // A start date later than today is also refused, so setting the clock back before the
      // licence start does not pass.
      return false;
    }
    
    res = true;
    
    return res;
  } // end of method controlDate
  
  /**
   * Checks against the build's own version number.
   */
  public long getLicenceLevel(String userNAME, String userCODE) {
    return getLicenceLevel(Globals.int_ver,userNAME,userCODE);
  }
  public long getLicenceLevel(int version, String userNAME, String userCODE) {
    // Decodes the code with the key pair for the given version and returns its level, or 0 when
    // decoding, name, dates or MAC presence fail.
    long level = 0;
    String[] code = null;

    String prk2hex = Ecad2007.getPrk2Hex(version);
    String puk1hex = Ecad2007.getPuk1Hex(version);
    if (userCODE != null) {
      DecryptGenerator decryptGenerator = new DecryptGenerator();
      // Only uppercase hex digits survive, e.g. "ab-12 CD" becomes "12CD"; lowercase letters are
      // dropped, not converted.
      code = decryptGenerator.getSCParameters(prk2hex, puk1hex, userCODE.replaceAll("[^0-9ABCDEF]",""));
    }
    
    int dim = 0;
    if (code != null) {
      dim = code.length;
      // The five parts are name, MAC, level, start date and period; a code carrying the all-zero
      // MAC is accepted by dates alone, without checking the name or storing the level globally.
      if (dim == 5) {
        // Management of MAC address
        if (code[1].equals(mac2)) {
          // license bound to the default MAC: only the date is checked
          if(controlDate(code)) level = Long.parseLong(code[2]);
        }
        else if (code[0].trim().equals(userNAME)) {
          // The code matches the typed name: the level is taken first and then cut to 0 by any
          // failed check below.
          level = Long.parseLong(code[2]);

          String date = code[3];
          String period = code[4];
  
          // A code with no period gives level 0 without touching the license state.
          if(period == null) {
            level = 0;
          }
          else {
            int iperiod = Globals.getIntValue(period);
            Calendar cal = globals.getDate(date);
            // add days to the programmed day
            cal.add(Calendar.DATE,iperiod);
            // check is license is over (after Calendar is set to a different date
            if(iperiod>0){
              // Unlike controlDate, an expired licence also deactivates the stored licence.
              if(Ecad2007.getToday().compareTo(cal)>0) {
                level = 0;
                Ecad2007.inactivateLicense(this);
              }
            }
            // check if date is in the past for bad set date trick
            if(Ecad2007.getToday().compareTo(globals.getDate(date)) < 0) {
              // A start date in the future is treated like expiry: level 0 and deactivation.
              level = 0;
              Ecad2007.inactivateLicense(this);
            }
           }

          // Contr\357\277\275le MAC
          String mac = Ecad2007.getMacAddress();
            // Only checks that a MAC can be read; the level is then stored globally, so each call
            // on this branch overwrites the global level.
            if (mac == null) level = 0;
            else if (mac.trim().equals("")) level = 0;
          // Introduction de la licence dans la variable globale
          Ecad2007.setLicenseLevel(level);
        }
      }
    }
    // Stays 0 when the code does not decode, has the wrong size or names another user.
    return level;
  } // end of method getLicenceLevel
  
  private void actionPerformed(ActionEvent ae) {
    // Validation: read both fields, test the code, report, count the try and apply the result.
    if (ae.getSource() == jB_ok) {
      uN = jTF_input_uN.getText();
      // Empty or null becomes a single space; other names are trimmed, e.g. "  Bob " gives "Bob"
      // but "   " gives "".
      if (uN == null) uN = " ";
      if (uN.equals("")) uN = " ";
      // trim only is there is something left (the name is not all blanks)
      if (!uN.equals(" ")) uN = uN.trim();
      uC = jTA_input_code.getText();
      if (uC == null) uC = " ";
      // get licence level for the current and older versions
      long prevlLevel = Ecad2007.getLicenseLevel();
      // The older-version calls may themselves set the global level, which is why it is set again
      // after the messages.
      long lLevel = getLicenceLevel(uN, uC);
      long lLevel426 = getLicenceLevel(426,uN, uC);
      long lLevel427 = getLicenceLevel(427,uN, uC);

      // A code valid only for version 426 or 427 records that version and shows the mismatch
      // message instead of the level message.
      if (lLevel==0 && lLevel426>0) {
        Ecad2007.setLicenseVersion(426);
        txt_dlg_confirm[5] = "<html><body>"
                + login_trad.getCodeLan("dlg_confirm5",
                                        new String[] { "EnerCAD","4.2.6","EnerCAD ",Globals.EXT_NUMVER} )
                + "</body></html>";
        JOptionPane.showMessageDialog(this, txt_dlg_confirm[5],
                                      Globals.getGenericName(), 
                                      JOptionPane.ERROR_MESSAGE);
      }
      else if (lLevel==0 && lLevel427>0) {
        Ecad2007.setLicenseVersion(427);
        txt_dlg_confirm[5] = "<html><body>"
                + login_trad.getCodeLan("dlg_confirm5",
                                        new String[] { "EnerCAD","4.2.7","EnerCAD ",Globals.EXT_NUMVER} )
                + "</body></html>";
        JOptionPane.showMessageDialog(this, txt_dlg_confirm[5],
                                      Globals.getGenericName(), 
                                      JOptionPane.ERROR_MESSAGE);
      }
      else {
        // Levels 0, 1 and 3 show a warning, 2 and 4 an information box, and anything else the
        // invalid-code error.
        if (lLevel==0) {
          JOptionPane.showMessageDialog(this, txt_dlg_confirm[(int)lLevel],
                                        Globals.getGenericName(), 
                                        JOptionPane.WARNING_MESSAGE);
        } else if (lLevel == 1) {
          JOptionPane.showMessageDialog(this, txt_dlg_confirm[(int)lLevel],
                                        Globals.getGenericName(), 
                                        JOptionPane.WARNING_MESSAGE);
        } else if (lLevel == 2) {
          JOptionPane.showMessageDialog(this, txt_dlg_confirm[(int)lLevel],
                                        Globals.getGenericName(), 
                                        JOptionPane.INFORMATION_MESSAGE);
        } else if (lLevel == 3) {
          JOptionPane.showMessageDialog(this, txt_dlg_confirm[(int)lLevel],
                                        Globals.getGenericName(), 
                                        JOptionPane.WARNING_MESSAGE);
        } else if (lLevel == 4) {
          JOptionPane.showMessageDialog(this, txt_dlg_confirm[(int)lLevel],
                                        Globals.getGenericName(), 
                                        JOptionPane.INFORMATION_MESSAGE);
        } else {
          JOptionPane.showMessageDialog(this, txt_dlg_confirm[6],
                                        Globals.getGenericName(), 
                                        JOptionPane.ERROR_MESSAGE);
        }
      }
      // Overwrites whatever the three getLicenceLevel calls left in the global level with the
      // current-version result.
      Ecad2007.setLicenseLevel(lLevel);
      // Every validation uses up one of the three tries, whatever its outcome.
      Ecad2007.addLicenseCheck(1);
      if (lLevel >= 0) {
        Component glasspane = null;
        // Settings are saved and the main window rebuilt only when the level differs from before,
        // e.g. re-entering the same valid code saves nothing.
        if (prevlLevel != lLevel) {
          // Sauvegarde du nom dans le fichier de configuration
          Config config = new Config(System.getProperty("conf.file.name"));
          config.setPropertyString("properties", "userNAME", uN);
          // Introduction de l'id-m\357\277\275t\357\277\275o actuel dans la variable globale
          globals.defineIdMeteo(config,Ecad2007.getCodeLan());
          // A visible glass pane with a wait cursor covers the dialog while settings are saved and
          // the main window rebuilds.
          glasspane = ((JDialog) SwingUtilities.getRoot(this)).getGlassPane();
          glasspane.setCursor(new Cursor(Cursor.WAIT_CURSOR));
          glasspane.setVisible(true);
          String mac = Ecad2007.getMacAddress();
          // Saves MAC, code, level and build number so the next start can prefill and compare
          // them.
          Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("mac",mac);
          Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("scode",String.valueOf(uC));
          Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("fLevel",String.valueOf(lLevel));
          Ecad2007.getScy(Globals.ENERCAD_NAME).setValue("buildVER",String.valueOf(Globals.int_ver));
          Ecad2007.setUserName(uN);
          // Only a MainFrame owner gets a new project, menu bar and refresh; a dialog owner is
          // left as it is.
          if (parent instanceof MainFrame) {
            ((MainFrame) parent).initializeNewProject();
            ((MainFrame) parent).createMenuBar();
            ((MainFrame) parent).refresh("met");
          }
          glasspane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          glasspane.setVisible(false);
        }
        this.setVisible(false);
      }
      // Disposed after every validation, including failed ones, so each attempt needs a new
      // dialog.
      this.dispose();
    } // of jB_ok
    else

    if (ae.getActionCommand() == "copy") {
      // Copies the selection of whichever editable field has focus; the MAC field only prints a
      // message.
      if (jTF_input_uN.hasFocus()) {
        textTransfer.setClipboardContents(jTF_input_uN.getSelectedText());
      }
      else if (jTA_input_code.hasFocus()) {
        textTransfer.setClipboardContents(jTA_input_code.getSelectedText());
      }
      else if (jTF_MID.hasFocus()) {
        Globals.println("Mac ID");
      }
    }
    else
    if (ae.getActionCommand() == "cut") {
      // Removes the selection and copies it, e.g. "abcdef" with "bc" selected gives "adef",
      // clipboard "bc", caret at 1.
      String txt = "";
      int start = 0;
      int end = 0;
      if (jTF_input_uN.hasFocus()) {
        txt = jTF_input_uN.getText();
        start = jTF_input_uN.getSelectionStart();
        end = jTF_input_uN.getSelectionEnd();
        txt = txt.substring(0,start) + txt.substring(end,txt.length());
        textTransfer.setClipboardContents
          (jTF_input_uN.getSelectedText());
        jTF_input_uN.setText(txt);
        jTF_input_uN.setCaretPosition(start);
      }
      else if (jTA_input_code.hasFocus()) {
        txt = jTA_input_code.getText();
        start = jTA_input_code.getSelectionStart();
        end = jTA_input_code.getSelectionEnd();
        txt = txt.substring(0,start) + txt.substring(end,txt.length());
        textTransfer.setClipboardContents
          (jTA_input_code.getSelectedText());
        jTA_input_code.setText(txt);
        jTA_input_code.setCaretPosition(start);
      }
    }
    else
    if (ae.getActionCommand() == "paste") {
      // Deletes the selection, then inserts the clipboard at the caret, e.g. "adef" with caret 1
      // and clipboard "bc" gives "abcdef"; the caret returns to 1, before the pasted text.
      String txt  = "";
      String txt1 = "";
      String txt2 = "";
      int pos     = 0;
      if (jTF_input_uN.hasFocus()) {
        jTF_input_uN.replaceSelection("");
        txt = jTF_input_uN.getText();
        pos = jTF_input_uN.getCaretPosition();
        txt1 = txt.substring(0,pos);
        txt2 = txt.substring(pos);
        jTF_input_uN.setText
          (txt1 + textTransfer.getClipboardContents() + txt2);
        jTF_input_uN.setCaretPosition(pos);
      }
      else if (jTA_input_code.hasFocus()) {
        jTA_input_code.replaceSelection("");
        txt = jTA_input_code.getText();
        pos = jTA_input_code.getCaretPosition();
        txt1 = txt.substring(0,pos);
        txt2 = txt.substring(pos);
        jTA_input_code.setText
          (txt1 + textTransfer.getClipboardContents() + txt2);
        jTA_input_code.setCaretPosition(pos);
      }
    }
    else
    if (ae.getActionCommand() == "selectall") {
      if (jTF_input_uN.hasFocus()) {
        jTF_input_uN.selectAll();
      }
      else if (jTA_input_code.hasFocus()) {
        jTA_input_code.selectAll();
      }
    }

  } // end of method actionPerformed

  /**
   * In binary 31 is 11111, 27 is 11011 and 17 is 10001; read against the button ids listed above
   * toolbarButtonClicked, 27 drops only id 2 (paste) when the clipboard is empty, and 17 keeps
   * copy and select all.
   */
  private void focusGained(FocusEvent fe) {

    if (fe.getSource() == jTF_input_uN) {
      if (textTransfer.getClipboardContents() == "") {
        pTB_edit.setEnabled(27);
      }
      else {
        pTB_edit.setEnabled(31);
      }
    }
    else
    if (fe.getSource() == jTA_input_code) {
      if (textTransfer.getClipboardContents() == "") {
        pTB_edit.setEnabled(27);
      }
      else {
        pTB_edit.setEnabled(31);
      }
    }
    else
    if (fe.getSource() == jTF_host) {
      // Read-only fields get the same reduced set as the MAC field.
      pTB_edit.setEnabled(17);
    }
    else
    if (fe.getSource() == jTF_MID) {
      pTB_edit.setEnabled(17);
    }

  }

  /**
   * Keeps the cached name and code in step with the fields; validation reads the fields again
   * anyway.
   */
  private void focusLost(FocusEvent fe) {
    if (fe.getSource() == jTF_input_uN) {
      uN = jTF_input_uN.getText();
    }
    else
    if (fe.getSource() == jTA_input_code) {
      uC = jTA_input_code.getText();
    }
  }

  /**
   * Only logs the event.
   */
  private void mouseClicked(MouseEvent me) {
    Globals.println("me: "+me);
  }

  // button ids: 0 copy, 1 cut, 2 paste, 3 delete, 4 select all
  private void toolbarButtonClicked(ToolBarEvent tbe) {
    // Applies the toolbar action to whichever of the four fields holds focus, then gives focus
    // back to it, since clicking the bar may have moved it.
    if (jTF_input_uN.hasFocus()) {
      if (tbe.getButtonId() == 0) {
        jTF_input_uN.copy();
      }
      else if (tbe.getButtonId() == 1) {
        jTF_input_uN.cut();
      }
      else if (tbe.getButtonId() == 2) {
        jTF_input_uN.paste();
      }
      else if (tbe.getButtonId() == 3) {
        // A null replacement removes the selected text.
        jTF_input_uN.replaceSelection(null);
      }
      else if (tbe.getButtonId() == 4) {
        jTF_input_uN.selectAll();
      }
      jTF_input_uN.requestFocus();
    }
    else
    if (jTA_input_code.hasFocus()) {
      if (tbe.getButtonId() == 0) {
        jTA_input_code.copy();
      }
      else if (tbe.getButtonId() == 1) {
        jTA_input_code.cut();
      }
      else if (tbe.getButtonId() == 2) {
        jTA_input_code.paste();
      }
      else if (tbe.getButtonId() == 3) {
        jTA_input_code.replaceSelection(null);
      }
      else if (tbe.getButtonId() == 4) {
        jTA_input_code.selectAll();
      }
      jTA_input_code.requestFocus();
    }
    else
    if (jTF_host.hasFocus()) {
      if (tbe.getButtonId() == 0) {
        jTF_host.copy();
      }
      else if (tbe.getButtonId() == 1) {
        jTF_host.cut();
      }
      else if (tbe.getButtonId() == 2) {
        jTF_host.paste();
      }
      else if (tbe.getButtonId() == 3) {
        jTF_host.replaceSelection(null);
      }
      else if (tbe.getButtonId() == 4) {
        jTF_host.selectAll();
      }
      jTF_host.requestFocus();
    }
    else
    if (jTF_MID.hasFocus()) {
      if (tbe.getButtonId() == 0) {
        jTF_MID.copy();
      }
      else if (tbe.getButtonId() == 1) {
        jTF_MID.cut();
      }
      else if (tbe.getButtonId() == 2) {
        jTF_MID.paste();
      }
      else if (tbe.getButtonId() == 3) {
        jTF_MID.replaceSelection(null);
      }
      else if (tbe.getButtonId() == 4) {
        jTF_MID.selectAll();
      }
      jTF_MID.requestFocus();
    }

  }

  /**
   * Closing by the window frame disposes the dialog without validating or counting a try.
   */
  private void windowClosing(WindowEvent we) {
    this.dispose();
  }

  /**
   * Forwards button clicks and the registered copy/cut/paste/select-all keystrokes to the dialog.
   */
  class DlgLogin_actionAdapter implements ActionListener {

    DlgLogin adaptee;

    DlgLogin_actionAdapter(DlgLogin adaptee) {
      this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent ae) {
      Object object = ae.getSource();
      AbstractButton ab = null;

      // detach from the button while handling, to avoid re-entrant clicks
      if (object instanceof AbstractButton) {
        ab = (AbstractButton) object;
        // Detaches itself from the button while the handler runs, so clicks made during the modal
        // message boxes are not handled again.
        ab.removeActionListener(this);
      }
      
      adaptee.actionPerformed(ae);

      // Reattached afterwards, at the end of the button's listener list.
      if (ab != null) ab.addActionListener(this);
      
    }
    
  } // end class DlgLogin_actionAdapter

  /**
   * Forwards focus changes so the toolbar buttons and cached texts follow the focused field.
   */
  class DlgLogin_focusAdapter extends FocusAdapter {
    DlgLogin adaptee;
    DlgLogin_focusAdapter(DlgLogin adaptee) {
      this.adaptee = adaptee;
    }
    public void focusGained(FocusEvent fe) {
      adaptee.focusGained(fe);
    }
    public void focusLost(FocusEvent fe) {
      adaptee.focusLost(fe);
    }
  } // end class DlgLogin_focusAdapter

  class DlgLogin_MouseAdapter extends MouseAdapter {
    DlgLogin adaptee;
    public DlgLogin_MouseAdapter(DlgLogin adaptee) {
      this.adaptee = adaptee;
    }
    /** Invoked when a mouse button has been clicked (pressed and released) on a component. */
    public void mouseClicked(MouseEvent me) {
      adaptee.mouseClicked(me);
    }
  }
  
  /**
   * Only toolbar button clicks are forwarded; the mouse callbacks are ignored.
   */
  class DlgLogin_PrivateToolBarAdapter implements PrivateToolBarListener {

    DlgLogin adaptee;

    DlgLogin_PrivateToolBarAdapter(DlgLogin adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void toolbarButtonClicked(ToolBarEvent tbe) {
      adaptee.toolbarButtonClicked(tbe);
    }
  }

  /**
   * Routes the window close event to windowClosing.
   */
  class DlgLogin_WindowAdapter extends WindowAdapter {

    DlgLogin adaptee;

    DlgLogin_WindowAdapter(DlgLogin adaptee) {
      this.adaptee = adaptee;
    }
    public void windowClosing(WindowEvent we) {
      adaptee.windowClosing(we);
    }
  }
  
  /**
   * Sits on top of the system event queue while the dialog is open, so Enter and Escape work
   * whichever component has focus.
   */
  class DlgLogin_EventQueue extends EventQueue {
    DlgLogin adaptee;

    public DlgLogin_EventQueue(DlgLogin adaptee) {
      this.adaptee = adaptee;
    }

    // Enter validates the dialog, Escape closes it
    public void dispatchEvent(AWTEvent event) {
      try {
        // Each event is dispatched normally first; an ArrayIndexOutOfBoundsException from dispatch
        // is only logged.
        super.dispatchEvent(event);
      }
      catch(ArrayIndexOutOfBoundsException aioobex) {
        Globals.println(aioobex.getMessage());
      }
      if (event instanceof KeyEvent) {
        
        KeyEvent ke = (KeyEvent) event;
        
        // Pops this queue before clicking, so later key events, such as the matching key release,
        // reach the original queue and do not click a second time.
        if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
          super.pop();
          adaptee.jB_ok.doClick();
        }
        
        else
        if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
          // Escape removes this queue and disposes the dialog without validating.
          super.pop();
          adaptee.dispose();
        }
      }
    } // end of method dispatchEvent

    /**
     * Logs instead of throwing when there is nothing to pop.
     */
    public void pop() {
      try {
        super.pop();
      }
      catch(EmptyStackException esex) {
        Globals.println("DlgLogin_EventQueue: "+esex.getMessage());
      }
    } // end of method pop

    
  } // end class

} // end class DlgLogin
