/*
 * Converts compression setting names to int codes 0 to 3 and back, mapping anything it does not
 * recognise to EMPTY.
 */
package vrts.nbu.admin.bmr.db;

/**
 * This class provides zfs compression variable types
 */
public class ZFS_COMPRESSION_TYPE {
	public static final int EMPTY         =  0;
	public static final int ON            =  1;
	public static final int OFF           =  2;
	public static final int LZJB          =  3;

	/**
	 * Matching is case-sensitive, so "on" returns 0 rather than ON (1); null throws
	 * NullPointerException.
	 */
	static public int  getIntVal(String sval) 
	{
    	if (sval.equals("ON"))           return ON;
    	if (sval.equals("OFF"))          return OFF;
    	if (sval.equals("LZJB"))         return LZJB;
    	else return EMPTY;
	}

	static public String getStringVal(int ival) 
	{
		if (ival==ON)              return "ON";
		if (ival==OFF)             return "OFF";
		if (ival==LZJB)            return "LZJB";
		else return "EMPTY";
	}
}
