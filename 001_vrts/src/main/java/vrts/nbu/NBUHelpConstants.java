/*
 * Declares one flat interface of String constants, each binding a Java name to a fixed identifier
 * text, laid out in runs whose names share a prefix such as AMTR, BPM, MM, VAULT, BMR or HSIDD.
 * Nothing here runs: there are no methods, no mutable state and no call order to keep, only values
 * that other code reads by name. Every field is a compile-time constant, so its text is copied
 * into each class that uses it when that class is compiled. Many values echo their constant's
 * name, but a large share use upper-case tokens with an IDD segment or shortened words, so the
 * value and not the name is the text other code receives.
 */
package vrts.nbu;

/**
 * Fields declared in an interface are implicitly public, static and final, so the modifiers
 * written on each line add nothing, and every field must carry an initializer. A class that
 * implements this interface can use the names unqualified, for example LOGIN_HELP; any other class
 * writes NBUHelpConstants.LOGIN_HELP or uses a static import. If an implementing class also
 * inherits a field with the same name from another interface, an unqualified use of that name
 * fails to compile as ambiguous. Adding or renaming a field here can therefore break classes that
 * never mention it.
 */
public interface NBUHelpConstants {

	/**
	 * AMTR entries use camel-case values ending in Help that echo the constant name, for example
	 * AMTR_JOBS_HELP holds AmtrJobsHelp. Because each value is a constant expression, a class that
	 * used it keeps the old text until it is recompiled. If AmtrJobsHelp were changed here and
	 * only some users rebuilt, those left alone would go on passing AmtrJobsHelp while rebuilt
	 * ones pass the new text.
	 */
	public static final String AMTR_MAIN_HELP = "AmtrMainHelp";
	public static final String AMTR_JOBS_HELP = "AmtrJobsHelp";
	public static final String AMTR_JOBS_OVERVIEW_HELP = "AmtrJobsOverviewHelp";
	public static final String AMTR_JOBS_DETAILED_STATUS_HELP = "AmtrJobsDetailedStatusHelp";
	public static final String AMTR_JOBS_HIERARCHY_HELP = "AmtrJobsHierarchyHelp";
	public static final String AMTR_JOBS_ERROR_LOGS_HELP = "AmtrJobsErrorLogsHelp";
	public static final String AMTR_PROCESSES_HELP = "AmtrProcessesHelp";
	public static final String AMTR_DAEMONS_HELP = "AmtrDaemonsHelp";
	public static final String AMTR_SYSTEM_LOGS_HELP = "AmtrSystemLogsHelp";
	public static final String AMTR_SYSTEM_LOG_DETAILS_HELP = "AmtrSystemLogDetailsHelp";
	public static final String AM_PREFERENCES_HELP = "AMPreferencesHelp";
	/**
	 * Unlike the rest of this run, the value is an upper-case token with an H6IDD prefix and no
	 * Help suffix. A text search for Amtr will not find users of this key; search for the constant
	 * name or for H6IDD_CHANGE_PRIORITY.
	 */
	public static final String AMTR_CHANGE_JOB_PRIORITY = "H6IDD_CHANGE_PRIORITY";

	/**
	 * BPM entries follow a BPM...Help pattern in which sub-screens extend a parent value:
	 * BPMSchedulesHelp grows into BPMSchedulesStartWindowHelp, BPMSchedulesExcludeHelp and
	 * BPMSchedulesCalendarHelp, and BPMClientsHelp into BPMClientsChangeHelp, BPMClientsTabHelp
	 * and BPMClientsInstallHelp. The Java names carry no link to the text, so the compiler checks
	 * only that a name exists, never that its value fits the pattern.
	 */
	public static final String BPM_ATTRIBUTES_HELP = "BPMAttributesHelp";
	public static final String BPM_CHANGES_HELP = "BPMChangeHelp";
	public static final String BPM_CLIENTS_CHANGE_HELP = "BPMClientsChangeHelp";
	public static final String BPM_CLIENTS_HELP = "BPMClientsHelp";
	public static final String BPM_CLIENTS_TAB_HELP = "BPMClientsTabHelp";
	public static final String BPM_CLIENTS_INSTALL_HELP = "BPMClientsInstallHelp";
	/**
	 * This value starts with a lower-case h2idd and has a different shape from its BPM neighbours.
	 * The characters reach whatever reads the constant exactly as written, so the case must be
	 * kept when the value is copied elsewhere.
	 */
	public static final String BPM_DISASTER_RECOVERY_TAB_HELP = "h2idd_RECOVERY";
	public static final String BPM_FILES_CHANGE_HELP = "BPMFilesChangeHelp";
	public static final String BPM_FILES_HELP = "BPMFilesHelp";
	public static final String BPM_FILES_TAB_HELP = "BPMFilesTabHelp";
	public static final String BPM_FROZEN_IMAGE_CLIENT_CONFIG_HELP = "BPMFrozenImageClientConfigHelp";
	public static final String BPM_MAIN_HELP = "BPMMainHelp";
	public static final String BPM_SCHEDULES_HELP = "BPMSchedulesHelp";
	public static final String BPM_SCHEDULES_START_WINDOW_HELP = "BPMSchedulesStartWindowHelp";
	public static final String BPM_SCHEDULES_EXCLUDE_HELP = "BPMSchedulesExcludeHelp";
	public static final String BPM_SCHEDULES_CALENDAR_HELP = "BPMSchedulesCalendarHelp";
	public static final String BPM_SCHEDULES_TAB_HELP = "BPMSchedulesTabHelp";
	public static final String BPM_SCHEDULE_ATTRIBUTES_HELP = "BPMScheduleAttributesHelp";
	/**
	 * DSSU_SCHEDULE_ATTRIBUTES_HELP sits among the BPM schedule entries but carries its own DSSU
	 * prefix in both name and value, so it is a separate key from BPMScheduleAttributesHelp just
	 * above.
	 */
	public static final String DSSU_SCHEDULE_ATTRIBUTES_HELP = "DSSUScheduleAttributesHelp";
	public static final String BPM_TAPE_TWIN_HELP = "BPMTapeTwinHelp";
	/**
	 * The CB run pairs plain screen keys for attributes, files and schedules with wizard keys
	 * marked by Wiz, such as CBWizMediaHelp and CBWizScheduleHelp, and one intro key. Each value
	 * keeps the CB prefix of its name.
	 */
	public static final String CB_ATTRIBUTES_HELP = "CBAttributesHelp";
	public static final String CB_FILES_HELP = "CBFilesHelp";
	public static final String CB_MAIN_HELP = "CBMainHelp";
	public static final String CB_SCHEDULES_HELP = "CBSchedulesHelp";
	public static final String CB_WIZ_MEDIA_HELP = "CBWizMediaHelp";
	public static final String CB_WIZ_SCHEDULE_HELP = "CBWizScheduleHelp";
	public static final String CB_INTRO_HELP = "CBIntroHelp";

	/**
	 * Client property keys share the ClientProp prefix followed by a platform or feature word, and
	 * most map one to one onto a value of the same stem. The entries noted below are the ones
	 * whose value departs from the name.
	 */
	public static final String CLIENT_PROP_CLIENT_NAME = "ClientPropClientName";
	/**
	 * This name is in mixed case and does not follow the CLIENT_PROP_ naming of its neighbours,
	 * yet its value ClientPropHostMapping keeps the ClientProp stem. Code reads it through the
	 * name exactly as written, so a rename means updating every reference in the same build.
	 */
	public static final String Host_Id_Host_Name_Mappings = "ClientPropHostMapping";
	public static final String CLIENT_PROP_CLIENT_SETTING_UNIX = "ClientPropClientSettingUnix";
	public static final String CLIENT_PROP_CLIENT_SETTING_WIN = "ClientPropClientSettingWin";
	public static final String CLIENT_PROP_UNIX_CLIENT = "ClientPropUnixClient";
	public static final String CLIENT_PROP_WIN_CLIENT = "ClientPropWinClient";
	public static final String CLIENT_PROP_NETWARE_CLIENT = "ClientPropNetwareClient";
	public static final String CLIENT_PROP_ENCRYPTION = "ClientPropEncryption";
	public static final String CLIENT_PROP_EXCHANGE = "ClientPropExchange";
	public static final String CLIENT_PROP_SHAREPOINT = "ClientPropSharePoint";
	public static final String CLIENT_PROP_GENERAL = "ClientPropGeneral";
	public static final String CLIENT_PROP_INCLUDE_EXCLUDE = "ClientPropIncludeExclude";
	public static final String CLIENT_PROP_LOTUS_NOTES = "ClientPropLotusNotes";
	/**
	 * The value follows the ClientPropClientSetting stem used by the UNIX and Windows setting keys
	 * above, adding a platform word, rather than the shorter CLIENT_PROP_ form of this constant's
	 * name; it cannot be rebuilt from the name.
	 */
	public static final String CLIENT_PROP_NOVELL = "ClientPropClientSettingNovell";
	public static final String CLIENT_PROP_PORT_RANGES = "ClientPropPortRanges";
	public static final String CLIENT_PROP_TIMEOUTS = "ClientPropTimeouts";
	public static final String CLIENT_PROP_UNIVERSAL = "ClientPropUniversal";
	public static final String CLIENT_PROP_UNIX_BUSY_FILE = "ClientPropUnixBusyFile";
	public static final String CLIENT_PROP_ACTIVE_DIRECTORY = "ClientPropActiveDirectory";
	public static final String CLIENT_PROP_WIN_NETWORK = "ClientPropWinNetwork";
	public static final String CLIENT_PROP_WIN_OTM = "ClientPropWinOTM";
	public static final String CLIENT_PROP_WIN_VSP = "ClientPropWinVSP";
	public static final String CLIENT_PROP_WIN_AVSP = "ClientPropWinAVSP";


	/**
	 * DM_PREFERENCES_HELP and D_PREFERENCES_HELP hold DMPreferencesHelp and DPreferencesHelp,
	 * which differ by one letter. Both are plain Strings, so picking the wrong one compiles
	 * without any warning; choose by the constant name that matches the screen.
	 */
	public static final String DM_MAIN_HELP = "DMMainHelp";
	public static final String DM_PREFERENCES_HELP = "DMPreferencesHelp";
    public static final String D_PREFERENCES_HELP       = "DPreferencesHelp";

	/**
	 * Image operations come in pairs of an action key and a results key, for example ImageDupHelp
	 * and ImageDupResultsHelp. The import results value is ImageImportResults with no Help suffix,
	 * so a string built by appending ResultsHelp to a stem would not reproduce it; only the
	 * constant gives the right text.
	 */
	public static final String IMAGE_DUP_HELP = "ImageDupHelp";
	public static final String IMAGE_DUP_RESULTS_HELP = "ImageDupResultsHelp";
	public static final String IMAGE_IMPORT_HELP = "ImageImportHelp";
	public static final String IMAGE_IMPORT_RESULTS_HELP = "ImageImportResults";
	public static final String IMAGE_VERIFY_HELP = "ImageVerifyHelp";
	public static final String IMAGE_VERIFY_RESULTS_HELP = "ImageVerifyResultsHelp";

	/**
	 * NB_MAIN_HELP holds NBUMainHelp, and the JBP entries carry BAR in their values rather than
	 * JBP: BARMainHelp and the upper-case BAR_ keys for the machines, server-list and client-list
	 * entries. The JBP prefix exists only on the Java side.
	 */
	public static final String NB_MAIN_HELP = "NBUMainHelp";
	public static final String JBP_MAIN_HELP = "BARMainHelp";
	public static final String JBP_SPECIFY_MACHINES_HELP = "BAR_SPECIFY_NB_MACHINES";
	public static final String JBP_EDIT_SERVER_HELP = "BAR_EDIT_SERVER_LIST";
	public static final String JBP_EDIT_CLIENT_HELP = "BAR_EDIT_CLIENT_LIST";

	/**
	 * MAIN_HELP holds the single word Help, the shortest value in the interface. It is a distinct
	 * key from every prefixed ...MainHelp value such as BPMMainHelp or SUMainHelp.
	 */
	public static final String MAIN_HELP = "Help";
	public static final String LOGIN_HELP = "LoginHelp";
	/**
	 * The TABLE run covers create, edit, find and filter. Create and edit each have Basic,
	 * Advanced and ByExample variants in camel case; find and filter have the same three, but
	 * their ByExample values switch to an HBIDD style. Sort, export and column layout are single
	 * entries.
	 */
	public static final String TABLE_CREATE_CUSTOM_FILTER_HELP_BASIC = "CreateCustomFilterHelpBasic";
	public static final String TABLE_CREATE_CUSTOM_FILTER_HELP_ADVANCED = "CreateCustomFilterHelpAdvanced";
	public static final String TABLE_CREATE_CUSTOM_FILTER_HELP_BYEXAMPLE = "CreateCustomFilterHelpByExample";
	public static final String TABLE_EDIT_CUSTOM_FILTER_HELP_BASIC = "EditCustomFilterHelpBasic";
	public static final String TABLE_EDIT_CUSTOM_FILTER_HELP_ADVANCED = "EditCustomFilterHelpAdvanced";
	public static final String TABLE_EDIT_CUSTOM_FILTER_HELP_BYEXAMPLE = "EditCustomFilterHelpByExample";
	public static final String TABLE_FIND_HELP_BASIC = "FindHelpBasic";
	public static final String TABLE_FIND_HELP_ADVANCED = "FindHelpAdvanced";
	public static final String TABLE_SORT_HELP = "SortHelp";
	public static final String TABLE_FILTER_HELP_BASIC = "FilterHelpBasic";
	public static final String TABLE_FILTER_HELP_ADVANCED = "FilterHelpAdvanced";
	/**
	 * The two by-example values break from the camel-case pattern: filter holds
	 * HBIDD_FILTER_BY_EXAMPLE and find holds HBIDD_FIND_BY_EXAMPLE1, whose trailing digit is part
	 * of the key text.
	 */
	public static final String TABLE_FILTER_HELP_BYEXAMPLE = "HBIDD_FILTER_BY_EXAMPLE";
	public static final String TABLE_FIND_HELP_BYEXAMPLE = "HBIDD_FIND_BY_EXAMPLE1";
	public static final String TABLE_EXPORT_CUSTOM_FILTERS = "ExportCustomFilters";
	public static final String TABLE_COLUMN_LAYOUT_HELP = "ColumnLayoutHelp";

	/**
	 * MMSSO wizard values abbreviate words from the names: NEW_CHG_SHARED becomes
	 * MMSSOWizNewChgShared, RECONFIG_SHARED becomes MMSSOWizReConfig and ROBOT_CTRL becomes
	 * MMSSOWizRobCtrl. None can be derived from the name, so each must be read from here.
	 */
	public static final String MMSSO_WIZ_NEW_CHG_SHARED_HELP = "MMSSOWizNewChgShared";
	public static final String MMSSO_WIZ_NEW_CHG_NON_SHARED_HELP = "MMSSOWizNewChgNonShared";
	public static final String MMSSO_WIZ_CHANGE_SHARED_HELP = "MMSSOWizChgShared";
	public static final String MMSSO_WIZ_RECONFIG_SHARED_HELP = "MMSSOWizReConfig";
	public static final String MMSSO_WIZ_DRIVE_PROP_HELP = "MMSSOWizDriveProp";
	public static final String MMSSO_WIZ_VDB_HOST_HELP = "MMSSOWizVDBHost";
	public static final String MMSSO_WIZ_ROBOT_CTRL_HELP = "MMSSOWizRobCtrl";
	public static final String MMSSO_WIZ_DEVICE_HOSTS_HELP = "MMSSOWizDevHosts";
	public static final String MMSSO_WIZ_FINISHED_HELP = "MMSSOWizFinished";

	/**
	 * Device configuration wizard keys map onto MMDevWiz values, and several drop or change words
	 * from the name: MM_DEVCONF_INTRO_HELP holds MMDevWizWelcome, MM_DEVCONF_STOUNIT_HELP holds
	 * MMDevWizDiskStunit and MM_DEVCONF_SCAN_HOSTS_HELP holds MMDevWizScaningHosts, spelled as
	 * shown.
	 */
	public static final String MM_DEVCONF_INTRO_HELP = "MMDevWizWelcome";
	public static final String MM_DEVCONF_STOUNIT_HELP = "MMDevWizDiskStunit";
	public static final String MM_DEVCONF_DEVHOSTS_WIZ_HELP = "MMDevWizHosts";
	public static final String MM_DEVCONF_SCAN_HOSTS_HELP = "MMDevWizScaningHosts";
	public static final String MM_DEVCONF_TREE_WIZ_HELP = "MMDevWizTreeHelp";
	public static final String MM_DEVCONF_ROBOT_PROP_HELP = "MMDevWizRobotPropHelp";
	public static final String MM_DEVCONF_DRIVE_PROP_HELP = "MMDevWizDrivePropHelp";
	public static final String MM_DEVCONF_UPDATE_CONFIG_HELP = "MMDevWizUpdateConfig";
	public static final String MM_DEVCONF_REVIEW_WIZ_HELP = "MMDevWizReview";
	public static final String MM_DEVCONF_CHOOSE_CONV_HELP = "MMDevWizChooseNameConvHelp";
	public static final String MM_DEVCONF_CHOOSE_HOST_SEED_HELP = "MMDevWizChooseHostSeedHelp";
	public static final String MM_DEVCONF_ACS_HOSTS = "MMDevWizACSHosts";
	public static final String MM_DEVCONF_ADD_CHG_ACS_HOSTS = "MMDevWizAddChgACSHosts";
	public static final String MM_DEVCONF_TLM_HOSTS = "MMDevWizTLMHosts";
	/**
	 * The value MMDevWizAddChgTLMHosts pairs with MMDevWizTLMHosts just above, the same way
	 * MMDevWizAddChgACSHosts pairs with MMDevWizACSHosts, while this constant's name carries TML
	 * and ACS. Callers must use the name as it stands, and a search by the value's letters will
	 * not match it.
	 */
	public static final String MM_DEVCONF_TML_CHG_ACS_HOSTS = "MMDevWizAddChgTLMHosts";
	public static final String MM_DEVCONF_GDB_WIZ_HELP = "MMDevWizGDBHostHelp";
	public static final String MM_DEVCONF_FINISH_HELP = "MMDevWizFinished";

	/**
	 * Volume wizard values share the MMVolWiz stem and are declared from a Welcome entry to a
	 * Finished entry. The robot inventory step has its own results key, MMVolWizRobInvResults,
	 * distinct from MMVolWizRobInv.
	 */
	public static final String MM_VOL_WIZ_WELCOME_HELP = "MMVolWizWelcome";
	public static final String MM_VOL_WIZ_SELECT_DEVICE_HELP = "MMVolWizSelectDevice";
	public static final String MM_VOL_WIZ_ROBOT_INV_HELP = "MMVolWizRobInv";
	public static final String MM_VOL_WIZ_ROBOT_INV_RESULTS_HELP = "MMVolWizRobInvResults";
	public static final String MM_VOL_WIZ_CLEANING_MEDIA_HELP = "MMVolWizCleaningMedia";
	public static final String MM_VOL_WIZ_STANDALONE_HELP = "MMVolWizStandalone";
	public static final String MM_VOL_WIZ_FINISH_HELP = "MMVolWizFinished";

	/**
	 * This run mixes barcode, device analyzer, drive, robot and volume keys. Names and values
	 * diverge in several places: MM_DEV_ANAL_WELCOME_HELP holds MMDevAnlyzrWelcome,
	 * MM_DRIVE_CHANGE_HELP holds MMDriveUpdateHelp, and ADD_PATH_HELP holds MMAddPathHelp although
	 * its name has no MM_ prefix.
	 */
	public static final String MM_BARCODE_RULE_HELP = "MMBarCodeRuleHelp";
	public static final String MM_ADD_CHANGE_BARCODE_RULE_HELP = "MMAddChangeBarcodeRule";
	public static final String MM_DEV_ANAL_WELCOME_HELP = "MMDevAnlyzrWelcome";
	public static final String MM_DEV_ANAL_DEV_HOSTS_HELP = "MMDevAnlyzrSelDevHosts";
	public static final String MM_DEV_ANAL_RESULTS_HELP = "MMDevAnlyzrResults";
	public static final String MM_DRIVE_NEW_HELP = "MMDriveNewHelp";
	public static final String MM_DRIVE_CHANGE_HELP = "MMDriveUpdateHelp";
	public static final String ADD_PATH_HELP = "MMAddPathHelp";
	public static final String MM_CONFIG_DRIVE_SEED_HELP = "MMConfigureDriveSeedHelp";
	public static final String MM_OPTICAL_DRIVE_HELP = "MMOpticalDriveHelp";
	public static final String MM_INVENTORY_HELP = "MMInventoryHelp";
	public static final String MM_MAIN_HELP = "MMMainHelp";
	public static final String MM_MAPPINGS_HELP = "MMMappingsHelp";
	public static final String MM_PREFERENCES_HELP = "MMPreferencesHelp";
	public static final String MM_ROBOT_UPDATE_HELP = "MMRobotUpdateHelp";
	/**
	 * MM_MEDIA_GEN_HELP holds MMMediaIDTabHelp, text whose words do not appear in the constant
	 * name.
	 */
	public static final String MM_MEDIA_GEN_HELP = "MMMediaIDTabHelp";
	public static final String MM_UPDATE_OPTIONS_HELP = "MMUpdateOptionsHelp";
	/**
	 * Three main keys sit side by side with close values, MMMediaDeviceMainHelp, MMMediaMainHelp
	 * and MMDevicesMainHelp. The names MEDIAMGMT_MAIN_HELP, MEDIA_MAIN_HELP and DEVICES_MAIN_HELP
	 * choose between them, and swapping two would compile without complaint.
	 */
	public static final String MEDIAMGMT_MAIN_HELP = "MMMediaDeviceMainHelp";
	public static final String MEDIA_MAIN_HELP = "MMMediaMainHelp";
	public static final String DEVICES_MAIN_HELP = "MMDevicesMainHelp";
	public static final String MM_DRIVE_CLEANING_HELP = "MMDriveCleaningHelp";
	public static final String MM_DAEMON_HELP = "MMDevDaemonHelp";
	public static final String MM_ERASE_VOLUMES_HELP = "MMEraseVolumesHelp";
	public static final String MM_LABEL_VOLUMES_HELP = "MMLabelVolumesHelp";

	/**
	 * NBAC keys use short AC values: ACNodes for the main entry and ACGenGrpTab, ACUseGrpTab and
	 * ACPermGrpTab for the three user-group tabs named in the constants.
	 */
	public static final String NBAC_MAIN = "ACNodes";
	public static final String NBAC_USER_GROUP_GENERAL_TAB = "ACGenGrpTab";
	public static final String NBAC_USER_GROUP_USERS_TAB = "ACUseGrpTab";
	public static final String NBAC_USER_GROUP_PERMISSIONS_TAB = "ACPermGrpTab";

	/**
	 * The value HSIDD_CLIENTS1 ends in the digit 1, which belongs to the key text; the name says
	 * CLIENT_BROWSE and shares none of its wording.
	 */
	public static final String HSIDD_CLIENT_BROWSE = "HSIDD_CLIENTS1";

	/**
	 * Report keys begin with ReportsXxxHelp values for most entries, where Xxx repeats the report
	 * named in the constant. Camel case inside the values is uneven, as ReportsStatusofBackupsHelp
	 * shows, so the exact text must be copied rather than retyped.
	 */
	public static final String REPORTS_ALLLOGENTRIES_HELP = "ReportsAllLogEntriesHelp";
	public static final String REPORTS_CLIENTBACKUPS_HELP = "ReportsClientBackupsHelp";
	public static final String REPORTS_CRITERIA_HELP = "ReportsCriteriaHelp";
	public static final String REPORTS_IMAGESONMEDIA_HELP = "ReportsImagesOnMediaHelp";
	public static final String REPORTS_MAIN_HELP = "ReportsMainHelp";
	public static final String REPORTS_MEDIACONTENTS_HELP = "ReportsMediaContentsHelp";
	public static final String REPORTS_MEDIALISTS_HELP = "ReportsMediaListsHelp";
	public static final String REPORTS_MEDIALOGS_HELP = "ReportsMediaLogsHelp";
	public static final String REPORTS_MEDIASUMMARY_HELP = "ReportsMediaSummaryHelp";
	public static final String REPORTS_MEDIAWRITTEN_HELP = "ReportsMediaWrittenHelp";
	public static final String REPORTS_PREFERENCES_HELP = "ReportsPreferencesHelp";
	public static final String REPORTS_PROBLEMS_HELP = "ReportsProblemsHelp";
	public static final String REPORTS_STATUSOFBACKUPS_HELP = "ReportsStatusofBackupsHelp";
	/**
	 * From here to the end of the run, values are H7IDD_REPORT_ tokens whose wording differs from
	 * the names: REPORTS_DISKPOOLSTATUS_HELP holds H7IDD_REPORT_DISK_GROUP_STATUS and
	 * REPORTS_DISKSTUSTATUS_HELP holds H7IDD_REPORT_DISK_STORAGE_UNITS.
	 */
	public static final String REPORTS_IMAGESONTAPE_HELP = "H7IDD_REPORT_IMAGES_ON_TAPE";
	public static final String REPORTS_TAPELOGS_HELP = "H7IDD_REPORT_TAPE_LOGS";
	public static final String REPORTS_DISKLOGS_HELP = "H7IDD_REPORT_DISK_LOGS";
	public static final String REPORTS_IMAGESONDISK_HELP = "H7IDD_REPORT_IMAGES_ON_DISK";
	public static final String REPORTS_DISKPOOLSTATUS_HELP = "H7IDD_REPORT_DISK_GROUP_STATUS";
	public static final String REPORTS_DISKSTUSTATUS_HELP = "H7IDD_REPORT_DISK_STORAGE_UNITS";

	/**
	 * Four host property main keys: one general entry and one for each host role named in the
	 * constants, master, media and client.
	 */
	public static final String HOST_PROPERTIES_MAIN_HELP = "HostMainHelp";
	public static final String HOST_PROPERTIES_MASTER_MAIN_HELP = "HostMasterMainHelp";
	public static final String HOST_PROPERTIES_MEDIA_MAIN_HELP = "HostMediaMainHelp";
	public static final String HOST_PROPERTIES_CLIENT_MAIN_HELP = "HostClientMainHelp";

	/**
	 * Server property keys all start with ServerProp. SERVER_PROP_NDMP_CRED holds ServerPropNDMP,
	 * dropping the CRED word, and SERVER_PROP_RETENTION holds ServerPropRetention, a different
	 * string from SystemRetentionHelp further down.
	 */
	public static final String SERVER_PROP_AUTHORIZATION = "ServerPropAuthorization";
	public static final String SERVER_PROP_BANDWIDTH = "ServerPropBandwidth";
	public static final String SERVER_PROP_CLIENT_ATTR = "ServerPropClientAttr";
	public static final String SERVER_PROP_FIREWALL = "ServerPropFirewall";
	public static final String SERVER_PROP_GDM = "ServerPropGDM";
	public static final String SERVER_PROP_GENERAL_PROPERTIES = "ServerPropGeneralProperties";
	public static final String SERVER_PROP_GENERAL_SERVER = "ServerPropGeneralServer";
	public static final String SERVER_PROP_INTERDOMAIN_SERVER = "ServerPropInterdomainServer";
	public static final String SERVER_PROP_GLOBAL_ATTR = "ServerPropGlobalAttr";
	public static final String SERVER_PROP_LOGGING = "ServerPropLogging";
	public static final String SERVER_PROP_MEDIA_HOST_OVERRIDE = "ServerPropMediaHostOverride";
	public static final String SERVER_PROP_MEDIA = "ServerPropMedia";
	public static final String SERVER_PROP_UNIX_SERVER = "ServerPropUnixServer";
	public static final String SERVER_PROP_ACCESS_CTRL = "ServerPropAccessCtrl";
	public static final String SERVER_PROP_RESTORE_FAILOVER = "ServerPropRestoreFailover";
	public static final String SERVER_PROP_RETENTION = "ServerPropRetention";
	public static final String SERVER_PROP_SERVERS = "ServerPropServers";
	public static final String SERVER_PROP_CLEANUPS = "ServerPropCleanups";
	public static final String SERVER_PROP_NDMP_CRED = "ServerPropNDMP";

	/**
	 * Storage unit keys come in two families, SU...Help for units and SUGroup...Help for groups,
	 * each with main, new and change entries. The group entries differ from the unit entries only
	 * by the GROUP word in the name, so the two must not be confused.
	 */
	public static final String SU_COPY_HELP = "SUCopyHelp";
	public static final String SU_CHANGE_HELP = "SUChangeHelp";
	public static final String SU_DISK_HELP = "SUDiskHelp";
	public static final String SU_GENERAL_HELP = "SUGeneralHelp";
	public static final String SU_GROUP_MAIN_HELP = "SUGroupMainHelp";
	public static final String SU_GROUP_NEW_HELP = "SUGroupNewHelp";
	public static final String SU_GROUP_CHANGE_HELP = "SUGroupChangeHelp";
	public static final String SU_MAIN_HELP = "SUMainHelp";
	public static final String SU_MEDIA_HELP = "SUMediaHelp";
	public static final String SU_NDMP_HELP = "SUNDMPHelp";
	public static final String SU_NEW_HELP = "SUNewHelp";

	/**
	 * System keys cover global and retention settings; both values keep the System stem and the
	 * Help suffix.
	 */
	public static final String SYSTEM_GLOBAL_HELP = "SystemGlobalHelp";
	public static final String SYSTEM_RETENTION_HELP = "SystemRetentionHelp";
	/**
	 * TROUBLESHOOTER_HELP holds TSdialoghelp, which ends in a lower-case help and shares no stem
	 * with its name.
	 */
	public static final String TROUBLESHOOTER_HELP = "TSdialoghelp";

	/**
	 * Vault keys other than VAULT_MAIN_HELP use HVIDD_ tokens. List entries append LIST without an
	 * underscore, as in HVIDD_VAULT_CLIENTLIST and HVIDD_VAULT_RETENTION_LEVELSLIST, so a value
	 * built by joining words with underscores would not match.
	 */
	public static final String VAULT_MAIN_HELP = "VaultMainHelp";
	public static final String VAULT_NEW_ROBOT_HELP = "HVIDD_ROBOT";
	public static final String VAULT_NEW_VAULT_HELP = "HVIDD_VAULT";
	public static final String VAULT_NEW_PROFILE_HELP = "HVIDD_NEW_PROFILE";
	public static final String VAULT_CHOOSE_BACKUPS_HELP = "HVIDD_PROFILE_SELECTION";
	public static final String VAULT_CLIENT_LIST_HELP = "HVIDD_VAULT_CLIENTLIST";
	public static final String VAULT_MEDIASERVER_LIST_HELP = "HVIDD_VAULT_MSLIST";
	public static final String VAULT_POLICY_LIST_HELP = "HVIDD_VAULT_POLICYLIST";
	public static final String VAULT_BACKUP_LIST_HELP = "HVIDD_VAULT_BACKUPLIST";
	public static final String VAULT_RETENTION_LEVELS_LIST_HELP = "HVIDD_VAULT_RETENTION_LEVELSLIST";
	public static final String VAULT_VOLUME_GROUPS_LIST_HELP = "HVIDD_VAULT_VOLUME_GROUPSLIST";
	public static final String VAULT_BASIC_DISKS_LIST_HELP = "HVIDD_VAULT_BASIC_DISKSLIST";
	public static final String VAULT_DISK_GROUPS_LIST_HELP = "HVIDD_VAULT_DISK_GROUPSLIST";
	public static final String VAULT_SCHEDULE_LIST_HELP = "HVIDD_VAULT_SCHEDULELIST";
	public static final String VAULT_PROFILE_DUPLICATION_HELP = "HVIDD_PROFILE_DUPLICATION";
	public static final String VAULT_TWINNING_MULTIPLE_HELP = "HVIDD_TWINNING_MULTIPLE";
	public static final String VAULT_TWINNING_ADVANCED_HELP = "HVIDD_TWINNING_ADVANCED";
	public static final String VAULT_PROFILE_CATALOG_HELP = "HVIDD_PROFILE_CATALOG";
	public static final String VAULT_PROFILE_EJECT_HELP = "HVIDD_PROFILE_EJECT";
	public static final String VAULT_POOL_LIST_HELP = "HVIDD_VAULT_POOLLIST";
	public static final String VAULT_PROFILE_REPORT_HELP = "HVIDD_PROFILE_REPORT";
	public static final String VAULT_REPORT_NAMES_HELP = "HVIDD_REPORT_NAMES";
	/**
	 * The email tab holds HVIDD_VAULT_PROPERTIES2 and the next constant holds
	 * HVIDD_VAULT_PROPERTIES1, so the digits run opposite to the order the two lines are declared.
	 * Match the two by constant name, not by position.
	 */
	public static final String VAULT_EMAIL_TAB_HELP = "HVIDD_VAULT_PROPERTIES2";
	public static final String VAULT_ALTMS_TAB_HELP = "HVIDD_VAULT_PROPERTIES1";
	public static final String VAULT_COPY_PROFILE_HELP = "HVIDD_COPY_PROFILE";

	/**
	 * Deferred eject and vault report keys return to camel-case values. VAULT_ACS_MULTI_MAP_HELP
	 * holds VaultMediaAcessPortHelp, text that shares no words with its name, and the incoming and
	 * outgoing report keys map to MediaComingOnsite and MediaGoingOffsite values.
	 */
	public static final String VAULT_DEFERRED_EJECT_HELP = "VaultDeferredEjectHelp";
	public static final String VAULT_ACS_MULTI_MAP_HELP = "VaultMediaAcessPortHelp";
	public static final String VAULT_REPORT_OUTGOING_HELP = "VaultReportMediaGoingOffsiteHelp";
	public static final String VAULT_REPORT_INCOMING_HELP = "VaultReportMediaComingOnsiteHelp";
	public static final String VAULT_REPORT_MEDIA_INV_HELP = "VaultReportMediaInventoryHelp";
	public static final String VAULT_REPORT_CONT_INV_HELP = "VaultReportContainerInventoryHelp";
	public static final String VAULT_REPORT_RECOVERY_HELP = "VaultReportRecoveryHelp";
	public static final String VAULT_REPORT_EXCEPTION_HELP = "VaultReportExceptionHelp";
	public static final String VAULT_REPORT_LOST_MEDIA_HELP = "VaultReportLostMediaHelp";
	public static final String VAULT_REPORT_MAIN_HELP = "VaultReportMainHelp";

	/**
	 * The global mappings tab value adds PROPERTIES_ to the plain HVIDD_VAULT_RETENTION of
	 * VAULT_MAPPINGS_TAB_HELP, and the global reports tab follows the same PROPERTIES_ form.
	 */
	public static final String VAULT_GLOBAL_MAPPINGS_TAB_HELP = "HVIDD_VAULT_PROPERTIES_RETENTION";
	public static final String VAULT_MAPPINGS_TAB_HELP = "HVIDD_VAULT_RETENTION";
	public static final String VAULT_GLOBAL_REPORTS_TAB_HELP = "HVIDD_VAULT_PROPERTIES_REPORTS";

	/**
	 * BMR property dialog values spell the object out in long camel case, such as
	 * BMRPropertiesDialogsForRestoreTasks for BMR_RESTORETASK_PROPERTIES, while the names shorten
	 * them. Each pair has to be read here rather than derived, and the plural Dialogs in that
	 * value is part of the key.
	 */
	public static final String BMR_SRT_PROPERTIES = "BMRPropertiesDialogForSrts";
	public static final String BMR_DISCOVERED_CONFIG_PROPERTIES = "BMRPropertiesDialogForDiscoveredConfiguration";
	public static final String BMR_RESTORETASK_PROPERTIES = "BMRPropertiesDialogsForRestoreTasks";
	public static final String BMR_VXVMDG_PROPERTIES = "BMRDialogForVxvmDiskGroupProperties";
	public static final String BMR_VXVMDISK_PROPERTIES = "BMRDialogForVxvmDiskProperties";
	public static final String BMR_ZFSPOOL_PROPERTIES = "BMRDialogForZfsPoolProperties";
	public static final String BMR_SOLARISSLICE_PROPERTIES = "BMRDialogForSolarisSlicesProperties";
	public static final String BMR_SOL_NATIVE_DISK_PROPERTIES = "BMRDialogForSolNativeDiskProperties";
	public static final String BMR_SOL_NATIVE_PART_PROPERTIES = "BMRDialogForSolNativePartitionProperties";
	public static final String BMR_AIXVG_PROPERTIES = "BMRDialogForAixVolumeGroupproperties";
	public static final String BMR_AIXPV_PROPERTIES = "BMRDialogForAixPhysicalVolumeProperties";
	public static final String BMR_AIXVOLUME_PROPERTIES = "BMRDialogForAixVolumeProperties";
	public static final String BMR_VXVMVOLUME_PROPERTIES = "BMRDialogForVxvmVolumeProperties";
	public static final String BMR_HPVG_PROPERTIES = "BMRDialogForHpuxVolumeGroupProperties";
	public static final String BMR_HPPHYSICALVOLUME_PROPERTIES = "BMRDialogForHpuxPhysicalVolumeProperties";
	public static final String BMR_HPVOLUME_PROPERTIES = "BMRDialogForHpuxVolumeProperties";
	public static final String BMR_LDMVOLUME_PROPERTIES = "BMRLDMVolumeProperties";
	public static final String BMR_LDMDISK_PROPERTIES = "BMRLDMDiskProperties";

	/**
	 * This second property family uses shorter BMR...Properties values without the DialogFor
	 * wording of the run above.
	 */
	public static final String BMR_SVMDISKSET_PROPERTIES = "BMRSvmDiskSetProperties";
	public static final String BMR_SVMVOLUME_PROPERTIES = "BMRSvmVolumeProperties";
	public static final String BMR_SOLARISDISK_PROPERTIES = "BMRSolarisDiskProperties";
	public static final String BMR_SVMDBREPLICA_PROPERTIES = "BMRSvmDBReplicaProperties";
	public static final String BMR_SVMHOTSPARE_PROPERTIES = "BMRSvmHotSpareProperties";

	public static final String BMR_DISCOVERYTASK_PROPERTIES = "BMRDiscoveryTaskProperties";

	/**
	 * Three property keys for one family of disk objects: volume, disk and disk group, each value
	 * a BMR...Properties string matching the name.
	 */
	public static final String BMR_SFW_VOLUME_PROPERTIES = "BMRSFWVolumeProperties";
	public static final String BMR_SFW_DISK_PROPERTIES = "BMRSFWDiskProperties";
	public static final String BMR_SFW_DISKGROUP_PROPERTIES = "BMRSFWDiskGroupProperties";

	public static final String BMR_BOOTSERVER_PROPERTIES = "BMRBootServerPropertiesDialog";

	/**
	 * Linux property keys follow a BMRLinux...Properties form. BMR_MULTI_DEVICE_VOLUME_PROPERTIES
	 * is the one whose name omits LINUX while its value, BMRLinuxMultiDeviceVolumeProperties,
	 * keeps it.
	 */
	public static final String BMR_LINUX_PARTITION_PROPERTIES = "BMRLinuxPartitionProperties";
	public static final String BMR_MULTI_DEVICE_VOLUME_PROPERTIES = "BMRLinuxMultiDeviceVolumeProperties";
	public static final String BMR_LINUX_LOGICALVOLUME_PROPERTIES = "BMRLinuxLogicalVolumeProperties";
	public static final String BMR_LINUX_VOLUMEGROUP_PROPERTIES = "BMRLinuxVolumeGroupProperties";
	public static final String BMR_LINUX_DISK_PROPERTIES = "BMRLinuxDiskProperties";
	public static final String BMR_LINUX_PHYSICALVOLUME_PROPERTIES = "BMRLinuxPhysicalVolumeProperties";

	/**
	 * Node keys: BMR_SNAPIN_BMR_BASE holds BMRDocumentRootId, and the rest take BMRHelpFor...
	 * values naming the node, singular or plural exactly as written, for example
	 * BMRHelpForTheHostsNode against BMRHelpForSrtNodes.
	 */
	public static final String BMR_SNAPIN_BMR_BASE = "BMRDocumentRootId";
	public static final String BMR_HOSTS_NODE = "BMRHelpForTheHostsNode";
	public static final String BMR_BOOT_SERVER_NODE = "BMRHelpForTheBootServerNode";
	public static final String BMR_CLIENTS_NODE = "BMRHelpForTheBmrClients";
	public static final String BMR_RESOURCES_NODE = "BMRHelpForResourcesNode";
	public static final String BMR_SRT_NODE = "BMRHelpForSrtNodes";
	public static final String BMR_PACAKGES_NODE = "BMRHelpForPackagesNodes";
	public static final String BMR_DISCOVERED_CONFIG_NODE = "BMRHelpForDiscoveredConfigsNode";
	public static final String BMR_BOOT_FLOPPY_NODE = "BMRHelpForBootFloppiesNode";
	public static final String BMR_RESTORE_TASK_NODE = "BMRHelpForRestoreTasksNode";

	/**
	 * BMR_PTD_DLG and BMR_PTR_DLG differ by one letter in their names and hold different values,
	 * so a slip between them compiles silently and only shows when the wrong key is used.
	 */
	public static final String BMR_CONFIG_SUMMARY_FORM = "BMRChangeConfigDialog_ConfigNodeSelected";
	public static final String BMR_DDRWIZARD_INTRO = "BMRDDRWizardIntroHelpId";
	public static final String BMR_NEW_CONFIG = "BMRNewConfigurationDialog";
	public static final String BMR_PTD_DLG = "BMRPrepareToDiscovereDialogHelp";
	public static final String BMR_PTR_DLG = "BMRPrepareToRestoreDialog";

	/**
	 * Change-configuration forms mostly use BMRChangeConfig_..._NodeSelected values whose middle
	 * names the selected node, for example BMR_MAP_HOSTS_FORM holds
	 * BMRChangeConfig_HostsNodeSelected. BMR_MAP_DEVICES holds BMRChangeConfig_Devices, without
	 * the NodeSelected tail, and the first two entries here are dialog keys with long descriptive
	 * values.
	 */
	public static final String BMR_MAP_INTERFACE = "BMRDialogUsedToMap_ChangeAnInterfaceInTheChangeConfigDialog";
	public static final String BMR_ADD_IDENTITY = "BMRDialogUsedToAddNetworkInterfaceAtributes";
	public static final String BMR_MAP_NIC_FORM = "BMRChangeConfig_NetworkInterfacesSelected";
	public static final String BMR_MAP_DEVICES = "BMRChangeConfig_Devices";
	public static final String BMR_MAP_HOTFIX_FORM = "BMRChangeConfig_HotfixesNodeSelected";
	public static final String BMR_PTR_SELECTCLIENT = "BMRDialogToSelectAClientToPrepareToRestore";
	public static final String BMR_EDITDRIVERS_FORM = "BMRChangeConfig_DriversNodeSelected";
	public static final String BMR_MAP_HOSTS_FORM = "BMRChangeConfig_HostsNodeSelected";
	public static final String BMR_MAP_VOLUMES_FORM = "BMRChangeConfig_VolumesNodeSelected";
	/**
	 * The volume manager forms follow a fixed shape repeated for other families below: a root
	 * form, a plural group form, a singular group form, a plural volumes form and a singular
	 * volume form, each value inserting its word before _NodeSelected. Collection and item keys
	 * differ by one letter in name and value, DISK_GROUPS against DISK_GROUP.
	 */
	public static final String BMR_MAP_VxVM_FORM = "BMRChangeConfig_VVM_NodeSelected";
	public static final String BMR_MAP_VxVM_DISK_GROUPS_FORM = "BMRChangeConfig_VVM_DiskGroups_NodeSelected";
	public static final String BMR_MAP_VxVM_DISK_GROUP_FORM = "BMRChangeConfig_VVM_DiskGroup_NodeSelected";
	public static final String BMR_MAP_VxVM_VOLUMES_FORM = "BMRChangeConfig_VVM_Volumes_NodeSelected";
	public static final String BMR_MAP_VxVM_VOLUME_FORM = "BMRChangeConfig_VVM_Volume_NodeSelected";

	/**
	 * This run follows the same root, plural and singular shape and adds file-system forms.
	 * FILE_SYSTEM is declared before FILE_SYSTEMS, the reverse of the other pairs, which has no
	 * effect on the values.
	 */
	public static final String BMR_MAP_ZFS_FORM = "BMRChangeConfig_ZFS_NodeSelected";
	public static final String BMR_MAP_ZFS_POOLS_FORM = "BMRChangeConfig_ZFS_Pools_NodeSelected";
	public static final String BMR_MAP_ZFS_POOL_FORM = "BMRChangeConfig_ZFS_Pool_NodeSelected";
	public static final String BMR_MAP_ZFS_FILE_SYSTEM_FORM = "BMRChangeConfig_ZFS_FileSystem_NodeSelected";
	public static final String BMR_MAP_ZFS_FILE_SYSTEMS_FORM = "BMRChangeConfig_ZFS_FileSystems_NodeSelected";
	public static final String BMR_MAP_ZFS_VOLUMES_FORM = "BMRChangeConfig_ZFS_Volumes_NodeSelected";
	public static final String BMR_MAP_ZFS_VOLUME_FORM = "BMRChangeConfig_ZFS_Volume_NodeSelected";

	/**
	 * These two wizard page keys use BMRDDRWizard... values rather than the ChangeConfig form of
	 * the forms around them.
	 */
	public static final String BMR_DDRWIZARD_ZFS_POOLLAYOUT_PAGE = "BMRDDRWizardZFSPoolLayoutPage";
	public static final String BMR_DDRWIZARD_ZFS_DISK_SLICE_PAGE = "BMRDDRWizardZFSDiskSlicePage";

	/**
	 * Same shape as above: root, disk groups, disk group, volumes and volume forms, each with a
	 * _NodeSelected value.
	 */
	public static final String BMR_MAP_SFW_FORM = "BMRChangeConfig_SFW_NodeSelected";
	public static final String BMR_MAP_SFW_DISK_GROUPS_FORM = "BMRChangeConfig_SFW_DiskGroups_NodeSelected";
	public static final String BMR_MAP_SFW_DISK_GROUP_FORM = "BMRChangeConfig_SFW_DiskGroup_NodeSelected";
	public static final String BMR_MAP_SFW_VOLUMES_FORM = "BMRChangeConfig_SFW_Volumes_NodeSelected";
	public static final String BMR_MAP_SFW_VOLUME_FORM = "BMRChangeConfig_SFW_Volume_NodeSelected";

	/**
	 * This family has no group level: a root form, then disks, volumes and volume forms.
	 */
	public static final String BMR_MAP_LDM_FORM = "BMRChangeConfig_LDM_NodeSelected";
	public static final String BMR_MAP_LDM_DISKS_FORM = "BMRChangeConfig_LDM_Disks_NodeSelected";
	public static final String BMR_MAP_LDM_VOLUMES_FORM = "BMRChangeConfig_LDM_Volumes_NodeSelected";
	public static final String BMR_MAP_LDM_VOLUME_FORM = "BMRChangeConfig_LDM_Volume_NodeSelected";

	/**
	 * BMR_MAP_EMPTY_DISKS_FORM stands alone; the forms after it repeat the root, groups, group,
	 * volumes and volume shape with VolumeGroups as the group word.
	 */
	public static final String BMR_MAP_EMPTY_DISKS_FORM = "BMRChangeConfig_EmptyDisks_NodeSelected";
	public static final String BMR_MAP_AIX_LVM_FORM = "BMRChangeConfig_AIX_LVM_NodeSelected";
	public static final String BMR_MAP_AIX_LVM_VOLUME_GROUPS_FORM = "BMRChangeConfig_AIX_LVM_VolumeGroups_NodeSelected";
	public static final String BMR_MAP_AIX_LVM_VOLUME_GROUP_FORM = "BMRChangeConfig_AIX_LVM_VolumeGroup_NodeSelected";
	public static final String BMR_MAP_AIX_LVM_VOLUMES_FORM = "BMRChangeConfig_AIX_LVM_Volumes_NodeSelected";
	public static final String BMR_MAP_AIX_LVM_VOLUME_FORM = "BMRChangeConfig_AIX_LVM_Volume_NodeSelected";

	/**
	 * Another run in the five-form shape, with the platform token in both names and values.
	 */
	public static final String BMR_MAP_HPUX_LVM_FORM = "BMRChangeConfig_HPUX_LVM_NodeSelected";
	public static final String BMR_MAP_HPUX_LVM_VOLUME_GROUPS_FORM = "BMRChangeConfig_HPUX_LVM_VolumeGroups_NodeSelected";
	public static final String BMR_MAP_HPUX_LVM_VOLUME_GROUP_FORM = "BMRChangeConfig_HPUX_LVM_VolumeGroup_NodeSelected";
	public static final String BMR_MAP_HPUX_LVM_VOLUMES_FORM = "BMRChangeConfig_HPUX_LVM_Volumes_NodeSelected";
	public static final String BMR_MAP_HPUX_LVM_VOLUME_FORM = "BMRChangeConfig_HPUX_LVM_Volume_NodeSelected";

	/**
	 * Disk-and-partition keys for this family span ChangeConfig forms, two wizard pages and a
	 * properties dialog, and every value keeps the IA64 token of the names.
	 */
	public static final String BMR_MAP_HPUXIA64_DISKS_FORM = "BMRChangeConfig_HPUXIA64Disks_NodeSelected";
	public static final String BMR_MAP_HPUXIA64DISKS_DISKS_FORM = "BMRChangeConfig_HPUXIA64Disks_Disks_NodeSelected";
	public static final String BMR_MAP_HPUXIA64DISKS_PARTITIONS_FORM = "BMRChangeConfig_HPUXIA64Disks_Partitions_NodeSelected";
	public static final String BMR_DDRWIZARD_HPUXIA64_DISK_SEL_PAGE = "BMRDDRWizardHpuxIA64DiskMapPage";
	public static final String BMR_DDRWIZARD_HPUXIA64_PARTITION_PAGE = "BMRDDRWizardHpuxIA64PartitionMapPage";
	public static final String BMR_HPUXIA64_NATIVE_PART_PROPERTIES = "BMRDialogForHpuxIA64NativePartitionProperties";


	/**
	 * Five forms in the usual root, groups, group, volumes and volume shape, with LINUX_LVM in
	 * each value.
	 */
	public static final String BMR_MAP_LINUX_LVM_FORM = "BMRChangeConfig_LINUX_LVM_NodeSelected";
	public static final String BMR_MAP_LINUX_LVM_VOLUME_GROUPS_FORM = "BMRChangeConfig_LINUX_LVM_VolumeGroups_NodeSelected";
	public static final String BMR_MAP_LINUX_LVM_VOLUME_GROUP_FORM = "BMRChangeConfig_LINUX_LVM_VolumeGroup_NodeSelected";
	public static final String BMR_MAP_LINUX_LVM_VOLUMES_FORM = "BMRChangeConfig_LINUX_LVM_Volumes_NodeSelected";
	public static final String BMR_MAP_LINUX_LVM_VOLUME_FORM = "BMRChangeConfig_LINUX_LVM_Volume_NodeSelected";


	/**
	 * Six forms: the usual five with DiskSets as the group word, plus StateDatabaseReplicas for
	 * the replica node.
	 */
	public static final String BMR_MAP_SVM_FORM = "BMRChangeConfig_SVM_NodeSelected";
	public static final String BMR_MAP_SVM_DISKSETS_FORM = "BMRChangeConfig_SVM_DiskSets_NodeSelected";
	public static final String BMR_MAP_SVM_DISKSET_FORM = "BMRChangeConfig_SVM_DiskSet_NodeSelected";
	public static final String BMR_MAP_SVM_VOLUMES_FORM = "BMRChangeConfig_SVM_Volumes_NodeSelected";
	public static final String BMR_MAP_SVM_VOLUME_FORM = "BMRChangeConfig_SVM_Volume_NodeSelected";
	public static final String BMR_MAP_SVM_STATE_DB_REPLICAS_FORM = "BMRChangeConfig_SVM_StateDatabaseReplicas_NodeSelected";

	/**
	 * Non-managed forms: two per-platform roots followed by shared disks, slices, partitions and
	 * multi-device volume forms. BMR_MAP_MULTI_DEVICE_VOLUMES_FORM holds
	 * ..._NonManaged_MultDeviceVolumes_NodeSelected, with Mult as written in the value.
	 */
	public static final String BMR_MAP_NON_MANAGED_SOLARIS_FORM = "BMRChangeConfig_NonManaged_SOLARIS_NodeSelected";
	public static final String BMR_MAP_NON_MANAGED_LINUX_FORM = "BMRChangeConfig_NonManaged_LINUX_NodeSelected";
	public static final String BMR_MAP_NM_DISKS_FORM = "BMRChangeConfig_NonManaged_Disks_NodeSelected";
	public static final String BMR_MAP_NM_SLICES_FORM = "BMRChangeConfig_NonManaged_Slices_NodeSelected";
	public static final String BMR_MAP_NM_PARTITIONS_FORM = "BMRChangeConfig_NonManaged_Partitions_NodeSelected";
	public static final String BMR_MAP_MULTI_DEVICE_VOLUMES_FORM = "BMRChangeConfig_NonManaged_MultDeviceVolumes_NodeSelected";

	/**
	 * Native disk forms: a root form, then disks and partitions forms, each value carrying
	 * NativeDisks.
	 */
	public static final String BMR_MAP_NATIVE_DISKS_SOLARIS_FORM = "BMRChangeConfig_NativeDisks_SOLARIS_NodeSelected";
	public static final String BMR_MAP_NATIVEDISKS_DISKS_FORM = "BMRChangeConfig_NativeDisks_Disks_NodeSelected";
	public static final String BMR_MAP_NATIVEDISKS_PARTITIONS_FORM = "BMRChangeConfig_NativeDisks_Partitions_NodeSelected";

	/**
	 * Dialog keys with long BMRDialogUsedTo... values, plus advanced driver, system volume resize
	 * and mirror dialogs whose values name the dialog in full.
	 */
	public static final String BMR_ADDCHANGE_HOSTS = "BMRDialogUsedToAdd_ChangeAHost";
	public static final String BMR_ADDCHANGE_LICENSEKEY = "BMRDialogUsedToAddOrChangeLicenseKey";
	public static final String BMR_SELECTCONFIG = "BMRDialogUsedToSelectAConfigToUseForInitializingResources";
	public static final String BMR_ADV_MSD_DRV = "BMRAdvancedMSDDriverDialog";
	public static final String BMR_RESIZE_SYSTEMVOL_DLG = "BMRSystemVolumeSizeChangeDialog";
	public static final String BMR_ADDMIRROR_DLG = "BMRAddMirrorToWindowsSystemVolumeDialog";

	/**
	 * A route section form and the dialog used from it, two distinct keys with no shared stem in
	 * their values.
	 */
	public static final String BMR_CHANGE_ROUTES_FORM = "BMRHelpIDForTheChangeConfiguration_RoutesSection";
	public static final String BMR_DIALOG_CHANGE_ROUTE = "BMRDialogUsedToModifyARoute";

	/**
	 * Wizard page keys with BMRDDRWizard... values. Names and values match word for word except in
	 * case, for example BMR_DDRWIZARD_VXVM_DGPAGE holds BMRDDRWizardVxvmDgPage.
	 */
	public static final String BMR_DDRWIZARD_AIX_VGPAGE = "BMRDDRWizardAIXVGPage";
	public static final String BMR_DDRWIZARD_HPUX_VOLLAYOUT = "BMRDDRWizardHPUXVolLayout";
	public static final String BMR_DDRWIZARD_DISKSELECTION = "BMRDDRWizardDiskSelection";
	public static final String BMR_DDRWIZARD_HPUX_VGPAGE = "BMRDDRWizardHPUXVGPage";
	public static final String BMR_DDRWIZARD_VXVM_DGPAGE = "BMRDDRWizardVxvmDgPage";
	public static final String BMR_DDRWIZARD_AIX_VOLLAYOUT = "BMRDDRWizardAixVolLayout";
	public static final String BMR_DDRWIZARD_SVM_VOLLAYOUT = "BMRDDRWizardSvmVolLayout";
	public static final String BMR_DDRWIZARD_VXVM_VOLLAYOUT = "BMRDDRWizardVxvmVolLayout";
	public static final String BMR_DDRWIZARD_LDM_VOLLAYOUT = "BMRDDRWizardLdmVolLayout";

	public static final String BMR_DDRWIZARD_SFW_VOLLAYOUT = "BMRDDRWizardSFWVolLayout";

	/**
	 * More wizard pages. BMR_DDRWIZARD_LINUX_VOL_LAYOUT holds BMRDDRWizardLinuxLogicalVolLayout,
	 * adding Logical, and the native disk and partition pages hold ...SolNative...MapPage values.
	 */
	public static final String BMR_DDRWIZARD_SOL_SLICEPAGE = "BMRDDRWizardSolSlicePage";
	public static final String BMR_DDRWIZARD_SVM_DSPAGE = "BMRDDRWizardSvmDSPage";
	public static final String BMR_DDRWIZARD_SFW_DGPAGE = "BMRDDRWizardSFWDGPage";
	public static final String BMR_DDRWIZARD_MAPSUMMARY = "BMRDDRWizardMapSummary";
	public static final String BMR_DDRWIZARD_SVM_DBPAGE = "BMRDDRWizardSvmDBPage";
	public static final String BMR_DDRWIZARD_SVM_HOTSPAREPOOLPAGE = "BMRDDRWizardSvmHotSparePoolPage";
	public static final String BMR_DDRWIZARD_LINUX_PARTITION = "BMRDDRWizardLinuxPartitionMapPage";
	public static final String BMR_DDRWIZARD_SOLARIS_NATIVE_DISK = "BMRDDRWizardSolNativeDiskMapPage";
	public static final String BMR_DDRWIZARD_SOLARIS_NATIVE_PARTITION = "BMRDDRWizardSolNativePartitionMapPage";
	public static final String BMR_DDRWIZARD_LINUX_MDVOL_LAYOUT = "BMRDDRWizardLinuxMultiDeviceVolLayout";
	public static final String BMR_DDRWIZARD_LINUX_VOL_LAYOUT = "BMRDDRWizardLinuxLogicalVolLayout";

	/**
	 * These names use BMR_DDR_WIZARD_ with an extra underscore, unlike BMR_DDRWIZARD_ above, so
	 * both spellings exist and must be typed as declared. The three keys cover disk selection, map
	 * options and physical volume creation pages.
	 */
	public static final String BMR_DDR_WIZARD_LINUX_VG_DISK_SEL_PAGE = "BMRDDRWizardLinuxVGDiskSelPage";
	public static final String BMR_DDR_WIZARD_LINUX_VG_MAP_OPTIONS_PAGE = "BMRDDRWizardLinuxVGMapOptionsPage";
	public static final String BMR_DDR_WIZARD_LINUX_VG_PV_CREATION_PAGE = "BMRDDRWizardLinuxVGPVCreationPage";

	/**
	 * BMR_ADD_TO_VG_DLG closes the BMR area. The DRIVE_, ROBOT_ and QUAL_ keys after it hold
	 * MM-prefixed values even though their names carry no MM_.
	 */
	public static final String BMR_ADD_TO_VG_DLG = "BMRDDRAddToVGDialog";
	public static final String DRIVE_DIAG_HELP = "MMDriveDiagHelp";
	public static final String ROBOT_DIAG_HELP = "MMRobotDiagHelp";
	public static final String DRIVE_QUAL_HELP = "MMDriveQualHelp";
	public static final String ROBOT_QUAL_HELP = "MMRobotQualHelp";
	public static final String QUAL_TEST_HELP = "MMQualTestHelp";
	public static final String QUAL_SEND_HELP = "MMQualSendHelp";

	/**
	 * ADD_CHANGE_SNAP_RESC holds text identical to its name, while the other two end in a
	 * lower-case help.
	 */
	public static final String SNAPSHOT_OPTIONS_HELP = "SnapshotOptionshelp";
	public static final String ADD_CHANGE_SNAP_RESC = "ADD_CHANGE_SNAP_RESC";
	public static final String PREFERRED_SERVER_HELP = "PreferredServerhelp";

	//instant recovery
	public static final String BPM_SNAPSHOT_WIZARD_CLIENT_POLICY_SELECT = "HLIDD_SELECT_CLIENT";
	/**
	 * These wizard pages use HLIDD_ values. Several share their tail with the policy wizard's
	 * HJIDD_ values, for example HLIDD_SCHED_TYPE and HJIDD_SCHED_TYPE, or HLIDD_ROTATIONDB and
	 * HJIDD_ROTATIONDB. As constant expressions they can be case labels in a switch on String,
	 * where two constants with equal text would be rejected as duplicate labels; the prefixes keep
	 * them apart.
	 */
	public static final String BPM_SNAPSHOT_WIZARD_CLIENT_INVENTORY = "HLIDD_CLIENT_INVENTORY";
	public static final String BPM_SNAPSHOT_WIZARD_ASSET_SELECT = "HLIDD_ASSET_TYPE";
	public static final String BPM_SNAPSHOT_WIZARD_BACKUP_SELECTIONS = "HLIDD_FILES";
	public static final String BPM_SNAPSHOT_WIZARD_INSTANT_RECOVERY = "HLIDD_INSTANT_RECOVERY";
	public static final String BPM_SNAPSHOT_WIZARD_OFFHOST_BACKUP = "HLIDD_OFFHOST_BACKUP";
	public static final String BPM_SNAPSHOT_WIZARD_METHOD_SELECT = "HLIDD_SNAPSHOT_METHOD";
	public static final String BPM_SNAPSHOT_WIZARD_METHOD_SPECIFIC_OPTIONS = "HLIDD_METHOD_OPTIONS";
	public static final String BPM_SNAPSHOT_WIZARD_BACKUP_TYPE = "HLIDD_SCHED_TYPE";
	public static final String BPM_SNAPSHOT_WIZARD_ROTATION = "HLIDD_ROTATIONDB";
	public static final String BPM_SNAPSHOT_WIZARD_SCHEDULE_WINDOW = "HLIDD_START_WNDO";
	public static final String BPM_SNAPSHOT_WIZARD_CONFIGURE_MIRRORS = "HLIDD_CLIENT_VOLUMES";
	public static final String BPM_SNAPSHOT_WIZARD_FINALE = "HLIDD_COMPLETION";

	/**
	 * These names carry HLIDD_SNAPSHOT_ while their values use HLIDD_VM_ tokens, for example
	 * HLIDD_VM_OPTION_PAGE for HLIDD_SNAPSHOT_SELECT_VMPROXY.
	 */
	public static final String HLIDD_SNAPSHOT_SELECT_VMPROXY = "HLIDD_VM_OPTION_PAGE";
	public static final String HLIDD_SNAPSHOT_VM_CLIENT_SELECT = "HLIDD_VM_SELECT_LIST";
	public static final String HLIDD_SNAPSHOT_VM_FILE_SELECT = "HLIDD_VM_BACKUP_SELECTION_PAGE";

	/**
	 * Four page keys that also use HLIDD_; the last holds HLIDD_SNAPSHOT_CLIENT_PAGE, whose middle
	 * word differs from its constant name.
	 */
	public static final String BPM_VMWARE_INPUT_PAGE = "HLIDD_VMWARE_INPUT_PAGE";
	public static final String BPM_VMWARE_PROPERTIES_PAGE = "HLIDD_VMWARE_PROPERTIES_PAGE";
	public static final String BPM_HYPERV_PROPERTIES_PAGE = "HLIDD_HYPER_PROPERTIES_PAGE";
	public static final String BPM_VMWARE_CLIENT_PAGE = "HLIDD_SNAPSHOT_CLIENT_PAGE";
	/**
	 * CATALOG_MAIN_HELP holds CatMainHelp; the catalog backup wizard keys after it use HGIDD_
	 * tokens.
	 */
	public static final String CATALOG_MAIN_HELP = "CatMainHelp";
	public static final String CAT_BKUP_WIZARD_INTRO = "HGIDD_INTRO";
	public static final String CAT_BKUP_WIZARD_BKUP_TYPE = "HGIDD_BKUP_TYPE";
	public static final String CAT_BKUP_WIZARD_POLICY = "HGIDD_POLICY";

	/**
	 * HGIDD values shorten or rename some steps: CAT_BKUP_WIZARD_MEDIA_SERVER holds
	 * HGIDD_MEDIA_SVR and CAT_BKUP_WIZARD_SCHEDULE holds HGIDD_WHEN.
	 */
	public static final String CAT_BKUP_WIZARD_MEDIA_SERVER = "HGIDD_MEDIA_SVR";
	public static final String CAT_BKUP_WIZARD_FILES = "HGIDD_FILES";
	public static final String CAT_BKUP_WIZARD_MEDIA_TYPE = "HGIDD_MEDIA_TYPE";
	public static final String CAT_BKUP_WIZARD_PATH = "HGIDD_PATH";
	public static final String CAT_BKUP_WIZARD_MEDIA_ID = "HGIDD_MEDIA_ID";
	public static final String CAT_BKUP_WIZARD_SCHEDULE = "HGIDD_WHEN";
	public static final String CAT_BKUP_WIZARD_FINISHED = "HGIDD_COMPLETION";

	/**
	 * Policy wizard keys use HJIDD_ tokens. The schedule type has a plain and a DB variant,
	 * HJIDD_SCHED_TYPE and HJIDD_SCHED_TYPEDB; the rotation key holds HJIDD_ROTATIONDB while the
	 * catalog rotation key holds HJIDD_ROTATION_CB.
	 */
	public static final String BPM_WIZARD_INTRO = "HJIDD_INTRO";
	/**
	 * BPM_WIZARD_CLASS_TYPE holds HJIDD_TYPE, with no CLASS word in the value.
	 */
	public static final String BPM_WIZARD_CLASS_TYPE = "HJIDD_TYPE";
	public static final String BPM_WIZARD_CLIENTS = "HJIDD_CLIENTS";
	public static final String BPM_WIZARD_FILES = "HJIDD_FILES";
	public static final String BPM_WIZARD_BKUP_SCHED_TYPE = "HJIDD_SCHED_TYPE";
	public static final String BPM_WIZARD_DB_BKUP_SCHED_TYPE = "HJIDD_SCHED_TYPEDB";
	public static final String BPM_WIZARD_ROTATION = "HJIDD_ROTATIONDB";
	public static final String BPM_WIZARD_CATALOG_ROTATION = "HJIDD_ROTATION_CB";
	public static final String BPM_WIZARD_START_WINDOW = "HJIDD_START_WNDO";
	public static final String BPM_WIZARD_COMPLETE = "HJIDD_COMPLETION";
	public static final String BPM_WIZARD_VAULT = "HJIDD_VAULT";
	public static final String BPM_WIZARD_DR_METHOD = "HJIDD_CAT_RECOVERY";
	public static final String BPM_WIZARD_DR_EMAIL_METHOD = "HJIDD_CAT_RECOVERY2";

	/**
	 * Instance, instance group, policy and backup selection panel keys for one application family.
	 * The backup selection key holds HJIDD_ORA_BACKUP_SEL_LIST_PAGE, shortened from its name,
	 * while the LEGACY key keeps its full wording.
	 */
	public static final String BPM_WIZARD_INSTANCES = "HJIDD_ORACLE_INSTANCES_PANEL";
	public static final String BPM_WIZARD_INSTANCE_GROUPS = "HJIDD_ORACLE_INSTANCE_GROUPS_PANEL";
	public static final String BPM_WIZARD_ORACLE_POLICY = "HJIDD_ORACLE_POLICY_PANEL";
	public static final String BPM_WIZARD_ORACLE_BKUP_SELECTION = "HJIDD_ORA_BACKUP_SEL_LIST_PAGE";
	public static final String BPM_WIZARD_ORACLE_LEGACY_BKUP_SELECTION = "HJIDD_ORACLE_LEGACY_BKUP_SELECTION_PANEL";

	/**
	 * The same five panel keys for a second application family, following the same value shapes
	 * with SQL in place of the first family's word.
	 */
	public static final String BPM_WIZARD_SQL_INSTANCES = "HJIDD_SQL_INSTANCES_PANEL";
	public static final String BPM_WIZARD_SQL_INSTANCE_GROUPS = "HJIDD_SQL_INSTANCE_GROUPS_PANEL";
	public static final String BPM_WIZARD_SQL_POLICY = "HJIDD_SQL_POLICY_PANEL";
	public static final String BPM_WIZARD_SQL_BKUP_SELECTION = "HJIDD_SQL_BACKUP_SEL_LIST_PAGE";
	public static final String BPM_WIZARD_SQL_LEGACY_BKUP_SELECTION = "HJIDD_SQL_LEGACY_BKUP_SELECTION_PANEL";

	/**
	 * A separate schedule type key for this family, HJIDD_SQL_SCHED_TYPE, distinct from the
	 * generic HJIDD_SCHED_TYPE.
	 */
	public static final String BPM_WIZARD_SQL_BKUP_SCHED_TYPE = "HJIDD_SQL_SCHED_TYPE";

	/**
	 * The value is lower case with underscores, cl_path_directives_general, and shares no prefix
	 * with the HJIDD_ keys around it.
	 */
	public static final String BPM_WIZARD_DIRECTIVES_GENERAL = "cl_path_directives_general";

	/**
	 * GS wizard keys use HHIDD_ tokens, except GS_WIZARD_INSTALL_TEST, which holds INSTALL_TEST
	 * with no prefix at all.
	 */
	public static final String GS_WIZARD_INTRO = "HHIDD_INTRO";
	public static final String GS_WIZARD_DEVICES = "HHIDD_DEVICES";
	public static final String GS_WIZARD_VOLUME = "HHIDD_VOLUME";
	public static final String GS_WIZARD_CATALOG = "HHIDD_CATALOG";
	public static final String GS_WIZARD_POLICY = "HHIDD_POLICY";
	public static final String GS_WIZARD_INSTALL_TEST = "INSTALL_TEST";;

	/**
	 * CatRecMainHelp is the camel-case main key; the recovery wizard keys after it use HDIDD_
	 * tokens, with separate COMPLETION and COMPLETION_PARTIAL entries.
	 */
	public static final String CATALOG_RECOVERY_MAIN_HELP = "CatRecMainHelp";

	public static final String CAT_REC_WIZARD_INTRO = "HDIDD_INTRO";
	public static final String CAT_REC_WIZARD_DRDATA = "HDIDD_DR_FILE";
	public static final String CAT_REC_WIZARD_MEDIAINFO = "HDIDD_MEDIA";
	public static final String CAT_REC_WIZARD_TYPE = "HDIDD_METHOD";
	public static final String CAT_REC_WIZARD_RECOVER = "HDIDD_RECOVER";
	public static final String CAT_REC_WIZARD_COMPLETION = "HDIDD_COMPLETION";
	public static final String CAT_REC_WIZARD_COMPLETION_PARTIAL =  "HDIDD_COMPLETION_PARTIAL";

	/**
	 * Host and credential keys with mixed prefixes: HLIDD_ and HAIDD_ values for the first four,
	 * DAH_ for the disk array host and HZIIDD_ for the server host, so the prefix of a value does
	 * not follow from its group here.
	 */
	public static final String BPM_NDMP_WIZARD_CLIENT_POLICY_SELECT = "HLIDD_NDMP_SELECT_CLIENT";
	public static final String ADD_NDMP_HOST = "HAIDD_ADD_NDMP_HOST";
	public static final String ADD_NDMP_ADVANCED_CREDENTIALS = "HAIDD_ADD_NDMP_ADVANCED_CREDENTIALS";
	public static final String ADD_NDMP_CREDENTIALS = "HAIDD_ADD_NDMP_CREDENTIALS";
	public static final String ADD_CHANGE_DISK_ARRAY_HOST =  "DAH_ADD_CHANGE_DISK_ARRAY_HOST";
	public static final String ADD_CHANGE_VMSERVER_HOST  = "HZIIDD_ADD_CHANGE_VMSERVER_HOST";
	public static final String HEIDD_DATA_CLASSIFICATION_PAGE = "HEIDD_DATA_CLASSIFICATION_PAGE";
	public static final String HEIDD_DATA_CLASSIFICATION_NEWCHG = "HEIDD_DATA_CLASSIFICATION_NEWCHG";

	/**
	 * Storage service and server group keys use H8IDD_. H8IDD_STORAGE_SERVICE_DESTINATION_NEWCHG
	 * holds H8IDD_STORAGE_DESTINATION_NEWCHG, without SERVICE, and the window impact report key
	 * uses SLP in both name and value.
	 */
	public static final String H8IDD_STORAGE_SERVICE_MAIN = "H8IDD_STORAGE_SERVICE_MAIN";
	public static final String H8IDD_STORAGE_SERVICE_NEWCHG = "H8IDD_STORAGE_SERVICE_NEWCHG";
	public static final String H8IDD_STORAGE_SERVICE_DESTINATION_NEWCHG  = "H8IDD_STORAGE_DESTINATION_NEWCHG";
	public static final String H8IDD_STORAGE_SERVICE_WINDOW_NEWCHG = "H8IDD_STORAGE_SERVICE_WINDOW_NEWCHG";
	public static final String H8IDD_SLP_WINDOW_IMPACT_REPORT = "H8IDD_SLP_WINDOW_IMPACT_REPORT";
	public static final String H8IDD_SERVER_GROUP_MAIN = "H8IDD_SERVER_GROUP_MAIN";
	public static final String H8IDD_SERVER_GROUP_NEWCHG = "H8IDD_SERVER_GROUP_NEWCHG";
	public static final String H8IDD_SERVER_GROUP_SERVER_DETAILS = "H8IDD_SERVER_GROUP_SERVER_DETAILS";
	public static final String H8IDD_SERVER_GROUP_MEDIA_OWNER = "H8IDD_SERVER_GROUP_MEDIA_OWNER";

	/**
	 * NBDG keys mostly hold HSIDD_NBDG_ values. MM_NBDG_STU_CREATION_HELP holds
	 * HSIDD_STU_CREATION_HELP, without NBDG, and MM_NBDG_SELECT_OSTFIM_VOLUMES holds text
	 * identical to its own name, with no HSIDD_ prefix.
	 */
	public static final String MM_NBDG_INTRO_HELP = "HSIDD_NBDG_INTRO_HELP";
	public static final String MM_NBDG_SUMMARY_HELP = "HSIDD_NBDG_SUMMARY_HELP";
	public static final String MM_NBDG_STU_OPTION_HELP = "HSIDD_NBDG_STU_OPTION_HELP";
	public static final String MM_NBDG_STU_CREATION_HELP = "HSIDD_STU_CREATION_HELP";
	public static final String MM_NBDG_IMPORT_DISKGROUP_HELP = "HSIDD_NBDG_IMPORT_DISKGROUP_HELP";
	public static final String MM_NBDG_SANDISK_PROP_HELP = "HSIDD_NBDG_SANDISK_PROP_HELP";
	public static final String MM_NBDG_PROGRESS_HELP = "HSIDD_NBDG_PROGRESS_HELP";
	public static final String MM_NBDG_FINISH_HELP = "HSIDD_NBDG_FINISH_HELP";
	public static final String MM_NBDG_IMPORT_OPTION_HELP = "HSIDD_NBDG_IMPORT_OPTION_HELP";
	public static final String MM_NBDG_SELECT_ARRAYDISK_OR_OPENSTORAGE = "HSIDD_NBDG_SELECT_ARRAYDISK_OR_OPENSTORAGE";
	public static final String MM_NBDG_SELECT_OPENSTORAGE_SERVER = "HSIDD_NBDG_SELECT_OPENSTORAGE_SERVER";
	public static final String MM_NBDG_SELECT_OPENSTORAGE_VOLUMES = "HSIDD_NBDG_SELECT_OPENSTORAGE_VOLUMES";
	public static final String MM_NBDG_SELECT_OSTFIM_VOLUMES = "MM_NBDG_SELECT_OSTFIM_VOLUMES";
	public static final String MM_NBDG_OPENSTORAGE_DISKPOOL_PROPERTIES = "HSIDD_NBDG_OPENSTORAGE_DISKPOOL_PROPERTIES";
	public static final String MM_NBDG_ADVANCED_DISK_ADD_NEW_VOLUME = "HSIDD_NBDG_ADVANCED_DISK_ADD_NEW_VOLUME";


	/**
	 * One declaration here defines several constants: the single modifier list and type apply to
	 * every declarator separated by commas, and only the last ends with a semicolon. A new entry
	 * inserted in the middle needs a comma, and one added after the semicolon needs its own full
	 * declaration.
	 */
	public static final String VR_RECOVERY_DESTINATION = "IDD_VSPHERE_GEN_DLG",
	VR_VSPHERE_ORIGINAL_CONF = "IDD_VSPHERE_ORIGINAL_CONF",
	VR_VSPHERE_ORIGINAL_SUMMARY = "IDD_VSPHERE_ORIGINAL_SUMMARY",
	VR_VSPHERE_ALTERNATE_CONF = "IDD_VSPHERE_ALTERNATE_CONF",
	VR_VSPHERE_BROWSE_ESX_DLG = "IDD_VSPHERE_BROWSE_ESX_DLG",
	VR_VSPHERE_BROWSE_FOLDER_DLG = "IDD_VSPHERE_BROWSE_FOLDER_DLG",
	VR_VSPHERE_DATASTORE_PAGE = "IDD_VSPHERE_DATASTORE_PAGE",
	VR_VSPHERE_BROWSE_DATASTORE_DLG = "IDD_VSPHERE_BROWSE_DATASTORES",
	VR_VSPHERE_NETWORK_PAGE = "IDD_VSPHERE_NETWORK_PAGE",
	VR_VSPHERE_ALTERNATE_SUMMARY = "IDD_VSPHERE_ALTERNATE_SUMMARY",
	VR_VSPHERE_OPTIONS_CONF = "IDD_VSPHERE_OPTIONS_CONF";

        /**
         * Another comma-separated declaration. Values add IDD_VMDK_ and may shorten the name, as
         * VD_SELECT_ESX_SERVER holds IDD_VMDK_SELECT_ESXSERVER and VD_EXCLUDE_VIRTUAL_DISKS holds
         * IDD_VMDK_EXCLUDE_DISKS.
         */
        public static final String VD_SELECT_DISKS = "IDD_VMDK_SELECT_DISKS",
        VD_RECOVERY_DESTINATION = "IDD_VMDK_RECOVERY_DESTINATION",
        VD_VIRTUAL_DISK_DESTINATION = "IDD_VMDK_VIRTUAL_DISK_DESTINATION",
        VD_STORAGE_DESTINATION = "IDD_VMDK_STORAGE_DESTINATION",
        VD_RECOVERY_SUMMARY = "IDD_VMDK_RECOVERY_SUMMARY",
        VD_ADVANCED_OPTIONS = "IDD_VMDK_ADVANCED_OPTIONS",
        VD_SELECT_DATASTORE = "IDD_VMDK_SELECT_DATASTORE",
        VD_SELECT_ESX_SERVER =  "IDD_VMDK_SELECT_ESXSERVER",
        VD_SELECT_FOLDER = "IDD_VMDK_SELECT_FOLDER",
        VD_EXCLUDE_VIRTUAL_DISKS = "IDD_VMDK_EXCLUDE_DISKS",
        VD_EXCLUDE_VIRTUAL_DISKS_TAB = "IDD_VMDK_EXCLUDE_DISKS_TAB";

        /**
         * Each of these six comma-separated constants holds text identical to its own name,
         * VM_BROWSE_VSHPERE_PANEL included, spelled as written. Renaming one of them in Java
         * leaves its value unchanged unless the literal is edited too.
         */
        public static final String VM_METHOD_SELECTION_PANEL = "VM_METHOD_SELECTION_PANEL",
        VM_BROWSE_VSHPERE_PANEL = "VM_BROWSE_VSHPERE_PANEL",
        VM_BROWSE_VCLOUD_PANEL = "VM_BROWSE_VCLOUD_PANEL",
        VM_BASIC_SEARCH_PANEL = "VM_BASIC_SEARCH_PANEL",
        VM_ADVANCED_SEARCH_PANEL = "VM_ADVANCED_SEARCH_PANEL",
        VM_SEARCH_RESULT_PANEL = "VM_SEARCH_RESULT_PANEL";

        /**
         * Conversion wizard keys hold their names with an IDD_ prefix added, for example
         * IDD_VM_CONVERSION_WIZARD_SUMMARY.
         */
        public static final String  VM_CONVERSION_WIZARD_CONF = "IDD_VM_CONVERSION_WIZARD_CONF",
        VM_CONVERSION_WIZARD_OPTIONS = "IDD_VM_CONVERSION_WIZARD_OPTIONS",
        VM_CONVERSION_WIZARD_DATASTORE =  "IDD_VM_CONVERSION_WIZARD_DATASTORE",
        VM_CONVERSION_WIZARD_NETWORK = "IDD_VM_CONVERSION_WIZARD_NETWORK",
        VM_CONVERSION_WIZARD_SUMMARY = "IDD_VM_CONVERSION_WIZARD_SUMMARY";

    // b2v node
	public static final String B2V_RESTORETASK_PROPERTIES = "B2VPropertiesDialogsForConversionTasks";
	/**
	 * These conversion task keys use B2V values, except B2V_CLIENTS_NODE, which holds
	 * BMRHelpForTheB2vClients with a BMR prefix. B2V_MAP_RAM_FORM holds
	 * B2VChangeConfig_RAMSSelected, spelled as shown.
	 */
	public static final String B2V_MAP_CPU_FORM = "B2VChangeConfig_CPUSelected";
	public static final String B2V_MAP_RAM_FORM = "B2VChangeConfig_RAMSSelected";
	public static final String B2V_RESTORE_TASK_NODE = "HelpForVMConversionTasksNode";
	public static final String B2V_CLIENTS_NODE = "BMRHelpForTheB2vClients";


  //vCloud

    public static final String VCLOUD_RESTORE_MAIN_PANEL = "VCLOUD_RESTORE_MAIN_PANEL",
    VCLOUD_ORIGINAL_VAPP_OPTIONS_PANEL = "VCLOUD_ORIGINAL_VAPP_OPTIONS_PANEL",
    VCLOUD_ORIGINAL_RESTORE_SUMMARY_PANEL =  "VCLOUD_ORIGINAL_RESTORE_SUMMARY_PANEL",
    VCLOUD_ALTERNATE_VAPP_OPTIONS_PANEL =  "VCLOUD_ALTERNATE_VAPP_OPTIONS_PANEL",
    VCLOUD_BROWSE_VAPP_DIALOG = "VCLOUD_BROWSE_VAPP_DIALOG",
    VCLOUD_ALTERNATE_RESTORE_OPTIONS_PANEL = "VCLOUD_ALTERNATE_RESTORE_OPTIONS_PANEL",
    VCLOUD_ALTERNATE_RESTORE_SUMMARY_PANEL = "VCLOUD_ALTERNATE_RESTORE_SUMMARY_PANEL";

    //policy Rule Builder
    public static final String POLICY_RULE_BUILDER =  "POLICY_RULE_BUILDER";
    /**
     * Rule builder keys hold text identical to their names.
     */
    public static final String POLICY_RULE_BUILDER_TEST_DISCOVERY =  "POLICY_RULE_BUILDER_TEST_DISCOVERY";
    public static final String POLICY_RULE_BUILDER_SNAPSHOT_WIZARD = "POLICY_RULE_BUILDER_SNAPSHOT_WIZARD";

    //deduplication pool
    public static final String HSIDD_DISK_GROUPS_NODE = "HSIDD_DISK_GROUPS_NODE";
    /**
     * Disk group keys mostly hold their own names. HSIDD_OSTFIM_SPECIFY_MIRROR_PROPERTY holds
     * HSIDD_CHANGE_OSTFIM_SPECIFY_MIRROR_PROPERTY, adding CHANGE_.
     */
    public static final String HSIDD_INVENTORY_DISK_GROUP = "HSIDD_INVENTORY_DISK_GROUP";
    public static final String HSIDD_CHANGE_DISK_GROUP = "HSIDD_CHANGE_DISK_GROUP";    
    public static final String HSIDD_CHANGE_OSTFIM_DISK_GROUP = "HSIDD_CHANGE_OSTFIM_DISK_GROUP"; 
    public static final String HSIDD_CHANGE_OPENSTORAGE_DISK_GROUP =  "HSIDD_CHANGE_OPENSTORAGE_DISK_GROUP";  
    public static final String HSIDD_OSTFIM_AVAILABLE_VOLUMES = "HSIDD_OSTFIM_AVAILABLE_VOLUMES";
    public static final String HSIDD_OSTFIM_VOL_FILTER = "HSIDD_OSTFIM_VOL_FILTER";
    public static final String HSIDD_OSTFIM_SPECIFY_MIRROR_PROPERTY = "HSIDD_CHANGE_OSTFIM_SPECIFY_MIRROR_PROPERTY";

    //credentials support for disk array hosts, commcell and ndmp hosts
    public static final String CREDENTIALS_MAIN_HELP = "MM_CREDENTIALS_VIEW";
    /**
     * Server and host node keys hold their own names. The credential view keys use both HZIIDD_
     * and HZIID_ prefixes, each spelled as declared in name and value.
     */
    public static final String HSIDD_OPENSTORAGE_SERVERS_NODE = "HSIDD_OPENSTORAGE_SERVERS_NODE";
    public static final String HSIDD_DISK_ARRAY_HOSTS_NODE = "HSIDD_DISK_ARRAY_HOSTS_NODE";
    public static final String HSIDD_NDMP_HOSTS_NODE = "HSIDD_NDMP_HOSTS_NODE";    
    public static final String HZIIDD_CREDENTIALS_VMWARE_VIEW = "HZIIDD_CREDENTIALS_VMWARE_VIEW";
    public static final String HZIID_CREDENTIALS_NBWSS_VIEW = "HZIID_CREDENTIALS_NBWSS_VIEW";
    //SSO for disk array hosts
    public static final String HP_SSO_DISK_PAGE = "HSIDD_SSO_DISK_PAGE";
    /**
     * The HP_ names map to HSIDD_ values with a _PAGE tail, HSIDD_VM_PROXY_SERVERS_PAGE for
     * HP_VM_PROXY_SERVERS.
     */
    public static final String HP_VM_PROXY_SERVERS = "HSIDD_VM_PROXY_SERVERS_PAGE";

    //freeze/unfreeze media
    public static final String H8IDD_FREEZE_MEDIA = "H8IDD_FREEZE_MEDIA";
    /**
     * Freeze, unfreeze, suspend and unsuspend keys; each holds text identical to its name.
     */
    public static final String H8IDD_UNFREEZE_MEDIA = "H8IDD_UNFREEZE_MEDIA";
    public static final String H8IDD_SUSPEND_MEDIA = "H8IDD_SUSPEND_MEDIA";
    public static final String H8IDD_UNSUSPEND_MEDIA = "H8IDD_UNSUSPEND_MEDIA";
 
	//Fibre Channel
	public static final String HAIDD_SAN_CLIENT_MAIN = "HAIDD_SAN_CLIENT_MAIN";
    /**
     * Transport monitor keys use H1IDD_. H1IDD_TRANSPORT_MONITOR_MEDIA_VIEW holds
     * H1IDD_TRANSPORT_MONITOR_SERVER_VIEW, so its value says SERVER where its name says MEDIA; the
     * rest hold their own names.
     */
    public static final String H1IDD_TRANSPORT_MONITOR_CLIENT_VIEW = "H1IDD_TRANSPORT_MONITOR_CLIENT_VIEW";
    public static final String H1IDD_TRANSPORT_MONITOR_MEDIA_VIEW = "H1IDD_TRANSPORT_MONITOR_SERVER_VIEW";    
    public static final String H1IDD_DELETE_DLG = "H1IDD_DELETE_DLG";    
    public static final String H1IDD_RESCAN_MSG_DLG = "H1IDD_RESCAN_MSG_DLG";    
    public static final String HAIDD_ADD_SAN_CLIENT = "HAIDD_ADD_SAN_CLIENT";
    public static final String HAIDD_FAT_PREFERENCES = "HAIDD_FAT_PREFERENCES";
    public static final String HAIDD_BROWSE_VIRTUAL_MACHINES = "HAIDD_BROWSE_VIRTUAL_MACHINES";
    public static final String HEIDD_MASTER_SERVER_FAT_DEVICES_PAGE = "HEIDD_MASTER_SERVER_FAT_DEVICES_PAGE";   
    public static final String HEIDD_CLIENT_FAT_DEVICES_PAGE = "HEIDD_CLIENT_FAT_DEVICES_PAGE";
    public static final String HEIDD_MEDIA_SERVER_FAT_DEVICES_PAGE = "HEIDD_MEDIA_SERVER_FAT_DEVICES_PAGE";
    public static final String HIIDD_SAN_CLIENTS = "HIIDD_SAN_CLIENTS";
    
    /**
     * Update keys all hold text identical to their names, covering a main entry, a dialog and the
     * policy attribute, client, new and import pages.
     */
    public static final String HLU_LIVEUPDATE = "HLU_LIVEUPDATE";
    public static final String HLU_LIVEUPDATE_DIALOG = "HLU_LIVEUPDATE_DIALOG";
    public static final String HLU_LIVEUPDATE_POLICY_ATTRIBS = "HLU_LIVEUPDATE_POLICY_ATTRIBS";
    public static final String HLU_LIVEUPDATE_POLICY_CLIENTS = "HLU_LIVEUPDATE_POLICY_CLIENTS";
    public static final String HLU_LIVEUPDATE_POLICY_NEW = "HLU_LIVEUPDATE_POLICY_NEW";
    public static final String HLU_LIVEUPDATE_POLICY_IMPORT_CLIENT = "HLU_LIVEUPDATE_POLICY_IMPORT_CLIENT";
    public static final String HLU_LIVEUPDATE_POLICY_IMPORT_CLIENT_FROM_POLICY = "HLU_LIVEUPDATE_POLICY_IMPORT_CLIENT_FROM_POLICY";
    public static final String HLU_LIVEUPDATE_POLICY_IMPORT_CLIENT_FROM_FILE = "HLU_LIVEUPDATE_POLICY_IMPORT_CLIENT_FROM_FILE";
	/**
	 * HPD_SHAREPOINTHOST holds HEIDD_SHAREPOINT_HOSTS_PAGE, a value longer than and differently
	 * shaped from its name.
	 */
	public static final String HPD_SHAREPOINTHOST = "HEIDD_SHAREPOINT_HOSTS_PAGE";

	public static final String HEIDD_NETWORK_SETTINGS_PAGE = "HEIDD_NETWORK_SETTINGS_PAGE";	
	
	/**
	 * HEIDD keys that hold their own names; each is independent of the others.
	 */
	public static final String HEIDD_CREDENTIAL_ACCESS = "HEIDD_CREDENTIAL_ACCESS";
	public static final String HEIDD_JOB_PRIORITIES = "HEIDD_JOB_PRIORITIES";	
	public static final String HEIDD_ENTERPRISEVAULT="HEIDD_ENTERPRISEVAULT";
	public static final String HEIDD_GRANULAR_RESTORE =  "HEIDD_GRANULAR_RESTORE";	
    public static final String HEIDD_LEGAL_AGREEMENT = "HEIDD_LEGAL_AGREEMENT";
	
	public static final String HRIDD_PREFERENCES = "HRIDD_PREFERENCES"; // Report Options
	public static final String HRIDD_LOGGING = "HRIDD_LOGGING"; // Report Options

	/**
	 * From here the throttle, preferred and resilient network keys come in pairs of a main key and
	 * an _ADDCHANGE key, each holding its own name.
	 */
	public static final String HEIDD_RESOURCELIMIT =  "HEIDD_RESOURCELIMIT";
	
	public static final String HEIDD_THROTTLE_BANDWIDTH = "HEIDD_THROTTLE_BANDWIDTH";
	public static final String HEIDD_THROTTLE_BANDWIDTH_ADDCHANGE = "HEIDD_THROTTLE_BANDWIDTH_ADDCHANGE";
	
	public static final String HEIDD_PREFERRED_NETWORK = "HEIDD_PREFERRED_NETWORK";
	public static final String HEIDD_PREFERRED_NETWORK_ADDCHANGE = "HEIDD_PREFERRED_NETWORK_ADDCHANGE";

	public static final String HEIDD_RESILIENT_NETWORK = "HEIDD_RESILIENT_NETWORK";
	public static final String HEIDD_RESILIENT_NETWORK_ADDCHANGE = "HEIDD_RESILIENT_NETWORK_ADDCHANGE";
    
	public static final String HEIDD_STORAGE_LIFECYCLE_PARAMS = "HEIDD_STORAGE_LIFECYCLE_PARAMS";
	
	/**
	 * Storage server wizard keys come in per-type sets with AD, PDDE, PDDO and OS suffixes for the
	 * add, summary and progress steps. The media server selection step has PDDE, PDDO and OS
	 * variants but no AD one, so a lookup built by appending AD to that stem has no constant to
	 * match.
	 */
	public static final String HSIDD_STS_WELCOME_HELP = "HSIDD_STS_WELCOME_HELP";
	public static final String HSIDD_STS_SELECT_SS_TYPE_HELP = "HSIDD_STS_SELECT_SS_TYPE_HELP";
	public static final String HSIDD_STS_ADD_SS_AD_HELP = "HSIDD_STS_ADD_SS_AD_HELP";
	public static final String HSIDD_STS_ADD_SS_PDDE_HELP = "HSIDD_STS_ADD_SS_PDDE_HELP";
	public static final String HSIDD_STS_ADD_SS_PDDO_HELP = "HSIDD_STS_ADD_SS_PDDO_HELP";
    public static final String HSIDD_STS_ADD_SS_OS_HELP = "HSIDD_STS_ADD_SS_OS_HELP";
	public static final String HSIDD_STS_MEDIA_SERVER_SELECTION_PDDE_HELP = "HSIDD_STS_MEDIA_SERVER_SELECTION_PDDE_HELP";
	public static final String HSIDD_STS_MEDIA_SERVER_SELECTION_PDDO_HELP = "HSIDD_STS_MEDIA_SERVER_SELECTION_PDDO_HELP";
	public static final String HSIDD_STS_MEDIA_SERVER_SELECTION_OS_HELP = "HSIDD_STS_MEDIA_SERVER_SELECTION_OS_HELP";
	public static final String HSIDD_STS_PROPERTIES_HELP = "HSIDD_STS_PROPERTIES_HELP";
	public static final String HSIDD_STS_SUMMARY_AD_HELP = "HSIDD_STS_SUMMARY_AD_HELP";
    public static final String HSIDD_STS_SUMMARY_PDDE_HELP = "HSIDD_STS_SUMMARY_PDDE_HELP";
    public static final String HSIDD_STS_SUMMARY_PDDO_HELP = "HSIDD_STS_SUMMARY_PDDO_HELP";
    public static final String HSIDD_STS_SUMMARY_OS_HELP = "HSIDD_STS_SUMMARY_OS_HELP";
    public static final String HSIDD_STS_PROGRESS_AD_HELP = "HSIDD_STS_PROGRESS_AD_HELP";
    
    public static final String HSIDD_STS_PROGRESS_PDDE_HELP = "HSIDD_STS_PROGRESS_PDDE_HELP";
    public static final String HSIDD_STS_PROGRESS_PDDO_HELP = "HSIDD_STS_PROGRESS_PDDO_HELP";
    public static final String HSIDD_STS_PROGRESS_OS_HELP = "HSIDD_STS_PROGRESS_OS_HELP";
    public static final String HSIDD_STS_CREATION_STATUS_HELP = "HSIDD_STS_CREATION_STATUS_HELP";
     
    /**
     * Change-properties keys exist for OS, PDDE and SURESCALE types only, each holding its own
     * name.
     */
    public static final String HSIDD_STS_CHANGE_PROPS_OS_HELP = "HSIDD_STS_CHANGE_PROPS_OS_HELP";
    public static final String HSIDD_STS_CHANGE_PROPS_PDDE_HELP = "HSIDD_STS_CHANGE_PROPS_PDDE_HELP";
    public static final String HSIDD_STS_CHANGE_PROPS_SURESCALE_HELP = "HSIDD_STS_CHANGE_PROPS_SURESCALE_HELP";
    public static final String HSIDD_ADD_REMOTE_MASTER_HELP = "HSIDD_ADD_REMOTE_MASTER_HELP";
    public static final String HSIDD_STS_EDIT_REPLICATION_HELP = "HSIDD_STS_EDIT_REPLICATION_HELP";
    
    /**
     * Add duplication and add replication are separate keys from the edit replication key above,
     * each holding its own name.
     */
    public static final String HSIDD_STS_ADD_DUPLICATION_HELP = "HSIDD_STS_ADD_DUPLICATION_HELP";
    public static final String HSIDD_STS_ADD_REPLICATION_HELP = "HSIDD_STS_ADD_REPLICATION_HELP";
    
    /**
     * Cloud keys use HEIDD_ for the connect pages and HZHIDD_ for volume creation, which has one
     * general key and four per-provider keys.
     */
    public static final String HEIDD_CLOUDCONNECT_PAGE =  "HEIDD_CLOUDCONNECT_PAGE";
    public static final String HEIDD_CLOUDCONNECT_ADVANCED = "HEIDD_CLOUDCONNECT_ADVANCED";
    public static final String HZHIDD_CLOUD_VOLUME_CREATION = "HZHIDD_CLOUD_VOLUME_CREATION";
    public static final String HZHIDD_AMAZON_CREATE_VOLUME = "HZHIDD_AMAZON_CREATE_VOLUME";
    public static final String HZHIDD_ATT_CREATE_VOLUME = "HZHIDD_ATT_CREATE_VOLUME";
    public static final String HZHIDD_AZURE_CREATE_VOLUME = "HZHIDD_AZURE_CREATE_VOLUME";
    public static final String HZHIDD_RACKS_CREATE_VOLUME = "HZHIDD_RACKS_CREATE_VOLUME";
    
    /**
     * HZLIDD wizard page keys holding their own names, from the welcome page through device and
     * provider selection and configuration.
     */
    public static final String HZLIDD_WELCOME_PAGE = "HZLIDD_WELCOME_PAGE";
    public static final String HZLIDD_DEVICE_SELECTION_PAGE = "HZLIDD_DEVICE_SELECTION_PAGE";
    public static final String HZLIDD_CLOUDPROVIDER_SELECTION_PAGE = "HZLIDD_CLOUDPROVIDER_SELECTION_PAGE";
    public static final String HZLIDD_CLOUDPROVIDER_CONFIG_PAGE = "HZLIDD_CLOUDPROVIDER_CONFIG_PAGE";
    
    public static final String HZLIDD_CSS_CREATION_PAGE = "HZLIDD_CSS_CREATION_PAGE";
    public static final String HZLIDD_SUMMARY_PAGE = "HZLIDD_SUMMARY_PAGE";
    
    /**
     * Advanced server configuration comes in a general key and per-provider variants, plus a key
     * for adding a cloud instance.
     */
    public static final String HZLIDD_ADV_SVR_CONFIG = "HZLIDD_ADV_SVR_CONFIG";
    public static final String HZLIDD_S3_ADV_SVR_CONFIG = "HZLIDD_S3_ADV_SVR_CONFIG";
    public static final String HZLIDD_AZR_ADV_SVR_CONFIG = "HZLIDD_AZR_ADV_SVR_CONFIG";
    public static final String HZLIDD_S3_ADD_CLD_INSTANCE = "HZLIDD_S3_ADD_CLD_INSTANCE";
    
    
    public static final String HZLIDD_CSS_STATUS_PAGE = "HZLIDD_CSS_STATUS_PAGE";
    public static final String HZLIDD_CLOUDGATEWAY_CONFIG_PAGE = "HZLIDD_CLOUDGATEWAY_CONFIG_PAGE";

    public static final String HZLIDD_ENCRYPTSETTINGSPAGE = "HZLIDD_ENCRYPTSETTINGSPAGE";
    public static final String HZLIDD_CREDS_BROKER = "HZLIDD_CREDS_BROKER";
    public static final String HZLIDD_DEDUPSETTINGSPAGE = "HZLIDD_DEDUPSETTINGSPAGE";

    public static final String HZHIDD_KEYRECORDINPUT_DLG = "HZHIDD_KEYRECORDINPUT_DLG";

    /**
     * Provider configuration keys for OSS: a config page variant that adds _OSS to
     * HZLIDD_CLOUDPROVIDER_CONFIG_PAGE, and add, proxy and storage region pages.
     */
    public static final String HZLIDD_CLOUDPROVIDER_CONFIG_PAGE_OSS = "HZLIDD_CLOUDPROVIDER_CONFIG_PAGE_OSS";
    public static final String HZLIDD_OSS_ADD_CLD = "HZLIDD_OSS_ADD_CLD";
    public static final String HZLIDD_CLOUDPROVIDER_OSS_PRXY = "HZLIDD_CLOUDPROVIDER_OSS_PRXY";
    public static final String HZLIDD_CLOUDPROVIDER_OSS_STRGREG = "HZLIDD_CLOUDPROVIDER_OSS_STRGREG";

    
    /**
     * Validation report and topology validation keys use HAIDD_ and hold their own names.
     */
    public static final String HAIDD_POLICYVALIDATIONREPORT_DIALOG = "HAIDD_POLICYVALIDATIONREPORT_DIALOG";
    public static final String HAIDD_POLICY_TOPOLOGY_VALIDATION = "HAIDD_POLICY_TOPOLOGY_VALIDATION";
    
    public static final String HAIDD_SLPVALIDATIONREPORT_DIALOG = "HAIDD_SLPVALIDATIONREPORT_DIALOG";
   
    /**
     * Application main keys use HSIDD_APP_; the first family has instances, instance groups, RAC
     * instances and RACs entries, each holding its own name.
     */
    public static final String HSIDD_APPLICATIONS_MAIN_HELP = "HSIDD_APPLICATIONS_MAIN_HELP";
    public static final String HSIDD_APP_ORACLE_MAIN_HELP = "HSIDD_APP_ORACLE_MAIN_HELP";
    public static final String HSIDD_APP_ORACLE_INSTANCES_MAIN_HELP = "HSIDD_APP_ORACLE_INSTANCES_MAIN_HELP";
    public static final String HSIDD_APP_ORACLE_INSTANCE_GROUPS_MAIN_HELP = "HSIDD_APP_ORACLE_INSTANCE_GROUPS_MAIN_HELP";
    public static final String HSIDD_APP_ORACLE_RAC_INSTANCES_MAIN_HELP = "HSIDD_APP_ORACLE_RAC_INSTANCES_MAIN_HELP";
    public static final String HSIDD_APP_ORACLE_RACS_MAIN_HELP = "HSIDD_APP_ORACLE_RACS_MAIN_HELP";
	
	/**
	 * Task keys for the first application family, from getting started through auto-register, new
	 * and cleanup actions to validation and property dialogs.
	 */
	public static final String HSIDD_APP_ORACLE_GETTING_STARTED = "HSIDD_APP_ORACLE_GETTING_STARTED";
    public static final String HSIDD_APP_ORACLE_AUTO_REGISTER = "HSIDD_APP_ORACLE_AUTO_REGISTER";
    public static final String HSIDD_APP_ORACLE_NEW_INSTANCE = "HSIDD_APP_ORACLE_NEW_INSTANCE";
    public static final String HSIDD_APP_ORACLE_CLEANUP_INSTANCES = "HSIDD_APP_ORACLE_CLEANUP_INSTANCES";
    public static final String HSIDD_APP_ORACLE_NEW_INSTANCE_GROUP = "HSIDD_APP_ORACLE_NEW_INSTANCE_GROUP";
    public static final String HSIDD_APP_ORACLE_REGISTER_INSTANCES = "HSIDD_APP_ORACLE_REGISTER_INSTANCES";
    public static final String HSIDD_APP_ORACLE_VALIDATION_REPORT = "HSIDD_APP_ORACLE_VALIDATION_REPORT";
    public static final String HSIDD_APP_ORACLE_PROPERTIES_INSTANCE = "HSIDD_APP_ORACLE_PROPERTIES_INSTANCE";
    public static final String HSIDD_APP_ORACLE_PROPERTIES_INSTANCE_GROUP = "HSIDD_APP_ORACLE_PROPERTIES_INSTANCE_GROUP";
     
    /**
     * Policy panel and selection dialog keys for the first application family, all HSIDD_POLICY_
     * values matching their names.
     */
    public static final String HSIDD_POLICY_ORACLE_INSTANCE_PANEL = "HSIDD_POLICY_ORACLE_INSTANCE_PANEL";
    public static final String HSIDD_POLICY_ORACLE_RMAN_ATTRIBUTES_PANEL = "HSIDD_POLICY_ORACLE_RMAN_ATTRIBUTES_PANEL";
    public static final String HSIDD_POLICY_ORACLE_INSTANCE_SELECT_DLG =  "HSIDD_POLICY_ORACLE_INSTANCE_SELECT_DLG";
    public static final String HSIDD_POLICY_ORACLE_INSTANCE_GROUP_SELECT_DLG =  "HSIDD_POLICY_ORACLE_INSTANCE_GROUP_SELECT_DLG";
    public static final String HSIDD_POLICY_ORACLE_TABLESPACE_SELECT_DLG = "HSIDD_POLICY_ORACLE_TABLESPACE_SELECT_DLG";
    public static final String HSIDD_POLICY_ORACLE_DATAFILE_SELECT_DLG = "HSIDD_POLICY_ORACLE_DATAFILE_SELECT_DLG";
    public static final String HSIDD_POLICY_ORACLE_DUMP_AREA_SELECT_DLG = "HSIDD_POLICY_ORACLE_DUMP_AREA_SELECT_DLG";
    public static final String HSIDD_POLICY_ORACLE_DATAFILE_COPY_AREA_SELECT_DLG = "HSIDD_POLICY_ORACLE_DATAFILE_COPY_AREA_SELECT_DLG";
    
    /**
     * HJIDD_ORACLE_BKUP_SELECTION_PANEL is a separate key from
     * BPM_WIZARD_ORACLE_LEGACY_BKUP_SELECTION, whose value is
     * HJIDD_ORACLE_LEGACY_BKUP_SELECTION_PANEL.
     */
    public static final String HJIDD_ORACLE_BKUP_SELECTION_PANEL = "HJIDD_ORACLE_BKUP_SELECTION_PANEL";
     
    /**
     * Main keys for the second application family; it has availability groups where the first
     * family has RAC entries.
     */
    public static final String HSIDD_APP_SQL_MAIN_HELP = "HSIDD_APP_SQL_MAIN_HELP";
    public static final String HSIDD_APP_SQL_INSTANCES_MAIN_HELP = "HSIDD_APP_SQL_INSTANCES_MAIN_HELP";
    public static final String HSIDD_APP_SQL_INSTANCE_GROUPS_MAIN_HELP = "HSIDD_APP_SQL_INSTANCE_GROUPS_MAIN_HELP";
    public static final String HSIDD_APP_SQL_AVAILABILITY_GROUPS_MAIN_HELP = "HSIDD_APP_SQL_AVAILABILITY_GROUPS_MAIN_HELP";
	
	/**
	 * Task keys for the second application family, mirroring the first and adding availability
	 * group entries.
	 */
	public static final String HSIDD_APP_SQL_GETTING_STARTED = "HSIDD_APP_SQL_GETTING_STARTED";
    public static final String HSIDD_APP_SQL_AUTO_REGISTER = "HSIDD_APP_SQL_AUTO_REGISTER";
    public static final String HSIDD_APP_SQL_CLEANUP_INSTANCES = "HSIDD_APP_SQL_CLEANUP_INSTANCES";
    public static final String HSIDD_APP_SQL_NEW_INSTANCE =  "HSIDD_APP_SQL_NEW_INSTANCE";
    public static final String HSIDD_APP_SQL_NEW_INSTANCE_GROUP = "HSIDD_APP_SQL_NEW_INSTANCE_GROUP";
    public static final String HSIDD_APP_SQL_NEW_AVAILABILITY_GROUP = "HSIDD_APP_SQL_NEW_AVAILABILITY_GROUP";
    public static final String HSIDD_APP_SQL_REGISTER_INSTANCES = "HSIDD_APP_SQL_REGISTER_INSTANCES";
    public static final String HSIDD_APP_SQL_VALIDATION_REPORT = "HSIDD_APP_SQL_VALIDATION_REPORT";
    public static final String HSIDD_APP_SQL_PROPERTIES_INSTANCE =  "HSIDD_APP_SQL_PROPERTIES_INSTANCE";
    public static final String HSIDD_APP_SQL_PROPERTIES_INSTANCE_GROUP =  "HSIDD_APP_SQL_PROPERTIES_INSTANCE_GROUP";
    public static final String HSIDD_APP_SQL_PROPERTIES_AVAILABILITY_GROUP =  "HSIDD_APP_SQL_PROPERTIES_AVAILABILITY_GROUP";
    
    /**
     * Policy panel and selection dialog keys for the second family, with filegroup and
     * availability group dialogs in place of the tablespace and dump-area dialogs of the first.
     */
    public static final String HSIDD_POLICY_SQL_INSTANCE_PANEL =  "HSIDD_POLICY_SQL_INSTANCE_PANEL";
    public static final String HSIDD_POLICY_SQL_ATTRIBUTES_PANEL = "HSIDD_POLICY_SQL_ATTRIBUTES_PANEL";
    public static final String HSIDD_POLICY_SQL_BACKUPSELECTION_PANEL = "HSIDD_POLICY_SQL_BACKUPSELECTION_PANEL";
    public static final String HSIDD_POLICY_SQL_INSTANCE_SELECT_DLG = "HSIDD_POLICY_SQL_INSTANCE_SELECT_DLG";
    public static final String HSIDD_POLICY_SQL_INSTANCE_GROUP_SELECT_DLG = "HSIDD_POLICY_SQL_INSTANCE_GROUP_SELECT_DLG";
    public static final String HSIDD_POLICY_SQL_FILEGROUP_SELECT_DLG = "HSIDD_POLICY_SQL_FILEGROUP_SELECT_DLG";
    public static final String HSIDD_POLICY_SQL_DATAFILE_SELECT_DLG = "HSIDD_POLICY_SQL_DATAFILE_SELECT_DLG";
    public static final String HSIDD_POLICY_SQL_AVAILABILITYGROUP_SELECT_DLG = "HSIDD_POLICY_SQL_AVAILABILITYGROUP_SELECT_DLG";
        
    /**
     * RBAC dialog keys for adding users or groups and adding or modifying collections and roles,
     * each holding its own name.
     */
    public static final String HSIDD_RBAC_ADD_USER_OR_GROUP_DLG = "HSIDD_RBAC_ADD_USER_OR_GROUP_DLG";
    public static final String HSIDD_RBAC_ADD_MODIFY_COLLECTION_DLG = "HSIDD_RBAC_ADD_MODIFY_COLLECTION_DLG";
    public static final String HSIDD_RBAC_ADD_MODIFY_ROLE_DLG = "HSIDD_RBAC_ADD_MODIFY_ROLE_DLG";
    
    public static final String HSIDD_POLICY_MANUAL_BACKUP_DLG ="HSIDD_POLICY_MANUAL_BACKUP_DLG";

    /**
     * HZNIDD_ keys cover the base entry, new record and delete dialog; the HZOIDD_ keys after them
     * cover log setup, collection, upload and disk space pages, mostly as intro, confirmation and
     * result sets for each operation.
     */
    public static final String HZNIDD_SNAPIN_SUPPORTVALET_BASE =  "HZNIDD_SNAPIN_SUPPORTVALET_BASE";
    public static final String HZNIDD_NEW_SUPPORTVALETRECORD = "HZNIDD_NEW_SUPPORTVALETRECORD";
    public static final String HZNIDD_DELETERECORD_DIALOG =  "HZNIDD_DELETERECORD_DIALOG";
    public static final String HZOIDD_SETUPLOGGINGRESULT_PAGE = "HZOIDD_SETUPLOGGINGRESULT_PAGE"; 
    public static final String HZOIDD_COLLECT_LOGS = "HZOIDD_COLLECT_LOGS"; 
    public static final String HZOIDD_UPLOAD_LOGS = "HZOIDD_UPLOAD_LOGS"; 
    public static final String HZOIDD_FREEDISKSPACE = "HZOIDD_FREEDISKSPACE"; 
    public static final String HZOIDD_JOBSELECTION = "HZOIDD_JOBSELECTION"; 
    public static final String HZOIDD_COLLECTUPLOAD_LOGSETUP = "HZOIDD_COLLECTUPLOAD_LOGSETUP"; 
    public static final String HZOIDD_RECALCULATE_SPACE =  "HZOIDD_RECALCULATE_SPACE"; 
    public static final String HZOIDD_COLLECTUPLOAD_OPERATION_PAGE =  "HZOIDD_COLLECTUPLOAD_OPERATION_PAGE"; 
    public static final String HZOIDD_COLLECTUPLOADNBSU_OPERATION_PAGE =  "HZOIDD_COLLECTUPLOADNBSU_OPERATION_PAGE"; 
    public static final String HZOIDD_UPLOADEVIDENCE_OPERATION_PAGE = "HZOIDD_UPLOADEVIDENCE_OPERATION_PAGE"; 
    public static final String HZOIDD_SETUP_MASTER_LOGGING = "HZOIDD_SETUP_MASTER_LOGGING"; 
    public static final String HZOIDD_INTRO_SETUPDEBUGLOGS = "HZOIDD_INTRO_SETUPDEBUGLOGS"; 
    public static final String HZOIDD_SETUP_MEDIA_LOGGING = "HZOIDD_SETUP_MEDIA_LOGGING"; 
    public static final String HZOIDD_SETUP_CLIENT_LOGGING = "HZOIDD_SETUP_CLIENT_LOGGING"; 
    public static final String HZOIDD_SETUPLOGGING_HOSTSELECTION = "HZOIDD_SETUPLOGGING_HOSTSELECTION"; 
    public static final String HZOIDD_INTRO_COLLECTUPLOAD = "HZOIDD_INTRO_COLLECTUPLOAD"; 
    public static final String HZOIDD_SETUPLOGGINGCONFIRMATION_PAGE = "HZOIDD_SETUPLOGGINGCONFIRMATION_PAGE"; 
    public static final String HZOIDD_DISABLELOGGINGCONFIRMATION_PAGE = "HZOIDD_DISABLELOGGINGCONFIRMATION_PAGE"; 
    public static final String HZOIDD_INTRO_DISABLELOGGING = "HZOIDD_INTRO_DISABLELOGGING"; 
    public static final String HZOIDD_DISABLELOGGINGRESULT_PAGE = "HZOIDD_DISABLELOGGINGRESULT_PAGE"; 
    public static final String HZOIDD_UPLOAD_EVIDENCE = "HZOIDD_UPLOAD_EVIDENCE"; 
    public static final String HZOIDD_NBSU_HOST_SELECTION = "HZOIDD_NBSU_HOST_SELECTION";
    public static final String HZOIDD_RESETLOGGINGCONFIRMATION_PAGE = "HZOIDD_RESETLOGGINGCONFIRMATION_PAGE"; 
    public static final String HZOIDD_RESETLOGGINGRESULT_PAGE = "HZOIDD_RESETLOGGINGRESULT_PAGE";
    public static final String HZOIDD_FREEDISKSPACEONMASTER = "HZOIDD_FREEDISKSPACEONMASTER";
    public static final String HZOIDD_UPLOAD_NBSU = "HZOIDD_UPLOAD_NBSU";
    public static final String HZOIDD_INTRO_RESETLOGGING = "HZOIDD_INTRO_RESETLOGGING";
    public static final String HZOIDD_INTRO_COLLECTUPLOAD_NBSU = "HZOIDD_INTRO_COLLECTUPLOAD_NBSU";
    public static final String HZOIDD_INTRO_UPLOAD_EVIDENCE = "HZOIDD_INTRO_UPLOAD_EVIDENCE";
    /**
     * SUPPORT_VALET_MAIN_HELP holds an HAIDD_ value rather than the HZNIDD_ or HZOIDD_ prefixes
     * used by the keys just above it.
     */
    public static final String SUPPORT_VALET_MAIN_HELP = "HAIDD_SUPPORT_VALET_MAIN_HELP";

    public static final String HEIDD_SURESCALE = "HEIDD_SURESCALE";

	public static final String HEIDD_CLOUD = "HEIDD_CLOUD";
	
    public static final String HEIDD_PRIVATE_CLOUD =  "HEIDD_PRIVATE_CLOUD";   
	public static final String HSIDD_BROWSE = "HSIDD_BROWSE";

	/**
	 * HEIDD_USER_ACC_SETTINGS holds HM_USER_ACC_SETTINGS, so its value prefix differs from its
	 * name; HEIDD_UNLOCK_USERS holds its own name.
	 */
	public static final String HEIDD_USER_ACC_SETTINGS="HM_USER_ACC_SETTINGS";
	public static final String HEIDD_UNLOCK_USERS="HEIDD_UNLOCK_USERS";

	/**
	 * Certificate status keys, one each for the machine certificate, the host ID certificate and
	 * the user certificate cases named, each holding its own name.
	 */
	public static final String HEIDD_MACHINE_CERTIFICATE_NOT_FOUND = "HEIDD_MACHINE_CERTIFICATE_NOT_FOUND";
	public static final String HEIDD_HOSTID_CERTIFICATE_NOT_FOUND = "HEIDD_HOSTID_CERTIFICATE_NOT_FOUND";
	public static final String HEIDD_USER_CERTIFICATE_NOT_OBTAINED = "HEIDD_USER_CERTIFICATE_NOT_OBTAINED";

	public static final String HEIDD_INFO_CERTIFICATION_BROKER_AUTH = "HEIDD_INFO_CERTIFICATION_BROKER_AUTH";

	public static final String HEIDD_SECURITY_LEVEL_SETTINGS = "HEIDD_SECURITY_LEVEL_SETTINGS";
	
    /**
     * HP_HEIDD_CLOUD_INSTANCE_MANAGEMENT holds the short HPCldStrg, and the three token keys drop
     * the _HELP of their names, for example HEIDD_CREATE_TOKEN for HEIDD_CREATE_TOKEN_HELP.
     */
    public static final String HP_HEIDD_CLOUD_INSTANCE_MANAGEMENT = "HPCldStrg";
    public static final String HP_HZLIDD_S3_CLD_STS_EDIT = "HZLIDD_S3_CLD_STS_EDIT";
    public static final String HEIDD_CREATE_TOKEN_HELP = "HEIDD_CREATE_TOKEN";
    public static final String HEIDD_UPDATE_TOKEN_HELP = "HEIDD_UPDATE_TOKEN";
    public static final String HEIDD_TOKEN_MANAGEMENT_HELP = "HEIDD_TOKEN_MANAGEMENT";
    public static final String HZIIDD_CERTIFICATE_MANAGEMENT_VIEW = "HZIIDD_CERTIFICATE_MANAGEMENT_VIEW";
    public static final String HZIIDD_SECURITY_SETTINGS_VIEW = "HZIIDD_SECURITY_SETTINGS_VIEW";
    public static final String HZIIDD_DISASTER_RECOVERY_VIEW = "HZIIDD_DISASTER_RECOVERY_VIEW";
	/**
	 * Access history, audit, fingerprint, approval mapping, revocation list and host database
	 * keys, each holding text identical to its name.
	 */
	public static final String HEIDD_ACCESS_HISTORY="HEIDD_ACCESS_HISTORY";
	public static final String HEIDD_AUDIT_EVENTS="HEIDD_AUDIT_EVENTS";
	public static final String HEIDD_AUDIT_EVENTS_DETAILS="HEIDD_AUDIT_EVENTS_DETAILS";
	public static final String HEIDD_NBWMC_IS_DOWN = "HEIDD_NBWMC_IS_DOWN";
	public static final String HEIDD_TRUSTED_MASTER_FINGERPRINT_VERIFY = "HEIDD_TRUSTED_MASTER_FINGERPRINT_VERIFY";
	public static final String HEIDD_APPROVAL_MAPPINGS_DETAILS = "HEIDD_APPROVAL_MAPPINGS_DETAILS";
	public static final String HEIDD_APPROVAL_MAPPINGS_LISTING = "HEIDD_APPROVAL_MAPPINGS_LISTING";
	public static final String HEIDD_ADD_SHARED_MAPPINGS = "HEIDD_ADD_SHARED_MAPPINGS";
	public static final String HEIDD_CERTIFICATE_REVOCATION_LIST = "HEIDD_CERTIFICATE_REVOCATION_LIST";
	public static final String HEIDD_HOST_DB_LISTING = "HEIDD_HOST_DB_LISTING";
	public static final String HEIDD_RESET_HOST = "HEIDD_RESET_HOST";
	/**
	 * The last constant; new keys go above the closing brace, each with its own initializer as
	 * every interface field requires.
	 */
	public static final String HEIDD_COMMENT_HOST = "HEIDD_COMMENT_HOST";
}
