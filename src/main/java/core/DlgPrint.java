/*
 * Builds a Swing dialog in which the user picks a print service or a PDF-file entry, a media size,
 * a tray, a number of copies, an orientation and four margins. It starts from a String map of
 * settings whose keys include printService, pdf, mediaSize, printableArea, mediaTray, copies, prn
 * and orientation. jbInit reads that map and lays out every component with absolute bounds.
 * getMedia fills the shared fields media, mediatrays and trays, which the combo boxes and
 * createAttributeSet then read. Small adapter classes forward events to private handlers. Pressing
 * print writes the choices back into the same map and may open a file chooser; after the dialog
 * closes the caller reads isOk, getPrinterSettings and createAttributeSet.
 */
package core;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterJob;
import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import sun.swing.FilePane;

/**
  * Dialog for printer config; printer, media size, file , print
  */
public class DlgPrint extends JDialog
{
	/**
	 * 1stpanel of dialog
	 */
	private JPanel jPanel1 = new JPanel();
	/**
	 * panel for selecting printer
	 */
	private JPanel jPa_support = new JPanel();
	/**
	 * combobox for listing <b>printingservices</b> installed
	 */
	private JComboBox jCb_print;
	/**
	 * Pixel width limit for the pdf entry's text; jbInit shortens longer paths to fit it, and the
	 * printer combo is this width plus 43 pixels.
	 */
	int jcbtf_print = 250;
	/**
	 * combobox for selecting <b>mediumsize</b>
	 */
	private JComboBox jCb_media = new JComboBox() ;
	/**
	 * combobox for selecting <b>mediumsrc</b>
	 * MediaTray things in printing!
	 */
	private JComboBox jCb_src = new JComboBox() ;
	/**
	 * label for printer selection
	 */
	private JLabel jLa_print = new JLabel();
	/**
	 * label for mediumsize selection
	 */
	private JLabel jLa_size = new JLabel();
	/**
	 * content for <b>margins</b> of doc
	 */
	private JPanel jPa_margin = new JPanel();
	/**
	 * content for orientation portrait, landscape
	 */
	private JPanel jPa_orient = new JPanel();
	/**
	 * button for quitting DialogWindow
	 */
	private JButton jB_esc = new JButton();
	/**
	 * button for printing, etc
	 */
	private JButton jB_print = new JButton();
	/**
	 * buttongroup layout orientation
	 */
	private ButtonGroup BG_pl = new ButtonGroup();
	/**
	 * radiobutton layout portrait
	 */
	private JRadioButton jRB_portrait = new JRadioButton();
	/**
	 * radiobutton layout landscape
	 */
	private JRadioButton jRB_landscape = new JRadioButton();
	/**
	 * label for mediumsrc selection
	 */
	private JLabel jLa_src = new JLabel();
	/**
	 * label for left margin text
	 */
	private JLabel jLa_left = new JLabel();
	/**
	 * margin textfield for left margin
	 */
	private JTextField jTF_left = new JTextField();
	/**
	 * margin textfield for right margin
	 */
	private JTextField jTF_right = new JTextField();
	/**
	 * label for right margin text
	 */
	private JLabel jLa_right = new JLabel();
	/**
	 * margin textfield for top margin
	 */
	private JTextField jTF_sup = new JTextField();
	/**
	 * margin textfield for bottom margin
	 */
	private JTextField jTF_inf = new JTextField();
	/**
	 * label for bottom margin text
	 */
	private JLabel jLa_inf = new JLabel();
	/**
	 * label for top margin text
	 */
	private JLabel jLa_sup = new JLabel();
	/**
	 * icon for portrait orientation
	 */
	private JLabel jLa_impo = new JLabel();
	/**
	 * icon for landscape orientation
	 */
	private JLabel jLa_impa = new JLabel();

	//	standard font
	Font FT_STAND = new Font("Dialog",Font.PLAIN,11);
	//	bold font
	Font FT_BOLD = new Font("Dialog",Font.BOLD,11);
	//	Title color
	Color C_TITLE = new Color(0,0,0);
	//	border
	TitledBorder titledBorder;
	/**
	 * Shared settings map: jbInit reads it, and the print button, orientation changes and printer
	 * changes write into it. getPrinterSettings returns this same reference.
	 */
	Map<String,String> printerSettings;
	transient PrinterJob pj;
	/**
	 * Services from PrinterJob.lookupPrintServices; index i here matches index i of printerList,
	 * whose extra last entry is the pdf entry and has no service.
	 */
	transient PrintService[] ps;
	String[] printerList;
	/**
	 * Margins parsed from printableArea in field order left, top, right, bottom; the orientation
	 * handlers rebuild the margin fields from these values.
	 */
	double[] mpa = new double[4];
	MediaSize ms;
	MediaSizeName msn;
	/**
	 * Last width and height found by getMediaSize, in mediaUnits; it keeps its previous value when
	 * a lookup finds no size.
	 */
	float[] msfl = new float[4];
	Media[] media;
	/**
	 * MediaTray values from the selected service's supported media, in the same order as trays; it
	 * is null for the pdf entry.
	 */
	ArrayList mediatrays;
	/**
	 * Display strings for jCb_src; it holds a single translated automatic-selection entry when the
	 * service offers no trays.
	 */
	String[] trays;
	DecimalFormatSymbols dfs;
	/**
	 * Formats to one decimal with '.' as separator whatever the locale, so 12.34 shows as "12.3"
	 * and 7 shows as "7.0".
	 */
	DecimalFormat df1;
	String separator = System.getProperty("file.separator");
	String osVersion = System.getProperty("os.version").toLowerCase();
	/**
	 * Text of each margin field, in order left, top, right, bottom, saved when it gains focus so
	 * that focusLost can put it back after bad input.
	 */
	String[] marges = new String[4];
	/**
	 * Scratch string reused by jbInit, actionPerformed and itemStateChanged; it carries no state
	 * between them.
	 */
	String tmp;
	/**
	 * Simple class name of the owner component, for example "Main" for core.Main; it stays null
	 * when there is no owner.
	 */
	String parent;
	/**
	 * True while the margin fields show the landscape arrangement; the radio handlers check it so
	 * that they rotate only on a real switch.
	 */
	boolean b_ls = false;
	/**
	 * true when ok pressed
	 */
	boolean b_ok = false;
	/**
	 * panel containing things relating to fileprinting and copies
	 */
	private JPanel jPa_copy = new JPanel();
	/**
	 * spinner for updown, number of copies: int>=1
	 */
	private JSpinner jSp_copy = new JSpinner(new SpinnerNumberModel(1,1,10,1));
	/**
	 * checkbox for doing fileprint <b>true/false</b>
	 */
	private JCheckBox jChB_file = new JCheckBox();
	/**
	 * textfield in copies section 2nd line
	 */
	private JTextField jTF_file = new JTextField();
	/**
	 * label for copies section: # of copies
	 */
	private JLabel jLa_copy = new JLabel();
	/**
	 * language
	 */
	int lan = 0;

	/**
	 * Unit passed to MediaSize.getSize in getMediaSize; setMediaUnits switches it between
	 * millimetres and inches.
	 */
	int mediaUnits = MediaSize.MM;
	/**
	 * internationalization values of button menus
	 */
	private String trad[][] =
		{
			{
				"Pdf-Datei",
				"In Datei umleiten",
				"Kopien",
				"Drucken",
				"Medien",
				"Drucker",
				"Gr\u00f6sse",
				"R\u00e4nder",
				"Ausrichtung",
				"Quelle",
				"links",
				"rechts",
				"unten",
				"oben",
				"Automatische Auswahl",
				"Hochformat",
				"Querformat",
				"Drucken",
				"Abbrechen",
				"alle",
				"Diese Datei existiert bereits.\nM\u00f6chten Sie die vorhandene Datei \u00fcberschreiben?"
			},
			{
				"Fichier pdf",
				"Imprimer dans fichier",
				"Copies",
				"Imprimante",
				"Support",
				"Imprimante",
				"Taille",
				"Marges",
				"Orientation",
				"Source",
				"gauche",
				"droite",
				"inf\u00e9rieur",
				"sup\u00e9rieur",
				"S\u00e9lection automatique",
				"Portrait",
				"Paysage",
				"Imprimer",
				"Annuler",
				"tous",
				"Ce fichier existe d\u00e9j\u00e0.\nRemplacer le fichier existant?"
			},
			{
				"Stampa su pdf",
				"Stampa su file",
				"Copie",
				"Stampa",
				"Supporti",
				"Stampa",
				"Dimensioni",
				"Margini",
				"Orientamento",
				"Sorgente",
				"sinistra",
				"destra",
				"basso",
				"alto",
				"Seleziona automaticamente",
				"Verticale",
				"Orizzontale",
				"Stampa",
				"Annulla",
				"tuti",
				"Il file esiste gi\u00e0. Soverascrivere il file esistente?"
			},
			{
				"Pdf file",
				"Print into file",
				"Copies",
				"Printer",
				"Media",
				"Printer",
				"Size",
				"Borders",
				"Orientiation",
				"Source",
				"left",
				"right",
				"bottom",
				"top",
				"Automatically Select",
				"Portrait",
				"Landscape",
				"Print",
				"Cancel",
				"all",
				"This file already exists.\nWould you like to overwrite the existing file?"
			}
		};
	/**
	 * construct <b>Dialog</b>
	 *
	 */
	public DlgPrint()
	{
		// The null is cast to Dialog so that the Dialog overload is chosen rather than the Frame
		// one.
		this((Dialog)null,"",false);
	}
	/**
	 * construct <b>Dialog</b>
	 *
	 * @param parent dialog's parent
	 * @param title	dialog's title
	 * @param modal <b>modal</b> Dialog-window
	 */
	public DlgPrint(Frame parent,String title,boolean modal)
	{
		super(parent, title, modal);
		try
		{
			// An exception from jbInit is only printed, so the dialog can still appear with part
			// of its components built.
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * construct <b>Dialog</b>
	 *
	 * @param parent dialog's parent
	 * @param title	dialog's title
	 * @param modal <b>modal</b> Dialog-window
	 */
	public DlgPrint(Dialog parent,String title,boolean modal)
	{
		super(parent, title, modal);
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * construct <b>Dialog</b>
	 *
	 * @param parent dialog's parent
	 * @param title	dialog's title
	 * @param printersettings <b>HashMap</b> containing printer-properties from conf-file
	 * @param modal <b>modal</b> Dialog-window
	 */
	public DlgPrint(Dialog parent,String title, Map<String, String> printersettings,boolean modal)
	{
		super(parent, title, modal);
		// Assigned before jbInit because jbInit reads this map as it builds every control.
		printerSettings = printersettings;
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Set up components
	 *
	 * @throws Exception
	 */
	private void jbInit() throws Exception
	{
		HashMap<String,ImageIcon> hsmIc = new HashMap<String,ImageIcon>(2);
		// getParent is non-null only when an owner was given; the package prefix is then stripped
		// from the owner's class name.
		if(getParent()!=null)
		{
			parent = getParent().getClass().getName();
			parent = parent.substring(parent.lastIndexOf(".") + 1);
		}
		// Any language other than German, French or Italian falls back to the English row of trad.
		String language = Locale.getDefault().getLanguage();
		if(language.equals("de"))
		{
			lan = 0;
		}
		else if(language.equals("fr"))
		{
			lan = 1;
		}
		else if(language.equals("it"))
		{
			lan = 2;
		}
		else
		{
			lan = 3;
		}
		//	printerjob
		pj = PrinterJob.getPrinterJob();
		//	get printservice(s), there may be more than one
		ps = PrinterJob.lookupPrintServices();
		//	decimal format symbols
		dfs = new DecimalFormatSymbols();
		//	format separator
		dfs.setDecimalSeparator('.');
		//	single decimal number
		df1 = new DecimalFormat("0.0",dfs);
		//	build combobox of printers;
		// get nr of services installed
		int dim = ps.length;
		//	index of chosen printerservFunc to select in the combo of installed services
		int idprint = 0;
		//	index of size supp
		int idmedia = 0;
		//	index of media tray
		int idtray = -1;
		// Looked up by exact service name. If several names match, the last one wins; if none
		// matches and the value is not "pdf", the first service is selected.
		String printservice = printerSettings.get("printService");
		//	dim + 1 because we add the pdf entry
		printerList = new String[dim + 1];
		for(int ii=0; ii<dim; ii++)
		{
			printerList[ii] = ps[ii].getName();
			if(printservice.equals(printerList[ii]))
			{
				idprint = ii;
			}
		}
		// analyse conf settings for pdf output
		if(printservice.equals("pdf"))
		{
			// The pdf entry already writes to a file, so the print-to-file checkbox and its label
			// are disabled for it.
			idprint = printerList.length-1;
			jChB_file.setEnabled(false);
			jTF_file.setEnabled(false);
		}

		//	resize name if required
		String pdf = trad[lan][0] + ": " + printerSettings.get("pdf");
		// This image exists only to get font metrics for measuring the label in FT_STAND.
		BufferedImage image = new BufferedImage(200,20,BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = image.createGraphics();
		g2d.setFont(FT_STAND);
		int pdfwidth = g2d.getFontMetrics().stringWidth(pdf);
		// The last path segment is kept behind "..." while directory segments are dropped from the
		// end of the leading part until the text fits. For example, with "/" as separator,
		// "Pdf-Datei: /home/u/docs/out.pdf" becomes "Pdf-Datei: /home/u/.../out.pdf", then
		// "Pdf-Datei: /home/.../out.pdf", and so on.
		if(pdfwidth > jcbtf_print)
		{
			int index = pdf.lastIndexOf(separator);
			String slpdf = "";
			String srpdf = "";
			if(index != -1)
			{
				slpdf = pdf.substring(0,index);
				srpdf = separator + "..." + pdf.substring(index);
				// The first test still uses the unshortened width, and the new text is longer by
				// "/...", so once this loop starts it drops at least one segment.
				while(pdfwidth > jcbtf_print)
				{
					index = slpdf.lastIndexOf(separator);
					if(index > -1)
					{
						slpdf = slpdf.substring(0,index);
						pdfwidth = g2d.getFontMetrics().stringWidth(slpdf + srpdf);
					}
					else
					{
						break;
					}
				}
				pdf = slpdf + srpdf;
			}
		}
		// Stored last, so the pdf entry always sits at printerList.length - 1, which the handlers
		// test for.
		printerList[dim] = pdf;
		//	get media once
		String mediasize = printerSettings.get("mediaSize");
		// Must run before jCb_media and jCb_src are built, because it sets media, mediatrays and
		// trays, which those combos take their items from.
		media = getMedia(idprint);
		for(int ii=0; ii<media.length; ii++)
		{
			// Media are matched by their toString name; if none matches, index 0 is selected.
			if(mediasize.equals(media[ii].toString()))
			{
				idmedia = ii;
			}
		}
		//	get printable area from conf settings
		tmp = printerSettings.get("printableArea");
		// Expects at least four comma-separated numbers, in order left, top, right, bottom.
		if(tmp.split(",").length > 0)
		{
			String mediaPrintableArea[] = tmp.split(",");
			for(int ii=0; ii<4; ii++)
			{
				mpa[ii] = Globals.getDoubleValue(mediaPrintableArea[ii]);
			}
		}
		//	get mediatray printer code from conf settings
		idtray = Integer.parseInt(printerSettings.get("mediaTray"));
		// With a null layout every component needs explicit bounds, and resizing the dialog does
		// not move them.
		getContentPane().setLayout( null );
		setFont( FT_STAND );
		setTitle( trad[lan][3]);
		setBounds(new Rectangle(10, 10, 445, 374));
		jPanel1.setBounds(new Rectangle(0, 0, 445, 350));
		jPanel1.setLayout( null );
		jPanel1.setForeground(new Color(247, 247, 247));
		jPanel1.setFont(FT_BOLD);
		//	supports
		jPa_support.setBounds(new Rectangle(16,16,407,111));
		titledBorder = BorderFactory.createTitledBorder(trad[lan][4]);
		titledBorder.setTitleColor(C_TITLE);
		titledBorder.setTitleFont(FT_BOLD);
		jPa_support.setBorder(titledBorder);
		jPa_support.setLayout( null );
		jPa_support.setForeground(new Color(237, 237, 237));
		jPa_support.setOpaque(false);
		//	build combobox of printers
		jCb_print = new JComboBox(printerList);
		jCb_print.setFont(FT_STAND);
		jCb_print.setBounds(new Rectangle(100, 16, jcbtf_print + 43, 23));
		jCb_print.setSelectedIndex(idprint);
		// The listener is added after setSelectedIndex, so the initial selection does not trigger
		// itemStateChanged and reload the media.
		jCb_print.addItemListener(new DlgPrint_itemAdapter(this));
		jCb_media = new JComboBox(media);
		jCb_media.setFont(FT_STAND);
		jCb_media.setBounds(new Rectangle(100, 46, 293, 23));
		jCb_media.setSelectedIndex(idmedia);
		jCb_src = new JComboBox(trays);
		jCb_src.setFont(FT_STAND);
		jCb_src.setBounds(new Rectangle(100, 76, 293, 23));
		// -1 leaves the combo with no selection; an index past the tray list makes JComboBox throw
		// IllegalArgumentException.
		jCb_src.setSelectedIndex(idtray);
		jLa_print.setFont(FT_STAND);
		jLa_print.setText(trad[lan][5] + ":");
		jLa_print.setBounds(new Rectangle(10, 16, 83, 22));
		jLa_size.setFont(FT_STAND);
		jLa_size.setText(trad[lan][6] + ":");
		jLa_size.setBounds(new Rectangle(10, 46, 83, 22));
		jPa_margin.setBounds(new Rectangle(197, 136, 226, 147));
		jPa_margin.setLayout( null );
		jPa_margin.setForeground(new Color(247, 247, 247));

		titledBorder = BorderFactory.createTitledBorder(trad[lan][7]);
		titledBorder.setTitleColor(C_TITLE);
		titledBorder.setTitleFont(FT_BOLD);
		jPa_margin.setBorder(titledBorder);
		jPa_orient.setBounds(new Rectangle(13, 136, 169, 75));
		jPa_orient.setLayout( null );
		jPa_orient.setForeground(new Color(247, 247, 247));
		titledBorder = BorderFactory.createTitledBorder(trad[lan][8]);
		titledBorder.setTitleColor(C_TITLE);
		titledBorder.setTitleFont(FT_BOLD);
		jPa_orient.setBorder(titledBorder);
		//	panel copy
		jPa_copy.setBounds(new Rectangle(13, 220, 169, 61));
		jPa_copy.setBorder(BorderFactory.createTitledBorder(""));
		jPa_copy.setLayout(null);
		jPa_copy.setForeground(new Color(247, 247, 247));

		//	spinner for number of copies
		jSp_copy.setFont(FT_STAND);
		jSp_copy.setBounds(new Rectangle(104, 9, 50, 20));
		jSp_copy.setValue(new Integer(printerSettings.get("copies").toString()));
		//	label for spinner
		jLa_copy.setFont(FT_STAND);
		jLa_copy.setText(trad[lan][2] + ":");
		jLa_copy.setBounds(new Rectangle(11, 8, 88, 20));
		//	checkbox for file print
		jChB_file.setFont(FT_STAND);
		jChB_file.setBounds(new Rectangle(138, 36, 20, 20));
		jChB_file.setHorizontalAlignment(SwingConstants.RIGHT);
		jChB_file.setHorizontalTextPosition(SwingConstants.LEADING);
		// Only the exact value "1" preselects printing to a file.
		if(printerSettings.get("prn").equals("1"))
		{
			jChB_file.setSelected(true);
		}
		//	textfield for containing filename
		jTF_file.setFont(FT_STAND);
		// The field is made non-editable and borderless so that it reads as a label; the mouse
		// adapter makes a click on it toggle the checkbox.
		jTF_file.setText(trad[lan][1] + ":");
		jTF_file.setBounds(new Rectangle(11, 36, 125, 20));
		jTF_file.setEditable(false);
		jTF_file.setBackground(getBackground());
		jTF_file.setBorder(null);
		jTF_file.addMouseListener(new DlgPrint_mouseAdapter(this));
		jB_esc.setFont(FT_STAND);
		jB_esc.setText(trad[lan][18]);
		jB_esc.setBounds(new Rectangle(211, 293, 92, 26));
		jB_esc.addActionListener(new DlgPrint_actionAdapter(this));
		jB_print.setFont(FT_STAND);
		jB_print.setText(trad[lan][17]);
		jB_print.addActionListener(new DlgPrint_actionAdapter(this));
		jB_print.setBounds(new Rectangle(316, 293, 92, 26));

		jRB_portrait.setFont(FT_STAND);
		jRB_portrait.setText(trad[lan][15]);
		jRB_portrait.setBounds(new Rectangle(46, 15, 108, 24));
		jRB_portrait.addActionListener(new DlgPrint_actionAdapter(this));
		// Both radio buttons share the ButtonGroup, so selecting one deselects the other before
		// actionPerformed runs.
		BG_pl.add(jRB_portrait);


		jRB_landscape.setFont(FT_STAND);
		jRB_landscape.setText(trad[lan][16]);
		jRB_landscape.setBounds(new Rectangle(46, 40, 108, 24));
		jRB_landscape.addActionListener(new DlgPrint_actionAdapter(this));
		BG_pl.add(jRB_landscape);

		//	check orientation
		if(printerSettings.get("orientation").equals("portrait"))
		{
			jRB_portrait.setSelected(true);
			b_ls = false;
		}
		else
		{
			jRB_landscape.setSelected(true);
			b_ls = true;
		}

		jLa_src.setFont(FT_STAND);
		jLa_src.setText(trad[lan][9] + ":");
		jLa_src.setBounds(new Rectangle(10, 76, 83, 22));
		jLa_left.setFont(FT_STAND);
		jLa_left.setText(trad[lan][10]+" (mm)");
		jLa_left.setBounds(new Rectangle(15, 19, 98, 21));
		jTF_left.setFont(FT_STAND);
		jTF_left.setBounds(new Rectangle(15, 44, 93, 20));
		// The fields show mpa[0..3] as left, top, right, bottom whatever orientation was just
		// selected.
		jTF_left.setText(df1.format(mpa[0]));
		jTF_left.addFocusListener(new DlgPrint_focusAdapter(this));

		jTF_right.setFont(FT_STAND);
		jTF_right.setBounds(new Rectangle(119, 44, 93, 20));
		jTF_right.setText(df1.format(mpa[2]));
		jTF_right.addFocusListener(new DlgPrint_focusAdapter(this));

		jLa_right.setFont(FT_STAND);
		jLa_right.setText(trad[lan][11]+" (mm)");
		jLa_right.setBounds(new Rectangle(119, 19, 98, 21));

		jTF_inf.setFont(FT_STAND);
		jTF_inf.setBounds(new Rectangle(119, 106, 93, 20));
		jTF_inf.setText(df1.format(mpa[3]));
		jTF_inf.addFocusListener(new DlgPrint_focusAdapter(this));

		jLa_inf.setFont(FT_STAND);
		jLa_inf.setText(trad[lan][12]+" (mm)");
		jLa_inf.setBounds(new Rectangle(119, 81, 98, 21));

		jTF_sup.setFont(FT_STAND);
		jTF_sup.setText(df1.format(mpa[1]));
		jTF_sup.setBounds(new Rectangle(15, 106, 93, 20));
		jTF_sup.addFocusListener(new DlgPrint_focusAdapter(this));

		jLa_sup.setFont(FT_STAND);
		jLa_sup.setText(trad[lan][13]+" (mm)");
		jLa_sup.setBounds(new Rectangle(15, 81, 98, 21));

		// Icons are read from the classpath folder icons; the HashMap only keys them by
		// orientation.
		ClassLoader cl = this.getClass().getClassLoader();
		hsmIc.put("portrait",
				new ImageIcon(
						cl.getResource("icons/portrait_1818.png")));
		hsmIc.put("landscape",
				new ImageIcon(
						cl.getResource("icons/landscape_1818.png")));

		// Portrait icon

		jLa_impo.setBounds(new Rectangle(20, 15, 21, 24));
		jLa_impo.setIcon(hsmIc.get("portrait"));
		jLa_impo.setHorizontalAlignment(SwingConstants.CENTER);

		// Landscape icon

		jLa_impa.setBounds(new Rectangle(20, 40, 21, 24));
		jLa_impa.setIcon(hsmIc.get("landscape"));
		jLa_impa.setHorizontalAlignment(SwingConstants.CENTER);

		jPa_support.add(jCb_src, null);
		jPa_support.add(jLa_src, null);
		jPa_support.add(jLa_size, null);
		jPa_support.add(jLa_print, null);
		jPa_support.add(jCb_media, null);
		jPa_support.add(jCb_print, null);
		//	panel copy
		jPa_copy.add(jLa_copy, null);
		jPa_copy.add(jSp_copy, null);
		jPa_copy.add(jChB_file, null);
		jPa_copy.add(jTF_file, null);
		jPanel1.add(jPa_copy, null);
		jPanel1.add(jB_print, null);
		jPanel1.add(jB_esc, null);
		jPanel1.add(jPa_orient, null);
		jPanel1.add(jPa_margin, null);
		jPanel1.add(jPa_support, null);

		jPa_orient.add(jLa_impa, null);
		jPa_orient.add(jLa_impo, null);
		jPa_orient.add(jRB_landscape, null);
		jPa_orient.add(jRB_portrait, null);

		jPa_margin.add(jLa_sup, null);
		jPa_margin.add(jLa_inf, null);
		jPa_margin.add(jTF_inf, null);
		jPa_margin.add(jTF_sup, null);
		jPa_margin.add(jLa_right, null);
		jPa_margin.add(jTF_right, null);
		jPa_margin.add(jTF_left, null);
		jPa_margin.add(jLa_left, null);
		setSize(new Dimension(445, 374));
		getContentPane().add(jPanel1, null);
		// Called after setSize so that the centring uses the final dialog size.
		SetDlgLocation();
	}
	/**
	 * <b>HashPrintRequestAttributeSet</b> for media and trays
	 *
	 * @return HashPrintRequestAttributeSet containing PrintService attributes
	 */
	public HashPrintRequestAttributeSet createAttributeSet()
	{
		HashPrintRequestAttributeSet attributeSet = new HashPrintRequestAttributeSet();
		//	number of copies
		int i_copies = 0;
		//	load mediumsizename
		getMediaSize(jCb_media.getSelectedItem().toString());
		// msn stays null when the selected entry is not a size name, such as a tray, and then no
		// media attribute is added.
		if(msn != null)
		{
			attributeSet.add(msn);
		}
		//	load mediumtray and add to PrtAttrSet
		if(mediatrays != null && mediatrays.size() > 0)
		{
			MediaTray[] mt = (MediaTray[])mediatrays.toArray(new MediaTray[0]);
			// jCb_src's index matches mediatrays because getMedia builds trays from mediatrays in
			// the same order.
			attributeSet.add(mt[jCb_src.getSelectedIndex()]);
		}
		// The spinner value is converted through its string form; the model limits it to 1 through
		// 10.
		i_copies = Integer.parseInt(String.valueOf(jSp_copy.getValue()));
		attributeSet.add(new Copies(i_copies));

		return attributeSet;

	}
	/**
	 * JFileChooser for <b>prnFile/pdf</b>
	 *
	 * @param filetype pdf/.prn file
	 * @return JFileChooser to select file
	 */
	private JFileChooser createJFileChooser(String filetype)
	{
		// Returns null for any filetype other than "prn" or "pdf"; callers check for that.
		JFileChooser FChprt = new JFileChooser();
		FChprt.setDialogTitle(trad[lan][1]);
		FChprt.setApproveButtonText("Ok");
		File dir = null;
		Locale locale = Locale.getDefault();
		String extension = "ps";
		if (filetype.equals("prn"))
		{
			// Stored paths may hold "&#92;" for a backslash; it is turned back into a backslash
			// before use.
			dir = new File(printerSettings.get("file").replaceAll("&#92;","\\\\"));
		}
		else if (filetype.equals("pdf"))
		{
			dir = new File(printerSettings.get("pdf").replaceAll("&#92;","\\\\"));
			extension = "pdf";
		}
		else
		{
			return null;
		}
		// Both calls take the stored path; when it names a file, JFileChooser uses that file's
		// parent folder as the current directory and preselects the file.
		FChprt.setCurrentDirectory(dir);
		FChprt.setSelectedFile(dir);
		// Chooser and option pane texts are switched to the default locale only when the chooser
		// does not already use it.
		if(!FChprt.getLocale().equals(locale))
		{
			FChprt.setLocale(locale);
			SwingUtilities.updateComponentTreeUI(FChprt);
			JOptionPane.setDefaultLocale(locale);
		}
		FChprt.enableInputMethods(false);
		FChprt.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// The "*" entry accepts any file name that has an extension, because PrtFilter rejects
		// names without one; the built-in accept-all filter is turned off.
		FChprt.addChoosableFileFilter(new PrtFilter(trad[lan][19] + " (*.*)",new String[]{"*"}));
		PrtFilter prtFilter = new PrtFilter("*." + extension,new String[]{extension});
		FChprt.addChoosableFileFilter(prtFilter);
		FChprt.setFileFilter(prtFilter);
		FChprt.setFont(FT_STAND);
		FChprt.setAcceptAllFileFilterUsed(false);
		//	get fileview type from conf
		Config config = new Config(System.getProperty("conf.file.name"));
		// The view type is read from the properties section of the file named by the
		// conf.file.name system property and applied to the first FilePane child of the chooser.
		int fileviewtype = config.getPropertyInt("properties", "fileviewtype");
		Component components[] = FChprt.getComponents();
		for(int ii=0; ii<components.length; ii++)
		{
			if(components[ii] instanceof FilePane)
			{
				FilePane filePane = (FilePane)components[ii];
				filePane.setViewType(fileviewtype);
				break;
			}
		}
		return FChprt;
	}
	/**
	 * load <b>PrintService</b> and related attributes, i.e. <b>Media</b>, <b>MediaTrays</b>
	 *
	 * @param idprint index of <b>PrintService</b> in [<b>PrintService</b>]
	 * @return media list
	 */
	private Media[] getMedia(int idprint)
	{
		PrintServiceAttributeSet psas;
		Object supportedAttributes;
		HashMap map = new HashMap();
		// True only for the pdf entry: with 3 services printerList has 4 entries, the pdf entry is
		// at index 3, and 3 > 2 selects the fixed list of four sizes.
		if(idprint > printerList.length - 2)
		{
			media = new Media[]{MediaSizeName.ISO_A5, MediaSizeName.ISO_A4, MediaSizeName.ISO_A3, MediaSizeName.NA_LETTER};
			mediatrays = null;
			trays = new String[1];
			trays[0] = trad[lan][14];
		}
		else
		{
			//	get attributes
			psas = ps[idprint].getAttributes();
			Attribute[] atts = psas.toArray();
			//	get mediatrays
			mediatrays = new ArrayList();
			map.put(ps[idprint], trays);
			for(int ii=0; ii<atts.length; ii++)
			{
				Attribute att = atts[ii];
				if(att instanceof MediaTray)
				{
					System.out.println("MediaTray");
				}
			}
			// Asks the service which Media values it supports for the service-formatted pageable
			// flavor; if the result is not an array, media keeps its previous value.
			supportedAttributes = ps[idprint]
			            .getSupportedAttributeValues(Media.class, DocFlavor.SERVICE_FORMATTED.PAGEABLE, psas);
			if (supportedAttributes.getClass().isArray())
			{
				media = (Media[]) supportedAttributes;
			}
			for(int ii=0; ii<media.length; ii++)
			{
				// Trays are the MediaTray entries of the supported media, so those entries also
				// appear in jCb_media next to the sizes.
				if(media[ii] instanceof MediaTray)
				{
					mediatrays.add((MediaTray)media[ii]);
				}
			}
			if(mediatrays.size() > 0)
			{
				if(mediatrays.toArray() instanceof Object[])
				{
					Object[] ot = mediatrays.toArray();
					if(ot != null)
					{
						int dim = ot.length;
						trays = new String[dim];
						for(int ii=0; ii<dim; ii++)
						{
							// Tray names are taken in mediatrays order, so a jCb_src index also
							// indexes mediatrays.
							trays[ii] = ((MediaTray)mediatrays.get(ii)).toString();
						}
					}
				}
				else
				{
					trays = (String[])mediatrays.toArray();
				}

			}
			else
			{
				trays = new String[1];
				trays[0] = trad[lan][14];
			}
		}
		// The list is also stored in the media field, which getMediaSize and itemStateChanged
		// read.
		return media;
	}
	/**
	 * <b>MediaSize</b> values in [<i>mm</i>]
	 *
	 * @param mediasize mediumsize as a String
	 * @return values in [<i>mm</i>] of <b>MediaSize</b>
	 */
	private float[] getMediaSize(String mediasize)
	{

		HashMap<String,Object> mediaMap;
		int mediaIndex = -1;
		// The name map is rebuilt on every call; a miss falls back to the scan of the current
		// media below.
		mediaMap = new HashMap<String, Object>(100,(float)10);
		mediaMap.put("iso-a0", MediaSizeName.ISO_A0);
		mediaMap.put("iso-a1", MediaSizeName.ISO_A1);
		mediaMap.put("iso-a2", MediaSizeName.ISO_A2);
		mediaMap.put("iso-a3", MediaSizeName.ISO_A3);
		mediaMap.put("iso-a4", MediaSizeName.ISO_A4);
		mediaMap.put("iso-a5", MediaSizeName.ISO_A5);
		mediaMap.put("iso-a6", MediaSizeName.ISO_A6);
		mediaMap.put("iso-a7", MediaSizeName.ISO_A7);
		mediaMap.put("iso-a8", MediaSizeName.ISO_A8);
		mediaMap.put("iso-a9", MediaSizeName.ISO_A9);
		mediaMap.put("iso-a10", MediaSizeName.ISO_A10);
		mediaMap.put("iso-b0", MediaSizeName.ISO_B0);
		mediaMap.put("iso-b1", MediaSizeName.ISO_B1);
		mediaMap.put("iso-b2", MediaSizeName.ISO_B2);
		mediaMap.put("iso-b3", MediaSizeName.ISO_B3);
		mediaMap.put("iso-b4", MediaSizeName.ISO_B4);
		mediaMap.put("iso-b5", MediaSizeName.ISO_B5);
		mediaMap.put("iso-b6", MediaSizeName.ISO_B6);
		mediaMap.put("iso-b7", MediaSizeName.ISO_B7);
		mediaMap.put("iso-b8", MediaSizeName.ISO_B8);
		mediaMap.put("iso-b9", MediaSizeName.ISO_B9);
		mediaMap.put("iso-b10", MediaSizeName.ISO_B10);
		mediaMap.put("jis-b0", MediaSizeName.JIS_B0);
		mediaMap.put("jis-b1", MediaSizeName.JIS_B1);
		mediaMap.put("jis-b2", MediaSizeName.JIS_B2);
		mediaMap.put("jis-b3", MediaSizeName.JIS_B3);
		mediaMap.put("jis-b4", MediaSizeName.JIS_B4);
		mediaMap.put("jis-b5", MediaSizeName.JIS_B5);
		mediaMap.put("jis-b6", MediaSizeName.JIS_B6);
		mediaMap.put("jis-b7", MediaSizeName.JIS_B7);
		mediaMap.put("jis-b8", MediaSizeName.JIS_B8);
		mediaMap.put("jis-b9", MediaSizeName.JIS_B9);
		mediaMap.put("jis-b10", MediaSizeName.JIS_B10);
		mediaMap.put("iso-c0", MediaSizeName.ISO_C0);
		mediaMap.put("iso-c1", MediaSizeName.ISO_C1);
		mediaMap.put("iso-c2", MediaSizeName.ISO_C2);
		mediaMap.put("iso-c3", MediaSizeName.ISO_C3);
		mediaMap.put("iso-c4", MediaSizeName.ISO_C4);
		mediaMap.put("iso-c5", MediaSizeName.ISO_C5);
		mediaMap.put("iso-c6", MediaSizeName.ISO_C6);
		mediaMap.put("na-letter", MediaSizeName.NA_LETTER);
		mediaMap.put("na-legal", MediaSizeName.NA_LEGAL);
		mediaMap.put("executive", MediaSizeName.EXECUTIVE);
		mediaMap.put("ledger", MediaSizeName.LEDGER);
		mediaMap.put("tabloid", MediaSizeName.TABLOID);
		mediaMap.put("invoice", MediaSizeName.INVOICE);
		mediaMap.put("folio", MediaSizeName.FOLIO);
		mediaMap.put("quarto", MediaSizeName.QUARTO);
		mediaMap.put("japanese-postcard", MediaSizeName.JAPANESE_POSTCARD);
		mediaMap.put("oufuko-postcard",MediaSizeName.JAPANESE_DOUBLE_POSTCARD);
		mediaMap.put("a", MediaSizeName.A);
		mediaMap.put("b", MediaSizeName.B);
		mediaMap.put("c", MediaSizeName.C);
		mediaMap.put("d", MediaSizeName.D);
		mediaMap.put("e", MediaSizeName.E);
		mediaMap.put("iso-designated-long", MediaSizeName.ISO_DESIGNATED_LONG);
		mediaMap.put("italian-envelope", MediaSizeName.ITALY_ENVELOPE);
		mediaMap.put("monarch-envelope", MediaSizeName.MONARCH_ENVELOPE);
		mediaMap.put("personal-envelope", MediaSizeName.PERSONAL_ENVELOPE);
		mediaMap.put("na-number-9-envelope", MediaSizeName.NA_NUMBER_9_ENVELOPE);
		mediaMap.put("na-number-10-envelope", MediaSizeName.NA_NUMBER_10_ENVELOPE);
		mediaMap.put("na-number-11-envelope", MediaSizeName.NA_NUMBER_11_ENVELOPE);
		mediaMap.put("na-number-12-envelope", MediaSizeName.NA_NUMBER_12_ENVELOPE);
		mediaMap.put("na-number-14-envelope", MediaSizeName.NA_NUMBER_14_ENVELOPE);
		mediaMap.put("na-6x9-envelope", MediaSizeName.NA_6X9_ENVELOPE);
		mediaMap.put("na-7x9-envelope", MediaSizeName.NA_7X9_ENVELOPE);
		mediaMap.put("na-9x11-envelope", MediaSizeName.NA_9X11_ENVELOPE);
		mediaMap.put("na-9x12-envelope", MediaSizeName.NA_9X12_ENVELOPE);
		mediaMap.put("na-10x13-envelope", MediaSizeName.NA_10X13_ENVELOPE);
		mediaMap.put("na-10x14-envelope", MediaSizeName.NA_10X14_ENVELOPE);
		mediaMap.put("na-10x15-envelope", MediaSizeName.NA_10X15_ENVELOPE);
		mediaMap.put("na-5x7",MediaSizeName.NA_5X7);
		mediaMap.put("na-8x10",MediaSizeName.NA_8X10);
		// The keys match the toString() names of MediaSizeName. A name that is not in the map is
		// looked up among the media of the selected service; if it names no size, such as a tray,
		// msn and ms are cleared and msfl is kept.
		Object mediaobj = mediaMap.get(mediasize);
		for(int ii=0; mediaobj == null && ii<media.length; ii++)
		{
			if(media[ii] instanceof MediaSizeName && media[ii].toString().equals(mediasize))
			{
				mediaobj = media[ii];
			}
		}
		msn = null;
		ms = null;
		if(mediaobj != null)
		{
			msn = (MediaSizeName)mediaobj;
			ms = MediaSize.getMediaSizeForName(msn);
		}

		if(ms != null)
		{
			// getSize returns width and height in the chosen unit, for example 210 and 297 for ISO
			// A4 in millimetres.
			msfl = ms.getSize(mediaUnits);
		}

		return msfl;
	}
	/**
	 * Check if <b>file</b> exsists in given <b>fileList</b>
	 *
	 * @param fileList checked list
	 * @param file printfile
	 * @return true if file exists in fileList <br>
	 * 			false otherwise or if <b>fileList</b> or <b>file</b> equals <b>null</b>
	 */
	public boolean fileExists(String[] fileList, String file)
	{
		boolean res = false;
		int index;
		//	controls
		if(file != null && fileList != null)
		{
			// Only the name after the last "/" or file separator is compared with fileList, so the
			// list must hold bare names of one directory. A path whose last such separator is at
			// index 0, or that has none, returns false.
			index = Math.max(file.lastIndexOf("/"), file.lastIndexOf(separator)) + 1;
			if(index > 1)
			{
				file = file.substring(index);
			}
			else
			{
				return res;
			}
		}
		else
		{
			return res;
		}
		for(int ii=0; ii<fileList.length; ii++)
		{
			// Names are compared exactly, so case must match too: for "/tmp/out.pdf" only
			// "out.pdf" is compared.
			if(fileList[ii].equals(file))
			{
				res = true;
				break;
			}
		}
		return res;
	}
	/**
	 * @return true / false according to <b>jB_print</b> or <b>false</b> by default
	 */
	public boolean isOk()
	{
		// b_ok is set only by the print and cancel branches of actionPerformed, so a dialog closed
		// by its window frame reports false.
		return b_ok;
	}
	/**
	 * Getting changed HashMap
	 *
	 * @return HashMap containing related printer properties
	 */
	public Map<String, String> getPrinterSettings()
	{
		return printerSettings;
	}
	/**
	 * defines Settings for dialog location on screen
	 */
	protected void SetDlgLocation()
	{
		// The size is clamped to the screen before centring, so the origin is never negative. For
		// a 1920x1080 screen the 445x374 dialog goes to (737, 353).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();

		if(frameSize.height > screenSize.height)
		{
			frameSize.height = screenSize.height;
		}

		if(frameSize.width > screenSize.width)
		{
			frameSize.width = screenSize.width;
		}
		//	to center it on screen
		this.setLocation((screenSize.width - frameSize.width)/2, (screenSize.height - frameSize.height)/2);

	}
	/**
	 * The argument is a flag: zero or a negative value selects millimetres, any positive value
	 * selects inches, and the value itself is not stored.
	 */
	public void setMediaUnits(int mediaUnits)
	{
		if(mediaUnits <= 0)
		{
			this.mediaUnits = MediaSize.MM;
		}
		else
		{
			this.mediaUnits = MediaSize.INCH;
		}
	}
	/*
	 * ACTIONLISTENER
	 */
	/**
	 * ActionListener for <b>printing</b> button
	 *
	 * @param ae details for AcionEvent
	 */
	private void actionPerformed(ActionEvent ae)
	{
		if(ae.getSource() == jB_print)
		{
			JFileChooser jfc = null;
			// Extension added to print-to-file names; it defaults to "ps".
			String extension = "ps";
			if(osVersion.equals("windows"))
			{
				extension = "prn";
			}
			// -1 means no file chooser was needed, 0 that a chooser opened but no file was
			// accepted, and 1 that a file was accepted; the dialog closes only on -1 or 1.
			int fileprint = -1;
			//	check pdf entry changes
			if(jCb_print.getSelectedIndex() == printerList.length - 1)
			{
				jChB_file.setEnabled(false);
				jTF_file.setEnabled(false);
			}
			else
			{
				printerSettings.put("printService",Globals.getStringValue(jCb_print.getSelectedItem()));
				jChB_file.setEnabled(true);
				jTF_file.setEnabled(true);
			}
			//	check media changes
			printerSettings.put("mediaSize",Globals.getStringValue(jCb_media.getSelectedItem()));
			//	check mediatray change
			printerSettings.put("mediaTray",String.valueOf(jCb_src.getSelectedIndex()));
			//	check copies change
			printerSettings.put("copies",Globals.getStringValue(jSp_copy.getValue()));
				//	get orientation
			if(jRB_portrait.isSelected())
			{
				printerSettings.put("orientation","portrait");
			}
			else
			{
				printerSettings.put("orientation","landscape");
			}
			//	get margins
			tmp = jTF_left.getText();
			tmp = tmp + "," + jTF_sup.getText();
			tmp = tmp + "," + jTF_right.getText();
			tmp = tmp + "," + jTF_inf.getText();
			// Margins are stored in the order in which the fields show them (left, top, right,
			// bottom), so they reload as mpa in that same order.
			printerSettings.put("printableArea",tmp);
			//	check whether exportfile is required
			//	printing in file
			if(jChB_file.isSelected() && jCb_print.getSelectedIndex() < printerList.length - 1)
			{
				fileprint = 0;
				printerSettings.put("prn","1");
				jfc = createJFileChooser("prn");
				if(jfc != null)
				{
					if (jfc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
					{
						int msg = -1;
						//	get directory
						String[] files = jfc.getCurrentDirectory().list();
						//	get file
						String file = jfc.getSelectedFile().getAbsolutePath().replaceAll("&#92;","\\\\");
						//	append missing extension
						if(file.indexOf("." + extension) < file.length() - extension.length() - 1)
						{
							file = file + "." + extension;
						}
						// While the chosen name exists and overwriting has not been confirmed, the
						// user is asked. Yes ends the loop, No reopens the chooser, where a new
						// name counts as accepted, and cancelling either dialog ends the loop.
						while(fileExists(files,file) && msg != JOptionPane.YES_OPTION)
						{
							Toolkit.getDefaultToolkit().beep();
							msg = JOptionPane.showConfirmDialog(this,trad[lan][20],trad[lan][1],JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
							if (msg == JOptionPane.NO_OPTION)
							{
								if(jfc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
								{
									files = jfc.getCurrentDirectory().list();
									file = jfc.getSelectedFile().getAbsolutePath().replaceAll("&#92;","\\\\");
									if(!fileExists(files,file))
									{
										msg = JOptionPane.YES_OPTION;
									}
								}
								else
								{
									break;
								}
							}
							else
							{
								break;
							}
						}
						// The file is stored only when overwriting was confirmed or the name is
						// new; otherwise fileprint stays 0 and the dialog stays open.
						if(msg == JOptionPane.YES_OPTION || !fileExists(files,file))
						{
							printerSettings.put("file",file);
							fileprint = 1;
						}
					}
				}
			}
			else
			{
				printerSettings.put("prn","0");
			}
			//	printing in pdf
			if(jCb_print.getSelectedIndex() == printerList.length - 1)
			{
				fileprint = 0;
				jfc = createJFileChooser("pdf");
				if(jfc != null)
				{
					if (jfc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
					{
						int msg = -1;
						//	get directory
						String[] files = jfc.getCurrentDirectory().list();
						//	get file
						String file = jfc.getSelectedFile().getAbsolutePath().replaceAll("&#92;","\\\\");
						// Unlike the print-to-file branch, this appends ".pdf" whenever the name
						// does not already end with it.
						if(!file.endsWith(".pdf"))
						{
							file = file + ".pdf";
						}
						while(fileExists(files,file) && msg != JOptionPane.YES_OPTION)
						{
							Toolkit.getDefaultToolkit().beep();
							msg = JOptionPane.showConfirmDialog(this,trad[lan][20],trad[lan][1],JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
							if (msg == JOptionPane.NO_OPTION)
							{
								if(jfc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
								{
									files = jfc.getCurrentDirectory().list();
									file = jfc.getSelectedFile().getAbsolutePath().replaceAll("&#92;","\\\\");
									if(!fileExists(files,file))
									{
										msg = JOptionPane.YES_OPTION;
									}
								}
								else
								{
									break;
								}
							}
							else
							{
								break;
							}
						}
						// The pdf path and service are stored only when overwriting was accepted
						// or the name is new.
						if(msg == JOptionPane.YES_OPTION || !fileExists(files,file))
						{
							printerSettings.put("pdf",file);
							printerSettings.put("printService", "pdf");
							fileprint = 1;
						}
					}
				}
			}
			if(fileprint == -1 || fileprint == 1)
			{
				b_ok = true;
				this.dispose();
			}
		}
		else if((ae.getSource() == jB_esc))
		{
			// Cancel closes without writing anything, but changes made earlier by the orientation
			// or printer handlers remain in the map.
			b_ok = false;
			this.dispose();
		}
		else if(ae.getSource() == jRB_landscape)
		{
			// The landscape fields are rebuilt from mpa, not from the current text, so with mpa
			// {10, 20, 30, 40} they show left 40, top 10, right 20, bottom 30. Edits typed before
			// the switch are dropped.
			if(!b_ls)
			{
				jTF_left.setText(df1.format(mpa[3]));
				jTF_sup.setText(df1.format(mpa[0]));
				jTF_right.setText(df1.format(mpa[1]));
				jTF_inf.setText(df1.format(mpa[2]));
				printerSettings.put("orientation","landscape");
				b_ls = true;
			}
		}
		else if(ae.getSource() == jRB_portrait)
		{
			if(b_ls)
			{
				// Restores the stored order from mpa; b_ls keeps a click on an already selected
				// button from rotating again.
				jTF_left.setText(df1.format(mpa[0]));
				jTF_sup.setText(df1.format(mpa[1]));
				jTF_right.setText(df1.format(mpa[2]));
				jTF_inf.setText(df1.format(mpa[3]));
				printerSettings.put("orientation","portrait");
				b_ls = false;
			}
		}
	}
	/**
	 * Implementation <b>FocusListener</b> <br>
	 * stores the current value of the margin textfield when focus is gained
	 *
	 * @param fe details for focusEvent
	 */
	private void focusGained(FocusEvent fe)
	{
		if(fe.getSource() == jTF_left)
		{
			// The text saved here is what focusLost puts back when the edited text cannot be
			// parsed.
			marges[0] = jTF_left.getText();
		}
		else if(fe.getSource() == jTF_sup)
		{
			marges[1] = jTF_sup.getText();
		}
		else if(fe.getSource() == jTF_right)
		{
			marges[2] = jTF_right.getText();
		}
		else if(fe.getSource() == jTF_inf)
		{
			marges[3] = jTF_inf.getText();
		}
	}
	/**
	 * Implementation <b>FocusListener</b> for <b>textfields</b>containing margins
	 *
	 * @param fe details of focusEvent
	 */
	private void focusLost(FocusEvent fe)
	{
		double dbl_margin = 0;
		boolean b_format = false;
		if(fe.getSource() == jTF_left)
		{
			try
			{
				// Valid input is rewritten with one decimal, so "7" becomes "7.0"; a
				// NumberFormatException from Globals.getDoubleValue restores the text saved on
				// focus gain.
				dbl_margin = Globals.getDoubleValue(jTF_left.getText());
				jTF_left.setText(df1.format(dbl_margin));
			}
			catch(NumberFormatException nfe)
			{
				jTF_left.setText(marges[0]);
				b_format = true;
			}
		}
		if(fe.getSource() == jTF_sup)
		{
			try
			{
				dbl_margin = Globals.getDoubleValue(jTF_sup.getText());
				jTF_sup.setText(df1.format(dbl_margin));
			}
			catch(NumberFormatException nfe)
			{
				jTF_sup.setText(marges[1]);
				b_format = true;
			}
		}
		if(fe.getSource() == jTF_right)
		{
			try
			{
				dbl_margin = Globals.getDoubleValue(jTF_right.getText());
				jTF_right.setText(df1.format(dbl_margin));
			}
			catch(NumberFormatException nfe)
			{
				jTF_right.setText(marges[2]);
				b_format = true;
			}
		}
		if(fe.getSource() == jTF_inf)
		{
			try
			{
				dbl_margin = Globals.getDoubleValue(jTF_inf.getText());
				jTF_inf.setText(df1.format(dbl_margin));
			}
			catch(NumberFormatException nfe)
			{
				jTF_inf.setText(marges[3]);
				b_format = true;
			}
		}
	}
	//	ITEMSTATECHANGED
		/**
		 * implementation of <b>ItemListener</b> for <b>combo-boxes</b> <br>
		 * containing media, mediatrays
		 *
		 * @param ie details of ItemEvent
		 */
	 private void itemStateChanged(ItemEvent ie)
	 {
		 if(ie.getSource() == jCb_print)
		 {
			// JComboBox fires an ItemEvent for both the deselected and the selected item, and this
			// branch does not check which, so it runs for both.
			media = getMedia(jCb_print.getSelectedIndex());
			//	set printservice
			printerSettings.put("printService",Globals.getStringValue(jCb_print.getSelectedItem()));
			String mediasize = printerSettings.get("mediaSize").toString();
			// The previous media name is kept when the new service offers it; otherwise the
			// configured mediaSize is used, or index 0 when neither is found.
			tmp = jCb_media.getSelectedItem().toString();
			jCb_media.removeAllItems();
			int idprev = -1;
			int idconf = 0;
			for(int ii=0; ii<media.length; ii++)
			{
				if(media[ii].toString().equals(tmp))
				{
					idprev = ii;
				}
				if(media[ii].toString().equals(mediasize))
				{
					idconf = ii;
				}
				jCb_media.addItem(media[ii]);
			}
			jCb_media.repaint();
			if(idprev == -1)
				idprev = idconf;
			jCb_media.setSelectedIndex(idprev);
			// Tray items come from the trays field that getMedia just rebuilt, and the first entry
			// is selected.
			jCb_src.removeAllItems();
			for(int ii=0; ii<trays.length; ii++)
			{
				jCb_src.addItem(trays[ii]);
			}
			jCb_src.setSelectedIndex(0);
			//	operate check system
			if(jCb_print.getSelectedIndex() < printerList.length - 1)
			{
				jChB_file.setEnabled(true);
				jTF_file.setEnabled(true);
			}
			else
			{
				jChB_file.setEnabled(false);
				jTF_file.setEnabled(false);
			}
		 }
		else if(ie.getSource() == jCb_media)
		{
			printerSettings.put("mediaSize",Globals.getStringValue(jCb_media.getSelectedItem()));
		}
		else if(ie.getSource() == jCb_src)
		{
			printerSettings.put("mediaTray", String.valueOf(jCb_src.getSelectedIndex()));
		}
	}
	 //	MOUSECLICKED
	public void mouseClicked(MouseEvent me)
	{
		// Clicking the label-like file field toggles the checkbox, but only while the checkbox is
		// enabled.
		if(me.getSource() == jTF_file && jChB_file.isEnabled())
		{
			jChB_file.setSelected(!jChB_file.isSelected());
		}
	}
	//	INTERFACES
		/**
		 * implementation of <b>ActionListener</b> for <b>buttons</b>
		 *
		 */
		class DlgPrint_actionAdapter implements java.awt.event.ActionListener
	  {
	    /**
	     * Dialog whose private actionPerformed receives every event; an inner class may call
	     * private members of its enclosing class.
	     */
	    DlgPrint adaptee;

	    DlgPrint_actionAdapter(DlgPrint adaptee)
	    {
	      this.adaptee = adaptee;
	    }
	    public void actionPerformed(ActionEvent ae)
	    {
	      adaptee.actionPerformed(ae);
	    }
	  }
		/**
		 * implementation of <b>ItemListener</b> for <b>combo-boxes</b> <br>
		 * containing media, mediatrays
		 *
		 */
		class DlgPrint_itemAdapter implements java.awt.event.ItemListener
		{
			/**
			 * Dialog whose private itemStateChanged handles selection changes; only jCb_print
			 * registers this adapter.
			 */
			DlgPrint adaptee;

			DlgPrint_itemAdapter(DlgPrint adaptee)
			{
				this.adaptee = adaptee;
			}
			public void itemStateChanged(ItemEvent ie)
			{
				adaptee.itemStateChanged(ie);
			}
		}
		/**
		 * implementation of <b>FocusListener</b> for <b>textfields</b>containing margins
		 *
		 */
		class DlgPrint_focusAdapter implements java.awt.event.FocusListener
	  {
	    /**
	     * Dialog whose private focus handlers save and check the four margin fields.
	     */
	    DlgPrint adaptee;

	    DlgPrint_focusAdapter(DlgPrint adaptee)
	    {
	      this.adaptee = adaptee;
	    }
	    public void focusGained(FocusEvent fe)
	    {
	      adaptee.focusGained(fe);
	    }
	    public void focusLost(FocusEvent fe)
	    {
	      adaptee.focusLost(fe);
	    }
		}
		/**
		 * implementation of <b>MouseAdapter</b> for <b>textfield</b>
		 */
		class DlgPrint_mouseAdapter extends java.awt.event.MouseAdapter
		{
			/**
			 * Dialog whose mouseClicked toggles the file checkbox when jTF_file is clicked.
			 */
			DlgPrint adaptee;
			DlgPrint_mouseAdapter(DlgPrint adaptee)
			{
				this.adaptee = adaptee;
			}
			public void mouseClicked(MouseEvent me)
			{
				adaptee.mouseClicked(me);
			}
		}
	//	INNER CLASS
		/**
		 * FileFilter for <b>prn/pdf</b>
		 *
		 */
		class PrtFilter	extends javax.swing.filechooser.FileFilter
	{
		String description;
		String[] extension;

		public PrtFilter(String description, String[] extension)
		{
			this.description = description;
			this.extension = extension;
		}

		public boolean accept(File file)
		{
			boolean b_accept = false;
			// Directories are always accepted so that the user can move through folders in the
			// chooser.
			if(file.isDirectory())
			{
				return true;
			}
			String extension = null;
			String s = file.getName();
			int i = s.lastIndexOf('.');
			// An extension needs a dot that is neither the first nor the last character:
			// "Report.PDF" yields "pdf", while ".pdf" and "notes" yield none and are rejected even
			// by "*".
			if(i > 0 &&  i < s.length() - 1)
				extension = s.substring(i+1).toLowerCase();
			if(extension != null)
			{

				for(int cter=0; cter < this.extension.length; cter++)
				{
					// The extension is lowercased but the list entries are not, so entries must be
					// lowercase; a "*" entry matches any extension.
					if(extension.equals(this.extension[cter])
						|| this.extension[cter].equals("*"))
					{
						b_accept = true;
						break;
					}
				}
			}
			return b_accept;
		}
		public String getDescription()
		{
			return description;
		}
	}
}
