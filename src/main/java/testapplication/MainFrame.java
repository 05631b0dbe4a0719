/*
 * Builds and runs a fixed-size window that hosts a PrivateColorChooser. Spinners and check boxes
 * tune the chooser's grid and color range, and buttons and menus open dialogs for saved and
 * selected colors, extra item demos and clocks. Construction enables window events and calls
 * jbInit, which fills a three-language text table and wires menu items, buttons and boxes to
 * MainFrame_ActionAdapter and spinners to Frame1_changeAdapter, then sets texts through setLan
 * before adding components. Both adapters forward to actionPerformed or stateChanged, which choose
 * the action by comparing the event source with each field. The language index lan and the table
 * translan are shared state handed to the dialogs, so a dialog's texts follow the language active
 * when it opens.
 */
package testapplication;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.security.AccessControlException;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import prisavel.CFFClock;
import prisavel.DBClock;
import prisavel.PrivateColorChooser;
import prisavel.SNCFClock;

/**
 * Main frame.
 */
public class MainFrame extends JFrame {

    /**
     * Content pane of the frame; jbInit switches it to absolute positioning, so every child needs
     * explicit bounds.
     */
    JPanel contentPane;

    //--- Menu
    JMenuBar jMenuBar1 = new JMenuBar();
    /**
     * Menu components start without text; their captions come from translan in setLan, so a new
     * item needs both a table index and a setText call there.
     */
    JMenu jMenuFile = new JMenu();
    JMenuItem jMenuFileExit = new JMenuItem();
    JMenu jMenuLan = new JMenu();
    JMenuItem jMenuFra = new JMenuItem();
    JMenuItem jMenuDeu = new JMenuItem();
    JMenuItem jMenuEng = new JMenuItem();
    JMenu jMenuOption = new JMenu();
    JMenuItem jMenuMoreItems1 = new JMenuItem();
    JMenuItem jMenuMoreItems2 = new JMenuItem();
    JMenuItem jMenuMoreItems3 = new JMenuItem();
    JMenuItem jMenuCFFClock = new JMenuItem();
    JMenuItem jMenuSNCFClock = new JMenuItem();
    JMenuItem jMenuDBClock = new JMenuItem();
    JMenu jMenuHelp = new JMenu();
    JMenuItem jMenuHelpAbout = new JMenuItem();
    //--- Menu


    JButton jB_saved = new JButton();
    JButton jB_selected = new JButton();
    JButton jB_quit = new JButton();
    /**
     * Created in jbInit, not at declaration; actionPerformed and stateChanged use it and so depend
     * on jbInit having run without failing.
     */
    PrivateColorChooser privatecolorchooser;

    /**
     * Arguments are initial value, minimum, maximum and step: columns start at 24 and move by 6
     * between 12 and 102, giving 12, 18, ... 102; rows start at 10 and move by 2 between 4 and 20.
     */
    transient SpinnerModel smcol = new SpinnerNumberModel(24, 12, 102, 6);
    transient SpinnerModel smrow = new SpinnerNumberModel(10, 4, 20, 2);

    /**
     * Color bound spinners run 0 to 255 in unit steps, starting at 76 and 255; the divisor spinner
     * runs 0 to 100, starting at 4.
     */
    transient SpinnerModel smrgbmin = new SpinnerNumberModel(76, 0, 255, 1);
    transient SpinnerModel smrgbmax = new SpinnerNumberModel(255, 0, 255, 1);
    transient SpinnerModel smrgbdivisor = new SpinnerNumberModel(4, 0, 100, 1);

    JSpinner jSp_col = new JSpinner(smcol);
    JSpinner jSp_row = new JSpinner(smrow);

    JSpinner jSp_rgbmin = new JSpinner(smrgbmin);
    JSpinner jSp_rgbmax = new JSpinner(smrgbmax);
    JSpinner jSp_rgbdivisor = new JSpinner(smrgbdivisor);

    JLabel jLa_col = new JLabel();
    JLabel jLa_row = new JLabel();
    JLabel jLa_rgbmin = new JLabel();
    JLabel jLa_rgbmax = new JLabel();

    JCheckBox jChB_gray = new JCheckBox();
    JCheckBox jChB_bright = new JCheckBox();

    /**
     * Text table indexed as translan[language][item]: row 0 English, 1 German, 2 French, 23 items
     * each; the same item index holds the same text in every row, and lan picks the row.
     */
    String[][] translan = new String[3][23];

    Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);

    /**
     * Three-letter language code consulted only when lan is -1; it keeps eng if reading the system
     * property is denied.
     */
    String iso3lan = "eng";
    /**
     * -1 asks setLan to pick a row from the system language; once setLan has run it holds 0, 1 or
     * 2.
     */
    int lan = -1;  // Unknown language

    /**
     * Creator 1.
     */
    public MainFrame() {
        // Window events must be enabled for processWindowEvent to receive the closing event that
        // ends the program.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // An exception from jbInit is printed and swallowed, so the frame may be left only partly
        // built.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the demo window.
     */
    public static void main(String[] args) {
        // Builds and shows the frame on the Swing event thread; the no-argument constructor takes
        // the language from the system.
        javax.swing.SwingUtilities.invokeLater(() -> new MainFrame().setVisible(true));
    }

    /**
     * Creator 2.
     */
    public MainFrame(int lan) {
        // Set before jbInit so setLan uses this row; it must be -1, 0, 1 or 2, since any other
        // value makes the first translan lookup in setLan throw an index exception, which the
        // catch below prints.
        this.lan=lan;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Component initialization.
     */
    private void jbInit() throws Exception {

        //--- LanItems
        translan[0][0] = "Number of columns";
        translan[0][1] = "Number of rows";
        translan[0][2] = "Starting color";
        translan[0][3] = "Ending color";
        translan[0][4] = "Gray scale";
        translan[0][5] = "File";
        translan[0][6] = "Help";
        translan[0][7] = "Quit";
        translan[0][8] = "About \"PrisaVel\"";
        translan[0][9] = "Saved colors";
        translan[0][10] = "Selected color";
        translan[0][11] = "Language";
        translan[0][12] = "French";
        translan[0][13] = "German";
        translan[0][14] = "English";
        translan[0][15] = "Color";
        translan[0][16] = "Author";
        translan[0][17] = "Bright colors";
        translan[0][18] = "Option";
        translan[0][19] = "More Items";
        translan[0][20] = "CFF Clock";
        translan[0][21] = "SNCF Clock";
        translan[0][22] = "DB Clock";

        // German row; octal escapes keep the accented letters independent of the source file
        // encoding.
        translan[1][0] = "Anzahl Kolonnen";
        translan[1][1] = "Anzahl Zeilen";
        translan[1][2] = "Anfangsfarbe";
        translan[1][3] = "Endfarbe";
        translan[1][4] = "Graut\366ne";
        translan[1][5] = "Datei";
        translan[1][6] = "Hilfe";
        translan[1][7] = "Beenden";
        translan[1][8] = "\334ber \"PrisaVel\"";
        translan[1][9] = "Gespeicherte Farben";
        translan[1][10] = "Ausgew\344hlte Farbe";
        translan[1][11] = "Sprache";
        translan[1][12] = "Franz\366sisch";
        translan[1][13] = "Deutsch";
        translan[1][14] = "Englisch";
        translan[1][15] = "Farbe";
        translan[1][16] = "Autor";
        translan[1][17] = "Helle Farben";
        translan[1][18] = "Extra";
        translan[1][19] = "Mehr Items";
        translan[1][20] = "CFF Uhr";
        translan[1][21] = "SNCF Uhr";
        translan[1][22] = "DB Uhr";

        // French row, in the same index order as the English one, so index 7 is the quit text and
        // index 9 the saved colors text in each row.
        translan[2][0] = "Nombre de colonne";
        translan[2][1] = "Nombre de lignes";
        translan[2][2] = "Couleur de d\351part";
        translan[2][3] = "Couleur \340 l'arriv\351e";
        translan[2][4] = "D\351grad\351 de gris";
        translan[2][5] = "Fichier";
        translan[2][6] = "Aide";
        translan[2][7] = "Quitter";
        translan[2][8] = "\300 propos de \"PrisaVel\"";
        translan[2][9] = "Couleurs sauvegard\351es";
        translan[2][10] = "Couleur s\351lectionn\351";
        translan[2][11] = "Langue";
        translan[2][12] = "Fran\347ais";
        translan[2][13] = "Allemand";
        translan[2][14] = "Anglais";
        translan[2][15] = "Couleur";
        translan[2][16] = "Auteur";
        translan[2][17] = "Couleurs claires";
        translan[2][18] = "Options";
        translan[2][19] = "Plus de cont\364les";
        translan[2][20] = "Montre CFF";
        translan[2][21] = "Montre SNCF";
        translan[2][22] = "Montre DB";
        //---

        contentPane = (JPanel) this.getContentPane();
        // Positions come from the setBounds calls below; the frame is made non-resizable so this
        // fixed 500 by 300 layout is not stretched.
        contentPane.setLayout(null);
        this.setSize(new Dimension(500, 300));
        this.setTitle("PrisaVel");
        this.setResizable(false);

        //--- Menu
        jMenuFile.setFont(FT_STAND);
        // Each listener gets its own adapter, but all forward to this frame's actionPerformed,
        // which tells the components apart by source.
        jMenuFileExit.setFont(FT_STAND);
        jMenuFileExit.addActionListener(new MainFrame_ActionAdapter(this));

        jMenuLan.setFont(FT_STAND);
        jMenuFra.setFont(FT_STAND);
        jMenuFra.addActionListener(new MainFrame_ActionAdapter(this));
        jMenuDeu.setFont(FT_STAND);
        jMenuDeu.addActionListener(new MainFrame_ActionAdapter(this));
        jMenuEng.setFont(FT_STAND);
        jMenuEng.addActionListener(new MainFrame_ActionAdapter(this));

        jMenuOption.setFont(FT_STAND);
        jMenuMoreItems1.setFont(FT_STAND);
        jMenuMoreItems1.addActionListener(new MainFrame_ActionAdapter(this));
        jMenuMoreItems2.setFont(FT_STAND);
        jMenuMoreItems2.addActionListener(new MainFrame_ActionAdapter(this));
        jMenuMoreItems3.setFont(FT_STAND);
        jMenuMoreItems3.addActionListener(new MainFrame_ActionAdapter(this));
        jMenuCFFClock.setFont(FT_STAND);
        jMenuCFFClock.addActionListener(new MainFrame_ActionAdapter(this));
        jMenuSNCFClock.setFont(FT_STAND);
        jMenuSNCFClock.addActionListener(new MainFrame_ActionAdapter(this));
        jMenuDBClock.setFont(FT_STAND);
        jMenuDBClock.addActionListener(new MainFrame_ActionAdapter(this));

        jMenuHelp.setFont(FT_STAND);
        jMenuHelpAbout.setFont(FT_STAND);
        jMenuHelpAbout.addActionListener(new MainFrame_ActionAdapter(this));

        jMenuFile.add(jMenuFileExit);
        jMenuLan.add(jMenuFra);
        jMenuLan.add(jMenuDeu);
        jMenuLan.add(jMenuEng);
        jMenuOption.add(jMenuMoreItems1);
        jMenuOption.add(jMenuMoreItems2);
        jMenuOption.add(jMenuMoreItems3);
        jMenuOption.add(jMenuCFFClock);
        jMenuOption.add(jMenuSNCFClock);
        jMenuOption.add(jMenuDBClock);
        jMenuHelp.add(jMenuHelpAbout);

        jMenuBar1.add(jMenuFile);
        jMenuBar1.add(jMenuLan);
        jMenuBar1.add(jMenuOption);
        jMenuBar1.add(jMenuHelp);
        this.setJMenuBar(jMenuBar1);
        //--- Menu

        privatecolorchooser = new PrivateColorChooser();
        // The chooser fills the top band, 469 by 100 at (14, 10); spinners and labels sit below it
        // at y 120 and 145, the buttons at y 180.
        privatecolorchooser.setBounds(new Rectangle(14, 10, 469, 100));
        privatecolorchooser.setBackground(this.getBackground());

        jSp_col.setBounds(new Rectangle(130, 120, 50, 22));
        jSp_col.addChangeListener(new Frame1_changeAdapter(this));
        jLa_col.setBounds(new Rectangle(14, 120, 120, 22));
        jLa_col.setFont(FT_STAND);
        jSp_row.setBounds(new Rectangle(130, 145, 50, 22));
        jSp_row.addChangeListener(new Frame1_changeAdapter(this));
        jLa_row.setBounds(new Rectangle(14, 145, 120, 22));
        jLa_row.setFont(FT_STAND);

        jSp_rgbmin.setBounds(new Rectangle(310, 120, 50, 22));
        jSp_rgbmin.addChangeListener(new Frame1_changeAdapter(this));
        jLa_rgbmin.setBounds(new Rectangle(200, 120, 140, 22));
        jLa_rgbmin.setFont(FT_STAND);
        jSp_rgbmax.setBounds(new Rectangle(310, 145, 50, 22));
        jSp_rgbmax.addChangeListener(new Frame1_changeAdapter(this));
        jLa_rgbmax.setBounds(new Rectangle(200, 145, 140, 22));
        jLa_rgbmax.setFont(FT_STAND);

        jChB_gray.setBounds(new Rectangle(370, 120, 120, 22));
        jChB_gray.setFont(FT_STAND);
        // Both boxes start checked; clicks are handled in actionPerformed by toggling the
        // chooser's own flags.
        jChB_gray.setSelected(true);
        jChB_gray.addActionListener(new MainFrame_ActionAdapter(this));
        jChB_bright.setBounds(new Rectangle(370, 145, 120, 22));
        jChB_bright.setFont(FT_STAND);
        jChB_bright.setSelected(true);
        jChB_bright.addActionListener(new MainFrame_ActionAdapter(this));

        jSp_rgbdivisor.setBounds(new Rectangle(375, 145, 50, 22));
        jSp_rgbdivisor.addChangeListener(new Frame1_changeAdapter(this));

        jB_saved.setFont(FT_STAND);
        jB_saved.setBounds(new Rectangle(14, 180, 160, 27));
        jB_saved.addActionListener(new MainFrame_ActionAdapter(this));
        jB_selected.setFont(FT_STAND);
        jB_selected.setBounds(new Rectangle(180, 180, 160, 27));
        jB_selected.addActionListener(new MainFrame_ActionAdapter(this));
        jB_quit.setFont(FT_STAND);
        jB_quit.setBounds(new Rectangle(346, 180, 135, 27));
        jB_quit.addActionListener(new MainFrame_ActionAdapter(this));

        // Resolves -1 to a concrete row here, so lan is a valid index before any dialog can be
        // opened.
        setLan(lan);  // Sets the texts before the components are added

        // Only components added here are shown; the bounds set above decide where each one
        // appears.
        contentPane.add(jSp_col, null);
        contentPane.add(jLa_col, null);
        contentPane.add(jSp_row, null);
        contentPane.add(jLa_row, null);

        contentPane.add(jSp_rgbmin, null);
        contentPane.add(jLa_rgbmin, null);
        contentPane.add(jSp_rgbmax, null);
        contentPane.add(jLa_rgbmax, null);
        contentPane.add(jChB_gray, null);
        contentPane.add(jChB_bright, null);

        contentPane.add(privatecolorchooser, null);
        contentPane.add(jB_saved, null);
        contentPane.add(jB_selected, null);
        contentPane.add(jB_quit, null);
    }


    /**
     * Language initialization.
     */
    private void setLan(int lan) {
        // Example: user.language de gives ISO3 deu, so row 1; fr gives fra, row 2; any other
        // language, such as es, falls back to row 0, English.
        if (lan == -1) {
            try {
                iso3lan = new Locale(System.getProperty("user.language")).getISO3Language();
            } catch (AccessControlException ace) {;}  // Keeps the default language when access is denied
            if (iso3lan.equals("deu")) {this.lan = 1;}
            else if (iso3lan.equals("fra")) {this.lan = 2;}
            else {this.lan = 0;}
        } else {this.lan = lan;}

        // All captions read one row, and several components share an index: item 7 labels both the
        // File exit item and the quit button.
        jMenuFile.setText(translan[this.lan][5]);
        jMenuFileExit.setText(translan[this.lan][7]);
        jMenuLan.setText(translan[this.lan][11]);
        jMenuFra.setText(translan[this.lan][12]);
        jMenuDeu.setText(translan[this.lan][13]);
        jMenuEng.setText(translan[this.lan][14]);
        jMenuOption.setText(translan[this.lan][18]);
        // One table entry serves the three item menus, told apart by a numeric suffix, giving More
        // Items 1 to 3 in English.
        jMenuMoreItems1.setText(translan[this.lan][19]+" 1");
        jMenuMoreItems2.setText(translan[this.lan][19]+" 2");
        jMenuMoreItems3.setText(translan[this.lan][19]+" 3");
        jMenuCFFClock.setText(translan[this.lan][20]);
        jMenuSNCFClock.setText(translan[this.lan][21]);
        jMenuDBClock.setText(translan[this.lan][22]);
        jMenuHelpAbout.setText(translan[this.lan][8]);
        jMenuHelp.setText(translan[this.lan][6]);

        jB_saved.setText(translan[this.lan][9]);
        jB_selected.setText(translan[this.lan][10]);
        jB_quit.setText(translan[this.lan][7]);

        // Labels get a trailing colon appended to the table text, giving Number of columns: in
        // English.
        jLa_col.setText(translan[this.lan][0]+":");
        jLa_row.setText(translan[this.lan][1]+":");
        jLa_rgbmin.setText(translan[this.lan][2]+":");
        jLa_rgbmax.setText(translan[this.lan][3]+":");
        jChB_gray.setText(translan[this.lan][4]);
        jChB_bright.setText(translan[this.lan][17]);

        // Repaints so components already on screen show the new texts when the language is
        // switched from the menu.
        repaint();
    }

    
    /**
     * Process Event.
     */
    protected void processWindowEvent(WindowEvent we) {
        // The superclass runs first so registered window listeners still see the event before the
        // process exits on closing.
        super.processWindowEvent(we);

        if (we.getID() == WindowEvent.WINDOW_CLOSING) {
            System.exit(0);
        }
    }

    /**
     * Single dispatcher for the action events forwarded by MainFrame_ActionAdapter; it compares
     * the source by identity against each field, and a source matching no field does nothing.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == jB_selected) {
            // The dialog gets the color current at click time, plus the active lan and the table
            // for its texts.
            Color color=privatecolorchooser.getSelectedColor();
            DlgSelectedColor dsel = new DlgSelectedColor(this, lan, translan, color);
            dsel.setTitle("infoth-info");
            dsel.setVisible(true);
        } else if (ae.getSource() == jB_saved) {
            Color[] colors=privatecolorchooser.getSavedColors();
            DlgSavedColors dsc = new DlgSavedColors(this, lan, translan, colors);
            dsc.setTitle(translan[lan][9]);
            dsc.setVisible(true);
        } else if (ae.getSource() == jB_quit) {
            // The quit button disposes the frame before exiting; the File menu exit and the window
            // close call System.exit directly.
            this.dispose();
            System.exit(0);
        } else if (ae.getSource() == jMenuFra) {
            // Language items map to table rows French 2, German 1, English 0; setLan updates lan,
            // so dialogs opened later use the new row.
            setLan(2);
        } else if (ae.getSource() == jMenuDeu) {
            setLan(1);
        } else if (ae.getSource() == jMenuEng) {
            setLan(0);
        } else if (ae.getSource() == jMenuHelpAbout) {
            DlgHelpAbout dha = new DlgHelpAbout(this, lan, translan);
            dha.setTitle(translan[lan][8]);
            dha.setVisible(true);
        } else if (ae.getSource() == jMenuFileExit) {
            System.exit(0);
        } else if (ae.getSource() == jChB_gray) {
            // Flips the chooser's current flag rather than reading the box's selected state.
            privatecolorchooser.setGrayColumn(!privatecolorchooser.isGrayColumn());
        } else if (ae.getSource() == jChB_bright) {
            privatecolorchooser.setBrightColors(!privatecolorchooser.isBrightColors());
        } else if (ae.getSource() == jMenuMoreItems1) {
            DlgItems1 dlgItems1 = new DlgItems1(this, lan, translan);
            // Modal, so the dialog blocks input to this frame until it is closed.
            dlgItems1.setModal(true);
            dlgItems1.setVisible(true);
        } else if (ae.getSource() == jMenuMoreItems2) {
            DlgItems2 dlgItems2 = new DlgItems2(this, lan, translan);
            dlgItems2.setModal(true);
            dlgItems2.setVisible(true);
        } else if (ae.getSource() == jMenuMoreItems3) {
            DlgItems3 dlgItems3 = new DlgItems3(this, lan, translan);
            dlgItems3.setModal(true);
            dlgItems3.setVisible(true);
        } else if (ae.getSource() == jMenuSNCFClock) {
            DlgClock dlgClock = new DlgClock(this, new SNCFClock(), lan, translan);
            // Clock dialogs are modeless, so several clocks and the main window can be used at
            // once; each dialog gets a new clock instance.
            dlgClock.setModal(false);
            dlgClock.setVisible(true);
        } else if (ae.getSource() == jMenuCFFClock) {
            DlgClock dlgClock = new DlgClock(this, new CFFClock(), lan, translan);
            dlgClock.setModal(false);
            dlgClock.setVisible(true);
        } else if (ae.getSource() == jMenuDBClock) {
            Calendar cal=Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 12);
            cal.set(Calendar.MINUTE, 2);
            DlgClock dlgClock = new DlgClock(this, new DBClock(), lan, translan);
            dlgClock.setModal(false);
            dlgClock.setVisible(true);
        }
    }

    /**
     * Dispatcher for spinner changes forwarded by Frame1_changeAdapter; only the spinner matching
     * the source is read, and its value, a Number from its SpinnerNumberModel, is narrowed with
     * intValue before it is passed to the matching chooser setter.
     */
    public void stateChanged(ChangeEvent ce) {
        if (ce.getSource() == jSp_row) {
            privatecolorchooser.setRows(((Number) jSp_row.getValue()).intValue(), true);
        } else if (ce.getSource() == jSp_col) {
            privatecolorchooser.setColumns(((Number) jSp_col.getValue()).intValue(), true);
        } else if (ce.getSource() == jSp_rgbmin) {
            privatecolorchooser.setRGBmin(((Number) jSp_rgbmin.getValue()).intValue(), true);
        } else if (ce.getSource() == jSp_rgbmax) {
            privatecolorchooser.setRGBmax(((Number) jSp_rgbmax.getValue()).intValue(), true);
        } else if (ce.getSource() == jSp_rgbdivisor) {
            privatecolorchooser.setRGBdivisor(((Number) jSp_rgbdivisor.getValue()).intValue(), true);
        }
    }

    //--- Listener
    class MainFrame_ActionAdapter implements ActionListener {
        /**
         * Frame that receives the forwarded events; set once in the constructor.
         */
        MainFrame adaptee;

        MainFrame_ActionAdapter(MainFrame adaptee) {
            this.adaptee = adaptee;
        }

        /**
         * Passes the event on unchanged, so all decisions happen in MainFrame.actionPerformed.
         */
        public void actionPerformed(ActionEvent ae) {
            adaptee.actionPerformed(ae);
        }
    }

    /**
     * Same forwarding pattern for the spinners' ChangeEvents, routed to MainFrame.stateChanged.
     */
    class Frame1_changeAdapter implements ChangeListener {
        MainFrame adaptee;

        Frame1_changeAdapter(MainFrame adaptee) {
            this.adaptee = adaptee;
        }

        public void stateChanged(ChangeEvent ce) {
            adaptee.stateChanged(ce);
        }
    }
}
