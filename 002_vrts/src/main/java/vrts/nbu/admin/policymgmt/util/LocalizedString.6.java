package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;
import vrts.shared.admin.BackupPolicyObject;

/**
 * This interface contains localized string constants for the Policy Management
 * Utility.
 */
public interface LocalizedString extends LocalizedConstants {
  
  /**
   * Every field in this interface is implicitly public static final. Each value comes from a
   * method call, so none is a compile-time constant. All of them are computed once, in textual
   * order, when the interface is first initialized. Classes that read them get no inlined copy, so
   * a changed text takes effect without recompiling those classes. Keys are grouped by wizard page
   * in blocks of a hundred, such as 01xx for the finale texts and 02xx for the policy name and
   * type page.
   */
  public final static String WIZ_INTRO_P3 = BackupPolicyObject.translate("JnBbpmWZ0003",
      "The default settings from the wizard for this policy can be customized at a " +
      "later time using the Policies Utility in the CyviRa Administration Console.");
  
  /**
   * This is an alias for a constant inherited from LocalizedConstants rather than a new translate
   * call. Its text is whatever that inherited constant holds, and it has no key of its own here.
   */
  public final static String WIZ_INTRO_TO_BEGIN = LB_To_begin_click_Next;
  
  public final static String WIZ_FINALE_P1 = BackupPolicyObject.translate("JnBbpmWZ0101",
      "A CyviRa policy has been configured to back up files " +
      "on the specified client machines according to the schedules described on the previous screens.");
       
  /**
   * The text is built from several literals joined at compile time. The joined sentence depends on
   * the trailing space in each piece, and dropping one runs two words together.
   */
  public final static String WIZ_FINALE_P2 = BackupPolicyObject.translate("JnBbpmWZ0102", "After "
      + "saving this policy, changes can be made by selecting the policy in the Policies " +
      "Utility in the CyviRa Administration Console.");
  
  public final static String WIZ_FINALE_CLICK_FINISH = BackupPolicyObject.translate("JnBbpmWZ0103",
      "To save this CyviRa policy, click Finish.");
  
  /**
   * {0} is filled in when the pattern is formatted, so a policy named Weekly gives "Adding policy:
   * Weekly ...". The same applies to the other finale texts that carry {0}.
   */
  public final static String WIZ_FINALE_ADDING_POLICY = BackupPolicyObject.translate("JnBbpmWZ0104",
      "Adding policy: {0} ...");
    
  public final static String WIZ_FINALE_POLICY_ADDED = BackupPolicyObject.translate("JnBbpmWZ0105",
      "Policy: {0} added.");
  
  public final static String WIZ_FINALE_SETTING_POLICY_ATTRIBUTES = BackupPolicyObject.translate("JnBbpmWZ0106",
      "Setting policy attributes...");
  
  public final static String WIZ_FINALE_POLICY_ATTRIBUTES_SET = BackupPolicyObject.translate("JnBbpmWZ0107",
      "Policy attributes set.");
  
  /**
   * A plain {0} formats a Number argument for the current locale, so a count of 1234 appears as
   * "Saving: 1,234 clients..." in an English locale. A String argument is printed unchanged.
   */
  public final static String WIZ_FINALE_SAVING_CLIENTS = BackupPolicyObject.translate("JnBbpmWZ0108",
      "Saving: {0} clients...");
  
  public final static String WIZ_FINALE_CLIENTS_SAVED = BackupPolicyObject.translate("JnBbpmWZ0109",
      "{0} saved.");
  
  public final static String WIZ_FINALE_SAVING_BACKUP_SELECTIONS = BackupPolicyObject.translate("JnBbpmWZ0110",
      "Saving: {0} backup selections...");
  
  public final static String WIZ_FINALE_BACKUP_SELECTIONS_SAVED = BackupPolicyObject.translate("JnBbpmWZ0111",
      "Backup selections saved.");
  
  public final static String WIZ_FINALE_SAVING_SCHEDULES = BackupPolicyObject.translate("JnBbpmWZ0112",
      "Saving: {0} schedules...");
   
  public final static String WIZ_FINALE_SETTING_SCHEDULE_WINDOWS = BackupPolicyObject.translate("JnBbpmWZ0113",
      "Setting schedule windows...");
   
  public final static String WIZ_FINALE_SCHEDULES_SAVED = BackupPolicyObject.translate("JnBbpmWZ0114",
      "Schedules saved.");
   
  public final static String WIZ_FINALE_SAVING_DR_INFO = BackupPolicyObject.translate("JnBbpmWZ0115",
      "Saving disaster recovery information...");
   
  public final static String WIZ_FINALE_DR_INFO_SAVED = BackupPolicyObject.translate("JnBbpmWZ0116",
      "Disaster recovery information saved.");
   
  public final static String WIZ_FINALE_POLICY_SAVED = BackupPolicyObject.translate("JnBbpmWZ0117",
      "Policy saved.");
   
  public final static String WIZ_CLASS_HEADER = BackupPolicyObject.translate("JnBbpmWZ0200",
      "Policy Name and Type");
  public final static String WIZ_CLASS_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0201",
      "Specify the policy name and policy type.");
  public final static String WIZ_CLASS_CLASS_TYPE_DESC = BackupPolicyObject.translate("JnBbpmWZ0202",
      "The policy type determines the types of clients that can be backed up by this policy or the type of backups that this policy will perform on those clients.");
  public final static String WIZ_CLASS_TIP1 = BackupPolicyObject.translate("JnBbpmWZ0203",
      "Use the \"Standard\" policy type for Windows 95/98, Macintosh, " +
      "target-based NetWare, and UNIX clients.  Use the \"MS-Windows\" " +
      "policy type for clients using any other Windows operating system.");
  /**
   * Labels in this file end in '|' and one letter. The letter differs among labels of one page,
   * for example L, I, E and T on the frequency and retention page, and R and A for the two radio
   * labels there.
   */
  public final static String WIZ_CLASS_POLICY_NAME = BackupPolicyObject.translate("JnBbpmWZ0204",
      "Policy name:|P");
     
  public final static String WIZ_CLASS_SUB_HEADER_NO_EDIT = BackupPolicyObject.translate("JnBbpmWZ0205",
      "Specify the policy name.");
  
  /**
   * {0} is the only noun in this header. With "Clients" the header reads "Clients List" and the
   * sub-header below reads "List all Clients in this policy."
   */
  public final static String WIZ_CLIENT_HEADER = BackupPolicyObject.translate("JnBbpmWZ0300",
      "{0} List");
  
  /**
   * {0} here takes the same noun as in WIZ_CLIENT_HEADER, so both texts must read correctly with
   * one shared argument.
   */
  public final static String WIZ_CLIENT_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0301",
      "List all {0} in this policy.");
  
  public final static String WIZ_CLIENT_P1 = BackupPolicyObject.translate("JnBbpmWZ0302",
      "CyviRa will back up these clients according to the backup selection list, " +
      "schedules, and attributes for the policy. CyviRa clients must be in at least " +
      "one policy and can be in more than one policy. The CyviRa server is also a client for backups.");
      
  public final static String WIZ_CLIENT_P2 = BackupPolicyObject.translate("JnBbpmWZ0303",
      "For easier management, fill the client list with clients that have similar " +
      "configurations and perform the same type of work.");
  
  public final static String WIZ_FILE_HEADER = BackupPolicyObject.translate("JnBbpmWZ0400",
      "Backup Selections");
  
  public final static String WIZ_FILE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0401",
      "Specify the files or directories to back up.");
   
  public final static String WIZ_FILE_P1 = BackupPolicyObject.translate("JnBbpmWZ0402",
      "The backup selection list identifies the files and directories to be backed up " +
      "by scheduled backups for the clients in this policy. CyviRa uses the same " +
      "selection list for all clients in the policy, but all the files and folders do " +
      "not have to exist on all clients.");
      
  public final static String WIZ_FILE_P2 = BackupPolicyObject.translate("JnBbpmWZ0403",
      "This selection list is ignored by user directed backups because in those instances " +
      "the user selects the files to back up.");
  
  public final static String WIZ_EXCHANGE_FILE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0500",
      "Specify the server components to back up.");
  public final static String WIZ_BACKUP_TYPE_HEADER = BackupPolicyObject.translate("JnBbpmWZ0600",
      "Backup Type");
  public final static String WIZ_BACKUP_TYPE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0601",
      "Specify the types of backups.");
  public final static String WIZ_BACKUP_TYPE_FULL_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0602",
      "Backs up all the files specified in the selection list.");
  public final static String WIZ_BACKUP_TYPE_INCR_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0603",
      "Backs up all changed files specified in the selection list.");
  public final static String WIZ_BACKUP_TYPE_USER_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0604",
      "Allows users to initiate backups on their own.");
  /**
   * The parenthetical is the only place these labels state the difference. Differential covers
   * files changed since the last full or incremental backup, and cumulative covers those changed
   * since the last full backup.
   */
  public final static String WIZ_BACKUP_TYPE_DIFFERENTIAL_LABEL = BackupPolicyObject.translate("JnBbpmWZ0605",
      "Differential (files changed since last full or incremental backup)|D");
  public final static String WIZ_BACKUP_TYPE_CUMULATIVE_LABEL = BackupPolicyObject.translate("JnBbpmWZ0606",
      "Cumulative (files changed since last full backup)|M");
  /**
   * This has the same English as WIZ_DB_BACKUP_TYPE_INCR_BACKUP but its own key, so the two can be
   * translated apart. Merging them would leave one key without a constant.
   */
  public final static String WIZ_BACKUP_TYPE_INCR_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0607",
      "Incremental Backup|I");
  public final static String WIZ_BACKUP_TYPE_FULL_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0608",
      "Full Backup|L");
  public final static String WIZ_BACKUP_TYPE_USER_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0609",
      "User Backup|U");
  public final static String WIZ_BACKUP_TYPE_FULL_CATALOG_BACKUP_DESC = BackupPolicyObject.translate("JnBbpmWZ0610",
      "Backs up all the catalog related data.");
  public final static String WIZ_DB_BACKUP_TYPE_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0700",
      "Specify CyviRa scheduled backups.");
    
  public final static String WIZ_DB_BACKUP_TYPE_SPECIFY_SCHEDULES = BackupPolicyObject.translate("JnBbpmWZ0701",
      "Specify any schedules to be initiated by the CyviRa scheduler.");
  public final static String WIZ_DB_BACKUP_TYPE_SPECIFY_SCRIPT_PATH = BackupPolicyObject.translate("JnBbpmWZ0702",
      "The schedule will start a user-defined script that initiates a database backup. Specify the full script path.");
  public final static String WIZ_DB_BACKUP_TYPE_MORE_INFO = BackupPolicyObject.translate("JnBbpmWZ0703",
      "When the CyviRa scheduler determines that a backup is due, " +
      "it will start this script which must reside on the client machine.");
  public final static String WIZ_DB_BACKUP_TYPE_AUTO_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0704",
      "Automatic Backup|A");
   /**
    * The AUTO_FULL label uses the same suffix letter A as WIZ_DB_BACKUP_TYPE_AUTO_BACKUP. Check
    * the pair together when changing either suffix.
    */
   public final static String WIZ_DB_BACKUP_TYPE_AUTO_FULL_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0705",
      "Full Backup|A");
   public final static String WIZ_DB_BACKUP_TYPE_INCR_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0706",
      "Incremental Backup|I");
   public final static String WIZ_DB_BACKUP_TYPE_DIFFERENTIAL_INCR_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0707",
      "Differential Incremental Backup|D");
   public final static String WIZ_DB_BACKUP_TYPE_CUMULATIVE_INCR_BACKUP = BackupPolicyObject.translate("JnBbpmWZ0708",
       "Cumulative Incremental Backup|C");
   public final static String WIZ_DB_BACKUP_TYPE_ARCHIVE_REDO_LOG = BackupPolicyObject.translate("JnBbpmWZ0709",
       "Archive Redo Log Backup|R");
   public final static String WIZ_ROTATION_HEADER = BackupPolicyObject.translate("JnBbpmWZ0800",
      "Frequency and Retention");
   public final static String WIZ_ROTATION_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0801",
       "Select backup frequency and image retention period.");   
   public final static String WIZ_ROTATION_SPECIFY_FULL = BackupPolicyObject.translate("JnBbpmWZ0802",
       "Start a full backup every:|L");   
   public final static String WIZ_ROTATION_SPECIFY_INCREMENTAL = BackupPolicyObject.translate("JnBbpmWZ0803",
       "Start an incremental backup every:|I");
   public final static String WIZ_ROTATION_SPECIFY_FULL_RETENTION = BackupPolicyObject.translate("JnBbpmWZ0804",
       "Retain full backups for:|E");
   public final static String WIZ_ROTATION_SPECIFY_INC_RETENTION = BackupPolicyObject.translate("JnBbpmWZ0805",
       "Retain incremental backups for:|T");
   /**
    * The trailing newline is part of the text, so whatever shows it gets a line break after the
    * sentence.
    */
   public final static String WIZ_ROTATION_INFO1 = BackupPolicyObject.translate("JnBbpmWZ0806",
       "To configure a calendar based backup schedule, " +
       "modify this policy with the Policies Utility in the CyviRa Administration Console.\n");   
   public final static String WIZ_ROTATION_FREQ_RADIO = BackupPolicyObject.translate("JnBbpmWZ0807",
       "By frequency, every:|R");   
   public final static String WIZ_ROTATION_AFTEREVERY_RADIO = BackupPolicyObject.translate("JnBbpmWZ0808",
       "After every backup session|A");
   public final static String WIZ_ROTATION_SPECIFY_CATALOG_INCREMENTAL = BackupPolicyObject.translate("JnBbpmWZ0809",
       "Start an incremental backup|I");
  public final static String WIZ_SCHEDULE_WINDOW_HEADER = BackupPolicyObject.translate("JnBbpmWZ0900",
      "Start Window");
  public final static String WIZ_SCHEDULE_WINDOW_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ0901",
      "Specify the time window during which backups are allowed to start.");  
  public final static String WIZ_SCHEDULE_WINDOW_SPECIFY_SCHEDULED_WINDOW = BackupPolicyObject.translate("JnBbpmWZ0902",
      "Specify the window for starting scheduled backups. This window applies to full, incremental, " +
      "and database backups. Backups may be initiated by CyviRa during the selected range of hours, " +
      "7 days a week. Use the Policies Utility to customize these default settings.");
  public final static String WIZ_SCHEDULE_WINDOW_SPECIFY_USER_WINDOW = BackupPolicyObject.translate("JnBbpmWZ0903",
      "Specify the window for starting user directed backups. Users may start backups during the " +
      "selected range of hours, 7 days a week. Use the Policies Utility to customize these default settings.");
  /**
   * The two arguments go through MessageFormat's time subformat with the pattern HH:mm, so each
   * must be a Date or a Number of milliseconds. A window from 18:00 to 06:00 renders as "Off hours
   * (18:00 to 06:00)|O", in 24-hour form in every locale.
   */
  public final static String WIZ_SCHEDULE_WINDOW_OFF_HOURS_FMT_FULL = BackupPolicyObject.translate("JnBbpmWZ0904",
      "Off hours ({0,time,HH:mm} to {1,time,HH:mm})|O");    
      
  public final static String WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT_FULL = BackupPolicyObject.translate("JnBbpmWZ0905",
      "Working hours ({0,time,HH:mm} to {1,time,HH:mm})|W");
  public final static String WIZ_SCHEDULE_WINDOW_ALL_DAY_LABEL_FULL = BackupPolicyObject.translate("JnBbpmWZ0906",
      "All day|A");    
  /**
   * The user-window labels repeat the wording of the full-window labels but end in different
   * letters: U, G and L against O, W and A. Keep the two sets of suffixes apart when editing
   * either one.
   */
  public final static String WIZ_SCHEDULE_WINDOW_OFF_HOURS_FMT_USER = BackupPolicyObject.translate("JnBbpmWZ0907",
      "Off hours ({0,time,HH:mm} to {1,time,HH:mm})|U");    
  public final static String WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT_USER = BackupPolicyObject.translate("JnBbpmWZ0908",
      "Working hours ({0,time,HH:mm} to {1,time,HH:mm})|G");    
  public final static String WIZ_SCHEDULE_WINDOW_ALL_DAY_LABEL_USER = BackupPolicyObject.translate("JnBbpmWZ0909",
      "All day|L");    
  public final static String WIZ_DR_METHOD_HEADER = BackupPolicyObject.translate("JnBbpmWZ1000",
          "Catalog Disaster Recovery File");
  public final static String WIZ_DR_METHOD_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ1001",
          "Specify a file location to save the disaster recovery information.");  
  /**
   * The "\n\n" splits the text into two paragraphs, and a translation should keep the break.
   */
  public final static String WIZ_DR_INFO_TIP = BackupPolicyObject.translate("JnBbpmWZ1002",
          "The disaster recovery file and the disaster recovery package file generated for each catalog backup " +
          "contain information needed to recover the CyviRa catalog and the CyviRa master server identity.\n\n" +
          "Record the location of this file so that the CyviRa catalog and the master server identity can be recovered " +
          "if necessary.");
  public final static String WIZ_EMAIL_DR_HEADER = BackupPolicyObject.translate("JnBbpmWZ1100",
          "E-mail Catalog Disaster Recovery Information");
  public final static String WIZ_EMAIL_DR_SUB_HEADER = BackupPolicyObject.translate("JnBbpmWZ1101",
          "Specify an e-mail address to receive disaster recovery information.");   
  public final static String WIZ_EMAIL_DR_EMAIL_QUESTION = BackupPolicyObject.translate("JnBbpmWZ1102",
          "Do you wish to have the disaster recovery file sent to an e-mail address?");
  public final static String WIZ_EMAIL_DR_YES_RECOMMENDED = BackupPolicyObject.translate("JnBbpmWZ1104",
          "Yes ( Recommended )");
  public final static String WIZ_EMAIL_DR_INFO = BackupPolicyObject.translate("JnBbpmWZ1107",
          "The e-mail will contain catalog backup status information, disaster recovery procedures, " +
          "and an attached disaster recovery file.");
  /**
   * The double space between the two sentences is part of the text.
   */
  public final static String WIZ_EMAIL_DR_ERR_NO_EMAIL = BackupPolicyObject.translate("JnBbpmWZ1108",
          "Please specify an email address.  The recipient of recovery information must be supplied when answering yes.");
          
  // Strings for Test Discovery Dialog
  public final static String TEST_DISCOVERY_DIALOG_TITLE = BackupPolicyObject.translate("JnBbpmWZ1109",
      "Test query - {0}");
  public final static String TEST_DISCOVERY_DIALOG_PROGRESSMESSAGE = BackupPolicyObject.translate("JnBbpmWZ1110",
      "Test query in progress...");    
  public final static String TEST_DISCOVERY_DIALOG_CANCEL_TEST_BTNLABEL = BackupPolicyObject.translate("JnBbpmWZ1111",
      "Cancel Test|T");    
  public final static String TEST_DISCOVERY_DIALOG_CANCEL_TEST_CONFIRMATIONMSG = BackupPolicyObject.translate("JnBbpmWZ1112",
      "Are you sure you want to cancel the tests?");    
  public final static String TEST_DISCOVERY_DIALOG_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmWZ1113",
      "Test Query Results");    
  public final static String TEST_DISCOVERY_DIALOG_TABLE_VMNAME_COLUMN_HEADER = BackupPolicyObject.translate("JnBbpmWZ1114",
      "VM Name");      
  public final static String TEST_DISCOVERY_DIALOG_TABLE_VMSELECTION_COLUMN_HEADER = BackupPolicyObject.translate("JnBbpmWZ1115",
      "Selection");  
  public final static String TEST_DISCOVERY_DIALOG_TABLE_INCLUDED = BackupPolicyObject.translate("JnBbpmWZ1116",
      "Included");
  public final static String TEST_DISCOVERY_DIALOG_TABLE_EXCLUDED = BackupPolicyObject.translate("JnBbpmWZ1117",
      "Excluded");
  /**
   * Key numbers need not follow file order. This key sits among the 1109 to 1117 test dialog keys,
   * and moving the constant within the file changes nothing.
   */
  public final static String TEST_DISCOVERY_DIALOG_INCLUDED_MSG = BackupPolicyObject.translate("JnBbpmWZ1196",
      "VM Included");
  // End of Strings for Test Discovery Dialog
  
  // Strings for VM QueryBuilder List values dialog
  public final static String QUERYBUILDER_LISTVALUE_DIALOG_TITLE = BackupPolicyObject.translate("JnBbpmWZ1118",
      "List of possible values for: {0}");
  /**
   * This has the same wording as QUERYBUILDER_FETCH_VALUES_PROGRESSMSG, kept under a separate key
   * so each can be translated on its own.
   */
  public final static String QUERYBUILDER_LISTVALUE_DIALOG_PROGRESSMESG = BackupPolicyObject.translate("JnBbpmWZ1119",
      "Fetching possible values...");
  /**
   * Takes two arguments joined by a single space, so "A" and "B" give "Rule: A B". A translation
   * may reorder them but must keep both placeholders.
   */
  public final static String QUERYBUILDER_LISTVALUE_DIALOG_TABLE_HEADER_LABEL = BackupPolicyObject.translate("JnBbpmWZ1120",
      "Rule: {0} {1}");
  public final static String QUERYBUILDER_LISTVALUE_DIALOG_TABLE_COLUMN_HEADER = BackupPolicyObject.translate("JnBbpmWZ1121",
      "Possible values");  
  // String for VM QueryBuilder List values button tooltip
  public final static String QUERYBUILDER_BTNLIST_TOOLTIP = BackupPolicyObject.translate("JnBbpmWZ1122",
      "Select from possible values from the environment");  
  // String for VM QueryBuilder add button tooltip
  public final static String QUERYBUILDER_BTNADD_TOOLTIP = BackupPolicyObject.translate("JnBbpmWZ1123",
      "Add rule");
   // String for VM QueryBuilder clear button tooltip
  public final static String QUERYBUILDER_BTNCLEAR_TOOLTIP = BackupPolicyObject.translate("JnBbpmWZ1124",
      "Clear rule");  
 // String for VM QueryBuilder save button tooltip
  public final static String QUERYBUILDER_BTNSAVE_TOOLTIP = BackupPolicyObject.translate("JnBbpmWZ1125",
      "Save");  
  // String for VM QueryBuilder cancel button tooltip
  public final static String QUERYBUILDER_BTNCANCEL_TOOLTIP = BackupPolicyObject.translate("JnBbpmWZ1126",
      "Cancel editing");  
  // String for VM QueryBuilder edit button 
  public final static String QUERYBUILDER_BTNEDIT_LABEL = BackupPolicyObject.translate("JnBbpmWZ1127",
      "Edit|E");  
  // String for VM QueryBuilder remove button 
  public final static String QUERYBUILDER_BTNREMOVE_LABEL = BackupPolicyObject.translate("JnBbpmWZ1128",
      "Remove|R");  
  // String for VM QueryBuilder advanced mode button
  public final static String QUERYBUILDER_BTNADVMODE_LABEL = BackupPolicyObject.translate("JnBbpmWZ1129",
      "Advanced Mode|D");
  // String for VM QueryBuilder basic mode button
  public final static String QUERYBUILDER_BTNBASICMODE_LABEL = BackupPolicyObject.translate("JnBbpmWZ1130",
      "Basic Mode|M");  
  // String for VM QueryBuilder test button
  public final static String QUERYBUILDER_BTNTEST_QUERY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1131",
      "Test Query...|T");
  // String for VM QueryBuilder basic mode table title
  public final static String QUERYBUILDER_BASICMODE_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmWZ1132",
      "Query (Basic Mode)");
  // String for VM QueryBuilder advanced mode table title
  public final static String QUERYBUILDER_ADVMODE_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmWZ1133",
      "Query (Advanced Mode)");
  // String for VM QueryBuilder fetch fields progress message
  public final static String QUERYBUILDER_FETCH_FIELDS_PROGRESSMSG = BackupPolicyObject.translate("JnBbpmWZ1134",
      "Fetching fields and operators...");    
  // String for VM QueryBuilder validate query progress message
  public final static String QUERYBUILDER_VALIDATE_QUERY_PROGRESSMSG = BackupPolicyObject.translate("JnBbpmWZ1135",
      "Validating query...");
  // String for VM QueryBuilder fetch values progress message
  public final static String QUERYBUILDER_FETCH_VALUES_PROGRESSMSG = BackupPolicyObject.translate("JnBbpmWZ1136",
      "Fetching possible values...");
  // String for VM QueryBuilder test query label
  public final static String QUERYBUILDER_TEST_QUERY_LABEL = BackupPolicyObject.translate("JnBbpmWZ1137",
      "Test query to view results. VMs selected for backup may vary with any change in the virtual environment.");
  // String for VM QueryBuilder text field, check of the logical operator
  public final static String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE1 = BackupPolicyObject.translate("JnBbpmWZ1138",
      "Please select the operator AND, OR, NOT, AND NOT, OR NOT or blank.");
  // String for VM QueryBuilder text field, check if field is blank
  public final static String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE2 = BackupPolicyObject.translate("JnBbpmWZ1139",
      "Please select the field.");
  // String for VM QueryBuilder text field, check if the operator is selected
  public final static String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE3 = BackupPolicyObject.translate("JnBbpmWZ1140",
      "Please select the operator.");
    // String for VM QueryBuilder text field, check if the value is malformed.
  public final static String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE4 = BackupPolicyObject.translate("JnBbpmWZ1141",
      "Malformed value in the textfield. It should be separated by commas and enclosed within \" \" or '' ''.");
  // String for VM QueryBuilder text field, check if the value is not enclosed within quotes.
  public final static String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE5 = BackupPolicyObject.translate("JnBbpmWZ1142",
      "Malformed value in the textfield. {0} should be enclosed within \" \" or '' ''.");
  // String for VM QueryBuilder text field, check if the text field value is blank.
  public final static String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE6 = BackupPolicyObject.translate("JnBbpmWZ1143",
      "Value cannot be blank in the textfield.");  
  /**
   * These three keys use their own prefixes instead of the JnBbpmWZ numbering. They are looked up
   * by the key string alone, like the others.
   */
  public final static String ENABLE_VCLOUD_VALIDATION_MESSAGE = BackupPolicyObject.translate("JnBbpmEVC149",
      "Disabling vCloud integration will result in the query being reset. Do you want to continue?");
  /**
   * This text and DISABLE_SCVMM_VALIDATION_MESSAGE differ only in "without" against "with". Keep
   * them worded in parallel when editing either one.
   */
  public final static String ENABLE_SCVMM_VALIDATION_MESSAGE = BackupPolicyObject.translate("JnBbpmSCV149",
      "The query is not supported without SCVMM Integration enabled. Do you want to reset it?");
  public final static String DISABLE_SCVMM_VALIDATION_MESSAGE = BackupPolicyObject.translate("JnBbpmSVC150",
      "The query is not supported with SCVMM Integration enabled. Do you want to reset it?");
}
