/*
 * Supplies the device monitor's user-visible text and icon locations as interface constants, so
 * classes such as PendingAction implement this interface and use the names unqualified. Each text
 * field passes a resource key and an English default to ResourceTranslator.translateDefaultBundle.
 * The GF fields get their image paths the same way, so a bundle can replace either text or image
 * paths. The URL fields then pass those paths to SharedUtil.getURL. Every value is computed once,
 * when the interface is initialized, in declaration order, which is why a field may only build on
 * fields declared above it.
 */
package vrts.nbu.admin.dmtr2;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 *  Constants in this interface fit into the following classification scheme:
 *  <br> Initials    Category	
 *  <br> ---------   --------	
 *  <br>	TT       Tool Tips	
 *  <br>	GF       GIF filenames
 *  <br>	URL      URL pointers to .GIF images
 *  <br>	MN       Menus	
 *  <br>	LB       Labels	
 *  <br>	FMT      MessageFormat
 *  <br>	DG       Dialog Titles
 */
public interface LocalizedConstants extends vrts.nbu.admin.common.LocalizedConstants {
    
    /**
     * Fields in an interface are public static final whether they say so or not, so the mix of
     * "final", "public static final" and "public final static" in this file changes nothing.
     * PendingAction uses this value as the title of the error message it shows when its server
     * call for a pending action throws a PortalException.
     */
    final String DG_Device_Monitor_CyviRa = ResourceTranslator.translateDefaultBundle("JnBdmtDG0000",  "Device Monitor - CyviRa");

    /**
     * PendingAction sets this as the title only when it creates a new PendingActionDialog; when it
     * reuses a hidden dialog it replaces just the message, so the title set at creation stays.
     */
    final String DG_Display_Pending_Action = ResourceTranslator.translateDefaultBundle("JnBdmtDG0001",  "Display Pending Action");

    /** Shared drives status dialog title */
    public static final String DG_View_DA_Summary = ResourceTranslator.translateDefaultBundle("JnBdmtDG0002",  "Status of Shared Drives");

    /** Change device host dialog title */
    public static final String DG_Change_Device_Host = ResourceTranslator.translateDefaultBundle("JnBdmtDG0003",  "Change Device Host");

    /** Shared drive status dialog title */
    final String DG_Shared_Drive_Status = ResourceTranslator.translateDefaultBundle("JnBdmtDG0004",  "Shared Drive Status");

    /** Options dialog title */
    final String DG_Options = ResourceTranslator.translateDefaultBundle("JnBdmtDG0005",  "Device Monitor Options");

    /**
     * The {0} placeholder must be filled with a value by a formatting step before display, or the
     * braces show up literally in the title; a translated text has to keep the placeholder.
     */
    final String DG_Change_Drive_Comment = ResourceTranslator.translateDefaultBundle("JnBdmtDG0008", "Change Comment - Drive {0}");
    
    //////////////////////////////////////////////////////////////////////
    //	MN Menus
    //////////////////////////////////////////////////////////////////////
    /** Title for the Drives menu */
    final String MN_Drives = ResourceTranslator.translateDefaultBundle("JnBdmtMN0001",  "Drives|D");

    /** Title for the Request menu */
    final String MN_Requests = ResourceTranslator.translateDefaultBundle("JnBdmtMN0002",  "Requests|R");

    /**
     * In each menu text here the part after the bar is one letter that also occurs in the label
     * before it, for example R in "Reset Drive|R"; keep that pairing when editing or translating a
     * label.
     */
    final String MN_Reset_Drive = ResourceTranslator.translateDefaultBundle("JnBdmtMN0003",  "Reset Drive|R");

    /**
     * The same label appears again in MN_Up_Drive_P with P after the bar; the two have separate
     * keys, so changing one text leaves the other as it is.
     */
    final String MN_Up_Drive = ResourceTranslator.translateDefaultBundle("JnBdmtMN0004",  "Up Drive|U");

    /**
     * The disk pool entries use keys ending in "updg" and "dwdg" instead of a number; the same
     * endings recur in the TT and GF disk pool fields, so the matching menu, tooltip and icon
     * entries can be found together in a bundle.
     */
    final String MN_Up_Disk_Group = ResourceTranslator.translateDefaultBundle("JnBdmtMNupdg",  "Up Disk Pool|U");

    /**
     * The field name says Disk_Group while the text reads "Disk Pool"; look entries up by key or
     * field name, not by the shown text.
     */
    final String MN_Down_Disk_Group = ResourceTranslator.translateDefaultBundle("JnBdmtMNdwdg",  "Down Disk Pool|D");

    /**
     * Same label as MN_Up_Drive_Operator_Control_T but with O after the bar instead of T.
     */
    final String MN_Up_Drive_Operator_Control = ResourceTranslator.translateDefaultBundle("JnBdmtMN0005",  "Up Drive, Operator Control|O");

    /**
     * Paired with TT_DOWN_DRIVE and GF_DOWN_DRIVE, which share its key number pattern only
     * loosely, so match entries by field name.
     */
    final String MN_Down_Drive = ResourceTranslator.translateDefaultBundle("JnBdmtMN0006",  "Down Drive|D");

    /**
     * Paired with TT_ASSIGN_REQUEST and the GF_ASSIGN_REQUEST icon for the same action.
     */
    final String MN_Assign_Request = ResourceTranslator.translateDefaultBundle("JnBdmtMN0007",  "Assign Request|A");

    /**
     * The letter N is taken from "Deny", since D is already used after the bar by other texts in
     * this file such as "Down Drive|D".
     */
    final String MN_Deny_Request = ResourceTranslator.translateDefaultBundle("JnBdmtMN0008",  "Deny Request|N");

    /**
     * The letter Q comes from "Request", inside the label rather than at a word start.
     */
    final String MN_Resubmit_Request = ResourceTranslator.translateDefaultBundle("JnBdmtMN0009",  "Resubmit Request|Q");

    final String MN_Up_Each_Drive_Instance = ResourceTranslator.translateDefaultBundle("JnBdmtMN0010",  "Up the Drive on Every Host|I");

    final String MN_Down_Each_Drive_Instance = ResourceTranslator.translateDefaultBundle("JnBdmtMN0011",  "Down the Drive on Every Host|W");

    /**
     * Menu text for the same action whose dialog title is DG_Display_Pending_Action; the title
     * carries no "|P" part.
     */
    final String MN_Display_Pending_Action = ResourceTranslator.translateDefaultBundle("JnBdmtMN0012",  "Display Pending Action|P");

    /** Drive Detail Action */
    final String MN_Drive_Details = ResourceTranslator.translateDefaultBundle("JnBdmtMN0013",  "Drive Details|S");

    /**
     * The "_P" ending of the field name matches the letter after the bar, which is what tells it
     * apart from MN_Up_Drive.
     */
    final String MN_Up_Drive_P = ResourceTranslator.translateDefaultBundle("JnBdmtMN0014",  "Up Drive|P");

    /**
     * The "_T" ending matches the letter after the bar, as in MN_Up_Path_Operator_Control, which
     * also uses T.
     */
    final String MN_Up_Drive_Operator_Control_T = ResourceTranslator.translateDefaultBundle("JnBdmtMN0015",  "Up Drive, Operator Control|T");

    /**
     * The path entries repeat the drive actions (up, reset, down, operator control) with "Path" in
     * place of "Drive".
     */
    final String MN_Up_Path = ResourceTranslator.translateDefaultBundle("JnBdmtMN0016",  "Up Path|P");

    /**
     * Uses R like MN_Reset_Drive.
     */
    final String MN_Reset_Path = ResourceTranslator.translateDefaultBundle("JnBdmtMN0017",  "Reset Path|R");

    /**
     * Uses D like MN_Down_Drive.
     */
    final String MN_Down_Path = ResourceTranslator.translateDefaultBundle("JnBdmtMN0018",  "Down Path|D");

    /**
     * Shares T with MN_Up_Drive_Operator_Control_T.
     */
    final String MN_Up_Path_Operator_Control = ResourceTranslator.translateDefaultBundle("JnBdmtMN0019",  "Up Path, Operator Control|T");

    //////////////////////////////////////////////////////////////////////
    //	MNe Menu Extensions
    //////////////////////////////////////////////////////////////////////
    /** Title for the set cleaning frequency menu item */
    public static final String MNe_Set_Cleaning_Frequency = ResourceTranslator.translateDefaultBundle("JnBdmtM.0001",  "Set Cleaning Frequency...|S");

    /** Title for the Change Drive Comment menu item */
    public static final String MNe_Change_Drive_Comment = ResourceTranslator.translateDefaultBundle("JnBdmtM.0002",  "Change Drive Comment...|C");

    /** Title for the show shared drive menu item */
    public static final String MNe_View_DA_Summary = ResourceTranslator.translateDefaultBundle("JnBdmtM.0004",  "View Status of Shared Drives...|H");

    /** Title for the Analyze Device Configuration menu item */
    public static final String MNe_Analyze_Configuration = ResourceTranslator.translateDefaultBundle("JnBdmtM.0006",  "Analyze Device Configuration...|Z");

    //////////////////////////////////////////////////////////////////////
    //	CH table column headers
    //////////////////////////////////////////////////////////////////////
    final String CH_Current_Comment = ResourceTranslator.translateDefaultBundle("JnBdmtCH0004",  "Current Comment");

    /**
     * Column headers carry no bar-and-letter part, unlike the menu texts above.
     */
    final String CH_Media_Label = ResourceTranslator.translateDefaultBundle("JnBdmtCH0005",  "Media Label");

    /**
     * Shown as "Recorded Media ID"; use the name as it stands and match it with CH_EVSN below by
     * key.
     */
    final String CH_RVSN = ResourceTranslator.translateDefaultBundle("JnBdmtCH0006",  "Recorded Media ID");

    /**
     * Shown as "External Media ID"; key 0007 follows CH_RVSN's 0006.
     */
    final String CH_EVSN = ResourceTranslator.translateDefaultBundle("JnBdmtCH0007",  "External Media ID");

    final String CH_Ready = ResourceTranslator.translateDefaultBundle("JnBdmtCH0008",  "Ready");

    /**
     * The field is named CH_Writable but its text reads "Write Enabled".
     */
    final String CH_Writable = ResourceTranslator.translateDefaultBundle("JnBdmtCH0009",  "Write Enabled");

    final String CH_Request_ID = ResourceTranslator.translateDefaultBundle("JnBdmtCH0010",  "Request ID");

    /**
     * Key 0013 follows 0010 directly in this file, so key numbers are not contiguous and new
     * entries must not reuse an existing key.
     */
    final String CH_Mode = ResourceTranslator.translateDefaultBundle("JnBdmtCH0013",  "Mode");

    final String CH_Assigned_Host = ResourceTranslator.translateDefaultBundle("JnBdmtCH0017",  "Assigned Host");

    /**
     * A separate key and text from CH_Last_Cleaning_Time, so the two headers can be translated
     * differently.
     */
    final String CH_Last_Cleaned = ResourceTranslator.translateDefaultBundle("JnBdmtCH0018",  "Last Cleaned");

    /** is this drive hosted on multiple hosts ? */
    public static final String CH_Multihosted = ResourceTranslator.translateDefaultBundle("JnBdmtCH0019",  "Shared");

    final String CH_Last_Cleaning_Time = ResourceTranslator.translateDefaultBundle("JnBdmtCH0020",  "Last Cleaning Time");

    /**
     * The leading "#" is part of the header text itself, as in CH_nReserved_Drives and
     * CH_nRegistered_Hosts.
     */
    final String CH_nRegistered_Drives = ResourceTranslator.translateDefaultBundle("JnBdmtCH0021",  "#Registered Drives");

    final String CH_nReserved_Drives = ResourceTranslator.translateDefaultBundle("JnBdmtCH0022",  "#Reserved Drives");

    final String CH_Available = ResourceTranslator.translateDefaultBundle("JnBdmtCH0023",  "Available");

    /** Is this the host to monitor for this drive? */
    public static final String CH_Scan_Ability = ResourceTranslator.translateDefaultBundle("JnBdmtCH0024",  "Scan Ability");

    /**
     * Distinct from CH_Scan_Ability and CH_Scan_Host, which are separate headers with their own
     * keys.
     */
    final String CH_Scanning = ResourceTranslator.translateDefaultBundle("JnBdmtCH0025",  "Scanning");

    final String CH_nRegistered_Hosts = ResourceTranslator.translateDefaultBundle("JnBdmtCH0026",  "#Registered Hosts");

    /**
     * Reads "Reserved by", while CH_Reserved right after it reads just "Reserved".
     */
    final String CH_Reserved_Host = ResourceTranslator.translateDefaultBundle("JnBdmtCH0027",  "Reserved by");

    final String CH_Reserved = ResourceTranslator.translateDefaultBundle("JnBdmtCH0028",  "Reserved");

    /** host that is currently scanning the drive */
    public static final String CH_Scan_Host = ResourceTranslator.translateDefaultBundle("JnBdmtCH0029",  "Current Scan Host");

    final String CH_Index = ResourceTranslator.translateDefaultBundle("JnBdmtCH0030",  "Index");

    /**
     * The field says Volume but the shown text says "Media Description".
     */
    final String CH_Volume_Description = ResourceTranslator.translateDefaultBundle("JnBdmtCH0031",  "Media Description");

    /**
     * Same wording as the start of LB_Device_Allocation_Host_Summary, but under a separate key.
     */
    final String CH_Device_Allocation_Host = ResourceTranslator.translateDefaultBundle("JnBdmtCH0032",  "Device Allocation Host");

    /**
     * Distinct from CH_Mount_Time below: one header reads "Last Mount Time", the other "Mount
     * Time".
     */
    final String CH_Last_Mount_Time = ResourceTranslator.translateDefaultBundle("JnBdmtCH0033",  "Last Mount Time");

    final String CH_Mount_Time = ResourceTranslator.translateDefaultBundle("JnBdmtCH0034",  "Mount Time");

    /** cleaning comment */
    public static final String CH_Cleaning_Comment = ResourceTranslator.translateDefaultBundle("JnBdmtCH0035",  "Cleaning Comment");

    //////////////////////////////////////////////////////////////////////
    //	TT Tool Tips
    //////////////////////////////////////////////////////////////////////
    final String TT_OPTIONS = ResourceTranslator.translateDefaultBundle("JnBdmtTT0000",  "Options");

    /**
     * Tooltips are whole phrases describing the action on the current selection, unlike the short
     * menu labels for the same actions.
     */
    final String TT_DOWN_DRIVE = ResourceTranslator.translateDefaultBundle("JnBdmtTT0001",  "Down the selected drive");

    final String TT_UP_DRIVE = ResourceTranslator.translateDefaultBundle("JnBdmtTT0002",  "Up the selected drive");

    /**
     * Matches MN_Reset_Drive and GF_RESET_DRIVE.
     */
    final String TT_RESET_DRIVE = ResourceTranslator.translateDefaultBundle("JnBdmtTT0003",  "Reset the selected drive");

    /**
     * Uses the same "updg" key ending as MN_Up_Disk_Group and GF_UP_DISK_GROUP.
     */
    final String TT_UP_DISK_GROUP = ResourceTranslator.translateDefaultBundle("JnBdmtTTupdg",  "Up the selected disk pool");

    final String TT_DOWN_DISK_GROUP = ResourceTranslator.translateDefaultBundle("JnBdmtTTdwdg",   "Down the selected disk pool");

    /**
     * Refers to the selected pending request, matching MN_Deny_Request.
     */
    final String TT_DENY_REQUEST = ResourceTranslator.translateDefaultBundle("JnBdmtTT0004",  "Deny the selected pending request");

    final String TT_RESUBMIT_REQUEST = ResourceTranslator.translateDefaultBundle("JnBdmtTT0005",  "Resubmit the selected pending request");

    /**
     * The only tooltip here that names two selections, a tape drive and a pending request.
     */
    final String TT_ASSIGN_REQUEST = ResourceTranslator.translateDefaultBundle("JnBdmtTT0006",  "Assign the selected tape drive to the selected pending request");

    /**
     * Belongs with DG_Change_Device_Host and LBc_Enter_name_of_device_host_to_monitor.
     */
    final String TT_CHANGE_HOST = ResourceTranslator.translateDefaultBundle("JnBdmtTT0007",  "Change the device host to be monitored");

    /** Set Cleaning Frequency Button tooltip */
    public static final String TT_Set_Cleaning_Frequency = ResourceTranslator.translateDefaultBundle("JnBdmtTT.0008",  "Set Cleaning Frequency");

    /** Reset Mount Time Button tooltip */
    public static final String TT_Reset_Mount_Time = ResourceTranslator.translateDefaultBundle("JnBdmtTT.0009",  "Reset Mount Time");

    /** Clean Now Button tooltip */
    public static final String TT_Clean_Now = ResourceTranslator.translateDefaultBundle("JnBdmtTT.0010",  "Clean Now");

    //////////////////////////////////////////////////////////////////////
    //	GF GIF filenames
    //////////////////////////////////////////////////////////////////////
    /** Reset drive icon */
    public static final String GF_RESET_DRIVE = ResourceTranslator.translateDefaultBundle("JnBdmtGF0000",  "vrts/nbu/images/dmtrresets.gif");

    /** Up drive icon */
    public static final String GF_UP_DRIVE = ResourceTranslator.translateDefaultBundle("JnBdmtGF0001",  "vrts/nbu/images/dmtravrups.gif");

    /**
     * Even image paths go through the bundle lookup, so a locale can point an icon at a different
     * file; the default is a class-path style relative path.
     */
    public static final String GF_UP_DISK_GROUP = ResourceTranslator.translateDefaultBundle("JnBdmtGFupdg",  "vrts/nbu/images/diskgrpups.gif");

    public static final String GF_DOWN_DISK_GROUP = ResourceTranslator.translateDefaultBundle("JnBdmtGFdwdg",  "vrts/nbu/images/diskgrpdown.gif");

    public static final String GF_UP_DRIVE_OPR_CONTROL = ResourceTranslator.translateDefaultBundle("JnBdmtGF0002",  "vrts/nbu/images/dmtroprups.gif");

    /**
     * The down drive icon, which URL_GF_DOWN_DRIVE resolves below.
     */
    public static final String GF_DOWN_DRIVE = ResourceTranslator.translateDefaultBundle("JnBdmtGF0003",  "vrts/nbu/images/dmtrdowns.gif");

    public static final String GF_ASSIGN_REQUEST = ResourceTranslator.translateDefaultBundle("JnBdmtGF0004",  "vrts/nbu/images/dmtrassigns.gif");

    public static final String GF_DENY_REQUEST = ResourceTranslator.translateDefaultBundle("JnBdmtGF0005",  "vrts/nbu/images/dmtrdenys.gif");

    /**
     * The resubmit icon's file name says "redo" while the field says RESUBMIT.
     */
    public static final String GF_RESUBMIT_REQUEST = ResourceTranslator.translateDefaultBundle("JnBdmtGF0006",  "vrts/nbu/images/dmtrredos.gif");

    /** slave host icon */
    public static final String GF_slave = ResourceTranslator.translateDefaultBundle("JnBdmtGF0007",  "vrts/nbu/images/slaves.gif");

    /** used for the display pending action button */
    public static final String GF_pending_action = ResourceTranslator.translateDefaultBundle("JnBdmtGF0008",  "vrts/nbu/images/mediamgmtnonrobotics.gif");

    /** pending request icon */
    public static final String GF_pending_request = ResourceTranslator.translateDefaultBundle("JnBdmtGF0009",  "vrts/nbu/images/dmtrpendreqs.gif");

    /** used for the display pending action button */
    public static final String GF_DISPLAY_PENDING_ACTION = GF_pending_action;

    /** Refresh button icon */
    public static final String GF_Refresh = ResourceTranslator.translateDefaultBundle("JnBdmtGF0011",  "vrts/nbu/images/refreshs.gif");

    /**
     * Uses a key with a different prefix and a default path under vrts/images, not vrts/nbu/images
     * like most icons here.
     */
    public static final String GF_filter = ResourceTranslator.translateDefaultBundle("JjJGF_Filter", "vrts/images/filter_16.gif");
    
    /**
     * The only default here ending in .png rather than .gif.
     */
    public static final String GF_Clear_filter = ResourceTranslator.translateDefaultBundle("JjJGFCleFilt", "vrts/images/Clear_filter_16.png");
    
    /** Help button icon */
    public static final String GF_Help = ResourceTranslator.translateDefaultBundle("JnBdmtGF0012",  "vrts/nbu/images/helps.gif");

    //////////////////////////////////////////////////////////////////////
    // GFs Secondary GIFs
    //////////////////////////////////////////////////////////////////////
    public static final String GFs_device_allocator = ResourceTranslator.translateDefaultBundle("JnBdmtGs0013",  "vrts/nbu/images/cbwrld.gif");

    /**
     * Has the same default path as GF_slave but its own key, so a bundle may give the two
     * different files.
     */
    public static final String GFs_slave = ResourceTranslator.translateDefaultBundle("JnBdmtGs0014",  "vrts/nbu/images/slaves.gif");

    /** Drive Details icon */
    public static final String GF_Drive_Details = ResourceTranslator.translateDefaultBundle("JnBdmtGs0015",  "vrts/nbu/images/TBInfo_16.gif");

    /** Shared Drive menu icon */
    public static final String GF_Shared_Drive = ResourceTranslator.translateDefaultBundle("JnBdmtGs0016",  "vrts/nbu/images/MHDrive_32.gif");

    /** Drive Comment menu icon */
    public static final String GF_Drive_Comment = ResourceTranslator.translateDefaultBundle("JnBdmtGs0017",  "vrts/nbu/images/drive_comment.gif");

    //////////////////////////////////////////////////////////////////////
    //	URL URL pointers to resources
    //////////////////////////////////////////////////////////////////////
    /** icons */
    public final static URL URL_GF_RESET_DRIVE = SharedUtil.getURL(GF_RESET_DRIVE);

    /**
     * Each URL field is built from a GF field declared above it; because interface fields are
     * initialized top to bottom, naming a GF field declared further down would be an illegal
     * forward reference, so the GF section must stay above this one.
     */
    public final static URL URL_GF_UP_DRIVE = SharedUtil.getURL(GF_UP_DRIVE);

    /**
     * Resolves the "updg" disk pool icon path.
     */
    public final static URL URL_GF_UP_DISK_GROUP = SharedUtil.getURL(GF_UP_DISK_GROUP);

    /**
     * Resolves the "dwdg" disk pool icon path.
     */
    public final static URL URL_GF_DOWN_DISK_GROUP = SharedUtil.getURL(GF_DOWN_DISK_GROUP);

    /**
     * Uses the operator control icon path.
     */
    public final static URL URL_GF_UP_DRIVE_OPR_CONTROL = SharedUtil.getURL(GF_UP_DRIVE_OPR_CONTROL);

    /**
     * Resolves GF_DOWN_DRIVE's translated path.
     */
    public final static URL URL_GF_DOWN_DRIVE = SharedUtil.getURL(GF_DOWN_DRIVE);

    /**
     * Resolves GF_ASSIGN_REQUEST's translated path.
     */
    public final static URL URL_GF_ASSIGN_REQUEST = SharedUtil.getURL(GF_ASSIGN_REQUEST);

    /**
     * Resolves GF_DENY_REQUEST's translated path.
     */
    public final static URL URL_GF_DENY_REQUEST = SharedUtil.getURL(GF_DENY_REQUEST);

    /**
     * Resolves GF_RESUBMIT_REQUEST's translated path.
     */
    public final static URL URL_GF_RESUBMIT_REQUEST = SharedUtil.getURL(GF_RESUBMIT_REQUEST);

    /**
     * GF_DISPLAY_PENDING_ACTION is GF_pending_action itself, so this field and
     * URL_GF_pending_action below resolve the same path, and changing that one key changes both.
     */
    public final static URL URL_GF_DISPLAY_PENDING_ACTION = SharedUtil.getURL(GF_DISPLAY_PENDING_ACTION);

    public final static URL URL_GF_pending_action = SharedUtil.getURL(GF_pending_action);

    /**
     * Resolves GF_Refresh's translated path.
     */
    public final static URL URL_GF_Refresh = SharedUtil.getURL(GF_Refresh);

    /**
     * Resolves GF_Help's translated path.
     */
    public final static URL URL_GF_Help = SharedUtil.getURL(GF_Help);
    
    /**
     * Resolves GF_Drive_Details's translated path.
     */
    public final static URL URL_GF_Drive_Details = SharedUtil.getURL(GF_Drive_Details);

    /**
     * Built from GF_pending_request, a different image from GF_pending_action despite the similar
     * names.
     */
    public final static URL URL_GF_pending_request = SharedUtil.getURL(GF_pending_request);

    /**
     * Built from GF_Shared_Drive.
     */
    public final static URL URL_GF_Shared_Drive = SharedUtil.getURL(GF_Shared_Drive);

    /**
     * Built from GF_Drive_Comment.
     */
    public final static URL URL_GF_Drive_Comment = SharedUtil.getURL(GF_Drive_Comment);

    //////////////////////////////////////////////////////////////////////
    //	LB Labels
    //////////////////////////////////////////////////////////////////////
    public static final String LBe_Retrieving_data = ResourceTranslator.translateDefaultBundle("JnBdmtLBe000",  "Retrieving data...");

    /** Device Allocation Host Summary Dialog Title */
    public final static String LB_Device_Allocation_Host_Summary = ResourceTranslator.translateDefaultBundle("JnBdmtLB0001",  "Device Allocation Host Summary");
    
    /**
     * "Multihosted" in field names pairs with "Shared" in the shown text, as with CH_Multihosted.
     */
    public static final String LB_Multihosted_Drive_Summary = ResourceTranslator.translateDefaultBundle("JnBdmtLB0002", "Shared Drive Summary");

    /** This panel displays when using the display pending action button */
    public static final String LB_Pending_Action_Dialog_Msg = ResourceTranslator.translateDefaultBundle("JnBdmtLB0003",  "Problem:\n\n The requested tape is in a DLT Tape Stacker\n\n with all drives in a DOWN state.\n\n\n\n Operator options include:\n\n - Deny Request.\n\n - Use Device Control to make the drive(s) available.\n\n - Remove the tape from its current Tape Stacker and\n\n use a standalone drive.\n\n - Remove the tape from its current Tape Stacker and\n\n place it in another robot that supports the same\n\n media type. The Media Manager volume database must also\n\n be updated. Then, Resubmit Request to the robotic daemon.");

    /** device allocation hosts selection label */
    public static final String LBc_Select_desired_da_hosts = ResourceTranslator.translateDefaultBundle("JnBdmtL.0001",  "Select device allocation hosts:");

    /**
     * LBc texts end with a colon because they sit before an input or list; this one goes with
     * DG_Change_Device_Host and TT_CHANGE_HOST.
     */
    public static final String LBc_Enter_name_of_device_host_to_monitor = ResourceTranslator.translateDefaultBundle("JnBdmtL.0002",  "Enter name of device host to monitor:");

    /** Do not scan these hosts for an individual drive */
    public static final String LBc_Do_not_scan_these_hosts = ResourceTranslator.translateDefaultBundle("JnBdmtL.0003",  "Do not scan these hosts:");

    /** scan these hosts for an individual drive */
    public static final String LBc_Scan_these_hosts = ResourceTranslator.translateDefaultBundle("JnBdmtL.0004",  "Scan these hosts:");

    /** Title for list of allocation host names */
    public static final String LBc_Apply_To_Following_Hosts = ResourceTranslator.translateDefaultBundle("JnBdmtL.0005",  "Apply to following hosts:");

    /** confirm change drive comment dialog - comment text area */
    public static final String LBc_Comment = ResourceTranslator.translateDefaultBundle("JnBdmtL.0006",  "Comment:");

    //////////////////////////////////////////////////////////////////////
    //	FMT MessageFormats
    //////////////////////////////////////////////////////////////////////
    /** Scanning {0} */
    public static final String FMTe_Scanning_hostArg = ResourceTranslator.translateDefaultBundle("JnBdmtFMT001",  "Scanning {0}...");

    /** Shows the status of the drives that share the same drive name on different hosts */
    public static final String FMTe_Drive_Status_On_Each_Host_driveNameArg = ResourceTranslator.translateDefaultBundle("JnBdmtFMT002",  "Drive status on every host sharing drive {0}:");

    /** Example: 5 Pending Requests (2 selected) */
    public final static String FMT_numberArg_Pending_Requests_numberArg_Selected = ResourceTranslator.translateDefaultBundle("JnBdmtFMT003",  "{0} Pending Requests ({1} selected)");

    /** asks on which paths an action should be applied for a drive with multiple paths */
    public static final String FMT_Multihosted_Drive_Action = ResourceTranslator.translateDefaultBundle("JnBdmtFMT005", "The {1} action has been requested on drive {0}.\n\nThis drive has multiple paths configured. Please choose which paths you would like to take this action on.");

}
