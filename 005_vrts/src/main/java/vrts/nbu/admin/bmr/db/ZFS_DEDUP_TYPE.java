/*
 * Maps dedup setting names to int codes 0 to 4 and back. ON and OFF have the same values (1 and 2)
 * as in the checksum and compression classes, so a code means something only within the class that
 * made it.
 */
package vrts.nbu.admin.bmr.db;

/**
 * This class provides ZFS_DEDUP_TYPE variable types
 */
public class ZFS_DEDUP_TYPE {
	
	public static final int EMPTY         =  0;
	public static final int ON            =  1;
	public static final int OFF           =  2;
	public static final int SHA256        =  3;
	public static final int VERIFY        =  4;

	/**
	 * The match is exact, so "verify" returns EMPTY (0); null throws NullPointerException.
	 */
	static public int  getIntVal(String sval) 
	{
    	if (sval.equals("ON"))        return ON;
    	if (sval.equals("OFF"))       return OFF;
    	if (sval.equals("SHA256"))    return SHA256;
    	if (sval.equals("VERIFY"))    return VERIFY;
    	else return EMPTY;
	}

	/**
	 * 0 and codes such as 5 or -1 all give "EMPTY".
	 */
	static public String getStringVal(int ival) 
	{
    	if (ival==ON)        return "ON";
    	if (ival==OFF)       return "OFF";
    	if (ival==SHA256)    return "SHA256";
    	if (ival==VERIFY)    return "VERIFY";
    	else return "EMPTY";
	} 

}
