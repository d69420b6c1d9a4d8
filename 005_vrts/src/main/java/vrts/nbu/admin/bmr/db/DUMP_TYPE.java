/*
 * Converts dump-type codes to and from their names; anything unrecognized falls back to EMPTY (0)
 * in both directions.
 */
package vrts.nbu.admin.bmr.db;

public class DUMP_TYPE {
    /**
        * Invalid Value for DumpType
        */
    public static final int EMPTY = 0;

    /**
        * The primary dump type.
        */
    public static final int PRIMARY = 1;

    /**
        * The secondary dump type.
        */
    public static final int SECONDARY = 2;

    /**
     * The match is case-sensitive, so "primary" gives 0, and a null name throws.
     */
    public static int getIntVal (String sval) {
        if (sval.equals("PRIMARY")) {
            return 1;
        }
        if (sval.equals("SECONDARY")) {
            return 2;
        }
        return 0;
    }

    
    /**
     * Any code other than 1 or 2, such as 7, gives "EMPTY".
     */
    public static String getStringVal(int ival) {
        if (ival == 1) {
            return "PRIMARY";
        }
        if (ival == 2) {
            return "SECONDARY";
        }
        return "EMPTY";
    }
}
