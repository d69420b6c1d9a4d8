package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;

/**
 * Fields in an interface are implicitly public, static and final, so every constant here is shared
 * and cannot be reassigned. A class that implements this interface also sees every name from
 * LocalizedConstants unqualified. The NOI18N markers tell internationalisation tooling not to flag
 * the literals on that line as untranslated text.
 */
public interface LocalizedString extends LocalizedConstants {

    /**
     * The HEADER_ names are column headings taken straight from inherited CH_ constants. Renaming
     * them here does not change the displayed text.
     */
    public final String HEADER_VOLUME_POOL = CH_Volume_Pool;    // NOI18N
    
    public final String HEADER_HARDWARE = CH_Hardware;     // NOI18N
    
    public final String HEADER_OS = CH_Operating_System;   // NOI18N

    
    public final String HEADER_RESILIENCY = CH_Resiliency;  // NOI18N
    public final String HEADER_RETAIN_SNAPSHOTS = CH_Retain_Snapshots; // NOI18N
    
    public final String HEADER_ALTERNATE_CLIENT = CH_Alternate_Client; // NOI18N
    public final String HEADER_DATA_MOVER = CH_Data_Mover;  // NOI18N
    public final String HEADER_VIRTUAL_MACHINE = CH_Virtual_Machine_proxy;    // NOI18N
    
    public final String HEADER_SNAPSHOT_METHOD = CH_Snapshot_Method;   // NOI18N    
    
    public final String HEADER_EXCHANGE_DB_BACKUP_SRC = CH_Exchange_Db_Backup_Src;    // NOI18N
    public final String HEADER_EXCHANGE_PREFERRED_SERVERS = CH_Exchange_Preferred_Servers;    // NOI18N

    public final String HEADER_ORACLE_INSTANCE_NAME = CH_Oracle_Instance_Name;     // NOI18N    
    
    public final String HEADER_INSTANCE_NAME = CH_Instance_Name;    // NOI18N
    public final String HEADER_INSTANCE_STATE = CH_Instance_State;  // NOI18N
    public final String HEADER_INSTANCE_HOST = CH_Instance_Host;    // NOI18N
    public final String HEADER_INSTANCE_OS_TYPE = CH_Instance_OS_Type;  // NOI18N
    public final String HEADER_ORACLE_HOME = CH_Oracle_Home;   // NOI18N
    public final String HEADER_INSTANCE_GROUP = CH_Instance_Group; // NOI18N

    public final String HEADER_REGISTERED = CH_Registered;  // NOI18N
    public final String HEADER_DATABASE = CH_Database_Name;    // NOI18N

    /**
     * This uses the same CH_Instance_Group source as HEADER_INSTANCE_GROUP, so the two always read
     * alike. Changing one source value changes both.
     */
    public final String HEADER_INSTANCE_GROUP_NAME = CH_Instance_Group;    // NOI18N

    public final String HEADER_AVAILABILITYGRP_NAME = CH_AvailabilityGrp_Name;	// NOI18N

    public final String HEADER_AVAILABILITYGRP_CLUSTER = CH_Cluster_Name;	// NOI18N


    /**
     * Yes, No and the dash placeholder are table-cell values, not button captions; the buttons are
     * the separate BT_ based fields below.
     */
    public final String LABEL_YES = LB_Yes; // NOI18N
    public final String LABEL_NO = LB_No;   // NOI18N
    public final String LABEL_DASHES = LB_DashDash; // NOI18N

    public final String YES_BUTTON = BT_Yes;    // NOI18N
    public final String NO_BUTTON = BT_No;  // NOI18N
    public final String ADD_BUTTON = BT_Add;    // NOI18N
    /**
     * The BTe_ sources are the ellipsis forms, used on buttons that open a dialog. The BT_ forms
     * act directly.
     */
    public final String ADD_ELLIPSE_BUTTON = BTe_Add;   // NOI18N
    public final String NEW_BUTTON = BT_New;    // NOI18N
    public final String NEW_ELLIPSE_BUTTON = BTe_New;    // NOI18N
    public final String APPLY_BUTTON = BT_Apply;    // NOI18N
    public final String INSERT_BUTTON = BT_Insert;  // NOI18N
    public final String INSERT_ELLIPSE_BUTTON = BTe_Insert; // NOI18N
    public final String DELETE_BUTTON = BT_Delete;  // NOI18N
    public final String OK_BUTTON = BT_OK; // NOI18N
    public final String CANCEL_BUTTON = BT_Cancel;  // NOI18N
    public final String CLOSE_BUTTON = BT_Close;    // NOI18N
    public final String CONFIGURE_BUTTON = BTe_Configure;   // NOI18N
    public final String HELP_BUTTON = BT_Help;  // NOI18N
    public final String UNDO_BUTTON = BT_Undo;  // NOI18N
    public final String ADD_TO_SELECTION_BUTTON = SYM_add_to_selection; // NOI18N
    public final String REMOVE_FROM_SELECTION_BUTTON =  // NOI18N
        SYM_remove_from_selection; // NOI18N
    /**
     * Each translate call gets a key and an English default, and runs once when the interface is
     * initialised. Whatever it returns then stays fixed for the life of the class, so a catalog
     * change later is not reflected here. The "|" and letter after the default text are part of
     * that default string and are passed through unchanged.
     */
    public final String INSTALL_CLIENT_SOFTWARE_BUTTON =    // NOI18N
        BackupPolicyObject.translate("JnBbpmBT0000",   // NOI18N
        "Install Client Software|I");   // NOI18N
    public final String INSTALL_SOFTWARE_BUTTON =   // NOI18N
        BackupPolicyObject.translate("JnBbpmBT0001",    // NOI18N
        "Install Software...|I");   // NOI18N
    /**
     * This "Add" has its own key and suffix letter. ADD_TO_LIST_BUTTON2 just reuses BT_Add, which
     * means it matches ADD_BUTTON rather than this one.
     */
    public final String ADD_TO_LIST_BUTTON1 =    // NOI18N
        BackupPolicyObject.translate("JnBbpmBT0010", "Add|D");  // NOI18N
    public final String ADD_TO_LIST_BUTTON2 = BT_Add;   // NOI18N
    public final String BROWSE_BUTTON = BTe_Browse_Button;  // NOI18N
    public final String FROZEN_IMAGE_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0030", "Snapshot Backups|S"); 
    public final String DUP_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0040", "Duplicate|P");    // NOI18N
    public final String CLEAR_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0041", "Clear|R");    // NOI18N
    public final String CHANGE_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0050", "Change|E");   // NOI18N
    public final String CHANGE_ELLIPSE_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0051", "Change...|E");    // NOI18N
    public final String NEW_POLICY_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0060", "New Policy...");  // NOI18N
    public final String NEW_SCHEDULE_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0061", "New Schedule...");    // NOI18N
    public final String NEW_CLIENT_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0062", "New Client...");  // NOI18N
    public final String NEW_BACKUP_SELECTION_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0063", "New Backup Selection..."); // NOI18N
    public final String PREVIEW_INSTANCES_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0064", "Preview Instances|A"); // NOI18N
    public final String BROWSE_N_ADD_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0065", "Browse...|W"); // NOI18N
	/**
	 * These menu entries reuse the button strings, so the menu and the buttons always show the
	 * same text. They must stay below the fields they name, because Java rejects a field
	 * initialiser that reads a later field by simple name.
	 */
	public final String POPUP_MENU_NEW_POLICY = NEW_POLICY_BUTTON;	// NOI18N
    public final String POPUP_MENU_NEW_SCHEDULE = NEW_SCHEDULE_BUTTON; // NOI18N
    public final String POPUP_MENU_NEW_CLIENT = NEW_CLIENT_BUTTON; // NOI18N
    public final String POPUP_MENU_NEW_BACKUP_SELECTION = NEW_BACKUP_SELECTION_BUTTON;	// NOI18N
    public final String SERVER_CLASSES_NODE_NAME =  // NOI18N
        BackupPolicyObject.translate("JnBbpmSrvCls",// NOI18N
        "Summary of All Policies"); // NOI18N
    public final String SCHEDULE_HEADER =   // NOI18N
        BackupPolicyObject.translate("JnBCHSchedul",    // NOI18N
        "Schedule");    // NOI18N
    public final String BACKUP_SELECTION_HEADER =   // NOI18N
        BackupPolicyObject.translate("JnBCHBuSelec",    // NOI18N
        "Backup Selection");    // NOI18N
    public final String ACTION_HEADER = CH_Action;  // NOI18N
        

    /**
     * The LBc_ sources are field labels for a value beside them, and the LB_ sources label
     * checkboxes or options. Keep a replacement in the same family so the labels stay consistent.
     */
    public final String CLASS_TYPE_LABEL = LBc_Class_type;  // NOI18N
        
    public final String CLASS_STORAGE_UNIT_LABEL =  // NOI18N
        LBc_Class_storage_unit; // NOI18N

    public final String CLASS_DATA_CLASSIFICATION_LABEL =  // NOI18N
        LBc_data_classification;	//NOI18N

    public final String CLASS_VOLUME_POOL_LABEL =   // NOI18N
        LBc_Class_volume_pool;  // NOI18N
        
    public final String MAX_JOBS_PER_CLASS_LABEL =  // NOI18N
        LBc_Limit_jobs_per_class;   // NOI18N
        
    public final String OVERRIDE_OWNERSHIP_MODE_LABEL =   // NOI18N
        LBc_Ovr_ownership_mode; // NOI18N
        
    public final String JOB_PRIORITY_LABEL =    // NOI18N
        LBc_Job_priority;   // NOI18N
        
    public final String KEYWORD_PHRASE_LABEL =  // NOI18N
        LBc_Keyword_phrase_optional;    // NOI18N
    
    /**
     * The three off-host labels pair with the radio button labels USE_ALTERNATE_CLIENT_LABEL,
     * USE_DATA_MOVER_LABEL and USE_VIRTUAL_MACHINE_LABEL. They also pair with the headers
     * HEADER_ALTERNATE_CLIENT, HEADER_DATA_MOVER and HEADER_VIRTUAL_MACHINE.
     */
    public final String OFFHOST_BACKUP_LABEL_USING_ALT_CLIENT = LBc_Offhost_Backup_Using_Alt_Client; // NOI18N
    
    public final String OFFHOST_BACKUP_LABEL_USING_DATA_MOVER = LBc_Offhost_Backup_Using_Data_Mover; // NOI18N
    
    public final String OFFHOST_BACKUP_LABEL_USING_VIRTUAL_MC_PROXY = LBc_Offhost_Backup_Using_Vir_Proxy; // NOI18N

        
    public final String ACTIVE_LABEL =  // NOI18N
        LB_Policy_Active;   // NOI18N
        
    public final String FOLLOW_NFS_LABEL =  // NOI18N
        LB_Follow_NFS;  // NOI18N
        
    public final String BACKUP_NETWORK_DRIVES_LABEL =   // NOI18N
        LB_Backup_network_drives;   // NOI18N
        
    public final String CROSS_MOUNT_POINTS_LABEL =  // NOI18N
        LB_Cross_mount_points;  // NOI18N
        
    public final String TIR_LABEL = // NOI18N
        LB_True_image_restore_information;  // NOI18N
        
    public final String TIR_MOVE_DETECTION_LABEL =  // NOI18N
        LB_TIR_with_move_detection; // NOI18N
        
    public final String COMPRESSION_LABEL = // NOI18N
        LB_Compression; // NOI18N
        
    public final String ENCRYPTION_LABEL =  // NOI18N
        LB_Encryption1;  // NOI18N

    public final String IFRFR_LABEL =   // NOI18N
        LB_Individual_file_rfr; // NOI18N
        
    public final String BLOCK_INCR_LABEL =  // NOI18N
        LB_Perform_block_level_incremental; // NOI18N
        
    public final String CONCURRENT_DS_LABEL =   // NOI18N
        LB_Concurrent_data_streams; // NOI18N
        
    public final String CLIENT_DIRECT_LABEL =   // NOI18N
        LB_Client_direct_ignore;    // NOI18N
        
    public final String GRANULAR_RESTORE_LABEL = // NOI18N
    	LB_Granular_Restore_option; //  NOI18N
    
    public final String DISASTER_RECOVERY_LABEL =   // NOI18N
        LB_Collect_disaster_recovery_info;  // NOI18N    
        
    public final String BARE_METAL_RESTORE_LABEL =   // NOI18N
        LB_Collect_bare_metal_restore_info;  // NOI18N
        
    public final String FROZEN_IMAGE_LABEL = // NOI18N
        LB_Perform_snapshot_backups;   // NOI18N
        
    public final String RETAIN_SNAPSHOTS_LABEL = // NOI18N
        LB_Retain_snapshots;   // NOI18N
    
    public final String PERFORM_OFFHOST_BACKUP_LABEL = // NOI18N
        LB_Perform_offhost_backup;   // NOI18N
    
    public final String HYPERV_MACHINE_NAME =	// NOI18N
		LB_HyperV_Machine; 	//NOI18N
	
	public final String HYPERV_MACHINE_OPTION =	// NOI18N
		LB_HyperV_Machine_Option; //NOI18N
	
    public final String DETECT_CLIENT_OS =	// NOI18N
    	LB_Detect_client_os;
    
    public final String USE_ALTERNATE_CLIENT_LABEL   = RB_Use_alternate_client; // NOI18N
    
    public final String USE_DATA_MOVER_LABEL  = RB_Use_data_mover; // NOI18N
    
    public final String USE_VIRTUAL_MACHINE_LABEL   = RB_Use_virtual_machine;  // NOI18N

    /**
     * These SQL defaults use underscores instead of spaces. Their keys run in sequence from 00030
     * to 00034, so a new entry should take the next free number.
     */
    public final String SQL_INSTANCE_NAME = 
        BackupPolicyObject.translate("JnBpmvsrl00030", // NOI18N
                "Instance_Name");    // NOI18N

    public final String SQL_DATABASE_NAME = 
        BackupPolicyObject.translate("JnBpmvsrl00031", // NOI18N
                "DataBase_Name");    // NOI18N

    public final String SQL_CLIENT_NAME = 
        BackupPolicyObject.translate("JnBpmvsrl00032", // NOI18N
                "Client_Name");    // NOI18N

    public final String SQL_AG_NAME = 
        BackupPolicyObject.translate("JnBpmvsrl00033", // NOI18N
                "AvailabilityGroup_Name");    // NOI18N

    public final String SQL_AG_CLUSTER_NAME = 
        BackupPolicyObject.translate("JnBpmvsrl00034", // NOI18N
                "Cluster_Name");    // NOI18N

    public final String INFORMATION_STORE_LABEL =   // NOI18N
        LB_Information_Store;    // NOI18N
    
    public final String DIRECTORY_LABEL =   // NOI18N
        LB_Directory;   // NOI18N
        
    /**
     * The short and full day names both run Sunday through Saturday. Anything that builds a week
     * from them should keep that order.
     */
    public final String SUN_LABEL = LB_Sun; // NOI18N
        
    public final String MON_LABEL = LB_Mon; // NOI18N
        
    public final String TUE_LABEL = LB_Tue; // NOI18N
        
    public final String WED_LABEL = LB_Wed; // NOI18N
        
    public final String THU_LABEL = LB_Thu; // NOI18N
        
    public final String FRI_LABEL = LB_Fri; // NOI18N
        
    public final String SAT_LABEL = LB_Sat; // NOI18N
        
    public final String SUNDAY_LABEL = // NOI18N
        LB_Sunday;  // NOI18N
        
    public final String MONDAY_LABEL = // NOI18N
        LB_Monday;  // NOI18N
        
    public final String TUESDAY_LABEL = // NOI18N
        LB_Tuesday; // NOI18N
        
    public final String WEDNESDAY_LABEL =   // NOI18N
        LB_Wednesday;    // NOI18N
        
    public final String THURSDAY_LABEL =    // NOI18N
        LB_Thursday;     // NOI18N
        
    public final String FRIDAY_LABEL =  // NOI18N
        LB_Friday;  // NOI18N
        
    public final String SATURDAY_LABEL =    // NOI18N
        LB_Saturday;     // NOI18N
        
    public final String NAME_LABEL =    // NOI18N
        LBc_Name;   // NOI18N
        
    public final String TYPE_OF_BACKUP_LABEL =  // NOI18N
        LBc_Type_of_backup;     // NOI18N
        
    public final String RETENTION_LABEL =   // NOI18N
        LBc_Retention;  // NOI18N
        
    public final String FREQUENCY_LABEL =   // NOI18N
        LBc_Frequency;  // NOI18N
        
    public final String SCHEDULE_LABEL =    // NOI18N
        LB_Schedule;    // NOI18N
        
    public final String SCHEDULE_TYPE_LABEL =   // NOI18N
        LBc_Schedule_type;
        
    public final String SYNTHETIC_BACKUP_LABEL = // NOI18N
        LB_Synthetic_backup;
        
    public final String CHECKSUM_VALIDATION_LABEL = 
        LB_ACC_FORCED_RESCAN;
    
    public final String INSTANT_RECOVERY_LABEL =    // NOI18N
        LB_Instant_Recovery;
    
    public final String SNAPSHOT_TO_STORAGE_UNIT_LABEL =    // NOI18N
        LB_Snapshots_to_storage_unit;
    
    public final String SNAPSHOT_ONLY_BACKUP_LABEL =    // NOI18N
        LB_Snapshots_only;
    
    public final String START_TIME_LABEL =  // NOI18N
        LBc_Start_time; // NOI18N
        
    public final String END_DAY_LABEL = // NOI18N
        LBc_End_day;    // NOI18N
        
    public final String END_TIME_LABEL =    // NOI18N
        LBc_End_time;   // NOI18N
        
    public final String OVERRIDE_STORAGE_UNIT_LABEL =   // NOI18N
        LBc_Ovr_class_storage_unit; // NOI18N
        
    public final String OVERRIDE_VOLUME_POOL_LABEL =    // NOI18N
        LBc_Ovr_class_volume_pool;  // NOI18N
        
    /**
     * The final destination labels cover three targets: storage unit, share group and volume pool.
     */
    public final String FINAL_DESTINATION_SU_LABEL = // NOI18N
        LBc_Final_destination_storage_unit; // NOI18N
        
    public final String FINAL_DESTINATION_SG_LABEL = // NOI18N
        LBc_Final_destination_share_group; // NOI18N
        
    public final String FINAL_DESTINATION_VP_LABEL = // NOI18N
        LBc_Final_destination_volume_pool; // NOI18N
        
    public final String MPX_LABEL = // NOI18N
        LBc_Media_multiplexing; // NOI18N
        
    public final String SERVER_LABEL =  // NOI18N
        LBc_Server; // NOI18N

    public final String DUPLICATION_PRIORITY_LABEL =  // NOI18N
            LBc_Duplication_Priority; // NOI18N
            
    public final String USE_ALTERNATE_READ_SERVER_LABEL =  // NOI18N
            LBc_Use_Alternate_Read_Server; // NOI18N
            

    public final String LOADING_MEDIA_SERVERS_MESSAGE = // NOI18N
        BackupPolicyObject.translate("JnBbpmS00000",    // NOI18N
        "Loading media server names, please wait.");    // NOI18N
        
    /**
     * The DR_ strings belong to the disaster recovery method settings. Keys DR0000 to DR0014 hold
     * labels and prompts, and DRER02 to DRER08 hold the validation messages.
     */
    public final String DR_EMAIL_CHECKBOX_LABEL
        = BackupPolicyObject.translate("JnBbpmDR0000",
        "Send in an E-mail attachment ( recommended )");
        
    public final String DR_TO_DISK = 
        BackupPolicyObject.translate("JnBbpmDR0001",
        "To disk");
        
    public final String DR_TO_TAPE = 
        BackupPolicyObject.translate("JnBbpmDR0002",
        "To tape");
        
    public final String DR_EMAIL_TEXT_LABEL
        = BackupPolicyObject.translate("JnBbpmDR0003",
        "E-mail address:");
        
    public final String DR_PATH_TEXT_LABEL
        = BackupPolicyObject.translate("JnBbpmDR0004",
        "Path:");
        
    public final String DR_LOGON_TEXT_LABEL
        = BackupPolicyObject.translate("JnBbpmDR0005",
        "Logon:");
        
    public final String DR_PASSWORD_TEXT_LABEL
        = BackupPolicyObject.translate("JnBbpmDR0006",
        "Password:");
        
    public final String DR_MEDIA_ID_TEXT_LABEL
        = BackupPolicyObject.translate("JnBbpmDR0007",
        "Media ID:");
        
    public final String DR_MEDIA_DENSITY_COMBO_LABEL
        = BackupPolicyObject.translate("JnBbpmDR0008",
        "Media density:");

    public final String DR_VALIDATING_DISK
        = BackupPolicyObject.translate("JnBbpmDR0009",
        "Validating disk method configuration");

    public final String DR_SPECIFY_DR_METHOD
        = BackupPolicyObject.translate("JnBbpmDR0010",
        "Specify where to save disaster recovery information.");

    /**
     * The pieces joined with + are compile-time literals, so they form one default string. The
     * \n\n pairs separate the text into paragraphs.
     */
    public final String DR_CRITICAL_POLICIES_INFO
        = BackupPolicyObject.translate("JnBbpmDR0011",
        "The disaster recovery file generated for each catalog backup contains information needed to recover the CyviRa catalog.\n" +
        "This file also contains media information necessary to recover critical policies.\n\n" +
        "Along with the disaster recovery file, disaster recovery package file is also generated for each catalog backup. It stores the identity of CyviRa master server.\n\n" +
        "Record the location of this file so that the CyviRa catalog and the master server identity can be recovered if necessary.");

    public final String DR_DISK_AND_TAPE_RADIO_LABEL
        = BackupPolicyObject.translate("JnBbpmDR0012",
        "Disk and tape");

    public final String DR_DISK_ONLY_RADIO_LABEL
        = BackupPolicyObject.translate("JnBbpmDR0013",
        "Disk only");

    /**
     * The bracketed condition is part of the label text, so the requirement shows wherever this
     * label does.
     */
    public final String DR_TAPE_ONLY_RADIO_LABEL
        = BackupPolicyObject.translate("JnBbpmDR0014",
        "Tape only (must be accessible to master server)");

    public final String DR_ERROR_VALIDATION_HEADLINE_MSG
        = BackupPolicyObject.translate("JnBbpmDRER02",
        "The specified directory cannot be created or resides on an un-recommended disk partition. Please refer below for information.");

    /**
     * This question names the Yes and No buttons, so its wording should match YES_BUTTON and
     * NO_BUTTON.
     */
    public final String DR_ERROR_VALIDATION_QUESTION
        = BackupPolicyObject.translate("JnBbpmDRER03",
        "Would you like to continue?  Press Yes to continue.  Press No to return and make changes.");

    /**
     * The escaped quotes keep the option name quoted inside the message.
     */
    public final String DR_ERROR_EMPTY_EMAIL
        = BackupPolicyObject.translate("JnBbpmDRER04",
        "Please specify an e-mail address.  An e-mail address must be entered when \"Send as an E-mail attachment\" is selected.");

    /**
     * This key follows a different pattern from the DRER series. It should stay unique among the
     * translate keys in this file.
     */
    public final String DR_ERROR_PASSWORD
        = BackupPolicyObject.translate("JnBbpmDPwsd4",
        "Username or Password cannot be empty");

    public final String DR_ERROR_EMPTY_PATH
        = BackupPolicyObject.translate("JnBbpmDRER05",
        "Please specify a path.  A path must be entered when saving disaster recovery information to disk.");

    public final String DR_ERROR_EMPTY_MEDIA_ID
        = BackupPolicyObject.translate("JnBbpmDRER06",
        "Please specify a media ID.  A media ID must be entered when saving disaster recovery information to tape.");

    /**
     * The placeholder {0} is meant to receive the status and {1} a further message on the next
     * line. The caller must supply both values in that order, or the text shows the raw braces.
     */
    public final String DR_ERROR_CHANGE_FAILED_MSG
        = BackupPolicyObject.translate("JnBbpmDRER07",
        "Setting disaster recovery method(s) failed for this catalog backup policy, status: {0}\n{1}");

    public final String DR_ERROR_MEDIA_DENSITY_NO_SELECTION
        = BackupPolicyObject.translate("JnBbpmDRER08",
        "Please specify a media density.  A media density must be selected when saving disaster recovery information to tape.");

    public final String VM_HOST_NAME_TEXT
        = BackupPolicyObject.translate("JnBbpmVM0000",
        "VMware backup host:");
    
    /**
     * The Hyper-V prompts use their own HV keys, separate from the VMware host prompt above.
     */
    public final String HYPERV_HOST_NAME_TEXT = 
    	BackupPolicyObject.translate("JnBbpmHV0000", "Server Name:");

    public final String HYPERV_SERVER_TYPE_TEXT = 
    	BackupPolicyObject.translate("JnBbpmHV0001", "Server Type:");

    
    public final String CONNECTED_STRING = ST_Connected;    // NOI18N
    public final String UNCONNECTED_STRING = ST_Unconnected;    // NOI18N
    public final String CONNECTION_INTERRUPTED_STRING = ST_ConnInt; // NOI18N
    
    /**
     * These two statuses give the reason for an unconnected state. The plain ST_ values above give
     * no reason.
     */
    public final String UNCONNECTED_BPGETCONFIG_ERROR_STRING =  // NOI18N
        BackupPolicyObject.translate("JnBbpmCnEr00", // NOI18N
        "Connection error: bpgetconfig failure");    // NOI18N
        
    public final String UNCONNECTED_JAVA_EXCEPTION_STRING = // NOI18N
        BackupPolicyObject.translate("JnBbpmCnEr01", // NOI18N
        "Connection error: a Java Exception occurred"); // NOI18N
        
    /**
     * The wizard intro is built from separate pieces: a paragraph, a list title with four items, a
     * closing paragraph and the LB_To_begin_click_Next prompt. The list item keys step by ten,
     * from WZ0012 to WZ0042.
     */
    public final String WIZ_INTRO_P1 =  // NOI18N
        BackupPolicyObject.translate("JnBbpmWZ0001", // NOI18N
        "Welcome to the Backup Policy Configuration Wizard.\n\n" +  // NOI18N
        "The Backup Policy Configuration Wizard guides you through the process of creating a policy for backing up similar clients.");  // NOI18N

    public final String WIZ_INTRO_P2_LIST_TITLE =   // NOI18N
        BackupPolicyObject.translate("JnBbpmWZ0002", // NOI18N
        "A CyviRa policy defines the following information:");  // NOI18N
    
    public final String WIZ_INTRO_P2_LIST_ITEM1 =   // NOI18N
        BackupPolicyObject.translate("JnBbpmWZ0012", // NOI18N
        "Which clients to back up"); // NOI18N
    
    public final String WIZ_INTRO_P2_LIST_ITEM2 =   // NOI18N
        BackupPolicyObject.translate("JnBbpmWZ0022", // NOI18N
        "What data to back up"); // NOI18N
    
    public final String WIZ_INTRO_P2_LIST_ITEM3 =   // NOI18N
        BackupPolicyObject.translate("JnBbpmWZ0032", // NOI18N
        "When the data is to be backed up"); // NOI18N
    
    public final String WIZ_INTRO_P2_LIST_ITEM4 =   // NOI18N
        BackupPolicyObject.translate("JnBbpmWZ0042", // NOI18N
        "Where the data is stored"); // NOI18N

    public final String WIZ_INTRO_P3 =  // NOI18N
        BackupPolicyObject.translate("JnBbpmWZ0003", // NOI18N
        "The default settings from the wizard for this policy can be customized at a later time using the Policies Utility in the CyviRa Administration Console.");  // NOI18N
        
    public final String WIZ_INTRO_TO_BEGIN =    // NOI18N
        LB_To_begin_click_Next; // NOI18N

    public final String WIZ_FINALE_P1 = // NOI18N
        BackupPolicyObject.translate("JnBbpmWZ0101", // NOI18N
        "A CyviRa policy has been configured to back up files on the specified client machines according to the schedules described on the previous screens.");  // NOI18N

}
