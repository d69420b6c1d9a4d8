/*
 * Maps module type names to consecutive int codes and back, with EMPTY as 0 and as the fallback
 * for unmatched input.
 */
package vrts.nbu.admin.bmr.db;

/**
 *  Module type values and their string names.
 *
 */

public class MODULE_TYPE
{
    // MODULE_TYPE values.
    public final static int EMPTY = 0;
    /**
     * The codes run SYSTEM 1, NBUCL 2, LOCALIZATION 3, SFW 4 and ALL 5.
     */
    public final static int SYSTEM = EMPTY + 1;
    public final static int NBUCL = SYSTEM + 1;
    public final static int LOCALIZATION = NBUCL + 1;
    public final static int SFW = LOCALIZATION + 1;
    public final static int ALL = SFW + 1;


    public MODULE_TYPE()
    {
    }

    public static int getIntVal(String sval)
    {
        // Exact, case-sensitive match; a null sval throws NullPointerException, and other strings
        // yield EMPTY.
        if      (sval.equals("SYSTEM"))       return SYSTEM;
        else if (sval.equals("NBUCL"))        return NBUCL;
        else if (sval.equals("LOCALIZATION")) return LOCALIZATION;
        else if (sval.equals("SFW"))          return SFW;
        else if (sval.equals("ALL"))          return ALL;
        else                                  return EMPTY;
    }

    public static String getStringVal(int ival)
    {
        // Any code outside 1 to 5 returns "EMPTY".
        if      (ival == SYSTEM)        return "SYSTEM";
        else if (ival == NBUCL)         return "NBUCL";
        else if (ival == LOCALIZATION)  return "LOCALIZATION";
        else if (ival == SFW)      return "SFW";
        else if (ival == ALL)           return "ALL";
        else                            return "EMPTY";
    }

}
