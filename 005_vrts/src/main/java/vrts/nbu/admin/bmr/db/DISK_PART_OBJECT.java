/*
 * Maps disk partition object kinds between codes 0 to 4 and their names. Unknown input falls back
 * to EMPTY (0) or "EMPTY".
 */
package vrts.nbu.admin.bmr.db;

public class DISK_PART_OBJECT {
    public static final int EMPTY = 0;
	public static final int MBR = 1;
	public static final int EBR = 2;
	public static final int LDM_PRIVATE_HEADER = 3;
	public static final int LDM_DATABASE = 4;
	
	/**
	 * For example, "EBR" returns 2, while "ebr" returns 0. Null input throws NullPointerException.
	 */
	public static int getIntVal(String sval) {
		if(sval.equals("MBR")) { 		
		return MBR; 		
		}
		if(sval.equals("EBR")) { 		
			return EBR; 		
		}
		if(sval.equals("LDM_PRIVATE_HEADER")) { 		
			return LDM_PRIVATE_HEADER; 		
		}
		if(sval.equals("LDM_DATABASE")) { 		
			return LDM_DATABASE; 		
		}
		return EMPTY;
	}
	
	/**
	 * Any int outside 1 to 4, such as 5, yields "EMPTY".
	 */
	public static String getStringVal(int ival) {
		if(ival == MBR) {
			return "MBR";
		}
		if(ival == EBR) {
			return "EBR";
		}
		if(ival == LDM_PRIVATE_HEADER) {
			return "LDM_PRIVATE_HEADER";
		}
		if(ival == LDM_DATABASE) {
			return "LDM_DATABASE";
		}
		return "EMPTY";
	}
	
}
