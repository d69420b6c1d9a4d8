/*
 * Maps disk kinds SCSI, IDE and CCISS to codes 1 to 3 and back. EMPTY (0) is the fallback both
 * ways.
 */
package vrts.nbu.admin.bmr.db;

public class DISK_TYPE {
    public static final int EMPTY = 0;
	public static final int SCSI = 1;
	public static final int IDE = 2;
	public static final int CCISS = 3;
	
	/**
	 * "IDE" returns 2. Unknown or differently cased text returns 0, and null throws
	 * NullPointerException.
	 */
	public static int getIntVal(String sval) {
		if(sval.equals("SCSI")) { 		
		return SCSI; 		
		}
		if(sval.equals("IDE")) { 		
			return IDE; 		
		}
		if(sval.equals("CCISS")) { 		
			return CCISS; 		
		}
		return EMPTY;
	}
	
	public static String getStringVal(int ival) {
		if(ival == SCSI) {
			return "SCSI";
		}
		if(ival == IDE) {
			return "IDE";
		}
		if(ival == CCISS) {
			return "CCISS";
		}
		return "EMPTY";
	}
	
}
