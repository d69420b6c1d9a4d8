/*
 * Holds the fixed user-facing texts and image resource paths of a drive, robot and media
 * administration console as interface constants, and builds URL constants from some of those
 * paths. Each text or path is whatever ResourceTranslator.translateDefaultBundle returns for a
 * lookup key and an English text. The URL fields pass the returned paths to SharedUtil.getURL.
 * None of the initializers is a compile-time constant, so the first run-time read of a field
 * initializes the whole interface and runs every initializer once, in source order. Texts with {n}
 * placeholders and doubled apostrophes are java.text.MessageFormat patterns; the others read as
 * plain text.
 */
package vrts.nbu.admin.common;

import java.net.URL;

import vrts.nbu.admin.MMLocalizedConstants;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Every field here is implicitly public, static and final. Because each value comes from a method
 * call, the compiler does not inline it into callers: code that reads a constant gets the value
 * computed when this interface was initialized. Any implementing or referring code also sees the
 * fields of MMLocalizedConstants. A field declared here with the same simple name as an inherited
 * one would hide the inherited one for lookups through this interface.
 */
public interface LocalizedConstants extends MMLocalizedConstants
{
    /**
     * Each initializer hands the translator a key and an English text and stores whatever it
     * returns. If any initializer throws, initialization of the interface fails with
     * ExceptionInInitializerError, and every later read of any field here then gets
     * NoClassDefFoundError. One bad entry therefore takes down all constants, not just its own.
     */
    String DG_Start_Stop_Media_Manager_Device_Daemon = ResourceTranslator.translateDefaultBundle("JnBcomDG0000", "Stop/Restart Media Manager Device Daemon");
    String DG_ROBOT_INVENTORY = ResourceTranslator.translateDefaultBundle("JnBcomDG0001", "Robot Inventory");
    String DG_MEDIA_SETTINGS = ResourceTranslator.translateDefaultBundle("JnBcomDG0002", "Media Settings");
    String DG_BARCODE_RULES = ResourceTranslator.translateDefaultBundle("JnBcomDG0003", "Barcode Rules");
    String DG_MEDIA_TYPE_MAPPINGS = ResourceTranslator.translateDefaultBundle("JnBcomDG0004", "Media Type Mappings");
    String DG_MEDIA_ID_PREFIX = ResourceTranslator.translateDefaultBundle("JnBcomDG0005", "Media ID Prefix");
    String DG_NEW_BARCODE_RULE = ResourceTranslator.translateDefaultBundle("JnBcomDG0006", "New Barcode Rule");
    String DG_CHANGE_BARCODE_RULE = ResourceTranslator.translateDefaultBundle("JnBcomDG0007", "Change Barcode Rule");
    String DG_DELETE_BARCODE_RULES = ResourceTranslator.translateDefaultBundle("JnBcomDG0008", "Delete Barcode Rules");
    String DG_MEDIA_ID_GENERATION = ResourceTranslator.translateDefaultBundle("JnBcomDG0009", "Media ID Generation");
    String DG_NEW_GENERATION_RULE = ResourceTranslator.translateDefaultBundle("JnBcomDG0010", "New Media ID Generation Rule");
    String DG_DELETE_GENERATION_RULES = ResourceTranslator.translateDefaultBundle("JnBcomDG0011", "Delete Media ID Generation Rules");
    String DG_CHANGE_GENERATION_RULE = ResourceTranslator.translateDefaultBundle("JnBcomDG0012", "Change Media ID Generation Rule");
    /**
     * The constant's name and its English text use different terms. Callers reach the value only
     * through the field name, and the translator gets only the key and the text, so the name can
     * stay as it is when the wording changes.
     */
    String DG_GLOBAL_DEVICE_DATABASE_ERROR = ResourceTranslator.translateDefaultBundle("JnBcomDG0013", "Enterprise Media Manager Database Error");
    String DG_Drive_Details = ResourceTranslator.translateDefaultBundle("JnBcomDG0014", "Drive Details");
    String DG_ADVANCED_ROBOT_INVENTORY = ResourceTranslator.translateDefaultBundle("JnBcomDG0015", "Advanced Robot Inventory Options");
    String DG_CHANGE_MEDIA_MAPPING = ResourceTranslator.translateDefaultBundle("JnBcomDG0016", "Change Media Mapping");
    String DG_DRIVE_CLEANING = ResourceTranslator.translateDefaultBundle("JnBcomDG0017", "Drive Cleaning");
    String DG_Set_Cleaning_Frequency = ResourceTranslator.translateDefaultBundle("JnBcomDG0018", "Set Cleaning Frequency");
    String DG_Shared_Drive_Action = ResourceTranslator.translateDefaultBundle("JnBcomDG0019", "Shared Drive Action");
    
    /**
     * Plain text with no placeholders, unlike FMT_Refresh_preferences_text1, which carries number
     * arguments. It can be shown directly without formatting.
     */
    String LB_Refresh_preferences_text2 = ResourceTranslator.translateDefaultBundle("JnBcomLB0002", "Device monitor will automatically increase the refresh rate if the data can not be refreshed within the specified period.");
    String LB_Refresh_display_every = ResourceTranslator.translateDefaultBundle("JnBcomLB0003", "Automatically refresh display every");
	/**
	 * The trailing newline is part of the value. Concatenated with LB_every, which starts with its
	 * own newline, it gives "Automatically refresh display\n\nEvery ": a blank line between the
	 * two parts. Trimming either value would change that layout.
	 */
	String LB_Refresh_display = ResourceTranslator.translateDefaultBundle("JnBcomLB0083", "Automatically refresh display\n");
	/**
	 * Starts with a newline and ends with a space, so text appended right after it, such as a
	 * number, is separated from "Every" without the caller adding a space.
	 */
	String LB_every = ResourceTranslator.translateDefaultBundle("JnBcomLB0084", "\nEvery ");
	/**
	 * The leading newline sets this note apart when it is appended to another text. The single
	 * quotes around FORCE_RESET=0 survive only when the text is shown as is. Passed through
	 * MessageFormat, they would be read as a quoted section and dropped, leaving FORCE_RESET=0
	 * without quotes.
	 */
	String LB_Use_Force_Reset = ResourceTranslator.translateDefaultBundle("JnBcomLB0085", "\nPlease set 'FORCE_RESET=0' in your local GUI configuration file to be able to reset the device monitor refresh rate");
   
    /**
     * One long paragraph with no line breaks or placeholders. Any wrapping is left to the
     * component that displays it.
     */
    String LB_Welcome_Wizard_Text = ResourceTranslator.translateDefaultBundle("JnBcomLB0004", "This wizard will analyze device configurations on one or more Media Manager device hosts. This wizard verifies that the settings in your configuration are consistent and checks for potential problems. It can be used with regular and SSO device configurations.");
    String LB_Welcome_Wizard = ResourceTranslator.translateDefaultBundle("JnBcomLB0005", "Welcome to the Configuration Analyzer");
    String LB_Perform_Page = ResourceTranslator.translateDefaultBundle("JnBcomLB0006", "Drive Configuration Analysis");
    String LB_Crawl_Performing = ResourceTranslator.translateDefaultBundle("JnBcomLB0007", "Analysis being performed.  Please wait.");
    String LB_Drive_Properties = ResourceTranslator.translateDefaultBundle("JnBcomLB0008", "Drive Properties");
    String LB_Select_Device_Host = ResourceTranslator.translateDefaultBundle("JnBcomLB0009", "Select Device Hosts");
    String LB_Specify_Hosts = ResourceTranslator.translateDefaultBundle("JnBcomLB0010", "Specify the hosts on which to analyze the device configuration.");
    String LB_To_Begin_Analysis = ResourceTranslator.translateDefaultBundle("JnBcomLB0011", "To begin the device configuration analysis, click Next.");
    String LB_Wait_for_Analysis = ResourceTranslator.translateDefaultBundle("JnBcomLB0012", "Wait while the device configuration analysis is performed.");
    String LB_View_analysis_results = ResourceTranslator.translateDefaultBundle("JnBcomLB0013", "View the results of the device configuration analysis.");
    String LB_Configuration_Analyzer = ResourceTranslator.translateDefaultBundle("JnBcomLB0014", "Configuration Analyzer");
    String LB_Select_a_robot = ResourceTranslator.translateDefaultBundle("JnBcomLB0015", "Select robot");
    /**
     * Contains the single apostrophe in "volume's" and no placeholders. The apostrophe is kept
     * only if the text is shown directly rather than formatted as a MessageFormat pattern.
     */
    String LB_BarcodeRulesPanel_text = ResourceTranslator.translateDefaultBundle("JnBcomLB0016", "A barcode rule specifies criteria for creating volume database entries for new robotic media added with the Update Volume Configuration feature.  If the barcode tag and the media type match, then the new volume's database entry is created with the properties specified by the barcode rule.");
    String LB_Show_contents = ResourceTranslator.translateDefaultBundle("JnBcomLB0017", "Show contents");
    String LB_Compare_contents_with_volume_configuration = ResourceTranslator.translateDefaultBundle("JnBcomLB0018", "Compare contents with volume configuration");
    String LB_Preview_volume_configuration_changes = ResourceTranslator.translateDefaultBundle("JnBcomLB0019", "Preview volume configuration changes");
    String LB_Update_volume_configuration = ResourceTranslator.translateDefaultBundle("JnBcomLB0020", "Update volume configuration");
    String LB_Empty_inport_prior_to_update = ResourceTranslator.translateDefaultBundle("JnBcomLB0021", "Empty media access port prior to update");
    String LB_Inventory_operation = ResourceTranslator.translateDefaultBundle("JnBcomLB0022", "Inventory operation");
    /**
     * This and the next four mapping texts have the same layout and differ only in the type token
     * and its source. Each ends with two newlines and a heading that ends in a colon, so whatever
     * is displayed after the text starts below that heading.
     */
    String LB_ACS_media_mappings_descriptive_text = ResourceTranslator.translateDefaultBundle("JnBcomLB0023", "The following media type mappings specify the Media Manager media types to which CyviRa will map the ACS media types when updating the volume data in the specified robot.  (The ACS media types come from the ACS Server software.)\n\nACS media type mappings:");
    String LB_TLH_media_mappings_descriptive_text = ResourceTranslator.translateDefaultBundle("JnBcomLB0024", "The following media type mappings specify the Media Manager media types to which CyviRa will map the TLH media types when updating the volume data in the specified robot.  (The TLH media types come from the IBM Automated Tape Library software.)\n\nTLH media type mappings:");
    String LB_TLM_media_mappings_descriptive_text = ResourceTranslator.translateDefaultBundle("JnBcomLB0025", "The following media type mappings specify the Media Manager media types to which CyviRa will map the TLM media types when updating the volume data in the specified robot.  (The TLM media types come from the DAS Server software.)\n\nTLM media type mappings:");
    String LB_LMF_media_mappings_descriptive_text = ResourceTranslator.translateDefaultBundle("JnBcomLB0026", "The following media type mappings specify the Media Manager media types to which CyviRa will map the LMF media types when updating the volume data in the specified robot.  (The LMF media types come from the Fujitsu Library Management Facility software.)\n\nLMF media type mappings:");
    String LB_RSM_media_mappings_descriptive_text = ResourceTranslator.translateDefaultBundle("JnBcomLB0027", "The following media type mappings specify the Media Manager media types to which CyviRa will map the RSM media types when updating the volume data in the specified robot.  (The RSM media types come from the Removable Storage Management interface.)\n\nRSM media type mappings:");
    String LB_Drive_Status = ResourceTranslator.translateDefaultBundle("JnBcomLB0029", "Drive Status");
    /**
     * Two paragraphs separated by "\n\n". The second, a note, is part of the same value, so one
     * label or dialog shows both.
     */
    String LB_Reset_Mount_Time_For_Shared_Drive = ResourceTranslator.translateDefaultBundle("JnBcomLB0030", "This drive is shared by multiple hosts, please choose which hosts you would like to reset the drive mount time for.\n\nNote: Resetting the drive mount time for shared drives does not affect automated drive cleaning.");
    /**
     * A single paragraph with no placeholders. It is worded for choosing one host, while
     * LB_Reset_Mount_Time_For_Shared_Drive is worded for choosing several hosts.
     */
    String LB_Clean_Drive_For_Shared_Drive = ResourceTranslator.translateDefaultBundle("JnBcomLB0031", "This drive is shared by multiple hosts, please choose which host you would like to initiate the cleaning command on.  For the command to work properly, the host must have the drive under robotic control (TL4, etc.).");
    String LB_Media_Manager_Media_Type = ResourceTranslator.translateDefaultBundle("JnBcomLB0034", "Media Manager Media Type");
    String LB_Use_barcode_rules = ResourceTranslator.translateDefaultBundle("JnBcomLB0035", "Use barcode rules");
    String LB_DEFAULT = ResourceTranslator.translateDefaultBundle("JnBcomLB0036", "DEFAULT");
    String LB_New_media = ResourceTranslator.translateDefaultBundle("JnBcomLB0037", "New media");
    String LB_AUTO_GENERATE = ResourceTranslator.translateDefaultBundle("JnBcomLB0038", "AUTO-GENERATE");
    String LB_NO_VOLUME_GROUP = ResourceTranslator.translateDefaultBundle("JnBcomLB0039", "NO VOLUME GROUP");
    String LB_NOT_USED = ResourceTranslator.translateDefaultBundle("JnBcomLB0040", "NOT USED");
    /**
     * The parenthesised sentence after the blank line is part of this value, so a check box or
     * label using it shows both sentences.
     */
    String LB_Use_a_media_ID_prefix = ResourceTranslator.translateDefaultBundle("JnBcomLB0041", "Use a media ID prefix for media with unreadable barcodes or if the robot does not support barcodes.\n\n(If not checked, the operation will fail if any media does not have a readable barcode or the robot does not support barcodes.)");
    String LB_Use_media_ID_prefix_for_this_session = ResourceTranslator.translateDefaultBundle("JnBcomLB0042", "Specify the media ID prefix for current session only.");
    String LB_Select_from_current_media_ID_prefix_list = ResourceTranslator.translateDefaultBundle("JnBcomLB0043", "Choose from the media ID prefix list (stored in vm.conf file).");
    String LB_Default_prefix_is_last_in_vm_conf = ResourceTranslator.translateDefaultBundle("JnBcomLB0044", "The default prefix is the last prefix listed in the vm.conf file.  If none are listed, the default prefix is the letter A.");
    String LB_Choose_Prefix = ResourceTranslator.translateDefaultBundle("JnBcomLB0045", "Choose Prefix");
    String LB_Media_Id_Prefix = ResourceTranslator.translateDefaultBundle("JnBcomLB0046", "Media ID Prefix");
    String LB_Specify_prefix = ResourceTranslator.translateDefaultBundle("JnBcomLB0047", "Specify the media ID prefix.");
    String LB_Use_default_prefix = ResourceTranslator.translateDefaultBundle("JnBcomLB0048", "Use the default media ID prefix.");
    String LB_MediaIdGenerationPanel_text = ResourceTranslator.translateDefaultBundle("JnBcomLB0049", "Media ID generation rules allow you to override the default media ID naming method.  The default method generates a media ID using the last six characters of the barcode.");
    /**
     * Explanatory text that contains colons and a # character but no braces. It therefore has no
     * placeholders and needs no MessageFormat escaping if it is ever formatted.
     */
    String LB_MediaIdGenerationDialog_text = ResourceTranslator.translateDefaultBundle("JnBcomLB0050", "A rule consists of a maximum of six fields delimited by colons. Numbers in the fields of the rule define the positions of the characters in the barcode that are to be extracted.\n\nFor example, 2 extracts the second character from the barcode (numbering from the left).\n\nCharacters prefixed by # in a field result in that character being inserted in that position in the generated media ID. For example, #N:2:4:6:9");
    String LB_Global_Database_Entry_missing = ResourceTranslator.translateDefaultBundle("JnBcomLB0051", "Global Database Entry missing");
    String LB_Device_Host_Entry_missing = ResourceTranslator.translateDefaultBundle("JnBcomLB0052", "Device Host Entry missing");
    String LB_Starting_ltid = ResourceTranslator.translateDefaultBundle("JnBcomLB0053", "Starting the Media Manager device daemon (ltid)...");
    String LB_Robotic_Library = ResourceTranslator.translateDefaultBundle("JnBcomLB0054", "Robotic Library");
    String LB_TLM_TLH = ResourceTranslator.translateDefaultBundle("JnBcomLB0055", "TLM/TLH");
    String LB_Options = ResourceTranslator.translateDefaultBundle("JnBcomLB0056", "Options");
    String LB_NSU = ResourceTranslator.translateDefaultBundle("JnBcomLB0057", "Eject media from standalone drive(s)");
    String LB_Verbose = ResourceTranslator.translateDefaultBundle("JnBcomLB0058", "Enable verbose logging");
    String LB_UP_DRIVE = ResourceTranslator.translateDefaultBundle("JnBcomLB0059", "Up Drive");
    String LB_DOWN_DRIVE = ResourceTranslator.translateDefaultBundle("JnBcomLB0060", "Down Drive");
    String LB_RESET_DRIVE = ResourceTranslator.translateDefaultBundle("JnBcomLB0061", "Reset Drive");
    /**
     * Differs from LB_UP_DRIVE only in its suffix and casing, so both texts can appear next to
     * each other as separate choices.
     */
    String LB_UP_DRIVE_OPERATOR_CONTROL = ResourceTranslator.translateDefaultBundle("JnBcomLB0062", "UP Drive, Operator Control");
    String LB_If_set_options_override_barcode_rules = ResourceTranslator.translateDefaultBundle("JnBcomLB0063", "If set, the following options will override any barcode rules");
    String LB_Existing_media = ResourceTranslator.translateDefaultBundle("JnBcomLB0064", "Existing media");
    String LB_Note_Any_changes_made = ResourceTranslator.translateDefaultBundle("JnBcomLB0065", "NOTE: Any changes made to these media type mappings will only be used during the current session.  They will not be saved for future use.");
    /**
     * Split across this constant and LB_hours_of_use with no placeholder. Neither text has a
     * leading or trailing space, so any value put between them, such as 24, needs the caller to
     * add the spaces: "Clean after every" + " 24 " + "hours of use.".
     */
    String LB_Clean_after_every     = ResourceTranslator.translateDefaultBundle("JnBcomLB0066", "Clean after every");
    String LB_hours_of_use     = ResourceTranslator.translateDefaultBundle("JnBcomLB0067", "hours of use.");
    
    /** Label for Fibre Transport instructions dialog */
    String LB_Indicate_Pref_Dialog = ResourceTranslator.translateDefaultBundle("JnBcomLB0068", "Indicate how you would like this client to use FT devices.");
    
    /** Label for check box to indicate using master server configured defaults for FT transport. */
    String LB_UseDefaults = ResourceTranslator.translateDefaultBundle("JnBcomLB0069", "Use defaults from the Master Server Configuration.|U");
    
    /**
     * Unlike LB_UseDefaults just above, this text has no bar-and-letter suffix.
     */
    String LB_Configure_Specific_To_Client = ResourceTranslator.translateDefaultBundle("JnBcomLB0070", "Configure specific to this client");
    
    //FT usage labels
    String LB_Usage_Preferred = ResourceTranslator.translateDefaultBundle("JnBcomLB0071", "Preferred|F");
    String LB_Usage_Always = ResourceTranslator.translateDefaultBundle("JnBcomLB0072", "Always|L");
    String LB_Usage_Never = ResourceTranslator.translateDefaultBundle("JnBcomLB0073", "Never|V");
    
    /**
     * The explanatory texts for the usage options come in two wordings: this group speaks of "this
     * client", while the ForMasters texts and LB_Fail_Text_For_Masters speak of "SAN Clients".
     */
    String LB_Preferred_FT_Usage = ResourceTranslator.translateDefaultBundle("JnBcomLB0074", "Backups and restores for this client will use FT transport if available. If a FT device is not available , data transfer will proceed using LAN.");
    /**
     * Identical to LB_Fail_FT_Unavailable up to the last sentence. Here data transfer falls back
     * to LAN, while that text says the job fails.
     */
    String LB_Wait_Until_FT_Available = ResourceTranslator.translateDefaultBundle("JnBcomLB0075", "Backups and restores of this client will wait until a FT device is available.  If no online FT device exists, data transfer will proceed using LAN.");

    /**
     * Has no number placeholder, so the waiting period value itself is shown by a separate field
     * rather than inside this text.
     */
    String LB_WaitingPeriod = ResourceTranslator.translateDefaultBundle("JnBcomLB0076", "Waiting period to re-try before switching to LAN transport.");
    
    /**
     * The colon comes before the bar, so the letter suffix follows the full label "Backup:", and
     * LBc_Restore follows the same layout.
     */
    String LBc_Backup = ResourceTranslator.translateDefaultBundle("JnBcomLB0077", "Backup:|B");
    String LBc_Restore = ResourceTranslator.translateDefaultBundle("JnBcomLB0078", "Restore:|R");
    
    /**
     * The "this client" wording of the Never option. LB_Never_FT_Available_ForMasters is the "SAN
     * Clients" wording.
     */
    String LB_Never_FT_Available = ResourceTranslator.translateDefaultBundle("JnBcomLB0079", "Backups and restores of this client will not use FT transport.");
    
    String LB_Never_FT_Available_ForMasters = ResourceTranslator.translateDefaultBundle("JnBcomLB0080", "Backups and restores of SAN Clients will not use FT transport.");
    /**
     * The SAN Clients counterpart of LB_Preferred_FT_Usage, with the same fallback to LAN.
     */
    String LB_Preferred_FT_Usage_For_Masters = ResourceTranslator.translateDefaultBundle("JnBcomLB0081", "Backups and restores for SAN Clients will use FT transport if available. If a FT device is not available, data transfer will proceed using LAN.");
    String LB_Always_Text_For_Masters = ResourceTranslator.translateDefaultBundle("JnBcomLB0082", "Backups and restores of SAN Clients will wait until a FT device is available.  If no online FT device exists, data transfer will proceed using LAN.");

	/**
	 * Same wait-then-fail outcome as LB_Fail_FT_Unavailable, worded for SAN Clients instead of one
	 * client.
	 */
	String LB_Fail_Text_For_Masters = ResourceTranslator.translateDefaultBundle("JnBcomLB0086", "Backups and restores of SAN Clients will wait until a FT device is available.  If no online FT device exists, the job will FAIL.");
	String LB_Fail_FT_Unavailable = ResourceTranslator.translateDefaultBundle("JnBcomLB0087", "Backups and restores of this client will wait until a FT device is available.  If no online FT device exists, the job will FAIL.");
    String LB_Usage_Fail = ResourceTranslator.translateDefaultBundle("JnBcomLB0088", "Fail|I");
    
    /**
     * The LBc_ texts end in a colon, for labels placed in front of a value. A few add a
     * bar-and-letter suffix after the colon, as LBc_User_Name and LBc_Confirm_Password do.
     */
    String LBc_Volume_database_host = ResourceTranslator.translateDefaultBundle("JnBcomL.0000", "Volume database host:");
    String LBc_Media_moved_into_robot_assign_to_volume_group = ResourceTranslator.translateDefaultBundle("JnBcomL.0001", "Media which have been moved into or within the robot should be assigned to the volume group:");
    String LBc_Media_removed_from_robot_assign_to_volume_group = ResourceTranslator.translateDefaultBundle("JnBcomL.0002", "Media which have been removed from the robot should be assigned to the volume group:");
    String LBc_User_Name = ResourceTranslator.translateDefaultBundle("JnBcomL.0003", "User name:|S");
    String LBc_Media_ID_prefix = ResourceTranslator.translateDefaultBundle("JnBcomL.0004", "Use the following Media ID prefix:");
    String LBc_New_media_ID_prefix = ResourceTranslator.translateDefaultBundle("JnBcomL.0005", "New media ID prefix:");
    String LBc_Barcode_length = ResourceTranslator.translateDefaultBundle("JnBcomL.0007", "Barcode length:");
    String LBc_Media_ID_generation_rule = ResourceTranslator.translateDefaultBundle("JnBcomL.0008", "Media ID generation rule:");
    String LBc_Confirm_Password = ResourceTranslator.translateDefaultBundle("JnBcomL.0009", "Confirm Password:|N");
    String LBc_Drive_Comment = ResourceTranslator.translateDefaultBundle("JnBcomL.0010", "Drive Comment:");
    String LBc_EMM_Server = ResourceTranslator.translateDefaultBundle("JnBcomL.0011", "EMM Server:");
    String LBc_Request_ID = ResourceTranslator.translateDefaultBundle("JnBcomL.0012", "Request ID:");
    String LBc_Cleaning_Frequency = ResourceTranslator.translateDefaultBundle("JnBcomL.0013", "Cleaning Frequency:");
    String LBc_Last_Cleaning_Time = ResourceTranslator.translateDefaultBundle("JnBcomL.0014", "Last Cleaning Time:");
    String LBc_Drive_Name = ResourceTranslator.translateDefaultBundle("JnBcomL.0015", "Drive name:");
    String LBc_Device_Host = ResourceTranslator.translateDefaultBundle("JnBcomL.0016", "Device Host:");
    String LBc_World_Wide_ID = ResourceTranslator.translateDefaultBundle("JnBcomL.0018", "World Wide ID:");
    String LBc_Drive_Index = ResourceTranslator.translateDefaultBundle("JnBcomL.0019", "Drive Index:");
    String LBc_Serial_Number = ResourceTranslator.translateDefaultBundle("JnBcomL.0020", "Serial Number:");
    String LBc_Drive_Path = ResourceTranslator.translateDefaultBundle("JnBcomL.0021", "Drive Path:");
    String LBc_Robot_Number = ResourceTranslator.translateDefaultBundle("JnBcomL.0022", "Robot Number:");
    String LBc_Robot_Drive_Number = ResourceTranslator.translateDefaultBundle("JnBcomL.0023", "Robot Drive Number:");
    String LBc_Robot_Type = ResourceTranslator.translateDefaultBundle("JnBcomL.0024", "Robot Type:");
    String LBc_Drive_Type = ResourceTranslator.translateDefaultBundle("JnBcomL.0025", "Drive Type:");
    String LBc_Inquiry_String = ResourceTranslator.translateDefaultBundle("JnBcomL.0026", "Inquiry String:");
    String LBc_Vendor_Drive_Name = ResourceTranslator.translateDefaultBundle("JnBcomL.0027", "Vendor Drive Identifier:");
    String LBc_Volume_Header_Device_Path = ResourceTranslator.translateDefaultBundle("JnBcomL.0028", "Volume Header Device Path:");
    String LBc_Shared_Drive = ResourceTranslator.translateDefaultBundle("JnBcomL.0029", "Shared Drive:");
    String LBc_ACS = ResourceTranslator.translateDefaultBundle("JnBcomL.0030", "ACS:");
    String LBc_LSM = ResourceTranslator.translateDefaultBundle("JnBcomL.0031", "LSM:");
    String LBc_Panel = ResourceTranslator.translateDefaultBundle("JnBcomL.0032", "Panel:");
    String LBc_Label = ResourceTranslator.translateDefaultBundle("JnBcomL.0033", "Label:");
    String LBc_Write_Enabled = ResourceTranslator.translateDefaultBundle("JnBcomL.0034", "Write Enabled:");
    /**
     * Java names are case-sensitive, so this field and LBc_Volume_database_host both exist. Their
     * texts differ only in capitalisation, and each has its own key, so picking the wrong one
     * changes only the casing shown.
     */
    String LBc_Volume_Database_Host = ResourceTranslator.translateDefaultBundle("JnBcomL.0036", "Volume Database Host:");
    String LBc_Assigned_Host = ResourceTranslator.translateDefaultBundle("JnBcomL.0037", "Assigned Host:");
    /**
     * LBc_RVSN and LBc_EVSN are used as named. Their texts form a pair of media ID labels,
     * recorded and external.
     */
    String LBc_RVSN = ResourceTranslator.translateDefaultBundle("JnBcomL.0038", "Recorded Media ID:");
    String LBc_EVSN = ResourceTranslator.translateDefaultBundle("JnBcomL.0039", "External Media ID:");
    String LBc_Shared_Drive_Hosts = ResourceTranslator.translateDefaultBundle("JnBcomL.0041", "Shared Drive Host(s):");
    String LBc_Label_media_local_host = ResourceTranslator.translateDefaultBundle("JnBcomL.0042", "Label optical media (local host only):");
    String LBc_Ready = ResourceTranslator.translateDefaultBundle("JnBcomL.0043", "Ready:");
    String LBc_Last_Mount = ResourceTranslator.translateDefaultBundle("JnBcomL.0044", "Last Mount:");
    String LBc_Mount_Time = ResourceTranslator.translateDefaultBundle("JnBcomL.0045", "Mount Time:");
    String LBc_Port = ResourceTranslator.translateDefaultBundle("JnBcomL.0046", "Port:");
    String LBc_Bus = ResourceTranslator.translateDefaultBundle("JnBcomL.0047", "Bus:");
    String LBc_Target = ResourceTranslator.translateDefaultBundle("JnBcomL.0048", "Target:");
    String LBc_LUN = ResourceTranslator.translateDefaultBundle("JnBcomL.0049", "LUN:");
    String LBc_Drive_Control = ResourceTranslator.translateDefaultBundle("JnBcomL.0050", "Drive Control:");
    String LBc_NDMP_Host = ResourceTranslator.translateDefaultBundle("JnBcomL.0051", "NDMP Host:");
    String LBc_Cleaning_Comment = ResourceTranslator.translateDefaultBundle("JnBcomL.0052", "Cleaning Comment:");
    String LBc_TapeAlert_Enabled = ResourceTranslator.translateDefaultBundle("JnBcomL.0053", "TapeAlert Enabled:");
    
    
    /**
     * The CH_ texts carry no colon or suffix, unlike the LBc_ labels with similar wording, such as
     * CH_Drive_Name versus LBc_Drive_Name.
     */
    String CH_CLUSTER_NAME = ResourceTranslator.translateDefaultBundle("JnBcomCH0000", "Cluster Name");
    String CH_Barcode_length = ResourceTranslator.translateDefaultBundle("JnBcomCH0001", "Barcode Length");
    String CH_Media_ID_generation_rule = ResourceTranslator.translateDefaultBundle("JnBcomCH0002", "Media ID Generation Rule");
    String CH_Device_Name = ResourceTranslator.translateDefaultBundle("JnBcomCH0003", "Device Name");
    String CH_Reason = ResourceTranslator.translateDefaultBundle("JnBcomCH0004", "Reason");
    String CH_Control = ResourceTranslator.translateDefaultBundle("JnBcomCH0005", "Control");
    String CH_Drive = ResourceTranslator.translateDefaultBundle("JnBcomCH0006", "Drive");
    String CH_Device_Host = ResourceTranslator.translateDefaultBundle("JnBcomCH0007", "Device Host");
    String CH_Drive_Name = ResourceTranslator.translateDefaultBundle("JnBcomCH0008", "Drive Name");
    String CH_Drive_Index = ResourceTranslator.translateDefaultBundle("JnBcomCH0009", "Drive Index");
    String CH_Device_Path = ResourceTranslator.translateDefaultBundle("JnBcomCH0010", "Device Path");
    String CH_Port = ResourceTranslator.translateDefaultBundle("JnBcomCH0011", "Port");
    String CH_Bus = ResourceTranslator.translateDefaultBundle("JnBcomCH0012", "Bus");
    String CH_Target = ResourceTranslator.translateDefaultBundle("JnBcomCH0013", "Target");
    String CH_Lun = ResourceTranslator.translateDefaultBundle("JnBcomCH0014", "LUN");
    String CH_Mount_Time = ResourceTranslator.translateDefaultBundle("JnBcomCH0015", "Mount Time");
    String CH_Username = ResourceTranslator.translateDefaultBundle("JnBcomCH0016", "Username");
    String CH_Drive_Path = ResourceTranslator.translateDefaultBundle("JnBcomCH0017", "Drive Path");
    String CH_Drive_Comment = ResourceTranslator.translateDefaultBundle("JnBcomCH0018", "Drive Comment");
    
    /**
     * Image entries also go through the translator, so the stored value is the returned path, not
     * necessarily the literal. The URL fields further down are built from these stored values.
     */
    String GF_device_wizard = ResourceTranslator.translateDefaultBundle("JnBcomGF1000", "vrts/nbu/images/waterConfDevices.gif"); 
    String GF_drive_cleaning = ResourceTranslator.translateDefaultBundle("JnBcomGF1005", "vrts/nbu/images/drivecleanings.gif");
    String GF_ActiveThreadAnim = ResourceTranslator.translateDefaultBundle("JnBcomGF1008", "vrts/nbu/images/BusyVgif_16.gif");
    
    /**
     * The GFl_ entries are image paths too. No URL constant in this interface is derived from
     * them.
     */
    String GFl_barcode_rule = ResourceTranslator.translateDefaultBundle("JnBcomGl1000", "vrts/nbu/images/barcoderulel.gif");
    String GFl_media_type_mapping = ResourceTranslator.translateDefaultBundle("JnBcomGl1001", "vrts/nbu/images/mediamappingl.gif");

    /**
     * Only an image path. No URL field here is built from GFs_volume.
     */
    String GFs_volume = ResourceTranslator.translateDefaultBundle("JnBcomGs0001", "vrts/nbu/images/tapes.gif");
    
    /**
     * Server Groups
     */
    String GFs_Server_Groups            = ResourceTranslator.translateDefaultBundle( "JnBnbeGFsgrd", "vrts/nbu/images/ServerGroupDetails_gif_16.gif" );
    /**
     * Written with spaces inside the call parentheses and an aligned equals sign. The call itself
     * has the same two-argument form as every other entry.
     */
    String GFs_Server_Groups_Server     = ResourceTranslator.translateDefaultBundle( "JnBnbeGFserv", "vrts/nbu/images/ServerDetails_gif_16.gif" );
    
    /**
     * The entries from here on are small image paths. Only some of them also get a URL_ field
     * below, so adding an image here does not by itself create a URL constant.
     */
    String GFs_Device_Host = ResourceTranslator.translateDefaultBundle("JnBcomGs0002", "vrts/nbu/images/DeviceHost_16.gif");
    String GFs_robot_server_vol_db_host = ResourceTranslator.translateDefaultBundle("JnBcomGs0004", "vrts/nbu/images/Robot_16.gif");
    String GFs_Zoom_In = ResourceTranslator.translateDefaultBundle("JnBcomGs0005", "vrts/nbu/images/ZoomIn_16.gif");
    String GFs_Zoom_Out = ResourceTranslator.translateDefaultBundle("JnBcomGs0006", "vrts/nbu/images/ZoomOut_16.gif");
    String GFs_Fit_To_Window = ResourceTranslator.translateDefaultBundle("JnBcomGs0007", "vrts/nbu/images/ResizeWindow_16.gif");
    String GFs_Display_Overview = ResourceTranslator.translateDefaultBundle("JnBcomGs0008", "vrts/nbu/images/OverviewWindow_16.gif");
    /**
     * The simple name LocalizedConstants inside this interface refers to this interface itself.
     * The other interface's field therefore has to be named by its full package path. Reading it
     * initializes that interface, and the value is taken as it is there, without another call to
     * the translator.
     */
    String GFs_Find = vrts.shared.LocalizedConstants.GF_find;
    String GFs_New = ResourceTranslator.translateDefaultBundle("JnBcomGs0011", "vrts/nbu/images/news.gif");
    String GFs_MediaMgr_unconnected = ResourceTranslator.translateDefaultBundle("JnBcomGs0012", "vrts/nbu/images/mm-unconnected.gif");
    String GFs_robot_inventory = ResourceTranslator.translateDefaultBundle("JnBcomGs0013", "vrts/nbu/images/robotinventorys.gif");
    String GFs_new_robot = ResourceTranslator.translateDefaultBundle("JnBcomGs0014", "vrts/nbu/images/newrobots.gif");
    String GFs_SYNC_DB = ResourceTranslator.translateDefaultBundle("JnBcomGs0015", "vrts/nbu/images/SyncDatabase_16.gif");
    String GFs_STOP_RESTART_DEVICE_SERVICE = ResourceTranslator.translateDefaultBundle("JnBcomGs0016", "vrts/nbu/images/StopRestartDeviceServices_16.gif");
    String GFs_new_ndmp_host = ResourceTranslator.translateDefaultBundle("JnBcomGs0017", "vrts/nbu/images/NewNDMPHost_16.gif");
    String GFs_new_optical_drive = ResourceTranslator.translateDefaultBundle("JnBcomGs0018", "vrts/nbu/images/NewOpticalDrive_16.gif");
    String GFs_ZOOM = ResourceTranslator.translateDefaultBundle("JnBcomGs0019", "vrts/nbu/images/Zoom_16.gif");

	/**
	 * From here the entries are indented with tabs instead of spaces. Their initializers otherwise
	 * follow the same pattern.
	 */
	String GFs_Disk_Group = ResourceTranslator.translateDefaultBundle("JnBcomGs0034", "vrts/nbu/images/DiskGroup_16.gif");
	String GFs_Transfer_Drive = ResourceTranslator.translateDefaultBundle("JnBcomGstrdr", "vrts/nbu/images/cloud-stu.gif");
	String GFs_Disk_Array_Host = ResourceTranslator.translateDefaultBundle("JnBcomGsdiah", "vrts/nbu/images/DiskArrayHost_16.gif");
	
	String GFs_VM_Server_Host = ResourceTranslator.translateDefaultBundle("JnBcomGsvmsh", "vrts/nbu/images/vm_server_16.gif");
	
	/**
	 * PNG image paths. Only the file extension differs from the GIF entries around them; the call
	 * is the same.
	 */
	String GFs_WebSocket_Server	=	ResourceTranslator.translateDefaultBundle("JnBcomGsvmzy", "vrts/nbu/images/WebSocket_Server_16.png");
	String GFs_WebSocket_Servers	=	ResourceTranslator.translateDefaultBundle("JnBcomGsvmzz", "vrts/nbu/images/WebSocket_Servers_16.png");
	
	String GFs_VirtualMachine_On = ResourceTranslator.translateDefaultBundle("JnBcomGsvmoh", "vrts/nbu/images/virtual_machine_16.gif");
	String GFs_VirtualMachine_Off = ResourceTranslator.translateDefaultBundle("JnBcomGsvmfh", "vrts/nbu/images/virtual_machine_off_16.gif");
	String GFs_TEMPLATE = ResourceTranslator.translateDefaultBundle("JnBcomGsvmTm", "vrts/nbu/images/VMtemplate.gif");
	
	String GFs_disk_group_inventory = ResourceTranslator.translateDefaultBundle("JnBcomGsdgIn", "vrts/nbu/images/InventoryDiskGroup_16.gif");
    
    /**
     * An image path only. The URL field URL_GFs_mhdrive reads a different, inherited constant, not
     * this one.
     */
    String GFs_MHdrive_server_vol_db_host = ResourceTranslator.translateDefaultBundle("JnBcomGs0024", "vrts/nbu/images/MHDrive_16.gif");
    
    
    String GFs_drive_server_vol_db_host = ResourceTranslator.translateDefaultBundle("JnBcomGs0026", "vrts/nbu/images/Drives_16.gif");

    /**
     * Drive state images for ordinary and MH drives. Each state (active, down, up, mixed and mixed
     * active) has one path per drive kind. No URL constant here is built from the PNG_ group.
     */
    String PNG_Drive_active = ResourceTranslator.translateDefaultBundle("JnBcomGs0337", "vrts/nbu/images/Drive_active.png");
    String PNG_Drive_down = ResourceTranslator.translateDefaultBundle("JnBcomGs0338", "vrts/nbu/images/Drive_down.png");
    String PNG_Drive_up = ResourceTranslator.translateDefaultBundle("JnBcomGs0039", "vrts/nbu/images/Drive_up.png");
    String PNG_Drive_mixed = ResourceTranslator.translateDefaultBundle("JnBcomGs0040", "vrts/nbu/images/Drive_mixed.png");
    String PNG_Drive_mixed_active = ResourceTranslator.translateDefaultBundle("JnBcomGs0041", "vrts/nbu/images/Drive_mixed_active.png");
    String PNG_MHDrive_active = ResourceTranslator.translateDefaultBundle("JnBcomGs0042", "vrts/nbu/images/MHDrive_active.png");
    String PNG_MHDrive_down = ResourceTranslator.translateDefaultBundle("JnBcomGs0043", "vrts/nbu/images/MHDrive_down.png");
    String PNG_MHDrive_up = ResourceTranslator.translateDefaultBundle("JnBcomGs0044", "vrts/nbu/images/MHDrive_up.png");
    String PNG_MHDrive_mixed = ResourceTranslator.translateDefaultBundle("JnBcomGs0045", "vrts/nbu/images/MHDrive_mixed.png");
    String PNG_MHDrive_mixed_active = ResourceTranslator.translateDefaultBundle("JnBcomGs0046", "vrts/nbu/images/MHDrive_mixed_active.png");
    
    
    
    /**
     * These paths back the URL_GFs_Add_Credentials, URL_GFs_Add_Path, URL_GFs_ADD_DEVICE_HOST and
     * URL_GFs_REMOVE_DEVICE_HOST fields below, which read them during the same initialization.
     */
    String GFs_add_credentials = ResourceTranslator.translateDefaultBundle("JnBcomGs0025", "vrts/nbu/images/AddCredentials_16.gif");
    String GFs_add_path = ResourceTranslator.translateDefaultBundle("JnBcomGs0027", "vrts/nbu/images/AddPath_16.gif");
    String GFs_add_device_host = ResourceTranslator.translateDefaultBundle("JnBcomGs0028", "vrts/nbu/images/AddDeviceHost_16.gif");
    String GFs_remove_device_host = ResourceTranslator.translateDefaultBundle("JnBcomGs0029", "vrts/nbu/images/RemoveDeviceHost_16.gif");
    String GFs_Drive_Reset_Mount_Time = ResourceTranslator.translateDefaultBundle("JnBcomGs0030", "vrts/nbu/images/ResetMount_16.gif");
    String GFs_Drive_Clean_Now = ResourceTranslator.translateDefaultBundle("JnBcomGs0031", "vrts/nbu/images/CleanNow_16.gif");
    String GFs_Drive_Clean_Frequency = ResourceTranslator.translateDefaultBundle("JnBcomGs0032", "vrts/nbu/images/CleaningFrequency_16.gif");
    /**
     * An image path with no matching URL field in this interface.
     */
    String GFs_SAN_Client = ResourceTranslator.translateDefaultBundle("JnBcomGs0033", "vrts/nbu/images/SanClient_gif.gif");
    
    /*-------------------------------------------     Disk Group -----------------------------------------------------*/    
    String GF_Disk_Group_Wizard = ResourceTranslator.translateDefaultBundle("JnBcomGs0035", "vrts/nbu/images/SSOWater_256.gif");
    /**
     * The FT target device image path. Like GFs_SAN_Client, it has no URL field here.
     */
    String GFs_FT_Target_Devices =  ResourceTranslator.translateDefaultBundle("JnBcomGs0036", "vrts/nbu/images/FatDevice_gif.gif");

    
    	/**
     * Images for DM.
     */
    URL URL_GF_device_wizard = SharedUtil.getURL(GF_device_wizard);
    /**
     * URL initializers read string fields by simple name, so those fields must be declared above.
     * Java rejects a forward reference by simple name to a field declared later in the same
     * interface. Moving this block above the strings it reads would not compile.
     */
    URL URL_GF_drive_cleaning = SharedUtil.getURL(GF_drive_cleaning);
    /**
     * Images for DG Wizard.
     */
    URL URL_GF_DiskGroup_Wizard = SharedUtil.getURL(GF_Disk_Group_Wizard);

    /*-------------------------------------------- Images used in the disk group wizard end here ---------------------------------------   */
    
    URL URL_GFs_robot_inventory = SharedUtil.getURL(GFs_robot_inventory);
    /**
     * Built from GFs_disk_group_inventory, even though its own name starts with URL_GF_. The field
     * name does not have to match the source name.
     */
    URL URL_GF_disk_group_inventory = SharedUtil.getURL(GFs_disk_group_inventory);
    URL URL_GFs_Zoom_In = SharedUtil.getURL(GFs_Zoom_In);
    URL URL_GFs_Zoom_Out = SharedUtil.getURL(GFs_Zoom_Out);
    URL URL_GFs_Fit_To_Window = SharedUtil.getURL(GFs_Fit_To_Window);
    URL URL_GFs_Display_Overview = SharedUtil.getURL(GFs_Display_Overview);       
    /**
     * Depends on GFs_Find, which copies a field from the other LocalizedConstants interface. The
     * URL is derived from that interface's value at the moment this interface is initialized.
     */
    URL URL_GFs_Find = SharedUtil.getURL(GFs_Find);
    /**
     * Reads GFs_MediaMgr_unconnected; the shorter field name drops the suffix.
     */
    URL URL_GFs_MediaMgr = SharedUtil.getURL(GFs_MediaMgr_unconnected);   
    URL URL_GFs_New = SharedUtil.getURL(GFs_New);
    
    
    /**
     * GFs_mhdrive is not declared in this interface, so the simple name resolves to an inherited
     * field of the extended interface. Reading it initializes the interface that declares it
     * before getURL runs.
     */
    URL URL_GFs_mhdrive= SharedUtil.getURL(GFs_mhdrive);
    URL URL_GFs_new_robot = SharedUtil.getURL(GFs_new_robot);
    URL URL_GFs_new_ndmp_host = SharedUtil.getURL(GFs_new_ndmp_host);  
    URL URL_GFs_new_optical_drive = SharedUtil.getURL(GFs_new_optical_drive);  
    URL URL_GFs_SYNC_DB = SharedUtil.getURL(GFs_SYNC_DB);
    URL URL_GFs_STOP_RESTART_DEVICE_SERVICE = SharedUtil.getURL(GFs_STOP_RESTART_DEVICE_SERVICE);
    URL URL_GFs_ZOOM = SharedUtil.getURL(GFs_ZOOM);
    /**
     * The URL field names use their own casing, such as ADD_DEVICE_HOST, rather than that of the
     * string they read, GFs_add_device_host. Callers must use the exact field name.
     */
    URL URL_GFs_ADD_DEVICE_HOST = SharedUtil.getURL(GFs_add_device_host);
    URL URL_GFs_Add_Path = SharedUtil.getURL(GFs_add_path);
    URL URL_GFs_Add_Credentials = SharedUtil.getURL(GFs_add_credentials);
    URL URL_GFs_REMOVE_DEVICE_HOST = SharedUtil.getURL(GFs_remove_device_host);
    /**
     * Names the URL field in lower case while the source field is GFs_Drive_Clean_Now. The next
     * entry does the same with GFs_Drive_Reset_Mount_Time.
     */
    URL URL_GFs_drive_clean_now = SharedUtil.getURL(GFs_Drive_Clean_Now);
    URL URL_GFs_drive_reset_mount_time = SharedUtil.getURL(GFs_Drive_Reset_Mount_Time);
    URL URL_GFs_Drive_Clean_Frequency = SharedUtil.getURL(GFs_Drive_Clean_Frequency);
    
    /**
     * The MNe_ texts end with an ellipsis before the bar and letter. The plain MN_ texts below
     * keep the bar and letter without the ellipsis.
     */
    String MNe_Add_Device_Host = ResourceTranslator.translateDefaultBundle("JnBcomM.0001", "Add Device Host...|A");
    String MNe_FIND = ResourceTranslator.translateDefaultBundle("JnBcomM.0002", "Find...|F");
    
    String MNe_Start_Stop_Media_Manager_Device_Daemon = ResourceTranslator.translateDefaultBundle("JnBcomM.0003", "Stop/Restart Media Manager Device Daemon...|T");
    String MNe_New_Robot = ResourceTranslator.translateDefaultBundle("JnBcomM.0004", "New Robot...|N");
    String MNe_Inventory_Robot = ResourceTranslator.translateDefaultBundle("JnBcomM.0005", "Inventory Robot...|I");
    String MNe_Change_Standalone_Volume_Host = ResourceTranslator.translateDefaultBundle("JnBcomM.0006", "Change Standalone Volume Database Host...|C");
    
    /**
     * The letter after the bar, G, appears in the word "Manager" rather than as the first letter,
     * keeping it apart from the letters used by the other entries in this group.
     */
    String MN_Synchronize_Global_Device_Database = ResourceTranslator.translateDefaultBundle( "JnBcomMN0001", "Synchronize Enterprise Media Manager Database|G" );
    String MN_ZOOM = ResourceTranslator.translateDefaultBundle("JnBcomMN0004", "Zoom|Z");
    String MN_ZOOM_IN = ResourceTranslator.translateDefaultBundle("JnBcomMN0005", "Zoom In|I");
    String MN_ZOOM_OUT = ResourceTranslator.translateDefaultBundle("JnBcomMN0006", "Zoom Out|O");
    String MN_FIT_TO_WINDOW = ResourceTranslator.translateDefaultBundle("JnBcomMN0008", "Fit to Window|F");
    String MN_OV_WINDOW = ResourceTranslator.translateDefaultBundle("JnBcomMN0009", "Overview Window|W");
    
    /**
     * Named MN_ like the texts around it, but its key follows the pattern of the MNe_ keys.
     * Lookups use the key, not the field name.
     */
    String MN_Remove_Device_Host = ResourceTranslator.translateDefaultBundle("JnBcomM.0014", "Remove Device Host|D");
    String MN_Drive_Cleaning = ResourceTranslator.translateDefaultBundle("JnBcomMN0015", "Drive Cleaning|V");
    String MN_Clean_Now = ResourceTranslator.translateDefaultBundle("JnBcomMN0016", "Clean Now|C");
    String MN_Reset_Mount_Time = ResourceTranslator.translateDefaultBundle("JnBcomMN0017", "Reset Mount Time|R");
    
    
    
    /**
     * The ST_Operation_ texts each start with "Operation: " and carry no placeholders, so the
     * whole line is fixed text.
     */
    String ST_Operation_Inventory = ResourceTranslator.translateDefaultBundle("JnBcomST2000", "Operation: Inventory");
    String ST_Operation_Compare_Robot_Contents = ResourceTranslator.translateDefaultBundle("JnBcomST2001", "Operation: Compare Robot Contents");
    String ST_Operation_Preview_of_Inventory_and_Update = ResourceTranslator.translateDefaultBundle("JnBcomST2002", "Operation: Preview of Inventory and Update");
    String ST_Operation_Inventory_and_Update = ResourceTranslator.translateDefaultBundle("JnBcomST2003", "Operation: Inventory and Update");
    String ST_Refresh_Rate = ResourceTranslator.translateDefaultBundle("JnBcomST2004", "Refresh Rate");
    /**
     * The escaped \" in the literal puts real double quotes into the value. MessageFormat gives
     * double quotes no special meaning, so they survive formatting too.
     */
    String ST_Show_OPR = ResourceTranslator.translateDefaultBundle("JnBcomST2005", "Show \"Up, Operator Control\"");
    
    
    String TT_Start_Stop_Media_Manager_Device_Daemon = ResourceTranslator.translateDefaultBundle("JnBcomTT__01", "Stop/Restart Media Manager Device Daemon");
    String TT_NEW = ResourceTranslator.translateDefaultBundle("JnBcomTT__02", "New");
   
    /**
     * A question text with no placeholders. The rules to be listed are not inserted into it.
     */
    String STq_Delete_the_following_rules = ResourceTranslator.translateDefaultBundle("JnBcomSTq000", "Delete the following rules?");
    
    /**
     * The same argument {0} appears twice, so MessageFormat fills both places from one value. For
     * example, with "hostA" as argument 0, both the first sentence and the closing question name
     * hostA.
     */
    String FMT_The_Global_Device_Database_for = ResourceTranslator.translateDefaultBundle("JnBcomFMT001", "The Enterprise Media Manager Database for {0} does not match the current Enterprise Media Manager Server for this configuration. All hosts in this configuration must share the same Enterprise Media Manager Database. Would you like to update the Enterprise Media Manager Server for {0}?");
    String FMT_Barcode_rules_stored_on_Media_Manager_host_hostArg = ResourceTranslator.translateDefaultBundle("JnBcomFMT002", "Barcode rules stored on Media Manager host {0}:");
	/**
	 * Three arguments: {0} and {2} are hosts and {1} is the robot. The doubled apostrophe in
	 * robot''s comes out as a single apostrophe after MessageFormat. A single one there would
	 * start a quoted section and swallow the following text up to the next apostrophe.
	 */
	String FMT_RobotInventory_compare1_currentMMhostArg_robotArt_robotVMhostArg = ResourceTranslator.translateDefaultBundle("JnBcomFMT003", "You have chosen to compare the contents of the Media Manager volume database on host {0} with the currently selected robot''s inventory, but the robot, {1}, is currently configured to use host {2} to maintain and manage its volumes.");
	String FMT_RobotInventory_update1_currentMMhostArg_robotArt_robotVMhostArg = ResourceTranslator.translateDefaultBundle("JnBcomFMT004", "You have chosen to update the Media Manager volume database on host {0} with the currently selected robot''s inventory, but the robot, {1}, is currently configured to use host {2} to maintain and manage its volumes.");
    /**
     * Begins option a) after a blank line. ST_RobotInventory_text3 supplies option b), so the full
     * advice reads in order: this text, then that one.
     */
    String FMT_RobotInventory_compare2_robotVMhostArg = ResourceTranslator.translateDefaultBundle("JnBcomFMT005", "It is recommended that you do one of the following: \n\na) Cancel this operation, select host {0} as the Media Manager host, and then redo your comparison.");
	String FMT_RobotInventory_update2_robotVMhostArg = ResourceTranslator.translateDefaultBundle("JnBcomFMT006", "It is recommended that you do one of the following: \n\na) Cancel this operation, select host {0} as the Media Manager host, and then redo your operation.");
    /**
     * Unlike its FMT_ neighbours, this text has no placeholder and uses a single apostrophe in
     * robot's. It keeps that apostrophe only when shown as is; through MessageFormat the
     * apostrophe would be read as a quote.
     */
    String ST_RobotInventory_text3 = ResourceTranslator.translateDefaultBundle("JnBcomFMT007", "b) Cancel this operation, select this robot in the tree and change the robot's volume database host to be the Media Manager volume database host that you want to use for long-term management of volumes in the robot.  (Note: before changing the robot's volume database host, be sure that there are no volumes assigned to the robot on the robot's current volume database host.)");
	/**
	 * The text before {0} has two doubled apostrophes. After formatting with "hostA" it reads
	 * "...the robot's inventory with the volumes configured on the current Media Manager host,
	 * hostA, not the robot's configured...".
	 */
	String FMT_RobotInventory_compare4_currentMMhostArg = ResourceTranslator.translateDefaultBundle("JnBcomFMT008", "The comparison report will compare the robot''s inventory with the volumes configured on the current Media Manager host, {0}, not the robot''s configured volume database host.\n\nDo you want to continue with the operation?");
    String FMT_RobotInventory_update4_robotVMhostArg = ResourceTranslator.translateDefaultBundle("JnBcomFMT009", "The update operation may add volumes to the current Media Manager host''s volume configuration, even though host {0} is configured to manage this robot''s volumes.  This could cause a situation where the same volumes are defined on multiple hosts, which may lead to data loss.\n\nDo you want to continue with the operation?");
    /**
     * Two arguments in order: for example "TLD" and "host1" produce "Robot: TLD on host1". If only
     * one argument is passed, MessageFormat leaves the literal "{1}" in the output.
     */
    String FMT_Robot_colon_typeArg_on_numberArg = ResourceTranslator.translateDefaultBundle("JnBcomFMT010", "Robot: {0} on {1}");
    /**
     * One argument. A null argument is written out by MessageFormat as the word null.
     */
    String FMT_EMM_Server_hostArg = ResourceTranslator.translateDefaultBundle("JnBcomFMT011", "EMM Server: {0}");
    String FMT_The_current_default_prefix = ResourceTranslator.translateDefaultBundle("JnBcomFMT012", "Currently the default prefix is {0}.");
    String FMT_Media_ID_generation_rules_for_hostarg = ResourceTranslator.translateDefaultBundle("JnBcomFMT013", "Media ID generation rules on Media Manager host {0}:");
    /**
     * Two arguments with the type token first: arguments "ACS" and "3480" give "Map ACS 3480 media
     * type 3480"? No: they give "Map ACS media type 3480 to:".
     */
    String FMT_Map_arg_media_type_arg_to = ResourceTranslator.translateDefaultBundle("JnBcomFMT014", "Map {0} media type {1} to:");
    String FMT_GlobalDatabaseErrorDialog_text = ResourceTranslator.translateDefaultBundle("JnBcomFMT015", "The following discrepancies have been detected between the Enterprise Media Manager Database and Device Host: {0}\n\nDo you wish to synchronize the Enterprise Media Manager Database for this Device Host?");
    /**
     * With the Integer arguments 1200 and 3, MessageFormat formats numbers with the locale's
     * NumberFormat, giving "1,200 Drives (3 selected)" in US English.
     */
    String FMT_numberArg_Drives_numberArg_Selected = ResourceTranslator.translateDefaultBundle("JnBcomFMT017", "{0} Drives ({1} selected)");
    
    String FMT_numberArg_Server_Group_numberArg_Selected = ResourceTranslator.translateDefaultBundle("JnBcomFMTseg", "{0} Server Groups ({1} selected)");
    /**
     * Only {0} occurs in this text, so a second argument passed along with it is ignored and no
     * selection count appears.
     */
    String FMT_numberArg_Server_numberArg_Selected = ResourceTranslator.translateDefaultBundle("JnBcomFMTser", "{0} Server(s) for selected server group(s)");
    
    /**
     * Two arguments, the path count and then the selected count. For example, 8 and 2 give "8
     * Paths for selected drives (2 selected)".
     */
    String FMT_numberArg_Paths_numberArg_Selected = ResourceTranslator.translateDefaultBundle("JnBcomFMT018", "{0} Paths for selected drives ({1} selected)");
    String FMT_Warning_Failure_to_update = ResourceTranslator.translateDefaultBundle("JnBcomFMT019", "Warning! Failure to update the Enterprise Media Manager Server on {0} will lead to configuration errors.");
    /**
     * {0,number} and {1,number} are formatted with the locale's number format. For example, 600
     * and 1500 give "...default rate is 600 seconds. The minimum rate that you can set is 1,500
     * seconds." in US English. The two arguments must be in that order.
     */
    String FMT_Refresh_preferences_text1 = ResourceTranslator.translateDefaultBundle("JnBcomFMT021", "The refresh rate specifies how often Device Monitor will automatically query the device host for fresh data.  The refresh rate should be sufficiently large to gather all the data.\n\nTo change the refresh rate, select the check box and set the desired rate.  The default rate is {0,number} seconds.  The minimum rate that you can set is {1,number} seconds.\n\nTo disable automatic refresh, unselect the check box.");
    String FMT_numberArg_SANClient_Selected = ResourceTranslator.translateDefaultBundle("JnBcomFMT022", "{0} SAN Client(s) ({1} selected)");
    String FMT_numberArg_FatTargetDevices_Selected = ResourceTranslator.translateDefaultBundle("JnBcomFMT023", "{0} Fibre Transport Devices seen by the SAN Client(s) ({1} selected)");
    /**
     * Three arguments: the device count, the media server name and the selected count, for example
     * 4, "srv1" and 1 giving "4 Fibre Transport Devices for Media Server: srv1 (1 selected)".
     */
    String FMT_numberArg_FT_TargetDevices_Server_Selected = ResourceTranslator.translateDefaultBundle("JnBcomFMT024", "{0} Fibre Transport Devices for Media Server: {1} ({2} selected)");
    
    /**
     * {0} is used twice, so one host argument fills both sentences. The closing question comes
     * after a blank line.
     */
    String FMTq_device_config_changed_on_hostArg0_Restart_ltid = ResourceTranslator.translateDefaultBundle("JnBcomFMTq01", "The device configuration has been updated on device host {0}.  In order for the changes to take effect, the Media Manager device daemon (ltid) must be stopped and restarted.  If multiple changes are being made, wait until all changes are made before restarting the device daemon on {0}.\n\nWould you like to stop and restart the Media Manager device daemon now?");
    
    
    /*********************** Error Messages and Dialogs ****************************************************************/
     /**
     *  Error Messages  
     */
    String ERRORMSG_PREFIX_ALREADY_IN_LIST = ResourceTranslator.translateDefaultBundle("JnBcomER0000", "The specified media ID prefix is already in the list.");
    /**
     * ERRORMSG_ texts without braces are shown as is. Those with {0} or {1} need formatting, or
     * the braces appear literally.
     */
    String ERRORMSG_MEDIA_ID_PREFIX_NOT_SELECTED = ResourceTranslator.translateDefaultBundle("JnBcomER0001", "No media ID prefix selected");
    String ERRORMSG_MEDIA_ID_GENERATION_RULE_IS_BLANK = ResourceTranslator.translateDefaultBundle("JnBcomER0004", "Media ID generation rule is blank or contains spaces.");
    String ERRORMSG_UNABLE_TO_START_CRAWL_WIZARD = ResourceTranslator.translateDefaultBundle("JnBcomER0005", "Unable to start the Configuration Analyzer because there are no device hosts configured or there was an error getting the list of device hosts.");
    /**
     * Two arguments: {0} goes into the sentence, and {1} appears on its own after the colon and a
     * blank line.
     */
    String ERRORMSG_UNABLE_TO_GET_GDBHOST = ResourceTranslator.translateDefaultBundle("JnBcomER0006", "Unable to get the Enterprise Media Manager Server name for server {0}:\n\n{1}");
    String ERRORMSG_CANT_DISPLAY_DRV_DETAILS = ResourceTranslator.translateDefaultBundle("JnBcomER0007", "Unable to display drive details for drive {0} due to the following:\n\n{1}");
    String ERRORMSG_SHARING_HOSTS_STATUS = ResourceTranslator.translateDefaultBundle("JnBcomER0008", "Unable to retrieve the status of drive {0} on all hosts that share it due to the following error.\n\n{1}");
    /**
     * {0} appears three times and {1} once. The doubled apostrophes in host {0}''s and {1}''s
     * produce, for hosts "a" and "b", "Device host a's ... Media Manager host b's ...".
     */
    String ERRORMSG_MISMATCHED_GDBHOST = ResourceTranslator.translateDefaultBundle("JnBcomER0009", "Device host {0}''s Enterprise Media Manager Server and Media Manager host {1}''s Enterprise Media Manager Server are not the same.\n\nTo view drive details for {0}, change the server to {0} or restart the console and log into {0}.");
    String ERRORMSG_THE_FOLLOWING_ERRORS_OCCURRED = ResourceTranslator.translateDefaultBundle("JnBcomER0010", "The following errors occurred:");
    String ERRORMSG_DRIVE_NOT_FOUND_IN_DB = ResourceTranslator.translateDefaultBundle("JnBcomER0011", "Unable to find drive {0} in the global database.");
    /**
     * Two arguments in a single line: the command name, then its output, for example "Unexpected
     * output from cmd command: xyz".
     */
    String UNEXPECTED_OUTPUT_MSG = ResourceTranslator.translateDefaultBundle("JnBcomER0015", "Unexpected output from {0} command: {1}");
    
    /**
     * Wraps the single argument in parentheses, so "7" gives "Invalid (7)".
     */
    String INVALID_SCHEDULE_TYPE_STRING = ResourceTranslator.translateDefaultBundle("JnBcomER0016", "Invalid ({0})");
    
    /**
     * Exception Messages..
     */     
    String INVALID_MIN_MAX_DEFAULT_EXCEPTION = ResourceTranslator.translateDefaultBundle("JnBcomEX0010", "Invalid MinMaxDefault value {0} reported by bpplvalid"); 
    /**
     * Same layout as INVALID_MIN_MAX_DEFAULT_EXCEPTION, with the value at {0}. bpplvalid is part
     * of the fixed text.
     */
    String INVALID_RANGE_EXCEPTION = ResourceTranslator.translateDefaultBundle("JnBcomEX0020", "Invalid range value {0} reported by bpplvalid"); 
    
    /***********************************   Button labels  ********************************************************/
    
    String BT_Stop_t = ResourceTranslator.translateDefaultBundle("JnBcomBT0000", "Stop|T");
    /**
     * The button texts keep the bar-and-letter suffix: T for Stop and L for Clear Results. Each
     * letter occurs in its word.
     */
    String BT_Clear_l = ResourceTranslator.translateDefaultBundle("JnBcomBT0001", "Clear Results|L");
    
    /**
     * BTe_ texts add an ellipsis before the bar, in the same way as the MNe_ menu texts.
     */
    String BTe_Change_h = ResourceTranslator.translateDefaultBundle("JnBcomB.0002", "Change...|C");
    String BTe_Change_Mapping = ResourceTranslator.translateDefaultBundle("JnBcomB.0003", "Change Mapping...|H");
    String BTe_Adv_Options = ResourceTranslator.translateDefaultBundle("JnBcomB.0004", "Advanced Options...|A");
    
    String ERRMSG_OBJSVC_ACCESS_DENIED = ResourceTranslator.translateDefaultBundle("JnBicaER0133", "Access Denied.  You do not have permission to perform this operation or access this resource.");
    /**
     * The title paired with ERRMSG_OBJSVC_ACCESS_DENIED. The field name's spelling differs from
     * that message's, so both must be referenced exactly as written.
     */
    String ERRMSG_OBJSVC_ACESS_DENIED_TITLE = ResourceTranslator.translateDefaultBundle("JnBicaEROADT", "Access Denied");    
    /**
     * The leading space lets this be appended directly to ERRMSG_OBJSVC_ACCESS_DENIED, for example
     * "...access this resource." + " (status 170)".
     */
    String ERRMSG_OBJSVC_ACCESS_DENIED_STATUSCODE =  ResourceTranslator.translateDefaultBundle("JnBicaEROADS", " (status 170)");
    
    /**
     ******************************************************* String and error codes for DM views... ************************************************************
     */
    /**
     * Drive Manager.
     */
    String ERRORMSG_NO_DRIVE_SELECTED = ResourceTranslator.translateDefaultBundle( "JnBdmtER0000", "Please select a drive from the list on which the operation is to be performed." );
    /**
     * No device host placeholder here, unlike the retrieval errors below, which take the host or
     * drive as {0} and the error as {1}.
     */
    String ERRORMSG_BLANK_DEVICE_HOSTNAME = ResourceTranslator.translateDefaultBundle( "JnBdmtER0001", "No device host specified." );
    String ERRORMSG_UNABLE_RETRIEVE_DA_HOST_DATA = ResourceTranslator.translateDefaultBundle( "JnBdmtER0002", "Unable to retrieve device allocation host data for {0} due to the following error.\n\n{1}" );
    String ERRORMSG_UNABLE_RETRIEVE_DA_DRIVE_DATA = ResourceTranslator.translateDefaultBundle( "JnBdmtER0003", "Unable to retrieve device allocation drive data for {0} due to the following error.\n\n{1}" );
    /**
     * A plain sentence with no placeholders, stating that both hosts must be the same.
     */
    String ERRORMSG_ASSIGN_TO_DIFFERENT_HOST = ResourceTranslator.translateDefaultBundle( "JnBdmtER0004", "The request host and drive host must be the same when assigning a request." );
    
    /**
     * Device allocation dmView constats..
     */
    String ERRORMSG_BLANK_HOSTNAME = ResourceTranslator.translateDefaultBundle( "JnBdevER0002", "No host specified." );
    /**
     * Paired with ERRORMSG_BLANK_HOSTNAME: one for a missing host, one for an invalid host.
     * Neither names the host.
     */
    String ERRORMSG_INVALID_HOST = ResourceTranslator.translateDefaultBundle( "JnBdevER0003", "Host is invalid." );
    
    /**
     * Error message while validating VMware credentials.
     */
    String ERROR_Validate_Credentials  =   ResourceTranslator.translateDefaultBundle( "JnBvmwERVcrE", "VMware credential validation failed." );
    /**
     * Success Message for User Credential.
     */
    String VM_User_Credential_Added = ResourceTranslator.translateDefaultBundle( "JnBvmwSKVadC", "User credentials are added and the virtual machine server is created successfully." );
    
    /**
     * Contains a line break (\n) but no placeholders. The second sentence starts on a new line
     * when shown.
     */
    String ERROR_VMWare_Proxy_Not_Exist = ResourceTranslator.translateDefaultBundle( "JnBvmwERVPNE", "There is no VMware backup host configured for which you can add/modify credentials. \nYou need to first add VMware backup host using CyviRa Host Properties and then add/modify VMware credentials for that host." );
    
    /**
     * The bar suffix follows a space, so anything that uses the text before the bar gets "Validate
     * credentials " with a trailing space.
     */
    String LB_Validate_VMWare	=	ResourceTranslator.translateDefaultBundle( "JnBvmWareVad", "Validate credentials |V" );
    
    /**
     * The {0} argument sits on its own line between \n breaks and spaces. The surrounding
     * sentences therefore stay intact whatever the argument's length.
     */
    String ERROR_VMWare_DB_Inconsitancy_Error	=	ResourceTranslator.translateDefaultBundle( "JnBvmwERDBIE", "The credentials you have entered for the virtual machine server are not valid and need to be deleted from the database. \nHowever, they cannot be deleted now, because of \n {0} \nFor more details, see the logs." );
    
    /*
     * Label shown where a feature is only supported for SureScale.
     */
    String LB_Not_Applicable	=	ResourceTranslator.translateDefaultBundle( "JnBtargetMNA", "Only supported for SureScale" );
}
