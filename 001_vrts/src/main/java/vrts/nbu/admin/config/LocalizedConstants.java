/*
 * Supplies the on-screen text, tooltips, column headers, message templates and image locations for
 * the host-configuration screens, as constants of an interface that extends
 * vrts.nbu.admin.LocalizedConstants. Each String is set by calling
 * ResourceTranslator.translateDefaultBundle with a key and English text. Each URL is built by
 * SharedUtil.getURL from the path String declared just before it. These values come from method
 * calls rather than literals, so they are not compile-time constants. The first read of any of
 * them runs the interface's initializers once, in textual order. Many strings are
 * MessageFormat-style templates with numbered {n} slots, or fragments that a caller joins with its
 * own data.
 */
package vrts.nbu.admin.config;

import vrts.shared.utilities.ResourceTranslator;
import java.net.URL;
import vrts.shared.utilities.SharedUtil;
/**
 * Extending the admin-level constants interface lets a class that implements this one use
 * inherited names such as GF_Medias without qualifying them. A field declared here under the same
 * name as an inherited one would hide the inherited one for such classes. Code that needs the
 * parent's value would then have to name vrts.nbu.admin.LocalizedConstants explicitly.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants
{
	/**
	 * Default texts in this block take the form words, pipe, one character, as in 'Not allowed|N'.
	 * Not every entry follows it. BT_Ind_Snapshot and BT_Global_Snapshot a few lines down have no
	 * pipe at all, and MN_RefreshAll later has two. Code that splits these values at the pipe must
	 * therefore cope with zero, one or several separators. Changing the first argument points the
	 * constant at a different bundle entry without touching its default.
	 */
	public static final String BT_NA = ResourceTranslator.translateDefaultBundle("JnBconBT0001", "Not allowed|N");
	public static final String BT_A = ResourceTranslator.translateDefaultBundle("JnBconBT0002","Allowed|A");
	public static final String BT_Req = ResourceTranslator.translateDefaultBundle("JnBconBT0003","Required|R");
	/**
	 * BT_Des40 and BT_Des56 use separate keys and differ in the digits and in the character after
	 * the pipe (4 and 5). Further down, BT_Legacy, BT_Cipher, BT_EnableEncryption and
	 * LB_ClientCipher hold the other encryption wording. A change to how encryption is described
	 * may therefore touch several constants.
	 */
	public static final String BT_Des40 = ResourceTranslator.translateDefaultBundle("JnBconBT0004","DES 40|4");
	public static final String BT_Des56 = ResourceTranslator.translateDefaultBundle("JnBconBT0005","DES 56|5");
	/**
	 * BT_Rem and the later BT_Rem1 and BT_Remove1 all read 'Remove', under different keys and with
	 * different letters after the pipe (E, V and V). Each resolves on its own, so a translation of
	 * one leaves the others as they were.
	 */
	public static final String BT_Rem = ResourceTranslator.translateDefaultBundle("JnBconBT0008", "Remove|E");
	public static final String BT_New = ResourceTranslator.translateDefaultBundle("JnBconBT0010", "New...|N");
	public static final String BT_Enable_OTM = ResourceTranslator.translateDefaultBundle("JnBconBT0011", "Enable OTM for backups of previously released clients|E");
	/**
	 * These two snapshot captions have no pipe field, unlike the entries around them. Anything
	 * that reads a trailing field from the value therefore finds none here and gets the whole
	 * string as text.
	 */
	public static final String BT_Ind_Snapshot = ResourceTranslator.translateDefaultBundle("JnBconBT0012", "Individual drive snapshot");
	public static final String BT_Global_Snapshot = ResourceTranslator.translateDefaultBundle("JnBconBT0013", "Global drive snapshot");
	public static final String BT_Abort_Err = ResourceTranslator.translateDefaultBundle("JnBconBT0014", "Abort on error|A");
	
	// The following constants are for Open Transaction Manager support
	public static final String BT_Dis_OTM = ResourceTranslator.translateDefaultBundle("JnBconBT0015", "Disable OTM|M");
	/**
	 * BT_Dis_OTM and BT_Ret_OTM have the same shape as BT_Dis_VSP and BT_Ret_VSP further down.
	 * Each pair differs only in the provider word and the character after the pipe: M and R here,
	 * V and R there.
	 */
	public static final String BT_Ret_OTM = ResourceTranslator.translateDefaultBundle("JnBconBT0016", "Retry OTM|R");

	// End OTM support

	public static final String BT_Perf_vs1= ResourceTranslator.translateDefaultBundle("JnBconBT0017", "Perform virus scan|V");
	/**
	 * BT_Perf_vs1 and BT_Perf_vs share the words 'Perform virus scan' and differ only in the
	 * trailing character, V versus S. BT_Clean_Infected and BT_Clean_Infected1 below do the same
	 * with E and I. Using the other variant of a pair changes only that character and the key,
	 * never the visible words.
	 */
	public static final String BT_Perf_vs= ResourceTranslator.translateDefaultBundle("JnBconBT0018", "Perform virus scan|S");
	public static final String BT_Clean_Infected= ResourceTranslator.translateDefaultBundle("JnBconBT0019", "Clean infected file|E");
	public static final String BT_Clean_Infected1= ResourceTranslator.translateDefaultBundle("JnBconBT0020", "Clean infected file|I");
	public static final String BT_Backup_Infected= ResourceTranslator.translateDefaultBundle("JnBconBT0021", "Backup infected file|B");
	public static final String BT_MakeMaster= ResourceTranslator.translateDefaultBundle("JnBconBT0022", "Make Master|M");

	/**
	 * BT_ImpactReport and the later LB_ImpactReport use distinct keys, JnBconBT0061 and
	 * JnBconLB0061, for the same default 'Impact Report|I'. A translation may word them
	 * differently even though the English defaults match.
	 */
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

	public static final String BT_Use_server_settings= ResourceTranslator.translateDefaultBundle("JnBconBT0068", "Use global settings|G");	

	//Allow both, Deny both, use client settings
	public static final String BT_Allow_both= ResourceTranslator.translateDefaultBundle("JnBconBT0069", "Allow both|B");
	/**
	 * The browse and restore choices in this group use B, R, T and Y after the pipe.
	 * BT_Use_clientsettings two lines on uses U.
	 */
	public static final String BT_Allow_list_only= ResourceTranslator.translateDefaultBundle("JnBconBT0070", "Allow browse only|R");
	public static final String BT_Denyboth= ResourceTranslator.translateDefaultBundle("JnBconBT0071", "Deny both|T");
	public static final String BT_Denyaccess= ResourceTranslator.translateDefaultBundle("JnBconBT0072", "Deny access|Y");

	public static final String BT_Use_clientsettings= ResourceTranslator.translateDefaultBundle("JnBconBT0073", "Use client settings|U");
	public static final String BT_User_must_be_an_OS_Admin= ResourceTranslator.translateDefaultBundle("JnBconBT0074", "User must be an OS Admin|U");

	/**
	 * The key JnBconB.0077 has a dot where its neighbours have 'T'. The lookup receives the key
	 * exactly as written, so the bundle entry must match that spelling. BT_ThreeDots later uses
	 * the same dotted form with JnBconB.0115.
	 */
	public static final String BT_Edit = ResourceTranslator.translateDefaultBundle("JnBconB.0077", "Change...|G");
	public static final String BT_Send_email= ResourceTranslator.translateDefaultBundle("JnBconBT0078", "Send e-mail|S");
	public static final String BT_Ignore= ResourceTranslator.translateDefaultBundle("JnBconBT0079", "Ignore|I");
	public static final String BT_Retry_backup= ResourceTranslator.translateDefaultBundle("JnBconBT0080", "Retry the backup|B");
	public static final String BT_Process_busy_files= ResourceTranslator.translateDefaultBundle("JnBconBT0081", "Process busy files|F");
	public static final String BT_Wait= ResourceTranslator.translateDefaultBundle("JnBconBT0082", "Wait|W");
	public static final String BT_Skip= ResourceTranslator.translateDefaultBundle("JnBconBT0083", "Skip|S");
	/**
	 * This entry has no pipe field, and its default states the positive sentence, resetting the
	 * access time to its value before backup. The negated sentence is in
	 * BT_Dont_reset_file_access_time further down, under key JnBconBT0170.
	 */
	public static final String BT_Do_not_reset_file_access_time= ResourceTranslator.translateDefaultBundle("JnBconBT0084", "Reset file access time to the value before backup");

	public static final String BT_Permitaccess= ResourceTranslator.translateDefaultBundle("JnBconBT0085", "Permit access|M");

	public static final String BT_ChangeJournal=ResourceTranslator.translateDefaultBundle("JnBconBT0086","Use Change Journal|J");
	public static final String BT_Perform_Def_Search=ResourceTranslator.translateDefaultBundle("JnBconBT0087","Perform default search for restore|S");
	public static final String BT_Enable_SCSI_Reserve_Release=ResourceTranslator.translateDefaultBundle("JnBconBT0088","Enable SCSI reserve / release|S");
	/**
	 * Several captions here have later Disable/Disallow counterparts that keep the same pipe
	 * character. Spanning tape media uses W in both, standalone drive extension V, and job logging
	 * G. The SCSI reserve/release pair breaks this: it uses S here and R in
	 * BT_Disable_SCSI_Reserve_Release.
	 */
	public static final String BT_Allow_backups_spanning_media=ResourceTranslator.translateDefaultBundle("JnBconBT0089","Allow backups to span tape media|W");
	public static final String BT_Enable_standalone_drive_extension=ResourceTranslator.translateDefaultBundle("JnBconBT0090","Enable standalone drive extension|V");
	public static final String BT_Enable_job_logging=ResourceTranslator.translateDefaultBundle("JnBconBT0091","Enable job logging|G");
	/**
	 * The key JnBconBTUmsh ends in letters rather than the numeric suffix used by its neighbours.
	 * The default is a single string literal that is only wrapped onto a second source line.
	 */
	public static final String BT_Unrestricted_Media_Sharing = ResourceTranslator.translateDefaultBundle("JnBconBTUmsh",			
			"Enable unrestricted media sharing for all media servers|L");
	public static final String BT_AllowServer_FileWrites=ResourceTranslator.translateDefaultBundle("JnBconBT0097", "Allow server file writes|W");
	public static final String BT_AllowNon_Reserved_Ports=ResourceTranslator.translateDefaultBundle("JnBconBT0098","Allow non reserved ports|A");

	public static final String BT_ServerSendsMail=ResourceTranslator.translateDefaultBundle("JnBconBT0099","Server sends mail|S");
	public static final String BT_ClientSendsMail=ResourceTranslator.translateDefaultBundle("JnBconBT0100","Client sends mail|M");

	public static final String BT_Allow_multiple_retentions_permedia= ResourceTranslator.translateDefaultBundle("JnBconBT0101", "Allow multiple retentions per media|M");
	/**
	 * Reset, Reset All, Defaults and Apply have matching tooltips TT_Reset, TT_ResetAll and
	 * TT_Default further down. Those tooltips give the scope of each action: the last focused
	 * control, every control on the panel, and every control set back to its default value.
	 */
	public static final String BT_Reset= ResourceTranslator.translateDefaultBundle("JnBconBT0102", "Reset|T");
	public static final String BT_ResetAll=ResourceTranslator.translateDefaultBundle("JnBconBT0103", "Reset All|L");
	public static final String BT_Defaults=ResourceTranslator.translateDefaultBundle("JnBconBT0104", "Defaults|D");
	public static final String BT_Apply=ResourceTranslator.translateDefaultBundle("JnBconBT0105", "Apply|P");

	public static final String BT_Uncompressfilesbeforebackingup= ResourceTranslator.translateDefaultBundle("JnBconBT0107", "Uncompress files before backing up|U");
	public static final String BT_Backupmigratedfiles= ResourceTranslator.translateDefaultBundle("JnBconBT0108", "Back up migrated files|B");
	/**
	 * This is the same default as BT_Connect_on_nonreserved_port, including the V after the pipe,
	 * but it reads key JnBconBT0109 instead of JnBconBT0067. The two resolve independently, so
	 * editing one bundle entry leaves the other caption unchanged.
	 */
	public static final String BT_Connect_non_privileged= ResourceTranslator.translateDefaultBundle("JnBconBT0109", "Connect on non-reserved port|V");
	
	/**
	 * BT_ThreeDots holds only an ellipsis with no pipe field. Because it goes through the bundle,
	 * a locale can supply its own ellipsis form.
	 */
	public static final String BT_ThreeDots= ResourceTranslator.translateDefaultBundle("JnBconB.0115", "...");

	public static final String BT_No_Callback= ResourceTranslator.translateDefaultBundle("JnBconBT0116", "No connect-back|O");
	public static final String BT_Enable_VSP= ResourceTranslator.translateDefaultBundle("JnBconBT0118", "Enable VSP during backups|E");
	public static final String BT_Dis_VSP= ResourceTranslator.translateDefaultBundle("JnBconBT0119", "Disable VSP|V");
	public static final String BT_Ret_VSP= ResourceTranslator.translateDefaultBundle("JnBconBT0120", "Retry VSP|R");
	/**
	 * BT_Automatic, BT_Vnetd_Only and BT_Daemon_Port_Only have pipe-free twins further down:
	 * LB_Automatic, LB_Vnetd_Only and LB_Daemon_Port_Only. Those have the same words with no
	 * trailing character, so pick the family that matches whether the component needs the extra
	 * field.
	 */
	public static final String BT_Automatic= ResourceTranslator.translateDefaultBundle("JnBconBT0121", "Automatic|I");
	public static final String BT_Vnetd_Only= ResourceTranslator.translateDefaultBundle("JnBconBT0122", "VNETD only|V");
	public static final String BT_Daemon_Port_Only= ResourceTranslator.translateDefaultBundle("JnBconBT0123", "Daemon port only|M");
	public static final String BT_Enable_SIS= ResourceTranslator.translateDefaultBundle("JnBconBT0124", "Enable single instance backup for message attachments|E");
	public static final String BT_Use_DAR_NDMP= ResourceTranslator.translateDefaultBundle("JnBconBT0125", "Use direct access recovery for NDMP restores|N");
	/**
	 * 'Add to All' appears three times: here with T, as BT_AddToAll1 with L, and as
	 * BT_IncludeAddToAll ('Add To All|L', capital T in To). These are three keys and three
	 * separately translatable texts.
	 */
	public static final String BT_AddToAll = ResourceTranslator.translateDefaultBundle("JnBconBT0126", "Add to All|T");
	/**
	 * This is the first of four constants, _1 to _4, with the identical words 'Use OS selected non
	 * reserved port'. Their characters after the pipe are U, S, E and N. Only that character and
	 * the key tell them apart.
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
	/**
	 * The ampersand in 'Disable Snapshot & continue' is plain text. A Swing label that renders
	 * HTML would need it written as an entity, but plain label text shows it unchanged.
	 */
	public static final String BT_DisableSnapshot = ResourceTranslator.translateDefaultBundle("JnBconBT0140", "Disable Snapshot & continue|T");

	public static final String BT_HostName=ResourceTranslator.translateDefaultBundle("JnBconBT0141", "Host Name|S");
	public static final String BT_DomainName=ResourceTranslator.translateDefaultBundle("JnBconBT0142", "Domain Name|M");
	/**
	 * Host name, domain name, bit count and subnet mask carry S, M, B and U after the pipe. A bit
	 * count and a subnet mask express the same network prefix two ways: a count of 24 equals a
	 * mask whose first 24 bits are ones.
	 */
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
	 * These two defaults have a space before the pipe ('Random port |R'), so the visible words end
	 * with a space. LB_Random_Port and LB_VNETD_Port further down hold the same words with no
	 * space and no pipe.
	 */
	public static final String BT_Random_Port	= ResourceTranslator.translateDefaultBundle("JnBconBT0153", "Random port |R");
	public static final String BT_VNETD_Port   = ResourceTranslator.translateDefaultBundle("JnBconBT0154", "VNETD port |N");
	public static final String BT_AddToAll1 	= ResourceTranslator.translateDefaultBundle("JnBconBT0155", "Add to All|L");
	public static final String BT_Rem1 		= ResourceTranslator.translateDefaultBundle("JnBconBT0156", "Remove|V");
	/**
	 * BTc_Add2 ends in '...' before the pipe, while BT_Add1 further down reads 'Add|D' with no
	 * ellipsis. Both captions say Add, but they use different keys and different trailing
	 * characters.
	 */
	public static final String BTc_Add2		= ResourceTranslator.translateDefaultBundle("JnBconBT0157","Add...|D");
	public static final String BT_Legacy= ResourceTranslator.translateDefaultBundle("JnBconBT0158", "Enable Legacy DES Encryption |L");
	/**
	 * BT_Legacy, BT_Cipher and BT_EnableEncryption all have a space before the pipe (L, S and Y).
	 * That space is part of the text returned by the lookup.
	 */
	public static final String BT_Cipher= ResourceTranslator.translateDefaultBundle("JnBconBT0159", "Enable Standard Encryption (recommended) |S");
	public static final String BT_EnableEncryption=ResourceTranslator.translateDefaultBundle("JnBconBT0160", "Enable Encryption |Y");
	public static final String BT_VxFSChgJournal= ResourceTranslator.translateDefaultBundle("JnBconBT0161", "Use VxFS File Change Log for incremental backups");
	public static final String BT_EnableRobustLogging= ResourceTranslator.translateDefaultBundle("JnBconBT0162", "Enable robust logging |R");
	public static final String BT_ContinueBkup= ResourceTranslator.translateDefaultBundle("JnBconBT0163", "Continue with backup if consistency check fails |F");
	   /**
	    * From here through BT_DisAllowServer_FileWrites, the Disable/Disallow forms mirror earlier
	    * Enable/Allow constants. The client restore and client browse forms carry no pipe
	    * character, whereas BT_Allow_client_restore (L) and BT_Allow_client_browse_and_restore (I)
	    * do.
	    */
	   public static final String BT_DisAllow_backups_spanning_media = ResourceTranslator.translateDefaultBundle("JnBconBT0164", "Disallow backups to span media|W");
	   public static final String BT_Disable_SCSI_Reserve_Release = ResourceTranslator.translateDefaultBundle("JnBconBT0165", "Disable SCSI reserve / release|R");
	   public static final String BT_Disable_standalone_drive_extension = ResourceTranslator.translateDefaultBundle("JnBconBT0166", "Disable standalone drive extension|V");
	   public static final String BT_Disable_job_logging=ResourceTranslator.translateDefaultBundle("JnBconBT0167","Disable job logging|G");
	   public static final String BT_DisAllow_client_restore=ResourceTranslator.translateDefaultBundle("JnBconBT0168","Disallow client restore");
	   public static final String BT_DisAllow_client_browse_and_restore=ResourceTranslator.translateDefaultBundle("JnBconBT0169","Disallow client browse and restore");
	   public static final String BT_Dont_reset_file_access_time= ResourceTranslator.translateDefaultBundle("JnBconBT0170", "Do not Reset file access time to the value before backup");
	   /**
	    * This caption and BT_AllowServer_FileWrites share W. The later
	    * ERROR_DisallowServerFileWrites holds the confirmation text for this change, which warns
	    * that settings on the selected hosts can no longer be changed.
	    */
	   public static final String BT_DisAllowServer_FileWrites= ResourceTranslator.translateDefaultBundle("JnBconBT0171", "Disallow server file writes|W");
	  //Exclude/Include File List Buttons   
	  public static final String BT_excludeCopy=ResourceTranslator.translateDefaultBundle("JnBconBT0172", "Copy|O");
	  /**
	   * Copy, Paste and Change exist separately for the exclude and include lists, with different
	   * characters per list: Copy O/Y, Paste S/none, Change G/N. BT_IncludeAdd ('Add...') also has
	   * no pipe field. BT_ExcludeRemove uses R.
	   */
	  public static final String BT_excludePaste=ResourceTranslator.translateDefaultBundle("JnBconBT0173", "Paste|S");
	  public static final String BT_includeCopy=ResourceTranslator.translateDefaultBundle("JnBconBT0174", "Copy|Y");
	  public static final String BT_includePaste=ResourceTranslator.translateDefaultBundle("JnBconBT0175", "Paste");
	 public static final String BT_excludeChange=ResourceTranslator.translateDefaultBundle("JnBconBT0176", "Change|G"); 
 	 public static final String BT_includeChange=ResourceTranslator.translateDefaultBundle("JnBconBT0177", "Change|N");
 	 public static final String BT_IncludeAdd=ResourceTranslator.translateDefaultBundle("JnBconBT0178", "Add...");
 	 public static final String BT_IncludeAddToAll=ResourceTranslator.translateDefaultBundle("JnBconBT0179","Add To All|L");
 	 public static final String BT_ExcludeRemove=ResourceTranslator.translateDefaultBundle("JnBconBT0180","Remove|R");
     public static final String BT_Allow_backups_spanning_disk_media = ResourceTranslator.translateDefaultBundle("JnBconBT0181", "Allow backups to span disk |P");
     /**
      * Move Up and Move Down use U and D. The icon paths GF_UP and GF_DOWN further down name the
      * files up_grey.gif and down_grey.gif under vrts/images.
      */
     public static final String BT_Move_Up = ResourceTranslator.translateDefaultBundle("JnBconBT0182", "Move Up|U");
     public static final String BT_Move_Down = ResourceTranslator.translateDefaultBundle("JnBconBT0183", "Move Down|D");
     //SCSI sub types.
	public static final String BT_SCSI_Persistent = ResourceTranslator.translateDefaultBundle("JnBconBT0184", "SCSI Persistent reserve");
	/**
	 * The two SCSI reserve variants and the enable check box carry no pipe character.
	 * BT_SSO_SPR_Option a few lines later repeats 'SCSI Persistent reserve' with V, under its own
	 * key.
	 */
	public static final String BT_SCSI_SPC2 	= ResourceTranslator.translateDefaultBundle("JnBconBT0185", "SPC-2 SCSI reserve");
	public static final String BT_Enable_SCSI_Reserve = ResourceTranslator.translateDefaultBundle("JnBconBT0186", "Enable SCSI reserve");

	/**
	 * LB_SSO_SPR_Message further down holds the caution about checking the array configuration
	 * before applying a change of shared storage access mechanism. SS_SSO and
	 * LB_Shared_Storage_Access hold the headings for that area.
	 */
	public static final String BT_SSO_Dynamic_LUN = ResourceTranslator.translateDefaultBundle("JnBconBT0187", "Dynamic LUN Masking|L");
	public static final String BT_SSO_SPR_Option = ResourceTranslator.translateDefaultBundle("JnBconBT0188", "SCSI Persistent reserve|V");
	//Generic Add button.
	public static final String BT_Add1	= ResourceTranslator.translateDefaultBundle("JnBconBT0189", "Add|D");
	//Combo labels.
	public static final String LB_Client_direct_always				= ResourceTranslator.translateDefaultBundle("JnBconLBcdal"	, "Always use client-side deduplication");
	/**
	 * The three deduplication-location choices are plain sentences without pipe characters. The
	 * third, LB_Client_direct_never, has the wording 'Always use the media server'.
	 */
	public static final String LB_Client_direct_prefer				= ResourceTranslator.translateDefaultBundle("JnBconLBcdpr"	, "Prefer to use client-side deduplication");
	public static final String LB_Client_direct_never				= ResourceTranslator.translateDefaultBundle("JnBconLBcdne"	, "Always use the media server");
	// User account control
	public static final String LB_UserAccSettings					= ResourceTranslator.translateDefaultBundle("JnBuacLBuacs", "User Account Settings");
	public static final String LB_GuiIdleTimeoutCB				= ResourceTranslator.translateDefaultBundle("JnBuacCBault", "Enable auto log off timeout");
	/**
	 * The user-account strings use the key prefix JnBuac rather than JnBcon. The idle-timeout
	 * check box, field label and help sentence are three separate keys: JnBuacCBault, JnBuacLBault
	 * and JnBuacHIdlto. The first two share the ending 'ault' and differ only in CB versus LB.
	 */
	public static final String LB_GuiIdleTimeout					= ResourceTranslator.translateDefaultBundle("JnBuacLBault", "Auto log off timeout");
	public static final String LB_LoginAttempts					= ResourceTranslator.translateDefaultBundle("JnBuacLBflal", "Number of failed login attempts allowed");
	public static final String LB_AccLockoutDuration				= ResourceTranslator.translateDefaultBundle("JnBuacLBacld", "Account lockout duration");
	public static final String LB_GuiIdleTimeoutHelp				= ResourceTranslator.translateDefaultBundle("JnBuacHIdlto", "User session will be automatically locked after the timeout duration.");
	public static final String LB_GuiAccLockoutHelp				= ResourceTranslator.translateDefaultBundle("JnBuacHaccun", "User account will be automatically unlocked after lockout duration.");
	public static final String LB_GuiInvalidAttemptsHelp	 	= ResourceTranslator.translateDefaultBundle("JnBuacHfalaa", "User account will be automatically locked after the specified attempts.");
	public static final String LB_AccountLockout					= ResourceTranslator.translateDefaultBundle("JnBuacLBaclk", "Enable account lockout");
	public static final String SS_AccountLockout					= ResourceTranslator.translateDefaultBundle("JnBuacHfaclk", "Account lockout");
	public static final String SS_GUIIdleTimeout					= ResourceTranslator.translateDefaultBundle("JnBuacHfguid", "GUI Idle Timeout");
	/**
	 * The key prefix JjJ differs from the JnB keys around it. BT_Remove1 has the same default as
	 * BT_Rem1 ('Remove|V', key JnBconBT0156), so two separately translated 'Remove|V' captions
	 * exist.
	 */
	public static final String BT_Remove1					= ResourceTranslator.translateDefaultBundle("JjJBT_Remov1"	, "Remove|V");
	// Menus
	public static final String MN_Properties				= ResourceTranslator.translateDefaultBundle("JnBconMN0000"	, "Properties...|P");
	public static final String MN_Export					= ResourceTranslator.translateDefaultBundle("JnBconMN0001"	, "Export...|X");
	public static final String MN_Refresh					= ResourceTranslator.translateDefaultBundle("JnBconMN0002"	, "Refresh Selected|E");
	public static final String MN_TroubleShooter			= ResourceTranslator.translateDefaultBundle("JnBconMN0003"	, "Troubleshooter...");
	/**
	 * MN_RefreshAll has two fields after the words, 'R' and 'F5', and MN_SelectAll likewise ends
	 * with 'S' and 'control A'. MN_Print has the single field 'control P' and no one-character
	 * field. The number and kind of fields after the words therefore vary from menu entry to menu
	 * entry.
	 */
	public static final String MN_RefreshAll				= ResourceTranslator.translateDefaultBundle("JnBconMN0004"	, "Refresh|R|F5");
	public static final String MN_SelectAll					= ResourceTranslator.translateDefaultBundle("JnBconMN0005"	, "Select All|S|control A");
	public static final String MN_Print						= ResourceTranslator.translateDefaultBundle("JnBconMN0006"	, "Print...|control P");
	public static final String MN_ConfMediaServer			= ResourceTranslator.translateDefaultBundle("JnBconMN0007"	, "Configure Media Server...|M");
	public static final String MN_ConfClient				= ResourceTranslator.translateDefaultBundle("JnBconMN0008"	, "Configure Client...|C");
	public static final String MN_Copy						= ResourceTranslator.translateDefaultBundle("JnBconMN0009"	, "Copy");
	public static final String MN_Connect					= ResourceTranslator.translateDefaultBundle("JnBconMN0010"	, "Connect|T");
	
	// Column Headers
	public static final String CH_Schedule_Names		= ResourceTranslator.translateDefaultBundle("JnBconCH0036", "Schedule Names");
	// Storage Lifecycle Properties table headers
	public static final String CH_SLP_Property			= ResourceTranslator.translateDefaultBundle("JnBconCHslpP"	,"Storage Lifecycle Property");
	/**
	 * The storage-lifecycle table headers use keys that end in letters (CHPval, CHUnit, CHProp).
	 * The export templates LB_ExpSLPParameters and LB_ExpSLPParames further down give the same
	 * data in text form, as 'Property: {0} \tValue: {1}'.
	 */
	public static final String CH_Value					= ResourceTranslator.translateDefaultBundle("JnBconCHPval"	,"Value");
	public static final String CH_Units					= ResourceTranslator.translateDefaultBundle("JnBconCHUnit"	,"Units");
	public static final String CH_Properties			= ResourceTranslator.translateDefaultBundle("JnBconCHProp"	,"Properties");
	// *File ending, Excluded Exception constants starts
	public static final String DG_FILE_ENDINGS			= ResourceTranslator.translateDefaultBundle("JnBconDG0001"	,"File Endings");
	/**
	 * The add-dialog titles for the exclude list and its exceptions have change-dialog
	 * counterparts, CHANGE_DG_EXCLUDE_FILE and CHANGE_DG_INCLUDE_FILE, under JnBconDG0013 and
	 * 0014. The add and change dialogs for the same list can therefore be titled independently.
	 */
	public static final String ADD_DG_EXCLUDE_FILE			= ResourceTranslator.translateDefaultBundle("JnBconDG0002"	,"Add to Exclude List");
	public static final String ADD_DG_INCLUDE_FILE			= ResourceTranslator.translateDefaultBundle("JnBconDG0003"	,"Add Exceptions to Exclude List");
	public static final String DG_BUSY_FILE		= ResourceTranslator.translateDefaultBundle("JnBconDG0004"	,"Busy File");
// *File ending, Excluded Exception constants ends
	


    // Dialog Group strings
    String DG_AddFile = ResourceTranslator.translateDefaultBundle("JnBconDG0005", "New File");
    String DG_InvalidClientName = ResourceTranslator.translateDefaultBundle("JnBconDG0006", "Invalid Client name");
    String DG_InvalidFileName = ResourceTranslator.translateDefaultBundle("JnBconDG0007", "Invalid File name");

    /**
     * FMT_Restart_Daemons under JnBconFMT001 holds the body on the same subject. It says some
     * settings take effect only after daemons or services restart, and not on jobs or utilities
     * already running.
     */
    String DG_Restart_Daemons = ResourceTranslator.translateDefaultBundle("JnBconDG0009", "Restart Daemons");

    String DG_Configure_MeServer = ResourceTranslator.translateDefaultBundle("JnBconDG0011", "Configure Media Server");
    String DG_Configure_Client = ResourceTranslator.translateDefaultBundle("JnBconDG0012", "Configure Client");

    String CHANGE_DG_EXCLUDE_FILE = ResourceTranslator.translateDefaultBundle("JnBconDG0013", "Change Exclude List");
    String CHANGE_DG_INCLUDE_FILE = ResourceTranslator.translateDefaultBundle("JnBconDG0014", "Change Exceptions to Exclude List");
    
    String DG_Configure_Cluster = ResourceTranslator.translateDefaultBundle("JnBconDG0015", "Configure Cluster Configuration");
    
    // Title strings for alert error 
    String DG_SharePoint_Credential_Validation = ResourceTranslator.translateDefaultBundle("JnBconDG0016", "SharePoint Credential Validation");
    /**
     * These are alert titles. ERROR_Credential_Validation further down is the matching body
     * template 'Unable to validate user name and password. Error {0} : {1}'. A code of 12 with the
     * message 'timeout' gives 'Error 12 : timeout'.
     */
    String DG_Exchange_Credential_Validation = ResourceTranslator.translateDefaultBundle("JnBconDG0017", "Exchange Credential Validation");
    String DG_Login_Banner_Validation = ResourceTranslator.translateDefaultBundle("JnBconDG0018", "Login Banner Validation");
    String DG_Authentication_Error = ResourceTranslator.translateDefaultBundle("JnBconDG0019", "Authentication Error");
    String DG_ChangeJournal = ResourceTranslator.translateDefaultBundle("JnBconDG0021", "Change Journal warning");


    //------------------------- CH strings --------------------------
    // Columnheaders strings
    String CH_HostType = ResourceTranslator.translateDefaultBundle("JnBconCH0000", "Host Type");
    String CH_Host = ResourceTranslator.translateDefaultBundle("JnBconCH0001", "Host");
    String CH_OperatingSystem = ResourceTranslator.translateDefaultBundle("JnBconCH0002", "Operating System");
    String CH_MachineType = ResourceTranslator.translateDefaultBundle("JnBconCH0003", "Machine Type");

    /**
     * The doubled backslash is Java string escaping, so the runtime text is Domain\Group with a
     * single backslash. LB_Domain_Or_Grp and LBc_SharePoint_User_name later rely on the same
     * escape. Writing a single backslash there would make the compiler read it as the start of an
     * escape sequence.
     */
    String CH_Domain_Group = ResourceTranslator.translateDefaultBundle("JnBconCH0006", "Domain\\Group");
    String CH_Domain_Type = ResourceTranslator.translateDefaultBundle("JnBconCH0007", "Domain Type");
    /**
     * CH_Broker's key JnBconCH0035 sits out of numeric order between CH0007 and CH0008. Lookup is
     * by exact key, so where a constant is declared in the file does not affect which text it
     * receives.
     */
    String CH_Broker = ResourceTranslator.translateDefaultBundle("JnBconCH0035", "Broker");
    String CH_OS_Admin_Required = ResourceTranslator.translateDefaultBundle("JnBconCH0008", "OS Admin Required");
    /**
     * The column headers 'From Host' and 'To Host' match the field labels LB_FromIPAddress and
     * LB_ToIPAddress, which add a colon. Despite the identifiers, both pairs say Host rather than
     * IP address.
     */
    String CH_IPFrom = ResourceTranslator.translateDefaultBundle("JnBconCH0010", "From Host");
    String CH_IPTo = ResourceTranslator.translateDefaultBundle("JnBconCH0011", "To Host");
    String CH_SpecifiedAs = ResourceTranslator.translateDefaultBundle("JnBconCHSpAs", "Specified as");
    String CH_CloudProvider = ResourceTranslator.translateDefaultBundle("JnBconCLProv", "Cloud Provider");
	String CH_CloudServer = ResourceTranslator.translateDefaultBundle("JnBconCLServ", "Cloud Server");
	String CH_URL = ResourceTranslator.translateDefaultBundle("JnBconCH_URL", "URL");
    String CH_Source = ResourceTranslator.translateDefaultBundle("JnBconCHSour", "Source");
    String CH_ScheduleCount = ResourceTranslator.translateDefaultBundle("JnBconCH0014", "Schedule Count");
    String CH_ChangesPending = ResourceTranslator.translateDefaultBundle("JnBconCH0015", "Changes Pending");
    /**
     * CH_ClassName defaults to 'Policy Name'. CH_SchedName next to it reads 'Schedule Name', while
     * CH_Schedule_Names earlier reads the plural 'Schedule Names' under JnBconCH0036.
     */
    String CH_ClassName = ResourceTranslator.translateDefaultBundle("JnBconCH0016", "Policy Name");
    String CH_SchedName = ResourceTranslator.translateDefaultBundle("JnBconCH0017", "Schedule Name");
    String CH_Failover = ResourceTranslator.translateDefaultBundle("JnBconCH0018", "Failover Restore Servers");
    String CH_OSType = ResourceTranslator.translateDefaultBundle("JnBconCH0019", "OS Type");
    String CH_IP = ResourceTranslator.translateDefaultBundle("JnBconCH0021", "IP Address");
    String CH_MediaServer = ResourceTranslator.translateDefaultBundle("JnBconCH0022", "Media Server");
    String CH_Bandwidth = ResourceTranslator.translateDefaultBundle("JnBconCH0026", "Bandwidth (KB/Sec)");

    String CH_Name = ResourceTranslator.translateDefaultBundle("JnBconCH0027", "Name");
    String CH_Description = ResourceTranslator.translateDefaultBundle("JnBconCH0028", "Description");
    /**
     * LB_ChangeRankInfo further down says that rank sets a classification's importance against the
     * others, and that the highest rank appears first in the list.
     */
    String CH_Rank = ResourceTranslator.translateDefaultBundle("JnBconCH0029", "Rank");

    /**
     * The keys for these five headers run CH0030, CH0031, CH0034, CH0033, CH0032. The component,
     * source and destination headers therefore take the later numbers in reverse order.
     * Declaration order has no effect on lookup.
     */
    String CH_ClassificationID = ResourceTranslator.translateDefaultBundle("JnBconCH0030", "Data Classification ID");
    String CH_Application_Host = ResourceTranslator.translateDefaultBundle("JnBconCH0031", "Application host");
    String CH_Component_Host = ResourceTranslator.translateDefaultBundle("JnBconCH0034", "Component host");
    String CH_Source_Host = ResourceTranslator.translateDefaultBundle("JnBconCH0033", "Source Host");
    String CH_Destination_Host = ResourceTranslator.translateDefaultBundle("JnBconCH0032", "Destination Host");

    String CH_HostID = ResourceTranslator.translateDefaultBundle("JnBAutoHostI", "CyviRa Host ID");

    String CH_DomainName = ResourceTranslator.translateDefaultBundle("JnBCHDomName", "Domain Name");

    /**
     * These are the resource-limit table headers. LB_ExpRLOptions later formats each row for
     * export as 'Resource Name: {0} Limit: {1} '. The values 'Datastore' and 2 give 'Resource
     * Name: Datastore Limit: 2 ', with the trailing space kept.
     */
    String CH_RL_Limit = ResourceTranslator.translateDefaultBundle("JnBconCHLimt", "Resource Limit");
    String CH_RL_Type = ResourceTranslator.translateDefaultBundle("JnBconCHType", "Resource Type");
    String CH_RL_HyperV_Backup_Method = ResourceTranslator.translateDefaultBundle("JnBconCHBKMT", "Backup Method");

    /**
     * CH_HostIpAddress and the field label LB_HostIPAddress hold the same words, 'FQDN or IP
     * Address'. The label adds '|S'.
     */
    String CH_Target = ResourceTranslator.translateDefaultBundle("JnBconCHTarg", "Target");
    String CH_Network = ResourceTranslator.translateDefaultBundle("JnBconCHNetw", "Network");
    String CH_HostIpAddress = ResourceTranslator.translateDefaultBundle("JnBconCHHoIp", "FQDN or IP Address");


    //------------------------- ToolTip strings --------------------------
    String TT_Refresh = ResourceTranslator.translateDefaultBundle("JnBconTT0000", "Refresh the list of hosts");
    /**
     * The apostrophe in "it's" is plain text here. If a string like this were ever passed to
     * java.text.MessageFormat, a single quote would open a quoted section and disappear from the
     * output, so translators of real templates must double it. This tooltip has no {n} slots,
     * however.
     */
    String TT_Reset = ResourceTranslator.translateDefaultBundle("JnBconTT0001", "Resets value of last focused control to it's last saved value");
    String TT_ResetAll = ResourceTranslator.translateDefaultBundle("JnBconTT0002", "Resets value of all controls on this panel to their last saved values");
    String TT_Default = ResourceTranslator.translateDefaultBundle("JnBconTT0003", "Sets value of all controls on this panel to their default values");

    // Configure Media Server push button
    String TT_Configure_MeServer = ResourceTranslator.translateDefaultBundle("JnBnbeTT0005","Configure Media Server");
    String TT_Configure_Client = ResourceTranslator.translateDefaultBundle("JnBnbeTT0006","Configure Client");

    //------------------------- GraphicFileName strings --------------------------


    // Client connect state icons
    String GF_Masters = ResourceTranslator.translateDefaultBundle("JnBconGF0000","vrts/nbu/images/masters.gif");
    /**
     * Because the field is final, the URL is computed once during interface initialization and
     * never recomputed. If SharedUtil.getURL threw here, the first access to any field of this
     * interface would fail with ExceptionInInitializerError, and later accesses with
     * NoClassDefFoundError.
     */
    URL URL_GF_Masters = SharedUtil.getURL(GF_Masters);

    /**
     * The qualified name resolves through inheritance to GF_Medias of
     * vrts.nbu.admin.LocalizedConstants. Under Java's rules, reading an inherited static field
     * initializes only the interface that declares it, so that parent interface supplies the value
     * here.
     */
    URL URL_GF_Medias = SharedUtil.getURL(LocalizedConstants.GF_Medias);

    /**
     * The three connection-state icons use PNG files, while most other images in this file are
     * GIF. SharedUtil.getURL receives the path unchanged either way.
     */
    String GF_Unconnected = ResourceTranslator.translateDefaultBundle("JnBconGF0004","vrts/nbu/admin/config/images/machine-unknown.png");
    URL URL_GF_Unconnected = SharedUtil.getURL(GF_Unconnected);

    String GF_Connected = ResourceTranslator.translateDefaultBundle("JnBconGF0005","vrts/nbu/admin/config/images/machine-connected.png");
    URL URL_GF_Connected = SharedUtil.getURL(GF_Connected);

    String GF_ConnectFailure = ResourceTranslator.translateDefaultBundle("JnBconGF0006","vrts/nbu/admin/config/images/machine-warning.png");
    URL URL_GF_ConnectFailure = SharedUtil.getURL(GF_ConnectFailure);
    /**
     * The full package name is required here. Inside this interface, the simple name
     * LocalizedConstants refers to this interface itself, not to the vrts.common.swing one.
     * Reading the field initializes that other interface first if it has not been initialized yet.
     */
    URL URL_GF_large_info = vrts.common.swing.LocalizedConstants.URL_GF_large_info;

    // Menu Icons
    String GF_HostProperties = ResourceTranslator.translateDefaultBundle("JnBconGF0007","vrts/nbu/admin/config/images/nbconfig_16.gif");
    URL URL_GF_HostProperties = SharedUtil.getURL(GF_HostProperties);

    String GF_Authorization = ResourceTranslator.translateDefaultBundle("JnBconGF0008","vrts/nbu/admin/config/images/Authorization_16.gif");
    URL URL_GF_Authorization = SharedUtil.getURL(GF_Authorization);

    String GF_BusyFileSettings = ResourceTranslator.translateDefaultBundle("JnBconGF0009","vrts/nbu/admin/config/images/BusyFileSettings_16.gif");
    URL URL_GF_BusyFileSettings = SharedUtil.getURL(GF_BusyFileSettings);

    String GF_ClientAttributes = ResourceTranslator.translateDefaultBundle("JnBconGF0010","vrts/nbu/admin/config/images/ClientAttributes_16.gif");
    URL URL_GF_ClientAttributes = SharedUtil.getURL(GF_ClientAttributes);

    String GF_ClientName = ResourceTranslator.translateDefaultBundle("JnBconGF0011","vrts/nbu/admin/config/images/ClientName_16.gif");
    URL URL_GF_ClientName = SharedUtil.getURL(GF_ClientName);

    String GF_ClientSettings = ResourceTranslator.translateDefaultBundle("JnBconGF0012","vrts/nbu/admin/config/images/ClientSettings_16.gif");
    URL URL_GF_ClientSettings = SharedUtil.getURL(GF_ClientSettings);

    String GF_Encryption = ResourceTranslator.translateDefaultBundle("JnBconGF0013","vrts/nbu/admin/config/images/Encryption_16.gif");
    URL URL_GF_Encryption = SharedUtil.getURL(GF_Encryption);

    String GF_ExchangeServer = ResourceTranslator.translateDefaultBundle("JnBconGF0014","vrts/nbu/admin/config/images/ExchangeServer_16.gif");
    URL URL_GF_ExchangeServer = SharedUtil.getURL(GF_ExchangeServer);

    String GF_Firewall = ResourceTranslator.translateDefaultBundle("JnBconGF0015","vrts/nbu/admin/config/images/Firewall_16.gif");
    URL URL_GF_Firewall = SharedUtil.getURL(GF_Firewall);

    String GF_GeneralServer = ResourceTranslator.translateDefaultBundle("JnBconGF0016","vrts/nbu/admin/config/images/GeneralServer_16.gif");
    URL URL_GF_GeneralServer = SharedUtil.getURL(GF_GeneralServer);

    String GF_GlobalAttributes = ResourceTranslator.translateDefaultBundle("JnBconGF0017","vrts/nbu/admin/config/images/GlobalAttributes_16.gif");
    URL URL_GF_GlobalAttributes = SharedUtil.getURL(GF_GlobalAttributes);

    String GF_IncludeExclude = ResourceTranslator.translateDefaultBundle("JnBconGF0018","vrts/nbu/admin/config/images/IncludeExclude_16.gif");
    URL URL_GF_IncludeExclude = SharedUtil.getURL(GF_IncludeExclude);

    String GF_Logging = ResourceTranslator.translateDefaultBundle("JnBconGF0019","vrts/nbu/admin/config/images/Logging_16.gif");
    URL URL_GF_Logging = SharedUtil.getURL(GF_Logging);

    String GF_LotusNotes = ResourceTranslator.translateDefaultBundle("JnBconGF0020","vrts/nbu/admin/config/images/LotusNotes_16.gif");
    URL URL_GF_LotusNotes = SharedUtil.getURL(GF_LotusNotes);

    String GF_Media = ResourceTranslator.translateDefaultBundle("JnBconGF0021","vrts/nbu/admin/config/images/Media_16.gif");
    URL URL_GF_Media = SharedUtil.getURL(GF_Media);

    String GF_Network = ResourceTranslator.translateDefaultBundle("JnBconGF0022","vrts/nbu/admin/config/images/Network_16.gif");
    URL URL_GF_Network = SharedUtil.getURL(GF_Network);

    String GF_NovellClient = ResourceTranslator.translateDefaultBundle("JnBconGF0023","vrts/nbu/admin/config/images/NovellClient_16.gif");
    URL URL_GF_NovellClient = SharedUtil.getURL(GF_NovellClient);

    String GF_OTM = ResourceTranslator.translateDefaultBundle("JnBconGF0024","vrts/nbu/admin/config/images/OTM_16.gif");
    URL URL_GF_OTM = SharedUtil.getURL(GF_OTM);

    String GF_PortRanges = ResourceTranslator.translateDefaultBundle("JnBconGF0025","vrts/nbu/admin/config/images/PortRanges_16.gif");
    URL URL_GF_PortRanges = SharedUtil.getURL(GF_PortRanges);

    String GF_RestoreFailover = ResourceTranslator.translateDefaultBundle("JnBconGF0026","vrts/nbu/admin/config/images/RestoreFailover_16.gif");
    URL URL_GF_RestoreFailover = SharedUtil.getURL(GF_RestoreFailover);

    String GF_RetentionPeriods = ResourceTranslator.translateDefaultBundle("JnBconGF0027","vrts/nbu/admin/config/images/RetentionPeriods_16.gif");
    URL URL_GF_RetentionPeriods = SharedUtil.getURL(GF_RetentionPeriods);

    /**
     * GF_Servers names server-normal.gif, and Gs_ServerGray later names server-offline.gif.
     * Together they form one of the normal/offline file pairs in this file, alongside media
     * server, client and machine.
     */
    String GF_Servers = ResourceTranslator.translateDefaultBundle("JnBconGF0028","vrts/nbu/admin/config/images/server-normal.gif");
    URL URL_GF_Servers = SharedUtil.getURL(GF_Servers);

    /**
     * Unlike its neighbours, GF_OpsServer is a plain literal, not a bundle lookup. That makes it a
     * compile-time constant, so classes that read it get the text copied into their own bytecode;
     * changing it means recompiling those classes, and no locale can redirect this icon.
     * URL_GF_OpsServ is still computed at runtime.
     */
    String GF_OpsServer = "vrts/nbu/admin/config/images/opscenter-server.gif";
    URL URL_GF_OpsServ = SharedUtil.getURL(GF_OpsServer);

    String GF_Timeouts = ResourceTranslator.translateDefaultBundle("JnBconGF0029","vrts/nbu/admin/config/images/Timeouts_16.gif");
    URL URL_GF_Timeouts = SharedUtil.getURL(GF_Timeouts);

    String GF_NetworkSettings = ResourceTranslator.translateDefaultBundle("JnBconGFTNSS","vrts/nbu/admin/config/images/NetworkSettings.gif");
    URL URL_GF_NetworkSettings = SharedUtil.getURL(GF_NetworkSettings);

    String GF_UniversalSettings = ResourceTranslator.translateDefaultBundle("JnBconGF0031","vrts/nbu/admin/config/images/UniversalSettings_16.gif");
    URL URL_GF_UniversalSettings = SharedUtil.getURL(GF_UniversalSettings);

    String GF_UnixClient = ResourceTranslator.translateDefaultBundle("JnBconGF0032","vrts/nbu/admin/config/images/UnixClient_16.gif");
    URL URL_GF_UnixClient = SharedUtil.getURL(GF_UnixClient);

    String GF_UnixServer = ResourceTranslator.translateDefaultBundle("JnBconGF0033","vrts/nbu/admin/config/images/UnixServer_16.gif");
    URL URL_GF_UnixServer = SharedUtil.getURL(GF_UnixServer);

    String GF_WindowsClient = ResourceTranslator.translateDefaultBundle("JnBconGF0035","vrts/nbu/admin/config/images/WindowsClient_16.gif");
    URL URL_GF_WindowsClient = SharedUtil.getURL(GF_WindowsClient);

    String GF_Bandwidth = ResourceTranslator.translateDefaultBundle("JnBconGF0036", "vrts/nbu/admin/config/images/Bandwidth_16.gif");
    URL URL_GF_Bandwidth = SharedUtil.getURL(GF_Bandwidth);

    String GF_Throttle_Bandwidth = ResourceTranslator.translateDefaultBundle("JnBconGFThBa", "vrts/nbu/admin/config/images/throttle-bandwidth_16.gif");
    URL URL_GF_Throttle_Bandwidth = SharedUtil.getURL(GF_Throttle_Bandwidth);

    /**
     * Key JnBconGF0136 lies far outside the GF00xx numbers used around it. Its image is a .png,
     * like the connection-state icons above.
     */
    String GF_PrivateCloudStorage = ResourceTranslator.translateDefaultBundle("JnBconGF0136", "vrts/nbu/admin/config/images/CloudInstance_16.png");
    URL URL_GF_PrivateCloudStorage = SharedUtil.getURL(GF_PrivateCloudStorage);

    /**
     * Preferred and resilient network each have an enabled and a disabled image. The disabled
     * resilient file is named resilient-network-gray.gif, while the disabled preferred file is
     * preferred-network-disabled.gif, so the file names do not follow one suffix convention.
     */
    String GF_Preferred_Network = ResourceTranslator.translateDefaultBundle("JnBconGFPrNw", "vrts/nbu/admin/config/images/preferred-network.gif");
    URL URL_GF_Preferred_Network = SharedUtil.getURL(GF_Preferred_Network);

    String GF_Preferred_Network_Disabled = ResourceTranslator.translateDefaultBundle("JnBconGFPrND", "vrts/nbu/admin/config/images/preferred-network-disabled.gif");
    URL URL_GF_Preferred_Network_Disabled = SharedUtil.getURL(GF_Preferred_Network_Disabled);
    
    String GF_Resilient_Network = ResourceTranslator.translateDefaultBundle("JnBconGFRsNw", "vrts/nbu/admin/config/images/resilient-network.gif");
    URL URL_GF_Resilient_Network = SharedUtil.getURL(GF_Resilient_Network);

    String GF_Resilient_Network_Disabled = ResourceTranslator.translateDefaultBundle("JnBconGFRsND", "vrts/nbu/admin/config/images/resilient-network-gray.gif");
    URL URL_GF_Resilient_Network_Disabled = SharedUtil.getURL(GF_Resilient_Network_Disabled);

    /**
     * GF_HostProperties32 reuses the nbconfig base name of GF_HostProperties with _32 in place of
     * _16. Both resolve to separate URL fields.
     */
    String GF_HostProperties32 = ResourceTranslator.translateDefaultBundle("JnBconGF0037", "vrts/nbu/admin/config/images/nbconfig_32.gif");
    URL URL_GF_HostProperties32 = SharedUtil.getURL(GF_HostProperties32);

    /**
     * GF_FILE and URL_GF_File differ in capitalisation. Java names are case-sensitive, so each
     * must be spelled exactly as declared.
     */
    String GF_FILE = ResourceTranslator.translateDefaultBundle("JnBconGF0042","vrts/nbu/images/cbfile.gif");
    URL URL_GF_File = SharedUtil.getURL(GF_FILE);

    // Configure Media Server
    String Gs_ConfigureMeServerIcon = ResourceTranslator.translateDefaultBundle("JnBconGF0043","vrts/nbu/images/mediamgmtdevhostss.gif");
    URL URL_Gs_ConfigureMeServerIcon =  SharedUtil.getURL(Gs_ConfigureMeServerIcon);

    //Gray Icons
    String Gs_FileExtensionGray = ResourceTranslator.translateDefaultBundle("JnBconGF0048","vrts/nbu/admin/config/images/files-offline.gif");
    URL URL_Gs_FileExtensionGray = SharedUtil.getURL(Gs_FileExtensionGray);

    String Gs_ServerGray = ResourceTranslator.translateDefaultBundle("JnBconGF0049","vrts/nbu/admin/config/images/server-offline.gif");
    URL URL_Gs_ServerGray = SharedUtil.getURL(Gs_ServerGray);

    /**
     * Gs_MediaServer names the normal-state image media-server-normal.gif even though it sits in
     * the gray group. Its offline form, Gs_MediaServerGray, follows it.
     */
    String Gs_MediaServer = ResourceTranslator.translateDefaultBundle("JnBconGF0050","vrts/nbu/admin/config/images/media-server-normal.gif");
    URL URL_Gs_MediaServer = SharedUtil.getURL(Gs_MediaServer);

    String Gs_MediaServerGray = ResourceTranslator.translateDefaultBundle("JnBconGF0051","vrts/nbu/admin/config/images/media-server-offline.gif");
    URL URL_Gs_MediaServerGray = SharedUtil.getURL(Gs_MediaServerGray);

    String Gs_ClientsGray = ResourceTranslator.translateDefaultBundle("JnBconGF0052","vrts/nbu/admin/config/images/client-offline.gif");
    URL URL_Gs_ClientsGray = SharedUtil.getURL(Gs_ClientsGray);

    String Gs_Clients = ResourceTranslator.translateDefaultBundle("JnBconGF0053","vrts/nbu/admin/config/images/client-normal.gif");
    URL URL_Gs_Clients = SharedUtil.getURL(Gs_Clients);

    String Gs_FileGray = ResourceTranslator.translateDefaultBundle("JnBconGF0054","vrts/nbu/admin/config/images/file-offline.gif");
    URL URL_Gs_FileGray = SharedUtil.getURL(Gs_FileGray);

    String Gs_MachineGray = ResourceTranslator.translateDefaultBundle("JnBconGF0055","vrts/nbu/admin/config/images/machine-offline.gif");
    URL URL_Gs_MachineGray = SharedUtil.getURL(Gs_MachineGray);
    /**
     * From here the public static final modifiers are written out again. In an interface they add
     * nothing, so these fields behave exactly like the bare String and URL declarations above.
     */
    public static final String    Gs_Machine                        = ResourceTranslator.translateDefaultBundle(
        "JnBconGF0056", "vrts/nbu/admin/config/images/machine-normal.gif");
    public static final URL URL_Gs_Machine                          = SharedUtil.getURL(Gs_Machine);
    public static final String    Gs_ClassGray                      = ResourceTranslator.translateDefaultBundle(
        "JnBconGF0057", "vrts/nbu/admin/config/images/policy-offline.gif");
    public static final URL URL_Gs_ClassGray                        = SharedUtil.getURL(Gs_ClassGray);
    public static final String    Gs_ScheduleGray                   = ResourceTranslator.translateDefaultBundle(
        "JnBconGF0058", "vrts/nbu/admin/config/images/schedule-offline.gif");
    public static final URL URL_Gs_ScheduleGray                     = SharedUtil.getURL(Gs_ScheduleGray);
    public static final String    GF_Cleanup                        = ResourceTranslator.translateDefaultBundle(
        "JnBconGF0065", "vrts/nbu/admin/config/images/CleanupParameters2_16.gif");
    public static final URL URL_GF_Cleanup                          = SharedUtil.getURL(GF_Cleanup);
    public static final String    GF_SharePoint                     = ResourceTranslator.translateDefaultBundle(
        "JnBconGF0066", "vrts/nbu/images/SharepointNode_16.gif");
    public static final URL URL_GF_SharePoint                       = SharedUtil.getURL(GF_SharePoint);
    public static final String    GF_ActiveDirectory                = ResourceTranslator.translateDefaultBundle(
        "JnBconGFADND", "vrts/nbu/images/ActiveDirectoryNode.gif");
    public static final URL URL_GF_ActiveDirectory                  = SharedUtil.getURL(GF_ActiveDirectory);
    public static final String    GF_EnterpriseVault                = ResourceTranslator.translateDefaultBundle(
        "JnBconGFEVND", "vrts/nbu/images/EVicon.gif");
    public static final URL URL_GF_EnterpriseVault                  = SharedUtil.getURL(GF_EnterpriseVault);
    public static final String    GF_GlobalCredentials              = ResourceTranslator.translateDefaultBundle(
        "JnBconGF0067", "vrts/nbu/images/GlobalCredentials_16.gif");
    public static final URL URL_GF_GlobalCredentials                = SharedUtil.getURL(GF_GlobalCredentials);
    public static final String    GF_DataClassification             = ResourceTranslator.translateDefaultBundle(
        "JnBconGF0068", "vrts/nbu/images/DataClassification_16.gif");
    public static final URL URL_GF_DataClassification               = SharedUtil.getURL(GF_DataClassification);
    public static final String    GF_ResourceLimit                  = ResourceTranslator.translateDefaultBundle(
        "JnBconGFResL", "vrts/nbu/images/resoruce-limit.gif");
    public static final URL URL_GF_ResourceLimit                    = SharedUtil.getURL(GF_ResourceLimit);
    public static final String    GF_FATDevice                      = ResourceTranslator.translateDefaultBundle(
        "JnBconGF0069", "vrts/nbu/images/FATDevice_16.gif");
    public static final URL URL_GF_FATDevice                        = SharedUtil.getURL(GF_FATDevice);
    public static final String    GF_HPSSOForDisk                   = ResourceTranslator.translateDefaultBundle(
        "JnBconGF0070", "vrts/nbu/images/HostPropertiesSSODisk.gif");
    public static final URL URL_GF_HPSSOForDisk                     = SharedUtil.getURL(GF_HPSSOForDisk);
    public static final String    GF_VM_Proxy_Servers               = ResourceTranslator.translateDefaultBundle(
        "JnBconGFVMPX", "vrts/nbu/images/vm_server_16.gif");
    public static final URL URL_GF_VM_Proxy_Servers                 = SharedUtil.getURL(GF_VM_Proxy_Servers);
    public static final String    GF_LOGIN_BANNER_CONFIG            = ResourceTranslator.translateDefaultBundle(
        "JnBconGFLBCG", "vrts/nbu/admin/config/images/login_banner_config.gif");
    public static final URL URL_GF_LOGIN_BANNER_CONFIG              = SharedUtil.getURL(GF_LOGIN_BANNER_CONFIG);
    /**
     * GF_Priority's image is SetPriority_16.gif. Among the priority texts, SS_DetailsJobType reads
     * 'Set the default job priority for {0} jobs'. Filled with JOB_TEXT_BACKUP, it becomes 'Set
     * the default job priority for Backup jobs'.
     */
    public static final String    GF_Priority                       = ResourceTranslator.translateDefaultBundle(
        "JnBconGFJPRI", "vrts/nbu/admin/config/images/SetPriority_16.gif");
    public static final URL URL_GF_Priority                         = SharedUtil.getURL(GF_Priority);
    public static final String    GF_CredentialAccess               = ResourceTranslator.translateDefaultBundle(
        "JnBconGFCRAC", "vrts/nbu/admin/config/images/CredentialAccess.gif");
    public static final URL URL_GF_CredentialAccess                 = SharedUtil.getURL(GF_CredentialAccess);
    public static final String    GF_Distributed_Application_Mapping = ResourceTranslator.translateDefaultBundle(
        "JnBconGFDARM", "vrts/nbu/images/distributed_appl_16.gif");
    public static final URL URL_GF_Distributed_Application_Mapping   = SharedUtil.getURL(GF_Distributed_Application_Mapping);
    /**
     * GF_UP and GF_DOWN point into vrts/images, a third image root alongside vrts/nbu/images and
     * vrts/nbu/admin/config/images.
     */
    public static final String    GF_UP                             = ResourceTranslator.translateDefaultBundle(
        "JnBconGFUPGR", "vrts/images/up_grey.gif");
    public static final URL URL_GF_UP                               = SharedUtil.getURL(GF_UP);
    public static final String    GF_DOWN                           = ResourceTranslator.translateDefaultBundle(
        "JnBconGFDNGR", "vrts/images/down_grey.gif");
    public static final URL URL_GF_DOWN                             = SharedUtil.getURL(GF_DOWN);
    /**
     * The String is GF_USER_ACCOUNT_SETTINGS but its URL is URL_GF_UserAccountSettings, so the two
     * names use different capitalisation styles. Search for both forms when tracing where this
     * icon is used.
     */
    public static final String    GF_USER_ACCOUNT_SETTINGS          = ResourceTranslator.translateDefaultBundle(
        "JnBconGFuacs", "vrts/nbu/admin/config/images/UserAccountSettings_16.gif");
    public static final URL URL_GF_UserAccountSettings              = SharedUtil.getURL(GF_USER_ACCOUNT_SETTINGS);
    /**
     * LB_Warning ('WARNING:') and LB_Changing_Client_Name hold a heading and the sentence that
     * follows it. SS_ClientNameWarning further down asks the user to confirm the same client-name
     * change.
     */
    public static final String    LB_ClientName                     = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0001", "Client Name:");
    public static final String    LB_Warning                        = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0002", "WARNING:");
    public static final String    LB_Changing_Client_Name           = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0003", "Changing the client name may result in making CyviRa unusable for this machine.");
    public static final String    LB_Wait_Time                      = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0005", "Wait time before clearing archive bit:");
    public static final String    LB_Time_Overlap                   = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0008", "Time overlap:|T");
    public static final String    LB_Comm_Buffer_Size               = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0009", "Communications buffer size:|Z");
    public static final String    LB_Max_Err                        = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0012", "Maximum error messages for server|M");
    public static final String    LB_Keep_Status                    = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0014", "Keep status of user-directed backups, archives, and restores for:");
    public static final String    LB_Messages                       = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0016", "messages");
    /**
     * LB_KB spells out 'kilobytes', while LB_KB_Sec and the bandwidth column header use the
     * abbreviation 'KB/Sec'.
     */
    public static final String    LB_KB                             = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0018", "kilobytes");
    public static final String    LB_UserDir_Timeouts               = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0019", "User directed timeouts:|U");
    public static final String    LB_Raw_partition_read_buffer_size = ResourceTranslator.translateDefaultBundle(
        "JnBconLBRPRB", "Raw partition read buffer size:|R");
    public static final String    LB_EncLibs                        = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0020", "Encryption libraries:");
    public static final String    LB_EncKey                         = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0021", "Encryption key file:");
    public static final String    LB_Type                           = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0022", "Type");
    public static final String    LB_Iden                           = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0023", "Identifier");
    public static final String    LB_Mailbox                        = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0024", "Mailbox for message level backup and restore:");
    public static final String    LB_OS                             = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0025", "Operating system");
    public static final String    LB_IP                             = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0026", "IP Address");
    public static final String    LB_Exclude                        = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0030", "Exclude Lists:");
    public static final String    LB_Include                        = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0031", "Include files/Directories");
    public static final String    LB_Path                           = ResourceTranslator.translateDefaultBundle("JnBconLB0032",
        "Path:|T");
    public static final String    LB_INIPath                        = ResourceTranslator.translateDefaultBundle("JnBconLB0033",
        "INI path:|I");
    /**
     * The daemon abbreviations BPCD and BPRD sit inside the translatable text, in parentheses. A
     * translation therefore has to carry them over unchanged for the label to keep naming the same
     * port.
     */
    public static final String    LB_BPCD                           = ResourceTranslator.translateDefaultBundle("JnBconLB0034",
        "CyviRa client service port (BPCD):");
    public static final String    LB_BPRD                           = ResourceTranslator.translateDefaultBundle("JnBconLB0035",
        "CyviRa request service port (BPRD):");
    public static final String    LB_Announce_DHCP                  = ResourceTranslator.translateDefaultBundle("JnBconLB0036",
        "Announce DHCP interval|N");
    public static final String    LB_Log_Level                      = ResourceTranslator.translateDefaultBundle("JnBconLB0037",
        "Logging level:");
    public static final String    LB_File                           = ResourceTranslator.translateDefaultBundle("JnBconLB0038",
        "File");
    public static final String    LB_Ini_Size                       = ResourceTranslator.translateDefaultBundle("JnBconLB0039",
        "Initial size:");
    public static final String    LB_Max_Size                       = ResourceTranslator.translateDefaultBundle("JnBconLB0040",
        "Maximum size:");
    public static final String    LB_Cache_Files                    = ResourceTranslator.translateDefaultBundle("JnBconLB0041",
        "Clean cached files|F");
    public static final String    LB_File_Wait                      = ResourceTranslator.translateDefaultBundle("JnBconLB0042",
        "Busy file wait:|W");
    public static final String    LB_File_Timeout                   = ResourceTranslator.translateDefaultBundle("JnBconLB0043",
        "Busy file timeout:|U");
    public static final String    LB_Sync_Timeout                   = ResourceTranslator.translateDefaultBundle("JnBconLB0044",
        "Synchronization timeout:|Y");
    /**
     * LB_Client_Read ('Client read timeout') and LB_Clientreadtimeout ('Client read timeout:|R')
     * differ only by colon and pipe character. ERROR_CRT_Greater_Than_BSNT and
     * ERROR_CRT_Greater_Than_BENT quote this name and state that it must be at least the backup
     * start and end notify timeouts. A read timeout of 300 with a start notify timeout of 600
     * breaks that rule.
     */
    public static final String    LB_Client_Read                    = ResourceTranslator.translateDefaultBundle("JnBconLB0046",
        "Client read timeout");
    /**
     * The general and TCP level labels exist twice. LB_Gen_Level and LB_Tcp_Level have no pipe
     * field. LB_Gen_Level1 and LB_Tcp_Level1 carry G and L under the letter keys JnBconLBGLev and
     * JnBconLBTLev.
     */
    public static final String    LB_Gen_Level                      = ResourceTranslator.translateDefaultBundle("JnBconLB0047",
        "General level:");
    public static final String    LB_Tcp_Level                      = ResourceTranslator.translateDefaultBundle("JnBconLB0048",
        "TCP level:");
    public static final String    LB_Gen_Level1                     = ResourceTranslator.translateDefaultBundle("JnBconLBGLev",
        "General level:|G");
    public static final String    LB_Tcp_Level1                     = ResourceTranslator.translateDefaultBundle("JnBconLBTLev",
        "TCP level:|L");
    /**
     * LB_ScheduleBackupAttempts and LB_TriesPer hold the pieces of the attempts row.
     * LB_GASchBkupAttempts holds the whole sentence as a template: with 2 and 12 it reads
     * 'Schedule backup attempts: 2 tries per 12 hours'.
     */
    public static final String    LB_ScheduleBackupAttempts         = ResourceTranslator.translateDefaultBundle("JnBconLB0050",
        "Schedule backup attempts:|B");
    public static final String    LB_KeepLogs                       = ResourceTranslator.translateDefaultBundle("JnBconLB0051",
        "Keep logs for:|G");
    public static final String    LB_KeepLogsUpto                   = ResourceTranslator.translateDefaultBundle("JnBconLB0058",
        "Keep logs up to:|P");
    /**
     * The 25 GB and 5 GB figures in these two notes are typed separately into CRITICAL_POPUP_NOTE
     * and CRITICAL_POPUP_NOTE_CLIENT as well. Changing a recommendation in only one of these
     * places leaves the labels and the prompts giving different numbers.
     */
    public static final String    LB_RecomendedGb                   = ResourceTranslator.translateDefaultBundle("JnBconLB0060",
        "(Minimum recommended is 25 GB)|L");
    public static final String    LB_RecomendedGb_Client            = ResourceTranslator.translateDefaultBundle("JnBconLB0063",
        "(Minimum recommended is 5 GB)|L");
    public static final String    LB_DeleteTIRInformation           = ResourceTranslator.translateDefaultBundle("JnBconLB0052",
        "Keep true image restoration (TIR) information|R");
    public static final String    LB_CompressCatalog                = ResourceTranslator.translateDefaultBundle("JnBconLB0053",
        "Compress catalog interval|S");
    public static final String    LBc_IntervalForPolicy             = ResourceTranslator.translateDefaultBundle("JnBconLB0054",
        "Policy update interval:|I");
    public static final String    LB_LogRetention                   = ResourceTranslator.translateDefaultBundle("JnBconLB0055",
        "Retention");
    public static final String    LB_MaximumJobsPerClient           = ResourceTranslator.translateDefaultBundle("JnBconLB0056",
        "Maximum jobs per client:|E");
    /**
     * The embedded '\n' splits this label over two lines, as does the client administrator e-mail
     * label further down. A plain Swing JLabel does not break at '\n'. The break shows only in a
     * multi-line component or in HTML text where the newline has been converted.
     */
    public static final String    LB_Email                          = ResourceTranslator.translateDefaultBundle("JnBconLB0057",
        "Administrator email address: \n(separate multiple entries with commas)");
    public static final String    LB_TriesPer                       = ResourceTranslator.translateDefaultBundle("JnBconLB0059",
        "tries per");
    public static final String    LB_ImpactReport                   = ResourceTranslator.translateDefaultBundle("JnBconLB0061",
        "Impact Report|I");
    public static final String    LB_Value                          = ResourceTranslator.translateDefaultBundle("JnBconLB0062",
        "Value:|V");
    /**
     * Weeks, Months and Years, with LB_CDays and LB_Hours elsewhere, fill the unit slot of
     * LB_ExpRPOptions, 'Retention Level {0}  : Period : {1} {2}'. Level 3 with 2 and LB_Weeks
     * gives 'Retention Level 3  : Period : 2 Weeks', keeping the two spaces before the first
     * colon.
     */
    public static final String    LB_Weeks                          = ResourceTranslator.translateDefaultBundle("JnBconLB0065",
        "Weeks");
    public static final String    LB_Months                         = ResourceTranslator.translateDefaultBundle("JnBconLB0066",
        "Months");
    public static final String    LB_Years                          = ResourceTranslator.translateDefaultBundle("JnBconLB0067",
        "Years");
    public static final String    LB_Infinite                       = ResourceTranslator.translateDefaultBundle("JnBconLB0068",
        "Infinite");
    public static final String    LB_ExpireImmd                     = ResourceTranslator.translateDefaultBundle("JnBconLB0069",
        "Expires immediately");
    public static final String    LB_MasterServers                  = ResourceTranslator.translateDefaultBundle("JnBconLB0073",
        "Master Server");
    public static final String    LB_MediaServers                   = ResourceTranslator.translateDefaultBundle("JnBconLB0074",
        "Media Servers:");
    public static final String    LB_Clients1                       = ResourceTranslator.translateDefaultBundle("JnBconLB0075",
        "Clients");
    /**
     * LB_HostPropertiesFor takes one value. The next two templates take three, in the order count,
     * host, selected count. The values 12, hostA and 3 give '12 Media Servers for hostA (3
     * selected)' or '12 Clients for hostA (3 selected)'.
     */
    public static final String    LB_HostPropertiesFor              = ResourceTranslator.translateDefaultBundle("JnBconLB0076",
        "Host Properties for {0}");
    public static final String    LB_AllMediaServersFor             = ResourceTranslator.translateDefaultBundle("JnBconLB0078",
        "{0} Media Servers for {1} ({2} selected)");
    public static final String    LB_AllClientsFor                  = ResourceTranslator.translateDefaultBundle("JnBconLB0079",
        "{0} Clients for {1} ({2} selected)");
    public static final String    LB_exit                           = ResourceTranslator.translateDefaultBundle("JnBconLB0084",
        "exit");
    public static final String    LB_help                           = ResourceTranslator.translateDefaultBundle("JnBconLB0085",
        "help");
    public static final String    LB_save                           = ResourceTranslator.translateDefaultBundle("JnBconLB0086",
        "save");
    public static final String    LB_change                         = ResourceTranslator.translateDefaultBundle("JnBconLB0087",
        "change");
    public static final String    LB_CDays                          = ResourceTranslator.translateDefaultBundle("JnBconLB0088",
        "Days");
    public static final String    LB_SelectedHosts                  = ResourceTranslator.translateDefaultBundle("JnBconLB0089",
        "Selected Host(s)");
    /**
     * LB_Servers_that_can holds the whole sentence. LB_access_the_currently and LB_selected_host
     * hold two pieces of its tail, each translated on its own. Translations of the pieces need not
     * line up with the translation of the whole sentence.
     */
    public static final String    LB_AdditionalServers              = ResourceTranslator.translateDefaultBundle("JnBconLB0091",
        "Additional Servers:");
    public static final String    LB_Servers_that_can               = ResourceTranslator.translateDefaultBundle("JnBconLB0092",
        "Servers that can access the currently selected host");
    public static final String    LB_access_the_currently           = ResourceTranslator.translateDefaultBundle("JnBconLB0093",
        "access the currently");
    public static final String    LB_selected_host                  = ResourceTranslator.translateDefaultBundle("JnBconLB0094",
        "selected host");
    public static final String    LB_FromIPAddress                  = ResourceTranslator.translateDefaultBundle("JnBconLB0101",
        "From Host:");
    public static final String    LB_ToIPAddress                    = ResourceTranslator.translateDefaultBundle("JnBconLB0102",
        "To Host:");
    public static final String    LB_Bandwidth                      = ResourceTranslator.translateDefaultBundle("JnBconLB0103",
        "Bandwidth:");
    public static final String    LB_KB_Sec                         = ResourceTranslator.translateDefaultBundle("JnBconLB0104",
        "KB/Sec");
    public static final String    LB_Bandwidth_settings_for_these_CyviRa_Client_Machines = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0105", "Bandwidth throttle setting for the following range of hosts:");
    public static final String    LB_Bandwidth_settings_for_following_network_hosts = ResourceTranslator.translateDefaultBundle(
        "JnBconLBBSNH", "Bandwidth throttle setting for the following networks/hosts:");
    public static final String    LB_Preferred_network_settings_description         = ResourceTranslator.translateDefaultBundle(
        "JnBconLBPNSD", "List of networks specifications for CyviRa communication \n('Match','Prohibited' and 'Only')");
    public static final String    LB_Resilient_network_settings_description         = ResourceTranslator.translateDefaultBundle(
        "JnBconLBRSSD",
        "List of hosts and networks for resilient backup and restore connections.\nThe order of the items in the list is significant.");
    public static final String    LB_Delay_on_Multiplexed_Restores                  = ResourceTranslator.translateDefaultBundle("JnBconLB0106",
        "Delay on Multiplexed Restores:|M");
    public static final String    LB_Reread_Interval                                = ResourceTranslator.translateDefaultBundle("JnBconLB0107",
        "Check the capacity of disk storage units every:|S");
    /**
     * These port-window labels end with a colon. LB_ClientPortWindow and its siblings further down
     * hold the same words without one. ERROR_PortRangeInvalidSettings states the rule for a
     * window: From must not exceed To. From 1024 To 5000 passes; From 6000 To 5000 does not.
     */
    public static final String    LB_Client_Port_Window                             = ResourceTranslator.translateDefaultBundle("JnBconLB0108",
        "Client Port Window:");
    public static final String    LB_Client_Reserved_Port_Window                    = ResourceTranslator.translateDefaultBundle("JnBconLB0109",
        "Client Reserved Port Window:");
    public static final String    LB_Server_Port_Window                             = ResourceTranslator.translateDefaultBundle("JnBconLB0110",
        "Server Port Window:");
    public static final String    LB_Server_Reserved_Port_Window                    = ResourceTranslator.translateDefaultBundle("JnBconLB0111",
        "Server Reserved Port Window:");
    public static final String    LB_Maximumdata_streams                            = ResourceTranslator.translateDefaultBundle("JnBconLB0113",
        "Maximum data streams|X");
    public static final String    LB_Effective_untill                               = ResourceTranslator.translateDefaultBundle("JnBconLBOfun",
        "Offline Backups until:|O");
    public static final String    LB_Effective_Res_untill                           = ResourceTranslator.translateDefaultBundle("JnBconLBOnlj",
        "Offline Restores until:|O");
    public static final String    LB_Online_untill                                  = ResourceTranslator.translateDefaultBundle("JnBconLBOnli",
        "Online");
    public static final String    LB_Apollo_restore_timeout                         = ResourceTranslator.translateDefaultBundle("JnBconLB0114",
        "Apollo restore timeout|R");
    public static final String    LB_Maximum_restore                                = ResourceTranslator.translateDefaultBundle("JnBconLB0115",
        "Maximum restore Apollo argument chars:");
    public static final String    LB_NFS_access_timeout                             = ResourceTranslator.translateDefaultBundle("JnBconLB0116",
        "NFS access timeout:|N");
    public static final String    LB_chars                                          = ResourceTranslator.translateDefaultBundle("JnBconLB0117",
        "characters");
    /**
     * LB_Working_Directory and LB_Working_Directory1 differ only by the '|W' suffix. The operator
     * e-mail pair does the same with M. Both '1' variants have keys in the LB05xx range, LB0501
     * and LB0502.
     */
    public static final String    LB_DomainType                                     = ResourceTranslator.translateDefaultBundle("JnBconLB0120",
        "Group/Domain Type");
    public static final String    LB_Working_Directory                              = ResourceTranslator.translateDefaultBundle("JnBconLB0122",
        "Working Directory:|W");
    public static final String    LB_Working_Directory1                             = ResourceTranslator.translateDefaultBundle("JnBconLB0501",
        "Working Directory:");
    public static final String    LB_Files                                          = ResourceTranslator.translateDefaultBundle("JnBconLB0123",
        "Files/Directories:");
    public static final String    LB_RetryCount                                     = ResourceTranslator.translateDefaultBundle("JnBconLB0124",
        "Retry Count:|R");
    public static final String    LB_Operator_email_Address                         = ResourceTranslator.translateDefaultBundle("JnBconLB0125",
        "Operator's e-mail Address:|M");
    public static final String    LB_Operator_email_Address1                        = ResourceTranslator.translateDefaultBundle("JnBconLB0502",
        "Operator's e-mail Address:");
    public static final String    LB_Do_not_compress                                = ResourceTranslator.translateDefaultBundle("JnBconLB0126",
        "Do not compress files ending with:");
    public static final String    LB_Megabytes_of_memory                            = ResourceTranslator.translateDefaultBundle("JnBconLB0128",
        "Megabytes of memory to use for file compression:");
    public static final String    LB_Lockedfile_action                              = ResourceTranslator.translateDefaultBundle("JnBconLB0129",
        "Locked file action");
    public static final String    LB_MultipleIPAddresses                            = ResourceTranslator.translateDefaultBundle("JnBconLB0130",
        "Multiple IP Addresses");
    public static final String    LB_Clientconnecttimeout                           = ResourceTranslator.translateDefaultBundle("JnBconLB0131",
        "Client connect timeout:|L");
    public static final String    LB_Clientreadtimeout                              = ResourceTranslator.translateDefaultBundle("JnBconLB0132",
        "Client read timeout:|R");
    public static final String    LB_Backupstartnotify_timeout                      = ResourceTranslator.translateDefaultBundle("JnBconLB0133",
        "Backup start notify timeout:|T");
    public static final String    LB_Backupendnotify_timeout                        = ResourceTranslator.translateDefaultBundle("JnBconLB0134",
        "Backup end notify timeout:|E");
    public static final String    LB_Filebrowse_timeout                             = ResourceTranslator.translateDefaultBundle("JnBconLB0135",
        "File browse timeout:|F");
    public static final String    LB_Mediaserverconnect_timeout                     = ResourceTranslator.translateDefaultBundle("JnBconLB0136",
        "Media server connect timeout:|M");
    public static final String    LB_Browse_TimeFrame                               = ResourceTranslator.translateDefaultBundle("JnBconLB0137",
        "Browse timeframe for restores|B");
    public static final String    LB_Enforcemediamounttimeoutafter                  = ResourceTranslator.translateDefaultBundle("JnBconLB0138",
        "Media mount timeout|N");
    public static final String    LB_RequiredNetwork_Interface                      = ResourceTranslator.translateDefaultBundle("JnBconLB0141",
        "Required network interface");
    public static final String    LB_PreferredGroup                                 = ResourceTranslator.translateDefaultBundle("JnBconLB0142",
        "Preferred group");
    public static final String    LB_RestoreRetries                                 = ResourceTranslator.translateDefaultBundle("JnBconLB0143",
        "Restore retries:|R");
    public static final String    LB_VerboseLogging_Level                           = ResourceTranslator.translateDefaultBundle("JnBconLB0144",
        "Global logging level:|G");
    public static final String    LB_Emailaddressfortheadministrator_ofthis_NetBackupclient = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0145", "Client administrator's E-mail: \n(separate multiple entries with commas)");
    /**
     * LB_Server_Port_Window1 reads 'Server port window' in lower case without a colon, unlike
     * LB_Server_Port_Window. LB_Master_Server has the same default as LB_MasterServers but uses
     * key LB0147 instead of LB0073.
     */
    public static final String    LB_Server_Port_Window1   = ResourceTranslator.translateDefaultBundle("JnBconLB0146",
        "Server port window");
    public static final String    LB_Master_Server         = ResourceTranslator.translateDefaultBundle("JnBconLB0147", "Master Server");
    public static final String LB_Logging = ResourceTranslator
            .translateDefaultBundle("JnBconLB0150", "Logging");

    /**
     * Each process logging-level label names its daemon in upper case inside the translatable text
     * and carries its own character: B, M, S, L, T, I, N and V across this group. LB_JOBD's key,
     * JnBconLBJOBD, breaks the numeric sequence used by its neighbours.
     */
    public static final String LB_BPRDLL = ResourceTranslator
            .translateDefaultBundle("JnBconLB0152", "BPRD logging level:|B");

    public static final String LB_BPDBM = ResourceTranslator
            .translateDefaultBundle("JnBconLB0153", "BPDBM logging level:|M");

    public static final String LB_BPSCHED = ResourceTranslator
            .translateDefaultBundle("JnBconLB0154", "BPSCHED logging level:|S");

    public static final String LB_BPBRM = ResourceTranslator
            .translateDefaultBundle("JnBconLB0155", "BPBRM logging level:|L");

    public static final String LB_BPTM = ResourceTranslator
            .translateDefaultBundle("JnBconLB0156", "BPTM logging level:|T");

    public static final String LB_BPDM = ResourceTranslator
            .translateDefaultBundle("JnBconLB0157", "BPDM logging level:|I");

    public static final String LB_BPJOBD = ResourceTranslator.translateDefaultBundle("JnBconLBJOBD",
            "BPJOBD logging level:|N");

    public static final String LB_BPVAULT = ResourceTranslator
            .translateDefaultBundle("JnBconLB0158", "Vault logging level:|V");

    /**
     * FMT_RL_Copies, ' ({0} copies)', begins with a space so that it reads correctly after the
     * text it follows. For 2 it becomes ' (2 copies)'.
     */
    public static final String LB_Schedules_using_this_RL = ResourceTranslator
            .translateDefaultBundle("JnBconLB0159", "Schedule(s) using this retention level:");

    /**
     * The three literals joined with + are compile-time constants, so the compiler folds them into
     * one string before the call, and the key maps to the whole paragraph. LB_WCLine1 and
     * LB_NCLine1 repeat the paragraph, changing only the client kind.
     */
    public static final String LB_UCLine1 = ResourceTranslator
            .translateDefaultBundle("JnBconLB0162", "Subnodes of this node allow configuring parameters specific to "
                    + "a UNIX Client. Expand this node and click on the individual subnodes for "
                    + "configuring these parameters.");

    public static final String LB_WCLine1 = ResourceTranslator
            .translateDefaultBundle("JnBconLB0164", "Subnodes of this node allow configuring parameters specific to "
                    + "a Windows Client. Expand this node and click on the individual subnodes for "
                    + "configuring these parameters.");

    public static final String LB_File_Endings = ResourceTranslator
            .translateDefaultBundle("JnBconLB0168", "Specify files ending with: ");

    public static final String LB_MediaIDprefix = ResourceTranslator
            .translateDefaultBundle("JnBconLB0169", "Media ID prefix (non-robotic):");

    public static final String LB_Mediaunmount_delay = ResourceTranslator
            .translateDefaultBundle("JnBconLB0170", "Media unmount delay:|U");

    public static final String LB_Mediarequest_delay = ResourceTranslator
            .translateDefaultBundle("JnBconLB0171", "Media request delay (non-robotic):|Q");

    /**
     * LB_Space is two spaces. Because it goes through the bundle, a locale can widen or remove the
     * gap it provides.
     */
    public static final String LB_Space = ResourceTranslator
            .translateDefaultBundle("JnBconLB0173", "  ");

    /**
     * LBc_CritialProcessOnlyEnabled, a few lines on, is the enabled form of this label. It appends
     * 'Enabled' and uses E instead of L, under key LB0181 rather than LB0177.
     */
    public static final String LBc_KeepVaultLogs = ResourceTranslator
            .translateDefaultBundle("JnBconLB0176", "Keep Vault logs for: |V");

    public static final String LBc_CritialProcessOnly = ResourceTranslator
            .translateDefaultBundle("JnBconLB0177", "Logging for critical processes: |L");

    public static final String LBc_CritialProcessOnlyEnabled = ResourceTranslator
            .translateDefaultBundle("JnBconLB0181", "Logging for critical processes: Enabled |E");

    /**
     * The '\n' breaks and three-space indents in this text lay out a bulleted list of the steps
     * taken. The only difference from CRITICAL_POPUP_NOTE_CLIENT is the size figure. Both end in a
     * question, and CRITICAL_POPUP_TITLE_NOTE holds the title 'Alert: Logging for critical
     * processes'.
     */
    public static final String CRITICAL_POPUP_NOTE = ResourceTranslator
            .translateDefaultBundle("JnBconLB0187",
                    "CyviRa performs the following actions to enable logging for critical processes: \n   - Creates logs for the following critical processes as applicable (see Help for more details):\n     bpbrm, bpdbm, bpdm, bpfis, bprd, bptm\n   - Sets the log retention size limit to 25 GB, if you have not set it earlier. You may reset the limit later.\n\nNote:- To disable the logging of a critical process, you need to change the logging level of the process to 'No logging' or '-2'. See help for more details.\n\nDo you want to enable logging for critical processes? ");

    public static final String CRITICAL_POPUP_NOTE_CLIENT = ResourceTranslator
            .translateDefaultBundle("JnBconLB0354",
                    "CyviRa performs the following actions to enable logging for critical processes: \n   - Creates logs for the following critical processes as applicable (see Help for more details):\n     bpbrm, bpdbm, bpdm, bpfis, bprd, bptm\n   - Sets the log retention size limit to 5 GB, if you have not set it earlier. You may reset the limit later.\n\nNote:- To disable the logging of a critical process, you need to change the logging level of the process to 'No logging' or '-2'. See help for more details.\n\nDo you want to enable logging for critical processes? ");

    public static final String ENABLE_BUTTON_LABEL = ResourceTranslator
            .translateDefaultBundle("JnBconLB0192", "Enable...");

    public static final String CRITICAL_POPUP_TITLE_NOTE = ResourceTranslator
            .translateDefaultBundle("JnBconLB0191", "Alert: Logging for critical processes");

    /**
     * DEFAULT_BUTTON_POPUP_NOTE is a title and DEFAULT_BUTTON_NOTE a body. The body says that
     * resetting to defaults leaves two settings untouched: logging for critical processes and the
     * log limit in GB.
     */
    public static final String DEFAULT_BUTTON_POPUP_NOTE = ResourceTranslator
            .translateDefaultBundle("JnBconLB0208", "Alert: Reset to Default");

    /**
     * This warning concerns removing the size limit on log retention. It links that to logging for
     * critical processes, which LBc_CritialProcessOnly labels. Each line after a '\n' starts with
     * a space, which is kept in the displayed text.
     */
    public static final String KEEP_LOGS_SIZE_POPUP_NOTE = ResourceTranslator
            .translateDefaultBundle("JnBconLB0188",
                    "Disabling the size limit for log retention may adversely affect CyviRa operations.\n It is recommended that you specify the log retention in GB, if the logging for critical processes is enabled.\n\n Do you want to disable the size limit for log retention?");

    public static final String DEFAULT_BUTTON_NOTE = ResourceTranslator
            .translateDefaultBundle("JnBconLB0214",
                    "All properties except Logging for critical processes and Keep logs up to GB are set to the default values.\n\nTo learn more about manually disabling the logging for critical processes, see Help.");

    /**
     * Worked case for this note: with keep logs for 10 days and up to 25 GB both selected, logs
     * that reach 25 GB on day 6 are pruned then; if they stay under 25 GB, pruning happens at day
     * 10.
     */
    public static final String AUTO_LOGGING_NOTE = ResourceTranslator
            .translateDefaultBundle("JnBconLB0178",
                    "Note: If you select both log retention options, the logs are pruned as per the condition that occurs first.");

    public static final String CRITICAL_PROCESS_NOTE_ENABLE = ResourceTranslator
            .translateDefaultBundle("JnBconLB0179",
                    "Note: To learn more about enabling or disabling the logging for critical processes, click the Help button.");

    public static final String CRITICAL_PROCESS_NOTE_DISABLE = ResourceTranslator
            .translateDefaultBundle("JnBconLB0186",
                    "Note: To learn more about manually disabling the critical process logging, click the Help button.");

    public static final String LB_NCLine1 = ResourceTranslator
            .translateDefaultBundle("JnBconLB0180", "Subnodes of this node allow configuring parameters "
                    + "specific to a Netware Client. Expand this node and click on the individual "
                    + "subnodes for configuring these parameters.");

    public static final String LB_DIFFERENT = ResourceTranslator
            .translateDefaultBundle("JnBconLB0182", "This value is different on the selected hosts.");

    public static final String LBc_StatusCode = ResourceTranslator
            .translateDefaultBundle("JnBconLB0183", ". StatusCode:");

    public static final String LB_For = ResourceTranslator
            .translateDefaultBundle("JnBconLB0184", "For");

    public static final String LB_Never = ResourceTranslator
            .translateDefaultBundle("JnBconLB0185", "never");

    /**
     * These prompts end with a trailing space, as LBc_EnterFileName1 does, so text placed directly
     * after them starts one space away. The later LBc_Enter_Host_Name and its siblings end with a
     * colon and no space.
     */
    public static final String LBc_EnterFileName = ResourceTranslator
            .translateDefaultBundle("JnBconLB0189", "Enter path for file name: ");

    public static final String LBc_EnterFileFolderName = ResourceTranslator
            .translateDefaultBundle("JnBconLB0190", "Enter path for file or folder name: ");

    public static final String LB_Override = ResourceTranslator
            .translateDefaultBundle("JnBconLB0193", "Process specific overrides");

    public static final String LB_Dashboard_Port_Window = ResourceTranslator
            .translateDefaultBundle("JnBconLB0194", "Dashboard Port Window");

    public static final String LB_Export = ResourceTranslator
            .translateDefaultBundle("JnBconLB0195", "Export");

    public static final String LBc_EnterFileName1 = ResourceTranslator
            .translateDefaultBundle("JnBconLB0196", "Enter file name: ");

    /**
     * Of the verbose-level captions, only the highest number is written into the text: '5
     * (maximum)'. The lowest is the phrase 'Minimum logging'. LB_NoLogging further down reads 'No
     * logging', and the critical-process note pairs that phrase with -2.
     */
    public static final String LB_VERBOSE_MIN = ResourceTranslator
            .translateDefaultBundle("JnBconLB0197", "Minimum logging");

    public static final String LB_VERBOSE_MAX = ResourceTranslator
            .translateDefaultBundle("JnBconLB0198", "5 (maximum)");

    public static final String LB_VERBOSE_GLOBAL = ResourceTranslator
            .translateDefaultBundle("JnBconLB0199", "Same as global");

    public static final String LB_DATABASE = ResourceTranslator
            .translateDefaultBundle("JnBconLB0200", "Database logging level:|L");

    public static final String LB_MAX_TIME_JOBS_INCOMPLETE = ResourceTranslator
            .translateDefaultBundle("JnBconLB0201", "Maximum time jobs can remain in incomplete state");

    /**
     * Both list labels ask for drive letters separated by commas. ERROR_Invalid_DriveList holds
     * the message for a string with invalid letters. 'C,D' follows the stated form; 'C;D' uses a
     * different separator.
     */
    public static final String LB_VSP_Volume_Exclude_List = ResourceTranslator
            .translateDefaultBundle("JnBconLB0202",
                    "VSP volume exclude list (drive letters separated by commas):|V");

    public static final String LB_Cache_File_Volume_List = ResourceTranslator
            .translateDefaultBundle("JnBconLB0203",
                    "Cache file volume list (drive letters separated by commas):|F");

    /**
     * LB_Free_Disk_Space and LB_Used_Disk_Space begin with '%', so a number placed before them
     * reads '10% of free disk space'. LB_UOM1 and LB_UOM2 later express the same units relative to
     * the source and cache volumes.
     */
    public static final String LB_Free_Disk_Space = ResourceTranslator
            .translateDefaultBundle("JnBconLB0204", "% of free disk space");

    public static final String LB_Ini_Cache_Size = ResourceTranslator
            .translateDefaultBundle("JnBconLB0205", "Cache size:|I");

    public static final String LB_Max_Cache_Size = ResourceTranslator
            .translateDefaultBundle("JnBconLB0206", "Maximum cache size:|Z");

    public static final String LB_Used_Disk_Space = ResourceTranslator
            .translateDefaultBundle("JnBconLB0207", "% of used disk space");

    public static final String LB_Use_Network_Interface = ResourceTranslator
            .translateDefaultBundle("JnBconLB0209", "Use specified network interface:|W");

    public static final String LB_Source = ResourceTranslator
            .translateDefaultBundle("JnBconLBSour", "Source|S");

    /**
     * Each network-specification description starts with its kind's name (Match, Required,
     * Prohibited, Only) and explains it in parentheses. All but 'Only' carry a trailing character,
     * and Match and Required both use R.
     */
    public static final String LB_Match_Description = ResourceTranslator
            .translateDefaultBundle("JnBconLBMaDe", "Match (Above network will be preferred for communication)|R");

    public static final String LB_Required_Description = ResourceTranslator
            .translateDefaultBundle("JnBconLBRqDe", "Required (Above network will be required for communication)|R");

    public static final String LB_Prohibited_Description = ResourceTranslator
            .translateDefaultBundle("JnBconLBPrDe",
                    "Prohibited (Above network will not be used for communication)|P");

    public static final String LB_Only_Description = ResourceTranslator.translateDefaultBundle(
            "JnBconLBOnDe", "Only (Only target addresses in the above network will be used for communication)");

    public static final String LB_Use_Preferred_Group = ResourceTranslator
            .translateDefaultBundle("JnBconLB0210", "Use preferred group for enhanced authorization:|G");

    public static final String LB_Domain_Or_Grp = ResourceTranslator
            .translateDefaultBundle("JnBconLB0211", "Domain\\Group :");

    public static final String LB_Last_FBackup = ResourceTranslator
            .translateDefaultBundle("JnBconLB0212", "Last full backup|L");

    public static final String LB_Accept_Conn_NR_Ports = ResourceTranslator
            .translateDefaultBundle("JnBconLB0213", "Accept connections from non-reserved ports|F");

    public static final String LB_MoveRestoreJobToDoneState = ResourceTranslator
            .translateDefaultBundle("JnBconLB0215", "Move restore job from incomplete state to done state|I");

    public static final String LB_After = ResourceTranslator
            .translateDefaultBundle("JnBconLB0216", "After");

    /**
     * Add and Change dialog titles come in four matched pairs: plain bandwidth, throttle
     * bandwidth, preferred network and resilient network. Only the plain bandwidth pair uses
     * numeric keys, LB0217 and LB0218.
     */
    public static final String LB_AddBandwidthSettings = ResourceTranslator
            .translateDefaultBundle("JnBconLB0217", "Add Bandwidth Settings");

    public static final String LB_AddThrottleBandwidthSettings = ResourceTranslator
            .translateDefaultBundle("JnBconLBThBS", "Add Throttle Bandwidth Settings");

    public static final String LB_AddPreferredNetworkSettings = ResourceTranslator
            .translateDefaultBundle("JnBconLBPrNS", "Add Preferred Network Settings");

    public static final String LB_AddResilientNetworkSettings = ResourceTranslator
            .translateDefaultBundle("JnBconLBReNS", "Add Resilient Network Settings");

    public static final String LB_ChangeBandwidthSettings = ResourceTranslator
            .translateDefaultBundle("JnBconLB0218", "Change Bandwidth Settings");

    public static final String LB_ChangeThrottleBandwidthSettings = ResourceTranslator
            .translateDefaultBundle("JnBconLBCTBS", "Change Throttle Bandwidth Settings");

    public static final String LB_ChangePreferredNetworkSettings = ResourceTranslator
            .translateDefaultBundle("JnBconLBCPNS", "Change Preferred Network Settings");

    public static final String LB_ChangeResilientNetworkSettings = ResourceTranslator
            .translateDefaultBundle("JnBconLBCRNS", "Change Resilient Network Settings");

    /**
     * LB_SeparateMultipleServersBySpaces says multiple names are separated by spaces.
     * ERROR_SpaceNotAllowedInServerNames says a single server name cannot contain one. Under those
     * texts, 'srvA srvB' means two servers, not one.
     */
    public static final String LB_FailoverServers = ResourceTranslator
            .translateDefaultBundle("JnBconLB0219", "Failover restore servers:");

    public static final String LB_SeparateMultipleServersBySpaces = ResourceTranslator
            .translateDefaultBundle("JnBconLB0220", "[Separate multiple server names with spaces]");

    public static final String LB_AltRestoreFailoverServers = ResourceTranslator
            .translateDefaultBundle("JnBconLB0221", "Alternate restore failover machines:");

    public static final String LB_Minimum = ResourceTranslator
            .translateDefaultBundle("JnBconLB0222", "minimum");

    public static final String LB_Maximum = ResourceTranslator
            .translateDefaultBundle("JnBconLB0223", "maximum");

    /**
     * LB_FirstGenLevel is just '1' and LB_MaxGenLogLevel '2 (maximum)'. The general-level captions
     * shown by these texts therefore top out at 2, below the '5 (maximum)' of LB_VERBOSE_MAX.
     */
    public static final String LB_FirstGenLevel = ResourceTranslator
            .translateDefaultBundle("JnBconLB0224", "1");

    public static final String LB_MaxGenLogLevel = ResourceTranslator
            .translateDefaultBundle("JnBconLB0225", "2 (maximum)");

    /**
     * The TCP level captions embed their level number as the first character, from 0 to 3. Each
     * caption pairs a number with its description: 0 no extra logging, up to 3 logging the
     * contents of each read/write buffer.
     */
    public static final String LB_TcpLevel1 = ResourceTranslator
            .translateDefaultBundle("JnBconLB0226", "0 No extra logging");

    public static final String LB_TcpLevel2 = ResourceTranslator
            .translateDefaultBundle("JnBconLB0227", "1 Log basic TCP/IP functions");

    public static final String LB_TcpLevel3 = ResourceTranslator
            .translateDefaultBundle("JnBconLB0228", "2 Log all TCP/IP functions");

    public static final String LB_TcpLevel4 = ResourceTranslator
            .translateDefaultBundle("JnBconLB0229", "3 Log contents of each read/write buffer");

    /**
     * The original backup server and restore server labels name the two sides of a media host
     * override. ERROR_Both_must states that both must be given;
     * ERROR_Invalid_bk_server_name_Please_enter_again and its restore counterpart cover bad names
     * on either side.
     */
    public static final String LB_Server_Perform_OrigBkups = ResourceTranslator
            .translateDefaultBundle("JnBconLB0230", "Original backup server");

    public static final String LB_Server_Perform_Restore = ResourceTranslator
            .translateDefaultBundle("JnBconLB0231", "Restore server");

    public static final String LB_ExceptionsToExclude = ResourceTranslator
            .translateDefaultBundle("JnBconLB0232", "Exceptions to exclude list:");

    public static final String LB_AdditionalNote = ResourceTranslator
            .translateDefaultBundle("JnBconLB0233",
                    "Dimmed entries signify entries not present on all the selected hosts ");

    public static final String LB_ExpCSKeepLogDays = ResourceTranslator
            .translateDefaultBundle("JnBconLB0234",
                    "Keep status of user-directed backups ,archives,and restores for: ");

    public static final String LB_ExpFWSettings = ResourceTranslator
            .translateDefaultBundle("JnBconLB0235", "\t Firewall Settings");

    /**
     * The four slots, in order, are the host, the connect-back value, the non-reserved-ports value
     * and the daemon port. hostA, Yes, No and Automatic give 'Host: hostA ', then lines indented
     * by two tabs ending in 'Daemon connection port : Automatic.' The last line begins with an
     * extra space after its tabs.
     */
    public static final String LB_ExpFWOptions = ResourceTranslator
            .translateDefaultBundle("JnBconLB0236",
                    "Host: {0} \n\t\tUse connectback ( VNETD only): {1} \n\t\tUse non-reserved ports : {2} \n\t\t Daemon connection port : {3}.");

    /**
     * This template takes sixteen values, {0} to {15}, separated by '\r\n\t\t', whereas the other
     * export templates use '\n'. The last line joins {12} to {15} with tabs. If it were formatted
     * by java.text.MessageFormat with fewer than sixteen arguments, the unfilled slots would
     * appear literally, for example '{15}'.
     */
    public static final String LB_ExpCAOptions = ResourceTranslator
            .translateDefaultBundle("JnBconLB0237",
                    "Client Name: {0} \r\n\t\tBPCD Connect Back: {1} \r\n\t\tBrowse and Restore ability : {2} \r\n\t\tFree Browse : {3}  \r\n\t\tMaximum data streams: {4} \r\n\t\tPorts : {5} \r\n\t\tEnable Windows Open File Backups : {6} \r\n\t\tWOFB Provider : {7} \r\n\t\tWOFB Usage : {8} \r\n\t\tWOFB Error Control : {9} \r\n\t\tDaemon Port Connection : {10} \r\n\t\tDeduplication : {11} \r\n\t\tOnline Status : {12} \t {13} \t {14} \t {15}");

    /**
     * The export section headings start with whitespace and a tab, which indents them in the text
     * report. Each is followed by rows from the matching template: LB_ExpBWOptions,
     * LB_ExpPNOptions, LB_ExpRNOptions or LB_ExpSLPParames.
     */
    public static final String LB_ExpBWSettings = ResourceTranslator
            .translateDefaultBundle("JnBconLB0238", " \tList of bandwidth throttle settings:");

    public static final String LB_ExpPreferredNetwork = ResourceTranslator
            .translateDefaultBundle("JnBconLBEPNw", " \tList of preferred network settings:");

    public static final String LB_ExpResilientNetwork = ResourceTranslator
            .translateDefaultBundle("JnBconLBExRN", " \tList of resilient network settings:");

    public static final String LB_ExpSLPParameters = ResourceTranslator
            .translateDefaultBundle("JnBconLBExSL", " \tList of Storage Lifecycle Parameters:");

    public static final String LB_ExpSLPParames = ResourceTranslator
            .translateDefaultBundle("JnBconExSOpt", "Property: {0} \tValue: {1}");

    /**
     * hostA, hostB and 500 give 'From: hostA To: hostB Bandwidth :500 KB/Sec'. LB_ExpTBOptions
     * below uses two slots, network and bandwidth, and writes the same 'KB/Sec' unit after the
     * number.
     */
    public static final String LB_ExpBWOptions = ResourceTranslator
            .translateDefaultBundle("JnBconLB0239", "From: {0} To: {1} Bandwidth :{2} KB/Sec");

    public static final String LB_ExpTBOptions = ResourceTranslator
            .translateDefaultBundle("JnBconLBTBOp", "Network: {0} Bandwidth :{1} KB/Sec");

    /**
     * There are three slots: network, the specification kind, and the interface. LB_ExpRNOptions
     * below has two, host or address and kind. A resilient row for hostA specified as Automatic
     * reads 'Host or IP Address: hostA Specified as: Automatic'.
     */
    public static final String LB_ExpPNOptions = ResourceTranslator
            .translateDefaultBundle("JnBconLBPNOp", "Network: {0} Specified as: {1} Specified interface :{2}");

    public static final String LB_ExpRNOptions = ResourceTranslator
            .translateDefaultBundle("JnBconLBRNOp", "Host or IP Address: {0} Specified as: {1}");

    public static final String LB_ExpRFSSettings = ResourceTranslator
            .translateDefaultBundle("JnBconLB0240", "\tList of alternate restore failover machines:");

    public static final String LB_ExpRFSOptions = ResourceTranslator
            .translateDefaultBundle("JnBconLB0241", "Media Server: {0} Restore failover Machines : {1}");

    public static final String LB_ExpRPSettings = ResourceTranslator
            .translateDefaultBundle("JnBconLB0242", "\tList of Retention periods configured:");

    /**
     * LB_ExpRPSettings above heads this list. Each row then fills level, amount and unit, with the
     * unit coming from strings such as LB_Weeks or LB_Infinite.
     */
    public static final String LB_ExpRPOptions = ResourceTranslator
            .translateDefaultBundle("JnBconLB0243", "Retention Level {0}  : Period : {1} {2}");

    public static final String LB_GASchBkupAttempts = ResourceTranslator
            .translateDefaultBundle("JnBconLB0244", "Schedule backup attempts: {0} tries per {1} hours");

    public static final String LB_IniCacheSize = ResourceTranslator
            .translateDefaultBundle("JnBconLB0245", "Initial cache size");

    public static final String LB_MaxCacheSize = ResourceTranslator
            .translateDefaultBundle("JnBconLB0246", "Maximum cache size");

    public static final String LB_FileWait = ResourceTranslator
            .translateDefaultBundle("JnBconLB0247", "Busy file wait");

    public static final String LB_FileTimeout = ResourceTranslator
            .translateDefaultBundle("JnBconLB0248", "Busy file timeout");

    /**
     * The colon-free labels in this block repeat the words of the earlier port-window and cache
     * labels. LB_IniCacheSize reads 'Initial cache size', whereas LB_Ini_Cache_Size earlier reads
     * 'Cache size:|I'.
     */
    public static final String LB_ClientPortWindow = ResourceTranslator
            .translateDefaultBundle("JnBconLB0249", "Client Port Window");

    public static final String LB_ClientReservedPortWindow = ResourceTranslator
            .translateDefaultBundle("JnBconLB0250", "Client Reserved Port Window");

    public static final String LB_ServerPortWindow = ResourceTranslator
            .translateDefaultBundle("JnBconLB0251", "Server Port Window");

    public static final String LB_ServerReservedPortWindow = ResourceTranslator
            .translateDefaultBundle("JnBconLB0252", "Server Reserved Port Window");

    public static final String LB_Ports = ResourceTranslator
            .translateDefaultBundle("JnBconLB0253", "Ports");

    public static final String LB_Local = ResourceTranslator
            .translateDefaultBundle("JnBconLB0254", "Local");

    public static final String LB_Target = ResourceTranslator
            .translateDefaultBundle("JnBconLB0255", "Target|T");

    public static final String LB_HostIPAddress = ResourceTranslator
            .translateDefaultBundle("JnBconLBHoIp", "FQDN or IP Address|S");

    public static final String LB_Network_Host = ResourceTranslator
            .translateDefaultBundle("JnBconLBNtHt", "Network/Host|N");

    /**
     * The timestamp and archive-bit choices use B and E. LB_PerfIncrementals later holds the
     * sentence form 'Perform Incrementals based on archive bit', without a pipe.
     */
    public static final String LB_TimeStamp = ResourceTranslator
            .translateDefaultBundle("JnBconLB0259", "Based on timestamp|B");

    public static final String LB_ArchiveBit = ResourceTranslator
            .translateDefaultBundle("JnBconLB0260", "Based on archive bit|E");

    public static final String LB_Incrementals = ResourceTranslator
            .translateDefaultBundle("JnBconLB0261", "Incrementals");

    public static final String LB_MoveBackupJobToDoneState = ResourceTranslator
            .translateDefaultBundle("JnBconLB0262", "Move backup job from incomplete state to done state: |M");

    public static final String LB_PerfIncrementals = ResourceTranslator
            .translateDefaultBundle("JnBconLB0263", "Perform Incrementals based on archive bit");

    public static final String LB_CustomCacheSize = ResourceTranslator
            .translateDefaultBundle("JnBconLB0265", "Customize Cache Size|U");

    public static final String LB_CacheSizeMB = ResourceTranslator
            .translateDefaultBundle("JnBconLB0266", "Cache Size in MB|M");

    /**
     * The cache size can be given in MB or in percent; these labels carry M and S. LB_UOM1 and
     * LB_UOM2 define what the percentage is measured against: used space of the source volume or
     * free space of the cache volume.
     */
    public static final String LB_CacheSizePercent = ResourceTranslator
            .translateDefaultBundle("JnBconLB0267", "Cache Size in % of disk space|S");

    public static final String LB_UOM1 = ResourceTranslator
            .translateDefaultBundle("JnBconLB0268", "% of used space of the source volume");

    public static final String LB_UOM2 = ResourceTranslator
            .translateDefaultBundle("JnBconLB0269", "% of free space of the cache volume");

    public static final String LB_ExecDir = ResourceTranslator
            .translateDefaultBundle("JnBconLB0270", "Executable Directory:|E");

    public static final String LB_VxSSRqd = ResourceTranslator
            .translateDefaultBundle("JnBconLB0282", "Required|Q");

    public static final String LB_VxSSAuto = ResourceTranslator
            .translateDefaultBundle("JnBconLB0283", "Automatic|U");

    public static final String LB_VxSSProhibit = ResourceTranslator
            .translateDefaultBundle("JnBconLB0284", "Prohibited|T");

    public static final String LB_VxSSNtwks = ResourceTranslator
            .translateDefaultBundle("JnBconLB0285", "Networks:");

    public static final String LB_AuthService = ResourceTranslator
            .translateDefaultBundle("JnBconLB0289", "Customize port of the authorization service|S");

    public static final String LB_Domains = ResourceTranslator
            .translateDefaultBundle("JnBconLB0290", "Domains:");

    /**
     * The '\n' in this label is followed by a space, so the second line starts indented by one
     * character wherever the newline is honoured.
     */
    public static final String LB_IPdetails = ResourceTranslator
            .translateDefaultBundle("JnBconLB0292", "Specify network mask\n (if domain is specified in terms of IP)");

    public static final String LB_Host_Or_IP = ResourceTranslator
            .translateDefaultBundle("JnBconLB0293", "Host Name / IP:");

    public static final String LB_Domain_Or_IP = ResourceTranslator
            .translateDefaultBundle("JnBconLB0294", "Domain Name / IP:");

    public static final String LB_AuthServiceNote1 = ResourceTranslator
            .translateDefaultBundle("JnBconLB0295",
                    "NOTE: \n Any Master or Media Server that uses CyviRa Product Authorization must define an authorization service.");
////// Common labels
    public static final String LB_CacheDevicePath = ResourceTranslator.translateDefaultBundle("JnBconLB0307"
        , "Default cache device path for snapshots:");
    /**
     * LB_TitleString's one slot takes a count: 3 gives '3 Hosts'.
     */
    public static final String LB_TitleString = ResourceTranslator.translateDefaultBundle("JnBconLB0309"
        , "{0} Hosts");
    public static final String LB_UseVSS1 = ResourceTranslator.translateDefaultBundle("JnBconLB0310"
        , "(Windows 2003, XP SP2 or later)");
    public static final String LB_UseVSP = ResourceTranslator.translateDefaultBundle("JnBconLBUVSP"
        , "(Windows Server 2000 only)");
    public static final String LB_VSPNote = ResourceTranslator.translateDefaultBundle("JnBconLB0311"
        , "NOTE: VSP is limited to Windows 2000 clients. Use VSS instead ");
    public static final String LB_ClientCipher = ResourceTranslator.translateDefaultBundle("JnBconLBO312"
        , "Client Cipher:");
    public static final String LBc_EnterServerName = ResourceTranslator.translateDefaultBundle("JnBconLB0313"
        , "Enter Server Name:");
    public static final String LBc_Enter_Host_Name = ResourceTranslator.translateDefaultBundle("JnBconLB0314"
        , "Enter Host Name:");
    public static final String LBc_Enter_Client_Name = ResourceTranslator.translateDefaultBundle("JnBconLB0315"
        , "Enter Client Name:");
    public static final String LBc_PriorityRestoreJobs = ResourceTranslator.translateDefaultBundle("JnBconLB0317"
        , "Priority of restore jobs:|R");
    public static final String LB_Forever = ResourceTranslator.translateDefaultBundle("JnBconLB0318"
        , "Forever|F");
    public static final String LB_Hours = ResourceTranslator.translateDefaultBundle("JnBconLB0319"
        , "Hours");
    public static final String LBc_MaxVaultJobs = ResourceTranslator.translateDefaultBundle("JnBconLB0320"
        , "Maximum vault jobs:|V");
    public static final String LBc_PEMLogState = ResourceTranslator.translateDefaultBundle("JnBconLB0321"
        , "Policy Execution Manager:|E");
    public static final String LBc_JMLogState = ResourceTranslator.translateDefaultBundle("JnBconLB0322"
        , "Job Manager:|J");
    public static final String LBc_RBLogState = ResourceTranslator.translateDefaultBundle("JnBconLB0323"
        , "Resource Broker:|U");
    public static final String LB_IRMServices = ResourceTranslator.translateDefaultBundle("JnBconLB0324",
                        "Debug logging levels for CyviRa services");
    public static final String LBc_ConsistencyCheckBefore = ResourceTranslator.translateDefaultBundle("JnBconLB0325"
        , "Consistency check before backup :");
    public static final String LBc_ConsistencyCheckAfter = ResourceTranslator.translateDefaultBundle("JnBconLB0326"
        , "Consistency check after backup :");
    public static final String LB_FullCheckWithOutIndexes = ResourceTranslator.translateDefaultBundle("JnBconLB0327"
        , "Full check, excluding indexes");
    public static final String LB_FullCheckWithIndexes = ResourceTranslator.translateDefaultBundle("JnBconLB0328"
        , "Full check, including indexes");
    public static final String LB_Phycheck = ResourceTranslator.translateDefaultBundle("JnBconLB0329"
        , "Physical check only ( SQL 2000 only )");

    // Port related strings
    public static final String LB_Use_ReservePorts = ResourceTranslator.translateDefaultBundle("JnBconLB0330"
        , "Reserved ports");
    public static final String LB_Use_NonReservePorts = ResourceTranslator.translateDefaultBundle("JnBconLB0331"
        , "Non-reserved ports");
    public static final String LB_Random_Port = ResourceTranslator.translateDefaultBundle("JnBconLB0332"
        , "Random port");
    public static final String LB_VNETD_Port = ResourceTranslator.translateDefaultBundle("JnBconLB0333"
        , "VNETD port");
    public static final String LB_Automatic = ResourceTranslator.translateDefaultBundle("JnBconLB0334"
        , "Automatic");
    public static final String LB_Vnetd_Only = ResourceTranslator.translateDefaultBundle("JnBconLB0335"
        , "VNETD only");
    public static final String LB_Daemon_Port_Only = ResourceTranslator.translateDefaultBundle("JnBconLB0336"
        , "Daemon port only");

    /**
     * The BPCD connect-back, ports and daemon-port labels each exist with a pipe character (O, S,
     * M) and as '1' variants without one. The '1' variants use the letter keys LBCoBk, LBDePo and
     * LBDaPo instead of numbers.
     */
    public static final String LBc_BPCDConnectbk = ResourceTranslator.translateDefaultBundle("JnBconLB0337"
        , "BPCD connect back:|O");

    public static final String LBc_DefPorts = ResourceTranslator.translateDefaultBundle("JnBconLB0338"
        , "Ports:|S");
    
    public static final String LBc_BPCDConnectbk1 = ResourceTranslator.translateDefaultBundle("JnBconLBCoBk"
        , "BPCD connect back:");

    public static final String LBc_DefPorts1 = ResourceTranslator.translateDefaultBundle("JnBconLBDePo"
        , "Ports:");
    
    public static final String LBc_DaemonPort1 = ResourceTranslator.translateDefaultBundle("JnBconLBDaPo"
            , "Daemon connection port:");

    public static final String LBc_DaemonPort = ResourceTranslator.translateDefaultBundle("JnBconLB0339"
        , "Daemon connection port:|M");

    public static final String LB_Use_Default_Options = ResourceTranslator.translateDefaultBundle("JnBconLB0340"
        , "Use default connect options");
    public static final String LB_Default_Connect_Options = ResourceTranslator.translateDefaultBundle("JnBconLB0341"
        , "Default Connect Options");
    public static final String LB_Connect_Options = ResourceTranslator.translateDefaultBundle("JnBconLB0342"
        , "Connect Options");
    public static final String LBc_Job_Retry_Delay = ResourceTranslator.translateDefaultBundle("JnBconLB0343"
        , "Job retry delay :|L");

    public static final String LB_NDMP_Note = ResourceTranslator.translateDefaultBundle("JnBconLB0344",
        "Global credentials are recommended if multiple NDMP hosts are configured to use the same credentials on all media servers. When configuring an NDMP host in CyviRa, select to use the username and password specified here.");

    public static final String LBc_Login_Password1 = ResourceTranslator.translateDefaultBundle("JnBconLBPsw1"
        , "Password:|A");

    public static final String LBc_Media_override = ResourceTranslator.translateDefaultBundle("JnBconLB0345"
        , "Media Host Override");
    public static final String LB_AddMediaOverrideSettings = ResourceTranslator.translateDefaultBundle("JnBconLB0346"
        , "Add Media Override settings :");
    public static final String LB_ChangeMediaOverrideSettings = ResourceTranslator.translateDefaultBundle("JnBconLB0347"
        , "Change Media Override settings :");
    public static final String LB_NoLogging = ResourceTranslator.translateDefaultBundle("JnBconLB0348"
        , "No logging");

    /**
     * The data-classification texts go with these fields. ERROR_Invalid_DCName is for an empty or
     * bad name, ERROR_Duplicate_DCName fills its one slot with the repeated name, and
     * ERROR_Any_DCName_Not_Allowed rejects the name 'Any'.
     */
    public static final String LB_ChangeRank  = ResourceTranslator.translateDefaultBundle("JnBconLB0349"
        , "Change Rank:");

    public static final String LB_ChangeRankInfo = ResourceTranslator.translateDefaultBundle("JnBconLB0350"
        , "Rank determines the importance of data in each data classification versus other data classifications. (The highest rank appears first in the list.)");
    public static final String LBc_DCName = ResourceTranslator.translateDefaultBundle("JnBconLB0351"
    , "Name:|N");
    public static final String LBc_DCDescription =  ResourceTranslator.translateDefaultBundle("JnBconLB0352"
    , "Description:|D");

    public static final String LB_FATDeviceHeaderInfo = ResourceTranslator.translateDefaultBundle("JnBconLB0353"
        , "Indicate how you would like CyviRa to use FT devices. These settings indicate the default behavior when SAN Clients use FT transport. These usage preferences can be over-ridden on per client basis.");
    public static final String LBc_SymAtAz = ResourceTranslator.translateDefaultBundle("JnBconL.spaa"
        , "CyviRa Product Authentication and Authorization:");
    public static final String LBc_AddBroker = ResourceTranslator.translateDefaultBundle("JnBconLBAddB"
        , "Available Brokers:");
    public static final String BT_Find = ResourceTranslator.translateDefaultBundle("JnBconBTFind"
        , "Find|F");
    public static final String LBc_AvailableDomains = ResourceTranslator.translateDefaultBundle("JnBconLBAvDm"
        , "Available Authentication Domains");
    public static final String LBc_SelectedDomains = ResourceTranslator.translateDefaultBundle("JnBconLBSeDm"
        , "Selected Authentication Domains");
    /**
     * ERROR_Invalid_Snapshot_Verific_IOThrottle tells the user to enter a multiple of 100 from 0
     * to 10000 for this field. By that text, 300 and 10000 fit, while 350 and 10100 do not.
     */
    public static final String LB_SnapshotVerificIOThrottle = ResourceTranslator.translateDefaultBundle("JnBconLBckip"
        , "Snapshot verification I/O throttle (number of I/Os before pausing):");

	public static final String LB_ExchangeAdvClientOptions = ResourceTranslator.translateDefaultBundle("JnBconLBacop"
        , "Exchange Snapshot Client options");
    public static final String LBc_BackupOptionForLogFiles = ResourceTranslator.translateDefaultBundle("JnBconLBbkOp"
        , "Backup option for log files during full backups:");
    
    /**
     * The three slots are name, rank and ID. Gold, 1 and 7 give 'Name: Gold Rank: 1 ID: 7'.
     * LB_ExpDCList and LB_ExpRLList head their export lists with a leading space and tab, like the
     * other section headings.
     */
    public static final String LB_ExpDCOptions = ResourceTranslator.translateDefaultBundle("JnBconLB0363"
                        , "Name: {0} Rank: {1} ID: {2}");
    public static final String LB_ExpRLOptions = ResourceTranslator.translateDefaultBundle("JnBconLBEoRL" 
        , "Resource Name: {0} Limit: {1} ");        
    public static final String LB_ExpDCList = ResourceTranslator.translateDefaultBundle("JnBconLB0364"
                        , " \tList of Data Classifications:");
    public static final String LB_ExpRLList = ResourceTranslator.translateDefaultBundle("JnBconLBExRL" 
        , " \tList of Resource Limit:");    
    /**
     * ERROR_InValid_First_Char says the mount point must start with '/'. By that text,
     * '/mnt/shared' fits and 'mnt/shared' does not.
     */
    public static final String LB_SSO_Default_Mount_Point = ResourceTranslator.translateDefaultBundle("JnBconLB0365"
                        , "SharedDisk Mount Points Directory:|M");
    public static final String LB_Exchange2007LCRCCR = ResourceTranslator.translateDefaultBundle("JnBconLBEx07"
         , "Exchange 2007 replication backup (LCR or CCR)");
    
    public static final String LB_Exchange2010Options = ResourceTranslator.translateDefaultBundle("JnBconLBEx14"
        , "Exchange 2010 or later options");
    public static final String LB_ExchangeGranularProxyServer = ResourceTranslator.translateDefaultBundle("JnBconLBEx08"
   	    , "Exchange granular proxy host:|X");
    
    public static final String LB_ExchangeCredentialsMailboxRestore = ResourceTranslator.translateDefaultBundle("JnBconLBECM8" 
       , "Exchange credentials");    
    
    public static final String LB_GRANULAR_RESTORE_TAB = ResourceTranslator.translateDefaultBundle("JnBconLB0366", 
       "Granular Restore");
    
    public static final String LB_GRANULAR_RESTORE_SETTINGS = ResourceTranslator.translateDefaultBundle("JnBconLB0367", 
       "Granular Restore Options");
    
    public static final String LB_DUPLICATION_STORAGE_UNIT = ResourceTranslator.translateDefaultBundle("JnBconLB0368", 
     "Destination disk storage unit|I");
 
    public static final String LB_RETENTION_SHARE = ResourceTranslator.translateDefaultBundle("JnBconLB0369", 
     "Retention:|R");  
    
    public static final String LB_ENABLE_DUPLICATE_IMAGES_FOR_GRANULAR_RESTORE = ResourceTranslator.translateDefaultBundle("JnBconLB0370", 
     "Automatically duplicate images from tape to disk|A");
    
    public static final String LB_CATALOG_DEPTH_WHEN_DUPLICATING_TO_TAPE  = ResourceTranslator.translateDefaultBundle("JnBconLBCDWD"
            , "Enable message-level cataloging when duplicating Exchange images that use Granular Recovery Technology|E"); 
    
    public static final String LB_GranularRestoreText = ResourceTranslator.translateDefaultBundle("JnBconLB0371", 
        "Click 'Configure' to set the Granular Restore Option");

    public static final String LB_LogCachePath = ResourceTranslator.translateDefaultBundle("JnBconLB0372",
    		"Transaction log cache path:|L");
    
    public static final String LB_LogRestore = ResourceTranslator.translateDefaultBundle("JnBconLB0373",
    		"Maximum number of logs to restore:|M");
    
    public static final String LBc_FTMaxConnectionText = ResourceTranslator.translateDefaultBundle("JnBconLB0374",
        "Maximum concurrent FT connections:"); 
    
    public static final String LB_SHAREPOINT_HP_TITLE = ResourceTranslator.translateDefaultBundle("JnBconLB0375",
            "Authorize SharePoint, Exchange, or MSSQL application hosts to initiate restores for distributed component hosts."); 
    
    public static final String LB_ENTERPRISE_VAULT_HP_TITLE = ResourceTranslator.translateDefaultBundle("JnBconLB0395",
            "Authorize specified source host to run restores on destination hosts."); 
    
    public static final String LB_SHAREPOINT_ADD_TITLE = ResourceTranslator.translateDefaultBundle("JnBconLB0376",
            "Add mapping"); 

    public static final String LB_SHAREPOINT_CHANGE_TITLE = ResourceTranslator.translateDefaultBundle("JnBconLB0377",
            "Change mapping"); 
    
    public static final String LB_SharePointGranularProxyServer = ResourceTranslator.translateDefaultBundle("JnBconLB0425",
   	   		"SharePoint granular restore proxy host:|X");
    
    public static final String LB_ENTERPRISE_VAULT_ADD_TITLE = ResourceTranslator.translateDefaultBundle("JnBconLB0391",
                "Add Enterprise Vault Hosts "); 

    public static final String LB_ENTERPRISE_VAULT_CHANGE_TITLE = ResourceTranslator.translateDefaultBundle("JnBconLB0392",
                "Change Enterprise Vault Hosts "); 
    
    public static final String LB_DOCUMENT_LEVEL_RESTORE = ResourceTranslator.translateDefaultBundle("JnBconLB0378",
            "Document-level restore options:"); 
    
    public static final String LB_FARM_COMP_HOST = ResourceTranslator.translateDefaultBundle("JnBconLB0379",
            "Component host:"); 
    
    public static final String LB_FARM_FRONTEND_HOST = ResourceTranslator.translateDefaultBundle("JnBconLB0380",
            "Application host:"); 
    
    /**
     * The host labels with a trailing character (S, D) have colon-free twins LB_SOURCE_HOST and
     * LB_DESTINATION_HOST below. The component and application host labels above have neither a
     * pipe nor a twin.
     */
    public static final String LB_SOURCE_HOST1 = ResourceTranslator.translateDefaultBundle("JnBconLBSOHO",
            "Source host:|S"); 
    
    public static final String LB_DESTINATION_HOST1 = ResourceTranslator.translateDefaultBundle("JnBconLBDEHO",
            "Destination host:|D"); 
     
    public static final String LB_SOURCE_HOST = ResourceTranslator.translateDefaultBundle("JnBconLB0393",
            "Source host");
    public static final String LB_DESTINATION_HOST = ResourceTranslator.translateDefaultBundle("JnBconLB0394",
            "Destination host"); 
    
    public static final String LBc_CleanUpInterval = ResourceTranslator.translateDefaultBundle("JnBconLB0381",
               "Image cleanup interval:|U");
    public static final String LBc_CatalogCleanupWait = ResourceTranslator.translateDefaultBundle("JnBconLBCatW",
             "Catalog cleanup wait time:|W");
    
    /**
     * The question begins with a space. LB_OnlyLocal and LB_All_Nodes give its two answers, with a
     * space before the pipe and the characters Y and L.
     */
    public static final String LB_saveSettings = ResourceTranslator.translateDefaultBundle("JnBconLB0382",
            " Do you want to save these settings to all nodes in the cluster or only to the current node?");
    
    public static final String LB_OnlyLocal = ResourceTranslator.translateDefaultBundle("JnBconLB0383",
            "Current node only |Y");
    
    public static final String LB_All_Nodes = ResourceTranslator.translateDefaultBundle("JnBconLB0384",
            "All nodes in the cluster |L");
    
    public static final String LB_Loading_Login_Banner = ResourceTranslator.translateDefaultBundle("JnBconLBLLBC",
        "Loading Login Banner Configuration...");
    
    public static final String LBc_ProxyServers =  ResourceTranslator.translateDefaultBundle("JnBconLBPROX" 
        , "Add VMware access host:");
    
    /**
     * The banner heading, text prompt and agree check box are covered by
     * ERROR_Login_Banner_Validation1 to 3. The third says a single line may not exceed 5000
     * characters, so a 5001-character line breaks that stated limit.
     */
    public static final String LBc_LegalAgreement_Heading1 = ResourceTranslator.translateDefaultBundle("JnBconLBLAH1"
        , "Login Banner Heading:|B");
    public static final String LBc_LegalAgreement_Heading2 = ResourceTranslator.translateDefaultBundle("JnBconLBLAH2" 
        , "Enter the text for your login banner in the following text box. This text will be displayed whenever a user logs on to this host.");
    public static final String LBc_LegalAgreement_Heading3 = ResourceTranslator.translateDefaultBundle("JnBconLBLAH3"
        , "Show 'Agree' and 'Disagree' buttons on the login banner|G");
    public static final String LBc_LegalAgreement_Footer =  ResourceTranslator.translateDefaultBundle("JnBconLBLAF1"
            , "(Select this check box in case your login banner is a legal agreement.)");
    
    /**
     * As with Domain\Group earlier, the doubled backslash makes the runtime text 'Domain\User
     * Name:' followed by the pipe and U.
     */
    public static final String LBc_SharePoint_User_name=  ResourceTranslator.translateDefaultBundle("JnBconLB0390"
        , "Domain\\User Name:|U");
    
    public static final String LB_SSO_SPR_Message = ResourceTranslator.translateDefaultBundle("JnBconLB0385",
            "Prior to applying this change, your array configuration has to be checked to ensure that the selected shared storage access mechanism is possible in your configuration.");
    
    public static final String LB_Shared_Storage_Access = ResourceTranslator.translateDefaultBundle("JnBconLB0386",
    "Shared Storage Access");
    
    public static final String SS_SSO = ResourceTranslator.translateDefaultBundle("JnBconLB0387",
        "Shared Storage");
    
    public static final String LB_NDMP_Clients = ResourceTranslator.translateDefaultBundle("JnBconLB0388",
            "NDMP Clients:|N");
    
    public static final String LB_Disk_Clients = ResourceTranslator.translateDefaultBundle("JnBconLB0389",
    "Disk Clients:|I");
    
    public static final String LB_OpsCenterServ = ResourceTranslator.translateDefaultBundle("JnBconLB0414",
    "OpsCenter Servers");
    
    public static final String LB_InterDomainServer = ResourceTranslator.translateDefaultBundle("JnBconLBMASR", "Trusted Master Servers");
    
    public static final String LB_InterDomainServerMSG = ResourceTranslator.translateDefaultBundle("JnBconLBMASM", "Master Servers that are trusted for interdomain operations.");

        
    public static final String LB_Servers_that_Configured = ResourceTranslator.translateDefaultBundle("JnBconLB0415",
        "Servers configured on the currently selected host");
    
    public static final String LBc_MediaServers = ResourceTranslator.translateDefaultBundle("JnBconLB0416",
        "Media Servers");
    
    public static final String LBc_AdditionalServers = ResourceTranslator.translateDefaultBundle("JnBconLB0417",
        "Additional Servers");
    
    public static final String LB_ChangeJournalWarning = ResourceTranslator.translateDefaultBundle("JnBconLB0419",
        "CyviRa will enable Change Journal for all volumes on the client. If Change Journal is later disabled CyviRa is unable to remove Change Journal as it may have been enabled independently from CyviRa. Do you wish to continue?");
    
    /**
     * The three slots take heading, text and legal flag. 'Notice', 'Authorized use only' and true
     * give 'Banner Heading: Notice, Banner Text: Authorized use only, Legal Banner: true.'
     */
    public static final String LBc_Login_Banner = ResourceTranslator.translateDefaultBundle("JnBconLBLBCO", "Banner Heading: {0}, Banner Text: {1}, Legal Banner: {2}.");        
    /**
     * The first message fragment ends with "('" and the next starts with "')", so they are joined
     * around a media server name. Msg1 + "srv1" + Msg2 + Msg3 gives "One of the media servers
     * ('srv1') that you have selected is in a HA appliance. All other media servers in the HA
     * appliance will be auto-selected." Msg3's leading space separates the sentences.
     */
    public static final String LB_MS_Appliance_Msg1 = ResourceTranslator.translateDefaultBundle("JnBconLB0420", "One of the media servers ('");
    public static final String LB_MS_Appliance_Msg2 = ResourceTranslator.translateDefaultBundle("JnBconLB0421", "') that you have selected is in a HA appliance.");
    public static final String LB_MS_Appliance_Msg3 = ResourceTranslator.translateDefaultBundle("JnBconLB0422", " All other media servers in the HA appliance will be auto-selected.");
    public static final String LB_MS_Appliance_Dialog_Title = ResourceTranslator.translateDefaultBundle("JnBconLB0424", "Selected media server");

    public static final String LB_MS_Appliance_Upgrade = ResourceTranslator.translateDefaultBundle("JnBconLB0426", "Appliance is undergoing upgrade...");

	//SLP Parameter Labels
	public static final String LB_SLP_ATTR_MIN_DUP_SIZE = ResourceTranslator.translateDefaultBundle("JnBconLBMinD",
	"Minimum size per duplication job");
	/**
	 * The maximum counterpart caps one duplication job's batch. The snapshot and import help texts
	 * below instead end in 'Default: {0} images.', so their slot takes an image count rather than
	 * a size.
	 */
	public static final String LB_SLP_ATTR_MAX_DUP_SIZE = ResourceTranslator.translateDefaultBundle("JnBconLBMaxD",
	"Maximum size per duplication job");
	public static final String LB_SLP_ATTR_MAX_AIRREP_SIZE = ResourceTranslator.translateDefaultBundle("JnBconLBMxAR",
	"Maximum size per A.I.R. replication job");
	public static final String LB_SLP_ATTR_MAX_SNAPREP_SIZE = ResourceTranslator.translateDefaultBundle("JnBconLBMxSR",
	"Maximum images per snapshot replication job");	
	/**
	 * The minimum-import help ends in 'Default: {0} image.' in the singular, while the
	 * maximum-import help uses 'images'. Filling the first with 1 reads 'Default: 1 image.'. That
	 * help also says a small batch still runs once the force interval is reached.
	 */
	public static final String LB_SLP_ATTR_MIN_AIRIMP_IMG = ResourceTranslator.translateDefaultBundle("JnBconLBMnAI",
	"Minimum Images per A.I.R. Import job");
	public static final String LB_SLP_ATTR_MAX_AIRIMP_IMG = ResourceTranslator.translateDefaultBundle("JnBconLBMxAI",
	"Maximum Images per A.I.R. Import job");
	/**
	 * The force-interval help says a batch is submitted once its oldest image reaches the
	 * interval's age, even below the minimum size. With a 30-minute interval, a 5-minute-old small
	 * batch keeps waiting, and a 30-minute-old one is submitted.
	 */
	public static final String LB_SLP_ATTR_FORCE_INTR = ResourceTranslator.translateDefaultBundle("JnBconLBFrIn",
	"Force interval for small job");
	/**
	 * The job-submission help says that by default all jobs are processed before more are
	 * submitted, and that a longer interval allows more submissions in between. The
	 * image-processing help measures its value in minutes, while the cleanup and retry helps
	 * measure theirs in hours.
	 */
	public static final String LB_SLP_ATTR_INTR_JOB_SUB = ResourceTranslator.translateDefaultBundle("JnBconLBJobS",
	"Job Submission Interval");
	public static final String LB_SLP_ATTR_IMG_PROC_INTR = ResourceTranslator.translateDefaultBundle("JnBconLBImgI",
	"Image processing interval");
	public static final String LB_SLP_ATTR_CLEANUP_INTR = ResourceTranslator.translateDefaultBundle("JnBconLBCliI",
	"Cleanup Interval");
	/**
	 * The retry-interval help says a failed operation joins the next duplication job only after
	 * this many hours. With 2 hours, an operation that failed at minute 0 is not added to a job
	 * before minute 120.
	 */
	public static final String LB_SLP_ATTR_IMG_RETRY_INTR = ResourceTranslator.translateDefaultBundle("JnBconLBRetI",
	"Extended image retry interval");
	public static final String LB_SLP_ATTR_VER_CLEANUP_DELAY = ResourceTranslator.translateDefaultBundle("JnBconLBVerD",
	"Unused SLP definition version cleanup delay");	
	/**
	 * The tape and disk multiplier helps both cap concurrent duplication jobs at the multiplier
	 * times the available drives. A multiplier of 2 with 4 drives allows 8 jobs. Their default
	 * slot is followed by a note describing the default as access multiplied by two.
	 */
	public static final String LB_SLP_ATTR_TAPE_RES_MULT = ResourceTranslator.translateDefaultBundle("JnBconLBTapM",
	"Tape resource multiplier");
	public static final String LB_SLP_ATTR_DISK_RES_MULT = ResourceTranslator.translateDefaultBundle("JnBconLBDskM",
	"Disk resource multiplier");	
	/**
	 * The grouping help is one of the few _INFO strings with no {0}. Its default ('Yes') is
	 * written into the text with escaped double quotes, and it ends with a trailing space.
	 */
	public static final String LB_SLP_ATTR_GROUP_CRITERIA = ResourceTranslator.translateDefaultBundle("JnBconLBGpCr",
	"Group images across SLPs");	
	/**
	 * The window-close help gives the allowed range as 1 to 60 minutes. With a 15-minute buffer,
	 * no new jobs using that window are submitted once the window has fewer than 15 minutes left.
	 */
	public static final String LB_SLP_ATTR_WIN_CLOSE_TIME = ResourceTranslator.translateDefaultBundle("JnBconLBWinT",
	"Window close buffer time");
	/**
	 * In the deferred-offset help, the slot sits mid-sentence: 'jobs are submitted {0} before the
	 * source copy is due to expire'. A value of '4 hours' reads '...submitted 4 hours before...'.
	 */
	public static final String LB_SLP_ATTR_DEF_DUP_OFFSET = ResourceTranslator.translateDefaultBundle("JnBconLBDffO",
	"Deferred duplication offset");
	public static final String LB_SLP_ATTR_AUTO_IMPORT_SLP = ResourceTranslator.translateDefaultBundle("JnBconLBAslp",
	"Auto create A.I.R. Import SLP");	
	/**
	 * The retry-period help mentions four initial attempts after which retries thin out. Its
	 * default slot is followed by '(do not retry after the initial four attempts)'.
	 */
	public static final String LB_SLP_ATTR_IMPORT_JOBS_RETRY = ResourceTranslator.translateDefaultBundle("JnBconLBIRet",
	"How long to retry failed A.I.R. import jobs");	
	/**
	 * The pending-threshold help says a notification is raised once a source copy has been in
	 * import-pending state longer than this value. The notification-address label and help at the
	 * end of this group carry no {0}.
	 */
	public static final String LB_SLP_ATTR_PENDING_IMPORT_THRESHOLD = ResourceTranslator.translateDefaultBundle("JnBconLBPITh",
	"Pending A.I.R. import threshold");	
	public static final String LB_SLP_ATTR_NOTIFICATIONS_ADDRESS= ResourceTranslator.translateDefaultBundle("JnBconLBPNAd",
	"Email address to receive notifications");
	/**
	 * Click on specified value or units to modify the data.
	 */
	public static final String LB_SLP_Parameter_Info_Default_Txt = ResourceTranslator.translateDefaultBundle("JnBconLBPrDf",
			"Click on specified value or units to modify the data.");
	/**
	 * Help text for the minimum duplication batch size
	 */
	public static final String LB_SLP_ATTR_MIN_DUP_SIZE_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBDuIn",
			"The smallest batch size that can run as a single duplication job. The job does not run until enough images accumulate to reach the minimum size. Default: {0}.");
	/**
	 * Help text for the maximum duplication batch size
	 */
	public static final String LB_SLP_ATTR_MAX_DUP_SIZE_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBmDIf",
			"The largest batch size that can run as a single duplication job. Default: {0}.");
	/**
	 * Help text for the maximum Auto Image Replication batch size
	 */
	public static final String LB_SLP_ATTR_MAX_AIRREP_SIZE_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBmaIn",
			"The largest batch size that can run as a single job for Auto Image Replication. Default: {0}.");
	/**
	 * Help text for the maximum snapshot batch size
	 */
	public static final String LB_SLP_ATTR_MAX_SNAPREP_SIZE_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBSnIn",
			"The largest batch of images that can run as a single snapshot job. Default: {0} images.");
	/**
	 * Help text for the minimum A.I.R. import batch size
	 */
	public static final String LB_SLP_ATTR_MIN_AIRIMP_IMG_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBImIn",
			"The smallest batch of images that can run as a single A.I.R. import job. The job does not run until either the minimum size is reached or the Force interval for small jobs time is reached. Default: {0} image.");
	/**
	 * Help text for the maximum import batch size
	 */
	public static final String LB_SLP_ATTR_MAX_AIRIMP_IMG_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBMxIf",
			"The largest batch of images that can run as a single import job. Default: {0} images.");
	/**
	 * Help text for the force interval for small jobs
	 */
	public static final String LB_SLP_ATTR_FORCE_INTR_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBFIIn",
			"The age that the oldest image in a batch must reach after which the batch is submitted as a duplication job. This prevents many small duplication jobs from running at one time or running too frequently. It also prevents CyviRa from waiting too long before submitting a small job. Default: {0}.");
	/**
	 * Help text for the job submission interval
	 */
	public static final String LB_SLP_ATTR_INTR_JOB_SUB_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBIjIn",
			"By default, all jobs are processed before more jobs are submitted. Increase this interval to allow the Storage Lifecycle Manager to submit more jobs before all jobs are processed. Some inefficiency in processing may occur if this interval is increased. Default: {0}.");
	/**
	 * Help text for the image processing interval
	 */
	public static final String LB_SLP_ATTR_IMG_PROC_INTR_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBPIiN",
			"The number of minutes between image processing sessions. Default: {0}.");
	/**
	 * Help text for the cleanup interval
	 */
	public static final String LB_SLP_ATTR_CLEANUP_INTR_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBCLIn",
			"The number of hours to wait after a job finishes and before CyviRa removes the associated job artifacts. Default: {0}.");
	/**
	 * Help text for the unsuccessful image retry interval
	 */
	public static final String LB_SLP_ATTR_IMG_RETRY_INTR_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBReIn",
			"The number of hours to wait before an unsuccessful operation is added to the next duplication job. The extra time gives the administrator additional time to solve a problem that is preventing job completion. Default: {0}.");
	/**
	 * Help text for the version cleanup delay
	 */
	public static final String LB_SLP_ATTR_VER_CLEANUP_DELAY_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBVerI",
			"Concerns the deletion of SLP versions where a more recent version exists. The setting controls how long a version must be inactive before CyviRa deletes it. Default: {0}.");
	/**
	 * Help text for the tape resource multiplier
	 */
	public static final String LB_SLP_ATTR_TAPE_RES_MULT_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBTapI",
			"Limits the number of concurrently active duplication jobs that can access a single tape media storage unit to xx times the number of available drives. Allows tuning to avoid overloading the Resource Broker, yet makes sure that the devices are not idle. Default: {0} (multiply access to the write drives by two).");
	/**
	 * Help text for the disk resource multiplier
	 */
	public static final String LB_SLP_ATTR_DISK_RES_MULT_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBDskI",
			"Limits the number of concurrently active duplication jobs that can access a single disk storage unit to xx times the number of available drives. Allows tuning to avoid overloading the Resource Broker, yet makes sure that the devices are not idle. Default: {0} (multiply access to the write drives by two).");
	/**
	 * Help text for the group by criteria setting
	 */
	public static final String LB_SLP_ATTR_GROUP_CRITERIA_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBGrpI",
			"If set to \"Yes\"(default), multiple SLPs of the same priority can be processed in the same job. If \"No\", batching can occur only within a single SLP. ");
	/**
	 * Help text for the window close buffer time
	 */
	public static final String LB_SLP_ATTR_WIN_CLOSE_TIME_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBWnCl",
			"The amount of time before a window closes when new jobs using that window will no longer be submitted. Set between 1 and 60 minutes. Default: {0}.");
	/**
	 * Help text for the deferred duplication offset
	 */
	public static final String LB_SLP_ATTR_DEF_DUP_OFFSET_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBDerO",
			"For use with deferred operations: By default, jobs are submitted {0} before the source copy is due to expire.");
	/**
	 * Help text for the automatically created import SLP setting
	 */
	public static final String LB_SLP_ATTR_AUTO_IMPORT_SLP_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBAutI",
			"Used for Auto Image Replication, indicates whether an SLP (that contains an Import operation) is created automatically in the target domain if no SLP is configured there. Default: Yes, an SLP is created in the target domain.");
	/**
	 * Help text for the import job retry period
	 */
	public static final String LB_SLP_ATTR_IMPORT_JOBS_RETRY_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBImIF",
			"How long CyviRa retries an Import job before it stops and deletes the record. After the initial four attempts, the retries become less frequent. Default: {0} (do not retry after the initial four attempts).");
	/**
	 * Help text for the pending import notification threshold
	 */
	public static final String LB_SLP_ATTR_PENDING_IMPORT_THRESHOLD_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBPITI",
			"After an Auto Image Replication copy has been replicated, CyviRa puts the source copy in import pending state. Once the copy has been in import pending state for a period of time, CyviRa generates a notification, warning the user about its state. This value determines how long CyviRa will wait before generating the notification. Default: {0}.");
	/**
	 * A valid email address to receive SLP notifications.
	 */
	public static final String LB_SLP_ATTR_NOTIFICATIONS_ADDRESS_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBINAd",
			"A valid email address to receive SLP notifications.");
	/**
	 * Notice that settings may need a daemon or service restart
	 */
	public static final String FMT_Restart_Daemons = ResourceTranslator.translateDefaultBundle("JnBconFMT001",
			"Some settings may not take effect until daemons or services are restarted nor will they take effect on the currently active jobs or utilities. \n\nSee documentation for further details.");
	/**
	 * ({0} copies)
	 */
	public static final String FMT_RL_Copies = ResourceTranslator.translateDefaultBundle("JnBconFMT002", " ({0} copies)");

	/**
	 * Client Name
	 */
	public static final String SS_Client_Name = ResourceTranslator.translateDefaultBundle("JnBconSS0002",
			"Client Name");
	/**
	 * Client Settings
	 */
	public static final String SS_Client_Sets = ResourceTranslator.translateDefaultBundle("JnBconSS0003",
			"Client Settings");
	/**
	 * Global Attributes
	 */
	public static final String SS_GlobalAttributes = ResourceTranslator.translateDefaultBundle("JnBconSS0004",
			"Global Attributes");
	/**
	 * All
	 */
	public static final String SS_All = ResourceTranslator.translateDefaultBundle("JnBconSS0005", "All");
	/**
	 * Archive Bit/Incrementals
	 */
	public static final String SS_Archive_Bit = ResourceTranslator.translateDefaultBundle("JnBconSS0006",
			"Archive Bit/Incrementals");
	/**
	 * Encryption permissions
	 */
	public static final String SS_EncPer = ResourceTranslator.translateDefaultBundle("JnBconSS0007", "Encryption permissions");
	/**
	 * Encryption strength
	 */
	public static final String SS_EncStr = ResourceTranslator.translateDefaultBundle("JnBconSS0008", "Encryption strength");
	/**
	 * Exchange
	 */
	public static final String SS_Exchange = ResourceTranslator.translateDefaultBundle("JnBconSS0009", "Exchange");
	/**
	 * General Properties
	 */
	public static final String SS_Gen_Props = ResourceTranslator.translateDefaultBundle("JnBconSS0010",
			"General Properties");
	/**
	 * Network
	 */
	public static final String SS_Network = ResourceTranslator.translateDefaultBundle("JnBconSS0011", "Network");
	/**
	 * Lotus Notes
	 */
	public static final String SS_Lotus_Notes = ResourceTranslator.translateDefaultBundle("JnBconSS0012", "Lotus Notes");
	/**
	 * OTM
	 */
	public static final String SS_OTM = ResourceTranslator.translateDefaultBundle("JnBconSS0013", "OTM");
	/**
	 * Cache
	 */
	public static final String SS_Cache = ResourceTranslator.translateDefaultBundle("JnBconSS0014", "Cache");
	/**
	 * Snapshot
	 */
	public static final String SS_Snapshot = ResourceTranslator.translateDefaultBundle("JnBconSS0015", "Snapshot");
	/**
	 * Error Control
	 */
	public static final String SS_Err_Control = ResourceTranslator.translateDefaultBundle("JnBconSS0016", "Error Control");

	/**
	 * Virus Scan
	 */
	public static final String SS_Virus_Scan = ResourceTranslator.translateDefaultBundle("JnBconSS0018", "Virus Scan");

	/**
	 * Backup
	 */
	public static final String SS_Backup = ResourceTranslator.translateDefaultBundle("JnBconSS0019", "Backup");
	/**
	 * Restore
	 */
	public static final String SS_Restore = ResourceTranslator.translateDefaultBundle("JnBconSS0020", "Restore");
	/**
	 * Timeouts
	 */
	public static final String SS_Timeout = ResourceTranslator.translateDefaultBundle("JnBconSS0021", "Timeouts");
	/**
	 * Troubleshooting
	 */
	public static final String SS_Troub_Shoot = ResourceTranslator.translateDefaultBundle("JnBconSS0022",
			"Troubleshooting");
	/**
	 * Exclude Lists
	 */
	public static final String SS_IncEx = ResourceTranslator.translateDefaultBundle("JnBconSS0023", "Exclude Lists");
	/**
	 * Use case sensitive exclude list
	 */
	public static final String SS_Use_Case = ResourceTranslator.translateDefaultBundle("JnBconSS0024",
			"Use case sensitive exclude list|U");
	/**
	 * Busy File Settings
	 */
	public static final String SS_Busy_File_Settings = ResourceTranslator.translateDefaultBundle("JnBconSS0025",
			"Busy File Settings");
	/**
	 * Retention Periods
	 */
	public static final String SS_Retention_Periods = ResourceTranslator.translateDefaultBundle("JnBconSS0026",
			"Retention Periods");
	/**
	 * Servers
	 */
	public static final String SS_Servers = ResourceTranslator.translateDefaultBundle("JnBconSS0027", "Servers");
	/**
	 * New Server
	 */
	public static final String SS_AddServer = ResourceTranslator.translateDefaultBundle("JnBconSS0028",
			"New Server");
	/**
	 * Restore Failover
	 */
	public static final String SS_Restore_Failover = ResourceTranslator.translateDefaultBundle("JnBconSS0030",
			"Restore Failover");
	/**
	 * IP Address
	 */
	public static final String SS_IPAddress = ResourceTranslator.translateDefaultBundle("JnBconSS0031", "IP Address");
	/**
	 * Bandwidth
	 */
	public static final String SS_Bandwidth = ResourceTranslator.translateDefaultBundle("JnBconSS0032", "Bandwidth");

	/**
	 * Throttle Bandwidth
	 */
	public static final String SS_ThrottleBandwidth = ResourceTranslator.translateDefaultBundle("JnBconSSThBa",
			"Throttle Bandwidth");
	/**
	 * Preferred Network
	 */
	public static final String SS_PreferredNetwork = ResourceTranslator.translateDefaultBundle("JnBconSSPrNw",
			"Preferred Network");
	/**
	 * Resilient Network
	 */
	public static final String SS_ResilientNetwork = ResourceTranslator.translateDefaultBundle("JnBconSSRsNw",
			"Resilient Network");

	/**
	 * SLP Parameters
	 */
	public static final String SS_SLPParameters = ResourceTranslator.translateDefaultBundle("JnBconSSslpP",
			"SLP Parameters");
	/**
	 * Cloud Storage
	 */
	public static final String SS_PrivateCloudStorage = ResourceTranslator.translateDefaultBundle("JnBC_InstHdr",
			"Cloud Storage");
	/**
	 * Service Host Name
	 */
	public static final String SS_CIMServiceHostName =
			ResourceTranslator.translateDefaultBundle("JnBCSercHNam", "Service Host Name");
	/**
	 * Service Provider
	 */
	public static final String SS_CIMServiceProvider =
			ResourceTranslator.translateDefaultBundle("JnBCSercProv", "Service Provider");
	/**
	 * Storage Server Name
	 */
	public static final String SS_CIMStorageServerName =
			ResourceTranslator.translateDefaultBundle("JnBCSercSNam", "Storage Server Name");
	/**
	 * Service End Point
	 */
	public static final String SS_CIMSEndPoint =
			ResourceTranslator.translateDefaultBundle("JnBCSercSEnt", "Service End Point");
	/**
	 * Cloud Storage :
	 */
	public static final String LB_CloudStorage =
			ResourceTranslator.translateDefaultBundle("JnBC_CldStLt", "Cloud Storage:");
	/**
	 * Associated Cloud Storage Servers for:
	 */
	public static final String LB_StorageServerFor =
			ResourceTranslator.translateDefaultBundle("JnBC_StSerFr", "Associated Cloud Storage Servers for: ");
	/**
	 * You cannot delete a cloud storage that has CyviRa cloud storage servers associated with it.<br>
	 * Delete the associated cloud storage servers before removing this cloud storage.
	 */
	public static final String LB_CannotRemoveCloudStorage =
			ResourceTranslator.translateDefaultBundle("JnBC_CDlClSt", "You cannot delete a cloud storage that has"
					+ " CyviRa cloud storage servers associated with it.\nDelete the associated cloud storage"
					+ " servers before removing this cloud storage.");
	/**
	 * Cloud storage properties
	 */
	public static final String LB_CannotRemoveCloudStorageHdr =
			ResourceTranslator.translateDefaultBundle("JnBC_CDlClSH", "Cloud storage properties");
	/**
	 * Are you sure you want to remove the selected Cloud Storage?
	 */
	public static final String LB_RemoveCloudStorage =
			ResourceTranslator.translateDefaultBundle("JnBC_DelClSt", "Are you sure you want to remove the selected Cloud Storage?");
	/**
	 * Remove the Cloud Storage
	 */
	public static final String LB_RemoveCloudStorageHdr =
			ResourceTranslator.translateDefaultBundle("JnBC_RmCSHdr", "Remove the Cloud Storage");
	/**
	 * Cloud storage server not created
	 */
	public static final String LB_StorageNotCreated =
			ResourceTranslator.translateDefaultBundle("JnBC_StNotCr", "Cloud storage server not created");

	/**
	 * Cloud Storage Server Configuration
	 */
	public static final String LB_EditStorageServerDlgTitle =
			ResourceTranslator.translateDefaultBundle("JnBC_EdtSSDT",
					"Cloud Storage Server Configuration");
	/**
	 * Client Attributes
	 */
	public static final String SS_Client_Attributes = ResourceTranslator.translateDefaultBundle("JnBconSS0045",
			"Client Attributes");
	/**
	 * List and Restore
	 */
	public static final String SS_ListRestore = ResourceTranslator.translateDefaultBundle("JnBconSS0046",
			"List and Restore");
	/**
	 * Free Browse
	 */
	public static final String SS_FreeBrowse = ResourceTranslator.translateDefaultBundle("JnBconSS0047",
			"Free Browse");
	/**
	 * Attributes for the selected client
	 */
	public static final String SS_Attributes_for_the_selected_client =
			ResourceTranslator.translateDefaultBundle("JnBconSS0048",
					"Attributes for the selected client");
	/**
	 * Add Client
	 */
	public static final String SS_AddClient = ResourceTranslator.translateDefaultBundle("JnBconSS0049",
			"Add Client");
	/**
	 * UNIX Server
	 */
	public static final String SS_UnixServer = ResourceTranslator.translateDefaultBundle("JnBconSS0051",
			"UNIX Server");
	/**
	 * Add User
	 */
	public static final String SS_AddUser = ResourceTranslator.translateDefaultBundle("JnBconSS0064",
			"Add User");
	/**
	 * Change User
	 */
	public static final String SS_EditUser = ResourceTranslator.translateDefaultBundle("JnBconSS0065",
			"Change User");

	/**
	 * File Action
	 */
	public static final String SS_File_Action = ResourceTranslator.translateDefaultBundle("JnBconSS0067",
			"File Action");

	/**
	 * Busy file action
	 */
	public static final String SS_Action_taken_on_busy_file =
			ResourceTranslator.translateDefaultBundle("JnBconSS0068",
					"Busy file action");
	/**
	 * Locked file action
	 */
	public static final String SS_Lockedfile_action = ResourceTranslator.translateDefaultBundle("JnBconSS0069",
			"Locked file action");
	/**
	 * Timeouts
	 */
	public static final String SS_Timeouts = ResourceTranslator.translateDefaultBundle("JnBconSS0070",
			"Timeouts");
	/**
	 * Administrator
	 */
	public static final String SS_Admin = ResourceTranslator.translateDefaultBundle("JnBconSS0071", "Administrator");

	/**
	 * Reverse Hostname Lookup
	 */
	public static final String SS_Reverse_hostname_lookup =
			ResourceTranslator.translateDefaultBundle("JnBconSSRHNL", "Reverse Hostname Lookup");

	/**
	 * IP Address Family Support
	 */
	public static final String SS_IP_Address_Family_Support =
			ResourceTranslator.translateDefaultBundle("JnBconSSIPFS", "IP Address Family Support");
	/**
	 * Universal Settings
	 */
	public static final String SS_UniversalSettings = ResourceTranslator.translateDefaultBundle("JnBconSS0072",
			"Universal Settings");

	/**
	 * Unknown Host
	 */
	public static final String SS_UnknownHost = ResourceTranslator.translateDefaultBundle("JnBconSS0077",
			"Unknown Host");
	/**
	 * Master Server Properties: {0}
	 */
	public static final String SS_MasterServerProperties =
			ResourceTranslator.translateDefaultBundle("JnBconSS0078", "Master Server Properties: {0}");

	/**
	 * Media Server Properties: {0}
	 */
	public static final String SS_MediaServerProperties =
			ResourceTranslator.translateDefaultBundle("JnBconSS0079", "Media Server Properties: {0}");
	/**
	 * Client Properties: {0}
	 */
	public static final String SS_ClientProperties =
			ResourceTranslator.translateDefaultBundle("JnBconSS0080", "Client Properties: {0}");
	/**
	 * Media
	 */
	public static final String SS_Media = ResourceTranslator.translateDefaultBundle("JnBconSS0081", "Media");
	/**
	 * Allow host override
	 */
	public static final String SS_Allow_host_override = ResourceTranslator.translateDefaultBundle("JnBconSS0082",
			"Allow host override");
	/**
	 * Allow media overwrite
	 */
	public static final String SS_Allowmedia_overwrite =
			ResourceTranslator.translateDefaultBundle("JnBconSS0083",
					"Allow media overwrite");
	/**
	 * The 'To' media host is not specified.
	 */
	public static final String SS_TheToMediaHostisnotspecified =
			ResourceTranslator.translateDefaultBundle("JnBconSS0084",
					"The 'To' media host is not specified.");
	/**
	 * The 'From' media host is not specified.
	 */
	public static final String SS_TheFromMediaHostisnotspecified =
			ResourceTranslator.translateDefaultBundle("JnBconSS0085",
					"The 'From' media host is not specified.");
	/**
	 * Creating Host Properties Dialog..
	 */
	public static final String SS_CreatingHostPropertiesDialog =
			ResourceTranslator.translateDefaultBundle("JnBconSS0086",
					"Creating Host Properties Dialog..");
	/**
	 * Initializing Host Properties Dialog..
	 */
	public static final String SS_InitializingHostPropertiesDialog =
			ResourceTranslator.translateDefaultBundle("JnBconSS0087",
					"Initializing Host Properties Dialog..");
	/**
	 * attempt to get inexistent element
	 */
	public static final String SS_attempttogetinexistentelement =
			ResourceTranslator.translateDefaultBundle("JnBconSS0088",
					"attempt to get inexistent element");
	/**
	 * Multiple Operating Systems
	 */
	public static final String SS_MultipleOperatingSystem = ResourceTranslator.translateDefaultBundle("JnBconSS0089",
			"Multiple Operating Systems");
	/**
	 * Multiple Machine Types
	 */
	public static final String SS_MultipleMachineTypes = ResourceTranslator.translateDefaultBundle("JnBconSS0090",
			"Multiple Machine Types");
	/**
	 * Configuration settings of the following hosts could not be obtained:
	 */
	public static final String SS_Config_could_not =
			ResourceTranslator.translateDefaultBundle("JnBconSS0091",
					"Configuration settings of the following hosts could not be obtained:");
	/**
	 * Getting data from
	 */
	public static final String SS_Gettingdatafrom =
			ResourceTranslator.translateDefaultBundle("JnBconSS0092",
					"Getting data from  ");

	/**
	 * Problem with:
	 */
	public static final String SS_Problemwith = ResourceTranslator.translateDefaultBundle("JnBconSS0093",
			"Problem with:");
	/**
	 * Updating
	 */
	public static final String SS_Updating = ResourceTranslator.translateDefaultBundle("JnBconSS0094", "Updating ");

	/**
	 * ANSI
	 */
	public static final String SS_ANSI = ResourceTranslator.translateDefaultBundle("JnBconSS0095", "ANSI|N");

	/**
	 * CPIO
	 */
	public static final String SS_CPIO = ResourceTranslator.translateDefaultBundle("JnBconSS0096", "CPIO|I");
	/**
	 * TAR
	 */
	public static final String SS_TAR = ResourceTranslator.translateDefaultBundle("JnBconSS0097", "TAR|T");
	/**
	 * AOS/VS
	 */
	public static final String SS_AOSVS = ResourceTranslator.translateDefaultBundle("JnBconSS0098", "AOS/VS|A");

	/**
	 * DBR
	 */
	public static final String SS_DBR = ResourceTranslator.translateDefaultBundle("JnBconSS0099", "DBR|B");

	/**
	 * MTF
	 */
	public static final String SS_MTF = ResourceTranslator.translateDefaultBundle("JnBconSS0100", "MTF|F");

	/**
	 * BE-MTF1
	 */
	public static final String SS_BEMTF1 = ResourceTranslator.translateDefaultBundle("JnBconSS0101", "BE-MTF1|E");

	/**
	 * Novell Client
	 */
	public static final String SS_NovellClient = ResourceTranslator.translateDefaultBundle("JnBconSS0102",
			"Novell Client");

	/**
	 * General Server
	 */
	public static final String SS_General_Server = ResourceTranslator.translateDefaultBundle("JnBconSS0105",
			"General Server");
	/**
	 * Port Ranges
	 */
	public static final String SS_PortRanges = ResourceTranslator.translateDefaultBundle("JnBconSS0106",
			"Port Ranges");

	/**
	 * RS-MTF1
	 */
	public static final String SS_RSMTF1 = ResourceTranslator.translateDefaultBundle("JnBconSS0107", "RS-MTF1|R");

	/**
	 * Firewall
	 */
	public static final String SS_Firewall = ResourceTranslator.translateDefaultBundle("JnBconSS0108", "Firewall");

	/**
	 * Attributes
	 */
	public static final String SS_Attributes = ResourceTranslator.translateDefaultBundle("JnBconSS0109",
			"Attributes");

	/**
	 * New Host
	 */
	public static final String SS_AddHost = ResourceTranslator.translateDefaultBundle("JnBconSS0110", "New Host");

	/**
	 * Impact Report for
	 */
	public static final String SS_ImpactReport = ResourceTranslator.translateDefaultBundle("JnBconSS0115",
			"Impact Report for ");

	/**
	 * No problems were found with the updated configuration.
	 */
	public static final String SS_NO_PROBLEMS =
			ResourceTranslator.translateDefaultBundle("JnBconSS0116",
					"No problems were found with the updated configuration.");

	/**
	 * Connected
	 */
	public static final String SS_Connected = ResourceTranslator.translateDefaultBundle("JnBconSS0117",
			"Connected");

	/**
	 * Running Impact Report. Please wait..
	 */
	public static final String SS_RunningImpactReport =
			ResourceTranslator.translateDefaultBundle("JnBconSS0120",
					"Running Impact Report. Please wait..");

	/**
	 * Since nothing has changed, it is\nunnecessary to run the Impact Report.\n\nDo you want to run it anyway?
	 */
	public static final String SS_NotNecessary =
			ResourceTranslator.translateDefaultBundle("JnBconSS0121",
					"Since nothing has changed, it is\nunnecessary to run the Impact"
							+ " Report.\n\nDo you want to run it anyway?");

	/**
	 * Run anyway?
	 */
	public static final String SS_Runanyway = ResourceTranslator.translateDefaultBundle("JnBconSS0122",
			"Run anyway?");

	/**
	 * Running the Impact Report requires\nsaving of the retention level data.\n\nDo you wish to save it?
	 */
	public static final String SS_SaveRequired =
			ResourceTranslator.translateDefaultBundle("JnBconSS0123",
					"Running the Impact Report requires\nsaving of the retention level"
							+ " data.\n\nDo you wish to save it?");

	/**
	 * UNIX Client
	 */
	public static final String SS_UnixClient = ResourceTranslator.translateDefaultBundle("JnBconSS0125",
			"UNIX Client");

	/**
	 * Windows Client
	 */
	public static final String SS_WindowsClient = ResourceTranslator.translateDefaultBundle("JnBconSS0126",
			"Windows Client");

	/**
	 * Loading basic data from {0} ...
	 */
	public static final String SS_Getting_BASIC = ResourceTranslator.translateDefaultBundle("JnBconSS0127",
			" Loading basic data from {0} ...");

	/**
	 * Loading global attributes from {0} ...
	 */
	public static final String SS_Getting_GA = ResourceTranslator.translateDefaultBundle("JnBconSS0128",
			"Loading global attributes from {0} ...");

	/**
	 * Loading retention data from {0} ...
	 */
	public static final String SS_Getting_RL = ResourceTranslator.translateDefaultBundle("JnBconSS0129",
			"Loading retention data from {0} ...");

	/**
	 * Loading client data from {0} ...
	 */
	public static final String SS_Getting_BPCL = ResourceTranslator.translateDefaultBundle("JnBconSS0130",
			"Loading client data from {0} ...");

	/**
	 * Loading policy data from {0} ...
	 */
	public static final String SS_Getting_BPCLLIST = ResourceTranslator.translateDefaultBundle("JnBconSS0131",
			"Loading policy data from {0} ...");

	/**
	 * Loading authorization data from {0} ...
	 */
	public static final String SS_Getting_RBS = ResourceTranslator.translateDefaultBundle("JnBconSS0132",
			"Loading authorization data from {0} ...");

	/**
	 * Setting basic data on {0} ...
	 */
	public static final String SS_Setting_BASIC = ResourceTranslator.translateDefaultBundle("JnBconSS0133",
			"Setting basic data on {0} ...");

	/**
	 * Setting global attributes on {0} ...
	 */
	public static final String SS_Setting_GA = ResourceTranslator.translateDefaultBundle("JnBconSS0134",
			"Setting global attributes on {0} ...");

	/**
	 * Setting retention data on {0} ...
	 */
	public static final String SS_Setting_RL = ResourceTranslator.translateDefaultBundle("JnBconSS0135",
			"Setting retention data on {0} ...");

	/**
	 * Setting client data on {0} ...
	 */
	public static final String SS_Setting_BPCL = ResourceTranslator.translateDefaultBundle("JnBconSS0136",
			"Setting client data on {0} ...");

	/**
	 * Setting policy data on {0} ...
	 */
	public static final String SS_Setting_BPCLLIST = ResourceTranslator.translateDefaultBundle("JnBconSS0137",
			"Setting policy data on {0} ...");

	/**
	 * Setting authorization data on {0} ...
	 */
	public static final String SS_Setting_RBS = ResourceTranslator.translateDefaultBundle("JnBconSS0138",
			"Setting authorization data on {0} ...");

	/**
	 * Getting NDMP global credential ...
	 */
	public static final String SS_Getting_NDMPGlobalCredential =
			ResourceTranslator.translateDefaultBundle("JnBconSSGCRD",
					"Getting NDMP global credential ...");
    /**
     * Getting and setting messages come in pairs. The SS_Getting_ and SS_Setting_ templates above
     * each take a host in {0}, while this credential pair takes no value.
     */
    public static final String SS_Setting_NDMPGlobalCredential =
        ResourceTranslator.translateDefaultBundle(
            "JnBconSSSCRD",
            "Setting NDMP global credential ...");
    public static final String SS_NetwareClient =
        ResourceTranslator.translateDefaultBundle("JnBconSS0140", "Netware Client");
    public static final String SS_Properties = ResourceTranslator.translateDefaultBundle("JnBconSS0141", "Properties");
    public static final String SS_PreparingToRunImpactReport =
        ResourceTranslator.translateDefaultBundle("JnBconSS0142", "Preparing to run Impact Report. Please wait...");
    public static final String SS_AddFailover =
        ResourceTranslator.translateDefaultBundle("JnBconSS0144", "Add Failover Servers");
    public static final String SS_EditFailover =
        ResourceTranslator.translateDefaultBundle("JnBconSS0145", "Change Failover Servers");
    public static final String SS_Queue = ResourceTranslator.translateDefaultBundle("JnBconSS0146", "Queue");

    /**
     * SS_CommaSpace and SS_Asterix are separators and markers fetched from the bundle, so a locale
     * can change how lists are joined or items flagged. SS_CommaSpace is exactly a comma followed
     * by one space.
     */
    public static final String SS_CommaSpace = ResourceTranslator.translateDefaultBundle("JnBconSS0147", ", ");
    public static final String SS_Asterix = ResourceTranslator.translateDefaultBundle("JnBconSS0148", "*");
    public static final String SS_VSP = ResourceTranslator.translateDefaultBundle("JnBconSS0152", "Veritas Snapshot Provider");
    public static final String SS_Daemon_Connection_Port =
        ResourceTranslator.translateDefaultBundle("JnBconSS0153", "Daemon connection port");
    public static final String SS_TroubleShooter = ResourceTranslator.translateDefaultBundle("JnBconSS0154", "Troubleshooter");
    
    /**
     * The black/gray legend pairs cover files, servers, extensions and network entries.
     * LB_AdditionalNote uses the word 'Dimmed' for the same state. ERROR_EntryAlreadyExists tells
     * the user that a gray entry can be spread to every selected host with Add to All.
     */
    public static final String SS_FilesConfiguredOnAll =
        ResourceTranslator.translateDefaultBundle("JnBconSS0155", "Files configured on all selected hosts (in black)");
    public static final String SS_FilesNotConfiguredOnAll =
        ResourceTranslator.translateDefaultBundle("JnBconSS0156", "Files not configured on all selected hosts (in gray)");
    public static final String SS_ServersConfiguredOnAll =
        ResourceTranslator.translateDefaultBundle("JnBconSS0157", "Servers configured on all selected hosts (in black)");
    public static final String SS_ServersNotConfiguredOnAll =
        ResourceTranslator.translateDefaultBundle("JnBconSS0158", "Servers not configured on all selected hosts (in gray)");

    public static final String SS_ExtensionsConfiguredOnAll =
        ResourceTranslator.translateDefaultBundle("JnBconSS0160", "Extensions configured on all selected hosts (in black)");
    public static final String SS_ExtensionsNotConfiguredOnAll =
        ResourceTranslator.translateDefaultBundle("JnBconSS0161", "Extensions not configured on all selected hosts (in gray)");

    public static final String SS_PreferredNetworkConfiguredOnAll =
        ResourceTranslator.translateDefaultBundle("JnBconSS0227", "Entries configured on all selected hosts (in black)");
    public static final String SS_PreferredNetworkNotConfiguredOnAll =
        ResourceTranslator.translateDefaultBundle("JnBconSS0228", "Entries not configured on all selected hosts (in gray)");

    public static final String SS_Configure_MeServer =
        ResourceTranslator.translateDefaultBundle("JnBconSS0162", "Choose the Media Server to edit properties:");
    public static final String SS_Configure_Client =
        ResourceTranslator.translateDefaultBundle("JnBconSS0163", "Choose the Client to edit properties:");

    public static final String SS_BrowseRestoreAbility =
        ResourceTranslator.translateDefaultBundle("JnBconSS0164", "Browse and Restore ability");
    public static final String SS_GlobalClientAttr =
        ResourceTranslator.translateDefaultBundle("JnBconSS0165", "Global Client Attributes");
    public static final String SS_AdditionalLogLevel =
        ResourceTranslator.translateDefaultBundle("JnBconSS0166", "Additional Logging Levels");
    public static final String SS_AllSchedules =
        ResourceTranslator.translateDefaultBundle("JnBconSS0167", "<<All Schedules>>");
    public static final String SS_AllPolicies = ResourceTranslator.translateDefaultBundle("JnBconSS0168", "<<All Policies>>");
    public static final String SS_Attributes_for_selectedHosts =
        ResourceTranslator.translateDefaultBundle("JnBconSS0169", "Attributes for selected hosts");
    public static final String SS_SnapshotProvider =
        ResourceTranslator.translateDefaultBundle("JnBconSS0170", "Snapshot Provider");
    public static final String SS_SnapshotUsage = ResourceTranslator.translateDefaultBundle("JnBconSS0171", "Snapshot Usage");
    public static final String SS_SnapshotErrCtrl =
        ResourceTranslator.translateDefaultBundle("JnBconSS0172", "Snapshot Error Control");
    public static final String SS_General = ResourceTranslator.translateDefaultBundle("JnBconSS0173", "General");
    public static final String SS_WOFB = ResourceTranslator.translateDefaultBundle("JnBconSS0174", "Windows Open File Backup");
    public static final String SS_CacheFileSize = ResourceTranslator.translateDefaultBundle("JnBconSS0175", "Cache File Size");
    public static final String SS_UOM = ResourceTranslator.translateDefaultBundle("JnBconSS0176", "Unit of Measure");
    public static final String SS_SymantecAtAz =
        ResourceTranslator.translateDefaultBundle("JnBconSS0182", "CyviRa Product Authentication and Authorization");
    public static final String SS_HostDomain = ResourceTranslator.translateDefaultBundle("JnBconSS0187", "Host/Domain");
    public static final String SS_HostDetails = ResourceTranslator.translateDefaultBundle("JnBconSS0188", "Host Details");
    public static final String SS_DomainDetails = ResourceTranslator.translateDefaultBundle("JnBconSS0189", "Domain Details");
    public static final String SS_IPDetails = ResourceTranslator.translateDefaultBundle("JnBconSS0190", "IP Details");
    public static final String SS_Attrs =
        ResourceTranslator.translateDefaultBundle("JnBconSS0191", "Attributes of the selected network");
    public static final String SS_AddVxSSNtwk = ResourceTranslator.translateDefaultBundle("JnBconSS0193", "Add Network");
    public static final String SS_AddDomain =
        ResourceTranslator.translateDefaultBundle("JnBconSS0194", "Add Authentication Domain");
    public static final String SS_ExpVxSSNtwks = ResourceTranslator.translateDefaultBundle("JnBconSS0195", "\tList Networks :");
    /**
     * The heading announces five comma-separated fields per row: Domain, Comment, Mechanism,
     * Broker and Port. A row under it therefore has five fields in that order.
     */
    public static final String SS_ExpAuthDomains =
        ResourceTranslator.translateDefaultBundle("JnBconSS0196", "\tList of Authentication Domains ( Format): Domain,Comment,Mechanism,Broker,Port");
    public static final String SS_VSPShortForm = ResourceTranslator.translateDefaultBundle("JnBconSS0197", "VSP");
    public static final String SS_GDMShortForm = ResourceTranslator.translateDefaultBundle("JnBconSS0198", "GDM");
    public static final String SS_ApolloClients =
        ResourceTranslator.translateDefaultBundle("JnBconSS0201", "Apollo Clients");
    /**
     * These 'for {0}' titles sit beside the earlier SS_MediaServerProperties and
     * SS_ClientProperties, which use a colon instead ('Media Server Properties: {0}'). Both forms
     * take the host in one slot.
     */
    public static final String SS_MediaServerProperties1 =
        ResourceTranslator.translateDefaultBundle("JnBconSS0202", "Media Server Properties for {0}");
    public static final String SS_ClientProperties1 =
        ResourceTranslator.translateDefaultBundle("JnBconSS0203", "Client Properties for {0}");
    public static final String SS_OTM_Conf =
        ResourceTranslator.translateDefaultBundle("JnBconSS0204", "OTM Configuration for previously released clients");
    public static final String SS_OpenFileBackup =
        ResourceTranslator.translateDefaultBundle("JnBconSS0205", "Open File Backup");
    public static final String SS_ClientNameWarning =
        ResourceTranslator.translateDefaultBundle("JnBconSSO206", "Are you sure that you want to change the Client name ?");
    public static final String SS_ReservedPortWarning =
        ResourceTranslator.translateDefaultBundle(
            "JnBconSSO207",
            "This configuration enables the operating system to select and use non-reserved ports instead of reserved " +
            "ports." +
            "Are you sure you want to change this setting ?");
    public static final String SS_IPRange = ResourceTranslator.translateDefaultBundle("JnBconSSO208", "Host Range");
    public static final String SS_Bpcd_Connect_Back =
        ResourceTranslator.translateDefaultBundle("JnBconSSO209", "BPCD connect-back");
    public static final String SS_Cleanups =
        ResourceTranslator.translateDefaultBundle("JnBconSSO210", "Clean-up");
    public static final String SS_SharePoint =
        ResourceTranslator.translateDefaultBundle("JnBconSSO211", "SharePoint");
    public static final String SS_EnterpriseVault =
        ResourceTranslator.translateDefaultBundle("JnBconSSO226", "EnterpriseVault");
    public static final String SS_NDMP =
        ResourceTranslator.translateDefaultBundle("JnBconSSO212", "NDMP Global Credentials");
    public static final String SS_NDMPSF = ResourceTranslator.translateDefaultBundle("JnBconSSO213", "NDMP");
    public static final String SS_Windows_Client_Sets =
        ResourceTranslator.translateDefaultBundle("JnBconSSO214", "Windows Client Settings");
    public static final String SS_Unix_Client_Sets =
        ResourceTranslator.translateDefaultBundle("JnBconSSO215", "Unix Client Settings");
    public static final String SS_Netware_Client_Sets =
        ResourceTranslator.translateDefaultBundle("JnBconSSO216", "Netware Client Settings");
    public static final String SS_DataClassification =
        ResourceTranslator.translateDefaultBundle("JnBconSSO217", "Data Classification");
    public static final String SS_NewDataClassification =
        ResourceTranslator.translateDefaultBundle("JnBconSSO218", "New Data Classification");
    public static final String SS_ChangeDataClassification =
        ResourceTranslator.translateDefaultBundle("JnBconSSO219", "Change Data Classification");
    public static final String SS_FATDevice =
        ResourceTranslator.translateDefaultBundle("JnBconSSO220", "Fibre Transport");
    public static final String SS_Getting_FT =
        ResourceTranslator.translateDefaultBundle("JnBconSS0222", "Loading Fibre Transport data...");
    public static final String SS_DISTRIBUTED_APP_MAPPING =
        ResourceTranslator.translateDefaultBundle("JnBconSSO223", "Distributed Application Restore Mapping");
    public static final String SS_ENTERPRISEVAULT_HOST =
        ResourceTranslator.translateDefaultBundle("JnBconSSO227", "Enterprise Vault Hosts");
    public static final String SS_AddNDMPClient =
        ResourceTranslator.translateDefaultBundle("JnBconSS0224", "Add NDMP Client");
    public static final String SS_AddDiskClient =
        ResourceTranslator.translateDefaultBundle("JnBconSS0225", "Add Disk Client");
    public static final String SS_UseClientDirect =
        ResourceTranslator.translateDefaultBundle("JnBconSS0226", "Deduplication");
    public static final String SS_Schedules =
        ResourceTranslator.translateDefaultBundle("JnBconSS0229", "Schedules");
    public static final String SS_Configure_IndexServer =
        ResourceTranslator.translateDefaultBundle("JnBconSS0231", "Choose the Index Server to edit properties:");

    /**
     * Despite the identifier, the default here is 'Deduplication location|P'. It joins the three
     * deduplication choices at the top of the file and the SS_UseClientDirect heading
     * 'Deduplication'.
     */
    public static final String LB_ForBackupToDisk =
        ResourceTranslator.translateDefaultBundle("JnBconSSFBTD", "Deduplication location|P");
    public static final String SS_VMProxyServers =
        ResourceTranslator.translateDefaultBundle("JnBconSSVMPX", "VMware Access Hosts");
    public static final String SS_NetworkSettings =
       ResourceTranslator.translateDefaultBundle("JnBconSSNTSS", "Network Settings");
    public static final String SS_NetworkAttributes =
        ResourceTranslator.translateDefaultBundle("JnBconSSNTAT", "Network Attributes");
    public static final String SS_CredentialAccess =
        ResourceTranslator.translateDefaultBundle("JnBconSSCRDA", "Credential Access");

    public static final String SS_LegalAgreement =
        ResourceTranslator.translateDefaultBundle("JnBconSSLEAG", "Login Banner Configuration");
    
    /** Jobs Priority */
    public static final String SS_JobPriorities = 
    	ResourceTranslator.translateDefaultBundle("JnBconSSJBPR", "Default Job Priorities");
    /** Job Priority Title */
    public static final String SS_DetailsJobType = 
    	ResourceTranslator.translateDefaultBundle("JnBconSSPR01", "Set the default job priority for {0} jobs");
    
    public static final String SS_ActiveDirectory = 
    		ResourceTranslator.translateDefaultBundle("JnBconADTL01", "Active Directory");
    public static final String SS_ResourceLimit = 
    		ResourceTranslator.translateDefaultBundle("JnBconSSRL01", "Resource Limit");
    
    /**
     * These consistency-check check boxes use P, C, T, C and O. The general pair and the later
     * pair both phrase 'continue if the check fails' but use C and O respectively, under different
     * keys.
     */
    public static final String CB_ConsistencyCheck =
        ResourceTranslator.translateDefaultBundle("JnBconADCBCC", "Perform consistency check before backup when using Microsoft Volume Shadow Copy Service (VSS) snapshot provider|P");
    public static final String CB_ContinueBackup =
        ResourceTranslator.translateDefaultBundle("JnBconADCBCB", "Continue with backup if consistency check fails|C");
    public static final String CB_Truncate_log_after_sucessful_IR_Backup =
        ResourceTranslator.translateDefaultBundle("JnBconEXTLIB", "Truncate Exchange log files after successful Instant Recovery backup|T");
    public static final String CB_Exchange_ConsistencyCheck =
        ResourceTranslator.translateDefaultBundle("JnBconEXCBCC", "Perform consistency check before backup with Microsoft Volume Shadow Copy Service (VSS)|C");
    public static final String CB_Exchange_ContinueBackup =
        ResourceTranslator.translateDefaultBundle("JnBconEXCBCB", "Continue with backup if consistency check fails|O");
    
 	

    /**
     * The message ends with a space, so a host name appended directly after it reads 'Error
     * accessing server hostA'. ERROR_Errorupdatingserver and the two RBS error strings below end
     * with ': ' or a space for the same kind of joining.
     */
    public static final String	ERROR_Error_accessing_server_0 = ResourceTranslator.translateDefaultBundle("JnBconER0001", "Error accessing server ");

    public static final String	ERROR_Error_accessing_authentication_service = ResourceTranslator.translateDefaultBundle("JnBconEREaas", "Error accessing NBAC services.\nRefer java logs for details.");

    /**
     * The template ends in two newlines, so any detail appended after it starts after a blank
     * line. The host goes in {0}.
     */
    public static final String	ERROR_Therewasaproblemobtaininginformationaboutfollowinghosts = ResourceTranslator.translateDefaultBundle("JnBconER0002", "There was a problem obtaining information from {0}.\n\n");

    public static final String	ERROR_Noneoftheselectedhostscouldbecontacted = ResourceTranslator.translateDefaultBundle("JnBconER0003", "Error!! \nThere is a problem accessing host(s).\n None of the selected hosts could be contacted.");

    public static final String	ERROR_Problemaccessinghosts = ResourceTranslator.translateDefaultBundle("JnBconER0004", "Problem accessing host(s)");

    public static final String	ERROR_Invalidupdate = ResourceTranslator.translateDefaultBundle("JnBconER0006", "Invalid update");

    public static final String	ERROR_Errorupdatingserver = ResourceTranslator.translateDefaultBundle("JnBconER0007", "Error updating server: ");

    public static final String	ERROR_Problemaccessinghost = ResourceTranslator.translateDefaultBundle("JnBconER0008", "Problem accessing host");

    public static final String	ERROR_ProblemSavingData = ResourceTranslator.translateDefaultBundle("JnBconER0009", "Problem saving data");

    public static final String	ERROR_Invalid_Input = ResourceTranslator.translateDefaultBundle("JnBconER0010", "Invalid Input");

    public static final String	ERROR_Invalid_Host_name_specified = ResourceTranslator.translateDefaultBundle("JnBconER0011", "Invalid host name specified. Please specify a unique and valid host name.");

    public static final String	ERROR_Invalid_host_name_Please_enter_again = ResourceTranslator.translateDefaultBundle("JnBconER0012", "Invalid host name. Please enter again.");

    public static final String	ERROR_Input_Error = ResourceTranslator.translateDefaultBundle("JnBconER0013", "Input Error");

    public static final String	ERROR_User_ID_Host_and_Domain_Group_must_be_specified = ResourceTranslator.translateDefaultBundle("JnBconER0014", "User ID, Host and Domain Group must be specified");

    /**
     * The message begins with a space, so it reads correctly after the rejected value: 'abc is not
     * a valid IP Address'.
     */
    public static final String	ERROR_is_not_a_valid_IP_Address = ResourceTranslator.translateDefaultBundle("JnBconER0017", " is not a valid IP Address");

    public static final String	ERROR_Invalid_user_name_Please_enter_again = ResourceTranslator.translateDefaultBundle("JnBconER0018", "Invalid user name specified. Please enter again.");

    public static final String	ERROR_Invalid_domain_name_Please_enter_again = ResourceTranslator.translateDefaultBundle("JnBconER0019", "Invalid domain name specified. Please enter again.");

    public static final String	ERROR_AnErrorOccurred = ResourceTranslator.translateDefaultBundle("JnBconER0022", "An error occurred while running the report:");

    public static final String	ERROR_Both_must = ResourceTranslator.translateDefaultBundle("JnBconER0023", "Both, backup servers and restore servers must be specified for configuring \"Media host override\".");

    /**
     * ERROR_Partial_Overlap is for the case where some entries were ignored as duplicates or
     * overlaps. ERROR_Overlap says nothing was added at all. ERROR_Duplicate_Hosts and
     * ERROR_Duplicate_Attn_Title later give similar wording for host entries.
     */
    public static final String	ERROR_Partial_Overlap = ResourceTranslator.translateDefaultBundle("JnBconER0024", "At least one duplicate or overlapping IP range was found and ignored.");

    public static final String	ERROR_Overlap = ResourceTranslator.translateDefaultBundle("JnBconER0025", "Duplicate Host ranges were found. No entry was added.");

    public static final String	ERROR_Information = ResourceTranslator.translateDefaultBundle("JnBconER0026", "Information");

    public static final String	ERROR_Error_accessing_rbs_host = ResourceTranslator.translateDefaultBundle("JnBconER0027", "Error occurred while trying to access RBS data on ");

    public static final String	ERROR_Error_updating_rbs_host = ResourceTranslator.translateDefaultBundle("JnBconER0028", "Error occurred while updating RBS data on ");

    /**
     * There are four slots: window name, the varying field, and a low and a high value. 'Client
     * Port Window', 'From', 1024 and 2048 give a first line about From exceeding To, then 'The
     * "From" field varies on different hosts in the range of 1024 to 2048'.
     */
    public static final String	ERROR_Invalid_Port_Ranges = ResourceTranslator.translateDefaultBundle("JnBconER0029", "The {0} \"From\" field should not be greater than the \"To\" field. \nThe \"{1}\" field varies on different hosts in the range of {2} to {3}");

    public static final String	ERROR_InvalidFileName = ResourceTranslator.translateDefaultBundle("JnBconER0030", "File name cannot contain \",\".  Do you want to select another file ?");

    public static final String	ERROR_DupFileName = ResourceTranslator.translateDefaultBundle("JnBconER0031", "File name already exists. Do you want to select another file ?");

    public static final String	ERROR_InvalidFile = ResourceTranslator.translateDefaultBundle("JnBconER0032", "File name cannot contain ,");

    public static final String	ERROR_DupFile = ResourceTranslator.translateDefaultBundle("JnBconER0033", "File name already exists ");

    public static final String	ERROR_ExportingData = ResourceTranslator.translateDefaultBundle("JnBconER0034", "Error exporting data");

    public static final String	ERROR_FatalError = ResourceTranslator.translateDefaultBundle("JnBconER0035", "Fatal Error");

    public static final String	ERROR_IllegalFailoverServer = ResourceTranslator.translateDefaultBundle("JnBconER0036", "A failover server ({0}) cannot be same as the server being failed over.");

    public static final String	ERROR_OneOrMoreServersInvalid = ResourceTranslator.translateDefaultBundle("JnBconER0037", "Invalid server specified. Please specify one or more valid non-empty failover servers.");

    public static final String	ERROR_Invalid_Server_name_specified = ResourceTranslator.translateDefaultBundle("JnBconER0038", "Invalid server name specified. Please specify a unique and valid server name.");

    public static final String	ERROR_Pre45Hosts = ResourceTranslator.translateDefaultBundle("JnBconER0039", "This operation cannot be performed on pre-4.5 hosts ({0}).");

    public static final String	ERROR_SpaceNotAllowed = ResourceTranslator.translateDefaultBundle("JnBconER0040", "Spaces are not allowed in the file names.");

    public static final String	ERROR_IsAMasterServerEntry = ResourceTranslator.translateDefaultBundle("JnBconER0041", "The selected host name, is a master server for some of the hosts.\nHence the entry cannot be removed.");

    public static final String	ERROR_DisallowServerFileWrites = ResourceTranslator.translateDefaultBundle("JnBconER0042", "This will disable the ability to change settings on the selected host(s).\nAre you sure you want to change this setting? ");

    /**
     * The two slots name two fields, with {0} not to be below {1}. ERROR_Invalid_ValueSpecified
     * two lines on extends the same idea with five slots: the two fields, then the varying field
     * and its range across hosts.
     */
    public static final String	ERROR_OTMInvalidSettings = ResourceTranslator.translateDefaultBundle("JnBconER0043", "The {0} should not be lesser than the {1}.");

    /**
     * For 'Client Port Window', a From of 6000 with a To of 5000 is the case this message
     * describes. The same bound applies to each window listed in the port-range labels.
     */
    public static final String	ERROR_PortRangeInvalidSettings = ResourceTranslator.translateDefaultBundle("JnBconER0045", "For the {0} \"From\" field should not be greater than the \"To\" field.");

    public static final String	ERROR_Invalid_ValueSpecified = ResourceTranslator.translateDefaultBundle("JnBconER0046", "The {0} should not be less than the {1} field. \nThe {2} varies on different hosts in the range of {3} to {4}.");

    /**
     * The escaped quotes put "Add to All" in double quotes in the output. The message refers to
     * the gray state described by the legend strings.
     */
    public static final String	ERROR_EntryAlreadyExists = ResourceTranslator.translateDefaultBundle("JnBconER0047", "Entry already exists.\nIf the entry is gray, Please use \"Add to All\", to add it to all the selected hosts.");

    public static final String	ERROR_Invalid_DriveList = ResourceTranslator.translateDefaultBundle("JnBconER0048", "The specified string has invalid drive letters.");

    public static final String	ERROR_EntryExists = ResourceTranslator.translateDefaultBundle("JnBconER0052", "Entry already exists, please enter a unique name.");

    public static final String	ERROR_MustDefineAuthDomain = ResourceTranslator.translateDefaultBundle("JnBconER0053", "A master server that uses CyviRa Product Authentication must have at least one authentication domain entry");

    public final static String	ERROR_NoServerFileRights = ResourceTranslator.translateDefaultBundle("JnBconER0054", "The configuration on hosts {0} may not be saved because server file writes have been disabled on these hosts.");

    public final static String	ERROR_SpaceNotAllowedInServerNames = ResourceTranslator.translateDefaultBundle("JnBconER0055", "Spaces are not allowed in the server name.");
    public final static String	ERROR_EncryptionNotProperlyConfigured = ResourceTranslator.translateDefaultBundle("JnBconER0056", "Please choose a valid encryption method.");

    /**
     * WARNING_InstanceAlreadyOpen sits among the ERROR_ constants with the key letters WR instead
     * of ER, and is an informational warning rather than an error text.
     */
    public final static String	WARNING_InstanceAlreadyOpen = ResourceTranslator.translateDefaultBundle("JnBconWR0057", "An instance of the selected host(s) is already open.");

    public final static String	ERROR_Invalid_bk_server_name_Please_enter_again = ResourceTranslator.translateDefaultBundle("JnBconER0058", "Invalid backup server name. Please enter again.");

    public final static String	ERROR_Invalid_restore_server_name_Please_enter_again = ResourceTranslator.translateDefaultBundle("JnBconER0059", "Invalid restore server name. Please enter again.");

    public final static String	ERROR_Invalid_Password = ResourceTranslator.translateDefaultBundle("JnBconER0060", "Password cannot contain spaces. Please enter again.");    

    public final static String	ERROR_Invalid_DCName = ResourceTranslator.translateDefaultBundle("JnBconER0061", "Enter valid data classification name.");    
    public final static String	ERROR_Duplicate_DCName = ResourceTranslator.translateDefaultBundle("JnBconER0062", "The data classification {0} already exists. Please specify another name.");  
    
    public final static String	ERROR_Invalid_FARMFRONTEND = ResourceTranslator.translateDefaultBundle("JnBconER0063", "Invalid Hostname for Farm Front-End Host.");
    public final static String	ERROR_Invalid_ComponentHost = ResourceTranslator.translateDefaultBundle("JnBconER0064", "Invalid Hostname for Farm Components Host.");

    public static final String ERROR_Duplicate_Hosts =  ResourceTranslator
            .translateDefaultBundle("JnBconER0065", "Duplicate entries were found. No entry was added.");

    public static final String ERROR_Duplicate_Attn_Title =  ResourceTranslator
            .translateDefaultBundle("JnBconER0066", "Duplicate entries found");

    public static final String ERROR_OneOrMoreHostsInvalid =  ResourceTranslator
        .translateDefaultBundle("JnBconER0067", "Invalid host specified. Please specify one or more valid non-empty host names.");

    public static final String ERROR_InValid_First_Char =  ResourceTranslator
        .translateDefaultBundle("JnBconERStWs", "The mount point should start with a /");
     
    /**
     * The two literals are folded into one string at compile time. The stated rule is a multiple
     * of 100 from 0 to 10000, which matches the label LB_SnapshotVerificIOThrottle.
     */
    public static final String ERROR_Invalid_Snapshot_Verific_IOThrottle =  ResourceTranslator
            .translateDefaultBundle("JnBconERchkp", "Invalid value for snapshot verification I/O throttle. "
                            + "Please enter a multiple of 100 in the range 0 to 10000 for this field.");
    
    public static final String ERROR_Invalid_Credential =  ResourceTranslator
            .translateDefaultBundle("JnBconER0068", "Invalid {0} server credential. Please enter again.");
    
    public static final String ERROR_Credential_Validation =  ResourceTranslator
            .translateDefaultBundle("JnBconER0069", "Unable to validate user name and password. Error {0} : {1}");
    
    
    public static final String ERROR_Server_Communication =  ResourceTranslator
            .translateDefaultBundle("JnBconER0070", "Error while communication with {0} server. Please try again.");
    
    
    public static final String ERROR_SharePoint_UnSupported =  ResourceTranslator
            .translateDefaultBundle("JnBconER0071", "Warning: Unable to validate SharePoint user credentials. "
                            + "Credential validation is only supported for clients running version 6.5.4 or higher.");
    
    public static final String ERROR_SharePoint_Blank_UserName =  ResourceTranslator
            .translateDefaultBundle("JnBconER0072", "Enter the User Name");
    
    public static final String ERROR_Login_Banner_Validation1 =  ResourceTranslator
            .translateDefaultBundle("JnBconERLBV1", "Enter Login Banner Heading.");
    
    public static final String ERROR_Login_Banner_Validation2 =  ResourceTranslator
            .translateDefaultBundle("JnBconERLBV2", "Enter descriptive text for the Login Banner.");
    
    /**
     * The 5000-character limit applies per line of banner text, not to the banner as a whole. Two
     * lines of 4000 characters each meet the stated rule.
     */
    public static final String ERROR_Login_Banner_Validation3 =  ResourceTranslator
            .translateDefaultBundle("JnBconERLBV3", "A single line of the login banner text cannot exceed 5000 characters.");
    
    public static final String ERROR_FRONTEND_COMPONENT_HOSTS_MATCHED =  ResourceTranslator
            .translateDefaultBundle("JnBconERESV5", "Application host and component host can not be same.");

    public static final String ERROR_UNIQUE_APPLICATION_HOSTNAME =  ResourceTranslator
            .translateDefaultBundle("JnBconERESV6", "Please specify a unique application and component host name.");
    
    public static final String ERROR_Invalid_ApplicationHost1 =  ResourceTranslator
            .translateDefaultBundle("JnBconER0073", "Invalid hostname for application host.");
    
     public static final String ERROR_Invalid_ComponentHost1 =  ResourceTranslator
            .translateDefaultBundle("JnBconER0074", "Invalid hostname for component host.");
     
     public static final String ERROR_Invalid_Broker =  ResourceTranslator
            .translateDefaultBundle("JnBconER0075", "Enter broker for authentication domains.");
     
     public static final String ERROR_Invalid_Host =  ResourceTranslator
            .translateDefaultBundle("JnBconER0076", "Enter host for authorization service.");
     
     public static final String ERROR_Invalid_Host2 =  ResourceTranslator
            .translateDefaultBundle("JnBconER0077", "Enter host name.");
    
     public static final String ERROR_Invalid_Domain =  ResourceTranslator
            .translateDefaultBundle("JnBconER0078", "Enter domain name or IP address.");
    
     public static final String ERROR_Invalid_IP =  ResourceTranslator
            .translateDefaultBundle("JnBconER0079", "Enter IP address.");
    
     public static final String ERROR_Any_DCName_Not_Allowed =  ResourceTranslator
			.translateDefaultBundle("JnBconER0085",
					"The data classification name 'Any' is not allowed. Please specify another name.");

     /**
      * ERROR_CRT_Greater_Than_BSNT and its _BENT twin state that the client read timeout must be
      * at least the start or end notify timeout. A read timeout of 900 with notify timeouts of 300
      * and 600 satisfies both; a read timeout of 500 against an end notify of 600 does not.
      */
     public static final String ERROR_CRT_Greater_Than_BSNT =  ResourceTranslator
			.translateDefaultBundle("JnBconER0086",
					"The 'Client read timeout' must be equal to or greater than the 'Backup start notify timeout'");
    
    public static final String ERROR_CRT_Greater_Than_BENT =  ResourceTranslator
    		.translateDefaultBundle("JnBconER0087",
    						"The 'Client read timeout' must be equal to or greater than the 'Backup end notify timeout'");
    
    public static final String ERROR_InvalidClientEntry =  ResourceTranslator
    		.translateDefaultBundle("JnBconER0088",
    						"Invalid client entry");
     
     /**
      * The two log-file choices use U and A after the pipe. The three copy-selection choices below
      * use B, V and T.
      */
     public static final String RB_BackupUncommittedLogFiles =  ResourceTranslator
            .translateDefaultBundle("JnBconRBbkUn", "Back up only uncommitted log files "
                        + "(not recommended for replication environments)|U");
     
     public static final String RB_BackupAllLogFiles =  ResourceTranslator
            .translateDefaultBundle("JnBconRBbkAl", "Back up all log files (including committed log files)|A");
    
    public static final String RB_ExchangePassiveActive =  ResourceTranslator
            .translateDefaultBundle("JnBconRBExPA", "Backup the passive copy and if not available backup the active copy (recommended)|B"); 
    
    public static final String RB_ExchangePassive =  ResourceTranslator
            .translateDefaultBundle("JnBconRBExPE", "Backup the passive copy only (job fails if not available)|V");
    
    public static final String RB_ExchangeActive =  ResourceTranslator
            .translateDefaultBundle("JnBconRBExAc", "Backup the active copy (job fails if not available)|T");
    
	/**
	 * The characters after the pipe here are the digits 4 and 6 and the letter B. This shows that
	 * the trailing field is not always a letter.
	 */
	public static final String RB_IPv4only =  ResourceTranslator
            .translateDefaultBundle("JnBRBIPv4onl", "IPv4 only|4");
	
	public static final String RB_IPv6only =  ResourceTranslator
            .translateDefaultBundle("JnBRBIPv6onl", "IPv6 only|6");
	
	public static final String RB_BothIPv4andIPv6 =  ResourceTranslator.translateDefaultBundle("JnBRBBothV46",
            "Both IPv4 and IPv6|B");

    /**
     * The job type names use the key prefix JnBhsp_JTp with a two-digit number from 00 to 20, one
     * key per job type. SS_DetailsJobType can take any of them in its slot.
     */
    public static final String JOB_TEXT_LIVEUPDATE = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp00", "LiveUpdate");

    public static final String JOB_TEXT_BACKUP = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp01", "Backup");

    public static final String JOB_TEXT_ARCHIVE = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp02", "Archive");

    public static final String JOB_TEXT_RESTORE = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp03", "Restore");

    public static final String JOB_TEXT_VERIFY = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp04", "Media Verify");

    public static final String JOB_TEXT_DUPLICATION = ResourceTranslator
            .translateDefaultBundle("JnBhsp_JTp05", "Duplication");

    public static final String JOB_TEXT_IMPORT = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp06", "Image Import");

    public static final String JOB_TEXT_CATALOGBKUP = ResourceTranslator
            .translateDefaultBundle("JnBhsp_JTp07", "Catalog Backup");

    public static final String JOB_TEXT_IMAGECLEANUP = ResourceTranslator
            .translateDefaultBundle("JnBhsp_JTp08", "Image Cleanup");

    public static final String JOB_TEXT_VAULT = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp09", "Vault");

    public static final String JOB_TEXT_LABEL = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp10", "Media Label");

    public static final String JOB_TEXT_ERASE = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp11", "Media Erase");

    public static final String JOB_TEXT_TAPEFORMATTING = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp12", "Optical Media Format");

    public static final String JOB_TEXT_INVENTORY = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp13", "Physical Inventory");

    public static final String JOB_TEXT_DEVICEDIAG = ResourceTranslator
            .translateDefaultBundle("JnBhsp_JTp14", "Device Diagnostic");

    public static final String JOB_TEXT_TAPEREQ = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp15", "Tape Request");

    public static final String JOB_TEXT_CLEANING = ResourceTranslator
            .translateDefaultBundle("JnBhsp_JTp16", "Tape Drive Cleaning");
    
    public static final String JOB_TEXT_CATALOGRECOV = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp17", "Catalog Recovery");
    
    public static final String JOB_TEXT_MEDIACONTENTS = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp18", "Media Contents");
    
    public static final String JOB_TEXT_STAGING = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp19", "Staging");
    
    public static final String JOB_TEXT_INDEXING = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp20", "Indexing");
    
    /**
     * This introductory text says that resources have no limit by default. LB_No_limit supplies
     * 'No limit' for that state, and LB_RL_Default_Text prompts the user to click the limit
     * column.
     */
    public static final String LB_Title_Resource_Limit =  ResourceTranslator
            .translateDefaultBundle("JnBconLBTReL", "By default, resources have no limit. To set a limit, "
                        + "select resource below and specify a limit.");

    public static final String LB_Title_Application =  ResourceTranslator.translateDefaultBundle("JnBconLBTApp",
            "Application|A");

    public static final String LB_ResForSelectedApp =  ResourceTranslator.translateDefaultBundle("JnBconLBRFSA",
            "Resources for selected application|R");

    public static final String LB_No_limit =  ResourceTranslator.translateDefaultBundle("JnBconLBNoli", "No limit");

    public static final String LB_RL_Default_Text =  ResourceTranslator.translateDefaultBundle("JnBconLBRLDF",
            "Click on the Resource Limit column to change the limit for a resource.");

    /**
     * This per-server text is identical, word for word, to ActBckpPerServ_Wmi further on,
     * including the typical value 2. The two cluster texts differ only in their typical value: 4
     * for the _Vss form and 6 for the _Wmi form.
     */
    public static final String ActSnapPerServ_Vss =  ResourceTranslator.translateDefaultBundle("JnBconASpSHV",
            "Controls the maximum number of active backup jobs per Hyper-V server. This resource limit "
                        + "applies to a standalone Hyper-V server as well as every Hyper-V server in a cluster.\n\n"
                        + "The typical setting for this resource type is 2.");

    public static final String ActSnapPerClust_Vss =  ResourceTranslator.translateDefaultBundle("JnBconASpCHV",
            "Controls the maximum number of active backup jobs per Hyper-V cluster.\n\n"
                        + "The typical setting for this resource type is 4.");

    /**
     * The snapshot-operation texts stress that the limit applies only while snapshots are created
     * or deleted and does not cap concurrent backup jobs. The per-server one gives 1 as typical;
     * the per-cluster one names no typical value.
     */
    public static final String SnapOpsPerServ_Vss =  ResourceTranslator
            .translateDefaultBundle("JnBconSOpSHV", "Controls the maximum number of simultaneous VSS operations "
                        + "such as create snapshot and delete snapshot on a Hyper-V server or a Hyper-V "
                        + "server in a cluster. This resource limit applies only during the snapshot "
                        + "creation and snapshot deletion phase of a backup. It does not control the "
                        + "number of simultaneous backup jobs.\n\n"
                        + "The typical setting for this resource type is 1.");

    public static final String SnapOpsPerClust_Vss =  ResourceTranslator
            .translateDefaultBundle("JnBconSOpCHV", "Controls the maximum number of simultaneous VSS operations "
                        + "such as create snapshot and delete snapshot within a cluster. This resource "
                        + "limit applies only during the snapshot creation and snapshot deletion phase "
                        + "of a backup. It does not control the number of simultaneous backup jobs.");
    
    public static final String ActBckpPerServ_Wmi =  ResourceTranslator.translateDefaultBundle("JnBconASpSHW",
            "Controls the maximum number of active backup jobs per Hyper-V server. This resource limit "
                        + "applies to a standalone Hyper-V server as well as every Hyper-V server in a cluster.\n\n"
                        + "The typical setting for this resource type is 2.");

    public static final String ActBckpPerClust_Wmi =  ResourceTranslator.translateDefaultBundle("JnBconASpCHW",
            "Controls the maximum number of active backup jobs per Hyper-V cluster.\n\n"
                        + "The typical setting for this resource type is 6.");

    public static final String VCenter_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconVcRlVm",
            "Controls the maximum number of simultaneous and active backups at the vCenter level. "
                        + "This setting is enforced globally for every vCenter server within a CyviRa domain.");

    public static final String Snapshot_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconSpRlVm",
            "Controls the maximum number of simultaneous snapshot-only activities such as create snapshot "
                        + "and delete snapshot within a vCenter domain. This resource limit applies only "
                        + "during the snapshot creation and snapshot deletion phase of a backup. It does "
                        + "not control the number of simultaneous backup jobs. This resource can be useful "
                        + "for limiting the impact that multiple snapshot operations have on the vCenter server.");

    public static final String Cluster_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconClRlVm",
            "Controls the maximum number of simultaneous backups per vSphere cluster. This resource "
                        + "type is not enforced for ESXi hosts that are not configured within a cluster. "
                        + "This setting is enforced globally for each vSphere cluster within a CyviRa domain.");

    /**
     * The per-host and per-datastore texts both give 2 as the typical setting and say the limit is
     * enforced globally. Several other texts in this group state no typical number.
     */
    public static final String ESXserver_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconExRlVm",
            "Controls the maximum number of simultaneous backups per ESXi host. This resource type "
                        + "is useful for evenly distributing the backup impact across all ESXi hosts. This "
                        + "setting is enforced globally for each ESXi host within a CyviRa domain.\n\n"
                        + "The typical setting for this resource type is 2.");

    public static final String VMXDatastore_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconVmDsRl",
            "Controls the maximum number of simultaneous backups per Datastore. The Datastore is "
                        + "defined as the location of the VMX file that is associated with each VM. This "
                        + "resource type is useful for VMs that have VMDK files distributed across multiple "
                        + "Datastores. This setting is enforced globally within a CyviRa domain.");

    public static final String Datastore_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconDsRlVm",
            "Controls the maximum number of simultaneous backups per Datastore. This resource type "
                        + "is useful for evenly distributing the backup impact across all Datastores. This "
                        + "setting is enforced globally for every Datastore within a CyviRa domain.\n\n"
                        + "The typical setting for this resource type is 2.");

    public static final String DatastoreFolder_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconDFRlVm",
            "Controls the maximum number of simultaneous backups per Datastore folder, where the "
                        + "Datastore folder is a logical folder as defined by the vCenter server. The "
                        + "Datastore folder attribute is used to logically group Datastores within a single "
                        + "vCenter folder. This setting is enforced globally within a CyviRa domain.");

    public static final String DatastoreType_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconDsTpRl",
            "Controls the maximum number of simultaneous backups per Datastore type. An example "
                        + "of a Datastore type is an NFS Datastore. This setting is enforced globally within a CyviRa domain.");

    public static final String VMXDatastoreNFSHost_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconVmNfRl",
                        "Controls the maximum number of simultaneous backups per Datastore at the NFS "
                                    + "host level where the Datastore type is NFS.  The VMXDatastoreNFSHost is an "
                                    + "NFS server that sources one or more NFS Datastores.  For this resource "
                                    + "type the Datastore is defined as the location of the VMX file that is "
                                    + "associated with each VM.  This resource type is useful for VMs that have "
                                    + "VMDK files that are distributed across multiple Datastores.  This setting "
                                    + "is enforced globally within a CyviRa domain.");

    public static final String DatastoreNFSHost_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconDsNfRl",
            "Controls the maximum number of simultaneous backups per Datastore at the NFS host level "
                        + "where the Datastore type is NFS. The DatastoreNFShost is an NFS server that sources "
                        + "one or more NFS Datastores. This setting is enforced globally within a CyviRa "
                        + "domain.");

    public static final String DatastoreCluster_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconDsClRl",
            "Controls the maximum number of simultaneous backups per Datastore cluster. A Datastore "
                        + "cluster is a logical collection of Datastores and should not be confused with "
                        + "an ESXi cluster. This setting is enforced globally for each Datastore cluster "
                        + "within a CyviRa domain.");
    
    public static final String ERR_INVALID_IP_OR_HOSTNAME = ResourceTranslator.translateDefaultBundle("JnBnbaERR001",
            "Invalid Entry: The entry is neither a valid IP nor a domain/hostname");

    public static final String CH_Cluster_Name = ResourceTranslator.translateDefaultBundle("JnBCH_Cluste",
            "Cluster Name");

    public static final String CH_Active_Node = ResourceTranslator.translateDefaultBundle("JnBCH_ActNod",
            "Active Node");

    /**
     * This icon pair sits at the end of the file, after many strings. Textual initialization order
     * still puts its String before its URL, so URL_GF_CLOUD_CONNECT_CONFIG sees the resolved path.
     */
    public static final String GF_CLOUD_CONNECT_CONFIG =  ResourceTranslator
            .translateDefaultBundle("JnBconGFCCCG", "vrts/nbu/admin/config/images/cloud-connect-host-properties.gif");
    
    public static final URL URL_GF_CLOUD_CONNECT_CONFIG =  SharedUtil
            .getURL(GF_CLOUD_CONNECT_CONFIG);
    
    public static final String LB_TrustedMasterServer_AddNote =  ResourceTranslator
            .translateDefaultBundle("JnBconLBAN92", "Establish a trust relationship between your master "
                        + "server and a remote master server to enable communication between the two "
                        + "servers. You must perform this task on both master servers to complete the trust setup.");

    public static final String LB_TrustedMasterServer_Domain_Name_Help =  ResourceTranslator
            .translateDefaultBundle("JnBconLBDH92", "For a Windows host, specify the domain name along "
                        + "with the user name. For example, domain name\\user name.");

    public static final String LB_TrustedMasterServer_Help =  ResourceTranslator
            .translateDefaultBundle("JnBconLTMS92", "Trusted master server is on version 8.0 or earlier. "
                        + "Enter credentials to connect.");

    public static final String LB_MasterServerName =  ResourceTranslator
            .translateDefaultBundle("JnBconLB2392", "Trusted Master Server:|M");

    public static final String LB_AddMasterServerName =  ResourceTranslator
            .translateDefaultBundle("JnBconLADD92", "Add Trusted Master Server");

    public static final String LB_RemoveMasterServerName =  ResourceTranslator
            .translateDefaultBundle("JnBconLREM92", "Remove Trusted Master Server");       
	
    public static final String ADD_REMOVE_PROGRESSMSG =  ResourceTranslator
            .translateDefaultBundle("JnBconLREM52",
                      "Please wait.\nThis could be a time consuming operation based on the network speed "
                          + "and configuration.");
    
    public static final String HOST_DATA_LOADING_MSG =  ResourceTranslator
            .translateDefaultBundle("JnBconLREM53",
                      "Loading details of the selected hosts ...");

	public static final String SS_CloudConnect =  ResourceTranslator.translateDefaultBundle("JnBconSCloud",
                "Scalable Storage");

    public static final String LB_CloudProviderType =  ResourceTranslator.translateDefaultBundle("JnBC_ClPrTyp",
            "Provider Type:");

    public static final String LB_CloudServerName =  ResourceTranslator.translateDefaultBundle("JnBC_LCSName",
            "Server Name:");

    public static final String LB_CloudURL =  ResourceTranslator.translateDefaultBundle("JnBC_Cld_URL",
            "URL:");

    public static final String LB_CloudURLStyle =  ResourceTranslator.translateDefaultBundle("JnBC_CURLSty",
            "URL Style:");

    public static final String SS_Add_PrivateCloud_Storage =  ResourceTranslator.translateDefaultBundle
            ("JnBC_APCldSt", "Add Private Cloud Storage");

	public static final String SS_Change_PrivateCloud_Storage =  ResourceTranslator.translateDefaultBundle
            ("JnBconCPClSt", "Change Private Cloud Storage");

    /**
     * There are three slots: host, subject name and fingerprint. Each is placed on its own line by
     * the '\n' breaks, and a blank line separates them from the closing question.
     */
    public static final String VERIFY_FINGERPRINT =  ResourceTranslator.translateDefaultBundle("JnBVerFigept",
                      "Verify the Certificate Authority Fingerprint of {0}\n\n"
                        + "Subject Name: {1}\n"
                        + "Fingerprint: {2}\n\n"
                        + "Do you want to proceed ?");    
    
	/**
	 * VALIDATE_CERTIFICATE_AUTHORITY carries '|V' for a button. LBL_VALIDATE_CERTIFICATE_AUTHORITY
	 * repeats the words without it, under key JnBLblVFTitl.
	 */
	public static final String VALIDATE_CERTIFICATE_AUTHORITY =  ResourceTranslator.translateDefaultBundle("JnBVerFtTitl",
                      "Validate Certificate Authority|V");
    
    public static final String LBL_VALIDATE_CERTIFICATE_AUTHORITY =  ResourceTranslator.translateDefaultBundle("JnBLblVFTitl",
                      "Validate Certificate Authority");   	
	
	public static final String HOST_NOT_REACHABLE = ResourceTranslator.translateDefaultBundle("JnBHSTntRech",
                   "The trusted master server that you have specified is not reachable.\n\n"
                        + "Ensure the following: \n"
                        + "The required CyviRa services are up and running on the trusted master server. \n"
                        + "The trusted master server is connected to the network.");
	
	/**
	 * TOKEN_LBL and CREDENTIALS_LBL use A and R. LB_TOKEN and LB_SHOW_TOKEN use T and S, and
	 * Token_Space_Error holds the message for a token containing blanks.
	 */
	public static final String TOKEN_LBL = ResourceTranslator.translateDefaultBundle("JnBTokenLbel",
            "Specify authentication token of the trusted master server|A");
	
	public static final String CREDENTIALS_LBL = ResourceTranslator.translateDefaultBundle("JnBCredLabel",
            "Specify credentials of the trusted master server|R");
	
	public static final String LB_TOKEN =  ResourceTranslator.translateDefaultBundle("JnBToknLabel",
            "Token:|T");

	public static final String TRUSTED_MASTER_REMOVE_CONFIRM = ResourceTranslator.translateDefaultBundle("JnBConftAIRr",
                     "Are you sure you want to remove the selected trusted master server?");

    public static final String LB_SHOW_TOKEN = ResourceTranslator.translateDefaultBundle("JnBShowToken", "Show Token|S");

    public static final String MESSAGE_PRE_JASPER = ResourceTranslator
            .translateDefaultBundle("JnBPreJasper", "The remote master server is using CyviRa version 8.0 or earlier.\nTo establish trust, you will "
            		                    			+ "need the remote master server's username and password.");
    public static final String MESSAGE_INSUFFCIENT_PERMISSIONS = ResourceTranslator
            .translateDefaultBundle("JnBInSPermis", "Insufficient permissions.\nUser must have Security Administrator"
            		                    + " privileges to add or remove a trusted master server.");
    
    /**
     * The text begins with two newlines, so it starts after a blank line when appended to an
     * earlier message.
     */
    public static final String REVOKE_WARNING_MESSAGE = ResourceTranslator.translateDefaultBundle("JnBRevokeMan",
                     "\n\nTrusted master server is removed successfully. However, the host ID-based certificate "
                       + "is not revoked. Revoke the certificate manually using the nbcertcmd command.");

    public static final String LBL_INTER_DOMAIN_NOTE = ResourceTranslator.translateDefaultBundle("JnBIntDmNOTE",
                     "Clicking the Cancel button does not undo the changes. The trusted master server will be "
                        + "added or removed depending on the operation you have performed.");
	
	public static final String MSG_AUDIT_REASON_ENCODE_ERROR = ResourceTranslator.translateDefaultBundle("JnBAuditEnEr",
                     "The audit reason contains certain special characters that are not valid.\n"
                          + "Enter the revised audit reason and retry.");
	
		/**
		 * The stated rule is that a token must not contain blank spaces. By that text, 'abc 123'
		 * is rejected and 'abc123' is accepted.
		 */
		public static final String Token_Space_Error = ResourceTranslator.translateDefaultBundle("JnBToknSpace",
                     "Token must not contain blank spaces. Enter a valid token.");

	/**
	 * There are two slots: {0} takes the host name and appears in escaped double quotes, and {1}
	 * takes the list of mapped host IDs after 'List of mapped host IDs:' and a newline. For a
	 * multi-line list, the caller supplies its own line breaks inside {1}.
	 */
	public static final String Multiple_HOST_ID_Error = ResourceTranslator.translateDefaultBundle("JnBMultiIdRm",
	   				 "Trusted master server is successfully removed.\n" 
	       				  + "However, the certificate could not be revoked because the host name \"{0}\" is"
	       				  + " mapped with multiple host IDs.\n"
	       				  + "You must revoke the appropriate certificate manually.\n\n"
	       				  + "List of mapped host IDs:\n{1}");
}
