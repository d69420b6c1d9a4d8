package vrts.nbu.admin.config;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Localized display strings, tooltips, and image resource paths with their resolved URLs,
 * used by the configuration screens.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {

    // Dialog Group strings
    String DG_AddFile = ResourceTranslator.translateDefaultBundle("JnBconDG0005", "New File");
    /**
     * Every field here is implicitly public, static and final. Each is computed once, when this
     * interface is initialized, so a bundle or locale change after that point does not reach these
     * values. A field with the same name as one in the parent interface hides it for code that
     * reads through this interface.
     */
    String DG_InvalidClientName = ResourceTranslator.translateDefaultBundle("JnBconDG0006", "Invalid Client name");
    String DG_InvalidFileName = ResourceTranslator.translateDefaultBundle("JnBconDG0007", "Invalid File name");

    String DG_Restart_Daemons = ResourceTranslator.translateDefaultBundle("JnBconDG0009", "Restart Daemons");

    String DG_Configure_MeServer = ResourceTranslator.translateDefaultBundle("JnBconDG0011", "Configure Media Server");
    String DG_Configure_Client = ResourceTranslator.translateDefaultBundle("JnBconDG0012", "Configure Client");

    String CHANGE_DG_EXCLUDE_FILE = ResourceTranslator.translateDefaultBundle("JnBconDG0013", "Change Exclude List");
    /**
     * The include-list title is worded as exceptions to the exclude list. The two keys stay
     * distinct so that each title can be translated on its own.
     */
    String CHANGE_DG_INCLUDE_FILE = ResourceTranslator.translateDefaultBundle("JnBconDG0014", "Change Exceptions to Exclude List");
    
    String DG_Configure_Cluster = ResourceTranslator.translateDefaultBundle("JnBconDG0015", "Configure Cluster Configuration");
    
    // Title strings for alert error 
    String DG_SharePoint_Credential_Validation = ResourceTranslator.translateDefaultBundle("JnBconDG0016", "SharePoint Credential Validation");
    String DG_Exchange_Credential_Validation = ResourceTranslator.translateDefaultBundle("JnBconDG0017", "Exchange Credential Validation");
    String DG_Login_Banner_Validation = ResourceTranslator.translateDefaultBundle("JnBconDG0018", "Login Banner Validation");
    String DG_Authentication_Error = ResourceTranslator.translateDefaultBundle("JnBconDG0019", "Authentication Error");
    String DG_ChangeJournal = ResourceTranslator.translateDefaultBundle("JnBconDG0021", "Change Journal warning");


    //------------------------- CH strings --------------------------
    // Columnheaders strings
    String CH_HostType = ResourceTranslator.translateDefaultBundle("JnBconCH0000", "Host Type");
    String CH_Host = ResourceTranslator.translateDefaultBundle("JnBconCH0001", "Host");
    String CH_OperatingSystem = ResourceTranslator.translateDefaultBundle("JnBconCH0002", "Operating System");
    String CH_MachineType = ResourceTranslator.translateDefaultBundle("JnBconCH0003", "Machine Type");

    /**
     * The doubled backslash is a Java escape. The default text holds one backslash and displays as
     * Domain\Group.
     */
    String CH_Domain_Group = ResourceTranslator.translateDefaultBundle("JnBconCH0006", "Domain\\Group");
    String CH_Domain_Type = ResourceTranslator.translateDefaultBundle("JnBconCH0007", "Domain Type");
    /**
     * Keys do not follow declaration order. The key, not the field's position, picks the bundle
     * entry, so renumbering a key detaches it from existing translations.
     */
    String CH_Broker = ResourceTranslator.translateDefaultBundle("JnBconCH0035", "Broker");
    String CH_OS_Admin_Required = ResourceTranslator.translateDefaultBundle("JnBconCH0008", "OS Admin Required");
    String CH_IPFrom = ResourceTranslator.translateDefaultBundle("JnBconCH0010", "From Host");
    String CH_IPTo = ResourceTranslator.translateDefaultBundle("JnBconCH0011", "To Host");
    String CH_SpecifiedAs = ResourceTranslator.translateDefaultBundle("JnBconCHSpAs", "Specified as");
    String CH_CloudProvider = ResourceTranslator.translateDefaultBundle("JnBconCLProv", "Cloud Provider");
	String CH_CloudServer = ResourceTranslator.translateDefaultBundle("JnBconCLServ", "Cloud Server");
	/**
	 * A translation may leave this abbreviation unchanged. It is still looked up so that a bundle
	 * can override it.
	 */
	String CH_URL = ResourceTranslator.translateDefaultBundle("JnBconCH_URL", "URL");
    String CH_Source = ResourceTranslator.translateDefaultBundle("JnBconCHSour", "Source");
    String CH_ScheduleCount = ResourceTranslator.translateDefaultBundle("JnBconCH0014", "Schedule Count");
    String CH_ChangesPending = ResourceTranslator.translateDefaultBundle("JnBconCH0015", "Changes Pending");
    String CH_ClassName = ResourceTranslator.translateDefaultBundle("JnBconCH0016", "Policy Name");
    String CH_SchedName = ResourceTranslator.translateDefaultBundle("JnBconCH0017", "Schedule Name");
    String CH_Failover = ResourceTranslator.translateDefaultBundle("JnBconCH0018", "Failover Restore Servers");
    String CH_OSType = ResourceTranslator.translateDefaultBundle("JnBconCH0019", "OS Type");
    String CH_IP = ResourceTranslator.translateDefaultBundle("JnBconCH0021", "IP Address");
    String CH_MediaServer = ResourceTranslator.translateDefaultBundle("JnBconCH0022", "Media Server");
    /**
     * The unit is part of the header text, so a translation carries it as well. Numbers shown
     * under this header must be in kilobytes per second to match it.
     */
    String CH_Bandwidth = ResourceTranslator.translateDefaultBundle("JnBconCH0026", "Bandwidth (KB/Sec)");

    String CH_Name = ResourceTranslator.translateDefaultBundle("JnBconCH0027", "Name");
    String CH_Description = ResourceTranslator.translateDefaultBundle("JnBconCH0028", "Description");
    String CH_Rank = ResourceTranslator.translateDefaultBundle("JnBconCH0029", "Rank");

    String CH_ClassificationID = ResourceTranslator.translateDefaultBundle("JnBconCH0030", "Data Classification ID");
    String CH_Application_Host = ResourceTranslator.translateDefaultBundle("JnBconCH0031", "Application host");
    String CH_Component_Host = ResourceTranslator.translateDefaultBundle("JnBconCH0034", "Component host");
    String CH_Source_Host = ResourceTranslator.translateDefaultBundle("JnBconCH0033", "Source Host");
    String CH_Destination_Host = ResourceTranslator.translateDefaultBundle("JnBconCH0032", "Destination Host");

    String CH_HostID = ResourceTranslator.translateDefaultBundle("JnBAutoHostI", "CyviRa Host ID");

    String CH_DomainName = ResourceTranslator.translateDefaultBundle("JnBCHDomName", "Domain Name");

    String CH_RL_Limit = ResourceTranslator.translateDefaultBundle("JnBconCHLimt", "Resource Limit");
    String CH_RL_Type = ResourceTranslator.translateDefaultBundle("JnBconCHType", "Resource Type");
    String CH_RL_HyperV_Backup_Method = ResourceTranslator.translateDefaultBundle("JnBconCHBKMT", "Backup Method");

    String CH_Target = ResourceTranslator.translateDefaultBundle("JnBconCHTarg", "Target");
    String CH_Network = ResourceTranslator.translateDefaultBundle("JnBconCHNetw", "Network");
    String CH_HostIpAddress = ResourceTranslator.translateDefaultBundle("JnBconCHHoIp", "FQDN or IP Address");


    //------------------------- ToolTip strings --------------------------
    String TT_Refresh = ResourceTranslator.translateDefaultBundle("JnBconTT0000", "Refresh the list of hosts");
    String TT_Reset = ResourceTranslator.translateDefaultBundle("JnBconTT0001", "Resets value of last focused control to it's last saved value");
    String TT_ResetAll = ResourceTranslator.translateDefaultBundle("JnBconTT0002", "Resets value of all controls on this panel to their last saved values");
    String TT_Default = ResourceTranslator.translateDefaultBundle("JnBconTT0003", "Sets value of all controls on this panel to their default values");

    // Configure Media Server push button
    String TT_Configure_MeServer = ResourceTranslator.translateDefaultBundle("JnBnbeTT0005","Configure Media Server");
    /**
     * This tooltip has its own key, separate from DG_Configure_Client, so each can be translated
     * on its own.
     */
    String TT_Configure_Client = ResourceTranslator.translateDefaultBundle("JnBnbeTT0006","Configure Client");

    //------------------------- GraphicFileName strings --------------------------


    // Client connect state icons
    String GF_Masters = ResourceTranslator.translateDefaultBundle("JnBconGF0000","vrts/nbu/images/masters.gif");
    /**
     * Each URL is derived from the translated path above it, so a bundle entry can point the icon
     * at a different resource. The String field must stay above its URL field. A simple-name read
     * of a later field does not compile, and initialization runs in textual order.
     */
    URL URL_GF_Masters = SharedUtil.getURL(GF_Masters);

    /**
     * This URL reads its path by qualified name instead of from a field set just above it. A
     * qualified read is exempt from the forward-reference check. If the path field were declared
     * further down in this interface, this line would still compile, but it would pass null to
     * getURL. A field that comes from the parent interface is initialized on this first access, so
     * it is already set here.
     */
    URL URL_GF_Medias = SharedUtil.getURL(LocalizedConstants.GF_Medias);

    /**
     * The connect-state icons default to .png while most others default to .gif. The extension in
     * the path must match the resource actually packaged.
     */
    String GF_Unconnected = ResourceTranslator.translateDefaultBundle("JnBconGF0004","vrts/nbu/admin/config/images/machine-unknown.png");
    URL URL_GF_Unconnected = SharedUtil.getURL(GF_Unconnected);

    String GF_Connected = ResourceTranslator.translateDefaultBundle("JnBconGF0005","vrts/nbu/admin/config/images/machine-connected.png");
    URL URL_GF_Connected = SharedUtil.getURL(GF_Connected);

    String GF_ConnectFailure = ResourceTranslator.translateDefaultBundle("JnBconGF0006","vrts/nbu/admin/config/images/machine-warning.png");
    URL URL_GF_ConnectFailure = SharedUtil.getURL(GF_ConnectFailure);

    // Menu Icons
    String GF_HostProperties = ResourceTranslator.translateDefaultBundle("JnBconGF0007","vrts/nbu/admin/config/images/nbconfig_16.gif");
    URL URL_GF_HostProperties = SharedUtil.getURL(GF_HostProperties);

    String GF_Authorization = ResourceTranslator.translateDefaultBundle("JnBconGF0008","vrts/nbu/admin/config/images/Authorization_16.gif");
    URL URL_GF_Authorization = SharedUtil.getURL(GF_Authorization);

    String GF_BusyFileSettings = ResourceTranslator.translateDefaultBundle("JnBconGF0009","vrts/nbu/admin/config/images/BusyFileSettings_16.gif");
    URL URL_GF_BusyFileSettings = SharedUtil.getURL(GF_BusyFileSettings);

    String GF_ClientAttributes = ResourceTranslator.translateDefaultBundle("JnBconGF0010","vrts/nbu/admin/config/images/ClientAttributes_16.gif");
    URL URL_GF_ClientAttributes = SharedUtil.getURL(GF_ClientAttributes);

    String GF_ClientName = ResourceTranslator.translateDefaultBundle("JnBconGF0011","vrts/nbu/admin/config/images/ClientName_16.gif");
    URL URL_GF_ClientName = SharedUtil.getURL(GF_ClientName);

    String GF_ClientSettings = ResourceTranslator.translateDefaultBundle("JnBconGF0012","vrts/nbu/admin/config/images/ClientSettings_16.gif");
    URL URL_GF_ClientSettings = SharedUtil.getURL(GF_ClientSettings);

    String GF_Encryption = ResourceTranslator.translateDefaultBundle("JnBconGF0013","vrts/nbu/admin/config/images/Encryption_16.gif");
    URL URL_GF_Encryption = SharedUtil.getURL(GF_Encryption);

    String GF_ExchangeServer = ResourceTranslator.translateDefaultBundle("JnBconGF0014","vrts/nbu/admin/config/images/ExchangeServer_16.gif");
    URL URL_GF_ExchangeServer = SharedUtil.getURL(GF_ExchangeServer);

    String GF_Firewall = ResourceTranslator.translateDefaultBundle("JnBconGF0015","vrts/nbu/admin/config/images/Firewall_16.gif");
    URL URL_GF_Firewall = SharedUtil.getURL(GF_Firewall);

    String GF_GeneralServer = ResourceTranslator.translateDefaultBundle("JnBconGF0016","vrts/nbu/admin/config/images/GeneralServer_16.gif");
    URL URL_GF_GeneralServer = SharedUtil.getURL(GF_GeneralServer);

    String GF_GlobalAttributes = ResourceTranslator.translateDefaultBundle("JnBconGF0017","vrts/nbu/admin/config/images/GlobalAttributes_16.gif");
    URL URL_GF_GlobalAttributes = SharedUtil.getURL(GF_GlobalAttributes);

    String GF_IncludeExclude = ResourceTranslator.translateDefaultBundle("JnBconGF0018","vrts/nbu/admin/config/images/IncludeExclude_16.gif");
    URL URL_GF_IncludeExclude = SharedUtil.getURL(GF_IncludeExclude);

    String GF_Logging = ResourceTranslator.translateDefaultBundle("JnBconGF0019","vrts/nbu/admin/config/images/Logging_16.gif");
    URL URL_GF_Logging = SharedUtil.getURL(GF_Logging);

    String GF_LotusNotes = ResourceTranslator.translateDefaultBundle("JnBconGF0020","vrts/nbu/admin/config/images/LotusNotes_16.gif");
    URL URL_GF_LotusNotes = SharedUtil.getURL(GF_LotusNotes);

    String GF_Media = ResourceTranslator.translateDefaultBundle("JnBconGF0021","vrts/nbu/admin/config/images/Media_16.gif");
    URL URL_GF_Media = SharedUtil.getURL(GF_Media);

    String GF_Network = ResourceTranslator.translateDefaultBundle("JnBconGF0022","vrts/nbu/admin/config/images/Network_16.gif");
    URL URL_GF_Network = SharedUtil.getURL(GF_Network);

    String GF_NovellClient = ResourceTranslator.translateDefaultBundle("JnBconGF0023","vrts/nbu/admin/config/images/NovellClient_16.gif");
    URL URL_GF_NovellClient = SharedUtil.getURL(GF_NovellClient);

    String GF_OTM = ResourceTranslator.translateDefaultBundle("JnBconGF0024","vrts/nbu/admin/config/images/OTM_16.gif");
    URL URL_GF_OTM = SharedUtil.getURL(GF_OTM);

    String GF_PortRanges = ResourceTranslator.translateDefaultBundle("JnBconGF0025","vrts/nbu/admin/config/images/PortRanges_16.gif");
    URL URL_GF_PortRanges = SharedUtil.getURL(GF_PortRanges);

    String GF_RestoreFailover = ResourceTranslator.translateDefaultBundle("JnBconGF0026","vrts/nbu/admin/config/images/RestoreFailover_16.gif");
    URL URL_GF_RestoreFailover = SharedUtil.getURL(GF_RestoreFailover);

    String GF_RetentionPeriods = ResourceTranslator.translateDefaultBundle("JnBconGF0027","vrts/nbu/admin/config/images/RetentionPeriods_16.gif");
    URL URL_GF_RetentionPeriods = SharedUtil.getURL(GF_RetentionPeriods);

    String GF_Servers = ResourceTranslator.translateDefaultBundle("JnBconGF0028","vrts/nbu/admin/config/images/server-normal.gif");
    URL URL_GF_Servers = SharedUtil.getURL(GF_Servers);

    /**
     * This path is a plain literal with no bundle key, so no translation can change it. As a
     * compile-time constant it is copied into the classes that use it, so changing it means
     * recompiling them. The translated fields are not constants and are read at run time.
     */
    String GF_OpsServer = "vrts/nbu/admin/config/images/opscenter-server.gif";
    URL URL_GF_OpsServ = SharedUtil.getURL(GF_OpsServer);

    String GF_Timeouts = ResourceTranslator.translateDefaultBundle("JnBconGF0029","vrts/nbu/admin/config/images/Timeouts_16.gif");
    URL URL_GF_Timeouts = SharedUtil.getURL(GF_Timeouts);

    /**
     * This key breaks the numeric run of the neighbouring image keys. Only the exact key string
     * matters to the lookup.
     */
    String GF_NetworkSettings = ResourceTranslator.translateDefaultBundle("JnBconGFTNSS","vrts/nbu/admin/config/images/NetworkSettings.gif");
    URL URL_GF_NetworkSettings = SharedUtil.getURL(GF_NetworkSettings);

    String GF_UniversalSettings = ResourceTranslator.translateDefaultBundle("JnBconGF0031","vrts/nbu/admin/config/images/UniversalSettings_16.gif");
    URL URL_GF_UniversalSettings = SharedUtil.getURL(GF_UniversalSettings);

    String GF_UnixClient = ResourceTranslator.translateDefaultBundle("JnBconGF0032","vrts/nbu/admin/config/images/UnixClient_16.gif");
    URL URL_GF_UnixClient = SharedUtil.getURL(GF_UnixClient);

    String GF_UnixServer = ResourceTranslator.translateDefaultBundle("JnBconGF0033","vrts/nbu/admin/config/images/UnixServer_16.gif");
    URL URL_GF_UnixServer = SharedUtil.getURL(GF_UnixServer);

    String GF_WindowsClient = ResourceTranslator.translateDefaultBundle("JnBconGF0035","vrts/nbu/admin/config/images/WindowsClient_16.gif");
    URL URL_GF_WindowsClient = SharedUtil.getURL(GF_WindowsClient);

    String GF_Bandwidth = ResourceTranslator.translateDefaultBundle("JnBconGF0036", "vrts/nbu/admin/config/images/Bandwidth_16.gif");
    URL URL_GF_Bandwidth = SharedUtil.getURL(GF_Bandwidth);

    String GF_Throttle_Bandwidth = ResourceTranslator.translateDefaultBundle("JnBconGFThBa", "vrts/nbu/admin/config/images/throttle-bandwidth_16.gif");
    URL URL_GF_Throttle_Bandwidth = SharedUtil.getURL(GF_Throttle_Bandwidth);

    /**
     * The field name and the default file name differ. The path string, not the name, decides
     * which image loads.
     */
    String GF_PrivateCloudStorage = ResourceTranslator.translateDefaultBundle("JnBconGF0136", "vrts/nbu/admin/config/images/CloudInstance_16.png");
    URL URL_GF_PrivateCloudStorage = SharedUtil.getURL(GF_PrivateCloudStorage);

    String GF_Preferred_Network = ResourceTranslator.translateDefaultBundle("JnBconGFPrNw", "vrts/nbu/admin/config/images/preferred-network.gif");
    URL URL_GF_Preferred_Network = SharedUtil.getURL(GF_Preferred_Network);

    String GF_Preferred_Network_Disabled = ResourceTranslator.translateDefaultBundle("JnBconGFPrND", "vrts/nbu/admin/config/images/preferred-network-disabled.gif");
    URL URL_GF_Preferred_Network_Disabled = SharedUtil.getURL(GF_Preferred_Network_Disabled);
    
    String GF_Resilient_Network = ResourceTranslator.translateDefaultBundle("JnBconGFRsNw", "vrts/nbu/admin/config/images/resilient-network.gif");
    URL URL_GF_Resilient_Network = SharedUtil.getURL(GF_Resilient_Network);

    String GF_Resilient_Network_Disabled = ResourceTranslator.translateDefaultBundle("JnBconGFRsND", "vrts/nbu/admin/config/images/resilient-network-gray.gif");
    URL URL_GF_Resilient_Network_Disabled = SharedUtil.getURL(GF_Resilient_Network_Disabled);

    /**
     * This is the larger counterpart of GF_HostProperties, named _32 where that one is named _16.
     * The two paths are translated separately, so changing one does not change the other.
     */
    String GF_HostProperties32 = ResourceTranslator.translateDefaultBundle("JnBconGF0037", "vrts/nbu/admin/config/images/nbconfig_32.gif");
    URL URL_GF_HostProperties32 = SharedUtil.getURL(GF_HostProperties32);

    /**
     * The default path lies under vrts/nbu/images, not this package's images folder. Moving the
     * file means updating both the default here and any bundle entry for this key.
     */
    String GF_FILE = ResourceTranslator.translateDefaultBundle("JnBconGF0042","vrts/nbu/images/cbfile.gif");
    URL URL_GF_File = SharedUtil.getURL(GF_FILE);

    // Configure Media Server
    String Gs_ConfigureMeServerIcon = ResourceTranslator.translateDefaultBundle("JnBconGF0043","vrts/nbu/images/mediamgmtdevhostss.gif");
    URL URL_Gs_ConfigureMeServerIcon =  SharedUtil.getURL(Gs_ConfigureMeServerIcon);

    //Gray Icons
    String Gs_FileExtensionGray = ResourceTranslator.translateDefaultBundle("JnBconGF0048","vrts/nbu/admin/config/images/files-offline.gif");
    URL URL_Gs_FileExtensionGray = SharedUtil.getURL(Gs_FileExtensionGray);

    String Gs_ServerGray = ResourceTranslator.translateDefaultBundle("JnBconGF0049","vrts/nbu/admin/config/images/server-offline.gif");
    URL URL_Gs_ServerGray = SharedUtil.getURL(Gs_ServerGray);

    String Gs_MediaServer = ResourceTranslator.translateDefaultBundle("JnBconGF0050","vrts/nbu/admin/config/images/media-server-normal.gif");
    URL URL_Gs_MediaServer = SharedUtil.getURL(Gs_MediaServer);

    String Gs_MediaServerGray = ResourceTranslator.translateDefaultBundle("JnBconGF0051","vrts/nbu/admin/config/images/media-server-offline.gif");
    URL URL_Gs_MediaServerGray = SharedUtil.getURL(Gs_MediaServerGray);

    String Gs_ClientsGray = ResourceTranslator.translateDefaultBundle("JnBconGF0052","vrts/nbu/admin/config/images/client-offline.gif");
    URL URL_Gs_ClientsGray = SharedUtil.getURL(Gs_ClientsGray);

    String Gs_Clients = ResourceTranslator.translateDefaultBundle("JnBconGF0053","vrts/nbu/admin/config/images/client-normal.gif");
    URL URL_Gs_Clients = SharedUtil.getURL(Gs_Clients);

    String Gs_FileGray = ResourceTranslator.translateDefaultBundle("JnBconGF0054","vrts/nbu/admin/config/images/file-offline.gif");
    URL URL_Gs_FileGray = SharedUtil.getURL(Gs_FileGray);

    String Gs_MachineGray = ResourceTranslator.translateDefaultBundle("JnBconGF0055","vrts/nbu/admin/config/images/machine-offline.gif");
    URL URL_Gs_MachineGray = SharedUtil.getURL(Gs_MachineGray);

}
