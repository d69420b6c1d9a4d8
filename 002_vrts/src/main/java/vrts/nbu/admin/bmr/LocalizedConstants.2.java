package vrts.nbu.admin.bmr;

import vrts.shared.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {
	// Table Headers
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header Name for Bare metal restore Client Summary for Disk Group.
	public static final String CH_DiskGroup= ResourceTranslator.translateDefaultBundle("JnBbmrCH0042", "Disk Group");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Logical Volume.
	public static final String CH_LogicalVolume= ResourceTranslator.translateDefaultBundle("JnBbmrCH0036", "Logical Volume");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Disk Set.
	public static final String CH_DiskSet = ResourceTranslator.translateDefaultBundle("JnBbmrCH0037", "Disk Set");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Drive Letter.
	public static final String CH_DriveLetter = ResourceTranslator.translateDefaultBundle("JnBbmrCH0039", "Drive Letter");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Location.
	public static final String CH_Location = ResourceTranslator.translateDefaultBundle("JnBbmrCH0040", "Location");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Length.
	public static final String CH_Length = ResourceTranslator.translateDefaultBundle("JnBbmrCH0041", "Length");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Operation.
	public static final String CH_Operation = ResourceTranslator.translateDefaultBundle("JnBbmrCH0030", "Operation");	
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Quorum.	
	public static final String CH_Quorum = ResourceTranslator.translateDefaultBundle("JnBbmrCH0035", "Quorum");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Physicalpartition Size.	
	public static final String CH_PhysicalPartitionSize = ResourceTranslator.translateDefaultBundle("JnBbmrCH0034", "Physical Partition Size");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Group Name.	
	public static final String CH_GroupName = ResourceTranslator.translateDefaultBundle("JnBbmrCH0033", "Group Name");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Default.	
	public static final String CH_Default = ResourceTranslator.translateDefaultBundle("JnBbmrCH0032", "Default");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Network Mask.	
	public static final String CH_NetworkMask = ResourceTranslator.translateDefaultBundle("JnBbmrCH0031", "Network Mask");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Volume.	
	public static final String CH_VolumeName = ResourceTranslator.translateDefaultBundle("JnBbmrCH0021", "Volume Name");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Size.	
	public static final String CH_Size = ResourceTranslator.translateDefaultBundle("JnBbmrCH0022", "Size");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Units.	
	public static final String CH_Units = ResourceTranslator.translateDefaultBundle("JnBbmrCH1022", "Units");	
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Storage Pool.	
	public static final String CH_Storage_Pool = ResourceTranslator.translateDefaultBundle("JnBbmrCHstpo", "Storage Pool");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Reservation.
	public static final String CH_Reservation = ResourceTranslator.translateDefaultBundle("JnBbmrCHrsvt", "Reservation");		
	
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Free Space.	
	public static final String CH_FreeSpace = ResourceTranslator.translateDefaultBundle("JnBbmrCH0023", "Free Space");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Layout.	
	public static final String CH_Layout = ResourceTranslator.translateDefaultBundle("JnBbmrCH0024", "Layout");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Architecture.	
	public static final String CH_Architecture = ResourceTranslator.translateDefaultBundle("JnBbmrCH0025", "Architecture");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Discovery Time.	
	public static final String CH_DiscoveryTime = ResourceTranslator.translateDefaultBundle("JnBbmrCH0026", "Discovery Time");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for End Time.	
	public static final String CH_EndTime = ResourceTranslator.translateDefaultBundle("JnBbmrCH0027", "End Time");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Configuration.	
	public static final String CH_Configuration = ResourceTranslator.translateDefaultBundle("JnBbmrCH0028", "Configuration");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Virtual Server.	
	public static final String CH_VirtualServer = ResourceTranslator.translateDefaultBundle("JnBbmrCH1028", "Virtual Server");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Virtual Server Type.	
	public static final String CH_VirtualServerType = ResourceTranslator.translateDefaultBundle("JnBbmrCH1128", "Virtual Server Type");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Shared Resource Tree.	
	public static final String CH_SharedResourceTree = ResourceTranslator.translateDefaultBundle("JnBbmrCH0029", "Shared Resource Tree");

	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Gateway.	
	public static final String CH_Gateway = ResourceTranslator.translateDefaultBundle("JnBbmrCH0020", "Gateway");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Destination.	
	public static final String CH_Destination = ResourceTranslator.translateDefaultBundle("JnBbmrCHDstn", "Destination");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Metric.	
	public static final String CH_Metric = ResourceTranslator.translateDefaultBundle("JnBbmrCHMetr", "Metric");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Interface.	
	public static final String CH_Interface = ResourceTranslator.translateDefaultBundle("JnBbmrCHIntf", "Interface");


	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Persistent Name.	
	public final static String CH_Persistent_Name = ResourceTranslator.translateDefaultBundle("JnBbmrCHPerN", "Persistent Name");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Partition Number.	
	public final static String CH_PartitionNumber = ResourceTranslator.translateDefaultBundle("JnBbmrCHParN", "Partition Number");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Partition Type.	
	public final static String CH_PartitionType = ResourceTranslator.translateDefaultBundle("JnBbmrCHParT", "Partition Type");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Native Disk.	
	public final static String CH_Native = ResourceTranslator.translateDefaultBundle("JnBbmrCHNTDS", "Native Disk");	

	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Details.	
	public static final String CH_Details = ResourceTranslator.translateDefaultBundle("JnBbmrCH0043", "Details");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Key.	
	public static final String CH_Key = ResourceTranslator.translateDefaultBundle("JnBbmrCH0044", "Key");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Product Name.	
	public static final String CH_ProductName = ResourceTranslator.translateDefaultBundle("JnBbmrCHPdNm", "Product Name");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for CDS.	
	public static final String CH_CDS = ResourceTranslator.translateDefaultBundle("JnBbmrCH0045", "CDS");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for SSB.	
	public static final String CH_SSB = ResourceTranslator.translateDefaultBundle("JnBbmrCH0046", "SSB");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Boot.	
	public static final String CH_Boot = ResourceTranslator.translateDefaultBundle("JnBbmrCH0047", "Boot");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Internal Name.	
	public static final String CH_InternalName = ResourceTranslator.translateDefaultBundle("JnBbmrCH0048", "Internal Name");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Used.	
	public static final String CH_Used = ResourceTranslator.translateDefaultBundle("JnBbmrCH0049", "Used");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Usage.	
	public static final String CH_Usage = ResourceTranslator.translateDefaultBundle("JnBbmrCH0050", "Usage");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for File System.	
	public static final String CH_FileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrCH0051", "File System");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Log.	
	public static final String CH_Log = ResourceTranslator.translateDefaultBundle("JnBbmrCH0052", "Log");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Concurrent Capable.	
	public static final String CH_ConcurrentCapable = ResourceTranslator.translateDefaultBundle("JnBbmrCH0053", "Concurrent Capable");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Label.	
	public static final String CH_Label = ResourceTranslator.translateDefaultBundle("JnBbmrCH0054", "Label");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Activation Mode.	
	public static final String CH_ActivationMode = ResourceTranslator.translateDefaultBundle("JnBbmrCH0055", "Activation Mode");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Mount Point.	
	public static final String CH_MountPoint = ResourceTranslator.translateDefaultBundle("JnBbmrCH0056", "Mount Point");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Adapter.	
	public static final String CH_Adapter = ResourceTranslator.translateDefaultBundle("JnBbmrCH0057", "Adapter");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Vendor.	
	public static final String CH_Vendor = ResourceTranslator.translateDefaultBundle("JnBbmrCH0058", "Vendor");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Current Version.	
	public static final String CH_CurrentVersion = ResourceTranslator.translateDefaultBundle("JnBbmrCH0059", "Current Version");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Disks.	
	public static final String CH_NumDisks = ResourceTranslator.translateDefaultBundle("JnBbmrCH0060", "# Disks");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Volumes.	
	public static final String CH_NumVolumes = ResourceTranslator.translateDefaultBundle("JnBbmrCH0061", "# Volumes");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for Cylinder Range.	
	public static final String CH_CylinderRange = ResourceTranslator.translateDefaultBundle("JnBbmrCH0062", "Cylinder Range");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for "Used for".	
	public static final String CH_UsedFor = ResourceTranslator.translateDefaultBundle("JnBbmrCH0063", "Used For");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for "Network Driver".	
	public static final String CH_NetworkDriver = ResourceTranslator.translateDefaultBundle("JnBbmrCHNetD", "Network Driver");	
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for "UsedSpace".	
	public static final String CH_UsedSpace = ResourceTranslator.translateDefaultBundle("JnBbmrCHUsSp", "Used Space");
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for "Date".	
	public static final String CH_Date = ResourceTranslator.translateDefaultBundle("JnBbmrCHDate", "Date");

	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for "Fqdn".	
	public static final String CH_Fqdn = ResourceTranslator.translateDefaultBundle("JnBbmrCHFqdn", "Fully Qualified Domain Name");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for "SectorRange".	
	public static final String CH_SectorRange = ResourceTranslator.translateDefaultBundle("JnBbmrCHSeRa","Sector Range");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for "Level".	
	public static final String CH_Level = ResourceTranslator.translateDefaultBundle("JnBbmrCHLevl", "Level");

	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for "PhysicalVolumes".	
	public static final String CH_PhysicalVolumes = ResourceTranslator.translateDefaultBundle("JnBbmrCHPhyV", "Physical Volumes");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for "LogicalVolumes".	
	public static final String CH_LogicalVolumes = ResourceTranslator.translateDefaultBundle("JnBbmrCHLogV", "Logical Volumes");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore Client Summary for "Writable".	
	public static final String CH_Writable = ResourceTranslator.translateDefaultBundle("JnBbmrCHWrit", "Writable");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal "Number".	
	public static final String CH_Number = ResourceTranslator.translateDefaultBundle("JnBbmrCHNumb", "Number");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore "ForceDriver Use".	
	public static final String CH_ForceDriverUse = ResourceTranslator.translateDefaultBundle("JnBbmrCHdisc", "Force Driver Use");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore "Driver".	
	public static final String CH_Driver = ResourceTranslator.translateDefaultBundle("JnBbmrCHdriv", "Driver");

	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore for "PartitionId".
	public static final String CH_PartitionId = ResourceTranslator.translateDefaultBundle("JnBbmrCHprId", "Partition Identifier");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Column Header for Bare metal restore for "StartOffset".
	public static final String CH_StartOffset = ResourceTranslator.translateDefaultBundle("JnBbmrCHstof", "Starting Offset");
	
	// Dialog Constants
	/// requires: clientname
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Prepare to Restore Client:{x}
	public static final String DG_PrepareToRestoreClient = ResourceTranslator.translateDefaultBundle("JnBbmrDG0000", "Prepare to Restore Client : {0}");
	/// requires: clientname
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Copy Bare Metal Restore Shared Resource Tree for Client:{x}
	public static final String DG_CopyBMRSRT = ResourceTranslator.translateDefaultBundle("JnBbmrDG0001", "Copy Bare Metal Restore Shared Resource Tree : {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Prepare to Restore
	public static final String DG_PrepareToRestore = ResourceTranslator.translateDefaultBundle("JnBbmrDG0002", "Prepare to Restore"); 
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Bare Metal Restore Client Selection for Restore
	public static final String DG_ClientSelectionForPtR = ResourceTranslator.translateDefaultBundle("JnBbmrDGClSe", "Bare Metal Restore Client Selection for Restore");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Initialize From Configuration 
	public static final String DG_InitializeFromConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrDG0003", "Initialize from Configuration");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Bare Metal Restore Management 
	public static final String DG_BMRMgt = ResourceTranslator.translateDefaultBundle("JnBbmrDG0004", "Bare Metal Restore Management");
	/// requires: Sourceclientname
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// srt properties
	public static final String DG_SrtProperties = ResourceTranslator.translateDefaultBundle("JnBbmrDG0005", "Bare Metal Restore Shared Resource Tree Properties : {0}");
	/// requires: Sourceclientname
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// discovered configuration properties
	public static final String DG_DiscoveredConfigProperties = ResourceTranslator.translateDefaultBundle("JnBbmrDGDsPr", "Bare Metal Restore Discovered Configuration Properties : {0}");
	/// requires: clientname
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// restore task properties
	public static final String DG_RTProperties = ResourceTranslator.translateDefaultBundle("JnBbmrDG0006", "Restore Task Properties for Client {0}");
	/// requires: clientname
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// discover task properties
	public static final String DG_DTProperties = ResourceTranslator.translateDefaultBundle("JnBbmrDGDTPr", "Discover Task Properties for Client {0}");
	/// requires: Servername
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Boot server properties
	public static final String DG_BootServerProperties = ResourceTranslator.translateDefaultBundle("JnBbmrDG0007", "Bare Metal Restore Boot Server Properties : {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// prepare to discover
	public static final String DG_PrepareToDiscover = ResourceTranslator.translateDefaultBundle("JnBbmrDG0008", "Prepare to Discover");
	/// requires: clientname
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// New Configuration for Bare metal restore Client:{x}
	public static final String DG_NewConfigurationForBMRClient = ResourceTranslator.translateDefaultBundle("JnBbmrDG0009", "New Configuration for Bare Metal Restore Client {0}");
	/// requires: clientname
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// New Configuration for VM Conversion Client:{x}
	public static final String DG_NewConfigurationForB2vClient = ResourceTranslator.translateDefaultBundle("JnBbmrDGB010", "New Configuration for VM Conversion Restore Client {0}");
	/// requires: attr,clientname
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Change Configuration {x} for client {Y}
	public static final String DG_ChangeConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrDG0010", "Change Configuration {0} for Client {1}");
	/// requires: nic
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Map Network Interface {X}
	public static final String DG_MapNetworkInterface = ResourceTranslator.translateDefaultBundle("JnBbmrDG0011", "Map Network Interface : {0}");
	/// requires: nic
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Change Network Interface {X}
	public static final String DG_ChangeNetworkInterface = ResourceTranslator.translateDefaultBundle("JnBbmrDG0012", "Change Network Interface : {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Add Network Identity
	public static final String DG_AddNetworkIdentity = ResourceTranslator.translateDefaultBundle("JnBbmrDG0013", "New Network Identity");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Change Network Identity
	public static final String DG_ChangeNetworkIdentity = ResourceTranslator.translateDefaultBundle("JnBbmrDG0014", "Change Network Identity");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Change Host
	public static final String DG_ChangeHost = ResourceTranslator.translateDefaultBundle("JnBbmrDG0015", "Change Host");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Add Host
	public static final String DG_AddHost = ResourceTranslator.translateDefaultBundle("JnBbmrDG0016", "New Host");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Change License Key
	public static final String DG_ChangeLicenseKey = ResourceTranslator.translateDefaultBundle("JnBbmrDG0017", "Change License Key");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Add License 
	public static final String DG_AddLicenseKey = ResourceTranslator.translateDefaultBundle("JnBbmrDGAadd", "New License Key");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// properties of {X}.
	public static final String DG_Properties_Title = ResourceTranslator.translateDefaultBundle("JnBbmrDG0018", "Properties of {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Properties of Disk : {X}.
	public static final String DG_Disk_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDG0019", "Properties of Disk: {0}");
	/// requires: zpool name
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Properties of Zpool: {X}
	public static final String DG_ZFS_Pool_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGZF20", "Properties of ZFS Pool: {0}");
	/// requires: File System Name 
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Properties of ZFS File System: {X}
	public static final String DG_ZFS_FileSystems_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGZF21", "ZFS File System Properties: {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Properties of ZFS Volume: {X}
	public static final String DG_ZFS_Volume_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGZF22", "Properties of ZFS Volume: {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Properties of Physical Volume: {X}
	public static final String DG_PhysicalVolume_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGPvPr", "Properties of Physical Volume: {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Properties of Volume Group :{X}.
	public static final String DG_Volume_Group_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDG0020", "Properties of Volume Group: {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Properties of Volume {X}.
	public static final String DG_Volume_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDG0021", "Properties of Volume: {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Properties of Linux Partition {X}.
	public static final String DG_LinuxPartition_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGPrtn", "Properties of Partition: {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Properties of Multi Device Volume.
	public static final String DG_MultiDeviceVolume_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGMlDV", "Properties of Multi Device Volume: {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Properties of Disk Group {X}.
	public static final String DG_Disk_Group_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDG0022", "Properties of Disk Group: {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// New Network Route.
	public static final String DG_AddNetworkRoute = ResourceTranslator.translateDefaultBundle("JnBbmrDGANwR", "New Network Route");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Change Network Route.
	public static final String DG_ChangeNetworkRoute = ResourceTranslator.translateDefaultBundle("JnBbmrDGChNR", "Change Network Route");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Properties of Disk Sets {X}.
	public static final String DG_Disk_Set_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGDsSt", "Properties of Disk Set: {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Properties of Data Base Replica {X}.
	public static final String DG_DBReplica_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGDBRp", "Properties of Data Base Replica: {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Properties of Hot Spare Pool {X}.
	public static final String DG_Hot_Spare_Pool_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGHtSP", "Properties of Hot Spare Pool: {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Properties of Solaris Slice {X}.
	public static final String DG_Solaris_Slice_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGSSPr", "Properties of Solaris Slice: {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Properties of Solaris Native Disk {X}.
	public static final String DG_SolNativeDisk_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGndPr", "Properties of Solaris Native Disk: {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Properties of Solaris Native Partition {X}.
	public static final String DG_SolNativePartition_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGnpPr", "Properties of Solaris Native Partition: {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Properties of HpuxIa64Partition {X}.
	public static final String DG_HpuxPhysicalVolumePartition_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGHpvp", "Properties of HP-UX IA64 Partition: {0}");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Veritas Bare Metal Restore Volume Mapping Wizard.
	public static final String DG_VolumeMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrDG0023", "Veritas Bare Metal Restore Volume Mapping Wizard");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// System Volume Size Change.
	public static final String DG_SystemVolumeSizeChange = ResourceTranslator.translateDefaultBundle("JnBbmrDGSVSC", "System Volume Size Change");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Veritas Bare Metal Restore Volume Group Mapping Wizard.
	public static final String DG_VolGroupMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrDGVGMW", "Veritas Bare Metal Restore Volume Group Mapping Wizard");
	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Veritas Bare Metal Restore Slice Mapping Wizard.
	public static final String DG_SliceMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrDGwzsl", "Veritas Bare Metal Restore Slice Mapping Wizard");

	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Veritas Bare Metal Restore Partition Mapping Wizard.
	public static final String DG_PartitionMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrDGwzlp", "Veritas Bare Metal Restore Partition Mapping Wizard");

	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Veritas Bare Metal Restore Disk Group Mapping Wizard.
	public static final String DG_DiskGroupMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrDGwzdg", "Veritas Bare Metal Restore Disk Group Mapping Wizard");

	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Veritas Bare Metal Restore Disk Sets Mapping Wizard.
	public static final String DG_DiskSetMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrDGwzds", "Veritas Bare Metal Restore Disk Set Mapping Wizard");

	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Veritas Bare Metal Restore disk Mapping Wizard.
	public static final String DG_DiskMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrDGwzdi", "Veritas Bare Metal Restore Disk Mapping Wizard");

	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Veritas Bare Metal Restore Data Base Replica Mapping Wizard.
	public static final String DG_DbReplicaMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrDGDbMW", "Veritas Bare Metal Restore Database Replica Mapping Wizard");

	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Prepare to Discover Client: {X}
	public static final String DG_PrepareToDiscoverClient = ResourceTranslator.translateDefaultBundle("JnBbmrDGPtDC", "Prepare to Discover Client: {0}");

	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Add Mirror Dialog for System Volume
	public static final String DG_AddMirrorToSystemVolume = ResourceTranslator.translateDefaultBundle("JnBbmrDGAMSV", "Add Mirror to System Volume");

	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for
	/// Add Physical Volume (disk) to Volume Group.
	public static final String DG_AddPhysicalVolumeToVolumeGroup = ResourceTranslator.translateDefaultBundle("JnBbmrDGPVVG", "Add to Volume Group");

	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for Add disk to Dynamic Diskgroup.
	public static final String DG_AddDiskToDynamicDiskGroup = ResourceTranslator.translateDefaultBundle("JnBbmrDGDDDG", "Add Disk to Dynamic Diskgroup");

	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for Driver properties.
	public static final String DG_DriverProperties = ResourceTranslator.translateDefaultBundle("JnBbmrDGDrPr", "Driver Properties: {0}");

	/// requires: none
	/// modifies: none
	/// effects: Returns the Dialog Constant Name for Bare metal restore Dialog Constant name for Device properties.
	public static final String DG_Device_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrDGDvPr", "Device Properties: {0}");
	
	// Tree Constants
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Tree Constant for BareMetalRestore Clients for {X}.	
	public static final String TR_BareMetalRestoreClientsFor = ResourceTranslator.translateDefaultBundle("JnBbmrTR0000", "Bare Metal Restore Clients for {0}");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Tree Constant for VM Conversion Clients for {X}.	
	public static final String TR_B2VClientsFor = ResourceTranslator.translateDefaultBundle("JnBb2vTR0000", "VM Conversion Clients for {0}");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Tree Constant for BareMetalRestore Clients.	
	public static final String TR_BMRClients = ResourceTranslator.translateDefaultBundle("JnBbmrTR0001", "Bare Metal Restore Clients");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Tree Constant for VM Conversion Clients.	
	public static final String TR_B2VClients = ResourceTranslator.translateDefaultBundle("JnBbmrTR1001", "VM Conversion Clients");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Tree Constant for Network Interfaces.	
	public static final String TR_NetworkInterfaces = ResourceTranslator.translateDefaultBundle("JnBbmrTR0002", "Network Interfaces");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Tree Constant for Network Routes.	
	public static final String TR_NetworkRoutes = ResourceTranslator.translateDefaultBundle("JnBbmrTRNwRt", "Network Routes");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Tree Constant for Volumes.	
	public static final String TR_Volumes = ResourceTranslator.translateDefaultBundle("JnBbmrTR0004", "Volumes");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Tree Constant for Hosts.	
	public static final String TR_Hosts = ResourceTranslator.translateDefaultBundle("JnBbmrTR0005", "Hosts");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Tree Constant for Configuration.	
	public static final String TR_Configuration = ResourceTranslator.translateDefaultBundle("JnBbmrTR0006", "Configuration");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the True Locale String.
	public static final String LB_True = ResourceTranslator.translateDefaultBundle("JnBbmrLBTrue", "True");
	/// REQUIRES: none.
	/// MODIFIES: none
	/// EFFECTS: Returns the Tree Constant for Veritas Volume Manager
	public static final String TR_SymantecVolumeManager = ResourceTranslator.translateDefaultBundle("JnBbmrTR0007", "Veritas Volume Manager");
	/// REQUIRES: none.
	/// MODIFIES: none
	/// EFFECTS: Returns the Tree Constant for Disk Groups
	public static final String TR_DiskGroups = ResourceTranslator.translateDefaultBundle("JnBbmrTR0008", "Disk Groups");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Tree Constant for volume Sets.	
	public static final String TR_VolumeSets = ResourceTranslator.translateDefaultBundle("JnBbmrTR0009", "Volume Sets");
	/// REQUIRES: none.
	/// MODIFIES: none
	/// EFFECTS: Returns the Tree Constant for Solaris Volume Manager
	public static final String TR_SolarisVolumeManager = ResourceTranslator.translateDefaultBundle("JnBbmrTR0010", "Solaris Volume Manager");
	/// REQUIRES: none.
	/// MODIFIES: none
	/// EFFECTS: Returns the Tree Constant for Disk Sets
	public static final String TR_DiskSets = ResourceTranslator.translateDefaultBundle("JnBbmrTR0011", "Disk Sets");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns Tree Constant for Devices and drivers.	
	public static final String TR_DevicesAndDrivers = ResourceTranslator.translateDefaultBundle("JnBbmrTRDscD", "Devices and Drivers");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns Tree Constant for RAM.	
	public static final String TR_RAM = ResourceTranslator.translateDefaultBundle("JnBbmrTRRAMD", "RAM");
	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Tree Constant for CPU.	
	public static final String TR_CPU = ResourceTranslator.translateDefaultBundle("JnBbmrTRCPUD", "CPU");

	/// REQUIRES: none.
	/// MODIFIES: none.
	/// EFFECTS: Returns the Tree Constant for Hot Spare Pools
	public static final String TR_HotSparePools = ResourceTranslator.translateDefaultBundle("JnBbmrTR_hsp", "Hot Spare Pools");


	/// REQUIRES: none.
	/// MODIFIES: none
	/// EFFECTS: Returns the Tree Constant for Empty Disks
	public static final String TR_EmptyDisks = ResourceTranslator.translateDefaultBundle("JnBbmrTR0014", "Empty Disks");
	/// REQUIRES: none.
	/// MODIFIES: none
	/// EFFECTS: Returns the Tree Constant for slices
	public static final String TR_Slices = ResourceTranslator.translateDefaultBundle("JnBbmrTR0016", "Slices");
	/// REQUIRES: none.
	/// MODIFIES: none
	/// EFFECTS: Returns the Tree Constant for Logical Volume Manager
	public static final String TR_LogicalVolumeManager = ResourceTranslator.translateDefaultBundle("JnBbmrTR0017", "Logical Volume Manager");
	/// REQUIRES: none.
	/// MODIFIES: none
	/// EFFECTS: Returns the Tree Constant for Volume Groups
	public static final String TR_VolumeGroups = ResourceTranslator.translateDefaultBundle("JnBbmrTR0018", "Volume Groups");
	/// REQUIRES: none.
	/// MODIFIES: none
	/// EFFECTS: Returns the Tree Constant for Logical Disk Management
	public static final String TR_LogicalDiskManager = ResourceTranslator.translateDefaultBundle("JnBbmrTR0019", "Windows Disk Management");	
	/// REQUIRES: none.
	/// MODIFIES: none
	/// EFFECTS: Returns the Tree Constant for State Database Replicas
	public static final String TR_StateDatabaseReplicas = ResourceTranslator.translateDefaultBundle("JnBbmrTR0020", "State Database Replicas");
	/// REQUIRES: none.
	/// MODIFIES: none
	/// EFFECTS: Returns the Tree Constant for Non Managed
	public static final String TR_NonManaged = ResourceTranslator.translateDefaultBundle("JnBbmrTR0022", "Non-Managed");
	
	
	
}
