/*
 * Maps the MWC type names ACTIVE, PASSIVE and OFF to the codes 1 to 3 and back, with EMPTY as 0
 * and as the fallback for unmatched input.
 */
package vrts.nbu.admin.bmr.db;

/**
 * MWC type values and their string names.
 */
public class MWC_TYPE
{
    // MWC_TYPE values.
    public final static int EMPTY = 0;
    public final static int ACTIVE = EMPTY + 1;
    public final static int PASSIVE = ACTIVE + 1;
    public final static int OFF = PASSIVE + 1;

    public MWC_TYPE()
    {
    }

    public static int getIntVal(String sval)
    {
        // Exact, case-sensitive match; a null sval throws NullPointerException.
        if (sval.equals("ACTIVE"))
            return ACTIVE;
        else if (sval.equals("PASSIVE"))
            return PASSIVE;
        else if (sval.equals("OFF"))
            return OFF;
        else
            return EMPTY;
    }

    public static String getStringVal(int ival)
    {
        // Any code other than 1, 2 or 3 returns "EMPTY".
        if (ival == ACTIVE)
            return "ACTIVE";
        else if (ival == PASSIVE)
            return "PASSIVE";
        else if (ival == OFF)
            return "OFF";
        else
            return "EMPTY";
    }

}
