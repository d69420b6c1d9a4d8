package vrts.nbu.admin.config;

import vrts.shared.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {
	/**
	 * Click on specified value or units to modify the data.
	 */
	public static final String LB_SLP_Parameter_Info_Default_Txt = ResourceTranslator.translateDefaultBundle("JnBconLBPrDf",
			"Click on specified value or units to modify the data.");
	/**
	 * Help text for the minimum duplication batch size
	 */
	public static final String LB_SLP_ATTR_MIN_DUP_SIZE_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBDuIn",
			"The smallest batch size that can run as a single duplication job. The job does not run until enough images accumulate to reach the minimum size. Default: {0}.");
	/**
	 * Help text for the maximum duplication batch size
	 */
	public static final String LB_SLP_ATTR_MAX_DUP_SIZE_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBmDIf",
			"The largest batch size that can run as a single duplication job. Default: {0}.");
	/**
	 * Help text for the maximum Auto Image Replication batch size
	 */
	public static final String LB_SLP_ATTR_MAX_AIRREP_SIZE_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBmaIn",
			"The largest batch size that can run as a single job for Auto Image Replication. Default: {0}.");
	/**
	 * Help text for the maximum snapshot batch size
	 */
	public static final String LB_SLP_ATTR_MAX_SNAPREP_SIZE_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBSnIn",
			"The largest batch of images that can run as a single snapshot job. Default: {0} images.");
	/**
	 * Help text for the minimum A.I.R. import batch size
	 */
	public static final String LB_SLP_ATTR_MIN_AIRIMP_IMG_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBImIn",
			"The smallest batch of images that can run as a single A.I.R. import job. The job does not run until either the minimum size is reached or the Force interval for small jobs time is reached. Default: {0} image.");
	/**
	 * Help text for the maximum import batch size
	 */
	public static final String LB_SLP_ATTR_MAX_AIRIMP_IMG_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBMxIf",
			"The largest batch of images that can run as a single import job. Default: {0} images.");
	/**
	 * Help text for the force interval for small jobs
	 */
	public static final String LB_SLP_ATTR_FORCE_INTR_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBFIIn",
			"The age that the oldest image in a batch must reach after which the batch is submitted as a duplication job. This prevents many small duplication jobs from running at one time or running too frequently. It also prevents CyviRa from waiting too long before submitting a small job. Default: {0}.");
	/**
	 * Help text for the job submission interval
	 */
	public static final String LB_SLP_ATTR_INTR_JOB_SUB_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBIjIn",
			"By default, all jobs are processed before more jobs are submitted. Increase this interval to allow the Storage Lifecycle Manager to submit more jobs before all jobs are processed. Some inefficiency in processing may occur if this interval is increased. Default: {0}.");
	/**
	 * Help text for the image processing interval
	 */
	public static final String LB_SLP_ATTR_IMG_PROC_INTR_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBPIiN",
			"The number of minutes between image processing sessions. Default: {0}.");
	/**
	 * Help text for the cleanup interval
	 */
	public static final String LB_SLP_ATTR_CLEANUP_INTR_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBCLIn",
			"The number of hours to wait after a job finishes and before CyviRa removes the associated job artifacts. Default: {0}.");
	/**
	 * Help text for the unsuccessful image retry interval
	 */
	public static final String LB_SLP_ATTR_IMG_RETRY_INTR_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBReIn",
			"The number of hours to wait before an unsuccessful operation is added to the next duplication job. The extra time gives the administrator additional time to solve a problem that is preventing job completion. Default: {0}.");
	/**
	 * Help text for the version cleanup delay
	 */
	public static final String LB_SLP_ATTR_VER_CLEANUP_DELAY_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBVerI",
			"Concerns the deletion of SLP versions where a more recent version exists. The setting controls how long a version must be inactive before CyviRa deletes it. Default: {0}.");
	/**
	 * Help text for the tape resource multiplier
	 */
	public static final String LB_SLP_ATTR_TAPE_RES_MULT_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBTapI",
			"Limits the number of concurrently active duplication jobs that can access a single tape media storage unit to xx times the number of available drives. Allows tuning to avoid overloading the Resource Broker, yet makes sure that the devices are not idle. Default: {0} (multiply access to the write drives by two).");
	/**
	 * Help text for the disk resource multiplier
	 */
	public static final String LB_SLP_ATTR_DISK_RES_MULT_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBDskI",
			"Limits the number of concurrently active duplication jobs that can access a single disk storage unit to xx times the number of available drives. Allows tuning to avoid overloading the Resource Broker, yet makes sure that the devices are not idle. Default: {0} (multiply access to the write drives by two).");
	/**
	 * Help text for the group by criteria setting
	 */
	public static final String LB_SLP_ATTR_GROUP_CRITERIA_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBGrpI",
			"If set to \"Yes\"(default), multiple SLPs of the same priority can be processed in the same job. If \"No\", batching can occur only within a single SLP. ");
	/**
	 * Help text for the window close buffer time
	 */
	public static final String LB_SLP_ATTR_WIN_CLOSE_TIME_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBWnCl",
			"The amount of time before a window closes when new jobs using that window will no longer be submitted. Set between 1 and 60 minutes. Default: {0}.");
	/**
	 * Help text for the deferred duplication offset
	 */
	public static final String LB_SLP_ATTR_DEF_DUP_OFFSET_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBDerO",
			"For use with deferred operations: By default, jobs are submitted {0} before the source copy is due to expire.");
	/**
	 * Help text for the automatically created import SLP setting
	 */
	public static final String LB_SLP_ATTR_AUTO_IMPORT_SLP_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBAutI",
			"Used for Auto Image Replication, indicates whether an SLP (that contains an Import operation) is created automatically in the target domain if no SLP is configured there. Default: Yes, an SLP is created in the target domain.");
	/**
	 * Help text for the import job retry period
	 */
	public static final String LB_SLP_ATTR_IMPORT_JOBS_RETRY_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBImIF",
			"How long CyviRa retries an Import job before it stops and deletes the record. After the initial four attempts, the retries become less frequent. Default: {0} (do not retry after the initial four attempts).");
	/**
	 * Help text for the pending import notification threshold
	 */
	public static final String LB_SLP_ATTR_PENDING_IMPORT_THRESHOLD_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBPITI",
			"After an Auto Image Replication copy has been replicated, CyviRa puts the source copy in import pending state. Once the copy has been in import pending state for a period of time, CyviRa generates a notification, warning the user about its state. This value determines how long CyviRa will wait before generating the notification. Default: {0}.");
	/**
	 * A valid email address to receive SLP notifications.
	 */
	public static final String LB_SLP_ATTR_NOTIFICATIONS_ADDRESS_INFO = ResourceTranslator.translateDefaultBundle("JnBconLBINAd",
			"A valid email address to receive SLP notifications.");
	/**
	 * Notice that settings may need a daemon or service restart
	 */
	public static final String FMT_Restart_Daemons = ResourceTranslator.translateDefaultBundle("JnBconFMT001",
			"Some settings may not take effect until daemons or services are restarted nor will they take effect on the currently active jobs or utilities. \n\nSee documentation for further details.");
	/**
	 * ({0} copies)
	 */
	public static final String FMT_RL_Copies = ResourceTranslator.translateDefaultBundle("JnBconFMT002", " ({0} copies)");

	/**
	 * Client Name
	 */
	public static final String SS_Client_Name = ResourceTranslator.translateDefaultBundle("JnBconSS0002",
			"Client Name");
	/**
	 * Client Settings
	 */
	public static final String SS_Client_Sets = ResourceTranslator.translateDefaultBundle("JnBconSS0003",
			"Client Settings");
	/**
	 * Global Attributes
	 */
	public static final String SS_GlobalAttributes = ResourceTranslator.translateDefaultBundle("JnBconSS0004",
			"Global Attributes");
	/**
	 * All
	 */
	public static final String SS_All = ResourceTranslator.translateDefaultBundle("JnBconSS0005", "All");
	/**
	 * Archive Bit/Incrementals
	 */
	public static final String SS_Archive_Bit = ResourceTranslator.translateDefaultBundle("JnBconSS0006",
			"Archive Bit/Incrementals");
	/**
	 * Encryption permissions
	 */
	public static final String SS_EncPer = ResourceTranslator.translateDefaultBundle("JnBconSS0007", "Encryption permissions");
	/**
	 * Encryption strength
	 */
	public static final String SS_EncStr = ResourceTranslator.translateDefaultBundle("JnBconSS0008", "Encryption strength");
	/**
	 * Exchange
	 */
	public static final String SS_Exchange = ResourceTranslator.translateDefaultBundle("JnBconSS0009", "Exchange");
	/**
	 * General Properties
	 */
	public static final String SS_Gen_Props = ResourceTranslator.translateDefaultBundle("JnBconSS0010",
			"General Properties");
	/**
	 * Network
	 */
	public static final String SS_Network = ResourceTranslator.translateDefaultBundle("JnBconSS0011", "Network");
	/**
	 * Lotus Notes
	 */
	public static final String SS_Lotus_Notes = ResourceTranslator.translateDefaultBundle("JnBconSS0012", "Lotus Notes");
	/**
	 * OTM
	 */
	public static final String SS_OTM = ResourceTranslator.translateDefaultBundle("JnBconSS0013", "OTM");
	/**
	 * Cache
	 */
	public static final String SS_Cache = ResourceTranslator.translateDefaultBundle("JnBconSS0014", "Cache");
	/**
	 * Snapshot
	 */
	public static final String SS_Snapshot = ResourceTranslator.translateDefaultBundle("JnBconSS0015", "Snapshot");
	/**
	 * Error Control
	 */
	public static final String SS_Err_Control = ResourceTranslator.translateDefaultBundle("JnBconSS0016", "Error Control");

	/**
	 * Virus Scan
	 */
	public static final String SS_Virus_Scan = ResourceTranslator.translateDefaultBundle("JnBconSS0018", "Virus Scan");

	/**
	 * Backup
	 */
	public static final String SS_Backup = ResourceTranslator.translateDefaultBundle("JnBconSS0019", "Backup");
	/**
	 * Restore
	 */
	public static final String SS_Restore = ResourceTranslator.translateDefaultBundle("JnBconSS0020", "Restore");
	/**
	 * Timeouts
	 */
	public static final String SS_Timeout = ResourceTranslator.translateDefaultBundle("JnBconSS0021", "Timeouts");
	/**
	 * Troubleshooting
	 */
	public static final String SS_Troub_Shoot = ResourceTranslator.translateDefaultBundle("JnBconSS0022",
			"Troubleshooting");
	/**
	 * Exclude Lists
	 */
	public static final String SS_IncEx = ResourceTranslator.translateDefaultBundle("JnBconSS0023", "Exclude Lists");
	/**
	 * Use case sensitive exclude list
	 */
	public static final String SS_Use_Case = ResourceTranslator.translateDefaultBundle("JnBconSS0024",
			"Use case sensitive exclude list|U");
	/**
	 * Busy File Settings
	 */
	public static final String SS_Busy_File_Settings = ResourceTranslator.translateDefaultBundle("JnBconSS0025",
			"Busy File Settings");
	/**
	 * Retention Periods
	 */
	public static final String SS_Retention_Periods = ResourceTranslator.translateDefaultBundle("JnBconSS0026",
			"Retention Periods");
	/**
	 * Servers
	 */
	public static final String SS_Servers = ResourceTranslator.translateDefaultBundle("JnBconSS0027", "Servers");
	/**
	 * New Server
	 */
	public static final String SS_AddServer = ResourceTranslator.translateDefaultBundle("JnBconSS0028",
			"New Server");
	/**
	 * Restore Failover
	 */
	public static final String SS_Restore_Failover = ResourceTranslator.translateDefaultBundle("JnBconSS0030",
			"Restore Failover");
	/**
	 * IP Address
	 */
	public static final String SS_IPAddress = ResourceTranslator.translateDefaultBundle("JnBconSS0031", "IP Address");
	/**
	 * Bandwidth
	 */
	public static final String SS_Bandwidth = ResourceTranslator.translateDefaultBundle("JnBconSS0032", "Bandwidth");

	/**
	 * Throttle Bandwidth
	 */
	public static final String SS_ThrottleBandwidth = ResourceTranslator.translateDefaultBundle("JnBconSSThBa",
			"Throttle Bandwidth");
	/**
	 * Preferred Network
	 */
	public static final String SS_PreferredNetwork = ResourceTranslator.translateDefaultBundle("JnBconSSPrNw",
			"Preferred Network");
	/**
	 * Resilient Network
	 */
	public static final String SS_ResilientNetwork = ResourceTranslator.translateDefaultBundle("JnBconSSRsNw",
			"Resilient Network");

	/**
	 * SLP Parameters
	 */
	public static final String SS_SLPParameters = ResourceTranslator.translateDefaultBundle("JnBconSSslpP",
			"SLP Parameters");
	/**
	 * Cloud Storage
	 */
	public static final String SS_PrivateCloudStorage = ResourceTranslator.translateDefaultBundle("JnBC_InstHdr",
			"Cloud Storage");
	/**
	 * Service Host Name
	 */
	public static final String SS_CIMServiceHostName =
			ResourceTranslator.translateDefaultBundle("JnBCSercHNam", "Service Host Name");
	/**
	 * Service Provider
	 */
	public static final String SS_CIMServiceProvider =
			ResourceTranslator.translateDefaultBundle("JnBCSercProv", "Service Provider");
	/**
	 * Storage Server Name
	 */
	public static final String SS_CIMStorageServerName =
			ResourceTranslator.translateDefaultBundle("JnBCSercSNam", "Storage Server Name");
	/**
	 * Service End Point
	 */
	public static final String SS_CIMSEndPoint =
			ResourceTranslator.translateDefaultBundle("JnBCSercSEnt", "Service End Point");
	/**
	 * Cloud Storage :
	 */
	public static final String LB_CloudStorage =
			ResourceTranslator.translateDefaultBundle("JnBC_CldStLt", "Cloud Storage:");
	/**
	 * Associated Cloud Storage Servers for:
	 */
	public static final String LB_StorageServerFor =
			ResourceTranslator.translateDefaultBundle("JnBC_StSerFr", "Associated Cloud Storage Servers for: ");
	/**
	 * You cannot delete a cloud storage that has CyviRa cloud storage servers associated with it.<br>
	 * Delete the associated cloud storage servers before removing this cloud storage.
	 */
	public static final String LB_CannotRemoveCloudStorage =
			ResourceTranslator.translateDefaultBundle("JnBC_CDlClSt", "You cannot delete a cloud storage that has"
					+ " CyviRa cloud storage servers associated with it.\nDelete the associated cloud storage"
					+ " servers before removing this cloud storage.");
	/**
	 * Cloud storage properties
	 */
	public static final String LB_CannotRemoveCloudStorageHdr =
			ResourceTranslator.translateDefaultBundle("JnBC_CDlClSH", "Cloud storage properties");
	/**
	 * Are you sure you want to remove the selected Cloud Storage?
	 */
	public static final String LB_RemoveCloudStorage =
			ResourceTranslator.translateDefaultBundle("JnBC_DelClSt", "Are you sure you want to remove the selected Cloud Storage?");
	/**
	 * Remove the Cloud Storage
	 */
	public static final String LB_RemoveCloudStorageHdr =
			ResourceTranslator.translateDefaultBundle("JnBC_RmCSHdr", "Remove the Cloud Storage");
	/**
	 * Cloud storage server not created
	 */
	public static final String LB_StorageNotCreated =
			ResourceTranslator.translateDefaultBundle("JnBC_StNotCr", "Cloud storage server not created");

	/**
	 * Cloud Storage Server Configuration
	 */
	public static final String LB_EditStorageServerDlgTitle =
			ResourceTranslator.translateDefaultBundle("JnBC_EdtSSDT",
					"Cloud Storage Server Configuration");
	/**
	 * Client Attributes
	 */
	public static final String SS_Client_Attributes = ResourceTranslator.translateDefaultBundle("JnBconSS0045",
			"Client Attributes");
	/**
	 * List and Restore
	 */
	public static final String SS_ListRestore = ResourceTranslator.translateDefaultBundle("JnBconSS0046",
			"List and Restore");
	/**
	 * Free Browse
	 */
	public static final String SS_FreeBrowse = ResourceTranslator.translateDefaultBundle("JnBconSS0047",
			"Free Browse");
	/**
	 * Attributes for the selected client
	 */
	public static final String SS_Attributes_for_the_selected_client =
			ResourceTranslator.translateDefaultBundle("JnBconSS0048",
					"Attributes for the selected client");
	/**
	 * Add Client
	 */
	public static final String SS_AddClient = ResourceTranslator.translateDefaultBundle("JnBconSS0049",
			"Add Client");
	/**
	 * UNIX Server
	 */
	public static final String SS_UnixServer = ResourceTranslator.translateDefaultBundle("JnBconSS0051",
			"UNIX Server");
	/**
	 * Add User
	 */
	public static final String SS_AddUser = ResourceTranslator.translateDefaultBundle("JnBconSS0064",
			"Add User");
	/**
	 * Change User
	 */
	public static final String SS_EditUser = ResourceTranslator.translateDefaultBundle("JnBconSS0065",
			"Change User");

	/**
	 * File Action
	 */
	public static final String SS_File_Action = ResourceTranslator.translateDefaultBundle("JnBconSS0067",
			"File Action");

	/**
	 * Busy file action
	 */
	public static final String SS_Action_taken_on_busy_file =
			ResourceTranslator.translateDefaultBundle("JnBconSS0068",
					"Busy file action");
	/**
	 * Locked file action
	 */
	public static final String SS_Lockedfile_action = ResourceTranslator.translateDefaultBundle("JnBconSS0069",
			"Locked file action");
	/**
	 * Timeouts
	 */
	public static final String SS_Timeouts = ResourceTranslator.translateDefaultBundle("JnBconSS0070",
			"Timeouts");
	/**
	 * Administrator
	 */
	public static final String SS_Admin = ResourceTranslator.translateDefaultBundle("JnBconSS0071", "Administrator");

	/**
	 * Reverse Hostname Lookup
	 */
	public static final String SS_Reverse_hostname_lookup =
			ResourceTranslator.translateDefaultBundle("JnBconSSRHNL", "Reverse Hostname Lookup");

	/**
	 * IP Address Family Support
	 */
	public static final String SS_IP_Address_Family_Support =
			ResourceTranslator.translateDefaultBundle("JnBconSSIPFS", "IP Address Family Support");
	/**
	 * Universal Settings
	 */
	public static final String SS_UniversalSettings = ResourceTranslator.translateDefaultBundle("JnBconSS0072",
			"Universal Settings");

	/**
	 * Unknown Host
	 */
	public static final String SS_UnknownHost = ResourceTranslator.translateDefaultBundle("JnBconSS0077",
			"Unknown Host");
	/**
	 * Master Server Properties: {0}
	 */
	public static final String SS_MasterServerProperties =
			ResourceTranslator.translateDefaultBundle("JnBconSS0078", "Master Server Properties: {0}");

	/**
	 * Media Server Properties: {0}
	 */
	public static final String SS_MediaServerProperties =
			ResourceTranslator.translateDefaultBundle("JnBconSS0079", "Media Server Properties: {0}");
	/**
	 * Client Properties: {0}
	 */
	public static final String SS_ClientProperties =
			ResourceTranslator.translateDefaultBundle("JnBconSS0080", "Client Properties: {0}");
	/**
	 * Media
	 */
	public static final String SS_Media = ResourceTranslator.translateDefaultBundle("JnBconSS0081", "Media");
	/**
	 * Allow host override
	 */
	public static final String SS_Allow_host_override = ResourceTranslator.translateDefaultBundle("JnBconSS0082",
			"Allow host override");
	/**
	 * Allow media overwrite
	 */
	public static final String SS_Allowmedia_overwrite =
			ResourceTranslator.translateDefaultBundle("JnBconSS0083",
					"Allow media overwrite");
	/**
	 * The 'To' media host is not specified.
	 */
	public static final String SS_TheToMediaHostisnotspecified =
			ResourceTranslator.translateDefaultBundle("JnBconSS0084",
					"The 'To' media host is not specified.");
	/**
	 * The 'From' media host is not specified.
	 */
	public static final String SS_TheFromMediaHostisnotspecified =
			ResourceTranslator.translateDefaultBundle("JnBconSS0085",
					"The 'From' media host is not specified.");
	/**
	 * Creating Host Properties Dialog..
	 */
	public static final String SS_CreatingHostPropertiesDialog =
			ResourceTranslator.translateDefaultBundle("JnBconSS0086",
					"Creating Host Properties Dialog..");
	/**
	 * Initializing Host Properties Dialog..
	 */
	public static final String SS_InitializingHostPropertiesDialog =
			ResourceTranslator.translateDefaultBundle("JnBconSS0087",
					"Initializing Host Properties Dialog..");
	/**
	 * attempt to get inexistent element
	 */
	public static final String SS_attempttogetinexistentelement =
			ResourceTranslator.translateDefaultBundle("JnBconSS0088",
					"attempt to get inexistent element");
	/**
	 * Multiple Operating Systems
	 */
	public static final String SS_MultipleOperatingSystem = ResourceTranslator.translateDefaultBundle("JnBconSS0089",
			"Multiple Operating Systems");
	/**
	 * Multiple Machine Types
	 */
	public static final String SS_MultipleMachineTypes = ResourceTranslator.translateDefaultBundle("JnBconSS0090",
			"Multiple Machine Types");
	/**
	 * Configuration settings of the following hosts could not be obtained:
	 */
	public static final String SS_Config_could_not =
			ResourceTranslator.translateDefaultBundle("JnBconSS0091",
					"Configuration settings of the following hosts could not be obtained:");
	/**
	 * Getting data from
	 */
	public static final String SS_Gettingdatafrom =
			ResourceTranslator.translateDefaultBundle("JnBconSS0092",
					"Getting data from  ");

	/**
	 * Problem with:
	 */
	public static final String SS_Problemwith = ResourceTranslator.translateDefaultBundle("JnBconSS0093",
			"Problem with:");
	/**
	 * Updating
	 */
	public static final String SS_Updating = ResourceTranslator.translateDefaultBundle("JnBconSS0094", "Updating ");

	/**
	 * ANSI
	 */
	public static final String SS_ANSI = ResourceTranslator.translateDefaultBundle("JnBconSS0095", "ANSI|N");

	/**
	 * CPIO
	 */
	public static final String SS_CPIO = ResourceTranslator.translateDefaultBundle("JnBconSS0096", "CPIO|I");
	/**
	 * TAR
	 */
	public static final String SS_TAR = ResourceTranslator.translateDefaultBundle("JnBconSS0097", "TAR|T");
	/**
	 * AOS/VS
	 */
	public static final String SS_AOSVS = ResourceTranslator.translateDefaultBundle("JnBconSS0098", "AOS/VS|A");

	/**
	 * DBR
	 */
	public static final String SS_DBR = ResourceTranslator.translateDefaultBundle("JnBconSS0099", "DBR|B");

	/**
	 * MTF
	 */
	public static final String SS_MTF = ResourceTranslator.translateDefaultBundle("JnBconSS0100", "MTF|F");

	/**
	 * BE-MTF1
	 */
	public static final String SS_BEMTF1 = ResourceTranslator.translateDefaultBundle("JnBconSS0101", "BE-MTF1|E");

	/**
	 * Novell Client
	 */
	public static final String SS_NovellClient = ResourceTranslator.translateDefaultBundle("JnBconSS0102",
			"Novell Client");

	/**
	 * General Server
	 */
	public static final String SS_General_Server = ResourceTranslator.translateDefaultBundle("JnBconSS0105",
			"General Server");
	/**
	 * Port Ranges
	 */
	public static final String SS_PortRanges = ResourceTranslator.translateDefaultBundle("JnBconSS0106",
			"Port Ranges");

	/**
	 * RS-MTF1
	 */
	public static final String SS_RSMTF1 = ResourceTranslator.translateDefaultBundle("JnBconSS0107", "RS-MTF1|R");

	/**
	 * Firewall
	 */
	public static final String SS_Firewall = ResourceTranslator.translateDefaultBundle("JnBconSS0108", "Firewall");

	/**
	 * Attributes
	 */
	public static final String SS_Attributes = ResourceTranslator.translateDefaultBundle("JnBconSS0109",
			"Attributes");

	/**
	 * New Host
	 */
	public static final String SS_AddHost = ResourceTranslator.translateDefaultBundle("JnBconSS0110", "New Host");

	/**
	 * Impact Report for
	 */
	public static final String SS_ImpactReport = ResourceTranslator.translateDefaultBundle("JnBconSS0115",
			"Impact Report for ");

	/**
	 * No problems were found with the updated configuration.
	 */
	public static final String SS_NO_PROBLEMS =
			ResourceTranslator.translateDefaultBundle("JnBconSS0116",
					"No problems were found with the updated configuration.");

	/**
	 * Connected
	 */
	public static final String SS_Connected = ResourceTranslator.translateDefaultBundle("JnBconSS0117",
			"Connected");

	/**
	 * Running Impact Report. Please wait..
	 */
	public static final String SS_RunningImpactReport =
			ResourceTranslator.translateDefaultBundle("JnBconSS0120",
					"Running Impact Report. Please wait..");

	/**
	 * Since nothing has changed, it is\nunnecessary to run the Impact Report.\n\nDo you want to run it anyway?
	 */
	public static final String SS_NotNecessary =
			ResourceTranslator.translateDefaultBundle("JnBconSS0121",
					"Since nothing has changed, it is\nunnecessary to run the Impact"
							+ " Report.\n\nDo you want to run it anyway?");

	/**
	 * Run anyway?
	 */
	public static final String SS_Runanyway = ResourceTranslator.translateDefaultBundle("JnBconSS0122",
			"Run anyway?");

	/**
	 * Running the Impact Report requires\nsaving of the retention level data.\n\nDo you wish to save it?
	 */
	public static final String SS_SaveRequired =
			ResourceTranslator.translateDefaultBundle("JnBconSS0123",
					"Running the Impact Report requires\nsaving of the retention level"
							+ " data.\n\nDo you wish to save it?");

	/**
	 * UNIX Client
	 */
	public static final String SS_UnixClient = ResourceTranslator.translateDefaultBundle("JnBconSS0125",
			"UNIX Client");

	/**
	 * Windows Client
	 */
	public static final String SS_WindowsClient = ResourceTranslator.translateDefaultBundle("JnBconSS0126",
			"Windows Client");

	/**
	 * Loading basic data from {0} ...
	 */
	public static final String SS_Getting_BASIC = ResourceTranslator.translateDefaultBundle("JnBconSS0127",
			" Loading basic data from {0} ...");

	/**
	 * Loading global attributes from {0} ...
	 */
	public static final String SS_Getting_GA = ResourceTranslator.translateDefaultBundle("JnBconSS0128",
			"Loading global attributes from {0} ...");

	/**
	 * Loading retention data from {0} ...
	 */
	public static final String SS_Getting_RL = ResourceTranslator.translateDefaultBundle("JnBconSS0129",
			"Loading retention data from {0} ...");

	/**
	 * Loading client data from {0} ...
	 */
	public static final String SS_Getting_BPCL = ResourceTranslator.translateDefaultBundle("JnBconSS0130",
			"Loading client data from {0} ...");

	/**
	 * Loading policy data from {0} ...
	 */
	public static final String SS_Getting_BPCLLIST = ResourceTranslator.translateDefaultBundle("JnBconSS0131",
			"Loading policy data from {0} ...");

	/**
	 * Loading authorization data from {0} ...
	 */
	public static final String SS_Getting_RBS = ResourceTranslator.translateDefaultBundle("JnBconSS0132",
			"Loading authorization data from {0} ...");

	/**
	 * Setting basic data on {0} ...
	 */
	public static final String SS_Setting_BASIC = ResourceTranslator.translateDefaultBundle("JnBconSS0133",
			"Setting basic data on {0} ...");

	/**
	 * Setting global attributes on {0} ...
	 */
	public static final String SS_Setting_GA = ResourceTranslator.translateDefaultBundle("JnBconSS0134",
			"Setting global attributes on {0} ...");

	/**
	 * Setting retention data on {0} ...
	 */
	public static final String SS_Setting_RL = ResourceTranslator.translateDefaultBundle("JnBconSS0135",
			"Setting retention data on {0} ...");

	/**
	 * Setting client data on {0} ...
	 */
	public static final String SS_Setting_BPCL = ResourceTranslator.translateDefaultBundle("JnBconSS0136",
			"Setting client data on {0} ...");

	/**
	 * Setting policy data on {0} ...
	 */
	public static final String SS_Setting_BPCLLIST = ResourceTranslator.translateDefaultBundle("JnBconSS0137",
			"Setting policy data on {0} ...");

	/**
	 * Setting authorization data on {0} ...
	 */
	public static final String SS_Setting_RBS = ResourceTranslator.translateDefaultBundle("JnBconSS0138",
			"Setting authorization data on {0} ...");

	/**
	 * Getting NDMP global credential ...
	 */
	public static final String SS_Getting_NDMPGlobalCredential =
			ResourceTranslator.translateDefaultBundle("JnBconSSGCRD",
					"Getting NDMP global credential ...");
}
