/*
 * Holds the constants shared by the device management classes. Most are column indexes for the
 * device, drive, server group, server, drive path, robot, host and NDMP host tables, each with a
 * NUM_ count one past its highest index. The rest are command ID strings, layout sizes, wizard
 * panel indexes, display names, spinner ranges and numeric type and state codes. Because this is
 * an interface that extends MediaManagerConstants, a class that implements it gets these names and
 * the inherited ones unqualified, and every field is implicitly public, static and final.
 */
package vrts.nbu.admin.devicemgmt;

import vrts.shared.admin.MediaManagerConstants;

/**
 * This interface is provided to store constants used throughout all 
 * the classes of Device Management.
 *
 *
 */


public interface DeviceMgmtConstants extends MediaManagerConstants {

    // Column constants for the DevicePanel table.
    public static final int DVI_COL_DEVICE        = 0;

    /**
     * DeviceTableModel uses this count to size its columnIDs and columnHeaders arrays and returns
     * it from getColumnCount, so a new device column needs a new index here and this count raised
     * to match.
     */
    public static final int NUM_DEVICE_COLUMNS    = 1;

    // Column constants for the DriveInfoDialog table.
    public static final int DI_COL_DRIVE_NAME            = 0;
    public static final int DI_COL_DEVICE_HOST           = 1;
    public static final int DI_COL_DRIVE_TYPE            = 2;
    public static final int DI_COL_ROBOT_TYPE            = 3;
    public static final int DI_COL_ROBOT_NUMBER          = 4;
    public static final int DI_COL_ROBOT_DRIVE_NUMBER    = 5;
    public static final int DI_COL_ENABLED               = 6;
    public static final int DI_COL_DRIVE_PATH            = 7;
    public static final int DI_COL_PORT                  = 8;
    public static final int DI_COL_BUS                   = 9;
    public static final int DI_COL_TARGET                = 10;
    public static final int DI_COL_LUN                   = 11;
    public static final int DI_COL_SERIAL_NUMBER         = 12;
    public static final int DI_COL_DRIVE_COMMENTS        = 13;
    public static final int DI_COL_CLEANING_FREQUENCY    = 14;
    public static final int DI_COL_TAPE_ALERT_ENABLED    = 15;
    public static final int DI_COL_SHARED                = 16;
    public static final int DI_COL_DRIVE_INDEX           = 17;
    public static final int DI_COL_INQUIRY_INFORMATION   = 18;
    public static final int DI_COL_NDMP_HOST             = 19;
    public static final int DI_COL_VOLUME_HEADER         = 20;
    public static final int DI_COL_ACS                   = 21;
    public static final int DI_COL_LSM                   = 22;
    public static final int DI_COL_ACS_PANEL             = 23;
    public static final int DI_COL_ACS_DRIVE             = 24;
    public static final int DI_COL_VENDOR_DRIVE_NAME     = 25;
    public static final int DI_COL_WORLD_WIDE_ID         = 26;

    /**
     * One past DI_COL_WORLD_WIDE_ID (26 + 1 = 27). The drive indexes run from 0 to 26 with no
     * gaps, so a new column would take 27 and this count would become 28.
     */
    public static final int NUM_DRIVE_COLUMNS            = 27;

    // Constants used for server groups
    public static final int NUM_SERVER_GROUP_COLUMNS    = 4;
    /**
     * Server group column indexes run from 0 to 3, which matches NUM_SERVER_GROUP_COLUMNS = 4
     * declared above.
     */
    public static final int COL_GROUP_NAME              = 0;
    public static final int COL_GROUP_TYPE              = 1;
    public static final int COL_SERVER_GROUP_STATE      = 2;
    public static final int COL_SERVER_GROUP_DESCRIPTION= 3;

    /**
     * Server table count: COL_SERVER_NAME through COL_SERVER_GROUP_TYPE give indexes 0 to 3.
     */
    public static final int NUM_SERVER_COLUMNS    = 4;
    public static final int COL_SERVER_NAME       = 0;
    public static final int COL_SERVER_TYPE       = 1;
    public static final int COL_SERVER_GROUP_NAME = 2;
    public static final int COL_SERVER_GROUP_TYPE = 3;
    /**
     * Drive path columns begin a separate sequence at 0, so PI_ and DI_ indexes for the same field
     * differ and can't be swapped. For example, the drive path is 7 among the DI_ columns and 3
     * here.
     */
    public static final int PI_COL_DRIVE_NAME         = 0;
    public static final int PI_COL_DEVICE_HOST        = 1;
    public static final int PI_COL_ENABLED            = 2;
    public static final int PI_COL_DRIVE_PATH         = 3;
    public static final int PI_COL_NDMP_Host          = 4;
    public static final int PI_COL_Serial_Number      = 5;
    public static final int PI_COL_PORT               = 6;
    public static final int PI_COL_BUS                = 7;
    public static final int PI_COL_TARGET             = 8;
    public static final int PI_COL_LUN                = 9;
    public static final int PI_COL_DRIVE_INDEX        = 10;

    /**
     * One past PI_COL_DRIVE_INDEX (10 + 1 = 11).
     */
    public static final int NUM_DRIVE_PATH_COLUMNS    = 11;

    // Column constants for the RobotInfoDialog table.
    public static final int RI_COL_ROBOT_NAME            = 0;
    public static final int RI_COL_DEVICE_HOST           = 1;
    public static final int RI_COL_ROBOT_TYPE            = 2;
    public static final int RI_COL_ROBOT_NUMBER          = 3;
    public static final int RI_COL_DEVICE_PATH           = 4;
    public static final int RI_COL_NDMP_HOST             = 5;
    public static final int RI_COL_ENABLED               = 6;
    public static final int RI_COL_PORT                  = 7;
    public static final int RI_COL_BUS                   = 8;
    public static final int RI_COL_TARGET                = 9;
    public static final int RI_COL_LUN                   = 10;
    public static final int RI_COL_SERIAL_NUMBER         = 11;
    public static final int RI_COL_CONTROL_HOST          = 12;
    public static final int RI_COL_INQUIRY_INFORMATION   = 13;
    /**
     * One past RI_COL_INQUIRY_INFORMATION (13 + 1 = 14).
     */
    public static final int NUM_ROBOT_COLUMNS                = 14;


    // Column constants for the HostInfoDialog table.
    public static final int HI_COL_HOST_NAME             = 0;
    public static final int HI_COL_STATUS                = 1;
    public static final int HI_COL_NB_VERSION            = 2;
    public static final int HI_COL_NDMP_HOST             = 3;
    public static final int HI_COL_CLUSTER_NAME          = 4;
    public static final int HI_COL_ACTIVE_NODE           = 5;
    public static final int HI_COL_FAT_ENABLED           = 6;
    public static final int HI_COL_FAT_STATE             = 7;
    public static final int HI_COL_MAX_FAT_CONNECTIONS   = 8;
	
    /**
     * One past HI_COL_MAX_FAT_CONNECTIONS (8 + 1 = 9).
     */
    public static final int NUM_HOST_COLUMNS             = 9;

    // Column constants for the NdmpHostInfoDialog table.
    public static final int NDMPHI_COL_HOST_NAME = 0;
    public static final int NDMPHI_COL_MEDIA_SERVERS = 1;
    /**
     * Two NDMP host columns, at indexes 0 and 1.
     */
    public static final int NUM_NDMP_HOST_COLUMNS = 2;

    // Command ID constants
    public static final String ZOOM_IN = "zoom-in";
    /**
     * Unlike the column constants, these are strings, so the text itself is the identifier and
     * changing it changes what any matching comparison sees.
     */
    public static final String ZOOM_OUT = "zoom-out";
    public static final String FIT_TO_WINDOW = "fit-to-window";
    public static final String DISPLAY_OVERVIEW = "display-overview";
    public static final String FIND = "find";
    public static final String EXPAND_COLLAPSE_ROBOT = "expand-collapse-robot";
    public static final String EXPAND_ALL_ROBOTS = "expand-all-robots";
    public static final String COLLAPSE_ALL_ROBOTS = "collapse-all-robots";
    public static final String ADD = "add";
    // Test utilities
    public static final String DRIVE_QUAL_TOOL = "drive-qual-tool";
    /**
     * Drive and robot test tools, each in a qualification tool form and a diagnostic form.
     */
    public static final String DRIVE_QUAL_DIAGNOSTIC = "drive-qual-diagnostic";
    public static final String ROBOT_QUAL_TOOL = "robot-qual-tool";
    public static final String ROBOT_QUAL_DIAGNOSTIC = "robot-qual-diagnostic";

    // Constants for Insets
    public static final int INSET1 = 5;
    /**
     * Spacing sizes grow from INSET1 (5) to INSET5 (20).
     */
    public static final int INSET2 = 8;
    public static final int INSET3 = 12;
    public static final int INSET4 = 16;
    public static final int INSET5 = 20;

    // Constants for BrowseDevicePanel

    public static final int DEVICE_FILE   = 0;
    public static final int DEVICE_NAME   = 1;
    public static final int IDENTIFIER    = 2;
    public static final int PORT          = 3;
    public static final int BUS           = 4;
    public static final int TARGET        = 5;
    public static final int LUN           = 6;
    /**
     * SERIAL_NUMBER is the last browse column index (7), so HEADER_COUNT below is 7 + 1 = 8.
     */
    public static final int SERIAL_NUMBER = 7;
    // Number of header in DeviceInfoTable
    public static final int HEADER_COUNT = 8;

    // Panel constants for DeviceConfigurationWizard
    public static final int DEV_WIZARD_PANEL_INTRO        = 0;
    /**
     * Wizard panel indexes are consecutive from DEV_WIZARD_PANEL_INTRO (0) to DEV_WIZARD_PANEL_END
     * (13).
     */
    public static final int DEV_WIZARD_PANEL_HOSTS        = 1;
    public static final int DEV_WIZARD_PANEL_NDMP        = 2;
    public static final int DEV_WIZARD_PANEL_ACS          = 3;
    public static final int DEV_WIZARD_PANEL_TLM          = 4;
    public static final int DEV_WIZARD_PANEL_SCAN            = 5;
    public static final int DEV_WIZARD_PANEL_SAN        = 6;

    public static final int DEV_WIZARD_PANEL_REVIEW       = 7;

    public static final int DEV_WIZARD_PANEL_TREE         = 8;
    public static final int DEV_WIZARD_PANEL_PROGRESS     = 9;
    public static final int DEV_WIZARD_PANEL_STUNIT       = 10;

    public static final int DEV_WIZARD_PANEL_DISKSTUNIT       = 11;
    public static final int DEV_WIZARD_PANEL_GDBHOST       = 12;
    /**
     * The highest panel index, so the 14 panels are numbered 0 to 13.
     */
    public static final int DEV_WIZARD_PANEL_END          = 13;

    public static final String DRIVE_DISPLAY = "drive_display";
    /**
     * Display names are lower-case strings with underscores, distinct from the hyphenated command
     * IDs above.
     */
    public static final String ROBOT_DISPLAY = "robot_display";
    public static final String HOST_DISPLAY = "host_display";
    public static final String SERVER_GROUP_DISPLAY = "server_group_display";
    public static final String DISK_GROUPS_DISPLAY = "disk_groups_display";
    public static final String TRANSFER_DRIVE_DISPLAY = "transfer_drive_display";
    public static final String TOPOLOGY_DISPLAY = "topology_display";
    public static final String TREE_DISPLAY = "tree_display";
    public static final String SAN_CLIENT_DISPLAY = "san_client_display";

    public static final int Indent = 10;
    public static final int S_Indent = 2;
    public static final int BUTTON_HEIGHT = 27;
    public static final int BUTTON_WIDTH = 95;
    public static final int DRIVENUMBER_MIN = 1;
    /**
     * With MIN 1, INITVAL 1 and INCR 1, a drive number starts at 1 and may be any value from 1 up
     * to 2147483647.
     */
    public static final int DRIVENUMBER_MAX = Integer.MAX_VALUE;
    public static final int DRIVENUMBER_INITVAL = 1;
    public static final int DRIVENUMBER_INCR= 1;
    public static final int DRIVENUMBER_WIDTH = 10;

    public static final int CLEANFREQ_INITVAL = 0;
    public static final int CLEANFREQ_INCR = 1;
    public static final int CLEANFREQ_WIDTH = 10;
    /**
     * Cleaning frequency starts at 0 and allows 0, unlike the drive number, whose minimum is 1.
     */
    public static final int CLEANFREQ_MIN = 0;
    public static final int CLEANFREQ_MAX = Integer.MAX_VALUE;

    // The property names for the Robot Drive option
    public final static String ROBOT_DRIVE_OPTION_NUMERIC    = "robotDriveOption_numeric";
    /**
     * Property names, one each for the numeric, ACS, TLM and TLH robot drive options.
     */
    public final static String ROBOT_DRIVE_OPTION_ACS        = "robotDriveOption_acs";
    public final static String ROBOT_DRIVE_OPTION_TLM        = "robotDriveOption_tlm";
    public final static String ROBOT_DRIVE_OPTION_TLH        = "robotDriveOption_tlh";

    /**
     * Generic spinner settings: start at 0, step 1, width 5.
     */
    public static final int SPINNER_INITVAL = 0;
    public static final int SPINNER_INCR = 1;
    public static final int SPINNER_WIDTH = 5;
    /**
     * Single-character delimiter strings.
     */
    public static final String COLON_DELIMITOR = ":";
    public static final String TILDE_DELIMITOR = "~";

    /**
     * Server group type codes 1, 2, 3 and 5; none of these names uses 4.
     */
    public static final int TYPE_MEDIASHARING_INT = 1;
    public static final int TYPE_NOM_INT          = 2;
    public static final int TYPE_AltServerRestore_INT = 3;
    public static final int TYPE_HAAPPLIANCE_INT = 5;

    /**
     * Server group state codes: 0 is inactive and 1 is active.
     */
    public static final int STATE_INACTIVE_INT = 0;
    public static final int STATE_ACTIVE_INT   = 1;

    /**
     * Although declared without final, an interface field is implicitly final, so this stays the
     * constant 600000.
     */
    public static int ArapahoReleaseNumber = 600000;
}
