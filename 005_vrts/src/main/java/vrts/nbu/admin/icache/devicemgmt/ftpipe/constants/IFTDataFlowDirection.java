/*
 * Defines the fixed data flow directions of a transport server as shared instances, each pairing
 * an integer id with a localized label. Callers pick a direction by id or use the instance
 * directly instead of building a new one.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.constants;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTDataFlowDirection;

/**
 * An enumeration type that represents the transport server's data flow.
 * Data transport mode can be backup, restore, closed or unknown.
 */
public interface IFTDataFlowDirection extends IName {
    /**
     * Ids run from zero to three, with zero meaning the direction is not known.
     */
    public static final int UNKNOWN_ID = 0;
    public static final int BACKUP_DIRECTION_ID = 1;
    public static final int RESTORE_DIRECTION_ID = 2;
    public static final int CLOSED_MODE_ID = 3;
    
    /**
     * Labels come from LocalizedConstants, so the text shown depends on the loaded locale while
     * the ids stay fixed.
     */
    public static final String BACKUP_DIRECTION_LABEL = LocalizedConstants.LBc_Backup;
    public static final String RESTORE_DIRECTION_LABEL = LocalizedConstants.LBc_Restore;
    public static final String UNKNOWN_MODE_LABEL = LocalizedConstants.LBc_Unknown;
    public static final String CLOSED_MODE_LABEL = LocalizedConstants.LBc_Closed;

    /**
     * Each constant is created once when the interface is initialized, and every user shares that
     * same object.
     */
    public static final IFTDataFlowDirection BACKUP_DIRECTION = new FTDataFlowDirection(
            BACKUP_DIRECTION_ID, BACKUP_DIRECTION_LABEL);
    public static final IFTDataFlowDirection RESTORE_DIRECTION = new FTDataFlowDirection(
            RESTORE_DIRECTION_ID, RESTORE_DIRECTION_LABEL);
    public static final IFTDataFlowDirection UNKNOWN_MODE = new FTDataFlowDirection(
            UNKNOWN_ID, UNKNOWN_MODE_LABEL);
    public static final IFTDataFlowDirection CLOSED_MODE = new FTDataFlowDirection(
            CLOSED_MODE_ID, CLOSED_MODE_LABEL);
}
