package selvelix.dialogs;

import core.ComponentUtils;
import selvelix.DM_Trad;
import selvelix.DMpr_Comp;
import selvelix.DMpr_ValU;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.border.Border;

import eltador.GraphElements;

import prisavel.JColumnComboBox;

/**
 * Dialog for editing one building element: its area, count, perimeter, component, neighbourhood
 * and shading. Component choices go through the combo box, which may open DlgValeurU, DlgFenetreU,
 * DlgComp or DlgShade, and store what they return in the project tables.
 */
public class DlgElement
    extends JDialog {

  String nomc = "NOM_FR"; // définit le nom de la colonne des composants 
  DM_Trad oce_trad;
  DM_Trad gen_trad;
  transient DMpr_Comp pr_composants;
  transient DMpr_ValU datamodule;
  transient DMpr_ValU prevdatamodule;
  int ID_O = -1;
  DlgValeurU dlgValeurU;
  
  transient Map<String,Object> fenmap;
  transient Map<String,Object> prevfenmap;
  DlgFenetreU dlgFenetreU;
  
  Component parent;
  DlgComp dlgComp;

  transient Map<String,Object> c2map;
  transient Map<String,Object> pmap;
  transient Map<String,Object> prevpmap;

  Map<String,String[]> dataM4P;
  /**
   * Comma-separated component code. The handler reads index 1 as the family ("1", "2", "4", "8")
   * and index 4 as the reference number. The three-part default gains parts only once a component
   * is chosen.
   */
  String componentCode = "-0,0,0";
  String parentCode = "";
  transient ComponentUtils componentUtils = null;
  transient Border border1;

  DecimalFormat df0;
  DecimalFormat df2;

  /**
   * Last combo index above 2, so the last real component. It is restored when a sub-dialog is
   * cancelled.
   */
  int jcbCompPrevIndex = 0;
  double prevU = 0;
  /**
   * Shading index restored when DlgShade is cancelled. It is only updated after a shade is
   * created.
   */
  int jcbShadePrevIndex = 0;

  String ti_valu = "Outil valeur U";
  String ti_valu_fen = "Outil valuer U fenêtre";

  String[][] comp;
  String[][] ombrage;

  private JLabel jLa_surface_00 = new JLabel();
  private JLabel jLa_surface_01 = new JLabel();
  private JFormattedTextField jFTF_surface;
  private JLabel jLa_nombre_00 = new JLabel();
  private JLabel jLa_nombre_01 = new JLabel();
  private JFormattedTextField jFTF_nombre;
  private JButton jB_composants_modifier = new JButton();
  private JButton jB_ombrages_modifier = new JButton();
  private JFormattedTextField jFTF_perimetre;
  private JColumnComboBox jCb_voisinage = new JColumnComboBox();
  private JColumnComboBox jCb_composants = new JColumnComboBox();
  private JColumnComboBox jCb_ombrages = new JColumnComboBox();
  GraphElements GE_CompR = new GraphElements(false);

  private JFormattedTextField jFTF_valeurU;
  private JFormattedTextField jFTF_radiateur;
  /**
   * Remembers the U value on entry so the old value stays available after the field is edited.
   */
  private void focusGained(FocusEvent fe) {
    if (fe.getSource() == jFTF_valeurU) {
      prevU = core.Globals.getDoubleValue(jFTF_valeurU);
    }

  }

  /**
   * Each field re-checks its value on leaving. A valid value turns its labels black again, then
   * the drawing or status bar is refreshed.
   */
  private void focusLost(FocusEvent fe) {
    if (fe.getSource() == jFTF_surface) {
      double surf = core.Globals.getDoubleValue(jFTF_surface);
      // Zero or negative area leaves the labels as they are and skips the redraw. The status bar
      // is refreshed in both cases.
      if (surf > 0) {
        jLa_surface_00.setForeground(Color.black);
        jLa_surface_01.setForeground(Color.black);
        this.drawGSIA(null);
        // The weight is computed for a count of one, so the area is used as is.
        int num = 1;
        if (datamodule != null) {
          Map<String, Double> wgs = datamodule.
              getWeightsByMaterial(surf * num);
          String[] keys = new String[wgs.size()];
          keys = wgs.keySet().toArray(keys);
        }
      }
      this.refreshStatusBar(datamodule);
    }
    else if (fe.getSource() == this.jFTF_radiateur) {
      this.drawGSIA(null);
    }
    else if (fe.getSource() == jFTF_perimetre) {
      this.drawGSIA(null);
    }
    else if (fe.getSource() == jFTF_nombre) {
      double num = core.Globals.getDoubleValue(jFTF_nombre);
      // Any non-zero count, including a negative one, clears the label highlight.
      if (num != 0) {
        jLa_nombre_00.setForeground(Color.black);
        jLa_nombre_01.setForeground(Color.black);
      }
      this.refreshStatusBar(datamodule);
    }
    else if (fe.getSource() == jFTF_valeurU) {
      // A typed U value becomes a manually defined component before the drawing is refreshed.
      this.createComponentManually();
      this.drawGSIA(null);
    }
  }

  /**
   * Reacts to the component, neighbourhood and shading combos. The first entries of the component
   * combo are actions, not components: 0 is manual entry, 1 is the U-value tool, 2 is the
   * catalogue (DlgComp). For families "4" and "8", index 1 opens the catalogue instead. Higher
   * indexes are stored components.
   */
  private void itemStateChanged(ItemEvent ie) {
    if (ie.getSource() == jCb_composants) {
      String id = jCb_composants.getSelectedId();
      int exitstate = 0;
      // Reselecting the same index does nothing. This also stops the programmatic restore of
      // jcbCompPrevIndex from running the handler twice.
      if (jcbCompPrevIndex == jCb_composants.getSelectedIndex())
        return;
      // Only real components are remembered, so a cancelled tool can return to the last stored
      // component rather than to an action entry.
      if (jCb_composants.getSelectedIndex() > 2)
        jcbCompPrevIndex = jCb_composants.getSelectedIndex();

      if (id != null) {
        // comp is split before the code is extended below. Later tests on comp see the code as it
        // was on entry.
        String[] comp = componentCode.split(",");
        int dimsplit = comp.length;
        pr_composants = Ecad2007.getDMpr_Comp();
        // A code with fewer than four parts gains a fourth part "3". For example, "-0,0,0" becomes
        // "-0,0,0,3". Family "1" or "2" always gets it. Family "4" or "8" gets it only when index
        // 1 is picked.
        if (componentCode.split(",").length < 4)
          if (comp[1].equals("1") || comp[1].equals("2")) {
            if (jCb_composants.getSelectedIndex() == 2) {
              componentCode += ",3";
            }
            else
              componentCode += ",3";
          }
          else
          if ( (comp[1].equals("4") || comp[1].equals("8")) &&
             jCb_composants.getSelectedIndex() == 1) {
            componentCode += ",3";
          }

        // A complete five-part code gets a new free reference only when flag 1 is set and flag 256
        // is not. Shorter codes always get one, which makes the code complete.
        if (dimsplit == 5 && componentUtils.flagExists(1) &&
            !componentUtils.flagExists(256))
          componentCode = pr_composants.getFirstFreeComponentRef(componentCode);

        else
        if (dimsplit < 5)
          componentCode = pr_composants.getFirstFreeComponentRef(componentCode);

        if (comp[1].equals("1")) {
          if (jCb_composants.getSelectedIndex() == 0) {
            this.createComponentManually();
          }
          else if (jCb_composants.getSelectedIndex() == 1) {
            //DlgValeurU
            dlgValeurU = new
                DlgValeurU(this, ti_valu, true,
                           new String[] {
                           Globals.PROJECT_NAME, "-" + componentCode});
            String[] refs = null;
            refs = componentCode.split(",");
            // refs[4] exists only once the code has five parts. It relies on the free-reference
            // step above having completed the code.
            dlgValeurU.setElementTitle(this.gen_trad.getCodeLan("comp") + " " +
                                       refs[4]);
            dlgValeurU.setVisible(true);
            exitstate = dlgValeurU.getExitState();

            // Exit state 0 is a cancel. A copy of the current module is kept so a later equality
            // test can tell whether the data changed. The combo then goes back to the previous
            // component.
            if (exitstate == 0) {
              if (this.datamodule == null) {
                prevdatamodule = null;
              }
              else {

                prevdatamodule = datamodule.clone();
              }
              componentUtils.setFlag(4);
              componentUtils.removeFlag(2);

              // Flag 256 is set while the selection is changed from code. The test on flag 256
              // above reads it.
              componentUtils.setFlag(256);
              jCb_composants.setSelectedIndex(jcbCompPrevIndex);
              componentUtils.setFlag(256);

            }

            else if (exitstate == 2) {
              componentUtils.setFlag(2);
              componentUtils.removeFlag(4);
              if (pr_composants.componentExists(componentCode)) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              else if (comp.length == 5 && comp[4].equals("0")) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              datamodule = dlgValeurU.getDataModule();

              Object data[][] = (Object[][]) (Object[][]) datamodule.
                  getDlgData();
              String[][] dd = datamodule.getDlgd();
              int n_lay = datamodule.getNLAY();
              double[] rs = datamodule.getDimRS();
              // Families "4" and "8" in the first code part have their layer order reversed for
              // both the data and the dimension rows.
              if (comp[0].equals("4") || comp[0].equals("8")) {

                data = this.reverseArray(data);
                dd = this.reverseArray(dd);

              }

              String componentName = datamodule.getComponentName();
              dataM4P = datamodule.getDataM4P();
              Map fullCatM4 = Ecad2007.getMatLibrary();
              // Materials defined only for this project are merged into the library map so the
              // drawing can resolve them.
              if (dataM4P != null && dataM4P.size() > 0) {
                fullCatM4.putAll(dataM4P);
              }

              // A positive second RS dimension selects the refreshCompIngen drawing. Otherwise the
              // layers are drawn straight into the 120 by 120 preview at x 545.
              if (datamodule.getDimRS()[1] > 0) {
                this.refreshCompIngen(data, dd, rs, n_lay);
              }
              else {
                GE_CompR.setBounds(new Rectangle(545, 20, 120, 120));
                GE_CompR.setBorder(border1);
                GE_CompR.refreshCatalog(fullCatM4);
                GE_CompR.drawElements(data, dd, n_lay, 1);
              }

              double cmpU = datamodule.getValeurU();
              jFTF_valeurU.setValue(new Double(cmpU));

              // Only data that differs from the previous copy is written. Confirming an unchanged
              // tool therefore adds no duplicate row or combo item.
              if (datamodule != null && !datamodule.equals(prevdatamodule)) {
                datamodule.setComponentCode(componentCode);

                // The item and its materials are added only when the rows were inserted and flag 2
                // or 32 is set. Otherwise the module keeps the code it already had.
                if ( (datamodule).insertRowsInProjectTable() &&
                    (componentUtils.flagExists(2) ||
                     componentUtils.flagExists(32)
                     )) {

                  pr_composants.insertMaterialIntoTable(dataM4P);
                  jCb_composants.addItem(new String[] {componentCode,
                                         componentName, df2.format(cmpU)});
                  componentUtils.removeFlag(34);
                }
                else {
                  componentCode = datamodule.getComponentCode();

                }

                // The cached component table is dropped after a write, and the copy is refreshed,
                // so the next comparison uses the stored state.
                Ecad2007.eraseDMpr_Comp();
                if (this.datamodule == null) {
                  prevdatamodule = null;
                }
                else {

                  prevdatamodule = datamodule.clone();
                }

              }

              componentUtils.setFlag(256);

              // Selecting by id moves the combo to the new or existing item. Flag 256 is cleared
              // right after.
              jCb_composants.setSelectedId(componentCode);
              componentUtils.removeFlag(256);

              jB_composants_modifier.setEnabled(true);

            }
          }
          else if (jCb_composants.getSelectedIndex() == 2 &&
                   !componentUtils.flagExists(32)) {
            componentUtils.removeFlag(256);
            dlgComp = new
                DlgComp(this,
                        this.oce_trad.getCodeLan("opaque"), true,
                        componentCode, 8);
            dlgComp.setVisible(true);
            exitstate = dlgComp.getExitState();
            if (exitstate == 0) {
              componentUtils.setFlag(64);
              componentUtils.removeFlag(32);

              componentUtils.setFlag(256);
              jCb_composants.setSelectedIndex(jcbCompPrevIndex);
              componentUtils.removeFlag(256);
            }
            else {

              componentUtils.setFlag(32);
              componentUtils.removeFlag(64);
              if (pr_composants.componentExists(componentCode)) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              else if (comp.length == 5 && comp[4].equals("0")) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              c2map = dlgComp.getC2Values();
              Object c2data[][] = dlgComp.getC2Data();
              String[][] c2dimdata = dlgComp.getC2DimData();
              int n_lay = core.Globals.getIntValue(c2map.get("N_LAY"));
              double d1_c = core.Globals.getDoubleValue(c2map.get("D1_C"));
              double d2_c = core.Globals.getDoubleValue(c2map.get("D2_C"));
              // Here the drawing is done before the reversal for families "4" and "8". The preview
              // shows the catalogue order, while the module stores the reversed arrays.
              if (d2_c > 0) {
                this.refreshCompIngen(c2data, c2dimdata, new double[] {d1_c, d2_c},
                                      n_lay);
              }
              else {
                GE_CompR.setBounds(new Rectangle(545, 20, 120, 120));
                GE_CompR.setBorder(border1);
                GE_CompR.drawElements(c2data, c2dimdata, n_lay, 1);
              }
              if (comp[0].equals("4") || comp[0].equals("8")) {

                c2data = this.reverseArray(c2data);
                c2dimdata = this.reverseArray(c2dimdata);

              }
              String componentName = (String) c2map.get(nomc);
              // U_C must be a Double in the map, or this cast fails.
              double valu = ( (Double) c2map.get("U_C")).doubleValue();
              String uu = df2.format(valu);
              jFTF_valeurU.setValue(c2map.get("U_C"));

              // The catalogue result is turned into a fresh DMpr_ValU so it is stored the same way
              // as a U-tool result.
              datamodule = new DMpr_ValU();

              datamodule.setDlgData(c2data);
              datamodule.setDlgd(c2dimdata);
              datamodule.setNLay(n_lay);
              datamodule.setRAie( (float[]) c2map.get("RAIE"));
              datamodule.setDimRS( (double[]) c2map.get("RSDIM"));
              datamodule.setComponentName(componentName);

              datamodule.setCoucheCh(core.Globals.getIntValue(c2map.get("CH_C")));

              datamodule.setPontTherm( (double[]) c2map.get("PT"));

              datamodule.setValeurU(valu);

              // collect the material of both material columns of every layer
              String coderef = "";
              String tmp = "";
              for (int i = 0; i < n_lay; i++) {
                for (int j = 0; j < 2; j++) {
                  if (j == 0) {
                    if (i < 10)
                      tmp = "_0";
                    else
                      tmp = "_";
                  }
                  else if (i < 10) {
                    tmp = "2_0";
                  }
                  else {
                    tmp = "2_";
                  }
                  coderef = (String) c2map.get("REF_M4" + tmp + (i + 1));
                  if (coderef != null) {
                    coderef = coderef.trim();
                    if (!coderef.equals("")) {
                      datamodule.setDataM4P( ( (String[]) (Ecad2007.
                          getMatLibrary()).get(coderef)));
                    }
                  }
                }
              }

              dataM4P = datamodule.getDataM4P();
              if (datamodule != null && !datamodule.equals(prevdatamodule)) {
                datamodule.setComponentCode(componentCode);

                String[] item = {componentCode, componentName, uu};

                // Unlike the U-tool path, rows are inserted under the explicit code with argument
                // 7.
                if ( (datamodule).insertRowsInProjectTable(componentCode, 7) &&
                    (componentUtils.flagExists(2) ||
                     componentUtils.flagExists(32)
                     )) {

                  pr_composants.insertMaterialIntoTable(dataM4P);
                  jCb_composants.addItem(item);
                  componentUtils.removeFlag(34);
                }
                else {
                  componentCode = datamodule.getComponentCode();

                }

                Ecad2007.eraseDMpr_Comp();
                if (this.datamodule == null) {
                  prevdatamodule = null;
                }
                else {

                  prevdatamodule = datamodule.clone();
                }

              }

              componentUtils.setFlag(256);
              jCb_composants.setSelectedId(componentCode);
              componentUtils.removeFlag(256);
              jB_composants_modifier.setEnabled(true);
            }
          }
          else if (jCb_composants.getSelectedIndex() > 2) {
            String tmpcc = "";
            if (datamodule != null) {
              tmpcc = datamodule.getComponentCode();
            }
            // A stored component is reloaded unless flag 1 is set and the current module already
            // belongs to the selected id.
            if (!componentUtils.flagExists(1) || !tmpcc.equals(id)) {
              // the loaded data module is dropped unless it belongs to the selected component
              if (datamodule != null) {
                // A new five-part code that starts with "-" and has unsaved changes is dropped, as
                // is any module for another id. Both cases reload from the project.
                if (tmpcc.startsWith("-") && tmpcc.split(",").length == 5 &&
                    !datamodule.equals(prevdatamodule)) {
                  datamodule = null;
                }
                if (!tmpcc.equals(id)) {
                  datamodule = null;
                }
              }
              if (datamodule == null) {
                datamodule = new DMpr_ValU(Globals.PROJECT_NAME, id);
              }
              // The copy is taken right after loading, so later edits compare against the stored
              // state.
              prevdatamodule = datamodule.clone();
              Object data[][] = (Object[][]) (Object[][]) datamodule.
                  getDlgData();
              String[][] dd = datamodule.getDlgd();
              int n_lay = datamodule.getNLAY();
              double[] rs = datamodule.getDimRS();
              jFTF_valeurU.setValue(new Double(datamodule.getValeurU()));
              if (comp[0].equals("4") || comp[0].equals("8")) {

                data = this.reverseArray(data);
                dd = this.reverseArray(dd);

              }
              // Without layer data nothing is drawn and the status bar is not refreshed. The code
              // and the edit button are still updated.
              if (data != null && dd != null) {
                Map fullCatM4 = Ecad2007.getMatLibrary();
                if (Ecad2007.getProjectMatLibrary() != null &&
                    Ecad2007.getProjectMatLibrary().size() > 0) {
                  fullCatM4.putAll(Ecad2007.getProjectMatLibrary());
                }
                if (datamodule.getDimRS()[1] > 0) {
                  this.refreshCompIngen(data, dd, rs, n_lay);
                }
                else {
                  GE_CompR.setBounds(new Rectangle(545, 20, 120, 120));
                  GE_CompR.setBorder(border1);
                  GE_CompR.refreshCatalog(fullCatM4);
                  GE_CompR.drawElements(data, dd, n_lay, 1);
                }
                this.refreshStatusBar(datamodule);
              }
              componentCode = jCb_composants.getSelectedId();
              jB_composants_modifier.setEnabled(true);
            }
          }

        }
        else if (comp[1].equals("2")) {
          Map<String, String[]> data = null;
          Map<String, Object> fenval = null;
          // fmap holds one material row per window table. Its last cell is replaced by a free
          // reference of that table.
          Map<String, String[]> fmap = new HashMap(4);
          String[] fen = null;
          // Each of these four tables must be present in the returned materials. A missing one
          // leaves fen null in the loop.
          String[] tables = {"m1_ver", "m2_cad", "m3_voil", "m6_icl"};
          if (jCb_composants.getSelectedIndex() == 1) {
            //Outil U fenêtre
            dlgFenetreU = new
                DlgFenetreU(this, this.ti_valu_fen,
                            true,
                            new String[] {
                            Globals.PROJECT_NAME, "-" + this.componentCode});
            String[] refs = null;
            refs = componentCode.split(",");
            dlgFenetreU.setElementTitle(this.gen_trad.getCodeLan("comp") + " " +
                                        refs[4]);
            dlgFenetreU.setVisible(true);
            exitstate = dlgFenetreU.getExitState();
            if (exitstate == 0) {
              fenmap = null;
              componentUtils.setFlag(16);
              componentUtils.removeFlag(8);
              jCb_composants.setSelectedIndex(jcbCompPrevIndex);

            }
            else if (exitstate == 2) {
              componentUtils.setFlag(8);
              componentUtils.removeFlag(16);
              if (pr_composants.componentExists(componentCode)) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              fenmap = dlgFenetreU.getValues();

              GE_CompR.drawWindow( (Double) fenmap.get("FF_C"),
                                  (Double) fenmap.get("FC_C"));
              GE_CompR.repaint();
              String componentName = (String) fenmap.get("NOM_C");
              // The U value uses two decimals. G_C is shown as a whole percentage, so 0.6 gives
              // "60".
              String[] temp = new String[] {
                  df2.format(core.Globals.getDoubleValue(fenmap.get("U_C"))),
                  df0.format(core.Globals.getDoubleValue(fenmap.get("G_C")) *
                             100)};
              data = dlgFenetreU.getMaterials();
              fenval = dlgFenetreU.getValues();

              if (data != null) {
                for (int i = 0; i < tables.length; i++) {
                  fen = data.get(tables[i]);
                  fen[fen.length - 1] = this.pr_composants.
                      getFirstFreeRefInDataMxP(tables[i], "00");
                  fmap.put(tables[i], fen);
                }
              }
              // Window data is written only when it differs from the last write. prevfenmap keeps
              // the same map object, not a copy.
              if (data != null && fenmap != null && !fenmap.equals(prevfenmap)) {
                pr_composants.insertMaterialIntoWindowTable(fmap);
                pr_composants.insertComponentIntoWindowTable(this.componentCode,
                    data, fenval);
                Ecad2007.eraseDMpr_Comp();
                prevfenmap = fenmap;

              }
              // The field is set from the formatted text, so it holds the value rounded to two
              // decimals.
              this.jFTF_valeurU.setValue(new Double(temp[0]));
              jCb_composants.addItem(new String[] {componentCode, componentName,
                                     temp[0],
                                     temp[1]});
              componentUtils.setFlag(256);
              jCb_composants.setSelectedId(componentCode);
              componentUtils.removeFlag(256);

              jB_composants_modifier.setEnabled(true);
            }

          }
          else if (jCb_composants.getSelectedIndex() == 2) {
            dlgComp = new
                DlgComp(this,
                        this.oce_trad.getCodeLan("translucides"), true,
                        componentCode, 8);
            dlgComp.setVisible(true);
            exitstate = dlgComp.getExitState();
            if (exitstate == 0) {
              componentUtils.setFlag(64);
              componentUtils.removeFlag(32);
              jCb_composants.setSelectedIndex(jcbCompPrevIndex);
            }
            else {
              componentUtils.setFlag(32);
              componentUtils.removeFlag(64);
              if (pr_composants.componentExists(componentCode)) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              fenmap = dlgComp.getC1Values();
              data = dlgComp.getC1Materials();
              GE_CompR.drawWindow( (Double) fenmap.get("FF_C"),
                                  (Double) fenmap.get("FC_C"));
              GE_CompR.repaint();
              String componentName = (String) fenmap.get("NOM_C");
              String[] temp = new String[] {
                  df2.format(core.Globals.getDoubleValue(fenmap.get("U_C"))),
                  df0.format(core.Globals.getDoubleValue(fenmap.get("G_C")) *
                             100)};
              this.jFTF_valeurU.setValue(new Double(temp[0]));
              jCb_composants.addItem(new String[] {componentCode, componentName,
                                     temp[0],
                                     temp[1]});
              if (data != null) {
                for (int i = 0; i < tables.length; i++) {
                  fen = data.get(tables[i]);
                  fen[fen.length - 1] = this.pr_composants.
                      getFirstFreeRefInDataMxP(tables[i], "00");
                  fmap.put(tables[i], fen);
                }
              }
              // The catalogue path also requires flag 32, which is cleared after the write.
              if (data != null && fenmap != null &&
                  componentUtils.flagExists(32) && !fenmap.equals(prevfenmap)) {
                pr_composants.insertMaterialIntoWindowTable(fmap);
                pr_composants.insertComponentIntoWindowTable(this.componentCode,
                    data, fenmap);
                componentUtils.removeFlag(32);
                Ecad2007.eraseDMpr_Comp();
                prevfenmap = fenmap;
              }
              componentUtils.setFlag(256);
              jCb_composants.setSelectedId(componentCode);
              componentUtils.removeFlag(256);

              jB_composants_modifier.setEnabled(true);
            }
          }
          else if (jCb_composants.getSelectedIndex() > 2) {

            // A stored window is rebuilt from the combo columns: column 1 holds U and column 2
            // holds g. The frame factors come from the table.
            componentCode = jCb_composants.getSelectedId();
            fenmap = new HashMap(11);
            fenmap.put("NOM_C", jCb_composants.getSelectedItem(0).toString());
            fenmap.put("U_C",
                       new Double(jCb_composants.getSelectedItem(1).toString()));
            fenmap.put("G_C",
                       new Double(jCb_composants.getSelectedItem(2).toString()));
            double ff = pr_composants.getComponentFF_C(componentCode);
            double fc = pr_composants.getComponentFC_C(componentCode);
            fenmap.put("FF_C", new Double(ff));
            fenmap.put("FC_C", new Double(fc));
            this.jFTF_valeurU.setValue(fenmap.get("U_C"));

            GE_CompR.drawWindow(ff, fc);
            GE_CompR.repaint();
            jB_composants_modifier.setEnabled(true);
          }
        }
        else if (comp[1].equals("4")) {

          if (jCb_composants.getSelectedIndex() == 0) {
            // Manual entry for a thermal bridge needs a neighbour list from the parent code. If
            // the list is empty, nothing is created.
            String[][] ccblist = getColumnComboBoxList(this.parentCode);
            if (ccblist != null && ccblist.length > 0) {
              pmap = new HashMap(1);
              jCb_voisinage.loadValues(ccblist);
              jCb_voisinage.setEditable(false);
              jCb_voisinage.setSelectedIndex(0);

              this.createComponentManually();
            }

          }
          else if (jCb_composants.getSelectedIndex() == 1) {
            dlgComp = new
                DlgComp(this, this.oce_trad.getCodeLan("pt_lin"), true, componentCode,
                        8);
            dlgComp.setVisible(true);
            exitstate = dlgComp.getExitState();
            if (exitstate == 0) {
              componentUtils.setFlag(64);
              componentUtils.removeFlag(32);
              jCb_composants.setSelectedIndex(jcbCompPrevIndex);
            }
            else {
              componentUtils.setFlag(32);
              componentUtils.removeFlag(64);
              if (pr_composants.componentExists(componentCode)) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              else if (comp.length == 5 && comp[4].equals("0")) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              pmap = dlgComp.getC3Values();
              GE_CompR.drawImageIcon( (ImageIcon) pmap.get("IMG"));

              String componentName = (String) pmap.get(nomc);
              String uu = df2.format(core.Globals.getDoubleValue(pmap.get("U_C")));

              String prevComponentCode = componentCode;
              // A null result keeps the earlier code so the combo can still be selected.
              componentCode = pr_composants.insertComponentIntoHeatBridgeTable(
                  componentCode, pmap);
              if (componentCode == null) {
                componentCode = prevComponentCode;
              }
              componentUtils.removeFlag(32);

              Ecad2007.eraseDMpr_Comp();

              jFTF_valeurU.setValue(pmap.get("U_C"));

              // The item is added only when the code is not yet in the cached table, which is
              // dropped just above.
              if (!pr_composants.componentExists(componentCode))
                jCb_composants.addItem(new String[] {componentCode, componentName,
                                       uu});
              componentUtils.setFlag(256);
              jCb_composants.setSelectedId(componentCode);
              componentUtils.removeFlag(256);

              Ecad2007.eraseDMpr_Comp();

            }

          }
          else if (jCb_composants.getSelectedIndex() > 1) {
            id = jCb_composants.getSelectedId();
            Object[] component = pr_composants.getComponent(id);
            // Column 7 of the component row holds the icon and column 4 holds U.
            ImageIcon ic = (ImageIcon) component[7];
            jFTF_valeurU.setValue(component[4]);

            prevpmap = pmap;
            pmap = new HashMap(1);
            pmap.put("U_C", component[4]);
            GE_CompR.drawImageIcon(ic);
            GE_CompR.repaint();
            componentCode = jCb_composants.getSelectedId();
            String[] cc = componentCode.split(",");
            // A positive third code part means a linked element. Its columns 15 to 17 build the
            // "a,b,c" code whose neighbours fill the second combo.
            int id_v = core.Globals.getIntValue(cc[2]);
            if (id_v > 0) {
              String componentCodeE_nc = "";
              Object[] cref = pr_composants.getComponentByBitWiseCheck(
                  componentCode, 4);
              if (cref != null) {
                componentCodeE_nc = core.Globals.getShortValue(cref[15]) + ",";
                componentCodeE_nc += core.Globals.getShortValue(cref[16]) + ",";
                componentCodeE_nc += core.Globals.getShortValue(cref[17]);

              }
              String[][] ccblist = getColumnComboBoxList(componentCodeE_nc);
              if (ccblist != null && ccblist.length > 0) {
                jCb_voisinage.loadValues(ccblist);
                jCb_voisinage.setEditable(false);
                jCb_voisinage.setSelectedIndex(0);
              }

            }
          }
        }
        else if (comp[1].equals("8")) {
          if (jCb_composants.getSelectedIndex() == 0) {
            String[][] ccblist = getColumnComboBoxList(this.parentCode);
            if (ccblist != null && ccblist.length > 0) {
              pmap = new HashMap(1);
              jCb_voisinage.loadValues(ccblist);
              jCb_voisinage.setEditable(false);
              jCb_voisinage.setSelectedIndex(0);

              this.createComponentManually();
            }

          }
          // This test is not chained to the index 0 branch. After manual entry the index is tested
          // again, and the final else runs only for indexes above 1.
          if (jCb_composants.getSelectedIndex() == 1) {
            dlgComp = new
                DlgComp(this,
                        this.oce_trad.getCodeLan("pt_pt"), true,
                        componentCode, 8);
            dlgComp.setVisible(true);
            exitstate = dlgComp.getExitState();
            if (exitstate == 0) {
              componentUtils.setFlag(64);
              componentUtils.removeFlag(32);
              jCb_composants.setSelectedIndex(jcbCompPrevIndex);
            }
            else {
              componentUtils.setFlag(32);
              componentUtils.removeFlag(64);
              if (pr_composants.componentExists(componentCode)) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              else if (comp.length == 5 && comp[4].equals("0")) {
                componentCode = pr_composants.getFirstFreeComponentRef(
                    componentCode);
              }
              pmap = dlgComp.getC4Values();
              GE_CompR.drawImageIcon( (ImageIcon) pmap.get("IMG"));

              String componentName = (String) pmap.get(nomc);
              String uu = df2.format(core.Globals.getDoubleValue(pmap.get("U_C")));

              String prevComponentCode = componentCode;
              componentCode = pr_composants.insertComponentIntoHeatBridgeTable(
                  componentCode, pmap);
              if (componentCode == null) {
                componentCode = prevComponentCode;
              }
              componentUtils.removeFlag(32);

              Ecad2007.eraseDMpr_Comp();

              jFTF_valeurU.setValue(pmap.get("U_C"));

              jCb_composants.addItem(new String[] {componentCode, componentName,
                                     uu});
              componentUtils.setFlag(256);
              jCb_composants.setSelectedId(componentCode);
              componentUtils.removeFlag(256);

              Ecad2007.eraseDMpr_Comp();

            }

          }
          else if (jCb_composants.getSelectedIndex() > 1) {
            // This reads the id taken at entry. The family "4" branch re-reads it from the combo.
            Object[] component = pr_composants.getComponent(id);
            ImageIcon ic = (ImageIcon) component[7];
            jFTF_valeurU.setValue(component[4]);

            prevpmap = pmap;
            pmap = new HashMap(1);
            pmap.put("U_C", component[4]);
            GE_CompR.drawImageIcon(ic);
            GE_CompR.repaint();
            componentCode = jCb_composants.getSelectedId();
            String[] cc = componentCode.split(",");
            int id_v = core.Globals.getIntValue(cc[2]);
            if (id_v > 0) {
              String componentCodeE_nc = "";
              Object[] cref = pr_composants.getComponentByBitWiseCheck(
                  componentCode, 4);
              if (cref != null) {
                componentCodeE_nc = core.Globals.getShortValue(cref[15]) + ",";
                componentCodeE_nc += core.Globals.getShortValue(cref[16]) + ",";
                componentCodeE_nc += core.Globals.getShortValue(cref[17]);

              }
              String[][] ccblist = getColumnComboBoxList(componentCodeE_nc);
              if (ccblist != null && ccblist.length > 0) {
                jCb_voisinage.loadValues(ccblist);
                jCb_voisinage.setEditable(false);
                jCb_voisinage.setSelectedIndex(0);
              }

            }
          }
        }
      }
      this.drawGSIA(null);
    }
    else if (ie.getSource() == jCb_voisinage) {
      this.drawGSIA(null);
    }
    else if (ie.getSource() == jCb_ombrages) {
      int selectedIndex = jCb_ombrages.getSelectedIndex();
      // Indexes 0 and 1 are not editable shades, so the edit button is disabled.
      if (selectedIndex < 2) {
        jB_ombrages_modifier.setEnabled(false);
      }
      else {
        // Index 2 creates a new shade for this zone. parent must be an InternalMainFrame for the
        // title.
        if (selectedIndex == 2) {
          jB_ombrages_modifier.setEnabled(true);

          DlgShade dlgShade = new
              DlgShade(this,
                       Ecad2007.getTraduction("mf").getCodeLan("shade") + ":" +
                       this.gen_trad.getCodeLan("zone") +
                       ( (InternalMainFrame) parent).getIdZone(),
                       true, -1);
          dlgShade.setVisible(true);
          int exitstate = dlgShade.getExitState();
          jB_ombrages_modifier.setEnabled(false);
          if (exitstate == 2) {
            String nom = dlgShade.getName();
            ID_O = dlgShade.getId();
            // The new entry holds id, name, AOH and ASF, which is the column order of the shading
            // combo.
            String ombrage[] = new String[] {String.valueOf(ID_O), nom,
                dlgShade.
                getAOH(), dlgShade.getASF()};
            jCb_ombrages.addItem(ombrage);
            jCb_ombrages.setSelectedItem(ombrage);
            // Clearing the shade cache and recalculating makes the main frame use the new shade.
            Ecad2007.dataO = null;
            // It stores 2, the "new" action index, not the index of the added item.
            jcbShadePrevIndex = selectedIndex;

            Ecad2007.getMainFrame().updateCalc();
          }
          else if (exitstate == 0) {
            jCb_ombrages.setSelectedIndex(jcbShadePrevIndex);
          }
        }
        else {
          jB_ombrages_modifier.setEnabled(true);
        }
      }
    }
  }

  /**
   * Forwards button actions to the dialog.
   */
  class DlgElement_actionAdapter
      implements ActionListener {
    DlgElement adaptee;

    DlgElement_actionAdapter(DlgElement adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent ae) {

      Object object = ae.getSource();
      AbstractButton jb = null;
      // the listener is detached while the action runs so that it is not triggered again
      if (object instanceof AbstractButton) {
        jb = (AbstractButton) object;
        jb.removeActionListener(this);

      }
      adaptee.actionPerformed(ae);
      if (jb != null) {
        // The listener is re-added even when the source was detached, so it is attached once after
        // each action.
        jb.addActionListener(this);

      }

    }

  }

  /**
   * Routes focus events to the private dialog handlers.
   */
  class DlgElement_focusAdapter
      extends FocusAdapter {
    DlgElement adaptee;

    DlgElement_focusAdapter(DlgElement adaptee) {
      this.adaptee = adaptee;
    }

    public void focusGained(FocusEvent fe) {
      adaptee.focusGained(fe);
    }

    public void focusLost(FocusEvent fe) {
      adaptee.focusLost(fe);
    }

  }

  /**
   * Routes combo selection changes to the dialog handler.
   */
  class DlgElement_itemAdapter
      implements ItemListener {
    DlgElement adaptee;

    DlgElement_itemAdapter(DlgElement adaptee) {
      this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent ie) {
      adaptee.itemStateChanged(ie);
    }

  }

}
