package vrts.nbu.admin.bmr;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Localized strings for the Bare Metal Restore tree labels and tooltips, and
 * the image resource names with the URLs resolved from them.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {

    /*
     * BMR Tooltips
     */

    public static final String TR_Disks = ResourceTranslator.translateDefaultBundle("JnBbmrTR0023", "Disks");
    /**
     * Every field here is implicitly public static final and is set once, when this interface is
     * first initialized. The translator therefore runs under whatever locale is in effect at that
     * moment, and later locale changes do not alter these values. Because each initializer calls a
     * method, none of them is a compile-time constant, so dependents read the value at run time
     * instead of inlining a literal. A field here with the same name as one in the parent
     * interface hides it for code that refers to it through this interface.
     */
    public static final String TR_Partitions = ResourceTranslator.translateDefaultBundle("JnBbmrTR0024", "Partitions");
    public static final String TR_MultiDeviceVolumes = ResourceTranslator.translateDefaultBundle("JnBbmrTR0025", "Multi Device Volumes");
    public static final String TR_NativeDisks = ResourceTranslator.translateDefaultBundle("JnBbmrTRndsk", "Native Disks");
    public static final String TR_Physical_Volumes = ResourceTranslator.translateDefaultBundle("JnBbmrTRpvol", "Physical Volumes");
    
    /**
     * Tooltip texts. Entries containing {0} or {1} are positional templates that the caller fills.
     * A translated entry must keep the same indices, though it may move them within the sentence.
     */
    public static final String TT_PrepareToRestore = ResourceTranslator.translateDefaultBundle("JnBbmrTT0000", "Prepare to restore Bare Metal Restore client");
    public static final String TT_Convert2VM = ResourceTranslator.translateDefaultBundle("JnBbmrTT1000", "Convert to Virtual Machine");
    public static final String TT_AllBMRClientsFor = ResourceTranslator.translateDefaultBundle("JnBbmrTT0001", "All Bare Metal Restore clients for {0}");
    public static final String TT_AllB2VClientsFor = ResourceTranslator.translateDefaultBundle("JnBbmrTT1001", "All VM Conversion clients for {0}");
    public static final String TT_Cleanup = ResourceTranslator.translateDefaultBundle("JnBbmrTT0002", "Clean-up");
    public static final String TT_TableView = ResourceTranslator.translateDefaultBundle("JnBbmrTT0003", "Table view");
    public static final String TT_DiskView = ResourceTranslator.translateDefaultBundle("JnBbmrTT0004", "Disk view");
    public static final String TT_BMRClient = ResourceTranslator.translateDefaultBundle("JnBbmrTT0005", "Client: {0}");
    public static final String TT_OperatingSystem = ResourceTranslator.translateDefaultBundle("JnBbmrTTOpSy", "Operating System: {0}");
    /**
     * In the English text {0} is the configuration and {1} the client, so callers must pass the
     * arguments in that order. The translated sentence may place them differently.
     */
    public static final String TT_BMRConfigurationForClient = ResourceTranslator.translateDefaultBundle("JnBbmrTT0006", "Bare Metal Restore configuration {0} for client {1}");
    public static final String TT_B2VConfigurationForClient = ResourceTranslator.translateDefaultBundle("JnBbmrTT1006", "VM Conversion configuration {0} for client {1}");

    public static final String TT_PrepareToDiscover = ResourceTranslator.translateDefaultBundle("JnBbmrTT0007", "Prepare to discover Bare Metal Restore client");
    public static final String TT_Initialize = ResourceTranslator.translateDefaultBundle("JnBbmrTT0008", "Initialize");
    public static final String TT_AutoMap = ResourceTranslator.translateDefaultBundle("JnBbmrTT0009", "Auto map");
    public static final String TT_UnmapAll = ResourceTranslator.translateDefaultBundle("JnBbmrTT0010", "Unmap all");
    /**
     * Two slots, name then layout. TT_VolumeName below carries only the name.
     */
    public static final String TT_VolNameLayout = ResourceTranslator.translateDefaultBundle("JnBbmrTT0011", "Volume Name: {0} Layout: {1}");    
    public static final String TT_MountPoint = ResourceTranslator.translateDefaultBundle("JnBbmrTT0012", "Mount Point: {0}");
    public static final String TT_Reservation = ResourceTranslator.translateDefaultBundle("JnBbmrTT0112", "Reservation: {0}");    
    public static final String TT_PoolName = ResourceTranslator.translateDefaultBundle("JnBbmrTTPoNa", "PoolName: {0}");    
    public static final String TT_FileSystemName = ResourceTranslator.translateDefaultBundle("JnBbmrTTFsNa", "File System Name: {0}");    
    public static final String TT_VolumeName = ResourceTranslator.translateDefaultBundle("JnBbmrTTVoNa", "Volume Name: {0}");    
    public static final String TT_PartitionNumber = ResourceTranslator.translateDefaultBundle("JnBbmrTTPaNu", "Partition number: {0}");    
    
    /**
     * Both sizes arrive as already-formatted arguments. The template adds no units of its own.
     */
    public static final String TT_SubDiskSizeVolSize = ResourceTranslator.translateDefaultBundle("JnBbmrTT0013", "Subdisk size: {0} Volume size: {1}");    
    public static final String TT_MountPointLayout = ResourceTranslator.translateDefaultBundle("JnBbmrTT0014", "Mount Point: {0} Layout: {1}");    
    public static final String TT_Usage = ResourceTranslator.translateDefaultBundle("JnBbmrTT0015", "Usage: {0}");
    public static final String TT_Slice = ResourceTranslator.translateDefaultBundle("JnBbmrTT0016", "Slice: {0}");
    public static final String TT_Size = ResourceTranslator.translateDefaultBundle("JnBbmrTT0017", "Size: {0}");
    public static final String TT_OperationSummary = ResourceTranslator.translateDefaultBundle("JnBbmrTTMOpS", "Mapping operation summary");
    public static final String TT_UsedFSSpaceVolSize = ResourceTranslator.translateDefaultBundle("JnBbmrTTUFVS", "Used file system space: {0} Volume size: {1}");
    public static final String TT_UsedAVSpace = ResourceTranslator.translateDefaultBundle("JnBbmrTTUFAV", "Used space: {0} Available space: {1}");    
    public static final String TT_UsedFSSpaceSubdiskSize = ResourceTranslator.translateDefaultBundle("JnBbmrTTUFSS", "Used file system space: {0} Subdisk size: {1}");    
    public static final String TT_UsedAndSize = ResourceTranslator.translateDefaultBundle("JnBbmrTTUSS_", "Used space: {0} Size: {1}");
    public static final String TT_InitializeDevices = ResourceTranslator.translateDefaultBundle("JnBbmrTTinde", "Initialize devices for selected configuration");
    public static final String TT_NewClientConfig = ResourceTranslator.translateDefaultBundle("JnBbmrTTNCfg", "New client configuration");
    public static final String TT_MapDrivers = ResourceTranslator.translateDefaultBundle("JnBbmrTTmpDr", "Map drivers for selected configuration");


    /**
     * Image resource paths go through the same translator as the labels. The path actually used is
     * whatever the bundle yields for the key, paired with the literal shown. Each URL_ field is
     * resolved from that translated result, not from the literal.
     */
    public static final String GF_BMRMgmt = ResourceTranslator.translateDefaultBundle("JnBbmrGF0000", "vrts/nbu/admin/bmr/images/BMR_16.gif");
    /**
     * This initializer reads GF_BMRMgmt by simple name, which Java permits only after that field's
     * declaration. Every URL_ field must therefore stay below the string it resolves. Resolution
     * happens once, here, during interface initialization.
     */
    public static final URL URL_GF_BMRMgmt = SharedUtil.getURL(GF_BMRMgmt);

    public static final String GF_BMRHosts = ResourceTranslator.translateDefaultBundle("JnBbmrGF0001", "vrts/nbu/admin/bmr/images/Hosts_16.gif");
    public static final URL URL_GF_BMRHosts = SharedUtil.getURL(GF_BMRHosts);

    public static final String GF_BootServers = ResourceTranslator.translateDefaultBundle("JnBbmrGF0002", "vrts/nbu/admin/bmr/images/Servers_16.gif");
    public static final URL URL_GF_BootServers = SharedUtil.getURL(GF_BootServers);

    public static final String GF_AllClients = ResourceTranslator.translateDefaultBundle("JnBbmrGF0003", "vrts/nbu/admin/bmr/images/MultipleClients_16.gif");
    public static final String GF_B2VClients = ResourceTranslator.translateDefaultBundle("JnBbmrGFB2V3", "vrts/nbu/admin/bmr/images/b2vclient.gif");
    /**
     * Both URLs follow both names, so the declaration order still puts each string before its
     * lookup.
     */
    public static final URL URL_GF_AllClients = SharedUtil.getURL(GF_AllClients);
    public static final URL URL_GF_B2VClients = SharedUtil.getURL(GF_B2VClients);

    public static final String GF_BMRResources = ResourceTranslator.translateDefaultBundle("JnBbmrGF0004", "vrts/nbu/admin/bmr/images/Resources_16.gif");
    public static final URL URL_GF_BMRResources = SharedUtil.getURL(GF_BMRResources);

    public static final String GF_SRT = ResourceTranslator.translateDefaultBundle("JnBbmrGF0005", "vrts/nbu/admin/bmr/images/SharedResourceTree_16.gif");
    public static final URL URL_GF_SRT = SharedUtil.getURL(GF_SRT);

    public static final String GF_Packages = ResourceTranslator.translateDefaultBundle("JnBbmrGF0006", "vrts/nbu/admin/bmr/images/Packages_16.gif");
    public static final URL URL_GF_Packages = SharedUtil.getURL(GF_Packages);

    public static final String GF_DiscoveredConfigurations = ResourceTranslator.translateDefaultBundle("JnBbmrGF0007", "vrts/nbu/admin/bmr/images/DiscoveredConfigs_16.gif");
    public static final URL URL_GF_DiscoveredConfigurations = SharedUtil.getURL(GF_DiscoveredConfigurations);

    public static final String GF_ArchivedBootFloppies = ResourceTranslator.translateDefaultBundle("JnBbmrGF0008", "vrts/nbu/admin/bmr/images/ArchiveBootFloppies_16.gif");
    public static final URL URL_GF_ArchivedBootFloppies = SharedUtil.getURL(GF_ArchivedBootFloppies);

    public static final String GF_RestoreTasks = ResourceTranslator.translateDefaultBundle("JnBbmrGF0009", "vrts/nbu/admin/bmr/images/RestoreTasks_16.gif");
    public static final URL URL_GF_RestoreTasks = SharedUtil.getURL(GF_RestoreTasks);
    /**
     * A separate key and image for the VM conversion variant of the restore task node.
     */
    public static final String GF_B2VRestoreTasks = ResourceTranslator.translateDefaultBundle("JnBbmrGFB2V9", "vrts/nbu/admin/bmr/images/b2vtask.gif");
    public static final URL URL_GF_B2VRestoreTasks = SharedUtil.getURL(GF_B2VRestoreTasks);

    public static final String GF_PrepareToRestore = ResourceTranslator.translateDefaultBundle("JnBbmrGF0010", "vrts/nbu/admin/bmr/images/PrepareRestore_16.gif");
    public static final URL URL_GF_PrepareToRestore = SharedUtil.getURL(GF_PrepareToRestore);
    
    public static final String GF_ConvertToVM = ResourceTranslator.translateDefaultBundle("JnBbmrGFB2V8", "vrts/nbu/admin/bmr/images/convert-vm.gif");
    public static final URL URL_GF_ConvertToVM = SharedUtil.getURL(GF_ConvertToVM);    

    public static final String GF_BMRClient = ResourceTranslator.translateDefaultBundle("JnBbmrGF0011", "vrts/nbu/admin/bmr/images/bmrClients_16.gif");
    public static final URL URL_GF_BMRClient = SharedUtil.getURL(GF_BMRClient);

    public static final String GF_BMRCurrentConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrGF0012", "vrts/nbu/admin/bmr/images/Config2_16.gif");
    public static final URL URL_GF_BMRCurrentConfiguration = SharedUtil.getURL(GF_BMRCurrentConfiguration);

    public static final String GF_BMRConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrGF0013", "vrts/nbu/admin/bmr/images/Config_16.gif");
    public static final URL URL_GF_BMRConfiguration = SharedUtil.getURL(GF_BMRConfiguration);

    public static final String GF_NetworkInterfaces = ResourceTranslator.translateDefaultBundle("JnBbmrGF0014", "vrts/nbu/admin/bmr/images/InterfaceCard_16.gif");
    public static final URL URL_GF_NetworkInterfaces = SharedUtil.getURL(GF_NetworkInterfaces);

    public static final String GF_Drivers = ResourceTranslator.translateDefaultBundle("JnBbmrGF0015", "vrts/nbu/admin/bmr/images/Drivers_16.gif");
    public static final URL URL_GF_Drivers = SharedUtil.getURL(GF_Drivers);

    public static final String GF_CPU = ResourceTranslator.translateDefaultBundle("JnBbmrGFB2V7", "vrts/nbu/admin/bmr/images/cpu.gif");
    public static final URL URL_GF_CPU = SharedUtil.getURL(GF_CPU);
    
    public static final String GF_HotFixes = ResourceTranslator.translateDefaultBundle("JnBbmrGFHtFx", "vrts/nbu/admin/bmr/images/Hotfix_16.gif");
    public static final URL URL_GF_HotFixes = SharedUtil.getURL(GF_HotFixes);
    
    public static final String GF_Volumes = ResourceTranslator.translateDefaultBundle("JnBbmrGF0016", "vrts/nbu/admin/bmr/images/Volume_16.gif");
    public static final URL URL_GF_Volumes = SharedUtil.getURL(GF_Volumes);
    
    public static final String GF_HostsToUse = ResourceTranslator.translateDefaultBundle("JnBbmrGF0017", "vrts/nbu/admin/bmr/images/Host_16.gif");
    public static final URL URL_GF_HostsToUse = SharedUtil.getURL(GF_HostsToUse);

    public static final String GF_RAM = ResourceTranslator.translateDefaultBundle("JnBbmrGFB2V2", "vrts/nbu/admin/bmr/images/ram.gif");
    public static final URL URL_GF_RAM = SharedUtil.getURL(GF_RAM);


 /**
  * Same string-then-URL pairing as the fields above.
  */
 public static final String GF_PrepareToDiscover = ResourceTranslator.translateDefaultBundle("JnBbmrGF0018", "vrts/nbu/admin/bmr/images/PrepareDiscover_16.gif");
 public static final URL URL_GF_PrepareToDiscover = SharedUtil.getURL(GF_PrepareToDiscover);


    public static final String GF_CleanupRT = ResourceTranslator.translateDefaultBundle("JnBbmrGF0020", "vrts/nbu/admin/bmr/images/Cleanup_16.gif");
    public static final URL URL_GF_CleanupRT = SharedUtil.getURL(GF_CleanupRT);

    public static final String GF_DiskGroup = ResourceTranslator.translateDefaultBundle("JnBbmrGF0021", "vrts/nbu/admin/bmr/images/Diskgroup_16.gif");
    public static final URL URL_GF_DiskGroup = SharedUtil.getURL(GF_DiskGroup);


    public static final String GF_VolumeContainer = ResourceTranslator.translateDefaultBundle("JnBbmrGF0022", "vrts/nbu/admin/bmr/images/Volumecontainer_16.gif");
    public static final URL URL_GF_VolumeContainer = SharedUtil.getURL(GF_VolumeContainer);


    public static final String GF_DGContainer = ResourceTranslator.translateDefaultBundle("JnBbmrGF0023", "vrts/nbu/admin/bmr/images/Diskgroupcontainer_16.gif");
    public static final URL URL_GF_DGContainer = SharedUtil.getURL(GF_DGContainer);


    public static final String GF_VolMgr = ResourceTranslator.translateDefaultBundle("JnBbmrGF0024", "vrts/nbu/admin/bmr/images/Volmgr_16.gif");
    public static final URL URL_GF_VolMgr = SharedUtil.getURL(GF_VolMgr);

    /**
     * The URL for this path is resolved further down, together with the ZFS URLs. Keep this line
     * above that one.
     */
    public static final String GF_DiskContainer = ResourceTranslator.translateDefaultBundle("JnBbmrGF0025", "vrts/nbu/admin/bmr/images/Diskcontainer_16.gif");

    public static final String GF_ZFS_POOLS = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS1", "vrts/nbu/admin/bmr/images/zfs-pool.gif");
    public static final String GF_ZFS_VOLUME = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS2", "vrts/nbu/admin/bmr/images/zfs-volume.gif");
    public static final String GF_ZFS_FILESYSTEM = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS3", "vrts/nbu/admin/bmr/images/zfs-filesystem.gif");
    public static final String GF_ZFS_POOLS_GROUP = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS4", "vrts/nbu/admin/bmr/images/zfs-pool-group.gif");
    public static final String GF_ZFS_VOLUME_GROUP = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS5", "vrts/nbu/admin/bmr/images/zfs-volume-group.gif");
    public static final String GF_ZFS_FILESYSTEM_GROUP = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS6", "vrts/nbu/admin/bmr/images/zfs-filesystem-group.gif");
    /**
     * Placed after all the ZFS names so every lookup in this block follows the string it reads.
     */
    public static final URL URL_GF_DiskContainer = SharedUtil.getURL(GF_DiskContainer);
    public static final URL URL_GF_ZFS_POOLS = SharedUtil.getURL(GF_ZFS_POOLS);
    public static final URL URL_GF_ZFS_FILESYSTEM = SharedUtil.getURL(GF_ZFS_FILESYSTEM);
    public static final URL URL_GF_ZFS_VOLUME = SharedUtil.getURL(GF_ZFS_VOLUME);
    public static final URL URL_GF_ZFS_POOLS_GROUP = SharedUtil.getURL(GF_ZFS_POOLS_GROUP);
    public static final URL URL_GF_ZFS_FILESYSTEM_GROUP = SharedUtil.getURL(GF_ZFS_FILESYSTEM_GROUP);
    public static final URL URL_GF_ZFS_VOLUME_GROUP = SharedUtil.getURL(GF_ZFS_VOLUME_GROUP);

    public static final String GF_Disk = ResourceTranslator.translateDefaultBundle("JnBbmrGF0026", "vrts/nbu/admin/bmr/images/Disk_16.gif");
    public static final URL URL_GF_Disk = SharedUtil.getURL(GF_Disk);


    /**
     * The path differs from GF_DiskGroup's only in letter case. Jar entry names are
     * case-sensitive, so the two keys name distinct entries.
     */
    public static final String GF_DiskSet = ResourceTranslator.translateDefaultBundle("JnBbmrGF0027", "vrts/nbu/admin/bmr/images/DiskGroup_16.gif");
    public static final URL URL_GF_DiskSet = SharedUtil.getURL(GF_DiskSet);


    public static final String GF_AutoMap = ResourceTranslator.translateDefaultBundle("JnBbmrGFAutM", "vrts/nbu/admin/bmr/images/AutoMap_16.gif");
    public static final URL URL_GF_AutoMap = SharedUtil.getURL(GF_AutoMap);

    public static final String GF_Initialize = ResourceTranslator.translateDefaultBundle("JnBbmrGFInit", "vrts/nbu/admin/bmr/images/Initialize_16.gif");
    public static final URL URL_GF_Initialize = SharedUtil.getURL(GF_Initialize);

    public static final String GF_Map = ResourceTranslator.translateDefaultBundle("JnBbmrGFxMap", "vrts/nbu/admin/bmr/images/Map_16.gif");
    public static final URL URL_GF_Map = SharedUtil.getURL(GF_Map);

    public static final String GF_Unmap = ResourceTranslator.translateDefaultBundle("JnBbmrGFUmap", "vrts/nbu/admin/bmr/images/Unmap_16.gif");
    public static final URL URL_GF_Unmap = SharedUtil.getURL(GF_Unmap);

    public static final String GF_UnmapAll = ResourceTranslator.translateDefaultBundle("JnBbmrGFUAll", "vrts/nbu/admin/bmr/images/UnmapAll_16.gif");
    public static final URL URL_GF_UnmapAll = SharedUtil.getURL(GF_UnmapAll);

    /**
     * The gray variants pair with GF_Volumes, GF_DiskGroup and GF_Disk. Each has its own key, so a
     * bundle can redirect one without touching the others.
     */
    public static final String GF_VolumeGray = ResourceTranslator.translateDefaultBundle("JnBbmrGFVolG", "vrts/nbu/admin/bmr/images/Volume_gray_16.gif");
    public static final URL URL_GF_VolumeGray = SharedUtil.getURL(GF_VolumeGray);

    public static final String GF_DiskGroupGray = ResourceTranslator.translateDefaultBundle("JnBbmrGFDGGr", "vrts/nbu/admin/bmr/images/DiskGroup_gray_16.gif");
    public static final URL URL_GF_DiskGroupGray = SharedUtil.getURL(GF_DiskGroupGray);

    public static final String GF_DiskGray = ResourceTranslator.translateDefaultBundle("JnBbmrGFDkGr", "vrts/nbu/admin/bmr/images/Disk_gray_16.gif");
    public static final URL URL_GF_DiskGray = SharedUtil.getURL(GF_DiskGray);

    /**
     * Job state icons. Each key is distinct from the tooltip and tree keys above, so every state
     * can be replaced on its own.
     */
    public static final String GF_Job_State_Waiting = ResourceTranslator.translateDefaultBundle("JnBbmrGFwait", "vrts/nbu/admin/bmr/images/Waiting_16.gif");
    public static final URL URL_GF_Job_State_Waiting = SharedUtil.getURL(GF_Job_State_Waiting);

    public static final String GF_Job_State_Editing = ResourceTranslator.translateDefaultBundle("JnBbmrGFedit", "vrts/nbu/admin/bmr/images/Editing_16.gif");
    public static final URL URL_GF_Job_State_Editing = SharedUtil.getURL(GF_Job_State_Editing);

    public static final String GF_PITConfig = ResourceTranslator.translateDefaultBundle("JnBbmrGFpitC", "vrts/nbu/admin/bmr/images/ConfigRetrieved_16.gif");
    public static final URL URL_GF_PITConfig = SharedUtil.getURL(GF_PITConfig);

    public static final String GF_TableView = ResourceTranslator.translateDefaultBundle("JnBbmrGFtabV", "vrts/nbu/admin/bmr/images/TableView_16.gif");
    public static final URL URL_GF_TableView = SharedUtil.getURL(GF_TableView);

}
