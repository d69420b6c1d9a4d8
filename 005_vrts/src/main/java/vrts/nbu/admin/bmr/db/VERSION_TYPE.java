/*
 * Converts version type codes 0 to 2 to and from text names; unknown input in either direction
 * maps to EMPTY.
 */
package vrts.nbu.admin.bmr.db;

public class VERSION_TYPE {
    public static final int EMPTY = 0;
    public static final int SCHEMA = 1;
    public static final int SERVER = 2;
  
    /**
     * A null string throws NullPointerException from equals.
     */
    static public int getIntVal(String sval) {
        if ( sval.equals("SCHEMA") )
            return SCHEMA;
        if ( sval.equals("SERVER") )
            return SERVER;
        return EMPTY;
    }

    static public String getStringVal(int ival) {
        if ( ival == SCHEMA )
            return "SCHEMA";
        if ( ival == SERVER )
            return "SERVER";
        return "EMPTY";
    }
}
