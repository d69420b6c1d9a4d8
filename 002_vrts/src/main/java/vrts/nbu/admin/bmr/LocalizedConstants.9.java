package vrts.nbu.admin.bmr;

import vrts.shared.utilities.ResourceTranslator;

// Localized display strings for the Bare Metal Restore admin screens, each looked up
// from the default resource bundle through ResourceTranslator.
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants
{	
	/**
	 * Interface fields are implicitly public static final. Each value here comes from a method
	 * call, so none is a compile-time constant and callers read it at run time instead of inlining
	 * the text. The first read of any of these fields runs every initializer in this file, in
	 * order. If one lookup throws, the interface fails to initialize and later reads raise
	 * NoClassDefFoundError. The values are set once per class loader, so later bundle changes are
	 * not seen. A field declared here hides any same-named field inherited from
	 * vrts.nbu.admin.LocalizedConstants.
	 */
	String RB_CreatePVOnFreeSpace = ResourceTranslator.translateDefaultBundle("JnBbmrRBPVFS","Create the physical volume on a partition on the remaining free space.");
	String RB_CreatePVOnPartition = ResourceTranslator.translateDefaultBundle("JnBbmrRBPVOP","Create the physical volume on a partition.");
	/**
	 * Some defaults end in '|' plus one character, and that suffix is part of the string itself. A
	 * translation under the same key needs the same shape so that code splitting on the bar still
	 * finds both parts.
	 */
	String RB_LogicalDrive = ResourceTranslator.translateDefaultBundle("JnBbmrRBLoDr","Logical Partition|A");
	String RB_LogicalVolumeManager = ResourceTranslator.translateDefaultBundle("JnBbmrRB_LVM","Logical Volume Manager|L");
	String RB_VxVM = ResourceTranslator.translateDefaultBundle("JnBbmrRBvxvm","Veritas Volume Manager|V");
	String RB_SolarisVolumeManager = ResourceTranslator.translateDefaultBundle("JnBbmrRB_svm","Solaris Volume Manager|S");
	String RB_MakeAvailableVolsOnNonRestoredDisks = ResourceTranslator.translateDefaultBundle("JnBbmrRBavnr", "Make available volumes on non-restored disks after the system is restored|M");
	String RB_ForceInstallDriver = ResourceTranslator.translateDefaultBundle("JnBbmrRBbdis", "Force installation of this driver instead of Windows supplied or newer drivers|D");
	String RB_BootableDriverTextMode = ResourceTranslator.translateDefaultBundle("JnBbmrRBboot", "Bootable driver to be used during text mode portion of the installation|B");
	/**
	 * These three defaults differ only in the grouping noun, and all three carry the suffix 'S'.
	 */
	String RB_SimplifyVolumeGroup = ResourceTranslator.translateDefaultBundle("JnBbmrRBsmvg","Simplify volume group|S");
	String RB_SimplifyDiskGroup = ResourceTranslator.translateDefaultBundle("JnBbmrRBsmdg","Simplify disk group|S");
	String RB_SimplifyDiskSet = ResourceTranslator.translateDefaultBundle("JnBbmrRBsmds","Simplify disk set|S");
	/**
	 * The blank line in the default separates the welcome sentence from the description. It
	 * survives only if the translated text keeps the "\n\n".
	 */
	String WIZ_VolMapHeader = ResourceTranslator.translateDefaultBundle("JnBbmrWZ0001", "Welcome to the Bare Metal Restore volume mapping wizard.\n\nThis wizard will help you to relocate a volume to a new set of disks.");
	
	/**
	 * The three literals are joined at compile time into one default. The trailing space on the
	 * first two pieces keeps words apart: "capable " + "of" gives "capable of", and without the
	 * space it would read "capableof".
	 */
	String WIZ_VolMapMainText =  ResourceTranslator.translateDefaultBundle("JnBbmrWZ0003","Bare Metal Restore uses this feature to generate a configuration capable " + 
													 "of restoring your client using different disks than the ones originally " + 
													 "installed when the last backup occurred.");
	String WIZ_VolumeMappingUtility = ResourceTranslator.translateDefaultBundle("JnBbmrWZ0004", "Volume mapping utility");
	String WIZ_SelectTheNewVolumeLayout = ResourceTranslator.translateDefaultBundle("JnBbmrWZ0005", "Select the new volume layout.");
	String WIZ_SelectDisksWhereVolBeMapped = ResourceTranslator.translateDefaultBundle("JnBbmrWZ0006", "Select the disks where this volume will be mapped and set its size.");
	
	
	String WIZ_DatabaseReplicaMappingUtility = ResourceTranslator.translateDefaultBundle("JnBbmrWZDbMU", "Database Replica mapping utility");
	String WIZ_SelectSlicesWhereDbReplicaBeMapped = ResourceTranslator.translateDefaultBundle("JnBbmrWZSSDb", "Select the disk where this database replica will be mapped.");
	String WIZ_DbReplicaMapHeader = ResourceTranslator.translateDefaultBundle("JnBbmrWZDbRH", "Welcome to the Bare Metal Restore Database Replica mapping wizard.\n\nThis wizard will help you to relocate a database replica to a new disk.");
	
	/**
	 * The four slice flag texts cover each pairing of writable or read-only with mountable or
	 * unmountable.
	 */
	String Slice_Flag_0 = ResourceTranslator.translateDefaultBundle("JnBbmrL.SsF0","Writable, Mountable");
	String Slice_Flag_1 = ResourceTranslator.translateDefaultBundle("JnBbmrL.SsF1","Writable, Unmountable");
	
	String Slice_Flag_10 = ResourceTranslator.translateDefaultBundle("JnBbmrL.SF10","Read-Only, Mountable");
	String Slice_Flag_11 = ResourceTranslator.translateDefaultBundle("JnBbmrL.SF11","Read-Only, Unmountable");
	
	String WIZ_VolumeGroupMappingUtility = ResourceTranslator.translateDefaultBundle("JnBbmrWZvgmu","Volume Group Mapping Utility");
	String WIZ_ChooseDisksToAddToVolGroup = ResourceTranslator.translateDefaultBundle("JnBbmrWZCDVG","Choose the disks that you want to add to the volume group.");
	String WIZ_VolGroupMapHeader = ResourceTranslator.translateDefaultBundle("JnBbmrWZvgmh", "Welcome to the Bare Metal Restore volume group mapping wizard.\n\nThis wizard will help you to relocate a volume group to a new set of disks.");
	String WIZ_SliceMappingUtility = ResourceTranslator.translateDefaultBundle("JnBbmrWZmpsl","Slice mapping utility");
	String WIZ_PartitionMappingUtility = ResourceTranslator.translateDefaultBundle("JnBbmrWZmppa","Partition mapping utility");
	String WIZ_DiskMappingUtility = ResourceTranslator.translateDefaultBundle("JnBbmrWZmpdi","Disk mapping utility");
	String WIZ_SelectDisksWhereSliceBeMapped = ResourceTranslator.translateDefaultBundle("JnBbmrWZmsld","Select the disks where this slice will be mapped and set its size.");
	String WIZ_SelectDisksWherePartitionBeMapped = ResourceTranslator.translateDefaultBundle("JnBbmrWZmspa","Select the disks on which this partition will be mapped and set its size.");
	String WIZ_SelectDisksWhereDiskBeMapped = ResourceTranslator.translateDefaultBundle("JnBbmrWZmdis", "Select the disks to which this disk will be mapped.");
	String WIZ_SliceMapHeader = ResourceTranslator.translateDefaultBundle("JnBbmrWZslhe", "Welcome to the Bare Metal Restore slice mapping wizard.\n\nThis wizard will help you to relocate a slice to a new disk.");
	String WIZ_PartitionMapHeader = ResourceTranslator.translateDefaultBundle("JnBbmrWZlphe", "Welcome to the Bare Metal Restore partition mapping wizard.\n\nThis wizard will help you to relocate a partition to a new disk.");
	String WIZ_DiskGroupMapHeader = ResourceTranslator.translateDefaultBundle("JnBbmrWZdgmh", "Welcome to the Bare Metal Restore disk group mapping wizard.\n\nThis wizard will help you to relocate a disk group to a new set of disks.");

	String WIZ_DiskGroupMappingUtility = ResourceTranslator.translateDefaultBundle("JnBbmrWZdgmu","Disk Group Mapping Utility");
	String WIZ_ChooseDisksToAddToDiskGroup = ResourceTranslator.translateDefaultBundle("JnBbmrWZCDDG","Choose the disks that you want to add to the disk group.");

	String WIZ_DiskSetMappingUtility = ResourceTranslator.translateDefaultBundle("JnBbmrWZdsmu","Disk Set Mapping Utility");
	String WIZ_ChooseDisksToAddToDiskSet = ResourceTranslator.translateDefaultBundle("JnBbmrWZCDDS","Choose the disks that you want to add to the disk set.");

	String WIZ_DiskSetMapHeader = ResourceTranslator.translateDefaultBundle("JnBbmrWZdsmh","Welcome to the Bare Metal Restore disk set mapping wizard.\n\nThis wizard will help you to relocate a disk set to a new set of disks.");
	String WIZ_ChooseDisksForNewPVs = ResourceTranslator.translateDefaultBundle("JnBbmrWZLDSP","Choose the disks where the new physical volumes will be created.");
	String WIZ_PVCreationOnDisk = ResourceTranslator.translateDefaultBundle("JnBbmrWZPVOD","Specify how the physical volume will be created on the disk.");
	String WIZ_SelectVGMappingOption = ResourceTranslator.translateDefaultBundle("JnBbmrWZLVGO", "Select the mapping option that you want to use.");
	String WIZ_DiskMapHeader = ResourceTranslator.translateDefaultBundle("JnBbmrWZDiHe","Welcome to the Bare Metal Restore disk mapping wizard.\n\nThis wizard will help you to relocate a disk to a new disk.");
	/**
	 * These fields are declared as Object rather than String, so a caller that needs a String must
	 * cast. The value is the same kind of translated text the String fields hold.
	 */
	Object ZF_Concatenated =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0010","Concatenated");
    Object ZF_Mirror =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0011","Mirror");
    Object ZF_Raidz1 =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0012","Raidz1");
    Object ZF_Raidz2 =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0013","Raidz2");
    /**
     * This key falls outside the run used by its neighbours. Keys only need to be unique within
     * the bundle, not sequential, and reusing an existing key would return that entry's text
     * instead.
     */
    Object ZF_Raidz3 = ResourceTranslator.translateDefaultBundle("JnBbmrZF1013","Raidz3");
	Object ZF_Spare = ResourceTranslator.translateDefaultBundle("JnBbmrZF0014","Spare");
	Object ZF_Log = ResourceTranslator.translateDefaultBundle("JnBbmrZF0015","Log");
	Object ZF_Cache = ResourceTranslator.translateDefaultBundle("JnBbmrZF0016","Cache");
	Object Empty = ResourceTranslator.translateDefaultBundle("JnBbmrZF0017","Empty");
	
	String ZFS_FileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrZF0018","ZFS File Systems");
	String ZFS_Volume = ResourceTranslator.translateDefaultBundle("JnBbmrZF0019","ZFS Volumes");
	String ZFS_Manager = ResourceTranslator.translateDefaultBundle("JnBbmrZF0020","ZFS Manager");
	String ZFS_Pools = ResourceTranslator.translateDefaultBundle("JnBbmrZF0021","ZFS Pools");
	String ZFS_General_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrZF0022","General Properties");
	String ZFS_Storage_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrZF0023","Storage Properties");
	String ZFS_Other_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrZF0024","Other Properties");
	String ZFS_Pool_Name = ResourceTranslator.translateDefaultBundle("JnBbmrZF0025","Pool name:");
	String ZFS_Filesystem_Name = ResourceTranslator.translateDefaultBundle("JnBbmrZF0026","File system name:");
	String ZFS_Volume_Name = ResourceTranslator.translateDefaultBundle("JnBbmrZF0027","Volume name:");
	/**
	 * The default text matches ZFS_USER_DEFINED_PROPERTIES, but the key is different, so the two
	 * can be translated differently.
	 */
	String ZFS_User_Defined_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrZF0028","User defined properties");
    /**
     * This text tells users that zero disables a quota or reservation, and the next two lines
     * state the ordering between quota and reservation. This file only holds the wording; it
     * checks none of these rules.
     */
    String ZFS_Storage_Information = ResourceTranslator.translateDefaultBundle("JnBbmrZF0029","Specify a quota to limit capacity, or a reservation to ensure available space.\n To disable either setting, set it to zero.");
    String ZFS_StorageQuote_Information = ResourceTranslator.translateDefaultBundle("JnBbmrZF0030","The quota must be at least as large as the reservation or the space used within this dataset."); 
    String ZFS_StorageResrvation_Information = ResourceTranslator.translateDefaultBundle("JnBbmrZF0031","The reservation must not exceed the quota or the available pool space.");
    String ZFS_VolumeResrvation_Information = ResourceTranslator.translateDefaultBundle("JnBbmrZF1031","The reservation must not exceed the size or the available volume space.");
    String ZFS_StorageQuote = ResourceTranslator.translateDefaultBundle("JnBbmrZF0032","Quota:|Q");
    String ZFS_StorageReservation = ResourceTranslator.translateDefaultBundle("JnBbmrZF0033","Reservation:|R");
    String ZFS_Sharing = ResourceTranslator.translateDefaultBundle("JnBbmrZF0034","Sharing:");
    String ZFS_Checksum = ResourceTranslator.translateDefaultBundle("JnBbmrZF0035","Checksum:|M");
    String ZFS_Compression = ResourceTranslator.translateDefaultBundle("JnBbmrZF0037","Compression:|P");
    String ZFS_Devices = ResourceTranslator.translateDefaultBundle("JnBbmrZF0039","Devices:|D");
    String ZFS_DevicesMessage = ResourceTranslator.translateDefaultBundle("JnBbmrZF0040","Allow use of device specific files");
    String ZFS_AccessTime = ResourceTranslator.translateDefaultBundle("JnBbmrZF0041","Access time:|A");
    String ZFS_AccessTimeMessage = ResourceTranslator.translateDefaultBundle("JnBbmrZF0042","Update file access times for read only operations");
    String ZFS_Exec = ResourceTranslator.translateDefaultBundle("JnBbmrZF0043","ZFS exec:|E");
    String ZFS_ExecMessage = ResourceTranslator.translateDefaultBundle("JnBbmrZF0044","Allow program execution");
    String ZFS_Setuid = ResourceTranslator.translateDefaultBundle("JnBbmrZF0045","Setuid:|U");
    String ZFS_SetuidMessage = ResourceTranslator.translateDefaultBundle("JnBbmrZF0046","Enable/Disable SetUID and SetGID execution");
    String ZFS_Readonly = ResourceTranslator.translateDefaultBundle("JnBbmrZF0047","ReadOnly:|R");
   
    String ZFS_ReadonlyMessage = ResourceTranslator.translateDefaultBundle("JnBbmrZF0048","Prevent modification of dataset content");
    String ZFS_SnapshotDir = ResourceTranslator.translateDefaultBundle("JnBbmrZF0049","Snapshot dir:|N");
    String ZFS_SnapshotDirMessage = ResourceTranslator.translateDefaultBundle("JnBbmrZF0050","Specify visibility of ZFS directory the root of the file system");
    String ZFS_Aclinherit = ResourceTranslator.translateDefaultBundle("JnBbmrZF0051","aclinherit:|L");
    String ZFS_AclinheritMessage = ResourceTranslator.translateDefaultBundle("JnBbmrZF0052","Specify how ACL entries are inherited when files and directories are created");
    String ZFS_Zoned = ResourceTranslator.translateDefaultBundle("JnBbmrZF0053","Zoned:|Z");
    String ZFS_ZonedMessage = ResourceTranslator.translateDefaultBundle("JnBbmrZF0054","Enable/Disable exporting to local zone");
   
    String ZFS_Aclmode = ResourceTranslator.translateDefaultBundle("JnBbmrZF0055","Aclmode:|M");
    String ZFS_AclmodeMessage = ResourceTranslator.translateDefaultBundle("JnBbmrZF0056","Specify how ACL entries are modified during chmod(2)");
    String ZFS_Xattr = ResourceTranslator.translateDefaultBundle("JnBbmrZF0057","Xattr:|X");
    
    String ZFS_MountPoint = ResourceTranslator.translateDefaultBundle("JnBbmrZF0058","Mount point:");
    String CH_ZFS_USERDEFINED_PROPERTY_NAME = ResourceTranslator.translateDefaultBundle("JnBbmrZF0059","Property");
    String CH_ZFS_USERDEFINED_PROPERTY_VALUE = ResourceTranslator.translateDefaultBundle("JnBbmrZF0060","Value");
    String NO_PROPERTIES_AVAILABLE = ResourceTranslator.translateDefaultBundle("JnBbmrZF0061","No user defined properties are currently available.");
    String ZFS_USER_DEFINED_PROPERTIES = ResourceTranslator.translateDefaultBundle("JnBbmrZF0062","User defined properties");
    String ZFS_Orignal_Layout = ResourceTranslator.translateDefaultBundle("JnBbmrZF0063","Orignal layout:");
    String ZFS_Select_Layout = ResourceTranslator.translateDefaultBundle("JnBbmrZF0064","Select new layout:");
    String ZFS_Concatenated_Layout =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0065","Concatenated|T");
    /**
     * The device counts in these layout hints are display text only, and nothing here compares
     * them with the disks actually selected.
     */
    String ZFS_Mirror_Layout_Message =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0066","(Requires at least two devices of the same length)");
    String ZFS_Mirror_Layout =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0067","Mirror|M");
    
    String ZFS_RAIDZ1_Layout_Message = ResourceTranslator.translateDefaultBundle("JnBbmrZF0068","(Requires at least two devices)");
	String ZFS_RAIDZ1_Layout =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0069","RAIDZ1|1");
    
	String ZFS_RAIDZ2_Layout_Message = ResourceTranslator.translateDefaultBundle("JnBbmrZF0070","(Requires at least three devices)");
	String ZFS_RAIDZ3_Layout_Message = ResourceTranslator.translateDefaultBundle("JnBbmrZF1070","(Requires at least four devices)");
    String ZFS_RAIDZ2_Layout =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0071","RAIDZ2|2");
    String ZFS_RAIDZ3_Layout =  ResourceTranslator.translateDefaultBundle("JnBbmrZF1071","RAIDZ3|3");
    String ZFS_New_Selected_Layout = ResourceTranslator.translateDefaultBundle("JnBbmrZF0072","New layout selected:");
    String ZFS_Pool_Size = ResourceTranslator.translateDefaultBundle("JnBbmrZF0074","Total pool size:");
    String ZFS_Layout = ResourceTranslator.translateDefaultBundle("JnBbmrZF0075","Layout:");
    String ZFS_Bootfs = ResourceTranslator.translateDefaultBundle("JnBbmrZF0076","BootFS:");
    String ZFS_Copies = ResourceTranslator.translateDefaultBundle("JnBbmrZF0077","Copies:");
    String ZFS_Health = ResourceTranslator.translateDefaultBundle("JnBbmrZF0078","Health:");
    String ZFS_Reservation  = ResourceTranslator.translateDefaultBundle("JnBbmrZF0079","Reservation:|S");
    String ZFS_Shareiscsi = ResourceTranslator.translateDefaultBundle("JnBbmrZF0080","shareiscsi:");
    
    /**
     * The "{0}" stays in the string as returned, so the caller must substitute the value. For
     * example, filling in "512 MB" gives "(Minimum: 512 MB)". If nothing is substituted, the
     * braces show literally.
     */
    String ZFS_LblMinimum =   ResourceTranslator.translateDefaultBundle("JnBbmrZF0081","(Minimum: {0})");
    String ZFS_LblMaximum =   ResourceTranslator.translateDefaultBundle("JnBbmrZF0082","(Maximum: {0})");
    /**
     * Wizard title keys use a different suffix style from the numbered ZFS keys. Only uniqueness
     * of the key matters for the lookup.
     */
    String ZFS_StoragePoolMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrZFSPW1","Veritas Bare Metal Restore ZFS Pool Mapping Wizard");
    String ZFS_StoragePoolMappingUtility = ResourceTranslator.translateDefaultBundle("JnBbmrZF0084","ZFS Pool Layout");
    String ZFS_StoragePoolMappingLayout = ResourceTranslator.translateDefaultBundle("JnBbmrZF0085","Select the layout you want to apply to the ZFS pool.");
    String ZFS_DiskSlices  =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0086","Disks and slices from:|D");
    String ZFS_StoragePoolDisksSlicesUtility   =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0087","Disks and Slices");
    String ZFS_StoragePoolDisksSlicesLayout    =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0088","Select the disks and slices from the available list.");
    String ZFS_KeepOrignal_Layout  = ResourceTranslator.translateDefaultBundle("JnBbmrZF0089","Keep orignal layout of disks/slices");
    String ZFS_CreateNew_Layout   = ResourceTranslator.translateDefaultBundle("JnBbmrZF0090","Create new layout of disks/slices");
    String ZFS_AvaialableSize   = ResourceTranslator.translateDefaultBundle("JnBbmrZF0091","Available size:");
    String ZFS_UsedSize   = ResourceTranslator.translateDefaultBundle("JnBbmrZF0092","Used size:");
    String WIZ_ZfsPoolMapHeader = ResourceTranslator.translateDefaultBundle("JnBbmrWZzfsp", "Welcome to the Bare Metal Restore ZFS Storage Pool mapping wizard.\n\nThis wizard enables (or helps) you to map the ZFS Storage Pool to a new set of disks.");
    String ZFS_ZfsFileSystemMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrZFFMW1","Veritas Bare Metal Restore ZFS File System Mapping Wizard");
    String ZFS_ZfsVolumeMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrZFVMW1","Veritas Bare Metal Restore ZFS Volume Mapping Wizard");
    
    /**
     * The default is a fixed release string, but it still goes through the bundle like the rest,
     * so a locale may supply its own text.
     */
    String LB_SunOS11 =   ResourceTranslator.translateDefaultBundle("JnBbmrLB1042","SunOS 5.11");

}
