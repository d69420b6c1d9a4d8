/*
 * Declares the user-visible strings for this admin area as interface fields. Each field is filled
 * once by passing a lookup key and an English text to ResourceTranslator.translateDefaultBundle.
 * The fields fall into groups by prefix: status words, format patterns with {n} placeholders,
 * image paths, error messages and labels, followed by URL fields built from those image paths and
 * a date pattern. Initializers run top to bottom when the interface is first initialized, and the
 * URL fields depend on that order because each reads an image path declared above it. Classes
 * reach the values by implementing the interface, by extending it or by naming it.
 */
package vrts.nbu.admin.icache;

import java.net.URL;

import vrts.shared.utilities.SharedUtil;

/**
 * Fields declared in an interface are implicitly public, static and final, so each value below is
 * computed once per class loader and then shared by every reader. The initializers are method
 * calls, not constant expressions, so none of these fields is a compile-time constant. Readers
 * therefore load them at run time instead of having the text copied into their own class files,
 * and a changed default here takes effect without recompiling callers. A field here with the same
 * name as one inherited from the parent interface would hide the inherited one for code that
 * reaches it through this interface.
 */
public interface LocalizedConstants extends vrts.nbu.admin.common.LocalizedConstants {
    /**
     * The first read of any field here initializes the interface. That runs every initializer in
     * this file in declaration order, so all translator calls and URL lookups happen at that
     * moment. The results stay fixed afterwards, and a locale or bundle change made later does not
     * alter them. If any initializer throws, that first reader gets ExceptionInInitializerError
     * and every later attempt to use the interface gets NoClassDefFoundError.
     */
    String ST_PEND = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0000","PEND");
    /**
     * Each call passes a key and an English text, and the field keeps whatever string the call
     * returns. The text a user finally sees may therefore differ from the literal written here.
     */
    String ST_DOWN = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0001","DOWN");
    String ST_AVR = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0002","AVR");
    String ST_RESTART  = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaSTREAC","RESTART");
    String ST_OPR = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0003","OPR");
    String ST_Write = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0004","Write");
    
    String ST_Library_status_eject_in_progress = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0006","Library status: eject in progress");
    String ST_Library_status_eject_is_pending = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0007","Library status: eject is pending");
    String ST_Library_status_enter_in_progress = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0008","Library status: enter in progress");
    String ST_Library_status_enter_is_pending = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0009","Library status: enter is pending");
    /**
     * Unlike the FMT_ patterns, this text has no placeholder and ends with "= ", so a caller must
     * add the unknown value after it by plain concatenation. Appending 9 to the default gives
     * "Library status: unknown status = 9". Because the value always lands at the end, a
     * translation cannot move it elsewhere in the sentence.
     */
    String ST_Library_status_unknown_status = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0010","Library status: unknown status = ");
    String ST_Cartridge_Access_Port = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0011","Cartridge Access Port");
    String ST_Media_Access_Port = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0012","Media Access Port");
    String ST_CAP = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0013","CAP");
    String ST_MAP = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0014","MAP");
    /**
     * The two \n escapes split the message into two paragraphs with one blank line between them:
     * first the cause, then the instruction to eject from one robot at a time.
     */
    String ST_Selected_volumes_are_not = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0015","Selected volumes are not from the same robot.\n\nEject volumes from one robot at a time.");
    String ST_Eject_successful = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0016","Eject successful");
    String ST_In_robotic_library = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0017","In robotic library");
    String ST_In_media_drive = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0018","Media in drive");
    String ST_In_transit = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0019","In transit");
    String ST_Volume_not_in_library = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0020","Volume not in library");
    String ST_Media_eject_in_progress = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0021","Media eject in progress");
    /**
     * Lower case and ending in "= ", like the other status prefixes, so a value is appended after
     * it. Appending 3 gives "media status = 3", which reads as the tail of a longer sentence.
     */
    String ST_Media_status = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0022","media status = ");
    String ST_SCAN = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0023","SCAN");
    String ST_Robot_busy = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0024","Robot busy");
    String ST_Robot_hardware_error = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0025","Robot hardware error");
    /**
     * A separate entry from ERRORMSG_INVALID_MEDIA_ID further down. Both its key and its text
     * differ (lower-case "id", no full stop), so the two can be translated independently, and
     * editing one leaves the other unchanged.
     */
    String ST_ERRORMSG_EC_INVALID_MEDIA_ID = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0026","Invalid media id");
    /**
     * Ends with "= " and has no placeholder, so any status value has to be concatenated after it;
     * appending 0 gives "Media Manager status = 0".
     */
    String ST_Media_Manager_status = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0027","Media Manager status = ");
    String ST_Success = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0028","Success");
    String ST_Remove_media = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0029","Remove media");
    String ST_Load_media_in_MAP = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0030","Load media in MAPs");
    String ST_Scanning_for_media = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0031","Scanning for media");
    String ST_Inject_successful = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0032","Inject successful");
    String ST_Eject_aborted = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0033","Eject aborted");
    String ST_Inject_aborted = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0034","Inject aborted");
    String ST_Media_not_in_slot = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0035","Media not in slot");
    String ST_No_empty_mailslots = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0036","No empty slots");
    String ST_The_slot_number_specified = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0037","The slot number specified for eject was empty");
    String ST_There_are_no_empty_slots = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0038","There are no empty slots available for inject");
    String ST_Robot_does_not_have_a_media_access_port = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0039","Robot does not have a media access port");
    String ST_Media_access_port_already_contains_media = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0040","Media access port already contains media");
    String ST_Could_not_initialize_eject = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0041","Could not initialize eject");
    String ST_Volume_home = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0042","Volume home");
    String ST_Robot_open_failure = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0043","Robot open failure");
    /**
     * Same shape as the unknown library status text: no placeholder, trailing "= ", and the state
     * value is concatenated at the end.
     */
    String ST_Library_state_unknown_state = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0044","Library state: unknown state = ");
    String ST_add = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0045","add");
    String ST_update = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0046","update");
    String ST_Volume_in_use = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0047","Volume in use");
    String ST_Catalog = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0048","Catalog");
    String ST_Storage_Migrator = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0049","Storage Migrator");
    /**
     * The message tells the user to cancel "the next dialog", so its wording only fits when it is
     * shown directly before that dialog appears.
     */
    String ST_Storage_Device_Missing = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0050","Current storage device is no longer available.  If you would like to keep the storage unit, please cancel out of the next dialog.  Otherwise, choose a valid storage device and click OK");
    String ST_NO_SCAN = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0051","NO-SCAN");
    String ST_Operation_complete = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0052","Operation complete.");
    String ST_No_Change = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST1052","Found no changes");
    String ST_Expire = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0053","Expire");
    String ST_Deassign = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0054","Deassign");
    String ST_UpdateDatabase = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0055","Update Database");
    String ST_Read_Config = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0056","Read Configuration");
    String ST_Set_Config = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0057","Set Configuration");
    String ST_Admin_Access = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0058","Admin Access");
    String ST_DB_Agent = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0059","Database Agent");
    String ST_List = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0060","List");
    String ST_Retrieving_Status = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0061","Retrieving status...");
    String ST_Mixed = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0062","Mixed");
    String ST_Mixed_Comment = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0063","Mixed Comment");
    String ST_Server_connection_failed = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0064","Server connection failed.  Verify services or daemons are up and running.");
    /**
     * Like the storage device message above, it refers to cancelling a following dialog, so it
     * depends on being shown just before that dialog.
     */
    String ST_Media_Server_Missing = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0065","The current media server is no longer available for the selected storage device.  If you would like to keep the current media server, please cancel out of the next dialog.  Otherwise, choose a valid current media and click OK");
    String ST_Data_Lifecycle_Manager = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0066","Data Lifecycle Manager");
    String ST_ACTIVE = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0067","ACTIVE");
    String ST_Deactivated = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0068","Deactivated");
    String ST_Active_for_Tape_and_Disk = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0069","Active for Tape and Disk");
    String ST_Active_for_Tape = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0070","Active for Tape");
    String ST_Active_for_Disk = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0071","Active for Disk");
    String ST_Offline = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0072","Offline");
    /**
     * Shares the default text "Storage Lifecycle Policy" with LB_Service but uses a different key,
     * so the two entries can be worded differently in a translation even though they match in
     * English.
     */
    String ST_Storage_Service = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0073","Storage Lifecycle Policy");
    /**
     * Differs from ST_Server_connection_failed in asking the user to retry the last operation,
     * wording that fits a connection lost during a session rather than one that never opened.
     */
    String ST_Server_intermedia_connection_failed = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0074","Intermittent connectivity lost with the server. Please verify services or daemons are up and re-try the last operation.");
    String ST_Loading= vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0075","Browsing directory information...");
    String ST_Refreshing_policies= vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaST0076","Refreshing policies...");

 
    /**
     * The FMT_ texts are written in java.text.MessageFormat pattern syntax: {n} is replaced by
     * argument n, and a doubled apostrophe stands for one literal apostrophe. With the argument
     * "X" this pattern yields "PEND-X"; the DOWN and SCAN patterns work the same way.
     */
    String FMT_PEND_robottypeArg = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT000","PEND-{0}");
    String FMT_DOWN_robottypeArg = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT001","DOWN-{0}");
    /**
     * Takes one argument, placed last with no closing full stop, so any ending punctuation has to
     * come from the argument text itself.
     */
    String FMT_EXCEPTION_IN_NBCONF_MSG = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT002","An exception occurred while retrieving CyviRa configuration data: {0}");
    /**
     * The argument 12 passed as a string gives "Unable to retrieve data (12)". If a Number is
     * passed instead, MessageFormat applies locale number formatting, so 1234 would appear as
     * "1,234" in an English locale.
     */
    String FMT_Unable_to_retrieve_data_errorcodeArg = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT003","Unable to retrieve data ({0})");
    String FMT_SCAN_robottypeArg = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT004","SCAN-{0}");
    /**
     * Takes two arguments joined by a single space before the rest of the sentence, so "CAP" and
     * "2" give "CAP 2 is unavailable". The offline and inject-mode patterns share this
     * two-argument layout, so one argument array can fill any of the three.
     */
    String FMT_Access_Port_is_unavailable = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT007","{0} {1} is unavailable");
    String FMT_Access_Port_is_offline_and_unavailable = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT008","{0} {1} is offline and unavailable");
    /**
     * The letter s is appended directly after {0} to make the plural. The argument must therefore
     * be a singular noun whose plural adds a plain s: "MAP" gives "There are no available MAPs.".
     * A translation can place the argument and the plural ending differently.
     */
    String FMT_There_are_no_available_Access_Ports = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT009","There are no available {0}s.");
    /**
     * {0,number} formats its argument as a locale-aware number, so the argument must be a
     * java.lang.Number; 1234 in an English locale yields "Number of group members: 1,234". Passing
     * a String in that position makes MessageFormat throw IllegalArgumentException.
     */
    String FMT_Number_group_members = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT010","Number of group members: {0,number}");
    /**
     * {0} appears twice, and one argument fills both places. The same holds for the CyviRa
     * version text below.
     */
    String FMT_The_version_of_the_selected_host = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT011","The version of the selected host ({0}) does not support remote Drive Cleaning through the CyviRa-Java GUI.  You must use an interface included in the software installed on {0} in order to clean drives attached to media servers in that environment.");
    /**
     * Two arguments separated by a colon and a space; "A1" and "in use" give "Media A1: in use".
     */
    String FMT_Media_error = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT012","Media {0}: {1}");
    String FMT_Access_Port_is_in_inject_mode = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT013","{0} {1} is in inject mode");
    String FMT_The_version_of_CyviRa = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT018","The version of CyviRa on {0} is not compatible with the Enterprise Media Manager Server and therefore cannot be administered. Upgrade {0} to the latest version of CyviRa.");
    /**
     * Takes one argument, used once. The menu and assistant names inside the sentence are fixed
     * text and are not filled from arguments.
     */
    String FMT_There_are_no_devices_defined = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT019","There are no devices defined on {0}. Only hosts with devices will be added to the Enterprise Media Manager Database. Configure devices using the Configure Storage Devices Assistant or by selecting Add New Robot or Add New Drive from the menu.");
    /**
     * The \" escapes are Java string escapes that put literal double quotes around the command
     * name. MessageFormat treats double quotes as ordinary characters, so they pass through
     * formatting unchanged.
     */
    String FMT_Warning_Global_Database_Mismatch = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT020","Warning! The Enterprise Media Manager Server on {0} does not match and will lead to configuration errors.  Use \"Synchronize Enterprise Media Manager Database\" to correct the Enterprise Media Manager Server.");
    /**
     * {0} appears twice and {1} once, so two arguments are needed, and the \n\n splits the message
     * into a statement and a paragraph of checks. If only one argument is supplied, MessageFormat
     * leaves the literal text "{1}" in the output.
     */
    String FMT_Unable_to_Retrieve_Robot_Types = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT022","Unable to retrieve valid robot type information from server {0}.\n\nCheck to make sure that {0} is up.  Then check that the Media Manager volume daemon (vmd) is running and that it is properly configured to allow access from {1}.");
    /**
     * The doubled apostrophe in {0}''s formats to a single apostrophe, so "hostA" gives
     * "Retrieving hostA's Enterprise Media Manager Server name...". A single apostrophe would
     * instead open a MessageFormat quoted section and be dropped from the output, giving "hostAs".
     */
    String FMT_Retrieving_GDB_hostname = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT023","Retrieving {0}''s Enterprise Media Manager Server name...");
    /**
     * Unlike the robot-type text above it, this one takes only the server name; there is no {1}
     * for a second host.
     */
    String FMT_Unable_to_Retrieve_Robot_Types_MasterServer = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT024","Unable to retrieve valid robot type information from server {0}.\n\nCheck to make sure that the Media Manager volume daemon (vmd) is running on the server.");
    /**
     * One argument, the host name, placed at the end of the sentence with no closing punctuation.
     */
    String FMT_could_not_connection_to_vmd = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMTvmd","Could not connect to vmd on host {0}");
    /**
     * There is a single {0} after a newline and a space, so several server names have to be joined
     * into one string before formatting. The names then appear on their own line below the heading
     * sentence.
     */
    String FMT_DELETE_VMSERVER_FAILED   = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT025","Failed to delete the following Virtual Machine Server(s) \n {0}");
    /**
     * Has the FMT_ prefix but contains no placeholder, so formatting it with any arguments returns
     * the text unchanged.
     */
    String FMT_FETCHING_POLICIES   = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaFMT026","Loading policies...");

  
    /**
     * The image paths go through the same translator call as the texts, so a bundle entry under
     * one of these keys can give a locale a different image file. The paths use "/" separators.
     */
    String GF_volume = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaGF1000","vrts/nbu/images/tapes.gif");
    /**
     * The URL fields near the end of this interface are built from these path strings, so the path
     * that counts is the translated one.
     */
    String Gs_MM_stunit = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaGF1001","vrts/nbu/images/mediastunit_16.gif");
    String Gs_disk_stunit = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaGF1002","vrts/nbu/images/diskstunit_16.gif");
    String Gs_Stunit_Group = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaGF1003","vrts/nbu/images/stunitgrp-nodes_16.gif");
    String Gs_Stunit_Group_Snapshot_Enabled = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaGF2003","vrts/nbu/images/snapshot-stug.gif");
    String Gs_NDMP_Stunit = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaGF1004","vrts/nbu/images/ndmpstunit_16.gif");
    String Gs_Fastrax_stunit = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaGF1005","vrts/nbu/images/fastraxstunit_16.gif");
    String Gs_DSSU_stunit = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaGF1006","vrts/nbu/images/diskstage-stunit_16.gif");
    /**
     * The three user-type icon paths feed URL_User_Type_User, URL_User_Type_AZ and
     * URL_User_Type_OS in the same order.
     */
    String GF_User_Type_User = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaGF0007","vrts/nbu/images/Generic_16.gif");
    String GF_User_Type_AZ = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaGF0002","vrts/nbu/images/AzGroups_16.gif");
    String GF_User_Type_OS = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaGF0009","vrts/nbu/images/OSGroups_16.gif");
    String Gs_Storage_Service = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaGF0010","vrts/nbu/images/StorageService_16.gif");
    String Gs_Snapshotshot_Enabled_Stunit = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaGF0011","vrts/nbu/images/snapshot-stu.gif");

    
    /**
     * Its text is generic ("Miscellaneous failure."), so it can serve when no more specific
     * message in this group applies.
     */
    String ERRORMSG_DEFAULT = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0001","Miscellaneous failure.");
    String ERRORMSG_INVALID_INPUT = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0029","Invalid input.");
    String ERRORMSG_EMM_DEV_LIST_FETCH_FAILED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaEREDLF","Failed to retrieve device configuration information.");
    String ERRORMSG_NULL_DATA_FETCHED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0148","There is an error while fetching media list. For details please refer the debug logs.");
    String ERRORMSG_MISSING_MEDIA_MANAGER = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0049","The Media Manager is not specified.");
    String ERRORMSG_BLANK_HOSTNAME = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0005","No host specified.");
    String ERRORMSG_SERVER_DOWN = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0004","Unable to connect to server; server may be down.");
    String ERRORMSG_NO_HOST = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0003","Host is unknown.");
    String ERRORMSG_INVALID_NVOLUMES = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0015","You have specified an invalid number of volumes.");
    String ERRORMSG_INVALID_MEDIA_ID = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0008","Invalid media ID.");
    String ERRORMSG_INVALID_MEDIA_ID_STYLE = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0010","Media ID style is not specified.");
    String ERRORMSG_INVALID_MEDIA_ID_PREFIX = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0040","Media ID prefix is invalid.");
    String ERRORMSG_INVALID_BARCODE_RULE_TAG = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0046","Invalid barcode rule tag.");
    /**
     * Despite the ERRORMSG_ prefix, this text has a {0} placeholder for the tag and ends with a
     * colon, so further detail can follow it. Shown without formatting, the literal "{0}" would
     * appear to the user.
     */
    String ERRORMSG_DELETE_BARCODE_RULE_TAG = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBcrtER0001","Could not delete rule for barcode tag {0}:");
    /**
     * The limit of 6 exists only in the wording. Nothing in this interface checks a length, and
     * every translation repeats the number in its own text.
     */
    String ERRORMSG_INVALID_MEDIA_ID_LENGTH = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0009","Media IDs cannot be more than 6 chars.");
    String ERRORMSG_INVALID_ROBOTNUMBER = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0036","Robot number is invalid.");
    String ERRORMSG_INVALID_ROBOTHOST = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0037","Robot host is invalid.");
    String ERRORMSG_MISSING_MEDIATYPE = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0038","Media type is not specified.");
    String ERRORMSG_INVALID_VOLUME_GROUP = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0013","Volume group name is invalid.");
    /**
     * The limit of 25 characters is part of the message only, like the media ID limit above; no
     * check here enforces it.
     */
    String ERRORMSG_INVALID_VOLUME_DESCRIPTION_LENGTH = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0042","Media descriptions cannot be longer than 25 ASCII characters.");
    String ERRORMSG_VMD_DAEMON_DOWN = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0047","Cannot connect to vmd (70).");
    String ERRORMSG_LTID_DAEMON_DOWN = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0048","Media Manager device daemon (ltid) is not active (7).");
    String ERRORMSG_INVALID_ROBOT = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0034","Robot is invalid.");
    String ERRORMSG_MISSING_DEVICE_HOST = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0020","The device host is not specified.");
    String ERRORMSG_MISSING_DRIVE = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0050","Drive is not specified.");
    String ERRORMSG_MISSING_ROBOT = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0039","Robot is not specified.");
    String ERRORMSG_MISSING_ROBOT_DRIVE_NUMBER = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0041","Robot drive number is not specified.");
    String ERRORMSG_INVALID_ROBOTTYPE = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0025","Robot type is invalid.");
    String ERRORMSG_MISSING_ROBOTTYPE = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0026","Robot type is not specified.");
    String ERRORMSG_MISSING_VOL_DBHOST = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0028","Volume database host is not specified.");
    String ERRORMSG_MISSING_ACS_OPTIONS = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0052","The ACS drive ID values are not specified.");
    String ERRORMSG_INVALID_DRIVE_NAME = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0055","The drive name is invalid.");
    String ERRORMSG_INVALID_FIRST_MEDIA_ID = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0056","Invalid first media ID for the specified media ID naming style.");
    String ERRORMSG_BLANK_PARTNER_ID = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0080","No partner ID specified.");
    /**
     * Ends with a colon, so the error lines it introduces are added after it.
     */
    String ERRORMSG_TPFORMAT_WARNING = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0081","Please note the following tpformat errors:");
    String ERRORMSG_INVALID_IBM_DEVICE_NAME = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0084","The IBM device name is invalid.");
    String ERRORMSG_INVALID_DAS_DRIVE_NAME = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0085","The DAS drive name is invalid.");
    String ERRORMSG_DEV_SYNC_FAILED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0087","The synchronize operation was not able to add all devices to the Enterprise Media Manager Database because of a device conflict.  These conflicts include duplicate robot numbers and duplicate drive names.");
    String ERRORMSG_CANNOT_CHANGE_MEDIA_SERVER = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0088","Changing the Media Server is not allowed");
    /**
     * Ends with " - " and has no placeholder, so the schedule detail is concatenated after the
     * dash: appending "full" gives "Error with Schedule - full".
     */
    String ERROR_WITH_SCHEDULE = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstoER0089","Error with Schedule - ");
    /**
     * Its key belongs to the JnBsto family like the line above, unlike the JnBica keys around it.
     */
    String ERROR_CLICK_CONFIGURE = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstoER0069","Click Configure to configure the selected Multiple copies option for destination.");
    String ERRORMSG_UNSUPPORTED_NDMP = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0090","CyviRa does not support this robotic library as an NDMP device.");
    String ERRORMSG_DQTS_UNAUTHORIZED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0091","Error starting drive test: must be root user to execute command.");
    String ERRORMSG_INVALID_CLEANING_COUNT = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0092","Invalid initial cleaning count.");
    /**
     * Has a {0} for the media server name despite not carrying the FMT_ prefix, so callers must
     * format it rather than show it directly.
     */
    String ERROR_Properties_Invalid = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBERstuProp","Capacity information is not available for {0} media server");
    /**
     * These eight snapshot messages all end with "Unknown status code." and none has a
     * placeholder, so the actual code cannot be shown through them without concatenating it.
     */
    String ERRMSG_SNAP_CLIENT_METHOD_UNEXPECTED    = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0110","Could not obtain client's snapshot methods. Unknown status code.");
    String ERRMSG_SNAP_SERVER_METHOD_UNEXPECTED    = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0111","Could not obtain server's snapshot methods. Unknown status code.");
    String ERRMSG_SNAP_CLIENT_CONFIG_UNEXPECTED    = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0112","Could not obtain client's snapshot configuration. Unknown status code.");
    String ERRMSG_SNAP_SERVER_CONFIG_UNEXPECTED    = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0113","Could not obtain server's snapshot configuration. Unknown status code.");
    String ERRMSG_SNAP_CREATE_MIRROR_UNEXPECTED    = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0114","Could not create mirror. Unknown status code.");
    String ERRMSG_SNAP_VALIDATE_POLICY_UNEXPECTED  = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0115","Could not validate policy. Unknown status code.");
    String ERRMSG_SNAP_SELECT_METHOD_UNEXPECTED    = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0116","Could not get client's selection method. Unknown status code.");
    String ERRMSG_SNAP_DEVICE_LIST_UNEXPECTED      = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0117","Could not get client's cache device list. Unknown status code.");
    
    /**
     * ''{1}'' formats to '{1}' with single quotes around the value. For example, ("schedules",
     * "A", "B") gives "Unknown prefix while reading schedules.  Expected: 'A' Found: 'B'", and the
     * double space after the full stop is kept.
     */
    String ERRMSG_POLICY_UNKNOWN_PREFIX            = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0118","Unknown prefix while reading {0}.  Expected: ''{1}'' Found: ''{2}''");
    /**
     * {1} sits between two sentences, so a complete sentence fits there. ("policies", "Expected
     * Number.", "abc") gives "Unexpected format or incorrect output while reading policies.
     * Expected Number. Output line: 'abc'".
     */
    String ERRMSG_POLICY_UNEXPECTED_FORMAT         = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0119","Unexpected format or incorrect output while reading {0}. {1} Output line: ''{2}''");
    String ERRMSG_POLICY_ELEMENT_NOT_FOUND         = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0120","Element not found while reading {0}.  Output line: ''{1}''");
    /**
     * Three arguments: what was being read, the expected text and the actual line, the last two
     * each wrapped in single quotes by the doubled apostrophes.
     */
    String ERRMSG_POLICY_MISSING_OUTPUT_LINE       = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0121","Missing output line while reading {0}.  Expecting: ''{1}'' Output line: ''{2}''");
    String ERRMSG_POLICY_UNEXPECTED_EOS            = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0122","Unexpected End-of-String while reading {0}.  Output line: ''{1}''");
    /**
     * The *_STR texts are lower-case fragments that read naturally in the {0} slot of the
     * ERRMSG_POLICY_ patterns, as in "while reading backup selections".
     */
    String ERRMSG_POLICY_BACKUP_SELECTIONS_STR     = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0123","backup selections");
    String ERRMSG_POLICY_CLIENTS_STR               = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0124","clients");
    String ERRMSG_POLICY_SCHEDULES_STR             = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0125","schedules");
    String ERRMSG_POLICY_POLICY_ATTRIBUTES_STR     = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0126","policy attributes");
    String ERRMSG_POLICY_POLICIES_STR              = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0127","policies");
    /**
     * Each is a full sentence with a capital letter and a full stop, which fits the {1} slot of
     * ERRMSG_POLICY_UNEXPECTED_FORMAT between its two fixed sentences.
     */
    String ERRMSG_POLICY_EXPECTING_NUMBER          = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0128","Expected Number.");
    String ERRMSG_POLICY_EXPECTING_BOOLEAN         = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0129","Expected Boolean.");
    /**
     * Takes one argument; the timeout variant below uses the same single {0}, so both can be
     * formatted from the same argument.
     */
    String ERRMSG_OBJSVC_CONN                      = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0130","A connection to {0} could not be established. Verify services or daemons are up and running.");
    String ERRMSG_OBJSVC_CONN_TIMEOUT              = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0131","A connection to {0} could not be established.  Timed out while making the connection. Verify services or daemons are up and running.");
    /**
     * Joins a message and a code as "{0} ({1})": "Connection failed" and "25" give "Connection
     * failed (25)". A Number in the second slot is locale-formatted, so 1234 would show as
     * "1,234".
     */
    String ERRMSG_NBSL_ERR_APPEND_FMT              = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0132","{0} ({1})");
    /**
     * {0} appears twice, in the failed connection and again in the server list to edit, so one
     * argument fills both places.
     */
    String ERRMSG_OBJSVC_NO_SRV_IN_BPCONF          = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0135","A connection to {0} could not be established.  Please use Host Properties to add the host running this GUI to the server list of {0}.");
    /**
     * The \n puts the reason on its own line below the names; {0} and {1} are both required.
     */
    String ERRMSG_DATA_CLASS_CREATION_FAILED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0136", "Failed to create Data Classification(s) {0}.\nReason: {1}");
    String ERRMSG_DATA_CLASS_UPDATATION_FAILED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0137", "Failed to update Data Classification(s) {0}\nReason: {1}");
    String ERRMSG_SS_CREATION_FAILED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0138", "Failed to create Storage Lifecycle Policy {0}\nReason: {1}");
    String ERRMSG_SS_UPDATION_FAILED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0139", "Failed to update Storage Lifecycle Policy {0}\nReason: {1}");
    String ERRMSG_SS_DELETION_FAILED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0140", "Failed to delete Storage Lifecycle Policy {0}\n Reason: {1}");
    String ERRMSG_FTCLIENT_DELETION_FAILED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0141", "Failed to delete following SAN Clients:\n {0} ");
    String ERRMSG_FTSERVER_ACTIVATE_FAILED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0142", "Failed to enable FT Services for server {0}. Reason: {1}");
    String ERRMSG_FTSERVER_DEACTIVATE_FAILED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0143","Failed to disable FT Services for server {0}. Reason: {1}");
    String ERRMSG_FTCLIENT_USAGE_CHANGE_FAILED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0145","Failed to change Usage Preferences for SAN client {0}. Reason: {1}");
    String ERRMSG_FTSERVER_PIPELIMIT = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0146","Failed to change the pipe limit for server {0}. Reason: {1}");
    String ERRMSG_FTCLIENT_ADD_FAILED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0147","Failed to add SAN Clients {0}. Reason: {1}");
    /**
     * Three arguments in order: operation, policy name, reason. ("suspend", "P1", "busy") gives
     * "Failed suspend operation on P1 Storage Lifecycle Policy. Reason: busy".
     */
    String ERRMSG_SS_SUSPEND_FAILED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaERSuFa", "Failed {0} operation on {1} Storage Lifecycle Policy. Reason: {2}");
    String ERRORMSG_HOSTSESSION_INIT_FAILED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaEN0149", "Error while initialization of host session");
    /**
     * The status code goes into {0}; passing it as a string keeps the digits as written, while an
     * Integer such as 1234 would be locale-formatted as "1,234".
     */
    String ERRORMSG_PROXY_DIRECTORY_FAILED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaERPDIR", "Unexpected error while validation of destination directory. Status code {0}");
    String ERRORMSG_VMLIST_FAILED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaERVMLI", "Unexpected error while validation of power on state. Status code {0}");
    String ERR_Exception_Occurred_Check_Log = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0150", "Error occurred while fetching data. Check logs for more details.");
    /**
     * Each ERR_Retrieving_ text from here through the vCloud one ends with \n, so anything
     * appended after it, such as a detail message, starts on a new line.
     */
    String ERR_Retrieving_Proxy_Servers = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0151", "Retrieving details of proxy servers failed.\n");
    String ERR_Retrieving_Transfer_Types = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0152", "Retrieving details of transfer types failed.\n");    
    String ERR_Retrieving_VCESX_Servers = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0153", "Retrieving details of virtual center ESX servers failed.\n");
    String ERR_Retrieving_VC_Hierarchy = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0154", "Retrieving details of virtual center hierarchy failed.\n");
    String ERR_Retrieving_Network_Options = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0155", "Retrieving details of network list failed.\n");
    String ERR_Retrieving_Resource_Pools = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0156", "Retrieving details of resource pools failed.\n");
    String ERR_Retrieving_Data_Stores = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0157", "Retrieving details of data stores failed.\n");
    String ERR_Retrieving_Data_Stores_Hierarchy = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0158", "Retrieving details of data stores cluster hierarchy failed.\n");
    String ERR_Retrieving_VM_List = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0159", "Retrieving details of virtual machines failed.\n");
    String ERR_Retrieving_Proxy_FileSystem_List = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0160", "Retrieving details of proxy file system failed.\n");
    String ERR_Retrieving_Folder_Hierarchy = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0161", "Retrieving details of folder hierarchy failed.\n");
    String ERR_Retrieving_Search_Result_List = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaEZ0161", "Retrieving Search result failed.\n");
    String ERR_Retrieving_VCloudServer_Info = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0162", "Retrieving vCloud server information failed.\n");
    /**
     * Unlike the ERR_Retrieving_ texts just above, this one has no trailing newline and takes the
     * status code as {0}.
     */
    String ERR_VCloudServer_Info_Unexpected = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0163","Unexpected error while vCloud information retrieval. Status code {0}");
    String ERR_ClientPingStatus_UNABLE_TO_PING = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0164", "Unable to connect to CyviRa host \" {0}\"");
    /**
     * The \" escapes put literal double quotes around the host: "h1" gives Unable to resolve DNS
     * on "h1".
     */
    String ERR_ClientPingStatus_UNABLE_TO_RESOLVE = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaER0165", "Unable to resolve DNS on \"{0}\"");
   /**
    * Its text differs from ERRORMSG_BLANK_HOSTNAME ("No host specified.") and it has its own key,
    * so the two messages are translated separately.
    */
   String ERRORMSG_NO_HOST_DEFINED_MSG = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBss_ER0006", "No host defined.");
  
    /**
     * This caption and the next end with colons, while the LBc_ texts that follow are bare words.
     */
    String LBc_Drive_path = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.0001","Drive path:");
    String LBc_Multihosted = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.0002","Shared:");
    String LB_Fixed = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.0003","Fixed");
    String LB_CapacityManaged = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.0004","Capacity managed");
    String LB_Expire_After_Copy = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.ExpD","Expire after copy");
    String LB_Maximum_Snapshot_Limit = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.MaxS","Maximum snapshot limit");
    String LB_Target_Retention = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.TarR","Target Retention");
    String LB_Mirror_Retention = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.MirR","Mirror");

    /**
     * These three activity labels use separate keys from the LB_SS_ destination labels below, even
     * where the English matches.
     */
    String LBc_Backup = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.0005","Backup");
    String LBc_Duplication = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.0006","Duplication");
    String LBc_Replication = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.Repl","Replication");

    String LBc_Backup_from_snapshot = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.BkSs","Backup From Snapshot");
    String LBc_Index_from_snapshot = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.InSs","Index From Snapshot");


    String LBc_Restore = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.0007","Restore");
    /**
     * The state labels from here to "Missing" are separate entries, so each state can be worded
     * independently in a translation.
     */
    String LBc_Active_State = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.0008","Active");
    String LBc_Not_Active_State = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.0009","Not Active");
    String LBc_Disabled_State = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.0010","Disabled");
    String LBc_Unknown = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.0011","Unknown");
    String LBc_Closed = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.0012","Closed");
    String LBc_Discovery_InProgress_State = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.0013","Discovery In Progress");
    String LBc_FTMissing_Device_State = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.0014","Missing");


    String LB_SS_DEstination_Snapshot = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.0015","Snapshot");
    String LB_SS_Destination_Import = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.0016","Import");
    /**
     * Defaults to "Replication" like LBc_Replication but under a different key, so the two can be
     * worded differently in a translation.
     */
    String LB_SS_DEstination_SnapshotReplica = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaL.0017","Replication");



    /**
     * Short labels here pair with the _Long forms below, which add a parenthetical description of
     * the storage type.
     */
    String LB_Disk = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0000","Disk");
    String LB_Media_Manager = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0001","Media Manager");
    String LB_NDMP = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0002","NDMP");
    String LB_Disk_Long = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0003","Disk (Directory on a Hard Drive)");
    String LB_Media_Manager_Long = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0004","Media Manager (Robot or Standalone Drive)");
    /**
     * Wraps one argument in parentheses: formatting with LB_Disk gives "(Disk)".
     */
    String LB_SU_Type_Parens = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0005","({0})");
    /**
     * Written in upper case, unlike most labels in this group.
     */
    String LB_NOT_USED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0007","NOT USED");
    String LB_DEFAULT = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0008","DEFAULT");
    String LB_Group = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0009","Group");
    String LB_Service = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0010","Storage Lifecycle Policy");
    String LB_Disk_Stage = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicalB0011","Disk Staging");
    /**
     * The long form adds a description in parentheses after the short LB_Disk_Stage label.
     */
    String LB_Disk_Stage_Long = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0012","Disk Staging (Directory on a Hard Drive, swept to a device)");
    String LB_Fastrax = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0017","Fastrax");
    String LB_Residence = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0018","Residence");
    String LB_RSM_GUID = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0019","RSM GUID");
    String LB_ADAMM_GUID = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0020","ADAMM GUID");
    
    String ANY_AVAILABLE_STRING1= vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0024", "Any_available");
    /**
     * The angle brackets are literal characters in MessageFormat; compare LB_All at the end, which
     * uses "<All>" with a capital letter.
     */
    String ANY_SHARE_GROUP=vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0025", "<any>");
    /**
     * Even a lone full stop is routed through the translator, so a language with a different
     * sentence-ending mark can supply its own.
     */
    String LB_DOT=vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0026", ".");
    /**
     * Four usage-preference labels; "Fail" uses key 0032 while the others run 0027 to 0029, so the
     * keys are not in display order.
     */
    String LB_FT_Preferred = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0027","Preferred");
    String LB_FT_Always = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0028","Always");
    String LB_FT_Fail = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0032","Fail");
    String LB_FT_Never = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0029","Never");

    /**
     * Host-type labels for virtual machine servers; each uses its own key, and two of them use
     * keys outside the numbered sequence.
     */
    String LB_VM_CENTER = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0030","VMware Virtual Center Server");
    String LB_VM_ESX    = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0031","VMware ESX Server");
    String LB_VM_RESTORE_ESX = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLBREES","VMware Restore ESX Server");
    String LB_VM_VCLOUD_DIRECTOR    = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBiLBvcloud","VMware vCloud Director");
    String LB_VM_NUTANIX_AHV        = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBiLBNTXAHV","Nutanix Acropolis Cluster");

    /**
     * Domain-type labels given as the short forms LDAP and AD.
     */
    String LB_RBAC_DOMAINTYPE_LDAP = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0040","LDAP");
    String LB_RBAC_DOMAINTYPE_AD = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0041","AD");

    String LB_RBAC_OBJECTTYPE_POLICY = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0050","Policy");
    String LB_RBAC_OBJECTTYPE_CLIENT = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0051","Client");

    /**
     * Permission labels use the keys 0100 to 0105 in the order they are declared here.
     */
    String LB_RBAC_PERMISSIONTYPE_STARTBACKUP = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0100","Start a Backup");
    String LB_RBAC_PERMISSIONTYPE_STOPBACKUP = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0101","Stop a Backup");
    String LB_RBAC_PERMISSIONTYPE_STARTRESTORE = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0102","Start a Restore");
    String LB_RBAC_PERMISSIONTYPE_MODIFYPOLICY = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0103","Modify a Policy");
    String LB_RBAC_PERMISSIONTYPE_EXPIREIMAGES = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0104","Expire Images");
    String LB_RBAC_PERMISSIONTYPE_RBACADMIN = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0105","Administer Role Based Access Control");

    /**
     * Lower case, unlike the capitalised RBAC labels above it.
     */
    String LB_RBAC_OBJECT_ATTRIBUTE_NAME                    = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBicaLB0106", "name");

    /**
     * These two labels use keys from the JjJ family rather than the JnB keys used elsewhere in
     * this interface.
     */
    String LB_No        = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JjJLA_____No","No");
    String LB_Yes       = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JjJLA____Yes","Yes");

    /**
     * Each URL comes from SharedUtil.getURL applied to the translated path above, so it is
     * resolved once during interface initialization. These lines must stay after the path fields
     * they read, because Java rejects a forward reference by simple name inside an interface field
     * initializer.
     */
    URL URL_Gs_MM_stunit = SharedUtil.getURL(Gs_MM_stunit);
    URL URL_Gs_disk_stunit = SharedUtil.getURL(Gs_disk_stunit);
    URL URL_Gs_Stunit_Group = SharedUtil.getURL(Gs_Stunit_Group);
    URL URL_Gs_Stunit_Group_Snapshot_Enabled = SharedUtil.getURL(Gs_Stunit_Group_Snapshot_Enabled);
    URL URL_Gs_NDMP_stunit = SharedUtil.getURL(Gs_NDMP_Stunit);
    URL URL_Gs_Fastrax_stunit = SharedUtil.getURL(Gs_Fastrax_stunit);
    URL URL_Gs_DSSU_stunit = SharedUtil.getURL(Gs_DSSU_stunit);
    URL URL_Gs_Storage_Service = SharedUtil.getURL(Gs_Storage_Service);
    URL URL_Gs_Snapshotshot_Enabled_Stunit = SharedUtil.getURL(Gs_Snapshotshot_Enabled_Stunit);
    /**
     * Built from the GF_User_Type_ paths in the same order as their declarations above: User, AZ,
     * OS.
     */
    URL URL_User_Type_User = SharedUtil.getURL(GF_User_Type_User);
    URL URL_User_Type_AZ = SharedUtil.getURL(GF_User_Type_AZ);
    URL URL_User_Type_OS = SharedUtil.getURL(GF_User_Type_OS);

     /**
      * In java.text.SimpleDateFormat letters: MM month, dd day, yyyy four-digit year, HH hour 0 to
      * 23, mm minutes, ss seconds, z zone name. Upper-case MM is the month and lower-case mm the
      * minutes. Because the pattern itself is translated, a locale can reorder the fields.
      */
     String ST_Date_Time_Format = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBdqlST0007","MM/dd/yyyy HH:mm:ss z");
    /**
     * Ends with a colon so the validation id can follow it as a label-value pair.
     */
    String Vsphere_ValidationBaseDescription = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBjvsIDVDVS","Validation Id:");
    String Vsphere_ValidationResult = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBjvsRSVDVS","Result :");
    /**
     * Same English text as LBc_Unknown but under a different key, so the two can be translated
     * differently.
     */
    String LB_Unknown = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JjJLBUnknown","Unknown");
    /**
     * Angle brackets and capital A set this apart from ANY_SHARE_GROUP ("<any>"); the two are
     * separate entries with separate keys.
     */
    String LB_All = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBadmLB_All", "<All>");
}
