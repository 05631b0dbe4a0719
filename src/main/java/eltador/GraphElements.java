/*
 * Draws a wall cross-section as a stack of horizontal material layers and overlays a temperature
 * curve. At licence level 2 or above it also overlays partial and saturation vapour pressure
 * curves and can show a pop-up with the values at the depth under the pointer. All drawing happens
 * off-screen: drawElements fills buffG2 with layer fills and buffImg with separation lines,
 * drawTemp and drawH20Pressures then draw their curves into buffG2, and paintComponent paints
 * buffImg and buffG2 over the frame and scale labels. setBounds must run before any drawing, and
 * drawElements before the curve methods, because they read the sizes, label points and layer
 * tables those calls store.
 */
package eltador;

import core.Calculation;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.SystemColor;
import java.awt.TexturePaint;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

/**
 * <p>
 * Ellément graphique implémenter dans une coupe du mur. Il permet d'afficher le
 * détail des couches et la courbe de température.<br>
 * Cette classe instancie <b>Pattern</b> pour améliorer l'affiage des couches de
 * matériaux (isolants, chape, ...) <br>
 * Les plug-in de mesures affichent une ligne d'information et les courbes
 * températures/pression de vapeur.
 * </p>
 *
 */
@SuppressWarnings({"unused", "unchecked"})
public class GraphElements extends JPanel {
    // Composants graphiques de la fenêtre.
    JPanel jPa_0 = new JPanel();

    /* ------------------------------------------------------------------------ */
    // Libellés de l'échelle des températures.
    /* ------------------------------------------------------------------------ */

    // Nombre de libellés de l'échelle.
    int dim = 10;
    // Top-left positions of the ten scale labels, computed by drawComponent: indices 0 to 4 lie
    // under the bottom edge of the frame and 5 to 9 at y -1 in the top margin. paintComponent
    // reads these points, so setBounds must have run before the first paint when the scale is
    // shown.
    Point[] pt = new Point[dim];
    // Scale labels, created only when b_text is true at construction. Indices 5 to 9 repeat the
    // texts of 0 to 4, so the same temperature scale appears above and below the section.
    JLabel[] jLa = new JLabel[dim];

    // Font for the scale and pop-up labels. The overridden setFont only replaces this field;
    // paintComponent reapplies it to the scale labels on every paint.
    Font font = new Font("Dialog", Font.PLAIN, 11);

    // Couleurs de la courbe de température ...
    Color clr_temp = new Color(255, 0, 0);

    // ... des pressions partielles de vapeur d'eau extérieure et intérieure ...
    Color clr_pp = new Color(0, 0, 255);

    // ... de la pression de saturation ...
    Color clr_ps = new Color(0, 0, 90);

    // ... de la zone de condensation.
    Color clr_cond = new Color(128, 128, 255);

    // Couleurs du background du pop-up ...
    Color clr_popbg = new Color(246, 250, 222);

    // ... et de la bordure.
    Color clr_popborder = new Color(180, 190, 90);

    // Catalogue rows, one per layer, filled by the curve methods. Column 6 divides a layer
    // thickness in the resistance sums, and columns 9 and 10 are averaged in the vapour sums.
    transient Object[][] row;
    // Layer table from the last drawElements call. A row whose first cell is null ends the layers,
    // and column 4 or 9, chosen by rs, holds the material reference used as the key into cat.
    transient Object[][] data;
    // Per-layer flags: the first cell is parsed as an integer bit set, and the cells "", "-" and
    // null are skipped. This is null when drawElements was called without flags.
    String[][] flags;
    // Per-layer thicknesses: column 1 is used unless it equals "-1", in which case column 0 is
    // used. The curve methods divide these values by 100 before summing.
    String[][] dimdata;

    // Index of the first layer whose flag has bit 16, or -1. drawH20Pressures sets it; when it is
    // not -1 the pressure curves are skipped and setPopupText shows only the temperature.
    int coucheCh = -1;
    // Index of the first layer whose flag has bit 32, or -1, updated together with coucheCh.
    int coucheSt = -1;
    // Number of layers drawn. drawElements caps it at the count of leading rows of data whose
    // first cell is not null.
    int nlay;
    // Selects the reference column in data: 1 selects column 4, and any other value selects column
    // 9.
    int rs;
    // Inner and outer surface resistances set by setRAie. Both feed the starting resistance sums,
    // and drawH20Pressures draws no curves when both are zero.
    protected float rai, rae;

    // Set to true by the methods that rebuild buffG2 or buffImg, but not by the two curve methods.
    // Callers read it with getRefreshBit and clear it with setRefreshBit.
    protected boolean refreshBit = false;

        /* ------------------------------------------------------------------------ */
    // Les marges du container, la taille de la courbe.
    /* ------------------------------------------------------------------------ */

    /**
     * Indique s'il faut afficher la ré'échelle verticale
     */
    boolean b_text = true;

    /**
     * Indique s'il faut inversé la courbe de température
     */
    boolean b_inverse = false;

    /** Indique si le composant droit recevoir les évènements souris */
    boolean b_enabled = true;

    /** marge horizontale */
    int mx = 15;
    /** marge verticale */
    int my = 15;

    /** Dimensions du composant */
    int dx = 1;
    // Current size in pixels, taken from setBounds and kept at 1 or more so that buffer images of
    // this size can always be created.
    int dy = 1;

    // Size of each scale label and of the transparent scratch image the label is painted into.
    int cx = 28;
    int cy = 15;

    // Y position, inside jPa_0, of the last pointer line drawn. mouseMoved paints buffG2 over that
    // position before drawing the new line.
    int prevpty = 0;

    /**
     * Catalogue des matériaux.
     */
    TreeMap tmCat = new TreeMap();

    /**
     * Catalogue des matériaux de l'utilisateur.
     */
    Map<String, String[]> cat = new HashMap();

    /**
     * Le rectangle représentant le composant.
     */
    Rectangle rect = null;
    // Graphics of whichever buffer is being drawn into. Each drawing method reassigns it, and
    // mouseMoved points it at the component's on-screen graphics.
    transient Graphics2D g2 = null;
    transient Graphics2D g2_mp = null;

    // SRC_OVER composite set on the line and curve buffers, so their transparent pixels leave what
    // lies below visible when they are composited.
    transient AlphaComposite ac = AlphaComposite.getInstance( AlphaComposite.SRC_OVER );

    // Main off-screen image with the layer fills, the copied separators and the curves;
    // paintComponent draws it last.
    transient BufferedImage buffG2 = null;
    // Separator-line image. drawElements also copies it into buffG2, and paintComponent draws it
    // under buffG2.
    transient BufferedImage buffImg = null;
    // Curve images drawn on their own and then composited onto buffG2 by drawTemp and
    // drawH20Pressures.
    transient BufferedImage buffTemp = null;
    transient BufferedImage buffPP = null;
    transient BufferedImage buffPS = null;
    // ar_pp and ar_ps hold one value per layer slice plus the exterior start point. ar_pixpp,
    // ar_pixps and ar_temp hold one value per pixel row of the inner area, and the pop-up indexes
    // them by pointer y.
    double[] ar_ps, ar_pixps, ar_pp, ar_pixpp, ar_temp, ar_c, ar_sd, ar_p;

    // Settings read for "NT", the number of slices per layer, and for "lambdaDL". drawTemp and
    // drawH20Pressures call get on it, so it must be non-null before they run.
    Map config = null;

    DecimalFormat df1d;
    DecimalFormat df2;
    Globals globals = new Globals();
    transient Pattern pattern = new Pattern();
    transient Calculation calculation;

    // Single motion listener attached to jPa_0 and to the pop-up. Its entry in listenerList is
    // what mouseMoved checks before reacting.
    transient GraphElements_MouseMotionAdapter gemma;

    // Owner window of the pop-up. Only the constructor taking a Window sets it, and it must be set
    // before jbInit for the move and deactivation listeners to be attached.
    Window parent;
    // Floating window showing the values under the pointer. jbInit creates it and createPopup
    // replaces it with the filled version.
    JWindow pop;
    // Glass pane created on the first display of the pop-up when the owner is a JDialog. hidePopup
    // hides it and drops the reference.
    PrivateGlassPane glasspane;
    // Pop-up rows: temperature, partial pressure and saturation pressure, placed by createPopup
    // and filled by setPopupText.
    JLabel jLa_temp = new JLabel();
    JLabel jLa_pp = new JLabel();
    JLabel jLa_ps = new JLabel();

    // b_text keeps its default true, so this form builds the scale labels; cat and config keep
    // their defaults.
    public GraphElements() {
        try {
            jbInit();
        } catch( Exception ex ) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates GraphElements with or without rule display
     *
     * @param showtext <code>true</code> if ruler must be displayed.
     */
    public GraphElements( boolean showtext ) {
        // Must be assigned before jbInit, which creates the scale labels and adds jPa_0 only when
        // b_text is true.
        this.b_text = showtext;
        try {
            jbInit();
        } catch( Exception ex ) {
            ex.printStackTrace();
        }
    }

    public GraphElements( Map<String, String[]> map ) {
        // The map becomes the material catalogue looked up by reference string. config stays null
        // here, and drawTemp and drawH20Pressures read it.
        cat = map;
        try {
            jbInit();
        } catch( Exception ex ) {
            ex.printStackTrace();
        }
    }

    /**
     * GraphElements constructor.
     *
     * @param map
     * @param config
     */
    public GraphElements( Map<String, String[]> map, Map config ) {
        this.cat = map;
        // config supplies NT and lambdaDL to the curve methods.
        this.config = config;
        try {
            jbInit();
        } catch( Exception ex ) {
            ex.printStackTrace();
        }
    }

    public GraphElements( Window parent, Map<String, String[]> map, Map config ) {
        // Only this constructor sets parent, so only here does jbInit register the listeners that
        // close the pop-up when the owner moves or is deactivated.
        this.parent = parent;
        this.cat = map;
        this.config = config;
        try {
            jbInit();
        } catch( Exception ex ) {
            ex.printStackTrace();
        }
    }

    /**
     * GraphElements constructor.
     *
     * @param map <code>item</code> du matériau et <code>String[]</code> contenant ses
     *            caractéristiques.
     * @param showtext <b>true</b> si l'on affiche les échelles verticales, axes ...
     */
    public GraphElements( Map<String, String[]> map, boolean showtext ) {
        cat = map;
        b_text = showtext;
        try {
            jbInit();
        } catch( Exception ex ) {
            // Initialization errors from this form go to the application trace instead of the
            // console.
            Ecad2007.trace( ex );
        }
    }

    /**
     * GraphElements constructor.
     *
     * @param map
     * @param config
     * @param showtext
     */
    public GraphElements( Map<String, String[]> map, Map config, boolean showtext ) {
        cat = map;
        this.config = config;
        // All three fields are set before jbInit because it reads b_text.
        b_text = showtext;
        try {
            jbInit();
        } catch( Exception ex ) {
            ex.printStackTrace();
        }
    }

    /**
     * Component initialization.
     *
     * @throws Exception
     */
    private void jbInit() throws Exception {
        // With an owner, the pop-up is created as that window's child and the owner's move and
        // deactivation events close it. Without an owner a free JWindow is used.
        if( parent == null ) {
            pop = new JWindow();
        } else {
            parent.addComponentListener( new GraphElements_ComponentAdapter( this ) );
            parent.addWindowListener( new GraphElements_WindowAdapter( this ) );
            pop = new JWindow( parent );
        }
        // Scale and pop-up values use df1d, which shows at most one decimal.
        df1d = Ecad2007.getDecimalFormat( "#0.#" );
        df2 = Ecad2007.getDecimalFormat( "0.00" );
        gemma = new GraphElements_MouseMotionAdapter( this );
        // Calls the overridden setBackground. While dx and dy are still 1 this builds a 1x1 buffG2
        // filled with the system colour, which the first drawing call later replaces.
        this.setBackground( SystemColor.control );
        this.setFont( font );
        // A null layout lets drawComponent place jPa_0 and the labels by absolute coordinates.
        this.setLayout( null );

        // Provisional bounds; drawComponent replaces them on every setBounds call.
        jPa_0.setBounds( new Rectangle( 15, 15, 125, 125 ) );
        jPa_0.setLayout( null );
        jPa_0.setBackground( Color.white );
        jPa_0.setFont( font );
        jPa_0.setBorder( BorderFactory.createLineBorder( Color.black ) );
        // Not opaque, so the buffers painted by this component show through; jPa_0 is the panel
        // that receives the pointer moves.
        jPa_0.setOpaque( false );

        // Both label rows start with the texts 20, 15, 10, 5 and 0 (from 20 - 5 * ii for the first
        // row and 20 - 5 * (ii - 5) for the second) until setTempLabels replaces them.
        if( b_text ) {
            for( int ii = 0; ii < dim; ii++ ) {
                if( ii < 5 ) {
                    jLa[ ii ] = new JLabel( String.valueOf( 20 - 5 * ii ) );
                } else {
                    jLa[ ii ] = new JLabel( String.valueOf( 20 - 5 * (ii - 5) ) );
                }
                jLa[ ii ].setSize( cx, cy );
                jLa[ ii ].setFont( font );
                jLa[ ii ].setHorizontalAlignment( JLabel.CENTER );
                this.add( jLa[ ii ], null );
            }
            // jPa_0 is added only in this branch, so without the scale no inner panel is added as
            // a child.
            this.add( jPa_0, null );

        }
    }

    @Override
    public void paintComponent( Graphics g ) {
        // Draws on a copy of the graphics so colour changes do not affect the caller's context.
        Graphics2D g2p = ( Graphics2D ) g.create();

        if( b_text ) {
            Container container = this.getParent();
            if( container == null ) {
                g2p.setColor( this.getBackground() );
            } else {
                g2p.setColor( container.getBackground() );
            }
            // Clears the whole area to the parent's background, or to this panel's own when there
            // is no parent, so the margins blend with the container.
            g2p.fillRect( 0, 0, dx, dy );

            // Le fond du component.
            g2p.setColor( Color.white );
            // White inner area with a black frame, both inset by the margins mx and my.
            g2p.fillRect( mx, my, dx - 2 * mx, dy - 2 * my );
            // Le cadre
            g2p.setColor( Color.black );
            g2p.drawRect( mx, my, dx - 1 - 2 * mx, dy - 1 - 2 * my );

            BufferedImage image = new BufferedImage( cx, cy, BufferedImage.TYPE_INT_ARGB );
            Graphics2D g2img = image.createGraphics();
            for( int ii = 0; ii < dim; ii++ ) {
                jLa[ ii ].setFont( font );
                // In a narrow component only labels 0, 4, 5 and 9, the two ends of each row, are
                // drawn. For example, with cx 28 any width dx of 84 or less hides the three middle
                // labels of each row.
                if( (3 * cx) < dx || ii == 0 || ii == (dim / 2 - 1) || ii == (dim / 2) || ii == (dim - 1) ) {
                    // A new transparent image per label keeps the previous label's text from
                    // showing through.
                    image = new BufferedImage( cx, cy, BufferedImage.TYPE_INT_ARGB );
                    g2img = image.createGraphics();
                    jLa[ ii ].paint( g2img );
                    g2img.dispose();
                    // The first label is nudged 2 px right and the fifth 2 px left, the same
                    // offsets drawComponent gives the label components.
                    if( ii == 0 ) {
                        g2p.drawImage( image, null, pt[ ii ].x + 2, pt[ ii ].y );
                    } else if( ii == 4 ) {
                        g2p.drawImage( image, null, pt[ ii ].x - 2, pt[ ii ].y );
                    } else {
                        g2p.drawImage( image, null, pt[ ii ].x, pt[ ii ].y );
                    }
                }
            }
        } else {
            // Without the scale there is no frame: the whole area is white and the buffers cover
            // it edge to edge.
            g2p.setColor( Color.white );
            g2p.fillRect( 0, 0, dx, dy );
        }
        // buffImg holds only the separators; buffG2 already contains them plus the fills and
        // curves, and it is drawn on top.
        if( buffImg != null ) {
            g2p.drawImage( buffImg, null, 0, 0 );
        }
        if( buffG2 != null ) {
            g2p.drawImage( buffG2, null, 0, 0 );
        }
    }

    /**
     * Positionne les libellés de l'échelle et le panneau intérieur.
     */
    private void drawComponent() {
        // Bouger les jLa selon les décalages de jPa.
        int cx = 28;
        // m5x is the x of the rightmost label, and the three points between split the span from 3
        // to m5x into quarters. For example, dx 200 gives m5x 169 and x values 3, 44, 86, 128 and
        // 169.
        int m5x = dx - cx - 3;

        if( pt == null ) {
            return;
        }
        // The bottom row sits one pixel below the bottom margin line at dy - my; the top row
        // starts at y -1.
        pt[ 0 ] = new Point( 3, dy - my + 1 );
        pt[ 1 ] = new Point( (m5x - 3) / 4 + 3, dy - my + 1 );
        pt[ 2 ] = new Point( (m5x - 3) / 2 + 3, dy - my + 1 );
        pt[ 3 ] = new Point( m5x - (m5x - 3) / 4, dy - my + 1 );
        pt[ 4 ] = new Point( m5x, dy - my + 1 );

        pt[ 5 ] = new Point( 3, -1 );
        pt[ 6 ] = new Point( (m5x - 3) / 4 + 3, -1 );
        pt[ 7 ] = new Point( (m5x - 3) / 2 + 3, -1 );
        pt[ 8 ] = new Point( m5x - (m5x - 3) / 4, -1 );
        pt[ 9 ] = new Point( m5x, -1 );

        if( b_text ) {
            // jPa_0 matches the white inner frame, so its mouse y starts at the frame's top edge;
            // mouseMoved adds my back when drawing on the component.
            jPa_0.setBounds( mx, my, dx - 2 * mx, dy - 2 * my );
            for( int ii = 0; ii < dim; ii++ ) {
                if( ii == 0 ) {
                    jLa[ ii ].setLocation( pt[ ii ].x + 2, pt[ ii ].y );
                } else if( ii == 4 ) {
                    jLa[ ii ].setLocation( pt[ ii ].x - 2, pt[ ii ].y );
                } else {
                    jLa[ ii ].setLocation( pt[ ii ] );
                }
            }
        } else {
            // Without the scale the inner panel covers the whole component, but it is not a child
            // in that case.
            jPa_0.setBounds( 0, 0, dx, dy );
        }
    }

    /**
     * Lecture du numéro de la première couche dont le drapeau contient le bit 16.
     *
     * @return la couche correspondante
     */
    private int getCoucheChByFlags() {
        // Skips null, empty and "-" cells and returns the first index whose parsed value has bit
        // 16. For example, flags "0", "-" and "18" give 2, since 18 = 16 + 2.
        int res = -1;
        int flag = 0;

        if( flags == null ) {
            return res;
        }
        for( int ii = 0; ii < flags.length; ii++ ) {
            if( flags[ ii ][ 0 ] == null || flags[ ii ][ 0 ].equals( "" ) || flags[ ii ][ 0 ].equals( "-" ) ) {
                continue;
            } else {
                flag = Globals.getIntValue( flags[ ii ][ 0 ] );
            }
            if( (flag & 16) == 16 ) {
                res = ii;
                break;
            }
        }
        return res;
    }

    /**
     * Lecture du numéro de la première couche dont le drapeau contient le bit 32.
     *
     * @return la couche correspondante
     */
    private int getCoucheStByFlags() {
        // Same scan as getCoucheChByFlags but for bit 32. A value such as 48 matches both
        // searches.
        int res = -1;
        int flag = 0;

        if( flags == null ) {
            return res;
        }
        for( int ii = 0; ii < flags.length; ii++ ) {
            if( flags[ ii ][ 0 ] == null || flags[ ii ][ 0 ].equals( "" ) || flags[ ii ][ 0 ].equals( "-" ) ) {
                continue;
            } else {
                flag = Globals.getIntValue( flags[ ii ][ 0 ] );
            }
            if( (flag & 32) == 32 ) {
                res = ii;
                break;
            }
        }
        return res;
    }

    /**
     * Indique si la courbe de température a été inversée
     *
     * @return <b>true</b> si la courbe est inversée<br>
     * <b>false</b> sinon.
     */
    public boolean getTempStatus() {
        return b_inverse;
    }

    /**
     * Indique le statut du buffer du graphique
     *
     * @return <b>true</b> si le buffer a été redessiné<br>
     * <b>false</b> sinon.
     */
    public boolean getRefreshBit() {
        return refreshBit;
    }

    /**
     * Recherche du catalogue à utiliser si les matériaux ont été modifiées dans la
     * table courante.
     *
     * @param catalog
     */
    public void refreshCatalog( Map<String, String[]> catalog ) {
        cat = catalog;
    }

    /**
     * Définit la couleur du fond de page
     *
     * @param color la couleur
     */
    @Override
    @Deprecated
    public void setBackground( Color color ) {
        // Instead of setting the Swing background, replaces buffG2 with a dx by dy image filled
        // with the colour, white when null. Any layers or curves drawn before are lost.
        Graphics2D g22 = null;
        if( dx <= 0 ) {
            return;
        }
        if( dy <= 0 ) {
            return;
        }
        // getGraphics is null until the component is displayable. In that case the image is not
        // copied to screen immediately, and paintComponent shows buffG2 later.
        if( this.getGraphics() != null ) {
            g22 = ( Graphics2D ) this.getGraphics().create();
        }
        buffG2 = new BufferedImage( dx, dy, BufferedImage.TYPE_INT_ARGB );
        g2 = buffG2.createGraphics();
        if( color != null ) {
            g2.setColor( color );
        } else {
            g2.setColor( Color.white );
        }
        g2.fillRect( 0, 0, dx, dy );
        if( g22 != null ) {
            g22.drawImage( buffG2, null, 0, 0 );
        }
        refreshBit = true;
    }

    /**
     * Définition de la dimension
     */
    @Override
    public void setBounds( Rectangle rect ) {
        // rect is kept because the pattern methods read rect.height, so they must not run before
        // the first setBounds.
        this.rect = rect;
        dx = rect.width;
        dy = rect.height;
        if( dx <= 0 ) {
            dx = 1;
        }
        if( dy <= 0 ) {
            dy = 1;
        }
        // setSize uses the raw width and height, while dx and dy are clamped to at least 1 for
        // buffer creation.
        this.setSize( rect.width, rect.height );
        this.setLocation( rect.x, rect.y );
        // Recomputes the label points and the jPa_0 bounds. Existing buffers keep their old size
        // until a drawing method rebuilds them.
        drawComponent();
    }

    @Override
    public void setFont( Font font ) {
        // Does not pass the font to Swing. The new font reaches the scale labels at the next paint
        // and the pop-up labels at the next createPopup.
        this.font = font;
    }

    /**
     * Affiche ou masque le glass pane du pop-up.
     *
     * @param visible
     */
    public void setGlassPaneVisible( boolean visible ) {
        if( glasspane != null ) {
            glasspane.setVisible( visible );
        }
    }

    // New margins take effect at the next setBounds, which repositions the labels and jPa_0, and
    // at the next drawing call.
    public void setMargins( int x, int y ) {
        this.mx = x;
        this.my = y;
    }

    private void setPopupText( String[] text ) {
        if( text == null ) {
            return;
        }
        // text[0] is the temperature, text[1] the partial pressure and text[2] the saturation
        // pressure; missing entries leave the previous text in place.
        if( text.length > 0 ) {
            jLa_temp.setText( text[ 0 ] );
        }
        // When a bit-16 layer exists, the pressure rows are blanked because drawH20Pressures drew
        // no pressure curves for that section.
        if( coucheCh == -1 ) {
            if( text.length > 1 ) {
                jLa_pp.setText( text[ 1 ] );
            }
            if( text.length > 2 ) {
                jLa_ps.setText( text[ 2 ] );
            }
        } else {
            jLa_pp.setText( "" );
            jLa_ps.setText( "" );
        }
    }

    /**
     * Sets false visble pop.
     */
    public void hidePopup() {
        if( pop == null ) {
            return;
        }
        // After a mouse move g2 is the on-screen graphics, so this paints buffG2 over the pointer
        // line before the pop-up is hidden.
        g2.drawImage( buffG2, null, 0, 0 );
        pop.setVisible( false );
        if( glasspane != null ) {
            glasspane.setVisible( false );
            glasspane = null;
        }
    }

    /**
     * <p>
     * Ajout l'adaptater pour la pop-up. Seulement à partir du niveau de licence 2.
     * </p>
     */
    public void addMousePointerLine() {
        // Below licence level 2 nothing is attached, so mouseMoved never finds the listener and no
        // pop-up appears.
        if( Ecad2007.getLicenseLevel() < 2L ) {
            return;
        }
        // The listenerList entry serves only as the marker mouseMoved looks for; actual events
        // reach gemma through jPa_0 and the pop-up.
        listenerList.add( GraphElements_MouseMotionAdapter.class, gemma );
        jPa_0.addMouseMotionListener( gemma );
        // Replaces the empty pop-up built by jbInit with one that holds the three value labels.
        createPopup();
    }

    /**
     * <p>
     * Suppression de l'adaptater pour la pop-up.
     * </p>
     */
    public void removeMousePointerLine() {
        // Once the marker is removed, mouseMoved also ignores moves over the pop-up, which still
        // carries gemma.
        listenerList.remove( GraphElements_MouseMotionAdapter.class, gemma );
        jPa_0.removeMouseMotionListener( gemma );
    }

    private void createPopup() {
        // A fixed 60 by 60 pop-up with three right-aligned rows: temperature at y 5, saturation
        // pressure at y 22 and partial pressure at y 39.
        int width = 60;
        int height = 60;
        if( parent == null ) {
            pop = new JWindow();
        } else {
            pop = new JWindow( parent );
        }
        JPanel jPa_pop = new JPanel();
        jPa_pop.setLayout( null );
        jPa_pop.setBounds( 0, 0, width, height );
        jPa_pop.setOpaque( true );
        jPa_pop.setBackground( clr_popbg );
        jPa_pop.setBorder( BorderFactory.createLineBorder( clr_popborder ) );
        jLa_temp.setBounds( 5, 5, width - 10, 17 );
        jLa_temp.setFont( font );
        jLa_temp.setHorizontalAlignment( JLabel.RIGHT );
        jLa_temp.setForeground( clr_temp );
        jLa_temp.setBackground( clr_popbg );
        jLa_pp.setBounds( 5, 39, width - 10, 17 );
        jLa_pp.setFont( font );
        jLa_pp.setHorizontalAlignment( JLabel.RIGHT );
        jLa_pp.setForeground( clr_pp );
        jLa_pp.setBackground( clr_popbg );
        jLa_ps.setBounds( 5, 22, width - 10, 17 );
        jLa_ps.setFont( font );
        jLa_ps.setHorizontalAlignment( JLabel.RIGHT );
        jLa_ps.setForeground( clr_ps );
        jLa_ps.setBackground( clr_popbg );
        jPa_pop.add( jLa_temp );
        jPa_pop.add( jLa_ps );
        jPa_pop.add( jLa_pp );
        pop.setLayout( null );
        pop.setSize( width, height );
        // gemma also listens on the pop-up, so the line keeps following the pointer while the
        // pop-up lies under it.
        pop.addMouseMotionListener( gemma );
        pop.add( jPa_pop );
    }

    /**
     * <p>
     * Fermeture du pop-up.
     * </p>
     */
    public void closePopup() {
        if( pop != null ) {
            // Disposes the window instead of hiding it; the setVisible(true) call in mouseMoved
            // shows the same window again.
            pop.dispose();
        }
    }

    /**
     * Définition des résistances thermiques de l'air interne et externe
     *
     * @param raie de 2 <code>float</code>
     */
    public void setRAie( float[] raie ) {
        // Expects at least two values: index 0 is the inner resistance and index 1 the outer.
        this.rai = raie[ 0 ];
        this.rae = raie[ 1 ];
    }

    /**
     * Sets the refresh bit
     *
     * @param refreshBit <code>true</code> to reset.
     */
    public void setRefreshBit( boolean refreshBit ) {
        this.refreshBit = refreshBit;
    }

    /**
     * Définit les libellés de températures associées aux graphiques.
     *
     * @param intern
     * @param extern
     */
    public void setTempLabels( int intern, int extern ) {
        // Spaces the labels evenly from intern at index 0 to extern at index 4 in quarter steps
        // and copies them to the top row. For example, intern 20 and extern -10 give diff 7.5 and
        // labels 20, 12.5, 5, -2.5 and -10. The scale labels exist only when b_text was true at
        // construction.
        double diff = (( double ) intern - extern) / 4.0;
        jLa[ 0 ].setText( String.valueOf( df1d.format( intern ) ) );
        jLa[ 5 ].setText( jLa[ 0 ].getText() );
        jLa[ 1 ].setText( String.valueOf( df1d.format( intern - diff ) ) );
        jLa[ 2 ].setText( String.valueOf( df1d.format( intern - 2 * diff ) ) );
        jLa[ 3 ].setText( String.valueOf( df1d.format( intern - 3 * diff ) ) );
        for( int ii = 1; ii < 4; ii++ ) {
            jLa[ ii + 5 ].setText( jLa[ ii ].getText() );
            jLa[ ii ].setFont( font );
            jLa[ ii + 5 ].setFont( font );
        }
        jLa[ 4 ].setText( String.valueOf( df1d.format( extern ) ) );
        jLa[ 9 ].setText( jLa[ 4 ].getText() );
    }

    /**
     * Ajout une ligne de dessin pour chauaque élément.
     */
    public void drawElements( Object[][] data, String[][] dimdata, int nlay, int rs ) {
        // Without flags no layer is marked, so the pressure curves are not suppressed and the
        // temperature curve adds resistance for every layer.
        drawElements( data, ( String[][] ) null, dimdata, nlay, rs );
    }

    /**
     * Ajout une ligne de dessin pour chauaque élément.
     */
    public void drawElements( Object[][] data, String[][] flags, String[][] dimdata, int nlay, int rs ) {
        Graphics2D g22 = null;

        // Side inset used when there is no scale: 2 px, or 1 px when a LineBorder already takes
        // the edge pixel.
        int mcx = 2;

        if( this.getBorder() instanceof LineBorder ) {
            mcx = 1;
        }

        if( this.getGraphics() != null ) {
            g22 = ( Graphics2D ) this.getGraphics().create();
        }

        // Both buffers are recreated at the current size on every call, which discards earlier
        // curves.
        buffG2 = new BufferedImage( dx, dy, BufferedImage.TYPE_INT_ARGB );
        g2 = buffG2.createGraphics();
        buffImg = new BufferedImage( dx, dy, BufferedImage.TYPE_INT_ARGB );
        Graphics2D gbi = buffImg.createGraphics();

        // Stored for the curve methods and the pop-up, which read these tables later.
        this.data = data;
        this.flags = flags;
        this.dimdata = dimdata;

        this.rs = rs;
        int laycter = 0;
        // Counts the leading rows whose first cell is not null; nlay is capped to that count so
        // the loops below never reach an empty row.
        for( int ii = 0; ii < data.length; ii++ ) {
            if( data[ ii ][ 0 ] == null ) {
                break;
            } else {
                laycter++;
            }
        }
        if( nlay > laycter ) {
            nlay = laycter;
        }
        this.nlay = nlay;

        TexturePaint tpPatt = null;

        gbi.setComposite( ac );

        Color bgcolor = null;
        Color fgcolor = null;

        double sumdim = 0.0;
        double dbly = 0.0;
        double dtmp = 1.0;
        double diff = 0.0;

        String ref = "";
        int rsref = 0;
        int itmp = 0;
        int itmp2 = 0;
        int index = 0;
        int py = 0;
        int height = 0;

        if( rs == 1 ) {
            rsref = 4;
        } else {
            rsref = 9;
        }

        // Total thickness in dimdata units, taking column 0 only when column 1 is "-1"; a null
        // column 1 stops the sum at that layer.
        for( int cter = 0; cter < nlay; cter++ ) {
            if( dimdata[ cter ][ 1 ] == null ) {
                break;
            }
            if( this.dimdata[ cter ][ 1 ].equals( "-1" ) ) {
                sumdim += Globals.getDoubleValue( this.dimdata[ cter ][ 0 ] );
            } else {
                sumdim += Globals.getDoubleValue( this.dimdata[ cter ][ 1 ] );
            }
        }

        // With zero total thickness no scale can be derived. The new empty buffers stay in place
        // and refreshBit is not set.
        if( sumdim == 0 ) {
            return;
        }

        // Nombre de pixels par unité d'épaisseur.
        if( b_text ) {
            // dbly is pixels per thickness unit and dtmp the running top edge of the next layer.
            // For example, dy 200, my 15 and a total of 34 give dbly (200 - 1 - 30) / 34 ≈ 4.97,
            // with the first layer starting at y 16.
            dtmp = my + 1;
            dbly = ( dy - 1 - 2 * my ) / sumdim;
        } else {
            dtmp = 2;
            dbly = (dy - 2) / sumdim;
        }

        for( int cter = 0; cter < nlay; cter++ ) {
            String pp = null;
            // The text before the first comma of the reference is parsed as the type code, or -2
            // when it is not numeric. Without a comma, itmp keeps the previous layer's value.
            ref = ( String ) data[ cter ][ rsref ];
            index = ref.indexOf( "," );
            if( index >= 0 ) {
                itmp = Globals.getIntValue( ref.substring( 0, index ), -2 );
            }

            // --------------------------------------------------------------------
            // Définition de la couleur de fond, de la couleur des traits et du
            // motif.
            // --------------------------------------------------------------------

            if( dimdata[ cter ][ 1 ] == null ) {
                break;
            }
            if( this.dimdata[ cter ][ 1 ].equals( "-1" ) ) {
                diff = dbly * Globals.getDoubleValue( this.dimdata[ cter ][ 0 ] );
            } else {
                diff = dbly * Globals.getDoubleValue( this.dimdata[ cter ][ 1 ] );
            }

            // References that start with "00" take their code from the text before the comma in
            // the last catalogue column, and their pattern string from column 19.
            if( index != -1 && ref.substring( 0, index ).equals( "00" ) ) {
                String[] values = cat.get( data[ cter ][ rsref ] );
                if( values != null ) {
                    int cols = values.length;
                    itmp = Globals.getIntValue( values[ cols - 1 ].substring( 0, values[ cols - 1 ].indexOf( "," ) ), -2 );
                    pp = values[ 19 ];
                }
            }
            // Un motif défini dans le catalogue est prioritaire.
            if( pp != null && !pp.equals( "" ) ) {
                itmp = 100;
            }

            // type stays -1 unless the catalogue supplies a pattern. py and height are updated
            // only in the branches that set them; other branches reuse the values from an earlier
            // layer.
            int type = -1;
            // Code 1 and codes of 100 or more read their colours and pattern type from catalogue
            // column 19. A missing catalogue entry falls back to black on white.
            if( itmp == 1 || itmp >= 100 ) {
                String pp2 = null;
                String[] values = cat.get( data[ cter ][ rsref ] );
                if( values == null ) {
                    bgcolor = Color.white;
                    fgcolor = Color.black;
                } else {
                    pp2 = values[ 19 ];
                    bgcolor = globals.getPatternBackgroundColor( pp2 );
                    fgcolor = globals.getPatternForegroundColor( pp2 );
                    type = globals.getPatternType( pp2 );
                }
                py = ( int ) (dtmp + 0.5);
                height = ( int ) (diff + 0.5);
            } else {
                // The other codes map to fixed colours; for example code 10 gives grey (128, 128,
                // 128) and code 16 red. Unknown codes fall back to black on white.
                if( itmp == 2 || itmp == 11 ) {
                    bgcolor = new Color( 192, 192, 192 );
                    fgcolor = Color.black;
                } else if( itmp == -2 ) {
                    String[] values = cat.get( data[ cter ][ rsref ] );
                    if( values == null ) {
                        bgcolor = Color.white;
                        fgcolor = Color.black;
                    } else {
                        String pattern = values[ 19 ];
                        bgcolor = globals.getPatternBackgroundColor( pattern );
                        fgcolor = globals.getPatternForegroundColor( pattern );
                        type = globals.getPatternType( pattern );
                        height = ( int ) (diff + 0.5);
                    }
                } else if( itmp == 10 ) {
                    bgcolor = new Color( 128, 128, 128 );
                    fgcolor = Color.black;
                } else if( itmp == 15 ) {
                    bgcolor = new Color( 96, 96, 96 );
                    fgcolor = Color.black;
                    py = ( int ) (dtmp + 0.5);
                    height = ( int ) (diff + 0.5);
                } else if( itmp == 3 || itmp == 7 ) {
                    bgcolor = new Color( 255, 191, 128 );
                    fgcolor = Color.black;
                } else if( itmp == 6 ) {
                    py = ( int ) (dtmp + 0.5);
                    bgcolor = Color.white;
                    fgcolor = Color.black;
                } else if( itmp == 8 ) {
                    bgcolor = new Color( 255, 255, 128 );
                    fgcolor = Color.black;
                    py = ( int ) (dtmp + 0.5);
                    height = ( int ) (diff + 0.5);
                } else if( itmp == 12 || itmp == 14 ) {
                    bgcolor = Color.black;
                    fgcolor = Color.black;
                } else if( itmp == 16 ) {
                    bgcolor = new Color( 255, 0, 0 );
                    fgcolor = Color.black;
                } else if( itmp == 13 ) {
                    bgcolor = new Color( 64, 192, 255 );
                    fgcolor = Color.black;
                } else {
                    bgcolor = Color.white;
                    fgcolor = Color.black;
                }
            }
            // Catalogue-driven codes build a texture from their colours and pattern type, while
            // fixed codes ask Pattern for the texture of the code itself. A null texture means a
            // plain fill with bgcolor.
            if( itmp == 1 || itmp >= 100 || itmp == -2 ) {
                tpPatt = pattern.getPattern( fgcolor, bgcolor, type, py, height );
            } else {
                tpPatt = pattern.getPatternByTypeRef( itmp, py, height );
            }
            if( tpPatt != null ) {

                g2.setPaint( tpPatt );
                tpPatt = null;
            } else {
                g2.setColor( bgcolor );
            }

            // --------------------------------------------------------------------
            // Le fond de couleur
            // --------------------------------------------------------------------

            // Épaisseur minimale affichée pour le type 16.
            if( itmp == 16 ) {
                // 0.5 becomes a 1 px fill after Math.round(diff + 0.5), so a very thin layer still
                // shows.
                if( diff < 1.0 ) {
                    diff = 0.5;
                }
            }
            // With the scale, each layer is filled between the frame sides. Once its top edge
            // reaches dy - my - 2, the height is cut so the fill ends at dy - 1 - my and stays
            // inside the frame.
            if( b_text ) {
                if( dtmp < dy - my - 2 ) {
                    g2.fillRect( mx + 1, ( int ) dtmp, dx - 2 - 2 * mx, ( int ) Math.round( diff + 0.5 ) );
                } else {
                    g2.fillRect( mx + 1, ( int ) dtmp, dx - 2 - 2 * mx, ( int ) (dy - 1 - my - Math.round( dtmp + 0.5 )) );
                }
            } else {
                // Without the scale the test includes the layer height, so the last layer is
                // trimmed to end at dy - 1.
                if( dtmp + diff < dy - 2 ) {
                    g2.fillRect( mcx, ( int ) dtmp, dx - 2 * mcx, ( int ) Math.round( diff + 0.5 ) );
                } else {
                    g2.fillRect( mcx, ( int ) dtmp, dx - 2 * mcx, ( int ) (dy - 1 - Math.round( dtmp + 0.5 )) );
                }
            }
            // The next layer starts where this one ends; fractional edges accumulate in dtmp and
            // are truncated only when drawing.
            dtmp += diff;
            // --------------------------------------------------------------------
            // Le trait horizontal correspondant au changement de matériau.
            // --------------------------------------------------------------------

            if( cter < nlay - 1 ) {
                // A separator is drawn below each layer except the last. It is red when either
                // neighbour has code 16, in the layer's own colour for code 1, and black
                // otherwise; lines within 2 px of the frame are skipped.
                String _ref = ( String ) data[ cter + 1 ][ rsref ];
                index = _ref.indexOf( "," );
                if( index >= 0 ) {
                    itmp2 = Globals.getIntValue( _ref.substring( 0, index ), -2 );
                }

                if( itmp == 16 || itmp2 == 16 ) {
                    gbi.setColor( Color.red );
                } else if( itmp == 1 ) {
                    gbi.setColor( bgcolor );
                } else {
                    gbi.setColor( Color.black );
                }

                if( b_text ) {
                    if( dtmp < dy - my - 2 && dtmp > my + 2 ) {
                        gbi.drawLine( mx + 1, ( int ) dtmp, dx - 2 - mx, ( int ) dtmp );
                    }
                } else {
                    if( dtmp < dy - 2 && dtmp > 2 ) {
                        gbi.drawLine( mcx, ( int ) dtmp, dx - 2 * mcx, ( int ) dtmp );
                    }
                }
            }
        }

        // Closes the bottom of the stack one pixel above the lower frame line.
        if( b_text ) {
            gbi.drawLine( mx + 1, dy - my - 1, dx - 2 - mx, dy - my - 1 );
        }
        // Copies the separators into buffG2, so the curve methods, which draw into buffG2, start
        // from the complete section.
        g2.drawImage( buffImg, null, 0, 0 );
        if( g22 != null ) {
            g22.drawImage( buffG2, null, 0, 0 );
        }
        refreshBit = true;
    }

    /**
     * <p>
     * Affichage d'une image rectfangulaire vide.
     * </p>
     *
     * @param color
     */
    public void drawEmptyImageIcon( Color color ) {
        Graphics2D g22 = null;
        if( this.getGraphics() != null ) {
            g22 = ( Graphics2D ) this.getGraphics().create();
        }
        buffG2 = new BufferedImage( dx, dy, BufferedImage.TYPE_INT_ARGB );
        g2 = buffG2.createGraphics();
        if( color != null ) {
            g2.setColor( color );
        } else {
            g2.setColor( Color.white );
        }
        // Fills with a 1 px inset at top and left and a 2 px inset at right and bottom, leaving
        // the outer pixels transparent.
        g2.fillRect( 1, 1, dx - 3, dy - 3 );
        if( g22 != null ) {
            g22.drawImage( buffG2, null, 0, 0 );
        }
        refreshBit = true;
    }

    /**
     * Affiche l'imageIcon passé en paramètre.
     *
     * @param image l'image à afficher
     */
    public void drawImageIcon( ImageIcon image ) {
        Graphics2D g22 = null;
        Image img = null;
        // A null icon leaves img null; the buffer is still replaced with an empty transparent
        // image.
        if( image != null ) {
            img = image.getImage();
        }
        if( this.getGraphics() != null ) {
            g22 = ( Graphics2D ) this.getGraphics().create();
        }
        buffG2 = new BufferedImage( dx, dy, BufferedImage.TYPE_INT_ARGB );
        g2 = buffG2.createGraphics();

        // Scales the image into the same inset box that drawEmptyImageIcon fills.
        g2.drawImage( img, 1, 1, dx - 3, dy - 3, null );
        if( g22 != null ) {
            g22.drawImage( buffG2, null, 0, 0 );
        }
        refreshBit = true;
    }

    /**
     * Draws  pressures lines
     *
     * @param tex
     * @param tin
     * @param type
     */
    public void drawH20Pressures( double tex, double tin, String type ) {
        // Without a side argument the condensation bar goes in the left margin.
        drawH20Pressures( tex, tin, false, type );
    }

    /**
     * <p>
     * Tracé des pressions partielles de vapeur d'eau dans la paroi comparaison avec la
     * courbe de pression du point de saturation.
     * </p>
     *
     * @param tex, le température extérieure
     * @param tin, la température intérieure
     * @param condensLocation indique la position du démarrage de la zone de
     *                        condensation<br>
     *                        <b>True</b> &agrave; droite<br>
     *                        <b>False</b> &agrave; gauche
     */
    public void drawH20Pressures( double tex, double tin, boolean condensLocation, String type ) {

        // Same licence gate as the pop-up: below level 2 no pressure curves are drawn.
        if( Ecad2007.getLicenseLevel() < 2L ) {
            return;
        }

        if( data == null ) {
            return;
        }

        if( nlay <= 0 ) {
            this.repaint();
            return;
        }

        // A layer flagged with bit 16 suppresses the pressure curves entirely; the stored coucheCh
        // also limits the pop-up to the temperature.
        coucheCh = getCoucheChByFlags();
        coucheSt = getCoucheStByFlags();
        if( coucheCh >= 0 ) {
            return;
        }

        // nt slices per layer, so each pressure array holds nlay * nt slice points plus the start
        // point at index 0. For example, 3 layers with nt 10 give 31 entries.
        int nt = Globals.getIntValue( config.get( "NT" ) );
        double lambdaDL = Globals.getDoubleValue( config.get( "lambdaDL" ) );
        double F0 = 1.E-06;
        double d_tot = 0.0;
        double d_sum = 0.0;
        double d_pixsum = 0.0;
        double sd_tot = 0.0;
        double sd_sum = 0.0;
        double sd_pixsum = 0.0;
        double sd_pixtot = 0.0;
        double[] dimtr = new double[ nlay ];
        double[] dimpixtr = new double[ nlay ];
        double[] dd = new double[ nlay ];
        double ddpix = 0;
        double r_pixsum = rai;
        ar_ps = new double[ nlay * nt + 1 ];
        ar_pp = new double[ nlay * nt + 1 ];
        ar_c = new double[ nlay * nt + 1 ];
        ar_sd = new double[ nlay * nt + 1 ];
        ar_p = new double[ nlay * nt + 1 ];
        double[] ar_y = new double[ nlay * nt + 1 ];
        // r_sum starts from the outer surface resistance because the walk below goes from the
        // exterior pressure and temperature inward.
        double r_tot = rai + rae;
        double r_sum = rae;
        int dimx = dx - 2 * mx;
        int dimy = dy - 2 * my;
        double ycmax = 0;
        double ycmin = dimy;
        // The pixel arrays have one entry per row of the inner area, so the pop-up can index them
        // directly with jPa_0's y.
        ar_pixps = new double[ dimy ];
        ar_pixpp = new double[ dimy ];

        // This return comes after the arrays are allocated, so the earlier pixel arrays are
        // already replaced with zero-filled ones.
        if( rai == 0 && rae == 0 ) {
            return;
        }
        // - ------------------------------------------------------------------
        // - graphique en 2d des pressions de saturation et partielles
        // - ------------------------------------------------------------------


        // efface les autres courbes
        this.repaint();

        row = new Object[ nlay ][ 8 ];
        if( calculation == null ) {
            calculation = new Calculation();
        }
        // Calculation derives the relative humidity from the exterior temperature. It scales only
        // the interior pressure; the exterior pressure uses separate constants.
        double hrel = calculation.getRelativeHumidity( tex );

        // pression partielles de vapeur d'eau
        // - ------------------------------------------------------------------
        double pin = 0;
        double pex = 0;
        double p_sum = 0.0, p_pixsum = 0.0, ps = 0.0, vmin = 0.0, vmax = 0.0, sd = 0.0, dp = 0.0;
        double Tinterf = 0.0;
        double pmin = 0.0;
        double pmax = 0.0;
        double a1 = 0.0;

        // combinaison eau-glace
        if( tin <= 0.0 ) {
            // Each side picks one exponential form at or below 0 °C and another above it.
            pin = hrel * 3.61633e12 * Math.pow( 2.718, -6150.6 / (tin + 273.33) );
        } else {
            pin = hrel * 1.40574e10 * Math.pow( 2.718, -3928.5 / (tin + 231.667) );
        }

        if( tex <= 0.0 ) { //eau-glace
            pex = 3.0738805e12 * Math.pow( 2.718, -6150.6 / (tex + 273.33) );
        } else { //eau
            pex = 1.194879e10 * Math.pow( 2.718, -3928.5 / (tex + 231.667) );
        }
        // The partial pressure walk starts at the exterior value, which also seeds pmin; pmax
        // starts at 0.
        p_sum = pex;
        p_pixsum = pex;
        pmin = pex;
        pmax = 0.0;
        // - ------------------------------------------------------------------
        // - dessine le graphique de la pression de vapeur.
        // - ------------------------------------------------------------------
        g2 = buffG2.createGraphics();
        // Separate transparent images for the two curves, composited onto buffG2 at the end.
        buffPP = new BufferedImage( dx, dy, BufferedImage.TYPE_INT_ARGB );
        GeneralPath plPP = new GeneralPath( GeneralPath.WIND_EVEN_ODD, nlay * nt );
        Graphics2D gbpp = buffPP.createGraphics();
        buffPS = new BufferedImage( dx, dy, BufferedImage.TYPE_INT_ARGB );
        GeneralPath plPS = new GeneralPath( GeneralPath.WIND_EVEN_ODD, nlay * nt );
        Graphics2D gbps = buffPS.createGraphics();
        BasicStroke stroke = new BasicStroke( 0.8f );

        int rsref = 0;
        if( rs == 1 ) {
            rsref = 4;
        } else {
            rsref = 9;
        }

        // d_tot is in dimdata units divided by 100, the same unit as dimtr.
        for( int cter = 0; cter < nlay; cter++ ) {
            if( dimdata[ cter ][ 1 ].equals( "-1" ) ) {
                d_tot += Globals.getDoubleValue( dimdata[ cter ][ 0 ] ) / 100;
            } else {
                d_tot += Globals.getDoubleValue( dimdata[ cter ][ 1 ] ) / 100;
            }
        }

        // For types "0" and "1" layers are taken in table order. Any other type walks them
        // reversed, so index 0 of row and dimtr is the last table layer.
        for( int cter = 0; cter < nlay; cter++ ) {

            if( !data[ cter ][ rsref ].equals( "" ) ) {
                if( type.equals( "0" ) || type.equals( "1" ) ) {
                    row[ cter ] = cat.get( data[ cter ][ rsref ] );
                } else {
                    row[ cter ] = cat.get( data[ nlay - cter - 1 ][ rsref ] );
                }
            }
            try {
                if( type.equals( "0" ) || type.equals( "1" ) ) {
                    if( dimdata[ cter ][ 1 ].equals( "-1" ) ) {
                        dimtr[ cter ] = Globals.getDoubleValue( dimdata[ cter ][ 0 ] ) / 100;
                        dimpixtr[ cter ] = Math.round( Globals.getDoubleValue( dimdata[ cter ][ 0 ] ) * dimy / (100 * d_tot) );
                    } else {
                        dimtr[ cter ] = Globals.getDoubleValue( dimdata[ cter ][ 1 ] ) / 100;
                        dimpixtr[ cter ] = Math.round( Globals.getDoubleValue( dimdata[ cter ][ 1 ] ) * dimy / (100 * d_tot) );
                    }
                } else {
                    if( dimdata[ nlay - cter - 1 ][ 1 ].equals( "-1" ) ) {
                        dimtr[ cter ] = Globals.getDoubleValue( dimdata[ nlay - cter - 1 ][ 0 ] ) / 100;
                        dimpixtr[ cter ] = Math.round( Globals.getDoubleValue( dimdata[ nlay - cter - 1 ][ 0 ] ) * dimy / (100 * d_tot) );
                    } else {
                        dimtr[ cter ] = Globals.getDoubleValue( dimdata[ nlay - cter - 1 ][ 1 ] ) / 100;
                        dimpixtr[ cter ] = Math.round( Globals.getDoubleValue( dimdata[ nlay - cter - 1 ][ 1 ] ) * dimy / (100 * d_tot) );
                    }
                }
            } catch( NumberFormatException nfe ) {
                Globals.println( nfe.getMessage() );
            }
            // A layer without a catalogue entry stops the method before any curve is drawn.
            if( row[ cter ] == null ) {
                return;
            }
            // A layer's resistance is its thickness divided by column 6. sd_tot sums thickness
            // times lambdaDL over the mean of columns 9 and 10, with column 9 raised to at least
            // F0.
            r_tot += dimtr[ cter ] / Globals.getDouble( row[ cter ][ 6 ] );

            vmin = Globals.getDoubleValue( row[ cter ][ 9 ] );
            vmax = Globals.getDoubleValue( row[ cter ][ 10 ] );

            vmin = Math.max( vmin, F0 );
            if( vmax == 0.0 ) {
                vmax = vmin;
            }
            if( vmin + vmax > 0 ) {
                sd_tot += dimtr[ cter ] * (lambdaDL / ((vmin + vmax) / 2));
                sd_pixtot += dimtr[ cter ] * (lambdaDL / ((vmin + vmax) / 2));
            }
        }

        gbpp.setComposite( ac );
        gbpp.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
        gbpp.setStroke( stroke );
        gbpp.setColor( clr_pp );

        gbps.setComposite( ac );
        gbps.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
        gbps.setStroke( stroke );
        gbps.setColor( clr_ps );
        // The start point uses the exterior temperature, with the same ice and water branches as
        // the slice loop below.
        Tinterf = tex;
        //--condensation
        a1 = (Tinterf + 273.15) / 273.16;
        ps = 0.0;
        vmin = 0.0;
        vmax = 0.0;

        //**** Pression de vapeur saturante ****
        //-- eau-glace
        if( Tinterf < 0 ) {
            ps = Math.pow( 10,
                    (9.09685 * (1 - 1 / a1 ) -
                     3.56654 * Math.log10( 1 / a1 ) +
                     0.87682 * (1 - a1 ) +
                     2.78614) );
        } else { //-- eau
            ps = Math.pow( 10,
                    (2.78614 - 5.028 * Math.log10( a1 ) +
                     10.79574 * (1 - 1 / a1 ) +
                     0.000150475 * (1 - Math.pow( 10, (8.2969 * (1 - a1 )) )) +
                     0.00042873 * (Math.pow( 10, (4.76955 * (1 - 1 / a1 ) - 1) ))
                    ) );
        }

        // Index 0 is the exterior start point at the top of the inner area.
        ar_y[ 0 ] = my;
        ar_pp[ 0 ] = p_sum;
        ar_ps[ 0 ] = ps;

        // Each layer is split into nt equal slices. For each slice the thickness and resistance
        // sums advance, the temperature is interpolated linearly by resistance between tex and
        // tin, and the partial pressure rises by the slice's share of sd_tot times (pin - pex).
        // For example, a slice with a quarter of sd_tot, pin 1400 and pex 600 adds 200 Pa.
        for( int cter = 0; cter < nlay; cter++ ) {
            dd[ cter ] = dimtr[ cter ] / nt;
            for( int index = 0; index < nt; index++ ) {
                d_sum += dd[ cter ];
                r_sum += dd[ cter ] / Globals.getDoubleValue( row[ cter ][ 6 ] );

                if( type.equals( "0" ) || type.equals( "1" ) ) {
                    // Reversed types store y from the end of the array, so ar_y still increases
                    // with the index.
                    ar_y[ cter * nt + index ] = my + dimy * (d_sum / d_tot);
                } else {
                    ar_y[ nlay * nt - cter * nt - index - 1 ] = my + dimy * (1 - (d_sum / d_tot));
                }

                Tinterf = tex + (r_sum / r_tot) * (tin - tex);
                a1 = (Tinterf + 273.15) / 273.16;
                ps = 0.0;
                dp = 0.0;

                //**** Pression de vapeur saturante ****
                //-- eau-glace
                if( Tinterf < 0 ) { //eau-glace

                    ps = Math.pow( 10,
                            (9.09685 * (1 - 1 / a1 ) -
                             3.56654 * Math.log10( 1 / a1 ) +
                             0.87682 * (1 - a1 ) +
                             2.78614) );
                } else { //-- eau

                    ps = Math.pow( 10,
                            (2.78614 - 5.028 * Math.log10( a1 ) +
                             10.79574 * (1 - 1 / a1 ) +
                             0.000150475 * (1 - Math.pow( 10, (8.2969 * (1 - a1 )) )) +
                             0.00042873 * (Math.pow( 10, (4.76955 * (1 - 1 / a1 ) - 1) ))
                            ) );
                }

                // In this loop a zero column 9 takes column 10, raised to at least F0, and a zero
                // column 10 copies column 9 before the two are averaged.
                vmin = Globals.getDoubleValue( row[ cter ][ 9 ] );
                vmax = Globals.getDoubleValue( row[ cter ][ 10 ] );
                if( vmin == 0.0 ) {
                    vmin = Math.max( vmax, F0 );
                }
                if( vmax == 0.0 ) {
                    vmax = vmin;
                }

                sd = 0;
                if( (vmin + vmax) > 0 ) {
                    sd = (lambdaDL / ((vmin + vmax) / 2) * dd[ cter ]);
                }

                if( sd_tot == 0 ) {
                    dp = 0.0;
                } else {
                    dp = (sd / sd_tot) * (pin - pex);
                }
                p_sum += dp;
                sd_sum += dp;

                // Slice results are stored one index ahead, because index 0 holds the exterior
                // point.
                int ii = cter * nt + index + 1;
                ar_pp[ ii ] = p_sum;
                ar_ps[ ii ] = ps;

                // pmin and pmax cover both curves, so both share one horizontal scale.
                if( pmin > p_sum ) {
                    pmin = p_sum;
                }
                if( pmin > ps ) {
                    pmin = ps;
                }
                if( pmax < p_sum ) {
                    pmax = p_sum;
                }
                if( pmax < ps ) {
                    pmax = ps;
                }
            }
        }
        // proportionalise
        ddpix = d_tot / dimy;

        // point de dimension en pixel
        d_pixsum = 0;
        double fi = 0.0;
        double prevpixpp = 0.0;
        double prevpixps = 0.0;
        int startii = 0;
        int prevjj = 0;
        int dimar_y = 0;

        // The first pixel row takes the start value: index 0, or the last entry for reversed
        // types.
        if( type.equals( "0" ) || type.equals( "1" ) ) {
            ar_pixpp[ 0 ] = ar_pp[ 0 ];
            ar_pixps[ 0 ] = ar_ps[ 0 ];
        } else {
            ar_pixpp[ 0 ] = ar_pp[ ar_pp.length - 1 ];
            ar_pixps[ 0 ] = ar_ps[ ar_ps.length - 1 ];
        }

        dimar_y = ar_y.length;
        // Resamples the slice values onto pixel rows. For each slice point the scan resumes at
        // startii and carries the previous value into the rows above the point. At the first row
        // past the point it stores the point's value plus its difference to the last used point
        // scaled by fi, then moves on to the next point.
        for( int jj = 0; jj < dimar_y; jj++ ) {
            for( int ii = startii; ii < dimy; ii++ ) {
                if( !( ii + 1 > ar_y[ jj ] - my ) ) {
                    ar_pixpp[ ii ] = prevpixpp;
                    ar_pixps[ ii ] = prevpixps;
                } //tant qu'un point du graphe n'a pas été dépassé.
                else { //dès qu'il a été dépassé
                    //fi = fraction de point par rapport à la différenciation des 2 points
                    fi = ( ii - (ar_y[ jj ] - my) ) / (ar_y[ jj ] - ar_y[ prevjj ] - 2 * my);
                    if( type.equals( "0" ) || type.equals( "1" ) ) {
                        ar_pixpp[ ii ] = ar_pp[ jj ] + ( ar_pp[ jj ] - ar_pp[ prevjj ] ) * fi; //pression pour ce point
                        prevpixpp = ar_pixpp[ ii ];
                        ar_pixps[ ii ] = ar_ps[ jj ] + ( ar_ps[ jj ] - ar_ps[ prevjj ] ) * fi;  // pression pour ce point
                        prevpixps = ar_pixps[ ii ];
                        prevjj = jj;
                    } else {
                        ar_pixpp[ ii ] = ar_pp[ dimar_y - jj - 1 ] + ( ar_pp[ dimar_y - jj - 1 ] - ar_pp[ prevjj ] ) * fi; //pression pour ce point
                        prevpixpp = ar_pixpp[ ii ];
                        ar_pixps[ ii ] = ar_ps[ dimar_y - jj - 1 ] + ( ar_ps[ dimar_y - jj - 1 ] - ar_ps[ prevjj ] ) * fi;  // pression pour ce point
                        prevpixps = ar_pixps[ ii ];
                        prevjj = dimar_y - jj - 1;
                    }
                    startii = ii;
                    break;
                }
            }
        }
        // The last pixel row is pinned to the end value, so the bottom row of the pop-up matches
        // the final slice.
        if( type.equals( "0" ) || type.equals( "1" ) ) {
            ar_pixpp[ dimy - 1 ] = ar_pp[ ar_pp.length - 1 ];
            ar_pixps[ dimy - 1 ] = ar_ps[ ar_ps.length - 1 ];
        } else {
            ar_pixpp[ dimy - 1 ] = ar_pp[ 0 ];
            ar_pixps[ dimy - 1 ] = ar_ps[ 0 ];
        }

        // point ou on est en cndensation
        // (on regarde ce pour une pixel car on ne désire qu'afficher
        // une spécificité graphique et non toutes les simulation
        // point par point qui sont affichées à côté)
        for( int ii = 0; ii < dimy; ii++ ) {
            // ycmin and ycmax start at dimy and 0, so they describe a span only if at least one
            // row has partial pressure above saturation.
            if( ar_pixpp[ ii ] > ar_pixps[ ii ] ) {
                if( ycmax < ii ) {
                    ycmax = ii;
                }
                if( ycmin > ii ) {
                    ycmin = ii;
                }
            }
        }
        // Maps each pressure to an x position across the inner width, with pmin at mx and pmax at
        // mx + dimx. For example, pmin 500, pmax 2500 and dimx 170 put 1500 Pa at mx + 85.
        // Reversed types start the path dimy lower.
        if( type.equals( "0" ) || type.equals( "1" ) ) {
            plPP.moveTo( ( float ) (mx + dimx * (ar_pp[ 0 ] - pmin) / (pmax - pmin)), ( float ) ar_y[ 0 ] );
            plPS.moveTo( ( float ) (mx + dimx * (ar_ps[ 0 ] - pmin) / (pmax - pmin)), ( float ) ar_y[ 0 ] );
        } else {
            plPP.moveTo( ( float ) (mx + dimx * (ar_pp[ 0 ] - pmin) / (pmax - pmin)), ( float ) dimy + ( float ) ar_y[ 0 ] );
            plPS.moveTo( ( float ) (mx + dimx * (ar_ps[ 0 ] - pmin) / (pmax - pmin)), ( float ) dimy + ( float ) ar_y[ 0 ] );
        }

        // The loop stops before the last index, so that point is not added to the path.
        for( int ii = 1; ii < ar_y.length - 1; ii++ ) {
            if( type.equals( "0" ) || type.equals( "1" ) ) {
                plPP.lineTo( ( float ) (mx + dimx * (ar_pp[ ii ] - pmin) / (pmax - pmin)), ( float ) ar_y[ ii ] );
                plPS.lineTo( ( float ) (mx + dimx * (ar_ps[ ii ] - pmin) / (pmax - pmin)), ( float ) ar_y[ ii ] );
            } else {
                plPP.lineTo( ( float ) (mx + dimx * (ar_pp[ ii ] - pmin) / (pmax - pmin)), ( float ) ar_y[ ar_y.length - ii - 1 ] );
                plPS.lineTo( ( float ) (mx + dimx * (ar_ps[ ii ] - pmin) / (pmax - pmin)), ( float ) ar_y[ ar_y.length - ii - 1 ] );
            }

        }
        gbpp.draw( plPP );
        gbps.draw( plPS );

        // dessin de la vertex de condensation
        if( ycmin > 0 && ycmax > 0 && ycmin < ycmax ) {
            // A span of condensation rows gets a bar in the right or left margin, chosen by
            // condensLocation, with a drop icon from the element resources under it. Otherwise the
            // icon area is cleared to the background colour.
            Map<String, ImageIcon> ic_el = globals.getResources( "element" );
            g2.setColor( clr_cond );
            if( condensLocation ) {
                g2.fillRect( mx + dimx + 4, my + ( int ) (ycmin + 0.5), 8, ( int ) (ycmax - ycmin + 0.5) );
                g2.drawImage( ic_el.get( "drop" ).getImage(), mx + dimx + 4, my + dimy - 3, null );
            } else {
                g2.fillRect( 3, my + ( int ) (ycmin + 0.5), 8, ( int ) (ycmax - ycmin + 0.5) );
                g2.drawImage( ic_el.get( "drop" ).getImage(), 2, my + dimy - 3, null );
            }
        } else {
            g2.setColor( this.getBackground() );
            if( condensLocation ) {
                g2.fillRect( mx + dimx + 4, my + dimy - 3, 10, 16 );
            } else {
                g2.fillRect( 2, my + dimy - 3, 10, 16 );
            }
        }
        // The curves go onto buffG2 above the marker; the repaint requested earlier shows them.
        g2.drawImage( buffPP, null, 0, 0 );
        g2.drawImage( buffPS, null, 0, 0 );

    }

    /**
     * Trace la courbe des variations de la température dans le mur.
     *
     * @param tin, la température intérieure
     * @param tex, le température extérieure
     */
    public void drawTemp( double tin, double tex ) {
        drawTemp( tin, -257.0, tex );
    }

    /**
     * Trace la courbe des variations de la température dans le mur.
     *
     * @param tin, la température intérieure
     * @param tex, le température extérieure
     */
    public void drawTemp( double tin, double th2, double tex ) {
        if( data == null ) {
            return;
        }

        if( nlay <= 0 ) {
            this.repaint();
            return;
        }

        // Needs config and the tables stored by drawElements, and buffG2 must already exist
        // because g2 is taken from it below.
        int nt = Globals.getIntValue( config.get( "NT" ) );
        double temp = 0.0;
        double d_tot = 0.0;
        double d_sum = 0.0;
        double d_pixsum = 0.0;
        double[] dimtr = new double[ nlay ];
        double[] dimpix = new double[ nlay ];
        double[] dd = new double[ nlay ];
        double ddpix = 0;
        // r_sum starts at the inner surface resistance; each point's x offset is r_sum / r_tot of
        // the inner width.
        double r_tot = rai + rae;
        double r_sum = rai;
        double r_pixsum = rai;
        int xtmp = 0;
        int ytmp = 0;
        int x0 = 0;
        int y0 = 0;
        int dimx = dx - 2 * mx;
        int dimy = dy - 2 * my;
        // t0 extends the curve 4 px beyond the top and bottom of the frame, into the margins.
        int t0 = 4;

        ar_temp = new double[ dimy ];

        // efface les autres courbes
        this.repaint();

        // Each slot is replaced by the catalogue array for that layer, which must have at least
        // seven entries because column 6 is read.
        row = new Object[ nlay ][ 8 ];
        // --------------------------------------------------------------------
        // graphique en 2d
        // --------------------------------------------------------------------

        // dessine le graphique de la température.
        g2 = buffG2.createGraphics();
        buffTemp = new BufferedImage( dx, dy, BufferedImage.TYPE_INT_ARGB );
        GeneralPath polyline = new GeneralPath( GeneralPath.WIND_EVEN_ODD, nlay * nt );
        Graphics2D gbt = buffTemp.createGraphics();
        BasicStroke stroke = new BasicStroke( 0.8f );
        int rsref = 0;
        if( rs == 1 ) {
            rsref = 4;
        } else {
            rsref = 9;
        }

        // Layers before the bit-16 layer add no resistance, the bit-16 layer adds half of its own,
        // and later layers add all of theirs. With no such layer coucheCh is -1 and every layer
        // counts.
        int coucheCh = getCoucheChByFlags();
        for( int cter = 0; cter < nlay; cter++ ) {
            if( !data[ cter ][ rsref ].equals( "" ) ) {
                row[ cter ] = ( Object[] ) cat.get( data[ cter ][ rsref ] );
            }
            try {
                // A null column 1 ends the loop early, leaving the remaining layers at zero
                // thickness.
                if( dimdata[ cter ][ 1 ] == null ) {
                    break;
                }
                if( dimdata[ cter ][ 1 ].equals( "-1" ) ) {
                    dimtr[ cter ] = Double.parseDouble( dimdata[ cter ][ 0 ] ) / 100;
                } else {
                    dimtr[ cter ] = Double.parseDouble( dimdata[ cter ][ 1 ] ) / 100;
                }
            } catch( NumberFormatException nfe ) {
                System.out.println( nfe.getMessage() );
            }
            d_tot += dimtr[ cter ];

            if( row[ cter ] != null ) {
                if( cter == coucheCh ) {
                    r_tot += (dimtr[ cter ] / Globals.getDoubleValue( ( row[ cter ][ 6 ] ) )) / 2;
                } else {
                    if( cter > coucheCh ) {
                        r_tot += dimtr[ cter ] / Globals.getDoubleValue( ( ( String ) row[ cter ][ 6 ] ) );
                    }
                }
            }
        }
        // calculé les différentes distance d'épaisseur par rapport à la resistance
        // thermique totale.


        gbt.setComposite( ac );
        gbt.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
        gbt.setStroke( stroke );
        gbt.setColor( clr_temp );

        // When the inside is colder the curve starts at the left edge, runs right and sets
        // b_inverse; otherwise it starts at the right edge and runs left. Either way lower
        // temperatures plot to the left.
        if( tin < tex ) {
            b_inverse = true;
            polyline.moveTo( mx, my - t0 );
        } else {
            x0 = mx - 1;
            polyline.moveTo( dx - mx - 1, my - t0 );
        }

        for( int cter = 0; cter < nlay; cter++ ) {
            dd[ cter ] = dimtr[ cter ] / nt;
            // Each layer adds nt points, placed by thickness in y and by accumulated resistance in
            // x. The bit-16 layer adds resistance only from its eleventh slice on.
            for( int index = 0; index < nt; index++ ) {
                if( tin < tex ) {
                    // inverse l'ordonnée en x.
                    xtmp = ( int ) (( r_sum / r_tot ) * dimx) + mx;
                    ytmp = ( int ) (dimy * d_sum / d_tot) + my;
                } else {
                    xtmp = ( dx - mx - 1 ) - ( int ) (( r_sum / r_tot ) * ( dimx ));
                    ytmp = ( int ) (( d_sum / d_tot ) * ( dimy )) + my;
                }
                polyline.lineTo( xtmp, ytmp );
                d_sum += dd[ cter ];
                if( row[ cter ] != null ) {
                    if( cter == coucheCh && index >= 10 ) {
                        r_sum = (r_sum + dd[ cter ] / Globals.getDoubleValue( ( row[ cter ][ 6 ] ) ));
                    } else if( cter > coucheCh ) {
                        r_sum += dd[ cter ] / Globals.getDoubleValue( ( row[ cter ][ 6 ] ) );
                    }
                }
            }
        }

        // proportionalise
        ddpix = d_tot / dimy;

        // point de dimension en pixel
        d_pixsum = 0;
        double ddtmp = 0;
        int itmp = -1;
        // Builds ar_temp for the pop-up, one value per pixel row. The temperature is linear in
        // r_pixsum / r_tot; r_pixsum grows by ddpix over the current layer's column 6, and itmp
        // moves to the next layer once d_pixsum passes the running edge ddtmp. When the inside is
        // warmer, the value is mirrored as tin + tex - temp.
        for( int cter = 0; cter < dimy; cter++ ) {
            if( tin < tex ) {
                temp = ( r_pixsum / r_tot ) * (tex - tin) + tin;
                ar_temp[ cter ] = temp;
            } else {
                temp = ( r_pixsum / r_tot ) * (tin - tex) + tex;
                ar_temp[ cter ] = tin + tex - temp;
            }
            if( itmp < nlay ) {
                if( ddtmp < d_pixsum ) {
                    ddtmp = ddtmp + dimtr[ itmp + 1 ];
                    itmp++;
                }
                if( itmp >= 0 && row[ itmp ] != null ) {
                    if( itmp == coucheCh ) {
                        r_pixsum += (ddpix / ( Double.parseDouble( ( String ) row[ itmp ][ 6 ] ) )) / 2;
                    } else if( itmp > coucheCh ) {
                        r_pixsum += ddpix / ( Double.parseDouble( ( String ) row[ itmp ][ 6 ] ) );
                    }
                }
            }
            d_pixsum += ddpix;
        }
        // Ends the path 4 px below the frame, at the edge opposite the one where it started.
        if( tin < tex ) {
            polyline.lineTo( dx - mx - 1, dy - my + t0 );
        } else {
            polyline.lineTo( mx, dy - my + t0 );
        }
        gbt.draw( polyline );
        g2.drawImage( buffTemp, null, 0, 0 );
    }

    /**
     * Trace le pattern correspondant au type de référence passé en paramètre.
     *
     * @param typeRef
     */
    public void drawPatternByTypeRef( int typeRef ) {

        // Same inset rule as drawElements without the scale: 2 px, or 1 px with a LineBorder.
        int mcx = 2;

        if( this.getBorder() instanceof LineBorder ) {
            mcx = 1;
        }
        buffG2 = new BufferedImage( dx, dy, BufferedImage.TYPE_INT_ARGB );
        g2 = buffG2.createGraphics();
        buffImg = new BufferedImage( dx, dy, BufferedImage.TYPE_INT_ARGB );
        Graphics2D gbi = buffImg.createGraphics();
        TexturePaint tpPatt = null;

        gbi.setComposite( ac );

        double dtmp = 1.0;

        // The texture starts at offset 0 and spans the full component height from rect, so
        // setBounds must have run first.
        tpPatt = pattern.getPatternByTypeRef( typeRef, 0, rect.height );
        if( tpPatt != null ) {
            g2.setPaint( tpPatt );
            tpPatt = null;
        }

        // Fills from y 1 with a height of dy - 3, since Math.round(1.5) is 2.
        g2.fillRect( mcx, ( int ) dtmp, dx - 2 * mcx, ( int ) (dy - 1 - Math.round( dtmp + 0.5 )) );
        g2.drawImage( buffImg, null, 0, 0 );
        refreshBit = true;
    }

    /**
     * Trace la pattern correspondant au motif passé en paramètre.
     *
     * @param _pattern le motif du matériau
     */
    public void drawPattern( String _pattern ) {
        Graphics2D g22 = null;
        int mcx = 2;

        if( this.getBorder() instanceof LineBorder ) {
            mcx = 1;
        }

        if( this.getGraphics() != null ) {
            g22 = ( Graphics2D ) this.getGraphics().create();
        }

        buffG2 = new BufferedImage( dx, dy, BufferedImage.TYPE_INT_ARGB );
        g2 = buffG2.createGraphics();
        buffImg = new BufferedImage( dx, dy, BufferedImage.TYPE_INT_ARGB );
        Graphics2D gbi = buffImg.createGraphics();
        TexturePaint tpPatt = null;

        gbi.setComposite( ac );

        // Colours and type come from the pattern string through Globals. Fixed colours by type are
        // used only when both colours are null; they follow the same table drawElements uses for
        // its fixed codes.
        Color bgcolor = globals.getPatternBackgroundColor( _pattern );
        Color fgcolor = globals.getPatternForegroundColor( _pattern );
        int type = globals.getPatternType( _pattern );
        double dtmp = 1.0;
        if( bgcolor == null && fgcolor == null ) {
            if( type == 2 || type == 11 ) {
                bgcolor = new Color( 192, 192, 192 );
                fgcolor = Color.black;
            } else if( type == 10 ) {
                bgcolor = new Color( 128, 128, 128 );
                fgcolor = Color.black;
            } else if( type == 15 ) {
                bgcolor = new Color( 96, 96, 96 );
                fgcolor = Color.black;
            } else if( type == 3 || type == 7 ) {
                bgcolor = new Color( 255, 191, 128 );
                fgcolor = Color.black;
            } else if( type == 6 ) {
                bgcolor = Color.white;
                fgcolor = Color.black;
            } else if( type == 8 ) {
                bgcolor = new Color( 255, 255, 128 );
                fgcolor = Color.black;
            } else if( type == 12 || type == 14 ) {
                bgcolor = Color.black;
                fgcolor = Color.black;
            } else if( type == 16 ) {
                bgcolor = new Color( 255, 0, 0 );
                fgcolor = Color.black;
            } else if( type == 13 ) {
                bgcolor = new Color( 64, 192, 255 );
                fgcolor = Color.black;
            } else {
                bgcolor = Color.white;
                fgcolor = Color.black;
            }
        }

        // A null texture falls back to a plain fill with bgcolor.
        tpPatt = pattern.getPattern( fgcolor, bgcolor, type, 0, rect.height );
        if( tpPatt != null ) {
            g2.setPaint( tpPatt );
            tpPatt = null;
        } else {
            g2.setColor( bgcolor );
        }
        // Le fond de couleur
        g2.fillRect( mcx, ( int ) dtmp, dx - 2 * mcx, ( int ) (dy - 1 - Math.round( dtmp + 0.5 )) );
        g2.drawImage( buffImg, null, 0, 0 );
        if( g22 != null ) {
            g22.drawImage( buffG2, null, 0, 0 );
        }
        refreshBit = true;
    }

    /**
     * Active ou désactive la réaction aux mouvements de la souris et masque le pop-up.
     *
     * @param enabled Mettre à <b>false</b> pour désactiver
     */
    @Override
    public void setEnabled( boolean enabled ) {
        // Does not call the Swing setEnabled, so the component itself stays enabled; only
        // mouseMoved stops reacting, and the pop-up is hidden.
        this.b_enabled = enabled;
        pop.setVisible( false );
    }

    /**
     * <p>
     * <code>Dessine une fenêtre vide pour des variantes bloc-porte.</code>
     * </p>
     *
     * @param ff fraction de porte
     * @param fc position de la coulisse
     */
    public void drawWindow( double ff, double fc ) {
        Graphics2D g22 = null;
        // fmx is the border width for which the border strip covers a fraction ff of the area: the
        // smaller root of 4w² - 2(dx + dy)w + ff·dx·dy = 0. For example, dx = dy = 100 and ff 0.36
        // give (200 - sqrt(40000 - 14400)) / 4 = (200 - 160) / 4 = 10.
        int fmx = ( int ) (( dx + dy - Math.sqrt( Math.pow( dx + dy, 2 ) - 4 * ff * dx * dy ) )) / 4;
        int fmy = fmx;
        int fdx = dx - 2 * fmx;
        int fdy = dy - 2 * fmy;

        if( this.getGraphics() != null ) {
            g22 = ( Graphics2D ) this.getGraphics().create();
        }

        buffImg = new BufferedImage( dx, dy, BufferedImage.TYPE_INT_ARGB );
        // buffG2 is cleared, so paintComponent shows only buffImg, and the frame and the optional
        // sliding bay are drawn straight into buffImg.
        buffG2 = null;
        g2 = buffImg.createGraphics();

        g2.setColor( new Color( 160, 160, 164 ) );
        g2.fillRect( 1, 1, dx - 3, dy - 3 );

        // Dessin de la porte.
        if( ff < 1 ) {
            // The inner panel is drawn only when ff is below 1, with a bevel: grey lines at top
            // and left, white lines at bottom and right.
            g2.setColor( new Color( 128, 128, 255 ) );
            g2.fillRect( 1 + fmx, 1 + fmy, fdx - 2, fdy - 2 );

            g2.setColor( new Color( 128, 128, 128 ) );
            g2.drawLine( 1 + fmx, fmy + 1, fdx + fmx - 2, fmy + 1 );
            g2.drawLine( fmx, fmy + 1, fmx, fmy + fdy - 2 );

            g2.setColor( new Color( 255, 255, 255 ) );
            g2.drawLine( 1 + fmx, fmy + fdy - 2, fdx + fmx - 2, fmy + fdy - 2 );
            g2.drawLine( fmx + fdx - 2, fmy + 2, fmx + fdx - 2, fmy + fdy - 3 );
        }
        // Dessin de la baie coullissante.
        if( fc > 0 && fc <= 1 ) {
            // fc in (0, 1] sets the height of a white band at the top as a fraction of dy, striped
            // every 4 px.
            int vdy = ( int ) (dy * fc);
            g2.setColor( new Color( 255, 255, 255 ) );
            g2.fillRect( 1, 1, dx - 3, vdy - 3 );
            g2.setColor( new Color( 224, 224, 224 ) );
            for( int ii = 0; ii < vdy / 4; ii++ ) {
                g2.drawLine( 1, ii * 4 + 1, dx - 3, ii * 4 + 1 );
            }
        }
        g2.drawImage( buffImg, null, 0, 0 );
        if( g22 != null ) {
            g22.drawImage( buffImg, null, 0, 0 );
        }
        refreshBit = true;
    }

    private void mouseMoved( MouseEvent me ) {
        // For moves over jPa_0, pty is the y inside the inner panel and is used directly as the
        // row index into ar_temp and the pressure arrays.
        int pty = me.getY();
        Point pter;
        boolean b_pointer = false;

        // L'objet est désactivé.
        if( !b_enabled ) {
            return;
        }
        // Une info est déclaré ?
        Object[] ll = listenerList.getListenerList();
        // The pointer works only after addMousePointerLine has registered gemma and drawElements
        // has stored at least one layer.
        for( int ii = 0; ii < ll.length; ii++ ) {
            if( ll[ ii ] instanceof GraphElements_MouseMotionAdapter && nlay > 0 ) {
                b_pointer = true;
                break;
            }
        }

        if( me.getSource() == jPa_0 ) {
            if( !b_pointer ) {
                return;
            }
            // ---------------------------------------------------------------------
            // Dessin de la ligne
            // ---------------------------------------------------------------------

            g2 = ( Graphics2D ) this.getGraphics();
            // Draws directly on screen in this order: the old line, buffG2 over it, then the new
            // line. Each line is at y + my because jPa_0 starts my below the component top.
            g2.setColor( Color.black );
            g2.setClip( 0, 0, dx, dy - 1 );
            g2.drawLine( mx, prevpty + my, dx - mx - 1, prevpty + my );
            g2.drawImage( buffG2, null, 0, 0 );
            g2.drawLine( mx, pty + my, dx - mx - 1, pty + my );

            // ---------------------------------------------------------------------
            // Les labels
            // ---------------------------------------------------------------------

            pter = me.getPoint();
            // The pop-up is placed in screen coordinates, 20 px right of the pointer and above it.
            SwingUtilities.convertPointToScreen( pter, this );
            double temp = ar_temp[ pty ];
            // With pressure data, the temperature is rounded to hundredths and formatted by df1d
            // with at most one decimal, and both pressures are rounded to whole pascals. Otherwise
            // only the temperature is shown, with one decimal.
            if( ar_pixpp != null && ar_pixps != null ) {
                int pp = ( int ) (ar_pixpp[ pty ] + 0.5);
                int ps = ( int ) (ar_pixps[ pty ] + 0.5);
                setPopupText( new String[]{df1d.format( Math.round( 100 * temp ) / 100.0 ) + " °C", pp + " Pa", ps + " Pa"} );
            } else {
                setPopupText( new String[]{String.format( new Locale( "GB" ), "%.1f °C", temp )} );
            }

            pop.setLocation( pter.x + 20, pter.y - pop.getHeight() - 10 + my );
            if( !pop.isVisible() ) {
                pop.setVisible( true );
                // For a JDialog owner, a glass pane over the content pane is installed once and
                // shown with the pop-up; hidePopup discards it.
                if( parent instanceof JDialog ) {
                    if( glasspane == null ) {
                        glasspane = new PrivateGlassPane( new Component[]{this, jPa_0, pop}, (( JDialog ) parent).getContentPane() );
                        (( JDialog ) parent).setGlassPane( glasspane );
                    }
                    glasspane.setVisible( true );
                }
            }
            prevpty = pty;
        } else if( me.getSource() == pop && b_pointer ) {
            Point loc1 = jPa_0.getLocation();

            pter = me.getPoint();
            SwingUtilities.convertPointToScreen( pter, pop );
            pter.x += mx;
            pter.y += my;

            SwingUtilities.convertPointToScreen( loc1, jPa_0 );
            Rectangle rec = new Rectangle( loc1, jPa_0.getSize() );
            boolean b_pter = rec.contains( pter );
            if( b_pter ) {
                pter = SwingUtilities.convertPoint( pop, me.getPoint(), jPa_0 );
                pty = pter.y;
                SwingUtilities.convertPointToScreen( pter, this );
                double temp = ar_temp[ pty ];
                if( ar_pixpp != null && ar_pixps != null ) {
                    int pp = ( int ) (ar_pixpp[ pty ] + 0.5);
                    int ps = ( int ) (ar_pixps[ pty ] + 0.5);
                    setPopupText( new String[]{df1d.format( Math.round( 100 * temp ) / 100.0 ) + " °C", pp + " Pa", ps + " Pa"} );
                    pop.setLocation( pter.x + 20, pter.y - pop.getHeight() - 10 + my );
                }
                // ---------------------------------------------------------------------
                // Dessin de la ligne
                // ---------------------------------------------------------------------

                g2 = ( Graphics2D ) this.getGraphics();
                g2.setColor( Color.black );
                g2.setClip( 0, 0, dx, dy - 1 );
                g2.drawLine( mx, prevpty + my, dx - mx - 1, prevpty + my );
                g2.drawImage( buffG2, null, 0, 0 );
                g2.drawLine( mx, pty + my, dx - mx - 1, pty + my );
                prevpty = pty;
            } else {
                hidePopup();
            }
        }

    }

    // Forwards pointer moves from jPa_0 and the pop-up to the enclosing mouseMoved; the same
    // instance is the marker kept in listenerList.
    class GraphElements_MouseMotionAdapter extends MouseMotionAdapter {
        private GraphElements adaptee;

        public GraphElements_MouseMotionAdapter( GraphElements adaptee ) {
            this.adaptee = adaptee;
        }

        @Override
        public void mouseMoved( MouseEvent me ) {
            adaptee.mouseMoved( me );
        }
    }

    // Forwards events from the owner window: a move closes the pop-up and a hide changes nothing.
    class GraphElements_ComponentAdapter extends ComponentAdapter {
        GraphElements adaptee;

        public GraphElements_ComponentAdapter( GraphElements adaptee ) {
            this.adaptee = adaptee;
        }

        @Override
        public void componentHidden( ComponentEvent ce ) {
            adaptee.componentHidden( ce );
        }

        @Override
        public void componentMoved( ComponentEvent ce ) {
            adaptee.componentMoved( ce );
        }
    }

    private void componentHidden( ComponentEvent ce ) {
    }

    private void componentMoved( ComponentEvent ce ) {
        // Events from other sources are ignored; only a move of the owner window disposes the
        // pop-up.
        if( ce.getSource() == parent ) {
            closePopup();
        }
    }

    /**
     * Si perd le focus le pop-up n'est plus visible.
     */
    class GraphElements_WindowAdapter extends WindowAdapter {
        GraphElements adaptee;

        public GraphElements_WindowAdapter( GraphElements adaptee ) {
            this.adaptee = adaptee;
        }

        @Override
        public void windowDeactivated( WindowEvent we ) {
            adaptee.windowDeactivated( we );
        }
    }

    private void windowDeactivated( WindowEvent we ) {
        // When the owner window is deactivated the pop-up is disposed; mouseMoved shows it again
        // on the next move over the section.
        if( we.getSource() == parent ) {
            closePopup();
        }
    }
}
