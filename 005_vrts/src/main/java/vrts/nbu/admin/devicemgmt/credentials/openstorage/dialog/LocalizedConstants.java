/*
 * Holds the display text for the storage-server properties, replication and duplication dialogs as
 * interface constants, each built by one ResourceTranslator call that takes a bundle key and
 * English text. Code that implements or imports this interface reads the fields directly. It also
 * inherits every constant of the device-management LocalizedConstants it extends, so a field
 * declared here with a parent's name hides the parent's. Because each value comes from a method
 * call, none is a compile-time constant: the compiler does not inline them, and they cannot serve
 * as switch case labels. Texts that carry {0} or {1} placeholders must be filled in by callers
 * before display.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import vrts.shared.utilities.ResourceTranslator;

/**
 * The LocalizedConstants interface declares string constants for internationalized messages.
 */
public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.LocalizedConstants
{               
	//common ui strings
	
    //~ Media server configuration page help text
	public static final String LB_SS_Media_Config_Page_Text_Deduplication = ResourceTranslator.translateDefaultBundle("JnBstsDL0009", "The deduplication workload can be load balanced to other media servers. Additional media servers can be used to perform the hash calculations for backups being stored at the media server deduplication pool. " +
			"Select which media servers to allow access to the media server deduplication pool. These media servers will appear in the storage unit's media server selection list.");

	/**
	 * The help text is split across string literals joined with +, so the compiler joins them into
	 * one literal before the call. The trailing space before each closing quote is the only thing
	 * separating the sentences once they are joined, so keep it when editing either half.
	 */
	public static final String LB_SS_Media_Config_Page_Text_PDDE = ResourceTranslator.translateDefaultBundle("JnBstsDL0010", "Specify additional media servers to grant access to the PureDisk deduplication pool. " +
			"These media servers will perform the hash calculations during the backup, sending the unique segments. They will also appear in the storage unit's media server selection list.");
	/**
	 * Built the same way as the text above, from two literals. It has one sentence fewer, because
	 * it says nothing about hash calculations.
	 */
	public static final String LB_SS_Media_Config_Page_Text_OpenStorage = ResourceTranslator.translateDefaultBundle("JnBstsML0012", "Specify additional media servers to grant access to the OpenStorage device. " +
	"These media servers will appear in the storage unit's media server selection list.");
	 // Add target replication credentials dialog strings.
    public static final String LB_Add_ReplicationTarget_Credentials = ResourceTranslator.translateDefaultBundle("JnBstsML0013",
        "Add a Replication Target in a Different CyviRa domain");

    /**
     * This is the frame title that goes with the heading constant above. Both texts speak of a
     * target in a different domain, so a wording change to one should be made to the other too.
     */
    public static final String LB_Add_ReplicationTarget_FRAME = ResourceTranslator.translateDefaultBundle("JnBstsML0014",
        "Replication Target across Different Domain");
    
    //Storage server specific Properties
    public static final String NO_PROPERTIES_AVAILABLE = ResourceTranslator.translateDefaultBundle("JnBstsChngL1","No properties are currently available for the Storage Server");
    /**
     * Together with the empty-properties text above, these cover three cases: a server that has no
     * properties, one whose properties cannot be changed, and one whose changes spread to every
     * server of its HA group.
     */
    public static final String CANNOT_CHANGE_PROPERTIES = ResourceTranslator.translateDefaultBundle("JnBstsChngL2","Changing properties is not available for the storage server.");
    /**
     * MULTIPLE_CHANGE_PROPERTIES and its NOTE form say the same thing at two lengths. If one is
     * reworded, reword the other so the dialog does not contradict itself.
     */
    public static final String MULTIPLE_CHANGE_PROPERTIES = ResourceTranslator.translateDefaultBundle("JnBstsChngL3","This server is part of HA appliance. Any configuration settings made to this server will be applied to all servers in this group.");
    public static final String MULTIPLE_CHANGE_PROPERTIES_NOTE = ResourceTranslator.translateDefaultBundle("JnBstsChngL4",
    	 "Note: These settings will be applied to all servers in the HA appliance.");
   
    /**
     * The three limits agree with each other. 8796093022207 is 2^43 − 1, and each following figure
     * is the previous one divided by 1024 and rounded down: 8589934591 is 2^33 − 1 and 8388607 is
     * 2^23 − 1. Since 2^43 MB is 2^63 bytes, the limit sits one above the largest Java long when
     * counted in bytes.
     */
    public static final String ERR_Size_Overflow =ResourceTranslator.translateDefaultBundle("JnBstsErrS01",
    "Please enter valid Capacity. Capacity can be value less than  8796093022207 MB / 8589934591 GB / 8388607 TB. For example 1267GB");
    /**
     * This repeats the same three limits as ERR_Size_Overflow. Neither text reads the figures from
     * code, so both must be edited together if the accepted range ever changes.
     */
    public static final String ERR_Size_Wrong_Format =ResourceTranslator.translateDefaultBundle("JnBstsErrS02",
    "Please enter capacity in correct format. Capacity can be value less than  8796093022207 MB / 8589934591 GB / 8388607 TB. For example 1267GB");
   
    /**
     * The dialog title and the tab titles each have their own key, so the English text of one can
     * be reworded without touching the others.
     */
    public static final String DG_Change_Storage_Server=ResourceTranslator.translateDefaultBundle("JnBstsChngdg","Change Storage Server");
    public static final String DG_Properties_tab_title=ResourceTranslator.translateDefaultBundle("JnBstsproptb","Properties");
    public static final String DG_Replication_tab_title=ResourceTranslator.translateDefaultBundle("JnBrepproptb","Replication");
    /**
     * Plain duplication and optimized duplication have separate tab titles. Use the one that
     * matches the tab being built.
     */
    public static final String DG_Duplication_tab_title=ResourceTranslator.translateDefaultBundle("JnBdupproptt","Duplication");
    /**
     * The two table titles form a pair: replication targets in a different domain here, and
     * duplication targets within a single domain in DG_Optimized_Duplicationtarget_table_title.
     */
    public static final String DG_Replicationtarget_table_title=ResourceTranslator.translateDefaultBundle("JnBreptarTaT","Replication target in a different CyviRa domain");
    public static final String DG_Optimized_Duplication_tab_title=ResourceTranslator.translateDefaultBundle("JnBdupproptb","Optimized Duplication");
    public static final String DG_Optimized_Duplicationtarget_table_title=ResourceTranslator.translateDefaultBundle("JnBduptarTaT","Duplication targets within a single CyviRa domain");
    /**
     * The text names one storage type only, so it fits fields that apply to that type and to no
     * other.
     */
    public static final String LB_Not_Applicable=ResourceTranslator.translateDefaultBundle("JnBtargetMNA","Only supported for SureScale");
	 /**
	  * Labels ending in a bar and one letter, as here with "|M", carry that suffix inside the
	  * stored text itself. Edits and translations must keep the bar and the letter in place.
	  */
	 public static final String LB_TargetMasterName=ResourceTranslator.translateDefaultBundle("JnBtgtMSName","Target master server:|M");
	 public static final String LB_TargetStorageServer_Name=ResourceTranslator.translateDefaultBundle("JnBTGstsName","Target storage server name:|T");
	 /**
	  * This is a second label for the target storage server name under its own key, so its text
	  * can change independently of LB_TargetStorageServer_Name.
	  */
	 public static final String LB_StorageServer_Name=ResourceTranslator.translateDefaultBundle("JnBstsLBName","Target Storage server name:|T");

	 /**
	  * The two notes split the credential explanation into a statement and a reason. Note2 already
	  * starts with "Note:" in its text, so callers must not add that prefix again.
	  */
	 public static final String  LB_ReplicationTarget_Credential_Note1= ResourceTranslator.translateDefaultBundle("JnBstsLBNot1",
			 "Login credentials for the replication target storage server.");
	 public static final String  LB_ReplicationTarget_Credential_Note2= ResourceTranslator.translateDefaultBundle("JnBstsLBNot2",
	"Note: Required to establish an authenticated connection to the target storage server.");
	 /**
	  * The colon is part of the text, so this label is used as it stands beside a field. The
	  * column headers that follow have no colon.
	  */
	 public static final String  LB_MediaServer_colon= ResourceTranslator.translateDefaultBundle("JnBstsLBMdsr",
	 "Media server:");

	/**
	 * Header texts for a three-column property table, declared in order: name, value, description.
	 */
	public static final String CH_PROPERTY_NAME = ResourceTranslator.translateDefaultBundle("JnBstsPRName" ,
    "Property");
    public static final String CH_PROPERTY_VALUE = ResourceTranslator.translateDefaultBundle("JnBstsPRValu",
    "Value");
    public static final String CH_PROPERTY_DESCRIPTION = ResourceTranslator.translateDefaultBundle("JnBstsPRDesc",
    "Description");
    
    /**
     * As a column header, this has neither a colon nor a suffix letter, unlike the label forms of
     * the same name.
     */
    public static final String CH_Storage_Server =ResourceTranslator.translateDefaultBundle("JnBstsCHName", "Target Storage Server Name");
    /**
     * These are progress texts for fetch work. Of the four, only the storage-server one takes a
     * placeholder.
     */
    public static final String LB_Fetching_SS_ReplicationTargets =ResourceTranslator.translateDefaultBundle("JnBstsfetrep",  "Fetching replication configuration settings");
    public static final String LB_Fetching_SS_DuplicationTargets =ResourceTranslator.translateDefaultBundle("JnBstsfetopt",  "Fetching duplication configuration settings");
    public static final String LB_Fetching_SS_Master_info =ResourceTranslator.translateDefaultBundle("JnBstsfetmas",   "Fetching trusted master server list");
    /**
     * {0} is the server the lookup runs against. If the string is shown without being formatted
     * first, the braces appear literally.
     */
    public static final String LB_Fetching_SS_StorageServer_info =ResourceTranslator.translateDefaultBundle("JnBstsfetsto",  "Fetching storage server information configured with {0}");
    /**
     * {0} is the target storage server whose changed settings are being written back.
     */
    public static final String LB_Updating_SS_StorageServer_info =ResourceTranslator.translateDefaultBundle("JnBstsupdsto",  "Updating replication configuration setting with changed SureScale Deduplication server info for target storage server {0}");
    /**
     * The two angle-bracket texts are choice entries, not server names. Code that checks a
     * selected entry should compare it against these constants rather than literal English,
     * because the stored text may be a translation.
     */
    public static final String Default_Target_Master_String =ResourceTranslator.translateDefaultBundle("JnBstsdfttms",   "<Select Target Master Server from the List>");
    public static final String Add_Target_Master_String =ResourceTranslator.translateDefaultBundle("JnBstsaddtms",   "<Add a new Trusted Master Server>");
    /**
     * This plain form takes no placeholders. The popup form below takes {0} for the source storage
     * server and {1} for the master server.
     */
    public static final String Error_Replication_not_allowed =ResourceTranslator.translateDefaultBundle("JnBRepMasEr1", "A SureScale replication target is already set on this master server. Adding another SureScale replication target on this master is not allowed.");
    public static final String Error_Replication_not_allowed_popup =ResourceTranslator.translateDefaultBundle("JnBRepMasEr2", "For the source storage server {0}, a SureScale replication target is already set on the master server {1}. Adding another SureScale replication target on this master is not allowed.");    
    /**
     * Validation messages have no placeholders, except the duplicate one, whose {0} is the storage
     * server name already present.
     */
    public static final String Error_Password_Required =ResourceTranslator.translateDefaultBundle("JnBstsLBPswd",   "Password or confirmation password cannot be blank.");
    public static final String Error_storage_Server_Required =ResourceTranslator.translateDefaultBundle("JnBstsLBreqd",   "Replication target storage server name cannot be blank.");
    public static final String Error_storage_Server_duplicate =ResourceTranslator.translateDefaultBundle("JnBstsLBdupl",   "Replication target storage server {0} already exists.");
    /**
     * This one states a rule with no placeholders. The next message takes {0} for the storage
     * server and {1} for the server it was to be a target for.
     */
    public static final String Error_master_Server_same =ResourceTranslator.translateDefaultBundle("JnBstsLBsame",   "Error: Master server and replication target master server from different domain cannot be the same");
    public static final String Error_Storage_Server_same =ResourceTranslator.translateDefaultBundle("JnBstsLBstsm",   "Error: Storage server {0} is configured with source master server. It cannot be configured as a replication target for {1}");
     // exception messages
    public static final String StsCredAddOperationFailed = ResourceTranslator.translateDefaultBundle("JnBstsCRAdd0",   "Add credentials failed for media server/s:");
    public static final String StsCredDeleteOperationFailed = ResourceTranslator.translateDefaultBundle("JnBstsCRDel0",   "Delete credentials failed for media server/s:");
    /**
     * Ends in " : " with a trailing space, so appended detail reads on the same line.
     * StsPropSaveOperationFailed uses the same form.
     */
    public static final String StsPropFetchOperationFailed =ResourceTranslator.translateDefaultBundle("JnBstsPfOper", 	    "An exception occurred while fetching Storage Server Properties : "); 
    /**
     * Prefixes ending in ":\n" put whatever is appended after them on a new line. Keep the newline
     * when editing so the appended detail does not run into the heading.
     */
    public static final String StsRepTargetFetchOperationFailed =ResourceTranslator.translateDefaultBundle("JnBstsreptfl", 	    "Error in fetching replication configuration settings:\n");    
    public static final String StsOptDupTargetFetchOperationFailed =ResourceTranslator.translateDefaultBundle("JnBstsopttfl",    "Error in fetching changed duplication configuration settings:\n");
    /**
     * {0} is the server the fetched storage-server information is configured with.
     */
    public static final String StsRepTargetAddFetchOperationFailed =ResourceTranslator.translateDefaultBundle("JnBstsrepAfl", 	    "Error in fetching storage server information configured with {0}:\n");
    /**
     * In this add message and the edit message below, {0} is the target being configured and {1}
     * is the storage server it serves.
     */
    public static final String StsRepTargetAddOperationFailed =ResourceTranslator.translateDefaultBundle("JnBstsrepAdd", 	    "Error in configuring {0} as replication target for {1}:\n");    
    public static final String StsRepTargetEditOperationFailed =ResourceTranslator.translateDefaultBundle("JnBstsrepEdt", 	    "Error in updating {0} as replication target for {1}:\n");
    public static final String StsPropSaveOperationFailed =ResourceTranslator.translateDefaultBundle("JnBstsPsOper", 	    "An exception occurred while updating Storage Server Properties : ");
    /**
     * This restart notice has no placeholders. CloudStsOnPropertiesChgDaemonRestartMsg is the
     * cloud counterpart.
     */
    public static final String StsOnPropertiesChgDaemonRestartMsg =ResourceTranslator.translateDefaultBundle("JnBstsPsSAMD", 	    "Some settings may not take effect until the deduplication daemons or services are restarted.  See documentation for further details.");
    /**
     * This button text has no suffix letter, unlike the Add, Delete and Edit buttons further down.
     */
    public static final String BT_Update =ResourceTranslator.translateDefaultBundle("JnBupdRepBtn", 	    "Update");
    
    /**
     * Column headers have no colon, while the matching label forms below end in one.
     */
    public static final String CH_Storage_Volume =ResourceTranslator.translateDefaultBundle("JnBvolCHName", "Volume");
    public static final String CH_Target_MasterServer_List =ResourceTranslator.translateDefaultBundle("JnBtMSCHName", "Target Master Servers");
    public static final String LB_Storage_Volume =ResourceTranslator.translateDefaultBundle("JnBvolLBName", "Volume:");
    public static final String LB_Source_MSName =ResourceTranslator.translateDefaultBundle("JnBsMSLBName", "Source Master Server:");
    public static final String LB_Target_MSName =ResourceTranslator.translateDefaultBundle("JnBtMSLBName", "Target Master Server(s):");
    /**
     * The two notes form a pair. The first states the missing volume and the second gives the step
     * that supplies one, so they should be shown together.
     */
    public static final String LB_NO_Vol_Note1 =ResourceTranslator.translateDefaultBundle("JnBnoVolume1", "No volume found for this storage server.");
    public static final String LB_NO_Vol_Note2 =ResourceTranslator.translateDefaultBundle("JnBnoVolume2", "To enable replication for cloud, disk pool creation is a mandatory step. Please create a disk pool with a cloud volume for which replication can be enabled.");
    /**
     * This warns of a long-running update and takes no placeholder.
     */
    public static final String LB_Updating_Cloud_ReplicationTargets =ResourceTranslator.translateDefaultBundle("JnBstsUpdrep", "This may take long. Cyvira will check for system_lsu volume and create it, if not found, before updating replication targets.");
    /**
     * The upper-case words in these two texts are property names written as they appear. They
     * should stay untranslated so users can find them on the properties tab.
     */
    public static final String Error_master_domain_name_not_set =ResourceTranslator.translateDefaultBundle("JnBmsdnError", "MASTER_DOMAIN_NAME property is not set for the storage server. Please set it on the properties tab.");
    public static final String Error_air_to_cloud_enabled_not_set =ResourceTranslator.translateDefaultBundle("JnBatocError", "AIR_TO_CLOUD_ENABLED property is not set to YES. Please enable it on the properties tab.");
    /**
     * Tooltip texts carry no suffix letter, since they are not button or field labels.
     */
    public static final String BT_Save_Tooltip =ResourceTranslator.translateDefaultBundle("JnBtSave_Tip", "Updates the replication targets for volume");
    public static final String BT_Delete_Tooltip =ResourceTranslator.translateDefaultBundle("JnBtDeletTip", "Deletes selected replication profiles");
    public static final String BT_Add_Target_Tooltip =ResourceTranslator.translateDefaultBundle("JnBtAddTMTip", "Adds the target to the list below");
    public static final String BT_Remove_Target_Tooltip =ResourceTranslator.translateDefaultBundle("JnBtRemTMTip", "Removes the target from the list");
    /**
     * This is the label for a check box, and it has no suffix letter.
     */
    public static final String CKB_Take_Ownership =ResourceTranslator.translateDefaultBundle("JnBckTakeOwn", "Take Ownership");
    /**
     * This note limits the settings to duplication between one storage type only.
     */
    public static final String LB_Optimized_duplication_Note =ResourceTranslator.translateDefaultBundle("JnBoptDupNte", "These settings apply only to OpenStorage optimized duplication between SureScale storage devices.");
    public static final String LB_Optimized_duplication_AddNote =ResourceTranslator.translateDefaultBundle("JnBoptAddNte", "Select the target storage server in the same domain that hosts the disk pool to which you wish to duplicate the backup images.");
    /**
     * Both of the next two messages take {0} for the source storage server. This one covers
     * finding no candidate; the next covers every candidate already being configured.
     */
    public static final String LB_Optimized_duplication_Add_Empty =ResourceTranslator.translateDefaultBundle("JnBoptAddEmp", "No new SureScale storage server found that can be configured as duplication target for storage server {0}.");
    public static final String LB_Optimized_duplication_Add_Exists =ResourceTranslator.translateDefaultBundle("JnBoptAddExt", "Duplication targets within the same domain are configured on all SureScale storage servers. No new SureScale storage server found to be configured as a duplication target for {0}.");
    /**
     * This note is the replication counterpart of LB_Optimized_duplication_Note and covers
     * replication between domains.
     */
    public static final String LB_Replication_Note =ResourceTranslator.translateDefaultBundle("JnBReplicNte", "These settings apply only to Auto Image Replication between CyviRa domains.");
    /**
     * The \n separates the instruction sentence from the note. The note's two halves are joined
     * with a space kept at the seam.
     */
    public static final String LB_Replication_AddNote_PDDO =ResourceTranslator.translateDefaultBundle("JnBRepAddNt1", "Specify target storage server details.\n" + 
    "Note: Specifying a target master server is not mandatory if you always want to replicate backups to all targets. " +
    "Add a target master server only if you want to replicate backups to specific master server domains.");
    /**
     * Has the same layout as the text above: one instruction line, then a newline, then the same
     * two-sentence note.
     */
    public static final String LB_Replication_AddNote_PureDisk =ResourceTranslator.translateDefaultBundle("JnBRepAddNt2", "Select a trusted master server which manages the target storage device.\n" +
	    "Note: Specifying a target master server is not mandatory if you always want to replicate backups to all targets. " +
    "Add a target master server only if you want to replicate backups to specific master server domains.");
    /**
     * This is a single-sentence variant with no note and no newline.
     */
    public static final String LB_Replication_AddNote_SureScale =ResourceTranslator.translateDefaultBundle("JnBRepAddNt3", "Specify the master server which manages the target storage device.");
    /**
     * This explains why the trusted-master dialog is shown. The title and frame title below name
     * the same dialog.
     */
    public static final String LB_TrustedMaster_AddNote =ResourceTranslator.translateDefaultBundle("JnBTMSAddNte", "This will give your master server a trust relationship with the target master server, to enable authenticated communication between masters.");
    public static final String LB_TrustedMaster_Title =ResourceTranslator.translateDefaultBundle("JnBTMSAddTte", "Add a New Trusted Master Server");
    public static final String LB_TrustedMaster_FrameTitle =ResourceTranslator.translateDefaultBundle("JnBTMSAddFte", "Trusted Master Server");
    /**
     * {0} is the target master server the credentials are for.
     */
    public static final String LB_TrustedMaster_Help =ResourceTranslator.translateDefaultBundle("JnBTMSAddHlp", "Specify credentials to connect to the target master server {0}");
    public static final String LB_TrustedMaster_Domain_Name_Help =ResourceTranslator.translateDefaultBundle("JnBTMSAddDNH", "For Windows hosts, the user name should also include the domain name");
    
    /**
     * This note takes no placeholder and goes with the trusted-master choice entries declared
     * earlier.
     */
    public static final String LB_Replication_TrustedMasterNote =ResourceTranslator.translateDefaultBundle("JnBRepAddTMS", "Target storage server details can be automatically fetched for trusted target master server to help in configuration.");
    /**
     * The dialog heading and frame title for adding a duplication target come as a pair.
     */
    public static final String LB_Add_Optimized_duplication_Target =ResourceTranslator.translateDefaultBundle("JnBoptLBLAdd", "Add Duplication Target");
    public static final String LB_Frame_Optimized_duplication_Target =ResourceTranslator.translateDefaultBundle("JnBoptFRMAdd", "Duplication Target within a Single Domain");
    /**
     * These button texts each end in a bar and one letter. Here those letters are R, D, T, L, V
     * and E.
     */
    public static final String BT_Refresh_Optimized_duplication_Target =ResourceTranslator.translateDefaultBundle("JnBoptBtnRef", "Reload Target Settings|R");
    public static final String BT_Add_Optimized_duplication_Target =ResourceTranslator.translateDefaultBundle("JnBoptBtnAdd", "Add|D");
    public static final String BT_Delete_Optimized_duplication_Target =ResourceTranslator.translateDefaultBundle("JnBoptBtnDel", "Delete|T");
    public static final String BT_Delete_Replication_Target =ResourceTranslator.translateDefaultBundle("JnBrepBtnDel", "Delete|L");
    public static final String BT_View_Optimized_duplication_Target =ResourceTranslator.translateDefaultBundle("JnBoptDupVew", "View Details|V");
    public static final String BT_Edit =ResourceTranslator.translateDefaultBundle("JnBrepBtnCPd",     "Edit|E");
    /**
     * This tooltip belongs with the edit action on a selected replication target.
     */
    public static final String BT_Change_Password_Tooltip =ResourceTranslator.translateDefaultBundle("JnBtCPswdTip", "Change password for selected replication target");

    /**
     * Progress text with no placeholders, shown while candidate servers in the same domain are
     * fetched.
     */
    public static final String LB_Fetching_Optimized_duplication_Targets =ResourceTranslator.translateDefaultBundle("JnBoptDupFet", "Fetching SureScale storage server list configured with same master server domain");
    /**
     * {0} is the target server and {1} the source. The HA variant below takes only {0}, the
     * source.
     */
    public static final String LB_Adding_Optimized_duplication_Target =ResourceTranslator.translateDefaultBundle("JnBoptDupAdd", "Configuring {0} as a duplication target within the same domain for {1}");
    public static final String LB_Adding_Optimized_duplication_Target_Multiple =ResourceTranslator.translateDefaultBundle("JnBoptDupAML", "This server is part of HA appliance. Configuring all servers in the group as duplication targets within the same domain for {0}");
    /**
     * In both delete progress texts, {0} is the target being removed and {1} is the source it
     * served.
     */
    public static final String LB_Deleting_Optimized_duplication_Targets =ResourceTranslator.translateDefaultBundle("JnBoptDupDel", "Deleting {0} as a duplication target for {1}");
    public static final String LB_Deleting_Replication_Target =ResourceTranslator.translateDefaultBundle("JnBRepDelete", "Deleting {0} as a replication target for {1}");
    /**
     * Like the delete texts, {0} is the target and {1} is the source.
     */
    public static final String LB_Adding_Replication_Target =ResourceTranslator.translateDefaultBundle("JnBRepSelAdd", "Configuring {0} as a replication target for {1}");
    
    /**
     * This progress text takes no placeholder.
     */
    public static final String LB_Take_OwnerShip_Replication_Target =ResourceTranslator.translateDefaultBundle("JnBRepTakOwn", "Taking ownership of selected cloud volume");
    /**
     * The \n separates the warning from the question. {0} is the target and {1} the source.
     */
    public static final String LB_Delete_Replication_Target =ResourceTranslator.translateDefaultBundle("JnBRepDelCon", "If you delete {0} as a replication target for {1}, any active replication jobs will fail.\n" +
    "Are you sure you want to delete the replication target?");
    /**
     * Has the same layout and placeholder order as the replication confirmation above.
     */
    public static final String LB_Delete_Optimized_duplication_Target =ResourceTranslator.translateDefaultBundle("JnBOptDelCon", "If you delete {0} as a duplication target for {1}, any active duplication jobs will fail.\n" +
    "Are you sure you want to delete the duplication target?");
    /**
     * {0} is the target storage server whose changed settings are being reloaded.
     */
    public static final String LB_Refreshing_Optimized_duplication_Targets =ResourceTranslator.translateDefaultBundle("JnBoptDupRef", "Updating duplication configuration setting with changed SureScale Deduplication server info for target storage server {0}");
    /**
     * Both HA texts take only {0}, the source server. The second one announces that an extra
     * target is being added.
     */
    public static final String LB_Refreshing_Optimized_duplication_Targets_Multiple =ResourceTranslator.translateDefaultBundle("JnBoptDupRML", "Selected storage server is a part of HA appliance. This operation will update target settings for all the storage servers in the same HA appliance, configured as duplication target for {0}");
    public static final String LB_Refreshing_Optimized_duplication_Targets_New_Multiple =ResourceTranslator.translateDefaultBundle("JnBoptDupNML", "Found at-least one storage server in the same HA appliance that is not configured as a duplication target for {0} within the same domain. Adding newly found storage server as a duplication target");
    /**
     * Title and field labels for the read-only details view of a duplication target.
     */
    public static final String LB_View_Optimized_duplication_Target_Details =ResourceTranslator.translateDefaultBundle("JnBoptDupVwD", "View Optimized Duplication Target Details");
    public static final String LB_Optimized_duplication_Deduplication_Server_Name =ResourceTranslator.translateDefaultBundle("JnBoptDupVDS", "Deduplication Server Name");
    public static final String LB_Optimized_duplication_Deduplication_Server_Port =ResourceTranslator.translateDefaultBundle("JnBoptDupVDP", "Port");
    public static final String LB_Optimized_duplication_Deduplication_Server_Username =ResourceTranslator.translateDefaultBundle("JnBoptDupVDU", "Username");
    /**
     * The mode label ends in a colon. The two texts below are the values that can appear beside
     * it.
     */
    public static final String LB_Optimized_duplication_Deduplication_Server_Mode =ResourceTranslator.translateDefaultBundle("JnBoptDupVDM", "Deduplication Server Communication Mode:");
    public static final String LB_Optimized_duplication_Deduplication_Server_Mode_Secure =ResourceTranslator.translateDefaultBundle("JnBoptDupVMS", "Secure");
    public static final String LB_Optimized_duplication_Deduplication_Server_Mode_Nonsecure =ResourceTranslator.translateDefaultBundle("JnBoptDupVMN", "Non-Secure");
    /**
     * Unlike the view labels above it, this one ends in a colon.
     */
    public static final String LB_Optimized_duplication_Storage_Server_Name =ResourceTranslator.translateDefaultBundle("JnBoptDupSSN", "Storage Server Name:");
    public static final String LB_Optimized_Duplicationtarget_title =ResourceTranslator.translateDefaultBundle("JnBoptDupTar", "Optimized Duplication Target:");
    /**
     * These four tooltips match the add, delete, reload and view buttons.
     */
    public static final String BT_Optimized_Duplication_Add_Tooltip =ResourceTranslator.translateDefaultBundle("JnBtOptAddTp", "Adds the selected optimized duplication target to the table");
    public static final String BT_Optimized_Duplication_Delete_Tooltip =ResourceTranslator.translateDefaultBundle("JnBtOptDelTp", "Deletes selected optimized duplication target");
    public static final String BT_Optimized_Duplication_Refresh_Tooltip =ResourceTranslator.translateDefaultBundle("JnBtOptRefTp", "Refreshes selected optimized duplication target with latest connection credentials");
    public static final String BT_Optimized_Duplication_View_Tooltip =ResourceTranslator.translateDefaultBundle("JnBtOptVewTp", "View details of selected optimized duplication targets");
    
    /**
     * In each of these failure prefixes, {0} is the target and {1} is the source. Each ends in
     * ":\n", so appended detail goes on a new line.
     */
    public static final String StsOptimized_DuplicationTargetAddOperationFailed =ResourceTranslator.translateDefaultBundle("JnBstsoptAfl",    "Error in configuring {0} as duplication target for {1}:\n");
    public static final String StsOptimized_DuplicationTargetDeleteOperationFailedColon =ResourceTranslator.translateDefaultBundle("JnBstsoptDfc",    "Error in deleting {0} as duplication target for {1}:\n");
    public static final String StsRepTargetDeleteOperationFailedColon =ResourceTranslator.translateDefaultBundle("JnBstsrepDfc",    "Error in deleting {0} as replication target for {1}:\n");
    public static final String StsOptimized_DuplicationTargetRefreshOperationFailedColon =ResourceTranslator.translateDefaultBundle("JnBstsoptRfc",    "Error in reloading {0} as duplication target for {1}:\n");
    /**
     * This fetch-failure prefix takes no placeholder and also ends in ":\n".
     */
    public static final String StsOptimized_DuplicationTargetAddFetchOperationFailed =ResourceTranslator.translateDefaultBundle("JnBstsoptvol",    "Error in fetching storage servers:\n");
    /**
     * A validation message with no placeholders.
     */
    public static final String Error_Target_Volume_Name_required =ResourceTranslator.translateDefaultBundle("JnBstsLBTvol",     "Target volume name cannot be blank.");  
    /**
     * {0} is the target and {1} the source, in the same order as the other failure prefixes.
     */
    public static final String StsRepTargetValidateOperationFailed = ResourceTranslator.translateDefaultBundle("JnBstsLBRvf",   "Error in validating {0} as replication target for {1}:\n");    
    public static final String LB_Source_Volume_Name = ResourceTranslator.translateDefaultBundle("JnBsrcVolume", "Source Volume Name:");  
    /**
     * The run of dashes is part of the text, so it sets the visible width of this heading line.
     */
    public static final String LB_Target_Settings = ResourceTranslator.translateDefaultBundle("JnBtrgtSetng", "Target Settings ------------------------------------------------------------"); 
    public static final String LB_Scalable_dedup_type = ResourceTranslator.translateDefaultBundle("JnBsclDedupe", "Scalable Deduplication"); 
    public static final String LB_Target_Volume_Name = ResourceTranslator.translateDefaultBundle("JnBtrgtVolum", "Target Volume Name:");
    public static final String LB_Dedup_Server_Name = ResourceTranslator.translateDefaultBundle("JnBdedupServ", "Deduplication server name:|U");
    /**
     * The encrypted and non-encrypted labels form a pair. Pick one according to the volume being
     * shown.
     */
    public static final String LB_Is_Volume_Encrypted = ResourceTranslator.translateDefaultBundle("JnBisVolEncy", "SureScale [encrypted storage]");
    public static final String LB_Is_Volume_UnEncrypted = ResourceTranslator.translateDefaultBundle("JnBisVolUnEn", "SureScale [non-encrypted storage]");
    /**
     * The question mark is part of the text, so this label reads as a yes-or-no field.
     */
    public static final String LB_Is_Dedup_Server_Secured = ResourceTranslator.translateDefaultBundle("JnBisSecured", "Secured?");    

    /**
     * Column headers for the replication target table have no colon. The label form below has a
     * colon and the suffix letter Y.
     */
    public static final String CH_Storage_Server_Type =ResourceTranslator.translateDefaultBundle("JnBstsCHType", "Target Storage Server Type");
    public static final String CH_Target_MasterServer =ResourceTranslator.translateDefaultBundle("JnBrMSCHName", "Target Master Server");
    public static final String LB_TargetStorageServerType =ResourceTranslator.translateDefaultBundle("JnBstsLBType",     "Target storage server type:|Y");
    /**
     * Two dialog headings followed by a password label that carries the suffix letter P.
     */
    public static final String LB_Change_Password_Dialog =ResourceTranslator.translateDefaultBundle("JnBrepHDRCPd",     "Edit Settings");
    public static final String LB_Edit_Dialog =ResourceTranslator.translateDefaultBundle("JnBrepHDREdt",     "SureScale Server Settings");
    public static final String LB_Password =ResourceTranslator.translateDefaultBundle("JnBrepLBLCPd",     "Password:|P");
    /**
     * This is the cloud counterpart of StsOnPropertiesChgDaemonRestartMsg and takes no
     * placeholder.
     */
    public static final String CloudStsOnPropertiesChgDaemonRestartMsg = ResourceTranslator.translateDefaultBundle("JnBstsCldAMD",    "Settings for Auto Image Replication to cloud storage may not take effect until the CyviRa Remote Manager and Monitor Service is restarted. See documentation for further details.");
    /**
     * {0} is the target storage server the deduplication server is configured with.
     */
    public static final String LB_Dedup_Server_Name_Help_Text = ResourceTranslator.translateDefaultBundle("JnBdedupSerH",    "Specify the SureScale deduplication server configured with target storage server {0}");
    /**
     * {0} is the source disk group and {1} the destination disk group. The text says normal
     * duplication goes ahead in place of optimized duplication.
     */
    public static final String StsOptimized_Duplication_Failed =ResourceTranslator.translateDefaultBundle("JnBstsoptfal", "Unable to set optimized duplication between source disk group {0} and destination disk group {1} for this duplication operation. Normal duplication will take place.");
}
