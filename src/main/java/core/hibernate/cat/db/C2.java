/*
 * Holds one record of names in four languages, several numeric values, twelve numbered slots,
 * validity dates and five short values, all read and written through getters and setters. Each
 * slot is made of two reference strings and one float. The language code from Ecad2007.getCodeLan
 * picks which of the four name fields setNom(String) and getNom use, while setNom(String[]) writes
 * all four at once. getRefs_m4, setRefs_m4, getDcs and setDcs move the twelve slots to and from
 * arrays through the single-field accessors, so any trimming a getter does also reaches the array.
 * The constructor builds a placeholder date that the start and stop date accessors use in place of
 * null.
 */
package core.hibernate.cat.db;

import selvelix.Ecad2007;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class C2{
	/**
	 * Placeholder for an absent start or stop date, parsed once per instance in the constructor;
	 * it stays null if that parse throws.
	 */
	Date nullDate;
	Integer id;
	String nom_ge = "";
	String nom_fr = "";
	String nom_it = "";
	String nom_en = "";
	Float u_c = new Float(0);
	/**
	 * Starts at -1, unlike u_c, pt_c, pn_c and the other numeric fields here, which start at 0.
	 */
	Short ch_c = new Short((short)-1);
	Float pt_c = new Float(0);
	Short pn_c = new Short((short)0);
	/**
	 * Slot 01 of twelve: each slot nn has ref_m4_nn, ref_m42_nn and dc_nn, and it sits at array
	 * index nn − 1 in getRefs_m4 and getDcs.
	 */
	String ref_m4_01 = "";
	String ref_m42_01 = "";
	/**
	 * Every dc_ slot starts at -1f, so getDcs on a fresh instance returns twelve -1f values.
	 */
	Float dc_01 = -1f;
	String ref_m4_02 = "";
	String ref_m42_02 = "";
	Float dc_02 = -1f;
	String ref_m4_03 = "";
	String ref_m42_03 = "";
	Float dc_03 = -1f;
	String ref_m4_04 = "";
	String ref_m42_04 = "";
	Float dc_04 = -1f;
	String ref_m4_05 = "";
	String ref_m42_05 = "";
	Float dc_05 = -1f;
	String ref_m4_06 = "";
	String ref_m42_06 = "";
	Float dc_06 = -1f;
	String ref_m4_07 = "";
	String ref_m42_07 = "";
	Float dc_07 = -1f;
	String ref_m4_08 = "";
	String ref_m42_08 = "";
	Float dc_08 = -1f;
	String ref_m4_09 = "";
	String ref_m42_09 = "";
	Float dc_09 = -1f;
	String ref_m4_10 = "";
	String ref_m42_10 = "";
	Float dc_10 = -1f;
	String ref_m4_11 = "";
	String ref_m42_11 = "";
	Float dc_11 = -1f;
	String ref_m4_12 = "";
	String ref_m42_12 = "";
	Float dc_12 = -1f;
	Float d1_c = new Float(0);
	Float d2_c = new Float(0);
	Float rae = new Float(0);
	Float rai = new Float(0);
	Short n_lay =  new Short((short) 0);
	Date dtstart;
	Date dtstop;
	/**
	 * Holds the creation time of the instance, and only setUpdt changes it afterwards.
	 */
	Date updt = new Date();
	String code = "";
	/**
	 * valA to valE have no initial value, unlike the other numeric fields, so they stay null until
	 * a setter runs.
	 */
	Short valA;
	Short valB;
	Short valC;
	Short valD;
	Short valE;

	/**
	 * If parsing throws, the exception is passed to Ecad2007.trace and nullDate stays null, so the
	 * date getters can then return null.
	 */
	public C2() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			nullDate = sdf.parse("0001-01-01");
		} catch (ParseException pex) {
			Ecad2007.trace(pex);
		}
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * Writes only the name field for the current language code: 0 goes to nom_ge, 1 to nom_fr, 2
	 * to nom_it and 3 to nom_en. Any other code leaves all four unchanged. The value is stored as
	 * given, so trimming happens later in the getters, or at once for nom_en.
	 */
	public void setNom(String nom) { // language prio code
		int lan = Ecad2007.getCodeLan();
		if (lan == 0) {
			setNom_ge(nom);
		} else if (lan == 1) {
			setNom_fr(nom);
		} else if (lan == 2) {
			setNom_it(nom);
		} else if (lan == 3) {
			setNom_en(nom);
		}
	}

	/**
	 * Expects at least four entries in the order ge, fr, it, en. A shorter array throws
	 * ArrayIndexOutOfBoundsException after the earlier entries are already stored, and null
	 * entries are stored as null.
	 */
	public void setNom(String[] noms) { // language prio edit
		setNom_ge(noms[0]);
		setNom_fr(noms[1]);
		setNom_it(noms[2]);
		setNom_en(noms[3]);
	}

	/**
	 * Reads through the name getters, so for codes 0 to 3 it returns the trimmed name, or null if
	 * that field was set to null. Any other code returns "".
	 */
	public String getNom() { // language prio code
		int lan = Ecad2007.getCodeLan();
		String nom = "";
		if (lan == 0) {
			nom = getNom_ge();
		} else if (lan == 1) {
			nom = getNom_fr();
		} else if (lan == 2) {
			nom = getNom_it();
		} else if (lan == 3) {
			nom = getNom_en();
		}
		return nom;
	}

	public void setNom_ge(String nom_ge) {
		this.nom_ge = nom_ge;
	}

	/**
	 * Trims and writes the result back to the field, so a read changes stored state; a null stays
	 * null. The same pattern holds for nom_fr and nom_it.
	 */
	public String getNom_ge() {
		if (nom_ge != null)
			nom_ge = nom_ge.trim();
		return nom_ge;
	}

	public void setNom_fr(String nom_fr) {
		this.nom_fr = nom_fr;
	}

	public String getNom_fr() {
		if (nom_fr != null)
			nom_fr = nom_fr.trim();
		return nom_fr;
	}

	public void setNom_it(String nom_it) {
		this.nom_it = nom_it;
	}

	public String getNom_it() {
		if (nom_it != null)
			nom_it = nom_it.trim();
		return nom_it;
	}

	/**
	 * Unlike the other three name fields, nom_en is trimmed when set rather than when read, so
	 * getNom_en returns the field exactly as stored.
	 */
	public void setNom_en(String nom_en) {
		if (nom_en != null)
			nom_en = nom_en.trim();
		this.nom_en = nom_en;
	}

	public String getNom_en() {
		return nom_en;
	}

	public void setU_c(Float u_c) {
		this.u_c = u_c;
	}

	public Float getU_c() {
		return u_c;
	}

	public void setCh_c(Short ch_c) {
		this.ch_c = ch_c;
	}

	public Short getCh_c() {
		return ch_c;
	}

	public void setPt_c(Float pt_c) {
		this.pt_c = pt_c;
	}

	public Float getPt_c() {
		return pt_c;
	}

	public void setPn_c(Short pn_c) {
		this.pn_c = pn_c;
	}

	public Short getPn_c() {
		return pn_c;
	}

	/**
	 * Builds a new 2×12 array on each call. Row 0 holds ref_m4_01 to ref_m4_12 and row 1 holds
	 * ref_m42_01 to ref_m42_12, with slot nn in column nn − 1; for example, refs[1][4] is
	 * ref_m42_05. Values come through the trimming getters, and writing to the returned array does
	 * not change this object.
	 */
	public String[][] getRefs_m4() {
		String[][] refs = new String[2][12];
		refs[0][0] = this.getRef_m4_01();
		refs[0][1] = this.getRef_m4_02();
		refs[0][2] = this.getRef_m4_03();
		refs[0][3] = this.getRef_m4_04();
		refs[0][4] = this.getRef_m4_05();
		refs[0][5] = this.getRef_m4_06();
		refs[0][6] = this.getRef_m4_07();
		refs[0][7] = this.getRef_m4_08();
		refs[0][8] = this.getRef_m4_09();
		refs[0][9] = this.getRef_m4_10();
		refs[0][10] = this.getRef_m4_11();
		refs[0][11] = this.getRef_m4_12();
		refs[1][0] = getRef_m42_01();
		refs[1][1] = getRef_m42_02();
		refs[1][2] = getRef_m42_03();
		refs[1][3] = getRef_m42_04();
		refs[1][4] = getRef_m42_05();
		refs[1][5] = getRef_m42_06();
		refs[1][6] = getRef_m42_07();
		refs[1][7] = getRef_m42_08();
		refs[1][8] = getRef_m42_09();
		refs[1][9] = getRef_m42_10();
		refs[1][10] = getRef_m42_11();
		refs[1][11] = getRef_m42_12();
		return refs;
	}

	/**
	 * Uses the same layout as getRefs_m4 and needs two rows of at least twelve entries each.
	 * Otherwise it throws ArrayIndexOutOfBoundsException part way, with the earlier slots already
	 * set. Strings are stored untrimmed until their getter is next called.
	 */
	public void setRefs_m4(String[][] refs) {
		this.setRef_m4_01(refs[0][0]);
		this.setRef_m4_02(refs[0][1]);
		this.setRef_m4_03(refs[0][2]);
		this.setRef_m4_04(refs[0][3]);
		this.setRef_m4_05(refs[0][4]);
		this.setRef_m4_06(refs[0][5]);
		this.setRef_m4_07(refs[0][6]);
		this.setRef_m4_08(refs[0][7]);
		this.setRef_m4_09(refs[0][8]);
		this.setRef_m4_10(refs[0][9]);
		this.setRef_m4_11(refs[0][10]);
		this.setRef_m4_12(refs[0][11]);
		this.setRef_m42_01(refs[1][0]);
		this.setRef_m42_02(refs[1][1]);
		this.setRef_m42_03(refs[1][2]);
		this.setRef_m42_04(refs[1][3]);
		this.setRef_m42_05(refs[1][4]);
		this.setRef_m42_06(refs[1][5]);
		this.setRef_m42_07(refs[1][6]);
		this.setRef_m42_08(refs[1][7]);
		this.setRef_m42_09(refs[1][8]);
		this.setRef_m42_10(refs[1][9]);
		this.setRef_m42_11(refs[1][10]);
		this.setRef_m42_12(refs[1][11]);
	}

	/**
	 * Returns a new twelve-element array with dcs[nn − 1] = dc_nn. Unset slots read as -1f, and a
	 * slot set to null reads as null.
	 */
	public Float[] getDcs() {
		Float[] dcs = new Float[12];
		dcs[0] = this.getDc_01();
		dcs[1] = this.getDc_02();
		dcs[2] = this.getDc_03();
		dcs[3] = this.getDc_04();
		dcs[4] = this.getDc_05();
		dcs[5] = this.getDc_06();
		dcs[6] = this.getDc_07();
		dcs[7] = this.getDc_08();
		dcs[8] = this.getDc_09();
		dcs[9] = this.getDc_10();
		dcs[10] = this.getDc_11();
		dcs[11] = this.getDc_12();
		return dcs;
	}

	/**
	 * Needs at least twelve entries, and any extra entries are ignored. A shorter array throws
	 * after the earlier slots are stored.
	 */
	public void setDcs(Float[] dcs) {
		this.setDc_01(dcs[0]);
		this.setDc_02(dcs[1]);
		this.setDc_03(dcs[2]);
		this.setDc_04(dcs[3]);
		this.setDc_05(dcs[4]);
		this.setDc_06(dcs[5]);
		this.setDc_07(dcs[6]);
		this.setDc_08(dcs[7]);
		this.setDc_09(dcs[8]);
		this.setDc_10(dcs[9]);
		this.setDc_11(dcs[10]);
		this.setDc_12(dcs[11]);

	}

	public void setRef_m4_01(String ref_m4_01) {
		this.ref_m4_01 = ref_m4_01;
	}

	/**
	 * As with the name getters, the trimmed value replaces the stored one; every ref_m4_ and
	 * ref_m42_ getter below repeats this.
	 */
	public String getRef_m4_01() {
		if (ref_m4_01 != null)
			ref_m4_01 = ref_m4_01.trim();
		return ref_m4_01;
	}

	public void setRef_m42_01(String ref_m42_01) {
		this.ref_m42_01 = ref_m42_01;
	}

	public String getRef_m42_01() {
		if (ref_m42_01 != null)
			ref_m42_01 = ref_m42_01.trim();
		return ref_m42_01;
	}

	/**
	 * Accepts null, which getDcs then passes through as a null element instead of the -1f default.
	 */
	public void setDc_01(Float dc_01) {
		this.dc_01 = dc_01;
	}

	public Float getDc_01() {
		return dc_01;
	}

	public void setRef_m4_02(String ref_m4_02) {
		this.ref_m4_02 = ref_m4_02;
	}

	public String getRef_m4_02() {
		if (ref_m4_02 != null)
			ref_m4_02 = ref_m4_02.trim();
		return ref_m4_02;
	}

	public void setRef_m42_02(String ref_m42_02) {
		this.ref_m42_02 = ref_m42_02;
	}

	public String getRef_m42_02() {
		if (ref_m42_02 != null)
			ref_m42_02 = ref_m42_02.trim();
		return ref_m42_02;
	}

	public void setDc_02(Float dc_02) {
		this.dc_02 = dc_02;
	}

	public Float getDc_02() {
		return dc_02;
	}

	public void setRef_m4_03(String ref_m4_03) {
		this.ref_m4_03 = ref_m4_03;
	}

	public String getRef_m4_03() {
		if (ref_m4_03 != null)
			ref_m4_03 = ref_m4_03.trim();
		return ref_m4_03;
	}

	public void setRef_m42_03(String ref_m42_03) {
		this.ref_m42_03 = ref_m42_03;
	}

	public String getRef_m42_03() {
		if (ref_m42_03 != null)
			ref_m42_03 = ref_m42_03.trim();
		return ref_m42_03;
	}

	public void setDc_03(Float dc_03) {
		this.dc_03 = dc_03;
	}

	public Float getDc_03() {
		return dc_03;
	}

	public void setRef_m4_04(String ref_m4_04) {
		this.ref_m4_04 = ref_m4_04;
	}

	public String getRef_m4_04() {
		if (ref_m4_04 != null)
			ref_m4_04 = ref_m4_04.trim();
		return ref_m4_04;
	}

	public void setRef_m42_04(String ref_m42_04) {
		this.ref_m42_04 = ref_m42_04;
	}

	public String getRef_m42_04() {
		if (ref_m42_04 != null)
			ref_m42_04 = ref_m42_04.trim();
		return ref_m42_04;
	}

	public void setDc_04(Float dc_04) {
		this.dc_04 = dc_04;
	}

	public Float getDc_04() {
		return dc_04;
	}

	public void setRef_m4_05(String ref_m4_05) {
		this.ref_m4_05 = ref_m4_05;
	}

	public String getRef_m4_05() {
		if (ref_m4_05 != null)
			ref_m4_05 = ref_m4_05.trim();
		return ref_m4_05;
	}

	public void setRef_m42_05(String ref_m42_05) {
		this.ref_m42_05 = ref_m42_05;
	}

	public String getRef_m42_05() {
		if (ref_m42_05 != null)
			ref_m42_05 = ref_m42_05.trim();
		return ref_m42_05;
	}

	public void setDc_05(Float dc_05) {
		this.dc_05 = dc_05;
	}

	public Float getDc_05() {
		return dc_05;
	}

	public void setRef_m4_06(String ref_m4_06) {
		this.ref_m4_06 = ref_m4_06;
	}

	public String getRef_m4_06() {
		if (ref_m4_06 != null)
			ref_m4_06 = ref_m4_06.trim();
		return ref_m4_06;
	}

	public void setRef_m42_06(String ref_m42_06) {
		this.ref_m42_06 = ref_m42_06;
	}

	public String getRef_m42_06() {
		if (ref_m42_06 != null)
			ref_m42_06 = ref_m42_06.trim();
		return ref_m42_06;
	}

	public void setDc_06(Float dc_06) {
		this.dc_06 = dc_06;
	}

	public Float getDc_06() {
		return dc_06;
	}

	public void setRef_m4_07(String ref_m4_07) {
		this.ref_m4_07 = ref_m4_07;
	}

	public String getRef_m4_07() {
		if (ref_m4_07 != null)
			ref_m4_07 = ref_m4_07.trim();
		return ref_m4_07;
	}

	public void setRef_m42_07(String ref_m42_07) {
		this.ref_m42_07 = ref_m42_07;
	}

	public String getRef_m42_07() {
		if (ref_m42_07 != null)
			ref_m42_07 = ref_m42_07.trim();
		return ref_m42_07;
	}

	public void setDc_07(Float dc_07) {
		this.dc_07 = dc_07;
	}

	public Float getDc_07() {
		return dc_07;
	}

	public void setRef_m4_08(String ref_m4_08) {
		this.ref_m4_08 = ref_m4_08;
	}

	public String getRef_m4_08() {
		if (ref_m4_08 != null)
			ref_m4_08 = ref_m4_08.trim();
		return ref_m4_08;
	}

	public void setRef_m42_08(String ref_m42_08) {
		this.ref_m42_08 = ref_m42_08;
	}

	public String getRef_m42_08() {
		if (ref_m42_08 != null)
			ref_m42_08 = ref_m42_08.trim();
		return ref_m42_08;
	}

	public void setDc_08(Float dc_08) {
		this.dc_08 = dc_08;
	}

	public Float getDc_08() {
		return dc_08;
	}

	public void setRef_m4_09(String ref_m4_09) {
		this.ref_m4_09 = ref_m4_09;
	}

	public String getRef_m4_09() {
		if (ref_m4_09 != null)
			ref_m4_09 = ref_m4_09.trim();
		return ref_m4_09;
	}

	public void setRef_m42_09(String ref_m42_09) {
		this.ref_m42_09 = ref_m42_09;
	}

	public String getRef_m42_09() {
		if (ref_m42_09 != null)
			ref_m42_09 = ref_m42_09.trim();
		return ref_m42_09;
	}

	public void setDc_09(Float dc_09) {
		this.dc_09 = dc_09;
	}

	public Float getDc_09() {
		return dc_09;
	}

	public void setRef_m4_10(String ref_m4_10) {
		this.ref_m4_10 = ref_m4_10;
	}

	public String getRef_m4_10() {
		if (ref_m4_10 != null)
			ref_m4_10 = ref_m4_10.trim();
		return ref_m4_10;
	}

	public void setRef_m42_10(String ref_m42_10) {
		this.ref_m42_10 = ref_m42_10;
	}

	public String getRef_m42_10() {
		if (ref_m42_10 != null)
			ref_m42_10 = ref_m42_10.trim();
		return ref_m42_10;
	}

	public void setDc_10(Float dc_10) {
		this.dc_10 = dc_10;
	}

	public Float getDc_10() {
		return dc_10;
	}

	public void setRef_m4_11(String ref_m4_11) {
		this.ref_m4_11 = ref_m4_11;
	}

	public String getRef_m4_11() {
		if (ref_m4_11 != null)
			ref_m4_11 = ref_m4_11.trim();
		return ref_m4_11;
	}

	public void setRef_m42_11(String ref_m42_11) {
		this.ref_m42_11 = ref_m42_11;
	}

	public String getRef_m42_11() {
		if (ref_m42_11 != null)
			ref_m42_11 = ref_m42_11.trim();
		return ref_m42_11;
	}

	public void setDc_11(Float dc_11) {
		this.dc_11 = dc_11;
	}

	public Float getDc_11() {
		return dc_11;
	}

	public void setRef_m4_12(String ref_m4_12) {
		this.ref_m4_12 = ref_m4_12;
	}

	public String getRef_m4_12() {
		if (ref_m4_12 != null)
			ref_m4_12 = ref_m4_12.trim();
		return ref_m4_12;
	}

	public void setRef_m42_12(String ref_m42_12) {
		this.ref_m42_12 = ref_m42_12;
	}

	public String getRef_m42_12() {
		if (ref_m42_12 != null)
			ref_m42_12 = ref_m42_12.trim();
		return ref_m42_12;
	}

	public void setDc_12(Float dc_12) {
		this.dc_12 = dc_12;
	}

	public Float getDc_12() {
		return dc_12;
	}

	public void setD1_c(Float d1_c) {
		this.d1_c = d1_c;
	}

	public Float getD1_c() {
		return d1_c;
	}

	public void setD2_c(Float d2_c) {
		this.d2_c = d2_c;
	}

	public Float getD2_c() {
		return d2_c;
	}

	public void setRae(Float rae) {
		this.rae = rae;
	}

	public Float getRae() {
		return rae;
	}

	public void setRai(Float rai) {
		this.rai = rai;
	}

	public Float getRai() {
		return rai;
	}
	
	public void setN_lay(Short n_lay) {
		this.n_lay = n_lay;
	}

	public Short getN_lay() {
		return n_lay;
	}

	/**
	 * A null argument stores nullDate instead, so the field refers to that placeholder object
	 * rather than holding null.
	 */
	public void setDtstart(Date dtstart) {
		if (dtstart == null)
			this.dtstart = nullDate;
		else
			this.dtstart = dtstart;
	}

	/**
	 * Also covers a start date that was never set: the first read replaces null with nullDate and
	 * keeps it, so later reads return that same object. It returns null only when the
	 * constructor's parse failed.
	 */
	public Date getDtstart() {
		if (dtstart == null)
			dtstart = nullDate;
		return dtstart;
	}

	/**
	 * Same null handling as setDtstart; both dates then refer to the same nullDate object.
	 */
	public void setDtstop(Date dtstop) {
		if (dtstop == null)
			this.dtstop = nullDate;
		else
			this.dtstop = dtstop;
	}

	public Date getDtstop() {
		if (dtstop == null)
			dtstop = nullDate;
		return dtstop;
	}

	/**
	 * Stores null as given; there is no placeholder substitution for updt as there is for the
	 * start and stop dates.
	 */
	public void setUpdt(Date updt) {
		this.updt = updt;
	}

	public Date getUpdt() {
		return updt;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
	
	/**
	 * Stores the value as given, including null. A call with a bare null literal matches both setA
	 * overloads and does not compile, so a caller must cast it to Short or Integer.
	 */
	public void setA(Short valA) {
		this.valA = valA;
	}
	
	/**
	 * Narrows with shortValue, which keeps only the low 16 bits: 70000 becomes 4464 (70000 −
	 * 65536) and 40000 becomes −25536. A null Integer stores 0, whereas a null Short through the
	 * other overload stores null.
	 */
	public void setA(Integer valA) {
		if (valA != null)
			this.valA = valA.shortValue();
		else
			this.valA = (short) 0;
	}

	/**
	 * Returns null if neither setA overload has run, since valA has no initial value.
	 */
	public Short getA() {
		return valA;
	}
	
	public void setB(Short valB) {
		this.valB = valB;
	}
	
	/**
	 * Same narrowing and null-to-0 rule as setA(Integer); setC, setD and setE below follow it too.
	 */
	public void setB(Integer valB) {
		if (valB != null)
			this.valB = valB.shortValue();
		else
			this.valB = (short) 0;
	}


	public Short getB() {
		return valB;
	}
	
	public void setC(Short valC) {
		this.valC = valC;
	}
	
	public void setC(Integer valC) {
		if (valC != null)
			this.valC = valC.shortValue();
		else
			this.valC = (short) 0;
	}


	public Short getC() {
		return valC;
	}
	
	public void setD(Short valD) {
		this.valD = valD;
	}
	
	public void setD(Integer valD) {
		if (valD != null)
			this.valD = valD.shortValue();
		else
			this.valD = (short) 0;
	}


	public Short getD() {
		return valD;
	}
	
	public void setE(Short valE) {
		this.valE = valE;
	}
	
	public void setE(Integer valE) {
		if (valE != null)
			this.valE = valE.shortValue();
		else
			this.valE = (short) 0;
	}


	/**
	 * Like getA, returns null until one of the setE overloads has run.
	 */
	public Short getE() {
		return valE;
	}

}
