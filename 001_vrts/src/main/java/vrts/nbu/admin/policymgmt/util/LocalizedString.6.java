package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;

/**
 * This interface provides access to all of the localized strings in the
 * backup policy wizard.
 *
 * @see     vrts.nbu.LocalizedConstants
 */
public interface LocalizedString
    extends         LocalizedConstants
{
    /**
     * Every field here is implicitly public static final, so the explicit static or static final
     * on some fields below changes nothing. None is a compile-time constant, so each translate
     * call runs once, when the interface is first initialized, and that result is kept from then
     * on. The keys are grouped by hundreds per wizard page: 01xx finish page, 02xx name and type,
     * 03xx clients, 04xx selections, 06xx and 07xx backup types, 08xx frequency, 09xx start
     * window, 10xx and 11xx disaster recovery, with the test query and query builder strings also
     * in 11xx.
     */
    String WIZ_FINALE_P2                                        = BackupPolicyObject.translate("JnBbpmWZ0102", 
                                                                                               "After saving this policy, changes can be made by selecting the policy in the Policies Utility in the CyviRa Administration Console.");

    /**
     * The finish-page keys run from 0102 to 0117. The progress messages below are numbered in the
     * same sequence as they are declared: adding the policy, attributes, clients, selections,
     * schedules, windows, then disaster recovery.
     */
    String WIZ_FINALE_CLICK_FINISH                              = BackupPolicyObject.translate("JnBbpmWZ0103", "To save this CyviRa policy, click Finish.");

    /**
     * Takes one argument in {0}; a caller that supplies none leaves the placeholder text in the
     * output.
     */
    String WIZ_FINALE_ADDING_POLICY                             = BackupPolicyObject.translate("JnBbpmWZ0104", "Adding policy: {0} ...");

    String WIZ_FINALE_POLICY_ADDED                              = BackupPolicyObject.translate("JnBbpmWZ0105", "Policy: {0} added.");
    
    String WIZ_FINALE_SETTING_POLICY_ATTRIBUTES                 = BackupPolicyObject.translate("JnBbpmWZ0106", "Setting policy attributes...");
    
    String WIZ_FINALE_POLICY_ATTRIBUTES_SET                     = BackupPolicyObject.translate("JnBbpmWZ0107", "Policy attributes set.");
    
    /**
     * Pairs with WIZ_FINALE_CLIENTS_SAVED; each takes its own single {0} argument.
     */
    String WIZ_FINALE_SAVING_CLIENTS                    = BackupPolicyObject.translate("JnBbpmWZ0108", "Saving: {0} clients...");
    
    String WIZ_FINALE_CLIENTS_SAVED                     = BackupPolicyObject.translate("JnBbpmWZ0109", "{0} saved.");
    
    String WIZ_FINALE_SAVING_BACKUP_SELECTIONS  = BackupPolicyObject.translate("JnBbpmWZ0110", "Saving: {0} backup selections...");
    
    String WIZ_FINALE_BACKUP_SELECTIONS_SAVED                   = BackupPolicyObject.translate("JnBbpmWZ0111", "Backup selections saved.");
    
    /**
     * Takes one {0} argument; WIZ_FINALE_SCHEDULES_SAVED below takes none.
     */
    String WIZ_FINALE_SAVING_SCHEDULES                                  = BackupPolicyObject.translate("JnBbpmWZ0112", "Saving: {0} schedules...");
    
    String WIZ_FINALE_SETTING_SCHEDULE_WINDOWS                  = BackupPolicyObject.translate("JnBbpmWZ0113", "Setting schedule windows...");
    
    String WIZ_FINALE_SCHEDULES_SAVED                   = BackupPolicyObject.translate("JnBbpmWZ0114", "Schedules saved.");
    
    String WIZ_FINALE_SAVING_DR_INFO                    = BackupPolicyObject.translate("JnBbpmWZ0115", "Saving disaster recovery information...");
    
    String WIZ_FINALE_DR_INFO_SAVED                     = BackupPolicyObject.translate("JnBbpmWZ0116", "Disaster recovery information saved.");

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
         * Variant of WIZ_CLASS_SUB_HEADER whose text asks only for the policy name and leaves out
         * the policy type.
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
     * The only key in the 05xx block.
     */
    String WIZ_EXCHANGE_FILE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0500", "Specify the server components to back up.");
    
        String WIZ_BACKUP_TYPE_HEADER = BackupPolicyObject.translate("JnBbpmWZ0600", "Backup Type");
        
        String WIZ_BACKUP_TYPE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0601", "Specify the types of backups.");
        
        String WIZ_BACKUP_TYPE_FULL_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0602", "Backs up all the files specified in the selection list.");
        
        String WIZ_BACKUP_TYPE_INCR_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0603", "Backs up all changed files specified in the selection list.");

        String WIZ_BACKUP_TYPE_USER_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0604", "Allows users to initiate backups on their own.");
        
        /**
         * The text after the pipe is the mnemonic letter, as the query builder button comments
         * below describe. Worked example from the two labels: with a full backup on Sunday and
         * incrementals on Monday and Tuesday, a differential on Wednesday takes the files changed
         * since Tuesday, while a cumulative takes those changed since Sunday.
         */
        String WIZ_BACKUP_TYPE_DIFFERENTIAL_LABEL = BackupPolicyObject.translate("JnBbpmWZ0605", "Differential (files changed since last full or incremental backup)|D");
        
        String WIZ_BACKUP_TYPE_CUMULATIVE_LABEL = BackupPolicyObject.translate("JnBbpmWZ0606", "Cumulative (files changed since last full backup)|M");
                
        /**
         * The five backup-type labels use D, M, I, L and U, so no mnemonic letter repeats among
         * them. Keep a new label's letter distinct from these.
         */
        String WIZ_BACKUP_TYPE_INCR_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0607", "Incremental Backup|I");
        
        String WIZ_BACKUP_TYPE_FULL_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0608", "Full Backup|L");
        
        String WIZ_BACKUP_TYPE_USER_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0609", "User Backup|U");

    /**
     * @see #WIZ_BACKUP_TYPE_HEADER
     */
        String WIZ_BACKUP_TYPE_FULL_CATALOG_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0610", "Backs up all the catalog related data.");
        
        /**
         * Database backup page strings use the 07xx block. They are separate keys from the 06xx
         * labels even where the English text matches, as with "Incremental Backup|I", so each can
         * be translated on its own.
         */
        String WIZ_DB_BACKUP_TYPE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0700", "Specify CyviRa scheduled backups.");
        
        String WIZ_DB_BACKUP_TYPE_SPECIFY_SCHEDULES = BackupPolicyObject.translate("JnBbpmWZ0701", "Specify any schedules to be initiated by the CyviRa scheduler.");
    
        String WIZ_DB_BACKUP_TYPE_SPECIFY_SCRIPT_PATH = BackupPolicyObject.translate("JnBbpmWZ0702", "The schedule will start a user-defined script that initiates a database backup. Specify the full script path.");

        String WIZ_DB_BACKUP_TYPE_MORE_INFO = BackupPolicyObject.translate("JnBbpmWZ0703", "When the CyviRa scheduler determines that a backup is due, it will start this script which must reside on the client machine.");
        
        String WIZ_DB_BACKUP_TYPE_AUTO_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0704", "Automatic Backup|A");
        
        String WIZ_DB_BACKUP_TYPE_AUTO_FULL_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0705", "Full Backup|A");
        
        String WIZ_DB_BACKUP_TYPE_INCR_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0706", "Incremental Backup|I");
        
        String WIZ_DB_BACKUP_TYPE_DIFFERENTIAL_INCR_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0707", "Differential Incremental Backup|D");
        
        String WIZ_DB_BACKUP_TYPE_CUMULATIVE_INCR_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0708", "Cumulative Incremental Backup|C");
        
        String WIZ_DB_BACKUP_TYPE_ARCHIVE_REDO_LOG = BackupPolicyObject.translate("JnBbpmWZ0709", "Archive Redo Log Backup|R");
       
    /**
     * The frequency page labels use the mnemonics L, I, E, T, R and A, all distinct.
     */
    String WIZ_ROTATION_HEADER                                  = BackupPolicyObject.translate("JnBbpmWZ0800", "Frequency and Retention");
    
    String WIZ_ROTATION_SUB_HEADER                              = BackupPolicyObject.translate("JnBbpmWZ0801", "Select backup frequency and image retention period.");
    
    String WIZ_ROTATION_SPECIFY_FULL                    = BackupPolicyObject.translate("JnBbpmWZ0802", "Start a full backup every:|L");
    
    String WIZ_ROTATION_SPECIFY_INCREMENTAL             = BackupPolicyObject.translate("JnBbpmWZ0803", "Start an incremental backup every:|I");
    
    String WIZ_ROTATION_SPECIFY_FULL_RETENTION  = BackupPolicyObject.translate("JnBbpmWZ0804", "Retain full backups for:|E");
    
    String WIZ_ROTATION_SPECIFY_INC_RETENTION   = BackupPolicyObject.translate("JnBbpmWZ0805", "Retain incremental backups for:|T");
    
    /**
     * The text ends with a newline character.
     */
    String WIZ_ROTATION_INFO1                                   = BackupPolicyObject.translate("JnBbpmWZ0806", "To configure a calendar based backup schedule, modify this policy with the Policies Utility in the CyviRa Administration Console.\n");
    
    String WIZ_ROTATION_FREQ_RADIO                              = BackupPolicyObject.translate("JnBbpmWZ0807", "By frequency, every:|R");
    
    String WIZ_ROTATION_AFTEREVERY_RADIO                = BackupPolicyObject.translate("JnBbpmWZ0808", "After every backup session|A");
    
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
     * Takes one {0} argument in the dialog title.
     */
    String TEST_DISCOVERY_DIALOG_TITLE = BackupPolicyObject.translate("JnBbpmWZ1109", "Test query - {0}");
    
    String TEST_DISCOVERY_DIALOG_PROGRESSMESSAGE = BackupPolicyObject.translate("JnBbpmWZ1110", "Test query in progress...");    
    
    String TEST_DISCOVERY_DIALOG_CANCEL_TEST_BTNLABEL = BackupPolicyObject.translate("JnBbpmWZ1111", "Cancel Test|T");
    
    String TEST_DISCOVERY_DIALOG_CANCEL_TEST_CONFIRMATIONMSG = BackupPolicyObject.translate("JnBbpmWZ1112", "Are you sure you want to cancel the tests?");
    
    String TEST_DISCOVERY_DIALOG_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmWZ1113", "Test Query Results");
    
    /**
     * Column headers for the results table. The two values below fill the Selection column.
     */
    String TEST_DISCOVERY_DIALOG_TABLE_VMNAME_COLUMN_HEADER = BackupPolicyObject.translate("JnBbpmWZ1114", "VM Name");
    
    String TEST_DISCOVERY_DIALOG_TABLE_VMSELECTION_COLUMN_HEADER = BackupPolicyObject.translate("JnBbpmWZ1115", "Selection");

    String TEST_DISCOVERY_DIALOG_TABLE_INCLUDED = BackupPolicyObject.translate("JnBbpmWZ1116", "Included");
    
    String TEST_DISCOVERY_DIALOG_TABLE_EXCLUDED = BackupPolicyObject.translate("JnBbpmWZ1117", "Excluded");

    /**
     * Key 1196 lies outside the 1109 to 1141 run used by the other test and query builder strings.
     */
    String TEST_DISCOVERY_DIALOG_INCLUDED_MSG = BackupPolicyObject.translate("JnBbpmWZ1196", "VM Included");

    /**
     * Takes one {0} argument.
     */
    String QUERYBUILDER_LISTVALUE_DIALOG_TITLE = BackupPolicyObject.translate("JnBbpmWZ1118", "List of possible values for: {0}");

    String QUERYBUILDER_LISTVALUE_DIALOG_PROGRESSMESG = BackupPolicyObject.translate("JnBbpmWZ1119", "Fetching possible values...");

    /**
     * Takes two arguments; {0} and {1} are printed with one space between them.
     */
    String QUERYBUILDER_LISTVALUE_DIALOG_TABLE_HEADER_LABEL = BackupPolicyObject.translate("JnBbpmWZ1120", "Rule: {0} {1}");
    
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
     * Titles for the query table in each mode. They pair with QUERYBUILDER_BTNBASICMODE_LABEL and
     * QUERYBUILDER_BTNADVMODE_LABEL.
     */
    String QUERYBUILDER_BASICMODE_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmWZ1132", "Query (Basic Mode)");
    
    String QUERYBUILDER_ADVMODE_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmWZ1133", "Query (Advanced Mode)");
    
    /**
     * Text matches QUERYBUILDER_LISTVALUE_DIALOG_PROGRESSMESG but sits under its own key.
     */
    String QUERYBUILDER_FETCH_FIELDS_PROGRESSMSG = BackupPolicyObject.translate("JnBbpmWZ1134", "Fetching fields and operators...");
    
    String QUERYBUILDER_VALIDATE_QUERY_PROGRESSMSG = BackupPolicyObject.translate("JnBbpmWZ1135", "Validating query...");
    
    String QUERYBUILDER_FETCH_VALUES_PROGRESSMSG = BackupPolicyObject.translate("JnBbpmWZ1136", "Fetching possible values...");

    String QUERYBUILDER_TEST_QUERY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1137", "Test query to view results. VMs selected for backup may vary with any change in the virtual environment.");
    
    /**
     * The text names six accepted choices for the joining operator: AND, OR, NOT, AND NOT, OR NOT,
     * or blank. Keep the text in step if that set changes.
     */
    String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE1 = BackupPolicyObject.translate("JnBbpmWZ1138", "Please select the operator AND, OR, NOT, AND NOT, OR NOT or blank.");
    
    String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE2 = BackupPolicyObject.translate("JnBbpmWZ1139", "Please select the field.");
    
    String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE3 = BackupPolicyObject.translate("JnBbpmWZ1140", "Please select the operator.");
    
    /**
     * In the Java literal, \" is a double quote and \'\' is just two apostrophes. If this text is
     * ever passed through java.text.MessageFormat, each pair of apostrophes prints as a single
     * one.
     */
    String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE4 = BackupPolicyObject.translate("JnBbpmWZ1141", "Malformed value in the textfield. It should be seperated by commas and enclosed within \" \" or \'\' \'\'.");
}
