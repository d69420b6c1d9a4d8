package vrts.nbu.admin.config;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

// Translated label strings and icon paths with their resolved URLs for the configuration screens.
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants
{
    /**
     * Each URL constant below reads the path string declared just above it. Interface fields are
     * initialized in textual order, so a path must stay ahead of its URL; a simple-name forward
     * reference would not compile. Because these initializers call methods, none of the fields is
     * a compile-time constant. Other classes therefore read them at run time instead of inlining
     * them, and reading any one of them initializes the whole interface.
     */
    public static final String    Gs_Machine                        = ResourceTranslator.translateDefaultBundle(
        "JnBconGF0056", "vrts/nbu/admin/config/images/machine-normal.gif");
    /**
     * If translateDefaultBundle or getURL throws during initialization, the interface fails with
     * ExceptionInInitializerError. After that, every later access to any constant here fails too,
     * not just this icon.
     */
    public static final URL URL_Gs_Machine                          = SharedUtil.getURL(Gs_Machine);
    /**
     * The field is named for a class while the path names a policy image. Only the key and path
     * tie this to a picture, so renaming the field leaves the image unchanged.
     */
    public static final String    Gs_ClassGray                      = ResourceTranslator.translateDefaultBundle(
        "JnBconGF0057", "vrts/nbu/admin/config/images/policy-offline.gif");
    public static final URL URL_Gs_ClassGray                        = SharedUtil.getURL(Gs_ClassGray);
    public static final String    Gs_ScheduleGray                   = ResourceTranslator.translateDefaultBundle(
        "JnBconGF0058", "vrts/nbu/admin/config/images/schedule-offline.gif");
    public static final URL URL_Gs_ScheduleGray                     = SharedUtil.getURL(Gs_ScheduleGray);
    public static final String    GF_Cleanup                        = ResourceTranslator.translateDefaultBundle(
        "JnBconGF0065", "vrts/nbu/admin/config/images/CleanupParameters2_16.gif");
    public static final URL URL_GF_Cleanup                          = SharedUtil.getURL(GF_Cleanup);
    /**
     * From here on, several icon paths sit under vrts/nbu/images instead of
     * vrts/nbu/admin/config/images. The path string has to match where the image actually lives.
     */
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
     * GF_UP and GF_DOWN use a path outside the vrts/nbu tree, so they depend on a different
     * resource location than the config-specific icons.
     */
    public static final String    GF_UP                             = ResourceTranslator.translateDefaultBundle(
        "JnBconGFUPGR", "vrts/images/up_grey.gif");
    public static final URL URL_GF_UP                               = SharedUtil.getURL(GF_UP);
    public static final String    GF_DOWN                           = ResourceTranslator.translateDefaultBundle(
        "JnBconGFDNGR", "vrts/images/down_grey.gif");
    public static final URL URL_GF_DOWN                             = SharedUtil.getURL(GF_DOWN);
    public static final String    GF_USER_ACCOUNT_SETTINGS          = ResourceTranslator.translateDefaultBundle(
        "JnBconGFuacs", "vrts/nbu/admin/config/images/UserAccountSettings_16.gif");
    /**
     * The URL field uses mixed case while its path field is upper case. The pairing is only by the
     * argument passed, so renaming either field does not rename the other.
     */
    public static final URL URL_GF_UserAccountSettings              = SharedUtil.getURL(GF_USER_ACCOUNT_SETTINGS);
    /**
     * From here on only label text is defined, with no URL companions. The first argument is the
     * lookup key and the second is the text used by default. Keys are distinct per field, so two
     * labels with identical default text can still be translated differently.
     */
    public static final String    LB_ClientName                     = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0001", "Client Name:");
    public static final String    LB_Warning                        = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0002", "WARNING:");
    public static final String    LB_Changing_Client_Name           = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0003", "Changing the client name may result in making CyviRa unusable for this machine.");
    public static final String    LB_Wait_Time                      = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0005", "Wait time before clearing archive bit:");
    /**
     * A trailing "|" plus one letter is part of the default text for several labels. Any
     * translation of such a key has to keep the same shape, because the text is read as a single
     * string.
     */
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
    public static final String    LB_Client_Read                    = ResourceTranslator.translateDefaultBundle("JnBconLB0046",
        "Client read timeout");
    public static final String    LB_Gen_Level                      = ResourceTranslator.translateDefaultBundle("JnBconLB0047",
        "General level:");
    public static final String    LB_Tcp_Level                      = ResourceTranslator.translateDefaultBundle("JnBconLB0048",
        "TCP level:");
    /**
     * This has the same visible text as LB_Gen_Level but adds a "|G" suffix under its own key.
     * Callers choose between the plain and suffixed form, so the two are not interchangeable.
     */
    public static final String    LB_Gen_Level1                     = ResourceTranslator.translateDefaultBundle("JnBconLBGLev",
        "General level:|G");
    public static final String    LB_Tcp_Level1                     = ResourceTranslator.translateDefaultBundle("JnBconLBTLev",
        "TCP level:|L");
    public static final String    LB_ScheduleBackupAttempts         = ResourceTranslator.translateDefaultBundle("JnBconLB0050",
        "Schedule backup attempts:|B");
    public static final String    LB_KeepLogs                       = ResourceTranslator.translateDefaultBundle("JnBconLB0051",
        "Keep logs for:|G");
    public static final String    LB_KeepLogsUpto                   = ResourceTranslator.translateDefaultBundle("JnBconLB0058",
        "Keep logs up to:|P");
    /**
     * The 25 GB and 5 GB figures live only inside the label text. Changing a threshold elsewhere
     * does not update these strings.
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
     * The embedded \n puts the comma hint on a second line, so the component showing it must allow
     * multi-line text.
     */
    public static final String    LB_Email                          = ResourceTranslator.translateDefaultBundle("JnBconLB0057",
        "Administrator email address: \n(separate multiple entries with commas)");
    public static final String    LB_TriesPer                       = ResourceTranslator.translateDefaultBundle("JnBconLB0059",
        "tries per");
    public static final String    LB_ImpactReport                   = ResourceTranslator.translateDefaultBundle("JnBconLB0061",
        "Impact Report|I");
    public static final String    LB_Value                          = ResourceTranslator.translateDefaultBundle("JnBconLB0062",
        "Value:|V");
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
     * {0} is an indexed placeholder filled in by the caller. A translation must keep it, or the
     * host name disappears from the title.
     */
    public static final String    LB_HostPropertiesFor              = ResourceTranslator.translateDefaultBundle("JnBconLB0076",
        "Host Properties for {0}");
    /**
     * Three indexed placeholders are used, {0} through {2}. A translation may reorder them but
     * must keep all three, because the caller supplies values by index, not by position in the
     * text.
     */
    public static final String    LB_AllMediaServersFor             = ResourceTranslator.translateDefaultBundle("JnBconLB0078",
        "{0} Media Servers for {1} ({2} selected)");
    /**
     * This uses the same three-placeholder layout as LB_AllMediaServersFor, so both should be
     * formatted with the same argument order.
     */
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
    public static final String    LB_AdditionalServers              = ResourceTranslator.translateDefaultBundle("JnBconLB0091",
        "Additional Servers:");
    /**
     * LB_access_the_currently and LB_selected_host below are fragments of this sentence under
     * separate keys. When a caller joins the fragments, translators see them apart, and the joined
     * wording depends on how they are combined.
     */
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
    /**
     * The \n splits the description into two lines, and the quoted terms are literal text, not
     * placeholders.
     */
    public static final String    LB_Preferred_network_settings_description         = ResourceTranslator.translateDefaultBundle(
        "JnBconLBPNSD", "List of networks specifications for CyviRa communication \n('Match','Prohibited' and 'Only')");
    /**
     * This description tells the user that list order matters. Any code that stores or sorts these
     * entries has to preserve the order the user entered.
     */
    public static final String    LB_Resilient_network_settings_description         = ResourceTranslator.translateDefaultBundle(
        "JnBconLBRSSD",
        "List of hosts and networks for resilient backup and restore connections.\nThe order of the items in the list is significant.");
    public static final String    LB_Delay_on_Multiplexed_Restores                  = ResourceTranslator.translateDefaultBundle("JnBconLB0106",
        "Delay on Multiplexed Restores:|M");
    public static final String    LB_Reread_Interval                                = ResourceTranslator.translateDefaultBundle("JnBconLB0107",
        "Check the capacity of disk storage units every:|S");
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
    /**
     * This and LB_Effective_Res_untill share the same "|O" suffix but use different keys and text.
     * They are separate fields despite similar names.
     */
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
    public static final String    LB_DomainType                                     = ResourceTranslator.translateDefaultBundle("JnBconLB0120",
        "Group/Domain Type");
    public static final String    LB_Working_Directory                              = ResourceTranslator.translateDefaultBundle("JnBconLB0122",
        "Working Directory:|W");
    /**
     * This has the same text as LB_Working_Directory without the "|W" suffix. The unsuffixed key
     * is separate, so the two can diverge once translated.
     */
    public static final String    LB_Working_Directory1                             = ResourceTranslator.translateDefaultBundle("JnBconLB0501",
        "Working Directory:");
    public static final String    LB_Files                                          = ResourceTranslator.translateDefaultBundle("JnBconLB0123",
        "Files/Directories:");
    public static final String    LB_RetryCount                                     = ResourceTranslator.translateDefaultBundle("JnBconLB0124",
        "Retry Count:|R");
    public static final String    LB_Operator_email_Address                         = ResourceTranslator.translateDefaultBundle("JnBconLB0125",
        "Operator's e-mail Address:|M");
    /**
     * This is the unsuffixed twin of LB_Operator_email_Address, kept under its own key in the same
     * way as LB_Working_Directory1.
     */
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
    /**
     * As with LB_Email, the \n makes this a two-line label.
     */
    public static final String    LB_Emailaddressfortheadministrator_ofthis_NetBackupclient = ResourceTranslator.translateDefaultBundle(
        "JnBconLB0145", "Client administrator's E-mail: \n(separate multiple entries with commas)");
    /**
     * This differs from LB_Server_Port_Window by case and by having no colon. It is a separate
     * key, so changing one does not affect the other.
     */
    public static final String    LB_Server_Port_Window1   = ResourceTranslator.translateDefaultBundle("JnBconLB0146",
        "Server port window");
    /**
     * This has the same default text as LB_MasterServers but its own key, so translations of the
     * two may differ.
     */
    public static final String    LB_Master_Server         = ResourceTranslator.translateDefaultBundle("JnBconLB0147", "Master Server");
}
