package vrts.nbu.admin.config;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Localizable string resources returned by resource bundles.
 */
public interface LocalizedConstants
extends vrts.nbu.admin.LocalizedConstants
{
////// Common labels
    public static final String LB_CacheDevicePath = ResourceTranslator.translateDefaultBundle("JnBconLB0307"
        , "Default cache device path for snapshots:");
    /**
     * Each constant is built by a method call, not a compile-time constant, so it is resolved
     * once, when this interface is first initialized, and keeps that text for the rest of the run.
     * A locale change after that point does not re-translate it. The first argument is the bundle
     * key and the second is the English text. "{0}" is a placeholder filled in at format time, for
     * example "Media Hosts" when the argument is "Media". Translations must keep "{0}". In
     * MessageFormat patterns a single quote starts a quoted run, so any quote added here must be
     * doubled.
     */
    public static final String LB_TitleString = ResourceTranslator.translateDefaultBundle("JnBconLB0309"
        , "{0} Hosts");
    public static final String LB_UseVSS1 = ResourceTranslator.translateDefaultBundle("JnBconLB0310"
        , "(Windows 2003, XP SP2 or later)");
    public static final String LB_UseVSP = ResourceTranslator.translateDefaultBundle("JnBconLBUVSP"
        , "(Windows Server 2000 only)");
    /**
     * The trailing space is part of the text, so anything placed after it is separated by one
     * space.
     */
    public static final String LB_VSPNote = ResourceTranslator.translateDefaultBundle("JnBconLB0311"
        , "NOTE: VSP is limited to Windows 2000 clients. Use VSS instead ");
    public static final String LB_ClientCipher = ResourceTranslator.translateDefaultBundle("JnBconLBO312"
        , "Client Cipher:");
    public static final String LBc_EnterServerName = ResourceTranslator.translateDefaultBundle("JnBconLB0313"
        , "Enter Server Name:");
    public static final String LBc_Enter_Host_Name = ResourceTranslator.translateDefaultBundle("JnBconLB0314"
        , "Enter Host Name:");
    public static final String LBc_Enter_Client_Name = ResourceTranslator.translateDefaultBundle("JnBconLB0315"
        , "Enter Client Name:");
    /**
     * The label text comes before the "|" and a single letter comes after it. The letter is one
     * that appears in the label. Translators change the words and keep the "|" form.
     */
    public static final String LBc_PriorityRestoreJobs = ResourceTranslator.translateDefaultBundle("JnBconLB0317"
        , "Priority of restore jobs:|R");
    public static final String LB_Forever = ResourceTranslator.translateDefaultBundle("JnBconLB0318"
        , "Forever|F");
    public static final String LB_Hours = ResourceTranslator.translateDefaultBundle("JnBconLB0319"
        , "Hours");
    public static final String LBc_MaxVaultJobs = ResourceTranslator.translateDefaultBundle("JnBconLB0320"
        , "Maximum vault jobs:|V");
    public static final String LBc_PEMLogState = ResourceTranslator.translateDefaultBundle("JnBconLB0321"
        , "Policy Execution Manager:|E");
    public static final String LBc_JMLogState = ResourceTranslator.translateDefaultBundle("JnBconLB0322"
        , "Job Manager:|J");
    public static final String LBc_RBLogState = ResourceTranslator.translateDefaultBundle("JnBconLB0323"
        , "Resource Broker:|U");
    public static final String LB_IRMServices = ResourceTranslator.translateDefaultBundle("JnBconLB0324",
                        "Debug logging levels for CyviRa services");
    public static final String LBc_ConsistencyCheckBefore = ResourceTranslator.translateDefaultBundle("JnBconLB0325"
        , "Consistency check before backup :");
    public static final String LBc_ConsistencyCheckAfter = ResourceTranslator.translateDefaultBundle("JnBconLB0326"
        , "Consistency check after backup :");
    public static final String LB_FullCheckWithOutIndexes = ResourceTranslator.translateDefaultBundle("JnBconLB0327"
        , "Full check, excluding indexes");
    public static final String LB_FullCheckWithIndexes = ResourceTranslator.translateDefaultBundle("JnBconLB0328"
        , "Full check, including indexes");
    public static final String LB_Phycheck = ResourceTranslator.translateDefaultBundle("JnBconLB0329"
        , "Physical check only ( SQL 2000 only )");

    // Port related strings
    public static final String LB_Use_ReservePorts = ResourceTranslator.translateDefaultBundle("JnBconLB0330"
        , "Reserved ports");
    public static final String LB_Use_NonReservePorts = ResourceTranslator.translateDefaultBundle("JnBconLB0331"
        , "Non-reserved ports");
    public static final String LB_Random_Port = ResourceTranslator.translateDefaultBundle("JnBconLB0332"
        , "Random port");
    public static final String LB_VNETD_Port = ResourceTranslator.translateDefaultBundle("JnBconLB0333"
        , "VNETD port");
    public static final String LB_Automatic = ResourceTranslator.translateDefaultBundle("JnBconLB0334"
        , "Automatic");
    public static final String LB_Vnetd_Only = ResourceTranslator.translateDefaultBundle("JnBconLB0335"
        , "VNETD only");
    public static final String LB_Daemon_Port_Only = ResourceTranslator.translateDefaultBundle("JnBconLB0336"
        , "Daemon port only");

    /**
     * LBc_BPCDConnectbk and LBc_BPCDConnectbk1 carry the same words under different keys. One has
     * the "|O" suffix and the other has none. Each is translated on its own, so a wording change
     * must be made under both keys.
     */
    public static final String LBc_BPCDConnectbk = ResourceTranslator.translateDefaultBundle("JnBconLB0337"
        , "BPCD connect back:|O");

    /**
     * This is the suffixed variant of LBc_DefPorts1. The two keys are translated separately, so
     * keep their wording in step.
     */
    public static final String LBc_DefPorts = ResourceTranslator.translateDefaultBundle("JnBconLB0338"
        , "Ports:|S");
    
    public static final String LBc_BPCDConnectbk1 = ResourceTranslator.translateDefaultBundle("JnBconLBCoBk"
        , "BPCD connect back:");

    public static final String LBc_DefPorts1 = ResourceTranslator.translateDefaultBundle("JnBconLBDePo"
        , "Ports:");
    
    /**
     * This is the unsuffixed twin of LBc_DaemonPort. It has its own key, so edits to one do not
     * reach the other.
     */
    public static final String LBc_DaemonPort1 = ResourceTranslator.translateDefaultBundle("JnBconLBDaPo"
            , "Daemon connection port:");

    public static final String LBc_DaemonPort = ResourceTranslator.translateDefaultBundle("JnBconLB0339"
        , "Daemon connection port:|M");

    public static final String LB_Use_Default_Options = ResourceTranslator.translateDefaultBundle("JnBconLB0340"
        , "Use default connect options");
    public static final String LB_Default_Connect_Options = ResourceTranslator.translateDefaultBundle("JnBconLB0341"
        , "Default Connect Options");
    public static final String LB_Connect_Options = ResourceTranslator.translateDefaultBundle("JnBconLB0342"
        , "Connect Options");
    public static final String LBc_Job_Retry_Delay = ResourceTranslator.translateDefaultBundle("JnBconLB0343"
        , "Job retry delay :|L");

    public static final String LB_NDMP_Note = ResourceTranslator.translateDefaultBundle("JnBconLB0344",
        "Global credentials are recommended if multiple NDMP hosts are configured to use the same credentials on all media servers. When configuring an NDMP host in CyviRa, select to use the username and password specified here.");

    /**
     * The suffix letter "A" occurs in "Password", like the other suffixed labels, where the letter
     * is taken from the label.
     */
    public static final String LBc_Login_Password1 = ResourceTranslator.translateDefaultBundle("JnBconLBPsw1"
        , "Password:|A");

    public static final String LBc_Media_override = ResourceTranslator.translateDefaultBundle("JnBconLB0345"
        , "Media Host Override");
    public static final String LB_AddMediaOverrideSettings = ResourceTranslator.translateDefaultBundle("JnBconLB0346"
        , "Add Media Override settings :");
    public static final String LB_ChangeMediaOverrideSettings = ResourceTranslator.translateDefaultBundle("JnBconLB0347"
        , "Change Media Override settings :");
    public static final String LB_NoLogging = ResourceTranslator.translateDefaultBundle("JnBconLB0348"
        , "No logging");

    public static final String LB_ChangeRank  = ResourceTranslator.translateDefaultBundle("JnBconLB0349"
        , "Change Rank:");

    public static final String LB_ChangeRankInfo = ResourceTranslator.translateDefaultBundle("JnBconLB0350"
        , "Rank determines the importance of data in each data classification versus other data classifications. (The highest rank appears first in the list.)");
    public static final String LBc_DCName = ResourceTranslator.translateDefaultBundle("JnBconLB0351"
    , "Name:|N");
    public static final String LBc_DCDescription =  ResourceTranslator.translateDefaultBundle("JnBconLB0352"
    , "Description:|D");

    public static final String LB_FATDeviceHeaderInfo = ResourceTranslator.translateDefaultBundle("JnBconLB0353"
        , "Indicate how you would like CyviRa to use FT devices. These settings indicate the default behavior when SAN Clients use FT transport. These usage preferences can be over-ridden on per client basis.");
    public static final String LBc_SymAtAz = ResourceTranslator.translateDefaultBundle("JnBconL.spaa"
        , "CyviRa Product Authentication and Authorization:");
    public static final String LBc_AddBroker = ResourceTranslator.translateDefaultBundle("JnBconLBAddB"
        , "Available Brokers:");
    public static final String BT_Find = ResourceTranslator.translateDefaultBundle("JnBconBTFind"
        , "Find|F");
    public static final String LBc_AvailableDomains = ResourceTranslator.translateDefaultBundle("JnBconLBAvDm"
        , "Available Authentication Domains");
    public static final String LBc_SelectedDomains = ResourceTranslator.translateDefaultBundle("JnBconLBSeDm"
        , "Selected Authentication Domains");
    public static final String LB_SnapshotVerificIOThrottle = ResourceTranslator.translateDefaultBundle("JnBconLBckip"
        , "Snapshot verification I/O throttle (number of I/Os before pausing):");

	public static final String LB_ExchangeAdvClientOptions = ResourceTranslator.translateDefaultBundle("JnBconLBacop"
        , "Exchange Snapshot Client options");
    public static final String LBc_BackupOptionForLogFiles = ResourceTranslator.translateDefaultBundle("JnBconLBbkOp"
        , "Backup option for log files during full backups:");
    
    /**
     * This has three placeholders, in the order name, rank and ID. The text is paired with
     * LB_ExpDCList, which supplies the heading line for the entries.
     */
    public static final String LB_ExpDCOptions = ResourceTranslator.translateDefaultBundle("JnBconLB0363"
                        , "Name: {0} Rank: {1} ID: {2}");
    /**
     * This has two placeholders, resource name then limit. The trailing space is part of the text.
     */
    public static final String LB_ExpRLOptions = ResourceTranslator.translateDefaultBundle("JnBconLBEoRL" 
        , "Resource Name: {0} Limit: {1} ");        
    /**
     * The leading space and tab are part of the text and set the indent of this heading in the
     * produced output. Translations must keep them.
     */
    public static final String LB_ExpDCList = ResourceTranslator.translateDefaultBundle("JnBconLB0364"
                        , " \tList of Data Classifications:");
    /**
     * This has the same leading space and tab as LB_ExpDCList, so the two headings line up.
     */
    public static final String LB_ExpRLList = ResourceTranslator.translateDefaultBundle("JnBconLBExRL" 
        , " \tList of Resource Limit:");    
    public static final String LB_SSO_Default_Mount_Point = ResourceTranslator.translateDefaultBundle("JnBconLB0365"
                        , "SharedDisk Mount Points Directory:|M");
    public static final String LB_Exchange2007LCRCCR = ResourceTranslator.translateDefaultBundle("JnBconLBEx07"
         , "Exchange 2007 replication backup (LCR or CCR)");
    
    public static final String LB_Exchange2010Options = ResourceTranslator.translateDefaultBundle("JnBconLBEx14"
        , "Exchange 2010 or later options");
    /**
     * The granular proxy host labels for Exchange and SharePoint both use the suffix "X".
     */
    public static final String LB_ExchangeGranularProxyServer = ResourceTranslator.translateDefaultBundle("JnBconLBEx08"
   	    , "Exchange granular proxy host:|X");
    
    public static final String LB_ExchangeCredentialsMailboxRestore = ResourceTranslator.translateDefaultBundle("JnBconLBECM8" 
       , "Exchange credentials");    
    
    public static final String LB_GRANULAR_RESTORE_TAB = ResourceTranslator.translateDefaultBundle("JnBconLB0366", 
       "Granular Restore");
    
    public static final String LB_GRANULAR_RESTORE_SETTINGS = ResourceTranslator.translateDefaultBundle("JnBconLB0367", 
       "Granular Restore Options");
    
    public static final String LB_DUPLICATION_STORAGE_UNIT = ResourceTranslator.translateDefaultBundle("JnBconLB0368", 
     "Destination disk storage unit|I");
 
    public static final String LB_RETENTION_SHARE = ResourceTranslator.translateDefaultBundle("JnBconLB0369", 
     "Retention:|R");  
    
    public static final String LB_ENABLE_DUPLICATE_IMAGES_FOR_GRANULAR_RESTORE = ResourceTranslator.translateDefaultBundle("JnBconLB0370", 
     "Automatically duplicate images from tape to disk|A");
    
    public static final String LB_CATALOG_DEPTH_WHEN_DUPLICATING_TO_TAPE  = ResourceTranslator.translateDefaultBundle("JnBconLBCDWD"
            , "Enable message-level cataloging when duplicating Exchange images that use Granular Recovery Technology|E"); 
    
    public static final String LB_GranularRestoreText = ResourceTranslator.translateDefaultBundle("JnBconLB0371", 
        "Click 'Configure' to set the Granular Restore Option");

    public static final String LB_LogCachePath = ResourceTranslator.translateDefaultBundle("JnBconLB0372",
    		"Transaction log cache path:|L");
    
    public static final String LB_LogRestore = ResourceTranslator.translateDefaultBundle("JnBconLB0373",
    		"Maximum number of logs to restore:|M");
    
    public static final String LBc_FTMaxConnectionText = ResourceTranslator.translateDefaultBundle("JnBconLB0374",
        "Maximum concurrent FT connections:"); 
    
    public static final String LB_SHAREPOINT_HP_TITLE = ResourceTranslator.translateDefaultBundle("JnBconLB0375",
            "Authorize SharePoint, Exchange, or MSSQL application hosts to initiate restores for distributed component hosts."); 
    
    public static final String LB_ENTERPRISE_VAULT_HP_TITLE = ResourceTranslator.translateDefaultBundle("JnBconLB0395",
            "Authorize specified source host to run restores on destination hosts."); 
    
    public static final String LB_SHAREPOINT_ADD_TITLE = ResourceTranslator.translateDefaultBundle("JnBconLB0376",
            "Add mapping"); 

    public static final String LB_SHAREPOINT_CHANGE_TITLE = ResourceTranslator.translateDefaultBundle("JnBconLB0377",
            "Change mapping"); 
    
    public static final String LB_SharePointGranularProxyServer = ResourceTranslator.translateDefaultBundle("JnBconLB0425",
   	   		"SharePoint granular restore proxy host:|X");
    
    /**
     * Both vault host titles end in a space that is part of the text.
     */
    public static final String LB_ENTERPRISE_VAULT_ADD_TITLE = ResourceTranslator.translateDefaultBundle("JnBconLB0391",
                "Add Enterprise Vault Hosts "); 

    public static final String LB_ENTERPRISE_VAULT_CHANGE_TITLE = ResourceTranslator.translateDefaultBundle("JnBconLB0392",
                "Change Enterprise Vault Hosts "); 
    
    public static final String LB_DOCUMENT_LEVEL_RESTORE = ResourceTranslator.translateDefaultBundle("JnBconLB0378",
            "Document-level restore options:"); 
    
    public static final String LB_FARM_COMP_HOST = ResourceTranslator.translateDefaultBundle("JnBconLB0379",
            "Component host:"); 
    
    public static final String LB_FARM_FRONTEND_HOST = ResourceTranslator.translateDefaultBundle("JnBconLB0380",
            "Application host:"); 
    
    /**
     * These have the same words as LB_SOURCE_HOST and LB_DESTINATION_HOST, with a colon and letter
     * suffix added. The two sets use separate keys and are translated separately.
     */
    public static final String LB_SOURCE_HOST1 = ResourceTranslator.translateDefaultBundle("JnBconLBSOHO",
            "Source host:|S"); 
    
    public static final String LB_DESTINATION_HOST1 = ResourceTranslator.translateDefaultBundle("JnBconLBDEHO",
            "Destination host:|D"); 
     
    /**
     * These are plain forms with no colon or suffix, paired with LB_SOURCE_HOST1 and
     * LB_DESTINATION_HOST1.
     */
    public static final String LB_SOURCE_HOST = ResourceTranslator.translateDefaultBundle("JnBconLB0393",
            "Source host");
    public static final String LB_DESTINATION_HOST = ResourceTranslator.translateDefaultBundle("JnBconLB0394",
            "Destination host"); 
    
    public static final String LBc_CleanUpInterval = ResourceTranslator.translateDefaultBundle("JnBconLB0381",
               "Image cleanup interval:|U");
    public static final String LBc_CatalogCleanupWait = ResourceTranslator.translateDefaultBundle("JnBconLBCatW",
             "Catalog cleanup wait time:|W");
    
    /**
     * The leading space is part of the text. The two answers that follow belong to this question.
     */
    public static final String LB_saveSettings = ResourceTranslator.translateDefaultBundle("JnBconLB0382",
            " Do you want to save these settings to all nodes in the cluster or only to the current node?");
    
    /**
     * The space before "|" is part of the label. The letter after "|" occurs in the label words,
     * as in the other suffixed labels.
     */
    public static final String LB_OnlyLocal = ResourceTranslator.translateDefaultBundle("JnBconLB0383",
            "Current node only |Y");
    
    public static final String LB_All_Nodes = ResourceTranslator.translateDefaultBundle("JnBconLB0384",
            "All nodes in the cluster |L");
    
    public static final String LB_Loading_Login_Banner = ResourceTranslator.translateDefaultBundle("JnBconLBLLBC",
        "Loading Login Banner Configuration...");
    
    public static final String LBc_ProxyServers =  ResourceTranslator.translateDefaultBundle("JnBconLBPROX" 
        , "Add VMware access host:");
    
    public static final String LBc_LegalAgreement_Heading1 = ResourceTranslator.translateDefaultBundle("JnBconLBLAH1"
        , "Login Banner Heading:|B");
    public static final String LBc_LegalAgreement_Heading2 = ResourceTranslator.translateDefaultBundle("JnBconLBLAH2" 
        , "Enter the text for your login banner in the following text box. This text will be displayed whenever a user logs on to this host.");
    public static final String LBc_LegalAgreement_Heading3 = ResourceTranslator.translateDefaultBundle("JnBconLBLAH3"
        , "Show 'Agree' and 'Disagree' buttons on the login banner|G");
    public static final String LBc_LegalAgreement_Footer =  ResourceTranslator.translateDefaultBundle("JnBconLBLAF1"
            , "(Select this check box in case your login banner is a legal agreement.)");
    
    /**
     * The doubled backslash is the Java escape for one backslash, so the label reads "Domain\User
     * Name:". "|U" is kept after the colon like the other labels with a letter suffix.
     */
    public static final String LBc_SharePoint_User_name=  ResourceTranslator.translateDefaultBundle("JnBconLB0390"
        , "Domain\\User Name:|U");
    
    public static final String LB_SSO_SPR_Message = ResourceTranslator.translateDefaultBundle("JnBconLB0385",
            "Prior to applying this change, your array configuration has to be checked to ensure that the selected shared storage access mechanism is possible in your configuration.");
    
    public static final String LB_Shared_Storage_Access = ResourceTranslator.translateDefaultBundle("JnBconLB0386",
    "Shared Storage Access");
    
    public static final String SS_SSO = ResourceTranslator.translateDefaultBundle("JnBconLB0387",
        "Shared Storage");
    
    public static final String LB_NDMP_Clients = ResourceTranslator.translateDefaultBundle("JnBconLB0388",
            "NDMP Clients:|N");
    
    public static final String LB_Disk_Clients = ResourceTranslator.translateDefaultBundle("JnBconLB0389",
    "Disk Clients:|I");
    
    public static final String LB_OpsCenterServ = ResourceTranslator.translateDefaultBundle("JnBconLB0414",
    "OpsCenter Servers");
    
    /**
     * These two keys are shown together as a title and its explanation. Change them together so
     * they keep the same meaning.
     */
    public static final String LB_InterDomainServer = ResourceTranslator.translateDefaultBundle("JnBconLBMASR", "Trusted Master Servers");
    
    public static final String LB_InterDomainServerMSG = ResourceTranslator.translateDefaultBundle("JnBconLBMASM", "Master Servers that are trusted for interdomain operations.");

        
    public static final String LB_Servers_that_Configured = ResourceTranslator.translateDefaultBundle("JnBconLB0415",
        "Servers configured on the currently selected host");
    
    public static final String LBc_MediaServers = ResourceTranslator.translateDefaultBundle("JnBconLB0416",
        "Media Servers");
    
    public static final String LBc_AdditionalServers = ResourceTranslator.translateDefaultBundle("JnBconLB0417",
        "Additional Servers");
    
    public static final String LB_ChangeJournalWarning = ResourceTranslator.translateDefaultBundle("JnBconLB0419",
        "CyviRa will enable Change Journal for all volumes on the client. If Change Journal is later disabled CyviRa is unable to remove Change Journal as it may have been enabled independently from CyviRa. Do you wish to continue?");
    
    /**
     * There are three placeholders, in the order heading, text, legal flag. A translation may
     * reorder the words but must keep all three indexes.
     */
    public static final String LBc_Login_Banner = ResourceTranslator.translateDefaultBundle("JnBconLBLBCO", "Banner Heading: {0}, Banner Text: {1}, Legal Banner: {2}.");        
    /**
     * These three texts are fragments joined in order around a server name. Msg1 ends with "('"
     * and Msg2 starts with "')", so Msg1 + name + Msg2 + Msg3 gives "... media servers ('host1')
     * that you have selected ... auto-selected." Translations must keep the parentheses and quotes
     * at those edges and the leading space of Msg3, or the joined sentence breaks.
     */
    public static final String LB_MS_Appliance_Msg1 = ResourceTranslator.translateDefaultBundle("JnBconLB0420", "One of the media servers ('");
    public static final String LB_MS_Appliance_Msg2 = ResourceTranslator.translateDefaultBundle("JnBconLB0421", "') that you have selected is in a HA appliance.");
    public static final String LB_MS_Appliance_Msg3 = ResourceTranslator.translateDefaultBundle("JnBconLB0422", " All other media servers in the HA appliance will be auto-selected.");
    public static final String LB_MS_Appliance_Dialog_Title = ResourceTranslator.translateDefaultBundle("JnBconLB0424", "Selected media server");

    public static final String LB_MS_Appliance_Upgrade = ResourceTranslator.translateDefaultBundle("JnBconLB0426", "Appliance is undergoing upgrade...");

	//SLP Parameter Labels
	public static final String LB_SLP_ATTR_MIN_DUP_SIZE = ResourceTranslator.translateDefaultBundle("JnBconLBMinD",
	"Minimum size per duplication job");
	/**
	 * The SLP labels name settings only. Units and valid ranges are not part of these texts.
	 */
	public static final String LB_SLP_ATTR_MAX_DUP_SIZE = ResourceTranslator.translateDefaultBundle("JnBconLBMaxD",
	"Maximum size per duplication job");
	public static final String LB_SLP_ATTR_MAX_AIRREP_SIZE = ResourceTranslator.translateDefaultBundle("JnBconLBMxAR",
	"Maximum size per A.I.R. replication job");
	public static final String LB_SLP_ATTR_MAX_SNAPREP_SIZE = ResourceTranslator.translateDefaultBundle("JnBconLBMxSR",
	"Maximum images per snapshot replication job");	
	public static final String LB_SLP_ATTR_MIN_AIRIMP_IMG = ResourceTranslator.translateDefaultBundle("JnBconLBMnAI",
	"Minimum Images per A.I.R. Import job");
	public static final String LB_SLP_ATTR_MAX_AIRIMP_IMG = ResourceTranslator.translateDefaultBundle("JnBconLBMxAI",
	"Maximum Images per A.I.R. Import job");
	public static final String LB_SLP_ATTR_FORCE_INTR = ResourceTranslator.translateDefaultBundle("JnBconLBFrIn",
	"Force interval for small job");
	public static final String LB_SLP_ATTR_INTR_JOB_SUB = ResourceTranslator.translateDefaultBundle("JnBconLBJobS",
	"Job Submission Interval");
	public static final String LB_SLP_ATTR_IMG_PROC_INTR = ResourceTranslator.translateDefaultBundle("JnBconLBImgI",
	"Image processing interval");
	public static final String LB_SLP_ATTR_CLEANUP_INTR = ResourceTranslator.translateDefaultBundle("JnBconLBCliI",
	"Cleanup Interval");
	public static final String LB_SLP_ATTR_IMG_RETRY_INTR = ResourceTranslator.translateDefaultBundle("JnBconLBRetI",
	"Extended image retry interval");
	public static final String LB_SLP_ATTR_VER_CLEANUP_DELAY = ResourceTranslator.translateDefaultBundle("JnBconLBVerD",
	"Unused SLP definition version cleanup delay");	
	public static final String LB_SLP_ATTR_TAPE_RES_MULT = ResourceTranslator.translateDefaultBundle("JnBconLBTapM",
	"Tape resource multiplier");
	public static final String LB_SLP_ATTR_DISK_RES_MULT = ResourceTranslator.translateDefaultBundle("JnBconLBDskM",
	"Disk resource multiplier");	
	public static final String LB_SLP_ATTR_GROUP_CRITERIA = ResourceTranslator.translateDefaultBundle("JnBconLBGpCr",
	"Group images across SLPs");	
	public static final String LB_SLP_ATTR_WIN_CLOSE_TIME = ResourceTranslator.translateDefaultBundle("JnBconLBWinT",
	"Window close buffer time");
	public static final String LB_SLP_ATTR_DEF_DUP_OFFSET = ResourceTranslator.translateDefaultBundle("JnBconLBDffO",
	"Deferred duplication offset");
	public static final String LB_SLP_ATTR_AUTO_IMPORT_SLP = ResourceTranslator.translateDefaultBundle("JnBconLBAslp",
	"Auto create A.I.R. Import SLP");	
	public static final String LB_SLP_ATTR_IMPORT_JOBS_RETRY = ResourceTranslator.translateDefaultBundle("JnBconLBIRet",
	"How long to retry failed A.I.R. import jobs");	
	public static final String LB_SLP_ATTR_PENDING_IMPORT_THRESHOLD = ResourceTranslator.translateDefaultBundle("JnBconLBPITh",
	"Pending A.I.R. import threshold");	
	public static final String LB_SLP_ATTR_NOTIFICATIONS_ADDRESS= ResourceTranslator.translateDefaultBundle("JnBconLBPNAd",
	"Email address to receive notifications");	
}
