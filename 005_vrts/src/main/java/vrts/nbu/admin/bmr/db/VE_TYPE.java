/*
 * Maps the text codes VMWARE and HYPERV to the int constants 1 and 2 and back again; any other
 * input maps to EMPTY (0) in one direction and to "EMPTY" in the other.
 */
package vrts.nbu.admin.bmr.db;

public class VE_TYPE
{
    public static final int EMPTY = 0;
    public static final int VMWARE = 1;
    public static final int HYPERV = 2;

    /**
     * The match is exact and case-sensitive, so "vmware" gives EMPTY. A null argument throws
     * NullPointerException at the first equals call.
     */
    public static int getIntVal( String sval )
    {
        if ( sval.equals( "VMWARE" ) )
        {
            return(VMWARE);
        }
        if ( sval.equals( "HYPERV" ) )
        {
            return(HYPERV);
        }
        return(EMPTY);
    }

    public static String getStringVal( int ival )
    {
        if ( ival == VMWARE )
        {
            return("VMWARE");
        }
        if ( ival == HYPERV )
        {
            return("HYPERV");
        }
        return("EMPTY");
    }
}
