/*
 * Maps mirror read option names to consecutive int codes and back, with EMPTY as 0 and as the
 * result for anything that does not match.
 */
package vrts.nbu.admin.bmr.db;

/**
 *  Mirror read option values and their string names.
 *
 */

public class MIRROR_READ_OPTION
{
    // MIRROR_READ_OPTION values.
    public final static int EMPTY = 0;
    /**
     * Each value is the previous one plus one, so ROUND_ROBIN through RAID are 1 to 6; inserting a
     * constant shifts the codes of all that follow.
     */
    public final static int ROUND_ROBIN = EMPTY + 1;
    public final static int GEOMETRIC = ROUND_ROBIN + 1;
    public final static int FIRST = GEOMETRIC + 1;
    public final static int PREFER = FIRST + 1;
    public final static int SELECT = PREFER + 1;
    public final static int RAID = SELECT + 1;


    public MIRROR_READ_OPTION()
    {
    }

    public static int getIntVal(String sval)
    {
        // Matching is exact and case sensitive, so "round_robin" yields EMPTY; a null sval throws
        // NullPointerException because equals is called on it.
        if      (sval.equals("ROUND_ROBIN"))    return ROUND_ROBIN;
        else if (sval.equals("GEOMETRIC"))      return GEOMETRIC;
        else if (sval.equals("FIRST"))          return FIRST;
        else if (sval.equals("PREFER"))         return PREFER;
        else if (sval.equals("SELECT"))         return SELECT;
        else if (sval.equals("RAID"))           return RAID;
        else                                    return EMPTY;
    }

    public static String getStringVal(int ival)
    {
        // Any code outside 1 to 6, such as 0 or 7, returns "EMPTY", so getIntVal(getStringVal(x))
        // gives back x only for 0 to 6.
        if      (ival == ROUND_ROBIN)   return "ROUND_ROBIN";
        else if (ival == GEOMETRIC)     return "GEOMETRIC";
        else if (ival == FIRST)         return "FIRST";
        else if (ival == PREFER)        return "PREFER";
        else if (ival == SELECT)        return "SELECT";
        else if (ival == RAID)          return "RAID";
        else                            return "EMPTY";
    }

}
