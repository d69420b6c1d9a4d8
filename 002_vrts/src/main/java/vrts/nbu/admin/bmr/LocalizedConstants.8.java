package vrts.nbu.admin.bmr;

import vrts.shared.utilities.ResourceTranslator;

/**
* Localized text constants for the Bare Metal Restore admin screens: error messages,
* informational descriptions and button or radio labels for volume and disk layout options.
*/
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants { 
	
	// MESSAGES
	final static String LB_StripedMirror =  ResourceTranslator.translateDefaultBundle("JnBbmrLB0055", "Striped Mirrored");
	/**
	 * Every field here is implicitly public static final and is set by a method call, not a
	 * compile-time constant. The text is therefore looked up once, when the interface is
	 * initialized, and a later locale change does not alter it.
	 */
	final static String FMTq_InitializeDriversOfDevices = ResourceTranslator.translateDefaultBundle("JnBbmrFqidri", "Are you sure you want to initialize the drivers of the devices for this configuration?");
    // ERROR MESSAGES
	final static String ERROR_EnterHostName = ResourceTranslator.translateDefaultBundle("JnBbmrER0000", "Please specify a valid host name.");
	final static String ERROR_EnterLicenseKey = ResourceTranslator.translateDefaultBundle("JnBbmrERLcKy", "Please specify a valid license key.");
	final static String ERROR_EnterClientName = ResourceTranslator.translateDefaultBundle("JnBbmrER0001", "Please specify a valid client name.");
	final static String ERROR_EnterDestSRTname = ResourceTranslator.translateDefaultBundle("JnBbmrER0002", "Please specify a valid shared resource tree name.");
	final static String ERROR_NoSRTsDefinedOnThisServer = ResourceTranslator.translateDefaultBundle("JnBbmrER0003", "No shared resource trees defined on this server.");
	/**
	 * In MessageFormat syntax a doubled apostrophe prints one, so ''{0}'' shows the client name
	 * inside single quotes. A lone apostrophe would start a quoted section and print "{0}"
	 * literally instead of the name. The next message uses the same quoting.
	 */
	final static String ERROR_NoConfigsFoundForClient = ResourceTranslator.translateDefaultBundle("JnBbmrER0004", "No configurations found for client ''{0}''.");
	final static String ERROR_UnableToRetrieveClientInfoForBMRClient = ResourceTranslator.translateDefaultBundle("JnBbmrER0005", "Unable to retrieve information for Bare Metal Restore client ''{0}''.");
	final static String ERROR_InvalidValueForIPAddress = ResourceTranslator.translateDefaultBundle("JnBbmrER0006", "Please specify a valid IP address.");
	final static String ERROR_InvalidValueForNetworkMask = ResourceTranslator.translateDefaultBundle("JnBbmrER0007", "Please specify a valid network mask.");
	final static String ERROR_NoMatchingSRTs = ResourceTranslator.translateDefaultBundle("JnBbmrER0008", "No shared resource trees matching this clients operating system found.");
	final static String ERROR_NoMatchingSRTsforConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrERNMSC", "No shared resource tree found for the selected configuration");
	final static String ERROR_EnterDestSRTPath = ResourceTranslator.translateDefaultBundle("JnBbmrER0009", "Please specify a valid path for the destination shared resource tree.");
	final static String ERROR_InvalidValueForMACAddress = ResourceTranslator.translateDefaultBundle("JnBbmrER0010", "Please specify a valid MAC address.");
	final static String ERROR_EnterNewConfigName = ResourceTranslator.translateDefaultBundle("JnBbmrER0011", "Please specify a valid name for the new configuration.");
	final static String ERROR_EnterConsoleDeviceName = ResourceTranslator.translateDefaultBundle("JnBbmrERCnDN", "Please specify a valid name for the console device.");
	final static String ERROR_EnterArchitecture = ResourceTranslator.translateDefaultBundle("JnBbmrERArch", "Please specify a valid architecture for the selected operating system.");
	final static String ERROR_EnterNBUMasterIPAddress = ResourceTranslator.translateDefaultBundle("JnBbmrERNBUM", "Please specify a valid IP Address for the CyviRa Master Server.");
	final static String ERROR_NoSRTsAreAvailableForThisClient = ResourceTranslator.translateDefaultBundle("JnBbmrERNSRT", "There are no shared resource trees available for this client.");
	final static String ERROR_EnterNBUMasterGateway = ResourceTranslator.translateDefaultBundle("JnBbmrERNBUG", "Please specify a valid gateway for the CyviRa master server.");
	final static String ERROR_InvalidValueForEndDate = ResourceTranslator.translateDefaultBundle("JnBbmrER0012", "Please specify a valid backup end date.");
	final static String ERROR_InvalidValueForGateway = ResourceTranslator.translateDefaultBundle("JnBbmrER0013", "Please specify a valid gateway.");
	/**
	 * The 8 KB and 100 MB bounds exist only in this text; nothing in this interface enforces them.
	 */
	final static String ERROR_InterlaceSizeIncorrect = ResourceTranslator.translateDefaultBundle("JnBbmrER0014", "The interlace size cannot be less than 8 KB and greater than 100 MB.");
	final static String ERROR_VolCreationSizeIncorrect = ResourceTranslator.translateDefaultBundle("JnBbmrER0015", "Please specify a valid creation size.");
	/**
	 * {0} is the requested creation size and {1} the free space on the selected disks. The "\n\n"
	 * puts a blank line between the general rule and the specific comparison.
	 */
	final static String ERROR_CreationSizeIncorrect_MoreThanFreeSpace = ResourceTranslator.translateDefaultBundle("JnBbmrERCSMF", "Please specify a valid creation size, it should not be less than the used space or more than the free space on the selected disks.\n\nCreation size ({0}) is more than the free space on the selected disks ({1})");
	/**
	 * Same first paragraph as the message above, but here {1} is the used space, not the free
	 * space, so the two arguments must be passed in that order.
	 */
	final static String ERROR_CreationSizeIncorrect_LessThanUsedSpace = ResourceTranslator.translateDefaultBundle("JnBbmrERCSLU", "Please specify a valid creation size, it should not be less than the used space or more than the free space on the selected disks.\n\nCreation size ({0}) is less than the used space ({1})");
	/**
	 * Read as a MessageFormat pattern, {0,number} formats the count with the locale's digit
	 * grouping. The choice picks "disk" for 1 and "disks" for 2 or more, and values below 1 also
	 * take the first branch. With {0}=3 the text reads "select 3 more disks for the selected
	 * volume layout."
	 */
	final static String ERROR_SelectMoreDisks = ResourceTranslator.translateDefaultBundle("JnBbmrER0016", "You need to select {0,number} more {0,choice,1#disk|2#disks} for the selected volume layout.");
	/**
	 * There are two arguments: {0} is the required minimum and {1} the number available, and only
	 * {1} drives the disk/disks choice. With {0}=4 and {1}=2 it reads "requires a minimum of 4
	 * disks. However only 2 disks are available."
	 */
	final static String ERROR_InsufficientDisksForMapping = ResourceTranslator.translateDefaultBundle("JnBbmrERIDFM", "This map operation requires a minimum of {0,number} disks. However only {1,number} {1,choice,1#disk|2#disks} are available.");
	/**
	 * Fixed counts of one to four each have their own entry, worded per count.
	 * ERROR_SelectMoreDisks is the only parameterized form.
	 */
	final static String ERROR_SelectAtLeastOneDisk = ResourceTranslator.translateDefaultBundle("JnBbmrER1Dsk", "You need to select at least one disk.");
	final static String ERROR_SelectAtLeastOneDevice = ResourceTranslator.translateDefaultBundle("JnBbmrER1Dvc", "You need to select at least one device.");
	final static String ERROR_SelectAtLeastTwoDevice = ResourceTranslator.translateDefaultBundle("JnBbmrER2Dvc", "You need to select at least two devices.");
	/**
	 * The copy count this message refers to is described by the "with copies" texts below as two
	 * or three.
	 */
	final static String ERROR_SelectCopiesDevice = ResourceTranslator.translateDefaultBundle("JnBbmrEJ2Dvc", "You need to select devices equal to number of copies.");
	final static String ERROR_SelectAtLeastThreeDevice = ResourceTranslator.translateDefaultBundle("JnBbmrER3Dvc", "You need to select at least three devices.");
	final static String ERROR_SelectAtLeastFourDevice = ResourceTranslator.translateDefaultBundle("JnBbmrER4Dvc", "You need to select at least four devices.");
	final static String ERROR_SelectOneDisk = ResourceTranslator.translateDefaultBundle("JnBbmrERR1Ds", "There are no disks selected for this operation to succeed. Please select a disk.");
	final static String ERROR_VolGroupSizeIncorrect = ResourceTranslator.translateDefaultBundle("JnBbmrER0017", "The new volume group size is less than the used space in the original volume group.");
	final static String ERROR_NotEnoughSpaceOnSelDisk = ResourceTranslator.translateDefaultBundle("JnBbmrERnesp", "The selected disks do not have enough space for this operation to succeed.");
	final static String ERROR_PleaseSelectOneOrMoreDisks = ResourceTranslator.translateDefaultBundle("JnBbmrERpsmd", "Please select one or more disks.");
	final static String ERROR_NoDiscoveredConfigsAreAvailableForThisClient = ResourceTranslator.translateDefaultBundle("JnBbmrERNDsC", "There are no discovered configurations available. Please select a configuration from another client.");
	final static String ERROR_NoBMRClientsOnThisServer = ResourceTranslator.translateDefaultBundle("JnBbmrERNCli", "This server does not have any clients protected by Bare Metal Restore.");
	final static String ERROR_EnterValidVolumeSize = ResourceTranslator.translateDefaultBundle("JnBbmrEREVSZ", "Please specify a valid volume size.");
	final static String ERROR_ChangeSizeCriteriaFailed = ResourceTranslator.translateDefaultBundle("JnBbmrERNVSI", "Please check that the new system volume size is equal to or more than the minimum volume size.");
	final static String ERROR_NotEnoughDisksForMapOp = ResourceTranslator.translateDefaultBundle("JnBbmrERNEDM", "There are not enough disks available for this map operation.");
	final static String ERROR_NotEnoughDisksChooseLayoutOrAddDisks = ResourceTranslator.translateDefaultBundle("JnBbmrERNECA", "There are not enough disks available for this map operation.\nYou may want to choose some other volume layout type or add more disks.");
	/**
	 * Wraps another message: {0} is inserted as text and followed on a new line by the question. A
	 * two-line message passed in therefore gives three lines in all.
	 */
	final static String ERROR_DoYouWantToContinue = ResourceTranslator.translateDefaultBundle("JnBbmrER0018", "{0}\nDo you want to continue?");
	
    // INFORMATIONAL MESSAGES
	final static String INFO_PtDSuccessful = ResourceTranslator.translateDefaultBundle("JnBbmrIN0000", "The prepare to discover operation has been successfully completed. Please network or CDROM boot the client machine.");
	/**
	 * Differs from the next entry only in saying "basic disk" where the next says "disk". The
	 * partition limits, four primary or three primary plus one extended, should stay the same in
	 * both.
	 */
	final static String INFO_PrimaryPartitionDescr = ResourceTranslator.translateDefaultBundle("JnBbmrIN0002", "A primary partition consists of a contiguous region on a basic disk. A basic disk can contain either four primary partitions, or three primary partitions and an extended partition containing multiple logical partitions.");
	final static String INFO_LiPrimaryPartitionDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINLiPP", "A primary partition consists of a contiguous region on a disk. A disk can contain either four primary partitions, or three primary partitions and an extended partition containing multiple logical partitions.");
	final static String INFO_MirroredVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrIN0003", "A fault-tolerant volume that maintains identical copies of the data on two disks.");
	final static String INFO_RAID5VolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrIN0004", "A fault-tolerant volume that arranges regions across two or more disks. It enables multiple controllers to access data at the same time, increasing I/O throughput.");
	final static String INFO_SimpleVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrIN0005", "A simple volume consists of a contiguous region on a single dynamic disk.");
	final static String INFO_SpannedVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrIN0006", "A spanned volume consists of two or more regions on one or more disks.");
	final static String INFO_StripedVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrIN0007", "A volume that arranges regions across two or more disks. It enables multiple controllers to access data at the same time, increasing I/O throughput.");
	final static String INFO_ConcatenatedVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrIN0008", "A volume whose data is organized serially and adjacently across components forming one logical storage unit.");
	final static String INFO_SoftPartitionVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINSpvd", "A logical division of a slice in order to increase the number of subdivisions of disks or logical volumes.");
	/**
	 * States two or three copies, while the mirrored-volume text above speaks of exactly two
	 * disks. Keep each description matched to its own layout.
	 */
	final static String INFO_ConcatenatedWithCopiesVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINCCVD", "A fault-tolerant volume that maintains two or three identical copies of the data on different disks.");
	final static String INFO_StripedWithCopiesVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINSCVD", "A high-performance redundant volume that spreads data in a logical volume across several disk drives and maintains two or three identical copies on different disks.");
	final static String INFO_ConcatenatedProVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINCPVD", "A concatenated-pro or concatenated-mirror volume is created by concatenating several mirrored volumes. This provides faster recovery as the failure of a single disk does not force the entire mirror offline.");
	final static String INFO_StripedProVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINSPVD", "A striped-pro or striped-mirror volume is created by configuring several mirrored volumes as the columns of a striped volume. This layout offers the same benefits as a non-layered mirrored-stripe volume. In addition it provides faster recovery as the failure of single disk does not force an entire striped plex offline.");
	final static String INFO_MirrorConcatenatedVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINMCVD", "A volume with multiple data plexes that duplicate the information contained in a volume.");
	final static String INFO_MirrorStripedVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINMSVD", "A volume that is configured as a striped plex and another plex that mirrors the striped one. The advantages of this layout are increased performance by spreading data across multiple disks and redundancy of data.");
	/**
	 * A logical partition is the way past the four-partition limit stated in the two primary
	 * partition descriptions above.
	 */
	final static String INFO_LogicalDriveVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINLDVD", "A logical partition consists of a contiguous region on an extended partition so more than four partitions can be created in a disk.");
	final static String INFO_AIXStripedVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINASVD", "A high-performance volume that spreads data in a logical volume across several disk drives in such a way that the I/O capacity of the disk drives can be used in parallel to access data on the logical volume.");
	final static String INFO_HPUXStripedVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINHSVD", "A high-performance logical volume that spans multiple disks, allowing successive blocks of data to go to logical extents on different disks.");
	final static String INFO_SVMStripedVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINSSVD", "A volume that arranges data across one or more components. It enables multiple controllers to access data at the same time, increasing I/O throughput.");
	final static String INFO_SVMRAID5VolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINSRVD", "Similar to a stripe but with parity distributed across all components. If one component fails, its data can be rebuilt from the distributed data parity.");
	final static String INFO_SVMMirroredVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINSMVD", "A volume that maintains identical copies of the data in stripe or concatenation volumes.");
	final static String INFO_VxStripedVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINVSVD", "A volume with data spread evenly across multiple disks. Stripes are equal-sized fragments that are allocated alternately and evenly to the subdisks of a single plex.");
	final static String INFO_VxConcatenatedVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINVCVD", "A volume whose subdisks are arranged both sequentially and contiguously within a plex. Concatenation allows a volume to be created from multiple regions of one or more disks.");
	final static String INFO_VxRAID5VolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINVRVD", "A volume that uses striping to spread data and parity evenly across multiple disks in an array.");
	/**
	 * Tells the user to repeat the action on each slice, because the disk-level operation cannot
	 * complete once any slice belongs to a Veritas Volume Manager disk group.
	 */
	final static String INFO_VxvmDGOnSlice = ResourceTranslator.translateDefaultBundle("JnBbmrINDGSl", "The selected disk contains one or more slices that are part of a Veritas Volume Manager disk group. Because of this, the operation cannot be completed on the disk. Please perform the operation on each individual slice.");
	
	// TEXT FOR RADIO BUTTONS
	final static String     RB_PrimaryPartition = ResourceTranslator.translateDefaultBundle("JnBbmrRB0000", "Primary partition|Y"); 
	/**
	 * Most radio label defaults end with a bar and one letter after the visible text. RB_Slice,
	 * RB_EnableLogs, RB_ManuallyMapComponents, RB_AddDatabaseReplica, RB_ConcatenatedMirror and
	 * the four sentence-style entries at the end have no such suffix, and RB_StripedMirror takes
	 * whatever LB_StripedMirror holds.
	 */
	final static String     RB_SpannedVolume = ResourceTranslator.translateDefaultBundle("JnBbmrRB0001", "Spanned volume|P"); 
	final static String     RB_SimpleVolume = ResourceTranslator.translateDefaultBundle("JnBbmrRB0002", "Simple volume|E"); 
	final static String     RB_MirroredVolume = ResourceTranslator.translateDefaultBundle("JnBbmrRB0003", "Mirrored volume|M"); 
	final static String     RB_MirrorRAID1 = ResourceTranslator.translateDefaultBundle("JnBbmrRBLiMR", "Mirrored (RAID-1)|M"); 
	final static String     RB_StripedVolume = ResourceTranslator.translateDefaultBundle("JnBbmrRB0004", "Striped volume|S"); 
	final static String     RB_StripedRAID0 = ResourceTranslator.translateDefaultBundle("JnBbmrRBLiSR", "Striped (RAID-0)|S"); 
	final static String     RB_RAID5Volume = ResourceTranslator.translateDefaultBundle("JnBbmrRB0005", "RAID-5 volume|I"); 
	final static String     RB_CreateAndRestoreFileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrRB0006", "Create and restore file system|R"); 
	final static String     RB_CreateFileSystemButDoNotRestoreIt = ResourceTranslator.translateDefaultBundle("JnBbmrRB0007", "Create and mount file system but do not restore it|L"); 
	final static String     RB_CreateDoNotMountFileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrRBCDNM", "Create but do not mount or restore file system|D"); 
	final static String     RB_DoNotCreateFileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrRB0008", "Do not create file system|D"); 
	final static String     RB_Slice = ResourceTranslator.translateDefaultBundle("JnBbmrRB0009", "Slice");
	final static String     RB_Concatenated = ResourceTranslator.translateDefaultBundle("JnBbmrRB0010", "Concatenated|O"); 
	final static String     RB_ConcatenatedLinear = ResourceTranslator.translateDefaultBundle("JnBbmrRBLiCl", "Concatenated (linear)|O"); 
	final static String     RB_Stripe = ResourceTranslator.translateDefaultBundle("JnBbmrRB0011", "Striped|S"); 
	final static String     RB_RAID5 = ResourceTranslator.translateDefaultBundle("JnBbmrRB0012", "RAID-5|I"); 
	final static String     RB_Mirror = ResourceTranslator.translateDefaultBundle("JnBbmrRB0013", "Mirror|M"); 
	final static String     RB_SoftPartition = ResourceTranslator.translateDefaultBundle("JnBbmrRB0014", "Soft partition|T"); 
	final static String     RB_EnableLogs = ResourceTranslator.translateDefaultBundle("JnBbmrRB0015", "Enable logs"); 
	final static String     RB_ManuallyMapComponents = ResourceTranslator.translateDefaultBundle("JnBbmrRB0016", "Manually map components"); 
	final static String     RB_AddDatabaseReplica = ResourceTranslator.translateDefaultBundle("JnBbmrRB0017", "Add database replica"); 
	final static String     RB_ConcatenatedMirror = ResourceTranslator.translateDefaultBundle("JnBbmrRB0018", "Concatenated mirror");
	/**
	 * Reuses the LB_StripedMirror text instead of doing its own lookup, so editing that entry
	 * changes this radio label too. LB_StripedMirror must stay declared above this line, because
	 * an interface field initializer cannot name a later field by its simple name.
	 */
	final static String     RB_StripedMirror = LB_StripedMirror;
	final static String     RB_CreateMirror = ResourceTranslator.translateDefaultBundle("JnBbmrRB0019", "Create mirror|M"); 
	final static String     RB_AutoMapInVolGrp = ResourceTranslator.translateDefaultBundle("JnBbmrRBAMVG", "Automatically map volumes in this volume group|T"); 
	final static String     RB_CreateVolGrpOnly = ResourceTranslator.translateDefaultBundle("JnBbmrRBCrVg", "Create volume group only|E"); 
	/**
	 * Check-box counterparts of RB_EnableLogs and RB_AddDatabaseReplica. Unlike those two, both
	 * carry a bar suffix, and this one reads "Enable Log" in the singular.
	 */
	final static String     CB_Enable_Log = ResourceTranslator.translateDefaultBundle("JnBbmrCBelog", "Enable Log|G");  
	final static String     CB_AddDatabaseReplica = ResourceTranslator.translateDefaultBundle("JnBbmrCBDbRe", "Add database replica|B");
	final static String     RB_AutoMapInDiskGrp = ResourceTranslator.translateDefaultBundle("JnBbmrRBAMDG", "Automatically map volumes in this disk group|T"); 
	final static String     RB_CreateDiskGrpOnly = ResourceTranslator.translateDefaultBundle("JnBbmrRBCrDg", "Create disk group only|E"); 
	final static String     RB_AutoMapInDiskSet = ResourceTranslator.translateDefaultBundle("JnBbmrRBAMDS", "Automatically map volumes in this disk set|T"); 
	final static String     RB_CreateDiskSetOnly = ResourceTranslator.translateDefaultBundle("JnBbmrRBCrDs", "Create disk set only|E");
	final static String     RB_ConcatenatedWithCopies = ResourceTranslator.translateDefaultBundle("JnBbmrRBCoWC", "Concatenated with copies|W");
	final static String     RB_StripeWithCopies = ResourceTranslator.translateDefaultBundle("JnBbmrRBStWC", "Striped with copies|I");
	final static String     RB_ConcatenatedPro = ResourceTranslator.translateDefaultBundle("JnBbmrRBCPro", "Concatenated-Pro|A");
	final static String     RB_StripePro = ResourceTranslator.translateDefaultBundle("JnBbmrRBSPro", "Striped-Pro|E");
	final static String     RB_MirrorConcatenated = ResourceTranslator.translateDefaultBundle("JnBbmrRBMiCo", "Mirror-Concatenated|T");
	final static String     RB_MirrorStripe = ResourceTranslator.translateDefaultBundle("JnBbmrRBMiSt", "Mirror-Striped|M");
   	final static String     RB_MirroredStripe = ResourceTranslator.translateDefaultBundle("JnBbmrRBmirs", "Mirrored-Stripe|E");
	
	/**
	 * This and the next three entries are full sentences ending with a period and carry no bar
	 * suffix, unlike the short radio labels above. The last one flags itself as not recommended.
	 */
	final static String     RB_RecreateVGPVOriginal = ResourceTranslator.translateDefaultBundle("JnBbmrRBLVGE", "Recreate the volume group exactly as the original and map the volumes in it."); 
	final static String     RB_RecreateVGPVMap = ResourceTranslator.translateDefaultBundle("JnBbmrRBLVGM", "Recreate the volume group in different physical volumes and try to map the volumes in it."); 
	final static String     RB_RecreateVGPVOnly = ResourceTranslator.translateDefaultBundle("JnBbmrRBLVGO", "Recreate the volume group in different physical volumes only."); 
	final static String     RB_RmPartitionCreatePV = ResourceTranslator.translateDefaultBundle("JnBbmrRBRPWD", "Remove partition table and use the whole disk for this physical volume (not recommended)."); 

}
