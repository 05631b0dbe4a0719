/*
 * Holds one component record as a mutable bean, with every getter and setter typed like its
 * database cell: ids, a name in four languages, several numeric values, twelve monthly slots,
 * start and stop dates, an update time and five short codes a to e. setNom and getNom pick one of
 * the four name fields from the language code that Ecad2007.getCodeLan() returns at call time. The
 * monthly slots each hold two reference strings and one float, and can be read or written one at a
 * time or as whole arrays. A null start or stop date is replaced by the date 0001-01-01, which the
 * constructor builds. getComposant_MRef joins codes a to e into one comma-separated string.
 */
package core.hibernate.pro.db;

import selvelix.Ecad2007;
import selvelix.Globals;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 *  CONVENTION TODO :
 *      .:get/set toujours avec le type de la cellule de DB 
 */
public class Composant_M {

	/**
	 * Holds the parsed date 0001-01-01 that replaces null start and stop dates; it stays null if
	 * parsing fails in the constructor.
	 */
	Date nullDate ;

	public Composant_M()
	{
		// The pattern and the literal below match, so the parse normally succeeds; each instance
		// builds its own formatter and date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			nullDate =	 sdf.parse("0001-01-01");
		}
		catch(ParseException pex)
		{
			// On failure the error is only traced and nullDate remains null, so the date setters
			// and getters would then store and return null.
			Ecad2007.trace( pex );
		}	
	}

	
	Integer id ;				// ID COMPOSANT_M
    public void setId( Integer id ) { this.id = id ; }		// ID COMPOSANT_M
    public Integer getId ()         { return id ; }			// ID COMPOSANT_M
    
    /**
     * Starts at 0 rather than null, so a new component that was never linked still reports a
     * project id.
     */
    Integer id_proj = 0 ;       // PROJET_M
    public void setId_proj( Integer id_proj ) { this.id_proj = id_proj ; }	// PROJET_M
    public Integer getId_proj() { return id_proj ; }						// PROJET_M
    
    /**
     * All four names start empty, so getNom returns "" rather than null on a new instance,
     * whatever the language.
     */
    String nom_ge = "" ;
    String nom_fr = "" ;
    String nom_it = "" ;
    String nom_en = "" ;
    
    public void setNom( String nom )
    {
    	
    	// The language is read on every call, so a later change of language sends the same call to
    	// a different field.
    	int lan = Ecad2007.getCodeLan();
    	
    	// Codes 0 to 3 map to ge, fr, it and en; any other code stores nothing and the value is
    	// silently dropped.
    	if( lan == 0 )
    	{
     		setNom_ge( nom );           		
    	}    	
    	else if( lan == 1 )
    	{
     		setNom_fr( nom );
    	}
    	else if( lan == 2 )
    	{
     		setNom_it( nom );
    	}
    	else if( lan == 3 )
    	{
     		setNom_en( nom );
    	}
    }
    
    public void setNom( String[] noms )
    {
    	// The array needs at least four entries, ordered ge, fr, it, en; a shorter array throws
    	// ArrayIndexOutOfBoundsException after the earlier names are already set.
    	setNom_ge( noms[0] );
    	setNom_fr( noms[1] );
    	setNom_it( noms[2] );
    	setNom_en( noms[3] );
    }
    
    public String getNom()
    {
    	// Uses the same code-to-field mapping as setNom; an unknown code leaves nom as "", so the
    	// method returns an empty string.
    	int lan = Ecad2007.getCodeLan();
    	
    	String nom = "";
    	
    	if( lan == 0 )
    	{
     		nom = getNom_ge();
    	}    	
    	else if( lan == 1 )
    	{
     		nom = getNom_fr();
    	}
    	else if( lan == 2 )
    	{
     		nom = getNom_it();
    	}
    	else if( lan == 3 )
    	{
     		nom = getNom_en();
    	}

		// The per-language getters already trim for ge, fr and it, and this trim also covers the
		// en value and any value set before trimming.
		if( nom != null ) nom = nom.trim();
    	
    	return nom;
    }
    
    /**
     * Stores the name as given; trimming happens when it is read.
     */
    public void setNom_ge( String nom_ge )  { this.nom_ge = nom_ge ; }			// COMPOSANT_M
    public String getNom_ge()               
    { 
		// Trimming writes back into the field, so a read changes the stored value, e.g. " Pompe "
		// becomes "Pompe" from then on.
		if( nom_ge != null ) nom_ge = nom_ge.trim();
    	return nom_ge ; 
    }	// COMPOSANT_M
    
    public void setNom_fr( String nom_fr )  { this.nom_fr = nom_fr ; }			// COMPOSANT_M
    public String getNom_fr()               {
		if( nom_fr != null ) nom_fr = nom_fr.trim(); 
    	return nom_fr ; 
    }	// COMPOSANT_M

    public void setNom_it( String nom_it )  { this.nom_it = nom_it ; }			// COMPOSANT_M
    public String getNom_it()               { 
		if( nom_it != null ) nom_it = nom_it.trim();
    	return nom_it ; 
    }	// COMPOSANT_M

    public void setNom_en( String nom_en )  { 
		// Unlike the other three names, en is trimmed when set, and getNom_en returns the field
		// unchanged.
		if( nom_en != null ) nom_en = nom_en.trim();
    	this.nom_en = nom_en ; 
    }			// COMPOSANT_M
    public String getNom_en()               { return nom_en ; }	// COMPOSANT_M
    
    Float u_c = new Float(0);                     
    public void setU_c( Float u_c ) { this.u_c = u_c ; }					// COMPOSANT_M
    public Float getU_c()           { return u_c ; }						// COMPOSANT_M
    
    /**
     * ch_c and st_c both default to -1 rather than 0, so a caller can tell an unset value from a
     * stored 0.
     */
    Short ch_c = new Short( (short)-1 );
    public void setCh_c( Short ch_c ) { this.ch_c = ch_c ; }					// COMPOSANT_M
    public Short getCh_c()           { return ch_c ; }						// COMPOSANT_M
    
    Short st_c = new Short( (short)-1 );
    public void setSt_c( Short st_c ) { this.st_c = st_c ; }					// COMPOSANT_M
    public Short getSt_c()           { return st_c ; }						// COMPOSANT_M
    
    Float pt_c = new Float(0);                     
    public void setPt_c( Float pt_c ) { this.pt_c = pt_c ; }					// COMPOSANT_M
    public Float getPt_c()           { return pt_c ; }						// COMPOSANT_M
    
    Float pn_c = new Float(0);                     
    public void setPn_c( Float pn_c ) { this.pn_c = pn_c ; }					// COMPOSANT_M
    public Float getPn_c()           { return pn_c ; }						// COMPOSANT_M
    
    
    /*
     * col 0-11 premier rester
     * 	sinon second rester
     */
    public String[][] getRefs_m4()   
    {
    	// Row 0 holds the twelve ref_m4 values and row 1 the twelve ref_m42 values; the column is
    	// the month index, e.g. refs[1][2] is ref_m42_03.
    	String[][] refs = new String[2][12];
    	
    	// Each value goes through its getter, which trims and stores the trimmed value, so this
    	// read also normalises the fields.
    	refs[0][0] = getRef_m4_01();
    	refs[0][1] = getRef_m4_02();
    	refs[0][2] = getRef_m4_03();
    	refs[0][3] = getRef_m4_04(); 	
    	refs[0][4] = getRef_m4_05();     	
    	refs[0][5] = getRef_m4_06();         	
    	refs[0][6] = getRef_m4_07();     	
    	refs[0][7] = getRef_m4_08();     	
    	refs[0][8] = getRef_m4_09();     	
    	refs[0][9] = getRef_m4_10();     	
    	refs[0][10] = getRef_m4_11();     	
    	refs[0][11] = getRef_m4_12();     	
    	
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
    
    /*
     * row 0-11 indique le mois de référence 
     *  contient rester 1 et reste 2
     */
    public String[][] getRefsInv_m4()   
    {
    	// The result is the transpose of getRefs_m4: one row per month with the two references
    	// side by side, e.g. inv_refs[4] = {ref_m4_05, ref_m42_05}.
    	String[][] inv_refs = new String[12][2];
    	
    	String[][] refs = getRefs_m4();
    	for( int ii = 0 ; ii < 2 ; ii++ )
    	{
        	for( int jj = 0 ; jj < 12 ; jj++ )
        	{
        		// Null references are skipped, so their cells stay null instead of causing a
        		// NullPointerException on trim.
        		if( refs[ii][jj] != null ) inv_refs[jj][ii] = refs[ii][jj].trim();
        	}    		
    	}
    	
    	return inv_refs;

    }
    
 
    /**
     * Expects at least a 2×12 array in the same row/column layout that getRefs_m4 returns; a
     * smaller array throws partway, after the earlier slots are already written.
     */
    public void setRefs_m4( String[][] refs )
    {
		// Values are stored untrimmed; the getters trim them when they are read.
		setRef_m4_01( refs[0][0] ); 	
		setRef_m4_02( refs[0][1] ); 	
		setRef_m4_03( refs[0][2] ); 	
		setRef_m4_04( refs[0][3] ); 	
		setRef_m4_05( refs[0][4] ); 	
		setRef_m4_06( refs[0][5] ); 	
		setRef_m4_07( refs[0][6] ); 	
		setRef_m4_08( refs[0][7] ); 	
		setRef_m4_09( refs[0][8] ); 	
		setRef_m4_10( refs[0][9] ); 	
		setRef_m4_11( refs[0][10] ); 	
		setRef_m4_12( refs[0][11] ); 	
		
		setRef_m42_01( refs[1][0] ); 	
		setRef_m42_02( refs[1][1] ); 	
		setRef_m42_03( refs[1][2] ); 	
		setRef_m42_04( refs[1][3] ); 	
		setRef_m42_05( refs[1][4] ); 	
		setRef_m42_06( refs[1][5] ); 	
		setRef_m42_07( refs[1][6] ); 	
		setRef_m42_08( refs[1][7] ); 	
		setRef_m42_09( refs[1][8] ); 	
		setRef_m42_10( refs[1][9] ); 	
		setRef_m42_11( refs[1][10] ); 	
		setRef_m42_12( refs[1][11] ); 	
		
    }
    
    /**
     * Each month (01 to 12) has three fields: two reference strings that start empty and a dc
     * float.
     */
    String ref_m4_01 = "" ;
    String ref_m42_01 = "" ;
    /**
     * Every dc starts at -1, so a new instance reports -1 for each month until a value is set.
     */
    Float dc_01 = -1f; 

    String ref_m4_02 = "" ;
    String ref_m42_02 = "" ;
    Float dc_02 = -1f; 

    String ref_m4_03 = "" ;
    String ref_m42_03 = "" ;
    Float dc_03 = -1f; 

    String ref_m4_04 = "" ;
    String ref_m42_04 = "" ;
    Float dc_04 = -1f; 

    String ref_m4_05 = "" ;
    String ref_m42_05 = "" ;
    Float dc_05 = -1f; 

    String ref_m4_06 = "" ;
    String ref_m42_06 = "" ;
    Float dc_06 = -1f; 

    String ref_m4_07 = "" ;
    String ref_m42_07 = "" ;
    Float dc_07 = -1f; 

    String ref_m4_08 = "" ;
    String ref_m42_08 = "" ;
    Float dc_08 = -1f; 

    String ref_m4_09 = "" ;
    String ref_m42_09 = "" ;
    Float dc_09 = -1f; 

    String ref_m4_10 = "" ;
    String ref_m42_10 = "" ;
    Float dc_10 = -1f; 
    
    String ref_m4_11 = "" ;
    String ref_m42_11 = "" ;
    Float dc_11 = -1f; 
    
    String ref_m4_12 = "" ;
    String ref_m42_12 = "" ;
    Float dc_12 = -1f; 

    public Float[] getDcs()
    {
    	// Index 0 holds month 01 and index 11 holds month 12, the same month-to-index mapping that
    	// the reference arrays use.
    	Float[] dcs = new Float[12];
    	
    	dcs[0] = getDc_01();
    	dcs[1] = getDc_02();
    	dcs[2] = getDc_03();
    	dcs[3] = getDc_04();
    	dcs[4] = getDc_05();
    	dcs[5] = getDc_06();
    	dcs[6] = getDc_07();
    	dcs[7] = getDc_08();
    	dcs[8] = getDc_09();
    	dcs[9] = getDc_10();
    	dcs[10] = getDc_11();
    	dcs[11] = getDc_12();
    	
    	return dcs;
    	
    }
    
    public void setDcs( Float[] dcs )
    {
    	// The array must have at least twelve entries; null entries are stored as null and replace
    	// the -1 default.
    	setDc_01( dcs[0] );
    	setDc_02( dcs[1] );
    	setDc_03( dcs[2] );
    	setDc_04( dcs[3] );
    	setDc_05( dcs[4] );
    	setDc_06( dcs[5] );
    	setDc_07( dcs[6] );
    	setDc_08( dcs[7] );
    	setDc_09( dcs[8] );
    	setDc_10( dcs[9] );
    	setDc_11( dcs[10] );
    	setDc_12( dcs[11] );
    	    	
    }

    /**
     * Each month follows the same pattern: the setters store values as given, and the reference
     * getters trim and write the value back, while the dc getter returns it unchanged.
     */
    public void setRef_m4_01( String ref_m4_01 ) {this.ref_m4_01 = ref_m4_01 ; }
    public String getRef_m4_01()          
    {
		// A null reference stays null; only non-null strings are trimmed.
		if( ref_m4_01 != null ) ref_m4_01 = ref_m4_01.trim();
    	return ref_m4_01 ; 
    }
    public void setRef_m42_01( String ref_m42_01 ) {this.ref_m42_01 = ref_m42_01 ; }
    public String getRef_m42_01()          
    {
		if( ref_m42_01 != null ) ref_m42_01 = ref_m42_01.trim();
    	return ref_m42_01 ; 
    }    
    public void setDc_01( Float dc_01 ) { this.dc_01 = dc_01 ; }		// COMPOSANT_M
    public Float getDc_01()            { return dc_01 ; }		// COMPOSANT_M   
    
//  2
    public void setRef_m4_02( String ref_m4_02 ) {this.ref_m4_02 = ref_m4_02 ; }
    public String getRef_m4_02()          
    {
		if( ref_m4_02 != null ) ref_m4_02 = ref_m4_02.trim();
    	return ref_m4_02 ; 
    }
    public void setRef_m42_02( String ref_m42_02 ) {this.ref_m42_02 = ref_m42_02 ; }
    public String getRef_m42_02()          
    {
		if( ref_m42_02 != null ) ref_m42_02 = ref_m42_02.trim();
    	return ref_m42_02 ; 
    }    
    public void setDc_02( Float dc_02 ) { this.dc_02 = dc_02 ; }		// COMPOSANT_M
    public Float getDc_02()            { return dc_02 ; }		// COMPOSANT_M   

    public void setRef_m4_03( String ref_m4_03 ) {this.ref_m4_03 = ref_m4_03 ; }
    public String getRef_m4_03()          
    {
		if( ref_m4_03 != null ) ref_m4_03 = ref_m4_03.trim();
    	return ref_m4_03 ; 
    }
    public void setRef_m42_03( String ref_m42_03 ) {this.ref_m42_03 = ref_m42_03 ; }
    public String getRef_m42_03()          
    {
		if( ref_m42_03 != null ) ref_m42_03 = ref_m42_03.trim();
    	return ref_m42_03 ; 
    }    
    public void setDc_03( Float dc_03 ) { this.dc_03 = dc_03 ; }		// COMPOSANT_M
    public Float getDc_03()            { return dc_03 ; }		// COMPOSANT_M   

//  4
    public void setRef_m4_04( String ref_m4_04 ) {this.ref_m4_04 = ref_m4_04 ; }
    public String getRef_m4_04()          
    {
		if( ref_m4_04 != null ) ref_m4_04 = ref_m4_04.trim();
    	return ref_m4_04 ; 
    }
    public void setRef_m42_04( String ref_m42_04 ) {this.ref_m42_04 = ref_m42_04 ; }
    public String getRef_m42_04()          
    {
		if( ref_m42_04 != null ) ref_m42_04 = ref_m42_04.trim();
    	return ref_m42_04 ; 
    }    
    public void setDc_04( Float dc_04 ) { this.dc_04 = dc_04 ; }		// COMPOSANT_M
    public Float getDc_04()            { return dc_04 ; }		// COMPOSANT_M   

//  5
    public void setRef_m4_05( String ref_m4_05 ) {this.ref_m4_05 = ref_m4_05 ; }
    public String getRef_m4_05()          
    {
		if( ref_m4_05 != null ) ref_m4_05 = ref_m4_05.trim();
    	return ref_m4_05 ; 
    }
    public void setRef_m42_05( String ref_m42_05 ) {this.ref_m42_05 = ref_m42_05 ; }
    public String getRef_m42_05()          
    {
		if( ref_m42_05 != null ) ref_m42_05 = ref_m42_05.trim();
    	return ref_m42_05 ; 
    }    
    public void setDc_05( Float dc_05 ) { this.dc_05 = dc_05 ; }		// COMPOSANT_M
    public Float getDc_05()            { return dc_05 ; }		// COMPOSANT_M   

// 6
    public void setRef_m4_06( String ref_m4_06 ) {this.ref_m4_06 = ref_m4_06 ; }
    public String getRef_m4_06()          
    {
		if( ref_m4_06 != null ) ref_m4_06 = ref_m4_06.trim();
    	return ref_m4_06 ; 
    }
    public void setRef_m42_06( String ref_m42_06 ) {this.ref_m42_06 = ref_m42_06 ; }
    public String getRef_m42_06()          
    {
		if( ref_m42_06 != null ) ref_m42_06 = ref_m42_06.trim();
    	return ref_m42_06 ; 
    }    
    public void setDc_06( Float dc_06 ) { this.dc_06 = dc_06 ; }		// COMPOSANT_M
    public Float getDc_06()            { return dc_06 ; }		// COMPOSANT_M   

 // 7   
    public void setRef_m4_07( String ref_m4_07 ) {this.ref_m4_07 = ref_m4_07 ; }
    public String getRef_m4_07()          
    {
		if( ref_m4_07 != null ) ref_m4_07 = ref_m4_07.trim();
    	return ref_m4_07 ; 
    }
    public void setRef_m42_07( String ref_m42_07) {this.ref_m42_07 = ref_m42_07 ; }
    public String getRef_m42_07()          
    {
		if( ref_m42_07 != null ) ref_m42_07 = ref_m42_07.trim();
    	return ref_m42_07 ; 
    }    
    public void setDc_07( Float dc_07 ) { this.dc_07 = dc_07; }		// COMPOSANT_M
    public Float getDc_07()            { return dc_07 ; }		// COMPOSANT_M   

// 8
 
    public void setRef_m4_08( String ref_m4_08) {this.ref_m4_08 = ref_m4_08 ; }
    public String getRef_m4_08()          
    {
		if( ref_m4_08 != null ) ref_m4_08 = ref_m4_08.trim();
    	return ref_m4_08 ; 
    }
    public void setRef_m42_08( String ref_m42_08 ) {this.ref_m42_08 = ref_m42_08 ; }
    public String getRef_m42_08()          
    {
		if( ref_m42_08 != null ) ref_m42_08 = ref_m42_08.trim();
    	return ref_m42_08 ; 
    }    
    public void setDc_08( Float dc_08 ) { this.dc_08 = dc_08 ; }		// COMPOSANT_M
    public Float getDc_08()            { return dc_08 ; }		// COMPOSANT_M   

// 9    
    public void setRef_m4_09( String ref_m4_09) {this.ref_m4_09 = ref_m4_09 ; }
    public String getRef_m4_09()          
    {
		if( ref_m4_09 != null ) ref_m4_09 = ref_m4_09.trim();
    	return ref_m4_09 ; 
    }
    public void setRef_m42_09( String ref_m42_09) {this.ref_m42_09 = ref_m42_09 ; }
    public String getRef_m42_09()          
    {
		if( ref_m42_09 != null ) ref_m42_09 = ref_m42_09.trim();
    	return ref_m42_09 ; 
    }    
    public void setDc_09( Float dc_09 ) { this.dc_09 = dc_09 ; }		// COMPOSANT_M
    public Float getDc_09()            { return dc_09 ; }		// COMPOSANT_M   

// 10    
    public void setRef_m4_10( String ref_m4_10) {this.ref_m4_10 = ref_m4_10 ; }
    public String getRef_m4_10()          
    {
		if( ref_m4_10 != null ) ref_m4_10 = ref_m4_10.trim();
    	return ref_m4_10 ; 
    }
    public void setRef_m42_10( String ref_m42_10) {this.ref_m42_10 = ref_m42_10 ; }
    public String getRef_m42_10()          
    {
		if( ref_m42_10 != null ) ref_m42_10 = ref_m42_10.trim();
    	return ref_m42_10 ; 
    }    
    public void setDc_10( Float dc_10 ) { this.dc_10 = dc_10 ; }		// COMPOSANT_M
    public Float getDc_10()            { return dc_10 ; }		// COMPOSANT_M   

// 11    
    public void setRef_m4_11( String ref_m4_11) {this.ref_m4_11 = ref_m4_11 ; }
    public String getRef_m4_11()          
    {
		if( ref_m4_11 != null ) ref_m4_11 = ref_m4_11.trim();
    	return ref_m4_11 ; 
    }
    public void setRef_m42_11( String ref_m42_11) {this.ref_m42_11 = ref_m42_11 ; }
    public String getRef_m42_11()          
    {
		if( ref_m42_11 != null ) ref_m42_11 = ref_m42_11.trim();
    	return ref_m42_11 ; 
    }    
    public void setDc_11( Float dc_11 ) { this.dc_11 = dc_11 ; }		// COMPOSANT_M
    public Float getDc_11()            { return dc_11 ; }		// COMPOSANT_M   

// 12
    
    public void setRef_m4_12( String ref_m4_12) {this.ref_m4_12 = ref_m4_12 ; }
    public String getRef_m4_12()          
    {
		if( ref_m4_12 != null ) ref_m4_12 = ref_m4_12.trim();
    	return ref_m4_12 ; 
    }
    public void setRef_m42_12( String ref_m42_12) {this.ref_m42_12 = ref_m42_12 ; }
    public String getRef_m42_12()          
    {
		if( ref_m42_12 != null ) ref_m42_12 = ref_m42_12.trim();
    	return ref_m42_12 ; 
    }    
    public void setDc_12( Float dc_12 ) { this.dc_12 = dc_12 ; }		// COMPOSANT_M
    public Float getDc_12()            { return dc_12 ; }		// COMPOSANT_M   

    Float d1_c = new Float( 0 );
    public void setD1_c( Float d1_c ) { this.d1_c = d1_c ; }		// COMPOSANT_M
    public Float getD1_c()            { return d1_c ; }		// COMPOSANT_M 
    
    Float d2_c = new Float( 0 );
    public void setD2_c( Float d2_c ) { this.d2_c = d2_c ; }		// COMPOSANT_M
    public Float getD2_c()            { return d2_c ; }		// COMPOSANT_M
 
    Float rae = new Float( 0 );
    public void setRae( Float rae ) { this.rae = rae ; }		// COMPOSANT_M
    public Float getRae()            { return rae ; }		// COMPOSANT_M 

    Float rai = new Float( 0 );
    public void setRai( Float rai ) { this.rai = rai ; }		// COMPOSANT_M
    public Float getRai()            { return rai ; }		// COMPOSANT_M 
    
    /**
     * Starts at 0 rather than null, so a new instance always has a layer count.
     */
    Short n_lay = new Short( (short)0 );
    public void setN_lay( Short n_lay )  { this.n_lay = n_lay ; }			// COMPOSANT_M
    public Short getN_lay()              { return n_lay ; }				// COMPOSANT_M

    /**
     * Starts null, but getDtstart never returns null while nullDate was parsed, because it
     * replaces null on first read.
     */
    Date dtstart = null;		// COMPOSANT_M
    public void setDtstart( Date dtstart ){
    	// Passing null stores the 0001-01-01 date, so "no date" is kept as that fixed date rather
    	// than as null.
    	if( dtstart == null )
    	{
    		this.dtstart = nullDate;  
    	}
    	else
    	{
    		this.dtstart = dtstart ;     		
    	}
    }
    public Date getDtstart()              {
    	 
    	// Covers the case where no setter ran: the field is filled from nullDate on the first
    	// read, so later reads return the same object.
    	if( dtstart == null )
    	{
    		dtstart =  nullDate ;
    	}
    	return dtstart ;
    }	// COMPOSANT_M
    
    Date dtstop = null;		// COMPOSANT_M
    public void setDtstop( Date dtstop ) {
    	// Same rule as for dtstart: null becomes the 0001-01-01 date.
    	if( dtstop == null )
    	{
    		this.dtstop = nullDate;  
    	}
    	else
    	{
    		this.dtstop = dtstop ;     		
    	}
    }
    public Date getDtstop()              
    { 
    	// Replaces a never-set stop date with nullDate on first read, as getDtstart does.
    	if( dtstop == null )
    	{
    		dtstop = nullDate;    		
    	}
    	return dtstop ;
    }	// COMPOSANT_M
    
    /**
     * Defaults to the moment the instance is created; it is not refreshed by any setter other than
     * setUpdt.
     */
    Date updt = new Date(); 		// COMPOSANT_M
    public void setUpdt( Date updt )        { this.updt = updt ; }			// COMPOSANT_M
    public Date getUpdt()                   { return updt ; }	// COMPOSANT_M

    String code = "" ;
    public void setCode( String code ) { this.code = code ; }					// COMPOSANT_M
    public String getCode()            { return code ; }						// COMPOSANT_M

    public String getComposant_MRef() 
    {
    	// Each of the five codes a to e goes through Globals.getIntValue with -1 as the second
    	// argument; when each returns its short's value, codes 1, 2, 3, 4, 5 give "1,2,3,4,5".
    	String ref = String.format( "%d,%d,%d,%d,%d",
    			Globals.getIntValue( getA(), -1 ),
    			Globals.getIntValue( getB(), -1 ),
    			Globals.getIntValue( getC(), -1 ),
    			Globals.getIntValue( getD(), -1 ),
    			Globals.getIntValue( getE(), -1 )
				);
    	return ref;
    }
    
    
    /**
     * a to e start null until set; the Short setters keep a null, while the Integer setters turn
     * null into 0.
     */
    Short a;
    public void setA( Short a ) { this.a = a ; }
    /**
     * This overload narrows an Integer to a short, so values outside -32768..32767 wrap, e.g.
     * 40000 is stored as -25536.
     */
    public void setA( Integer a) 
    { 
    	if( a != null )
    	{
           	this.a = a.shortValue();    		
    	}
    	else
    	{
    		// A null Integer is stored as 0, not as null, so after this overload getA returns 0.
    		this.a = 0 ;
    	}
    }
    public Short getA()         { return a ; }
    
    Short b;
    public void setB( Short b ) { this.b = b ; }
    /**
     * Same rule as setA(Integer): narrow to short, and store 0 for null.
     */
    public void setB( Integer b )
    {
    	if( b != null )
    	{
           	this.b = b.shortValue();    		
    	}
    	else
    	{
    		this.b = 0 ;
    	}
    	
    	
    }
    public Short getB()         { return b ; }

    
    Short c;
    public void setC( Short c ) { this.c = c ; }
    /**
     * Same rule as setA(Integer): narrow to short, and store 0 for null.
     */
    public void setC( Integer c) 
    {
    	if( c != null )
    	{
           	this.c = c.shortValue();    		
    	}
    	else
    	{
    		this.c = 0 ;
    	}
    }
    public Short getC()         { return c ; }
    
    Short d;
    public void setD( Short d ) { this.d = d ; }
    /**
     * Same rule as setA(Integer): narrow to short, and store 0 for null.
     */
    public void setD( Integer d) 
    { 
    	if( d != null )
    	{
           	this.d = d.shortValue();    		
    	}
    	else
    	{
    		this.d = 0 ;
    	}
    }
    public Short getD()         { return d ; }
    
    Short e; 
    public void setE( Short e ) { this.e = e ; }
    /**
     * Same rule as setA(Integer): narrow to short, and store 0 for null.
     */
    public void setE( Integer e) 
    { 
    	if( e != null )
    	{
           	this.e = e.shortValue();    		
    	}
    	else
    	{
    		this.e = 0 ;
    	}
    }
    public Short getE()         { return e ; }
    
}
