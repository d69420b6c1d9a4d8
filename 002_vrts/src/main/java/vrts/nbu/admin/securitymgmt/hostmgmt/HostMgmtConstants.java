package vrts.nbu.admin.securitymgmt.hostmgmt;

/**
 * The class containing all constants for Host Management module
 */

public interface HostMgmtConstants {

    /**
     * Comment length limit
     */
    final int LIMIT_COMMENT_TEXT = 2048;

    /**
     * Host Name length limit
     */
    final int HOST_NAME_INPUT_LIMIT = 1024;

    /**
     * This is the length limit for reason text.
     */
    final int LIMIT_REASON_TEXT = 512;
    
    // Error code for a conflict on approval
    final int EC_CONFLICT_APPROVE = 8719;

    // Error code for a host mapping conflict
    final int EC_HOST_MAPPING_CONFLICT = 8715;
    
    /**
     * This is the error code for a host that does not exist.
     */
    final int HOST_DOES_NOT_EXIST = 8701;
    
    /**
     * These action codes tell the comment dialog whether to add or edit a comment (0) or delete it
     * (1).
     */
    final int ACTION_ADD_EDIT_COMMENT = 0;
    
    final int ACTION_DELETE_COMMENT = 1;

    /**
     * Column index for Mapped Host
     */
    static final int COL_MAPPED_HOST = 0;

    /**
     * Column index for Auto-discovery flag
     */
    static final int COL_AUTO_DISCOVER = 1;

    /**
     * Column index for Added On.
     */
    static final int COL_ADDED_ON = 2;

    /**
     * Column index for Updated On.
     */
    static final int COL_UPDATED_ON = 3;

    /**
     * Column identifier for Mapped Hosts
     */
    static final String COL_IDF_MAPPED_HOSTS = "MappedHosts"; //$NON-NLS-1$

    /**
     * Column identifier for Auto-discovery flag
     */
    static final String COL_IDF_AUTO_DISCOVER = "AutoDiscover"; //$NON-NLS-1$

    /**
     * Column identifier for Added On.
     */
    static final String COL_IDF_ADDED_ON = "AddedOn"; //$NON-NLS-1$

    /**
     * Column identifier for Updated On.
     */
    static final String COL_IDF_UPDATED_ON = "UpdatedOn"; //$NON-NLS-1$

    /**
     * Column index for Host IP
     */
    static final int COL_HOST_IP = 0;

    /**
     * Column index for Host ID
     */
    static final int COL_HOST_ID = 1;

    /**
     * Column index for Delete
     */
    static final int COL_HOST_DELETE = 2;

    /**
     * Column identifier for Host IP
     */
    static final String COL_IDF_HOST_IP = "HostIP"; //$NON-NLS-1$

    /**
     * Column identifier for Host Id
     */
    static final String COL_IDF_HOST_ID = "HostID"; //$NON-NLS-1$

    /**
     * Column identifier for Delete
     */
    static final String COL_IDF_HOST_DELETE = "HostDelete"; //$NON-NLS-1$

    /**
     * Column index to hold Name
     */
    static final int COL_NAME = 0;

    /**
     * Column index to hold Client Mappings
     */
    static final int COL_MAPPINGS = 1;

    /**
     * Column index to hold UUID
     */
    static final int COL_UUID = 2;

    /**
     * Column index to hold the Discovered Host Name
     */
    static final int COL_ID_HOST_NAME = 0;

    /**
     * Column index to hold the Discovered Mapping
     */
    static final int COL_ID_DISCOVERED_MAPPING = 1;

    /**
     * Column index to conflict icon
     */
    static final int COL_ID_CONFLICT = 2;

    /**
     * Column index to hold the time when host is discovered
     */
    static final int COL_ID_DISCOVERED_ON = 3;
    
    /**
     * This follows the discovered-host columns 0 to 3.
     */
    static final int COL_ID_Host_ID = 4;
    
    /**
     * These are the HostDBTableModel columns 0 to 17. They index columnNames, columnIDs and the
     * getValueAt cases, so renumbering one means changing all of them together.
     */
    static final int COL_ID_HOST = 0;
    static final int COL_ID_MAPPED_HOSTS = 1;
    static final int COL_ID_NBU_VERSION = 2;
    static final int COL_ID_OS_NAME = 3;
    static final int COL_ID_OS_TYPE = 4;
    static final int COL_ID_CPU_ARCHITECTURE = 5;
    static final int COL_ID_SECURED = 6;
    static final int COL_ID_COMMENT = 7;
    static final int COL_ID_HARDWARE_DESCRIPTION = 8;
    static final int COL_ID_UUID = 9;
    static final int COL_ID_EEBS_INSTALLED = 10;
    static final int COL_ID_SERVERS = 11;
    static final int COL_ID_MASTER_SERVER = 12;
    /**
     * Columns 13 to 15 are reported as Date by getColumnClass.
     */
    static final int COL_ID_ISSUED_ON = 13;
    static final int COL_ID_UPDATED_ON = 14;
    static final int COL_ID_ALLOW_REISSUE = 15;
    static final int COL_ID_INSTALLED_PACKAGES = 16;
    static final int COL_ID_VXUPDATE_PLATFORM = 17;
}
