/*
 * Maps checksum setting names to int codes 0 to 5 and back. Unknown values in either direction
 * become EMPTY, so each listed setting survives a round trip.
 */
package vrts.nbu.admin.bmr.db;

/**
 * This class provides ZFS_CHECKSUM_TYPE variable types
 */
public class ZFS_CHECKSUM_TYPE {

	public static final int EMPTY         =  0;
	public static final int ON            =  1;
	public static final int OFF           =  2;
	public static final int FLETCHER2     =  3;
	public static final int FLETCHER4     =  4;
	public static final int SHA256        =  5;


	/**
	 * Only the exact upper-case names match, so "sha256" gives EMPTY (0); null input throws
	 * NullPointerException.
	 */
	static public int  getIntVal(String sval) 
	{
    	if (sval.equals("ON"))        return ON;
    	if (sval.equals("OFF"))       return OFF;
    	if (sval.equals("FLETCHER2")) return FLETCHER2;
    	if (sval.equals("FLETCHER4")) return FLETCHER4;
    	if (sval.equals("SHA256"))    return SHA256;
    	else return EMPTY;
	}

	/**
	 * Any code other than 1 to 5 yields "EMPTY".
	 */
	static public String getStringVal(int ival) 
	{
    	if (ival==ON)        return "ON";
    	if (ival==OFF)       return "OFF";
    	if (ival==FLETCHER2) return "FLETCHER2";
    	if (ival==FLETCHER4) return "FLETCHER4";
    	if (ival==SHA256)    return "SHA256";
    	else return "EMPTY";
	}

}
