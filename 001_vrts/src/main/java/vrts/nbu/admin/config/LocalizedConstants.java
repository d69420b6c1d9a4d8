package vrts.nbu.admin.config;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Fields of an interface are implicitly public static final, so every lookup below runs once, when
 * the interface is initialized. The text obtained then stays fixed for the life of the class. A
 * name declared here hides a field of the same name inherited from the parent interface for any
 * code that reaches it through this type.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants
{
	/**
	 * Each default text is the visible label, optionally followed by "|" and a single letter.
	 * Entries without a bar, such as BT_Ind_Snapshot, carry no letter.
	 */
	public static final String BT_NA = ResourceTranslator.translateDefaultBundle("JnBconBT0001", "Not allowed|N");
	public static final String BT_A = ResourceTranslator.translateDefaultBundle("JnBconBT0002","Allowed|A");
	public static final String BT_Req = ResourceTranslator.translateDefaultBundle("JnBconBT0003","Required|R");
	public static final String BT_Des40 = ResourceTranslator.translateDefaultBundle("JnBconBT0004","DES 40|4");
	public static final String BT_Des56 = ResourceTranslator.translateDefaultBundle("JnBconBT0005","DES 56|5");
	public static final String BT_Rem = ResourceTranslator.translateDefaultBundle("JnBconBT0008", "Remove|E");
	public static final String BT_New = ResourceTranslator.translateDefaultBundle("JnBconBT0010", "New...|N");
	public static final String BT_Enable_OTM = ResourceTranslator.translateDefaultBundle("JnBconBT0011", "Enable OTM for backups of previously released clients|E");
	public static final String BT_Ind_Snapshot = ResourceTranslator.translateDefaultBundle("JnBconBT0012", "Individual drive snapshot");
	public static final String BT_Global_Snapshot = ResourceTranslator.translateDefaultBundle("JnBconBT0013", "Global drive snapshot");
	public static final String BT_Abort_Err = ResourceTranslator.translateDefaultBundle("JnBconBT0014", "Abort on error|A");
	
	// The following constants are for Open Transaction Manager support
	public static final String BT_Dis_OTM = ResourceTranslator.translateDefaultBundle("JnBconBT0015", "Disable OTM|M");
	/**
	 * The OTM pair mirrors the VSP pair further down (BT_Dis_VSP, BT_Ret_VSP). The two pairs use
	 * different letters for the disable option (M and V) and share R for retry.
	 */
	public static final String BT_Ret_OTM = ResourceTranslator.translateDefaultBundle("JnBconBT0016", "Retry OTM|R");

	// End OTM support

	public static final String BT_Perf_vs1= ResourceTranslator.translateDefaultBundle("JnBconBT0017", "Perform virus scan|V");
	public static final String BT_Perf_vs= ResourceTranslator.translateDefaultBundle("JnBconBT0018", "Perform virus scan|S");
	public static final String BT_Clean_Infected= ResourceTranslator.translateDefaultBundle("JnBconBT0019", "Clean infected file|E");
	public static final String BT_Clean_Infected1= ResourceTranslator.translateDefaultBundle("JnBconBT0020", "Clean infected file|I");
	public static final String BT_Backup_Infected= ResourceTranslator.translateDefaultBundle("JnBconBT0021", "Backup infected file|B");
	public static final String BT_MakeMaster= ResourceTranslator.translateDefaultBundle("JnBconBT0022", "Make Master|M");

	public static final String BT_ImpactReport = ResourceTranslator.translateDefaultBundle("JnBconBT0061", "Impact Report|I");
	
	public static final String BT_Allow_Block_Incrementals = ResourceTranslator.translateDefaultBundle("JnBconBT0062", "Allow Block Incrementals|B");
	
	//Must use local drive (does not apply to NDMP drives)
	public static final String BT_Must_use_localdrive= ResourceTranslator.translateDefaultBundle("JnBconBT0063", "Must use local drive (does not apply to NDMP drives)|L");

	public static final String BT_Use_random_port_assignments= ResourceTranslator.translateDefaultBundle("JnBconBT0064", "Use random port assignments|R");

	//Allow client browse and restore
	public static final String BT_Allow_client_browse_and_restore= ResourceTranslator.translateDefaultBundle("JnBconBT0065", "Allow client browse|I");	
	public static final String BT_Allow_client_restore= ResourceTranslator.translateDefaultBundle("JnBconBT0066", "Allow client restore|L");

	//Connect on nonreserved port
	public static final String BT_Connect_on_nonreserved_port= ResourceTranslator.translateDefaultBundle("JnBconBT0067", "Connect on non-reserved port|V");

	/**
	 * The name speaks of server settings, but the default text reads "Use global settings".
	 */
	public static final String BT_Use_server_settings= ResourceTranslator.translateDefaultBundle("JnBconBT0068", "Use global settings|G");	

	//Allow both, Deny both, use client settings
	public static final String BT_Allow_both= ResourceTranslator.translateDefaultBundle("JnBconBT0069", "Allow both|B");
	/**
	 * The name says "list only", while the default text says "Allow browse only".
	 */
	public static final String BT_Allow_list_only= ResourceTranslator.translateDefaultBundle("JnBconBT0070", "Allow browse only|R");
	public static final String BT_Denyboth= ResourceTranslator.translateDefaultBundle("JnBconBT0071", "Deny both|T");
	public static final String BT_Denyaccess= ResourceTranslator.translateDefaultBundle("JnBconBT0072", "Deny access|Y");

	public static final String BT_Use_clientsettings= ResourceTranslator.translateDefaultBundle("JnBconBT0073", "Use client settings|U");
	public static final String BT_User_must_be_an_OS_Admin= ResourceTranslator.translateDefaultBundle("JnBconBT0074", "User must be an OS Admin|U");

	/**
	 * The key has a dot where its neighbours have "BT". It is passed exactly as written, so
	 * changing it to match the common pattern changes which bundle entry is looked up.
	 */
	public static final String BT_Edit = ResourceTranslator.translateDefaultBundle("JnBconB.0077", "Change...|G");
	public static final String BT_Send_email= ResourceTranslator.translateDefaultBundle("JnBconBT0078", "Send e-mail|S");
	public static final String BT_Ignore= ResourceTranslator.translateDefaultBundle("JnBconBT0079", "Ignore|I");
	public static final String BT_Retry_backup= ResourceTranslator.translateDefaultBundle("JnBconBT0080", "Retry the backup|B");
	public static final String BT_Process_busy_files= ResourceTranslator.translateDefaultBundle("JnBconBT0081", "Process busy files|F");
	public static final String BT_Wait= ResourceTranslator.translateDefaultBundle("JnBconBT0082", "Wait|W");
	public static final String BT_Skip= ResourceTranslator.translateDefaultBundle("JnBconBT0083", "Skip|S");
	/**
	 * Despite "Do_not" in the name, the default text offers resetting the access time. The negated
	 * wording is BT_Dont_reset_file_access_time further down.
	 */
	public static final String BT_Do_not_reset_file_access_time= ResourceTranslator.translateDefaultBundle("JnBconBT0084", "Reset file access time to the value before backup");

	public static final String BT_Permitaccess= ResourceTranslator.translateDefaultBundle("JnBconBT0085", "Permit access|M");

	public static final String BT_ChangeJournal=ResourceTranslator.translateDefaultBundle("JnBconBT0086","Use Change Journal|J");
	public static final String BT_Perform_Def_Search=ResourceTranslator.translateDefaultBundle("JnBconBT0087","Perform default search for restore|S");
	public static final String BT_Enable_SCSI_Reserve_Release=ResourceTranslator.translateDefaultBundle("JnBconBT0088","Enable SCSI reserve / release|S");
	public static final String BT_Allow_backups_spanning_media=ResourceTranslator.translateDefaultBundle("JnBconBT0089","Allow backups to span tape media|W");
	public static final String BT_Enable_standalone_drive_extension=ResourceTranslator.translateDefaultBundle("JnBconBT0090","Enable standalone drive extension|V");
	public static final String BT_Enable_job_logging=ResourceTranslator.translateDefaultBundle("JnBconBT0091","Enable job logging|G");
	/**
	 * This key ends in letters instead of a number, unlike the surrounding BT keys. It must stay
	 * spelled as it is, because the key alone decides which entry is read.
	 */
	public static final String BT_Unrestricted_Media_Sharing = ResourceTranslator.translateDefaultBundle("JnBconBTUmsh",			
			"Enable unrestricted media sharing for all media servers|L");
	public static final String BT_AllowServer_FileWrites=ResourceTranslator.translateDefaultBundle("JnBconBT0097", "Allow server file writes|W");
	public static final String BT_AllowNon_Reserved_Ports=ResourceTranslator.translateDefaultBundle("JnBconBT0098","Allow non reserved ports|A");

	public static final String BT_ServerSendsMail=ResourceTranslator.translateDefaultBundle("JnBconBT0099","Server sends mail|S");
	public static final String BT_ClientSendsMail=ResourceTranslator.translateDefaultBundle("JnBconBT0100","Client sends mail|M");

	public static final String BT_Allow_multiple_retentions_permedia= ResourceTranslator.translateDefaultBundle("JnBconBT0101", "Allow multiple retentions per media|M");
	public static final String BT_Reset= ResourceTranslator.translateDefaultBundle("JnBconBT0102", "Reset|T");
	public static final String BT_ResetAll=ResourceTranslator.translateDefaultBundle("JnBconBT0103", "Reset All|L");
	public static final String BT_Defaults=ResourceTranslator.translateDefaultBundle("JnBconBT0104", "Defaults|D");
	public static final String BT_Apply=ResourceTranslator.translateDefaultBundle("JnBconBT0105", "Apply|P");

	public static final String BT_Uncompressfilesbeforebackingup= ResourceTranslator.translateDefaultBundle("JnBconBT0107", "Uncompress files before backing up|U");
	public static final String BT_Backupmigratedfiles= ResourceTranslator.translateDefaultBundle("JnBconBT0108", "Back up migrated files|B");
	/**
	 * This has the same default text as BT_Connect_on_nonreserved_port, down to the letter after
	 * the bar. It uses its own key, though, so the two can receive different translations.
	 */
	public static final String BT_Connect_non_privileged= ResourceTranslator.translateDefaultBundle("JnBconBT0109", "Connect on non-reserved port|V");
	
	/**
	 * The key is spelled with a dot like BT_Edit's. Renaming it to the "JnBconBT" pattern would
	 * point the lookup at a different entry.
	 */
	public static final String BT_ThreeDots= ResourceTranslator.translateDefaultBundle("JnBconB.0115", "...");

	public static final String BT_No_Callback= ResourceTranslator.translateDefaultBundle("JnBconBT0116", "No connect-back|O");
	public static final String BT_Enable_VSP= ResourceTranslator.translateDefaultBundle("JnBconBT0118", "Enable VSP during backups|E");
	public static final String BT_Dis_VSP= ResourceTranslator.translateDefaultBundle("JnBconBT0119", "Disable VSP|V");
	public static final String BT_Ret_VSP= ResourceTranslator.translateDefaultBundle("JnBconBT0120", "Retry VSP|R");
	public static final String BT_Automatic= ResourceTranslator.translateDefaultBundle("JnBconBT0121", "Automatic|I");
	public static final String BT_Vnetd_Only= ResourceTranslator.translateDefaultBundle("JnBconBT0122", "VNETD only|V");
	public static final String BT_Daemon_Port_Only= ResourceTranslator.translateDefaultBundle("JnBconBT0123", "Daemon port only|M");
	public static final String BT_Enable_SIS= ResourceTranslator.translateDefaultBundle("JnBconBT0124", "Enable single instance backup for message attachments|E");
	public static final String BT_Use_DAR_NDMP= ResourceTranslator.translateDefaultBundle("JnBconBT0125", "Use direct access recovery for NDMP restores|N");
	public static final String BT_AddToAll = ResourceTranslator.translateDefaultBundle("JnBconBT0126", "Add to All|T");
	/**
	 * Ports1 to Ports4 share one text and differ only in the letter after the bar (U, S, E, N).
	 * Each has its own key, so choose a variant by its letter; merging them would force one letter
	 * everywhere.
	 */
	public static final String BT_Use_OS_Selected_NR_Ports1= ResourceTranslator.translateDefaultBundle("JnBconBT0127", "Use OS selected non reserved port|U");
	public static final String BT_Use_OS_Dependent_timeouts= ResourceTranslator.translateDefaultBundle("JnBconBT0128", "Use OS dependent timeouts|S");
	public static final String BT_Use_ReservePorts= ResourceTranslator.translateDefaultBundle("JnBconBT0129", "Use reserved ports|U");
	public static final String BT_Use_NonReservePorts= ResourceTranslator.translateDefaultBundle("JnBconBT0130", "Use non reserved ports|S");
	public static final String BT_UseMediaHost = ResourceTranslator.translateDefaultBundle("JnBconBT0131", "Use media host override for restores|U");
	public static final String BT_EnableWOFB= ResourceTranslator.translateDefaultBundle("JnBconBT0134", "Enable Windows Open File Backups for this client|W");
	public static final String BT_UseVSP= ResourceTranslator.translateDefaultBundle("JnBconBT0135", "Use Veritas Volume Snapshot Provider (VSP)|V");
	public static final String BT_UseVSS= ResourceTranslator.translateDefaultBundle("JnBconBT0136", "Use Microsoft Volume Shadow Copy Service (VSS)|M");

	public static final String BT_AbortBkups= ResourceTranslator.translateDefaultBundle("JnBconBT0139", "Abort backup on error|N");
	public static final String BT_DisableSnapshot = ResourceTranslator.translateDefaultBundle("JnBconBT0140", "Disable Snapshot & continue|T");

	public static final String BT_HostName=ResourceTranslator.translateDefaultBundle("JnBconBT0141", "Host Name|S");
	public static final String BT_DomainName=ResourceTranslator.translateDefaultBundle("JnBconBT0142", "Domain Name|M");
	public static final String BT_BitCount=ResourceTranslator.translateDefaultBundle("JnBconBT0143", "Bit count|B");
	public static final String BT_SubnetMask=ResourceTranslator.translateDefaultBundle("JnBconBT0144", "Subnet Mask|U");
	public static final String BT_Enable_OpenFileBackup=ResourceTranslator.translateDefaultBundle("JnBconBT0145", "Enable Open File Backup|E");
	public static final String BT_Use_OS_Selected_NR_Ports2= ResourceTranslator.translateDefaultBundle("JnBconBT0147", "Use OS selected non reserved port|S");
	public static final String BT_Use_OS_Selected_NR_Ports3= ResourceTranslator.translateDefaultBundle("JnBconBT0148", "Use OS selected non reserved port|E");
	public static final String BT_Use_OS_Selected_NR_Ports4= ResourceTranslator.translateDefaultBundle("JnBconBT0149", "Use OS selected non reserved port|N");
	// VxSS encryption constants.
	public static final String BT_VxSSRqd1	= ResourceTranslator.translateDefaultBundle("JnBconBT0150", "Required|Q");
	public static final String BT_VxSSAuto1 = ResourceTranslator.translateDefaultBundle("JnBconBT0151", "Automatic|M");
	public static final String BT_VxSSProhibit1 = ResourceTranslator.translateDefaultBundle("JnBconBT0152", "Prohibit|I");
	/**
	 * These two default texts have a space before the bar, so the space is part of the label text.
	 */
	public static final String BT_Random_Port	= ResourceTranslator.translateDefaultBundle("JnBconBT0153", "Random port |R");
	public static final String BT_VNETD_Port   = ResourceTranslator.translateDefaultBundle("JnBconBT0154", "VNETD port |N");
	public static final String BT_AddToAll1 	= ResourceTranslator.translateDefaultBundle("JnBconBT0155", "Add to All|L");
	/**
	 * This is one of several "Remove" labels here (BT_Rem, BT_Rem1, BT_ExcludeRemove, BT_Remove1).
	 * They differ in key and in the letter after the bar (E, V, R, V).
	 */
	public static final String BT_Rem1 		= ResourceTranslator.translateDefaultBundle("JnBconBT0156", "Remove|V");
	public static final String BTc_Add2		= ResourceTranslator.translateDefaultBundle("JnBconBT0157","Add...|D");
	public static final String BT_Legacy= ResourceTranslator.translateDefaultBundle("JnBconBT0158", "Enable Legacy DES Encryption |L");
	public static final String BT_Cipher= ResourceTranslator.translateDefaultBundle("JnBconBT0159", "Enable Standard Encryption (recommended) |S");
	public static final String BT_EnableEncryption=ResourceTranslator.translateDefaultBundle("JnBconBT0160", "Enable Encryption |Y");
	public static final String BT_VxFSChgJournal= ResourceTranslator.translateDefaultBundle("JnBconBT0161", "Use VxFS File Change Log for incremental backups");
	public static final String BT_EnableRobustLogging= ResourceTranslator.translateDefaultBundle("JnBconBT0162", "Enable robust logging |R");
	public static final String BT_ContinueBkup= ResourceTranslator.translateDefaultBundle("JnBconBT0163", "Continue with backup if consistency check fails |F");
	   public static final String BT_DisAllow_backups_spanning_media = ResourceTranslator.translateDefaultBundle("JnBconBT0164", "Disallow backups to span media|W");
	   public static final String BT_Disable_SCSI_Reserve_Release = ResourceTranslator.translateDefaultBundle("JnBconBT0165", "Disable SCSI reserve / release|R");
	   public static final String BT_Disable_standalone_drive_extension = ResourceTranslator.translateDefaultBundle("JnBconBT0166", "Disable standalone drive extension|V");
	   public static final String BT_Disable_job_logging=ResourceTranslator.translateDefaultBundle("JnBconBT0167","Disable job logging|G");
	   /**
	    * Unlike the Disable and Disallow entries around them, these two and
	    * BT_Dont_reset_file_access_time have no bar suffix.
	    */
	   public static final String BT_DisAllow_client_restore=ResourceTranslator.translateDefaultBundle("JnBconBT0168","Disallow client restore");
	   public static final String BT_DisAllow_client_browse_and_restore=ResourceTranslator.translateDefaultBundle("JnBconBT0169","Disallow client browse and restore");
	   public static final String BT_Dont_reset_file_access_time= ResourceTranslator.translateDefaultBundle("JnBconBT0170", "Do not Reset file access time to the value before backup");
	   public static final String BT_DisAllowServer_FileWrites= ResourceTranslator.translateDefaultBundle("JnBconBT0171", "Disallow server file writes|W");
	  //Exclude/Include File List Buttons   
	  public static final String BT_excludeCopy=ResourceTranslator.translateDefaultBundle("JnBconBT0172", "Copy|O");
	  public static final String BT_excludePaste=ResourceTranslator.translateDefaultBundle("JnBconBT0173", "Paste|S");
	  public static final String BT_includeCopy=ResourceTranslator.translateDefaultBundle("JnBconBT0174", "Copy|Y");
	  public static final String BT_includePaste=ResourceTranslator.translateDefaultBundle("JnBconBT0175", "Paste");
	 public static final String BT_excludeChange=ResourceTranslator.translateDefaultBundle("JnBconBT0176", "Change|G"); 
 	 public static final String BT_includeChange=ResourceTranslator.translateDefaultBundle("JnBconBT0177", "Change|N");
 	 public static final String BT_IncludeAdd=ResourceTranslator.translateDefaultBundle("JnBconBT0178", "Add...");
 	 public static final String BT_IncludeAddToAll=ResourceTranslator.translateDefaultBundle("JnBconBT0179","Add To All|L");
 	 public static final String BT_ExcludeRemove=ResourceTranslator.translateDefaultBundle("JnBconBT0180","Remove|R");
     /**
      * The disk variant uses the letter P, while the tape wording in
      * BT_Allow_backups_spanning_media and BT_DisAllow_backups_spanning_media both use W.
      */
     public static final String BT_Allow_backups_spanning_disk_media = ResourceTranslator.translateDefaultBundle("JnBconBT0181", "Allow backups to span disk |P");
     public static final String BT_Move_Up = ResourceTranslator.translateDefaultBundle("JnBconBT0182", "Move Up|U");
     public static final String BT_Move_Down = ResourceTranslator.translateDefaultBundle("JnBconBT0183", "Move Down|D");
     //SCSI sub types.
	public static final String BT_SCSI_Persistent = ResourceTranslator.translateDefaultBundle("JnBconBT0184", "SCSI Persistent reserve");
	public static final String BT_SCSI_SPC2 	= ResourceTranslator.translateDefaultBundle("JnBconBT0185", "SPC-2 SCSI reserve");
	public static final String BT_Enable_SCSI_Reserve = ResourceTranslator.translateDefaultBundle("JnBconBT0186", "Enable SCSI reserve");

	public static final String BT_SSO_Dynamic_LUN = ResourceTranslator.translateDefaultBundle("JnBconBT0187", "Dynamic LUN Masking|L");
	public static final String BT_SSO_SPR_Option = ResourceTranslator.translateDefaultBundle("JnBconBT0188", "SCSI Persistent reserve|V");
	//Generic Add button.
	public static final String BT_Add1	= ResourceTranslator.translateDefaultBundle("JnBconBT0189", "Add|D");
	//Combo labels.
	public static final String LB_Client_direct_always				= ResourceTranslator.translateDefaultBundle("JnBconLBcdal"	, "Always use client-side deduplication");
	public static final String LB_Client_direct_prefer				= ResourceTranslator.translateDefaultBundle("JnBconLBcdpr"	, "Prefer to use client-side deduplication");
	/**
	 * The "never" choice is worded as always using the media server, meaning no client-side
	 * deduplication.
	 */
	public static final String LB_Client_direct_never				= ResourceTranslator.translateDefaultBundle("JnBconLBcdne"	, "Always use the media server");
	// User account control
	public static final String LB_UserAccSettings					= ResourceTranslator.translateDefaultBundle("JnBuacLBuacs", "User Account Settings");
	public static final String LB_GuiIdleTimeoutCB				= ResourceTranslator.translateDefaultBundle("JnBuacCBault", "Enable auto log off timeout");
	public static final String LB_GuiIdleTimeout					= ResourceTranslator.translateDefaultBundle("JnBuacLBault", "Auto log off timeout");
	public static final String LB_LoginAttempts					= ResourceTranslator.translateDefaultBundle("JnBuacLBflal", "Number of failed login attempts allowed");
	public static final String LB_AccLockoutDuration				= ResourceTranslator.translateDefaultBundle("JnBuacLBacld", "Account lockout duration");
	public static final String LB_GuiIdleTimeoutHelp				= ResourceTranslator.translateDefaultBundle("JnBuacHIdlto", "User session will be automatically locked after the timeout duration.");
	public static final String LB_GuiAccLockoutHelp				= ResourceTranslator.translateDefaultBundle("JnBuacHaccun", "User account will be automatically unlocked after lockout duration.");
	public static final String LB_GuiInvalidAttemptsHelp	 	= ResourceTranslator.translateDefaultBundle("JnBuacHfalaa", "User account will be automatically locked after the specified attempts.");
	public static final String LB_AccountLockout					= ResourceTranslator.translateDefaultBundle("JnBuacLBaclk", "Enable account lockout");
	/**
	 * The SS_ entries take their keys from the same JnBuac group as the user account labels above,
	 * not from the JnBcon group.
	 */
	public static final String SS_AccountLockout					= ResourceTranslator.translateDefaultBundle("JnBuacHfaclk", "Account lockout");
	public static final String SS_GUIIdleTimeout					= ResourceTranslator.translateDefaultBundle("JnBuacHfguid", "GUI Idle Timeout");
	/**
	 * The key uses a different prefix from every other constant in this interface, so it does not
	 * belong to the JnBcon series despite sitting among them.
	 */
	public static final String BT_Remove1					= ResourceTranslator.translateDefaultBundle("JjJBT_Remov1"	, "Remove|V");
	// Menus
	public static final String MN_Properties				= ResourceTranslator.translateDefaultBundle("JnBconMN0000"	, "Properties...|P");
	public static final String MN_Export					= ResourceTranslator.translateDefaultBundle("JnBconMN0001"	, "Export...|X");
	public static final String MN_Refresh					= ResourceTranslator.translateDefaultBundle("JnBconMN0002"	, "Refresh Selected|E");
	/**
	 * This menu text and MN_Copy have no bar, so they carry neither a letter nor a key stroke.
	 */
	public static final String MN_TroubleShooter			= ResourceTranslator.translateDefaultBundle("JnBconMN0003"	, "Troubleshooter...");
	/**
	 * Menu texts may carry a third field after a second bar, a key-stroke description such as "F5"
	 * or "control A". Keep the field order label, letter, key stroke when editing.
	 */
	public static final String MN_RefreshAll				= ResourceTranslator.translateDefaultBundle("JnBconMN0004"	, "Refresh|R|F5");
	public static final String MN_SelectAll					= ResourceTranslator.translateDefaultBundle("JnBconMN0005"	, "Select All|S|control A");
	/**
	 * Here the only field after the bar is a key-stroke description, not a single letter as in the
	 * other menu entries.
	 */
	public static final String MN_Print						= ResourceTranslator.translateDefaultBundle("JnBconMN0006"	, "Print...|control P");
	public static final String MN_ConfMediaServer			= ResourceTranslator.translateDefaultBundle("JnBconMN0007"	, "Configure Media Server...|M");
	public static final String MN_ConfClient				= ResourceTranslator.translateDefaultBundle("JnBconMN0008"	, "Configure Client...|C");
	public static final String MN_Copy						= ResourceTranslator.translateDefaultBundle("JnBconMN0009"	, "Copy");
	public static final String MN_Connect					= ResourceTranslator.translateDefaultBundle("JnBconMN0010"	, "Connect|T");
	
	// Column Headers
	public static final String CH_Schedule_Names		= ResourceTranslator.translateDefaultBundle("JnBconCH0036", "Schedule Names");
	// Storage Lifecycle Properties table headers
	public static final String CH_SLP_Property			= ResourceTranslator.translateDefaultBundle("JnBconCHslpP"	,"Storage Lifecycle Property");
	public static final String CH_Value					= ResourceTranslator.translateDefaultBundle("JnBconCHPval"	,"Value");
	public static final String CH_Units					= ResourceTranslator.translateDefaultBundle("JnBconCHUnit"	,"Units");
	public static final String CH_Properties			= ResourceTranslator.translateDefaultBundle("JnBconCHProp"	,"Properties");
	// *File ending, Excluded Exception constants starts
	public static final String DG_FILE_ENDINGS			= ResourceTranslator.translateDefaultBundle("JnBconDG0001"	,"File Endings");
	public static final String ADD_DG_EXCLUDE_FILE			= ResourceTranslator.translateDefaultBundle("JnBconDG0002"	,"Add to Exclude List");
	/**
	 * Despite INCLUDE in the name, the default title adds exceptions to the exclude list.
	 */
	public static final String ADD_DG_INCLUDE_FILE			= ResourceTranslator.translateDefaultBundle("JnBconDG0003"	,"Add Exceptions to Exclude List");
	public static final String DG_BUSY_FILE		= ResourceTranslator.translateDefaultBundle("JnBconDG0004"	,"Busy File");
// *File ending, Excluded Exception constants ends
	
}
