/*
 * Holds the shared constants of the backup policy wizard: numeric ids for each wizard panel, codes
 * for data and snapshot options, snapshot method names with parallel method indexes, parameter and
 * event keys, layout sizes, and schedule window presets with the DAYS enum. As interface fields
 * they are implicitly static and final, so any class implementing the interface reads them
 * unqualified. The time range fields are not compile-time constants; they are computed through
 * NBUTimeUtil.hoursToSeconds when the interface is first initialized.
 */
package vrts.nbu.admin.policymgmt.wizard;

import vrts.nbu.NBUTimeUtil;
import vrts.shared.LocalizedConstants;

/**
 * Constants used by the backup policy wizard
 */
public interface BackupPoliciesWizardConstants {
    // Identify each panel
    public static final int PANEL_POLICY_OPTIONS               =  0;
    /**
     * Panel ids run without gaps from 0 to 43 and each value is used once; a new panel should take
     * the next free number, 44, and MAX_PAGES must then grow with it so it stays one past the
     * highest id.
     */
    public static final int PANEL_FILESYSTEM_POLICY            =  1;
    public static final int PANEL_CLIENTS_SELECTION            =  2;
    public static final int PANEL_BACKUP_SELECTIONS            =  3;
    public static final int PANEL_BACKUP_TYPE                  =  4;
    public static final int PANEL_DB_BACKUP_TYPE               =  5;
    public static final int PANEL_ROTATION                     =  6;
    public static final int PANEL_SCHEDULE_WINDOW              =  7;
    public static final int PANEL_DR_METHOD                    =  8;
    public static final int PANEL_EMAIL_DR                     =  9;
    public static final int PANEL_FINALE                       = 10;
    /**
     * Snapshot, virtual machine, NDMP, Oracle and SQL panels continue the same numbering, so each
     * panel id is distinct across every family.
     */
    public static final int SNAPSHOT_CLIENT_POLICY_SELECT      = 11;
    public static final int SNAPSHOT_CLIENT_INVENTORY          = 12;
    public static final int SNAPSHOT_OBJECTIVES                = 13;
    public static final int SNAPSHOT_ASSET_SELECT              = 14;
    public static final int SNAPSHOT_BACKUP_SELECTIONS         = 15;
    public static final int SNAPSHOT_INSTANT_RECOVERY          = 16;
    public static final int SNAPSHOT_OFFHOST_BACKUP            = 17;
    public static final int SNAPSHOT_METHOD_SELECT             = 18;
    public static final int SNAPSHOT_METHOD_SPECIFIC_OPTIONS   = 19;
    public static final int SNAPSHOT_BACKUP_TYPE               = 20;    
    public static final int SNAPSHOT_ROTATION                  = 21;
    public static final int SNAPSHOT_SCHEDULE_WINDOW           = 22;
    public static final int SNAPSHOT_CONFIGURE_MIRRORS         = 23;
    public static final int SNAPSHOT_VM_PROXY_CLIENT_SELECTION = 24;
    public static final int SNAPSHOT_VM_QUERY_BUILDING         = 25;
    public static final int SNAPSHOT_VM_PROXY_FILES_SELECTION  = 26;
    public static final int SNAPSHOT_FINALE                    = 27;
    public static final int VM_OPTIONS_SELECT                  = 28;
    public static final int VMWARE_OPTIONS_PAGE                = 29;
    public static final int HYPERV_OPTIONS_PAGE                = 30;
    public static final int NDMP_CLIENT_POLICY_SELECT          = 31;
    public static final int NDMP_BACKUP_SELECTION_PAGE         = 32;
    public static final int ORACLE_POLICY_SELECT               = 33;
    public static final int ORACLE_INSTANCE_SELECT             = 34;
    public static final int ORACLE_INSTANCE_GROUP_SELECT       = 35;
    public static final int ORACLE_BACKUP_SELECT               = 36;
    public static final int ORACLE_LEGACY_BACKUP_SELECT        = 37;
    public static final int VMWARE_RD_PAGE                     = 38;
    public static final int SQL_POLICY_SELECT                  = 39;
    public static final int SQL_INSTANCE_SELECT                = 40;
    public static final int SQL_INSTANCE_GROUP_SELECT          = 41;
    public static final int SQL_BACKUP_SELECT                  = 42;
    public static final int SQL_SCHEDULE_SELECT                = 43;

    /**
     * Equals the highest panel id, 43, plus one, so valid ids are 0 to MAX_PAGES - 1; PANEL_NONE,
     * -1, lies outside that range.
     */
    public static final int MAX_PAGES = 44;

    // Data attribute mappings
    public static final int DATA_ATTR_LOCAL_FS                = 0;
    /**
     * Data attribute codes take 0 to 9, and the snapshot option codes below continue at 10, so the
     * two groups never share a value.
     */
    public static final int DATA_ATTR_VXFS_FS                 = 1;
    public static final int DATA_ATTR_NAS_FS                  = 2;
    public static final int DATA_ATTR_VXVM_VOLUME             = 3;
    public static final int DATA_ATTR_ARRAY_VOLUME            = 4;
    public static final int DATA_ATTR_ORACLE_DB               = 5;
    public static final int DATA_ATTR_DB2_DB                  = 6;
    public static final int DATA_ATTR_EXCHANGE_DB             = 7;
    public static final int DATA_ATTR_SQL_DB                  = 8;
    public static final int DATA_ATTR_ORACLE_BLIB             = 9;

    // Snapshot option data attributes
    public static final int SNAPSHOT_OPT_INSTANT_RECOVERY     = 10;
    /**
     * Snapshot option codes 10 to 13 follow directly after the data attribute codes.
     */
    public static final int SNAPSHOT_OPT_OFFHOST_ALT_CLIENT   = 11;
    public static final int SNAPSHOT_OPT_OFFHOST_COPY         = 12;
    public static final int SNAPSHOT_OPT_OFFHOST_NAS          = 13;
    
    // Snapshot methods.
    public static final String METHOD_IBM_DISKSTORAGE_FLASHCOPY
        = "IBM_DiskStorage_FlashCopy";
    public static final String METHOD_IBM_STORAGEMANAGER_FLASHCOPY
        = "IBM_StorageManager_FlashCopy";
    /**
     * These strings are the snapshot method names; METHOD_VXVM and VXVM_PRODUCT_KEY hold the same
     * text, "vxvm", so a string comparison cannot tell a method name from a product key.
     */
    public static final String METHOD_NBU_SNAP                    = "nbu_snap";
    public static final String METHOD_VXFS_CHECKPOINT             = "VxFS_Checkpoint";
    public static final String METHOD_VXFS_SNAPSHOT               = "VxFS_Snapshot";
    public static final String METHOD_VXVM                        = "vxvm";
    public static final String METHOD_FLASHSNAP                   = "FlashSnap";
    public static final String METHOD_VVR                         = "VVR";
    public static final String METHOD_NAS_SNAPSHOT                = "NAS_Snapshot";
    public static final String METHOD_TIME_FINDER                 = "TimeFinder";
    public static final String METHOD_SHADOW_IMAGE                = "ShadowImage";
    public static final String METHOD_BUSINESS_COPY               = "BusinessCopy";
    public static final String METHOD_VSP                         = "VSP";
    public static final String METHOD_VSS                         = "VSS";
    public static final String METHOD_VSS_TRANSPORTABLE		  = "VSS_Transportable";
    /**
     * Same text as SNAPSHOT_METHOD_AUTO further down.
     */
    public static final String METHOD_AUTO                        = "auto";
    /**
     * Like the two IBM names and "auto", the VMware and Hyper-V methods have no METHOD_INDEX_
     * constant.
     */
    public static final String METHOD_VMWARE                      = "VMware_v2";
    // Snapshot method for Hyper-V virtual machines
    public static final String METHOD_HYPERV                      = "Hyper-V_v2";
	
    // Product keys for VxFS, VxVM and VVR
    public static final String VXFS_PRODUCT_KEY = "vxfs";
    public static final String VXVM_PRODUCT_KEY = "vxvm";
    public static final String VVR_PRODUCT_KEY = "vvr";
    
    
    /**
     * Directive for a new stream.
     */	    
    public static final String NEW_STREAM_DIRECTIVE = "NEW_STREAM";

    // Method indexes.
    public static final int METHOD_INDEX_NBU_SNAP                  = 0;
    /**
     * Indexes follow the order of the method names from nbu_snap through VSS_Transportable, 0 to
     * 12, so index and name must be changed together.
     */
    public static final int METHOD_INDEX_VXFS_CHECKPOINT           = 1;
    public static final int METHOD_INDEX_VXFS_SNAPSHOT             = 2;
    public static final int METHOD_INDEX_VXVM                      = 3;
    public static final int METHOD_INDEX_FLASHSNAP                 = 4;
    public static final int METHOD_INDEX_VVR                       = 5;
    public static final int METHOD_INDEX_NAS_SNAPSHOT              = 6;
    public static final int METHOD_INDEX_TIME_FINDER               = 7;
    public static final int METHOD_INDEX_SHADOW_IMAGE              = 8;
    public static final int METHOD_INDEX_BUSINESS_COPY             = 9;
    public static final int METHOD_INDEX_VSP                       = 10;
    public static final int METHOD_INDEX_VSS                       = 11;
    /**
     * METHOD_INDEX_MAX, 13, is one past this last index and counts the indexed methods.
     */
    public static final int METHOD_INDEX_VSS_TRANSPORTABLE	   = 12;

    // The maximum number of methods
    public static final int METHOD_INDEX_MAX                       = 13;

    // Method parameter keys.
    public static final String METHOD_PARAM_KEY_METHOD        = "method";
    /**
     * Keys under which a method's parameters are stored, the chosen method and its snapshot limit.
     */
    public static final String METHOD_PARAM_KEY_MAX_SNAPSHOTS = "max_snapshots";

    /**
     * Marks a missing or invalid panel; it is negative so it can never match a real panel id.
     */
    public static final int PANEL_NONE = -1; // indicates this index is invalid

    // Class attribute events
    public static final String CLASS_TYPE_CHANGED            = "classType";
    /**
     * Event names sent when the policy type or an attribute rule changes; listeners compare
     * against these exact strings.
     */
    public static final String CLASS_ATTRIBUTE_RULE_CHANGED  = "classAttributeRule";

    // Minimum CyviRa client version
    public static final int MINIMUM_CYVIRA_CLIENT_VERSION = 600000;
    
    // Snapshot method values
    public static final String SNAPSHOT_METHOD_AUTO = "auto";
    
    /**
     * Fixed wizard panel size and margins in pixels.
     */
    public static final int WIZARD_PANEL_WIDTH = 500;  
    public static final int WIZARD_PANEL_HEIGHT = 500;  
    public static final int INDENT = 10;
    public static final int TOP_MARGIN = 20;
    public static final int BOTTOM_MARGIN = 20;
    
    // Constants for days per week
    public static final int NUM_DAYS = 7;
    
    // Constants for 24 hours
    public static final int NUM_HOURS = 24;
    
    // Off hours time range constants
    public final static long OFF_HOURS_DEFAULT_START = 
	NBUTimeUtil.hoursToSeconds(18L);
    /**
     * Off-hours start at hour 18 and last 11 hours; 18 + 11 = 29, so the window crosses midnight
     * and ends at hour 5 of the next day.
     */
    public final static long OFF_HOURS_DEFAULT_DURATION = 
	NBUTimeUtil.hoursToSeconds(11L);
    // Working hours time range constants
    public final static long WORKING_HOURS_DEFAULT_START = 
	NBUTimeUtil.hoursToSeconds(6L);
    /**
     * Working hours start at hour 6 and last 12; 6 + 12 = 18, so they end exactly where the
     * off-hours window begins.
     */
    public final static long WORKING_HOURS_DEFAULT_DURATION = 
	NBUTimeUtil.hoursToSeconds(12L);
    // All day time range constants
    public final static long ALL_DAY_DEFAULT_START = 
	NBUTimeUtil.hoursToSeconds(0L);
    /**
     * Starting at hour 0 with a 24 hour duration covers the whole day, ending where it began.
     */
    public final static long ALL_DAY_DURATION = 
	NBUTimeUtil.hoursToSeconds(24L);
    /**
     * One command string per preset window, plus one for a user-defined range.
     */
    public final static String OFF_HOUR_CMD = "off-hour";
    public final static String WORKING_HOUR_CMD = "working-hour";
    public final static String ALL_DAY_CMD = "all-day";
    public final static String CUSTOM_CMD = "custom";
    // Days
    public static enum DAYS {
	/**
	 * Sunday is day 0 and Saturday day 6; ALL takes 7, the same value as NUM_DAYS, one past the
	 * last real day.
	 */
	SUNDAY (LocalizedConstants.LB_Sun, 0),
	MONDAY (LocalizedConstants.LB_Mon, 1),
	TUESDAY (LocalizedConstants.LB_Tue, 2),
	WEDNESDAY(LocalizedConstants.LB_Wed, 3),
	THURSDAY(LocalizedConstants.LB_Thu, 4),
	FRIDAY(LocalizedConstants.LB_Fri, 5),
	SATURDAY(LocalizedConstants.LB_Sat, 6), 
	ALL(LocalizedConstants.LB_All, 7);
	
	/**
	 * Stores the localized label and the fixed index passed by each constant.
	 */
	private DAYS(String day, int index) {
	    this.dayName = day;
	    this.index = index;	
	}
	
	/**
	 * For every value the stored index equals the enum ordinal, so either can be used while the
	 * declaration order stays as it is.
	 */
	public int getIndex() {
	    return index; 
	}
	@Override
	public String toString() {
	    // Returns the localized label, so anything that shows a DAYS value through toString
	    // displays the label and not the constant name such as SUNDAY.
	    return dayName; 
	}
	
	//instance variables
	private String dayName;
    	/**
    	 * Set only in the constructor and not changed anywhere in the enum.
    	 */
    	private int index;
	
    };
}
