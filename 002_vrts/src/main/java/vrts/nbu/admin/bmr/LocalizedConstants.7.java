package vrts.nbu.admin.bmr;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Localized display strings and format patterns for the bare metal restore
 * screens, such as partition names, file system types, status labels,
 * confirmation prompts and messages.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {

    /**
     * Fields in an interface are implicitly public static final, so each lookup runs once, when
     * the interface is first initialized. A locale change after that does not refresh them.
     * Implementing classes see these names unqualified, and a field here with the same name as one
     * in the parent constants interface hides the parent's field.
     */
    String CH_Boot = ResourceTranslator.translateDefaultBundle("JnBbmrCH0047", "Boot");

    String LB_HpuxIA64Partition = ResourceTranslator.translateDefaultBundle("JnBbmrLBhupa", "HPUX Partition");

    String LB_HpspHpuxIA64Partition = ResourceTranslator.translateDefaultBundle("JnBbmrLBhspa", "HPSP Partition");

    /**
     * The trailing "|Z" is part of the default text itself, separate from the {0} placeholder.
     * Removing it changes the string every user of this field receives.
     */
    String LBc_Sizein = ResourceTranslator.translateDefaultBundle("JnBbmrLSizIn", "Size in {0}:|Z");
    String LBc_SizeinPercent = ResourceTranslator.translateDefaultBundle("JnBbmrL.SizP", "Size in percent:|T");
    String LBc_Percentage = ResourceTranslator.translateDefaultBundle("JnBbmrL.Pers", "%");

    /**
     * The ids 130 and 191 in this sentence are plain text. They must agree with the two partition
     * labels below, or the screen will contradict itself.
     */
    String LBc_Solaris_Native_Partition_Description = ResourceTranslator.translateDefaultBundle("JnBbmrL.SoNP",
            "Solaris native disks can have maximum 4 partitions out of which only one is active at any given time. The active partition identifier can either be 130 (SOLARIS) or 191 (SOLARIS2).");
    String LBc_SOLARIS_PARTITION_130 = ResourceTranslator.translateDefaultBundle("JnBbmrL.S130", "SOLARIS (Partition id 130)");
    String LBc_SOLARIS2_PARTITION_191 = ResourceTranslator.translateDefaultBundle("JnBbmrL.S191", "SOLARIS2 (Partition Id 191)");

    // ## ###############FILE SYSTEM TYPES #################
    String ST_FAT16 = ResourceTranslator.translateDefaultBundle("JnBbmrST0000", "FAT16");
    String ST_FAT32 = ResourceTranslator.translateDefaultBundle("JnBbmrST0001", "FAT32");
    String ST_FD = ResourceTranslator.translateDefaultBundle("JnBbmrST0002", "FD");

    String ST_HFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0003", "HFS");
    String ST_JFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0004", "JFS");
    String ST_UFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0005", "UFS");
    String ST_JFS2 = ResourceTranslator.translateDefaultBundle("JnBbmrST0006", "JFS2");
    String ST_LOFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0007", "LOFS");
    String ST_NFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0008", "NFS");
    String ST_NFS2 = ResourceTranslator.translateDefaultBundle("JnBbmrST0009", "NFS2");
    String ST_NTFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0010", "NTFS");
    /**
     * Keys are not in numeric order; for example EXT4 uses ST0040 and REFS uses ST0041. A new
     * entry needs a key not used anywhere else in this file, because reusing a key makes two
     * fields share one translation.
     */
    String ST_REFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0041", "REFS");
    String ST_PROC = ResourceTranslator.translateDefaultBundle("JnBbmrST0011", "PROC");
    String ST_PROCFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0012", "PROCFS");
    String ST_REISERFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0013", "REISER");
    String ST_SWAP = ResourceTranslator.translateDefaultBundle("JnBbmrST0014", "SWAP");
    String ST_TMPFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0015", "TMPFS");
    String ST_VxFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0016", "VxFS");
    String ST_EXT2 = ResourceTranslator.translateDefaultBundle("JnBbmrST0017", "EXT2");
    String ST_EXT3 = ResourceTranslator.translateDefaultBundle("JnBbmrST0018", "EXT3");
    String ST_EXT4 = ResourceTranslator.translateDefaultBundle("JnBbmrST0040", "EXT4");
    String ST_XFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0042", "XFS");
    String ST_BTRFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0044", "BTRFS");
    String ST_VFAT = ResourceTranslator.translateDefaultBundle("JnBbmrST0045", "VFAT");

    // ## ###############HARDWARE TYPES AND OTHER TYPES #################
    String ST_Basic = ResourceTranslator.translateDefaultBundle("JnBbmrST0019", "Basic");
    String ST_Dynamic = ResourceTranslator.translateDefaultBundle("JnBbmrST0020", "Dynamic");
    String ST_System = ResourceTranslator.translateDefaultBundle("JnBbmrST0021", "System");
    String ST_Page = ResourceTranslator.translateDefaultBundle("JnBbmrST0022", "Page");
    String ST_BasicDisk = ResourceTranslator.translateDefaultBundle("JnBbmrST0023", "Basic Disk");
    String ST_DynamicDisk = ResourceTranslator.translateDefaultBundle("JnBbmrST0024", "Dynamic Disk");
    String ST_CDROM = ResourceTranslator.translateDefaultBundle("JnBbmrST0025", "CD-ROM");
    String ST_DVDROM = ResourceTranslator.translateDefaultBundle("JnBbmrST0026", "DVD-ROM");

    // ## ###############PARTITION TYPE #################
    String ST_Boot = CH_Boot;
    String ST_Root = ResourceTranslator.translateDefaultBundle("JnBbmrST0027", "Root");
    String ST_Swap = ResourceTranslator.translateDefaultBundle("JnBbmrST0028", "Swap");
    String ST_Stand = ResourceTranslator.translateDefaultBundle("JnBbmrST0029", "Stand");
    String ST_Usr = ResourceTranslator.translateDefaultBundle("JnBbmrST0030", "Usr");
    String ST_Var = ResourceTranslator.translateDefaultBundle("JnBbmrST0031", "Var");
    String ST_Home = ResourceTranslator.translateDefaultBundle("JnBbmrST0032", "Home");
    String ST_AlternateSector = ResourceTranslator.translateDefaultBundle("JnBbmrST0033", "Alternate Sector");
    String ST_Cache = ResourceTranslator.translateDefaultBundle("JnBbmrST0034", "Cache");
    String ST_PublicRegion = ResourceTranslator.translateDefaultBundle("JnBbmrST0035", "Public Region");
    String ST_PrivateRegion = ResourceTranslator.translateDefaultBundle("JnBbmrST0036", "Private Region");
    String ST_FixedMedia = ResourceTranslator.translateDefaultBundle("JnBbmrST0037", "Fixed Media");
    String ST_3Dots = ResourceTranslator.translateDefaultBundle("JnBbmrST0038", "...");
    String ST_DatabaseReplica = ResourceTranslator.translateDefaultBundle("JnBbmrST0039", "Database Replica");
    String ST_Other = ResourceTranslator.translateDefaultBundle("JnBbmrSTOthr", "Other");
    String ST_Redhat = ResourceTranslator.translateDefaultBundle("JnBbmrSTRHat", "Redhat");
    String ST_SuSE = ResourceTranslator.translateDefaultBundle("JnBbmrSTSuSE", "SuSE");
    String ST_MasterServer = ResourceTranslator.translateDefaultBundle("JnBbmrSTMstS", "Master Server");
    String ST_MediaServer = ResourceTranslator.translateDefaultBundle("JnBbmrSTMedS", "Media Server");
    String ST_DNSServer = ResourceTranslator.translateDefaultBundle("JnBbmrSTDNSS", "DNS Server");
    String ST_Client = ResourceTranslator.translateDefaultBundle("JnBbmrSTClnt", "Client");
    String ST_ClientRequiredInterface = ResourceTranslator.translateDefaultBundle("JnBbmrSTClRI", "Client Required Interface");

    String ST_CreateAndRestoreFileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrSTCRFS", "Create and restore file system");
    String ST_CreateFileSystemButDoNotRestoreIt = ResourceTranslator.translateDefaultBundle("JnBbmrSTCBDR",
            "Create and mount file system but do not restore it");

    String ST_CreateDoNotMountFileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrSTCDNM",
            "Create but do not mount or restore file system");
    String ST_DoNotCreateFileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrSTDCFS", "Do not create file system");

    String ST_SelectedDisks = ResourceTranslator.translateDefaultBundle("JnBbmrSTSelD", "Selected disks:");
    /**
     * The field name says drive but the default text says partition. Trace uses by field name, not
     * by the displayed text.
     */
    String ST_LogicalDrive = ResourceTranslator.translateDefaultBundle("JnBbmrSTLogD", "Logical Partition");
    String ST_SelectVolumeGroup = ResourceTranslator.translateDefaultBundle("JnBbmrSTSlVG", "Select Volume Group");
    String ST_SelectGroup = ResourceTranslator.translateDefaultBundle("JnBbmrSTSlGr", "Select Group");
    String ST_Ready = ResourceTranslator.translateDefaultBundle("JnBbmrSTRedy", "Ready");
    String ST_Damaged_Recoverable = ResourceTranslator.translateDefaultBundle("JnBbmrSTDmRe", "Damaged Recoverable");
    String ST_Damaged_Unrecoverable = ResourceTranslator.translateDefaultBundle("JnBbmrSTDmUn", "Damaged Unrecoverable");
    String ST_Locked_Write = ResourceTranslator.translateDefaultBundle("JnBbmrSTLkWr", "Locked Write");
    String ST_Locked_Read = ResourceTranslator.translateDefaultBundle("JnBbmrSTLkRe", "Locked Read");
    String ST_Partition = ResourceTranslator.translateDefaultBundle("JnBbmrSTPart", "Partition");
    String ST_PointInTime = ResourceTranslator.translateDefaultBundle("JnBbmrSTRetr", "Point in Time");
    /**
     * Despite the ST_ prefix, this string carries a {0} placeholder and must be formatted before
     * display. Shown raw, the braces appear literally.
     */
    String ST_VxVMVersionVal = ResourceTranslator.translateDefaultBundle("JnBbmrSTvxvr", "Veritas Volume Manager {0}");
    String ST_PhysicalVolume = ResourceTranslator.translateDefaultBundle("JnBbmrST__pv", "Physical Volume");
    String ST_CyviRaMP = ResourceTranslator.translateDefaultBundle("JnBbmrSTnbMP", "CyviRa Maintenance Pack");
    String ST_CyviRaLangPack = ResourceTranslator.translateDefaultBundle("JnBbmrSTnbLP", "CyviRa Language Pack");
    String ST_ICSCO = ResourceTranslator.translateDefaultBundle("JnBbmrST_ics", "Veritas Infrastructure Core Services");
    String ST_PBX = ResourceTranslator.translateDefaultBundle("JnBbmrST_pbx", "Veritas Private Branch Exchange");
    String ST_CyviRaServer = ResourceTranslator.translateDefaultBundle("JnBbmrSTnbsr", "CyviRa Server");
    String ST_WindowsNativeDriver = ResourceTranslator.translateDefaultBundle("JnBbmrSTwnnd", "Windows Native Driver");
    String ST_NoMatchingDriver = ResourceTranslator.translateDefaultBundle("JnBbmrSTnomd", "No matching driver");

    String ST_IDE_ATA_ATAPI_controller = ResourceTranslator.translateDefaultBundle("JnBbmrSTiaac", "IDE ATA/ATAPI controller");
    String ST_SCSI_and_RAID_controller = ResourceTranslator.translateDefaultBundle("JnBbmrSTsarc", "SCSI and RAID controller");
    String ST_Network_adapter = ResourceTranslator.translateDefaultBundle("JnBbmrSTnadp", "Network adapter");
    String ST_Hardware_abstraction_layer = ResourceTranslator.translateDefaultBundle("JnBbmrST_hal", "Hardware abstraction layer");
    String ST_DVD_CDROM_drive = ResourceTranslator.translateDefaultBundle("JnBbmrSTdcdr", "DVD/CD-ROM drive");
    String ST_Floppy_disk_drive = ResourceTranslator.translateDefaultBundle("JnBbmrSTfddr", "Floppy disk drive");
    String ST_Floppy_disk_controller = ResourceTranslator.translateDefaultBundle("JnBbmrSTfdct", "Floppy disk controller");
    String ST_Virtual_Network_Driver = ResourceTranslator.translateDefaultBundle("JnBbmrSTvndr", "Virtual network driver");

    /**
     * In a MessageFormat pattern a single quote starts quoted text, so each literal quote is
     * written as two (\'\' in Java source). Formatting with "web01" yields: Shared Resource Tree
     * 'web01' copied successfully. Shown unformatted, both the doubled quotes and {0} would
     * appear.
     */
    String FMT_CopySRTSuccessful = ResourceTranslator.translateDefaultBundle("JnBbmrSS0000",
            "Shared Resource Tree \'\'{0}\'\' copied successfully.");
    String FMT_SRTHasBeenDeleted = ResourceTranslator.translateDefaultBundle("JnBbmrSS0001", "Shared Resource Tree \'\'{0}\'\' has been deleted.");

    /**
     * Arguments are positional: {0} is the client, {1} the configuration and {2} the shared
     * resource tree. Callers must pass them in that order. Translations may move the placeholders
     * but must keep the indexes.
     */
    String FMT_PtRSuccessful = ResourceTranslator.translateDefaultBundle("JnBbmrSS0002","The Bare metal restore client \'\'{0}\'\' is ready to be restored with configuration \'\'{1}\'\' and shared resource tree \'\'{2}\'\'. Please boot the client to proceed.");

    /**
     * This pattern joins two arguments with a space; arguments "512" and "MB" give "512 MB". A
     * translation may swap the order of {0} and {1} without any change to callers.
     */
    String FMT_Size = ResourceTranslator.translateDefaultBundle("JnBbmrSS0003", "{0} {1}");
    /**
     * The disk-view variants differ only in which parts are present. Each one numbers its
     * placeholders from 0, so the same value sits at a different index in each: Size is {3} here
     * but {2} in the NoState and NoDGName forms. A caller that switches variants must rebuild its
     * argument array to match.
     */
    String FMT_DiskViewEltString = ResourceTranslator.translateDefaultBundle("JnBbmrSS0004", "{0}, {1} ({2})  Size: {3}  Free: {4}");
    String FMT_DiskViewEltStringNoState = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvns", "{0}, {1}  Size: {2}  Free: {3}");
    String FMT_VolNameLayout = ResourceTranslator.translateDefaultBundle("JnBbmrSS0005", "{0} ({1})");
    String FMT_SolNameLayout = ResourceTranslator.translateDefaultBundle("JnBbmrSS0105", "{0}");
    String FMT_SubDiskSizeVolSize = ResourceTranslator.translateDefaultBundle("JnBbmrSS0006", "{0} / {1}");
    String FMT_DiskViewEltStringNativeDisk = ResourceTranslator.translateDefaultBundle("JnBbmrSSDVND", "{0} (Native) ({1})  Size: {2}  Free: {3}");
    String FMT_PoolViewEltStringTitleWithLayout = ResourceTranslator.translateDefaultBundle("JnBbmrSSPVTL", "{0} Size: {1}  Free: {2} ({3})");
    String FMT_PoolViewEltStringTitleWithoutLayout = ResourceTranslator.translateDefaultBundle("JnBbmrSSPVTN", "{0} Size: {1}  Free: {2})");
    String FMT_DiskViewEltStringNoDGName = ResourceTranslator.translateDefaultBundle("JnBbmrSS0007", "{0} ({1})  Size: {2}  Free: {3}");
    String FMT_DiskViewEltStringNoDGNameNoState = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvnd", "{0}  Size: {1}  Free: {2}");
    String FMT_DiskViewEltStringNativeDiskNoState = ResourceTranslator.translateDefaultBundle("JnBbmrSSndns", "{0} (Native)  Size: {1}  Free: {2}");
    String FMT_FreeSpace = ResourceTranslator.translateDefaultBundle("JnBbmrSS0008", "Free Space: {0}");
    String FMT_FreeSpaceWithUnit = ResourceTranslator.translateDefaultBundle("JnBbmrSSFSWU", "Free ({0})");
    String FMT_SizeWithUnit = ResourceTranslator.translateDefaultBundle("JnBbmrSSSPWU", "Size ({0})");
    String FMT_SpaceUsedByVGWithUnit = ResourceTranslator.translateDefaultBundle("JnBbmrSSspvg", "Space Used by VG ({0})");

    /**
     * The IntName variants add one more bracketed name after the first, which pushes every later
     * index up by one. Size is {4} here against {3} in FMT_DiskViewEltString.
     */
    String FMT_DiskViewEltStringIntName = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvin", "{0} ({1}), {2} ({3})  Size: {4}  Free: {5}");
    String FMT_DiskViewEltStringNoStateIntName = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvsi", "{0} ({1}), {2}  Size: {3}  Free: {4}");
    String FMT_DiskViewEltStringNoDGNameIntName = ResourceTranslator.translateDefaultBundle("JnBbmrSSdngi", "{0} ({1}) ({2})  Size: {3}  Free: {4}");
    String FMT_DiskViewEltStringNoDGNameNoStateIntName = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvni", "{0} ({1})  Size: {2}  Free: {3}");

    String FMT_ClientMightBeDeleted = ResourceTranslator.translateDefaultBundle("JnBbmrSScltD", "The information about client \'\'{0}\'\' could not be retrieved. The client might have been deleted.");

    String FMT_ConfigMightBeDeleted = ResourceTranslator.translateDefaultBundle("JnBbmrSScfgD",
            "The information about configuration \'\'{0}\'\' for client \'\'{1}\'\' could not be retrieved. The configuration might have been deleted.");

    String FMT_CyviRaServerMP = ResourceTranslator.translateDefaultBundle("JnBbmrSSnsmp", "CyviRa Server {0}");
    String FMT_SrtNameLegacyDOSBased = ResourceTranslator.translateDefaultBundle("JnBbmrSSsrtW", "{0} (Legacy DOS based)");
    String FMT_SrtNameLegacyOSBased = ResourceTranslator.translateDefaultBundle("JnBbmrSSSNLO", "{0} (Legacy OS based)");
    String FMT_SRTNameOS = ResourceTranslator.translateDefaultBundle("JnBbmrSSsrtO", "{0} ({1})");
    String FMT_LengthVal = ResourceTranslator.translateDefaultBundle("JnBbmrSSlen0", "Length: {0}");
    String SL_ConstructingChangeConfigDialog = ResourceTranslator.translateDefaultBundle("JnBbmrSL0000", "Constructing the change configuration dialog...");
    String SL_PreparingToRestore = ResourceTranslator.translateDefaultBundle("JnBbmrSL_ptr", "Preparing to restore...");
    String SL_VerifyClientConfig = ResourceTranslator.translateDefaultBundle("JnBbmrSL_vcc", "Verifying client configuration...");
    String FMTq_DeleteSRT = ResourceTranslator.translateDefaultBundle("JnBbmrFq0000", "Are you sure you want to delete shared resource tree \'\'{0}\'\'?");
    String FMTq_DeleteDiscoveredConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrFq0001", "Are you sure you want to delete the discovered configuration \'\'{0}\'\'?");
    String FMTq_DeleteClient = ResourceTranslator.translateDefaultBundle("JnBbmrFq0002", "Are you sure you want to delete Bare Metal Restore client \'\'{0}\'\'?");
    /**
     * This prompt has no placeholder. If it is still passed through MessageFormat, any apostrophe
     * added to it must be doubled like those in the neighbouring prompts.
     */
    String FMTq_UnmapPhysicalVolume = ResourceTranslator.translateDefaultBundle("JnBbmrFqUnPV", "This action will unmap all the volumes in this physical volume. Do you also want to remove this physical volume from the volume group?");
    String FMTq_UnmapDisk = ResourceTranslator.translateDefaultBundle("JnBbmrFqUnDk", "This action will unmap all the volumes in this disk. Do you also want to remove this disk from the disk group?");
    String FMTq_DeleteConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrFq0003", "Are you sure you want to delete configuration \'\'{0}\'\' for Bare Metal Restore client \'\'{1}\'\'?");
    /**
     * Here \'\'s becomes a single apostrophe only after MessageFormat formatting, giving "client's
     * policy". Used unformatted, the text would show two quotes.
     */
    String FMTq_DeleteClientExplanantion = ResourceTranslator.translateDefaultBundle("JnBbmrFqDCEX", "The client \'\'{0}\'\' has been successfully removed. However, if a backup of the client is performed while the policy attribute to collect Bare Metal Restore information is checked this client will be created again. Uncheck the Bare Metal Restore option in the client\'\'s policy to prevent the client from being created again.");
    String FMTq_DeletePackage = ResourceTranslator.translateDefaultBundle("JnBbmrFq0004", "Are you sure you want to delete package \'\'{0}\'\'?");
    String FMTq_CleanupTasks = ResourceTranslator.translateDefaultBundle("JnBbmrFq0006", "Are you sure you want to cleanup the selected tasks?");
    /**
     * The argument order here is client then configuration, the reverse of
     * FMTq_DeleteConfiguration and FMT_ConfigMightBeDeleted. Copying a call from one of those to
     * this one would swap the two names in the message.
     */
    String FMTq_DeleteABF = ResourceTranslator.translateDefaultBundle("JnBbmrFq0007", "Are you sure you want to delete the boot floppy image for client \'\'{0}\'\' and configuration \'\'{1}\'\'?");
    String FMTq_DeleteTaskLogs = ResourceTranslator.translateDefaultBundle("JnBbmrFq0008", "Are you sure you want to delete the selected task logs?");
    String FMTq_ExitWizard = ResourceTranslator.translateDefaultBundle("JnBbmrFq0009", "Are you sure you want to cancel this operation?");
    String FMTq_UnmapAllNetwork = ResourceTranslator.translateDefaultBundle("JnBbmrFqUmpN", "This action will clear all the attributes on all the interfaces. Are sure you want to unmap all interfaces?");
    String FMTq_UnmapAllVolume = ResourceTranslator.translateDefaultBundle("JnBbmrFqUmpV", "This action will clear all the disks, and any mapping that you have done will be lost. Are you sure you want to unmap all the volumes?");
    String FMTq_DeleteBS = ResourceTranslator.translateDefaultBundle("JnBbmrFqDlBS", "Are you sure you want to delete boot server \'\'{0}\'\'?");
    String FMTq_DeleteSelectedBS = ResourceTranslator.translateDefaultBundle("JnBbmrFqDSBS", "Are you sure you want to delete the selected boot servers?");

};
