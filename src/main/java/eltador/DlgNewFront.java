/*
 * Builds a small dialog that asks for a facade name and an orientation, then reports what the user
 * chose. jbInit takes the labels and the orientation list from the translation tables. The list
 * has eight directions, or sixteen from calcmod 7 on, and each text is wrapped in a FrontItem
 * whose id is its position in that list. The combo model reorders sixteen items into compass order
 * but keeps their ids, so getOrientationId and setOrientationId convert between the 1-based
 * orientation number and an item by its id, not by its row. OK, Enter and Escape close the dialog,
 * and getExitState tells afterwards whether OK or Enter was used.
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
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class DlgNewFront extends JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Copies of the constructor arguments; the JInternalFrame constructor leaves both at these
     * defaults.
     */
    boolean modal = false;
    String title = "";

    /**
     * Replaced by Globals.FT_STAND1 in jbInit before any component gets a font.
     */
    Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);

    JPanel jPa_0 = new JPanel();
    JPanel jPa_1 = new JPanel();

    JButton jB_esc = new JButton();
    JButton jB_ok = new JButton();
    JLabel jLa_nom = new JLabel();
    JTextField jTF_nom = new JTextField();
    JLabel jLa_orient = new JLabel();

    /**
     * Built in jbInit from orient, so it is null until jbInit has run.
     */
    DlgNewFront_ComboBoxModel model;
    JComboBox<FrontItem[]> jCb_orient;

    Globals globals = new Globals();

    DM_Trad gen_trad;
    DlgNewFront_EventQueue dlgNF_EQ;

    /**
     * Stays 0 unless OK is clicked or Enter is pressed, which set it to 2; Cancel, Escape and
     * closing the window leave it at 0.
     */
    int exitstate = 0;

    /**
     * Item ids in the order the sixteen-item list shows them: row 1 holds id 8, the first
     * intermediate direction, and row 2 holds id 1, matching what DlgNewFront_ComboBoxModel.sort
     * produces.
     */
    int[] idref = {
	0, 8, 1, 9, 2, 10, 3, 11, 4, 12, 5, 13, 6, 14, 7, 15
    };

    /**
     * Default labels; jbInit overwrites the eight main ones, and the intermediate ones too when
     * calcmod is 7 or more.
     */
    String txt_nord = "Nord";
    String txt_ne = "Nord-est";
    String txt_est = "Est";
    String txt_se = "Sud-est";
    String txt_sud = "Sud";
    String txt_so = "Sud-ouest";
    String txt_ouest = "Ouest";
    String txt_no = "Nord-ouest";
    String txt_nne = "Nord-nord-est";
    String txt_ene = "Est-nord-est";
    String txt_ese = "Est-sud-est";
    String txt_sse = "Sud-sud-est";
    String txt_sso = "Sud-sud-ouest";
    String txt_oso = "Ouest-sud-ouest";
    String txt_ono = "Ouest-nord-ouest";
    String txt_nno = "Nord-nord-ouest";

    /**
     * Labels handed to the combo model: entries 0 to 7 are the main directions, 8 to 15 the
     * intermediate ones, and each entry's index becomes its item id.
     */
    String orient[];

    String txt_front = "Nom de la façade";
    String txt_orient = "Orientation";
    String txt_cancel = "Annuler";

    public DlgNewFront() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is centred only after jbInit and pack, because SetDlgLocation reads this dialog's
     * own size.
     */
    public DlgNewFront(JFrame frame, String title, boolean modal) {
        super(frame, title, modal);
        this.title = title;
        this.modal = modal;
        try {
         jbInit();
         pack();
         SetDlgLocation(frame);
         } catch (Exception ex) {
          ex.printStackTrace();
         }
    }

    /**
     * Same steps as the frame constructor, but centred over the parent dialog.
     */
    public DlgNewFront(JDialog dialog, String title, boolean modal) {
        super(dialog, title, modal);
        this.modal = modal;
        this.title = title;
        try {
            jbInit();
            pack();
            SetDlgLocation(dialog);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The owner is the internal frame's top-level window, which the cast requires to be a Frame;
     * this dialog is not packed and is placed by Globals.setLocation.
     */
    public DlgNewFront(JInternalFrame internalMainFrame, String title, boolean modal) {
        super((Frame) internalMainFrame.getTopLevelAncestor(), title, modal);
        try {
            jbInit();
            globals.setLocation(this);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

        /**
         * Translations are read first, because the labels, buttons and combo model built below use
         * the texts set here.
         */
        private void jbInit() throws Exception {
            if (globals != null){
                FT_STAND = Globals.FT_STAND1;
                gen_trad = Ecad2007.getTraduction("gen");
                txt_nord = gen_trad.getCodeLan("nord");
                txt_ne = gen_trad.getCodeLan("ne");
                txt_est = gen_trad.getCodeLan("est");
                txt_se = gen_trad.getCodeLan("se");
                txt_sud = gen_trad.getCodeLan("sud");
                txt_so = gen_trad.getCodeLan("so");
                txt_ouest = gen_trad.getCodeLan("ouest");
                txt_no = gen_trad.getCodeLan("no");
                orient = new String[]{txt_nord, txt_ne, txt_est,
                    txt_se, txt_sud, txt_so, txt_ouest, txt_no};
                // From calcmod 7 on the list grows to sixteen labels; each intermediate one joins
                // a main direction with a lowercased neighbour, e.g. the north text plus "-" plus
                // the lowercased north-east text.
                if (Ecad2007.getCalcmod().intValue() >= 7) {
                    txt_nne = txt_nord + "-" + gen_trad.getCodeLan("ne").toLowerCase();
                    txt_ene = txt_est + "-" + gen_trad.getCodeLan("ne").toLowerCase();
                    txt_ese = txt_est + "-" + gen_trad.getCodeLan("se").toLowerCase();
                    txt_sse = txt_sud + "-" + gen_trad.getCodeLan("se").toLowerCase();
                    txt_sso = txt_sud + "-" + gen_trad.getCodeLan("so").toLowerCase();
                    txt_oso = txt_ouest + "-" + gen_trad.getCodeLan("so").toLowerCase();
                    txt_ono = txt_ouest + "-" + gen_trad.getCodeLan("no").toLowerCase();
                    txt_nno = txt_nord + "-" + gen_trad.getCodeLan("no").toLowerCase();
                    orient = new String[]{txt_nord, txt_ne, txt_est,
                        txt_se, txt_sud, txt_so, txt_ouest,
                        txt_no, txt_nne, txt_ene, txt_ese, txt_sse,
                        txt_sso, txt_oso, txt_ono, txt_nno};
                }
                txt_front = gen_trad.getCodeLan("front") + ":";
                txt_orient = gen_trad.getCodeLan("orient") + ":";
                txt_cancel = gen_trad.getCodeLan("cancel");
            }
            // Absolute positioning: every component below gets fixed bounds, and the dialog itself
            // is fixed at 415 by 167 and not resizable.
            getContentPane().setLayout( null );
            addKeyListener( new DlgNewFront_keyAdapter( this ) );
            jPa_0.setBounds( new Rectangle( 0, 1, 400, 266 ) );
            jPa_0.setLayout( null );
            jB_esc.setText( txt_cancel );
            jB_esc.addActionListener( new DlgNewFront_actionAdapter( this ) );
            jB_esc.setBounds( new Rectangle( 294, 108, 100, 22 ) );
            jB_esc.setFont( FT_STAND );
            jB_esc.setBorder( BorderFactory.createRaisedBevelBorder() );
            jB_ok.setText( "Ok" );
            jB_ok.setBounds( new Rectangle( 187, 108, 100, 22 ) );
            jB_ok.setFont( FT_STAND );
            jB_ok.setBorder( BorderFactory.createRaisedBevelBorder() );
            jB_ok.addActionListener( new DlgNewFront_actionAdapter( this ) );
            // Releasing Enter on the OK button also sets exitstate to 2 and disposes, besides the
            // handling in the event queue.
            jB_ok.addKeyListener( new DlgNewFront_keyAdapter( this ) );
            jPa_1.setFont( FT_STAND );
            jPa_1.setBorder( BorderFactory.createLoweredBevelBorder() );
            jPa_1.setBounds( new Rectangle( 7, 9, 387, 89 ) );
            jPa_1.setLayout( null );
            jLa_nom.setFont( FT_STAND );
            jLa_nom.setText( txt_front );
            jLa_nom.setBounds( new Rectangle( 9, 22, 100, 19 ) );
            jTF_nom.setFont( FT_STAND );
            jTF_nom.setBounds( new Rectangle( 112, 21, 270, 20 ) );
            jLa_orient.setBounds( new Rectangle( 9, 47, 100, 19 ) );
            jLa_orient.setText( txt_orient );
            jLa_orient.setFont( FT_STAND );
      // Each orient text becomes a FrontItem with its index as id; the custom renderer is needed
      // because FrontItem has no toString of its own.
      model = new DlgNewFront_ComboBoxModel(orient);
                jCb_orient = new JComboBox<>(model);
            jCb_orient.setRenderer( new FrontItemRenderer() );
            jCb_orient.setBounds( new Rectangle( 112, 46, 270, 20 ) );
            jCb_orient.setFont( FT_STAND );
            setFont(FT_STAND);
            setResizable( false );
            setSize( new Dimension( 415, 167 ) );
            getContentPane().add( jPa_0, null );
            jPa_1.add( jTF_nom, null );
            jPa_1.add( jLa_nom, null );
            jPa_1.add( jLa_orient, null );
            jPa_1.add( jCb_orient, null );
            jPa_0.add( jB_ok, null );
            jPa_0.add( jB_esc, null );
            jPa_0.add( jPa_1, null );
            // Pushing a custom queue routes every application event through it, so Enter and
            // Escape get handled even when no dialog component has focus. The queue pops itself on
            // the first Enter or Escape, and is popped when the window is closed or disposed.
            dlgNF_EQ = new DlgNewFront_EventQueue( this );
            Toolkit.getDefaultToolkit().getSystemEventQueue().push( dlgNF_EQ );
            // Both callbacks pop the queue; a second pop, or one after Enter or Escape already
            // popped it, is logged by DlgNewFront_EventQueue.pop instead of thrown.
            addWindowListener( new WindowAdapter() {
                public void windowClosing( WindowEvent we ) { dlgNF_EQ.pop(); }
                public void windowClosed( WindowEvent we ) { dlgNF_EQ.pop(); }
            } );
        }

        /**
         * Centres this dialog over the parent dialog, with the parent's size clamped to the screen
         * first. With a 600 by 400 parent at (100, 80) and this 415 by 167 dialog, x = (600 - 415)
         * / 2 + 100 = 192 and y = (400 - 167) / 2 + 80 = 196, integer division dropping the
         * halves.
         */
        private void SetDlgLocation(JDialog dialog) {
          Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
          Dimension dlgSize = dialog.getSize();
          Dimension size = getSize();
          Point dlgLocation = dialog.getLocation();

          //dlgSize = size de l'objet d'origine (que l'on recoit en parametre)
          //(les dlg peuvent etre trop grandes !!)
          if (dlgSize.height > screenSize.height)
            dlgSize.height = screenSize.height;
          if (dlgSize.width > screenSize.width )
            dlgSize.width = screenSize.width;

          setLocation((dlgSize.width - size.width) / 2 + dlgLocation.x,
                      (dlgSize.height - size.height) / 2 + dlgLocation.y);
        }

        /**
         * Centres this dialog over the frame, using the frame size clamped to the screen.
         */
        private void SetDlgLocation(JFrame frame) {
          // Example: a 1200 by 800 frame at (0, 0) and a 415 by 167 dialog give x = (1200 - 415) /
          // 2 = 392 and y = (800 - 167) / 2 = 316.
          Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
          Dimension frameSize = frame.getSize();
          Dimension size = getSize();
          Point frameLocation = frame.getLocation();

          //frameSize = size de l'objet d'origine
          //(les dlg peuvent etre trop grandes !!)
          if (frameSize.height > screenSize.height)
            frameSize.height = screenSize.height;
          if (frameSize.width > screenSize.width )
            frameSize.width = screenSize.width;

          setLocation((frameSize.width - size.width) / 2 + frameLocation.x,
                      (frameSize.height - size.height) / 2 + frameLocation.y);
        }

    public int getExitState() {
	return exitstate;
    }

    /**
     * Returns "-" for an empty or blank field, so callers never get an empty name; any other text
     * comes back untrimmed.
     */
    public String getFrontName() {
	String name = jTF_nom.getText();
	if (name == null)
	    name = "-";
	if (name.trim().equals(""))
	    name = "-";
	return name;
    }

    public void setFrontName(String nom) {
	jTF_nom.setText(nom);
    }

  /**
   * Returns the item id plus 1, so 1 to 8, or 1 to 16 from calcmod 7 on, and 0 only when nothing
   * is selected. The model selects its first item as items are added, so a fresh dialog returns 1.
   */
  public int getOrientationId() {
    int res = 0;
    Object object = jCb_orient.getSelectedItem();
    if (object instanceof FrontItem) {
      FrontItem frontItem = (FrontItem)object;
      res = frontItem.getId() + 1;
    }
    return (res);
  }

    /**
     * Returns the shown text of the selected item, or an empty string when none is selected, and
     * logs the text together with its id.
     */
    public String getOrientationText() {
     String res = "";
     int id = -1;
     Object object = jCb_orient.getSelectedItem();
     if (object instanceof FrontItem) {
       FrontItem frontItem = (FrontItem)object;
       res = frontItem.getValue();
       id = frontItem.getId();
     }

      Globals.println("DlgNewFront.getOrientationText: "+res+" id: "+id);
      return (res);
    }

    /**
     * Selects the item whose id is id - 1; e.g. id 9 in the sixteen-item list picks id 8, shown at
     * row 1, and any id below 1 selects the first row.
     */
    public void setOrientationId(int id) {
	// item id is id-1
	if (jCb_orient == null)
	    return;
	// An id above the item count leaves the selection unchanged. An id equal to the count selects
	// the item of the last id.
	if (jCb_orient.getItemCount() < id)
	    return;
      try{
        if (id < 1)
          jCb_orient.setSelectedIndex(0);
        else
          // from calcmod 7 the items are interleaved (sort), so the item is found by its id
          for (int ii = 0; ii < jCb_orient.getItemCount(); ii++) {
            Object item = jCb_orient.getItemAt(ii);
            if (((FrontItem) item).getId() == id - 1) jCb_orient.setSelectedIndex(ii);
          }
      } catch(NullPointerException nex){;}

    }

    /**
     * OK stores 2 before disposing; Cancel disposes with exitstate unchanged.
     */
    private void actionPerformed(ActionEvent actionEvent) {
	if (actionEvent.getSource() == jB_ok) {
	    exitstate = 2;
	    dispose();
	}
	if (actionEvent.getSource() == jB_esc) {
	    dispose();
	}
    }

    private void keyReleased(KeyEvent ke) {
	if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
	    exitstate = 2;
	    dispose();
	}
    }

    private void itemStateChanged(ItemEvent itemEvent) {

    }

   /**
    * Routes button clicks to the dialog's private actionPerformed.
    */
   class DlgNewFront_actionAdapter implements ActionListener {
  DlgNewFront adaptee;

  DlgNewFront_actionAdapter(DlgNewFront adaptee) {
   this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent actionEvent) {
   adaptee.actionPerformed(actionEvent);
  }

 }


 /**
  * Registered on the dialog and on the OK button; forwards key releases to the dialog's
  * keyReleased.
  */
 class DlgNewFront_keyAdapter extends KeyAdapter {
  DlgNewFront adaptee;

  DlgNewFront_keyAdapter(DlgNewFront adaptee) {
   this.adaptee = adaptee;
  }

  public void keyReleased(KeyEvent ke) {
   adaptee.keyReleased(ke);
  }

 }

 /**
  * Forwards item changes to the dialog's itemStateChanged.
  */
 class DlgNewFront_itemAdapter implements ItemListener {
  DlgNewFront adaptee;

  DlgNewFront_itemAdapter(DlgNewFront adaptee) {
   this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent itemEvent) {
   adaptee.itemStateChanged(itemEvent);
  }

 }

/**
 * Pushed over the system event queue while the dialog is open, so it sees every application event
 * after normal dispatch.
 */
class DlgNewFront_EventQueue extends EventQueue {
  DlgNewFront adaptee;

  public DlgNewFront_EventQueue(DlgNewFront adaptee) {
   this.adaptee = adaptee;
  }

  /**
   * The event is dispatched normally first; only then does an Enter or Escape key event pop this
   * queue and click OK or Cancel. Key typed events carry no key code, so the first key pressed
   * event of either key is what triggers it.
   */
  public void dispatchEvent(AWTEvent event) {
   super.dispatchEvent(event);
   if (event == null)
     return;
   if (event instanceof KeyEvent) {
    KeyEvent ke = (KeyEvent) event;

      if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
        super.pop();
        adaptee.exitstate=2;
        adaptee.jB_ok.doClick();
      } else if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
        super.pop();
        adaptee.jB_esc.doClick();
      }
   }
  }

  /**
   * EventQueue.pop throws EmptyStackException once this queue no longer sits over another one,
   * which happens after Enter or Escape popped it or when both window callbacks run; that case is
   * only logged.
   */
  public void pop() {
   try {
    super.pop();
   } catch( EmptyStackException esex) {
    Globals.println(
     "DlgNewFront_EventQueue: " + esex.getMessage() );
   }
  }
 }

 /**
  * DefaultComboBoxModel holding FrontItem objects; lists of 16 or more are reordered by sort
  * before being added.
  */
 class DlgNewFront_ComboBoxModel extends DefaultComboBoxModel {

  transient FrontItem[] items;

  /**
   * A null array leaves the model empty.
   */
  public DlgNewFront_ComboBoxModel(FrontItem[] items) {
   if(items==null)
    this.items = items;
   else {
    if(items.length<16)
     this.items = items;
    else
     this.items = sort(items);
    addItems();
   }

  }

  /**
   * Each text's index becomes its id, so ids keep the input order even after sort moves the items;
   * a null array leaves the model empty.
   */
  public DlgNewFront_ComboBoxModel(String[] items){
    if(items!=null)
    {
      int dim = items.length;
      FrontItem[] fes = new FrontItem[dim];
      for(int ii=0; ii<dim; ii++)
      {
	  fes[ii] = new FrontItem(ii, items[ii]);
      }
      if(items.length<16)
      this.items = fes;
      else
      this.items = sort(fes);
      addItems();
    }

  }

  /**
   * DefaultComboBoxModel selects the first element added, so the list starts with its first row
   * selected.
   */
  private void addItems() {
   if (items != null)
    for (int ii = 0; ii < items.length; ii++)
     addElement(items[ii]);
  }

  /**
   * Narrows the selection to FrontItem; no selection or any other object gives null.
   */
  public FrontItem getSelectedItem() {
      Object selectedItem = super.getSelectedItem();
      if ((selectedItem instanceof FrontItem)) {
          return (FrontItem) super.getSelectedItem();
      } else {
          return null;
      }
  }

  // interleaves the 8 main directions with the 8 intermediate ones
  FrontItem [] sort(FrontItem[] items) {
   if(items==null)
    return items;
   if(items.length<16)
    return items;
   // With 16 inputs the result runs main, intermediate, main and so on: row 0 gets item 0, row 1
   // item 8, row 2 item 1, row 3 item 9. Inputs past the sixteenth are dropped.
   FrontItem[] res = new FrontItem[16];
   for(int ii=0; ii<8; ii++) {
    res[ii*2] = items[ii];
    res[ii*2+1] = items[ii+8];
   }
   return res;
  }

 }

 class FrontItemRenderer
     extends BasicComboBoxRenderer
     implements ListCellRenderer<Object> {
  /**
   * The base renderer runs first for colours and selection, then the text is replaced with the
   * item's value, since FrontItem has no toString giving the label.
   */
  public Component getListCellRendererComponent(JList list,
       Object value,
       int index,
       boolean isSelected,
       boolean cellHasFocus) {
   super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
   if (value instanceof FrontItem) {
    FrontItem fi = (FrontItem)value;
    setText(fi.getValue() );
   }
   return this;
  }
 }

 /**
  * Pairs an orientation label with its index in the orient array; the dialog converts orientation
  * numbers to and from this id, not the row.
  */
 class FrontItem {
  int id;
  String value;

  public FrontItem(int id, String value)
  {
    this.id = id;
    this.value = value;
  }

  public void setId( int id) {
   this.id = id;
  }

  public int getId() {
   return( id);
  }

  public void setValue( String value ) {
   this.value = value;
  }

  public String getValue() {
   return(value);
  }
 }

}
