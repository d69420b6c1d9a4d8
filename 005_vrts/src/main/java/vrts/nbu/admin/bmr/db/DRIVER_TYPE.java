/*
 * Maps driver kinds MASS_STORAGE (1) and NETWORK_INTERFACE (2) to and from their names, with EMPTY
 * (0) as the fallback.
 */
package vrts.nbu.admin.bmr.db;

public class DRIVER_TYPE {
    public static final int EMPTY = 0;
	public static final int MASS_STORAGE = 1;
	public static final int NETWORK_INTERFACE = 2;
	
	/**
	 * Case-sensitive; null input throws NullPointerException because equals is called on it.
	 */
	public static int getIntVal(String sval) {
		if(sval.equals("MASS_STORAGE")) { 		
		return MASS_STORAGE; 		
		}
		if(sval.equals("NETWORK_INTERFACE")) { 		
			return NETWORK_INTERFACE; 		
		}
		return EMPTY;
	}
	
	public static String getStringVal(int ival) {
		if(ival == MASS_STORAGE) {
			return "MASS_STORAGE";
		}
		if(ival == NETWORK_INTERFACE) {
			return "NETWORK_INTERFACE";
		}
		return "EMPTY";
	}
	
}
