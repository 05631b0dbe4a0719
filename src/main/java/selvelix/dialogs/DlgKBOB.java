/*
 * Shows a text report in a scrollable HTML text pane inside a dialog with a close button, and
 * remembers the dialog's placement in the configuration file named by the conf.file.name system
 * property. The constructor runs jbInit, which builds the components, switches to the shared
 * Globals fonts and places the dialog from the "pos" property keyed by the simple class name.
 * Callers then push the report with setKbobTxt, which replaces the pane's text, restyles it and,
 * in one debug mode, copies it to the system clipboard. Clicks and window closing reach private
 * handlers through two inner adapter classes, and closing writes the current bounds back under the
 * same key.
 */
package selvelix.dialogs;

import core.Config;

import selvelix.Globals;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class DlgKBOB extends JDialog {
  
  Globals globals             = new Globals();
  /**
   * The same Config instance is used to read the stored position in jbInit and to write it back in
   * windowClosing.
   */
  Config config               = new Config(System.getProperty("conf.file.name"));
  /**
   * FT_STAND and FT_BOLD are replaced by the shared Globals fonts in jbInit, while FT_STAND2
   * supplies the family and size for the styled report text.
   */
  Font FT_STAND               = new Font("Dialog", Font.PLAIN, 11);
  Font FT_BOLD                = new Font("Dialog", Font.BOLD, 11);
  Font FT_STAND2              = new Font("Dialog", Font.PLAIN, 10);
  /**
   * Background and foreground colours applied to the whole report text in setKbobTxt.
   */
  Color bcolor                = new Color(255,255,255);
  Color fcolor                = new Color(21,42,238);
  
  String txt_La_tit           = "Bilan \u00ef\u00bf\u0153cologique simplifi\u00ef\u00bf\u0153 EnerCAD (KOB)";
  String txt_La_uN            = "Liste";
  String txt_jB_ok            = "Fermer"; 
  String resumeTxt            = "Calculer pour actualiser...";
  
  private JLabel jLa_title    = new JLabel();
  
  private JLabel jLa_liste    = new JLabel();

  /**
   * The pane's content type is set to text/html in jbInit, so every string given to setText is
   * parsed as HTML.
   */
  private JTextPane jTf_liste = new JTextPane();
  
  /**
   * The scroll pane, not the text pane, is what jbInit places in the centre of the content pane.
   */
  JScrollPane scrollPane      = new JScrollPane(jTf_liste);
   
  private JButton jB_ok       = new JButton();

  /**
   * Simple class name, used as the key of the "pos" property both when restoring and when saving
   * the dialog bounds.
   */
  String className;
  
  public DlgKBOB() {
    this(null, "", false);
  }
  
  /**
   * Exceptions from jbInit are printed and swallowed, so construction always returns a dialog even
   * if setup stopped partway.
   */
  public DlgKBOB(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  
	public JTextPane getListe() {
		
		// Returns the live pane, so changes made by a caller show in the dialog directly.
		return jTf_liste;
	}
  
	/** Set values */
	public void setKbobTxt(String txt) {
		
		jTf_liste.setText(txt);
		
		//Formatierte Darstellung
	    StyledDocument doc = jTf_liste.getStyledDocument();
	    Style style = jTf_liste.addStyle("FT_STAND", null);
	    StyleConstants.setFontFamily(style, FT_STAND2.getFamily());
	    StyleConstants.setFontSize(style, FT_STAND2.getSize());
	    StyleConstants.setForeground(style, fcolor);
	    StyleConstants.setBackground(style, bcolor);
	    // Passing false merges the colour and font attributes into the existing ones instead of
	    // replacing them, so formatting produced from the HTML, such as bold, is kept.
	    doc.setCharacterAttributes(0, txt.length(), style, false);
	    
	    // Caret anfang setzen
	    jTf_liste.setCaretPosition(0);
	  
		// Only at debug level -1 is the raw string, markup included, copied to the system
		// clipboard; the null owner means nothing is notified when the clipboard contents are
		// later replaced.
		if (Globals.getIntDebug() == -1) {
			
			StringSelection stsel = new StringSelection(txt);
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			clipboard.setContents(stsel, null);
		}
	  
	}
	
	/** Initialize dialog */
  private void jbInit()
    throws Exception
  {
    setSize(new Dimension(600, 500));
    getContentPane().setLayout(null);
    addWindowListener(new DlgResume_windowAdapter(this));
    // The fonts are swapped before they are applied to the labels and button below, so this must
    // stay ahead of those setFont calls.
    FT_STAND = Globals.FT_STAND1;
    FT_BOLD = Globals.FT_BOLD1;
    
    className = getClass().getName();
    // For example "selvelix.dialogs.DlgKBOB" becomes "DlgKBOB"; a name without a dot gives
    // lastIndexOf -1 and is kept whole.
    className = className.substring(className.lastIndexOf(".") + 1);

    jLa_title.setText(txt_La_tit);
    jLa_title.setBackground(Color.white);
    jLa_title.setFont(FT_BOLD);
    jLa_title.setBounds(new Rectangle(5, 5, 300, 20));
    
    jLa_liste.setText(txt_La_uN);
    jLa_liste.setBounds(new Rectangle(5, 615, 75, 20));
    jLa_liste.setFont(FT_STAND);
    jLa_liste.setVerticalAlignment(SwingConstants.TOP);
    
    scrollPane.setAutoscrolls(true);
    jTf_liste.setContentType("text/html"); //$NON-NLS-1$
    // Placeholder text shown until setKbobTxt delivers the report.
    jTf_liste.setText(resumeTxt);
    jTf_liste.setBounds(new Rectangle(5, 25, 765, 585));
    jTf_liste.setFont(FT_STAND2);
    jTf_liste.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    jTf_liste.setBackground(Color.white);
    
    jB_ok.setBounds(new Rectangle(685, 615, 85, 20));
    jB_ok.setFont(FT_BOLD);
    jB_ok.setText(txt_jB_ok);
    jB_ok.addActionListener(new DlgResume_actionAdapter(this));

    JPanel jPa_0 = new JPanel();
    getContentPane().setLayout(new BorderLayout());
    jPa_0.add(jLa_title, null);
    jPa_0.add(jLa_liste, null);
    getContentPane().add(scrollPane, BorderLayout.CENTER);
    jPa_0.add(jB_ok, null);
    // Restores the bounds that windowClosing stored as "x,y,width,height" under this class's key.
    globals.setLocation(this, config.getPropertyString("properties", "pos", new String[] { className }));
  }
  
  /**
   * Only the close button is handled; dispose does not raise windowClosing, so closing through
   * this button does not save the bounds.
   */
  private void actionPerformed(ActionEvent ae) {
    if (ae.getSource() == jB_ok) {
      dispose();
    }
  }
  
  // Close window
  private void windowClosing(WindowEvent we) {
    // The nested String.valueOf still yields "x,y,width,height", for example "100,80,600,500".
    String bounds = String.valueOf(getLocation().x) + "," + 
      String.valueOf(getLocation().y + "," + 
      String.valueOf(getSize().width) + "," + 
      String.valueOf(getSize().height));
    
    config.setPropertyString("properties", "pos", new String[] { className }, bounds);
  }
  
  /**
   * The inner class can call the dialog's private actionPerformed, which lets that handler stay
   * private.
   */
  class DlgResume_actionAdapter
    implements ActionListener
  {
	
    DlgKBOB adaptee;
    
    DlgResume_actionAdapter(DlgKBOB adaptee) 
    {
      this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent ae) 
    {
      adaptee.actionPerformed(ae);
    }
  }
  
  /**
   * Forwards the window-closing event to the dialog's private windowClosing so the bounds are
   * saved.
   */
  class DlgResume_windowAdapter
  extends WindowAdapter
  {
    DlgKBOB adaptee;
    
    DlgResume_windowAdapter(DlgKBOB adaptee) 
    {
      this.adaptee = adaptee;
    }
    
    public void windowClosing(WindowEvent we) 
    {
      adaptee.windowClosing(we);
    }
  }
  
}
