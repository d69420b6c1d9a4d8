/*
 * Holds plain integer codes shared by SAN client code: machine types, rescan results, operation
 * kinds, wait period limits and defaults.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.constants;

/**
 * This constants class contains constants used in various SAN client classes
 */

public interface IFTPipeConstants {
    static final int CLIENT_MACHINE_TYPE = 2;
    static final int MEDIA_MACHINE_TYPE = 0;
    static final int MASTER_MACHINE_TYPE = 1;
    
    /**
     * Rescan results and operation codes each start at zero, so a zero value is a valid result or
     * operation.
     */
    static final int RESCAN_SUCCESSFUL = 0;
    static final int RESCAN_UNSUPPORTED = 1;
    static final int RESCAN_FAILED = 2;
    
    static final int RESCANOP = 0;
    static final int NEWSANCLIENTOP = 1;
    static final int DELETESANCLIENTOP = 2;
    static final int CHANGEUSAGEPREFOP = 3;
    
    /**
     * Wait periods are bounded to one through 1440; both master defaults below fall inside that
     * range.
     */
    static final int MIN_WAIT_PERIOD = 1;
    static final int MAX_WAIT_PERIOD = 1440;
    static final int DEFAULT_MASTER_BACKUPWAIT_PERIOD  = 15;
    static final int DEFAULT_MASTER_RESTOREWAIT_PERIOD = 5;
    static final int DEFAULT_MEDIASERVER_FTCONNECTIONS = 16;
}
