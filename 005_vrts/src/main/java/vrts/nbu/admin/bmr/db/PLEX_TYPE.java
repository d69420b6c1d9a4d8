/*
 * Converts plex kinds between int codes 0 to 4 and upper-case names; the two methods invert each
 * other for codes 1 to 4, and every other input collapses to 0 or "EMPTY".
 */
package vrts.nbu.admin.bmr.db;

public class PLEX_TYPE {

	public static final int EMPTY = 0;
	public static final int DATA = 1;
	public static final int LOG = 2;
	public static final int DCO = 3;
	public static final int DATABASE = 4;
	
	
	/**
	 * A null argument throws NullPointerException, because equals is called on it.
	 */
	public static int getIntVal(String sval)
	{
		if(sval.equals("DATA")){
			return DATA;
		}
		if(sval.equals("LOG")){
			return LOG;
		}
		if(sval.equals("DCO")){
			return DCO;
		}
		if(sval.equals("DATABASE")){
			return DATABASE;
		}		
		return EMPTY;
	}	
	
	public static String getStringVal(int ival)
	{
		if (ival == DATA){
			return "DATA";
		}
		if (ival == LOG){
			return "LOG";
		}
		if (ival == DCO){
			return "DCO";
		}
		if (ival == DATABASE){
			return "DATABASE";
		}		
		return "EMPTY";
	}
	
	
}
