/*
 * Builds a fixed Swing dialog laid out as a five-column table of bordered labels: a level
 * designation, a gross heated floor area SREo, a storey height hg, a height correction factor fh
 * and an energy reference area SRE. Below the header come eight level rows, a total row, a
 * checkbox and three buttons. Every shown value is a literal string set in jbInit; the dialog
 * takes no input data and calculates nothing. The constructor runs jbInit once. jbInit sizes the
 * window, switches the content pane to absolute positioning, configures each label's text, bounds
 * and border, adds every component, and then overwrites the texts of the lower rows. Placement
 * depends only on hard-coded rectangles, so moving or resizing one cell means editing the
 * neighbours that share its row or column.
 */
package selvelix.dialogs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Dialog whose whole state is its private component fields; it exposes no accessors, so callers
 * can only use what JDialog itself offers, such as showing, hiding or disposing it.
 */
public class Dlg_Test extends JDialog {

  /**
   * Title label; it stays non-opaque, so the white background set on it is not painted and the
   * content pane colour shows through.
   */
  private JLabel jLa_title_assistant_surface = new JLabel();
  /**
   * Header cells: this field and the four declared after it form the 110-pixel-high header row,
   * one per column, left to right in declaration order (x = 25, 250, 335, 420, 505).
   */
  private JLabel jLa_niveau = new JLabel();
  private JLabel jLa_SREo = new JLabel();
  private JLabel jLa_hauteur_etage = new JLabel();
  private JLabel jLa_facteur_correction = new JLabel();
  private JLabel jLa_SRE = new JLabel();
  /**
   * Table cells. The number in each name does not follow its grid position; a cell's row and
   * column come only from its setBounds rectangle. For example, jLa_niveau16 is the first-row SREo
   * cell and jLa_niveau121 the first-row SRE cell. Rows are 20 pixels high starting at y=160;
   * columns start at x=25, 250, 335, 420 and 505.
   */
  private JLabel jLa_niveau1 = new JLabel();
  private JLabel jLa_niveau2 = new JLabel();
  private JLabel jLa_niveau3 = new JLabel();
  private JLabel jLa_niveau4 = new JLabel();
  private JLabel jLa_niveau5 = new JLabel();
  private JLabel jLa_niveau6 = new JLabel();
  private JLabel jLa_niveau7 = new JLabel();
  private JLabel jLa_niveau8 = new JLabel();
  private JLabel jLa_niveau9 = new JLabel();
  private JLabel jLa_niveau10 = new JLabel();
  private JLabel jLa_niveau11 = new JLabel();
  private JLabel jLa_niveau12 = new JLabel();
  private JLabel jLa_niveau13 = new JLabel();
  private JLabel jLa_niveau14 = new JLabel();
  private JLabel jLa_niveau15 = new JLabel();
  private JLabel jLa_niveau16 = new JLabel();
  private JLabel jLa_niveau17 = new JLabel();
  private JLabel jLa_niveau18 = new JLabel();
  private JLabel jLa_niveau19 = new JLabel();
  private JLabel jLa_niveau110 = new JLabel();
  private JLabel jLa_niveau111 = new JLabel();
  private JLabel jLa_niveau112 = new JLabel();
  private JLabel jLa_niveau113 = new JLabel();
  private JLabel jLa_niveau20 = new JLabel();
  private JLabel jLa_niveau21 = new JLabel();
  private JLabel jLa_niveau114 = new JLabel();
  private JLabel jLa_niveau115 = new JLabel();
  private JLabel jLa_niveau116 = new JLabel();
  private JLabel jLa_niveau117 = new JLabel();
  private JLabel jLa_niveau118 = new JLabel();
  private JLabel jLa_niveau119 = new JLabel();
  private JLabel jLa_niveau120 = new JLabel();
  private JLabel jLa_niveau121 = new JLabel();
  private JLabel jLa_niveau1110 = new JLabel();
  private JLabel jLa_niveau1111 = new JLabel();
  private JLabel jLa_niveau1112 = new JLabel();
  private JLabel jLa_niveau1113 = new JLabel();
  private JLabel jLa_niveau1114 = new JLabel();
  private JLabel jLa_niveau1115 = new JLabel();
  private JLabel jLa_niveau22 = new JLabel();
  private JLabel jLa_niveau23 = new JLabel();
  private JLabel jLa_niveau24 = new JLabel();
  private JLabel jLa_niveau25 = new JLabel();
  /**
   * Checkbox and buttons along the bottom edge; this class registers no listeners on them, so
   * clicking them runs nothing defined here.
   */
  private JCheckBox jCheckBox1 = new JCheckBox();
  private JButton jB_ok = new JButton();
  private JButton jB_appliquer = new JButton();
  private JButton jB_annuler = new JButton();

  /**
   * Creates an ownerless, untitled, modeless dialog by delegating to the three-argument
   * constructor, so both construction paths run the same jbInit.
   */
  public Dlg_Test() {
    this(null, "", false);
  }

  /**
   * parent may be null, as the no-argument constructor passes; modal decides whether
   * setVisible(true) blocks the caller until the dialog is hidden.
   */
  public Dlg_Test(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    try {
      // Any exception while building the components is printed and swallowed, so construction
      // still returns a dialog, possibly with only some of its components configured or added.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the whole interface in one pass. The layout is cleared before any component is added,
   * so each component keeps the bounds set on it. Texts set after the add calls still appear,
   * because a JLabel repaints when its text changes.
   */
  private void jbInit() throws Exception {
    // Outer window size including decorations; the rightmost column ends at x=590 and the buttons
    // at y=380, leaving a small margin. Shrinking the window clips cells, since nothing
    // repositions them.
    this.setSize(new Dimension(619, 425));
    // With a null layout no manager positions anything: every component must get explicit bounds
    // or it stays 0×0 and invisible, and nothing moves when the dialog is resized.
    this.getContentPane().setLayout(null);
    jLa_title_assistant_surface.setText("Assistant surface - volume");
    jLa_title_assistant_surface.setBackground(Color.white);
    jLa_title_assistant_surface.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    // Style 1 is Font.BOLD and 14 is the point size.
    jLa_title_assistant_surface.setFont(new java.awt.Font("Dialog", 1, 14));
    // Rectangle arguments are x, y, width and height in content-pane pixels.
    jLa_title_assistant_surface.setBounds(new Rectangle(25, 15, 300, 20));
    jLa_niveau.setText("Niveau (désignation)");
    // The designation header spans x 25–250 and y 50–160; data rows start exactly at its bottom
    // edge, y=160.
    jLa_niveau.setBounds(new Rectangle(25, 50, 225, 110));
    jLa_niveau.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau.setVerticalAlignment(SwingConstants.TOP);
    // Text starting with <html> is rendered by JLabel as HTML, so each <br> breaks the line and
    // body align='center' centres the lines. setVerticalAlignment(TOP) below keeps the block at
    // the top of the 110-pixel cell.
    jLa_SREo.setText("<html> <body align='center'>Surface <br> brute de <br> plancher <br> chauffé <br> <br> SREo <br> [m2] </body></html> ");
    jLa_SREo.setBounds(new Rectangle(250, 50, 85, 110));
    jLa_SREo.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_SREo.setVerticalAlignment(SwingConstants.TOP);
    jLa_SREo.setHorizontalAlignment(SwingConstants.CENTER);
    // Horizontal alignment centres the text block in the 85-pixel cell; horizontal text position
    // only matters relative to an icon, which this label does not have.
    jLa_SREo.setHorizontalTextPosition(SwingConstants.CENTER);
    jLa_hauteur_etage.setText("<html><body align='center'> Hauteur <br> étage y.c. <br> épaisseur <br> de la dalle <br> <br> hg <br> [m] </body></html> ");
    jLa_hauteur_etage.setBounds(new Rectangle(335, 50, 85, 110));
    jLa_hauteur_etage.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_hauteur_etage.setVerticalAlignment(SwingConstants.TOP);
    jLa_hauteur_etage.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_hauteur_etage.setHorizontalTextPosition(SwingConstants.CENTER);
    jLa_facteur_correction.setText("<html><body align='center'> Facteur de <br> correction <br> hauteur étage <br> (selon SIA <br> 180/1) <br> fh <br>  [ - ] </body></html> ");
    jLa_facteur_correction.setBounds(new Rectangle(420, 50, 85, 110));
    jLa_facteur_correction.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_facteur_correction.setVerticalAlignment(SwingConstants.TOP);
    jLa_facteur_correction.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_facteur_correction.setHorizontalTextPosition(SwingConstants.CENTER);
    // The empty <br> pairs pad this shorter text so that, as in the other three numeric headers,
    // the symbol falls on the sixth line and the unit on the seventh.
    jLa_SRE.setText("<html><body align='center'> Surface de <br> référence <br> énergétique <br>  <br>  <br> SRE <br>  [m2] </body></html> ");
    jLa_SRE.setBounds(new Rectangle(505, 50, 85, 110));
    jLa_SRE.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_SRE.setVerticalAlignment(SwingConstants.TOP);
    jLa_SRE.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_SRE.setHorizontalTextPosition(SwingConstants.CENTER);
    // First data row at y=160; each following row is 20 pixels lower (160, 180, …, 300), giving
    // eight rows, then the total row at y=320.
    jLa_niveau1.setText("Rez ");
    jLa_niveau1.setBounds(new Rectangle(25, 160, 225, 20));
    jLa_niveau1.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau1.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau1.setBackground(Color.white);
    // A JLabel paints its background only when opaque, so this call is what makes the cell white
    // instead of showing the content pane colour.
    jLa_niveau1.setOpaque(true);
    jLa_niveau2.setText("Première étage");
    jLa_niveau2.setBounds(new Rectangle(25, 180, 225, 20));
    jLa_niveau2.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau2.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau2.setBackground(Color.white);
    jLa_niveau2.setOpaque(true);
    jLa_niveau3.setText("Deuxième étage");
    jLa_niveau3.setBounds(new Rectangle(25, 200, 225, 20));
    jLa_niveau3.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau3.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau3.setBackground(Color.white);
    jLa_niveau3.setOpaque(true);
    jLa_niveau3.setToolTipText("null");
    jLa_niveau4.setText("Troisième étage");
    jLa_niveau4.setBounds(new Rectangle(25, 220, 225, 20));
    jLa_niveau4.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau4.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau4.setBackground(Color.white);
    jLa_niveau4.setOpaque(true);
    // The fifth-row designation cell gets bounds but never any text, so it stays empty; rows six
    // to eight receive their text only at the end of this method.
    jLa_niveau5.setBounds(new Rectangle(25, 240, 225, 20));
    jLa_niveau5.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau5.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau5.setBackground(Color.white);
    jLa_niveau5.setOpaque(true);
    jLa_niveau6.setBounds(new Rectangle(25, 260, 225, 20));
    jLa_niveau6.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau6.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau6.setBackground(Color.white);
    jLa_niveau6.setOpaque(true);
    jLa_niveau7.setBounds(new Rectangle(25, 280, 225, 20));
    jLa_niveau7.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau7.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau7.setBackground(Color.white);
    jLa_niveau7.setOpaque(true);
    jLa_niveau8.setBounds(new Rectangle(25, 300, 225, 20));
    jLa_niveau8.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau8.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau8.setBackground(Color.white);
    jLa_niveau8.setOpaque(true);
    // SREo column cells for rows eight up to five are configured bottom-up (y=300 down to 240),
    // and rows four to one continue upward. To find a cell's row, read its y value, not the order
    // of the statements.
    jLa_niveau9.setBounds(new Rectangle(250, 300, 85, 20));
    jLa_niveau9.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau9.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau9.setBackground(Color.white);
    jLa_niveau9.setOpaque(true);
    jLa_niveau9.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau10.setBounds(new Rectangle(250, 280, 85, 20));
    jLa_niveau10.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau10.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau10.setBackground(Color.white);
    jLa_niveau10.setOpaque(true);
    jLa_niveau10.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau11.setBounds(new Rectangle(250, 260, 85, 20));
    jLa_niveau11.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau11.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau11.setBackground(Color.white);
    jLa_niveau11.setOpaque(true);
    jLa_niveau11.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau12.setBounds(new Rectangle(250, 240, 85, 20));
    jLa_niveau12.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau12.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau12.setBackground(Color.white);
    jLa_niveau12.setOpaque(true);
    jLa_niveau12.setHorizontalAlignment(SwingConstants.CENTER);
    // Fourth-row SREo value (y=220), 173.0; rows one to three show 245.5. These are literal
    // strings that this class never parses or sums.
    jLa_niveau13.setText("173.0");
    jLa_niveau13.setBounds(new Rectangle(250, 220, 85, 20));
    jLa_niveau13.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau13.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau13.setBackground(Color.white);
    jLa_niveau13.setOpaque(true);
    jLa_niveau13.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau14.setText("245.5");
    jLa_niveau14.setBounds(new Rectangle(250, 200, 85, 20));
    jLa_niveau14.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau14.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau14.setBackground(Color.white);
    jLa_niveau14.setOpaque(true);
    jLa_niveau14.setToolTipText("null");
    jLa_niveau14.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau15.setText("245.5");
    jLa_niveau15.setBounds(new Rectangle(250, 180, 85, 20));
    jLa_niveau15.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau15.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau15.setBackground(Color.white);
    jLa_niveau15.setOpaque(true);
    jLa_niveau15.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau16.setText("245.5");
    jLa_niveau16.setBounds(new Rectangle(250, 160, 85, 20));
    jLa_niveau16.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau16.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau16.setBackground(Color.white);
    jLa_niveau16.setOpaque(true);
    jLa_niveau16.setHorizontalAlignment(SwingConstants.CENTER);
    // Storey-height column hg (x=335), now configured top-down: 3.6, 3.4, 3.0 and 2.9 for rows one
    // to four; rows five to eight are blanked at the end of the method.
    jLa_niveau17.setText("3.6");
    jLa_niveau17.setBounds(new Rectangle(335, 160, 85, 20));
    jLa_niveau17.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau17.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau17.setBackground(Color.white);
    jLa_niveau17.setOpaque(true);
    jLa_niveau17.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau18.setText("3.4");
    jLa_niveau18.setBounds(new Rectangle(335, 180, 85, 20));
    jLa_niveau18.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau18.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau18.setBackground(Color.white);
    jLa_niveau18.setOpaque(true);
    jLa_niveau18.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau19.setText("3.0");
    jLa_niveau19.setBounds(new Rectangle(335, 200, 85, 20));
    jLa_niveau19.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau19.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau19.setBackground(Color.white);
    jLa_niveau19.setOpaque(true);
    jLa_niveau19.setToolTipText("null");
    jLa_niveau19.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau110.setText("2.9");
    jLa_niveau110.setBounds(new Rectangle(335, 220, 85, 20));
    jLa_niveau110.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau110.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau110.setBackground(Color.white);
    jLa_niveau110.setOpaque(true);
    jLa_niveau110.setHorizontalAlignment(SwingConstants.CENTER);
    // hg cells for rows five to seven (y=240, 260, 280) come in order here, and the row-eight cell
    // jLa_niveau20 follows, so the suffixes 111–113 and 20 are not in row order.
    jLa_niveau111.setBounds(new Rectangle(335, 240, 85, 20));
    jLa_niveau111.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau111.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau111.setBackground(Color.white);
    jLa_niveau111.setOpaque(true);
    jLa_niveau111.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau112.setBounds(new Rectangle(335, 260, 85, 20));
    jLa_niveau112.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau112.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau112.setBackground(Color.white);
    jLa_niveau112.setOpaque(true);
    jLa_niveau112.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau113.setBounds(new Rectangle(335, 280, 85, 20));
    jLa_niveau113.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau113.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau113.setBackground(Color.white);
    jLa_niveau113.setOpaque(true);
    jLa_niveau113.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau20.setBounds(new Rectangle(335, 300, 85, 20));
    jLa_niveau20.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau20.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau20.setBackground(Color.white);
    jLa_niveau20.setOpaque(true);
    jLa_niveau20.setHorizontalAlignment(SwingConstants.CENTER);
    // Correction-factor cells (x=420) are not made opaque, unlike the first three columns, so
    // their white background is not painted and the content pane colour shows through. The same
    // holds for the SRE column cells at x=505.
    jLa_niveau21.setBounds(new Rectangle(420, 300, 85, 20));
    jLa_niveau21.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau21.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau21.setBackground(Color.white);
    jLa_niveau21.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau114.setBounds(new Rectangle(420, 280, 85, 20));
    jLa_niveau114.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau114.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau114.setBackground(Color.white);
    jLa_niveau114.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau115.setBounds(new Rectangle(420, 260, 85, 20));
    jLa_niveau115.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau115.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau115.setBackground(Color.white);
    jLa_niveau115.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau116.setBounds(new Rectangle(420, 240, 85, 20));
    jLa_niveau116.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau116.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau116.setBackground(Color.white);
    jLa_niveau116.setHorizontalAlignment(SwingConstants.CENTER);
    // Factor values run bottom-up here: row four (y=220) 1.0, row three 1.0, row two 1.1, row one
    // 1.2.
    jLa_niveau117.setText("1.0");
    jLa_niveau117.setBounds(new Rectangle(420, 220, 85, 20));
    jLa_niveau117.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau117.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau117.setBackground(Color.white);
    jLa_niveau117.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau118.setText("1.0");
    jLa_niveau118.setBounds(new Rectangle(420, 200, 85, 20));
    jLa_niveau118.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau118.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau118.setBackground(Color.white);
    jLa_niveau118.setToolTipText("null");
    jLa_niveau118.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau119.setText("1.1");
    jLa_niveau119.setBounds(new Rectangle(420, 180, 85, 20));
    jLa_niveau119.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau119.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau119.setBackground(Color.white);
    jLa_niveau119.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau120.setText("1.2");
    jLa_niveau120.setBounds(new Rectangle(420, 160, 85, 20));
    jLa_niveau120.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau120.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau120.setBackground(Color.white);
    jLa_niveau120.setHorizontalAlignment(SwingConstants.CENTER);
    // SRE column (x=505), top-down: 288.0, 262.0, 245.5 and 173.0 for rows one to four. These are
    // fixed text with no link to the SREo, hg or fh cells of the same row.
    jLa_niveau121.setText("288.0");
    jLa_niveau121.setBounds(new Rectangle(505, 160, 85, 20));
    jLa_niveau121.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau121.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau121.setBackground(Color.white);
    jLa_niveau121.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau1110.setText("262.0");
    jLa_niveau1110.setBounds(new Rectangle(505, 180, 85, 20));
    jLa_niveau1110.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau1110.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau1110.setBackground(Color.white);
    jLa_niveau1110.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau1111.setText("245.5");
    jLa_niveau1111.setBounds(new Rectangle(505, 200, 85, 20));
    jLa_niveau1111.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau1111.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau1111.setBackground(Color.white);
    jLa_niveau1111.setToolTipText("null");
    jLa_niveau1111.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau1112.setText("173.0");
    jLa_niveau1112.setBounds(new Rectangle(505, 220, 85, 20));
    jLa_niveau1112.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau1112.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau1112.setBackground(Color.white);
    jLa_niveau1112.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau1113.setBounds(new Rectangle(505, 240, 85, 20));
    jLa_niveau1113.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau1113.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau1113.setBackground(Color.white);
    jLa_niveau1113.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau1114.setBounds(new Rectangle(505, 260, 85, 20));
    jLa_niveau1114.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau1114.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau1114.setBackground(Color.white);
    jLa_niveau1114.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau1115.setBounds(new Rectangle(505, 280, 85, 20));
    jLa_niveau1115.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau1115.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau1115.setBackground(Color.white);
    jLa_niveau1115.setHorizontalAlignment(SwingConstants.CENTER);
    // Bottom-right data cell (row eight, SRE column), directly above the SRE total jLa_niveau25.
    jLa_niveau22.setBounds(new Rectangle(505, 300, 85, 20));
    jLa_niveau22.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau22.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau22.setBackground(Color.white);
    jLa_niveau22.setHorizontalAlignment(SwingConstants.CENTER);
    // The total row at y=320 has cells only in the designation, SREo and SRE columns; the hg and
    // factor columns have none there, so that stretch of the row has no border.
    jLa_niveau23.setBounds(new Rectangle(25, 320, 225, 20));
    jLa_niveau23.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau23.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau23.setBackground(Color.white);
    jLa_niveau23.setText("TOTAL");
    jLa_niveau24.setBounds(new Rectangle(250, 320, 85, 20));
    jLa_niveau24.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau24.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau24.setBackground(Color.white);
    jLa_niveau24.setHorizontalAlignment(SwingConstants.CENTER);
    // Fixed total shown under the SREo column; it is a literal, so editing any row value above
    // leaves it unchanged.
    jLa_niveau24.setText("833.5");
    // A bold 11-point Dialog font sets the two total figures apart from the plain row values.
    jLa_niveau24.setFont(new java.awt.Font("Dialog", 1, 11));
    jLa_niveau25.setBounds(new Rectangle(505, 320, 85, 20));
    jLa_niveau25.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLa_niveau25.setVerticalAlignment(SwingConstants.TOP);
    jLa_niveau25.setBackground(Color.white);
    jLa_niveau25.setHorizontalAlignment(SwingConstants.CENTER);
    jLa_niveau25.setText("850.0");
    jLa_niveau25.setFont(new java.awt.Font("Dialog", 1, 11));
    // The checkbox sits under the table, left-aligned with the designation column; this class
    // never reads its selected state.
    jCheckBox1.setText("Siasie manuelle");
    jCheckBox1.setBounds(new Rectangle(25, 355, 100, 30));
    // Buttons run right to left, each 100 pixels wide with a 10-pixel gap: OK at x 490–590,
    // aligned with the table's right edge, Appliquer at 380–480 and Annuler at 270–370.
    jB_ok.setBounds(new Rectangle(490, 360, 100, 20));
    jB_ok.setText("OK");
    jB_appliquer.setText("Appliquer");
    jB_appliquer.setBounds(new Rectangle(380, 360, 100, 20));
    jB_annuler.setText("Annuler");
    jB_annuler.setBounds(new Rectangle(270, 360, 100, 20));
    // A null constraint here is equivalent to add(component) under the null layout. Neighbouring
    // cells touch but do not overlap (for example x 25–250 and 250–335), so the add order does not
    // change what is visible.
    this.getContentPane().add(jB_annuler, null);
    this.getContentPane().add(jB_appliquer, null);
    this.getContentPane().add(jB_ok, null);
    this.getContentPane().add(jCheckBox1, null);
    this.getContentPane().add(jLa_niveau25, null);
    this.getContentPane().add(jLa_niveau24, null);
    this.getContentPane().add(jLa_niveau23, null);
    this.getContentPane().add(jLa_niveau22, null);
    this.getContentPane().add(jLa_niveau1115, null);
    this.getContentPane().add(jLa_niveau1114, null);
    this.getContentPane().add(jLa_niveau1113, null);
    this.getContentPane().add(jLa_niveau1112, null);
    this.getContentPane().add(jLa_niveau1111, null);
    this.getContentPane().add(jLa_niveau1110, null);
    this.getContentPane().add(jLa_niveau121, null);
    this.getContentPane().add(jLa_niveau120, null);
    this.getContentPane().add(jLa_niveau119, null);
    this.getContentPane().add(jLa_niveau118, null);
    this.getContentPane().add(jLa_niveau117, null);
    this.getContentPane().add(jLa_niveau116, null);
    this.getContentPane().add(jLa_niveau115, null);
    this.getContentPane().add(jLa_niveau114, null);
    this.getContentPane().add(jLa_niveau21, null);
    this.getContentPane().add(jLa_niveau20, null);
    this.getContentPane().add(jLa_niveau113, null);
    this.getContentPane().add(jLa_niveau112, null);
    this.getContentPane().add(jLa_niveau111, null);
    this.getContentPane().add(jLa_niveau110, null);
    this.getContentPane().add(jLa_niveau19, null);
    this.getContentPane().add(jLa_niveau18, null);
    this.getContentPane().add(jLa_niveau17, null);
    this.getContentPane().add(jLa_niveau16, null);
    this.getContentPane().add(jLa_niveau15, null);
    this.getContentPane().add(jLa_niveau14, null);
    this.getContentPane().add(jLa_niveau13, null);
    this.getContentPane().add(jLa_niveau12, null);
    this.getContentPane().add(jLa_niveau11, null);
    this.getContentPane().add(jLa_niveau10, null);
    this.getContentPane().add(jLa_niveau9, null);
    this.getContentPane().add(jLa_niveau8, null);
    this.getContentPane().add(jLa_niveau7, null);
    this.getContentPane().add(jLa_niveau6, null);
    this.getContentPane().add(jLa_niveau5, null);
    this.getContentPane().add(jLa_niveau4, null);
    this.getContentPane().add(jLa_niveau3, null);
    this.getContentPane().add(jLa_niveau2, null);
    this.getContentPane().add(jLa_niveau1, null);
    this.getContentPane().add(jLa_SRE, null);
    this.getContentPane().add(jLa_facteur_correction, null);
    this.getContentPane().add(jLa_hauteur_etage, null);
    this.getContentPane().add(jLa_SREo, null);
    this.getContentPane().add(jLa_niveau, null);
    this.getContentPane().add(jLa_title_assistant_surface, null);
    // Rows six to eight get their designation only after being added; they repeat the fourth row's
    // text, while row five stays empty.
    jLa_niveau6.setText("Troisième étage");
    jLa_niveau7.setText("Troisième étage");
    jLa_niveau8.setText("Troisième étage");
    // Empty strings keep rows five to eight blank in the SREo, hg, factor and SRE columns. These
    // cells never had other text, and new JLabel() already starts with an empty string, so the
    // visible result is unchanged.
    jLa_niveau9.setText("");
    jLa_niveau10.setText("");
    jLa_niveau11.setText("");
    jLa_niveau12.setText("");
    jLa_niveau111.setText("");
    jLa_niveau112.setText("");
    jLa_niveau113.setText("");
    jLa_niveau20.setText("");
    jLa_niveau21.setText("");
    jLa_niveau114.setText("");
    jLa_niveau115.setText("");
    jLa_niveau116.setText("");
    jLa_niveau1113.setText("");
    jLa_niveau1114.setText("");
    jLa_niveau1115.setText("");
    jLa_niveau22.setText("");
    // This sets the "TOTAL" caption again.
    jLa_niveau23.setText("TOTAL");
    // Makes the SREo total opaque so its white background is painted. Opacity and background are
    // both read at paint time, so doing this after setBackground works.
    jLa_niveau24.setOpaque(true);
    // This sets the "833.5" figure again.
    jLa_niveau24.setText("833.5");
    // Same for the SRE total. The TOTAL caption cell is never made opaque, so it is the only cell
    // in the total row without a white fill.
    jLa_niveau25.setOpaque(true);
    // This sets the "850.0" figure again.
    jLa_niveau25.setText("850.0");
  }
}
