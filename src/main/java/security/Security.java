package security;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;

/**
 * Reversible character substitution over a fixed table of 74 symbols. Each character is shifted by
 * an amount built from two keys and its position in the text.
 */
public class Security {
	
	/*
	 * Cette fonction place l'entier en entrée dans une table
	 * Le tableau correspond à certains des caractères imprimables
	 */
	private int EqTab(String VReqStr, int AddBit) {
		// Only the first character of VReqStr is used. It is mapped to 1..74, shifted by AddBit
		// and wrapped by 74 only once. For example, "a" is 38; with AddBit 5 this gives 43, which
		// is "f", and "f" with AddBit -5 gives back "a".
		int VReq = 0;
		int VRes = 0;
		if (VReqStr.equals(""))
			return 0;
		VReq = VReqStr.charAt(0);
		if (VReq < 0) //formater char négatif
			VReq = 256 + VReq; //ici, on a un char>127 -> 8 bits
		VRes = PlusBit(VReq) + AddBit;
		if (AddBit > 0){
			if (VRes > 74)
				VRes = VRes - 74;
			VRes = MinusBit(VRes);
		}
		else{
			if (VRes <= 0)
				VRes = VRes + 74;
       		VRes = MinusBit(VRes);
		}
        return VRes;
	}
	
	/*
	 * Encrypte chaque caractère en un nombre situé entre 0 et 74, indépendamment du code ANSI
	 * "Req" correspond au code entier ANSI, le résultat "VRes" est le cryptage de "Req"
	 */
	private int PlusBit(int Req) {
		// Characters outside the table give 0. The mapping is one to one on 1..74, so MinusBit
		// undoes it.
		int VReq = 0;
		int VRes = 0;
		VReq = Req;
	    if (VReq == 231) //ç
			VRes = 1;
	    else if (VReq >= 48 && VReq <= 57) //CHIFFRES
			VRes = VReq - 46;
	    else if (VReq >= 65 && VReq <= 90) //MAJUSCULES
			VRes = VReq - 53;
	    else if (VReq >= 97 && VReq <= 122) //minuscules
	        VRes = VReq - 59;
	    else if (VReq == 224)
			VRes = 64;
	    else if (VReq == 228)
			VRes = 65;
	    else if (VReq >= 232 && VReq <= 234)
			VRes = VReq - 166;
	    else if (VReq == 244)
			VRes = 69;
	    else if (VReq == 246)
			VRes = 70;
	    else if (VReq == 252)
			VRes = 71;
	    else if (VReq == 226)
			VRes = 72;
	    else if (VReq >= 45 && VReq <= 46)
	        VRes = VReq + 28;
	    return VRes;
	}
	
	/*
	 * Fontion inverse à "PlusBit"
	 */
	private int MinusBit(int Res) {
		// Values outside 1..74 give 0, the NUL character.
		int VRes = 0;
		int VReq = 0;
		VRes = Res;
	    if (VRes == 1)
	        VReq = 231; //ç
	    else if (VRes >= 2 && VRes <= 11) //CHIFFRES
	        VReq = VRes + 46;
	    else if (VRes >= 12 && VRes <= 37) // MAJUSCULES
	        VReq = VRes + 53;
	    else if (VRes >= 38 && VRes <= 63) //minuscules
	        VReq = VRes + 59;
	    else if (VRes == 64)
	        VReq = 224; //à
	    else if (VRes == 65)
	        VReq = 228; //ä
	    else if (VRes >= 66 && VRes <= 68) //è, é, ê
	        VReq = VRes + 166;
	    else if (VRes == 69)
	        VReq = 244; //ô
	    else if (VRes == 70)
	        VReq = 246; //ö
	    else if (VRes == 71)
	        VReq = 252; //ü 
	    else if (VRes == 72)
	        VReq = 226; //â
	    else if (VRes >= 73 && VRes <= 74) // - et .
	        VReq = VRes - 28; 
	    return VReq;
	}

	/*
	 * "Key1" est un simple entier
	 * "Key2" est une chaîne dont la somme des codes des caractères sert de clef
	 * "V_Str" est la chaîne à coder ou à décoder
	 * "ResBit" donne le sens: true pour coder, false pour décoder
	 */
	public String ScrPlus(int Key1, String Key2, String V_Str, boolean ResBit) {
		int F_Plus = 0;
		int Valinter  = 0;
		String ValStr = "";
		String ValStr2 = "";
		int cter = 0;
		char cr_temp = 0;
        String V_RStr = "";
        String ResStr = V_RStr;
        String V_RStrL = "";
        String ResStrL = V_RStrL;
        String V_RStrR = "";
        String ResStrR = V_RStrR;
        char V_StrL = 0;
        char V_StrR = 0;
        String ValStrL = String.valueOf(V_StrL);
        String ValStrR = String.valueOf(V_StrR);
        String V_Eq = "";
	    String ValEq = V_Eq;

        for (cter = 0; cter < Key2.length(); cter++) //somme code ANSI de tous les caractères de "Key2" 
        	Valinter += Key2.charAt(cter);
		// The key sum is reduced to its repeated digit sum until it is at most 21. "blabla" sums
		// to 606, which reduces to 12, so main shifts by 12 + 26 = 38.
		while (Valinter > 21) { //réduit la somme jusqu'à 21 au plus
			ValStr = String.valueOf(Valinter);
			Valinter = 0;
			for (cter = 0; cter < ValStr.length(); cter++) {
				cr_temp = ValStr.charAt(cter);
				Valinter += Integer.parseInt(String.valueOf(cr_temp)); //somme tous les entiers du nombre
			}
		}
		F_Plus = Valinter + Key1;
	    if (V_Str == null)
	    	return ""; //crypter null est impossible
           else if (V_Str.equals(""))
            return ""; //crypter chaîne vide est impossible
			if (ResBit){ //le bit de résolution donne le sens (codage ou décodage)
				if (F_Plus < 0)
					F_Plus = F_Plus*(-1); // pour le module suivant
				// The output starts with the plain length as two digits, "06" for "pascal".
				// Decoding reads only two digits back.
				if (V_Str.length() < 10){
					ValStr = "0";
					ValStr2 = String.valueOf(V_Str.length());
					ValStr = ValStr + ValStr2;
				}
				else{
					ValStr2 = String.valueOf(V_Str.length());
					ValStr = ValStr2;
				
				}
				ValStrL = String.valueOf(ValStr.charAt(0));
				ValStrR = String.valueOf(ValStr.substring(1));
				ValStrL = String.valueOf((char)(EqTab(ValStrL, (F_Plus + 1))));
				ValStrR = String.valueOf((char)(EqTab(ValStrR, (F_Plus + 2))));
				ResStr = ValStrL;
				ResStr = ResStr + ValStrR;
				// Position i of the body, prefix included, is shifted by F_Plus + i + 1, and
				// decoding subtracts the same amount. At position 0 the whole string is passed,
				// and EqTab reads only its first character.
				for (cter = 0; cter < V_Str.length(); cter++){
					if (cter == 0)
						ValStr = V_Str;
					else
						ValStr = V_Str.substring(cter, cter + 1); //chaque caractère de "V_Str"
					ValEq = String.valueOf((char)EqTab(ValStr, (F_Plus + cter + 3))); //"cryptage" du caractère
					ResStr = ResStr + ValEq;
				}
				// L formatage de la résolution derrière 5 caractères
				int InterCter = 0;
				int dim = ResStr.length();
				// A space goes in after every five characters: cter 4 puts one at index 5 and cter
				// 9 at index 11. InterCter counts the spaces already added.
				for (cter = 0; cter < dim; cter++){
					if ((cter + 6) % 5 == 0){ //mettra l'espace après 5 caractères
						InterCter++;
						if ((cter + InterCter) <= ResStr.length()){ // si la position est encore dans la chaîne
							ResStrL = ResStr.substring(0, cter + InterCter); //la résolution précédant l'espace
							ResStrR = ResStr.substring(cter + InterCter);//la résolution après l'espace
						}
						else{ //sinon l'espace sera à la fin de la chaîne
							ResStrL = ResStr.substring(0, dim);
							ResStrR = ResStr.substring(dim);
						}
						ResStr = ResStrL + " " + ResStrR;
					}
				}
				// Rajout de L au multiple de 5 avec la seconde
				Valinter = (6 + ResStr.length())%6; // "l'erreur" (5 signifie que le dernier groupe a 5 caractères)
				if (Valinter != 5) //sinon il manque des caractères afin d'obtenir 5 couplés.
					for (cter = 5; cter > Valinter; cter--) {
						// Each filler is one digit of the current millisecond clock, so encoding
						// the same text twice gives different tails. Decoding drops them through
						// the length prefix.
						Date aujourdhui = new Date(); //heure actuelle
					    long rawtime;
					    rawtime = aujourdhui.getTime();
						rawtime += (6 *(cter+1)); //décalage en millisecondes selon la place du champ
						ValStr = String.valueOf(rawtime);
					    ValStr = ValStr.substring(9,10);
						ValEq = String.valueOf((char)(EqTab(ValStr, F_Plus)));
						ResStr = ResStr + ValEq;
					}
 				V_RStr = ResStr;
		}
		else{
			F_Plus = -Math.abs(F_Plus);
			// The first five characters hold no space, so the input must have at least five
			// characters.
			for (cter = 0; cter < 5; cter++){
				if (cter == 0)
					ValStr = String.valueOf(V_Str.charAt(0));
				else
					ValStr = V_Str.substring(cter, cter + 1);
				ValEq = String.valueOf((char)EqTab(ValStr, (F_Plus - cter - 1)));
				ResStr = ResStr + ValEq;
			}
			int dim = V_Str.length();
			if (V_Str.length() > 5){
				// From position 5 on, index cter + cter/5 skips the spaces: cter 5 reads index 6,
				// and cter 10 reads index 12.
				for (cter = 5; cter < V_Str.length() - (cter/5); cter++){
					ValStr = V_Str.substring(cter + (cter/5), cter + (cter/5) + 1);
					ValEq = String.valueOf((char)EqTab(ValStr, (F_Plus - cter - 1)));
					ResStr = ResStr + ValEq;
				}
			}
			System.out.println("ResStr: " + ResStr);
			// The first two decoded characters are the length. If they are not digits, parseInt
			// throws NumberFormatException.
			ValStr = ResStr.substring(0, 2); //le décodage de l'amorce 
			Valinter = Integer.parseInt(ValStr);
			// dim counts spaces and filler. For "pascal", 2 + 6 is below 11, so the filler is cut
			// off.
			if (2 + Valinter < dim)//dim est la longueur de la chaîne codée
				ResStr = ResStr.substring(2, 2 + Valinter); //récupère la chaîne d'origine
			else {
				System.out.println("dim: " + dim + " ResStr: " + ResStr);
				ResStr = ResStr.substring(2);
			}
			
		} 
	  	return ResStr;  //retourne la chaîne résultante
	}
	
	/*
	 * fonction principale de test
	 */
	public static void main(String[] args) {
		Security security1 = new Security();
		long now = new Date().getTime();
		String Res = "";
		String code = "pascal";
		char cr = 0;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(now);
		System.out.println("L'heure actuelle est: " + calendar.getTime());

		System.out.println("Entrez le mot à coder/décoder:\n");
		cr = 'c';
		BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
		try {
			// If reading fails, the defaults stay and "pascal" is encoded.
			code = br.readLine();
			System.out.println("Entrez \"c\" pour coder, \"d\" pour décoder.\n"); 
			cr = (char)br.read();
		} catch (IOException x1)
		{
		}
		if (cr == 'd'){
			// Both directions must use the same Key1 and Key2 for the text to come back.
			Res = code + " décodé: " + security1.ScrPlus(26, "blabla", code, false);
		}
		else if (cr == 'c'){
		    Res = code + " codé: " + security1.ScrPlus(26, "blabla", code, true);
		}
		else{
			Res = "Vous n'avez pas rentrer \"c\" ni \"d\".";
		}  
		System.out.println("Res: " + Res);
	}

	
}
