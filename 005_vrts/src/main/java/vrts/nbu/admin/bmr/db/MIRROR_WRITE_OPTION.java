/*
 * Maps mirror write option names to consecutive int codes and back, with EMPTY as 0 and as the
 * fallback in both directions.
 */
package vrts.nbu.admin.bmr.db;

/**
 *  Mirror write option values and their string names.
 *
 */

public class MIRROR_WRITE_OPTION
{
    // MIRROR_WRITE_OPTION values.
    public final static int EMPTY = 0;
    /**
     * The codes run PARALLEL 1, SERIAL 2, PARALLEL_SEQUENTIAL 3 and PARALLEL_ROUND_ROBIN 4, each
     * derived from the one before.
     */
    public final static int PARALLEL = EMPTY + 1;
    public final static int SERIAL = PARALLEL + 1;
    public final static int PARALLEL_SEQUENTIAL = SERIAL + 1;
    public final static int PARALLEL_ROUND_ROBIN = PARALLEL_SEQUENTIAL + 1;


    public MIRROR_WRITE_OPTION()
    {
    }

    public static int getIntVal(String sval)
    {
        // Exact, case-sensitive match; an unknown name gives EMPTY, and a null sval throws
        // NullPointerException.
        if      (sval.equals("PARALLEL"))              return PARALLEL;
        else if (sval.equals("SERIAL"))                return SERIAL;
        else if (sval.equals("PARALLEL_SEQUENTIAL"))   return PARALLEL_SEQUENTIAL;
        else if (sval.equals("PARALLEL_ROUND_ROBIN"))  return PARALLEL_ROUND_ROBIN;
        else                                           return EMPTY;
    }

    public static String getStringVal(int ival)
    {
        // Codes outside 1 to 4, for example 5, return "EMPTY".
        if      (ival == PARALLEL)              return "PARALLEL";
        else if (ival == SERIAL)                return "SERIAL";
        else if (ival == PARALLEL_SEQUENTIAL)   return "PARALLEL_SEQUENTIAL";
        else if (ival == PARALLEL_ROUND_ROBIN)  return "PARALLEL_ROUND_ROBIN";
        else                                    return "EMPTY";
    }

}
