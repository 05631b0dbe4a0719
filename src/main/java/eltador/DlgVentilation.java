/*
 * Lets the user pick a heat-recovery entry and a ventilation-efficiency entry, each backed by a
 * numeric factor read from the active zone, and shows the fresh-air flow derived from both. jbInit
 * loads translated texts and the zone's factor arrays, fills the two combo models in the same
 * order as those arrays, then applies the zone's stored selection through setSelectedNvFv before
 * any item listener is attached. Each later selection change recomputes the flow with
 * getEffAirFlow and rewrites the result label. While shown, the dialog installs its own event
 * queue so Enter and Escape act as Ok and Cancel. Callers read getExitState, getSelectedNvFv and
 * getEffAirFlow once the dialog has closed.
 */
package eltador;

import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.EmptyStackException;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Dialog for picking a heat recovery type (nv) and a ventilation efficiency type (fv), showing the
 * resulting thermally active fresh-air flow. exitstate is 2 after Ok or Enter and 0 after Cancel,
 * Escape or the window's close button.
 */
public class DlgVentilation extends JDialog {
	private static final long serialVersionUID = 1L;
   /**
    * Copies of the constructor arguments; the JInternalFrame constructor passes them only to the
    * superclass, so there they keep these initial values.
    */
   boolean modal = false;
   String title = "";
   Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
   JPanel jPa_0 = new JPanel();
   JPanel jPa_1 = new JPanel();
   JButton jB_esc = new JButton();
   JButton jB_ok = new JButton();
   JLabel jLa_fv = new JLabel();
   JLabel jLa_nv = new JLabel();
   DlgVentilation_ComboBoxModel mo_nv;
   /**
    * Item i of this combo is column i of nv and carries factor f_nv[i], so a combo index, a text
    * index and a factor index are the same number.
    */
   JComboBox<VentilationItem []> jCb_nv; 
   
   DlgVentilation_ComboBoxModel mo_fv;
   JComboBox<VentilationItem []> jCb_fv;
  
   /**
    * Must hold at least six values: the combo model reads one factor per nv column, and getNvId
    * scans indices 0 to 5.
    */
   double [] f_nv; //nv-performance factor
   /**
    * Must hold at least five values, one per fv column; getFvId scans indices 0 to 4.
    */
   double [] f_fv; //fv-efficiency factor
   /**
    * Stored selection: the first character is the nv index and the text from position 2 onward is
    * the fv index, so a string whose first character is 3 and whose remainder from position 2 is 1
    * selects nv 3 and fv 1.
    */
   String nvfv;
   
   JLabel jLa_qth = new JLabel();
   JLabel jLa_qth_res = new JLabel();
   JLabel jLa_qth_res_unit = new JLabel("[m\u00B3/hm\u00B2]");

   Globals globals = new Globals();
   DM_Trad gen_trad;
   DM_Trad imf_trad;

   /**
    * Created and pushed by setVisible for each showing, then popped when the window closes.
    */
   transient DlgVentilation_EventQueue dlgNF_EQ;
   int exitstate = 0;

   /**
    * Initial texts; jbInit replaces each of them with the text that imf_trad or gen_trad returns
    * for its key.
    */
   String txt_nv = "<html><body>Rendement de la r&eacute;cup&eacute;ration de chaleur &eta;<sub>v</sub></body></html>"; 
   String txt_fv =  "Efficatit\u00E9 ventilation";
   String txt_qth = "<html><body>D&eacute;bit d'air neuf thermiquement actif</body></html>";
   
   String txt_nv_01 = "\u00C9changeur de chaleur \u00E0 plaque"; //nv content 
   String txt_nv_02 = "\u00C9changeur enthalpique"; 
   String txt_nv_03 = "Boucle de circulation de chauffage"; 
   String txt_nv_04 = "Appareils de ventilation"; 
   String txt_nv_05 = "Appareils de ventilation (enthalpie)"; 
   String txt_nv_06 = "Sans r\u00E9cup\u00E9ration de chaleur";
         
   String txt_nv_pop_01 = "<html><body>  <table><tr>   <td valign='top'>-</td>   <td '>Construction \u00E0 flux \u00E0 contre-courant ou crois\u00E9s</td></tr></table> </body></html>"; //nv popup
   String txt_nv_pop_02 = "<html><body>  <table><tr>   <td valign='top'>-</td>   <td align='left'>Roue, roue thermique, plaques</td></tr></table> </body></html>";
   String txt_nv_pop_03 = "<html><body>  <table><tr>   <td valign='top'>-</td>   <td align='left'>Boucle de circulation tuyau de chauffage</td></tr></table></body></html>";
   String txt_nv_pop_04 = "<html><body>  <table width='200px'><tr>   <td valign='top'>-</td>   <td>Ventilation dans s&eacute;jour et chambre &agrave; choucher, extracteurs dans salle de bains et WC</td></tr></table> </body></html>";
   String txt_nv_pop_05 = "<html><body>  <table width='200px'><tr align='left'>   <td valign='top'>-</td>   <td>Ventilation dans s&eacute;jour et chambre &agrave; choucher, extracteurs dans salle de bains et WC,transfert par entalpie</td></tr></table> </body></html>";
          
   String txt_fv_01 = "<html><body>Double flux, CO<sub>2</sub> ou HR</body></html>"; //fv content 
   String txt_fv_02 = "Simple ou double flux";
   String txt_fv_03 = "Double flux fixe ou fen\u00EAtres";
   String txt_fv_04 = "A\u00E9ration interne";
   String txt_fv_05 = "A\u00E9ration simple";
         
   String txt_fv_pop_01 = "<html><body>  <table width='200px'><tr>   <td valign='top'>-</td>   <td>Ventilation &agrave; double flux, &agrave; plusieurs vitesses r&eacute;gl&eacute;es en fonction du C0<sub>2</sub> ou de l'humidit\u00E9</td></tr></table> </body></html>"; //fv popup
   String txt_fv_pop_02 = "<html><body>  <table width='200px'><tr>"+
                          "\t<td valign='top'>-</td>"+
                          "\t<td>Ventilation &agrave; double flux - &agrave; plusieurs vitesses r&eacute;gl&eacute;es mnauellement</td>"+
                          "\t</tr><tr>"+
                          "\t<td valign='top'>-</td>"+
                          "\t<td>Ventilation &agrave; simple flux (avec compensation d'air par des entr&eacute;es d'air neuf), "+
                          "&agrave; plusieurs itesses r&eacute;gl&eacute;es en fonction due CO<sub>2</sub> ou de l'humidit&eacute;</td>"+
                          "</tr></table> </body></html>";
   String txt_fv_pop_03 = "<html><body>  <table width='200px'><tr>   <td valign='top'>-</td>   <td>Ventilation \u00E0 double flux, &agrave; vitesse unique sans r\u00E9glage du d&eacute;bit d'air</td>   </tr><tr>   <td valign='top'>-</td>   <td>Ventilation automatique par les fen&ecirc;tres</td></tr></table> </body></html>";
   String txt_fv_pop_04 = "<html><body>  <table width='200px'><tr>"+
                          "   <td valign='top'>-</td>"+
                          "   <td>installation d'air repris dans des locaux int&eacute;rieurs borgnes (avec compensation "+
                          "    d'air par les fen&ecirc;tres des locaux ext&eacute;rieurs), &agrave; vitesse unique r&eacute;gl&eacute;e \u00E0 la demande</td></tr></table> </body></html>";
   String txt_fv_pop_05 = "<html><body>  <table width='200px'><tr>"+
                          "   <td valign='top'>-</td>"+
                          "   <td>Installation simple d'air repris (avec compensation d'ar par entr&eacute;es d'air neuf ou "+
                          "par les fen&ecirc;tres) - &agrave; vitesse unique sans r&eacute;glage du d\u00E9bit d'air</td></tr></table> </body></html>";

   /**
    * Row 0 holds the shown texts and row 1 the matching tooltips; the sixth nv entry has a null
    * tooltip.
    */
   String[][]nv = {{txt_nv_01,txt_nv_02,txt_nv_03,txt_nv_04,txt_nv_05,txt_nv_06},
                   {txt_nv_pop_01,txt_nv_pop_02,txt_nv_pop_03,txt_nv_pop_04,txt_nv_pop_05,null}};
   String[][]fv = {{txt_fv_01,txt_fv_02,txt_fv_03,txt_fv_04,txt_fv_05},
                   {txt_fv_pop_01,txt_fv_pop_02,txt_fv_pop_03,txt_fv_pop_04,txt_fv_pop_05}};
   
   
   String txt_rend = "<html><body>Rendement de la r&eacute;cup&eacute;ration de chaleur [&eta;<sub>v</sub>]</body></html>"; 
   String txt_eff = "<html><body>Facteur de correction pour l'efficatit&eacute; de la ventilation [f<sub>v</sub>]</body></html>";

   String txt_cancel = "Annuler";


   /**
    * Builds the components only; unlike the other constructors it neither packs nor positions the
    * dialog.
    */
   public DlgVentilation() {
      try {
         jbInit();
      }
      catch(Exception ex) {
         ex.printStackTrace();
      }
   }
  
   public DlgVentilation(JFrame frame, String title, boolean modal) { // constructeur
      super(frame, title, modal);
      this.title = title;
      this.modal = modal;
 
      try {
         jbInit();
         // pack must run before SetDlgLocation, which centres the dialog from its own getSize.
         pack();
         this.SetDlgLocation(frame);
      }
      catch(Exception ex) {
         ex.printStackTrace();
      }
   }
  
   public DlgVentilation(JDialog dialog, String title, boolean modal) { // constructeur
      super(dialog, title, modal);
      this.modal = modal;
      this.title = title;
      
      try {
         jbInit();
         pack();
         this.SetDlgLocation(dialog);
      }
      catch(Exception ex) {
         ex.printStackTrace();
      }
   }
  
   public DlgVentilation(JInternalFrame internalMainFrame, String title, boolean modal) { // constructeur
      // The owner is the internal frame's top-level window, which must be a Frame for this cast;
      // positioning goes through globals.setLocation and no pack is done.
      super((Frame)internalMainFrame.getTopLevelAncestor(), title, modal);
      
      try {
         jbInit();
         globals.setLocation(this);
      }
      catch(Exception ex) {
         ex.printStackTrace();
      }
   }
  
  
   /**
    * Builds the texts, the two combos and the result label. Closing or disposing the window pops
    * the private event queue that setVisible pushes.
    */
   private void jbInit() throws Exception { // This method is called by the constructor.
      if (globals != null){
         FT_STAND = Globals.FT_STAND1;
         // gen_trad supplies the shared Cancel text, imf_trad every dialog-specific label, entry
         // and tooltip.
         gen_trad = Ecad2007.getTraduction("gen"); //for default texts
         imf_trad = Ecad2007.getTraduction("imf");
         txt_nv = surroundHtml(imf_trad.getCodeLan("nv")); 
         txt_nv_01 = imf_trad.getCodeLan("nv_01"); //nv content 
         txt_nv_02 = imf_trad.getCodeLan("nv_02"); 
         txt_nv_03 = imf_trad.getCodeLan("nv_03"); 
         txt_nv_04 = imf_trad.getCodeLan("nv_04"); 
         txt_nv_05 = imf_trad.getCodeLan("nv_05"); 
         txt_nv_06 = imf_trad.getCodeLan("nv_06");
         
         txt_nv_pop_01 = surroundHtml(imf_trad.getCodeLan("nv_pop_01")); //nv popup
         txt_nv_pop_02 = surroundHtml(imf_trad.getCodeLan("nv_pop_02"));
         txt_nv_pop_03 = surroundHtml(imf_trad.getCodeLan("nv_pop_03"));
         txt_nv_pop_04 = surroundHtml(imf_trad.getCodeLan("nv_pop_04"));
         txt_nv_pop_05 = surroundHtml(imf_trad.getCodeLan("nv_pop_05"));
          
         txt_fv =  imf_trad.getCodeLan("fv"); //fv content 
         txt_fv_01 = surroundHtml(imf_trad.getCodeLan("fv_01"));
         txt_fv_02 = imf_trad.getCodeLan("fv_02");
         txt_fv_03 = imf_trad.getCodeLan("fv_03");
         txt_fv_04 = imf_trad.getCodeLan("fv_04");
         txt_fv_05 = imf_trad.getCodeLan("fv_05");
         
         txt_fv_pop_01 = surroundHtml(imf_trad.getCodeLan("fv_pop_01")); //fv popup
         txt_fv_pop_02 = surroundHtml(imf_trad.getCodeLan("fv_pop_02"));
         txt_fv_pop_03 = surroundHtml(imf_trad.getCodeLan("fv_pop_03"));
         txt_fv_pop_04 = surroundHtml(imf_trad.getCodeLan("fv_pop_04"));
         txt_fv_pop_05 = surroundHtml(imf_trad.getCodeLan("fv_pop_05"));
         
         // Rebuilt because the arrays made by the field initializers still reference the old
         // strings; reassigning the txt_ fields does not change them.
         nv = new String[][]{{txt_nv_01,txt_nv_02,txt_nv_03,txt_nv_04,txt_nv_05,txt_nv_06},
                             {txt_nv_pop_01,txt_nv_pop_02,txt_nv_pop_03,txt_nv_pop_04,txt_nv_pop_05,null}};
         fv = new String[][]{{txt_fv_01,txt_fv_02,txt_fv_03,txt_fv_04,txt_fv_05},
                             {txt_fv_pop_01,txt_fv_pop_02,txt_fv_pop_03,txt_fv_pop_04,txt_fv_pop_05}};
         
         txt_eff = surroundHtml(imf_trad.getCodeLan("efficiency"));
         txt_qth = surroundHtml(imf_trad.getCodeLan("qth"));
         txt_rend = surroundHtml(imf_trad.getCodeLan("recovery")); 
         txt_cancel = gen_trad.getCodeLan("cancel");
         // The factor arrays and the stored selection come from the active zone, or from zone 0
         // when no internal frame is open.
         f_nv = Ecad2007.getActiveZone().getVentPerformances();
         f_fv = Ecad2007.getActiveZone().getVentEfficiencies();
         nvfv = Ecad2007.getActiveZone().getNvFv();
      }      
      // Null layouts throughout, so every component is placed by the absolute bounds set below.
      getContentPane().setLayout(null);
      // Releasing Enter while the dialog or the Ok button has focus ends the dialog as Ok through
      // keyReleased.
      this.addKeyListener(new DlgVentilation_KeyAdapter(this));
      jPa_0.setBounds(new Rectangle(0, 0, 510, 160));
      jPa_0.setLayout(null);
      jPa_0.setSize(new Dimension(500, 196));
      jB_esc.setText(txt_cancel);
      jB_esc.addActionListener(new DlgVentilation_ActionAdapter(this));
      jB_esc.setBounds(new Rectangle(374, 162, 100, 22));
      jB_esc.setFont(FT_STAND);
      jB_esc.setBorder(BorderFactory.createRaisedBevelBorder());
      jB_ok.setText("Ok");
      jB_ok.setBounds(new Rectangle(267, 162, 100, 22));
      jB_ok.setFont(FT_STAND);
      jB_ok.setBorder(BorderFactory.createRaisedBevelBorder());
      jB_ok.addActionListener(new DlgVentilation_ActionAdapter(this));
      jB_ok.addKeyListener(new DlgVentilation_KeyAdapter(this));
      jPa_1.setFont(FT_STAND);
      jPa_1.setBorder(BorderFactory.createLoweredBevelBorder());
      jPa_1.setBounds(new Rectangle(5, 10, 500, 110));
      jPa_1.setLayout(null);
      jPa_1.setSize(new Dimension(490, 140));
      
      this.setFont(FT_STAND);
      this.setResizable(false);
      this.setSize(new Dimension(500, 220));
      getContentPane().add(jPa_0, null);

//nv
      jLa_nv.setBounds(9, 22, 150, 38);
      jLa_nv.setFont(FT_STAND);
      jLa_nv.setText(txt_rend);
      
      // Six entries with ids 0 to 5, each taking its factor from f_nv at the same index.
      mo_nv = new DlgVentilation_ComboBoxModel(nv,f_nv);
      jCb_nv = new JComboBox<VentilationItem []>(mo_nv);
      jCb_nv.setRenderer(new VentilationItemRenderer());
      
      jCb_nv.setBounds(new Rectangle(172, 31, 270, 20));
      jCb_nv.setFont(FT_STAND);
//fv      
      jLa_fv.setBounds(9, 66, 150, 38);
      jLa_fv.setFont(FT_STAND);
      jLa_fv.setText(txt_eff);
      
      mo_fv = new DlgVentilation_ComboBoxModel(fv,f_fv);
      jCb_fv = new JComboBox<VentilationItem []>(mo_fv);
      jCb_fv.setRenderer(new VentilationItemRenderer());
      
      jCb_fv.setBounds(new Rectangle(172, 74, 270, 20));
      jCb_fv.setFont(FT_STAND);
      
      // Runs before the item listeners are added, so this first selection fires no
      // itemStateChanged; setSelectedNvFv writes the result label itself.
      setSelectedNvFv(nvfv);
      
      jCb_nv.addItemListener(new DlgVentilation_ItemAdapter(this));
      jCb_fv.addItemListener(new DlgVentilation_ItemAdapter(this));
      
//qth      
      jLa_qth.setBounds(9, 100, 150, 38);
      jLa_qth.setFont(FT_STAND);
      jLa_qth.setText(txt_qth);

      jLa_qth_res.setBounds(172, 110, 40, 19);
      jLa_qth_res.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                                     BorderFactory.createEmptyBorder(0, 0, 0, 2)));
      jLa_qth_res.setHorizontalAlignment(jLa_qth_res.RIGHT);
      jLa_qth_res.setFont(FT_STAND);
      
      jLa_qth_res_unit.setBounds(220, 110, 50, 19);
      jLa_qth_res_unit.setFont(FT_STAND);
            
      jPa_1.add(jLa_nv, null);
      jPa_1.add(jCb_nv, null);
      jPa_1.add(jLa_fv, null);
      jPa_1.add(jCb_fv, null);
      jPa_1.add(jLa_qth, null);
      jPa_1.add(jLa_qth_res, null);
      jPa_1.add(jLa_qth_res_unit, null);

      jPa_0.add(jB_ok, null);
      jPa_0.add(jB_esc, null);
      jPa_0.add(jPa_1, null);
      // The close button counts as Cancel; windowClosed fires after dispose, so both paths remove
      // the pushed queue.
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent we) { exitstate = 0; dlgNF_EQ.pop(); }
         public void windowClosed(WindowEvent we) { dlgNF_EQ.pop(); }
      });
   }
  
  
   /**
    * The dialog is kept and shown again, so each showing pushes a fresh queue. From then on, every
    * AWT event passes through DlgVentilation_EventQueue.dispatchEvent, which maps Enter and Escape
    * to the dialog buttons, until the window is closed or disposed.
    */
   public void setVisible(boolean b) {
      // The check keeps a second call while already visible from pushing another queue.
      if (b && !isVisible()) {
         dlgNF_EQ = new DlgVentilation_EventQueue(this);
         Toolkit.getDefaultToolkit().getSystemEventQueue().push(dlgNF_EQ);
      }
      // For a modal dialog this call blocks until the dialog is disposed, so the pushed queue is
      // in place for the whole modal session.
      super.setVisible(b);
   }
  
  
   /**
    * Centres over a parent dialog the same way SetDlgLocation(JFrame) centres over a frame,
    * clamping the parent size to the screen first.
    */
   private void SetDlgLocation(JDialog dialog) {
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension dlgSize = dialog.getSize();
      Dimension size = this.getSize();
      Point dlgLocation = dialog.getLocation();
     
      if(dlgSize.height > screenSize.height) {
         dlgSize.height = screenSize.height;
      }
      if(dlgSize.width > screenSize.width) {
         dlgSize.width = screenSize.width;
      }
     
      // Example: a parent of 800x600 at (100,50) and a dialog of 500x220 give x = (800-500)/2+100
      // = 250 and y = (600-220)/2+50 = 240.
      this.setLocation((dlgSize.width - size.width)/2+dlgLocation.x , (dlgSize.height - size.height)/2+dlgLocation.y );
   }
   
   /**
    * Reverse lookup from a factor to its nv index by exact equality between the float argument and
    * each double factor; returns 5 when nothing matches.
    */
   private int getNvId(float nv){
	  int res = 5;
	  for (int ii=0;ii<=res;ii++){
		if (f_nv[ii]==nv){	 
			res = ii; 
			break;
		}
	  }  
	  return res;  
   }
   
   /**
    * Same lookup for fv; returns 4 when no factor in indices 0 to 4 matches.
    */
   private int getFvId(float fv){
		  int res = 4;
		  for (int ii=0;ii<=res;ii++){
			if (f_fv[ii]==fv){	 
				res = ii; 
				break;
			}
		  }  
		  return res;  
	   }
   
   /**
    * The html wrapper makes JLabel and tooltips render the translated text as HTML, so sub tags
    * and entities work.
    */
   private String surroundHtml(String text){
	 return "<html><body>"+text+"</body></html>";   
   }
  
  
   /**
    * Centres this dialog over the given frame, clamping the frame size to the screen first.
    */
   private void SetDlgLocation(JFrame frame) {
             
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = frame.getSize();
      Dimension size = getSize();
      Point frameLocation = frame.getLocation();
    
      if (frameSize.height > screenSize.height) {
         frameSize.height = screenSize.height;
      }
      if (frameSize.width > screenSize.width) {
         frameSize.width = screenSize.width;
      }
     
      this.setLocation((frameSize.width - size.width)/2+frameLocation.x , (frameSize.height - size.height)/2+frameLocation.y );
   }
  
  
   public int getExitState(){  
      return exitstate;
   } 
  
   
   /**
    * Returns {flow, nv, fv}; the 0.7, 0.0 and 1.0 start values are all overwritten before the
    * return.
    */
   public double [] getEffAirFlow(){
	   double [] res = new double[]{0.7,0.0,1.0};
	   double q14 = Ecad2007.getActiveZone().getNai0(0);
	   Object o_nv = jCb_nv.getSelectedItem();
	   double nv = 0.0;
	   Object o_fv = jCb_fv.getSelectedItem();
	   double fv = 0.0;
	   // With no VentilationItem selected, nv or fv stays 0.0; a zero fv makes the division below
	   // give an infinite or NaN flow.
	   if (o_nv instanceof VentilationItem){
		   nv = ((VentilationItem)o_nv).getFactor();
	   }    
	   if (o_fv instanceof VentilationItem){
	 	   fv = ((VentilationItem)o_fv).getFactor();
	   }
	   // flow = (q14 - 0.15) * (1 - nv) / fv + 0.15; for example q14 = 0.7, nv = 0.8 and fv = 1.0
	   // give 0.55 * 0.2 / 1.0 + 0.15 = 0.26.
	   res[0] = (q14 - 0.15) * (1-nv);
	   res[0] /= fv;
	   res[0] += 0.15;
	   res[1] = nv;
	   res[2] = fv;
	   Globals.println("q14: "+q14+", nv = "+nv+", fv = "+fv+", res = "+res[0]);
	   return res;
   }
   
   /**
    * Returns {nv index, fv index}, each -1 when its combo has no selection; the indices match the
    * ones setSelectedNvFv accepts.
    */
   public int [] getSelectedNvFv(){
	 int id_nv = jCb_nv.getSelectedIndex();
	 int id_fv = jCb_fv.getSelectedIndex();  
	 return new int []{id_nv,id_fv};
   }
   
   public void setSelectedNvFv(String nvfv){
	 // Defaults used when nvfv is null or has fewer than three characters: nv index 5 and fv index
	 // 2.
	 int id_nv = 5;
	 int id_fv = 2;
	 double qth = 0.7;
	 if ((nvfv!=null)&&(nvfv.length()>2)){
		 id_nv = Globals.getIntValue(nvfv.substring(0,1));
		 id_fv = Globals.getIntValue(nvfv.substring(2));	 
	 }
	 // Same formula as getEffAirFlow, but read straight from the factor arrays; the combo items
	 // carry the same values because the models were built from these arrays.
	 double q14 = Ecad2007.getActiveZone().getNai0(0);
	 qth = (q14 - 0.15) * (1-f_nv[id_nv]);
	 qth /= f_fv[id_fv];
	 qth += 0.15;
	 try{
		// An index outside the combo throws IllegalArgumentException, which these catches do not
		// handle; an index beyond the factor arrays already fails in the formula above.
		jCb_nv.setSelectedIndex(id_nv);
	 }catch(NullPointerException npex){
		// ignored
	 }
	 try{
		jCb_fv.setSelectedIndex(id_fv);
	 }catch(NullPointerException npex){
		// ignored
	 }
	 // Shows the flow rounded to two decimals, for example 0.2625 as 0.26.
	 jLa_qth_res.setText(String.format(new Locale("GB"), "%.2f",qth));
   }
   
   
   /**
    * Ok ends with exitstate 2 and Cancel with 0; each disposes the dialog, which then fires
    * windowClosed.
    */
   private void actionPerformed(ActionEvent ae) {
      if(ae.getSource() == jB_ok) { //the button is identified by the event source
         exitstate = 2; //ok
         this.dispose();
      }
      if(ae.getSource() == jB_esc) {
         exitstate = 0;
         this.dispose();
      }
   }
  
   
   /**
    * Only Enter is handled here; Escape is mapped by the event queue.
    */
   private void keyReleased(KeyEvent ke) {
      if(ke.getKeyCode() == KeyEvent.VK_ENTER) {
         exitstate = 2; //ok
         this.dispose();
      }
   }
     
   
   /**
    * A combo change fires a deselect and a select event, so this runs twice per change; the label
    * ends up showing the flow for the final selection.
    */
   private void itemStateChanged(ItemEvent ie){
     if (ie.getSource()==jCb_nv){
    	 // Copies the chosen item's tooltip onto the closed combo, so hovering it explains the
    	 // current entry.
    	 Object object = jCb_nv.getSelectedItem();
    	 if (object instanceof VentilationItem){
    		  String tooltip = ((VentilationItem)object).getTooltip();
    		  jCb_nv.setToolTipText(tooltip);
    	 }
    	 double qth = this.getEffAirFlow()[0];
    	 jLa_qth_res.setText(String.format(new Locale("GB"), "%.2f",qth));
     }
     else if (ie.getSource()==jCb_fv){
    	 Object object = jCb_fv.getSelectedItem();
    	 if (object instanceof VentilationItem){
    		  String tooltip = ((VentilationItem)object).getTooltip();
    		  jCb_fv.setToolTipText(tooltip);
    	 }
    	 double qth = this.getEffAirFlow()[0];
    	 jLa_qth_res.setText(String.format(new Locale("GB"), "%.2f",qth)); 
     }
   }
   
   
//InnerClasses: 
//===============      
  
   class DlgVentilation_ActionAdapter implements ActionListener {
      DlgVentilation adaptee;

      DlgVentilation_ActionAdapter(DlgVentilation adaptee) {
         this.adaptee = adaptee;
      }
      public void actionPerformed(ActionEvent ae) {
         adaptee.actionPerformed(ae);
      }
   }
  
  
   class DlgVentilation_KeyAdapter extends KeyAdapter {
      DlgVentilation adaptee;

      DlgVentilation_KeyAdapter(DlgVentilation adaptee) {
         this.adaptee = adaptee;
      }
      public void keyReleased(KeyEvent ke){
         adaptee.keyReleased(ke);
      }
   }

   class DlgVentilation_ItemAdapter implements ItemListener {
	   DlgVentilation adaptee;

	      DlgVentilation_ItemAdapter(DlgVentilation adaptee) {
	         this.adaptee = adaptee;
	      }
	      
	      public void itemStateChanged(ItemEvent ie){
	         adaptee.itemStateChanged(ie);
	      }
	   }
   
   /**
    * Pushed on the system queue, so Enter and Escape in any window of the application act on this
    * dialog while it is installed.
    */
   class DlgVentilation_EventQueue extends EventQueue { //for global keyboard-catcher
      DlgVentilation adaptee;

      public DlgVentilation_EventQueue(DlgVentilation adaptee) {
         this.adaptee = adaptee;
      }
    
      
      public void dispatchEvent(AWTEvent event){
         // The event is dispatched normally first, so the focused component still receives the key
         // before it is mapped.
         super.dispatchEvent(event);
         if (event == null) return;
         if (event instanceof KeyEvent) {
             KeyEvent ke = (KeyEvent) event;
             // Matches both press and release of Enter; key-typed events report VK_UNDEFINED as
             // their key code and never match.
             if (ke.getKeyCode() == KeyEvent.VK_ENTER){             
                 // The queue removes itself before the click disposes the dialog, so later events
                 // go to the previous queue.
                 super.pop();
                 adaptee.exitstate = 2; //ok
                 adaptee.jB_ok.doClick();
             }
             else if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
                 super.pop();
                 adaptee.jB_esc.doClick();
             }
         }
      }
      
      
      /**
       * Also called from the window listener after dispatchEvent may already have popped; an
       * EmptyStackException from a pop with nothing left to remove is logged instead of thrown.
       */
      public void pop(){      
          try{
             super.pop();
          } catch (EmptyStackException esex){           
             Globals.println("DlgVentilation_EventQueue: "+esex.getMessage());   
          }    
      }  
   }
   
   /**
    * Holds VentilationItem entries in insertion order; the dialog builds both combos with the
    * (values, factors) constructor.
    */
   class DlgVentilation_ComboBoxModel extends DefaultComboBoxModel{
	   private static final long serialVersionUID = 1L;
	   transient VentilationItem [] items;
	   
	   public DlgVentilation_ComboBoxModel(VentilationItem [] items){
	      if (items==null){this.items = items;}
	   }
	   
	   public DlgVentilation_ComboBoxModel(String [] values){
		   if (this.items!=null){
			  int dim = this.items.length;
			  VentilationItem []items = new VentilationItem[dim];
			  for (int ii=0;ii<dim;ii++){
			     items[ii]=new VentilationItem(ii,values[ii]);
			  }
			  this.addItems();
		   }
	   }
	   
	   /**
	    * Same as the constructor below but without factors, so each item's factor stays 0.0.
	    */
	   public DlgVentilation_ComboBoxModel(String[][] values){
		  if (values!=null){
			  int dim = values[0].length;
			  VentilationItem []items = new VentilationItem[dim];
			  for (int ii=0;ii<dim;ii++){
			     items[ii]=new VentilationItem(ii,new String[]{values[0][ii],values[1][ii]});
			     this.addElement(items[ii]);
			  }   
		  }
	   }
	   
	   /**
	    * values[0] gives texts and values[1] tooltips, both read at every index of values[0];
	    * factors must be at least as long. The first addElement also selects item 0, as
	    * DefaultComboBoxModel does for an empty selection.
	    */
	   public DlgVentilation_ComboBoxModel(String[][] values,double [] factors){
		  if (values!=null){
			  int dim = values[0].length;
			  VentilationItem []items = new VentilationItem[dim];
			  for (int ii=0;ii<dim;ii++){
			     items[ii]=new VentilationItem(ii,factors[ii],new String[]{values[0][ii],values[1][ii]});
			     this.addElement(items[ii]);
			  }   
		  }
	   }
	   
	   private void addItems(){
		   if (items!=null){
		      for (int ii=0;ii<items.length;ii++){
		    	  this.addElement(items[ii]);
		      }
		   }
	   }
	   		
	   @Override
	public VentilationItem getSelectedItem(){	
		   Object selectedItem = super.getSelectedItem();
		   if (selectedItem instanceof VentilationItem){
		      return (VentilationItem)super.getSelectedItem();		   
		   }
		   return null;
	   }
	   
	   /**
	    * Interleaves the first eight entries with the next eight: items 0,8,1,9,...,7,15. Arrays
	    * shorter than 16 come back unchanged, and only the first 16 of a longer array are kept.
	    */
	   VentilationItem [] sort(VentilationItem [] items){
		   if (items==null){return items;}
		   if (items.length<16){return items;}
		   VentilationItem [] res = new VentilationItem[16];
		   for (int ii=0;ii<8;ii++){
			   res[ii*2]=items[ii];
			   res[ii*2+1]=items[ii+8];
		   }
		   return res;
	   }
	   
   }
   
   /**
    * Renders each VentilationItem by its HTML text and tooltip; any other value keeps the text the
    * basic renderer set.
    */
   class VentilationItemRenderer extends BasicComboBoxRenderer implements ListCellRenderer<Object>{
	    
	    public Component getListCellRendererComponent(
	        JList list,              // the list
	        Object value,            // value to display
	        int index,               // cell index
	        boolean isSelected,      // is the cell selected
	        boolean cellHasFocus)    // the list and the cell have the focus
	    {
	        // The superclass call sets the selection colours and font before the text is replaced.
	        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	        if (value instanceof VentilationItem){
	            VentilationItem fi = (VentilationItem)value;
	            // top label -- display name of the item
	            setText(fi.getValue()); 
	            // tooltip text of the item
	            setToolTipText(fi.getTooltip());
	        }           
	        return this;
	    }
	}
   

   /**
    * One combo entry: its position id, its factor, the shown text and an optional tooltip.
    */
   class VentilationItem{
	   int id;
	   double factor;
	   String value;
	   String tooltip;
	   
	   public VentilationItem(int id,String value){
		   this.id = id;
		   this.value = value;
	   }
	   
	   /**
	    * value and tooltip are set only for a two-element array; otherwise both stay null and the
	    * factor stays 0.0.
	    */
	   public VentilationItem(int id,String [] values){
		   this.id = id;
		   if ((values!=null)&&(values.length==2)){
			   this.value = values[0];
			   this.tooltip = values[1];
		   }
	   }
	   
	    /**
	     * The factor is stored only when values is not null; the texts only when values has
	     * exactly two elements.
	     */
	    public VentilationItem(int id,double factor,String [] values){
		   this.id = id;
		   if (values!=null){
		      if (values.length==2){
		         this.value = values[0];
		         this.tooltip = values[1];
		      }
		      this.factor = factor;
		   }
	    }
	   
	   public void setId(int id){
		   this.id = id;
	   }
	   public int getId(){
		   return this.id;
	   }
	   
	   public void setFactor(double factor){
		  this.factor = factor;
	   }
	   public double getFactor(){
		   return this.factor;
	   }
	   
	   public void setValue(String value){
		   this.value = value;
	   }
	   public String getValue(){
		   return this.value;
	   }
	   public void setTooltip(String tooltip){
		   this.tooltip = tooltip;
	   }
	   public String getTooltip(){
		   return this.tooltip;
	   }
   }
   

	
   
} // Class
