/*
 * Converts task states between their stored int codes 0 to 5 and their text names, with EMPTY as
 * the fallback in both directions.
 */
package vrts.nbu.admin.bmr.db;

public class TASK_STATE {
    public static final int EMPTY = 0;
    public static final int QUEUED = 1;
    public static final int ACTIVE = 2;
    public static final int DONE = 3;
    public static final int WAITING = 4;
    public static final int EDITING = 5;
  
    /**
     * Matching is case-sensitive; any unrecognized string, including "EMPTY", yields 0, and a null
     * argument throws NullPointerException.
     */
    static public int getIntVal(String sval) {
        if ( sval.equals("QUEUED") )
            return QUEUED;
        if ( sval.equals("ACTIVE") )
            return ACTIVE;
        if ( sval.equals("DONE") )
            return DONE;
        if ( sval.equals("WAITING") )
            return WAITING;
        if ( sval.equals("EDITING") )
            return EDITING;
        return EMPTY;
    }

    /**
     * Any code outside 1 to 5 returns "EMPTY", so 9 reads back as 0.
     */
    static public String getStringVal(int ival) {
        if ( ival == QUEUED )
            return "QUEUED";
        if ( ival == ACTIVE )
            return "ACTIVE";
        if ( ival == DONE )
            return "DONE";
        if ( ival == WAITING )
            return "WAITING";
        if ( ival == EDITING )
            return "EDITING";
        return "EMPTY";
    }
}
