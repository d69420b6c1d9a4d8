/*
 * Converts the names STANDARD, BIG and SCALABLE to the ints 1 to 3 and back. Any unmatched input
 * becomes EMPTY (0) on the way in and "EMPTY" on the way out, so the two methods still round-trip
 * for it.
 */
package vrts.nbu.admin.bmr.db;

public class VG_TYPE
{
    public static final int EMPTY = 0;
    public static final int STANDARD = 1;
    public static final int BIG = 2;
    public static final int SCALABLE = 3;

    /**
     * Each test is an exact, case-sensitive equals, so "Big" returns EMPTY. Passing null throws
     * NullPointerException.
     */
    public static int getIntVal( String sval )
    {
        if ( sval.equals( "STANDARD" ) )
        {
            return(STANDARD);
        }
        if ( sval.equals( "BIG" ) )
        {
            return(BIG);
        }
        if ( sval.equals( "SCALABLE" ) )
        {
            return(SCALABLE);
        }
        return(EMPTY);
    }

    /**
     * Any int outside 1 to 3, including 0 and negative numbers, returns "EMPTY" rather than
     * throwing.
     */
    public static String getStringVal( int ival )
    {
        if ( ival == STANDARD )
        {
            return("STANDARD");
        }
        if ( ival == BIG )
        {
            return("BIG");
        }
        if ( ival == SCALABLE )
        {
            return("SCALABLE");
        }
        return("EMPTY");
    }
}
