package selvelix.dialogs;

import core.Config;

import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import eltador.Out_Tableau;

public class DlgOutTableau extends JDialog {

  // Objet details des variables globales
  Globals globals = new Globals();

  // Objet pour propriétés
  transient Config config = new Config(System.getProperty("conf.file.name"));

  // fontes globals
  Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
  Font FT_BOLD = new Font("Dialog", Font.BOLD, 11);
  Font FT_STAND1 = new Font("Dialog", Font.PLAIN, 11);
  Font font = new Font("Dialog", Font.PLAIN, 11);  // pas utilise
  String className;

  private JLabel jLa_Q = new JLabel();
  private JLabel jLa_QUnit = new JLabel();

  Out_Tableau out_tableau = new Out_Tableau();

  String txt_tableau_La_Q = "Tableau mensuel";
  DM_Trad out_trad;
  int units=0;

  public DlgOutTableau() {
    // This constructor also leads to jbInit running twice.
    this(null, "", false);

    try {
      jbInit();
    } catch (Exception ex) {
      Ecad2007.trace(ex);
    }
  }

  // Méthode de construction
  public DlgOutTableau(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    try {
      jbInit();
    } catch (Exception ex) {
      Ecad2007.trace(ex);
    }
  }

  // Contruction fenetre et objets
  private void jbInit() throws Exception {
    this.setSize(new Dimension(554, 238));
    this.setResizable(false);
    this.addWindowListener(new DlgOutTableau_windowAdapter(this));

    Container contentPane = this.getContentPane();
    contentPane.setLayout(null);

    // The unit is local here: it is MJ/m² when the calc mode is below 7 and kWh/m² from 7 up, and
    // it is recomputed in repaint.
    String unit = "MJ/m\u00b2";
    // mise à jour unité si Cauculmode <7 (Q en MJ/m2)
    if (Ecad2007.getCalcmod()>=7)
      unit = "kWh/m\u00b2";

    // Variables par defaut
    if (globals != null) {
      FT_STAND = globals.FT_STAND1;
      FT_BOLD = globals.FT_BOLD1;

      // nom de la classe. Ne pas changer valeur !!
      className = this.getClass().getName();
      // The simple class name "DlgOutTableau" is the key for the saved window position.
      className = className.substring(className.lastIndexOf(".") + 1);
    }

    out_tableau.setFont(FT_STAND);

    // Text Description et Unité
    jLa_Q.setText(txt_tableau_La_Q);
    jLa_Q.setFont(FT_STAND);
    jLa_Q.setBounds(new Rectangle(5, 5, 110, 20));

    jLa_QUnit.setText("["+unit+"]");
    jLa_QUnit.setFont(FT_STAND);
    jLa_QUnit.setBounds(new Rectangle(470, 5, 70, 20));
    jLa_QUnit.setHorizontalAlignment(SwingConstants.RIGHT);

    out_tableau.setBounds(new Rectangle(2, 25, 540, 180));
    // setSize overrides the 540×180 set by setBounds just above, so the final size is 541×181.
    out_tableau.setSize(new Dimension(541, 181));

    contentPane.add(out_tableau, null);
    this.getContentPane().add(jLa_QUnit, null);
    this.getContentPane().add(jLa_Q, null);

    // Lecture de la position de la fenetre. Restauration de sa place à l'ouverture
    globals.setLocation(this, config.getPropertyString("properties", "pos",
                                           new String[] {className}));
  }

  // Ventilation des valeurs dans le canevas Out_Tableau
  public void setVal(double[] QtM, double[] QvM, double[] QsM, double[] QpM, double[] QeM, double[] FapM){

  	out_tableau.setVal(QtM, QvM, QsM, QpM, QeM, FapM);

    }


  // Actualisation des valeurs du canevas lors du pass du systeme
  public void  repaint(){
    String unit = "MJ/m\u00b2";
    // mise à jour unité si Cauculmode <7 (Q en MJ/m2)
    if (Ecad2007.getCalcmod()>=7)
      unit = "kWh/m\u00b2";
    
    
    jLa_QUnit.setText("["+unit+"]");
    
    String titre=Ecad2007.getTraduction("mf").getCodeLan("dlg_outTableau");
    this.setTitle(titre);

    txt_tableau_La_Q = Ecad2007.getTraduction("out").getCodeLan("tableau_La_Q");
    jLa_Q.setText(txt_tableau_La_Q);

    super.repaint();
  }

  // Transmission de la SRE au tableau
  public void setUnit(double SRE){
   out_tableau.setUnit(SRE);
  }

  // Noms des mois
  public void setNomMois(String nomMois[]){
    out_tableau.setNomMois(nomMois);
  }

  private void windowClosing(WindowEvent we){
  // Sauvegarde de la position de la fenetre dans la configuration
  String location = String.valueOf(this.getLocation().x) + "," + String.valueOf(this.getLocation().y);
  // The configuration is reloaded before the position is written. The dialog is not disposed here.
  config = new Config(System.getProperty("conf.file.name"));
  config.setPropertyString("properties", "pos", new String[]
                           {className}, location);
  }
  
  class DlgOutTableau_windowAdapter extends WindowAdapter {
	  DlgOutTableau adaptee;
	  DlgOutTableau_windowAdapter(DlgOutTableau adaptee) {
    	this.adaptee = adaptee;
    	}
	  public void windowClosing(WindowEvent we) {
    	adaptee.windowClosing(we);
    	}
  	}
}
