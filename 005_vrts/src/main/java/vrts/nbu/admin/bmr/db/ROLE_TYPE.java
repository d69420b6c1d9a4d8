/*
 * Maps role codes 0 to 6 to and from their names, with EMPTY as the fallback both ways. For
 * example, "DNS_SERVER" gives 3 and 3 gives "DNS_SERVER", while an unknown code such as 7 gives
 * "EMPTY".
 */
package vrts.nbu.admin.bmr.db;

public class ROLE_TYPE {
	public static final int EMPTY = 0;
	public static final int MASTER_SERVER = 1;
	public static final int MEDIA_SERVER = 2;
	public static final int DNS_SERVER = 3;
	public static final int CLIENT = 4;
	public static final int CLIENT_REQUIRED_INTERFACE = 5;
	public static final int BOOT_SERVER = 6;

	/**
	 * Matching is exact and case-sensitive, so "client" yields EMPTY (0); a null argument throws
	 * NullPointerException.
	 */
	public static int getIntVal(String sval) {
		if (sval.equals("MASTER_SERVER")) return MASTER_SERVER; 
		if (sval.equals("MEDIA_SERVER")) return MEDIA_SERVER; 
		if (sval.equals("DNS_SERVER")) return DNS_SERVER; 
		if (sval.equals("CLIENT")) return CLIENT; 
		if (sval.equals("CLIENT_REQUIRED_INTERFACE")) return CLIENT_REQUIRED_INTERFACE; 
		if (sval.equals("BOOT_SERVER")) return BOOT_SERVER; 
		return EMPTY; 
	}
	public static String getStringVal(int ival) {
		if ( ival == MASTER_SERVER ) return "MASTER_SERVER";
		if ( ival == MEDIA_SERVER ) return "MEDIA_SERVER";
		if ( ival == DNS_SERVER ) return "DNS_SERVER";
		if ( ival == CLIENT ) return "CLIENT";
		if ( ival == CLIENT_REQUIRED_INTERFACE ) return "CLIENT_REQUIRED_INTERFACE";
		if ( ival == BOOT_SERVER ) return "BOOT_SERVER";
		return "EMPTY"; 
	}
}
