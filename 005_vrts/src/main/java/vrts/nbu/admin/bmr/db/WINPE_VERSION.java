/*
 * Converts WinPE version codes between int constants and their string names, in both directions,
 * so one value can be held as an int and written as text.
 */
package vrts.nbu.admin.bmr.db;

public class WINPE_VERSION 
{
    //Macros which identify the version of WinPE binaries
    public static final int EMPTY = 0;
    public static final int WINPE16 = 1;
    public static final int WINPE21 = 2;
    public static final int WINPE30 = 3;
    public static final int WINPE50 = 4;
    
    public static int getIntVal( String sval )
    {
        if( sval.equals( "WINPE16" ) ) return WINPE16;
        if( sval.equals( "WINPE21" ) ) return WINPE21;
        if( sval.equals( "WINPE30" ) ) return WINPE30;
        if( sval.equals( "WINPE50" ) ) return WINPE50;
        // Any other text, including the literal "EMPTY", yields 0, the EMPTY code; a null sval
        // throws at the first equals call.
        return 0;
    }
    
    public static String getStringVal( int ival )
    {
        if( ival == WINPE16 ) return "WINPE16";
        if( ival == WINPE21 ) return "WINPE21";
        if( ival == WINPE30 ) return "WINPE30";
        if( ival == WINPE50 ) return "WINPE50";
        return "EMPTY";
    }
}
