/*
 * Converts virtual disk format codes 0 to 3 to and from their text names, falling back to EMPTY
 * (0) for anything unknown.
 */
package vrts.nbu.admin.bmr.db;

public class VDISK_FORMAT {
    public static final int EMPTY = 0;
    public static final int THICK = 1;
    public static final int THIN = 2;
    public static final int THICK_LAZY = 3;
  
    /**
     * Matching is exact and case-sensitive, so "thin" gives EMPTY, not THIN.
     */
    static public int getIntVal(String sval) {
        if ( sval.equals("THICK") )
            return THICK;
        if ( sval.equals("THIN") )
            return THIN;
        if ( sval.equals("THICK_LAZY") )
            return THICK_LAZY;
        return EMPTY;
    }

    /**
     * A code of 4 or -1 returns "EMPTY".
     */
    static public String getStringVal(int ival) {
        if ( ival == THICK )
            return "THICK";
        if ( ival == THIN )
            return "THIN";
        if ( ival == THICK_LAZY )
            return "THICK_LAZY";
        return "EMPTY";
    }
}
