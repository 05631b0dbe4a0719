/*
 * Swing panel showing a clickable grid of colour swatches: an optional gray ramp column, linex
 * generated columns and a right-hand column of saved colours. paintComponent lays out the cell
 * rectangles inside rect, which setBounds sets. It regenerates the generated colours on every
 * paint, using three HelperRGB wave generators shifted along each row and, in the default mode,
 * HelperHSV for the lower rows, then draws the bevels and the current selection. The mouse
 * adapters forward events to mousePressed and mouseReleased, which hit-test through
 * getMousePosition, draw selection changes straight onto the component graphics and share the
 * selection state in prevselpt and prevselliney. Setters that change the grid size call refresh,
 * which reallocates color and rectangle while keeping the saved colours, so cells only become
 * clickable again after the next paint.
 */
package prisavel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class PrivateColorChooser extends JPanel
{
	// variables
	static final int mxctrl = 20;
	
	Image img;
	Image img2;
	/**
	 * Indexed [column][row]: column 0 is the gray ramp, 1..linex the generated colours and linex+1
	 * the saved colours; jbInit and refresh size it to linex + 2 columns.
	 */
	Color[][] color;
	/**
	 * Cell bounds in the same [column][row] layout, rebuilt on every paint; entries stay null
	 * after jbInit or refresh until paintComponent runs, and getMousePosition treats that as no
	 * hit.
	 */
	Rectangle[][] rectangle;
	/**
	 * Gray used for empty or null saved cells, and returned by brighter for a null colour.
	 */
	Color defColor = new Color(180,180,180);
	/**
	 * 0 shows the gray ramp column and 1 hides it; it is also the first column index that is drawn
	 * and hit-tested.
	 */
	int grayCol = 0;
	/**
	 * 0 selects the mixed layout (RGB waves in the upper rows, HSV in the lower ones), any other
	 * value RGB waves in every row; isBrightColors reports true for 0.
	 */
	int brightColors = 0;
	int floatingHL = 0;
	/**
	 * Number of generated columns and number of rows.
	 */
	int linex = 24;
	int liney = 10;
	/**
	 * Bounds of the per-row peak component that HelperRGB ramps toward.
	 */
	int rgbmin = 76;
	int rgbmax = 255;
	/**
	 * Scales each row's peak to get the wave's floor; at 0 the floor is 0.
	 */
	double minfactor = 0.00d;
	/**
	 * Together these set the wave lengths in HelperRGB: ramps of pausefactor/2 cells and plateaus
	 * of pausefactor/2 + rgbdivisor cells; setColumns recomputes both.
	 */
	int rgbdivisor = 4;
	int pausefactor = 8;
	int rr = 0;
	int gg = 0;
	int bb = 0;
	/**
	 * Outer width and height passed to setBounds; paintComponent clears this area.
	 */
	int dx;
	int dy;
	int mx = 1;              // marge des rectangles
	int my = 1;
	int deltamy = 0;         // calculé dans paintComponent
	/**
	 * Selected cell as (column,row), (-1,-1) when nothing is selected; paintComponent draws its
	 * highlight from it and getSelectedColor reads it.
	 */
	Point prevselpt = new Point(-1, -1);
	/**
	 * Row of a saved cell involved in the last press, or -1; the mouse handlers use it to pick
	 * which colour and which edge offsets restore the previous cell.
	 */
	int prevselliney = -1;		      // rangée sélectionnée dans la colonne des couleurs sauvegardées
	int prevsellinex = -1;
	Dimension dim = null;
	/**
	 * Drawing area: the setBounds rectangle shifted by mx,my and shrunk by 2; it stays null until
	 * setBounds runs, and paintComponent needs it.
	 */
	Rectangle rect = null;
	BufferedImage buffImg = null;
	Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
	Font FT_BOLD  = new Font("Dialog", Font.BOLD, 11);
	
        
//------------------------------------------------------------
    
	public PrivateColorChooser()
	{
		// Exceptions from setup are printed rather than thrown to the caller.
		try { jbInit(); } catch (Exception ex) { ex.printStackTrace(); }
	}
	
	public PrivateColorChooser(int linex, int liney)
	{
		this.linex = linex;
		this.liney = liney;
		try { jbInit(); } catch (Exception ex) { ex.printStackTrace(); }
	}
	
	public PrivateColorChooser(int linex, int liney, int grayCol)
	{
		this.linex = linex;
		this.liney = liney;
		// Any positive grayCol hides the gray column (stored as 1); zero or less shows it.
		if (grayCol > 0) this.grayCol = 1;
		else this.grayCol = 0;
		try { jbInit(); } catch (Exception ex) { ex.printStackTrace(); }
	}

	/**
	 * Sets null layout and a fixed initial size, allocates the colour and rectangle grids with one
	 * extra column on each side of the linex generated ones, and attaches the forwarding mouse
	 * adapters.
	 */
	private void jbInit() throws Exception
	{
		this.setBackground(SystemColor.control);
		this.setFont( FT_STAND );
		this.setLayout(null);
		this.setSize(new Dimension(146, 161));

    color = new Color[linex + 2][liney];
    rectangle = new Rectangle[linex + 2][liney];

		this.addMouseListener(new PrivateColorChooser_mouseAdapter(this));
		this.addMouseMotionListener(new PrivateColorChooser_mouseMotionAdapter(this));
	}

//------------------------------------------------------------

	public void paintComponent(Graphics g)
	{
		// Requires setBounds to have set rect. All cell rectangles and generated colours are
		// recomputed on each call, so the grid follows size and setting changes without separate
		// bookkeeping.
		Graphics2D g2 = (Graphics2D) g.create();
		int dimx = rect.width - 20;
		// Columns share the width minus 20: the visible grid columns plus one share for the saved
		// column, e.g. width 260 gives dimx 240, and 24 columns with the gray column shown give
		// 240 / 26 = 9 pixels per cell.
		int deltax = dimx /
                (linex - grayCol + 2);
		int deltay = rect.height / liney;
                // Height left over from the integer row division is split above and below, e.g.
                // height 105 with 10 rows gives deltay 10 and deltamy 2.
                deltamy = (rect.height - (liney * deltay)) / 2;
		 
		if ( linex >= 1 && liney >= 1 )	{
			g2.setColor(this.getBackground());
			// No super call clears the background, so the whole outer area from setBounds is
			// filled here.
			g2.fillRect( 0, 0, dx, dy);
			for  (int iy = 0; iy < liney; iy++ ) {
			      for ( int ix = grayCol; ix < linex + 1; ix++ ) {
                                  // Each cell is deltax wide minus 2 pixels for the bevel lines;
                                  // subtracting grayCol moves column 1 to the left edge when the
                                  // gray column is hidden.
                                  rectangle [ix][iy] = new Rectangle ((ix - grayCol) * deltax + mx + 1, iy * deltay + my + deltamy, deltax - 2 , deltay - 1);
                              }
                }
			// colonne des couleurs sauvegardées, à droite
			for  (int iy = 0; iy < liney; iy++ ) rectangle [linex + 1][iy] = new Rectangle (rect.width - deltax + mx - 1, iy * deltay + my + deltamy, deltax - 1        , deltay - 1);

                        // Black right and bottom edges with white top and left edges give each
                        // cell a raised look, which mousePressed inverts for a pressed cell; row
                        // positions come from column 1 because it exists whether or not the gray
                        // column shows.
                        g2.setColor( Color.black );
                        for ( int cter=grayCol; cter < linex + 1; cter++ ) g2.drawLine  ( rectangle [cter][0].x + rectangle [cter][0].width + 1  , my + deltamy             , rectangle [cter][0].x + rectangle [cter][0].width + 1  , rect.height - deltamy ); // lignes verticales noires
                        for ( int cter=0; cter < liney; cter++ ){
                          g2.drawLine(                                                                       mx + 1,                                              rectangle [1][cter].y + rectangle [1][cter].height, 
                                                                                                                   rectangle [linex][0].x + rectangle [linex][0].width,   rectangle [1][cter].y + rectangle [1][cter].height );  // lignes horizontales noires
                          g2.drawLine  ( rectangle [linex + 1][0].x                                                          ,  rectangle [1][cter].y + rectangle [1][cter].height ,                                    rect.width - 1,   rectangle [1][cter].y + rectangle [1][cter].height );
                        }
                        g2.drawLine  ( rect.width - 2 + mx       , my + deltamy             ,                               rect.width - 2 + mx       , rect.height - deltamy );   // ligne extérieure droite
                        g2.setColor(                    Color.white);
                        for ( int cter=grayCol; cter < linex + 1; cter++ ) g2.drawLine  ( rectangle [cter][0].x                            , rectangle [cter][0].y           , rectangle [cter][0].x       , rect.height - deltamy  ); // lignes verticales blanches
                        for ( int cter=0; cter < liney; cter++ ){
                          g2.drawLine                                  (    mx + 1                                                 ,  rectangle [1][cter].y          ,   rectangle [linex][0].x      + rectangle [linex][0].width + mx,  rectangle [1][cter].y ); 
                          g2.drawLine                                  (     rectangle [linex + 1][0].x                            ,  rectangle [linex + 1][cter].y  ,   rect.width                                     , rectangle [linex + 1][cter].y ); 
                        }
                        g2.drawLine  ( rect.width - deltax - 2 + mx       , my + deltamy            ,                                   rect.width - deltax - 2 + mx       , rect.height - deltamy );    // autour des couleurs sauvegardées
                        
                        // les trois composantes décalées le long d'une rangée
                        int dmax = pausefactor / 2 + rgbdivisor;
                        // Starting offsets of 2*dmax, dmax and 0 put red, green and blue at
                        // different phases of the same wave, so hue changes along a row; dmax
                        // equals the length HelperRGB gives its floor and peak plateaus.
                        HelperRGB hr = new HelperRGB(this, 2 * dmax);
                        HelperRGB hg = new HelperRGB(this, dmax);
                        HelperRGB hb = new HelperRGB(this, 0);
                        HelperHSV hsv = new HelperHSV(this);
                        int rr = 0;
                        int gg = 0;
                        int bb = 0;
                        int gr = 0;
                        // Each helper call advances its cursor, which wraps at linex, so after
                        // linex calls every row starts again at the same phase.
                        for ( int yy=0; yy < liney; yy++ ){
                          for ( int xx=0; xx < linex; xx++ ){
                            if ( brightColors == 0 ) {
                              // The upper half reads every second rgbbase entry (row 2 uses index
                              // 4), so peaks climb twice as fast there.
                              if ( yy < liney / 2 ) {
                                rr = hr.next(yy * 2);
                                gg = hg.next(yy * 2);
                                bb = hb.next(yy * 2);
                                color[xx + 1][yy] = new Color(rr, gg, bb);
                              }
else 
  if ( yy == liney / 2 ) {
    // The middle row uses the last entry, rgbmax; rows below it come from HelperHSV with
    // saturation (liney - yy) * 2 / liney, e.g. with 10 rows row 6 gets 0.8 and row 9 gets 0.2.
    rr = hr.next(liney - 1);
    gg = hg.next(liney - 1);
    bb = hb.next(liney - 1);
    color[xx + 1][yy] = new Color(rr, gg, bb);
  }
else                      //  moitié inférieure en HSV
  color[xx + 1][yy] = hsv.next((liney - yy) * 2, xx);
              
                            }
                            else {
                              // In the other mode each row uses its own rgbbase entry, so peaks
                              // rise more gradually down the grid.
                              rr = hr.next(yy);
                              gg = hg.next(yy);
                              bb = hb.next(yy);
                              color[xx + 1][yy] = new Color(rr, gg, bb);
                            }
                          }
                          if ( grayCol == 0 ) {
                            // Integer step 255 / liney, e.g. 10 rows give 0, 25, ..., 225, and the
                            // last row is then set to white.
                            gr = yy * (255 / liney);
                            color[0][yy] = new Color(gr, gr, gr);
                          }
                        }
                        if ( grayCol == 0 ) color[0][liney-1] = Color.white;

				for  (int iy = 0; iy < liney; iy++ ) {
					for ( int ix = grayCol; ix < linex + 1; ix++ ) {
						g2.setColor(color[ix][iy]);
                                                g2.fillRect (rectangle[ix][iy].x + 1, rectangle[ix][iy].y + 1, rectangle[ix][iy].width  , rectangle[ix][iy].height - 1);
            
						 if ( ix == prevselpt.x && iy == prevselpt.y ) {				// case sélectionnée : coins noirs
							// The selected cell is drawn sunken: black top and left edges plus two
							// inset frames, the inner one in a brighter shade so it stands out on
							// dark colours.
							g2.setColor( Color.black );
							g2.drawLine ( rectangle[ix][iy].x + 1, rectangle[ix][iy].y + 1, rectangle[ix][iy].x + 1                              , rectangle[ix][iy].y + rectangle[ix][iy].height - 1 );
							g2.drawLine ( rectangle[ix][iy].x + 1, rectangle[ix][iy].y + 1, rectangle[ix][iy].x + rectangle[ix][iy].width         , rectangle[ix][iy].y + 1                            );
							g2.setColor( brighter (color[ix][iy]));
							g2.drawRect( rectangle[ix][iy].x + 3    , rectangle[ix][iy].y + 3         , rectangle[ix][iy].width - 4              , rectangle[ix][iy].height - 5                       ); // interne
							g2.setColor( color[ix][iy]);
							g2.drawRect( rectangle[ix][iy].x + 2  , rectangle[ix][iy].y + 2, rectangle[ix][iy].width - 1      , rectangle[ix][iy].height - 2                       );
						}
					}
				}
				
				for  (int iy = 0; iy < liney; iy++) {
					// Saved cells that were never filled show defColor.
					if (color[linex + 1][iy] == null) g2.setColor(defColor);
					else g2.setColor(color[linex + 1][iy]);
					g2.fillRect(rectangle[linex + 1][iy].x, rectangle[linex + 1][iy].y + 1, rectangle[linex + 1][iy].width, rectangle[linex + 1][iy].height - 1);
				}
				
				for  (int iy = 0; iy < liney; iy++)
				{
					// A selected saved cell is recognised by a column index past linex.
					if (iy == prevselpt.y && prevselpt.x > linex)
					{
						g2.setColor(Color.black);
						g2.drawLine(rectangle[linex + 1][iy].x, rectangle[linex + 1][iy].y + 1, rectangle[linex + 1][iy].x, rectangle[linex + 1][iy].y + rectangle[linex + 1][iy].height);
						g2.drawLine(rectangle[linex + 1][iy].x, rectangle[linex + 1][iy].y + 1, rectangle[linex + 1][iy].x + rectangle[linex + 1][iy].width, rectangle[linex + 1][iy].y + 1);
						if (color[linex + 1][iy] == null) g2.setColor(defColor);
						else g2.setColor(color[linex + 1][iy]);
						g2.fillRect(rectangle[linex + 1][iy].x + 1, rectangle[linex + 1][iy].y + 2, rectangle[linex + 1][iy].width, rectangle[linex + 1][iy].height - 1);
						if (color[linex + 1][iy] != null)
						{
							g2.setColor(brighter(color[linex + 1][iy]));
							g2.drawRect(rectangle[linex + 1][iy].x + 2, rectangle[linex + 1][iy].y + 3, rectangle[linex + 1][iy].width - 3, rectangle[linex + 1][iy].height - 5);
						}
					}
				}
			}
		else System.out.println("Dimensions erronnées.");
	}
        

	private void drawComponent()
	{
		// The ARGB buffer is allocated once, at the size rect has on the first call; later
		// setBounds calls keep that size.
		if (buffImg == null) buffImg = new BufferedImage(rect.width, rect.height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D gbi = buffImg.createGraphics();
		gbi.setColor(Color.black);
	}

//------------------------------------------------------------

	public Color brighter(Color clr) {
		Color res = clr;
		long hc = 0L;
		
		if (clr != null) {
			// For an opaque Color the hash is its packed ARGB int, negative because of the alpha
			// byte, so negating it gives 16777216 minus the 24-bit RGB value. Black gives 16777216
			// and is brightened twice; since red is the top byte, red up to 102 gives two steps,
			// red up to 163 at least one, and higher red none.
			hc = clr.hashCode() * -1;
			// gris presque noir : remonté pour rester visible
			if (res.getRed() == res.getGreen() && res.getRed() == res.getBlue() && res.getGreen() == res.getBlue() && res.getRed() < 10) res = new Color(25 , 25, 25);
			
			if (hc > 10000000L) {
				res = res.brighter().brighter();
			} 
			else if (hc > 6000000L)
			{
				res = res.brighter();
			}
		
		return res;
		  
		}
		else return defColor;
	}

	/**
	 * Blanks the saved column; refresh then rebuilds the grids, carrying the blanked column over,
	 * and clears the selection.
	 */
	public void clearSavedColors(boolean repaint) {
		for (int iy = 0; iy < liney; iy++)
			color[linex + 1][iy] = defColor;
		this.refresh();
		if (repaint)
			this.repaint();
	}
	
	/**
	 * The 1x1 convolution multiplies every channel of every pixel by darknessfactor, e.g. 0.5
	 * turns 200 into 100; the icon has clrRec's width and height.
	 */
	public ImageIcon getDarkerImageIcon(Rectangle clrRec, float darknessfactor) {
		BufferedImage originalImage = new BufferedImage(clrRec.width, clrRec.height, BufferedImage.TYPE_INT_RGB);

		BufferedImage darkenedImage = new BufferedImage(clrRec.width, clrRec.height, BufferedImage.TYPE_INT_RGB);

		Graphics g = originalImage.createGraphics();
		g.dispose();

		float[] brightKernel = { darknessfactor };
		BufferedImageOp bright = new ConvolveOp(new Kernel(1, 1, brightKernel));

		bright.filter(originalImage,  darkenedImage);
		return new ImageIcon( darkenedImage );
	}

	public double getMinFactor() {
		return minfactor;
	}
	
	/**
	 * Maps a panel point to a (column,row) of color, or null when the point is outside both areas
	 * or no paint has built the rectangles yet. The pitch is width + 2 across and height + 1 down,
	 * matching deltax and deltay from paintComponent.
	 */
	private Point getMousePosition(int xx, int yy){
		Point res = new Point();
		boolean valid = false;
                
                if ( rectangle [grayCol][0] == null ) return null;
                
		if ( rectangle [grayCol][0].x < xx && rectangle [grayCol][0].y < yy && rectangle [linex][liney - 1].x + rectangle [grayCol][0].width + 2 > xx && rectangle [linex][liney - 1].y + rectangle [grayCol][0].height + 2 > yy)
		{                                                       // dans la grille principale
			// Adding grayCol cells keeps indices aligned with the arrays: with pitch 10 and the
			// first cell at x 2, x 25 gives column 2 when the gray column shows and 3 when it is
			// hidden, since drawing then starts at column 1.
			res.x = (xx - rectangle [grayCol][0].x - 1   + grayCol * (rectangle [grayCol][0].width + 2)) / ( rectangle [grayCol][0].width + 2);
			res.y = (yy - rectangle [grayCol][0].y - 1) / ( rectangle [grayCol][0].height + 1);
			valid = true;
		}
		else
		  if ( rectangle [linex + 1][0].x < xx && rectangle [linex + 1][0].y < yy && rectangle [linex + 1][liney - 1].x + rectangle [grayCol][0].width + 2 > xx && rectangle [linex + 1][liney - 1].y + rectangle [grayCol][0].height + 2 > yy)
		  {     // dans la colonne des couleurs sauvegardées
			// Every point in the saved column maps to index linex + 1; the row uses the same pitch
			// as the main grid.
			res.x = linex + 1;
			res.y = (yy - rectangle [grayCol][0].y - 1) / ( rectangle [grayCol][0].height + 1);
			valid = true;
		  }
                if (!valid) res = null;
		return res;
	}
	
	public int getPauseFactor()
	{
		return pausefactor;
	}

	public int getRGBDivisor() {
		return rgbdivisor;
	}

	public int getRGBMax() {
		return rgbmax;
	}

	public int getRGBMin() {
		return rgbmin;
	}

	/**
	 * Null when nothing is selected; a selected saved cell returns its saved colour.
	 */
	public Color getSelectedColor() {
		Color res = defColor;
		if ((prevselpt.x != -1) && (prevselpt.y != -1)) {
			res = color[prevselpt.x][prevselpt.y]; }
		else res = null;
		return res;
	}

	/**
	 * Returns a new array of liney entries with defColor in place of empty saved cells, so writing
	 * into it does not change the grid.
	 */
	public Color[] getSavedColors() {
		Color[] scolor = new Color[liney];
		for (int cter = 0; cter < liney; cter++) {
			if (color[linex + 1][cter] == null) scolor[cter] = defColor;
			else  scolor[cter] = color[linex + 1][cter];
		}
		return scolor;
	}
	
	public Point getXY()
	{
		return new Point(linex, liney);
	}

	/**
	 * True means brightColors is 0, which selects the mixed layout in paintComponent.
	 */
	public boolean isBrightColors() {
		boolean res = true;
		if (brightColors == 0) res = true;
		else res = false;
		return res;
	}

	/**
	 * True when the gray column is shown (grayCol 0).
	 */
	public boolean isGrayColumn()		{
		boolean res = true;
		if (grayCol == 0) res = true;
		else res = false;
		return res;
	}

	/**
	 * Must run after linex or liney change, because paintComponent indexes color and rectangle
	 * with them. Saved colours come from the old last column, cut or padded to liney rows: 10 rows
	 * down to 6 keeps the first 6, and 6 up to 10 fills rows 6 to 9 with defColor. The selection
	 * is cleared.
	 */
	public void refresh() {
		int dimx = color.length - 1;
		int dimy = color[0].length;
		if (dimy > liney) dimy = liney;
		Color[] scolor = new Color[liney];
		for (int iy = 0; iy < dimy; iy++) {
			scolor[iy] = color[dimx][iy];
		}
		color = new Color[linex + 2][liney];
		rectangle = new Rectangle[linex + 2][liney];
		prevselpt = new Point(-1, -1);
		prevselliney = -1;
		prevsellinex = -1;
		this.setSavedColors(scolor, false);
	}

	/**
	 * Redraws the selected cell raised straight onto the component graphics and clears the
	 * selection; prevselliney decides between grid-cell offsets and the one-pixel-left
	 * saved-column offsets.
	 */
	public void resetButtons() 	{
		Graphics2D g2 = (Graphics2D)this.getGraphics().create();
		Rectangle rectmp = null;
		if (prevselpt.x >= 0)
		{
			rectmp = rectangle[prevselpt.x][prevselpt.y];
			if (prevselliney == -1)
			{
				g2.setColor(Color.black);
				g2.drawLine(rectmp.x + rectmp.width + 1, rectmp.y + 1, rectmp.x + rectmp.width + 1, rectmp.y + rectmp.height);
				g2.drawLine(rectmp.x + 1, rectmp.y + rectmp.height, rectmp.x + rectmp.width, rectmp.y + rectmp.height);
				g2.setColor(color[prevselpt.x][prevselpt.y]);
				g2.fillRect(rectmp.x + 1, rectmp.y + 1, rectmp.width, rectmp.height - 1);
				prevselpt.x = -1;
				prevselpt.y = -1;
			}
		else
		  if (prevselpt.y != -1) {
g2.setColor(Color.black);
g2.drawLine(rectmp.x + rectmp.width, rectmp.y + 1, rectmp.x + rectmp.width, rectmp.y + rectmp.height);
g2.drawLine(rectmp.x, rectmp.y + rectmp.height, rectmp.x + rectmp.width, rectmp.y + rectmp.height);
g2.setColor(color[prevselpt.x][prevselpt.y]);
g2.fillRect(rectmp.x, rectmp.y + 1, rectmp.width, rectmp.height - 1);
  
				prevselliney = -1;
				prevselpt.x = -1;
				prevselpt.y = -1;
			}
		}
	}

	/**
	 * Only this Rectangle overload updates rect, which paintComponent and drawComponent read, so
	 * it must be called before the panel is first painted.
	 */
	public void setBounds(Rectangle rect) {
		this.rect = new Rectangle(rect.x + mx, rect.y + my, rect.width - 2, rect.height - 2);
		dx = rect.width;
		dy = rect.height;
		this.setSize(dx, dy);
		this.setLocation(rect.x, rect.y);
		this.drawComponent();
	}

	/**
	 * Repaints only when the mode changes; true stores 0.
	 */
	public void setBrightColors(boolean bright) {
		boolean refresh = false;
		if ((bright == true) && (brightColors == 1)) refresh = true;
		else if ((bright == false) && (brightColors == 0)) refresh = true;

		if (bright) brightColors = 0;
		else brightColors = 1;

		if (refresh) this.repaint();
	}

	/**
	 * Requests are rounded up to a multiple of 6 and clamped to 12..252, e.g. 20 becomes 24; zero,
	 * negative values and the current linex are ignored.
	 */
	public void setColumns(int columns, boolean repaint) {
		boolean refresh = false;
		int rest = columns % 6;
		double col = columns ;
		if ((linex != columns) && (columns > 0)) {
			refresh = true;
			if (rest > 0) columns += 6 - rest;   // multiple de 6
			if (columns < 12) columns = 12;
			else if (columns > 252) columns = 252;
			linex = columns;
			// The wave parameters come from the requested count, not the rounded one: 20 gives
			// pausefactor (5 - 2) * 2 = 6 and rgbdivisor (int)(1.67 + 0.5) + 2 = 4.
			pausefactor   = (int) ( ( col / 4d - 2) * 2);
			rgbdivisor  = (int) ((col / 12d) +0.5d ) +2;
			
		  // Small grids use shorter waves: 12 or 18 columns give pausefactor 4 or 6 and rgbdivisor
		  // 2 or 3.
		  if (linex <= 18) {
		    pausefactor = linex / 3;
		    rgbdivisor= pausefactor / 2;
		  }
		}
		if (refresh) {
		  this.refresh();
		  if (repaint) this.repaint();
		}
	}

	/**
	 * Repaints only on a change; no refresh is needed because the arrays always hold column 0.
	 */
	public void setGrayColumn(boolean visible) {
		boolean refresh = true;
		if ((grayCol == 0) && (visible == true) || (grayCol == 1) && (visible == false)) refresh = false;

		if (visible) grayCol = 0;
		else grayCol = 1;
		if (refresh)
			this.repaint();
	}

	/**
	 * The new value takes effect when paintComponent next builds its helpers; a repaint is
	 * requested only if the value changed and repaint is true.
	 */
	public void setRGBdivisor(int divisor, boolean repaint) {
		boolean refresh = false;
		if (divisor != rgbdivisor)
		{
			rgbdivisor = divisor;
			refresh = true;
		}

		if (refresh) if (repaint) this.repaint();
	}
	
	/**
	 * The int argument is clamped to 0..1, so the stored factor is 0.0 or 1.0; at 1.0 each row's
	 * floor equals its peak.
	 */
	public void setMinFactor(int minfactor) {
		if (minfactor > 1) this.minfactor = 1d;
		else if (minfactor < 0) this.minfactor = 0d;
		else this.minfactor = minfactor ;
	}

	/**
	 * Clamped to 0..255; takes effect at the next paint.
	 */
	public void setRGBmax(int rgbmax, boolean repaint) {
		if (rgbmax > 255) this.rgbmax = 255;
		else if (rgbmax < 0) this.rgbmax = 0;
		else this.rgbmax = rgbmax;
		if (repaint) this.repaint();
	}

	public void setRGBmin(int rgbmin, boolean repaint) {
		if (rgbmin > 255) this.rgbmin = 255;
		else if (rgbmin < 0) this.rgbmin = 0;
		else this.rgbmin = rgbmin;
		if (repaint) this.repaint();
	}

	/**
	 * Rounded up to an even count of at least 4 (7 becomes 8, 2 becomes 4), then refresh resizes
	 * the grids while keeping saved colours.
	 */
	public void setRows(int rows, boolean repaint) {
		if (rows % 2 == 1)
		  rows++;
		if (rows < 4)
		  rows = 4; // 4 min
		liney = rows;
		refresh();
		if (repaint)
		  this.repaint();
	}

	/**
	 * Fills the saved column row by row: missing or null entries become defColor and entries past
	 * liney are dropped; color must already have linex + 2 columns.
	 */
	public void setSavedColors(Color[] scolor, boolean repaint)
	{
		int dim = scolor.length;
		for (int iy = 0; iy < liney; iy++) {
			if (iy < dim) {
				if (scolor[iy] == null) color[linex + 1][iy] = defColor;
				else color[linex + 1][iy] = scolor[iy];
			} else color[linex + 1][iy] = defColor;
		}
		if (repaint) repaint();
	}

	/**
	 * Shows the hovered cell's colour as an r,g,b tooltip; a null point, an empty cell or an index
	 * past the array edge is caught and clears the tooltip.
	 */
	public void mouseMoved(MouseEvent me) {
		String tooltiptext = "";
		int sourisX = me.getX();
		int sourisY = me.getY();
		Point point = getMousePosition(sourisX, sourisY);
		try
		{
			tooltiptext = color[point.x][point.y].getRed() + "," + color[point.x][point.y].getGreen() + "," + color[point.x][point.y].getBlue();
		}
		catch (NullPointerException | ArrayIndexOutOfBoundsException e){}
		if (point != null && !tooltiptext.equals(""))
			this.setToolTipText(tooltiptext);
		else
			this.setToolTipText(null);
	}

	/**
	 * Draws the selection change straight onto the component graphics and updates prevselpt and
	 * prevselliney; paintComponent redraws the same state from prevselpt later. recprev is the
	 * cell to restore: the selected one, or the last involved saved row when nothing is selected.
	 */
	public void mousePressed(MouseEvent me) {
		int sourisX = me.getX();
		int sourisY = me.getY();
		Point point = getMousePosition(sourisX, sourisY);
		if (point == null) return;
		Graphics2D g2 = (Graphics2D)this.getGraphics().create();
		Rectangle rectmp = rectangle[point.x][point.y];
		Rectangle recprev = null;
		if (prevselpt.x >= 0)  recprev = rectangle[prevselpt.x][prevselpt.y];
		else if (prevselpt.x == -1 && prevselliney >= 0) recprev = rectangle[linex + 1][prevselliney];
		// Pressing the selected cell only clears the selection here; mouseReleased then redraws
		// that cell raised.
		if (point.x == prevselpt.x && point.y == prevselpt.y) {  // même case : désélection
			prevselpt.y = -1;
			prevselpt.x = -1;
		}
		else {
		  if (point.x > linex) {            // case de la colonne des couleurs sauvegardées
			// A pressed saved cell is drawn sunken, then filled with the selected colour when a
			// cell is selected and no saved row is pending, or else with its own colour (defColor
			// if empty).
			g2.setColor(Color.black);
 g2.drawLine (rectmp.x, rectmp.y + 1, rectmp.x, rectmp.y + rectmp.height);
 g2.drawLine (rectmp.x, rectmp.y + 1, rectmp.x + rectmp.width, rectmp.y + 1);

			if (prevselpt.x >= 0 && prevselliney == -1) // une case intérieure était sélectionnée : sa couleur est sauvegardée
			{
			  color[point.x][point.y] = color[prevselpt.x][prevselpt.y];
			  g2.setColor(color[point.x][point.y]);
			}
			else
			{
				if (color[point.x][point.y] == null) {
					color[point.x][point.y] = defColor;
					g2.setColor(defColor);
				}
				else g2.setColor(color[point.x][point.y]);
			}
if (prevselpt.x != point.y || prevselliney != point.y) {
			g2.fillRect( rectmp.x + 1, rectmp.y + 2, rectmp.width , rectmp.height - 1 );
			g2.setColor(brighter(color[point.x][point.y]));
			g2.drawRect(rectmp.x + 2, rectmp.y + 3, rectmp.width - 4, rectmp.height - 5);
}
			// The previous cell is redrawn raised but filled with the pressed saved cell's colour,
			// which after the copy above is its own colour; the saved row is then kept in
			// prevselliney.
			if (recprev != null && prevselliney == -1)
			{
			  g2.setColor(Color.black);
			  g2.drawLine  (recprev.x + recprev.width + 1, recprev.y + 1, recprev.x + recprev.width + 1, recprev.y + recprev.height);
			  g2.drawLine  (recprev.x + 1, recprev.y + recprev.height, recprev.x + recprev.width + 1, recprev.y + recprev.height);
			  g2.setColor(color[point.x][point.y]);
			  g2.fillRect(recprev.x + 1, recprev.y + 1, recprev.width, recprev.height - 1);
			  prevselliney = point.y;
			}
			else
			{
				if (recprev != null && point.y != prevselliney)
				{       // remise à l'état normal de la case précédente
					g2.setColor(Color.black);
					if (prevselpt.x > linex )
					{
g2.drawLine  (recprev.x + recprev.width, recprev.y + my, recprev.x + recprev.width, recprev.y + recprev.height);
 g2.drawLine   (recprev.x + 1, recprev.y + recprev.height, recprev.x + recprev.width - 1, recprev.y + recprev.height);
					}
					else
					{
 g2.drawLine  ( recprev.x + recprev.width  ,   recprev.y + my      , recprev.x + recprev.width      , recprev.y + recprev.height );
 g2.drawLine  ( recprev.x                  ,   recprev.y + recprev.height, recprev.x + recprev.width      , recprev.y + recprev.height      );
					}
					g2.setColor(color[linex + 1][prevselliney]);
					g2.fillRect(recprev.x, recprev.y + 1, recprev.width, recprev.height - 1);
				}
				// prevselliney keeps the pressed row unless the previous selection was on that
				// same row, in which case it is cleared.
				if (prevselpt.y != point.y)
					prevselliney = point.y;
				else
					prevselliney = -1;
			}
			prevselpt.x = point.x;
                        prevselpt.y = point.y;
		  }
		  else {
			// A pressed grid cell is drawn sunken; the previous cell gets raised edges with the
			// offsets of its own column kind, filled from the pending saved row if there is one,
			// or else with its own colour.
			g2.setColor(Color.black);
			g2.drawLine  (rectmp.x + 1, rectmp.y + 1, rectmp.x + 1, rectmp.y + rectmp.height);
			g2.drawLine  (rectmp.x + 1, rectmp.y + 1, rectmp.x + rectmp.width + 1, rectmp.y + 1);
                        
			if (recprev != null && prevselpt.x != -1 && prevselpt.y != -1) // remise à l'état normal de la case précédente
			{
				if (prevselpt.x > linex) {
					g2.drawLine  (recprev.x + recprev.width, recprev.y + 1, recprev.x + recprev.width, recprev.y + recprev.height);
					g2.drawLine  (recprev.x                , recprev.y + recprev.height, recprev.x + recprev.width, recprev.y + recprev.height);
				}
				else {
					g2.drawLine  (recprev.x + recprev.width + 1, recprev.y + 1, recprev.x + recprev.width + 1, recprev.y + recprev.height);
					g2.drawLine  (recprev.x + 1                , recprev.y + recprev.height, recprev.x + recprev.width + 1, recprev.y + recprev.height);
				}
				if (prevselliney >= 0)
				{
				  g2.setColor(color[linex + 1][prevselliney]);
					if (prevselpt.x > linex)
					  g2.fillRect(recprev.x, recprev.y + 1, recprev.width, recprev.height - 1);
					else
					  g2.fillRect(recprev.x + 1, recprev.y + 1, recprev.width, recprev.height - 1);
				}
				else
				{
				  g2.setColor(color[prevselpt.x][prevselpt.y]);
					if (prevselpt.x > linex)
					  g2.fillRect(recprev.x, recprev.y + 1, recprev.width, recprev.height - 1);
					else
					  g2.fillRect(recprev.x + 1, recprev.y + 1, recprev.width, recprev.height - 1);
				}
			}
				
			// Two inset frames mark the selection as paintComponent does; any pending saved row is
			// then cleared.
			g2.setColor(brighter(color[point.x][point.y]));
			g2.drawRect(rectmp.x + 3, rectmp.y + 3, rectmp.width - 4, rectmp.height - 5);
			g2.setColor(color[point.x][point.y]);
			g2.drawRect(rectmp.x + 2, rectmp.y + 2, rectmp.width - 1, rectmp.height - 2);
			prevselpt.x = point.x;
			prevselpt.y = point.y;
                        prevselliney = -1;
		  }
		}
	}

	/**
	 * Returns early when released outside the grid or away from a still-selected cell. After a
	 * deselecting press the cell is redrawn raised; when a saved row is pending on another row,
	 * the cell gets saved-column offsets and its row becomes the pending one.
	 */
	public void mouseReleased(MouseEvent me)
	{
		int sourisX = me.getX();
		int sourisY = me.getY();
		Point point = getMousePosition(sourisX, sourisY);
		if (point == null) return;
		if (!(point.equals(prevselpt)) && prevselpt.x != -1 && prevselpt.y != -1) return;
		Graphics2D g2 = (Graphics2D)this.getGraphics().create();
		Rectangle rectmp = rectangle[point.x][point.y];
		Rectangle recprev = null;
		if (prevselpt.x >= 0) recprev = rectangle[prevselpt.x][prevselpt.y];
		if (point.x != prevselpt.x || point.y != prevselpt.y || prevselliney >= 0)
		{
			if (prevselliney == -1)
			{
				g2.setColor(Color.black);
				g2.drawLine  (rectmp.x + rectmp.width + 1, rectmp.y + 1, rectmp.x + rectmp.width + 1, rectmp.y + rectmp.height);
				g2.drawLine  (rectmp.x + 1, rectmp.y + rectmp.height, rectmp.x + rectmp.width, rectmp.y + rectmp.height);
				g2.setColor(color[point.x][point.y]);
				g2.fillRect(rectmp.x + 1, rectmp.y + 1, rectmp.width, rectmp.height - 1);
				prevselpt.x = -1;
				prevselpt.y = -1;
			}
			else if (prevselpt.y != point.y)
			{
				g2.setColor(Color.black);
				g2.drawLine  (rectmp.x + rectmp.width, rectmp.y + 1, rectmp.x + rectmp.width, rectmp.y + rectmp.height);
				g2.drawLine  (rectmp.x, rectmp.y + rectmp.height, rectmp.x + rectmp.width, rectmp.y + rectmp.height);
				g2.setColor(color[point.x][point.y]);
				g2.fillRect(rectmp.x, rectmp.y + 1, rectmp.width, rectmp.height - 1);
				prevselliney = point.y;
				prevselpt.x = -1;
				prevselpt.y = -1;
			}
		}
	}

	/**
	 * Produces one colour component per call as a repeating wave along a row: floor plateau, ramp
	 * up, peak plateau at the row's rgbbase value, ramp down, with a cursor that wraps at linex.
	 * Settings are copied from the panel when it is constructed, so each helper reflects the
	 * values in force when paintComponent creates it.
	 */
	class HelperRGB
	{
		PrivateColorChooser pcch;
		int rgbmax = 0;
		int rgbmin = 0;
		int rgbdivisor;
		int liney;
		int linex;
		int[] rgbbase;
		int rgbbasefactor = 0;
		int pausefactor = 0;
		double minfactor = 0.00d;
		int dmin = 0;
		int dmax = 0;
		int nryy = -1;
		int iirgb = 0;
		int jjrgb = 0;
		int rr=0,gg=0,bb=0;
		
		public HelperRGB(PrivateColorChooser pcch){
			this.pcch = pcch;
			rgbmax = pcch.getRGBMax();
			rgbmin = pcch.getRGBMin();
			rgbdivisor = pcch.getRGBDivisor();
			    liney = pcch.getXY().y;
			    linex = pcch.getXY().x;
			    pausefactor = pcch.getPauseFactor();
			    minfactor = pcch.getMinFactor();
			    dmin = pausefactor / 2;
			    dmax = pausefactor / 2 + rgbdivisor;
			    // From here rgbdivisor holds the ramp length dmin, which next also uses as the
			    // divisor for its step size, so pausefactor must be at least 2 to avoid dividing
			    // by zero.
			    rgbdivisor = dmin;
			// valeur maximale de la composante pour chaque rangée
			rgbbase = new int[liney];
			rgbbasefactor = 0;
			for (int cter=0; cter < liney - 1; cter++) {
			    // Peaks rise in equal integer steps from rgbmin, with the division done before the
			    // multiplication: 76..255 over 10 rows gives step 17, so 76, 93, ..., 212, and the
			    // last row is set to exactly rgbmax.
			    rgbbase[cter] = rgbmin + (rgbmax - rgbmin) / liney * cter;
			}
			rgbbase[liney - 1] = rgbmax;
		}

		public HelperRGB(PrivateColorChooser pcch, int iirgb){
			this(pcch);
			this.iirgb = iirgb;                   // position de départ dans la rangée
		}

		/**
		 * Trace with 24 columns, pausefactor 6 and rgbdivisor 4 (dmin 3, dmax 7): cursor 0 to 6
		 * gives the floor, 7 to 9 the ramp values floor, floor + f and floor + 2f, 10 to 16 the
		 * peak, and 17 to 23 fall in the down-ramp segment.
		 */
		public int next(int yy)
		{
			int res = 0;
			int rgbbasemin = (int) (rgbbase[yy] * minfactor);
			if (yy != nryy) {             // nouvelle rangée : pas recalculé
				nryy = yy;
				// Step f = (peak - floor) / ramp length, computed once per row because every call
				// in a row passes the same yy.
				rgbbasefactor = (rgbbase[yy] - rgbbasemin) / rgbdivisor;
			}
			if (iirgb > 0 && iirgb < dmax) {       // minimum
				res = rgbbasemin;
				jjrgb = 0;
			}
			else if (iirgb >= dmax && iirgb < dmax + dmin) {       // montée vers rgbbase[yy]
				// jjrgb counts the steps within a ramp and is reset on each plateau, so every ramp
				// starts from its first step.
				if (jjrgb < rgbdivisor) {
					res = jjrgb * rgbbasefactor + rgbbasemin;
					jjrgb++;
				}
			}
			else if (iirgb >= dmax + dmin && iirgb < 2 * dmax + dmin) {        // maximum
				res = rgbbase[yy];
				jjrgb = 0;
			}
			else if (iirgb >= 2 * dmax + dmin && iirgb < linex) {        // de rgbbase[yy] vers rgbbasemin
				if (jjrgb < rgbdivisor) {
					res = rgbbase[yy] - jjrgb * rgbbasefactor;
					jjrgb++;
				}
			}
			else res = rgbbasemin;
			iirgb++;
			if (iirgb >= linex) iirgb = 0;
			return res;
		}

		/**
		 * Positions at or past linex read as the floor on the next call and then wrap to 0.
		 */
		public void setCursor(int iirgb){
			this.iirgb = iirgb;
		}
	}


	/**
	 * Gives fully bright HSB colours whose hue steps evenly across the columns, 1/linex apart from
	 * 0 to just below a full turn, and whose saturation is the row argument times 1/liney.
	 */
	class HelperHSV
	{
		PrivateColorChooser pcch;
		int liney;
		int linex;
		float[] hues;
		float huebase;
		float satbase;
		
		public HelperHSV(PrivateColorChooser pcch){
			this.pcch = pcch;
			liney = pcch.getXY().y;
			linex = pcch.getXY().x;
			huebase = (float) (1d/(float)linex);
			satbase = (float) (1d/(float)liney);
			hues = new float[linex];
			for (int ii=0; ii < linex; ii++) hues[ii] = huebase * ii;
		}
		
		public Color next(int yy, int xx){
			Color res = null;
			// Brightness is fixed at 1, so a smaller yy gives a paler tint of the column's hue,
			// reaching white at 0.
			res = new Color(Color.HSBtoRGB( hues[xx] ,   satbase * yy , 1  ));
			return res;
		}
	}

	/**
	 * Forwards press and release events to the panel's handlers of the same name.
	 */
	class PrivateColorChooser_mouseAdapter extends MouseAdapter
         {
			PrivateColorChooser adaptee;
			PrivateColorChooser_mouseAdapter(PrivateColorChooser adaptee)
			{
			  this.adaptee = adaptee;
			}
			public void mousePressed(MouseEvent e) {
			  adaptee.mousePressed(e);
			}
			public void mouseReleased(MouseEvent e) {
			  adaptee.mouseReleased(e);
			}
		}

	/**
	 * Forwards motion events so the tooltip follows the pointer.
	 */
	class PrivateColorChooser_mouseMotionAdapter extends MouseMotionAdapter
	{
		PrivateColorChooser adaptee;
		PrivateColorChooser_mouseMotionAdapter(PrivateColorChooser adaptee)
		{
			this.adaptee = adaptee;
		}
		
		public void mouseMoved(MouseEvent me)
		{
			adaptee.mouseMoved(me);
		}
	}
}
