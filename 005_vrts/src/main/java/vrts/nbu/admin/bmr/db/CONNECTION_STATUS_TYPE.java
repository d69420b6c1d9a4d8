/*
 * Maps connection-status codes 1 to 3 to names and back. An unknown name gives 0, and an unknown
 * code gives "EMPTY", so code 7 reads back as 0.
 */
package vrts.nbu.admin.bmr.db;

public class CONNECTION_STATUS_TYPE {
    public static final int EMPTY            = 0;
    public static final int CONNECTED        = 1;
    public static final int DISCONNECTED     = 2;
    public static final int UNKNOWN          = 3;
    /**
     * Case-sensitive; a null name throws NullPointerException from sval.equals.
     */
    public static int getIntVal(String sval) {
        if(sval.equals("CONNECTED")) {
            return 1;
        } else if(sval.equals("DISCONNECTED")) {
            return 2;
        } else if(sval.equals("UNKNOWN")) {
            return 3;
        } else {
            return 0;
        }
    }
    public static String getStringVal(int ival) {
        if(ival == 1) {
            return "CONNECTED";
        } else if(ival == 2) {
            return "DISCONNECTED";
        } else if(ival == 3) {
            return "UNKNOWN";
        } else {
            return "EMPTY";
        }
    }
}
