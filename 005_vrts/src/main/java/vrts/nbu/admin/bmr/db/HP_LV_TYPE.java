/*
 * Converts the type codes 1 to 5 to and from their names; the two lookups are inverses over that
 * range and fall back to EMPTY, code 0, otherwise.
 */
package vrts.nbu.admin.bmr.db;

public class HP_LV_TYPE {
    public static final int EMPTY = 0;
    public static final int BOOT = 1;
    public static final int ROOT = 2;
    public static final int SWAP = 3;
    public static final int DUMP = 4;
    public static final int DATA = 5;

    public static int getIntVal (String sval) {
	// Comparison is exact and case-sensitive, so "swap" maps to EMPTY, and a null argument throws
	// NullPointerException.
	if ( sval.equals("BOOT") ) {
	    return BOOT;
	}
	else if ( sval.equals ("ROOT") ) {
	    return ROOT;
	}
	else if ( sval.equals ("SWAP") ) {
	    return SWAP;
	}
	else if ( sval.equals ("DUMP") ) {
	    return DUMP;
	}
	else if ( sval.equals ("DATA") ) {
	    return DATA;
	}

	return EMPTY;
    }

    /**
     * Any int outside 1 to 5, such as 6 or -1, returns "EMPTY".
     */
    public static String getStringVal (int ival) {
	if ( ival == BOOT ) {
	    return "BOOT";
	}
	else if ( ival == ROOT ) {
	    return "ROOT";
	}
	else if ( ival == SWAP ) {
	    return "SWAP";
	}
	else if ( ival == DUMP ) {
	    return "DUMP";
	}
	else if ( ival == DATA ) {
	    return "DATA";
	}

	return "EMPTY";
    }
}
