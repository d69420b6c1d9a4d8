/*
 * Holds the numeric and string constants shared by the host management tables and dialogs: text
 * input limits, error codes, comment action codes, and the column indices and identifiers of
 * several tables. Each table's group starts again at zero, so equal numbers in different groups
 * are unrelated.
 */
package vrts.nbu.admin.securitymgmt.hostmgmt;

public interface HostMgmtConstants {
    /**
     * Maximum lengths for comment, host name and reason text input.
     */
    public static final int LIMIT_COMMENT_TEXT      = 2048;  
    public static final int HOST_NAME_INPUT_LIMIT      = 1024;
	public static final int LIMIT_REASON_TEXT  = 512; 
    
    /**
     * Error codes for an approval conflict, a mapping conflict and a missing host, held as plain
     * integers.
     */
    public static final int EC_CONFLICT_APPROVE                     = 8719;
    public static final int EC_HOST_MAPPING_CONFLICT                = 8715;
    public static final int HOST_DOES_NOT_EXIST                     = 8701;

    /**
     * Action codes that tell adding or editing a comment apart from deleting one.
     */
    public static final int ACTION_ADD_EDIT_COMMENT                   = 0;
    public static final int ACTION_DELETE_COMMENT                     = 1;


    /**
     * Mapped hosts table column indices; the COL_IDF_* strings below give the matching column
     * identifiers.
     */
    public static final int COL_MAPPED_HOST          = 0;
    public static final int COL_AUTO_DISCOVER        = 1;
    public static final int COL_ADDED_ON             = 2;
    public static final int COL_UPDATED_ON           = 3;
    
    public static final String COL_IDF_MAPPED_HOSTS          = "MappedHosts";
    public static final String COL_IDF_AUTO_DISCOVER         = "AutoDiscover";
    public static final String COL_IDF_ADDED_ON              = "AddedOn";
    public static final String COL_IDF_UPDATED_ON            = "UpdatedOn";
    
    // host IP / host ID table columns
    public static final int COL_HOST_IP          = 0;
    public static final int COL_HOST_ID        = 1;
    public static final int COL_HOST_DELETE        = 2;
    
    /**
     * String identifiers for the three host IP / host ID table columns, in index order.
     */
    public static final String COL_IDF_HOST_IP      = "HostIP";
    public static final String COL_IDF_HOST_ID      = "HostID";
    public static final String COL_IDF_HOST_DELETE  = "HostDelete";
    
    

    // available hosts table columns
    public static final int COL_NAME             = 0;
    /**
     * Available hosts table columns that follow COL_NAME at index 0.
     */
    public static final int COL_MAPPINGS         = 1;
    public static final int COL_UUID             = 2;

    // discovered hosts table columns
    public static final int COL_ID_HOST_NAME = 0;
    /**
     * Discovered hosts table columns after COL_ID_HOST_NAME at index 0; COL_ID_Host_ID differs
     * from COL_ID_HOST in letter case and in value.
     */
    public static final int COL_ID_DISCOVERED_MAPPING = 1;
    public static final int COL_ID_CONFLICT = 2;
    public static final int COL_ID_DISCOVERED_ON = 3;
    public static final int COL_ID_Host_ID = 4;

    // host table columns
    public static final int COL_ID_HOST                              = 0;
    /**
     * Host table indices 1 to 15 after COL_ID_HOST at 0; HostDBTableModel uses them as column
     * indices into its header names, its value switch and its default order, so their order must
     * match its columnNames array.
     */
    public static final int COL_ID_MAPPED_HOSTS                      = 1;
    public static final int COL_ID_NBU_VERSION                       = 2;
    public static final int COL_ID_OS_NAME                            = 3;
    public static final int COL_ID_OS_TYPE                            = 4;
    public static final int COL_ID_CPU_ARCHITECTURE      = 5;
    public static final int COL_ID_SECURED           = 6;
    public static final int COL_ID_COMMENT                      = 7;   
    public static final int COL_ID_HARDWARE_DESCRIPTION        = 8;   
    public static final int COL_ID_UUID                   = 9;
    public static final int COL_ID_EEBS_INSTALLED                              = 10;
    public static final int COL_ID_SERVERS                      = 11;
    public static final int COL_ID_MASTER_SERVER                   = 12;   
    public static final int COL_ID_ISSUED_ON                            = 13;
    public static final int COL_ID_UPDATED_ON                       = 14;
    /**
     * Last index of the host table, so HostDBTableModel's sixteen columns end here.
     */
    public static final int COL_ID_ALLOW_REISSUE                 = 15;
    
    
}
