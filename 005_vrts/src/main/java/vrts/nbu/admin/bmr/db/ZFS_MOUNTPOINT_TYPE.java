/*
 * Maps the mountpoint modes AUTOMATIC, LEGACY and NONE to codes 1 to 3 and back, with EMPTY (0)
 * for anything else. "NONE" maps to 3, not 0, so it stays distinct from a missing value.
 */
package vrts.nbu.admin.bmr.db;

/**
 * This class provides ZFS_MOUNTPOINT_TYPE variable types
 */
public class ZFS_MOUNTPOINT_TYPE {
	
	public static final int EMPTY         =  0;
	public static final int AUTOMATIC     =  1;
	public static final int LEGACY        =  2;
	public static final int NONE          =  3;

	/**
	 * The match is case-sensitive, so a path such as "/export" returns EMPTY; null throws
	 * NullPointerException.
	 */
	static public int  getIntVal(String sval) 
	{
    	if (sval.equals("AUTOMATIC"))        return AUTOMATIC;
    	if (sval.equals("LEGACY"))       return LEGACY;
    	if (sval.equals("NONE"))    return NONE;
    	else return EMPTY;
	}

	static public String getStringVal(int ival) 
	{
    	if (ival==AUTOMATIC)        return "AUTOMATIC";
    	if (ival==LEGACY)       return "LEGACY";
    	if (ival==NONE)    return "NONE";
    	else return "EMPTY";
	} 

}
