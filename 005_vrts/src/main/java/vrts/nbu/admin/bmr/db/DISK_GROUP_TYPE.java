/*
 * Maps disk group kinds between the int codes 0 to 10 and their upper-case names. EMPTY (0) is
 * returned for anything unlisted, so each listed name and code round-trips, including EMPTY
 * itself.
 */
package vrts.nbu.admin.bmr.db;

public class DISK_GROUP_TYPE {
    public static final int EMPTY = 0;
	public static final int VXVM = 1;
	public static final int AIX_LVM = 2;
	public static final int HP_LVM = 3;
	public static final int VXVM_LITE = 4;
	public static final int UNMANAGED = 5;
	public static final int FREE = 6;
	public static final int HOTSPARE = 7;
	public static final int SVM = 8;
	public static final int WINDOWS_LDM = 9;
	public static final int SFW = 10;
	
	/**
	 * Tests each name in turn, so "SVM" returns 8, while "svm" or an unknown name returns 0. A
	 * null argument throws NullPointerException.
	 */
	public static int getIntVal(String sval) {
		if(sval.equals("VXVM")) { 		
		return VXVM; 		
		}
		if(sval.equals("AIX_LVM")) { 		
			return AIX_LVM; 		
		}
		if(sval.equals("HP_LVM")) { 		
			return HP_LVM; 		
		}
		if(sval.equals("VXVM_LITE")) { 		
			return VXVM_LITE; 		
		}
		if(sval.equals("UNMANAGED")) { 		
			return UNMANAGED; 		
		}
		if(sval.equals("FREE")) { 		
			return FREE; 		
		}
		if(sval.equals("HOTSPARE")) { 		
			return HOTSPARE; 		
		}
		if(sval.equals("SVM")) { 		
			return SVM; 		
		}
		if(sval.equals("WINDOWS_LDM")) { 		
			return WINDOWS_LDM; 		
		}
		if(sval.equals("SFW")) { 		
			return SFW; 		
		}
		return EMPTY;
	}
	
	/**
	 * Reverse of getIntVal: for example, 9 gives "WINDOWS_LDM", and 11 or -1 fall through to
	 * "EMPTY".
	 */
	public static String getStringVal(int ival) {
		if(ival == VXVM) {
			return "VXVM";
		}
		if(ival == AIX_LVM) {
			return "AIX_LVM";
		}
		if(ival == HP_LVM) {
			return "HP_LVM";
		}
		if(ival == VXVM_LITE) {
			return "VXVM_LITE";
		}
		if(ival == UNMANAGED) {
			return "UNMANAGED";
		}
		if(ival == FREE) {
			return "FREE";
		}
		if(ival == HOTSPARE) {
			return "HOTSPARE";
		}
		if(ival == SVM) {
			return "SVM";
		}
		if(ival == WINDOWS_LDM) {
			return "WINDOWS_LDM";
		}
		if(ival == SFW) {
			return "SFW";
		}
		return "EMPTY";
	}
	
}
