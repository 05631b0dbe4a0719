package core;

import java.util.HashMap;
import java.util.Map;

/**
 * Calculation Mathametic Met
 */

public class Calc_Met {

	/** The method getDEC */
	public double getDEC(int ddJ){
		/*
		 * La declinaison solaire δ markeur la position du soleil par rapport
		 * a' l'equateur terrestre.
		 */
		double delta = 0.0;
		// The correction term applies only after day 173.
		if ((ddJ) > 173)
			delta = 0.026 * Math
					.sin((ddJ - 173) * 2 * Math.PI / 365.25);

		double dec = Math.asin(0.389 * Math.sin((ddJ - 79.25) * 2 * Math.PI
				/ 365.25))+ delta;
		return dec;
	}
	/** The method getLCTS */
	public Map<String, Double> getLCTS(double lat, double dec) {
        double ahs = 0.0;
	     double lts = 0.0;
		double cts = 0.0;
		Map<String, Double> res = new HashMap<String, Double>(3);

		// The sun rises and sets that day only if both sums stay below pi/2. Otherwise the result
		// is polar day with lts 0 and cts 24, or polar night with lts and cts both 12.
		if (((lat +dec)< Math.PI / 2) && ((lat - dec) < Math.PI / 2)) {

			// Sunset hour angle in radians, converted to hours at 12/pi. For example, ahs = pi/2
			// gives a sunrise of 6 and a sunset of 18.
			ahs = Math.acos(-Math.tan(lat) * Math.tan(dec));
			lts = 12.0 - ahs * 12.0 / Math.PI; // Lever du Soleil
			cts = 12.0 + ahs * 12.0 / Math.PI; // Coucher du Soleil

		} else if ((lat + dec) >= Math.PI / 2) {
			ahs = Math.PI; // RC6 Soleil
			lts = 0.0;
			cts = 24.0;

		} else if ((lat - dec) >= Math.PI / 2) {
			ahs = 0.0; // RC6 Nuit
			lts = 12.0;
			cts = 12.0;
		}

		res.put("ahs", new Double(ahs));
		res.put("lts", new Double(lts));
		res.put("cts", new Double(cts));

		return res;
	}
	/**
	 * The method getHCAZ : computes the solar azimuth, the solar height and
	 * the zenith angle for the hour hh
	 */
		public Map<String, Double> getHCAZ(double lat, double dec,double hh) {

		double ah = 0.0;
		double Oz = 0.0;
		double hc = 0.0;
		double az = 0.0;
		double a1 = 0.0;
		Map<String, Double> res = new HashMap<String, Double>(10);

		// Hour angle is shifted by pi, so hh=0 corresponds to an angle of pi.
		ah = hh * Math.PI / 12.0 + Math.PI;
		Oz = Math.acos(Math.sin(lat) * Math.sin(dec) + Math.cos(lat)
				* Math.cos(dec) * Math.cos(ah));

		hc = Math.PI / 2.0 - Oz;

		if (hc > 0) {
			a1 = Math.sin(lat) * Math.cos(ah) - Math.cos(lat) * Math.tan(dec);
			// Correcting atan into the proper quadrant and then wrapping keeps az in 0..2pi. When
			// a1 is 0 the division gives an infinity, which atan maps to plus or minus pi/2.
			az = Math.atan(Math.sin(ah) / a1);
			if (a1 < 0) {
				az = az + Math.PI;
			}
			az = az - Math.PI;
			if (az < 0)
				az = az + 2 * Math.PI;
		}
		else {
			a1 = Math.sin(lat) * Math.cos(ah) - Math.cos(lat) * Math.tan(dec);
			az = Math.atan(Math.sin(ah) / a1);
			if (a1 < 0) {
				az = az + Math.PI;
			}
			az = az - Math.PI;
			if (az < 0)
				az = az + 2 * Math.PI;
		}

		// Output
		res.put("az", new Double(az));
		res.put("hc", new Double(hc));
		res.put("Oz", new Double(Oz));

		return res;
	}
	/* The method getHiPlan */
	public double getHiPlan(double Oz, double az, double inc, double paz) {

		// Sun elevation above the plane: pi/2 minus the incidence angle. It is negative when the
		// sun is behind the plane.
		double hi = -1.0 * (Math.acos(Math.cos(inc) * Math.cos(Oz) + Math.sin(inc) * Math.sin(Oz)
						* Math.cos(az - paz)) - Math.PI / 2.0);
		return hi;
	}
	int prevdoy = 0;
	public double getDecimalHour(int hour, int minute) {
		return (double)hour + (double)minute/60.0;
	}

	public double localTime2SolarTime(double timezone, double longitude,
			int doy, int hour, int minute) {
		// Day of year converted to an angle, with 365 days mapped to 2pi.
		double jj = (double)doy * 2.0* Math.PI / 365.0;

		// tsv : heure solaire
		// Heure solaire = heure locale + delta longitude + equation du temps.
		double et = 0.0072 * Math.cos(jj) - 0.0528 * Math.cos(2.0 * jj) - 0.0012
				* Math.cos(3.0 * jj) - 0.1229 * Math.sin(jj) - 0.1565
				* Math.sin(2.0 * jj) - 0.0041 * Math.sin(3.0 * jj);
		double hhlong = longitude / 15.0;
		// Adds the equation of time and longitude in hours (15 degrees per hour), then subtracts
		// one fixed hour. For example, 12:30 at longitude 15 gives 13.5-1 plus et.
		double tsv = (double)hour +  ((double)minute/ 60.0) +  et + hhlong - 1.0;
		prevdoy = doy;
		return tsv;
	}


}
