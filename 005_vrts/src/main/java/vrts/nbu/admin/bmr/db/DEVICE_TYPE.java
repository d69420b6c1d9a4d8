/*
 * Maps device kinds between the int codes 0 to 3 and their upper-case names, with EMPTY (0) as the
 * fallback in both directions.
 */
package vrts.nbu.admin.bmr.db;

public class DEVICE_TYPE {
    public static final int EMPTY = 0;
	public static final int PARTITION = 1;
	public static final int LOGICAL_VOLUME = 2;
	public static final int PHYSICAL_VOLUME = 3;
	
	/**
	 * Comparison is case-sensitive, so "partition" gives 0. A null argument throws
	 * NullPointerException because equals is called on it.
	 */
	public static int getIntVal(String sval) {
		if(sval.equals("PARTITION")) { 		
		return PARTITION; 		
		}
		if(sval.equals("LOGICAL_VOLUME")) { 		
			return LOGICAL_VOLUME; 		
		}
		if(sval.equals("PHYSICAL_VOLUME")) { 		
			return PHYSICAL_VOLUME; 		
		}
		return EMPTY;
	}
	
	/**
	 * Codes 1 to 3 give their names; any other int, such as 9, gives "EMPTY".
	 */
	public static String getStringVal(int ival) {
		if(ival == PARTITION) {
			return "PARTITION";
		}
		if(ival == LOGICAL_VOLUME) {
			return "LOGICAL_VOLUME";
		}
		if(ival == PHYSICAL_VOLUME) {
			return "PHYSICAL_VOLUME";
		}
		return "EMPTY";
	}
	
}
