/*
 * Maps configuration-kind codes 1 to 7 to their names and back, with code 0, "EMPTY", as the
 * fallback in both directions.
 */
package vrts.nbu.admin.bmr.db;

public class CONFIG_TYPE {
    public static final int EMPTY               = 0;
    public static final int DISCOVERED          = 1;
    public static final int SAVED               = 2;
    public static final int COPIED              = 3;
    public static final int HIDDEN              = 4;
    public static final int PIT                 = 5;
    public static final int DISCOVERED_HIDDEN   = 6;
    public static final int B2V_COPIED          = 7;
    /**
     * The comparison is case-sensitive. Any unlisted string, "EMPTY" included, gives 0. A null
     * argument throws NullPointerException from sval.equals.
     */
    public static int getIntVal(String sval) {
        if(sval.equals("DISCOVERED")) {
            return 1;
        } else if(sval.equals("SAVED")) {
            return 2;
        } else if(sval.equals("COPIED")) {
            return 3;
        } else if(sval.equals("HIDDEN")) {
            return 4;
        } else if(sval.equals("PIT")) {
            return 5;
        } else if(sval.equals("DISCOVERED_HIDDEN")) {
            return 6;
        } else if(sval.equals("B2V_COPIED")) {
            return 7;
        } else {
            return 0;
        }
    }
    /**
     * Every code outside 1 to 7 gives "EMPTY". So getIntVal(getStringVal(9)) is 0, while
     * getIntVal(getStringVal(5)) is 5.
     */
    public static String getStringVal(int ival) {
        if(ival == 1) {
            return "DISCOVERED";
        } else if(ival == 2) {
            return "SAVED";
        } else if(ival == 3) {
            return "COPIED";
        } else if(ival == 4) {
            return "HIDDEN";
        } else if(ival == 5) {
            return "PIT";
        } else if(ival == 6) {
            return "DISCOVERED_HIDDEN";
        } else if(ival == 7) {
            return "B2V_COPIED";
        } else {
            return "EMPTY";
        }
    }
}
