/*
 * Shows one results window with a monthly chart drawn by Out_Graph, a five-row colour legend under
 * it and an energy unit label. jbInit builds the whole window at construction time: it picks MJ or
 * kWh from the calculation mode and loads translated texts. It also takes the first five graph
 * colours for the legend swatches and restores the window position saved under the short class
 * name. Callers push monthly arrays through setValeurs, and repaint refreshes the graph, the unit
 * and the legend texts. Closing the window writes its position back to the configuration file.
 */
package selvelix.dialogs;

import core.Config;

import selvelix.DM_Trad;
import selvelix.DM_Trad_SIA;
import selvelix.Ecad2007;
import selvelix.Globals;
import selvelix.printdlg.PrtSIA;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import eltador.Out_Graph;

/**
 * Dialog Diagramme de la fenêtre des resultats
 */

public class DlgOutGraph extends JDialog {

	private static final long serialVersionUID = 1L;
	
	// Objet details des variables globales
    Globals globals = new Globals();

    // Objet pour propriétés
    transient Config config = new Config(System.getProperty("conf.file.name"));

    Out_Graph out_graph = new Out_Graph();

    // Fontes globals
    Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
    Font FT_BOLD = new Font("Dialog", Font.BOLD, 11);
    Font FT_STAND1 = new Font("Dialog", Font.PLAIN, 11);
    Font font = new Font("Dialog", Font.PLAIN, 11);  // pas utilise

    String className;
    /**
     * Only the energy part of the unit is kept here; the label adds "/m²" itself, so "MJ" is shown
     * as "[MJ/m²]".
     */
    String unit = "MJ";

    private JLabel jLa_Q = new JLabel();
    private JLabel jLa_QUnit = new JLabel();
    
    // Legendes descritions
    JLabel jLa_qv = new JLabel();
    JLabel jLa_qt = new JLabel();
    JLabel jLa_qs = new JLabel();
    JLabel jLa_qe = new JLabel();
    JLabel jLa_qh = new JLabel();

    // Legendes couleur
    JLabel jLa_qv_clr = new JLabel();
    JLabel jLa_qt_clr = new JLabel();
    JLabel jLa_qs_clr = new JLabel();
    JLabel jLa_qe_clr = new JLabel();
    JLabel jLa_qh_clr = new JLabel();

    // Traductions
    String txt_graph_La_Q = "Graphique mensuel";

    String txt_qv = "D\u00e9perditions par renouvelllement d'air";
    String txt_qt = "D\u00e9perditions par transmission";
    String txt_qs = "Gains solaires utiles";
    String txt_qe = "Gains internes utiles";
    String txt_qh = "Besoins de chaleur pour chauffage";

    DM_Trad out_trad;
    DM_Trad_SIA dm_tradSIA;
    PrtSIA prtSIA;

    public DlgOutGraph() {
        this(null, "", false);

        try {
            jbInit();
        } catch (Exception ex) {
            Ecad2007.trace(ex);
        }
    }

    // Méthode de construction
    public DlgOutGraph(Frame parent, String title, boolean modal) {
        // A failure inside jbInit is only traced, not thrown, so the dialog can come out partly
        // built, for example without legends or saved position.
        super(parent, title, modal);
        try {
            jbInit();
        } catch (Exception ex) {
            Ecad2007.trace(ex);
        }
    }

    // Contruction fenetre et objets
    private void jbInit() throws Exception {

        this.setResizable(false);
        // The location given here is only a default, because the saved position applied at the end
        // of jbInit moves the window again.
        this.setBounds(new Rectangle(10, 10, 400, 340));
        this.addWindowListener(new DlgOutGraph_windowAdapter(this));

        Container contentPane = this.getContentPane();
        // With no layout manager, every child below must get explicit bounds or it stays invisible
        // at size zero.
        contentPane.setLayout(null);
        contentPane.setBounds(new Rectangle(10, 10, 400, 320));

        // Variables par defaut
        if (globals != null) {
            // mise à jour unité si Cauculmode <7 (Q en MJ/m2)
            if (Ecad2007.getCalcmod()<7) unit = "MJ";
            else unit = "kWh";
            
            // Reste de Traduction
            out_trad = Ecad2007.getTraduction("out"); // traduction courant
            // Two translation tables are used: "out" gives the chart title and "jtable" gives the
            // legend descriptions.
            dm_tradSIA = Ecad2007.getTraduction_SIA("jtable");
 
            txt_graph_La_Q = out_trad.getCodeLan("graph_La_Q");
            // Each legend text is the translated description plus the symbol shown in the chart,
            // for example "... Qv"; the Qe text gets no suffix.
            txt_qv = dm_tradSIA.getCodeLan("$_Qv2") + " Qv";
            txt_qt = dm_tradSIA.getCodeLan("$_Qt2") + " Qt";
            txt_qs = dm_tradSIA.getCodeLan("$_Qs2") + " Qs*Fap";
            txt_qe = dm_tradSIA.getCodeLan("$_Qe2");
            txt_qh = dm_tradSIA.getCodeLan("$_Qh2") + " Qh";
            
            FT_STAND = globals.FT_STAND1;
            FT_BOLD = globals.FT_BOLD1;

            // nom de la classe. Ne pas changer valeur !!
            className = this.getClass().getName();
            // Keeps only the simple name, so "selvelix.dialogs.DlgOutGraph" becomes "DlgOutGraph".
            // It is the key for the saved position, so renaming the class loses stored positions.
            className = className.substring(className.lastIndexOf(".") + 1);
        };

        out_graph.setBounds(new Rectangle(2, 25, 360, 180));
        out_graph.setFont(FT_STAND);
        out_graph.addAdditionalToolTipTextWidth(10);

        // Retrouver couleurs de out_graph pour les legendes
        Color[] colors = out_graph.getColors();

        // Text Description et Unité
        jLa_Q.setText(txt_graph_La_Q);
        jLa_Q.setFont(FT_STAND);
        jLa_Q.setBounds(new Rectangle(5, 5, 150, 20));

        jLa_QUnit.setText("["+unit+"/m\u00b2]");
        jLa_QUnit.setFont(FT_STAND);
        jLa_QUnit.setBounds(new Rectangle(295, 5, 80, 20));
        jLa_QUnit.setHorizontalAlignment(SwingConstants.RIGHT);

        jLa_qv_clr.setBorder(BorderFactory.createEmptyBorder());
        jLa_qv_clr.setBounds(new Rectangle(5, 230, 30, 15));
        // The legend relies on getColors returning at least five colours in the order Qv, Qt, Qs,
        // Qe, Qh. A shorter array throws here, and the rest of jbInit is skipped.
        jLa_qv_clr.setBackground(colors[0]);
        jLa_qv_clr.setOpaque(true);

        jLa_qv.setText(txt_qv);
        jLa_qv.setFont(FT_STAND);
        jLa_qv.setBounds(new Rectangle(40, 230, 280, 15));

        // Ligne2
        jLa_qt_clr.setBorder(BorderFactory.createEmptyBorder());
        // Legend rows are 15 pixels apart (y = 230, 245, 260, 275, 290) and sit below the chart,
        // which ends at y = 205.
        jLa_qt_clr.setBounds(new Rectangle(5, 245, 30, 15));
        jLa_qt_clr.setBackground(colors[1]);
        jLa_qt_clr.setOpaque(true);

        jLa_qt.setText(txt_qt);
        jLa_qt.setFont(FT_STAND);
        jLa_qt.setBounds(new Rectangle(40, 245, 280, 15));

        // Ligne3
        jLa_qs_clr.setBorder(BorderFactory.createEmptyBorder());
        jLa_qs_clr.setBounds(new Rectangle(5, 260, 30, 15));
        jLa_qs_clr.setBackground(colors[2]);
        jLa_qs_clr.setOpaque(true);

        jLa_qs.setText(txt_qs);
        jLa_qs.setFont(FT_STAND);
        jLa_qs.setBounds(new Rectangle(40, 260, 280, 15));

        // Ligne4
        jLa_qe_clr.setBorder(BorderFactory.createEmptyBorder());
        jLa_qe_clr.setBounds(new Rectangle(5, 275, 30, 15));
        jLa_qe_clr.setBackground(colors[3]);
        jLa_qe_clr.setOpaque(true);

        jLa_qe.setText(txt_qe);
        jLa_qe.setFont(FT_STAND);
        jLa_qe.setBounds(new Rectangle(40, 275, 280, 15));

        // Ligne5
        jLa_qh_clr.setBorder(BorderFactory.createEmptyBorder());
        jLa_qh_clr.setBounds(new Rectangle(5, 290, 30, 15));
        jLa_qh_clr.setBackground(colors[4]);
        jLa_qh_clr.setOpaque(true);

        jLa_qh.setText(txt_qh);
        jLa_qh.setFont(FT_STAND);
        jLa_qh.setBounds(new Rectangle(40, 290, 280, 15));

        // Components are added only after all bounds, fonts and colours are set, so the window is
        // never shown half configured.
        contentPane.add(out_graph, null);
        contentPane.add(jLa_QUnit, null);
        contentPane.add(jLa_Q, null);

        contentPane.add(jLa_qv_clr, null);
        contentPane.add(jLa_qv, null);
        contentPane.add(jLa_qt_clr, null);
        contentPane.add(jLa_qt, null);
        contentPane.add(jLa_qs_clr, null);
        contentPane.add(jLa_qs, null);
        contentPane.add(jLa_qe_clr, null);
        contentPane.add(jLa_qe, null);
        contentPane.add(jLa_qh_clr, null);
        contentPane.add(jLa_qh, null);
      
        // Lecture de la position de la fenetre. Restauration de sa place à l'ouverture
        globals.setLocation(this, config.getPropertyString("properties", "pos",
                                           new String[] {className}));
    }

    // Les traductions changent au cours du programme
    private void setLanguage() {

        // Only the "out" table is fetched again. The legend texts still read from the dm_tradSIA
        // object taken in jbInit, so they follow whatever that object returns now.
        out_trad = Ecad2007.getTraduction("out"); // traduction courant
        prtSIA = new PrtSIA("jtable");
        
        txt_graph_La_Q = out_trad.getCodeLan("graph_La_Q");
        jLa_Q.setText(txt_graph_La_Q);

        txt_qv = dm_tradSIA.getCodeLan("$_Qv2") + " Qv";
        txt_qt = dm_tradSIA.getCodeLan("$_Qt2") + " Qt";
        txt_qs = dm_tradSIA.getCodeLan("$_Qs2") + " Qs*Fap";
        txt_qe = dm_tradSIA.getCodeLan("$_Qe2");
        txt_qh = dm_tradSIA.getCodeLan("$_Qh2") + " Qh";

        jLa_qv.setText(txt_qv);
        jLa_qt.setText(txt_qt);
        jLa_qs.setText(txt_qs);
        jLa_qe.setText(txt_qe);
        jLa_qh.setText(txt_qh);
    }

    public void setToolTipMode(boolean b_tip) {
        out_graph.setToolTipMode(b_tip);
    }

    // Ventilation des valeurs dans le canevas Out_Graph
    public void setValeurs(double[] QT, double[] QV, double[] QS, double[] QP, double[] QE,
                         double[] FAP) {
        // Arrays are passed through unchanged in Out_Graph's argument order, which differs from
        // the legend order (Qv, Qt, Qs, Qe, Qh).
        out_graph.setValeurs(QT, QV, QS, QP, QE, FAP);
    }

    // Actualisation des valeurs du canevas lors du pass du systeme
    public void repaint() {
        // Guards against a call that comes before the field initializers have run, for example
        // from the JDialog constructor, when out_graph is still null.
        if (out_graph != null) {
            out_graph.refresh();
          // mise à jour unité si Cauculmode <7 (Q en MJ/m2)
            if (Ecad2007.getCalcmod()<7) unit = "MJ";
            else unit = "kWh";
            jLa_QUnit.setText("["+unit+"/m\u00b2]");
            // Texts are reloaded on each repaint, so a language change shows up the next time the
            // window is repainted.
            setLanguage();
        }
    }

    /**
     * Stores the position as "x,y", for example "120,80", under the same className key that jbInit
     * reads.
     */
    private void windowClosing(WindowEvent we){
        // Sauvegarde de la position de la fenetre dans la configuration
        String location = String.valueOf(this.getLocation().x) + "," + String.valueOf(this.getLocation().y);
        // The configuration is re-read from the file named by the conf.file.name system property
        // before writing, so the write starts from the file's current contents, not from the copy
        // loaded at construction.
        config = new Config(System.getProperty("conf.file.name"));
        config.setPropertyString("properties", "pos", new String[]
                                 {className}, location);
      }
      
    /**
     * The inner adapter forwards the close event to the private windowClosing method, which only
     * an inner class can reach.
     */
    class DlgOutGraph_windowAdapter extends WindowAdapter {
		DlgOutGraph adaptee;
		DlgOutGraph_windowAdapter(DlgOutGraph adaptee) {
		  this.adaptee = adaptee;
		}
		public void windowClosing(WindowEvent we) {
		  adaptee.windowClosing(we);
		}
      }

}
