/*
 * Shared constants for the reports classes, which implement this interface to use them without
 * qualification. The view identifiers form four numbered groups: standard, tape, disk and vault.
 * Each group has a list entry followed by a contiguous run of report modes with inclusive BEGIN
 * and END bounds. The remaining fields are formatting strings, message and severity codes, index
 * positions, special expiration values and prebuilt CollatableString labels. Several of those
 * labels take their text from LocalizedConstants, so they are built when the interface is first
 * initialised.
 */
package vrts.nbu.admin.reports2;

import vrts.shared.utilities.CollatableString;

/**
 *  Defines constants used by other classes of the reports packages
 */
public interface ReportsConstants {
    // modes - these values are increasing order of depth
    final static int ID_STD_REPORTLIST = 0;
    /**
     * The standard report modes run without gaps from 1 to 6. ID_STD_REPORT_BEGIN and
     * ID_STD_REPORT_END below bound them inclusively, so a new mode added at the end also needs
     * END moved.
     */
    final static int ID_BACKUPSTAT = 1;
    final static int ID_CLIENTBACKUP = 2;
    final static int ID_PROBLEMSBACKUP = 3;
    final static int ID_ALLLOGENTRIES = 4;
    final static int ID_IMAGESONMEDIA = 5;
    final static int ID_MEDIALOGS = 6;
    final static int ID_STD_REPORT_BEGIN = ID_BACKUPSTAT;
    final static int ID_STD_REPORT_END = ID_MEDIALOGS;

    final static int ID_STD_TAPEREPORT = 7;
    // modes - Tape
    // these values are increasing order of depth
    final static int ID_IMAGESONTAPE = 8;
    final static int ID_TAPELOGS = 9;
    final static int ID_TAPECONTENTS = 10;
    final static int ID_TAPESUMMARY = 11;
    final static int ID_TAPEWRITTEN = 12;
    final static int ID_MEDIALISTS = 13;
    final static int ID_STD_TAPEREPORT_BEGIN = ID_IMAGESONTAPE;
    final static int ID_STD_TAPEREPORT_END = ID_MEDIALISTS;

    final static int ID_STD_DISKREPORT = 14;
    // modes - Disk
    // these values are increasing order of depth
    final static int ID_IMAGESONDISK = 15;
    final static int ID_DISKLOGS = 16;
    final static int ID_DISKSTUSTATUS = 17;
    final static int ID_DISKGRPSTATUS = 18;
    final static int ID_STD_DISKREPORT_BEGIN = ID_IMAGESONDISK;
    final static int ID_STD_DISKREPORT_END = ID_DISKGRPSTATUS;

    final static int ID_VLT_REPORTLIST = 19;
    // modes - VAULT
    // these values are increasing order of depth
    final static int ID_VLT_OUTGOING = 20;
    final static int ID_VLT_INCOMING = 21;
    final static int ID_VLT_INVENTORY = 22;
    final static int ID_VLT_CON_INVENTORY = 23;
    final static int ID_VLT_RECOVERY = 24;
    final static int ID_VLT_LOSTMEDIA = 25;
    final static int ID_VLT_NONVAULTED = 26;
    final static int ID_VLT_REPORT_BEGIN = ID_VLT_OUTGOING;
    final static int ID_VLT_REPORT_END = ID_VLT_NONVAULTED;

    // Format String for the Dates
    final static String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";
    // globals
    final static String SPACE = " ";
    /**
     * This holds a single space, not an empty string.
     */
    final static CollatableString EMPTY_COLLATABLE_STRING = new CollatableString(" ");

    // Constants for prompt messages
    final static int ERROR_MSG = 0;
    final static int INFORMATION_MSG = 1;

    // Default debug level
    final static int DEFAULT_DEBUG_LEVEL = 8;

    /**
     * The robot and vault index sets reuse the same values (0 and 1 appear twice), so an index
     * only has meaning together with the list kind it belongs to.
     */
    final static int IDX_PICK_LIST_ROBOT = 0;
    final static int IDX_DIST_LIST_VAULT = 1;
    final static int IDX_DTL_DIST_LIST_VAULT = 2;
    final static int IDX_SUMM_DIST_LIST_VAULT = 3;
    final static int IDX_PICK_LIST_VAULT = 0;
    final static int IDX_DIST_LIST_ROBOT = 1;

    final static int IDX_VAULT_INV = 0;
    final static int IDX_OFFSITE_INV = 1;
    final static int IDX_ALL_MEDIA_INV = 2;

    final static String STR_TOTALS = "TOTALS";
    final static String STR_VLT_IMG = "IMG";
    final static String STR_VLT_MED = "MED";
    final static String STR_VLT_CONT = "CONT";
    final static String STR_VLT_CONTAINER = "CONTAINER";

    //Summary report types
    final static int TYPE_GENERAL = 0x0002;
    final static int TYPE_BACKUP = 0x0004;
    /**
     * This evaluates to 0x0044, so it keeps the TYPE_BACKUP bit, and a test for (type &
     * TYPE_BACKUP) is true for both values.
     */
    final static int TYPE_BACKSTAT = 0x0040 | TYPE_BACKUP;

    /**
     * The severities are separate single bits (0x04, 0x08, 0x10), so they can be combined with OR.
     * SEV_INFO has the same value as TYPE_BACKUP, so the two families must not be mixed in one
     * field.
     */
    final static int SEV_INFO = 0x0004;
    final static int SEV_WARNING = 0x0008;
    final static int SEV_ERROR = 0x0010;

    final static int NUM_TOKENS_MEDIA_LISTS = 26;
    final static int NUM_TOKENS_MEDIA_WRITTEN = 6;

    // Special database values for volume expiration date
    final static long EMPTY_DATE_VALUE = 0L;

    final static long NBDBTAPE_VALUE = 1000L;
    final static long ADDON_VOLUME_VALUE = 2000L;

    final static long UNASSIGNED_VALUE = 3000L;
    final static long OTHER_VOLUME_VALUE = 4000L;

    // For Retention Levels
    final static int IDX_SECONDS = 0;
    final static int IDX_VALUE = 1;
    final static int IDX_UOM = 2;

    /**
     * RetPeriodCell multiplies by this for its hours unit, code 7.
     */
    final static int ONE_HOUR_SECONDS = 3600;

    final static String TRIPLET_DELIM = "/";
    /**
     * This evaluates to " / ".
     */
    final static String TRIPLET_DELIM_PADDED = " " + TRIPLET_DELIM + " ";

    final static CollatableString COLL_STR_YES = new CollatableString(LocalizedConstants.LB_Yes);
    final static CollatableString COLL_STR_NO = new CollatableString(LocalizedConstants.LB_No);

    /**
     * There are five entries, and each entry's position is its lookup index. The last one is the
     * unknown label.
     */
    final static CollatableString[] collImageTypes = {
            new CollatableString(LocalizedConstants.LB_Regular),
            new CollatableString(LocalizedConstants.LB_Import),
            new CollatableString(LocalizedConstants.LB_PreImport),
            new CollatableString(LocalizedConstants.LB_BackupExec),
            new CollatableString(vrts.nbu.admin.LocalizedConstants.ST_Unknown)
    };

    final static CollatableString COLL_STR_YES_ON_DISK = new CollatableString(LocalizedConstants.ST_Yes_OnDisk);
    final static CollatableString COLL_STR_YES_NOT_ON_DISK = new CollatableString(LocalizedConstants.ST_Yes_NotOnDisk);
    final static CollatableString COLL_STR_YES_UNKNOWN = new CollatableString(LocalizedConstants.ST_Yes_Unknown);

    /**
     * The array has 23 slots that start out null. The field is final, but its elements can still
     * be assigned.
     */
    final static CollatableString[] collDensityTypes = new CollatableString[23];

    final static CollatableString COLL_STR_MTYPE_RMED = new CollatableString(LocalizedConstants.ST_MType_RMed);
    final static CollatableString COLL_STR_MTYPE_DISK = new CollatableString(vrts.nbu.admin.LocalizedConstants.ST_Disk_su_type);
    // Numeric identifier used to mark model changes
    final static int REFRESH_MODELS = 501;

    final static int CASCADE_MAX = 16; // Max windows in cascaded state
    final static int CASCADE_STARTING_OFFSET = 20; // Starting offset
    final static int HORIZONTAL_CASCADE_OFFSET = 10; // Horizontal and vertical offsets
    final static int VERTICAL_CASCADE_OFFSET = 30;

    final static int ALL_TYPES = 0;
};
