/*
 * Holds the user-visible texts and images of the device management screens: menu, column, tooltip,
 * button and dialog labels, wizard page texts, message patterns with numbered placeholders, and
 * icon paths with their URLs. Nearly every String comes from
 * ResourceTranslator.translateDefaultBundle called with a resource key and an English text. The
 * rest are aliases of other constants, and each URL is SharedUtil.getURL applied to one of the
 * path strings. All initializers run once, top to bottom, when the interface is first initialized,
 * so a later field may reuse an earlier one but not the reverse.
 */
package vrts.nbu.admin.devicemgmt;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Interface fields are implicitly public, static and final. These are not compile-time constants,
 * because their initializers call methods, so no class gets an inlined copy and reading any of
 * them runs this interface's initialization first. If one initializer throws, the first access
 * fails with ExceptionInInitializerError and later accesses fail with NoClassDefFoundError. A name
 * declared here hides a same-named field of the extended interface for code that resolves through
 * this one. A class implementing two interfaces that both declare a name must qualify it.
 */
public interface LocalizedConstants extends vrts.nbu.admin.common.LocalizedConstants {

    /**
     * Lookup is by the first argument, the key; the second is the English text written in the
     * source. Renaming a field changes nothing on screen, while editing a key makes the call ask
     * for a different entry. Each value is fixed when the interface initializes, so a locale
     * chosen after that point does not change these strings.
     */
    String TR_Standalone = ResourceTranslator.translateDefaultBundle("JnBdevTR0001", "Standalone");
    String TR_Standalone_Drives = ResourceTranslator.translateDefaultBundle("JnBdevTR0002", "Standalone Drives");
    /**
     * The {0,number} element is java.text.MessageFormat syntax. Formatted that way with the
     * Integer 4 in an English locale, the result is "Drive 4 (unused drive address)". With 1200 it
     * is "Drive 1,200 (unused drive address)", because the number format groups digits. The
     * argument must be a Number: a String in that position makes MessageFormat throw
     * IllegalArgumentException. The next text, for an unused bay, has no placeholder and needs no
     * argument.
     */
    String TR_unused_drive_slot = ResourceTranslator.translateDefaultBundle("JnBdevTR0003", "Drive {0,number} (unused drive address)");
    String TR_unused_drive_bay = ResourceTranslator.translateDefaultBundle("JnBdevTR0004", "Drive (unused bay)");
    /**
     * This text and the next describe the same remotely attached drive, with and without a number.
     * Formatting this one without supplying argument 0 does not throw in MessageFormat. Instead it
     * leaves the literal "{0}" in the output, so the second text is the one that fits a drive that
     * has no number.
     */
    String TR_remotely_attached_drive_with_slot_number = ResourceTranslator.translateDefaultBundle("JnBdevTR0005","Drive {0,number} (attached to remote host)");
    String TR_remotely_attached_drive_no_slot_number = ResourceTranslator.translateDefaultBundle("JnBdevTR0006","Drive (attached to remote host)");

    /*  Menu Names*/
    String MN_Global_Device_Database = ResourceTranslator.translateDefaultBundle("JnBdevMN0000", "Enterprise Media Manager Database|G");
    /**
     * Several values end in a bar followed by one letter, such as "Highlighted Connections
     * Only|H". The letter also occurs in the label itself, here as the H of Highlighted. Whatever
     * displays these strings has to separate that suffix from the label. The text just below, for
     * fitting the topology, has no bar, so code that splits on the bar must accept a value with no
     * suffix part.
     */
    String MN_SHOW_HILITE_ONLY = ResourceTranslator.translateDefaultBundle("JnBdevMN0001", "Highlighted Connections Only|H");
    String MN_FIT_in_WINDOW = ResourceTranslator.translateDefaultBundle("JnBdevMN0002", "Fit Topology to Window");

    /**
     * In every entry of this block, the three dots come before the bar, so the single letter is
     * the last character of the value. Any code that trims the dots or the suffix must do so in
     * that order. The dots stay part of the visible label; the bar and letter do not belong to the
     * words shown.
     */
    String MNe_Robot = ResourceTranslator.translateDefaultBundle("JnBdevM.0001", "Robot...|R");
    String MNe_Optical_Drive = ResourceTranslator.translateDefaultBundle("JnBdevM.0002", "Optical Drive...|O");
    String MNe_Drive_Qualification = ResourceTranslator.translateDefaultBundle("JnBdevM.0003", "Drive Qualification...|V");
    String MNe_Drive_Diagnostics = ResourceTranslator.translateDefaultBundle("JnBdevM.0004", "Drive Diagnostics...|V"	);
    String MNe_NDMP_Host = ResourceTranslator.translateDefaultBundle("JnBdevM.0008", "NDMP Host...|M");
    String MNe_Robot_Qualification = ResourceTranslator.translateDefaultBundle("JnBdevM.0009", "Robot Qualification...|B");
    String MNe_Robot_Diagnostics = ResourceTranslator.translateDefaultBundle("JnBdevM.0010", "Robot Diagnostics...|B");
    String MNe_New_NDMP_Host = ResourceTranslator.translateDefaultBundle("JnBdevM.0011", "New NDMP Host...|N");

    /*  Table Column Header Labels*/
    String CH_CyviRa_Version = ResourceTranslator.translateDefaultBundle("JnBdevCH0001", "CyviRa Version");
    /**
     * From here to the LUN header, the texts are plain labels with no placeholder and no bar
     * suffix, so they can be shown exactly as returned. Most English texts match their field
     * names. Where they differ, search by the English text to find a column on screen, because the
     * text is what users see.
     */
    String CH_Robot_Number = ResourceTranslator.translateDefaultBundle("JnBdevCH0002", "Robot Number");
    String CH_Drive_Status = ResourceTranslator.translateDefaultBundle("JnBdevCH0003", "Drive Status");
    String CH_RULE = ResourceTranslator.translateDefaultBundle("JnBdevCH0004", "Rule");
    String CH_ACTIVE_NODE = ResourceTranslator.translateDefaultBundle("JnBdevCH0005", "Active Node");
    String CH_Cleaning_Frequency = ResourceTranslator.translateDefaultBundle("JnBdevCH0008", "Cleaning Frequency");
    String CH_Volume_Header = ResourceTranslator.translateDefaultBundle("JnBdevCH0009", "Volume Header Path");
    String CH_Drive_Comments = ResourceTranslator.translateDefaultBundle("JnBdevCH0010", "Drive Comments");
    String CH_Serial_Number = ResourceTranslator.translateDefaultBundle("JnBdevCH0011", "Serial Number");
    String CH_Inquiry_Information = ResourceTranslator.translateDefaultBundle("JnBdevCH0012", "Inquiry Information");
    String CH_World_Wide_ID = ResourceTranslator.translateDefaultBundle("JnBdevCH0013", "World Wide ID");
    String CH_Robot_Name = ResourceTranslator.translateDefaultBundle("JnBdevCH0014", "Robot Name");
    String CH_Host = ResourceTranslator.translateDefaultBundle("JnBdevCH0015", "Host");
    String CH_Operation = ResourceTranslator.translateDefaultBundle("JnBdevCH0016", "Operation");
    String CH_Drive_Path = ResourceTranslator.translateDefaultBundle("JnBdevCH0017", "Drive Path");
    String CH_Serialized = ResourceTranslator.translateDefaultBundle("JnBdevCH0018", "Serialized");
    /**
     * The field name says Multihost, but the English text is "Shared Properties". Likewise,
     * CH_Device_Path below reads "Robotic Path" and is a different column from CH_Device_file and
     * CH_Device_name.
     */
    String CH_Multihost_Properties = ResourceTranslator.translateDefaultBundle("JnBdevCH0019", "Shared Properties");
    String CH_Device_Hosts = ResourceTranslator.translateDefaultBundle("JnBdevCH0020", "Device Hosts");
    String CH_Optional_Devices = ResourceTranslator.translateDefaultBundle("JnBdevCH0021", "Optional Devices to be Scanned");
    String CH_Device_Path = ResourceTranslator.translateDefaultBundle("JnBdevCH0022", "Robotic Path");
    String CH_Control_Host = ResourceTranslator.translateDefaultBundle("JnBdevCH0023", "Robot Control Host");
    String CH_Volume_DB_Host = ResourceTranslator.translateDefaultBundle("JnBdevCH0024", "Volume Database Host");
    String CH_Device_file = ResourceTranslator.translateDefaultBundle("JnBdevCH0025", "Device file");
    String CH_Device_name = ResourceTranslator.translateDefaultBundle("JnBdevCH0026", "Device name");
    String CH_Identifier = ResourceTranslator.translateDefaultBundle("JnBdevCH0027", "Identifier");
    String CH_LUN = ResourceTranslator.translateDefaultBundle("JnBdevCH0028", "LUN");

    /**
     * "Last Cleaned" here and CH_Last_Cleaning_Time further down use separate keys and different
     * English texts, so each can be translated on its own even though both relate to drive
     * cleaning.
     */
    String CH_Last_Cleaned = ResourceTranslator.translateDefaultBundle("JnBdevCH0030", "Last Cleaned");
    String CH_Active = ResourceTranslator.translateDefaultBundle("JnBdevCH0031", "Active");
    String CH_Stand_Vol_DB = ResourceTranslator.translateDefaultBundle("JnBdevCH0032", "Standalone Volume Database Host");
    String CH_Shared = ResourceTranslator.translateDefaultBundle("JnBdevCH0033", "Shared");

    /**
     * These three headers, like the two above, are each short single values. CH_Vendor_Drive_Name
     * reads "Vendor Drive Identifier", the same words as the dialog label LBc_Drive_Identifier
     * without its colon, but under its own key.
     */
    String CH_Flags = ResourceTranslator.translateDefaultBundle("JnBdevCH0034","Flags");
    String CH_Robot_Drive_Number	= ResourceTranslator.translateDefaultBundle("JnBdevCH0035","Robot Drive Number");
    String CH_Vendor_Drive_Name     = ResourceTranslator.translateDefaultBundle("JnBdevCH0036","Vendor Drive Identifier");

    //ACS device attributes
    String CH_ACS               = ResourceTranslator.translateDefaultBundle("JnBdevCH0037","ACS");
    /**
     * Together with CH_ACS just above, these four headers name the ACS, LSM, Panel and Drive parts
     * shown for ACS drives. The Panel and Drive texts are single words that read correctly only
     * next to the ACS and LSM columns. The plain "Drive" here is a separate key from every other
     * drive label in this interface.
     */
    String CH_LSM               = ResourceTranslator.translateDefaultBundle("JnBdevCH0038","LSM");
    String CH_ACS_Panel         = ResourceTranslator.translateDefaultBundle("JnBdevCH0039","Panel");
    String CH_ACS_Drive         = ResourceTranslator.translateDefaultBundle("JnBdevCH0040","Drive");

    /**
     * Each of these four columns has its own key. The TapeAlert header here and
     * LB_Drive_Supports_Tape_Alert further down both mention TapeAlert, but they are separate
     * entries and can be worded differently.
     */
    String CH_Last_Cleaning_Time = ResourceTranslator.translateDefaultBundle("JnBdevCH0042","Last Cleaning Time");
    String CH_Cleaning_Comment = ResourceTranslator.translateDefaultBundle("JnBdevCH0043","Cleaning Comment");
    String CH_TapeAlert_Enabled = ResourceTranslator.translateDefaultBundle("JnBdevCH0044","TapeAlert Enabled");
    String CH_Last_Mount = ResourceTranslator.translateDefaultBundle("JnBdevCH0045","Last Mount");

    /**
     * Host and status columns for ACS, TLM and NDMP entries. CH_TLM_Client and the dialog label
     * LBc_TLM_Client share their words apart from the colon, but they are looked up under
     * different keys.
     */
    String CH_ACS_Host = ResourceTranslator.translateDefaultBundle("JnBdevCH0047","ACS Host");
    String CH_TLM_Host = ResourceTranslator.translateDefaultBundle("JnBdevCH0048","TLM Host");
    String CH_TLM_Client	= ResourceTranslator.translateDefaultBundle("JnBdevCH0050","TLM Client");
    String CH_Connection_Status = ResourceTranslator.translateDefaultBundle("JnBdevCH0052","Connection Status");
    String CH_Credentials	= ResourceTranslator.translateDefaultBundle("JnBdevCH0053","Credentials");
    String CH_Protection	= ResourceTranslator.translateDefaultBundle("JnBdevCH0054","Protection");

    //Fibre transport service connection columns
    String CH_FTEnabled =  ResourceTranslator.translateDefaultBundle("JnBdevCH0055","FT Enabled");
    /**
     * These three column texts relate to fibre transport. CH_Max_FT_Connections reads "FT
     * Connection Limit", and the "FT" abbreviation is used as it stands in all three.
     */
    String CH_FTState =  ResourceTranslator.translateDefaultBundle("JnBdevCH0056","FT State");
    String CH_Max_FT_Connections =  ResourceTranslator.translateDefaultBundle("JnBdevCH0057","FT Connection Limit");

    /**
     * This is the only column header here with a placeholder. With {0} set to "hostA" it reads
     * "Select one of the existing devices on host hostA". FMT_Select_existing_device has the same
     * words plus a final period, under a different key.
     */
    String CH_Tape_Browse_Header = ResourceTranslator.translateDefaultBundle("JnBdevCH0058","Select one of the existing devices on host {0}");

    /*  Toolbar Tool Tip*/
    String TT_Zoom_In = ResourceTranslator.translateDefaultBundle("JnBdevTT__01", "Zoom in");
    /**
     * Toolbar tooltips are plain sentences with no bar suffix and no placeholder.
     * TT_SHOW_HILITE_ONLY pairs with the menu text MN_SHOW_HILITE_ONLY and the icon
     * GFs_show_hilite_only. The three are separate constants, so changing one leaves the others as
     * they are.
     */
    String TT_Zoom_Out = ResourceTranslator.translateDefaultBundle("JnBdevTT__02", "Zoom out");
    String TT_Fit_To_Window = ResourceTranslator.translateDefaultBundle("JnBdevTT__03", "Fit to window");
    String TT_Display_Overview = ResourceTranslator.translateDefaultBundle("JnBdevTT__04", "Topology overview window");
    String TT_Topology_Find = ResourceTranslator.translateDefaultBundle("JnBdevTT__05", "Find in topology");
    String TT_SHOW_HILITE_ONLY = ResourceTranslator.translateDefaultBundle("JnBdevTT__07", "Show highlighted connections only");

    /*  right click menus*/
    String TT_Drive_actions = ResourceTranslator.translateDefaultBundle("JnBdevTT__08", "Drive actions");
    /**
     * Although these carry the TT_ prefix, the block heading groups them with right-click menus.
     * Each names the kind of object the actions apply to: drive, robot, host or NDMP host.
     */
    String TT_Robot_actions = ResourceTranslator.translateDefaultBundle("JnBdevTT__09", "Robot actions");
    String TT_Host_actions = ResourceTranslator.translateDefaultBundle("JnBdevTT__10", "Host actions");
    String TT_NDMP_Host_actions = ResourceTranslator.translateDefaultBundle("JnBdevTT__11", "NDMP Host actions");

    //Fibre Transport Usage Preferences menu
    String TT_Activate_FT_Pipe  = ResourceTranslator.translateDefaultBundle("JnBdevTT__12","Enable FT Services");
    /**
     * The rescan text here and ST_Rescan_SAN_Client share the English "Rescan SAN Client FT
     * Devices" under different keys. Tooltip and status text can therefore be translated
     * differently. TT_View_FT_Connections uses a key shaped unlike its neighbours; lookup depends
     * only on the exact key string, not on its pattern.
     */
    String TT_Rescan_SAN_Client = ResourceTranslator.translateDefaultBundle("JnBdevTT__13","Rescan SAN Client FT Devices");
    String TT_FT_Pipe_Preferences = ResourceTranslator.translateDefaultBundle("JnBdevTT__14","SAN Client Usage Preferences");
    String TT_View_FT_Connections = ResourceTranslator.translateDefaultBundle("JnBdevTTvfTr","View Fibre Transport Connections");
    String TT_Deactivate_FT_Pipe  = ResourceTranslator.translateDefaultBundle("JnBdevTT__15","Disable FT Services");

    /*Gif File Names */
    String GF_mhdrive_wizard = ResourceTranslator.translateDefaultBundle("JnBdevGF0001","vrts/nbu/images/mhdriveW.gif");

    /**
     * Image paths are also values returned by the translator, not literals, so the file an icon
     * comes from depends on what the call returns for its key. This path points into a reports
     * image folder rather than the device images folder used by the rest. URL_GF_info further down
     * is built from it.
     */
    String GF_info = ResourceTranslator.translateDefaultBundle("JnBdevGF0002", "vrts/nbu/admin/reports2/images/BackupStatusL.gif");

    /*Shared Gif File Names */
    String GFs_drive_qual_tool = ResourceTranslator.translateDefaultBundle("JnBdevGs1001", "vrts/nbu/images/DriveQualification_16.gif");
    /**
     * Small icons for tools, topology and host kinds. GFs_robot carries the same English path as
     * GF_robot further down but uses a different key. The two can therefore resolve to different
     * files, and URL_GFs_robot and URL_GF_robot follow whichever path each returns.
     */
    String GFs_drive_qual_diagnostic = ResourceTranslator.translateDefaultBundle("JnBdevGs1002", "vrts/nbu/images/DriveDiagnostics_16.gif");
    String GFs_show_hilite_only = ResourceTranslator.translateDefaultBundle("JnBdevGs1003", "vrts/nbu/images/showHiLiteOnly_16.gif");
    String GFs_robot = ResourceTranslator.translateDefaultBundle("JnBdevGs1005", "vrts/nbu/images/mediamgmtrobots.gif");
    String GFs_local_host_robot = ResourceTranslator.translateDefaultBundle("JnBdevGs1006", "vrts/nbu/images/localhost.gif");
    String GFs_remote_host_robot = ResourceTranslator.translateDefaultBundle("JnBdevGs1007", "vrts/nbu/images/remotehost.gif");
    String GFs_NDMP_host_robot = ResourceTranslator.translateDefaultBundle("JnBdevGs1008", "vrts/nbu/images/NDMPhost.gif");

    /**
     * The print, page setup and print preview icon paths feed URL_GFs_PRINT, URL_GFs_PAGE_SETUP
     * and URL_GFs_PRINT_PREVIEW below. Their keys use a different number range from the other GFs_
     * keys, but that has no effect on the lookup.
     */
    String GFs_print = ResourceTranslator.translateDefaultBundle("JnBdevGs0009", "vrts/nbu/images/Print_16.gif");
    String GFs_page_setup = ResourceTranslator.translateDefaultBundle("JnBdevGs0010", "vrts/nbu/images/print_setup.gif");
    String GFs_print_preview = ResourceTranslator.translateDefaultBundle("JnBdevGs0011", "vrts/nbu/images/print_preview.gif");

    /**
     * GFs_new_mhdrive backs URL_GFs_new_mhdrive, and GFs_drive_notpermitted backs
     * URL_GFs_drive_notpermitted. Each path here has exactly one URL field built from it further
     * down.
     */
    String GFs_new_mhdrive = ResourceTranslator.translateDefaultBundle("JnBdevGs1012", "vrts/nbu/images/NewMHDrive_16.gif");
    String GFs_new_drive = ResourceTranslator.translateDefaultBundle("JnBdevGs1013", "vrts/nbu/images/newdrives.gif");
    String GFs_Change_Standalone_VolDB = ResourceTranslator.translateDefaultBundle("JnBdevGs1014", "vrts/nbu/images/changestandalonevoldbhosts.gif");
    String GFs_robot_qual_tool = ResourceTranslator.translateDefaultBundle("JnBdevGs1015", "vrts/nbu/images/RobotQualification_16.gif");
    String GFs_robot_qual_diagnostic = ResourceTranslator.translateDefaultBundle("JnBdevGs1016", "vrts/nbu/images/RobotDiagnostics_16.gif");
    String GFs_drive_notpermitted = ResourceTranslator.translateDefaultBundle("JnBdevGs1021", "vrts/nbu/images/drive-notpermitted.gif");

    /* File Names that are used by other classes*/
    String GF_robot = ResourceTranslator.translateDefaultBundle("JnBdevGF1001", "vrts/nbu/images/mediamgmtrobots.gif");
    /**
     * The checked and unchecked robot and drive images, plus the not-permitted robot image, are
     * paired by name as -m and -u files. Each pair gets a URL below, so code that swaps a check
     * state picks between two URL fields rather than between these strings.
     */
    String GF_robot_notpermitted = ResourceTranslator.translateDefaultBundle("JnBdevGF1002", "vrts/nbu/images/robot-notpermitted.gif");
    String GF_robot_checked = ResourceTranslator.translateDefaultBundle("JnBdevGF1003", "vrts/nbu/images/robot-m.gif");
    String GF_robot_unchecked = ResourceTranslator.translateDefaultBundle("JnBdevGF1004", "vrts/nbu/images/robot-u.gif");
    String GF_drive_checked = ResourceTranslator.translateDefaultBundle("JnBdevGF1005", "vrts/nbu/images/drive-m.gif");
    String GF_drive_unchecked = ResourceTranslator.translateDefaultBundle("JnBdevGF1006", "vrts/nbu/images/drive-u.gif");


    /**
     * Every URL below is computed once by SharedUtil.getURL from a path string fixed above. Java
     * rejects a forward reference by simple name in these initializers, so each URL must stay
     * after the path it uses; moving a path below its URL is a compile error. If getURL throws for
     * any path, the whole interface fails to initialize, and with it every text in this file.
     */
    URL URL_GF_robot_checked = SharedUtil.getURL(GF_robot_checked);
    URL URL_GF_robot_unchecked = SharedUtil.getURL(GF_robot_unchecked);
    URL URL_GF_info = SharedUtil.getURL(GF_info);
    URL URL_GF_drive_checked = SharedUtil.getURL(GF_drive_checked);
    URL URL_GF_drive_unchecked = SharedUtil.getURL(GF_drive_unchecked);
    URL URL_GF_robot_notpermitted = SharedUtil.getURL(GF_robot_notpermitted);
    /**
     * URL_GF_robot and URL_GFs_robot, two lines down, start from paths with the same English text
     * but different keys. They name the same file only while both keys return the same path.
     */
    URL URL_GF_robot = SharedUtil.getURL(GF_robot);
    URL URL_GFs_new_mhdrive = SharedUtil.getURL(GFs_new_mhdrive);
    URL URL_GFs_robot = SharedUtil.getURL(GFs_robot);
    URL URL_GFs_local_host_robot = SharedUtil.getURL(GFs_local_host_robot);
    URL URL_GFs_remote_host_robot = SharedUtil.getURL(GFs_remote_host_robot);
    URL URL_GFs_NDMP_host_robot = SharedUtil.getURL(GFs_NDMP_host_robot);
    /**
     * GFl_mhdrive is not declared in this interface. Inside the interface, the simple name
     * LocalizedConstants refers to the interface itself, and member lookup then finds the field
     * inherited from the extended interface. This URL therefore follows the parent's declaration,
     * and that field must be initialized before this line runs, which superinterface
     * initialization ensures when it is not a constant.
     */
    URL URL_GFl_mhdrive = SharedUtil.getURL(LocalizedConstants.GFl_mhdrive);
    URL URL_GFs_drive_notpermitted = SharedUtil.getURL(GFs_drive_notpermitted);
    URL URL_GFs_new_drive = SharedUtil.getURL(GFs_new_drive);
    URL URL_GFs_Change_Standalone_VolDB = SharedUtil.getURL(GFs_Change_Standalone_VolDB);
    URL URL_GFs_drive_qual_tool = SharedUtil.getURL(GFs_drive_qual_tool);
    URL URL_GFs_drive_qual_diagnostic = SharedUtil.getURL(GFs_drive_qual_diagnostic);
    URL URL_GFs_robot_qual_tool = SharedUtil.getURL(GFs_robot_qual_tool);
    URL URL_GFs_robot_qual_diagnostic = SharedUtil.getURL(GFs_robot_qual_diagnostic);

    /**
     * The last four URLs use upper-case suffixes, unlike the mixed case above, but are built the
     * same way. URL_GFs_SHOW_HILITE_ONLY is the icon counterpart of TT_SHOW_HILITE_ONLY and
     * MN_SHOW_HILITE_ONLY.
     */
    URL URL_GFs_PRINT = SharedUtil.getURL(GFs_print);
    URL URL_GFs_PAGE_SETUP = SharedUtil.getURL(GFs_page_setup);
    URL URL_GFs_PRINT_PREVIEW = SharedUtil.getURL(GFs_print_preview);
    URL URL_GFs_SHOW_HILITE_ONLY = SharedUtil.getURL(GFs_show_hilite_only);

    /*  Button Names*/
    String BTe_ACS = ResourceTranslator.translateDefaultBundle("JnBdevB.0000", "ACS...|A");
    /**
     * Button texts ending in "...|X" follow the menu convention. BTe_Add_Text and BTe_Browse have
     * no bar suffix, so they must be handled as plain labels. In BTe_New_e and BTe_Change_a, the
     * final letter of the field name is the letter after the bar, E and A.
     */
    String BTe_ACS_Drive_ID = ResourceTranslator.translateDefaultBundle("JnBdevB.0001", "ACS Drive ID...|A");
    String BTe_Drive_Path = ResourceTranslator.translateDefaultBundle("JnBdevB.0002", "Drive Path...|D");
    String BTe_TLM = ResourceTranslator.translateDefaultBundle("JnBdevB.0003", "TLM...|T");
    String BTe_TLH = ResourceTranslator.translateDefaultBundle("JnBdevB.0004", "TLH...|T");
    String BTe_Add_Text = ResourceTranslator.translateDefaultBundle("JnBdevB.0005", "Add Text...");
    String BTe_Browse = ResourceTranslator.translateDefaultBundle("JnBdevB.0006", "Browse");
    String BTe_Drive_Name_Seed = ResourceTranslator.translateDefaultBundle("JnBdevB.0007", "Configure Drive Name Rules...|R");
    String BTe_New_e  = ResourceTranslator.translateDefaultBundle("JnBdevB.0008", "New...|E");
    String BTe_Change_a  = ResourceTranslator.translateDefaultBundle("JnBdevB.0009", "Change...|A");

    /**
     * BT_Add_Arrow and BT_Add_Custom_Text_Arrow share the visible "Add >>" but carry different
     * letters, A and D, under separate keys. Two such buttons on one screen therefore keep
     * distinct letters. BT_Preferences uses a key outside this block's pattern.
     */
    String BT_Create_Rule = ResourceTranslator.translateDefaultBundle("JnBdevBT0001", "Create Rule|T");
    String BT_Delete_Rule = ResourceTranslator.translateDefaultBundle("JnBdevBT0002", "Delete Rule|E");
    String BT_Move_Up = ResourceTranslator.translateDefaultBundle("JnBdevBT0003", "Move Up|U");
    String BT_Move_Down = ResourceTranslator.translateDefaultBundle("JnBdevBT0004", "Move Down|D");
    String BT_Add_Arrow = ResourceTranslator.translateDefaultBundle("JnBdevBT0005", "Add >>|A");
    String BT_Add_Custom_Text_Arrow = ResourceTranslator.translateDefaultBundle("JnBdevBT0006", "Add >>|D");
    String BT_Preferences = ResourceTranslator.translateDefaultBundle("JnBBTFAT0001", "Preferences...|P");
    // labels of the robot dialog button that shows (More) and hides (Less) the manual robot fields
    String BT_More_expand = ResourceTranslator.translateDefaultBundle("JnBdevBTMoreExpand", "More >>|M");
    String BT_More_contract = ResourceTranslator.translateDefaultBundle("JnBdevBTMoreContract", "<< Less|L");

    /*  Dialog Labels*/
    String LBc_Drive_path              = ResourceTranslator.translateDefaultBundle("JnBdevL.0000", "Drive path:");
    /**
     * Every LBc_ text in this block ends in a colon and sits beside an input or value. The colon
     * is part of the translated value, so appending another colon in code would double it.
     * LBc_Robot_device also tells the user, in its own words, to click browse.
     */
    String LBc_This_device_host_controls = ResourceTranslator.translateDefaultBundle("JnBdevL.0001", "This device host controls the following types of devices:");
    String LBc_Robot_device_path = ResourceTranslator.translateDefaultBundle("JnBdevL.0002", "Robot device path:");
    String LBc_Custom_Text = ResourceTranslator.translateDefaultBundle("JnBdevL.0003", "Custom text:");
    String LBc_NDMP_host_name = ResourceTranslator.translateDefaultBundle("JnBdevL.0004", "NDMP host name:");
    String LBc_Robot_device = ResourceTranslator.translateDefaultBundle("JnBdevL.0005", "Robot device (click browse to select):");
    String LBc_Robot_name = ResourceTranslator.translateDefaultBundle("JnBdevL.0006", "Robot name:");
    String LBc_Robotic_device_file_2 = ResourceTranslator.translateDefaultBundle("JnBdevL.0007", "Robotic device file:");
    /**
     * The field name says device name, but the text reads "device number:". The DAS label below,
     * LBc_DAS_drive_name, and its error text ERRORMSG_INVALID_DAS_DRIVE_NAME both use "drive
     * name".
     */
    String LBc_IBM_device_name = ResourceTranslator.translateDefaultBundle("JnBdevL.0008", "IBM device number:");
    String LBc_DAS_drive_name = ResourceTranslator.translateDefaultBundle("JnBdevL.0009", "DAS drive name:");
    String LBc_Include_device_host = ResourceTranslator.translateDefaultBundle("JnBdevL.0010", "Include device host:");
    String LBc_Robotic_library = ResourceTranslator.translateDefaultBundle("JnBdevL.0011", "Robotic library:");
    String LBc_Cleaning_frequency_in_hours = ResourceTranslator.translateDefaultBundle("JnBdevL.0012", "Cleaning frequency (in hours):");
    String LBc_Device_name = ResourceTranslator.translateDefaultBundle("JnBdevL.0013","Device name:");
    String LBc_Backup_Devices = ResourceTranslator.translateDefaultBundle("JnBdevL.0014","Backup Devices:");
    String LBc_Robot_device_name = ResourceTranslator.translateDefaultBundle("JnBdevL.0015", "Robot device name:");
    String LBc_Available_Fields = ResourceTranslator.translateDefaultBundle("JnBdevL.0016", "Available Fields:");
    /**
     * LBc_Available_Fields and LBc_Show_Fields_Order label the two lists of the drive name rule
     * editor. The same dialog's button texts BT_Add_Arrow, BT_Move_Up and BT_Move_Down are
     * declared above.
     */
    String LBc_Show_Fields_Order        = ResourceTranslator.translateDefaultBundle("JnBdevL.0017", "Show these fields in this order:");
    String LBc_Vendor_drive_name                = ResourceTranslator.translateDefaultBundle("JnBdevL.0018","Vendor drive name:");
    String LBc_Character_device_path    = ResourceTranslator.translateDefaultBundle("JnBdevL.0019","Character device path:");
    String LBc_Volume_header_device_path = ResourceTranslator.translateDefaultBundle("JnBdevL.0020","Volume header device path:");
    String LBc_Data_Device_path                 = ResourceTranslator.translateDefaultBundle("JnBdevL.0021","Data/Device path:");
    String LBc_Drive_Attributes         = ResourceTranslator.translateDefaultBundle("JnBdevL.0022","Drive Attributes:");
    String LBc_Robot_drive_letter               = ResourceTranslator.translateDefaultBundle("JnBdevL.0023","Robot drive letter:");
    /**
     * LBc_Host_Path_Info and LBc_Host_Path_Config differ only by "for selected device", and
     * LB_Host_Path_Info further down is a heading form without a colon. All three have separate
     * keys.
     */
    String LBc_Host_Path_Info = ResourceTranslator.translateDefaultBundle("JnBdevL.0024", "Host and path configuration information:");
    String LBc_Host_Path_Config = ResourceTranslator.translateDefaultBundle("JnBdevL.0025", "Host and path configuration information for selected device:");
    String LBc_Host_Perform_Device_Discovery = ResourceTranslator.translateDefaultBundle("JnBdevL.0026", "Host to perform device discovery:");

    //NDMP Host properties
    String LBc_NDMP_Device_Host        = ResourceTranslator.translateDefaultBundle("JnBdevL.0034", "NDMP Device Host:");
    /**
     * The label asks users to separate multiple NDMP servers with commas. Code reading that field
     * has to split on commas for the text to stay accurate, and an entry with no comma is a single
     * server.
     */
    String LBc_NDMP_Server             = ResourceTranslator.translateDefaultBundle("JnBdevL.0035", "NDMP Server (separate multiple entries with commas):");

    //ACS Drive Host properties
    String LBc_ACS_Device_Host        = ResourceTranslator.translateDefaultBundle("JnBdevL.0036", "ACS Device Host:");
    /**
     * ACS and TLM device host labels follow the same pair pattern as the NDMP pair above: a
     * "Device Host" label and a plain "Host" label. Each ends in a colon.
     */
    String LBc_ACS_Host               = ResourceTranslator.translateDefaultBundle("JnBdevL.0037", "ACS Host:");

    //TLM Drive Host properties
    String LBc_TLM_Device_Host        = ResourceTranslator.translateDefaultBundle("JnBdevL.0038", "TLM Device Host:");
    String LBc_TLM_Host               = ResourceTranslator.translateDefaultBundle("JnBdevL.0039", "TLM Host:");
    /**
     * The text reads "Vendor Drive Identifier:", while LBc_Vendor_drive_name above reads "Vendor
     * drive name:". They are two different labels despite their similar field names.
     */
    String LBc_Drive_Identifier                 = ResourceTranslator.translateDefaultBundle("JnBdevL.0040","Vendor Drive Identifier:");

    /**
     * Media server and TLM client labels end in colons like the other LBc_ texts. The TLM client
     * column header CH_TLM_Client uses the same words under a different key.
     */
    String LBc_Media_Server = ResourceTranslator.translateDefaultBundle("JnBdevL.0041", "Media Server:");
    String LBc_TLM_Client = ResourceTranslator.translateDefaultBundle("JnBdevL.0042", "TLM Client:");

    /**
     * Server Group Dialog Labels
     */
    String LBc_Server_Group_Name  =   ResourceTranslator.translateDefaultBundle("JnBsergrpNam", "Server group name:|N");
    /**
     * The first two server group labels end in bars with N and T. The list labels after them carry
     * no suffix. The storage and disk volume labels that follow use keys with a different prefix,
     * but they are read the same way.
     */
    String LBc_Server_Group_Type  =   ResourceTranslator.translateDefaultBundle("JnBsergrpTyp", "Server Group Type:|T");
    String LBc_Server_In_Group    =   ResourceTranslator.translateDefaultBundle("JnBservingrp", "Servers in Group:");
    String LBc_Server_Not_In_Group =  ResourceTranslator.translateDefaultBundle("JnBsernotgrp", "Servers not in Group:");
    String LBc_StorageServer       = ResourceTranslator.translateDefaultBundle("JnBndgLBStSe","Storage server:");
    String LBc_StorageServers      = ResourceTranslator.translateDefaultBundle("JnBndgLBStSs","Storage servers:");
    String LBc_DiskVolumes        = ResourceTranslator.translateDefaultBundle("JnBndgLBDiVo","Disk volumes:");
    /**
     * Raw and usable sizes are separate labels. "Total Usable Size:" is capitalized differently
     * from "Total raw size:", and each shows exactly as written.
     */
    String LBc_TotalRawSize        = ResourceTranslator.translateDefaultBundle("JnBndgLBTRSi","Total raw size:");
    String LBc_TotalUsableSize        = ResourceTranslator.translateDefaultBundle("JnBndgLBTUSi","Total Usable Size:");
    /**
     * The field is named UpdateReplication, but its English text is "Refresh".
     * WARNING_DISKPOOL_PROPERTIES_INCONSISTENT and WARNING_DISKPOOL_SNAPSHOT_INCONSISTENT tell the
     * user to click the Refresh button. Changing this text without those messages would leave them
     * pointing at a button the user cannot find.
     */
    String LB_UpdateReplication_Button = ResourceTranslator.translateDefaultBundle("JnBndgLBBtRT", "Refresh");
    String LB_ChangeReplication_Button = ResourceTranslator.translateDefaultBundle("JnBndgLBBtCR", "Change Replication");


    /**
     * "Advanced Configuration" is also named in LB_User_Credential_NOTE and
     * LB_NDMP_Advanced_Config_Note. Those texts repeat the words rather than reference this
     * constant, so a change here has to be made there too for the wording to agree.
     */
    String LBe_Advanced_Config	= ResourceTranslator.translateDefaultBundle("JnBdevLe0001","Advanced Configuration...|A");

    /*  Dialog Message Labels*/
    String LB_Advanced_NDMP_Credential_Note = ResourceTranslator.translateDefaultBundle("JnBdevLB0001",
    "Individual credentials can be configured for this NDMP host on each media server. Any individual media server credentials configured here will override the global or NDMP host level credentials, if configured.");
    /**
     * Progress and status texts begin here. The scanning, rescanning, restarting and starting
     * messages each end in a period, so code that adds trailing dots for progress would produce a
     * period followed by dots.
     */
    String LB_Robot_control = ResourceTranslator.translateDefaultBundle("JnBdevLB0002", "Robot control");
    String LB_No_devices_detected = ResourceTranslator.translateDefaultBundle("JnBdevLB0003", "No devices detected");
    String LB_Scanning_for_devices = ResourceTranslator.translateDefaultBundle("JnBdevLB0004", "Scanning for devices.");
    String LB_Rescanning_devices = ResourceTranslator.translateDefaultBundle("JnBdevLB0005", "Rescanning devices.");
    String LB_Restarting_ltid = ResourceTranslator.translateDefaultBundle("JnBdevLB0006", "Restarting the Media Manager device daemon.");
    String LB_Starting_ltid = ResourceTranslator.translateDefaultBundle("JnBdevLB0007", "Starting the Media Manager device daemon.");
    /**
     * The value is the lower-case word "shared", while ST_shared further down is "<shared>" with
     * angle brackets. They are distinct keys meant for different places.
     */
    String LB_multihosted = ResourceTranslator.translateDefaultBundle("JnBdevLB0008", "shared");
    String LB_Device_Hosts = ResourceTranslator.translateDefaultBundle("JnBdevLB0009", "Device Hosts");
    String LB_Drive_information = ResourceTranslator.translateDefaultBundle("JnBdevLB0010", "Drive information");
    String LB_Robot_drive_information = ResourceTranslator.translateDefaultBundle("JnBdevLB0011", "Robot drive information");
    String LB_Drive_is_in_a_robotic_library = ResourceTranslator.translateDefaultBundle("JnBdevLB0012", "Drive is in a robotic library.");

    String LB_Administrator_Assisted_Discovery = ResourceTranslator.translateDefaultBundle("JnBdevLB0013", "Administrator Assisted Discovery");
    /**
     * Not looked up here: it holds the same String object as the inherited
     * ST_Finished_exclamation. That field must already be initialized, which holds because a
     * superinterface's non-constant fields are initialized before this interface's initializers
     * run.
     */
    String LB_Finished = ST_Finished_exclamation;
    /**
     * The Configured, Unconfigured and Unusable words are separate keys, so a translator can
     * inflect each independently. None takes an argument.
     */
    String LB_Configured = ResourceTranslator.translateDefaultBundle("JnBdevLB0014", "Configured");
    String LB_Disk_Volume_Settings = ResourceTranslator.translateDefaultBundle("JnBdevLBDvSe","Disk Volume Settings");
    String LB_Unconfigured = ResourceTranslator.translateDefaultBundle("JnBdevLB0015", "Unconfigured");
    String LB_Unusable = ResourceTranslator.translateDefaultBundle("JnBdevLB0016", "Unusable");
    String LB_Backup_Devices = ResourceTranslator.translateDefaultBundle("JnBdevLB0017", "Backup Devices");
    String LB_NDMP_host_name = ResourceTranslator.translateDefaultBundle("JnBdevLB0018", "NDMP host name");
    /**
     * Three descriptions of robot control: local, remote and NDMP-attached. Each is a complete
     * sentence, so one of them is shown alone rather than joined to the others.
     */
    String LB_Robot_Control_Local = ResourceTranslator.translateDefaultBundle("JnBdevLB0019", "Robot is controlled locally by this device host.");
    String LB_Robot_Control_Remote = ResourceTranslator.translateDefaultBundle("JnBdevLB0020", "Robot control is handled by a remote host.");
    String LB_Robot_Control_NDMP = ResourceTranslator.translateDefaultBundle("JnBdevLB0021", "Robot control is attached to an NDMP host.");

    //LMF
    String LB_LMF_Common_Description = ResourceTranslator.translateDefaultBundle("JnBdevLB0022", "Robot control for the selected robot type (LMF) is handled by the Library Management Facility.  All robotic control requests are forwarded to an LMF Server or LMF Client.");
    /**
     * The LMF remote description follows LB_LMF_Common_Description, which is declared just above
     * it and describes control in general. This one adds the remote case and has no placeholder,
     * unlike FMT_Basic_Remote_Description further down.
     */
    String LB_LMF_Remote_Description = ResourceTranslator.translateDefaultBundle("JnBdevLB0023", "You have chosen to configure this device host to share the LMF robot with another device host in a configuration in which communication to and from the Library Management Facility occurs via the LMF Server (or LMF Client) on the other device host (referred to as the robot control host).");
    /**
     * The TLH common and remote descriptions are long single paragraphs. The remote one ends by
     * asking for a host name, so the screen showing it needs a host field next to it.
     */
    String LB_TLH_Common_Description = ResourceTranslator.translateDefaultBundle("JnBdevLB0024", "Robot control for the selected robot type (TLH) is handled by the IBM Automated Tape Library (ATL).  All robotic control requests are forwarded to a single host where the IBM ATL client software (IBM ATL package/service or Library Manager Control Point (LMCP)) is installed.");
    String LB_TLH_Remote_Description = ResourceTranslator.translateDefaultBundle("JnBdevLB0025", "By choosing the remote control option you are indicating that you will attach drives in a TLH robot to this host, while the TLH robotics are controlled from a remote host where IBM Automated Tape Library interface is communicating with the library.  Please provide the host name of the remote server that has this ATL interface.");

    /**
     * The RSM, ACS and TLM descriptions each explain how control requests travel for one robot
     * type. None takes an argument, so they can be shown without MessageFormat.
     */
    String LB_RSM_Description = ResourceTranslator.translateDefaultBundle("JnBdevLB0026", "Robot control for the selected robot type (RSM) is handled by Removable Storage Management, an interface in the Microsoft Windows operating system which enables applications such as CyviRa to access many types of automated devices in the same manner.");
    String LB_ACS_Description = ResourceTranslator.translateDefaultBundle("JnBdevLB0027", "Robot control for the selected robot type (ACS) is handled by the Automated Cartridge System Library Software, a component installed on a remote host.  The robot control path is through the ACSLS server and requests go over the network through RPC.");
    String LB_TLM_Description = ResourceTranslator.translateDefaultBundle("JnBdevLB0028", "Robot control for the selected robot type (TLM) is handled by an ADIC Distributed AML Server (DAS).  All robotic control requests are forwarded to the DAS Server over the network.");


    /**
     * This failure text and LB_Browsing_for_devices_partial_failure below both end with the same
     * instruction sentence, to specify robot control parameters. They differ in whether browsing
     * failed outright or found only some devices.
     */
    String LB_Browsing_for_devices_failed = ResourceTranslator.translateDefaultBundle("JnBdevLB0029", "Browsing for devices attached to the specified device host is not supported.  Please specify the robot control parameters.");
    /**
     * This text states the default drive name rule format, VendorID.ProductID.INDEX. A vendor
     * "V1", a product "P2" and an index 0 would give a name shaped "V1.P2.0".
     */
    String LB_Configure_Drive_Rules_Instructions = ResourceTranslator.translateDefaultBundle("JnBdevLB0030", "Use this dialog to automatically create drive names based on rules you specify. The default drive name rule creates names in the format VendorID.ProductID.INDEX.");
    String LB_Host_Selection = ResourceTranslator.translateDefaultBundle("JnBdevLB0031", "Host selection");
    String LB_Host_Selection_Instruction = ResourceTranslator.translateDefaultBundle("JnBdevLB0032", "Select the hosts for which to configure the rule.");

    String LB_Browsing_for_devices_partial_failure = ResourceTranslator.translateDefaultBundle("JnBdevLB0033", "If auto-discovery did not find one or more of your attached devices you may enter the information manually.  Please specify the robot control parameters.");
    /**
     * The checkbox text here is shown on its own line. LB_User_Credential_NOTE is a parenthesized
     * pointer to the Advanced Configuration dialog named by LBe_Advanced_Config.
     */
    String LB_Select_if_auto_discovery_failed = ResourceTranslator.translateDefaultBundle("JnBdevLB0034", "Select if auto-discovery failed to find all devices.");
    String LB_User_Credential_NOTE = ResourceTranslator.translateDefaultBundle("JnBdevLB0035", "(Use Advanced Configuration)");
    String LB_Additional_Information = ResourceTranslator.translateDefaultBundle("JnBdevLB0036", "Additional Information");
    /**
     * "Supports TapeAlert" is a checkbox or flag label, distinct from the column header
     * CH_TapeAlert_Enabled. The drive name headline and subheadline pair titles the naming
     * convention wizard page.
     */
    String LB_Drive_Supports_Tape_Alert = ResourceTranslator.translateDefaultBundle("JnBdevLB0037", "Supports TapeAlert");
    String LB_Drive_Name_Headline = ResourceTranslator.translateDefaultBundle("JnBdevLB0039", "Drive Naming Convention");
    String LB_Drive_Name_Subheadline = ResourceTranslator.translateDefaultBundle("JnBdevLB0040", "Choose the naming convention for your drives.");

    String LB_Successful = ResourceTranslator.translateDefaultBundle("JnBdevLB0041","Successful");
    /**
     * The confirmation ends with a question after a blank line, made with "\n\n". The text warns
     * that the original configuration cannot be restored, while
     * LB_The_original_device_configuration further down announces a restore. They belong to
     * different points of the commit flow.
     */
    String LB_Continue_and_commit_changes = ResourceTranslator.translateDefaultBundle("JnBdevLB0042","After this point, the device configuration changes will be committed.  The original configuration cannot be restored once these change have been made.\n\nDo you want to continue?");
    String LB_Committing_device_configuration_changes = ResourceTranslator.translateDefaultBundle("JnBdevLB0043","Committing device configuration changes.");
    String LB_NDMP_Host_Credentials	= ResourceTranslator.translateDefaultBundle("JnBdevLB0044", "NDMP Host Credentials");
    String LB_The_original_device_configuration = ResourceTranslator.translateDefaultBundle("JnBdevLB0045","The original device configuration will now be restored.");

    /**
     * "All Drives" and "All Hosts" are plain words with no placeholder, and are used as whole-set
     * choices.
     */
    String LB_All_Drives = ResourceTranslator.translateDefaultBundle("JnBdevLB0046","All Drives");
    String LB_All_Hosts = ResourceTranslator.translateDefaultBundle("JnBdevLB0047","All Hosts");

    /**
     * The three robot kind choices carry N, A and T after the bar. Their words are lower case
     * after the first word, unlike the plural "ACS Hosts" and "TLM Hosts" titles below.
     */
    String LB_NDMP_server    = ResourceTranslator.translateDefaultBundle("JnBdevLB0048","NDMP server|N");
    String LB_ACS_robot  = ResourceTranslator.translateDefaultBundle("JnBdevLB0049","ACS robot|A");
    String LB_TLM_robot    = ResourceTranslator.translateDefaultBundle("JnBdevLB0050","TLM robot|T");

    String LB_NDMPServerPage_0    = ResourceTranslator.translateDefaultBundle("JnBdevLB0051","Select the NDMP hosts on which to configure devices by clicking the adjacent checkbox.");

    //wizard screens label
    String LB_STORAGE            = ResourceTranslator.translateDefaultBundle("JnBdevLBStor","Storage");
    String LB_NDMP_Hosts        =   ResourceTranslator.translateDefaultBundle("JnBdevLB0053","NDMP Hosts");

    /**
     * For ACS and TLM alike, the host page uses three texts: an instruction sentence (_0), a field
     * label with a colon (_1) and a plural title. Keeping the pattern lets the two pages share
     * code that takes the three strings.
     */
    String LB_ACSHostPage_0     =   ResourceTranslator.translateDefaultBundle("JnBdevLB0054","Specify the ACS hosts found in the configuration.");
    String LB_ACSHostPage_1     =   ResourceTranslator.translateDefaultBundle("JnBdevLB0055","ACS Hosts:");
    String LB_ACS_Hosts         =    ResourceTranslator.translateDefaultBundle("JnBdevLB0056","ACS Hosts");
    String LB_TLMHostPage_0     =   ResourceTranslator.translateDefaultBundle("JnBdevLB0057","Specify the TLM hosts found in the configuration.");
    String LB_TLMHostPage_1     =   ResourceTranslator.translateDefaultBundle("JnBdevLB0058","TLM Hosts:");
    String LB_TLM_Hosts         =    ResourceTranslator.translateDefaultBundle("JnBdevLB0059","TLM Hosts");
    /**
     * "Global Rule" labels the drive name rule applied to all hosts, while per-host rules are
     * chosen through LB_Host_Selection and LB_Host_Selection_Instruction above.
     */
    String LB_Global_Rule        = ResourceTranslator.translateDefaultBundle("JnBdevLB0060","Global Rule");

    String LB_Host_Path_Info = ResourceTranslator.translateDefaultBundle("JnBdevLB0061", "Host and path information");
    String LB_Use_Drive_Name_Rules = ResourceTranslator.translateDefaultBundle("JnBdevLB0062", "Use drive name rules");
    String LB_Drive_Tech = ResourceTranslator.translateDefaultBundle("JnBdevLB0063", "Drive technology");
    String LB_Enter_Credentials_for_NDMP = ResourceTranslator.translateDefaultBundle("JnBdevLB0064", "Enter the credentials for NDMP Host for each media server that can authenticate");
    String LB_NAS_Attach_Device = ResourceTranslator.translateDefaultBundle("JnBdevLB0065", "This path is for a Network Attached Storage device");
    String LB_Individual_Media_Server_Credentials = ResourceTranslator.translateDefaultBundle("JnBdevLB0066", "Individual Media Server Credentials");
    /**
     * The three NDMP credential choices carry G, F and U. ST_Changing_NDMP_to_Global_Level_Warning
     * and ST_Changing_NDMP_to_Filer_Level_Warning further down describe switching to the first and
     * second choice while individual credentials exist.
     */
    String LB_Global_NDMP_Credential = ResourceTranslator.translateDefaultBundle("JnBdevLB0067", "Use global NDMP credentials for this NDMP host|G");
    String LB_Filer_Credential = ResourceTranslator.translateDefaultBundle("JnBdevLB0068", "Use the following credentials for this NDMP host on all media servers|F");
    String LB_User_Credential = ResourceTranslator.translateDefaultBundle("JnBdevLB0069", "Use different credentials for this NDMP host on each media server|U");

    /**
     * LB_Fields_Instruction and LB_Order_Instruction go with the field list and field order steps
     * of the drive name rules page, titled by LB_Fields_And_Order.
     */
    String LB_Robotic_Info  =   ResourceTranslator.translateDefaultBundle("JnBdevLB0071","Robotic Information");
    String LB_Fields_And_Order      =   ResourceTranslator.translateDefaultBundle("JnBdevLB0072","Fields and order");
    String LB_Order_Instruction     =   ResourceTranslator.translateDefaultBundle("JnBdevLB0073","Choose the order in which the fields appear.");
    String LB_Fields_Instruction    =   ResourceTranslator.translateDefaultBundle("JnBdevLB0074","Select the fields that will be part of the drive name.");
    String LB_Drive_Name_Rules  =   ResourceTranslator.translateDefaultBundle("JnBdevLB0075","Configured drive name rules");
    String LB_Devices   =   ResourceTranslator.translateDefaultBundle("JnBdevLB0076","Devices");

    /**
     * This note names "Advanced Configuration", the label of LBe_Advanced_Config.
     * LB_Advanced_NDMP_Credential_Note above is the longer text shown inside that dialog.
     */
    String LB_NDMP_Advanced_Config_Note	=   ResourceTranslator.translateDefaultBundle("JnBdevLB0077","To configure individual media server credentials or to override global and NDMP host level credentials, use Advanced Configuration.");
    /**
     * Line breaks are written into the middle of this warning with "\n". A display that wraps text
     * on its own will still break at those points, so rewording it means moving the breaks as
     * well.
     */
    String LB_NDMP_BACK_LEVEL_SUPPORT   =   ResourceTranslator.translateDefaultBundle("JnBdevLB0079","WARNING: You have selected a media server with a version of CyviRa that is earlier than 6.0. \nThis wizard cannot configure devices on multiple NDMP hosts simultaneously for servers with a \nversion of CyviRa earlier than 6.0. When configuring these media servers with a version of \nCyviRa earlier than 6.0, this wizard must be completed once for each NMDP host with devices.");
    String LB_Host_Information           =  ResourceTranslator.translateDefaultBundle("JnBdevLB0080","Host Information");
    String LB_Path_Information           =  ResourceTranslator.translateDefaultBundle("JnBdevLB0081","Path Information");
    /**
     * These are the SCSI reserve choices for a path: SPC-2, persistent, or the server default.
     * LB_Override_SCSI_Reserve ends in a colon because it precedes them.
     */
    String LB_SPC2_SCSI_Reserve          =  ResourceTranslator.translateDefaultBundle("JnBdevLB0082","SPC-2 SCSI Reserve");
    String LB_Persistent_SCSI_Reserve    =  ResourceTranslator.translateDefaultBundle("JnBdevLB0083","Persistent SCSI Reserve");
    String LB_Server_Default             =  ResourceTranslator.translateDefaultBundle("JnBdevLB0084","Server Default");
    String LB_Enable_Path                =  ResourceTranslator.translateDefaultBundle("JnBdevLB0085","Enable host path");
    String LB_Override_SCSI_Reserve      =  ResourceTranslator.translateDefaultBundle("JnBdevLB0086","Override SCSI Reserve settings:");
    /**
     * Unlike most LB_ texts, this one ends in a colon, because it labels a value. LB_Enable_Path
     * above is a checkbox text without one.
     */
    String LB_Serial_Number              =  ResourceTranslator.translateDefaultBundle("JnBdevLB0087","Serial Number:");

    //San Client Wiz screen labels
    String LB_SAN_Clients_Title            = ResourceTranslator.translateDefaultBundle("JnBdevLB0088", "SAN Clients");
    /**
     * The SAN client wizard page texts follow: a title, a subtitle, the manual-add instruction and
     * a note on what adding does.
     */
    String LB_SAN_Clients_Sub_Title        = ResourceTranslator.translateDefaultBundle("JnBdevLB0089", "Review the SAN Clients CyviRa has discovered.");
    String LB_SAN_Client_MSG               = ResourceTranslator.translateDefaultBundle("JnBdevLB0090", "If you have a SAN Client that does not appear in this list, use the Add button to manually add it.");
    String LB_SAN_Client_Note_MSG          = ResourceTranslator.translateDefaultBundle("JnBdevLB0091", "Note: Adding a SAN Client in this way will only inform CyviRa to perform a scan for FT Target Devices seen by the SAN Client. You must first have performed all the physical attachment and installation steps necessary for SAN connectivity.");
    /**
     * The LB_ prefix here does not mean "no arguments": this title takes the SAN client name in
     * {0}. With "client1" it reads "Fibre Transport Devices seen by the SAN Client: client1".
     */
    String LB_FT_Devices_Title             = ResourceTranslator.translateDefaultBundle("JnBdevLB0092", "Fibre Transport Devices seen by the SAN Client: {0}");
    /**
     * The restart prompt ends with a yes or no question after a blank line. LB_PanelEnd_2 asks the
     * related question inside the shared drive wizard.
     */
    String LB_ltid_Restart_Message	       = ResourceTranslator.translateDefaultBundle("JnBdevLBReLt", "The device configuration has been updated on the device hosts listed. In order for the changes to take effect the Media Manager device daemon has to be stopped and restarted. If multiple changes are being made, wait until all changes are made before restarting the device daemon.\n\nWould you like to stop and restart the Media Manager device daemon now?");

    /*  Dialog Names*/
    String DG_MEDIA_MGMT                = LocalizedConstants.ST_Media_and_Device_Management;
    /**
     * Dialog titles start here, after DG_MEDIA_MGMT, which aliases an inherited constant in the
     * same way LB_Finished does. DG_ADD_DEVICE_HOST and DG_NEW_DEVICE_HOST both read "New Device
     * Host" in English, but they are separate keys.
     */
    String DG_NEW_ROBOT                     = ResourceTranslator.translateDefaultBundle("JnBdevDG0001","New Robot");
    String DG_NEW_DRIVE                     = ResourceTranslator.translateDefaultBundle("JnBdevDG0002","New Drive");
    String DG_CHANGE_DRIVE              = ResourceTranslator.translateDefaultBundle("JnBdevDG0003","Change Tape Drive");
    String DG_CHANGE_ROBOT              = ResourceTranslator.translateDefaultBundle("JnBdevDG0004","Change Robot");
    String DG_CHANGE_STANDALONE_VOLUME_HOST = ResourceTranslator.translateDefaultBundle("JnBdevDG0005","Change Standalone Volume Database Host");
    String DG_ADD_DEVICE_HOST           = ResourceTranslator.translateDefaultBundle("JnBdevDG0006","New Device Host");
    String DG_ACS_DRIVE_OPTIONS         = ResourceTranslator.translateDefaultBundle("JnBdevDG0007","ACS Drive ID");
    String DG_ADD_HOST                      = ResourceTranslator.translateDefaultBundle("JnBdevDG0008","New Host");
    String DG_CONFIGURE_MULTIHOSTED_DRIVE = ResourceTranslator.translateDefaultBundle("JnBdevDG0009","Configure Shared Drive");
    String DG_CHANGE_DRIVE_PATH             = ResourceTranslator.translateDefaultBundle("JnBdevDG0010","Change Drive Path");
    String DG_DELETE_DRIVE_PATH             = ResourceTranslator.translateDefaultBundle("JnBdevDG0011","Delete Drive Path");
    String DG_NEW_NDMP_SERVER               = ResourceTranslator.translateDefaultBundle("JnBdevDG0012","New NDMP Server");
    String DG_NEW_DEVICE_HOST               = ResourceTranslator.translateDefaultBundle("JnBdevDG0013","New Device Host");
    String DG_DRIVE_NAME                    = ResourceTranslator.translateDefaultBundle("JnBdevDG0014","Vendor Device Name");
    /**
     * Although it sits among the dialog titles, this is the "Standalone Drives" text with its own
     * key. TR_Standalone_Drives near the top has the same English words, and the two can be
     * translated differently.
     */
    String LB_Standalone_Drives             = ResourceTranslator.translateDefaultBundle("JnBdevDG0015","Standalone Drives");
    String DG_LIMITATIONS                   = ResourceTranslator.translateDefaultBundle("JnBdevDG0016","Limitations");
    String DG_CHANGE_NDMP_SERVER             = ResourceTranslator.translateDefaultBundle("JnBdevDG0017","Change NDMP Server");
    String DG_NEW_ACS_HOST                  = ResourceTranslator.translateDefaultBundle("JnBdevDG0018","New ACS Host");
    String DG_NEW_TLM_HOST				   = ResourceTranslator.translateDefaultBundle("JnBdevDG0019","New TLM Host");
    String DG_CHANGE_DEVICE_HOST            = ResourceTranslator.translateDefaultBundle("JnBdevDG0020","Change Device Host");
    String DG_DELETE_DRIVE			= ResourceTranslator.translateDefaultBundle("JnBdevDG0021","Delete Drive");
    String DG_DELETE_SERVER_GROUP   = ResourceTranslator.translateDefaultBundle("JnBdevDGserg","Delete Server Group");
    String DG_DELETE_ROBOTS			= ResourceTranslator.translateDefaultBundle("JnBdevDG0022","Delete Robot");
    String DG_CONFIGURE_NAME_SEED		= ResourceTranslator.translateDefaultBundle("JnBdevDG0023","Configure Drive Name Rules");
    String DG_NEW_DQTS			= ResourceTranslator.translateDefaultBundle("JnBdevDG0024","New Drive Qualification Test");
    String DG_NEW_NDMP_HOST			= ResourceTranslator.translateDefaultBundle("JnBdevDG0025","New NDMP Host");
    String DG_ADD_CREDENTIALS			= ResourceTranslator.translateDefaultBundle("JnBdevDG0026","New Credentials");
    String DG_ADD_PATH				= ResourceTranslator.translateDefaultBundle("JnBdevDG0027","Add Path");
    String DG_NEW_OPTICAL_DRIVE        = ResourceTranslator.translateDefaultBundle("JnBdevDG0028", "New Optical Drive");
    String DG_CHANGE_NDMP_HOST  = ResourceTranslator.translateDefaultBundle("JnBdevDG0029", "Change NDMP Host");
    String DG_CREATE_RULES  = ResourceTranslator.translateDefaultBundle("JnBdevDG0030", "Create Rules");
    String DG_ADVANCED_NDMP_CREDENTIAL  = ResourceTranslator.translateDefaultBundle("JnBdevDG0031", "Advanced NDMP Credentials");
    /**
     * FMT_Media_Manager_arg, just below, is another alias of an inherited constant rather than a
     * lookup, so its placeholders are whatever the parent's pattern defines.
     */
    String DG_CHANGE_PATH  = ResourceTranslator.translateDefaultBundle("JnBdevDG0032", "Change Path");
    /* Format Strings */
    String FMT_Media_Manager_arg    = LocalizedConstants.FMT_Media_Manager_hostArg;
    /**
     * Both shared drive choices take the drive name in {0} and the device host in {1}. With
     * "drive1" and "hostA" they read "...the selected drive drive1 on device host hostA to a
     * shared drive...". Only the trailing clause differs between them.
     */
    String FMT_PanelB_2                     = ResourceTranslator.translateDefaultBundle("JnBdevFMT002","I want to change the selected drive {0} on device host {1} to a shared drive and also change general attributes such as drive name, drive type, or residence.");
    String FMT_PanelB_3                     = ResourceTranslator.translateDefaultBundle("JnBdevFMT003","I want to change the selected drive {0} on device host {1} to a shared drive.  The general attributes will remain unchanged.");
    /**
     * Three arguments: {0} the shared drive, {1} the host and {2} the drive type shown in
     * "compatible with {2} drives". A blank line separates the question from the explanation.
     */
    String FMT_PanelF_0                     = ResourceTranslator.translateDefaultBundle("JnBdevFMT004","Which robot will control shared drive {0}? \n\nThe list below shows the robots currently configured on host {1} which are compatible with {2} drives and for which drive sharing is permitted.  Select a robot in the list and specify a drive number (or specify the ACS drive ID).");
    String FMT_Enter_name_of_vmdbhost_for_standalone_drives_on_host_hostArg = ResourceTranslator.translateDefaultBundle("JnBdevFMT005","Enter the name of the volume database host for all standalone drives on host {0}:");
    /**
     * The three limit messages take the server in {0} and the maximum count in {1}. With "master1"
     * and 4 the first reads "...is limited to a maximum of 4 drives." If {1} is passed as an
     * Integer, MessageFormat groups large values, so 1000 prints as 1,000 in English.
     */
    String FMT_server_limited_to_n_drives_wizard_msg = ResourceTranslator.translateDefaultBundle("JnBdevFMT006","The current Master Server, {0}, is limited to a maximum of {1} drives.\n\nBy enabling this drive you would exceed the maximum number of drives allowed.  To enable this drive you must first disable another drive.");
    String FMT_server_limited_to_n_robots = ResourceTranslator.translateDefaultBundle("JnBdevFMT007","The current Master Server, {0}, is limited to a maximum of {1} robots.\n\nBy enabling this robot you would exceed the maximum number of robots allowed.  To enable this robot you must first disable another robot.");
    /**
     * A plain {0} still formats a Number with grouping. The Integer 1500 gives "Drive 1,500",
     * while the String "1500" gives "Drive 1500". Pass a String where digits must appear
     * unchanged.
     */
    String FMT_Drive_numArg         = ResourceTranslator.translateDefaultBundle("JnBdevFMT008","Drive {0}");
    String FMT_Must_specify_robot_type_for_robotArg = ResourceTranslator.translateDefaultBundle("JnBdevFMT009","The robot type is not specified for {0}.  Select the robot and click the Properties button to set the robot type.");
    String FMT_Must_specify_drive_type_for_driveArg = ResourceTranslator.translateDefaultBundle("JnBdevFMT010","The drive type is not specified for {0}.  Please select the drive and click the Properties button to set the drive type.");
    String FMT_server_limited_to_n_drives_newdrive = ResourceTranslator.translateDefaultBundle("JnBdevFMT011","The current Master Server, {0}, is limited to a maximum of {1} drives.\n\nIf you create a new drive you would exceed the maximum number of drives allowed.  To create a new drive you must first delete another drive.");
    /**
     * Takes the storage unit name in {0} and the error text in {1}. The pattern adds a period
     * right after {1} and puts a blank line before it.
     */
    String FMT_Unable_to_create_stunit_nameArg = ResourceTranslator.translateDefaultBundle("JnBdevFMT012","Unable to create the storage unit, {0}, due to the following error.\n\n{1}.");
    String FMT_Unable_retrieve_devhost_list = ResourceTranslator.translateDefaultBundle("JnBdevFMT013", "Unable to retrieve the list of device hosts for Media Manager host {0} due to the following error.\n\n{1}");
    /**
     * {0} appears three times and {1} once, so one robot type value fills every robot mention and
     * the device host fills the parenthesis. With robot type "typeA" and host "hostA", the text
     * names the typeA robot throughout and shows "(hostA)" once.
     */
    String FMT_Basic_Remote_Description = ResourceTranslator.translateDefaultBundle("JnBdevFMT014", "By choosing the remote control option you are indicating that you will attach drives in a {0} robot to this device host ({1}), while the {0} robotics are controlled from a remote host (referred to as the robot control host).  When robots are shared in this manner it is important that you configure only one host to control the robot.  Please provide the host name of the remote server that will control the {0} robot.");

    /**
     * Each local description names the device host in {0}. The non-local TLH text writes a Windows
     * path with doubled backslashes in the source, and each pair becomes one backslash in the
     * value, as in C:\winnt\.
     */
    String FMT_LMF_Local_Description    = ResourceTranslator.translateDefaultBundle("JnBdevFMT015", "You have chosen to configure the LMF robot to be controlled locally by {0}.  You must specify the library name which is used to identify the robot.  The library name was created when the library was set up and configured.");
    String FMT_TLH_Local_AIX_Description = ResourceTranslator.translateDefaultBundle("JnBdevFMT016", "You have chosen to configure the TLH robot to be controlled locally by an AIX system ({0}).  On an AIX system, you must use the path to the LMCP device file as the robotic device file.  This file is set up when the Automated Tape Library is first configured.");
    String FMT_TLH_Local_NonAIX_Description = ResourceTranslator.translateDefaultBundle("JnBdevFMT017", "When configuring a TLH robot on a non-AIX system, such as {0}, you must use the library name.  This name, defined in /etc/ibmatl.conf (UNIX) or C:\\winnt\\ibmatl.conf (Windows), is set up when the Automated Tape Library is first configured.");
    String FMT_Select_existing_device = ResourceTranslator.translateDefaultBundle("JnBdevFMT018", "Select one of the existing devices on host {0}.");
    /**
     * Three count messages, for paths and robots together, paths only, and robots only. With 12
     * and 3, the first reads "Detected 12 tape drive paths and 3 robots." None handles the
     * singular, so a count of 1 still reads "1 robots".
     */
    String FMT_Detected_n_drive_paths_and_n_robots = ResourceTranslator.translateDefaultBundle("JnBdevFMT019", "Detected {0} tape drive paths and {1} robots.");
    String FMT_Detected_n_drive_paths = ResourceTranslator.translateDefaultBundle("JnBdevFMT020", "Detected {0} tape drive paths.");
    String FMT_Detected_n_robots = ResourceTranslator.translateDefaultBundle("JnBdevFMT021", "Detected {0} robots.");

    /**
     * The pattern writes {0}''s, which MessageFormat turns into one apostrophe. With "hostA",
     * "serverB" and an error text, it begins "Unable to set hostA's" and puts the error after a
     * blank line.
     */
    String FMT_Unable_to_change_gdbhost = ResourceTranslator.translateDefaultBundle("JnBdevFMT022","Unable to set {0}''s Enterprise Media Manager Server name to {1} due to the following error:\n\n{2}");

    /**
     * The verbose upgrade text uses {1} twice, as the host that needs the command and the host to
     * run it on. {0} is the same status detail as in the short form above.
     */
    String FMT_Device_config_upgrade_required = ResourceTranslator.translateDefaultBundle("JnBdevFMT023","Device configuration upgrade required. (MM Status {0})");
    String FMT_Device_config_upgrade_required_verbose = ResourceTranslator.translateDefaultBundle("JnBdevFMT024","Device configuration upgrade required. ({0})\n\n{1} has not been upgraded properly.  It must be upgraded by running the following command on {1}:\n\ninstall_path/volmgr/bin/tpautoconf -upgrade");

    String FMT_Restore_of_device_DB_failed = ResourceTranslator.translateDefaultBundle("JnBdevFMT025", "The restore of the device database failed on host {0} due to the following error:\n\n{1}");
    /**
     * Count pairs such as "{0} Hosts ({1} selected)" take totals in {0} and selections in {1}.
     * With 5 and 2 this gives "5 Hosts (2 selected)". The NDMP and disk array forms below work the
     * same way.
     */
    String FMT_numberArg_Hosts_numberArg_Selected = ResourceTranslator.translateDefaultBundle("JnBdevFMT026","{0} Hosts ({1} selected)");

    //NDMP specific
    String FMT_numberArg_NDMP_Hosts_numberArg_Selected = ResourceTranslator.translateDefaultBundle("JnBdevFMT027","{0} NDMP Hosts ({1} selected)");

    /**
     * Media server name in {0}, and the text ends in a question. FMT_NDMP_HOST has two spaces
     * between the colon and {0}, and they appear in the output as written.
     */
    String FMT_Credential_Exsited = ResourceTranslator.translateDefaultBundle("JnBdevFMT028","Media Server {0} already has credential. Do you want to override it?");
    String FMT_NDMP_HOST = ResourceTranslator.translateDefaultBundle("JnBdevFMT029", "NDMP host:  {0}");

    /**
     * Each of these two messages takes one host name in {0} and has no other argument.
     */
    String FMT_Host_Post_Arapaho = ResourceTranslator.translateDefaultBundle("JnBdevFMT030", "Host {0} cannot be added because it is above CyviRa 6.0");
    String FMT_SSO_is_not_allowed = ResourceTranslator.translateDefaultBundle("JnBdevFMT031","The Shared Storage Option is not allowed on device host {0}.");

    String FMT_numberArg_Disk_Array_Hosts_numberArg_Selected = ResourceTranslator.translateDefaultBundle("JnBdevFMT033", "{0} Disk Array Hosts ({1} selected)");

    /**
     * The disk array host dialog titles append the host after " - ". With "array1", the new form
     * reads "New Disk Array Host - array1".
     */
    String FMT_New_Disk_Array_Host = ResourceTranslator.translateDefaultBundle("JnBdevFMTNDA", "New Disk Array Host - {0}");
    String FMT_Change_Disk_Array_Host = ResourceTranslator.translateDefaultBundle("JnBdevFMTCDA", "Change Disk Array Host - {0}");
    /**
     * "\n {0}" puts the host list on a new line, preceded by a space. If several hosts are joined
     * with newlines, only the first gets that space.
     */
    String FMT_LTID_Not_Restarted_On_Hosts = ResourceTranslator.translateDefaultBundle("JnBdevFMTLNR", "Could not restart Media Manager device daemon on the following hosts \n {0}");

    /**
     * FMTq_ texts end in a question. This one lays out three points indented with spaces and puts
     * {0} after a line break, so the host list starts on its own line below "the following
     * hosts?".
     */
    String FMTq_Deactivating_Host_Result_Following = ResourceTranslator.translateDefaultBundle("JnBdevFMTq01", "Deactivating a host will result in the following: \n\n    Any job currently active on that host will complete before it is deactivated.\n    No new jobs will be scheduled on that host while it is inactive.\n    If the host is part of a shared drive configuration, it will not scan drives while inactive.\n\nAre you sure you want to deactivate the following hosts?\n{0}");
    /**
     * {0} is the device host being removed and {1} the host holding the database. The two can be
     * different names.
     */
    String FMTq_Remove_device_host_hostArg_from_global_device_database_on_hostarg =  ResourceTranslator.translateDefaultBundle("JnBdevFMTq03","Remove device host {0} from the Enterprise Media Manager Database on host {1}?");
    /**
     * {0} is the host and {1} the error. The question after a second blank line says that
     * continuing makes the changes impossible to undo once Next is clicked.
     */
    String FMTq_Device_DB_backup_failed_continue = ResourceTranslator.translateDefaultBundle("JnBdevFMTq05","Warning.  The backup of the device database failed on host {0} due to the following error:\n\n{1}\n\nIf you continue, you will not be able to undo the device configuration changes after clicking Next.\n\nDo you want to continue?");

    /**
     * The host list in {0} is inserted before a period. With "hostA, hostB" it reads "...will be
     * replaced: hostA, hostB." followed by the question.
     */
    String FMTq_Rule_Already_Exists = ResourceTranslator.translateDefaultBundle("JnBdevFMTq06","A rule already exists for the following hosts and will be replaced: {0}.\n\nDo you wish to continue?");




    /*  Error Messages*/
    String ERRORMSG_INVALID_INPUT = ResourceTranslator.translateDefaultBundle("JnBdevER0000", "Invalid input.");
    /**
     * Error texts start here. Most are fixed sentences, but some further down take arguments
     * despite the ERRORMSG_ prefix, so check each pattern for braces before showing it directly.
     */
    String ERRORMSG_MISSING_MEDIA_MANAGER = ResourceTranslator.translateDefaultBundle("JnBdevER0001", "The Media Manager is not specified.");
    String ERRORMSG_BLANK_HOSTNAME = ResourceTranslator.translateDefaultBundle("JnBdevER0002","No host specified.");
    String ERRORMSG_SERVER_DOWN = ResourceTranslator.translateDefaultBundle("JnBdevER0004","Unable to connect to server; server may be down.");
    String ERRORMSG_INVALID_HOSTNAME = ResourceTranslator.translateDefaultBundle("JnBdevER0005","Host name is invalid.");
    String ERRORMSG_INVALID_ROBOT = ResourceTranslator.translateDefaultBundle("JnBdevER0006","Robot is invalid.");
    String ERRORMSG_INVALID_DRIVETYPE = ResourceTranslator.translateDefaultBundle("JnBdevER0007","Drive type is invalid.");
    String ERRORMSG_MISSING_DRIVETYPE = ResourceTranslator.translateDefaultBundle("JnBdevER0008","The drive type is not specified.");
    String ERRORMSG_MISSING_DEVICE_HOST = ResourceTranslator.translateDefaultBundle("JnBdevER0009","The device host is not specified.");
    String ERRORMSG_MISSING_DRIVE = ResourceTranslator.translateDefaultBundle("JnBdevER0010","Drive is not specified.");
    String ERRORMSG_MISSING_VH_DRIVE_NAME = ResourceTranslator.translateDefaultBundle("JnBdevER0011","Volume header device is not specified.");
    String ERRORMSG_INVALID_VH_DRIVE_NAME = ResourceTranslator.translateDefaultBundle("JnBdevER0012","Volume header device is invalid.");
    String ERRORMSG_MISSING_ROBOT = ResourceTranslator.translateDefaultBundle("JnBdevER0013","Robot is not specified.");
    String ERRORMSG_MISSING_ROBOT_DRIVE_NUMBER = ResourceTranslator.translateDefaultBundle("JnBdevER0014","Robot drive number is not specified.");
    String ERRORMSG_MISSING_ROBOTTYPE = ResourceTranslator.translateDefaultBundle("JnBdevER0015","Robot type is not specified.");
    String ERRORMSG_MISSING_VOL_DBHOST = ResourceTranslator.translateDefaultBundle("JnBdevER0016","Volume database host is not specified.");
    String ERRORMSG_MISSING_SCSI_PORT = ResourceTranslator.translateDefaultBundle("JnBdevER0017","SCSI port number is not specified.");
    String ERRORMSG_MISSING_SCSI_BUS = ResourceTranslator.translateDefaultBundle("JnBdevER0018","SCSI bus number is not specified.");
    String ERRORMSG_MISSING_SCSI_TARGET = ResourceTranslator.translateDefaultBundle("JnBdevER0019","SCSI target number is not specified.");
    String ERRORMSG_MISSING_SCSI_LUN = ResourceTranslator.translateDefaultBundle("JnBdevER0020","SCSI lun number is not specified.");
    String ERRORMSG_CONFIGURATION_FAILED = ResourceTranslator.translateDefaultBundle("JnBdevER0021","The configuration operation failed.");
    String ERRORMSG_INVALID_DRIVE_NAME = ResourceTranslator.translateDefaultBundle("JnBdevER0022","The drive name is invalid.");
    String ERRORMSG_DRIVE_NAME_CHANGE_WARNING = ResourceTranslator.translateDefaultBundle("JnBdevER0023","Warning.  Before changing the drive name, make sure that the new name is not used by any other drive on all of the hosts sharing this shared drive.");
    String ERRORMSG_INVALID_DRIVE_ROBOT_TYPE_COMBINATION = ResourceTranslator.translateDefaultBundle("JnBdevER0024","Invalid drive and robot type combination.");
    String ERRORMSG_DEVICE_DISCOVERY_FAILED = ResourceTranslator.translateDefaultBundle("JnBdevER0025","Unable to retrieve device information.");
    /**
     * This error takes {0,number} for the robot number, {1} for the robot type and {2} for the
     * drive. With 1, "typeA" and "drive3" it begins "Both Robot 1 - typeA and drive drive3 are
     * serialized". Argument 0 must be a Number.
     */
    String ERRORMSG_CANNOT_MOVE_FULLYSERIALIZED = ResourceTranslator.translateDefaultBundle("JnBdevER0026","This move would misconfigure the drive.\n\nBoth Robot {0,number} - {1} and drive {2} are serialized, which means that the robot can provide the location and serial numbers of the drives located within the robot, and the drive can provide its serial number.  With this knowledge auto-discovery is able to accurately match the drive to the robotic library at the correct location. \n\nMoving the drive to another location would result in a misconfiguration.");
    /**
     * ''s after {0,number} becomes one apostrophe, so robot 2 gives "Robot 2's type is
     * unspecified". {1} names the item the user must select.
     */
    String ERRORMSG_SPECIFY_ROBOTTYPE_FIRST = ResourceTranslator.translateDefaultBundle("JnBdevER0027","Robot {0,number}''s type is unspecified.  Select {1} and click the Properties button.   After you specify the robot''s type, you may then drag drives to the robot.");
    String ERRORMSG_SPECIFY_DRIVETYPE_FIRST = ResourceTranslator.translateDefaultBundle("JnBdevER0028","Drive {0}''s type is unspecified.  Select the drive and click the Properties button.  After you specify the drive''s type, you may then move the drive.");
    /**
     * {0} is the list of disabled robots that still have enabled drives, and it is set off by
     * blank lines above and below.
     */
    String ERRORMSG_ROBDRIVES_WITH_DISABLED_ROBOT = ResourceTranslator.translateDefaultBundle("JnBdevER0030","Warning.  The following robots are disabled but have drives that are configured and enabled.\n\n{0}\n\nCyviRa will not make use of a robotic drive if the robot is disabled; therefore, if you want the robotic drives to be used, you must also enable the robot.");
    String ERRORMSG_NO_ENABLED_DRIVES = ResourceTranslator.translateDefaultBundle("JnBdevER0031","Warning.  There are no enabled drives.  CyviRa will not make use of a disabled drive.  Devices may be enabled by clicking the adjacent checkbox.");
    String ERRORMSG_WISH_TO_CONTINUE_WITH_CONFIG_SAVE = ResourceTranslator.translateDefaultBundle("JnBdevER0032","Do you wish to continue and save the configuration as it is?");
    String ERRORMSG_INVALID_PATH = ResourceTranslator.translateDefaultBundle("JnBdevER0033","Path is invalid.");
    /**
     * A long multi-sentence message with no placeholder. The Unix and SCSI setup examples are
     * inline text, not separate arguments.
     */
    String ERRORMSG_DC_NO_DEVICES_DISCOVERED = ResourceTranslator.translateDefaultBundle("JnBdevER0034","The wizard could not detect any removable media devices attached to the hosts you selected to scan.\n\nHave you verified that the devices are attached and that all configuration steps specified by the device vendor and operating system vendor have been performed? For example, set SCSI ID on device; set device dip switches, if appropriate; enter an st.conf entry, if Unix host.  Note: Auto-discovery is not supported on all device types.  If you have one of these types of devices the wizard will be unable to auto-configure it.  See the help page for more information.");
    String ERRORMSG_RESTART_LTID_IN_PROGRESS = ResourceTranslator.translateDefaultBundle("JnBdevERIpLt","Media Manager daemon restart is in progress on one or more device hosts.");
    String ERRORMSG_CANNOT_CHANGE_MHDRIVES = ResourceTranslator.translateDefaultBundle("JnBdevER0036","The configuration settings discovered for shared and multi-path drives cannot be modified.  Use Device Management to modify the configuration settings for the drive.");
    String ERRORMSG_CANNOT_DISABLE_REMOTE_CONTROLLED_ROBOTS = ResourceTranslator.translateDefaultBundle("JnBdevER0037","Robots controlled remotely by another host cannot be disabled.");
    String ERRORMSG_INVALID_IBM_DEVICE_NAME = ResourceTranslator.translateDefaultBundle("JnBdevER0038","The IBM device name is invalid.");
    String ERRORMSG_INVALID_DAS_DRIVE_NAME = ResourceTranslator.translateDefaultBundle("JnBdevER0039","The DAS drive name is invalid.");
    /**
     * This is worded as a warning rather than a refusal.
     * ERRORMSG_HOST_NOT_PART_OF_GLOBAL_DATABASE, just below, names the host in {0}.
     */
    String ERRORMSG_HOSTNAME_EXISTS_IN_LIST = ResourceTranslator.translateDefaultBundle("JnBdevER0040","Warning. Hostname already exists in list of device hosts.");
    String ERRORMSG_HOST_NOT_PART_OF_GLOBAL_DATABASE = ResourceTranslator.translateDefaultBundle("JnBdevER0041","The host {0} is not part of the current Enterprise Media Manager Database.");
    String ERRORMSG_RULE_CANT_START_WITH_DASH = ResourceTranslator.translateDefaultBundle("JnBdevER0042","The rule may not start with a dash.");
    String ERRORMSG_PASSWORDS_DIDNT_MATCH = ResourceTranslator.translateDefaultBundle("JnBdevER0043","The two passwords you entered did not match.  Please try again.");
    /**
     * The message names Bus, Target and LUN as integer-only fields. The related
     * ERRORMSG_MISSING_SCSI_* texts above cover the empty case for each one.
     */
    String ERRORMSG_INVALID_INPUT_VALUE = ResourceTranslator.translateDefaultBundle("JnBdevER0044","You can enter only integer values for the Bus, Target, and LUN fields");

    //Server Group Error Messages
    String ERROR_Servers_Not_Selected_Server_Group_name   =  ResourceTranslator.translateDefaultBundle("JnBconERsels", "Server list cannot be empty. Please select at least one server.");
    /**
     * The rule this text states is that the low mark must be below the high mark and the high mark
     * at most 100. With low 80, a high of 90 or 100 fits; a high of 80 or 101 does not.
     */
    String ERROR_Invalid_HighWaterMark_Value   = ResourceTranslator.translateDefaultBundle("JnBconERwmer", "High water mark should be greater than Low water mark and less than or equal to 100.");
    /**
     * {0} and {1} are the bounds of the range. With 1 and 10 it reads "The valid range for Max IO
     * Streams is 1 to 10".
     */
    String ERROR_Invalid_MaxIOStreams_Value	 = ResourceTranslator.translateDefaultBundle("JnBconERmios", "The valid range for Max IO Streams is {0} to {1}");
    String ERROR_Invalid_Server_Group_name   =  ResourceTranslator.translateDefaultBundle("JnBconERsgrp", "Invalid Server Group name specified. Please specify a valid server group name.");
    String ERROR_Server_Group_dialog_open   =  ResourceTranslator.translateDefaultBundle("JnBconERsrop", "Server group window is currently open.");
    /**
     * {0} is the server group type and {1} the list of NDMP servers that do not fit it.
     */
    String ERROR_Invalid_Servers_Selected   =  ResourceTranslator.translateDefaultBundle("JnBconERinsr", "Following NDMP servers cannot be selected for {0} type of server group: {1}");

    //Fibre Transport Service connections errors

    String ERROR_Rescan_Initiated =  ResourceTranslator.translateDefaultBundle("JnBconERrsan", "A FT device scan has been initiated on SAN Client {0}. Updated SAN Client device information will appear in Media and Device Management after the scan completes. It may take several minutes for the system to complete the scan operation and update the CyviRa device configuration database with the updated results.");
    /**
     * The rescan texts each take the SAN client in {0}. The first of the three,
     * ERROR_Rescan_Initiated, reports that a scan started despite its ERROR_ prefix.
     */
    String ERROR_Rescan_Unsupported =  ResourceTranslator.translateDefaultBundle("JnBconERusan", "Rescan operations are not supported on SAN Client {0}. The operating system that runs on the client requires a reboot in order to discover a change on the device. A reboot will cause updated device information to be automatically discovered by CyviRa.");
    String ERROR_Rescan_Failed     =  ResourceTranslator.translateDefaultBundle("JnBconERfsan", "Rescan of SAN client {0} failed. CyviRa was unable to reach the client system to initiate the rescan operation. The client system did not respond. Please check the health of the system or the network connectivity.");
    /**
     * These two window-open messages take no argument. Each names the window that is already open.
     */
    String ERROR_View_FT_Connections_open = ResourceTranslator.translateDefaultBundle("JnBdevERvfco", "View FT Connections window is currently open.");
    String ERROR_Change_UsagePref_open = ResourceTranslator.translateDefaultBundle("JnBdevERufco", "Change SAN Client Usage Preferences window is currently open.");


    //disk pool configuration
    String WARNING_DISKPOOL_TOPOLOGY_CHANGED =  ResourceTranslator.translateDefaultBundle("JnBconERDPTC", "Changed replication sources or targets have been detected for volumes in this disk pool.");
    /**
     * {0} holds the old properties and {1} the new ones, each on its own line. The combined
     * message below uses the same two arguments, so one argument array fits both.
     */
    String WARNING_DISKPOOL_PROPERTIES_CHANGED = ResourceTranslator.translateDefaultBundle("JnBconERDPPC", "The replication properties of the volumes in the disk pool have changed. CyviRa will update the disk pool with the new configuration. The new disk pool properties may differ from their original use in the storage unit or the storage lifecycle policy.\n\nOld properties: {0}.\nNew properties: {1}\n\nVerify that the disk pool matches the intended purpose of the storage unit or the storage lifecycle policy.");
    String WARNING_DISKPOOL_PROPERTIES_TOPOLOGY_CHANGED = ResourceTranslator.translateDefaultBundle("JnBconERDTTC", "The storage configuration has changed. The changed disk pool may differ from its original use in the storage unit and the storage lifecycle policy.\n\n -Changed replication sources or targets have been detected for volumes in this disk pool. \n -The replication properties of the volumes in the disk pool have changed.\n\nOld properties: {0}.\nNew properties: {1}\n CyviRa will update the disk pool with the new configuration.\n\nVerify that the disk pool matches the intended purpose of the storage unit or the storage lifecycle policy.");
    /**
     * Both inconsistency texts end by asking the user to click Refresh, which matches
     * LB_UpdateReplication_Button. Neither takes an argument.
     */
    String WARNING_DISKPOOL_PROPERTIES_INCONSISTENT = ResourceTranslator.translateDefaultBundle("JnBconERDPPI", "The replication properties of the volumes in the disk pool have changed and the existing volumes in the disk pool have inconsistent properties. CyviRa cannot use the disk pool until the storage configuration is fixed.\n\nChange the volume properties on the storage server to match the disk pool properties or ensure that all volumes in the disk pool have similar properties.  Click on the Refresh button to update the storage properties in this disk pool.");
    String WARNING_DISKPOOL_SNAPSHOT_INCONSISTENT = ResourceTranslator.translateDefaultBundle("JnBconERDPSI", "The snapshot property of one or more volumes in the disk pool has changed. This property cannot be changed after initial configuration. CyviRa cannot use the disk pool until the storage configuration is fixed.\n\nChange the snapshot property of the volume on the storage server to match the disk pool properties. Click on the Refresh button to update the storage properties in this disk pool.");
    /**
     * {0} is the list of deleted volumes, placed on its own line after "Volume(s) deleted:".
     */
    String WARNING_DISKPOOL_VOLUMES_DELETED = ResourceTranslator.translateDefaultBundle("JnBconERDPVD", "An existing volume in this disk pool cannot be found on the storage device and is no longer available to CyviRa. The volume might be offline or deleted. If deleted, any data on that volume is lost.\n\nVolume(s) deleted:\n{0}\n\nRefer to documentation for information on how to resolve this issue.");
    /**
     * These are the dialog titles for the disk pool texts above: the first for changes, the second
     * for inconsistencies.
     */
    String WARNING_PROPERTIES_TOPOLOGY_CHANGED_TITLE = ResourceTranslator.translateDefaultBundle("JnBconERDP1T", "Disk Pool Configuration Alert");
    String WARNING_PROPERTIES_PROPERTIES_INCONSISTENT_TITLE = ResourceTranslator.translateDefaultBundle("JnBconERDP3T", "Disk Pool Configuration Error");

    /*  Labels Used by DevConfig classes*/
    String LB_PanelA_header             = ResourceTranslator.translateDefaultBundle("JnBdevLBmh00","Welcome to the Shared Drive Wizard");
    /**
     * Shared drive wizard texts start here. Several panels reuse an earlier panel's text by alias,
     * so those aliases share one looked-up value, and each must come after the field it copies.
     */
    String LB_PanelA_subheader      = ResourceTranslator.translateDefaultBundle("JnBdevLBmh01","Specify type of configuration.");
    /**
     * Panels B and G reuse panel A's header. Panel B also reuses its subheader, so changing
     * LB_PanelA_header changes all three titles at once.
     */
    String LB_PanelB_header             = LB_PanelA_header;
    String LB_PanelB_subheader      = LB_PanelA_subheader;
    String LB_PanelG_header             = LB_PanelA_header;
    String LB_PanelG_subheader      = ResourceTranslator.translateDefaultBundle("JnBdevLBmh02","Specify type of reconfiguration.");
    /**
     * Panel C's header is the column header CH_Device_Hosts ("Device Hosts"), declared far above,
     * so renaming that column also retitles this panel.
     */
    String LB_PanelC_header             = CH_Device_Hosts;
    String LB_PanelC_subheader      = ResourceTranslator.translateDefaultBundle("JnBdevLBmh03","Specify the hosts sharing the drive.");
    String LB_PanelD_header             = ResourceTranslator.translateDefaultBundle("JnBdevLBmh04","Drive Properties");
    String LB_PanelD_subheader      = ResourceTranslator.translateDefaultBundle("JnBdevLBmh05","Specify the drive's properties.");
    String LB_PanelE_header             = ResourceTranslator.translateDefaultBundle("JnBdevLBmh06","Volume Database Host");
    String LB_PanelE_subheader      = ResourceTranslator.translateDefaultBundle("JnBdevLBmh07","Specify where volume database resides.");
    String LB_PanelF_header             = ResourceTranslator.translateDefaultBundle("JnBdevLBmh08","Robotic Control");
    String LB_PanelF_subheader      = ResourceTranslator.translateDefaultBundle("JnBdevLBmh09","Select the robot controlling the drive.");
    String LB_PanelH_header         = ResourceTranslator.translateDefaultBundle("JnBdevLBmh10","Reconfigure Shared Drive");
    String LB_PanelH_subheader      = ResourceTranslator.translateDefaultBundle("JnBdevLBmh11","Select the shared drive that you want to reconfigure.");
    String LB_PanelEnd_header           = ResourceTranslator.translateDefaultBundle("JnBdevLBmh12","Save Changes");

    /**
     * {0} is the selected shared drive. The two checkbox texts below write host''s and a drive's
     * name plainly; the doubled apostrophe becomes one if formatted with MessageFormat.
     */
    String FMT_PanelG_1                     = ResourceTranslator.translateDefaultBundle("JnBdevFMTz00","You have selected the shared drive {0}. \n\nHow do you want to reconfigure the drive?");
    String FMT_PanelG_chk1          = ResourceTranslator.translateDefaultBundle("JnBdevFMTz01","I want to change the list of hosts that share this drive or change a host''s drive path.");
    String FMT_PanelG_chk2          = ResourceTranslator.translateDefaultBundle("JnBdevFMTz02","I want to change general attributes for this drive, such as drive name, drive type, or residence.");

    /**
     * {0} is the drive. A blank line splits the question from the explanation, which warns the
     * list may be incomplete.
     */
    String FMT_PanelC_0                     = ResourceTranslator.translateDefaultBundle("JnBdevFMTz03","Which hosts do you want to share drive {0}? \n\nHere are the device hosts which are currently configured to share this drive.  The list may be incomplete if there are hosts which are unreachable or if daemons (or services) are not running.");
    /**
     * {0} appears twice, both times as the device host, so one host value fills both spots.
     */
    String FMT_PanelH_0         = ResourceTranslator.translateDefaultBundle("JnBdevFMTz04","The list below shows the shared drives that are configured on device host {0}. If the desired drive does not appear in the list, then the drive has not been configured on {0}; click the Back button to search for the drive on a different host.");

    /**
     * {0}, the drive, appears three times in each of these two texts. Lines starting with " - " in
     * the first are plain text points, not list markup.
     */
    String FMT_PanelE_0                     = ResourceTranslator.translateDefaultBundle("JnBdevFMTz06","The host specified below will serve as the volume database host for this and all other standalone drives on all device hosts which share {0}.\n\nThis is because:\n - All standalone tape drives on a device host must have the same volume database host,\n - All device hosts that share {0} must use the same volume database host to manage its volumes,\n - {0} is a standalone tape drive.");
    String FMT_PanelE_1                     = ResourceTranslator.translateDefaultBundle("JnBdevFMTz07","WARNING: If the volume database host specified below is different than the volume database host which is currently used for existing standalone drives on a device host which shares {0}, then this change will lead to the inability to access all media already configured for the standalone drives on that device host.");

    String LB_PanelA_0                      = ResourceTranslator.translateDefaultBundle("JnBdevLBz001","What would you like to do?");
    String LB_PanelA_1                      = ResourceTranslator.translateDefaultBundle("JnBdevLBz002","I want to configure a new shared drive.");
    String LB_PanelA_2                      = ResourceTranslator.translateDefaultBundle("JnBdevLBz003","I want to reconfigure an existing shared drive.");
    String LB_PanelA_3                      = ResourceTranslator.translateDefaultBundle("JnBdevLBz004","Enter a host which is currently sharing the drive:");
    /**
     * Panel B's question and first option are the same String objects as panel A's, so no separate
     * lookup or translation exists for them.
     */
    String LB_PanelB_0                      = LB_PanelA_0;
    String LB_PanelB_1                      = LB_PanelA_1;
    /**
     * The checkbox for showing drive paths pairs with the progress text below, which ends with
     * three dots.
     */
    String LB_PanelC_chk            = ResourceTranslator.translateDefaultBundle("JnBdevLBz007","Show drive paths");
    String LBe_PanelC_1             = ResourceTranslator.translateDefaultBundle("JnBdevLBz008","Retrieving drive paths...");

    /**
     * This is a long explanation ending in an example drive name. The question texts that follow
     * are short and have no placeholder.
     */
    String LB_PanelD_0                      = ResourceTranslator.translateDefaultBundle("JnBdevLBz009","The drive name is used to uniquely identify drives. The name of the shared drive must be unique per drive and the same on every host which shares the drive; if not, data may be lost as well as other serious consequences could occur.\n\nWe recommend names which are descriptive.  For example: 9710_DLT_Drive2");
    String LB_PanelD_1                      = ResourceTranslator.translateDefaultBundle("JnBdevLBz010","What unique name do you want to give the drive?");
    String LB_PanelD_2                      = ResourceTranslator.translateDefaultBundle("JnBdevLBz011","What is the drive type?");
    /**
     * The value ends with a colon and a space, so text placed right after it, such as a host name,
     * is separated by that space.
     */
    String LB_PanelD_3              = ResourceTranslator.translateDefaultBundle("JnBdevLBz012","The drive is in a robotic library configured on host: ");
    String LB_PanelF_1                      = ResourceTranslator.translateDefaultBundle("JnBdevLBz013","What is the drive number in the robot?");
    /**
     * The closing panel has two questions, each followed by a checkbox text. LB_PanelEnd_chk1
     * answers the analysis question and LB_PanelEnd_chk2 the daemon restart question.
     */
    String LB_PanelEnd_1            = ResourceTranslator.translateDefaultBundle("JnBdevLBz014","That is all the information needed to configure the shared drive.\n\nThere may be configuration conflicts between some of the hosts sharing the drive.  After committing the changes, do you want to perform an analysis of the configuration?  A configuration analysis will take some time, but it is a good idea to correct any problems right away so that you do not lose data.");
    String LB_PanelEnd_chk1         = ResourceTranslator.translateDefaultBundle("JnBdevLBz015","Yes, after saving the changes, display all conflicts.");
    String LB_PanelEnd_2            = ResourceTranslator.translateDefaultBundle("JnBdevLBz016","The Media Manager device daemon should be restarted on all the device hosts which will have their device configuration updated.  Would you like the wizard to handle restarting daemons where necessary?");
    String LB_PanelEnd_chk2         = ResourceTranslator.translateDefaultBundle("JnBdevLBz017","Yes, after saving the changes, restart the Media Manager device daemon on all the device hosts which had configuration updates.");

    String LB_Authentication = ResourceTranslator.translateDefaultBundle("JnBdevLBz018","Authentication");

    /* Add Labels To Device Management*/
    String ST_disk = ResourceTranslator.translateDefaultBundle("JnBdevST0000","disk");
    /**
     * The disk and robot words are lower case and used inside longer texts. ST_Interrupted is
     * capitalized like a status.
     */
    String ST_robot = ResourceTranslator.translateDefaultBundle("JnBdevST0001", "robot");
    String ST_Interrupted = ResourceTranslator.translateDefaultBundle("JnBdevST0002", "Interrupted");

    String ST_Update_completed = ResourceTranslator.translateDefaultBundle("JnBdevST0003","Update completed.");
    String ST_Fit_to_Window = ResourceTranslator.translateDefaultBundle("JnBdevST0004","Fit topology to window on startup.");
    String ST_Show_Hilite_Only = ResourceTranslator.translateDefaultBundle("JnBdevST0005","Show connections only for the selected objects.");
    String ST_Host_version_does_not_support_these_options = ResourceTranslator.translateDefaultBundle("JnBdevST0006","Host version does not support these options.");
    String ST_none = ResourceTranslator.translateDefaultBundle("JnBdevST0007","<none>");

    /**
     * The delete explanations are paired with confirmation questions declared a few lines below.
     * Drives and server groups each have their own explanation and question.
     */
    String ST_Deleting_following_drives = ResourceTranslator.translateDefaultBundle("JnBdevST0008", "The selected drives will be deleted from the CyviRa configuration. All paths associated with these drives will be deleted.");
    String ST_Deleting_following_server_groups = ResourceTranslator.translateDefaultBundle("JnBdevSTsgrp", "The selected server groups will be deleted from the CyviRa configuration.");
	
    String ST_Show_All_Connections = ResourceTranslator.translateDefaultBundle("JnBdevST0009","Show all connections.");

    String ST_Are_you_sure_to_delete_following_drives = ResourceTranslator.translateDefaultBundle("JnBdevST0010","Are you sure you want to delete the following drives?");
    String ST_Are_you_sure_to_delete_following_server_groups = ResourceTranslator.translateDefaultBundle("JnBdevSTserG","Are you sure you want to delete the following server groups?");

    /**
     * There is a confirmation question for drive paths but no matching explanation text like the
     * ones for drives and server groups.
     */
    String ST_Are_you_sure_to_delete_following_drive_paths = ResourceTranslator.translateDefaultBundle("JnBdevST0011","Are you sure you want to delete the following drive paths?");

    String ST_shared = ResourceTranslator.translateDefaultBundle("JnBdevST0012","<shared>");
    String ST_Disabled = ResourceTranslator.translateDefaultBundle("JnBdevST0015","Disabled");
    /**
     * Both NDMP credential warnings end in a question about keeping individual credentials. They
     * differ only in global versus filer level.
     */
    String ST_Changing_NDMP_to_Global_Level_Warning = ResourceTranslator.translateDefaultBundle("JnBdevST0016","You are changing this NDMP host to use global-level credentials, and have individual media server credentials configured. Would you like to keep the individual credentials you have configured? If they are kept, they will override the global_level credentials on those media servers.");

    String ST_Changing_NDMP_to_Filer_Level_Warning = ResourceTranslator.translateDefaultBundle("JnBdevST0017","You are changing this NDMP host to use filer-level credentials, and have individual media server credentials configured. Would you like to keep the individual credentials you have configured? If they are kept, they will override the filer_level credentials on those media servers.");
    String ST_Topology_Connections = ResourceTranslator.translateDefaultBundle("JnBdevST0018","Topology Connections");

    /**
     * This question contains a line break with "\n". ST_NDMP_Credentials_not_Exist ends in a
     * question, while ST_NDMP_Credentials_not_Valid two lines further states the same failure
     * without asking.
     */
    String ST_Media_Server_Already_Has_Credential = ResourceTranslator.translateDefaultBundle("JnBdevST0019","The media server already has credentials configured that do not match those entered.\nWould you like to overwrite the existing credentials?");
    String ST_NDMP_Credentials_not_Exist = ResourceTranslator.translateDefaultBundle("JnBdevST0020","Validation of the credentials failed. Either the media servers could not be reached or the credentials are invalid. Valid credentials are required for backups to succeed. Would you like to continue and save these credentials?");

    String ST_No_Global_NDMP_Credentials_configured = ResourceTranslator.translateDefaultBundle("JnBdevST0021","No global NDMP credentials are configured. An NDMP host cannot be added with global credentials until the credentials are configured in Host Properties");
    String ST_NDMP_Credentials_not_Valid = ResourceTranslator.translateDefaultBundle("JnBdevST0022","Validation of the credentials failed. Either the media servers could not be reached or the credentials are invalid. Valid credentials are required for backups to succeed.");
    String ST_CyviRa_was_unable_to_Validate_Globale_Credential = ResourceTranslator.translateDefaultBundle("JnBdevST0023","CyviRa was unable to validate that the global credentials set will work with this NDMP host.  Check that they are valid on this NDMP host and try again.");
    /**
     * No placeholder, even though it mentions back-level media servers.
     * FMT_Credentials_could_not_be_saved further down names the server in {0}.
     */
    String ST_Back_Level_Credential_Check = ResourceTranslator.translateDefaultBundle("JnBdevSTBlCc","Validation of the Credentials will occur when completing the addition or changes of a NDMP host on backlevel Media Server.");

    //Fibre Transport string
    String ST_Rescan_SAN_Client = ResourceTranslator.translateDefaultBundle("JnBdevST0024", "Rescan SAN Client FT Devices");
    /**
     * The delete, add and change SAN client texts follow ST_Rescan_SAN_Client, which repeats the
     * tooltip TT_Rescan_SAN_Client under another key.
     */
    String ST_Delete_SAN_Client = ResourceTranslator.translateDefaultBundle("JnBdevST0025", "Delete SAN Client");
    String ST_Add_SAN_Client = ResourceTranslator.translateDefaultBundle("JnBdevST0026", "Add SAN Client");
    String ST_Change_SAN_Client_Pref = ResourceTranslator.translateDefaultBundle("JnBdevST0027", "Change SAN Client Usage Preferences");

	/**
	 * The robot delete warning ends with "\n", so anything shown after it starts on a new line.
	 */
	String ST_Delete_robot_confirm_message = ResourceTranslator.translateDefaultBundle("JnBdevSTDeRo","Warning! Any drives configured in this robot will be moved to standalone.  Review the impact of deleting this robot on backups/restores, storage units, and vault policies that use the robot.  The volume database may also contain assigned volumes for this robot.\n");


    /**
     * This question also ends with "\n". It warns that the topology overview can take a long time
     * before the user confirms.
     */
    String ST_Create_Topology_View  = ResourceTranslator.translateDefaultBundle("JnBdevSTCrTo","Creating the Topology overview can take a long time for large configurations. Are you sure you want to continue?\n");

    String LB_TreePage_0                = ResourceTranslator.translateDefaultBundle("JnBdevLBdz01","Drag and Drop Configuration");
    String LB_TreePage_1                = ResourceTranslator.translateDefaultBundle("JnBdevLBdz02","Verify that the drive configuration is correct.");
    /**
     * ''Standalone Drives'' uses doubled apostrophes without any placeholder. Through
     * MessageFormat it shows single quotes; shown directly, the doubled marks remain.
     */
    String LB_TreePage_2                = ResourceTranslator.translateDefaultBundle("JnBdevLBdz03","If you need to make any changes, simply drag a drive to its proper location.  Drives in robotic libraries should appear under their robotic library.  Drives not in libraries should appear under ''Standalone Drives''.  Make sure drives are ordered according to how the drives are ordered in the robot.");
    String LB_TreePage_3                = ResourceTranslator.translateDefaultBundle("JnBdevLBdz04","Devices can be enabled and disabled by clicking the adjacent checkbox.  CyviRa will not make use of a disabled device.");
    String LB_PanelD3B_0                = ResourceTranslator.translateDefaultBundle("JnBdevLBdz05","Updating Device Configuration");

    String LB_PanelD8_0                 = ResourceTranslator.translateDefaultBundle("JnBdevLBdz06","Configure Disk Storage Unit");
    String LB_PanelD8_Checkbox          = ResourceTranslator.translateDefaultBundle("JnBdevLBdz07","Create a disk storage unit with the specified path.");
    /**
     * Takes the host in {0}. LB_PanelD8_1_DC below is the same sentence without a host, for the
     * case where none is named.
     */
    String FMT_PanelD8_1_BS             = ResourceTranslator.translateDefaultBundle("JnBdevFMdz07","No removable media devices were found on {0}.  You can perform backups to the hard disk by defining a disk storage unit.");
    String LB_PanelD8_2                 = ResourceTranslator.translateDefaultBundle("JnBdevLBdz08","WARNING: The destination disk must have enough space to hold all data you plan to back up with CyviRa.  Verify that the path you specify has enough space before creating the storage unit.");
    String LB_PanelD2_0                 = ResourceTranslator.translateDefaultBundle("JnBdevLBdz09","Review the devices CyviRa has found.");

    String LB_PanelD8_0b                        = ResourceTranslator.translateDefaultBundle("JnBdevLBdz10","You can store your data on disk by defining a disk storage unit.");
    String LB_PanelD8_3                 = ResourceTranslator.translateDefaultBundle("JnBdevLBdz11","Storage unit path:");

    String LB_DevIntroPage_2        = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz12","Before starting, physically attach your storage devices to the server and perform all configuration steps specified by the device or operating system vendors.");
    String LB_Dev_Wiz_Config_In_Progress    = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz14","Another device configuration is already in progress. Do you want to continue with the current device configuration?");

    String LB_BS_DevIntroPage_0 = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz15","Welcome to the Device Configuration Wizard.");
    String LB_Yes_see_properties = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz16","Yes, see properties");

    /**
     * The finish page text puts a blank line before its second sentence. LB_DevFinishPage_1 gives
     * the exit instruction separately.
     */
    String LB_DevFinishPage_0   = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz17","You have successfully completed the CyviRa Device Configuration Wizard.\n\nYou may view or change current configuration settings within Device Management or Storage Unit Management.");
    String LB_DevFinishPage_1   = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz18","To exit the wizard, click Finish.");
    String LB_DevHostsPage_0        = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz19","Specify the hosts on which to auto-discover/configure devices.");
    /**
     * The long host page text has a blank line between its two paragraphs. The second paragraph
     * requires that all hosts sharing a device be scanned.
     */
    String LB_DevHostsPage_1        = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz20","If you are running this wizard for the first time, please specify all hosts with attached devices.\n\nOnly hosts that are checked will be scanned.  So, if updating after device changes, only the affected hosts need to be scanned.  However, all hosts sharing a device must be scanned.");

    String LB_DevHostsPage_2        = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz21","To start device detection, click Next.");
    /**
     * Another alias of an inherited constant, so this intro page line holds the same value as
     * LB_To_begin_click_Next.
     */
    String LB_DC_DevIntroPage_3 = LocalizedConstants.LB_To_begin_click_Next ;

    String LB_Scanning_Hosts                = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz22","Scanning Hosts");
    String LB_DevIntroPage_1                = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz23","This wizard configures storage devices for use with CyviRa. This wizard uses device serialization to configure robotic libraries and drives.");

    String LB_Dev_ProgressPage_1    = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz24","Please wait while CyviRa updates the device configuration.");

    /**
     * Robot {0} and drive {0} progress messages each take one name, and each ends with a period.
     */
    String FMT_Saving_change_to_Robot       = ResourceTranslator.translateDefaultBundle ("JnBdevFMdz25","Saving changes to robot {0}.");

    String FMT_Saving_change_to_drive= ResourceTranslator.translateDefaultBundle ("JnBdevFMdz26","Saving changes to drive {0}.");
    /**
     * {0} is inserted mid-sentence, right before a period, so whatever list or phrase it holds is
     * read as part of "the following shared drives are configured".
     */
    String FMT_MHDrive_PropSheet            = ResourceTranslator.translateDefaultBundle ("JnBdevFMdz27","Of the hosts you specified to scan for devices, the following shared drives are configured {0}.  There could be other hosts sharing the drive, however these would have been detected only if the wizard had been instructed to auto-discover devices on those hosts.");

    String FMT_Unable_Validate      = ResourceTranslator.translateDefaultBundle ("JnBdevFMdz28","CyviRa is unable to validate device paths on the backlevel server {0}.\n\nWould you like to continue without this validation?");
    String LB_PanelD8_1_DC  = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz29","No removable media devices were found.  You can perform backups to the hard disk by defining a disk storage unit.");
    /**
     * {1}, the device host, appears twice, and robot''s becomes robot's when formatted. With
     * "robot1" and "hostB", it asks to include hostB in the hosts to scan.
     */
    String FMT_robot_scan_info_is_remote= ResourceTranslator.translateDefaultBundle ("JnBdevFMdz30","Robot {0} is controlled remotely by device host {1}.  You will need to include {1} in the list of hosts to scan in order to view the robot''s properties.");
    String LB_StunitPage_0                  = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz31","Configure Storage Units");

    String LB_StunitPage_1                  = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz32","You can make the devices available to CyviRa by configuring storage units.");
    /**
     * {0} is the master server. A blank line splits the storage unit explanation from the
     * instruction to check devices.
     */
    String FMT_StunitPage_2                 = ResourceTranslator.translateDefaultBundle ("JnBdevFMdz33","A storage unit is a logical grouping of one or more storage devices attached to a server.  In order for CyviRa to write to the devices attached to a server, a storage unit must be configured for these devices.\n\nCheck devices that you want configured as storage units on CyviRa master server {0}.");
    String LB_Determining_stunit_reqs       = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz34","Determining storage unit requirements.");

    String LB_DevDC_ScanPage_0              = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz35","Wait while devices are auto-discovered.");
    String LB_DevDC_ScanPage_1b             = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz36","Hosts you specified on the previous page are now being scanned for devices.\n\nNote that device scanning can take a very long time depending on your device configuration.");
    /**
     * FMT_ constant with one argument, the host in {0}, even though its key follows the LB pattern
     * of its neighbours. The DC and BS completion texts on either side take no argument.
     */
    String FMT_DevBS_ScanPage_1b= ResourceTranslator.translateDefaultBundle ("JnBdevLBdz37","The device configuration wizard is now scanning for devices on host {0}.");
    String LB_DevDC_ScanPage_1c             = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz38","Auto-detection has completed for all hosts checked.");
    String LB_DevBS_ScanPage_1c             = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz39","Auto-detection has completed.");
    String LB_ScanPage_2                    = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz40","To view detected devices, click Next.");
    String LB_ReviewPage_1                  = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz41","If you have a backup device that does not appear in this list, cancel this wizard and verify that the device is physically attached, and that all installation steps specified by the device vendor and operating system vendor have been performed.");
    String LB_ReviewPage_2                  = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz42","If this is a complete list of devices, click Next.");

    /**
     * The conflict page texts come as a title, a subtitle, a statement of the conflict and an
     * instruction recommending a master server. None takes an argument.
     */
    String LB_GDBHostPage_0          = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz43","Conflict Detected");

    String LB_GDBHostPage_0b                = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz44","Select which host will store global device information.");

    String LB_GDBHostPage_1         = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz45","The hosts you selected do not agree on which host stores global device information.");

    String LB_GDBHostPage_2         = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz46","You need to specify which host will store global device configuration information.  We suggest you select a master server.  You may find it convenient to choose the host where you also want your volume database to reside.");

    String LB_DevBS_ScanPage_Preparing      = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz47","Preparing for device scan.");

    String LB_ChooseNameConv_1      =   ResourceTranslator.translateDefaultBundle ("JnBdevLBdz48","Please choose whether you would like to use the default naming convention for your drives, or if you would like to dynamically generate your drive names.");
    String LB_ChooseNameConv_2          =   ResourceTranslator.translateDefaultBundle ("JnBdevLBdz50","You will be able to change the drive names to a user-specified value later in the wizard.");

    /**
     * If the extended interface also declares LB_Yes or LB_No, these declarations hide those for
     * any code that resolves the name through this interface.
     */
    String LB_Yes				=ResourceTranslator.translateDefaultBundle("JnBdsDGARyes","Yes");
    String LB_No				=ResourceTranslator.translateDefaultBundle("JnBdsDGARpNo","No");

    /**
     * The drag-drop warning pieces number their arguments differently. In 1a and 1c, {0} is the
     * drive and {1} and {2} the robot number and type. In 1b, {0} is the robot and {1} the slot.
     * One argument array cannot serve all of them, so each piece takes its own arguments.
     */
    String FMT_DragDropWarn_1a              = ResourceTranslator.translateDefaultBundle ("JnBdevFMdz48","Warning.  Are you sure drive {0} belongs in Robot {1} - {2}?\n\n");
    /**
     * With robot 2 and slot 4 this reads "Robot 2 is fully-serialized... Slot 4 in the robot is
     * empty". The drive''s becomes drive's, and the text ends with a blank line like 1a.
     */
    String FMT_DragDropWarn_1b              = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz49","Robot {0} is fully-serialized, which means that the robot is able to provide the location and serial numbers of the drives located within the robot.  Slot {1} in the robot is empty either because the drive that resides at that address is not attached to any host, or is attached to a host you did not scan, or is attached to a host you did scan but the drive''s serial number is not available.  The latter case, while unusual, would be one reason why the drive could not automatically be matched to the robot at the proper location.\n\n");
    String FMT_DragDropWarn_1b_no_drive_slots= ResourceTranslator.translateDefaultBundle ("JnBdevFMdz50","Robot {0} is fully-serialized, which means that the robot is able to provide the serial numbers of the drives located within the robot.  The drive element is empty either because the drive is not attached to any host, or is attached to a host you did not scan, or is attached to a host you did scan but the drive''s serial number is not available.  The latter case, while unusual, would be one reason why the drive could not automatically be matched to the robot.\n\n");
    /**
     * {3} is the slot. With drive "drive1", robot 2, type "typeA" and slot 4, it reads "...Robot 2
     * - typeA and you are confident that drive drive1 belongs at slot 4". The no_drive_slots
     * variant drops {3}.
     */
    String FMT_DragDropWarn_1c              = ResourceTranslator.translateDefaultBundle ("JnBdevFMdz51","If you are sure that your scan covered all the hosts with drives that may reside in Robot {1} - {2} and you are confident that drive {0} belongs at slot {3}, then select Continue and the wizard will proceed with that configuration.  If you are unsure, then cancel the dialog and read the online help for more information.\n\nDo you want to continue?");
    String FMT_DragDropWarn_1c_no_drive_slots= ResourceTranslator.translateDefaultBundle ("JnBdevFMdz52","If you are sure that your scan covered all the hosts with drives that may reside in Robot {1} - {2} and you are confident that drive {0} belongs in the robot, then select Continue and the wizard will proceed with that configuration.  If you are unsure, then cancel the dialog and read the online help for more information.\n\nDo you want to continue?");
    /**
     * {0} is the drive, {1} and {2} the robot number and type. LB_DragDropWarn_3b, with no
     * argument, gives the reason.
     */
    String FMT_DragDropWarn_3a              = ResourceTranslator.translateDefaultBundle ("JnBdevFMdz53","Drive {0} does not belong in Robot {1} - {2}.\n\n");
    String LB_DragDropWarn_3b               = ResourceTranslator.translateDefaultBundle ("JnBdevFMdz54","Both the robot and the drive are serialized, which means that the robot can provide the location and serial numbers of the drives located within the robot, and the drive can provide its serial number.  With this knowledge auto-discovery is able to accurately match the drives to the right robotic library at the correct location. \n\nThe drive's serial number is not in the robot's list and therefore does not belong at the position you have indicated.");
    String LB_TreePage_footer               = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz55","To commit the device configuration changes, click Next.");
    /**
     * The robot number must be a Number. With 3 and "typeA" it gives "Robot 3 - typeA"; with 1500,
     * grouping gives "Robot 1,500 - typeA".
     */
    String FMT_Robot_number_and_type        = ResourceTranslator.translateDefaultBundle ("JnBdevFMdz55","Robot {0,number} - {1}");
    /**
     * ''{0}'' puts single quotes around the host. With "hostA" it reads "could not be committed on
     * 'hostA'."
     */
    String FMT_Commit_Failed_On_Host        = ResourceTranslator.translateDefaultBundle ("JnBdevFMdzFh","The device configuration changes could not be committed on ''{0}''.");
    /**
     * {0}, the drive address, appears twice. LB_robot_has_remote_drive below has the same
     * explanation without an address.
     */
    String FMT_slot_has_remote_drive        = ResourceTranslator.translateDefaultBundle ("JnBdevFMdz56","Drive address {0} is already occupied by a drive.\n\nAuto-discovery of the robot indicates that there is a drive at drive address {0} in the robot.  The configuration details are not available because the drive is not configured on a host that is being scanned.  In order to see the drive''s properties you must scan the host to which the drive is attached.");
    String LB_robot_has_remote_drive        = ResourceTranslator.translateDefaultBundle ("JnBdevLBdz56","Auto-discovery of the robot indicates that the drive exists.  The configuration details are not available because the drive is not configured on a host that is being scanned.  In order to see the drive's properties you must scan the host to which the drive is attached.");

    /**
     * Both sync texts take the source host in {0} and the database host in {1}. The second ends
     * with a period and no error text, unlike FMT_Unable_retrieve_devhost_list, which embeds it.
     */
    String ERRORMSG_DEV_SYNC_FAILED1= ResourceTranslator.translateDefaultBundle("JnBdevERR000","Unable to add the existing devices on {0} to the Enterprise Media Manager Database on {1} because of a device conflict such as duplicate robot numbers or duplicate drive names.");
    String ERRORMSG_DEV_SYNC_FAILED2 = ResourceTranslator.translateDefaultBundle("JnBdevERR001","Unable to add {0}''s devices to the Enterprise Media Manager Database on {1} due to the following error.");

    String ERRORMSG_CANT_GET_RELEASE_NUMBER            = ResourceTranslator.translateDefaultBundle("JnBdevERR002", "Unable to determine the CyviRa release version number for server {0}.\n\n{1}");
    /**
     * {0} is the host and appears twice; {1} is its version and {2} the application version. Host
     * hostA gives "The version of CyviRa on host hostA (...)" and "Upgrade hostA...".
     */
    String ERRORMSG_GDBHOST_NOT_COMPATIBLE             = ResourceTranslator.translateDefaultBundle("JnBdevERR003", "The version of CyviRa on host {0} ({1}) is not compatible with this application version ({2}) and therefore cannot be used as the Enterprise Media Manager Server.  Upgrade {0} to the latest version of CyviRa.");
    /**
     * This one has the same argument layout as the text above, except that {2} here is the version
     * on the server rather than the application version.
     */
    String ERRORMSG_DEVHOST_NOT_COMPATIBLE             = ResourceTranslator.translateDefaultBundle("JnBdevERR004", "The version of CyviRa on host {0} ({1}) is not compatible with the version of CyviRa on the Enterprise Media Manager Server ({2}).  Upgrade {0} to the latest version of CyviRa.");

    String LB_Restoring_gdb_hosts                    = ResourceTranslator.translateDefaultBundle("JnBdevLBdz57", "The original Enterprise Media Manager Servers will now be restored.");
    /**
     * LB_Restoring_gdb_hosts and LB_Synchronizing_GDB are fixed progress sentences with no
     * placeholder.
     */
    String LB_Synchronizing_GDB                      = ResourceTranslator.translateDefaultBundle("JnBdevLBdz58", "Synchronizing Enterprise Media Manager Database.");


    String ERRORMSG_CANT_PARSE_DATA              = ResourceTranslator.translateDefaultBundle("JnBdevERR005", "Unable to parse the data returned from the server.");
    String INFOMSG_NO_DEVICES_DETECTED = ResourceTranslator.translateDefaultBundle("JnBdevINF000", "CyviRa could not detect any removable media devices to use for backups.");

    /**
     * {0} is the storage unit and {1} extra detail after a blank line. In the two
     * partial-configuration messages, {0} is the device or drive and {1} the host; the second uses
     * {1} twice.
     */
    String ERRORMSG_DUPLICATE_SU_PATH = ResourceTranslator.translateDefaultBundle("JnBdevERR006", "Unable to create the storage unit, {0}, because a storage unit with the specified path already exists.\n\n{1}");
    String ERRORMSG_PARTIALLY_CONFIGURED_DEVICE = ResourceTranslator.translateDefaultBundle("JnBdevERR007", "The device {0} on host {1} cannot be changed because it is not fully configured. To complete the configuration of {0} click on Media and Device Management and use the Configure Storage Devices Wizard.");
    String ERRORMSG_PARTIAL_CONFIG_SHARED_DRIVE = ResourceTranslator.translateDefaultBundle("JnBdevERR008", "The drive {0} cannot be changed because it is not fully configured on host {1}.\n\nTo fully configure this drive on host {1}, the drive must first be deleted on that host.  Delete the drive by selecting it on the Drives tab and choosing Delete from the Edit menu.  The drive can then be configured by selecting Configure Shared Drive... in the Actions menu.");

    /**
     * {0} is the host and {1} the error, in the same layout as
     * ERRORMSG_CANT_GET_RELEASE_NUMBER_GDBHOST below. The timeout message has only {0}, the error.
     */
    String FMT_Unable_retrieve_devhost_list_fromGDBHost = ResourceTranslator.translateDefaultBundle("JnBdevFMdz57", "Unable to retrieve the list of device hosts from the Enterprise Media Manager Database on {0} due to the following error.\n\n{1}");
    String ERRORMSG_CANT_GET_RELEASE_NUMBER_GDBHOST    = ResourceTranslator.translateDefaultBundle("JnBdevERR009", "Unable to determine the CyviRa release version number for Enterprise Media Manager Server {0}.\n\n{1}");
    String FMT_Timeout_during_device_scan  = ResourceTranslator.translateDefaultBundle("JnBdevFMdz58", "Unable to retrieve device information due to the following error.\n\n{0}");

    /**
     * Each message takes the device host or the back-level server in {0}.
     */
    String FMT_Device_host_not_licensed_for_NDMP = ResourceTranslator.translateDefaultBundle("JnBdevFMdz59", "Device host {0} is not licensed for configuring NDMP devices.");
    String FMT_Credentials_could_not_be_saved  = ResourceTranslator.translateDefaultBundle("JnBdevFMCrNs", "Could not save credentials on back-level server {0}");

    /**
     * These three use the FMT_ prefix but have no placeholder, so they can be shown without
     * formatting.
     */
    String FMT_New_Server_Group            = ResourceTranslator.translateDefaultBundle("JnBdevFMnewS", "New Server Group");

    String FMT_Change_Server_Group         = ResourceTranslator.translateDefaultBundle("JnBdevFMcnhS", "Change Server Group");

    String FMT_Server_Group_Details        = ResourceTranslator.translateDefaultBundle("JnBdevFMsgde", "Server Group Details");

    /*  Transfer Drive Messages*/
    String TD_States1 = ResourceTranslator.translateDefaultBundle("JnBdevTDST01","Seeding On");
    /**
     * Seven transfer drive state labels numbered 1 to 7 in their field names and keys. Nothing
     * here ties a numeric state to a field, so any code that picks one by number must map it to
     * the right constant.
     */
    String TD_States2 = ResourceTranslator.translateDefaultBundle("JnBdevTDST02","Seeding Intransit");
    String TD_States3 = ResourceTranslator.translateDefaultBundle("JnBdevTDST03","Seeding Complete");
    String TD_States4 = ResourceTranslator.translateDefaultBundle("JnBdevTDST04","Seeding Cancel");
    String TD_States5 = ResourceTranslator.translateDefaultBundle("JnBdevTDST05","Recovery On");
    String TD_States6 = ResourceTranslator.translateDefaultBundle("JnBdevTDST06","Recovery Begin");
    String TD_States7 = ResourceTranslator.translateDefaultBundle("JnBdevTDST07","Recovery Complete");
    String TransferDrives = ResourceTranslator.translateDefaultBundle("JnBdevTDST08","Transfer Drives");
    String TDModeON = ResourceTranslator.translateDefaultBundle("JnBdevTDST09","Transfer Drive Mode On ]");
    String TDModeOFF = ResourceTranslator.translateDefaultBundle("JnBdevTDST10","Transfer Drive Mode Off ]");
    String TDMsg = ResourceTranslator.translateDefaultBundle("JnBdevTDST11","Please select one volume only for deletion or updation.");

	/**
	 * The deletion and change texts are identical except for the last verb, deleting or modifying.
	 * Neither takes an argument.
	 */
	String ERRORMSG_CONFIRM_HA_SERVER_GROUP_DELETION  = ResourceTranslator.translateDefaultBundle("JnBdevER0045", "HA Appliance group is auto generated by CyviRa Appliance configuration. This group is not editable. CyviRa appliance controls deleting this server group.");
	String ERRORMSG_CONFIRM_HA_SERVER_GROUP_CHANGE    = ResourceTranslator.translateDefaultBundle("JnBdevER0046", "HA Appliance group is auto generated by CyviRa Appliance configuration. This group is not editable. CyviRa appliance controls modifying this server group.");

        String ERRORMSG_NO_TAPES_FOUND = ResourceTranslator.translateDefaultBundle("JnBdevER0047", "No tape devices were found on this device host.");	
	/**
	 * This is the only one of the three surrounding device texts that takes an argument, the host
	 * in {0]. With "hostA" it reads "Failed to scan devices on host hostA."
	 */
	String ERRORMSG_DEVSCAN = ResourceTranslator.translateDefaultBundle("JnBdevER0048", "Failed to scan devices on host {0}.");

        /**
         * The optical counterpart of ERRORMSG_NO_TAPES_FOUND. Neither names the host, unlike
         * ERRORMSG_DEVSCAN just above.
         */
        String ERRORMSG_NO_OPTICAL_FOUND = ResourceTranslator.translateDefaultBundle("JnBdevER0049", "No optical devices were found on this device host.");
}
