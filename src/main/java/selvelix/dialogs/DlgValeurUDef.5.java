package selvelix.dialogs;
import core.ImagePreviewPanel;
import core.MatDbOrg;
import core.MaterialsDbOrg;

import selvelix.DB_cat;
import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;

import galvaRia.GalvaRia;

import renmeRix.RenmeRix;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import eltador.GraphElements;
import eltador.JHatchList;

import prisavel.JColumnComboBox;
import prisavel.PrivateColorChooser;

/**
 * @brief Dialog allowing to choose material from various databases, supporting different languages<br>
 */
public class DlgValeurUDef extends JDialog 
{ 
/*-----------------------------------------------------------------------------------------
----------------------------------- DECLARATIONS ZONE ----------------------------------
-------------------------------------------------------------------------------------*/

    private JDialog         parent;

    private JButton jB_del = new JButton();
    boolean b_new = false;
    boolean b_mm = false;
    String ref = "";
    String[] row;

    GalvaRia             jtrBint;
    RenmeRix         jtrB510int;
    GalvaRia             jtrBext;
    RenmeRix         jtrB510ext;

    transient DB_cat        vm_mysqlcat;

    Map <String,String[]>   datamapInt;
    Map <String,MatDbOrg>   m_matDbOrg;
    Map <String,String[]>   datamapExt;
    Map <String,String[]>   dirmapExt;

    DM_Trad         gen_trad; 
    Globals         globals = new Globals();

    Font FT_STAND = new Font("Dialog", 0, 11);
    Font FT_BOLD = new Font("Dialog", 1, 11);
    String lan = "lan_fr";
    String pattern;
    boolean b_pattern = true;
    String txt_el_fr = "Mat\u00e9riau (fran\u00e7ais)";
    String txt_hh = "Couleur hachurage";
    String txt_bg = "Couleur arri\u00e8re-plan";
    String html_expl_empty = "<html><body id='top' style='width: 220; height: 12; font-family:" + FT_STAND.getFamily()
            + "; font-size: " + FT_STAND.getSize() + "'></body></html>";
    Color clr_inactif;
    JTextPane jLa_expl = new JTextPane();
    JTextPane jTPa_expl = new JTextPane();
    Private_FormattedTextField jFTF_lambda;
    JLabel jLa_nom_mat = new JLabel();
    ImagePreviewPanel IPP_logo = new ImagePreviewPanel();
    GraphElements GE_pattern = new GraphElements(false);
    Private_FormattedTextField jFTF_lamdaD_min;
    Private_FormattedTextField jFTF_SD_min;
    Private_FormattedTextField jFTF_lamdaD_max;
    Private_FormattedTextField jFTF_SD_max;
    Private_FormattedTextField jFTF_phi;
    Private_FormattedTextField jFTF_c;
    Private_FormattedTextField jFTF_w0;
    Private_FormattedTextField jFTF_d;
    JColumnComboBox jColCb = new JColumnComboBox();
    Private_FormattedTextField jFTF_nre;
    Private_FormattedTextField jFTF_CO2;
    Private_FormattedTextField jFTF_UBP;
    JTextField jTF_src_eco = new JTextField();
    JTextField jTF_src = new JTextField();
    PrivateColorChooser privatecolorchooser;
    JRadioButton jRB_var = new JRadioButton();
    JRadioButton jRB_fix = new JRadioButton();
    JRadioButton jRB_op = new JRadioButton();
    JRadioButton jRB_trans = new JRadioButton();
    Private_FormattedTextField jFTF_g;
    Private_FormattedTextField jFTF_alpha;
    Private_FormattedTextField jFTF_rho;
    JHatchList jHli = new JHatchList();
    JRadioButton jRB_fg = new JRadioButton();
    JLabel jLa_fg = new JLabel();
    JRadioButton jRB_bg = new JRadioButton();
    JLabel jLa_bg = new JLabel();

    
/*-----------------------------------------------------------------------------------------
------------------------------------ METHODS ZONE -------------------------------------
-------------------------------------------------------------------------------------*/
/*---------*/
/**
 * Updates the material name label from the combo selection
**/
    private void itemStateChanged(ItemEvent ie)
    {
        if ( jColCb.getSelectedItem (0) != null ) jLa_nom_mat.setText (
                gen_trad.getCodeLan("material")
                + " (" + ((String)jColCb.getSelectedItem (0)).toLowerCase ()
                + ")");
    }

/*---------*/
/**
 * Updates the material name label from the combo selection on enter key
**/
    private void keyReleased(KeyEvent ke)
    {
        if ( ke.getKeyCode() == KeyEvent.VK_ENTER
                && jColCb.getSelectedItem (0) != null ) jLa_nom_mat.setText (
                gen_trad.getCodeLan("material")
                + " (" + ((String)jColCb.getSelectedItem (0)).toLowerCase ()
                + ")");
    }

/*---------*/
/**
 * On mouse click - sets the values of the widgets from the row of the material selected in one of the trees,<br>
 * or updates the hatch pattern colors when the color labels or the color chooser are clicked.
**/
    private void mouseClicked(MouseEvent me)
    {
        // ilref is the numeric left part of the reference and ivref is the position of its comma.
        // Both are reused in the final branch, where ivref keeps its 0 start value unless a tree
        // click set it.
        int     ilref,
                ivref = 0;
        // When true, the row values below are not copied into the fields. It is set for directory
        // nodes and for clicks on the colour widgets.
        boolean b_het_dir = false;

            //--- clicking in the internal database------------------------------------

        if ( me.getSource() == jtrBint )
        {
            jtrBext.removeSelections ();   // clears the selection of the other tree

            ref = jtrBint.getRefSel ();

            // A reference has the form "left,right". If there is no comma, the node is a
            // directory, and its whole reference is the left code.
            ivref = ref.indexOf (",");
            if ( ivref != -1 )
            {
                ilref = Globals.getIntValue (ref.substring (0,ivref));
                // Left code 1 or any code of 100 and above marks a row whose values may be edited.
                // Every other code is display only.
                if ( ilref == 1 || ilref >= 100 )    b_mm = true;
                else        b_mm = false;
                // A right part that starts with "0" marks a directory node, so no row values are
                // loaded for it.
                if ( ref.substring (ivref + 1).indexOf ("0") == 0 )    b_het_dir = true;
            }
            else
            {
                // Integer.parseInt throws NumberFormatException on a non-numeric reference. The
                // 510 branch below reads the same kind of reference with a -2 default instead.
                ilref = Integer.parseInt (ref);
                if ( ilref >= 100 )   b_mm = true;
                else   b_mm = false;
                b_het_dir = true;
            }

            if ( !b_het_dir )
            {
                row = datamapInt.get (ref);
                // Rows missing from the internal map are looked up in the project material
                // library, if one exists.
                if ( row == null && Ecad2007.getProjectMatLibrary () != null )
                     row = (String[])Ecad2007.getProjectMatLibrary ().get (ref);

                if ( row != null )
                {
                    // Column 26 holds "source,ref". Only the text before the comma is compared
                    // with "1". A value without a comma makes substring throw.
                    String  rmat   = row[26],
                            source = rmat.substring(0,rmat.indexOf(","));
                    if ( source.equals ("1") )
                    {
                        String  pattern = row[19];
                        // Empty or missing hatch patterns fall back to a fixed default, so the
                        // colour and type getters always get a non-empty pattern.
                        if ( pattern == null ) pattern = "000000ffffff00";
                        if ( pattern.trim().equals("") ) pattern = "000000ffffff00";
                        int     type = globals.getPatternType (pattern);
                        Color   fg = globals.getPatternForegroundColor (pattern),
                                bg = globals.getPatternBackgroundColor (pattern);

                        jHli.setForeground (fg);
                        jHli.setBackground (bg);
                        // The pattern type is passed through Globals.getIntValue before it is set
                        // on the hatch list, which the 510 branch does not do.
                        jHli.setSelectedType (Globals.getIntValue (type));
                        jLa_fg.setBackground (fg);
                        String color = " (" + fg.getRed () + "," + fg.getGreen ()
                                        + "," + fg.getBlue () + ")";
                        jLa_fg.setToolTipText (txt_hh + color);
                        jRB_fg.setToolTipText (txt_hh + color);
                        jLa_bg.setBackground (bg);
                        String rgb = " (" + bg.getRed () + "," + bg.getGreen ()
                                        + "," + bg.getBlue () + ")";
                        jLa_bg.setToolTipText (txt_bg + rgb);
                        jRB_bg.setToolTipText (txt_bg + rgb);
                    }
                }
            }

            jLa_nom_mat.setText (txt_el_fr);
        }

            //---clicking in the internal 510 database--------------------------------
        
        else if ( me.getSource() == jtrB510int )
        {
            jtrB510ext.removeSelections ();

            ref = jtrB510int.getRefSel ();

            ivref = ref.indexOf (",");
            if ( ivref != -1 )
            {
                // -2 is the value returned for a non-numeric left part. It keeps a producer code
                // from being read as a number.
                ilref = Globals.getIntValue(ref.substring (0,ivref),
                                            -2);
                if ( ilref == 1 || ilref >= 100 )     b_mm = true;
                else     b_mm = false;
                // In this tree, a right part starting with "0" is a directory only when the comma
                // falls within the first six characters.
                if ( ref.substring (ivref + 1).indexOf ("0") == 0 && ivref < 6 ) b_het_dir = true;
            }
            else
            {
                ilref = Globals.getIntValue(ref,
                                            -2);
                // A non-numeric reference gives -2 and is never editable.
                if ( ilref == -2 ) b_mm = false;
                else if ( ilref >= 100 ) b_mm = true;
                else b_mm = false;
                b_het_dir = true;
            }

            if ( b_het_dir )
            {
                // A reference that does not parse as an integer names a producer, so its logo is
                // drawn. Numeric directory nodes clear the logo instead.
                int ilref_int = Globals.getIntValue(ref,-2);
                if ( ilref_int == -2 )
                {
                    drawLogo (ref);
                    IPP_logo.setBorder (BorderFactory.createEtchedBorder ());
                }
                else
                {
                    IPP_logo.setIcon (null);
                    IPP_logo.setBorder (BorderFactory.createEmptyBorder ());
                }
                GE_pattern.setBorder (BorderFactory.createEmptyBorder ());
                GE_pattern.setBackground (getBackground ());

                // Resets the explanation to an empty HTML body of fixed size, so the layout keeps
                // its width.
                jLa_expl.setText (html_expl_empty);
                jTPa_expl.setText ("");
            }
            else
            {
                GE_pattern.setBorder (BorderFactory.createEtchedBorder ());

                row = datamapInt.get (ref);
                // Lookup order: internal rows, then organised database entries, then the project
                // library.
                if ( row == null )
                {
                    MatDbOrg mdborg = m_matDbOrg.get (ref);
                    if ( mdborg != null )
                    {
                        row = mdborg.getRow ();
                    }
                }
                if ( row == null )
                {
                    // This is the last fallback, and no null check follows it. If the reference is
                    // in none of the three sources, row[26] below throws.
                    row = (String[])Ecad2007.getProjectMatLibrary ().get (ref);
                    GE_pattern.updateUI ();
                }

                drawLogo (ref);

                String rmat   = row[26],
                       source = rmat.substring(0,rmat.indexOf(","));

                String pattern = row[19];
                if ( pattern == null ) pattern = "";
                // No pattern is stored, so one is derived from the reference or from the material
                // group. If both sides of column 26 are numeric, the left code selects the pattern
                // type. If neither is numeric, the group of the database entry gives it.
                if ( pattern.trim().equals("") )
                {
                    // no pattern stored: derive it from the reference or from the material group
                    int left_mat_ref_int = Globals.getIntValue(source, -2),
                        right_mat_ref_int = Globals.getIntValue(rmat.substring(rmat.indexOf(',')+1)
                    														,-2);
                    if ( left_mat_ref_int > 0 && right_mat_ref_int > 0 )
                    {
                    	    GE_pattern.drawPatternByTypeRef (left_mat_ref_int);
                    }
                    else if ( left_mat_ref_int == -2 && right_mat_ref_int == -2 )
                    {
                        MatDbOrg mdborg = m_matDbOrg.get (rmat);
                        if ( mdborg != null )
                        {
                            String group_string = mdborg.getGroup();
                            String ec_mc_string = Globals.getPatternByMatDbOrg(group_string);
                            GE_pattern.drawPattern(ec_mc_string);
                        }
                    }
                }
                else
                {
                    // The b_pattern field is cleared only when the row carries its own pattern.
                    b_pattern = false;
                    GE_pattern.drawPattern (pattern);
                }

                if ( source.equals ("1") )
                {
                    // The pattern may still be empty here when it was derived above. The colour
                    // and type getters then receive an empty string.
                    int     type = globals.getPatternType (pattern);
                    Color   fg = globals.getPatternForegroundColor (pattern),
                            bg = globals.getPatternBackgroundColor (pattern);

                    jHli.setForeground (fg);
                    jHli.setBackground (bg);
                    jHli.setSelectedType (type);
                    jLa_fg.setBackground (fg);
                    String color = " (" + fg.getRed () + "," + fg.getGreen ()
                                    + "," + fg.getBlue () + ")";
                    jLa_fg.setToolTipText (txt_hh + color);
                    jRB_fg.setToolTipText (txt_hh + color);
                    jLa_bg.setBackground (bg);
                    String rgb = " (" + bg.getRed () + "," + bg.getGreen ()
                                    + "," + bg.getBlue () + ")";
                    jLa_bg.setToolTipText (txt_bg + rgb);
                    jRB_bg.setToolTipText (txt_bg + rgb);
                }
            }
            jLa_nom_mat.setText (txt_el_fr);
        }

/*-----------------------------------------------------------------------------------*/

                //---clicking in the external database---

        else if ( me.getSource() == jtrBext )
        {
            jtrBint.removeSelections ();

            ref = jtrBext.getRefSel ();

            ivref = ref.indexOf (",");
            if ( ivref != -1 )
            {
                // The same directory rule as for the internal tree: a right part starting with
                // "0", or no comma at all.
                if ( ref.substring (ivref + 1).indexOf ("0") == 0 ) b_het_dir = true;
            }
            else
                b_het_dir = true;

            if ( !b_het_dir )
            {
                row = datamapExt.get (ref);
            }

            jLa_nom_mat.setText (txt_el_fr);
        }

/*-----------------------------------------------------------------------------------*/

                //---clicking in the external 510 database---

        else if ( me.getSource() == jtrB510ext )
        {
            jtrB510int.removeSelections ();

            ref = jtrB510ext.getRefSel ();

            Map <String,BufferedImage[]>    m_fab_logo_blk_wht = Ecad2007.getMaterialsDbLogos ();

            String[] item = dirmapExt.get (ref);
            // Rows with more than 26 columns hold in column 25 the key of another entry. That
            // entry is used for the logo when it exists.
            if ( item != null && item.length > 26 )
            {
                String[] item_tmp = dirmapExt.get (item[25]);
                if ( item_tmp != null ) item = item_tmp;
            }

            if ( item == null )
            {
                IPP_logo.setIcon (null);
                IPP_logo.setBorder (BorderFactory.createEmptyBorder ());
            }
            else
            {
                BufferedImage[] iv = m_fab_logo_blk_wht.get (item[0]);
                if ( iv == null )
                {
                    IPP_logo.setIcon (null);
                    IPP_logo.setBorder (BorderFactory.createEmptyBorder ());
                }
                else
                {
                    // Each producer has one logo image per language, and the current language code
                    // is used as the index into that array.
                    ImageIcon ic = new ImageIcon (iv[Ecad2007.getCodeLan ()]);
                    IPP_logo.setIconAndAdaptHeight (ic);
                    IPP_logo.setBorder (BorderFactory.createEtchedBorder ());
                }
            }

            // In this tree, any reference without a comma is a directory node.
            if ( ref.indexOf (",") == -1 ) b_het_dir = true;
            else   b_het_dir = false;

            if ( b_het_dir )
            {
                GE_pattern.setBorder (BorderFactory.createEmptyBorder ());
                GE_pattern.setBackground (getBackground ());
            }
            else
            {
                row = datamapExt.get (ref);
                Map <String,MaterialsDbOrg> m_fab_db_org = Ecad2007.getFabLibrary ();

                // Column 17 holds the producer key and column 26 holds the material reference used
                // to find the indexes into that producer's database.
                MaterialsDbOrg  mdb = m_fab_db_org.get (row[17]);
                int[] ij = (int[])vm_mysqlcat.getMatDbRefs ().get(row[26]);
                if ( ij != null )
                {
                    // These getter results are not used. Only the group is used to choose the
                    // pattern.
                    mdb.getNom (ij);
                    mdb.getLambda (ij);
                    mdb.getEp (ij);
                    String group_string = mdb.getGroup(ij);
                    String ec_mc_string = Globals.getPatternByMatDbOrg(group_string);
                    GE_pattern.setBorder (BorderFactory.createEtchedBorder ());
                    GE_pattern.drawPattern(ec_mc_string);
                }
                // The logo is fetched again from the row's producer column. It replaces the logo
                // set from the directory entry above.
                BufferedImage[] iv = m_fab_logo_blk_wht.get (row[17]);
                if ( iv == null )
                {
                    IPP_logo.setIcon (null);
                    IPP_logo.setBorder (BorderFactory.createEmptyBorder ());
                }
                else
                {
                    ImageIcon ic = new ImageIcon (iv[Ecad2007.getCodeLan ()]);
                    IPP_logo.setIconAndAdaptHeight (ic);
                    IPP_logo.setBorder (BorderFactory.createEtchedBorder ());
                }
            }

            jLa_nom_mat.setText (txt_el_fr);
        }

/*-----------------------------------------------------------------------------------*/

        else if ( me.getSource() == jLa_fg )
        {
            jRB_fg.setSelected (true);
            // true means only the radio selection changes and no row values are loaded.
            b_het_dir = true;    // no value update below
        }
        else if ( me.getSource() == jLa_bg )
        {
            jRB_bg.setSelected (true);
            b_het_dir = true;
        }
        else if ( me.getSource() == privatecolorchooser )
        {
            // The hatch type is read before the colour changes. It is then written back to both
            // the list and the pattern string, so changing a colour never changes the hatch type.
            int prevType = jHli.getSelectedType ();
            Color color = privatecolorchooser.getSelectedColor ();

            if ( jRB_fg.isSelected () )
            {
                jHli.setForeground (color);
                // The foreground colour is stored even when the chooser returns null. The
                // background branch ignores null.
                pattern = globals.setPatternForegroundColor (privatecolorchooser.getSelectedColor (), pattern);
                jLa_fg.setBackground (color);
                if ( color != null )
                {
                    String rgb = " (" + color.getRed () + "," + color.getGreen ()
                                    + "," + color.getBlue () + ")";
                    jLa_fg.setToolTipText (txt_hh + rgb);
                    jRB_fg.setToolTipText (txt_hh + rgb);
                }
            }
            else
            {
                if ( color != null )
                {
                    jHli.setBackground (color);
                    pattern = globals.setPatternBackgroundColor (color, pattern);
                    jLa_bg.setBackground (color);
                    String rgb = " (" + color.getRed () + "," + color.getGreen ()
                                    + "," + color.getBlue () + ")";
                    jLa_bg.setToolTipText (txt_bg + rgb);
                    jRB_bg.setToolTipText (txt_bg + rgb);
                }               
            }
            jHli.setSelectedType (prevType);
            pattern = globals.setPatternType (prevType, pattern);

            // The preview is redrawn from the updated pattern string, not from the hatch list.
            GE_pattern.drawPattern (pattern);

            b_het_dir = true;     // no value update below
        }

/*-------------------------------------------------------------*/

        if ( !b_het_dir && row != null )
        {
            MatDbOrg mdb = null;

            if ( me.getSource() == jtrB510ext )
            {
                Map <String,MaterialsDbOrg> m_fab_db_org = Ecad2007.getFabLibrary ();

                MaterialsDbOrg  mdb_fab = m_fab_db_org.get (row[17]);
                int[] ij = (int[])vm_mysqlcat.getMatDbRefs ().get(row[26]);
                // Entries from the external 510 tree are wrapped from the producer database and
                // the index pair. Internal 510 entries are fetched directly, but only when they
                // are display only.
                mdb = new MatDbOrg (mdb_fab,ij);
            }
            else if ( me.getSource() == jtrB510int && !b_mm )
            {
                mdb = m_matDbOrg.get (row[26]);
            }

            if ( mdb != null ) mdb.setLanguage (Ecad2007.getCodeLan ());

            // Numeric columns are applied only when present, so a null cell leaves the previous
            // field value in place.
            if ( row[6] != null )   // lambda
            {
                jFTF_lambda.setValue(Float.valueOf(Globals.getFloatValue(row[6])));
            }
            if ( row[7] != null )   // c
            {
                jFTF_c.setValue(Float.valueOf(Globals.getFloatValue(row[7])));
            }
            if ( row[8] != null )   // rho
            {
                jFTF_rho.setValue(Float.valueOf(Globals.getFloatValue(row[8])));
            }
            if ( row[9] != null )   // lambda differential minimum
            {
                // The SD value is derived from the lambda differential and the thickness in column
                // 13. A value that is zero or negative leaves the field empty instead of showing
                // it.
                double  lamdaD = Globals.getDoubleValue(row[9]),
                        dd = Globals.getDoubleValue(row[13]),
                        sd = getSD (lamdaD, dd);

                if ( lamdaD <= 0 ) jFTF_lamdaD_min.setText ("");
                else jFTF_lamdaD_min.setValue (lamdaD);
                if ( sd <= 0 ) jFTF_SD_min.setText ("");
                else jFTF_SD_min.setValue (sd);
            }
            if ( row[10] != null )   // lambda differential maximum
            {
                double  lamdaD = Globals.getDoubleValue(row[10]),
                        dd = Globals.getDoubleValue(row[13]),
                        sd = getSD (lamdaD, dd);

                if ( lamdaD <= 0 ) jFTF_lamdaD_max.setText ("");
                else jFTF_lamdaD_max.setValue (lamdaD);
                if ( sd <= 0 ) jFTF_SD_max.setText ("");
                else jFTF_SD_max.setValue (sd);
            }

            double d = 0;
            if ( row[13] != null )   // epaisseur
            {
                d = Globals.getDoubleValue(row[13]);
                jFTF_d.setValue(Double.valueOf(d));
            }
            // A thickness of 0 means variable thickness. For editable rows the thickness field is
            // cleared and locked. Display-only rows keep it and only disable the radio buttons.
            if ( d == 0.0 )
            {
                jRB_var.setSelected (true);
                if ( b_mm )
                {
                    jRB_fix.setEnabled (true);
                    jRB_var.setEnabled (true);
                    jFTF_d.setText ("");
                    jFTF_d.setEditable (false);
                    jFTF_d.setBackground (clr_inactif);
                }
                else     // display only
                {
                    jRB_fix.setEnabled (false);
                    jRB_var.setEnabled (false);
                }
            }
            else
            {
                jRB_fix.setSelected (true);
                if ( b_mm )
                {
                    jRB_fix.setEnabled (true);
                    jRB_var.setEnabled (true);
                    jFTF_d.setEditable (true);
                    jFTF_d.setBackground (Color.white);
                }
                else     // display only
                {
                    jRB_fix.setEnabled (false);
                    jRB_var.setEnabled (false);
                }
            }

            jFTF_w0.setText(row[11]);
            jFTF_phi.setText(row[12]);

            jFTF_alpha.setText(row[5]);

            jFTF_g.setValue(Float.valueOf(Globals.getFloatValue(row[4])));
            // A g value of 0 means opaque. Any other value means transparent, and g becomes
            // editable for editable rows.
            if ( Globals.getDoubleValue(row[4]) == 0.0 )
            {
                jRB_op.setSelected (true);
                if ( b_mm )
                {
                    jRB_op.setEnabled (true);
                    jRB_trans.setEnabled (true);
                    jFTF_g.setEditable (false);
                    jFTF_g.setBackground (clr_inactif);
                }
                else     // display only
                {
                    jRB_trans.setEnabled (false);
                    jRB_op.setEnabled (false);
                }
            }
            else
            {
                jRB_trans.setSelected (true);
                if ( b_mm )
                {
                    jRB_trans.setEnabled (true);
                    jRB_op.setEnabled (true);
                    jFTF_g.setEditable (true);
                    jFTF_g.setBackground (Color.white);
                    // In the transparent case, the delete button is also set here. It is set again
                    // further down after the source check.
                    jB_del.setEnabled (true);
                }
                else // display only
                {
                    jRB_trans.setEnabled (false);
                    jRB_op.setEnabled (false);
                    jB_del.setEnabled (false);
                }
            }

            jFTF_CO2.setText (row[15]);
            jFTF_UBP.setText (row[16]);
            jFTF_nre.setText (row[14]);
            jColCb.loadValues (getItemList (lan,row));

            // Column index equals the language code, so the name is taken in the current language.
            String nom = row[Ecad2007.getCodeLan ()];
            if ( mdb == null ) fillTextPane (nom,row[23]);
            else
            {
                // The thickness is formatted into the name. The non-breaking space keeps the
                // number and "mm" on one line in the HTML label.
                nom = Globals.getMatDbNom (nom,d,10);

                nom = nom.replaceAll (" mm","&nbsp;mm");    // to avoid thickness over 2 lines
                nom = String.format ("<html><body style='font-family:"
                    + FT_BOLD.getFamily ()
                    + "; font-size: " + FT_BOLD.getSize ()
                    + "; font-weight: bold; height: 12;'>%s</body></html>",
                    nom);

                String[] infos = mdb.getWebInfos (Ecad2007.getCodeLan ());

                String webinfo = "";
                if ( infos != null && infos[0] != null )
                {
                    webinfo = "<hr>";
                    webinfo += infos[0];
                }

                String html = mdb.getExplanation ();

                // Windows-1252 control characters from the database text are mapped to HTML: the
                // right quote to an apostrophe, the bullet to a line break with a dash, and the
                // ellipsis to "...".
                html = html.replaceAll (" 19","'");
                html = html.replaceAll ("\u0092","'");
                html = html.replaceAll ("\u0095","<br>- ");
                // If the first bullet opens the text, its leading line break is dropped so no
                // empty line appears at the top.
                if ( html.indexOf ("<br>") < 2 ) html = html.replaceFirst ("<br>-","-");
                html = html.replaceAll ("\u0085","...");

                html = String.format ("<html><body id='top' style='font-family:"
                    + FT_STAND.getFamily ()
                    + "; font-size: " + FT_STAND.getSize ()
                    + "'>%s%s</body></html>",html,webinfo);

                jLa_expl.setText (nom);
                jTPa_expl.setText (html);
                jTPa_expl.setCaretPosition (0); // scrolls the explanation back to the top
            }

            jTF_src.setText(row[17]);
            jTF_src_eco.setText(row[18]);

            String source = row[26].substring(0,row[26].indexOf(","));
            if ( source.equals ("1") )
            {
                // The pattern field is kept for later colour edits only for source "1". Otherwise
                // it keeps its previous value.
                pattern = row[19];
                if ( pattern == null ) pattern = "000000ffffff00";
            }

            if ( b_mm )
            {
                if ( source.equals("1") )
                {
                    setValEnabled (b_mm);

                    // swaps the first two language columns
                    int sel = Ecad2007.getCodeLan ();
                    if ( sel == 0 ) sel = 1;
                    else if ( sel == 1 ) sel = 0;
                    jColCb.setSelectedIndex (sel);
                }
                else jColCb.setEditable (false);

                jB_del.setEnabled (true);
            }
            else
            {
                setValEnabled (b_het_dir);

                if ( me.getSource() == jtrB510int && mdb != null ) jB_del.setEnabled (true);
                else jB_del.setEnabled (false);
            }
        }
        else
        {
            // A new entry, or an editable selection, keeps the field values when a directory or
            // colour widget is clicked. Otherwise the fields are cleared and disabled.
            if ( !b_new && !b_mm )
            {
                clearVal ();
                setValEnabled (false);
            }

            if ( me.getSource() == jtrB510int )
            {
                String ref = jtrB510int.getRefSel ();
                // For a directory node the whole reference is parsed. Otherwise only the part
                // before the comma is parsed. Numeric codes below 100 allow delete only when
                // editable. Producer nodes and high codes always allow delete.
                if ( b_het_dir ) ilref = Globals.getIntValue(ref,-2);
                else ilref = Globals.getIntValue(ref.substring (0,ivref),
                                                     -2);
                if ( ilref != -2 && ilref < 100 ) jB_del.setEnabled (b_mm);
                else jB_del.setEnabled (true);
            }
            else jB_del.setEnabled (b_mm);
        }
    }

/*---------*/

}
