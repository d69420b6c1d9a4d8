/*
 * Supplies the user-visible text for the disk pool configuration wizard, such as panel headings,
 * instructions, summary labels, progress messages and error texts. Each field pairs a lookup key
 * with an English default, and the text comes from ResourceTranslator.translateDefaultBundle.
 * Panels such as FinishPanel implement this interface and read the fields as plain names. Because
 * the fields are interface fields with non-constant initializers, every lookup runs once, when the
 * interface is first initialized, and the results stay fixed for the rest of the run.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Extending the device management constants makes both sets readable through one name.
 * FinishPanel, for example, reads LB_Finished, which is not declared here. A field added here with
 * a name already used in the parent hides the parent's field for every implementor of this
 * interface.
 */
public interface LocalizedConstants extends
        vrts.nbu.admin.devicemgmt.LocalizedConstants {

    /**
     * Fields in an interface are implicitly public, static and final, so each one is a shared,
     * read-only value. Its right-hand side runs only once per class loader.
     */
    String DG_NBDG_wizard = ResourceTranslator.translateDefaultBundle(
            "JnBndgDG0001", "Disk Pool Configuration Wizard");

    String DG_Invalid_Value = ResourceTranslator.translateDefaultBundle(
            "JnBndgDG0002", "Invalid Value");

    /**
     * The welcome text ends with a colon because the Welcome_Text_* fields below give the
     * prerequisite items that follow it.
     */
    String LB_NBDG_Wizard_Welcome_Text = ResourceTranslator
            .translateDefaultBundle(
                    "JnBndgML0001",
                    "The wizard helps you create and configure a disk pool and a storage unit. Before you begin the storage server configuration, ensure that the following prerequisites are met:");

    /**
     * This is the first of three prerequisite items (Ext, Plugins, DiskSystems). The keys are
     * independent, so each item can be translated or reworded alone.
     */
    String LB_NBDG_Wizard_Welcome_Text_Ext = ResourceTranslator
            .translateDefaultBundle(
                    "JnBndgML0002",
                    "The disk devices are deployed and configured as per the instructions by the storage system vendors.");

    String LB_NBDG_Wizard_Welcome_Text_Plugins = ResourceTranslator
            .translateDefaultBundle("JnBndgMLPlug",
                    "All necessary software plug-ins are installed on the CyviRa Media Servers.");

    String LB_NBDG_Wizard_Welcome_Text_DiskSystems = ResourceTranslator
            .translateDefaultBundle("JnBndgMLDISY",
                    "Details about the storage servers and credentials to access these servers are added in CyviRa.");


    /**
     * Like every other field here, the key and the default are given together. Changing only the
     * default English text leaves any translated bundle entry under the same key unchanged.
     */
    String LB_NBDG_wizard_Select_DiskArray = ResourceTranslator
            .translateDefaultBundle(
                    "JnBndgML0004",
                    "Create a Disk Pool by selecting an unconfigured disk array on the SAN that CyviRa will automatically configure for use.");

    String LB_NBDG_Wizard_NBDGPropertiesText = ResourceTranslator
            .translateDefaultBundle("JnBndgML0007",
                    "Provide additional disk pool information.");

    String LB_NBDG_Wizard_SummaryText = ResourceTranslator
            .translateDefaultBundle("JnBndgML0008",
                    "Review the disk pool configuration summary. You can change the configuration, if required.");

    /**
     * FinishPanel places this text in the first row of its inner panel, above
     * LB_NBDG_Wizard_FinishText2.
     */
    String LB_NBDG_Wizard_FinishText1 = ResourceTranslator
            .translateDefaultBundle("JnBndgML0010",
                    "You have successfully completed the CyviRa Disk Pool Configuration Wizard.");

    /**
     * The string literals inside this call are indented with tabs rather than spaces. This does
     * not affect the value.
     */
    String LB_NBDG_Long_Time = ResourceTranslator.translateDefaultBundle(
    		"JnBndgMLDcLt",
    		"Note that this operation can take a long time depending on your configuration.");

    /**
     * FinishPanel places this text in the second row, with 20 pixels of inset on each side of the
     * gap between the two finish texts.
     */
    String LB_NBDG_Wizard_FinishText2 = ResourceTranslator
            .translateDefaultBundle("JnBndgML0011",
                    "You may view or change the current configuration settings within Device Management or Storage Unit Management.");

    String LB_NBDG_Wizard_Welcome = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0001", "Welcome to the Disk Pool Configuration Wizard!");

    String LB_NBDG_wizard_Select = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0002", "Select the type of disk pool to create");

    String LB_NBDG_wizard_DiskPool_MH = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0003", "Disk Pool");

    /**
     * The singular and plural forms below use separate keys, so that languages with different
     * plural rules can translate each form on its own terms.
     */
    String LB_NBDG_wizard_SelectStorageServer = ResourceTranslator
            .translateDefaultBundle("JnBndgLBSeSS",
                    "Select storage server to scan for disk volumes.");

    String LB_NBDG_wizard_SelectStorageServers = ResourceTranslator
            .translateDefaultBundle("JnBndgLBSTSS",
                    "Select storage servers to scan for disk volumes.");

    String LB_NBDG_wizard_SelectVolumes = ResourceTranslator
            .translateDefaultBundle("JnBndgLBSeDV",
                    "Select volumes to use in the disk pool.");

    /**
     * This has the same English default as LBc_StorageServerType but a different key, so the two
     * labels can be translated differently.
     */
    String LB_NBDG_wizard_Select_Type = ResourceTranslator
            .translateDefaultBundle("JnBndgLBDpSt", "Storage server type:");

    /**
     * The embedded newline splits the value into a short type name and a description. A
     * single-line Swing label that is not using HTML does not render the break, so the component
     * that shows it must handle multi-line text.
     */
    String LB_NBDG_ML_Array_Disk = ResourceTranslator.translateDefaultBundle(
            "JnBndgLBMlAr",
            "SharedDisk\nCreate a Disk Pool based on a SAN Disk Array");

    /**
     * This follows the same heading-newline-description shape as LB_NBDG_ML_Array_Disk, so both
     * options can be shown the same way.
     */
    String LB_NBDG_ML_Open_Storage = ResourceTranslator.translateDefaultBundle(
            "JnBndgLBMlOS",
            "OpenStorage\nCreate a Disk Pool using a storage server with a CyviRa plug-in provided by the disk vendor. The hardware must be configured and connection credentials must be defined prior to continuing with the creation of the disk pool.");

    String LB_NBDG_Wizard_SelectDGImport = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0006",
                    "Select SANVM Disk Pool to Import");

    String LB_NBDG_Wizard_StatusView = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0007", "Status view");

    String LB_NBDG_Wizard_ConnectivityView = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0008", "Connectivity view");

    /**
     * The suffix after the pipe is part of the default string passed in. Whatever shows this text
     * receives the suffix along with it.
     */
    String LB_NBDG_Wizard_Importable = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0009", "Show importable disk pools|M");

    String LB_NBDG_Wizard_All = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0010", "Show all SANVM disk pools|A");

    String LB_NBDG_Wizard_DGProperties = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0016",
                    "SANVM Disk Pool Properties");

    String LB_NBDG_Wizard_NBDGProperties = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0017",
                    "Additional Disk Pool Information");

    String LB_NBDG_Wizard_Summary_SubHeader = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0051",
                    "Verify the disk pool configuration.");

    String LB_NBDG_Wizard_SummaryNext = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0019", "To configure the disk pool, click Next");

    String LB_NBDG_Wizard_ProgressTitle = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0026",
                    "Disk Pool Configuration Status");

    String LB_NBDG_Wizard_ProgressSubTitle = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0056",
            "Perform disk pool creation task.");

    String LB_NBDG_Wizard_ProgressHeader = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0027",
                    "Please wait while the wizard completes the following tasks");

    String LB_NBDG_Wizard_PerformingTasks = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0028", "Performing tasks...");

    String LB_NBDG_Wizard_Success = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0029", "Configuration completed successfully!");

    String LB_NBDG_Wizard_STUCreation = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0061",
                    "Choose to create a storage unit");

    String LB_NBDG_Wizard_ConfigComplete = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0032",
                    "The disk pool configuration is complete.");

    String LB_NBDG_Wizard_STUCreate = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0033",
                    "Create a storage unit using the disk pool that you have just created");

    /**
     * This is another label whose default carries a pipe suffix, like the Show importable and
     * Properties labels.
     */
    String LB_NBDG_Wizard_AnyAvailable = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0035",
                    "Use any available media server to transport data|U");

    String LB_NBDG_Wizard_STUCreateHeader = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0037", "Storage Unit Creation");

    String LB_NBDG_Wizard_NextToCreateSTU = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0038",
                    "Click 'Next' to create storage unit.");

    String LB_NBDG_Wizard_EnterDetails = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0039",
                    "Enter details to create storage unit.");

    String LB_NBDG_Wizard_Properties = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0040", "Properties|P");

    String LB_NBDG_Wizard_Finish = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0041", "Finished!");

    /**
     * The {0} placeholder follows the java.text.MessageFormat pattern syntax. The text stays
     * unfilled until a caller formats it with an argument.
     */
    String LB_NBDG_Wizard_STUOptionQues = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0042",
                    "Would you like to create a storage unit that uses {0}?");

    String LB_NBDG_Wizard_Selection_Panel_Note = ResourceTranslator
            .translateDefaultBundle(
                    "JnBndgLB0045",
                    "Note: If you cannot see the required storage server type in the list, ensure that the appropriate license is installed and the storage server of the specified type is defined.");

    String LB_NBDG_Wizard_Server_Selection_Panel_Note = ResourceTranslator
            .translateDefaultBundle(
                    "JnBndgLB0046",
                    "Note: If you cannot see a required storage server in the list, ensure that the storage server details are added in CyviRa.");

    String LB_NBDG_wizard_SelectStsType_SH = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0047", "Storage Server Selection");

    String LB_NBDG_wizard_SelectVolumes_MH = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0048", "Volume Selection");

    String LB_NBDG_Wizard_Volume_Selection_Panel_Note = ResourceTranslator
            .translateDefaultBundle(
                    "JnBndgLB0050",
                    "Before selecting a volume, you must validate if it is shared among the storage servers.");

    /**
     * The suffix is looked up like any label, so a translated bundle can change or drop it.
     */
    String LB_NBDG_STU_NAME_SUFFIX = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0052", "-stu");

    /**
     * The {0} placeholder sits where the text names the disk pool. It needs formatting before
     * display, or the braces show literally.
     */
    String LB_NBDG_wizard_DiskPoolCreationUnsuccessfull = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0053",
                    "Error creating the Disk Pool {0}");

    String LB_NBDG_wizard_DiskPool_Properties_and_Volumes_MH = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0054",
                    "Select Disk Pool Properties and Volumes");

    String LB_NBDG_wizard_DiskPool_Properties_and_Volumes_SH = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0055",
                    "Select disk pool properties and volumes to use in the disk pool.");

    String LB_NBDG_Close_Wizard = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0057",
            "Click 'Close' to complete the disk pool configuration and close the wizard.");

    /**
     * This is the success counterpart of LB_NBDG_wizard_DiskPoolCreationUnsuccessfull and likewise
     * expects one argument in the {0} slot.
     */
    String LB_NBDG_Wizard_Success_Msg = ResourceTranslator
            .translateDefaultBundle("JnBndgLB0058",
                    "Disk pool {0} is successfully created.");



    // Summary Panel

    String LB_NBDG_Wizard_Createdby = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0002", "Created by:");

    /**
     * Summary labels end with a colon because each is shown as the caption before a value.
     */
    String LB_NBDG_Wizard_MediaServers = ResourceTranslator
            .translateDefaultBundle("JnBndgCL0003",
                    "Media servers with connectivity:");

    String LB_NBDG_Wizard_AssignedTo = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0006", "Assigned to:");

    String LB_NBDG_Wizard_ArrayType = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0007", "Array type:");

    String LB_NBDG_Wizard_Layout = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0009", "Layout of volumes:");

    String LB_NBDG_Wizard_UsableSize = ResourceTranslator
            .translateDefaultBundle("JnBndgCL0010", "Usable size (GB):");

    String LB_NBDG_Wizard_DGDetails = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0013", "Disk pool details:");

    String LB_NBDG_Wizard_DestSTU = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0016", "Final destination storage unit:");

    String LB_NBDG_Wizard_DestVolPool = ResourceTranslator
            .translateDefaultBundle("JnBndgCL0017",
                    "Final destination volume pool:");

    /**
     * This is a checkbox-style caption with a pipe suffix, unlike the plain colon-terminated
     * summary labels around it.
     */
    String LB_NBDG_Wizard_FollowingMediaServers = ResourceTranslator
            .translateDefaultBundle("JnBndgCL0018",
                    "Only use the selected media servers:|O");

    /**
     * This is a progress message. Its trailing ellipsis marks an operation still running, as
     * opposed to the completed forms such as LB_NBDG_Wizard_Created.
     */
    String LB_Discovering_Progress_Text = ResourceTranslator
            .translateDefaultBundle("JnBndgCL0019",
                    "Discovering Disk Pools...");

    String LB_Creating_NBDG = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0020", "Creating CyviRa Disk Pool...");

    /**
     * The created, failure and deleted texts (Created, CreationFailure, Deleted) report the
     * outcome of each step.
     */
    String LB_NBDG_Wizard_Created = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0021", "CyviRa Disk Pool created");

    String LB_NBDG_Wizard_CreationFailure = ResourceTranslator
            .translateDefaultBundle("JnBndgCL0022",
                    "Failed to create CyviRa Disk Pool");

    String LB_NBDG_Select_Volumes_mesg = ResourceTranslator
            .translateDefaultBundle("JnBndgCLSvot",
                    "Select storage server volumes to add to the disk pool.");

    String LB_NBDG_Wizard_FetchingMediaServers = ResourceTranslator
            .translateDefaultBundle("JnBndgCL0023", "Fetching Media Servers...");

    String LB_NBDG_Wizard_FetchingOpenStorageServerList = ResourceTranslator
            .translateDefaultBundle("JnBndgCLFOsl",
                    "Fetching storage server list");


    String LB_NBDG_Wizard_FetchingDiskVolumeList = ResourceTranslator
            .translateDefaultBundle("JnBndgCLDvLi", "Fetching disk volume List");
    String LB_NBDG_Wizard_Comments = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0024", "Comments:");

    String LB_NBDG_Wizard_Configured_For_Snapshots = ResourceTranslator
            .translateDefaultBundle("JnBndgCLDGCS",
                    "Configured for snapshots:");

    String LB_NBDG_Wizard_HWaterMark = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0025", "High water mark:");

    String LB_NBDG_Wizard_LWaterMark = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0026", "Low water mark:");

    /**
     * This has no trailing colon, unlike the neighbouring summary labels, so it reads as a heading
     * rather than a caption.
     */
    String LB_NBDG_Wizard_DiskPoolSize = ResourceTranslator.translateDefaultBundle(
            "JnBndgCLDpsi", "Disk Pool Size");

    /**
     * The rollback message uses the STS prefix while its neighbours use NBDG. Look it up by its
     * exact name.
     */
    String LB_STS_Wizard_DeleteDP = ResourceTranslator.translateDefaultBundle(
    		"JnBndgCL0034", "Rolling back disk pool creation...");

    // Keys and Key Groups
    String LB_Creating_KG = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0028", "Creating Key groups and Keys...");

    /**
     * This pairs with LB_Creating_KG and LB_NBDG_Wizard_KGCreationFailure as the start, success
     * and failure texts for the key group step.
     */
    String LB_NBDG_Wizard_KGCreated = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0029", "Key groups and keys created");

    String LB_NBDG_Wizard_KGCreationFailure = ResourceTranslator
            .translateDefaultBundle("JnBndgCL0030",
                    "Failed to create Key groups and keys");

    String LB_NBDG_Wizard_Deleted = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0031", "CyviRa Disk Pool deleted");

    // KMS

    String LB_NBDG_Wizard_KMSKeyGroups = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0032", "KMS Key Groups:");

    String LB_NBDG_Wizard_KMSKeys = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0033", "KMS Keys:");

    // Storage server selection panel

    String LBc_StorageServerType = ResourceTranslator.translateDefaultBundle(
            "JnBndgLBStSt", "Storage server type:");

    /**
     * This is a caption with a colon, while CH_Volume_Name below is a column header and so has
     * none.
     */
    String LBc_Volumes = ResourceTranslator.translateDefaultBundle("JnBndgLBSVos",
            "Volumes:");

    String CH_Volume_Name = ResourceTranslator.translateDefaultBundle("JnBndgLBVoNa",
            "Volume Name");

    String LB_Add_New_Volume = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0035", "Add new volume on the selected storage server(s)");

    /**
     * The blank line inside the default comes from two newline characters. The displaying
     * component must support multi-line text for the spacing to appear.
     */
    String LB_Add_New_Volume_Info = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0036",
            "New volume will be made available for the storage server(s) you have selected in the previous step. \n\nPlease make sure the volume name you are providing here, have been configured on the Advanced Disk storage.");

    /**
     * Another pipe-suffixed caption. Note the missing space before the equals sign; it has no
     * effect on the value.
     */
    String LB_New_Volume_Name= ResourceTranslator
            .translateDefaultBundle( "JnBndgCL0037", "New volume name:|N");

    // table column header names

    String Column_Storage_Server = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0038", "Storage Server");

    /**
     * These column headers are bare nouns without colons, because table headers take no caption
     * punctuation.
     */
    String Column_Error_Code = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0039", "Error Code");

    String Column_Error_Description = ResourceTranslator
            .translateDefaultBundle("JnBndgCL0040", "Error Description");

    String Add_New_Volume_Error_Dialog_Title = ResourceTranslator
            .translateDefaultBundle("JnBndgCL0041", "Disk Volume Creation");

    /**
     * The escaped quotes put literal double quotes around the {0} volume name. The list of failing
     * storage servers is meant to follow this text.
     */
    String Add_New_Volume_Error_Dialog_Text = ResourceTranslator
            .translateDefaultBundle("JnBndgCL0042", "Disk volume \"{0}\" could not be created on following storage server(s).");

    /**
     * This button caption carries a pipe suffix like the other captions above.
     */
    String BT_Validate_And_Add = ResourceTranslator
            .translateDefaultBundle("JnBndgCL0043", "Validate and Add|V");

    /**
     * As in Add_New_Volume_Error_Dialog_Text, {0} stands for the volume name and is wrapped in
     * literal double quotes.
     */
    String Duplicate_Volume_Error_Msg = ResourceTranslator
            .translateDefaultBundle("JnBndgCL0044", "Volume \"{0}\" already exists on the selected storage server(s)");

    String Add_New_Volume_Title = ResourceTranslator
            .translateDefaultBundle("JnBndgCL0045", "Add New Volume");

    // Error Messages

    String ERROR_STU_Name_Empty =  ResourceTranslator
            .translateDefaultBundle("JnBndgER0002", "Storage Unit name cannot be left empty, please provide a name for the Storage Unit.");

    /**
     * Error texts start at ER0002 with this key following. Only the key ties an entry to its
     * translation, so renaming a field is safe but changing a key is not.
     */
    String ERROR_MediaServer = ResourceTranslator
            .translateDefaultBundle("JnBndgER0004",
                    "Please select at least one media server from the media server list.");

    /**
     * The range 20 to 524288 exists only in this text and enforces nothing by itself. If the range
     * checked by the input validation changes, this message has to be edited to match.
     */
    String ERROR_Invalid_Max_Frag_Size = ResourceTranslator
            .translateDefaultBundle("JnBndgEREnFs",
                    "Please enter a valid value for Maximum Fragment Size. The permissible values are 20 to 524288");

    /**
     * This single long warning includes instructions and a command name. Translators get it as one
     * unit, so it cannot be shortened piece by piece.
     */
    String ERROR_No_Data_Movers = ResourceTranslator.translateDefaultBundle(
            "JnBndgERNoDM",
            "Warning: There are no media servers with credentials to the selected storage server.  CyviRa must have at least one media server with configured credentials in order to access the storage server and discover its disk volumes.  Please exit the wizard and configure credentials for all media servers you intend to have send backups to the storage server.  Credentials are entered by running the tpconfig command line utility on each desired media server.");
    /**
     * This is a plain statement with no placeholder, so it can be shown without formatting.
     */
    String ERROR_Operating_System = ResourceTranslator.translateDefaultBundle(
            "JnBndgEROSTy",
            "All media servers should have the same operating system type");

    /**
     * This follows the same wording pattern as ERROR_STU_Name_Empty, so the two empty-name
     * messages read alike.
     */
    String ERROR_DPName_Empty = ResourceTranslator.translateDefaultBundle(
           "JnBndgEREDPN",
            "Disk Pool name cannot be left empty, please provide a name for the Disk Pool.");
}
