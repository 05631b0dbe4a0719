package resources;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Test values for the demo charts: two days of hourly weather series, each row is
 * {Date, Double...} as MultipleAxisChart.setValues reads it.
 */
public class TestValues {

  static final int HOURS = 48;

  /**
   * Daily cycle between min and max, highest at 15h.
   */
  static double cycle(int hh, double min, double max) {
    // The cosine term runs from 0 to 1 over 24 hours. For min 4 and max 16, 15h gives 16, 3h gives
    // 4 and 9h gives 10. Hours count from the first row, so 39 is another peak.
    return min + (max - min) * (1 + Math.cos((hh - 15) * Math.PI / 12)) / 2;
  }

  /**
   * One row per hour from yesterday 0h.
   */
  static ArrayList<Object[]> series(int dim, double[][] minmax) {
    ArrayList<Object[]> al = new ArrayList<Object[]>(HOURS);
    Calendar cal = Calendar.getInstance();
    // Milliseconds are not reset, so every date carries the current millisecond.
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    // Starting at yesterday's midnight, the 48 rows end at today's 23h.
    cal.add(Calendar.DAY_OF_MONTH, -1);
    for (int hh = 0; hh < HOURS; hh++) {
      Object[] row = new Object[dim + 1];
      row[0] = new Date(cal.getTimeInMillis());
      for (int ii = 0; ii < dim; ii++)
        row[ii + 1] = Double.valueOf(cycle(hh, minmax[ii][0], minmax[ii][1]));
      al.add(row);
      cal.add(Calendar.HOUR_OF_DAY, 1);
    }
    return al;
  }

  /** Temperature [°C] and relative humidity [%] (humidity lowest when warmest). */
  public ArrayList<Object[]> getTHC() {
    // Swapped bounds invert the cycle: 85 at 3h, 45 at 15h.
    return series(2, new double[][] {{4, 16}, {85, 45}});
  }

  /** Second temperature [°C]. */
  public ArrayList<Object[]> getT2() {
    return series(1, new double[][] {{2, 12}});
  }

  /** Precipitation [mm/h] and barometric pressure [hPa]. */
  public ArrayList<Object[]> getPrecBaro() {
    return series(2, new double[][] {{0, 1.5}, {1012, 1018}});
  }

  /** Global and diffuse horizontal radiation [W/m²] (none at night) and sun height [°]. */
  public ArrayList<Object[]> getGhDhHc() {
    // Negative minimums followed by clamping to 0 keep the values at 0 through the night and
    // positive only around midday.
    ArrayList<Object[]> al = series(3, new double[][] {{-500, 600}, {-150, 180}, {-40, 45}});
    for (Object[] row : al)
      for (int ii = 1; ii < row.length; ii++)
        row[ii] = Double.valueOf(Math.max(0, (Double) row[ii]));
    return al;
  }

  /** Wind: gusts and mean speed [km/h], direction [°]. */
  public ArrayList<Object[]> getVvAvgVvMaxDv() {
    return series(3, new double[][] {{10, 35}, {5, 18}, {200, 260}});
  }

  /**
   * Palette of the sun-path drawing: "RRGGBB" followed by the threshold.
   */
  public static String[] getDefaultStColors() {
    return new String[] {"0000FF0", "00FFFF10", "00FF0020", "FFFF0030", "FF000040", null};
  }
}
