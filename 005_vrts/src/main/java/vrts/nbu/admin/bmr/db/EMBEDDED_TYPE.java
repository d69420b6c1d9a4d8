/*
 * Maps embedded package kinds between int codes 0 to 16 and their names, so the int kept in memory
 * can be written to and read from XML as text. getIntVal and getStringVal are inverses for each
 * named code from 1 to 16. EMPTY, code 0, is the fallback in both directions.
 */
package vrts.nbu.admin.bmr.db;

public class EMBEDDED_TYPE
{
    /**
     * The codes run consecutively from 0. A new kind needs a constant plus a branch in each of the
     * two methods, or it converts to EMPTY.
     */
    public static final int EMPTY = 0;
    public static final int NBU  = 1;
    public static final int SFW    = 2;
    public static final int SP      = 3;
    public static final int VXVM   = 4;
    public static final int VXFS   = 5;
    public static final int VXLIC  = 6;
    public static final int VXSSAT   = 7;
    public static final int VXSSAZ  = 8;
    public static final int NBU_MP = 9;
    public static final int NBU_LANGPACK = 10;
    public static final int ICSCO = 11;
    public static final int PBX = 12;
    public static final int NBU_SERVER = 13;
    public static final int NBU_SERVER_MP = 14;
    public static final int SFW_MP = 15;
    public static final int OTHER = 16;

    /**
     * The match is exact and case-sensitive, so "vxvm" or " VXVM" gives EMPTY. sval must not be
     * null, because sval.equals would throw NullPointerException.
     */
    public static int getIntVal( String sval )
    {
        if( sval.equals("NBU") ){
            return NBU;
        }
        if( sval.equals("SFW") ){
            return SFW;
        }
        if( sval.equals("SP") ){
            return SP;
        }
        if( sval.equals("VXVM") ){
            return VXVM;
        }
        if( sval.equals("VXFS") ){
            return VXFS;
        }
        if( sval.equals("VXLIC") ){
            return VXLIC;
        }
        if( sval.equals("VXSSAT") ){
            return VXSSAT;
        }
        if( sval.equals("VXSSAZ") ){
            return VXSSAZ;
        }
        if( sval.equals("NBU_MP") ){
            return NBU_MP;
        }
        if( sval.equals("NBU_LANGPACK") ){
            return NBU_LANGPACK;
        }
        if( sval.equals("ICSCO") ){
            return ICSCO;
        }
        if( sval.equals("PBX") ){
            return PBX;
        }
        if( sval.equals("NBU_SERVER") ){
            return NBU_SERVER;
        }
        if( sval.equals("NBU_SERVER_MP") ){
            return NBU_SERVER_MP;
        }
        if( sval.equals("SFW_MP") ){
            return SFW_MP;
        }
        if( sval.equals("OTHER") ){
            return OTHER;
        }
        // Unknown names and the text "EMPTY" itself both end here; getIntVal("EMPTY") returns 0
        // only by falling through every test.
        return EMPTY;
    }
    /**
     * Any int without a branch, such as 0, -1 or 17, yields "EMPTY".
     */
    public static String getStringVal( int ival )
    {
        if( ival == NBU ){
            return "NBU";
        }
        if( ival == SFW ){
            return "SFW";
        }
        if( ival == SP ){
            return "SP";
        }
        if( ival == VXVM ){
            return "VXVM";
        }
        if( ival == VXFS ){
            return "VXFS";
        }
        if( ival == VXLIC ){
            return "VXLIC";
        }
        if( ival == VXSSAT ){
            return "VXSSAT";
        }
        if( ival == VXSSAZ ){
            return "VXSSAZ";
        }
        if( ival == NBU_MP ){
            return "NBU_MP";
        }
        if( ival == NBU_LANGPACK ){
            return "NBU_LANGPACK";
        }
        if( ival == ICSCO ){
            return "ICSCO";
        }
        if( ival == PBX ){
            return "PBX";
        }
        if( ival == NBU_SERVER ){
            return "NBU_SERVER";
        }
        if( ival == NBU_SERVER_MP ){
            return "NBU_SERVER_MP";
        }
        if( ival == SFW_MP ){
            return "SFW_MP";
        }
        if( ival == OTHER ){
            return "OTHER";
        }
        // Because "EMPTY" reads back through getIntVal as 0, a code without a name, such as 17,
        // does not survive a write and read: it comes back as 0.
        return "EMPTY";
    }

}
;
