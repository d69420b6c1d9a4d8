package vrts.nbu.admin.config;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * A place to define all common strings used on the NBU side.
 *
 */

public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {

    /**
     * Every field here is implicitly public, static and final. None is a compile-time constant, so
     * the lookups run once, when the interface is first initialized, and each value then stays
     * fixed. Each call pairs a bundle key with the English text written beside it. Keys must stay
     * unique, since two fields sharing a key would share one translated value. A field declared
     * here with the same name as one in the inherited vrts.nbu.admin.LocalizedConstants hides that
     * field.
     */
    public static final String ERROR_Duplicate_Hosts =  ResourceTranslator
            .translateDefaultBundle("JnBconER0065", "Duplicate entries were found. No entry was added.");

    public static final String ERROR_Duplicate_Attn_Title =  ResourceTranslator
            .translateDefaultBundle("JnBconER0066", "Duplicate entries found");

    /**
     * This is shown when any entry is invalid, so the text asks for one or more valid, non-empty
     * host names rather than pointing at a single entry.
     */
    public static final String ERROR_OneOrMoreHostsInvalid =  ResourceTranslator
        .translateDefaultBundle("JnBconER0067", "Invalid host specified. Please specify one or more valid non-empty host names.");

    public static final String ERROR_InValid_First_Char =  ResourceTranslator
        .translateDefaultBundle("JnBconERStWs", "The mount point should start with a /");
     
    /**
     * The range and step in this text must match the check that reports it. The rule allows 0,
     * 100, 200 up to 10000, which is 101 accepted values. For example, 150 or 10100 is rejected.
     */
    public static final String ERROR_Invalid_Snapshot_Verific_IOThrottle =  ResourceTranslator
            .translateDefaultBundle("JnBconERchkp", "Invalid value for snapshot verification I/O throttle. "
                            + "Please enter a multiple of 100 in the range 0 to 10000 for this field.");
    
    /**
     * {0} is a placeholder, so callers must supply one argument.
     */
    public static final String ERROR_Invalid_Credential =  ResourceTranslator
            .translateDefaultBundle("JnBconER0068", "Invalid {0} server credential. Please enter again.");
    
    /**
     * Takes two arguments: {0} appears after "Error" and {1} after the colon.
     */
    public static final String ERROR_Credential_Validation =  ResourceTranslator
            .translateDefaultBundle("JnBconER0069", "Unable to validate user name and password. Error {0} : {1}");
    
    
    /**
     * {0} is a placeholder for one argument supplied by the caller.
     */
    public static final String ERROR_Server_Communication =  ResourceTranslator
            .translateDefaultBundle("JnBconER0070", "Error while communication with {0} server. Please try again.");
    
    
    public static final String ERROR_SharePoint_UnSupported =  ResourceTranslator
            .translateDefaultBundle("JnBconER0071", "Warning: Unable to validate SharePoint user credentials. "
                            + "Credential validation is only supported for clients running version 6.5.4 or higher.");
    
    public static final String ERROR_SharePoint_Blank_UserName =  ResourceTranslator
            .translateDefaultBundle("JnBconER0072", "Enter the User Name");
    
    public static final String ERROR_Login_Banner_Validation1 =  ResourceTranslator
            .translateDefaultBundle("JnBconERLBV1", "Enter Login Banner Heading.");
    
    public static final String ERROR_Login_Banner_Validation2 =  ResourceTranslator
            .translateDefaultBundle("JnBconERLBV2", "Enter descriptive text for the Login Banner.");
    
    /**
     * The 5000-character limit applies to each single line of the banner, not to the whole text.
     */
    public static final String ERROR_Login_Banner_Validation3 =  ResourceTranslator
            .translateDefaultBundle("JnBconERLBV3", "A single line of the login banner text cannot exceed 5000 characters.");
    
    public static final String ERROR_FRONTEND_COMPONENT_HOSTS_MATCHED =  ResourceTranslator
            .translateDefaultBundle("JnBconERESV5", "Application host and component host can not be same.");

    public static final String ERROR_UNIQUE_APPLICATION_HOSTNAME =  ResourceTranslator
            .translateDefaultBundle("JnBconERESV6", "Please specify a unique application and component host name.");
    
    public static final String ERROR_Invalid_ApplicationHost1 =  ResourceTranslator
            .translateDefaultBundle("JnBconER0073", "Invalid hostname for application host.");
    
     public static final String ERROR_Invalid_ComponentHost1 =  ResourceTranslator
            .translateDefaultBundle("JnBconER0074", "Invalid hostname for component host.");
     
     public static final String ERROR_Invalid_Broker =  ResourceTranslator
            .translateDefaultBundle("JnBconER0075", "Enter broker for authentication domains.");
     
     public static final String ERROR_Invalid_Host =  ResourceTranslator
            .translateDefaultBundle("JnBconER0076", "Enter host for authorization service.");
     
     public static final String ERROR_Invalid_Host2 =  ResourceTranslator
            .translateDefaultBundle("JnBconER0077", "Enter host name.");
    
     public static final String ERROR_Invalid_Domain =  ResourceTranslator
            .translateDefaultBundle("JnBconER0078", "Enter domain name or IP address.");
    
     public static final String ERROR_Invalid_IP =  ResourceTranslator
            .translateDefaultBundle("JnBconER0079", "Enter IP address.");
    
     /**
      * The name 'Any' named here must match the name the data classification check rejects.
      */
     public static final String ERROR_Any_DCName_Not_Allowed =  ResourceTranslator
			.translateDefaultBundle("JnBconER0085",
					"The data classification name 'Any' is not allowed. Please specify another name.");

     /**
      * Despite the name, equal values satisfy the stated rule. A client read timeout of 300 with a
      * backup start notify timeout of 300 is accepted.
      */
     public static final String ERROR_CRT_Greater_Than_BSNT =  ResourceTranslator
			.translateDefaultBundle("JnBconER0086",
					"The 'Client read timeout' must be equal to or greater than the 'Backup start notify timeout'");
    
    /**
     * Same rule as the message above, compared against the backup end notify timeout instead.
     */
    public static final String ERROR_CRT_Greater_Than_BENT =  ResourceTranslator
    		.translateDefaultBundle("JnBconER0087",
    						"The 'Client read timeout' must be equal to or greater than the 'Backup end notify timeout'");
    
    public static final String ERROR_InvalidClientEntry =  ResourceTranslator
    		.translateDefaultBundle("JnBconER0088",
    						"Invalid client entry");
     
     /**
      * Radio-button labels here end in '|' and one character. That suffix is part of the value
      * every caller receives, so translations must keep it. Within this pair the letters are U and
      * A.
      */
     public static final String RB_BackupUncommittedLogFiles =  ResourceTranslator
            .translateDefaultBundle("JnBconRBbkUn", "Back up only uncommitted log files "
                        + "(not recommended for replication environments)|U");
     
     public static final String RB_BackupAllLogFiles =  ResourceTranslator
            .translateDefaultBundle("JnBconRBbkAl", "Back up all log files (including committed log files)|A");
    
    /**
     * The three Exchange copy choices end in B, V and T, all distinct from one another.
     */
    public static final String RB_ExchangePassiveActive =  ResourceTranslator
            .translateDefaultBundle("JnBconRBExPA", "Backup the passive copy and if not available backup the active copy (recommended)|B"); 
    
    public static final String RB_ExchangePassive =  ResourceTranslator
            .translateDefaultBundle("JnBconRBExPE", "Backup the passive copy only (job fails if not available)|V");
    
    public static final String RB_ExchangeActive =  ResourceTranslator
            .translateDefaultBundle("JnBconRBExAc", "Backup the active copy (job fails if not available)|T");
    
	/**
	 * The IP-family choices end in 4, 6 and B. B also appears in the Exchange group above, but not
	 * within this group.
	 */
	public static final String RB_IPv4only =  ResourceTranslator
            .translateDefaultBundle("JnBRBIPv4onl", "IPv4 only|4");
	
	public static final String RB_IPv6only =  ResourceTranslator
            .translateDefaultBundle("JnBRBIPv6onl", "IPv6 only|6");
	
	public static final String RB_BothIPv4andIPv6 =  ResourceTranslator.translateDefaultBundle("JnBRBBothV46",
            "Both IPv4 and IPv6|B");

    /**
     * Job-type keys run JTp00 to JTp20 in order. A new job type needs an unused number so its key
     * does not collide with an existing one.
     */
    public static final String JOB_TEXT_LIVEUPDATE = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp00", "LiveUpdate");

    public static final String JOB_TEXT_BACKUP = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp01", "Backup");

    public static final String JOB_TEXT_ARCHIVE = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp02", "Archive");

    public static final String JOB_TEXT_RESTORE = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp03", "Restore");

    public static final String JOB_TEXT_VERIFY = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp04", "Media Verify");

    public static final String JOB_TEXT_DUPLICATION = ResourceTranslator
            .translateDefaultBundle("JnBhsp_JTp05", "Duplication");

    public static final String JOB_TEXT_IMPORT = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp06", "Image Import");

    public static final String JOB_TEXT_CATALOGBKUP = ResourceTranslator
            .translateDefaultBundle("JnBhsp_JTp07", "Catalog Backup");

    public static final String JOB_TEXT_IMAGECLEANUP = ResourceTranslator
            .translateDefaultBundle("JnBhsp_JTp08", "Image Cleanup");

    public static final String JOB_TEXT_VAULT = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp09", "Vault");

    public static final String JOB_TEXT_LABEL = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp10", "Media Label");

    public static final String JOB_TEXT_ERASE = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp11", "Media Erase");

    public static final String JOB_TEXT_TAPEFORMATTING = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp12", "Optical Media Format");

    public static final String JOB_TEXT_INVENTORY = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp13", "Physical Inventory");

    public static final String JOB_TEXT_DEVICEDIAG = ResourceTranslator
            .translateDefaultBundle("JnBhsp_JTp14", "Device Diagnostic");

    public static final String JOB_TEXT_TAPEREQ = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp15", "Tape Request");

    public static final String JOB_TEXT_CLEANING = ResourceTranslator
            .translateDefaultBundle("JnBhsp_JTp16", "Tape Drive Cleaning");
    
    public static final String JOB_TEXT_CATALOGRECOV = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp17", "Catalog Recovery");
    
    public static final String JOB_TEXT_MEDIACONTENTS = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp18", "Media Contents");
    
    public static final String JOB_TEXT_STAGING = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp19", "Staging");
    
    public static final String JOB_TEXT_INDEXING = ResourceTranslator.translateDefaultBundle("JnBhsp_JTp20", "Indexing");
    
    public static final String LB_Title_Resource_Limit =  ResourceTranslator
            .translateDefaultBundle("JnBconLBTReL", "By default, resources have no limit. To set a limit, "
                        + "select resource below and specify a limit.");

    /**
     * The suffix letters here and in LB_ResForSelectedApp are A and R.
     */
    public static final String LB_Title_Application =  ResourceTranslator.translateDefaultBundle("JnBconLBTApp",
            "Application|A");

    public static final String LB_ResForSelectedApp =  ResourceTranslator.translateDefaultBundle("JnBconLBRFSA",
            "Resources for selected application|R");

    public static final String LB_No_limit =  ResourceTranslator.translateDefaultBundle("JnBconLBNoli", "No limit");

    public static final String LB_RL_Default_Text =  ResourceTranslator.translateDefaultBundle("JnBconLBRLDF",
            "Click on the Resource Limit column to change the limit for a resource.");

    /**
     * This has the same English text as ActBckpPerServ_Wmi but a different key, so the two can be
     * translated separately. Both texts give 2 as the typical setting.
     */
    public static final String ActSnapPerServ_Vss =  ResourceTranslator.translateDefaultBundle("JnBconASpSHV",
            "Controls the maximum number of active backup jobs per Hyper-V server. This resource limit "
                        + "applies to a standalone Hyper-V server as well as every Hyper-V server in a cluster.\n\n"
                        + "The typical setting for this resource type is 2.");

    public static final String ActSnapPerClust_Vss =  ResourceTranslator.translateDefaultBundle("JnBconASpCHV",
            "Controls the maximum number of active backup jobs per Hyper-V cluster.\n\n"
                        + "The typical setting for this resource type is 4.");

    public static final String SnapOpsPerServ_Vss =  ResourceTranslator
            .translateDefaultBundle("JnBconSOpSHV", "Controls the maximum number of simultaneous VSS operations "
                        + "such as create snapshot and delete snapshot on a Hyper-V server or a Hyper-V "
                        + "server in a cluster. This resource limit applies only during the snapshot "
                        + "creation and snapshot deletion phase of a backup. It does not control the "
                        + "number of simultaneous backup jobs.\n\n"
                        + "The typical setting for this resource type is 1.");

    /**
     * Unlike SnapOpsPerServ_Vss, this text gives no typical setting.
     */
    public static final String SnapOpsPerClust_Vss =  ResourceTranslator
            .translateDefaultBundle("JnBconSOpCHV", "Controls the maximum number of simultaneous VSS operations "
                        + "such as create snapshot and delete snapshot within a cluster. This resource "
                        + "limit applies only during the snapshot creation and snapshot deletion phase "
                        + "of a backup. It does not control the number of simultaneous backup jobs.");
    
    public static final String ActBckpPerServ_Wmi =  ResourceTranslator.translateDefaultBundle("JnBconASpSHW",
            "Controls the maximum number of active backup jobs per Hyper-V server. This resource limit "
                        + "applies to a standalone Hyper-V server as well as every Hyper-V server in a cluster.\n\n"
                        + "The typical setting for this resource type is 2.");

    /**
     * Same wording as ActSnapPerClust_Vss apart from the typical setting, which is 6 here and 4
     * there. The keys differ, so each can change on its own.
     */
    public static final String ActBckpPerClust_Wmi =  ResourceTranslator.translateDefaultBundle("JnBconASpCHW",
            "Controls the maximum number of active backup jobs per Hyper-V cluster.\n\n"
                        + "The typical setting for this resource type is 6.");

    public static final String VCenter_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconVcRlVm",
            "Controls the maximum number of simultaneous and active backups at the vCenter level. "
                        + "This setting is enforced globally for every vCenter server within a CyviRa domain.");

    public static final String Snapshot_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconSpRlVm",
            "Controls the maximum number of simultaneous snapshot-only activities such as create snapshot "
                        + "and delete snapshot within a vCenter domain. This resource limit applies only "
                        + "during the snapshot creation and snapshot deletion phase of a backup. It does "
                        + "not control the number of simultaneous backup jobs. This resource can be useful "
                        + "for limiting the impact that multiple snapshot operations have on the vCenter server.");

    public static final String Cluster_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconClRlVm",
            "Controls the maximum number of simultaneous backups per vSphere cluster. This resource "
                        + "type is not enforced for ESXi hosts that are not configured within a cluster. "
                        + "This setting is enforced globally for each vSphere cluster within a CyviRa domain.");

    public static final String ESXserver_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconExRlVm",
            "Controls the maximum number of simultaneous backups per ESXi host. This resource type "
                        + "is useful for evenly distributing the backup impact across all ESXi hosts. This "
                        + "setting is enforced globally for each ESXi host within a CyviRa domain.\n\n"
                        + "The typical setting for this resource type is 2.");

    public static final String VMXDatastore_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconVmDsRl",
            "Controls the maximum number of simultaneous backups per Datastore. The Datastore is "
                        + "defined as the location of the VMX file that is associated with each VM. This "
                        + "resource type is useful for VMs that have VMDK files distributed across multiple "
                        + "Datastores. This setting is enforced globally within a CyviRa domain.");

    public static final String Datastore_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconDsRlVm",
            "Controls the maximum number of simultaneous backups per Datastore. This resource type "
                        + "is useful for evenly distributing the backup impact across all Datastores. This "
                        + "setting is enforced globally for every Datastore within a CyviRa domain.\n\n"
                        + "The typical setting for this resource type is 2.");

    public static final String DatastoreFolder_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconDFRlVm",
            "Controls the maximum number of simultaneous backups per Datastore folder, where the "
                        + "Datastore folder is a logical folder as defined by the vCenter server. The "
                        + "Datastore folder attribute is used to logically group Datastores within a single "
                        + "vCenter folder. This setting is enforced globally within a CyviRa domain.");

    public static final String DatastoreType_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconDsTpRl",
            "Controls the maximum number of simultaneous backups per Datastore type. An example "
                        + "of a Datastore type is an NFS Datastore. This setting is enforced globally within a CyviRa domain.");

    public static final String VMXDatastoreNFSHost_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconVmNfRl",
                        "Controls the maximum number of simultaneous backups per Datastore at the NFS "
                                    + "host level where the Datastore type is NFS.  The VMXDatastoreNFSHost is an "
                                    + "NFS server that sources one or more NFS Datastores.  For this resource "
                                    + "type the Datastore is defined as the location of the VMX file that is "
                                    + "associated with each VM.  This resource type is useful for VMs that have "
                                    + "VMDK files that are distributed across multiple Datastores.  This setting "
                                    + "is enforced globally within a CyviRa domain.");

    public static final String DatastoreNFSHost_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconDsNfRl",
            "Controls the maximum number of simultaneous backups per Datastore at the NFS host level "
                        + "where the Datastore type is NFS. The DatastoreNFShost is an NFS server that sources "
                        + "one or more NFS Datastores. This setting is enforced globally within a CyviRa "
                        + "domain.");

    public static final String DatastoreCluster_RL_VMware =  ResourceTranslator.translateDefaultBundle("JnBconDsClRl",
            "Controls the maximum number of simultaneous backups per Datastore cluster. A Datastore "
                        + "cluster is a logical collection of Datastores and should not be confused with "
                        + "an ESXi cluster. This setting is enforced globally for each Datastore cluster "
                        + "within a CyviRa domain.");
    
    public static final String ERR_INVALID_IP_OR_HOSTNAME = ResourceTranslator.translateDefaultBundle("JnBnbaERR001",
            "Invalid Entry: The entry is neither a valid IP nor a domain/hostname");

    public static final String CH_Cluster_Name = ResourceTranslator.translateDefaultBundle("JnBCH_Cluste",
            "Cluster Name");

    public static final String CH_Active_Node = ResourceTranslator.translateDefaultBundle("JnBCH_ActNod",
            "Active Node");

    /**
     * This value is a resource path, not display text, even though it goes through the bundle.
     * Translations must keep it a path, because the next field turns it into a URL.
     */
    public static final String GF_CLOUD_CONNECT_CONFIG =  ResourceTranslator
            .translateDefaultBundle("JnBconGFCCCG", "vrts/nbu/admin/config/images/cloud-connect-host-properties.gif");
    
    /**
     * Interface fields are initialized in textual order, so this must stay below
     * GF_CLOUD_CONNECT_CONFIG. Using that field by simple name above its declaration is an illegal
     * forward reference.
     */
    public static final URL URL_GF_CLOUD_CONNECT_CONFIG =  SharedUtil
            .getURL(GF_CLOUD_CONNECT_CONFIG);
    
    public static final String LB_TrustedMasterServer_AddNote =  ResourceTranslator
            .translateDefaultBundle("JnBconLBAN92", "Establish a trust relationship between your master "
                        + "server and a remote master server to enable communication between the two "
                        + "servers. You must perform this task on both master servers to complete the trust setup.");

    public static final String LB_TrustedMasterServer_Domain_Name_Help =  ResourceTranslator
            .translateDefaultBundle("JnBconLBDH92", "For a Windows host, specify the domain name along "
                        + "with the user name. For example, domain name\\user name.");

    public static final String LB_TrustedMasterServer_Help =  ResourceTranslator
            .translateDefaultBundle("JnBconLTMS92", "Trusted master server is on version 8.0 or earlier. "
                        + "Enter credentials to connect.");

    public static final String LB_MasterServerName =  ResourceTranslator
            .translateDefaultBundle("JnBconLB2392", "Trusted Master Server:|M");

    public static final String LB_AddMasterServerName =  ResourceTranslator
            .translateDefaultBundle("JnBconLADD92", "Add Trusted Master Server");

    public static final String LB_RemoveMasterServerName =  ResourceTranslator
            .translateDefaultBundle("JnBconLREM92", "Remove Trusted Master Server");       
	
    /**
     * This key and the one below share the LREM prefix with the remove-server label key. Only the
     * trailing digits (52, 53, 92) keep them apart.
     */
    public static final String ADD_REMOVE_PROGRESSMSG =  ResourceTranslator
            .translateDefaultBundle("JnBconLREM52",
                      "Please wait.\nThis could be a time consuming operation based on the network speed "
                          + "and configuration.");
    
    public static final String HOST_DATA_LOADING_MSG =  ResourceTranslator
            .translateDefaultBundle("JnBconLREM53",
                      "Loading details of the selected hosts ...");

	public static final String SS_CloudConnect =  ResourceTranslator.translateDefaultBundle("JnBconSCloud",
                "Scalable Storage");

    public static final String LB_CloudProviderType =  ResourceTranslator.translateDefaultBundle("JnBC_ClPrTyp",
            "Provider Type:");

    public static final String LB_CloudServerName =  ResourceTranslator.translateDefaultBundle("JnBC_LCSName",
            "Server Name:");

    public static final String LB_CloudURL =  ResourceTranslator.translateDefaultBundle("JnBC_Cld_URL",
            "URL:");

    public static final String LB_CloudURLStyle =  ResourceTranslator.translateDefaultBundle("JnBC_CURLSty",
            "URL Style:");

    public static final String SS_Add_PrivateCloud_Storage =  ResourceTranslator.translateDefaultBundle
            ("JnBC_APCldSt", "Add Private Cloud Storage");

	public static final String SS_Change_PrivateCloud_Storage =  ResourceTranslator.translateDefaultBundle
            ("JnBconCPClSt", "Change Private Cloud Storage");

    /**
     * Takes three arguments in order: {0} the host, {1} the subject name and {2} the fingerprint.
     */
    public static final String VERIFY_FINGERPRINT =  ResourceTranslator.translateDefaultBundle("JnBVerFigept",
                      "Verify the Certificate Authority Fingerprint of {0}\n\n"
                        + "Subject Name: {1}\n"
                        + "Fingerprint: {2}\n\n"
                        + "Do you want to proceed ?");    
    
	/**
	 * Same words as LBL_VALIDATE_CERTIFICATE_AUTHORITY below, but this one carries the "|V"
	 * suffix. Pick the field that matches where the text is shown.
	 */
	public static final String VALIDATE_CERTIFICATE_AUTHORITY =  ResourceTranslator.translateDefaultBundle("JnBVerFtTitl",
                      "Validate Certificate Authority|V");
    
    public static final String LBL_VALIDATE_CERTIFICATE_AUTHORITY =  ResourceTranslator.translateDefaultBundle("JnBLblVFTitl",
                      "Validate Certificate Authority");   	
	
	public static final String HOST_NOT_REACHABLE = ResourceTranslator.translateDefaultBundle("JnBHSTntRech",
                   "The trusted master server that you have specified is not reachable.\n\n"
                        + "Ensure the following: \n"
                        + "The required CyviRa services are up and running on the trusted master server. \n"
                        + "The trusted master server is connected to the network.");
	
	/**
	 * The letters after '|' in this label and in CREDENTIALS_LBL, LB_TOKEN and LB_SHOW_TOKEN are
	 * A, R, T and S, all distinct.
	 */
	public static final String TOKEN_LBL = ResourceTranslator.translateDefaultBundle("JnBTokenLbel",
            "Specify authentication token of the trusted master server|A");
	
	public static final String CREDENTIALS_LBL = ResourceTranslator.translateDefaultBundle("JnBCredLabel",
            "Specify credentials of the trusted master server|R");
	
	public static final String LB_TOKEN =  ResourceTranslator.translateDefaultBundle("JnBToknLabel",
            "Token:|T");

	public static final String TRUSTED_MASTER_REMOVE_CONFIRM = ResourceTranslator.translateDefaultBundle("JnBConftAIRr",
                     "Are you sure you want to remove the selected trusted master server?");

    public static final String LB_SHOW_TOKEN = ResourceTranslator.translateDefaultBundle("JnBShowToken", "Show Token|S");

    public static final String MESSAGE_PRE_JASPER = ResourceTranslator
            .translateDefaultBundle("JnBPreJasper", "The remote master server is using CyviRa version 8.0 or earlier.\nTo establish trust, you will "
            		                    			+ "need the remote master server's username and password.");
    public static final String MESSAGE_INSUFFCIENT_PERMISSIONS = ResourceTranslator
            .translateDefaultBundle("JnBInSPermis", "Insufficient permissions.\nUser must have Security Administrator"
            		                    + " privileges to add or remove a trusted master server.");
    
    /**
     * The value begins with two line breaks, so it prints after a blank line when joined to the
     * end of another message.
     */
    public static final String REVOKE_WARNING_MESSAGE = ResourceTranslator.translateDefaultBundle("JnBRevokeMan",
                     "\n\nTrusted master server is removed successfully. However, the host ID-based certificate "
                       + "is not revoked. Revoke the certificate manually using the nbcertcmd command.");

    public static final String LBL_INTER_DOMAIN_NOTE = ResourceTranslator.translateDefaultBundle("JnBIntDmNOTE",
                     "Clicking the Cancel button does not undo the changes. The trusted master server will be "
                        + "added or removed depending on the operation you have performed.");
	
	public static final String MSG_AUDIT_REASON_ENCODE_ERROR = ResourceTranslator.translateDefaultBundle("JnBAuditEnEr",
                     "The audit reason contains certain special characters that are not valid.\n"
                          + "Enter the revised audit reason and retry.");
	
		public static final String Token_Space_Error = ResourceTranslator.translateDefaultBundle("JnBToknSpace",
                     "Token must not contain blank spaces. Enter a valid token.");

	/**
	 * Takes two arguments: {0} is the host name, shown in double quotes. {1} is placed after the
	 * final line, so a multi-line list of host IDs prints below the heading.
	 */
	public static final String Multiple_HOST_ID_Error = ResourceTranslator.translateDefaultBundle("JnBMultiIdRm",
	   				 "Trusted master server is successfully removed.\n" 
	       				  + "However, the certificate could not be revoked because the host name \"{0}\" is"
	       				  + " mapped with multiple host IDs.\n"
	       				  + "You must revoke the appropriate certificate manually.\n\n"
	       				  + "List of mapped host IDs:\n{1}");
}
