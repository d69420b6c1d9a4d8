/*
 * Converts between the single ESM kind, NBU_FILE_BACKUP with code 1, and its name; any other input
 * maps to EMPTY, which is 0 or "EMPTY".
 */
package vrts.nbu.admin.bmr.db;

public class ESM_TYPE
{
    public static final int EMPTY = 0;
    public static final int NBU_FILE_BACKUP  = 1;

    public static int getIntVal( String sval )
    {
        if( sval.equals("NBU_FILE_BACKUP") ){
            return NBU_FILE_BACKUP;
        }
        return EMPTY;
    }
    public static String getStringVal( int ival )
    {

        if( ival == NBU_FILE_BACKUP ){
            return "NBU_FILE_BACKUP";
        }
        return "EMPTY";
    }

}
;
