package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.ResourceTranslator;

/*
 * Localized display strings for the policy management screens: labels, table
 * titles, dialog titles and message formats. Each constant is resolved through
 * the translation helpers when the interface is loaded.
 */
public interface LocalizedString extends LocalizedConstants {
    
//LABELS

    /** Dialog label used for adding a schedule to a class. */
    public static final String ADD_TO_CLASS_LABEL = BackupPolicyObject.translate("JnBbpmL00000", "Add schedule to policy:");
    /** Dialog label used to select a class type. */
    public static final String SELECT_THE_CLASS_TYPE_LABEL = BackupPolicyObject.translate("JnBbpmL00001", "Select the policy type:|S");
    /** Dialog|Table label used to denote a class type. */
    public static final String THE_CLASS_TYPE_LABEL = BackupPolicyObject.translate("JnBbpmL00092", "Policy type:");
    /** Dialog label used to specify the Use Wizard radio button. */
    public static final String USE_CLASS_WIZARD_LABEL = BackupPolicyObject.translate("JnBbpmL00002", "Use Policy Configuration Wizard.");
    /** Dialog label used for directive sets. */
    public static final String DIRECTIVE_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00011", "Directive set:|S");
    /** Dialog label used to identify a pathname or a directive. */
    public static final String PATHNAME_OR_DIRECTIVE_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00012", "Pathname or directive set:");
    /** Dialog label used to identify a pathname or a directive. */
    public static final String PATHNAME_OR_DIRECTIVE_LABEL = BackupPolicyObject.translate("JnBbpmL00013", "Pathname or directive:");
    /** Dialog label used to identify a pathname or a directive. */
    public static final String LIST_OF_FILES_DIRECTIVES_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00014", "List of pathnames and directives to add to the selection list:");
    /** Dialog label used to identify a pathname or a directive. */
    public static final String LIST_OF_FILES_DIRECTIVES_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00015", "List of pathnames and directives to insert into the selection list:");
    /** Dialog label used to identify a directive. */
    public static final String DIRECTIVE_LABEL = BackupPolicyObject.translate("JnBbpmL00016", "Directive:|D");
    /** Dialog checkbox label. */
    public static final String ALL_DIRECTIVES_CHECKBOX_LABEL = BackupPolicyObject.translate("JnBbpmL00017", "Add all directives to the backup selection list.|A");



    /** Dialog checkbox label. */
    public static final String ALL_LOCAL_DRIVES_CHECKBOX_LABEL = BackupPolicyObject.translate("JnBbpmL00020", "Back up all local drives|U");
    /** Parameter dialog label used to identify the Incremental Backup tab. */
    public static final String INCREMENTAL_BACKUP_LABEL = BackupPolicyObject.translate("JnBbpmL00021", "Incremental Backup");


        
    /** Dialog label used to denote effective date. */
    public static final String ACTIVE_EFFECTIVE_LABEL = BackupPolicyObject.translate("JnBbpmL00040", "Go into effect at:");
    /** Dialog label used to specify checkpoint restart. */
    public static final String CHECKPOINT_RESTART_LABEL = BackupPolicyObject.translate("JnBbpmL00041", "Take checkpoints every:");

    /** Dialog label used to identify a calendar schedule. */
    public static final String CALENDAR_SCHEDULE_LABEL = BackupPolicyObject.translate("JnBbpmL00050", "Calendar");
    /** Label used for specifying retries. */
    public static final String RETRIES_AFTER_RUN_DAY_LABEL = BackupPolicyObject.translate("JnBbpmL00051", "Retries allowed after runday");
    /** Label used for specifying a start date. */
    public static final String START_DAY_LABEL = BackupPolicyObject.translate("JnBbpmL00052", "Start day:");
    /** Label used for specifying the duration of backups. */
    public static final String DURATION_LABEL = BackupPolicyObject.translate("JnBbpmL00053", "Duration (days hours:minutes):");;
    /** Label used for specifying the resolution. */
    public static final String RESOLUTION_LABEL = BackupPolicyObject.translate("JnBbpmL00054", "Resolution:");

    /** Dialog label used to identify daily windows. */
    public static final String DAILY_WINDOWS_LABEL = BackupPolicyObject.translate("JnBbpmL00060", "Start Windows:");
    /** Used for defining daily windows panel label. */
    public static final String NONE_DEFINED_LABEL = BackupPolicyObject.translate("JnBbpmL00061", "(none defined)");

    /** Dialog label used to identify template sets. */
    public static final String TEMPLATE_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00070", "Template set:");
    /**
     * These are the template counterparts of the directive labels L00012 to L00015: the single
     * entry, then the add and insert list captions.
     */
    public static final String SCRIPT_TEMPLATE_LABEL = BackupPolicyObject.translate("JnBbpmL00071", "Script or template:");
    public static final String LIST_OF_SCRIPTS_TEMPLATES_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00072", "List of scripts and/or templates to add to the selection list:");
    public static final String LIST_OF_SCRIPTS_TEMPLATES_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00073", "List of scripts and/or templates to insert into the selection list:");

    /**
     * These are the script-only versions of the template labels above, in the same order: set,
     * single entry, add list and insert list.
     */
    public static final String SCRIPT_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00074", "Script set:");
    public static final String SCRIPT_LABEL = BackupPolicyObject.translate("JnBbpmL00075", "Script:");
    public static final String LIST_OF_SCRIPTS_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00076", "List of scripts to add to the selection list:");
    public static final String LIST_OF_SCRIPTS_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00077", "List of scripts to insert into the selection list:");

	/**
	 * These three texts label the snapshot method dialog. The second explains that choosing no
	 * method is allowed and leaves the choice to backup time.
	 */
	public static final String SNAPSHOT_DLG_METHOD_LABEL = BackupPolicyObject.translate("JnBbpmL00080", "Snapshot method for this policy:");
	public static final String SNAPSHOT_DLG_INFO_LABEL = BackupPolicyObject.translate("JnBbpmL00081", "The following selections are optional. If no snapshot method is selected, CyviRa will select a snapshot method at the time of backup.");
    /**
     * Caption above the parameter table for whichever snapshot method is selected.
     */
    public static final String SNAPSHOT_DLG_TABLE_LABEL = BackupPolicyObject.translate("JnBbpmL00082", "The following parameters can be set for backups performed in this policy that use this snapshot method:");
	
	/** Label for "Options..." button that brings up a dialog for querying advanced snapshot method options. */
	public static final String ADVANCED_SNAPSHOT_OPTIONS_LABEL = BackupPolicyObject.translate("JnBbpmL00090", "Options...|S");
    /**
     * Key L00091 is followed here by L00093 because L00092 is already taken by
     * THE_CLASS_TYPE_LABEL near the top. Keys are not in numeric order in this file, so check a
     * new key against every existing one, not just its neighbours.
     */
    public static final String VALIDATING_ADVANCED_CLIENT_CONFIGURATION = BackupPolicyObject.translate("JnBbpmL00091", "A process has been started to validate the snapshot client configuration settings for each client defined in this policy. This may take several minutes to show the results.");
    /**
     * Progress text shown while the cache device is being checked.
     */
    public static final String VALIDATING_CACHE_DEVICE_PATH = BackupPolicyObject.translate("JnBbpmL00093", "Validating cache device") ;
    /**
     * Message telling the user to configure the client list before validating the cache device.
     */
    public static final String VALIDATING_CACHE_DEVICE_CLIENTS = BackupPolicyObject.translate("JnBbpmL00094", "Please configure the client list before validating cache device") ;


    /** The "after each backup session" text label. */
    public static final String AFTER_EACH_BACKUP_SESSION_LABEL = BackupPolicyObject.translate("JnBbpmL00100", "After each backup session");

	/**
	 * String used to substitute the POLICY token in policy captions.
	 */
	public static final String POLICY_LABEL = BackupPolicyObject.translate("JnBbpmL00101", "POLICY");
    /** Message shown while the BigData policy configuration is being validated. */	
	public static final String VALIDATING_BIGDATA_CLIENT_CONFIGURATION = BackupPolicyObject.translate("JnBbpmL00102", "Validating the configuration of the BigData policy for the backup host and the client that is defined in the policy. This may take several minutes to show the results.");
    //LABELS - end
    

    //Message Formats
    /** The bracketed list `{term1}' of up to four strings, preceded or followed by "..." if there are more. */
    public static final String FOUR_ITEM_LIST_FMT = BackupPolicyObject.translate("JnBbpmFMT000", "{0,choice,1#{1}|2#{1}, {2}|3#{1}, {2}, {3}|4#{1}, {2}, {3}, {4}|5#{1}, {2}, {3}, {4}...}");
    /** This format is used to compose the name of the master server from the server name. */
    public static final String MASTER_SERVER_NAME_FMT = BackupPolicyObject.translate("JnBbpmFMT001", "{0} (Master Server)");

    /** Label for number of time interval for caching query results during automatic client discovery. */
    public static final String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_RETAINTIME = ResourceTranslator.translateDefaultBundle("JnBbpmL00Rtm", "Reuse VM selection query results for:|U");
    /** Label for host to perform automatic client discovery. */
    public static final String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_HOST = ResourceTranslator.translateDefaultBundle("JnBbpmL00DHs", "CyviRa host to perform automatic virtual machine selection:|P");

    /** Title of the Misc Classes Table in the Classes Tab. */
    public static final String CLASSES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT010", "{0} Policies ({1} selected)");
    /** Title of the Schedules Table in the Schedules Tab. */
    public static final String SCHEDULES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT011", "{1}: {0} Schedules ({2} selected)");
    /** Title of Clients Table in the Clients Tab. */
    public static final String CLIENTS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT012", "{1}: {0} Clients ({2} selected)");
    /** Title of the Bakup Selection Table in the Backup Selections Tab. */
    public static final String SELECTIONS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT013", "{1}: {0} Backup Selections ({2} selected)");

    /** Title of the Clients Table in the server views (client/schedule/backup selection). */
    public static final String SERVER_CLIENTS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT015", "{0} Clients ({1} selected) ({2} Unique Clients)");
    /** Title of the schedule Table in the server views (client/schedule/backup selection). */
    public static final String SERVER_SCHEDULES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT016", "{0} Schedules ({1} selected)");
    /** Title of the Bakup Selection Table in the server views (client/schedule/backup selection). */
    public static final String SERVER_SELECTIONS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT017", "{0} Backup Selections ({1} selected)");

    /** Title of the Instance Table in the Instances and Databases pane. */
    public static final String INSTANCES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT018", "{1}: {0} Instances and Databases ({2} selected)");
    /* Title for the Instance Groups pane */
    public static final String INSTANCE_GROUPS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT019", "{1}: {0} Instance Groups ({2} selected)");

    /** Title of the instance groups table in the server view(client/schedule/backup selection) */
    public static final String SERVER_INSTANCE_GROUP_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT021", "{0} Instance Group ({1} selected) ({2} Unique Instance Group)");
    /** Title of the instances table in the server view(client/schedule/backup selection)*/
    public static final String SERVER_INSTANCE_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT022", "{0} Instances ({1} selected) ({2} Unique Instances)");
    /** Title of the Availability Group table in the server view(client/schedule/backup selection)*/
    public static final String SERVER_AVAILABILITY_GROUP_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT023", "{0} Availabiity Groups ({1} selected) ({2} Unique Availabiity Groups)");
    /** Title of the Avaiability Group and Database Table in the Availability Group and Database pane */
    public static final String AVAILABILITY_GROUPS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT024", "{1}: {0} Availability Groups and Databases ({2} selected)");

    /** Policy name heading. */
    public static final String POLICY_TITLE = BackupPolicyObject.translate("JnBbpmPTileD", "Policy Name");
    /** Policy column name. */
    public static final String POLICY_TITLE_COLUMNNAME = BackupPolicyObject.translate("JnBbpmPToleD", "Policy");
    /** Available client name heading. */
    public static final String AVAILABE_CLIENT_NAME = BackupPolicyObject.translate("JnBbpmAvnTlD", "Client Name ");
    /** Available client information heading. */
    public static final String AVAILABLE_CLIENTS_INFO = BackupPolicyObject.translate("JnBbpmAviTlD", "Client Information ");
    /** Label for selecting the policy whose clients are shown. */
    public static final String AVAILABE_POLICY_NAME = BackupPolicyObject.translate("JnBbpmAPlnmD", "Select policy to show clients :");
    /** Selected clients column name. */
    public static final String SELECTED_COL_NAME = BackupPolicyObject.translate("JnBbpmSlnmlD", "Selected Clients");
    /** Client name heading. */
    public static final String CLIENT_NAME = BackupPolicyObject.translate("JnBbpmClnTlD", "Client Name");
    /** Error description heading. */
    public static final String ERROR_DESCRIPTION = BackupPolicyObject.translate("JnBbpmPLeTlD", "Error Discription");

    /**
     * Populate start windows table with this format:
     * start-day day_of_week hour:minutes <to> end-day day_of_week hour:minutes (duration)
     */
    public static final String SCHEDULE_WINDOW_START_TO_END_FMT = BackupPolicyObject.translate("JnBbpmFMT020" ,
        "{0} {1}  to  {2} {3}  ({4,number} {4,choice,0#days,|1#day, |2#days,} {5,number,00} {5,choice,0#hours,|1#hour, |2#hours,} {6,number,00} {6,choice,0#minutes|1#minute|2#minutes})");


    /** Exit Status format. */
    public static final String EXIT_STATUS_FMT = FMT_ErrStat;

    /**
     * This is an alias of the inherited FMT_MMErrStat, as EXIT_STATUS_FMT is of FMT_ErrStat. Its
     * text comes from LocalizedConstants, not from a key in this interface.
     */
    public static final String MM_EXIT_STATUS_FMT = FMT_MMErrStat;

    /**
     * Two-argument caption in MessageFormat syntax. For example, "Policies" and "Daily" as
     * arguments 0 and 1 give "Policies: Daily".
     */
    public static final String TABLE_TITLE_FMT = BackupPolicyObject.translate("JnBbpmTabHdr",  "{0}: {1}");;

    //Message Formats - end
    
    public static final String APP_TITLE = BackupPolicyObject.translate("JnBbpmAppTtl" ,"Policies Utility - CyviRa");
    /**
     * This is an alias of the inherited ST_Backup_Policy_Management. Editing the wording means
     * changing the inherited constant; renaming here only renames the alias.
     */
    public static final String DIALOG_TITLE = ST_Backup_Policy_Management;
    /**
     * This is an alias of the inherited ST_Liveup_Policy, like DIALOG_TITLE above.
     */
    public static final String LIVE_UPDATE_DIALOG_TITLE = ST_Liveup_Policy;
    /**
     * WARNING_TITLE uses upper case in its text too, so translators see the intended casing.
     */
    public static final String WARNING_TITLE = BackupPolicyObject.translate("JnBbpmWRNTtl","WARNING");
    /**
     * The text reads "Installation Information", which is narrower than the constant name
     * suggests.
     */
    public static final String INFORMATION_TITLE = BackupPolicyObject.translate("JnBbpmINFTtl","Installation Information");
    /**
     * Title of the manual backup dialog.
     */
    public static final String MANUAL_BACKUP_TITLE = BackupPolicyObject.translate("JnBbpmT00000","Manual Backup");
    /**
     * Constant names here keep the word CLASS while the texts say Policy. Search on the constant
     * name, not the displayed text, when tracing a dialog.
     */
    public static final String ADD_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00020","Add a New Policy");
    /**New Liveupdate policy dialog title */
    public static final String ADD_LIVEUPDATE_POLICY_TITLE = BackupPolicyObject.translate("JnBbpmT00021", "Add a New LiveUpdate Policy");


    /** Add import client button */
    public static final String IMPORT_CLIENT_BT = BackupPolicyObject.translate("JnBbpmBTim21", "ImportClients|I");

    /**
     * Titles in this block share the T-series keys; the number after T groups the related dialog
     * titles.
     */
    public static final String DELETE_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00030","Delete a Policy");
    /**
     * Argument 0 follows "Policy", as in the add and import titles below. If this text goes
     * through MessageFormat, a literal apostrophe added to it must be written twice, or the rest
     * of the pattern is read as quoted text.
     */
    public static final String CHANGE_CLIENT_TITLE = BackupPolicyObject.translate("JnBbpmT00050","Change Client - Policy {0}");
    /**
     * Same argument-0 pattern as CHANGE_CLIENT_TITLE.
     */
    public static final String ADD_CLIENT_TITLE = BackupPolicyObject.translate("JnBbpmT00060", "Add Client - Policy {0}");
    /**
     * The lower-case "Import" in this name is how the constant is referenced, so rename it only
     * along with every use.
     */
    public static final String Import_CLIENT_TITLE = BackupPolicyObject.translate("JnBbpmImcl60","Import Clients - Policy {0}");
    public static final String CHANGE_BACKUP_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmT00070","Change Backup Selection - Policy {0}");
    /**
     * Component database selection title; argument 0 follows "Policy".
     */
    public static final String SELECT_FILE_TITLE = BackupPolicyObject.translate("JnBbpmT00071","Select Component Database - Policy {0}");
    public static final String ADD_BACKUP_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmT00080","Add Backup Selection - Policy {0}");
    public static final String INSERT_BACKUP_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmT00081","Insert Backup Selection - Policy {0}");
    /**
     * Unlike the neighbouring titles, this one and CHANGE_CLASS_TITLE put argument 0 straight
     * after the dash, with no "Policy" word.
     */
    public static final String CHANGE_ATTRIBUTES_TITLE = BackupPolicyObject.translate("JnBbpmT00090", "Change Attributes - {0}");
    public static final String CHANGE_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00091", "Change Policy - {0}");
    
    /** Change multiple factory dialog title. */
    public static final String CHANGE_MULTIPLE_TITLE = BackupPolicyObject.translate("JnBbpmT00092", "Change {0} selected {1}");

    /**
     * Each policy schedule title takes argument 0. The DSSU variant on the next line takes no
     * argument, because its text is fixed to Disk Staging.
     */
    public static final String CHANGE_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00110", "Change Schedule - Policy {0}");
    /**
     * There is no placeholder here. Any argument passed while formatting is ignored, and the title
     * reads the same for every schedule.
     */
    public static final String CHANGE_DSSU_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00111", "Change Schedule - Disk Staging");
    public static final String ADD_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00120","Add Schedule - Policy {0}");
    /**
     * Same fixed Disk Staging text as CHANGE_DSSU_SCHEDULE_TITLE, with no argument.
     */
    public static final String ADD_DSSU_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00121","Add Schedule - Disk Staging");
    public static final String COPY_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00130","Copy a Policy");
    /**
     * Argument 0 follows the dash directly, as in CHANGE_ATTRIBUTES_TITLE.
     */
    public static final String COPY_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00140","Copy Schedule - {0}");
    /**
     * This is the fixed-text Disk Staging counterpart of COPY_SCHEDULE_TITLE.
     */
    public static final String COPY_DSSU_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00141","Copy Schedule - Disk Staging");
    /**
     * Apart from the trailing note, this is an ordinary T-series key.
     */
    public static final String TREE_TITLE = BackupPolicyObject.translate("JnBbpmT00150","All Policies"); /* tree root node*/
    public static final String INSTALL_SOFTWARE_TITLE = BackupPolicyObject.translate("JnBbpmT00160","Install UNIX Client Software");
    /**
     * This is an error message, yet it sits in the T-series keys among the dialog titles.
     */
    public static final String TOKEN_ERROR_MSG = BackupPolicyObject.translate("JnBbpmT00161","Spaces and tabs are not allowed within the token text");

    /**
     * This is the backup wizard title. The snapshot and general policy wizard titles use T00171
     * and T00188.
     */
    public static final String BPM_WIZARD_TITLE = BackupPolicyObject.translate("JnBbpmT00170", "Backup Policy Configuration Wizard");
	/** <i>Snapshot Policy Configuration Wizard</i> dialog title. */   
    public static final String BPM_SNAPSHOT_WIZARD_TITLE = BackupPolicyObject.translate("JnBbpmT00171", "Snapshot Policy Configuration Wizard");    
    /**
     * This key continues the T0017x wizard range after the two wizard titles.
     */
    public static final String BPM_WIZARD_SELECT_DIRECTIVE_TITLE = BackupPolicyObject.translate("JnBbpmT00172", "Select Directive");
    /**
     * Header and bullet lines of the wizard's welcome page, shown in the order of the constants.
     * The bullet lines start with "- " inside the text itself.
     */
    public static final String BPM_POLICY_WIZARD_HEADER = BackupPolicyObject.translate("JnBbpmT00173", "Welcome to the Backup Policy Configuration Wizard");
    /**
     * Lead-in line of the bullet list that follows.
     */
    public static final String BPM_POLICY_WIZARD_LABEL1 = BackupPolicyObject.translate("JnBbpmT00174", "This wizard will assist you in creating a new backup policy, which defines the:" );
    public static final String BPM_POLICY_WIZARD_LABEL2 = BackupPolicyObject.translate("JnBbpmT00175", "- Data source that needs protection on the client" );
    public static final String BPM_POLICY_WIZARD_LABEL4 = BackupPolicyObject.translate("JnBbpmT00177", "- Backup schedule and method" );
    public static final String BPM_POLICY_WIZARD_LABEL5 = BackupPolicyObject.translate("JnBbpmT00178", "- Other operational choices for the backup" );
    /**
     * Prompt shown above the option buttons.
     */
    public static final String BPM_POLICY_WIZ_CREATE_POL = BackupPolicyObject.translate("JnBbpmT00179", "Create a backup policy for:" );
    /**
     * These four wizard options carry different letters after "|": F, S, V and T. Keep them
     * different from each other when renaming or adding an option.
     */
    public static final String BPM_POLICY_WIZ_CREATE_FILESYSTEMS_OPT = BackupPolicyObject.translate("JnBbpmT00181", "File systems, databases, applications|F" );
    public static final String BPM_POLICY_WIZ_CREATE_SNAPSHOT_OPT = BackupPolicyObject.translate("JnBbpmT00182", "Snapshots|S" );
    public static final String BPM_POLICY_WIZ_CREATE_VMWARE_OPT = BackupPolicyObject.translate("JnBbpmT00183", "VMware and Hyper-V|V" );
    public static final String BPM_POLICY_WIZ_CREATE_NDMP_OPT = BackupPolicyObject.translate("JnBbpmT00184", "NDMP Hosts|T" );
    /**
     * Descriptions T00185 to T00187 pair with the options T00181 to T00183 above in the same
     * order. The NDMP description uses T00191, further down.
     */
    public static final String BPM_POLICY_WIZ_CREATE_FILESYSTEMS_DESC = BackupPolicyObject.translate("JnBbpmT00185", "For most typical backups using CyviRa clients or agents" );
    /**
     * Description paired with the snapshot option.
     */
    public static final String BPM_POLICY_WIZ_CREATE_SNAPSHOT_DESC = BackupPolicyObject.translate("JnBbpmT00186", "For on-host or off-host backup of snapshots or recovery from snapshots" );
    /**
     * Description paired with the VMware and Hyper-V option.
     */
    public static final String BPM_POLICY_WIZ_CREATE_VMWARE_DESC = BackupPolicyObject.translate("JnBbpmT00187", "For virtual machine backup" );
   /** Title for <i>Policy wizard</i> for snapshot and non-snapshot policies. */
    public static final String BPM_POLICY_WIZARD_TITLE = BackupPolicyObject.translate("JnBbpmT00188", "Policy Configuration Wizard");
    /** Info msg displayed when snapshots / VMs are selected in <i>Policy wiazrd</i> 
     * when no enterprise client license present. */     
    public static final String BPM_POLICY_WIZ_ADVANCED_CLIENT_MSG = BackupPolicyObject.translate("JnBbpmT00189", "*An Enterprise Client license is required to backup snapshots or VM's" );
    /** Description for <i>NDMP Hosts</i> option in <i>Policy Configuration Wizard</i>. */  
    public static final String BPM_POLICY_WIZ_CREATE_NDMP_DESC = BackupPolicyObject.translate("JnBbpmT00191", "For NAS backup with snapshot");
    /** BrowseBackupSelection dialog title */
    public static final String BROWSE_BACKUP_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmT00192","Browse Backup Selections - Policy {0}");
    /**
     * Key T00180 sits between the wizard keys, though this title belongs to the multiple copies
     * dialog.
     */
    public static final String MULTIPLE_COPIES_DIALOG_TITLE = BackupPolicyObject.translate("JnBbpmT00180","Configure Multiple Copies");
	
	/** &Details: label for the validation details text area */
	public static final String VALIDATOR_DETAILS_BORDER_TITLE = BackupPolicyObject.translate("JnBbpmT00190","Details:");
    /** <i>Snapshot Options - Policy {0}</i> dialog title. */
    public static final String SNAPSHOT_OPTIONS_TITLE =  BackupPolicyObject.translate("JnBbpmT00200","Snapshot Options - Policy {0}");
    /** VMware Snapshot Options dialog title. */
    public static final String VMWARE_SNAPSHOT_OPTIONS_TITLE = BackupPolicyObject.translate("JnBuseRD0005",  "VMware - Advanced Attributes");

	/** Hyper-V Snapshot Options .**/
	public static final String HYPERV_SNAPSHOT_OPTIONS_TITLE = BackupPolicyObject.translate("JnBuseRD0006", "Hyper-V - Advanced Attributes");	
    /** <i>Replication Director Options - Policy {0}</i> dialog title. */
    public static final String RD_SNAPSHOT_OPTIONS_TITLE =  BackupPolicyObject.translate("JnBbpmT00210","Replication Director Options - Policy {0}");
    /** Prefferred Server List Dialog title */
    public static final String PREFERRED_SERVERLIST_TITLE =  BackupPolicyObject.translate("JnBbpmT00230","Preferred Server List - Policy {0}");
    /** The caption of the Critical Policies table. */
    public static final String CRITICAL_POLICIES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmT00220", "Critical policies");
    /** Add Critical Policies dialog title. */
    public static final String ADD_CRITICAL_POLICIES_TITLE = BackupPolicyObject.translate("JnBbpmT00221", "Add Critical Policies - Policy {0}");
	
	/**
	 * Argument 0 is the count of selected policies. "Policy(s)" keeps the text fixed, so 1 gives
	 * "Change Attributes for 1 selected Policy(s)" and 5 gives "... 5 selected Policy(s)".
	 */
	public static final String CHANGE_MULTIPLE_POLICY_TITLE = BackupPolicyObject.translate("JnBbpmT00222", "Change Attributes for {0} selected Policy(s)");
	
	/**
	 * These three titles are aliases of inherited TI_ constants and carry no key of their own
	 * here.
	 */
	public static final String ADVANCED_CLIENT_TITLE = TI_Advanced_Client;
    /**
     * Multi-edit form of ADVANCED_CLIENT_TITLE.
     */
    public static final String ADVANCED_CLIENT_MULTIEDIT_TITLE = TI_Advanced_Client_Multiedit;
    /**
     * Exchange attributes title, taken from the inherited constant.
     */
    public static final String MICROSOFT_EXCHANGE_ATTRIBS = TI_Exchange_Attributes;


    /** Label for schedules. */
    public static final String SCHEDULES_LABEL = LBc_Schedules;

    /** Label for classes. */
    public static final String CLASSES_LABEL = LB_Classes;

    /** Label for the new class name. */
    public static final String NEW_CLASS_LABEL = LBc_New_class;

    /** Label for the new schedule name. */
	public static final String NEW_SCHEDULE_LABEL = LBc_New_schedule;

	/** Label for the destination name. */
	public static final String DESTINATION_LABEL = LBc_Destination;

	/** Label for the class to copy. */
	public static final String CLASS_TO_COPY_LABEL = LBc_Class_to_copy;

	/** Label for the class name. */
	public static final String CLASS_NAME_LABEL = LBc_Class_name;
}
