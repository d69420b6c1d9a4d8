/*
 * Holds the integer and string constants shared across the device management code. Each table's
 * column indices run contiguously from 0, and a matching NUM_ or COUNT constant is one past the
 * last index. Other groups set wizard panel order, toolbar and display keys, layout gaps, spinner
 * bounds and string delimiters. It also holds the server group type and state codes that
 * ServerGroupHelper turns into CLI strings. Inheriting from MediaManagerConstants lets an
 * implementing class see both sets of names unqualified.
 */
package vrts.nbu.admin.devicemgmt;

import vrts.shared.admin.MediaManagerConstants;

/*
 * Contains all of the static constants for the devicemgmt package.
 */
public interface DeviceMgmtConstants extends MediaManagerConstants
{
    // Values for DrivesInfo and Drives Tab Table
    //
    public static final int DVI_COL_DEVICE = 0;
    /**
     * NUM_DEVICE_COLUMNS is one more than the highest device index, DVI_COL_DEVICE (0), so this
     * table has a single column.
     */
    public static final int NUM_DEVICE_COLUMNS = 1;

    //DriveInfo Table
    public static final int DI_COL_DRIVE_NAME = 0;
    /**
     * The DI_ indices must stay unique and contiguous from 0, because NUM_DRIVE_COLUMNS is derived
     * from the last one.
     */
    public static final int DI_COL_DEVICE_HOST = 1;
    public static final int DI_COL_DRIVE_TYPE = 2;
    public static final int DI_COL_ROBOT_TYPE = 3;
    public static final int DI_COL_ROBOT_NUMBER = 4;
    public static final int DI_COL_ROBOT_DRIVE_NUMBER = 5;
    public static final int DI_COL_ENABLED = 6;
    public static final int DI_COL_DRIVE_PATH = 7;
    public static final int DI_COL_PORT = 8;
    public static final int DI_COL_BUS = 9;
    public static final int DI_COL_TARGET = 10;
    public static final int DI_COL_LUN = 11;
    public static final int DI_COL_SERIAL_NUMBER = 12;
    public static final int DI_COL_DRIVE_COMMENTS = 13;
    public static final int DI_COL_CLEANING_FREQUENCY = 14;
    public static final int DI_COL_TAPE_ALERT_ENABLED = 15;
    public static final int DI_COL_SHARED = 16;
    // Column for the order of appearance of Drives
    public static final int DI_COL_DRIVE_INDEX = 17;
    public static final int DI_COL_INQUIRY_INFORMATION = 18;
    public static final int DI_COL_NDMP_HOST = 19;
    public static final int DI_COL_VOLUME_HEADER = 20;
    public static final int DI_COL_ACS = 21;
    public static final int DI_COL_LSM = 22;
    public static final int DI_COL_ACS_PANEL = 23;
    public static final int DI_COL_ACS_DRIVE = 24;
    public static final int DI_COL_VENDOR_DRIVE_NAME = 25;
    public static final int DI_COL_WORLD_WIDE_ID = 26;
    /**
     * Equals DI_COL_WORLD_WIDE_ID (26) plus one. A new drive column needs the next index and an
     * increase here.
     */
    public static final int NUM_DRIVE_COLUMNS = 27;

    // Values for ServerGroupInfo
    //
    public static final int NUM_SERVER_GROUP_COLUMNS = 4;
    public static final int COL_GROUP_NAME = 0;
    public static final int COL_GROUP_TYPE = 1;
    public static final int COL_SERVER_GROUP_STATE = 2;
    public static final int COL_SERVER_GROUP_DESCRIPTION = 3;

    // Values for ServerList table.
    //
    public static final int NUM_SERVER_COLUMNS = 4;
    public static final int COL_SERVER_NAME = 0;
    public static final int COL_SERVER_TYPE = 1;
    public static final int COL_SERVER_GROUP_NAME = 2;
    public static final int COL_SERVER_GROUP_TYPE = 3;

    //DrivePathInfo table
    public static final int PI_COL_DRIVE_NAME = 0;
    public static final int PI_COL_DEVICE_HOST = 1;
    public static final int PI_COL_ENABLED = 2;
    public static final int PI_COL_DRIVE_PATH = 3;
    public static final int PI_COL_NDMP_Host = 4;
    public static final int PI_COL_Serial_Number = 5;
    public static final int PI_COL_PORT = 6;
    public static final int PI_COL_BUS = 7;
    public static final int PI_COL_TARGET = 8;
    public static final int PI_COL_LUN = 9;
    public static final int PI_COL_DRIVE_INDEX = 10;
    /**
     * Equals PI_COL_DRIVE_INDEX (10) plus one.
     */
    public static final int NUM_DRIVE_PATH_COLUMNS = 11;

    // Values for RobotInfo Table
    public static final int RI_COL_ROBOT_NAME = 0;
    public static final int RI_COL_DEVICE_HOST = 1;
    public static final int RI_COL_ROBOT_TYPE = 2;
    public static final int RI_COL_ROBOT_NUMBER = 3;
    public static final int RI_COL_DEVICE_PATH = 4;
    public static final int RI_COL_NDMP_HOST = 5;
    public static final int RI_COL_ENABLED = 6;
    public static final int RI_COL_PORT = 7;
    public static final int RI_COL_BUS = 8;
    public static final int RI_COL_TARGET = 9;
    public static final int RI_COL_LUN = 10;
    public static final int RI_COL_SERIAL_NUMBER = 11;
    public static final int RI_COL_CONTROL_HOST = 12;
    public static final int RI_COL_INQUIRY_INFORMATION = 13;
    public static final int NUM_ROBOT_COLUMNS = 14;

    // Values for HostInfo Table
    public static final int HI_COL_HOST_NAME = 0;
    public static final int HI_COL_STATUS = 1;
    public static final int HI_COL_NB_VERSION = 2;
    public static final int HI_COL_NDMP_HOST = 3;
    public static final int HI_COL_CLUSTER_NAME = 4;
    public static final int HI_COL_ACTIVE_NODE = 5;
    public static final int HI_COL_FAT_ENABLED = 6;
    public static final int HI_COL_FAT_STATE = 7;
    public static final int HI_COL_MAX_FAT_CONNECTIONS = 8;
    public static final int NUM_HOST_COLUMNS = 9;

    // Values for NDMP Host Info Table
    public static final int NDMPHI_COL_HOST_NAME = 0;
    public static final int NDMPHI_COL_MEDIA_SERVERS = 1;
    public static final int NUM_NDMP_HOST_COLUMNS = 2;

    // Tool bar icon names
    public static final String ZOOM_IN = "zoom-in";
    public static final String ZOOM_OUT = "zoom-out";
    public static final String FIT_TO_WINDOW = "fit-to-window";
    public static final String DISPLAY_OVERVIEW = "display-overview";
    public static final String FIND = "find";
    public static final String EXPAND_COLLAPSE_ROBOT = "expand-collapse-robot";
    public static final String EXPAND_ALL_ROBOTS  = "expand-all-robots";
    public static final String COLLAPSE_ALL_ROBOTS = "collapse-all-robots";

    public static final String ADD = "add";
    public static final String DRIVE_QUAL_TOOL = "drive-qual-tool";
    public static final String DRIVE_QUAL_DIAGNOSTIC = "drive-qual-diagnostic";
    public static final String ROBOT_QUAL_TOOL = "robot-qual-tool";
    public static final String ROBOT_QUAL_DIAGNOSTIC = "robot-qual-diagnostic";


    // general gap spaces.
    public static final int INSET1 = 5;  // vertical space btwn components, horizontal space btwn
                                         //small component and large component
    public static final int INSET2 = 8;  // vertical space when new section begins
    public static final int INSET3 = 12; // horizontal space btwn panel edge and components
    public static final int INSET4 = 16; // vertical space after a long text block
    public static final int INSET5 = 20; // space btwn panel and button panel

    // constants for table column indices
    public static final int DEVICE_FILE = 0;
    public static final int DEVICE_NAME = 1;
    public static final int IDENTIFIER = 2;
    public static final int PORT = 3;
    public static final int BUS = 4;
    public static final int TARGET = 5;
    public static final int LUN = 6;
    public static final int SERIAL_NUMBER = 7;
    public static final int HEADER_COUNT = 8; // number of table columns.

    // wizard panel sequence numbers.
    public static final int DEV_WIZARD_PANEL_INTRO = 0;
    public static final int DEV_WIZARD_PANEL_HOSTS = 1;
    public static final int DEV_WIZARD_PANEL_NDMP = 2;
    public static final int DEV_WIZARD_PANEL_ACS = 3;
    public static final int DEV_WIZARD_PANEL_SCAN = 4;
    public static final int DEV_WIZARD_PANEL_SAN = 5;
    public static final int DEV_WIZARD_PANEL_REVIEW = 6;
    public static final int DEV_WIZARD_PANEL_TREE = 7;
    public static final int DEV_WIZARD_PANEL_PROGRESS = 8;
    public static final int DEV_WIZARD_PANEL_STUNIT = 9;
    public static final int DEV_WIZARD_PANEL_DISKSTUNIT = 10;
    public static final int DEV_WIZARD_PANEL_GDBHOST = 11;
    public static final int DEV_WIZARD_PANEL_END = 12;

    // this is used to identify the result of a display operation.
    public static final String DRIVE_DISPLAY = "drive_display";
    public static final String ROBOT_DISPLAY = "robot_display";
    public static final String HOST_DISPLAY = "host_display";

    // Server Group
    public static final String SERVER_GROUP_DISPLAY = "server_group_display";

    // Disk groups
    public static final String DISK_GROUPS_DISPLAY = "disk_groups_display";

    // transfer drive nodes in the drive tabbed view
    public static final String TRANSFER_DRIVE_DISPLAY = "transfer_drive_display";

    // topologybase display
    public static final String TOPOLOGY_DISPLAY = "topology_display";

    // tree base display
    public static final String TREE_DISPLAY = "tree_display";

    // SAN client in the drive tabbed view
    public static final String SAN_CLIENT_DISPLAY = "san_client_display";


   // Used to shift the subpanel to the right
    public static final int Indent = 10;

    // Used to shift the subpanel up
    public static final int S_Indent = 2;

    // Used to set button's height
    public static final int     BUTTON_HEIGHT   =   27;

    // Used to set buttons (OK, Cancel, Help, and Back) width
    public static final int     BUTTON_WIDTH    =   95;

    /**
     * Drive numbers start at the minimum of 1 and step by 1, with no upper bound below
     * Integer.MAX_VALUE. A width of 10 is the digit count of 2147483647.
     */
    public static final int DRIVENUMBER_MIN = 1;

    public static final int DRIVENUMBER_MAX = Integer.MAX_VALUE;

    public static final int DRIVENUMBER_INITVAL = 1;

    public static final int DRIVENUMBER_INCR = 1;

    public static final int DRIVENUMBER_WIDTH = 10;

    /**
     * Unlike drive numbers, the cleaning frequency may be 0, which is also its starting value. It
     * steps by 1 up to Integer.MAX_VALUE.
     */
    public static final int CLEANFREQ_INITVAL = 0;

    public static final int CLEANFREQ_INCR = 1;

    public static final int CLEANFREQ_WIDTH = 10;

    public static final int CLEANFREQ_MIN = 0;

    public static final int CLEANFREQ_MAX = Integer.MAX_VALUE;

    /**
     * The four robot drive option keys are distinct strings, so a key selects only one option.
     */
    public static final String     ROBOT_DRIVE_OPTION_NUMERIC              =   "robotDriveOption_numeric";

    public static final String     ROBOT_DRIVE_OPTION_ACS                  =   "robotDriveOption_acs";

    public static final String     ROBOT_DRIVE_OPTION_TLM                  =   "robotDriveOption_tlm";

    public static final String     ROBOT_DRIVE_OPTION_TLH                  =   "robotDriveOption_tlh";

    /**
     * Generic spinner settings start at 0, step by 1 and have width 5. No minimum or maximum is
     * declared for them here.
     */
    public static final int SPINNER_INITVAL = 0;

    public static final int SPINNER_INCR = 1;

    public static final int SPINNER_WIDTH = 5;

    // String Delimitors
    public static final String COLON_DELIMITOR = ":";
    public static final String TILDE_DELIMITOR = "~";


    // server group type values
    public static final int TYPE_MEDIASHARING_INT = 1;
    public static final int TYPE_NOM_INT = 2;
    public static final int TYPE_AltServerRestore_INT = 3;
    public static final int TYPE_HAAPPLIANCE_INT    =   5;
    public static final int TYPE_BACKUPHOSTPOOL_INT =   6;

    /**
     * ServerGroupHelper.getStateType maps 0 to INACTIVE and every other integer, including
     * negatives, to ACTIVE.
     */
    public static final int STATE_INACTIVE_INT = 0;
    public static final int STATE_ACTIVE_INT = 1;

    public static final int ArapahoReleaseNumber = 600000;

}
