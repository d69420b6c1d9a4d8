/*
 * Converts Windows volume types between the codes BASIC (1) and DYNAMIC (2) and their names,
 * falling back to EMPTY (0) for any other text or code.
 */
package vrts.nbu.admin.bmr.db;

public class WINDOWS_VOLUME_TYPE
{
    public static final int EMPTY = 0;
    public static final int BASIC = 1;
    public static final int DYNAMIC = 2;

    public static int getIntVal(String sval)
    {
        // Case-sensitive, so "basic" returns 0; a null argument throws NullPointerException.
        if ( sval.equals("BASIC") == true )
            return BASIC;
        else
        if ( sval.equals("DYNAMIC") == true )
            return DYNAMIC;
        else
            return EMPTY;
    } // getIntVal

    public static String getStringVal(int ival) 
    {
        if ( ival == BASIC )
            return "BASIC";
        else
        if ( ival == DYNAMIC )
            return "DYNAMIC";
        else
            return "EMPTY";
    } // getStringVal

} // WINDOWS_VOLUME_TYPE
