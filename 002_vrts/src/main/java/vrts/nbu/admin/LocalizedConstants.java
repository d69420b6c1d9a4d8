/*
 * Holds the administration console's user-facing text and image locations as interface constants,
 * each the result of one ResourceTranslator.translateDefaultBundle call given a resource key and
 * English text. A few URL constants are then built by SharedUtil.getURL from image-path strings
 * declared above them. Since every initializer is a method call, no field is a compile-time
 * constant: readers fetch values at run time rather than inlining them, and the first read of any
 * field runs every initializer once, in textual order. An exception thrown by either helper during
 * that run fails initialization of the whole interface.
 */
package vrts.nbu.admin;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Localized strings and image URLs used by the CyviRa administration console.
 */
public interface LocalizedConstants
        extends
            vrts.nbu.LocalizedConstants {

    /**
     * Pattern whose single placeholder {0} comes first, followed by a blank line, a yes/no
     * question and two lines saying what each answer does, so the caller's detail text sits ahead
     * of the fixed prompt. The '+' pieces are all literals, which the compiler joins into one
     * string, so translateDefaultBundle receives a single multi-line English text.
     */
    public static final String ERR_APPLY_CONFIG_CHANGES_FMT = ResourceTranslator.translateDefaultBundle(
        "JnBadmFMT000",
        "{0}\n"
            + "\n"
            + "Multiple copies may still be possible with this configuration.\n"
            + "Would you like to ignore this warning and continue?\n"
            + "\n"
            + "Select Yes to save the current selections.\n"
            + "Select No to go back and make changes.");

    /**
     * Fixed message with no placeholders; it only supplies wording for a pool name that contains a
     * space and does not check any name itself.
     */
    public static final String ERR_SPACES_IN_VOLUME_POOL_NAME = ResourceTranslator.translateDefaultBundle(
        "JnBadmFMT001",
        "Please enter a valid volume pool name: no spaces allowed.");

    /**
     * The doubled single quotes follow MessageFormat pattern quoting, where two quotes print as
     * one; formatted with the argument Pool1 it reads: The 'Pool1' volume pool may not be used. A
     * lone quote in that spot would instead open a quoted section and leave {0} unreplaced.
     */
    public static final String ERR_NONE_VOLUME_POOL_SELECTED = ResourceTranslator.translateDefaultBundle(
        "JnBadmFMT002",
        "The ''{0}'' volume pool may not be used.");

    // JnBadmFMT004="A Storage Unit must be selected"
    public static final String ERR_BLANK_SU_SELECTED = ResourceTranslator.translateDefaultBundle(
        "JnBadmFMT004",
        "A Storage Unit must be selected");

    // JnBadmFMT005="Selecting storage unit groups for multiple copies can
    // severely
    // impact performance."
    public static final String ERR_SUGROUP_MULTIPLECOPIES_SELECTED = ResourceTranslator.translateDefaultBundle(
        "JnBadmFMT005",
        "Selecting storage unit groups for multiple copies can severely impact performance.");

    /**
     * Two-slot pattern in which {0} lands inside literal parentheses ahead of {1}; with arguments
     * A and B it gives (A) B. Callers must pass the values in that order, since swapping them
     * swaps which value is bracketed.
     */
    public static final String FMT_STORAGE_SERVER_TYP = ResourceTranslator.translateDefaultBundle(
        "JnBadmFMTsts",
        "({0}) {1}");

    /**
     * Joins two texts as two paragraphs: {0}, an empty line, then {1}; formatted with Saved and
     * Restart needed it yields Saved, a blank line, then Restart needed. It uses the same double
     * newline as the paragraph break inside ERR_APPLY_CONFIG_CHANGES_FMT.
     */
    public static final String INFO_TWO_PARAGRAPH_FMT = ResourceTranslator.translateDefaultBundle(
        "JnBadmFMT003",
        "{0}\n\n{1}");

    /**
     * Like the other values here that end in a bar and one letter, the suffix is part of the
     * English text handed to translateDefaultBundle, not a separate field, so code reading this
     * constant gets the bar and letter along with the words.
     */
    public static final String MNe_Duplicate = ResourceTranslator.translateDefaultBundle("JnBadmeDupli",
        "Duplicate...|D");
    // JnBadmLBLdIm="Loading images..."
    public static final String LBe_Loading_images = ResourceTranslator.translateDefaultBundle("JnBadmLBLdIm",
        "Loading images...");

    // JnBadmLUPoll="Loading Media servers..."
    public static final String LBe_Loading_Media_Servers = ResourceTranslator.translateDefaultBundle("JnBadmLUPoll",
        "Loading Media servers...");

    // JnBadmDCload="Loading Data Classifications..."
    public static final String LBc_Loading_DC = ResourceTranslator.translateDefaultBundle("JnBadmDCload",
        "Loading Data Classifications...");

    // JnBadmRLload="Loading Resource Limit..."
    public static final String LBc_Loading_Resource_Limit = ResourceTranslator.translateDefaultBundle(
        "JnBadmRLload",
        "Loading Resource Limit...");

    // JnBCdmRLload="Loading Cloud Instances..."
    public static final String LBc_Loading_Cloud_Instances = ResourceTranslator.translateDefaultBundle(
        "JnBCdmRLload",
        "Loading Cloud Instances...");

    // JnBadmLB.add="Add..."
    public static final String LBe_add = ResourceTranslator.translateDefaultBundle("JnBadmLB.add", "Add...");

    // JnBadmLIText="You may administer CyviRa on any CyviRa host. To
    // login,
    // enter the username and password for the specified CyviRa host."
    public static final String LB_AdminLogin_text = ResourceTranslator.translateDefaultBundle("JnBadmLIText",
        "You may administer CyviRa on any CyviRa host. To login, enter the username and password for the specified CyviRa host.");

    // JnBadmER0010="The value entered for read drives is invalid. Please enter a
    // value greater than 0."
    public static final String ERR_negative_value_read_drives = ResourceTranslator.translateDefaultBundle(
        "JnBadmER0010",
        "The value entered for read drives is invalid. Please enter a value greater than 0.");

    // JnBadmER0011="The value entered for write drives is invalid. Please enter
    // a
    // value greater than 0."
    public static final String ERR_negative_value_write_drives = ResourceTranslator.translateDefaultBundle(
        "JnBadmER0011",
        "The value entered for write drives is invalid. Please enter a value greater than 0.");

    // JnBadmER0012="Please specify the number of read drives."
    public static final String ERR_select_read_drives = ResourceTranslator.translateDefaultBundle("JnBadmER0012",
        "Please specify the number of read drives.");

    // JnBadmER0013="Please specify the number of write drives."
    public static final String ERR_select_write_drives = ResourceTranslator.translateDefaultBundle("JnBadmER0013",
        "Please specify the number of write drives.");

    // JnBadmER0014="Please specify the Volume Pool for copy {0}."
    public static final String ERR_specify_volume_pool = ResourceTranslator.translateDefaultBundle("JnBadmER0014",
        "Please specify the Volume Pool for copy {0}.");

    // JnBadmER0015="Path name contains illegal characters. Legal characters are
    // A-Z, a-z, 0-9, + - _ . : / \ $ and space. Do not use minus as the first
    // character."
    public static final String ERR_Pathname_having_illegal_characters = ResourceTranslator.translateDefaultBundle(
        "JnBadmER0015",
        "Path name contains illegal characters. Legal characters are A-Z, a-z, 0-9, + - _ . : / \\ $ and space. Do not use minus as the first character.");

    // JnBadmER0016="You have already defined duplication of images from server
    // {0}."
    public static final String ERR_specify_media_server = ResourceTranslator.translateDefaultBundle("JnBadmER0016",
        "You have already defined duplication of images from server {0}.");

    // JnBadmER0017="Validation failed. One or more storage units are of an
    // unsupported type (Disk) for duplication to more than one copy."
    public static final String ERR_disk_storage_unit = ResourceTranslator.translateDefaultBundle("JnBadmER0017",
        "Validation failed. One or more storage units are of an unsupported type (Disk) for duplication to more than one copy.");

    // JnBadmER0018="Invalid configuration: {0} and {1} are considered to be the
    // same media server (via the Alternate Media Server Names list on the Vault
    // Properties dialog). Duplication rules must specify different media servers."
    public static final String ERR_media_server_validation = ResourceTranslator.translateDefaultBundle(
        "JnBadmER0018",
        "Invalid configuration: {0} and {1} are considered to be the same media server (via the Alternate Media Server Names list on the Vault Properties dialog). Duplication rules must specify different media servers.");

    // JnBadmER0019="Please specify the read server."
    public static final String ERR_select_read_server = ResourceTranslator.translateDefaultBundle("JnBadmER0019",
        "Please specify the read server.");

    // JnBadmER0020="Value in this field cannot be left empty."
    public static final String ERROR_RequiredEntryAbsent = ResourceTranslator.translateDefaultBundle("JnBadmER0020",
        "Value in this field cannot be left empty.");

    // JnBadmER0021="The entry contains invalid characters."
    public static final String ERROR_EntryContainsInvalidChars = ResourceTranslator.translateDefaultBundle(
        "JnBadmER0021",
        "The entry contains invalid characters.");

    // JnBadmER0022="You have selected a drive path from a device host that is
    // an
    // inactive cluster node.  The device host must be the active cluster node
    // to delete the configured path.
    // \n\nDe-select the path and attempt this action again. When the cluster is
    // failed over to the other device hosts, you may then delete those paths."
    public static final String ERROR_Select_Inactive_Cluster_Node = ResourceTranslator.translateDefaultBundle(
        "JnBadmER0022",
        "You have selected a drive path from a device host that is an inactive cluster node.  The device host must be the active cluster node to delete the configured path.\n"
            + "\n"
            + "De-select the path and attempt this action again. When the cluster is failed over to the other device hosts, you may then delete those paths.");

    // JnBadmER0023="Enter domain name."
    public static final String ERROR_Invalid_Domain2 = ResourceTranslator.translateDefaultBundle("JnBadmER0023",
        "Enter domain name.");

    // JnBadmER0024="Enter broker."
    public static final String ERROR_Invalid_Broker2 = ResourceTranslator.translateDefaultBundle("JnBadmER0024",
        "Enter broker.");

    // JnBadmER0025="The broker entry contains invalid characters."
    public static final String ERROR_BrokerContainsInvalidChars = ResourceTranslator.translateDefaultBundle(
        "JnBadmER0025",
        "The broker entry contains invalid characters.");

    // JnBERrpt0011="No report data available."
    public static final String ERROR_No_Report_Available = ResourceTranslator.translateDefaultBundle("JnBERrpt0011",
        "No report data available.");

    // JnBERrpt0014="Invalid server name specified"
    public static final String ERROR_Error_invalid_server_name = ResourceTranslator.translateDefaultBundle(
        "JnBERrpt0014",
        "Invalid server name specified");

    // JnBadmER0026 == Unable to save the requested changes to Debug.properties
    // file (which is located at Remote administrator console installation
    // directory)
    // due to,\n\nError - {0}\n\nPlease resolve the error and try making the
    // changes again.
    public static final String ERROR_Unable_To_Update_Debug_Properties = ResourceTranslator.translateDefaultBundle(
        "JnBadmER0026",
        "Unable to save the requested changes to Debug.properties file (which is located at Remote administrator console installation directory) due to,\n"
            + "\n"
            + "Error - {0}\n"
            + "\n"
            + "Please resolve the error and try making the changes again.");

    /* SUCCESS LOGIN MESSAGES */
    // JnBLoginDtls="My Recent Login Activity"
    public static final String LB_Flash_user_Title = ResourceTranslator.translateDefaultBundle("JnBLoginDtls",
        "My Recent Login Activity");

    // JjJLoginLast="Last successful login to CyviRa:"
    public static final String LBc_Last_Success_Login_Info = ResourceTranslator.translateDefaultBundle("JjJLoginLast",
        "Last successful login to CyviRa:");

    // JjJLoginDate="Date:  {0}"
    public static final String LBc_Login_Info_Date = ResourceTranslator.translateDefaultBundle("JjJLoginDate",
        "Date:  {0}");

    // JjJLoginFrom="From:  {0}"
    public static final String LBc_Login_Info_From = ResourceTranslator.translateDefaultBundle("JjJLoginFrom",
        "From:  {0}");

    /* FAILED LOGIN MESSAGE */
    // JnBFlashLgAt="Last failed login to CyviRa:"
    public static final String LBc_Last_Failed_Login_Info = ResourceTranslator.translateDefaultBundle("JnBFlashLgAt",
        "Last failed login to CyviRa:");

    // JnBFlashPwdE="Password expires in:"
    public static final String LBc_pwd_expires = ResourceTranslator.translateDefaultBundle("JnBFlashPwdE",
        "Password expires in:");

    // JnBPwdExpire="{0} days  {1} hours  {2} minutes"
    public static final String Info_Password_Expires = ResourceTranslator.translateDefaultBundle("JnBPwdExpire",
        "{0} days  {1} hours  {2} minutes");

    // JnBLB_Expiry="Not available"
    public static final String LB_Not_Applicable = ResourceTranslator.translateDefaultBundle("JnBLB_Expiry",
        "Not available");

    // JnBNever_exp="Password never expires"
    public static final String LB_Password_Never_Expires = ResourceTranslator.translateDefaultBundle("JnBNever_exp",
        "Password never expires");

    // JnBNot__Supp="Not available for this platform"
    public static final String LB_Password_Not_Supported_Platform = ResourceTranslator.translateDefaultBundle(
        "JnBNot__Supp",
        "Not available for this platform");

    /*
     * Error message
     */
    // JnBLB_Failed="No login activity recorded. This must be your first login
    // into this server."
    public static final String Err_Failed_To_Fetch_Last_login_Details = ResourceTranslator.translateDefaultBundle(
        "JnBLB_Failed",
        "No login activity recorded. This must be your first login into this server.");

    public static final String LB_Security_Management = ResourceTranslator.translateDefaultBundle("JnBnbeLBScMg",
        "Security Management");

    /**
     * Starts a group of copy-configuration texts; the LBc_ fields in this group end their English
     * text with a colon, while the LB_ fields that follow are full sentences or plain labels
     * without one.
     */
    public static final String LBc_Copies = ResourceTranslator.translateDefaultBundle("JnBL._Copies", "Copies:");

    public static final String LBc_DupJobPriority = ResourceTranslator.translateDefaultBundle(
        "JnBLDupJobPr",
        "Priority of duplication job:");

    /**
     * Sentence stating that all storage units share one media server; the constant only supplies
     * the text and checks nothing.
     */
    public static final String LB_BackupCopiesInfo = ResourceTranslator.translateDefaultBundle(
        "JnBLBBUCInfo",
        "All storage units must be connected to the same media server.");

    /**
     * Tip text that directs differing retentions to the schedule; as with every constant in this
     * interface, nothing here acts on the rule it describes.
     */
    public static final String LB_PolicyRetentionConfigTip = ResourceTranslator.translateDefaultBundle(
        "JnBadmRetTip",
        "Copies requiring different retentions must be configured in the schedule.");

    public static final String LB_Preserve_multiplexing = ResourceTranslator.translateDefaultBundle(
        "JnBLB_PreMPX",
        "Preserve multiplexing");

    // GApp * JnBnbeTR0068="Administrative Options"
    public static final String LB_Auto_Logoff = ResourceTranslator.translateDefaultBundle("JnBnbeTR0068",
        "Administrative Options");
    // GApp * JnBnbeTRJaLg="Logging"
    public static final String LB_Java_Logging = ResourceTranslator.translateDefaultBundle("JnBnbeTRJaLg", "Logging");
    // GApp * JnBrbaLB0029="Windows"
    public static final String LB_Windows = ResourceTranslator.translateDefaultBundle("JnBrbaLB0029", "Windows");
    // GApp * JnBconLB10MI="10 mins"
    public static final String LB_TIMEOUT_10MIN = ResourceTranslator.translateDefaultBundle("JnBconLB10MI", "10 mins");
    // GApp * JnBconLB20MI="20 mins"
    public static final String LB_TIMEOUT_20MIN = ResourceTranslator.translateDefaultBundle("JnBconLB20MI", "20 mins");
    // GApp * JnBconLB30MI="30 mins"
    public static final String LB_TIMEOUT_30MIN = ResourceTranslator.translateDefaultBundle("JnBconLB30MI", "30 mins");
    // GApp * JnBconLB01HR="1 hr"
    public static final String LB_TIMEOUT_1HR = ResourceTranslator.translateDefaultBundle("JnBconLB01HR", "1 hr");
    // GApp * JnBconLB15HR="1.5 hrs"
    public static final String LB_TIMEOUT_1_5HR = ResourceTranslator.translateDefaultBundle("JnBconLB15HR", "1.5 hrs");
    // GApp * JnBconLB0396="2 hrs"
    public static final String LB_TIMEOUT_2HR = ResourceTranslator.translateDefaultBundle("JnBconLB0396", "2 hrs");
    // GApp * JnBconLB0397="2.5 hrs"
    public static final String LB_TIMEOUT_2_5HRS = ResourceTranslator.translateDefaultBundle("JnBconLB0397", "2.5 hrs");
    // GApp * JnBconLB0398="3 hrs"
    public static final String LB_TIMEOUT_3HR = ResourceTranslator.translateDefaultBundle("JnBconLB0398", "3 hrs");
    // GApp * JnBconLB0399="3.5 hrs"
    public static final String LB_TIMEOUT_3_5HRS = ResourceTranslator.translateDefaultBundle("JnBconLB0399", "3.5 hrs");
    // GApp * JnBconLB0400="4 hrs"
    public static final String LB_TIMEOUT_4HR = ResourceTranslator.translateDefaultBundle("JnBconLB0400", "4 hrs");
    // GApp * JnBconLB0401="4.5 hrs"
    public static final String LB_TIMEOUT_4_5HRS = ResourceTranslator.translateDefaultBundle("JnBconLB0401", "4.5 hrs");
    // GApp * JnBconLB0402="5 hr"
    public static final String LB_TIMEOUT_5HR = ResourceTranslator.translateDefaultBundle("JnBconLB0402", "5 hr");
    // GApp * JnBconLB0403="5.5 hrs"
    public static final String LB_TIMEOUT_5_5HRS = ResourceTranslator.translateDefaultBundle("JnBconLB0403", "5.5 hrs");
    // GApp * JnBconLB0404="6 hrs"
    public static final String LB_TIMEOUT_6HR = ResourceTranslator.translateDefaultBundle("JnBconLB0404", "6 hrs");
    // GApp * JnBconLB0405="7 hrs"
    public static final String LB_TIMEOUT_7HR = ResourceTranslator.translateDefaultBundle("JnBconLB0405", "7 hrs");
    // GApp * JnBconLB0406="8 hrs"
    public static final String LB_TIMEOUT_8HR = ResourceTranslator.translateDefaultBundle("JnBconLB0406", "8 hrs");
    // GApp * JnBconLB0407="9 hrs"
    public static final String LB_TIMEOUT_9HR = ResourceTranslator.translateDefaultBundle("JnBconLB0407", "9 hrs");
    // GApp * JnBconLB0408="10 hrs"
    public static final String LB_TIMEOUT_10HR = ResourceTranslator.translateDefaultBundle("JnBconLB0408", "10 hrs");
    // GApp * JnBconLB0409="11 hrs"
    public static final String LB_TIMEOUT_11HR = ResourceTranslator.translateDefaultBundle("JnBconLB0409", "11 hrs");
    // GApp * JnBconLB0410="12 hrs"
    public static final String LB_TIMEOUT_12HR = ResourceTranslator.translateDefaultBundle("JnBconLB0410", "12 hrs");
    // GApp * JnBconLB0411="1 day"
    public static final String LB_TIMEOUT_1DAY = ResourceTranslator.translateDefaultBundle("JnBconLB0411", "1 day");
    // GApp * JnBconLB0412="2 days"
    public static final String LB_TIMEOUT_2DAY = ResourceTranslator.translateDefaultBundle("JnBconLB0412", "2 days");
    // GApp * JnBconLB0413="Auto log off timeout|A"
    public static final String LB_AUTO_LOGOFF = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0413",
        "Auto log off timeout|A");

    // GApp * JnBadmLB0001="Hosts"
    public static final String LB_Hosts = ResourceTranslator.translateDefaultBundle("JnBadmLB0001", "Hosts");
    // GApp * JnBadmLB0004="Access"
    public static final String LB_Access = ResourceTranslator.translateDefaultBundle("JnBadmLB0004", "Access");

    // JnBL.VolPool="Volume pool:|V"
    public static final String LBc_Volume_Pool = ResourceTranslator.translateDefaultBundle("JnBL.VolPool",
        "Volume pool:|V");
    // JnBL.serGrup="Media owner:|M"
    public static final String LBc_Server_group = ResourceTranslator.translateDefaultBundle("JnBL.serGrup",
        "Media owner:|M");
    // JnBL._IfFail="For each image if this copy fails:"
    public static final String LBc_If_copy_fails = ResourceTranslator.translateDefaultBundle("JnBL._IfFail",
        "For each image if this copy fails:");
    // JnBL._Copy_l="Copy 1:"
    public static final String LBc_Copy_1 = ResourceTranslator.translateDefaultBundle("JnBL._Copy_l", "Copy 1:");
    // JnBL._Copy_2="Copy 2:"
    public static final String LBc_Copy_2 = ResourceTranslator.translateDefaultBundle("JnBL._Copy_2", "Copy 2:");
    // JnBL._Copy_3="Copy 3:"
    public static final String LBc_Copy_3 = ResourceTranslator.translateDefaultBundle("JnBL._Copy_3", "Copy 3:");
    // JnBL._Copy_4="Copy 4:"
    public static final String LBc_Copy_4 = ResourceTranslator.translateDefaultBundle("JnBL._Copy_4", "Copy 4:");

    // JnBLBSetDest="Set Backup Copy Destinations"
    public static final String LB_Set_Destinations = ResourceTranslator.translateDefaultBundle(
        "JnBLBSetDest",
        "Set Backup Copy Destinations");
    // JnBLBContinu="continue"
    public static final String LB_continue = ResourceTranslator.translateDefaultBundle("JnBLBContinu", "continue");
    // JnBLBfail_en="fail all copies"
    public static final String LB_fail_entire_job = ResourceTranslator.translateDefaultBundle("JnBLBfail_en",
        "fail all copies");
    // JnBLBus_mppg="Use mappings"
    public static final String LB_use_mappings = ResourceTranslator.translateDefaultBundle("JnBLBus_mppg",
        "Use mappings");
    // JnBLBno_chng="no change"
    public static final String LB_no_change = ResourceTranslator.translateDefaultBundle("JnBLBno_chng", "no change");
    // JnBL.Destina="Destination:"
    public static final String LBc_Destination = ResourceTranslator.translateDefaultBundle("JnBL.Destina",
        "Destination:");
    // JnBL._Source="Source:"
    public static final String LBc_Source = ResourceTranslator.translateDefaultBundle("JnBL._Source", "Source:");
    // JnBL._Primar="Primary:"
    public static final String LBc_Primary = ResourceTranslator.translateDefaultBundle("JnBL._Primar", "Primary:");
    // JnBL.Primary="Primary|P"
    public static final String LB_Primary = ResourceTranslator.translateDefaultBundle("JnBL.Primary", "Primary|P");
    // JnBL.Bk_Serv="Backup server:"
    public static final String LBc_Backup_server = ResourceTranslator.translateDefaultBundle("JnBL.Bk_Serv",
        "Backup server:");
    // JnBL.Rd_Serv="Alternate read server:|A"
    public static final String LBc_Read_server = ResourceTranslator.translateDefaultBundle("JnBL.Rd_Serv",
        "Alternate read server:|A");
    // JnBL.Md_Serv="Media server:"
    public static final String LBc_Media_server = ResourceTranslator.translateDefaultBundle("JnBL.Md_Serv",
        "Media server:");
    // JnBLBcfusnss="{0} the following volumes:"
    public static final String LBc_Media_Action = ResourceTranslator.translateDefaultBundle("JnBLBcfusnss",
        "{0} the following volumes:");
    // JnBL.Pd_Serv="PureDisk Server:"
    public static final String LBc_PureDisk_Server = ResourceTranslator.translateDefaultBundle("JnBL.Pd_Serv",
        "PureDisk Server:");
    // JnBL.LD_Name="Logical Device Name:"
    public static final String LBc_Logical_Device_Name = ResourceTranslator.translateDefaultBundle("JnBL.LD_Name",
        "Logical Device Name:");
    // JnBL.Im_Type="Image Type:"
    public static final String LBc_Image_Type = ResourceTranslator.translateDefaultBundle("JnBL.Im_Type",
        "Image Type:");
    // JnBL.Import1="Import"
    public static final String LBc_Import = ResourceTranslator.translateDefaultBundle("JnBL.Import1", "Import");
    // JnBL.Di_Type="Disk Type:"
    public static final String LBc_Disk_Type = ResourceTranslator.translateDefaultBundle("JnBL.Di_Type",
        "Disk Type:");
    // JnBndgCLDGrp="Disk pool:"
    public static final String LB_DiskGroupColon = ResourceTranslator.translateDefaultBundle("JnBndgCLDGrp",
        "Disk pool:");
    // JnBL.Md_SeND="Media server (NDMP client):"
    public static final String LBc_Media_server_ndmp_client = ResourceTranslator.translateDefaultBundle(
        "JnBL.Md_SeND",
        "Media server (NDMP client):");
    // JnBL.Rd_Drvs="Number of read drives:"
    public static final String LBc_Read_drives = ResourceTranslator.translateDefaultBundle("JnBL.Rd_Drvs",
        "Number of read drives:");
    // JnBL.Wr_Drvs="Write drives:"
    public static final String LBc_Write_drives = ResourceTranslator.translateDefaultBundle("JnBL.Wr_Drvs",
        "Write drives:");
    // JnBL.So_Bkps="Source backups reside on:"
    public static final String LBc_Source_backups = ResourceTranslator.translateDefaultBundle("JnBL.So_Bkps",
        "Source backups reside on:");
    // JnBadmLBPD01="CyviRa media server:"
    public static final String LBc_CyviRa_media_server = ResourceTranslator.translateDefaultBundle(
        "JnBadmLBPD01",
        "CyviRa media server:");
    // JnBRBDiskOnl="Disk only"
    public static final String RB_Disk_only = ResourceTranslator.translateDefaultBundle("JnBRBDiskOnl", "Disk only");
    // JnBRBRemoMed="Removable media and/or disk"
    public static final String RB_Removable_media = ResourceTranslator.translateDefaultBundle("JnBRBRemoMed",
        "Removable media and/or disk");
    // JnBLBMegbyte="MB"
    public static final String LB_Megabyte_Unit = ResourceTranslator.translateDefaultBundle("JnBLBMegbyte", "MB");
    // JnBLBMgbytes="Megabytes"
    public static final String LB_Megabytes_Unit = ResourceTranslator.translateDefaultBundle("JnBLBMgbytes",
        "Megabytes");
    // JnBLBEnabMPX="Enable multiplexing"
    public static final String LB_Enable_Multiplexing = ResourceTranslator.translateDefaultBundle("JnBLBEnabMPX",
        "Enable multiplexing");

    // ---------------------STORAGE SERVER INTEGRATION----------------------//
    public static final String LBc_SAN_Media_server = ResourceTranslator.translateDefaultBundle("JnBstoLB0000",
        "SAN Media Server:");
    /**
     * Label for an authentication-mechanism field; the mechanism names themselves (LB_NIS through
     * LB_LDAP) are separate constants further down.
     */
    public static final String LBc_AuthMech = ResourceTranslator.translateDefaultBundle("JnBL.domLB02",
        "Authentication Mechanism:");
    /**
     * The messages for an empty or badly formed broker entry are ERROR_Invalid_Broker2 and
     * ERROR_BrokerContainsInvalidChars above; this field holds only the label.
     */
    public static final String LBc_Broker = ResourceTranslator.translateDefaultBundle("JnBL.domLB03", "Broker:");
    public static final String LBc_UserID = ResourceTranslator.translateDefaultBundle("JnBL.UidLB04", "User ID:");
    /**
     * Passes a different key from LBc_Low_Water_Mark below, although both pass the English text
     * Low water mark:, so the two can resolve to different values; substituting one field for the
     * other changes which key is looked up.
     */
    public static final String LBc_Low_Water_Mark_Staging_Only = ResourceTranslator.translateDefaultBundle(
        "JnBL.domLB05",
        "Low water mark:");
    /**
     * The column headings CH_Low_Watermark and CH_High_Watermark add (%) to the wording, which
     * this label and LBc_High_Water_Mark omit.
     */
    public static final String LBc_Low_Water_Mark = ResourceTranslator.translateDefaultBundle(
        "JnBL.domLBLW",
        "Low water mark:");
    public static final String LBc_High_Water_Mark = ResourceTranslator.translateDefaultBundle(
        "JnBL.domLB06",
        "High water mark:");
    public static final String LBc_Maximum_Streams_per_drive = ResourceTranslator.translateDefaultBundle(
        "JnBL.domLB07",
        "Maximum streams per drive:");
    /**
     * The letters after the bar differ across LB_Replication_Source, LB_Replication_Target,
     * LB_Worm_Capable and LB_Use_Worm (E, T, M, R); editing one to match another makes two of
     * these values share a suffix letter.
     */
    public static final String LB_Replication_Source = ResourceTranslator.translateDefaultBundle(
        "JnBL.domLB08",
        "Replication source|E");
    public static final String LB_Replication_Target = ResourceTranslator.translateDefaultBundle(
        "JnBL.domLB09",
        "Replication target|T");
    public static final String LB_Worm_Capable = ResourceTranslator.translateDefaultBundle(
        "JnBL.domLB11",
        "WORM Capable|M");
    public static final String LB_Use_Worm = ResourceTranslator.translateDefaultBundle("JnBL.domLB12",
        "Use WORM|R");
    public static final String LB_Mirror = ResourceTranslator.translateDefaultBundle("JnBL.domLB10", "Mirror");
    /**
     * Multi-line note built from literals joined at compile time; the doubled backslashes in the
     * first path are Java escapes and appear as single backslashes in the text, while the second
     * path uses forward slashes and needs none. It has no placeholders, so both paths are fixed in
     * the English text rather than computed.
     */
    public static final String LB_Log_Folder_Info = ResourceTranslator.translateDefaultBundle(
        "JnBL.domLBLF",
        "NOTE:\n"
            + "The default path for console logs is as follows,\n"
            + "On Windows: C:\\Program Files\\Veritas\\CyviRa\\logs\\user_ops\\nbjlogs\n"
            + "On UNIX: /usr/openv/cyvira/logs/user_ops/nbjlogs\n"
            + "\n"
            + "When you use CyviRa Remote Administration Console on a Windows host, create the directory at the specified path to generate logs.");

    /**
     * General message with no placeholders, usable when no detail about a failure is available.
     */
    public static final String ERRORMSG_UNKNOWN = ResourceTranslator.translateDefaultBundle("JnBnbuER0001",
        "Unknown error.");

    /**
     * Assembled from four literals that the compiler joins into one; every piece but the last ends
     * in a space, and removing one would run two words together. The first sentence is followed by
     * two spaces, which are part of the value.
     */
    public static final String ERRMSG_NBSL_TIMEOUT = ResourceTranslator.translateDefaultBundle("JnBmedERnbto",
        "The operation timed out.  " + "The operation has exceeded the time "
            + "out limit, though the service or "
            + "daemon may still be processing the request.");

    /**
     * A single literal with no placeholder, so no detail about the failed communication can be
     * inserted into it.
     */
    public static final String ERRMSG_COMM_ERROR = ResourceTranslator.translateDefaultBundle("JnBmedERcomm",
        "A communication error occurred.");

    /**
     * The figure 6 is only part of the message text; this interface enforces no length.
     */
    public static final String ERRORMSG_INVALID_MEDIA_ID_LENGTH = ResourceTranslator.translateDefaultBundle(
        "JnBmedER0015",
        "Media IDs cannot be more than 6 chars.");

    /**
     * Three-paragraph warning whose middle paragraph is just the placeholder {0}, set between
     * blank lines, so whatever the caller passes for the robots appears as its own block.
     * ERRORMSG_ROBOT_WITH_NO_ENABLED_DRIVES2 below holds further text and takes no argument.
     */
    public static final String ERRORMSG_ROBOT_WITH_NO_ENABLED_DRIVES = ResourceTranslator.translateDefaultBundle(
        "JnBadmER0067",
        "Warning. The following robot(s) are enabled but do not have enabled drives configured.\n"
            + "\n"
            + "{0}\n"
            + "\n"
            + "In order to utilize a robot at least one enabled drive must be configured in the robot.\n"
            + "\n"
            + "We recommend configuring and enabling drives for the robots or disabling the robots. If you cannot configure drives in the robots, or choose not to, you may continue with the configuration changes.");

    /**
     * No placeholder and no line breaks; the double space after the parenthesized sentence is part
     * of the literal.
     */
    public static final String ERRORMSG_ROBOT_WITH_NO_ENABLED_DRIVES2 = ResourceTranslator.translateDefaultBundle(
        "JnBadmER0068",
        "However, be aware that in some cases after the changes are saved and the device daemon restarted, the daemon automatically shuts down if invalid devices are discovered (this is not the case for TLH, TLD, TL8, and LMF robots).  Also, attempts to inventory the robot will fail.");

    public static final String ERRORMSG_GLOBAL_DATABASE_HOST_NOT_RESPONDING = ResourceTranslator.translateDefaultBundle(
        "JnBadmER0069",
        "The Enterprise Media Manager Server is not responding.");

    // JnBadmER0070="Please specify a valid Subnet Mask."
    public static final String ERROR_InvalidValueForSubnetMask = ResourceTranslator.translateDefaultBundle(
        "JnBadmER0070",
        "Please specify a valid Subnet Mask.");

    // JnBERsto0003="The storage unit \"{0}\" already exists. Please specify
    // another
    // name."
    public static final String ERROR_Exists_0_Choose_another_name = ResourceTranslator.translateDefaultBundle(
        "JnBERsto0003",
        "The storage unit \"{0}\" already exists. Please specify another name.");

    // JnBconERsdes="Invalid description specified. Please specify a valid
    // description."
    public static final String ERROR_Invalid_Server_Group_desc = ResourceTranslator.translateDefaultBundle(
        "JnBconERsdes",
        "Invalid description specified. Please specify a valid description.");

    /**
     * {0} here is the client; the snapshot messages that follow take two arguments and do not all
     * put them in the same order.
     */
    public static final String ERRORMSG_SNAPSHOT_CACHE_FAILURE_MSG = ResourceTranslator.translateDefaultBundle(
        "JnBss_ER0001",
        "Snapshot cache devices not available from client {0}.");

    /**
     * Argument order here is device then client: {0} is the cache device and {1} the client, the
     * reverse of ERRORMSG_SNAPSHOT_CACHE_NOT_VALID_MSG and the two messages after it. Formatted
     * with c1 and dev1 it reads Unable to validate cache device c1 on client dev1, so callers must
     * not reuse one argument array for both.
     */
    public static final String ERRORMSG_SNAPSHOT_VALIDATE_CACHE_FAILURE_MSG = ResourceTranslator.translateDefaultBundle(
        "JnBss_ER0002",
        "Unable to validate cache device {0} on client {1}.");

    /**
     * {0} is the client and {1} the device, which sits on its own line with four leading spaces
     * between blank lines; the text ends in a question about using the device.
     */
    public static final String ERRORMSG_SNAPSHOT_CACHE_NOT_VALID_MSG = ResourceTranslator.translateDefaultBundle(
        "JnBss_ER0003",
        "This device was not found on client {0}:\n"
            + "\n"
            + "    {1}\n"
            + "\n"
            + "If the device is not created, backups that use it will fail.\n"
            + "\n"
            + "Are you sure you want to use it as a cache device?");

    /**
     * Same layout and argument order as ERRORMSG_SNAPSHOT_CACHE_NOT_VALID_MSG, client first and
     * device second, with a middle paragraph about data loss instead of failed backups.
     */
    public static final String ERRORMSG_SNAPSHOT_CACHE_IN_USE_MSG = ResourceTranslator.translateDefaultBundle(
        "JnBss_ER0004",
        "A conflict with a mounted file system or Veritas Volume Manager device was detected on client {0} for this device:\n"
            + "\n"
            + "    {1}\n"
            + "\n"
            + "If it is used as a cache device, file system or volume data will be destroyed.\n"
            + "\n"
            + "Are you sure you want to use it as a cache device?");

    /**
     * Same argument order again; of the three cache-device questions, this one covers the case
     * where no conflict was detected and warns about raw or unmounted use.
     */
    public static final String ERRORMSG_SNAPSHOT_CACHE_CONFIRM_MSG = ResourceTranslator.translateDefaultBundle(
        "JnBss_ER0005",
        "No conflicts with mounted file systems or Veritas Volume Manager devices were detected on client {0} for this cache device:\n"
            + "\n"
            + "    {1}\n"
            + "\n"
            + "If the device is used as a raw device by an application or contains an unmounted file system, application or file system data will be destroyed.\n"
            + "\n"
            + "Are you sure you want to use it as a cache device?");

    /*
     * CHOOSER HEADINGS
     */
    // JnBadmCH0001="Robot Number"
    public static final String CH_Robot_number = ResourceTranslator.translateDefaultBundle("JnBadmCH0001",
        "Robot Number");
    // JnBadmCH0002="Media Server"
    public static final String CH_Media_Server = ResourceTranslator.translateDefaultBundle("JnBadmCH0002",
        "Media Server");
    // JnBadmCH0003="NDMP Host"
    public static final String CH_NDMP_Host = ResourceTranslator.translateDefaultBundle("JnBadmCH0003", "NDMP Host");
    // JnBadmCH0004="Path"
    public static final String CH_Path = ResourceTranslator.translateDefaultBundle("JnBadmCH0004", "Path");

    /**
     * Its English text is Property, not the word in the field name; refer to it as CH_Attribute,
     * alongside CH_Old_Value and CH_New_Value below.
     */
    public static final String CH_Attribute = ResourceTranslator.translateDefaultBundle("JnBadmCHprop",
        "Property");
    public static final String CH_Old_Value = ResourceTranslator.translateDefaultBundle("JnBadmCHoldV",
        "Old Value");
    public static final String CH_New_Value = ResourceTranslator.translateDefaultBundle("JnBadmCHnewV",
        "New Value");

    public static final String CH_PercentFull = ResourceTranslator.translateDefaultBundle("JnBadmCHpful",
        "% Full");
    /**
     * The colon-ended labels LBc_Availablespace and LBc_Total_Available_Space further down come
     * from separate keys, so changing this heading does not change them.
     */
    public static final String CH_AvailableSpace = ResourceTranslator.translateDefaultBundle("JnBadmCHasgb",
        "Available Space");

    public static final String CH_UsedCapacity = ResourceTranslator.translateDefaultBundle("JnBadmCHusca",
        "Used Capacity");

    /**
     * Count headings; the colon-ended label LBc_Number_Of_Volumes is a separate key with matching
     * words.
     */
    public static final String CH_NumberOfVols = ResourceTranslator.translateDefaultBundle("JnBadmCHnumV",
        "Number of Volumes");
    public static final String CH_NumberOfMediaServers = ResourceTranslator.translateDefaultBundle("JnBadmCHnmms",
        "Number of Media Servers");
    /**
     * Raw Size and Usable Size headings; the labels LBc_Raw_Size and LBc_Usable_Size carry the
     * colon-ended forms under their own keys.
     */
    public static final String CH_Raw_Size = ResourceTranslator.translateDefaultBundle("JnBadmCHrawS",
        "Raw Size");
    public static final String CH_Usable_Size = ResourceTranslator.translateDefaultBundle("JnBadmCHussz",
        "Usable Size");
    public static final String CH_Replication = ResourceTranslator.translateDefaultBundle("JnBadmCHrepl",
        "Replication");
    /**
     * Unlike the LBc_ water-mark labels, these two headings include (%) in their text.
     */
    public static final String CH_Low_Watermark = ResourceTranslator.translateDefaultBundle("JnBadmCHlwmk",
        "Low Watermark (%)");
    public static final String CH_High_Watermark = ResourceTranslator.translateDefaultBundle("JnBadmCHhwmk",
        "High Watermark (%)");
    public static final String CH_Enabled = ResourceTranslator.translateDefaultBundle("JnBadmCHenbl", "Enabled");

    /**
     * Heading pattern where {0} precedes the words Storage Units; formatted with Disk it gives
     * Disk Storage Units.
     */
    public static final String TR_0_Storage_Units = ResourceTranslator.translateDefaultBundle("JnBadmTR0000",
        "{0} Storage Units");
    public static final String TR_Devices = ResourceTranslator.translateDefaultBundle("JnBadmTRdvcs", "Devices");

    public static final String TR_MassStorageDevices = ResourceTranslator.translateDefaultBundle("JnBadmTRmsds",
        "Mass Storage Devices");
    public static final String TR_NetworkAdapters = ResourceTranslator.translateDefaultBundle("JnBadmTRnwad",
        "Network Adapters");

    /*
     * CHOOSER DIALOG TITLES
     */

    public static final String DG_NEW_STO_UNIT = ResourceTranslator.translateDefaultBundle("JnBadmDG0001",
        "Add a New Storage Unit");

    // JnBDSDlgSS01="Attributes of the selected domain"
    public static final String DG_DomainSettingsTitle = ResourceTranslator.translateDefaultBundle(
        "JnBDSDlgSS01",
        "Attributes of the selected domain");
    // JnBDSDlgSS02="Invalid Entry"
    public static final String DG_InvalidEntry = ResourceTranslator.translateDefaultBundle("JnBDSDlgSS02",
        "Invalid Entry");
    public static final String DG_Warning = ResourceTranslator.translateDefaultBundle("JnBconDG0008", "Warning");
    public static final String DG_Add_Media_Server = ResourceTranslator.translateDefaultBundle("JnBadmDGaMeS",
        "Add Media Server");
    public static final String DG_Save_Debug_Properties = ResourceTranslator.translateDefaultBundle("JnBadmDGSaDb",
        "Save debug properties");
    /**
     * {0} sits inside literal square brackets, which MessageFormat does not treat specially;
     * formatted with policyA it ends being used by a policy [policyA].
     */
    public static final String DG_Error_In_Removing_BackupHostPool = ResourceTranslator.translateDefaultBundle(
        "JnBadmDGRbhp",
        "The backup host pool cannot be removed as it is currently being used by a policy [{0}]");
    /**
     * Message for an empty host selection, as opposed to DG_Error_Backup_Host_Pool_Empty_Name
     * below for an empty pool name.
     */
    public static final String DG_Error_Backup_Host_List_Empty = ResourceTranslator.translateDefaultBundle(
        "JnBadmDGBhle",
        "You must select at least one backup host");
    public static final String DG_Error_Backup_Host_Pool_Empty_Name = ResourceTranslator.translateDefaultBundle(
        "JnBadmDGBken",
        "You must specify backup host pool name.");
    /**
     * Lists naming rules on separate lines joined at compile time, with no newline after the last;
     * the rules, including the 50-character figure, exist only as text and are not checked
     * anywhere in this interface.
     */
    public static final String DG_Error_Invalid_Backup_Host_Pool_Name = ResourceTranslator.translateDefaultBundle(
        "JnBadmDGBHIn",
        "Backup host pool name contains invalid characters.\n"
            + "Name must not contain blank space in it.\n"
            + "Name must start with a character\n"
            + "Name must not exceed length of 50 characters\n"
            + "Only characters, underscore and digits are allowed");

    public static final String LB_Properties_server = ResourceTranslator.translateDefaultBundle(
        "JnBstoLBPG01",
        "Properties and Server Selection");

    /**
     * First of four list-transfer button texts: the Add pair puts > after the words and the Remove
     * pair puts < before them, each with its own letter after the bar (D, A, E, R).
     */
    public static final String BT_RightDblArrow = ResourceTranslator.translateDefaultBundle("JjJBT_____>>",
        "Add All >|D");
    public static final String BT_RightSglArrow = ResourceTranslator.translateDefaultBundle("JjJBT______>",
        "Add >|A");
    public static final String BT_LeftDblArrow = ResourceTranslator.translateDefaultBundle("JjJBT_____<<",
        "< Remove All|E");
    public static final String BT_LeftSglArrow = ResourceTranslator.translateDefaultBundle("JjJBT______<",
        "< Remove|R");

    /**
     * Because the value comes from translateDefaultBundle, any comparison of stored data with this
     * field compares against the returned text rather than a fixed literal.
     */
    public static final String MEDIA_NONE_TEXT = ResourceTranslator.translateDefaultBundle("JnBcon__None",
        "None");

    /**
     * Labels for four storage unit group types, told apart only by the digit at the end of each
     * field name; the digit is not passed anywhere and appears only in the name.
     */
    public static final String LB_Storage_Unit_Group_Type_1 = ResourceTranslator.translateDefaultBundle(
        "JnBstoLB0011",
        "Prioritized");
    public static final String LB_Storage_Unit_Group_Type_2 = ResourceTranslator.translateDefaultBundle(
        "JnBstoLB0012",
        "Failover");

    public static final String LB_Storage_Unit_Group_Type_3 = ResourceTranslator.translateDefaultBundle(
        "JnBstoLB0013",
        "Round Robin");

    public static final String LB_Storage_Unit_Group_Type_4 = ResourceTranslator.translateDefaultBundle(
        "JnBstoLB0003",
        "Media Server Load Balancing");

    /**
     * The angle brackets are part of the string itself, as in LB_All_Disk_Types further down.
     */
    public static final String ST_MULTIPLE = ResourceTranslator.translateDefaultBundle("JnBvltST0036",
        "<Multiple>");

    /**
     * Lower-case counterpart of LBc_Disk_Type; the two pass different keys and texts (Disk type:
     * and Disk Type:), so one cannot stand in for the other without changing what is displayed.
     */
    public static final String LBc_disk_type = ResourceTranslator.translateDefaultBundle("JnBstuL.0000",
        "Disk type:");
    /**
     * Directory and volume variants of the same label, differing only in the last noun; each has
     * its own key.
     */
    public static final String LBc_Absolute_pathname_to_directory = ResourceTranslator.translateDefaultBundle(
        "JnBstuL.0001",
        "Absolute pathname to directory:");
    public static final String LBc_Absolute_pathname_to_volume = ResourceTranslator.translateDefaultBundle(
        "JnBstuL.0002",
        "Absolute pathname to volume:");
    public static final String LBc_Storage_unit_type = ResourceTranslator.translateDefaultBundle("JnBstuL.0003",
        "Storage unit type:");
    public static final String LBc_Robot_type = ResourceTranslator.translateDefaultBundle("JnBstuL.0004",
        "Robot type:");
    public static final String LBc_Drive_density = ResourceTranslator.translateDefaultBundle("JnBstuL.0005",
        "Density:");
    /**
     * The field name mentions a maximum fragment size while its English text reads Reduce fragment
     * size to:, and LBc_fragment_size_to below has the opposite pairing; pick by the text needed
     * rather than by the field name.
     */
    public static final String LBc_Maximum_fragment_size = ResourceTranslator.translateDefaultBundle(
        "JnBstuL.0006",
        "Reduce fragment size to:");
    public static final String LBc_Robot_number = ResourceTranslator.translateDefaultBundle("JnBstuL.0007",
        "Robot number:");
    public static final String LBc_Maximum_concurrent_jobs = ResourceTranslator.translateDefaultBundle(
        "JnBstuL.PD08",
        "Maximum concurrent jobs:");
    /**
     * Its text limits the count to write drives, unlike LBc_Maximum_concurrent_jobs just above,
     * which counts jobs.
     */
    public static final String LBc_Maximum_concurrent_drives = ResourceTranslator.translateDefaultBundle(
        "JnBstuL.0010",
        "Maximum concurrent write drives:");
    public static final String LBc_Max_multiplexing_per_drive = ResourceTranslator.translateDefaultBundle(
        "JnBstuL.0011",
        "Maximum multiplexing per drive:");
    public static final String LBc_Storage_unit_name = ResourceTranslator.translateDefaultBundle(
        "JnBstuL.0012",
        "Storage unit name:");

    // JnBstuL.0014="Maximum fragment size:"
    public static final String LBc_fragment_size_to = ResourceTranslator.translateDefaultBundle("JnBstuL.0014",
        "Maximum fragment size:");

    public static final String LBc_Storage_device = ResourceTranslator.translateDefaultBundle("JnBstuL.0020",
        "Storage Device:");
    public static final String LBc_NDMP_Host = ResourceTranslator.translateDefaultBundle("JnBstuL.0024",
        "NDMP host:");
    /**
     * Usable Size: and Raw Size: use a capital S, whereas LBc_Rawsize and LBc_Availablespace below
     * use lower case; the two sets come from separate keys.
     */
    public static final String LBc_Usable_Size = ResourceTranslator.translateDefaultBundle("JnBadmL.ussz",
        "Usable Size:");
    public static final String LBc_Raw_Size = ResourceTranslator.translateDefaultBundle("JnBadmL.rwsz",
        "Raw Size:");
    public static final String LBc_Total_Available_Space = ResourceTranslator.translateDefaultBundle(
        "JnBadmL.avsp",
        "Total available space:");
    public static final String LBc_Target_Replication = ResourceTranslator.translateDefaultBundle(
        "JnBadmL.trrp",
        "Targeted replication:");

    /**
     * Lower-case form of available space; LBc_Total_Available_Space above carries a different
     * wording under its own key.
     */
    public static final String LBc_Availablespace = ResourceTranslator.translateDefaultBundle("JnBadmL.avls",
        "Available space:");
    public static final String LBc_Rawsize = ResourceTranslator.translateDefaultBundle("JnBadmL.rawz",
        "Raw size:");
    public static final String LBc_Number_Of_Volumes = ResourceTranslator.translateDefaultBundle("JnBadmL.numV",
        "Number of Volumes:");
    public static final String LBc_Comments = ResourceTranslator.translateDefaultBundle("JnBadmL.comm",
        "Comments:");


    public static final String LBc_Path = ResourceTranslator.translateDefaultBundle("JnBstuL.0025", "Path:");
    public static final String LBc_Volume = ResourceTranslator.translateDefaultBundle("JnBstuL.0026", "Volume:");

    /**
     * These labels end in colons without bar suffixes, unlike LB_Worm_Capable and LB_Use_Worm
     * earlier, which end in |M and |R.
     */
    public static final String LBc_Worm_Capable = ResourceTranslator.translateDefaultBundle("JnBadmL.woca",
        "WORM capable:");

    /**
     * Minimum and maximum lock duration labels are separate fields; the duration values themselves
     * are not defined here.
     */
    public static final String LBc_Worm_Lock_Min = ResourceTranslator.translateDefaultBundle("JnBadmL.lomi",
        "Lock minimum duration:");

    public static final String LBc_Worm_Lock_Max = ResourceTranslator.translateDefaultBundle("JnBadmL.loma",
        "Lock maximum duration:");

    public static final String LB_On_demand_only = ResourceTranslator.translateDefaultBundle("JnBstoLBPG00",
        "On demand only");
    /**
     * Single joined word in the English text; the other disk-type labels nearby also carry
     * one-word names, each from its own key.
     */
    public static final String LB_Basic_disk_type = ResourceTranslator.translateDefaultBundle("JnBstoLBPG02",
        "BasicDisk");

    public static final String LB_Puredisk_disk_type = ResourceTranslator.translateDefaultBundle(
        "JnBstoLBPGPD",
        "PureDisk");

    public static final String LB_Array_Disk_Type = ResourceTranslator.translateDefaultBundle("JnBstoLBPG10",
        "SharedDisk");

    /**
     * The field without the _Type suffix carries the text DiskPool, while LB_OpenStorage_Type
     * below carries its namesake word; choose by the text needed.
     */
    public static final String LB_OpenStorage = ResourceTranslator.translateDefaultBundle("JnBstoLBOsSu",
        "DiskPool");

    public static final String LB_OpenStorage_Type = ResourceTranslator.translateDefaultBundle("JnBstoLBOsdt",
        "OpenStorage");

    public static final String LB_Any_Media_Server = ResourceTranslator.translateDefaultBundle("JnBstoLBPG11",
        "Use any available media server|U");
    public static final String LB_Only_Media_Server = ResourceTranslator.translateDefaultBundle("JnBstoLBPG12",
        "Only use the following media servers|I");
    /**
     * One literal holding two sentences separated by two spaces, with no placeholder.
     */
    public static final String LB_staging_data = ResourceTranslator.translateDefaultBundle("JnBstoLBPG05",
        "Enable Temporary Staging Area.  Copy the data to its final destination according to its staging schedule.");

    public static final String LB_Properties = ResourceTranslator.translateDefaultBundle("JnBstoLBPG06",
        "Properties");
    public static final String LB_Change_SU_properties = ResourceTranslator.translateDefaultBundle(
        "JnBstoLBPG07",
        "Change Storage Unit Properties");
    public static final String LB_Block_Sharing = ResourceTranslator.translateDefaultBundle("JnBstoLBPG08",
        "Enable Block Sharing");
    public static final String LB_FS_Export = ResourceTranslator.translateDefaultBundle("JnBstoLBPG09",
        "File System Export");

    public static final String LB_CustomBrokerPort = ResourceTranslator.translateDefaultBundle("JnBdomsLB005",
        "Customize port of the broker|S");
    /**
     * Each authentication-mechanism name below has its own key; LB_WindowsCaps is a separate
     * upper-case value from LB_Windows declared earlier, and the two are not interchangeable.
     */
    public static final String LB_NIS = ResourceTranslator.translateDefaultBundle("JnBdomsLB006", "NIS");
    public static final String LB_NISPlus = ResourceTranslator.translateDefaultBundle("JnBdomsLB007", "NIS+");
    public static final String LB_Passwd = ResourceTranslator.translateDefaultBundle("JnBdomsLB008", "PASSWD");
    public static final String LB_VxPD = ResourceTranslator.translateDefaultBundle("JnBdomsLB009", "VXPD");
    public static final String LB_WindowsCaps = ResourceTranslator.translateDefaultBundle("JnBdomsLB010",
        "WINDOWS");
    public static final String LB_LDAP = ResourceTranslator.translateDefaultBundle("JnBdomsLB013", "LDAP");
    public static final String LB_Root_Directory_OK = ResourceTranslator.translateDefaultBundle("JnBdomsLB012",
        "This directory can exist on the root file system or system disk.");

    // JnBdevLBmedS="Media Servers"
    public static final String LB_Media_Servers = ResourceTranslator.translateDefaultBundle("JnBdevLBmedS",
        "Media Servers");

    public static final String LB_CTS_Wizard_Password = ResourceTranslator.translateDefaultBundle(
        "JnBctsLB0016",
        "Password:|P");
    public static final String LB_User_Name = ResourceTranslator.translateDefaultBundle("JnBctsLB0074",
        "User name:|U");
    public static final String LB_SelectDGFromList = ResourceTranslator.translateDefaultBundle("JnBadmL.sfms",
        "Select from the following available media servers:|S");
    public static final String LB_All_Disk_Types = ResourceTranslator.translateDefaultBundle("JnBadmLB_AlD",
        "<All Disk Types>");

    /**
     * Although the field name starts with LBc_, the text View Properties|V has no colon;
     * BTw_Properties and LB_Properties are separate keys with similar words.
     */
    public static final String LBc_Properties = ResourceTranslator.translateDefaultBundle("JnBstoLBPG13",
        "View Properties|V");
    public static final String LB_Print_Try_Logs = ResourceTranslator.translateDefaultBundle("JnBadmLBPrTr",
        "Enable job try logs");
    public static final String LB_Print_Commands = ResourceTranslator.translateDefaultBundle("JnBadmLBPrCm",
        "Enable command logs");
    public static final String LB_Print_Commands_Lines = ResourceTranslator.translateDefaultBundle(
        "JnBadmLBPrCl",
        "Enable command-line logs");
    public static final String LB_Print_Time_Stamp = ResourceTranslator.translateDefaultBundle("JnBadmLBPrTm",
        "Add date and timestamp to logs");
    /**
     * The field name mentions a debug mask but its text is Verbosity:; LB_VERBOSE_MAX supplies the
     * text for the top level.
     */
    public static final String LB_Debug_Mask = ResourceTranslator.translateDefaultBundle("JnBadmLBPrDb",
        "Verbosity:");
    /**
     * The digit 5 is only part of the text; nothing in this interface ties it to a numeric
     * setting.
     */
    public static final String LB_VERBOSE_MAX = ResourceTranslator.translateDefaultBundle("JnBconLBVerM",
        "5 (maximum)");

    /**
     * The space before |P is part of the string, so this value differs from LB_Properties and
     * LBc_Properties even apart from the suffix.
     */
    public static final String BTw_Properties = ResourceTranslator.translateDefaultBundle("JjJBT_Prop00",
        "Properties |P");

    /**
     * Button texts with suffix letters I, R and U for this and the next two fields.
     */
    public static final String BT_Start_Inventory = ResourceTranslator.translateDefaultBundle("JnBadmBTstIn",
        "Start Inventory|I");
    public static final String BT_Clear_Results = ResourceTranslator.translateDefaultBundle("JnBadmBTclrR",
        "Clear Results|R");
    public static final String BT_Update_Configuration = ResourceTranslator.translateDefaultBundle(
        "JnBadmBTupdC",
        "Update Configuration|U");

    /*
     * ============================================================= Devices
     * Hosts
     * =============================================================
     */

    public static final String STATE_ACTIVE = ResourceTranslator.translateDefaultBundle("JnBdevLBacti",
        "Active");
    /**
     * Pairs with STATE_ACTIVE above; neither value is compared or tested in this interface.
     */
    public static final String STATE_INACTIVE = ResourceTranslator.translateDefaultBundle("JnBdevLBinac",
        "Inactive");

    public static final String TYPE_MEDIASHARING = ResourceTranslator.translateDefaultBundle("JnBdevLBmesh",
        "Media Sharing");
    public static final String TYPE_NOM = ResourceTranslator.translateDefaultBundle("JnBdevLB_nom", "NOM");
    public static final String TYPE_AltServerRestore = ResourceTranslator.translateDefaultBundle("JnBdevLBalse",
        "Alternate Restore");
    public static final String TYPE_HAAPPLIANCE = ResourceTranslator.translateDefaultBundle("JnBdevLBappl",
        "HA Appliance");

    /**
     * Server type names; these are separate from the ST_ values further down even where the words
     * overlap, such as Media here and ST_Media.
     */
    public static final String SERVER_TYPE_MEDIA = ResourceTranslator.translateDefaultBundle("JnBdevLBtyme",
        "Media");
    public static final String SERVER_TYPE_NDMP = ResourceTranslator.translateDefaultBundle("JnBdevLBtynd",
        "NDMP");
    public static final String SERVER_TYPE_MASTER = ResourceTranslator.translateDefaultBundle("JnBdevLBtyms",
        "Master");
    public static final String SERVER_TYPE_CLUSTER = ResourceTranslator.translateDefaultBundle("JnBdevLBtycl",
        "Cluster");

    public static final String SERVER_TYPE_CLIENT = ResourceTranslator.translateDefaultBundle("JnBdevLBtylt",
        "Client");
    public static final String SERVER_TYPE_APPLIANCE = ResourceTranslator.translateDefaultBundle("JnBdevLBtyap",
        "Appliance");

    /*
     * states/substates
     */

    // JnBadmST0001="Unknown"
    public static final String ST_Unknown = ResourceTranslator.translateDefaultBundle("JnBadmST0001", "Unknown");
    // JnBadmST0002="Configure"
    public static final String ST_Configure = ResourceTranslator.translateDefaultBundle("JnBadmST0002",
        "Configure");
    // JnBadmST0003="Operate"
    public static final String ST_Operate = ResourceTranslator.translateDefaultBundle("JnBadmST0003", "Operate");
    // JnBadmST0004="Browse"
    public static final String ST_Browse = ResourceTranslator.translateDefaultBundle("JnBadmST0004", "Browse");
    // JnBadmST0005="Select"
    public static final String ST_Select = ResourceTranslator.translateDefaultBundle("JnBadmST0005", "Select");
    // JnBadmST0006="Activate"
    public static final String ST_Activate = ResourceTranslator.translateDefaultBundle("JnBadmST0006", "Activate");
    // JnBadmST0007="Deactivate"
    public static final String ST_Deactivate = ResourceTranslator.translateDefaultBundle("JnBadmST0007",
        "Deactivate");
    // JnBadmST0008="Restart"
    public static final String ST_Restart = ResourceTranslator.translateDefaultBundle("JnBadmST0008", "Restart");
    // JnBadmST0009="Suspend"
    public static final String ST_Suspend = ResourceTranslator.translateDefaultBundle("JnBadmST0009", "Suspend");
    // JnBadmST0010="Resume"
    public static final String ST_Resume = ResourceTranslator.translateDefaultBundle("JnBadmST0010", "Resume");
    // JnBadmST0011="Cancel"
    public static final String ST_Cancel = ResourceTranslator.translateDefaultBundle("JnBadmST0011", "Cancel");
    // JnBadmST0012="Reset"
    public static final String ST_Reset = ResourceTranslator.translateDefaultBundle("JnBadmST0012", "Reset");
    // JnBadmST0013="Verify"
    public static final String ST_Verify = ResourceTranslator.translateDefaultBundle("JnBadmST0013", "Verify");
    // JnBadmST0014="Duplicate"
    public static final String ST_Duplicate = ResourceTranslator.translateDefaultBundle("JnBadmST0014",
        "Duplicate");
    // JnBadmST0015="Import"
    public static final String ST_Import = ResourceTranslator.translateDefaultBundle("JnBadmST0015", "Import");
    // JnBadmST0016="Export"
    public static final String ST_Export = ResourceTranslator.translateDefaultBundle("JnBadmST0016", "Export");
    // JnBadmST0017="Set Primary Copy"
    public static final String ST_Set_Primary_Copy = ResourceTranslator.translateDefaultBundle("JnBadmST0017",
        "Set Primary Copy");
    // JnBadmST0018="Update Bar codes"
    public static final String ST_Update_Bar_Codes = ResourceTranslator.translateDefaultBundle("JnBadmST0018",
        "Update Bar codes");
    // JnBadmST0019="Eject"
    public static final String ST_Eject = ResourceTranslator.translateDefaultBundle("JnBadmST0019", "Eject");
    // JnBadmST0020="Move"
    public static final String ST_Move = ResourceTranslator.translateDefaultBundle("JnBadmST0020", "Move");
    // JnBadmST0021="Inventory"
    public static final String ST_Inventory = ResourceTranslator.translateDefaultBundle("JnBadmST0021",
        "Inventory");
    // JnBadmST0022="Synchronize"
    public static final String ST_Synchronize = ResourceTranslator.translateDefaultBundle("JnBadmST0022",
        "Synchronize");
    // JnBadmST0023="Backup"
    public static final String ST_Backup = ResourceTranslator.translateDefaultBundle("JnBadmST0023", "Backup");
    // JnBadmST0024="Restore"
    public static final String ST_Restore = ResourceTranslator.translateDefaultBundle("JnBadmST0024", "Restore");
    // JnBadmST0026="Alternate Client"
    public static final String ST_AltClient = ResourceTranslator.translateDefaultBundle("JnBadmST0026",
        "Alternate Client");
    // JnBadmST0027="Alternate Server"
    public static final String ST_AltServer = ResourceTranslator.translateDefaultBundle("JnBadmST0027",
        "Alternate Server");
    // JnBadmST0028="Assign"
    public static final String ST_Assign = ResourceTranslator.translateDefaultBundle("JnBadmST0028", "Assign");
    // JnBadmST0029="Read"
    public static final String ST_Read = ResourceTranslator.translateDefaultBundle("JnBadmST0029", "Read");
    // JnBadmST0030="Media"
    public static final String ST_Media = ResourceTranslator.translateDefaultBundle("JnBadmST0030", "Media");
    // JnBadmST0031="Report"
    public static final String ST_Report = ResourceTranslator.translateDefaultBundle("JnBadmST0031", "Report");
    // JnBadmST0032="CyviRa Catalog"
    public static final String ST_NBU_Catalog = ResourceTranslator.translateDefaultBundle("JnBadmST0032",
        "CyviRa Catalog");
    // JnBadmST0033="Storage Unit Group"
    public static final String ST_Storage_Unit_Group = ResourceTranslator.translateDefaultBundle("JnBadmST0033",
        "Storage Unit Group");
    // JnBadmST0034="Backup and Restore"
    public static final String ST_BU_and_Restore = ResourceTranslator.translateDefaultBundle("JnBadmST0034",
        "Backup and Restore");
    // JnBadmST0035="Job"
    public static final String ST_Job = ResourceTranslator.translateDefaultBundle("JnBadmST0035", "Job");
    // JnBadmST0036="Service"
    public static final String ST_Service = ResourceTranslator.translateDefaultBundle("JnBadmST0036", "Service");
    // JnBadmST0037="Host Properties"
    public static final String ST_Host_Properties = ResourceTranslator.translateDefaultBundle("JnBadmST0037",
        "Host Properties");
    // JnBadmST0038="License"
    public static final String ST_License = ResourceTranslator.translateDefaultBundle("JnBadmST0038", "License");
    // JnBadmST0039="Policy Group"
    public static final String ST_Policy_Group = ResourceTranslator.translateDefaultBundle("JnBadmST0039",
        "Policy Group");
    // JnBadmST0040="Disk"
    public static final String ST_Disk_su_type = ResourceTranslator.translateDefaultBundle("JnBadmST0040",
        "Disk");
    // JnBadmST0041="Disk Staging"
    public static final String ST_Disk_staging_su_type = ResourceTranslator.translateDefaultBundle("JnBadmST0041",
        "Disk Staging");
    // JnBadmST0042="Media Manager"
    public static final String ST_Media_manager_su_type = ResourceTranslator.translateDefaultBundle(
        "JnBadmST0042",
        "Media Manager");
    // JnBadmST0043="NDMP"
    public static final String ST_NDMP_su_type = ResourceTranslator.translateDefaultBundle("JnBadmST0043",
        "NDMP");
    // JnBadmST0044="Fastrax"
    public static final String ST_Fastrax_su_type = ResourceTranslator.translateDefaultBundle("JnBadmST0044",
        "Fastrax");
    // JnBadmST0045="Access Control"
    public static final String ST_AccessCtrl = ResourceTranslator.translateDefaultBundle("JnBadmST0045",
        "Access Control");
    // JnBadmST0046="Authentication Domains"
    public static final String ST_AuthDomain = ResourceTranslator.translateDefaultBundle("JnBadmST0046",
        "Authentication Domains");
    // JnBadmST0047="Authorization Service"
    public static final String ST_AuthService = ResourceTranslator.translateDefaultBundle("JnBadmST0047",
        "Authorization Service");

    // JnBadmST0048="Mount"
    public static final String ST_Mount = ResourceTranslator.translateDefaultBundle("JnBadmST0048", "Mount");
    // JnBadmST0049="Unmount"
    public static final String ST_Unmount = ResourceTranslator.translateDefaultBundle("JnBadmST0049",
        "Unmount");
    // JnBadmST0050="Modify"
    public static final String ST_Modify = ResourceTranslator.translateDefaultBundle("JnBadmST0050", "Modify");
    // JnBadmST0051="Modify SAN configuration"
    public static final String ST_ModifySanConf = ResourceTranslator.translateDefaultBundle("JnBadmST0051",
        "Modify SAN configuration");
    // JnBadmST0052="Discover"
    public static final String ST_Discover = ResourceTranslator.translateDefaultBundle("JnBadmST0052",
        "Discover");

    // JnBadmST0053="Run Sessions"
    public static final String ST_RunSessions = ResourceTranslator.translateDefaultBundle("JnBadmST0053",
        "Run Sessions");
    // JnBadmST0054="Run Reports"
    public static final String ST_RunReports = ResourceTranslator.translateDefaultBundle("JnBadmST0054",
        "Run Reports");
    // JnBadmST0055="Manage Containers"
    public static final String ST_ManageContainers = ResourceTranslator.translateDefaultBundle("JnBadmST0055",
        "Manage Containers");

    // JnBadmST0056="Vault"
    public static final String ST_Vault = ResourceTranslator.translateDefaultBundle("JnBadmST0056", "Vault");
    // JnBadmST0057="Server Group"
    public static final String ST_Server_Group = ResourceTranslator.translateDefaultBundle("JnBadmST0057",
        "Server Group");
    // JnBadmST0058="Disk Pool"
    public static final String ST_Disk_Group = ResourceTranslator.translateDefaultBundle("JnBadmST0058",
        "Disk Pool");

    // JnBadmST0059="FT Server"
    public static final String ST_FAT_Server = ResourceTranslator.translateDefaultBundle("JnBadmST0059",
        "FT Server");
    // JnBadmST0060="FT Client"
    public static final String ST_FAT_Client = ResourceTranslator.translateDefaultBundle("JnBadmST0060",
        "FT Client");

    // JnBadmSTSecu="Security"
    public static final String ST_Security = ResourceTranslator.translateDefaultBundle("JnBadmSTSecu",
        "Security");
    // JnBadmST_KMS="KMS"
    public static final String ST_KMS = ResourceTranslator.translateDefaultBundle("JnBadmST_KMS", "KMS");

    // JnBadmSTStDn="Down"
    public static final String ST_Down = ResourceTranslator.translateDefaultBundle("JnBadmSTStDn", "Down");
    // JnBadmSTStUp="Up"
    public static final String ST_Up = ResourceTranslator.translateDefaultBundle("JnBadmSTStUp", "Up");

    // JnBadmST0061="Configure Security"
    public static final String ST_ConfigSecurity = ResourceTranslator.translateDefaultBundle("JnBadmST0061",
        "Configure Security");
    // JnBadmSTcfup="Configuration updated successfully."
    public static final String ST_Config_Updated_Successfully = ResourceTranslator.translateDefaultBundle(
        "JnBadmSTcfup",
        "Configuration updated successfully.");
    // JnBadmSTRewr="Read/Write"
    public static final String ST_ReadWrite = ResourceTranslator.translateDefaultBundle("JnBadmSTRewr",
        "Read/Write");
    // JnBadmSTReon="Read-only"
    public static final String ST_ReadOnly = ResourceTranslator.translateDefaultBundle("JnBadmSTReon",
        "Read-only");

    public static final String ST_Rows = ResourceTranslator.translateDefaultBundle("JnBadmSTRows", "Rows");
    /**
     * Filestream, along with ST_Rows above and ST_MemoryOptimized below, comes from its own key;
     * none share a value.
     */
    public static final String ST_Filestream = ResourceTranslator.translateDefaultBundle("JnBadmSTFist",
        "Filestream");
    // JnBadmSTmeop="Memory-optimized"
    public static final String ST_MemoryOptimized = ResourceTranslator.translateDefaultBundle("JnBadmSTmeop",
        "Memory-optimized");

    public static final String ST_LAN = ResourceTranslator.translateDefaultBundle("JnBadmST_lan", "LAN");
    /**
     * ST_FibreTransport and ST_FT are separate long and short forms with their own keys;
     * ST_FAT_Server and ST_FAT_Client earlier also use the short form in their text.
     */
    public static final String ST_FibreTransport = ResourceTranslator.translateDefaultBundle("JnBadmSTfibt",
        "Fibre Transport");
    public static final String ST_FT = ResourceTranslator.translateDefaultBundle("JnBadmST__ft", "FT");
    // JnBdevGs1017="vrts/nbu/images/Activate_16.gif"
    public static final java.lang.String GFs_activate = ResourceTranslator.translateDefaultBundle(
        "JnBdevGs1017",
        "vrts/nbu/images/Activate_16.gif");
    // JnBdevGs1018="vrts/nbu/images/Deactivate_16.gif"
    public static final java.lang.String GFs_deactivate = ResourceTranslator.translateDefaultBundle(
        "JnBdevGs1018",
        "vrts/nbu/images/Deactivate_16.gif");

    /**
     * Built from GFs_activate after that field is set; Java rejects a field initializer that names
     * a later field by simple name, so this line must stay below the path it reads. The URL
     * follows the path string returned by translateDefaultBundle, not necessarily the English
     * default.
     */
    public static final URL URL_GFs_ACTIVATE = SharedUtil.getURL(GFs_activate);
    /**
     * Same pattern as the line above, written with the fully qualified class name; it calls the
     * same SharedUtil that the import brings in.
     */
    public static final URL URL_GFs_DEACTIVATE = vrts.shared.utilities.SharedUtil.getURL(GFs_deactivate);

    /**
     * The three RB_RNL_ options carry suffix letters L, R and P, one per field.
     */
    public static final String RB_RNL_Allowed = ResourceTranslator.translateDefaultBundle("JnBRBAllowed",
        "Allowed|L");
    public static final String RB_RNL_Restricted = ResourceTranslator.translateDefaultBundle("JnBRBRstrctd",
        "Restricted|R");
    public static final String RB_RNL_Prohibited = ResourceTranslator.translateDefaultBundle("JnBRBProhbtd",
        "Prohibited|P");

    // JnBadmSTnwad="Network Adapter"
    public static final String ST_NetworkAdapter = ResourceTranslator.translateDefaultBundle("JnBadmSTnwad",
        "Network Adapter");

    // JnBadmSTmsct="Mass Storage Controller"
    public static final String ST_MassStorageController = ResourceTranslator.translateDefaultBundle(
        "JnBadmSTmsct",
        "Mass Storage Controller");

    /**
     * Image path strings go through translateDefaultBundle like the text, so each GF_ value, and
     * the URL derived from it, depends on what that call returns for its key.
     */
    public static final String GF_ConnectFailure = ResourceTranslator.translateDefaultBundle("JnBadmGF0000",
        "vrts/nbu/images/srv-failures.gif");
    /**
     * Computed once during interface initialization from the GF_ string just above it; both fields
     * are final, so neither can be changed afterwards.
     */
    public static final URL URL_GF_ConnectFailure = vrts.shared.utilities.SharedUtil.getURL(GF_ConnectFailure);

    public static final String GF_Connected = ResourceTranslator.translateDefaultBundle("JnBadmGF0001",
        "vrts/nbu/images/srv-connecteds.gif");
    /**
     * Derived from GF_Connected the same way; keep it below that field for the same ordering
     * reason as URL_GFs_ACTIVATE.
     */
    public static final URL URL_GF_Connected = vrts.shared.utilities.SharedUtil.getURL(GF_Connected);

    public static final String GF_Checkmark = ResourceTranslator.translateDefaultBundle("JnBadmGF0010",
        "vrts/nbu/images/checkmarks.gif");
    /**
     * Derived from GF_Checkmark, declared immediately above; GF_Green_Checkmark further down is a
     * separate path and URL.
     */
    public static final URL URL_GF_Checkmark = vrts.shared.utilities.SharedUtil.getURL(GF_Checkmark);

    public static final String GF_fat_usage_preference = ResourceTranslator.translateDefaultBundle(
        "JnBadmGF0011",
        "vrts/nbu/images/FatPipePreferences_gif_16x16.gif");
    /**
     * Uses the path from the two-argument call above, which spans three lines but is still one
     * initializer.
     */
    public static final URL URL_GF_fat_usage_preference = vrts.shared.utilities.SharedUtil.getURL(GF_fat_usage_preference);

    // JnBadmGF0012="vrts/nbu/images/greencheckmark.gif"
    public static final String GF_Green_Checkmark = ResourceTranslator.translateDefaultBundle("JnBadmGF0012",
        "vrts/nbu/images/greencheckmark.gif");
    /**
     * Derived from GF_Green_Checkmark, which is distinct from GF_Checkmark and its URL.
     */
    public static final URL URL_GF_Green_Checkmark = vrts.shared.utilities.SharedUtil.getURL(GF_Green_Checkmark);

    // JnBadmJobPr1="Change Job Priority"
    public static final String LB_ChangeJobPriority = ResourceTranslator.translateDefaultBundle("JnBadmJobPr1",
        "Change Job Priority");
    // JnBadmJobPr2="Select one of the following options to change the job
    // priority for selected jobs:"
    public static final String LB_InfoLabel = ResourceTranslator.translateDefaultBundle("JnBadmJobPr2",
        "Select one of the following options to change the job priority for selected jobs:");
    // JnBadmJobPr3="Set the job priority to|S"
    public static final String LB_SetPriorityTo = ResourceTranslator.translateDefaultBundle("JnBadmJobPr3",
        "Set the job priority to|S");
    // JnBadmJobPr4="Increment the job priority by|I"
    public static final String LB_IncrPriorityBy = ResourceTranslator.translateDefaultBundle("JnBadmJobPr4",
        "Increment the job priority by|I");
    // JnBadmJobPr5="Decrement the job priority by|D"
    public static final String LB_DecrPriorityBy = ResourceTranslator.translateDefaultBundle("JnBadmJobPr5",
        "Decrement the job priority by|D");

    /**
     * LB_Off and LB_On have no suffix, while LB_Off1 and LB_On1 carry |F and |O; all four come
     * from separate keys.
     */
    public static final String LB_Off = ResourceTranslator.translateDefaultBundle("JnBconLBOff_", "Off");
    public static final String LB_On = ResourceTranslator.translateDefaultBundle("JnBconLBOn__", "On");
    public static final String LB_Off1 = ResourceTranslator.translateDefaultBundle("JnBconLBOff1", "Off|F");
    public static final String LB_On1 = ResourceTranslator.translateDefaultBundle("JnBconLBOn01", "On|O");

    // JnBstsIRNote="Respective conflicts appearing due to the change in storage
    // lifecycle policy configuration are shown for each impacted policy."
    public static final String LB_Impact_Report_Note = ResourceTranslator.translateDefaultBundle(
        "JnBstsIRNote",
        "Respective conflicts appearing due to the change in storage lifecycle policy configuration are shown for each impacted policy.");
    // JnBstsIRTitl="Policy Validation Report"
    public static final String LB_Impact_Report_Title = ResourceTranslator.translateDefaultBundle(
        "JnBstsIRTitl",
        "Policy Validation Report");

    public static final String GF_Create_Group_Instances = ResourceTranslator.translateDefaultBundle(
        "JnBappCH0189",
        "vrts/nbu/images/group-of-instance-groups.gif");
    /**
     * Its name lacks the GF infix used by its siblings, but it is built the same way from the path
     * field directly above.
     */
    public static final URL URL_Create_Group_Instances = vrts.shared.utilities.SharedUtil.getURL(GF_Create_Group_Instances);

    /**
     * New constants can be added after this one as long as any URL field stays below the path
     * field it reads.
     */
    public static final String LB_Lock_Screen_Login_text = ResourceTranslator.translateDefaultBundle(
        "JnBlLoginTxt",
        "The console is locked, please login again to access your current session.");
}
