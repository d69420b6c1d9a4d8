/*
 * Converts between load file kinds' int codes 0 to 3 and names. getIntVal matches
 * case-sensitively, gives 0 for any other text, and throws on null. getStringVal gives "EMPTY" for
 * any unlisted code, such as 7.
 */
package vrts.nbu.admin.bmr.db;

public class LOAD_FILE_TYPE {
    public static final int EMPTY = 0;
    public static final int SQL = 1;
    public static final int DOS = 2;
    public static final int XML = 3;
    
    public static int getIntVal(String sval) {
        int ival = 0;
        if (sval.equals("SQL"))
            ival = SQL;
        else if (sval.equals("DOS"))
            ival = DOS;
        else if (sval.equals("XML"))
            ival = XML;
        return ival;
    }
    public static String getStringVal(int ival) {
        String strval = "EMPTY";
        if (ival == SQL)
            strval = "SQL";
        else if (ival == DOS)
            strval = "DOS";
        else if (ival == XML)
            strval = "XML";
        return strval;
    }
}
