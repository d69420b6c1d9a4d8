/*
 * Maps the partition type codes 0 to 4 to and from their names; both lookups fall back to EMPTY,
 * the 0 code, for anything they do not recognise.
 */
package vrts.nbu.admin.bmr.db;

public class HPUX_PARTITION_TYPE {
    public static final int EMPTY = 0;
    public static final int EFI = 1;
    public static final int HPUX = 2;
    public static final int HPSP = 3;
    public static final int HPDUMP = 4;

    public static int getIntVal (String sval) {
	// Matching is exact and case-sensitive, so "efi" gives EMPTY, and a null argument throws
	// NullPointerException.
	if ( sval.equals("EFI") ) {
	    return EFI;
	}
	else if ( sval.equals ("HPUX") ) {
	    return HPUX;
	}
	else if ( sval.equals ("HPSP") ) {
	    return HPSP;
	}
	else if ( sval.equals ("HPDUMP") ) {
	    return HPDUMP;
	}
	return EMPTY;
    }

    /**
     * Any int outside 1 to 4 returns "EMPTY".
     */
    public static String getStringVal (int ival) {
	if ( ival == EFI ) {
	    return "EFI";
	}
	else if ( ival == HPUX ) {
	    return "HPUX";
	}
	else if ( ival == HPSP ) {
	    return "HPSP";
	}
	else if ( ival == HPDUMP ) {
	    return "HPDUMP";
	}

	return "EMPTY";
    }
}
