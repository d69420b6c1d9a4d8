/*
 * Converts ACL inherit mode names to int codes 0 to 6 and back. Any name or code it does not know
 * becomes EMPTY, so a round trip returns each listed mode unchanged.
 */
package vrts.nbu.admin.bmr.db;

/**
 * This class provides zfs inherit mode variable types
 */
public class ZFS_ACLINHERIT_TYPE {
	public static final int EMPTY         =  0;
	public static final int DISCARD       =  1;
	public static final int NOALLOW       =  2;
	public static final int RESTRICTED    =  3;
	public static final int SECURE        =  4;
	public static final int PASSTHROUGH   =  5;
	public static final int PASSTHROUGH_X =  6;

	/**
	 * Comparison is exact and case-sensitive: "EMPTY" and "passthrough" both reach the last branch
	 * and return 0. Null input throws NullPointerException.
	 */
	static public int  getIntVal(String sval) 
	{
   		if (sval.equals("DISCARD"))        return DISCARD;
    	if (sval.equals("NOALLOW"))        return NOALLOW;
    	if (sval.equals("RESTRICTED"))     return RESTRICTED;
    	if (sval.equals("SECURE"))         return SECURE;
    	if (sval.equals("PASSTHROUGH"))    return PASSTHROUGH;
    	if (sval.equals("PASSTHROUGH_X"))  return PASSTHROUGH_X;
    	else return EMPTY;
	}

	/**
	 * Code 0 and anything outside 1 to 6 both yield "EMPTY".
	 */
	static public String getStringVal(int ival) 
	{
    	if (ival==DISCARD)       return "DISCARD";
    	if (ival==NOALLOW)       return "NOALLOW";
    	if (ival==RESTRICTED)    return "RESTRICTED";
    	if (ival==SECURE)        return "SECURE";
    	if (ival==PASSTHROUGH)   return "PASSTHROUGH";
    	if (ival==PASSTHROUGH_X) return "PASSTHROUGH_X";
    	else return "EMPTY";
	}
}
