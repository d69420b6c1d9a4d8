/*
 * Holds the Windows region kinds as int codes 0 to 15 and converts between each code and its
 * constant name as text. The two methods mirror each other, so a listed name passed to getIntVal
 * comes back unchanged from getStringVal, and anything unmatched falls to EMPTY on both sides.
 */
package vrts.nbu.admin.bmr.db;

public class WINDOWS_REGION_TYPE {

	
	public static final int  EMPTY                = 0;
	public static final int  UNKNOWN              = 1;
	public static final int  FREE                 = 2;
	public static final int  EXTENDED_FREE        = 3;
	public static final int  PRIMARY              = 4;
	public static final int  LOGICAL              = 5;
	public static final int  EXTENDED             = 6;
	public static final int  SUBDISK              = 7;
	public static final int  CDROM                = 8;
	public static final int  REMOVABLE            = 9;
	public static final int	 GPT_BASIC_DATA       = 10;
	public static final int	 GPT_DYN_DATA         = 11;
	public static final int	 ESP                  = 12;
	public static final int	 MSR                  = 13;
	public static final int	 OEM                  = 14;
	public static final int	 LDM_METADATA         = 15;





	/**
	 * Matching is exact and case-sensitive with no trimming, so "free" or " FREE" gives EMPTY (0),
	 * and "EMPTY" itself also lands on the fallback. A null argument throws NullPointerException
	 * at the first equals.
	 */
	public static int getIntVal(String sval) {
		if (sval.equals("UNKNOWN")) return UNKNOWN;
		if (sval.equals("FREE")) return FREE;
		if (sval.equals("EXTENDED_FREE")) return EXTENDED_FREE;
		if (sval.equals("PRIMARY")) return PRIMARY;
		if (sval.equals("LOGICAL")) return LOGICAL;
		if (sval.equals("EXTENDED")) return EXTENDED;
		if (sval.equals("SUBDISK")) return SUBDISK;
		if (sval.equals("CDROM")) return CDROM;
		if (sval.equals("REMOVABLE")) return REMOVABLE;
		if (sval.equals("GPT_BASIC_DATA")) return GPT_BASIC_DATA;
		if (sval.equals("GPT_DYN_DATA")) return GPT_DYN_DATA;
		if (sval.equals("ESP")) return ESP;
		if (sval.equals("MSR")) return MSR;
		if (sval.equals("OEM")) return OEM;
		if (sval.equals("LDM_METADATA")) return LDM_METADATA;
		
		return EMPTY;
	}

	/**
	 * Any code outside 1 to 15, such as 0 or 16, returns "EMPTY"; for example, getStringVal(12)
	 * returns "ESP".
	 */
	public static String getStringVal(int ival) {
		if (ival == UNKNOWN) return "UNKNOWN";
		if (ival == FREE) return "FREE";
		if (ival == EXTENDED_FREE) return "EXTENDED_FREE";
		if (ival == PRIMARY) return "PRIMARY";
		if (ival == LOGICAL) return "LOGICAL";
		if (ival == EXTENDED) return "EXTENDED";
		if (ival == SUBDISK) return "SUBDISK";
		if (ival == CDROM) return "CDROM";
		if (ival == REMOVABLE) return "REMOVABLE";
		if (ival == GPT_BASIC_DATA) return "GPT_BASIC_DATA";
		if (ival == GPT_DYN_DATA) return "GPT_DYN_DATA";
		if (ival == ESP) return "ESP";
		if (ival == MSR) return "MSR";
		if (ival == OEM) return "OEM";
		if (ival == LDM_METADATA) return "LDM_METADATA";

		return "EMPTY";
	}
}
