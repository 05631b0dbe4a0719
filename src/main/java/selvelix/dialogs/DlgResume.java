/*
 * A resizable dialog shows an HTML summary in a scrollable, non-wrapping text pane, with a close
 * button and, depending on licence levels, a print button. On construction it reads a saved size
 * from the configuration, keyed by the class's simple name, and places every component with
 * absolute bounds. Each resize recomputes those bounds, and closing the window writes the current
 * bounds back under the same key. setResumeTxt replaces and restyles the text, then restores the
 * earlier scroll position once pending events have run.
 */
package selvelix.dialogs;

import core.Config;
import core.PrintUtilities;

import selvelix.Ecad2007;
import selvelix.Globals;
import selvelix.printdlg.PrtSIA;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class DlgResume extends JDialog {

	Globals globals = new Globals();
	Config config =new Config(System.getProperty("conf.file.name"));
	Font FT_STAND=new Font("Dialog", Font.PLAIN, 11);
	Font FT_BOLD= new Font("Dialog", Font.BOLD, 11);
	Font FT_STAND2=new Font("Dialog", Font.PLAIN, 10);
	Color bcolor= new Color(0xff,0xff,0xff);
	Color fcolor= new Color(21,42,238);
	/**
	 * Default size, used whenever no saved width or height exists.
	 */
	Dimension size=new Dimension(788,672);
	JPanel jPa_0=new JPanel();
	private JTextPane jTf_liste;
	JScrollPane scrollPane;

	private JButton jB_ok=new JButton();
	private JButton jB_print=new JButton();
	int sbv_position = 0;
	int sbh_position = 0;
	int caret_position = 0;
	String className;
	public DlgResume() {
		this(null, "", false);
	}
	public DlgResume(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	public JTextPane getListe(){return jTf_liste;}
	private void jbInit() throws Exception {
		if (globals!=null){
			FT_STAND=Globals.FT_STAND1;
			FT_BOLD=Globals.FT_BOLD1;

			// Reduces the full name to the simple name, e.g. "selvelix.dialogs.DlgResume" becomes
			// "DlgResume". The same key is written in windowClosing.
			className=this.getClass().getName();
			className = className.substring(className.lastIndexOf(".")+1);

			int width,height;
			// The saved value has the form "x,y,width,height". Only fields 2 and 3 set the size
			// here, so "100,50,900,700" gives 900x700, and a string with fewer fields keeps the
			// default.
			String str_size=config.getPropertyString("properties", "pos", new String[]{className});
			if (str_size!=null)
			{
				String[] array=str_size.split(",");
				if (array!=null)
				{
					if (array.length>2)
					{
						width=Globals.getIntValue(array[2]);
						size.width=width;
					}
					if (array.length>3)
					{
						height=Globals.getIntValue(array[3]);
						size.height=height;
					}
				}
			}
			// sized first, as setLocation centres the window by its size
			setSize(size);
			globals.setLocation(this, str_size);
		}
		setSize(size);
		setResizable(true);
		getContentPane().setLayout(null);
		this.addComponentListener(new DlgResume_ComponentAdapter(this));
		this.addWindowListener(new DlgResume_WindowAdapter(this));
		jPa_0.setLayout(null);
		jPa_0.setBounds(0, 0, size.width,size.height);
		//jTf_liste
		jTf_liste=new JTextPane(){
// 			redéfinir getScrollableTracksViewportHeight et retourner false
			public boolean getScrollableTracksViewportHeight(){
				// Returning false keeps the text at its preferred height, so the viewport scrolls
				// instead of stretching or squeezing the text to fit.
				return false;
			}
// 			redéfinir getScrollableTracksViewportWidth et retourner false
			public boolean getScrollableTracksViewportWidth(){
				return false;
			}};
			scrollPane = new JScrollPane(jTf_liste);
			scrollPane.setAutoscrolls(true);
			// The bar is not laid out yet, so its width is normally 0 and sb_width is then 5. With
			// the default width the text gets 788-23-5 = 760 pixels.
			int sb_width=scrollPane.getVerticalScrollBar().getWidth()+5;
			jTf_liste.setContentType("text/html");
			// With viewport tracking off, this preferred size sets the scrollable extent.
			// componentResized later subtracts 10 instead of 23.
			jTf_liste.setPreferredSize(new Dimension(size.width-23-sb_width, size.height-80));
			jTf_liste.setBounds(new Rectangle(0, 0, size.width-23-sb_width, size.height-80));
			jTf_liste.setFont(FT_STAND2);
			jTf_liste.setEditable(false);
			jTf_liste.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
			jTf_liste.setBackground(Color.white);
			scrollPane.setBounds(new Rectangle(0, 0, size.width-10, size.height-80));
			jTf_liste.setOpaque(true);
			jTf_liste.setAutoscrolls(true);
			//b ok
			jB_ok.setBounds(new Rectangle(size.width-130,size.height-70,100,20));
			jB_ok.setFont(FT_BOLD);
			jB_ok.setText(Ecad2007.getTraduction("gen").getCodeLan("close"));
			jB_ok.addActionListener(new DlgResume_actionAdapter(this));

			//b print
			jB_print.setBounds(new Rectangle(size.width-240,size.height-70,100,20));
			jB_print.setFont(FT_BOLD);
			jB_print.setText(Ecad2007.getTraduction("gen").getCodeLan("print"));
			jB_print.addActionListener(new DlgResume_actionAdapter(this));

			//content
			getContentPane().setLayout( new BorderLayout() );
			jPa_0.add(scrollPane, null);
			jPa_0.add(jB_ok, null);
			// bouton imprimer seulement avec un niveau de licence
			long fLevel=Ecad2007.getScy(Globals.ENERCAD_NAME).getLongValue("fLevel");
			long lLevel=Ecad2007.getLicenseLevel();
			if (fLevel>0 || lLevel>0) jPa_0.add(jB_print, null);
			getContentPane().add(jPa_0, null);
	}
	/**
	 * Restores a saved viewport position when run on the event thread.
	 */
	class LaterUpdater implements Runnable {
		private Point o;
		public LaterUpdater(Point o){
			this.o = o;
		}
		public void run(){
			scrollPane.getViewport().setViewPosition(o);
		}
	}
	public void setResumeTxt(String txt){
		// Captured before setText, because replacing the content can move the view.
		Point orig = scrollPane.getViewport().getViewPosition();
		jTf_liste.setText(txt);

		StyledDocument doc = jTf_liste.getStyledDocument();
		Style style = jTf_liste.addStyle("FT_STAND", null);
		StyleConstants.setFontFamily(style, FT_STAND2.getFamily());
		StyleConstants.setFontSize(style, FT_STAND2.getSize());
		StyleConstants.setForeground(style, fcolor);
		StyleConstants.setBackground(style, bcolor);
		// The range uses the length of the HTML source. With merge set to false, the font, the
		// blue foreground and the white background are added to the HTML's own attributes rather
		// than replacing them.
		doc.setCharacterAttributes(0, txt.length(), style, false);
		// Queued so that it runs after the document change has been laid out. Setting the position
		// earlier could be overridden.
		SwingUtilities.invokeLater(new LaterUpdater(orig));
		// ---------------------------------------------------------
		// Si DEBUG == -6 Insertion dans le presse-papier
		if (Globals.getIntDebug()==-6){
			StringSelection stsel  = new StringSelection(txt);
			Clipboard clipboard = Toolkit.getDefaultToolkit ().getSystemClipboard ();		
			// A null owner means no notice is sent when another program takes the clipboard.
			clipboard.setContents (stsel, null);
		}
		// ---------------------------------------------------------
	}
	public void setVisible (boolean visible){
		super.setVisible(visible);
		// Checked on every show or hide. Mode 1 hides the print button, mode 2 shows it, and any
		// other mode leaves it as it was.
		if (Ecad2007.getRapportMode()==1) jB_print.setVisible(false);
      		else if (Ecad2007.getRapportMode()==2) jB_print.setVisible(true);
	}

	private void actionPerformed(ActionEvent ae) {
		// dispose does not fire windowClosing, so closing with this button does not save the
		// bounds.
		if (ae.getSource() == jB_ok) dispose();
		else if (ae.getSource() == jB_print) {
			// Recalculates first so that the report reflects current data.
			Ecad2007.getMainFrame().updateCalc();
			PrtSIA prtsia=new PrtSIA("resume");
			PrintUtilities pu=new PrintUtilities(this);
			boolean res=pu.printFop(prtsia.buildFoJReport());
			// The PDF opens only when printFop reports success.
			if (res) pu.openPdf();
		}
	}
	private void componentResized(ComponentEvent ce) {
		int sb_width=scrollPane.getVerticalScrollBar().getWidth()+5;
		// Updates the size field so that later layout uses the actual window size.
		size=getSize();

		jB_ok.setBounds(new Rectangle(size.width-130,size.height-70,100,20));
		jB_print.setBounds(new Rectangle(size.width-240,size.height-70,100,20));
		jTf_liste.setBounds(new Rectangle(0, 0, size.width-10-sb_width, size.height-80));
		jTf_liste.setPreferredSize(new Dimension(size.width-10-sb_width, size.height-80));
		scrollPane.setBounds(new Rectangle(0, 0, size.width-10, size.height-80));
		jPa_0.setBounds(0, 0, size.width,size.height);
	}
	private void windowClosing(WindowEvent we)
	{
		// Writes "x,y,width,height", the format read in jbInit.
		String bounds=String.valueOf(getLocation().x)+","+String.valueOf(getLocation().y+","
				+String.valueOf(getSize().width)+","+String.valueOf(getSize().height));
		config.setPropertyString("properties", "pos", new String[]{className}, bounds);
	}

	/**
	 * Forwards button events to the dialog's private actionPerformed.
	 */
	class DlgResume_actionAdapter implements ActionListener{
		DlgResume adaptee;

		DlgResume_actionAdapter(DlgResume adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent ae) {
			adaptee.actionPerformed(ae);
		}
	}

	/**
	 * Forwards only resize events.
	 */
	class DlgResume_ComponentAdapter extends ComponentAdapter
	{
		DlgResume adaptee;
		public DlgResume_ComponentAdapter(DlgResume adaptee) {
			this.adaptee = adaptee;
		}
		public void componentResized(ComponentEvent ce) {adaptee.componentResized(ce);}

	}

	/**
	 * Forwards only the closing event, which saves the bounds.
	 */
	class DlgResume_WindowAdapter extends WindowAdapter {
		DlgResume adaptee;

		DlgResume_WindowAdapter(DlgResume adaptee) {
			this.adaptee = adaptee;
		}
		public void windowClosing(WindowEvent we) {adaptee.windowClosing(we);}

	}
}
