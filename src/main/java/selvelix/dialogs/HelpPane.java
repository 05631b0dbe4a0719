/*
 * Shows an HTML fragment in an undecorated popup dialog built around a read-only text pane inside
 * a scroll pane, optionally topped by a draggable title bar with a close button. The constructor
 * wraps the fragment in a styled html/body, setTitle builds the title bar, and showPopupHelp
 * creates, lays out, positions and shows the dialog, so setTitle, setBackground and setPadding
 * change the popup only when called before showPopupHelp. Inner adapter classes forward button,
 * mouse and focus events to private handlers that share the dialog and pdiff fields: pressing the
 * title bar records an offset, dragging moves the dialog, and the close button or a focus loss
 * hides it.
 */
package selvelix.dialogs;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/** 
 * Help pane
 */

public class HelpPane extends JEditorPane implements Printable {
  /**
   * Created by each showPopupHelp call according to the parent's type; actionPerformed,
   * mouseDragged and windowLostFocus test it for null before use.
   */
  JDialog dialog;
  JTextPane JTP_popup;
  Globals globals = new Globals();
  protected Font FT_STAND1, FT_BOLD1, FT_STAND2;
  JScrollPane scrollPane;
  /**
   * Offset of the pointer from the dialog's top-left corner, set on mouse press and read on every
   * drag.
   */
  Point pdiff;
  Component parent;
  Container container;
  JLabel jLa_titre;
  JButton jB_exit;
  JPanel jPa_titre;
  /**
   * After construction this holds the fragment already wrapped in html/body tags, and
   * showPopupHelp loads this full string into the text pane.
   */
  String html;
  int padding = 6;
  Color bgcolor = new Color(246, 250, 222);
  Color ticolor = new Color(246, 246, 139);
  Color bordercolor = new Color(180, 190, 90);
  String htmlbodyend = "</body></html>";

  /**
   * Construct the pane.
   * 
   */
  public HelpPane(Component parent, String html) {
    this.parent = parent;
    this.html = html;
    JTP_popup = new JTextPane();
    scrollPane = new JScrollPane(JTP_popup);
    scrollPane.setBorder(BorderFactory.createEmptyBorder());
    // Wrapping happens here with the default padding of 6 px and the default background colour.
    refreshHtml();
    if (globals != null) {
      // setTitle reads FT_BOLD1 and showPopupHelp reads FT_STAND1, so both depend on these copies
      // from the Globals instance.
      FT_STAND1 = globals.FT_STAND1;
      FT_BOLD1 = globals.FT_BOLD1;
      FT_STAND2 = globals.FT_STAND2;
    }
  }

  public HelpPane(Component parent, String html, String title) {
    // Delegating first loads the fonts, which setTitle needs for FT_BOLD1.
    this(parent, html);
    setTitle(title);
  }

  private void refreshHtml() {
    // Puts a body tag carrying the current padding and background around the current value of
    // html; the constructor calls it once, and setBackground and setPadding call it again on that
    // already wrapped string.
    html = "<html><body style='padding: " + String.valueOf(padding)
        + "px; background-color: rgb(" + bgcolor.getRed() + ", "
        + bgcolor.getGreen() + ", " + bgcolor.getBlue() + ");'>" + html +
        htmlbodyend;
  }

  /**
   * OVERRIDE SetBackground
   * 
   */
  public void setBackground(Color color) {
    // The Swing superclass method is not called; only the colour used in the body style, the text
    // pane border and the character background changes.
    bgcolor = color;
    refreshHtml();
  }

  /**
   * setPadding
   * 
   */
  public void setPadding(int padding) {
    this.padding = padding;
    refreshHtml();
  }

  /**
   * setTitle
   * 
   */
  public void setTitle(String title) {
    // Builds the title bar without adding it to any container; showPopupHelp sizes and adds it
    // when jPa_titre is non-null.
    jLa_titre = new JLabel(title);
    jLa_titre.setBackground(ticolor);
    jLa_titre.setFont(new Font(FT_BOLD1.getFamily(), FT_BOLD1.getStyle(), 12));
    // The shared icon map is loaded on first use and reused by later panes.
    if (Ecad2007.ic_gen == null)
      Ecad2007.ic_gen = globals.getResources("gen");
    ImageIcon im_exit = Ecad2007.ic_gen.get("exit");
    jB_exit = new JButton(im_exit);
    jB_exit.addActionListener(new HelpPane_actionAdapter(this));
    // JPanel
    jPa_titre = new JPanel();
    // Null layout: the label and close button get absolute bounds in showPopupHelp, which knows
    // the popup width.
    jPa_titre.setLayout(null);
    jPa_titre.setAlignmentY( (float) 0.5);
    jPa_titre.setBackground(ticolor);
    jPa_titre.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, bordercolor));
    jPa_titre.addMouseListener(new HelpPane_mouseAdapter(this));
    jPa_titre.addMouseMotionListener(new HelpPane_mouseMotionAdapter(this));
    jPa_titre.add(jLa_titre);
    jPa_titre.add(jB_exit);
  }

  /**
   * showPopupHelp
   * 
   */
  public void showPopupHelp(Point point, Dimension size) {
    JTP_popup.setContentType("text/html");
    JTP_popup.setText(html);
    JTP_popup.setEditable(false);
    JTP_popup.setCaretPosition(0);
    // The dialog size is derived from this size: a 400x300 request gives a 401x301 dialog.
    JTP_popup.setSize(size.width, size.height);
    JTP_popup.setBorder(BorderFactory.createLineBorder(bgcolor));
    // MUST BE *AFTER* SETTING THE HTML TEXT
    StyledDocument doc = JTP_popup.getStyledDocument();
    Style style = JTP_popup.addStyle("FT_STAND", null);
    StyleConstants.setFontFamily(style, FT_STAND1.getFamily());
    StyleConstants.setFontSize(style, FT_STAND1.getSize());
    StyleConstants.setBackground(style, bgcolor);
    // Replace is false, so family, size and background merge into the attributes the HTML
    // rendering already set instead of wiping them.
    doc.setCharacterAttributes(0, html.length(), style, false);
    // JDialog
    if (parent instanceof JDialog)
      dialog = new JDialog( (JDialog) parent);
    else if (parent instanceof JFrame)
      dialog = new JDialog( (JFrame) parent);
    else if (parent instanceof InternalMainFrame)
      dialog = new JDialog(Ecad2007.getMainFrame());
    // parent never changes after construction, so a null parent or one of an unhandled type means
    // no dialog is ever shown.
    if (dialog == null) {
      return;
    }
    Container container = dialog.getContentPane();
    SpringLayout layout = new SpringLayout();
    container.setLayout(layout);
    // Must happen before the dialog becomes displayable, which the setVisible call at the end
    // does.
    dialog.setUndecorated(true);
    dialog.setSize(JTP_popup.getSize().width + 1,
                   JTP_popup.getSize().height + 1);
    // Hides the popup when it loses focus, so clicking anywhere outside it closes it.
    dialog.addWindowFocusListener(new HelpPane_WindowFocusAdapter(this));
    // DoubleBuffered JTextPane
    JTP_popup.setDoubleBuffered(true);
    // jPa_titre
    if (jPa_titre != null) {
      // For a width of 400 the label spans x 5 to 375, the 16 px close button sits at x 380, and
      // the scroll pane takes the height minus the 28 px bar.
      jLa_titre.setBounds(5, 0, size.width - 30, 30);
      jB_exit.setBounds(size.width - 20, 3, 16, 16);
      jPa_titre.setPreferredSize(new Dimension(size.width, 28));
      scrollPane.setPreferredSize(new Dimension(size.width, size.height - 28));
      layout.putConstraint(SpringLayout.NORTH, jPa_titre, 0,
                           SpringLayout.SOUTH, container);
      // This later NORTH constraint replaces the one above, pinning the bar to the container's top
      // edge.
      layout.putConstraint(SpringLayout.NORTH, jPa_titre, 0,
                           SpringLayout.NORTH, container);
      container.add(jPa_titre);
    }
    // Position de JScrollPane
    layout.putConstraint(SpringLayout.NORTH, scrollPane, 28,
                         SpringLayout.SOUTH, jPa_titre);
    // As with the title bar, this second constraint is the one kept, placing the scroll pane 28 px
    // below the container top, directly under the bar.
    layout.putConstraint(SpringLayout.NORTH, scrollPane, 28,
                         SpringLayout.NORTH, container);
    container.add(scrollPane);
    // parent is non-null past this point, because a null parent would have left dialog null and
    // returned above.
    Point pt_parent = null;
    if (parent != null) {
      pt_parent = parent.getLocation();
      // An InternalMainFrame is not centred: its location is offset by the main frame's location
      // instead.
      if (parent instanceof InternalMainFrame) {
        Point pt_mf = Ecad2007.getMainFrame().getLocation();
        pt_parent.x = pt_mf.x + pt_parent.x;
        // fixed vertical offset inside the main frame
        pt_parent.y = pt_mf.y + pt_parent.y + 89;
      }
      else {
        // Centres the popup over the parent: parent at (100,100) sized 800x600 with a 401x301
        // dialog gives x 100+199=299 and y 100+149=249.
        pt_parent.x = pt_parent.x + (parent.getWidth() - dialog.getWidth()) / 2;
        pt_parent.y = pt_parent.y +
            (parent.getHeight() - dialog.getHeight()) / 2;
      }
    }
    // JDialog
    dialog.setLocation(pt_parent.x, pt_parent.y);
    dialog.requestFocus();
    dialog.setVisible(true);
  }

  /**
   * print
   * 
   */
  public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
    // Only page 0 exists; any other index returns NO_SUCH_PAGE, which ends the print job.
    if (pageIndex != 0) {
      return Printable.NO_SUCH_PAGE;
    }
    JTP_popup.print(g);
    return Printable.PAGE_EXISTS;
  }

//------------------------------------------------------------------------------

  class HelpPane_actionAdapter implements ActionListener {
    HelpPane adaptee;

    HelpPane_actionAdapter(HelpPane adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent ae) {
      adaptee.actionPerformed(ae);
    }
  }

  private void actionPerformed(ActionEvent ae) {
    if (dialog == null) {
      return;
    }
    // Hides without disposing; a later showPopupHelp assigns a new dialog to the field.
    dialog.setVisible(false);
  }

  class HelpPane_mouseAdapter extends MouseAdapter {
    HelpPane adaptee;

    HelpPane_mouseAdapter(HelpPane adaptee) {
      this.adaptee = adaptee;
    }

    public void mousePressed(MouseEvent me) {
      adaptee.mousePressed(me);
    }
  }

  class HelpPane_mouseMotionAdapter extends MouseMotionAdapter {
    HelpPane adaptee;

    HelpPane_mouseMotionAdapter(HelpPane adaptee) {
      this.adaptee = adaptee;
    }

    public void mouseMoved(MouseEvent me) {
      adaptee.mouseMoved(me);
    }

    public void mouseDragged(MouseEvent me) {
      adaptee.mouseDragged(me);
    }
  }

  private void mouseMoved(MouseEvent me) {
  }

  private void mouseDragged(MouseEvent me) {
    // Screen coordinates are used rather than the event's point, because the title bar moves with
    // the dialog during the drag.
    Point mp = MouseInfo.getPointerInfo().getLocation(); // position souris
    int x = 0, y = 0;
    if (mp == null) {
      return;
    }
    // Example: dialog at (300,200) pressed at (350,210) gives pdiff (50,10); dragging to (400,260)
    // moves the dialog to (350,250).
    x = mp.x - pdiff.x;
    y = mp.y - pdiff.y;
    Point xy = new Point(x, y);
    if (dialog != null) {
      dialog.setLocation(xy);
    }
  }

  private void mousePressed(MouseEvent me) {
    Point pp = null;
    if (dialog != null) {
      pp = dialog.getLocationOnScreen(); // coordonnees origine popup
    }
    Point mp = MouseInfo.getPointerInfo().getLocation(); // position souris
    // mouseDragged relies on the pdiff set here, since a press on the title bar precedes each
    // drag.
    pdiff = new Point(mp.x - pp.x, mp.y - pp.y);
  }

  class HelpPane_WindowFocusAdapter implements WindowFocusListener {
    HelpPane adaptee;

    HelpPane_WindowFocusAdapter(HelpPane adaptee) {
      this.adaptee = adaptee;
    }

    public void windowGainedFocus(WindowEvent we) {
      adaptee.windowGainedFocus(we);
    }

    public void windowLostFocus(WindowEvent we) {
      adaptee.windowLostFocus(we);
    }
  }

  public void windowGainedFocus(WindowEvent we) { // JDialog !
  }

  public void windowLostFocus(WindowEvent we) {
    if (dialog == null)
      return;
    // Queued on the event dispatch thread so the hide runs after the focus change is processed;
    // the visibility test skips it if the close button already hid the dialog.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        if (dialog.isVisible()) {
          dialog.setVisible(false);
        }
      }
    });
  }

// ListenerList ---------------------------------------------------------------

  public void addHyperlinkListener(HyperlinkListener listener) {
    // Hyperlink listeners go to the inner text pane that shows the HTML, not to this editor pane.
    JTP_popup.addHyperlinkListener(listener);
  }

  public void removeHyperlinkListener(HyperlinkListener listener) {
    JTP_popup.removeHyperlinkListener(listener);
  }
} // HelpPane
