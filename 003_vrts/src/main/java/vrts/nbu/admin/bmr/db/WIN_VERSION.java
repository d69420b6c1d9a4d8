/*
 * Holds Windows version codes as int constants 0 to 36 and converts between each code and its
 * constant name as a plain string. getIntVal and getStringVal list the same names in the same
 * order, so a listed name survives a round trip through both. A code or name missing from either
 * list silently becomes EMPTY (0 or "EMPTY"). Adding a version therefore needs a new constant plus
 * a branch in each method, and the codes must stay unique so that each check can stop at the first
 * match.
 */
package vrts.nbu.admin.bmr.db;

public class WIN_VERSION {
	/**
	 * EMPTY is the fallback of both converters and has no branch of its own; getIntVal("EMPTY")
	 * still returns 0 by falling through.
	 */
	public static final int EMPTY     = 0;
	public static final int W2K_SP0   = 1;
	public static final int W2K_SP1   = 2;
	public static final int W2K_SP2   = 3;
	public static final int W2K_SP3   = 4;
	public static final int W2K_SP4   = 5;
	public static final int XP_SP0   = 6;
	public static final int XP_SP1   = 7;
	public static final int XP_SP2   = 8;
	public static final int XP_SP3   = 9;
	public static final int W3K_SP0   = 10;	
	public static final int W3K_SP1   = 11;
	public static final int W3K_SP2   = 12;
	public static final int WINPE_W3K_SP1   = 13;
	public static final int WINPE_W2K3_SP1_X64   = 14;
	public static final int WINPE_W2K8 = 15;
	public static final int WINPE_W2K8_X64 = 16;
	public static final int W2K8_R2_SP0 = 17;
	public static final int W2K8_R2_SP0_X64 = 18;
	public static final int WINPE_W2K8_R2_SP0 = 19;
	public static final int WINPE_W2K8_R2_SP0_X64 = 20;
	public static final int W2K12_SP0   = 21;	
	public static final int W2K12_SP0_X64   = 22;
	public static final int W2K12_R2_SP0 = 23;
	public static final int W2K12_R2_SP0_X64 = 24;
	public static final int WINPE_W2K12_R2_SP0 = 25;
	public static final int WINPE_W2K12_R2_SP0_X64 = 26;
	public static final int WIN10_SP0 = 27;
	public static final int WIN10_SP0_X64 = 28;
	public static final int WINPE_W2K16_SP0 = 29;
	public static final int WINPE_W2K16_SP0_X64 = 30;
	public static final int WIN10_1607_SP0_X64 = 31;
	public static final int WIN10_1809_SP0_X64 = 32;
	public static final int W2K16_1607_SP0_X64 = 33;
	public static final int W2K19_1809_SP0_X64 = 34;
	/**
	 * The CORE entries have codes of their own, distinct from the matching non-CORE entries, so
	 * the converters treat each as a separate value.
	 */
	public static final int W2K16_1607_CORE_SP0_X64 = 35;
	public static final int W2K19_1809_CORE_SP0_X64 = 36;				
	
	/**
	 * Tests each name in turn with its own exact, case-sensitive equals, so the last name takes 36
	 * comparisons. "xp_sp2", a name with spaces or any unlisted name returns EMPTY, and a null
	 * argument throws NullPointerException. For example, "XP_SP2" returns 8.
	 */
	public static int getIntVal(String sval) {
		if (sval.equals("W2K_SP0")) return W2K_SP0;
		if (sval.equals("W2K_SP1")) return W2K_SP1;
		if (sval.equals("W2K_SP2")) return W2K_SP2;
		if (sval.equals("W2K_SP3")) return W2K_SP3;
		if (sval.equals("W2K_SP4")) return W2K_SP4;
		if (sval.equals("XP_SP0")) return XP_SP0;
		if (sval.equals("XP_SP1")) return XP_SP1;
		if (sval.equals("XP_SP2")) return XP_SP2;
		if (sval.equals("XP_SP3")) return XP_SP3;
		if (sval.equals("W3K_SP0")) return W3K_SP0;	
		if (sval.equals("W3K_SP1")) return W3K_SP1;
		if (sval.equals("W3K_SP2")) return W3K_SP2;
		if (sval.equals("WINPE_W3K_SP1")) return WINPE_W3K_SP1;
		if (sval.equals("WINPE_W2K3_SP1_X64")) return WINPE_W2K3_SP1_X64;	
		if (sval.equals("WINPE_W2K8")) return WINPE_W2K8;
		if (sval.equals("WINPE_W2K8_X64")) return WINPE_W2K8_X64;
		if (sval.equals("W2K8_R2_SP0"))  return W2K8_R2_SP0;
		if (sval.equals("W2K8_R2_SP0_X64"))  return W2K8_R2_SP0_X64;
		if (sval.equals("WINPE_W2K8_R2_SP0"))  return WINPE_W2K8_R2_SP0;
		if (sval.equals("WINPE_W2K8_R2_SP0_X64"))  return WINPE_W2K8_R2_SP0_X64;
		if (sval.equals("W2K12_SP0")) return W2K12_SP0;	
		if (sval.equals("W2K12_SP0_X64")) return W2K12_SP0_X64;
		if (sval.equals("W2K12_R2_SP0")) return W2K12_R2_SP0;
		if (sval.equals("W2K12_R2_SP0_X64")) return W2K12_R2_SP0_X64;
		if (sval.equals("WINPE_W2K12_R2_SP0")) return WINPE_W2K12_R2_SP0;
		if (sval.equals("WINPE_W2K12_R2_SP0_X64")) return WINPE_W2K12_R2_SP0_X64;		
		if (sval.equals("WIN10_SP0")) return WIN10_SP0;
		if (sval.equals("WIN10_SP0_X64")) return WIN10_SP0_X64;
		if (sval.equals("WINPE_W2K16_SP0")) return WINPE_W2K16_SP0;
		if (sval.equals("WINPE_W2K16_SP0_X64")) return WINPE_W2K16_SP0_X64;
		if (sval.equals("WIN10_1607_SP0_X64")) return WIN10_1607_SP0_X64;
		if (sval.equals("WIN10_1809_SP0_X64")) return WIN10_1809_SP0_X64;
		if (sval.equals("W2K16_1607_SP0_X64")) return W2K16_1607_SP0_X64;
		if (sval.equals("W2K19_1809_SP0_X64")) return W2K19_1809_SP0_X64;
		if (sval.equals("W2K16_1607_CORE_SP0_X64")) return W2K16_1607_CORE_SP0_X64;
		if (sval.equals("W2K19_1809_CORE_SP0_X64")) return W2K19_1809_CORE_SP0_X64;						
		
		// Reached for every string not listed above, so callers cannot tell an unknown name from
		// "EMPTY".
		return EMPTY;
	}

	/**
	 * Compares the code against each constant in order, so getStringVal(8) returns "XP_SP2", and
	 * getStringVal(getIntVal(s)) gives back s for each listed name.
	 */
	public static String getStringVal(int ival) {
		if (ival == W2K_SP0) return "W2K_SP0";
		if (ival == W2K_SP1) return "W2K_SP1";
		if (ival == W2K_SP2) return "W2K_SP2";
		if (ival == W2K_SP3) return "W2K_SP3";
		if (ival == W2K_SP4) return "W2K_SP4";
		if (ival == XP_SP0) return "XP_SP0";
		if (ival == XP_SP1) return "XP_SP1";
		if (ival == XP_SP2) return "XP_SP2";
		if (ival == XP_SP3) return "XP_SP3";
		if (ival == W3K_SP0) return "W3K_SP0";	
		if (ival == W3K_SP1) return "W3K_SP1";
		if (ival == W3K_SP2) return "W3K_SP2";
		if (ival == WINPE_W3K_SP1) return "WINPE_W3K_SP1";
		if (ival == WINPE_W2K3_SP1_X64) return "WINPE_W2K3_SP1_X64";
		if (ival == WINPE_W2K8) return "WINPE_W2K8";
		if (ival == WINPE_W2K8_X64) return "WINPE_W2K8_X64";
		if (ival == W2K8_R2_SP0) return "W2K8_R2_SP0";
		if (ival == W2K8_R2_SP0_X64) return "W2K8_R2_SP0_X64";
		if (ival == WINPE_W2K8_R2_SP0) return "WINPE_W2K8_R2_SP0";
		if (ival == WINPE_W2K8_R2_SP0_X64) return "WINPE_W2K8_R2_SP0_X64";
		if (ival == W2K12_SP0) return "W2K12_SP0";	
		if (ival == W2K12_SP0_X64) return "W2K12_SP0_X64";
		if (ival == W2K12_R2_SP0) return "W2K12_R2_SP0";
		if (ival == W2K12_R2_SP0_X64) return "W2K12_R2_SP0_X64";
		if (ival == WINPE_W2K12_R2_SP0) return "WINPE_W2K12_R2_SP0";
		if (ival == WINPE_W2K12_R2_SP0_X64) return "WINPE_W2K12_R2_SP0_X64";
		if (ival == WIN10_SP0) return "WIN10_SP0";
		if (ival == WIN10_SP0_X64) return "WIN10_SP0_X64";
		if (ival == WINPE_W2K16_SP0) return "WINPE_W2K16_SP0";
		if (ival == WINPE_W2K16_SP0_X64) return "WINPE_W2K16_SP0_X64";
		if (ival == WIN10_1607_SP0_X64) return "WIN10_1607_SP0_X64";
		if (ival == WIN10_1809_SP0_X64) return "WIN10_1809_SP0_X64";
		if (ival == W2K16_1607_SP0_X64) return "W2K16_1607_SP0_X64";
		if (ival == W2K19_1809_SP0_X64) return "W2K19_1809_SP0_X64";
		if (ival == W2K16_1607_CORE_SP0_X64) return "W2K16_1607_CORE_SP0_X64";
		if (ival == W2K19_1809_CORE_SP0_X64) return "W2K19_1809_CORE_SP0_X64";
				
			
		// Every code outside 1 to 36, including 0 and negatives, ends here, so the result is
		// always either a listed name or the fallback string, and getIntVal accepts both.
		return "EMPTY";
	}
}
