/*
 * Maps zpool device type names to int codes 0 to 8 and back, so a type can be held as a number and
 * written as text. For each named constant, getIntVal and getStringVal undo each other; anything
 * unknown falls back to EMPTY either way.
 */
package vrts.nbu.admin.bmr.db;

/**
 * This class provides zpool devices type
 */
public class ZFSPOOL_DEVICE_TYPE {
	/**
	 * Codes run from 0 to 8 with no gaps, and 0 is the fallback for unknown input.
	 */
	public static final int EMPTY   =  0;
	public static final int CONCAT  =  1;
	public static final int MIRROR  =  2;
	public static final int RAIDZ1  =  3;
	public static final int RAIDZ2  =  4;
	public static final int RAIDZ3  =  5;
	public static final int SPARE   =  6;
	public static final int LOG     =  7;
	public static final int CACHE   =  8;

	/**
	 * Matching is exact and case-sensitive, so "mirror" gives EMPTY (0), not MIRROR (2); a null
	 * argument throws NullPointerException.
	 */
	static public int  getIntVal(String sval)
	{
    		if (sval.equals("CONCAT"))  return CONCAT;
    		if (sval.equals("MIRROR"))  return MIRROR;
    		if (sval.equals("RAIDZ1"))  return RAIDZ1;
			if (sval.equals("RAIDZ2"))  return RAIDZ2;
    		if (sval.equals("RAIDZ3"))  return RAIDZ3;
    		if (sval.equals("SPARE"))   return SPARE;
    		if (sval.equals("LOG"))     return LOG;
    		if (sval.equals("CACHE"))   return CACHE;
			else return EMPTY;
	}

	/**
	 * Both 0 and any code outside 1 to 8, such as 9 or -1, return "EMPTY".
	 */
	static public String getStringVal(int ival) 
	{
    		if (ival==CONCAT)  return "CONCAT";
    		if (ival==MIRROR)  return "MIRROR";
    		if (ival==RAIDZ1)  return "RAIDZ1";
    		if (ival==RAIDZ2)  return "RAIDZ2";
    		if (ival==RAIDZ3)  return "RAIDZ3";
    		if (ival==SPARE)   return "SPARE";
    		if (ival==LOG)     return "LOG";
    		if (ival==CACHE)   return "CACHE";
    		else return "EMPTY";
	}
}
