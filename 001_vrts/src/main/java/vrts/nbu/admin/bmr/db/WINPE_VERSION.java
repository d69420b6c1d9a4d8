/*
 * Converts between WinPE version names and their integer codes 0 to 5, in both directions by
 * exact, case-sensitive matching; for example "WINPE30" gives 3, and 3 gives back "WINPE30".
 */
package vrts.nbu.admin.bmr.db;

public class WINPE_VERSION {

	public static final int EMPTY = 0;
	public static final int WINPE16 = 1;
	public static final int WINPE21 = 2;
	public static final int WINPE30= 3;
	public static final int WINPE50 = 4;
	public static final int WINPE100 = 5;
	
    /**
     * Any unmatched name, including "EMPTY", yields EMPTY; a null name throws NullPointerException
     * from the first equals call.
     */
    public static int getIntVal(String sval) {
    	if(sval.equals("WINPE16"))return WINPE16;
    	if(sval.equals("WINPE21"))return WINPE21;
    	if(sval.equals("WINPE30"))return WINPE30;
    	if(sval.equals("WINPE50"))return WINPE50;
    	if(sval.equals("WINPE100"))return WINPE100;
    	return EMPTY;
    }
    
    public static String getStringVal(int ival) {
    	if(ival == WINPE16)return "WINPE16";
    	if(ival == WINPE21)return "WINPE21";
    	if(ival == WINPE30)return "WINPE30";
    	if(ival == WINPE50)return "WINPE50";
    	if(ival == WINPE100)return "WINPE100";
    	return "EMPTY";
    }
}
