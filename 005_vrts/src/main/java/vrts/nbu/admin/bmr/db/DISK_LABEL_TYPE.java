/*
 * Maps disk label kinds SMI (1) and EFI (2) to and from their names, with EMPTY (0) for anything
 * else.
 */
package vrts.nbu.admin.bmr.db;

public class DISK_LABEL_TYPE {
    public static final int EMPTY = 0;
	public static final int SMI = 1;
	public static final int EFI = 2;
	
	/**
	 * Case-sensitive, and a null argument throws NullPointerException.
	 */
	public static int getIntVal(String sval) {
		if(sval.equals("SMI")) { 		
		return SMI; 		
		}
		if(sval.equals("EFI")) { 		
			return EFI; 		
		}
		return EMPTY;
	}
	
	public static String getStringVal(int ival) {
		if(ival == SMI) {
			return "SMI";
		}
		if(ival == EFI) {
			return "EFI";
		}
		return "EMPTY";
	}
	
}
