package selvelix;

public class DM_Zone
{
	// La classe DM_Zone utilise dans sa totalité le système d'unités défini dans cette variable :
	static String unit = "MJ";
	
	double SRE;
	
	double sumQT, sumQV, sumQL, sumQE, sumQS, sumQP, sumQG, sumQUG, sumQH;
 	double sumHT, sumHV, sumHZ;

	double QT[] = new double[12];
	double QV[] = new double[12];
	double QL[] = new double[12];
	double QE[] = new double[12];
	double QP[] = new double[12];
	double QS[] = new double[12];
	double FAP[] = new double[12];
	double QUG[] = new double[12];
	double QH[] = new double[12];

  ////////////////////////////////////////////////////////////////////////////////////////////	
	String[] fop = new String[100];
	//Traductions
	//Pour bilan thermique
	String txt_bilan_tit = "BILAN THERMIQUE";
	String txt_bilanM_tit = "BILAN THERMIQUE MENSUEL";
	String txt_bilanM_mois = "Mois";
	String txt_bilanM_total = "Total";
	String txt_bilanM_total_pertes[] = {"Total" , "pertes"};
	String txt_apport_gratuits_bruts = "Apports \"gratuits\" bruts";
	String txt_apports = "Apports";
	String txt_demandes = "Demandes";
	String txt_bilanA_tit = "BILAN THERMIQUE ANNUEL";
	String txt_bilanA_tit2 = "PERTES DE CHALEUR";
	String txt_bilanA_tit3 = "APPORTS DE CHALEUR";
	String txt_bilanA_tit4 = "DEMANDE DE CHALEUR CHAUFFAGE";
	String txt_bilanA_QT = "...par transmission QT =";
	String txt_bilanA_QV = "...par renouvellement d'air QV =";
	String txt_bilanA_QL = "Total des pertes QL = QT + QV =";
	String txt_bilanA_QiE = "Apports électriques bruts QiE =";
	String txt_bilanA_QiP = "Apports occupants bruts QiP =";
	String txt_bilanA_QiS = "Apports solaires bruts QiS =";
	String txt_bilanA_QG = "Total des apports de chaleur Qg = (QiE + QiP + Qs) =";
	String txt_bilanA_FAP = "Taux d'utilisation des apports ng =";
	String txt_bilanA_QUG = "Apports de chaleur utiles Qug = ng*Qg =";
	String txt_bilanA_QH = "Qh = QL - Qug =";
	String txt_bilanA_QH2 = "Qh =";
	
	//langue		
	protected int lan=Ecad2007.getCodeLan();

	///////////////////////////////////////////////////////////////////////////////////////////	
	
	public String setFop(int id, int nr) // id=9, 10
	{
		// fop is assigned in its declaration, so this guard only trips if it is later set to null
		// elsewhere.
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
				// Month names come in the report language lan, which is read once when the object
				// is created.
				MOIS = Ecad2007.getDM_Met().getNomMoisLong(lan);
				J = Ecad2007.getDM_Met().getJ();
				// This table needs the twelve monthly day counts and mean outdoor temperatures
				// from the meteo data next to the zone's own values.
				TE = Ecad2007.getDM_Met().getTE();  // Unité [°C]
				
				String rouge = "#cccccc";
				String vert  = "#eeeeee";
				String marge1 = rouge, empty = rouge;
				
				// There are twelve widths, one per column of tabContent and tabColour (month,
				// days, temperature, then nine values), and all three must stay the same length.
				colWidth = new String[]{"1.9","1.1","1.4","1.4","1.4","1.4","1.4","1.4","1.4","1.4","1.4","1.4"};
				// The 15 colour rows match the 15 content rows: header, units, twelve months,
				// total, with the first column shaded as a margin.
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
				// The row order here is what the loop and the fixed index 14 below rely on.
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
				
				// Rows 0 and 1 of tabContent are the header and unit rows, so month mm lands in
				// row mm+2 and the totals row is 14; J, TE, MOIS and every Q array must have at
				// least 12 entries.
				for(int mm=0; mm<12; mm++)
				{
					tabContent[mm+2][1] = String.format("%d",J[mm]);
					tabContent[mm+2][2] = String.format(Globals.FR_CH, "%.1f",TE[mm]);
					// Every energy column is divided by SRE to give a per-m² value matching the
					// unit row; with SRE at zero these cells show Infinity or NaN rather than
					// throwing, since the division is in double.
					tabContent[mm+2][3] = String.format(Globals.FR_CH, "%.1f",(QT[mm])/(double)(SRE));
					tabContent[mm+2][4] = String.format(Globals.FR_CH, "%.1f",(QV[mm])/(double)(SRE));
					tabContent[mm+2][5] = String.format(Globals.FR_CH, "%.1f",(QS[mm])/(double)(SRE));
					tabContent[mm+2][6] = String.format(Globals.FR_CH, "%.1f",(QE[mm])/(double)(SRE));
					tabContent[mm+2][7] = String.format(Globals.FR_CH, "%.1f",(QP[mm])/(double)(SRE));
					
					// FAP is a dimensionless ratio, so it is not divided by SRE and keeps two
					// decimals where the energy columns keep one.
					tabContent[mm+2][8] = String.format(Globals.FR_CH, "%.2f",FAP[mm]);
					// Column 9 is headed "QI" but is filled from QL, the monthly total loss.
					tabContent[mm+2][9] = String.format(Globals.FR_CH, "%.1f",(QL[mm])/(double)(SRE));
					tabContent[mm+2][10] = String.format(Globals.FR_CH, "%.1f",(QUG[mm])/(double)(SRE));
					tabContent[mm+2][11] = String.format(Globals.FR_CH, "%.1f",(QH[mm])/(double)(SRE));
				}
				// The totals row leaves columns 1 and 2 (days and temperature) empty; only energy
				// columns and the rate are summed.
				tabContent[14][3] = String.format(Globals.FR_CH, "%.1f",sumQT/(double)(SRE));
				tabContent[14][4] = String.format(Globals.FR_CH, "%.1f",sumQV/(double)(SRE));
				tabContent[14][5] = String.format(Globals.FR_CH, "%.1f",sumQS/(double)(SRE));
				tabContent[14][6] = String.format(Globals.FR_CH, "%.1f",sumQE/(double)(SRE));
				tabContent[14][7] = String.format(Globals.FR_CH, "%.1f",sumQP/(double)(SRE));
				
				// The annual utilisation rate is recomputed from the sums as useful gains over
				// gross gains (solar + electric + occupants), not averaged from the monthly FAP
				// values; if all three gain sums are zero this prints NaN.
				tabContent[14][8] = String.format(Globals.FR_CH, "%.2f",(sumQUG)/(double)(sumQS + sumQE + sumQP));
				tabContent[14][9] = String.format(Globals.FR_CH, "%.1f",sumQL/(double)(SRE));
				tabContent[14][10] = String.format(Globals.FR_CH, "%.1f",sumQUG/(double)(SRE));
				tabContent[14][11] = String.format(Globals.FR_CH, "%.1f",sumQH/(double)(SRE));
				
				//Montage du bilan
				fop[9] = getFopTitle(nr, txt_bilanM_tit);
				
				// These two header rows are passed separately from tabContent and sit above it;
				// each row's cells and column spans must add up to the 12 entries of colWidth, or
				// the table columns will not line up.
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
			            
			            // Appended to the title set just above, so fop[9] is rebuilt from scratch
			            // on every call rather than growing.
			            fop[9] += getFopTable(colWidth, tabColour, rows, tabContent, "detail bilan mensuel");
				break;
				//////////////////////////////////////////////////////////////////////////////////
				//// Bilan thermique annuel //////////////////////////////////////////////////////
				case 10:
				
				// The five widths match the five columns of the annual table: label, per-m² value,
				// unit, conductance, unit.
				colWidth = new String[]{"8.5","2.0","2.0","2.0","2.5"};
				String bleu  = "#cccccc";
				String blanc = "#eeeeee";
				// The 16 colour rows pair one-to-one with the 16 content rows below, and the white
				// rows are the blank spacer rows between sections.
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
				{txt_bilanA_QT,String.format(Globals.FR_CH, "%.1f",sumQT/(double)(SRE)),"["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]",String.format(Globals.FR_CH, "%.1f",sumHT),"[W/K]"},
				{txt_bilanA_QV,String.format(Globals.FR_CH, "%.1f",(sumQV)/(double)(SRE)),"["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]",String.format(Globals.FR_CH, "%.1f",sumHV),"[W/K]"},
				{txt_bilanA_QL,String.format(Globals.FR_CH, "%.1f",(sumQL)/(double)(SRE)),"["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]",String.format(Globals.FR_CH, "%.1f",sumHZ),"[W/K]"},
				{"","","","",""},
				{txt_bilanA_tit3,"","","",""},
				{txt_bilanA_QiE,String.format(Globals.FR_CH, "%.1f",(sumQE)/(double)(SRE)),"","","["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]"},
				{txt_bilanA_QiP,String.format(Globals.FR_CH, "%.1f",(sumQP)/(double)(SRE)),"","","["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]"},
				{txt_bilanA_QiS,String.format(Globals.FR_CH, "%.1f",(sumQS)/(double)(SRE)),"","","["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]"},
				{txt_bilanA_QG,String.format(Globals.FR_CH, "%.1f",(sumQG)/(double)(SRE)),"","","["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]"},
				{txt_bilanA_FAP,String.format(Globals.FR_CH, "%.2f",(sumQUG)/(double)(sumQE + sumQP + sumQS)),"","","[-]"},
				{txt_bilanA_QUG,String.format(Globals.FR_CH, "%.1f",(sumQUG)/(double)(SRE)),"","","["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]"},
				{"","","","",""},
				{txt_bilanA_tit4,"","","",""},
				{txt_bilanA_QH,Globals.format("%,.0f",sumQH),"","","["+unit+"]"},
				{txt_bilanA_QH2,String.format(Globals.FR_CH, "%.1f",(sumQH)/(double)(SRE)),"","","["+unit+"/m<fo:inline baseline-shift=\"super\" font-size=\"6pt\">2</fo:inline>"+"]"}
				};
				// This uses a getFopTable overload without the extra header-rows argument, unlike
				// the monthly table.
				fop[10] = getFopTitle(nr, txt_bilanA_tit)+getFopTable(colWidth, tabColour, tabContent, "bilan annuel");
				break;
			default:
				break;
		}
		// Returns the cached fragment for id, so for any id other than 9 or 10 this is whatever
		// fop[id] already holds, null if never set, and an id of 100 or more throws.
		return fop[id];
	}
  
}
