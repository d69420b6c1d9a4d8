/*
 * Shared constants for the backup policy wizard: integer ids for each wizard page, data attribute
 * and snapshot option codes, snapshot method names with index codes that follow them, layout
 * sizes, schedule window presets with their command strings, and an enum of days. Anything
 * implementing or naming the interface reads these values directly. The only behaviour is in DAYS,
 * which pairs each day with a localized label and a position. Several groups are contiguous ranges
 * whose last entry is a count, so new entries must keep the numbering unbroken and raise the
 * count.
 */
package vrts.nbu.admin.policymgmt.wizard;

import vrts.nbu.NBUTimeUtil;
import vrts.shared.LocalizedConstants;

public interface BackupPoliciesWizardConstants {
    /**
     * Page ids run from 0 to 44 with no gaps or repeats, so each fits as an index into something
     * MAX_PAGES long.
     */
    public static final int PANEL_POLICY_OPTIONS = 0;
    public static final int PANEL_FILESYSTEM_POLICY = 1;
    public static final int PANEL_CLIENTS_SELECTION = 2;
    public static final int PANEL_BACKUP_SELECTIONS = 3;
    public static final int PANEL_BACKUP_TYPE = 4;
    public static final int PANEL_DB_BACKUP_TYPE = 5;
    public static final int PANEL_ROTATION = 6;
    public static final int PANEL_SCHEDULE_WINDOW   = 7;
    public static final int PANEL_DR_METHOD  = 8;
    public static final int PANEL_EMAIL_DR   = 9;
    public static final int PANEL_FINALE = 10;
    public static final int SNAPSHOT_CLIENT_POLICY_SELECT = 11;
    public static final int SNAPSHOT_CLIENT_INVENTORY = 12;
    public static final int SNAPSHOT_OBJECTIVES = 13;
    public static final int SNAPSHOT_ASSET_SELECT = 14;
    public static final int SNAPSHOT_BACKUP_SELECTIONS = 15;
    public static final int SNAPSHOT_INSTANT_RECOVERY = 16;
    public static final int SNAPSHOT_OFFHOST_BACKUP = 17;
    public static final int SNAPSHOT_METHOD_SELECT = 18;
    public static final int SNAPSHOT_METHOD_SPECIFIC_OPTIONS = 19;
    public static final int SNAPSHOT_BACKUP_TYPE = 20;
    public static final int SNAPSHOT_ROTATION = 21;
    public static final int SNAPSHOT_SCHEDULE_WINDOW = 22;
    public static final int SNAPSHOT_CONFIGURE_MIRRORS = 23;
    public static final int SNAPSHOT_VM_PROXY_CLIENT_SELECTION = 24;
    public static final int SNAPSHOT_VM_QUERY_BUILDING = 25;
    public static final int SNAPSHOT_VM_PROXY_FILES_SELECTION = 26;
    public static final int SNAPSHOT_FINALE = 27;

    /**
     * Panels where VMWare policy options will be selected by the user.
     */
    public static final int VM_OPTIONS_SELECT = 28;

    /**
     * Panel where VMWare specific options will be selected by the user.
     */
    public static final int VMWARE_OPTIONS_PAGE = 29;

    /**
     * Panel where Hyper-V specific options will be selected by the user.
     */
    public static final int HYPERV_OPTIONS_PAGE = 30;

    /**
     * Panels where NDMP policy options will be selected by the user.
     */
    public static final int NDMP_CLIENT_POLICY_SELECT = 31;
    public static final int NDMP_BACKUP_SELECTION_PAGE = 32;

    /**
     * Panels where Oracle policy options will be selected by the user.
     */
    public static final int ORACLE_POLICY_SELECT = 33;
    public static final int ORACLE_INSTANCE_SELECT = 34;
    public static final int ORACLE_INSTANCE_GROUP_SELECT = 35;
    public static final int ORACLE_BACKUP_SELECT = 36;
    public static final int ORACLE_LEGACY_BACKUP_SELECT = 37;

    /**
     * VMWare RD panel.
     */
    public static final int VMWARE_RD_PAGE = 38;

    /**
     * Panels for SQL policy
     */
    public static final int SQL_POLICY_SELECT = 39;
    public static final int SQL_INSTANCE_SELECT = 40;
    public static final int SQL_INSTANCE_GROUP_SELECT = 41;
    public static final int SQL_BACKUP_SELECT = 42;
    public static final int SQL_SCHEDULE_SELECT = 43;

    public static final int VM_BACKUP_SELECTIONS = 44;


    /**
     * One past the highest page id (44 + 1); a new page would take id 45 and raise this to 46.
     */
    public static final int MAX_PAGES = 45;

    /**
     * The data attribute codes 0 to 9 and the snapshot option codes 10 to 13 form one unbroken
     * range, so no two of them share a value.
     */
    public static final int DATA_ATTR_LOCAL_FS = 0;
    public static final int DATA_ATTR_VXFS_FS = 1;
    public static final int DATA_ATTR_NAS_FS = 2;
    public static final int DATA_ATTR_VXVM_VOLUME = 3;
    public static final int DATA_ATTR_ARRAY_VOLUME = 4;
    public static final int DATA_ATTR_ORACLE_DB = 5;
    public static final int DATA_ATTR_DB2_DB = 6;
    public static final int DATA_ATTR_EXCHANGE_DB = 7;
    public static final int DATA_ATTR_SQL_DB = 8;
    public static final int DATA_ATTR_ORACLE_BLIB= 9;

    public static final int SNAPSHOT_OPT_INSTANT_RECOVERY = 10;
    public static final int SNAPSHOT_OPT_OFFHOST_ALT_CLIENT = 11;
    public static final int SNAPSHOT_OPT_OFFHOST_COPY = 12;
    public static final int SNAPSHOT_OPT_OFFHOST_NAS = 13;

    /**
     * Snapshot method names as plain strings; METHOD_VXVM has the same text as VXVM_PRODUCT_KEY,
     * so an equals comparison cannot tell the two apart.
     */
    public static final String METHOD_IBM_DISKSTORAGE_FLASHCOPY	=
	    "IBM_DiskStorage_FlashCopy";
    public static final String METHOD_IBM_STORAGEMANAGER_FLASHCOPY	=
	    "IBM_StorageManager_FlashCopy";
    public static final String METHOD_NBU_SNAP				=
	    "nbu_snap";
    public static final String METHOD_VXFS_CHECKPOINT		=
	    "VxFS_Checkpoint";
    public static final String METHOD_VXFS_SNAPSHOT			=
	    "VxFS_Snapshot";
    public static final String  METHOD_VXVM				=
	    "vxvm";
    public static final String METHOD_FLASHSNAP			=
	    "FlashSnap";
    public static final String METHOD_VVR				=
	    "VVR";
    public static final String METHOD_NAS_SNAPSHOT			=
	    "NAS_Snapshot";
    public static final String METHOD_TIME_FINDER			=
	    "TimeFinder";
    public static final String METHOD_SHADOW_IMAGE			=
	    "ShadowImage";
    public static final String METHOD_BUSINESS_COPY			=
	    "BusinessCopy";
    public static final String METHOD_VSP				=
	    "VSP";
    public static final String METHOD_VSS				=
            "VSS";
    public static final String METHOD_VSS_TRANSPORTABLE                  =
            "VSS_Transportable";
    public static final String METHOD_AUTO				=
	    "auto";
    public static final String METHOD_VMWARE				=
            "VMware_v2";
    public static final String METHOD_HYPERV				=
            "Hyper-V_v2";

    public static final String VXFS_PRODUCT_KEY			=
	    "vxfs";
    public static final String VXVM_PRODUCT_KEY			=
	    "vxvm";
    public static final String VVR_PRODUCT_KEY			=
	    "vvr";

    public static final String NEW_STREAM_DIRECTIVE	=
	    "NEW_STREAM";

    /**
     * Indexes follow the order of the method string constants from nbu_snap (0) to
     * VSS_Transportable (12); the two IBM methods, auto, VMware and Hyper-V have no index.
     */
    public static final int METHOD_INDEX_NBU_SNAP = 0;
    public static final int METHOD_INDEX_VXFS_CHECKPOINT = 1;
    public static final int METHOD_INDEX_VXFS_SNAPSHOT = 2;
    public static final int METHOD_INDEX_VXVM = 3;
    public static final int METHOD_INDEX_FLASHSNAP = 4;
    public static final int METHOD_INDEX_VVR = 5;
    public static final int METHOD_INDEX_NAS_SNAPSHOT = 6;
    public static final int METHOD_INDEX_TIME_FINDER = 7;
    public static final int METHOD_INDEX_SHADOW_IMAGE = 8;
    public static final int METHOD_INDEX_BUSINESS_COPY = 9;
    public static final int METHOD_INDEX_VSP = 10;
    public static final int METHOD_INDEX_VSS = 11;
    public static final int METHOD_INDEX_VSS_TRANSPORTABLE = 12;
    /**
     * Count of indexed methods: 0 through 12 gives 13.
     */
    public static final int METHOD_INDEX_MAX                    = 13;

    public static final String METHOD_PARAM_KEY_METHOD = "method";
    public static final String METHOD_PARAM_KEY_MAX_SNAPSHOTS = "max_snapshots";
    /**
     * -1 lies below every page id, so it never collides with a real page.
     */
    public static final int PANEL_NONE = -1;

    public static final String CLASS_TYPE_CHANGED = "classType";
    public static final String CLASS_ATTRIBUTE_RULE_CHANGED = "classAttributeRule";
    public static final int MINIMUM_CYVIRA_CLIENT_VERSION = 600000;
    /**
     * Same text as METHOD_AUTO, so either constant matches the other with equals.
     */
    public static final String  SNAPSHOT_METHOD_AUTO		=
            "auto";

    //Constants for the layout
    public static final int WIZARD_PANEL_WIDTH = 500;
    public static final int WIZARD_PANEL_HEIGHT = 500;

    public static final int INDENT = 10;

    public static final int TOP_MARGIN = 20;
    public static final int BOTTOM_MARGIN = 20;

    /**
     * NUM_DAYS equals the seven named DAYS entries, and DAYS.ALL uses index 7, one past SATURDAY.
     */
    public static final int NUM_DAYS = 7;
    public static final int NUM_HOURS = 24;


    /*
     * Policy schedule window defaults.
     */
    public static final long OFF_HOURS_DEFAULT_START = NBUTimeUtil.hoursToSeconds(18L);
    public static final long OFF_HOURS_DEFAULT_DURATION = NBUTimeUtil.hoursToSeconds(11L);

    /**
     * Working hours run from hour 6 for 12 hours and end at hour 18, exactly where the off hours
     * preset starts.
     */
    public static final long WORKING_HOURS_DEFAULT_START = NBUTimeUtil.hoursToSeconds(6L);
    public static final long WORKING_HOURS_DEFAULT_DURATION = NBUTimeUtil.hoursToSeconds(12L);

    /**
     * Starts at hour 0 and lasts 24 hours, so it covers the whole day without reaching into the
     * next.
     */
    public static final long ALL_DAY_DEFAULT_START = NBUTimeUtil.hoursToSeconds(0L);
    public static final long ALL_DAY_DURATION = NBUTimeUtil.hoursToSeconds(24L);

    /**
     * One command string for each preset window above, plus custom, which has no default start or
     * duration here.
     */
    public static final String OFF_HOUR_CMD = "off-hour";
    public static final String WORKING_HOUR_CMD = "working-hour";
    public static final String ALL_DAY_CMD = "all-day";
    public static final String CUSTOM_CMD = "custom";

    /**
     * Sunday comes first with index 0. toString returns the localized label rather than the
     * constant name, so a DAYS value shows as that label wherever it is turned into text.
     */
    public static enum DAYS {
        SUNDAY(LocalizedConstants.LB_Sun, 0),
        MONDAY(LocalizedConstants.LB_Mon, 1),
        TUESDAY(LocalizedConstants.LB_Tue, 2),
        WEDNESDAY(LocalizedConstants.LB_Wed, 3),
        THURSDAY(LocalizedConstants.LB_Thu, 4),
        FRIDAY(LocalizedConstants.LB_Fri, 5),
        SATURDAY(LocalizedConstants.LB_Sat, 6),
        ALL(LocalizedConstants.LB_All, 7);

        private String dayName;
        private int index;

        private DAYS(String day, int index) {
            this.dayName = day;
            this.index = index;
        }
        public int getIndex() {
            return this.index;
        }
        @Override
        public String toString() {
            return this.dayName;
        }
    }
}
