/*
 * Maps Windows volume statuses between the integer codes 0 to 11 and their uppercase names.
 * Unmatched input falls back to EMPTY (0) in both directions, so each code from 0 to 11
 * round-trips unchanged.
 */
package vrts.nbu.admin.bmr.db;

public class WINDOWS_VOLUME_STATUS
{
    /**
     * These codes differ from WINDOWS_REGION_STATUS even for shared names: FAILING is 5 here and 4
     * there, and REGENERATING is 9 here and 5 there. A stored code must therefore be decoded with
     * the class that produced it.
     */
    public static final int EMPTY = 0;
    public static final int UNKNOWN = 1;
    public static final int HEALTHY = 2;
    public static final int FAILED = 3;
    public static final int FAILED_REDUNDANCY = 4;
    public static final int FAILING = 5;
    public static final int FAILING_REDUNDANCY = 6;
    public static final int FAILED_REDUNDANCY_FAILING = 7;
    public static final int SYNCHING = 8;
    public static final int REGENERATING = 9;
    public static final int INITIALIZING = 10;
    public static final int FORMATTING = 11;

    public static int getIntVal(String sval)
    {
        // Uses an exact, case-sensitive comparison in declaration order. FAILED_REDUNDANCY_FAILING
        // must match as a whole string, so it never resolves to FAILED or FAILING. Unknown text
        // returns 0, and a null argument throws NullPointerException.
        if ( sval.equals("UNKNOWN") == true )
            return UNKNOWN;
        else
        if ( sval.equals("HEALTHY") == true )
            return HEALTHY;
        else
        if ( sval.equals("FAILED") == true )
            return FAILED;
        else
        if ( sval.equals("FAILED_REDUNDANCY") == true )
            return FAILED_REDUNDANCY;
        else
        if ( sval.equals("FAILING") == true )
            return FAILING;
        else
        if ( sval.equals("FAILING_REDUNDANCY") == true )
            return FAILING_REDUNDANCY;
        else
        if ( sval.equals("FAILED_REDUNDANCY_FAILING") == true )
            return FAILED_REDUNDANCY_FAILING;
        else
        if ( sval.equals("SYNCHING") == true )
            return SYNCHING;
        else
        if ( sval.equals("REGENERATING") == true )
            return REGENERATING;
        else
        if ( sval.equals("INITIALIZING") == true )
            return INITIALIZING;
        else
        if ( sval.equals("FORMATTING") == true )
            return FORMATTING;
        else
            return EMPTY;
    } // getIntVal

    public static String getStringVal(int ival) 
    {
        // Any code other than 1 to 11, e.g. 12 or a negative value, returns "EMPTY".
        if ( ival == UNKNOWN )
            return "UNKNOWN";
        else
        if ( ival == HEALTHY )
            return "HEALTHY";
        else
        if ( ival == FAILED )
            return "FAILED";
        else
        if ( ival == FAILED_REDUNDANCY )
            return "FAILED_REDUNDANCY";
        else
        if ( ival == FAILING )
            return "FAILING";
        else
        if ( ival == FAILING_REDUNDANCY )
            return "FAILING_REDUNDANCY";
        else
        if ( ival == FAILED_REDUNDANCY_FAILING )
            return "FAILED_REDUNDANCY_FAILING";
        else
        if ( ival == SYNCHING )
            return "SYNCHING";
        else
        if ( ival == REGENERATING )
            return "REGENERATING";
        else
        if ( ival == INITIALIZING )
            return "INITIALIZING";
        else
        if ( ival == FORMATTING )
            return "FORMATTING";
        else
            return "EMPTY";
    } // getStringVal

} // WINDOWS_VOLUME_STATUS
