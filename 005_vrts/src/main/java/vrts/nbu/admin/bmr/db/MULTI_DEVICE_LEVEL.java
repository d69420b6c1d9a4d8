/*
 * Maps multi device level names to consecutive int codes and back, with EMPTY as 0 and as the
 * fallback for unmatched input.
 */
package vrts.nbu.admin.bmr.db;

/**
 *  Multi device level values and their string names.
 *
 */

public class MULTI_DEVICE_LEVEL
{
    // MULTI_DEVICE_LEVEL values.
    public final static int EMPTY = 0;
    public final static int LINEAR = EMPTY + 1;
    /**
     * The codes are positions in this list, not level numbers: RAID0 is 2, RAID1 is 3 and RAID4 is
     * 4.
     */
    public final static int RAID0 = LINEAR + 1;
    public final static int RAID1 = RAID0 + 1;
    public final static int RAID4 = RAID1 + 1;
    public final static int RAID5 = RAID4 + 1;
    public final static int RAID6 = RAID5 + 1;


    public MULTI_DEVICE_LEVEL()
    {
    }

    public static int getIntVal(String sval)
    {
        // Exact, case-sensitive match, so "raid5" yields EMPTY; a null sval throws
        // NullPointerException.
        if      (sval.equals("LINEAR"))     return LINEAR;
        else if (sval.equals("RAID0"))      return RAID0;
        else if (sval.equals("RAID1"))      return RAID1;
        else if (sval.equals("RAID4"))      return RAID4;
        else if (sval.equals("RAID5"))      return RAID5;
        else if (sval.equals("RAID6"))      return RAID6;
        else                                return EMPTY;
    }

    public static String getStringVal(int ival)
    {
        // Codes outside 1 to 6 return "EMPTY", so LINEAR through RAID6 round-trip and nothing else
        // does.
        if      (ival == LINEAR)    return "LINEAR";
        else if (ival == RAID0)     return "RAID0";
        else if (ival == RAID1)     return "RAID1";
        else if (ival == RAID4)     return "RAID4";
        else if (ival == RAID5)     return "RAID5";
        else if (ival == RAID6)     return "RAID6";
        else                        return "EMPTY";
    }

}
