/*
 * Maps the status of a Windows disk region between the integer codes 0 to 6 and their uppercase
 * names, falling back to EMPTY (0) in both directions.
 */
package vrts.nbu.admin.bmr.db;

public class WINDOWS_REGION_STATUS
{
    public static final int EMPTY = 0;
    public static final int UNKNOWN = 1;
    public static final int OK = 2;
    public static final int FAILED = 3;
    public static final int FAILING = 4;
    public static final int REGENERATING = 5;
    public static final int NEEDS_RESYNC = 6;

    public static int getIntVal(String sval)
    {
        // Uses a case-sensitive exact match, so any other text, "EMPTY" included, gives 0; e.g.
        // "ok" returns EMPTY. A null argument throws NullPointerException from sval.equals.
        if ( sval.equals("UNKNOWN") == true )
            return UNKNOWN;
        else
        if ( sval.equals("OK") == true )
            return OK;
        else
        if ( sval.equals("FAILED") == true )
            return FAILED;
        else
        if ( sval.equals("FAILING") == true )
            return FAILING;
        else
        if ( sval.equals("REGENERATING") == true )
            return REGENERATING;
        else
        if ( sval.equals("NEEDS_RESYNC") == true )
            return NEEDS_RESYNC;
        else
            return EMPTY;
    } // getIntVal

    public static String getStringVal(int ival) 
    {
        // Codes outside 1 to 6, 0 included, return "EMPTY", so getIntVal(getStringVal(9)) yields 0
        // rather than 9.
        if ( ival == UNKNOWN )
            return "UNKNOWN";
        else
        if ( ival == OK )
            return "OK";
        else
        if ( ival == FAILED )
            return "FAILED";
        else
        if ( ival == FAILING )
            return "FAILING";
        else
        if ( ival == REGENERATING )
            return "REGENERATING";
        else
        if ( ival == NEEDS_RESYNC )
            return "NEEDS_RESYNC";
        else
            return "EMPTY";
    } // getStringVal

} // WINDOWS_REGION_STATUS
