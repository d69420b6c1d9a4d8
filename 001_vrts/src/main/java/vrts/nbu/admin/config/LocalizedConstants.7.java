package vrts.nbu.admin.config;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Every field is implicitly public static final. Each value comes from a method call rather than a
 * literal, so none is a compile-time constant, and other classes read the field at run time
 * instead of inlining a copy. The first read of any field declared here runs every
 * translateDefaultBundle call below once, in declaration order. The results then stay fixed for as
 * long as the interface stays loaded. A field that reuses a name from
 * vrts.nbu.admin.LocalizedConstants hides the inherited one for code that reaches it through this
 * interface.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {
    public static final String SS_Setting_NDMPGlobalCredential =
        ResourceTranslator.translateDefaultBundle(
            "JnBconSSSCRD",
            "Setting NDMP global credential ...");
    public static final String SS_NetwareClient =
        ResourceTranslator.translateDefaultBundle("JnBconSS0140", "Netware Client");
    public static final String SS_Properties = ResourceTranslator.translateDefaultBundle("JnBconSS0141", "Properties");
    public static final String SS_PreparingToRunImpactReport =
        ResourceTranslator.translateDefaultBundle("JnBconSS0142", "Preparing to run Impact Report. Please wait...");
    public static final String SS_AddFailover =
        ResourceTranslator.translateDefaultBundle("JnBconSS0144", "Add Failover Servers");
    public static final String SS_EditFailover =
        ResourceTranslator.translateDefaultBundle("JnBconSS0145", "Change Failover Servers");
    public static final String SS_Queue = ResourceTranslator.translateDefaultBundle("JnBconSS0146", "Queue");

    /**
     * Even this separator is looked up through the bundle, so a locale can supply a different one.
     * Building lists with this field keeps them consistent with the translated text; a literal ",
     * " would not follow the locale.
     */
    public static final String SS_CommaSpace = ResourceTranslator.translateDefaultBundle("JnBconSS0147", ", ");
    /**
     * A single-character value still goes through translation, so code comparing against "*"
     * directly can differ from what this field holds.
     */
    public static final String SS_Asterix = ResourceTranslator.translateDefaultBundle("JnBconSS0148", "*");
    public static final String SS_VSP = ResourceTranslator.translateDefaultBundle("JnBconSS0152", "Veritas Snapshot Provider");
    public static final String SS_Daemon_Connection_Port =
        ResourceTranslator.translateDefaultBundle("JnBconSS0153", "Daemon connection port");
    public static final String SS_TroubleShooter = ResourceTranslator.translateDefaultBundle("JnBconSS0154", "Troubleshooter");
    
    /**
     * The pairs through SS_PreferredNetworkNotConfiguredOnAll share one pattern. One message names
     * entries present on all selected hosts (black), the other entries missing on some (gray); the
     * color words inside them have to stay matched across each pair.
     */
    public static final String SS_FilesConfiguredOnAll =
        ResourceTranslator.translateDefaultBundle("JnBconSS0155", "Files configured on all selected hosts (in black)");
    public static final String SS_FilesNotConfiguredOnAll =
        ResourceTranslator.translateDefaultBundle("JnBconSS0156", "Files not configured on all selected hosts (in gray)");
    public static final String SS_ServersConfiguredOnAll =
        ResourceTranslator.translateDefaultBundle("JnBconSS0157", "Servers configured on all selected hosts (in black)");
    public static final String SS_ServersNotConfiguredOnAll =
        ResourceTranslator.translateDefaultBundle("JnBconSS0158", "Servers not configured on all selected hosts (in gray)");

    public static final String SS_ExtensionsConfiguredOnAll =
        ResourceTranslator.translateDefaultBundle("JnBconSS0160", "Extensions configured on all selected hosts (in black)");
    public static final String SS_ExtensionsNotConfiguredOnAll =
        ResourceTranslator.translateDefaultBundle("JnBconSS0161", "Extensions not configured on all selected hosts (in gray)");

    /**
     * These keys, JnBconSS0227 and JnBconSS0228, come after JnBconSS0226 even though the fields
     * sit between JnBconSS0161 and JnBconSS0162; the key, not the position in the file, is what
     * the lookup uses.
     */
    public static final String SS_PreferredNetworkConfiguredOnAll =
        ResourceTranslator.translateDefaultBundle("JnBconSS0227", "Entries configured on all selected hosts (in black)");
    public static final String SS_PreferredNetworkNotConfiguredOnAll =
        ResourceTranslator.translateDefaultBundle("JnBconSS0228", "Entries not configured on all selected hosts (in gray)");

    public static final String SS_Configure_MeServer =
        ResourceTranslator.translateDefaultBundle("JnBconSS0162", "Choose the Media Server to edit properties:");
    public static final String SS_Configure_Client =
        ResourceTranslator.translateDefaultBundle("JnBconSS0163", "Choose the Client to edit properties:");

    public static final String SS_BrowseRestoreAbility =
        ResourceTranslator.translateDefaultBundle("JnBconSS0164", "Browse and Restore ability");
    public static final String SS_GlobalClientAttr =
        ResourceTranslator.translateDefaultBundle("JnBconSS0165", "Global Client Attributes");
    public static final String SS_AdditionalLogLevel =
        ResourceTranslator.translateDefaultBundle("JnBconSS0166", "Additional Logging Levels");
    public static final String SS_AllSchedules =
        ResourceTranslator.translateDefaultBundle("JnBconSS0167", "<<All Schedules>>");
    public static final String SS_AllPolicies = ResourceTranslator.translateDefaultBundle("JnBconSS0168", "<<All Policies>>");
    public static final String SS_Attributes_for_selectedHosts =
        ResourceTranslator.translateDefaultBundle("JnBconSS0169", "Attributes for selected hosts");
    public static final String SS_SnapshotProvider =
        ResourceTranslator.translateDefaultBundle("JnBconSS0170", "Snapshot Provider");
    public static final String SS_SnapshotUsage = ResourceTranslator.translateDefaultBundle("JnBconSS0171", "Snapshot Usage");
    public static final String SS_SnapshotErrCtrl =
        ResourceTranslator.translateDefaultBundle("JnBconSS0172", "Snapshot Error Control");
    public static final String SS_General = ResourceTranslator.translateDefaultBundle("JnBconSS0173", "General");
    public static final String SS_WOFB = ResourceTranslator.translateDefaultBundle("JnBconSS0174", "Windows Open File Backup");
    public static final String SS_CacheFileSize = ResourceTranslator.translateDefaultBundle("JnBconSS0175", "Cache File Size");
    public static final String SS_UOM = ResourceTranslator.translateDefaultBundle("JnBconSS0176", "Unit of Measure");
    public static final String SS_SymantecAtAz =
        ResourceTranslator.translateDefaultBundle("JnBconSS0182", "CyviRa Product Authentication and Authorization");
    public static final String SS_HostDomain = ResourceTranslator.translateDefaultBundle("JnBconSS0187", "Host/Domain");
    public static final String SS_HostDetails = ResourceTranslator.translateDefaultBundle("JnBconSS0188", "Host Details");
    public static final String SS_DomainDetails = ResourceTranslator.translateDefaultBundle("JnBconSS0189", "Domain Details");
    public static final String SS_IPDetails = ResourceTranslator.translateDefaultBundle("JnBconSS0190", "IP Details");
    public static final String SS_Attrs =
        ResourceTranslator.translateDefaultBundle("JnBconSS0191", "Attributes of the selected network");
    public static final String SS_AddVxSSNtwk = ResourceTranslator.translateDefaultBundle("JnBconSS0193", "Add Network");
    public static final String SS_AddDomain =
        ResourceTranslator.translateDefaultBundle("JnBconSS0194", "Add Authentication Domain");
    /**
     * The leading tab and trailing colon are part of the text, so output built with it keeps that
     * indentation.
     */
    public static final String SS_ExpVxSSNtwks = ResourceTranslator.translateDefaultBundle("JnBconSS0195", "\tList Networks :");
    /**
     * Starts with a tab, and the comma-separated order Domain, Comment, Mechanism, Broker, Port is
     * part of the string, so reordering it changes only the heading text.
     */
    public static final String SS_ExpAuthDomains =
        ResourceTranslator.translateDefaultBundle("JnBconSS0196", "\tList of Authentication Domains ( Format): Domain,Comment,Mechanism,Broker,Port");
    public static final String SS_VSPShortForm = ResourceTranslator.translateDefaultBundle("JnBconSS0197", "VSP");
    public static final String SS_GDMShortForm = ResourceTranslator.translateDefaultBundle("JnBconSS0198", "GDM");
    public static final String SS_ApolloClients =
        ResourceTranslator.translateDefaultBundle("JnBconSS0201", "Apollo Clients");
    /**
     * {0} is the only placeholder; the same form is used by SS_ClientProperties1.
     */
    public static final String SS_MediaServerProperties1 =
        ResourceTranslator.translateDefaultBundle("JnBconSS0202", "Media Server Properties for {0}");
    public static final String SS_ClientProperties1 =
        ResourceTranslator.translateDefaultBundle("JnBconSS0203", "Client Properties for {0}");
    public static final String SS_OTM_Conf =
        ResourceTranslator.translateDefaultBundle("JnBconSS0204", "OTM Configuration for previously released clients");
    public static final String SS_OpenFileBackup =
        ResourceTranslator.translateDefaultBundle("JnBconSS0205", "Open File Backup");
    /**
     * From here on most keys spell "JnBconSSO" with the letter O, while the earlier ones use the
     * digit zero, so the two spellings form separate key sequences. A new key must be checked
     * against both; for example JnBconSS0226 (SS_UseClientDirect) and JnBconSSO226
     * (SS_EnterpriseVault) are different keys.
     */
    public static final String SS_ClientNameWarning =
        ResourceTranslator.translateDefaultBundle("JnBconSSO206", "Are you sure that you want to change the Client name ?");
    public static final String SS_ReservedPortWarning =
        ResourceTranslator.translateDefaultBundle(
            "JnBconSSO207",
            "This configuration enables the operating system to select and use non-reserved ports instead of reserved " +
            "ports." +
            "Are you sure you want to change this setting ?");
    public static final String SS_IPRange = ResourceTranslator.translateDefaultBundle("JnBconSSO208", "Host Range");
    public static final String SS_Bpcd_Connect_Back =
        ResourceTranslator.translateDefaultBundle("JnBconSSO209", "BPCD connect-back");
    public static final String SS_Cleanups =
        ResourceTranslator.translateDefaultBundle("JnBconSSO210", "Clean-up");
    public static final String SS_SharePoint =
        ResourceTranslator.translateDefaultBundle("JnBconSSO211", "SharePoint");
    public static final String SS_EnterpriseVault =
        ResourceTranslator.translateDefaultBundle("JnBconSSO226", "EnterpriseVault");
    public static final String SS_NDMP =
        ResourceTranslator.translateDefaultBundle("JnBconSSO212", "NDMP Global Credentials");
    public static final String SS_NDMPSF = ResourceTranslator.translateDefaultBundle("JnBconSSO213", "NDMP");
    public static final String SS_Windows_Client_Sets =
        ResourceTranslator.translateDefaultBundle("JnBconSSO214", "Windows Client Settings");
    public static final String SS_Unix_Client_Sets =
        ResourceTranslator.translateDefaultBundle("JnBconSSO215", "Unix Client Settings");
    public static final String SS_Netware_Client_Sets =
        ResourceTranslator.translateDefaultBundle("JnBconSSO216", "Netware Client Settings");
    public static final String SS_DataClassification =
        ResourceTranslator.translateDefaultBundle("JnBconSSO217", "Data Classification");
    public static final String SS_NewDataClassification =
        ResourceTranslator.translateDefaultBundle("JnBconSSO218", "New Data Classification");
    public static final String SS_ChangeDataClassification =
        ResourceTranslator.translateDefaultBundle("JnBconSSO219", "Change Data Classification");
    public static final String SS_FATDevice =
        ResourceTranslator.translateDefaultBundle("JnBconSSO220", "Fibre Transport");
    /**
     * Unlike its neighbours, this key uses the digit zero, which places it in the "JnBconSS0"
     * sequence next to JnBconSS0224 and JnBconSS0225.
     */
    public static final String SS_Getting_FT =
        ResourceTranslator.translateDefaultBundle("JnBconSS0222", "Loading Fibre Transport data...");
    public static final String SS_DISTRIBUTED_APP_MAPPING =
        ResourceTranslator.translateDefaultBundle("JnBconSSO223", "Distributed Application Restore Mapping");
    /**
     * This key uses the letter O. Written with a zero it would read "JnBconSS0227", the key
     * SS_PreferredNetworkConfiguredOnAll already passes, and the two fields would no longer have
     * separate keys.
     */
    public static final String SS_ENTERPRISEVAULT_HOST =
        ResourceTranslator.translateDefaultBundle("JnBconSSO227", "Enterprise Vault Hosts");
    public static final String SS_AddNDMPClient =
        ResourceTranslator.translateDefaultBundle("JnBconSS0224", "Add NDMP Client");
    public static final String SS_AddDiskClient =
        ResourceTranslator.translateDefaultBundle("JnBconSS0225", "Add Disk Client");
    public static final String SS_UseClientDirect =
        ResourceTranslator.translateDefaultBundle("JnBconSS0226", "Deduplication");
    public static final String SS_Schedules =
        ResourceTranslator.translateDefaultBundle("JnBconSS0229", "Schedules");
    public static final String SS_Configure_IndexServer =
        ResourceTranslator.translateDefaultBundle("JnBconSS0231", "Choose the Index Server to edit properties:");

    /**
     * The vertical bar and the letter after it are part of the string passed in, so a reworded
     * label has to keep them at the end.
     */
    public static final String LB_ForBackupToDisk =
        ResourceTranslator.translateDefaultBundle("JnBconSSFBTD", "Deduplication location|P");
    public static final String SS_VMProxyServers =
        ResourceTranslator.translateDefaultBundle("JnBconSSVMPX", "VMware Access Hosts");
    public static final String SS_NetworkSettings =
       ResourceTranslator.translateDefaultBundle("JnBconSSNTSS", "Network Settings");
    public static final String SS_NetworkAttributes =
        ResourceTranslator.translateDefaultBundle("JnBconSSNTAT", "Network Attributes");
    public static final String SS_CredentialAccess =
        ResourceTranslator.translateDefaultBundle("JnBconSSCRDA", "Credential Access");

    public static final String SS_LegalAgreement =
        ResourceTranslator.translateDefaultBundle("JnBconSSLEAG", "Login Banner Configuration");
    
    /** Jobs Priority */
    public static final String SS_JobPriorities = 
    	ResourceTranslator.translateDefaultBundle("JnBconSSJBPR", "Default Job Priorities");
    /** Job Priority Title */
    public static final String SS_DetailsJobType = 
    	ResourceTranslator.translateDefaultBundle("JnBconSSPR01", "Set the default job priority for {0} jobs");
    
    public static final String SS_ActiveDirectory = 
    		ResourceTranslator.translateDefaultBundle("JnBconADTL01", "Active Directory");
    public static final String SS_ResourceLimit = 
    		ResourceTranslator.translateDefaultBundle("JnBconSSRL01", "Resource Limit");
    
    /**
     * Each of these check-box labels also ends in a vertical bar and one letter, which belong to
     * the text passed in and stay at the end when the wording changes.
     */
    public static final String CB_ConsistencyCheck =
        ResourceTranslator.translateDefaultBundle("JnBconADCBCC", "Perform consistency check before backup when using Microsoft Volume Shadow Copy Service (VSS) snapshot provider|P");
    public static final String CB_ContinueBackup =
        ResourceTranslator.translateDefaultBundle("JnBconADCBCB", "Continue with backup if consistency check fails|C");
    public static final String CB_Truncate_log_after_sucessful_IR_Backup =
        ResourceTranslator.translateDefaultBundle("JnBconEXTLIB", "Truncate Exchange log files after successful Instant Recovery backup|T");
    public static final String CB_Exchange_ConsistencyCheck =
        ResourceTranslator.translateDefaultBundle("JnBconEXCBCC", "Perform consistency check before backup with Microsoft Volume Shadow Copy Service (VSS)|C");
    public static final String CB_Exchange_ContinueBackup =
        ResourceTranslator.translateDefaultBundle("JnBconEXCBCB", "Continue with backup if consistency check fails|O");
    
 	

    /**
     * Despite the "_0" in the field name, this text has no {0} placeholder. It ends with a space
     * so that text placed after it stays separated from the last word.
     */
    public static final String	ERROR_Error_accessing_server_0 = ResourceTranslator.translateDefaultBundle("JnBconER0001", "Error accessing server ");

    public static final String	ERROR_Error_accessing_authentication_service = ResourceTranslator.translateDefaultBundle("JnBconEREaas", "Error accessing NBAC services.\nRefer java logs for details.");

    /**
     * {0} sits inside the sentence, and the two trailing line breaks leave a blank line before
     * anything shown after this message.
     */
    public static final String	ERROR_Therewasaproblemobtaininginformationaboutfollowinghosts = ResourceTranslator.translateDefaultBundle("JnBconER0002", "There was a problem obtaining information from {0}.\n\n");

    public static final String	ERROR_Noneoftheselectedhostscouldbecontacted = ResourceTranslator.translateDefaultBundle("JnBconER0003", "Error!! \nThere is a problem accessing host(s).\n None of the selected hosts could be contacted.");

    public static final String	ERROR_Problemaccessinghosts = ResourceTranslator.translateDefaultBundle("JnBconER0004", "Problem accessing host(s)");

    public static final String	ERROR_Invalidupdate = ResourceTranslator.translateDefaultBundle("JnBconER0006", "Invalid update");

    /**
     * Ends with a colon and a space, so text that follows is set apart from the label.
     */
    public static final String	ERROR_Errorupdatingserver = ResourceTranslator.translateDefaultBundle("JnBconER0007", "Error updating server: ");

    public static final String	ERROR_Problemaccessinghost = ResourceTranslator.translateDefaultBundle("JnBconER0008", "Problem accessing host");

    public static final String	ERROR_ProblemSavingData = ResourceTranslator.translateDefaultBundle("JnBconER0009", "Problem saving data");

    public static final String	ERROR_Invalid_Input = ResourceTranslator.translateDefaultBundle("JnBconER0010", "Invalid Input");

    public static final String	ERROR_Invalid_Host_name_specified = ResourceTranslator.translateDefaultBundle("JnBconER0011", "Invalid host name specified. Please specify a unique and valid host name.");

    public static final String	ERROR_Invalid_host_name_Please_enter_again = ResourceTranslator.translateDefaultBundle("JnBconER0012", "Invalid host name. Please enter again.");

    public static final String	ERROR_Input_Error = ResourceTranslator.translateDefaultBundle("JnBconER0013", "Input Error");

    public static final String	ERROR_User_ID_Host_and_Domain_Group_must_be_specified = ResourceTranslator.translateDefaultBundle("JnBconER0014", "User ID, Host and Domain Group must be specified");

    /**
     * Starts with a space so that text placed in front of it, such as the rejected value, does not
     * run into "is".
     */
    public static final String	ERROR_is_not_a_valid_IP_Address = ResourceTranslator.translateDefaultBundle("JnBconER0017", " is not a valid IP Address");

    public static final String	ERROR_Invalid_user_name_Please_enter_again = ResourceTranslator.translateDefaultBundle("JnBconER0018", "Invalid user name specified. Please enter again.");

    public static final String	ERROR_Invalid_domain_name_Please_enter_again = ResourceTranslator.translateDefaultBundle("JnBconER0019", "Invalid domain name specified. Please enter again.");

    public static final String	ERROR_AnErrorOccurred = ResourceTranslator.translateDefaultBundle("JnBconER0022", "An error occurred while running the report:");

    public static final String	ERROR_Both_must = ResourceTranslator.translateDefaultBundle("JnBconER0023", "Both, backup servers and restore servers must be specified for configuring \"Media host override\".");

    public static final String	ERROR_Partial_Overlap = ResourceTranslator.translateDefaultBundle("JnBconER0024", "At least one duplicate or overlapping IP range was found and ignored.");

    public static final String	ERROR_Overlap = ResourceTranslator.translateDefaultBundle("JnBconER0025", "Duplicate Host ranges were found. No entry was added.");

    public static final String	ERROR_Information = ResourceTranslator.translateDefaultBundle("JnBconER0026", "Information");

    /**
     * Ends with "on " and a space, so the sentence reads correctly only when something follows it.
     */
    public static final String	ERROR_Error_accessing_rbs_host = ResourceTranslator.translateDefaultBundle("JnBconER0027", "Error occurred while trying to access RBS data on ");

    /**
     * Same shape as the previous message: the trailing "on " expects text after it.
     */
    public static final String	ERROR_Error_updating_rbs_host = ResourceTranslator.translateDefaultBundle("JnBconER0028", "Error occurred while updating RBS data on ");

    /**
     * The text holds four indexed placeholders, {0} to {3}. A translation may move them around the
     * sentence but has to keep every index, or the value given for the missing one is not shown.
     */
    public static final String	ERROR_Invalid_Port_Ranges = ResourceTranslator.translateDefaultBundle("JnBconER0029", "The {0} \"From\" field should not be greater than the \"To\" field. \nThe \"{1}\" field varies on different hosts in the range of {2} to {3}");

    /**
     * The escaped quotes put the comma inside quotation marks, unlike ERROR_InvalidFile, whose
     * text names a bare comma.
     */
    public static final String	ERROR_InvalidFileName = ResourceTranslator.translateDefaultBundle("JnBconER0030", "File name cannot contain \",\".  Do you want to select another file ?");

    public static final String	ERROR_DupFileName = ResourceTranslator.translateDefaultBundle("JnBconER0031", "File name already exists. Do you want to select another file ?");

    public static final String	ERROR_InvalidFile = ResourceTranslator.translateDefaultBundle("JnBconER0032", "File name cannot contain ,");

    public static final String	ERROR_DupFile = ResourceTranslator.translateDefaultBundle("JnBconER0033", "File name already exists ");

    public static final String	ERROR_ExportingData = ResourceTranslator.translateDefaultBundle("JnBconER0034", "Error exporting data");

    public static final String	ERROR_FatalError = ResourceTranslator.translateDefaultBundle("JnBconER0035", "Fatal Error");

    /**
     * {0} is the only placeholder, inside the parentheses.
     */
    public static final String	ERROR_IllegalFailoverServer = ResourceTranslator.translateDefaultBundle("JnBconER0036", "A failover server ({0}) cannot be same as the server being failed over.");

    public static final String	ERROR_OneOrMoreServersInvalid = ResourceTranslator.translateDefaultBundle("JnBconER0037", "Invalid server specified. Please specify one or more valid non-empty failover servers.");

    public static final String	ERROR_Invalid_Server_name_specified = ResourceTranslator.translateDefaultBundle("JnBconER0038", "Invalid server name specified. Please specify a unique and valid server name.");

    /**
     * {0} appears inside parentheses at the end of the sentence.
     */
    public static final String	ERROR_Pre45Hosts = ResourceTranslator.translateDefaultBundle("JnBconER0039", "This operation cannot be performed on pre-4.5 hosts ({0}).");

    public static final String	ERROR_SpaceNotAllowed = ResourceTranslator.translateDefaultBundle("JnBconER0040", "Spaces are not allowed in the file names.");

    public static final String	ERROR_IsAMasterServerEntry = ResourceTranslator.translateDefaultBundle("JnBconER0041", "The selected host name, is a master server for some of the hosts.\nHence the entry cannot be removed.");

    public static final String	ERROR_DisallowServerFileWrites = ResourceTranslator.translateDefaultBundle("JnBconER0042", "This will disable the ability to change settings on the selected host(s).\nAre you sure you want to change this setting? ");

    /**
     * Two indexed placeholders, {0} and {1}; both must survive in every translation.
     */
    public static final String	ERROR_OTMInvalidSettings = ResourceTranslator.translateDefaultBundle("JnBconER0043", "The {0} should not be lesser than the {1}.");

    /**
     * Only {0} is a placeholder here; the quoted "From" and "To" are literal text.
     */
    public static final String	ERROR_PortRangeInvalidSettings = ResourceTranslator.translateDefaultBundle("JnBconER0045", "For the {0} \"From\" field should not be greater than the \"To\" field.");

    /**
     * The text holds five indexed placeholders, {0} to {4}. The last two bound the range a value
     * takes across hosts, so any rewording must keep both.
     */
    public static final String	ERROR_Invalid_ValueSpecified = ResourceTranslator.translateDefaultBundle("JnBconER0046", "The {0} should not be less than the {1} field. \nThe {2} varies on different hosts in the range of {3} to {4}.");

    public static final String	ERROR_EntryAlreadyExists = ResourceTranslator.translateDefaultBundle("JnBconER0047", "Entry already exists.\nIf the entry is gray, Please use \"Add to All\", to add it to all the selected hosts.");

    public static final String	ERROR_Invalid_DriveList = ResourceTranslator.translateDefaultBundle("JnBconER0048", "The specified string has invalid drive letters.");

    public static final String	ERROR_EntryExists = ResourceTranslator.translateDefaultBundle("JnBconER0052", "Entry already exists, please enter a unique name.");

    public static final String	ERROR_MustDefineAuthDomain = ResourceTranslator.translateDefaultBundle("JnBconER0053", "A master server that uses CyviRa Product Authentication must have at least one authentication domain entry");

    /**
     * {0} stands in the middle of the sentence, so a translation must keep it where it still reads
     * as the list of hosts.
     */
    public final static String	ERROR_NoServerFileRights = ResourceTranslator.translateDefaultBundle("JnBconER0054", "The configuration on hosts {0} may not be saved because server file writes have been disabled on these hosts.");

    public final static String	ERROR_SpaceNotAllowedInServerNames = ResourceTranslator.translateDefaultBundle("JnBconER0055", "Spaces are not allowed in the server name.");
    public final static String	ERROR_EncryptionNotProperlyConfigured = ResourceTranslator.translateDefaultBundle("JnBconER0056", "Please choose a valid encryption method.");

    public final static String	WARNING_InstanceAlreadyOpen = ResourceTranslator.translateDefaultBundle("JnBconWR0057", "An instance of the selected host(s) is already open.");

    public final static String	ERROR_Invalid_bk_server_name_Please_enter_again = ResourceTranslator.translateDefaultBundle("JnBconER0058", "Invalid backup server name. Please enter again.");

    public final static String	ERROR_Invalid_restore_server_name_Please_enter_again = ResourceTranslator.translateDefaultBundle("JnBconER0059", "Invalid restore server name. Please enter again.");

    public final static String	ERROR_Invalid_Password = ResourceTranslator.translateDefaultBundle("JnBconER0060", "Password cannot contain spaces. Please enter again.");    

    public final static String	ERROR_Invalid_DCName = ResourceTranslator.translateDefaultBundle("JnBconER0061", "Enter valid data classification name.");    
    /**
     * {0} is the only placeholder, set inside the sentence before "already exists".
     */
    public final static String	ERROR_Duplicate_DCName = ResourceTranslator.translateDefaultBundle("JnBconER0062", "The data classification {0} already exists. Please specify another name.");  
    
    public final static String	ERROR_Invalid_FARMFRONTEND = ResourceTranslator.translateDefaultBundle("JnBconER0063", "Invalid Hostname for Farm Front-End Host.");
    public final static String	ERROR_Invalid_ComponentHost = ResourceTranslator.translateDefaultBundle("JnBconER0064", "Invalid Hostname for Farm Components Host.");
}
