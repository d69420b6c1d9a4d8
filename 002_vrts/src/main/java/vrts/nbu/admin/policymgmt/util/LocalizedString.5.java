package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;

/**
 * Extending LocalizedConstants lets the CH_, LB_, BT_, BTe_, RB_, ST_ and SYM_ names below resolve
 * without qualification. Any class that implements this interface inherits every constant here and
 * in LocalizedConstants. Interface fields are implicitly public static final, so each value is
 * fixed once, when the interface is initialized.
 */
public interface LocalizedString extends LocalizedConstants {
    // Policy attribute header names
    public static final String HEADER_SYNTHETIC_BACKUP = CH_Synthetic_Backup;
    public static final String HEADER_CHECKSUM_VALIDATION = CH_Checksum_Validation;
    public static final String HEADER_OPTIMIZED_BACKUP = CH_Optimized_Backup;
    public static final String HEADER_USE_ACCELERATOR = CH_Use_Accelerator;
    public static final String HEADER_BACKUP_HOST_POOL = CH_Backup_Host_Pool;
    public static final String HEADER_TIR = CH_TIR;
    public static final String HEADER_TIR_MOVE_DETECTION = CH_TIR_Move_Detection;
    public static final String HEADER_DISASTER_RECOVERY = CH_Collect_Disaster_Recovery_Info;
    public static final String HEADER_BARE_METAL_RESTORE = CH_Collect_Bare_Metal_Restore_Info;
    public static final String HEADER_IGNORE_CLIENT_DIRECT = CH_Ignore_Client_Direct;
    public static final String HEADER_GRANULAR_RESTORE = CH_Granular_Restore_Info;
    /**
     * The FROZEN_IMAGE names carry snapshot text here and in FROZEN_IMAGE_LABEL and
     * FROZEN_IMAGE_BUTTON. Search by the text constant, not by this name, to find where the
     * wording comes from.
     */
    public static final String HEADER_FROZEN_IMAGE = CH_Snapshot_Backups;
    public static final String HEADER_KEYWORD_PHRASE = CH_Keyword_Phrase;
    public static final String HEADER_TYPE = CH_Type;
    public static final String HEADER_VOLUME_POOL = CH_Volume_Pool;
    public static final String HEADER_HARDWARE = CH_Hardware;
    public static final String HEADER_OS = CH_Operating_System;
    public static final String HEADER_RESILIENCY = CH_Resiliency;
    public static final String HEADER_RETAIN_SNAPSHOTS = CH_Retain_Snapshots;
    public static final String HEADER_ALTERNATE_CLIENT = CH_Alternate_Client;
    public static final String HEADER_DATA_MOVER = CH_Data_Mover;
    public static final String HEADER_VIRTUAL_MACHINE = CH_Virtual_Machine_proxy;
    public static final String HEADER_SNAPSHOT_METHOD = CH_Snapshot_Method;
    public static final String HEADER_EXCHANGE_DB_BACKUP_SRC = CH_Exchange_Db_Backup_Src;
    public static final String HEADER_EXCHANGE_PREFERRED_SERVERS = CH_Exchange_Preferred_Servers;
    public static final String HEADER_ORACLE_INSTANCE_NAME = CH_Oracle_Instance_Name;
    public static final String HEADER_INSTANCE_NAME = CH_Instance_Name;
    public static final String HEADER_INSTANCE_STATE = CH_Instance_State;
    public static final String HEADER_INSTANCE_HOST = CH_Instance_Host;
    public static final String HEADER_INSTANCE_OS_TYPE = CH_Instance_OS_Type;
    public static final String HEADER_ORACLE_HOME = CH_Oracle_Home;
    public static final String HEADER_INSTANCE_GROUP = CH_Instance_Group;
    public static final String HEADER_REGISTERED = CH_Registered;
        
    public static final String HEADER_DATABASE = CH_Database_Name;
    /**
     * This has the same value as HEADER_INSTANCE_GROUP, since both read CH_Instance_Group.
     * Pointing one at a different constant leaves the other unchanged.
     */
    public static final String HEADER_INSTANCE_GROUP_NAME = CH_Instance_Group;
    public static final String HEADER_AVAILABILITYGRP_NAME = CH_AvailabilityGrp_Name;
    /**
     * The availability-group cluster header reuses the general CH_Cluster_Name text. Changing that
     * constant changes this header too.
     */
    public static final String HEADER_AVAILABILITYGRP_CLUSTER = CH_Cluster_Name;

 	public static final String HEADER_NAS_ARRAY_HEAD_NAME = CH_NAS_Array_Head_Name;
	public static final String HEADER_NAS_ARRAY_NAME = CH_NAS_Array_Name;

    // Button names
    public static final String LABEL_YES           = LB_Yes;              
    public static final String LABEL_NO            = LB_No;              
    public static final String LABEL_DASHES        = LB_DashDash;
    public static final String YES_BUTTON          = BT_Yes;
    public static final String NO_BUTTON           = BT_No;
    public static final String ADD_BUTTON          = BT_Add;
    public static final String ADD_ELLIPSE_BUTTON  = BTe_Add;
    public static final String NEW_BUTTON          = BT_New;
    public static final String NEW_ELLIPSE_BUTTON  = BTe_New;
    public static final String APPLY_BUTTON        = BT_Apply;
    public static final String INSERT_BUTTON       = BT_Insert;
    public static final String INSERT_ELLIPSE_BUTTON = BTe_Insert;
    public static final String DELETE_BUTTON       = BT_Delete;
    public static final String OK_BUTTON           = BT_OK;
    public static final String CANCEL_BUTTON       = BT_Cancel;
    public static final String CLOSE_BUTTON        = BT_Close;
    public static final String CONFIGURE_BUTTON    = BTe_Configure; 
    public static final String HELP_BUTTON         = BT_Help;
    public static final String UNDO_BUTTON         = BT_Undo;
    
    /**
     * The selection move buttons take SYM_ constants rather than BT_ text.
     */
    public static final String ADD_TO_SELECTION_BUTTON        = SYM_add_to_selection;
    public static final String REMOVE_FROM_SELECTION_BUTTON   = SYM_remove_from_selection;

    /**
     * The translate results are computed once, during interface initialization, on first use of
     * any field that is not a compile-time constant. They do not follow a later change of
     * language. If translate throws here, the JVM raises ExceptionInInitializerError, and later
     * uses of the interface fail with NoClassDefFoundError. These fields are not compile-time
     * constants, so other classes read them at run time and cannot use them as switch case labels.
     */
    public static final String INSTALL_CLIENT_SOFTWARE_BUTTON = BackupPolicyObject.translate("JnBbpmBT0000", "Install Client Software|I"); 
    public static final String INSTALL_SOFTWARE_BUTTON        = BackupPolicyObject.translate("JnBbpmBT0001", "Install Software...|I");
    /**
     * ADD_TO_LIST_BUTTON1 has its own key and text, while ADD_TO_LIST_BUTTON2 is the shared
     * BT_Add. The two Add buttons can therefore show different text.
     */
    public static final String ADD_TO_LIST_BUTTON1            = BackupPolicyObject.translate("JnBbpmBT0010", "Add|D");
    /**
     * This has the same value as ADD_BUTTON.
     */
    public static final String ADD_TO_LIST_BUTTON2            = BT_Add;
    public static final String BROWSE_BUTTON                  = BTe_Browse_Button;
    public static final String FROZEN_IMAGE_BUTTON           = BackupPolicyObject.translate("JnBbpmBT0030", "Snapshot Backups|S");
    public static final String DUP_BUTTON                     = BackupPolicyObject.translate("JnBbpmBT0040", "Duplicate|P");
    public static final String CLEAR_BUTTON                   = BackupPolicyObject.translate("JnBbpmBT0041", "Clear|R");
    public static final String CHANGE_BUTTON                  = BackupPolicyObject.translate("JnBbpmBT0050", "Change|E");
    public static final String CHANGE_ELLIPSE_BUTTON          = BackupPolicyObject.translate("JnBbpmBT0051", "Change...|E");
    public static final String NEW_POLICY_BUTTON              = BackupPolicyObject.translate("JnBbpmBT0060", "New Policy...");
    public static final String NEW_SCHEDULE_BUTTON            = BackupPolicyObject.translate("JnBbpmBT0061", "New Schedule...");
    public static final String NEW_CLIENT_BUTTON              = BackupPolicyObject.translate("JnBbpmBT0062", "New Client...");
    public static final String NEW_BACKUP_SELECTION_BUTTON    = BackupPolicyObject.translate("JnBbpmBT0063", "New Backup Selection...");
    public static final String PREVIEW_INSTANCES_BUTTON       = BackupPolicyObject.translate("JnBbpmBT0064", "Preview Instances|A");
    public static final String BROWSE_N_ADD_BUTTON            = BackupPolicyObject.translate("JnBbpmBT0065", "Browse...|W");
    
    /**
     * The popup menu entries are aliases of the button strings, so a menu item and its button
     * always show the same text. Giving a menu item its own wording needs its own translate call.
     */
    public static final String POPUP_MENU_NEW_POLICY           = NEW_POLICY_BUTTON;
    public static final String POPUP_MENU_NEW_SCHEDULE         = NEW_SCHEDULE_BUTTON;
    public static final String POPUP_MENU_NEW_CLIENT           = NEW_CLIENT_BUTTON;
    public static final String POPUP_MENU_NEW_BACKUP_SELECTION = NEW_BACKUP_SELECTION_BUTTON;
    
    /**
     * The tree node for all policies has its own key. Its text is not shared with any header or
     * button here.
     */
    public static final String SERVER_CLASSES_NODE_NAME        
					= BackupPolicyObject.translate("JnBbpmSrvCls", "Summary of All Policies");

    // Panel headers
    public static final String SCHEDULE_HEADER               = BackupPolicyObject.translate("JnBCHSchedul", "Schedule");
    public static final String BACKUP_SELECTION_HEADER       = BackupPolicyObject.translate("JnBCHBuSelec", "Backup Selection");
    public static final String ACTION_HEADER                 = CH_Action;
    
    // Labels used in policy editor.
    public static final String CLASS_TYPE_LABEL              = LBc_Class_type;
    public static final String CLASS_STORAGE_UNIT_LABEL      = LBc_Class_storage_unit;
    public static final String CLASS_DATA_CLASSIFICATION_LABEL = LBc_data_classification;
    public static final String CLASS_VOLUME_POOL_LABEL       = LBc_Class_volume_pool;
    public static final String MAX_JOBS_PER_CLASS_LABEL      = LBc_Limit_jobs_per_class;
    public static final String OVERRIDE_OWNERSHIP_MODE_LABEL = LBc_Ovr_ownership_mode;
    public static final String JOB_PRIORITY_LABEL            = LBc_Job_priority;
    public static final String KEYWORD_PHRASE_LABEL          = LBc_Keyword_phrase_optional;

    /**
     * The three off-host labels follow the order of the USE_ALTERNATE_CLIENT, USE_DATA_MOVER and
     * USE_VIRTUAL_MACHINE radio labels below, and of HEADER_ALTERNATE_CLIENT, HEADER_DATA_MOVER
     * and HEADER_VIRTUAL_MACHINE.
     */
    public static final String OFFHOST_BACKUP_LABEL_USING_ALT_CLIENT
            = LBc_Offhost_Backup_Using_Alt_Client;
    public static final String OFFHOST_BACKUP_LABEL_USING_DATA_MOVER
            = LBc_Offhost_Backup_Using_Data_Mover;
    public static final String OFFHOST_BACKUP_LABEL_USING_VIRTUAL_MC_PROXY
            = LBc_Offhost_Backup_Using_Vir_Proxy;

    public static final String ACTIVE_LABEL                  = LB_Policy_Active;
    public static final String FOLLOW_NFS_LABEL              = LB_Follow_NFS;
    public static final String BACKUP_NETWORK_DRIVES_LABEL   = LB_Backup_network_drives;
    public static final String CROSS_MOUNT_POINTS_LABEL      = LB_Cross_mount_points;
    public static final String TIR_LABEL                     = LB_True_image_restore_information;
    public static final String TIR_MOVE_DETECTION_LABEL      = LB_TIR_with_move_detection;
    public static final String COMPRESSION_LABEL             = LB_Compression;
    public static final String ENCRYPTION_LABEL              = LB_Encryption1;
    public static final String IFRFR_LABEL                   = LB_Individual_file_rfr;
    public static final String BLOCK_INCR_LABEL              = LB_Perform_block_level_incremental;
    public static final String CONCURRENT_DS_LABEL           = LB_Concurrent_data_streams;
    public static final String CLIENT_DIRECT_LABEL           = LB_Client_direct_ignore;

    public static final String GRANULAR_RESTORE_LABEL        = LB_Granular_Restore_option;
    public static final String DISASTER_RECOVERY_LABEL       = LB_Collect_disaster_recovery_info;
    public static final String BARE_METAL_RESTORE_LABEL      = LB_Collect_bare_metal_restore_info;
    public static final String FROZEN_IMAGE_LABEL            = LB_Perform_snapshot_backups;
    public static final String RETAIN_SNAPSHOTS_LABEL        = LB_Retain_snapshots;
    public static final String PERFORM_OFFHOST_BACKUP_LABEL  = LB_Perform_offhost_backup;
    public static final String HYPERV_MACHINE_NAME           = LB_HyperV_Machine;
    public static final String HYPERV_MACHINE_OPTION         = LB_HyperV_Machine_Option;
    public static final String DETECT_CLIENT_OS              = LB_Detect_client_os;

    /**
     * The off-host choices come from RB_ constants, while the matching column headers come from
     * CH_ constants. Renaming one does not rename the other.
     */
    public static final String USE_ALTERNATE_CLIENT_LABEL    = RB_Use_alternate_client;
    public static final String USE_DATA_MOVER_LABEL          = RB_Use_data_mover;
    public static final String USE_VIRTUAL_MACHINE_LABEL     = RB_Use_virtual_machine;
    public static final String USE_BACKUP_HOST_POOL          = RB_Use_backup_host_pool;

    /**
     * These strings keep underscores and no spaces. The names are passed to translate exactly as
     * written, each under its own key.
     */
    public static final String SQL_INSTANCE_NAME             = BackupPolicyObject.translate("JnBpmvsrl00030", "Instance_Name");
    public static final String SQL_DATABASE_NAME             = BackupPolicyObject.translate("JnBpmvsrl00031", "DataBase_Name");
    public static final String SQL_CLIENT_NAME               = BackupPolicyObject.translate("JnBpmvsrl00032", "Client_Name");
    public static final String SQL_AG_NAME                   = BackupPolicyObject.translate("JnBpmvsrl00033", "AvailabilityGroup_Name");
    public static final String SQL_AG_CLUSTER_NAME           = BackupPolicyObject.translate("JnBpmvsrl00034", "Cluster_Name");
    public static final String SQL_AG_ID                     = BackupPolicyObject.translate("JnBpmvsrl00035", "Group_ID");

    // Edit schedule panel
    public static final String INFORMATION_STORE_LABEL       = LB_Information_Store;
    public static final String DIRECTORY_LABEL               = LB_Directory;

    /**
     * The short day labels, Sunday first, pair with the full day labels below, also Sunday first.
     */
    public static final String SUN_LABEL                     = LB_Sun;
    public static final String MON_LABEL                     = LB_Mon;
    public static final String TUE_LABEL                     = LB_Tue;
    public static final String WED_LABEL                     = LB_Wed;
    public static final String THU_LABEL                     = LB_Thu;
    public static final String FRI_LABEL                     = LB_Fri;
    public static final String SAT_LABEL                     = LB_Sat;

    public static final String SUNDAY_LABEL                  = LB_Sunday;
    public static final String MONDAY_LABEL                  = LB_Monday;
    public static final String TUESDAY_LABEL                 = LB_Tuesday;
    public static final String WEDNESDAY_LABEL               = LB_Wednesday;
    public static final String THURSDAY_LABEL                = LB_Thursday;
    public static final String FRIDAY_LABEL                  = LB_Friday;
    public static final String SATURDAY_LABEL                = LB_Saturday;

    public static final String NAME_LABEL                    = LBc_Name;
    public static final String TYPE_OF_BACKUP_LABEL          = LBc_Type_of_backup;
    public static final String RETENTION_LABEL               = LBc_Retention;

    public static final String FREQUENCY_LABEL               = LBc_Frequency;
    public static final String SCHEDULE_LABEL                = LB_Schedule;
    public static final String SCHEDULE_TYPE_LABEL           = LBc_Schedule_type;

    public static final String SYNTHETIC_BACKUP_LABEL        = LB_Synthetic_backup;
    /**
     * The checksum validation label takes its text from LB_ACC_FORCED_RESCAN, not from a
     * checksum-named constant. Editing that constant changes this label.
     */
    public static final String CHECKSUM_VALIDATION_LABEL     = LB_ACC_FORCED_RESCAN;
    public static final String INSTANT_RECOVERY_LABEL        = LB_Instant_Recovery;
    public static final String SNAPSHOT_TO_STORAGE_UNIT_LABEL = LB_Snapshots_to_storage_unit;
    public static final String SNAPSHOT_ONLY_BACKUP_LABEL    = LB_Snapshots_only;

    public static final String START_TIME_LABEL              = LBc_Start_time;
    public static final String END_DAY_LABEL                 = LBc_End_day;
    public static final String END_TIME_LABEL                = LBc_End_time;

    public static final String OVERRIDE_STORAGE_UNIT_LABEL   = LBc_Ovr_class_storage_unit;
    public static final String OVERRIDE_VOLUME_POOL_LABEL    = LBc_Ovr_class_volume_pool;

    /**
     * The final destination labels cover storage unit, share group and volume pool, each with its
     * own LBc_ constant.
     */
    public static final String FINAL_DESTINATION_SU_LABEL    = LBc_Final_destination_storage_unit;
    public static final String FINAL_DESTINATION_SG_LABEL	 = LBc_Final_destination_share_group;
    public static final String FINAL_DESTINATION_VP_LABEL         = LBc_Final_destination_volume_pool;
    
    public static final String MPX_LABEL                     = LBc_Media_multiplexing;
    public static final String SERVER_LABEL                  = LBc_Server;
    public static final String DUPLICATION_PRIORITY_LABEL    = LBc_Duplication_Priority;
    public static final String USE_ALTERNATE_READ_SERVER_LABEL   = LBc_Use_Alternate_Read_Server;

    /*
     *  DR Method panel
     */
    public static final String LOADING_MEDIA_SERVERS_MESSAGE =
            BackupPolicyObject.translate("JnBbpmS00000", "Loading media server names, please wait.");

    public static final String DR_EMAIL_CHECKBOX_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0000", "Send in an E-mail attachment ( recommended )");

    public static final String DR_TO_DISK =
            BackupPolicyObject.translate("JnBbpmDR0001", "To disk");

    public static final String DR_TO_TAPE =
            BackupPolicyObject.translate("JnBbpmDR0002", "To tape");

    public static final String DR_EMAIL_TEXT_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0003", "E-mail address:");

    public static final String DR_PATH_TEXT_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0004", "Path:");

    public static final String DR_LOGON_TEXT_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0005", "Logon:");

    public static final String DR_PASSWORD_TEXT_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0006", "Password:");

    public static final String DR_MEDIA_ID_TEXT_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0007", "Media ID:");

    public static final String DR_MEDIA_DENSITY_COMBO_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0008", "Media density:");

    public static final String DR_VALIDATING_DISK =
            BackupPolicyObject.translate("JnBbpmDR0009", "Validating disk method configuration");

    public static final String DR_SPECIFY_DR_METHOD =
            BackupPolicyObject.translate("JnBbpmDR0010", "Specify where to save disaster recovery information."); 

    /**
     * The \n and \n\n breaks are part of the one translated message, so translators receive the
     * paragraphs as a single unit. Translations must keep the breaks to keep the layout.
     */
    public static final String DR_CRITICAL_POLICIES_INFO =
            BackupPolicyObject.translate("JnBbpmDR0011", "The disaster recovery file generated for each catalog backup contains "
                    + "information needed to recover the CyviRa catalog.\n"
                    + "This file also contains media information necessary to recover critical policies.\n\n"
                    + "Along with the disaster recovery file, disaster recovery package file is also generated "
                    + "for each catalog backup. It stores the identity of CyviRa master server.\n\n"
                    + "Record the location of this file so that the CyviRa catalog and the master server identity "
                    + "can be recovered if necessary.");  

    /**
     * The three radio labels name the combinations of DR_TO_DISK and DR_TO_TAPE. Any new
     * combination needs its own key.
     */
    public static final String DR_DISK_AND_TAPE_RADIO_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0012", "Disk and tape");

    public static final String DR_DISK_ONLY_RADIO_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0013", "Disk only");

    public static final String DR_TAPE_ONLY_RADIO_LABEL =
            BackupPolicyObject.translate("JnBbpmDR0014", "Tape only (must be accessible to master server)");

    /**
     * Each DR error message has its own key, with headline and question split so they can be shown
     * apart. Changing a key moves the message to a different translation entry.
     */
    public static final String DR_ERROR_VALIDATION_HEADLINE_MSG = BackupPolicyObject.translate("JnBbpmDRER02",
            "The specified directory cannot be created or resides on an un-recommended disk partition."
            + " Please refer below for information.");

    public static final String DR_ERROR_VALIDATION_QUESTION = BackupPolicyObject.translate("JnBbpmDRER03",
            "Would you like to continue?  Press Yes to continue.  Press No to return and make changes.");

    public static final String DR_ERROR_EMPTY_EMAIL = BackupPolicyObject.translate("JnBbpmDRER04", 
            "Please specify an e-mail address.  An e-mail address must be entered when \"Send as an E-mail attachment\" is selected.");

    public static final String DR_ERROR_PASSWORD = BackupPolicyObject.translate("JnBbpmDPwsd4", 
            "Username or Password cannot be empty");    

    public static final String DR_ERROR_EMPTY_PATH = BackupPolicyObject.translate("JnBbpmDRER05", 
            "Please specify a path.  A path must be entered when saving disaster recovery information to disk.");

    public static final String DR_ERROR_EMPTY_MEDIA_ID = BackupPolicyObject.translate("JnBbpmDRER06",
            "Please specify a media ID.  A media ID must be entered when saving disaster recovery information to tape.");

    /**
     * The text carries two placeholders, {0} after "status:" and {1} on the next line. A
     * translation must keep both, or the values filled into them are lost from the message.
     */
    public static final String DR_ERROR_CHANGE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmDRER07",
            "Setting disaster recovery method(s) failed for this catalog backup policy, status: {0}\n{1}");

    public static final String DR_ERROR_MEDIA_DENSITY_NO_SELECTION = BackupPolicyObject.translate("JnBbpmDRER08",
            "Please specify a media density.  A media density must be selected when saving disaster recovery information to tape.");

    /**
     * The VMware host prompt and the two Hyper-V prompts each have a separate key.
     */
    public static final String VM_HOST_NAME_TEXT = BackupPolicyObject.translate("JnBbpmVM0000",
            "VMware backup host:");

    public static final String HYPERV_HOST_NAME_TEXT = BackupPolicyObject.translate("JnBbpmHV0000",
            "Server Name:");

    public static final String HYPERV_SERVER_TYPE_TEXT = BackupPolicyObject.translate("JnBbpmHV0001",
            "Server Type:");

    /**
     * The connection states reuse shared ST_ text. The two error states below have their own keys
     * under this file's prefix.
     */
    public static final String CONNECTED_STRING              = ST_Connected; 
    public static final String UNCONNECTED_STRING            = ST_Unconnected;
    public static final String CONNECTION_INTERRUPTED_STRING = ST_ConnInt;     
    public static final String UNCONNECTED_BPGETCONFIG_ERROR_STRING = BackupPolicyObject.translate("JnBbpmCnEr00",
            "Connection error: bpgetconfig failure");
    public static final String UNCONNECTED_JAVA_EXCEPTION_STRING = BackupPolicyObject.translate("JnBbpmCnEr01",
            "Connection error: a Java Exception occurred");   
            
    /**
     * The pieces are joined into one argument before translate is called, so the whole intro is a
     * single translatable entry under one key.
     */
    public static final String WIZ_INTRO_P1            = BackupPolicyObject.translate("JnBbpmWZ0001", "Welcome to the "
                                      + "Backup Policy Configuration Wizard.\n\n" + "The "
                                      + "Backup Policy Configuration Wizard guides you "
                                      + "through the process of creating a policy "
    	                              + "for backing up similar clients.");
    
	/**
	 * WZ0002 is the list title, and WZ0012 through WZ0042 are its four items, each translated
	 * separately. Adding an item means adding a new field with its own key.
	 */
	public static final String WIZ_INTRO_P2_LIST_TITLE = BackupPolicyObject.translate("JnBbpmWZ0002", "A CyviRa "
																	+ "policy defines the following "
                                      								+ "information:");
public static final String WIZ_INTRO_P2_LIST_ITEM1 = BackupPolicyObject.translate("JnBbpmWZ0012", "Which clients to back up");
public static final String WIZ_INTRO_P2_LIST_ITEM2 = BackupPolicyObject.translate("JnBbpmWZ0022", "What data to back up");
public static final String WIZ_INTRO_P2_LIST_ITEM3 = BackupPolicyObject.translate("JnBbpmWZ0032", "When the data is to be backed up");
public static final String WIZ_INTRO_P2_LIST_ITEM4 = BackupPolicyObject.translate("JnBbpmWZ0042", "Where the data is stored");
}
