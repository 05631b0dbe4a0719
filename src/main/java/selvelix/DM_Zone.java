/*
 * Holds one heating zone's stored inputs, computes its monthly and annual heat balance and renders
 * it as HTML and XSL-FO report fragments. Each constructor fixes the unit and calls jbInit, which
 * loads the zone row through DB_Zone, registers a DM_Element, and fills usage values from per-mode
 * tables or, when USR is set, from the row. getCalcZone walks the zone's Envelope elements through
 * DM_Element.getCalcE, sums losses and gains month by month, and fills the report slots chosen by
 * the hf bits; calculate repeats the balance into a returned map. The annual getters read values
 * left by the last getCalcZone, and most setters write both the cached row and the database.
 */
package selvelix;
import core.Config;

import selvelix.printdlg.PrtSIA;
import java.util.Map;
import java.util.TreeMap;
import core.Calculation;
import core.hibernate.pro.db.Envelope;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * Most numeric fields are results that getCalcZone rewrites on each run, so readers see whatever
 * the last run left. calculate keeps its balance in locals but still assigns TI (through getTI),
 * sumHVeff, sumHZeff and TAUceff on this object, so it changes what getHeff returns.
 */
public class DM_Zone
{
	/* CONSTRUCTEURS
	 --------------------------------------------------------------*/
	public DM_Zone(){
		// Delegates to DM_Zone(int) with zone id 0, so b_sre keeps its default false and the
		// reference area is summed by DM_SRE instead of being read from the row.
		this(0);}

	public DM_Zone(boolean b_sre)
	{ 
		// Must be assigned before jbInit runs, because jbInit reads b_sre to choose between DM_SRE
		// and row columns 2 and 3. The field initializer has already set it to false by the time
		// this line runs.
		this.b_sre = b_sre;
		id_z=0;
		// The argument is ignored, because setUnits picks the unit from the calculation mode
		// alone. The shared label becomes MJ below mode 7 and kWh from mode 7 on, and it is set
		// before jbInit loads any values.
		setUnits(-1);
		// jbInit has to run last, after id_z and b_sre are set, since it uses both to find the row
		// and to decide where the reference area comes from.
		jbInit();
	}
	
	public DM_Zone(int id_z, boolean b_sre)
  	{ 
		this.b_sre = b_sre;
		this.id_z=id_z; 
		setUnits(-1);
		jbInit();
  	}

	public DM_Zone(int id_z)
  	{ 
		// b_sre keeps its field default false here, so the areas come from DM_SRE.
		this.id_z=id_z; 
		setUnits(-1);
		jbInit();
  	}

	public DM_Zone(int id_z, int units)
  	{ 
		this.id_z=id_z; 
		// The units value has no effect on the result: setUnits overwrites it with 0 or 1 from the
		// calculation mode before choosing the label.
		setUnits(units);
		jbInit();
  	}
	
   	/**
   	 * Created per instance, so every DM_Zone holds its own Globals rather than sharing one.
   	 */
   	// Globals vars
   	Globals globals 	= new Globals();
	/**
	 * A new Config is built for every zone, from the file named by the conf.file.name system
	 * property.
	 */
	Config config = new Config(System.getProperty("conf.file.name"));
	/**
	 * Copied from Ecad2007.ID_B when the object is built. jbInit passes it to DB_Zone and
	 * insertIntoTable stores it, so a later change of the static building id does not reach an
	 * existing zone.
	 */
	int ID_B	 		= Ecad2007.ID_B;
	// Object vars
	int id_z; //numero unique
	/**
	 * When true, jbInit reads SRE and SRE0 from row columns 2 and 3 and prints no SRE detail rows.
	 * When false, DM_SRE computes both areas.
	 */
	boolean b_sre		= false;
	/**
	 * Bits tested in getCalcZone: 1 builds HTML into pgr, pgrE, resumTxt and envelTxt, 2 builds
	 * the FOP summary in fop, 4 builds the FOP element list in fopE, and 8 asks Ecad2007 to update
	 * graphs. A value of 3, for example, yields HTML and the FOP summary but no FOP element list.
	 */
	int hf				= 1; //drapeaux de masquage (masque de bits)

	String separator = System.getProperty("file.separator");
    /**
     * Static, so the unit label is shared by every zone, and changing it for one zone changes it
     * for all.
     */
    // La classe DM_Zone utilise dans sa totalité le système d'unités défini dans cette variable :
    static String unit = "MJ"; 

	/**Données de bases	 **/
	DM_SRE dm_sre ;
	/**
	 * Set once through setPrtSIA. Until then cleanS turns every text into "-", so FOP element
	 * names print as a dash.
	 */
	PrtSIA prtSIA;
	/**
	 * db_zone and dmdata have no initializer and stay null until assigned.
	 */
	//|*  DECLARATION  *|
	DB_Zone					db_zone;
	/**
	 * Zone rows from DB_Zone.getZoneData, keyed by the zone id as a decimal string, e.g. "3" for
	 * id_z 3. getSize reports how many rows it holds.
	 */
	Map<String, Object[]> 	dmdata;
	/**
	 * Columns read and written in this class: 0 USR, 1 AFP, 2 SRE, 3 SRE0, 4 NOM_Z, 5 REM_Z, 6 CT,
	 * 7 TI, 8 TC, 9 NOC, 11 TOC, 12 QEJ, 14 Nai0, 15 Nai1, 16 Vrec, 18 TH1, 19 TH2, 22 Fg1_Z, 23
	 * Fg2_Z, 24 dTI and 25 the nv,fv string. It stays null when the zone id has no row, and the
	 * setters that write it need it loaded.
	 */
	Object[]				selectedRow; // values from the DB
	
	/**
	 * Every String in this list starts null, not empty.
	 */
	//les parois
	String					resumTxt, envelTxt,	NOM_Z, REM_Z;  //le résumé d'une zone
	/**
	 * SRE is the divisor of every per-area figure in the reports and getters, so while it is 0
	 * those results come out infinite or NaN under double arithmetic. SRE0 drives ventilation,
	 * thermal capacity and the internal gains instead.
	 */
	double					SRE,SRE0 	= 0; //la surface de référence
	/**
	 * AFP is the usage category, 1 to 12. The tables use AFP - 1 as column index, so category 1
	 * picks the first column.
	 */
	int 					AFP			= 1,
							TCT			= 0;
	/**
	 * Thermal capacity per m². setCT takes it from CT_data by category, and getCT falls back to
	 * category 3 when the value is exactly 0.
	 */
	double					CT 			= 0;
	/**
	 * Floor rate in getEffAirFlow: the effective rate is QINF plus a reduced share of the part
	 * above it. It therefore stays at or above 0.15 as long as the table rate is at least 0.15, nv
	 * is at most 1 and fv is positive.
	 */
	public static final double QINF		= 0.15;
	/**
	 * With 0 the usage getters return SIA table values. Any other value makes them read the
	 * matching row column, falling back to the table when no row is loaded. insertIntoTable stores
	 * the user values only when USR is exactly 1.
	 */
	int 					USR; //is there an user defined value 0=no 1=yes
	
	/**1) Données modifiables	 **/
	double					TI,
							dTI,
							TC,
							Nai1,
							Nai0,	
							Nai,
							Vrec,
							QEJ,
							Fe,
							NOC,
							TOC,
							PP,
							TH1,
							TH2,
							THV	= 25;

	/**
	 * Read from row columns 22 and 23, each 0.8 without a row. Both getCalcZone and calculate
	 * multiply the monthly utilisation factor by them, but only in modes 1 and 3: 0.8 × 0.8 turns
	 * a factor of 0.90 into 0.576.
	 */
	double 					Fg1_Z,
							Fg2_Z;
	/**2) Synthèse **/
	double 					sumQT,
							sumQTr,
							sumQTw,
							sumQTf,
							sumQTpr,
							sumQTpm,
							sumQTpf,
							sumQV,
							sumQVeff,
							sumQL,
							sumQLeff,
							sumQS,
							sumQSF,
							sumQE,
							sumQEF,
							sumQP,
							sumQPF,
							sumQG,
							sumQUG,
							sumQUGeff,
							//attributs calculés pour le bilan d'une zone
							sumQH,
							sumQHeff,
							sumHT,
							sumHV,
							sumHVeff,
							sumHZ,
							sumHZeff,
							TAUc,
							TAUceff,
							sumAP,
							sumLPthl;

	/**
	 * Reset to false at the start of the element loop in getCalcZone, then raised when any element
	 * reports a CH_E above -1.
	 */
	boolean					CHflag = false; // true si la ZD est concernee par le chauffage

	/**3) Calcul réglage **/
	double 					fC, 
							CHli,
							CHci;

	/**4 bilan **/
	double[]				QT   = new double[12], //la somme des déperditions aux 12 mois
							//douze mois
							QTr  = new double[12], //la somme des déperditions au terre-plein pour 12 mois
							//douze mois
							QTw  = new double[12], //la somme des déperditions locaux non chauffés pour 12 mois
							//douze mois
							QTf  = new double[12], //la somme des déperditions terrain pour 12 mois
							//douze mois
							QTpr = new double[12], //la somme des déperditions ponts thermiques au terre-plein pour 12 mois
							//douze mois
							QTpm = new double[12], //la somme des déperditions ponts thermiques vers locaux non chauffés pour 12 mois
							//douze mois
							QTpf = new double[12], //la somme des déperditions  ponts thermiques terrain pour 12 mois
							//douze mois
							QV   = new double[12], //la somme des déperditions de ventilation aux 12 mois
							//douze mois
							QVeff= new double[12], //la somme des déperditions de ventilation aux 12 mois (avec débits effectifs)
							//douze mois
							QL   = new double[12], //les déperditions aux 12 mois
							QLeff= new double[12], //les déperditions aux 12 mois avec débits effectifs
							QE   = new double[12], //les apports internes
							QP   = new double[12], //les apports processus
							QS   = new double[12], //les apports solaires
							QG   = new double[12], //les apports gratuits
							FAP  = new double[12], //facteur d'utilisation des apports
							FAPeff = new double[12], //facteur d'utilisation des apports  ( à débits effectifs)
							QUG  = new double[12], //les apports utilisés
							QUGeff= new double[12], //les apports utilisés à débit effectifs
							QH   = new double[12], //les besoins pour la zone (énergie finale)
							QHeff= new double[12]; //les besoins pour la zone (énergie finale) à débit effectifs
 
	/** Variables SIA **/
	double[]				CT_data = Ecad2007.getIntCalcmod()<7?new double[] {0.,0.05,0.1,.3,.5,1.} : new double[] {0.,0.01,0.03,.08,.15,.3};
	/**
	 * Area table behind the envelope summary. Columns 0, 1 and 2 hold roofs (typeF 1 or 2),
	 * facades (typeF 4) and floors (typeF 8), and column 3 the total. Rows: 0 against outside
	 * (typeV 1); 1 and 2 against unheated (typeV 2 or 4), plain and times b; 3 and 4 against
	 * ground (typeV 64), plain and times b; 5 against heated (typeV 8, 16, 32); 6 the sum of rows
	 * 0, 1, 3, 5; 7 the sum of rows 0, 2, 4.
	 */
	double[][]				resSIA_T2 = new double[8][4];
	/**
	 * SRE detail rows from DM_SRE, null when b_sre is set. Row 0 is skipped, a row counts when
	 * entry 0 is not null, and entries 1, 2 and 3 are printed as name, area and height.
	 */
	String[][] 		array;
	/**
	 * These form arrays are raw Map types and start null.
	 */
	//FormTables
	Map[]			formT11;
	/**
	 * Filled at the end of getCalcZone with one map per element: typeC 1 goes to formT11, 2 to
	 * formT12, 4 to formT2 and 8 to formT3. Elements with any other typeC appear in none of them.
	 */
	Map[]			formT12;
	Map[]			formT2;
	Map[]			formT3;

	/**
	 * Each of these four string arrays has 100 slots, all null at first; an index of 100 or more
	 * throws ArrayIndexOutOfBoundsException.
	 */
	// Lists
	String[]				pgr = new String[100], // Html version
							fop = new String[100], // Fop version
							pgrE = new String[100], // Html version
							fopE = new String[100]; // Fop version
							 
	/**Textes et traductions **/
	//Traductions
	//Pour bilan thermique
	String
    txt_bilan_tit		= "BILAN THERMIQUE",
    txt_bilan_mod0		= "En832",
    txt_bilan_mod1		= "380/1:2001-neuf",
    txt_bilan_mod2		= "380/1:2007-neuf", 
	txt_bilan_mod3		= "380/1:2001-rénovation",
    txt_bilan_mod4		= "380/1:2007-rénovation",
    txt_bilan_mod5		= "380/1:2009-neuf",
    txt_bilan_mod6		= "380/1:2009-rénovation",
    txt_bilan_mod7		= "380/1:2016-neuf",
    txt_bilan_mod8		= "380/1:2016-rénovation",
    
    txt_calcmod			= "Mode de calcul:", 
    
    //libelles des types de zone (AFP)
    txt_jccb1			= "I Habitat collectif",
    txt_jccb2			= "II Habitat individuel",
    txt_jccb3			= "III Administration",
    txt_jccb4			= "IV École",
    txt_jccb5			= "V Commerces",
    txt_jccb6			= "VI Restauration",
    txt_jccb7			= "VII Lieux de rassemblement",
    txt_jccb8			= "VIII Hôpitaux",
    txt_jccb9			= "IX Industrie",
    txt_jccb10			= "X Dépôts",
    txt_jccb11			= "XI Installations sportives",
    txt_jccb12			= "XII Piscines couvertes",
   
    txt_travauxType		= "Type de travaux:",
    txt_description_tit	= "DESCRIPTION DU BÂTIMENT",
    txt_affectation		= "Affectation principale:",
    txt_alt_projet		= "Altitude du projet:",
    txt_alt_projetU		= "m/mer",
    txt_SRE0			= "Surface brute de plancher chauffé:",
    txt_SRE				= "Surface de référence énergétique:",
    txt_sre_tit			= "SURFACE DE RÉFÉRENCE ÉNERGÉTIQUE - SRE",
	txt_sre_tit2		= "calcul détaillé",
	txt_sre_nom			= "Libellé",
	
    txt_climat_tit		= "DONNÉES CLIMATIQUES",
    txt_climat_tit2		= "(selon SIA)",
    txt_climat_station	= "Station de mesure:",
    txt_climat_alt		= "Altitude station:",
    txt_climat_Tmoy_a	= "Température moyenne annuelle:",
    txt_climat_mois		= "Mois",
    txt_climat_Tmoy_m	= "Température moyenne mensuelle",
    txt_climat_Gh_m		= "Rayonnement global horizontal",
    
	txt_horizon_tit		= "HORIZON LOINTAIN",
	txt_horizon_tit2	= "(facteurs de réduction Fs1)",
	txt_hor_0			= "Horizontal",
	txt_hor_1			= "N ",
	txt_hor_2			= "NE",
	txt_hor_3			= "E ",
	txt_hor_4			= "SE",
	txt_hor_5			= "S ",
	txt_hor_6			= "SW",
	txt_hor_7			= "W ",
	txt_hor_8			= "NW",
	txt_hor_NNE			= "NNE",	
	txt_hor_ENE			= "ENE",	
	txt_hor_ESE			= "ESE",	
	txt_hor_SSE			= "SSE",	
	txt_hor_SSW			= "SSW",	
	txt_hor_WSW			= "WSW",	
	txt_hor_WNW			= "WNW",	
	txt_hor_NNW			= "NNW",
    
    txt_valeurs_tit		= "CONDITIONS NORMALES D'UTILISATION",
    txt_valeurs_tit2	=	"(valeurs modifiées par l'utilisateur:",
	txt_valeurs_tit3	=	"[0 = SIA, 1 = user])",
    txt_valeurs_TI		= "Température intérieure:",
    txt_valeurs_NOC		= "Surface par occupant:",
    txt_valeurs_TOC		= "Durée de présence des occupants:",
    txt_valeurs_PP		= "Flux de chaleur par occupant:",
    txt_valeurs_QEJ		= "Indice de consommation d'électricité:",
    txt_valeurs_Fe		= "Facteur de réduction des apports électriques:",
    txt_valeurs_Nai1	= "Taux de renouvellement d'air thermiquement actif pendant occupation:",
    txt_valeurs_Nai0	= "Taux de renouvellement d'air thermiquement actif hors occupation:",
    txt_valeurs_Vrec	= "Taux de récupération de chaleur sur l'air viciée:",
    
    txt_special_tit		= "SAISIES SPÉCIALES",
    txt_special_CT		= "Capacité thermique:",
    txt_special_Fg1		= "Facteur de réduction régulation:",
    txt_special_dTI		= "Majoration de température régulation:",
    txt_special_TH1		= "Température de distribution radiateurs:",
    txt_special_TH2		= "Température de distribution chauffage surfacique (sol):",
    
    txt_moischauf_tit	= "MOIS DE CHAUFFAGE PRIS EN COMPTE POUR LE CALCUL",
    txt_moischauf_tit2	= "(1 = oui ; 0 = non)",
    
    txt_detailE_tit		= "DESCRIPTION DETAILLÉE DE L'ENVELOPPE",
	txt_detailE_nom		= "Libellé",
	txt_detailQuant		= "Quantité",
	txt_detailLegende	= "LEGENDE",
	txt_detailLegende0	= "<tr><td>Quant</td><td>quantité (m&#178;, ml ou pièces)</td></tr>"+
			"<tr><td>b</td><td>facteur de réduction b</td></tr>"+
			"<tr><td>U</td><td>valeur U (coefficient de transmission thermique)</td></tr>"+
			"<tr><td>H</td><td>facteur de perte (H = Quant x U x b)</td></tr>"+
			"<tr><td>g</td><td>coefficient g du verre (pour rayonnement perpendiculaire au plan du verre)</td></tr>"+
			"<tr><td>Ff</td><td>fraction de cadre de la fenêtre (frame)</td></tr>"+
			"<tr><td>Fc</td><td>facteur de voilage de la fenêtre (curtain)</td></tr>"+
			"<tr><td>Fs1</td><td>facteur d'ombrage horizon lointain (shade)</td></tr>"+
			"<tr><td>Fs2</td><td>facteur d'ombrage avant toit</td></tr>",
	txt_detailLegende1	="<tr><td>Fs3</td><td>facteur d'ombrage écrans latéraux</td></tr>"+
			"<tr><td>Code</td><td>code SIA selon Anforderungsprofil</td></tr>"+
			"<tr><td>Uli380</td><td>valeur U limite selon SIA 380/1</td></tr>"+
			"<tr><td>Uta380</td><td>valeur U cible selon SIA 380/1 (target)</td></tr>"+
			"<tr><td>Uli180</td><td>valeur U limite selon SIA 180</td></tr>"+
			"<tr><td>ok?</td><td>remplit les exigences = :-)</td></tr>"+
			"<tr><td>Qt</td><td>pertes de chaleur par transmission</td></tr>"+
			"<tr><td>Qv</td><td>apports solaires bruts</td></tr>"+
			"<tr><td>Inc</td><td>inclinaison (0 = horizontal; 90 = vertical)</td></tr>"+
			"<tr><td>Az</td><td>orientation (0 = nord, 90 = est; 180 = sud; 270 = ouest)</td></tr>",
	txt_detailRemarque	= "REMARQUES",
	txt_detailRemarque0	= "<tr><td>*h</td><td>élément opaque avec couche chauffante (chauffage au sol)</td></tr>"+
			"<tr><td>*r</td><td>élément translucide devant radiateur</td></tr>"+
			"<tr><td>*S</td><td>caisson de store</td></tr>"+
			"<tr><td>*T</td><td>élément contre un espace voisin ou le terrain</td></tr>"+
			"<tr><td>*TWD</td><td>élément d'enveloppe intégrant une isolation translucide</td></tr>", 
    
    txt_resumeF_tit		= "RESUMÉ ENVELOPPE",
    txt_resumeF_list0	= "Toiture",
    txt_resumeF_list1	= "Façade",
    txt_resumeF_list2	= "Plancher",
    txt_resumeF_situ	= "Situation:",
    txt_resumeF_A		= "A éléments contre extérieur:",
    txt_resumeF_B		= "B éléments contre non-chauffé:",
    txt_resumeF_C		= "C éléments contre non-chauffé x b:",
    txt_resumeF_D		= "D éléments contre terrain:",
    txt_resumeF_E		= "E éléments contre terrain x b:",
    txt_resumeF_F		= "F éléments contre chauffé:",
    txt_resumeF_T1		= "Total A + B + D + F:",
    txt_resumeF_T2		= "Total A + C + E:",
    
    txt_bilanM_tit		= "BILAN THERMIQUE MENSUEL",
	txt_bilanM_mois		= "Mois",
	txt_bilanM_total	= "Total",
	txt_bilanM_total_pertes[]	= {"Total","pertes"},
	txt_apport_gratuits_bruts	= "Apports \"gratuits\" bruts",
	txt_apports			= "Apports",
	txt_demandes		= "Demandes",
    
	txt_bilanA_tit		= "BILAN THERMIQUE ANNUEL",
    txt_bilanA_tit2		= "PERTES DE CHALEUR",
    txt_bilanA_tit3		= "APPORTS DE CHALEUR",
    txt_bilanA_tit4		= "DEMANDE DE CHALEUR CHAUFFAGE",
    txt_bilanA_tit5		= "PUISSANCE DE CHAUFFAGE (estimation)",
    txt_bilanA_TMin		= "Température minimale",
    txt_bilanA_PMax		= "Puissance thermique maximale requise",
    txt_bilanA_QT		= "...par transmission QT =",
    txt_bilanA_QV		= "...par renouvellement d'air QV =",
    txt_bilanA_QL		= "Total des pertes QL = QT + QV =",
    txt_bilanA_QiE		= "Apports électriques bruts QiE =",
    txt_bilanA_QiP		= "Apports occupants bruts QiP =",
    txt_bilanA_QiS		= "Apports solaires bruts QiS =",
    txt_bilanA_QG		= "Total des apports de chaleur Qg = (QiE + QiP + Qs) =",
    txt_bilanA_FAP		= "Taux d'utilisation des apports ng =",
    txt_bilanA_QUG		= "Apports de chaleur utiles Qug = ng*Qg =",
    txt_bilanA_QH		= "Qh = QL - Qug =",
    txt_bilanA_QH2		= "Qh =",
    
    txt_limite_tit		= "VALEURS LIMITES SELON SIA 380/1",
    txt_limite_AP		= "Surface d'enveloppe pondérée Ap =",
    txt_limite_APS		= "Facteur d'enveloppe Ap/SRE =",
    txt_limite_TEm		= "Température annuelle moyenne  =",
    txt_limite_fC		= "facteur de climat = ",
    txt_limite_Chli0	= " - valeur de base =",
    txt_limite_dCHli	= " - valeur complémentaire =",
    txt_limite_Chli		= "Qh limite =",
    txt_limite_Chci		= "Qh cible =",
    
	txt_kbob_titre		= "Bilan écologique (KBOB)",
	txt_kbob_nom		= "Nom",
	txt_kbob_volume		= "Volume",
	txt_kbob_masse		= "Masse",
	txt_kbob_total		= "Total",
	txt_kbob_ubp		= "&Eacute;copoints",
	txt_kbob_nre		= "&Eacute;nergie grise non renouvelable",
	txt_kbob_co2		= "Emission de gaz à effet de serre",

    txt_vnd				= "Valeur non disponible";
    /**
     * Translation maps from Ecad2007, keyed by text code. Each value is an array of translations
     * indexed by the language code lan. They stay empty until jbInit gets past its row and mode
     * checks.
     */
    TreeMap<String,String[]> tm_trad = new TreeMap<String,String[]>();
    TreeMap<String,String[]> tm_trad_kbob = new TreeMap<String,String[]>();
   
    /* DEBUT TRADUCTION 	 **/
	//langue		
	protected int lan = Ecad2007.getCodeLan();

    // Loads the zone row, its usage values and the translated texts
    private void jbInit() {
        // The order matters. The row must be found first. AFP must be set before the table
        // getters, which index by AFP - 1. The translation maps must be loaded before the
        // getCodeLan calls. The constructors call this, and so does setUnits(int, true), which
        // rebuilds DB_Zone and rereads everything, dropping unsaved field values.
        Globals.println("DM_Zone.jbInit id_z: " + id_z);
        // A new DB_Zone is built on every call, so updateTable and insertIntoTable always go
        // through the one made by the last jbInit.
        db_zone = new DB_Zone(ID_B, id_z);
        dmdata = db_zone.getZoneData();
        // A fresh DM_Element is registered before the row checks, so it exists even when this
        // method returns early. getCalcZone and calculate fetch it back from Ecad2007 by id_z.
        Ecad2007.setDM_Element(id_z, new DM_Element(id_z));
        selectedRow = dmdata.get(Integer.toString(id_z));
        // Without a row, or with calculation mode -1 on the next line, the method stops here. The
        // numeric fields keep their defaults and every label keeps its French initializer, because
        // no translation gets loaded.
        if (selectedRow == null) return;
        if (Ecad2007.getIntCalcmod()==-1) return;
        USR = Globals.getIntValue(selectedRow[0]);
        // Passes 1 as the fallback category for the AFP column.
        AFP = Globals.getIntValue(selectedRow[1],1);
        // Without b_sre, DM_SRE sums the areas for the current mode and its detail rows are kept
        // for the report. With b_sre, the areas come from row columns 2 and 3 and the detail table
        // stays empty.
        if (!b_sre) {
            dm_sre = new DM_SRE(id_z);
            SRE = dm_sre.getSREtot(Ecad2007.getIntCalcmod());
            SRE0 = dm_sre.getSRE0tot();
            array = dm_sre.getSREDataArray();
        }
        else {
            SRE = Globals.getDoubleValue(selectedRow[2]);
            SRE0  = Globals.getDoubleValue(selectedRow[3]);
            array = null;
        }
        NOM_Z = (String)selectedRow[4];
        REM_Z = (String)selectedRow[5];
        CT = Globals.getDoubleValue(selectedRow[6]);
        // Each getter below chooses between table and row by USR and reads the AFP set above.
        // getTI also assigns the field TI as a side effect.
        TI = getTI(USR);
        TC = getTC(USR);
        NOC = getNOC(USR);
        // PP and Fe are always table values, so USR never reaches them. setAFP recomputes both
        // when the category changes.
        PP = getPP();
        TOC = getTOC(USR);
        QEJ = getQEJ(USR);
        Fe = getFe();
        Nai0 = getNai0(USR);
        Nai1 = getNai1(USR);
        Vrec = getVrec(USR);
        // TH1, TH2, Fg1_Z, Fg2_Z and dTI come from the row whatever USR says. dTI is forced to 0
        // in modes 0, 1 and 3.
        TH1  = getTH1();
        TH2  = getTH2();
        Fg1_Z = getFg1_Z();
        Fg2_Z = getFg2_Z();
        dTI = getdTI_Z();
        // From here each label is replaced by its translation. A code missing from the map makes
        // getCodeLan return null, and that null then replaces the French default.
        tm_trad = Ecad2007.getTraduction_SIA("resume").getTreeMap();
        tm_trad_kbob = Ecad2007.getTraduction_SIA("kbob").getTreeMap();
        txt_bilan_tit = getCodeLan("txt_bilan_tit");
        txt_bilan_mod0 = getCodeLan("txt_bilan_mod0");
        txt_bilan_mod1 = getCodeLan("txt_bilan_mod1");
        txt_bilan_mod2 = getCodeLan("txt_bilan_mod2");
        txt_bilan_mod3 = getCodeLan("txt_bilan_mod3");
        txt_bilan_mod4 = getCodeLan("txt_bilan_mod4");
        txt_bilan_mod5 = getCodeLan("txt_bilan_mod5");
        txt_bilan_mod6 = getCodeLan("txt_bilan_mod6");
        txt_bilan_mod7 = getCodeLan("txt_bilan_mod7");
        txt_bilan_mod8 = getCodeLan("txt_bilan_mod8");
        txt_calcmod = getCodeLan("txt_calcmod");
        txt_jccb1 = getCodeLan("txt_jccb1");
        txt_jccb2 = getCodeLan("txt_jccb2");
        txt_jccb3 = getCodeLan("txt_jccb3");
        txt_jccb4 = getCodeLan("txt_jccb4");
        txt_jccb5 = getCodeLan("txt_jccb5");
        txt_jccb6 = getCodeLan("txt_jccb6");
        txt_jccb7 = getCodeLan("txt_jccb7");
        txt_jccb8 = getCodeLan("txt_jccb8");
        txt_jccb9 = getCodeLan("txt_jccb9");
        txt_jccb10 = getCodeLan("txt_jccb10");
        txt_jccb11 = getCodeLan("txt_jccb11");
        txt_jccb12 = getCodeLan("txt_jccb12");
        txt_travauxType = getCodeLan("txt_travauxType");
        txt_description_tit = getCodeLan("txt_description_tit");
        txt_affectation = getCodeLan("txt_affectation");
        txt_alt_projet= getCodeLan("txt_alt_projet");
        txt_alt_projetU = getCodeLan("txt_alt_projetU");
        txt_SRE0 = getCodeLan("txt_SRE0");
        txt_SRE = getCodeLan("txt_SRE");
        txt_sre_tit    = getCodeLan("txt_sre_tit");
        txt_sre_tit2 = getCodeLan("txt_sre_tit2");
        txt_sre_nom = getCodeLan("txt_sre_nom");
        txt_climat_tit = getCodeLan("txt_climat_tit");
        txt_climat_tit2 = getCodeLan("txt_climat_tit2");
        txt_climat_station = getCodeLan("txt_climat_station");
        txt_climat_alt = getCodeLan("txt_climat_alt");
        txt_climat_Tmoy_a = getCodeLan("txt_climat_Tmoy_a");
        txt_climat_mois = getCodeLan("txt_climat_mois");
        txt_climat_Tmoy_m = getCodeLan("txt_climat_Tmoy_m");
        txt_climat_Gh_m = getCodeLan("txt_climat_Gh_m");
        txt_horizon_tit = getCodeLan("txt_horizon_tit");
        txt_horizon_tit2 = getCodeLan("txt_horizon_tit2");
        txt_hor_0 = getCodeLan("txt_hor_0");
        txt_hor_1 = getCodeLan("txt_hor_1");
        txt_hor_2 = getCodeLan("txt_hor_2");
        txt_hor_3 = getCodeLan("txt_hor_3");
        txt_hor_4 = getCodeLan("txt_hor_4");
        txt_hor_5 = getCodeLan("txt_hor_5");
        txt_hor_6 = getCodeLan("txt_hor_6");
        txt_hor_7 = getCodeLan("txt_hor_7");
        txt_hor_8 = getCodeLan("txt_hor_8");
        // The intermediate directions are built from the translated cardinal labels rather than
        // looked up. With the default labels "N " and "E ", NNE becomes "N N E ", spaces included.
        txt_hor_NNE = String.format("%s%s%s", txt_hor_1,txt_hor_1,txt_hor_3);
        txt_hor_ENE = String.format("%s%s%s", txt_hor_3,txt_hor_1,txt_hor_3);
        txt_hor_ESE = String.format("%s%s%s", txt_hor_3,txt_hor_5,txt_hor_3);
        txt_hor_SSE = String.format("%s%s%s", txt_hor_5,txt_hor_5,txt_hor_3);
        txt_hor_SSW = String.format("%s%s%s", txt_hor_5,txt_hor_5,txt_hor_7);
        txt_hor_WSW = String.format("%s%s%s", txt_hor_7,txt_hor_5,txt_hor_7);
        txt_hor_WNW = String.format("%s%s%s", txt_hor_7,txt_hor_1,txt_hor_7);
        txt_hor_NNW = String.format("%s%s%s", txt_hor_1,txt_hor_1,txt_hor_7);
        txt_valeurs_tit = getCodeLan("txt_valeurs_tit");
        txt_valeurs_tit2 = getCodeLan("txt_valeurs_tit2");
        txt_valeurs_tit3 = getCodeLan("txt_valeurs_tit3");
        txt_valeurs_TI = getCodeLan("txt_valeurs_TI");
        txt_valeurs_NOC = getCodeLan("txt_valeurs_NOC");
        txt_valeurs_TOC = getCodeLan("txt_valeurs_TOC");
        txt_valeurs_PP = getCodeLan("txt_valeurs_PP");
        txt_valeurs_QEJ = getCodeLan("txt_valeurs_QEJ");
        txt_valeurs_Fe = getCodeLan("txt_valeurs_Fe");
        txt_valeurs_Nai1 = getCodeLan("txt_valeurs_Nai1");
        txt_valeurs_Nai0 = getCodeLan("txt_valeurs_Nai0");
        txt_valeurs_Vrec = getCodeLan("txt_valeurs_Vrec");
        txt_special_tit = getCodeLan("txt_special_tit");
        txt_special_CT = getCodeLan("txt_special_CT");
        txt_special_Fg1 = getCodeLan("txt_special_Fg1");
        txt_special_dTI = getCodeLan("txt_special_dTI");
        txt_special_TH1 = getCodeLan("txt_special_TH1");
        txt_special_TH2 = getCodeLan("txt_special_TH2");
        txt_moischauf_tit = getCodeLan("txt_moischauf_tit");
        txt_moischauf_tit2 = getCodeLan("txt_moischauf_tit2");
        txt_detailE_tit = getCodeLan("txt_detailE_tit");
        txt_detailE_nom = getCodeLan("txt_detailE_nom");
        txt_detailQuant = getCodeLan("txt_detailQuant");
        txt_detailLegende = getCodeLan("txt_detailLegende");
        txt_detailLegende0 = getCodeLan("txt_detailLegende0");
        txt_detailLegende1 = getCodeLan("txt_detailLegende1");
        txt_detailRemarque = getCodeLan("txt_detailRemarque");
        txt_detailRemarque0 = getCodeLan("txt_detailRemarque0");
        txt_resumeF_tit = getCodeLan("txt_resumeF_tit");
        txt_resumeF_list0 = getCodeLan("txt_resumeF_list0");
        txt_resumeF_list1 = getCodeLan("txt_resumeF_list1");
        txt_resumeF_list2 = getCodeLan("txt_resumeF_list2");
        txt_resumeF_situ = getCodeLan("txt_resumeF_situ");
        txt_resumeF_A = getCodeLan("txt_resumeF_A");
        txt_resumeF_B = getCodeLan("txt_resumeF_B");
        txt_resumeF_C = getCodeLan("txt_resumeF_C");
        txt_resumeF_D = getCodeLan("txt_resumeF_D");
        txt_resumeF_E = getCodeLan("txt_resumeF_E");
        txt_resumeF_F = getCodeLan("txt_resumeF_F");
        txt_resumeF_T1 = getCodeLan("txt_resumeF_T1");
        txt_resumeF_T2 = getCodeLan("txt_resumeF_T2");
        txt_bilanM_tit = getCodeLan("txt_bilanM_tit");
        txt_bilanM_mois = getCodeLan("txt_bilanM_mois");
        txt_bilanM_total = getCodeLan("txt_bilanM_total");
        // The total-losses heading is split on spaces. setFop puts word 0 in its first header row
        // and word 1 in the second, so the translation needs at least two words. When there is no
        // translation, the two-word default array stays.
        String tmp = getCodeLan("bilanM_total_pertes");
        if (tmp!=null) txt_bilanM_total_pertes =tmp.split(" ");
        txt_apport_gratuits_bruts = getCodeLan("apports_gratuits_bruts");
        // The gain and demand column headings come from the codes Qug and Qh, not from txt_ codes.
        txt_apports = getCodeLan("Qug");
        txt_demandes = getCodeLan("Qh");

        txt_bilanA_tit = getCodeLan("txt_bilanA_tit");
        txt_bilanA_tit2 = getCodeLan("txt_bilanA_tit2");
        txt_bilanA_tit3 = getCodeLan("txt_bilanA_tit3");
        txt_bilanA_tit4 = getCodeLan("txt_bilanA_tit4");
        txt_bilanA_tit5 = getCodeLan("txt_bilanA_tit5");
        txt_bilanA_TMin = getCodeLan("txt_bilanA_TMin");
        txt_bilanA_PMax = getCodeLan("txt_bilanA_PMax");
        txt_bilanA_QT = getCodeLan("txt_bilanA_QT");
        txt_bilanA_QV = getCodeLan("txt_bilanA_QV");
        txt_bilanA_QL = getCodeLan("txt_bilanA_QL");
        // The symbols are appended after the translated text, so the formula marker reads the same
        // in every language. The defaults above already hold them but are replaced as a whole.
        txt_bilanA_QiE = getCodeLan("txt_bilanA_QiE") + " QiE =";
        txt_bilanA_QiP = getCodeLan("txt_bilanA_QiP") + " QiP =";
        txt_bilanA_QiS = getCodeLan("txt_bilanA_QiS") + " QiS =";
        txt_bilanA_QG = getCodeLan("txt_bilanA_QG");
        txt_bilanA_FAP = getCodeLan("txt_bilanA_FAP") + " ng =";
        txt_bilanA_QUG = getCodeLan("txt_bilanA_QUG")+ " Qug = ng x Qg =";
        txt_bilanA_QH = getCodeLan("txt_bilanA_QH");
        txt_bilanA_QH2 = getCodeLan("txt_bilanA_QH2");

        txt_limite_tit = getCodeLan("txt_limite_tit");
        txt_limite_AP = getCodeLan("txt_limite_AP");
        txt_limite_APS = getCodeLan("txt_limite_APS");
        txt_limite_TEm = getCodeLan("txt_limite_TEm");
        txt_limite_fC = getCodeLan("txt_limite_fC");
        txt_limite_Chli0 = getCodeLan("txt_limite_Chli0");
        txt_limite_dCHli = getCodeLan("txt_limite_dCHli");
        txt_limite_Chli = getCodeLan("txt_limite_Chli");
        txt_limite_Chci = getCodeLan("txt_limite_Chci");
        
        // The KBOB labels are read from the kbob group map, whose codes start with $_.
        txt_kbob_titre = getCodeLan("$_title","kbob");
        txt_kbob_nom = getCodeLan("$_nom","kbob");
        txt_kbob_volume = getCodeLan("$_volume","kbob");
        txt_kbob_masse = getCodeLan("$_masse","kbob");
        txt_kbob_total = getCodeLan("$_total","kbob");
        txt_kbob_ubp = getCodeLan("$_ubp","kbob");
        txt_kbob_nre = getCodeLan("$_nre","kbob");
        txt_kbob_co2 = getCodeLan("$_co2","kbob");
        // This one label comes from the general translation set "gen" rather than from the SIA
        // maps.
        txt_vnd = Ecad2007.getTraduction("gen").getCodeLan("vnd");
    }

//|*  OUTILS  *|
    public String getCodeLan(String code) {
        // A null group selects the resume map.
        return getCodeLan(code,null);
    }

    /**
     * Returns null both when the group is neither null nor kbob and when the code is missing, and
     * callers assign that null straight into label fields. The found array is indexed by lan, so
     * every entry needs a slot for the active language.
     */
    public String getCodeLan(String code,String group) {
        String res="";
        String[] string = null;
        if (group==null) {
            string = tm_trad.get(code);
        }
        else if (group.equals("kbob")) {
            string = tm_trad_kbob.get(code);
        }
        if (string==null) return null;
        res = string[lan];
        // The pattern matches a backslash followed by the letter n in the stored text and turns it
        // into a real newline.
        if (res!=null) res = res.replaceAll("\\\\n","\n");
        return res;
    }

//|*  PUBLIC  *|
    public void getCalcZone() {
        // Passes 1, which replaces hf entirely. FOP and graph bits set earlier are cleared, and
        // only the HTML parts are built.
        getCalcZone(1);
    }

  // Procedures
  public void getCalcZone(int flag) {
    // The sections run in a fixed order, each guarded by hf bits: title, building description, SRE
    // detail, climate, horizon factors, usage values, special inputs and heating months, then the
    // element loop, envelope groups, envelope summary, monthly balance, annual balance and limits.
    // The element loop must finish before the balance, which needs QT, QS, sumHT and sumAP. The
    // balance must finish before setFop, getRQH and the annual getters are read.
    String txt = "";
    String txtE = "";
    String txtR = "";
    String[] txtTPhtm = { "", "", "", "", "", "", "", "", "" };
    String[] txtTPfop = { "", "", "", "", "", "", "", "", "" };
    double[] A_TP = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    // The 100-slot arrays group facades by the ID_F each element reports, so facade ids must stay
    // below 100. The nine-slot arrays above group other elements by typeF, and slots 1, 2 and 8
    // are the ones printed.
    String[] listEhtm = new String[100];
    String[] listEfop = new String[100];
    String[] txtF = new String[100];
    double[] A_F = new double[100];
    int calcMod = Ecad2007.getIntCalcmod();
    // Clears the facade buffers for this call and every FOP element slot. pgr, fop and pgrE are
    // not cleared, so a slot that the current flags skip keeps the text from an earlier call.
    for (int ii = 0; ii < 100; ii++) {
      listEhtm[ii] = "";
      listEfop[ii] = "";
      txtF[ii] = "";
      A_F[ii] = 0;
      fopE[ii] = "";
    }

    resumTxt = ""; // Used to store all resume text

    envelTxt = ""; // Used to store all envelope text
    // One list per typeC for the form tables. They are turned into arrays once all elements are
    // seen.
    ArrayList al_t11 = new ArrayList(20);
    ArrayList al_t12 = new ArrayList(20);
    ArrayList al_t2 = new ArrayList(20);
    ArrayList al_t3 = new ArrayList(20);

    // The annual sums and the area table are reset on each call so that repeated calls do not
    // pile up.
    resSIA_T2 = new double[8][4];
    sumQT = 0;
    sumQTr = 0;
    sumQTw = 0;
    sumQTf = 0;
    sumQTpr = 0;
    sumQTpm = 0;
    sumQTpf = 0;
    sumQV = 0;
    sumQVeff = 0;
    sumQL = 0;
    sumQLeff = 0;
    sumQS = 0;
    sumQSF = 0;
    sumQE = 0;
    sumQEF = 0;
    sumQP = 0;
    sumQPF = 0;
    sumQG = 0;
    sumQUG = 0;
    sumQUGeff = 0;
    sumQH = 0;
    sumQHeff = 0;

    String NOM_E = "";
    int ID_E = 0;
    String ID_C = "";
    int ID_F = 0;
    double b_E = 0;
    double A_E = 0;
    double Ar_E = 0;
    int CH_E = 0;
    int BL_E = 0;
    double Tch_E = 0;
    double Dch_E = 0;
    double U_E = 0;
    double EpI_E = 0;
    double G_C = 0;
    double FF_C = 0;
    double FC_C = 0;
    int OK_E = 0;
    double AZ_E = 0;
    double INC_E = 0;
    double Fs1 = 0;
    double Fs2_E = 0;
    double Fs3_E = 0;
    // QT and QS are reallocated rather than zeroed, so an array a caller obtained earlier through
    // getQtM or getQsM no longer changes with later runs.
    QT = new double[12];
    QS = new double[12];

    String txt0 = "";
    String txt1 = "";
    String txt2 = "";
    String txt3 = "";
    String txt4 = "";
    String txt5 = "";
    String txt6 = "";
    String txt7 = "";
    String txt8 = "";
    // Opening tag of a right-aligned HTML cell, placed before every numeric value in the HTML
    // tables.
    String ar = "<td style=\"text-align: right;\">";

    String[] colWidth = new String[30];
    String[][] tabColour = new String[30][30];
    String[][] tabContent = new String[30][30];

    // Only a positive flag replaces hf. A value of 0 or less keeps whatever setHtmlOrFop or
    // addFlag set.
    if (flag > 0)
      hf = flag;

    // Mode labels indexed by the calculation mode, 0 to 8, which the title rows below require.
    String calcModList[] = { txt_bilan_mod0, txt_bilan_mod1, txt_bilan_mod2, txt_bilan_mod3, txt_bilan_mod4, txt_bilan_mod5, txt_bilan_mod6, txt_bilan_mod7, txt_bilan_mod8 };
    // *****************************************************************************************
    if ((hf & 1) == 1 ) {
      // HTML title block with the mode label and works type. It goes to pgr[0] and opens resumTxt.
      txt = "<span style=\"font-weight: bold;\">" + txt_bilan_tit.toUpperCase() + "</span><br><br>";
      txt = txt + "<table>";

      txt = txt + "<tr><td>" + txt_calcmod + "</td>" + ar + calcModList[Ecad2007.getIntCalcmod()] + "</td></tr>";
      txt = txt + "<tr><td>" + txt_travauxType + "</td>" + ar + Ecad2007.getDM_Pro().getTR_B() + "</td></tr>";
      txt = txt + "</table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[0] = txt;
    }
    Globals.println("DM_Zone id_z: " + id_z);

    if ((hf & 2) == 2) {
      colWidth = new String[] { "8.5", "8.5" };

      tabColour = new String[][] { { "#cccccc", "#eeeeee", }, { "#cccccc", "#eeeeee", } };
      // The FOP row formats TR_B with %d, so it needs an integral value; the HTML row above
      // concatenates it as is.
      tabContent = new String[][] { { txt_calcmod, calcModList[Ecad2007.getIntCalcmod()] }, { txt_travauxType, String.format("%d", Ecad2007.getDM_Pro().getTR_B()), } };
      fop[0] = getFopTitle(1, txt_bilan_tit.toUpperCase()) + getFopTable(colWidth, tabColour, tabContent, "titre");
    }

    // *****************************************************************************************
    if ((hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_description_tit + "</span><br><br>";
      txt = txt + "<table>";

      // Category label from getAFPtxt followed by the raw AFP number, e.g. "[cat SIA 1]".
      txt = txt + "<tr><td>" + txt_affectation + "</td>" + ar + getAFPtxt() + "</td><td>[cat SIA " + AFP + "]</td></tr>";
      txt = txt + "<tr><td>" + txt_alt_projet + "</td>" + ar + Ecad2007.getDM_Met().getALT_M() + "</td><td>[" + txt_alt_projetU + "]</td></tr>";
      // SRE0 is printed without decimals here, but with one decimal in the FOP table below.
      txt = txt + "<tr><td>" + txt_SRE0 + "</td>" + ar + String.format(Globals.FR_CH, "%.0f", SRE0) + "</td><td>[m&#178;]</td></tr>";
      txt = txt + "<tr><td>" + txt_SRE + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", SRE) + "</td><td>[m&#178;]</td></tr>";
      txt = txt + "</table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[1] = txt;
    }
    if ((hf & 2) == 2) {
      colWidth = new String[] { "8.5", "6.0", "2.5" };
      tabColour = new String[][] { { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" } };
      tabContent = new String[][] { { txt_affectation, getAFPtxt(), "[cat SIA " + AFP + "]" }, { txt_alt_projet, String.format(Globals.FR_CH, "%.0f", Ecad2007.getDM_Met().getALT_M()), "[" + txt_alt_projetU + "]" }, { txt_SRE0, String.format(Globals.FR_CH, "%.1f", SRE0), "[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]" }, { txt_SRE, String.format(Globals.FR_CH, "%.1f", SRE), "[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]" } };
      fop[1] = getFopTitle(2, txt_description_tit) + getFopTable(colWidth, tabColour, tabContent, "description du batiment");
    }
    // *****************************************************************************************
    if ((hf & 1) == 1) {
      // The HTML SRE table gets its two header rows now; its data rows are appended inside the
      // shared loop below.
      txt = "<span style=\"font-weight: bold;\">" + txt_sre_tit + "</span> " + txt_sre_tit2 + "<br><br>";
      txt = txt + "<table>";
      txt = txt + "<span style=\"font-weight: bold;\"><tr><td>" + txt_sre_nom + "</td><td>SREo</td><td>H</td><td>SRE</td></tr></span>" ;
      txt = txt + "<tr><td>[nom]</td><td>[m&#178;]</td><td>[m]</td><td>[m&#178;]</td></tr>";
    }
    // cnt counts FOP rows: two header rows and one total row, plus one per detail row with a
    // non-null entry 0. Detail rows at indexes 1 and 3 of a four-row array give cnt 5: headers at
    // 0 and 1, data at 2 and 3, and the total at 4.
    int cnt = 3; 
    if ((hf & 2) == 2 || (hf & 1) == 1) {
      if (array != null) { 
        for (int x = 1; x < array.length; x++) {
          if (array[x][0] != null)
            cnt++;
        }
      }
      // Every cell starts grey. Data rows switch to the lighter colour as they are filled.
      tabContent = new String[cnt][4];
      tabColour = new String[cnt][4];
      colWidth = new String[] { "8.5", "3.0", "3.0", "2.5" };
      for (int x = 0 ; x < cnt ; x++) {
        tabColour[x][0] = "#cccccc";
        tabColour[x][1] = "#cccccc";
        tabColour[x][2] = "#cccccc";
        tabColour[x][3] = "#cccccc";
      }
      tabContent[0][0] = txt_sre_nom; 
      tabContent[0][1] = "SREo"; 
      tabContent[0][2] = "H"; 
      tabContent[0][3] = "AE (SRE)"; 
      tabContent[1][0] = "[$]"; 
      tabContent[1][1] = "[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]";
      tabContent[1][2] = "[m]";
      tabContent[1][3] = "[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]";
      // cnt2 starts after the two header rows and only advances for rows with a name in entry 1.
      if (array != null) { 
        int cnt2 = 2; 
        for (int x = 1 ; x < array.length ; x++) {
          if (array[x][0] != null) {
            txt = txt + "<tr><td>" + array[x][1] + "</td>" + ar + array[x][2] + "</td>" + ar + array[x][3] + "</td>" + ar + array[x][2] + "</td></tr>";
            if (array[x][1] != null) { 
              tabContent[cnt2][0] = array[x][1];
              tabContent[cnt2][1] = array[x][2];
              tabContent[cnt2][2] = array[x][3];
              tabContent[cnt2][3] = array[x][2];
              tabColour[cnt2][0] = "#eeeeee";
              tabColour[cnt2][1] = "#eeeeee";
              tabColour[cnt2][2] = "#eeeeee";
              tabColour[cnt2][3] = "#eeeeee";
              cnt2++;
            }
          }
        }
      }
    }
    if ((hf & 1) == 1) {
      txt = txt + "</table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[2] = txt;
    }
    if ((hf & 2) == 2) {
      // The last row holds the total; only its label and SRE columns are set.
      tabContent[cnt-1][0] = "Total";
      tabContent[cnt-1][3] = String.format(Globals.FR_CH, "%.1f", SRE); 
      fop[2] = getFopTitle(3, txt_sre_tit) + getFopTable(colWidth, tabColour, tabContent, "detail surface de reference");
    }
 
    // *****************************************************************************************
    String[] MOIS = Ecad2007.getDM_Met().getNomMois(lan);
    // The month names, day counts, mean temperatures and altitude are read once here and reused by
    // the monthly balance further down.
    int[] J = Ecad2007.getDM_Met().getJ();
    double[] TE = Ecad2007.getDM_Met().getTE();
    double ALT_B = Ecad2007.getDM_Pro().getALT_B();
    
    if ((hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_climat_tit + "</span> " + txt_climat_tit2 + "<br><br>";
      txt = txt + "<table><tbody>";
      txt = txt + "<tr><td>" + txt_climat_station + "</td><td>" + Ecad2007.getDM_Met().getNOM_MET() + "</td></tr>";
      txt = txt + "<tr><td>" + txt_climat_alt + "</td>" + ar + Ecad2007.getDM_Met().getALT_M() + "</td><td>[m]</td></tr>";
      txt = txt + "<tr><td>" + txt_climat_Tmoy_a + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", Ecad2007.getDM_Met().getTEm()) + "</td><td>[\u00B0C]</td></tr>";
      txt = txt + "</tbody></table><br>";
    }
    if ((hf & 2) == 2) {
      colWidth = new String[] { "4.9", "9.6", "2.5" };
      tabContent = new String[][] { { txt_climat_station, Ecad2007.getDM_Met().getNOM_MET(), "[ ]" }, { txt_climat_alt, String.format(Globals.FR_CH, "%.0f", Ecad2007.getDM_Met().getALT_M()), "[m]" }, { txt_climat_Tmoy_a, String.format(Globals.FR_CH, "%.1f", Ecad2007.getDM_Met().getTEm()), "[\u00B0C]" } };
      tabColour = new String[][] { { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" } };
      fop[3] = getFopTitle(4, txt_climat_tit + " " + txt_climat_tit2) + getFopTable(colWidth, tabColour, tabContent, "donnees climatiques");
      colWidth = new String[] { "4.9", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "2.5" };
    }
    // Three rows of 14 cells: label, twelve months and unit. This table is filled even when hf
    // selects neither output.
    tabContent = new String[3][14];
    tabColour = new String[3][14];
    tabContent[0][0] = txt_climat_mois;
    tabContent[1][0] = txt_climat_Tmoy_m;
    tabContent[2][0] = txt_climat_Gh_m;
    tabContent[0][13] = "[ ]";
    tabContent[1][13] = "[\u00B0C]";
    // The radiation unit cell takes HTML-escaped text when bit 1 is set, otherwise FOP superscript
    // markup. Its unit label is MJ or kWh, following the mode.
    if ( (hf & 1) == 1) {
      tabContent[2][13] = "[" + unit + "/m&#178;]";
    } else if ( (hf & 2) == 2) {
      tabContent[2][13] = "[" + unit + "/m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]";
    }
    tabColour[0][0] = "#cccccc"; 
    tabColour[1][0] = "#cccccc"; 
    tabColour[2][0] = "#cccccc"; 
    tabColour[0][13] = "#cccccc"; 
    tabColour[1][13] = "#cccccc"; 
    tabColour[2][13] = "#cccccc"; 
    
    txt0 = "";
    txt1 = "";
    txt2 = "";
    // Each HTML row is built as one string of cells, while FOP columns 1 to 12 receive the month
    // name, the mean temperature to one decimal and the horizontal radiation rounded to a whole
    // number.
    for (int m = 0; m < 12; m++) {
      txt0 = txt0 + Ecad2007.getDM_Met().getNomMois(lan)[m] + "</td><td>";
      txt1 = txt1 + Ecad2007.getDM_Met().getTE()[m] + "</td><td>";
      txt2 = txt2 + String.format(Globals.FR_CH, "%.0f", Ecad2007.getDM_Met().getGs(0, m)) + "</td><td>";
      tabContent[0][m + 1] = Ecad2007.getDM_Met().getNomMois(lan)[m];
      tabContent[1][m + 1] = String.format(Globals.FR_CH, "%.1f", Ecad2007.getDM_Met().getTE()[m]);
      tabContent[2][m + 1] = String.format(Globals.FR_CH, "%.0f", Ecad2007.getDM_Met().getG_E(0.0, 0.0)[m]);
      tabColour[0][m + 1] = "#cccccc"; 
      tabColour[1][m + 1] = "#eeeeee"; 
      tabColour[2][m + 1] = "#eeeeee"; 
    }
    if ((hf & 1) == 1) {
      txt = txt + "<table><tbody>";
      txt = txt + "<tr><td>" + txt_climat_mois + "</td><td>" + txt0 + "</td></tr>";
      txt = txt + "<tr><td>" + txt_climat_Tmoy_m + "</td><td>" + txt1 + "[\u00B0C]</td></tr>";
      txt = txt + "<tr><td>" + txt_climat_Gh_m + "</td><td>" + txt2 + "[" + unit + "/m&#178;]</td></tr>";
      txt = txt + "</tbody></table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[3] = txt;
    }
    if ((hf & 2) == 2) {
      fop[3] = fop[3] + getFopTable(colWidth, tabColour, tabContent, "detail donnees climatiques");
    }
    // *****************************************************************************************
    double[] Fs = Ecad2007.getDM_Pro().getFs1();
    // Modes below 7 use 9 orientations (horizontal plus 8 directions), and modes 7 and up use 17,
    // in the order of Fs.
    String orientList[] = ((Ecad2007.getIntCalcmod() < 7) ?
                                   new String[] { txt_hor_0, txt_hor_1, txt_hor_2, txt_hor_3, txt_hor_4, txt_hor_5, txt_hor_6, txt_hor_7, txt_hor_8 } :
                                   new String[] { txt_hor_0, txt_hor_1, txt_hor_NNE, txt_hor_2, txt_hor_ENE, txt_hor_3, txt_hor_ESE, txt_hor_4, txt_hor_SSE, txt_hor_5, txt_hor_SSW, txt_hor_6, txt_hor_WSW, txt_hor_7, txt_hor_WNW, txt_hor_8, txt_hor_NNW });

    // Horizon shading section. The FOP table has one more column than orientList has entries: 10
    // below mode 7 and 18 from mode 7 on, counting the title column.
    if ((hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_horizon_tit + "</span> " + txt_horizon_tit2 + "<br><br>";
      txt = txt + "<table><tbody>";
    }
    tabContent = new String[2][orientList.length + 1];
    if ((hf & 2) == 2) {
      // The 17 orientations share the same 17 cm as the 9.
      colWidth = ((Ecad2007.getIntCalcmod() < 7) ?
                          new String[] { "4.9", "1.2", "1.2", "1.2", "1.2", "1.2", "1.2", "1.2", "1.2", "2.5" } :
                          new String[] { "2.1", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "2.1" });
      // Row 0 heads the directions and row 1 holds the Fs1 values. Both keep their title in column
      // 0.
      tabContent[0][0] = "Azimut";
      tabContent[1][0] = "Fs1";
      tabColour = ((Ecad2007.getIntCalcmod() < 7) ?
                           new String[][] { { "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee" } } :
                           new String[][] { { "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee" } });
    }
    // The HTML rows list Fs in order. The FOP table puts direction i+1 into column i+1, after the
    // title column 0, and moves horizontal, index 0, into the last column.
    for (int i = 0; i < orientList.length - 1; i++) {
      // With 9 orientations, i runs 0 to 7. The HTML lists indexes 0 to 7 here and index 8 after
      // the loop. FOP columns 1 to 8 get N to NW, and column 9 gets the horizontal Fs[0]. Fs must
      // hold at least as many values as orientList.
      txt = txt + "<tr><td>" + orientList[i] + "</td><td>" + String.format(Globals.FR_CH, "%.2f", Fs[i]) + "</td></tr>";
      tabContent[0][i + 1] = orientList[i + 1];
      tabContent[1][i + 1] = String.format(Globals.FR_CH, "%.2f", Fs[i + 1]);
    }
    txt = txt + "<tr><td>" + orientList[orientList.length - 1] + "</td><td>" + String.format(Globals.FR_CH, "%.2f", Fs[orientList.length - 1]) + "</td></tr>";
    tabContent[0][orientList.length] = orientList[0];
    tabContent[1][orientList.length] = String.format(Globals.FR_CH, "%.2f", Fs[0]);
    if ((hf & 1) == 1) {
      txt = txt + "</tbody></table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[4] = txt; // Html text paragraph
    }
    if ((hf & 2) == 2) {
      fop[4] = getFopTitle(5, txt_horizon_tit) + getFopTable(colWidth, tabColour, tabContent, "horizon lointain");
    }
    // *****************************************************************************************
    for (int mm = 0; mm < 12; mm++) {
      // The component sums for roofs, facades and floors start at zero for this run; QT and QS
      // were already reallocated above.
      QT[mm] = 0;
      QTr[mm] = 0;
      QTw[mm] = 0;
      QTf[mm] = 0;
      QTpr[mm] = 0;
      QTpm[mm] = 0;
      QTpf[mm] = 0;
      QS[mm] = 0;
    }
    // position selects the resSIA_T2 column for the current element, and 3 is its value before any
    // element sets it.
    int position = 3;
    // The H sums and the weighted envelope area are reset here, just before the element loop adds
    // to them.
    sumHT = 0;
    sumHV = 0;
    sumHVeff = 0;
    sumHZ = 0;
    TAUc = 0;
    sumAP = 0;
    sumLPthl = 0;
    if ((hf & 1) == 1) {
      // The heading shows USR, so the reader can tell whether the listed values are SIA defaults
      // or user values.
      txt = "<span style=\"font-weight: bold;\">" + txt_valeurs_tit + "</span> " + txt_valeurs_tit2 + " " + USR + " " + txt_valeurs_tit3 + "<br><br>";
      txt = txt + "<table>";

      txt = txt + "<tr><td>" + txt_valeurs_TI + "</td>" + ar + TI + "</td><td>[\u00B0C]</td></tr>";
      txt = txt + "<tr><td>" + txt_valeurs_NOC + "</td>" + ar + NOC + "</td><td>[m&#178;/P]</td></tr>";
      txt = txt + "<tr><td>" + txt_valeurs_TOC + "</td>" + ar + TOC + "</td><td>[h/d]</td></tr>";
      txt = txt + "<tr><td>" + txt_valeurs_PP + "</td>" + ar + PP + "</td><td>[W/P]</td></tr>";
      txt = txt + "<tr><td>" + txt_valeurs_QEJ + "</td>" + ar + QEJ + "</td><td>[" + unit + "/m&#178;]</td></tr>";
      txt = txt + "<tr><td>" + txt_valeurs_Fe + "</td>" + ar + Fe + "</td><td>[-]</td></tr>";
      // The air rates use Locale.UK here, so they print with a decimal point, while the FOP table
      // uses the FR_CH format.
      txt = txt + "<tr><td>" + txt_valeurs_Nai1 + "</td>" + ar + String.format(Locale.UK, "%.2f", Nai1) + "</td><td>[m\u00B3/m&#178;]</td></tr>";
      txt = txt + "<tr><td>" + txt_valeurs_Nai0 + "</td>" + ar + String.format(Locale.UK, "%.2f", Nai0) + "</td><td>[m\u00B3/m&#178;]</td></tr>";
      txt = txt + "<tr><td>" + txt_valeurs_Vrec + "</td>" + ar + Vrec + "</td><td>[%]</td></tr>";

      txt = txt + "</table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[5] = txt;
    }
    if ((hf & 2) == 2) {
      colWidth = new String[] { "8.5", "6.0", "2.5" };
      tabColour = new String[][] { { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" } };
      tabContent = new String[][] { { txt_valeurs_TI, String.format(Globals.FR_CH, "%.1f", TI), "[\u00B0C]" }, { txt_valeurs_NOC, String.format(Globals.FR_CH, "%.0f", NOC), "[m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>/P]" }, { txt_valeurs_TOC, String.format(Globals.FR_CH, "%.0f", TOC), "[h/d]" }, { txt_valeurs_PP, String.format(Globals.FR_CH, "%.0f", PP), "[W/P]" }, { txt_valeurs_QEJ, String.format(Globals.FR_CH, "%.0f", QEJ), "[" + unit + "/m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_valeurs_Fe, String.format(Globals.FR_CH, "%.2f", Fe), "[-]" }, { txt_valeurs_Nai1, String.format(Globals.FR_CH, "%.2f", Nai1), "[m\u00B3/m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_valeurs_Nai0, String.format(Globals.FR_CH, "%.2f", Nai0), "[m\u00B3/m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_valeurs_Vrec, String.format(Globals.FR_CH, "%.0f", Vrec), "[%]" } };
      fop[5] = getFopTitle(6, txt_valeurs_tit) + getFopTable(colWidth, tabColour, tabContent, "conditions normales d'utilisation");
    }
    // *****************************************************************************************
    if ((hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_special_tit + "</span><br><br>";
      txt = txt + "<table>";
      txt = txt + "<tr><td>" + txt_special_CT + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", CT) + "</td><td>[" + unit + "/m&#178;K]</td></tr>";
      txt = txt + "<tr><td>" + txt_special_Fg1 + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", Fg1_Z) + "</td><td>[-]</td></tr>";
      txt = txt + "<tr><td>" + txt_special_dTI + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", dTI) + "</td><td>[K]</td></tr>";
      txt = txt + "<tr><td>" + txt_special_TH1 + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", TH1) + "</td><td>[\u00B0C]</td></tr>";
      txt = txt + "<tr><td>" + txt_special_TH2 + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", TH2) + "</td><td>[\u00B0C]</td></tr>";
      txt = txt + "</table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[6] = txt;
    }
    if ((hf & 2) == 2) {
      colWidth = new String[] { "8.5", "6.0", "2.5" };
      tabColour = new String[][] { { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc" } };
      tabContent = new String[][] { { txt_special_CT, String.format(Globals.FR_CH, "%.1f", CT), "[" + unit + "/m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "K]" }, { txt_special_Fg1, String.format(Globals.FR_CH, "%.1f", Fg1_Z), "[-]" }, { txt_special_dTI, String.format(Globals.FR_CH, "%.1f", dTI), "[K]" }, { txt_special_TH1, String.format(Globals.FR_CH, "%.1f", TH1), "[\u00B0C]" }, { txt_special_TH2, String.format(Globals.FR_CH, "%.1f", TH2), "[\u00B0C]" } };
      fop[6] = getFopTitle(7, txt_special_tit) + getFopTable(colWidth, tabColour, tabContent, "saisies speciales");
    }
    // *****************************************************************************************
    String[] mois = Ecad2007.getDM_Met().getNomMois(lan);
    if ((hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_moischauf_tit + "</span><br>";
      txt = txt + "<table><tr><td>";
      txt = txt + txt_moischauf_tit2 + "<br><br>";
      // The heating-month line is fixed text with every month set to 1. No per-month choice is
      // read, and the FOP table below does the same.
      txt = txt + mois[0] + " " + mois[1] + " " + mois[2] + " " + mois[3] + " " + mois[4] + " " + mois[5] + " " + mois[6] + " " + mois[7] + " " + mois[8] + " " + mois[9] + " " + mois[10] + " " + mois[11] + " <br>";
      txt = txt + "1 1 1 1 1 1 1 1 1 1 1 1 = 12 [m]<br>";
      txt = txt + "</td></tr></table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[7] = txt;
    }
    if ((hf & 2) == 2) {
      colWidth = new String[] { "4.9", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", "2.5" };
      tabContent = new String[][] { { txt_climat_mois, mois[0], mois[1], mois[2], mois[3], mois[4], mois[5], mois[6], mois[7], mois[8], mois[9], mois[10], mois[11], "" }, { txt_moischauf_tit2, "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "" } };
      tabColour = new String[][] { { "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#eeeeee", "#cccccc" } };
      fop[7] = getFopTitle(8, txt_moischauf_tit) + getFopTable(colWidth, tabColour, tabContent, "mois de chauffage");
    }
    // *****************************************************************************************
    // Calcul des donnees pour tous les elements
    if (Ecad2007.getDM_Element(id_z) == null)
      Ecad2007.setDM_Element(id_z, new DM_Element(id_z));
    // Iterator over the zone's Envelope elements. The null check above registers a DM_Element
    // first if none is set.
    Iterator it = Ecad2007.getDM_Element(id_z).getElementData().values().iterator();
    Envelope row = null;
    // Reset before the loop, so a zone whose elements all report a CH_E of -1 ends with false.
    CHflag = false;

    String[] sic = null;
    String iconCode = "";
    if ((hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_detailE_tit + "</span><br><br>";
      txt = txt + "<table><tbody>";
      txt = txt + "<span style=\"font-weight: bold;\"><tr><td></td><td>" + txt_detailE_nom + "</td><td>" + txt_detailQuant + "</td><td>b</td><td>U</td><td>H</td><td>g</td><td>Ff</td><td>Fc</td><td>Fs1</td><td>Fs2</td><td>Fs3</td><td>Code</td><td>Uli380</td><td>Uta380</td><td>Uli180</td><td>ok?</td><td>QT</td><td>QS</td><td>Inc</td><td>Az</td><td>REM</td></tr></span>";
      txt = txt + "<tr><td></td><td>[-]</td><td>[q]</td><td>[-]</td><td>[W/qK]</td><td>[W/K]</td><td>[-]</td><td>[-]</td><td>[-]</td><td>[-]</td><td>[-]</td><td>[-]</td><td>[SIA]</td><td>[W/m&#178;K]</td><td>[W/m&#178;K]</td><td>[W/m&#178;K]</td><td>[-]</td><td>[" + unit + "/m&#178;]</td><td>[" + unit + "/m&#178;]</td><td>[\u00B0]</td><td>[\u00B0]</td><td>[-]</td></tr>";
      // pgrE[0] holds the column headings of the HTML element list. Later slots each hold one
      // roof, facade or floor group.
      pgrE[0] = txt + "<table><tbody>";
      txt = txt + "<hr>";
    }
    // The 17 columns of a FOP element line. Ucol gives each column its background colour, and
    // unitListe and lineContent must have the same length.
    String[] contentListe = new String[] { "", txt_detailE_nom, txt_detailQuant, "b", "U", "g", "Ff", "Fc", "Fs2", "Fs3", "Uli", "ok",   "QT",   "QS",   "Inc", "Az", "Rem:" };
    String[] Ucol = new String[]   { "#ffffff", "#ffffff", "#cccccc", "#eeeeee", "#eeeeee", "#ffffff", "#ffffff", "#ffffff", "#ffffff", "#ffffff", "#ffffff", "#ffffff", "#cccccc", "#eeeeee", "#ffffff", "#ffffff", "#ffffff" };
    String fopColumns = ""; 
        
    // The FOP column definitions are built once and reused by the roof, facade and floor tables
    // later in this call.
    if ((hf & 4) == 4) {
      String[] unitListe  = new String[] { "", "" , "[n]" , "[-]" , "[W/nK]" , "[-]" , "[-]" , "[-]" , "[-]" , "[-]", "[W/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>K]" , "", "[" + unit + "/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]", "[" + unit + "/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>]", "[\u00B0]" , "[\u00B0]", "" };
      colWidth = new String[] { "0.5", "4.8", "1.3", "0.7", "0.7", "0.7", "0.7", "0.7", "0.7", "0.7", "0.7", "0.5", "1.0", "1.0", "0.6", "0.6", "1.8" };
      for (int i = 0; i < colWidth.length; i++)
        fopColumns = fopColumns + "            <fo:table-column role=\"col\" column-width=\"" + colWidth[i] + "cm\"/>\n";

      // This first pass only counts the elements and leaves the iterator exhausted, which is why a
      // new one is made before the main loop.
      cnt = 0;
      while (it.hasNext()) {
        row = (Envelope)it.next();
        cnt++;
      }
      // The FOP heading table is written only when the zone has at least one element; otherwise
      // fopE[0] stays the empty string set by the reset loop.
      if (cnt > 0) {
        tabContent = new String[2][contentListe.length];
        tabColour = new String[2][contentListe.length];

        cnt = 0;
        for (int i = 0; i < contentListe.length; i++) {
          tabContent[0][i] = contentListe[i];
          tabContent[1][i] = unitListe[i];
        }

        fopE[0] = getFopTitle(-1, txt_detailE_tit);
        fopE[0] = fopE[0] + "<!-- liste detaillee titres liste -->\n" + 
          "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"none\" margin=\"2px\" font-size=\"8pt\">\n" + fopColumns + 
          "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n";
        fopE[0] = fopE[0] + getFopLine(Ucol, contentListe);
        fopE[0] = fopE[0] + getFopLine(Ucol, unitListe);
        fopE[0] = fopE[0] + "            </fo:table-body>\n" + "          </fo:table>\n";
      }
    }
    // Fresh iterator for the main pass. Reusing the exhausted one would skip every element.
    it = Ecad2007.getDM_Element(id_z).getElementData().values().iterator();

    while (it.hasNext()) {
      Map map_t = new HashMap(20);
      double[][] res_E;
      row = (Envelope)it.next();
      
      // getCalcE returns the element's values in a map. The res_E rows are read as: 0 monthly
      // transmission loss; 1 monthly solar gain; 2 quantity, b, area for Ap, H, U and g; 3 Ar, CH,
      // Dch, inclination and azimuth; 4 the typeF, typeC and typeV codes.
      Map map = Ecad2007.getDM_Element(id_z).getCalcE(row);
      NOM_E = (String)map.get("NOM_E");
      ID_F = (Integer)map.get("ID_F");
      ID_E = Globals.getInteger(map.get("ID_E"));
      ID_C = (String)map.get("ID_C");
      // Any element with a CH_E above -1 marks the zone as concerned by heating.
      if ((Integer)map.get("CH_E") > -1)
        CHflag = true;
      res_E = (double[][])map.get("res_E");

      BL_E = (Integer)map.get("BL_E");
      Tch_E = (Double)map.get("Tch_E");
      FF_C = (Double)map.get("FF_C");
      FC_C = (Double)map.get("FC_C");
      // The codes are single bits. typeF 1 or 2 is a roof, 4 a facade and 8 a floor. typeC 1 and 2
      // are area elements in m², 4 linear in m and 8 counted in pieces. typeV selects the
      // situation row in resSIA_T2.
      int typeF = (int)res_E[4][0];
      int typeC = (int)res_E[4][1];
      int typeV = (int)res_E[4][2];
      A_E = res_E[2][0];
      b_E = res_E[2][1];

      // For area elements below mode 7, Ap takes res_E[2][2]. From mode 7 on it takes the full
      // quantity, and only when b is above 0, so elements with b of 0 add nothing.
      if ( (typeC == 1) || (typeC == 2)) {
        if (Ecad2007.getCalcmod() < 7)
          sumAP = sumAP + res_E[2][2];
        else if (b_E > 0)
          sumAP = sumAP + res_E[2][0];
      }
      // sumLPthl is the length of the linear bridges (typeC 4).
      if ( (typeC == 4))
        sumLPthl = sumLPthl + res_E[2][0];

      // The H of every element, linear and counted ones included, adds to the transmission
      // coefficient used for TAUc, PMax and U-mean.
      sumHT = sumHT + res_E[2][3];
      U_E = res_E[2][4];
      // Divides a fixed constant by U, so a U of 0 gives infinity. The result is only stored in
      // the element map.
      EpI_E = 3.5000000000000004/U_E;

      G_C = res_E[2][5];
      Ar_E = res_E[3][0];
      CH_E = (int)res_E[3][1];
      Dch_E = res_E[3][2];
      INC_E = res_E[3][3];
      AZ_E = res_E[3][4];
      // An azimuth above 2π is wrapped by the remainder, so 7.0 becomes about 0.717. Negative
      // values pass unchanged.
      if (AZ_E > 2 * Math.PI)
        AZ_E = AZ_E % (2 * Math.PI);

      //Determine Uli for current construction
      if (Ecad2007.getDM_Element(id_z) == null)
        Ecad2007.setDM_Element(id_z, new DM_Element(id_z));

      // Uli holds four values: entries 0, 1 and 2 go to the Uli_E, Uat_E and U180_E keys, and
      // entry 3 to Upt_E.
      String codeSIA = Ecad2007.getDM_Element(id_z).getCodeSIA(ID_C, typeF, typeC, typeV, A_E, Ar_E, CH_E, Dch_E, BL_E, Tch_E);
      double[] Uli = Ecad2007.getDM_Element(id_z).getUlimElement(codeSIA, typeV);
      // U is rounded to hundredths while the limit is truncated. U 0.254 against a limit of 0.25
      // compares 25 with 25 and passes; U 0.255 gives 26 and fails.
      if ( (int)(U_E * 100 + 0.5) <= (int)(Uli[0] * 100))
        OK_E = 1;
      else
        OK_E = 0;
      // Fs2 and Fs3 come from dataO, using the AOH_E and ASF_E map values with the element's
      // azimuth and inclination. Fs1 comes from the project horizon at that orientation.
      Fs2_E = Ecad2007.dataO.getFs2(Globals.getDoubleValue(map.get("AOH_E")), AZ_E, INC_E);
      Fs3_E = Ecad2007.dataO.getFs3(Globals.getDoubleValue(map.get("ASF_E")), AZ_E, INC_E);
      Fs1 = Ecad2007.getDM_Pro().getFs1(AZ_E, INC_E);

      if ( (hf & 1) == 1) {
        // The first three comma-separated parts of ID_C name the icon, so ID_C needs at least
        // three parts. The HTML list uses a PNG file and the FOP list an SVG.
        sic = ID_C.split(",");
        iconCode = globals.getParentCode(sic[0] + "_" + sic[1] + "_" + sic[2], "_") + ".png";

        txtE = "<tr><td><img src='" + globals.getResource("/icons/" + iconCode) + "'>";
        txtE = txtE + "</td><td>" + NOM_E;
        txtE = txtE + "</td>" + ar + "<span style=\"font-weight: bold;\">" + String.format(Globals.FR_CH, "%.1f", res_E[2][0]) + "</span>";
        // The quantity unit follows typeC: m² for area elements, m for linear ones and p for
        // counted ones. Other codes get no unit.
        if ( (typeC == 1) || (typeC == 2))
          txtE = txtE + " [m&#178;]";
        else if (typeC == 4)
          txtE = txtE + " [m]";
        else if (typeC == 8)
          txtE = txtE + " [p]";

        txtE = txtE + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", res_E[2][1]);
        txtE = txtE + "</td>" + ar + "<span style=\"font-weight: bold;\">" + String.format(Globals.FR_CH, "%.2f", res_E[2][4]) + "</span>";
        txtE = txtE + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", res_E[2][3]) ;
        // Glazing values appear only for typeC 2. Other elements get six blank cells, which keeps
        // the columns aligned.
        if (typeC == 2) {
          txtE = txtE + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", res_E[2][5]) ; // g value
          txtE = txtE + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", FF_C) ; // Frame ratio
          txtE = txtE + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", FC_C) ; // Shading factor
          txtE = txtE + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", Fs1); // Shading factor Fs1
          txtE = txtE + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", Fs2_E); // Shading factor Fs2
          txtE = txtE + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", Fs3_E); // Shading factor Fs3
        } else {
          txtE = txtE +  "</td>" + ar + " ";
          txtE = txtE +  "</td>" + ar + " ";
          txtE = txtE +  "</td>" + ar + " ";
          txtE = txtE +  "</td>" + ar + " </td>" + ar  +  " </td>" + ar + " "; 
        }
        txtE = txtE +  "</td>" + ar + codeSIA;
        // Limits outside the range 0 to just under 4 print as "-", so a value of 4 or more shows
        // as having no limit in the report.
        if ( (Uli[0] >= 0) && (Uli[0] < 4) )
          txtE = txtE +  "</td>" + ar + String.format(Globals.FR_CH, "%.2f", Uli[0]);
        else
          txtE = txtE +  "</td>" + ar + "-";
        if ( (Uli[1] >= 0) && (Uli[1] < 4) )
          txtE = txtE +  "</td>" + ar +  String.format(Globals.FR_CH, "%.2f", Uli[1]);
        else
          txtE = txtE +  "</td>" + ar + "-";
        if ( (Uli[2] >= 0) && (Uli[2] < 4) )
          txtE = txtE + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", Uli[2]);
        else
          txtE = txtE +  "</td>" + ar + "-";
        // Rated with the same rounding as OK_E: at or under the target in entry 1 is green, at or
        // under the limit in entry 0 is blue, anything else red. U 0.20 with target 0.15 and limit
        // 0.25 is blue.
        if ( (Uli[0] >= 0) && (Uli[0] < 4) ) {
          if ((int)(res_E[2][4] * 100 + 0.5)  <= (int)(Uli[1] * 100))
            txtE = txtE + "<td><span color=\"green\">:-)</span></td>";
          else if ( (int)(res_E[2][4] * 100 + 0.5) <= (int)(Uli[0] * 100))
            txtE = txtE + "<td><span color=\"blue\">:-|</span></td>";
          else
            txtE = txtE + "<td><span color=\"red\">:-(</span></td>";
        } else
          txtE = txtE + "<td> </td>";
      }
      String lineContent[] = new String[contentListe.length];
      String lineE = "";
      if ((hf & 4) == 4) {
        sic = ID_C.split(",");
        iconCode = globals.getParentCode(sic[0] + "_" + sic[1] + "_" + sic[2], "_") + ".svg";
        lineContent[0] = "icons/" + iconCode;
        // The path ends in .svg, which makes getFopLine render this cell as an external graphic.
        lineContent[0] = "/icons/svg/" + iconCode;
        lineContent[1] = cleanS(NOM_E);
        lineContent[2] = String.format(Globals.FR_CH, "%.1f", res_E[2][0]);
        
        if ( (typeC == 1) || (typeC == 2))
          lineContent[2] = lineContent[2] +"m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "";
        else if (typeC == 4)
          lineContent[2] = lineContent[2] +  "m";
        else if (typeC == 8)
          lineContent[2] = lineContent[2] +  "p";
        lineContent[3] = String.format(Globals.FR_CH, "%.2f", res_E[2][1]);
        lineContent[4] = String.format(Globals.FR_CH, "%.2f", res_E[2][4]);
        if (typeC == 2) {
          lineContent[5] = String.format(Globals.FR_CH,"%.2f",  res_E[2][5]) ; // g value
          lineContent[6] = String.format(Globals.FR_CH,"%.2f",  FF_C) ; // Frame ratio
          lineContent[7] = String.format(Globals.FR_CH,"%.2f",  FC_C) ; // Shading factor
          lineContent[8] = String.format(Globals.FR_CH,"%.2f",  Fs2_E); // Shading factor Fs2
          lineContent[9] = String.format(Globals.FR_CH,"%.2f",  Fs3_E); // Shading factor Fs3
        } else {
          lineContent[5] =  " ";
          lineContent[6] =  " ";
          lineContent[7] =  " ";
          lineContent[8] =  " "; 
          lineContent[9] =  " "; 
        }
        // The FOP line keeps only the limit column and a text rating, using the same thresholds as
        // the HTML faces.
        if (Uli[0] < 4)
          lineContent[10] =  String.format(Globals.FR_CH,"%.2f",  Uli[0]);
        else
          lineContent[10] =  "-";
        if (Uli[0] < 4) { 
          if ( (int)(res_E[2][4] * 100 + 0.5) <= (int)(Uli[1] * 100))
            lineContent[11] = ":-)";
          else if ( (int)(res_E[2][4] * 100 + 0.5) <= (int)(Uli[0] * 100))
            lineContent[11] = ":-|";
          else
            lineContent[11] = ":-(";
        } else
          lineContent[11] =  " "; 
      }
      double Qt_E = 0;
      double Qs_E = 0;
      // Adds the element's months to the zone totals and to the sums of its group. Linear and
      // counted elements (typeC 4 or 8) also go to the bridge sums of roof, facade or floor.
      for (int mm = 0; mm < 12; mm++) {
        QT[mm] = QT[mm] + res_E[0][mm];
        Qt_E = Qt_E + res_E[0][mm];

        if ( (typeF == 1) || (typeF == 2)) {
          // position becomes the resSIA_T2 column: 0 for roofs, 1 for facades and 2 for floors.
          position = 0;
          QTr[mm] = QTr[mm] + res_E[0][mm];
          if ( (typeC == 4) || (typeC == 8)) {
            QTpr[mm] = QTpr[mm] + res_E[0][mm];
          }
        } else if (typeF == 4) {
          position = 1;
          // Only facade glazing (typeC 2) counts in QTw. Other facade elements count in QT alone,
          // with linear and counted ones also in QTpm.
          if (typeC == 2)
            QTw[mm] = QTw[mm] + res_E[0][mm];
          if ( (typeC == 4) || (typeC == 8))
            QTpm[mm] = QTpm[mm] + res_E[0][mm];
        } else if (typeF == 8) {
          position = 2;
          QTf[mm] = QTf[mm] + res_E[0][mm];
          if ( (typeC == 4) || (typeC == 8))
            QTpf[mm] = QTpf[mm] + res_E[0][mm];
        }

        QS[mm] = QS[mm] + res_E[1][mm] ;
        Qs_E = Qs_E + res_E[1][mm];
      }
      txtR = "";
      // The remark tags come from the element's flags, and the printed strings match the codes
      // explained in txt_detailRemarque0.
      if (BL_E >= 0)
        txtR = txtR + "*S "; // Statistics
      if (CH_E >= 0)
        txtR = txtR + "*h "; // Heated
      if (Ar_E > 0)
        txtR = txtR + "*r "; // With rooflight
      if ((typeC == 1) && (Qs_E > 0))
        txtR = txtR + "*TWD"; // Solar effect
      // typeV values 2, 4, 8, 16, 32 and 64 each add their own *T tag, with Tch_E to one decimal
      // for 8 and 16. Any other value above 1 is tagged "*T error".
      if (typeV > 1) {
        if (typeV == 2)
          txtR = txtR + "*T uh.glz";
        else if (typeV == 4)
          txtR = txtR + "*T uh.";
        else if (typeV == 8)
          txtR = txtR + "*T h:" + String.format(Globals.FR_CH, "%.1f", Tch_E) + "\u00B0C";
        else if (typeV == 16)
          txtR = txtR + "*T h.el:" + String.format(Globals.FR_CH, "%.1f", Tch_E) + "\u00B0C";
        else if (typeV == 32)
          txtR = txtR + "*T adiab.";
        else if (typeV == 64)
          txtR = txtR + "*T gnd.";
        else
          txtR = txtR + "*T error";
      }
      if ((hf & 1) == 1) {
        // Each element's annual loss and gain per m² of SRE. When the solar sum is zero, the gain
        // cell is left empty.
        txtE = txtE + "</td>" + ar + "<span style=\"font-weight: bold;\">" + String.format(Globals.FR_CH, "%.1f", (Qt_E / SRE)) + "</span>";
        if (Qs_E != 0)
          txtE = txtE + "</td>" + ar + "<span style=\"font-weight: bold;\">" + String.format(Globals.FR_CH, "%.1f", (Qs_E / SRE)) + "</span></td>";
        else
          txtE = txtE + "<td></td>";
        if ( (INC_E > 0) && (INC_E < 90) && ((typeC == 1) || (typeC == 2))) {
           // Angles are held in radians and shown rounded to whole degrees, so π/4 prints as 45.
           txtE = txtE + "</td>" + ar + Math.round((180 * INC_E / Math.PI));
           txtE = txtE + "</td>" + ar + Math.round((180 * AZ_E / Math.PI));
        } else {
            txtE = txtE + "</td>" + ar + " ";
            txtE = txtE + "</td>" + ar + " "; 
         }
        txtE = txtE + "</td><td>" + txtR + "</td>";
        txtE = txtE + "</tr>";
      }
      if ((hf & 4) == 4) { 
        lineContent[12] = String.format(Globals.FR_CH, "%.1f", (Qt_E / SRE));
        if (Qs_E != 0)
          lineContent[13] = String.format(Globals.FR_CH, "%.1f", (Qs_E / SRE));
        else
          lineContent[13] =   " ";
        if ( (INC_E > 0) && (INC_E < 90) && ((typeC == 1) || (typeC == 2))) {
          lineContent[14] =  String.format("%d", Math.round((180 * INC_E / Math.PI)));
          lineContent[15] =  String.format("%d", Math.round((180 * AZ_E / Math.PI)));
        } else {
          lineContent[14] =   " ";
          lineContent[15] =   " ";
       }
        lineContent[16] =  codeSIA + " " + txtR;
        lineE = getFopLine(Ucol, lineContent);
      }
      // Non-facade elements are grouped by typeF, so typeF must stay between 0 and 8; facades are
      // grouped by ID_F. Only area elements add to the group area totals.
      if (typeF != 4) {
        txtTPhtm[typeF] = txtTPhtm[typeF] + txtE;
        txtTPfop[typeF] = txtTPfop[typeF] + lineE;
        if ( (typeC == 1) || (typeC == 2))
          A_TP[typeF] = A_TP[typeF] + A_E;
      } else {
        listEhtm[ID_F] = listEhtm[ID_F] + txtE;
        listEfop[ID_F] = listEfop[ID_F] + lineE;
        if ( (typeC == 1) || (typeC == 2))
          A_F[ID_F] = A_F[ID_F] + A_E;
      }
      // Save TableSIA2 calculation values for each construction
      map_t.put("ID_E", ID_E);
      // Each element's values for the SIA form tables. Qt_E and Qs_E are stored per m² of SRE,
      // like the report cells.
      map_t.put("NOM_E", NOM_E);
      map_t.put("SIA_E", codeSIA);
      map_t.put("A_E", new Double(A_E));
      map_t.put("b_E", new Double(b_E));
      map_t.put("INC_E", new Double(INC_E));
      map_t.put("AZ_E", new Double(AZ_E));
      map_t.put("G_C", new Double(G_C));
      map_t.put("Fs1", new Double(Fs1));
      map_t.put("Fs2_E", new Double(Fs2_E));
      map_t.put("Fs3_E", new Double(Fs3_E));
      map_t.put("TI", new Double(TI));
      map_t.put("U_E", new Double(U_E));
      map_t.put("EpI_E", new Double(EpI_E));
      map_t.put("Uli_E", new Double(Uli[0]));
      map_t.put("Uat_E", new Double(Uli[1]));
      map_t.put("U180_E", new Double(Uli[2]));
      map_t.put("Upt_E", new Double(Uli[3]));
      map_t.put("OK_E", OK_E);
      map_t.put("Qt_E", new Double(Qt_E / SRE));
      map_t.put("Qs_E", new Double(Qs_E / SRE));

      // Only area elements enter the summary table, each added both to its position column and to
      // the total column 3. A 10 m² facade element with typeV 2 and b 0.5 adds 10 to rows 1 and 6
      // and 5 to rows 2 and 7 of column 1.
      if ( (typeC == 1) || (typeC == 2)) {
        if (typeV == 1) {
          resSIA_T2[0][position] = resSIA_T2[0][position] + A_E;
          resSIA_T2[6][position] = resSIA_T2[6][position] + A_E;
          resSIA_T2[7][position] = resSIA_T2[7][position] + A_E;

          resSIA_T2[0][3] = resSIA_T2[0][3] + A_E;
          resSIA_T2[6][3] = resSIA_T2[6][3] + A_E;
          resSIA_T2[7][3] = resSIA_T2[7][3] + A_E;
        } else if (typeV == 2) {
          resSIA_T2[1][position] = resSIA_T2[1][position] + A_E;
          resSIA_T2[2][position] = resSIA_T2[2][position] + A_E * b_E;
          resSIA_T2[6][position] = resSIA_T2[6][position] + A_E;
          resSIA_T2[7][position] = resSIA_T2[7][position] + A_E * b_E;

          resSIA_T2[1][3] = resSIA_T2[1][3] + A_E;
          resSIA_T2[2][3] = resSIA_T2[2][3] + A_E * b_E;
          resSIA_T2[6][3] = resSIA_T2[6][3] + A_E;
          resSIA_T2[7][3] = resSIA_T2[7][3] + A_E * b_E;
        } else if (typeV == 4) {
          resSIA_T2[1][position] = resSIA_T2[1][position] + A_E;
          resSIA_T2[2][position] = resSIA_T2[2][position] + A_E * b_E;
          resSIA_T2[6][position] = resSIA_T2[6][position] + A_E;
          resSIA_T2[7][position] = resSIA_T2[7][position] + A_E * b_E;

          resSIA_T2[1][3] = resSIA_T2[1][3] + A_E;
          resSIA_T2[2][3] = resSIA_T2[2][3] + A_E * b_E;
          resSIA_T2[6][3] = resSIA_T2[6][3] + A_E;
          resSIA_T2[7][3] = resSIA_T2[7][3] + A_E * b_E;
        } else if (typeV == 8) {
          resSIA_T2[5][position] = resSIA_T2[5][position] + A_E;
          resSIA_T2[6][position] = resSIA_T2[6][position] + A_E;

          resSIA_T2[5][3] = resSIA_T2[5][3] + A_E;
          resSIA_T2[6][3] = resSIA_T2[6][3] + A_E;
        } else if (typeV == 16) {
          resSIA_T2[5][position] = resSIA_T2[5][position] + A_E;
          resSIA_T2[6][position] = resSIA_T2[6][position] + A_E;

          resSIA_T2[5][3] = resSIA_T2[5][3] + A_E;
          resSIA_T2[6][3] = resSIA_T2[6][3] + A_E;
        } else if (typeV == 32) {
          resSIA_T2[5][position] = resSIA_T2[5][position] + A_E;
          resSIA_T2[6][position] = resSIA_T2[6][position] + A_E;

          resSIA_T2[5][3] = resSIA_T2[5][3] + A_E;
          resSIA_T2[6][3] = resSIA_T2[6][3] + A_E;
        } else if (typeV == 64) {
          resSIA_T2[3][position] = resSIA_T2[3][position] + A_E;
          resSIA_T2[4][position] = resSIA_T2[4][position] + A_E * b_E;
          resSIA_T2[6][position] = resSIA_T2[6][position] + A_E;
          resSIA_T2[7][position] = resSIA_T2[7][position] + A_E * b_E;

          resSIA_T2[3][3] = resSIA_T2[3][3] + A_E;
          resSIA_T2[4][3] = resSIA_T2[4][3] + A_E * b_E;
          resSIA_T2[6][3] = resSIA_T2[6][3] + A_E;
          resSIA_T2[7][3] = resSIA_T2[7][3] + A_E * b_E;
        }
      }

      // Routes the element map to the form list for its typeC.
      if (typeC == 1)
        al_t11.add(map_t);
      else if (typeC == 2)
        al_t12.add(map_t);
      else if (typeC == 4)
        al_t2.add(map_t);
      else if (typeC == 8)
        al_t3.add(map_t);
    }
    String tx = null;
    // Paroi horizontale
    if ( (hf & 1) == 1) {
      // HTML groups in order: roofs (typeF 1 and 2 together in A_TP[0]), then each facade, then
      // floors. Each group also lands in pgrE from slot 1 on, so getEnvelTxt can return them one
      // by one. A roof or floor group is printed only when its area total is above 0.
      cnt = 1;
      A_TP[0] = A_TP[1] + A_TP[2];
      if (A_TP[0] > 0) {
        tx = "<tr><td><span style=\"font-weight: bold;\">" + txt_resumeF_list0 + "</span></tr>";
        if (!txtTPhtm[1].equals("")) {
          tx = tx + txtTPhtm[1];
        }
        if (!txtTPhtm[2].equals("")) {
          tx = tx + txtTPhtm[2];
        }
        tx = tx + "<tr></td><td></td><td>" + ar + "<span style=\"font-weight: bold;\">" + String.format(Globals.FR_CH, "%.1f", A_TP[0]) + "</span> [m&#178;]</td></tr>";
        txt = txt + tx;
        pgrE[cnt] = tx;
        cnt++;
      }

      // Paroi verticale
      for (int ff = 0; ff < 99; ff++) {
        // Scans facade slots 0 to 98 in id order. Each non-empty slot gets a heading with its name
        // and its azimuth in degrees, both from dataF.
        if (!listEhtm[ff].equals("")) {
          tx = "<tr></tr><tr><td><span style=\"font-weight: bold;\">" + txt_resumeF_list1 + "</td><td>" + Ecad2007.dataF.getName(ff) + " [AZ = " + String.format(Globals.FR_CH, "%.0f", Ecad2007.dataF.getAZ(ff)
                * 180 / Math.PI) + "\u00B0]</span></tr>";
          tx = tx + listEhtm[ff];
          tx = tx + "<tr></td><td></td><td>" + ar + "<span style=\"font-weight: bold;\">" + String.format(Globals.FR_CH, "%.1f", A_F[ff]) + "</span> [m&#178;]</td></tr>";
          txt = txt + tx;
          pgrE[cnt] = tx;
          cnt++;
        }
      }

      //sols
      if (A_TP[8] > 0) {
        tx = "<tr></tr><tr><td><span style=\"font-weight: bold;\">" + txt_resumeF_list2 + "</span></tr>";
        if (!txtTPhtm[8].equals("")) {
          tx = tx + txtTPhtm[8];
        }
        tx = tx + "<tr></td><td></td><td>" + ar + "<span style=\"font-weight: bold;\">" + String.format(Globals.FR_CH, "%.1f", A_TP[8]) + "</span> [m&#178;]</td></tr>";
        tx = tx + "</tbody></table><br>";
        txt = txt + tx;
        // The floor group takes the next slot without advancing cnt, since nothing follows it.
        pgrE[cnt] = tx;
      }
      envelTxt = envelTxt + txt + "<hr>";
    }
    // Paroi horizontale
    if ((hf & 4) == 4) { 
      // The FOP groups mirror the HTML ones, and each heading carries the group's total area. A
      // roof or floor table is stored only when that area is above 0.
      cnt = 1;
      A_TP[0] = A_TP[1] + A_TP[2];
      tx = getFopTitle(-1, txt_resumeF_list0 + " : " + String.format(Globals.FR_CH, "%.1f", A_TP[0]) + " m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "");
      if (A_TP[0] > 0) {
        tx = tx + "<!-- liste toitures -->\n" + 
          "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"none\" margin=\"2px\" font-size=\"8pt\">\n" + fopColumns
          + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n";
        if (!txtTPfop[1].equals("")) {
          tx = tx + txtTPfop[1];
        }
        if (!txtTPfop[2].equals("")) {
          tx = tx + txtTPfop[2];
        }
        tx = tx + "            </fo:table-body>\n" + "          </fo:table>\n";
        fopE[cnt] = tx;
        cnt++;
      }

      // Paroi verticale
      tx = null;
      for (int tt = 0; tt < 99; tt++) {
        if (!listEfop[tt].equals("")) {
          // getAZId returns an index into orientList and Fs, so the heading shows the direction
          // label together with that direction's horizon factor.
          int AZ = Ecad2007.dataF.getAZId(tt);
          tx = getFopTitle(-1, txt_resumeF_list1 + " " + orientList[AZ] + "  " + cleanS(Ecad2007.dataF.getName(tt)) + "  : " + String.format(Globals.FR_CH, "%.1f", A_F[tt]) + " m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "  Fs = " + String.format(Globals.FR_CH, "%.2f", Fs[AZ]));
          tx = tx + "<!-- liste facades -->\n" + 
            "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"none\" margin=\"2px\" font-size=\"8pt\">\n" + fopColumns
            + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n";
          tx = tx + listEfop[tt];
          tx = tx + "            </fo:table-body>\n" + "          </fo:table>\n";
          fopE[cnt] = tx;
          cnt++;
        }
      }
      //sols
      tx = getFopTitle(-1, txt_resumeF_list2 + " : " + String.format(Globals.FR_CH, "%.1f", A_TP[8]) + " m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "");
      if (A_TP[8] > 0) {
        tx = tx + "<!-- liste plancher -->\n" + 
          "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"none\" margin=\"2px\" font-size=\"8pt\">\n" + fopColumns
          + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n";
        if (!txtTPfop[8].equals("")) {
          tx = tx + txtTPfop[8];
        }
        tx = tx + "            </fo:table-body>\n" + "          </fo:table>\n";
        fopE[cnt] = tx;
      }
    }

    // The lists become arrays so getFormT11 and the other getters return fixed-size arrays. An
    // array is empty when no element had that typeC.
    formT11 = new HashMap[al_t11.size()];
    formT12 = new HashMap[al_t12.size()];
    formT2 = new HashMap[al_t2.size()];
    formT3 = new HashMap[al_t3.size()];

    Object[] obj = al_t11.toArray();
    for (int ii = 0; ii < obj.length; ii++) {
      formT11[ii] = (Map)obj[ii];
    }
    obj = al_t12.toArray();
    for (int ii = 0; ii < obj.length; ii++) {
      formT12[ii] = (Map)obj[ii];
    }
    obj = al_t2.toArray();
    for (int ii = 0; ii < obj.length; ii++) {
      formT2[ii] = (Map)obj[ii];
    }
    obj = al_t3.toArray();
    for (int ii = 0; ii < obj.length; ii++) {
      formT3[ii] = (Map)obj[ii];
    }
    String situationListe[] = new String[] { txt_resumeF_list0, txt_resumeF_list1, txt_resumeF_list2 };

    // *****************************************************************************************
    if ((hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_resumeF_tit + "</span><br><br>";
      txt = txt + "<table><tbody>";

      txt0 = "<tr><td><span style=\"font-weight: bold;\">" + txt_resumeF_situ + "</td>";
      txt1 = "<tr><td>" + txt_resumeF_A + "</td>";
      txt2 = "<tr><td>" + txt_resumeF_B + "</td>";
      txt3 = "<tr><td>" + txt_resumeF_C + "</td>";
      txt4 = "<tr><td>" + txt_resumeF_D + "</td>";
      txt5 = "<tr><td>" + txt_resumeF_E + "</td>";
      txt6 = "<tr><td>" + txt_resumeF_F + "</td>";
      txt7 = "<tr><td>" + txt_resumeF_T1 + "</td>";
      txt8 = "<tr><td>" + txt_resumeF_T2 + "</td>";
      tabContent = new String[][] { { txt_resumeF_situ, "", "", "", "" }, { txt_resumeF_A, "", "", "", "[m&#178;]" }, { txt_resumeF_B, "", "", "", "[m&#178;]" }, { txt_resumeF_C, "", "", "", "[m&#178;]" }, { txt_resumeF_D, "", "", "", "[m&#178;]" }, { txt_resumeF_E, "", "", "", "[m&#178;]" }, { txt_resumeF_F, "", "", "", "[m&#178;]" }, { txt_resumeF_T1, "", "", "", "[m&#178;]" }, { txt_resumeF_T2, "", "", "", "[m&#178;]" } };
    }
    if ((hf & 2) == 2) {
      colWidth = new String[] { "8.5", "2.0", "2.0", "2.0", "2.5" };
      tabColour = new String[][] { { "#cccccc", "#cccccc", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#cccccc" }, { "#cccccc", "#eeeeee", "#eeeeee", "#eeeeee", "#cccccc" } };
      tabContent = new String[][] { { txt_resumeF_situ, "", "", "", "" }, { txt_resumeF_A, "", "", "", "[m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_resumeF_B, "", "", "", "[m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_resumeF_C, "", "", "", "[m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_resumeF_D, "", "", "", "[m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_resumeF_E, "", "", "", "[m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_resumeF_F, "", "", "", "[m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_resumeF_T1, "", "", "", "[m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" }, { txt_resumeF_T2, "", "", "", "[m" + "<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]" } };
    }
    // Columns 1 to 3 show the roof, facade and floor columns of resSIA_T2; its total column 3 is
    // not printed.
    for (int i = 0; i < 3; i++) {
      if ((hf & 1) == 1) {
        txt0 = txt0 + "<td>" + situationListe[i] + "</td>";
        txt1 = txt1 + ar + String.format(Globals.FR_CH, "%.1f", resSIA_T2[0][i]) + "</td>";
        txt2 = txt2 + ar + String.format(Globals.FR_CH, "%.1f", resSIA_T2[1][i]) + "</td>";
        txt3 = txt3 + ar + String.format(Globals.FR_CH, "%.1f", resSIA_T2[2][i]) + "</td>";
        txt4 = txt4 + ar + String.format(Globals.FR_CH, "%.1f", resSIA_T2[3][i]) + "</td>";
        txt5 = txt5 + ar + String.format(Globals.FR_CH, "%.1f", resSIA_T2[4][i]) + "</td>";
        txt6 = txt6 + ar + String.format(Globals.FR_CH, "%.1f", resSIA_T2[5][i]) + "</td>";
        txt7 = txt7 + ar + String.format(Globals.FR_CH, "%.1f", resSIA_T2[6][i]) + "</td>";
        txt8 = txt8 + ar + String.format(Globals.FR_CH, "%.1f", resSIA_T2[7][i]) + "</td>";
      }

      tabContent[0][i+1] = situationListe[i];
      tabContent[1][i+1] = String.format(Globals.FR_CH, "%.1f", resSIA_T2[0][i]);
      tabContent[2][i+1] = String.format(Globals.FR_CH, "%.1f", resSIA_T2[1][i]);
      tabContent[3][i+1] = String.format(Globals.FR_CH, "%.1f", resSIA_T2[2][i]);
      tabContent[4][i+1] = String.format(Globals.FR_CH, "%.1f", resSIA_T2[3][i]);
      tabContent[5][i+1] = String.format(Globals.FR_CH, "%.1f", resSIA_T2[4][i]);
      tabContent[6][i+1] = String.format(Globals.FR_CH, "%.1f", resSIA_T2[5][i]);
      tabContent[7][i+1] = String.format(Globals.FR_CH, "%.1f", resSIA_T2[6][i]);
      tabContent[8][i+1] = String.format(Globals.FR_CH, "%.1f", resSIA_T2[7][i]);
    }
    if ( (hf & 1) == 1) {      
      txt = txt + txt0 + "</span></td></tr>";
      txt = txt + txt1 + "<td>[m&#178;]</td></tr>";
      txt = txt + txt2 + "<td>[m&#178;]</td></tr>";
      txt = txt + txt3 + "<td>[m&#178;]</td></tr>";
      txt = txt + txt4 + "<td>[m&#178;]</td></tr>";
      txt = txt + txt5 + "<td>[m&#178;]</td></tr>";
      txt = txt + txt6 + "<td>[m&#178;]</td></tr>";
      txt = txt + txt7 + "<td>[m&#178;]</td></tr>";
      txt = txt + txt8 + "<td>[m&#178;]</td></tr>";
      txt = txt + "</tbody></table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[8] = txt;
    }
    if ( (hf & 2) == 2) {    
      fop[8] = getFopTitle(9, txt_resumeF_tit) + getFopTable(colWidth, tabColour, tabContent,"resume enveloppe");
    }
    // *****************************************************************************************
    double Nai = ( (Nai0 * (24 - TOC) / 24) + (Nai1 * TOC / 24)) * (1 - Vrec / 100);
    // qth is the effective rate from the ventilation factors. It feeds the eff variant of every
    // ventilation figure.
    double qth = getEffAirFlow()[0];
    // Air heat capacity falls with altitude: at ALT_B 500 it is (1220 − 70)/3600 ≈ 0.319.
    double paca = 1220 - 0.14 * ALT_B;
    paca = paca / 3600;
    // With Nai 0.7, SRE0 100 and paca 0.319, sumHV comes to about 22.4, shown as W/K in the annual
    // table.
    sumHV = Nai * SRE0 * paca;
    sumHVeff = qth * SRE0 * paca;
    // Zone capacity from CT per m² of SRE0, with a factor that depends on the mode. CT 0.5 and
    // SRE0 100 give about 13,889 below mode 7; CT 0.15 and SRE0 100 give 15,000 from mode 7 on.
    double CC = CT * SRE0 * 1E06 / 3600;
    if (Ecad2007.getIntCalcmod() >= 7)
      CC = CT * SRE0 * 1E03;

    double A0 = 0;
    double TAU0 = 0;

    sumHZ = sumHT + sumHV;
    sumHZeff = sumHT + sumHVeff;
    // The time constant is capped at 1000. With sumHZ of 0 the division is infinite and the cap
    // applies, but if CC is also 0 the result is NaN.
    TAUc = Math.min(CC / sumHZ, 1000);
    TAUceff = Math.min(CC / sumHZeff, 1000);

    // A0 and TAU0 by mode. Modes 0, 1 and 3 use 1 and 16. Modes 2, 4, 5 and 6 use 1 and 15 for
    // categories 1, 2 and 8, otherwise 0.8 and 70. Modes 7 and 8 use 1 and 15. Any other mode
    // leaves both at 0.
    if (calcMod == 0) {
      A0 = 1.0;
      TAU0 = 16;
    } else if ( (calcMod == 1) || (calcMod == 3)) {
      A0 = 1.0;
      TAU0 = 16;
    } else if ( (calcMod == 2) || (calcMod == 4) || (calcMod == 5) || (calcMod == 6)) {
      if ( (getAFP() == 1) || (getAFP() == 2) || (getAFP() == 8)) {
        A0 = 1.0;
        TAU0 = 15;
      } else {
        A0 = 0.8;
        TAU0 = 70;
      }
    } else if ((calcMod == 7) || (calcMod == 8)) {
      A0 = 1.0;
      TAU0 = 15;
    }
    // Worked month: TI 20, dTI 0, TE 0, Nai 0.7, J 31, SRE0 100 and paca 0.319 give
    // 20×0.7×31×100×0.319×0.0864 ≈ 1196 MJ of ventilation loss.
    double hh = 0.0864;
    if (Ecad2007.getIntCalcmod() >= 7)
      hh = 0.024;

    // Monthly balance. Each month uses its day count J, its mean outside temperature TE and the
    // transmission and solar sums from the element loop.
    for (int mm = 0; mm < 12; mm++) {
      QV[mm] = (TI + dTI - TE[mm]) * Nai * J[mm] * SRE0 * paca * hh;
      QVeff[mm] = (TI + dTI - TE[mm]) * qth * J[mm] * SRE0 * paca * hh;

      // A month with no net loss has its QT, QTr, QTw, QTf and QV cleared before the balance.
      // QVeff is cleared by its own test just below.
      if (QT[mm] + QV[mm] <= 0) {
        QT[mm] = 0;
        QTr[mm] = 0;
        QTw[mm] = 0;
        QTf[mm] = 0;
        QV[mm] = 0;
      }
      if (QT[mm] + QVeff[mm] <= 0) {
        QVeff[mm] = 0;
      }
      // The electricity gain spreads the annual index over the month's days: QEJ 100, Fe 0.7, J 31
      // and SRE0 100 give 594.5.
      QE[mm] = QEJ * Fe * J[mm] * SRE0 / 365;
      // The occupant gain is worked out in watt-hours and converted by 0.0036 to MJ or 0.001 to
      // kWh. PP 70, TOC 12, J 31, SRE0 100 and NOC 40 give 65,100 Wh, which is 234.4 MJ.
      if (Ecad2007.getIntCalcmod() < 7)
        QP[mm] = PP * TOC * J[mm] * SRE0 * 0.0036 / NOC;
      else
        QP[mm] = PP * TOC * J[mm] * SRE0 * 0.001 / NOC;

      QL[mm] = QT[mm] + QV[mm];
      QLeff[mm] = QT[mm] + QVeff[mm];
      QG[mm] = QS[mm] + QP[mm] + QE[mm];

      //------I-----FAP---------
      double Xi = QG[mm] / QL[mm];
      // Xi is the ratio of gains to losses, and aa the exponent built from the time constant; the
      // eff variants use the effective air rate.
      double Xeff = QG[mm] / QLeff[mm];
      double aa = A0 + TAUc / TAU0;
      double aeff = A0 + TAUceff / TAU0;
      // Utilisation is (1 − X^a)/(1 − X^(a+1)), replaced at X = 1 by its limit a/(a+1), since
      // there the formula is 0/0. With a = 2, X 0.5 gives 0.857 and X 1 gives 0.667.
      if (Xi == 1)
        FAP[mm] = aa / (aa + 1);
      else
        FAP[mm] = ( (1 - Math.pow(Xi, aa)) / (1 - Math.pow(Xi, (aa + 1))));
      if (Xeff == 1)
        FAPeff[mm] = aeff / (aeff + 1);
      else
        FAPeff[mm] = ( (1 - Math.pow(Xeff, aeff)) / (1 - Math.pow(Xeff, (aeff + 1))));

      if ( (calcMod == 1) || (calcMod == 3)) {
        FAP[mm] = FAP[mm] * Fg1_Z * Fg2_Z;
      }
      // A month with no loss gets no utilisation. This also replaces any infinite or NaN factor
      // that the ratio above produced when dividing by a zero loss.
      if (QL[mm] <= 0)
        FAP[mm] = 0;
      if (QLeff[mm] <= 0)
        FAPeff[mm] = 0;
      //------I-----FAP---------
      QUG[mm] = FAP[mm] * QG[mm];
      // Demand is loss minus used gains, computed for both the standard and the effective air
      // rate.
      QUGeff[mm] = FAPeff[mm] * QG[mm];
      QH[mm] = QL[mm] - QUG[mm];
      QHeff[mm] = QLeff[mm] - QUGeff[mm];

      sumQT = sumQT + QT[mm];
      sumQTr = sumQTr + QTr[mm];
      sumQTw = sumQTw + QTw[mm];
      sumQTf = sumQTf + QTf[mm];
      sumQTpr = sumQTpr + QTpr[mm];
      sumQTpm = sumQTpm + QTpm[mm];
      sumQTpf = sumQTpf + QTpf[mm];
      sumQV = sumQV + QV[mm];
      sumQVeff = sumQVeff + QVeff[mm];
      sumQL = sumQL + QL[mm];
      sumQLeff = sumQLeff + QLeff[mm];
      sumQS = sumQS + QS[mm];
      // The F sums weight each gain by that month's FAP, giving the used share of the solar,
      // electric and occupant gains that getQsF, getQeF and getQpF return.
      sumQSF = sumQSF + QS[mm] * FAP[mm];
      sumQE = sumQE + QE[mm];
      sumQEF = sumQEF + QE[mm] * FAP[mm];
      sumQP = sumQP + QP[mm];
      sumQPF = sumQPF + QP[mm] * FAP[mm];
      sumQG = sumQG + QG[mm];
      sumQUG = sumQUG + QUG[mm];
      sumQUGeff = sumQUGeff + QUGeff[mm];
      sumQH = sumQH + QH[mm];
      sumQHeff = sumQHeff + QHeff[mm];
    }
    // *****************************************************************************************
    // Display monthly calculation
    if ( (hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_bilanM_tit + "</span><br><br>";
      txt = txt + "<table><tbody>";
      txt = txt + "<span style=\"font-weight: bold;\"><tr><td>" + txt_bilanM_mois + "</td><td>J[m]</td><td>Te</td><td>Qt</td><td>Qv</td><td>Qs</td><td>Qe</td><td>Qp</td><td>Fap</td><td>Ql</td><td>Qug</td><td>Qh</td></tr></span>";
      txt = txt + "<tr><td>[m]</td><td>[d]</td><td>[\u00B0C]</td><td>[" + unit + "/m&#178;]</td><td>[" + unit + "/m&#178;]</td><td>[" + unit + "/m&#178;]</td><td>[" + unit + "/m&#178;]</td><td>[" + unit + "/m&#178;]</td><td>[-]</td><td>[" + unit + "/m&#178;]</td><td>[" + unit + "/m&#178;]</td><td>[" + unit + "/m&#178;]</td></tr>";
      for (int mm = 0; mm < 12; mm++) {
        txt = txt + "<tr><td>" + "<span style=\"font-weight: bold;\">" + MOIS[mm] + "</span></td><td>" + J[mm] + "</td>" + ar + TE[mm] + "</td>"+ ar + String.format(Globals.FR_CH, "%.1f", QT[mm] /SRE) + "</td>"+ ar + String.format(Globals.FR_CH, "%.1f", QV[mm] /SRE) + "</td>"+ ar + String.format(Globals.FR_CH, "%.1f", QS[mm] / SRE) + "</td>"+ ar +String.format(Globals.FR_CH, "%.1f", QE[mm] / SRE) + "</td>" + ar +String.format(Globals.FR_CH, "%.1f", QP[mm] / SRE) + "</td>" + ar +String.format(Globals.FR_CH, "%.2f", FAP[mm]) + "</td>" + ar +String.format(Globals.FR_CH, "%.1f", QL[mm]/ SRE) + "</td>"+ ar +String.format(Globals.FR_CH, "%.1f", QUG[mm] / SRE) + "</td>"+ ar +String.format(Globals.FR_CH, "%.1f", QH[mm] / SRE) + "</td></tr>";
      }
      // The annual FAP is total used gains over total gross gains, not the mean of the monthly
      // factors, and it is NaN when the zone has no gains.
      txt = txt + "<span style=\"font-weight: bold;\"><tr><td>" + txt_bilanM_total + "</td><td></td><td></td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQT / SRE) + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQV / SRE) + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQS / SRE) + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQE / SRE) + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQP / SRE) + "</td>" + ar + String.format(Globals.FR_CH, "%.2f",sumQUG / (sumQS + sumQE+ sumQP)) + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQL / SRE) + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQUG / SRE) + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQH / SRE) + "</td></tr></span>";
      txt = txt + "</tbody></table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[9] = txt;
    }
    if ( (hf & 2) == 2) {    
      // Builds the monthly FOP table, numbered 10, from the arrays just computed.
      setFop(9, 10);
    }

    // *****************************************************************************************
    // Display annual calculation
    double PMax = sumHZ * (TI - Ecad2007.getDM_Met().getTMin()) * 1.1; // 10% heating range
    // Peak power with a 10 % margin, in W and then kW: sumHZ 150, TI 20 and TMin −10 give
    // 150×30×1.1 = 4950 W, or 4.95 kW.
    PMax = PMax / 1000;
    if ( (hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_bilanA_tit + "</span><br><br>";
      txt = txt + "<table><tbody>";
      txt = txt + "<tr><td>" + txt_bilanA_tit2.toUpperCase() + "</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_QT + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQT / SRE) + "</td><td>[" + unit + "/m&#178;]</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumHT) + "</td><td>[W/K]</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_QV + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQV / SRE) + "</td><td>[" + unit + "/m&#178;]</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumHV) + "</td><td>[W/K]</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_QL + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQL / SRE) + "</td><td>[" + unit + "/m&#178;]</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumHZ) + "</td><td>[W/K]</td></tr>";
      txt = txt + "<tr></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_tit3 + "</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_QiE + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQE / SRE) + "</td><td>[" + unit + "/m&#178;]</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_QiP + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQP / SRE) + "</td><td>[" + unit + "/m&#178;]</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_QiS + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQS / SRE) + "</td><td>[" + unit + "/m&#178;]</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_QG + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQG / SRE) + "</td><td>[" + unit + "/m&#178;]</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_FAP + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", sumQUG / (sumQE + sumQP + sumQS)) + "</td><td>[-]</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_QUG + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumQUG / SRE) + "</td><td>[" + unit + "/m&#178;]</td></tr>";
      txt = txt + "<tr></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_tit4 + "</td></tr>";
      txt = txt + "<tr>" + txt_bilanA_QH + ar + Globals.format("%,.0f", sumQH) + "</td><td>[" + unit + "]</td></tr>";
      txt = txt + "<span style=\"font-weight: bold;\"><tr>" + txt_bilanA_QH2 + ar + String.format(Globals.FR_CH, "%.1f", sumQH / SRE) + "</td><td>[" + unit + "/m&#178;]</td></tr></span>";
      txt = txt + "<tr></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_tit5 + "</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_TMin + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", Ecad2007.getDM_Met().getTMin()) + "</td><td>[\u00B0C]</td></tr>";
      // U-mean divides the full H, linear and counted elements included, by the weighted envelope
      // area sumAP.
      txt = txt + "<tr><td>U-mean</td>" + ar + String.format(Globals.FR_CH, "%.2f", (sumHT / sumAP)) + "</td><td>[W/m&#178;K]</td></tr>";
      txt = txt + "<tr><td>" + txt_bilanA_PMax + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", PMax) + "</td><td>[kW]</td></tr>";
      txt = txt + "</tbody></table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[10] = txt;
    }

    if ( (hf & 2) == 2) {    
      setFop(10, 11);
    }
    // *****************************************************************************************
    double TEm = Ecad2007.getDM_Met().getTEm();
    // fC is read after getTEm is called just above. Both limit tables are indexed by mode and AFP
    // - 1.
    fC = Ecad2007.getDM_Met().getfC();
    double CHli0 = getCHli0_data()[calcMod][AFP - 1];
    double dCHli = getdCHli_data()[calcMod][AFP - 1];
    double f_lim = Ecad2007.getDM_Pro().getF_LIM();

    // The limit grows with the envelope factor: mode 2, category 1, Ap/SRE of 1.2 and fC 1 give 80
    // + 90×1.2 = 188, and with f_lim 1 the target is 0.6 × 188 = 112.8.
    CHli = fC * (CHli0 + dCHli * (sumAP / SRE));
    // The target factor is 0.8 in mode 6, 1 in mode 8 and 0.6 in every other mode, always
    // multiplied by f_lim.
    if (calcMod == 5) {
      CHci = CHli * 0.6 * f_lim;
    } else if (calcMod == 6) {
      CHci = CHli * 0.8 * f_lim;
    } else if (calcMod == 7) {
      CHci = CHli * 0.6 * f_lim;
    } else if (calcMod == 8) {
      CHci = CHli * f_lim;
    } else {
      CHci = CHli * 0.6 * f_lim;
    }

    if ( (hf & 1) == 1) {
      txt = "<span style=\"font-weight: bold;\">" + txt_limite_tit + "</span><br><br>";
      txt = txt + "<table><tbody>";

      txt = txt + "<tr><td>" + txt_limite_AP + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", sumAP) + "</td><td>[m&#178;]</td></tr>";
      txt = txt + "<tr><td>" + txt_limite_APS + "</td>" + ar + String.format(Globals.FR_CH, "%.2f", sumAP / SRE) + "</td><td>[-]</td></tr>";
      txt = txt + "<tr><td>" + txt_limite_TEm + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", TEm) + "</td><td>[&#176;C]</td>" + ar + txt_limite_fC + String.format(Globals.FR_CH, "%.2f", fC) + "[-]</td></tr>";
      txt = txt + "<tr><td>" + txt_limite_Chli0 + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", CHli0) + "</td></tr>";
      txt = txt + "<tr><td>" + txt_limite_dCHli + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", dCHli) + "</td></tr>";
      // When f_lim is not 1, the label is cut before its last " =" and the row shows f_lim × CHli;
      // "Qh limite =" becomes "Qh limite: ". CHli itself stays unscaled, which is what getQhli and
      // getRQH see.
      if (f_lim == 1.0) {
        txt = txt + "<tr><td>" + txt_limite_Chli + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", CHli) + "</td><td>[" + unit + "/m&#178;]</td></tr>";
      } else {
        int lind = txt_limite_Chli.length();
        if ( txt_limite_Chli.lastIndexOf(" =") > 0)
          lind = txt_limite_Chli.lastIndexOf(" =");
        String txt_limite_Chli2 = txt_limite_Chli.substring(0, lind) + ": ";

        txt = txt + "<tr><td>" + txt_limite_Chli2 + String.format(Globals.FR_CH, "%.2f", f_lim) + " x " + String.format(Globals.FR_CH, "%.1f", CHli) + " = </td>" + ar + String.format(Globals.FR_CH, "%.1f", (CHli * f_lim)) + "</td><td>[" + unit + "/m&#178;]</td></tr>";
      }
      txt = txt + "<tr><td>" + txt_limite_Chci + "</td>" + ar + String.format(Globals.FR_CH, "%.1f", CHci) + "</td><td>[" + unit + "/m&#178;]</td></tr>";

      txt = txt + "</tbody></table><br>";
      resumTxt = resumTxt + txt + "<hr>";
      pgr[11] = txt;

      // *****************************************************************************************
      envelTxt = envelTxt + "<span style=\"font-weight: bold;\">" + txt_detailLegende + "</span><br>";
      // The legend and remarks close envelTxt. They are added only with bit 1, like the element
      // list before them.
      envelTxt = envelTxt + "<table>";
      envelTxt = envelTxt + txt_detailLegende0;
      envelTxt = envelTxt + txt_detailLegende1;
      envelTxt = envelTxt + "<tr></tr>";
      envelTxt = envelTxt + "<tr><td><span style=\"font-weight: bold;\">" + txt_detailRemarque + "</span></td></tr>";
      envelTxt = envelTxt + txt_detailRemarque0;
      envelTxt = envelTxt + "</table><br><hr>";
      // *****************************************************************************************
    }

    if ( (hf & 2) == 2) {    
      colWidth = new String[] { "8.5", "2.0", "2.0", "2.0", "2.5" };
      tabColour = new String[][] { { "#cccccc", "#eeeeee", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc", "#cccccc", "#cccccc" }, { "#cccccc", "#eeeeee", "#cccccc", "#cccccc", "#cccccc" } };

      tabContent = new String[][] { { txt_limite_AP, String.format(Globals.FR_CH, "%.1f", sumAP), "[m&#178;]", "", "" }, { txt_limite_APS, String.format(Globals.FR_CH, "%.2f", sumAP / SRE), "[-]", "", "" }, { txt_limite_TEm, String.format(Globals.FR_CH, "%.1f", TEm), "[&#176;C]", "", "" }, { txt_limite_fC, String.format(Globals.FR_CH, "%.2f", fC), "[-]", "", "" }, { txt_limite_Chli0, String.format(Globals.FR_CH, "%.1f", CHli0), "", "", "" }, { txt_limite_dCHli, String.format(Globals.FR_CH, "%.1f", dCHli), "", "", "" }, { txt_limite_Chli, String.format(Globals.FR_CH, "%.1f", CHli), "[" + unit + "/m&#178;]", "", "" }, { txt_limite_Chci, String.format(Globals.FR_CH, "%.1f", CHci), "[" + unit + "/m&#178;]", "", "" } };
      fop[11] = getFopTitle(12, txt_limite_tit) + getFopTable(colWidth, tabColour, tabContent,"valeurs limite");
    }
    
    
    // Bit 8 hands this zone to Ecad2007.updateGraphs once every value above is final.
    if ( (hf & 8) == 8) { 
      Ecad2007.updateGraphs(this);
    }

    // Send Output to resume dialog window if active
    if (Ecad2007.isDlgResume()) {
      // Report mode 1 shows the resume text, and any other mode shows the envelope text.
      if (Ecad2007.getRapportMode() == 1)
        Ecad2007.getDlgResume().setResumeTxt("<html><body style='margin: 10px 5px 10px 5px;'>" + resumTxt + "</body></html>");
      else
        Ecad2007.getDlgResume().setResumeTxt("<html><body style='margin: 10px 5px 10px 5px;'>" + envelTxt + "</body></html>");
    }
    if (Ecad2007.isDlgKbob()) {
      // The KBOB table takes its rows from Calculation.createEcoList(0) and is built and shown
      // only with bit 1.
      String kbobTxt = "";
      Calculation calc = new Calculation();
      Map ecoMap = calc.createEcoList(0);
      Iterator it2 = ecoMap.values().iterator();
      Object[] objects = null;
      double tot_wg = 0;
      double tot_nre = 0;
      double tot_co2 = 0;
      double tot_ubp = 0;

      if ( (hf & 1) == 1) {
        txt = "<br><span style='font-weight: bold; font-size: 14px;'>&nbsp;" + txt_kbob_titre.toUpperCase() + "</span><br><br><br>";
        txt = txt + "<table>";
        txt = txt + "<tr valign='top'>";
        txt = txt + "<td align='left' width='250px' style='margin-left: 2px'>" + txt_kbob_nom + "</td>";
        txt = txt + "<td align='center' width='50px'>" + txt_kbob_volume + "</td>";
        txt = txt + "<td align='center' width='50px'>" + txt_kbob_masse + "</td>";
        txt = txt + "<td align='center' width='50px'>\u03c1</td>";
        txt = txt + "<td align='center' width='50px'>NRE</td>";
        txt = txt + "<td align='center' width='50px'>CO<sub>2</sub></td>";
        txt = txt + "<td align='center' width='50px'>UBP</td>";
        txt = txt + "</tr>";
        txt = txt + "<tr valign='bottom'>";
        txt = txt + "<td align='left'>&nbsp;</td>";
        txt = txt + "<td align='center'>[m<sup>3</sup>]</td>";
        txt = txt + "<td align='center'>[kg]</td>";
        txt = txt + "<td align='center'>[kg/m<sup>3</sup>]</td>";
        txt = txt + "<td align='center'>[" + unit + " NRE]</td>";
        txt = txt + "<td align='center'>[kg]</td>";
        txt = txt + "<td align='center' title='Umwelt-Belastungs-Punkte'>[UBP]</td>";
        txt = txt + "</tr>";
        txt = txt + "<tr><td colspan='7'><hr></td></tr>";
        // NRE values are divided by 3.6 when the unit is kWh, so 360 MJ becomes 100 kWh. CO2 and
        // UBP are not converted.
        double mj2kwh = 1;
        if (unit.equals("kWh")) mj2kwh = 3.6;
        while (it2.hasNext()) {
          // Row entries as read here: 0 name, 1 volume, 2 mass, 3 density, and 4 to 6 factors. NRE
          // and CO2 multiply their factor by density and volume, and UBP multiplies its factor by
          // mass. A result of 0 or less prints as "-" but is still added to the total.
          objects = (Object[])it2.next();
          String nom = (String)objects[0];
          double vol = Globals.getDoubleValue(objects[1]);
          double dtmp = 0;
          String vol2 = String.format(Globals.FR_CH,"%,.2f", Globals.getDoubleValue(objects[1]));
          String wg = "-";
          dtmp = Globals.getDoubleValue(objects[2]);
          if (dtmp > 0) wg = String.format(Globals.FR_CH,"%,.0f",dtmp);
          String rho = "-";
          dtmp = Globals.getDoubleValue(objects[3]);
          if (dtmp > 0) rho = String.format(Globals.FR_CH,"%,.0f",dtmp);
          String nre = "-";
          dtmp = Globals.getDoubleValue(objects[4]) * Globals.getDoubleValue(objects[3]) * vol / mj2kwh;
          if (dtmp > 0) nre = String.format(Globals.FR_CH,"%,.0f",dtmp);
          String co2 = "-";
          dtmp = Globals.getDoubleValue(objects[5]) * Globals.getDoubleValue(objects[3]) * vol;
          if (dtmp > 0) co2 = String.format(Globals.FR_CH,"%,.0f",dtmp);
          String ubp = "-";
          dtmp = Globals.getDoubleValue(objects[6]) * Globals.getDoubleValue(objects[2]);
          if (dtmp > 0) ubp = String.format(Globals.FR_CH,"%,.0f",dtmp);
          tot_wg = tot_wg + Globals.getDoubleValue(objects[2]);
          tot_nre = tot_nre + Globals.getDoubleValue(objects[4])  * Globals.getDoubleValue(objects[3]) * vol / mj2kwh;
          tot_co2 = tot_co2 + Globals.getDoubleValue(objects[5]) * Globals.getDoubleValue(objects[3]) * vol;
          tot_ubp = tot_ubp + Globals.getDoubleValue(objects[6]) * Globals.getDoubleValue(objects[2]);

          txt = txt + "<tr>";
          txt = txt + "<td align='left' style='margin-left: 2px'>" + nom + "</td>";
          txt = txt + "<td align='right' style='margin-right: 10px'>" + vol2 + "</td>";
          txt = txt + "<td align='right' style='margin-right: 10px'>" + wg + "</td>";
          txt = txt + "<td align='right' style='margin-right: 10px'>" + rho + "</td>";
          txt = txt + "<td align='right' style='margin-right: 10px'>" + nre + "</td>";
          txt = txt + "<td align='right' style='margin-right: 10px'>" + co2 + "</td>";
          txt = txt + "<td align='right' style='margin-right: 10px'>" + ubp + "</td>";
          txt = txt + "</tr>";
        }
        txt = txt + "<tr><td colspan='7'><hr></td></tr>";
        txt = txt + "<tr>";
        txt = txt + "<td align='left' style='margin-left: 2px; font-weight: bold;'>" + txt_kbob_total + "</td>";
        txt = txt + "<td align='right' style='margin-right: 10px;'>&nbsp;</td>";
        txt = txt + "<td align='right' style='margin-right: 10px; font-weight: bold;'>" + String.format(Globals.FR_CH,"%,.0f",tot_wg) + "</td>";
        txt = txt + "<td align='right' style='margin-right: 10px;'>&nbsp;</td>";
        txt = txt + "<td align='right' style='margin-right: 10px; font-weight: bold;'>" + String.format(Globals.FR_CH,"%,.0f",tot_nre)+ "</td>";
        txt = txt + "<td align='right' style='margin-right: 10px; font-weight: bold;'>" + String.format(Globals.FR_CH,"%,.0f",tot_co2)+ "</td>";
        txt = txt + "<td align='right' style='margin-right: 10px; font-weight: bold;'>" + String.format(Globals.FR_CH,"%,.0f",tot_ubp)+ "</td>";
        txt = txt + "</tr>";
        txt = txt + "</table>";

        txt = txt + "<br><br>";
        txt = txt + "<table>";
        txt = txt + "<tr>";
        txt = txt + "<td style='margin-left: 2px'>-:</td>";
        txt = txt + "<td>" + txt_vnd + "</td>";
        txt = txt + "</tr>";
        txt = txt + "<tr>";
        txt = txt + "<td style='margin-left: 2px'>NRE:</td>";
        txt = txt + "<td>" + txt_kbob_nre + " [" + unit + " NRE]</td>";
        txt = txt + "</tr>";
        txt = txt + "<tr>";
        txt = txt + "<td style='margin-left: 2px'>UBP:</td>";
        txt = txt + "<td>" + txt_kbob_ubp + "</td>";
        txt = txt + "</tr>";
        txt = txt + "<tr>";
        txt = txt + "<td style='margin-left: 2px'>CO<sub>2</sub>:</td>";
        txt = txt + "<td>" + txt_kbob_co2 + " [kgeqCO<sub>2</sub>]</td>";
        txt = txt + "</tr>";

        kbobTxt = txt;
        Ecad2007.getDlgKbob().setKbobTxt("<html><body style='margin: 10px 5px 10px 5px;'>" + kbobTxt + "</body></html>");
      }
    }
  }

    /**
     * Numbered titles use a 1 cm index column and 16 cm of text; nr -1 uses a 0 cm index and 17 cm
     * of text, so both fill the 17 cm table. For example, nr 3 prints "3.".
     */
    public String getFopTitle(int nr, String txt) {
        int[] cols = {1, 16};
        String Nr = String.valueOf(nr) + "."; //pour l'indexation
        if (nr == -1) {
            cols[0] = 0;
            cols[1] = 17;
            Nr = ""; //rien à afficher pour l'index
        }
        String res = "<!-- titre du paragraphe -->\n"
                + "        <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" border-style=\"hidden\" role=\"table\" font-size=\"9pt\" font-weight=\"bold\">\n"
                + "          <fo:table-column role=\"col\" column-width=\"" + cols[0] + "cm\"/>\n"
                + "          <fo:table-column role=\"col\" column-width=\"" + cols[1] + "cm\"/>\n"
                + "          <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n"
                + "            <fo:table-row role=\"tr\" text-align=\"left\" display-align=\"before\">\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>" + Nr + "</fo:block></fo:table-cell>\n"
                + "            <fo:table-cell padding=\"2px\" role=\"td\"><fo:block>" + txt + "</fo:block></fo:table-cell>\n"
                + "            </fo:table-row>\n"
                + "          </fo:table-body>\n"
                + "        </fo:table>\n";
        return res;
    }

    /**
     * Same table with no extra header rows.
     */
    public String getFopTable(String[] colWidth, String[][] tabColour, String[][] tabContent, String rem) {
        return getFopTable(colWidth, tabColour, null, tabContent, rem);
    }

    /**
     *
     * @param colWidth: column widths in cm
     * @param tabColour: [][]array of cell background colours
     * @param rows: rows markup inserted before the content rows
     * @param tabContent: [][]array of cell content
     * @param rem: table description
     * @return fo markup
     */
    public String getFopTable(String[] colWidth, String[][] tabColour, String rows, String[][] tabContent, String rem) {

        // The column count comes from the first content row, so every row of tabContent and
        // tabColour must be at least that wide. The optional rows markup is inserted as given,
        // before the content rows.
        String txt = "<!-- " + rem + " -->\n"
                + "          <fo:table border-collapse=\"separate\" border-spacing=\"0px\" table-layout=\"fixed\" width=\"17cm\" role=\"table\" border=\"0.1mm solid black\" margin=\"2px\" font-size=\"8pt\">\n";
        for (int ii = 0; ii < colWidth.length; ii++) {
            txt = txt + "            <fo:table-column role=\"col\" column-width=\"" + colWidth[ii] + "cm\"/>\n";
        }
        txt = txt + "            <fo:table-body start-indent=\"0pt\" end-indent=\"0pt\" text-indent=\"0pt\" last-line-end-indent=\"0pt\" text-align=\"start\" text-align-last=\"relative\">\n";
        if (rows != null) {
            txt = txt + rows;
        }
        for (int xx = 0; xx < tabContent.length; xx++) {
            txt = txt + "              <fo:table-row role=\"tr\">\n";
            for (int yy = 0; yy < tabContent[0].length; yy++) {
                txt = txt + "                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"" + tabColour[xx][yy] + "\"><fo:block>" + tabContent[xx][yy] + "</fo:block></fo:table-cell>\n";
            }
            txt = txt + "              </fo:table-row>\n";
        }
        txt = txt + "            </fo:table-body>\n"
                + "          </fo:table>\n";
        return txt;
    }

    /**
     * Builds one FOP row per call. An entry ending in .svg becomes an unpadded image cell; any
     * other entry, including null, becomes a plain text cell. The log line reads entries 1 and 12,
     * so the arrays need at least 13 entries.
     */
    public String getFopLine(String[] lineColour, String[] lineContent) {
        String txt = "              <fo:table-row role=\"tr\">\n";
        for (int ii = 0; ii < lineContent.length; ii++) {
            if (lineContent[ii] != null) {
                if (lineContent[ii].endsWith(".svg")) {
                    txt = txt + "                <fo:table-cell role=\"td\" background-color=\"" + lineColour[ii] + "\"><fo:block><fo:external-graphic content-width=\"0.5cm\" content-height=\"0.5cm\" src=\"" + lineContent[ii] + "\"/></fo:block></fo:table-cell>\n";
                } else {
                    txt = txt + "                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"" + lineColour[ii] + "\"><fo:block>" + lineContent[ii] + "</fo:block></fo:table-cell>\n";
                }
            } else {
                txt = txt + "                <fo:table-cell padding=\"2px\" role=\"td\" background-color=\"" + lineColour[ii] + "\"><fo:block>" + lineContent[ii] + "</fo:block></fo:table-cell>\n";
            }
        }
        txt = txt + "              </fo:table-row>\n";
        Globals.println("DM_Zone.getFopLine: " + lineContent[1] + ", " + lineContent[12]);
        return txt;
    }

    /**
     * Returns the field array itself, so callers see later runs of getCalcZone and their own
     * writes reach this object.
     */
    public String[] getResumTxt() {
        return pgr;
    }

    /**
     * Demand per m² over the limit, so 120 against 188 gives 0.64. It reads the last getCalcZone
     * results. In mode 0 the limit tables hold zeros, which makes CHli 0 and the ratio infinite or
     * NaN.
     */
    public double getRQH() {
        return sumQH / SRE / CHli;
    }

    public String[] getEnvelTxt() {
        return pgrE;
    }

    /**
     * Joins the HTML resume and envelope texts of the last getCalcZone run.
     */
    public String getReport() {
        String txt = "<body style='margin: 10px 5px 10px 5px;'>" + "<html>";
        txt = txt + resumTxt;
        txt = txt + envelTxt;
        txt = txt + "</body></html>";
        return txt;
    }

    /**
     * Only the first non-null printer is kept; later calls leave it unchanged.
     */
    public void setPrtSIA(PrtSIA prtSIA) {
        if (this.prtSIA == null) {
            this.prtSIA = prtSIA;
        }
    }

    /**
     * Recomputes the balance for the given usr without building any report and returns the arrays
     * and sums in a map. It reads the stored SRE, SRE0, CT and AFP. Most results stay local, but
     * it assigns the fields TI, sumHVeff, sumHZeff and TAUceff. The monthly FAP values are simply
     * added up, so twelve months of 0.9 give sumFAP 10.8.
     */
    public Map<String, Object> calculate(int usr) {

        Map<String, Object> mapValues = new HashMap<>(60);

        double TI = this.getTI(usr);
        double dTI = this.getdTI_Z();
        double TC = this.getTC(usr);
        double Nai1 = this.getNai1(usr);
        double Nai0 = this.getNai0(usr);
        double Vrec = this.getVrec(usr);
        double QEJ = this.getQEJ(usr);
        double Fe = this.getFe();
        double NOC = this.getNOC(usr);
        double TOC = this.getTOC(usr);
        double PP = this.getPP();
        double Fg1_Z = this.getFg1_Z();
        double Fg2_Z = this.getFg2_Z();

        double sumQT = 0;
        double sumQTr = 0;
        double sumQTw = 0;
        double sumQTf = 0;
        double sumQTpr = 0;
        double sumQTpm = 0;
        double sumQTpf = 0;
        double sumQV = 0;
        double sumQVeff = 0;
        double sumQL = 0;
        double sumQLeff = 0;
        double sumQS = 0;
        double sumQE = 0;
        double sumQP = 0;
        double sumQG = 0;
        double sumFAP = 0;
        double sumFAPeff = 0;
        double sumQUG = 0;
        double sumQUGeff = 0;
        double sumQH = 0;
        double sumQHeff = 0;
        double sumHT = 0;
        double sumHV = 0;

        double sumHZ = 0;
        double TAUc = 0; //ici on définit la constante de temps, valable pour toutes les parois
        double sumAP = 0;
        double sumLPthl = 0;

        double fC = 0;
        double CHli = 0;
        double CHci = 0;

        double[] QT = new double[12]; //la somme des déperditions aux 12 mois
        //douze mois

        double[] QTr = new double[12];
        double[] QTw = new double[12];
        double[] QTf = new double[12];

        double[] QTpr = new double[12];
        double[] QTpm = new double[12];
        double[] QTpf = new double[12];

        double[] QV = new double[12]; //la somme des déperditions de ventilation aux 12 mois
        //douze mois

        double[] QVeff = new double[12]; //la somme des déperditions de ventilation aux 12 mois (effectives)
        //douze mois

        double[] QL = new double[12]; //les déperditions aux 12 mois
        double[] QLeff = new double[12]; //les déperditions aux 12 mois (effectives)
        double[] QE = new double[12]; //les apports internes
        double[] QP = new double[12]; //les apports processus
        double[] QS = new double[12]; //les apports solaires
        double[] QG = new double[12]; //les apports gratuits
        double[] FAP = new double[12]; //facteur d'utilisation des apports
        double[] FAPeff = new double[12]; //facteur d'utilisation des apports effectifs
        double[] QUG = new double[12]; //les apports utilisés
        double[] QUGeff = new double[12]; //les apports utilisés (effectifs)
        double[] QH = new double[12]; //les besoins pour la zone (énergie finale)
        double[] QHeff = new double[12]; //les besoins pour la zone (énergie finale) effectifs

        int[] J = Ecad2007.getDM_Met().getJ();
        double[] TE = Ecad2007.getDM_Met().getTE();
        double ALT_B = Ecad2007.getDM_Pro().getALT_B();
        int calcMod = Ecad2007.getIntCalcmod();
        //on additionne les enveloppes de la zone

        Iterator<Envelope> iterator = Ecad2007.getDM_Element(id_z).getElementData().values().iterator();
        // Requires a DM_Element registered for id_z, as jbInit does.
        Envelope envelope;
        Map<String, Object> map = null;
        double[][] res_E;
        double[] res0;
        double[] res1;

        while (iterator.hasNext()) {// on passe en revue tous les enveloppes
            envelope = iterator.next();
            map = Ecad2007.getDM_Element(id_z).getCalcE(envelope);// on demande le calcul des déperditions et des apports
            res_E = (double[][]) map.get("res_E");
            int typeF = (int) res_E[4][0];
            int typeC = (int) res_E[4][1];

            if (typeC == 1 || typeC == 2) {
                if (Ecad2007.getCalcmod() < 7) {
                    sumAP += res_E[2][2];//surface de une ou 2 mais jamais la 4;
                } else {
                    if (res_E[2][1] > 0) {
                        sumAP += res_E[2][0]; //surface parois totale
                    }
                }
            }
            if (typeC == 4) {
                sumLPthl += res_E[2][0]; //surface parois totale
            }
            sumHT += res_E[2][3];
            double Qt_E = 0.0;
            double Qs_E = 0.0;

            int position = 3; //0 vers le terre-plein, 1 local non-chauffé, 2 vers terrain, 3 vers dehors
            for (int mm = 0; mm < 12; mm++) {//mm=mois
                res0 = res_E[0];//déperditions par transmission
                res1 = res_E[1];// apports solaires
                //ajout de QT[]
                QT[mm] += res0[mm];
                Qt_E += res0[mm];

                if ((typeF == 1) || (typeF == 2)) {
                    position = 0;
                    QTr[mm] += res0[mm];
                    if ((typeC == 4) || (typeC == 8)) {//les ponts thermiques
                        QTpr[mm] += res0[mm];
                    }
                } else if (typeF == 4) {
                    position = 1;
                    if (typeC == 2) {//les parois separant les zones de localnc
                        QTw[mm] += res0[mm];
                    }
                    if ((typeC == 4) || (typeC == 8)) {//les ponts thermiques
                        QTpm[mm] += res0[mm];
                    }
                } else if (typeF == 8) {//terrain
                    position = 2;
                    QTf[mm] += res0[mm];
                    if ((typeC == 4) || (typeC == 8)) {//les ponts thermiques
                        QTpf[mm] += res0[mm];
                    }
                }

                //ajout de QS[]
                QS[mm] += res1[mm];
                Qs_E += res1[mm];
            }

        }

        //*****************FIN DES ENVELOPPES**************************************************


        //***ajout de HV[]
        double Nai = (Nai0 * (24 - TOC) / 24 + Nai1 * (TOC) / 24) * (1 - Vrec / 100);
        double qth = this.getEffAirFlow()[0];
        double paca = (1220 - 0.14 * ALT_B) / 3600; //densité de l'air selon l'altitude
        sumHV = Nai * SRE0 * paca;
        // Assigns the field rather than a local, unlike sumHV above it.
        sumHVeff = qth * SRE0 * paca;
        // capacité calorifique de la zone
        double CC = CT * SRE0 * 1E6 / 3600;
        if (Ecad2007.getIntCalcmod() >= 7) {
            CC = CT * SRE0 * 1000;
        }
        double A0 = 0.0;
        double TAU0 = 0.0;

        sumHZ = sumHT + sumHV;
        // sumHZeff and TAUceff are fields too, so after calculate getHeff returns this value.
        sumHZeff = sumHT + sumHVeff;
        //calcul de (Tau) 
        TAUc = Math.min(CC / sumHZ, 1000); //[h]
        TAUceff = Math.min(CC / sumHZeff, 1000); //[h]

        //*** A=A0+tau/Tau0[h] selon le mode de calcul
        if (calcMod == 0) {
            A0 = 1.0;
            TAU0 = 16.0;
        } else if ((calcMod == 1) || (calcMod == 3)) {
            A0 = 1.0;
            TAU0 = 16.0;
        } else if ((calcMod == 2) || (calcMod == 4) || (calcMod == 5) || (calcMod == 6)) {
            // Categories 3 to 6 and all others get the same 0.8 and 70, so this chain gives the
            // same result as the two-way test in getCalcZone.
            if ((getAFP() == 1) || (getAFP() == 2) || (getAFP() == 8)) {
                A0 = 1.0;
                TAU0 = 15.0;
            } else if (getAFP() == 3) {
                A0 = 0.80;
                TAU0 = 70.0;
            } else if (getAFP() == 4) {
                A0 = 0.80;
                TAU0 = 70.0;
            } else if (getAFP() == 5) {
                A0 = 0.80;
                TAU0 = 70.0;
            } else if (getAFP() == 6) {
                A0 = 0.80;
                TAU0 = 70.0;
            } else {
                A0 = 0.80;
                TAU0 = 70.0; //toute autre valeur
            }
        } else if ((calcMod == 7) || (calcMod == 8)) {
            A0 = 1.0;
            TAU0 = 15.0;
        }

        // As in getCalcZone, K·d·W is converted into the output unit: 0.0864 gives MJ below mode
        // 7, and 0.024 gives kWh from mode 7 on.
        double hh = (Ecad2007.getIntCalcmod() >= 7) ? 0.024 : 0.0864;
        for (int mm = 0; mm < 12; mm++) {

            // The month's loss scales with the temperature difference (TI + dTI - TE), the days J
            // and the air heat capacity paca.
            QV[mm] = (TI + dTI - TE[mm]) * Nai * J[mm] * SRE0 * paca * hh;
            QVeff[mm] = (TI + dTI - TE[mm]) * qth * J[mm] * SRE0 * paca * hh;
            if (QT[mm] + QV[mm] <= 0) {
                QT[mm] = 0;
                QTr[mm] = 0;
                QTw[mm] = 0;
                QTf[mm] = 0;
                QV[mm] = 0;
            }
            if ((QT[mm]) + QVeff[mm] <= 0) {
                QVeff[mm] = 0;
            }
            QE[mm] = QEJ * Fe * J[mm] * SRE0 / 365;
            if (Ecad2007.getIntCalcmod() < 7) {
                QP[mm] = PP * TOC * J[mm] * SRE0 * 0.0036 / NOC; // QP = [MJ]
            } else {
                QP[mm] = PP * TOC * J[mm] * SRE0 * 1E-3 / NOC; // QP = [kWh]
            }

            QL[mm] = QT[mm] + QV[mm];
            QLeff[mm] = QT[mm] + QVeff[mm];
            QG[mm] = QS[mm] + QP[mm] + QE[mm];
            double Xi = QG[mm] / QL[mm];
            double Xeff = QG[mm] / QLeff[mm];
            double aa = A0 + TAUc / TAU0;
            double aeff = A0 + TAUceff / TAU0;

            if (Xi == 1) {
                FAP[mm] = aa / (aa + 1);
            } else {
                FAP[mm] = (1 - Math.pow(Xi, aa)) / (1 - Math.pow(Xi, aa + 1));
            }

            if (Xeff == 1) {
                FAPeff[mm] = aeff / (aeff + 1);
            } else {
                FAPeff[mm] = (1 - Math.pow(Xeff, aeff)) / (1 - Math.pow(Xeff, aeff + 1));
            }

            if ((calcMod == 1) || (calcMod == 3)) {
                FAP[mm] = FAP[mm] * Fg1_Z * Fg2_Z;
            }
            if (QL[mm] <= 0) {
                FAP[mm] = 0;
            }
            if (QLeff[mm] <= 0) {
                FAPeff[mm] = 0;
            }
            QUG[mm] = FAP[mm] * QG[mm];
            QUGeff[mm] = FAPeff[mm] * QG[mm];
            QH[mm] = QL[mm] - QUG[mm];
            QHeff[mm] = QLeff[mm] - QUGeff[mm];

            //somme des propriétés annuelles
            sumQT += QT[mm];
            sumQTr += QTr[mm];
            sumQTw += QTw[mm];
            sumQTf += QTf[mm];
            sumQTpr += QTpr[mm];
            sumQTpm += QTpm[mm];
            sumQTpf += QTpf[mm];
            sumQV += QV[mm];
            sumQVeff += QVeff[mm];
            sumQL += QL[mm];
            sumQLeff += QLeff[mm];
            sumQS += QS[mm];
            sumQE += QE[mm];
            sumQP += QP[mm];
            sumQG += QG[mm];
            sumFAP += FAP[mm];
            sumFAPeff += FAPeff[mm];
            sumQUG += QUG[mm];
            sumQUGeff += QUGeff[mm];
            sumQH += QH[mm];
            sumQHeff += QHeff[mm];

        }

        // The keys match the local names, except for two that must be looked up exactly as
        // written: dumQUGeff and dumHVeff.
        mapValues.put("QT", QT);
        mapValues.put("QTr", QTr);
        mapValues.put("QTw", QTw);
        mapValues.put("QTf", QTf);
        mapValues.put("QTpr", QTpr);
        mapValues.put("QTpm", QTpm);
        mapValues.put("QTpf", QTpf);
        mapValues.put("QV", QV);
        mapValues.put("QVeff", QVeff);
        mapValues.put("QL", QL);
        mapValues.put("QLeff", QLeff);
        mapValues.put("QE", QE);
        mapValues.put("QP", QP);
        mapValues.put("QS", QS);
        mapValues.put("QG", QG);
        mapValues.put("FAP", FAP);
        mapValues.put("FAPeff", FAPeff);
        mapValues.put("QUG", QUG);
        mapValues.put("QUGeff", QUGeff);
        mapValues.put("QH", QH);
        mapValues.put("QHeff", QHeff);
        mapValues.put("sumQT", sumQT);
        mapValues.put("sumQTr", sumQTr);
        mapValues.put("sumQTw", QTw);
        mapValues.put("sumQTf", sumQTf);
        mapValues.put("sumQTpr", sumQTpr);
        mapValues.put("sumQTpm", sumQTpm);
        mapValues.put("sumQTpf", sumQTpf);
        mapValues.put("sumQV", sumQV);
        mapValues.put("sumQVeff", sumQVeff);
        mapValues.put("sumQL", sumQL);
        mapValues.put("sumQLeff", sumQLeff);
        mapValues.put("sumQS", sumQS);
        mapValues.put("sumQE", sumQE);
        mapValues.put("sumQP", sumQP);
        mapValues.put("sumQG", sumQG);
        mapValues.put("sumFAP", sumFAP);
        mapValues.put("sumFAPeff", sumFAPeff);
        mapValues.put("sumQUG", sumQUG);
        mapValues.put("dumQUGeff", sumQUGeff);
        mapValues.put("sumQH", sumQH);
        mapValues.put("sumQHeff", sumQHeff);
        mapValues.put("sumHT", sumHT);
        mapValues.put("sumHV", sumHV);
        mapValues.put("dumHVeff", sumHVeff);
        mapValues.put("sumHZ", sumHZ);
        mapValues.put("TAUc", TAUc);
        mapValues.put("sumAP", sumAP);
        mapValues.put("sumLPthl", sumLPthl);

        // getfC reads the annual mean that getTEm stores, as in getCalcZone
        Ecad2007.getDM_Met().getTEm();
        fC = Ecad2007.getDM_Met().getfC();

        // The limit tables use the field AFP, as set by jbInit or setAFP, not getAFP.
        double CHli0 = getCHli0_data()[calcMod][AFP - 1];
        double dCHli = getdCHli_data()[calcMod][AFP - 1];


        double f_lim = Ecad2007.getDM_Pro().getF_LIM();
        // These CHli and CHci are locals, returned only in the map; the fields keep their last
        // getCalcZone values.
        CHli = fC * (CHli0 + dCHli * (sumAP / SRE));

        if (calcMod == 5) {
            CHci = CHli * 0.6 * f_lim;
        } else if (calcMod == 6) {
            CHci = CHli * 0.8 * f_lim;
        } else if (calcMod == 7) {
            CHci = CHli * 0.6 * f_lim;
        } else if (calcMod == 8) {
            CHci = CHli * f_lim;
        } else {
            CHci = CHli * 0.6 * f_lim;
        }

        mapValues.put("TI", TI);
        mapValues.put("dTI", dTI);
        mapValues.put("TC", TC);
        mapValues.put("Nai1", Nai1);
        mapValues.put("Nai0", Nai0);

        mapValues.put("Nai", Nai);
        mapValues.put("Vrec", Vrec);
        mapValues.put("QEJ", QEJ);
        mapValues.put("Fe", Fe);
        mapValues.put("NOC", NOC);

        mapValues.put("TOC", TOC);
        mapValues.put("PP", PP);
        mapValues.put("Fg1_Z", Fg1_Z);
        mapValues.put("Fg2_Z", Fg2_Z);

        mapValues.put("fC", fC);
        mapValues.put("CHli", CHli);
        mapValues.put("CHci", CHci);
        return mapValues;
    }

    /**
     * Trims the text, then returns "-" when it is null or empty or when no printer is set.
     * Otherwise it returns the printer's cleanString result.
     */
    private String cleanS(String txt) {
        if (txt != null) {
            txt = txt.trim();
        }
        if ((txt == null) || (prtSIA == null) || (txt.equals(""))) {
            txt = "-";
        } else {
            txt = prtSIA.cleanString(txt);
        }
        return txt;
    }

    public String[] getResumFop() {
        return fop;
    }

    public String[] getElementFop() {
        return fopE;
    }

    public void addFlag(int flag) {
        // notEqualTo holds the bits where flag and hf differ. If they all lie inside flag, they
        // are added: hf 2 with flag 6 becomes 6. Otherwise flag is added only when it shares no
        // bit with hf: hf 1 with flag 2 becomes 3, while hf 3 with flag 6 stays 3.
        int notEqualTo = flag ^ hf;
        if ((notEqualTo & flag) == notEqualTo) {
            hf = hf + notEqualTo;
        } else if ((hf & flag) == 0) { //ex(200=128+64+8 et flag=32) => 200+32=232
            hf = hf + flag;
        }
    }

    /**
     * To delete a flag
     *
     * @param flag value
     */
    public void removeFlag(int flag) {
        // A zero or negative flag is ignored; otherwise its bits are cleared, so hf 7 with flag 2
        // becomes 5.
        if (flag <= 0) {
            return;
        }
        hf = hf & ~(flag);
    }

    /**
     * To read the existency of a flag
     *
     * @param flag value
     * @return true if exist
     */
    public boolean flagExists(int flag) {
        // True only when every bit of flag is set. With hf 5, flags 4 and 5 give true and flag 6
        // gives false.
        boolean res = false;
        if (flag == 0) {
            res = false;

        } else if ((flag & hf) == flag) {
            res = true;

        }
        return res;
    }

	///////////////////////////////////////////////////////////////////////////////////////////	
	
	public String setFop(int id, int nr) // id=9, 10
	{
		// Only ids 9 and 10 build anything; any other id returns fop[id] as it is. Both cases read
		// the arrays and sums left by the last getCalcZone, so that call must have run first.
		if(fop==null) return "";
		String[] colWidth = new String[30];
		String[][] tabColour = new String[30][30];
		String[][] tabContent = new String[30][30];

		//// Bilan thermique mensuel /////////////////////////////////////////////////////
		///////////////////////////////////////////////////////////////////////////
		String MOIS[], rows;
		int J[];
		double TE[];
		
		switch(id)
		{
			case 9: // Bilan thermique mensuel
				// Uses long month names here, while the HTML monthly table uses the short ones.
				MOIS = Ecad2007.getDM_Met().getNomMoisLong(lan);
				J = Ecad2007.getDM_Met().getJ();
				TE = Ecad2007.getDM_Met().getTE();  // Unité [°C]
				
				String rouge = "#cccccc";
				String vert  = "#eeeeee";
				String marge1 = rouge, empty = rouge;
				
				colWidth = new String[]{"1.9","1.1","1.4","1.4","1.4","1.4","1.4","1.4","1.4","1.4","1.4","1.4"};
				tabColour = new String[][]{
				{marge1,marge1,marge1,marge1,marge1,marge1,marge1,marge1,marge1,marge1,marge1,marge1},
				{marge1,marge1,marge1,marge1,marge1,marge1,marge1,marge1,marge1,marge1,marge1,marge1},
				{marge1,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert},
				{marge1,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert},
				{marge1,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert},
				{marge1,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert},
				{marge1,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert},
				{marge1,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert},
				{marge1,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert},
				{marge1,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert},
				{marge1,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert},
				{marge1,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert},
				{marge1,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert},
				{marge1,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert,vert},
				{marge1,marge1,marge1,marge1,marge1,marge1,marge1,marge1,marge1,marge1,marge1,marge1}
				};
				// 15 rows: heading, units, twelve months and the total, matching the 15 colour
				// rows above.
				tabContent = new String[][]{
				{txt_bilanM_mois,"J[m]","Te","Qt","Qv","Qs","Qe","Qp","Fap","QI","Qug","Qh"},
				{"[m]","[d]","°C",
				"[" + unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]",
				"[" + unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]",
				"[" + unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]",
				"[" + unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]",
				"[" + unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]",
				"[-]",
				"[" + unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]",
				"[" + unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]",
				"[" + unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>" + "]"
				},
				{MOIS[0],"","","","","","","","","","",""},
				{MOIS[1],"","","","","","","","","","",""},
				{MOIS[2],"","","","","","","","","","",""},
				{MOIS[3],"","","","","","","","","","",""},
				{MOIS[4],"","","","","","","","","","",""},
				{MOIS[5],"","","","","","","","","","",""},
				{MOIS[6],"","","","","","","","","","",""},
				{MOIS[7],"","","","","","","","","","",""},
				{MOIS[8],"","","","","","","","","","",""},
				{MOIS[9],"","","","","","","","","","",""},
				{MOIS[10],"","","","","","","","","","",""},
				{MOIS[11],"","","","","","","","","","",""},
				{txt_bilanM_total,"","","","","","","","","","",""}};
				
				for(int mm=0; mm<12; mm++)
				{
					tabContent[mm+2][1] = String.format("%d",J[mm]);
					tabContent[mm+2][2] = String.format(Globals.FR_CH, "%.1f",TE[mm]);
					tabContent[mm+2][3] = String.format(Globals.FR_CH, "%.1f",(QT[mm])/SRE);
					tabContent[mm+2][4] = String.format(Globals.FR_CH, "%.1f",(QV[mm])/SRE);
					tabContent[mm+2][5] = String.format(Globals.FR_CH, "%.1f",(QS[mm])/SRE);
					tabContent[mm+2][6] = String.format(Globals.FR_CH, "%.1f",(QE[mm])/SRE);
					tabContent[mm+2][7] = String.format(Globals.FR_CH, "%.1f",(QP[mm])/SRE);
					
					tabContent[mm+2][8] = String.format(Globals.FR_CH, "%.2f",FAP[mm]);
					tabContent[mm+2][9] = String.format(Globals.FR_CH, "%.1f",(QL[mm])/SRE);
					tabContent[mm+2][10] = String.format(Globals.FR_CH, "%.1f",(QUG[mm])/SRE);
					tabContent[mm+2][11] = String.format(Globals.FR_CH, "%.1f",(QH[mm])/SRE);
				}
				// The totals go in row 14. Columns 1 and 2 stay empty, because day counts and
				// temperatures are not summed.
				tabContent[14][3] = String.format(Globals.FR_CH, "%.1f",sumQT/SRE);
				tabContent[14][4] = String.format(Globals.FR_CH, "%.1f",sumQV/SRE);
				tabContent[14][5] = String.format(Globals.FR_CH, "%.1f",sumQS/SRE);
				tabContent[14][6] = String.format(Globals.FR_CH, "%.1f",sumQE/SRE);
				tabContent[14][7] = String.format(Globals.FR_CH, "%.1f",sumQP/SRE);
				
				tabContent[14][8] = String.format(Globals.FR_CH, "%.2f",(sumQUG)/(sumQS + sumQE + sumQP));
				tabContent[14][9] = String.format(Globals.FR_CH, "%.1f",sumQL/SRE);
				tabContent[14][10] = String.format(Globals.FR_CH, "%.1f",sumQUG/SRE);
				tabContent[14][11] = String.format(Globals.FR_CH, "%.1f",sumQH/SRE);
				
				//Montage du bilan
				fop[9] = getFopTitle(nr, txt_bilanM_tit);
				
				// Two header rows placed above the content, each spanning 12 columns. The first
				// has nine empty cells, word 0 of the total-losses heading and a two-column title.
				// The second has three empty cells, spans of 2 and 3, and then four single cells.
				rows =	 "                <fo:table-row role=\"tr\">\n"
			            +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\"><fo:block></fo:block></fo:table-cell>\n"
			            +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\"><fo:block></fo:block></fo:table-cell>\n"
			            +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\"><fo:block></fo:block></fo:table-cell>\n"
			            +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\"><fo:block></fo:block></fo:table-cell>\n"
			            +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\"><fo:block></fo:block></fo:table-cell>\n"
			            +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\"><fo:block></fo:block></fo:table-cell>\n"
			            +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\"><fo:block></fo:block></fo:table-cell>\n"
			            +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\"><fo:block></fo:block></fo:table-cell>\n"
			            +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\"><fo:block></fo:block></fo:table-cell>\n"
			            +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\"><fo:block>"+txt_bilanM_total_pertes[0]+"</fo:block></fo:table-cell>\n"
			            +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\" number-columns-spanned=\"2\" text-align=\"center\"><fo:block>"+txt_bilan_tit+"</fo:block></fo:table-cell>\n"
			            +"                </fo:table-row>\n"
			            +"                <fo:table-row role=\"tr\">\n"
			            +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\"><fo:block></fo:block></fo:table-cell>\n"
			            +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\"><fo:block></fo:block></fo:table-cell>\n"
				        +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\"><fo:block></fo:block></fo:table-cell>\n"
			            +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\" number-columns-spanned=\"2\"><fo:block>"+txt_bilanA_tit2+"</fo:block></fo:table-cell>\n"
			            +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\" number-columns-spanned=\"3\" text-align=\"center\"><fo:block>"+txt_apport_gratuits_bruts+"</fo:block></fo:table-cell>\n"
			            +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\"><fo:block></fo:block></fo:table-cell>\n"
			            
						+"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\"><fo:block>"+txt_bilanM_total_pertes[1]+"</fo:block></fo:table-cell>\n"
			            +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\"><fo:block>"+txt_apports+"</fo:block></fo:table-cell>\n"
			            +"                    <fo:table-cell padding=\"2px\" role=\"td\" background-color=\""+empty+"\"><fo:block>"+txt_demandes+"</fo:block></fo:table-cell>\n"
			            +"                </fo:table-row>";
			            
			            fop[9] += getFopTable(colWidth, tabColour, rows, tabContent, "detail bilan mensuel");
				break;
				//////////////////////////////////////////////////////////////////////////////////
				//// Bilan thermique annuel //////////////////////////////////////////////////////
				case 10:
				
				// Annual FOP table of 16 rows by 5 columns, with white spacer rows at 4 and 12
				// between the loss, gain and demand blocks.
				colWidth = new String[]{"8.5","2.0","2.0","2.0","2.5"};
				String bleu  = "#cccccc";
				String blanc = "#eeeeee";
				tabColour = new String[][]{
				{bleu,bleu,bleu,bleu,bleu},
				{bleu,blanc,bleu,blanc,bleu},
				{bleu,blanc,bleu,blanc,bleu},
				{bleu,blanc,bleu,blanc,bleu},
				{"#ffffff","#ffffff","#ffffff","#ffffff","#ffffff"},
				{bleu,bleu,bleu,bleu,bleu},
				{bleu,blanc,blanc,blanc,bleu},
				{bleu,blanc,blanc,blanc,bleu},
				{bleu,blanc,blanc,blanc,bleu},
				{bleu,blanc,blanc,blanc,bleu},
				{bleu,blanc,blanc,blanc,bleu},
				{bleu,blanc,blanc,blanc,bleu},
				{"#ffffff","#ffffff","#ffffff","#ffffff","#ffffff"},
				{bleu,bleu,bleu,bleu,bleu},
				{bleu,blanc,blanc,blanc,bleu},
				{bleu,blanc,blanc,blanc,bleu}
				};
				tabContent = new String[][]{
				{txt_bilanA_tit2.toUpperCase(),"","","",""},
				{txt_bilanA_QT,String.format(Globals.FR_CH, "%.1f",sumQT/SRE),"["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]",String.format(Globals.FR_CH, "%.1f",sumHT),"[W/K]"},
				{txt_bilanA_QV,String.format(Globals.FR_CH, "%.1f",(sumQV)/SRE),"["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]",String.format(Globals.FR_CH, "%.1f",sumHV),"[W/K]"},
				{txt_bilanA_QL,String.format(Globals.FR_CH, "%.1f",(sumQL)/SRE),"["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]",String.format(Globals.FR_CH, "%.1f",sumHZ),"[W/K]"},
				{"","","","",""},
				{txt_bilanA_tit3,"","","",""},
				{txt_bilanA_QiE,String.format(Globals.FR_CH, "%.1f",(sumQE)/SRE),"","","["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]"},
				{txt_bilanA_QiP,String.format(Globals.FR_CH, "%.1f",(sumQP)/SRE),"","","["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]"},
				{txt_bilanA_QiS,String.format(Globals.FR_CH, "%.1f",(sumQS)/SRE),"","","["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]"},
				{txt_bilanA_QG,String.format(Globals.FR_CH, "%.1f",(sumQG)/SRE),"","","["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]"},
				{txt_bilanA_FAP,String.format(Globals.FR_CH, "%.2f",(sumQUG)/(sumQE + sumQP + sumQS)),"","","[-]"},
				{txt_bilanA_QUG,String.format(Globals.FR_CH, "%.1f",(sumQUG)/SRE),"","","["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]"},
				{"","","","",""},
				{txt_bilanA_tit4,"","","",""},
				{txt_bilanA_QH,Globals.format("%,.0f",sumQH),"","","["+unit+"]"},
				{txt_bilanA_QH2,String.format(Globals.FR_CH, "%.1f",(sumQH)/SRE),"","","["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]"}
				};
				fop[10] = getFopTitle(nr, txt_bilanA_tit)+getFopTable(colWidth, tabColour, tabContent, "bilan annuel");
				break;
			default:
				break;
		}
		// Returns the slot just built, or the stored one for any other id.
		return fop[id];
	}

    public double[][] getSIA_T2() {
        return resSIA_T2;
    }

    public void setHtmlOrFop(int htmlOrFop){
        // Follows the same rule as getCalcZone: a positive value replaces all flags, and anything
        // else is ignored.
        if(htmlOrFop>0) hf = htmlOrFop;
    }

    public int getSize(){
        int res=0;
        // Number of zone rows loaded by jbInit, or 0 before any load.
        if(dmdata!=null){res=dmdata.size();}
        return res;
    }



    public Map[] getFormT11() {
        return formT11;
    }
    public Map[] getFormT12() {
        return formT12;
    }
    public Map[] getFormT2() {
        return formT2;
    }
    public Map[] getFormT3() {
        return formT3;
    }


    public double getSRE0() {
        return SRE0;
    }

    /**
     * Changes only the field and cached row column 3, with no updateTable call. The new value is
     * used from the next getCalcZone on.
     */
    public void setSRE0(double SRE0) {
        this.SRE0 = SRE0;
        selectedRow[3]=new Double(SRE0);
    }

    public double getSRE() {
        return SRE;
    }

    /**
     * Returns SRE, the same value as getSRE.
     */
    public double getAE() {
        return SRE;
    }
    public double getLPthl() {
        return sumLPthl;
    }

    public boolean getCHflag() {
        return CHflag;
    }

    /**
     * Rows are modes 0 to 8, columns categories 1 to 12. Rows 3, 4, 6 and 8 are rebuilt from rows
     * 1, 2, 5 and 7 times 1.6, 1.4, 1.25 and 1.5, so category 1 in mode 3 gives 80 × 1.6 = 128.
     * Row 0 stays all zero.
     */
    public double[][] getCHli0_data() {
        double[][] CHli0_data = {
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                {80.0, 90.0, 75.0, 90.0, 60.0, 95.0, 105.0, 100.0, 75.0, 80.0, 95.0, 70.0},
                {80.0, 90.0, 85.0, 100.0, 75.0, 115.0, 120.0, 100.0, 85.0, 85.0, 105.0, 90.0},
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                {55.0, 65.0, 65.0, 70.0, 50.0, 95.0, 95.0, 80.0, 60.0, 60.0, 75.0, 70.0},
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                {13.0, 16.0, 13.0, 14.0, 7.0, 16.0, 18.0, 18.0, 10.0, 14.0, 16.0, 15.0},
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
            };
        for (int aa = 0; aa < 12; aa++) {
            CHli0_data[3][aa] = CHli0_data[1][aa] * 1.6;
            CHli0_data[4][aa] = CHli0_data[2][aa] * 1.4;
            CHli0_data[6][aa] = CHli0_data[5][aa] * 1.25;
            CHli0_data[8][aa] = CHli0_data[7][aa] * 1.5;
        }
        return CHli0_data;
    }

    /**
     * Same layout and scaling as getCHli0_data, so category 1 in mode 4 gives 90 × 1.4 = 126.
     */
    public double[][] getdCHli_data() {
        double[][] dCHli_data = {
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                {90.0, 90.0, 90.0, 90.0, 90.0, 90.0, 90.0, 100.0, 80.0, 80.0, 80.0, 130.0},
                {90.0, 90.0, 95.0, 95.0, 95.0, 95.0, 95.0, 100.0, 90.0, 85.0, 85.0, 140.0},
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                {65.0, 65.0, 85.0, 70.0, 65.0, 75.0, 75.0, 80.0, 70.0, 70.0, 70.0, 90.0},
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                {15.0, 15.0, 15.0, 15.0, 14.0, 15.0, 15.0, 17.0, 14.0, 14.0, 14.0, 18.0},
                {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0}
            };
        for (int aa = 0; aa < 12; aa++) {
            dCHli_data[3][aa] = dCHli_data[1][aa] * 1.6;
            dCHli_data[4][aa] = dCHli_data[2][aa] * 1.4;
            dCHli_data[6][aa] = dCHli_data[5][aa] * 1.25;
            dCHli_data[8][aa] = dCHli_data[7][aa] * 1.5;
        }
        return dCHli_data;
    }

    /**
     * Changes only the field and cached row column 2. Per-area figures use the new value from the
     * next getCalcZone on.
     */
    public void setSRE(double SRE) {
        this.SRE = SRE;
        selectedRow[2]=new Double(SRE);
    }



    public double getQh() {
        return sumQH / SRE;
    }

    public double getQhEff() {
        return sumQHeff / SRE;
    }

    /**
     * Heat load per m² of SRE0 from the total H and the design temperature span, minus the
     * category's QEI. sumHZ 150, TI 20, TMin −10 and SRE0 100 give 45, less 3.1 for category 1,
     * which is 41.9.
     */
    public double getPh() {
        double dT = getTI() - Ecad2007.getDM_Met().getTMin();
        double res = sumHZ * dT / getSRE0();
        res -= getQEI();
        return res;
    }

    /**
     * Total H of the last run, transmission plus ventilation, as printed in W/K.
     */
    public double getH() {
        return sumHZ;
    }
    public double getHeff() {
        return sumHZeff;
    }

    /**
     * @return the id_z
     */
    public int getId() {
        return id_z;
    }

    /**
     * Same as getPh, but with the H based on the effective air rate.
     */
    public double getPhEff() {
        double dT = getTI() - Ecad2007.getDM_Met().getTMin();
        double res = sumHZeff * dT / getSRE0();
        res -= getQEI();
        return res;
    }

    /**
     * Only categories 1 to 4 have a value; the others return -1.
     */
    public double getPhli() {
        double[] PHLI = {20.0, 25.0, 25.0, 20.0, -1.0, -1.0, -1.0, -1.0, -1.0, -1.0, -1.0, -1.0};
        return PHLI[AFP - 1];
    }

    /**
     * When the design minimum is below −8, the value is scaled by (Ti − Te)/(Ti + 8), with Ti
     * taken from getTC. A base of 20, TC 28 and TMin −12 give 20 × 40/36 ≈ 22.2. At −8 or above,
     * the base value is returned unchanged.
     */
    public double getPhliCorr() {
        double TPLIM = -8.0;
        double phlic = getPhli();
        double Te = Ecad2007.getDM_Met().getTMin();
        double Ti = getTC();
        if (Te < -8.0) {
            phlic = phlic * (Ti - Te) / (Ti - TPLIM);
        }
        return phlic;
    }

    public double[] getQhM() {
        return QH;
    }

    /**
     * The limit per m², without the f_lim scaling that the HTML row shows.
     */
    public double getQhli() {
        return CHli;
    }

    public double getfC() {
        return fC;
    }

    /**
     * The target per m², which already includes f_lim.
     */
    public double getQhci() {
        return CHci;
    }

    /**
     * Envelope factor Ap/SRE, as used in the limit formula.
     */
    public double getAPE() {
        return sumAP / SRE;
    }

    /**
     * return an array
     * [0] effScheat
     * [1] Nv
     * [2] fv
     */
    public double[] getEffAirFlow(){
        // Effective rate (q14 − QINF)(1 − nv)/fv + QINF, where q14 is this zone's table value of
        // Nai0. The defaults nv 0 and fv 1 give q14 back, e.g. 0.7; nv 0.5 with fv 1 gives 0.55 ×
        // 0.5 + 0.15 = 0.425. The initial array values are all overwritten.
        double[] res={0.7, 0.0, 1.0};
        double q14 = getNai0(0);//q14 in SIA382/1 ... n0 in SIA2048
        double fv = getFv();
        double nv = getNv();
        res[0] = (q14 - QINF) * (1 - nv);
        res[0] /= fv;
        res[0] += QINF;
        res[1] = nv;
        res[2] = fv;
        return res;
    }

    public double getQth(){
        return getEffAirFlow()[0];
    }


    /**
     * return an array
     * [0] effScheat
     * [1] Nv
     * [2] fv
     */
    public double[] getEffAirFlow(double nv, double fv){
        // Same formula for a caller-given nv and fv, but q14 comes from the zone that Ecad2007
        // returns for id 0, not from this zone.
        double[] res={0.7, 0.0, 1.0};
        double q14 = Ecad2007.getDM_Zone(0).getNai0(0);//q14 in SIA382/1 ... n0 in SIA2048
        res[0] = (q14 - QINF) * (1 - nv);
        res[0] /= fv;
        res[0] += QINF;
        res[1] = nv;
        res[2] = fv;
        return res;
    }


    public double getQs() {
        return sumQS / SRE;
    }

    public double getQsF() {
        return sumQSF / SRE;
    }

    public double[] getQsM() {
        return QS;
    }

    public double getQe() {
        return sumQE / SRE;
    }

    public double getQeF() {
        return sumQEF / SRE;
    }

    public double[] getQeM() {
        return QE;
    }

    public double getQp() {
        return sumQP / SRE;
    }

    public double getQpF() {
        return sumQPF / SRE;
    }

    public double[] getQpM() {
        return QP;
    }

    /**
     * Annual utilisation: used gains over gross gains, and NaN when all gains are 0.
     */
    public double getFap() {
        return (sumQUG / (sumQS + sumQE + sumQP));
    }

    public double[] getFapM() {
        return FAP;
    }

    public double getFapEff() {
        return (sumQUGeff / (sumQS + sumQE + sumQP));
    }
    public double[] getFapMEff() {
        return FAPeff;
    }

    /**
     * The annual sums per m² come from the last getCalcZone, and the monthly getters nearby return
     * the field arrays themselves.
     */
    public double getQt() {
        return sumQT / SRE;
    }

    public double getQtr() {
        return sumQTr / SRE;
    }

    public double getQtw() {
        return sumQTw / SRE;
    }

    public double getQtf() {
        return sumQTf / SRE;
    }

    public double[] getQtM() {
        return QT;
    }

    public double getQTpr() {
        return sumQTpr / SRE;
    }

    public double getQTpm() {
        return sumQTpm / SRE;
    }

    public double getQTpf() {
        return sumQTpf / SRE;
    }

    public double getQv() {
        return sumQV / SRE;
    }

    public double getQveff() {
        return sumQVeff / SRE;
    }

    public double[] getQvM() {
        return QV;
    }

    public double[] getQvMeff() {
        return QVeff;
    }

    /**
     * A stored 0 is turned into 1 and kept, so category 0 never reaches the tables through this
     * getter.
     */
    public int getAFP() {
        if (AFP == 0) {
            AFP = 1;
        } 
        return AFP;
    }
    public String getAFPtxt() {
        // The labels sit at indexes 1 to 12, matching AFP directly; indexes 0 and 13 stay null.
        String[] txt_jccb = new String[14];
        txt_jccb[1]=txt_jccb1;
        txt_jccb[2]=txt_jccb2;
        txt_jccb[3]=txt_jccb3;
        txt_jccb[4]=txt_jccb4;
        txt_jccb[5]=txt_jccb5;
        txt_jccb[6]=txt_jccb6;
        txt_jccb[7]=txt_jccb7;
        txt_jccb[8]=txt_jccb8;
        txt_jccb[9]=txt_jccb9;
        txt_jccb[10]=txt_jccb10;
        txt_jccb[11]=txt_jccb11;
        txt_jccb[12]=txt_jccb12;
        return txt_jccb[getAFP()];
    }

    /**
     * Writes the category to the cached row only, with no updateTable call. The getters that index
     * by AFP - 1 see the new value on their next call.
     */
    public int setAFP(int afp) {
            AFP = afp;
            selectedRow[1]=new Integer(afp);
            // PP and Fe follow the category, as jbInit reads them
            PP = getPP();
            Fe = getFe();
            return afp;

    }

    public String getNOM() {
            return NOM_Z;
    }

    public void setNOM(String nom) {
        NOM_Z = nom;
        updateTable("NOM_Z", nom);
    }

    /**
     * cat indexes CT_data, 0 to 5. The row receives the category number while the field receives
     * the capacity, so category 3 gives 0.3 below mode 7 and 0.08 from mode 7 on.
     */
    public void setCT(int cat) {
        CT = CT_data[cat];
        selectedRow[6]=new Integer(cat);
    }

    public double getCT() {
        // Exactly 0 is treated as unset and replaced by category 3, which also writes the row.
        if (CT == 0.0) {
            setCT(3);
        }
        return CT;
    }

    public double[] getCT_data() {
        return CT_data;
    }

    /**
     * Finds the category whose value lies within 0.01 of CT, checking from 1 upwards and keeping
     * the last match. From mode 7 on, CT 0.15 gives 4; a CT with no match, 0 included, gives 0.
     */
    public int getCTcat() {
        int cat = 0;
        for(int i=1;i<CT_data.length;i++)
	{
		if((CT_data[i]-0.01<CT)&&(CT<CT_data[i]+0.01) )
		{
			cat=i;
		}
	}
	return cat;
    }


    /**
     * Uses the stored USR.
     */
    public double getTI() {
        return getTI(USR);
    }

    /**
     * Besides returning it, this assigns the field TI. The table is the same in every mode: 20 °C
     * for categories 1 to 7, 22 for 8, 18 for 9 to 11 and 28 for 12.
     */
    public double getTI(int usr) {
        double TI_data[][] =
            {
                {
                    20, 20, 20, 20, 20, 20, 20, 22, 18, 18, 18, 28
                },
                {
                    20, 20, 20, 20, 20, 20, 20, 22, 18, 18, 18, 28
                },
                {
                    20, 20, 20, 20, 20, 20, 20, 22, 18, 18, 18, 28
                },
                {
                    20, 20, 20, 20, 20, 20, 20, 22, 18, 18, 18, 28
                },
                {
                    20, 20, 20, 20, 20, 20, 20, 22, 18, 18, 18, 28
                },
                {
                    20, 20, 20, 20, 20, 20, 20, 22, 18, 18, 18, 28
                },
                {
                    20, 20, 20, 20, 20, 20, 20, 22, 18, 18, 18, 28
                },
                {
                    20, 20, 20, 20, 20, 20, 20, 22, 18, 18, 18, 28
                },
                {
                    20, 20, 20, 20, 20, 20, 20, 22, 18, 18, 18, 28
                }
            };
        int calcMod = Ecad2007.getIntCalcmod();
        if (usr == 0) {
            TI = TI_data[calcMod][AFP - 1];
        } else {
            if(selectedRow==null){TI = TI_data[calcMod][AFP - 1];}
            else {TI = Globals.getDoubleValue(selectedRow[7]);}
        }
        return TI;
    }

    /**
     * Categories without a value return -1, which getPh then subtracts.
     */
    public double getQEI() {
        double QEI_data[] =
            {
                3.1, 2.4, 3.3, 2.3, -1, -1, -1, 4.0, -1, -1, -1, -1
            };
        return QEI_data[AFP - 1];
    }

    /**
     * Updates the field, the cached row and the database column TI.
     */
    public void setTI(double TI) {
        this.TI = TI;
        selectedRow[7]=new Double(TI);
        updateTable("TI",new Double(TI));
    }

    public double getTC(int usr) {
        // Every entry is 28, whatever the mode and category.
        double TC_data[][] =
            {
                {
                    28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28
                },
                {
                    28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28
                },
                {
                    28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28
                },
                {
                    28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28
                },
                {
                    28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28
                },
                {
                    28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28
                },
                {
                    28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28
                },
                {
                    28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28
                },
                {
                    28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28
                }
            };
        if (usr == 0) {
            return TC_data[Ecad2007.getIntCalcmod()][AFP - 1];
        } else if (selectedRow == null) {
            return TC_data[Ecad2007.getIntCalcmod()][AFP - 1];
        } else {
            return Globals.getDoubleValue(selectedRow[8]);
        }
    }

    public double getTC() {
        return getTC(USR);
    }


	public double getNOC() {
            return getNOC(USR);
	}

    public double getNOC(int usr) {
	// Area per occupant by category, the same in every mode. It divides the occupant gains, so a
	// user value of 0 makes QP infinite.
	double NOC_data[][]=		
	{							
					 		{ 	40,        60,        20,        10,        10,        5,        5,        30,        20,        100,        	20,      20     }																
					,  		{  	40,        60,        20,        10,        10,        5,        5,        30,        20,        100,        	20,      20     }														
					,		{  	40,        60,        20,        10,        10,        5,        5,        30,        20,        100,        	20,      20     }														
					,		{  	40,        60,        20,        10,        10,        5,        5,        30,        20,        100,        	20,      20     }														
					,		{  	40,        60,        20,        10,        10,        5,        5,        30,        20,        100,        	20,      20     }														
					,		{  	40,        60,        20,        10,        10,        5,        5,        30,        20,        100,        	20,      20     }														
					,		{  	40,        60,        20,        10,        10,        5,        5,        30,        20,        100,        	20,      20     }														
					,		{  	40,        60,        20,        10,        10,        5,        5,        30,        20,        100,        	20,      20     }														
					,		{  	40,        60,        20,        10,        10,        5,        5,        30,        20,        100,        	20,      20     }														
					};
      int calcMod=Ecad2007.getIntCalcmod();
      if(usr==0)  { return NOC_data[calcMod][AFP-1]; } 
      else			{ if(selectedRow==null){return NOC_data[calcMod][AFP-1];} 
	else	{return Globals.getDoubleValue(selectedRow[9]);	}																														
				}
	}

    public void setNOC(double noc) {
        NOC = noc;
        selectedRow[9]=new Double(noc);
        updateTable("NOC",new Double(noc));
    }

	public double getPP()
	{
		// Heat per occupant by category. USR is not consulted.
		double PP_data[][]=
{
					 		{ 		70.0,		70.0,		80.0,		70.0,  		90.0,      100.0,        80.0,        80.0,       100.0,        100.0,        100.0,   60.0      }																
					,  		{   	70.0,		70.0,		80.0,		70.0,  		90.0,      100.0,        80.0,        80.0,       100.0,        100.0,        100.0,   60.0      }													
					,		{   	70.0,		70.0,		80.0,		70.0,  		90.0,      100.0,        80.0,        80.0,       100.0,        100.0,        100.0,   60.0      }													
					,		{   	70.0,		70.0,		80.0,		70.0,  		90.0,      100.0,        80.0,        80.0,       100.0,        100.0,        100.0,   60.0      }													
					,		{   	70.0,		70.0,		80.0,		70.0,  		90.0,      100.0,        80.0,        80.0,       100.0,        100.0,        100.0,   60.0      }													
					,		{   	70.0,		70.0,		80.0,		70.0,  		90.0,      100.0,        80.0,        80.0,       100.0,        100.0,        100.0,   60.0      }													
					,		{   	70.0,		70.0,		80.0,		70.0,  		90.0,      100.0,        80.0,        80.0,       100.0,        100.0,        100.0,   60.0      }													
					,		{   	70.0,		70.0,		80.0,		70.0,  		90.0,      100.0,        80.0,        80.0,       100.0,        100.0,        100.0,   60.0      }													
					,		{   	70.0,		70.0,		80.0,		70.0,  		90.0,      100.0,        80.0,        80.0,       100.0,        100.0,        100.0,   60.0      }													
					};
	 int calcMod=Ecad2007.getIntCalcmod();
	 return PP_data[calcMod][AFP-1];
	}

	public double getTOC()
	{
		return getTOC(USR);
	}

    /**
     * Occupancy hours per day, read from column 11 when usr is not 0.
     */
    public double getTOC(int usr) {
        double[][] TOC_data = new double[][]{
                {12.0, 12.0, 6.0, 4.0, 4.0, 3.0, 3.0, 16.0, 6.0, 6.0, 6.0, 4.0},
                {12.0, 12.0, 6.0, 4.0, 4.0, 3.0, 3.0, 16.0, 6.0, 6.0, 6.0, 4.0},
                {12.0, 12.0, 6.0, 4.0, 4.0, 3.0, 3.0, 16.0, 6.0, 6.0, 6.0, 4.0},
                {12.0, 12.0, 6.0, 4.0, 4.0, 3.0, 3.0, 16.0, 6.0, 6.0, 6.0, 4.0},
                {12.0, 12.0, 6.0, 4.0, 4.0, 3.0, 3.0, 16.0, 6.0, 6.0, 6.0, 4.0},
                {12.0, 12.0, 6.0, 4.0, 4.0, 3.0, 3.0, 16.0, 6.0, 6.0, 6.0, 4.0},
                {12.0, 12.0, 6.0, 4.0, 4.0, 3.0, 3.0, 16.0, 6.0, 6.0, 6.0, 4.0},
                {12.0, 12.0, 6.0, 4.0, 4.0, 3.0, 3.0, 16.0, 6.0, 6.0, 6.0, 4.0},
                {12.0, 12.0, 6.0, 4.0, 4.0, 3.0, 3.0, 16.0, 6.0, 6.0, 6.0, 4.0}
        };
        int calcMod = Ecad2007.getIntCalcmod();

        if(usr == 0) return TOC_data[calcMod][AFP - 1];

        if(selectedRow == null) return TOC_data[calcMod][AFP - 1];
        return (Globals.getDoubleValue(selectedRow[11]));
    }

    public void setTOC(double toc) {
        TOC = toc;
        selectedRow[11] = new Double(toc);
        updateTable("TOC", toc);
    }

    public double getQEJ() {
        return getQEJ(USR);
    }

    /**
     * Modes 7 and 8 hold the earlier values divided by 3.6 and rounded, so 100 becomes 28,
     * matching the kWh unit those modes use.
     */
    public double getQEJ(int usr) {
        double[][] QEJ_data = new double[][]{
                {100.0, 80.0, 80.0, 40.0, 120.0, 120.0, 60.0, 100.0, 60.0, 20.0, 20.0, 200.0},
                {100.0, 80.0, 80.0, 40.0, 120.0, 120.0, 60.0, 100.0, 60.0, 20.0, 20.0, 200.0},
                {100.0, 80.0, 80.0, 40.0, 120.0, 120.0, 60.0, 100.0, 60.0, 20.0, 20.0, 200.0},
                {100.0, 80.0, 80.0, 40.0, 120.0, 120.0, 60.0, 100.0, 60.0, 20.0, 20.0, 200.0},
                {100.0, 80.0, 80.0, 40.0, 120.0, 120.0, 60.0, 100.0, 60.0, 20.0, 20.0, 200.0},
                {100.0, 80.0, 80.0, 40.0, 120.0, 120.0, 60.0, 100.0, 60.0, 20.0, 20.0, 200.0},
                {100.0, 80.0, 80.0, 40.0, 120.0, 120.0, 60.0, 100.0, 60.0, 20.0, 20.0, 200.0},
                {28.0, 22.0, 22.0, 11.0, 33.0, 33.0, 17.0, 28.0, 17.0, 6.0, 6.0, 56.0},
                {28.0, 22.0, 22.0, 11.0, 33.0, 33.0, 17.0, 28.0, 17.0, 6.0, 6.0, 56.0},
        };
        int calcMod = Ecad2007.getIntCalcmod();

        double res = 0.0;
        if(usr == 0) res = QEJ_data[calcMod][AFP - 1];
        else if(selectedRow == null) res = QEJ_data[calcMod][AFP - 1];
        else res = Globals.getDoubleValue(selectedRow[12]);
        Globals.println(String.format("DM_Zone.getQEJ calcmod: %d QEJ: %.2f usr: %d", calcMod, res, usr));
        return res;

    }

    public void setQEJ(double qej) {
        QEJ = qej;
        selectedRow[12] = new Double(qej);
        updateTable("QEJ", qej);
    }


    /**
     * fepel times this zone's annual QEJ, with USR choosing between table and row.
     */
    public double getEElTot(double fepel) {
        return fepel * getQEJ();
    }

    public double getEStd(double feph, double fepw, double fepel) {
        return getEHStd(feph) + getEXStd(fepw, fepel);
    }

    /**
     * Combines a hot-water term with the electricity term. The hot-water term divides by SRE, so
     * it needs a positive SRE.
     */
    public double getEXStd(double fepw, double fepel) {
        return fepw * getQww() * 0.80 / (0.63 * getSRE()) + getEElTot(fepel);
    }

    /**
     * Uses the CHli left by the last getCalcZone, divided by SRE.
     */
    public double getEHStd(double feph) {
        return feph * CHli * 0.80 / (0.855 * getSRE());
    }

    /**
     * Multiplies the table value from getQwwStd by getEHStd, so it also follows CHli.
     */
    public double getEHStdTot(double fep) {
        return getQwwStd() * getEHStd(fep);
    }

    // Fraction de réduction de l'énergie de chauffage Fe, selon calcmod et AFP

    public double getFe() {

        // Same table in every mode. It is never read from the row, and setAFP refreshes the field
        // Fe from it.
        double[][] Fe_data = new double[][]{
                {0.7, 0.7, 0.9, 0.9, 0.8, 0.7, 0.8, 0.7, 0.9, 0.9, 0.9, 0.7},
                {0.7, 0.7, 0.9, 0.9, 0.8, 0.7, 0.8, 0.7, 0.9, 0.9, 0.9, 0.7},
                {0.7, 0.7, 0.9, 0.9, 0.8, 0.7, 0.8, 0.7, 0.9, 0.9, 0.9, 0.7},
                {0.7, 0.7, 0.9, 0.9, 0.8, 0.7, 0.8, 0.7, 0.9, 0.9, 0.9, 0.7},
                {0.7, 0.7, 0.9, 0.9, 0.8, 0.7, 0.8, 0.7, 0.9, 0.9, 0.9, 0.7},
                {0.7, 0.7, 0.9, 0.9, 0.8, 0.7, 0.8, 0.7, 0.9, 0.9, 0.9, 0.7},
                {0.7, 0.7, 0.9, 0.9, 0.8, 0.7, 0.8, 0.7, 0.9, 0.9, 0.9, 0.7},
                {0.7, 0.7, 0.9, 0.9, 0.8, 0.7, 0.8, 0.7, 0.9, 0.9, 0.9, 0.7},
                {0.7, 0.7, 0.9, 0.9, 0.8, 0.7, 0.8, 0.7, 0.9, 0.9, 0.9, 0.7},
        };

        return Fe_data[Ecad2007.getCalcmod().intValue()][AFP - 1];
    }

    public double getNai() {
        return getNai(USR);
    }

    /**
     * Plain mean of the two rates, unlike the occupancy-weighted rate in getCalcZone: 0.3 and 0.7
     * give 0.5.
     */
    public double getNai(int usr) {
        return (getNai0(usr) + getNai1(usr)) / 2.0;
    }

    public double getNai0() {
        return getNai0(USR);
    }

    public double getNai0(int usr) {
        // Reads row column 14 when usr is not 0. getEffAirFlow reads the table value through
        // getNai0(0).
        double[][] Nai0_data = new double[][]{
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7}
        };

        int calcMod = Ecad2007.getIntCalcmod();
        if(usr == 0) return Nai0_data[calcMod][AFP - 1];

        if(selectedRow == null) return Nai0_data[calcMod][AFP - 1];
        return (Globals.getDoubleValue(selectedRow[14]));
    }

    public void setNai0(double nai0) {
        Nai0 = nai0;
        selectedRow[14] = new Double(nai0);
        updateTable("Nai0", nai0);
    }

    public double getNai1() {
        return getNai1(USR);
    }

    public double getNai1(int usr) {
        double[][] Nai1_data = new double[][]{
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
                {0.7, 0.7, 0.7, 0.7, 0.7, 1.2, 1.0, 1.0, 0.7, 0.3, 0.7, 0.7},
        };

        int calcMod = Ecad2007.getIntCalcmod();
        if(usr == 0) return Nai1_data[calcMod][AFP - 1];

        if(selectedRow == null) return Nai1_data[calcMod][AFP - 1];
        return (Globals.getDoubleValue(selectedRow[15]));
    }

    public void setNai1(double nai1) {
        Nai1 = nai1;
        selectedRow[15] = new Double(nai1);
        updateTable("Nai1", nai1);
    }

    /**
     * The result is always the table value for the mode and category.
     */
    public double getQww() {
        double[][] Qww_data = new double[][]{
                {75.0, 50.0, 25.0, 25.0, 25.0, 200.0, 50.0, 100.0, 25.0, 5.0, 300.0, 300.0},
                {75.0, 50.0, 25.0, 25.0, 25.0, 200.0, 50.0, 100.0, 25.0, 5.0, 300.0, 300.0},
                {75.0, 50.0, 25.0, 25.0, 25.0, 200.0, 50.0, 100.0, 25.0, 5.0, 300.0, 300.0},
                {75.0, 50.0, 25.0, 25.0, 25.0, 200.0, 50.0, 100.0, 25.0, 5.0, 300.0, 300.0},
                {75.0, 50.0, 25.0, 25.0, 25.0, 200.0, 50.0, 100.0, 25.0, 5.0, 300.0, 300.0},
                {75.0, 50.0, 25.0, 25.0, 25.0, 200.0, 50.0, 100.0, 25.0, 5.0, 300.0, 300.0},
                {75.0, 50.0, 25.0, 25.0, 25.0, 200.0, 50.0, 100.0, 25.0, 5.0, 300.0, 300.0},
                {21.0, 14.0, 7.0, 7.0, 7.0, 56.0, 14.0, 28.0, 7.0, 1.0, 83.0, 83.0},
                {21.0, 14.0, 7.0, 7.0, 7.0, 56.0, 14.0, 28.0, 7.0, 5.0, 83.0, 83.0},
        };
        int calcMod = Ecad2007.getIntCalcmod();
        if(USR == 0) return Qww_data[calcMod][AFP - 1];
        return Qww_data[calcMod][AFP - 1];
    }

    /**
     * Table value by mode and category, which getEHStdTot uses as a multiplier.
     */
    public double getQwwStd() {

        double[][] EHStd_data = new double[][]{
                {117, 78, 39, 39, 39, 312, 78, 156, 39, 8, 469, 469},
                {117, 78, 39, 39, 39, 312, 78, 156, 39, 8, 469, 469},
                {117, 78, 39, 39, 39, 312, 78, 156, 39, 8, 469, 469},
                {117, 78, 39, 39, 39, 312, 78, 156, 39, 8, 469, 469},
                {117, 78, 39, 39, 39, 312, 78, 156, 39, 8, 469, 469},
                {117, 78, 39, 39, 39, 312, 78, 156, 39, 8, 469, 469},
                {117, 78, 39, 39, 39, 312, 78, 156, 39, 8, 469, 469},
                {28, 22, 11, 11, 11, 87, 22, 43, 11, 2, 130, 130},
                {28, 22, 11, 11, 11, 87, 22, 43, 11, 2, 130, 130},
        };

        return EHStd_data[Ecad2007.getCalcmod().intValue()][AFP - 1];

    }

    public double getVrec() {
        return getVrec(USR);
    }

    public double getVrec(int usr) {
        // usr 0 gives no recovery. Any other value reads column 16, which needs a loaded row.
        double Vrec_data = 0.0;

        if(usr == 0) return Vrec_data;

        return Globals.getDoubleValue(selectedRow[16]);

    }

    public int getUSR() {
        return USR;
    }

    public void setUnits(int units) {
        // the unit depends only on the calculation mode
        if(Ecad2007.getCalcmod().intValue() < 7) units = 0;
        else units = 1;

        // Mode 7 or above gives kWh and lower modes give MJ, whatever was passed in.
        if(units == 0) unit = "MJ";
        else unit = "kWh";
    }

    public void setUnits(int units, boolean b_refresh) {
        // With b_refresh, jbInit reloads the row and texts, discarding unsaved field changes.
        setUnits(units);
        if(b_refresh) jbInit();
    }

    public void setUSR(int USR) {
        this.USR = USR;
        // Writes row column 0 and the database. The getters consult USR on their next call, but
        // fields such as TI and NOC only change at the next jbInit or setter.
        selectedRow[0] = new Integer(USR);
        updateTable("USR", USR);
    }

    public double getTH1() {
        if(selectedRow == null) return 60.0;
        return (Globals.getDoubleValue(selectedRow[18]));
    }

    public void setTH1(double T) {
        TH1 = T;
        selectedRow[18] = new Double(T);
        updateTable("TH1", T);
    }

    public double getTH2() {
        if(selectedRow == null) return 40.0;
        return (Globals.getDoubleValue(selectedRow[19]));
    }

    public void setTH2(double T) {
        TH2 = T;
        selectedRow[19] = new Double(T);
        updateTable("TH2", T);
    }

    public double getTHV() {
        return 35.0;
    }

    public double getFg1_Z() {
        if(selectedRow == null) return 0.8;
        return (Globals.getDoubleValue(selectedRow[22]));
    }

    public void setFg1_Z(double F) {

        Fg1_Z = F;
        // The row and database get the new factor, and then dTI follows it: 0.8 gives 2, 0.9 gives
        // 1 and 0.97 gives 0.
        selectedRow[22] = Fg1_Z;
        updateTable("Fg1_Z", Fg1_Z);

        // set dTI_Z accordingly

        if(Fg1_Z <= 0.85) dTI = 2.0;
        else if(Fg1_Z <= 0.95) dTI = 1.0;
        else dTI = 0.0;

        setdTI_Z(dTI); // updates table too
    }

    public double getFg2_Z() {
        if(selectedRow == null) return 0.8;
        return (Globals.getDoubleValue(selectedRow[23]));
    }

    public double getdTI_Z() {
        int calcMod = Ecad2007.getIntCalcmod();
        // Modes 0, 1 and 3 return 0. Mode 2 and modes 4 and up read column 24, or return 2 without
        // a row.
        if(calcMod != 2 && calcMod < 4) return 0.0;
        if(selectedRow == null) return 2.0;
        return (Globals.getDoubleValue(selectedRow[24]));
    }

    public void setdTI_Z(double dTI) {
        this.dTI = dTI;
        selectedRow[24] = this.dTI;
        updateTable("dTI", this.dTI);
    }


    /**
     * Stores an nv,fv string such as "2,3,0" in column 25 and the database. getNv and getFv parse
     * it on every call.
     */
    public void setNvFv(String nvfv) {

        selectedRow[25] = nvfv;
        updateTable("nvfv", nvfv);
    }

    // ventilation factors, indexed by the first and second entries of "nvfv"
    final double[] f_nv = new double[] {0.7f, 0.7f, 0.5f, 0.3f, 0.5f, 0.0f};
    /**
     * Declared as float literals, so a value like 0.7f reads as about 0.69999999 once widened to
     * double.
     */
    final double[] f_fv = new double[] {1.2f, 1.1f, 1.0f, 0.9f, 0.8f};

    public double[] getVentPerformances() {
        return f_nv;
    }

    public double[] getVentEfficiencies() {
        return f_fv;
    }

    public double getNv() {
        // Without a row the index is 5, giving factor 0. Otherwise entry 0 of the string picks the
        // index, which must lie from 0 to 5.
        int id = 5;
        if(selectedRow != null) {
            String[] nvfv = Globals.getStringValue(selectedRow[25]).split(",");
            if(nvfv.length == 0) return 5f;
            id = Globals.getIntValue(nvfv[0], 5);
        }
        return Globals.getDoubleValue(Double.valueOf(f_nv[id]), 0.0);
    }

    public double getFv() {
        // The index is 2, giving factor 1, when there is no row or no second entry; it must lie
        // from 0 to 4.
        int id = 2;
        if(selectedRow != null) {
            String[] nvfv = Globals.getStringValue(selectedRow[25]).split(",");
            if(nvfv.length > 1)
                id = Globals.getIntValue(nvfv[1], 2);
        }
        return Globals.getDoubleValue(Double.valueOf(f_fv[id]), 1.0);
    }

    public String getNvFv() {
        // Falls back to "5,2,0" when the row is too short, the value is null or it has no comma.
        String nvfv = "5,2,0";

        if(selectedRow != null && selectedRow.length > 25) {
            nvfv = Globals.getStringValue(selectedRow[25]);
            if(nvfv == null) nvfv = "5,2,0";
            if(!nvfv.contains(",")) nvfv = "5,2,0";
        }
        return nvfv;
    }


    public boolean updateTable(String column, Object value) {
        // Delegates to the DB_Zone built by the last jbInit.
        return db_zone.updateTable(column, value);
    }


    public boolean updateTable(Map<String, Object> map) {
        return db_zone.updateTable(map);
    }


    public boolean insertIntoTable() {
        // The base values are always stored. The usage values are added only when USR is exactly
        // 1, so any other non-zero USR saves none of them.
        Map<String, Object> map = new HashMap<String, Object>(25);
        map.put("ID_B", new Integer(ID_B));
        map.put("USR", new Integer(USR));
        map.put("AFP", new Integer(AFP));
        map.put("NOM_Z", NOM_Z);
        map.put("REM_Z", REM_Z);
        map.put("CT", new Double(CT));

        map.put("id_z", new Integer(id_z));
        map.put("TH1", new Double(getTH1()));
        map.put("TH2", new Double(getTH2()));

        map.put("THV", new Double(THV));

        map.put("dTI", new Double(dTI));

        //conditionnels
        if(USR == 1) {
            map.put("TI", new Double(TI));
            map.put("TC", new Double(TC));
            map.put("NOC", new Double(NOC));
            map.put("PP", new Double(PP));
            map.put("TOC", new Double(TOC));
            map.put("QEJ", new Double(QEJ));
            map.put("Fe", new Double(Fe));
            map.put("Nai0", new Double(Nai0));
            map.put("Nai1", new Double(Nai1));
            map.put("Vrec", new Double(Vrec));
            map.put("Fg1_Z", new Double(Fg1_Z));
            map.put("Fg2_Z", new Double(Fg2_Z));
        }
        return db_zone.insertIntoTable(map);
    }


    public void initTable() {
        db_zone.initTable();
    }
}
