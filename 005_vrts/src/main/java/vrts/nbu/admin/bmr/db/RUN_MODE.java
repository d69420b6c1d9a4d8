/*
 * Converts run modes between codes and names: "RESTORE" and 1, "DISCOVER" and 2, and anything else
 * to EMPTY (0 or "EMPTY").
 */
package vrts.nbu.admin.bmr.db;

public class RUN_MODE {
	public static final int EMPTY = 0;
	public static final int RESTORE = 1;
	public static final int DISCOVER = 2;

	public static int getIntVal(String sval) {
		if (sval.equals("RESTORE")) return RESTORE; 
		if (sval.equals("DISCOVER")) return DISCOVER; 
		return EMPTY; 
	}
	public static String getStringVal(int ival) {
		if ( ival == RESTORE ) return "RESTORE";
		if ( ival == DISCOVER ) return "DISCOVER";
		return "EMPTY"; 
	}
}
