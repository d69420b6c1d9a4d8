/*
 * Holds the display text for the policy-management screens as fields of one interface that extends
 * LocalizedConstants, so any class implementing it can use the names unqualified. Most fields pass
 * a lookup key and English text to BackupPolicyObject.translate or
 * ResourceTranslator.translateDefaultBundle, and the rest alias members inherited from the parent
 * interface. Every field is implicitly public static final and is computed once, top to bottom,
 * when the interface is first initialized, so an initializer may only use names declared above it.
 * Many values are MessageFormat-style patterns with numbered arguments, many end in '|' suffixes,
 * a few are image or resource paths, and two are CollationKeys.
 */
package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;
import vrts.shared.utilities.ResourceTranslator;
import java.text.CollationKey;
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
     * A plain colon-terminated label with no {n} argument and no '|' suffix. The key and the
     * English text go to the same translate helper as its neighbours, so the script and template
     * labels that follow all resolve the same way.
     */
    public static final String SCRIPT_TEMPLATE_LABEL = BackupPolicyObject.translate("JnBbpmL00071", "Script or template:");
    /**
     * The add and insert list labels come as a matched pair whose English text differs only in
     * "add to" versus "insert into". Each has its own key, so each one's text can be changed
     * without touching the other.
     */
    public static final String LIST_OF_SCRIPTS_TEMPLATES_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00072", "List of scripts and/or templates to add to the selection list:");
    /**
     * This is the insert half of the pair above. It has no arguments and ends with a colon, which
     * introduces the list the user builds.
     */
    public static final String LIST_OF_SCRIPTS_TEMPLATES_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00073", "List of scripts and/or templates to insert into the selection list:");

    /**
     * These are the script-only counterparts of the template-set and script-or-template labels
     * above, in the same colon-ended form and with no placeholders.
     */
    public static final String SCRIPT_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00074", "Script set:");
    /**
     * This single-item label differs from SCRIPT_TEMPLATE_LABEL only in dropping "or template".
     * The two must stay separate constants because they have separate keys.
     */
    public static final String SCRIPT_LABEL = BackupPolicyObject.translate("JnBbpmL00075", "Script:");
    /**
     * The add and insert wording again forms a pair, as with the pathname, directive and template
     * lists. This one is the add half.
     */
    public static final String LIST_OF_SCRIPTS_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00076", "List of scripts to add to the selection list:");
    /**
     * This is the insert half of the script list pair. It has no placeholder, and its text ends
     * with a colon.
     */
    public static final String LIST_OF_SCRIPTS_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00077", "List of scripts to insert into the selection list:");

	/**
	 * The tab indentation here is only layout. Like its space-indented neighbours, the field is
	 * still an implicit public static final interface constant.
	 */
	public static final String SNAPSHOT_DLG_METHOD_LABEL = BackupPolicyObject.translate("JnBbpmL00080", "Snapshot method for this policy:");
	/**
	 * The product name is written literally inside the translatable sentence rather than supplied
	 * through a {n} argument. Renaming it therefore means editing the text itself, and no caller
	 * argument is involved.
	 */
	public static final String SNAPSHOT_DLG_INFO_LABEL = BackupPolicyObject.translate("JnBbpmL00081", "The following selections are optional. If no snapshot method is selected, CyviRa will select a snapshot method at the time of backup.");
    /**
     * This is the colon-ended sentence that introduces the snapshot parameter table. It takes no
     * arguments and pairs with the method and info labels just above.
     */
    public static final String SNAPSHOT_DLG_TABLE_LABEL = BackupPolicyObject.translate("JnBbpmL00082", "The following parameters can be set for backups performed in this policy that use this snapshot method:");
	
	/** Label for "Options..." button that brings up a dialog for querying advanced snapshot method options. */
	public static final String ADVANCED_SNAPSHOT_OPTIONS_LABEL = BackupPolicyObject.translate("JnBbpmL00090", "Options...|S");
    /**
     * This is an informational notice with no arguments. Its wording says validation has been
     * started and results come later, rather than reporting a result.
     */
    public static final String VALIDATING_ADVANCED_CLIENT_CONFIGURATION = BackupPolicyObject.translate("JnBbpmL00091", "A process has been started to validate the snapshot client configuration settings for each client defined in this policy. This may take several minutes to show the results.");
    /**
     * The space before the semicolon is only formatting. The English text itself has no trailing
     * space, no punctuation and no placeholder.
     */
    public static final String VALIDATING_CACHE_DEVICE_PATH = BackupPolicyObject.translate("JnBbpmL00093", "Validating cache device") ;
    /**
     * This is a no-argument prompt about the cache-device check. The text is a complete sentence
     * without a final period, unlike most messages in this interface.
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
     * This aliases an inherited format constant, just as EXIT_STATUS_FMT above aliases
     * FMT_ErrStat. No key is introduced here, so its text is defined wherever the inherited member
     * lives.
     */
    public static final String MM_EXIT_STATUS_FMT = FMT_MMErrStat;

    /**
     * This is a two-argument pattern that puts the first argument, a colon and a space, then the
     * second. For example, arguments "A" and "B" give "A: B". The doubled semicolon after it is an
     * empty member declaration, which the language allows.
     */
    public static final String TABLE_TITLE_FMT = BackupPolicyObject.translate("JnBbpmTabHdr",  "{0}: {1}");;

    //Message Formats - end
    
    public static final String APP_TITLE = BackupPolicyObject.translate("JnBbpmAppTtl" ,"Policies Utility - CyviRa");
    /**
     * This is an alias of an inherited constant rather than a translate call, so its text comes
     * from the parent interface. The live-update title on the next line is built the same way.
     */
    public static final String DIALOG_TITLE = ST_Backup_Policy_Management;
    public static final String LIVE_UPDATE_DIALOG_TITLE = ST_Liveup_Policy;
    /**
     * This title has all-capital English text and no arguments. Because it is key-based, a
     * translation can change both the wording and the capitalisation.
     */
    public static final String WARNING_TITLE = BackupPolicyObject.translate("JnBbpmWRNTtl","WARNING");
    /**
     * Whatever the field name suggests, the English text passed here is "Installation
     * Information". Callers get that text.
     */
    public static final String INFORMATION_TITLE = BackupPolicyObject.translate("JnBbpmINFTtl","Installation Information");
    /**
     * This is a fixed dialog title with no placeholder. It is the same text as the manual-backup
     * menu item further down, minus the ellipsis and mnemonic suffix.
     */
    public static final String MANUAL_BACKUP_TITLE = BackupPolicyObject.translate("JnBbpmT00000","Manual Backup");
    /**
     * This is a fixed title with no argument, unlike the change, add and copy titles below that
     * embed a policy or schedule name through {0}.
     */
    public static final String ADD_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00020","Add a New Policy");
    /**New Liveupdate policy dialog title */
    public static final String ADD_LIVEUPDATE_POLICY_TITLE = BackupPolicyObject.translate("JnBbpmT00021", "Add a New LiveUpdate Policy");


    /** Add import client button */
    public static final String IMPORT_CLIENT_BT = BackupPolicyObject.translate("JnBbpmBTim21", "ImportClients|I");

    /**
     * This title has no placeholder. The change, add and import client titles that follow take one
     * argument, appended after "Policy ".
     */
    public static final String DELETE_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00030","Delete a Policy");
    /**
     * This one-argument title appends {0} after "Policy ". For example, the argument "Weekly"
     * renders as "Change Client - Policy Weekly".
     */
    public static final String CHANGE_CLIENT_TITLE = BackupPolicyObject.translate("JnBbpmT00050","Change Client - Policy {0}");
    /**
     * This uses the same "- Policy {0}" tail as the change title above, so it expects the same
     * single argument in the same place.
     */
    public static final String ADD_CLIENT_TITLE = BackupPolicyObject.translate("JnBbpmT00060", "Add Client - Policy {0}");
    /**
     * The mixed-case field name is still an ordinary constant. The text follows the same
     * one-argument "- Policy {0}" form as the add and change client titles.
     */
    public static final String Import_CLIENT_TITLE = BackupPolicyObject.translate("JnBbpmImcl60","Import Clients - Policy {0}");
    /**
     * This one-argument title for editing a backup selection matches the add and insert selection
     * titles below in taking the policy name as {0}.
     */
    public static final String CHANGE_BACKUP_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmT00070","Change Backup Selection - Policy {0}");
    /**
     * This is a one-argument title. Its English text names a component database even though the
     * field name says file, and only the text is shown.
     */
    public static final String SELECT_FILE_TITLE = BackupPolicyObject.translate("JnBbpmT00071","Select Component Database - Policy {0}");
    /**
     * This is one of three backup-selection titles (change, add, insert) that take the same single
     * argument in the same position.
     */
    public static final String ADD_BACKUP_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmT00080","Add Backup Selection - Policy {0}");
    /**
     * This title is identical to the add title above apart from the verb, and each uses its own
     * key.
     */
    public static final String INSERT_BACKUP_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmT00081","Insert Backup Selection - Policy {0}");
    /**
     * Unlike the "- Policy {0}" titles, {0} follows the dash directly with no word before it. The
     * argument "X" renders as "Change Attributes - X".
     */
    public static final String CHANGE_ATTRIBUTES_TITLE = BackupPolicyObject.translate("JnBbpmT00090", "Change Attributes - {0}");
    /**
     * This has the same bare "- {0}" tail as the attributes title above, with no "Policy" word in
     * front of the argument.
     */
    public static final String CHANGE_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00091", "Change Policy - {0}");
    
    /** Change multiple factory dialog title. */
    public static final String CHANGE_MULTIPLE_TITLE = BackupPolicyObject.translate("JnBbpmT00092", "Change {0} selected {1}");

    /**
     * This one-argument title pairs with the disk-staging variant below, which has no placeholder
     * and a fixed suffix instead.
     */
    public static final String CHANGE_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00110", "Change Schedule - Policy {0}");
    /**
     * This fixed title takes no argument, so it can be shown without formatting. The plain
     * schedule title above needs its {0}.
     */
    public static final String CHANGE_DSSU_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00111", "Change Schedule - Disk Staging");
    /**
     * This one-argument schedule title has the same form as the change schedule title. The
     * disk-staging form follows on the next line.
     */
    public static final String ADD_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00120","Add Schedule - Policy {0}");
    /**
     * This is a no-argument title. It is the add counterpart of the fixed disk-staging change
     * title above.
     */
    public static final String ADD_DSSU_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00121","Add Schedule - Disk Staging");
    /**
     * This title takes no argument, unlike the schedule copy title below, which takes one.
     */
    public static final String COPY_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00130","Copy a Policy");
    /**
     * This has one argument placed right after the dash, with no "Policy" word, like the
     * change-attributes title.
     */
    public static final String COPY_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00140","Copy Schedule - {0}");
    /**
     * This is a fixed title with no placeholder, matching the other disk-staging schedule titles.
     */
    public static final String COPY_DSSU_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00141","Copy Schedule - Disk Staging");
    /**
     * The trailing block comment marks this text as the label of the tree's root node.
     */
    public static final String TREE_TITLE = BackupPolicyObject.translate("JnBbpmT00150","All Policies"); /* tree root node*/
    /**
     * This is a fixed dialog title with no arguments. The menu item that opens the same task
     * appears further down with an ellipsis and a mnemonic suffix.
     */
    public static final String INSTALL_SOFTWARE_TITLE = BackupPolicyObject.translate("JnBbpmT00160","Install UNIX Client Software");
    /**
     * The error text states that spaces and tabs are rejected inside token text, so the code that
     * checks tokens and this sentence have to refuse the same characters.
     */
    public static final String TOKEN_ERROR_MSG = BackupPolicyObject.translate("JnBbpmT00161","Spaces and tabs are not allowed within the token text");

    /**
     * This is the wizard title. The snapshot and generic policy wizard titles are separate
     * constants with separate keys.
     */
    public static final String BPM_WIZARD_TITLE = BackupPolicyObject.translate("JnBbpmT00170", "Backup Policy Configuration Wizard");
	/** <i>Snapshot Policy Configuration Wizard</i> dialog title. */   
    public static final String BPM_SNAPSHOT_WIZARD_TITLE = BackupPolicyObject.translate("JnBbpmT00171", "Snapshot Policy Configuration Wizard");    
    /**
     * This is a no-argument dialog title for picking a directive inside the wizard.
     */
    public static final String BPM_WIZARD_SELECT_DIRECTIVE_TITLE = BackupPolicyObject.translate("JnBbpmT00172", "Select Directive");
    /**
     * This heading has no arguments. The description lines that follow it come as separate
     * constants rather than one string with line breaks.
     */
    public static final String BPM_POLICY_WIZARD_HEADER = BackupPolicyObject.translate("JnBbpmT00173", "Welcome to the Backup Policy Configuration Wizard");
    /**
     * This introduction ends with a colon, and the "- " items below are shown after it as separate
     * constants. The numbering in the field names goes from 2 to 4.
     */
    public static final String BPM_POLICY_WIZARD_LABEL1 = BackupPolicyObject.translate("JnBbpmT00174", "This wizard will assist you in creating a new backup policy, which defines the:" );
    /**
     * This bullet item keeps its own leading "- " inside the text, so no bullet is added
     * elsewhere.
     */
    public static final String BPM_POLICY_WIZARD_LABEL2 = BackupPolicyObject.translate("JnBbpmT00175", "- Data source that needs protection on the client" );
    /**
     * This is another bullet item whose "- " prefix is part of the English text.
     */
    public static final String BPM_POLICY_WIZARD_LABEL4 = BackupPolicyObject.translate("JnBbpmT00177", "- Backup schedule and method" );
    /**
     * This is the last bullet item in the introduction list, using the same embedded "- " prefix.
     */
    public static final String BPM_POLICY_WIZARD_LABEL5 = BackupPolicyObject.translate("JnBbpmT00178", "- Other operational choices for the backup" );
    /**
     * This colon-ended prompt sits above the four option labels that follow.
     */
    public static final String BPM_POLICY_WIZ_CREATE_POL = BackupPolicyObject.translate("JnBbpmT00179", "Create a backup policy for:" );
    /**
     * The option label ends in '|F'. The four policy-type options here use the distinct letters F,
     * S, V and T.
     */
    public static final String BPM_POLICY_WIZ_CREATE_FILESYSTEMS_OPT = BackupPolicyObject.translate("JnBbpmT00181", "File systems, databases, applications|F" );
    /**
     * This option carries the suffix letter S, which no other letter among these four options
     * uses.
     */
    public static final String BPM_POLICY_WIZ_CREATE_SNAPSHOT_OPT = BackupPolicyObject.translate("JnBbpmT00182", "Snapshots|S" );
    /**
     * This option carries the suffix letter V.
     */
    public static final String BPM_POLICY_WIZ_CREATE_VMWARE_OPT = BackupPolicyObject.translate("JnBbpmT00183", "VMware and Hyper-V|V" );
    /**
     * This option carries the suffix letter T. Its description is declared further down, after the
     * advanced-client message.
     */
    public static final String BPM_POLICY_WIZ_CREATE_NDMP_OPT = BackupPolicyObject.translate("JnBbpmT00184", "NDMP Hosts|T" );
    /**
     * This is the description paired with the first option. It has no suffix because it is
     * descriptive text, not a selectable label.
     */
    public static final String BPM_POLICY_WIZ_CREATE_FILESYSTEMS_DESC = BackupPolicyObject.translate("JnBbpmT00185", "For most typical backups using CyviRa clients or agents" );
    /**
     * This is the description for the snapshot option, with no placeholder and no suffix.
     */
    public static final String BPM_POLICY_WIZ_CREATE_SNAPSHOT_DESC = BackupPolicyObject.translate("JnBbpmT00186", "For on-host or off-host backup of snapshots or recovery from snapshots" );
    /**
     * This is the description for the virtual-machine option.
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
     * This is a fixed dialog title without a placeholder, so it needs no formatting.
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
	 * This one-argument title puts the count first. For example, the argument 3 gives "Change
	 * Attributes for 3 selected Policy(s)". Parentheses have no special meaning in MessageFormat.
	 */
	public static final String CHANGE_MULTIPLE_POLICY_TITLE = BackupPolicyObject.translate("JnBbpmT00222", "Change Attributes for {0} selected Policy(s)");
	
	/**
	 * This aliases an inherited constant. The two fields below also take their values from
	 * inherited members rather than from translate calls.
	 */
	public static final String ADVANCED_CLIENT_TITLE = TI_Advanced_Client;
    /**
     * This alias of an inherited member is the multi-edit counterpart of the advanced-client title
     * above.
     */
    public static final String ADVANCED_CLIENT_MULTIEDIT_TITLE = TI_Advanced_Client_Multiedit;
    /**
     * This is another inherited alias, so its text is defined outside this interface.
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
    /**
     * This aliases the inherited label for multiple copies. The dialog title for configuring
     * copies is a separate translated constant above.
     */
    public static final String MULTIPLE_COPIES_LABEL = LB_Multiple_copies;

    /**
     * This group of aliases takes inherited label and status constants. Their values exist only
     * once the parent interface's fields have been initialized.
     */
    public static final String CLIENTS_LABEL = LBc_Clients;
    /**
     * This is an alias of an inherited label, paired with the clients label above.
     */
    public static final String INSTANCES_LABEL = LBc_Instances;
    /**
     * The field is named for the client host, but its value is the inherited client-name label.
     */
    public static final String CLIENT_HOST_LABEL = LBc_Client_name;
    /**
     * This is an alias of an inherited label for hardware and operating system.
     */
    public static final String HARDWARE_OS_LABEL = LBc_Hardware_and_opsys;
    /**
     * This is an alias of an inherited progress label.
     */
    public static final String PROGRESS_LABEL = LBc_Progress;
    /**
     * This status-text alias for clients comes from a different inherited family than the
     * CLIENTS_LABEL alias above.
     */
    public static final String CLIENTS_ST = ST_Clients;
    /**
     * This is the status-text alias for instances, matching CLIENTS_ST above.
     */
    public static final String INSTANCES_ST = ST_Instances;
    /**
     * This prompt ends with a colon and carries no argument. The policy name is shown next to it
     * rather than embedded in it.
     */
    public static final String CLASS_TO_BACKUP = BackupPolicyObject.translate("JnBbpmT00225", "Start backup of policy:");

    /**
     * This is a no-argument notice. The three install strings after it are also argument-free,
     * except the per-host progress and result lines.
     */
    public static final String ONLY_UNIX_CLIENTS_INSTALLED_STRING =BackupPolicyObject.translate("JnBbpmS00030", "Only UNIX clients can be installed.");
    public static final String DONT_INSTALL_CLIENTS_STRING =BackupPolicyObject.translate("JnBbpmS00031", "Don't install these clients:");
    public static final String DO_INSTALL_CLIENTS_STRING = BackupPolicyObject.translate("JnBbpmS00032", "Install these clients:");
    /**
     * This takes one argument, the host. For example, "hostA" gives "Installing software on
     * hostA...".
     */
    public static final String INSTALLING_SOFTWARE_STRING = BackupPolicyObject.translate("JnBbpmS00033", "Installing software on {0}...");
    /**
     * This has the same single-argument shape as the progress line above, so the same host value
     * can be passed to all three.
     */
    public static final String SOFTWARE_INSTALL_SUCCEEDED_STRING = BackupPolicyObject.translate("JnBbpmS00034", "Software installation on {0} succeeded.");
    /**
     * This is the failure counterpart of the success message, with an identical argument layout.
     */
    public static final String SOFTWARE_INSTALL_FAILED_STRING = BackupPolicyObject.translate("JnBbpmS00035", "Software installation on {0} failed.");
    public static final String SOFTWARE_INSTALL_OUTPUT_STRING = BackupPolicyObject.translate("JnBbpmS00036", "Software installation messages:");
    /**
     * The embedded "\n" breaks the text so that the question starts on its own line.
     */
    public static final String SOFTWARE_INSTALL_INFORMATION_STRING = BackupPolicyObject.translate("JnBbpmS00037", "This option installs the CyviRa client software on the selected client. Any unsaved clients are saved to the policy.\nDo you want to continue with the installation?");

    /**
     * Eight hint strings follow as four add/insert pairs, covering pathnames and directives,
     * directives, scripts, and scripts and templates. None of them takes an argument.
     */
    public static final String ADD_FILES_DIRECTIVES_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00040", "Construct a list of pathnames (and directives, if applicable) to add to the selection list.");
    public static final String INSERT_FILES_DIRECTIVES_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00041", "Construct a list of pathnames (and directives, if applicable) to insert into the selection list.");
    /**
     * This is the directive-only hint pair. It drops the pathname wording used by the pair above.
     */
    public static final String ADD_DIRECTIVES_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00042", "Construct a list of directives to add to the selection list.");
    public static final String INSERT_DIRECTIVES_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00043", "Construct a list of directives to insert into the selection list.");
    /**
     * This is the script-only hint pair.
     */
    public static final String ADD_SCRIPTS_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00044", "Construct a list of scripts to add to the selection list.");
    public static final String INSERT_SCRIPTS_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00045", "Construct a list of scripts to insert into the selection list.");
    /**
     * This is the script-and-template hint pair, matching the list labels with "and/or" wording
     * earlier in the interface.
     */
    public static final String ADD_SCRIPTS_TEMPLATES_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00046", "Construct a list of scripts and/or templates to add to the selection list.");
    public static final String INSERT_SCRIPTS_TEMPLATES_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00047", "Construct a list of scripts and/or templates to insert into the selection list.");

    /**
     * The angle brackets are literal characters. MessageFormat treats only braces and single
     * quotes specially, so they pass through formatting unchanged.
     */
    public static final String ANY_AVAILABLE_TABLE_COL_STRING = BackupPolicyObject.translate("JnBbpmS00050", "<any>");
    /**
     * The text contains single apostrophes. A MessageFormat pattern would read them as quote marks
     * and drop them, so the text appears exactly as written only when shown unformatted.
     */
    public static final String MULTIPLE_COPIES_COMBO_BOX_STRING = BackupPolicyObject.translate("JnBbpmS00051", "Multiple copies. Use 'Configure' button.");
    public static final String DETERMINED_BY_SLP_STRING = BackupPolicyObject.translate("JnBbpmS00052", "Determined by SLP");
    /**
     * This and the next string are the values wrapped by the two CollationKey constants further
     * down, so changing either text also changes those keys.
     */
    public static final String CALENDAR_TABLE_COL_STRING = BackupPolicyObject.translate("JnBbpmS00053", "<calendar>");
    /**
     * This is the second angle-bracketed cell value. Its collation key is built from whatever text
     * this call returns.
     */
    public static final String AFTER_EACH_BACKUP_TABLE_COL_STRING = BackupPolicyObject.translate("JnBbpmS00054", "<after each backup session>");
    /**
     * This is parenthesised hint text with no arguments, shown beside an option rather than as a
     * dialog message.
     */
    public static final String TIR_SYNTHETIC_BACKUP_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00060", "(Required for synthetic backups and Bare Metal Restore)");

    /**
     * The argument {0} is a plural noun placed mid-sentence. For example, "databases" gives
     * "Construct a list of databases to insert into the selection list.".
     */
    public static final String INSERT_DB_HINT_STRING = BackupPolicyObject.translate("JnBbpmS00070", "Construct a list of {0} to insert into the selection list.");
    /**
     * This uses the same single plural-noun argument as the hint above. For example, "databases"
     * gives "List of databases to add to the selection list:".
     */
    public static final String LIST_DB_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmS00071", "List of {0} to add to the selection list:");

    /**
     * This is a colon-ended label. The host name is shown in a separate control, not substituted
     * into the text.
     */
    public static final String SELECT_HOST_TO_ADD_VOLUME_LABEL = BackupPolicyObject.translate("JnBbpmS00072", "Browse and select volumes on the following host:");
    public static final String SELECT_HOST_TO_ADD_VOLUME_DESC_LABEL = BackupPolicyObject.translate("JnBbpmS00073", "Select the volumes you would like to add to the list of volumes for this host to be protected.");
    public static final String FILTER_THE_LIST_LABEL = BackupPolicyObject.translate("JnBbpmS00074", "Filter the list:");

    /**
     * This is a dialog title with no placeholder, unlike most titles that name a policy.
     */
    public static final String BROWSE_NDMP_VOLUMES_TITLE = BackupPolicyObject.translate("JnBbpmS00075", "Browse and select volumes on a filer");
    /**
     * These short button texts carry no '|' suffix, unlike most buttons in this interface.
     */
    public static final String NDMP_VOLUME_SELECT_ALL = BackupPolicyObject.translate("JnBbpmS00076", "Select ALL");
    public static final String NDMP_VOLUME_UNSELECT_ALL = BackupPolicyObject.translate("JnBbpmS00077", "UnSelect ALL");
    public static final String NDMP_VOLUME_OK = BackupPolicyObject.translate("JnBbpmS00078", "Ok");
    public static final String NDMP_VOLUME_CANCEL = BackupPolicyObject.translate("JnBbpmS00079", "Cancel");
    /**
     * The message ends with a colon and has no {n} argument. A client name shown with it would
     * have to be joined on outside this pattern.
     */
    public static final String NDMP_VOLUME_BROWSE_ERROR = BackupPolicyObject.translate("JnBbpmS00080", "Error occured while getting volume information for NDMP Client:");
    /**
     * This follows the same colon-ended form with no placeholder as the browse error above.
     */
    public static final String NDMP_VOLUME_BROWSE_LOADING_INFO = BackupPolicyObject.translate("JnBbpmS00081", "Loading volume list for host :");
    /**
     * The single apostrophes around Cancel would vanish if this text were used as a MessageFormat
     * pattern. As stored, they are ordinary characters.
     */
    public static final String NDMP_VOLUME_BROWSE_VOLUME_ERROR = BackupPolicyObject.translate("JnBbpmS00082", "No input selected. Please select volumes or press 'Cancel' button to exit form.");

    /**
     * This is a progress text with no arguments and a trailing ellipsis.
     */
    public static final String SOFTWARE_INSTALL_FETCHING_FINGERPRINT = BackupPolicyObject.translate("JnBbpmS00083", "Fetching fingerprint...");

    /**
     * This is a no-argument note, shown near the token entry that the error text further up
     * validates.
     */
    public static final String SOFTWARE_INSTALL_NOTE = BackupPolicyObject.translate("JnBbpmS00084", "Specify authorization token to connect to the master server");

    /**
     * This key is computed once, at interface initialization, from the translated calendar cell
     * text through the collator returned by BackupPoliciesUtil.getCollator(). Because an
     * initializer can only name fields declared above it, it must stay after the string it wraps.
     * CollationKey comparisons are meaningful only against keys from the same collator.
     */
    public static final CollationKey CALENDAR_TABLE_COL_STRING_COLLATION_KEY = BackupPoliciesUtil.getCollator().getCollationKey(CALENDAR_TABLE_COL_STRING);
    /**
     * This is built the same way from the after-each-backup cell text. Comparing these precomputed
     * keys with keys from that collator avoids re-collating the same fixed text each time.
     */
    public static final CollationKey AFTER_EACH_BACKUP_TABLE_COL_STRING_COLLATION_KEY = BackupPoliciesUtil.getCollator().getCollationKey(AFTER_EACH_BACKUP_TABLE_COL_STRING);

          // Browse NDMP
    public static final String BROWSE_NDMP_CLIENT = BackupPolicyObject.translate("JnBbpmNDMP01", "Browse NDMP Client volumes :");
    /**
     * The visible word matches other browse buttons, but this one has its own key and the suffix
     * letter W.
     */
    public static final String BROWSE_NDMP_CLIENT_STRING = BackupPolicyObject.translate("JnBbpmNDMP02", "Browse|W");

    /**
     * These three status texts have no arguments and no final punctuation.
     */
    public static final String STATUS_0002 = BackupPolicyObject.translate("JnBbpmST0002", "Loading data from server");
    public static final String STATUS_0003 = BackupPolicyObject.translate("JnBbpmST0003", "Performing cleanup before reloading data");
    public static final String STATUS_0004 = BackupPolicyObject.translate("JnBbpmST0004", "Processing configuration data");

    /**
     * The argument {0} appears three times. MessageFormat puts the same argument in every
     * occurrence, so "policies" gives "Select one or more policies you want to back up. If you
     * select no policies, all policies are backed up:".
     */
    public static final String MANUAL_BACKUP_INSTRUCTIONS_MSG = BackupPolicyObject.translate("JnBbpmM00000", "Select one or more {0} you want to back up. If you select no {0}, all {0} are backed up:");
    /**
     * The "\n" places the second sentence on its own line. There are no arguments.
     */
    public static final String MANUAL_BACKUP_AM_MSG = BackupPolicyObject.translate("JnBbpmM00001", "A manual backup will be started for each selected policy. \nUse the Activity Monitor to view the progress of the backups.");
    /**
     * This is a one-sentence validation text with no placeholder. The variant that names the host
     * comes a few lines below.
     */
    public static final String BLANK_CLIENT_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00010", "A host name must be specified.");

    /**
     * This is a no-argument refusal whose text points the user to the New action instead.
     */
    public static final String VM_CLIENT_CANNOT_CHANGE = BackupPolicyObject.translate("JnBbpmM00011", "Cannot change virtual machine. Please select virtual machine by clicking New.");
    /**
     * This is a no-argument message. Its text tells the user to double-click the policy to change
     * the host.
     */
    public static final String VM_CLIENT_CANNOT_CHANGE_DISCOVERY_HOST = BackupPolicyObject.translate("JnBbpmMdisNC", "This host is used to perform the automatic VM selection. Please double click the policy to change.");

    /**
     * This is the unnamed form of the duplicate-host warning. The next constant adds the host
     * through {0}.
     */
    public static final String DUPLICATE_CLIENT_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00020", "This host exists in the client list.");
    /**
     * This takes one argument. For example, "hostA" gives "The host hostA exists in the client
     * list.".
     */
    public static final String DUPLICATE_CLIENT_NAME_ERR_MSG_WITH_PARAM = BackupPolicyObject.translate("JnBbpmM00021", "The host {0} exists in the client list.");
    /**
     * The text ends in "\n", so several of these messages joined together each finish on their own
     * line. The argument {0} names the empty field.
     */
    public static final String EMPTY_CLIENT_NAME_ERR_MSG_WITH_PARAM = BackupPolicyObject.translate("JnBbpmM0Em21", "{0} cannot be blank.\n");
    /**
     * The argument {0} is used twice, both times with the same value. The text also ends in "\n",
     * like the single-field form above.
     */
    public static final String EMPTY_CLIENT_NAMES_ERR_MSG_WITH_PARAM = BackupPolicyObject.translate("JnBbpmM0Em22", "{0} cannot be blank. Hosts with blank {0} will not be added to the client list.\n");
    public static final String EMPTY_CLIENT_NAME = BackupPolicyObject.translate("JnBbpmM00021", "The host {0} exists in the client list.");

    /**
     * This is a no-argument validation text, matching the blank host-name message.
     */
    public static final String BLANK_PATH_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00030", "A pathname must be specified.");
    /**
     * The text states the no-spaces rule, so the code that validates client names must reject
     * spaces for this message to be accurate.
     */
    public static final String SPACES_IN_CLIENT_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00040", "Please enter a valid client name: no spaces allowed.");

    public static final String JOB_PRIORITY_MSG = BackupPolicyObject.translate("JnBbpmM00050", "(higher number is greater priority)");

    /**
     * This is a no-argument message, the policy counterpart of the blank host and path texts.
     */
    public static final String BLANK_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00060", "A policy name must be specified.");
    /**
     * This states the same no-spaces rule as the client-name message, applied to policy names.
     */
    public static final String SPACES_IN_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00061", "Please enter a valid policy name: no spaces allowed.");
    /**
     * This is a no-argument text used when the name entered does not match an existing policy.
     */
    public static final String UNKNOWN_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00062", "The name of an existing policy must be specified.");
    /**
     * This is the general invalid-character text. The three texts after it name the specific
     * character through {0}.
     */
    public static final String INVALID_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00063", "Please enter a valid policy name: invalid character entered.");
    /**
     * The "\" escapes are Java double quotes, which MessageFormat leaves alone. For example, the
     * argument "#" gives: The "#" character can not be used in a policy name.
     */
    public static final String INVALID_CHAR_IN_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00064", "The \"{0}\" character can not be used in a policy name.");
    /**
     * This has the same single-character argument as the text above, for the first position of the
     * name.
     */
    public static final String INVALID_CHAR_STARTING_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00066", "The \"{0}\" character can not be used to begin a policy name.");
    /**
     * This is the end-position variant with the same one-character argument.
     */
    public static final String INVALID_CHAR_ENDING_CLASS_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00067", "The \"{0}\" character can not be used to end a policy name.");

    /**
     * It takes two arguments, a status and then detail text, separated by a line break. If the
     * status is passed as a Number, a bare {0} formats it with locale grouping, so 1234 shows as
     * "1,234".
     */
    public static final String ADD_FILE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00070", "The item could not be added to the selection list, status: {0}\n{1}");
    /**
     * This has the same status-then-detail layout as the add failure above.
     */
    public static final String DELETE_FILE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00071", "The item could not be deleted from the selection list, status: {0}\n{1}");
    /**
     * This uses the same two-argument status and detail form.
     */
    public static final String CHANGE_FILE_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00072", "An error occurred while changing the file definition, status: {0}\n{1}");
    /**
     * This is the insert counterpart, again with status in {0} and detail in {1}.
     */
    public static final String INSERT_FILE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00073", "The item could not be inserted in the selection list, status: {0}\n{1}");
    /**
     * This is the plural add failure, with the same two-argument order as the single-item texts.
     */
    public static final String ADD_FILES_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00074", "One or more items could not be added to the selection list in the policy, status: {0}\n{1}");

    /**
     * In MessageFormat a doubled apostrophe prints one apostrophe. The arguments "Nightly", 12 and
     * "msg" render as "The policy 'Nightly' could not be added, status: 12" followed by a line
     * break and "msg".
     */
    public static final String ADD_CLASS_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00080", "The policy ''{0}'' could not be added, status: {1}\n{2}");
    /**
     * This has the same three-argument order (name, status, detail) as the add failure above.
     */
    public static final String DELETE_CLASS_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00081", "The policy ''{0}'' could not be deleted, status: {1}\n{2}");
    /**
     * This is again name, status and detail, with the name quoted by doubled apostrophes.
     */
    public static final String CHANGE_CLASS_ATTRIBUTES_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00082", "An error occurred while changing policy ''{0}'', status: {1}\n{2}");
    /**
     * This takes four arguments: the source name, the new name, the status and the detail. Both
     * names are wrapped in doubled apostrophes, which render as single quotes.
     */
    public static final String COPY_CLASS_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00083", "The policy ''{0}'' could not be copied as ''{1}'', status: {2}\n{3}");
    /**
     * This is a one-argument text, with the name shown between single quotes after formatting.
     */
    public static final String CLASS_NOT_FOUND_MSG = BackupPolicyObject.translate("JnBbpmM00084", "The policy ''{0}'' could not be found.");
    /**
     * This has one argument. As written, the doubled apostrophes show as single quotes only when
     * the text passes through MessageFormat.
     */
    public static final String CLASS_ALREADY_EXISTS_MSG = BackupPolicyObject.translate("JnBbpmM00085", "The policy ''{0}'' already exists. Please choose another name.");

    /**
     * The argument {0} is a plural noun, as in the manual-backup instructions. For example,
     * "clients" gives "No clients are defined for the policy.".
     */
    public static final String MANUAL_BACKUP_NO_CLIENTS_IN_CLASS_MSG = BackupPolicyObject.translate("JnBbpmM00086", "No {0} are defined for the policy.");
    /**
     * This is a no-argument text. Its parentheses are literal, since MessageFormat does not treat
     * them specially.
     */
    public static final String MANUAL_BACKUP_NO_AUTOMATIC_SCHEDULES_IN_CLASS_MSG = BackupPolicyObject.translate("JnBbpmM00087", "No automatic backup schedules are defined for the policy (user backup and user archive schedules, if any, are excluded).");
    /**
     * This has the same name, status and detail layout as the other policy failures.
     */
    public static final String ACTIVATE_CLASS_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00088", "The policy ''{0}'' could not be activated, status: {1}\n{2}");
    /**
     * This is the deactivate counterpart with the identical three arguments.
     */
    public static final String DEACTIVATE_CLASS_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00089", "The policy ''{0}'' could not be deactivated, status: {1}\n{2}");
    /**
     * These manual-backup checks have no arguments. Each states one reason a policy cannot be
     * backed up manually.
     */
    public static final String MANUAL_BACKUP_CLASS_INACTIVE_MSG = BackupPolicyObject.translate("JnBbpmM00090", "Policy is not active.");
    public static final String MANUAL_BACKUP_NO_BACKUP_FILES_MSG = BackupPolicyObject.translate("JnBbpmM00091", "The policy does not have a list of files to back up.");
    /**
     * The leading "\n" makes the message start with a blank line. If java.util.Date objects are
     * passed to the bare {0} and {1}, MessageFormat uses its default short date-time style.
     */
    public static final String INCORRECT_EFFECTIVE_DATE_MSG = BackupPolicyObject.translate("JnBbpmM00092", "\nThis policy does not go into effect until {0}\nThe current time on the server is {1}");

    /**
     * The 128-character limit is written into the English text rather than passed in, so it has to
     * be kept equal to the limit the name check enforces.
     */
    public static final String CLASS_NAME_MAX_LIMIT = BackupPolicyObject.translate("JnBbpmM00093", "Policy name is greater than the maximum allowed 128 characters. Please choose another name.");

    /**
     * The "\n\n" leaves a blank line before the server error in {1}. The policy name in {0} is
     * single-quoted after formatting.
     */
    public static final String ADD_CLASS_SERVER_EXCEPTION_MSG = BackupPolicyObject.translate("JnBbpmM00095", "The policy ''{0}'' could not be added as the result of a server error:\n\n{1}");
    /**
     * This takes three arguments: the source name, the new name and the server error, which
     * appears after a blank line.
     */
    public static final String COPY_CLASS_SERVER_EXCEPTION_MSG = BackupPolicyObject.translate("JnBbpmM00096", "The policy ''{0}'' could not be copied as ''{1}'' as the result of a server error:\n\n{2}");
    /**
     * This has the same two-argument shape as the add server exception.
     */
    public static final String DELETE_CLASS_SERVER_EXCEPTION_MSG = BackupPolicyObject.translate("JnBbpmM00097", "The policy ''{0}'' could not be deleted as the result of a server error:\n\n{1}");
    /**
     * Here {0} is the policy and {1} is the server error, separated by a blank line.
     */
    public static final String CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG = BackupPolicyObject.translate("JnBbpmM00098", "An error occurred while changing policy ''{0}'' as the result of a server error:\n\n{1}");

    /**
     * This takes three arguments: the server in {0}, then status and detail after a blank line. If
     * a numeric status is passed as a Number, it is shown with locale grouping.
     */
    public static final String CANT_GET_STORAGE_UNIT_INFO_MSG = BackupPolicyObject.translate("JnBbpmM00100", "Unable to load information about CyviRa storage units from {0}.\n\nError status {1}: {2}");
    /**
     * The server name is {0}. The rest is a fixed two-sentence explanation with no more arguments.
     */
    public static final String NO_STORAGE_UNITS_DEFINED_MSG = BackupPolicyObject.translate("JnBbpmM00101", "There are no storage units defined for {0}. You will not be able to assign a storage unit for this policy until you use the Storage Unit Management application to create storage units.");

    /**
     * This is a three-argument pattern. Its {2} is a choice: a value picks the branch with the
     * greatest limit not above it, so 2 gives "Media Manager, Disk.", 7 gives "check
     * documentation." and -5 gives the first branch. The quotes around the angle brackets stop the
     * choice format from reading "<" as a limit separator.
     */
    public static final String STORAGE_UNIT_NOT_ALLOWED_MSG = BackupPolicyObject.translate("JnBbpmM00102", "The ''{0}'' storage unit may not be used with the ''{1}'' data mover. Please select a storage unit that is compatible with ''{1}''.\n\nYou may use the following storage unit type(s) with the ''{1}'' data mover: {2,choice,-1#'<'this data mover is unsupported'>'.|0#Media Manager, Disk, NDMP.|1#Media Manager.|2#Media Manager, Disk.|3#Any_available, Media Manager, NDMP, Disk - Basic Disk, Disk - SnapVault.|4#check documentation.}");

    /**
     * This is a no-argument required-field message.
     */
    public static final String BLANK_STORAGE_UNIT_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00104", "A storage unit must be specified.");
    /**
     * This takes one argument, the copy number. For example, 2 gives "Please select a storage unit
     * for copy 2.".
     */
    public static final String MULTIPLE_COPIES_BLANK_STORAGE_UNIT_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00105", "Please select a storage unit for copy {0}.");

    /**
     * This takes two arguments: the server, then detail text after a blank line. Unlike the
     * storage-unit message above, there is no separate status argument.
     */
    public static final String CANT_GET_VOLUME_POOL_INFO_MSG = BackupPolicyObject.translate("JnBbpmM00110", "Unable to load information about CyviRa volume pools from {0}.\n\n{1}");

    /**
     * This takes two arguments. The server in {1} is single-quoted through doubled apostrophes,
     * while {0} is inserted bare after the colon.
     */
    public static final String CANT_GET_CLASS_ATT_DEFS_INFO_MSG = BackupPolicyObject.translate("JnBbpmM00120", "Could not get Class_att_defs information: {0}\n\nYou will not be allowed to change CyviRa policy attributes for server ''{1}''.");
    /**
     * This has one argument, the detail text after the colon.
     */
    public static final String CANT_GET_RETLEVEL_MSG = BackupPolicyObject.translate("JnBbpmM00121", "Could not get retention level information: {0}");
    /**
     * This is a no-argument message, despite what its field name suggests.
     */
    public static final String LOGIN_AS_ROOT_MSG = BackupPolicyObject.translate("JnBbpmM00122", "A command execution error occurred. The application will not be fully functional.");
    /**
     * This uses three arguments, with {0} and {2} both naming a server-side value. The hardware
     * list reason sits in {1}.
     */
    public static final String CANT_GET_HARDWARE_LIST_MSG = BackupPolicyObject.translate("JnBbpmM00123", "Could not get list of client hardware and operating systems supported by the server {0}. Reason: {1}\n\nYou will be unable to configure clients for {2}");
    /**
     * This is a no-argument text with no final period.
     */
    public static final String CANT_PARSE_CLASS_ATT_DEFS_MSG = BackupPolicyObject.translate("JnBbpmM00126", "Unable to parse Class_att_defs");

    /**
     * This takes two arguments, status then detail, separated by a line break.
     */
    public static final String ADD_CLIENT_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00130", "The client could not be added to the client list, status: {0}\n{1}");
    /**
     * Unlike the add text above, the policy name comes first in {0}, so status and detail shift to
     * {1} and {2}.
     */
    public static final String DELETE_CLIENT_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00131", "The client(s) for policy {0} could not be deleted from the client list, status: {1}\n{2}");
    /**
     * This uses the same status and detail layout as the client add failure.
     */
    public static final String CHANGE_CLIENT_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00132", "An error occurred while changing the client definition, status: {0}\n{1}");
    /**
     * This is the plural add failure, with two arguments in status-then-detail order.
     */
    public static final String ADD_CLIENTS_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00133", "One or more clients could not be added to the client list in the policy, status: {0}\n{1}");
    /**
     * This is the named variant: the client in {0}, then status and detail.
     */
    public static final String ADD_CLIENT_NAME_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00134", "The client {0} could not be added to the client list, status: {1}\n{2}");

    /**
     * This takes two arguments. The schedule name is single-quoted, and the server error follows a
     * blank line.
     */
    public static final String CHANGE_SCHEDULE_SERVER_EXCEPTION_MSG = BackupPolicyObject.translate("JnBbpmM00135", "A server error occurred while changing the ''{0}'' schedule:\n\n{1}");
    /**
     * This has the same one-character argument pattern as the policy-name messages, applied to
     * schedule names.
     */
    public static final String INVALID_CHAR_STARTING_SCHEDULE_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00136", "The \"{0}\" character can not be used to begin a schedule name.");
    /**
     * This is the end-position variant for schedule names.
     */
    public static final String INVALID_CHAR_ENDING_SCHEDULE_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00137", "The \"{0}\" character can not be used to end a schedule name.");
    /**
     * This is the anywhere-in-name variant for schedule names.
     */
    public static final String INVALID_CHAR_IN_SCHEDULE_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00138", "The \"{0}\" character can not be used in a schedule name.");
    /**
     * The schedule name is in {0}, and the server error follows a blank line.
     */
    public static final String DELETE_NAMED_SCHEDULE_SERVER_EXCEPTION_MSG = BackupPolicyObject.translate("JnBbpmM00139", "The ''{0}'' schedule could not be deleted as the result of a server error:\n\n{1}");
    /**
     * This has two arguments, status then detail.
     */
    public static final String ADD_SCHEDULE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00140", "The schedule could not be added, status: {0}\n{1}");
    /**
     * This uses three arguments: the quoted schedule name, the status and the detail.
     */
    public static final String DELETE_NAMED_SCHEDULE_FAILED_MSG = BackupPolicyObject.translate("JnBbpmM00141", "The ''{0}'' schedule could not be deleted, status: {1}\n{2}");
    /**
     * This is a no-argument required-field text.
     */
    public static final String BLANK_SCHEDULE_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00142", "You must specify a schedule name.");

    // Error for bad schedule name
    public static final String INVALID_SCHEDULE_NAME_MSG = BackupPolicyObject
            .translate("JnBbpmM00143",
                    "Please enter a valid schedule name: invalid character entered.");

    // Error for spaces in schedule name
    public static final String SPACES_IN_SCHEDULE_NAME_MSG = BackupPolicyObject
            .translate("JnBbpmM00144",
                    "Please enter a valid schedule name: no spaces allowed.");

    // Warning for duplicate schedule names
    public static final String DUPLICATE_SCHEDULE_NAME_MSG = BackupPolicyObject
            .translate("JnBbpmM00145",
                    "This schedule name exists in the schedule list.");

    // Error while changing schedule
    public static final String CHANGE_SCHEDULE_FAILED_MSG = BackupPolicyObject
            .translate("JnBbpmM00146",
                    "An error occurred while changing schedule, status: {0}\n{1}");

    // Warning while changing schedule start window
    public static final String CHANGE_SCHEDULE_PARTIAL_FAILED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00147",
                    "An error occurred while changing schedule window, status: {0}\n{1}");

    // Error while creating named schedule
    public static final String ADD_NAMED_SCHEDULE_FAILED_MSG = BackupPolicyObject
            .translate("JnBbpmM00148",
                    "The ''{0}'' schedule could not be added, status: {1}\n{2}");

    // Warning setting schedule window for named schedule
    public static final String CHANGE_NAMED_SCHEDULE_WINDOW_FAILED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00149",
                    "The ''{0}'' schedule was successfully created, but an error occurred while changing the start window, status: {1}\n{2}");

    /**
     * This states the no-spaces rule for volume pool names, matching the client and policy
     * versions.
     */
    public static final String SPACES_IN_VOLUME_POOL_NAME_MSG = BackupPolicyObject
            .translate("JnBbpmM00150",
                    "Please enter a valid volume pool name: no spaces allowed.");

    /**
     * This has one argument, the pool name, shown in single quotes after MessageFormat collapses
     * the doubled apostrophes.
     */
    public static final String NONE_VOLUME_POOL_SELECTED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00151",
                    "The ''{0}'' volume pool may not be used for backup policies or schedules.");

    /**
     * This is a no-argument required-field text.
     */
    public static final String BLANK_VOLUME_POOL_NAME_MSG = BackupPolicyObject
            .translate("JnBbpmM00152", "A volume pool must be specified.");

    /**
     * The two literals are joined by the compiler into one constant string before the call, so
     * only one key and one text exist.
     */
    public static final String ADD_SCHEDULES_FAILED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00153",
                    "One or more schedules could not be added to the schedule list"
                            + " in the policy, status: {0}\n{1}");

    /**
     * The argument {0} is the maximum length. For example, 20 gives "names must be 20 characters
     * or less".
     */
    public static final String VOLUME_POOL_NAME_TOO_LONG_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00154",
                    "Please enter a valid volume pool name: names must be {0} characters or less.");

    /**
     * The two literals join at compile time. The text lists the allowed characters and the
     * no-leading-minus rule, so the pool-name check must enforce exactly those.
     */
    public static final String VOLUME_POOL_NAME_ILLEGAL_CHAR_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00155",
                    "Please enter a valid volume pool name: names may contain alphanumeric characters,"
                            + " underscore, period, plus, and minus.  Names may not begin with a minus character.");

    /**
     * This takes a single argument. An object that is not a Number, Date or String is rendered by
     * MessageFormat through its toString().
     */
    public static final String EXCEPTION_OCCURRED_MSG = BackupPolicyObject
            .translate("JnBbpmM00160", "An exception occurred: {0}");

    // Error for manual backup
    public static final String MANUAL_BACKUP_FAILED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00181",
                    "An error occurred while starting manual backup for policy ''{0}'', status: {1}\n{2}");

    // Error for manual backup
    public static final String MANUAL_BACKUP_UNABLE_TO_DO_MSG = BackupPolicyObject
            .translate("JnBbpmM00182",
                    "Unable to perform a manual backup with policy ''{0}''.  {1}");

    /**
     * The "\n" splits the question from the explanation of choosing No. There are no arguments.
     */
    public static final String MULTIPLE_MANUAL_BACKUP_QUESTION = BackupPolicyObject
            .translate(
                    "JnBbpmM00183",
                    "Do you want to begin backups for all clients in the selected policies?\n"
                            + "Selecting No will allow client and schedule selections for each policy.");

    // Error for manual backup server exception
    public static final String MANUAL_BACKUP_SERVER_EXCEPTION_MSG = BackupPolicyObject
            .translate("JnBbpmM00184",
                    "A server error occurred while starting manual backup for policy ''{0}'':\n\n{1}");

    // SharePoint Host configuration message
    public static final String CONFIGURE_SHAREPOINT_HOST_MESSAGE = BackupPolicyObject
            .translate(
                    "JnBbpmM00185",
                    "For VMware backups that protect SharePoint Server, you"
                            + " must configure the SharePoint credentials for all the SharePoint servers"
                            + " in the farm.\n"
                            + "Configure this information in the host properties for the SharePoint client"
                            + " (CyviRa Management > Host Properties"
                            + " > Clients > Windows Client > SharePoint).\n"
                            + "If the SharePoint credentials are not configured, CyviRa"
                            + " cannot fully protect the SharePoint farm.");

    /**
     * This has two arguments: the policy name, single-quoted, and the server in {1}.
     */
    public static final String DELETE_FILE_CONFIRM_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00190",
                    "Are you sure you want to delete the selected items from the selection list for the policy, ''{0}'', on {1}?");

    /**
     * This is a no-argument confirmation, unlike the file and client confirmations, which name the
     * policy and server.
     */
    public static final String DELETE_SCHEDULE_CONFIRM_MSG = BackupPolicyObject
            .translate("JnBbpmM00191",
                    "Are you sure you want to delete the selected schedules?");

    /**
     * This has the same two-argument layout as the file delete confirmation.
     */
    public static final String DELETE_CLIENT_CONFIRM_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00192",
                    "Are you sure you want to delete the selected clients from the client list for the policy, ''{0}'', on {1}?");

    /**
     * This is a heading with no arguments. The verbose instruction follows as a separate constant.
     */
    public static final String EXCHANGE_PANEL_HEADER_MSG = BackupPolicyObject
            .translate("JnBbpmM00200",
                    "Microsoft Exchange Server component database selection");

    /**
     * This is a no-argument instruction paired with the heading above.
     */
    public static final String EXCHANGE_PANEL_VERBOSE_HEADER_MSG = BackupPolicyObject
            .translate("JnBbpmM00201",
                    "Check the Microsoft Exchange Server database components to back up.");

    /**
     * The arguments {0} and {1} are the range bounds. As Integers, bare placeholders use locale
     * grouping, so 99999 renders as "99,999".
     */
    public static final String INVALID_PRIORITY_RANGE_MSG = BackupPolicyObject
            .translate("JnBbpmM00210",
                    "Invalid Job Priority:\n\nPlease enter an integer between {0} and {1}.");

    /**
     * This is the non-numeric-input variant, with no arguments.
     */
    public static final String INVALID_PRIORITY_MSG = BackupPolicyObject
            .translate("JnBbpmM00211",
                    "Invalid Job Priority:\n\nPlease enter an integer.");

    /**
     * This has the same two range bounds as the priority message, for the jobs-per-policy field.
     */
    public static final String INVALID_MAX_JOBS_PER_CLASS_RANGE_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00212",
                    "Invalid Maximum Jobs Per Policy:\n\nPlease enter an integer between {0} and {1}.");

    /**
     * This is the non-numeric variant for the same field.
     */
    public static final String INVALID_MAX_JOBS_PER_CLASS_MSG = BackupPolicyObject
            .translate("JnBbpmM00213",
                    "Invalid Maximum Jobs Per Policy:\n\nPlease enter an integer.");

    /**
     * It takes two arguments, both start days. The trailing "\n" lets several overlap messages be
     * joined one per line.
     */
    public static final String WEEKLONG_OVERLAPPED_START_WINDOW_ERROR_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00214",
                    "Overlapping Start Windows - The week-long Start Window starting on {0} overlaps the Start Window starting on {1}\n");

    /**
     * This is the same two-argument overlap text without the week-long qualifier, also ending in
     * "\n".
     */
    public static final String OVERLAPPED_START_WINDOW_ERROR_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00215",
                    "Overlapping Start Windows - The Start Window starting on {0} overlaps the Start Window starting on {1}\n");

    /**
     * This is the wrapped-window variant, with identical arguments and a trailing line break.
     */
    public static final String START_WINDOW_ERROR_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00216",
                    "Overlapping Start Windows - The wrapped Start Window starting on {0} overlaps the Start Window starting on {1}\n");

    // Messages for detailed summary displays
    public static final String CHANGE_MSG = BackupPolicyObject.translate(
            "JnBbpmM00230", "Will be changed from {0} to {1}.");

    // Messages for detailed summary
    public static final String DELETE_MSG = BackupPolicyObject.translate(
            "JnBbpmM00231", "Will be deleted.");

    // Messages for detailed summary
    public static final String NO_CHANGE_MSG = BackupPolicyObject.translate(
            "JnBbpmM00232", "None.");

    /**
     * This is a colon-ended header with no arguments. The entries it introduces are listed after
     * it.
     */
    public static final String SCRIPT_TO_FILE_HEADER = BackupPolicyObject
            .translate("JnBbpmM00233",
                    "These scripts should be replaced with a file list:");

    /**
     * This has one argument naming the script kind. For example, "X" gives "These filepaths should
     * be replaced with X scripts:".
     */
    public static final String FILE_TO_SCRIPT_HEADER = BackupPolicyObject
            .translate("JnBbpmM00234",
                    "These filepaths should be replaced with {0} scripts:");

    /**
     * This takes two arguments: the old script kind, then the new one.
     */
    public static final String SCRIPT_TO_SCRIPT_HEADER = BackupPolicyObject
            .translate("JnBbpmM00235",
                    "These {0} scripts should be replaced with {1} scripts:");

    /**
     * This is a one-sentence summary entry with no arguments, alongside the change and delete
     * texts above.
     */
    public static final String ADD_MSG = BackupPolicyObject.translate(
            "JnBbpmM00236", "Will be added.");

    /**
     * This takes two arguments: the current policy type, then the new one.
     */
    public static final String COMPATIBILITY_WARNING_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00237",
                    "Because the {0} policy type is not compatible with the {1} policy type, the following actions will occur:");

    /**
     * The text is lowercase with no final period, unlike the full-sentence messages around it.
     */
    public static final String CANNOT_CONNECT_ON_SOCKET_MSG = BackupPolicyObject
            .translate("JnBbpmM00250", "cannot connect on socket");

    /**
     * The argument {0} sits between blank lines, so the text being edited stands apart from the
     * question.
     */
    public static final String ABORT_FILE_CHANGE_MSG = BackupPolicyObject
            .translate("JnBbpmM00280",
                    "You are editing the following pathname or directive and"
                            + " have not added it to the list:\n\n{0}\n\n"
                            + "Do you want to include it in the list?");

    /**
     * This joins two literals at compile time. The master server name in {0} is single-quoted
     * after formatting.
     */
    public static final String NO_CLASS_ATT_DEFS_FOR_WIZARD_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00290",
                    "The Backup Policy configuration wizard can not be started. "
                            + "Policy attribute information (Class_att_defs) for master server ''{0}'' is unavailable.");

    /**
     * This is a no-argument yes/no question.
     */
    public static final String ASK_IF_WIZARD_RESTART_MSG = BackupPolicyObject
            .translate("JnBbpmM00291",
                    "Would you like to create another CyviRa policy?");

    // Failing to set policy attributes while adding new policy
    public static final String ADD_CLASS_ATTRIBUTE_CHANGE_FAILED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00300",
                    "Successfully added policy ''{0}'', but was unable to change its attributes; status {1}\n{2}\n\n" +
                    "Will delete ''{0}''.");

    // Failing to set policy attributes due to server error
    public static final String ADD_CLASS_ATTRIBUTE_CHANGE_SERVER_EXCEPTION_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00301",
                    "Successfully added policy ''{0}'', but was unable to change its attributes as the result of a server error.\n\n" +
                    "{1}\n\nWill delete ''{0}''.");

    // Warning on exceeding max clients
    public static final String CLIENT_LIMIT_EXCEEDED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00310",
                    "This client can not be added because it would exceed the limit of {0} remote clients for this server.");

    // Error while reading Class (policy) configuration
    public static final String READ_CLASS_CONFIG_FAILED_MSG = BackupPolicyObject
            .translate("JnBbpmM00320",
                    "An error occurred while reading configuration information for policy ''{0}''." +
                    "\n\nError status {1}: {2}");

    // Server exception while reading Class (policy) configuration
    public static final String READ_CLASS_SERVER_ERROR_MSG = BackupPolicyObject
            .translate("JnBbpmM00321",
                    "A server error occurred while reading configuration information for policy ''{0}'':\n\n{1}");

    /**
     * The "\" escapes are literal double quotes around Yes and No, which MessageFormat ignores.
     * There are no arguments.
     */
    public static final String CONFIRM_SAVE_ATTRIBUTES_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00330",
                    "You made changes to 1 or more policy attributes. "
                            + "Before you exit this tab your changes should be saved.\n\n"
                            + "Select \"Yes\" to save the changes. If you select \"No\" your changes will be discarded.");

    /**
     * This is the manual-selection direction of a mirrored pair. The next constant swaps
     * "Automatic" and "Manual".
     */
    public static final String CONFIRM_SAVE_VM_SELECTION_CHANGE_TO_MANUAL = BackupPolicyObject
            .translate(
                    "JnBbpmM00Vms",
                    "You are about to change virtual machine selection from Automatic to Manual.\n"
                            + "All settings for automatic virtual machine selection will be lost.\n\n"
                            + "Select \"Yes\" To continue. Select "
                            + "\"No\" To exit.");

    /**
     * This mirrors the message above with the two modes reversed. The rest of the text is the
     * same.
     */
    public static final String CONFIRM_SAVE_VM_SELECTION_CHANGE_TO_AUTOMATIC = BackupPolicyObject
            .translate(
                    "JnBbpmM01Vms",
                    "You are about to change virtual machine selection from Manual to Automatic.\n"
                            + "All settings for manual virtual machine selection will be lost.\n\n"
                            + "Select \"Yes\" To continue. Select "
                            + "\"No\" To exit.");

    /**
     * This has the same save-or-discard wording as the attributes message, but the text speaks of
     * a dialog rather than a tab.
     */
    public static final String CONFIRM_SAVE_LIVEUP_ATTRIBUTES_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00331",
                    "Live update policy attributes are not saved. "
                            + "Before you exit this dialog your changes should be saved.\n\n"
                            + "Select \"Yes\" to save the changes. If you select \"No\" your changes will be discarded.");

    /**
     * This has no arguments. It uses "Click" where the attributes message uses "Select".
     */
    public static final String CONFIRM_SAVE_CLIENTS_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00332",
                    "You have changed certain information associated with the clients.\n\n"
                            + "Click \"Yes\" to save the changes. Click \"No\" to exit the tab without saving the changes.");

    /**
     * The text contains 'Start Day' in single apostrophes, which would be dropped if this were
     * formatted as a MessageFormat pattern.
     */
    public static final String START_WINDOW_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00340",
                    "To define a time window during which jobs can start, select a day, and enter a start time. Then enter either the end day and time, or the duration.\n\n"
                            + "To select an existing time window, move your mouse over the time window and click to select it, or select the day from the 'Start Day' list.\n\n"
                            + "To change the increments available for selecting start times or end times, change the value in the Resolution field.");

    /**
     * This is a no-argument warning. It names the attribute-definitions source literally.
     */
    public static final String CALENDAR_SCHEDULING_NOT_ENABLED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00350",
                    "Warning: attempting to set a calendar scheduling option, but calendar scheduling is currently not allowed in Class_att_defs.");

    // Multiple copies not allowed for this policy type
    public static final String MULTIPLE_COPIES_NOT_ENABLED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00351",
                    "Warning: attempting to set a tape twinning option, but tape twinning is currently not allowed for this policy type in Class_att_defs.");

    /**
     * This is the policy-level tape-twinning warning, distinct from the per-policy-type one just
     * above.
     */
    public static final String CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00352",
                    "Warning: attempting to set a tape twinning option, but tape twinning is currently not allowed on policies.");

    // Invalid copy count for a schedule
    public static final String ILLEGAL_SCHEDULE_COPY_COUNT_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00353",
                    "Warning: setting an invalid copy count of 1 for a schedule, valid values are 0 or greater than 1.");

    // Confirmation of snapshot configuration validation
    public static final String CONFIRM_FROZEN_IMAGE_VALIDATION_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00360",
                    "Would you like to validate that the clients specified in this policy have been configured for snapshot backups?");

    /**
     * This has one argument, the exception, after a blank line. A non-String object is shown
     * through its toString().
     */
    public static final String SERVER_EXCEPTION_DURING_VALIDATION_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00361",
                    "An exception occurred while attempting configuration validation. Validation could not be performed.\n\nException: {0}");

    /**
     * Four literals join at compile time into one paragraph that ends with the instruction to read
     * the details below.
     */
    public static final String FROZEN_IMAGE_VALIDATION_ERROR_HEADLINE_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00362",
                    "There was an error found with the snapshot configuration on one or more of the clients specified in this policy. "
                            + "Snapshot backups cannot be performed on these clients until they are configured correctly. "
                            + "You must configure the clients for snapshot backups.\n\n"
                            + "Refer to the information below for details.");

    // Default confirmation for any of the validators
    public static final String VALIDATOR_DEFAULT_CONFIRMATION_MSG = BackupPolicyObject
            .translate("JnBbpmM00363",
                    "Do you want to ignore the error(s)?");

    // Refresh warning
    public static final String REFRESH_CONFIRM_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00370",
                    "It may take several seconds to load all the data. Would you like to proceed?");

    // Disk staging storage unit error message
    // when copying a schedule that does not exist
    public static final String DSSU_COPY_SCHEDULE_DOESNT_EXIST_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00381",
                    "Unable to copy schedule for disk staging storage unit ''{0}'', the ''{1}'' schedule does not exist.");

    // Data mover configuration message
    public static final String BLANK_DATA_MOVER_MSG = BackupPolicyObject
            .translate("JnBbpmM00390", "A data mover must be specified.");

    // Messages for the alternate client
    public static final String BLANK_ALTERNATE_CLIENT_MSG = BackupPolicyObject
            .translate("JnBbpmM00391", "An alternate client must be specified.");

    /**
     * This states the no-spaces rule for the alternate client name.
     */
    public static final String SPACES_IN_ALTERNATE_CLIENT_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00392",
                    "Please enter a valid alternate client: no spaces allowed.");

    /**
     * This is a no-argument required-field text for the backup host.
     */
    public static final String BLANK_VMPROXY_MSG = BackupPolicyObject
            .translate("JnBbpmM00413",
                    "A VMware backup host must be specified.");
    /**
     * This is the no-spaces variant for the same backup host field.
     */
    public static final String SPACES_IN_BLANK_VMPROXY_MSG = BackupPolicyObject
            .translate(
                    "JnBbpmM00414",
                    "Please enter a valid VMware backup host: no spaces allowed.");

    // snapshot methods and parameters messages
    public static final String SNAPSHOT_METHOD_INCOMPATIBLE_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00393",
                    "The previously configured snapshot method, {0}, is not compatible with the current policy attributes.");

    /**
     * This takes three arguments: the quoted policy, then status and detail. The "\n" starts the
     * status on a new line.
     */
    public static final String SNAPSHOT_METHODS_UNAVAILABLE_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00394",
                    "Unable to retrieve snapshot methods for policy ''{0}'',\n Error status {1}: {2}.");

    /**
     * This has two arguments: the quoted method, then detail on the next line.
     */
    public static final String SNAPSHOT_PARAMETERS_EXCEPTION_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00395",
                    "Unable to retrieve snapshot parameters for method ''{0}'',\n{1}.");

    /**
     * This has one argument, the method, shown in single quotes after formatting.
     */
    public static final String UNSUPPORTED_SNAPSHOT_METHOD_MSG = ResourceTranslator
            .translateDefaultBundle("JnBbpmM00396",
                    "''{0}'' is an unsupported snapshot method.");

    /**
     * Here {0} is inserted without quotes, unlike the other snapshot method messages.
     */
    public static final String SNAPSHOT_METHOD_INFO_FAILURE_MSG = ResourceTranslator
            .translateDefaultBundle("JnBbpmM00397",
                    "Snapshot method information is not available for method {0}.");

    // error messages for checkpoints and Keywords
    public static final String INVALID_CHECKPOINT_INTERVAL_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00401",
                    "''{0}'' is invalid for the checkpoint interval.\nPlease enter a value between {1} and {2}.");

    /**
     * This has one argument, the offending character, single-quoted after formatting.
     */
    public static final String ILLEGAL_KEYWORD_PHRASE_CHAR_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00402",
                    "The ''{0}'' character can not be used in a keyword.");

    // error message for an invalid snapshot method
    public static final String ILLEGAL_SNAPSHOT_METHOD = ResourceTranslator
            .translateDefaultBundle("JnBbpmM00403",
                    "Please select a valid snapshot method using 'Snapshot Client Options'.");

    // Invalid Hyper-V machine name
    public static final String INVALID_HYPERVNAME = ResourceTranslator
            .translateDefaultBundle("JnBbINVhyper", "Please enter a valid Hyper-V machine name");

    // Shown while validating the SCVMM server
    public static final String SCVMM_VALIDATION_MESSAGE = ResourceTranslator
            .translateDefaultBundle("JnBbINVscvmm",
                    "Validating server...");

    /**
     * The required client level is written into the English text rather than passed as an
     * argument.
     */
    public static final String UNSUPPORTED_NBU_CLIENT_VERSION = ResourceTranslator
            .translateDefaultBundle("JnBbINVhyper01",
                    "Hyper-V Intelligent Policy is not supported on CyviRa Client Version below 7.7");

    /**
     * This is the same form as the text above, for the integration feature, with its own minimum
     * written inline.
     */
    public static final String UNSUPPORTED_NBU_CLIENT_VERSION_SCVMM = ResourceTranslator
            .translateDefaultBundle("JnBbINVhyper11",
                    "SCVMM support for Hyper-V Intelligent Policy is not supported on CyviRa Client Version below 7.7.0.1");

    /**
     * This is a no-argument text. The supported platform level is stated inline.
     */
    public static final String UNSUPPORTED_OS_PLATFORM = ResourceTranslator
            .translateDefaultBundle("JnBbINVhyper02",
                    "Hyper-V Intelligent Policy is only supported on Windows Server version 2012R2 and above");

    /**
     * Three literals join at compile time. The status is in {0}, and {1} follows a blank line.
     */
    public static final String QUERYBUILDER_PORTAL_EXCEPTION_ERROR_MESSAGE = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbINVhyper03",
                    "Request failed due to following reason(s)\n" +
                    "Status: {0}\n\n" +
                    "{1}");

    // Vault override for disk staging storage unit requires schedule must
    // have multiple copies OR override storage unit and volume pool
    public static final String VAULT_OVERRIDE_STORAGE_VOLUME_POOL_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00410",
                    "You must configure multiple copies or override the policy storage unit and the policy volume pool when defining a {0} schedule.");

    /**
     * This is a no-argument error text explaining which schedule type is refused.
     */
    public static final String INVALID_VIRTUAL_BACKUP_SCHEDULE = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00415",
                    "Invalid type of backup selected. Incremental backups are not allowed in case of Full virtual machine backup.");

    /**
     * The escaped quotes around the option name are literal, and there are no arguments.
     */
    public static final String INVALID_SNAPSHOT_SCHEDULE = ResourceTranslator
            .translateDefaultBundle(
                 "JnBbpmM00416",
                 "The storage lifecycle policy specified in this backup policies attribute will not apply to a schedule that does \"Snapshots only\".");

    /**
     * The message ends in "\n\n", so any detail appended after it starts below a blank line.
     */
    public static final String DAG_PERFORM_SNAPSHOT_VALIDATION = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00417",
                    "CyviRa encountered an error with the snapshot configuration in the policy. Snapshots backups cannot be performed until you configure the policy correctly. See the information below for details:\n\n");

    /**
     * In Java "\\" is one backslash, so the text shows the directive ending in a single backslash
     * before the closing double quote. It ends in a blank line like the fragment above.
     */
    public static final String DAG_PERFORM_SNAPSHOT_VALIDATION1 = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00418",
                    "You included the directive \"Microsoft Exchange Database Availability Groups:\\\" in the Backup Selections list. Please make the following changes on the attributes tab:\n\n");

    /**
     * This is one of several instruction fragments ending in "\n", so they can be appended one
     * after another, one per line.
     */
    public static final String DAG_PERFORM_SNAPSHOT_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00419",
                    "Check \"Perform snapshot backups\".\n");

    /**
     * This fragment has no trailing line break, unlike the one above.
     */
    public static final String DAG_RETAIN_SNAPSHOTS_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00420",
                    "Uncheck \"Retain snapshot for Instant Recovery or SLP management\" and \"Perform off-host backup\".");

    /**
     * This is the last fragment in the group, with no trailing line break.
     */
    public static final String DAG_SNAPSHOT_OPTIONS_MSG = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00421",
                    "Click \"Snapshot Client Options\" and select the snapshot method you want to use.");

    /**
     * This is a no-argument rule text, covering deselecting true image restore while synthetic
     * schedules exist.
     */
    public static final String ERR_TIR_DESELECTED_WITH_SYNTHETICBKUP = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00422",
                    "True Image Restore with move detection cannot be deselected if there are synthetic schedules.");

    // Error message for VMware selection rules
    public static final String VMWARE_BACKUP_VALIDATION = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00423",
                    "For Full VM backup or Mapped Full VM backup selection, only ALL_LOCAL_DRIVES is allowed. You cannot enter any individual drive letters for backup selections.");

    /**
     * This is a no-argument rule text about multiple copies combined with lifecycle policies.
     */
    public static final String ERR_POL_SCH_MULTCOPIES_NOTALLOWED = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00424",
                    "One or more schedules has multiple copies enabled. Multiple copies option cannot be configured with storage lifecycle policies selected on policy attributes.");

    /**
     * This is a no-argument compatibility error for certain schedule types.
     */
    public static final String INVALID_SNAPSHOT_SCHEDULE_SNAPDUPE = ResourceTranslator
            .translateDefaultBundle(
                    "JnBbpmM00425",
                    "Synthetic or user archive schedule is not compatible with a storage lifecycle policy that performs snapshot-to-CyviRa image operations.");

    /**
     * Without "public" this is still a public static final field, because interface fields always
     * are.
     */
    final static String INVALID_CLASSTYPE_FOR__SNAPDUPE =
        ResourceTranslator.translateDefaultBundle("JnBbpmM00426", "Policy type {0} is not compatible with a storage lifecycle policy that performs snapshot-to-CyviRa image operations.");

    /**
     * This has one argument, the storage name. The escaped double quotes around the check box name
     * are literal.
     */
    final static String INVALID_DATA_STREAM_SET_FOR_SNAPDUPE =
        ResourceTranslator.translateDefaultBundle("JnBbpmM00427", "Policy storage {0} is of type SnapDupe. The \"Allow multiple data streams\" check box should not be selected, because multi-streaming is not supported with the SnapDupe type of policy storage.");

    /**
     * This has one argument that may hold several characters. The escaped quotes surround it in
     * the output.
     */
    final static String INVALID_CHAR_IN_CLIENT_NAME_MSG = BackupPolicyObject.translate("JnBbpmM00428",
            "The character(s) \"{0}\" cannot be used in a client name.");

    /**
     * This has one argument, the file path.
     */
    public final static String FILE_NAME_LABEL = BackupPolicyObject.translate("JnBbpmM00429", "Text file: {0}");
    /**
     * This has one argument, the total count. For example, 40 gives "Select from the clients in
     * the text file (Total - 40)".
     */
    public final static String CLIENT_COUNT_LABEL = BackupPolicyObject.translate("JnBbpmM00430", "Select from the clients in the text file (Total - {0})");
    /**
     * The three literals join at compile time into one pattern. The file name in {0} is followed
     * by " \n" and the problem sentence.
     */
    public final static String FILE_READ_ERROR = BackupPolicyObject.translate("JnBbpmM00431", "Text file: {0}" + " \n" + "The text file has some problems. The content of file/client list cannot be shown.");
    /**
     * This has two arguments: the current index, then the total. For example, 3 and 10 give
     * "Importing 3 of 10 clients".
     */
    public final static String ADD_CLIENTS_BUSY_MSG = BackupPolicyObject.translate("JnBbpmM00432", "Importing {0} of {1} clients");
    /**
     * This is a no-argument prompt for the file path.
     */
    public final static String EMPTY_FILE_NAME = BackupPolicyObject.translate("JnBbpmM00433", "Please enter complete path to client list text file");
    /**
     * This takes two counts: how many were selected, then how many failed.
     */
    public final static String ADD_CLIENT_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00434", "You selected {0} client(s) to import. The following {1} client(s) could not be added due to errors.");
    /**
     * This has one argument, the path that could not be found.
     */
    public final static String FILE_NOT_FOUND_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00435", "File not found: {0}");
    /**
     * The two "\n" literals leave a blank line before the final question. The whole string is a
     * compile-time constant argument.
     */
    public final static String FB_WIN_TO_VMWARE_MIGRATION_WARNING_MSG = BackupPolicyObject.translate("JnBbpmM00436", "You are changing the policy type from FlashBackup-Windows to VMware. This requires CyviRa 7.5 clients and servers, or greater. VCB is not supported by the new policy type, and those settings will be lost. All other policy settings will be retained." + "\n" + "\n" + "Would you like to continue?");
    /**
     * This is a no-argument selection error.
     */
    public final static String VM_SNAPSHOT_METHOD_SELECTION_ERROR = BackupPolicyObject.translate("JnBbpmM00437", "Please select at least one VM Snapshot Access method");

    /**
     * This has the same structure as the type-change warning above, ending in a blank line and a
     * question.
     */
    public final static String FB_WIN_TO_HYPERV_MIGRATION_WARNING_MSG = BackupPolicyObject.translate("JnBbpmM00439", "You are changing the policy type from FlashBackup-Windows to Hyper-V. This requires CyviRa 7.5 clients and servers, or greater. The existing policy settings will be retained." + "\n" + "\n" + "Would you like to continue?");

    /**
     * This is a no-argument yes/no question.
     */
    public final static String WARNING_CORRECTION_POLICY =
            BackupPolicyObject.translate("JnBbpmM00444", "Do you want to close dialog without saving changes into Policy?");

    /**
     * This ends in "\n\n", so further detail appended after it starts below a blank line.
     */
    public final static String ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_SCHEDULE =
            BackupPolicyObject.translate("JnBbpmM00440", "The storage unit selected for this schedule does not support the Accelerator." + "\n\n");

    /**
     * The embedded "\n" starts the list of storage servers on its own line.
     */
    public final static String ERROR_INVALID_STORAGE_UNIT_FOR_ACCELERATOR =
            BackupPolicyObject.translate("JnBbpmM00441",
                    "To use the Accelerator, select storage units from a supported storage server:\n PureDisk Deduplication (PDDO), Media Server Deduplication (MSDP), Veritas clouds and other qualified storage servers.");

    /**
     * This keeps the "\n" inside the sentence and adds a trailing blank line through "\n\n".
     */
    public final static String ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_SCHEDULE_FOR_POLICY =
            BackupPolicyObject.translate("JnBbpmM00442",
                    "The storage unit selected in one or more schedules\n (for \"Override policy storage selection\") does not support the Accelerator."
                            + "\n\n");

    /**
     * This is the policy-level variant of the schedule text above, with the same trailing blank
     * line.
     */
    public final static String ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_POLICY =
            BackupPolicyObject.translate("JnBbpmM00443", "The storage unit selected in this policy does not support the Accelerator." + "\n\n");

    /**
     * This starts and ends with line breaks, so the list of server names appended after it sits on
     * its own lines.
     */
    public final static String ERR_SUPPORTED_STORAGE_SERVERS_AVAILABLE = BackupPolicyObject.translate("JnBbpmM00446", "\n\nCurrently configured and supported storage servers are:\n");
    /**
     * This starts with a blank line, so it can follow other text directly.
     */
    public final static String ERR_SUPPORTED_STORAGE_GROUP_MSG = BackupPolicyObject.translate("JnBpmM00444", "\n\nStorage Unit group is supported in failover mode only.");

    /**
     * The three literals join at compile time into one sentence pair with no arguments.
     */
    public final static String VMWARE_2_RD_HARDWARE_SNAPSHOT_MIGRATION_WARNING_MSG = BackupPolicyObject.translate("JnBbpmM00447", "You selected a hardware " + "snapshot for VMware. Some of the options on the VMware tab do not apply or " + "are not supported with this configuration.");

    /**
     * This is a no-argument failure text.
     */
    public final static String VMWARE_HARDWARE_SNAPSHOT_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00448", "Hardware snapshot for VMware failed to load.");

    /**
     * Here {1} follows the period directly with no space. Texts that begin with "\n\n", such as
     * the auxiliary notes below, fit that slot.
     */
    public final static String CONFIRM_SAVE_INSTANCE_SELECTION =
            BackupPolicyObject.translate("JnBbpmM00452", "Existing Backup Selections and {0} Selections will be erased if you select this option.{1} \n\n Do you want to proceed?");

    /**
     * This starts with "\n\n", so it reads as a separate paragraph when placed into another
     * message.
     */
    public final static String AUX_ORACLE_STRING =
            BackupPolicyObject.translate("JnBbpmM00453", "\n\nThe Oracle tab will also be removed since those options must now be set in the RMAN script supplied by the user.");

    /**
     * The English text starts with a space and ends with "\n". Client names listed after it
     * therefore begin on the next line.
     */
    public final static String INVALID_CLIENT_NAME = BackupPolicyObject.translate("JnBbpmM00454",
            " Following client(s) will not be added to the client list:\n");
    /**
     * This marker is appended after a rejected name to explain why. Its text starts with the
     * offending character.
     */
    public final static String PERIOD_CLIENT_NAME = BackupPolicyObject.translate("JnBbpmM00455", ". (not allowed at the end)");
    /**
     * This is the leading-hyphen counterpart of the trailing-period marker above.
     */
    public final static String LEADING_HYPHEN_CLIENT_NAME = BackupPolicyObject.translate("JnBbpmM00475", "- (not allowed at the beginning)");

    /**
     * This is the same leading-blank-line form as the database auxiliary note, for another tab.
     */
    public final static String AUX_SQL_STRING =
            BackupPolicyObject.translate("JnBbpmM00456",
                    "\n\nThe Microsoft SQL Server tab will also be removed since those options must now be set in the batch file script supplied by the user.");

    /**
     * This has one argument, the policy. The joined "\n" splits the two sentences.
     */
    public final static String INCONSISTENT_POLCIY_ERROR_MSG = BackupPolicyObject.translate("JnBbpmM00457", "The policy, {0}, has been modified by another process." + "\n" + "Refresh policies and reopen the dialog.");
    /**
     * This takes four arguments: the kind of item, its name, the status and the detail. The
     * literals join at compile time.
     */
    public final static String PASTE_ERROR = BackupPolicyObject.translate("JnBbpmM00458", "An error occurred " + "while pasting {0} {1};" + "\n" + "Status: {2}" + "\n" + "{3}");
    /**
     * This is a no-argument refusal.
     */
    public final static String POLICY_PASTE_ERROR = BackupPolicyObject.translate("JnBbpmM00459", "Pasting attributes across different policy types is not allowed.");

    /**
     * These lowercase nouns fit the {0} slots of the paste-dialog strings below. For example,
     * "schedule" in the title gives "Copy schedule".
     */
    public final static String SCHEDULE_LOWERCASE_STRING = BackupPolicyObject.translate("JnBbpmM00460", "schedule");
    /**
     * This is the client counterpart of the schedule noun above.
     */
    public final static String CLIENT_LOWERCASE_STRING = BackupPolicyObject.translate("JnBbpmM00461", "client");

    /**
     * This has one argument, the lowercase item noun.
     */
    public final static String PASTE_OPTIONS_DIALOG_TITLE = BackupPolicyObject.translate("JnBbpmM00462", "Copy {0}");
    /**
     * This has one argument, the item noun after the article "A".
     */
    public final static String PASTE_OPTIONS_DIALOG_HEADER = BackupPolicyObject.translate("JnBbpmM00463", "A {0} with the same name already exists in this policy. Select the option you want to keep.");

    /**
     * This is a no-argument option label. Its explanation is the constant that follows.
     */
    public final static String PASTE_OPTIONS_DIALOG_COPY_REPLACE = BackupPolicyObject.translate("JnBbpmM00464", "Copy and Replace");
    /**
     * The argument {0} appears twice and receives the same noun both times.
     */
    public final static String PASTE_OPTIONS_DIALOG_COPY_REPLACE_TEXT = BackupPolicyObject.translate("JnBbpmM00465", "Replace the existing {0} in the policy with the {0} you are copying.");

    /**
     * This is a no-argument option label.
     */
    public final static String PASTE_OPTIONS_DIALOG_DONT_COPY = BackupPolicyObject.translate("JnBbpmM00466", "Don't copy");
    /**
     * The noun in {0} is repeated twice in this text.
     */
    public final static String PASTE_OPTIONS_DIALOG_DONT_COPY_TEXT = BackupPolicyObject.translate("JnBbpmM00467", "No {0} will be changed. Leave this {0} in the destination policy.");

    /**
     * The text pluralises by appending "s" to {0}. For example, "schedule" gives "Copy, but keep
     * both schedules", and "instance group" gives "instance groups".
     */
    public final static String PASTE_OPTIONS_DIALOG_KEEP_BOTH = BackupPolicyObject.translate("JnBbpmM00468", "Copy, but keep both {0}s");
    /**
     * This takes two arguments: the noun, then the new name inside escaped double quotes.
     */
    public final static String PASTE_OPTIONS_DIALOG_KEEP_BOTH_TEXT = BackupPolicyObject.translate("JnBbpmM00469", "The {0} you are copying will be renamed \"{1}\".");

    /**
     * This is a no-argument check box text.
     */
    public final static String PASTE_OPTIONS_DIALOG_FOOTER = BackupPolicyObject.translate("JnBbpmM00470", "Do this for all conflicts");

    /**
     * This takes two arguments: the existing item's name, then the noun for the copied item.
     */
    public final static String PASTE_OPTIONS_DIALOG_REPLACE_MESSAGE = BackupPolicyObject.translate("JnBbpmM00471", "{0} already exists. Do you want to replace it with the copied {1}?");
    /**
     * This is another lowercase noun for the paste strings. The "{0}s" plural above gives
     * "instances".
     */
    public final static String INSTANCE_LOWERCASE_STRING = BackupPolicyObject.translate("JnBbpmM00472", "instance");
    /**
     * This is a two-word noun, and appending "s" gives "instance groups".
     */
    public final static String INSTANCE_GROUP_LOWERCASE_STRING = BackupPolicyObject.translate("JnBbpmM00473", "instance group");
    /**
     * This is a two-word noun, and appending "s" gives "availability groups".
     */
    public final static String AVAILABILITY_GROUP_LOWERCASE_STRING = BackupPolicyObject.translate("JnBbpmM00474", "availability group");

    /**
     * This is a no-argument headline for the validation results.
     */
    public final static String BIGDATA_VALIDATION_ERROR_HEADLINE_MSG = BackupPolicyObject.translate("JnBbpmM02000", "An error occurred while configuring the BigData policy. To perform a successful backup, configure the policy correctly.");
    // Error Message
    public static final String ORACLE_INVALID_FRA_SELECTION_WITH_PDB = BackupPolicyObject.translate("JnBpmM00474", "Oracle policy cannot include a pluggable database with a FRA backup");

    // Menu
    public final static String MENU_MANUAL_BACKUP = BackupPolicyObject.translate("JnBbpmMN0000", "Manual Backup...|M");
    /**
     * This is a no-argument menu text with no '|' suffix, unlike its neighbours.
     */
    public final static String MENU_START_SESSION = BackupPolicyObject.translate("JnBbpmMN0001", "Start Session");
    /**
     * The qualified name reaches a member that is not declared in this interface, so it is
     * inherited from the parent interface.
     */
    public final static String MENU_ACTIVATE = LocalizedString.MN_Activate;
    /**
     * This is another inherited alias reached through the interface's own name.
     */
    public final static String MENU_DEACTIVATE = LocalizedString.MN_Deactivate;

    /**
     * This has the suffix letter A.
     */
    public final static String MENU_ABOUT = BackupPolicyObject.translate("JnBbpmMN0010", "About Policies Utility|A");
    /**
     * The ellipsis and suffix letter S are both part of the English text.
     */
    public final static String MENU_INSTALL_SOFTWARE = BackupPolicyObject.translate("JnBbpmMN0020", "Install UNIX Client Software...|S");
    /**
     * This has the suffix letter H.
     */
    public final static String MENU_HOST_PROPERTIES = BackupPolicyObject.translate("JnBbpmMN0021", "Host Properties|H");

    /**
     * These menu names are inherited aliases, so their text is defined outside this interface.
     */
    public final static String MENU_ACTIONS = LocalizedString.MN_Actions;
    public final static String MENU_CHANGE$ = LocalizedString.MNe_Change;
    public final static String MENU_CLASS = LocalizedString.MN_Class;
    /**
     * This is the only locally translated entry in this alias group, with suffix letter Y.
     */
    public final static String MENU_COPYTO = BackupPolicyObject.translate("JnBbpmMN0030", "Copy To New...|Y");
    public final static String MENU_DELETE = LocalizedString.MN_Delete;
    public final static String MENU_EDIT = LocalizedString.MN_Edit;

    /**
     * These are more inherited menu aliases and add no keys of their own.
     */
    public final static String MENU_HELP = LocalizedString.MN_Help;
    public final static String MENU_INSERT$ = LocalizedString.MNe_Insert;
    public final static String MENU_HELP_TOPICS = LocalizedString.MN_Help_Topics;
    public final static String MENU_REFRESH = LocalizedString.MN_Refresh;
    public final static String MENU_VIEW = LocalizedString.MN_View;

    /**
     * This text carries two '|'-separated suffixes after the label, "N" and "control N". Code
     * splitting on '|' must expect more than one suffix here.
     */
    public final static String MENU_NEW_POLICY = BackupPolicyObject.translate("JnBbpmMN0060", "Policy...|N|control N");
    /**
     * This has a single suffix letter, S.
     */
    public final static String MENU_NEW_SCHEDULE = BackupPolicyObject.translate("JnBbpmMN0061", "Schedule...|S");
    /**
     * This has the suffix letter C.
     */
    public final static String MENU_NEW_CLIENT = BackupPolicyObject.translate("JnBbpmMN0062", "Client...|C");
    /**
     * This has the suffix letter B.
     */
    public final static String MENU_NEW_BACKUP_SELECTION = BackupPolicyObject.translate("JnBbpmMN0063", "Backup Selection...|B");

    // Tooltips
    public final static String TOOLTIP_CHANGE = LocalizedString.TT_Change;
    /**
     * These tooltip fields alias inherited members. The translated tooltips start after them.
     */
    public final static String TOOLTIP_COPY = LocalizedString.TT_Copy;
    public final static String TOOLTIP_DELETE = LocalizedString.TT_Delete;
    public final static String TOOLTIP_HELP = LocalizedString.TT_Help;
    public final static String TOOLTIP_INSERT = LocalizedString.TT_Insert;
    public final static String TOOLTIP_NEW = LocalizedString.TT_New;

    /**
     * This is a no-argument tooltip without a '|' suffix. Tooltips here carry no mnemonic.
     */
    public final static String TOOLTIP_REFRESH = BackupPolicyObject.translate("JnBbpmTT0000", "Reload all policy data and refresh display");

    /**
     * This and the next five are plain tooltip texts with no arguments.
     */
    public final static String TOOLTIP_CHANGE_ATTRIBUTES = BackupPolicyObject.translate("JnBbpmTT0010", "Change policy attributes");
    public final static String TOOLTIP_CHANGE_A_CLASS = BackupPolicyObject.translate("JnBbpmTT0011", "Change a policy");
    public final static String TOOLTIP_CHANGE_CLASS = BackupPolicyObject.translate("JnBbpmTT0012", "Change this policy");
    public final static String TOOLTIP_CHANGE_SCHEDULE = BackupPolicyObject.translate("JnBbpmTT0013", "Change schedule");
    public final static String TOOLTIP_CHANGE_BACKUP_SELECTION = BackupPolicyObject.translate("JnBbpmTT0014", "Change backup selection");
    public final static String TOOLTIP_CHANGE_CLIENT = BackupPolicyObject.translate("JnBbpmTT0015", "Change client");

    /**
     * These add-tooltips have no arguments and use "policy" without an article.
     */
    public final static String TOOLTIP_NEW_SCHEDULE = BackupPolicyObject.translate("JnBbpmTT0020", "Add new schedules to policy");
    public final static String TOOLTIP_NEW_BACKUP_SELECTION = BackupPolicyObject.translate("JnBbpmTT0021", "Add new backup selections to policy");
    public final static String TOOLTIP_NEW_CLIENT = BackupPolicyObject.translate("JnBbpmTT0022", "Add new clients to policy");

    /**
     * This follows the same form as the add-tooltips above.
     */
    public final static String TOOLTIP_NEW_INSTANCE = BackupPolicyObject.translate("JnBbpmTT0081", "Add new instances to policy");
    /**
     * This uses the same wording pattern with a capitalised object noun.
     */
    public final static String TOOLTIP_NEW_AG = BackupPolicyObject.translate("JnBbpmag0082", "Add new Availability Group to policy");

    /**
     * This is a no-argument tooltip.
     */
    public final static String TOOLTIP_NEW_CLASS = BackupPolicyObject.translate("JnBbpmTT0023", "Add new policy");

    /**
     * These are copy tooltips with no arguments.
     */
    public final static String TOOLTIP_COPY_CLASS = BackupPolicyObject.translate("JnBbpmTT0030", "Copy policy");
    public final static String TOOLTIP_COPY_SCHEDULE = BackupPolicyObject.translate("JnBbpmTT0031", "Copy schedule");

    /**
     * These are delete tooltips. Three of the four add "from policy".
     */
    public final static String TOOLTIP_DELETE_CLASS = BackupPolicyObject.translate("JnBbpmTT0040", "Delete policy");
    public final static String TOOLTIP_DELETE_SCHEDULE = BackupPolicyObject.translate("JnBbpmTT0041", "Delete schedule from policy");
    public final static String TOOLTIP_DELETE_BACKUP_SELECTION = BackupPolicyObject.translate("JnBbpmTT0042", "Delete backup selection from policy");
    public final static String TOOLTIP_DELETE_CLIENT = BackupPolicyObject.translate("JnBbpmTT0043", "Delete client from policy");

    /**
     * This is a no-argument tooltip describing insertion before the selected item.
     */
    public final static String TOOLTIP_INSERT_BACKUP_SELECTION = BackupPolicyObject.translate("JnBbpmTT0060", "Insert new backup selections before the selected item");

    /**
     * This is a no-argument tooltip that points to the Clients tab.
     */
    public final static String TOOLTIP_ALLOW_FROZEN_IMAGE_CHECKBOX = BackupPolicyObject.translate("JnBbpmTT0070", "Requires snapshot configuration on the Clients tab");
    /**
     * This is a single-word tooltip with no suffix.
     */
    public final static String TOOLTIP_DIRECTIVES_BUTTON = BackupPolicyObject.translate("JnBbpmTT0080", "Directives");

    // Formatted tooltips, filled in with the window's days and times
    public final static String TOOLTIP_FORMAT_START_WINDOW = BackupPolicyObject.translate("JnBbpmTTF000", "Window opens on {0} at {1} and closes on {2} at {3}");
    /**
     * This takes four arguments like the plain window tooltip above: opening day and time, then
     * closing day and time. The words "the following" sit before {2}.
     */
    public final static String TOOLTIP_FORMAT_EXTENDED_START_WINDOW = BackupPolicyObject.translate("JnBbpmTTF001", "Window opens on {0} at {1} and closes the following {2} at {3}");

    // Tabs
    public final static String TAB_ATTRIBUTES = LocalizedString.TB_Attributes;
    /**
     * These tab names are inherited aliases.
     */
    public final static String TAB_SCHEDULES = LocalizedString.TB_Schedules;
    public final static String TAB_SELECTIONS = LocalizedString.TB_Backup_Selections;
    public final static String TAB_CLIENTS = LocalizedString.TB_Clients;
    public final static String TAB_DISASTER_RECOVERY = LocalizedString.TB_Disaster_Recovery;
    public final static String TAB_VMWARE = LocalizedString.TB_VMWare;
    public final static String TAB_HYPERV = LocalizedString.TB_HyperV;
    public final static String TAB_EXCLUDEDISKS = LocalizedString.TB_ExcludeDisks;
    public final static String TAB_ORACLE = LocalizedString.TB_Oracle;
    public final static String TAB_INSTANCES = LocalizedString.TR_Instances;
    public final static String TAB_MSSQL = LocalizedString.TB_MSSQL;
    public final static String TAB_INSTANCES_AND_DATABASES = LocalizedString.TR_Instances_and_DBs;

    /**
     * These are locally translated tab names with no suffix, unlike the inherited tab aliases
     * above.
     */
    public final static String TAB_SCHED_START_WINDOW = BackupPolicyObject.translate("JnBbpmTB0000", "Start Window");
    public final static String TAB_SCHED_EXCLUDE_DATES = BackupPolicyObject.translate("JnBbpmTB0001", "Exclude Dates");
    public final static String TAB_SCHED_CALENDAR_SCHEDULE = BackupPolicyObject.translate("JnBbpmTB0002", "Include Dates");
    /**
     * The value is the single word "Attributes", under a key of its own, separate from the
     * inherited attributes tab alias.
     */
    public final static String TAB_INDEXING_SCHED_ATTRIBUTES = BackupPolicyObject.translate("JnBbpmTB0003", "Attributes");

    // Tree headers for attributes, schedules, selections, clients, etc.
    public final static String TREE_HEADER_ATTRIBUTES = LocalizedString.TR_Attributes;
    /**
     * These tree headers alias inherited members.
     */
    public final static String TREE_HEADER_SCHEDULES = LocalizedString.TR_Schedules;
    public final static String TREE_HEADER_SELECTIONS = LocalizedString.TR_Backup_Selections;
    public final static String TREE_HEADER_CLIENTS = LocalizedString.TR_Clients;
    public final static String TREE_HEADER_INSTANCES = LocalizedString.TR_Instances;
    public final static String TREE_HEADER_INSTANCES_AND_DBS = LocalizedString.TR_Instances_and_DBs;
    public final static String TREE_HEADER_INSTANCE_GROUPS = LocalizedString.TR_Instance_Groups;
    public final static String TREE_HEADER_AVAILABILITY_GROUPS = LocalizedString.TR_AvailabilityGrps;

    // Column header for the backup selection list
    public final static String HEADER_SEL_LIST = BackupPolicyObject.translate("JnBbpmCH0010", "Backup Selection List");

    // Column headers
    public final static String HEADER_ACTIVE = LocalizedString.CH_Active;
    /**
     * These column headers are all inherited aliases, each reached through the interface's own
     * name.
     */
    public final static String HEADER_BLOCK_INC = LocalizedString.CH_Block_Level_Incr;
    public final static String HEADER_CONCURRENT_DS = LocalizedString.CH_Concurrent_Data_Streams;
    public final static String HEADER_CLASS = LocalizedString.CH_Class;
    public final static String HEADER_CLIENT_NAME = LocalizedString.CH_Client_Name;
    public final static String HEADER_COMPRESSION = LocalizedString.CH_Compression;
    public final static String HEADER_CROSS_MT_PTS = LocalizedString.CH_Cross_Mount_Points;
    public final static String HEADER_DISK_ONLY_BACKUP = LocalizedString.CH_Disk_Only_Backup;
    public final static String HEADER_EFFECTIVE = LocalizedString.CH_Effective_Date;
    public final static String HEADER_ENCRYPT = LocalizedString.CH_Encryption;
    public final static String HEADER_FOLLOW_NFS = LocalizedString.CH_Follow_NFS;
    public final static String HEADER_FREQUENCY = LocalizedString.CH_Frequency;
    public final static String HEADER_IFRFR = LocalizedString.CH_IFRFR;
    public final static String HEADER_CHECKPOINT_INTERVAL = LocalizedString.CH_Checkpoint_Interval;
    public final static String HEADER_JOBS_PER_CLASS = LocalizedString.CH_Jobs_Class;
    public final static String HEADER_MPX = LocalizedString.CH_Media_Multiplexing;
    public final static String HEADER_NAME = LocalizedString.CH_Name;
    public final static String HEADER_PRIORITY = LocalizedString.CH_Priority;
    public final static String HEADER_RETENTION_LEVEL = LocalizedString.CH_Retention_Level;
    public final static String HEADER_RETENTION_PERIOD = LocalizedString.CH_Retention_Period;
    public final static String HEADER_STORAGE_UNIT = LocalizedString.CH_Storage;
    public final static String HEADER_DATACLASSIFICATION = LocalizedString.CH_Data_Class;
    public final static String HEADER_SHARE_GROUP = LocalizedString.CH_Share_Group;
    public final static String HEADER_SYNTHETIC_BACKUP = LocalizedString.CH_Synthetic_Backup;
    public final static String HEADER_CHECKSUM_VALIDATION = LocalizedString.CH_Checksum_Validation;
    public final static String HEADER_OPTIMIZED_BACKUP = LocalizedString.CH_Optimized_Backup;
    public final static String HEADER_USE_ACCELERATOR = LocalizedString.CH_Use_Accelerator;
    /**
     * This pairs with the move-detection header below, and both are inherited aliases.
     */
    public final static String HEADER_TIR = LocalizedString.CH_TIR;
    public final static String HEADER_TIR_MOVE_DETECTION = LocalizedString.CH_TIR_Move_Detection;
    public final static String HEADER_DISASTER_RECOVERY = LocalizedString.CH_Collect_Disaster_Recovery_Info;
    public final static String HEADER_BARE_METAL_RESTORE = LocalizedString.CH_Collect_Bare_Metal_Restore_Info;
    public final static String HEADER_IGNORE_CLIENT_DIRECT = LocalizedString.CH_Ignore_Client_Direct;
    public final static String HEADER_GRANULAR_RESTORE = LocalizedString.CH_Granular_Restore_Info;
    public final static String HEADER_FROZEN_IMAGE = LocalizedString.CH_Snapshot_Backups;
    public final static String HEADER_KEYWORD_PHRASE = LocalizedString.CH_Keyword_Phrase;
    public final static String HEADER_TYPE = LocalizedString.CH_Type;

    /**
     * From here on the fields omit "static", but interface fields are implicitly static, so they
     * behave exactly like the ones above.
     */
    public final String HEADER_VOLUME_POOL = CH_Volume_Pool;    // NOI18N
    
    /**
     * This is an alias of an inherited column header.
     */
    public final String HEADER_HARDWARE = CH_Hardware;     // NOI18N
    
    /**
     * This is an alias of an inherited column header.
     */
    public final String HEADER_OS = CH_Operating_System;   // NOI18N

    
    /**
     * These two are inherited aliases with trailing markers only.
     */
    public final String HEADER_RESILIENCY = CH_Resiliency;  // NOI18N
    public final String HEADER_RETAIN_SNAPSHOTS = CH_Retain_Snapshots; // NOI18N
    
    /**
     * These three are inherited aliases for off-host backup columns.
     */
    public final String HEADER_ALTERNATE_CLIENT = CH_Alternate_Client; // NOI18N
    public final String HEADER_DATA_MOVER = CH_Data_Mover;  // NOI18N
    public final String HEADER_VIRTUAL_MACHINE = CH_Virtual_Machine_proxy;    // NOI18N
    
    /**
     * This is an alias of an inherited column header.
     */
    public final String HEADER_SNAPSHOT_METHOD = CH_Snapshot_Method;   // NOI18N    
    
    /**
     * These two are inherited aliases.
     */
    public final String HEADER_EXCHANGE_DB_BACKUP_SRC = CH_Exchange_Db_Backup_Src;    // NOI18N
    public final String HEADER_EXCHANGE_PREFERRED_SERVERS = CH_Exchange_Preferred_Servers;    // NOI18N

    /**
     * This is an alias of an inherited column header.
     */
    public final String HEADER_ORACLE_INSTANCE_NAME = CH_Oracle_Instance_Name;     // NOI18N    
    
    /**
     * These six are inherited instance-related aliases.
     */
    public final String HEADER_INSTANCE_NAME = CH_Instance_Name;    // NOI18N
    public final String HEADER_INSTANCE_STATE = CH_Instance_State;  // NOI18N
    public final String HEADER_INSTANCE_HOST = CH_Instance_Host;    // NOI18N
    public final String HEADER_INSTANCE_OS_TYPE = CH_Instance_OS_Type;  // NOI18N
    public final String HEADER_ORACLE_HOME = CH_Oracle_Home;   // NOI18N
    /**
     * This shares its inherited source with the group-name header a few fields below, so both show
     * the same text.
     */
    public final String HEADER_INSTANCE_GROUP = CH_Instance_Group; // NOI18N

    /**
     * These two are inherited aliases.
     */
    public final String HEADER_REGISTERED = CH_Registered;  // NOI18N
    public final String HEADER_DATABASE = CH_Database_Name;    // NOI18N

    /**
     * This uses the same inherited member as the instance-group header above.
     */
    public final String HEADER_INSTANCE_GROUP_NAME = CH_Instance_Group;    // NOI18N

    /**
     * This is an alias of an inherited column header.
     */
    public final String HEADER_AVAILABILITYGRP_NAME = CH_AvailabilityGrp_Name;	// NOI18N

    /**
     * This is an alias of an inherited cluster column header.
     */
    public final String HEADER_AVAILABILITYGRP_CLUSTER = CH_Cluster_Name;	// NOI18N


    /**
     * These are yes, no and dashes aliases from the parent interface.
     */
    public final String LABEL_YES = LB_Yes; // NOI18N
    public final String LABEL_NO = LB_No;   // NOI18N
    public final String LABEL_DASHES = LB_DashDash; // NOI18N

    /**
     * This group of button aliases takes every value from an inherited member.
     */
    public final String YES_BUTTON = BT_Yes;    // NOI18N
    public final String NO_BUTTON = BT_No;  // NOI18N
    public final String ADD_BUTTON = BT_Add;    // NOI18N
    /**
     * This aliases the inherited member named with the "BTe_" prefix, a separate inherited source
     * from the "BT_" one used by ADD_BUTTON.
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
    /**
     * This is the only entry in this group drawn from an inherited "BTe_" member without a
     * matching "BT_" alias here.
     */
    public final String CONFIGURE_BUTTON = BTe_Configure;   // NOI18N
    public final String HELP_BUTTON = BT_Help;  // NOI18N
    public final String UNDO_BUTTON = BT_Undo;  // NOI18N
    /**
     * This aliases an inherited symbol constant rather than a button constant.
     */
    public final String ADD_TO_SELECTION_BUTTON = SYM_add_to_selection; // NOI18N
    /**
     * The declaration continues onto the next line, and its value is another inherited symbol
     * constant.
     */
    public final String REMOVE_FROM_SELECTION_BUTTON =  // NOI18N
        SYM_remove_from_selection; // NOI18N
    /**
     * The translate call spans three lines. The English text carries the suffix letter I.
     */
    public final String INSTALL_CLIENT_SOFTWARE_BUTTON =    // NOI18N
        BackupPolicyObject.translate("JnBbpmBT0000",   // NOI18N
        "Install Client Software|I");   // NOI18N
    /**
     * This uses the same suffix letter as the button above, but with different English text and an
     * ellipsis.
     */
    public final String INSTALL_SOFTWARE_BUTTON =   // NOI18N
        BackupPolicyObject.translate("JnBbpmBT0001",    // NOI18N
        "Install Software...|I");   // NOI18N
    /**
     * This is a local translation with suffix letter D, alongside the inherited plain Add alias
     * that follows.
     */
    public final String ADD_TO_LIST_BUTTON1 =    // NOI18N
        BackupPolicyObject.translate("JnBbpmBT0010", "Add|D");  // NOI18N
    /**
     * This repeats the ADD_BUTTON alias under another name, so both fields hold the same inherited
     * value.
     */
    public final String ADD_TO_LIST_BUTTON2 = BT_Add;   // NOI18N
    /**
     * This is an alias of an inherited browse button.
     */
    public final String BROWSE_BUTTON = BTe_Browse_Button;  // NOI18N
    /**
     * This has the suffix letter S and no trailing marker.
     */
    public final String FROZEN_IMAGE_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0030", "Snapshot Backups|S"); 
    /**
     * This has the suffix letter P.
     */
    public final String DUP_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0040", "Duplicate|P");    // NOI18N
    /**
     * This has the suffix letter R.
     */
    public final String CLEAR_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0041", "Clear|R");    // NOI18N
    /**
     * The change buttons share the suffix letter E, with and without an ellipsis.
     */
    public final String CHANGE_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0050", "Change|E");   // NOI18N
    public final String CHANGE_ELLIPSE_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0051", "Change...|E");    // NOI18N
    /**
     * These "New ..." buttons carry no '|' suffix.
     */
    public final String NEW_POLICY_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0060", "New Policy...");  // NOI18N
    public final String NEW_SCHEDULE_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0061", "New Schedule...");    // NOI18N
    public final String NEW_CLIENT_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0062", "New Client...");  // NOI18N
    public final String NEW_BACKUP_SELECTION_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0063", "New Backup Selection..."); // NOI18N
    /**
     * This has the suffix letter A.
     */
    public final String PREVIEW_INSTANCES_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0064", "Preview Instances|A"); // NOI18N
    /**
     * This has the suffix letter W, the same as the browse button near the top.
     */
    public final String BROWSE_N_ADD_BUTTON =
        BackupPolicyObject.translate("JnBbpmBT0065", "Browse...|W"); // NOI18N
	/**
	 * The popup-menu texts copy the button fields declared just above. Initializers can only name
	 * earlier fields, so they must stay below those buttons.
	 */
	public final String POPUP_MENU_NEW_POLICY = NEW_POLICY_BUTTON;	// NOI18N
    public final String POPUP_MENU_NEW_SCHEDULE = NEW_SCHEDULE_BUTTON; // NOI18N
    public final String POPUP_MENU_NEW_CLIENT = NEW_CLIENT_BUTTON; // NOI18N
    public final String POPUP_MENU_NEW_BACKUP_SELECTION = NEW_BACKUP_SELECTION_BUTTON;	// NOI18N
    /**
     * This is a no-argument node name, spread over three lines.
     */
    public final String SERVER_CLASSES_NODE_NAME =  // NOI18N
        BackupPolicyObject.translate("JnBbpmSrvCls",// NOI18N
        "Summary of All Policies"); // NOI18N
    /**
     * This is a no-argument header.
     */
    public final String SCHEDULE_HEADER =   // NOI18N
        BackupPolicyObject.translate("JnBCHSchedul",    // NOI18N
        "Schedule");    // NOI18N
    /**
     * This is a no-argument header.
     */
    public final String BACKUP_SELECTION_HEADER =   // NOI18N
        BackupPolicyObject.translate("JnBCHBuSelec",    // NOI18N
        "Backup Selection");    // NOI18N
    /**
     * This is an alias of an inherited column header.
     */
    public final String ACTION_HEADER = CH_Action;  // NOI18N
        

    /**
     * These attribute-panel labels all alias inherited members. Several split the declaration
     * across two lines.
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
     * These three are inherited off-host backup labels.
     */
    public final String OFFHOST_BACKUP_LABEL_USING_ALT_CLIENT = LBc_Offhost_Backup_Using_Alt_Client; // NOI18N
    
    public final String OFFHOST_BACKUP_LABEL_USING_DATA_MOVER = LBc_Offhost_Backup_Using_Data_Mover; // NOI18N
    
    public final String OFFHOST_BACKUP_LABEL_USING_VIRTUAL_MC_PROXY = LBc_Offhost_Backup_Using_Vir_Proxy; // NOI18N

        
    /**
     * This is the start of a run of inherited check box labels, each split over two lines.
     */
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
        
    /**
     * Despite the field name, the value is the inherited "client direct ignore" label.
     */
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
    
    /**
     * This is an inherited label, indented with tabs.
     */
    public final String HYPERV_MACHINE_NAME =	// NOI18N
		LB_HyperV_Machine; 	//NOI18N
	
	public final String HYPERV_MACHINE_OPTION =	// NOI18N
		LB_HyperV_Machine_Option; //NOI18N
	
    /**
     * This is an inherited label with no trailing marker on the value line.
     */
    public final String DETECT_CLIENT_OS =	// NOI18N
    	LB_Detect_client_os;
    
    /**
     * These three are inherited radio-button labels.
     */
    public final String USE_ALTERNATE_CLIENT_LABEL   = RB_Use_alternate_client; // NOI18N
    
    public final String USE_DATA_MOVER_LABEL  = RB_Use_data_mover; // NOI18N
    
    public final String USE_VIRTUAL_MACHINE_LABEL   = RB_Use_virtual_machine;  // NOI18N

    /**
     * The English text is an underscore-joined word rather than a spaced phrase. The four fields
     * after it have the same form.
     */
    public final String SQL_INSTANCE_NAME = 
        BackupPolicyObject.translate("JnBpmvsrl00030", // NOI18N
                "Instance_Name");    // NOI18N

    /**
     * This has underscore-joined English text, like the instance name above.
     */
    public final String SQL_DATABASE_NAME = 
        BackupPolicyObject.translate("JnBpmvsrl00031", // NOI18N
                "DataBase_Name");    // NOI18N

    /**
     * This has underscore-joined English text.
     */
    public final String SQL_CLIENT_NAME = 
        BackupPolicyObject.translate("JnBpmvsrl00032", // NOI18N
                "Client_Name");    // NOI18N

    /**
     * This has underscore-joined English text.
     */
    public final String SQL_AG_NAME = 
        BackupPolicyObject.translate("JnBpmvsrl00033", // NOI18N
                "AvailabilityGroup_Name");    // NOI18N

    /**
     * This has underscore-joined English text.
     */
    public final String SQL_AG_CLUSTER_NAME = 
        BackupPolicyObject.translate("JnBpmvsrl00034", // NOI18N
                "Cluster_Name");    // NOI18N

    /**
     * These two are inherited labels.
     */
    public final String INFORMATION_STORE_LABEL =   // NOI18N
        LB_Information_Store;    // NOI18N
    
    public final String DIRECTORY_LABEL =   // NOI18N
        LB_Directory;   // NOI18N
        
    /**
     * The abbreviated day names come first, then the full names. Both sets are inherited aliases.
     */
    public final String SUN_LABEL = LB_Sun; // NOI18N
        
    public final String MON_LABEL = LB_Mon; // NOI18N
        
    public final String TUE_LABEL = LB_Tue; // NOI18N
        
    public final String WED_LABEL = LB_Wed; // NOI18N
        
    public final String THU_LABEL = LB_Thu; // NOI18N
        
    public final String FRI_LABEL = LB_Fri; // NOI18N
        
    public final String SAT_LABEL = LB_Sat; // NOI18N
        
    /**
     * These are the full-name day aliases from the parent interface.
     */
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
        
    /**
     * This starts a run of inherited schedule-panel labels.
     */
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
        
    /**
     * Despite its field name, the value comes from the inherited forced-rescan label.
     */
    public final String CHECKSUM_VALIDATION_LABEL = 
        LB_ACC_FORCED_RESCAN;
    
    /**
     * These three are inherited snapshot schedule labels.
     */
    public final String INSTANT_RECOVERY_LABEL =    // NOI18N
        LB_Instant_Recovery;
    
    public final String SNAPSHOT_TO_STORAGE_UNIT_LABEL =    // NOI18N
        LB_Snapshots_to_storage_unit;
    
    public final String SNAPSHOT_ONLY_BACKUP_LABEL =    // NOI18N
        LB_Snapshots_only;
    
    /**
     * These are inherited start and end labels.
     */
    public final String START_TIME_LABEL =  // NOI18N
        LBc_Start_time; // NOI18N
        
    public final String END_DAY_LABEL = // NOI18N
        LBc_End_day;    // NOI18N
        
    public final String END_TIME_LABEL =    // NOI18N
        LBc_End_time;   // NOI18N
        
    /**
     * These are inherited override and final-destination labels.
     */
    public final String OVERRIDE_STORAGE_UNIT_LABEL =   // NOI18N
        LBc_Ovr_class_storage_unit; // NOI18N
        
    public final String OVERRIDE_VOLUME_POOL_LABEL =    // NOI18N
        LBc_Ovr_class_volume_pool;  // NOI18N
        
    public final String FINAL_DESTINATION_SU_LABEL = // NOI18N
        LBc_Final_destination_storage_unit; // NOI18N
        
    public final String FINAL_DESTINATION_SG_LABEL = // NOI18N
        LBc_Final_destination_share_group; // NOI18N
        
    public final String FINAL_DESTINATION_VP_LABEL = // NOI18N
        LBc_Final_destination_volume_pool; // NOI18N
        
    /**
     * These are inherited labels.
     */
    public final String MPX_LABEL = // NOI18N
        LBc_Media_multiplexing; // NOI18N
        
    public final String SERVER_LABEL =  // NOI18N
        LBc_Server; // NOI18N

    /**
     * These two are inherited labels with extra indentation.
     */
    public final String DUPLICATION_PRIORITY_LABEL =  // NOI18N
            LBc_Duplication_Priority; // NOI18N
            
    public final String USE_ALTERNATE_READ_SERVER_LABEL =  // NOI18N
            LBc_Use_Alternate_Read_Server; // NOI18N
            

    /**
     * This is a no-argument progress text.
     */
    public final String LOADING_MEDIA_SERVERS_MESSAGE = // NOI18N
        BackupPolicyObject.translate("JnBbpmS00000",    // NOI18N
        "Loading media server names, please wait.");    // NOI18N
        
    /**
     * The spaces inside the parentheses are part of the English text.
     */
    public final String DR_EMAIL_CHECKBOX_LABEL
        = BackupPolicyObject.translate("JnBbpmDR0000",
        "Send in an E-mail attachment ( recommended )");
        
    /**
     * These are short no-argument labels.
     */
    public final String DR_TO_DISK = 
        BackupPolicyObject.translate("JnBbpmDR0001",
        "To disk");
        
    public final String DR_TO_TAPE = 
        BackupPolicyObject.translate("JnBbpmDR0002",
        "To tape");
        
    /**
     * These are colon-ended field labels with no suffix.
     */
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

    /**
     * This is a no-argument progress text.
     */
    public final String DR_VALIDATING_DISK
        = BackupPolicyObject.translate("JnBbpmDR0009",
        "Validating disk method configuration");

    /**
     * This is a no-argument instruction.
     */
    public final String DR_SPECIFY_DR_METHOD
        = BackupPolicyObject.translate("JnBbpmDR0010",
        "Specify where to save disaster recovery information.");

    /**
     * Four literals join at compile time. The "\n\n" breaks split the text into three paragraphs.
     */
    public final String DR_CRITICAL_POLICIES_INFO
        = BackupPolicyObject.translate("JnBbpmDR0011",
        "The disaster recovery file generated for each catalog backup contains information needed to recover the CyviRa catalog.\n" +
        "This file also contains media information necessary to recover critical policies.\n\n" +
        "Along with the disaster recovery file, disaster recovery package file is also generated for each catalog backup. It stores the identity of CyviRa master server.\n\n" +
        "Record the location of this file so that the CyviRa catalog and the master server identity can be recovered if necessary.");

    /**
     * These are three radio labels with no suffix.
     */
    public final String DR_DISK_AND_TAPE_RADIO_LABEL
        = BackupPolicyObject.translate("JnBbpmDR0012",
        "Disk and tape");

    public final String DR_DISK_ONLY_RADIO_LABEL
        = BackupPolicyObject.translate("JnBbpmDR0013",
        "Disk only");

    public final String DR_TAPE_ONLY_RADIO_LABEL
        = BackupPolicyObject.translate("JnBbpmDR0014",
        "Tape only (must be accessible to master server)");

    /**
     * This is a no-argument headline that introduces the information shown below it.
     */
    public final String DR_ERROR_VALIDATION_HEADLINE_MSG
        = BackupPolicyObject.translate("JnBbpmDRER02",
        "The specified directory cannot be created or resides on an un-recommended disk partition. Please refer below for information.");

    /**
     * This is a no-argument question.
     */
    public final String DR_ERROR_VALIDATION_QUESTION
        = BackupPolicyObject.translate("JnBbpmDRER03",
        "Would you like to continue?  Press Yes to continue.  Press No to return and make changes.");

    /**
     * The escaped double quotes are literal. The quoted option name does not match the wording of
     * the check box label above.
     */
    public final String DR_ERROR_EMPTY_EMAIL
        = BackupPolicyObject.translate("JnBbpmDRER04",
        "Please specify an e-mail address.  An e-mail address must be entered when \"Send as an E-mail attachment\" is selected.");

    /**
     * This is a no-argument error text.
     */
    public final String DR_ERROR_PASSWORD
        = BackupPolicyObject.translate("JnBbpmDPwsd4",
        "Username or Password cannot be empty");

    /**
     * These are required-field texts, each tied to one save destination.
     */
    public final String DR_ERROR_EMPTY_PATH
        = BackupPolicyObject.translate("JnBbpmDRER05",
        "Please specify a path.  A path must be entered when saving disaster recovery information to disk.");

    public final String DR_ERROR_EMPTY_MEDIA_ID
        = BackupPolicyObject.translate("JnBbpmDRER06",
        "Please specify a media ID.  A media ID must be entered when saving disaster recovery information to tape.");

    /**
     * This takes two arguments, status then detail.
     */
    public final String DR_ERROR_CHANGE_FAILED_MSG
        = BackupPolicyObject.translate("JnBbpmDRER07",
        "Setting disaster recovery method(s) failed for this catalog backup policy, status: {0}\n{1}");

    /**
     * This is a no-argument required-field text.
     */
    public final String DR_ERROR_MEDIA_DENSITY_NO_SELECTION
        = BackupPolicyObject.translate("JnBbpmDRER08",
        "Please specify a media density.  A media density must be selected when saving disaster recovery information to tape.");

    /**
     * This is a colon-ended label.
     */
    public final String VM_HOST_NAME_TEXT
        = BackupPolicyObject.translate("JnBbpmVM0000",
        "VMware backup host:");
    
    /**
     * These two are colon-ended labels with no suffix.
     */
    public final String HYPERV_HOST_NAME_TEXT = 
    	BackupPolicyObject.translate("JnBbpmHV0000", "Server Name:");

    public final String HYPERV_SERVER_TYPE_TEXT = 
    	BackupPolicyObject.translate("JnBbpmHV0001", "Server Type:");

    
    /**
     * These three are inherited connection status texts.
     */
    public final String CONNECTED_STRING = ST_Connected;    // NOI18N
    public final String UNCONNECTED_STRING = ST_Unconnected;    // NOI18N
    public final String CONNECTION_INTERRUPTED_STRING = ST_ConnInt; // NOI18N
    
    /**
     * These are no-argument connection error texts.
     */
    public final String UNCONNECTED_BPGETCONFIG_ERROR_STRING =  // NOI18N
        BackupPolicyObject.translate("JnBbpmCnEr00", // NOI18N
        "Connection error: bpgetconfig failure");    // NOI18N
        
    public final String UNCONNECTED_JAVA_EXCEPTION_STRING = // NOI18N
        BackupPolicyObject.translate("JnBbpmCnEr01", // NOI18N
        "Connection error: a Java Exception occurred"); // NOI18N
        
    /**
     * The two literals join at compile time, and the "\n\n" separates the greeting from the
     * explanation.
     */
    public final String WIZ_INTRO_P1 =  // NOI18N
        BackupPolicyObject.translate("JnBbpmWZ0001", // NOI18N
        "Welcome to the Backup Policy Configuration Wizard.\n\n" +  // NOI18N
        "The Backup Policy Configuration Wizard guides you through the process of creating a policy for backing up similar clients.");  // NOI18N

    /**
     * This colon-ended title introduces the four item texts that follow.
     */
    public final String WIZ_INTRO_P2_LIST_TITLE =   // NOI18N
        BackupPolicyObject.translate("JnBbpmWZ0002", // NOI18N
        "A CyviRa policy defines the following information:");  // NOI18N
    
    /**
     * These are item texts without bullets, unlike the "- " items of the other wizard
     * introduction.
     */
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

    /**
     * This is a no-argument closing paragraph.
     */
    public final String WIZ_INTRO_P3 =  // NOI18N
        BackupPolicyObject.translate("JnBbpmWZ0003", // NOI18N
        "The default settings from the wizard for this policy can be customized at a later time using the Policies Utility in the CyviRa Administration Console.");  // NOI18N
        
    /**
     * This is an alias of an inherited label.
     */
    public final String WIZ_INTRO_TO_BEGIN =    // NOI18N
        LB_To_begin_click_Next; // NOI18N

    /**
     * This is a no-argument summary paragraph.
     */
    public final String WIZ_FINALE_P1 = // NOI18N
        BackupPolicyObject.translate("JnBbpmWZ0101", // NOI18N
        "A CyviRa policy has been configured to back up files on the specified client machines according to the schedules described on the previous screens.");  // NOI18N


    /**
     * With no modifiers at all, this field is still public static final, as every interface field
     * is.
     */
    String WIZ_FINALE_P2                                        = BackupPolicyObject.translate("JnBbpmWZ0102", 
                                                                                               "After saving this policy, changes can be made by selecting the policy in the Policies Utility in the CyviRa Administration Console.");

    /**
     * This is a no-argument instruction.
     */
    String WIZ_FINALE_CLICK_FINISH                              = BackupPolicyObject.translate("JnBbpmWZ0103", "To save this CyviRa policy, click Finish.");

    /**
     * This has one argument, the policy name. For example, "P1" gives "Adding policy: P1 ...".
     */
    String WIZ_FINALE_ADDING_POLICY                             = BackupPolicyObject.translate("JnBbpmWZ0104", "Adding policy: {0} ...");

    /**
     * This has the same single argument as the text above.
     */
    String WIZ_FINALE_POLICY_ADDED                              = BackupPolicyObject.translate("JnBbpmWZ0105", "Policy: {0} added.");
    
    /**
     * These progress steps alternate between an in-progress text and a done text.
     */
    String WIZ_FINALE_SETTING_POLICY_ATTRIBUTES                 = BackupPolicyObject.translate("JnBbpmWZ0106", "Setting policy attributes...");
    
    String WIZ_FINALE_POLICY_ATTRIBUTES_SET                     = BackupPolicyObject.translate("JnBbpmWZ0107", "Policy attributes set.");
    
    /**
     * This has one argument, a count. For example, 3 gives "Saving: 3 clients...".
     */
    String WIZ_FINALE_SAVING_CLIENTS                    = BackupPolicyObject.translate("JnBbpmWZ0108", "Saving: {0} clients...");
    
    /**
     * This has one argument placed at the start.
     */
    String WIZ_FINALE_CLIENTS_SAVED                     = BackupPolicyObject.translate("JnBbpmWZ0109", "{0} saved.");
    
    /**
     * This has one argument, a count of selections.
     */
    String WIZ_FINALE_SAVING_BACKUP_SELECTIONS  = BackupPolicyObject.translate("JnBbpmWZ0110", "Saving: {0} backup selections...");
    
    String WIZ_FINALE_BACKUP_SELECTIONS_SAVED                   = BackupPolicyObject.translate("JnBbpmWZ0111", "Backup selections saved.");
    
    /**
     * This has one argument, a count of schedules.
     */
    String WIZ_FINALE_SAVING_SCHEDULES                                  = BackupPolicyObject.translate("JnBbpmWZ0112", "Saving: {0} schedules...");
    
    /**
     * These are no-argument progress texts.
     */
    String WIZ_FINALE_SETTING_SCHEDULE_WINDOWS                  = BackupPolicyObject.translate("JnBbpmWZ0113", "Setting schedule windows...");
    
    String WIZ_FINALE_SCHEDULES_SAVED                   = BackupPolicyObject.translate("JnBbpmWZ0114", "Schedules saved.");
    
    String WIZ_FINALE_SAVING_DR_INFO                    = BackupPolicyObject.translate("JnBbpmWZ0115", "Saving disaster recovery information...");
    
    String WIZ_FINALE_DR_INFO_SAVED                     = BackupPolicyObject.translate("JnBbpmWZ0116", "Disaster recovery information saved.");

    /**
     * This is the final no-argument confirmation.
     */
    String WIZ_FINALE_POLICY_SAVED                      = BackupPolicyObject.translate("JnBbpmWZ0117", "Policy saved.");
    
    /**
     * @see #WIZ_CLASS_HEADER
     */
    String WIZ_CLASS_HEADER                     = BackupPolicyObject.translate("JnBbpmWZ0200", "Policy Name and Type");
    
    /**
     * @see #WIZ_CLASS_HEADER
     */
    String WIZ_CLASS_SUB_HEADER                 = BackupPolicyObject.translate("JnBbpmWZ0201", "Specify the policy name and policy type.");
    
    /**
     * @see #WIZ_CLASS_HEADER
     */
    String WIZ_CLASS_CLASS_TYPE_DESC    = BackupPolicyObject.translate("JnBbpmWZ0202", "The policy type determines the types of clients that can be backed up by this policy or the type of backups that this policy will perform on those clients.");
        /**
     * @see #WIZ_CLASS_HEADER
     */
        String WIZ_CLASS_TIP1                           = BackupPolicyObject.translate("JnBbpmWZ0203", "Use the \"Standard\" policy type for Windows 95/98, Macintosh, target-based NetWare, and UNIX clients.  Use the \"MS-Windows\" policy type for clients using any other Windows operating system.");

    /**
     * @see #WIZ_CLASS_HEADER
     */
    String WIZ_CLASS_POLICY_NAME                = BackupPolicyObject.translate("JnBbpmWZ0204", "Policy name:|P");
    
        
        /**
         * The deeper indentation is layout only. This is the no-policy-type form of the class
         * sub-header.
         */
        String WIZ_CLASS_SUB_HEADER_NO_EDIT = BackupPolicyObject.translate("JnBbpmWZ0205", "Specify the policy name.");
    
    /**
     * @see #WIZ_CLIENT_HEADER
     */
    String WIZ_CLIENT_HEADER                                                = BackupPolicyObject.translate("JnBbpmWZ0300", "{0} List");
    
    /**
     * @see #WIZ_CLIENT_HEADER
     */
    String WIZ_CLIENT_SUB_HEADER
        = BackupPolicyObject.translate("JnBbpmWZ0301", "List all {0} in this policy.");
    
    /**
     * @see #WIZ_CLIENT_HEADER
     */
    String WIZ_CLIENT_P1                                                        = BackupPolicyObject.translate("JnBbpmWZ0302", "CyviRa will back up these clients according to the backup selection list, schedules, and attributes for the policy. CyviRa clients must be in at least one policy and can be in more than one policy. The CyviRa server is also a client for backups.");
    
    /**
     * @see #WIZ_CLIENT_HEADER
     */
    String WIZ_CLIENT_P2                                                        = BackupPolicyObject.translate("JnBbpmWZ0303", "For easier management, fill the client list with clients that have similar configurations and perform the same type of work.");

    /**
     * @see #WIZ_FILE_HEADER
     */
    String WIZ_FILE_HEADER                                      = BackupPolicyObject.translate("JnBbpmWZ0400", "Backup Selections");
    
    /**
     * @see #WIZ_FILE_HEADER
     */
    String WIZ_FILE_SUB_HEADER                                  = BackupPolicyObject.translate("JnBbpmWZ0401", "Specify the files or directories to back up.");
    
    /**
     * @see #WIZ_FILE_HEADER
     */
    String WIZ_FILE_P1                                                                  = BackupPolicyObject.translate("JnBbpmWZ0402", 
                                                                                                                                                                                    "The backup selection list identifies the files and directories to be backed up by scheduled backups for the clients in this policy. CyviRa uses the same selection list for all clients in the policy, but all the files and folders do not have to exist on all clients.");
    
    /**
     * @see #WIZ_FILE_HEADER
     */
    String WIZ_FILE_P2                                                                  = BackupPolicyObject.translate("JnBbpmWZ0403", 
                                                                                                                                                                                    "This selection list is ignored by user directed backups because in those instances the user selects the files to back up.");
    
    /**
     * This is a no-argument sub-header.
     */
    String WIZ_EXCHANGE_FILE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0500", "Specify the server components to back up.");
    
        /**
         * This begins the backup-type page texts, which are no-argument headers and descriptions.
         */
        String WIZ_BACKUP_TYPE_HEADER = BackupPolicyObject.translate("JnBbpmWZ0600", "Backup Type");
        
        String WIZ_BACKUP_TYPE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0601", "Specify the types of backups.");
        
        String WIZ_BACKUP_TYPE_FULL_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0602", "Backs up all the files specified in the selection list.");
        
        String WIZ_BACKUP_TYPE_INCR_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0603", "Backs up all changed files specified in the selection list.");

        String WIZ_BACKUP_TYPE_USER_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0604", "Allows users to initiate backups on their own.");
        
        /**
         * The suffix letter D and the parenthetical are part of the English text.
         */
        String WIZ_BACKUP_TYPE_DIFFERENTIAL_LABEL = BackupPolicyObject.translate("JnBbpmWZ0605", "Differential (files changed since last full or incremental backup)|D");
        
        /**
         * This has the suffix letter M.
         */
        String WIZ_BACKUP_TYPE_CUMULATIVE_LABEL = BackupPolicyObject.translate("JnBbpmWZ0606", "Cumulative (files changed since last full backup)|M");
                
        /**
         * These three labels use the suffix letters I, L and U.
         */
        String WIZ_BACKUP_TYPE_INCR_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0607", "Incremental Backup|I");
        
        String WIZ_BACKUP_TYPE_FULL_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0608", "Full Backup|L");
        
        String WIZ_BACKUP_TYPE_USER_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0609", "User Backup|U");

    /**
     * @see #WIZ_BACKUP_TYPE_HEADER
     */
        String WIZ_BACKUP_TYPE_FULL_CATALOG_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0610", "Backs up all the catalog related data.");
        
        /**
         * This begins the database backup-type texts.
         */
        String WIZ_DB_BACKUP_TYPE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0700", "Specify CyviRa scheduled backups.");
        
        String WIZ_DB_BACKUP_TYPE_SPECIFY_SCHEDULES = BackupPolicyObject.translate("JnBbpmWZ0701", "Specify any schedules to be initiated by the CyviRa scheduler.");
    
        String WIZ_DB_BACKUP_TYPE_SPECIFY_SCRIPT_PATH = BackupPolicyObject.translate("JnBbpmWZ0702", "The schedule will start a user-defined script that initiates a database backup. Specify the full script path.");

        String WIZ_DB_BACKUP_TYPE_MORE_INFO = BackupPolicyObject.translate("JnBbpmWZ0703", "When the CyviRa scheduler determines that a backup is due, it will start this script which must reside on the client machine.");
        
        /**
         * These option labels carry the suffix letters A, A, I, D, C and R, in declaration order.
         */
        String WIZ_DB_BACKUP_TYPE_AUTO_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0704", "Automatic Backup|A");
        
        String WIZ_DB_BACKUP_TYPE_AUTO_FULL_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0705", "Full Backup|A");
        
        String WIZ_DB_BACKUP_TYPE_INCR_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0706", "Incremental Backup|I");
        
        String WIZ_DB_BACKUP_TYPE_DIFFERENTIAL_INCR_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0707", "Differential Incremental Backup|D");
        
        String WIZ_DB_BACKUP_TYPE_CUMULATIVE_INCR_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0708", "Cumulative Incremental Backup|C");
        
        String WIZ_DB_BACKUP_TYPE_ARCHIVE_REDO_LOG = BackupPolicyObject.translate("JnBbpmWZ0709", "Archive Redo Log Backup|R");
       
    /**
     * This begins the frequency and retention page texts.
     */
    String WIZ_ROTATION_HEADER                                  = BackupPolicyObject.translate("JnBbpmWZ0800", "Frequency and Retention");
    
    String WIZ_ROTATION_SUB_HEADER                              = BackupPolicyObject.translate("JnBbpmWZ0801", "Select backup frequency and image retention period.");
    
    /**
     * These use the suffix letters L, I, E and T.
     */
    String WIZ_ROTATION_SPECIFY_FULL                    = BackupPolicyObject.translate("JnBbpmWZ0802", "Start a full backup every:|L");
    
    String WIZ_ROTATION_SPECIFY_INCREMENTAL             = BackupPolicyObject.translate("JnBbpmWZ0803", "Start an incremental backup every:|I");
    
    String WIZ_ROTATION_SPECIFY_FULL_RETENTION  = BackupPolicyObject.translate("JnBbpmWZ0804", "Retain full backups for:|E");
    
    String WIZ_ROTATION_SPECIFY_INC_RETENTION   = BackupPolicyObject.translate("JnBbpmWZ0805", "Retain incremental backups for:|T");
    
    /**
     * This ends with "\n".
     */
    String WIZ_ROTATION_INFO1                                   = BackupPolicyObject.translate("JnBbpmWZ0806", "To configure a calendar based backup schedule, modify this policy with the Policies Utility in the CyviRa Administration Console.\n");
    
    /**
     * These two radio labels use the suffix letters R and A.
     */
    String WIZ_ROTATION_FREQ_RADIO                              = BackupPolicyObject.translate("JnBbpmWZ0807", "By frequency, every:|R");
    
    String WIZ_ROTATION_AFTEREVERY_RADIO                = BackupPolicyObject.translate("JnBbpmWZ0808", "After every backup session|A");
    
        /**
         * This has no "every:" tail, unlike the incremental label above.
         */
        String WIZ_ROTATION_SPECIFY_CATALOG_INCREMENTAL  = BackupPolicyObject.translate("JnBbpmWZ0809", "Start an incremental backup|I");
    
    /**
     * @see #WIZ_SCHEDULE_WINDOW_HEADER
     */
    String WIZ_SCHEDULE_WINDOW_HEADER                                   = BackupPolicyObject.translate("JnBbpmWZ0900", "Start Window");
    
    /**
     * @see #WIZ_SCHEDULE_WINDOW_HEADER
     */
    String WIZ_SCHEDULE_WINDOW_SUB_HEADER                       = BackupPolicyObject.translate("JnBbpmWZ0901", "Specify the time window during which backups are allowed to start.");
    
    /**
     * @see #WIZ_SCHEDULE_WINDOW_HEADER
     */
    static final String WIZ_SCHEDULE_WINDOW_SPECIFY_SCHEDULED_WINDOW        = BackupPolicyObject.translate("JnBbpmWZ0902", 
                                                                                                                                                                                                            "Specify the window for starting scheduled backups. This window applies to full, incremental, " +
                                                                                                                                                                                                            "and database backups. Backups may be initiated by CyviRa during the selected range of hours, " +
                                                                                                                                                                                                            "7 days a week. Use the Policies Utility to customize these default settings.");
                                                                                                                                                                                
        /**
     * @see #WIZ_SCHEDULE_WINDOW_HEADER
     */
    static final String WIZ_SCHEDULE_WINDOW_SPECIFY_USER_WINDOW      =      BackupPolicyObject.translate("JnBbpmWZ0903", 
                                                                                                                                                                                                             "Specify the window for starting user directed backups. Users may start backups during the selected " + 
                                                                                                                                                                                                             "range of hours, 7 days a week. Use the Policies Utility to customize these default settings.");
    /**
     * @see #WIZ_SCHEDULE_WINDOW_HEADER
     */
    String WIZ_SCHEDULE_WINDOW_OFF_HOURS_FMT_FULL       = BackupPolicyObject.translate("JnBbpmWZ0904", "Off hours ({0,time,HH:mm} to {1,time,HH:mm})|O");
    
    /**
     * @see #WIZ_SCHEDULE_WINDOW_HEADER
     */
    String WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT_FULL   = BackupPolicyObject.translate("JnBbpmWZ0905", "Working hours ({0,time,HH:mm} to {1,time,HH:mm})|W");
    
    /**
     * @see #WIZ_SCHEDULE_WINDOW_HEADER
     */
    String WIZ_SCHEDULE_WINDOW_ALL_DAY_LABEL_FULL               = BackupPolicyObject.translate("JnBbpmWZ0906", "All day|A");

        /**
     * @see #WIZ_SCHEDULE_WINDOW_HEADER
     */
    String WIZ_SCHEDULE_WINDOW_OFF_HOURS_FMT_USER       = BackupPolicyObject.translate("JnBbpmWZ0907", "Off hours ({0,time,HH:mm} to {1,time,HH:mm})|U");
    
    /**
     * @see #WIZ_SCHEDULE_WINDOW_HEADER
     */
    String WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT_USER   = BackupPolicyObject.translate("JnBbpmWZ0908", "Working hours ({0,time,HH:mm} to {1,time,HH:mm})|G");
    
    /**
     * @see #WIZ_SCHEDULE_WINDOW_HEADER
     */
    String WIZ_SCHEDULE_WINDOW_ALL_DAY_LABEL_USER               = BackupPolicyObject.translate("JnBbpmWZ0909", "All day|L");
        
    /**
     * @see #WIZ_DR_METHOD_HEADER
     */
    String WIZ_DR_METHOD_HEADER                         = BackupPolicyObject.translate("JnBbpmWZ1000", "Catalog Disaster Recovery File");
    
    /**
     * @see #WIZ_DR_METHOD_HEADER
     */
    static final String WIZ_DR_METHOD_SUB_HEADER        = BackupPolicyObject.translate("JnBbpmWZ1001", "Specify a file location to save the disaster recovery information.");
        
    /**
     * @see #WIZ_DR_METHOD_HEADER
     */
    String WIZ_DR_INFO_TIP                                      = BackupPolicyObject.translate("JnBbpmWZ1002", "The disaster recovery file and the disaster recovery package file generated for each catalog backup contain information needed to recover the CyviRa catalog and the CyviRa master server identity.\n\nRecord the location of this file so that the CyviRa catalog and the master server identity can be recovered if necessary.");
        
    /**
     * @see #WIZ_EMAIL_DR_HEADER
     */
    String WIZ_EMAIL_DR_HEADER                      = BackupPolicyObject.translate("JnBbpmWZ1100", "E-mail Catalog Disaster Recovery Information");
 
    /**
     * @see #WIZ_EMAIL_DR_HEADER
     */
    String WIZ_EMAIL_DR_SUB_HEADER                  = BackupPolicyObject.translate("JnBbpmWZ1101", "Specify an e-mail address to receive disaster recovery information.");
        
    /**
     * @see #WIZ_EMAIL_DR_HEADER
     */
    static String WIZ_EMAIL_DR_EMAIL_QUESTION       = BackupPolicyObject.translate("JnBbpmWZ1102", "Do you wish to have the disaster recovery file sent to an e-mail address?");

        
    /**
     * @see #WIZ_EMAIL_DR_HEADER
     */
    String WIZ_EMAIL_DR_YES_RECOMMENDED                         = BackupPolicyObject.translate("JnBbpmWZ1104", "Yes ( Recommended )");
        
    /**
     * @see #WIZ_EMAIL_DR_HEADER
     */
    String WIZ_EMAIL_DR_INFO                                            = BackupPolicyObject.translate("JnBbpmWZ1107", "The e-mail will contain catalog backup status information, disaster recovery procedures, and an attached disaster recovery file.");

        /**
     * @see #WIZ_EMAIL_DR_HEADER
     */
        String WIZ_EMAIL_DR_ERR_NO_EMAIL = BackupPolicyObject.translate("JnBbpmWZ1108", "Please specify an email address.  The recipient of recovery information must be supplied when answering yes.");

    /**
     * This has one argument. For example, "P1" gives "Test query - P1".
     */
    String TEST_DISCOVERY_DIALOG_TITLE = BackupPolicyObject.translate("JnBbpmWZ1109", "Test query - {0}");
    
    /**
     * These are no-argument texts for the test-query dialog.
     */
    String TEST_DISCOVERY_DIALOG_PROGRESSMESSAGE = BackupPolicyObject.translate("JnBbpmWZ1110", "Test query in progress...");    
    
    /**
     * This has the suffix letter T.
     */
    String TEST_DISCOVERY_DIALOG_CANCEL_TEST_BTNLABEL = BackupPolicyObject.translate("JnBbpmWZ1111", "Cancel Test|T");
    
    String TEST_DISCOVERY_DIALOG_CANCEL_TEST_CONFIRMATIONMSG = BackupPolicyObject.translate("JnBbpmWZ1112", "Are you sure you want to cancel the tests?");
    
    /**
     * These are table title, header and cell texts with no arguments.
     */
    String TEST_DISCOVERY_DIALOG_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmWZ1113", "Test Query Results");
    
    String TEST_DISCOVERY_DIALOG_TABLE_VMNAME_COLUMN_HEADER = BackupPolicyObject.translate("JnBbpmWZ1114", "VM Name");
    
    String TEST_DISCOVERY_DIALOG_TABLE_VMSELECTION_COLUMN_HEADER = BackupPolicyObject.translate("JnBbpmWZ1115", "Selection");

    String TEST_DISCOVERY_DIALOG_TABLE_INCLUDED = BackupPolicyObject.translate("JnBbpmWZ1116", "Included");
    
    String TEST_DISCOVERY_DIALOG_TABLE_EXCLUDED = BackupPolicyObject.translate("JnBbpmWZ1117", "Excluded");

    String TEST_DISCOVERY_DIALOG_INCLUDED_MSG = BackupPolicyObject.translate("JnBbpmWZ1196", "VM Included");

    /**
     * This has one argument, the field name.
     */
    String QUERYBUILDER_LISTVALUE_DIALOG_TITLE = BackupPolicyObject.translate("JnBbpmWZ1118", "List of possible values for: {0}");

    /**
     * This progress text matches the one in QUERYBUILDER_FETCH_VALUES_PROGRESSMSG under a
     * different key.
     */
    String QUERYBUILDER_LISTVALUE_DIALOG_PROGRESSMESG = BackupPolicyObject.translate("JnBbpmWZ1119", "Fetching possible values...");

    /**
     * This takes two arguments, joined with a space after "Rule: ".
     */
    String QUERYBUILDER_LISTVALUE_DIALOG_TABLE_HEADER_LABEL = BackupPolicyObject.translate("JnBbpmWZ1120", "Rule: {0} {1}");
    
    /**
     * This is a no-argument column header.
     */
    String QUERYBUILDER_LISTVALUE_DIALOG_TABLE_COLUMN_HEADER = BackupPolicyObject.translate("JnBbpmWZ1121", "Possible values");
    
    /**
     * The locale-specific string for the tooltip of the editor line's button that lists possible values.
     */
    static final String QUERYBUILDER_BTNLIST_TOOLTIP = BackupPolicyObject.translate("JnBbpmWZ1122", "Select from possible values from the environment");
    
    /**
     * The locale-specific string for the tooltip of the editor line's "Add Rule" button.
     */
    static final String QUERYBUILDER_BTNADD_TOOLTIP = BackupPolicyObject.translate("JnBbpmWZ1123", "Add rule");
    
    /**
     * The locale-specific string for the tooltip of the editor line's "Clear Rule" button.
     */
    static final String QUERYBUILDER_BTNCLEAR_TOOLTIP = BackupPolicyObject.translate("JnBbpmWZ1124", "Clear rule");
    
    /**
     * The locale-specific string for the tooltip of the editor line's "Save" button.
     */
    static final String QUERYBUILDER_BTNSAVE_TOOLTIP = BackupPolicyObject.translate("JnBbpmWZ1125", "Save");
    
    /**
     * The locale-specific string for the tooltip of the editor line's "Cancel" button.
     */
    static final String QUERYBUILDER_BTNCANCEL_TOOLTIP = BackupPolicyObject.translate("JnBbpmWZ1126", "Cancel editing");
    
    /**
     * The locale-specific string for the text of the "Edit selected rule(s)" button.
     * This string should have a suffix separated from the body of the string by a pipe ('|')
     * character which designates the mnemonic for the button.
     */
    static final String QUERYBUILDER_BTNEDIT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1127", "Edit|E");
    
    /**
     * The locale-specific string for the text of the "Remove selected rule(s)" button.
     * This string should have a suffix separated from the body of the string by a pipe ('|')
     * character which designates the mnemonic for the button.
     */
    static final String QUERYBUILDER_BTNREMOVE_LABEL = BackupPolicyObject.translate("JnBbpmWZ1128", "Remove|R");
    
    /**
     * The locale-specific string for the text of the "Advanced Mode" button.
     * This string should have a suffix separated from the body of the string by a pipe ('|')
     * character which designates the mnemonic for the button.
     */
    static final String QUERYBUILDER_BTNADVMODE_LABEL = BackupPolicyObject.translate("JnBbpmWZ1129", "Advanced Mode|D");
    
    /**
     * The locale-specific string for the text of the "Basic Mode" button.
     * This string should have a suffix separated from the body of the string by a pipe ('|')
     * character which designates the mnemonic for the button.
     */
    static final String QUERYBUILDER_BTNBASICMODE_LABEL = BackupPolicyObject.translate("JnBbpmWZ1130", "Basic Mode|M");
    
    /**
     * The locale-specific string for the text of the "Test Query" button.
     * This string should have a suffix separated from the body of the string by a pipe ('|')
     * character which designates the mnemonic for the button.
     */
    static final String QUERYBUILDER_BTNTEST_QUERY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1131", "Test Query...|T");
    
    /**
     * These two are table titles for the two query modes.
     */
    String QUERYBUILDER_BASICMODE_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmWZ1132", "Query (Basic Mode)");
    
    String QUERYBUILDER_ADVMODE_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmWZ1133", "Query (Advanced Mode)");
    
    /**
     * These are no-argument progress texts.
     */
    String QUERYBUILDER_FETCH_FIELDS_PROGRESSMSG = BackupPolicyObject.translate("JnBbpmWZ1134", "Fetching fields and operators...");
    
    String QUERYBUILDER_VALIDATE_QUERY_PROGRESSMSG = BackupPolicyObject.translate("JnBbpmWZ1135", "Validating query...");
    
    String QUERYBUILDER_FETCH_VALUES_PROGRESSMSG = BackupPolicyObject.translate("JnBbpmWZ1136", "Fetching possible values...");

    /**
     * This is a no-argument hint.
     */
    String QUERYBUILDER_TEST_QUERY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1137", "Test query to view results. VMs selected for backup may vary with any change in the virtual environment.");
    
    /**
     * These are no-argument validation messages.
     */
    String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE1 = BackupPolicyObject.translate("JnBbpmWZ1138", "Please select the operator AND, OR, NOT, AND NOT, OR NOT or blank.");
    
    String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE2 = BackupPolicyObject.translate("JnBbpmWZ1139", "Please select the field.");
    
    String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE3 = BackupPolicyObject.translate("JnBbpmWZ1140", "Please select the operator.");
    
    /**
     * Java's \' is a plain apostrophe, so this text holds the same '' '' pair written directly in
     * the next message.
     */
    String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE4 = BackupPolicyObject.translate("JnBbpmWZ1141", "Malformed value in the textfield. It should be seperated by commas and enclosed within \" \" or \'\' \'\'.");
    // Query Builder
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE5 = BackupPolicyObject.translate("JnBbpmWZ1142", "Malformed value in the textfield. {0} should be enclosed within \" \" or '' ''.");
    /**
     * This is a no-argument validation message.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE6 = BackupPolicyObject.translate("JnBbpmWZ1143", "Value cannot be blank in the textfield.");
    // Warning shown when disabling vCloud integration resets the query
    public static final String ENABLE_VCLOUD_VALIDATION_MESSAGE = BackupPolicyObject.translate("JnBbpmEVC149", "Disabling vCloud integration will result in the query being reset. Do you want to continue?");
    // Warnings shown when the query does not match the SCVMM integration setting
    public static final String ENABLE_SCVMM_VALIDATION_MESSAGE = BackupPolicyObject.translate("JnBbpmSCV149", "The query is not supported without SCVMM Integration enabled. Do you want to reset it?");
    /**
     * This is the opposite case of the message above, with the same yes/no structure.
     */
    public static final String DISABLE_SCVMM_VALIDATION_MESSAGE = BackupPolicyObject.translate("JnBbpmSVC150", "The query is not supported with SCVMM Integration enabled. Do you want to reset it?");

    /**
     * This is a no-argument confirmation.
     */
    public static final String QUERYBUILDER_REMOVE_RULE_CONFIRMATIONMSG = BackupPolicyObject.translate("JnBbpmWZ1145", "Are you sure you want to remove the selected rule?");
    /**
     * These two are no-argument usage hints.
     */
    public static final String QUERYBUILDER_REMOVE_RULE_VALIDATE_MSG1 = BackupPolicyObject.translate("JnBbpmWZ1146", "To remove rule, select a row in the query builder table and then click remove.");
    public static final String QUERYBUILDER_EDIT_RULE_VALIDATE_MSG = BackupPolicyObject.translate("JnBbpmWEDIT6", "To edit rule, select a row in the query builder table and then click edit.");
    /**
     * These two are no-argument numeric-value hints.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE7 = BackupPolicyObject.translate("JnBbpmWZ1147", "Enter numeric values seperated by comma.");
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE8 = BackupPolicyObject.translate("JnBbpmWZ1148", "Enter numeric values.");
    /**
     * This has one argument, the required prefix.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE9 = BackupPolicyObject.translate("JnBbpmWZ1149", "URI should begin with: {0}");
    /**
     * This is a no-argument label.
     */
    public static final String QUERYBUILDER_TESTQUERY_QUERY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1150", "Query");

    /**
     * These three take a count in {0}. For example, 4 gives "Failed: 4".
     */
    public static final String TEST_DISCOVERY_FAILED_LABEL = BackupPolicyObject.translate("JnBbpmWZ1151", "Failed: {0}");
    public static final String TEST_DISCOVERY_Excluded_LABEL = BackupPolicyObject.translate("JnBbpmWZ1152", "Excluded: {0}");
    public static final String TEST_DISCOVERY_Included_LABEL = BackupPolicyObject.translate("JnBbpmWZ1153", "Included: {0}");
    /**
     * This is a no-argument cell text.
     */
    public static final String TEST_DISCOVERY_DIALOG_TABLE_FAILED = BackupPolicyObject.translate("JnBbpmWZ1154", "Failed");
    /**
     * This has one argument, the policy name.
     */
    public static final String TEST_DISCOVERY_FOR_POLICY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1155", "Test query for policy: {0}");
    /**
     * This is a no-argument note.
     */
    public static final String TEST_DISCOVERY_DIALOG_NOTE = BackupPolicyObject.translate("JnBbpmWZ1156", "VM selection status is as per current VM environment. Query result may vary with any change in the VM environment.");
    //VM Creation Page
    public static final String WIZ_VM_CREATION_PAGE_HEADER = BackupPolicyObject.translate("JnBbpmWZ1157", "Select Client");
    /**
     * This is a no-argument sub-header.
     */
    public static final String WIZ_VM_CREATION_PAGE_SUBHEADER = BackupPolicyObject.translate("JnBbpmWZ1158", "Specify a policy name and client for the policy");
    // VMware panel
    public static final String WIZ_VMWARE_PROPERTIES_HEADER = BackupPolicyObject.translate("JnBbpmWZ1159", "Virtual Machine Options");
    /**
     * This is a no-argument sub-header.
     */
    public static final String WIZ_VMWARE_PROPERTIES_SUBHEADER = BackupPolicyObject.translate("JnBbpmWZ1160", "Specify information about the virtual machine environment and data to backup");
    /**
     * These are section titles and option labels, some carrying suffix letters.
     */
    public static final String OPTIMIZATIONS_LABEL = BackupPolicyObject.translate("JnBbpmWZ1161", "Optimizations");
    public static final String ORPHANED_SNAPSHOT_HANDLING_LABEL = BackupPolicyObject.translate("JnBbpmWZ1162", "Existing snapshot handling:|S");
    public static final String VCB_SETTINGS_LABEL = BackupPolicyObject.translate("JnBbpmWZ1163", "VCB Settings");

    /**
     * These three option labels use the suffix letters M, L and X.
     */
    public static final String ENABLE_FILE_REC_LABEL = BackupPolicyObject.translate("JnBbpmWZ1167", "Enable file recovery from VM backup|M");
    public static final String ENABLE_BLOCK_LEVEL_INC_LABEL = BackupPolicyObject.translate("JnBbpmWZ1168", "Enable block-level incremental backup|L");
    public static final String EXCLUDE_DELETED_BLOCKS_LABEL = BackupPolicyObject.translate("JnBbpmWZ1169", "Exclude deleted blocks|X");
    /**
     * This has the suffix letter P.
     */
    public static final String PRIMARY_VM_ID_LABEL = BackupPolicyObject.translate("JnBbpmWZ1170", "Primary VM identifier:|P");
    public static final String TRANSFER_TYPE_LABEL = BackupPolicyObject.translate("JnBbpmWZ1171", "Transfer Type");

    /**
     * The single apostrophes would vanish under MessageFormat. The "\n" puts the question on its
     * own line.
     */
    public static final String APPLICATION_PROTECTION_WARNING_MESSAGE = BackupPolicyObject.translate("JnBbpmWZ1172", "Clearing the 'Enable file recovery from VM backup' check box will also disable all the 'Application protection' options.\nDo you wish to continue?");
    public static final String APPLICATION_PROTECTION_LABEL = BackupPolicyObject.translate("JnBbpmWZ1176", "Application Protection");
    /**
     * These two labels have the suffix letters S and T.
     */
    public static final String ENABLE_SQL_RECOVERY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1177", "Enable SQL Server Recovery|S");
    public static final String TRUNCATE_SQL_TRANSACTION_LOGS_LABEL = BackupPolicyObject.translate("JnBbpmWZ1178", "Truncate logs|T");

    /**
     * This literal spans two lines in one argument, with suffix letter P.
     */
    public static final String VMDK_BACKUP_EXCLUDE_LABEL = BackupPolicyObject.translate("JnBbpmWZ1231",
            "Perform custom attribute based exclusion|P");
    /**
     * This tooltip text has no suffix.
     */
    public static final String VMDK_BACKUP_EXCLUDE_TOOL_TIP = BackupPolicyObject.translate("JnBbpmWZ1233",
            "Disk(s) that need to be excluded should be defined as custom attribute on the virtual server");
    /**
     * This has the suffix letter U.
     */
    public static final String VMDK_BACKUP_CONTROLLER_LABEL = BackupPolicyObject.translate("JnBbpmWZ1234", "Specific disk(s) to be excluded|U");
    /**
     * The example in the text is literal, since it contains no braces.
     */
    public static final String VMDK_BACKUP_CONTROLLER_TOOL_TIP = BackupPolicyObject.translate("JnBbpmWZ1236",
            "Enter controller values for Disk(s) that needs to be excluded. Example scsi0-0,scsi0-1");
    /**
     * The value reads as an identifier rather than a phrase, yet it still goes through translate
     * like display text.
     */
    public static final String VMDK_BACKUP_EXCLUDE_DEFAULT_VALUE = BackupPolicyObject.translate("JnBbpmWZ1237", "NB_DISK_EXCLUDE_LIST");

    // Disk exclusion options
    public static final String VM_BACKUP_NO_DISKS_EXCLUDED = BackupPolicyObject.translate("JnBbpmWZ1240", "No disk(s) excluded|N");
    /**
     * This is a no-argument description.
     */
    public static final String VM_BACKUP_BOOT_DISK_LABEL = BackupPolicyObject.translate("JnBbpmWZ1241", "Exclude only boot disk from backup for the the virtual machine(s).");
    public static final String VM_BACKUP_NO_EXCLUDE_LABEL = BackupPolicyObject.translate("JnBbpmWZ1242", "Include all disks for backup for the the virtual machine(s).");
    public static final String VM_BACKUP_DATA_DISKS_LABEL = BackupPolicyObject.translate("JnBbpmWZ1243",
            "Exclude all data disks from backup for the virtual machine(s).");
    /**
     * This is a no-argument title.
     */
    public static final String VM_BACKUP_EXCLUDE_OPTIONS_TITLE = BackupPolicyObject.translate("JnBbpmWZ1244", "Exclude virtual disks from backup.");
    /**
     * These three carry the suffix letters S, A and E.
     */
    public static final String VM_BACKUP_EXCLUDE_SELECT_CONTROLLER = BackupPolicyObject.translate("JnBbpmWZ1245", "Select disk controller|S");
    public static final String VM_BACKUP_EXCLUDE_ADD_CONTROLLER = BackupPolicyObject.translate("JnBbpmWZ1246", "Add|A");
    public static final String VM_BACKUP_EXCLUDE_DELETE_CONTROLLER = BackupPolicyObject.translate("JnBbpmWZ1247", "Delete|E");

    // Exchange
    public static final String ENABLE_EXCHANGE_RECOVERY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1179", "Enable Exchange Recovery|R");
    /**
     * The text is identical to the truncate label above, but it uses another key.
     */
    public static final String TRUNCATE_EXCHANGE_TRANSACTION_LOGS_LABEL = BackupPolicyObject.translate("JnBbpmWZ1180", "Truncate logs|T");

    // SharePoint
    public static final String ENABLE_SHAREPOINT_RECOVERY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1181", "Enable SharePoint " +
            "Recovery|" + "I");

    // Active Directory
    public static final String ENABLE_AD_RECOVERY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1182", "Enable Active Directory " +
            "Recovery|" + "Q");

    /**
     * This has the suffix letter G.
     */
    public static final String EXCLUDE_SWAP_LABEL = BackupPolicyObject.translate("JnBbpmWZ1183", "Exclude swap and paging files|G");

    // Disk selection
    public static final String DISK_SELECTION_LABEL = BackupPolicyObject.translate("JnBbpmWZ1184", "Disk Selection");
    /**
     * These use the suffix letters B, D and B. Both check boxes and the offline-backup option take
     * B.
     */
    public static final String DISK_SELECTION_EXC_BOOT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1186", "Exclude boot disk|B");
    public static final String DISK_SELECTION_EXC_DATA_LABEL = BackupPolicyObject.translate("JnBbpmWZ1187", "Exclude all data disks|D");
    public static final String ENABLE_OFFLINE_BACKUP_LABEL = BackupPolicyObject.translate("JnBbpmWZ1188", "Enable offline backup of non-VSS VMs|B");
    /**
     * This is a no-argument label.
     */
    public static final String CLUSTER_SHARED_VOLUMES_LABEL = BackupPolicyObject.translate("JnBbpmWZ1189", "Cluster shared volumes timeout");
    /**
     * This has the suffix letter E.
     */
    public static final String LB_BTN_ADVANCED = BackupPolicyObject.translate("JnBbpmWZ1190", "Advanced...|E");

    // Advanced options
    public static final String EXCLUDE_SWAP_PAGING_FILES_LABEL = BackupPolicyObject.translate("JnBbpmWZ1191", "Exclude swap and paging files|W");

    // Snapshot client options
    public static final String WIZ_VMWARE_RD_HEADER = BackupPolicyObject.translate("JnBbpmWZ1192", "Snapshot client Option");
    /**
     * These two have no suffix and no arguments.
     */
    public static final String WIZ_VMWARE_RD_SUBHEADER = BackupPolicyObject.translate("JnBbpmWZ1193", "Option to create a physical snapshot");
    /**
     * This has the suffix letter M.
     */
    public static final String ENABLE_RD_SNAPSHOT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1194", "Perform snapshot backups|M");
    /**
     * This has the suffix letter R.
     */
    public static final String ENABLE_RD_RETAIN_SNAPSHOT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1195", "Retain snapshot for Instant Recovery or SLP management|R");

    // Rule builder
    public static final String LB_JOIN = BackupPolicyObject.translate("JnBbpmWZ1197", "Join:");
    /**
     * These are colon-ended rule field labels.
     */
    public static final String LB_FIELD = BackupPolicyObject.translate("JnBbpmWZ1198", "Field:");
    public static final String LB_OPERATOR = BackupPolicyObject.translate("JnBbpmWZ1199", "Operator:");
    public static final String LB_VALUES = BackupPolicyObject.translate("JnBbpmWZ1200", "Value(s):");

    /**
     * The "\n" splits the warning from the question.
     */
    public static final String EMPTY_QUERY_WARNING_MESSAGE = BackupPolicyObject.translate("JnBbpmWZ1201", "All the virtual machine will be discovered and this will be a time consuming operation.\nWould you like to continue?");
    /**
     * This takes two arguments. Status {0} comes first, and {1} follows a blank line.
     */
    public static final String QUERY_VALIDATION_ERROR_MESSAGE = BackupPolicyObject.translate("JnBbpmWZ1202", "Query validation failed due to following reason(s)\nStatus: {0}\n\n{1}");

    // SQL database backup type
    public static final String WIZ_DB_BACKUP_TYPE_TRANSACTION_LOG = BackupPolicyObject.translate("JnBbpmWZ1203", "Transaction Log Backup|T");

    /**
     * This is a no-argument progress text.
     */
    public static final String QUERYBUILDER_FETCH_BACKUP_HOSTS_PROGRESSMSG = BackupPolicyObject.translate("JnBbpmWZ1205", "Fetching CyviRa hosts...");
    /**
     * The English text ends with a space.
     */
    public static final String SELECT_HYPERV_FIM_LABEL = BackupPolicyObject.translate("JnBbpmWZ1206", "Select Backup Method: ");

    // Hyper-V options
    public static final String VSS_DESCRIPTION_INFO =
            BackupPolicyObject.translate("JnBbpmWZ1208", "For Hyper-V hosts running Windows Server 2008 SP2 or later (including Windows Server 2016). "
                    +
                    "Select this method for older Hyper-V hosts. This method does not support block-level incremental backups or "
                    +
                    "Accelerator.");
    /**
     * The literals join at compile time into one paragraph.
     */
    public static final String WMI_DESCRIPTION_INFO =
            BackupPolicyObject.translate("JnBbpmWZ1209", "For Hyper-V hosts running Windows Server 2016 or later. Requires VM configuration version "
                    +
                    "later than 5. This method is recommended for Windows Server 2016 or later and is required for block-level "
                    + "incremental backups or Accelerator.");
    /**
     * These two radio labels use the suffix letters R and V.
     */
    public static final String WMI_RADIO_LABEL = BackupPolicyObject.translate("JnBbpmWZ1210", "Hyper-V Host 2016 or later (WMI)|R");
    public static final String VSS_RADIO_LABEL = BackupPolicyObject.translate("JnBbpmWZ1211", "Hyper-V Host 2008 SP2 or later (VSS)|V");
    /**
     * The "\n" separates the two sentences.
     */
    public static final String ENABLE_BLOCK_LEVEL_INC_DESCRIPTION_LABEL = BackupPolicyObject.translate("JnBbpmWZ1212", "Requires Hyper-V VM configuration version later than 5.\nChanges here are also reflected in the Attributes tab.");
    /**
     * This and the next text are identical in English but use separate keys.
     */
    public static final String EXCLUDE_DELETED_BLOCKS_DESCRIPTION_LABEL = BackupPolicyObject.translate("JnBbpmWZ1213", "Increases Hyper-V VM backup efficiency.");
    public static final String EXCLUDE_SWAP_DESCRIPTION_LABEL = BackupPolicyObject.translate("JnBbpmWZ1214", "Increases Hyper-V VM backup efficiency.");
    /**
     * This has the suffix letter U.
     */
    public static final String USE_ACCELERATOR_LABEL = BackupPolicyObject.translate("JnBbpmWZ1215", "Use Accelerator|U");
    /**
     * The two literals join at compile time.
     */
    public static final String USE_ACCELERATOR_DESCRIPTION_LABEL = BackupPolicyObject.translate("JnBbpmWZ1216", "Requires block-level incremental backups to be enabled. Requires a deduplication storage unit type. " +
            "Changes here are also reflected in the Attributes tab.");
    /**
     * These are parenthesised hints with no arguments.
     */
    public static final String HYPERV_OFF_HOST_BACKUP_HINT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1217", "(To make changes, go to Hyper-V tab and select VSS)");
    public static final String HYPERV_USE_ACCELERATOR_HINT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1218", "(To make changes, go to Hyper-V tab and select WMI)");
    /**
     * This is a no-argument hint.
     */
    public static final String HYPERV_OFF_HOST_BACKUP_CHANGE_HINT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1219", "Changes are reflected in the Attributes tab");
    public static final String HYPERV_OFF_HOST_BACKUP_TITLE_LABEL = BackupPolicyObject.translate("JnBbpmWZ1220", "Off-Host Backup");
    /**
     * The "\n\n" breaks separate the three paragraphs.
     */
    public static final String HYPERV_WARNING_BACKUP_METHOD_CHANGED =
            BackupPolicyObject.translate("JnBbpmWZ1221", "You are about to change the backup method.\n\nThis change may impact your virtual machine selection under the Clients tab. Ensure that the backup method you choose supports your virtual machine selection.\n\nDo you want to continue and change the backup method?");
    /**
     * This is a no-argument hint.
     */
    public static final String HYPERV_PRIMARY_VM_IDENTIFIER_HINT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1222", "This setting specifies the name that CyviRa will use to select virtual machines for backups and restores.");
    /**
     * Three literals join at compile time. The text ends with the navigation path after a blank
     * line.
     */
    public static final String HYPERV_RESOURCE_LIMIT_FIRST_LABEL = BackupPolicyObject.translate("JnBbpmWZ1223",
            "Resource limits control the number of simultaneous backups that occur on specific Hyper-V resource types. "
                    + "Proper use of resource limits can improve backup performance and reliability. Resource limits can be found and configured within the main CyviRa Administration Console at this location:\n\n" +
                    "Host Properties > Master Servers > Resource Limit > Hyper-V");
    /**
     * This is a colon-ended heading for the notes that follow.
     */
    public static final String HYPERV_RESOURCE_LIMIT_SECOND_LABEL = BackupPolicyObject.translate("JnBbpmWZ1224", "Additional Notes:");
    public static final String HYPERV_RESOURCE_LIMIT_THIRD_LABEL =
            BackupPolicyObject.translate("JnBbpmWZ1225", "Resource limits are only enforced when the Hyper-V intelligent policy feature is enabled within a Hyper-V policy.");
    public static final String HYPERV_RESOURCE_LIMIT_FOURTH_LABEL = BackupPolicyObject.translate("JnBbpmWZ1226", "Resource limits are globally enforced within a CyviRa domain.");
    public static final String HYPERV_RESOURCE_LIMIT_FIFTH_LABEL =
            BackupPolicyObject.translate("JnBbpmWZ1227", "Typical resource limit settings can be found in the help section of key resource limits (may not be applicable for all CyviRa environments).");
    /**
     * This is a no-argument title.
     */
    public static final String HYPERV_RESOURCE_LIMIT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1228", "Resource Limits");
    /**
     * This has the suffix letter T.
     */
    public static final String PERFORM_OFFHOST_HYPERV_BACKUP_LABEL = BackupPolicyObject.translate("JnBbpmWZ1229", "Perform off-host backup|T");

    /**
     * This is a no-argument title.
     */
    public static final String RULE_BUILDER_DLG_TITLE = BackupPolicyObject.translate("JnBbpmRBTitl", "Query Builder");
    /**
     * The "\n" separates the warning from the Yes and No instruction.
     */
    public static final String RULE_BUILDER_SWITCH_ADVANCED_MODE_CONFIMRATIONMSG = BackupPolicyObject
            .translate("JnBbpmRBConM",
                    "Advanced mode allows you to modify the query manually. You might not be able to switch to basic mode without deleting the query if the query has changes that cannot be understood by the basic mode.\nPress Yes to proceed, No to exit.");
    /**
     * This is a no-argument error text.
     */
    public static final String RULE_BUILDER_SWITCH_ADVANCED_MODE_ERROR = BackupPolicyObject
            .translate("JnBbpmRBAdEm",
                    "Error showing query in basic mode. There may be invalid characters in the query like (, ), or reserved keywords in the values which cannot be interpreted by the basic mode.");

    /**
     * This is a no-argument title.
     */
    public static final String RULE_BUILDER_ADVANCED_MODE_TITLE = BackupPolicyObject
            .translate("JnBbpmRBAdMt", "Advanced Mode");

    // fields to display in the table for query builder.
    public final static String VM_HOST_NAME = BackupPolicyObject.translate("JnBbpmVMHost", "VM hostname"); //$NON-NLS-1$
    /**
     * These are field names for the query table, each a short no-argument text.
     */
    public final static String VM_HOST_NAME_DEFAULT = BackupPolicyObject.translate("JnBbpmVMHdef", "Hostname"); //$NON-NLS-1$
    public final static String VM_IP_ADDRESS = BackupPolicyObject.translate("JnBbpmIPADdr", "Ip Address"); //$NON-NLS-1$
    public final static String VM_OPERATE_SYSTEM = BackupPolicyObject.translate("JnBbpmOPSysc", "Operating System"); //$NON-NLS-1$
    public final static String VM_HIGHLY_AVAILABLE = BackupPolicyObject.translate("JnBbpmHaSysb", "Highly Availaible"); //$NON-NLS-1$
    public final static String VM_DATA_STORE = BackupPolicyObject.translate("JnBbpmDatSta", "DataStore"); //$NON-NLS-1$
    public final static String VM_POWERED = BackupPolicyObject.translate("JnBbpmVMPowe", "Powered"); //$NON-NLS-1$
    public final static String VM_RDM_STATUS = BackupPolicyObject.translate("JnBbpmVMRDst", "RDM Status"); //$NON-NLS-1$
    public final static String VM_CHANGE_TRACKING = BackupPolicyObject.translate("JnBbpmVMChst", "Change Tracking Status"); //$NON-NLS-1$
    public final static String VM_CHANGE_TRACKING_SUPORT = BackupPolicyObject.translate("JnBbpmVMchSp", "Change Tracking Support"); //$NON-NLS-1$
    public final static String VM_DISPLAY_NAME = BackupPolicyObject.translate("JnBbpmVMDSnm", "Display Name"); //$NON-NLS-1$
    public final static String VM_DNS_NAME = BackupPolicyObject.translate("JnBbpmVMDnsm", "Dns Name"); //$NON-NLS-1$
    public final static String VM_TEMPALATE_NAME = BackupPolicyObject.translate("JnBbpmVMDTem", "Template"); //$NON-NLS-1$
    public final static String VM_RESOURCE_POOL = BackupPolicyObject.translate("JnBbpmVMDTrP", "Resource Pool"); //$NON-NLS-1$
    public final static String VM_ESX_HOST = BackupPolicyObject.translate("JnBbpmVMEXhs", "ESX Host"); //$NON-NLS-1$
    public final static String VM_DATA_CENTER = BackupPolicyObject.translate("JnBbpmVMDTCn", "DataCenter"); //$NON-NLS-1$
    public final static String VM_VIRTUAL_CENTER = BackupPolicyObject.translate("JnBbpmVMVCNM", "Virtual Center Name"); //$NON-NLS-1$
    public final static String VM_UUID = BackupPolicyObject.translate("JnBbpmVMUUid", "GUID"); //$NON-NLS-1$
    public final static String VM_BIOS_UUID = BackupPolicyObject.translate("JnBbpmVMBIid", "BIOS UUID"); //$NON-NLS-1$
    public final static String VM_INSTANCE_UUID = BackupPolicyObject.translate("JnBbpmVMINid", "Instance UUID"); //$NON-NLS-1$
    public final static String VM_PLATFORM = BackupPolicyObject.translate("JnBbpmVMptFr", "Platform"); //$NON-NLS-1$
    public final static String VM_DISCOVERED_TIME = BackupPolicyObject.translate("JnBbpmVMDsTm", "Discovered Timestamp"); //$NON-NLS-1$
    public final static String VM_HYPERV_HOST = BackupPolicyObject.translate("JnBbpmVMHvSt", "Hyper-V Host"); //$NON-NLS-1$
    public final static String VM_VERSION = BackupPolicyObject.translate("JnBbpmVMVers", "VM Version"); //$NON-NLS-1$


	/**
	 * These two are no-argument titles.
	 */
	public static final String VM_BROWSE_DIALOG_TITLE =  BackupPolicyObject.translate("JnBbpmVM0001", "Browse for Virtual Machines");
	public static final String VM_OPTION_SELECTION_TITLE =  BackupPolicyObject.translate("JnBbpmVMCosl", "Add Clients");

	/**
	 * This is a colon-ended label.
	 */
	public static final String VM_SELECTION_LABEL = BackupPolicyObject.translate("JnBbpmVMsele", "Virtual Machines for backup:");
	/**
	 * This is a parenthesised hint with no arguments.
	 */
	public static final String HIP_HELP_LABEL = BackupPolicyObject.translate("JnBbpmHIPhelp", "(To discover Hyper-V cluster/SCVMM, set CyviRa Legacy Network Service [vnetd] logon credential to a domain user on the servers)");
        public static final String HIP_INSTALL_CLIENT_LABEL = BackupPolicyObject.translate("JnBbpmHIPInstClnt", "(CyviRa Client Software must be installed on the server)");
        /**
         * These two selection labels both use the suffix letter Q, in different option texts.
         */
        public static final String VM_AUTOMATIC_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmVMasSl", "Select automatically through VMware Intelligent Policy query|Q");
        public static final String VM_MANUAL_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmVMmsil", "Select manually|M");
        /**
         * This has the suffix letter V. The integration label after it has none.
         */
        public static final String ENABLE_vCLOUD_LABEL = BackupPolicyObject.translate("JnBbpmVENvcI", "Enable vCloud Director integration|V");
        public static final String ENABLE_SCVMM_LABEL = BackupPolicyObject.translate("JnBbpmVENscv", "Enable SCVMM integration");
	/**
	 * This has the suffix letter O.
	 */
	public static final String VM_BROWSE_AND_SELECT_TITLE = BackupPolicyObject.translate("JnBbpmVMbase", "Browse and select|O");
	public static final String VM_AUTOMATIC_USING_QUERY_TITLE = BackupPolicyObject.translate("JnBbpmVMAtuq", "Select automatically through Hyper-V Intelligent Policy query|Q");
	/**
	 * This has one argument plus the suffix letter E. For example, "host" gives "Enter the host|E"
	 * before the suffix is handled.
	 */
	public static final String LBc_VM_BROWSE_ENTERCLIENT_TEXT = BackupPolicyObject.translate("JnBbpmVM0004", "Enter the {0}|E");
	/**
	 * This has one argument, the count.
	 */
	public static final String LBc_VM_BROWSE_VIRTUALMACHINE_COUNT = BackupPolicyObject.translate("JnBbpmVMCN04", "No.of Virtual Machines Selected: {0}");
	/**
	 * This has the suffix letter B.
	 */
	public static final String LB_VM_BROWSE_CHECKBOX = BackupPolicyObject.translate("JnBbpmVM0005", "Browse for Virtual Machines|B");

	/**
	 * This has the suffix letter F.
	 */
	public static final String LBc_VM_BROWSE_FIND_TEXT = BackupPolicyObject.translate("JnBbpmVM0002", "Find:|F");

	/**
	 * This has the suffix letter N.
	 */
	public static final String LB_VM_BROWSE_FIND__BUTTON = BackupPolicyObject.translate("JnBbpmVM0003", "Find Next|N");
	/**
	 * These are no-argument texts.
	 */
	public static final String LBc_VM_LAST_UPDATE = BackupPolicyObject.translate("JnBbpmVM0006", "Last update:");
	public static final String LB_VM_REFRESH_CONTINUE = BackupPolicyObject.translate("JnBbpmVM0007", "The refresh operation can take a long time. Continue?");
	public static final String BT_REFRESH_LIST_TOOLTIP = BackupPolicyObject.translate("JnBbpmVM0008", "Refresh List");
	/**
	 * The escaped double quotes are literal, and the text ends in a period with no arguments.
	 */
	public static final String LB_CLIENT_SELECTION_INFO = BackupPolicyObject.translate("JnBbpmVM0009", "Client Information that appears as 'Incomplete' or 'Invalid' indicates that the text file may not follow the \"Hardware OS client name\" format for those clients. Make sure to add a space after the \"Hardware\" and the \"OS\" entries. The clients cannot be selected until the text file is corrected.");

	/**
	 * These are short no-argument labels.
	 */
	public static final String LAB_VM_HOSTNAME = BackupPolicyObject.translate("JnBClVmo0264", "VM hostname");
        public static final String LAB_DISPLAY_NAME = BackupPolicyObject.translate("JnBClbLB0DiN", "VM display name");
        public static final String LAB_UUID = BackupPolicyObject.translate("JnBClbLB0UuI", "VM GUID");
        public static final String LAB_VM_DNS = BackupPolicyObject.translate("JnBClbLB0Dns", "VM DNS name");
        public static final String LAB_Instance_UUID = BackupPolicyObject.translate("JnBClbLB0IuI", "VM instance UUID");
        public static final String LAB_BIOS_UUID = BackupPolicyObject.translate("JnBClbLB0BuI", "VM BIOS UUID");
	/**
	 * The leading and trailing spaces are part of the value, so it can sit between two names.
	 */
	public static final String LAB_ON = BackupPolicyObject.translate("JnBClbLB0OON", " on ");
	/**
	 * These schedule names are hyphenated, with no spaces.
	 */
	public static final String WIZ_FULL_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSfull", "Full");
        public static final String WIZ_DIFFERENTIAL_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSdiff", "Differential-Inc");
 	public static final String WIZ_CUMULATIVE_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWScinc", "Cumulative-Inc");
        public static final String WIZ_SNAPSHOT_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSsnap", "Snapshot");
        public static final String WIZ_USER_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSuser" , "User");
	public static final String WIZ_ARCHIVE_REDO_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSARTL", "Archived-Redo-Log");
	public static final String WIZ_TXN_LOG_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSTxnL", "Transaction-Log");
	/**
	 * The value is a resource path, not display text. It uses forward slashes with no leading
	 * slash.
	 */
	public static final String GIF_PATH_BPM_WIZARD     = BackupPolicyObject.translate(
                "JnBbpmGF0000", "vrts/nbu/images/waterBackupPol.gif");
	/**
	 * This is a path resolved through the other translate helper.
	 */
	public static final String GIF_PATH_BPM_UNCONNECTED     = ResourceTranslator.translateDefaultBundle(
                "JnBbpmGF0001", "vrts/nbu/images/srv-unconnecteds.gif");
	/**
	 * This is an image path.
	 */
	public static final String GIF_PATH_BPM_SNAPSHOT_WIZARD     = BackupPolicyObject.translate(
                "JnBbpmGF0003", "vrts/nbu/images/waterSnapPolicy.gif");

		/**
		 * These five are image paths in the same directory.
		 */
		public static final String GIF_POLICY_QUERY_BUILDER_ADD = BackupPolicyObject.translate( "JnBbpmGF0004", "vrts/nbu/images/add.gif");
		public static final String GIF_POLICY_QUERY_BUILDER_SAVE = BackupPolicyObject.translate( "JnBbpmGF0005", "vrts/nbu/images/save.gif");
		public static final String GIF_POLICY_QUERY_BUILDER_CLEAR = BackupPolicyObject.translate( "JnBbpmGF0006", "vrts/nbu/images/clear.gif");
		public static final String GIF_POLICY_QUERY_BUILDER_CANCEL = BackupPolicyObject.translate( "JnBbpmGF0007", "vrts/nbu/images/cancel.gif");
		public static final String GIF_POLICY_QUERY_BUILDER_LIST = BackupPolicyObject.translate( "JnBbpmGF0008", "vrts/nbu/images/browse.gif");
        /**
         * This goes through ResourceTranslator, and the two literals join at compile time.
         */
        public static final String ENABLE_ACCELERATOR_SELECTED_WITH_SYNTHETICBKUP = ResourceTranslator.translateDefaultBundle("JnBbpmM01422",
                "'Use Accelerator' cannot be selected if 'Synthetic backup' is enabled under schedules. Disable 'Synthetic backup' "
                        + "in the schedule or create another policy to enable 'Use Accelerator'.");
        /**
         * This has the same form as the message above, for multiple copies.
         */
        public static final String ENABLE_ACCELERATOR_SELECTED_WITH_MULTIPLECOPIES = ResourceTranslator.translateDefaultBundle("JnBbpmM01622",
                "'Use Accelerator' cannot be selected if 'Multiple copies' is enabled under schedules. Disable 'Multiple copies' "
                        + "in the schedule or create another policy to enable 'Use Accelerator'.");
        /**
         * This is the deselect case.
         */
        public static final String ENABLE_ACCELERATOR_UNSELECTED_WITH_CHECKSUMVALIDATION = ResourceTranslator.translateDefaultBundle("JnBbpmM01632",
                "'Use Accelerator' cannot be deselected if 'Accelerator forced rescan' is enabled under schedules. Disable "
                        + "'Accelerator forced rescan' in the schedule or create another policy without 'Use Accelerator'.");
        /**
         * This is a no-argument rule text.
         */
        public static final String ENABLE_ACCELERATOR_SELECTED_WITHOUT_DF_COPY_AREA = ResourceTranslator.translateDefaultBundle("JnBbpmM01633",
                "Do not select 'Use Accelerator' unless 'Whole Database - Datafile Copy Share' is selected in the "
                        + "Backup Selections tab.");
        /**
         * This is a no-argument rule text.
         */
        public static final String CHANGE_FROM_DF_COPY_AREA_WITH_ACCELERATOR_SELECTED = ResourceTranslator.translateDefaultBundle("JnBbpmM01634",
                "The backup selection cannot be changed from 'Whole Database - Datafile Copy Share' if 'Use Accelerator' is "
                        + "enabled in the Attributes tab.");
        /**
         * This takes two arguments. Here {1} follows the period with no space, as in the
         * instance-selection message earlier.
         */
        public static final String CONFIRM_SAVE_SQLINSTANCE_SELECTION = BackupPolicyObject.translate("JnBbpmM01635",
                "Existing Schedules, Backup Selections and {0} Selections will be deleted if you select this option.{1} \n\n"
                    + " Do you want to proceed?");

        /**
         * This is an alias of an inherited label.
         */
        public static final String ENABLE_ACCELERATOR_LABEL = LB_ENABLE_ACCELERATOR_OPTION;

        /**
         * This is a no-argument text.
         */
        public static final String BUSYARROW_CURSOR = BackupPolicyObject.translate("JnBbpmGF0100", "Busy Arrow Cursor");

        /**
         * The dashes are literal.
         */
        public static final String INCDAYS = BackupPolicyObject.translate("JnBbpmGF0101", "--------Included Days--------");

        /**
         * These two use the suffix letters S and E.
         */
        public static final String SET_ALL_BUTTON = BackupPolicyObject.translate("JnBbpmGF0102", "Set All|S");
        public static final String SET_ALL_MONTHS_BUTTON = BackupPolicyObject.translate("JnBbpmGF0103", "Set All|E");

        /**
         * These two use the suffix letters R and A.
         */
        public static final String CLEAR_ALL_BUTTON = BackupPolicyObject.translate("JnBbpmGF0104", "Clear All|R");
        public static final String CLEAR_ALL_MONTHS_BUTTON = BackupPolicyObject.translate("JnBbpmGF0157", "Clear All|A");
        /**
         * This has the suffix letter L.
         */
        public static final String LAST_MONTH_DAY_LABEL = BackupPolicyObject.translate("JnBbpmGF0106", "Last Day|L");

        /**
         * These values are not phrases. One is a separator character, and the other is the
         * three-letter order string "MDY".
         */
        public static final String SPIN_DATE_SEPARATOR = BackupPolicyObject.translate("JnBbpmGF0108", "/");
        public static final String SPIN_SHORT_DATE_FORMAT = BackupPolicyObject.translate("JnBbpmGF0109", "MDY");
        /**
         * These have the suffix letters O and C.
         */
        public static final String OK_BTN = BackupPolicyObject.translate("JnBbpmGF0110", "OK|O");
        public static final String CANCEL_BTN = BackupPolicyObject.translate("JnBbpmGF0112", "Cancel|C");

        /**
         * The value is a date pattern in SimpleDateFormat notation: two-digit month, two-digit day
         * and four-digit year, separated by slashes.
         */
        public static final String SHORT_DATE_FORMAT = BackupPolicyObject.translate("JnBbpmGF0114", "MM/dd/yyyy");

        /**
         * The value is a resource directory path.
         */
        public static final String IMAGE_DIRECTORY = BackupPolicyObject.translate("JnBbpmGF0115", "vrts/nbu/admin/policymgmt/util/images"); //  image paths

        /**
         * The value is the word "Yes".
         */
        public static final String OVER_RIDE_CALENDAR_STRING_L10N =  BackupPolicyObject.translate("JnBbpmGF0116", "Yes");
        /**
         * These are abbreviated day names, separate from the inherited day aliases.
         */
        public static final String SUNDAY = BackupPolicyObject.translate("JnBbpmGF0117", "Sun");
        public static final String MONDAY = BackupPolicyObject.translate("JnBbpmGF0118", "Mon");
        public static final String TUESDAY = BackupPolicyObject.translate("JnBbpmGF0119", "Tue");
        public static final String WEDNESDAY = BackupPolicyObject.translate("JnBbpmGF0120", "Wed");
        public static final String THURSDAY = BackupPolicyObject.translate("JnBbpmGF0121", "Thu");
        public static final String FRIDAY = BackupPolicyObject.translate("JnBbpmGF0122", "Fri");
        public static final String SATURDAY = BackupPolicyObject.translate("JnBbpmGF0123", "Sat");

        /**
         * These are ordinal texts.
         */
        public static final String FIRST = BackupPolicyObject.translate("JnBbpmGF0124", "1st");
        public static final String SECOND = BackupPolicyObject.translate("JnBbpmGF0125", "2nd");
        public static final String THIRD = BackupPolicyObject.translate("JnBbpmGF0126", "3rd");
        public static final String FOUR = BackupPolicyObject.translate("JnBbpmGF0127", "4th");
        public static final String LAST = BackupPolicyObject.translate("JnBbpmGF0128", "Last");

        /**
         * These are full month names.
         */
        public static final String JAN = BackupPolicyObject.translate("JnBbpmGF0129", "January"); // month
        public static final String FEB = BackupPolicyObject.translate("JnBbpmGF0130", "February");
        public static final String MAR = BackupPolicyObject.translate("JnBbpmGF0131", "March");
        public static final String APR = BackupPolicyObject.translate("JnBbpmGF0132", "April");
        public static final String MAY = BackupPolicyObject.translate("JnBbpmGF0133", "May");
        public static final String JUN = BackupPolicyObject.translate("JnBbpmGF0134", "June");
        public static final String JUL = BackupPolicyObject.translate("JnBbpmGF0135", "July");
        public static final String AUG = BackupPolicyObject.translate("JnBbpmGF0136", "August");
        public static final String SEP = BackupPolicyObject.translate("JnBbpmGF0137", "September");
        public static final String OCT = BackupPolicyObject.translate("JnBbpmGF0138", "October");
        public static final String NOV = BackupPolicyObject.translate("JnBbpmGF0139", "November");
        public static final String DEC = BackupPolicyObject.translate("JnBbpmGF0140", "December");

        /**
         * These are quarter ranges, with a hyphen between months.
         */
        public static final String Q_ONE = BackupPolicyObject.translate("JnBbpmGF0141", "Jan - Mar"); // quarters
        public static final String Q_TWO = BackupPolicyObject.translate("JnBbpmGF0142", "Apr - Jun");
        public static final String Q_THREE = BackupPolicyObject.translate("JnBbpmGF0143", "Jul- Sep");
        public static final String Q_FOUR = BackupPolicyObject.translate("JnBbpmGF0144", "Oct - Dec");

        /**
         * The value is the word "Yes", like OVER_RIDE_CALENDAR_STRING_L10N.
         */
        public static final String IS_SUNDAY_FIRST = BackupPolicyObject.translate("JnBbpmGF0145", "Yes");

        /**
         * This is a colon-ended label.
         */
        public static final String SPECIFIC_DATE_LIST_LABEL = BackupPolicyObject.translate("JnBbpmGF0146", "Specific Dates:");
        /**
         * The mnemonic letter is held as its own constant rather than as a '|' suffix.
         */
        public static final String SPECIFIC_DATE_LIST_LABEL_MNEMONIC = BackupPolicyObject.translate("JnBbpmGF0147", "P");
        /**
         * These two have the suffix letters N and D.
         */
        public static final String NEW_BTN = BackupPolicyObject.translate("JnBbpmGF0148", "New|N");
        public static final String DELETE_BTN = BackupPolicyObject.translate("JnBbpmGF0150", "Delete|D");

        // dialog titles
        public static final String DATE_DLG_TITLE = BackupPolicyObject.translate("JnBbpmGF0153", "Date Entry Dialog");

        /**
         * The dashes are literal, mirroring the included-days text.
         */
        public static final String EXCDAYS = BackupPolicyObject.translate("JnBbpmGF0154", "--------Excluded Days--------");

        /**
         * These two are no-argument titles.
         */
        public static final String RECURRING_WK_TITLE = BackupPolicyObject.translate("JnBbpmGF0155", "Recurring Week Days");
        public static final String RECURRING_MNTH_TITLE = BackupPolicyObject.translate("JnBbpmGF0156", "Recurring Days of the Month");

        /**
         * This is an alias of an inherited label.
         */
        public static final String ENABLE_OPTIMIZED_BKUP_FOR_WINDOWS = LB_Optimized_Bkup_For_Windows;

        //Sql backup text strings
        public static final String SQL_BROWSE_INSTANCE_TITLE = BackupPolicyObject.translate("JnBbpmSQL000", "Select Instances and Databases");
        /**
         * These are section and field labels with no suffix.
         */
        public static final String LABEL_SQL_DB_OPTIONS = BackupPolicyObject.translate("JnBbpmSQL001", "Database Options");
        public static final String LABEL_SQL_LOG_OPTIONS = BackupPolicyObject.translate("JnBbpmSQL002", "Transaction Log Options");
        public static final String LABEL_SQL_NUM_STRIPES = BackupPolicyObject.translate("JnBbpmSQL003", "Number of backup stripes:");
        public static final String LABEL_SQL_BUFS_PER_STRIPE = BackupPolicyObject.translate("JnBbpmSQL004", "Client buffers per stripe:");
        public static final String LABEL_SQL_MAXXFER_SIZE = BackupPolicyObject.translate("JnBbpmSQL005", "Maximum transfer size:");
        public static final String LABEL_SQL_BLOCK_SIZE = BackupPolicyObject.translate("JnBbpmSQL006", "Backup block size:");
        public static final String LABEL_SQL_PARALLEL_BACKUPS = BackupPolicyObject.translate("JnBbpmSQL007", "Parallel backup operations:");
        public static final String LABEL_SQL_CHECKSUM = BackupPolicyObject.translate("JnBbpmSQL008", "Microsoft SQL Server checksum:");
        public static final String LABEL_SQ__MS_COMPRESSION = BackupPolicyObject.translate("JnBbpmSQL009", "Use Microsoft SQL Server compression");
        public static final String LABEL_SQL_COPYONLY = BackupPolicyObject.translate("JnBbpmSQL010", "Copy-only backup");
        public static final String LABEL_SQL_SKIP_READONLY = BackupPolicyObject.translate("JnBbpmSQL011", "Skip read-only file groups");
        public static final String LABEL_SQL_TRUNCATE_LOGS = BackupPolicyObject.translate("JnBbpmSQL012", "Truncate logs after backup");
        /**
         * The "\n\n" separates the warning from the question.
         */
        public static final String Sql_FILEGROUP_WARNING = BackupPolicyObject.translate("JnBbpmSQL013",
                "The existing File group selection(s) will be erased if you select this option.\n\n Do you want to proceed?");
        /**
         * This has the same structure as the warning above.
         */
        public static final String Sql_DATAFILES_WARNING = BackupPolicyObject.translate("JnBbpmSQL014",
                "The existing Database file selection(s) will be erased if you select this option.\n\n Do you want to proceed?");
        /**
         * This is a no-argument label.
         */
        public static final String LABEL_SQL_SKIP_OFFLINE_DBS_LABEL = BackupPolicyObject.translate("JnBbpmSQL015",
                "Skip unavailable (offline, restoring, etc.) databases");
        /**
         * These three are plain option texts.
         */
        public static final String LABEL_SQL_CHECKSUM_NONE = BackupPolicyObject.translate("JnBbpmSQL016","None");
        public static final String LABEL_SQL_CHECKSUM_CONTINUE = BackupPolicyObject.translate("JnBbpmSQL017", "Continue on error");
        public static final String LABEL_SQL_CHECKSUM_FAIL = BackupPolicyObject.translate("JnBbpmSQL018", "Fail on error");
        /**
         * This has the same warning-and-question structure.
         */
        public static final String Sql_WHOLEDB_WARNING = BackupPolicyObject.translate("JnBbpmSQL019",
                "The WHOLE_DATABASE directive will be removed if you select this option.\n\n Do you want to proceed?");
        /**
         * These two are no-argument labels.
         */
        public static final String LABEL_SQL_CONVERT_BACKUP = BackupPolicyObject.translate("JnBbpmSQL020",
                "Convert differential backups to full (when no full exists)");
        public static final String LABEL_SQL_CONVERT_BACKUP_LOG = BackupPolicyObject.translate("JnBbpmSQL021",
                "Convert log backups to full (when no full exists)");

	//SQL AlwaysOn availability groups
        public static final String LABEL_SQL_AG_OPTIONS = BackupPolicyObject.translate("JnBbpmSQL0022",
		"Availability Group Options");
	/**
	 * The embedded "\n" splits the label over two lines.
	 */
	public static final String LABEL_SQL_AG_OVERRIDE_BACKUP_PREF = BackupPolicyObject.translate("JnBbpmSQL023",
                "Override SQL Server backup preferences\nconfigured for Availability groups");
	/**
	 * The text is identical to the label above but uses its own key.
	 */
	public static final String LABEL_SQL_AG_OVERRIDE_BACKUP_PREF_LOG = BackupPolicyObject.translate("JnBbpmSQL024",
                "Override SQL Server backup preferences\nconfigured for Availability groups");
	/**
	 * These two have the same text but different keys.
	 */
	public static final String LABEL_SQL_AG_BACKUP_PREF = BackupPolicyObject.translate("JnBbpmSQL025",
                "Backup Preference:");
	public static final String LABEL_SQL_AG_BACKUP_PREF_LOG = BackupPolicyObject.translate("JnBbpmSQL026",
                "Backup Preference:");
	/**
	 * This is a no-argument label.
	 */
	public static final String LABEL_SQL_AG_BACKUP_SYS_DB = BackupPolicyObject.translate("JnBbpmSQL027",
                "Include system databases to backup with AG databases");
	/**
	 * This is a no-argument label.
	 */
	public static final String LABEL_SQL_AG_BACKUP_PRIORITY = BackupPolicyObject.translate("JnBbpmSQL028",
                "Replica Backup Priorities");
	/**
	 * These four form two pairs of identical texts under separate keys.
	 */
	public static final String LABEL_SQL_AG_BACKUP_SYS_DB_SEL_REP = BackupPolicyObject.translate("JnBbpmSQL029",
                "Selected replicas");
	public static final String LABEL_SQL_AG_BACKUP_SYS_DB_SEL_REP_LOG = BackupPolicyObject.translate("JnBbpmSQL030",
                "Selected replicas");
	public static final String LABEL_SQL_AG_BACKUP_SYS_DB_ALL_REP = BackupPolicyObject.translate("JnBbpmSQL031",
                "All replicas");
	public static final String LABEL_SQL_AG_BACKUP_SYS_DB_ALL_REP_LOG = BackupPolicyObject.translate("JnBbpmSQL032",
                "All replicas");

	/**
	 * The trailing space is part of the English text.
	 */
	public static final String SQL_BROWSE_AVAILABILITYGRP_TITLE =
                BackupPolicyObject.translate("JnBbpmSQL033", "Select Availability Groups and Databases ");
	/**
	 * This also has a trailing space.
	 */
	public static final String SQL_BROWSE_AVAILABILITYGRP_AND_REPLICA_TITLE =
                BackupPolicyObject.translate("JnBbpmSQL034", "Select Availability Groups and Replicas ");
	/**
	 * This is a no-argument title.
	 */
	public static final String SQL_AVAILABILITYGRP_REPLICA_PRIORITY_TITLE =
                BackupPolicyObject.translate("JnBbpmSQL035", "Assign Replicas Backup Priority");
	/**
	 * These are four option texts.
	 */
	public static final String COMBO_SQL_AG_BACKUP_PREF_SEC =
			BackupPolicyObject.translate("JnBbpmSQL036", "Prefer Secondary");
	public static final String COMBO_SQL_AG_BACKUP_PREF_SEC_ONLY =
			BackupPolicyObject.translate("JnBbpmSQL037", "Secondary Only");
	public static final String COMBO_SQL_AG_BACKUP_PREF_PRIM =
			BackupPolicyObject.translate("JnBbpmSQL038", "Primary");
	public static final String COMBO_SQL_AG_BACKUP_PREF_ANY =
			BackupPolicyObject.translate("JnBbpmSQL039", "Any");
	/**
	 * The text is the same as LABEL_SQL_AG_BACKUP_SYS_DB above, under another key.
	 */
	public static final String LABEL_SQL_AG_BACKUP_SYS_DB_LOG = BackupPolicyObject.translate("JnBbpmSQL040",
                "Include system databases to backup with AG databases");


	// Option pane
	public static final String OPTION_SELECT = BackupPolicyObject.translate("JnBbpmOR0000","Select");

    // Oracle policies
    final String INSTANCES_SELECT = BackupPolicyObject.translate("JnBbpmOR0001", "Protect instances");
    /**
     * With only "final", this is still public static, as every interface field is.
     */
    final String INSTANCE_GROUPS_SELECT = BackupPolicyObject.translate("JnBbpmOR0002", "Protect instance groups");
    /**
     * This is a no-argument option text.
     */
    final String CLIENTS_SELECT = BackupPolicyObject.translate("JnBbpmOR0003", "Clients for use with scripts or templates");
    /**
     * These are colon-ended labels and section titles.
     */
    final String LABEL_BACKUP_SET_IDENTIFIER = BackupPolicyObject.translate("JnBbpmOR0004", "Backup set identifier:");
    final String LABEL_TABLE_SPACE_OPTION = BackupPolicyObject.translate("JnBbpmOR0005", "Tablespace/Datafile Options");
    final String LABEL_PARALLEL_STREAMS_NUMBER = BackupPolicyObject.translate("JnBbpmOR0006", "Number of parallel streams:");
    final String LABEL_SKIP_READ_ONLY = BackupPolicyObject.translate("JnBbpmOR0007", "Specify read-only tablespace options:");
    final String LABEL_OFFLINE_DB_BACKUP = BackupPolicyObject.translate("JnBbpmOR0008", "Offline (cold) database backup");
    final String LABEL_SKIP_OFFLINE_DB_FILES = BackupPolicyObject.translate("JnBbpmOR0009", "Skip offline datafiles");
    final String LABEL_SPECIFY_MAXIMA = BackupPolicyObject.translate("JnBbpmOR0010", "Specify maximum limits");
    final String LABEL_READ_RATE_KBYTES = BackupPolicyObject.translate("JnBbpmOR0011", "Read rate (KB/sec):");
    final String LABEL_IO_MAXIMUM = BackupPolicyObject.translate("JnBbpmOR0012", "Maximum I/O Limits");
    final String LABEL_BACKUP_PIECE_SIZE = BackupPolicyObject.translate("JnBbpmOR0013", "Size of backup piece (KB):");
    final String LABEL_OPEN_FILE_NUMBER = BackupPolicyObject.translate("JnBbpmOR0014", "Number of open files:");
    final String LABEL_BACKUP_SET_MAXIMUM = BackupPolicyObject.translate("JnBbpmOR0015", "Maximum backup set limits");
    /**
     * The English text continues on the next line.
     */
    final String LABEL_BACKUP_SET_FILE_MAXIMUM = BackupPolicyObject.translate("JnBbpmOR0016",
	    "Number of files per backup set:");
    final String LABEL_BACKUP_SET_SIZE = BackupPolicyObject.translate("JnBbpmOR0017", "Size of backup set (KB):");
    final String LABEL_ARCHIVE_OPTION = BackupPolicyObject.translate("JnBbpmOR0018", "Archived Redo Log Options");
    /**
     * The English text continues on the next line.
     */
    final String LABEL_INCLUDE_ARCHIVE_LOGS = BackupPolicyObject.translate("JnBbpmOR0019",
	    "Include archived redo logs in full and incremental schedules");
    final String LABEL_DELETE_AFTER_COPY = BackupPolicyObject.translate("JnBbpmOR0020", "Delete after making copies");
    /**
     * The English text continues on the next line.
     */
    final String LABEL_BACKUP_FILE_FORMAT = BackupPolicyObject.translate("JnBbpmOR0021",
	    "User Specified Backup File Name Formats");
    /**
     * These are colon-ended format labels.
     */
    final String LABEL_FORMAT_DATAFILES = BackupPolicyObject.translate("JnBbpmOR0022", "For Datafiles:");
    final String LABEL_FORMAT_ARCHIVE_LOGS = BackupPolicyObject.translate("JnBbpmOR0023", "For Archived redo logs:");
    final String LABEL_FORMAT_CONTROL_FILE = BackupPolicyObject.translate("JnBbpmOR0024", "For Control file:");
    final String LABEL_FORMAT_FRA = BackupPolicyObject.translate("JnBbpmOR0025", "For FRA:");
    final String LABEL_FORMAT_BACKUP_FILE = BackupPolicyObject.translate("JnBbpmOR0026", "Specify backup file name formats");
    /**
     * The argument continues on the next line.
     */
    final String LABEL_DB_BKUP_SHARE_OPTION = BackupPolicyObject.translate("JnBbpmOR0036",
	    "Database Backup Share Options");
    final String LABEL_DELETE_BKUP_SETS = BackupPolicyObject.translate("JnBbpmOR0037",
	    "Delete protected backup sets from share after:");
    final String LABEL_DELETE_DF_COPIES = BackupPolicyObject.translate("JnBbpmOR0038",
	    "Delete protected backup copies from share after:");
    /**
     * These are selection-type labels.
     */
    final String LABEL_BACKUP_WHOLE_DATABASE = BackupPolicyObject.translate("JnBbpmOR0027", "Whole database");
    final String LABEL_BACKUP_PARTIAL_DB_TABLE = BackupPolicyObject.translate("JnBbpmOR0028",
	    "Partial database - Tablespace");
    final String LABEL_BACKUP_PARTIAL_DB_FILES = BackupPolicyObject.translate("JnBbpmOR0029",
	    "Partial database - Datafiles");
    final String LABEL_BACKUP_FRA = BackupPolicyObject.translate("JnBbpmOR0030", "Fast Recovery Area(FRA)");
    /**
     * These two are no-argument titles.
     */
    final String ORACLE_BROWSE_INSTANCE_TITLE = BackupPolicyObject.translate("JnBbpmOR0031", "Select Instances");
    final String BROWSE_INSTANCE_GROUP_TITLE = BackupPolicyObject.translate("JnBbpmOR0032", "Select Instance Groups");
    /**
     * These warnings all end with "\n\n" and a question.
     */
    final String Ora_TABLESPACES_WARNING = BackupPolicyObject.translate("JnBbpmOR0033","Existing Tablespace Selections will be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_DATAFILES_WARNING = BackupPolicyObject.translate("JnBbpmOR0034","Existing Datafile Selections will be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0039", "Existing Database Backup Share Selections and Snapshot Client Attributes will be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0040", "Existing Whole Database - Datafile Copy Share Selections and Attributes will be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_WHOLE_OR_FRA_TO_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0044","Existing Incremental Schedules and Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_TABLESPACE_TO_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0045","Existing Tablespace Selections, Incremental Schedules and Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_DATAFILES_TO_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0046","Existing Datafile Selections, Incremental Schedules and Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_DUMP_AREA_TO_DF_COPY_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0047","Existing Database Backup Share Selections and Incremental Schedules will be erased if you select this option.\n\n Do you want to proceed?");
    
    /**
     * The argument continues on the next line.
     */
    final String Ora_WHOLE_OR_FRA_TO_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0048",
	    "Existing Snapshot Client and Replication Director Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_TABLESPACE_TO_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0049",
	    "Existing Tablespace Selections and Snapshot Client and Replication Director Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_DATAFILES_TO_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0050",
	    "Existing Datafile Selections and Snapshot Client and Replication Director Attributes may be erased if you select this option.\n\n Do you want to proceed?");
    final String Ora_DF_COPY_AREA_TO_DUMP_AREA_WARNING = BackupPolicyObject.translate("JnBbpmOR0051",
	    "Existing Whole Database - Datafile Copy Share Selections will be erased if you select this option.\n\n Do you want to proceed?");
    
    /**
     * The text continues on the next line.
     */
    final String SELECT_ORACLE_INSTANCE_AND_DATABASE_TITLE = BackupPolicyObject.translate("JnBbpmOR0052", 
    		"Protect Instances and Databases");
    
    /**
     * The text continues on the next line.
     */
    final String ORACLE_BROWSE_INSTANCE_AND_DATABASE_TITLE = BackupPolicyObject.translate("JnBbpmOR0053", 
    		"Select Instances and Databases");
    
    /**
     * These are type names. The "$" is literal, because MessageFormat gives it no meaning.
     */
    final String ORACLE_NON_CDB_DATABASE_TYPE = BackupPolicyObject.translate("JnBbpmOR0054", "NON-CDB");
    final String ORACLE_ROOT_CDB_DATABASE_TYPE = BackupPolicyObject.translate("JnBbpmOR0055", "CDB$ROOT");
    final String ORACLE_PDB_SEED_DATABASE_TYPE = BackupPolicyObject.translate("JnBbpmOR0056", "PDB$SEED");
    final String ORACLE_PDB_DATABASE_TYPE = BackupPolicyObject.translate("JnBbpmOR0057", "PDB");
    final String ORACLE_CDB_DATABASE_TYPE = BackupPolicyObject.translate("JnBpmOR0058", "CDB");
    final String ORACLE_UNKNOWN_DATABASE_TYPE = BackupPolicyObject.translate("JnBpmOR0059", "UNKNOWN");
    
    /**
     * These are no-argument labels.
     */
    final String LABEL_BACKUP_DUMP_AREA = BackupPolicyObject.translate("JnBbpmOR0035", "Database Backup Shares");
    final String LABEL_BACKUP_DF_COPY_AREA = BackupPolicyObject.translate("JnBbpmOR0041","Whole Database - Datafile Copy Share");
    final String LABEL_BACKUPID_OPTION = BackupPolicyObject.translate("JnBbpmOR0042", "Backup Identifier Options");
    final String LABEL_DF_COPY_TAG = BackupPolicyObject.translate("JnBbpmOR0043", "Datafile copy tag:");
    
    /**
     * This has the suffix letter O.
     */
    final String BPM_POLICY_WIZ_CREATE_ORACLE_OPT = BackupPolicyObject.translate("JnBbpmORA001", "Oracle|O");
    /**
     * This is a no-argument description.
     */
    final String BPM_POLICY_WIZ_CREATE_ORACLE_DESC = BackupPolicyObject.translate("JnBbpmORA002", "Backup Oracle data");
    /**
     * The text continues on the next line.
     */
    final String BPM_POLICY_WIZ_CLASS_SUBHEADER_BKP_SEL = BackupPolicyObject.translate("JnBbpmORA003",
	    "Specify the policy name and backup type");
    /**
     * This is a colon-ended label.
     */
    final String BPM_POLICY_WIZ_SELECTION_HEADER = BackupPolicyObject.translate("JnBbpmORA004", "Selection:");
    /**
     * This is a no-argument question.
     */
    final String BPM_POLICY_WIZ_SNAPSHOT_QUESTION = BackupPolicyObject.translate("JnBbpmORA005",
	    "Do you want to perform snapshot backups?");
    /**
     * These header parts come in capitalised and lowercase forms.
     */
    final String BPM_POLICY_WIZ_HEADER_PART_CLIENT = BackupPolicyObject.translate("JnBbpmORA006", "Client");
    final String BPM_POLICY_WIZ_HEADER_PART_CLIENTS = BackupPolicyObject.translate("JnBbpmORA007", "clients");
    final String BPM_POLICY_WIZ_HEADER_PART_INSTANCE = BackupPolicyObject.translate("JnBbpmORA008", "Instance");
    final String BPM_POLICY_WIZ_HEADER_PART_INSTANCE_GROUP = BackupPolicyObject.translate("JnBbpmORA009",
	    "Instance Group");
    final String BPM_POLICY_WIZ_HEADER_PART_INSTANCES = BackupPolicyObject.translate("JnBbpmORA010", "instances");
    /**
     * This has the suffix letter R.
     */
    final String WIZ_ROTATION_SPECIFY_ARCHIVE = BackupPolicyObject.translate("JnBbpmORA011",
	    "Start an archived redo log backup every:|R");
    /**
     * This has the suffix letter U.
     */
    final String WIZ_ROTATION_SPECIFY_ARCHIVE_RETENTION = BackupPolicyObject.translate("JnBbpmORA012",
	    "Retain archived redo log backups for:|U");
    /**
     * This has one argument, a count.
     */
    final String WIZ_FINALE_SAVING_INSTANCES = BackupPolicyObject.translate("JnBbpmORA013", "Saving: {0} Instances...");
    /**
     * This has one argument, a count.
     */
    final String WIZ_FINALE_SAVING_INSTANCE_GROUPS = BackupPolicyObject.translate("JnBbpmORA014",
	    "Saving: {0} Instance Groups...");
    
    /**
     * These header parts come in capitalised and lowercase forms.
     */
    final String BPM_POLICY_WIZ_HEADER_PART_INSTANCES_AND_DATABASES = BackupPolicyObject.translate("JnBbpmORA015", "Instances and Databases");
    
    final String BPM_POLICY_WIZ_HEADER_PART_INSTANCES_AND_DATABASES_LC= BackupPolicyObject.translate("JnBbpmORA016", "instances and databases");
    
    /**
     * This is a header part with no arguments.
     */
    final String BPM_POLICY_WIZ_HEADER_PART_AVAILABILITY_GROUP= BackupPolicyObject.translate("JnBbpmORA017", "Availability Group");
    // For SQL Servers

    final String BPM_POLICY_WIZ_CREATE_SQL_OPT = BackupPolicyObject.translate("JnBbpmSQL201", "Microsoft SQL Server|S");
    /**
     * The text continues on the next line.
     */
    final String BPM_POLICY_WIZ_CREATE_SQL_DESC = BackupPolicyObject.translate("JnBbpmSQL202", 
    		"Protect Microsoft SQL Server data");
    /**
     * The text continues on the next line.
     */
    final String INSTANCES_DATABASES_SELECT = BackupPolicyObject.translate("JnBbpmSQL203", 
    		"Protect registered instances and databases");
    
    /**
     * These are short labels.
     */
    final String LABEL_BACKUP_FILEGROUPS = BackupPolicyObject.translate("JnBbpmSQL204", "Filegroups");

    final String LABEL_BACKUP_FILES = BackupPolicyObject.translate("JnBbpmSQL205", 
    		"Files");
    /**
     * The text continues on the next line.
     */
    final String SQL_INSTANCE_GROUPS_SELECT = BackupPolicyObject.translate("JnBbpmSQL206",
	    "Protect registered instance groups");
    /**
     * This has the suffix letter R.
     */
    final String WIZ_ROTATION_SPECIFY_TXLOG = BackupPolicyObject.translate("JnBbpmSQL207",
	    "Start a transaction log backup every:|R");
    
    /**
     * This has the suffix letter U.
     */
    final String WIZ_ROTATION_SPECIFY_TXLOG_RETENTION = BackupPolicyObject.translate("JnBbpmSQL208",
	    "Retain transaction log backups for:|U");
    
    /**
     * These are option texts.
     */
    final String SQL_OPTION_SELECT = BackupPolicyObject.translate("JnBbpmSQL209", "Choose how you want to protect SQL Server data:");
    final String SQL_INSTANCES_SELECT = BackupPolicyObject.translate("JnBbpmORSQL210", "Protect instances");
    final String SQL_INSTANCE_GRPS_SELECT = BackupPolicyObject.translate("JnBbpmSQL211", "Protect instance groups");
    final String SQL_CLIENTS_SELECT = BackupPolicyObject.translate("JnBbpmSQL212", "Clients for use with batch files");
    /**
     * The text continues on the next line.
     */
    final String SQL_OBJECT_SELECT = BackupPolicyObject.translate("JnBbpmSQL213",
	    "Choose the SQL Server object types you want to protect:");
    
    /**
     * The text continues on the next line.
     */
    final String SQL_AVAILABILITY_GRPS_SELECT = BackupPolicyObject.translate("JnBbpmSQL214",
	    "Protect availability groups");
    
    //RD
    final String USE_RD_LABEL = LB_use_rd;
    /**
     * These two are colon-ended labels.
     */
    final String RD_SNAPSHOT_DLG_METHOD_LABEL = BackupPolicyObject.translate("JnBuseRD0001",
	    "Replication Director snapshot method:");
    final String RD_SNAPSHOT_DLG_TABLE_LABEL = BackupPolicyObject.translate("JnBuseRD0002",
	    "Replication Director snapshot parameters(optional):");
    
    /**
     * This is a no-argument notice.
     */
    final String VALIDATING_REPLICATION_DIRECTOR_CONFIGURATION = BackupPolicyObject.translate("JnBuseRD0003",
		    "A process has been started to validate the Replication Director client configuration settings for each client defined in this policy. This may take several minutes to show the results.");
    
    //error message for RD Configuration
    final String REPLICATION_DIRECTOR_VALIDATION_ERROR_HEADLINE_MSG = BackupPolicyObject.translate("JnBuseRD0004",
		    "There was an error found with the Replication Director configuration on one or more of the clients specified in this policy. Snapshot backups cannot be performed on these clients until they are configured correctly. You must configure the clients for snapshot backups.\n\nRefer to the information below for details.");
    
    /**
     * The space before each '|' is part of the label text.
     */
    final String BPM_WIZ_FULL_BKP_OFF_HOUR_LABEL = BackupPolicyObject.translate("JnBpmvrl00001", "Off hours |O");
    final String BPM_WIZ_FULL_BKP_WORKING_HOUR_LABEL = BackupPolicyObject.translate("JnBpmvsrl00002", "Working hours |W");
    final String BPM_WIZ_FULL_BKP_ALL_DAY_LABEL = BackupPolicyObject.translate("JnBpmvsrl00003", "All day |A");
    final String BPM_WIZ_FULL_BKP_CUSTOM__LABEL = BackupPolicyObject.translate("JnBpmvsrl00004", "Custom |M");
    final String BPM_WIZ_USERBKP_OFF_HOUR_LABEL = BackupPolicyObject.translate("JnBpmvsrl00005", "Off hours |H");
    final String BPM_WIZ_USERBKP_WORKING_HOUR_LABEL = BackupPolicyObject.translate("JnBpmUwhl00006", "Working hours |R");
    final String BPM_WIZ_USERBKP_ALL_DAY_LABEL = BackupPolicyObject.translate("JnBpmvsrl00007", "All day |L");
    final String BPM_WIZ_USERBKP_CUSTOM__LABEL = BackupPolicyObject.translate("JnBpmvsrl00008", "Custom |T");
    /**
     * These repeat the window labels above without suffixes.
     */
    final String BPM_WIZ_OFF_HOUR_LABEL = BackupPolicyObject.translate("JnBpmvsrl00009", "Off hours");
    final String BPM_WIZ_WORKING_HOUR_LABEL = BackupPolicyObject.translate("JnBpmUwhl00010", "Working hours");
    final String BPM_WIZ_ALL_DAY_LABEL = BackupPolicyObject.translate("JnBpmvsrl00011", "All day");
    final String BPM_WIZ_CUSTOM__LABEL = BackupPolicyObject.translate("JnBpmvsrl00012", "Custom");
    /**
     * These are section titles.
     */
    final String BPM_WIZ_SCHEDULE_WINDOW_LABEL = BackupPolicyObject.translate("JnBpmvsrl00013", "Scheduled window");
    final String BPM_WIZ_USER_BACKUP_LABEL = BackupPolicyObject.translate("JnBpmvsrl00014", "User Backups");
    final String BPM_WIZ_INCMNTL_BACKUP_LABEL = BackupPolicyObject.translate("JnBpmvsrl00015", "Incremental Backups");
    final String BPM_WIZ_SNPSHT_BACKUP_LABEL = BackupPolicyObject.translate("JnBpmvsrl00016", "Snapshot Backups");
    final String BPM_WIZ_ARCH_BACKUP_LABEL = BackupPolicyObject.translate("JnBpmvsrl00017", "Archive Backups");
    final String BPM_WIZ_CUSTOM_SETTINGS_LABEL = BackupPolicyObject.translate("JnBpmvsrl00018", "Custom Settings");
    /**
     * These three have a space before the suffix letter.
     */
    final String BPM_WIZ_DAY_LABEL = BackupPolicyObject.translate("JnBpmvsrl00019", "Day |D");
    final String BPM_WIZ_START_LABEL = BackupPolicyObject.translate("JnBpmvsrl00020", "Start |S");
    final String BPM_WIZ_DURATION_LABEL = BackupPolicyObject.translate("JnBpmvsrl00021", "Duration |U");
    /**
     * These progress texts end with an ellipsis.
     */
    final String POLICY_CLIENT_PROCESSING = BackupPolicyObject.translate("JnBpmvsrl00022",
	    "Updating client information...");
    final String POLICY_BACKUP_SELECTION_PROCESSING = BackupPolicyObject.translate("JnBpmvsrl00023",
	    "Updating backup selection information...");
    final String POLICY_ORACLE_PROCESSING = BackupPolicyObject.translate("JnBpmvsrl00024",
	    "Updating Oracle instance information...");
    final String POLICY_SCHEDULE_PROCESSING = BackupPolicyObject.translate("JnBpmvsrl00025",
	    "Updating schedule information...");
    final String POLICY_ATTRIBUTE_PROCESSING = BackupPolicyObject.translate("JnBpmvsrl00026",
	    "Updating policy attributes information...");
    final String POLICY_CATALOG_DISASTER_RECOVERY_PROCESSING = BackupPolicyObject.translate("JnBpmvsrl00027",
	    "Updating catalog disaster recovery information...");
    final String POLICY_SQL_PROCESSING = BackupPolicyObject.translate("JnBpmvsrl00028",
	    "Updating SQL instance information...");
    /**
     * This takes two arguments: the current index, then the total. For example, 2 and 5 give
     * "Updating policy 2 of 5".
     */
    final String MULTIPLE_POLICY_UPDATE_MESSAGE = BackupPolicyObject.translate("JnBpmvsrl00029", 
    		"Updating policy {0} of {1}");
    
    /**
     * This is a no-argument progress text.
     */
    final String GENERATE_ANSWER_FILE_MESSAGE = BackupPolicyObject.translate("JnBpmvsrl035", 
    		"Generating answer file for client installation...");
    
    /**
     * This takes two arguments: the file name, then the error after a line break.
     */
    final String GENERATE_ANSWER_FILE_FAILED_MESSAGE = BackupPolicyObject.translate("JnBpmvsrl036", 
    		"Failed to create answer file {0}.\nError: {1}");
    
    /**
     * Here {0} appears twice, and both occurrences get the same file name.
     */
    final String SHRED_FILE_FAILED_MESSAGE = BackupPolicyObject.translate("JnBpmvsrl030", 
    		"File shredding operation failed for {0}. Shred the {0} manually.\nError: {1}");
    
    /**
     * This is a no-argument progress text.
     */
    final String SHRED_ANSWER_FILE_MESSAGE = BackupPolicyObject.translate("JnBpmvsrl037", 
    		"Shredding answer file after client installation...");
}
