/*
 * Declares, as interface constants, the English text for the bare metal restore admin screens:
 * button and menu labels, table titles, column headers, dialog and tree titles, tooltips, form
 * labels, state words, prompts, error and info messages, and wizard text. It also declares image
 * paths and the URLs built from them. Each value is fetched once, when the interface is
 * initialized, through ResourceTranslator.translateDefaultBundle with a lookup key and English
 * text. Each image URL then passes an already fetched path to SharedUtil.getURL. Classes read
 * these as static fields, or get them by simple name by implementing the interface, which also
 * extends the general admin constants.
 */
package vrts.nbu.admin.bmr;

import vrts.shared.utilities.ResourceTranslator;
import java.net.URL;
import vrts.shared.utilities.SharedUtil;
/*
 * Localized UI strings for the bare metal restore screens: button labels, menu items,
 * table column headers and titles.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {
	
    /**
     * The initializer is a method call, so this field is not a compile-time constant. Code that
     * reads it loads the value from this interface at run time instead of having the text inlined,
     * so a changed bundle entry needs no rebuild of the readers. The letter after the bar, A,
     * occurs in the label text.
     */
    public static final String BTe_AddLicenseKey = ResourceTranslator.translateDefaultBundle("JnBbmrB.Addd", "Add License Key...|A");
    /**
     * Has the same words as MNe_ChangeLicenseKey but its own key, plus a bar suffix, C, that the
     * menu field lacks. Editing either default or its bundle entry leaves the other field
     * unchanged.
     */
    public static final String BTe_ChangeLicenseKey = ResourceTranslator.translateDefaultBundle("JnBbmrB.0009", "Change License Key...|C");
    /**
     * The suffix letter G is not the label's first letter; it matches the g inside "Change", as
     * the suffix of MNe_ChangeSize does. The ellipsis is part of the looked-up text, like the
     * ellipses on the license-key labels above.
     */
    public static final String BTe_Change_g = ResourceTranslator.translateDefaultBundle("JnBbmrB.Chan", "Change...|G");

    /**
     * Nothing in this interface edits what the translator returns. Any bar and letter in the
     * bundle entry for this key reach the field and its readers exactly as returned.
     */
    public static final String BT_Remove = ResourceTranslator.translateDefaultBundle("JnBbmrBT0001", "Remove|R");
    /**
     * BT_Initialize and BT_InitializeDevices both end in "|I". They differ only by the word
     * "Devices" and by their keys, so a reader picks between them by field name, not by content.
     */
    public static final String BT_Initialize = ResourceTranslator.translateDefaultBundle("JnBbmrBT0002", "Initialize...|I");
    /**
     * The tooltip TT_InitializeDevices adds "for selected configuration" and has no bar suffix.
     * The button text and its tooltip are looked up separately, so each needs its own translation.
     */
    public static final String BT_InitializeDevices = ResourceTranslator.translateDefaultBundle("JnBbmrBTinde", "Initialize Devices...|I");

    /**
     * BT_MapDrivers, BT_AutoMap and MNe_Map all end in "|M", and in each the M falls in the word
     * "Map". TT_MapDrivers holds the longer lowercase tooltip for this button.
     */
    public static final String BT_MapDrivers = ResourceTranslator.translateDefaultBundle("JnBbmrBTmpdr", "Map Drivers...|M");
    /**
     * TT_AutoMap holds the lowercase "Auto map" with no suffix. The image for the action is the
     * separate path GF_AutoMap, with its URL in URL_GF_AutoMap.
     */
    public static final String BT_AutoMap  = ResourceTranslator.translateDefaultBundle("JnBbmrBT0003", "Auto Map|M");
    /**
     * Related text sits in other fields with their own keys: the tooltip TT_UnmapAll, the
     * confirmation prompts FMTq_UnmapAllVolume and FMTq_UnmapAllNetwork, and the image
     * GF_UnmapAll. A wording change here does not carry over to them.
     */
    public static final String BT_UnmapAll  = ResourceTranslator.translateDefaultBundle("JnBbmrBT0004", "Unmap All|U");

    /**
     * The ">" arrow is part of the string, not drawn by code here, so the bundle entry decides
     * which side it appears on and how it is spaced. The suffix A is the label's first letter.
     */
    public static final String BT_AddArrow = ResourceTranslator.translateDefaultBundle("JnBbmrBT0005", "Add >|A");
    /**
     * The suffix D falls inside "Add" rather than on its first letter, which BT_AddArrow already
     * ends with. The double arrow ">>" is plain text, as is the single one above.
     */
    public static final String BT_AddAllArrow = ResourceTranslator.translateDefaultBundle("JnBbmrBT0006", "Add All >>|D");
    /**
     * Here the arrow comes first, while in the add labels it comes last. The suffix R is shared
     * with BT_Remove and BT_RemoveLicenseKey.
     */
    public static final String BT_RemoveArrow = ResourceTranslator.translateDefaultBundle("JnBbmrBT0007", "< Remove|R");
    /**
     * The suffix M matches the m in "Remove". Together with the three labels above, this gives
     * add-one, add-all, remove-one and remove-all texts, with the arrows showing direction.
     */
    public static final String BT_RemoveAllArrow = ResourceTranslator.translateDefaultBundle("JnBbmrBT0008", "<< Remove All|M");
    /**
     * Shares the suffix R with BT_Remove. The progress text shown while the removal runs,
     * "Removing license key...", is a separate field, LB_RemovingLicenseKey, with its own key.
     */
    public static final String BT_RemoveLicenseKey = ResourceTranslator.translateDefaultBundle("JnBbmrBTRmLK", "Remove License Key|R");
    /**
     * The field name says Arrow, but the default has no arrow characters. The suffix P matches the
     * lowercase p in "Keep".
     */
    public static final String BT_KeepOriginalArrow = ResourceTranslator.translateDefaultBundle("JnBbmrBTKpOr", "Keep Original|P");

    /**
     * A plain title with no bar suffix. The lowercase tooltip forms are TT_TableView and
     * TT_DiskView; among the TT_ fields shown, none holds a tooltip for the pool view.
     */
    public static final String TB_TableView = ResourceTranslator.translateDefaultBundle("JnBbmrTB0000", "Table View");
    /**
     * Paired with the image path GF_DiskView and its URL further down, just as TB_TableView pairs
     * with GF_TableView.
     */
    public static final String TB_DiskView = ResourceTranslator.translateDefaultBundle("JnBbmrTB0001", "Disk View");
    public static final String TB_PoolView = ResourceTranslator.translateDefaultBundle("JnBbmrTB0002", "Pool View");

    /**
     * The text here is "Cleanup", while TT_Cleanup spells "Clean-up". The two are independent
     * texts under independent keys. The image for the action is GF_CleanupRT.
     */
    public static final String MN_Cleanup = ResourceTranslator.translateDefaultBundle("JnBbmrMN0000", "Cleanup|C");
    /**
     * The unmap items for disk, physical volume and volume end in U, while the disk-group and
     * volume-group items end in G.
     */
    public static final String MN_Unmap_Disk = ResourceTranslator.translateDefaultBundle("JnBbmrMNumdi","Unmap Disk|U");
    public static final String MN_Unmap_Physical_Volume = ResourceTranslator.translateDefaultBundle("JnBbmrMNumpv","Unmap Physical Volume|U");
    public static final String MN_Unmap_Disk_Group = ResourceTranslator.translateDefaultBundle("JnBbmrMNumdg","Unmap Disk Group|G");
    /**
     * The only unmap item without a bar suffix. The disk-set map and properties items,
     * MNe_Map_Disk_Set and MNe_Disk_Set_Properties, carry none either.
     */
    public static final String MN_Unmap_Disk_Set = ResourceTranslator.translateDefaultBundle("JnBbmrMNumds","Unmap Disk Set");
    public static final String MN_Unmap_Volume_Group = ResourceTranslator.translateDefaultBundle("JnBbmrMNumvg","Unmap Volume Group|G");
    /**
     * A generic unmap label beside the type-specific ones above. It shares the letter U with them,
     * and its image is GF_Unmap.
     */
    public static final String MN_Unmap = ResourceTranslator.translateDefaultBundle("JnBbmrMNUnMp","Unmap|U");
    /**
     * Restrict and Remove Restriction end in R and E. The state word for a restricted item is the
     * separate field LB_Restricted, "Restricted".
     */
    public static final String MN_Restrict = ResourceTranslator.translateDefaultBundle("JnBbmrMNResD","Restrict|R");
    public static final String MN_RemoveRestriction = ResourceTranslator.translateDefaultBundle("JnBbmrMNRemR","Remove Restriction|E");
    /**
     * Has no ellipsis, unlike MN_PromoteToDynamicDiskgroup further down, whose text ends in "..."
     * and whose suffix is Y.
     */
    public static final String MN_PromoteToDynamicDisk= ResourceTranslator.translateDefaultBundle("JnBbmrMNProD","Promote to Dynamic Disk|D");
    /**
     * "Basicgroup" is one word in this default, and the bundle receives it as written. The suffix
     * B is its first letter, the same as in MN_RevertToBasicDisk.
     */
    public static final String MN_DemoteToBasicgroup = ResourceTranslator.translateDefaultBundle("JnBbmrMNDeBG","Demote to Basicgroup|B");
    public static final String MN_RevertToBasicDisk= ResourceTranslator.translateDefaultBundle("JnBbmrMNRevB","Revert to Basic Disk|B");
    /**
     * Shares R with MN_Restrict. The mirror-adding counterpart is MNe_AddMirror, which has an
     * ellipsis and the suffix A.
     */
    public static final String MN_RemoveMirror = ResourceTranslator.translateDefaultBundle("JnBbmrMNRemM","Remove Mirror|R");
    public static final String MN_Unmap_Volume = ResourceTranslator.translateDefaultBundle("JnBbmrMNumvl","Unmap Volume|U");


    /**
     * The colon sits before the bar, so the label text itself ends in a colon; RAM_CPU_New below
     * is laid out the same way. The suffixes O and N are the first letters of the words.
     */
    public static final String RAM_CPU_Original = ResourceTranslator.translateDefaultBundle("JnBbmrRMCPor", "Original:|O");
    public static final String RAM_CPU_New = ResourceTranslator.translateDefaultBundle("JnBbmrRMCPne", "New:|N");


    /**
     * The suffix Y is the y in "Dynamic", apart from the D that MN_PromoteToDynamicDisk uses. The
     * extra spaces after "String" in this declaration change nothing.
     */
    public static final String  MN_PromoteToDynamicDiskgroup = ResourceTranslator.translateDefaultBundle("JnBbmrMNPrDD","Promote to Dynamic Diskgroup...|Y");
    
    /**
     * Menu text for the prepare-to-restore action. The dialog title DG_PrepareToRestore, the
     * tooltip TT_PrepareToRestore and the image GF_PrepareToRestore each come from a key of their
     * own.
     */
    public static final String MNe_PrepareToRestore = ResourceTranslator.translateDefaultBundle("JnBbmrM.0000", "Prepare to Restore...|E");
    public static final String MNe_PrepareToDiscover = ResourceTranslator.translateDefaultBundle("JnBbmrM.0001", "Prepare to Discover...|I");
    /**
     * The suffix M is the label's first letter. The type-specific map items further down use A or
     * M, each taken from a letter in "Map".
     */
    public static final String MNe_Map = ResourceTranslator.translateDefaultBundle("JnBbmrM.0002", "Map...|M");
    /**
     * Has no bar suffix, unlike BTe_ChangeLicenseKey, which has the same words. The two are looked
     * up under different keys, so their translations can drift apart.
     */
    public static final String MNe_ChangeLicenseKey = ResourceTranslator.translateDefaultBundle("JnBbmrM.0004", "Change License Key...");
    /**
     * The generic properties item. Each type-specific one below names the object type, and all of
     * them except the disk-set item carry a suffix letter.
     */
    public static final String MNe_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrM.0005", "Properties...|P");
    /**
     * The suffix G is the g in "Change", the same position the letter takes in BTe_Change_g.
     */
    public static final String MNe_ChangeSize = ResourceTranslator.translateDefaultBundle("JnBbmrM.0006", "Change Size...|G");
    public static final String MNe_AddMirror = ResourceTranslator.translateDefaultBundle("JnBbmrM.0007", "Add Mirror...|A");
    /**
     * The suffix A matches the first letter of "Add". DG_AddPhysicalVolumeToVolumeGroup holds the
     * dialog title with the same words but without the ellipsis.
     */
    public static final String MNe_AddToVolumeGroup = ResourceTranslator.translateDefaultBundle("JnBbmrM.0008", "Add to Volume Group...|A");
    /**
     * The suffixes run P, V, P, D over the physical-volume, volume-group, disk and disk-group
     * items; the disk-set item has none.
     */
    public static final String MNe_Physical_Volume_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrM.pvpr","Physical Volume Properties...|P");
    public static final String MNe_Volume_Group_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrM.vgpr","Volume Group Properties...|V");
    public static final String MNe_Disk_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrM.dipr","Disk Properties...|P");
    public static final String MNe_Disk_Group_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrM.dgpr","Disk Group Properties...|D");
    public static final String MNe_Disk_Set_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrM.dspr","Disk Set Properties...");

    /**
     * The disk and volume map items end in A, the a in "Map", and the two group items end in M.
     * The disk-set item has no suffix.
     */
    public static final String MNe_Map_Disk = ResourceTranslator.translateDefaultBundle("JnBbmrM.mpdi","Map Disk...|A");
    public static final String MNe_Map_Disk_Group = ResourceTranslator.translateDefaultBundle("JnBbmrM.mpdg","Map Disk Group...|M");
    public static final String MNe_Map_Disk_Set = ResourceTranslator.translateDefaultBundle("JnBbmrM.mpds","Map Disk Set...");
    public static final String MNe_Map_Volume_Group = ResourceTranslator.translateDefaultBundle("JnBbmrM.mpvg","Map Volume Group...|M");
    public static final String MNe_Map_Volume = ResourceTranslator.translateDefaultBundle("JnBbmrM.mpvl","Map Volume...|A");
    /**
     * The suffix O is the o in "Volume", rather than the P that MNe_Properties and
     * MNe_Disk_Properties use.
     */
    public static final String MNe_Volume_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrM.prvl","Volume Properties...|O");


    /**
     * Three bar-separated fields: the label, the letter N, and "control N", the text form of a key
     * combination. A split on "|" yields three parts here and for Convert_TO_VM_Configuration,
     * where the others yield two.
     */
    public static final String MNe_New_Client_Configuration = ResourceTranslator.translateDefaultBundle("JnBbmrM.nwcc","New Client Configuration...|N|control N");
    /**
     * Uses the same three-field layout, with C and "control C". The lowercase "virtual machine"
     * differs from the capitalized tooltip TT_Convert2VM.
     */
    public static final String Convert_TO_VM_Configuration = ResourceTranslator.translateDefaultBundle("JnBbmrM.c2vm","Convert to virtual machine...|C|control C");
    
    /**
     * One argument in java.text.MessageFormat syntax. With "srv1" the title reads "Bare Metal
     * Restore Hosts for srv1". A String argument is inserted as it is; a Number goes through the
     * locale's number format.
     */
    public static final String TA_BMRHostsFor = ResourceTranslator.translateDefaultBundle("JnBbmrTA0000", "Bare Metal Restore Hosts for {0}");
    /**
     * Both slots use the number style, so the arguments must be Numbers; a String there makes
     * MessageFormat throw IllegalArgumentException. With 1234 and 2 in an English locale the title
     * is "1,234 Bare Metal Restore Boot Servers (2 selected)". With a count of 1 it still says
     * "Servers", since the pattern has no choice element.
     */
    public static final String TA_BMRBootServers = ResourceTranslator.translateDefaultBundle("JnBbmrTA0001", "{0,number} Bare Metal Restore Boot Servers ({1,number} selected)");
    /**
     * Uses the same count-then-selected layout as the boot-server title. The arguments (12, 3)
     * give "12 Bare Metal Restore Clients (3 selected)".
     */
    public static final String TA_BMRClients = ResourceTranslator.translateDefaultBundle("JnBbmrTA0002", "{0,number} Bare Metal Restore Clients ({1,number} selected)");
    /**
     * The conversion-client counterpart, with the same two numeric slots in the same order. A
     * caller that swaps the arguments gets a wrong title but no error.
     */
    public static final String TA_B2VClients = ResourceTranslator.translateDefaultBundle("JnBbmrTA1002", "{0,number} VM Conversion Clients ({1,number} selected)");
    /**
     * A single slot with no format type. With the Integer 1500 it prints "1,500" in an English
     * locale, while with the String "srv1" it prints unchanged.
     */
    public static final String TA_BMRResourcesFor = ResourceTranslator.translateDefaultBundle("JnBbmrTA0003", "Bare Metal Restore Resources for {0}");
    /**
     * A count of zero needs no special case: the arguments (0, 0) give "0 Bare Metal Restore
     * Shared Resource Trees (0 selected)".
     */
    public static final String TA_BMRSRTs = ResourceTranslator.translateDefaultBundle("JnBbmrTA0004", "{0,number} Bare Metal Restore Shared Resource Trees ({1,number} selected)");
    public static final String TA_BMRPackages = ResourceTranslator.translateDefaultBundle("JnBbmrTA0005", "{0,number} Bare Metal Restore Packages ({1,number} selected)");
    /**
     * Two numeric slots, as in the other list titles. Passing only one argument leaves the literal
     * "{1,number}" text in the output instead of failing.
     */
    public static final String TA_BMRDiscoveredConfigs = ResourceTranslator.translateDefaultBundle("JnBbmrTA0006", "{0,number} Bare Metal Restore Discovered Configurations ({1,number} selected)");
    /**
     * Four slots, of which only 0 and 3 are numeric; 1 and 2 take the client and configuration
     * names. The arguments (4, "hostA", "cfg1", 1) give "4 Network Interfaces for Client hostA and
     * Configuration cfg1 (1 selected)".
     */
    public static final String TA_NetworkInterfacesForBMRConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrTA0007", "{0,number} Network Interfaces for Client {1} and Configuration {2} ({3,number} selected)");
    public static final String TA_NetworkRoutesForBMRConfiguration= ResourceTranslator.translateDefaultBundle("JnBbmrTAnwrt", "{0,number} Network Routes for Client {1} and Configuration {2} ({3,number} selected) (Default Gateway: {4})");

    /**
     * Three slots here, with the selected count in position 2 rather than 3 as in the
     * per-configuration titles below. Callers pass (count, client, selected).
     */
    public static final String TA_ConfigsForBMRClient = ResourceTranslator.translateDefaultBundle("JnBbmrTA0008", "{0,number} Configurations for Bare Metal Restore Client {1} ({2,number} selected)");
    /**
     * Uses the same three-slot order as TA_ConfigsForBMRClient, with only the product wording
     * changed.
     */
    public static final String TA_ConfigsForB2VClient = ResourceTranslator.translateDefaultBundle("JnBbmrTA1008", "{0,number} Configurations for VM Conversion Client {1} ({2,number} selected)");

    /**
     * Two plain slots, client first and configuration second. Reversing the arguments produces a
     * wrong but error-free title.
     */
    public static final String TA_DetailInformationForConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrTA0009", "Detailed Information for Bare Metal Restore Client {0} and Configuration {1}");
    public static final String TA_DetailInformationForB2VConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrTA1009", "Detailed Information for VM Conversion Client {0} and Configuration {1}");

    
    
    /**
     * Uses the same (count, client, configuration, selected) order as the interface title, so the
     * titles for volumes, devices, driver packages and hosts take argument arrays of one shape.
     */
    public static final String TA_VolumesForBMRConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrTA0011", "{0,number} Volumes for Client {1} and Configuration {2} ({3,number} selected)");
    public static final String TA_DevicesForBMRConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrTADscD", "{0,number} Devices for Client {1} and Configuration {2} ({3,number} selected)");
    /**
     * The longest of the per-configuration titles, but it keeps the same four slots; translations
     * may move the slots as long as each index stays in the text.
     */
    public static final String TA_DriverPackagesForBMRConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrTAdpfc", "{0,number} Driver Packages to be used during restore for Client {1} and Configuration {2} ({3,number} selected)");
    public static final String TA_HostsForBMRConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrTA0012", "{0,number} Hosts for Client {1} and Configuration {2} ({3,number} selected)");
    /**
     * Says "CPU" in the singular for any count, because the pattern uses a plain number format and
     * no choice element. Its key pattern differs from its neighbours', but it is still a separate
     * entry.
     */
    public static final String TA_CPUForB2VConfiguration = ResourceTranslator.translateDefaultBundle("JnBb2vTA1012", "{0,number} CPU for Client {1} and Configuration {2} ({3,number} selected)");
    /**
     * The count 0 prints as "0 RAM for Client ...". No plural handling applies, since "RAM" sits
     * as fixed text after the number.
     */
    public static final String TA_RAMForB2VConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrTA1112", "{0,number} RAM for Client {1} and Configuration {2} ({3,number} selected)");
    /**
     * The disk title for conversion configurations uses the same four-slot order as
     * TA_VolumesForBMRConfiguration.
     */
    public static final String TA_DisksForB2VConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrTA1012", "{0,number} Disks for Client {1} and Configuration {2} ({3,number} selected)");
    
    
    /**
     * Two numeric slots, like the other list titles. The conversion-task variant below differs
     * only in its wording and key.
     */
    public static final String TA_BMRTasks = ResourceTranslator.translateDefaultBundle("JnBbmrTA0013", "{0,number} Bare Metal Restore Tasks ({1,number} selected)");
    public static final String TA_B2VTasks = ResourceTranslator.translateDefaultBundle("JnBbmrTA1013", "{0,number} VM Conversion Tasks ({1,number} selected)");

    public static final String TA_OriginalNetworkInformation = ResourceTranslator.translateDefaultBundle("JnBbmrTA0014", "Original Network Information");
    public static final String TA_NewNetworkInformation = ResourceTranslator.translateDefaultBundle("JnBbmrTA0015", "New Network Information");
    /**
     * One slot. A Number argument is formatted for the locale, so 1000 becomes "1,000" in English,
     * while a String such as "eth0" prints unchanged.
     */
    public static final String TA_NetworkInterface = ResourceTranslator.translateDefaultBundle("JnBbmrTA0016", "Network Interface {0}");
    /**
     * Two numeric slots, like the other list titles. With (2, 0) it reads "2 Bare Metal Restore
     * Customized DOS Floppy Images (0 selected)".
     */
    public static final String TA_BMRArchBootFloppies = ResourceTranslator.translateDefaultBundle("JnBbmrTA0017", "{0,number} Bare Metal Restore Customized DOS Floppy Images ({1,number} selected)");
    /**
     * Configuration comes first and client second here, the reverse of the
     * client-then-configuration order in the detail titles. Each pattern needs its arguments in
     * its own order.
     */
    public static final String TA_HostsForConfig = ResourceTranslator.translateDefaultBundle("JnBbmrTA0018", "Hosts for Configuration {0} for Client {1}");
    public static final String TA_InstalledSoftware = ResourceTranslator.translateDefaultBundle("JnBbmrTA0019", "Installed Software");
    /**
     * The client name is the only slot. TA_NewVolumeLayout below takes the same single argument,
     * so one value can fill both titles.
     */
    public static final String TA_OriginalVolumeLayout = ResourceTranslator.translateDefaultBundle("JnBbmrTA0020", "Original Volume Layout for Client {0}");
    public static final String TA_NewVolumeLayout = ResourceTranslator.translateDefaultBundle("JnBbmrTA0021", "New Volume Layout for Client {0}");
    /**
     * The group titles from here to TA_WindowsDiskMgtVolumes have no placeholders. The same text
     * works whether or not it passes through MessageFormat, because none of them contains quotes
     * or braces.
     */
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
     * The single-item titles from here down each take one slot, the item name. A name containing
     * an apostrophe is inserted as it is, since MessageFormat does not parse argument values.
     */
    public static final String TA_SingleVxvmDG = ResourceTranslator.translateDefaultBundle("JnBbmrTA0033", "Veritas Volume Manager Disk Group: {0}");
    public static final String TA_SingleVxvmVol = ResourceTranslator.translateDefaultBundle("JnBbmrTA0034", "Veritas Volume Manager Volume: {0}");
    public static final String TA_SingleSvmDiskSet = ResourceTranslator.translateDefaultBundle("JnBbmrTA0035", "Solaris Volume Manager Disk Set: {0}");
    public static final String TA_SingleSvmVolume = ResourceTranslator.translateDefaultBundle("JnBbmrTA0036", "Solaris Volume Manager Volume: {0}");
    public static final String TA_SingleLvmVG = ResourceTranslator.translateDefaultBundle("JnBbmrTA0037", "Logical Volume Manager Volume Group: {0}");
    public static final String TA_SingleLvmVolume = ResourceTranslator.translateDefaultBundle("JnBbmrTA0038", "Logical Volume Manager Volume: {0}");
    public static final String TA_SingleWinLdmVolume = ResourceTranslator.translateDefaultBundle("JnBbmrTA0039", "Windows Disk Management Volume: {0}");
    
    /**
     * With the argument "pool1/fs1" the title reads "ZFS Manager File System: pool1/fs1"; the
     * slash is plain text.
     */
    public static final String TA_SingleZFS_FS = ResourceTranslator.translateDefaultBundle("JnBbmrTA0041", "ZFS Manager File System: {0}");
    public static final String TA_SingleZFS_Volume = ResourceTranslator.translateDefaultBundle("JnBbmrTA0042", "ZFS Manager Volume: {0}");
    public static final String TA_SingleZFS_Pool = ResourceTranslator.translateDefaultBundle("JnBbmrTAB042", "ZFS Manager Pool: {0}");
    
    /**
     * Declared apart from the other group titles, but it is one of the same placeholder-free kind.
     */
    public static final String TA_LvmVols = ResourceTranslator.translateDefaultBundle("JnBbmrTA0040", "Logical Volume Manager Volumes");

    /**
     * A plain title; the column headers for routes are CH_Destination, CH_Gateway, CH_Metric and
     * CH_Interface, declared earlier.
     */
    public static final String TA_HostRoutes = ResourceTranslator.translateDefaultBundle("JnBbmrTAHsRt", "Host Routes");

    /**
     * The three hotfix titles below need no arguments. The image for hotfix nodes is GF_HotFixes.
     */
    public static final String TA_OriginalHotFixesInTheSystem = ResourceTranslator.translateDefaultBundle("JnBbmrTAOrHt", "Original Hotfixes in the System");
    public static final String TA_AvailableHotFixes = ResourceTranslator.translateDefaultBundle("JnBbmrTAAvHt", "Available Hotfixes");
    public static final String TA_HotFixesToBeUsed = ResourceTranslator.translateDefaultBundle("JnBbmrTAHtTU", "Hotfixes to be used during restore");

    /**
     * Plain titles for items not held by any of the volume managers named above. The matching tree
     * label is TR_NonManaged.
     */
    public static final String TA_NonManagedPartitions = ResourceTranslator.translateDefaultBundle("JnBbmrTANMPa", "Non-Managed Partitions");
    public static final String TA_NonManagedMDVols = ResourceTranslator.translateDefaultBundle("JnBbmrTANMMD", "Non-Managed Multi Device Volumes");
    
    /**
     * Short section titles, each looked up under its own key even where TR_ or CH_ fields hold the
     * same words, such as TR_Disks and TA_Disks.
     */
    public static final String TA_Devices = ResourceTranslator.translateDefaultBundle("JnBbmrTADevc", "Devices");
    public static final String TA_Disks = ResourceTranslator.translateDefaultBundle("JnBbmrTADisk", "Disks");
    public static final String TA_PhysicalVolumes = ResourceTranslator.translateDefaultBundle("JnBbmrTAPhVl", "Physical Volumes");
    public static final String TA_NetworkInterfaces = ResourceTranslator.translateDefaultBundle("JnBbmrTANtIx", "Network Interfaces");


	/**
	 * The column headers from here on hold bare words with no bar suffix and no placeholders.
	 */
	public static final String CH_Name = ResourceTranslator.translateDefaultBundle("JnBbmrCH0000", "Name");
	public static final String CH_State = ResourceTranslator.translateDefaultBundle("JnBbmrCH0001", "State");
	public static final String CH_Type = ResourceTranslator.translateDefaultBundle("JnBbmrCH0002", "Type");
	public static final String CH_Path = ResourceTranslator.translateDefaultBundle("JnBbmrCH0003", "Path");
	/**
	 * The only header in this group written with an all-caps field name. Its text, "VM Name", is
	 * plain.
	 */
	public static final String CH_VM_NAME = ResourceTranslator.translateDefaultBundle("JnBbmrCHVM01", "VM Name");
	public static final String CH_BootServer = ResourceTranslator.translateDefaultBundle("JnBbmrCH0004", "Boot Server");
	/**
	 * Holds the same text as CH_SharedResourceTree, declared further on, but a different key, so
	 * the two headers can be translated differently.
	 */
	public static final String CH_SRT = ResourceTranslator.translateDefaultBundle("JnBbmrCH0005", "Shared Resource Tree");
	public static final String CH_HostType = ResourceTranslator.translateDefaultBundle("JnBbmrCH0006", "Host Type");
	public static final String CH_Host = ResourceTranslator.translateDefaultBundle("JnBbmrCH0007", "Host");
	/**
	 * LBc_OperatingSystem and LBc_OperatingSystemP hold the same words as form labels, with a
	 * trailing colon.
	 */
	public static final String CH_OperatingSystem = ResourceTranslator.translateDefaultBundle("JnBbmrCH0008", "Operating System");
	/**
	 * Pairs with CH_EndTime further on; both are plain headers, and no date formatting happens
	 * here.
	 */
	public static final String CH_StartTime = ResourceTranslator.translateDefaultBundle("JnBbmrCH0009", "Start Time");
    
	public static final String CH_ResourceType = ResourceTranslator.translateDefaultBundle("JnBbmrCH0011", "Resource Type");
	public static final String CH_Time = ResourceTranslator.translateDefaultBundle("JnBbmrCH0012", "Time");
	public static final String CH_ConfigurationDetails = ResourceTranslator.translateDefaultBundle("JnBbmrCH0013", "Configuration Details");
    
	/**
	 * The form label LBc_MACAddress holds the same words with a lowercase "address" and a colon.
	 */
	public static final String CH_MACAddress = ResourceTranslator.translateDefaultBundle("JnBbmrCH0014", "MAC Address");
	public static final String CH_IPAddress = ResourceTranslator.translateDefaultBundle("JnBbmrCH0015", "IP Address");
	/**
	 * Differs from CH_Interface, declared among the route headers, both in text and in key.
	 */
	public static final String CH_NetworkInterface = ResourceTranslator.translateDefaultBundle("JnBbmrCH1015", "Network Interface");
	/**
	 * The acronym is kept as the default; the bundle may still return a different string for it.
	 */
	public static final String CH_DHCP = ResourceTranslator.translateDefaultBundle("JnBbmrCH0016", "DHCP");
	public static final String CH_Bootable = ResourceTranslator.translateDefaultBundle("JnBbmrCH0017", "Bootable");
	/**
	 * One of several time headers, alongside CH_StartTime, CH_Time, CH_DiscoveryTime, CH_EndTime
	 * and CH_Date.
	 */
	public static final String CH_InstallDate = ResourceTranslator.translateDefaultBundle("JnBbmrCHInDt", "Install Date");
    
	public static final String CH_Description = ResourceTranslator.translateDefaultBundle("JnBbmrCH0018", "Description");
	/**
	 * The longest header in this group. The table's column width has to fit whatever the bundle
	 * returns for it.
	 */
	public static final String CH_DSRRequired = ResourceTranslator.translateDefaultBundle("JnBbmrCHDSRR", "Dissimilar System Restore Requirement");
	/**
	 * The plain header form; the form label LBc_Role holds "Role:|R".
	 */
	public static final String CH_Role = ResourceTranslator.translateDefaultBundle("JnBbmrCH0019", "Role");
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

    /*
     * BMR Tooltips
     */

    public static final String TR_Disks = ResourceTranslator.translateDefaultBundle("JnBbmrTR0023", "Disks");
    /**
     * The tree labels here have no bar suffix. Several repeat words found in TA_ titles, such as
     * Disks and Partitions, but each has its own key.
     */
    public static final String TR_Partitions = ResourceTranslator.translateDefaultBundle("JnBbmrTR0024", "Partitions");
    public static final String TR_MultiDeviceVolumes = ResourceTranslator.translateDefaultBundle("JnBbmrTR0025", "Multi Device Volumes");
    /**
     * TR_NativeDisks and TR_Physical_Volumes use short key tails, unlike the numbered keys of the
     * tree labels above them.
     */
    public static final String TR_NativeDisks = ResourceTranslator.translateDefaultBundle("JnBbmrTRndsk", "Native Disks");
    /**
     * Has the same words as TA_PhysicalVolumes and CH_PhysicalVolumes under a different key. The
     * underscore in the field name is the only difference from the CH_ name form.
     */
    public static final String TR_Physical_Volumes = ResourceTranslator.translateDefaultBundle("JnBbmrTRpvol", "Physical Volumes");
    
    /**
     * The tooltip for the prepare-to-restore action. It is lowercase after the first word, unlike
     * the menu text MNe_PrepareToRestore.
     */
    public static final String TT_PrepareToRestore = ResourceTranslator.translateDefaultBundle("JnBbmrTT0000", "Prepare to restore Bare Metal Restore client");
    /**
     * Capitalized, unlike the menu text Convert_TO_VM_Configuration, which has "virtual machine"
     * in lowercase and three bar fields.
     */
    public static final String TT_Convert2VM = ResourceTranslator.translateDefaultBundle("JnBbmrTT1000", "Convert to Virtual Machine");
    /**
     * One slot, as in TR_BareMetalRestoreClientsFor. With "srv1" it reads "All Bare Metal Restore
     * clients for srv1".
     */
    public static final String TT_AllBMRClientsFor = ResourceTranslator.translateDefaultBundle("JnBbmrTT0001", "All Bare Metal Restore clients for {0}");
    public static final String TT_AllB2VClientsFor = ResourceTranslator.translateDefaultBundle("JnBbmrTT1001", "All VM Conversion clients for {0}");
    /**
     * Hyphenated "Clean-up", while the menu text MN_Cleanup is one word.
     */
    public static final String TT_Cleanup = ResourceTranslator.translateDefaultBundle("JnBbmrTT0002", "Clean-up");
    public static final String TT_TableView = ResourceTranslator.translateDefaultBundle("JnBbmrTT0003", "Table view");
    public static final String TT_DiskView = ResourceTranslator.translateDefaultBundle("JnBbmrTT0004", "Disk view");
    /**
     * One slot. With "hostA" it reads "Client: hostA"; a name in quotes would keep its quotes,
     * because argument values are not parsed.
     */
    public static final String TT_BMRClient = ResourceTranslator.translateDefaultBundle("JnBbmrTT0005", "Client: {0}");
    /**
     * One slot for the operating-system text, inserted exactly as given.
     */
    public static final String TT_OperatingSystem = ResourceTranslator.translateDefaultBundle("JnBbmrTTOpSy", "Operating System: {0}");
    /**
     * The configuration goes in slot 0 and the client in slot 1, matching the order of
     * TA_HostsForConfig.
     */
    public static final String TT_BMRConfigurationForClient = ResourceTranslator.translateDefaultBundle("JnBbmrTT0006", "Bare Metal Restore configuration {0} for client {1}");
    public static final String TT_B2VConfigurationForClient = ResourceTranslator.translateDefaultBundle("JnBbmrTT1006", "VM Conversion configuration {0} for client {1}");

    /**
     * The lowercase tooltip for the discover action. Its menu text MNe_PrepareToDiscover carries
     * the suffix I.
     */
    public static final String TT_PrepareToDiscover = ResourceTranslator.translateDefaultBundle("JnBbmrTT0007", "Prepare to discover Bare Metal Restore client");
    public static final String TT_Initialize = ResourceTranslator.translateDefaultBundle("JnBbmrTT0008", "Initialize");
    public static final String TT_AutoMap = ResourceTranslator.translateDefaultBundle("JnBbmrTT0009", "Auto map");
    public static final String TT_UnmapAll = ResourceTranslator.translateDefaultBundle("JnBbmrTT0010", "Unmap all");
    /**
     * Two slots in one line, separated by a single space. The arguments ("vol1", "Striped") give
     * "Volume Name: vol1 Layout: Striped".
     */
    public static final String TT_VolNameLayout = ResourceTranslator.translateDefaultBundle("JnBbmrTT0011", "Volume Name: {0} Layout: {1}");    
    public static final String TT_MountPoint = ResourceTranslator.translateDefaultBundle("JnBbmrTT0012", "Mount Point: {0}");
    /**
     * One slot. TT_PoolName through TT_PartitionNumber below follow the same "label: {0}" form.
     */
    public static final String TT_Reservation = ResourceTranslator.translateDefaultBundle("JnBbmrTT0112", "Reservation: {0}");    
    /**
     * "PoolName" is written as one word in this default; the other tooltips in the row space their
     * labels.
     */
    public static final String TT_PoolName = ResourceTranslator.translateDefaultBundle("JnBbmrTTPoNa", "PoolName: {0}");    
    public static final String TT_FileSystemName = ResourceTranslator.translateDefaultBundle("JnBbmrTTFsNa", "File System Name: {0}");    
    public static final String TT_VolumeName = ResourceTranslator.translateDefaultBundle("JnBbmrTTVoNa", "Volume Name: {0}");    
    /**
     * A Number argument is formatted for the locale, so partition 3 prints as "3". A large value
     * such as 1024 would print "1,024" in English.
     */
    public static final String TT_PartitionNumber = ResourceTranslator.translateDefaultBundle("JnBbmrTTPaNu", "Partition number: {0}");    
    
    /**
     * A verbose two-slot form. FMT_SubDiskSizeVolSize holds the compact "{0} / {1}" for the same
     * two values.
     */
    public static final String TT_SubDiskSizeVolSize = ResourceTranslator.translateDefaultBundle("JnBbmrTT0013", "Subdisk size: {0} Volume size: {1}");    
    /**
     * Two slots: the arguments ("/var", "Concatenated") give "Mount Point: /var Layout:
     * Concatenated".
     */
    public static final String TT_MountPointLayout = ResourceTranslator.translateDefaultBundle("JnBbmrTT0014", "Mount Point: {0} Layout: {1}");    
    public static final String TT_Usage = ResourceTranslator.translateDefaultBundle("JnBbmrTT0015", "Usage: {0}");
    public static final String TT_Slice = ResourceTranslator.translateDefaultBundle("JnBbmrTT0016", "Slice: {0}");
    public static final String TT_Size = ResourceTranslator.translateDefaultBundle("JnBbmrTT0017", "Size: {0}");
    /**
     * No placeholders. LBc_OperationSummary holds the same words with a colon.
     */
    public static final String TT_OperationSummary = ResourceTranslator.translateDefaultBundle("JnBbmrTTMOpS", "Mapping operation summary");
    /**
     * Two slots, used first and volume second. The arguments ("2 GB", "10 GB") give "Used file
     * system space: 2 GB Volume size: 10 GB".
     */
    public static final String TT_UsedFSSpaceVolSize = ResourceTranslator.translateDefaultBundle("JnBbmrTTUFVS", "Used file system space: {0} Volume size: {1}");
    /**
     * Two slots: used space in 0 and available space in 1.
     */
    public static final String TT_UsedAVSpace = ResourceTranslator.translateDefaultBundle("JnBbmrTTUFAV", "Used space: {0} Available space: {1}");    
    public static final String TT_UsedFSSpaceSubdiskSize = ResourceTranslator.translateDefaultBundle("JnBbmrTTUFSS", "Used file system space: {0} Subdisk size: {1}");    
    /**
     * Two slots, used and size. The arguments ("1 GB", "4 GB") give "Used space: 1 GB Size: 4 GB".
     */
    public static final String TT_UsedAndSize = ResourceTranslator.translateDefaultBundle("JnBbmrTTUSS_", "Used space: {0} Size: {1}");
    /**
     * The tooltip form of BT_InitializeDevices, without the suffix and with the extra words "for
     * selected configuration".
     */
    public static final String TT_InitializeDevices = ResourceTranslator.translateDefaultBundle("JnBbmrTTinde", "Initialize devices for selected configuration");
    /**
     * The lowercase tooltip for MNe_New_Client_Configuration, without that field's bar or key
     * fields.
     */
    public static final String TT_NewClientConfig = ResourceTranslator.translateDefaultBundle("JnBbmrTTNCfg", "New client configuration");
    public static final String TT_MapDrivers = ResourceTranslator.translateDefaultBundle("JnBbmrTTmpDr", "Map drivers for selected configuration");


    /**
     * The image paths are relative resource-style paths with no leading slash. They go through the
     * translator, so a bundle entry can point a locale at a different image.
     */
    public static final String GF_BMRMgmt = ResourceTranslator.translateDefaultBundle("JnBbmrGF0000", "vrts/nbu/admin/bmr/images/BMR_16.gif");
    /**
     * Computed during interface initialization from the path fetched just above. A simple-name
     * reference to a path declared later would not compile, so each URL must come after its path.
     */
    public static final URL URL_GF_BMRMgmt = SharedUtil.getURL(GF_BMRMgmt);

    /**
     * Each GF_ path here is followed by its URL_GF_ field, in textual order, which is also the
     * order the initializers run.
     */
    public static final String GF_BMRHosts = ResourceTranslator.translateDefaultBundle("JnBbmrGF0001", "vrts/nbu/admin/bmr/images/Hosts_16.gif");
    public static final URL URL_GF_BMRHosts = SharedUtil.getURL(GF_BMRHosts);

    public static final String GF_BootServers = ResourceTranslator.translateDefaultBundle("JnBbmrGF0002", "vrts/nbu/admin/bmr/images/Servers_16.gif");
    /**
     * A final field, so SharedUtil.getURL runs once per loading of this interface, and later
     * bundle changes do not alter the URL.
     */
    public static final URL URL_GF_BootServers = SharedUtil.getURL(GF_BootServers);

    /**
     * GF_B2VClients sits between this path and its URL. That is legal because URL_GF_AllClients
     * refers only to GF_AllClients, which is already initialized.
     */
    public static final String GF_AllClients = ResourceTranslator.translateDefaultBundle("JnBbmrGF0003", "vrts/nbu/admin/bmr/images/MultipleClients_16.gif");
    /**
     * This conversion image, like the other conversion images, has no "_16" in its file name,
     * unlike most paths in this interface.
     */
    public static final String GF_B2VClients = ResourceTranslator.translateDefaultBundle("JnBbmrGFB2V3", "vrts/nbu/admin/bmr/images/b2vclient.gif");
    public static final URL URL_GF_AllClients = SharedUtil.getURL(GF_AllClients);
    /**
     * URL_GF_B2VClients comes after both client paths, so the value it reads is initialized.
     */
    public static final URL URL_GF_B2VClients = SharedUtil.getURL(GF_B2VClients);

    public static final String GF_BMRResources = ResourceTranslator.translateDefaultBundle("JnBbmrGF0004", "vrts/nbu/admin/bmr/images/Resources_16.gif");
    public static final URL URL_GF_BMRResources = SharedUtil.getURL(GF_BMRResources);

    /**
     * The image for shared resource tree nodes; its URL follows directly.
     */
    public static final String GF_SRT = ResourceTranslator.translateDefaultBundle("JnBbmrGF0005", "vrts/nbu/admin/bmr/images/SharedResourceTree_16.gif");
    public static final URL URL_GF_SRT = SharedUtil.getURL(GF_SRT);

    public static final String GF_Packages = ResourceTranslator.translateDefaultBundle("JnBbmrGF0006", "vrts/nbu/admin/bmr/images/Packages_16.gif");
    public static final URL URL_GF_Packages = SharedUtil.getURL(GF_Packages);

    public static final String GF_DiscoveredConfigurations = ResourceTranslator.translateDefaultBundle("JnBbmrGF0007", "vrts/nbu/admin/bmr/images/DiscoveredConfigs_16.gif");
    public static final URL URL_GF_DiscoveredConfigurations = SharedUtil.getURL(GF_DiscoveredConfigurations);

    /**
     * The image for archived boot floppies. The related list title is TA_BMRArchBootFloppies.
     */
    public static final String GF_ArchivedBootFloppies = ResourceTranslator.translateDefaultBundle("JnBbmrGF0008", "vrts/nbu/admin/bmr/images/ArchiveBootFloppies_16.gif");
    public static final URL URL_GF_ArchivedBootFloppies = SharedUtil.getURL(GF_ArchivedBootFloppies);

    /**
     * The path for restore tasks. The conversion-task image GF_B2VRestoreTasks and its URL follow
     * directly after this URL.
     */
    public static final String GF_RestoreTasks = ResourceTranslator.translateDefaultBundle("JnBbmrGF0009", "vrts/nbu/admin/bmr/images/RestoreTasks_16.gif");
    public static final URL URL_GF_RestoreTasks = SharedUtil.getURL(GF_RestoreTasks);
    /**
     * Another conversion image whose file name has no "_16".
     */
    public static final String GF_B2VRestoreTasks = ResourceTranslator.translateDefaultBundle("JnBbmrGFB2V9", "vrts/nbu/admin/bmr/images/b2vtask.gif");
    public static final URL URL_GF_B2VRestoreTasks = SharedUtil.getURL(GF_B2VRestoreTasks);

    public static final String GF_PrepareToRestore = ResourceTranslator.translateDefaultBundle("JnBbmrGF0010", "vrts/nbu/admin/bmr/images/PrepareRestore_16.gif");
    public static final URL URL_GF_PrepareToRestore = SharedUtil.getURL(GF_PrepareToRestore);
    
    /**
     * The conversion action image. The extra spaces after its URL declaration have no effect.
     */
    public static final String GF_ConvertToVM = ResourceTranslator.translateDefaultBundle("JnBbmrGFB2V8", "vrts/nbu/admin/bmr/images/convert-vm.gif");
    public static final URL URL_GF_ConvertToVM = SharedUtil.getURL(GF_ConvertToVM);    

    /**
     * The images for clients and for the current and regular configurations follow, each with a
     * URL right after it.
     */
    public static final String GF_BMRClient = ResourceTranslator.translateDefaultBundle("JnBbmrGF0011", "vrts/nbu/admin/bmr/images/bmrClients_16.gif");
    public static final URL URL_GF_BMRClient = SharedUtil.getURL(GF_BMRClient);

    /**
     * GF_BMRCurrentConfiguration and GF_BMRConfiguration below name different files, so the two
     * kinds of configuration node can look different.
     */
    public static final String GF_BMRCurrentConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrGF0012", "vrts/nbu/admin/bmr/images/Config2_16.gif");
    public static final URL URL_GF_BMRCurrentConfiguration = SharedUtil.getURL(GF_BMRCurrentConfiguration);

    public static final String GF_BMRConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrGF0013", "vrts/nbu/admin/bmr/images/Config_16.gif");
    public static final URL URL_GF_BMRConfiguration = SharedUtil.getURL(GF_BMRConfiguration);

    /**
     * The image for network interface nodes. The tree label for them is TR_NetworkInterfaces.
     */
    public static final String GF_NetworkInterfaces = ResourceTranslator.translateDefaultBundle("JnBbmrGF0014", "vrts/nbu/admin/bmr/images/InterfaceCard_16.gif");
    public static final URL URL_GF_NetworkInterfaces = SharedUtil.getURL(GF_NetworkInterfaces);

    public static final String GF_Drivers = ResourceTranslator.translateDefaultBundle("JnBbmrGF0015", "vrts/nbu/admin/bmr/images/Drivers_16.gif");
    public static final URL URL_GF_Drivers = SharedUtil.getURL(GF_Drivers);

    /**
     * The CPU image for conversion configurations. GF_RAM further down is its counterpart.
     */
    public static final String GF_CPU = ResourceTranslator.translateDefaultBundle("JnBbmrGFB2V7", "vrts/nbu/admin/bmr/images/cpu.gif");
    public static final URL URL_GF_CPU = SharedUtil.getURL(GF_CPU);
    
    /**
     * The hotfix image path; its URL follows directly.
     */
    public static final String GF_HotFixes = ResourceTranslator.translateDefaultBundle("JnBbmrGFHtFx", "vrts/nbu/admin/bmr/images/Hotfix_16.gif");
    public static final URL URL_GF_HotFixes = SharedUtil.getURL(GF_HotFixes);
    
    public static final String GF_Volumes = ResourceTranslator.translateDefaultBundle("JnBbmrGF0016", "vrts/nbu/admin/bmr/images/Volume_16.gif");
    public static final URL URL_GF_Volumes = SharedUtil.getURL(GF_Volumes);
    
    /**
     * The host image. The field name says HostsToUse, but the file name here is singular.
     */
    public static final String GF_HostsToUse = ResourceTranslator.translateDefaultBundle("JnBbmrGF0017", "vrts/nbu/admin/bmr/images/Host_16.gif");
    public static final URL URL_GF_HostsToUse = SharedUtil.getURL(GF_HostsToUse);

    /**
     * The RAM image, declared with its URL here, after the host entries.
     */
    public static final String GF_RAM = ResourceTranslator.translateDefaultBundle("JnBbmrGFB2V2", "vrts/nbu/admin/bmr/images/ram.gif");
    public static final URL URL_GF_RAM = SharedUtil.getURL(GF_RAM);


 /**
  * Indented differently from its neighbours, but it is still an interface field, implicitly
  * public, static and final.
  */
 public static final String GF_PrepareToDiscover = ResourceTranslator.translateDefaultBundle("JnBbmrGF0018", "vrts/nbu/admin/bmr/images/PrepareDiscover_16.gif");
 public static final URL URL_GF_PrepareToDiscover = SharedUtil.getURL(GF_PrepareToDiscover);


    /**
     * The cleanup image for the MN_Cleanup action.
     */
    public static final String GF_CleanupRT = ResourceTranslator.translateDefaultBundle("JnBbmrGF0020", "vrts/nbu/admin/bmr/images/Cleanup_16.gif");
    public static final URL URL_GF_CleanupRT = SharedUtil.getURL(GF_CleanupRT);

    /**
     * The images for disk groups and their containers follow, each with its URL right after it.
     */
    public static final String GF_DiskGroup = ResourceTranslator.translateDefaultBundle("JnBbmrGF0021", "vrts/nbu/admin/bmr/images/Diskgroup_16.gif");
    public static final URL URL_GF_DiskGroup = SharedUtil.getURL(GF_DiskGroup);


    /**
     * The image for a volume container node; its URL follows directly.
     */
    public static final String GF_VolumeContainer = ResourceTranslator.translateDefaultBundle("JnBbmrGF0022", "vrts/nbu/admin/bmr/images/Volumecontainer_16.gif");
    public static final URL URL_GF_VolumeContainer = SharedUtil.getURL(GF_VolumeContainer);


    public static final String GF_DGContainer = ResourceTranslator.translateDefaultBundle("JnBbmrGF0023", "vrts/nbu/admin/bmr/images/Diskgroupcontainer_16.gif");
    public static final URL URL_GF_DGContainer = SharedUtil.getURL(GF_DGContainer);


    /**
     * The volume-manager node image; its URL follows directly.
     */
    public static final String GF_VolMgr = ResourceTranslator.translateDefaultBundle("JnBbmrGF0024", "vrts/nbu/admin/bmr/images/Volmgr_16.gif");
    public static final URL URL_GF_VolMgr = SharedUtil.getURL(GF_VolMgr);

    /**
     * No URL follows directly. URL_GF_DiskContainer is built after the six pool image paths, which
     * is legal because this path is declared first.
     */
    public static final String GF_DiskContainer = ResourceTranslator.translateDefaultBundle("JnBbmrGF0025", "vrts/nbu/admin/bmr/images/Diskcontainer_16.gif");

    /**
     * The six paths from here down are declared before any of their URLs. The URL block that
     * follows relies only on all of them being declared above it.
     */
    public static final String GF_ZFS_POOLS = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS1", "vrts/nbu/admin/bmr/images/zfs-pool.gif");
    public static final String GF_ZFS_VOLUME = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS2", "vrts/nbu/admin/bmr/images/zfs-volume.gif");
    public static final String GF_ZFS_FILESYSTEM = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS3", "vrts/nbu/admin/bmr/images/zfs-filesystem.gif");
    public static final String GF_ZFS_POOLS_GROUP = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS4", "vrts/nbu/admin/bmr/images/zfs-pool-group.gif");
    public static final String GF_ZFS_VOLUME_GROUP = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS5", "vrts/nbu/admin/bmr/images/zfs-volume-group.gif");
    public static final String GF_ZFS_FILESYSTEM_GROUP = ResourceTranslator.translateDefaultBundle("JnBbmrGFZFS6", "vrts/nbu/admin/bmr/images/zfs-filesystem-group.gif");
    /**
     * The URL block is in a different order from the paths above it. Order does not matter here,
     * because every path it reads was initialized earlier.
     */
    public static final URL URL_GF_DiskContainer = SharedUtil.getURL(GF_DiskContainer);
    public static final URL URL_GF_ZFS_POOLS = SharedUtil.getURL(GF_ZFS_POOLS);
    public static final URL URL_GF_ZFS_FILESYSTEM = SharedUtil.getURL(GF_ZFS_FILESYSTEM);
    public static final URL URL_GF_ZFS_VOLUME = SharedUtil.getURL(GF_ZFS_VOLUME);
    public static final URL URL_GF_ZFS_POOLS_GROUP = SharedUtil.getURL(GF_ZFS_POOLS_GROUP);
    public static final URL URL_GF_ZFS_FILESYSTEM_GROUP = SharedUtil.getURL(GF_ZFS_FILESYSTEM_GROUP);
    public static final URL URL_GF_ZFS_VOLUME_GROUP = SharedUtil.getURL(GF_ZFS_VOLUME_GROUP);

    /**
     * The disk image; its URL follows directly.
     */
    public static final String GF_Disk = ResourceTranslator.translateDefaultBundle("JnBbmrGF0026", "vrts/nbu/admin/bmr/images/Disk_16.gif");
    public static final URL URL_GF_Disk = SharedUtil.getURL(GF_Disk);


    /**
     * The disk-set image path; its URL follows directly.
     */
    public static final String GF_DiskSet = ResourceTranslator.translateDefaultBundle("JnBbmrGF0027", "vrts/nbu/admin/bmr/images/DiskGroup_16.gif");
    public static final URL URL_GF_DiskSet = SharedUtil.getURL(GF_DiskSet);


    /**
     * The images for the AutoMap, Initialize, Map, Unmap and UnmapAll actions follow, each with
     * its URL.
     */
    public static final String GF_AutoMap = ResourceTranslator.translateDefaultBundle("JnBbmrGFAutM", "vrts/nbu/admin/bmr/images/AutoMap_16.gif");
    public static final URL URL_GF_AutoMap = SharedUtil.getURL(GF_AutoMap);

    public static final String GF_Initialize = ResourceTranslator.translateDefaultBundle("JnBbmrGFInit", "vrts/nbu/admin/bmr/images/Initialize_16.gif");
    public static final URL URL_GF_Initialize = SharedUtil.getURL(GF_Initialize);

    public static final String GF_Map = ResourceTranslator.translateDefaultBundle("JnBbmrGFxMap", "vrts/nbu/admin/bmr/images/Map_16.gif");
    public static final URL URL_GF_Map = SharedUtil.getURL(GF_Map);

    /**
     * The image for the unmap menu actions; its URL follows directly.
     */
    public static final String GF_Unmap = ResourceTranslator.translateDefaultBundle("JnBbmrGFUmap", "vrts/nbu/admin/bmr/images/Unmap_16.gif");
    public static final URL URL_GF_Unmap = SharedUtil.getURL(GF_Unmap);

    public static final String GF_UnmapAll = ResourceTranslator.translateDefaultBundle("JnBbmrGFUAll", "vrts/nbu/admin/bmr/images/UnmapAll_16.gif");
    public static final URL URL_GF_UnmapAll = SharedUtil.getURL(GF_UnmapAll);

    /**
     * The gray variants of the volume, disk-group and disk images follow, each with its own URL.
     */
    public static final String GF_VolumeGray = ResourceTranslator.translateDefaultBundle("JnBbmrGFVolG", "vrts/nbu/admin/bmr/images/Volume_gray_16.gif");
    public static final URL URL_GF_VolumeGray = SharedUtil.getURL(GF_VolumeGray);

    public static final String GF_DiskGroupGray = ResourceTranslator.translateDefaultBundle("JnBbmrGFDGGr", "vrts/nbu/admin/bmr/images/DiskGroup_gray_16.gif");
    public static final URL URL_GF_DiskGroupGray = SharedUtil.getURL(GF_DiskGroupGray);

    public static final String GF_DiskGray = ResourceTranslator.translateDefaultBundle("JnBbmrGFDkGr", "vrts/nbu/admin/bmr/images/Disk_gray_16.gif");
    public static final URL URL_GF_DiskGray = SharedUtil.getURL(GF_DiskGray);

    /**
     * The job-state images for Waiting and Editing. The matching state words are LB_Waiting and
     * LB_Editing.
     */
    public static final String GF_Job_State_Waiting = ResourceTranslator.translateDefaultBundle("JnBbmrGFwait", "vrts/nbu/admin/bmr/images/Waiting_16.gif");
    public static final URL URL_GF_Job_State_Waiting = SharedUtil.getURL(GF_Job_State_Waiting);

    public static final String GF_Job_State_Editing = ResourceTranslator.translateDefaultBundle("JnBbmrGFedit", "vrts/nbu/admin/bmr/images/Editing_16.gif");
    public static final URL URL_GF_Job_State_Editing = SharedUtil.getURL(GF_Job_State_Editing);

    /**
     * The image for retrieved point-in-time configurations. ST_PointInTime holds the related word.
     */
    public static final String GF_PITConfig = ResourceTranslator.translateDefaultBundle("JnBbmrGFpitC", "vrts/nbu/admin/bmr/images/ConfigRetrieved_16.gif");
    public static final URL URL_GF_PITConfig = SharedUtil.getURL(GF_PITConfig);

    /**
     * The table-view image; its URL follows directly.
     */
    public static final String GF_TableView = ResourceTranslator.translateDefaultBundle("JnBbmrGFtabV", "vrts/nbu/admin/bmr/images/TableView_16.gif");
    public static final URL URL_GF_TableView = SharedUtil.getURL(GF_TableView);
	
	//LocalizedString for Constructing Configuration Tree nodes
	public static final String GF_DiskView = ResourceTranslator.translateDefaultBundle("JnBbmrGFdisV","vrts/nbu/admin/bmr/images/DiskView_16.gif");
	/**
	 * Reads GF_DiskView, declared directly above it.
	 */
	public static final URL URL_GF_DiskView = SharedUtil.getURL(GF_DiskView);
	public static final String GF_NetworkRoutes = ResourceTranslator.translateDefaultBundle("JnBbmrGFnrot","vrts/nbu/admin/bmr/images/NetworkRoutes_16.gif");
	public static final URL URL_GF_NetworkRoutes = SharedUtil.getURL(GF_NetworkRoutes);
	/**
	 * The general properties image; its URL follows directly.
	 */
	public static final String GF_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrGFProp","vrts/nbu/admin/bmr/images/Properties_16.gif");
	public static final URL URL_GF_Properties =	SharedUtil.getURL(GF_Properties);
	/**
	 * The three mapping images from here have no "_16" in their file names, unlike most paths
	 * here. Each is followed by its URL.
	 */
	public static final String GF_WaterDGMapping = ResourceTranslator.translateDefaultBundle("JnBbmrGFWiDG","vrts/nbu/admin/bmr/images/WaterDiskGroupMapping.gif");
	public static final URL URL_GF_WaterDGMapping = SharedUtil.getURL(GF_WaterDGMapping);
	public static final String GF_WaterDiskMapping = ResourceTranslator.translateDefaultBundle("JnBbmrGFWiDi","vrts/nbu/admin/bmr/images/WaterDiskMapping.gif");
	public static final URL URL_GF_WaterDiskMapping = SharedUtil.getURL(GF_WaterDiskMapping);
	public static final String GF_WaterVolMapping = ResourceTranslator.translateDefaultBundle("JnBbmrGFWiVl","vrts/nbu/admin/bmr/images/WaterVolumeMapping.gif");
	public static final URL URL_GF_WaterVolMapping = SharedUtil.getURL(GF_WaterVolMapping);
	/**
	 * The new-configuration image, matching TT_NewClientConfig and MNe_New_Client_Configuration.
	 */
	public static final String GF_NewConfig = ResourceTranslator.translateDefaultBundle("JnBbmrGFNCfg","vrts/nbu/admin/bmr/images/NewConfig_16.gif");
	public static final URL URL_GF_NewConfig = SharedUtil.getURL(GF_NewConfig);
	/**
	 * Unlike the other paths, this one and GF_NetworkAdapters point under vrts/nbu/images rather
	 * than vrts/nbu/admin/bmr/images.
	 */
	public static final String GF_MassStorageDevices = ResourceTranslator.translateDefaultBundle("JnBbmrGF_msd","vrts/nbu/images/MassStorageDevices_16.gif");
	public static final URL URL_GF_MassStorageDevices = SharedUtil.getURL(GF_MassStorageDevices);
	public static final String GF_NetworkAdapters = ResourceTranslator.translateDefaultBundle("JnBbmrGFnwAd","vrts/nbu/images/NetworkAdapters_16.gif");
	public static final URL URL_GF_NetworkAdapters = SharedUtil.getURL(GF_NetworkAdapters);
	
	//strings for wizard dialogs
	public static final String LBc_Fqdn = ResourceTranslator.translateDefaultBundle("JnBbmrL.fqdn", "Fully qualified domain name:|F");
	/**
	 * Form labels with a trailing colon begin here. LBc_ClientName has no suffix, while
	 * LBc_ClientNameE holds the same text plus "|E".
	 */
	public static final String LBc_ClientName = ResourceTranslator.translateDefaultBundle("JnBbmrL.0000", "Client:");
	/**
	 * The suffix E is the last letter of "Client", so the suffix letter does not have to be at the
	 * start of a word.
	 */
	public static final String LBc_ClientNameE = ResourceTranslator.translateDefaultBundle("JnBbmrL.ClnE", "Client:|E");
	public static final String LBc_NewConfigName = ResourceTranslator.translateDefaultBundle("JnBbmrL.0001", "New configuration name:|N");
	/**
	 * "Source client:" has no suffix, while the next label, "Source configuration:", carries S.
	 */
	public static final String LBc_SourceClient = ResourceTranslator.translateDefaultBundle("JnBbmrL.0002", "Source client:");
	public static final String LBc_SourceConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrL.0003", "Source configuration:|S");
	public static final String LBc_EndDate = ResourceTranslator.translateDefaultBundle("JnBbmrL.0004", "End date:|E");
	/**
	 * LBc_Configuration and LBc_ConfigurationN differ only by the "|N" suffix and the key. The N
	 * is the n in "Configuration".
	 */
	public static final String LBc_Configuration = ResourceTranslator.translateDefaultBundle("JnBbmrL.0005", "Configuration:");
	public static final String LBc_ConfigurationN = ResourceTranslator.translateDefaultBundle("JnBbmrL.CnfN", "Configuration:|N");
	/**
	 * This label capitalizes "Architecture" after "Configuration", while LBc_Architecture holds
	 * "Architecture:".
	 */
	public static final String LBc_ConfigArchitecture = ResourceTranslator.translateDefaultBundle("JnBbmrLBCnfA", "Configuration Architecture:");
	public static final String LBc_Operation = ResourceTranslator.translateDefaultBundle("JnBbmrL.0006", "Operation:");
	/**
	 * Holds the suffix-free text; LBc_SharedResourceTreeS adds "|S".
	 */
	public static final String LBc_SharedResourceTree = ResourceTranslator.translateDefaultBundle("JnBbmrL.0007", "Shared resource tree:");
	public static final String LBc_SharedResourceTreeS = ResourceTranslator.translateDefaultBundle("JnBbmrL.SrtS", "Shared resource tree:|S");
	/**
	 * Holds the plain label; LBc_OperatingSystemP adds "|P", taken from "Operating".
	 */
	public static final String LBc_OperatingSystem = ResourceTranslator.translateDefaultBundle("JnBbmrL.0008", "Operating system:");
	public static final String LBc_OperatingSystemP = ResourceTranslator.translateDefaultBundle("JnBbmrL.OSMP", "Operating system:|P");
	public static final String LBc_CyviRaVersion = ResourceTranslator.translateDefaultBundle("JnBbmrL.0009", "CyviRa Version:");
	public static final String LBc_BootServer = ResourceTranslator.translateDefaultBundle("JnBbmrL.0010", "Boot server:");
	/**
	 * Holds the same text as LBc_BootServer plus "|B".
	 */
	public static final String LBc_BootServerB = ResourceTranslator.translateDefaultBundle("JnBbmrL.BSrB", "Boot server:|B");
	public static final String LBc_Path = ResourceTranslator.translateDefaultBundle("JnBbmrL.0011", "Path:");
	/**
	 * Holds the same text as LBc_Path plus "|P".
	 */
	public static final String LBc_PathP = ResourceTranslator.translateDefaultBundle("JnBbmrL.PatP", "Path:|P");
	public static final String LBc_BMRClient = ResourceTranslator.translateDefaultBundle("JnBbmrL.0012", "Bare Metal Restore client:|B");
	/**
	 * A plain label; like the labels near it, it has no suffix.
	 */
	public static final String LBc_Server = ResourceTranslator.translateDefaultBundle("JnBbmrL.0013", "Server:");
	public static final String LBc_RestoreOSOnly = ResourceTranslator.translateDefaultBundle("JnBbmrL.0014", "Restore operating system only:");
	public static final String LBc_Status = ResourceTranslator.translateDefaultBundle("JnBbmrL.0015", "Status:");
	/**
	 * LBc_IPAddress and LBc_IPAddressI differ only by "|I" and the key.
	 */
	public static final String LBc_IPAddress = ResourceTranslator.translateDefaultBundle("JnBbmrL.0016", "IP address:");
	public static final String LBc_IPAddressI = ResourceTranslator.translateDefaultBundle("JnBbmrL.IPaI", "IP address:|I");
	public static final String LBc_Port = ResourceTranslator.translateDefaultBundle("JnBbmrL.0017", "Port:");
	public static final String LBc_BareMetalRestoreVersion = ResourceTranslator.translateDefaultBundle("JnBbmrL.0018", "Bare Metal Restore version:");
	/**
	 * Holds the plain "Network mask:"; LBc_NetworkMaskM adds "|M", while LBc_Netmask holds a
	 * different spelling with "|N".
	 */
	public static final String LBc_NetworkMask = ResourceTranslator.translateDefaultBundle("JnBbmrL.0019", "Network mask:");
	public static final String LBc_NetworkMaskM = ResourceTranslator.translateDefaultBundle("JnBbmrL.NtMM", "Network mask:|M");
	public static final String LBc_NetworkInterface = ResourceTranslator.translateDefaultBundle("JnBbmrL.NwIc", "Network Interface:|I");
	public static final String LBc_Netmask = ResourceTranslator.translateDefaultBundle("JnBbmrL.NtMs", "Netmask:|N");
	/**
	 * The suffix D is the first letter of "Destination".
	 */
	public static final String LBc_DestinationIP = ResourceTranslator.translateDefaultBundle("JnBbmrL.DsIP", "Destination IP:|D");
	/**
	 * The suffix W is the w in "Hardware".
	 */
	public static final String LBc_HardwareMACAddress = ResourceTranslator.translateDefaultBundle("JnBbmrL.0020", "Hardware MAC address:|W");
	public static final String LBc_ServicePack = ResourceTranslator.translateDefaultBundle("JnBbmrL.SRPA", "Service pack:");
	/**
	 * Holds the plain label; LBc_ArchitectureA adds "|A".
	 */
	public static final String LBc_Architecture = ResourceTranslator.translateDefaultBundle("JnBbmrL.0021", "Architecture:");
	public static final String LBc_ArchitectureA = ResourceTranslator.translateDefaultBundle("JnBbmrL.ArcA", "Architecture:|A");
	/**
	 * Has the same default and suffix as LBc_NewConfigName, "New configuration name:|N", but a
	 * different key, so the two can be translated apart.
	 */
	public static final String LBc_NewConfigurationName = ResourceTranslator.translateDefaultBundle("JnBbmrL.0022", "New configuration name:|N");
	public static final String LBc_ConfigState = ResourceTranslator.translateDefaultBundle("JnBbmrL.0023", "Configuration state:");
	/**
	 * The volume-mapping labels that follow, such as original volume and new volume, have no
	 * suffix.
	 */
	public static final String LBc_VolumeName = ResourceTranslator.translateDefaultBundle("JnBbmrL.0024", "Volume name:");
	public static final String LBc_OriginalVolume = ResourceTranslator.translateDefaultBundle("JnBbmrL.LmOV", "Original volume:");
	public static final String LBc_VolumeLayout = ResourceTranslator.translateDefaultBundle("JnBbmrL.LmVL", "Volume layout:");
	/**
	 * The suffix T is the first letter of "Total".
	 */
	public static final String LBc_TotalSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.LmTS", "Total size:|T");
	public static final String LBc_NewVolume = ResourceTranslator.translateDefaultBundle("JnBbmrL.LmNV", "New volume:");
	public static final String LBc_NewPartition = ResourceTranslator.translateDefaultBundle("JnBbmrL.LmNp", "New partition:");
	public static final String LBc_CreationSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.LmCs", "Creation size:");
	/**
	 * A plain state label. The state words it may sit beside, such as LB_Mapped and LB_Unmapped,
	 * are separate fields.
	 */
	public static final String LBc_State = ResourceTranslator.translateDefaultBundle("JnBbmrL.0025", "State:");
	public static final String LBc_Version = ResourceTranslator.translateDefaultBundle("JnBbmrL.0026", "Version:");
	/**
	 * "Current version:" is a separate key from LBc_Version, and from CH_CurrentVersion, which
	 * holds the same words as a header.
	 */
	public static final String LBc_CurrentVersion = ResourceTranslator.translateDefaultBundle("JnBbmrL.CrVr", "Current version:");
	public static final String LBc_RecoveryNeeded = ResourceTranslator.translateDefaultBundle("JnBbmrL.RcNd", "Recovery needed:");
	/**
	 * The header form is CH_PhysicalPartitionSize, which holds the same words capitalized and
	 * without the colon.
	 */
	public static final String LBc_PhysicalPartitionSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.PhPS", "Physical partition size:");
	public static final String LBc_Quorum = ResourceTranslator.translateDefaultBundle("JnBbmrL.Qurm", "Quorum:");
	/**
	 * Holds the plain label; LBc_ConcurrentCapableN adds "|N", the n in "Concurrent".
	 */
	public static final String LBc_ConcurrentCapable = ResourceTranslator.translateDefaultBundle("JnBbmrL.CnCb", "Concurrent capable:");
	public static final String LBc_ConcurrentCapableN = ResourceTranslator.translateDefaultBundle("JnBbmrL.CnCN", "Concurrent capable:|N");
	/**
	 * Holds the plain label; LBc_AutoConcurrentA adds "|A".
	 */
	public static final String LBc_AutoConcurrent = ResourceTranslator.translateDefaultBundle("JnBbmrL.AuCn", "Auto concurrent:");
	public static final String LBc_AutoConcurrentA = ResourceTranslator.translateDefaultBundle("JnBbmrL.AuCA", "Auto concurrent:|A");
	/**
	 * The field name abbreviates "Enhanced", but the default spells it out in full.
	 */
	public static final String LBc_EnhancdConcCapable = ResourceTranslator.translateDefaultBundle("JnBbmrL.EnCC","Enhanced concurrent capable:");
	public static final String LBc_EnhancdConcCapableE = ResourceTranslator.translateDefaultBundle("JnBbmrL.ECCE","Enhanced concurrent capable:|E");
	/**
	 * Holds the plain label; LBc_VolumeGroupTypeV adds "|V".
	 */
	public static final String LBc_VolumeGroupType = ResourceTranslator.translateDefaultBundle("JnBbmrL.VGty", "Volume group type:");
	public static final String LBc_VolumeGroupTypeV = ResourceTranslator.translateDefaultBundle("JnBbmrL.VGtv", "Volume group type:|V");
	/**
	 * The count labels for disks and volumes. The matching column headers are CH_NumDisks and
	 * CH_NumVolumes, which use "#".
	 */
	public static final String LBc_NumberOfDisks = ResourceTranslator.translateDefaultBundle("JnBbmrL.NmDs", "Number of disks:");
	public static final String LBc_NumberOfVolumes = ResourceTranslator.translateDefaultBundle("JnBbmrL.NVol", "Number of volumes:");
	public static final String LBc_Shared = ResourceTranslator.translateDefaultBundle("JnBbmrL.Shrd", "Shared:");
	/**
	 * The default spells out "Logical unit number", with no acronym, unlike LBc_SCSI_LUN.
	 */
	public static final String LBc_LUN = ResourceTranslator.translateDefaultBundle("JnBbmrL.LUNr", "Logical unit number:");
	public static final String LBc_DeviceName = ResourceTranslator.translateDefaultBundle("JnBbmrL.DvNm", "Device name:");
	public static final String LBc_DevicePath = ResourceTranslator.translateDefaultBundle("JnBbmrL.DvPt", "Device path:");
	/**
	 * A plain label. The time value placed after it is formatted outside this interface.
	 */
	public static final String LBc_LastModification = ResourceTranslator.translateDefaultBundle("JnBbmrL.0027", "Last modification:");
	/**
	 * The suffix V is the v in "Available"; the partner label below carries E.
	 */
	public static final String LBc_AvailableDrivers = ResourceTranslator.translateDefaultBundle("JnBbmrL.0028", "Available driver packages:|V");
	/**
	 * The suffix E matches the e in "Driver". The two driver-package list labels end in different
	 * letters, V and E.
	 */
	public static final String LBc_DriversToBeUsedDuringRestore = ResourceTranslator.translateDefaultBundle("JnBbmrL.0029", "Driver packages to be used during restore:|E");
	public static final String LBc_Gateway = ResourceTranslator.translateDefaultBundle("JnBbmrL.0030", "Gateway:");
	/**
	 * Holds the same text as LBc_Gateway plus "|G".
	 */
	public static final String LBc_GatewayG = ResourceTranslator.translateDefaultBundle("JnBbmrL.GtwG", "Gateway:|G");
	/**
	 * The suffix M is the first letter of "Map".
	 */
	public static final String LBc_MapToInterface = ResourceTranslator.translateDefaultBundle("JnBbmrL.0031", "Map to interface:|M");
	public static final String LBc_Role = ResourceTranslator.translateDefaultBundle("JnBbmrL.0032", "Role:|R");
	/**
	 * LBc_NameN has "|N"; the plain LBc_Name directly below does not.
	 */
	public static final String LBc_NameN = ResourceTranslator.translateDefaultBundle("JnBbmrL.NamN", "Name:|N");
	public static final String LBc_Name = ResourceTranslator.translateDefaultBundle("JnBbmrL.Name", "Name:");
	/**
	 * The mapping-wizard labels follow. Each has a trailing colon and, for most, no suffix.
	 */
	public static final String LBc_SelectedLayout = ResourceTranslator.translateDefaultBundle("JnBbmrL.0033", "Selected layout:");
	public static final String LBc_NumberOfDisksNeeded = ResourceTranslator.translateDefaultBundle("JnBbmrL.0034", "Number of disks needed:");
	public static final String LBc_OriginalSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.0035", "Original size:");
	/**
	 * The parentheses are plain text; there is no placeholder in this label.
	 */
	public static final String LBc_UsedFSSpaceMinSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.0036", "Used file system space (minimum size):");
	public static final String LBc_TotalSpaceInSelectedDisks = ResourceTranslator.translateDefaultBundle("JnBbmrL.0037", "Total space available in selected disks:");
	public static final String LBc_SpaceOnSelDisk = ResourceTranslator.translateDefaultBundle("JnBbmrL.0038", "Space on selected disk:");
	/**
	 * Holds the text of LBc_TotalCreationSize1 plus "|S"; the two differ only in suffix and key.
	 */
	public static final String LBc_TotalCreationSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.0039", "Total creation size:|S");
	public static final String LBc_TotalCreationSize1 = ResourceTranslator.translateDefaultBundle("JnBbmrLTCsiz", "Total creation size:");
	public static final String LBc_CreationSizeOnSelDisk = ResourceTranslator.translateDefaultBundle("JnBbmrL.0040", "Creation size on selected disk:");
	/**
	 * The suffix L is the l in "Selected"; the available-disks label below carries V.
	 */
	public static final String LBc_SelectedDisks = ResourceTranslator.translateDefaultBundle("JnBbmrL.0041", "Selected disks:|L");
	public static final String LBc_AvailableDisks = ResourceTranslator.translateDefaultBundle("JnBbmrL.0042", "Available disks:|V");
	public static final String LBc_DiskSet = ResourceTranslator.translateDefaultBundle("JnBbmrL.0043", "Disk set:");
	/**
	 * A plain label without a suffix, unlike the interlace and mirror labels below.
	 */
	public static final String LBc_DesiredNoOfComponents = ResourceTranslator.translateDefaultBundle("JnBbmrL.0044", "Desired number of components:");
	/**
	 * The suffix Z is the z in "size". The permitted range appears only in the text of
	 * ERROR_InterlaceSizeIncorrect.
	 */
	public static final String LBc_InterlaceSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.0045", "Interlace size:|Z");
	/**
	 * The suffix A is the a in "Total".
	 */
	public static final String LBc_TotalMirrors = ResourceTranslator.translateDefaultBundle("JnBbmrL.0046", "Total mirrors:|A");
	/**
	 * A plain label; the size value placed after it is formatted elsewhere.
	 */
	public static final String LBc_VolumeSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.0048", "Volume size:");
	public static final String LBc_MapTo = ResourceTranslator.translateDefaultBundle("JnBbmrL.0050", "Map to:");
	public static final String LBc_Type = ResourceTranslator.translateDefaultBundle("JnBbmrL.0051", "Type:");
	public static final String LBc_CreationTime = ResourceTranslator.translateDefaultBundle("JnBbmrL.0052", "Creation time:");
	/**
	 * The restore-option labels from here to LBc_DissimilarDiskRestore have no suffix. LB_RunEP
	 * and LB_UseQuickFormatting hold the suffixed option forms.
	 */
	public static final String LBc_RunExternalProcedures = ResourceTranslator.translateDefaultBundle("JnBbmrL.0053", "Run external procedures:");
	public static final String LBc_UseCachedCatalogs = ResourceTranslator.translateDefaultBundle("JnBbmrL.0054", "Use cached catalogs:");
	public static final String LBc_Logging = ResourceTranslator.translateDefaultBundle("JnBbmrL.0055", "Logging:");
	public static final String LBc_QuickFormat = ResourceTranslator.translateDefaultBundle("JnBbmrL.0056", "Quick format:");
	public static final String LBc_DoNotImportNonSystemVolumeGroups = ResourceTranslator.translateDefaultBundle("JnBbmrL.0057", "Do not import non system volume groups:");
	/**
	 * The capitals in "Dissimilar Disk Restore" are kept, matching LB_DissimilarDiskRestore.
	 */
	public static final String LBc_DissimilarDiskRestore = ResourceTranslator.translateDefaultBundle("JnBbmrL.0058", "Dissimilar Disk Restore:");
	/**
	 * The suffix R is the r in "Preload".
	 */
	public static final String LBc_PreloadValuesFromInterface = ResourceTranslator.translateDefaultBundle("JnBbmrL.0059", "Preload values from interface:|R");
	/**
	 * The suffix L is the first letter of "License".
	 */
	public static final String LBc_LicenseKey = ResourceTranslator.translateDefaultBundle("JnBbmrL.0060", "License key:|L");
	public static final String LBc_DiskGroup = ResourceTranslator.translateDefaultBundle("JnBbmrL.0061", "Disk group:");
	public static final String LBc_Columns = ResourceTranslator.translateDefaultBundle("JnBbmrL.0062", "Columns:");
	public static final String LBc_StripeUnitSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.0063", "Stripe unit size:");
	/**
	 * A plain label. CH_Location holds the same word as a header.
	 */
	public static final String LBc_Location = ResourceTranslator.translateDefaultBundle("JnBbmrL.0064", "Location:");
	public static final String LBc_PersistentName = ResourceTranslator.translateDefaultBundle("JnBbmrL.PerN", "Persistent name:");
	public static final String LBc_Connection = ResourceTranslator.translateDefaultBundle("JnBbmrL.0065", "Connection:");
	public static final String LBc_Size = ResourceTranslator.translateDefaultBundle("JnBbmrL.0066", "Size:");
	public static final String LBc_Free_Space = ResourceTranslator.translateDefaultBundle("JnBbmrL.0067", "Free space:");
	/**
	 * Pairs with LBc_NewSystemVolumeSize. ERROR_ChangeSizeCriteriaFailed states, as text only,
	 * that the new size must be at least this minimum.
	 */
	public static final String LBc_MinVolumeSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.MnVS", "Minimum volume size:");
	/**
	 * The suffix N is the first letter of "New".
	 */
	public static final String LBc_NewSystemVolumeSize = ResourceTranslator.translateDefaultBundle("JnBbmrL.NSVS", "New system volume size:|N");
	/**
	 * "Physical volumes:" also appears in LBc_PhysicalVolumes under another key.
	 */
	public static final String LBc_Physical_Volumes = ResourceTranslator.translateDefaultBundle("JnBbmrL.0068", "Physical volumes:");
	/**
	 * Capitalizes "Volumes", unlike the lowercase "volumes" in the labels around it.
	 */
	public static final String LBc_Logical_Volumes = ResourceTranslator.translateDefaultBundle("JnBbmrL.0069", "Logical Volumes:");
	public static final String LBc_Volume_Group = ResourceTranslator.translateDefaultBundle("JnBbmrL.0070", "Volume group:");
	/**
	 * Holds the same text as LBc_Volume_Group plus "|G".
	 */
	public static final String LBc_Volume_GroupG = ResourceTranslator.translateDefaultBundle("JnBbmrL.VolG", "Volume group:|G");
	/**
	 * The suffix D is the first letter of "Dynamic".
	 */
	public static final String LBc_Dynamic_Diskgroups = ResourceTranslator.translateDefaultBundle("JnBbmrL.DyDG", "Dynamic Diskgroups:|D");
	/**
	 * A plain label; LBc_NumberOfCopies and ZFS_Copies hold related copy labels.
	 */
	public static final String LBc_Copies = ResourceTranslator.translateDefaultBundle("JnBbmrL.0071", "Copies:");
	public static final String LBc_Allocation = ResourceTranslator.translateDefaultBundle("JnBbmrL.0072", "Allocation:");
	/**
	 * Holds the same text as LBc_Allocation plus "|A".
	 */
	public static final String LBc_AllocationA = ResourceTranslator.translateDefaultBundle("JnBbmrL.AlcA", "Allocation:|A");
	public static final String LBc_Consistency_Recovery = ResourceTranslator.translateDefaultBundle("JnBbmrL.0073", "Consistency recovery:");
	/**
	 * Holds the same text as LBc_Consistency_Recovery plus "|N", the n in "Consistency".
	 */
	public static final String LBc_Consistency_RecoveryN = ResourceTranslator.translateDefaultBundle("JnBbmrL.CRcN", "Consistency recovery:|N");
	public static final String LBc_Scheduling_Policy = ResourceTranslator.translateDefaultBundle("JnBbmrL.0074", "Scheduling policy:");
	/**
	 * Holds the same text as LBc_Scheduling_Policy plus "|S".
	 */
	public static final String LBc_Scheduling_PolicyS = ResourceTranslator.translateDefaultBundle("JnBbmrL.SPlS", "Scheduling policy:|S");
	public static final String LBc_Bad_Block = ResourceTranslator.translateDefaultBundle("JnBbmrL.0075", "Bad block:");
	/**
	 * Holds the same text as LBc_Bad_Block plus "|B".
	 */
	public static final String LBc_Bad_BlockB = ResourceTranslator.translateDefaultBundle("JnBbmrL.BdBl", "Bad block:|B");
	public static final String LBc_Access_Permission = ResourceTranslator.translateDefaultBundle("JnBbmrL.0076", "Access permission:");
	/**
	 * Holds the same text as LBc_Access_Permission plus "|P".
	 */
	public static final String LBc_Access_PermissionP = ResourceTranslator.translateDefaultBundle("JnBbmrL.AcPP", "Access permission:|P");
	/**
	 * "File system:" is also held by LBc_FileSystem under another key.
	 */
	public static final String LBc_File_System = ResourceTranslator.translateDefaultBundle("JnBbmrL.FSys", "File system:");
	public static final String LBc_File_System_Type = ResourceTranslator.translateDefaultBundle("JnBbmrL.0077", "File system type:");
	public static final String LBc_Mount_Point = ResourceTranslator.translateDefaultBundle("JnBbmrL.0078", "Mount point:");
	public static final String LBc_Layout = ResourceTranslator.translateDefaultBundle("JnBbmrL.0079", "Layout:");
	public static final String LBc_Bad_Block_Policy = ResourceTranslator.translateDefaultBundle("JnBbmrL.0081", "Bad block policy:");
	/**
	 * Holds the same text as LBc_Bad_Block_Policy plus "|B".
	 */
	public static final String LBc_Bad_Block_PolicyB = ResourceTranslator.translateDefaultBundle("JnBbmrL.BBPB", "Bad block policy:|B");
	public static final String LBc_Write_Verify = ResourceTranslator.translateDefaultBundle("JnBbmrL.0082", "Write verify:");
	/**
	 * Holds the same text as LBc_Write_Verify plus "|W".
	 */
	public static final String LBc_Write_VerifyW = ResourceTranslator.translateDefaultBundle("JnBbmrL.WrVr", "Write verify:|W");
	public static final String LBc_Mirror_Write_Consistency = ResourceTranslator.translateDefaultBundle("JnBbmrL.0083", "Mirror write consistency:");

    /**
     * Spreads over four source lines, but it is one initializer with the key first and the text
     * second, like the one-line declarations.
     */
    public static final String LBc_Mirror_Write_ConsistencyM =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MrWC",
            "Mirror write consistency:|M");

    // The following are for BMR

    public static final String LBc_Relocatable =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.0084", "Relocatable:");
    /**
     * Holds the same text as LBc_Relocatable plus "|R".
     */
    public static final String LBc_RelocatableR =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.RelR",
            "Relocatable:|R");

    public static final String LBc_Inter_Policy =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.0085", "Inter policy:");
    /**
     * Holds the same text as LBc_Inter_Policy plus "|I".
     */
    public static final String LBc_Inter_PolicyI =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.InPI",
            "Inter policy:|I");
    public static final String LBc_Intra_Policy =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.0086", "Intra policy:");
    /**
     * Holds the same text as LBc_Intra_Policy plus "|P", the p in "Intra policy".
     */
    public static final String LBc_Intra_PolicyP =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.InPP",
            "Intra policy:|P");
    /**
     * The suffix U is the u in "Number".
     */
    public static final String LBc_NumberOfStripes =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.0087", "Number of stripes:|U");
    /**
     * The suffix Z is the z in "size", as in LBc_InterlaceSize.
     */
    public static final String LBc_StripeSize =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.0088", "Stripe size:|Z");
    public static final String LBc_VolumeLabel =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.0089", "Volume label:");
    /**
     * Has the same default as LBc_File_System but a different key.
     */
    public static final String LBc_FileSystem =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.0090", "File system:");
    /**
     * The mapping-wizard label LBc_UsedFSSpaceMinSize adds "(minimum size)" to these words.
     */
    public static final String LBc_UsedFSSpace =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.0091", "Used file system space:");
    public static final String LBc_Disks =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.0092", "Disks:");
    /**
     * Holds the singular "Disk:"; LBc_Disks directly above holds the plural.
     */
    public static final String LBc_Disk =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Disk", "Disk:");
    public static final String LBc_UsedFor =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.UsdF", "Used for:");
    public static final String LBc_Access =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Acss", "Access:");
    public static final String LBc_Label =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Labl", "Label:");
    /**
     * Holds the same text as LBc_Label plus "|L".
     */
    public static final String LBc_LabelL =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.LblL", "Label:|L");
    /**
     * A plain label. CH_DriveLetter holds the same words as a header.
     */
    public static final String LBc_DriveLetter =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.DrLt",
            "Drive letter:");
    /**
     * The system- and boot-volume labels below have no suffix.
     */
    public static final String LBc_SystemVolume =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.SysV",
            "System volume:");
    public static final String LBc_BootVolume =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.BotV",
            "Boot volume:");
    /**
     * The disk-detail labels follow, each a plain word with a colon.
     */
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
    /**
     * Holds the same text as LBc_Compress plus "|M", the m in "Compress".
     */
    public static final String LBc_CompressM =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.CmpM", "Compress:|M");
    public static final String LBc_Comment =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Cmnt", "Comment:");
    /**
     * Holds the same text as LBc_Comment plus "|M".
     */
    public static final String LBc_CommentM =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.CmnM", "Comment:|M");
    /**
     * The label spells out the words, while the header CH_CDS holds only the letters.
     */
    public static final String LBc_CDS =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.CDSs", "Cross platform data sharing:");
    public static final String LBc_Log =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Logg", "Log:");
    public static final String LBc_Usage =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Usag", "Usage:");
    /**
     * A short identifier label with no suffix.
     */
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
    /**
     * Holds the same text as LBc_DefaultDiskGroup plus "|D".
     */
    public static final String LBc_DefaultDiskGroupD =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.DDgD",
            "Default disk group:|D");
    /**
     * The suffix P is the p in "copies".
     */
    public static final String LBc_NumberOfCopies =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.NCop",
            "Number of copies:|P");
    /**
     * The suffix D is the first letter of "Default". TA_NetworkRoutesForBMRConfiguration shows the
     * same gateway in its fifth slot.
     */
    public static final String LBc_DefaultGateway =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.DfGw",
            "Default gateway:|D");
    /**
     * The suffix O is the first letter of "Original".
     */
    public static final String LBc_OriginalDisks =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.OrlD",
            "Original disks:|O");
    public static final String LBc_OriginalNoOfDisks =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.OrND",
            "Original number of disks:");
    /**
     * The "original", "new" and "mapped" size labels below have no suffix.
     */
    public static final String LBc_OriginalNoOfPV =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.ONPV",
            "Original number of physical volumes:");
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
    /**
     * Pairs with LBc_NewDiskGrpSize; the volume-group and disk-set pairs further down follow the
     * same original-then-new form.
     */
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
    /**
     * The slice and partition labels below have no suffix, except LBc_PartitionID.
     */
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
     * Differs from LBc_PartitionID below only by the case of one letter in the field name. Java
     * names are case-sensitive, so both exist, and their defaults differ by the "|P" suffix.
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
     * The suffix P is the first letter of "Partition".
     */
    public static final String LBc_PartitionID =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrLBPIde",
            "Partition identifier:|P");
    /**
     * Capitalizes "Offset", while the header CH_StartOffset holds "Starting Offset" without the
     * colon.
     */
    public static final String LBc_StartingOffset =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.stof",
            "Starting Offset:");
    /**
     * A plain label. LB_Active holds the state word "Active" without the colon.
     */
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
    /**
     * The suffix E is the e in "Select".
     */
    public static final String LBc_SelectADisk =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.sedi",
            "Select a disk:|E");
    /**
     * Capitalizes "Group", while LBc_DiskGroup holds "Disk group:".
     */
    public static final String LBc_Disk_Group =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.digr",
            "Disk Group:");
    /**
     * TT_OperationSummary holds the same words without the colon.
     */
    public static final String LBc_OperationSummary =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MOpS",
            "Mapping operation summary:");
    /**
     * The labels for the size and disks after mapping follow, without suffixes.
     */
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
    /**
     * The labels for block positions, without suffixes.
     */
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
    /**
     * Holds the same text as LBc_MirrorWritePolicy plus "|W".
     */
    public static final String LBc_MirrorWritePolicyW =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MWPW",
            "Mirror write policy:|W");
    public static final String LBc_MirrorReadPolicy =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MrRP",
            "Mirror read policy:");
    /**
     * Holds the same text as LBc_MirrorReadPolicy plus "|R".
     */
    public static final String LBc_MirrorReadPolicyR =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MRPR",
            "Mirror read policy:|R");
    public static final String LBc_Slices =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Slcs", "Slices:");
    /**
     * Carries "|P", the first letter of "Policy", although it is a one-word label.
     */
    public static final String LBc_Policy =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Polc", "Policy:|P");
    /**
     * The pair of original and new volume-group sizes, each without a suffix.
     */
    public static final String LBc_OriginalVolGroupSize =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.OVGS",
            "Original volume group size:");
    public static final String LBc_NewVolGrpSize =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.Nvgs",
            "New volume group size:");
    /**
     * The pair of original and new disk-set sizes.
     */
    public static final String LBc_OriginalDiskSetSize =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.ODSS",
            "Original disk set size:");
    public static final String LBc_NewDiskSetSize =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.Ndss",
            "New disk set size:");
    /**
     * The suffix is B, and the text names the master server. The validation message for this field
     * is ERROR_EnterNBUMasterIPAddress.
     */
    public static final String LBc_NBUMasterServerIPAddress =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.NBMS",
            "CyviRa master server IP address:|B");
    /**
     * The suffix T is the t in "Gateway" or "to". ERROR_EnterNBUMasterGateway holds the matching
     * message.
     */
    public static final String LBc_NBUMasterServerGateway =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.GNBM",
            "Gateway to the CyviRa master server:|T");
    /**
     * The suffix V is the v in "device". ERROR_EnterConsoleDeviceName holds the matching message.
     */
    public static final String LBc_ConsoleDeviceName =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.CNDN",
            "Console device name:|V");
    public static final String LBc_Console =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.CNSL", "Console:");
    public static final String LBc_MACAddress =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.MacA", "MAC address:");
    /**
     * The suffix F is the first letter of "Filter". LB_NoFilter_AllOSs holds the text for the
     * no-filter choice.
     */
    public static final String LBc_FilterByOS =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.FbOS",
            "Filter by operating system:|F");
    public static final String LBc_SelectedDisk =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.SelD",
            "Selected disk:");
    /**
     * The suffix V is the v in "Available"; the selected-slices label carries L, matching the disk
     * list labels LBc_AvailableDisks and LBc_SelectedDisks.
     */
    public static final String LBc_AvailableSlices =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.AvSl",
            "Available slices:|V");
    public static final String LBc_SelectedSlices =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.SeSl",
            "Selected slices:|L");
    /**
     * The suffix P is the p in "Replica".
     */
    public static final String LBc_ReplicaLength =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.ReLe",
            "Replica length:|P");
    /**
     * A plain label; the replica count shown after it is formatted elsewhere.
     */
    public static final String LBc_NoOfSlicesPerReplica =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.NoSl",
            "Number of slices per replica:");
    /**
     * Pairs with LBc_NewLayout, both without a suffix.
     */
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
    /**
     * The suffix S is the first letter of "Select".
     */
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
    /**
     * The major and minor number labels, each a plain label with a colon.
     */
    public static final String LBc_MajorNumber =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MjNm",
            "Major number:");
    public static final String LBc_MinorNumber =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MnNm",
            "Minor number:");
    /**
     * The start and end sector labels. CH_SectorRange holds the header for the same range.
     */
    public static final String LBc_StartSector =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.StSc",
            "Start sector:");
    public static final String LBc_EndSector =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.EnSc", "End sector:");
    /**
     * The default is written "Uuid:" with this capitalization.
     */
    public static final String LBc_Uuid =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Uuid", "Uuid:");
    public static final String LBc_Inodes =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Inod", "Inodes:");
    /**
     * "Free inodes:" pairs with LBc_Inodes directly above.
     */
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
    /**
     * A plain label with no suffix.
     */
    public static final String LBc_Rounding =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Roun", "Rounding:");
    public static final String LBc_SpareDevices =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.SpDv",
            "Spare devices:");
    /**
     * CH_Writable holds the same word as a header.
     */
    public static final String LBc_Writable =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Wrbl", "Writable:");
    public static final String LBc_Level =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Levl", "Level:");
    /**
     * The device count label. The ZFS layout messages further down quote device counts as text
     * only.
     */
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
    /**
     * The physical extent labels, without suffixes.
     */
    public static final String LBc_PhysicalExtentSize =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.PhES",
            "Physical extent size:");
    public static final String LBc_AllocatedPhysicalExtents =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.AlPE",
            "Allocated physical extents:");
    /**
     * The maximum physical and logical volume labels.
     */
    public static final String LBc_MaximumPhysicalVolumes =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MxPV",
            "Maximum physical volumes:");
    public static final String LBc_MaximumLogicalVolumes =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.MxLV",
            "Maximum logical volumes:");
    /**
     * The SCSI labels keep the acronym in their defaults; each sits under its own key.
     */
    public static final String LBc_SCSI_ID =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.SCID", "SCSI id:");
    public static final String LBc_SCSI_LUN =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.SCLU", "SCSI LUN:");
    public static final String LBc_SCSI_Channel =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.SCCH", "SCSI channel:");
    public static final String LBc_SCSI_Host =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.SCHs", "SCSI host:");
    /**
     * The disk geometry labels follow, plain and without suffixes.
     */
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
    /**
     * CH_DiscoveryTime holds the same words as a header.
     */
    public static final String LBc_DiscoveryTime =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.DsTm",
            "Discovery time:");
    public static final String LBc_Product =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.Prdt", "Product:");
    /**
     * Holds the same text as LBc_Product plus "|P".
     */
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
    /**
     * Has the same default, "Devices:|D", as ZFS_Devices, under a different key.
     */
    public static final String LBc_Devices =
        ResourceTranslator.translateDefaultBundle("JnBbmrL.devc", "Devices:|D");
    /**
     * The hardware, compatible and plug-and-play id labels, without suffixes.
     */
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
    /**
     * CH_UsedSpace holds the same words as a header.
     */
    public static final String LBc_UsedSpace =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrL.ussp",
            "Used space:");

    // The following are for BMR
    public static final String LB_DriverPackages =
        ResourceTranslator.translateDefaultBundle("JnBbmrLBDPkg", "Driver Packages");
    /**
     * The bus type words IDE, SCSI and CCISS, as plain labels.
     */
    public static final String LB_IDE =
        ResourceTranslator.translateDefaultBundle("JnBbmrLBIDEE", "IDE");
    public static final String LB_SCSI =
        ResourceTranslator.translateDefaultBundle("JnBbmrLBSCSI", "SCSI");
    public static final String LB_CCISS =
        ResourceTranslator.translateDefaultBundle("JnBbmrLBCCIS", "CCISS");
    /**
     * "Blocks" and "Replicas" below are plain words with no colon.
     */
    public static final String LB_Blocks =
        ResourceTranslator.translateDefaultBundle("JnBbmrLBBloc", "Blocks");
    public static final String LB_Replicas =
        ResourceTranslator.translateDefaultBundle("JnBbmrLBRepl", "Replicas");

    /**
     * The suffix Y is the y in "Copy".
     */
    public static final String LB_CopyConfig =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrLB0000",
            "Copy a configuration|Y");
    /**
     * In MessageFormat syntax "''" stands for one apostrophe. Formatted, this reads "Retrieve a
     * 'Point in Time' Configuration|R"; shown raw, both doubled apostrophes on each side remain.
     */
    public static final String LB_RetrieveAPITConfig =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrLB0001",
            "Retrieve a ''Point in Time'' Configuration|R");
    /**
     * The suffix D is the first letter of "Discovered".
     */
    public static final String LB_DiscoveredConfig =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrLBDsCn",
            "Discovered configurations|D");
    /**
     * The suffix S is the first letter of "Select".
     */
    public static final String LB_SelectFromAnotherClientConfig =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrLBACCn",
            "Select from another client configuration|S");

    /**
     * The suffix P is the first letter of "Policy".
     */
    public static final String LB_UsePolicy =
        ResourceTranslator.translateDefaultBundle("JnBbmrLBplcy", "Use Policy|P");
    /**
     * The slash in "disks/volumes" is plain text. The suffix R is the first letter of "Restore".
     */
    public static final String LB_RestoreSysDisksOnly =
        ResourceTranslator.translateDefaultBundle(
            "JnBbmrLB0002",
            "Restore system disks/volumes only|R");

    /**
     * The suffix X is the x in "external".
     */
    public static final String LB_RunEP =
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0003", "Run external procedures|X");
    /**
     * The suffix G is the g in "logging".
     */
    public static final String LB_EnableLogging =
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0004", "Enable logging|G");

    /**
     * Source and destination headings, without suffixes.
     */
    public static final String LB_Source =
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0005", "Source");
    public static final String LB_Destination =
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0006", "Destination");
    public static final String LB_SourceSRT =
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0007", "Source shared resource tree");
    public static final String LB_CyviRaClient = 
        ResourceTranslator.translateDefaultBundle("JnBbmrLB0008", "CyviRa Client");
	/**
	 * Uses a line-break style with the method call on the next line; it is still a single
	 * initializer.
	 */
	public static final String LB_HostToDiscover = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0010", "Host to discover");
	public static final String LB_Configuration = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0011", "Configuration");
	/**
	 * The suffix U is the first letter of "Use".
	 */
	public static final String LB_UseDHCP = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0012", "Use DHCP|U");
	/**
	 * The operating-system family names from here to LB_SunOS are plain words under their own
	 * keys.
	 */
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
	/**
	 * The boot-method names follow, each a plain label.
	 */
	public static final String LB_NetworkBased = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0019", "Network Based");
	public static final String LB_CDBased = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0020", "CD Based");
	public static final String LB_Legacy_DOS_Based = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB_pxe", "Legacy DOS Based");
	public static final String LB_Legacy_OS_Based = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBLeOB", "Legacy OS Based");
	/**
	 * The stage words from here through LB_WaitingForReboot have no suffix or placeholder.
	 */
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
	/**
	 * "Restore options" and "Discover options" are section headings without colons.
	 */
	public static final String LB_RestoreOptions = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0029", "Restore options");
	public static final String LB_DiscoverOptions = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBDsOp", "Discover options");
	/**
	 * The external-procedure names below continue their string onto a second line; each is still
	 * one literal.
	 */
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
	/**
	 * The operating-system version names follow, each looked up under its own key. The comma
	 * inside some names is plain text, not a placeholder.
	 */
	public static final String LB_WindowsNT = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0035", "Windows NT");
	public static final String LB_Windows2000 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0036", "Windows 2000");
	public static final String LB_WindowsXP = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0037", "Windows XP");
	public static final String LB_Windows2003 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0038", "Windows Server 2003");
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
	/**
	 * The four older version names here go up to 5.10; LB_SunOS11, for 5.11, is declared at the
	 * end of the interface.
	 */
	public static final String LB_SunOS7 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0039", "SunOS 5.7");
	public static final String LB_SunOS8 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0040", "SunOS 5.8");
	public static final String LB_SunOS9 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0041", "SunOS 5.9");
	public static final String LB_SunOS10 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0042", "SunOS 5.10");
	/**
	 * A heading without a colon.
	 */
	public static final String LB_ConfigurationSummary = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0043", "Configuration Summary");
	/**
	 * The Enabled and Disabled state words.
	 */
	public static final String LB_Enabled = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0044", "Enabled");
	public static final String LB_Disabled = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0045", "Disabled");
	/**
	 * The origin words Discovered, Saved and Copied, each a plain label.
	 */
	public static final String LB_Discovered = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0047", "Discovered");
	public static final String LB_Saved = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0048", "Saved");
	public static final String LB_Copied = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0049", "Copied");
	/**
	 * The layout names from here are plain labels. Some hold different words from their field
	 * names, such as LB_Stripe, whose default is "Striped".
	 */
	public static final String LB_Concatenated = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0050", "Concatenated");
	public static final String LB_Mirror = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0051", "Mirror");
	public static final String LB_Stripe = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0052", "Striped");
	public static final String LB_RAID5 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0053", "RAID 5");
	public static final String LB_RAID6 = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBrad6", "RAID 6");
	public static final String LB_MirroredStripe = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0054", "Mirrored Stripe");
	/**
	 * RB_StripedMirror reuses this value directly, so it has no bar suffix, unlike the radio
	 * labels around it.
	 */
	public static final String LB_StripedMirror = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0055", "Striped Mirrored");
	public static final String LB_ConcatenatedPro = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBCPro", "Concatenated Pro");
	/**
	 * The parentheses in "Concatenated (linear)" are plain text.
	 */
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
	/**
	 * The partition type names follow.
	 */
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
	/**
	 * The Restore and Discover operation words.
	 */
	public static final String LB_Restore = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0063", "Restore");
	public static final String LB_Discover = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0064", "Discover");
	public static final String LB_NetBackupclient = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0067", "CyviRa client");
	/**
	 * The suffix B is the first letter of "Bootable". CH_Bootable holds the header form without a
	 * suffix.
	 */
	public static final String LB_Bootable = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0068", "Bootable|B");
	/**
	 * The result words Completed, Failed, Canceled, "Restore canceled" and Done.
	 */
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
	/**
	 * A heading and its instruction sentence, each with its text continued on the next source
	 * line.
	 */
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
	 * Reuses the value of CH_Layout instead of looking up a key, so the two fields are one String
	 * object. CH_Layout is declared earlier; a simple-name forward reference here would not
	 * compile.
	 */
	public static final String LB_Layout = CH_Layout;
	/**
	 * The unit words MB, KB, GB and TB are separate fields. With "512" and LB_MB as arguments,
	 * FMT_Size gives "512 MB".
	 */
	public static final String LB_MB = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0081", "MB");
	public static final String LB_KB = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0082", "KB");
	/**
	 * The queue states Queued, Active and Waiting.
	 */
	public static final String LB_Queued = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0083", "Queued");
	public static final String LB_Active = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBacti", "Active");
	public static final String LB_Waiting = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0085", "Waiting");
	/**
	 * The suffix Q is the q in "quick".
	 */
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
	 * A long default that names a driver kind; the three defaults below share the same
	 * parenthetical text.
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
	 * Reuses the value of the volume-manager tree label declared earlier, without a key of its
	 * own, so a translation change there also changes this field.
	 */
	public static final String LB_SymantecVolumeManager = TR_SymantecVolumeManager;
	public static final String LB_SymantecFileSystem = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0091", "Veritas File System");
	/**
	 * A heading without a colon.
	 */
	public static final String LB_NetworkProperties = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0092", "Network properties");
	public static final String LB_GB = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0093", "GB");
	/**
	 * The mapping state words Mapped, Unmapped and Restricted.
	 */
	public static final String LB_Mapped = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0096", "Mapped");
	public static final String LB_Unmapped = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0097", "Unmapped");
	public static final String LB_Restricted = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0098", "Restricted");
	/**
	 * The mirror and stripe information headings follow.
	 */
	public static final String LB_PrimaryMirrorMapping = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0099", "Primary mirror mapping");
	public static final String LB_Mirrored = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0100", "Mirrored");
	public static final String LB_MirrorInformation = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0101", "Mirror information");
	public static final String LB_StripeInformation = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBStIn", "Stripe information");
	/**
	 * A plain option word; CB_Enable_Log holds the suffixed form.
	 */
	public static final String LB_EnableLog = ResourceTranslator
			.translateDefaultBundle("JnBbmrLB0102", "Enable log");
	public static final String LB_Compress = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBCmpr", "Compress");
	/**
	 * The Windows-style volume type names follow, each without a suffix.
	 */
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
	/**
	 * A plain state word.
	 */
	public static final String LB_Creating = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBCrea", "Creating");
	public static final String LB_VolumeGrpInfo = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBVgrI", "Volume group information");
	public static final String LB_SymantecLicense = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBVLic",
					"Veritas License Inventory Manager");
	/**
	 * Headings for a new volume type and for disk-group and disk-set information.
	 */
	public static final String LB_NewVolumeType = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBVolT", "New volume type");
	public static final String LB_DiskGrpInfo = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBDgrI", "Disk group information");
	public static final String LB_DiskSetInfo = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBDseI", "Disk set information");
	/**
	 * The On, Off and False words. The True counterpart is LB_True, declared among the tree
	 * constants.
	 */
	public static final String LB_On = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBOOnn", "On");
	public static final String LB_Off = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBOOff", "Off");
	public static final String LB_False = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBFals", "False");
	/**
	 * The Hidden and Visible words.
	 */
	public static final String LB_Hidden = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBOHid", "Hidden");
	public static final String LB_Visible = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBOVis", "Visible");
	/**
	 * The parentheses are plain text. This is the no-filter choice that goes with LBc_FilterByOS.
	 */
	public static final String LB_NoFilter_AllOSs = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBNFOs",
					"All operating systems (No filter)");
	public static final String LB_Linux = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBLinx", "Linux");
	/**
	 * A plain state word.
	 */
	public static final String LB_UserInputRequested = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBUsrR", "User input requested");
	/**
	 * The VM stage words Creating VM, Booting VM and Configuring VM.
	 */
	public static final String LB_VM_Creating = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBCrVM", "Creating VM");
	public static final String LB_VM_Booting = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBBoVM", "Booting VM");
	public static final String LB_VM_Configuring = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBCoVM", "Configuring VM");
	public static final String LB_Copying = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBCpng", "Copying");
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
	 * The progress texts below end in a three-dot ellipsis that is part of the looked-up text.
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
	/**
	 * The suffix E is the first letter of "Enable".
	 */
	public static final String LB_EnableThisDevice = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBentd", "Enable this device|E");
	/**
	 * The partition state and type words follow.
	 */
	public static final String LB_ActivePartition = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBacpa", "Active Partition");
	public static final String LB_InactivePartition = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBinpa", "Inactive Partition");
	public static final String LB_HpdumpHpuxIA64Partition = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBhdpa", "HPDump Partition");
	public static final String LB_EfiHpuxIA64Partition = ResourceTranslator
			.translateDefaultBundle("JnBbmrLBefpa", "EFI Partition");

    /**
     * Has no modifiers, but interface fields are public, static and final regardless, so these
     * behave exactly like the fully modified declarations above.
     */
    String LB_HpuxIA64Partition = ResourceTranslator.translateDefaultBundle("JnBbmrLBhupa", "HPUX Partition");

    String LB_HpspHpuxIA64Partition = ResourceTranslator.translateDefaultBundle("JnBbmrLBhspa", "HPSP Partition");

    /**
     * One slot plus a bar suffix. Formatting with "MB" gives "Size in MB:|Z": MessageFormat treats
     * "|" outside a choice element as plain text, so the suffix survives.
     */
    String LBc_Sizein = ResourceTranslator.translateDefaultBundle("JnBbmrLSizIn", "Size in {0}:|Z");
    String LBc_SizeinPercent = ResourceTranslator.translateDefaultBundle("JnBbmrL.SizP", "Size in percent:|T");
    /**
     * A lone "%". MessageFormat treats it as plain text, so formatted and raw output are the same.
     */
    String LBc_Percentage = ResourceTranslator.translateDefaultBundle("JnBbmrL.Pers", "%");

    /**
     * The text has no quotes or braces, so it reads the same whether or not it passes through
     * MessageFormat. The numbers in it are part of the message text only.
     */
    String LBc_Solaris_Native_Partition_Description = ResourceTranslator.translateDefaultBundle("JnBbmrL.SoNP",
            "Solaris native disks can have maximum 4 partitions out of which only one is active at any given time. The active partition identifier can either be 130 (SOLARIS) or 191 (SOLARIS2).");
    /**
     * The two partition choices below repeat numbers from LBc_Solaris_Native_Partition_Description
     * in their text. They are display strings, and nothing here reads the numbers.
     */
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
    String ST_REFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0041", "REFS");
    String ST_PROC = ResourceTranslator.translateDefaultBundle("JnBbmrST0011", "PROC");
    String ST_PROCFS = ResourceTranslator.translateDefaultBundle("JnBbmrST0012", "PROCFS");
    /**
     * The field is named ..._REISERFS, but its default is "REISER".
     */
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
    /**
     * The default is a lone "...", with no other text.
     */
    String ST_3Dots = ResourceTranslator.translateDefaultBundle("JnBbmrST0038", "...");
    String ST_DatabaseReplica = ResourceTranslator.translateDefaultBundle("JnBbmrST0039", "Database Replica");
    String ST_Other = ResourceTranslator.translateDefaultBundle("JnBbmrSTOthr", "Other");
    String ST_Redhat = ResourceTranslator.translateDefaultBundle("JnBbmrSTRHat", "Redhat");
    String ST_SuSE = ResourceTranslator.translateDefaultBundle("JnBbmrSTSuSE", "SuSE");
    /**
     * The host role words follow.
     */
    String ST_MasterServer = ResourceTranslator.translateDefaultBundle("JnBbmrSTMstS", "Master Server");
    String ST_MediaServer = ResourceTranslator.translateDefaultBundle("JnBbmrSTMedS", "Media Server");
    String ST_DNSServer = ResourceTranslator.translateDefaultBundle("JnBbmrSTDNSS", "DNS Server");
    String ST_Client = ResourceTranslator.translateDefaultBundle("JnBbmrSTClnt", "Client");
    String ST_ClientRequiredInterface = ResourceTranslator.translateDefaultBundle("JnBbmrSTClRI", "Client Required Interface");

    /**
     * Holds the same texts as the RB_ file-system options further down, but without bar suffixes
     * and under other keys.
     */
    String ST_CreateAndRestoreFileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrSTCRFS", "Create and restore file system");
    String ST_CreateFileSystemButDoNotRestoreIt = ResourceTranslator.translateDefaultBundle("JnBbmrSTCBDR",
            "Create and mount file system but do not restore it");

    String ST_CreateDoNotMountFileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrSTCDNM",
            "Create but do not mount or restore file system");
    String ST_DoNotCreateFileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrSTDCFS", "Do not create file system");

    /**
     * "Selected disks:" without the "|L" that LBc_SelectedDisks carries.
     */
    String ST_SelectedDisks = ResourceTranslator.translateDefaultBundle("JnBbmrSTSelD", "Selected disks:");
    /**
     * The field name says LogicalDrive, but the default is "Logical Partition", the same words as
     * LB_LogicalPartition.
     */
    String ST_LogicalDrive = ResourceTranslator.translateDefaultBundle("JnBbmrSTLogD", "Logical Partition");
    String ST_SelectVolumeGroup = ResourceTranslator.translateDefaultBundle("JnBbmrSTSlVG", "Select Volume Group");
    String ST_SelectGroup = ResourceTranslator.translateDefaultBundle("JnBbmrSTSlGr", "Select Group");
    /**
     * The volume state words Ready, Damaged and Locked.
     */
    String ST_Ready = ResourceTranslator.translateDefaultBundle("JnBbmrSTRedy", "Ready");
    String ST_Damaged_Recoverable = ResourceTranslator.translateDefaultBundle("JnBbmrSTDmRe", "Damaged Recoverable");
    String ST_Damaged_Unrecoverable = ResourceTranslator.translateDefaultBundle("JnBbmrSTDmUn", "Damaged Unrecoverable");
    String ST_Locked_Write = ResourceTranslator.translateDefaultBundle("JnBbmrSTLkWr", "Locked Write");
    String ST_Locked_Read = ResourceTranslator.translateDefaultBundle("JnBbmrSTLkRe", "Locked Read");
    String ST_Partition = ResourceTranslator.translateDefaultBundle("JnBbmrSTPart", "Partition");
    String ST_PointInTime = ResourceTranslator.translateDefaultBundle("JnBbmrSTRetr", "Point in Time");
    /**
     * One slot for the version value, inserted into "Veritas Volume Manager {0}" as given.
     */
    String ST_VxVMVersionVal = ResourceTranslator.translateDefaultBundle("JnBbmrSTvxvr", "Veritas Volume Manager {0}");
    String ST_PhysicalVolume = ResourceTranslator.translateDefaultBundle("JnBbmrST__pv", "Physical Volume");
    String ST_CyviRaMP = ResourceTranslator.translateDefaultBundle("JnBbmrSTnbMP", "CyviRa Maintenance Pack");
    String ST_CyviRaLangPack = ResourceTranslator.translateDefaultBundle("JnBbmrSTnbLP", "CyviRa Language Pack");
    String ST_ICSCO = ResourceTranslator.translateDefaultBundle("JnBbmrST_ics", "Veritas Infrastructure Core Services");
    String ST_PBX = ResourceTranslator.translateDefaultBundle("JnBbmrST_pbx", "Veritas Private Branch Exchange");
    String ST_CyviRaServer = ResourceTranslator.translateDefaultBundle("JnBbmrSTnbsr", "CyviRa Server");
    /**
     * The driver match words follow.
     */
    String ST_WindowsNativeDriver = ResourceTranslator.translateDefaultBundle("JnBbmrSTwnnd", "Windows Native Driver");
    String ST_NoMatchingDriver = ResourceTranslator.translateDefaultBundle("JnBbmrSTnomd", "No matching driver");

    /**
     * The device class names follow.
     */
    String ST_IDE_ATA_ATAPI_controller = ResourceTranslator.translateDefaultBundle("JnBbmrSTiaac", "IDE ATA/ATAPI controller");
    String ST_SCSI_and_RAID_controller = ResourceTranslator.translateDefaultBundle("JnBbmrSTsarc", "SCSI and RAID controller");
    String ST_Network_adapter = ResourceTranslator.translateDefaultBundle("JnBbmrSTnadp", "Network adapter");
    String ST_Hardware_abstraction_layer = ResourceTranslator.translateDefaultBundle("JnBbmrST_hal", "Hardware abstraction layer");
    String ST_DVD_CDROM_drive = ResourceTranslator.translateDefaultBundle("JnBbmrSTdcdr", "DVD/CD-ROM drive");
    String ST_Floppy_disk_drive = ResourceTranslator.translateDefaultBundle("JnBbmrSTfddr", "Floppy disk drive");
    String ST_Floppy_disk_controller = ResourceTranslator.translateDefaultBundle("JnBbmrSTfdct", "Floppy disk controller");
    String ST_Virtual_Network_Driver = ResourceTranslator.translateDefaultBundle("JnBbmrSTvndr", "Virtual network driver");

    /**
     * In Java "\'" is just an apostrophe, so the literal holds "''{0}''", which MessageFormat
     * renders as one quote on each side. With "srt1" the text is "Shared Resource Tree 'srt1'
     * copied successfully."
     */
    String FMT_CopySRTSuccessful = ResourceTranslator.translateDefaultBundle("JnBbmrSS0000",
            "Shared Resource Tree \'\'{0}\'\' copied successfully.");
    String FMT_SRTHasBeenDeleted = ResourceTranslator.translateDefaultBundle("JnBbmrSS0001", "Shared Resource Tree \'\'{0}\'\' has been deleted.");

    /**
     * Three quoted slots: client, configuration and shared resource tree. The arguments ("hostA",
     * "cfg1", "srt1") give "...client 'hostA' is ready to be restored with configuration 'cfg1'
     * and shared resource tree 'srt1'..."
     */
    String FMT_PtRSuccessful = ResourceTranslator.translateDefaultBundle("JnBbmrSS0002","The Bare metal restore client \'\'{0}\'\' is ready to be restored with configuration \'\'{1}\'\' and shared resource tree \'\'{2}\'\'. Please boot the client to proceed.");

    /**
     * Two slots separated by one space. The arguments ("512", "MB") give "512 MB"; an Integer 1536
     * in slot 0 prints "1,536" in an English locale.
     */
    String FMT_Size = ResourceTranslator.translateDefaultBundle("JnBbmrSS0003", "{0} {1}");
    /**
     * Five slots with two spaces before "Size:" and before "Free:". The arguments ("disk1", "dg1",
     * "Mapped", "10 GB", "2 GB") give "disk1, dg1 (Mapped)  Size: 10 GB  Free: 2 GB".
     */
    String FMT_DiskViewEltString = ResourceTranslator.translateDefaultBundle("JnBbmrSS0004", "{0}, {1} ({2})  Size: {3}  Free: {4}");
    /**
     * The same form without the parenthesized slot, so it takes four arguments instead of five.
     */
    String FMT_DiskViewEltStringNoState = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvns", "{0}, {1}  Size: {2}  Free: {3}");
    /**
     * Two slots. The arguments ("vol1", "Striped") give "vol1 (Striped)".
     */
    String FMT_VolNameLayout = ResourceTranslator.translateDefaultBundle("JnBbmrSS0005", "{0} ({1})");
    /**
     * A single slot, so the output is the first argument as given.
     */
    String FMT_SolNameLayout = ResourceTranslator.translateDefaultBundle("JnBbmrSS0105", "{0}");
    /**
     * The compact form of TT_SubDiskSizeVolSize. The arguments ("1 GB", "4 GB") give "1 GB / 4
     * GB".
     */
    String FMT_SubDiskSizeVolSize = ResourceTranslator.translateDefaultBundle("JnBbmrSS0006", "{0} / {1}");
    /**
     * "(Native)" is fixed text; four slots follow the disk name.
     */
    String FMT_DiskViewEltStringNativeDisk = ResourceTranslator.translateDefaultBundle("JnBbmrSSDVND", "{0} (Native) ({1})  Size: {2}  Free: {3}");
    /**
     * Four slots, with the layout last in parentheses.
     */
    String FMT_PoolViewEltStringTitleWithLayout = ResourceTranslator.translateDefaultBundle("JnBbmrSSPVTL", "{0} Size: {1}  Free: {2} ({3})");
    String FMT_PoolViewEltStringTitleWithoutLayout = ResourceTranslator.translateDefaultBundle("JnBbmrSSPVTN", "{0} Size: {1}  Free: {2})");
    /**
     * Four slots, with the state in parentheses after the name.
     */
    String FMT_DiskViewEltStringNoDGName = ResourceTranslator.translateDefaultBundle("JnBbmrSS0007", "{0} ({1})  Size: {2}  Free: {3}");
    /**
     * Three slots, with no parentheses.
     */
    String FMT_DiskViewEltStringNoDGNameNoState = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvnd", "{0}  Size: {1}  Free: {2}");
    /**
     * Three slots, with "(Native)" as fixed text.
     */
    String FMT_DiskViewEltStringNativeDiskNoState = ResourceTranslator.translateDefaultBundle("JnBbmrSSndns", "{0} (Native)  Size: {1}  Free: {2}");
    /**
     * One slot: the argument "2 GB" gives "Free Space: 2 GB".
     */
    String FMT_FreeSpace = ResourceTranslator.translateDefaultBundle("JnBbmrSS0008", "Free Space: {0}");
    /**
     * The unit goes inside the parentheses. The argument "MB" gives "Free (MB)", and
     * FMT_SizeWithUnit gives "Size (MB)".
     */
    String FMT_FreeSpaceWithUnit = ResourceTranslator.translateDefaultBundle("JnBbmrSSFSWU", "Free ({0})");
    String FMT_SizeWithUnit = ResourceTranslator.translateDefaultBundle("JnBbmrSSSPWU", "Size ({0})");
    /**
     * One slot for the unit: "GB" gives "Space Used by VG (GB)".
     */
    String FMT_SpaceUsedByVGWithUnit = ResourceTranslator.translateDefaultBundle("JnBbmrSSspvg", "Space Used by VG ({0})");

    /**
     * Six slots, the widest disk view form, adding an internal name in parentheses after the first
     * slot.
     */
    String FMT_DiskViewEltStringIntName = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvin", "{0} ({1}), {2} ({3})  Size: {4}  Free: {5}");
    /**
     * Five slots: the internal-name form without the state.
     */
    String FMT_DiskViewEltStringNoStateIntName = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvsi", "{0} ({1}), {2}  Size: {3}  Free: {4}");
    /**
     * Five slots: the internal-name form without the group.
     */
    String FMT_DiskViewEltStringNoDGNameIntName = ResourceTranslator.translateDefaultBundle("JnBbmrSSdngi", "{0} ({1}) ({2})  Size: {3}  Free: {4}");
    /**
     * Four slots: the internal-name form with neither group nor state.
     */
    String FMT_DiskViewEltStringNoDGNameNoStateIntName = ResourceTranslator.translateDefaultBundle("JnBbmrSSdvni", "{0} ({1})  Size: {2}  Free: {3}");

    /**
     * One quoted slot. Formatting with "hostA" gives "...about client 'hostA' could not be
     * retrieved..."
     */
    String FMT_ClientMightBeDeleted = ResourceTranslator.translateDefaultBundle("JnBbmrSScltD", "The information about client \'\'{0}\'\' could not be retrieved. The client might have been deleted.");

    /**
     * Two quoted slots, configuration first and client second.
     */
    String FMT_ConfigMightBeDeleted = ResourceTranslator.translateDefaultBundle("JnBbmrSScfgD",
            "The information about configuration \'\'{0}\'\' for client \'\'{1}\'\' could not be retrieved. The configuration might have been deleted.");

    String FMT_CyviRaServerMP = ResourceTranslator.translateDefaultBundle("JnBbmrSSnsmp", "CyviRa Server {0}");
    /**
     * One slot followed by fixed text in parentheses. FMT_SrtNameLegacyOSBased below follows the
     * same form.
     */
    String FMT_SrtNameLegacyDOSBased = ResourceTranslator.translateDefaultBundle("JnBbmrSSsrtW", "{0} (Legacy DOS based)");
    String FMT_SrtNameLegacyOSBased = ResourceTranslator.translateDefaultBundle("JnBbmrSSSNLO", "{0} (Legacy OS based)");
    /**
     * Two slots: name first, then the operating system in parentheses.
     */
    String FMT_SRTNameOS = ResourceTranslator.translateDefaultBundle("JnBbmrSSsrtO", "{0} ({1})");
    /**
     * One slot: "64" gives "Length: 64".
     */
    String FMT_LengthVal = ResourceTranslator.translateDefaultBundle("JnBbmrSSlen0", "Length: {0}");
    /**
     * The progress texts here end in an ellipsis and have no slots.
     */
    String SL_ConstructingChangeConfigDialog = ResourceTranslator.translateDefaultBundle("JnBbmrSL0000", "Constructing the change configuration dialog...");
    String SL_PreparingToRestore = ResourceTranslator.translateDefaultBundle("JnBbmrSL_ptr", "Preparing to restore...");
    String SL_VerifyClientConfig = ResourceTranslator.translateDefaultBundle("JnBbmrSL_vcc", "Verifying client configuration...");
    /**
     * The confirmation prompts start here. Each quoted name uses "\'\'", which is the doubled
     * apostrophe that MessageFormat turns into a single quote.
     */
    String FMTq_DeleteSRT = ResourceTranslator.translateDefaultBundle("JnBbmrFq0000", "Are you sure you want to delete shared resource tree \'\'{0}\'\'?");
    String FMTq_DeleteDiscoveredConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrFq0001", "Are you sure you want to delete the discovered configuration \'\'{0}\'\'?");
    String FMTq_DeleteClient = ResourceTranslator.translateDefaultBundle("JnBbmrFq0002", "Are you sure you want to delete Bare Metal Restore client \'\'{0}\'\'?");
    /**
     * No slots. The text asks a second question after stating what the action does.
     */
    String FMTq_UnmapPhysicalVolume = ResourceTranslator.translateDefaultBundle("JnBbmrFqUnPV", "This action will unmap all the volumes in this physical volume. Do you also want to remove this physical volume from the volume group?");
    String FMTq_UnmapDisk = ResourceTranslator.translateDefaultBundle("JnBbmrFqUnDk", "This action will unmap all the volumes in this disk. Do you also want to remove this disk from the disk group?");
    /**
     * Two quoted slots, configuration first and client second.
     */
    String FMTq_DeleteConfiguration = ResourceTranslator.translateDefaultBundle("JnBbmrFq0003", "Are you sure you want to delete configuration \'\'{0}\'\' for Bare Metal Restore client \'\'{1}\'\'?");
    /**
     * "client\'\'s" is "client''s" in the literal, which MessageFormat renders as "client's".
     * Shown without formatting, two apostrophes would appear.
     */
    String FMTq_DeleteClientExplanantion = ResourceTranslator.translateDefaultBundle("JnBbmrFqDCEX", "The client \'\'{0}\'\' has been successfully removed. However, if a backup of the client is performed while the policy attribute to collect Bare Metal Restore information is checked this client will be created again. Uncheck the Bare Metal Restore option in the client\'\'s policy to prevent the client from being created again.");
    String FMTq_DeletePackage = ResourceTranslator.translateDefaultBundle("JnBbmrFq0004", "Are you sure you want to delete package \'\'{0}\'\'?");
    /**
     * No slots and no quotes, so the text is the same whether or not it is formatted.
     */
    String FMTq_CleanupTasks = ResourceTranslator.translateDefaultBundle("JnBbmrFq0006", "Are you sure you want to cleanup the selected tasks?");
    /**
     * Two quoted slots, client first and configuration second.
     */
    String FMTq_DeleteABF = ResourceTranslator.translateDefaultBundle("JnBbmrFq0007", "Are you sure you want to delete the boot floppy image for client \'\'{0}\'\' and configuration \'\'{1}\'\'?");
    String FMTq_DeleteTaskLogs = ResourceTranslator.translateDefaultBundle("JnBbmrFq0008", "Are you sure you want to delete the selected task logs?");
    String FMTq_ExitWizard = ResourceTranslator.translateDefaultBundle("JnBbmrFq0009", "Are you sure you want to cancel this operation?");
    /**
     * No slots or quotes, so formatting leaves the text unchanged.
     */
    String FMTq_UnmapAllNetwork = ResourceTranslator.translateDefaultBundle("JnBbmrFqUmpN", "This action will clear all the attributes on all the interfaces. Are sure you want to unmap all interfaces?");
    String FMTq_UnmapAllVolume = ResourceTranslator.translateDefaultBundle("JnBbmrFqUmpV", "This action will clear all the disks, and any mapping that you have done will be lost. Are you sure you want to unmap all the volumes?");
    /**
     * One quoted slot for a single server; FMTq_DeleteSelectedBS below needs no argument.
     */
    String FMTq_DeleteBS = ResourceTranslator.translateDefaultBundle("JnBbmrFqDlBS", "Are you sure you want to delete boot server \'\'{0}\'\'?");
    String FMTq_DeleteSelectedBS = ResourceTranslator.translateDefaultBundle("JnBbmrFqDSBS", "Are you sure you want to delete the selected boot servers?");
	/**
	 * "final static" repeats what an interface field already is; the modifiers change nothing.
	 */
	final static String FMTq_InitializeDriversOfDevices = ResourceTranslator.translateDefaultBundle("JnBbmrFqidri", "Are you sure you want to initialize the drivers of the devices for this configuration?");
    // ERROR MESSAGES
	final static String ERROR_EnterHostName = ResourceTranslator.translateDefaultBundle("JnBbmrER0000", "Please specify a valid host name.");
	final static String ERROR_EnterLicenseKey = ResourceTranslator.translateDefaultBundle("JnBbmrERLcKy", "Please specify a valid license key.");
	final static String ERROR_EnterClientName = ResourceTranslator.translateDefaultBundle("JnBbmrER0001", "Please specify a valid client name.");
	final static String ERROR_EnterDestSRTname = ResourceTranslator.translateDefaultBundle("JnBbmrER0002", "Please specify a valid shared resource tree name.");
	final static String ERROR_NoSRTsDefinedOnThisServer = ResourceTranslator.translateDefaultBundle("JnBbmrER0003", "No shared resource trees defined on this server.");
	/**
	 * Written with plain "''" instead of "\'\'". The two literals hold the same characters.
	 */
	final static String ERROR_NoConfigsFoundForClient = ResourceTranslator.translateDefaultBundle("JnBbmrER0004", "No configurations found for client ''{0}''.");
	/**
	 * One quoted slot. The argument "hostA" gives "...Bare Metal Restore client 'hostA'."
	 */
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
	 * The 8 KB and 100 MB limits live only in this text. If the accepted range changes, this
	 * default and its translations must change with it.
	 */
	final static String ERROR_InterlaceSizeIncorrect = ResourceTranslator.translateDefaultBundle("JnBbmrER0014", "The interlace size cannot be less than 8 KB and greater than 100 MB.");
	final static String ERROR_VolCreationSizeIncorrect = ResourceTranslator.translateDefaultBundle("JnBbmrER0015", "Please specify a valid creation size.");
	/**
	 * Two slots after a blank line made by "\n\n". The arguments ("12 GB", "10 GB") end the
	 * message with "Creation size (12 GB) is more than the free space on the selected disks (10
	 * GB)".
	 */
	final static String ERROR_CreationSizeIncorrect_MoreThanFreeSpace = ResourceTranslator.translateDefaultBundle("JnBbmrERCSMF", "Please specify a valid creation size, it should not be less than the used space or more than the free space on the selected disks.\n\nCreation size ({0}) is more than the free space on the selected disks ({1})");
	/**
	 * The same layout as the previous message, with the comparison reversed: creation size in slot
	 * 0 and used space in slot 1.
	 */
	final static String ERROR_CreationSizeIncorrect_LessThanUsedSpace = ResourceTranslator.translateDefaultBundle("JnBbmrERCSLU", "Please specify a valid creation size, it should not be less than the used space or more than the free space on the selected disks.\n\nCreation size ({0}) is less than the used space ({1})");
	/**
	 * Slot 0 is used twice, as a number and as a choice, so it must be a Number. With 1 the text
	 * says "1 more disk", with 3 "3 more disks"; with 0 ChoiceFormat falls back to its first
	 * branch and says "0 more disk".
	 */
	final static String ERROR_SelectMoreDisks = ResourceTranslator.translateDefaultBundle("JnBbmrER0016", "You need to select {0,number} more {0,choice,1#disk|2#disks} for the selected volume layout.");
	/**
	 * Slot 0 has no choice element, so it is always followed by "disks". Slot 1 uses the same
	 * 1#/2# choice as ERROR_SelectMoreDisks: (3, 1) gives "requires a minimum of 3 disks. However
	 * only 1 disk are available."
	 */
	final static String ERROR_InsufficientDisksForMapping = ResourceTranslator.translateDefaultBundle("JnBbmrERIDFM", "This map operation requires a minimum of {0,number} disks. However only {1,number} {1,choice,1#disk|2#disks} are available.");
	final static String ERROR_SelectAtLeastOneDisk = ResourceTranslator.translateDefaultBundle("JnBbmrER1Dsk", "You need to select at least one disk.");
	final static String ERROR_SelectAtLeastOneDevice = ResourceTranslator.translateDefaultBundle("JnBbmrER1Dvc", "You need to select at least one device.");
	/**
	 * The minimum device counts two, three and four are stated only in these texts.
	 */
	final static String ERROR_SelectAtLeastTwoDevice = ResourceTranslator.translateDefaultBundle("JnBbmrER2Dvc", "You need to select at least two devices.");
	/**
	 * States that the device count must equal the number of copies. No count slot is used.
	 */
	final static String ERROR_SelectCopiesDevice = ResourceTranslator.translateDefaultBundle("JnBbmrEJ2Dvc", "You need to select devices equal to number of copies.");
	final static String ERROR_SelectAtLeastThreeDevice = ResourceTranslator.translateDefaultBundle("JnBbmrER3Dvc", "You need to select at least three devices.");
	final static String ERROR_SelectAtLeastFourDevice = ResourceTranslator.translateDefaultBundle("JnBbmrER4Dvc", "You need to select at least four devices.");
	final static String ERROR_SelectOneDisk = ResourceTranslator.translateDefaultBundle("JnBbmrERR1Ds", "There are no disks selected for this operation to succeed. Please select a disk.");
	/**
	 * States a relation between new size and used space, as text only.
	 */
	final static String ERROR_VolGroupSizeIncorrect = ResourceTranslator.translateDefaultBundle("JnBbmrER0017", "The new volume group size is less than the used space in the original volume group.");
	final static String ERROR_NotEnoughSpaceOnSelDisk = ResourceTranslator.translateDefaultBundle("JnBbmrERnesp", "The selected disks do not have enough space for this operation to succeed.");
	final static String ERROR_PleaseSelectOneOrMoreDisks = ResourceTranslator.translateDefaultBundle("JnBbmrERpsmd", "Please select one or more disks.");
	final static String ERROR_NoDiscoveredConfigsAreAvailableForThisClient = ResourceTranslator.translateDefaultBundle("JnBbmrERNDsC", "There are no discovered configurations available. Please select a configuration from another client.");
	final static String ERROR_NoBMRClientsOnThisServer = ResourceTranslator.translateDefaultBundle("JnBbmrERNCli", "This server does not have any clients protected by Bare Metal Restore.");
	final static String ERROR_EnterValidVolumeSize = ResourceTranslator.translateDefaultBundle("JnBbmrEREVSZ", "Please specify a valid volume size.");
	final static String ERROR_ChangeSizeCriteriaFailed = ResourceTranslator.translateDefaultBundle("JnBbmrERNVSI", "Please check that the new system volume size is equal to or more than the minimum volume size.");
	final static String ERROR_NotEnoughDisksForMapOp = ResourceTranslator.translateDefaultBundle("JnBbmrERNEDM", "There are not enough disks available for this map operation.");
	/**
	 * "\n" splits the message into two lines.
	 */
	final static String ERROR_NotEnoughDisksChooseLayoutOrAddDisks = ResourceTranslator.translateDefaultBundle("JnBbmrERNECA", "There are not enough disks available for this map operation.\nYou may want to choose some other volume layout type or add more disks.");
	/**
	 * Wraps another message: slot 0 is inserted as-is, not parsed as a pattern, then followed by a
	 * newline and the question. Passing ERROR_NotEnoughDisksForMapOp yields that sentence, a line
	 * break, and "Do you want to continue?"
	 */
	final static String ERROR_DoYouWantToContinue = ResourceTranslator.translateDefaultBundle("JnBbmrER0018", "{0}\nDo you want to continue?");
	
    // INFORMATIONAL MESSAGES
	final static String INFO_PtDSuccessful = ResourceTranslator.translateDefaultBundle("JnBbmrIN0000", "The prepare to discover operation has been successfully completed. Please network or CDROM boot the client machine.");
	/**
	 * The partition counts are prose only. INFO_LiPrimaryPartitionDescr below differs by dropping
	 * the word "basic".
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
	 * Says "two or three identical copies", which is the same range as
	 * INFO_StripedWithCopiesVolumeDescr.
	 */
	final static String INFO_ConcatenatedWithCopiesVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINCCVD", "A fault-tolerant volume that maintains two or three identical copies of the data on different disks.");
	final static String INFO_StripedWithCopiesVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINSCVD", "A high-performance redundant volume that spreads data in a logical volume across several disk drives and maintains two or three identical copies on different disks.");
	final static String INFO_ConcatenatedProVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINCPVD", "A concatenated-pro or concatenated-mirror volume is created by concatenating several mirrored volumes. This provides faster recovery as the failure of a single disk does not force the entire mirror offline.");
	final static String INFO_StripedProVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINSPVD", "A striped-pro or striped-mirror volume is created by configuring several mirrored volumes as the columns of a striped volume. This layout offers the same benefits as a non-layered mirrored-stripe volume. In addition it provides faster recovery as the failure of single disk does not force an entire striped plex offline.");
	final static String INFO_MirrorConcatenatedVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINMCVD", "A volume with multiple data plexes that duplicate the information contained in a volume.");
	final static String INFO_MirrorStripedVolumeDescr = ResourceTranslator.translateDefaultBundle("JnBbmrINMSVD", "A volume that is configured as a striped plex and another plex that mirrors the striped one. The advantages of this layout are increased performance by spreading data across multiple disks and redundancy of data.");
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
	 * A long message without slots. The quoted product name is part of the text.
	 */
	final static String INFO_VxvmDGOnSlice = ResourceTranslator.translateDefaultBundle("JnBbmrINDGSl", "The selected disk contains one or more slices that are part of a Veritas Volume Manager disk group. Because of this, the operation cannot be completed on the disk. Please perform the operation on each individual slice.");
	
	// TEXT FOR RADIO BUTTONS
	final static String     RB_PrimaryPartition = ResourceTranslator.translateDefaultBundle("JnBbmrRB0000", "Primary partition|Y"); 
	final static String     RB_SpannedVolume = ResourceTranslator.translateDefaultBundle("JnBbmrRB0001", "Spanned volume|P"); 
	final static String     RB_SimpleVolume = ResourceTranslator.translateDefaultBundle("JnBbmrRB0002", "Simple volume|E"); 
	final static String     RB_MirroredVolume = ResourceTranslator.translateDefaultBundle("JnBbmrRB0003", "Mirrored volume|M"); 
	/**
	 * The parentheses are plain text. The suffix M is the first letter of "Mirrored".
	 */
	final static String     RB_MirrorRAID1 = ResourceTranslator.translateDefaultBundle("JnBbmrRBLiMR", "Mirrored (RAID-1)|M"); 
	final static String     RB_StripedVolume = ResourceTranslator.translateDefaultBundle("JnBbmrRB0004", "Striped volume|S"); 
	final static String     RB_StripedRAID0 = ResourceTranslator.translateDefaultBundle("JnBbmrRBLiSR", "Striped (RAID-0)|S"); 
	final static String     RB_RAID5Volume = ResourceTranslator.translateDefaultBundle("JnBbmrRB0005", "RAID-5 volume|I"); 
	final static String     RB_CreateAndRestoreFileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrRB0006", "Create and restore file system|R"); 
	/**
	 * The suffix L is the l in "mount" or "file"; each radio label below takes its own letter.
	 */
	final static String     RB_CreateFileSystemButDoNotRestoreIt = ResourceTranslator.translateDefaultBundle("JnBbmrRB0007", "Create and mount file system but do not restore it|L"); 
	/**
	 * Ends in "|D", as RB_DoNotCreateFileSystem does.
	 */
	final static String     RB_CreateDoNotMountFileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrRBCDNM", "Create but do not mount or restore file system|D"); 
	final static String     RB_DoNotCreateFileSystem = ResourceTranslator.translateDefaultBundle("JnBbmrRB0008", "Do not create file system|D"); 
	/**
	 * Has no bar suffix, unlike most radio labels near it.
	 */
	final static String     RB_Slice = ResourceTranslator.translateDefaultBundle("JnBbmrRB0009", "Slice");
	final static String     RB_Concatenated = ResourceTranslator.translateDefaultBundle("JnBbmrRB0010", "Concatenated|O"); 
	final static String     RB_ConcatenatedLinear = ResourceTranslator.translateDefaultBundle("JnBbmrRBLiCl", "Concatenated (linear)|O"); 
	final static String     RB_Stripe = ResourceTranslator.translateDefaultBundle("JnBbmrRB0011", "Striped|S"); 
	final static String     RB_RAID5 = ResourceTranslator.translateDefaultBundle("JnBbmrRB0012", "RAID-5|I"); 
	final static String     RB_Mirror = ResourceTranslator.translateDefaultBundle("JnBbmrRB0013", "Mirror|M"); 
	final static String     RB_SoftPartition = ResourceTranslator.translateDefaultBundle("JnBbmrRB0014", "Soft partition|T"); 
	/**
	 * "Enable logs" and the other labels here without a suffix stand apart from the suffixed ones.
	 */
	final static String     RB_EnableLogs = ResourceTranslator.translateDefaultBundle("JnBbmrRB0015", "Enable logs"); 
	final static String     RB_ManuallyMapComponents = ResourceTranslator.translateDefaultBundle("JnBbmrRB0016", "Manually map components"); 
	final static String     RB_AddDatabaseReplica = ResourceTranslator.translateDefaultBundle("JnBbmrRB0017", "Add database replica"); 
	final static String     RB_ConcatenatedMirror = ResourceTranslator.translateDefaultBundle("JnBbmrRB0018", "Concatenated mirror");
	/**
	 * Reuses the value of LB_StripedMirror, "Striped Mirrored", so it carries no bar suffix.
	 */
	final static String     RB_StripedMirror = LB_StripedMirror;
	final static String     RB_CreateMirror = ResourceTranslator.translateDefaultBundle("JnBbmrRB0019", "Create mirror|M"); 
	final static String     RB_AutoMapInVolGrp = ResourceTranslator.translateDefaultBundle("JnBbmrRBAMVG", "Automatically map volumes in this volume group|T"); 
	final static String     RB_CreateVolGrpOnly = ResourceTranslator.translateDefaultBundle("JnBbmrRBCrVg", "Create volume group only|E"); 
	/**
	 * A check-box label. The suffix G is the g in "Log".
	 */
	final static String     CB_Enable_Log = ResourceTranslator.translateDefaultBundle("JnBbmrCBelog", "Enable Log|G");  
	/**
	 * The suffix B is the b in "database".
	 */
	final static String     CB_AddDatabaseReplica = ResourceTranslator.translateDefaultBundle("JnBbmrCBDbRe", "Add database replica|B");
	final static String     RB_AutoMapInDiskGrp = ResourceTranslator.translateDefaultBundle("JnBbmrRBAMDG", "Automatically map volumes in this disk group|T"); 
	final static String     RB_CreateDiskGrpOnly = ResourceTranslator.translateDefaultBundle("JnBbmrRBCrDg", "Create disk group only|E"); 
	final static String     RB_AutoMapInDiskSet = ResourceTranslator.translateDefaultBundle("JnBbmrRBAMDS", "Automatically map volumes in this disk set|T"); 
	final static String     RB_CreateDiskSetOnly = ResourceTranslator.translateDefaultBundle("JnBbmrRBCrDs", "Create disk set only|E");
	/**
	 * The layout radio labels follow, with suffixes W, I, A, E, T, M and E.
	 */
	final static String     RB_ConcatenatedWithCopies = ResourceTranslator.translateDefaultBundle("JnBbmrRBCoWC", "Concatenated with copies|W");
	final static String     RB_StripeWithCopies = ResourceTranslator.translateDefaultBundle("JnBbmrRBStWC", "Striped with copies|I");
	final static String     RB_ConcatenatedPro = ResourceTranslator.translateDefaultBundle("JnBbmrRBCPro", "Concatenated-Pro|A");
	final static String     RB_StripePro = ResourceTranslator.translateDefaultBundle("JnBbmrRBSPro", "Striped-Pro|E");
	final static String     RB_MirrorConcatenated = ResourceTranslator.translateDefaultBundle("JnBbmrRBMiCo", "Mirror-Concatenated|T");
	final static String     RB_MirrorStripe = ResourceTranslator.translateDefaultBundle("JnBbmrRBMiSt", "Mirror-Striped|M");
   	/**
   	 * The suffix E is the e in "Mirrored". The leading tabs in this line only affect the source
   	 * layout.
   	 */
   	final static String     RB_MirroredStripe = ResourceTranslator.translateDefaultBundle("JnBbmrRBmirs", "Mirrored-Stripe|E");
	
	/**
	 * The volume-group mapping options below are full sentences without suffixes.
	 */
	final static String     RB_RecreateVGPVOriginal = ResourceTranslator.translateDefaultBundle("JnBbmrRBLVGE", "Recreate the volume group exactly as the original and map the volumes in it."); 
	final static String     RB_RecreateVGPVMap = ResourceTranslator.translateDefaultBundle("JnBbmrRBLVGM", "Recreate the volume group in different physical volumes and try to map the volumes in it."); 
	final static String     RB_RecreateVGPVOnly = ResourceTranslator.translateDefaultBundle("JnBbmrRBLVGO", "Recreate the volume group in different physical volumes only."); 
	/**
	 * The parenthesized "(not recommended)" is part of the label text.
	 */
	final static String     RB_RmPartitionCreatePV = ResourceTranslator.translateDefaultBundle("JnBbmrRBRPWD", "Remove partition table and use the whole disk for this physical volume (not recommended).");	
	/**
	 * Has no modifiers; like every field here, it is implicitly public, static and final.
	 */
	String RB_CreatePVOnFreeSpace = ResourceTranslator.translateDefaultBundle("JnBbmrRBPVFS","Create the physical volume on a partition on the remaining free space.");
	String RB_CreatePVOnPartition = ResourceTranslator.translateDefaultBundle("JnBbmrRBPVOP","Create the physical volume on a partition.");
	String RB_LogicalDrive = ResourceTranslator.translateDefaultBundle("JnBbmrRBLoDr","Logical Partition|A");
	String RB_LogicalVolumeManager = ResourceTranslator.translateDefaultBundle("JnBbmrRB_LVM","Logical Volume Manager|L");
	String RB_VxVM = ResourceTranslator.translateDefaultBundle("JnBbmrRBvxvm","Veritas Volume Manager|V");
	String RB_SolarisVolumeManager = ResourceTranslator.translateDefaultBundle("JnBbmrRB_svm","Solaris Volume Manager|S");
	/**
	 * The suffix M is the first letter of "Make".
	 */
	String RB_MakeAvailableVolsOnNonRestoredDisks = ResourceTranslator.translateDefaultBundle("JnBbmrRBavnr", "Make available volumes on non-restored disks after the system is restored|M");
	/**
	 * The suffix D is the d in "driver".
	 */
	String RB_ForceInstallDriver = ResourceTranslator.translateDefaultBundle("JnBbmrRBbdis", "Force installation of this driver instead of Windows supplied or newer drivers|D");
	/**
	 * The suffix B is the first letter of "Bootable".
	 */
	String RB_BootableDriverTextMode = ResourceTranslator.translateDefaultBundle("JnBbmrRBboot", "Bootable driver to be used during text mode portion of the installation|B");
	/**
	 * The three simplify options share the suffix S.
	 */
	String RB_SimplifyVolumeGroup = ResourceTranslator.translateDefaultBundle("JnBbmrRBsmvg","Simplify volume group|S");
	String RB_SimplifyDiskGroup = ResourceTranslator.translateDefaultBundle("JnBbmrRBsmdg","Simplify disk group|S");
	String RB_SimplifyDiskSet = ResourceTranslator.translateDefaultBundle("JnBbmrRBsmds","Simplify disk set|S");
	/**
	 * "\n\n" puts a blank line between the welcome line and the description.
	 */
	String WIZ_VolMapHeader = ResourceTranslator.translateDefaultBundle("JnBbmrWZ0001", "Welcome to the Bare Metal Restore volume mapping wizard.\n\nThis wizard will help you to relocate a volume to a new set of disks.");
	
	/**
	 * Three literals joined by "+" form one constant expression, concatenated by the compiler
	 * before the call. The trailing spaces in the first two pieces keep the words apart.
	 */
	String WIZ_VolMapMainText =  ResourceTranslator.translateDefaultBundle("JnBbmrWZ0003","Bare Metal Restore uses this feature to generate a configuration capable " + 
													 "of restoring your client using different disks than the ones originally " + 
													 "installed when the last backup occurred.");
	String WIZ_VolumeMappingUtility = ResourceTranslator.translateDefaultBundle("JnBbmrWZ0004", "Volume mapping utility");
	String WIZ_SelectTheNewVolumeLayout = ResourceTranslator.translateDefaultBundle("JnBbmrWZ0005", "Select the new volume layout.");
	/**
	 * The wizard page instructions follow, each one plain sentence.
	 */
	String WIZ_SelectDisksWhereVolBeMapped = ResourceTranslator.translateDefaultBundle("JnBbmrWZ0006", "Select the disks where this volume will be mapped and set its size.");
	
	
	String WIZ_DatabaseReplicaMappingUtility = ResourceTranslator.translateDefaultBundle("JnBbmrWZDbMU", "Database Replica mapping utility");
	String WIZ_SelectSlicesWhereDbReplicaBeMapped = ResourceTranslator.translateDefaultBundle("JnBbmrWZSSDb", "Select the disk where this database replica will be mapped.");
	/**
	 * Uses the same "\n\n" welcome layout as the other wizard headers.
	 */
	String WIZ_DbReplicaMapHeader = ResourceTranslator.translateDefaultBundle("JnBbmrWZDbRH", "Welcome to the Bare Metal Restore Database Replica mapping wizard.\n\nThis wizard will help you to relocate a database replica to a new disk.");
	
	/**
	 * Together, the four Slice_Flag values cover every pairing of writable or read-only with
	 * mountable or unmountable.
	 */
	String Slice_Flag_0 = ResourceTranslator.translateDefaultBundle("JnBbmrL.SsF0","Writable, Mountable");
	String Slice_Flag_1 = ResourceTranslator.translateDefaultBundle("JnBbmrL.SsF1","Writable, Unmountable");
	
	String Slice_Flag_10 = ResourceTranslator.translateDefaultBundle("JnBbmrL.SF10","Read-Only, Mountable");
	String Slice_Flag_11 = ResourceTranslator.translateDefaultBundle("JnBbmrL.SF11","Read-Only, Unmountable");
	
	/**
	 * The group mapping wizard texts follow, each with its own key.
	 */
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
	 * Declared as Object though the value is a String. Code that needs String methods must cast it
	 * or call toString; it can be passed as is to APIs that take Object.
	 */
	Object ZF_Concatenated =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0010","Concatenated");
    Object ZF_Mirror =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0011","Mirror");
    Object ZF_Raidz1 =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0012","Raidz1");
    Object ZF_Raidz2 =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0013","Raidz2");
    /**
     * Object-typed like the other layout words beside it.
     */
    Object ZF_Raidz3 = ResourceTranslator.translateDefaultBundle("JnBbmrZF1013","Raidz3");
	Object ZF_Spare = ResourceTranslator.translateDefaultBundle("JnBbmrZF0014","Spare");
	Object ZF_Log = ResourceTranslator.translateDefaultBundle("JnBbmrZF0015","Log");
	Object ZF_Cache = ResourceTranslator.translateDefaultBundle("JnBbmrZF0016","Cache");
	/**
	 * The field is named Empty and holds the word "Empty"; it is Object-typed like the others in
	 * this group.
	 */
	Object Empty = ResourceTranslator.translateDefaultBundle("JnBbmrZF0017","Empty");
	
	/**
	 * The pool labels follow as Strings again.
	 */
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
	String ZFS_User_Defined_Properties = ResourceTranslator.translateDefaultBundle("JnBbmrZF0028","User defined properties");
    /**
     * "\n " starts the second sentence on a new line with a leading space.
     */
    String ZFS_Storage_Information = ResourceTranslator.translateDefaultBundle("JnBbmrZF0029","Specify a quota to limit capacity, or a reservation to ensure available space.\n To disable either setting, set it to zero.");
    String ZFS_StorageQuote_Information = ResourceTranslator.translateDefaultBundle("JnBbmrZF0030","The quota must be at least as large as the reservation or the space used within this dataset."); 
    String ZFS_StorageResrvation_Information = ResourceTranslator.translateDefaultBundle("JnBbmrZF0031","The reservation must not exceed the quota or the available pool space.");
    String ZFS_VolumeResrvation_Information = ResourceTranslator.translateDefaultBundle("JnBbmrZF1031","The reservation must not exceed the size or the available volume space.");
    /**
     * The suffix Q is the first letter of "Quota".
     */
    String ZFS_StorageQuote = ResourceTranslator.translateDefaultBundle("JnBbmrZF0032","Quota:|Q");
    /**
     * The suffix R is the first letter of "Reservation". ZFS_Reservation holds the same word with
     * "|S".
     */
    String ZFS_StorageReservation = ResourceTranslator.translateDefaultBundle("JnBbmrZF0033","Reservation:|R");
    String ZFS_Sharing = ResourceTranslator.translateDefaultBundle("JnBbmrZF0034","Sharing:");
    String ZFS_Checksum = ResourceTranslator.translateDefaultBundle("JnBbmrZF0035","Checksum:|M");
    String ZFS_Compression = ResourceTranslator.translateDefaultBundle("JnBbmrZF0037","Compression:|P");
    String ZFS_Devices = ResourceTranslator.translateDefaultBundle("JnBbmrZF0039","Devices:|D");
    /**
     * The property captions alternate: a label with a suffix, then its explanation sentence.
     */
    String ZFS_DevicesMessage = ResourceTranslator.translateDefaultBundle("JnBbmrZF0040","Allow use of device specific files");
    String ZFS_AccessTime = ResourceTranslator.translateDefaultBundle("JnBbmrZF0041","Access time:|A");
    String ZFS_AccessTimeMessage = ResourceTranslator.translateDefaultBundle("JnBbmrZF0042","Update file access times for read only operations");
    String ZFS_Exec = ResourceTranslator.translateDefaultBundle("JnBbmrZF0043","ZFS exec:|E");
    String ZFS_ExecMessage = ResourceTranslator.translateDefaultBundle("JnBbmrZF0044","Allow program execution");
    String ZFS_Setuid = ResourceTranslator.translateDefaultBundle("JnBbmrZF0045","Setuid:|U");
    String ZFS_SetuidMessage = ResourceTranslator.translateDefaultBundle("JnBbmrZF0046","Enable/Disable SetUID and SetGID execution");
    /**
     * The suffix R is the first letter of "ReadOnly".
     */
    String ZFS_Readonly = ResourceTranslator.translateDefaultBundle("JnBbmrZF0047","ReadOnly:|R");
   
    String ZFS_ReadonlyMessage = ResourceTranslator.translateDefaultBundle("JnBbmrZF0048","Prevent modification of dataset content");
    String ZFS_SnapshotDir = ResourceTranslator.translateDefaultBundle("JnBbmrZF0049","Snapshot dir:|N");
    String ZFS_SnapshotDirMessage = ResourceTranslator.translateDefaultBundle("JnBbmrZF0050","Specify visibility of ZFS directory the root of the file system");
    String ZFS_Aclinherit = ResourceTranslator.translateDefaultBundle("JnBbmrZF0051","aclinherit:|L");
    String ZFS_AclinheritMessage = ResourceTranslator.translateDefaultBundle("JnBbmrZF0052","Specify how ACL entries are inherited when files and directories are created");
    String ZFS_Zoned = ResourceTranslator.translateDefaultBundle("JnBbmrZF0053","Zoned:|Z");
    String ZFS_ZonedMessage = ResourceTranslator.translateDefaultBundle("JnBbmrZF0054","Enable/Disable exporting to local zone");
   
    String ZFS_Aclmode = ResourceTranslator.translateDefaultBundle("JnBbmrZF0055","Aclmode:|M");
    /**
     * "chmod(2)" is plain text; parentheses have no meaning to MessageFormat.
     */
    String ZFS_AclmodeMessage = ResourceTranslator.translateDefaultBundle("JnBbmrZF0056","Specify how ACL entries are modified during chmod(2)");
    String ZFS_Xattr = ResourceTranslator.translateDefaultBundle("JnBbmrZF0057","Xattr:|X");
    
    String ZFS_MountPoint = ResourceTranslator.translateDefaultBundle("JnBbmrZF0058","Mount point:");
    /**
     * The column headers for the user-defined property table.
     */
    String CH_ZFS_USERDEFINED_PROPERTY_NAME = ResourceTranslator.translateDefaultBundle("JnBbmrZF0059","Property");
    String CH_ZFS_USERDEFINED_PROPERTY_VALUE = ResourceTranslator.translateDefaultBundle("JnBbmrZF0060","Value");
    String NO_PROPERTIES_AVAILABLE = ResourceTranslator.translateDefaultBundle("JnBbmrZF0061","No user defined properties are currently available.");
    String ZFS_USER_DEFINED_PROPERTIES = ResourceTranslator.translateDefaultBundle("JnBbmrZF0062","User defined properties");
    String ZFS_Orignal_Layout = ResourceTranslator.translateDefaultBundle("JnBbmrZF0063","Orignal layout:");
    String ZFS_Select_Layout = ResourceTranslator.translateDefaultBundle("JnBbmrZF0064","Select new layout:");
    /**
     * The layout radio labels: T, M, and the digits 1, 2 and 3 for the numbered layouts, each of
     * which appears in its own label text.
     */
    String ZFS_Concatenated_Layout =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0065","Concatenated|T");
    /**
     * The parentheses are plain text. The device minimum is stated only in the message.
     */
    String ZFS_Mirror_Layout_Message =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0066","(Requires at least two devices of the same length)");
    String ZFS_Mirror_Layout =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0067","Mirror|M");
    
    String ZFS_RAIDZ1_Layout_Message = ResourceTranslator.translateDefaultBundle("JnBbmrZF0068","(Requires at least two devices)");
	String ZFS_RAIDZ1_Layout =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0069","RAIDZ1|1");
    
	String ZFS_RAIDZ2_Layout_Message = ResourceTranslator.translateDefaultBundle("JnBbmrZF0070","(Requires at least three devices)");
	/**
	 * Holds "four devices". The two-device and three-device messages are the ones next to it.
	 */
	String ZFS_RAIDZ3_Layout_Message = ResourceTranslator.translateDefaultBundle("JnBbmrZF1070","(Requires at least four devices)");
    String ZFS_RAIDZ2_Layout =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0071","RAIDZ2|2");
    String ZFS_RAIDZ3_Layout =  ResourceTranslator.translateDefaultBundle("JnBbmrZF1071","RAIDZ3|3");
    String ZFS_New_Selected_Layout = ResourceTranslator.translateDefaultBundle("JnBbmrZF0072","New layout selected:");
    String ZFS_Pool_Size = ResourceTranslator.translateDefaultBundle("JnBbmrZF0074","Total pool size:");
    String ZFS_Layout = ResourceTranslator.translateDefaultBundle("JnBbmrZF0075","Layout:");
    String ZFS_Bootfs = ResourceTranslator.translateDefaultBundle("JnBbmrZF0076","BootFS:");
    String ZFS_Copies = ResourceTranslator.translateDefaultBundle("JnBbmrZF0077","Copies:");
    String ZFS_Health = ResourceTranslator.translateDefaultBundle("JnBbmrZF0078","Health:");
    /**
     * Has the same word as ZFS_StorageReservation but ends in "|S" instead of "|R", under another
     * key.
     */
    String ZFS_Reservation  = ResourceTranslator.translateDefaultBundle("JnBbmrZF0079","Reservation:|S");
    String ZFS_Shareiscsi = ResourceTranslator.translateDefaultBundle("JnBbmrZF0080","shareiscsi:");
    
    /**
     * One slot in plain text: "5 GB" gives "(Minimum: 5 GB)". ZFS_LblMaximum follows the same
     * form.
     */
    String ZFS_LblMinimum =   ResourceTranslator.translateDefaultBundle("JnBbmrZF0081","(Minimum: {0})");
    String ZFS_LblMaximum =   ResourceTranslator.translateDefaultBundle("JnBbmrZF0082","(Maximum: {0})");
    /**
     * The pool mapping wizard title and its page texts follow.
     */
    String ZFS_StoragePoolMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrZFSPW1","Veritas Bare Metal Restore ZFS Pool Mapping Wizard");
    String ZFS_StoragePoolMappingUtility = ResourceTranslator.translateDefaultBundle("JnBbmrZF0084","ZFS Pool Layout");
    String ZFS_StoragePoolMappingLayout = ResourceTranslator.translateDefaultBundle("JnBbmrZF0085","Select the layout you want to apply to the ZFS pool.");
    /**
     * The suffix D is the first letter of "Disks".
     */
    String ZFS_DiskSlices  =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0086","Disks and slices from:|D");
    String ZFS_StoragePoolDisksSlicesUtility   =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0087","Disks and Slices");
    String ZFS_StoragePoolDisksSlicesLayout    =  ResourceTranslator.translateDefaultBundle("JnBbmrZF0088","Select the disks and slices from the available list.");
    String ZFS_KeepOrignal_Layout  = ResourceTranslator.translateDefaultBundle("JnBbmrZF0089","Keep orignal layout of disks/slices");
    String ZFS_CreateNew_Layout   = ResourceTranslator.translateDefaultBundle("JnBbmrZF0090","Create new layout of disks/slices");
    String ZFS_AvaialableSize   = ResourceTranslator.translateDefaultBundle("JnBbmrZF0091","Available size:");
    String ZFS_UsedSize   = ResourceTranslator.translateDefaultBundle("JnBbmrZF0092","Used size:");
    /**
     * Uses the same "\n\n" welcome layout as the other mapping wizard headers.
     */
    String WIZ_ZfsPoolMapHeader = ResourceTranslator.translateDefaultBundle("JnBbmrWZzfsp", "Welcome to the Bare Metal Restore ZFS Storage Pool mapping wizard.\n\nThis wizard enables (or helps) you to map the ZFS Storage Pool to a new set of disks.");
    String ZFS_ZfsFileSystemMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrZFFMW1","Veritas Bare Metal Restore ZFS File System Mapping Wizard");
    String ZFS_ZfsVolumeMappingWizard = ResourceTranslator.translateDefaultBundle("JnBbmrZFVMW1","Veritas Bare Metal Restore ZFS Volume Mapping Wizard");
    
    /**
     * The 5.11 version name, declared here at the end of the interface, apart from the other
     * versions.
     */
    String LB_SunOS11 =   ResourceTranslator.translateDefaultBundle("JnBbmrLB1042","SunOS 5.11");
}
