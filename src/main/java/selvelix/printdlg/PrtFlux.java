/*
 * A printable Swing component for a single page, sized from a fixed print area scaled by zf. The
 * constructor stores its inputs in static fields and loads a configuration and three translation
 * groups. print renders only page index 0 by calling paintComponent, which turns on antialiasing
 * and places an Out_Flux component at a fixed rectangle.
 */
package selvelix.printdlg;

import core.Calculation;
import core.Config;

import selvelix.DM_Trad;
import selvelix.DMpr_ValU;
import selvelix.Ecad2007;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JComponent;

import eltador.Out_Flux;

public class PrtFlux extends JComponent implements Printable{

  /**
   * zf scales print-area units to component pixels and ff scales font sizes. For example, FT_P6 is
   * 6*4 = 24 points, while FT_B14 stays at 14.
   */
  private static int zf=10, ff=4;
  private static DMpr_ValU datamodule;
  private static String type;
  private static Calculation calc;

  /**
   * x, y, width and height before scaling. 181*10 by 280*10 gives a 1810 by 2800 component, which
   * both setSize and getBounds use.
   */
  static int[] pa={0,0,181,280};            //Print area
  int intern=0, extern=0;
  double dd=0;

  Config config;
  DM_Trad out_trad;
  DM_Trad gen_trad;
  DM_Trad symbol_trad;

  Out_Flux out_flux = new Out_Flux();


  Font FT_P6=new Font("Dialog",Font.PLAIN,6*ff);
  Font FT_P7=new Font("Dialog",Font.PLAIN,7*ff);
  Font FT_P8=new Font("Dialog",Font.PLAIN,8*ff);
  Font FT_P9=new Font("Dialog",Font.PLAIN,9*ff);
  Font FT_P10=new Font("Dialog",Font.PLAIN,10*ff);
  Font FT_B6=new Font("Dialog",Font.BOLD,6*ff);
  Font FT_B7=new Font("Dialog",Font.BOLD,7*ff);
  Font FT_B8=new Font("Dialog",Font.BOLD,8*ff);
  Font FT_B9=new Font("Dialog",Font.BOLD,9*ff);
  Font FT_B10=new Font("Dialog",Font.BOLD,10*ff);
  Font FT_B14 = new Font("Dialog",Font.BOLD,14);


  public PrtFlux(String type,DMpr_ValU datamodule,Calculation calc){

    // These fields are static, so each new instance replaces the values seen by every instance.
    this.type=type;
    this.datamodule=datamodule;
    this.calc=calc;

    config   =  new Config(System.getProperty("conf.file.name"));

    out_trad=Ecad2007.getTraduction("out");
    gen_trad=Ecad2007.getTraduction("gen");
    symbol_trad=Ecad2007.getTraduction("symbol");


    String cname=this.getClass().getName();

    initLang();
    int index = cname.indexOf(".");
    if (index>0) cname=cname.substring(index+4);


    setSize(pa[2]*zf,pa[3]*zf);
  }


  public Rectangle getBounds(){return new Rectangle(pa[0]*zf,pa[1]*zf,pa[2]*zf,pa[3]*zf);}


  private void  initLang(){

    if(out_trad != null){
    } 
  }


  public void paintComponent(Graphics g){

	Graphics2D g2 = (Graphics2D)g;
	FontMetrics fm = null;

	  g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

	  out_flux.setBounds(new Rectangle(2,25,300,180));

  }

  public int print(Graphics g,PageFormat pageFormat,int pageIndex){

	  // Any index other than 0 reports no page, so a print job ends after one page.
	  if( pageIndex!=0)
		  return Printable.NO_SUCH_PAGE;

	  paintComponent(g);


	  return Printable.PAGE_EXISTS;

  }



}
