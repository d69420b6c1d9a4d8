/*
 * Holds the texts and image URLs shown by a storage server configuration wizard: window titles,
 * page headers, field labels, progress and status lines, buttons and validation messages. Each
 * field is set once, when the interface is first initialized, by passing a bundle key and an
 * English default text to ResourceTranslator.translateDefaultBundle. The three image paths are
 * looked up the same way and then turned into URLs by SharedUtil.getURL. Classes reach the
 * constants by implementing or naming the interface, and they also see every constant of the
 * device management LocalizedConstants it extends. Texts that contain {0} are templates for a
 * server or field name.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * The parent must be written with its full package name, because the simple name
 * LocalizedConstants here means this interface itself, and an interface extending itself is
 * rejected as cyclic inheritance. A constant declared here with the same name as a parent constant
 * hides the parent one for code that reaches it through this interface.
 */
public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.LocalizedConstants{

    /**
     * Interface fields are implicitly public, static and final. Because these initializers are
     * method calls rather than compile-time constants, their values are not inlined into callers.
     * They are computed when the interface is initialized, in the order they are written.
     */
    static final String CH_Connection_Status = ResourceTranslator.translateDefaultBundle("JnBstsColCH1","Login credential status");
    static final String CH_Details= ResourceTranslator.translateDefaultBundle("JnBstsColCH2","Details");
    /**
     * Two wizard titles are defined: this one adds a product name after a dash, and the next is
     * the title alone. The key, not the field name, selects the bundle entry, so renaming a field
     * leaves its lookup unchanged.
     */
    static final String DG_StorageServer_wizard = ResourceTranslator.translateDefaultBundle("JnBstsColCH3","Storage Server Configuration Wizard - CyviRa");
    static final String StorageServer_Wizard_Title = ResourceTranslator.translateDefaultBundle("JnBstsColCH4","Storage Server Configuration Wizard");
    /**
     * The long descriptions below are single strings with no line breaks, so any wrapping is left
     * to the component that shows them.
     */
    static final String LB_Embedded_PureDisk_Description = ResourceTranslator.translateDefaultBundle("JnBstsML0002","The Media Server Deduplication Pool storage attached to the CyviRa media server is used as a target for deduplicated backups. Select this option to initialize and setup an embedded deduplication on the media server.");
    static final String LB_Standalone_PureDisk_Description = ResourceTranslator.translateDefaultBundle("JnBstsML0003","A PureDisk Deduplication Pool with one or more PureDisk nodes is already configured. Select this option to use the pool as a target for CyviRa backups.");
    static final String LB_STS_PDStandAlone_Details_1 = ResourceTranslator.translateDefaultBundle("JnBstsML0004","Select a media server that has the PureDisk plug-in installed. CyviRa will query the storage server to determine its capabilities using this media server.");
    static final String LB_STS_AdvancedDisk_MediaServer_Page_Note = ResourceTranslator.translateDefaultBundle("JnBstsML0006","The media server selected below will be marked in CyviRa's device database as a media server that hosts AdvancedDisk storage.");
    static final String LB_STS_AdvancedDisk_Description = ResourceTranslator.translateDefaultBundle("JnBstsML0007","The AdvancedDisk storage lets you combine the disk storages that are directly attached to a CyviRa Media Server into a single disk pool. It supports the advanced features like storage lifecycle policy and intelligent capacity management.");
    static final String LB_STS_PureDisk_Storage_Description = ResourceTranslator.translateDefaultBundle("JnBstsML0008","Select a media server to use to query the PureDisk Storage Pool Authority host for its capabilities. This media server is also used for deduplication");
    static final String LB_STS_OpenStorage_Description = ResourceTranslator.translateDefaultBundle("JnBstsML0009","Select a media server that has the vendor's OpenStorage plug-in installed. CyviRa uses this media server to determine the storage server capabilities.");
    static final String LB_STS_OpenStorage_Description_1= ResourceTranslator.translateDefaultBundle("JnBstsML0010","OpenStorage is a Veritas technology that lets you use the intelligent disk appliances provided by a vendor, as disk storage.");
    static final String LB_Embedded_PureDisk_Description_1= ResourceTranslator.translateDefaultBundle("JnBstsML0011","Select the media server that connects to the storage. The media server runs the core CyviRa Deduplication Engine components and functions as the storage server.");

    static final String LB_STS_Wizard_Add_STS1 = ResourceTranslator.translateDefaultBundle("JnBstsLB0001","Add Storage Server");
    static final String LB_STS_Wizard_Add_STS2 = ResourceTranslator.translateDefaultBundle("JnBstsLB0002","Provide storage server details.");
    /**
     * Like several other labels and buttons here, the default text ends with a pipe and one
     * letter. That ending is part of the value, so keep it in the same form when editing the
     * default text.
     */
    static final String LB_STS_Wizard_Configure = ResourceTranslator.translateDefaultBundle("JnBstsLB0003","Select the type of disk storage that you want to configure.|S");
    static final String LB_STS_Note = ResourceTranslator.translateDefaultBundle("JnBstsLB0004","Note:");
    static final String LB_STS_Wizard_Storage_Server_Type = ResourceTranslator.translateDefaultBundle("JnBstsLB0006","Storage server type:|T");
    static final String LB_STS_Wizard_Select_Media = ResourceTranslator.translateDefaultBundle("JnBstsLB0007","Media server:|M");
    static final String LB_STS_Wizard_Server_Name = ResourceTranslator.translateDefaultBundle("JnBstsLB0012","Storage server name:|S");

    static final String LB_Disk_Pool_Config = ResourceTranslator.translateDefaultBundle("JnBstsLB0013","Click 'Next' to continue the wizard for Disk Pool creation.");
    /**
     * {0} is a placeholder for the storage server name. For example, formatting this text with
     * "ss1" gives "Storage server ss1 is successfully created." If the text is passed through
     * MessageFormat, a single quote would start a quoted section, so the texts that carry {0} must
     * not contain apostrophes.
     */
    static final String LB_Storage_Server_Creation_Successful = ResourceTranslator.translateDefaultBundle("JnBstsLB0014","Storage server {0} is successfully created.");
    /**
     * The failure text uses the same {0} slot as the success text above, so both can be filled
     * with the same server name.
     */
    static final String LB_Storage_Server_Creation_UnSuccessful = ResourceTranslator.translateDefaultBundle("JnBstsLB0015","Error creating the Storage server {0}");

    static final String LB_Fetching_Media_Servers = ResourceTranslator.translateDefaultBundle("JnBstsLBFMSL","Fetching media server list..");
    /**
     * This is the progress line shown while the server is created; {0} again takes the storage
     * server name.
     */
    static final String LB_Adding_Storage_Server = ResourceTranslator.translateDefaultBundle("JnBstsLBADSS","Creating storage server {0}");
    static final String LB_STS_Wizard_Intialize_Storage = ResourceTranslator.translateDefaultBundle("JnBstsLB0029","Provide details to initialize the storage");
    static final String LB_Saving_SS_Properties = ResourceTranslator.translateDefaultBundle("JnBstsLB0031","Saving the storage server properties");
    static final String LB_Fetching_SS_Properties = ResourceTranslator.translateDefaultBundle("JnBstsLB0032","Fetching storage server properties");

    static final String LB_WELCOME_HEADER = ResourceTranslator.translateDefaultBundle("JnBstsLB0033","Welcome to the Storage Server Configuration Wizard!");
    static final String LB_SS_Wizard_Welcome_Text = ResourceTranslator.translateDefaultBundle("JnBstsLB0034","The wizard helps you create and configure a storage server and a disk pool. Before you begin the storage server configuration, ensure that the following prerequisites are met:");
    static final String LB_SS_Wizard_Welcome_Text_Instrn = ResourceTranslator.translateDefaultBundle("JnBstsLB0035","The disk devices are deployed and configured as per the instructions by the storage system vendors.");
    static final String LB_SS_Wizard_Welcome_Text_Plugins = ResourceTranslator.translateDefaultBundle("JnBstsLB0036","All necessary software plug-ins are installed on the CyviRa Media Servers.");
    static final String LB_SS_Wizard_Welcome_Text_DiskSystems = ResourceTranslator.translateDefaultBundle("JnBstsLB0037","Details about the storage servers and credentials to access these servers are added in CyviRa.");
    static final String LB_SS_Summary_Header = ResourceTranslator.translateDefaultBundle("JnBstsLB0038","Storage Server Configuration Summary");
    static final String LB_SS_Summary_SubHeader = ResourceTranslator.translateDefaultBundle("JnBstsLB0039","Verify the storage server configuration.");
    static final String LB_SS_Summary_Footer = ResourceTranslator.translateDefaultBundle("JnBstsLB0040","To begin configuring the storage server, click Next");
    static final String LB_SS_Wizard_SummaryText = ResourceTranslator.translateDefaultBundle("JnBstsLB0041","Review the storage server configuration summary. You can change the configuration, if required.");
    static final String LB_SS_Storage_Server_Type = ResourceTranslator.translateDefaultBundle("JnBstsLB0042","Storage server type:");
    static final String LB_SS_Storage_Server_Name = ResourceTranslator.translateDefaultBundle("JnBstsLB0043","Storage server name:");
    static final String LB_SS_Progress_Page_SubHeader = ResourceTranslator.translateDefaultBundle("JnBstsLB0044","Perform required task to create storage server.");
    static final String LB_SS_Creation_Status_Page_SubHeader = ResourceTranslator.translateDefaultBundle("JnBstsLB0045","Performing required task for storage server creation");
    static final String LB_SS_Media_Config_Page_Header_Deduplication = ResourceTranslator.translateDefaultBundle("JnBstsLB0046","Deduplication Load Balancing");
    static final String LB_SS_Media_Config_Page_SubHeader_Deduplication = ResourceTranslator.translateDefaultBundle("JnBstsLB0047","Distribute deduplication workload to additional media servers.");
    static final String LB_SS_Properties_Page_Header = ResourceTranslator.translateDefaultBundle("JnBstsLB0049","Storage Server Properties");
    static final String LB_SS_Properties_Page_SubHeader = ResourceTranslator.translateDefaultBundle("JnBstsLB0050","Provide storage server properties.");
    /**
     * This shares its visible text with LB_Storage_Path further down. The LBc_ form carries the |P
     * ending and the LB_ form has none, so choose the field whose form matches the place where it
     * is shown.
     */
    static final String LBc_Storage_Path = ResourceTranslator.translateDefaultBundle("JnBstsLB0051","Storage path:|P");
    static final String LBc_Enable_Alt_Storage_Path = ResourceTranslator.translateDefaultBundle("JnBstsLB0052"," Use alternate path for deduplication database for performance optimization");
    static final String LBc_Alt_Storage_Path= ResourceTranslator.translateDefaultBundle("JnBstsLB0053","Deduplication database path:|D");
    static final String LBc_Media_Fingerprinting = ResourceTranslator.translateDefaultBundle("JnBstsLB0054","Deduplication load balancing media servers:");
    static final String LB_Storage_Path = ResourceTranslator.translateDefaultBundle("JnBstsLB0055","Storage path:");
    static final String LB_Alt_Storage_Path = ResourceTranslator.translateDefaultBundle("JnBstsLB0056","Database path:");
    static final String LBc_Media_Server_Comm_With_SS = ResourceTranslator.translateDefaultBundle("JnBstsLB0057","Additional media servers:");
    static final String LBc_Close_Wizard = ResourceTranslator.translateDefaultBundle("JnBstsLB0058","Click Close to complete the storage server configuration and close the wizard.");
    static final String LBc_Storage_Path_Info = ResourceTranslator.translateDefaultBundle("JnBstsLB0059","Note: The location on the storage server where the deduplicated backup images reside is called storage path.");

    static final String LB_SS_Media_Config_Page_Header_PDDE = ResourceTranslator.translateDefaultBundle("JnBstsLB0060","Additional Media Server Configuration for PureDisk Deduplication Pool");
    static final String LB_SS_Media_Config_Page_SubHeader_PDDE = ResourceTranslator.translateDefaultBundle("JnBstsLB0061","Specify the media servers that should have access to the PureDisk deduplication pool.");

    static final String LB_SS_Media_Config_Page_Header_OpenStorage = ResourceTranslator.translateDefaultBundle("JnBstsLB0086","Additional Media Server Configuration for OpenStorage Devices");
    static final String LB_SS_Media_Config_Page_SubHeader_OpenStorage = ResourceTranslator.translateDefaultBundle("JnBstsLB0062","Specify the media servers that should have access to the OpenStorage device.");
    /**
     * Two constants are declared on this one line; the second, LB_STS_Wizard_PerformingTask, holds
     * the "Performing tasks..." text.
     */
    static final String LB_STS_Wizard_ProgressHeader = ResourceTranslator.translateDefaultBundle("JnBstsLB0063","Please wait while the wizard completes the following tasks:");    static final String LB_STS_Wizard_PerformingTask = ResourceTranslator.translateDefaultBundle("JnBstsLB0064","Performing tasks...");

    /**
     * The field name speaks of verifying, but the default text reads "Adding credentials"; the
     * failure text on the next line uses the same {0} server-name slot.
     */
    static final String LB_STS_Wizard_VerifyingLoginCreds = ResourceTranslator.translateDefaultBundle("JnBstsLB0065","Adding credentials for server {0}");
    static final String LB_STS_Wizard_LoginCredsNotVerified = ResourceTranslator.translateDefaultBundle("JnBstsLB0066","Login credentials verification failed for server {0}");
    static final String LB_STS_Wizard_ConfigProperties = ResourceTranslator.translateDefaultBundle("JnBstsLB0067","Configuring media server deduplication pool {0}");
    /**
     * {0} takes the name of the storage server whose creation is being undone.
     */
    static final String LB_STS_Wizard_DeleteSS = ResourceTranslator.translateDefaultBundle("JnBstsLB0068","Rolling back storage server creation for {0}");
    static final String LB_SS_Media_Server_Name = ResourceTranslator.translateDefaultBundle("JnBstsLB0069","Media server name:");
    static final String LB_USE_DEFAULT_DB_PATH = ResourceTranslator.translateDefaultBundle("JnBstsLB0070","Use Default");
    static final String LBc_USE_NETWORK_INTERFACE = ResourceTranslator.translateDefaultBundle("JnBstsLB0071","Use specific network interface|S");
    static final String LB_INTERFACE =ResourceTranslator.translateDefaultBundle("JnBstsLB0072","Interface:|I");
    static final String LB_Network_Interface = ResourceTranslator.translateDefaultBundle("JnBstsLB0073","Network interface:");
    static final String LB_User_Name =ResourceTranslator.translateDefaultBundle("JnBstsLB0074","User name:");
    static final String LB_PROGRES_NOTE =ResourceTranslator.translateDefaultBundle("JnBstsLB0075","Note: This operation can take a long time depending on your configuration.");

    static final String LB_SS_Progress_Page_Header = ResourceTranslator.translateDefaultBundle("JnBstsLB0078","Storage Server Configuration Status");
    static final String LBc_Storage_Path_Info_1 = ResourceTranslator.translateDefaultBundle("JnBstsLB0079","Note: A CyviRa media server can have more than one network interface and by default the Operating System determines which one to use. To force CyviRa to connect through a specific network interface, specify the network host name of that interface.");
    static final String LBc_Network_Storage_Server = ResourceTranslator.translateDefaultBundle("JnBstsLB0080","Use Veritas's OpenStorage plug-in for network-controlled storage server|S");
    /**
     * This holds only a short prefix, "Network_" by default, rather than a full sentence.
     */
    static final String LB_NETWORK_PREFIX = ResourceTranslator.translateDefaultBundle("JnBstsLB0082","Network_");
    static final String LB_STS_DETAIL_LBL =ResourceTranslator.translateDefaultBundle("JnBstsLB0083","Storage server details");


    static final String LB_Define_Login_Credentials = ResourceTranslator.translateDefaultBundle("JnBstsLB0017","Define credentials");
    static final String LB_Define_SPA_Login_Credentials = ResourceTranslator.translateDefaultBundle("JnBstsLB0076","Enter SPA credentials");
    static final String LB_Define_OpenStorage_Login_Credentials = ResourceTranslator.translateDefaultBundle("JnBstsLB0077","Enter storage server credentials");
    /**
     * Three notes are kept in the _0, _1 and _2 fields; the Info field without a suffix is defined
     * separately above.
     */
    static final String LBc_Storage_Path_Info_0 = ResourceTranslator.translateDefaultBundle("JnBstsLB0081","Note: The location on the storage server where the deduplication metabase data resides is called deduplication database path. By default, the storage path and the deduplication database path are the same. But if you want an optimized performance, you can store the deduplication database on a faster disk storage system.");
    static final String LBc_Storage_Path_Info_2 = ResourceTranslator.translateDefaultBundle("JnBstsLB0084","Once you define the storage server details on this screen, you cannot modify them. For more information, click Help.");
    static final String LB_NBDG_Wizard_DiskPoolCreate = ResourceTranslator.translateDefaultBundle("JnBstsLB0085","Create a disk pool using the storage server that you have just created");
    static final String Btn_Define = ResourceTranslator.translateDefaultBundle("JnBstsBT0020","Set|S");
    static final String Btn_Remove = ResourceTranslator.translateDefaultBundle("JnBstsBT0021","Remove|R");
    static final String Btn_Update = ResourceTranslator.translateDefaultBundle("JnBstsBTSSUP","Update|U");
    /**
     * The value is an image path looked up through the bundle like the texts, so a translated
     * bundle can supply a different image path.
     */
    static final String GF_Storage_Server_Wizard = ResourceTranslator.translateDefaultBundle("JnBcomGs0037","vrts/nbu/images/storage-final01.gif");
    /**
     * The URL is derived from the looked-up path when the interface is initialized.
     * GF_Storage_Server_Wizard must stay declared above this line, because Java rejects a forward
     * reference to a field by its simple name in an initializer.
     */
    static final URL URL_GF_StorageServer_Wizard = SharedUtil.getURL(GF_Storage_Server_Wizard);

    // Validation messages
    static final String ERR_Add_Storage_Server_Incomplete_Info= ResourceTranslator.translateDefaultBundle("JnBstsErrASS","Please enter valid details for the following field:\n{0}");
    /**
     * \n\n separates the two paragraphs of this message with a blank line.
     */
    static final String ERR_Credentials_Not_Defined= ResourceTranslator.translateDefaultBundle("JnBstsErrCND","You have not defined login credentials for at least one media server.\n\nThe storage cannot be used for backup unless CyviRa has been informed of media servers which have the necessary credentials and plug-ins to access the device.");
    static final String ERROR_MediaServer= ResourceTranslator.translateDefaultBundle("JnBstsErrMNS","Please select at least one media server from the media server list.");
    /**
     * The text ends with a question, so it fits a dialog that lets the user answer yes or no.
     */
    static final String ERR_MASTER_SERVER_SELECTED = ResourceTranslator.translateDefaultBundle("JnBstsErrMSS","Warning: You have selected the master server. \nThe deduplication engine requires significant resources, such as memory, which can have a negative impact on the master server operations. Consequently, we do not recommend configuring the master server as a deduplication storage server.\nWould you like to continue?");
    static final String ERROR_Storage_Path_Not_Entered= ResourceTranslator.translateDefaultBundle("JnBstsErrSPI","Please enter a valid storage path.");
    static final String ERROR_AltStorage_Path_Not_Entered= ResourceTranslator.translateDefaultBundle("JnBstsErrAPI","Please enter a valid alternate storage path.");
    static final String ERROR_Network_Interface_Not_Entered= ResourceTranslator.translateDefaultBundle("JnBstsErrNII","Please enter a valid network interface value.");
    /**
     * The text begins with two newlines, so when it is appended after another message it appears
     * as a separate paragraph. In Java source \\ is one backslash, so the user sees a single
     * backslash in both places it appears.
     */
    static final String ERROR_Invalid_Path_Entered = ResourceTranslator.translateDefaultBundle("JnBstsErrIPE","\n\nThe valid (allowed) characters are UPPER CASE alphabets (A to Z), lower case  alphabets (a to z), numbers (0 to 9),under score (_), dash (-), dot (.), colon(:), space and back slash (\\).\nOn Windows forward slash (/) not allowed and colon (:) is allowed only after a drive letter (ex: C:\\MSDP_Storage)]\nNote : Comma (,) is not part of the above list.");
    /**
     * The default text names one server type, SureScale, as one that cannot be created.
     */
    static final String ERROR_Storage_Server_Type = ResourceTranslator.translateDefaultBundle("JnBstsErrSST","SureScale type of storage server cannot be created. Please provide correct value.");

    /**
     * These five texts are short field labels, without the |letter ending and without a trailing
     * colon.
     */
    static final String ERR_STS_NAME = ResourceTranslator.translateDefaultBundle("JnBstsErr001","Storage server name");
    static final String ERR_STS_TYPE = ResourceTranslator.translateDefaultBundle("JnBstsErr002","Storage server type");
    static final String ERR_STS_USER_NAME =  ResourceTranslator.translateDefaultBundle("JnBstsErr003","User name");
    static final String ERR_STS_PASSWORD = ResourceTranslator.translateDefaultBundle("JnBstsErr004","Password");
    static final String ERR_STS_CONFIRM_PASSWORD = ResourceTranslator.translateDefaultBundle("JnBstsErr005","Confirm Password");

    /**
     * Each image below comes as a pair: a looked-up path, then its URL. Every URL line refers to
     * the path declared directly above it, so the path must come first.
     */
    static final String GF_Connected = ResourceTranslator.translateDefaultBundle("JnBstsImg001", "vrts/nbu/images/srv-connecteds.gif");
    static final URL URL_GF_Connected = SharedUtil.getURL(GF_Connected);
    /**
     * A tick image is used for the credentials-defined state, between the connected and failure
     * images.
     */
    static final String Creds_Defined = ResourceTranslator.translateDefaultBundle("JnBstsImg002", "vrts/nbu/images/Tick_16.gif");
    static final URL URL_Creds_Defined = SharedUtil.getURL(Creds_Defined);
    /**
     * This is the last image pair; as with the others, the URL is computed once from the looked-up
     * path when the interface is initialized.
     */
    static final String GF_ConnectFailure = ResourceTranslator.translateDefaultBundle("JnBstsImg003", "vrts/nbu/images/srv-failures.gif");
    static final URL URL_GF_ConnectFailure = SharedUtil.getURL(GF_ConnectFailure);

}
