package vrts.nbu.admin.bmr;

import vrts.shared.utilities.ResourceTranslator;

/*
 * Localized UI strings for the bare metal restore screens: button labels, menu items,
 * table column headers and titles.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {
	
    /**
     * Each value comes from a method call, so none is a compile-time constant. Callers read the
     * field at run time instead of an inlined copy. Every lookup runs once, when this interface is
     * first initialized, and the final fields keep that text afterwards. The first argument is the
     * bundle key and must stay unique, or two labels would share one translation. The second
     * argument is the English text. A field here with the same name as one in the parent interface
     * hides it for code that reaches it through this interface.
     */
    public static final String BTe_AddLicenseKey = ResourceTranslator.translateDefaultBundle("JnBbmrB.Addd", "Add License Key...|A");
    public static final String BTe_ChangeLicenseKey = ResourceTranslator.translateDefaultBundle("JnBbmrB.0009", "Change License Key...|C");
    public static final String BTe_Change_g = ResourceTranslator.translateDefaultBundle("JnBbmrB.Chan", "Change...|G");

    public static final String BT_Remove = ResourceTranslator.translateDefaultBundle("JnBbmrBT0001", "Remove|R");
    public static final String BT_Initialize = ResourceTranslator.translateDefaultBundle("JnBbmrBT0002", "Initialize...|I");
    public static final String BT_InitializeDevices = ResourceTranslator.translateDefaultBundle("JnBbmrBTinde", "Initialize Devices...|I");

    public static final String BT_MapDrivers = ResourceTranslator.translateDefaultBundle("JnBbmrBTmpdr", "Map Drivers...|M");
    public static final String BT_AutoMap  = ResourceTranslator.translateDefaultBundle("JnBbmrBT0003", "Auto Map|M");
    public static final String BT_UnmapAll  = ResourceTranslator.translateDefaultBundle("JnBbmrBT0004", "Unmap All|U");

    /**
     * These four arrow buttons use four different letters: A, D, R and M. That is why "Add All >>"
     * takes D and "<< Remove All" takes M instead of their first letters.
     */
    public static final String BT_AddArrow = ResourceTranslator.translateDefaultBundle("JnBbmrBT0005", "Add >|A");
    public static final String BT_AddAllArrow = ResourceTranslator.translateDefaultBundle("JnBbmrBT0006", "Add All >>|D");
    public static final String BT_RemoveArrow = ResourceTranslator.translateDefaultBundle("JnBbmrBT0007", "< Remove|R");
    public static final String BT_RemoveAllArrow = ResourceTranslator.translateDefaultBundle("JnBbmrBT0008", "<< Remove All|M");
    public static final String BT_RemoveLicenseKey = ResourceTranslator.translateDefaultBundle("JnBbmrBTRmLK", "Remove License Key|R");
    /**
     * P is taken from "Keep", since K and O are not used here.
     */
    public static final String BT_KeepOriginalArrow = ResourceTranslator.translateDefaultBundle("JnBbmrBTKpOr", "Keep Original|P");

    public static final String TB_TableView = ResourceTranslator.translateDefaultBundle("JnBbmrTB0000", "Table View");
    public static final String TB_DiskView = ResourceTranslator.translateDefaultBundle("JnBbmrTB0001", "Disk View");
    public static final String TB_PoolView = ResourceTranslator.translateDefaultBundle("JnBbmrTB0002", "Pool View");

    public static final String MN_Cleanup = ResourceTranslator.translateDefaultBundle("JnBbmrMN0000", "Cleanup|C");
    public static final String MN_Unmap_Disk = ResourceTranslator.translateDefaultBundle("JnBbmrMNumdi","Unmap Disk|U");
    public static final String MN_Unmap_Physical_Volume = ResourceTranslator.translateDefaultBundle("JnBbmrMNumpv","Unmap Physical Volume|U");
    public static final String MN_Unmap_Disk_Group = ResourceTranslator.translateDefaultBundle("JnBbmrMNumdg","Unmap Disk Group|G");
    public static final String MN_Unmap_Disk_Set = ResourceTranslator.translateDefaultBundle("JnBbmrMNumds","Unmap Disk Set");
    public static final String MN_Unmap_Volume_Group = ResourceTranslator.translateDefaultBundle("JnBbmrMNumvg","Unmap Volume Group|G");
    public static final String MN_Unmap = ResourceTranslator.translateDefaultBundle("JnBbmrMNUnMp","Unmap|U");
    public static final String MN_Restrict = ResourceTranslator.translateDefaultBundle("JnBbmrMNResD","Restrict|R");
    public static final String MN_RemoveRestriction = ResourceTranslator.translateDefaultBundle("JnBbmrMNRemR","Remove Restriction|E");
    public static final String MN_PromoteToDynamicDisk= ResourceTranslator.translateDefaultBundle("JnBbmrMNProD","Promote to Dynamic Disk|D");
    public static final String MN_DemoteToBasicgroup = ResourceTranslator.translateDefaultBundle("JnBbmrMNDeBG","Demote to Basicgroup|B");
    public static final String MN_RevertToBasicDisk= ResourceTranslator.translateDefaultBundle("JnBbmrMNRevB","Revert to Basic Disk|B");
    public static final String MN_RemoveMirror = ResourceTranslator.translateDefaultBundle("JnBbmrMNRemM","Remove Mirror|R");
    public static final String MN_Unmap_Volume = ResourceTranslator.translateDefaultBundle("JnBbmrMNumvl","Unmap Volume|U");


    public static final String RAM_CPU_Original = ResourceTranslator.translateDefaultBundle("JnBbmrRMCPor", "Original:|O");
    public static final String RAM_CPU_New = ResourceTranslator.translateDefaultBundle("JnBbmrRMCPne", "New:|N");


    /**
     * Y comes from "Dynamic", so this entry shares no letter with the "Promote to Dynamic Disk"
     * entry above, which uses D.
     */
    public static final String  MN_PromoteToDynamicDiskgroup = ResourceTranslator.translateDefaultBundle("JnBbmrMNPrDD","Promote to Dynamic Diskgroup...|Y");
    
    public static final String MNe_PrepareToRestore = ResourceTranslator.translateDefaultBundle("JnBbmrM.0000", "Prepare to Restore...|E");
    public static final String MNe_PrepareToDiscover = ResourceTranslator.translateDefaultBundle("JnBbmrM.0001", "Prepare to Discover...|I");
    public static final String MNe_Map = ResourceTranslator.translateDefaultBundle("JnBbmrM.0002", "Map...|M");
    public static final String MNe_ChangeLicenseKey = ResourceTranslator.translateDefaultBundle("JnBbmrM.0004", "Change License Key...");
    public static final String MNe_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrM.0005", "Properties...|P");
    public static final String MNe_ChangeSize = ResourceTranslator.translateDefaultBundle("JnBbmrM.0006", "Change Size...|G");
    public static final String MNe_AddMirror = ResourceTranslator.translateDefaultBundle("JnBbmrM.0007", "Add Mirror...|A");
    public static final String MNe_AddToVolumeGroup = ResourceTranslator.translateDefaultBundle("JnBbmrM.0008", "Add to Volume Group...|A");
    public static final String MNe_Physical_Volume_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrM.pvpr","Physical Volume Properties...|P");
    public static final String MNe_Volume_Group_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrM.vgpr","Volume Group Properties...|V");
    public static final String MNe_Disk_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrM.dipr","Disk Properties...|P");
    public static final String MNe_Disk_Group_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrM.dgpr","Disk Group Properties...|D");
    public static final String MNe_Disk_Set_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrM.dspr","Disk Set Properties...");

    public static final String MNe_Map_Disk = ResourceTranslator.translateDefaultBundle("JnBbmrM.mpdi","Map Disk...|A");
    public static final String MNe_Map_Disk_Group = ResourceTranslator.translateDefaultBundle("JnBbmrM.mpdg","Map Disk Group...|M");
    public static final String MNe_Map_Disk_Set = ResourceTranslator.translateDefaultBundle("JnBbmrM.mpds","Map Disk Set...");
    public static final String MNe_Map_Volume_Group = ResourceTranslator.translateDefaultBundle("JnBbmrM.mpvg","Map Volume Group...|M");
    public static final String MNe_Map_Volume = ResourceTranslator.translateDefaultBundle("JnBbmrM.mpvl","Map Volume...|A");
    public static final String MNe_Volume_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrM.prvl","Volume Properties...|O");


    /**
     * A third bar segment follows the letter. "control N" is written in the text form of a Swing
     * key stroke.
     */
    public static final String MNe_New_Client_Configuration = ResourceTranslator.translateDefaultBundle("JnBbmrM.nwcc","New Client Configuration...|N|control N");
    public static final String Convert_TO_VM_Configuration = ResourceTranslator.translateDefaultBundle("JnBbmrM.c2vm","Convert to virtual machine...|C|control C");
    
    public static final String TA_BMRHostsFor = ResourceTranslator.translateDefaultBundle("JnBbmrTA0000", "Bare Metal Restore Hosts for {0}");
    /**
     * Placeholders use java.text.MessageFormat syntax. Arguments 3 and 1 give "3 Bare Metal
     * Restore Boot Servers (1 selected)". The ",number" style formats by locale, so 1234 appears
     * as "1,234" in an English locale. In these patterns a single quote starts quoted text, so a
     * translation that needs an apostrophe must write two.
     */
    public static final String TA_BMRBootServers = ResourceTranslator.translateDefaultBundle("JnBbmrTA0001", "{0,number} Bare Metal Restore Boot Servers ({1,number} selected)");
    public static final String TA_BMRClients = ResourceTranslator.translateDefaultBundle("JnBbmrTA0002", "{0,number} Bare Metal Restore Clients ({1,number} selected)");
    public static final String TA_B2VClients = ResourceTranslator.translateDefaultBundle("JnBbmrTA1002", "{0,number} VM Conversion Clients ({1,number} selected)");
    public static final String TA_BMRResourcesFor = ResourceTranslator.translateDefaultBundle("JnBbmrTA0003", "Bare Metal Restore Resources for {0}");
    public static final String TA_BMRSRTs = ResourceTranslator.translateDefaultBundle("JnBbmrTA0004", "{0,number} Bare Metal Restore Shared Resource Trees ({1,number} selected)");
    public static final String TA_BMRPackages = ResourceTranslator.translateDefaultBundle("JnBbmrTA0005", "{0,number} Bare Metal Restore Packages ({1,number} selected)");
    public static final String TA_BMRDiscoveredConfigs = ResourceTranslator.translateDefaultBundle("JnBbmrTA0006", "{0,number} Bare Metal Restore Discovered Configurations ({1,number} selected)");
    /**
     * Four arguments: {0} the count, {1} the client, {2} the configuration and {3} the selected
     * count. With 5, c1, cfg and 2 this reads "5 Network Interfaces for Client c1 and
     * Configuration cfg (2 selected)".
     */
    public static final String TA_NetworkInterfacesForBMRConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrTA0007", "{0,number} Network Interfaces for Client {1} and Configuration {2} ({3,number} selected)");
    /**
     * Same order as the entry above, plus a fifth argument, {4}, for the default gateway. A caller
     * that passes only four arguments leaves "{4}" in the output.
     */
    public static final String TA_NetworkRoutesForBMRConfiguration= ResourceTranslator.translateDefaultBundle("JnBbmrTAnwrt", "{0,number} Network Routes for Client {1} and Configuration {2} ({3,number} selected) (Default Gateway: {4})");

    /**
     * Three arguments only. The selected count here is {2}, not {3} as in the per-configuration
     * titles.
     */
    public static final String TA_ConfigsForBMRClient = ResourceTranslator.translateDefaultBundle("JnBbmrTA0008", "{0,number} Configurations for Bare Metal Restore Client {1} ({2,number} selected)");
    public static final String TA_ConfigsForB2VClient = ResourceTranslator.translateDefaultBundle("JnBbmrTA1008", "{0,number} Configurations for VM Conversion Client {1} ({2,number} selected)");

    /**
     * Two arguments, client first and configuration second, with no counts.
     */
    public static final String TA_DetailInformationForConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrTA0009", "Detailed Information for Bare Metal Restore Client {0} and Configuration {1}");
    public static final String TA_DetailInformationForB2VConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrTA1009", "Detailed Information for VM Conversion Client {0} and Configuration {1}");

    
    
    /**
     * Volumes, devices, driver packages, hosts, CPU, RAM and disks all share the four-argument
     * order count, client, configuration, selected. One call shape therefore fills any of them.
     */
    public static final String TA_VolumesForBMRConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrTA0011", "{0,number} Volumes for Client {1} and Configuration {2} ({3,number} selected)");
    public static final String TA_DevicesForBMRConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrTADscD", "{0,number} Devices for Client {1} and Configuration {2} ({3,number} selected)");
    public static final String TA_DriverPackagesForBMRConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrTAdpfc", "{0,number} Driver Packages to be used during restore for Client {1} and Configuration {2} ({3,number} selected)");
    public static final String TA_HostsForBMRConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrTA0012", "{0,number} Hosts for Client {1} and Configuration {2} ({3,number} selected)");
    /**
     * This key differs from the disks key below only in its prefix. The two must stay distinct so
     * that CPU and disk titles translate separately.
     */
    public static final String TA_CPUForB2VConfiguration = ResourceTranslator.translateDefaultBundle("JnBb2vTA1012", "{0,number} CPU for Client {1} and Configuration {2} ({3,number} selected)");
    public static final String TA_RAMForB2VConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrTA1112", "{0,number} RAM for Client {1} and Configuration {2} ({3,number} selected)");
    public static final String TA_DisksForB2VConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrTA1012", "{0,number} Disks for Client {1} and Configuration {2} ({3,number} selected)");
    
    
    public static final String TA_BMRTasks = ResourceTranslator.translateDefaultBundle("JnBbmrTA0013", "{0,number} Bare Metal Restore Tasks ({1,number} selected)");
    public static final String TA_B2VTasks = ResourceTranslator.translateDefaultBundle("JnBbmrTA1013", "{0,number} VM Conversion Tasks ({1,number} selected)");

    public static final String TA_OriginalNetworkInformation = ResourceTranslator.translateDefaultBundle("JnBbmrTA0014", "Original Network Information");
    public static final String TA_NewNetworkInformation = ResourceTranslator.translateDefaultBundle("JnBbmrTA0015", "New Network Information");
    /**
     * One argument, the interface name or number placed after the label.
     */
    public static final String TA_NetworkInterface = ResourceTranslator.translateDefaultBundle("JnBbmrTA0016", "Network Interface {0}");
    public static final String TA_BMRArchBootFloppies = ResourceTranslator.translateDefaultBundle("JnBbmrTA0017", "{0,number} Bare Metal Restore Customized DOS Floppy Images ({1,number} selected)");
    /**
     * Argument order is reversed compared with the detail titles: {0} is the configuration and {1}
     * is the client.
     */
    public static final String TA_HostsForConfig = ResourceTranslator.translateDefaultBundle("JnBbmrTA0018", "Hosts for Configuration {0} for Client {1}");
    public static final String TA_InstalledSoftware = ResourceTranslator.translateDefaultBundle("JnBbmrTA0019", "Installed Software");
    public static final String TA_OriginalVolumeLayout = ResourceTranslator.translateDefaultBundle("JnBbmrTA0020", "Original Volume Layout for Client {0}");
    public static final String TA_NewVolumeLayout = ResourceTranslator.translateDefaultBundle("JnBbmrTA0021", "New Volume Layout for Client {0}");
    public static final String TA_LvmVGs = ResourceTranslator.translateDefaultBundle("JnBbmrTA0022", "Logical Volume Manager Volume Groups");
    public static final String TA_VxvmDGs = ResourceTranslator.translateDefaultBundle("JnBbmrTA0023", "Veritas Volume Manager Disk Groups");
    public static final String TA_VxvmVolumes = ResourceTranslator.translateDefaultBundle("JnBbmrTA0024", "Veritas Volume Manager Volumes");
    public static final String TA_SvmDiskSets = ResourceTranslator.translateDefaultBundle("JnBbmrTA0025", "Solaris Volume Manager Disk Sets");
    public static final String TA_SvmVolumes = ResourceTranslator.translateDefaultBundle("JnBbmrTA0026", "Solaris Volume Manager Volumes");
    public static final String TA_SvmDbRep = ResourceTranslator.translateDefaultBundle("JnBbmrTA0027", "Solaris Volume Manager State Database Replicas");
    public static final String TA_SvmHSPs = ResourceTranslator.translateDefaultBundle("JnBbmrTA0028", "Solaris Volume Manager Hot Spare Pools");
    public static final String TA_NonManagedDisks = ResourceTranslator.translateDefaultBundle("JnBbmrTA0029", "Non-Managed Disks");
    public static final String TA_NonManagedSlices = ResourceTranslator.translateDefaultBundle("JnBbmrTA0030", "Non-Managed Slices");
    public static final String TA_WindowsDiskMgtDisks = ResourceTranslator.translateDefaultBundle("JnBbmrTA0031", "Windows Disk Management Disks");
    public static final String TA_WindowsDiskMgtVolumes = ResourceTranslator.translateDefaultBundle("JnBbmrTA0032", "Windows Disk Management Volumes");
    
    /**
     * Single-object titles take one argument, the object's name, after the colon.
     */
    public static final String TA_SingleVxvmDG = ResourceTranslator.translateDefaultBundle("JnBbmrTA0033", "Veritas Volume Manager Disk Group: {0}");
    public static final String TA_SingleVxvmVol = ResourceTranslator.translateDefaultBundle("JnBbmrTA0034", "Veritas Volume Manager Volume: {0}");
    public static final String TA_SingleSvmDiskSet = ResourceTranslator.translateDefaultBundle("JnBbmrTA0035", "Solaris Volume Manager Disk Set: {0}");
    public static final String TA_SingleSvmVolume = ResourceTranslator.translateDefaultBundle("JnBbmrTA0036", "Solaris Volume Manager Volume: {0}");
    public static final String TA_SingleLvmVG = ResourceTranslator.translateDefaultBundle("JnBbmrTA0037", "Logical Volume Manager Volume Group: {0}");
    public static final String TA_SingleLvmVolume = ResourceTranslator.translateDefaultBundle("JnBbmrTA0038", "Logical Volume Manager Volume: {0}");
    public static final String TA_SingleWinLdmVolume = ResourceTranslator.translateDefaultBundle("JnBbmrTA0039", "Windows Disk Management Volume: {0}");
    
    public static final String TA_SingleZFS_FS = ResourceTranslator.translateDefaultBundle("JnBbmrTA0041", "ZFS Manager File System: {0}");
    public static final String TA_SingleZFS_Volume = ResourceTranslator.translateDefaultBundle("JnBbmrTA0042", "ZFS Manager Volume: {0}");
    /**
     * This key differs from the ZFS volume key above by one character. Keep them apart.
     */
    public static final String TA_SingleZFS_Pool = ResourceTranslator.translateDefaultBundle("JnBbmrTAB042", "ZFS Manager Pool: {0}");
    
    public static final String TA_LvmVols = ResourceTranslator.translateDefaultBundle("JnBbmrTA0040", "Logical Volume Manager Volumes");

    public static final String TA_HostRoutes = ResourceTranslator.translateDefaultBundle("JnBbmrTAHsRt", "Host Routes");

    public static final String TA_OriginalHotFixesInTheSystem = ResourceTranslator.translateDefaultBundle("JnBbmrTAOrHt", "Original Hotfixes in the System");
    public static final String TA_AvailableHotFixes = ResourceTranslator.translateDefaultBundle("JnBbmrTAAvHt", "Available Hotfixes");
    public static final String TA_HotFixesToBeUsed = ResourceTranslator.translateDefaultBundle("JnBbmrTAHtTU", "Hotfixes to be used during restore");

    public static final String TA_NonManagedPartitions = ResourceTranslator.translateDefaultBundle("JnBbmrTANMPa", "Non-Managed Partitions");
    public static final String TA_NonManagedMDVols = ResourceTranslator.translateDefaultBundle("JnBbmrTANMMD", "Non-Managed Multi Device Volumes");
    
    public static final String TA_Devices = ResourceTranslator.translateDefaultBundle("JnBbmrTADevc", "Devices");
    public static final String TA_Disks = ResourceTranslator.translateDefaultBundle("JnBbmrTADisk", "Disks");
    public static final String TA_PhysicalVolumes = ResourceTranslator.translateDefaultBundle("JnBbmrTAPhVl", "Physical Volumes");
    public static final String TA_NetworkInterfaces = ResourceTranslator.translateDefaultBundle("JnBbmrTANtIx", "Network Interfaces");


	public static final String CH_Name = ResourceTranslator.translateDefaultBundle("JnBbmrCH0000", "Name");
	public static final String CH_State = ResourceTranslator.translateDefaultBundle("JnBbmrCH0001", "State");
	public static final String CH_Type = ResourceTranslator.translateDefaultBundle("JnBbmrCH0002", "Type");
	public static final String CH_Path = ResourceTranslator.translateDefaultBundle("JnBbmrCH0003", "Path");
	public static final String CH_VM_NAME = ResourceTranslator.translateDefaultBundle("JnBbmrCHVM01", "VM Name");
	public static final String CH_BootServer = ResourceTranslator.translateDefaultBundle("JnBbmrCH0004", "Boot Server");
	public static final String CH_SRT = ResourceTranslator.translateDefaultBundle("JnBbmrCH0005", "Shared Resource Tree");
	public static final String CH_HostType = ResourceTranslator.translateDefaultBundle("JnBbmrCH0006", "Host Type");
	public static final String CH_Host = ResourceTranslator.translateDefaultBundle("JnBbmrCH0007", "Host");
	public static final String CH_OperatingSystem = ResourceTranslator.translateDefaultBundle("JnBbmrCH0008", "Operating System");
	public static final String CH_StartTime = ResourceTranslator.translateDefaultBundle("JnBbmrCH0009", "Start Time");
    
	public static final String CH_ResourceType = ResourceTranslator.translateDefaultBundle("JnBbmrCH0011", "Resource Type");
	public static final String CH_Time = ResourceTranslator.translateDefaultBundle("JnBbmrCH0012", "Time");
	public static final String CH_ConfigurationDetails = ResourceTranslator.translateDefaultBundle("JnBbmrCH0013", "Configuration Details");
    
	public static final String CH_MACAddress = ResourceTranslator.translateDefaultBundle("JnBbmrCH0014", "MAC Address");
	public static final String CH_IPAddress = ResourceTranslator.translateDefaultBundle("JnBbmrCH0015", "IP Address");
	public static final String CH_NetworkInterface = ResourceTranslator.translateDefaultBundle("JnBbmrCH1015", "Network Interface");
	public static final String CH_DHCP = ResourceTranslator.translateDefaultBundle("JnBbmrCH0016", "DHCP");
	public static final String CH_Bootable = ResourceTranslator.translateDefaultBundle("JnBbmrCH0017", "Bootable");
	public static final String CH_InstallDate = ResourceTranslator.translateDefaultBundle("JnBbmrCHInDt", "Install Date");
    
	public static final String CH_Description = ResourceTranslator.translateDefaultBundle("JnBbmrCH0018", "Description");
	public static final String CH_DSRRequired = ResourceTranslator.translateDefaultBundle("JnBbmrCHDSRR", "Dissimilar System Restore Requirement");
	public static final String CH_Role = ResourceTranslator.translateDefaultBundle("JnBbmrCH0019", "Role");
}
