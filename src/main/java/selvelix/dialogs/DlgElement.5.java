package selvelix.dialogs;

import core.ComponentUtils;
import core.hibernate.pro.db.Envelope;
import selvelix.DM_Element;
import selvelix.DM_Trad;
import selvelix.DMpr_Comp;
import selvelix.DMpr_ValU;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.NumberFormatter;

import eltador.GraphElements;

import prisavel.JColumnComboBox;


public class DlgElement extends JDialog
{
  DM_Trad gen_trad;

  transient DMpr_Comp pr_composants;
  transient DMpr_ValU datamodule;
  transient DMpr_ValU prevdatamodule;
  transient DM_Element dmelement;
  transient Envelope element;

  int ID_O = -1;

  DlgValeurU dlgValeurU;
  transient Map<String, Object> fenmap;
  transient Map<String, Object> prevfenmap;
  DlgFenetreU dlgFenetreU;
  Component parent;

  transient Map<String, Object> pmap;
  transient Map<String, Object> prevpmap;
  Map<String, String[]> dataM4P;
  String componentCode = "-0,0,0";
  transient ComponentUtils componentUtils = null;
  transient Border border1;
  int type = -1;

  DecimalFormat df0;
  DecimalFormat df1;
  DecimalFormat df2;
  NumberFormatter nff1;
  
  int es = 0;
  int jcbCompPrevIndex = 0;
  String ti_valu = "Outil valeur U";
  String [][] ombrage;

  private JLabel jLa_surface_00 = new JLabel();
  private JLabel jLa_surface_01 = new JLabel();
  private JLabel jLa_valeurU_02 = new JLabel();
  private JFormattedTextField jFTF_surface;
  private JLabel jLa_nombre_00 = new JLabel();
  private JLabel jLa_nombre_01 = new JLabel();
  private JFormattedTextField jFTF_nombre;
  private JButton jB_annuler = new JButton();
  private JButton jB_ok = new JButton();
  private JButton jB_notes = new JButton();
  private JButton jB_composants_modifier = new JButton();
  private JButton jB_ombrages_modifier = new JButton();
  private JFormattedTextField jFTF_perimetre;
  private JLabel jLa_perimetre_01 = new JLabel();
  private JLabel jLa_perimetre_00 = new JLabel();
  private JColumnComboBox jCb_voisinage = new JColumnComboBox();
  private JColumnComboBox jCb_composants = new JColumnComboBox();
  private JColumnComboBox jCb_ombrages = new JColumnComboBox();
  GraphElements GE_CompR = new GraphElements(false);
  private JFormattedTextField jFTF_valeurU;
  private JTextField jTF_title = new JTextField();
  private JFormattedTextField jFTF_radiateur;
  private JLabel jLa_valeurU_00 = new JLabel();
  private JComboBox jCb_inclin;
  private JComboBox jCb_orient;

  /**
   * Dispatches every button of the dialog by event source; only OK, the component editor, the
   * shade editor and cancel do anything, and the notes button is a no-op.
   */
  private void actionPerformed(ActionEvent ae) {
    if (ae.getSource() == jB_ok) {
      // The component code is a comma list whose second field picks the editing path ("1", "2",
      // "4" or "8") and whose first field drives the element type and default inclination; a code
      // with fewer than two fields throws here.
      String[] cc = componentCode.split(",");
      // Slot 0 is the surface, slot 1 the U value and slot 2 the count; each becomes false when
      // its field reads as zero.
      boolean b_ok[] = {true, true, true};
      double dtemp = core.Globals.getDoubleValue(jFTF_surface);
      if (dtemp == 0) b_ok[0] = false;
      dtemp = core.Globals.getDoubleValue(jFTF_nombre);
      if (dtemp == 0) b_ok[2] = false;
      boolean insert = false;
      // -1 once every input check has passed
      int i_ok = 0;
      int idF = -1;
      int idZ = 0;
      int tt = -1;
      
      // Path "1" validates through checkInputs on the previous and current data modules plus a
      // non-zero perimeter when that field is shown, and builds the element with createDMElement
      // instead of from the fields.
      if (cc[1].equals("1")) {
        boolean b_peri = true;
        if (jFTF_perimetre.isVisible()) {
          double ptemp = core.Globals.getDoubleValue(jFTF_perimetre);
          if (ptemp == 0) b_peri = false;
        }
        if (checkInputs(prevdatamodule, datamodule) && b_peri) {
          i_ok = -1;
          dmelement = this.createDMElement();
          // Flag 1 marks a new element, so it is inserted; otherwise the existing element keeps
          // its ID_E and its row is updated.
          if (componentUtils.flagExists(1)) {
            Ecad2007.setDM_Element(idZ, new DM_Element(idZ));
            dmelement.insertIntoTable();
          }
          else {
            dmelement.setElementValue("ID_E", this.element.getId_e().intValue());
            dmelement.updateTable();
          }
          InternalMainFrame imf = null;
          // Only an internal frame parent is refreshed and reselected; the cast assumes every such
          // frame is an InternalMainFrame.
          if (this.parent instanceof javax.swing.JInternalFrame) {
            imf = (InternalMainFrame)this.parent;
          }
          if (imf != null) {
            imf.refreshTables();
            imf.setSelectedRow(dmelement.getIntElementValue("ID_E"));
          }
          // The cached zone, project component and element data modules are dropped after the
          // write so later reads reload from the tables.
          Ecad2007.eraseDM_Zone(idZ);
          Ecad2007.eraseDMpr_Comp();
          Ecad2007.eraseDM_Element(idZ);
        }
        // The perimeter labels turn red on a zero perimeter and back to black otherwise, whatever
        // checkInputs returned.
        if (!b_peri) {
            jFTF_perimetre.requestFocus();
            Toolkit.getDefaultToolkit().beep();
            jLa_perimetre_00.setForeground(Color.red);
            jLa_perimetre_01.setForeground(Color.red);
        }
        else {
          jLa_perimetre_00.setForeground(Color.black);
          jLa_perimetre_01.setForeground(Color.black);
        }
      }
      else if (cc[1].equals("2")) {
        if (!b_ok[0]) {
          jLa_surface_00.setForeground(Color.red);
          jLa_surface_01.setForeground(Color.red);
          Toolkit.getDefaultToolkit().beep();
          jFTF_surface.requestFocus();
        }
        else {
          jLa_surface_00.setForeground(Color.black);
          jLa_surface_01.setForeground(Color.black);
        }
        if (!b_ok[2]) {
          jLa_nombre_00.setForeground(Color.red);
          jLa_nombre_01.setForeground(Color.red);
          Toolkit.getDefaultToolkit().beep();
          jFTF_nombre.requestFocus();
        }
        else {
          jLa_nombre_00.setForeground(Color.black);
          jLa_nombre_01.setForeground(Color.black);
        }
        dtemp = core.Globals.getDoubleValue(jFTF_valeurU);
        if (dtemp == 0) b_ok[1] = false;

        // The counter reaches -1 only when all three slots are true, for example surface 12.5, U
        // 1.2 and count 2; with any one zero it stays below 3 and nothing is saved or closed.
        for (int ii = 0; ii < b_ok.length; ii++) {
          if (b_ok[ii]) i_ok++;
          if (i_ok == b_ok.length) i_ok = -1;
        }

        if (i_ok == -1) {
          tt = type;
          InternalMainFrame imf = null;
          if (parent instanceof javax.swing.JInternalFrame) {
            imf = (InternalMainFrame)parent;
            // Facade and zone ids stay at -1 and 0 when the parent is not an internal frame.
            idF = imf.getIdFacade();
            idZ = imf.getIdZone();
          }
          // A type of 0 is refined from the first code field: "1" keeps 0 and "2" gives 1; other
          // values leave it at 0.
          if (tt == 0) {
            if (cc[0].equals("1")) {
              tt = 0;
            }
            else if (cc[0].equals("2")) {
              tt = 1;
            }
          }
          dmelement = new DM_Element(idZ, tt);
          dmelement.setElementValue("ID_Z", idZ);
          dmelement.setElementValue("ID_F", idF);
          dmelement.setElementValue("NOM_E", jTF_title.getText());

          try {
            // The surface and count go through the formatter and back to double; on a parse
            // failure the value is only logged and that field is left unset.
            dmelement.setElementValue("A_E", Double.valueOf(nff1.valueToString(jFTF_surface.getValue())).doubleValue());
          } catch (ParseException pex) {
            System.out.println("DlgElement ParseException: " + pex.getMessage());
          }
          try {
            dmelement.setElementValue("NUM_E", Double.valueOf(nff1.valueToString(jFTF_nombre.getValue())).doubleValue());
          } catch (ParseException pex) {
            System.out.println("DlgElement ParseException: " + pex.getMessage());
          }
          // The U value is rounded through the two-decimal format before storing, so 1.234 is
          // stored as 1.23; this assumes that format writes a dot decimal separator, or
          // parseDouble throws.
          dmelement.setElementValue("U_E", Double.parseDouble(df2.format(core.Globals.getDoubleValue(jFTF_valeurU))));
          String id_v = null;
          String[] it = null;
          if (jCb_voisinage.isVisible())
            id_v = (String)jCb_voisinage.getSelectedId();
          if (id_v != null) {
            it = id_v.split(",");
            // The neighbourhood id is read from the fifth field of the selected combo id; with
            // four fields or fewer no ID_V is set.
            if (it.length > 4) {
              dmelement.setElementValue("ID_V", (new Integer(it[4])).intValue());
              putE_NCValuesIntoElement(dmelement, it[4]);
            }
          } if (!jCb_voisinage.isVisible()) {
            dmelement.setElementValue("ID_V", (new Integer(35)).intValue());
          }
          double radorient = 0;
          if (jCb_orient.isVisible()) {
            // Orientation is the combo index times an eighth of a turn below calc mode 7 and a
            // sixteenth from mode 7 up, so index 2 gives PI/2 or PI/4; when hidden it falls back
            // to the facade azimuth if one exists, else PI.
            if (Ecad2007.getIntCalcmod() < 7) {
              radorient = jCb_orient.getSelectedIndex()*Math.PI/4;
            }
            else {
              radorient = jCb_orient.getSelectedIndex()*Math.PI/8;
            }
          }
          else if (Ecad2007.getDM_Facade().getAZId(idF) > 0) {
            radorient = Ecad2007.getDM_Facade().getAZ(idF);
          }
          else radorient = Math.PI;
          dmelement.setElementValue("AZ_E", (new Double(radorient)).doubleValue());
          double radinclin = 0;
          if (jCb_inclin.isVisible()) {
            // Inclination steps are PI/12 (15 degrees) per combo index; when hidden it follows the
            // first code field: "2" gives PI/4, "4" gives PI/2, others 0.
            radinclin = jCb_inclin.getSelectedIndex()*Math.PI/12;
          }
          else if (cc[0].equals("1")) radinclin = 0;
          else if (cc[0].equals("2")) radinclin = Math.PI/4;
          else if (cc[0].equals("4")) radinclin = Math.PI/2;
          else if (cc[0].equals("8")) radinclin = 0;
          dmelement.setElementValue("INC_E", (new Double(radinclin)).doubleValue());
          if (jCb_ombrages.isVisible()) {
            ID_O = core.Globals.getIntValue(jCb_ombrages.getSelectedId());
            dmelement.setElementValue("ID_O", (new Integer(ID_O)).intValue());
          }
          if (jFTF_radiateur.isVisible()) {
            double resA = core.Globals.getDoubleValue(jFTF_surface);
            double resAR = core.Globals.getDoubleValue(jFTF_radiateur);
            // The radiator area is capped at the element surface, so a surface of 10 with a
            // radiator of 12 stores 10.
            dmelement.setElementValue("AR_E", (new Double(Math.min(resA, resAR))).doubleValue());
          }
          // The stored component code is rebuilt from the current code and the neighbourhood id,
          // and this also replaces the dialog's componentCode.
          componentCode = componentUtils.getID_C(componentCode, id_v);
          dmelement.setElementValue("ID_C", componentCode);

          if (componentUtils.flagExists(1)) {
            Ecad2007.setDM_Element(idZ, new DM_Element(idZ));
            // A new element takes the first free id of the freshly reloaded element data module
            // for the zone.
            dmelement.setElementValue("ID_E", Ecad2007.getDM_Element(idZ).getFirstFreeId());
            dmelement.insertIntoTable();
          }
          else {
            dmelement.setElementValue("ID_E", this.element.getId_e().intValue());
            dmelement.updateTable();
          }

          if (imf != null) {
            imf.refreshTables();
            imf.setSelectedRow(dmelement.getIntElementValue("ID_E"));
          }
          Ecad2007.eraseDM_Zone(idZ);
          Ecad2007.eraseDMpr_Comp();
          Ecad2007.eraseDM_Element(idZ);
        }
      }
      else if (cc[1].equals("4")) {
        dtemp = core.Globals.getDoubleValue(jFTF_valeurU);
        if (dtemp == 0) b_ok[1] = false;
        if (!b_ok[0]) {
          jLa_surface_00.setForeground(Color.red);
          jLa_surface_01.setForeground(Color.red);
        }
        else {
          jLa_surface_00.setForeground(Color.black);
          jLa_surface_01.setForeground(Color.black);
        }
        if (!b_ok[1]) {
          jLa_valeurU_00.setForeground(Color.red);
          jLa_valeurU_02.setForeground(Color.red);
        }
        else {
          jLa_valeurU_00.setForeground(Color.black);
          jLa_valeurU_02.setForeground(Color.black);
        }
        // Only the first failing field among surface and U gets the beep and focus; the count is
        // not flagged on these paths.
        for (int ii = 0; ii < b_ok.length; ii++) {
          if (b_ok[ii] == false) {
            if      (ii == 0) {
              Toolkit.getDefaultToolkit().beep();
              jFTF_surface.requestFocus();
              break;
            }
            else if (ii == 1) {
              Toolkit.getDefaultToolkit().beep();
              jFTF_valeurU.requestFocus();
              break;
            }
          }
        }

        // Paths "4" and "8" save only when the component parameter map exists and differs from its
        // previous copy; otherwise the dialog stays open even with valid input.
        if (pmap != null) {
          if (!pmap.equals(prevpmap)) {
            insert = true;
          }
          for (int ii = 0; ii < b_ok.length; ii++) {
            if (b_ok[ii]) i_ok++;
            if (i_ok == b_ok.length) i_ok = -1;
          }
          if (insert && (i_ok == -1) ) {
            tt = type;
            InternalMainFrame imf = null;
            if (parent instanceof javax.swing.JInternalFrame) {
              imf = (InternalMainFrame)parent;
              idF = imf.getIdFacade();
              idZ = imf.getIdZone();
            }
            if (tt == 0) {
              if      (cc[0].equals("1")) tt = 0;
              else if (cc[0].equals("2")) tt = 1;
            }
            dmelement = new DM_Element(idZ, tt);
            dmelement.setElementValue("ID_Z", idZ);
            dmelement.setElementValue("ID_F", idF);
            dmelement.setElementValue("NOM_E", jTF_title.getText());

            dmelement.setElementValue("A_E", Double.parseDouble(df1.format(core.Globals.getDoubleValue(jFTF_surface))));
            dmelement.setElementValue("NUM_E", Double.parseDouble(df1.format(core.Globals.getDoubleValue(jFTF_nombre))));
            // On these paths the U value comes from the component map entry U_C, not from the U
            // field.
            dmelement.setElementValue("U_E", Double.parseDouble(df2.format(core.Globals.getDoubleValue(pmap.get("U_C")))));
            String id_v = null;
            String[] it = null;
            if (jCb_voisinage.isVisible())
              id_v = (String)jCb_voisinage.getSelectedId();
            if (id_v != null) {
              it = id_v.split(",");
              if (it.length > 4) {
                dmelement.setElementValue("ID_V", (new Integer(it[4])).intValue());
                putE_NCValuesIntoElement(dmelement, it[4]);
              }
            }
            componentCode = componentUtils.getID_C(componentCode, id_v);
            dmelement.setElementValue("ID_C", componentCode);


            if (componentUtils.flagExists(1)) {
              Ecad2007.setDM_Element(idZ, new DM_Element(idZ));
              // A new element recomputes the code a second time from the already rebuilt one and
              // stores it trimmed.
              componentCode = componentUtils.getID_C(componentCode, id_v);
              dmelement.setElementValue("ID_C", componentCode.trim());
              dmelement.setElementValue("ID_E", Ecad2007.getDM_Element(idZ).getFirstFreeId());
              dmelement.insertIntoTable();
            }
            else {
              dmelement.setElementValue("ID_E", this.element.getId_e().intValue());
              dmelement.updateTable();
            }

            if (imf != null) {
              imf.refreshTables();
              dmelement.setElementValue("ID_C", componentCode.trim());
              imf.setSelectedRow(dmelement.getIntElementValue("ID_E"));
            }
            Ecad2007.eraseDM_Zone(idZ);
            Ecad2007.eraseDMpr_Comp();
            Ecad2007.eraseDM_Element(idZ);
          }
        }
      }
      else if (cc[1].equals("8")) {
        dtemp = core.Globals.getDoubleValue(jFTF_valeurU);
        if (dtemp == 0) b_ok[1] = false;
        if (!b_ok[0]) {
          jLa_surface_00.setForeground(Color.red);
          jLa_surface_01.setForeground(Color.red);
        }
        else {
          jLa_surface_00.setForeground(Color.black);
          jLa_surface_01.setForeground(Color.black);
        }
        if (!b_ok[1]) {
          jLa_valeurU_00.setForeground(Color.red);
          jLa_valeurU_02.setForeground(Color.red);
        }
        else {
          jLa_valeurU_00.setForeground(Color.black);
          jLa_valeurU_02.setForeground(Color.black);
        }
        for (int ii = 0; ii < b_ok.length; ii++) {
          if (b_ok[ii] == false) {
            if      (ii == 0) {
              Toolkit.getDefaultToolkit().beep();
              jFTF_surface.requestFocus();
              break;
            }
            else if (ii == 1) {
              Toolkit.getDefaultToolkit().beep();
              jFTF_valeurU.requestFocus();
              break;
            }
          }
        }

        if (pmap != null) {
          if (!pmap.equals(prevpmap)) {
            insert = true;
          }
          for (int ii = 0; ii < b_ok.length; ii++) {
            if (b_ok[ii]) i_ok++;
            if (i_ok == b_ok.length) i_ok = -1;
          }
          if (insert && (i_ok == -1) ) {
            tt = type;
            InternalMainFrame imf = null;
            if (parent instanceof javax.swing.JInternalFrame) {
              imf = (InternalMainFrame)parent;
              idF = imf.getIdFacade();
              idZ = imf.getIdZone();
            }
            if (tt == 0) {
              if      (cc[0].equals("1")) tt = 0;
              else if (cc[0].equals("2")) tt = 1;
            }
            dmelement = new DM_Element(idZ, tt);
            dmelement.setElementValue("ID_Z", idZ);
            dmelement.setElementValue("ID_F", idF);
            dmelement.setElementValue("NOM_E", jTF_title.getText());

            dmelement.setElementValue("A_E", Double.parseDouble(df1.format(core.Globals.getDoubleValue(jFTF_surface))));
            dmelement.setElementValue("NUM_E", Double.parseDouble(df1.format(core.Globals.getDoubleValue(jFTF_nombre))));
            dmelement.setElementValue("U_E", Double.parseDouble(df2.format(core.Globals.getDoubleValue(pmap.get("U_C")))));
            String id_v = null;
            String[] it = null;
            if (jCb_voisinage.isVisible())
              id_v = (String)jCb_voisinage.getSelectedId();
            if (id_v != null) {
              it = id_v.split(",");
              if (it.length > 4) {
                dmelement.setElementValue("ID_V", (new Integer(it[4])).intValue());
                putE_NCValuesIntoElement(dmelement, it[4]);
              }
            }
            componentCode = componentUtils.getID_C(componentCode, id_v);
            dmelement.setElementValue("ID_C", componentCode);

            if (componentUtils.flagExists(1)) {
              Ecad2007.setDM_Element(idZ, new DM_Element(idZ));
              componentCode = componentUtils.getID_C(componentCode, id_v);
              dmelement.setElementValue("ID_C", componentCode.trim());
              dmelement.setElementValue("ID_E", Ecad2007.getDM_Element(idZ).getFirstFreeId());
              dmelement.insertIntoTable();
            }
            else {
              dmelement.setElementValue("ID_E", this.element.getId_e().intValue());
              dmelement.setElementValue("ID_C", componentCode.trim());
              dmelement.updateTable();
            }

            if (imf != null) {
              imf.refreshTables();
              imf.setSelectedRow(dmelement.getIntElementValue("ID_E"));
            }
            Ecad2007.eraseDM_Zone(idZ);
            Ecad2007.eraseDMpr_Comp();
            Ecad2007.eraseDM_Element(idZ);
          }
        }
      }
      // Only a successful save sets exit state 2, recalculates in the main frame and closes; any
      // failed check keeps the dialog open.
      if (i_ok == -1) {
        es = 2;
        Ecad2007.getMainFrame().updateCalc();
        dispose();
      }
    }
    else if (ae.getSource() == jB_composants_modifier) {
      int exitstate = 0;
      String Id = (String)jCb_composants.getSelectedId();
      // A null selected id throws here before the null checks below.
      String[] cc = Id.split(",");

      // Flag 128 is set before the early returns, so it stays set even when the selected id is
      // rejected.
      componentUtils.setFlag(128);
      if (cc == null) return;
      if (cc.length < 2) return;

      // An opaque component opens the U-value tool, reusing the current data module when there is
      // one so earlier edits carry over.
      if (cc[1].equals("1")) {
        if (datamodule == null)
        dlgValeurU = new DlgValeurU(this, ti_valu, true, new String[] {Globals.PROJECT_NAME, Id});
        else dlgValeurU = new DlgValeurU(this, ti_valu, true, datamodule);
        dlgValeurU.setVisible(true);
        exitstate = dlgValeurU.getExitState();
        // Exit state 0 is a cancel: the previous combo selection is restored, and flag 256 is held
        // around that call when the previous index is above 2.
        if (exitstate == 0) {
          datamodule = dlgValeurU.getDataModule();
          componentUtils.setFlag(4);
          componentUtils.removeFlag(2);
          if (jcbCompPrevIndex > 2) componentUtils.setFlag(256);
          jCb_composants.setSelectedIndex(jcbCompPrevIndex);
          
          componentUtils.removeFlag(256);
        }
        else if (exitstate == 2) {
          componentUtils.setFlag(2);
          componentUtils.removeFlag(4);
          datamodule = dlgValeurU.getDataModule();
          Object[][] data = (Object[][])datamodule.getDlgData();
          String[][] dd = (String[][])datamodule.getDlgd();
          int n_lay = datamodule.getNLAY();
          double[] rs = datamodule.getDimRS();
          // Codes "4" and "8" have their layer arrays reversed before drawing.
          if (cc[0].equals("4") ||
              cc[0].equals("8")) {
        	  data = reverseArray(data);
        	  dd = reverseArray(dd);
          }
            Map<String,String[]> fullCatM4 = Ecad2007.getMatLibrary();
            dataM4P = Ecad2007.getProjectMatLibrary();
            if (dataM4P != null)
              if (dataM4P.size() > 0) {
                // Project materials are merged over the full catalog so project entries replace
                // library ones with the same key.
                fullCatM4.putAll(dataM4P);
              }
          // A positive second dimension of the data module draws the engineered preview; otherwise
          // a fixed 120 by 120 preview is drawn from the merged catalog.
          if (datamodule.getDimRS()[1] > 0) refreshCompIngen(data, dd, rs, n_lay);
          else {
            GE_CompR.setBounds(new Rectangle(545, 20, 120, 120));
            GE_CompR.setBorder(border1);
            GE_CompR.refreshCatalog(fullCatM4);
            GE_CompR.drawElements(data, dd, n_lay, 1);
          }
          String componentName = datamodule.getComponentName();
          // This local code hides the field, so the field componentCode is unchanged on this path.
          String componentCode = datamodule.getComponentCode();
          jCb_composants.updateItem(new String[]{componentCode, componentName, df2.format(datamodule.getValeurU())});

          pr_composants.insertMaterialIntoTable(dataM4P);
          datamodule.updateRowsInProjectTable();
          Ecad2007.eraseDMpr_Comp();
          String temp = df2.format(datamodule.getValeurU());
          jFTF_valeurU.setValue(new Double(temp));
          
          // Without an edited element one is built first so the new U value and layer can be
          // stored on it.
          if (element == null) {
            dmelement = this.createDMElement();
            element = dmelement.getElement();
          }
          element.setU_e(new Double(temp));
          element.setCh_e(core.Globals.getIntValue(datamodule.getCoucheCh(), -1));
          
          // A leading minus on the code is dropped before selecting it in the combo.
          if (componentCode.startsWith("-")) componentCode = componentCode.substring(1);
          // Flag 256 is set while the selection changes programmatically and removed right after.
          componentUtils.setFlag(256);
          jCb_composants.setSelectedId(componentCode);
          jcbCompPrevIndex = jCb_composants.getSelectedIndex();
          componentUtils.removeFlag(256);
          jB_composants_modifier.setEnabled(true);
          if (parent instanceof InternalMainFrame) {
            ((InternalMainFrame)parent).refreshTables();
          }

        }
      }
      else if (cc[1].equals("2")) {
        dlgFenetreU = new DlgFenetreU(this, gen_trad.getCodeLan("valuFen"), true, new String[] {"projet", Id});
        dlgFenetreU.setVisible(true);
        exitstate = dlgFenetreU.getExitState();
        if (exitstate == 0) {
          componentUtils.setFlag(16);
          if (jcbCompPrevIndex > 2) componentUtils.setFlag(256);
          jCb_composants.setSelectedIndex(jcbCompPrevIndex);
          
          componentUtils.removeFlag(256);
        }
        else if (exitstate == 2) {
          componentUtils.setFlag(8);
          fenmap = dlgFenetreU.getValues();
          GE_CompR.drawWindow((Double)fenmap.get("FF_C"), (Double)fenmap.get("FC_C"));
          GE_CompR.repaint();
          String componentName = (String)fenmap.get("NOM_C");
          String[] temp = {df2.format(core.Globals.getDoubleValue(fenmap.get("U_C"))),
                           df0.format(core.Globals.getDoubleValue(fenmap.get("G_C"))*100)};
          jFTF_valeurU.setValue(new Double(temp[0]));
          if (element == null) {
            dmelement = this.createDMElement();
            element = dmelement.getElement();
          }
          
          element.setU_e(new Double(temp[0]));
          
          jCb_composants.updateItem(new String[] {componentCode, componentName, temp[0], temp[1]});
          componentUtils.setFlag(256);
          jCb_composants.setSelectedId(componentCode);
          jcbCompPrevIndex = jCb_composants.getSelectedIndex();
          componentUtils.removeFlag(256);
          Map<String, String[]> data = null;
          Map<String, Object> fenval = null;
          String[] fen = null;
          Map<String, String[]> fmap = new HashMap<String, String[]>(4);
          String[] tables = {"m1_ver", "m2_cad", "m3_voil", "m6_icl"};
          // All four window material tables are read from the dialog's materials; a missing table
          // throws on the next line.
          data = (Map)dlgFenetreU.getMaterials();
          fenval = (Map)dlgFenetreU.getValues();
          if (data != null) {
            for (int ii = 0; ii < tables.length; ii++) {
                fen = data.get(tables[ii]);
                // The last entry of each material row is replaced by the next free project
                // reference for its table.
                fen[fen.length-1] = pr_composants.getFirstFreeRefInDataMxP(tables[ii], "00");
                fmap.put(tables[ii], fen);
            }
          }
          if (data != null && fenmap != null) {
            // The window tables are written only when the values differ from the last saved copy,
            // which then becomes the new reference.
            if (!fenmap.equals(prevfenmap)) {
              pr_composants.insertMaterialIntoWindowTable(fmap);
              pr_composants.updateComponentWindowTable(componentCode, data, fenval);
              prevfenmap = fenmap;
              Ecad2007.eraseDMpr_Comp();
            }
          }
          jB_composants_modifier.setEnabled(true);
        }
      }
      // Any accepted component edit redraws the preview.
      if (exitstate == 2) drawGSIA(null);
    }
    else if (ae.getSource() == jB_ombrages_modifier) {
      if (jB_ombrages_modifier.isEnabled()) {
        String id_o = (String)jCb_ombrages.getSelectedId();
        ID_O = core.Globals.getIntValue(id_o);
        DlgShade dlgShade = new DlgShade(this, Ecad2007.getTraduction("mf").getCodeLan("shade"), true, ID_O);
        dlgShade.setFlag(1);
        dlgShade.setVisible(true);
        int exitstate = dlgShade.getExitState();
        if (exitstate == 2) {
          // An accepted shade edit updates and selects the combo entry, then clears Ecad2007.dataO
          // so it is reloaded.
          String nom = dlgShade.getName();
          ID_O = dlgShade.getId();
          String[] ombrage = {String.valueOf(ID_O), nom,
                              dlgShade.getAOH(), dlgShade.getASF()};
          jCb_ombrages.updateItem(ombrage);
          jCb_ombrages.setSelectedItem(ombrage);
          Ecad2007.dataO = null;
        }
        else if (exitstate == 0) {
          // A cancelled shade edit reselects the shade chosen before the editor opened.
          jCb_ombrages.setSelectedId(id_o);
        }
      }
    }
    else if (ae.getSource() == jB_annuler) {
      // Cancel closes with exit state 0 and writes nothing.
      es = 0;
      dispose();
    }
    else if (ae.getSource() == jB_notes) {
    }
  }
}
