package vrts.nbu.admin.config;

import vrts.shared.utilities.ResourceTranslator;

/*
 * Localized label, note and message constants for the configuration admin
 * screens, each one looked up through the default resource bundle translator.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {
    /**
     * Each field is set by a method call, so none is a compile-time constant and none is inlined
     * into callers. All lookups run once, when the interface is first initialized. A locale change
     * after that does not reach these values. A field here with the same name as one in the parent
     * interface hides the parent's field.
     */
    public static final String LB_Logging = ResourceTranslator
            .translateDefaultBundle("JnBconLB0150", "Logging");

    /**
     * Like several labels here, the default ends in '|' and one letter after the visible text.
     * That suffix is part of the returned string, so edits should keep the same shape.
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

    /**
     * The key breaks the numbered JnBconLB pattern, as do several keys below. Every key must stay
     * unique in the bundle, or two labels would get the same translation.
     */
    public static final String LB_BPJOBD = ResourceTranslator.translateDefaultBundle("JnBconLBJOBD",
            "BPJOBD logging level:|N");

    public static final String LB_BPVAULT = ResourceTranslator
            .translateDefaultBundle("JnBconLB0158", "Vault logging level:|V");

    public static final String LB_Schedules_using_this_RL = ResourceTranslator
            .translateDefaultBundle("JnBconLB0159", "Schedule(s) using this retention level:");

    /**
     * Built from concatenated literals, so the full default is one string. Keep the joining spaces
     * at the ends of the pieces.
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
     * The default is two spaces, so this value is whitespace only and is never empty.
     */
    public static final String LB_Space = ResourceTranslator
            .translateDefaultBundle("JnBconLB0173", "  ");

    public static final String LBc_KeepVaultLogs = ResourceTranslator
            .translateDefaultBundle("JnBconLB0176", "Keep Vault logs for: |V");

    public static final String LBc_CritialProcessOnly = ResourceTranslator
            .translateDefaultBundle("JnBconLB0177", "Logging for critical processes: |L");

    public static final String LBc_CritialProcessOnlyEnabled = ResourceTranslator
            .translateDefaultBundle("JnBconLB0181", "Logging for critical processes: Enabled |E");

    /**
     * Same text as CRITICAL_POPUP_NOTE_CLIENT except for the size limit: 25 GB here against 5 GB
     * there. The \n breaks and leading spaces lay out the process list, so translations should
     * keep them.
     */
    public static final String CRITICAL_POPUP_NOTE = ResourceTranslator
            .translateDefaultBundle("JnBconLB0187",
                    "CyviRa performs the following actions to enable logging for critical processes: \n   - Creates logs for the following critical processes as applicable (see Help for more details):\n     bpbrm, bpdbm, bpdm, bpfis, bprd, bptm\n   - Sets the log retention size limit to 25 GB, if you have not set it earlier. You may reset the limit later.\n\nNote:- To disable the logging of a critical process, you need to change the logging level of the process to 'No logging' or '-2'. See help for more details.\n\nDo you want to enable logging for critical processes? ");

    /**
     * Same text as CRITICAL_POPUP_NOTE except for the size limit: 5 GB here against 25 GB there.
     * Edits to one text should be matched in the other.
     */
    public static final String CRITICAL_POPUP_NOTE_CLIENT = ResourceTranslator
            .translateDefaultBundle("JnBconLB0354",
                    "CyviRa performs the following actions to enable logging for critical processes: \n   - Creates logs for the following critical processes as applicable (see Help for more details):\n     bpbrm, bpdbm, bpdm, bpfis, bprd, bptm\n   - Sets the log retention size limit to 5 GB, if you have not set it earlier. You may reset the limit later.\n\nNote:- To disable the logging of a critical process, you need to change the logging level of the process to 'No logging' or '-2'. See help for more details.\n\nDo you want to enable logging for critical processes? ");

    public static final String ENABLE_BUTTON_LABEL = ResourceTranslator
            .translateDefaultBundle("JnBconLB0192", "Enable...");

    public static final String CRITICAL_POPUP_TITLE_NOTE = ResourceTranslator
            .translateDefaultBundle("JnBconLB0191", "Alert: Logging for critical processes");

    public static final String DEFAULT_BUTTON_POPUP_NOTE = ResourceTranslator
            .translateDefaultBundle("JnBconLB0208", "Alert: Reset to Default");

    /**
     * The \n breaks and leading spaces are part of the popup layout. The text ends in a yes/no
     * question.
     */
    public static final String KEEP_LOGS_SIZE_POPUP_NOTE = ResourceTranslator
            .translateDefaultBundle("JnBconLB0188",
                    "Disabling the size limit for log retention may adversely affect CyviRa operations.\n It is recommended that you specify the log retention in GB, if the logging for critical processes is enabled.\n\n Do you want to disable the size limit for log retention?");

    /**
     * This note names two other settings by their labels. If those labels change, this text should
     * change with them.
     */
    public static final String DEFAULT_BUTTON_NOTE = ResourceTranslator
            .translateDefaultBundle("JnBconLB0214",
                    "All properties except Logging for critical processes and Keep logs up to GB are set to the default values.\n\nTo learn more about manually disabling the logging for critical processes, see Help.");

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

    /**
     * Starts with ". " so it can follow another message directly. A translation should keep the
     * leading period and space.
     */
    public static final String LBc_StatusCode = ResourceTranslator
            .translateDefaultBundle("JnBconLB0183", ". StatusCode:");

    public static final String LB_For = ResourceTranslator
            .translateDefaultBundle("JnBconLB0184", "For");

    public static final String LB_Never = ResourceTranslator
            .translateDefaultBundle("JnBconLB0185", "never");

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
     * Pairs with LB_VERBOSE_MAX, which reads 5 (maximum).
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

    public static final String LB_VSP_Volume_Exclude_List = ResourceTranslator
            .translateDefaultBundle("JnBconLB0202",
                    "VSP volume exclude list (drive letters separated by commas):|V");

    public static final String LB_Cache_File_Volume_List = ResourceTranslator
            .translateDefaultBundle("JnBconLB0203",
                    "Cache file volume list (drive letters separated by commas):|F");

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
     * Match, Required, Prohibited and Only describe the four choices for one network entry. Only
     * the first three carry a '|' suffix.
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

    /**
     * The Java escape \\ gives one backslash, so the text reads Domain\Group.
     */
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
     * A bare digit sent through the bundle, so a translation can replace the numeral. It pairs
     * with LB_MaxGenLogLevel, which reads 2 (maximum).
     */
    public static final String LB_FirstGenLevel = ResourceTranslator
            .translateDefaultBundle("JnBconLB0224", "1");

    public static final String LB_MaxGenLogLevel = ResourceTranslator
            .translateDefaultBundle("JnBconLB0225", "2 (maximum)");

    /**
     * Levels 0 to 3 are numbered in the text itself, LB_TcpLevel1 to LB_TcpLevel4. The numeral in
     * each label is one less than the number in its field name.
     */
    public static final String LB_TcpLevel1 = ResourceTranslator
            .translateDefaultBundle("JnBconLB0226", "0 No extra logging");

    public static final String LB_TcpLevel2 = ResourceTranslator
            .translateDefaultBundle("JnBconLB0227", "1 Log basic TCP/IP functions");

    public static final String LB_TcpLevel3 = ResourceTranslator
            .translateDefaultBundle("JnBconLB0228", "2 Log all TCP/IP functions");

    public static final String LB_TcpLevel4 = ResourceTranslator
            .translateDefaultBundle("JnBconLB0229", "3 Log contents of each read/write buffer");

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

    /**
     * Starts with a tab so it nests under the export heading.
     */
    public static final String LB_ExpFWSettings = ResourceTranslator
            .translateDefaultBundle("JnBconLB0235", "\t Firewall Settings");

    /**
     * Four slots, {0} to {3}, filled by position. Lines break with \n and are indented with two
     * tabs under the host line.
     */
    public static final String LB_ExpFWOptions = ResourceTranslator
            .translateDefaultBundle("JnBconLB0236",
                    "Host: {0} \n\t\tUse connectback ( VNETD only): {1} \n\t\tUse non-reserved ports : {2} \n\t\t Daemon connection port : {3}.");

    /**
     * The slots {0} to {15} are filled by position, so every translation must keep all sixteen
     * indexes. Slots 13 to 15 share the last line, separated by tabs. Unlike the other export
     * formats, this one breaks lines with \r\n.
     */
    public static final String LB_ExpCAOptions = ResourceTranslator
            .translateDefaultBundle("JnBconLB0237",
                    "Client Name: {0} \r\n\t\tBPCD Connect Back: {1} \r\n\t\tBrowse and Restore ability : {2} \r\n\t\tFree Browse : {3}  \r\n\t\tMaximum data streams: {4} \r\n\t\tPorts : {5} \r\n\t\tEnable Windows Open File Backups : {6} \r\n\t\tWOFB Provider : {7} \r\n\t\tWOFB Usage : {8} \r\n\t\tWOFB Error Control : {9} \r\n\t\tDaemon Port Connection : {10} \r\n\t\tDeduplication : {11} \r\n\t\tOnline Status : {12} \t {13} \t {14} \t {15}");

    /**
     * Starts with a space and a tab, like the other list headings in the export.
     */
    public static final String LB_ExpBWSettings = ResourceTranslator
            .translateDefaultBundle("JnBconLB0238", " \tList of bandwidth throttle settings:");

    public static final String LB_ExpPreferredNetwork = ResourceTranslator
            .translateDefaultBundle("JnBconLBEPNw", " \tList of preferred network settings:");

    public static final String LB_ExpResilientNetwork = ResourceTranslator
            .translateDefaultBundle("JnBconLBExRN", " \tList of resilient network settings:");

    public static final String LB_ExpSLPParameters = ResourceTranslator
            .translateDefaultBundle("JnBconLBExSL", " \tList of Storage Lifecycle Parameters:");

    /**
     * Two slots: {0} is the property and {1} its value, separated by a tab.
     */
    public static final String LB_ExpSLPParames = ResourceTranslator
            .translateDefaultBundle("JnBconExSOpt", "Property: {0} \tValue: {1}");

    /**
     * Three slots: {0} and {1} are the range ends, {2} the bandwidth in KB/Sec.
     */
    public static final String LB_ExpBWOptions = ResourceTranslator
            .translateDefaultBundle("JnBconLB0239", "From: {0} To: {1} Bandwidth :{2} KB/Sec");

    /**
     * Two slots: {0} is the network, {1} the bandwidth in KB/Sec.
     */
    public static final String LB_ExpTBOptions = ResourceTranslator
            .translateDefaultBundle("JnBconLBTBOp", "Network: {0} Bandwidth :{1} KB/Sec");

    /**
     * Three slots, filled by position: network, how it is specified, and interface.
     */
    public static final String LB_ExpPNOptions = ResourceTranslator
            .translateDefaultBundle("JnBconLBPNOp", "Network: {0} Specified as: {1} Specified interface :{2}");

    /**
     * Two slots: {0} is the host or address, {1} how it is specified.
     */
    public static final String LB_ExpRNOptions = ResourceTranslator
            .translateDefaultBundle("JnBconLBRNOp", "Host or IP Address: {0} Specified as: {1}");

    public static final String LB_ExpRFSSettings = ResourceTranslator
            .translateDefaultBundle("JnBconLB0240", "\tList of alternate restore failover machines:");

    /**
     * Two slots: {0} is the media server, {1} its failover machines.
     */
    public static final String LB_ExpRFSOptions = ResourceTranslator
            .translateDefaultBundle("JnBconLB0241", "Media Server: {0} Restore failover Machines : {1}");

    public static final String LB_ExpRPSettings = ResourceTranslator
            .translateDefaultBundle("JnBconLB0242", "\tList of Retention periods configured:");

    /**
     * Three slots: {0} is the retention level, then {1} and {2} make up the period.
     */
    public static final String LB_ExpRPOptions = ResourceTranslator
            .translateDefaultBundle("JnBconLB0243", "Retention Level {0}  : Period : {1} {2}");

    /**
     * Two slots: {0} is the number of tries, {1} the number of hours.
     */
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

    public static final String LB_CacheSizePercent = ResourceTranslator
            .translateDefaultBundle("JnBconLB0267", "Cache Size in % of disk space|S");

    public static final String LB_UOM1 = ResourceTranslator
            .translateDefaultBundle("JnBconLB0268", "% of used space of the source volume");

    public static final String LB_UOM2 = ResourceTranslator
            .translateDefaultBundle("JnBconLB0269", "% of free space of the cache volume");

    public static final String LB_ExecDir = ResourceTranslator
            .translateDefaultBundle("JnBconLB0270", "Executable Directory:|E");

    /**
     * Required, Automatic and Prohibited are three choices of one setting.
     */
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
     * The embedded \n splits this label over two lines.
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

}
