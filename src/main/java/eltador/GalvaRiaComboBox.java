package eltador;

import com.sun.java.swing.plaf.motif.MotifComboBoxUI;
import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import selvelix.Ecad2007;

import galvaRia.GalvaRia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

public class GalvaRiaComboBox extends JComboBox {
    ComboBoxRenderer renderer;
    TreeBiblioPopup treebibliopopup;
    GalvaRia treebiblio;
    Map datamap;
    Vector<String[]> vector;
    /** Font size 11 standard utilisée pour les libellés de texte divers */
    Font FT_STAND1 = new Font("Dialog", Font.PLAIN, 11);
    ItemListener itemListener;
    int dx, dy;
    public int dimx, dimy;

    int colnbr = 1;
    int[] widths = null;
    int[] alignments = null;
    double[] divisors = null;
    DecimalFormat[] df = null;
    Color[] colors = null;
    int nbrlines = 6;
    Font[] fonts = null;
    String[] titles = null;

    /** Nom de chaque colonne */
    String[] columnNames;
    /** "Tool tip" de chaque colonne */
    String[] tooltips;

    public GalvaRiaComboBox() {
        try {
            // With no tree, updateUI has already installed a popup whose data map comes from a
            // null tree, so this call fails and only the trace is kept.
            jbInit();
        } catch (Exception ex) {
            Ecad2007.trace(ex);
        }
    }

    public GalvaRiaComboBox(Vector<String[]> datas, String[] columnNames, String[] tooltips) {
        this.columnNames = columnNames;
        this.tooltips = tooltips;
        this.vector = datas;
        treebiblio = new GalvaRia(datas, this.columnNames, tooltips);

        // The tree must exist before updateUI, since each custom UI builds its popup around it and
        // jbInit reads that popup's data map.
        updateUI();

        try {
            jbInit();
        } catch (Exception ex) {
            Ecad2007.trace(ex);
        }

    }

    /**
     * Initialise tous les composants GUI
     */
    private void jbInit() throws Exception {
        // on initialise les intitulé de colonnes

        setTreeBiblioComboBox();

        renderer = new ComboBoxRenderer();
        setRenderer(renderer);

        // Calls the JComboBox version directly, so the override below does not collapse the tree
        // or clear the renderer while the items are set up.
        super.setSelectedItem(null);

    }

    /**
     * Ajoute un ItemListener
     * 
     * @param itemListener
     *            ItemListener
     */
    public void addItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
        super.addItemListener(itemListener);
    }

    /**
     * Retourne la référence sélectionnée.
     */
    public String getSelectedRef() {
        String res;
        Object object = getSelectedItem();

        // la référence est le dernier élément de l'item sélectionné
        res = "";
        if (object != null) {
            String[] temp = (String[]) object;
            // The reference is the last entry of the selected String[]; with nothing selected the
            // result is empty.
            res = temp[temp.length - 1];
        }
        return res;
    }
    
    /**
     * Remplace les données en cours par les nouvelles
     * @param datas Vector : nouvelles données en Vector
     */
    public void loadDatas(Vector<String[]> datas){
        // Null or empty data leaves the current tree in place.
        if (datas==null) return;
        if (datas.size()==0) return;
        treebiblio = new GalvaRia(datas, columnNames, tooltips);
        reinitialize();
    }

    public void loadDatas(Vector<String[]> datas, String[] columnNames, String[] tooltips) {
        this.columnNames = columnNames;
        this.tooltips = tooltips;
        treebiblio = new GalvaRia(datas, columnNames, tooltips);
        alignments = null;
        updateUI();
        try {
            jbInit();
        } catch (Exception ex) {
            Ecad2007.trace(ex);
        }
        reinitialize();
    }

    /**
     * Spécification des limites en X et Y.
     * 
     * @param r
     *            Rectangle
     */
    @Override
    public void setBounds(java.awt.Rectangle r) {
        dx = r.x;
        dy = r.y;
        dimx = r.width;
        dimy = r.height;
        int tot = 0;
        int cter;

        if (widths != null) {

            // A zero first width means no widths have been set yet, so the tree's own column
            // widths are taken instead.
            if (widths[0] == 0) widths = treebiblio.getColumnsWidths();

            for (cter = 1; cter < widths.length; cter++) {
                // A zero width gets an equal share of dimx; any other width loses one pixel.
                if (widths[cter] == 0)
                    widths[cter] = (dimx) / colnbr;
                else
                    widths[cter] = widths[cter] - 1;
                tot += widths[cter];
            }
            // Column 0 takes what is left after the other columns, the arrow button (assumed
            // square, dimy wide) and 2 pixels. Example: dimx 300, dimy 20, others 80 and 60 give
            // 300-20-140-2 = 138.
            widths[0] = dimx - dimy - tot - 2; // la 1ere colonne prend la largeur restante
        } else
            widths = new int[colnbr];

        // The renderer is rebuilt because its labels are laid out from widths and dimy, which only
        // become known here.
        renderer = new ComboBoxRenderer();
        renderer.setPreferredSize(new Dimension(dimx - dimy, dimy));
        setRenderer(renderer);

        setSize(r.width, r.height);
        setLocation(r.x, r.y);

    }

    /**
     * Couleurs des colonnes.
     * 
     * @param newColors
     *            couleurs des colonnes
     */
    public void setColumnColors(Color[] newColors) {
        renderer.setColumnColors(newColors);
    }

    public void setColumnVisible(boolean[] visible) {
        int ii;
        int dim = visible.length;
        int wdim = widths.length;
        if (dim < 1) return;
        for (ii = 1; ii < dim; ii++) {
            // Column 0 is never hidden, since its width is recomputed from the others in
            // setWidths.
            if ((ii < wdim) && (!visible[ii])) widths[ii] = 0;
        }

        setWidths(widths);

    }

    /**
     * Diviseurs et formats des colonnes.
     * 
     * @param newDivisor
     *            diviseur des colonnes
     * @param newDf
     *            DecimalFormat des colonnes
     */
    public void setColumnDivisors(double[] newDivisor, DecimalFormat[] newDf) {
        int cter;
        int dimdiv = newDivisor.length;
        int dimdf = newDf.length;

        // When a shorter array is given, its last divisor and format repeat for the remaining
        // columns; an empty array throws.
        for (cter = 0; cter < colnbr; cter++) {
            if (cter < dimdiv)
                divisors[cter] = newDivisor[cter];
            else
                divisors[cter] = newDivisor[dimdiv - 1];

            if (cter < dimdf)
                df[cter] = newDf[cter];
            else
                df[cter] = newDf[dimdf - 1];

        }
        renderer.setColumnDivisor(divisors, df);
    }

    /**
     * Alignements des textes horizontaux.
     * 
     * @param alignments
     *            alignements horizontaux des colonnes
     */
    public void setColumnHorizontalTextAlignment(int[] alignments) {
        this.alignments = alignments;
        renderer.setColumnHorizontalTextAlignment(alignments);

    }

    /**
     * Remplace les titres des colonnes de la table.
     * 
     * @param titles
     *            tableau contenant les titres des colonnes
     */
    public void setColumnTitles(String[] titles) {
        this.titles = titles;
        renderer.setColumnTitles(titles);
    }

    /**
     * Grise ou non le composant comboBox (le label)
     * 
     * @param state
     *            boolean vrai pour activer
     */
    public void setEnabled(boolean state) {
        super.setEnabled(state);
        renderer.setEnabled(state);
    }

    /**
     * Spécifie le nombre de lignes de la liste déroulante.
     * 
     * @param nbrlines
     *            int nombre de ligne à afficher lors du déroulement
     */
    public void setPopupVisibleLines(int nbrlines) {
        this.nbrlines = nbrlines;
        if (treebibliopopup != null) treebibliopopup.setPopupVisibleLines(nbrlines);
    }

    /**
     * Spécifie la sélection à afficher dans le comboBox.
     * 
     * @param ref
     *            référence à sélectionner.
     */
    public void setSelectedRef(String ref) {

        setRefSel(ref);
    }

    /**
     * Spécifie la sélection à afficher dans le comboBox.
     * 
     * @param ref
     *            référence à sélectionner.
     */
    public void setRefSel(String ref) {
        // The listener is removed while the selection is set programmatically, so listeners only
        // see user selections. A null itemListener is passed to both calls as is.
        super.removeItemListener(itemListener);
        treebiblio.setRefSel(ref);
        Object object = treebiblio.getDatamapObject(ref);
        renderer.setColumnTextes(object);
        setSelectedItem(object);
        super.addItemListener(itemListener);
    }

    /**
     * Spécifie la sélection à afficher dans le comboBox.
     * 
     * @param anIndex
     *            int
     */
    public void setSelectedIndex(int anIndex) {
        // A negative index clears the items and resets every label to its title.
        if (anIndex < 0) this.removeSelectedItem();
        treebiblio.collapseAll();
        super.setSelectedIndex(anIndex);
    }

    /**
     * Spécifie la sélection à afficher dans le comboBox.
     * 
     * @param object
     *            object contenant les données à afficher.
     */
    public void setSelectedItem(Object object) {
        // A null item is ignored, so the current display stays.
        if (object == null) return;
        // The model only ever holds the one selected item, which is what the closed combo shows.
        removeAllItems();
        addItem(object);
        super.setSelectedItem(object);
    }

    /**
     * Spécifie la liste des items.
     */
    public void setTreeBiblioComboBox() {
        // Each item is a String[] whose last entry is the reference and whose second to last is
        // the line number in the source data; only the leading entries are shown as columns.
        this.removeAllItems();
        datamap = treebibliopopup != null ? treebibliopopup.getDataMap() : treebiblio.getDataMap();
        
        Iterator it = datamap.values().iterator();
        while (it.hasNext()) {
            addItem(it.next());
        }

        Object object = getItemAt(0);
        if (object == null) { // on cherche la 1ere non nulle
            int dim = this.getItemCount();
            for (int ii = 1; ii < dim; ii++) {
                object = getItemAt(ii);
                if (object != null) break;
            }

        }
        if (object == null)
            colnbr = 1;
        else
            colnbr = ((String[]) object).length - 2; // le dernier correspond
        // a ref et le pre-ultime le
        // numero de ligne dans l'objet
        // de base
        if (colnbr < 1) colnbr = 1;
        // All per-column arrays are recreated at colnbr length here; the renderer indexes them by
        // column and fails if they are shorter.
        widths = new int[colnbr]; // par defaut
        colors = new Color[colnbr];
        fonts = new Font[colnbr];
        titles = new String[colnbr];
        df = new DecimalFormat[colnbr];
        divisors = new double[colnbr];
        for (int cter = 0; cter < colnbr; cter++) {
            fonts[cter] = FT_STAND1;
            // Columns alternate white and light grey, starting with white at column 0.
            if (cter % 2 == 0)
                colors[cter] = Color.white;
            else
                colors[cter] = new Color(223, 223, 223);
        }

    }

    /**
     * Largeur des colonnes
     * 
     * @param widths
     *            widths tableau contenant les largueurs des colonnes
     */
    public void setWidths(int widths[]) {
        int tot = 0;
        int cter, dim;
        dim = widths.length;

        // pour la 1ere colonne, elle s'adaptera à ce qui reste
        for (cter = 1; cter < dim; cter++) {
            tot = tot + widths[cter];
        }

        // Same rule as in setBounds: column 0 fills the rest. The array passed in is changed in
        // place.
        widths[0] = dimx - dimy - tot - 2;
        renderer.setWidths(widths);
    }

    /**
     * Réinitialise UI etc...
     */
    private void reinitialize() {
        // updateUI creates a new popup around the new tree, so lines, widths, colors and
        // alignments are applied again to it.
        updateUI();
        if (alignments != null) setColumnHorizontalTextAlignment(alignments);
        if (colors != null) setColumnColors(colors);
        if (widths != null) setWidths(widths);
        setPopupVisibleLines(nbrlines);
    }

    /**
     * Réinitialise le texte de chaque colonne
     */
    public void removeSelectedItem() {
        removeAllItems();
        renderer.clearColumnTextes();
    }

    /**
     * Installe l'UI du look and feel courant, avec le popup arborescent.
     */
    public void updateUI() {
        // Only Metal, Motif and Windows get the tree popup; any other look and feel keeps its
        // standard list popup, and treebibliopopup is then left unset.
        ComboBoxUI cui = (ComboBoxUI) UIManager.getUI(this);

        if (cui instanceof MetalComboBoxUI)
            cui = new MetalTreeBiblioComboBoxUI(treebiblio);
        else if (cui instanceof MotifComboBoxUI)
            cui = new MotifTreeBiblioComboBoxUI(treebiblio);
        else if (cui instanceof WindowsComboBoxUI)
            cui = new WindowsTreeBiblioComboBoxUI(treebiblio);
        setUI(cui);
    }

    // Renderer de l'affichage de la combobox. Celui ci comporte autant de
    // JLabel que de colonnes.
    class ComboBoxRenderer extends JPanel implements ListCellRenderer {
        JLabel[] label;
        double[] divisor;
        DecimalFormat[] df;

        public ComboBoxRenderer() {

            int dimtot = 0;
            label = new JLabel[colnbr];
            setLayout(null);
            for (int cter = 0; cter < colnbr; cter++) {
                label[cter] = new JLabel();
                // A zero-width column still gets a label, but it is left without bounds, color or
                // font.
                if (widths[cter] > 0) {
                    label[cter].setBounds(dimtot, 0, widths[cter], dimy);

                    dimtot += widths[cter];
                    label[cter].setVerticalAlignment(SwingConstants.TOP);
                    label[cter].setFont(fonts[cter]);
                    label[cter].setOpaque(true);
                    label[cter].setBackground(colors[cter]);
                    label[cter].setSize(widths[cter], dimy);
                }
                add(label[cter]);

            }
        }

        public void setColumnColors(Color[] newColors) {
            int ii, dim = newColors.length;
            colors = newColors.clone();
            for (ii = 0; ii < dim; ii++) {
                label[ii].setBackground(colors[ii]);
            }
        }

        protected void setColumnDivisor(double[] divisor, DecimalFormat[] df) {
            this.divisor = divisor;
            this.df = df;
            double tmp=0;
            for (int ii = 0; ii < divisor.length; ii++) {
                try{
                    // Unparseable label text leaves tmp at 0, so the label then shows the title
                    // followed by zero in the column format.
                    tmp = Double.parseDouble(this.label[ii].getText());
                } catch(NumberFormatException nfe){
                    System.out.println(nfe.getMessage());
                }
                // A zero divisor leaves the value undivided instead of dividing by zero.
                if (tmp != 0 && divisor[ii] !=0){
                    tmp/=divisor[ii];
                }
                
                if (label != null && label.length > ii)
                    label[ii].setText(titles[ii]+(String.valueOf(df[ii].format(tmp))));
                // Reset so a parse failure in the next column does not reuse this value.
                tmp=0.0;
            }
        }

        public void setColumnHorizontalTextAlignment(int[] alignments) {
            int ii, dim = alignments.length;
            for (ii = 0; ii < dim; ii++) {
                label[ii].setHorizontalAlignment(alignments[ii]);
            }
        }

        public void clearColumnTextes() {
           if (label==null) return;
            for (int ii = 0; ii < label.length; ii++) {
                label[ii].setText(titles[ii]);
            }
        }
        
        protected void setColumnTextes(String[] newText) {
            for (int ii = 0; ii < newText.length; ii++) {
                try {
                    if (newText[ii] == null) {
                        label[ii].setText(titles[ii]);
                    } else {
                        // Numeric text is shown divided by 100 in the column's format; text that
                        // cannot be parsed goes to the catch and is shown as is after the title.
                        label[ii].setText((titles[ii] == null ? "" : titles[ii]) + df[ii].format(Double.parseDouble(newText[ii]) / 100));
                    }
                } catch (Exception e) {
                    if (titles == null) 
                            label[ii].setText((newText[ii]));
                    else if (titles.length > ii) 
                        label[ii].setText((titles[ii] == null ? "" : titles[ii]) + (newText[ii]));
                    else label[ii].setText(newText[ii]);
                }
            }

        }

        protected void setColumnTextes(Object object) {
            if (object == null) return;
            String[] tmp = null;
            // Only the display columns are kept; the line number and reference are dropped. An
            // item of length 2 or less shows nothing.
            int dim = ((String[]) object).length - 2; // les deux derniers indices
                                                        // sont le numero de ligne
                                                        // et la reference
            if (dim > 0) {
                tmp = new String[dim];
                for (int cter = 0; cter < dim; cter++) {
                    tmp[cter] = ((String[]) object)[cter];
                }
                setColumnTextes(tmp);
            }
        }

        public void setColumnTitles(String[] titles) {
            int ii;
            for (ii = 0; ii < titles.length; ii++) {
                if (titles != null) {
                    if (titles[ii] != null)
                        label[ii].setText(titles[ii] + label[ii].getText());
                    else
                        label[ii].setText(label[ii].getText());
                }
            }
        }

        public void setEnabled(boolean state) {
            if (label != null) {
                for (int ii = 0; ii < label.length; ii++) {
                    label[ii].setEnabled(state);
                }
            }
        }

        public void setWidths(int[] newWidths) {
            int ii;
            int dim = newWidths.length;
            int dimtot = 0;
            widths = newWidths.clone();
            treebiblio.setColumnsWidth(widths);
            for (ii = 0; ii < dim; ii++) {
                label[ii].setBounds(dimtot, 0, widths[ii], dimy);
                dimtot += widths[ii];
                label[ii].setSize(widths[ii], dimy);
            }
        }

        public Component getListCellRendererComponent(
            JList list,
            Object value, // value to
                            // display
            int index, // cell index
            boolean isSelected, // is the cell
                                // selected
            boolean cellHasFocus) // the list and the cell have the
                                    // focus
        {
            String[] values = (String[]) value;
            // A negative index is the closed combo itself; its labels are set by setColumnTextes,
            // so they are left as they are.
            if (index < 0) return this;

            for (int cter = 0; cter < colnbr; cter++) {
                if (values != null) {

                    if (titles[cter] == null)
                        label[cter].setText(values[cter]);
                    else
                        label[cter].setText(titles[cter] + values[cter]);
                }
            }
            return this;
        }
    } // fin classe interne renderer

    class MetalTreeBiblioComboBoxUI extends MetalComboBoxUI {
        GalvaRia treebiblio;

        public MetalTreeBiblioComboBoxUI(GalvaRia treebiblio) {
            this.treebiblio = treebiblio;
        }

        /**
         * Crée le panneau popup
         * 
         * @return TreeBiblioPopup
         */
        @Override
        protected ComboPopup createPopup() {

            treebibliopopup = new TreeBiblioPopup(comboBox, treebiblio);
            return treebibliopopup;
        }
    }

    class WindowsTreeBiblioComboBoxUI extends WindowsComboBoxUI {
        GalvaRia treebiblio;

        public WindowsTreeBiblioComboBoxUI(GalvaRia treebiblio) {
            this.treebiblio = treebiblio;
        }

        protected ComboPopup createPopup() {
            treebibliopopup = new TreeBiblioPopup(comboBox, treebiblio);
            return treebibliopopup;
        }
    }

    class MotifTreeBiblioComboBoxUI extends MotifComboBoxUI {
        GalvaRia treebiblio;

        public MotifTreeBiblioComboBoxUI(GalvaRia treebiblio) {
            this.treebiblio = treebiblio;
        }

        protected ComboPopup createPopup() {
            treebibliopopup = new TreeBiblioPopup(comboBox, treebiblio);
            return treebibliopopup;
        }
    }

    class BasicComboBoxUI {
        public void setPopupVisible(JComboBox jComboBox, boolean v) {
            System.out.println("visible: " + v + " : JComboBox visible:" + jComboBox.isVisible());
        }
    }

    /*
     * TreeBiblioPopup, panneau popup contenant l'arbre GalvaRia, affiché lors
     * de l'enfoncement du bouton de la JComboBox
     */
    class TreeBiblioPopup implements ComboPopup, MouseMotionListener, MouseListener, KeyListener, PopupMenuListener {
        protected JComboBox comboBox;
        protected GalvaRia galvaria;
        protected JPopupMenu popup;
        protected Color selectedBackground;
        protected Color selectedForeground;
        protected Color background;
        protected Color foreground;
        protected String code;
        protected int popupheight = 100;

        protected boolean hideNext = false;

        public TreeBiblioPopup(JComboBox combo) {

            comboBox = combo;

            background = UIManager.getColor("ComboBox.background");
            foreground = UIManager.getColor("ComboBox.foreground");
            selectedBackground = UIManager.getColor("ComboBox.selectionBackground");
            selectedForeground = UIManager.getColor("ComboBox.selectionForeground");

            initializePopup();
        }

        public TreeBiblioPopup(JComboBox combo, GalvaRia galvaria) {

            comboBox = combo;
            this.galvaria = galvaria;

            background = UIManager.getColor("ComboBox.background");
            foreground = UIManager.getColor("ComboBox.foreground");
            selectedBackground = UIManager.getColor("ComboBox.selectionBackground");
            selectedForeground = UIManager.getColor("ComboBox.selectionForeground");

            initializePopup();
        }

        /**
         * Retourne la correspondance entre les objets de l'arbre et les données renvoyées
         * Map. Cette méthode peut être surchargée pour remplacer l'objet retourné par la
         * méthode SelectedItem de GalvaRia, par exemple pour traiter un tableau.
         * 
         * @return Map : correspondance entre les objets de l'arbre et les données.
         *         Défaut : renvoie galvaria.getDataMap
         * @see galvaRia.GalvaRia
         */
        protected Map getDataMap() {
            return galvaria.getDataMap();
        }

        protected void setPopupVisibleLines(int nbrlines) {
            if (galvaria != null)
                this.popupheight = galvaria.getRowHeight() * nbrlines + 4; // 2*2pixels
            // d'encadrement
            else
                this.popupheight = 100;
        }

        public void setTreeBiblio(GalvaRia treebiblio) {
            this.galvaria = treebiblio;
        }

        public void setHideNext(boolean hidenext) {
            this.hideNext = hidenext;
        }

        /*
         * Implementation of ComboPopup.show().
         */
        public void show() {
            try {
                // The popup starts with a 0 x 0 preferred size, so the tree and popup are sized
                // only on the first show, at the combo's width.
                if (popup.getPreferredSize().getWidth() == 0) {
                    galvaria.setBounds(new Rectangle(0, 0, dimx, popupheight));
                    popup.setPreferredSize(new Dimension(dimx, popupheight));
                }
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
            updatePopup();
            // Placed just below the combo, aligned to its left edge.
            popup.show(comboBox, 0, comboBox.getHeight());
        }

        /*
         * Implementation of ComboPopup.hide().
         */
        public void hide() {
            popup.setVisible(false);
        }

        protected JList list = new JList();

        /*
         * Implementation of ComboPopup.getList()
         */
        public JList getList() {
            return list;
        }

        /*
         * Implementation of ComboPopup.getMouseListener()
         */
        public MouseListener getMouseListener() {
            return this;
        }

        /*
         * Implementation of ComboPopup.getMouseMotionListener()
         */
        public MouseMotionListener getMouseMotionListener() {
            return this;
        }

        /*
         * Implementation of ComboPopup.getKeyListener()
         */
        public KeyListener getKeyListener() {
            return this;
        }

        /**
         * Return true if the popup list if visible.
         */
        public boolean isVisible() {
            return popup.isVisible();
        }

        /**
         * Uninstall the listeners
         */
        public void uninstallingUI() {
            popup.removePopupMenuListener(this);
        }

        // Mouse Listener Methods

        public void mousePressed(MouseEvent e) {
            // ne fait rien
        }

        public void mouseReleased(MouseEvent e) {
            // ne fait rien
        }

        /**
         * Sélectionne la référence cliquée dans l'arbre et bascule l'affichage du popup.
         */
        public void mouseClicked(MouseEvent e) {
            if (!SwingUtilities.isLeftMouseButton(e)) return;

            if (!comboBox.isEnabled()) return;
            code = galvaria.getRefSel();
            if (code != null) code = code.trim();

            // le numero de ligne suit la virgule dans la référence
            int rref = -1;
            // The line number follows the comma in the reference. Without a comma it counts as 0;
            // text after the comma that is not a number throws.
            if (code == null || code.indexOf(',') == -1)
                rref = 0;
            else
                rref = Integer.parseInt(code.substring(code.indexOf(',') + 1));

            // A nonzero line is a real entry: it is selected and the popup then closes. Line 0 is
            // a heading node, and clicking it keeps an open popup open.
            if (rref != 0) {
                // Reads the outer class's tree, not this popup's own galvaria; the two are the
                // same only while no new data has been loaded since the UI was installed.
                Object object = treebiblio.getDatamapObject(code);
                renderer.setColumnTextes(object);
                setSelectedItem(object);
                comboBox.requestFocus();

            } /* qd on clique sur referencement on ne ferme pas! */
            else {
                if (popup.isVisible()) return;
            }

            togglePopup();
        }

        protected boolean mouseInside = false;

        public void mouseEntered(MouseEvent e) {
            mouseInside = true;
        }

        public void mouseExited(MouseEvent e) {
            mouseInside = false;
        }

        // MouseMotionListener Methods

        public void mouseDragged(MouseEvent anEvent) {
        }

        public void mouseMoved(MouseEvent anEvent) {
        }

        // Key Listener Methods

        public void keyPressed(KeyEvent e) {
        }

        public void keyTyped(KeyEvent anEvent) {
        }

        public void keyReleased(KeyEvent anEvent) {
            if (anEvent.getKeyCode() == KeyEvent.VK_SPACE || anEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                togglePopup();
                return;
            }
        }

        // Popup Menu Listener Methods

        public void popupMenuCanceled(PopupMenuEvent e) {
        }

        /**
         * Mémorise si la souris est sur le popup lors de sa fermeture, afin que le
         * prochain basculement ne le réouvre pas.
         */
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            // If the popup closes because the mouse was on it, that same click would reopen it;
            // hideNext makes the next toggle close instead.
            setHideNext(mouseInside);
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        }

        protected void togglePopup() {
            // hideNext is used once and always cleared after the toggle.
            if (isVisible() || hideNext) {
                hide();
            } else
                show();
            setHideNext(false);

        }

        /*
         * Crée le JPopupMenu et y ajoute l'arbre
         */
        protected void initializePopup() {
            popup = new JPopupMenu();
            popup.setBorder(BorderFactory.createEmptyBorder());
            popup.setLayout(new BorderLayout());
            popup.setBackground(background);

            popup.addPopupMenuListener(this);

            // A zero width here is what show checks to know the popup has not been sized yet.
            popup.setPreferredSize(new Dimension(0, 0));

            initializeGalvaRia();
        }

        protected void initializeGalvaRia() {
            if (galvaria != null) {
                // Clicks in the tree come back to mouseClicked for selection.
                galvaria.addMouseListener(this);
                popup.add(galvaria);

            }
        }

        protected void updatePopup() {
            popup.pack();
        }
    }

}
