/*
 * Maps multi device parity names to consecutive int codes and back, with EMPTY as 0 and as the
 * fallback for unmatched input.
 */
package vrts.nbu.admin.bmr.db;

/**
 *  Multi device parity values and their string names.
 *
 */

public class MULTI_DEVICE_PARITY
{
    // MULTI_DEVICE_PARITY values.
    public final static int EMPTY = 0;
    public final static int LEFT_ASYMMETRIC = EMPTY + 1;
    public final static int LEFT_SYMMETRIC = LEFT_ASYMMETRIC + 1;
    public final static int RIGHT_ASYMMETRIC = LEFT_SYMMETRIC + 1;
    public final static int RIGHT_SYMMETRIC = RIGHT_ASYMMETRIC + 1;
    /**
     * LA, LS, RA and RS get their own codes, 5 to 8, distinct from the long names 1 to 4.
     * getStringVal(LA) therefore returns "LA", and getIntVal("LA") returns 5, not 1.
     */
    public final static int LA = RIGHT_SYMMETRIC + 1;
    public final static int LS = LA + 1;
    public final static int RA = LS + 1;
    public final static int RS = RA + 1;

    public MULTI_DEVICE_PARITY()
    {
    }

    public static int getIntVal(String sval)
    {
        // Exact, case-sensitive match against all eight names; a null sval throws
        // NullPointerException, and any other string gives EMPTY.
        if      (sval.equals("LEFT_ASYMMETRIC"))    return LEFT_ASYMMETRIC;
        else if (sval.equals("LEFT_SYMMETRIC"))     return LEFT_SYMMETRIC;
        else if (sval.equals("RIGHT_ASYMMETRIC"))   return RIGHT_ASYMMETRIC;
        else if (sval.equals("RIGHT_SYMMETRIC"))    return RIGHT_SYMMETRIC;
        else if (sval.equals("LA"))                 return LA;
        else if (sval.equals("LS"))                 return LS;
        else if (sval.equals("RA"))                 return RA;
        else if (sval.equals("RS"))                 return RS;
        else                                        return EMPTY;
    }

    public static String getStringVal(int ival)
    {
        // Codes outside 1 to 8 return "EMPTY".
        if      (ival == LEFT_ASYMMETRIC)   return "LEFT_ASYMMETRIC";
        else if (ival == LEFT_SYMMETRIC)    return "LEFT_SYMMETRIC";
        else if (ival == RIGHT_ASYMMETRIC)  return "RIGHT_ASYMMETRIC";
        else if (ival == RIGHT_SYMMETRIC)   return "RIGHT_SYMMETRIC";
        else if (ival == LA)                return "LA";
        else if (ival == LS)                return "LS";
        else if (ival == RA)                return "RA";
        else if (ival == RS)                return "RS";
        else                                return "EMPTY";
    }

}
