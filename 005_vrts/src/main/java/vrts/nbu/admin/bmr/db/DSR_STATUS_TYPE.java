package vrts.nbu.admin.bmr.db;

/**
 * Integer codes for a selection status, with conversions to and from their names.
 */
public class DSR_STATUS_TYPE {
    /**
        * An invalid value in this type.
        */
    public static final int EMPTY = 0;

    /**
        * The selection was ready.
        */
    public static final int READY = 1 ;

    /**
        * The selection was not ready.
        */
    public static final int NOT_READY = 2 ;

    /**
        * We don't know what the status is.
        */
    public static final int UNKNOWN = 3 ;

    /**
     * Maps an exact, case-sensitive name to its constant. Any other text, including lower case,
     * gives EMPTY (0), and a null sval throws NullPointerException.
     */
    public static int getIntVal (String sval) {
        if (sval.equals("READY")) {
            return 1;
        }
        if (sval.equals("NOT_READY")) {
            return 2;
        }
        if (sval.equals("UNKNOWN")) {
            return 3;
        }
        return 0;
    }

    
    /**
     * Any value other than 1 to 3, including EMPTY itself, gives "EMPTY".
     */
    public static String getStringVal(int ival) {
        if (ival == 1) {
            return "READY";
        }
        if (ival == 2) {
            return "NOT_READY";
        }
        if (ival == 3) {
            return "UNKNOWN";
        }
        return "EMPTY";
    }
}
