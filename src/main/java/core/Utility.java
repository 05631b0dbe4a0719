package core;

import java.awt.Color;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import prisavel.HorizonStereo;

import resources.TestValues;

/**
 * Helper class for several common tasks: drawing sunpath and windrose
 * points, calendar and date helpers, colour palette lookup.
 *  
 * 
 */
public class Utility {

  Calc_Met calc_met = new Calc_Met();
  TreeMap<Double,Color> palette;
  double latitude=0.0;
  double longitude=0.0;
  double timezone=0.0;
  boolean b_order=false;
  double ptdiam=0.6;
  
  public Utility() {
    jbInit();
  }
  
  public Utility(double latitude,double longitude) {
    this.latitude=latitude;
    this.longitude=longitude;
    jbInit();
  }
  
  private void jbInit(){
    // With b_order false, the comparator sorts keys in descending order, which getColor relies on.
    this.palette=new TreeMap<Double, Color>(new PaletteComparator(b_order));
    //populate the palette: each entry is a 6 digit hex colour followed by its threshold value
    String[] values=TestValues.getDefaultStColors();
    // Each entry is six hex digits of RGB followed by the threshold as a decimal. For example,
    // "FF000025" gives the colour (255,0,0) at threshold 25. Parsing stops at the first null or
    // empty entry, and any entries after it are ignored.
    for(int ii=0; ii<values.length; ii++) {
      String hex=values[ii];
      if (hex==null || hex.equals("")) break;
      int rr=Integer.parseInt(hex.substring(0,2),16);
      int gg=Integer.parseInt(hex.substring(2,4),16);
      int bb=Integer.parseInt(hex.substring(4,6),16);
      double threshold = Globals.getDoubleValue(hex.substring(6));
      Color color = new Color(rr,gg,bb);
      // An equal threshold replaces the earlier colour, so duplicate thresholds keep only the last
      // entry.
      this.palette.put(threshold,color);
    }
  }
  
  /**
   * This method takes the data map and the horizon stereo object, the doy
   * needed for solarpath and detail. It draws the points for the sunpath
   * @param map model
   * @param horizonStereo model
   * @param doys model
   * @param inter model
   */
  public void drawPointsForSunpath(Map<Integer,Object> map,HorizonStereo horizonStereo, int[] doys, int inter){
    if (map==null) return;
    if (ptdiam==0) ptdiam=0.6;
    int dim= map.size();
    int doy;
    //note for hour is needed for solarpath
    String row0="";
    String row1="";
    // Data rows start at map key 10 here, while the other drawing methods start at key 9.
    for (int ii=10; ii<dim; ii++){
      row1=(String)map.get(ii);
      if (row1 != null){
        String[] rows1=row1.split(",");
        // Row columns: 0 year, 1 month (1-based), 2 day, 3 hour (1-based, hence the -1), 4 minute,
        // 6 the value that selects the colour.
        int year=Globals.getIntValue(rows1[0]);
        int month=Globals.getIntValue(rows1[1]);
        int day=Globals.getIntValue(rows1[2]);
        // Calendar months are zero-based, so month-1 is required.
        Calendar calendar = getCalendarInstance( year, month-1, day, 0, 0, 0, 0);
        doy=calendar.get(Calendar.DAY_OF_YEAR);
        //check if the doy of this row is in the range of doys[0] - doyys[1]
        if (doys[0]<=doy && doy <=doys[1]){
          int min=Globals.getIntValue(rows1[4]);
          // A minute value of 60 is treated as 0 of the same hour.
          if (min==60) min=0;
          double hh=calc_met. getDecimalHour(Globals.getIntValue(rows1[3])-1,min);
          horizonStereo.setPointDiameter(ptdiam);
          // With inter 0 or 1, each row draws a single point, and inter is never used as a
          // divisor.
          if (inter==0 || inter==1 || ii==9) horizonStereo.drawPoint(latitude,doy,hh,getColor(Globals.getDoubleValue(rows1[6])));
          else {//do interpolation
            row0=(String)map.get(ii-1);
            String[] rows0=row0.split(",");
            min=Globals.getIntValue(rows0[4]);
            if (min==60) min=0;
            double hh0=calc_met.getDecimalHour(Globals.getIntValue(rows0[3])-1,min);
            double dhh=(hh-hh0)/inter;
            // A negative step means the previous row lies before midnight. Adding 24 bridges the
            // wrap: with hh0=23, hh=1 and inter=4, dhh=(1-23+24)/4=0.5.
            if (dhh <0) dhh = (hh-hh0+24)/inter;
            double dtt= (Globals.getDoubleValue(rows1[6]) - Globals.getDoubleValue(rows0[6]))/inter;
            double xx=0;
            for (xx=0; xx<inter; xx++){
              // Points step forward from the current row's hour, using the current value plus the
              // per-step difference.
              double hhx = hh+xx*dhh;
              double ttx = Globals.getDoubleValue(rows1[6])+xx*dtt;
              horizonStereo.drawPoint(latitude, doy, hhx, getColor(ttx));
            }
          }
        }
      }
    }
    //draw solarpath
    horizonStereo.drawSolarPathForDoys(latitude, Color.black);
    horizonStereo.drawSolarPathForHours(latitude, Color.black);
    horizonStereo.drawLabelsForSolarPathForHours(latitude,Color.black);
   }
  
  /**
   * This method takes the data map and the horizon stereo object, the doy
   * needed for solarpath and detail and the affected period. It draws the points for the sunpath
   * @param map model
   * @param horizonStereo model
   * @param type model
   * @param inter model
   * @param date model
   */
  public void drawPointsForSunpath(Map<Integer,Object> map,HorizonStereo horizonStereo, int type, Date[] date, int inter){
    if (map==null) return;
    Calendar cal_from=null;
    Calendar cal_to=null;
    if (date!=null){
      if (date[0]!=null) cal_from=this.getCalendarInstance(date[0],0,0,0,0);
      if (date[1]!=null) cal_to = this.getCalendarInstance(date[1],0,0,0,0);
      // If only one end of the range is given, both ends use it, so only that single day is drawn.
      if (cal_from==null && cal_to != null) cal_from=cal_to;
      if (cal_to==null && cal_from != null) cal_to=cal_from;
    }
    
    if (ptdiam==0) ptdiam=0.6;
    int dim= map.size();
    int doy;
    //note for hour is needed for solarpath
    String row0="";
    String row1="";
    if (cal_from!=null && cal_to !=null){
      // With no usable range, no points are drawn, but the solar path is still drawn below.
      for (int ii=9; ii<dim; ii++){
        row1=(String)map.get(ii);
        if (row1 != null){
          String[] rows1=row1.split(",");
          //get current date
          int year=Globals.getIntValue(rows1[0]);
          int month=Globals.getIntValue(rows1[1]);
          int day=Globals.getIntValue(rows1[2]);
          Calendar calendar = this.getCalendarInstance( year, month-1, day, 0, 0, 0, 0);
          // Both bounds are inclusive. Calendars built by getCalendarInstance are set to midnight,
          // so only the day is compared.
          if (calendar.compareTo(cal_from)>=0 && calendar.compareTo(cal_to)<=0){
            doy=calendar.get(Calendar.DAY_OF_YEAR);
            int min=Globals.getIntValue(rows1[4]);
            if (min==60) min=0;
            double hh=calc_met. getDecimalHour(Globals.getIntValue(rows1[3])-1,min);
            horizonStereo.setPointDiameter(ptdiam);
            if (inter==0 || inter==1 || ii==9) horizonStereo.drawPoint(latitude,doy,hh,getColor(Globals.getDoubleValue(rows1[6])));
            else {//do interpolation
              row0=(String)map.get(ii-1);
              String[] rows0=row0.split(",");
              //get previous date
              int min0=Globals.getIntValue(rows0[4]);
              if (min0==60) min0=0;
              double hh0=this.calc_met.getDecimalHour(Globals.getIntValue(rows0[3])-1,min0);
              double dhh=(hh-hh0)/inter;
              if (dhh <0) dhh = (hh-hh0+24)/inter;
              double dtt= (Globals.getDoubleValue(rows1[6]) - Globals.getDoubleValue(rows0[6]))/inter;
              double xx=0;
              for (xx=0; xx<inter; xx++){
                // Unlike the doy-range version, interpolation starts at the previous row's hour
                // and value and steps toward the current row. For example, with hh0=10, hh=11 and
                // inter=4, points fall at 10, 10.25, 10.5 and 10.75.
                double hhx = hh0+xx*dhh;
                double ttx = Globals.getDoubleValue(rows0[6])+xx*dtt;
                horizonStereo.drawPoint(latitude, doy, hhx, getColor(ttx));
              }
            }
          }
        }
      }
    }
    //draw solarpath
    horizonStereo.drawSolarPathForDoys(latitude, Color.black);
    horizonStereo.drawSolarPathForHours(latitude, Color.black);
    horizonStereo.drawLabelsForSolarPathForHours(latitude,Color.black);
   }
  
  
  /**
   * This method takes the data map and the horizon stereo object, the doy
   * needed for windrose and detail. It draws the points for the windrose.
   * @param map model
   * @param horizonStereo model
   * @param doys model
   */
  public void drawPointsForWindrose(Map<Integer,Object> map,HorizonStereo horizonStereo, int[] doys){
    if (map==null) return;
    if (ptdiam==0) ptdiam=0.6;
    int dim= map.size();
    int doy;
    String row="";
    for (int ii=9; ii<dim; ii++){
      row=(String)map.get(ii);
      if (row != null){
        String[] rows=row.split(",");
        int year=Globals.getIntValue(rows[0]);
        int month=Globals.getIntValue(rows[1]);
        int day=Globals.getIntValue(rows[2]);
        Calendar calendar = getCalendarInstance( year, month-1, day, 0, 0, 0, 0);
        doy=calendar.get(Calendar.DAY_OF_YEAR);
        
        //adapt pointsize
        int diam=horizonStereo.getWidth()/120;
        if (diam<1) diam=1;
        horizonStereo.setPointDiameter(diam);
        
        // The upper day-of-year bound is exclusive here, unlike in drawPointsForSunpath.
        if (doys[0]<=doy && doy <doys[1]){//points
          // Column 20 holds the wind direction and column 21 the speed in m/s. Multiplying by 3.6
          // converts the speed to km/h, so 5 m/s becomes 18 km/h.
          double wdir=Globals.getDoubleValue(rows[20]);
          double wspeed=Globals.getDoubleValue(rows[21])*3.6; //from m/sec to km/h
          double tt = Globals.getDoubleValue(rows[6]);//get temperature
          Color color = getColor(tt);
          horizonStereo.fillPoint(wdir,wspeed,color);
        }
      }
    }
  }
  
  /**
   * Get a calendar instance for this Date.
   * @param date model
   * @return the calendar for this Date
   */
  public Calendar getCalendarInstance(Date date){
    return getCalendarInstance (date,0,0,0,0);
  }
  
   /**
   * Get a calendar instance for this Date and starting time.
   * @param date model
   * @param hour_of_day model
   * @param minute model
   * @param second model
   * @param millisecond model
   * @return the calendar instance
   */
  public Calendar getCalendarInstance(Date date,int hour_of_day, int minute, int second, int millisecond){
    Calendar calendar=Calendar.getInstance();
    calendar.setTime(date);
    // Truncates the time to the given time of day. The defaults of 0 give midnight of that date.
    calendar.set(Calendar.HOUR_OF_DAY, hour_of_day);
    calendar.set(Calendar.MINUTE, minute);
    calendar.set(Calendar.SECOND, second);
    calendar.set(Calendar.MILLISECOND,millisecond);
    return calendar;
  }
  
   /**
   * Get a calendar instance for year, month, day etc. and starting time.
   * @param year model
   * @param month model
   * @param day_of_month model
   * @param hour_of_day model
   * @param minute model
   * @param second model
   * @param millisecond model
   * @return the calendar instance
   */
  public Calendar getCalendarInstance(int year, int month, int day_of_month, int hour_of_day, int minute,
      int second, int millisecond){
    Calendar calendar=Calendar.getInstance();
    // This Calendar.set overload leaves milliseconds untouched, so they are set separately to keep
    // calendars comparable. The month is zero-based.
    calendar.set(year, month, day_of_month, hour_of_day, minute, second);
    calendar.set(Calendar.MILLISECOND, millisecond);
    return calendar;
  }
  
  /**
   * Get the color at this key in the palette.
   * @param key model
   * @return specified color from the given key
   */
  public Color getColor(double key){
    // Defaults to the colour at the last key, which in descending order is the smallest threshold.
    // This is used when no threshold passes the test.
    Color color=this.palette.get(palette.lastKey());
    Iterator iterator = this.palette.keySet().iterator();
    double threshold;
    // In descending order, the first key strictly below the value wins. With thresholds 30, 20 and
    // 10, the value 25 picks 20's colour, the value 20 picks 10's colour, and the value 5 falls
    // back to 10's colour.
    while (iterator.hasNext()){
      threshold=(Double)iterator.next();
      if (b_order && threshold>key) {
        color=palette.get(threshold);
        break;
      }
      else if ((!b_order) && threshold<key) { 
        color=palette.get(threshold);
        break;
      }
    }
    return color;
  }
  
  /**
   * Return date from row.
   * @param row model
   * @return data from row
   */
  public Date getDateFromRow(String row){
    Date date=null;
    // A null row gives a null date, with no exception thrown.
    if (row==null) return date;
    String[] cols=row.split(",");
    int year=Globals.getIntValue(cols[0]);
    int month=Globals.getIntValue(cols[1]);
    int day=Globals.getIntValue(cols[2]);
    Calendar calendar=this.getCalendarInstance(year,month-1,day,0,0,0,0);
    date = calendar.getTime();
    return date;
  }
  
  /**
   * Finds min and max date from map and returns an array of date with length 2.
   * @param map model
   * @return min and max date as an array
   */
  public Date[] getMinMaxDate(Map<Integer,Object> map){
    Date date;
    // The starting min is the current time and the starting max is the epoch, so any real row date
    // replaces at least one of them.
    Date min = new Date();
    Date max = new Date(0);
    String row="";
    // A null map returns a two-element array holding nulls.
    if (map == null) return new Date[2];
    for (int ii=9; ii<map.size(); ii++){
      row=(String)map.get(ii);
      date = getDateFromRow(row);
      if (date==null) continue;
      if (date.compareTo(min)<0) min=date;
      if (date.compareTo(max)>0) max=date;
    }
    return new Date[]{min,max};
  }
  
  /**
   * Return the palette.
   * @return palette as tree map
   */
  public TreeMap<Double,Color>getPalette(){
    return this.palette;
  }
  
  /**
   * Return the comparator.
   * @param order model
   * @return comperator for the palette
   */
  public Comparator getPaletteComparator(boolean order){
    return new PaletteComparator(order);
  }
  
  /**
   * Set the palette.
   * @param palette model
   */
  public void setColorPalette(TreeMap<Double,Color>palette){
    this.palette=palette;
  }
  
  /**
   * Set the latitude.
   * @param latitude model
   */
  public void setLatitude(double latitude){
    this.latitude=latitude;
  }
  
  /**
   * Set the longitude.
   * @param longitude model
   */
  public void setLongitude(double longitude){
    this.longitude=longitude;
  }
  
  /**
   * Set point diameter.
   * @param diameter model
   */
  public void setPointDiameter(double diameter){
    this.ptdiam=diameter;
  }
  
  /**
   * Set timezone.
   * @param timezone model
   */
  public void setTimeZone(double timezone){
    this.timezone=timezone;
  }
  
  /**
   * Helper class to sort the palette treemap keys in ascending or descending order.
   * 
   */
  private class PaletteComparator implements Comparator{
    int res=0;
    boolean b_order=true;
    
    public PaletteComparator(boolean order){
      b_order=order;
    }
    
    @Override
    public int compare(Object object_01, Object object_02) {
      //ascending or descending order
      int res=0;
      // Globals.getDoubleValue converts both keys before comparing. A true order is ascending and
      // a false order is descending.
      if (b_order) res = Double.compare(Globals.getDoubleValue(object_01),Globals.getDoubleValue(object_02));
      else res = Double.compare(Globals.getDoubleValue(object_02),Globals.getDoubleValue(object_01)); 
      return res;
    }
  }
  
}
