/*
 * Supplies the user-visible text for the virtual disk restore screens as interface constants. Each
 * constant is produced by passing a resource key and an English default text to
 * ResourceTranslator.translateDefaultBundle. The initializers are method calls, not compile-time
 * constants, so every value is computed once when the interface is first initialized and is read
 * from the field at run time rather than copied into the classes that use it. Classes implementing
 * this interface can name the constants without qualification, and the same holds for the
 * constants inherited from the JBP LocalizedConstants interface.
 */
package vrts.nbu.common.RestoreVmdkWizard;

import vrts.shared.utilities.ResourceTranslator;

/**
 * A field declared here with the same simple name as one in the extended JBP interface would hide
 * the inherited one for any code that reaches the name through this interface.
 */
public interface LocalizedConstants extends vrts.nbu.client.JBP.LocalizedConstants
{

    /**
     * The default text ends in a vertical bar and one letter that also occurs in the label ('A' in
     * "Select All"). The caller receives the whole string, bar included, so code showing it as-is
     * would show the bar and letter too. The same pattern recurs in many constants below.
     */
    public static final String VmdkRestore_SelectAll = ResourceTranslator.translateDefaultBundle("JnBJVmdkSela", "Select All|A");
    
    public static final String VmdkRestore_DeselectAll = ResourceTranslator.translateDefaultBundle("JnBJVmdkDeSe","Deselect All|D");
    
    /**
     * Has the same English text as the file-system column header further down but a different key,
     * so the two can be translated differently.
     */
    public static final String VmdkRestore_FileSystem = ResourceTranslator.translateDefaultBundle("JnBJVmdkFile", "File Systems|F");
    
    public static final String VmdkRestore_VirtDisks = ResourceTranslator.translateDefaultBundle("JnBJVmdkVirt", "Virtual Disks|V");
    
    /**
     * The two selection headings differ only by view; one is for file systems and one is for
     * disks.
     */
    public static final String VmdkRestore_SelVolumes = ResourceTranslator.translateDefaultBundle("JnBJVmdkSelv", "Select File Systems");
    
    public static final String VmdkRestore_SelDisks = ResourceTranslator.translateDefaultBundle("JnBJVmdkSeld","Select Disks");
    
    public static final String VmdkRestore_Viewby = ResourceTranslator.translateDefaultBundle("JnBJVmdkView", "View by");
    
    /**
     * These two captions pair with the two selection headings above, one for each view.
     */
    public static final String VmdkRestore_SelectedDisks = ResourceTranslator.translateDefaultBundle("JnBJVmdkSeds","Selected Disks");
    
    public static final String VmdkRestore_SelectedFS = ResourceTranslator.translateDefaultBundle("JnBJVmdkSelf","Selected File Systems");

    /**
     * Column headers for the selection table; these carry no letter suffix, unlike the button and
     * radio labels.
     */
    public static final String VmdkRestore_ColSelect = ResourceTranslator.translateDefaultBundle("JnBJVmdkCose","Select");
    
    public static final String VmdkRestore_ColFilesystem = ResourceTranslator.translateDefaultBundle("JnBJVmdkCovo", "File Systems");
 
    public static final String VmdkRestore_ColVirtname = ResourceTranslator.translateDefaultBundle("JnBJVmdkCovm", "Virtual Machine");
    
    public static final String VmdkRestore_ColVirtdisk = ResourceTranslator.translateDefaultBundle("JnBJVmdkCovi", "Virtual Disk");
    
    public static final String VmdkRestore_ColController = ResourceTranslator.translateDefaultBundle("JnBJVmdkCoco", "Controller");
    
    public static final String VmdkRestore_ColSize = ResourceTranslator.translateDefaultBundle("JnBJVmdkCosi", "Disk Size");
    
    /**
     * A complete sentence with no placeholder, so it can be shown without substitution.
     */
    public static final String VmdkRestore_NoDisksSelected = ResourceTranslator.translateDefaultBundle("JnBJVmdkNods", "No virtual disks selected for restore.");
    
    /**
     * An incomplete sentence ending in a space. It only reads correctly when followed by other
     * text, such as the name of a selection and then the additional-file-systems text below.
     */
    public static final String VmdkRestore_FSSelected = ResourceTranslator.translateDefaultBundle("JnBJVmdkAddl", "The selection of ");
    
    public static final String VmdkRestore_FSAdditional = ResourceTranslator.translateDefaultBundle("JnBJVmdkAdse", "requires the following additional file systems to be selected since they reside on selected disks.");
    
    /**
     * Another sentence fragment with a trailing space. It only reads as a sentence when joined
     * with the fragment that follows it.
     */
    public static final String VmdkRestore_FSEntry = ResourceTranslator.translateDefaultBundle("JnBJVmdkFsen", "requires this entry ");
    
    public static final String VmdkRestore_FSUnselected = ResourceTranslator.translateDefaultBundle("JnBJVmdkFsun", "to be selected since they reside on selected disks.");
    
    /**
     * The singular message is for one selected disk; the next constant is its plural form for
     * several disks.
     */
    public static final String VmdkRestore_UnrecognizedFS = ResourceTranslator.translateDefaultBundle("JnBJVmdkUnre", "Selected virtual disk has an unrecognized file system. Data on it is still valid and recoverable.");
    
    public static final String VmdkRestore_UnrecognizedallFS = ResourceTranslator.translateDefaultBundle("JnBJVmdkUnra", "Some of the selected virtual disk(s) has unrecognized file system. Data on it is still valid and recoverable.");
    
    public static final String VmdkRestore_NoFileSystem = ResourceTranslator.translateDefaultBundle("JnBJVmdkUnof", "None of the virtual disks have any recognized file system.");
    
    /**
     * The first line of a two-part notice whose second part follows. The list of disks would have
     * to sit between them for the second part to make sense.
     */
    public static final String VmdkRestore_SwitchView = ResourceTranslator.translateDefaultBundle("JnBJVmdkSwit", "Following selected virtual disks have unrecognized file system.");
    
    public static final String VmdkRestore_AddingtoView = ResourceTranslator.translateDefaultBundle("JnBJVmdkAddv", "Adding the above to the list of virtual disks in file system view.");
    
    public static final String VmdkRestore_SelectForRestore = ResourceTranslator.translateDefaultBundle("JnBJVmdkSers", "Select virtual disks to be restored.");
  
    /**
     * The four "Selected"/"Removed" texts end in a space so a disk or file system name can be
     * appended directly.
     */
    public static final String VmdkRestore_SelectedDisk = ResourceTranslator.translateDefaultBundle("JnBJVmdkSedi", "Selected virtual disk ");
    
    public static final String VmdkRestore_RemovedDisk = ResourceTranslator.translateDefaultBundle("JnBJVmdkRemd", "Removed virtual disk ");
    
    public static final String VmdkRestore_SelectedFSRest = ResourceTranslator.translateDefaultBundle("JnBJVmdkSfsr", "Selected file system ");
    
    public static final String VmdkRestore_RemovedFSRest = ResourceTranslator.translateDefaultBundle("JnBJVmdkRemf", "Removed file system ");
    
    /**
     * Whole-list status texts that, unlike the per-item ones above, are complete sentences with no
     * trailing space.
     */
    public static final String VmdkRestore_SelectedAllVirt = ResourceTranslator.translateDefaultBundle("JnBJVmdkSeal", "Selected all virtual disks for restore.");
    
    public static final String VmdkRestore_RemovedAllVirt = ResourceTranslator.translateDefaultBundle("JnBJVmdkReal", "Removed all virtual disks from restore list.");
    
    public static final String VmdkRestore_SelectedAllFS = ResourceTranslator.translateDefaultBundle("JnBJVmdkSeaf", "Selected all file systems.");
    
    public static final String VmdkRestore_RemovedAllFS = ResourceTranslator.translateDefaultBundle("JnBJVmdkReaf", "Removed all file systems.");
    
    public static final String VmdkRestore_IncludeFS = ResourceTranslator.translateDefaultBundle("JnBJVmdkIncf", "Include all");
    
    public static final String VmdkRestore_ExcludeFS = ResourceTranslator.translateDefaultBundle("JnBJVmdkExcf", "Exclude all");
    
    /**
     * A hint sentence with no placeholders.
     */
    public static final String VmdkRestore_SetTabMsg = ResourceTranslator.translateDefaultBundle("JnBJVmdkTabm", "Use TAB key to move between rows.");
    
    public static final String VmdkRestore_CheckifVmExists = ResourceTranslator.translateDefaultBundle("JnBJVmdkVmex", "Checking if the virtual machine exists to determine location of restore...");

    // Invalid vmdk messages
    public static final String VmdkRestore_InvalidVmdk = ResourceTranslator.translateDefaultBundle("JnBJVmdkIndk", "Virtual disk {0} has no data to be restored.");
    
    /**
     * Like the other invalid-disk messages, this one contains a {0} placeholder in the
     * java.text.MessageFormat pattern style. The caller must substitute the disk or file system
     * name before display or the braces appear literally.
     */
    public static final String VmdkRestore_InvalidFS = ResourceTranslator.translateDefaultBundle("JnBJVmdkInfs", "The virtual disk associated with this file system {0} has no data to be restored.");
    
    /**
     * The excluded and independent variants each have a disk form and a file-system form, giving
     * four messages that all take one {0} name.
     */
    public static final String VmdkRestore_ExcludedDisk = ResourceTranslator.translateDefaultBundle("JnBJVmdkExds", "The virtual disk {0} has no data to be restored since it was excluded from backup.");
    
    public static final String VmdkRestore_IndependentDisk = ResourceTranslator.translateDefaultBundle("JnBJVmdkInde", "The virtual disk {0} can not be restored since it is an independent disk.");
    
    public static final String VmdkRestore_ExcludedFS = ResourceTranslator.translateDefaultBundle("JnBJVmdkExfs", "The virtual disk associated with file system {0} has no data to be restored since it was excluded from backup.");
    
    public static final String VmdkRestore_IndependentFS = ResourceTranslator.translateDefaultBundle("JnBJVmdkIndf", "The virtual disk associated with file system {0} can not be restored since it is an independent disk.");
    
    /**
     * The key spells its third letter in lower case, unlike its neighbours. Lookup by key is
     * exact, so it must match the bundle entry as written.
     */
    public static final String VmdkRestore_wizardTitle = ResourceTranslator.translateDefaultBundle("JnBjVmdkwizt", "Restore Virtual Machine Disks");
    
    // Virtual machine Type 
    public static final String VmdkRestore_OriginalVirtualMachine = ResourceTranslator.translateDefaultBundle("JnBCVmdkovir", "Original Virtual Machine|O");
    
    /**
     * The letter after the bar, 'L', is taken from inside "Alternate", because the first letter
     * 'A' is already used by other labels in this file.
     */
    public static final String VmdkRestore_AlternateVirtualMachine = ResourceTranslator.translateDefaultBundle("JnBCVmdkavir", "Alternate Virtual Machine|L");
    
    /**
     * Both this option and the "Virtual Disks" label use 'V' after the bar. Which letters clash on
     * one screen depends on where each label is shown.
     */
    public static final String VmdkRestore_TempVirtualMachine = ResourceTranslator.translateDefaultBundle("JnBCVmdktvir", "New (Temporary) Virtual Machine|V");
    
    public static final String VmdkRestore_RecoverVirtualTo = ResourceTranslator.translateDefaultBundle("JnBJVmdkvtit", "Recover virtual disk(s) to");
    
    /**
     * The explanation texts match, in order, the three destination options above: original,
     * alternate and temporary.
     */
    public static final String VmdkRestore_OriginalVirtualText = ResourceTranslator.translateDefaultBundle("JnBJVmdkvotx", "Select this option to restore the disk(s) to the original virtual machine.");
    
    public static final String VmdkRestore_AlternateVirtualText = ResourceTranslator.translateDefaultBundle("JnBJVmdkvatx", "Select this option to restore the disk(s) to a different virtual machine.");
    
    /**
     * A complete notice sentence with no placeholder.
     */
    public static final String VmdkRestore_ShutdownText = ResourceTranslator.translateDefaultBundle("JnBJVmdkshtx", "Target virtual machine will be shutdown during restore operation.");
    
    public static final String VmdkRestore_TempVirtualText = ResourceTranslator.translateDefaultBundle("JnBJVmdkvttx", "Select this option to create a temporary virtual machine and restore the disk(s) to it.");
    
    public static final String VmdkRestore_OriginalVmExists = ResourceTranslator.translateDefaultBundle("JnBJVmdkorex", "Checking existence of original vm.");
    
    /**
     * Carries a letter suffix, unlike the plain "Media Server:" used later for the summary. The
     * two need separate constants because only one has the suffix.
     */
    public static final String VmdkRestore_MediaServerLabel = ResourceTranslator.translateDefaultBundle("JnBJVmdkMese", "Media Server:|M");
    
    /**
     * The three constants here are the column headers of the configuration parameter table: name,
     * data type and value.
     */
    public static final String VmdkRestore_Parameter = ResourceTranslator.translateDefaultBundle("JnBJVmdkpara", "Parameter");
    
    public static final String VmdkRestore_ParamType = ResourceTranslator.translateDefaultBundle("JnBJVmdkparit", "Type");
    
    public static final String VmdkRestore_ParamValue = ResourceTranslator.translateDefaultBundle("JnBJVmdkpval", "Value");
    public static final String VmdkRestore_StagingVM = ResourceTranslator.translateDefaultBundle("JnBJVmdkstag", "Delete restored staging VM on error");
    /**
     * The unit, seconds, appears only in this label text. Nothing in this interface enforces it.
     */
    public static final String VmdkRestore_ShutdownTimeout = ResourceTranslator.translateDefaultBundle("JnBJVmdkshut", "Wait time in seconds for VM shutdown");
    /**
     * Ends in an ellipsis as well as a letter suffix. The matching window title below has neither.
     */
    public static final String VmdkRestore_AdvancedOptions = ResourceTranslator.translateDefaultBundle("JnBTVmdkadvo", "Advanced Restore Options...|A");
    
    public static final String VmdkRestore_AdvancedTitle = ResourceTranslator.translateDefaultBundle("JnBJVmdkadvt", "Advanced Restore Options");
    
    /**
     * Data type names shown in the parameter table's Type column.
     */
    public static final String VmdkRestore_DataInteger = ResourceTranslator.translateDefaultBundle("JnBJVmdkInte", "Integer");
    
    public static final String VmdkRestore_DataBoolean = ResourceTranslator.translateDefaultBundle("JnBJVmdkBool", "Boolean");
    
    public static final String VmdkRestore_ConfigLabel = ResourceTranslator.translateDefaultBundle("JnBJVmdkConf", "Configuration Parameters");
    
    public static final String VmdkRestore_NoParam = ResourceTranslator.translateDefaultBundle("JnBJVmdkNopr", "No parameters are required.");
    
    /**
     * Begins with two line breaks, so when appended to another message it starts a separate
     * paragraph after a blank line.
     */
    public static final String VmdkRestore_InvalidParam = ResourceTranslator.translateDefaultBundle("JnBJVmdkInva", "\n\nPlease correct the parameter value and try again.");

    /**
     * A parenthesised marker. It is a short fragment and not a sentence.
     */
    public static final String VmdkRestore_DefaultString = ResourceTranslator.translateDefaultBundle("JnBJVmdkDefs", "(Default)");
    
    /**
     * Each of the four recovery-host and transport messages is a complete sentence without
     * placeholders.
     */
    public static final String VmdkRestore_NoTransport = ResourceTranslator.translateDefaultBundle("JnBJVmdkNotr", "No transport mode is selected for restore.");
    
    public static final String VmdkRestore_NoRecoveryHost = ResourceTranslator.translateDefaultBundle("JnBJVmdkNorh", "No recovery host is selected for restore.");
    
    public static final String VmdkRestore_NoSelectiveRecovery = ResourceTranslator.translateDefaultBundle("JnBJVmdkNosr", "Selected recovery host does not support selective virtual disk recovery.");
    
    public static final String VmdkRestore_TempSelectiveRecovery = ResourceTranslator.translateDefaultBundle("JnBJVmdkTmsr", "Selected recovery host supports only temporary location restores.");
    
    // Destination Page elements
    public static final String VmdkRestore_SelectVirtualDestination = ResourceTranslator.translateDefaultBundle("JnBJVmdkvdst", "Virtual disk destination.");
    
    /**
     * The subtitle text pairs with the destination heading just above it.
     */
    public static final String VmdkRestore_SelectVirtualDestinationSub = ResourceTranslator.translateDefaultBundle("JnBJVmdkvdss","Select the destination where the selected virtual disks are to be restored.");
    
    public static final String VmdkRestore_ResourcePoolLabel = ResourceTranslator.translateDefaultBundle("JnBJVmdkRspo", "Resource Pool/vApp|R");
    
    /**
     * Uses 'V' after the bar, as several other labels in this file do.
     */
    public static final String VmdkRestore_VCenterServerLabel = ResourceTranslator.translateDefaultBundle("JnBJVmdkVcen", "Virtual Machine Server|V");
    
    public static final String VmdkRestore_ESXServerLabel = ResourceTranslator.translateDefaultBundle("JnBJVmdkEsxs", "ESX Server|X");
    
    public static final String VmdkRestore_DatacenterLabel = ResourceTranslator.translateDefaultBundle("JnBJVmdkDsla", "Data Center");
    
    public static final String VmdkRestore_FolderLabel = ResourceTranslator.translateDefaultBundle("JnBJVmdkFold", "Folder");
    
    /**
     * Both browse buttons share the text "Browse". They differ only in the letter after the bar,
     * 'O' and 'E', so each needs its own constant.
     */
    public static final String VmdkRestore_EsxBrowseLabel = ResourceTranslator.translateDefaultBundle("JnBJVmdkEBro", "Browse|O");
    
    public static final String VmdkRestore_FolderBrowseLabel = ResourceTranslator.translateDefaultBundle("JnBJVmdkFBro", "Browse|E");
    
    public static final String VmdkRestore_VmNameLabel = ResourceTranslator.translateDefaultBundle("JnBJVmdkVmlb", "Virtual Machine|M");
    
    public static final String VmdkRestore_SearchLabel = ResourceTranslator.translateDefaultBundle("JnBJVmdkSelb", "Search|S");
    
    /**
     * Unlike the Search button label above it, this text has no letter suffix.
     */
    public static final String VmdkRestore_SearchText = ResourceTranslator.translateDefaultBundle("JnBJVmdkSelx", "Search Virtual Machine");
    
    /**
     * The three labels ending in a colon form detail rows; the value is expected to be shown after
     * the colon.
     */
    public static final String VmdkRestore_IPAddress = ResourceTranslator.translateDefaultBundle("JnBJVmdkIpad", "IP Address:");
    
    public static final String VmdkRestore_VmName = ResourceTranslator.translateDefaultBundle("JnBJVmdkVmNa", "Virtual Machine:");
    
    public static final String VmdkRestore_Path = ResourceTranslator.translateDefaultBundle("JnBJVmdkVpat", "Path:");
    
    /**
     * A complete sentence with no placeholder, even though it refers to the text that was typed.
     */
    public static final String VmdkRestore_NoVmFound = ResourceTranslator.translateDefaultBundle("JnBJVmdkVnov", "No virtual machine starting with the specified text is found in the selected vCenter server.");

    // Search Errors
    public static final String VmdkRestore_InvalidDataCenter = ResourceTranslator.translateDefaultBundle("JnBJVmdkInvd", "Invalid data center value.");
    
    /**
     * The two virtual machine errors differ: one is for no selection, the other for an empty text
     * field.
     */
    public static final String VmdkRestore_InvalidVmName = ResourceTranslator.translateDefaultBundle("JnBJVmdkInvv", "Please select a virtual machine.");
    
    public static final String VmdkRestore_InvalidVmNameText = ResourceTranslator.translateDefaultBundle("JnBJVmdkInvm", "Please enter a value for  virtual machine field.");
    
    //Validate Restore

    public static final String VmdkRestore_DestDetails = ResourceTranslator.translateDefaultBundle("JnBJVmdkVmde", "Destination details");
    
    /**
     * A progress text with no trailing ellipsis, unlike the existence check messages earlier in
     * this file.
     */
    public static final String VmdkRestore_fetchingVMs = ResourceTranslator.translateDefaultBundle("JnBJVmdkFevm", "Fetching virtual machines on the vCenter server");
    
    /**
     * A check box label without a letter suffix.
     */
    public static final String VmdkRestore_Poweronvm = ResourceTranslator.translateDefaultBundle("JnBJVmdkPovm", "Power on virtual machine after restore");
    
    public static final String VmdkRestore_InvalidTemplateName = ResourceTranslator.translateDefaultBundle("JnBJVmdkTpln", "Selected virtual machine is a template. Restore can not be performed to a template.");
    
    public static final String VmdkRestore_VmDetails = ResourceTranslator.translateDefaultBundle("JnBJVmdkVmds", "Fetching selected virtual machine details.");
    
    /**
     * Takes three placeholders, in this order: {0} the vCenter server, {1} the display name and
     * {2} the UUID. The embedded line breaks put each value on its own line.
     */
    public static final String VmdkRestore_SpecifiedVmExists = ResourceTranslator.translateDefaultBundle("JnBJVmdkSVme", "Virtual machine with the following identifiers exists. \n\nvCenter Server: {0}\nDisplay Name: {1} \nUUID: {2} \n\nProvide a unique name for restore.");

    /**
     * The template and suspended messages are complete sentences with no placeholders.
     */
    public static final String VmdkRestore_VmSuspended = ResourceTranslator.translateDefaultBundle("JnBJVmdkSusp", "Selected virtual machine is in a suspended state. Restore can not be performed.");
    
    public static final String VmdkRestore_VmInfoError = ResourceTranslator.translateDefaultBundle("JnBJVmdkVeri", "Unable to get information for selected virtual machine.");

    // Provisioning combobox entries
    public static final String VmdkRestore_Allselection = ResourceTranslator.translateDefaultBundle("JnBJVmdkAlse", "Settings for all virtual disks");
    
    /**
     * These entries fill the provisioning combo box together with the all-disks entry above them.
     * The translated texts are what the user picks from.
     */
    public static final String VmdkRestore_CustomValue = ResourceTranslator.translateDefaultBundle("JnBJVmdkCust", "Custom");
    
    public static final String VmdkRestore_ProvisioningOriginal = ResourceTranslator.translateDefaultBundle("JnBJVmdkProo", "Original");
    
    public static final String VmdkRestore_ProvisioningThickLazy = ResourceTranslator.translateDefaultBundle("JnBJVmdkTlaz", "Thick Lazy Zeroed");
    
    /**
     * Each of the two thick variants has its own key, so the two texts can differ in translation.
     */
    public static final String VmdkRestore_ProvisioningThickEager = ResourceTranslator.translateDefaultBundle("JnBJVmdkTeag", "Thick Eager Zeroed");

    public static final String VmdkRestore_ProvisioningThin =ResourceTranslator.translateDefaultBundle("JnBJVmdkPrth", "Thin");
    
    // Table columns
    public static final String VmdkRestore_VmdkColumn = ResourceTranslator.translateDefaultBundle("JnBJVmdkVmdk", "Original Virtual Disk");
    
    /**
     * The remaining column headers of the destination table, in the same order as the constants
     * below.
     */
    public static final String VmdkRestore_DatastorePathColumn = ResourceTranslator.translateDefaultBundle("JnBJVmdkDspt", "Destination Virtual Disk path");
    
    public static final String VmdkRestore_DataStoreColumn = ResourceTranslator.translateDefaultBundle("JnBJVmdkDast","Datastore/Cluster/Path");
    
    public static final String VmdkRestore_StatusColumn = ResourceTranslator.translateDefaultBundle("JnBJVmdkStat", "Datastore/Cluster status");
    
    public static final String VmdkRestore_ProvisioningColumn = ResourceTranslator.translateDefaultBundle("JnBJVmdkProv", "Provisioning");
    
    public static final String VmdkRestore_OverwriteColumn = ResourceTranslator.translateDefaultBundle("JnBJVmdkOvrc","Overwrite");
    
    /**
     * Both this label and the overwrite-all label below carry a letter suffix, 'R' and 'V'.
     */
    public static final String VmdkRestore_RestoredVirtDisks = ResourceTranslator.translateDefaultBundle("JnBJVmdkRstv", "Restored virtual disks provisioning|R");
    
    public static final String VmdkRestore_DatastoreSelection = ResourceTranslator.translateDefaultBundle("JnBJVmdkDsel", "Datastore");
    
    public static final String VmdkRestore_OverwriteDisks = ResourceTranslator.translateDefaultBundle("JnBJVmdkOvds", "Overwrite all virtual disks|V");
    
    /**
     * {0} is the path that was entered. The text in angle brackets is literal example format and
     * is not a placeholder.
     */
    public static final String VmdkRestore_InvalidDestPath = ResourceTranslator.translateDefaultBundle("JnBJVmdkInds", "Invalid destination path {0}, format is <VMFolder>/<VMDKname>.vmdk.");
    
    /**
     * Takes one {0} placeholder, the repeated destination path.
     */
    public static final String VmdkRestore_DuplicateDestPath = ResourceTranslator.translateDefaultBundle("JnBJVmdkDupv", "Duplicate destination path {0}, path already used.");
    
    public static final String VmdkRestore_FindingDatastore = ResourceTranslator.translateDefaultBundle("JnBJVmdkFnds", "Fetching available datastores to determine the datastore to use for restore.");
    
    /**
     * A yes/no confirmation text. It and the next message cover the overwrite and the no-overwrite
     * choice.
     */
    public static final String VmdkRestore_OverwriteMsg = ResourceTranslator.translateDefaultBundle("JnBJVmdkOvms", "You have overwrite option selected for one or more disks. Overwrite would result into deletion of the Virtual Disks that have the same Virtual Disk UUID as the disk that was backed up. Are you ready to proceed?");
    
    public static final String VmdkRestore_NoOverwriteMsg = ResourceTranslator.translateDefaultBundle("JnBJVmdkNOvm", "You have selected not to overwrite one or more disks. This can lead to disks with duplicate UUID's on the virtual machine and cause disk mapping issues. Continue?");
    
    /**
     * The concatenated literals fold into one compile-time string before the call. The default
     * text therefore holds line breaks with {0} for the vCenter server and {1} for the ESX server,
     * each on its own line.
     */
    public static final String VmdkRestore_NoDatastores = ResourceTranslator.translateDefaultBundle("JnBJVmdkNdso", "No datastores found using selected\n\n"
    +" vCenterServer: "+"{0}" +"\n"+ "Esx Server: "+"{1}"+"\n");

    // SUMMARY
    public static final String VmdkRestore_RecoverySettings = ResourceTranslator.translateDefaultBundle("JnBJVmdkRset", "Recovery Settings");
    
    /**
     * Summary headings; they have no colon, unlike the labelled rows below.
     */
    public static final String VmdkRestore_VdisksRestored =ResourceTranslator.translateDefaultBundle("JnBJVmdkVdrs", "Restored virtual disks");
    
    /**
     * The three location texts that follow match the original, alternate and temporary destination
     * options.
     */
    public static final String VmdkRestore_Location = ResourceTranslator.translateDefaultBundle("JnBJVmdkLoct", "Restore Virtual Disks To:");
    
    public static final String VmdkRestore_OriginalLocation = ResourceTranslator.translateDefaultBundle("JnBJVmdkOrig", "Original virtual machine");
    
    public static final String VmdkRestore_AlternateLocation = ResourceTranslator.translateDefaultBundle("JnBJVmdkAltl", "Alternate virtual machine");
    
    public static final String VmdkRestore_TemporaryLocation = ResourceTranslator.translateDefaultBundle("JnBJVmdkTmpl", "Temporary virtual machine");
    
    /**
     * Each summary row label ends in a colon so its value can follow on the same line.
     */
    public static final String VmdkRestore_TransferMode = ResourceTranslator.translateDefaultBundle("JnBJVmdkTmod", "Transfer Mode:");
    
    public static final String VmdkRestore_Folder = ResourceTranslator.translateDefaultBundle("JnBJVmdkFldr", "Folder:");
    
    public static final String VmdkRestore_RecoveryHost = ResourceTranslator.translateDefaultBundle("JnBJVmdkRhst", "Recovery Host:");
    
    public static final String VmdkRestore_MediaServer = ResourceTranslator.translateDefaultBundle("JnBJVmdkMeds", "Media Server:");
    
    public static final String VmdkRestore_SumDataCenter = ResourceTranslator.translateDefaultBundle("JnBJVmdkSudc", "Data Center:");
    
    public static final String VmdkRestore_SumResourcePool = ResourceTranslator.translateDefaultBundle("JnBJVmdkSrsp", "Resource Pool/vApp:");
    
    public static final String VmdkRestore_SumVirtServer = ResourceTranslator.translateDefaultBundle("JnBJVmdkSvsr", "Virtual Machine Server:");
    
    /**
     * A question-style label whose value would be a yes or no answer.
     */
    public static final String VmdkRestore_SumPoweron = ResourceTranslator.translateDefaultBundle("JnBJVmdkPwro", "Power on VM after restore:");
    
    /**
     * Progress and failure texts for starting the restore, in the order validate, initiate, then
     * failure.
     */
    public static final String VmdkRestore_SumRestoreFailed = ResourceTranslator.translateDefaultBundle("JnBJVmdkRfai", "Failed to start the restore process.");
    
    public static final String VmdkRestore_SumValidateRestore = ResourceTranslator.translateDefaultBundle("JnBJVmdkRval", "Validating the restore parameters.");
    
    public static final String VmdkRestore_SumInitiateRestore = ResourceTranslator.translateDefaultBundle("JnBJVmdkRini", "Initiating the restore process.");
    
    /**
     * Shown in parentheses as a marker. It is a short fragment and not a sentence.
     */
    public static final String VmdkRestore_AutoAssigned = ResourceTranslator.translateDefaultBundle("JnBJVmdkAuto", "(Automatically assigned.)");
    
    /**
     * A single-word fallback label.
     */
    public static final String VmdkRestore_Unknown = ResourceTranslator.translateDefaultBundle("JnBJVmdkUnkn", "Unknown");

}
