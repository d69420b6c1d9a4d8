package vrts.nbu.admin.bmr;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 *	Localized Constants for Bare Metal Restore. Localized Constants for NB 
*/
public interface LocalizedConstants	extends vrts.nbu.admin.LocalizedConstants{
	
	//LocalizedString for Constructing Configuration Tree nodes
	public static final String GF_DiskView = ResourceTranslator.translateDefaultBundle("JnBbmrGFdisV","vrts/nbu/admin/bmr/images/DiskView_16.gif");
	/**
	 * URL_GF_DiskView reads GF_DiskView, so each URL_ constant must stay below the string it is
	 * built from. Java rejects a forward reference by simple name in a field initializer. The
	 * fields are filled in declaration order when the interface is first initialized.
	 */
	public static final URL URL_GF_DiskView = SharedUtil.getURL(GF_DiskView);
	public static final String GF_NetworkRoutes = ResourceTranslator.translateDefaultBundle("JnBbmrGFnrot","vrts/nbu/admin/bmr/images/NetworkRoutes_16.gif");
	public static final URL URL_GF_NetworkRoutes = SharedUtil.getURL(GF_NetworkRoutes);
	public static final String GF_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrGFProp","vrts/nbu/admin/bmr/images/Properties_16.gif");
	/**
	 * If any initializer in this interface throws, initialization fails as a whole. The first
	 * access reports ExceptionInInitializerError and later accesses get NoClassDefFoundError, so
	 * one failing entry makes every constant here unusable.
	 */
	public static final URL URL_GF_Properties =	SharedUtil.getURL(GF_Properties);
	/**
	 * This and the next two mapping icons name files without the "_16" ending the other icons
	 * carry. Match the exact file name when replacing an image.
	 */
	public static final String GF_WaterDGMapping = ResourceTranslator.translateDefaultBundle("JnBbmrGFWiDG","vrts/nbu/admin/bmr/images/WaterDiskGroupMapping.gif");
	public static final URL URL_GF_WaterDGMapping = SharedUtil.getURL(GF_WaterDGMapping);
	public static final String GF_WaterDiskMapping = ResourceTranslator.translateDefaultBundle("JnBbmrGFWiDi","vrts/nbu/admin/bmr/images/WaterDiskMapping.gif");
	public static final URL URL_GF_WaterDiskMapping = SharedUtil.getURL(GF_WaterDiskMapping);
	public static final String GF_WaterVolMapping = ResourceTranslator.translateDefaultBundle("JnBbmrGFWiVl","vrts/nbu/admin/bmr/images/WaterVolumeMapping.gif");
	public static final URL URL_GF_WaterVolMapping = SharedUtil.getURL(GF_WaterVolMapping);
	public static final String GF_NewConfig = ResourceTranslator.translateDefaultBundle("JnBbmrGFNCfg","vrts/nbu/admin/bmr/images/NewConfig_16.gif");
	public static final URL URL_GF_NewConfig = SharedUtil.getURL(GF_NewConfig);
	/**
	 * This image and the one below are taken from vrts/nbu/images, not the bmr images folder the
	 * other icons use. Moving or renaming files in that shared folder affects these two entries.
	 */
	public static final String GF_MassStorageDevices = ResourceTranslator.translateDefaultBundle("JnBbmrGF_msd","vrts/nbu/images/MassStorageDevices_16.gif");
	public static final URL URL_GF_MassStorageDevices = SharedUtil.getURL(GF_MassStorageDevices);
	public static final String GF_NetworkAdapters = ResourceTranslator.translateDefaultBundle("JnBbmrGFnwAd","vrts/nbu/images/NetworkAdapters_16.gif");
	public static final URL URL_GF_NetworkAdapters = SharedUtil.getURL(GF_NetworkAdapters);
	
	//strings for wizard dialogs
	public static final String LBc_Fqdn = ResourceTranslator.translateDefaultBundle("JnBbmrL.fqdn", "Fully qualified domain name:|F");
	/**
	 * None of these values is a compile-time constant, because each comes from a method call.
	 * Classes that use them read the field at run time instead of copying the text into their own
	 * code. A change to a key or default text here therefore takes effect without rebuilding those
	 * classes. Each value is computed once, when the interface is initialized.
	 */
	public static final String LBc_ClientName = ResourceTranslator.translateDefaultBundle("JnBbmrL.0000", "Client:");
	/**
	 * This entry and LBc_ClientName use different keys, so a translation of one does not carry
	 * over to the other. The texts differ only by the trailing "|E". The same holds for every
	 * other pair whose name ends in an extra capital letter.
	 */
	public static final String LBc_ClientNameE = ResourceTranslator.translateDefaultBundle("JnBbmrL.ClnE", "Client:|E");
	/**
	 * Every key in this file is twelve characters long and starts with "JnBbmr". New entries here
	 * keep that shape.
	 */
	public static final String LBc_NewConfigName = ResourceTranslator.translateDefaultBundle("JnBbmrL.0001", "New configuration name:|N");
	public static final String LBc_SourceClient = ResourceTranslator.translateDefaultBundle("JnBbmrL.0002", "Source client:");
	public static final String LBc_SourceConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrL.0003", "Source configuration:|S");
	public static final String LBc_EndDate = ResourceTranslator.translateDefaultBundle("JnBbmrL.0004", "End date:|E");
	public static final String LBc_Configuration = ResourceTranslator.translateDefaultBundle("JnBbmrL.0005", "Configuration:");
	public static final String LBc_ConfigurationN = ResourceTranslator.translateDefaultBundle("JnBbmrL.CnfN", "Configuration:|N");
	/**
	 * Unlike its neighbours, this key has no dot after "L". Keep it exactly as it is, since the
	 * key, not the field name, is what gets passed for lookup.
	 */
	public static final String LBc_ConfigArchitecture = ResourceTranslator.translateDefaultBundle("JnBbmrLBCnfA", "Configuration Architecture:");
	public static final String LBc_Operation = ResourceTranslator.translateDefaultBundle("JnBbmrL.0006", "Operation:");
	public static final String LBc_SharedResourceTree = ResourceTranslator.translateDefaultBundle("JnBbmrL.0007", "Shared resource tree:");
	public static final String LBc_SharedResourceTreeS = ResourceTranslator.translateDefaultBundle("JnBbmrL.SrtS", "Shared resource tree:|S");
	public static final String LBc_OperatingSystem = ResourceTranslator.translateDefaultBundle("JnBbmrL.0008", "Operating system:");
	public static final String LBc_OperatingSystemP = ResourceTranslator.translateDefaultBundle("JnBbmrL.OSMP", "Operating system:|P");
	public static final String LBc_CyviRaVersion = ResourceTranslator.translateDefaultBundle("JnBbmrL.0009", "CyviRa Version:");
	public static final String LBc_BootServer = ResourceTranslator.translateDefaultBundle("JnBbmrL.0010", "Boot server:");
	public static final String LBc_BootServerB = ResourceTranslator.translateDefaultBundle("JnBbmrL.BSrB", "Boot server:|B");
	public static final String LBc_Path = ResourceTranslator.translateDefaultBundle("JnBbmrL.0011", "Path:");
	public static final String LBc_PathP = ResourceTranslator.translateDefaultBundle("JnBbmrL.PatP", "Path:|P");
	/**
	 * Only this label carries a "|B" suffix with no unsuffixed counterpart, so there is no plain
	 * "Bare Metal Restore client:" text to fall back on.
	 */
	public static final String LBc_BMRClient = ResourceTranslator.translateDefaultBundle("JnBbmrL.0012", "Bare Metal Restore client:|B");
	public static final String LBc_Server = ResourceTranslator.translateDefaultBundle("JnBbmrL.0013", "Server:");
	public static final String LBc_RestoreOSOnly = ResourceTranslator.translateDefaultBundle("JnBbmrL.0014", "Restore operating system only:");
	public static final String LBc_Status = ResourceTranslator.translateDefaultBundle("JnBbmrL.0015", "Status:");
	public static final String LBc_IPAddress = ResourceTranslator.translateDefaultBundle("JnBbmrL.0016", "IP address:");
	public static final String LBc_IPAddressI = ResourceTranslator.translateDefaultBundle("JnBbmrL.IPaI", "IP address:|I");
	public static final String LBc_Port = ResourceTranslator.translateDefaultBundle("JnBbmrL.0017", "Port:");
	public static final String LBc_BareMetalRestoreVersion = ResourceTranslator.translateDefaultBundle("JnBbmrL.0018", "Bare Metal Restore version:");
	public static final String LBc_NetworkMask = ResourceTranslator.translateDefaultBundle("JnBbmrL.0019", "Network mask:");
	public static final String LBc_NetworkMaskM = ResourceTranslator.translateDefaultBundle("JnBbmrL.NtMM", "Network mask:|M");
	/**
	 * This label has only a suffixed form. No plain "Network Interface:" constant exists here to
	 * reuse.
	 */
	public static final String LBc_NetworkInterface = ResourceTranslator.translateDefaultBundle("JnBbmrL.NwIc", "Network Interface:|I");
	public static final String LBc_Netmask = ResourceTranslator.translateDefaultBundle("JnBbmrL.NtMs", "Netmask:|N");
	public static final String LBc_DestinationIP = ResourceTranslator.translateDefaultBundle("JnBbmrL.DsIP", "Destination IP:|D");
	public static final String LBc_HardwareMACAddress = ResourceTranslator.translateDefaultBundle("JnBbmrL.0020", "Hardware MAC address:|W");
	public static final String LBc_ServicePack = ResourceTranslator.translateDefaultBundle("JnBbmrL.SRPA", "Service pack:");
	public static final String LBc_Architecture = ResourceTranslator.translateDefaultBundle("JnBbmrL.0021", "Architecture:");
	public static final String LBc_ArchitectureA = ResourceTranslator.translateDefaultBundle("JnBbmrL.ArcA", "Architecture:|A");
	/**
	 * This has the same default text as LBc_NewConfigName but a different key, so the two can end
	 * up translated differently. Edit both if they must stay alike.
	 */
	public static final String LBc_NewConfigurationName = ResourceTranslator.translateDefaultBundle("JnBbmrL.0022", "New configuration name:|N");
	public static final String LBc_ConfigState = ResourceTranslator.translateDefaultBundle("JnBbmrL.0023", "Configuration state:");
	public static final String LBc_VolumeName = ResourceTranslator.translateDefaultBundle("JnBbmrL.0024", "Volume name:");
	public static final String LBc_OriginalVolume = ResourceTranslator.translateDefaultBundle("JnBbmrL.LmOV", "Original volume:");
	public static final String LBc_VolumeLayout = ResourceTranslator.translateDefaultBundle("JnBbmrL.LmVL", "Volume layout:");
	public static final String LBc_TotalSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.LmTS", "Total size:|T");
	public static final String LBc_NewVolume = ResourceTranslator.translateDefaultBundle("JnBbmrL.LmNV", "New volume:");
	public static final String LBc_NewPartition = ResourceTranslator.translateDefaultBundle("JnBbmrL.LmNp", "New partition:");
	public static final String LBc_CreationSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.LmCs", "Creation size:");
	public static final String LBc_State = ResourceTranslator.translateDefaultBundle("JnBbmrL.0025", "State:");
	public static final String LBc_Version = ResourceTranslator.translateDefaultBundle("JnBbmrL.0026", "Version:");
	public static final String LBc_CurrentVersion = ResourceTranslator.translateDefaultBundle("JnBbmrL.CrVr", "Current version:");
	public static final String LBc_RecoveryNeeded = ResourceTranslator.translateDefaultBundle("JnBbmrL.RcNd", "Recovery needed:");
	public static final String LBc_PhysicalPartitionSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.PhPS", "Physical partition size:");
	public static final String LBc_Quorum = ResourceTranslator.translateDefaultBundle("JnBbmrL.Qurm", "Quorum:");
	public static final String LBc_ConcurrentCapable = ResourceTranslator.translateDefaultBundle("JnBbmrL.CnCb", "Concurrent capable:");
	public static final String LBc_ConcurrentCapableN = ResourceTranslator.translateDefaultBundle("JnBbmrL.CnCN", "Concurrent capable:|N");
	public static final String LBc_AutoConcurrent = ResourceTranslator.translateDefaultBundle("JnBbmrL.AuCn", "Auto concurrent:");
	public static final String LBc_AutoConcurrentA = ResourceTranslator.translateDefaultBundle("JnBbmrL.AuCA", "Auto concurrent:|A");
	public static final String LBc_EnhancdConcCapable = ResourceTranslator.translateDefaultBundle("JnBbmrL.EnCC","Enhanced concurrent capable:");
	public static final String LBc_EnhancdConcCapableE = ResourceTranslator.translateDefaultBundle("JnBbmrL.ECCE","Enhanced concurrent capable:|E");
	public static final String LBc_VolumeGroupType = ResourceTranslator.translateDefaultBundle("JnBbmrL.VGty", "Volume group type:");
	public static final String LBc_VolumeGroupTypeV = ResourceTranslator.translateDefaultBundle("JnBbmrL.VGtv", "Volume group type:|V");
	public static final String LBc_NumberOfDisks = ResourceTranslator.translateDefaultBundle("JnBbmrL.NmDs", "Number of disks:");
	public static final String LBc_NumberOfVolumes = ResourceTranslator.translateDefaultBundle("JnBbmrL.NVol", "Number of volumes:");
	public static final String LBc_Shared = ResourceTranslator.translateDefaultBundle("JnBbmrL.Shrd", "Shared:");
	public static final String LBc_LUN = ResourceTranslator.translateDefaultBundle("JnBbmrL.LUNr", "Logical unit number:");
	public static final String LBc_DeviceName = ResourceTranslator.translateDefaultBundle("JnBbmrL.DvNm", "Device name:");
	public static final String LBc_DevicePath = ResourceTranslator.translateDefaultBundle("JnBbmrL.DvPt", "Device path:");
	public static final String LBc_LastModification = ResourceTranslator.translateDefaultBundle("JnBbmrL.0027", "Last modification:");
	/**
	 * This text and the next both end in a suffix letter, and the two letters differ ("V" and
	 * "E"). Give any label added to the same dialog a suffix letter not already used there.
	 */
	public static final String LBc_AvailableDrivers = ResourceTranslator.translateDefaultBundle("JnBbmrL.0028", "Available driver packages:|V");
	public static final String LBc_DriversToBeUsedDuringRestore = ResourceTranslator.translateDefaultBundle("JnBbmrL.0029", "Driver packages to be used during restore:|E");
	public static final String LBc_Gateway = ResourceTranslator.translateDefaultBundle("JnBbmrL.0030", "Gateway:");
	public static final String LBc_GatewayG = ResourceTranslator.translateDefaultBundle("JnBbmrL.GtwG", "Gateway:|G");
	public static final String LBc_MapToInterface = ResourceTranslator.translateDefaultBundle("JnBbmrL.0031", "Map to interface:|M");
	public static final String LBc_Role = ResourceTranslator.translateDefaultBundle("JnBbmrL.0032", "Role:|R");
	public static final String LBc_NameN = ResourceTranslator.translateDefaultBundle("JnBbmrL.NamN", "Name:|N");
	/**
	 * LBc_NameN is the suffixed form of this same text, under its own key.
	 */
	public static final String LBc_Name = ResourceTranslator.translateDefaultBundle("JnBbmrL.Name", "Name:");
	public static final String LBc_SelectedLayout = ResourceTranslator.translateDefaultBundle("JnBbmrL.0033", "Selected layout:");
	public static final String LBc_NumberOfDisksNeeded = ResourceTranslator.translateDefaultBundle("JnBbmrL.0034", "Number of disks needed:");
	public static final String LBc_OriginalSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.0035", "Original size:");
	public static final String LBc_UsedFSSpaceMinSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.0036", "Used file system space (minimum size):");
	public static final String LBc_TotalSpaceInSelectedDisks = ResourceTranslator.translateDefaultBundle("JnBbmrL.0037", "Total space available in selected disks:");
	public static final String LBc_SpaceOnSelDisk = ResourceTranslator.translateDefaultBundle("JnBbmrL.0038", "Space on selected disk:");
	/**
	 * This is the suffixed form. LBc_TotalCreationSize1 holds the plain text under its own key, so
	 * a wording change has to be made in both places.
	 */
	public static final String LBc_TotalCreationSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.0039", "Total creation size:|S");
	/**
	 * This repeats LBc_TotalCreationSize without the "|S" suffix. Its key also drops the dot after
	 * "L". The key is passed exactly as written, so keep the string unchanged when editing the
	 * text.
	 */
	public static final String LBc_TotalCreationSize1 = ResourceTranslator.translateDefaultBundle("JnBbmrLTCsiz", "Total creation size:");
	public static final String LBc_CreationSizeOnSelDisk = ResourceTranslator.translateDefaultBundle("JnBbmrL.0040", "Creation size on selected disk:");
	/**
	 * Selected and available disks use different suffix letters ("L" and "V"). Keep them distinct
	 * if the texts change.
	 */
	public static final String LBc_SelectedDisks = ResourceTranslator.translateDefaultBundle("JnBbmrL.0041", "Selected disks:|L");
	public static final String LBc_AvailableDisks = ResourceTranslator.translateDefaultBundle("JnBbmrL.0042", "Available disks:|V");
	public static final String LBc_DiskSet = ResourceTranslator.translateDefaultBundle("JnBbmrL.0043", "Disk set:");
	public static final String LBc_DesiredNoOfComponents = ResourceTranslator.translateDefaultBundle("JnBbmrL.0044", "Desired number of components:");
	public static final String LBc_InterlaceSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.0045", "Interlace size:|Z");
	public static final String LBc_TotalMirrors = ResourceTranslator.translateDefaultBundle("JnBbmrL.0046", "Total mirrors:|A");
	public static final String LBc_VolumeSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.0048", "Volume size:");
	public static final String LBc_MapTo = ResourceTranslator.translateDefaultBundle("JnBbmrL.0050", "Map to:");
	public static final String LBc_Type = ResourceTranslator.translateDefaultBundle("JnBbmrL.0051", "Type:");
	public static final String LBc_CreationTime = ResourceTranslator.translateDefaultBundle("JnBbmrL.0052", "Creation time:");
	public static final String LBc_RunExternalProcedures = ResourceTranslator.translateDefaultBundle("JnBbmrL.0053", "Run external procedures:");
	public static final String LBc_UseCachedCatalogs = ResourceTranslator.translateDefaultBundle("JnBbmrL.0054", "Use cached catalogs:");
	public static final String LBc_Logging = ResourceTranslator.translateDefaultBundle("JnBbmrL.0055", "Logging:");
	public static final String LBc_QuickFormat = ResourceTranslator.translateDefaultBundle("JnBbmrL.0056", "Quick format:");
	public static final String LBc_DoNotImportNonSystemVolumeGroups = ResourceTranslator.translateDefaultBundle("JnBbmrL.0057", "Do not import non system volume groups:");
	public static final String LBc_DissimilarDiskRestore = ResourceTranslator.translateDefaultBundle("JnBbmrL.0058", "Dissimilar Disk Restore:");
	public static final String LBc_PreloadValuesFromInterface = ResourceTranslator.translateDefaultBundle("JnBbmrL.0059", "Preload values from interface:|R");
	public static final String LBc_LicenseKey = ResourceTranslator.translateDefaultBundle("JnBbmrL.0060", "License key:|L");
	public static final String LBc_DiskGroup = ResourceTranslator.translateDefaultBundle("JnBbmrL.0061", "Disk group:");
	public static final String LBc_Columns = ResourceTranslator.translateDefaultBundle("JnBbmrL.0062", "Columns:");
	public static final String LBc_StripeUnitSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.0063", "Stripe unit size:");
	public static final String LBc_Location = ResourceTranslator.translateDefaultBundle("JnBbmrL.0064", "Location:");
	public static final String LBc_PersistentName = ResourceTranslator.translateDefaultBundle("JnBbmrL.PerN", "Persistent name:");
	public static final String LBc_Connection = ResourceTranslator.translateDefaultBundle("JnBbmrL.0065", "Connection:");
	public static final String LBc_Size = ResourceTranslator.translateDefaultBundle("JnBbmrL.0066", "Size:");
	public static final String LBc_Free_Space = ResourceTranslator.translateDefaultBundle("JnBbmrL.0067", "Free space:");
	public static final String LBc_MinVolumeSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.MnVS", "Minimum volume size:");
	public static final String LBc_NewSystemVolumeSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.NSVS", "New system volume size:|N");
	public static final String LBc_Physical_Volumes = ResourceTranslator.translateDefaultBundle("JnBbmrL.0068", "Physical volumes:");
	public static final String LBc_Logical_Volumes = ResourceTranslator.translateDefaultBundle("JnBbmrL.0069", "Logical Volumes:");
	public static final String LBc_Volume_Group = ResourceTranslator.translateDefaultBundle("JnBbmrL.0070", "Volume group:");
	public static final String LBc_Volume_GroupG = ResourceTranslator.translateDefaultBundle("JnBbmrL.VolG", "Volume group:|G");
	public static final String LBc_Dynamic_Diskgroups = ResourceTranslator.translateDefaultBundle("JnBbmrL.DyDG", "Dynamic Diskgroups:|D");
	public static final String LBc_Copies = ResourceTranslator.translateDefaultBundle("JnBbmrL.0071", "Copies:");
	public static final String LBc_Allocation = ResourceTranslator.translateDefaultBundle("JnBbmrL.0072", "Allocation:");
	public static final String LBc_AllocationA = ResourceTranslator.translateDefaultBundle("JnBbmrL.AlcA", "Allocation:|A");
	public static final String LBc_Consistency_Recovery = ResourceTranslator.translateDefaultBundle("JnBbmrL.0073", "Consistency recovery:");
	public static final String LBc_Consistency_RecoveryN = ResourceTranslator.translateDefaultBundle("JnBbmrL.CRcN", "Consistency recovery:|N");
	public static final String LBc_Scheduling_Policy = ResourceTranslator.translateDefaultBundle("JnBbmrL.0074", "Scheduling policy:");
	public static final String LBc_Scheduling_PolicyS = ResourceTranslator.translateDefaultBundle("JnBbmrL.SPlS", "Scheduling policy:|S");
	public static final String LBc_Bad_Block = ResourceTranslator.translateDefaultBundle("JnBbmrL.0075", "Bad block:");
	public static final String LBc_Bad_BlockB = ResourceTranslator.translateDefaultBundle("JnBbmrL.BdBl", "Bad block:|B");
	public static final String LBc_Access_Permission = ResourceTranslator.translateDefaultBundle("JnBbmrL.0076", "Access permission:");
	public static final String LBc_Access_PermissionP = ResourceTranslator.translateDefaultBundle("JnBbmrL.AcPP", "Access permission:|P");
	/**
	 * LBc_File_System_Type below is a separate label with its own key, not a suffixed form of this
	 * one.
	 */
	public static final String LBc_File_System = ResourceTranslator.translateDefaultBundle("JnBbmrL.FSys", "File system:");
	public static final String LBc_File_System_Type = ResourceTranslator.translateDefaultBundle("JnBbmrL.0077", "File system type:");
	public static final String LBc_Mount_Point = ResourceTranslator.translateDefaultBundle("JnBbmrL.0078", "Mount point:");
	public static final String LBc_Layout = ResourceTranslator.translateDefaultBundle("JnBbmrL.0079", "Layout:");
	public static final String LBc_Bad_Block_Policy = ResourceTranslator.translateDefaultBundle("JnBbmrL.0081", "Bad block policy:");
	public static final String LBc_Bad_Block_PolicyB = ResourceTranslator.translateDefaultBundle("JnBbmrL.BBPB", "Bad block policy:|B");
	public static final String LBc_Write_Verify = ResourceTranslator.translateDefaultBundle("JnBbmrL.0082", "Write verify:");
	public static final String LBc_Write_VerifyW = ResourceTranslator.translateDefaultBundle("JnBbmrL.WrVr", "Write verify:|W");
	public static final String LBc_Mirror_Write_Consistency = ResourceTranslator.translateDefaultBundle("JnBbmrL.0083", "Mirror write consistency:");
}
