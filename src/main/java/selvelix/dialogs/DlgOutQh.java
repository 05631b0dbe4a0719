package selvelix.dialogs;

import core.Config;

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

import eltador.Out_Qh;

/**
 * Dialog Qh
 */

public class DlgOutQh extends JDialog{

	// Objet details des variables globales
  Globals globals = new Globals();

  // Objet pour propriétés
  transient Config config = new Config(System.getProperty("conf.file.name"));

  Out_Qh out_qh = new Out_Qh();

  // fontes globals
  Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
  Font FT_BOLD = new Font("Dialog", Font.BOLD, 11);
  Font FT_STAND1 = new Font("Dialog", Font.PLAIN, 11);
  Font font = new Font("Dialog", Font.PLAIN, 11);  // pas utilise
  String className;

  private JLabel jLa_Qh = new JLabel();
  private JLabel jLa_QhUnit = new JLabel();

  double Qh = 0;

  String txt_Qh = "Demande de chaleur";
  String unit = "MJ/m\u00b2";

  public DlgOutQh() {
    // As in the other dialogs, jbInit runs twice through this constructor.
    this(null, "", false);

    try {
      jbInit();
    } catch (Exception ex) {
      Ecad2007.trace(ex);
    }
  }

  // Méthode de construction
  public DlgOutQh(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    try {
      jbInit();
    } catch (Exception ex) {
      Ecad2007.trace(ex);
    }
  }

  // Contruction fenetre et objets
  private void jbInit() throws Exception {
    // Null layout: the 313×179 size matches the out_qh area (2,25,300,120) plus the top label row
    // and the window frame.
    this.setSize(new Dimension(313,179));
    this.setResizable(false);
    this.addWindowListener(new DlgOutQh_windowAdapter(this));

    // mise à jour unité si Cauculmode <7 (Q en MJ/m2)
    if (Ecad2007.getCalcmod()<7) unit = "MJ/m\u00b2"; 
    else unit = "kWh/m\u00b2";
    

    Container contentPane = this.getContentPane();
    contentPane.setLayout(null);

    // Variables par defaut
    if (globals != null) {
      FT_STAND = globals.FT_STAND1;
      FT_BOLD = globals.FT_BOLD1;

      // nom de la classe. Ne pas changer valeur !!
      className = this.getClass().getName();
      // The simple class name "DlgOutQh" is the key for the saved window position.
      className = className.substring(className.lastIndexOf(".") + 1);
    }

    // Text Description et Unité
    jLa_Qh.setFont(FT_STAND);
    // The label text stays empty until the first repaint fills in the translated text.
    jLa_Qh.setBounds(new Rectangle(5, 5, 130, 20));

    jLa_QhUnit.setText("["+unit+"]");
    jLa_QhUnit.setFont(FT_STAND);
    jLa_QhUnit.setBounds(new Rectangle(215, 5, 85, 20));
    jLa_QhUnit.setHorizontalAlignment(SwingConstants.RIGHT);

    out_qh.setBounds(new Rectangle(2, 25, 300, 120));

    contentPane.add(out_qh, null);
    this.getContentPane().add(jLa_QhUnit, null);
    this.getContentPane().add(jLa_Qh, null);
    
  // Lecture de la position de la fenetre. Restauration de sa place à l'ouverture
  globals.setLocation(this, config.getPropertyString("properties", "pos",
                                           new String[] {className}));
  }

// Definition de Qh
  public void setListQh(double Qh) {
        this.Qh=Qh;
        // The value is kept in the dialog and also passed to the component.
        out_qh.setListQh(Qh);
   }

   // Actualisation des valeurs du canevas lors du pass du systeme
  public void repaint() {
    // 0 means MJ when the calc mode is below 7, and 1 means kWh. out_qh is told the unit as well,
    // so the label and the drawn values agree.
    int units=0;

    // mise à jour unité si Cauculmode <7 (Q en MJ/m2)
    if (Ecad2007.getCalcmod()<7) {
      unit = "MJ/m\u00b2";
      units=0;
    }
    else {
      unit = "kWh/m\u00b2";
      units=1;
    }
    jLa_QhUnit.setText("["+unit+"]");
    out_qh.setUnits(units);

    // The title and the label are translated on every repaint because the language can change at
    // runtime.
    String titre=Ecad2007.getTraduction("mf").getCodeLan("dlg_outQh");
    this.setTitle(titre);

    txt_Qh = Ecad2007.getTraduction("out").getCodeLan("Qh_La_Q");
    jLa_Qh.setText(txt_Qh);

    super.repaint();
  }

  public void setFLim(double f_lim){
    out_qh.setFLim(f_lim);
  	}

// Definition de Qhli
  public void setQhli(double Qhli) {
    out_qh.setQhli(Qhli);
    }

    // Sauvegarde de la position de la fenetre dans la configuration
  public void close(){
    String location = String.valueOf(this.getLocation().x) + "," + String.valueOf(this.getLocation().y);
    // The configuration is reloaded before saving. dispose runs after the save, so the position is
    // stored even when close is called directly.
    config = new Config(System.getProperty("conf.file.name"));
    config.setPropertyString("properties", "pos", new String[]
                             {className}, location);
    dispose();
  }                             
  
  private void windowClosing(WindowEvent we){
    close();
    }
  
  class DlgOutQh_windowAdapter extends WindowAdapter {
	  DlgOutQh adaptee;
	  DlgOutQh_windowAdapter(DlgOutQh adaptee) {
      this.adaptee = adaptee;
    }
	  public void windowClosing(WindowEvent we) {
      adaptee.windowClosing(we);
    }
    }
  }
