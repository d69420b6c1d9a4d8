/*
 * Converts Windows version codes between int constants and their string names. The codes run from
 * 1 to 29 with no gaps, and 0 is EMPTY. Each nonzero code has exactly one matching name in
 * getIntVal and in getStringVal, so a value survives a round trip through both methods. Adding a
 * version takes a new constant plus a line in each method; without the lines, the value reads back
 * as EMPTY.
 */
package vrts.nbu.admin.bmr.db;

public class WIN_VERSION 
{
    //Macros which identify the versions of Windows.
    public static final int EMPTY = 0;
    /**
     * The codes are listed in release order, but nothing here compares them by size; both lookups
     * test only for equality.
     */
    public static final int W2K_SP0 = 1;
    public static final int W2K_SP1 = 2;
    public static final int W2K_SP2 = 3;
    public static final int W2K_SP3 = 4;
    public static final int W2K_SP4 = 5;
    public static final int XP_SP0 = 6;
    public static final int XP_SP1 = 7;
    public static final int XP_SP2 = 8;
    public static final int XP_SP3 = 9;
    public static final int W3K_SP0 = 10;
    public static final int W3K_SP1 = 11;
    public static final int W3K_SP2 = 12;
    public static final int WINPE_W3K_SP1 = 13;
    public static final int WINPE_W2K3_SP1_X64 = 14;
    public static final int WINPE_W2K8 = 15;
    public static final int WINPE_W2K8_X64 = 16;
    public static final int W2K8_R2_SP0 = 17;
    public static final int W2K8_R2_SP0_X64 = 18;
    public static final int WINPE_W2K8_R2_SP0 = 19;
    public static final int WINPE_W2K8_R2_SP0_X64 = 20;    
    public static final int W2K12_SP0 = 21;
    public static final int W2K12_SP0_X64 = 22;
    public static final int W2K12_R2_SP0 = 23;
    public static final int W2K12_R2_SP0_X64 = 24;
    public static final int WINPE_W2K12_R2_SP0 = 25;
    public static final int WINPE_W2K12_R2_SP0_X64 = 26;    
    
    /**
     * Values must stay unique, because getStringVal returns the first name whose constant equals
     * ival, so a repeated value would hide the later name.
     */
    public static final int WIN10_SP0 = 27;
    public static final int WIN10_SP0_X64 = 28;    
    public static final int W2K16_SP0_X64 = 29;    
    
    /**
     * Compares sval against each name in turn with case-sensitive equals and returns the first
     * match; for example "XP_SP2" returns 8, while "xp_sp2" returns EMPTY. A null sval throws
     * NullPointerException at the first comparison.
     */
    public static int getIntVal( String sval )
    {
        if( sval.equals( "W2K_SP0" ) ) return W2K_SP0;
        if( sval.equals( "W2K_SP1" ) ) return W2K_SP1;
        if( sval.equals( "W2K_SP2" ) ) return W2K_SP2;
        if( sval.equals( "W2K_SP3" ) ) return W2K_SP3;
        if( sval.equals( "W2K_SP4" ) ) return W2K_SP4;
        if( sval.equals( "XP_SP0" ) ) return XP_SP0;
        if( sval.equals( "XP_SP1" ) ) return XP_SP1;
        if( sval.equals( "XP_SP2" ) ) return XP_SP2;
        if( sval.equals( "XP_SP3" ) ) return XP_SP3;
        if( sval.equals( "W3K_SP0" ) ) return W3K_SP0;
        if( sval.equals( "W3K_SP1" ) ) return W3K_SP1;
        if( sval.equals( "W3K_SP2" ) ) return W3K_SP2;
        if( sval.equals( "WINPE_W3K_SP1" ) ) return WINPE_W3K_SP1;
        if( sval.equals( "WINPE_W2K3_SP1_X64" ) ) return WINPE_W2K3_SP1_X64;    
        if( sval.equals( "WINPE_W2K8" ) ) return WINPE_W2K8;
        if( sval.equals( "WINPE_W2K8_X64" ) ) return WINPE_W2K8_X64;
        if( sval.equals( "W2K8_R2_SP0" ) ) return W2K8_R2_SP0;
        if( sval.equals( "W2K8_R2_SP0_X64" ) ) return W2K8_R2_SP0_X64;
        if( sval.equals( "WINPE_W2K8_R2_SP0" ) ) return WINPE_W2K8_R2_SP0;
        if( sval.equals( "WINPE_W2K8_R2_SP0_X64" ) ) return WINPE_W2K8_R2_SP0_X64;    
        if( sval.equals( "W2K12_SP0" ) ) return W2K12_SP0;
        if( sval.equals( "W2K12_SP0_X64" ) ) return W2K12_SP0_X64;
        if( sval.equals( "W2K12_R2_SP0" ) ) return W2K12_R2_SP0;
        if( sval.equals( "W2K12_R2_SP0_X64" ) ) return W2K12_R2_SP0_X64;
        if( sval.equals( "WINPE_W2K12_R2_SP0" ) ) return WINPE_W2K12_R2_SP0;
        if( sval.equals( "WINPE_W2K12_R2_SP0_X64" ) ) return WINPE_W2K12_R2_SP0_X64;    

        if( sval.equals( "WIN10_SP0" ) ) return WIN10_SP0;
        if( sval.equals( "WIN10_SP0_X64" ) ) return WIN10_SP0_X64;
        if( sval.equals( "W2K16_SP0_X64" ) ) return W2K16_SP0_X64;    

        // Unrecognised text ends here as 0, and so does the literal "EMPTY", so callers cannot
        // tell a bad name from an unset one.
        return EMPTY;
    }
    
    /**
     * Tests ival against each constant in turn and returns the matching name; for example 17
     * returns "W2K8_R2_SP0".
     */
    public static String getStringVal( int ival )
    {
        if( ival == W2K_SP0 ) return "W2K_SP0";
        if( ival == W2K_SP1 ) return "W2K_SP1";
        if( ival == W2K_SP2 ) return "W2K_SP2";
        if( ival == W2K_SP3 ) return "W2K_SP3";
        if( ival == W2K_SP4 ) return "W2K_SP4";
        if( ival == XP_SP0 ) return "XP_SP0";
        if( ival == XP_SP1 ) return "XP_SP1";
        if( ival == XP_SP2 ) return "XP_SP2";
        if( ival == XP_SP3 ) return "XP_SP3";
        if( ival == W3K_SP0 ) return "W3K_SP0";
        if( ival == W3K_SP1 ) return "W3K_SP1";
        if( ival == W3K_SP2 ) return "W3K_SP2";
        if( ival == WINPE_W3K_SP1 ) return "WINPE_W3K_SP1";
        if( ival == WINPE_W2K3_SP1_X64 ) return "WINPE_W2K3_SP1_X64";    
        if( ival == WINPE_W2K8 ) return "WINPE_W2K8";
        if( ival == WINPE_W2K8_X64 ) return "WINPE_W2K8_X64";
        if( ival == W2K8_R2_SP0 ) return "W2K8_R2_SP0";
        if( ival == W2K8_R2_SP0_X64 ) return "W2K8_R2_SP0_X64";
        if( ival == WINPE_W2K8_R2_SP0 ) return "WINPE_W2K8_R2_SP0";
        if( ival == WINPE_W2K8_R2_SP0_X64 ) return "WINPE_W2K8_R2_SP0_X64";    
        if( ival == W2K12_SP0 ) return "W2K12_SP0";
        if( ival == W2K12_SP0_X64 ) return "W2K12_SP0_X64";
        if( ival == W2K12_R2_SP0 ) return "W2K12_R2_SP0";
        if( ival == W2K12_R2_SP0_X64 ) return "W2K12_R2_SP0_X64";
        if( ival == WINPE_W2K12_R2_SP0 ) return "WINPE_W2K12_R2_SP0";
        if( ival == WINPE_W2K12_R2_SP0_X64 ) return "WINPE_W2K12_R2_SP0_X64";    
        if( ival == WIN10_SP0 ) return "WIN10_SP0";
        if( ival == WIN10_SP0_X64 ) return "WIN10_SP0_X64";
        if( ival == W2K16_SP0_X64 ) return "W2K16_SP0_X64";    
        

        // Zero, negative values and anything above 29 come back as "EMPTY", which getIntVal turns
        // back into 0.
        return "EMPTY";
    }
}
