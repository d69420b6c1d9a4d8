package vrts.nbu.admin.bmr;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Localized label strings for the BMR screens.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {

	/**
	 * Every field here is implicitly public, static and final. Each one calls a method, so none is
	 * a compile-time constant: callers read the value at run time rather than having it copied
	 * into their own class files. All of these lookups run once, in declaration order, when the
	 * interface is first initialized. Any later change of locale or bundle leaves these values as
	 * they were. If a single lookup throws, initialization fails with ExceptionInInitializerError,
	 * and every later use of the interface fails with NoClassDefFoundError. A type that implements
	 * this interface sees these names and the inherited ones unqualified. A name declared here
	 * that matches one in the parent interface hides the parent's field. Each entry pairs a bundle
	 * key with English text. Every key shown is twelve characters: "JnBbmr", a two-letter group
	 * matching the field's prefix (CH, TR or LB), then four characters. Keys must stay distinct,
	 * or two fields would show the same translated text.
	 */
	public static final String CH_Layout = ResourceTranslator
			.translateDefaultBundle("JnBbmrCH0024", "Layout");
	/**
	 * LB_SymantecVolumeManager further down is initialized from this field. Java rejects a forward
	 * reference by simple name in a field initializer, so this declaration must stay above that
	 * one. Both names then share this single key and its translated text. The value is the text
	 * given here, whatever the field name says.
	 */
	public static final String TR_SymantecVolumeManager = ResourceTranslator
			.translateDefaultBundle("JnBbmrTR0007", "Veritas Volume Manager");
	public static final String LB_HostToDiscover = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0010", "Host to discover");
	public static final String LB_Configuration = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0011", "Configuration");
	/**
	 * This text ends in a bar and a single letter that also appears in the label ("U" in "Use
	 * DHCP"). The same pattern appears in "Bootable|B", "Use quick formatting|Q" and "Enable this
	 * device|E". The suffix is part of the value every caller receives, so a translation should
	 * keep the same "text|letter" form.
	 */
	public static final String LB_UseDHCP = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0012", "Use DHCP|U");
	public static final String LB_Windows = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0013", "Windows");
	public static final String LB_AIX = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0014", "AIX");
	public static final String LB_HPUX = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0015", "HP-UX");
	public static final String LB_SunOS = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0016", "SunOS");
	public static final String LB_Defined = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0017", "Defined");
	public static final String LB_ServicePack = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0018", "Service Pack");
	public static final String LB_NetworkBased = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0019", "Network Based");
	public static final String LB_CDBased = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0020", "CD Based");
	/**
	 * Not all keys are numbered: "JnBbmrLB_pxe" still fills the four trailing characters, here
	 * with an underscore and three letters. Other keys in this file mix letters and digits in the
	 * same slot, such as "JnBbmrLBrad6".
	 */
	public static final String LB_Legacy_DOS_Based = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB_pxe", "Legacy DOS Based");
	public static final String LB_Legacy_OS_Based = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBLeOB", "Legacy OS Based");
	public static final String LB_Initializing = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0022", "Initializing");
	public static final String LB_General = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0023", "General");
	public static final String LB_Mapping = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0024", "Mapping");
	public static final String LB_Formatting = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0025", "Formatting");
	public static final String LB_Restoring = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0026", "Restoring");
	public static final String LB_Finalizing = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0027", "Finalizing");
	public static final String LB_WaitingForReboot = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0028", "Waiting for reboot");
	public static final String LB_RestoreOptions = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0029", "Restore options");
	public static final String LB_DiscoverOptions = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBDsOp", "Discover options");
	public static final String LB_PreFormatEP = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0030",
					"Pre-format External Procedure");
	public static final String LB_PreRestoreEP = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0031",
					"Pre-restore External Procedure");
	public static final String LB_PostRestoreEP = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0032",
					"Post-restore External Procedure");
	public static final String LB_FirstBootEP = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0033",
					"First Boot External Procedure");
	public static final String LB_DiscoveryEP = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0034",
					"Discovery External Procedure");
	public static final String LB_WindowsNT = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0035", "Windows NT");
	public static final String LB_Windows2000 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0036", "Windows 2000");
	public static final String LB_WindowsXP = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0037", "Windows XP");
	public static final String LB_Windows2003 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0038", "Windows Server 2003");
	/**
	 * The Windows version labels from here to LB_Win2019_Core use keys "JnBbmrLBWP60" to
	 * "JnBbmrLBWP74", rising in declaration order. Labels listed earlier, NT through Server 2003,
	 * use the numbered LB00xx keys instead.
	 */
	public static final String LB_Win2008 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBWP60", "Windows Server 2008");
	public static final String LB_Win2008_R2 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBWP61", "Windows 2008 R2");
	public static final String LB_Win2012 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBWP62", "Windows Server 2012");
	public static final String LB_WinVista = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBWP63", "Windows Vista");
	public static final String LB_Win7 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBWP64", "Windows 7");
	public static final String LB_Win2012_R2 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBWP65", "Windows Server 2012 R2");
	public static final String LB_Win8 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBWP66", "Windows 8");
	public static final String LB_Win8_1 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBWP67", "Windows 8.1");
	public static final String LB_Win10 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBWP68", "Windows 10");
	public static final String LB_Win2016 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBWP69", "Windows 2016");
	/**
	 * The comma is part of the label text, so a translation that keeps the version number must
	 * carry it inside the one string.
	 */
	public static final String LB_Win10_1607 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBWP70", "Windows 10, Version 1607");
	public static final String LB_Win10_1809 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBWP71", "Windows 10, Version 1809");
	public static final String LB_Win2016_Core = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBWP72", "Windows Server 2016 Core");
	public static final String LB_Win2019 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBWP73", "Windows Server 2019");
	public static final String LB_Win2019_Core = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBWP74", "Windows Server 2019 Core");
	public static final String LB_SunOS7 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0039", "SunOS 5.7");
	public static final String LB_SunOS8 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0040", "SunOS 5.8");
	public static final String LB_SunOS9 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0041", "SunOS 5.9");
	public static final String LB_SunOS10 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0042", "SunOS 5.10");
	/**
	 * Labels from here on are grouped loosely by screen, not by key number. Key order and
	 * declaration order do not have to match.
	 */
	public static final String LB_ConfigurationSummary = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0043", "Configuration Summary");
	public static final String LB_Enabled = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0044", "Enabled");
	public static final String LB_Disabled = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0045", "Disabled");
	public static final String LB_Discovered = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0047", "Discovered");
	public static final String LB_Saved = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0048", "Saved");
	public static final String LB_Copied = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0049", "Copied");
	public static final String LB_Concatenated = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0050", "Concatenated");
	public static final String LB_Mirror = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0051", "Mirror");
	public static final String LB_Stripe = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0052", "Striped");
	public static final String LB_RAID5 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0053", "RAID 5");
	/**
	 * The key uses letters in place of a number ("rad6") while the neighbouring RAID 5 label uses
	 * "0053". Either form is accepted as long as the key stays twelve characters and distinct.
	 */
	public static final String LB_RAID6 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBrad6", "RAID 6");
	public static final String LB_MirroredStripe = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0054", "Mirrored Stripe");
	public static final String LB_StripedMirror = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0055", "Striped Mirrored");
	public static final String LB_ConcatenatedPro = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBCPro", "Concatenated Pro");
	public static final String LB_ConcatenatedLinear = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBCnLi", "Concatenated (linear)");
	public static final String LB_StripedRAID0 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBLiSR", "Striped (RAID-0)");
	public static final String LB_MirrorRAID1 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBLiMR", "Mirrored (RAID-1)");
	public static final String LB_StripedPro = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBSPro", "Striped Pro");
	public static final String LB_ConcatenatedWithCopies = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBCoWC", "Concatenated with copies");
	public static final String LB_SimpleSpanned = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBSmSp", "Simple/Spanned");
	public static final String LB_StripeWithCopies = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBStWC", "Striped with copies");
	public static final String LB_MirrorConcatenated = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBMiCo", "Mirror-Concatenated");
	public static final String LB_SoftPartition = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0056", "Soft Partition");
	public static final String LB_Slice = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0057", "Slice");
	public static final String LB_PrimaryPartition = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0058", "Primary Partition");
	public static final String LB_ExtendedPartition = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0059", "Extended Partition");
	public static final String LB_LogicalPartition = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBLogP", "Logical Partition");
	public static final String LB_MetaPartition = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBMTAP", "Meta Partition");
	public static final String LB_FreePartition = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBFREP", "Free Partition");
	public static final String LB_Restore = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0063", "Restore");
	public static final String LB_Discover = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0064", "Discover");
	public static final String LB_NetBackupclient = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0067", "CyviRa client");
	public static final String LB_Bootable = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0068", "Bootable|B");
	public static final String LB_Completed = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0069", "Completed");
	public static final String LB_Failed = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0070", "Failed");
	public static final String LB_Canceled = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0071", "Canceled");
	public static final String LB_RestoreAborted = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0072", "Restore canceled");
	public static final String LB_Done = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0073", "Done");
	public static final String LB_NewPartitionOrVolumeType = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0074",
					"New Partition or Volume Type");
	public static final String LB_SelectTheNewVolumeOrPartitionType = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0075",
					"Select the new volume or partition type");
	public static final String LB_FreeRegion = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0076", "Free Region");
	public static final String LB_FileSystem = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0077", "File system");
	public static final String LB_Sizes = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0078", "Sizes");
	public static final String LB_VolumeLayout = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0079", "Volume layout");
	public static final String LB_AsExtended = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0080", "As extended");
	/**
	 * This is an alias, not a second lookup. It holds the same string as CH_Layout and has no key
	 * of its own. Translating "JnBbmrCH0024" changes both names at once. CH_Layout must stay
	 * declared above this line for the initializer to compile.
	 */
	public static final String LB_Layout = CH_Layout;
	/**
	 * Only the unit name is translated here, with KB, GB and TB as separate fields. Any number
	 * shown beside the unit is not part of this value.
	 */
	public static final String LB_MB = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0081", "MB");
	public static final String LB_KB = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0082", "KB");
	public static final String LB_Queued = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0083", "Queued");
	public static final String LB_Active = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBacti", "Active");
	public static final String LB_Waiting = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0085", "Waiting");
	public static final String LB_UseQuickFormatting = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0086", "Use quick formatting|Q");
	public static final String LB_DissimilarDiskRestore = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0087", "Dissimilar Disk Restore");
	public static final String LB_StorageFoundationForWindows = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB_sfw",
					"Storage Foundation for Windows");
	public static final String LB_StorageFoundationForWindowsMP = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBsfw1",
					"Storage Foundation for Windows Service Pack");
	/**
	 * These four driver and hotfix labels carry a full parenthetical sentence inside one
	 * translated string. A translation has to keep the sentence together with the label, since
	 * nothing here joins them.
	 */
	public static final String LB_WindowsMassStorageDriver = ResourceTranslator
			.translateDefaultBundle(
					"JnBbmrLB0088",
					"BMR 6.0 Windows Mass Storage Driver (BMR 6.0 drivers will not show up for a specific device)");
	public static final String LB_WindowsNetworkDriver = ResourceTranslator
			.translateDefaultBundle(
					"JnBbmrLB0089",
					"BMR 6.0 Windows Network Driver (BMR 6.0 drivers will not show up for a specific device)");
	public static final String LB_WindowsHotfix = ResourceTranslator
			.translateDefaultBundle(
					"JnBbmrLB0090",
					"BMR 6.0 Windows Hotfix (BMR 6.0 drivers will not show up for a specific device)");
	public static final String LB_BMR60WindowsDriver = ResourceTranslator
			.translateDefaultBundle(
					"JnBbmrLBwdri",
					"BMR 6.0 Windows Driver (BMR 6.0 drivers will not show up for a specific device)");
	/**
	 * This alias reuses the TR_SymantecVolumeManager value declared near the top. It has no key of
	 * its own.
	 */
	public static final String LB_SymantecVolumeManager = TR_SymantecVolumeManager;
	public static final String LB_SymantecFileSystem = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0091", "Veritas File System");
	public static final String LB_NetworkProperties = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0092", "Network properties");
	public static final String LB_GB = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0093", "GB");
	public static final String LB_Mapped = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0096", "Mapped");
	public static final String LB_Unmapped = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0097", "Unmapped");
	public static final String LB_Restricted = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0098", "Restricted");
	public static final String LB_PrimaryMirrorMapping = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0099", "Primary mirror mapping");
	public static final String LB_Mirrored = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0100", "Mirrored");
	public static final String LB_MirrorInformation = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0101", "Mirror information");
	public static final String LB_StripeInformation = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBStIn", "Stripe information");
	public static final String LB_EnableLog = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0102", "Enable log");
	public static final String LB_Compress = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBCmpr", "Compress");
	public static final String LB_SpannedVolume = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBSpan", "Spanned volume");
	public static final String LB_SimpleVolume = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBSimp", "Simple volume");
	public static final String LB_MirroredVolume = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBMirr", "Mirrored volume");
	public static final String LB_StripedVolume = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBStri", "Striped volume");
	public static final String LB_RAID5Volume = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBRAID", "RAID-5 volume");
	public static final String LB_ConcatenatedMirrored = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBConM", "Concatenated Mirrored");
	public static final String LB_MirroredConcatenated = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBMirC", "Mirrored Concatenated");
	public static final String LB_Creating = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBCrea", "Creating");
	public static final String LB_VolumeGrpInfo = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBVgrI", "Volume group information");
	public static final String LB_SymantecLicense = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBVLic",
					"Veritas License Inventory Manager");
	public static final String LB_NewVolumeType = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBVolT", "New volume type");
	public static final String LB_DiskGrpInfo = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBDgrI", "Disk group information");
	public static final String LB_DiskSetInfo = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBDseI", "Disk set information");
	public static final String LB_On = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBOOnn", "On");
	public static final String LB_Off = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBOOff", "Off");
	public static final String LB_False = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBFals", "False");
	public static final String LB_Hidden = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBOHid", "Hidden");
	public static final String LB_Visible = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBOVis", "Visible");
	public static final String LB_NoFilter_AllOSs = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBNFOs",
					"All operating systems (No filter)");
	public static final String LB_Linux = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBLinx", "Linux");
	public static final String LB_UserInputRequested = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBUsrR", "User input requested");
	public static final String LB_VM_Creating = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBCrVM", "Creating VM");
	public static final String LB_VM_Booting = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBBoVM", "Booting VM");
	public static final String LB_VM_Configuring = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBCoVM", "Configuring VM");
	public static final String LB_Copying = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBCpng", "Copying");
	/**
	 * The unit name is only two characters, so the key pads the trailing slot with underscores:
	 * "JnBbmrLB__TB" keeps the twelve-character length.
	 */
	public static final String LB_TB = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB__TB", "TB");
	public static final String LB_Editing = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBEdtg", "Editing");
	public static final String LB_SymantecProductAuthentication = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBSSAT",
					"Veritas Product Authentication");
	public static final String LB_SymantecProductAuthorization = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBSSAZ",
					"Veritas Product Authorization");
	/**
	 * This label and the "...ing" labels after it end in three periods as part of the text. The
	 * ellipsis travels with the translation rather than being added by callers.
	 */
	public static final String LB_Saving_Changes = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBECSc", "Saving changes...");
	public static final String LB_RemovingLicenseKey = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBRmLK", "Removing license key...");
	public static final String LB_ConstructingMapWizard = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBCoMW",
					"Constructing map wizard...");
	public static final String LB_Fetching_Disks = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBFDis", "Fetching disks...");
	public static final String LB_Fetching_Data = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBFDat", "Fetching data...");
	public static final String LB_Refreshing_Data = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBReDa", "Refreshing data...");
	public static final String LB_EnableThisDevice = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBentd", "Enable this device|E");
	public static final String LB_ActivePartition = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBacpa", "Active Partition");
	public static final String LB_InactivePartition = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBinpa", "Inactive Partition");
	/**
	 * The field name mentions HP-UX and IA64, but the text shown is only "HPDump Partition".
	 * Callers get the text, not the name.
	 */
	public static final String LB_HpdumpHpuxIA64Partition = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBhdpa", "HPDump Partition");
	public static final String LB_EfiHpuxIA64Partition = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBefpa", "EFI Partition");
}
