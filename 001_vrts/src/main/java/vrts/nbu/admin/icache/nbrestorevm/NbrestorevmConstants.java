/*
 * Holds the executable name and the switch strings that NbrestorevmCommandBuilder appends; each
 * switch starts with a space so it can be appended right after the previous token.
 */
package vrts.nbu.admin.icache.nbrestorevm;

/**
 * Constants of this package.
 */
public interface NbrestorevmConstants {

    /**
     * The following constants are used in generating nbrestorevm commands.
     */
    public final static String NBRESTOREVM = "nbrestorevm";

    public final static String SWITCH_RESTORESPECOUT = " -restorespecout";

    public final static String SWITCH_VMWARE = " -vmw";

    public final static String SWITCH_RESTORE = " -restorespec";

    /**
     * Holds two switches in one string, so the validate command reads -validate -restorespec
     * followed by the quoted path.
     */
    public final static String SWITCH_RESTORESPECVALIDATE = " -validate -restorespec";

    public final static String SWITCH_CLIENT = " -C";

    public final static String SWITCH_BACKUPID = " -backupid";

    public final static String SWITCH_MASTER = " -S";

    public final static String SWITCH_UNIXTIME = " -X";

    public final static String SWITCH_STARTDATE = " -s";

    public final static String SWITCH_ENDDATE = " -e";

    public final static String SWITCH_PROGLOG = " -L";

    public final static String SWITCH_DISK_MEDIA_SERVER = " -disk_media_server";
}
