package selvelix.dialogs;
import selvelix.Ecad2007;
import java.awt.Rectangle;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import prisavel.JIconComboBox;

/**
 * This class is the 'main frame' of the zone input.
 */
public class InternalMainFrame
    extends JInternalFrame {

  /**
   * Stays 0 unless the (int, Rectangle) constructor sets it.
   */
  int id_z = 0;
  /**
   * Default bounds when no rectangle is passed: x 0, y 30, width 760, height 600. The y offset of
   * 30 leaves the top 30 pixels uncovered.
   */
  Rectangle rectangle = new Rectangle(0, 30, 760, 600);

  /**
   * Text variables
   */

  //--------------- Orientation translations for combo boxes------------------//
  String txt_nord   = "Nord"; // North, 0
  /**
   * The trailing numbers on these lines are the indexes of each direction in orient.
   */
  String txt_ne     = "Nord-est"; // North-east, 1
  String txt_est    = "Est"; // East, 2
  String txt_se     = "Sud-est"; // South-east, 3
  String txt_sud    = "Sud"; // South, 4
  String txt_so     = "Sud-ouest"; // South-west, 5
  String txt_ouest  = "Ouest"; // West, 6
  String txt_no     = "Nord-ouest"; // North-west, 7
  /**
   * Not listed in orient, so it has no index there.
   */
  String txt_ono    = "Ouest-nord-ouest"; // West-north-west
  String txt_nno    = "Nord-nord-ouest"; // North-north-west

  /**
   * Field initializers run in textual order, so the txt_ strings above must be declared before
   * this array, or it would hold nulls. The array keeps the string references present at
   * construction, so reassigning a txt_ field later does not change it. Index 0 is north and the
   * values go clockwise in 45-degree steps up to 7 (north-west). txt_ono and txt_nno are not part
   * of it.
   */
  String orient[] = {
      txt_nord, txt_ne, txt_est, txt_se, txt_sud, txt_so, txt_ouest, txt_no}

;

  //--------------- Building category translations ------------------//
  String txt_jccb_ouvrage[][] =
      new String[][] { {",", ","}

      , {",", ","}

  }

/**
 * Two rows of two entries each. Code that indexes this array must stay within that 2 x 2 shape.
 */
;
  /**
   * Twelve categories, numbered i to xii in their field names.
   */
  String txt_jccb_ouv_i      = "Habitat collectif"; // Collective housing
  String txt_jccb_ouv_ii     = "Habitat individuel"; // Individual housing
  String txt_jccb_ouv_iii    = "Administration"; // Administration
  String txt_jccb_ouv_iv     = "\u00c9cole"; // School
  String txt_jccb_ouv_v      = "Commerces"; // Shops
  String txt_jccb_ouv_vi     = "Restauration"; // Restaurant
  String txt_jccb_ouv_vii    = "Lieux de rassemblement"; // Gathering places
  String txt_jccb_ouv_viii   = "H\u00f4pitaux"; // Hospitals
  String txt_jccb_ouv_ix     = "Industrie"; // Industry
  String txt_jccb_ouv_x      = "D\u00e9p\u00f4ts"; // Storages
  String txt_jccb_ouv_xi     = "Installations sportives"; // Sports facilities
  String txt_jccb_ouv_xii    = "Piscines couvertes"; // Indoor swimming pools

  //--------------- Thermal capacity translations ------------------//
  String txt_jccb_therm[][] =
      new String[][] { {"", "", "", ""}

      , {"", "", "", ""}

  }

/**
 * Two rows of four entries each, so valid indexes are [0..1][0..3].
 */
;

  /**
   * Each level is a pair: the a string is the heading and the b string is the note in parentheses
   * under it.
   */
  String txt_jccb_therm_ia    = "Construction tr\u00e8s lourde"; // Very heavy construction
  String txt_jccb_therm_ib    = "(masse int\u00e9gralement accessible)"; // (Full access of mass)
  String txt_jccb_therm_iia   = "Construction lourde"; // Heavy construction
  String txt_jccb_therm_iib   = "(masse partiellement accessible)"; // (Partial access of mass)
  String txt_jccb_therm_iiia  = "Construction mi-lourde"; // Half heavy construction
  String txt_jccb_therm_iiib  = "(masse tr\u00e8s partiellement accessible)"; // (Very partial access of mass)
  String txt_jccb_therm_iva   = "Construction l\u00e9g\u00e8re"; // Light construction
  String txt_jccb_therm_ivb   = "(bois massif par exemple)"; // (solid wood for instance)
  String txt_jccb_therm_va    = "Construction tr\u00e8s l\u00e9g\u00e8re"; // Very light construction
  String txt_jccb_therm_vb    = "(ossature bois par exemple)"; // (wood frame for instance)

  //--------------- Miscellaneous translations ------------------//
  String txt_ouvrage          = "Cat\u00e9gorie d'ouvrage"; // Construction category
  String txt_therm            = "CAPACITE THERMIQUE PAR UNITE DE SURFACE DE REFERENCE ENERGETIQUE"; // Thermal capacity per energetic reference area unit
  String txt_sreo             = "SURFACE DE REFERENCE ENERGETIQUE"; // Energetic reference area
  String txt_element          = "\u00c9l\u00e9ment"; // Element
  String txt_el_list          = "Liste des \u00e9l\u00e9ments de l'enveloppe"; // Envelope elements list
  String txt_valu             = "Valeur U"; // U-value
  String txt_qty              = "Quantit\u00e9"; // Quantity
  String txt_g                = "Valeur g"; // g-value
  String txt_surf_tot         = "Surface totale"; // Total area
  String txt_del              = "Effacer le ou les \u00e9l\u00e9ments de fa\u00e7ade s\u00e9lectionn\u00e9s"; // Delete the selected facade element(s)
  String txt_cut              = "Couper \u00e9l\u00e9ment"; // Cut element
  String txt_copy             = "Copier \u00e9l\u00e9ment"; // Copy element
  String txt_paste            = "Coller \u00e9l\u00e9ment"; // Paste element
  String txt_notes            = "Notes"; // Notes
  String txt_day              = "jour"; // day
  String txt_pt_lin  = "Ponts lin\u00e9aires"; // Linear thermal bridges
  String txt_pt_pt  = "Ponts ponctuels"; // Point thermal bridges

  //--------------- Heat regulation translations ------------------//
  String txt_prod_chaleur                 = "Production et distribution de chaleur, r\u00e9gulation"; // Heat production and distribution, regulation
  String txt_regul_temp_ambiante          = "Type de r\u00e9gulation de la temp\u00e9rature ambiante"; // Type of ambient temperature regulation
  String txt_vannes_thermo                = "R\u00e9gulation par pi\u00e8ce (p.ex. vanne thermostatique) ou temp\u00e9rature d\u00e9part chauffage < 30 [\u00b0C]"; // Regulation per room or heating flow temperature < 30 degrees C
  String txt_espace_reference             = "R\u00e9gulation par espace de r\u00e9f\u00e9rence (p.ex. thermostat s\u00e9jour)"; // Regulation per reference space
  String txt_sonde_ext_depart_chaudiere   = "Autres cas (p.ex. sonde ext\u00e9rieure, sonde d\u00e9part chaudi\u00e8re, ...)"; // Other cases
  /**
   * The 2001 and 2007 labels describe different quantities, a factor from 0 to 1 and a temperature
   * increase in K. Keep each label with the value it belongs to.
   */
  String txt_factred_apports_chaleur_2001 = "Facteur de r\u00e9duction des apports de chaleur [0...1]"; // Heat gain reduction factor [0 ... 1]
  String txt_factred_apports_chaleur_2007 = "Majoration de la temp\u00e9rature ambiante en fonction du type de r\u00e9gulation [K]"; // Ambient temperature increase depending on type of regulation [K]
  String txt_basse_temperature            = "basse temp\u00e9rature"; // low temperature
  String txt_conventionnel                = "conventionnel"; // conventional
  String txt_haute_temperature            = "haute temp\u00e9rature"; // high temperature
  String txt_autre                        = "autre"; // other
  String txt_radiateur_abrev              = "rad"; // abbreviation of radiator
  String txt_chauffage_sol                = "Chauffage au sol (ou au mur, au plafond)"; // floor heating (or wall, ceiling)
  String txt_radiateurs                   = "Radiateurs (devant les fen\u00eatres)"; // radiators (in front of windows)
  String txt_distrib_chaleur              = "Distribution de chaleur"; // Heat distribution

  String txt_nom_zone = "Nom de la zone:"; // Zone name:
  String txt_tip_toit = "Toiture"; // Roof
  String txt_tip_toit_plat = "Toit plat"; // Flat roof
  String txt_tip_fen_toit_plat = "Fen\u00eatre toit plat"; // Flat roof window
  String txt_tip_contre_int = "Contre espace int\u00e9rieur"; // Against interior space
  String txt_tip_fen_toit = "Fen\u00eatres toiture"; // Roof windows
  String txt_tip_mur_ext = "Mur contre ext\u00e9rieur"; // Outer wall
  String txt_tip_fen_ext = "Fen\u00eatre contre ext\u00e9rieur"; // Window against outside
  String txt_tip_mur_fen_int = "Mur et fen\u00eatre contre espace int\u00e9rieur"; // Wall and window against interior space
  String txt_tip_mur_int = "Mur contre espace int\u00e9rieur"; // Wall against interior space
  String txt_tip_fen_int = "Fen\u00eatre contre espace int\u00e9rieur"; // Window against interior space
  String txt_tip_mur_terrain = "Mur contre terrain"; // Wall in contact with the ground
  String txt_tip_plancher_ext = "Plancher contre ext\u00e9rieur"; // Floor against exterior
  String txt_tip_plancher_int = "Plancher contre espace int\u00e9rieur"; // Floor towards an interior space
  String txt_tip_plancher_terrain = "Plancher contre terrain"; // Floor towards ground
  //------------------------------------------------//

  private JLabel
      jLa_sb1 = new JLabel(),
      jLa_sb2 = new JLabel(),
    jLa_sb3 = new JLabel(),
    jLa_sb4 = new JLabel(),
// Label for SRE textField
    jLa_tf_sre = new JLabel(),
    jLa_sre = new JLabel();
// Help button to get info about SRE
  private JButton
    jB_help_sre = new JButton();
  private JLabel
    jLa_sre_unit = new JLabel(),
// zone name label and field
    jLa_NZ = new JLabel();
  private JTextField
    jTF_NZ = new JTextField();

  JIconComboBox
      jICb_out = new JIconComboBox();

  /**
   * Uses the default bounds and zone id 0.
   */
  public InternalMainFrame() {
    try {
      // Any exception from jbInit is caught here, so the frame is still created even if its setup
      // stopped partway.
      jbInit();
    }
    catch (Exception ex) {
      // This constructor reports failures through Ecad2007.trace, while the other two print the
      // stack trace.
      Ecad2007.trace(ex);
    }
  }

  // constructor with specified bounds of the internal frame
  public InternalMainFrame(Rectangle rectangle) {
    // Must be set before jbInit so that setup sees the caller's bounds instead of the default. The
    // reference is stored as passed, and a null is stored too.
    this.rectangle = rectangle;
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  // constructor with zone id and specified bounds of the internal frame
  public InternalMainFrame(int id, Rectangle rectangle) {
    // Both fields are assigned before jbInit so that setup reads the given zone id and bounds.
    this.id_z = id;
    this.rectangle = rectangle;
    try {
      jbInit();
    }
    catch (Exception ex) {
      // The error is only printed, so the caller gets a frame whose setup may be incomplete.
      ex.printStackTrace();
    }
  }

}
