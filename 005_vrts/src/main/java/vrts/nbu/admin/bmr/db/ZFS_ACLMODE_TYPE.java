/*
 * Translates ACL mode names to int codes 0 to 3 and back, with EMPTY as the fallback both ways.
 */
package vrts.nbu.admin.bmr.db;

/**
 * This class provides zfs acl mode variable types
 */

public class ZFS_ACLMODE_TYPE {
	public static final int EMPTY         =  0;
	public static final int DISCARD       =  1;
	public static final int GROUPMASK     =  2;
	public static final int PASSTHROUGH   =  3;

	/**
	 * Names must match exactly, so an unknown name such as "discard" returns 0; null throws
	 * NullPointerException.
	 */
	static public int  getIntVal(String sval) 
	{
    	if (sval.equals("DISCARD"))        return DISCARD;
    	if (sval.equals("GROUPMASK"))      return GROUPMASK;
    	if (sval.equals("PASSTHROUGH"))    return PASSTHROUGH;
    	else return EMPTY;
}

	static public String getStringVal(int ival) 
	{
		if (ival==DISCARD)       return "DISCARD";
		if (ival==GROUPMASK)     return "GROUPMASK";
		if (ival==PASSTHROUGH)   return "PASSTHROUGH";
		else return "EMPTY";
	}  
}
