/*
 * Maps Windows disk region types between integer codes and uppercase names, falling back to EMPTY
 * (0) in both directions. getIntVal and getStringVal test the same 14 named codes, so every code
 * from 0 to 14 survives a round trip through its name, 0 included by way of "EMPTY".
 */
package vrts.nbu.admin.bmr.db;

public class WINDOWS_REGION_TYPE
{
    /**
     * Codes run without gaps from 0 to 14 and do not line up with the other WINDOWS_ classes, e.g.
     * 4 is PRIMARY here but FAILING in WINDOWS_REGION_STATUS, so a code must be read with the
     * class it came from.
     */
    public static final int EMPTY = 0;
    public static final int UNKNOWN = 1;
    public static final int FREE = 2;
    public static final int EXTENDED_FREE = 3;
    public static final int PRIMARY = 4;
    public static final int LOGICAL = 5;
    public static final int EXTENDED = 6;
    public static final int SUBDISK = 7;
    public static final int CDROM = 8;
    public static final int REMOVABLE = 9;
    public static final int GPT_BASIC_DATA = 10;
    public static final int GPT_DYN_DATA = 11;
    public static final int ESP = 12;
    public static final int MSR = 13;
    public static final int OEM = 14;

    public static int getIntVal(String sval)
    {
        // Matches the exact uppercase names with equals, so lowercase, padded or unknown text
        // returns EMPTY; e.g. " ESP" gives 0. sval must not be null, since sval.equals would throw
        // NullPointerException.
        if ( sval.equals("UNKNOWN") == true )
            return UNKNOWN;
        else
        if ( sval.equals("FREE") == true )
            return FREE;
        else
        if ( sval.equals("EXTENDED_FREE") == true )
            return EXTENDED_FREE;
        else
        if ( sval.equals("PRIMARY") == true )
            return PRIMARY;
        else
        if ( sval.equals("LOGICAL") == true )
            return LOGICAL;
        else
        if ( sval.equals("EXTENDED") == true )
            return EXTENDED;
        else
        if ( sval.equals("SUBDISK") == true )
            return SUBDISK;
        else
        if ( sval.equals("CDROM") == true )
            return CDROM;
        else
        if ( sval.equals("REMOVABLE") == true )
            return REMOVABLE;
        else
        if ( sval.equals("GPT_BASIC_DATA") == true )
            return GPT_BASIC_DATA;
        else
        if ( sval.equals("GPT_DYN_DATA") == true )
            return GPT_DYN_DATA;
        else
        if ( sval.equals("ESP") == true )
            return ESP;
        else
        if ( sval.equals("MSR") == true )
            return MSR;
        else
        if ( sval.equals("OEM") == true )
            return OEM;
        else
            return EMPTY;
    } // getIntVal

    public static String getStringVal(int ival) 
    {
        // Any code outside 1 to 14, such as -1 or 15, returns "EMPTY", the same string given for
        // 0, so out-of-range codes cannot be told apart by name.
        if ( ival == UNKNOWN )
            return "UNKNOWN";
        else
        if ( ival == FREE )
            return "FREE";
        else
        if ( ival == EXTENDED_FREE )
            return "EXTENDED_FREE";
        else
        if ( ival == PRIMARY )
            return "PRIMARY";
        else
        if ( ival == LOGICAL )
            return "LOGICAL";
        else
        if ( ival == EXTENDED )
            return "EXTENDED";
        else
        if ( ival == SUBDISK )
            return "SUBDISK";
        else
        if ( ival == CDROM )
            return "CDROM";
        else
        if ( ival == REMOVABLE )
            return "REMOVABLE";
        else
        if ( ival == GPT_BASIC_DATA )
            return "GPT_BASIC_DATA";
        else
        if ( ival == GPT_DYN_DATA )
            return "GPT_DYN_DATA";
        else
        if ( ival == ESP )
            return "ESP";
        else
        if ( ival == MSR )
            return "MSR";
        else
        if ( ival == OEM )
            return "OEM";
        else
            return "EMPTY";
    } // getStringVal

} // WINDOWS_REGION_TYPE
