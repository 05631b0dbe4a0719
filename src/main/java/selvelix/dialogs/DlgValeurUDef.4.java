package selvelix.dialogs;

import core.Config;
import core.ImagePreviewPanel;
import core.MatDbOrg;
import core.MaterialsDbOrg;
import core.hibernate.usrcat.db.M4_Fab;
import core.hibernate.usrcat.db.M4_MatDb;
import core.hibernate.usrcat.db.M4_Usr;

import selvelix.DB_cat;
import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;

import galvaRia.GalvaRia;

import renmeRix.RenmeRix;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import eltador.GraphElements;

import prisavel.JColumnComboBox;
import prisavel.PrivateColorChooser;

/**
 * Dialog to create, edit and delete user-defined materials and to copy
 * materials from the external library into the internal library.
 */

public class DlgValeurUDef extends JDialog {

  private JPanel jPa_cadre01 = new JPanel();
  private JButton jB_add = new JButton();
  private JButton jB_del = new JButton();
  private JButton jB_ext2int = new JButton(); 
  private JButton jB_save = new JButton();
  private JButton jB_exit = new JButton();
  
  boolean b_app = false;
  boolean b_new = false;    // a new element is being created
  boolean b_mm = false;
  boolean b_error = false;  // an error has occured while saving
  boolean b_change = false;
  
  String[] cNames = {"","λ","source"};
  String[] columnnames = {"NOM","LAMBDA","SRC"};
  String ref = "";
  String[] row;
  
  GalvaRia jtrBint;
  RenmeRix jtrB510int;
  GalvaRia jtrBext;
  RenmeRix jtrB510ext;
  
  transient DB_cat vm_csusr;
  transient DB_cat vm_csfab_510;
  transient DB_cat vm_mysqlcat;
  
  Map<String,String[]> datamapInt;
  Map<String,MatDbOrg> m_matDbOrg;
  Map<String,String[]> datamapExt;
  Map<String,String[]> dirmapExt;
  Vector<String[]> vctInt;
  
  transient Config config;
  
  // translations
  DM_Trad biblio_trad;
  
  Globals globals = new Globals();
  Component[] component = null; // components of jPa_cadre01
  String lan = "lan_fr";
  String pattern; // contains the pattern to paint the materials
  
  String txt_save = "Enregistrer";
  String txt_cancel = "Annuler";
  String txt_close = "Fermer";
  String txt_asterix = "Les champs avec une étoile doivent être rempli.";
  String txt_m_norec = "Vous n'avez pas encore enregistré le nouvel élément.\nQue voulez-vous faire?";
  String txt_m_noupdate = "Vous n'avez pas encore enregistré l' élément que vous avez modifié.\nQue voulez-vous faire?";
  String html_expl_empty = "<html><body id='top' style='width: 220; height: 12; font-family:" + FT_STAND.getFamily()
      + "; font-size: " + FT_STAND.getSize() + "'></body></html>";
  
  Color clr_inactif;
  
  JTabbedPane jTP_var = new JTabbedPane();
  JTextPane jLa_expl = new JTextPane();
  JTextPane jTPa_expl = new JTextPane();
  
  // jTextfields
  Private_FormattedTextField jFTF_lambda;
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
  JRadioButton jRB_fg = new JRadioButton();
  
//================================================================================================================
private Vector<String[]> insertIntoVector(Map<String,String[]> data,Vector<String[]> vector,Object galvaria){
  
  Vector<String[]> res = vector;
  int cols = 0;
  if(data == null ) {
    
    return res;
      
  }
  
  Collection<String> col = data.keySet();
  Iterator<String> it = col.iterator();
  // Only keys whose left part is "00" are collected; a key without a comma makes indexOf return -1
  // and substring throws.
  int dimal = 0;
  String temp = "";
  String lref = "";
  ArrayList<String> al = new ArrayList<String>();
  while(it.hasNext()){

    temp = it.next();
    lref = temp.substring(0, temp.indexOf(","));
    if (lref.equals("00")) {
      
      al.add(temp);
    
    }
  
  }
  
  Object[] keys = (Object[])al.toArray();
  dimal = keys.length;
  String[][] values = new String[dimal][cNames.length+2];
  String[] cat = null;
  int dummycter = 0;

  for (int cter = 0; cter < dimal; cter++){
    
    cat = data.get(keys[cter]);
    // The column count is taken from the first row only and reused for all rows, so every row is
    // expected to have the same length.
    if (cols == 0 && cat.length > 0) {
      
      cols = cat.length - 1;
    
    }
    
    // Rows whose last column is "0,0" are skipped; dummycter counts them so the kept rows stay
    // packed at the front of values.
    if (!cat[cols].equals("0,0")){
      
      // The name column follows the current language code, so the row must hold the names at the
      // indexes that code can take.
      values[cter-dummycter][0] = cat[Ecad2007.getCodeLan()];
      values[cter-dummycter][1] = cat[6];
      values[cter-dummycter][2] = cat[17];
      values[cter-dummycter][3] = "-";
      values[cter-dummycter][4] = (String)keys[cter];
      
    } else {
      
      dummycter++;
      
    }
  
  }
  
  // The tree type is checked at run time because either the older or the 5.10 tree can be passed
  // in; any other object is ignored.
  if (galvaria != null){
    
    if (galvaria instanceof GalvaRia) {
      
      ((GalvaRia)galvaria).refresh(res);
      // Only the first dimal-dummycter rows are filled; the tail rows left by skipped entries stay
      // null and are not inserted.
      for (int cter = 0; cter < dimal-dummycter; cter++){

        ((GalvaRia)galvaria).insertNode(values[cter],false);
      
      }//for (int cter = 0; cter < dimal-dummycter; cter++)
      
    } else if (galvaria instanceof RenmeRix) {
    
      ((RenmeRix)galvaria).refresh(res);
      for (int cter = 0; cter < dimal-dummycter; cter++){

        ((RenmeRix)galvaria).insertNode(values[cter],false);
      
      }//for (int cter = 0; cter < dimal-dummycter; cter++)
      
    }//if (galvaria instanceof GalvaRia)
  
  }//if (galvaria != null)
  
  // The vector is returned as given; only the tree is changed here.
  return res;
  
}//private Vector<String[]> insertIntoVector(Map<String,String[]> data,Vector<String[]> vector,Object galvaria)


@SuppressWarnings("unchecked")
//======================================================================================================================  
public void actionPerformed(ActionEvent ae){
//<editor-fold defaultstate="expanded" desc="actionPerformed">
  
  if (ae.getSource() == jB_add){
    
    // b_new and b_mm mark a creation in progress; the exit button and the fixed-thickness radio
    // button read them later.
    b_new = true;
    b_mm = true;
    ref = "";
    clearVal();
    jRB_var.setSelected(true);
    setValEnabled(true);
    jRB_trans.setSelected(true);
    // A null jtrB510ext means the older trees are in use, so their selections are cleared instead
    // of the 5.10 ones.
    if (jtrB510ext == null){
      
      jtrBint.removeSelections();
      jtrBext.removeSelections();
      
    } else {
      
      jtrB510int.removeSelections();
      jtrB510ext.removeSelections();
    
    }
    jFTF_lambda.requestFocus();
  
    jFTF_SD_min.setEditable(true);
    jFTF_SD_min.setEnabled(true);
    jFTF_SD_max.setEditable(true);
    jFTF_SD_max.setEnabled(true);
    jTP_var.setSelectedIndex(0);
  
  } else if (ae.getSource() == jB_ext2int){
    
    String[] tblRef = null;
    
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    
    // Older library path: selected refs are turned into M4_Fab rows together with all their parent
    // directories.
    if (jtrB510ext == null) {
      
      tblRef = jtrBext.getRefSels();
      // the following part of code is to find the parent dirs of the selected leaf from the refs
      // find out which of the refs is a real ref and how many real refs are selected:
      // am I a leaf or a dir? 
      int rref = 0;
      int dimRef = 0;
      int dimPa = 0;
      int colLength = columnNamesForInsersion.length;
      String[] ldata = new String[colLength];
      String[] ldataCorr = new String[2];
      TreeSet<String> tsRef = new TreeSet<String>();
      Vector<String[]> vValues = new Vector<String[]>(20);
      Vector<String[]> vTblRefCorr = new Vector<String[]>(20);

      for (int dim = 0; dim < tblRef.length; dim++){

        rref = 0;
        String temp = tblRef[dim];
        ldata = new String[colLength];
        ldataCorr = new String[2];

        // A ref without a comma is a directory; a ref with a nonzero number after the comma is a
        // leaf.
        if (temp.indexOf(',') == -1){

          rref = 0;

        } else {

          rref = Globals.getIntValue(temp.substring(temp.indexOf(',') + 1));

        }//if (temp.indexOf(',') == -1)

        if (rref != 0){ 

          ldata = datamapExt.get(tblRef[dim]);
          
          // An empty or "-" position is replaced by the left part of the ref, so "12,3" gives the
          // position "12".
          if (ldata[colLength-2].equals("-") || ldata[colLength-2].equals("")){
            
            ldata[colLength-2] = tblRef[dim].substring(0, tblRef[dim].indexOf(","));
            ldataCorr[0] = ldata[colLength-2];
          
          }
          ldata[colLength-1] = tblRef[dim];
          ldataCorr[1] = tblRef[dim];
          vValues.add(ldata);
          vTblRefCorr.add(ldataCorr);

          String[] codeRefTemp = jtrBext.getParentRefs(tblRef[dim]);
          // The last parent ref is left out of the loop, so the top entry of the parent path is
          // never copied.
          for (int cter = 0; cter < codeRefTemp.length-1; cter++) {

            tsRef.add(codeRefTemp[cter]);

          }

        } else {

          String[] tblDirRefs = null;
          // A selected directory pulls in all its leaves, and each leaf adds its own parent path
          // to tsRef.
          tblDirRefs = jtrBext.getDirRefs(Globals.getIntValue(tblRef[dim]));
          tsRef.add(temp);
          for (int cter = 0; cter < tblDirRefs.length; cter++) {
            
            ldata = new String[colLength];
            ldataCorr = new String[2];
            ldata = datamapExt.get(tblDirRefs[cter]);
            if (ldata[colLength-2].equals("-") || ldata[colLength-2].equals("")){
            
              ldata[colLength-2] = tblDirRefs[cter].substring(0, tblDirRefs[cter].indexOf(","));
              ldataCorr[0] = ldata[colLength-2];
            
            }
            ldata[colLength-1] = tblDirRefs[cter];
            ldataCorr[1] = tblDirRefs[cter];
            vValues.addElement(ldata);
            vTblRefCorr.addElement(ldataCorr);
            String[] codeRefTemp = null;
            if (jtrB510ext == null) {
                     
              codeRefTemp = jtrBext.getParentRefs(tblDirRefs[cter]);
                     
            } else {
                     
              codeRefTemp= jtrB510ext.getParentRefs(tblDirRefs[cter]);
                     
            }
            
            for (int cter2 = 0; cter2 < codeRefTemp.length-1; cter2++) {

              tsRef.add(codeRefTemp[cter2]);

            }

          }

        }//if (rref != 0)

      }//for (int dim = 0; dim < tblRef.length; dim++)

      // fill the values with the refs to the top of the tree
      dimRef = vValues.size();
      dimPa = tsRef.size();
      // Leaves fill the first dimRef slots and the parent directories fill the rest; the TreeSet
      // keeps the directories unique and sorted.
      String[][] values = new String[dimRef+dimPa][colLength];
      String[][] tblRefCorr = new String[dimRef+dimPa][2];
      M4_Fab[] m4_fabs = new M4_Fab[dimRef+dimPa];

      for (int cter = 0; cter < vValues.size(); cter++){

        ldata = (String[])vValues.elementAt(cter);
        ldataCorr = vTblRefCorr.elementAt(cter);
        for (int cter2 = 0; cter2 < colLength; cter2++ ) {

          values[cter][cter2] = ldata[cter2];

        }//for (int cter2 = 0; cter2 < colLength; cter2++ )

        m4_fabs[cter] = this.array2M4Fab(values[cter]);
        tblRefCorr[cter][0] = ldataCorr[0];
        tblRefCorr[cter][1] = ldataCorr[1];

      }//for (int cter = 0; cter < vValues.size(); cter++)

      Iterator<String> itRef = tsRef.iterator();
      int tcter = 0;
      while (itRef.hasNext()){

        tblRefCorr[dimRef+tcter][1] = itRef.next();
        values[dimRef+tcter][colLength-1] = tblRefCorr[dimRef+tcter][1];
        String[] temp = dirmapExt.get(tblRefCorr[dimRef+tcter][1]);
        for (int cter = 0; cter < 4; cter++) {

          values[dimRef+tcter][cter] = temp[cter];

        }

        // A blank or "-" position of a directory is stored as "0" before conversion.
        if (temp[colLength-2].trim().equals("")){

          temp[colLength-2] = "0";

        } else if (temp[colLength-2].trim().equals("-")) {

          temp[colLength-2] = "0";

        }

        values[dimRef+tcter][colLength-2] = tblRefCorr[dimRef+tcter][0];
        m4_fabs[dimRef+tcter] = this.array2M4Fab(temp);
        tcter++;

      }//while (itRef.hasNext())

      // m4_fabs is created above and cannot be null here, so the insert always runs.
      if (m4_fabs != null){

        vm_csfab_510.insertRowInBibl(m4_fabs);

      }

      
    } else {
      
      tblRef = jtrB510ext.getRefSels();
      // the following part of code is to find the parent dirs of the selected leaf from the refs
      // am I a leaf or a dir? 
      int dimRef = 0;
      int dimPa = 0;
      int colLength = columnNamesForInsersion.length;
      String[] ldata = new String[colLength];
      TreeSet<String> tsRef = new TreeSet<String>();
      Vector<MatDbOrg> v_matDbOrg = new Vector<MatDbOrg>(20);

      for (int dim = 0; dim < tblRef.length; dim++){

        String rref_String = "";
        String lref = "";
        String temp = tblRef[dim];
        ldata = new String[colLength];
        
        // In the 5.10 path a comma marks a leaf; its material comes from the fab library by column
        // 17 and its indexes by column 26.
        if (temp.contains(",")){ 

          lref = temp.substring(0, temp.indexOf(","));
          rref_String = temp.substring(temp.indexOf(",")+1);
          ldata = datamapExt.get(tblRef[dim]);
          this.row = datamapExt.get(temp);
          
          Map<String,MaterialsDbOrg> library = Ecad2007.getFabLibrary();
          MaterialsDbOrg materialsDbOrg = library.get(this.row[17]);
          int[] ij = (int[])vm_mysqlcat.getMatDbRefs().get(row[26]);
          MatDbOrg matDbOrg = new MatDbOrg(materialsDbOrg,ij);
          v_matDbOrg.add(matDbOrg);
          
          // Here every parent ref is kept, unlike the directory branch below, which drops the last
          // one.
          String[] codeRefTemp = materialsDbOrg.getParentRefs(ij);
          for (int cter = 0; cter < codeRefTemp.length; cter++) {

            tsRef.add(codeRefTemp[cter]);

          }

        } else {
          // I am a dir
          String[] tblDirRefs = null;
          tblDirRefs = jtrB510ext.getDirRefs(tblRef[dim]);
          tsRef.add(temp);
          String[] parents = jtrB510ext.getParentRefs(temp);
          boolean b_parent = true;
          // A parent path of length 2 or less holds only the root, so the leaves of such a
          // directory add no parents.
          if (parents.length <= 2) b_parent = false; // if the length of parents is 2, so there is only the root, not parent
          
          Map<String,MaterialsDbOrg> library = Ecad2007.getFabLibrary();
          for (int cter = 0; cter < tblDirRefs.length; cter++) {
            
            // A child ref without a comma is a subdirectory; it is only recorded as a directory to
            // copy.
            if (tblDirRefs[cter].indexOf(",") == -1){
              
              tsRef.add(tblDirRefs[cter]);
            
            } else {
            
              ldata = new String[colLength];
              ldata = datamapExt.get(tblDirRefs[cter]);
              ldata[colLength-1] = tblDirRefs[cter];
              MaterialsDbOrg materialsDbOrg = library.get(ldata[17]);
              int[] ij = (int[])vm_mysqlcat.getMatDbRefs().get(ldata[26]);
              MatDbOrg matDbOrg = new MatDbOrg(materialsDbOrg,ij);
              v_matDbOrg.add(matDbOrg);
              if (b_parent) {

                String[] codeRefTemp = jtrB510ext.getParentRefs(tblDirRefs[cter]);
                for (int cter2 = 0; cter2 < codeRefTemp.length-1; cter2++) {

                  tsRef.add(codeRefTemp[cter2]);

                }
                
              }
              
            }//if (tblDirRefs[cter].indexOf(",") == -1)

          }

        }//if (temp.contains(","))

      }//for (int dim = 0; dim < tblRef.length; dim++)

      // fill the values with the refs to the top of the tree
      dimRef = v_matDbOrg.size();
      dimPa = tsRef.size();
      M4_MatDb[] matDb = new M4_MatDb[dimRef+dimPa];
          
      for (int cter = 0; cter < v_matDbOrg.size(); cter++){

        MatDbOrg matDbOrg = v_matDbOrg.elementAt(cter);
        matDb[cter] = new M4_MatDb();
        matDb[cter].setMatDbOrg(matDbOrg);
        // A positive thickness is added to the remark in cm, so an ep of 120 gives "Name 12.0 cm".
        if (matDbOrg.getEp() > 0.0){
        
          matDb[cter].setRem(String.format("%s %.1f cm", matDbOrg.getNom(),matDbOrg.getEp()/10.0));
        
        } else {
          
          matDb[cter].setRem(matDbOrg.getNom());
        
        }
        matDb[cter].setRef(matDbOrg.getRef());

      }

      Iterator<String> itRef = tsRef.iterator();
      int tcter = 0;
      while (itRef.hasNext()){

        String ref = itRef.next();
        ldata = dirmapExt.get(ref);
        MatDbOrg matDbOrg = new MatDbOrg();
        matDbOrg.setNom_al(ldata[0]);
        matDbOrg.setNom_fr(ldata[1]);
        matDbOrg.setNom_it(ldata[2]);
        matDbOrg.setNom_en(ldata[3]);

        String pos = ldata[ldata.length-2];
        // A "-" position marks a top directory; it gets the logo for the current language, if one
        // exists, and position "0".
        if ("-".equals(pos)) {
          
          Map<String,BufferedImage[]> logos = Ecad2007.getMaterialsDbLogos();
          BufferedImage[] bi = logos.get(ldata[0]);
          if (bi != null) matDbOrg.setLogo(bi[Ecad2007.getCodeLan()]);
          matDbOrg.setPos("0");
          
        } else {
        
          matDbOrg.setPos(pos);
        
        }
        matDbOrg.setRef(ldata[ldata.length-1]);
        
        matDb[dimRef+tcter] = new M4_MatDb();
        matDb[dimRef+tcter].setMatDbOrg(matDbOrg);
        matDb[dimRef+tcter].setRem(matDbOrg.getNom());
        matDb[dimRef+tcter].setPos(matDbOrg.getPos());
        matDb[dimRef+tcter].setRef(matDbOrg.getRef());
        tcter++;

      }//while (itRef.hasNext())

      if (matDb != null){

        vm_csfab_510.insertRowInBibl(matDb);

      }//if (matDb != null)
      
      // The internal tree is reloaded and reselected only when the insert reported error code 0.
      if (vm_csfab_510.getErrorCode() == 0){
        
              
        vctInt = syncIntDb_cat("MATDB");
        jtrB510int.refresh(vctInt);
        // Fewer than 10 copied leaves are selected one by one; with more, their parent directories
        // are selected instead.
        if (dimRef < 10) {

          String[] tblRefs = new String[dimRef];
          for (int cter = 0; cter < tblRefs.length; cter++){

            tblRefs[cter] = matDb[cter].getRef();

          }

          jtrB510int.setRefSels(tblRefs);
          

        } else {

          
          String[] tblRefs = getParentDirs(matDb, dimRef);
          jtrB510int.setRefSels(tblRefs,true);

        }
        jtrB510ext.removeSelections();
        jB_del.setEnabled(true);
        
      }
    
    }//if (jtrB510ext == null)
    
    setCursor(new Cursor(0));
          
  } else if (ae.getSource() == jB_del){

    String[] tblRef = null;
    String[] parentRef = null;
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    if (jtrB510ext == null) {
      
      tblRef = jtrBint.getRefSels();
        
    } else {
      
      tblRef = jtrB510int.getRefSels();
      // Only the first selected ref decides which parent node is shown after deletion; an empty
      // selection fails here before the null check below.
      parentRef = jtrB510int.getParentRefs(tblRef[0]);
      
    }

    String[] ldata = null;
    String[] ldataCorr = new String[2];
    Vector<String[]> vTblRefCorr = new Vector<String[]>(20);
    int rref = 0;
    int colLength = columnnames.length+2;
    if (tblRef == null) return;
    int dim = tblRef.length;
    clearVal();
    
    for (int cterTbl = 0; cterTbl < dim; cterTbl++){
      
      String temp = tblRef[cterTbl];
      if (temp.indexOf(',') == -1){

        rref = 0;

      } else {

        // An unreadable number after the comma gives -2, which is nonzero, so such a ref is
        // treated as a leaf.
        rref = Globals.getIntValue(temp.substring(temp.indexOf(',') + 1),-2);

      }//if (temp.indexOf(',') == -1)

      if (rref == 0){

        if (jtrB510int == null) {
                    
          String[] tblDirRefs = null;
          tblDirRefs = jtrBint.getDirRefs(Integer.parseInt(tblRef[cterTbl]));
          for (int cter = 0; cter < tblDirRefs.length; cter++) {
                    
            ldataCorr = new String[2];
            ldata = datamapInt.get(tblDirRefs[cter]);
            colLength = ldata.length;
            if (ldata[colLength-2].equals("-") || ldata[colLength-2].equals("")){
                    
              ldata[ldata.length-2] = tblDirRefs[cter].substring(0, tblDirRefs[cter].indexOf(","));
              ldataCorr[0] = ldata[colLength-2];
                    
            }
            ldata[colLength-1] = tblDirRefs[cter];
            ldataCorr[1] = tblDirRefs[cter];
            
            // The delete confirmation depends on the field ref, the element last shown, not on the
            // directory being looped over.
            if (ref.equals("0") || ref.equals("1")){
              
              String[] dirNoms = (String[])vm_csfab_510.getDataMap().get(ref);
              if (dirNoms == null) {
                
                dirNoms = (String[])vm_csusr.getDataMap().get(ref);
              
              }
              
              int res = -1;
              if (dirNoms != null) {
                
                String dirNom = dirNoms[(config.getPropertyInt("properties","lan")-1)];
                JOptionPane.setDefaultLocale(Locale.getDefault());
                res = JOptionPane.showConfirmDialog((Component)this,biblio_trad.getCodeLan("del_alert",dirNom),"EnerCAD-info",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);

                if (res == JOptionPane.NO_OPTION){

                  // Answering No stops the whole deletion, and nothing collected so far is
                  // deleted.
                  return;

                }
                
              }
              
            }
            
            vTblRefCorr.addElement(ldataCorr);
                    
          }

        } else {

          String[] tblDirRefs = jtrB510int.getDirRefs(tblRef[cterTbl]);
          String prev_ref = "";
          if (tblDirRefs != null) {
            for (int cter = 0; cter < tblDirRefs.length; cter++) {
                    
              ldataCorr = new String[2];
              MatDbOrg matDbOrg = m_matDbOrg.get(tblDirRefs[cter]);
              // A MatDbOrg row is used when the map has one; otherwise the row comes from the
              // internal data map.
              if (matDbOrg != null) {
                
                ldata = matDbOrg.getRow();
                
              } else {
                
                ldata = datamapInt.get(tblDirRefs[cter]);
                
              }
   
              colLength = ldata.length;
              if (ldata[colLength-2].equals("-") || ldata[colLength-2].equals("")){

                ldata[ldata.length-2] = tblDirRefs[cter].substring(0, tblDirRefs[cter].indexOf(","));
                ldataCorr[0] = ldata[colLength-2];

              }
              ldata[colLength-1] = tblDirRefs[cter];
              ldataCorr[1] = tblDirRefs[cter];

              // prev_ref keeps the same directory from being confirmed once for every leaf inside
              // it.
              if ((ref.equals("0") || Globals.getIntValue(ref, -2) == -2 || ref.equals("1")) && !prev_ref.equals(ref)){

                String[] dirNoms = (String[])vm_csfab_510.getDataMap().get(ref);
                if (dirNoms == null) {
                  
                  dirNoms = (String[])vm_csusr.getDataMap().get(ref);   
                
                }
                int res = -1;
                if (dirNoms != null) {
                
                  String dirNom = ((String[])vm_csfab_510.getDirMap().get(ref))[(config.getPropertyInt("properties","lan")-1)];
                  JOptionPane.setDefaultLocale(Locale.getDefault());
                  res = JOptionPane.showConfirmDialog((Component)this,biblio_trad.getCodeLan("del_alert",dirNom),"EnerCAD-info",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);

                  if (res == JOptionPane.NO_OPTION){

                    return;

                  } else {

                    prev_ref = ref;

                  }

                }

              }
              
              vTblRefCorr.addElement(ldataCorr);

            }
          
          }

        }
        
      } else if (rref != 0){

        ldataCorr = new String[2];
        ldataCorr[1] = tblRef[cterTbl];
        vTblRefCorr.addElement(ldataCorr);

      }
      
    }
    
    // collect the refs to delete
    tblRef = new String[vTblRefCorr.size()];
    String[] tblDir = new String[vTblRefCorr.size()];
    ArrayList<String> al_usr = new ArrayList<String>();
    ArrayList<String> al_matdb = new ArrayList<String>();
    
    for (int cter = 0; cter < tblRef.length; cter++){

      tblRef[cter] = vTblRefCorr.elementAt(cter)[1];
    
    }
    
    if (jtrB510int == null) {
      
      for (int cter = 0; cter < tblRef.length; cter++) {

        Object[] object = null;
        object = jtrBint.getParentRefs(tblRef[cter]);
        String tmp = "";
        int iref = -1;
        for (int ii = 0; ii < object.length; ii++) {
        
          if (object[ii] != null) {
            
            tmp = object[ii].toString();
            if (tmp.indexOf(",") == -1) {
              
              iref = Globals.getIntValue(tmp,-2);
              
            }
          
          }
          // The first parent ref whose number is 0, 1, -2 or at least 100 is taken as the root
          // directory for deletion.
          if (iref == 0 || iref == 1 || iref >= 100 || iref == -2) {
            
            tblDir[cter] = jtrBint.getParentRefs(tblRef[cter])[ii];
            break;
            
          }
          iref = -1;
        }
      }
      
    } else {
      
      for (int cter = 0; cter < tblRef.length; cter++) {
        
        // In the 5.10 library the left part of the ref picks the table: 1 is the user library; 0
        // and unreadable (-2) are the material library. Numbers of 100 or more pass the check but
        // are not collected.
        if (tblRef[cter].indexOf(",") != -1) {
          
          String tmp = tblRef[cter].substring(0, tblRef[cter].indexOf(","));
          int iref = Globals.getIntValue(tmp,-2);
          if (iref == 0 || iref == 1 || iref >= 100 || iref == -2) {

            if (iref == 1) {
              
              
              al_usr.add(tblRef[cter]);
              
            } else if (iref == 0)  {
              
              al_matdb.add(tblRef[cter]);
              
            } else if (iref == -2) {
              
              al_matdb.add(tblRef[cter]);
              
            }
            
          }
          
        }
        
      }
      
    }
    
    // Versions before 510 delete by directory and ref in the user library only.
    if (Globals.int_ver < 510) {
      
      vm_csusr.deleteRowsFromBibl(tblDir, tblRef);
      vm_csusr.deleteEmptyDirsFromBibl();
      vctInt = syncIntDb_cat("M4_USR");
      
    } else {
      
      int del_rows = 0;
      if (al_usr.size() > 0) {
        
        del_rows = vm_csusr.deleteRowsFromBibl(al_usr);
        vm_csusr.deleteEmptyDirsFromBibl();
        vctInt = syncIntDb_cat("M4_USR");
        
      }
        
      if (al_matdb.size() > 0) {
      
        del_rows += vm_csfab_510.deleteRowsFromBibl(al_matdb);
        vm_csfab_510.deleteEmptyDirsFromBibl();
        vctInt = syncIntDb_cat("MATDB");
        
      }
    
    }
    
    // The 5.10 tree is refreshed on every deletion, so this branch expects jtrB510int to be set.
    jtrB510int.refresh(vctInt);
    // show the parent of the first deleted element in the tree
    
    if (parentRef != null) {
      
      int prl = parentRef.length;
      if (prl > 0) {

        jtrB510int.showNode(parentRef[0]);
        GE_pattern.setBorder(BorderFactory.createEmptyBorder());
        GE_pattern.setBackground(getBackground());
        
      
      }
    
    }
    IPP_logo.setIcon(null);
    jLa_expl.setText(html_expl_empty);
    jTPa_expl.setText("");
    setValEnabled(false);
    jB_del.setEnabled(false);
    setCursor(new Cursor(0));
    
  } else if (ae.getSource() == jB_save){
      
    String msg = "";
    if (ref == null) ref = "";
    
    // A ref with no comma, or with 0 after the comma, is a directory, so saving creates a new
    // entry instead of updating it.
    String[] refs = ref.split(",");
    if(refs.length < 2) {
      
      ref = "";
        
    } else {
      
      if (Globals.getIntValue(refs[1]) == 0){
      
        ref = "";
        
      }//if (Globals.getIntValue(refs[1]) == 0) 
    
    }
    
    // A name and a nonzero lambda are both required; otherwise only the warning about starred
    // fields is shown.
    if (jColCb.isEmpty()) {
      
      msg = txt_asterix;
    
    }
    double value = Globals.getDoubleValue(jFTF_lambda);
    if (value == 0){
      
      msg = txt_asterix;
      
    } 

    if (msg.equals("")){
    
      M4_Usr m4_usr = new M4_Usr();
      int colLength = columnNamesForInsersion.length;
      int colIntLength = columnnames.length+2;
      String[] values = new String[colLength];
      String[] intColValues = new String[colIntLength];
      String tblRef = "";

      String temp = "";
      String nom = "";
      Object[][] itemList = jColCb.getItemList();

      // first non-empty name, used for the languages without a name
      for(int cter = 0; cter < 4; cter++){

        temp = ((String)itemList[cter][2]).trim();
        if (!temp.equals("")) {

          break;

        }

      }

      // The combo rows are ordered fr, al, it, en, while values holds al, fr, it, en in slots 0 to
      // 3.
      if (!((String)itemList[0][2]).trim().equals("")){

        m4_usr.setNom_fr(((String)itemList[0][2]).trim());
        values[1] = ((String)itemList[0][2]).trim();

      } else {

        m4_usr.setNom_fr(temp);
        values[1] = temp;

      }

      if (!((String)itemList[1][2]).trim().equals("")){

        m4_usr.setNom_al(((String)itemList[1][2]).trim());
        values[0] = ((String)itemList[1][2]).trim();

      } else {

        m4_usr.setNom_al(temp);
        values[0] = temp;

      }

      if (!((String)itemList[2][2]).trim().equals("")){

        m4_usr.setNom_it(((String)itemList[2][2]).trim());
        values[2] = ((String)itemList[2][2]).trim();

      } else {

        m4_usr.setNom_it(temp);
        values[2] = temp;

      }

      if (!((String)itemList[3][2]).trim().equals("")){

        m4_usr.setNom_en(((String)itemList[3][2]).trim());
        values[3] = ((String)itemList[3][2]).trim();

      } else {

        m4_usr.setNom_en(temp);
        values[3] = temp;

      }
      m4_usr.setGg(Globals.getFloatValue(jFTF_g));
      values[5] = Globals.getStringValue(jFTF_g);
      m4_usr.setAlpha(Globals.getFloatValue(jFTF_alpha));
      values[4] = Globals.getStringValue(jFTF_alpha);
      m4_usr.setLamda(Globals.getFloatValue(jFTF_lambda));
      values[6] = Globals.getStringValue(jFTF_lambda);
      m4_usr.setCc(Globals.getFloatValue(jFTF_c));
      values[7] = Globals.getStringValue(jFTF_c);
      m4_usr.setRho(Globals.getIntValue(jFTF_rho));
      values[8] = Globals.getStringValue(jFTF_rho);
      m4_usr.setVmin(Globals.getFloatValue(jFTF_lamdaD_min));
      values[9] = Globals.getStringValue(jFTF_lamdaD_min);
      m4_usr.setVmax(Globals.getFloatValue(jFTF_lamdaD_max));
      values[10] = Globals.getStringValue(jFTF_lamdaD_max);
      m4_usr.setH2o(Globals.getFloatValue(jFTF_w0));
      values[11] = Globals.getStringValue(jFTF_w0);
      m4_usr.setPor(Globals.getFloatValue(jFTF_phi));
      values[12] = Globals.getStringValue(jFTF_phi);
      m4_usr.setEp(Globals.getFloatValue(jFTF_d));
      values[13] = Globals.getStringValue(jFTF_d);
      m4_usr.setNre(Globals.getFloatValue(jFTF_nre));
      values[14] = Globals.getStringValue(jFTF_nre);
      m4_usr.setCo2(Globals.getFloatValue(jFTF_CO2));
      // CO2, UBP and the explanation text go through setValueInTable before being stored in the
      // table row, but their raw values go to the entity.
      values[15] = setValueInTable(Globals.getStringValue(jFTF_CO2));
      m4_usr.setUbp(Globals.getFloatValue(jFTF_UBP));
      values[16] = setValueInTable(Globals.getStringValue(jFTF_UBP));
      
      String text = jTPa_expl.getText();
      if (text != null){
        
        // The text is read from the styled document rather than getText, so the stored text has no
        // HTML markup.
        Document document = jTPa_expl.getStyledDocument().getCharacterElement(0).getDocument();
        try {
          
          text = document.getText(0,document.getLength());
          
        } catch(BadLocationException blex) {
          
          Globals.println("DlgValeurUDef: "+blex.getMessage());
          
        }
        if (text == null) text = "";
        m4_usr.setRes(text);
        values[23] = setValueInTable(text);
        String[] langExp = values;
        fillTextPane(langExp[Ecad2007.getCodeLan()],langExp[23]);
        
      }
      m4_usr.setSrc(jTF_src.getText());
      m4_usr.setSrceco(jTF_src_eco.getText());
      // A null or blank pattern is replaced with the default pattern string.
      if (pattern == null) pattern = "000000ffffff00";
      if (pattern.trim().equals("")) pattern = "000000ffffff00";
      m4_usr.setPattern(pattern);
      Calendar calendar = Calendar.getInstance();
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      String date = sdf.format(calendar.getTime());
      Date dt = new Date();
      // A new entry gets today as its start date; an update keeps the stored start date and leaves
      // it unset if that date cannot be parsed.
      if (ref.equals("")){
        
        m4_usr.setDtstart(dt);
        values[20] = date;
        
      } else {
        
        String[] mat = datamapInt.get(ref);
        if (mat != null) {
        
          values[20] = mat[20];
          try{
            
           m4_usr.setDtstart(sdf.parse(mat[20]));
           
          } catch (ParseException e) {
            
            // the start date stays unset
            
          }
                
        } else {

          values[20] = "";

        }
        
      }
      values[21] = "";
      m4_usr.setUpdt(dt);
      values[22] = date;
      values[24] = "0";
      m4_usr.setPos("-");
      values[colLength-2] = "-";

      nom = "";
      
      // The language property 0 to 3 selects which name column fills "NOM" in the tree; any other
      // value leaves nom empty, so "NOM" is filled only by an exact column match.
      switch(config.getPropertyInt("properties","lan")){
        
        case 0:
          nom = "NOM_AL";
          break;
        case 1:
          nom = "NOM_FR";
          break;
        case 2:
          nom = "NOM_IT";
          break;
        case 3:
          nom = "NOM_EN";
          break;
        default:
          break;
        
      }
      // values for the tree: take only the values of the visible columns,
      // for the column "NOM" the name in the current language
      for (int cter = 0; cter < colIntLength-2; cter++){
        
        for (int colCter = 0; colCter < colLength; colCter++){
          
          if (columnnames[cter].equals(columnNamesForInsersion[colCter])) {
            
            intColValues[cter] = values[colCter];
            break;
            
          } else if (nom.equals(columnNamesForInsersion[colCter]) && columnnames[cter].equals("NOM")) {
            
            intColValues[cter] = values[colCter];
            break;
          
          }

        }
        
      }
      
      // A space is appended to the displayed name, and the source column is always shown as "-".
      intColValues[0] += " ";
      intColValues[colIntLength-2] = "-";
      
      if (ref.equals("")){ //=> new entry is wanted
      
        if (jtrB510ext == null){
        
          tblRef = jtrBint.getFirstFreeRef(1);

        } else {
          
          tblRef = jtrB510int.getFirstFreeRef(1);
        
        }
        
        m4_usr.setRef(tblRef);
        values[colLength-1] = tblRef;
        // tblRef is compared by reference, so an empty string returned by getFirstFreeRef may
        // still be inserted.
        if (tblRef != ""){

          vm_csusr.insertRowInBibl(m4_usr);

        }
        
        // The error code is read even when no insert ran, so it can reflect an earlier call.
        if (vm_csusr.getErrorCode() == 0){
        
          intColValues[colIntLength-1] = tblRef;
          if (jtrB510ext == null){
          
            jtrBint.insertNode(intColValues,true);
            
          } else {
            
            jtrB510int.insertNode(intColValues,true);
          
          }
          
        }
        
      } else {
        
        values[colLength-1] = ref;
        m4_usr.setRef(ref);
        vm_csusr.updateRowInBibl(m4_usr);
        if (jtrB510ext == null){
        
          intColValues[colIntLength-1] = jtrBint.getRefSel();
          jtrBint.updateBiblio(intColValues);
            
        } else {
            
          intColValues[colIntLength-1] = jtrB510int.getRefSel();
          jtrB510int.updateBiblio(intColValues);
        
        }
        
      }
      
      if (vm_csusr.getErrorCode() == 0){
        
        vctInt = syncIntDb_cat("M4_USR");
        if (jtrB510ext == null){
          
          jtrBint.setFullDataMap(datamapInt);
          jtrBint.setRefSel(intColValues[colIntLength-1]);
              
        } else {
          
          if (vm_csfab_510 != null) {
            
           m_matDbOrg = vm_csfab_510.getMatDbOrgMap();
           
          }
          jtrB510int.setFullDataMap(datamapInt);
          jtrB510int.setRefSel(intColValues[colIntLength-1]);
          
        }
        jB_del.setEnabled(true);
        
      }

      jColCb.loadValues(getItemList(lan,values));
      jColCb.setEditable(true);
      // if tab 5 is selected, reset the buttons of the color chooser
      if (jTP_var.getSelectedIndex() == 5){

        privatecolorchooser.resetButtons();
        jRB_fg.setSelected(true);

      }
      // b_app tells the exit code that the save went through; b_error is set only on the warning
      // path.
      b_app = true;
    
    } else {
      
      JOptionPane.setDefaultLocale(Locale.getDefault());
      globals.beep();
      JOptionPane.showMessageDialog((Component)this,msg,"EnerCAD-info",JOptionPane.WARNING_MESSAGE);
      jTP_var.setSelectedIndex(0);
      b_error = true;
    
    }
  
  } else if (ae.getSource() == jB_exit){
      
    // save the colors of the pattern
    Color[] savedColors = privatecolorchooser.getSavedColors();
    String hex = "";
    String[] tmp = new String[3];
    int rr = 0;
    int gg = 0;
    int bb = 0;

    // Each saved color is stored as six hex digits, padded with zeros, so RGB 10,0,255 gives
    // "0a00ff".
    for (int ii = 0; ii < savedColors.length; ii++){

      rr = savedColors[ii].getRed();
      gg = savedColors[ii].getGreen();
      bb = savedColors[ii].getBlue();
      tmp[0] = Integer.toHexString(rr);
      tmp[1] = Integer.toHexString(gg);
      tmp[2] = Integer.toHexString(bb);
      for (int jj = 0; jj < 3; jj++){

       if (tmp[jj].length() < 2) tmp[jj] = "0" + tmp[jj];

      }

      hex = tmp[0] + tmp[1] + tmp[2];
      config.setPropertyString("properties","colors",new String[]{"c24",String.valueOf(ii)},hex);

    }
    
    // The unsaved-changes check only runs for a new element with changes.
    if (b_new && b_change){
    
      // true if no element of the user library is selected or its ref ends with ",0..."
      boolean b_ie = false;
      boolean b_rr2 = false;
      if (ref.indexOf(',') != -1){

        // A ref whose part after the comma starts with "0" is treated as not being a saved user
        // element.
        if ((ref.substring(ref.indexOf(',')+1)).indexOf('0') == 0){

          b_ie = true;
        }
      } else {

        b_ie = true;

      }
       
      if (component == null) component = jPa_cadre01.getComponents();
      
      // Because b_new is true here, this comparison block is never entered, and b_rr2 stays false.
      if (!b_ie && !b_new){
        //only at update
        row = (String[])datamapInt.get(ref);
        Object[][] itemList = jColCb.getItemList();
        for (int cter = 0; cter < itemList.length; cter++){
            
          if (!row[0].equals(itemList[cter][2])){
      
            b_rr2 = true;
            break;
      
          }
            
        }
  
        b_rr2 = compareTFAsDouble("jFTF_01",row[6],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_02",row[7],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_03",row[8],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_04",row[9],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_05",row[10],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_06",row[13],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_07",row[11],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_08",row[12],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_10",row[4],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_09",row[5],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_12",row[15],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_13",row[16],b_rr2);
        
        b_rr2 = compareTFAsDouble("jFTF_14",row[14],b_rr2);
        
        b_rr2 = compareTFAsString("jFTF_15",row[0],b_rr2);
        
        b_rr2 = compareTFAsString("jFTF_16",row[1],b_rr2);
        
        b_rr2 = compareTFAsString("jFTF_17",row[2],b_rr2);
        
        b_rr2 = compareTFAsString("jFTF_18",row[3],b_rr2);

        b_rr2 = compareTFAsString("jFTF_19",row[17],b_rr2);
        
        b_rr2 = compareTFAsString("jFTF_20",row[18],b_rr2);

      }//if (!b_ie && !b_new)

      int jOpRes = 0;
      String[] options = {txt_save,txt_close,txt_cancel};
      
      if (b_new && b_change){
      
        if (b_new && b_rr2){
          //only at new entry
        
          JOptionPane.setDefaultLocale(Locale.getDefault());
          jOpRes = JOptionPane.showOptionDialog((Component)this, txt_m_norec, "EnerCAD-info", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
          b_rr2 = false;
          b_new = false;
        
        }
      
      } else{
      
        if (b_rr2){
          
          JOptionPane.setDefaultLocale(Locale.getDefault());
          jOpRes = JOptionPane.showOptionDialog((Component)this, txt_m_noupdate, "EnerCAD-info", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
          b_rr2 = false;
        
        }
      
      }//if (b_new && b_change)

      // jOpRes stays 0 when no dialog is shown, so this branch clicks save and closes only if no
      // error occurred.
      if (jOpRes == 0){
      
        jB_save.doClick();

        if (b_app) { 

          b_app = false; 

        }

        // no error occured while saving
        if (!b_error) {

          dispose();

        }
        // b_error is reset after each exit attempt, so one failed save does not block later
        // closes.
        b_error = false;
        
      } else if (jOpRes == 1){

        dispose();
        
      } else{

        dispose();
      
      } 
      
    } else {
      
      dispose();  
    } 
    
  } else if (ae.getSource() == jRB_trans){

    jFTF_g.setBackground(Color.white);
    jFTF_g.setEditable(true);

  } else if (ae.getSource() == jRB_op) {

    jFTF_g.setBackground(clr_inactif);
    jFTF_g.setEditable(false);
    // Opaque material: g is locked and set to 0.
    jFTF_g.setValue(Integer.valueOf(0));

  } else if (ae.getSource() == jRB_fix) {

    // Fixed thickness unlocks d and the SD limits only while an element is being created or
    // changed.
    if (b_mm || b_new){

      jFTF_d.setBackground(Color.white);
      jFTF_d.setEditable(true);
      jFTF_SD_min.setEditable(true);
      jFTF_SD_min.setEnabled(true);
      jFTF_SD_min.setBackground(Color.white);
      jFTF_SD_max.setEditable(true);
      jFTF_SD_max.setEnabled(true);
      jFTF_SD_max.setBackground(Color.white);
    
    }

  } else if (ae.getSource() == jRB_var){

    // Variable thickness clears d and locks the SD limits.
    jFTF_d.setBackground(clr_inactif);
    jFTF_d.setEditable(false);
    jFTF_d.setText("");
    jFTF_SD_min.setEditable(false);
    jFTF_SD_min.setEnabled(false);
    jFTF_SD_min.setBackground(clr_inactif);
    jFTF_SD_max.setEditable(false);
    jFTF_SD_max.setEnabled(false);
    jFTF_SD_max.setBackground(clr_inactif);

  }
  
//</editor-fold>  
}

}
