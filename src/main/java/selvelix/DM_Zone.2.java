package selvelix;
import java.util.Map;

/**
 * Holds one zone's data: the row read through DB_Zone, the usage values derived from USR, and the
 * report texts for the current language. Each text field keeps its built-in default until jbInit
 * finds a translation.
 */
public class DM_Zone {
    /**
     * Copied from Ecad2007 when the object is built, so a later change of Ecad2007.ID_B does not
     * reach this zone.
     */
    int ID_B = Ecad2007.ID_B;
    /**
     * When false, SRE and SRE0 are computed from the detailed DM_SRE entries. When true, they are
     * read straight from the zone row and array is cleared.
     */
    boolean b_sre=false;
    int id_z = 0;
    int USR;
    String NOM_Z;
    String REM_Z;
    double SRE;
    double SRE0;
    /**
     * Defaults to 1, and jbInit also falls back to 1 when the row cell gives no value.
     */
    int AFP=1;
    double CT=0;
    double TI;
    double dTI;
    double TC;
    double Nai1;
    double Nai0;
    double Vrec;
    double QEJ;
    double Fe;
    double NOC;
    double TOC;
    double PP;

    double TH1;
    double TH2;
    double Fg1_Z;
    double Fg2_Z;

    // Loads the zone row, its usage values and the translated texts
    private void jbInit() {
        // The DM_Element for this zone is registered before the row lookup. A zone without a row,
        // or a calculation mode of -1, still gets its element, but its values and texts are left
        // at their defaults.
        Globals.println("DM_Zone.jbInit id_z: " + id_z);
        db_zone = new DB_Zone(ID_B, id_z);
        dmdata = db_zone.getZoneData();
        Ecad2007.setDM_Element(id_z, new DM_Element(id_z));
        selectedRow = dmdata.get(Integer.toString(id_z));
        // An unknown id_z stops here, which leaves USR, SRE and all usage values at 0 and every
        // text at its default.
        if (selectedRow == null) return;
        if (Ecad2007.getIntCalcmod()==-1) return;
        USR = Globals.getIntValue(selectedRow[0]);
        AFP = Globals.getIntValue(selectedRow[1],1);
        // Row columns are read by position: 0 USR, 1 AFP, 2 SRE, 3 SRE0, 4 name, 5 remark, 6 CT.
        // Columns 2 and 3 are only read when b_sre is set.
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
        // USR, SRE and CT must already be set at this point, because these getters are called only
        // after them.
        TI = getTI(USR);
        TC = getTC(USR);
        NOC = getNOC(USR);
        PP = getPP();
        TOC = getTOC(USR);
        QEJ = getQEJ(USR);
        Fe = getFe();
        Nai0 = getNai0(USR);
        Nai1 = getNai1(USR);
        Vrec = getVrec(USR);
        TH1  = getTH1();
        TH2  = getTH2();
        Fg1_Z = getFg1_Z();
        Fg2_Z = getFg2_Z();
        // dTI is computed last, after the other usage values have been filled in.
        dTI = getdTI_Z();
        // The translation maps must be loaded before any getCodeLan call below, since getCodeLan
        // reads them directly.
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
        // Intermediate directions are built from the single-direction texts. For example, with the
        // defaults "N " and "E ", NNE becomes "N N E ". This line uses txt_hor_1 and txt_hor_3,
        // not txt_hor_2.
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
        // This translation is a space-separated list that is split into words. If the code is
        // missing, txt_bilanM_total_pertes keeps its previous value.
        String tmp = getCodeLan("bilanM_total_pertes");
        if (tmp!=null) txt_bilanM_total_pertes =tmp.split(" ");
        txt_apport_gratuits_bruts = getCodeLan("apports_gratuits_bruts");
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
        // The symbol or formula is appended after the translated label. If the code is missing,
        // the label is the text "null" followed by the symbol.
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
        
        // These keys are looked up in the "kbob" translation group, not the "resume" group used
        // above.
        txt_kbob_titre = getCodeLan("$_title","kbob");
        txt_kbob_nom = getCodeLan("$_nom","kbob");
        txt_kbob_volume = getCodeLan("$_volume","kbob");
        txt_kbob_masse = getCodeLan("$_masse","kbob");
        txt_kbob_total = getCodeLan("$_total","kbob");
        txt_kbob_ubp = getCodeLan("$_ubp","kbob");
        txt_kbob_nre = getCodeLan("$_nre","kbob");
        txt_kbob_co2 = getCodeLan("$_co2","kbob");
        // This text comes from the "gen" translation through its own getCodeLan, not from this
        // class's maps.
        txt_vnd = Ecad2007.getTraduction("gen").getCodeLan("vnd");
    }

//|*  OUTILS  *|
    public String getCodeLan(String code) {
        return getCodeLan(code,null);
    }

    /**
     * Returns the text in column lan for the code. With no group, it looks in the "resume" map.
     * For "kbob", it looks in the kbob map. For any other group, or an unknown code, it returns
     * null.
     */
    public String getCodeLan(String code,String group) {
        // Every assignment in jbInit, except the kbob ones, replaces the built-in default, so a
        // missing code sets that field to null.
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
        // A literal backslash followed by n in the translation becomes a real line break. The
        // regex "\\\\n" matches one backslash and then n.
        if (res!=null) res = res.replaceAll("\\\\n","\n");
        return res;
    }

//|*  PUBLIC  *|
    public void getCalcZone() {
        // Runs the calculation with argument 1.
        getCalcZone(1);
    }

//|*  DECLARATION  *|

    DB_Zone db_zone;
    Map<String,Object[]> dmdata;
    Object[] selectedRow;
    DM_SRE dm_sre;
    /**
     * Holds the detailed SRE rows from DM_SRE, or null when b_sre is set.
     */
    String[][] array;

    String txt_bilan_tit="BILAN THERMIQUE";
    String txt_bilan_mod0="En832";
    String txt_bilan_mod1="380/1:2001-neuf";
    String txt_bilan_mod2="380/1:2007-neuf";
    String txt_bilan_mod3="380/1:2001-rénovation";
    String txt_bilan_mod4="380/1:2007-rénovation";
    String txt_bilan_mod5="380/1:2009-neuf";
    String txt_bilan_mod6="380/1:2009-rénovation";
    String txt_bilan_mod7="380/1:2016-neuf";
    String txt_bilan_mod8="380/1:2016-rénovation";
    String txt_calcmod="Mode de calcul:";
    String txt_jccb1="I Habitat collectif";
    String txt_jccb2="II Habitat individuel";
    String txt_jccb3="III Administration";
    String txt_jccb4="IV École";
    String txt_jccb5="V Commerces";
    String txt_jccb6="VI Restauration";
    String txt_jccb7="VII Lieux de rassemblement";
    String txt_jccb8="VIII Hôpitaux";
    String txt_jccb9="IX Industrie";
    String txt_jccb10="X Dépôts";
    String txt_jccb11="XI Installations sportives";
    String txt_jccb12="XII Piscines couvertes";
    String txt_travauxType="Type de travaux:";
    String txt_description_tit="DESCRIPTION DU BÂTIMENT";
    String txt_affectation="Affectation principale:";
    String txt_alt_projet="Altitude du projet:";
    String txt_alt_projetU="m/mer";
    String txt_SRE0="Surface brute de plancher chauffé:";
    String txt_SRE="Surface de référence énergétique:";
    String txt_sre_tit = "SURFACE DE RÉFÉRENCE ÉNERGÉTIQUE - SRE";
    String txt_sre_tit2 = "calcul détaillé";
    String txt_sre_nom = "Libellé";
    String txt_climat_tit="DONNÉES CLIMATIQUES";
    String txt_climat_tit2="(selon SIA)";
    String txt_climat_station="Station de mesure:";
    String txt_climat_alt="Altitude station:";
    String txt_climat_Tmoy_a="Température moyenne annuelle:";
    String txt_climat_mois="Mois";
    String txt_climat_Tmoy_m="Température moyenne mensuelle";
    String txt_climat_Gh_m="Rayonnement global horizontal";
    String txt_horizon_tit="HORIZON LOINTAIN";
    String txt_horizon_tit2="(facteurs de réduction Fs1)";
    String txt_hor_0="Horizontal";
    String txt_hor_1="N ";
    String txt_hor_2="NE";
    String txt_hor_3="E ";
    String txt_hor_4="SE";
    String txt_hor_5="S ";
    String txt_hor_6="SW";
    String txt_hor_7="W ";
    String txt_hor_8="NW";
    String txt_hor_NNE="NNE";
    String txt_hor_ENE="ENE";
    String txt_hor_ESE="ESE";
    String txt_hor_SSE="SSE";
    String txt_hor_SSW="SSW";
    String txt_hor_WSW="WSW";
    String txt_hor_WNW="WNW";
    String txt_hor_NNW="NNW";
    String txt_valeurs_tit="CONDITIONS NORMALES D'UTILISATION";
    String txt_valeurs_tit2="(valeurs modifiées par l'utilisateur:";
    String txt_valeurs_tit3="[0 = SIA, 1 = user])";
    String txt_valeurs_TI="Température intérieure:";
    String txt_valeurs_NOC="Surface par occupant:";
    String txt_valeurs_TOC="Durée de présence des occupants:";
    String txt_valeurs_PP="Flux de chaleur par occupant:";
    String txt_detailE_nom="Libellé";
}
