/*
 * Translates between fourteen volume layout names and the ints 1 to 14 that hold them in memory,
 * with 0 (EMPTY) for anything it does not recognise. getIntVal and getStringVal are inverses for
 * every listed code: RAID5 goes to 4, and 4 goes back to "RAID5". Volume calls these when it
 * writes and reads its Layout XML element, so the names here are the exact text that appears in
 * that XML.
 */
package vrts.nbu.admin.bmr.db;

public class VOLUME_LAYOUT
{
    /**
     * EMPTY is also the default of an unset int field, so a Volume whose layout was never set
     * writes the name "EMPTY".
     */
    public static final int EMPTY = 0;
    public static final int CONCATENATED = 1;
    public static final int MIRROR = 2;
    public static final int STRIPE = 3;
    public static final int RAID5 = 4;
    public static final int MIRRORED_STRIPE = 5;
    public static final int STRIPED_MIRROR = 6;
    public static final int SOFT_PARTITION = 7;
    public static final int SLICE = 8;
    public static final int PRIMARY_PARTITION = 9;
    public static final int EXTENDED_PARTITION = 10;
    public static final int CONCATENATED_MIRROR = 11;
    public static final int MIRROR_CONCATENATED = 12;
    public static final int SIMPLE = 13;
    public static final int SPANNED = 14;

    /**
     * Tests each name in turn with an exact, case-sensitive equals. So "raid5", or "RAID5" with a
     * trailing space, returns EMPTY instead of 4. A null argument throws NullPointerException at
     * the first test.
     */
    public static int getIntVal( String sval )
    {
        if ( sval.equals( "CONCATENATED" ) )
        {
            return(CONCATENATED);
        }
        if ( sval.equals( "MIRROR" ) )
        {
            return(MIRROR);
        }
        if ( sval.equals( "STRIPE" ) )
        {
            return(STRIPE);
        }
        if ( sval.equals( "RAID5" ) )
        {
            return(RAID5);
        }
        if ( sval.equals( "MIRRORED_STRIPE" ) )
        {
            return(MIRRORED_STRIPE);
        }
        if ( sval.equals( "STRIPED_MIRROR" ) )
        {
            return(STRIPED_MIRROR);
        }
        if ( sval.equals( "SOFT_PARTITION" ) )
        {
            return(SOFT_PARTITION);
        }
        if ( sval.equals( "SLICE" ) )
        {
            return(SLICE);
        }
        if ( sval.equals( "PRIMARY_PARTITION" ) )
        {
            return(PRIMARY_PARTITION);
        }
        if ( sval.equals( "EXTENDED_PARTITION" ) )
        {
            return(EXTENDED_PARTITION);
        }
        if ( sval.equals( "CONCATENATED_MIRROR" ) )
        {
            return(CONCATENATED_MIRROR);
        }
        if ( sval.equals( "MIRROR_CONCATENATED" ) )
        {
            return(MIRROR_CONCATENATED);
        }
        if ( sval.equals( "SIMPLE" ) )
        {
            return(SIMPLE);
        }
        if ( sval.equals( "SPANNED" ) )
        {
            return(SPANNED);
        }
        // Reached for any unmatched text, including the literal "EMPTY". Reading back a written
        // "EMPTY" therefore restores 0.
        return(EMPTY);
    }

    /**
     * Compares the int against each constant in turn. A value outside 1 to 14 never throws; it
     * falls through to "EMPTY".
     */
    public static String getStringVal( int ival )
    {
        if ( ival == CONCATENATED )
        {
            return("CONCATENATED");
        }
        if ( ival == MIRROR )
        {
            return("MIRROR");
        }
        if ( ival == STRIPE )
        {
            return("STRIPE");
        }
        if ( ival == RAID5 )
        {
            return("RAID5");
        }
        if ( ival == MIRRORED_STRIPE )
        {
            return("MIRRORED_STRIPE");
        }
        if ( ival == STRIPED_MIRROR )
        {
            return("STRIPED_MIRROR");
        }
        if ( ival == SOFT_PARTITION )
        {
            return("SOFT_PARTITION");
        }
        if ( ival == SLICE )
        {
            return("SLICE");
        }
        if ( ival == PRIMARY_PARTITION )
        {
            return("PRIMARY_PARTITION");
        }
        if ( ival == EXTENDED_PARTITION )
        {
            return("EXTENDED_PARTITION");
        }
        if ( ival == CONCATENATED_MIRROR )
        {
            return("CONCATENATED_MIRROR");
        }
        if ( ival == MIRROR_CONCATENATED )
        {
            return("MIRROR_CONCATENATED");
        }
        if ( ival == SIMPLE )
        {
            return("SIMPLE");
        }
        if ( ival == SPANNED )
        {
            return("SPANNED");
        }
        // Also covers 0, so an unset layout survives a write followed by a read as 0.
        return("EMPTY");
    }
}
