/*
 * Converts partition kinds between int codes 0 to 7 and their upper-case names; the two methods
 * invert each other for codes 1 to 7.
 */
package vrts.nbu.admin.bmr.db;

public class PARTITION_TYPE {

	public static final int EMPTY = 0;
	public static final int PRIMARY = 1;
	public static final int EXTENDED = 2;
	public static final int LOGICAL = 3;	
	public static final int FREE = 4;
	public static final int META = 5;
	public static final int SOLARIS = 6;
	public static final int SOLARIS2 = 7;
	
	/**
	 * Matching is exact and case-sensitive, so "SOLARIS2" reaches its own test and returns 7
	 * rather than 6, while "solaris" returns 0. A null argument throws NullPointerException.
	 */
	public static int getIntVal(String sval)
	{
		if(sval.equals("PRIMARY")){
			return PRIMARY;
		}
		if(sval.equals("EXTENDED")){
			return EXTENDED;
		}
		if(sval.equals("LOGICAL")){
			return LOGICAL;
		}
		if(sval.equals("FREE")){
			return FREE;
		}
		if(sval.equals("META")){
			return META;
		}
		if(sval.equals("SOLARIS")){
			return SOLARIS;
		}
		if(sval.equals("SOLARIS2")){
			return SOLARIS2;
		}
		return EMPTY;
	}	
	
	/**
	 * Any code other than 1 to 7, such as 8 or -1, returns "EMPTY", which getIntVal maps back to
	 * 0.
	 */
	public static String getStringVal(int ival)
	{
		if (ival == PRIMARY){
			return "PRIMARY";
		}
		if (ival == EXTENDED){
			return "EXTENDED";
		}
		if (ival == LOGICAL){
			return "LOGICAL";
		}
		if (ival == FREE){
			return "FREE";
		}
		if (ival == META){
			return "META";
		}
		if (ival == SOLARIS){
			return "SOLARIS";
		}
		if (ival == SOLARIS2){
			return "SOLARIS2";
		}
		return "EMPTY";
	}
	
}
