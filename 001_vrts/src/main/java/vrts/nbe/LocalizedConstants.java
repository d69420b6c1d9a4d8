/*
 * Supplies the console's display text, bar-separated label entries and image resource paths as
 * interface constants, each computed by one ResourceTranslator.translateDefaultBundle call that
 * pairs a lookup key with English text or a path. None of these fields is a compile-time constant,
 * so Java runs every call once, in textual order, when the interface is first initialized, which
 * happens on the first read of any field here. The URL_ block near the end reads GF_ paths
 * declared above it and turns each into a java.net.URL through SharedUtil.getURL. Members of the
 * parent vrts.shared.LocalizedConstants are inherited, so code that implements this interface sees
 * both sets under plain names.
 */
package vrts.nbe;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Localized Constants for JNBE
 */
public interface LocalizedConstants extends vrts.shared.LocalizedConstants {

	public static final String BT_EXTEND = ResourceTranslator.translateDefaultBundle("JnBnbeBTalex",
			"I need more time|I");

	/**
	 * Same shape as BT_EXTEND: label "Exit", then the letter E taken from that label.
	 */
	public static final String BT_EXIT = ResourceTranslator.translateDefaultBundle("JnBnbeBTexit", "Exit|E");

	/**
	 * The value comes from a method call, so it is not a compile-time constant. Other classes read
	 * it at run time instead of inlining it, and it cannot be used as a switch case label. It is
	 * computed once, so a later change of locale does not alter a value already read.
	 */
	public static final String LB_Master_Server = ResourceTranslator.translateDefaultBundle("JnBnbeLB0003",
			"Master Server");

	public static final String LB_Media_Server = ResourceTranslator.translateDefaultBundle("JnBnbeLB0004",
			"Media Server");

	/**
	 * The three role names above each have their own key. Worked example: FMT_Server_Name_Type
	 * filled with host "alpha" and this text reads "alpha (Client)".
	 */
	public static final String LB_Client = ResourceTranslator.translateDefaultBundle("JnBnbeLB0005", "Client");

	public static final String LB_All_robots = ResourceTranslator.translateDefaultBundle("JnBnbeLB0006",
			"All robots");

	public static final String LB_BackupExec = ResourceTranslator.translateDefaultBundle("JnBnbeLB0007", "Backup Exec");

	public static final String LB_Server = ResourceTranslator.translateDefaultBundle("JnBnbeTL0001", "Server");

	public static final String LB_EnterpriseServer = ResourceTranslator.translateDefaultBundle("JnBnbeTL0002",
			"Enterprise Server");

	/**
	 * A plain label with no placeholders or bars; the server-type labels above it have separate
	 * keys, so a bundle can translate each one on its own.
	 */
	public static final String LB_Evaluation = ResourceTranslator.translateDefaultBundle("JnBnbeTL0005", "Evaluation");

	public static final String LB_TITLE_AUTOLOGOFF = ResourceTranslator.translateDefaultBundle("JnBnbeTLALTI",
			"CyviRa Log off Warning");

	/**
	 * The one placeholder {0} takes the number of seconds; with 30 the sentence ends "locked in 30
	 * seconds." The substitution is done by whatever formats this text, not here.
	 */
	public static final String LB_AUTOLOGOFF_MSG1 = ResourceTranslator.translateDefaultBundle("JnBnbeLBalm1",
			"Your CyviRa session has been idle. For security reasons, the session will be locked in {0} seconds.");

	/**
	 * The English text is a login-banner title even though the constant name says license; go by
	 * the key and text when matching it to a bundle entry.
	 */
	public static final String LB_LICENSE_DIALOG_TITLE = ResourceTranslator.translateDefaultBundle("JnBnbeLBLADT",
			"Login Banner");

	public static final String LB_Reading_Host_Information = ResourceTranslator.translateDefaultBundle("JnBnbeLB0009",
			"Reading host information...");

	public static final String LB_See_Log = ResourceTranslator.translateDefaultBundle("JnBnbeLB0010",
			"See log file for details.");

	/**
	 * This key contains a period, unlike the keys around it. It is passed unchanged, so a bundle
	 * entry must use the same spelling to match.
	 */
	public static final String LBc_Enter_Host_Name = ResourceTranslator.translateDefaultBundle("JnBnbeL.0011",
			"Enter host name:");

	public static final String LB_Console_State_Dlg_Title = ResourceTranslator.translateDefaultBundle("JnBnbeLB0012",
			"Operation In Progress");

	/**
	 * This menu form carries "|C" after the label. DG_Current_NBAC_User_Title below has the same
	 * words with no bar, so title bars and menus each get text in the form they expect.
	 */
	public static final String DG_Current_NBAC_User = ResourceTranslator.translateDefaultBundle("JnBnbeLB0013",
			"Current NBAC User|C");

	public static final String DG_Current_NBAC_User_Title = ResourceTranslator.translateDefaultBundle("JnBnbeLB0014",
			"Current NBAC User");

	public static final String LBc_IssuedBy = ResourceTranslator.translateDefaultBundle("JnBnbeLB0015", "Issued by:");

	/**
	 * LBc_IssuedBy, LBc_Expiry_Date and LBc_Auth_Type each come in two forms: the bare label ends
	 * with a colon, and the _param form adds " {0}". Worked example: LBc_Expiry_Date_param with
	 * the value d reads "Expiry date: d". The separate keys let a bundle reword the param form
	 * without changing the bare label.
	 */
	public static final String LBc_IssuedBy_param = ResourceTranslator.translateDefaultBundle("JnBnbeLBP015",
			"Issued by: {0}");

	public static final String LBc_Expiry_Date = ResourceTranslator.translateDefaultBundle("JnBnbeLB0016",
			"Expiry date:");

	public static final String LBc_Expiry_Date_param = ResourceTranslator.translateDefaultBundle("JnBnbeLBP016",
			"Expiry date: {0}");

	public static final String LBc_Auth_Type = ResourceTranslator.translateDefaultBundle("JnBnbeLB0017",
			"Authentication method:");

	public static final String LBc_Auth_Type_param = ResourceTranslator.translateDefaultBundle("JnBnbeLBP017",
			"Authentication method: {0}");

	/**
	 * The four ST_AuthType_ entries are short display names with no placeholders or bars, so they
	 * can be shown as they are.
	 */
	public static final String ST_AuthType_Localhost = ResourceTranslator.translateDefaultBundle("JnBnbeST0001",
			"Local host");

	public static final String ST_AuthType_UnixPw = ResourceTranslator.translateDefaultBundle("JnBnbeST0002",
			"UNIX passwd");

	public static final String ST_AuthType_VxPrivateSec = ResourceTranslator.translateDefaultBundle("JnBnbeST0003",
			"Veritas Private Domain");

	public static final String ST_AuthType_Windows = ResourceTranslator.translateDefaultBundle("JnBnbeST0004",
			"Microsoft Windows");

	public static final String LB_Alert_Notification = ResourceTranslator.translateDefaultBundle("JnBnbeLBP018",
			"Alert Notification");

	public static final String LB_WHATS_NEW_CYVIRA = ResourceTranslator.translateDefaultBundle("JnBnbeLBP019",
			"What's New in Veritas CyviRa\u2122");

	/**
	 * Text Related to the AccessDeniedMsgs - STARTS
	 * 
	 */

	public static final String LB_Access_Denied_GlobalSecuritySettings = ResourceTranslator
			.translateDefaultBundle("JnBADSecSett", "You do not have access to Global Security Settings.");
	/**
	 * Both access-denied texts are full sentences ending in a period, like
	 * FMT_No_Permission_for_Security_Management_Node further down, even though that one sits among
	 * the format strings.
	 */
	public static final String LB_Access_Denied_HostMgmt = ResourceTranslator.translateDefaultBundle("JnBADHostMmt",
			"You do not have access to Host Management.");
	/** Text Related to the AccessDeniedMsgs - ENDS */

	public static final String TTL_Connecting = ResourceTranslator.translateDefaultBundle("JnBnbeTTL001",
			"Connecting");

	/**
	 * The change-server title here, the tooltip TT_Change_Server and the menu entry
	 * MNe_Change_Server use three different keys and three different texts, so changing one does
	 * not change the others.
	 */
	public static final String TTL_Change_Server = ResourceTranslator.translateDefaultBundle("JnBnbeTTL002",
			"Change Server");

	public static final String TTL_Warning = ResourceTranslator.translateDefaultBundle("JnBnbeTTL003", "Warning!");

	/**
	 * TR_ entries are short node names, and a name can differ from its text: this one reads
	 * "Storage Units", and TR_Storage_Management just below reads only "Storage".
	 */
	public static final String TR_Storage_Unit_Management = ResourceTranslator.translateDefaultBundle("JnBnbeTR0001",
			"Storage Units");

	public static final String TR_Storage_Management = ResourceTranslator.translateDefaultBundle("JnBnbeTRStor",
			"Storage");

	public static final String TR_Activity_Monitor = ResourceTranslator.translateDefaultBundle("JnBnbeTR0002",
			"Activity Monitor");

	public static final String TR_Device_Monitor = ResourceTranslator.translateDefaultBundle("JnBnbeTR0003",
			"Device Monitor");

	public static final String TR_Reports = ResourceTranslator.translateDefaultBundle("JnBnbeTR0004", "Reports");

	public static final String TR_Backup_Archive_and_Restore = ResourceTranslator
			.translateDefaultBundle("JnBnbeTR0005", "Backup, Archive, and Restore");

	public static final String TR_Backup_Policy_Management = ResourceTranslator.translateDefaultBundle("JnBnbeTR0006",
			"Policies");

	/**
	 * The name and the text swap meanings here: TR_Media_and_Device_Management reads "Media",
	 * while TR_MEDIA_MGMT reads "Media and Device Management". Look at the text, not the name,
	 * before reusing either.
	 */
	public static final String TR_Media_and_Device_Management = ResourceTranslator.translateDefaultBundle("JnBnbeTR0007",
			"Media");

	/**
	 * Reads "Catalog" despite the Image_Management name.
	 */
	public static final String TR_Image_Management = ResourceTranslator.translateDefaultBundle("JnBnbeTR0008",
			"Catalog");

	public static final String TR_Topology = ResourceTranslator.translateDefaultBundle("JnBnbeTR0009", "Topology");

	public static final String TR_NB_MGMT = ResourceTranslator.translateDefaultBundle("JnBnbeTR0014",
			"CyviRa Management");

	public static final String TR_MEDIA_MGMT = ResourceTranslator.translateDefaultBundle("JnBnbeTR0015",
			"Media and Device Management");

	public static final String TR_Robots = ResourceTranslator.translateDefaultBundle("JnBnbeTR0016", "Robots");

	/**
	 * Same English as TR_BMR_Hosts further down but a different key, so the two nodes can be
	 * translated differently.
	 */
	public static final String TR_Hosts = ResourceTranslator.translateDefaultBundle("JnBnbeTR0017", "Hosts");

	/**
	 * Its icon path is GF_Server_Groups in the icon block; the two are independent lookups with
	 * separate keys.
	 */
	public static final String TR_Server_Groups = ResourceTranslator.translateDefaultBundle("JnBnbeTRsgrp",
			"Server Groups");

	public static final String TR_Drives = ResourceTranslator.translateDefaultBundle("JnBnbeTR0018", "Drives");

	public static final String TR_Standalone = ResourceTranslator.translateDefaultBundle("JnBnbeTR0019", "Standalone");

	public static final String TR_Media_Pools = ResourceTranslator.translateDefaultBundle("JnBnbeTR0020",
			"Volume Pools");

	public static final String TR_Media_Groups = ResourceTranslator.translateDefaultBundle("JnBnbeTR0021",
			"Volume Groups");

	public static final String TR_NDMP_Hosts = ResourceTranslator.translateDefaultBundle("JnBnbeTR0023", "NDMP Hosts");

	public static final String TR_Image_Search = ResourceTranslator.translateDefaultBundle("JnBnbeTR0025",
			"Image Search");

	public static final String TR_Image_Results = ResourceTranslator.translateDefaultBundle("JnBnbeTR0026",
			"Image Results");

	/**
	 * The report names from here to TR_MediaWritten pair with the reports2 icon constants
	 * GF_BuStatTMenuIcon to GF_MedWrittenTMenuIcon by position in their lists, though nothing in
	 * the code links them.
	 */
	public static final String TR_BackupStatus = ResourceTranslator.translateDefaultBundle("JnBnbeTR0027",
			"Status of Backups");

	public static final String TR_ClientBackups = ResourceTranslator.translateDefaultBundle("JnBnbeTR0028",
			"Client Backups");

	public static final String TR_ProblemsWithBackups = ResourceTranslator.translateDefaultBundle("JnBnbeTR0029",
			"Problems");

	public static final String TR_AllLogEntries = ResourceTranslator.translateDefaultBundle("JnBnbeTR0030",
			"All Log Entries");

	/**
	 * Reads "Tape Lists" while its name says media. The tape reports TR_ImagesOnTape to
	 * TR_TapeWritten further down are a separate set of keys.
	 */
	public static final String TR_MediaLists = ResourceTranslator.translateDefaultBundle("JnBnbeTR0031", "Tape Lists");

	public static final String TR_MediaContents = ResourceTranslator.translateDefaultBundle("JnBnbeTR0032",
			"Media Contents");

	public static final String TR_ImagesOnMedia = ResourceTranslator.translateDefaultBundle("JnBnbeTR0033",
			"Images on Media");

	public static final String TR_MediaLogs = ResourceTranslator.translateDefaultBundle("JnBnbeTR0034", "Media Logs");

	public static final String TR_MediaSummary = ResourceTranslator.translateDefaultBundle("JnBnbeTR0035",
			"Media Summary");

	public static final String TR_MediaWritten = ResourceTranslator.translateDefaultBundle("JnBnbeTR0036",
			"Media Written");

	public static final String TR_HostProperties = ResourceTranslator.translateDefaultBundle("JnBnbeTR0037",
			"Host Properties");

	public static final String TR_MasterServers = ResourceTranslator.translateDefaultBundle("JnBnbeTR0038",
			"Master Servers");

	public static final String TR_MediaServers = ResourceTranslator.translateDefaultBundle("JnBnbeTR0039",
			"Media Servers");

	public static final String TR_Clients = ResourceTranslator.translateDefaultBundle("JnBnbeTR0040", "Clients");

	public static final String TR_StorageUnitGroups = ResourceTranslator.translateDefaultBundle("JnBnbeTR0041",
			"Storage Unit Groups");

	/**
	 * The text is "Storage Lifecycle Policies"; TR_SLPWindows below uses the short form SLP as
	 * written.
	 */
	public static final String TR_StorageService = ResourceTranslator.translateDefaultBundle("JnBnbeTRstse",
			"Storage Lifecycle Policies");

	public static final String TR_SLPWindows = ResourceTranslator.translateDefaultBundle("JnBnbeTRslpw",
			"SLP Windows");

	public static final String TR_Access = ResourceTranslator.translateDefaultBundle("JnBnbeTR0043",
			"Access Management");

	// Authorization (RBAC) labels - START

	public static final String TR_Rbac = ResourceTranslator.translateDefaultBundle("JnBnbeRB0043",
			"RBAC Management");

	/**
	 * The four RBAC sub-node labels have keys that do not follow the JnBnbe pattern of their
	 * neighbours, so search by the exact key when editing a bundle.
	 */
	public static final String ST_RbacUserGroup = ResourceTranslator.translateDefaultBundle("JRbSTUserGrp",
			"Users and Groups");

	public static final String ST_RbacObjectGroup = ResourceTranslator.translateDefaultBundle("JRbSTObjectC",
			"Object Groups");

	public static final String ST_RbacRoles = ResourceTranslator.translateDefaultBundle("JRbSTRolestC", "Roles");

	public static final String ST_RbacConfiguration = ResourceTranslator.translateDefaultBundle("JRbSTConfigC",
			"Authorization Rules");
	// Authorization (RBAC) labels - END

	public static final String TR_BMR_MGMT = ResourceTranslator.translateDefaultBundle("JnBnbeTR0044",
			"Bare Metal Restore Management");

	/**
	 * Text "Hosts" is identical to TR_Hosts; only the key differs.
	 */
	public static final String TR_BMR_Hosts = ResourceTranslator.translateDefaultBundle("JnBnbeTR0045", "Hosts");

	public static final String TR_BMR_Boot_Servers = ResourceTranslator.translateDefaultBundle("JnBnbeTR0046",
			"Boot Servers");

	public static final String TR_BMR_Clients = ResourceTranslator.translateDefaultBundle("JnBnbeTR0047",
			"Bare Metal Restore Clients");

	/**
	 * The VM-conversion entries here and at TR_B2V_Tasks use their own keys next to the BMR ones,
	 * so they can be renamed without touching the BMR labels.
	 */
	public static final String TR_B2V_Clients = ResourceTranslator.translateDefaultBundle("JnBnbeTR1047",
			"VM Conversion Clients");

	public static final String TR_BMR_Resources = ResourceTranslator.translateDefaultBundle("JnBnbeTR0048",
			"Resources");

	public static final String TR_BMR_SRT = ResourceTranslator.translateDefaultBundle("JnBnbeTR0049",
			"Shared Resource Trees");

	public static final String TR_BMR_BootImages = ResourceTranslator.translateDefaultBundle("JnBnbeTR0050",
			"Boot Images");

	public static final String TR_BMR_Packages = ResourceTranslator.translateDefaultBundle("JnBnbeTR0051", "Packages");

	public static final String TR_BMR_Discovered_Configurations = ResourceTranslator
			.translateDefaultBundle("JnBnbeTR0052", "Discovered Configurations");

	public static final String TR_BMR_Tasks = ResourceTranslator.translateDefaultBundle("JnBnbeTR0053", "BMR Tasks");

	public static final String TR_B2V_Tasks = ResourceTranslator.translateDefaultBundle("JnBnbeTR1053",
			"VM Conversion Tasks");

	public static final String TR_BMR_ArchivedBootFloppies = ResourceTranslator.translateDefaultBundle("JnBnbeTR0054",
			"Archived Boot Floppies");

	/**
	 * Tape and disk report names from here to TR_TapeReports are plain labels with no
	 * placeholders; each has its own key even where the words overlap with the media report names.
	 */
	public static final String TR_ImagesOnTape = ResourceTranslator.translateDefaultBundle("JnBnbeTR0055",
			"Images On Tape");

	public static final String TR_TapeLogs = ResourceTranslator.translateDefaultBundle("JnBnbeTR0056", "Tape Logs");

	public static final String TR_TapeContents = ResourceTranslator.translateDefaultBundle("JnBnbeTR0057",
			"Tape Contents");

	public static final String TR_TapeSummary = ResourceTranslator.translateDefaultBundle("JnBnbeTR0058",
			"Tape Summary");

	public static final String TR_TapeWritten = ResourceTranslator.translateDefaultBundle("JnBnbeTR0059",
			"Tape Written");

	public static final String TR_ImagesOnDisk = ResourceTranslator.translateDefaultBundle("JnBnbeTR0060",
			"Images On Disk");

	public static final String TR_DiskLogs = ResourceTranslator.translateDefaultBundle("JnBnbeTR0061", "Disk Logs");

	public static final String TR_DiskStorageUnitStatus = ResourceTranslator.translateDefaultBundle("JnBnbeTR0062",
			"Disk Storage Unit Status");

	/**
	 * The name says DiskGroup but the text says "Disk Pool Status"; TR_Disk_Groups likewise reads
	 * "Disk Pools".
	 */
	public static final String TR_DiskGroupStatus = ResourceTranslator.translateDefaultBundle("JnBnbeTR0063",
			"Disk Pool Status");

	public static final String TR_DiskReports = ResourceTranslator.translateDefaultBundle("JnBnbeTR0064",
			"Disk Reports");

	public static final String TR_TapeReports = ResourceTranslator.translateDefaultBundle("JnBnbeTR0065",
			"Tape Reports");

	public static final String TR_Disk_Groups = ResourceTranslator.translateDefaultBundle("JnBnbeTR0066",
			"Disk Pools");

	public static final String TR_SAN_Client = ResourceTranslator.translateDefaultBundle("JnBnbeTR0067",
			"SAN Clients");

	public static final String TR_CERTIFICATE_MANAGEMENT = ResourceTranslator.translateDefaultBundle("JnBTRCerMGMT",
			"Certificate Management");
	/**
	 * The text equals the noun used in LB_Access_Denied_GlobalSecuritySettings, but the two come
	 * from separate keys, so a bundle must keep them in step by hand.
	 */
	public static final String TR_GLOBAL_SECURITY_SETTINGS = ResourceTranslator
			.translateDefaultBundle("JnBTRSecSETT", "Global Security Settings");
	public static final String TR_HOST_MANAGEMENT_NODE = ResourceTranslator.translateDefaultBundle("JnBHostMgmtT",
			"Host Management");
	
	/**
	 * A plain label; the "=" without spaces and the trailing blanks do not change its value.
	 */
	public static final String TR_SECURITY_EVENTS=ResourceTranslator.translateDefaultBundle("JnBnbeTR0070","Security Events" );         

	public static final String TR_Security_Management = ResourceTranslator.translateDefaultBundle("JnBnbeTR0071",
			"Security Management");
	
		
	public static final String TR_Disk_Array_Hosts = ResourceTranslator.translateDefaultBundle("JnBnbeTRDAHo",
			"Disk Array Hosts");

	/**
	 * The credential labels from here to TR_NBWSS_Server_Credentials are short node names with
	 * separate keys.
	 */
	public static final String TR_Credentials = ResourceTranslator.translateDefaultBundle("JnBnbeTRCrED",
			"Credentials");
	public static final String TR_OpenStorage_Servers = ResourceTranslator.translateDefaultBundle("JnBnbeTROsSt",
			"Storage Servers");

	public static final String TR_VM_Server_Credentials = ResourceTranslator.translateDefaultBundle("JnBnbeTRVMCr",
			"Virtual Machine Servers");
	
	public static final String TR_NBWSS_Server_Credentials = ResourceTranslator.translateDefaultBundle("JnBnbeTRVMnb",
			"WebSocket Servers");

	/**
	 * The name says valet while the text reads "Logging Assistant"; go by the text.
	 */
	public static final String TR_SUPPORT_VALET = ResourceTranslator.translateDefaultBundle("JnBnbeTRsupp",
			"Logging Assistant");
	public static final String TR_Applications = ResourceTranslator.translateDefaultBundle("JnBnbeTRAppl",
			"Applications");

	public static final String TR_App_Oracle = ResourceTranslator.translateDefaultBundle("JnBnbeTROrap", "Oracle");

	/**
	 * The application labels down to TR_App_RAC hold product names and instance-group names, with
	 * no placeholders.
	 */
	public static final String TR_App_Sql = ResourceTranslator.translateDefaultBundle("JnBnbeTRSqAp",
			"Microsoft SQL Server");

	public static final String TR_App_All_Instances = ResourceTranslator.translateDefaultBundle("JnBnbeTROrIn",
			"All Instances");
	public static final String TR_App_Single_Instances = ResourceTranslator.translateDefaultBundle("JnBnbeTROrSn",
			"Single Instances");

	public static final String TR_App_Instance_Groups = ResourceTranslator.translateDefaultBundle("JnBnbeTROrIg",
			"Instance Groups");

	public static final String TR_App_Single_Instance_Groups = ResourceTranslator.translateDefaultBundle("JnBnbeTROrSg",
			"Single Instance Groups");

	public static final String TR_App_Availability_Groups = ResourceTranslator.translateDefaultBundle("JnBnbeTROrAg",
			"Availability Groups");

	public static final String TR_App_RAC_Instances = ResourceTranslator.translateDefaultBundle("JnBnbeTROrRI",
			"Real Application Clusters Instances");

	public static final String TR_App_RAC = ResourceTranslator.translateDefaultBundle("JnBnbeTROrRc",
			"Real Application Clusters");
	/**************************************************************************************************************************/
	// Tool Tips
	/**************************************************************************************************************************/

	public static final String TT_Back = ResourceTranslator.translateDefaultBundle("JnBnbeTT0000", "Back");

	/**
	 * TT_ entries are tooltip texts. Some are short words, others full sentences, and none carries
	 * bars or placeholders.
	 */
	public static final String TT_Forward = ResourceTranslator.translateDefaultBundle("JnBnbeTT0001", "Forward");

	public static final String TT_Up_one_level = ResourceTranslator.translateDefaultBundle("JnBnbeTT0002",
			"Up one level");

	public static final String TT_Hide_Show_Tree = ResourceTranslator.translateDefaultBundle("JnBnbeTT0003",
			"Hide/Show Tree");

	/**
	 * The text describes starting a new console instance, the same outcome stated by
	 * CSE_Change_Server_Click_Msg, although the two strings are separate.
	 */
	public static final String TT_Change_Server = ResourceTranslator.translateDefaultBundle("JnBnbeTT0004",
			"Launch a new instance of the CyviRa-Java Console");

	public static final String TT_New_Window = ResourceTranslator.translateDefaultBundle("JnBnbeTT0007",
			"Open a new instance of selected SnapIn");

	public static final String TT_Close_Window = ResourceTranslator.translateDefaultBundle("JnBnbeTT0008",
			"Close the console");

	/**
	 * The tooltip is a full sentence ending in a period, while MN_Table_Row_Color carries the menu
	 * form with a bar and a letter.
	 */
	public static final String TT_Table_Row_Color = ResourceTranslator.translateDefaultBundle("JnBnbeTT0009",
			"Alternate the background color of tables.");

	public static final String TT_Alert_Notification_Settings = ResourceTranslator.translateDefaultBundle("JnBnbeTT0010",
			"Right click to change alert notification settings");

	public static final String TT_Lock_YOUR_CONSOLE = ResourceTranslator.translateDefaultBundle("JnBnbeTT0011",
			"Lock the console");

	public static final String TT_UNLOCK_USERS = ResourceTranslator.translateDefaultBundle("JnBnbeTT0012",
			"Unlock users");

	public static final String TT_Filter = ResourceTranslator.translateDefaultBundle("JnBnbeTT0013", "Filter");

	public static final String TT_Remove_Filter = ResourceTranslator.translateDefaultBundle("JnBnbeTT0014",
			"Remove filter");

	/**************************************************************************************************************************/
	// Menu labels
	/**************************************************************************************************************************/
	public static final String MN_New_Window_from_Here = ResourceTranslator.translateDefaultBundle("JnBnbeMN0000",
			"New Window from Here|H|control H");

	/**
	 * Menu entries may have three bar-separated segments. "Close|L|control L" splits into the
	 * label "Close", the letter L (found in "Close" when case is ignored), and "control L",
	 * written as a modifier followed by a key.
	 */
	public static final String MN_Close_Window = ResourceTranslator.translateDefaultBundle("JnBnbeMN0001",
			"Close|L|control L");

	public static final String MN_Console = ResourceTranslator.translateDefaultBundle("JnBnbeMN0002", "Console|C");

	/**
	 * In every barred entry in this file the single letter occurs in its label when case is
	 * ignored. Worked example: "Next Pane|X|alt X" takes X from "Next", and "Up One Level|V" takes
	 * V from "Level".
	 */
	public static final String MN_Previous_Pane = ResourceTranslator.translateDefaultBundle("JnBnbeMN0004",
			"Previous Pane|E|alt E");

	public static final String MN_Next_Pane = ResourceTranslator.translateDefaultBundle("JnBnbeMN0005",
			"Next Pane|X|alt X");

	public static final String MN_Up_One_Level = ResourceTranslator.translateDefaultBundle("JnBnbeMN0006",
			"Up One Level|V|alt V");

	public static final String MN_Tree = ResourceTranslator.translateDefaultBundle("JnBnbeMN0007", "Tree|T|alt T");

	/**
	 * The label itself ends with "..." before the first bar, so a split on bars keeps the dots in
	 * the label.
	 */
	public static final String MNe_Change_Server = ResourceTranslator.translateDefaultBundle("JnBnbeMN0008",
			"Change Server...|C|alt C");

	public static final String MN_About_CyviRa_Administration = ResourceTranslator
			.translateDefaultBundle("JnBnbeMN0009", "About CyviRa Administration Console|A");

	public static final String MN_New_Console_from_Here = ResourceTranslator.translateDefaultBundle("JnBnbeMN0010",
			"New Console...|O|control O");

	public static final String MN_Table_Row_Color = ResourceTranslator.translateDefaultBundle("JnBnbeMN0011",
			"Alternate Table Row Color|C");

	public static final String MN_Live_Update = ResourceTranslator.translateDefaultBundle("JnBnbeMN0012",
			"LiveUpdate|I");

	/**
	 * The MN_Pref_ entries carry no bars, unlike the menu items around them, so they have no
	 * letter segment to split off.
	 */
	public static final String MN_Pref_On = ResourceTranslator.translateDefaultBundle("JnBnbeMN0013", "Turn On");

	public static final String MN_Pref_Off = ResourceTranslator.translateDefaultBundle("JnBnbeMN0014", "Turn Off");

	public static final String MN_Pref_Blinking = ResourceTranslator.translateDefaultBundle("JnBnbeMN0015", "Blink");

	public static final String MN_Pref_Title_Alert_Notification = ResourceTranslator.translateDefaultBundle("JnBnbeMN0016",
			"Alert notification settings");

	/**
	 * Same words as TT_Lock_YOUR_CONSOLE but its own key and added bar segments, so the tooltip
	 * and the menu entry are translated on their own.
	 */
	public static final String MN_Lock_Screen = ResourceTranslator.translateDefaultBundle("JnBnbeMN0017",
			"Lock the console|K|alt K");

	public static final String MN_User_Login_Details = ResourceTranslator.translateDefaultBundle("JnBnbeMN0018",
			"Login Activity");

	/**************************************************************************************************************************/
	// Format strings
	/**************************************************************************************************************************/
	public static final String FMT_Server_Name_Type = ResourceTranslator.translateDefaultBundle("JnBnbeFMT007",
			"{0} ({1})");

	/**
	 * Not every FMT_ entry has a placeholder: this one and
	 * FMT_No_Permission_for_Security_Management_Node are fixed sentences. Do not rely on the
	 * prefix alone to decide whether to format a string.
	 */
	public static final String FMT_No_Permission_for_Storage_Units = ResourceTranslator
			.translateDefaultBundle("JnBnbeFMT008", "No Permission for Storage Units");

	public static final String FMT_No_Permission_for_Security_Management_Node = ResourceTranslator
			.translateDefaultBundle("JnBNdeScrMGt", "You do not have access to Security Management.");

	public static final String FMT_Server_Not_Found = ResourceTranslator.translateDefaultBundle("JnBnbeFMT009",
			"The specified server, {0}, could not be found.");

	/**
	 * Three placeholders and an embedded line break. Worked example: {0}="alpha", {1}="Timed out",
	 * {2}="5" gives "Could not connect to server alpha. " on one line and "Timed out (error status
	 * 5)" on the next.
	 */
	public static final String FMT_Connection_Error = ResourceTranslator.translateDefaultBundle("JnBnbeFMT010",
			"Could not connect to server {0}. \n{1} (error status {2})");

	/**
	 * {0} and {1} are two host names, in the order login host and then target host.
	 */
	public static final String FMT_BusinesServer_Error = ResourceTranslator.translateDefaultBundle("JnBnbeFMT011",
			"The host you logged into, {0}, has BusinesServer installed. The host you are attempting to change to, {1}, has DataCenter installed. A BusinesServer host cannot be used to configure a DataCenter host.");

	public static final String FMT_Connecting_To = ResourceTranslator.translateDefaultBundle("JnBnbeFMT012",
			"Attempting to connect to {0}");

	public static final String FMT_Get_Display_Error_Source = ResourceTranslator.translateDefaultBundle("JnBnbeFMT013",
			"Unable to obtain display for {0}.");

	public static final String FMT_Get_Display_Error_Msg = ResourceTranslator.translateDefaultBundle("JnBnbeFMT014",
			"Error: {0}");

	/**
	 * {0} and {2} sit in parentheses after the console and the remote host respectively, and {1}
	 * names the host.
	 */
	public static final String FMT_Unsupported_Version_Error_Msg = ResourceTranslator.translateDefaultBundle("JnBnbeFMT015",
			"This version of the CyviRa Administration Console ({0}) does not support the CyviRa version running on {1} ({2}).");

	/**
	 * {0} appears twice, so one argument fills both places. With "alpha" the host name appears in
	 * both sentences.
	 */
	public static final String FMT_Not_Admin_Error_Msg = ResourceTranslator.translateDefaultBundle("JnBnbeFMT016",
			"The host, {0}, has enhanced authorization configured. You do not have CyviRa administrative privileges on {0}.");

	public static final String FMT_Not_Applicable_Server = ResourceTranslator.translateDefaultBundle("JnBnbeFMT017",
			"{0} operations are not applicable to {1} hosts.");

	/**
	 * {0} is used twice as well, once before and once after {1}. For example, feature "X" and host
	 * "alpha" give "X requires a valid license. The host, alpha, does not have a valid license for
	 * X."
	 */
	public static final String FMT_Feature_Requires_License = ResourceTranslator.translateDefaultBundle("JnBnbeFMT018",
			"{0} requires a valid license. The host, {1}, does not have a valid license for {0}.");

	/**
	 * The three-part title takes three arguments joined by " - ", so "A", "B", "C" give "A - B -
	 * C". FMT_Default_Application_Title below is the two-part form, giving "A - B".
	 */
	public static final String FMT_Application_Title = ResourceTranslator.translateDefaultBundle("JnBnbeFMT019",
			"{0} - {1} - {2}");

	public static final String FMT_Default_Application_Title = ResourceTranslator.translateDefaultBundle("JnBnbeFMT020",
			"{0} - {1}");

	/**
	 * Prefixes one value with a word and adds no brackets. Worked example: with "Master Server" it
	 * reads "Clustered Master Server".
	 */
	public static final String FMT_ClusteredServer_No_Bracs = ResourceTranslator.translateDefaultBundle("JnBnbeFMT021",
			"Clustered {0}");

	/**************************************************************************************************************************/
	// Messages
	/**************************************************************************************************************************/
	public static final String Remote_Clients_Err_MSG = ResourceTranslator.translateDefaultBundle("JnBnbeMSG001",
			"Cannot perform operations on remote clients");

	public static final String Server_Name_Required_MSG = ResourceTranslator.translateDefaultBundle("JnBnbeMSG002",
			"A server name must be specified");

	/**
	 * The text asks for a server name with no spaces. Nothing here checks a name; this is only the
	 * message to show.
	 */
	public static final String Spaces_In_Server_Name_MSG = ResourceTranslator.translateDefaultBundle("JnBnbeMSG003",
			"Please enter a valid server name: no spaces allowed.");

	public static final String BE_Hosts_Not_Supported_MSG = ResourceTranslator.translateDefaultBundle("JnBnbeMSG004",
			"The Java Administration Console no longer supports administration of Backup Exec servers. To administer Backup Exec servers, please use the Windows version of the Global Data Manager.");

	/**
	 * {0} fills the whole first line, followed by a blank line. {1} sits just before the period of
	 * the second sentence, and the three CSE_ phrases below are lowercase and have no period,
	 * which fits that slot.
	 */
	public static final String CSE_Operation_Cancel_MSG = ResourceTranslator.translateDefaultBundle("JnBnbeMSG005",
			"{0}\n\nThis operation will be cancelled and data may lost {1}.\nWould you like to continue?");

	/**
	 * A sentence fragment with no capital and no period, shaped to be placed inside another
	 * message rather than shown alone.
	 */
	public static final String CSE_Exit_MSG = ResourceTranslator.translateDefaultBundle("JnBnbeMSG006", "upon exit");

	public static final String CSE_Close_MSG = ResourceTranslator.translateDefaultBundle("JnBnbeMSG007",
			"when the window is closed");

	public static final String CSE_Change_Server_MSG = ResourceTranslator.translateDefaultBundle("JnBnbeMSG008",
			"when changing servers");

	/**
	 * The two literals are joined at compile time into one argument. The space is at the start of
	 * the second piece, so the joined text reads "instance of".
	 */
	public static final String CSE_Change_Server_Click_Msg = ResourceTranslator.translateDefaultBundle("JnBnbeMSG009",
			"The Change Server option will launch a new instance" + " of the CyviRa-Java Console.");

	/**
	 * Also joined at compile time; here the first piece ends with the space ("the "), so the
	 * result reads "the console".
	 */
	public static final String CSE_Change_Server_Click_Error = ResourceTranslator.translateDefaultBundle("JnBnbeMSG010",
			"Unable to launch the CyviRa-Java console's login dialog box. Please check that the " + "console is configured correctly.");
	
	/********************************************* ICONS - START **********************************************************************************************************************************************************/
	public static final String GF_LeftArrow = ResourceTranslator.translateDefaultBundle("JnBnbeGF0001",
			"vrts/images/LeftArrow.gif");

	/**
	 * GF_ entries pass an image path relative to a resource root (no leading slash) through the
	 * same lookup as text. The value used is whatever that call returns, with the literal path as
	 * its second argument.
	 */
	public static final String GF_RightArrow = ResourceTranslator.translateDefaultBundle("JnBnbeGF0002",
			"vrts/images/RightArrow.gif");

	public static final String GF_Folder = ResourceTranslator.translateDefaultBundle("JnBnbeGF0003",
			"vrts/images/Folder.gif");

	public static final String GF_Collapse = ResourceTranslator.translateDefaultBundle("JnBnbeGF0004",
			"vrts/images/Collapse.gif");

	/**
	 * Paths in this block use two folders, vrts/images and vrts/nbu/images, plus
	 * vrts/nbu/admin/reports2/images for the report icons. Moving a file means changing the
	 * literal here as well as any bundle entry for the key.
	 */
	public static final String GF_Topology = ResourceTranslator.translateDefaultBundle("JnBnbeGF0005",
			"vrts/nbu/images/Topology_16.gif");

	public static final String GF_CLIENTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0006",
			"vrts/nbu/images/CLIENTMenuIcon.gif");

	public static final String GF_REPORTSMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0008",
			"vrts/nbu/images/REPORTSMenuIcon.gif");

	public static final String GF_AMTRMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0010",
			"vrts/nbu/images/AMTRMenuIcon.gif");

	public static final String GF_MEDIAMGMTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0011",
			"vrts/nbu/images/MEDIAMGMTMenuIcon.gif");

	public static final String GF_DMTRMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0012",
			"vrts/nbu/images/DMTRMenuIcon.gif");

	public static final String GF_Masters = ResourceTranslator.translateDefaultBundle("JnBnbeGF0013",
			"vrts/nbu/images/masters.gif");

	/**
	 * The report icons from here to GF_MedWrittenTMenuIcon share the reports2 folder and end in
	 * "S.gif".
	 */
	public static final String GF_BuStatTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0014",
			"vrts/nbu/admin/reports2/images/BackupStatusS.gif");

	public static final String GF_CliBuTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0015",
			"vrts/nbu/admin/reports2/images/ClientBackupsS.gif");

	public static final String GF_ProbBuTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0016",
			"vrts/nbu/admin/reports2/images/ProblemsS.gif");

	public static final String GF_AllLogTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0017",
			"vrts/nbu/admin/reports2/images/AllLogEntriesS.gif");

	public static final String GF_MedListTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0018",
			"vrts/nbu/admin/reports2/images/MediaListsS.gif");

	public static final String GF_MedConTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0019",
			"vrts/nbu/admin/reports2/images/MediaContentsS.gif");

	public static final String GF_ImgOnMedTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0020",
			"vrts/nbu/admin/reports2/images/ImagesOnMediaS.gif");

	public static final String GF_MedLogTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0021",
			"vrts/nbu/admin/reports2/images/MediaLogsS.gif");

	public static final String GF_MedSummTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0022",
			"vrts/nbu/admin/reports2/images/MediaSummaryS.gif");

	public static final String GF_MedWrittenTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0023",
			"vrts/nbu/admin/reports2/images/MediaWrittenS.gif");

	/**
	 * GF_Devices, GF_Hosts and most of the icons from here to the end of the block have no URL_
	 * counterpart below, so they are only available as path strings.
	 */
	public static final String GF_Devices = ResourceTranslator.translateDefaultBundle("JnBnbeGF0024",
			"vrts/nbu/images/devices_16.gif");

	public static final String GF_Hosts = ResourceTranslator.translateDefaultBundle("JnBnbeGF0025",
			"vrts/nbu/images/hosts_16.gif");

	public static final String GF_Server_Groups = ResourceTranslator.translateDefaultBundle("JnBnbeGFsgrp",
			"vrts/nbu/images/ServerGroups_gif_16.gif");

	public static final String GF_Standalone_Drive = ResourceTranslator.translateDefaultBundle("JnBnbeGF0026",
			"vrts/nbu/images/standalone_drives_16.gif");

	public static final String GF_Media = ResourceTranslator.translateDefaultBundle("JnBnbeGF0027",
			"vrts/nbu/images/media_16.gif");

	public static final String GF_CyviRa_Mgmt = ResourceTranslator.translateDefaultBundle("JnBnbeGF0028",
			"vrts/nbu/images/cyvira_management_16.gif");

	public static final String GF_Storage_Units = ResourceTranslator.translateDefaultBundle("JnBnbeGF0029",
			"vrts/nbu/images/stunit-parentnode_16.gif");

	public static final String GF_Storage_Unit_Groups = ResourceTranslator.translateDefaultBundle("JnBnbeGF0030",
			"vrts/nbu/images/stunitgrp-parentnode_16.gif");

	public static final String GF_Storage_Service = ResourceTranslator.translateDefaultBundle("JnBnbeGFstse",
			"vrts/nbu/images/StorageService_16.gif");

	public static final String GF_Options = ResourceTranslator.translateDefaultBundle("JnBnbeGF0031",
			"vrts/images/options_16.gif");

	/**
	 * The vault report icons from here to GF_VltNonVaultedTMenuIcon, plus
	 * GF_VltConInventoryTMenuIcon, each have a matching URL_ field below.
	 */
	public static final String GF_VLT_REPORTSMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0032",
			"vrts/nbu/admin/reports2/images/NB_VaultReport_16.gif");

	public static final String GF_VltOutgoingTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0033",
			"vrts/nbu/admin/reports2/images/NB_ReportsOffsite_16.gif");

	public static final String GF_VltIncomingTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0034",
			"vrts/nbu/admin/reports2/images/NB_ReportsOnsite_16.gif");

	public static final String GF_VltInventoryTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0035",
			"vrts/nbu/admin/reports2/images/NB_ReportsInventory_16.gif");

	public static final String GF_VltRecoveryTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0036",
			"vrts/nbu/admin/reports2/images/NB_ReportsRecovery_16.gif");

	public static final String GF_VltLostMediaTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0037",
			"vrts/nbu/admin/reports2/images/NB_ReportsLost_16.gif");

	public static final String GF_VltNonVaultedTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0038",
			"vrts/nbu/admin/reports2/images/NB_ReportsException_16.gif");
	/**
	 * This icon sits among the vault icons but has a key with a different prefix; its URL form is
	 * URL_Access_Mgmt, the one URL_ field whose name lacks GF_.
	 */
	public static final String GF_Access_Mgmt = ResourceTranslator.translateDefaultBundle("JnBrbaGF0004",
			"vrts/nbu/images/AccessManagement_16.gif");

	public static final String GF_VltConInventoryTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBnbeGF0039",
			"vrts/nbu/admin/reports2/images/NB_ReportsContainerInventory_16.gif");

	public static final String GF_NDMP_Host = ResourceTranslator.translateDefaultBundle("JnBnbeGF0040",
			"vrts/nbu/images/NDMPHost_16.gif");

	public static final String GF_Credentials = ResourceTranslator.translateDefaultBundle("JnBnbeGFCred",
			"vrts/nbu/images/Credentials_16.gif");
	
	/**
	 * Like the other GF_ entries, only the path string is produced; the extra spacing and missing
	 * blanks around "=" have no effect on the value.
	 */
	public static final String GF_SAN_CLIENT_Icon=ResourceTranslator.translateDefaultBundle("JnBnbeGF0041",
			"vrts/nbu/images/SanClients_gif.gif");

	public static final String GF_LIVE_UPDATE_Icon=ResourceTranslator.translateDefaultBundle("JnBnbeGF0042",
			"vrts/nbu/images/LiveUpdate_gif_16x16.gif");

	/**
	 * The disk and tape report icons down to GF_DiskLogsTMenuIcon are converted in the URL block
	 * as URL_GF_DSUStatus, URL_GF_DGStatus, URL_GF_IMAGESONDISK, URL_GF_DISKREPORTS,
	 * URL_GF_TAPEREPORTS and URL_GF_DISKLOGS.
	 */
	public static final String GF_DiskStuStatusTMenuIcon=ResourceTranslator.translateDefaultBundle("JnBnbeGF0043",
    		"vrts/nbu/admin/reports2/images/DiskStorageUnitReport_gif_16x16.gif");

	public static final String GF_DGStatusTMenuIcon=ResourceTranslator.translateDefaultBundle("JnBnbeGF0044",
    		"vrts/nbu/admin/reports2/images/DiskGroupStatusReport_gif_16x16.gif");

	public static final String GF_ImagesOnDiskTMenuIcon=ResourceTranslator.translateDefaultBundle("JnBnbeGF0045",
			"vrts/nbu/admin/reports2/images/ImagesDiskReport_16.gif");

	public static final String GF_DiskReportsTMenuIcon=ResourceTranslator.translateDefaultBundle("JnBnbeGF0046",
			"vrts/nbu/admin/reports2/images/DiskReport_16.gif");
 
	public static final String GF_TapeReportsTMenuIcon=ResourceTranslator.translateDefaultBundle("JnBnbeGF0047",
			"vrts/nbu/admin/reports2/images/TapeReport_16.gif");

	public static final String GF_DiskLogsTMenuIcon=ResourceTranslator.translateDefaultBundle("JnBnbeGF0048",
			"vrts/nbu/admin/reports2/images/DiskLogsReport_16.gif");  
	
	/**
	 * PNG_ entries use .png files instead of .gif but go through the same lookup; none of them has
	 * a URL_ field here.
	 */
	public static final String PNG_Security_Mgmt_Icon =ResourceTranslator.translateDefaultBundle("JnBIcOSecMgM",
			"vrts/nbu/images/SecurityMgmt_16.png");
	
	public static final String PNG_CertificateMgmt_Node=ResourceTranslator.translateDefaultBundle("JnBCrTMgMtNd",
			"vrts/nbu/images/CertificateMgmt_Node_16.png");
			
			
	/*
	 * RBAC related PNG - START
	 */
	public static final String PNG_RbacManagement_Node=ResourceTranslator.translateDefaultBundle("JnBrbaci1000",
			"vrts/nbu/images/RBAC_mgmt2_16.png");

	/**
	 * The RBAC images from here to PNG_RbacUser all live in vrts/nbu/images and have separate keys
	 * sharing one prefix.
	 */
	public static final String PNG_RbacRole_Node=ResourceTranslator.translateDefaultBundle("JnBrbaci1001",
			"vrts/nbu/images/RbacRoles2_16.png");

	public static final String PNG_RbacObjectGrp_Node=ResourceTranslator.translateDefaultBundle("JnBrbaci1002",
			"vrts/nbu/images/RbacObjectGroup_16.png");


	public static final String PNG_RbacRule_Node=ResourceTranslator.translateDefaultBundle("JnBrbaci1003",
			"vrts/nbu/images/RbacAuth_Rules2_16.png");

	public static final String PNG_RbacPredefinedRole_Node=ResourceTranslator.translateDefaultBundle("JnBrbaci1004",
			"vrts/nbu/images/RbacRolePredefined2_16.png");

	public static final String PNG_RbacUser=ResourceTranslator.translateDefaultBundle("JnBrbaci1005",
			"vrts/nbu/images/RbacUser_16.png");

	/*
	 * RBAC related PNG- End
	 */
	
	
	public static final java.net.URL URL_GF_LeftArrow = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_LeftArrow );
	/**
	 * The URL_ fields must stay below the GF_ fields they read. Static fields of an interface are
	 * initialized in textual order, and because these references are qualified with the interface
	 * name the compiler does not reject a forward reference, so a URL_ field moved above its GF_
	 * source would pass null to SharedUtil.getURL.
	 */
	public static final java.net.URL URL_GF_RightArrow = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_RightArrow );
	public static final java.net.URL URL_GF_Folder = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_Folder );
	public static final java.net.URL URL_GF_Options = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_Options );
	public static final java.net.URL URL_GF_Collapse = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_Collapse );
	
	/**
	 * Each URL_ field is computed from the GF_ value once, at interface initialization, so it
	 * reflects whatever path the lookup returned at that moment.
	 */
	public static final java.net.URL URL_GF_REPORTSMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_REPORTSMenuIcon );

	public static final java.net.URL URL_GF_BuStatTMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_BuStatTMenuIcon );				
	public static final java.net.URL URL_GF_CliBuTMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_CliBuTMenuIcon );
	public static final java.net.URL URL_GF_ProbBuTMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_ProbBuTMenuIcon );				
	public static final java.net.URL URL_GF_AllLogTMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_AllLogTMenuIcon );
	public static final java.net.URL URL_GF_MedListTMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_MedListTMenuIcon );
	public static final java.net.URL URL_GF_MedConTMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_MedConTMenuIcon );
	public static final java.net.URL URL_GF_ImgOnMedTMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_ImgOnMedTMenuIcon );
	public static final java.net.URL URL_GF_MedLogTMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_MedLogTMenuIcon );
	public static final java.net.URL URL_GF_MedSummTMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_MedSummTMenuIcon );
	public static final java.net.URL URL_GF_MedWrittenTMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_MedWrittenTMenuIcon );				
	public static final java.net.URL URL_GF_VLT_REPORTSMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_VLT_REPORTSMenuIcon );
	public static final java.net.URL URL_GF_VltOutgoingTMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_VltOutgoingTMenuIcon );				
	public static final java.net.URL URL_GF_VltIncomingTMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_VltIncomingTMenuIcon );
	public static final java.net.URL URL_GF_VltInventoryTMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_VltInventoryTMenuIcon );
	public static final java.net.URL URL_GF_VltRecoveryTMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_VltRecoveryTMenuIcon );
	public static final java.net.URL URL_GF_VltLostMediaTMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_VltLostMediaTMenuIcon );
	public static final java.net.URL URL_GF_VltNonVaultedTMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_VltNonVaultedTMenuIcon );
	/**
	 * The three storage icons follow the same pattern. The order among URL_ lines does not matter,
	 * only that each comes after its GF_ source.
	 */
	public static final java.net.URL URL_GF_Storage_Unit_Groups = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_Storage_Unit_Groups );
	public static final java.net.URL URL_GF_Storage_Units = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_Storage_Units );
	public static final java.net.URL URL_GF_Storage_Service = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_Storage_Service );
	
	/**
	 * Built from GF_Access_Mgmt despite the shorter name; update both together if the icon
	 * changes.
	 */
	public static final java.net.URL URL_Access_Mgmt = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_Access_Mgmt );
	public static final java.net.URL URL_GF_VltConInventoryTMenuIcon = vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_VltConInventoryTMenuIcon );

	/**
	 * Built from GF_LIVE_UPDATE_Icon. The mixed spacing around "=" on this and the next lines does
	 * not change anything.
	 */
	public static final java.net.URL URL_GF_LiveUpdateIcon= vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_LIVE_UPDATE_Icon );
	

	/**
	 * URL_GF_DSUStatus and URL_GF_DGStatus read the disk storage unit and disk pool status icons
	 * declared earlier in the block.
	 */
	public static final java.net.URL URL_GF_DSUStatus=vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_DiskStuStatusTMenuIcon );  

	public static final java.net.URL URL_GF_DGStatus=vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_DGStatusTMenuIcon );  

	public static final java.net.URL URL_GF_IMAGESONDISK= vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_ImagesOnDiskTMenuIcon );  
	 
	public static final java.net.URL URL_GF_DISKREPORTS= vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_DiskReportsTMenuIcon );
	
	public static final java.net.URL URL_GF_TAPEREPORTS= vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_TapeReportsTMenuIcon );
	
	public static final java.net.URL URL_GF_DISKLOGS= vrts.shared.utilities.SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_DiskLogsTMenuIcon );
	/********************************************* ICONS - END ***********************************************************************************************************************************************************/
	
	
	public static final String LST_reading_auth_conf = ResourceTranslator.translateDefaultBundle("JnBnbeLST000",
			"Reading authorization configuration...");

	/**
	 * LST_ entries are progress and status texts. Most end in "..." and take no arguments.
	 */
	public static final String LST_loading_app_window = ResourceTranslator.translateDefaultBundle("JnBnbeLST001",
			"Loading application window...");

	public static final String LST_verifying_master_server_conn = ResourceTranslator.translateDefaultBundle("JnBnbeLST002",
			"Verifying connection to master server...");

	public static final String LST_init_error = ResourceTranslator.translateDefaultBundle("JnBnbeLST003",
			"Initialization error.  See log file.");

	public static final String LST_peer_install_type = ResourceTranslator.translateDefaultBundle("JnBnbeLST004",
			"Determining peer installation type...");

	public static final String LST_found_master_server = ResourceTranslator.translateDefaultBundle("JnBnbeLST005",
			"Found CyviRa master server.  Reading configuration...");

	public static final String LST_error_reading_conf = ResourceTranslator.translateDefaultBundle("JnBnbeLST006",
			"Error reading configuration.");

	public static final String LST_found_client = ResourceTranslator.translateDefaultBundle("JnBnbeLST007",
			"Found CyviRa client.");

	public static final String LST_found_media_server = ResourceTranslator.translateDefaultBundle("JnBnbeLST008",
			"Found CyviRa media server.");

	public static final String LST_init_app_perms = ResourceTranslator.translateDefaultBundle("JnBnbeLST009",
			"Initializing application permissions...");

	public static final String LST_build_ui = ResourceTranslator.translateDefaultBundle("JnBnbeLST010",
			"Building user interface...");

	/**
	 * {0} names the item being added. With "Storage Units" it reads "Adding Storage Units...".
	 */
	public static final String LST_add_node = ResourceTranslator.translateDefaultBundle("JnBnbeLST011",
			"Adding {0}...");

	public static final String LST_changing_server = ResourceTranslator.translateDefaultBundle("JnBnbeLST012",
			"Changing server...");

	/**
	 * {0} is the target server, placed before a period, and the sentence then refers to the log
	 * for details.
	 */
	public static final String LST_change_server_unknown_error = ResourceTranslator.translateDefaultBundle("JnBnbeLST013",
			"An error occurred while changing to server: {0}.  Please see the log file for details.");

	/**
	 * {0} is followed directly by "...", so with "alpha" it reads "Validating connection to:
	 * alpha...".
	 */
	public static final String LST_validating_connection = ResourceTranslator.translateDefaultBundle("JnBnbeLST014",
			"Validating connection to: {0}...");

	public static final String LST_connection_NBSL = ResourceTranslator.translateDefaultBundle("JnBnbeLST015",
			"Connecting CyviRa Service Layer...");

	/**
	 * Two line breaks separate the fixed lead-in from {0}, so the reason appears one blank line
	 * below it.
	 */
	public static final String ERR_gui_init_error = ResourceTranslator.translateDefaultBundle("JnBnbeERR000",
			"Interface initialization failed due to the following reason:\n\n{0}");

	public static final String ERR_unknown_gui_init_error = ResourceTranslator.translateDefaultBundle("JnBnbeERR001",
			"An unknown error has occurred during interface initialization.  Please see the log file for details.");

	public static final String LB_new_window_title = ResourceTranslator.translateDefaultBundle("JnBnbeLB0050",
			"New Window From Here");

	public static final String LB_new_console_title = ResourceTranslator.translateDefaultBundle("JnBnbeLB0051",
			"New Console...");

	/**
	 * Although named as a title, this text carries bar segments ("|L|alt L") like the menu
	 * entries, and the label part before the first bar ends with a space.
	 */
	public static final String LB_Unlock_User_Title = ResourceTranslator.translateDefaultBundle("JnBnbeLB0052",
			"Unlock users |L|alt L");

	/**
	 * Labels for NBAC
	 * 
	 */
	public static final String LB_USER_CERT_NOT_FOUND_NBAC_AUTO_OR_EA = ResourceTranslator.translateDefaultBundle("JnBnbeLB0053",
			"The user cannot be authenticated by the CyviRa master server. You will be redirected to the Backup, Archive, and Restore user interface. Click Help to get more details.");

	/**
	 * This failure text and the one above it both end by pointing to Help; neither has
	 * placeholders.
	 */
	public static final String LB_USER_CERT_NOT_FOUND_NBAC_REQUIRED = ResourceTranslator.translateDefaultBundle("JnBnbeLB0054",
			"Login failed as user cannot be authenticated by the CyviRa master server.  Click Help to get more details.");
	
	/*
	 * Shown when the connection to the CyviRa Service Layer could not be
	 * established.
	 */
	public static final String LB_NBSL_CONNECTIVITY_FAILED = ResourceTranslator.translateDefaultBundle("JnBnbeLB0055",
			"Connection to the CyviRa Service Layer (NBSL) could not be established. You may not be able to perform the operations that require the NBSL service to be running. Restart the NBSL service.");

	/**
	 * A fixed sentence with no placeholders. MORE_HELP_MSG can be appended to it because that text
	 * supplies its own leading line breaks.
	 */
	public static final String ERR_HOST_CERTIFICATE_REVOKED = ResourceTranslator.translateDefaultBundle("JnBCRLRevoke",
			"Your connection has been terminated as your host certifcate has been revoked.");

	/** Used in the dialog shown when CRL verification failed. */
	public static final String LB_TITLE_CRL_VERIFICATION_ERROR = ResourceTranslator
			.translateDefaultBundle("JnBnbeCRLVER", "CyviRa Certificate Revocation Error");

	/**
	 * Begins with two line breaks, so text added after another message sits one blank line below
	 * it. Worked example: ERR_HOST_CERTIFICATE_REVOKED followed by this text gives the revocation
	 * sentence, an empty line, then "Click Help to get more details."
	 */
	public static final String MORE_HELP_MSG = ResourceTranslator.translateDefaultBundle("JnBnbeCRLHEP",
			"\n\nClick Help to get more details.");
}
