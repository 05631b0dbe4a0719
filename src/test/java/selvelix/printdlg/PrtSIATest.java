package selvelix.printdlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;

import core.Config;
import core.ImageFop;
import core.PrintUtilities;
import core.hibernate.pro.dao.HibernatePro_CebDao;
import core.hibernate.pro.db.Pro_Ceb;

import selvelix.DM_Element;
import selvelix.DM_Facade;
import selvelix.DM_Met;
import selvelix.DM_Pro;
import selvelix.DM_Shade;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;
import selvelix.TestHome;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import javax.swing.JFrame;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Prints the justification forms of a small project of its own to PDF files, the way the File ›
 * Print menu does (PrtSIA builds the FO text, PrintUtilities runs FOP), with the file name given
 * instead of asked for. The licence stays unactivated: the print code is called directly.
 * Needs a display (xvfb-run).
 */
public class PrtSIATest {
  static String home;
  static JFrame frame;

  @BeforeClass
  public static void project() throws Exception {
    frame = new JFrame();
    home = TestHome.create();
    Path conf = Paths.get(home, "settings.xml");
    File pro = new File(home, "villa.pro");
    pro.createNewFile();
    new Config(conf.toString()).setPropertyString("properties", "dir", new String[] {"mf", "pro"}, pro.getPath());

    setCalcmod(7);
    Ecad2007.getDM_Pro().setNOM_B("Villa <Rose> & Co");
    Ecad2007.getDM_Pro().setAC_B(1975);
    Ecad2007.getDM_Pro().setREN_B(2020);
    Ecad2007.getDM_Pro().updateProRow();
    cebInput();
    DM_Facade facades = new DM_Facade(0);
    facades.insertValue(4, "South", 5);
    Ecad2007.eraseDM_Facade();
    element(4, "4,1,1", "Wall south", 40, 0.2);
    element(4, "4,2,1", "Window south", 10, 1.0);
    element(4, "4,1,4", "Wall attic", 20, 0.3, 0.5, 1.4, 1.2, 0.1);
    element(-1, "1,1,1", "Roof", 100, 0.15);
    element(-1, "8,1,64", "Floor", 100, 0.25);
    element(-1, "1,4,1", "Parapet", 12, 0.3);
  }

  @AfterClass
  public static void close() {
    frame.dispose();
  }

  /**
   * The CECB input of the project (DlgCeb): natural gas for all the heat, every other quantity 0.
   */
  static void cebInput() throws Exception {
    HibernatePro_CebDao dao = new HibernatePro_CebDao();
    Pro_Ceb ceb = dao.getPro_Ceb();
    for (Method method : Pro_Ceb.class.getMethods()) {
      Class<?>[] types = method.getParameterTypes();
      if (!method.getName().startsWith("set") || types.length != 1) continue;
      if (types[0] == Double.class) method.invoke(ceb, 0.0);
      else if (types[0] == Float.class) method.invoke(ceb, 0f);
    }
    ceb.setRef_d11("1,2");
    ceb.setFa_generator_part1(100f);
    dao.updatePro_Ceb(ceb);
  }

  /**
   * As DlgElement stores an element: the neighbour id is the last token of the first
   * unheated-space entry that fits the element code.
   */
  static void element(int idF, String idC, String name, double area, double u, double... unheated) {
    DM_Element element = new DM_Element(0, 0);
    Map<String, Object[]> nc = Ecad2007.getDM_E_NC().getFilteredN_C(idC);
    int idV = nc.isEmpty() ? 0 : Integer.parseInt(nc.keySet().iterator().next().split(",")[4]);
    element.setElementValue("ID_Z", 0);
    element.setElementValue("ID_F", idF);
    element.setElementValue("ID_O", 0);
    element.setElementValue("ID_V", idV);
    element.setElementValue("CH_E", 0);
    element.setElementValue("ID_C", idC);
    element.setElementValue("NOM_E", name);
    for (String key : new String[] {"TCH_E", "UNE_E", "RSE_E", "DCH_E", "ACH_E", "AR_E", "PE_E", "UP_E", "DP_E"}) {
      element.setElementValue(key, 0.0);
    }
    // the unheated space's values (E_NC U_NE, RS, DCH, ACH), as DlgElement copies them
    String[] keys = {"UNE_E", "RSE_E", "DCH_E", "ACH_E"};
    for (int ii = 0; ii < unheated.length; ii++) element.setElementValue(keys[ii], unheated[ii]);
    element.setElementValue("A_E", area);
    element.setElementValue("NUM_E", 1.0);
    element.setElementValue("U_E", u);
    element.setElementValue("AZ_E", Math.PI);
    element.setElementValue("INC_E", idF > 0 ? Math.PI / 2 : 0.0);
    element.setElementValue("ID_E", new DM_Element(0).getFirstFreeId());
    assertTrue(element.insertIntoTable());
  }

  /**
   * A change of calculation mode, then the recalculation MainFrame.updateCalc runs before printing.
   */
  static void setCalcmod(int calcmod) {
    Ecad2007.setIdMet(Globals.getDefaultMeteoId());
    DM_Pro pro = new DM_Pro(new DM_Met(Ecad2007.getIdMet()));
    pro.setCalcMod(calcmod);
    pro.updateProRow();
    Ecad2007.setCalcmod(calcmod);
    Ecad2007.setDM_Pro(pro);
    Ecad2007.setDM_Zone(new DM_Zone());
    Ecad2007.setDM_Element(0, new DM_Element(0));
    Ecad2007.eraseDM_Facade();
    Ecad2007.dataO = new DM_Shade();
    Ecad2007.getDM_Zone(0).getCalcZone();
    Ecad2007.setDM_Met(new DM_Met(Ecad2007.getIdMet()));
    Ecad2007.setDM_Pro(new DM_Pro(Ecad2007.getDM_Met()));
    Ecad2007.getDM_Pro().getCalcBat();
  }

  /**
   * Builds the form as MainFrame does and prints it to &lt;project&gt;_&lt;name&gt;.pdf.
   */
  static String print(String form, String name) throws Exception {
    PrtSIA prtsia = new PrtSIA(form);
    String fo;
    ImageFop[] images = null;
    if (form.equals("jglobal")) fo = prtsia.buildFoJGlobal();
    else if (form.equals("jponctuel")) fo = prtsia.buildFoJPonctuel();
    else if (form.equals("resume")) fo = prtsia.buildFoJReport();
    else {
      if (form.equals("jflux")) prtsia.buildFoJFlux();
      else if (form.equals("jtable")) prtsia.buildFoJTable();
      else prtsia.buildFoJCeb();
      fo = prtsia.getFopForm();
      images = prtsia.getImagesFop();
    }
    assertEquals("villa", prtsia.getProjectFileName());
    File pdf = new File(home, String.format("%s_%s.pdf", prtsia.getProjectFileName(), name));
    PrintUtilities pu = new PrintUtilities(frame);
    // what printFop/printMergedFop set before they ask for the file name
    set(pu, "formFop", fo);
    set(pu, "imageFop", images);
    assertTrue(form, pu.printComponent(pdf.getPath()));
    PdfReader reader = new PdfReader(pdf.getPath());
    assertTrue(form, reader.getNumberOfPages() >= 1);
    reader.close();
    return fo;
  }

  static void set(Object object, String name, Object value) throws Exception {
    Field field = PrintUtilities.class.getDeclaredField(name);
    field.setAccessible(true);
    field.set(object, value);
  }

  /** An HTML form (what printHTML is given) goes to the PDF as it is. */
  @Test
  public void printsTheGivenHtml() throws Exception {
    File pdf = new File(home, "villa_html.pdf");
    PrintUtilities pu = new PrintUtilities(frame);
    set(pu, "html", "<p>Bilan de la villa</p>");
    assertTrue(pu.printComponent(pdf.getPath()));
    PdfReader reader = new PdfReader(pdf.getPath());
    String text = new com.lowagie.text.pdf.parser.PdfTextExtractor(reader).getTextFromPage(1);
    reader.close();
    assertTrue(text, text.contains("Bilan de la villa"));
  }

  @Test
  public void printsTheSixFormsIn2016Mode() throws Exception {
    setCalcmod(7);
    String fo = print("jglobal", "globals");
    assertTrue(fo.contains("Villa &lt;Rose&gt; &amp; Co"));
    // the south facade's b factor is the mean b of its wall to the attic (0.7, not 1.0), as the floor shows its own
    double[] b = Ecad2007.getDM_Facade().getSIA2016_T3()[10];
    int south = 1;
    while (b[south] == 0) south++;
    assertTrue(b[south] < 0.95);
    java.util.regex.Matcher row = java.util.regex.Pattern.compile("b \\[-\\]</fo:block>(.*?)</fo:table-row>",
        java.util.regex.Pattern.DOTALL).matcher(fo);
    assertTrue(row.find());
    assertTrue(row.group(1), row.group(1).contains(String.format(java.util.Locale.ENGLISH, ">%.1f<", b[south])));
    print("jflux", "flux");
    print("jtable", "table");
    print("resume", "report");
    // the certificate's QH in MJ/m2: the zone gives kWh/m2 in 2016 mode
    setCalcmod(7); // the recalculation its menu runs first
    String ceb = print("cecb", "ceb");
    assertTrue(ceb.contains(" = " + Ecad2007.getDecimalFormat("0.0").format(Ecad2007.getDM_Zone(0).getQh() * 3.6) + " MJ/m"));
    // and its share of the limit Qh,li, as the CECB classes show it
    DM_Zone zone = Ecad2007.getDM_Zone(0);
    assertTrue(ceb, ceb.contains(", soit " + Ecad2007.getDecimalFormat("0").format(zone.getQh() / zone.getQhli() * 100) + " % "));
    fo = print("jponctuel", "single");
    // the wall misses its limit: the summary row ticks (&#8855;) its "non" (French, the language of
    // the new data folder)
    assertTrue(fo, java.util.regex.Pattern.compile("respectées</fo:inline>(?:(?!</fo:table-row>).)*"
        + "<fo:block>non</fo:block></fo:table-cell>\\s*<fo:table-cell[^>]*><fo:block><fo:inline[^>]*>&#8855;<",
        java.util.regex.Pattern.DOTALL).matcher(fo).find());
  }

  /**
   * The zone report's far horizon in 2016 mode: the horizontal and the 16 directions, each with
   * its own Fs1, in the report window's text (Calculate) and in the FO table (the global form).
   */
  @Test
  public void reportListsTheHorizonOfTheSixteenDirections() throws Exception {
    setCalcmod(7);
    double[] fs = Ecad2007.getDM_Pro().getFs1();
    DM_Zone zone = new DM_Zone(0, 0);
    zone.getCalcZone(1);
    java.util.regex.Matcher row = java.util.regex.Pattern.compile("<tr><td>([^<]*)</td><td>([^<]*)</td></tr>").matcher(zone.getResumTxt()[4]);
    Map<String, String> fsOf = new java.util.HashMap<>();
    for (double f : fs) {
      assertTrue(row.find());
      assertEquals(Globals.format("%.2f", f), row.group(2));
      fsOf.put(row.group(1), row.group(2));
    }
    assertEquals(17, fsOf.size());
    // the south horizon of 30° (the new project's) gives Fs1 0.59
    assertEquals(Globals.format("%.2f", 0.59), fsOf.get("S "));
    zone.getCalcZone(2);
    java.util.List<String> cells = new java.util.ArrayList<>();
    java.util.regex.Matcher cell = java.util.regex.Pattern.compile("<fo:block>([^<]*)</fo:block>").matcher(zone.getResumFop()[4]);
    while (cell.find()) cells.add(cell.group(1));
    // after the title's two cells: Azimut and the 17 names, then Fs1 and their 17 values
    assertEquals(cells.toString(), 2 + 2 * 18, cells.size());
    for (int c = 1; c < 18; c++) {
      assertEquals(cells.get(2 + c), fsOf.get(cells.get(2 + c)), cells.get(20 + c));
    }
  }

  /** The length of the linear bridges in the global justification, after a second Calculate. */
  @Test
  public void printsTheLinearBridgeLengthOnce() throws Exception {
    setCalcmod(5);
    // Calculate again on the same zone, as MainFrame.updateCalc does
    Ecad2007.getDM_Zone(0).getCalcZone();
    String fo = print("jglobal", "globals_bridges");
    assertTrue(fo, java.util.regex.Pattern.compile("l:</fo:block></fo:table-cell>\\s*<fo:table-cell[^>]*><fo:block>"
        + java.util.regex.Pattern.quote(Globals.format("%,.1f", 12.0)) + "</fo:block>").matcher(fo).find());
  }

  /** The CECB of a project without an energy carrier (the template's, or after the clear button). */
  @Test
  public void printsTheCecbWithoutEnergyCarrier() throws Exception {
    HibernatePro_CebDao dao = new HibernatePro_CebDao();
    Pro_Ceb ceb = dao.getPro_Ceb();
    ceb.setRef_d11("0,0");
    dao.updatePro_Ceb(ceb);
    try {
      setCalcmod(7);
      print("cecb", "ceb_none");
    } finally {
      ceb.setRef_d11("1,2");
      dao.updatePro_Ceb(ceb);
    }
  }

  /** The multi-zone thermal bridge form of a licence holder whose name holds "&" (its footer shows the name). */
  @Test
  public void printsTheUserNameWithAnAmpersand() throws Exception {
    String user = Ecad2007.getUserName();
    Ecad2007.setUserName("Dupont & Fils");
    try {
      setCalcmod(7);
      String fo = new FoPonctuel2016MZ(new PrtSIA("jponctuel")).buildFoJPonctuel();
      PrintUtilities pu = new PrintUtilities(frame);
      set(pu, "formFop", fo);
      assertTrue(pu.printComponent(new File(home, "villa_single_mz.pdf").getPath()));
      assertTrue(fo.contains("Dupont &amp; Fils"));
    } finally {
      Ecad2007.setUserName(user);
    }
  }

  /** The monthly graph of the 2016 table form: the Qe bar stands on the axis, as the Qh bar before it. */
  @Test
  public void tableGraphQeBarStandsOnTheAxis() throws Exception {
    eltador.Out_Graph2016 graph = new eltador.Out_Graph2016(true);
    graph.setBounds(new java.awt.Rectangle(0, 0, 480, 200));
    double[] q = new double[12], one = new double[12];
    java.util.Arrays.fill(q, 10);
    java.util.Arrays.fill(one, 1);
    graph.setValeurs(q, q, one, one, null, one, false);
    graph.paint(new java.awt.image.BufferedImage(481, 201, java.awt.image.BufferedImage.TYPE_INT_ARGB).createGraphics());
    Field qe = eltador.Out_Graph2016.class.getDeclaredField("rect_qe");
    Field qh = eltador.Out_Graph2016.class.getDeclaredField("rect_qh");
    qe.setAccessible(true);
    qh.setAccessible(true);
    for (int mm = 0; mm < 12; mm++) {
      java.awt.Rectangle e = ((java.awt.Rectangle[]) qe.get(graph))[mm], h = ((java.awt.Rectangle[]) qh.get(graph))[mm];
      assertEquals(h.y + h.height, e.y + e.height, 1);
      assertTrue(e.height > h.height);
    }
  }

  @Test
  public void printsTheFormsOfTheOlderModes() throws Exception {
    setCalcmod(2);
    print("jglobal", "globals");
    print("jtable", "table");
    print("jponctuel", "single");
    // the certificate's QH is the zone's, ventilation included
    String ceb = print("cecb", "ceb");
    assertTrue(ceb.contains(" = " + Ecad2007.getDecimalFormat("0.0").format(Ecad2007.getDM_Zone(0).getQh()) + " MJ/m"));
  }
}
