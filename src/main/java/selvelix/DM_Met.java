package selvelix;

import core.Calc_Met;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Modèle des données météo : Rayonnements et transposition
 * <br><br>
 *
 */
public class DM_Met {

  /**
   * Language index read once at construction. It selects the row in the month-name tables: 0
   * German, 1 French, 2 Italian, 3 English.
   */
  int lan = Ecad2007.getCodeLan();

  /**
   * Days per month for a non-leap year. The annual mean in getTEm divides by 365 to match.
   */
  int[] jj = new int[] { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

  int ID_MET;
  String NOM_M;
  double LAT;
  double LON;
  double ALT_M;
  String CANTON;
  double TMin;
  double[] TE = new double[12];
  double TEm;

  /**
   * Row 0 is horizontal. Rows 1, 3, 5 and 7 are N, E, S and W from the data. Rows 2, 4, 6 and 8
   * are derived in loadMet.
   */
  double[][] Gs = new double [9][12];
  /**
   * Row 0 is horizontal. Rows 1, 5, 9 and 13 are N, E, S and W from the data. The other twelve
   * rows of the 16 sectors are derived in loadMet.
   */
  double[][] Gs2016 = new double [17][12];
  String SRC_M;

  DB_met db_met;
  Calc_Met calc_met;

  ArrayList<String> al_src;
  Map dm_sia;
  Map<String, double[]> dm_data;

  /**
   * Per canton: row 0 lists station ids and row 1 the matching codes at the same positions.
   */
  Map<String, int[][]> map_minids = new HashMap(27);
  Map<String, Integer> map_minct = new HashMap<String, Integer>(27);

  /**
   * Constructeur
   */
  public DM_Met() {

    calc_met = new Calc_Met();

    int size = map_minids.size();
    if (size == 0) {
        loadMinergieData();
    }

  }

  /**
   * Constructeur
   */
  public DM_Met(String ID_MET) {

      db_met = new DB_met("int", ID_MET);
      calc_met = new Calc_Met();

      al_src = db_met.getMetSrc();
      dm_sia = db_met.getMetSia();
      dm_data = db_met.getMetData();

      // loadMet returns the number of SIA entries. Zero means the station gave nothing, so the
      // source list and SIA map are reloaded with an empty id and no monthly data is kept.
      int size = this.loadMet();
      if (size == 0) {
          db_met = new DB_met("int", "");
          al_src = db_met.getMetSrc();
          dm_sia = db_met.getMetSia();
          dm_data = null;
      }

    size = map_minids.size();
    if (size == 0) {
        this.loadMinergieData();
    }

  }

  /**
   * Constructeur
   */
  public DM_Met(String ie, String ID_MET) {

      db_met = new DB_met(ie, ID_MET);
      calc_met = new Calc_Met();

      al_src = db_met.getMetSrc();
      dm_sia = db_met.getMetSia();

      // Monthly data is only read for a non-empty id that does not start with "-1,0". Otherwise TE
      // and the Gs tables keep their zero defaults.
      if (!ID_MET.equals("") && !ID_MET.startsWith("-1,0")) {
          dm_data = db_met.getMetData();
          this.loadMet();
      }

      if (map_minids.size() == 0) {
          this.loadMinergieData();
      }

  }


  /**
   * <p>Charge les données de la station et les rayonnements par orientation.</p>
   * @return  int : nombre d'entrées des données SIA.
   */
  public int loadMet() {

    int res = 0;

    if (dm_sia != null) {
        res = dm_sia.size();
        // Fields are only set when the entry has an id, so a non-empty map without "id_met" still
        // yields a non-zero size.
        if (dm_sia.get("id_met") != null) {
            this.ID_MET = Globals.getIntValue(dm_sia.get("id_met"),-1);
            this.CANTON = (String)(dm_sia.get("canton"));
            this.LAT = Globals.getDoubleValue(dm_sia.get("lat"));
            this.LON = Globals.getDoubleValue(dm_sia.get("lon"));
            this.ALT_M = Globals.getDoubleValue(dm_sia.get("alt"));
            this.TMin = Globals.getDoubleValue(dm_sia.get("te_min"));
            this.SRC_M = (String)dm_sia.get("src");
        }
    }

    if (dm_data != null && dm_data.size() > 0) {

        this.TE = dm_data.get("TE");

        Gs[0] = dm_data.get("GH");
        Gs[1] = dm_data.get("GN");

        Gs[3] = dm_data.get("GE");
        Gs[5] = dm_data.get("GS");
        Gs[7] = dm_data.get("GW");

        // orientations intermédiaires : moyenne géométrique des voisines
        for (int ii=2;ii<9;ii+=2) {
            for (int mm=0;mm<12;mm++) {
                // The modulo wraps index 8 back to row 1, so row 8 is the mean of W and N.
                // Example: E=400 and S=900 give row 6 = sqrt(360000) = 600.
                Gs[ii][mm] = Math.sqrt(Gs[(ii-1)%8][mm]*Gs[(ii+1)%8][mm]);
            }
        }

        Gs2016[0] = dm_data.get("GH2016");

        Gs2016[1] = dm_data.get("GN2016");
        Gs2016[5] = dm_data.get("GE2016");
        Gs2016[9] = dm_data.get("GS2016");
        Gs2016[13] = dm_data.get("GW2016");

        // Each diagonal is the geometric mean of its two cardinals. Each quarter step is the
        // geometric mean of a cardinal and that diagonal. Example: N=100 and E=400 give NE=200 and
        // NNE=sqrt(100*200)≈141.4.
        for (int mm=0;mm<12;mm++) {
            //2  NNE
            Gs2016[2][mm] = Math.sqrt(Gs2016[1][mm]*Math.sqrt(Gs2016[1][mm]*Gs2016[5][mm]));
            //3  NE
            Gs2016[3][mm] = Math.sqrt(Gs2016[1][mm]*Gs2016[5][mm]);
            //4  ENE
            Gs2016[4][mm] = Math.sqrt(Gs2016[5][mm]*Math.sqrt(Gs2016[1][mm]*Gs2016[5][mm]));
            //6  ESE
            Gs2016[6][mm] = Math.sqrt(Gs2016[5][mm]*Math.sqrt(Gs2016[5][mm]*Gs2016[9][mm]));
            //7  SE
            Gs2016[7][mm] = Math.sqrt(Gs2016[5][mm]*Gs2016[9][mm]);
            //8  SSE
            Gs2016[8][mm] = Math.sqrt(Gs2016[9][mm]*Math.sqrt(Gs2016[9][mm]*Gs2016[5][mm]));
            //10 SSW
            Gs2016[10][mm] = Math.sqrt(Gs2016[9][mm]*Math.sqrt(Gs2016[9][mm]*Gs2016[13][mm]));
            //11 SW
            Gs2016[11][mm] = Math.sqrt(Gs2016[9][mm]*Gs2016[13][mm]);
            //12 WSW
            Gs2016[12][mm] = Math.sqrt(Gs2016[13][mm]*Math.sqrt(Gs2016[9][mm]*Gs2016[13][mm]));
            //14 WNW
            Gs2016[14][mm] = Math.sqrt(Gs2016[13][mm]*Math.sqrt(Gs2016[1][mm]*Gs2016[13][mm]));
            //15 NW
            Gs2016[15][mm] = Math.sqrt(Gs2016[13][mm]*Gs2016[1][mm]);
            //16 NNW
            Gs2016[16][mm] = Math.sqrt(Gs2016[1][mm]*Math.sqrt(Gs2016[1][mm]*Gs2016[13][mm]));

        }

    }

    return res;

  }

  /**
   * <p>Tables des stations Minergie par canton.</p>
   */
  private void loadMinergieData() {

    this.map_minids.put("AG",new int[][]{{65, 63},{2, 3}});
    this.map_minids.put("AI",new int[][]{{90},{2}});
    this.map_minids.put("AR",new int[][]{{90},{2}});
    this.map_minids.put("BE",new int[][]{{64, 60},{2, 3}});
    this.map_minids.put("BL",new int[][]{{63},{2}});
    this.map_minids.put("BS",new int[][]{{63},{2}});
    this.map_minids.put("FR",new int[][]{{64, 60},{2, 3}});
    this.map_minids.put("GE",new int[][]{{70},{2}});
    this.map_minids.put("GL",new int[][]{{71},{2}});
    this.map_minids.put("GR",new int[][]{{66, 65, 66, 84, 90, 86},{2, 3, 4, 5, 6, 7}});
    this.map_minids.put("JU",new int[][]{{75},{2}});
    this.map_minids.put("LU",new int[][]{{79},{2}});
    this.map_minids.put("NE",new int[][]{{82, 73},{2, 3}});
    this.map_minids.put("NW",new int[][]{{79},{2, 3}});
    this.map_minids.put("OW",new int[][]{{79, 67},{2, 3}});
    this.map_minids.put("SG",new int[][]{{90},{2}});
    this.map_minids.put("SH",new int[][]{{91},{2}});
    this.map_minids.put("SO",new int[][]{{96},{2}});
    this.map_minids.put("SZ",new int[][]{{99},{2}});
    this.map_minids.put("TG",new int[][]{{73},{2}});
    this.map_minids.put("TI",new int[][]{{77, 78, 80, 86, 89},{2, 3, 4, 5, 6}});
    this.map_minids.put("UR",new int[][]{{62},{2}});
    this.map_minids.put("VD",new int[][]{{83, 75, 60},{2, 3, 4}});
    this.map_minids.put("VS",new int[][]{{93, 97, 81, 72},{2, 3, 4, 5}});
    this.map_minids.put("ZG",new int[][]{{79},{2}});
    this.map_minids.put("ZH",new int[][]{{99},{2}});
    this.map_minids.put("LI",new int[][]{{95, 69},{2, 3}});

    this.map_minct.put("AG",2);
    this.map_minct.put("AI",3);
    this.map_minct.put("AR",4);
    this.map_minct.put("BE",5);
    this.map_minct.put("BL",6);
    this.map_minct.put("BS",7);
    this.map_minct.put("FR",8);
    this.map_minct.put("GE",9);
    this.map_minct.put("GL",10);
    this.map_minct.put("GR",11);
    this.map_minct.put("JU",12);
    this.map_minct.put("LU",13);
    this.map_minct.put("NE",14);
    this.map_minct.put("NW",15);
    this.map_minct.put("OW",16);
    this.map_minct.put("SG",17);
    this.map_minct.put("SH",18);
    this.map_minct.put("SO",19);
    this.map_minct.put("SZ",20);
    this.map_minct.put("TG",21);
    this.map_minct.put("TI",22);
    this.map_minct.put("UR",23);
    this.map_minct.put("VD",24);
    this.map_minct.put("VS",25);
    this.map_minct.put("ZG",26);
    this.map_minct.put("ZH",27);
    this.map_minct.put("LI",28);

  }

 /**
  * <p>Nom des mois</p>
  * <p>
  *      Les noms des mois.
  * </p>
  * @return  String[] : noms des mois .
  */
  public String[] getNomMois(){

      return getNomMois(lan);

  }

 /**
  * <p>Nom des mois</p>
  * <p>
  *      Les noms des mois.
  * </p>
  * @return  String[] : noms des mois .
  */
  public String[] getNomMois(int lan){

    // Abréviation des noms des mois selon la langue du programme
    String[][] nomMois = new String[][] { new String[] { "J","F","M","A","M","J","J","A","S","O","N","D" },
                                          new String[] { "J","F","M","A","M","J","J","A","S","O","N","D" },
                                          new String[] { "G","F","M","A","M","J","L","A","S","O","N","D" },
                                          new String[] { "J","F","M","A","M","J","J","A","S","O","N","D" } };

    return nomMois[lan];

  }

 /**
  * <p>Nom des mois</p>
  * <p>
  *      Les noms des mois, en toutes lettres.
  * </p>
  * @return  String[] : noms des mois .
  */
  public String[] getNomMoisLong(){

      return getNomMoisLong(lan);

  }

 /**
  * <p>Nom des mois</p>
  * <p>
  *      Les noms des mois, en toutes lettres.
  * </p>
  * @return  String[] : noms des mois .
  */
  public String[] getNomMoisLong(int lan){

    // noms des mois complets en langue selon la langue du programme
    String[][] MoisLong = new String[][] { new String[] { "Januar","Februar","März","April","Mai","Juni","Juli","August","September","Oktober","November","Dezember" },
                                           new String[] { "Janvier","Février","Mars","Avril","Mai","Juin","Juillet","Août","Septembre","Octobre","Novembre","Décembre" },
                                           new String[] { "Gennaio","Febbraio","Marzo","Aprile","Mai","Jiugno","Luglio","Agosto","Settembre","Ottobre","Novembre","Dicembre" },
                                           new String[] { "January","February","March","April","May","June","July","August","September","October","November","December" } };

    return MoisLong[lan];

  }

 /**
  * <p>Nom abrégé des mois</p>
  * <p>
  *      Les noms abrégés des mois.
  * </p>
  * @return  String[] : noms des mois .
  */
  public String[] getNomMoisShort(){

      // Noms des mois tronqués en trois lettres selon la langue du programme
      String[][] MoisShort = new String[][] { new String[] { "Jan","Feb","Mär","Apr","Mai","Jun","Jul","Aug","Sep","Okt","Nov","Dez" },
                                              new String[] { "Jan","Fév","Mar","Avr","Mai","Jun","Jul","Aoû","Sep","Oct","Nov","Déc" },
                                              new String[] { "Gen","Feb","Mar","Apr","Mai","Jiu","Lug","Ago","Set","Ott","Nov","Dic" },
                                              new String[] { "Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec" } };

      return MoisShort[lan];

  }

 /**
  * <p>Rayonnement indéxé par une orientation</p>
  * <p>
  * </p>
  * @return  double : le rayonnement pour une orientation et un mois.
  */
  public double getGs(int nn, int mm) {

      // Modes below 7 read the 9-row table. Modes 7 and up read the 17-row table, so nn must fit
      // the table of the active mode.
      if (Ecad2007.getIntCalcmod()<7) {
          return Gs[nn][mm];
      }
      else {
          return Gs2016[nn][mm];
      }


  }

 /**
  * <p>Jours par mois</p>
  * <p>
  * </p>
  * @return  int[] : nombre de jours par mois.
  */
  public int[] getJ() {

    return jj;

  }

 /**
  * <p>Temperature par mois </p>
  * <p>
  * </p>
  * @return  double[] : la température par mois.
  */
  public double[] getTE() {

    return TE;

  }

 /**
  * <p>Temperature minimale</p>
  * <p>
  * </p>
  * @return  double : température minimale.
  */
  public double getTMin() {

    return TMin;

  }


 /**
  * <p>ID_MET</p>
  * <p>
  * </p>
  * @return  int : Identifiant de la station
  */
  public int getID_MET() {
      return Globals.getIntValue(dm_sia.get("id_met"),-1);
  }

 /**
  * <p>NOM_MET</p>
  * <p>
  * </p>
  * @return  String : Nom de la station
  */
  public String getNOM_MET() {
      return (String)dm_sia.get("nom_met");
  }

 /**
  * <p>CANTON</p>
  * <p>
  * </p>
  * @return  String : canton
  */
  public String getCanton() {
      return Globals.getStringValue(dm_sia.get("canton"));
  }


 /**
  * <p>SRC_M</p>
  * <p>
  * </p>
  * @return  String : référence des données
  */
  public String getSRC_M() {
      return (String)dm_sia.get("src");
  }

 /**
  * <p>Temperature moyenne annuelle</p>
  * <p>
  * </p>
  * @return  double : température moyenne annuelle.
  */
  public double getTEm() {

    // Temperature moyenne annuelle pondérée...
    TEm = 0;
    // Day-weighted mean. TEm is also stored for getfC, which reads the field and does not
    // recompute it.
    for (int mm=0;mm<12;mm++) TEm += jj[mm]*TE[mm];
    TEm /= 365;

    return TEm;
  }

 /**
  * <p>fC()</p>
  * <p>
  * </p>
  * @return  double : fC.
  */
  public double getfC() {

    // Depends on TEm, so getTEm must have run first. Example in mode 5 or 6 with TEm=10.5: 1 -
    // 0.08*2 = 0.84.
    double fC = 0;

    if (Ecad2007.getIntCalcmod()==5 || Ecad2007.getIntCalcmod()==6) {
        fC = 1 - 0.08 * (TEm - 8.5);
    }
    else if (Ecad2007.getIntCalcmod()==7 || Ecad2007.getIntCalcmod()==8) {
        fC = 1 - 0.06 * (TEm - 9.4);
    }
    else {
        fC = 1-0.04*(TEm-8.5);
    }
      return fC;
  }


 /**
  * <p>Latitude en dégrés</p>
  * <p>
  * </p>
  * @return  double : latitude.
  */
  public double getLAT() {

    return LAT;
  }

 /**
  * <p>Latitude en radians </p>
  * <p>
  * </p>
  * @return  double : latitude.
  */
  public double getLATrad() {

    return LAT * Math.PI/180;
  }

 /**
  * <p>Altitude</p>
  * <p>
  * </p>
  * @return  double : altitude.
  */
  public double getALT_M() {

    return ALT_M;
  }

 /**
  * <p>Test de l'ensoleillement</p>
  * <p>
  * Affiche l'ensoleillement par mois pour des azimuts et inclinaisons par pas de 45°.
  * </p>
  */
  public void testG_E(){

  System.out.println("DM_Met : Rayonnements et transposition");

  double az = 0;
  double inc = 0;
  int i = 0;

  for (az=0;az<=2*Math.PI;az+=Math.PI/4){
      for (inc=0;inc<=Math.PI/2;inc+=Math.PI/4){
          // Same sector index as getG_E for modes below 7. At az=2π the modulo folds back to index
          // 1.
          i = (int)(Math.round(az*180/Math.PI/45) % 8) + 1;
          Globals.print("az: " + Math.round(az*180/Math.PI) + " inc: " + Math.round(inc*180/Math.PI) + " Fs1: " + Ecad2007.getDM_Pro().getFs1()[i] + " G_E: ");
          for (int mm=0;mm<12;mm++) System.out.print(Math.round(getG_E(az,inc)[mm]) + " ");
          System.out.println();
      }
      System.out.println();
  }
  }

 /**
  * <p>Ensoleillement sur un plan</p>
  * <p>
  * Ensoleillement sur un plan orienté et incliné, par mois .
  * </p>
  * @param pazE,inc : azimut et inclinaison .
  * @return  double[] : ensoleillement sur le plan par mois.
  */
  public double[] getG_E(double pazE, double inc){

  double[] G_E = new double[12];

  double[] Fs1 = Ecad2007.getDM_Pro().getFs1();

  int ii = 0;

  int calcmod = Ecad2007.getIntCalcmod();

  if (inc<10*Math.PI/180) { // toit
      if (calcmod<7) {
          for (int mm=0;mm<12;mm++) G_E[mm] = Gs[0][mm]*Fs1[0];
      }
      else {
          for (int mm=0;mm<12;mm++) G_E[mm] = Gs2016[0][mm]*Fs1[0];
      }
  }
  else if (inc>80*Math.PI/180) { // vertical
      if (calcmod<7) {
          // A 45° sector index from 1 to 8. Example: az=90° gives round(2)%8+1 = 3, the E row, and
          // 360° wraps to 1.
          ii = (int)(Math.round(pazE*180/Math.PI/45) % 8) + 1;

          for (int mm=0;mm<12;mm++) G_E[mm] = Gs[ii][mm]*Fs1[ii];
      }
      else {
          // A 22.5° sector index from 1 to 16. Example: az=90° gives round(4)%16+1 = 5, the E row.
          ii = (int)(Math.round(pazE*180/Math.PI/22.5) % 16) + 1;
          for (int mm=0;mm<12;mm++) G_E[mm] = Gs2016[ii][mm]*Fs1[ii];
      }

  }
  else { // toit incliné
      // décomposition de Gh en diffus (Hd) et direct (Hb), puis transposition
      // heure par heure sur le plan incliné

      double albedo = 0.2;
      int doy;
      double dec;
      // A representative mid-month day of year for each month.
      int[] DOY = {17, 47, 75, 105, 135, 162, 198, 228, 258, 288, 318, 344};
      double ahs = 0;
      double Oz = 0;
      Map res = new HashMap(10);

      // Building altitude in km, as the air-mass term below expects.
      double alt = Ecad2007.getDM_Pro().getALT_B()/1000.0;
      double lat = Ecad2007.getDM_Met().getLATrad();

      // Rayonnement kwh/m2 par mois
      double I0, Ho, Hh, Hd, Hb,  Kh, Kd, k;
      for (int mm=0;mm<12;mm++) {
          // iteration sur les jours centraux du mois
          doy = DOY[mm]; // jour centré
          I0 = 1353 * (1 + 0.033 * Math.cos(doy * 2 * Math.PI/365.25)); // constante solaire corrigée selon le jour
          dec = calc_met.getDEC(doy);

          res = calc_met.getLCTS(lat, dec);
          ahs = (Double)res.get("ahs");
          double lts = (Double)res.get("lts");
          double cts = (Double)res.get("cts");

          // Daily extraterrestrial horizontal radiation in Wh/m2, then converted to kWh/m2 on the
          // next line.
          Ho = 24 / Math.PI * I0 * Math.cos(lat) * Math.cos(dec) * (Math.sin(ahs) - ahs * Math.cos(ahs)); //wh/m2/jour
          Ho/=1000;
          double dirh = 0;
          double difh = 0;
          double gloh = 0;

          double mair = 0;

          double hc = 0;
          double az = 0;

          double hi = 0;

          double hih = 0;
          double diri = 0;

          double ioh = 0;

          if (calcmod<7) {
              // The old table is multiplied by 1/3.6 to get kWh/m2. The result is multiplied back
              // by 3.6 further down, so both modes return the unit of their own table.
              Hh = Gs[0][mm] * (1/3.6);
          }
          else {
              Hh = Gs2016[0][mm];
          }

          // Monthly clearness index. For example, Kh=0.5 gives Kd=0.5*(0.9-0.45)=0.225 as the
          // diffuse share.
          Kh = Hh / (Ho * jj[mm]);

          Kd = Kh * (0.9 - 0.9 * Kh);

          Hd = Kd * (Ho * jj[mm]);
          Hb = (Hh - Hd);

          double SUM_Hbh = 0;
          double SUM_Hdh = 0;
          double SUM_Hbi = 0;
          double SUM_Hdi = 0;

          // Hourly steps between the two times returned by getLCTS. Only hours with the sun above
          // the horizon add direct and diffuse radiation.
          for (double hh=Math.ceil(lts);hh<=Math.floor(cts);hh+=1) {

              res = calc_met.getHCAZ(lat, dec, hh);
              az = (Double)res.get("az");
              hc = (Double)res.get("hc");
              Oz = (Double)res.get("Oz");

              if (hc>0) {

                  mair = (1-0.1*alt)/(Math.sin(hc) + 0.15*Math.pow((hc+3.885),(-1.253)));
                  dirh = I0 * Math.sin(hc) * Math.exp(-0.16-0.22*mair); // direct horizontal
                  difh = 160 * Math.pow(Math.sin(hc),0.8) * (1 - 0.17 * (Math.sin(dec)/Math.sin(0.3987))); // diffus horizontal

                  gloh = dirh+difh;

              }
              else {
                  mair = 0;
                  dirh = 0;
                  difh = 0;
                  gloh = 0;
              }

              SUM_Hbh += dirh;
              SUM_Hdh += difh;

              if (hc>0) ioh = I0 * Math.sin(hc);
              else ioh=0;

              hi = calc_met.getHiPlan(Oz, az, inc, pazE);
              if (hi>0) {
                  hih = Math.sin(hi)/Math.sin(hc);
                  diri = dirh * hih;
              }
              else {
                  hih = 0;
                  diri = 0;
                  // When the sun is behind the plane, only diffuse light counts toward the ground
                  // reflection.
                  gloh = difh;
              }

              SUM_Hbi += diri;

              double ref = albedo * gloh * 0.5 * (1 - Math.cos(inc));
              k = dirh / I0; // ratio direct réel et direct par beau temps
              double dif = difh * (k * hih + (1-k) * 0.5 * (1+Math.cos(inc))) + ref;

              SUM_Hdi += dif;
          }
          // The hourly clear-sky sums are only used as ratios. They spread the measured monthly
          // direct and diffuse parts onto the plane, so the model's absolute level cancels out.
          double Gbi = (Hb * SUM_Hbi)/SUM_Hbh;
          double Gdi = (Hd * SUM_Hdi)/SUM_Hdh;

          if (calcmod<7) {
              G_E[mm] = (Gbi + Gdi) * 3.6 * getFs1(pazE, inc);
          }
          else {
              G_E[mm] = (Gbi + Gdi) * getFs1(pazE, inc);
          }

      }

  }
  return G_E;
  }

 /**
  * <p>FS1()</p>
  * <p>
  * Facteur d'ombrage interpolé selon l'azimut et l'inclinaison.
  * </p>
  * @return  double : FS1.
  */

  private double getFs1(double paz, double inc){

      int ii = 0;
      double i0, i1;
      double FS = 0;

      double FSpaz = 0;

      double[] Fs1 = Ecad2007.getDM_Pro().getFs1();

      // Linear interpolation from the sector at or below the azimuth (i0) to the next one clockwise
      // (i1), wrapping from the last sector back to N: 350° lies between NW (8) and N (1).
      if (Ecad2007.getIntCalcmod()<7) {
          ii = (int)(Math.floor(Math.abs(paz)*180/Math.PI/45) % 8) + 1;
          i0 = Math.floor(Math.abs(paz)*180/Math.PI/45)*Math.PI/4;
          i1 = i0 + Math.PI/4;

          FSpaz = (Math.abs(paz)-i0)/(i1-i0)*(Fs1[ii%8+1]-Fs1[ii])+Fs1[ii];
      }
      else {
          ii = (int)(Math.floor(Math.abs(paz)*180/Math.PI/22.5) % 16) + 1;
          i0 = Math.floor(Math.abs(paz)*180/Math.PI/22.5)*Math.PI/8;
          i1 = i0 + Math.PI/8;

          FSpaz = (Math.abs(paz)-i0)/(i1-i0)*(Fs1[ii%16+1]-Fs1[ii])+Fs1[ii];
      }

      // interpolation linéaire entre l'horizontale et la verticale
      FS = (inc/(Math.PI/2)) * (FSpaz - Fs1[0]) + Fs1[0];

      return FS;

  }

 /**
  * <p>DOY dayOfYear</p>
  * <p>
  * </p>
  * @return  int : DOY.
  */
  private int getDOY(int dd, int mm) {

    int nn = 0;

    if (mm>1) {
        for (int ii = 0; ii < mm-1; ii++) {
          nn += jj[ii];
        }
    }

    return  nn + dd;
  }

 /**
  * <p>DOY dayOfYear</p>
  * <p>
  * </p>
  * @return  int : DOY.
  */
  public int getDoy(int year, int month, int day) {

    Calendar calendar = Calendar.getInstance();

    calendar.set(Calendar.YEAR, year);
    // Calendar months are 0-based, so month is taken as 1-based. Unlike getDOY, leap years are
    // counted.
    calendar.set(Calendar.MONTH, month-1);
    calendar.set(Calendar.DAY_OF_MONTH, day);

    return calendar.get(Calendar.DAY_OF_YEAR);
  }

  public Map<String, Object[]> getMetSia(){
      return dm_sia;
  }


  public ArrayList<String> getMetSrc(){
      return al_src;
  }


  public Map getMetData(){
      return dm_data;
  }

 /**
  * <p>ID Minergie</p>
  * <p>
  * </p>
  * @return  int[] : identifiants Minergie du canton et de la station, ou null.
  */
  public int[] translateMinergieIds() {
    // Returns {canton code, station code}. It returns null when the canton is not tabled or the
    // station id is not listed for it.
    int[] res = null;

    int[][] mge = map_minids.get(this.CANTON);
    if (mge == null) return res;

    int idct = map_minct.get(this.CANTON);

    int id_met;
    // Only row 0 is scanned. Row 1 is read at the same position, so it must be at least as long as
    // row 0 up to the match.
    for (int ii=0;ii<mge[0].length;ii++) {
        id_met = mge[0][ii];
        if (id_met == this.ID_MET) {
            res = new int[]{idct, mge[1][ii]};
            break;
        }
    }

    return res;

  }
}
