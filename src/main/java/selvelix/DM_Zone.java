package selvelix;
import core.Config;

import selvelix.printdlg.PrtSIA;
import java.util.Map;
import java.util.TreeMap;

public class DM_Zone
{
	/* CONSTRUCTEURS
	 --------------------------------------------------------------*/
	public DM_Zone(){
		// Delegates to DM_Zone(int id_z), so a zone built with no arguments has id_z = 0, units -1
		// and b_sre left false.
		this(0);}

	/**
	 * Sets b_sre before jbInit() runs, so jbInit() sees the chosen value and not the field's
	 * default of false.
	 */
	public DM_Zone(boolean b_sre)
	{ 
		this.b_sre = b_sre;
		// Field initializers have already run when this body starts, so every array and default
		// below is ready before setUnits and jbInit are called.
		id_z=0;
		// Passes -1 as the units argument, as every constructor does except DM_Zone(int id_z, int
		// units).
		setUnits(-1);
		jbInit();
	}
	
	/**
	 * Same steps as DM_Zone(boolean b_sre), but with a caller-chosen zone id.
	 */
	public DM_Zone(int id_z, boolean b_sre)
  	{ 
		this.b_sre = b_sre;
		this.id_z=id_z; 
		setUnits(-1);
		jbInit();
  	}

	/**
	 * Leaves b_sre false; only the two constructors that take a boolean can set it.
	 */
	public DM_Zone(int id_z)
  	{ 
		this.id_z=id_z; 
		setUnits(-1);
		jbInit();
  	}

	/**
	 * The only constructor that passes its own units value to setUnits instead of -1.
	 */
	public DM_Zone(int id_z, int units)
  	{ 
		this.id_z=id_z; 
		setUnits(units);
		jbInit();
  	}
	
   	/**
   	 * Created per instance, so every DM_Zone holds its own Globals rather than sharing one.
   	 */
   	Globals globals 	= new Globals();
	/**
	 * Reads the file named by the "conf.file.name" system property when the zone is built; if that
	 * property is unset, Config receives null.
	 */
	Config config = new Config(System.getProperty("conf.file.name"));
	/**
	 * Copied from Ecad2007.ID_B once, when the instance is created; later changes to Ecad2007.ID_B
	 * are not seen by an existing zone.
	 */
	int ID_B	 		= Ecad2007.ID_B;
	int id_z;
	/**
	 * Only the two constructors with a boolean parameter overwrite this default of false.
	 */
	boolean b_sre		= false;
	int hf				= 1;

	String separator = System.getProperty("file.separator");
    /**
     * Static, so the unit label is shared by every zone, and changing it for one zone changes it
     * for all.
     */
    static String unit = "MJ"; 

	/**Données de bases	 **/
	DM_SRE dm_sre ;
	/**
	 * Starts null, like the other reference fields in this block that have no initializer.
	 */
	PrtSIA prtSIA;
	/**
	 * db_zone and dmdata have no initializer and stay null until assigned.
	 */
	DB_Zone					db_zone;
	Map<String, Object[]> 	dmdata;
	Object[]				selectedRow;
	
	/**
	 * Every String in this list starts null, not empty.
	 */
	String					resumTxt, envelTxt,	NOM_Z, REM_Z; 
	/**
	 * Only SRE0 is set explicitly here; SRE still starts at 0.0 as a field default.
	 */
	double					SRE,SRE0 	= 0;
	/**
	 * Only TCT is explicitly 0 here; AFP starts at 1.
	 */
	int 					AFP			= 1,
							TCT			= 0;
	double					CT 			= 0;
	public static final double QINF		= 0.15;
	/**
	 * Holds 0 when no user-defined value is present and 1 when there is one; its default is 0.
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
	 * The two zone factors have no initializer, so they are 0.0 until set.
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
	 * Starts false for every new zone.
	 */
	boolean					CHflag = false;

	/**3) Calcul réglage **/
	double 					fC, 
							CHli,
							CHci;

	/**4 bilan **/
	double[]				QT   = new double[12],
							QTr  = new double[12],
							QTw  = new double[12],
							QTf  = new double[12],
							QTpr = new double[12],
							QTpm = new double[12],
							QTpf = new double[12],
							QV   = new double[12],
							QVeff= new double[12],
							QL   = new double[12],
							QLeff= new double[12],
							QE   = new double[12],
							QP   = new double[12],
							QS   = new double[12],
							QG   = new double[12],
							FAP  = new double[12],
							FAPeff = new double[12],
							QUG  = new double[12],
							QUGeff= new double[12],
							QH   = new double[12],
							QHeff= new double[12];
 
	/** Variables SIA **/
	double[]				CT_data = Ecad2007.getIntCalcmod()<7?new double[] {0.,0.05,0.1,.3,.5,1.} : new double[] {0.,0.01,0.03,.08,.15,.3};
	/**
	 * A table of 8 rows by 4 columns, all 0.0 until filled.
	 */
	double[][]				resSIA_T2 = new double[8][4];
	/**
	 * Left null by construction; any use before assignment will fail.
	 */
	String[][] 		array;
	/**
	 * These form arrays are raw Map types and start null.
	 */
	Map[]			formT11;
	Map[]			formT12;
	Map[]			formT2;
	Map[]			formT3;

	/**
	 * Each of these four string arrays has 100 slots, all null at first; an index of 100 or more
	 * throws ArrayIndexOutOfBoundsException.
	 */
	String[]				pgr = new String[100],
							fop = new String[100],
							pgrE = new String[100],
							fopE = new String[100];
							 
	/**Textes et traductions **/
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
     * Both translation maps start empty and are sorted by key; each key maps to an array of
     * strings.
     */
    TreeMap<String,String[]> tm_trad = new TreeMap<String,String[]>();
    TreeMap<String,String[]> tm_trad_kbob = new TreeMap<String,String[]>();
   
    /* DEBUT TRADUCTION 	 **/
	protected int lan = Ecad2007.getCodeLan();

}
