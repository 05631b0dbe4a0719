/*
 * Wraps one project record loaded through DB_Pro, together with its ProHelper extension, and keeps
 * shared state in Ecad2007 in step with it. Construction runs jbInit. jbInit loads the record,
 * copies its calculation mode into Ecad2007, attaches or loads the weather station data and
 * fetches translated labels, and updateProRow writes the record back. Horizon angles are stored in
 * radians, while the FA accessors take and return degrees. getFs1 turns those angles into
 * per-direction shading factors through lookup tables chosen by the calculation mode. getFsH,
 * getFS1h and getFs1(AZ, INC) then pick factors from those results for a given surface.
 */
package selvelix;

import core.hibernate.pro.db.Pro;
import core.hibernate.pro.db.ProHelper;

import java.util.TreeMap;

public class DM_Pro {

	DB_Pro db_pro;
	Pro pro;
	ProHelper proHelper;
	DM_Met dm_met;
	/**
	 * Translation source for the three regulation labels, fetched by the field initializer before
	 * any constructor body runs.
	 */
	DM_Trad trad_mf = Ecad2007.getTraduction("mf");
	/**
	 * Column index into each translation array, used by getCodeLan.
	 */
	protected int lan = Ecad2007.getCodeLan();
	/**
	 * Starts at 1 and is replaced by DB_Pro's code in jbInit; code 30000 makes jbInit stop before
	 * the record is read.
	 */
	int errorCode = 1;
	/**
	 * Shading factors for calculation modes 7 and 8. getFs1 reads rows 1 to 16, one per direction
	 * in the interleaved order of getAS_B, and columns 0 to 7 for horizon heights in 10° steps,
	 * interpolating between columns.
	 */
	final double[][] FQ2016 = {
		{ 0.90, 0.90, 0.90, 0.90, 0.90, 0.90, 0.90, 0.90},
		{ 1.00, 1.00, 0.97, 0.94, 0.90, 0.86, 0.82, 0.78},
		{ 1.00, 0.985, 0.93, 0.875, 0.825, 0.77, 0.715, 0.66},
		{ 1.00, 0.97, 0.89, 0.81, 0.75, 0.68, 0.61, 0.54},
		{ 1.00, 0.955, 0.85, 0.745, 0.675, 0.59, 0.505, 0.42},
		{ 1.00, 0.94, 0.81, 0.68, 0.60, 0.50, 0.40, 0.30},
		{ 1.00, 0.945, 0.813, 0.658, 0.563, 0.465, 0.368, 0.273},
		{ 1.00, 0.95, 0.815, 0.635, 0.525, 0.43, 0.335, 0.245},
		{1.00, 0.955, 0.82, 0.613, 0.488, 0.395, 0.303, 0.218},
		{ 1.00, 0.96, 0.82, 0.59, 0.45, 0.36, 0.27, 0.19},
		{1.00, 0.955, 0.82, 0.613, 0.488, 0.395, 0.303, 0.218},
		{ 1.00, 0.95, 0.815, 0.635, 0.525, 0.43, 0.335, 0.245},
		{1.00, 0.945, 0.813, 0.658, 0.563, 0.465, 0.368, 0.273},
		{ 1.00, 0.94, 0.81, 0.68, 0.60, 0.50, 0.40, 0.30},
		{ 1.00, 0.955, 0.85, 0.745, 0.675, 0.59, 0.505, 0.42},
		{ 1.00, 0.97, 0.89, 0.81, 0.75, 0.68, 0.61, 0.54},
		{ 1.00, 0.985, 0.93, 0.875, 0.825, 0.77, 0.715, 0.66},
		{ 1.00, 1.00, 0.97, 0.94, 0.90, 0.86, 0.82, 0.78},
	};
	/**
	 * Shading factors for the other modes, with rows 1 to 8 by direction and columns in 10° steps.
	 * getFs1 overwrites columns 0 to 4 of rows 2, 4, 6 and 8 in place, and getFsH reads this same
	 * array.
	 */
	final double[][] FQ2009 = {
		{ 0.00, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00},
		{ 1.00, 1.00, 0.97, 0.94, 0.90, 0.86, 0.82, 0.78},
		{ 1.00, 0.97, 0.89, 0.81, 0.75, 0.70, 0.65, 0.60},
		{ 1.00, 0.94, 0.81, 0.68, 0.60, 0.50, 0.40, 0.30},
		{ 1.00, 0.95, 0.82, 0.64, 0.53, 0.45, 0.38, 0.30},
		{ 1.00, 0.96, 0.82, 0.59, 0.45, 0.36, 0.27, 0.19},
		{ 1.00, 0.95, 0.82, 0.64, 0.53, 0.45, 0.38, 0.30},
		{ 1.00, 0.94, 0.81, 0.68, 0.60, 0.50, 0.40, 0.30},
		{ 1.00, 0.97, 0.89, 0.81, 0.75, 0.70, 0.65, 0.60},
		{ 1.00, 1.00, 0.97, 0.94, 0.90, 0.86, 0.82, 0.78},
	};
	/**
	 * Translation table keyed by label code, each value holding one string per language; replaced
	 * in jbInit.
	 */
	TreeMap<String, String[]> tm_trad = new TreeMap<String, String[]>();
	/**
	 * Labels for calculation modes 0 to 8, picked by mode in getCalcModtxt.
	 */
	String txt_bilan_mod0, txt_bilan_mod1, txt_bilan_mod2, txt_bilan_mod3, txt_bilan_mod4, txt_bilan_mod5, txt_bilan_mod6, txt_bilan_mod7, txt_bilan_mod8;
	/**
	 * Defaults that jbInit replaces with lookups in trad_mf.
	 */
	String txt_sonde_ext = "Régulation par pièce (thermostat)";
	String txt_reg_ref = "Régulation par espace de référence";
	String txt_reg_room = "Sonde extérieure et autres cas";	

	/**
	 * Loads the project without a given station, so jbInit loads one if Ecad2007 holds none.
	 * Exceptions are printed, and the object is left partly set up.
	 */
	public DM_Pro() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}		
	}

	/**
	 * Registers the given station in Ecad2007 before jbInit runs, so jbInit copies that station's
	 * id and altitude into the record instead of loading a station.
	 */
	public DM_Pro(DM_Met dm_met) {
		this.dm_met = dm_met;
		Ecad2007.setDM_Met(dm_met);
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}		
	}
	private void jbInit() throws Exception {
		db_pro = new DB_Pro("int");
		errorCode = db_pro.getErrorCode(); 
		// On code 30000 the record is never read and pro stays null, which isProLoaded reports as
		// false.
		if (errorCode == 30000) {
			Ecad2007.setErrorCode(errorCode);
			return;
		}
		pro = db_pro.getPro();
		int calcmod = pro.getCalcmod().shortValue();
		// Ecad2007 holds the mode that getFs1, getAS_B and the shading gates read, so the loaded
		// record's mode is copied there.
		if (Ecad2007.getIntCalcmod() != calcmod) {
			Ecad2007.setCalcmod(calcmod);
		}
		proHelper = pro.getProHelper();
		// A helper created here is attached to the record only when updateProRow runs.
		if (proHelper == null) {
			proHelper = new ProHelper();
		}
		// With no station in Ecad2007, the record's station id is used, or the default id when
		// that is null or empty. Otherwise the shared station's id and altitude overwrite the
		// record's values.
		if (Ecad2007.getDM_Met() == null) {
			String id_met = pro.getMet_b();
			if (id_met == null) {
				id_met = Globals.getDefaultMeteo();
			} else if (id_met.equals("")) {
				id_met = Globals.getDefaultMeteo();				
			}
			loadMeteo(id_met);
		} else {
			setMET_B(Ecad2007.getIdMet());
			setALT_B(Ecad2007.getDM_Met().getALT_M());
		}

		// MutiLangue
		DM_Trad_SIA dm_Trad_SIA = Ecad2007.getTraduction_SIA("resume");
		tm_trad = dm_Trad_SIA.getTreeMap();		
		txt_bilan_mod0 = getCodeLan("txt_bilan_mod0");
		txt_bilan_mod1 = getCodeLan("txt_bilan_mod1");
		txt_bilan_mod2 = getCodeLan("txt_bilan_mod2");
		txt_bilan_mod3 = getCodeLan("txt_bilan_mod3");
		txt_bilan_mod4 = getCodeLan("txt_bilan_mod4");
		txt_bilan_mod5 = getCodeLan("txt_bilan_mod5");
		txt_bilan_mod6 = getCodeLan("txt_bilan_mod6");
		txt_bilan_mod7 = getCodeLan("txt_bilan_mod7");
		txt_bilan_mod8 = getCodeLan("txt_bilan_mod8");		
		// mf
		txt_sonde_ext = trad_mf.getCodeLan("sonde_ext");
		txt_reg_ref = trad_mf.getCodeLan("reg_ref");
		txt_reg_room = trad_mf.getCodeLan("reg_room");
	}

	/**
	 * Creates the station from its id and makes it both this object's station and the shared one
	 * in Ecad2007.
	 */
	public void loadMeteo(String id_met) {
		dm_met = new DM_Met(id_met);
		Ecad2007.setIdMet(id_met);
		Ecad2007.setDM_Met(dm_met);		
	}
	/**
	 * Sets this object's station without touching the one held in Ecad2007.
	 */
	public void loadMeteo(DM_Met dm_met) {
		this.dm_met = dm_met;		
	}

	/**
	 * Always returns 0. With no station it returns at once; otherwise it logs the project, mode,
	 * altitude, shared station name and horizon factors, then loads the weather data.
	 */
	public int getCalcBat() {
		if (dm_met == null) { 
			return 0;
		}
		Globals.println("");
		Globals.println("Projet " + pro.getNo_b());
		Globals.println("Mode de calcul: " + getCalcMod());
		Globals.println("Altitude: " + getALT_B());
		Globals.println("Station météo: " + getMET_B() + " = " + Ecad2007.getDM_Met().getNOM_MET());
		String tmp = "Horizont: ";
		double hor[] = getFs1();
		int dim = hor.length;
		for	(int ii = 0; ii < dim; ii ++) {
			tmp += hor[ii]+" ";
		}
		tmp += "\n";
		Globals.println(tmp);
		dm_met.loadMet();
		return 0;
	}
	public int getErrorCode() {
		return errorCode;
	}
	/**
	 * The helper is set on the record first so that its values, including a helper created in
	 * jbInit, are written together with it.
	 */
	public void updateProRow() {
		pro.setProHelper(proHelper);
		db_pro.updateRow(pro);
	}
	public boolean isProLoaded() {
		if (db_pro == null)
		{
			return false;
		}
		if (db_pro.getPro() == null)
		{
			return false;		
		}
		return true;
	}
	public void initTable() {
		 db_pro.initTable();
	}
	public double getALT_B() {
		return pro.getAlt_b();
	}
	public void setALT_B(Double ALT_B) {
		pro.setAlt_b(ALT_B);
	}
	public String getMET_B() {
		return pro.getMet_b();
	}
	public void setMET_B(String MET_B) {
		pro.setMet_b(MET_B);
	}
	/**
	 * Returns horizon angles in radians after a leading constant. For mode 7 or higher it returns
	 * 17 values: 0.9, then the eight main angles interleaved with the eight helper angles.
	 * Otherwise it returns 9 values: 0.0 followed by the eight main angles.
	 */
	public double[] getAS_B() {
		double[] as_b = null;
		int calcmod = Ecad2007.getIntCalcmod();
		if (calcmod >= 7) {
				as_b = new double[]{0.9, pro.getFa_b1(),proHelper.getFa_nne(),pro.getFa_b2(),proHelper.getFa_ene(),pro.getFa_b3(),proHelper.getFa_ese(),pro.getFa_b4(),proHelper.getFa_sse(),pro.getFa_b5(),proHelper.getFa_ssw(),pro.getFa_b6(),proHelper.getFa_wsw(),pro.getFa_b7(),proHelper.getFa_wnw(),pro.getFa_b8(),proHelper.getFa_nnw()};
		} else {
			as_b = new double[]{0.0, pro.getFa_b1(),pro.getFa_b2(),pro.getFa_b3(),pro.getFa_b4(),pro.getFa_b5(),pro.getFa_b6(),pro.getFa_b7(),pro.getFa_b8()};
		}
		return as_b;
	}
	/**
	 * Converts horizon angles into shading factors. The result has 17 entries for modes 7 and 8
	 * and 9 entries for every other mode.
	 */
	public double[] getFs1() {
		double AS_B1 = pro.getFa_b1(),
			AS_B2 = pro.getFa_b2(),
			AS_B3 = pro.getFa_b3(),
			AS_B4 = pro.getFa_b4(),
			AS_B5 = pro.getFa_b5(),
			AS_B6 = pro.getFa_b6(),
			AS_B7 = pro.getFa_b7(),
			AS_B8 = pro.getFa_b8();
		// Any mode not handled by the branches below returns all nine factors as 1.0.
		double FS_B0 = 1.0, FS_B1=1.0, FS_B2=1.0, FS_B3=1.0, FS_B4=1.0, FS_B5=1.0, FS_B6=1.0, FS_B7=1.0, FS_B8=1.0;
		int calcmod = Ecad2007.getIntCalcmod();
		if (calcmod == 7 || calcmod == 8) {
			double AS_Bnne = proHelper.getFa_nne();
			double AS_Bene = proHelper.getFa_ene();
			double AS_Bese = proHelper.getFa_ese();
			double AS_Bsse = proHelper.getFa_sse();
			double AS_Bssw = proHelper.getFa_ssw();
			double AS_Bwsw = proHelper.getFa_wsw();
			double AS_Bwnw = proHelper.getFa_wnw();
			double AS_Bnnw = proHelper.getFa_nnw();
			
			double[][] qq = FQ2016;
			// Column per direction: the angle in degrees divided by 10, capped at 7 and rounded,
			// e.g. 34° gives 3.4 and column 3. It is used when delta is not positive, such as on
			// an exact 10° step.
			int[] indexes = {
				(int)Math.round(Math.min(AS_B1*180/Math.PI/10.0, 7)),
				(int)Math.round(Math.min(AS_Bnne*180/Math.PI/10.0, 7)),
				(int)Math.round(Math.min(AS_B2*180/Math.PI/10.0, 7)),
				(int)Math.round(Math.min(AS_Bene*180/Math.PI/10.0, 7)),
				(int)Math.round(Math.min(AS_B3*180/Math.PI/10.0, 7)),
				(int)Math.round(Math.min(AS_Bese*180/Math.PI/10.0, 7)),
				(int)Math.round(Math.min(AS_B4*180/Math.PI/10.0, 7)),
				(int)Math.round(Math.min(AS_Bsse*180/Math.PI/10.0, 7)),
				(int)Math.round(Math.min(AS_B5*180/Math.PI/10.0, 7)),
				(int)Math.round(Math.min(AS_Bssw*180/Math.PI/10.0, 7)),
				(int)Math.round(Math.min(AS_B6*180/Math.PI/10.0, 7)),
				(int)Math.round(Math.min(AS_Bwsw*180/Math.PI/10.0, 7)),
				(int)Math.round(Math.min(AS_B7*180/Math.PI/10.0, 7)),
				(int)Math.round(Math.min(AS_Bwnw*180/Math.PI/10.0, 7)),
				(int)Math.round(Math.min(AS_B8*180/Math.PI/10.0, 7)),
				(int)Math.round(Math.min(AS_Bnnw*180/Math.PI/10.0, 7))
			};
			// The same sixteen angles in degrees and in the same interleaved order, used for
			// interpolation.
			double[] angles ={
				AS_B1*180.0/Math.PI,
				AS_Bnne*180.0/Math.PI,
				AS_B2*180.0/Math.PI,
				AS_Bene*180.0/Math.PI,
				AS_B3*180.0/Math.PI,
				AS_Bese*180.0/Math.PI,
				AS_B4*180.0/Math.PI,
				AS_Bsse*180.0/Math.PI,
				AS_B5*180.0/Math.PI,
				AS_Bssw*180.0/Math.PI,
				AS_B6*180.0/Math.PI,
				AS_Bwsw*180.0/Math.PI,
				AS_B7*180.0/Math.PI,
				AS_Bwnw*180.0/Math.PI,
				AS_B8*180.0/Math.PI,
				AS_Bnnw*180.0/Math.PI					
				};
			double FS_B[] = new double[17];
			// Entry 0 comes from getFS1h: the combined factor from getFsH when its gate is open,
			// 1.0 otherwise.
			FS_B[0] = getFS1h();
			double delta = 0;
			for (int ii = 0; ii < angles.length; ii ++ ) {
				// round to 4 decimals, then interpolate between the 10° steps
				angles[ii] = Math.round(angles[ii]*10000.0)/10000.0;
				delta = angles[ii]/10.0 - (int)(angles[ii]/10.0);
				if (delta > 0) {
					// Interpolation runs from the column below the angle toward the next column up.
					// For example, 25° in row 1 gives column 2 and delta 0.5, so 0.97 + 0.5 *
					// (0.94 - 0.97) = 0.955. At column 7, both ends are the same value and the
					// result does not change.
					int col = (int)Math.min(angles[ii]/10.0, 7);
					double q_low = qq[ii+1][col];
					double q_high = q_low;
					if (col < 7)
						q_high = qq[ii+1][col+1];
					FS_B[ii+1] = q_low + delta * (q_high-q_low);
				} else {
					// Exact step, e.g. 30° in row 1 gives column 3 and 0.94. An angle of 80° gives
					// min(8, 7), so column 7.
					FS_B[ii+1] = qq[ii+1][indexes[ii]];
				}
			}
			return FS_B;			
		} else if (calcmod == 0 || calcmod == 2 || calcmod == 4 || calcmod == 5 || calcmod == 6) {
			// qq is the FQ2009 field itself, so the loop below changes it for every later reader.
			double[][] qq = FQ2009;
			// Each even row's columns 0 to 4 become the geometric mean of the rows above and
			// below, rounded to two decimals. For example, row 2 column 3 becomes sqrt(0.94 ×
			// 0.68) = 0.7995, which rounds to 0.80. Odd rows never change, so repeating the loop
			// gives the same values.
			for (int i = 2; i <= 8; i += 2) {
				for (int k = 0; k < 5; k++) {
					qq[i][k] = Math.round(100.0*Math.sqrt(qq[i-1][k]*qq[i+1][k]));
					qq[i][k] = qq[i][k]/100.0;
				}
			}
			// Columns 0 to 4 only: the angle over 10°, capped at 4 and rounded, e.g. 26° gives 2.6
			// and column 3.
			int I1 = (int)Math.round(Math.min(AS_B1*180/Math.PI/10.0, 4)),
				I2 = (int)Math.round(Math.min(AS_B2*180/Math.PI/10.0, 4)),
				I3 = (int)Math.round(Math.min(AS_B3*180/Math.PI/10.0, 4)),
				I4 = (int)Math.round(Math.min(AS_B4*180/Math.PI/10.0, 4)),
				I5 = (int)Math.round(Math.min(AS_B5*180/Math.PI/10.0, 4)),
				I6 = (int)Math.round(Math.min(AS_B6*180/Math.PI/10.0, 4)),
				I7 = (int)Math.round(Math.min(AS_B7*180/Math.PI/10.0, 4)),
				I8 = (int)Math.round(Math.min(AS_B8*180/Math.PI/10.0, 4));
			// These modes set entry 0 to 0.85; in modes 1 and 3 it stays 1.0.
			FS_B0 = 0.85;
			FS_B1 = qq[1][I1];
			FS_B2 = qq[2][I2];
			FS_B3 = qq[3][I3];
			FS_B4 = qq[4][I4];
			FS_B5 = qq[5][I5];
			FS_B6 = qq[6][I6];
			FS_B7 = qq[7][I7];
			FS_B8 = qq[8][I8];
		} else if (calcmod == 1 || calcmod == 3) {
			System.out.println("Conversion AS > FS selon SIA:2001 | calcmod: "+calcmod);
			// One row shared by all directions, indexed in 5° steps capped at 6. For example, 20°
			// gives index 4 and 0.8, 23° gives 4.6, then 5 and 0.7, and anything from 27.5° up
			// gives 0.6.
			double qq[] = {0.9, 0.9, 0.9, 0.9, 0.8, 0.7, 0.6};
			int I1 = (int)Math.round(Math.min(AS_B1*180/Math.PI/5.0, 6)),
				I2 = (int)Math.round(Math.min(AS_B2*180/Math.PI/5.0, 6)),
				I3 = (int)Math.round(Math.min(AS_B3*180/Math.PI/5.0, 6)),
				I4 = (int)Math.round(Math.min(AS_B4*180/Math.PI/5.0, 6)),
				I5 = (int)Math.round(Math.min(AS_B5*180/Math.PI/5.0, 6)),
				I6 = (int)Math.round(Math.min(AS_B6*180/Math.PI/5.0, 6)),
				I7 = (int)Math.round(Math.min(AS_B7*180/Math.PI/5.0, 6)),
				I8 = (int)Math.round(Math.min(AS_B8*180/Math.PI/5.0, 6));
			FS_B1 = qq[I1];
			FS_B2 = qq[I2];
			FS_B3 = qq[I3];
			FS_B4 = qq[I4];
			FS_B5 = qq[I5];
			FS_B6 = qq[I6];
			FS_B7 = qq[I7];
			FS_B8 = qq[I8];			
		}
		
		// Nine values: entry 0, then the eight main directions in order.
		double[] FS_B = {FS_B0, FS_B1, FS_B2, FS_B3, FS_B4, FS_B5, FS_B6, FS_B7, FS_B8};
		return FS_B;
	}
	/**
	 * Gated on program version 510 or later, license level above 2 and mode 7 or higher. Under the
	 * gate it builds nine factors from the eight angles read below, using FQ2009 columns 0 to 4 in
	 * 10° steps. Otherwise it returns getFs1()[0] followed by eight factors of 1.0.
	 */
	public double[] getFsH() {
		if (Globals.int_ver >= 510 && Ecad2007.getLicenseLevel() > 2 && Ecad2007.getCalcmod().intValue() >= 7 ) {
			double AS_hw_n = proHelper.getFa_hw_n(),
				AS_hw_ne = proHelper.getFa_hw_ne(),
				AS_hw_e = proHelper.getFa_hw_e(),
				AS_hw_se = proHelper.getFa_hw_se(),
				AS_hw_s = proHelper.getFa_hw_s(),
				AS_hw_sw = proHelper.getFa_hw_sw(),
				AS_hw_w = proHelper.getFa_hw_w(),
				AS_hw_nw = proHelper.getFa_hw_nw();
			// Reads the shared FQ2009, whose even rows may already hold the values recomputed by
			// getFs1.
			double qq[][] = FQ2009;

			int[] II = new int[8];
			II[0] = (int)Math.round(Math.min(AS_hw_n*180.0/Math.PI/10.0, 4));
			II[1] = (int)Math.round(Math.min(AS_hw_ne*180.0/Math.PI/10.0, 4));
			II[2] = (int)Math.round(Math.min(AS_hw_e*180.0/Math.PI/10.0, 4));
			II[3] = (int)Math.round(Math.min(AS_hw_se*180.0/Math.PI/10.0, 4));
			II[4] = (int)Math.round(Math.min(AS_hw_s*180.0/Math.PI/10.0, 4));
			II[5] = (int)Math.round(Math.min(AS_hw_sw*180.0/Math.PI/10.0, 4));
			II[6] = (int)Math.round(Math.min(AS_hw_w*180.0/Math.PI/10.0, 4));
			II[7] = (int)Math.round(Math.min(AS_hw_nw*180.0/Math.PI/10.0, 4));		
			// Entry 0 starts from row 1 and folds in rows 3 to 8 one at a time, taking the square
			// root of the running product at each step. Row 8 ends with exponent 1/2 and row 7
			// with 1/4, halving down to 1/64 for rows 3 and 1.
			double FS_hw_B0 = qq[1][II[0]], tmp = qq[1][II[0]];
			for (int ii = 2; ii < 8; ii ++) {
				FS_hw_B0 *= qq[ii+1][II[ii]];
				FS_hw_B0 = Math.sqrt(FS_hw_B0);
				if (ii % 2 == 1)
					tmp *= qq[ii+1][II[ii]];
			}
			double FSH[] = new double[9];
			FSH[0] = FS_hw_B0;
			// Entries 1 to 8 take row n at direction n's column.
			for (int ii = 1; ii < 9; ii++) {
				FSH[ii] = qq[ii][II[ii-1]];
			}
			return FSH;
		}
		return new double[]{getFs1()[0], 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0};
	}
	/**
	 * Uses the getFsH of the project held in Ecad2007, not this object's, under the same gate.
	 * Because the gates match, getFsH's fallback, which would call getFs1 again, is not reached
	 * from here.
	 */
	public double getFS1h() {
		double res = 0;
		if (Globals.int_ver >= 510 && Ecad2007.getLicenseLevel() > 2 && Ecad2007.getCalcmod().intValue() >= 7 ) {
			double[] FS_B0 = Ecad2007.getDM_Pro().getFsH();
			res = FS_B0[0];
		} else {
			return 1.0;
		}
		return res;			
	}
	/**
	 * Picks one factor for a surface from its azimuth AZ and inclination INC, both in radians.
	 * Under the newer gate, surfaces inclined less than 60° take entry 0 (or 0.848 when the debug
	 * level is negative), and steeper ones take one of 16 directions. The other path uses a 30°
	 * threshold and 8 directions.
	 */
	public double getFs1(double AZ, double INC) {
		double Fs1 = 0;
		if (Globals.int_ver >= 510 && Ecad2007.getLicenseLevel() > 2 && Ecad2007.getCalcmod().intValue() >= 7 ) {
			if (INC < Math.PI/3.0) {
				if (Globals.getIntDebug() < 0)
					Fs1 = 0.848;
				else
					Fs1 = getFs1()[0];
			} else {
				// 22.5° sectors: for example, AZ 100° gives 4.44, rounds to 4 and selects entry 5,
				// while 360° gives 16 % 16 = 0 and entry 1. Entries up to 16 need the 17-value
				// result of modes 7 and 8.
				int index = (int)(Math.round(Math.abs(AZ)*180/Math.PI/22.5)%16)+1;
				Fs1 = getFs1()[index];
			}
		} else { //Ancien calcul d'overhang
			if (INC < Math.PI/6.0) {
				Fs1 = getFs1()[0];
			} else {
				// 45° sectors: for example, AZ 100° gives 2.22, rounds to 2 and selects entry 3,
				// while 350° gives 7.78, rounds to 8, and 8 % 8 = 0 selects entry 1.
				int index = (int)(Math.round(Math.abs(AZ)*180/Math.PI/45.0)%8) +1;
				Fs1 = getFs1()[index];
			}
		}
		return Fs1;
	}
	public int getCalcMod() {
		return pro.getCalcmod().shortValue();
	}
	/**
	 * Writes the mode to the record but not to Ecad2007, which is where getFs1, getAS_B and the
	 * gates read it.
	 */
	public void setCalcMod(int calcmod) {
		pro.setCalcmod(Short.valueOf((short)calcmod));
	}
	public String getCalcModtxt() {
			String[] txt = {txt_bilan_mod0, 
			txt_bilan_mod1, 
			txt_bilan_mod2,
			txt_bilan_mod3,
			txt_bilan_mod4,
			txt_bilan_mod5,
			txt_bilan_mod6,
			txt_bilan_mod7,
			txt_bilan_mod8};
		// Indexed by the stored mode, which must therefore lie in 0 to 8.
		return txt[getCalcMod()];
	}
	public String getdTItxt(int id_z) {
		String[] txt_regul = {txt_reg_room,
			txt_reg_ref,
			txt_sonde_ext };
		// The zone's dTI value, truncated to int, selects txt_reg_room for 0, txt_reg_ref for 1
		// and txt_sonde_ext for 2.
		return txt_regul[(int)Ecad2007.getDM_Zone(id_z).getdTI_Z()];
	}
	public double getFs1TxVitMax() {
		// Creates the shared DM_Facade in Ecad2007 on first use.
		if (Ecad2007.dataF == null){
			Ecad2007.dataF = new DM_Facade();
		}
	    return Ecad2007.dataF.getFs1TxVitMax();
	}
	/**
	 * Takes degrees and stores radians. The getter rounds back to whole degrees, so setting 12.4
	 * reads back as 12.
	 */
	public void setFA_B1(double FA_B1) {
		pro.setFa_b1(FA_B1 * Math.PI/180);
	}
	public double getFA_B1() {
		return Math.round(pro.getFa_b1()*180/Math.PI);
	}
	public void setFA_B2(double FA_B2) {
		pro.setFa_b2(FA_B2 * Math.PI/180);
	}
	public double getFA_B2() {
		return Math.round(pro.getFa_b2()*180/Math.PI);
	}

	public void setFA_B3(double FA_B3) {
		pro.setFa_b3(FA_B3 * Math.PI/180);
	}

	public double getFA_B3() {
		return Math.round(pro.getFa_b3()*180/Math.PI);
	}

	public void setFA_B4(double FA_B4) {
		pro.setFa_b4(FA_B4 * Math.PI/180);
	}

	public double getFA_B4() {
		return Math.round(pro.getFa_b4()*180/Math.PI);
	}

	public void setFA_B5(double FA_B5) {
		pro.setFa_b5(FA_B5 * Math.PI/180);
	}

	public double getFA_B5() {
		return Math.round(pro.getFa_b5()*180/Math.PI);
	}

	public void setFA_B6(double FA_B6) {
		pro.setFa_b6(FA_B6 * Math.PI/180);
	}

	public double getFA_B6() {
		return Math.round(pro.getFa_b6()*180/Math.PI);
	}

	public void setFA_B7(double FA_B7) {
		pro.setFa_b7(FA_B7 * Math.PI/180);
	}

	public double getFA_B7() {
		return Math.round(pro.getFa_b7()*180/Math.PI);
	}

	public void setFA_B8(double FA_B8) {
		pro.setFa_b8(FA_B8 * Math.PI/180);
	}

	public double getFA_B8() {
		return Math.round(pro.getFa_b8()*180/Math.PI);
	}

	/**
	 * Helper angles between the main directions use the same degree and radian convention and
	 * reach the database through updateProRow.
	 */
	public void setFA_NNE(double fa_nne) {
		proHelper.setFa_nne(fa_nne * Math.PI/180);
	}

	public double getFA_NNE() {
		return Math.round(proHelper.getFa_nne()*180/Math.PI);
	}

	public void setFA_ENE(double fa_ene) {
		proHelper.setFa_ene(fa_ene * Math.PI/180);
	}

	public double getFA_ENE() {
		return Math.round(proHelper.getFa_ene()*180/Math.PI);
	}

	public void setFA_ESE(double fa_ese) {
		proHelper.setFa_ese(fa_ese * Math.PI/180);
	}

	public double getFA_ESE() {
		return Math.round(proHelper.getFa_ese()*180/Math.PI);
	}

	public void setFA_SSE(double fa_sse) {
		proHelper.setFa_sse(fa_sse * Math.PI/180);
	}

	public double getFA_SSE() {
		return Math.round(proHelper.getFa_sse()*180/Math.PI);
	}
	public void setFA_SSW(double fa_ssw) {
		proHelper.setFa_ssw(fa_ssw * Math.PI/180);
	}

	public double getFA_SSW() {
		return Math.round(proHelper.getFa_ssw()*180/Math.PI);
	}

	public void setFA_WSW(double fa_wsw) {
		proHelper.setFa_wsw(fa_wsw * Math.PI/180);
	}

	public double getFA_WSW() {
		return Math.round(proHelper.getFa_wsw()*180/Math.PI);
	}

	public void setFA_WNW(double fa_wnw) {
		proHelper.setFa_wnw(fa_wnw * Math.PI/180);
	}

	public double getFA_WNW() {
		return Math.round(proHelper.getFa_wnw()*180/Math.PI);
	}

	public void setFA_NNW(double fa_nnw) {
		proHelper.setFa_nnw(fa_nnw * Math.PI/180);
	}

	public double getFA_NNW() {
		return Math.round(proHelper.getFa_nnw()*180/Math.PI);
	}

	/**
	 * Angles read by getFsH, with the same degree and radian convention.
	 */
	public void setFA_hw_N(double fa_hw_n) {
		proHelper.setFa_hw_n(fa_hw_n * Math.PI/180);
	}

	public double getFA_hw_N() {
		return Math.round(proHelper.getFa_hw_n()*180/Math.PI);
	}

	public void setFA_hw_NE(double fa_hw_ne) {
		proHelper.setFa_hw_ne(fa_hw_ne * Math.PI/180);
	}

	public double getFA_hw_NE() {
		return Math.round(proHelper.getFa_hw_ne()*180/Math.PI);
	}

	public void setFA_hw_E(double fa_hw_e) {
		proHelper.setFa_hw_e(fa_hw_e * Math.PI/180);
	}

	public double getFA_hw_E() {
		return Math.round(proHelper.getFa_hw_e()*180/Math.PI);
	}

	public void setFA_hw_SE(double fa_hw_se) {
		proHelper.setFa_hw_se(fa_hw_se * Math.PI/180);
	}

	public double getFA_hw_SE() {
		return Math.round(proHelper.getFa_hw_se()*180/Math.PI);
	}

	public void setFA_hw_S(double fa_hw_s) {
		proHelper.setFa_hw_s(fa_hw_s * Math.PI/180);
	}

	public double getFA_hw_S() {
		return Math.round(proHelper.getFa_hw_s()*180/Math.PI);
	}

	public void setFA_hw_SW(double fa_hw_sw) {
		proHelper.setFa_hw_sw(fa_hw_sw * Math.PI/180);
	}

	public double getFA_hw_SW() {
		return Math.round(proHelper.getFa_hw_sw()*180/Math.PI);
	}

	public void setFA_hw_W(double fa_hw_w) {
		proHelper.setFa_hw_w(fa_hw_w * Math.PI/180);
	}

	public double getFA_hw_W() {
		return Math.round(proHelper.getFa_hw_w()*180/Math.PI);
	}

	public void setFA_hw_NW(double fa_hw_nw) {
		proHelper.setFa_hw_nw(fa_hw_nw * Math.PI/180);
	}

	public double getFA_hw_NW() {
		return Math.round(proHelper.getFa_hw_nw()*180/Math.PI);
	}
	public void setNOM_B(String NOM_B) {
		pro.setNom_b(NOM_B);
	}

	public String getNOM_B() {
		return pro.getNom_b();
	}

	public void setNO_B(String NO_B) {
		pro.setNo_b(NO_B);
	}

	public String getNO_B() {
		return pro.getNo_b();
	}

	public void setTR_B(short TR_B) {
		pro.setTr_b(Short.valueOf(TR_B));
	}

	public int getTR_B() {
		return pro.getTr_b().shortValue();
	}
	public void setREM_B(String REM_B) {
		pro.setRem_b(REM_B);
	}

	public String getREM_B() {
		return pro.getRem_b();
	}

	public void setA1_B(String A1_B) {
		pro.setA1_b(A1_B);
	}

	public String getA1_B() {
		return pro.getA1_b();
	}

	public void setA2_B(String A2_B) {
		pro.setA2_b(A2_B);
	}

	public String getA2_B() {
		return pro.getA2_b();
	}

	public void setA3_B(String A3_B) {
		pro.setA3_b(A3_B);
	}

	public String getA3_B() {
		return pro.getA3_b();
	}

	public void setAC_B(Integer AC_B) {
		pro.setAc_b(AC_B);
	}

	public int getAC_B() {
		return pro.getAc_b();
	}

	public void setREN_B(Integer REN_B) {
		pro.setRen_b(REN_B);
	}

	public Integer getREN_B() {
		return pro.getRen_b();
	}

	public void setPE_B(int pe_b) {
		pro.setPe_b(new Short((short)pe_b));
	}

	public int getPE_B() {
		return pro.getPe_b().intValue();
	}

	public void setNOM_MO(String NOM_MO) {
		pro.setNom_mo(NOM_MO);
	}

	public String getNOM_MO() {
		return pro.getNom_mo();
	}

	public void setCOL_MO(String COL_MO) {
		pro.setCol_mo(COL_MO);
	}

	public String getCOL_MO() {
		return pro.getCol_mo();
	}

	public void setA1_MO(String A1_MO) {
		pro.setA1_mo(A1_MO);
	}

	public String getA1_MO() {
		return pro.getA1_mo();
	}

	public void setA2_MO(String A2_MO) {
		pro.setA2_mo(A2_MO);
	}

	public String getA2_MO() {
		return pro.getA2_mo();
	}

	public void setA3_MO(String A3_MO) {
		pro.setA3_mo(A3_MO);
	}

	public String getA3_MO() {
		return pro.getA3_mo();
	}

	public void setT_MO(String T_MO) {
		pro.setT_mo(T_MO);
	}

	public String getT_MO() {
		return pro.getT_mo();
	}

	public void setF_MO(String F_MO) {
		pro.setF_mo(F_MO);
	}

	public double getF_LIM() {
		double f_lim = pro.getF_lim();
		Globals.println("DM_Pro.getF_LIM: " + f_lim);
		// Values outside (0, 1] are read as 1, so 0 or 1.2 give 1 while 0.7 stays 0.7. The stored
		// value is not changed.
		if (f_lim <= 0 || f_lim > 1 ) {
			f_lim = 1;
		}
		return f_lim;
	}

	public void setF_LIM(double F_LIM) {
		// Stores the value as given; the range limit is applied only when getF_LIM reads it.
		pro.setF_lim(F_LIM);
		Globals.println("DM_Pro.setF_LIM: " + F_LIM);		
	}

	public String getF_MO() {
		return pro.getF_mo();
	}

	public void setM_MO(String M_MO) {
		pro.setM_mo(M_MO);
	}

	public String getM_MO() {
		return pro.getM_mo();
	}

	public void setNOM_AP(String NOM_AP) {
		pro.setNom_ap(NOM_AP);
	}

	public String getNOM_AP() {
		return pro.getNom_ap();
	}

	public void setCOL_AP(String COL_AP) {
		pro.setCol_ap(COL_AP);
	}

	public String getCOL_AP() {
		return pro.getCol_ap();
	}

	public void setA1_AP(String A1_AP) {
		pro.setA1_ap(A1_AP);
	}

	public String getA1_AP() {
		return pro.getA1_ap();
	}

	public void setA2_AP(String A2_AP) {
		pro.setA2_ap(A2_AP);
	}

	public String getA2_AP() {
		return pro.getA2_ap();
	}

	public void setA3_AP(String A3_AP) {
		pro.setA3_ap(A3_AP);
	}

	public String getA3_AP() {
		return pro.getA3_ap();
	}

	public void setT_AP(String T_AP) {
		pro.setT_ap(T_AP);
	}

	public String getT_AP() {
		return pro.getT_ap();
	}

	public void setF_AP(String F_AP) {
		pro.setF_ap(F_AP);
	}

	public String getF_AP() {
		return pro.getF_ap();
	}

	public void setM_AP(String M_AP) {
		pro.setM_ap(M_AP);
	}

	public String getM_AP() {
		return pro.getM_ap();
	}

	public void setNOM_AJ(String NOM_AJ) {
		pro.setNom_aj(NOM_AJ);
	}

	public String getNOM_AJ() {
		return pro.getNom_aj();
	}

	public void setCOL_AJ(String COL_AJ) {
		pro.setCol_aj(COL_AJ);
	}

	public String getCOL_AJ() {
		return pro.getCol_aj();
	}

	public void setA1_AJ(String A1_AJ) {
		pro.setA1_aj(A1_AJ);
	}

	public String getA1_AJ() {
		return pro.getA1_aj();
	}

	public void setA2_AJ(String A2_AJ) {
		pro.setA2_aj(A2_AJ);
	}

	public String getA2_AJ() {
		return pro.getA2_aj();
	}

	public void setA3_AJ(String A3_AJ) {
		pro.setA3_aj(A3_AJ);
	}

	public String getA3_AJ() {
		return pro.getA3_aj();
	}

	public void setT_AJ(String T_AJ) {
		pro.setT_aj(T_AJ);
	}

	public String getT_AJ() {
		return pro.getT_aj();
	}

	public void setF_AJ(String F_AJ) {
		pro.setF_aj(F_AJ);
	}

	public String getF_AJ() {
		return pro.getF_aj();
	}

	public void setM_AJ(String M_AJ) {
		pro.setM_aj(M_AJ);
	}

	public String getM_AJ() {
		return pro.getM_aj();
	}
	/**
	 * Returns null for an unknown code. Otherwise it returns the current language's entry with
	 * each two-character backslash-n sequence turned into a real line break.
	 */
	public String getCodeLan(String code) {
		String res = "";
		String[] object = tm_trad.get(code);
		if (object == null) {
			return null;
		} else {
			// lan must be a valid index into the entry's array.
			res = object[lan];
			if (res != null) {
				res = res.replaceAll("\\\\n", "\n");
			}
		}
		return res;
	}
}
