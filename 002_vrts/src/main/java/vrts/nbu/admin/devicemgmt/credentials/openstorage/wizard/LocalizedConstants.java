/*
 * Holds the translated user-interface text and image locations for a storage server configuration
 * wizard: headings, page headers, field labels, progress messages, encryption and proxy settings,
 * and error or warning text. Each constant is built by passing a resource key and a default
 * English string to ResourceTranslator.translateDefaultBundle, and the three image paths are also
 * turned into URL objects through SharedUtil.getURL. Because these are interface fields, every one
 * is implicitly public static final. None of their initializers is a compile-time constant, so all
 * of them run once, top to bottom, when the interface is initialized. Classes that implement or
 * reference it then read the values resolved at that moment, and a translation cannot change
 * afterwards.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.net.URL;

/**
 * Extending the parent interface of the same simple name means any class implementing this one
 * sees both sets of constants. A field declared here with the same name as a parent field would
 * hide the parent's value for code that uses this interface, so check the parent before adding a
 * name.
 */
public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.LocalizedConstants {
    /**
     * Every entry follows one pattern: the first argument is the lookup key handed to the
     * translator and the second is the English text written in source. The field name is never
     * passed along, so two fields share a translation only when they pass the same key.
     */
    public static final String CH_Connection_Status = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsColCH1", "Login credential status");
    public static final String CH_Details = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsColCH2",
            "Details");
    /**
     * Two wizard titles with separate keys. One default carries a trailing product suffix and the
     * other does not, and because the keys differ, each can be translated independently.
     */
    public static final String DG_StorageServer_wizard = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsColCH3",
                    "Storage Server Configuration Wizard - CyviRa");
    public static final String StorageServer_Wizard_Title = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsColCH4",
                    "Storage Server Configuration Wizard");

    /**
     * The long defaults are split into literal pieces joined with +. Since every operand is a
     * literal, the compiler folds them into one string. The spaces at the ends of the pieces are
     * therefore part of the text: "storage " + "attached" yields "storage attached", and dropping
     * that trailing space would run the words together.
     */
    public static final String LB_Embedded_PureDisk_Description = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsML0002",
                    "The Media Server Deduplication Pool storage "
                            + "attached to the CyviRa media server is used as a target "
                            + "for deduplicated backups. Select this option to initialize and "
                            + "setup an embedded deduplication on the media server.");
    /**
     * This text and the one above are parallel descriptions of two deduplication choices, each
     * paired with a separate detail sentence further down under its own key.
     */
    public static final String LB_Standalone_PureDisk_Description = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsML0003",
                    "A PureDisk Deduplication Pool with one or more PureDisk nodes is already configured."
                            + " Select this option to use the pool as a target for CyviRa backups.");

    /**
     * These media-server page notes are separate keys for each storage kind: PureDisk stand-alone,
     * AdvancedDisk, PureDisk storage and OpenStorage. Editing one does not affect the others even
     * where the wording overlaps.
     */
    public static final String LB_STS_PDStandAlone_Details_1 = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsML0004",
                    "Select a media server that has the PureDisk plug-in installed. "
                            + "CyviRa will query the storage server to determine "
                            + "its capabilities using this media server.");
    public static final String LB_STS_AdvancedDisk_MediaServer_Page_Note = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsML0006",
                    "The media server selected below will be marked in CyviRa's device database "
                            + "as a media server that hosts AdvancedDisk storage.");
    public static final String LB_STS_AdvancedDisk_Description = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsML0007",
                    "The AdvancedDisk storage lets you combine the disk storages that are directly "
                            + "attached to a CyviRa Media Server into a single disk pool. "
                            + "It supports the advanced features like storage lifecycle policy "
                            + "and intelligent capacity management.");

    public static final String LB_STS_PureDisk_Storage_Description = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsML0008",
                    "Select a media server to use to query the PureDisk Storage Pool "
                            + "Authority host for its capabilities. This media server "
                            + "is also used for deduplication");

    /**
     * OpenStorage has both a selection instruction here and a general description in the _1 entry
     * that follows. Each is an independent key rather than a continuation of the other.
     */
    public static final String LB_STS_OpenStorage_Description = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsML0009",
                    "Select a media server that has the vendor's OpenStorage plug-in installed. "
                            + "CyviRa uses this media server to determine the storage server capabilities.");
    public static final String LB_STS_OpenStorage_Description_1 = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsML0010",
                    "OpenStorage is a Veritas technology that lets you use the intelligent "
                            + "disk appliances provided by a vendor, as disk storage.");
    public static final String LB_Embedded_PureDisk_Description_1 = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsML0011",
                    "Select the media server that connects to the storage. The media "
                            + "server runs the core CyviRa Deduplication Engine components "
                            + "and functions as the storage server.");

    /**
     * This field is declared without final, but the Java language makes every interface field
     * public, static and final anyway. Assigning to it from another class will not compile, just
     * as for the fields that spell out final.
     */
    public static String LB_STS_Wizard_Add_STS1 = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0001",
            "Add Storage Server");
    public static String LB_STS_Wizard_Add_STS2 = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0002", "Provide storage server details.");
    /**
     * The default ends with a bar and a letter. That suffix is part of the literal text handed to
     * the translator, and several labels come in two forms, with and without it. For example,
     * LB_STS_Wizard_Server_Name ("Storage server name:|S", key JnBstsLB0012) and
     * LB_SS_Storage_Server_Name ("Storage server name:", key JnBstsLB0043) are separate keys, so a
     * translation must be supplied for each.
     */
    public static String LB_STS_Wizard_Configure = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0003",
                    "Select the type of disk storage that you want to configure.|S");

    public static String LB_STS_Note = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsLB0004",
            "Note:");
    public static String LB_STS_Wizard_Storage_Server_Type = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0006",
                    "Storage server type:|T");
    public static String LB_STS_Wizard_Select_Media = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0007",
                    "Media server:|M");
    public static String LB_STS_Wizard_Server_Name = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0012",
                    "Storage server name:|S");
    public static String LB_Disk_Pool_Config = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0013",
            "Click 'Next' to continue the wizard for Disk Pool creation.");
    /**
     * The success and failure texts keep a literal {0} slot for the caller to fill; shown without
     * formatting, the braces would appear as written. The same slot appears in several messages
     * below.
     */
    public static String LB_Storage_Server_Creation_Successful = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0014",
                    "Storage server {0} is successfully created.");
    public static String LB_Storage_Server_Creation_UnSuccessful = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0015",
                    "Error creating the Storage server {0}");
    /**
     * These keys end in letters rather than a number, unlike most of their neighbours. The key is
     * only an identifier, so nothing here depends on its form.
     */
    public static final String LB_Fetching_Media_Servers = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLBFMSL",
                    "Fetching media server list..");
    public static final String LB_Adding_Storage_Server = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLBADSS",
                    "Creating storage server {0}");
    /**
     * Short status and page texts for initialization and for reading or saving properties. Each
     * stands alone, with no placeholder to fill.
     */
    public static final String LB_STS_Wizard_Intialize_Storage = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0029",
                    "Provide details to initialize the storage");
    public static final String LB_Saving_SS_Properties = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0031",
                    "Saving the storage server properties");
    public static final String LB_Fetching_SS_Properties = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0032",
                    "Fetching storage server properties");
    public static final String LB_WELCOME_HEADER = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0033",
            "Welcome to the Storage Server Configuration Wizard!");
    /**
     * The welcome text ends in a colon, and the three constants that follow hold one prerequisite
     * sentence each under consecutive keys. Joining and laying them out is left to whoever reads
     * them, so adding a prerequisite means adding another constant, not editing this one.
     */
    public static final String LB_SS_Wizard_Welcome_Text = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0034",
                    "The wizard helps you create and configure a storage server and a disk pool. "
                            + "Before you begin the storage server configuration, ensure that the following prerequisites are met:");
    public static final String LB_SS_Wizard_Welcome_Text_Instrn = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0035",
                    "The disk devices are deployed and configured as per the instructions by "
                            + "the storage system vendors.");
    public static final String LB_SS_Wizard_Welcome_Text_Plugins = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0036",
                    "All necessary software plug-ins are installed on the CyviRa Media Servers.");
    public static final String LB_SS_Wizard_Welcome_Text_DiskSystems = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0037",
                    "Details about the storage servers and credentials to access these servers "
                            + "are added in CyviRa.");

    /**
     * Entries for the summary page: a header, a sub-header, a footer and a review sentence. The
     * two labels after them (type and name) carry no bar suffix, unlike the similar wizard field
     * labels above.
     */
    public static final String LB_SS_Summary_Header = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0038",
            "Storage Server Configuration Summary");

    public static final String LB_SS_Summary_SubHeader = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0039",
                    "Verify the storage server configuration.");
    public static final String LB_SS_Summary_Footer = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0040",
            "To begin configuring the storage server, click Next");
    public static final String LB_SS_Wizard_SummaryText = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0041",
                    "Review the storage server configuration summary. You can change the configuration, if required.");

    public static final String LB_SS_Storage_Server_Type = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0042",
                    "Storage server type:");

    public static final String LB_SS_Storage_Server_Name = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0043",
                    "Storage server name:");

    /**
     * The progress page sub-header and the creation status sub-header are different texts under
     * adjacent keys. The progress page header itself sits much further down under JnBstsLB0078.
     */
    public static final String LB_SS_Progress_Page_SubHeader = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0044",
                    "Perform required task to create storage server.");

    public static final String LB_SS_Creation_Status_Page_SubHeader = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0045",
                    "Performing required task for storage server creation");

    /**
     * The header and sub-header for additional media server configuration come in three pairs:
     * deduplication load balancing here, then PureDisk and OpenStorage below. The OpenStorage
     * header uses key JnBstsLB0086, out of sequence with its sub-header's JnBstsLB0062.
     */
    public static final String LB_SS_Media_Config_Page_Header_Deduplication = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0046",
                    "Deduplication Load Balancing");
    public static final String LB_SS_Media_Config_Page_SubHeader_Deduplication = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0047",
                    "Distribute deduplication workload to additional media servers.");
    public static final String LB_SS_Properties_Page_Header = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0049",
                    "Storage Server Properties");
    public static final String LB_SS_Properties_Page_SubHeader = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0050",
                    "Provide storage server properties.");
    /**
     * LBc_Storage_Path ("Storage path:|P") and LB_Storage_Path ("Storage path:", further down)
     * hold the same words under different keys, one with the bar suffix and one without. The same
     * holds for the alternate or database path pair, although their defaults also differ in
     * wording ("Deduplication database path:" versus "Database path:").
     */
    public static final String LBc_Storage_Path = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0051",
            "Storage path:|P");
    /**
     * The default begins with a space, and that space is part of the translated text. Removing it
     * changes the text this constant supplies.
     */
    public static final String LBc_Enable_Alt_Storage_Path = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0052",
                    " Use alternate path for deduplication database for performance optimization");
    public static final String LBc_Alt_Storage_Path = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0053",
            "Deduplication database path:|D");
    public static final String LBc_Media_Fingerprinting = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0054",
            "Deduplication load balancing media servers:");
    public static final String LB_Storage_Path = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0055",
            "Storage path:");
    public static final String LB_Alt_Storage_Path = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0056",
            "Database path:");
    public static final String LBc_Media_Server_Comm_With_SS = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0057",
                    "Additional media servers:");
    public static final String LBc_Close_Wizard = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0058",
            "Click Close to complete the storage server configuration and close the wizard.");
    /**
     * The storage-path notes are numbered by suffix (none, _0, _1, _2), but their keys run
     * JnBstsLB0059, JnBstsLB0081, JnBstsLB0079 and JnBstsLB0084. Match translations by key, not by
     * the suffix order.
     */
    public static final String LBc_Storage_Path_Info = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0059",
            "Note: The location on the storage server where the deduplicated backup images reside is called storage path.");

    public static final String LB_SS_Media_Config_Page_Header_PDDE = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0060",
                    "Additional Media Server Configuration for PureDisk Deduplication Pool");
    public static final String LB_SS_Media_Config_Page_SubHeader_PDDE = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0061",
                    "Specify the media servers that should have access to the PureDisk deduplication pool.");

    public static final String LB_SS_Media_Config_Page_Header_OpenStorage = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0086",
                    "Additional Media Server Configuration for OpenStorage Devices");
    public static final String LB_SS_Media_Config_Page_SubHeader_OpenStorage = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0062",
                    "Specify the media servers that should have access to the OpenStorage device.");

    /**
     * Progress page texts. The four task messages that follow each keep a {0} slot, while the
     * header and the "Performing tasks..." line have none.
     */
    public static final String LB_STS_Wizard_ProgressHeader = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0063",
                    "Please wait while the wizard completes the following tasks:");
    public static final String LB_STS_Wizard_PerformingTask = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0064",
                    "Performing tasks...");
    /**
     * This default speaks of adding credentials and its neighbour of a failed verification. The
     * key, not the field name, decides which text appears.
     */
    public static final String LB_STS_Wizard_VerifyingLoginCreds = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0065",
                    "Adding credentials for server {0}");
    public static final String LB_STS_Wizard_LoginCredsNotVerified = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0066",
                    "Login credentials verification failed for server {0}");
    public static final String LB_STS_Wizard_ConfigProperties = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0067",
                    "Configuring media server deduplication pool {0}");
    public static final String LB_STS_Wizard_DeleteSS = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0068",
            "Rolling back storage server creation for {0}");

    /**
     * Like LB_STS_Wizard_Add_STS1, these three fields omit final, yet they remain implicitly final
     * because they are interface fields.
     */
    public static String LB_SS_Media_Server_Name = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0069",
            "Media server name:");

    public static String LB_USE_DEFAULT_DB_PATH = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0070",
            "Use Default");

    /**
     * Two interface labels sit close together: one with a bar suffix (Interface:|I) and one
     * without (Network interface:). They are separate keys with different words.
     */
    public static String LBc_USE_NETWORK_INTERFACE = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0071",
            "Use specific network interface|S");

    public static final String LB_INTERFACE = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0072",
            "Interface:|I");

    public static final String LB_Network_Interface = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0073",
            "Network interface:");

    public static final String LB_User_Name = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0074",
            "User name:");

    public static final String LB_PROGRES_NOTE = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0075",
            "Note: This operation can take a long time depending on your configuration.");

    /**
     * Credential prompts for SPA and for the storage server, plus a generic "Define credentials"
     * entry further down whose key, JnBstsLB0017, falls far outside the surrounding number range.
     */
    public static final String LB_Define_SPA_Login_Credentials = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0076",
                    "Enter SPA credentials");

    public static final String LB_Define_OpenStorage_Login_Credentials = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0077",
                    "Enter storage server credentials");
    public static final String LB_SS_Progress_Page_Header = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0078", "Storage Server Configuration Status");

    /**
     * The long note is split into literal pieces that end in spaces, so the compiled sentence
     * reads continuously; a piece that lost its trailing space would join two words.
     */
    public static final String LBc_Storage_Path_Info_1 = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0079",
                    "Note: A CyviRa media server can have more than one network interface "
                            + "and by default the Operating System determines which one to use. To force "
                            + "CyviRa to connect through a specific network interface, specify the network "
                            + "host name of that interface.");

    public static final String LBc_Network_Storage_Server = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0080",
                    "Use Veritas's OpenStorage plug-in for network-controlled "
                            + "storage server|S");

    /**
     * Unlike the surrounding labels, this default is a fragment ending in an underscore rather
     * than a sentence. The underscore is part of the text this constant supplies.
     */
    public static final String LB_NETWORK_PREFIX = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0082",
            "Network_");

    public static final String LB_STS_DETAIL_LBL = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0083",
            "Storage server details");
    /**
     * The hint key follows a different naming style from the labels (JnBstsHINT01). It is still
     * looked up the same way, through the default bundle.
     */
    public static final String HINT_STRING = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsHINT01",
            "Enter or select");

    public static final String LB_Define_Login_Credentials = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0017",
                    "Define credentials");

    /**
     * Both notes are single long literals with no + joins, so their wording can be edited in place
     * without worrying about spaces at split points.
     */
    public static final String LBc_Storage_Path_Info_0 = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0081",
                    "Note: The location on the storage server where the deduplication metabase data resides is called deduplication database path. By default, the storage path and the deduplication database path are the same. But if you want an optimized performance, you can store the deduplication database on a faster disk storage system.");

    public static final String LBc_Storage_Path_Info_2 = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0084",
                    "Once you define the storage server details on this screen, you cannot modify them. For more information, click Help.");

    public static final String LB_NBDG_Wizard_DiskPoolCreate = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0085",
                    "Create a disk pool using the storage server that you have just created");

    // Encryption
    public static final String LB_STS_Encryption_Page_Header = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0087",
                    "Storage Server Encryption");
    /**
     * Encryption page header and sub-header. They are followed by the KMS setting labels, where
     * "KMS Settings:" has no bar suffix and "Enable KMS|K" has one.
     */
    public static final String LB_STS_Encryption_Page_SubHeader =
            vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
                    "JnBstsLB0088",
                    "Provide storage server encryption.");

    public static final String LBc_KMS = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsLB0089",
            "KMS Settings:");
    public static final String LBc_Enable_KMS = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsLB0090",
            "Enable KMS|K");

    /**
     * Three alternative explanations of KMS state: not configured, already configured, and
     * configured with only a key group name needed. The third uses the JnBkms key family instead
     * of JnBsts, as do the two key-group errors further down.
     */
    public static final String LB_STS_Wizard_KmsNotConfigured = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0091",
                    "Key Management Server (KMS) is not configured. This will configure KMS server and encryption key to enable data encryption.");
    public static final String LB_STS_Wizard_KmsConfigured = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0092",
            "Key Management Server (KMS) is already configured. Please input key name and key passphrase, then click 'Next' to continue.");
    public static final String LB_STS_Wizard_ExternalKmsConfigured = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBkmsLB0001",
            "Key Management Server is already configured. Please input key group name, then click 'Next' to continue.");
    public static final String LB_STS_Wizard_KMSServerName = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0093",
            "KMS server name:|S");
    /**
     * The passphrase labels come in entry and re-entry pairs for HMK, KPK and the key passphrase.
     * The matching mismatch errors are ERR_HMKPassphrase, ERR_KPKPassphrase and ERR_KeyPassphrase
     * further down.
     */
    public static final String LB_STS_Wizard_HMKPassphrase = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0094",
            "Host master key (HMK) passphrase:|P");
    public static final String LB_STS_Wizard_ReHMKPassphrase = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0095",
            "Re-enter HMK passphrase:|R");
    /**
     * The key-id labels here have suffix-free twins with an _1 ending (JnBstsLB0120 and
     * JnBstsLB0121) further down.
     */
    public static final String LB_STS_Wizard_HostMasterKeyID = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0096",
            "Host master key id:|M");
    public static final String LB_STS_Wizard_KPKPassphrase = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0097",
            "Key protection key (KPK) passphrase:|Y");
    public static final String LB_STS_Wizard_ReKPKPassphrase = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0098",
            "Re-enter KPK passphrase:|T");
    public static final String LB_STS_Wizard_KeyProtectionKeyID = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0099",
            "Key protection key id:|I");
    public static final String LB_STS_Wizard_GettingKMSconfiguration = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0100",
                    "Getting KMS configuration...");
    /**
     * The default text for this error concerns obtaining a KMS server name; the text, not the
     * field name, describes what the message tells the user.
     */
    public static final String ERR_ConnectedToHost = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsErr006",
            "Error in getting KMS server name.");

    public static final String LB_Embedded_KMSServer_Description_1 = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsML0015",
                    "Select the KMS Server that manage the Keys.");

    public static final String LB_STS_Wizard_Select_KMSServer = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0101",
                    "Key management server:|M");

    /**
     * The two labels for the key management server choice, followed by the selector label just
     * above them and a suffix-free form of that selector at LB_STS_Wizard_Select_KMSServer_1.
     */
    public static final String LB_STS_Wizard_KMSServer_NBU = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0102",
                    "Cyvira KMS server");

    public static final String LB_STS_Wizard_KMSServer_AWS = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0103",
                    "Amazon KMS server");

    public static final String LB_STS_Wizard_KeyPassphrase = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0104",
                    "Key passphrase:|H");

    public static final String LB_STS_Wizard_ReKeyPassphrase = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0105",
                    "Re-enter Key passphrase:|N");

    /**
     * The key name and key group name labels here both end with the same "|A" suffix. Their
     * suffix-free _1 forms follow: the group name uses key JnBstsLB0139 and the key name uses
     * JnBstsLB0108, so the keys are not in field order.
     */
    public static final String LB_STS_Wizard_KMSKeyName = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0106",
                    "Key name:|A");

    public static final String LB_STS_Wizard_KMSKeyGroupName = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0107",
                    "Key group name:|A");
    
    public static final String LB_STS_Wizard_KMSKeyGroupName_1 = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0139",
                    "Key group name:");          
    
    public static final String LB_STS_Wizard_KMSKeyName_1 = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0108",
                    "Key name:");       
    /**
     * Summary-style labels for whether encryption and KMS are enabled. They are read-only texts
     * with no suffix, and the message after them keeps a {0} slot.
     */
    public static final String LB_STS_Wizard_Encryption = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0109",
                    "Encryption enabled:");       
    public static final String LB_STS_Wizard_KMSEnabled = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0110",
                    "KMS enabled:");    
    public static final String LB_STS_Wizard_ConfigKMS = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsLB0111",
            "Configuring KMS server {0}");
    
    /**
     * Access key labels with bar suffixes. Their suffix-free twins are LB_AccessID_Summary_1 and
     * LB_SecureAccessToken_1, under keys JnBstsLB0118 and JnBstsLB0119.
     */
    public static final String LB_AccessID_Summary = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0112",
                    "Access key ID:|I");   
    
    public static final String LB_SecureAccessToken = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0113",
                    "Secret access key:|T");   
    /**
     * Plain error sentences for the KMS access fields (access key ID, secret access key, region),
     * none with a placeholder.
     */
    public static final String ERR_KMSConfig =vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsErr007",
            "Error in KMS configuration.");       
    
    public static final String ERR_Select_AccessID =vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsErr008",
            "Please provide access key ID.");     
    
    public static final String ERR_Select_SecureAccessToken =vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsErr009",
            "Please provide secret access key.");   
    
    public static final String ERR_Select_Region =vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsErr010",
            "Please provide region.");   
    /**
     * The status code reaches the user only through the {0} slot, so a caller that leaves the text
     * unformatted would show the literal braces.
     */
    public static final String ERR_KMS_CONFIG_FAILED =vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBkmsErr001",
            "Failed to create the Key Management Service (KMS) configuration. Status code: {0}");  
    /**
     * Each \n starts a new line and the two spaces after it indent the rule lines, so the default
     * shows three lines: the error sentence, "  -- Valid character set: ...", and "  -- Name
     * should start ...". The character rule is only described here, not checked.
     */
    public static final String ERR_KMS_INVALID_KG_NAME =vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBkmsErr002",
            "Invalid characters found in key group name.\n  -- Valid character set: A-Z, a-z, 0-9, _, -, :, . and space\n  -- Name should start with A-Z or a-z, or 0-9"); 

      /**
       * Account help texts, each with a {0} slot. The field suffixes _4, _5 and _3 do not follow
       * key order (JnBstsLB0114, 0115, 0116).
       */
      public static final String LB_STS_Wizard_CreateAccount_4 = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0114",
                    "Access details for {0} account");  
     public static final String LB_STS_Wizard_CreateAccount_5 = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0115",
                    "Create an account with {0}."); 
     public static final String LB_STS_Wizard_CreateAccount_3 = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0116",
                    "If you do not have {0} account");
     /**
      * Further suffix-free label forms, paired with the bar-suffixed selector, access key and
      * key-id labels above.
      */
     public static final String LB_STS_Wizard_Select_KMSServer_1 = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0117",
                    "Key management server:");
     public static final String LB_AccessID_Summary_1 = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0118",
                    "Access key id:");
     public static final String LB_SecureAccessToken_1 = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0119",
                    "Secret access key:");        
     public static final String LB_STS_Wizard_HostMasterKeyID_1 = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0120",
                    "Host master key id:");       
     public static final String LB_STS_Wizard_KeyProtectionKeyID_1 = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0121",
                    "Key protection key id:");
     /**
      * Encryption toggle labels: "Encryption Setting:" without a suffix and "Enable Encryption|E"
      * with one, mirroring the KMS pair at LBc_KMS and LBc_Enable_KMS.
      */
     public static final String LBc_Encryption = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0122",
     		"Encryption Setting:");
     public static final String LBc_Enable_Encryption = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle("JnBstsLB0123",
     		"Enable Encryption|E");
     public static final String LB_KMS_Progress_Page_Header = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0124",
     		"KMS Configuration Status");
     
     //Proxy
     public static final String LB_Kms_Proxy_Settings_Dlg = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsLB0125",
     		"Proxy Settings");
     /**
      * Most proxy labels start with a space that is part of the text, and most carry a bar suffix.
      * The Proxy Credentials entry has the space but no suffix, and the two Proxy Settings entries
      * have no leading space.
      */
     public static final String LB_STS_WIZARD_USE_PROXY_SERVER = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsLB0126",
     		" Use Proxy Server|U");
     public static final String LB_STS_WIZARD_USE_PROXY_IP = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsLB0127",
     		" Proxy Host:|S");
     public static final String LB_STS_WIZARD_USE_PROXY_PORT = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsLB0128",
     		" Proxy Port:|X");
     public static final String LB_STS_WIZARD_USE_PROXY_AUTH_TYPE = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsLB0129",
     		" Authentication Type:|A");
     
     public static final String LB_STS_WIZARD_USE_PROXY_UNAME = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsLB0130",
     		" Username:|N");
     
     public static final String LB_STS_WIZARD_USE_PROXY_PASSWD = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsLB0131",
     		" Password:|P");
     public static final String LB_STS_WIZARD_USE_PROXY_TYPE = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsLB0132",
     		" Proxy Type:|T");
     public static final String LB_STS_WIZARD_USE_PROXY_CREDENTIALS = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsLB0133",
     		" Proxy Credentials");
     public static final String LB_STS_WIZARD_USE_PROXY_TUNNEL = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsLB0134",
     		" Use Proxy Tunneling|L");
     /**
      * Same words as LB_Kms_Proxy_Settings_Dlg but under a different key and with a bar suffix, so
      * the two can be translated separately.
      */
     public static final String LS_KMS_Proxy_Settings = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsLB0135",
     		"Proxy Settings|P");
     /**
      * The region label appears twice, once with the "|R" suffix (JnBstsLB0136) and once without
      * (JnBstsLB0137).
      */
     public static final String LB_AWS_Region = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsLB0136",
     		"Amazon region:|R");     
     public static final String LB_STS_Wizard_AWS_Region = vrts.shared.utilities.ResourceTranslator
             .translateDefaultBundle(
                     "JnBstsLB0137",
             "Amazon region:");     
     /**
      * Progress text for creating a KMS key, with a {0} slot in the same way as the other task
      * messages.
      */
     public static final String LB_STS_Wizard_CreateKMSKey = vrts.shared.utilities.ResourceTranslator
             .translateDefaultBundle(
                     "JnBstsLB0138",
             		"Creating KMS key in {0}");
     
     /**
      * Button captions, each ending with a bar suffix. The update caption uses a lettered key
      * (JnBstsBTSSUP) rather than a numbered one.
      */
     public static final String Btn_Define = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsBT0020",
             "Set|S");
     public static final String Btn_Remove = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsBT0021",
             "Remove|R");
     public static final String Btn_Update = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsBTSSUP",
             "Update|U");
     /**
      * Proxy validation errors that pair with the proxy host, port, username and password labels
      * above, one per field.
      */
     public static final String ERR_Proxy_IP_Validation = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsErr013",
     		"Enter a valid proxy host.");    
     public static final String ERR_Proxy_Port_Validation = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsErr014",
     		"Enter a valid proxy port.");
    
     public static final String ERR_Proxy_Uname_Validation = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsErr015",
     		"Enter a valid Username.");
     public static final String ERR_Proxy_Passwd_Validation = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsErr016",
     		"Enter a valid Password.");
     
     /**
      * Errors for passphrase re-entry, one for each of the three entry and re-entry label pairs.
      */
     public static final String ERR_HMKPassphrase = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsErr017",
     		"Please re-enter HMK passphrase correctly.");
     
     public static final String ERR_KPKPassphrase = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsErr018",
     		"Please re-enter KPK passphrase correctly.");
     
     public static final String ERR_KeyPassphrase = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsErr019",
     		"Please re-enter Key passphrase correctly.");
     

     
     public static final String ERR_Opening_Browser = vrts.shared.utilities.ResourceTranslator
    		 .translateDefaultBundle(
     				"JnBstsErr020",
     		"Error in opening browser");
     
     
     
    /**
     * The image location is itself a translated value. Its source default is a relative resource
     * path, so a bundle entry under JnBcomGs0037 changes which image the URL below points to.
     */
    public static final String GF_Storage_Server_Wizard = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBcomGs0037",
            "vrts/nbu/images/storage-final01.gif");
    /**
     * This initializer uses the path constant just above it. Interface fields are initialized in
     * textual order, and a forward reference by simple name in an initializer does not compile, so
     * the path must stay declared first.
     */
    public static final URL URL_GF_StorageServer_Wizard = vrts.shared.utilities.SharedUtil.getURL(GF_Storage_Server_Wizard);

    /**
     * The \n puts the {0} content on its own line below the request sentence. The ERR_STS_*
     * entries further down are bare field names rather than sentences.
     */
    public static final String ERR_Add_Storage_Server_Incomplete_Info = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsErrASS",
                    "Please enter valid details for the following field:\n{0}");
    /**
     * The \n\n leaves a blank line between the two sentences. The rest of the text is joined from
     * literal pieces whose trailing spaces keep the words apart.
     */
    public static final String ERR_Credentials_Not_Defined = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsErrCND",
            "You have not defined login credentials for at least one media server."
                    + "\n\n" + "The storage cannot be used for backup "
                    + "unless CyviRa has been informed of media servers which have the necessary "
                    + "credentials and plug-ins to access the device.");

    public static final String ERROR_MediaServer = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsErrMNS",
            "Please select at least one media server from the media server list.");
    /**
     * A warning that ends in a question. Each \n starts a new line, so the question sits on its
     * own line after the explanation.
     */
    public static final String ERR_MASTER_SERVER_SELECTED = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsErrMSS",
            "Warning: You have selected the master server. \n"
                    + "The deduplication engine requires significant resources, such as memory, which can "
                    + "have a negative impact on the master server operations. Consequently, we do not recommend "
                    + "configuring the master server as a deduplication storage server.\n"
                    + "Would you like to continue?");
    /**
     * Path and network interface errors, each a plain sentence with no slot.
     */
    public static final String ERROR_Storage_Path_Not_Entered = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsErrSPI",
                    "Please enter a valid storage path.");

    public static final String ERROR_AltStorage_Path_Not_Entered = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsErrAPI",
                    "Please enter a valid alternate storage path.");
    public static final String ERROR_Network_Interface_Not_Entered = vrts.shared.utilities.ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsErrNII",
                    "Please enter a valid network interface value.");

    /**
     * The default begins with two newlines, so when it is appended after other text it starts a
     * new paragraph. In Java source "\\" is one backslash, so "(\\)" shows as "(\)" and
     * "C:\\MSDP_Storage" shows as "C:\MSDP_Storage".
     */
    public static final String ERROR_Invalid_Path_Entered = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsErrIPE",
            "\n\nThe valid (allowed) characters are UPPER CASE alphabets (A to Z), lower case "
                    + " alphabets (a to z), numbers (0 to 9),under score (_), dash (-), dot (.), colon"
                    + "(:), space and back slash (\\).\n"
                    + "On Windows forward slash (/) not allowed and colon (:) is allowed only after a drive letter (ex: C:\\MSDP_Storage)]\n"
                    + "Note : Comma (,) is not part of the above list.");

    /**
     * An error about a disallowed storage server type, with no placeholder.
     */
    public static final String ERROR_Storage_Server_Type = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsErrSST",
            "SureScale type of storage server cannot be created. Please provide correct value.");

    /**
     * Field names used in error text: server name, type, user name, password and password
     * confirmation. Each is a bare label with no punctuation.
     */
    public static final String ERR_STS_NAME = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsErr001",
            "Storage server name");
    public static final String ERR_STS_TYPE = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsErr002",
            "Storage server type");
    public static final String ERR_STS_USER_NAME = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsErr003",
            "User name");
    public static final String ERR_STS_PASSWORD = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsErr004",
            "Password");
    public static final String ERR_STS_CONFIRM_PASSWORD = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsErr005",
            "Confirm Password");

    /**
     * Each image comes as a pair: a translated path string followed by its URL. As with the wizard
     * image, the string must stay above its URL field.
     */
    public static final String GF_Connected = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsImg001",
            "vrts/nbu/images/srv-connecteds.gif");
    public static final URL URL_GF_Connected = vrts.shared.utilities.SharedUtil.getURL(GF_Connected);

    /**
     * The credential-defined image uses the same path-then-URL pairing. Changing the default path
     * here changes the URL built on the next line.
     */
    public static final String Creds_Defined = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle("JnBstsImg002",
            "vrts/nbu/images/Tick_16.gif");
    public static final URL URL_Creds_Defined = vrts.shared.utilities.SharedUtil.getURL(Creds_Defined);

    /**
     * The failure image pairing works the same way. The URL field reads the value
     * GF_ConnectFailure holds once its initializer, which runs first, has finished.
     */
    public static final String GF_ConnectFailure = vrts.shared.utilities.ResourceTranslator.translateDefaultBundle(
            "JnBstsImg003",
            "vrts/nbu/images/srv-failures.gif");
    public static final URL URL_GF_ConnectFailure = vrts.shared.utilities.SharedUtil.getURL(GF_ConnectFailure);
}
