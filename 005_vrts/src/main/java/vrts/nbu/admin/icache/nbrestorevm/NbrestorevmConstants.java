/*
 * Holds the string pieces used to build nbrestorevm command lines: the tool name and its switches.
 * Each switch starts with a space, so builders can append it directly after the previous token.
 * The validate constant joins two switches into one.
 */
package vrts.nbu.admin.icache.nbrestorevm;

/**
 * 
 *         Constants shared by nbrestorevm portal and agent classes.
 *
 */
public interface NbrestorevmConstants {
    public static final String NBRESTOREVM = "nbrestorevm";
    public static final String SWITCH_RESTORESPECOUT = " -restorespecout";
    public static final String SWITCH_VMWARE = " -vmw";
    public static final String SWITCH_RESTORE = " -restorespec";
    public static final String SWITCH_RESTORESPECVALIDATE = " -validate -restorespec";
    public static final String SWITCH_CLIENT = " -C";
    public static final String SWITCH_BACKUPID = " -backupid";
    public static final String SWITCH_MASTER = " -S";
    public static final String SWITCH_UNIXTIME = " -X";
    public static final String SWITCH_STARTDATE = " -s";
    public static final String SWITCH_ENDDATE = " -e";
}
