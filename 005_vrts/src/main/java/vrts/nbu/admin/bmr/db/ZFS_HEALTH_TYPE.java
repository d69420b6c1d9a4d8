/*
 * Translates health state names to int codes 0 to 6 and back. Any name or code outside the six
 * listed states becomes EMPTY, so EMPTY also marks a state it could not read.
 */
package vrts.nbu.admin.bmr.db;

/**
 * This class provides ZFS_HEALTH_TYPE variable types
 */
public class ZFS_HEALTH_TYPE {
	
	public static final int EMPTY     =  0;
	public static final int DEGRADED  =  1;
	public static final int FAULTED   =  2;
	public static final int OFFLINE   =  3;
	public static final int ONLINE    =  4;
	public static final int REMOVED   =  5;
	public static final int UNAVAIL   =  6;

	/**
	 * Matching is case-sensitive: "Online" returns 0, not ONLINE (4). Null input throws
	 * NullPointerException.
	 */
	static public int  getIntVal(String sval) 
	{
    	if (sval.equals("DEGRADED")) return DEGRADED;
    	if (sval.equals("FAULTED"))  return FAULTED;
    	if (sval.equals("OFFLINE"))  return OFFLINE;
   	 	if (sval.equals("ONLINE"))   return ONLINE;
   	 	if (sval.equals("REMOVED"))  return REMOVED;
   		if (sval.equals("UNAVAIL"))  return UNAVAIL;
    	else return EMPTY;
	}

	/**
	 * ONLINE (4) gives "ONLINE"; 0, 7 or a negative code give "EMPTY".
	 */
	static public String getStringVal(int ival) 
	{
    	if (ival==DEGRADED) return "DEGRADED";
    	if (ival==FAULTED)  return "FAULTED";
    	if (ival==OFFLINE)  return "OFFLINE";
    	if (ival==ONLINE)   return "ONLINE";
    	if (ival==REMOVED)  return "REMOVED";
    	if (ival==UNAVAIL)  return "UNAVAIL";
    	else return "EMPTY";
	} 

}
