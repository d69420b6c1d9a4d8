package vrts.nbu.admin.bmr;

import vrts.shared.utilities.ResourceTranslator;

/**
 * User-visible strings for the BMR part of the admin code, each one looked up through
 * ResourceTranslator by a bundle key with English text passed alongside it. Interface fields are
 * implicitly static and final, and these are not compile-time constants, so every call here runs
 * once, when the interface is initialized. A later change of locale or bundle does not alter
 * values already read. Classes implementing this interface see these fields and the parent's; a
 * field declared here with a parent field's name hides the parent one when reached through this
 * interface.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {

    /**
     * The first argument is the bundle key and the second the English text. Text ending in "|"
     * plus one letter carries that letter along with the label. Such variants use a key of their
     * own, separate from the colon-only label, so the two can be translated independently.
     */
    public static final String LBc_Mirror_Write_ConsistencyM =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MrWC",
            "Mirror write consistency:|M");

    // The following are for BMR

    public static final String LBc_Relocatable =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.0084", "Relocatable:");
    /**
     * Plain and lettered versions of one label come in pairs with unrelated keys ("0084" and
     * "RelR" here). Choosing the other constant of a pair changes whether the "|R" suffix reaches
     * the caller.
     */
    public static final String LBc_RelocatableR =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.RelR",
            "Relocatable:|R");

    public static final String LBc_Inter_Policy =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.0085", "Inter policy:");
    public static final String LBc_Inter_PolicyI =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.InPI",
            "Inter policy:|I");
    public static final String LBc_Intra_Policy =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.0086", "Intra policy:");
    public static final String LBc_Intra_PolicyP =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.InPP",
            "Intra policy:|P");
    /**
     * The name has no trailing letter, yet the text carries "|U". The suffix cannot be read from
     * the constant name, only from the text.
     */
    public static final String LBc_NumberOfStripes =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.0087", "Number of stripes:|U");
    public static final String LBc_StripeSize =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.0088", "Stripe size:|Z");
    public static final String LBc_VolumeLabel =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.0089", "Volume label:");
    public static final String LBc_FileSystem =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.0090", "File system:");
    /**
     * Kept apart from LBc_UsedSpace further down; the two have different keys and different text.
     */
    public static final String LBc_UsedFSSpace =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.0091", "Used file system space:");
    public static final String LBc_Disks =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.0092", "Disks:");
    /**
     * Singular and plural labels ("Disk:" and "Disks:") are separate entries with separate keys.
     */
    public static final String LBc_Disk =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Disk", "Disk:");
    public static final String LBc_UsedFor =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.UsdF", "Used for:");
    public static final String LBc_Access =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Acss", "Access:");
    public static final String LBc_Label =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Labl", "Label:");
    public static final String LBc_LabelL =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.LblL", "Label:|L");
    public static final String LBc_DriveLetter =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.DrLt",
            "Drive letter:");
    public static final String LBc_SystemVolume =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.SysV",
            "System volume:");
    public static final String LBc_BootVolume =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.BotV",
            "Boot volume:");
    public static final String LBc_BusType =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.BusT", "Bus type:");
    public static final String LBc_Vendor =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Vndr", "Vendor:");
    public static final String LBc_AdapterName =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.AdpN",
            "Adapter name:");
    public static final String LBc_TargetId =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.TrgI", "Target id:");
    public static final String LBc_Compress =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Cmpr", "Compress:");
    public static final String LBc_CompressM =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.CmpM", "Compress:|M");
    public static final String LBc_Comment =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Cmnt", "Comment:");
    public static final String LBc_CommentM =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.CmnM", "Comment:|M");
    public static final String LBc_CDS =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.CDSs", "Cross platform data sharing:");
    public static final String LBc_Log =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Logg", "Log:");
    public static final String LBc_Usage =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Usag", "Usage:");
    public static final String LBc_Id =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.IiDd", "Id:");
    public static final String LBc_Volumes =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Vols", "Volumes:");
    public static final String LBc_BootDiskGroup =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.BDgr",
            "Boot disk group:");
    public static final String LBc_DefaultDiskGroup =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.DDgr",
            "Default disk group:");
    public static final String LBc_DefaultDiskGroupD =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.DDgD",
            "Default disk group:|D");
    public static final String LBc_NumberOfCopies =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.NCop",
            "Number of copies:|P");
    public static final String LBc_DefaultGateway =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.DfGw",
            "Default gateway:|D");
    /**
     * Unlike LBc_OriginalDisk, this plural label carries the "|O" letter.
     */
    public static final String LBc_OriginalDisks =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.OrlD",
            "Original disks:|O");
    public static final String LBc_OriginalNoOfDisks =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.OrND",
            "Original number of disks:");
    public static final String LBc_OriginalNoOfPV =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.ONPV",
            "Original number of physical volumes:");
    /**
     * Keys are opaque identifiers matched as written. Their letters need not echo the text
     * (compare "VGAS" with "Available space:"), so renaming a key to fit the label detaches it
     * from existing translations.
     */
    public static final String LBc_AvailableSpace =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.VGAS",
            "Available space:");
    public static final String LBc_PhysicalVolumeSize =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.LPVS",
            "Physical volume size:");
    public static final String LBc_PhysicalVolumes =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.SPVs",
            "Physical volumes:");
    public static final String LBc_MappedVolumes =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.SMav",
            "Mapped volumes:");
    public static final String LBc_OriginalDiskGroupSize =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.ODGS",
            "Original disk group size:");
    public static final String LBc_NewNoOfDisks =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.NnOD",
            "New number of disks:");
    public static final String LBc_NewDiskGrpSize =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.Ndgs",
            "New disk group size:");
    public static final String LBc_OriginalUsedSpace =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.OUdS",
            "Original used space:");
    public static final String LBc_SliceName =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.slna",
            "Slice name:");
    public static final String LBc_PartitionName =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.lppn",
            "Partition name:");
    public static final String LBc_PartitionNumber =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.pnum",
            "Partition number:");
    /**
     * Differs from LBc_PartitionID only in the case of the last letter. This one has no letter
     * suffix and uses the "JnBbmrL." key form.
     */
    public static final String LBc_PartitionId =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.lppi",
            "Partition identifier:");
    public static final String LBc_PartitionType =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.lpty",
            "Partition type:");
    /**
     * This key uses the "JnBbmrLB" form of the LB_ constants rather than "JnBbmrL.", and its text
     * adds "|P". Both constants share the same visible words, so each caller must pick the right
     * one by suffix.
     */
    public static final String LBc_PartitionID =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrLBPIde",
            "Partition identifier:|P");
    public static final String LBc_StartingOffset =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.stof",
            "Starting Offset:");
    public static final String LBc_Active =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.acti",
            "Active:");
    public static final String LBc_SliceUsage =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.slus",
            "Slice usage:");
    public static final String LBc_RecommendedDisk =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.redi",
            "Recommended disk:");
    public static final String LBc_SelectADisk =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.sedi",
            "Select a disk:|E");
    public static final String LBc_Disk_Group =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.digr",
            "Disk Group:");
    public static final String LBc_OperationSummary =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MOpS",
            "Mapping operation summary:");
    public static final String LBc_NewSize =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.NewS", "New size:");
    public static final String LBc_NewDisksUsed =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.NDiU",
            "New disks used:");
    public static final String LBc_VolumesMapped =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.VolM",
            "Volumes mapped:");
    public static final String LBc_FirstBlock =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.FrBl",
            "First block:");
    public static final String LBc_Length =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Lnth", "Length:");
    public static final String LBc_Submirrors =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.SbMr", "Submirrors:");
    public static final String LBc_MirrorWritePolicy =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MrWP",
            "Mirror write policy:");
    public static final String LBc_MirrorWritePolicyW =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MWPW",
            "Mirror write policy:|W");
    public static final String LBc_MirrorReadPolicy =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MrRP",
            "Mirror read policy:");
    public static final String LBc_MirrorReadPolicyR =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MRPR",
            "Mirror read policy:|R");
    public static final String LBc_Slices =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Slcs", "Slices:");
    /**
     * Carries "|P" without a matching letter at the end of the name, like LBc_NumberOfStripes.
     */
    public static final String LBc_Policy =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Polc", "Policy:|P");
    public static final String LBc_OriginalVolGroupSize =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.OVGS",
            "Original volume group size:");
    public static final String LBc_NewVolGrpSize =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.Nvgs",
            "New volume group size:");
    public static final String LBc_OriginalDiskSetSize =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.ODSS",
            "Original disk set size:");
    public static final String LBc_NewDiskSetSize =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.Ndss",
            "New disk set size:");
    public static final String LBc_NBUMasterServerIPAddress =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.NBMS",
            "CyviRa master server IP address:|B");
    public static final String LBc_NBUMasterServerGateway =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.GNBM",
            "Gateway to the CyviRa master server:|T");
    public static final String LBc_ConsoleDeviceName =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.CNDN",
            "Console device name:|V");
    public static final String LBc_Console =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.CNSL", "Console:");
    public static final String LBc_MACAddress =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.MacA", "MAC address:");
    public static final String LBc_FilterByOS =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.FbOS",
            "Filter by operating system:|F");
    public static final String LBc_SelectedDisk =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.SelD",
            "Selected disk:");
    public static final String LBc_AvailableSlices =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.AvSl",
            "Available slices:|V");
    public static final String LBc_SelectedSlices =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.SeSl",
            "Selected slices:|L");
    public static final String LBc_ReplicaLength =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.ReLe",
            "Replica length:|P");
    public static final String LBc_NoOfSlicesPerReplica =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.NoSl",
            "Number of slices per replica:");
    public static final String LBc_OriginalLayout =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.OLay",
            "Original layout:");
    public static final String LBc_NewLayout =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.NLay",
            "New layout:");
    public static final String LBc_FileSystemCreateOption =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.FsCO",
            "File system create option:");
    public static final String LBc_DiskForPrimaryCopy =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.DFPC",
            "Disk for primary copy:");
    public static final String LBc_SelectDiskFromAvailableList =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.SDFA",
            "Select a disk from the available list:|S");
    public static final String LBc_OriginalDisk =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.OrgD",
            "Original disk:");
    public static final String LBc_Identifier =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.Idnt",
            "Identifier:");
    public static final String LBc_MajorNumber =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MjNm",
            "Major number:");
    public static final String LBc_MinorNumber =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MnNm",
            "Minor number:");
    public static final String LBc_StartSector =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.StSc",
            "Start sector:");
    public static final String LBc_EndSector =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.EnSc", "End sector:");
    public static final String LBc_Uuid =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Uuid", "Uuid:");
    public static final String LBc_Inodes =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Inod", "Inodes:");
    public static final String LBc_FreeInodes =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.FIND",
            "Free inodes:");
    public static final String LBc_MountOptions =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MntO",
            "Mount options:");
    public static final String LBc_DeviceSuperBlock =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.DvSB",
            "Device super block:");
    public static final String LBc_Rounding =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Roun", "Rounding:");
    public static final String LBc_SpareDevices =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.SpDv",
            "Spare devices:");
    public static final String LBc_Writable =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Wrbl", "Writable:");
    public static final String LBc_Level =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Levl", "Level:");
    public static final String LBc_NumberOfDevices =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.NODv",
            "Number of devices:");
    public static final String LBc_VolumeGroupName =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.VGrN",
            "Volume group name:");
    public static final String LBc_ReadAheadSectors =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.RAhS",
            "Read ahead sectors:");
    public static final String LBc_Number =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Nmbr", "Number:");
    public static final String LBc_Available =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Avbl", "Available:");
    public static final String LBc_PhysicalExtentSize =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.PhES",
            "Physical extent size:");
    public static final String LBc_AllocatedPhysicalExtents =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.AlPE",
            "Allocated physical extents:");
    public static final String LBc_MaximumPhysicalVolumes =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MxPV",
            "Maximum physical volumes:");
    public static final String LBc_MaximumLogicalVolumes =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MxLV",
            "Maximum logical volumes:");
    public static final String LBc_SCSI_ID =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.SCID", "SCSI id:");
    public static final String LBc_SCSI_LUN =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.SCLU", "SCSI LUN:");
    public static final String LBc_SCSI_Channel =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.SCCH", "SCSI channel:");
    public static final String LBc_SCSI_Host =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.SCHs", "SCSI host:");
    public static final String LBc_DiskType =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.DsTy", "Disk type:");
    public static final String LBc_Heads =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Head", "Heads:");
    public static final String LBc_Cylinders =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Clnd", "Cylinders:");
    public static final String LBc_BytesPerSector =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.ByPS",
            "Bytes per sector:");
    public static final String LBc_SectorsPerTrack =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.SpTr",
            "Sectors per track:");
    public static final String LBc_SectorsPerCylinder =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.SPCl",
            "Sectors per cylinder:");
    public static final String LBc_HostDevice =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.HsDv",
            "Host device:");
    public static final String LBc_DiscoveryTime =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.DsTm",
            "Discovery time:");
    public static final String LBc_Product =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Prdt", "Product:");
    public static final String LBc_ProductP =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.PrdP", "Product:|P");
    public static final String LBc_VxvmVersion =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.vxvr",
            "Veritas Volume Manager version:");
    public static final String LBc_AutotakeDiskSet =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.atds",
            "Auto-take disk set:");
    public static final String LBc_Devices =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.devc", "Devices:|D");
    public static final String LBc_Hardware_Ids =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.hwId", "Hardware Ids:");
    public static final String LBc_Compatible_Ids =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.cmId",
            "Compatible Ids:");
    public static final String LBc_Plug_And_Play_Ids =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.ppId",
            "Plug and Play Ids:");
    public static final String LBc_UsedSpace =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.ussp",
            "Used space:");

    // The following are for BMR
    public static final String LB_DriverPackages =
        ResourceTranslator.translateDefaultBundle("JnBbmrLBDPkg", "Driver Packages");
    /**
     * From here on the LB_ texts have no trailing colon, while every LBc_ text above ends in ":"
     * or ":|letter". Every key in this interface is twelve characters long. The LB_ keys use the
     * "JnBbmrLB" prefix with no dot.
     */
    public static final String LB_IDE =
        ResourceTranslator.translateDefaultBundle("JnBbmrLBIDEE", "IDE");
    public static final String LB_SCSI =
        ResourceTranslator.translateDefaultBundle("JnBbmrLBSCSI", "SCSI");
    public static final String LB_CCISS =
        ResourceTranslator.translateDefaultBundle("JnBbmrLBCCIS", "CCISS");
    public static final String LB_Blocks =
        ResourceTranslator.translateDefaultBundle("JnBbmrLBBloc", "Blocks");
    public static final String LB_Replicas =
        ResourceTranslator.translateDefaultBundle("JnBbmrLBRepl", "Replicas");

    /**
     * Numbered LB_ keys begin at "JnBbmrLB0000" and continue to "0008" below. The named keys in
     * between do not take part in that sequence.
     */
    public static final String LB_CopyConfig =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrLB0000",
            "Copy a configuration|Y");
    /**
     * Under the java.text.MessageFormat quoting rule, two apostrophes in a row produce one literal
     * apostrophe, while a single one would open a quoted section. Any text processed that way
     * shows these as single quotes around Point in Time.
     */
    public static final String LB_RetrieveAPITConfig =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrLB0001",
            "Retrieve a ''Point in Time'' Configuration|R");
    public static final String LB_DiscoveredConfig =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrLBDsCn",
            "Discovered configurations|D");
    public static final String LB_SelectFromAnotherClientConfig =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrLBACCn",
            "Select from another client configuration|S");

    public static final String LB_UsePolicy =
        ResourceTranslator.translateDefaultBundle("JnBbmrLBplcy", "Use Policy|P");
    public static final String LB_RestoreSysDisksOnly =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrLB0002",
            "Restore system disks/volumes only|R");

    public static final String LB_RunEP =
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0003", "Run external procedures|X");
    public static final String LB_EnableLogging =
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0004", "Enable logging|G");

    public static final String LB_Source =
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0005", "Source");
    public static final String LB_Destination =
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0006", "Destination");
    public static final String LB_SourceSRT =
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0007", "Source shared resource tree");
    public static final String LB_CyviRaClient = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0008", "CyviRa Client");
}
