/*
 * Holds the display texts, message patterns and image paths of the media, device, storage and
 * policy administration screens as interface constants. All but the URL fields get their value
 * from one ResourceTranslator.translateDefaultBundle call that pairs a lookup key with an English
 * text. The URL fields instead pass an image path from an earlier field to SharedUtil.getURL. No
 * value is a compile-time constant, so all of them are computed at run time, in declaration order,
 * when the interface is first initialized. Callers read the live field rather than a copy inlined
 * into their own class.
 */
package vrts.nbu.admin.icache;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Interface fields are implicitly public, static and final, so the modifiers written on each field
 * add nothing. The parent is named in full because it has this interface's simple name:
 * unqualified, the name would mean this interface itself, a cyclic inheritance the compiler
 * rejects. A field here with a parent field's name hides it for code that reaches the name through
 * this interface. The trailing marker tells the PMD analyser to skip warnings for this line.
 */
public interface LocalizedConstants extends vrts.nbu.admin.common.LocalizedConstants { // NOPMD
    /**
     * The first read of any field in this interface runs every initializer in the file, top to
     * bottom, since none is a constant variable. If any call throws, the interface fails to
     * initialize: the first access gets ExceptionInInitializerError and later accesses get
     * NoClassDefFoundError. Initializing this interface does not initialize its parent, and a
     * class implementing it does not trigger these calls until a field is read.
     */
    public static final String ST_PEND = ResourceTranslator.translateDefaultBundle("JnBicaST0000", "PEND");

    public static final String ST_DOWN = ResourceTranslator.translateDefaultBundle("JnBicaST0001", "DOWN");

    public static final String ST_AVR = ResourceTranslator.translateDefaultBundle("JnBicaST0002", "AVR");

    /**
     * This key breaks the numbered ST sequence of its neighbours. The lookup uses only the key
     * string as written, not the field name or its position in the file, so renaming the field
     * leaves the looked-up text unchanged.
     */
    public static final String ST_RESTART = ResourceTranslator.translateDefaultBundle("JnBicaSTREAC", "RESTART");

    public static final String ST_OPR = ResourceTranslator.translateDefaultBundle("JnBicaST0003", "OPR");

    public static final String ST_Write = ResourceTranslator.translateDefaultBundle("JnBicaST0004", "Write");

    /**
     * Eject and enter each get an in-progress and a pending text. Every text carries its own key,
     * so the four are looked up independently even though they share the "Library status:" lead.
     */
    public static final String ST_Library_status_eject_in_progress = ResourceTranslator
            .translateDefaultBundle("JnBicaST0006", "Library status: eject in progress");

    public static final String ST_Library_status_eject_is_pending = ResourceTranslator
            .translateDefaultBundle("JnBicaST0007", "Library status: eject is pending");

    public static final String ST_Library_status_enter_in_progress = ResourceTranslator
            .translateDefaultBundle("JnBicaST0008", "Library status: enter in progress");

    public static final String ST_Library_status_enter_is_pending = ResourceTranslator
            .translateDefaultBundle("JnBicaST0009", "Library status: enter is pending");

    /**
     * The text ends in "= " with a trailing space, so text appended after it stands apart. For
     * example, appending 12 reads "Library status: unknown status = 12".
     */
    public static final String ST_Library_status_unknown_status = ResourceTranslator.translateDefaultBundle(
            "JnBicaST0010", "Library status: unknown status = ");

    /**
     * The long name here pairs with the short form ST_CAP below, and ST_Media_Access_Port pairs
     * with ST_MAP. Each of the four is looked up under its own key, so a short form is not derived
     * from its long form.
     */
    public static final String ST_Cartridge_Access_Port = ResourceTranslator.translateDefaultBundle("JnBicaST0011",
            "Cartridge Access Port");

    public static final String ST_Media_Access_Port = ResourceTranslator.translateDefaultBundle("JnBicaST0012",
            "Media Access Port");

    public static final String ST_CAP = ResourceTranslator.translateDefaultBundle("JnBicaST0013", "CAP");

    public static final String ST_MAP = ResourceTranslator.translateDefaultBundle("JnBicaST0014", "MAP");

    /**
     * Two literals holding "\n" are joined into the text, leaving a blank line between the two
     * sentences. The compiler joins all the literal pieces into one string before the call, so the
     * key maps to the whole two-paragraph text.
     */
    public static final String ST_Selected_volumes_are_not = ResourceTranslator
            .translateDefaultBundle("JnBicaST0015",
                    "Selected volumes are not from the same robot.\n" + "\n"
                            + "Eject volumes from one robot at a time.");

    public static final String ST_Eject_successful = ResourceTranslator.translateDefaultBundle("JnBicaST0016",
            "Eject successful");

    public static final String ST_In_robotic_library = ResourceTranslator.translateDefaultBundle("JnBicaST0017",
            "In robotic library");

    /**
     * The field name speaks of a media drive, but the text passed is "Media in drive"; choose the
     * field by its text.
     */
    public static final String ST_In_media_drive = ResourceTranslator.translateDefaultBundle("JnBicaST0018",
            "Media in drive");

    public static final String ST_In_transit = ResourceTranslator.translateDefaultBundle("JnBicaST0019", "In transit");

    public static final String ST_Volume_not_in_library = ResourceTranslator.translateDefaultBundle("JnBicaST0020",
            "Volume not in library");

    public static final String ST_Media_eject_in_progress = ResourceTranslator.translateDefaultBundle("JnBicaST0021",
            "Media eject in progress");

    /**
     * The text starts in lower case and ends with "= ", unlike the capitalised status texts around
     * it.
     */
    public static final String ST_Media_status = ResourceTranslator.translateDefaultBundle("JnBicaST0022",
            "media status = ");

    public static final String ST_SCAN = ResourceTranslator.translateDefaultBundle("JnBicaST0023", "SCAN");

    public static final String ST_Robot_busy = ResourceTranslator.translateDefaultBundle("JnBicaST0024", "Robot busy");

    public static final String ST_Robot_hardware_error = ResourceTranslator.translateDefaultBundle("JnBicaST0025",
            "Robot hardware error");

    /**
     * Close to ERRORMSG_INVALID_MEDIA_ID below, but that field's text differs in the case of "ID"
     * and ends with a period. Each is found under its own key.
     */
    public static final String ST_ERRORMSG_EC_INVALID_MEDIA_ID = ResourceTranslator
            .translateDefaultBundle("JnBicaST0026", "Invalid media id");

    /**
     * Like ST_Media_status, the text ends in "= " followed by a space, so an appended status code
     * reads after a gap; appending 0 gives "Media Manager status = 0".
     */
    public static final String ST_Media_Manager_status = ResourceTranslator.translateDefaultBundle(
            "JnBicaST0027", "Media Manager status = ");

    public static final String ST_Success = ResourceTranslator.translateDefaultBundle("JnBicaST0028", "Success");

    public static final String ST_Remove_media = ResourceTranslator.translateDefaultBundle("JnBicaST0029",
            "Remove media");

    public static final String ST_Load_media_in_MAP = ResourceTranslator.translateDefaultBundle("JnBicaST0030",
            "Load media in MAPs");

    public static final String ST_Scanning_for_media = ResourceTranslator.translateDefaultBundle("JnBicaST0031",
            "Scanning for media");

    public static final String ST_Inject_successful = ResourceTranslator.translateDefaultBundle("JnBicaST0032",
            "Inject successful");

    public static final String ST_Eject_aborted = ResourceTranslator.translateDefaultBundle("JnBicaST0033",
            "Eject aborted");

    public static final String ST_Inject_aborted = ResourceTranslator.translateDefaultBundle("JnBicaST0034",
            "Inject aborted");

    public static final String ST_Media_not_in_slot = ResourceTranslator.translateDefaultBundle("JnBicaST0035",
            "Media not in slot");

    /**
     * The field name mentions mailslots, but the text passed is "No empty slots".
     */
    public static final String ST_No_empty_mailslots = ResourceTranslator.translateDefaultBundle("JnBicaST0036",
            "No empty slots");

    /**
     * This is the eject half of a pair with ST_There_are_no_empty_slots, which covers inject. Each
     * is a separate key with its own full sentence.
     */
    public static final String ST_The_slot_number_specified = ResourceTranslator.translateDefaultBundle(
            "JnBicaST0037", "The slot number specified for eject was empty");

    public static final String ST_There_are_no_empty_slots = ResourceTranslator.translateDefaultBundle(
            "JnBicaST0038", "There are no empty slots available for inject");

    /**
     * This text and the next both name the port in full, while ST_CAP and ST_MAP hold the short
     * forms.
     */
    public static final String ST_Robot_does_not_have_a_media_access_port = ResourceTranslator.translateDefaultBundle(
            "JnBicaST0039", "Robot does not have a media access port");

    public static final String ST_Media_access_port_already_contains_media = ResourceTranslator.translateDefaultBundle(
            "JnBicaST0040", "Media access port already contains media");

    public static final String ST_Could_not_initialize_eject = ResourceTranslator.translateDefaultBundle(
            "JnBicaST0041", "Could not initialize eject");

    public static final String ST_Volume_home = ResourceTranslator.translateDefaultBundle("JnBicaST0042",
            "Volume home");

    public static final String ST_Robot_open_failure = ResourceTranslator.translateDefaultBundle("JnBicaST0043",
            "Robot open failure");

    public static final String ST_Library_state_unknown_state = ResourceTranslator.translateDefaultBundle(
            "JnBicaST0044", "Library state: unknown state = ");

    /**
     * This text and ST_update are lower-case single words with no punctuation, unlike the
     * capitalised labels around them.
     */
    public static final String ST_add = ResourceTranslator.translateDefaultBundle("JnBicaST0045", "add");

    public static final String ST_update = ResourceTranslator.translateDefaultBundle("JnBicaST0046", "update");

    public static final String ST_Volume_in_use = ResourceTranslator.translateDefaultBundle("JnBicaST0047",
            "Volume in use");

    public static final String ST_Catalog = ResourceTranslator.translateDefaultBundle("JnBicaST0048", "Catalog");

    public static final String ST_Storage_Migrator = ResourceTranslator.translateDefaultBundle("JnBicaST0049",
            "Storage Migrator");

    /**
     * The text is three literals joined by the compiler. Each piece ends with a space so the words
     * at the joins do not run together, and the sentences are separated by two spaces.
     */
    public static final String ST_Storage_Device_Missing = ResourceTranslator.translateDefaultBundle(
            "JnBicaST0050",
            "Current storage device is no longer available.  If you would like to keep the storage unit, "
                    + "please cancel out of the next dialog.  Otherwise, choose a valid storage device and click "
                    + "OK");

    /**
     * This text has its own key; it is not built from ST_SCAN by adding a prefix.
     */
    public static final String ST_NO_SCAN = ResourceTranslator.translateDefaultBundle("JnBicaST0051", "NO-SCAN");

    public static final String ST_Operation_complete = ResourceTranslator.translateDefaultBundle("JnBicaST0052",
            "Operation complete.");

    /**
     * Its key breaks the ST00xx numbering of its neighbours and is looked up exactly as written.
     * It is distinct from the key of ST_Operation_complete just above.
     */
    public static final String ST_No_Change = ResourceTranslator.translateDefaultBundle("JnBicaST1052",
            "Found no changes");

    public static final String ST_Expire = ResourceTranslator.translateDefaultBundle("JnBicaST0053", "Expire");

    public static final String ST_Deassign = ResourceTranslator.translateDefaultBundle("JnBicaST0054", "Deassign");

    public static final String ST_UpdateDatabase = ResourceTranslator.translateDefaultBundle("JnBicaST0055",
            "Update Database");

    public static final String ST_Read_Config = ResourceTranslator.translateDefaultBundle("JnBicaST0056",
            "Read Configuration");

    public static final String ST_Set_Config = ResourceTranslator.translateDefaultBundle("JnBicaST0057",
            "Set Configuration");

    public static final String ST_Admin_Access = ResourceTranslator.translateDefaultBundle("JnBicaST0058",
            "Admin Access");

    public static final String ST_DB_Agent = ResourceTranslator.translateDefaultBundle("JnBicaST0059",
            "Database Agent");

    public static final String ST_List = ResourceTranslator.translateDefaultBundle("JnBicaST0060", "List");

    public static final String ST_Retrieving_Status = ResourceTranslator.translateDefaultBundle("JnBicaST0061",
            "Retrieving status...");

    /**
     * This text and ST_Mixed_Comment are separate keys, so one can change without the other.
     */
    public static final String ST_Mixed = ResourceTranslator.translateDefaultBundle("JnBicaST0062", "Mixed");

    public static final String ST_Mixed_Comment = ResourceTranslator.translateDefaultBundle("JnBicaST0063",
            "Mixed Comment");

    /**
     * Compare ST_Server_intermedia_connection_failed further down, which also asks for a retry.
     * That field is a separate key with its own wording.
     */
    public static final String ST_Server_connection_failed = ResourceTranslator.translateDefaultBundle(
            "JnBicaST0064",
            "Server connection failed.  Verify services or daemons are up and running.");

    /**
     * The message joins four literals, each ending with a space, into one text whose last sentence
     * ends without a period.
     */
    public static final String ST_Media_Server_Missing = ResourceTranslator
            .translateDefaultBundle(
                    "JnBicaST0065",
                    "The current media server is no longer available for the selected storage device.  If you would like to "
                            + "keep the current media server, please cancel out of the next dialog.  Otherwise, "
                            + "choose a valid current media and click OK");

    public static final String ST_Data_Lifecycle_Manager = ResourceTranslator.translateDefaultBundle(
            "JnBicaST0066", "Data Lifecycle Manager");

    /**
     * This upper-case token differs from the title-case "Active" of LBc_Active_State. The two keys
     * are distinct, so they are not interchangeable.
     */
    public static final String ST_ACTIVE = ResourceTranslator.translateDefaultBundle("JnBicaST0067", "ACTIVE");

    public static final String ST_Deactivated = ResourceTranslator.translateDefaultBundle("JnBicaST0068",
            "Deactivated");

    /**
     * Tape-and-disk, tape-only and disk-only each have a field, and each carries its own key.
     */
    public static final String ST_Active_for_Tape_and_Disk = ResourceTranslator.translateDefaultBundle(
            "JnBicaST0069", "Active for Tape and Disk");

    public static final String ST_Active_for_Tape = ResourceTranslator.translateDefaultBundle("JnBicaST0070",
            "Active for Tape");

    public static final String ST_Active_for_Disk = ResourceTranslator.translateDefaultBundle("JnBicaST0071",
            "Active for Disk");

    public static final String ST_Offline = ResourceTranslator.translateDefaultBundle("JnBicaST0072", "Offline");

    /**
     * The field name says Storage_Service, but the text is "Storage Lifecycle Policy". LB_Service
     * carries the same text under a different key.
     */
    public static final String ST_Storage_Service = ResourceTranslator.translateDefaultBundle("JnBicaST0073",
            "Storage Lifecycle Policy");

    public static final String ST_Server_intermedia_connection_failed = ResourceTranslator.translateDefaultBundle(
            "JnBicaST0074",
            "Intermittent connectivity lost with the server. Please verify services or daemons are up and re-try the last operation.");

    /**
     * The field is named ST_Loading, but the text is "Browsing directory information..."; go by
     * the text.
     */
    public static final String ST_Loading = ResourceTranslator.translateDefaultBundle("JnBicaST0075",
            "Browsing directory information...");

    public static final String ST_Refreshing_policies = ResourceTranslator.translateDefaultBundle("JnBicaST0076",
            "Refreshing policies...");

    /**
     * {0} is an argument slot. If the pattern goes through java.text.MessageFormat, passing ABC
     * yields "PEND-ABC", with the hyphen kept as a literal.
     */
    public static final String FMT_PEND_robottypeArg = ResourceTranslator.translateDefaultBundle("JnBicaFMT000",
            "PEND-{0}");

    public static final String FMT_DOWN_robottypeArg = ResourceTranslator.translateDefaultBundle("JnBicaFMT001",
            "DOWN-{0}");

    /**
     * The {0} slot comes after the colon and a space. Passing a message text such as "timeout"
     * gives a sentence ending in ": timeout".
     */
    public static final String FMT_EXCEPTION_IN_NBCONF_MSG = ResourceTranslator.translateDefaultBundle("JnBicaFMT002",
            "An exception occurred while retrieving CyviRa configuration data: {0}");

    /**
     * The argument sits inside literal parentheses. Under MessageFormat, an Integer 1234 is
     * formatted with grouping, giving "Unable to retrieve data (1,234)".
     */
    public static final String FMT_Unable_to_retrieve_data_errorcodeArg = ResourceTranslator.translateDefaultBundle(
            "JnBicaFMT003", "Unable to retrieve data ({0})");

    public static final String FMT_SCAN_robottypeArg = ResourceTranslator.translateDefaultBundle("JnBicaFMT004",
            "SCAN-{0}");

    /**
     * This pattern takes two arguments separated by a space. For example, "CAP" and "2" give "CAP
     * 2 is unavailable", and the same two-slot shape is used by the offline and inject-mode
     * patterns.
     */
    public static final String FMT_Access_Port_is_unavailable = ResourceTranslator.translateDefaultBundle(
            "JnBicaFMT007", "{0} {1} is unavailable");

    public static final String FMT_Access_Port_is_offline_and_unavailable = ResourceTranslator.translateDefaultBundle(
            "JnBicaFMT008", "{0} {1} is offline and unavailable");

    /**
     * The plural is made by a literal "s" after the slot. Passing "MAP" gives "There are no
     * available MAPs.", so the argument should be a singular noun.
     */
    public static final String FMT_There_are_no_available_Access_Ports = ResourceTranslator.translateDefaultBundle(
            "JnBicaFMT009", "There are no available {0}s.");

    /**
     * {0,number} asks MessageFormat for locale-aware number formatting. 1500 becomes "1,500" in an
     * English locale, while plain {0} given a Number formats the same way.
     */
    public static final String FMT_Number_group_members = ResourceTranslator.translateDefaultBundle("JnBicaFMT010",
            "Number of group members: {0,number}");

    /**
     * {0} appears twice, so one argument fills both places. There is no {1} to supply.
     */
    public static final String FMT_The_version_of_the_selected_host = ResourceTranslator.translateDefaultBundle(
            "JnBicaFMT011",
            "The version of the selected host ({0}) does not support remote Drive Cleaning through the"
                    + " CyviRa-Java GUI.  You must use an interface included in the software installed on"
                    + " {0} in order to clean drives attached to media servers in that environment.");

    /**
     * This pattern takes two arguments. For example, "A00001" and "Not found" give "Media A00001:
     * Not found".
     */
    public static final String FMT_Media_error = ResourceTranslator.translateDefaultBundle("JnBicaFMT012",
            "Media {0}: {1}");

    public static final String FMT_Access_Port_is_in_inject_mode = ResourceTranslator.translateDefaultBundle(
            "JnBicaFMT013", "{0} {1} is in inject mode");

    public static final String FMT_The_version_of_CyviRa = ResourceTranslator.translateDefaultBundle(
            "JnBicaFMT018",
            "The version of CyviRa on {0} is not compatible with the Enterprise Media Manager Server and"
                    + " therefore cannot be administered. Upgrade {0} to the latest version of CyviRa.");

    public static final String FMT_There_are_no_devices_defined = ResourceTranslator.translateDefaultBundle(
            "JnBicaFMT019",
            "There are no devices defined on {0}. Only hosts with devices will be added to the Enterprise"
                    + " Media Manager Database. Configure devices using the Configure Storage Devices Assistant or"
                    + " by selecting Add New Robot or Add New Drive from the menu.");

    /**
     * The \" escapes put literal double quotes around the quoted menu item. Under MessageFormat a
     * double quote is an ordinary character and needs no doubling.
     */
    public static final String FMT_Warning_Global_Database_Mismatch = ResourceTranslator.translateDefaultBundle(
            "JnBicaFMT020",
            "Warning! The Enterprise Media Manager Server on {0} does not match and will lead to"
                    + " configuration errors.  Use \"Synchronize Enterprise Media Manager Database\" to correct the"
                    + " Enterprise Media Manager Server.");

    /**
     * {0} is used twice and {1} once. The "\n" + "\n" pieces leave a blank line before the second
     * paragraph.
     */
    public static final String FMT_Unable_to_Retrieve_Robot_Types = ResourceTranslator.translateDefaultBundle(
            "JnBicaFMT022",
            "Unable to retrieve valid robot type information from server {0}.\n" + "\n"
                    + "Check to make sure that {0} is up.  Then check that the Media Manager volume daemon (vmd)"
                    + " is running and that it is properly configured to allow access from {1}.");

    /**
     * Under MessageFormat, the doubled apostrophe after {0} prints as one apostrophe. Passing
     * "alpha" gives "Retrieving alpha's Enterprise Media Manager Server name...".
     */
    public static final String FMT_Retrieving_GDB_hostname = ResourceTranslator.translateDefaultBundle("JnBicaFMT023",
            "Retrieving {0}''s Enterprise Media Manager Server name...");

    /**
     * Same opening paragraph as FMT_Unable_to_Retrieve_Robot_Types, but with only the {0} slot,
     * and a different second paragraph after the blank line.
     */
    public static final String FMT_Unable_to_Retrieve_Robot_Types_MasterServer = ResourceTranslator
            .translateDefaultBundle(
                    "JnBicaFMT024",
                    "Unable to retrieve valid robot type information from server {0}.\n"
                            + "\n"
                            + "Check to make sure that the Media Manager volume daemon (vmd) is running on the server.");

    /**
     * This key uses a word suffix where its neighbours use numbers. It is still looked up exactly
     * as written.
     */
    public static final String FMT_could_not_connection_to_vmd = ResourceTranslator.translateDefaultBundle(
            "JnBicaFMTvmd", "Could not connect to vmd on host {0}");

    /**
     * The "\n " places the argument on its own line after a leading space. A list of names passed
     * as one string therefore starts on the second line.
     */
    public static final String FMT_DELETE_VMSERVER_FAILED = ResourceTranslator.translateDefaultBundle("JnBicaFMT025",
            "Failed to delete the following Virtual Machine Server(s) \n {0}");

    /**
     * Despite the FMT_ prefix, the text has no argument slot.
     */
    public static final String FMT_FETCHING_POLICIES = ResourceTranslator.translateDefaultBundle("JnBicaFMT026",
            "Loading policies...");

    /**
     * Built like FMT_DELETE_VMSERVER_FAILED, with a line break and a space before the single
     * argument.
     */
    public static final String FMT_DELETE_CPSERVER_FAILED = ResourceTranslator.translateDefaultBundle("JnBicaFMT027",
            "Failed to delete the following CloudPoint Server(s) \n {0}");

    /**
     * The value is a slash-separated image path rather than display text, and it is itself fetched
     * by key.
     */
    public static final String GF_volume = ResourceTranslator.translateDefaultBundle("JnBicaGF1000",
            "vrts/nbu/images/tapes.gif");

    /**
     * The Gs_ paths from here down are read again by the URL_ fields near the end of the file.
     * Changing a path here changes the URL built from it.
     */
    public static final String Gs_MM_stunit = ResourceTranslator.translateDefaultBundle("JnBicaGF1001",
            "vrts/nbu/images/mediastunit_16.gif");

    public static final String Gs_disk_stunit = ResourceTranslator.translateDefaultBundle("JnBicaGF1002",
            "vrts/nbu/images/diskstunit_16.gif");

    public static final String Gs_Stunit_Group = ResourceTranslator.translateDefaultBundle("JnBicaGF1003",
            "vrts/nbu/images/stunitgrp-nodes_16.gif");

    /**
     * Paired with Gs_Stunit_Group above. Its key number shares the last digits of that key but
     * starts with a 2, so the two are distinct lookups.
     */
    public static final String Gs_Stunit_Group_Snapshot_Enabled = ResourceTranslator.translateDefaultBundle(
            "JnBicaGF2003", "vrts/nbu/images/snapshot-stug.gif");

    public static final String Gs_NDMP_Stunit = ResourceTranslator.translateDefaultBundle("JnBicaGF1004",
            "vrts/nbu/images/ndmpstunit_16.gif");

    public static final String Gs_Fastrax_stunit = ResourceTranslator.translateDefaultBundle("JnBicaGF1005",
            "vrts/nbu/images/fastraxstunit_16.gif");

    public static final String Gs_DSSU_stunit = ResourceTranslator.translateDefaultBundle("JnBicaGF1006",
            "vrts/nbu/images/diskstage-stunit_16.gif");

    /**
     * The three GF_User_Type_ paths feed URL_User_Type_User, URL_User_Type_AZ and URL_User_Type_OS
     * below. Their keys are out of numeric order, which has no effect on the lookup.
     */
    public static final String GF_User_Type_User = ResourceTranslator.translateDefaultBundle("JnBicaGF0007",
            "vrts/nbu/images/Generic_16.gif");

    public static final String GF_User_Type_AZ = ResourceTranslator.translateDefaultBundle("JnBicaGF0002",
            "vrts/nbu/images/AzGroups_16.gif");

    public static final String GF_User_Type_OS = ResourceTranslator.translateDefaultBundle("JnBicaGF0009",
            "vrts/nbu/images/OSGroups_16.gif");

    public static final String Gs_Storage_Service = ResourceTranslator.translateDefaultBundle("JnBicaGF0010",
            "vrts/nbu/images/StorageService_16.gif");

    public static final String Gs_Snapshotshot_Enabled_Stunit = ResourceTranslator.translateDefaultBundle(
            "JnBicaGF0011", "vrts/nbu/images/snapshot-stu.gif");

    /**
     * Texts with the ERRORMSG_ prefix from here on are complete sentences ending with a period.
     * Most have no argument slot; ERRORMSG_DELETE_BARCODE_RULE_TAG is an exception.
     */
    public static final String ERRORMSG_DEFAULT = ResourceTranslator.translateDefaultBundle("JnBicaER0001",
            "Miscellaneous failure.");

    public static final String ERRORMSG_INVALID_INPUT = ResourceTranslator.translateDefaultBundle("JnBicaER0029",
            "Invalid input.");

    public static final String ERRORMSG_EMM_DEV_LIST_FETCH_FAILED = ResourceTranslator.translateDefaultBundle(
            "JnBicaEREDLF", "Failed to retrieve device configuration information.");

    /**
     * The text is a single sentence asking the reader to look in the debug logs. It has no slot
     * for the underlying cause.
     */
    public static final String ERRORMSG_NULL_DATA_FETCHED = ResourceTranslator.translateDefaultBundle("JnBicaER0148",
            "There is an error while fetching media list. For details please refer the debug logs.");

    public static final String ERRORMSG_MISSING_MEDIA_MANAGER = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0049", "The Media Manager is not specified.");

    public static final String ERRORMSG_BLANK_HOSTNAME = ResourceTranslator.translateDefaultBundle("JnBicaER0005",
            "No host specified.");

    public static final String ERRORMSG_SERVER_DOWN = ResourceTranslator.translateDefaultBundle("JnBicaER0004",
            "Unable to connect to server; server may be down.");

    public static final String ERRORMSG_NO_HOST = ResourceTranslator.translateDefaultBundle("JnBicaER0003",
            "Host is unknown.");

    public static final String ERRORMSG_INVALID_NVOLUMES = ResourceTranslator.translateDefaultBundle("JnBicaER0015",
            "You have specified an invalid number of volumes.");

    public static final String ERRORMSG_INVALID_MEDIA_ID = ResourceTranslator.translateDefaultBundle("JnBicaER0008",
            "Invalid media ID.");

    public static final String ERRORMSG_INVALID_MEDIA_ID_STYLE = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0010", "Media ID style is not specified.");

    public static final String ERRORMSG_INVALID_MEDIA_ID_PREFIX = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0040", "Media ID prefix is invalid.");

    public static final String ERRORMSG_INVALID_BARCODE_RULE_TAG = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0046", "Invalid barcode rule tag.");

    /**
     * The key prefix differs from the JnBica keys around it. The text ends with a colon after the
     * {0} slot, so any detail appended follows the colon directly.
     */
    public static final String ERRORMSG_DELETE_BARCODE_RULE_TAG = ResourceTranslator.translateDefaultBundle(
            "JnBcrtER0001", "Could not delete rule for barcode tag {0}:");

    /**
     * The limit of 6 appears only inside this text. Nothing in this interface ties it to a number
     * used in a check.
     */
    public static final String ERRORMSG_INVALID_MEDIA_ID_LENGTH = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0009", "Media IDs cannot be more than 6 chars.");

    public static final String ERRORMSG_INVALID_ROBOTNUMBER = ResourceTranslator.translateDefaultBundle("JnBicaER0036",
            "Robot number is invalid.");

    public static final String ERRORMSG_INVALID_ROBOTHOST = ResourceTranslator.translateDefaultBundle("JnBicaER0037",
            "Robot host is invalid.");

    public static final String ERRORMSG_MISSING_MEDIATYPE = ResourceTranslator.translateDefaultBundle("JnBicaER0038",
            "Media type is not specified.");

    public static final String ERRORMSG_INVALID_VOLUME_GROUP = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0013", "Volume group name is invalid.");

    /**
     * The stated limit of 25 ASCII characters is part of the sentence only. It is not held as a
     * separate value here.
     */
    public static final String ERRORMSG_INVALID_VOLUME_DESCRIPTION_LENGTH = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0042", "Media descriptions cannot be longer than 25 ASCII characters.");

    public static final String ERRORMSG_VMD_DAEMON_DOWN = ResourceTranslator.translateDefaultBundle("JnBicaER0047",
            "Cannot connect to vmd (70).");

    public static final String ERRORMSG_LTID_DAEMON_DOWN = ResourceTranslator.translateDefaultBundle("JnBicaER0048",
            "Media Manager device daemon (ltid) is not active (7).");

    public static final String ERRORMSG_INVALID_ROBOT = ResourceTranslator.translateDefaultBundle("JnBicaER0034",
            "Robot is invalid.");

    public static final String ERRORMSG_MISSING_DEVICE_HOST = ResourceTranslator.translateDefaultBundle("JnBicaER0020",
            "The device host is not specified.");

    public static final String ERRORMSG_MISSING_DRIVE = ResourceTranslator.translateDefaultBundle("JnBicaER0050",
            "Drive is not specified.");

    public static final String ERRORMSG_MISSING_ROBOT = ResourceTranslator.translateDefaultBundle("JnBicaER0039",
            "Robot is not specified.");

    public static final String ERRORMSG_MISSING_ROBOT_DRIVE_NUMBER = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0041", "Robot drive number is not specified.");

    public static final String ERRORMSG_INVALID_ROBOTTYPE = ResourceTranslator.translateDefaultBundle("JnBicaER0025",
            "Robot type is invalid.");

    public static final String ERRORMSG_MISSING_ROBOTTYPE = ResourceTranslator.translateDefaultBundle("JnBicaER0026",
            "Robot type is not specified.");

    public static final String ERRORMSG_MISSING_VOL_DBHOST = ResourceTranslator.translateDefaultBundle("JnBicaER0028",
            "Volume database host is not specified.");

    public static final String ERRORMSG_MISSING_ACS_OPTIONS = ResourceTranslator.translateDefaultBundle("JnBicaER0052",
            "The ACS drive ID values are not specified.");

    public static final String ERRORMSG_INVALID_DRIVE_NAME = ResourceTranslator.translateDefaultBundle("JnBicaER0055",
            "The drive name is invalid.");

    public static final String ERRORMSG_INVALID_FIRST_MEDIA_ID = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0056", "Invalid first media ID for the specified media ID naming style.");

    public static final String ERRORMSG_BLANK_PARTNER_ID = ResourceTranslator.translateDefaultBundle("JnBicaER0080",
            "No partner ID specified.");

    /**
     * The text ends with a colon and no argument slot, so the errors it introduces must follow as
     * separate text.
     */
    public static final String ERRORMSG_TPFORMAT_WARNING = ResourceTranslator.translateDefaultBundle("JnBicaER0081",
            "Please note the following tpformat errors:");

    public static final String ERRORMSG_INVALID_IBM_DEVICE_NAME = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0084", "The IBM device name is invalid.");

    public static final String ERRORMSG_INVALID_DAS_DRIVE_NAME = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0085", "The DAS drive name is invalid.");

    public static final String ERRORMSG_DEV_SYNC_FAILED = ResourceTranslator.translateDefaultBundle("JnBicaER0087",
            "The synchronize operation was not able to add all devices to the Enterprise Media Manager Database"
                    + " because of a device conflict.  These conflicts include duplicate robot numbers and"
                    + " duplicate drive names.");

    public static final String ERRORMSG_CANNOT_CHANGE_MEDIA_SERVER = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0088", "Changing the Media Server is not allowed");

    /**
     * The text ends in " - " with spaces on both sides, so an appended detail reads as "Error with
     * Schedule - detail".
     */
    public static final String ERROR_WITH_SCHEDULE = ResourceTranslator.translateDefaultBundle("JnBstoER0089",
            "Error with Schedule - ");

    /**
     * Like ERROR_WITH_SCHEDULE, this key comes from a different key family than the JnBica keys
     * around it.
     */
    public static final String ERROR_CLICK_CONFIGURE = ResourceTranslator.translateDefaultBundle("JnBstoER0069",
            "Click Configure to configure the selected Multiple copies option for destination.");

    public static final String ERRORMSG_UNSUPPORTED_NDMP = ResourceTranslator.translateDefaultBundle("JnBicaER0090",
            "CyviRa does not support this robotic library as an NDMP device.");

    public static final String ERRORMSG_DQTS_UNAUTHORIZED = ResourceTranslator.translateDefaultBundle("JnBicaER0091",
            "Error starting drive test: must be root user to execute command.");

    public static final String ERRORMSG_INVALID_CLEANING_COUNT = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0092", "Invalid initial cleaning count.");

    /**
     * {0} sits before "media server". Passing "hostA" gives "Capacity information is not available
     * for hostA media server".
     */
    public static final String ERROR_Properties_Invalid = ResourceTranslator.translateDefaultBundle("JnBERstuProp",
            "Capacity information is not available for {0} media server");

    /**
     * Each of the ERRMSG_SNAP_ texts here and below ends with "Unknown status code." and has no
     * slot for the code itself.
     */
    public static final String ERRMSG_SNAP_CLIENT_METHOD_UNEXPECTED = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0110", "Could not obtain client's snapshot methods. Unknown status code.");

    public static final String ERRMSG_SNAP_SERVER_METHOD_UNEXPECTED = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0111", "Could not obtain server's snapshot methods. Unknown status code.");

    public static final String ERRMSG_SNAP_CLIENT_CONFIG_UNEXPECTED = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0112", "Could not obtain client's snapshot configuration. Unknown status code.");

    public static final String ERRMSG_SNAP_SERVER_CONFIG_UNEXPECTED = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0113", "Could not obtain server's snapshot configuration. Unknown status code.");

    public static final String ERRMSG_SNAP_CREATE_MIRROR_UNEXPECTED = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0114", "Could not create mirror. Unknown status code.");

    public static final String ERRMSG_SNAP_VALIDATE_POLICY_UNEXPECTED = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0115", "Could not validate policy. Unknown status code.");

    public static final String ERRMSG_SNAP_SELECT_METHOD_UNEXPECTED = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0116", "Could not get client's selection method. Unknown status code.");

    public static final String ERRMSG_SNAP_DEVICE_LIST_UNEXPECTED = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0117", "Could not get client's cache device list. Unknown status code.");

    /**
     * This pattern takes three arguments. Under MessageFormat, the doubled apostrophes print
     * single quotes around the second and third. For example, "clients", "A" and "B" give "Unknown
     * prefix while reading clients.  Expected: 'A' Found: 'B'".
     */
    public static final String ERRMSG_POLICY_UNKNOWN_PREFIX = ResourceTranslator.translateDefaultBundle("JnBicaER0118",
            "Unknown prefix while reading {0}.  Expected: ''{1}'' Found: ''{2}''");

    /**
     * {1} sits mid-sentence between two sentences. An empty string there leaves two spaces before
     * "Output line".
     */
    public static final String ERRMSG_POLICY_UNEXPECTED_FORMAT = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0119", "Unexpected format or incorrect output while reading {0}. {1} Output line: ''{2}''");

    public static final String ERRMSG_POLICY_ELEMENT_NOT_FOUND = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0120", "Element not found while reading {0}.  Output line: ''{1}''");

    public static final String ERRMSG_POLICY_MISSING_OUTPUT_LINE = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0121", "Missing output line while reading {0}.  Expecting: ''{1}'' Output line: ''{2}''");

    public static final String ERRMSG_POLICY_UNEXPECTED_EOS = ResourceTranslator.translateDefaultBundle("JnBicaER0122",
            "Unexpected End-of-String while reading {0}.  Output line: ''{1}''");

    /**
     * This field and the next four hold lower-case nouns with no punctuation, in the same
     * ERRMSG_POLICY_ group as the "while reading {0}" patterns above.
     */
    public static final String ERRMSG_POLICY_BACKUP_SELECTIONS_STR = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0123", "backup selections");

    public static final String ERRMSG_POLICY_CLIENTS_STR = ResourceTranslator.translateDefaultBundle("JnBicaER0124",
            "clients");

    public static final String ERRMSG_POLICY_SCHEDULES_STR = ResourceTranslator.translateDefaultBundle("JnBicaER0125",
            "schedules");

    public static final String ERRMSG_POLICY_POLICY_ATTRIBUTES_STR = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0126", "policy attributes");

    public static final String ERRMSG_POLICY_POLICIES_STR = ResourceTranslator.translateDefaultBundle("JnBicaER0127",
            "policies");

    /**
     * This text and ERRMSG_POLICY_EXPECTING_BOOLEAN are short sentences ending in a period.
     */
    public static final String ERRMSG_POLICY_EXPECTING_NUMBER = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0128", "Expected Number.");

    public static final String ERRMSG_POLICY_EXPECTING_BOOLEAN = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0129", "Expected Boolean.");

    /**
     * The {0} slot names the target. The timeout variant below adds a middle sentence and uses two
     * spaces after the first period.
     */
    public static final String ERRMSG_OBJSVC_CONN = ResourceTranslator.translateDefaultBundle("JnBicaER0130",
            "A connection to {0} could not be established. Verify services or daemons are up and running.");

    public static final String ERRMSG_OBJSVC_CONN_TIMEOUT = ResourceTranslator.translateDefaultBundle("JnBicaER0131",
            "A connection to {0} could not be established.  Timed out while making the connection. Verify "
                    + "services or daemons are up and running.");

    /**
     * The pattern consists only of two slots and parentheses. For example, "Failed" and "25" give
     * "Failed (25)", placing the second argument in brackets after the first.
     */
    public static final String ERRMSG_NBSL_ERR_APPEND_FMT = ResourceTranslator.translateDefaultBundle("JnBicaER0132",
            "{0} ({1})");

    /**
     * {0} appears twice, so one host name fills both. Two spaces follow the first sentence.
     */
    public static final String ERRMSG_OBJSVC_NO_SRV_IN_BPCONF = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0135",
            "A connection to {0} could not be established.  Please use Host Properties to add the host"
                    + " running this GUI to the server list of {0}.");

    /**
     * "\n" puts the reason on its own line. Passing "DC1" and "exists" gives "Failed to create
     * Data Classification(s) DC1." followed by a new line and "Reason: exists".
     */
    public static final String ERRMSG_DATA_CLASS_CREATION_FAILED = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0136", "Failed to create Data Classification(s) {0}.\nReason: {1}");

    public static final String ERRMSG_DATA_CLASS_UPDATATION_FAILED = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0137", "Failed to update Data Classification(s) {0}\nReason: {1}");

    public static final String ERRMSG_SS_CREATION_FAILED = ResourceTranslator.translateDefaultBundle("JnBicaER0138",
            "Failed to create Storage Lifecycle Policy {0}\nReason: {1}");

    public static final String ERRMSG_SS_UPDATION_FAILED = ResourceTranslator.translateDefaultBundle("JnBicaER0139",
            "Failed to update Storage Lifecycle Policy {0}\nReason: {1}");

    /**
     * Unlike the create and update texts above it, here the line break is followed by a space
     * before "Reason".
     */
    public static final String ERRMSG_SS_DELETION_FAILED = ResourceTranslator.translateDefaultBundle("JnBicaER0140",
            "Failed to delete Storage Lifecycle Policy {0}\n Reason: {1}");

    public static final String ERRMSG_FTCLIENT_DELETION_FAILED = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0141", "Failed to delete following SAN Clients:\n {0} ");

    public static final String ERRMSG_FTSERVER_ACTIVATE_FAILED = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0142", "Failed to enable FT Services for server {0}. Reason: {1}");

    public static final String ERRMSG_FTSERVER_DEACTIVATE_FAILED = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0143", "Failed to disable FT Services for server {0}. Reason: {1}");

    public static final String ERRMSG_FTCLIENT_USAGE_CHANGE_FAILED = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0145", "Failed to change Usage Preferences for SAN client {0}. Reason: {1}");

    public static final String ERRMSG_FTSERVER_PIPELIMIT = ResourceTranslator.translateDefaultBundle("JnBicaER0146",
            "Failed to change the pipe limit for server {0}. Reason: {1}");

    public static final String ERRMSG_FTCLIENT_ADD_FAILED = ResourceTranslator.translateDefaultBundle("JnBicaER0147",
            "Failed to add SAN Clients {0}. Reason: {1}");

    /**
     * This pattern takes three arguments. For example, "suspend", "P1" and "timeout" give "Failed
     * suspend operation on P1 Storage Lifecycle Policy. Reason: timeout".
     */
    public static final String ERRMSG_SS_SUSPEND_FAILED = ResourceTranslator.translateDefaultBundle("JnBicaERSuFa",
            "Failed {0} operation on {1} Storage Lifecycle Policy. Reason: {2}");

    public static final String ERRORMSG_HOSTSESSION_INIT_FAILED = ResourceTranslator.translateDefaultBundle(
            "JnBicaEN0149", "Error while initialization of host session");

    /**
     * The status code fills {0}. Under MessageFormat, an Integer 2817 prints as "2,817", while a
     * String "2817" prints unchanged.
     */
    public static final String ERRORMSG_PROXY_DIRECTORY_FAILED = ResourceTranslator.translateDefaultBundle(
            "JnBicaERPDIR", "Unexpected error while validation of destination directory. Status code {0}");

    public static final String ERRORMSG_VMLIST_FAILED = ResourceTranslator.translateDefaultBundle("JnBicaERVMLI",
            "Unexpected error while validation of power on state. Status code {0}");

    public static final String ERRORMSG_CONTAINERLIST_FAILED = ResourceTranslator.translateDefaultBundle(
            "JnBicaERCNLI", "Unexpected error while listing storage containers. Status code {0}");

    /**
     * The text is one literal split across two lines of source, plus the {0} slot for the status
     * code.
     */
    public static final String ERRORMSG_PRE_RECOVERY_FAILED = ResourceTranslator.translateDefaultBundle(
            "JnBicaERPRYF",
            "Unable to complete the pre-recovery check. Refer to the logs for more details. Status code {0}");

    public static final String ERR_Exception_Occurred_Check_Log = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0150", "Error occurred while fetching data. Check logs for more details.");

    /**
     * Each ERR_Retrieving_ text ends in "\n", so anything appended after it starts on a new line.
     */
    public static final String ERR_Retrieving_Proxy_Servers = ResourceTranslator.translateDefaultBundle("JnBicaER0151",
            "Retrieving details of proxy servers failed.\n");

    public static final String ERR_Retrieving_Transfer_Types = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0152", "Retrieving details of transfer types failed.\n");

    public static final String ERR_Retrieving_VCESX_Servers = ResourceTranslator.translateDefaultBundle("JnBicaER0153",
            "Retrieving details of virtual center ESX servers failed.\n");

    public static final String ERR_Retrieving_VC_Hierarchy = ResourceTranslator.translateDefaultBundle("JnBicaER0154",
            "Retrieving details of virtual center hierarchy failed.\n");

    public static final String ERR_Retrieving_Network_Options = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0155", "Retrieving details of network list failed.\n");

    public static final String ERR_Retrieving_Resource_Pools = ResourceTranslator.translateDefaultBundle("JnBicaER0156",
            "Retrieving details of resource pools failed.\n");

    public static final String ERR_Retrieving_Data_Stores = ResourceTranslator.translateDefaultBundle("JnBicaER0157",
            "Retrieving details of data stores failed.\n");

    public static final String ERR_Retrieving_Data_Stores_Hierarchy = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0158", "Retrieving details of data stores cluster hierarchy failed.\n");

    public static final String ERR_Retrieving_VM_List = ResourceTranslator.translateDefaultBundle("JnBicaER0159",
            "Retrieving details of virtual machines failed.\n");

    /**
     * The key letter differs from the ER keys around it. This key and
     * ERR_Retrieving_Search_Result_List use EZ where their neighbours use ER.
     */
    public static final String ERR_Retrieving_Container_List = ResourceTranslator.translateDefaultBundle("JnBicaEZ0159",
            "Retrieving details of storage containers failed.\n");

    public static final String ERR_Retrieving_Proxy_FileSystem_List = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0160", "Retrieving details of proxy file system failed.\n");

    public static final String ERR_Retrieving_Folder_Hierarchy = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0161", "Retrieving details of folder hierarchy failed.\n");

    public static final String ERR_Retrieving_Search_Result_List = ResourceTranslator.translateDefaultBundle(
            "JnBicaEZ0161", "Retrieving Search result failed.\n");

    public static final String ERR_Retrieving_VCloudServer_Info = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0162", "Retrieving vCloud server information failed.\n");

    public static final String ERR_VCloudServer_Info_Unexpected = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0163", "Unexpected error while vCloud information retrieval. Status code {0}");

    /**
     * The \" escapes print literal double quotes around the host name, and a space follows the
     * opening quote. Passing "h1" gives Unable to connect to CyviRa host " h1".
     */
    public static final String ERR_ClientPingStatus_UNABLE_TO_PING = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0164", "Unable to connect to CyviRa host \" {0}\"");

    /**
     * Here the opening quote sits directly before {0}. Passing "h1" gives Unable to resolve DNS on
     * "h1".
     */
    public static final String ERR_ClientPingStatus_UNABLE_TO_RESOLVE = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0165", "Unable to resolve DNS on \"{0}\"");

    public static final String ERRORMSG_NO_HOST_DEFINED_MSG = ResourceTranslator.translateDefaultBundle(
            "JnBss_ER0006", "No host defined.");

    /**
     * Under MessageFormat, each doubled apostrophe prints as one, so the section title and the
     * possessive show single apostrophes. {0} is the only slot.
     */
    public static final String ERR_BMRPREP_CERT_ADD_HOST_ENTRY_OR_MAPPING = ResourceTranslator
            .translateDefaultBundle(
                    "JnBicaER0166",
                    "Add an appropriate host entry or host mapping for {0} and retry the operation.\n"
                            + "For more information, refer to the ''Error messages for prepare to restore, prepare to"
                            + " discover, and the bmrprep command with reference to secure communication in BMR'' "
                            + "section in the CyviRa Bare Metal Restore Administrator''s Guide.");

    public static final String ERR_BMRPREP_CERT_81_CONFIG_VERSION_NOT_SUPPORTED = ResourceTranslator
            .translateDefaultBundle(
                    "JnBicaER0167",
                    "Configuration version of the specified host is 8.1, which is not supported by BMR.\n"
                            + "For more information, refer to the 'Error messages for prepare to restore, prepare to "
                            + "discover, and the bmrprep command with reference to secure communication in BMR'"
                            + " section in the CyviRa Bare Metal Restore Administrator's Guide.");

    public static final String ERR_BMRPREP_CERT_RESET_HOST_MANUALLY = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0168",
            "Reset the host attributes for {0} and retry the operation.\n"
                    + "For more information, refer to the ''Error messages for prepare to restore, prepare to "
                    + "discover, and the bmrprep command with reference to secure communication in BMR'' section in "
                    + "the CyviRa Bare Metal Restore Administrator''s Guide.");

    /**
     * Same closing reference text as the single-host variant, but {0} is a mapping name shared by
     * several hosts.
     */
    public static final String ERR_BMRPREP_CERT_RESET_HOSTS_MANUALLY = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0169",
            "Reset host attributes for all hosts with the mapping name {0} and retry the operation.\n"
                    + "For more information, refer to the ''Error messages for prepare to restore, prepare to "
                    + "discover, and the bmrprep command with reference to secure communication in BMR'' section in "
                    + "the CyviRa Bare Metal Restore Administrator''s Guide.");

    /**
     * This pattern takes two arguments. For example, "1.0" and "2.0" give "Shared Resource Tree
     * version 1.0 is incompatible with client configuration version 2.0." followed by the
     * reference text.
     */
    public static final String ERR_BMRPREP_SRT_VERSION_INCOMPATIBLE_WITH_CONFIG_VERSION = ResourceTranslator
            .translateDefaultBundle(
                    "JnBicaER0170",
                    "Shared Resource Tree version {0} is incompatible with client configuration version {1}.\n"
                            + "For more information, refer to the ''Error messages for prepare to restore, prepare to "
                            + "discover, and the bmrprep command with reference to secure communication in BMR'' "
                            + "section in the CyviRa Bare Metal Restore Administrator''s Guide.");

    public static final String ERR_BMRPREP_CERT_SET_AUTOREISSUECERT_MANUALLY = ResourceTranslator
            .translateDefaultBundle(
                    "JnBicaER0171",
                    "Set the ''autoreissue'' parameter for one of the host IDs of {0} and retry the operation.\n"
                            + "For more information, refer to the ''Error messages for prepare to restore, prepare to "
                            + "discover, and the bmrprep command with reference to secure communication in BMR'' "
                            + "section in the CyviRa Bare Metal Restore Administrator''s Guide.");

    /**
     * Two literals joined by the compiler, with "\n" breaking after the first sentence. There is
     * no argument slot.
     */
    public static final String ERR_BMRPREP_COULD_NOT_COMPLETE = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0172", "bmrprep could not complete the requested operation.\n"
                    + "Please see logs for additional information.");

    public static final String ERR_BMRPREP_VALIDATION_FAILURE = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0173", "Failed to verify the required validation checks.\n"
                    + "For more information, refer to the 'Error messages"
                    + " for prepare to restore, prepare to discover, and"
                    + " the bmrprep command with reference to secure"
                    + " communication in BMR' section" + " in the CyviRa"
                    + " Bare Metal Restore Administrator's Guide.");

    public static final String ERR_BMRPREP_IP_RESOLVE_FAILURE = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0174",
            "The IP address {0} does not resolve to host name {1}. Please make sure the right IP address is "
                    + "provided for Prepare To Discover operation. Refer Troubleshooting or Admin Guide for"
                    + " more details.");

    public static final String ERR_BMRPREP_UNABLE_TO_RESOLVE_IP = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0175",
            "The Prepare To Discover operation is not successful, because the specified IP address {0} "
                    + "cannot be resolved");

    /**
     * This text is a short one-line reason, unlike the longer INFO_ texts that follow.
     */
    public static final String INFO_BMRPREP_AUTOREISSUE_AUDIT_REASON = ResourceTranslator.translateDefaultBundle(
            "JnBicaIN0001", "Automate BMR client restore.");

    /**
     * This text matches INFO_BMRPREP_CERT_AUTOREISSUE_SET_READY_TO_DISCOVER word for word but is
     * looked up under its own key, so the two can return different texts.
     */
    public static final String INFO_BMRPREP_CERT_AUTOREISSUE_SET_READY_TO_RESTORE = ResourceTranslator
            .translateDefaultBundle(
                    "JnBicaIN0002",
                    "This operation is valid for a limited period of time. The default is 48 hours.\n"
                            + "For more information, refer to the 'Error messages for prepare to"
                            + " restore, prepare to discover, and the bmrprep command with reference"
                            + " to secure communication in BMR' section in the CyviRa Bare Metal"
                            + " Restore Administrator's Guide.");

    public static final String INFO_BMRPREP_CERT_AUTOREISSUE_SET_READY_TO_DISCOVER = ResourceTranslator
            .translateDefaultBundle(
                    "JnBicaIN0003",
                    "This operation is valid for a limited period of time. The default is 48 hours.\n"
                            + "For more information, refer to the 'Error messages for prepare to"
                            + " restore, prepare to discover, and the bmrprep command with reference"
                            + " to secure communication in BMR' section in the CyviRa Bare Metal"
                            + " Restore Administrator's Guide.");

    /**
     * One sentence split across two literals, joined by the compiler, with no argument slot.
     */
    public static final String ERR_CANCEL_TASKS_VALIDATION_FAILURE = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0176",
            "Failed to verify the required validation checks for cancelling given task, please refer to logs for more "
                    + "details.");

    public static final String ERR_CANCEL_TASKS_COULD_NOT_COMPLETE = ResourceTranslator.translateDefaultBundle(
            "JnBicaER0177", "Could not complete the requested task cancellation operation(s).\n"
                    + "Please see logs for additional information.");

    /**
     * {0} receives the host names in one string. The sentence around it is a single long literal.
     */
    public static final String ERR_CANCEL_TASKS_DISALLOW_CERT_AUTO_REISSUE_FAILURE = ResourceTranslator
            .translateDefaultBundle(
                    "JnBicaER0178",
                    "Could not disallow auto reissuing of certificate for one or more host(s). Please disallow it manually for host(s) named {0}.");

    /**
     * This label and LBc_Multihosted end with a colon, while the other LBc_ labels below do not.
     */
    public static final String LBc_Drive_path = ResourceTranslator.translateDefaultBundle("JnBicaL.0001",
            "Drive path:");

    public static final String LBc_Multihosted = ResourceTranslator.translateDefaultBundle("JnBicaL.0002", "Shared:");

    public static final String LB_Fixed = ResourceTranslator.translateDefaultBundle("JnBicaL.0003", "Fixed");

    public static final String LB_CapacityManaged = ResourceTranslator.translateDefaultBundle("JnBicaL.0004",
            "Capacity managed");

    /**
     * The keys of this label and the three after it use letter suffixes instead of numbers, and
     * each is looked up exactly as written.
     */
    public static final String LB_Expire_After_Copy = ResourceTranslator.translateDefaultBundle("JnBicaL.ExpD",
            "Expire after copy");

    public static final String LB_Maximum_Snapshot_Limit = ResourceTranslator.translateDefaultBundle("JnBicaL.MaxS",
            "Maximum snapshot limit");

    public static final String LB_Target_Retention = ResourceTranslator.translateDefaultBundle("JnBicaL.TarR",
            "Target Retention");

    /**
     * The field name speaks of mirror retention, but the text passed is just "Mirror".
     */
    public static final String LB_Mirror_Retention = ResourceTranslator.translateDefaultBundle("JnBicaL.MirR",
            "Mirror");

    public static final String LBc_Backup = ResourceTranslator.translateDefaultBundle("JnBicaL.0005", "Backup");

    public static final String LBc_Duplication = ResourceTranslator.translateDefaultBundle("JnBicaL.0006",
            "Duplication");

    /**
     * The text matches LB_SS_DEstination_SnapshotReplica, but the two fields are separate keys.
     */
    public static final String LBc_Replication = ResourceTranslator.translateDefaultBundle("JnBicaL.Repl",
            "Replication");

    public static final String LBc_Backup_from_snapshot = ResourceTranslator.translateDefaultBundle("JnBicaL.BkSs",
            "Backup From Snapshot");

    public static final String LBc_Index_from_snapshot = ResourceTranslator.translateDefaultBundle("JnBicaL.InSs",
            "Index From Snapshot");

    public static final String LBc_Restore = ResourceTranslator.translateDefaultBundle("JnBicaL.0007", "Restore");

    public static final String LBc_Active_State = ResourceTranslator.translateDefaultBundle("JnBicaL.0008", "Active");

    public static final String LBc_Not_Active_State = ResourceTranslator.translateDefaultBundle("JnBicaL.0009",
            "Not Active");

    public static final String LBc_Disabled_State = ResourceTranslator.translateDefaultBundle("JnBicaL.0010",
            "Disabled");

    public static final String LBc_Unknown = ResourceTranslator.translateDefaultBundle("JnBicaL.0011", "Unknown");

    public static final String LBc_Closed = ResourceTranslator.translateDefaultBundle("JnBicaL.0012", "Closed");

    public static final String LBc_Discovery_InProgress_State = ResourceTranslator.translateDefaultBundle(
            "JnBicaL.0013", "Discovery In Progress");

    public static final String LBc_FTMissing_Device_State = ResourceTranslator.translateDefaultBundle("JnBicaL.0014",
            "Missing");

    /**
     * Field names in this group keep their mixed casing as declared. Java names are
     * case-sensitive, so they must be written exactly so.
     */
    public static final String LB_SS_DEstination_Snapshot = ResourceTranslator.translateDefaultBundle("JnBicaL.0015",
            "Snapshot");

    public static final String LB_SS_Destination_Import = ResourceTranslator.translateDefaultBundle("JnBicaL.0016",
            "Import");

    public static final String LB_SS_DEstination_SnapshotReplica = ResourceTranslator.translateDefaultBundle(
            "JnBicaL.0017", "Replication");

    public static final String LB_SS_DEstination_CloudSnapshotReplica = ResourceTranslator.translateDefaultBundle(
            "JnBicaL.0018", "Cloud Snapshot Replication");

    public static final String LB_SS_DEstination_CloudSnapshotIndex = ResourceTranslator.translateDefaultBundle(
            "JnBicaL.0019", "Cloud Snapshot Indexing");

    /**
     * The short labels here pair with the longer LB_Disk_Long and LB_Media_Manager_Long below.
     * Each is fetched by its own key.
     */
    public static final String LB_Disk = ResourceTranslator.translateDefaultBundle("JnBicaLB0000", "Disk");

    public static final String LB_Media_Manager = ResourceTranslator.translateDefaultBundle("JnBicaLB0001",
            "Media Manager");

    public static final String LB_NDMP = ResourceTranslator.translateDefaultBundle("JnBicaLB0002", "NDMP");

    public static final String LB_Disk_Long = ResourceTranslator.translateDefaultBundle("JnBicaLB0003",
            "Disk (Directory on a Hard Drive)");

    public static final String LB_Media_Manager_Long = ResourceTranslator.translateDefaultBundle("JnBicaLB0004",
            "Media Manager (Robot or Standalone Drive)");

    /**
     * The pattern wraps its one argument in parentheses. For example, "Disk" gives "(Disk)".
     */
    public static final String LB_SU_Type_Parens = ResourceTranslator.translateDefaultBundle("JnBicaLB0005", "({0})");

    public static final String LB_NOT_USED = ResourceTranslator.translateDefaultBundle("JnBicaLB0007", "NOT USED");

    public static final String LB_DEFAULT = ResourceTranslator.translateDefaultBundle("JnBicaLB0008", "DEFAULT");

    public static final String LB_Group = ResourceTranslator.translateDefaultBundle("JnBicaLB0009", "Group");

    /**
     * The text equals ST_Storage_Service, under a different key.
     */
    public static final String LB_Service = ResourceTranslator.translateDefaultBundle("JnBicaLB0010",
            "Storage Lifecycle Policy");

    /**
     * The key contains a lower-case l where its neighbours use an upper-case L. It is passed
     * exactly as written.
     */
    public static final String LB_Disk_Stage = ResourceTranslator.translateDefaultBundle("JnBicalB0011",
            "Disk Staging");

    public static final String LB_Disk_Stage_Long = ResourceTranslator.translateDefaultBundle("JnBicaLB0012",
            "Disk Staging (Directory on a Hard Drive, swept to a device)");

    public static final String LB_Fastrax = ResourceTranslator.translateDefaultBundle("JnBicaLB0017", "Fastrax");

    public static final String LB_Residence = ResourceTranslator.translateDefaultBundle("JnBicaLB0018", "Residence");

    public static final String LB_RSM_GUID = ResourceTranslator.translateDefaultBundle("JnBicaLB0019", "RSM GUID");

    public static final String LB_ADAMM_GUID = ResourceTranslator.translateDefaultBundle("JnBicaLB0020", "ADAMM GUID");

    /**
     * The text contains an underscore instead of a space.
     */
    public static final String ANY_AVAILABLE_STRING1 = ResourceTranslator.translateDefaultBundle("JnBicaLB0024",
            "Any_available");

    /**
     * The angle brackets are part of the text itself. LB_All at the end of the file uses the same
     * bracket form.
     */
    public static final String ANY_SHARE_GROUP = ResourceTranslator.translateDefaultBundle("JnBicaLB0025", "<any>");

    /**
     * The text is a single period.
     */
    public static final String LB_DOT = ResourceTranslator.translateDefaultBundle("JnBicaLB0026", ".");

    /**
     * These four usage preference labels have keys out of numeric order: Fail uses 0032. Only the
     * key string matters for the lookup.
     */
    public static final String LB_FT_Preferred = ResourceTranslator.translateDefaultBundle("JnBicaLB0027", "Preferred");

    public static final String LB_FT_Always = ResourceTranslator.translateDefaultBundle("JnBicaLB0028", "Always");

    public static final String LB_FT_Fail = ResourceTranslator.translateDefaultBundle("JnBicaLB0032", "Fail");

    public static final String LB_FT_Never = ResourceTranslator.translateDefaultBundle("JnBicaLB0029", "Never");

    /**
     * The virtualization labels below use several different key prefixes. Each is looked up as
     * written.
     */
    public static final String LB_VM_CENTER = ResourceTranslator.translateDefaultBundle("JnBicaLB0030",
            "VMware Virtual Center Server");

    public static final String LB_VM_ESX = ResourceTranslator.translateDefaultBundle("JnBicaLB0031",
            "VMware ESX Server");

    public static final String LB_VM_RESTORE_ESX = ResourceTranslator.translateDefaultBundle("JnBicaLBREES",
            "VMware Restore ESX Server");

    public static final String LB_VM_VCLOUD_DIRECTOR = ResourceTranslator.translateDefaultBundle("JnBiLBvcloud",
            "VMware vCloud Director");

    public static final String LB_VM_NUTANIX_AHV = ResourceTranslator.translateDefaultBundle("JnBiLBNTXAHV",
            "Nutanix Acropolis Cluster");

    public static final String LB_VM_RHV = ResourceTranslator.translateDefaultBundle("JnBiLBRHVMGR",
            "Red Hat Virtualization Manager");

    public static final String LB_VM_GUEST = ResourceTranslator.translateDefaultBundle("JnBiLBVGUEST",
            "VMware Guest Virtual Machine");

    /**
     * The domain type labels are short upper-case tokens.
     */
    public static final String LB_RBAC_DOMAINTYPE_LDAP = ResourceTranslator.translateDefaultBundle("JnBicaLB0040",
            "LDAP");

    public static final String LB_RBAC_DOMAINTYPE_AD = ResourceTranslator.translateDefaultBundle("JnBicaLB0041", "AD");

    public static final String LB_RBAC_OBJECTTYPE_POLICY = ResourceTranslator.translateDefaultBundle("JnBicaLB0050",
            "Policy");

    public static final String LB_RBAC_OBJECTTYPE_CLIENT = ResourceTranslator.translateDefaultBundle("JnBicaLB0051",
            "Client");

    /**
     * Each permission label has its own key, numbered in sequence from 0100.
     */
    public static final String LB_RBAC_PERMISSIONTYPE_STARTBACKUP = ResourceTranslator.translateDefaultBundle(
            "JnBicaLB0100", "Start a Backup");

    public static final String LB_RBAC_PERMISSIONTYPE_STOPBACKUP = ResourceTranslator.translateDefaultBundle(
            "JnBicaLB0101", "Stop a Backup");

    public static final String LB_RBAC_PERMISSIONTYPE_STARTRESTORE = ResourceTranslator.translateDefaultBundle(
            "JnBicaLB0102", "Start a Restore");

    public static final String LB_RBAC_PERMISSIONTYPE_MODIFYPOLICY = ResourceTranslator.translateDefaultBundle(
            "JnBicaLB0103", "Modify a Policy");

    public static final String LB_RBAC_PERMISSIONTYPE_EXPIREIMAGES = ResourceTranslator.translateDefaultBundle(
            "JnBicaLB0104", "Expire Images");

    public static final String LB_RBAC_PERMISSIONTYPE_RBACADMIN = ResourceTranslator.translateDefaultBundle(
            "JnBicaLB0105", "Administer Role Based Access Control");

    /**
     * The text is a lower-case single word, unlike the capitalised labels around it.
     */
    public static final String LB_RBAC_OBJECT_ATTRIBUTE_NAME = ResourceTranslator.translateDefaultBundle("JnBicaLB0106",
            "name");

    /**
     * This key and the next come from a different key family than the JnBica keys above.
     */
    public static final String LB_No = ResourceTranslator.translateDefaultBundle("JjJLA_____No", "No");

    public static final String LB_Yes = ResourceTranslator.translateDefaultBundle("JjJLA____Yes", "Yes");

    /**
     * The argument is the value already returned for Gs_MM_stunit, not the literal path. An
     * initializer may not name a field of this interface that is declared later by its simple
     * name, so each URL field must stay below its path field.
     */
    public static final java.net.URL URL_Gs_MM_stunit = SharedUtil.getURL(Gs_MM_stunit);

    public static final java.net.URL URL_Gs_disk_stunit = SharedUtil.getURL(Gs_disk_stunit);

    public static final java.net.URL URL_Gs_Stunit_Group = SharedUtil.getURL(Gs_Stunit_Group);

    public static final java.net.URL URL_Gs_Stunit_Group_Snapshot_Enabled = SharedUtil
            .getURL(Gs_Stunit_Group_Snapshot_Enabled);

    /**
     * The URL field spells "stunit" in lower case, while its source field Gs_NDMP_Stunit has an
     * upper-case S. Use each name exactly as declared.
     */
    public static final java.net.URL URL_Gs_NDMP_stunit = SharedUtil.getURL(Gs_NDMP_Stunit);

    public static final java.net.URL URL_Gs_Fastrax_stunit = SharedUtil.getURL(Gs_Fastrax_stunit);

    /**
     * Built from Gs_DSSU_stunit, which is declared far above. It is therefore already set when
     * this initializer runs.
     */
    public static final java.net.URL URL_Gs_DSSU_stunit = SharedUtil.getURL(Gs_DSSU_stunit);

    public static final java.net.URL URL_Gs_Storage_Service = SharedUtil.getURL(Gs_Storage_Service);

    /**
     * The name is used as it stands, and its source field carries the same spelling.
     */
    public static final java.net.URL URL_Gs_Snapshotshot_Enabled_Stunit = SharedUtil
            .getURL(Gs_Snapshotshot_Enabled_Stunit);

    /**
     * The three user type URLs read the GF_User_Type_ paths declared above. They follow the same
     * ordering rule as the Gs_ URLs.
     */
    public static final java.net.URL URL_User_Type_User = SharedUtil.getURL(GF_User_Type_User);

    public static final java.net.URL URL_User_Type_AZ = SharedUtil.getURL(GF_User_Type_AZ);

    public static final java.net.URL URL_User_Type_OS = SharedUtil.getURL(GF_User_Type_OS);

    /**
     * If used as a java.text.SimpleDateFormat pattern, upper-case MM is the two-digit month and
     * lower-case mm is minutes. HH is the hour from 00 to 23, and z prints the time zone name.
     * Swapping the case of a letter changes the field shown.
     */
    public static final String ST_Date_Time_Format = ResourceTranslator.translateDefaultBundle("JnBdqlST0007",
            "MM/dd/yyyy HH:mm:ss z");

    /**
     * This label and Vsphere_ValidationResult end with a colon. In the second, the colon follows a
     * space.
     */
    public static final String Vsphere_ValidationBaseDescription = ResourceTranslator.translateDefaultBundle(
            "JnBjvsIDVDVS", "Validation Id:");

    public static final String Vsphere_ValidationResult = ResourceTranslator.translateDefaultBundle("JnBjvsRSVDVS",
            "Result :");

    /**
     * The text equals LBc_Unknown, but the key differs, so the two lookups are independent.
     */
    public static final String LB_Unknown = ResourceTranslator.translateDefaultBundle("JjJLBUnknown", "Unknown");

    /**
     * Angle brackets are part of the text, matching the form of ANY_SHARE_GROUP.
     */
    public static final String LB_All = ResourceTranslator.translateDefaultBundle("JnBadmLB_All", "<All>");

    /**
     * The last field in the file, with its own key family. It is a single sentence with no
     * argument slot.
     */
    public static final String RL_InvalidBody = ResourceTranslator.translateDefaultBundle("JnBjRLIB0001",
            "Unable to get the resource limit properties.");
}
