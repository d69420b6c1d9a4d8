/*
 * Pairs the policy names CONTIGUOUS and NEXT_FREE with the ints 1 and 2. Any other name maps to
 * EMPTY (0), and any other int maps to "EMPTY".
 */
package vrts.nbu.admin.bmr.db;

public class VOLUME_POLICY_TYPE
{
    public static final int EMPTY = 0;
    public static final int CONTIGUOUS = 1;
    public static final int NEXT_FREE = 2;

    /**
     * The comparison is exact and case-sensitive, and passing null throws NullPointerException.
     */
    public static int getIntVal( String sval )
    {
        if ( sval.equals( "CONTIGUOUS" ) )
        {
            return(CONTIGUOUS);
        }
        if ( sval.equals( "NEXT_FREE" ) )
        {
            return(NEXT_FREE);
        }
        return(EMPTY);
    }

    public static String getStringVal( int ival )
    {
        if ( ival == CONTIGUOUS )
        {
            return("CONTIGUOUS");
        }
        if ( ival == NEXT_FREE )
        {
            return("NEXT_FREE");
        }
        return("EMPTY");
    }
}
