package core;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.html.simpleparser.HTMLWorker;
import com.lowagie.text.html.simpleparser.StyleSheet;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.Point2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.FormattingResults;
import org.apache.fop.apps.PageSequenceResults;

import sun.swing.FilePane;

/**
 * PrintUtilities.java
 * classes qui gèrent l'impression des documents en formatant les pages.
 */
public class PrintUtilities implements Printable, Pageable {
    Component glasspane;
    String cname = "";

    /**
     * Horizontal and vertical scale factors applied to the graphics before painting; they stay at
     * 1 until a scaleToFit variant or setScale sets them, and scaleToFit only sets them when the
     * component is larger than the imageable area.
     */
    private double mScaleX = 1.0;
    private double mScaleY = 1.0;
    /**
     * Number of pages across and down needed to tile the (possibly scaled) component; mNumPages is
     * their product and bounds every page index accepted by the Pageable methods.
     */
    private int mNumPagesX;
    private int mNumPagesY;
    private int mNumPages;
    private PrinterJob pj;

    private Printable printable;
    private PageFormat pageFormat;
    private PrintRequestAttributeSet aset;

    /**
     * Initial capacity 20.
     */
    private Map printerSettings = new HashMap(20);
    Config config;

    Globals globals;

    DM_Trad gen_trad;
    DM_Trad print_trad;

    /**
     * 1000 is the value of MediaPrintableArea.MM, so media sizes and margins read from the
     * configuration are in millimetres unless setMediaUnits changes it.
     */
    int mediaUnits = MediaPrintableArea.MM;

    private Component component;          /* Composant à imprimer. */
    private ArrayList<Component> components;/* Ensemble de Composants à
                                             * imprimer dans le cas où
                                             * chaque composant correspond à
                                             * une page. */
    private String html;                 /* Variable contient le programme Hypertext Markup Language(HTML) */
    private String formFop;              /* Variable contient le programme pour l'application Apache-Fop */
    private ImageFop[] imageFop;         /* Images à ajouter au pdf produit par Fop. */
    private String pdfFile;
    private String pdf;                  /* Nom du fichier concerné par l'impression si connu */
    private Container parent;

    /**
     * Constructeur pour l'impression d'un composant avec un format de page donné.
     * @param component Component que l'on veut imprimer.
     * @param pageFormat PageFormat Format de la page.
     */
    public PrintUtilities(Component component, PageFormat pageFormat) {
        super();
        this.component = component;

        jbInit();

        // getPrinterSettings replaces pageFormat with one built from the configuration, so the
        // pageFormat argument is assigned afterwards to take precedence.
        aset = getPrinterSettings();
        this.pageFormat = pageFormat;
        setPrintable(this);
        Rectangle bounds = component.getBounds();
        // setSize needs pageFormat set first, because it divides by the imageable width and
        // height.
        setSize(bounds.width, bounds.height);
    }

    /**
     *
     * @param parent JDialog Dialog parent où on souhaite imprimer un composant
     * ou un document.
     */
    public PrintUtilities(JDialog parent) {
        super();
        this.parent = parent;

        jbInit();
    }

    /**
     * @param parent JFrame Frame parent où on souhaite imprimer un composant.
     */
    public PrintUtilities(JFrame parent) {
        super();
        this.parent = parent;

        jbInit();
    }

    /**
     * Constructeur pour l'impression d'un composant graphique sur une page
     * de format A4 portrait.
     * @param parent JFrame Frame parent où on souhaite imprimer un composant.
     * @param component Component
     */
    public PrintUtilities(JFrame parent, Component component) {
        super();
        this.component = component;

        this.parent = parent;

        jbInit();

        // pageFormat is always null here, since jbInit does not set it, so the default A4 format
        // is always built.
        if (pageFormat == null) {
            setDefaultPageFormat();
        }
        Rectangle bounds = component.getBounds();
        setSize(bounds.width, bounds.height);
        // Shrinks the component to fit one page when it is larger, which brings the page count
        // back to one in each direction.
        scaleToFit(true);
    }

    /**
     *
     * @param parent JDialog Dialog parent où on souhaite imprimer un composant.
     * @param component Component
     */
    public PrintUtilities(JDialog parent, Component component) {
        super();
        this.component = component;
        this.parent = parent;

        jbInit();

        if (pageFormat == null) {
            setDefaultPageFormat();
        }
        Rectangle bounds = component.getBounds();
        setSize(bounds.width, bounds.height);
        scaleToFit(true);
    }

    /**
     * Constructeur qui permet d'imprimer page à page un ensemble de
     * composants, un composant par page.
     * @param parent JFrame
     * @param components ArrayList<Component>
     */
    public PrintUtilities(JFrame parent, ArrayList<Component> components) {
        super();
        this.components = components;
        this.parent = parent;

        jbInit();

        // The page format and scale are taken from the first component; printComponent recomputes
        // them for each following component.
        if (components != null && components.size() > 0) {
            Component component = components.get(0);
            setDefaultPageFormat(component);
            Rectangle rect = component.getBounds();
            setSize(rect.width, rect.height);
            scaleToFit(component, true);
        }
    }

    /**
     * Constructeur qui permet d'imprimer page à page un ensemble de
     * composants, un composant par page.
     * @param parent JDialog
     * @param components ArrayList<Component>
     */
    public PrintUtilities(JDialog parent, ArrayList<Component> components) {
        super();
        this.components = components;
        this.parent = parent;

        jbInit();

        if (components != null && components.size() > 0) {
            Component component = components.get(0);
            setDefaultPageFormat(component);
            Rectangle rect = component.getBounds();
            setSize(rect.width, rect.height);
            scaleToFit(component, true);
        }
    }

    /**
     * jbInit
     * Initialisation des objets transverses.
     */
    private void jbInit() {
        // The configuration file name comes from the conf.file.name system property, so it must be
        // set before any instance is created.
        config = new Config(System.getProperty("conf.file.name"));
        gen_trad = Ecad2007.getTraduction("gen");
        print_trad = Ecad2007.getTraduction("print");
    }

    /**
     * createJFileChooser
     * Crée la fenêtre de sélection du nom de fichier et sauvegarde
     * pour les classes d'impression -> pdf.
     * @param pdfFile String
     * @return JFileChooser
     */
    private JFileChooser createJFileChooser(String pdfFile) {
        JFileChooser FChprt = new JFileChooser();
        if (globals == null)
            globals = new Globals();

        FChprt.setDialogTitle(gen_trad.getCodeLan("print"));
        FChprt.setApproveButtonText("Ok");

        File dir = null;
        String extension = "ps";
        Locale locale = Locale.getDefault();
        // The configured directory may hold the HTML entity for a backslash, turned back into a
        // real backslash here.
        dir = new File(pdfFile.replaceAll("&#92;", "\\\\"));
        extension = "pdf";

        FChprt.setCurrentDirectory(dir);

        // The chooser is only refreshed when its locale differs from the default, so its texts
        // follow the application language.
        if (!FChprt.getLocale().equals(locale)) {
          FChprt.setLocale(locale);
          SwingUtilities.updateComponentTreeUI(FChprt);
          JOptionPane.setDefaultLocale(locale);
        }
        FChprt.enableInputMethods(false);
        FChprt.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Any-extension filter, placed before the pdf filter; the pdf filter is then made the
        // active one.
        FChprt.addChoosableFileFilter(new PrtFilter(gen_trad.getCodeLan(
            "print") +
                                                    " (*.*)", new String[] {"*"}));
        PrtFilter prtFilter = new PrtFilter("*." + extension,
                                            new String[] {extension});

        FChprt.addChoosableFileFilter(prtFilter);
        FChprt.setFileFilter(prtFilter);
        FChprt.setFont(Globals.FT_STAND1);
        FChprt.setAcceptAllFileFilterUsed(false);

        Config config = new Config(System.getProperty("conf.file.name"));
        // The file view type from the configuration is applied to the first FilePane found among
        // the chooser's direct children; if none is a FilePane the chooser keeps its own view.
        int fileviewtype = config.getPropertyInt("properties",
                                                 "fileviewtype");
        Component components[] = FChprt.getComponents();
        for (int ii = 0; ii < components.length; ii++) {
            if (components[ii] instanceof FilePane) {
                FilePane filePane = (FilePane) components[ii];
                filePane.setViewType(fileviewtype);
                break;
            }
        }

        return FChprt;
    }

    /**
     * createPrintJob
     *
     * Crée le travail d'impression et lui affecte le service d'impression
     * configuré pour le composant.
     *
     * @return PrinterJob
     */
    private PrinterJob createPrintJob() {
        // Only services able to print a Pageable with the current attributes are listed; with
        // none, pj is returned unchanged, possibly null.
        PrintService[] ps = PrintServiceLookup.lookupPrintServices(
                DocFlavor.SERVICE_FORMATTED.PAGEABLE, aset);

        if (ps.length > 0) {
            if (cname.equals("")) {
                cname = component.getClass().getName();
            }
            // The service is matched by exact name against the one stored for this configuration
            // name; with no match the job keeps the platform default service and no Printable is
            // attached here.
            String pservice = config.getPropertyString("printers", cname,
                                                       new String[] {
                                                       "printService"});

            pj = PrinterJob.getPrinterJob();
            for (int ii = 0; ii < ps.length; ii++) {
                if (pservice.equals(ps[ii].getName())) {
                    try {
                        pj.setPrintService(ps[ii]);
                        pj.setPrintable(printable, pageFormat);
                        break;
                    } catch (java.awt.print.PrinterException pe) {
                        break;
                    }

                }
            }
        }

        return pj;
    }

    /**
     * setComponent
     * Définit le composant à imprimer ou à paginer.
     * @param component Component Composant que l'on veut imprimer ou paginer.
     */
    protected void setComponent(Component component) {
        this.component = component;
    }

    /**
     * disableDoubleBuffering
     * Débranche le double buffering pendant l'impression.
     * @param c Component
     */
    protected static void disableDoubleBuffering(Component c) {
        // Painting through an off-screen buffer would send a bitmap to the printer instead of
        // vector drawing, so buffering is turned off around paint calls.
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(false);
    }

    /**
     * enableDoubleBuffering
     * Branche le double buffering après l'impression.
     * @param c Component
     */
    protected static void enableDoubleBuffering(Component c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(true);
    }

    /**
     * setScale
     * Redéfinition des scalliers en X et Y.
     * @param scaleX double
     * @param scaleY double
     */
    public void setScale(double scaleX, double scaleY) {
        mScaleX = scaleX;
        mScaleY = scaleY;
    }

    /**
     * fileExists
     * Recherche dans la lit des fichiers si le fichier de nom file fait partie de la liste.
     * @param fileList String[]
     * @param file String
     * @return boolean
     */
    public boolean fileExists(String[] fileList, String file) {
        // Only the file name after the last separator is compared with the list, so the list must
        // hold bare names, as returned by File.list().
        boolean res = false;
        if (file != null && fileList != null) {
            int indx = file.lastIndexOf(System.getProperty("file.separator")) + 1;
            // indx is 0 when there is no separator, so a bare name without a directory never
            // matches and the method returns false.
            if (indx > 1) {
                file = file.substring(indx);
                for (int ii = 0; ii < fileList.length; ii++) {
                    if (fileList[ii].equals(file)) {
                        res = true;
                        break;
                    }
                }
            }
        }
        return res;
    }

    /**
     * getPageFormat
     * Retourne le format de page utilisatteur.
     * @param pageIndex int Numéro de la page.
     * @return PageFormat
     * @throws IndexOutOfBoundsException
     */
    public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
        // Every page shares the same format; only the index is checked against the page count.
        if (pageIndex >= mNumPages)
            throw new IndexOutOfBoundsException();
        return pageFormat;
    }

    /**
     * getPrintable
     * Retourne le Printable de la page, décalé selon sa position dans la grille des pages.
     * @param pageIndex int index du numero de page.
     * @return Printable
     * @throws IndexOutOfBoundsException
     */
    public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException {

        if (pageIndex >= mNumPages)
            throw new IndexOutOfBoundsException();
        // Pages are numbered row by row: with 3 pages across, page 4 is column 1, row 1, so its
        // origin is one imageable width right and one imageable height down.
        double originX = (pageIndex % mNumPagesX)
            * pageFormat.getImageableWidth();
        double originY = (pageIndex / mNumPagesX)
            * pageFormat.getImageableHeight();
        return new TranslatedPrintable(printable, new Point2D.Double(originX, originY));
    }

    /**
     * getMediaSize
     * Recherche les caractéristiques physiques du papier pour l'imprimer.
     * @param mediaName String
     * @return float[]
     */
    private float[] getMediaSize(String mediaName) {

        // An unknown name falls back to A4, the default format; the returned size is in the unit
        // given by mediaUnits.
        MediaSizeName msn = getMediaSizeName(mediaName);
        if (msn == null)
            msn = MediaSizeName.ISO_A4;
        return MediaSize.getMediaSizeForName(msn).getSize(mediaUnits);
    }

    /**
     * getMediaSizeName
     * Retourne le nom de la feuille d'impression pour l'imprimante.
     * @param mediaName String
     * @return MediaSizeName
     */
    public MediaSizeName getMediaSizeName(String mediaName) {
        // The table is rebuilt on every call; keys are the lower-case media names used in the
        // configuration file.
        HashMap mediaMap = new HashMap(100, 10.0f);

        MediaSizeName msn = null;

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
        mediaMap.put("oufuko-postcard", MediaSizeName.JAPANESE_DOUBLE_POSTCARD);
        mediaMap.put("a", MediaSizeName.A);
        mediaMap.put("b", MediaSizeName.B);
        mediaMap.put("c", MediaSizeName.C);
        mediaMap.put("d", MediaSizeName.D);
        mediaMap.put("e", MediaSizeName.E);
        mediaMap.put("iso-designated-long", MediaSizeName.ISO_DESIGNATED_LONG);
        mediaMap.put("italian-envelope", MediaSizeName.ITALY_ENVELOPE);
        mediaMap.put("monarch-envelope", MediaSizeName.MONARCH_ENVELOPE);
        mediaMap.put("personal-envelope", MediaSizeName.PERSONAL_ENVELOPE);
        mediaMap.put("na-number-9-envelope",
                     MediaSizeName.NA_NUMBER_9_ENVELOPE);
        mediaMap.put("na-number-10-envelope",
                     MediaSizeName.NA_NUMBER_10_ENVELOPE);
        mediaMap.put("na-number-11-envelope",
                     MediaSizeName.NA_NUMBER_11_ENVELOPE);
        mediaMap.put("na-number-12-envelope",
                     MediaSizeName.NA_NUMBER_12_ENVELOPE);
        mediaMap.put("na-number-14-envelope",
                     MediaSizeName.NA_NUMBER_14_ENVELOPE);
        mediaMap.put("na-6x9-envelope", MediaSizeName.NA_6X9_ENVELOPE);
        mediaMap.put("na-7x9-envelope", MediaSizeName.NA_7X9_ENVELOPE);
        mediaMap.put("na-9x11-envelope", MediaSizeName.NA_9X11_ENVELOPE);
        mediaMap.put("na-9x12-envelope", MediaSizeName.NA_9X12_ENVELOPE);
        mediaMap.put("na-10x13-envelope", MediaSizeName.NA_10X13_ENVELOPE);
        mediaMap.put("na-10x14-envelope", MediaSizeName.NA_10X14_ENVELOPE);
        mediaMap.put("na-10x15-envelope", MediaSizeName.NA_10X15_ENVELOPE);
        mediaMap.put("na-5x7", MediaSizeName.NA_5X7);
        mediaMap.put("na-8x10", MediaSizeName.NA_8X10);

        // An unknown or empty name gives null.
        Object mediaobj = mediaMap.get(mediaName);
        if (mediaobj != null)
            msn = (MediaSizeName) mediaobj;
        return msn;
    }

    /**
     * getPrinterSettings
     *
     * Garantie les propriétés d'impression désignées par l'utilisateur auprès du
     * programme PrintUtilities. Retourne une structure de données de type
     * attributs d'impression de type PrintRequestAttributeSet.
     *
     * Les paramètres pour chaque composant graphique sont enregistrés
     * dans le fichier de configuration de l'application.
     *
     * @return PrintRequestAttributeSet
     */
    public PrintRequestAttributeSet getPrinterSettings() {
      PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
      if (cname.equals("")) {
          cname = component.getClass().getName();
      }
      String mediaSize = "";
      String mediaPrintableArea[] = null;
      int mpa[] = new int[4];
      // Points per unit: 72 per inch; with millimetres, 72 / 25.4, about 2.835 points per mm, so
      // A4 at 210 mm is about 595 points wide.
      double dpmm = 72; /* Nombre de pixels du support par mm
                       * si une distance est donnée en mm. */
      if (mediaUnits == MediaPrintableArea.MM)
          dpmm = 72.0 / 25.4;
      String tmp = "";
      // The package is stripped and a Dlg or Prt prefix removed to get the configuration key: for
      // "pkg.DlgPlan", ".DlgPlan" contains "Dlg" at position 1, and indx + 4 keeps "Plan".
      int indx = cname.lastIndexOf(".");
      if (indx > 0) {
          if (cname.substring(indx).indexOf("Dlg") > 0
              || cname.substring(indx).indexOf("Prt") > 0) {
              cname = cname.substring(indx + 4);
          } else {
              cname = cname.substring(indx + 1);
          }
      }
      // Covers names without a package, where the prefix is at the start.
      if (cname.startsWith("Dlg") || cname.startsWith("Prt"))
          cname = cname.substring(3);

      // printableArea holds four margins, left, top, right and bottom, in mediaUnits; four
      // comma-separated values are read when present, otherwise the margins stay at zero.
      tmp = config.getPropertyString(
          "printers", cname, new String[] {"printableArea"});
      if (tmp.split(",").length >= 4) {
          mediaPrintableArea = tmp.split(",");
          for (int ii = 0; ii < 4; ii++) {
              mpa[ii] = core.Globals.getIntValue(mediaPrintableArea[ii]);
          }
      }
      mediaSize = config.getPropertyString("printers",
                                           cname, new String[] {"mediaSize"});
      MediaSizeName msn = getMediaSizeName(mediaSize);
      if (msn != null)
          aset.add(msn);

      float msfl[] = getMediaSize(mediaSize);
      // Right and bottom margins become width and height of the printable area: on A4, 210 x 297
      // mm, margins 18,14,11,11 give 181 x 272 mm.
      mpa[2] = (int) msfl[0] - mpa[0] - mpa[2];
      mpa[3] = (int) msfl[1] - mpa[1] - mpa[3];
      aset.add(new MediaPrintableArea(mpa[0], mpa[1],
                                      mpa[2], mpa[3], mediaUnits));
      Paper paper = new Paper();
      // Paper takes points, so sizes in mediaUnits are multiplied by dpmm.
      paper.setSize(msfl[0] * dpmm, msfl[1] * dpmm);
      paper.setImageableArea(mpa[0] * dpmm, mpa[1] * dpmm,
                             mpa[2] * dpmm, mpa[3] * dpmm);

      pageFormat = new PageFormat();
      pageFormat.setPaper(paper);

      String orientation = config.getPropertyString("printers",
          cname, new String[] {"orientation"});

      // Any value other than "landscape", including an empty one, gives portrait.
      if (orientation.equals("landscape"))
          pageFormat.setOrientation(PageFormat.LANDSCAPE);
      else
          pageFormat.setOrientation(PageFormat.PORTRAIT);
      aset.add(new Copies(config.getPropertyInt("printers",
                                                cname,
                                                new String[] {"copies"})));
      // When prn is 1 the output goes to the configured file instead of the printer.
      if (config.getPropertyInt("printers", cname, new String[] {"prn"}) ==
          1) {
          File file = new File(config.getPropertyString("printers",
              cname, new String[] {"file"}));
          aset.add(new Destination(file.toURI()));
      }
      return aset;
    }

    /**
     * setConfigurationName
     * Définit le nom de configuration utilisé dans le fichier de configuration
     * par l'instructionde PrinterSettings.
     * @param cname String Configuration name.
     */
    public void setConfigurationName(String cname) {
        this.cname = cname;
    }

    /**
     * scaleToFit
     * Calcule le rapport de mise à l'échelle du composant par rapport à la page.
     * @param comp Component composant dont le format de page est à étudier.
     * @param useSymmetricScaling boolean choix de rapport égal sur les X et les Y.
     */
    public void scaleToFit(Component comp, boolean useSymmetricScaling) {
        Rectangle bounds = comp.getBounds();
        // Scales are only applied when the component is larger than the imageable area; a smaller
        // component is printed at its own size and is never enlarged.
        double scaleX = pageFormat.getImageableWidth() / bounds.width;
        double scaleY = pageFormat.getImageableHeight() / bounds.height;
        if (scaleX < 1.0 || scaleY < 1.0) {
            // Symmetric scaling keeps the aspect ratio by using the smaller factor on both axes: a
            // 1000 x 500 component on a 500 x 500 area gives 0.5 on both.
            if (useSymmetricScaling) {
                if (scaleX < scaleY) {
                    scaleY = scaleX;
                } else {
                    scaleX = scaleY;
                }
            }
            // The page count is recomputed from the scaled size, so a fitted component gives one
            // page.
            setSize((float) (bounds.width * scaleX),
                    (float) (bounds.height * scaleY));
            setScale(scaleX, scaleY);
        }
    }

    /**
     * scaleToFit
     * Appel idoine du programme de calcul du rapport de mise à l'échelle.
     * @param useSymmetricScaling boolean
     */
    public void scaleToFit(boolean useSymmetricScaling) {
        scaleToFit(component, useSymmetricScaling);
    }

    /**
     * scaleToFitX
     * Essaye de calquer le rapport de mise à l'échelle à celui de la page selon l'axe des X.
     * @param comp Component composant que l'on veut imprimer ou paginer.
     */
    public void scaleToFitX(Component comp) {
        Rectangle bounds = comp.getBounds();
        // Fits the width only: the height is scaled by the same factor and may still span several
        // pages down.
        double scaleX = pageFormat.getImageableWidth() / bounds.width;
        double scaleY = scaleX;
        if (scaleX < 1.0) {
            setSize((float) pageFormat.getImageableWidth(),
                    (float) (bounds.height * scaleY));
            setScale(scaleX, scaleY);
        }
    }

    /**
     * scaleToFitX
     * Appel idoine du programme de calcul du rapport de mise à l'échelle.
     */
    public void scaleToFitX() {
        scaleToFitX(component);
    }

    /**
     * scaleToFitY
     * Essaye de calquer le rapport de mise à l'échelle à celui de la page selon l'axe des Y.
     * @param comp Component composant que l'on veut imprimer ou paginer.
     */
    public void scaleToFitY(Component comp) {
        Rectangle bounds = comp.getBounds();
        // Fits the height only: the width is scaled by the same factor and may still span several
        // pages across.
        double scaleY = pageFormat.getImageableHeight() / bounds.height;
        double scaleX = scaleY;
        if (scaleY < 1.0) {
            setSize((float) (bounds.width * scaleX),
                    (float) pageFormat.getImageableHeight());
            setScale(scaleX, scaleY);
        }
    }

    /**
     * scaleToFitY
     * Appel idoine du programme de calcul du rapport de mise à l'échelle.
     */
    public void scaleToFitY() {
        scaleToFitY(component);
    }

    /**
     * openPdf
     * Appelle le programme de lecture du fichier pdf qui à été crée.
     */
    public void openPdf() {
        if (globals == null)
            globals = new Globals();
        globals.openPDF(pdfFile);
    }

    /**
     * Interface Printable : dessine le composant à imprimer.
     * @param graphics Graphics
     * @param pageFormat PageFormat
     * @param pageIndex int
     * @return int page index.
     * @throws PrinterException
     */

    public int print(Graphics graphics, PageFormat pageFormat,
                     int pageIndex) throws PrinterException {

        Graphics2D g2 = (Graphics2D) graphics;
        // Drawing starts at the top-left corner of the imageable area, and the scale is applied
        // after the translation so the margins are not scaled.
        g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        g2.scale(mScaleX, mScaleY);
        disableDoubleBuffering(component);
        // The whole component is painted for every page index, and PAGE_EXISTS is always returned,
        // so the page count comes from the Pageable side.
        component.paint(g2);
        enableDoubleBuffering(component);
        return Printable.PAGE_EXISTS;
  }

    /**
     * printComponent
     * Impression dans un pdf dont l'utilisateur choisit le nom.
     * @return boolean
     */
    public boolean printComponent() {
      return printComponent(null);
    }

    /**
     * printComponent dans un pdf dont on passe en paramètre le nom du fichier.
     * Gère à la fois les composants graphiques et les documents HTML et FOP
     * qui sont passés sous forme d'une String.
     * @param  pdffn      String nom du fichier pdf qu'on va produire.
     *
     * @return boolean succès ou echec de l'impression du composant graphique.
     */
    public boolean printComponent(String pdffn) {
        boolean res = false;
        JFileChooser jfc = null;
        if (pdffn == null) {
            // With no file name given, the start directory is the last pdf directory from the
            // configuration, or else the project directory; if either points to a file, its parent
            // directory is used.
            pdfFile = config.getPropertyString("properties",
                                               "dir",
                                               new String[] {"mf", "pdf"});
            if (pdfFile != null) {
                File pf = new File(pdfFile);
                if (pf.exists()) {
                    if (pf.isFile()) {
                        pdfFile = pf.getParent();
                    }
                } else {
                    pdfFile = config.getPropertyString("properties",
                                                       "dir",
                                                       new String[] {"mf",
                                                       "pro"});
                    pf = new File(pdfFile);
                    if (pf.exists()) {
                        if (pf.isFile()) {
                            pdfFile = pf.getParent();
                        }
                    }
                }
            }
            jfc = createJFileChooser(pdfFile);
            // pdf, when set, preselects a file name in the chooser.
            if (pdf != null) {
                jfc.setSelectedFile(new File(pdf));
            }
        } else {
            pdfFile = pdffn;
        }
        int msg = JOptionPane.OK_OPTION;
        int b_jfc = JFileChooser.CANCEL_OPTION;
        if (jfc != null) {
            b_jfc = jfc.showOpenDialog(parent);
            if (b_jfc == JFileChooser.APPROVE_OPTION) {
                String files[] = jfc.getCurrentDirectory().list();
                String file = jfc.getSelectedFile().getAbsolutePath().
                              replaceAll("&#92;", "\\\\");
                // ".pdf" is appended unless it ends the name: "plan" gives "plan.pdf" while
                // "a.pdf" is kept, since indexOf returns 1 and length - 4 is 1.
                if (file.indexOf(".pdf") < file.length() - 4) {
                  file += ".pdf";
                }
                // Asks before overwriting an existing file; a refusal lets the user choose again,
                // and a new name that does not exist ends the loop with OK.
                while (fileExists(files, file) && msg != JOptionPane.CLOSED_OPTION) {
                    Toolkit.getDefaultToolkit().beep();
                    msg = JOptionPane.showConfirmDialog(parent,
                        print_trad.getCodeLan("overwrite") + "?",
                        print_trad.getCodeLan("fileprint"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE);
                    if (msg == JOptionPane.NO_OPTION) {
                        if (jfc.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION) {
                            files = jfc.getCurrentDirectory().list();
                            file = jfc.getSelectedFile().getAbsolutePath().
                                  replaceAll("&#92;", "\\\\");
                            if (!fileExists(files, file)) {
                                msg = JOptionPane.OK_OPTION;
                                break;
                            }
                            msg = JOptionPane.CLOSED_OPTION;
                            continue;
                        }
                    }
                    break;
                }
            } else if (b_jfc == JFileChooser.CANCEL_OPTION) {
              return res;
            }
        }

            if (msg ==JOptionPane.OK_OPTION && pdfFile != null) {
                if (jfc != null) {
                    // The chosen file replaces the start directory held in pdfFile.
                    pdfFile = jfc.getSelectedFile().getAbsolutePath();
                }
                if (pdfFile.indexOf(".pdf") < pdfFile.length() - 4) {
                    pdfFile += ".pdf";
                }
                int dimpath = pdfFile.length();
                String pdfFileName = "dummy.pdf";
                if (dimpath > 0) {
                    pdfFileName = pdfFile.substring(pdfFile.lastIndexOf(System.
                        getProperty("file.separator")) + 1);
                }
                int dimfile = pdfFileName.length();
                // The directory is the path without the file name and its separator; it is stored
                // so the next chooser opens there.
                String path = pdfFile.substring(0, dimpath - dimfile - 1);
                config.setPropertyString("properties",
                                         "dir",
                                         new String[] {"mf", "pdf"},
                                         path);
                // The wait cursor is shown on the glass pane of the parent's root window; without
                // a JFrame or JDialog parent a detached panel takes the cursor instead.
                if (parent instanceof JFrame) {
                  glasspane = ((JFrame) SwingUtilities.getRoot(parent)).
                              getGlassPane();
                } else if (parent instanceof JDialog) {
                  glasspane = ((JDialog) SwingUtilities.getRoot(parent)).
                              getGlassPane();
                } else {
                  glasspane = new JPanel();
                }
                glasspane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                glasspane.setVisible(true);
                if (component != null) {
                  Document document = new Document();
                  // The image area of the single page is the size of the page format; the
                  // component is painted once on it.
                  document.setPageCount(2);
                  try {
                    PdfWriter writer = PdfWriter.getInstance(document,
                        new FileOutputStream(pdfFile));
                    document.open();

                    PdfContentByte cb = writer.getDirectContent();
                    // The PDF graphics use the page format size in points, so translation and
                    // scale match the printer path in print().
                    Graphics2D g2d = cb.createGraphics((float) pageFormat.getWidth(),
                        (float) pageFormat.getHeight());
                    g2d.translate(pageFormat.getImageableX(),
                                  pageFormat.getImageableY());
                    g2d.scale(mScaleX, mScaleY);
                    disableDoubleBuffering(component);
                    component.paint(g2d);
                    enableDoubleBuffering(component);
                    g2d.dispose();
                    res = true;
                  } catch (DocumentException de) {
                    Globals.println("PrintUtilities.printComponent 1: " + de.getMessage());
                  } catch (IOException ioe) {
                    Globals.println("PrintUtilities.printCompoent 2: " + ioe.getMessage());
                  } finally {
                    glasspane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    glasspane.setVisible(false);
                  }
                  // The document is closed after the finally block, so the file is completed even
                  // after a logged error.
                  document.close();
                  glasspane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                  glasspane.setVisible(false);
                } else if (components != null) {
                  Document document = new Document();
                  document.setPageCount(components.size());
                  try {
                    PdfWriter writer = PdfWriter.getInstance(document,
                        new FileOutputStream(pdfFile));
                    // Every page uses the size of the first component's page format, while the
                    // margins and scale are taken from each component's own format.
                    float width = (float) pageFormat.getWidth();
                    float height = (float) pageFormat.getHeight();

                    document.open();

                    PdfContentByte cb = writer.getDirectContent();
                    Graphics2D g2d = cb.createGraphics(width, height);
                    g2d.translate(pageFormat.getImageableX(),
                                  pageFormat.getImageableY());
                    g2d.scale(mScaleX, mScaleY);
                    Component component = components.get(0);
                    component.paint(g2d);
                    g2d.dispose();
                    int dim = components.size();

                    if (dim > 1) {
                      // Boucle sur le nombre de pages
                      for (int jj = 1; jj < dim; jj++) {
                        component = components.get(jj);
                        // Resets the page format and recomputes the scale for this component
                        // before the new page is started.
                        setDefaultPageFormat(component);
                        setScale(1.0, 1.0);
                        scaleToFit(component, true);
                        document.newPage();
                        // After newPage the direct content is taken again so the drawing goes on
                        // the new page.
                        cb = writer.getDirectContent();
                        g2d = cb.createGraphics(width, height);
                        g2d.translate(pageFormat.getImageableX(),
                                      pageFormat.getImageableY());
                        g2d.scale(mScaleX, mScaleY);
                        component.paint(g2d);
                        g2d.dispose();
                      }
                    }
                    res = true;
                  } catch (DocumentException de) {
                    Globals.println("PrintUtilities.printComponent 1: " + de.getMessage());
                  } catch (IOException ioe) {
                    Globals.println("PrintUtilities.printCompoent 2: " + ioe.getMessage());
                  } finally {
                    glasspane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    glasspane.setVisible(false);
                  }
                  document.close();
                  glasspane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                  glasspane.setVisible(false);
                } else if (html != null) {
                  Document document = new Document();
                  try {
                    PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
                    document.open();
                    // The HTML body is the text given to printHTML.
                    StringBuffer sBuff = new StringBuffer("<html>");
                    sBuff.append("<head></head>");
                    sBuff.append("<body>");
                    sBuff.append(html);
                    sBuff.append("</body>");
                    sBuff.append("</html>");
                    StyleSheet st = new StyleSheet();
                    // The Identity-H encoding with a Unicode font is needed for text outside
                    // Latin-1.
                    st.loadTagStyle("body", "face", "arial unicode ms");
                    st.loadTagStyle("body", "encoding", "Identity-H");
                    st.loadTagStyle("body", "leading", "10,0");
                    new HTMLWorker(document);
                    StringReader stringReader = new StringReader(sBuff.toString());
                    ArrayList p = HTMLWorker.parseToList(stringReader, st);
                    for (int k = 0; k < p.size(); ++k) {
                      document.add((Element) p.get(k));
                    }
                    document.close();
                    res = true;
                  } catch (DocumentException de) {
                    Globals.println("PrintUtilities.printComponent 3: " + de.getMessage());
                  } catch (IOException ioe) {
                    Globals.println("PrintUtilities.printComponent 4: " + ioe.getMessage());
                  } finally {
                    glasspane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    glasspane.setVisible(false);
                  }
                  document.close();
                  glasspane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                  glasspane.setVisible(false);
                } else { // Apache Fop
                  // Step 1: Construct a FopFactory
                  FopFactory fopFactory = FopFactory.newInstance();
                  OutputStream out = null;

                  try {
                      // Step 2: Set up output stream.
                      // Note: Using BufferedOutputStream for performance reasons (helpful with FileOutputStreams).

                      if (imageFop == null) {
                        // Without images the FOP output goes directly to the file, buffered.
                        out = new FileOutputStream(pdfFile);
                        out = new BufferedOutputStream(out);
                      } else {
                        // Write into a ByteArrayOutputStream in case images must be added to the pdf file.
                        out = new ByteArrayOutputStream();
                      }
                      FOUserAgent useragent = fopFactory.newFOUserAgent();
                      // Step 3: Construct fop with desired output format
                      useragent.setURIResolver(new ClasspathResourceResolver());
                      // The system property must be set before TransformerFactory.newInstance
                      // below, which reads it; it stays set for the whole process.
                      System.setProperty(
                          "javax.xml.transform.TransformerFactory",
                          "org.apache.xalan.processor.TransformerFactoryImpl");
                      Fop fop = fopFactory.newFop("application/pdf",
                                                  useragent,
                                                  out);

                      fopFactory.setStrictValidation(false);
                      // Step 4: Setup JAXP using identity transformer
                      TransformerFactory factory = TransformerFactory.newInstance();
                      // The identity transformer only copies the FO text as SAX events into FOP;
                      // no stylesheet is applied.
                      Transformer transformer = factory.newTransformer(); // identity transformer
                      // Step 5: Setup input and output for XSLT transformation
                      // Setup input stream
                      Source srcFop = new StreamSource(new StringReader(
                          formFop));
                      // Resulting SAX events (the generated FO) must be piped through to FOP
                      Result result = new SAXResult(fop.getDefaultHandler());
                      // Step 6: Start XSLT transformation and FOP processing
                      transformer.transform(srcFop, result);
                      FormattingResults foResults = fop.getResults();
                      List pageSequences = foResults.getPageSequences();
                      for (Iterator it = pageSequences.iterator();
                           it.hasNext(); ) {
                        PageSequenceResults pageSequenceResults = (PageSequenceResults)
                            it.next();
                        Globals.println("PageSequence "
                              + (String.valueOf(pageSequenceResults.getID()).
                                 length() > 0 ? pageSequenceResults.getID() :
                                 "<no id>")
                              + " generated "
                              + pageSequenceResults.getPageCount() + " pages.");
                      }
                      Globals.println("Generated " + foResults.getPageCount()
                                   + " pages in total.");
                      res = true;
                  } catch (FOPException fopex) {
                    Globals.println("printFop: " + fopex.getMessage());
                  } catch (TransformerConfigurationException tcex) {
                    Globals.println("printFop: " + tcex.getMessage());
                  } catch (TransformerException tex) {
                    Globals.println("printFop: " + tex.getMessage());
                  } catch (FileNotFoundException fnfex) {
                    Globals.println("printFop: " + fnfex.getMessage());
                    JOptionPane.showMessageDialog(parent,
                                                  fnfex.getMessage(),
                                                  "EnerCAD-info",
                                                  JOptionPane.ERROR_MESSAGE);
                  } finally {
                      try {
                            // Runs in the finally block so the images are added once FOP has
                            // finished writing to the byte stream.
                            if (imageFop != null) {
                                try {
                                    PdfReader pdf = new PdfReader(((ByteArrayOutputStream) out).toByteArray());
                                    PdfStamper stamper = new PdfStamper(pdf, new FileOutputStream(pdfFile));
                                    // Images are only placed on page 1, over the FOP content, at
                                    // absolute positions in PDF points from the bottom-left
                                    // corner.
                                    stamper.getUnderContent(1);
                                    PdfContentByte cbo = stamper.getOverContent(1);
                                    int dim = imageFop.length;
                                    /* Ajout des images sur la première page. */
                                    for (int ii=0; ii<dim; ii++) {
                                        Point pos = imageFop[ii].getLocation();
                                        Image img = imageFop[ii].getImage();
                                        com.lowagie.text.Image image = com.lowagie.text.Image.getInstance(img, null);
                                        image.setAbsolutePosition(pos.x, pos.y);
                                        cbo.addImage(image);
                                    }
                                    // Closing the stamper writes the final file; the
                                    // ByteArrayOutputStream needs no closing.
                                    stamper.close();
                                } catch (DocumentException docEx) {
                                    Globals.println("PrintUtilities.printComponent: " + docEx.getMessage());
                                }
                            } else {
                                if(out != null) out.close();
                            }
                          glasspane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                          glasspane.setVisible(false);
                      } catch (IOException ioex) {
                          glasspane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                          glasspane.setVisible(false);
                          Globals.println("PrintUtilities :" + ioex.getMessage());
                      }
                  }
                }
            }

        return res;
    }

    /**
     * printComponentWithDialog
     * Imprime le composant sur l'imprimante configurée.
     * @return boolean réussite de l'opération.
     */
    public boolean printComponentWithDialog() {
      boolean res = false;
        try {
            // The settings are read again on each call so configuration changes are applied.
            aset = getPrinterSettings();
            createPrintJob();
            setPrintable(this);
            if (pj == null)
                pj = createPrintJob();

            if (pj != null) {
                // The job is given this object as Pageable, so the page count and the per-page
                // Printable come from getNumberOfPages and getPrintable.
                pj.setPageable(this);

                pj.print(aset);
                res = true;

            }
        } catch (java.awt.print.PrinterException pe) {
            Globals.println("PrintUtilities.printComponentWithDialog: " +
                               pe);
        }
      return res;
    }

    /**
     * printFop
     * Impression d'un formulaire décrit pour l'application Fop.
     * @param formFop String
     * @return boolean
     */
    public boolean printFop(String formFop) {
      // Resetting component, html and imageFop makes printComponent take the FOP branch.
      component = null;
      this.formFop = formFop;
      html = null;
      imageFop = null;
      return printComponent();
    }

    /**
     * printFop en passant par un nom de fichier a priori connu.
     * @param formFop String
     * @param projectFileName String
     * @return boolean
     */
    public boolean printFop(String formFop, String projectFileName) {
      pdf = projectFileName;
      component = null;
      this.formFop = formFop;
      html = null;
      imageFop = null;
      return printComponent();
    }

    /**
     * printHTML
     * Impression d'un formulaire décrit pour l'application HTML.
     * @param html String
     * @return boolean
     */
    public boolean printHTML(String html) {
      // Resetting component and formFop makes printComponent take the HTML branch.
      component = null;
      formFop = null;
      imageFop = null;
      this.html = html;
      return printComponent();
    }

    /**
     * Impression d'un formulaire Fop auquel on ajoute des images.
     * @param formFop String
     * @param imageFop ImageFop[]
     * @param projectFileName String
     * @return boolean
     */
    public boolean printMergedFop(String formFop, ImageFop[] imageFop, String projectFileName) {
  	component = null;
      html = null;
      this.formFop = formFop;
      this.imageFop = imageFop;
      pdf = projectFileName;
      return printComponent();
    }

    /**
     * setMediaUnits
     * Positionne les unités de mesure pour les documents listés : mm si
     * mediaUnits <= 0, pouces sinon.
     * @param mediaUnits int
     */
    public void setMediaUnits(int mediaUnits) {
      // MM and INCH are the MediaPrintableArea unit factors; only these two values are ever
      // stored.
      if (mediaUnits <= 0)
          this.mediaUnits = MediaPrintableArea.MM;
      else
          this.mediaUnits = MediaPrintableArea.INCH;
    }

    /**
     * setPrintable
     * Formatte les pages documents de l'imprimante.
     * @param printable Printable
     */
    protected void setPrintable(Printable printable) {
        this.printable = printable;
    }

    /**
     * setDefaultPageFormat
     * Initialise le format de page par défaut (A4 portrait).
     */
    private void setDefaultPageFormat() {
        setDefaultPageFormat(component);
    }

    /**
     * setDefaultPageFormat
     * Initialise le format de page par défaut (A4 portrait).
     * @param comp Component
     */
    private void setDefaultPageFormat(Component comp) {
        // The configuration name is derived here as in getPrinterSettings, but only a Dlg prefix
        // is removed after a package.
        if (cname.equals("")) {
          cname = comp.getClass().getName();
        }

        String mediaSize = "";
        String mediaPrintableArea[] = null;
        int mpa[] = new int[4];
        double dpmm = 72; /* Nombre de pixels du support par mm
                           * si une distance est donnée en mm. */
        if (mediaUnits == MediaPrintableArea.MM)
            dpmm = 72.0 / 25.4;
        String tmp = "";
        int indx = cname.lastIndexOf(".");
        if (indx > 0) {
            if (cname.substring(indx).indexOf("Dlg") > 0) {
                cname = cname.substring(indx + 4);
            } else {
                cname = cname.substring(indx + 1);
            }
        }

        // Fixed margins in mediaUnits, giving on A4 portrait a printable area of 181 x 272 mm with
        // millimetres.
        tmp = "18,14,11,11"; // Marges par défaut : gauche, haut, droite, bas.
        if (tmp.split(",").length > 0) {
            mediaPrintableArea = tmp.split(",");
            for (int ii = 0; ii < 4; ii++) {
                mpa[ii] = core.Globals.getIntValue(mediaPrintableArea[ii]);
            }
        }
        mediaSize = "iso-a4";
        float msfl[] = getMediaSize(mediaSize);
        mpa[2] = (int) msfl[0] - mpa[0] - mpa[2];
        mpa[3] = (int) msfl[1] - mpa[1] - mpa[3];


        Paper paper = new Paper();
        paper.setSize(msfl[0] * dpmm, msfl[1] * dpmm);
        paper.setImageableArea(mpa[0] * dpmm, mpa[1] * dpmm,
                               mpa[2] * dpmm, mpa[3] * dpmm);

        pageFormat = new PageFormat();
        pageFormat.setPaper(paper);

        String orientation = "portrait";

        if (orientation.equals("landscape"))
            pageFormat.setOrientation(PageFormat.LANDSCAPE);
        else
            pageFormat.setOrientation(PageFormat.PORTRAIT);
    }

    /**
     * setPageFormat
     * Définit le format de page pour l'imprimante.
     * @param pageFormat PageFormat
     */
    protected void setPageFormat(PageFormat pageFormat) {
      this.pageFormat = pageFormat;
    }

    /**
     * setSize
     * Définit le nombre de pages pour l'imprimante en X et Y.
     * @param width float Largeur de la page.
     * @param height float Hauteur de la page.
     */
    protected void setSize(float width, float height) {
      // Ceiling division giving whole pages: a width of 1000 on an imageable width of 500 gives
      // (1000 + 499) / 500 = 2 pages, and 1001 gives 3.
      mNumPagesX =
          (int) ((width + pageFormat.getImageableWidth() - 1)
                 / pageFormat.getImageableWidth());
        mNumPagesY = (int) ((height + pageFormat.getImageableHeight() - 1)
                            / pageFormat.getImageableHeight());
        mNumPages = mNumPagesX * mNumPagesY;
    }

    /**
     * setPdfToPrint
     * Définit le chemin et le nom du fichier pdf à imprimer.
     * @param pdf String
     */
    public void setPdfToPrint(String pdf) {
      this.pdf = pdf;
    }

    /**
     * getNumberOfPages
     * Retourne le nombre de pages du document à imprimer.
     * @return int
     */
    public int getNumberOfPages() {
      return mNumPages;
    }

    /**
     * getPageFormat
     * Retourne le format de page de l'imprimante.
     * @return PageFormat
     */
    protected PageFormat getPageFormat() {
      return pageFormat;
    }

    /**
     * CalsspathResourceResolver
     * Classe de gestion de l'application Fop. Résout les URI en
     * ressources du classpath.
     */
    class ClasspathResourceResolver implements URIResolver {

        public InputStream resolve(String uri) {
            System.out.println("CalsspathResourceResolver.inputStream uri: " + uri);
            // Resources are looked up on the classpath relative to this class; a missing resource
            // gives a null stream.
            return getClass().getResourceAsStream(uri);
        }

        public Source resolve(String uri, String base)
                throws TransformerException {
              Source srcFop = new StreamSource(getClass().getResourceAsStream(uri));
            Globals.println(10000, "CalsspathResourceResolver.resolve uri: " + uri);
            return srcFop;
        }
    }

    /**
     * PrtFilter
     * Objet de sélection du nom de fichier de l'imprimé dans le JFileChooser.
     */
    class PrtFilter
        extends FileFilter {
      String description;
      String[] extension;

      public PrtFilter(String description, String[] extension) {
        this.description = description;
        this.extension = extension;
      }

      public boolean accept(File file) {
        boolean b_accept = false;
        // Directories are always accepted so the user can still navigate.
        if (file.isDirectory()) {
          return true;
        }

        String extension = null;
        String s = file.getName();
        int i = s.lastIndexOf('.');
        // Files without an extension, or with a name ending in a dot, are rejected even by the "*"
        // filter.
        if (i > 0 && i < s.length() - 1) {
          extension = s.substring(i + 1).toLowerCase();
        }

        if (extension != null) {
          for (int cter = 0; cter < this.extension.length; cter++) {
            if (extension.equals(this.extension[cter]) ||
                this.extension[cter].equals("*")) {
              b_accept = true;
              break;

            }
          }
        }
        return b_accept;
      }

      public String getDescription() {
        return description;
      }
    }

    /**
     * TranslatedPrintable
     * Printable délégué associé à l'origine de sa page.
     */
    public static final class TranslatedPrintable
        implements Printable {
      private Printable printable;
      private Point2D origin;

      public TranslatedPrintable(Printable printable, Point2D origin) {
        this.printable = printable;
        this.origin = origin;
      }

      public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws
          PrinterException {
        Graphics2D g2 = (Graphics2D) graphics;
        // The graphics are shifted back by the stored origin, then the wrapped Printable is called
        // with page index 1.
        g2.translate(-origin.getX(), -origin.getY());
        printable.print(g2, pageFormat, 1);
        return Printable.PAGE_EXISTS;
      }

    }
}
