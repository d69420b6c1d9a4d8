package vrts.shared.admin;

/**
 * Constants of the media and device management screens.
 */
public interface MediaManagerConstants {

    /** Volume pool names as the media manager reports them. */
    String VMPOOL_NONE_STR = "None";
    String VMPOOL_BACKUPPLUS_STR = "CyviRa";
}
