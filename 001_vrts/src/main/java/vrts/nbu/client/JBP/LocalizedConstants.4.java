package vrts.nbu.client.JBP;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Localized strings for dialog titles, menu items, tooltips, error and status
 * messages, Hyper-V validation messages, and image resource paths with their URLs.
 */
public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {

    // dialog and message box titles

    /**
     * The title for changing the selected destinations.
     */
    String Change_Dest_Title = ResourceTranslator.translateDefaultBundle("JnBCChgDstTl", "Change Selected Destinations");

    /**
     * The title for changing all destinations.
     */
    String Global_Change_Dest_Title = ResourceTranslator.translateDefaultBundle("JnBCChgGblTl", "Change All Destinations");

    /**
     * The title for adding a destination.
     */
    String Add_Dest_Title = ResourceTranslator.translateDefaultBundle("JnBCAddDstTl", "Add Destination");

    /**
     * The title shown when multiple requests are required.
     */
    String Multiple_Requests_Required_Title = ResourceTranslator.translateDefaultBundle("JnBCMltReqTl", "Multiple Requests Required");

    /**
     * The title of the dialog for setting a keyword phrase filter.
     */
    String Change_Keyword_Phrase_Title = ResourceTranslator.translateDefaultBundle("JnBCChgKeyTl", "Keyword Phrase");

    // menu items

    /**
     * the menu item to display the "Specify CyviRa Machines and Policy Type..." dialog.
     */
    String MNe_Specify_CyviRa_Machines = ResourceTranslator.translateDefaultBundle("JnBCMN.00000", "Specify CyviRa Machines and Policy Type...|M|alt M");

    /**
     * the menu item to display the "Set Keyword..." dialog.
     */
    String MNe_Set_Keyword = ResourceTranslator.translateDefaultBundle("JnBCMN.00001", "Set Keyword...|W");

    /**
     * the menu item to display the "Calendar..." dialog.
     */
    String MNe_Calendar = ResourceTranslator.translateDefaultBundle("JnBCMN.00002", "Calendar...|C");

    /**
     * the menu item to display the "Backup History..." dialog.
     */
    String MNe_Backup_History = ResourceTranslator.translateDefaultBundle("JnBCMN.00003", "Backup History...|H");

    /**
     * the menu item to set the date range.
     */
    String MN_Set_Date_Range = ResourceTranslator.translateDefaultBundle("JnBCMN000000","Set Date Range|D");

    // JBP toolbar tooltips

    /**
     * the tooltip for the "Update Contents" button.
     */
    String TT_Update_Contents = ResourceTranslator.translateDefaultBundle("JnBJBPTT_Upd", "Refresh the list for the selected directory");

    /**
     * the tooltip for the "Find" button.
     */
    String TT_Find = ResourceTranslator.translateDefaultBundle("JnBJBPTT_Fnd", "Find items to restore");

    /**
     * the tooltip for the "Delete" button when clearing progress files.
     */
    String TT_Delete = ResourceTranslator.translateDefaultBundle("JnBJBPTT_Dlt", "Delete progress file for the selected task(s) which have completed");

    /**
     * the tooltip for the calendar button.
     */
    String TT_Calendar = ResourceTranslator.translateDefaultBundle("JnBJBPTT_Cal","Use calendar to set date range");

    /**
     * the tooltip for the history button.
     */
    String TT_Backup_History = ResourceTranslator.translateDefaultBundle("JnBJBPTT_Hst","Use Backup History to set date range");

    /**
     * the tooltip for the keyword button.
     */
    String TT_Keyword = ResourceTranslator.translateDefaultBundle("JnBJBPTT_Key", "Enter new keyword phrase");

    // error messages

    /**
     * The error message when no CyviRa server machine has been specified.
     */
    String ERR_NBSERVER = ResourceTranslator.translateDefaultBundle("JnBCedER0008", "CyviRa server must be specified.");

    /**
     * The error message when no source client machine has been specified.
     */
    String ERR_SRC_CLNT = ResourceTranslator.translateDefaultBundle("JnBCedER0009", "Source client must be specified.");

    /**
     * The error message when no destination client machine has been specified.
     */
    String ERR_DEST_CLNT = ResourceTranslator.translateDefaultBundle("JnBCedER0010", "Destination client must be specified.");

    /**
     * The error message when a source pathname is invalid.
     */
    String ERR_INV_SRC_PATH = ResourceTranslator.translateDefaultBundle("JnBCedER0011", "Invalid Source pathname.");

    /**
     * The error message when a destination directory pathname is invalid.
     */
    String ERR_INV_DEST_PATH = ResourceTranslator.translateDefaultBundle("JnBCedER0012", "Invalid Destination pathname.");

    /**
     * The error message when no Destinations changed.
     */
    String ERR_NO_DEST_CHANGED = ResourceTranslator.translateDefaultBundle("JnBCedER0013", "No Destinations were changed since none of the Sources matched the Source specified.");

    /*
     * Message displayed if invalid VHD filename is given
     */
    String ERR_NO_VHD_FILENAME = ResourceTranslator.translateDefaultBundle("JnBCedVH0013", "Please enter a valid VHD filename ");

    /*
     * Message displayed if the path contains a VHD extension
     */
    String ERR_NO_VHD_FILENAME_EXT = ResourceTranslator.translateDefaultBundle("JnBCedVHExt3", "The path must not contain a '.VHD' extension. ");

    /**
     * The exit status error message format.
     */
    String ERR_EXIT_STATUS = FMT_ErrStat;

    /**
     * The error message when no files match the filter that was specified.
     */
    String ERR_NONE_MATCH_FILTER = ResourceTranslator.translateDefaultBundle("JnBCedER0014", "None of the files match the specified filter.");

    /**
     * The error message when a client name is missing.
     */
    String ERR_CLIENT_NAME_REQUIRED = ResourceTranslator.translateDefaultBundle("JnBCedER0015", "A client name is required.");

    /**
     * the error message for an invalid vice partition name.
     */
    String ERR_INVALID_VICEP = ResourceTranslator.translateDefaultBundle("JnBCedER0016", "Invalid vice partition name.");

    /**
     * the error message for an invalid volume name.
     */
    String ERR_INVALID_VOLUME = ResourceTranslator.translateDefaultBundle("JnBCedER0017", "A valid volume name is required. 22 characters is the maximum length.");

    /**
     * the error message for missing a vicep destination.
     */
    String ERR_VICEP_DEST_REQUIRED = ResourceTranslator.translateDefaultBundle("JnBCedER0018", "A valid destination path is required for all source entries which contain 'vicep*'.");

    /**
     * the message for reporting invalid hostnames to add.
     */
    String ERR_INVALID_HOSTNAME = ResourceTranslator.translateDefaultBundle("JnBCedER0019", "One or more name contains invalid characters or is a non-existent host. The following invalid name(s) was not added:\n\n{0}\n");

    /**
     * the error message when unable to get data for a client.
     * {0}  the client name string
     * {1}  the CyviRa server name string
     */
    String BPLIST_ERR = ResourceTranslator.translateDefaultBundle("JnBCedBP0000", "Unable to get data for client {0} from server {1}.");

    /**
     * the error message returned after an update if there are no files matching the
     * specified criteria.
     */
    String BPLIST_UPDATE_NO_FILES = ResourceTranslator.translateDefaultBundle("JnBCedBP0001",
                    "There are no files matching the specified criteria.\n\nHave you specified the correct:\n-  Date range?\n-  Browse directory?\n-  Keyword?\n-  CyviRa server?\n-  Source client?");

    /**
     * the error message returned after a search for specific files if there are no files matching the
     * specified criteria.
     *
     * {0} file string
     * {1} client name
     * {2} server name
     */
    String BPLIST_FIND_NO_FILES = ResourceTranslator.translateDefaultBundle("JnBCedBP0002",
        "No files named \"{0}\" were found for client {1} on server {2}.");

    /**
     * the error message returned after a search for files if there are no files matching the
     * specified criteria.
     *
     * {0} file string
     * {1} client name
     * {2} server name
     */
    String BPLIST_FIND_NO_FILES_WILD = ResourceTranslator.translateDefaultBundle("JnBCedBP0003",
        "No files matching \"{0}\" were found for client {1} on server {2}.");

    /**
     * the message when asking for confirmation to reload the directory structure.
     *
     * {0} the name of the out-of-date item
     */
    String WRN_CONFIRM_CLEAR_TREE = ResourceTranslator.translateDefaultBundle("JnBCedBP0004", "The \"{0}\" is out of date. To ensure that all information is current, the entire \"Directory Structure\" must be reloaded.\n\nWould you like to continue?\n\n If you choose \"No\", expired objects may remain and if selected, the restore operation will fail.");

    /**
     * the error message when trying to select a version that has already been selected for a particular file/directory.
     *
     * {0} file string
     */
    String ONLY_ONE_VERSION_MAY_BE_SELECTED = ResourceTranslator.translateDefaultBundle("JnBCedOneSel",
        "A version of {0} has already been selected.\n It must be unselected before this version can be selected.");

    /**
     * the message for what kinds of backup requests are required.
     */
    String WRN_MULTIPLE_BACKUP_REQUESTS_REQ = ResourceTranslator.translateDefaultBundle("JnBCedWRN001", "Multiple backup requests are required to satisfy this request:");

    /**
     * the format for describing a backup request.
     * {0}  request number string
     * {1}  type string
     */
    String WRN_MULT_REQUEST_FMT = ResourceTranslator.translateDefaultBundle("JnBCedFMT001", "Request #{0} - {1} Backup");

    /**
     * the message when asking for confirmation to proceed.
     */
    String WRN_CONTINUE_QUESTION = ResourceTranslator.translateDefaultBundle("JnBCedQuestn", "Do you wish to continue?");


    /**
     * the message when a requested operation has begun.
     *
     * {0} the name of requested operation
     */
    String OPERATION_INITIATED = ResourceTranslator.translateDefaultBundle("JnBC__OpInit",
        "The {0} was successfully initiated.\n\nDo you want to view the progress of the {0}?");

    /**
     * the message when multiple requested operations have begun.
     *
     * {0} the name of the requested operations
     */
    String OPERATIONS_INITIATED = ResourceTranslator.translateDefaultBundle("JnBC_OpsInit",
        "The {0} were successfully initiated.\n\nDo you want to view the progress of the {0}?");


    /**
     * the error message for not being able to get the progress data from a log file.
     *
     * {0} log file name
     */
    String PROGRESS_READ_ERROR = ResourceTranslator.translateDefaultBundle("JnBPrgER0001", "Could not obtain task progress from log file {0}");

    /**
     * the error message for showing that a server exception occured while reading from a log file.
     *
     * {0} server exception message string
     * {1} error description string
     */
    String READ_AND_SERVER_ERROR = ResourceTranslator.translateDefaultBundle("JnBPrgER0002", "{0}\n{1}");

    /** The error message for showing that the target host is not a Hyper-V Server
     */
    String NOT_A_HYPERV_SERVER = ResourceTranslator
            .translateDefaultBundle(
                    "JnBPrgERNAHS",
                    "The target host {0} where you want to restore the data is not a Hyper-V server.\n"
                            + "Please specify a Hyper-V host.");

    /** The dialog title for Hyper-V Pre Restore validations */
    String HYPERV_PRERESTORE_VALIDATION_TITLE = ResourceTranslator.translateDefaultBundle("JnBPrgERHPVT",
            "Hyper-V Pre-restore Validation");

    /**
     * the error message for showing that the target host could not be reached
     *
     * {0} server name
     * {1} status code
     */
    String ERR_HYPERV_VALIDATION_MESSAGE1 = ResourceTranslator
            .translateDefaultBundle(
                    "JnBPrgERHPV1",
                    "Unable to communicate with the target host {0} .(status code: {1}) \n"
                            + "Please specify a valid host.");

    /**
     * the error message for showing that the target host could not be reached
     *
     * {0} server name
     * {1} status code
     */
    String ERR_HYPERV_VALIDATION_MESSAGE2 = ResourceTranslator
            .translateDefaultBundle(
                    "JnBPrgERHPV4",
                    "Unable to communicate with the target host {0}\n"
                            + "(status code: {1}).\n"
                            + "Please verify the target host is reachable and CyviRa services are running on it.\n"
                            + "For more details please refer to the following CyviRa logs: bpVMreq, bpVMutil, bprd, bpcd.");

    /**
     * the error message for showing that the Hyper-V server validation failed
     *
     * {0} server name
     * {1} status code
     */
    String ERR_HYPERV_VALIDATION_MESSAGE = ResourceTranslator
            .translateDefaultBundle(
                    "JnBPrgERHPV0",
                    "Validation to check if {0} is a Hyper-V server failed due to internal error \n"
                            + "(status code: {1}).\n"
                            + "For more details please refer to following CyviRa logs: bpVMreq, bpVMutil, bprd, bpcd.");

    /**
     * the error message for showing that the destination folder validation failed
     *
     * {0} Folder name
     * {1} status code
     */
    String ERR_HYPERV_TARGET_DIRECTORY_VALIDATION_MESSAGE = ResourceTranslator
            .translateDefaultBundle(
                    "JnBPrgERHPV2",
                    "System could not validate the destination folder {0} due to internal error \n"
                            + "(status code: {1}).\n"
                            + "For more details, please refer to the following CyviRa logs: BpVMreq, bpVMutil, bprd, bpcd.\n"
                            + "Do you want to continue with the restore operation?");

    /**
     * the error message for showing that the virtual machine existence check failed
     *
     * {0} vm name
     * {1} status code
     */
    String ERR_HYPERV_POWERON_VALIDATION_MESSAGE = ResourceTranslator
            .translateDefaultBundle(
                    "JnBPrgERHPV3",
                    "Validation to check if virtual machine {0} exists failed due to internal error \n"
                            + "(status code: {1}).\n"
                            + "For more details please refer to following CyviRa logs: bpVMreq, bpVMutil, bprd, bpcd.\n"
                            + "Do you want to continue with restore operation?");

    /**
     * the warning message for describing restore directory does not exist
     *
     * {0} folder name
     */
    String DIRECTORY_DOES_NOT_EXIST = ResourceTranslator.translateDefaultBundle("JnBPrgERDDNX",
            "Restore may fail as destination folder {0} does not exist. \n" + "Do you want to continue with restore?");

    /**
     * the warning message for a missing destination folder that CyviRa can create
     *
     * {0} folder name
     */
    String DIRECTORY_DOES_NOT_EXIST_WMI = ResourceTranslator.translateDefaultBundle("JnBPrgERDDNXWMI",
            "The restore may fail because the following destination \n"
            + "folder you have defined does not exist:\n"
            + "\n"
            + "{0}\n"
            + "\n"
            + "CyviRa will automatically create this destination folder.  \n"
            + "If you would you like to continue, click \"Yes\". \n"
            + "\n"
            + "If you prefer to manually create the destination folder \n"
            + "or redefine the destination folder, click \"No\".");

    /**
     * the warning message for describing not enough space available in the destination directory.
     *
     * {0} available free space in the target folder
     * {1} minimum space recommended for restore operation
     */
    String NO_ENOUGH_SPACE_AVAILABLE = ResourceTranslator.translateDefaultBundle("JnBPrgERNESA",
            "The restore may fail as there is not enough space available in the destination directory. \n"
            + "\n"
            + "Available: {0}   Recommended: {1}\n" + "\n" + "Do you want to continue with the restore?");

    /**
     * the error message for not selecting 'Overwrite virtual machine' option when
     * the virtual machine exists
     */
    String OVERWRITE_VIRTUAL_MACHINE_NOT_SELECTED = ResourceTranslator.translateDefaultBundle("JnBPrgEROVMS",
            "The \"Overwrite virtual machine\" option is not selected and the virtual machine exists. \n"
                    + " \n"
                    + "You must select the \"Overwrite virtual machine\" check box to overwrite an existing virtual machine.");

    /**
     * the warning message for overwritten files
     */
    String OVERWRITE_VIRTUAL_FILES_SELECTED = ResourceTranslator.translateDefaultBundle("JnBPrgOVFILES",
            "You have selected the \"Overwrite existing files\" option. \n"
                    + " \n"
                    + "If you proceed, any matching virtual machine files in the \n"
                    + "staging location you have specified will be deleted. \n"
                    + " \n"
                    + "Do you wish to continue?");
    /**
     * Warning message for virtual machine display name exceeding length - 100 characters
     */
    String VM_DISPLAY_NAME_EXCEED_LENGTH = ResourceTranslator
            .translateDefaultBundle("JnBPrgERVMNLEN", "The following VM display name \n {0} \n is longer than 100 characters.");

    /**
     * Warning message for empty virtual machine display name
     */
    String VM_DISPLAY_NAME_EMPTY = ResourceTranslator
            .translateDefaultBundle("JnBPrgERVMNEMPTY", "Please specify a display name for the VM to be restored.");

    /**
     * Warning message for virtual machine disks not selected
     */
    String NOT_ALL_DISK_SELECTED = ResourceTranslator.translateDefaultBundle("JnBPrgERNADS",
            "Warning:  One or more virtual machine disks were not selected for restore. "
                    + "If the guest OS has a file system that spans multiple disks, the restored virtual machine may be missing some data.  "
                    + "If you are unsure which disks to select for restore, we suggest you select all virtual machine disks.");
    
    /**
     * Confirmation message before an existing virtual machine is overwritten.
     *
     * {0} display name
     * {1} GUID
     */
    String OVERWRITE_VIRTUAL_MACHINE_SELECTED = ResourceTranslator.translateDefaultBundle("JnBPrgVMDel",
                                                                                "The \"Overwrite virtual machine\" option has been selected and the virtual \n"
                                                                      + "machine exists. \n" + " \n"
                                                                      + "The virtual machine that matches the following description will be deleted: \n\n"
                                                                      + "Display Name: {0} \n\n" + "GUID: {1} \n\n"
                                                                      + "You have selected to overwrite this virtual machine. Please ensure that this is \n"
                                                                      + "the correct virtual machine. This process is permanent and irreversible. \n\n"
                                                                      + "If you select \"Yes\" the virtual machine will be overwritten. If you select \"No\" \n"
                                                                      + "nothing will be deleted and restore process will be cancelled.");


    


    // dialog titles for message boxes

    /**
     * the heading for basic problem messages.
     */
    String PROBLEM_MESSAGE_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI001", "Problem");

    /**
     * the heading for invalid host name warning.
     */
    String INVALID_HOSTNAME_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI002", "Invalid Host Name");

    /**
     * the heading for refresh confirmation messages.
     */
    String CONFIRM_CLEAR_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI003", "Refresh Confirmation");

    /**
     * the heading for items which must be version selected.
     */
    String VERSION_SELECTION_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI004", "Version Selection");

    /**
     * the heading for problems that occur during a restore.
     */
    String RESTORE_PROBLEM_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI005", "Restore Problem");

    /**
     * VM Disk Format strings
     */
    String THIN_DISK = ResourceTranslator.translateDefaultBundle("JnBProbTVM14", "ThinVdisk");
    /**
     * Thick counterpart of THIN_DISK, looked up under its own key. As an interface field it is
     * implicitly public static final, so the text is fixed once when this interface is initialized
     * and does not follow a later change of locale.
     */
    String THICK_DISK = ResourceTranslator.translateDefaultBundle("JnBProbTVM15", "ThickVdisk");
    /**
     * the heading for problems that occur during a backup.
     */
    String BACKUP_PROBLEM_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI006", "Backup Problem");

    /**
     * the heading for backup history.
     */
    String BACKUP_HISTORY_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI008", "Backup History");

    /**
     * the heading for the path problem messages.
     */
    String PATH_PROBLEM_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI009", "Path Problem");

    /**
     * the heading for startup problems.
     */
    String INIT_PROBLEM_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI010", "Startup Problem");

    /**
     * the dialog title for a invalid restore portal
     */
    String INVALID_RESTORE_PORTAL = ResourceTranslator.translateDefaultBundle("JnBProbTI011", "Invalid Restore Portal");

    /**
     * the dialog title for a invalid web server
     */
    String INVALID_WEB_SERVER = ResourceTranslator.translateDefaultBundle("JnBProbTI012", "Invalid Web Server");

    /**
     * the dialog title for a invalid document library
     */
    String INVALID_DOC_LIB = ResourceTranslator.translateDefaultBundle("JnBProbTI013", "Invalid Document Library");

    /**
     * the dialog title for a invalid restore server
     */
    String INVALID_RESTORE_SERVER = ResourceTranslator.translateDefaultBundle("JnBProbTI014", "Invalid Restore Server");

    /**
     * the dialog title for a sharepoint options
     */
    String SHAREPOINT_TITLE = ResourceTranslator.translateDefaultBundle("JnBProbTI015", "Sharepoint Options");

    // generic image paths

    /**
     * the generic image for notes.
     */
    String GF_NOTE_A = ResourceTranslator.translateDefaultBundle("JnBCa___Note", "vrts/nbu/images/note-ani.gif");

    // JBP tree image paths

    /**
     * the open directory image.
     */
    String TR_DIR_OPEN = ResourceTranslator.translateDefaultBundle("JjJTRDirOpen", "vrts/nbu/images/Folder_open.png");

    /**
     * the open directory icon url
     *
     * @see  #TR_DIR_OPEN
     */
    URL URL_TR_DIR_OPEN = SharedUtil.getURL(TR_DIR_OPEN);

    /**
     * the closed directory image.
     */
    String TR_DIR_CLOSED = ResourceTranslator.translateDefaultBundle("JjJTRDirShut", "vrts/nbu/images/Folder.png");

    /**
     * the closed directory icon url
     *
     * @see  #TR_DIR_CLOSED
     */
    URL URL_TR_DIR_CLOSED = SharedUtil.getURL(TR_DIR_CLOSED);

    /**
     * the computer icon image.
     */
    String TR_DIR_COMPUTER = ResourceTranslator.translateDefaultBundle("JjJTR_Comptr", "vrts/nbu/images/Computer.png");

    /**
     * the computer icon url
     *
     * @see  #TR_DIR_COMPUTER
     */
    URL URL_TR_DIR_COMPUTER = SharedUtil.getURL(TR_DIR_COMPUTER);

    /**
     * the windows computer icon image.
     */
    String TR_DIR_WIN_COMPUTER = ResourceTranslator.translateDefaultBundle("JjJTR_WinCmp", "vrts/nbu/images/Windows_Computer.png");

    /**
     * the windows computer icon url
     *
     * @see  #TR_DIR_WIN_COMPUTER
     */
    URL URL_TR_DIR_WIN_COMPUTER = SharedUtil.getURL(TR_DIR_WIN_COMPUTER);

    /**
     * the network icon image.
     */
    String TR_DIR_NETWORK = ResourceTranslator.translateDefaultBundle("JjJTR_Netwrk", "vrts/nbu/images/Network.png");

    /**
     * the network icon url
     *
     * @see  #TR_DIR_NETWORK
     */
    URL URL_TR_DIR_NETWORK = SharedUtil.getURL(TR_DIR_NETWORK);

    /**
     * the registry icon image.
     */
    String TR_DIR_REGISTRY = ResourceTranslator.translateDefaultBundle("JjJTR_Rgstry", "vrts/nbu/images/registry-16.gif");

    /**
     * the registry icon url
     *
     * @see  #TR_DIR_REGISTRY
     */
    URL URL_TR_DIR_REGISTRY = SharedUtil.getURL(TR_DIR_REGISTRY);

    /**
     * the registry key icon image.
     */
    String TR_DIR_REG_KEY = ResourceTranslator.translateDefaultBundle("JjJTR_RegKey", "vrts/nbu/images/key-16.gif");

    /**
     * the registry key icon url
     *
     * @see  #TR_DIR_REG_KEY
     */
    URL URL_TR_DIR_REG_KEY = SharedUtil.getURL(TR_DIR_REG_KEY);

    /**
     * the system state icon image.
     */
    String TR_DIR_SYSSTATE = ResourceTranslator.translateDefaultBundle("JjJTR_SState", "vrts/nbu/images/sysstate_16.gif");

    /**
     * the system state icon url
     *
     * @see  #TR_DIR_SYSSTATE
     */
    URL URL_TR_DIR_SYSSTATE = SharedUtil.getURL(TR_DIR_SYSSTATE);

    /**
     * the ADI key icon image.
     */
    String TR_AD_KEY = ResourceTranslator.translateDefaultBundle("JjJTR_AdiKey", "vrts/nbu/images/registry.gif");

    /**
     * the ADI key icon url
     *
     * @see  #TR_AD_KEY
     */
    URL URL_TR_AD_KEY = SharedUtil.getURL(TR_AD_KEY);

    /**
     * the ADI directory key icon image.
     */
    String TR_AD_DIR_KEY = ResourceTranslator.translateDefaultBundle("JjJTR_AdrKey", "vrts/nbu/images/registry_withfolder.gif");

    /**
     * the ADI directory key icon url
     *
     * @see  #TR_AD_DIR_KEY
     */
    URL URL_TR_AD_DIR_KEY = SharedUtil.getURL(TR_AD_DIR_KEY);

    /**
     * the ADI file key icon image.
     */
    String TR_AD_FILE_KEY = ResourceTranslator.translateDefaultBundle("JjJTR_AdfKey", "vrts/nbu/images/ad_fileIcon.gif");

    /**
     * the ADI fileicon url
     *
     * @see  #TR_AD_FILE_KEY
     */
    URL URL_TR_AD_FILE_KEY = SharedUtil.getURL(TR_AD_FILE_KEY);

    /**
     * the COMDB icon image.
     */
    String TR_DIR_COMDB = ResourceTranslator.translateDefaultBundle("JjJTR__ComDb", "vrts/nbu/images/comDB_16.gif");

    /**
     * the COMDB icon url
     *
     * @see  #TR_DIR_COMDB
     */
    URL URL_TR_DIR_COMDB = SharedUtil.getURL(TR_DIR_COMDB);

    /**
     * the boot files icon image.
     */
    String TR_DIR_BOOTFILES = ResourceTranslator.translateDefaultBundle("JjJTR_BFiles", "vrts/nbu/images/boot_files_16.gif");

    /**
     * the boot files icon url
     *
     * @see  #TR_DIR_BOOTFILES
     */
    URL URL_TR_DIR_BOOTFILES = SharedUtil.getURL(TR_DIR_BOOTFILES);

    /**
     * the lotus notes icon image.
     */
    String TR_DIR_LOTUS_NOTES = ResourceTranslator.translateDefaultBundle("JjJTR__Lotus", "vrts/nbu/images/lotusnotes-16.gif");

    /**
     * the lotus notes icon url
     *
     * @see  #TR_DIR_LOTUS_NOTES
     */
    URL URL_TR_DIR_LOTUS_NOTES = SharedUtil.getURL(TR_DIR_LOTUS_NOTES);

    /**
     * the transaction logs icon image.
     */
    String TR_DIR_TRANS_LOGS = ResourceTranslator.translateDefaultBundle("JjJTR_TrnLog", "vrts/nbu/images/tlogs-16.gif");

    /**
     * the transaction logs icon url
     *
     * @see  #TR_DIR_TRANS_LOGS
     */
    URL URL_TR_DIR_TRANS_LOGS = SharedUtil.getURL(TR_DIR_TRANS_LOGS);

    /**
     * the Exchange server icon image.
     */
    String TR_DIR_EXCHANGE_SERVER = ResourceTranslator.translateDefaultBundle("JjJTR_ExSrvr", "vrts/nbu/images/exchserver-16.png");

    /**
     * the Exchange server icon URL
     * @see #TR_DIR_EXCHANGE_SERVER
     */
    URL URL_TR_DIR_EXCHANGE_SERVER = SharedUtil.getURL(TR_DIR_EXCHANGE_SERVER);

    /**
     * the Exchange 2000 server icon image.
     */
    String TR_DIR_EXCHANGE_2000_SERVER = ResourceTranslator.translateDefaultBundle("JjJTREx2KSrv", "vrts/nbu/images/InformationStore_16.png");

    /**
     * the Exchange 2000 server icon URL
     * @see #TR_DIR_EXCHANGE_2000_SERVER
     */
    URL URL_TR_DIR_EXCHANGE_2000_SERVER = SharedUtil.getURL(TR_DIR_EXCHANGE_2000_SERVER);

    /**
     * the Exchange mailboxes icon image.
     */
    String TR_DIR_EXCHANGE_MAILBOXES = ResourceTranslator.translateDefaultBundle("JjJTR_ExMbxs", "vrts/nbu/images/mailboxes-16.png");

    /**
     * the Exchange mailboxes icon URL
     * @see #TR_DIR_EXCHANGE_MAILBOXES
     */
    URL URL_TR_DIR_EXCHANGE_MAILBOXES = SharedUtil.getURL(TR_DIR_EXCHANGE_MAILBOXES);

    /**
     * the Exchange users icon image.
     */
    String TR_DIR_EXCHANGE_USERS = ResourceTranslator.translateDefaultBundle("JjJTR_ExUser", "vrts/nbu/images/users-16.png");

    /**
     * the Exchange users icon URL
     * @see #TR_DIR_EXCHANGE_USERS
     */
    URL URL_TR_DIR_EXCHANGE_USERS = SharedUtil.getURL(TR_DIR_EXCHANGE_USERS);

    /**
     * the Exchange folders icon image.
     */
    String TR_DIR_EXCHANGE_FOLDERS = ResourceTranslator.translateDefaultBundle("JjJTR_ExFold", "vrts/nbu/images/folders-16.png");

    /**
     * the Exchange folders icon URL
     * @see #TR_DIR_EXCHANGE_FOLDERS
     */
    URL URL_TR_DIR_EXCHANGE_FOLDERS = SharedUtil.getURL(TR_DIR_EXCHANGE_FOLDERS);
}
