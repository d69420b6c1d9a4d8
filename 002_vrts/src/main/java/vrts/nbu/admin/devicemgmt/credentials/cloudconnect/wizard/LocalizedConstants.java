/*
 * Holds the display texts, messages and image locations for the cloud storage server wizard as
 * constant fields of one interface, which implementing classes can use by simple name. Each String
 * field is set by ResourceTranslator.translateDefaultBundle, given a short key string and an
 * English text, and each URL field is then built from one of those Strings through
 * SharedUtil.getURL. The initializers are method calls, so no field is a compile-time constant:
 * other classes read the field instead of copying its value, and the first such read runs all
 * initializers in textual order. After that nothing is recomputed, and the implied final modifier
 * keeps every field from being reassigned.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Extends the device-management LocalizedConstants of the same simple name, so the parent has to
 * be written with its full package. A field declared below with a name the parent also declares
 * hides the parent's field for code reading through this interface. Initializing this interface
 * does not initialize the parent; the parent's initializers run on first use of a field declared
 * there. A class implementing both this and another interface that declares a field of the same
 * name gets a compile error on an unqualified use of that name.
 */
public interface LocalizedConstants extends
        vrts.nbu.admin.devicemgmt.LocalizedConstants {
    /**
     * Interface fields are implicitly public, static and final, so the written modifiers add
     * nothing and no field can be reassigned. Like the other String fields, this one passes a key
     * first and English text second to translateDefaultBundle and keeps whatever String comes
     * back. The call runs once, during interface initialization, not on each read, so a later
     * change to whatever source the call consults does not reach a field already set.
     */
    public static String CH_Details = ResourceTranslator
            .translateDefaultBundle("JnBctsColCH2", "Details");

    /** Titles */
    public static String DG_Add_Cloud_Storage_wizard = ResourceTranslator
            .translateDefaultBundle("JnBctsColCH4",
                    "Add Cloud Storage - CyviRa");
    /**
     * Its key ends in CH3 while the field above ends in CH4, so keys do not follow declaration
     * order. A key for a new entry cannot be found by counting from its neighbours.
     */
    public static String DG_CloudStorageServer_wizard = ResourceTranslator
            .translateDefaultBundle("JnBctsColCH3",
                    "Cloud Storage Server Configuration Wizard - CyviRa");
    /**
     * Same English text as Advanced_Settings further down, under a different key (JnBctsDlgASC
     * versus JnBctsLB0286). The two fields are looked up separately and are not tied to each other
     * in any way.
     */
    public static String Advanced_Server_Configuration = ResourceTranslator
            .translateDefaultBundle("JnBctsDlgASC",
                    "Advanced Server Configuration");
    /**
     * This title and the next two use keys ending in Ama, Amb and Amc. Create_Containers sits
     * inside that run although its field name lacks the prefix the other two carry.
     */
    public static String Amazon_Create_Buckets = ResourceTranslator
            .translateDefaultBundle("JnBctsDlgAma", "Create Buckets");
    public static String Create_Containers = ResourceTranslator
            .translateDefaultBundle("JnBctsDlgAmb", "Create Containers");
    public static String Amazon_Create_Vaults = ResourceTranslator
            .translateDefaultBundle("JnBctsDlgAmc", "Create Vaults");
    /**
     * The English text ends with a suffix after " - ", the same shape as the two wizard titles
     * above. The key follows its own pattern, with an underscore after JnBC, unlike the JnBcts
     * keys around it.
     */
    public static String HP_CloudInstanceMgmt = ResourceTranslator
            .translateDefaultBundle("JnBC_MTtlNBU",
                    "Cloud Instance Management - CyviRa");

    /** Labels */
    public static String LB_CTS_TargetDevice_Description = ResourceTranslator
            .translateDefaultBundle("JnBctsML0001",
                    "CyviRa Appliance as a Cloud Gateway");
    /**
     * Forms a pair with the description field just above under keys ML0001 and ML0002. The two
     * texts differ only in the device they describe.
     */
    public static String LB_CTS_Cloud_Storage_Description = ResourceTranslator
            .translateDefaultBundle("JnBctsML0002", "Cloud Storage device");
    /**
     * Forms a pair with the next field under consecutive keys LB0001 and LB0002: a short title
     * followed by a one-line explanation.
     */
    public static String LB_CTS_Wizard_Add_STS1 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0001", "Add Storage Server");
    public static String LB_CTS_Wizard_Add_STS2 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0002",
                    "Provide details to create cloud storage server");
    public static String LB_CTS_Wizard_Configure = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0003",
                    "Select storage device type to configure");
    /**
     * The colon is part of the stored text, so it comes back with the word from the bundle call
     * instead of being added by layout code. The same holds for every label below that ends in a
     * colon.
     */
    public static String LB_CTS_Note = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0004", "Note:");
    /**
     * A full sentence ending in a period. By contrast, the input labels end in a colon, or in a
     * pipe and a letter, and none of them is a sentence.
     */
    public static String LB_CTS_Wizard_Cloud_Provider_Credentials = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0005",
                    "Select a media server and provide cloud storage service credentials.");
    public static String LB_CTS_Wizard_Select_Cloud_Provider = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0006", "Select cloud provider");
    /**
     * Ends in a pipe followed by one letter, here M. Nothing in this interface splits that suffix
     * off; the returned String is stored as it is, so any handling happens where the label is
     * used. LB_SS_Media_Server_Name holds the same words with no suffix under its own key. The
     * plain and suffixed forms are separate entries, and neither is derived from the other.
     */
    public static String LB_CTS_Wizard_Media_Server_Name = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0007", "Media server name:|M");
    /**
     * The value ends in a space, so a type name placed right after it reads as one sentence
     * without an added separator. LB_CTS_Wizard_TargetDevice_StorageServerType holds a finished
     * sentence of the same form with the type already written in.
     */
    public static String LB_CTS_Wizard_StorageServerType = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0011",
                    "This will configure storage server with type ");
    /**
     * {0} marks where one argument belongs. If the text goes through java.text.MessageFormat with
     * the argument "X", the result ends "...you must have X account."; shown without formatting,
     * the braces appear literally. The article before {0} belongs to the fixed wording, so one
     * form has to read correctly for every argument passed.
     */
    public static String LB_CTS_Wizard_CreateAccount_1 = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0012",
                    "To proceed with the Cloud Storage Server Configuration Wizard you must have {0} account.");
    /**
     * Fields _1 to _5, together with _Extended, share a naming pattern, but their keys are LB0012,
     * LB0013, LB0014, LB0256, LB0265 and LB0248. The number in a field name says nothing about its
     * key.
     */
    public static String LB_CTS_Wizard_CreateAccount_2 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0013",
                    "Create an account with the service provider");
    /**
     * Another single-placeholder text. As in _1, the article before {0} is fixed in the wording
     * rather than supplied with the argument.
     */
    public static String LB_CTS_Wizard_CreateAccount_3 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0014",
                    "If you do not have {0} account");
    /**
     * The next input label ends in O, while the media server label above also ends in M. Nothing
     * in this interface checks that labels shown on one page carry different letters.
     */
    public static String LB_CTS_Wizard_MasterAccountName = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0015", "Master account name:|M");
    /**
     * The suffix-free summary form of this label is LB_CTS_Wizard_StoragePoolName_Summary, under
     * key LB0147. ERR_Select_Storage_Pool_Name holds the message for leaving the name empty.
     */
    public static String LB_CTS_Wizard_StoragePoolName = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0017", "Storage pool name:|O");

    /**
     * Has a colon but no pipe suffix, unlike most input labels around it.
     * ERR_Select_Client_Certificate carries the matching empty-field message.
     */
    public static String LB_CTS_Wizard_ClientCertificate = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0018", "Client certificate:");

    public static String LB_CTS_Wizard_AdvancedProperties = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0019", "Advanced Settings|A");

    /**
     * This label and LB_CTS_Wizard_Amazon both end in |V. If both are shown on one page, they
     * carry the same suffix letter.
     */
    public static String LB_CTS_Wizard_Nirvanix = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0020",
                    "I have a Nirvanix CSN account|V");
    public static String LB_CTS_Wizard_Amazon = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0021",
                    "I have an Amazon S3 account|V");
    /**
     * Its unit text ("seconds") is LB_CTS_Wizard_MeteringUnit, and its stated upper bound is in
     * ERR_Select_MeteringIntervalLimit. That bound, 86400, equals 24 × 60 × 60, one day counted in
     * seconds.
     */
    public static String LB_CTS_Wizard_MeteringInterval = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0023", "Metering interval:|M");
    /**
     * ERR_Select_MaximumConnectionsLimit states a minimum of 1 for this value, so by that wording
     * 0 is out of range. ERR_Select_MaximumConnections covers an empty entry.
     */
    public static String LB_CTS_Wizard_MaximumConnections = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0024",
                    "Maximum concurrent jobs:|X");

    public static String LB_CTS_Wizard_TargetDevice_Heading = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0025",
                    "Select storage server and provide credentials to configure storage server");
    /**
     * The word cloud sits inside single quotes. Shown as is, the quotes appear. Passed through
     * MessageFormat, a pair of single quotes starts and ends quoted text, so the quotes would
     * disappear and only the word would show.
     */
    public static String LB_CTS_Wizard_TargetDevice_StorageServerType = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0026",
                    "This will configure storage server with type 'cloud'");
    /**
     * A plain colon label for a selection, with no pipe suffix. LB_CTS_Wizard_Media_Server_Name,
     * which also concerns a media server, does carry one.
     */
    public static String LB_CTS_Wizard_TargetDevice_SelectMediaServer = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0027", "Select media server:");
    public static String LB_CTS_Wizard_TargetDevice_Desc = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0028", "CyviRa Cloud Gateway");

    /**
     * 'Next' in single quotes shows with its quotes when the text is displayed unformatted.
     * Through MessageFormat it would display as Next without them, because a lone quote pair marks
     * quoted text there.
     */
    public static String LB_Disk_Pool_Config = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0029",
                    "Click 'Next' to continue the wizard for Disk Pool configuration.");
    /**
     * Takes the storage server name as {0}. Formatted with "ss1", it reads "Storage server ss1
     * successfully created.".
     */
    public static String LB_Storage_Server_Creation_Successful = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0030",
                    "Storage server {0} successfully created.");
    /**
     * Unlike the success text above, this one has no final period. Any detail shown after it has
     * to bring its own separator.
     */
    public static String LB_Storage_Server_Creation_UnSuccessful = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0031",
                    "Error creating the Storage server {0}");
    /**
     * These progress texts end in two dots rather than an ellipsis character.
     * LB_Fetching_Cloud_Provider and LB_Fetching_Storage_Provider_List hold differently worded
     * texts for similar lists under separate keys.
     */
    public static String LB_Fetching_Cloud_Providers = ResourceTranslator
            .translateDefaultBundle("JnBctsLBFCPL",
                    "Fetching cloud providers list..");
    public static String LB_Fetching_Media_Servers = ResourceTranslator
            .translateDefaultBundle("JnBctsLBFMSL",
                    "Fetching media server list..");
    /**
     * Takes the server name as {0}, like the success and failure texts above, so one argument
     * value fits all three.
     */
    public static String LB_Adding_Storage_Server = ResourceTranslator
            .translateDefaultBundle("JnBctsLBADSS",
                    "Creating storage server {0}");

    /**
     * Ends in a colon, so whatever follows it on screen is read as the thing being asked for.
     * LB_Define_SPA_Login_Credentials and LB_Define_OpenStorage_Login_Credentials are shorter
     * variants with the same ending.
     */
    public static String LB_Define_Login_Credentials = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0032",
                    "Provide credentials to access cloud gateway device:");

    public static String LB_CTS_Wizard_Intialize_Storage = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0033",
                    "Provide details to initialize the storage");

    /**
     * Has no trailing dots, unlike LB_Fetching_Cloud_Providers and LB_Fetching_Media_Servers, so
     * the three progress texts do not end in the same way.
     */
    public static String LB_Fetching_SS_Properties = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0035",
                    "Fetching storage server properties");
    /**
     * Going by their texts, this field and the ones after it make up a welcome page: a heading, an
     * introduction, an instruction line ending in a colon, and a run of bullet texts.
     */
    public static String LB_WELCOME_HEADER = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0036",
                    "Welcome to the Cloud Storage Server Configuration Wizard");
    public static String LB_CS_Wizard_Welcome_Text = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0037",
                    "This wizard helps you to create a cloud storage server and a disk pool.");

    public static String LB_CS_Wizard_Welcome_Text_Instrn = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0038",
                    "Note the following points before you configure the cloud storage server:");

    /**
     * This longest bullet covers, in one paragraph, what Bullet3, Bullet4 and Bullet5 say as
     * separate sentences: supplying credentials, creating an account later, and consulting help
     * when a provider is missing. Both forms stay defined under their own keys.
     */
    public static String LB_CS_Wizard_Welcome_Text_Bullet1 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0039",
                    "Be prepared to provide the credentials for your account with a supported cloud storage provider. If you do not have an existing account, you can select a provider and create an account later in this wizard. Popular cloud storage provider software is integrated into this release and may be configured via this wizard. If your existing cloud storage provider is not listed on the following screen, click Help or consult the CyviRa Cloud Storage documentation for more detailed information on how to proceed.");
    /**
     * Its key, LB0034, does not follow the LB0036–LB0039 run of its neighbours; it falls between
     * LB0033 and LB0035, which are used elsewhere in this interface. Its text is a question rather
     * than a statement.
     */
    public static String LB_CS_Wizard_Welcome_Text_Bullet2 = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0034",
                    "Did you install the software plugins that the CyviRa media server requires?");
    public static String LB_CS_Wizard_Welcome_Text_Bullet3 = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0249",
                    "You need to provide the credentials to access your cloud storage account when prompted. If you do not have an account, you can select a cloud storage provider and create an account using the wizard.");
    public static String LB_CS_Wizard_Welcome_Text_Bullet4 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0250",
                    "If you do not have an existing account, you can select a provider and create an account later in this wizard.");
    public static String LB_CS_Wizard_Welcome_Text_Bullet5 = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0251",
                    "If your existing cloud storage provider is not listed in the wizard screen, click Help or refer to the CyviRa Cloud Administrator's Guide.");
    /**
     * Key LB0341 is far from the LB0249–LB0251 run of the three bullets just before it, though the
     * field follows them directly.
     */
    public static String LB_CS_Wizard_Welcome_Text_Bullet6 = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0341",
                    "You must have deployed the security certificate to the media server in order for the media server to be available for cloud deployment. Click Help or refer to the CyviRa Cloud Administrator's Guide for instructions to deploy the security certificate.");

    /**
     * Another 'Next' in single quotes. It keeps the quotes when shown unformatted and loses them
     * if formatted by MessageFormat.
     */
    public static String LS_CS_Wizard_CAP_Message = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0355",
                    "Click 'Next' to complete the credentials broker details.");

    /**
     * Built from two literals joined with +. Java folds them into one String before the call, so
     * translateDefaultBundle receives a single default text containing one "\n". Whether that
     * newline starts a new line on screen depends on the component showing it.
     */
    public static String LS_CS_Wizard_IAM_Role_Message = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0412",
                    "CyviRa retrieves the AWS IAM Role name and credentials associated with the EC2 instance.\n"
                            + "Note: For IAM Role, selected media sever must be hosted on the EC2 instance.");

    public static String LS_CS_Wizard_Credentials = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0356", "Add Credentials");

    public static String LS_CS_Wizard_Credential_Broker_Details = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0357", "Credentials Broker Details");

    public static String LS_CS_Wizard_Credential_Broker_Service_URL = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0358", "Service URL");

    /**
     * The location var/global/wmc/cloud is plain text inside the message. No file is opened or
     * checked here.
     */
    public static String LS_CS_Wizard_Credential_Broker_Note = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0359",
                    "Note: The Certificate and Private key files must reside at the var/global/wmc/cloud location. For more details, see help.");

    /**
     * {0} is a field name. Formatted with the value of LS_CS_Wizard_Credential_Broker_Service_URL,
     * it reads "The Service URL field cannot be left empty.".
     */
    public static String LS_CS_Wizard_Credential_Broker_Validation_Msg = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0360",
                    "The {0} field cannot be left empty.");

    /**
     * This field and LS_CS_Wizard_Credential_Url_Wrong_Syntax_Err hold the same sentence under
     * keys LB0361 and LB0362. Each field is looked up by its own key, so the two are separate
     * entries.
     */
    public static String LS_CS_Wizard_Credential_Url_Malformed_Err = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0361", "Incorrect Service URL.");

    public static String LS_CS_Wizard_Credential_Url_Wrong_Syntax_Err = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0362", "Incorrect Service URL.");

    public static String LS_CS_Wizard_Credential_Url_QueryString_Err = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0363",
                    "Service URL should not contain query string or question mark.");

    public static String LS_CS_Wizard_Credential_Url_Protocol_Err = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0364",
                    "Only https is supported in Service URL.");

    public static String LS_CS_Wizard_Location_Constraint_Err = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0365",
                    "The Location constraint field cannot be left empty.");

    /**
     * Asks for at least one region on the Region Settings tab; Region_Settings_Tab holds that
     * tab's name. LS_CS_Wizard_DefaultLocation_Err below adds a condition on the service host of
     * one of those regions.
     */
    public static String LS_CS_Wizard_Region_Empty_Err = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0366",
                    "Configure at least one region using the Region Settings tab.");

    /**
     * The \" escapes put literal double quotes around {0}. With the argument "h", the formatted
     * text reads: At least one region must be configured with "h" Service host.
     */
    public static String LS_CS_Wizard_DefaultLocation_Err = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0367",
                    "At least one region must be configured with \"{0}\" Service host.");

    /**
     * This text and the next two name three ways of supplying credentials: entering them, using a
     * credentials broker, or using an IAM role. LS_CS_Wizard_Auth_Ver_None is a separate choice
     * text for not using an identity service.
     */
    public static String LS_CS_Wizard_Creds_Prompt_Msg = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0368", "Enter Credentials");

    public static String LS_CS_Wizard_Creds_Broker_Msg = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0369", "Use Credentials Broker");

    public static String LS_CS_Wizard_Creds_IAM_Role_Msg = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0411", "Use IAM Role (EC2)");

    public static String LS_CS_Wizard_Auth_Ver_None = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0394",
                    "Do not use an identity service");

    public static String LB_CS_Wizard_CloudPlatform_Search_Button = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0252", "Search");

    /**
     * Ends in " - ", so a provider name placed after it completes the line.
     * LB_Swift_Wizard_Cloud_Storage_Provider uses " : " and LS_Swift_Cloud_Storage_Provider uses a
     * plain colon for similar wording.
     */
    public static String LB_CS_Wizard_Cloud_Storage_Provider = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0253",
                    "Cloud storage provider - ");

    /**
     * Same words as LB_CTS_WIZARD_SERVICE_HOST but with suffix O instead of V.
     * Cloud_Add_Cloud_RegionEndpoint and Cloud_New_Instance_RegionEndpoint hold further forms of
     * the same two words.
     */
    public static String LB_CS_Wizard_Cloud_Service_Host = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0254", "Service host:|O");
    /**
     * Same words and the same suffix S as LB_CTS_WIZARD_STORAGE_SERVER_NAME.
     * LB_SS_Storage_Server_Name uses T for the same words.
     */
    public static String LB_CS_Wizard_Display_Name = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0255", "Storage server name:|S");

    public static String LB_CTS_Wizard_CreateAccount_4 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0256",
                    "Access details for {0} account");
    public static String LB_CTS_Wizard_TestConnection = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0257", "Test Connection|T");

    /**
     * Suffixed form of "Add Cloud Storage". Cloud_Add_Cloud_Storage holds the bare text, and the
     * title DG_Add_Cloud_Storage_wizard adds a trailing suffix, each under its own key.
     */
    public static String LB_CTS_Wizard_CreateNewInstance = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0258", "Add Cloud Storage|S");

    /**
     * This field and LB_CTS_Wizard_CloudProviderDescription hold two column headings. Neither
     * carries a colon or a pipe suffix.
     */
    public static String LB_CTS_Wizard_CloudProviderName = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0259", "Cloud Provider Name");

    /**
     * Hint text for a search field. Its key LB0260 sits between the provider column headings,
     * keyed LB0259 and LB0261.
     */
    public static String LB_CTS_Wizard_SearchText = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0260", "Type here to search");

    public static String LB_CTS_Wizard_CloudProviderDescription = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0261",
                    "Cloud Provider Description");

    public static String ERR_NoCloudProviders = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0262", "No Cloud Providers");

    public static String LB_Fetching_Cloud_Provider = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0263", "Fetching Cloud Providers");

    /**
     * The key uses the JnBC_M prefix seen in HP_CloudInstanceMgmt rather than the JnBcts prefix of
     * its neighbours, and the field name says instances while the text says provider details.
     */
    public static String LB_Fetching_Cloud_Instances = ResourceTranslator
            .translateDefaultBundle("JnBC_MCldInst",
                    "Fetching Provider Details");

    public static String LB_Deleting_Cloud_Instance = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0264", "Deleting Cloud Instance");

    public static String LB_CTS_Wizard_CreateAccount_5 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0265",
                    "Create an account with {0}.");
    public static String LB_CS_Wizard_Cloud_Storage_Provider2 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0266", "Cloud storage providers|P");
    public static String LB_Fetching_Storage_Provider_List = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0268",
                    "Fetching list of Storage Providers.");

    /**
     * Five confirmation texts follow, covering compression only, compression with encryption,
     * encryption only, encryption alone, and neither. Each has a _NEW companion whose key is the
     * plain key with 1 appended: LB0373 and LB03731, LB0375 and LB03751, LB0269 and LB02691,
     * LB0377 and LB03771, LB0283 and LB02831. The _NEW texts say "these settings" instead of
     * naming compression and encryption. Both members of each pair are initialized whether or not
     * one is used.
     */
    public static String LB_CS_Wizard_Compression_Only_Warning = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0373",
                    "You have selected to create the cloud storage server with compression only. You cannot modify the compression and encryption settings after you have proceeded with the cloud storage server configuration. Do you want to proceed with your current selection?");

    public static String LB_CS_Wizard_Compression_Only_Warning_NEW = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB03731",
                    "You have selected to create the cloud storage server with compression only. You cannot modify these settings after you have proceeded with the cloud storage server configuration. Do you want to proceed with your current selection?");

    /**
     * This field and ENCRYPTION_SETTINGS_CONFIRMATION give two short titles. Their keys, LB0374
     * and LB0376, interleave with the warning keys around them.
     */
    public static String COMPRESSION_ENCRYPTION_SETTINGS_CONFIRMATION = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0374",
                    "Compression and Encryption Settings");

    public static String ENCRYPTION_SETTINGS_CONFIRMATION = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0376", "Encryption Settings");

    public static String LB_CS_Wizard_Compression_And_Encryption_Warning = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0375",
                    "You have selected to create the cloud storage server with compression and encryption. You cannot modify the compression and encryption settings after you have proceeded with the cloud storage server configuration. Do you want to proceed with your current selections?");

    public static String LB_CS_Wizard_Compression_And_Encryption_Warning_NEW = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB03751",
                    "You have selected to create the cloud storage server with compression and encryption. You cannot modify these settings after you have proceeded with the cloud storage server configuration. Do you want to proceed with your current selections?");

    /**
     * Key LB0269 lies outside the LB037x run of the surrounding warnings. Its companion still
     * follows the append-1 rule, giving LB02691.
     */
    public static String LB_CS_Wizard_Encryption_Only_Warning = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0269",
                    "You have selected to create the cloud storage server with encryption only. You cannot modify the compression and encryption settings after you have proceeded with the cloud storage server configuration. Do you want to proceed with your current selection?");

    public static String LB_CS_Wizard_Encryption_Only_Warning_NEW = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB02691",
                    "You have selected to create the cloud storage server with encryption only. You cannot modify these settings after you have proceeded with the cloud storage server configuration. Do you want to proceed with your current selection?");

    public static String LB_CS_Wizard_Encryption_Warning = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0377",
                    "You cannot modify the encryption setting after you have proceeded with the cloud storage server configuration. Do you want to proceed with your current selection?");

    /**
     * Unlike its plain partner, this text also names object size among the settings that cannot
     * change. LB_CTS_Wizard_SpecifyCompressionAndEncryptionSettings_NEW likewise adds object size
     * to its heading.
     */
    public static String LB_CS_Wizard_Encryption_Warning_NEW = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB03771",
                    "You cannot modify the object size, encryption setting after you have proceeded with the cloud storage server configuration. Do you want to proceed with your current selection?");

    /**
     * This label and the SSL and proxy labels below begin with a space that is part of the value.
     * Any replacement text for these keys has to keep that space for the spacing to stay the same.
     */
    public static String LB_CTS_WIZARD_USE_SSL_FOR = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0270", " Use SSL");

    /**
     * This option and LB_CTS_WIZARD_DATA_TRANSFER name the two scopes beside the SSL label, each
     * with the same leading space.
     */
    public static String LB_CTS_WIZARD_AUTHENTICATION_ONLY = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0271", " Authentication Only");
    public static String LB_CTS_WIZARD_DATA_TRANSFER = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0272", " Data Transfer");
    public static String LB_CTS_WIZARD_USE_PROXY_SERVER = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0273", " Use Proxy Server|U");
    /**
     * Among the proxy labels, the suffix letters are U, S, X, T, N, P, A, L and R for server,
     * host, port, type, username, password, authentication type, tunneling and revocation check.
     * No two are alike within this group.
     */
    public static String LB_CTS_WIZARD_USE_PROXY_IP = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0274", " Proxy Host:|S");
    public static String LB_CTS_WIZARD_USE_PROXY_PORT = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0275", " Proxy Port:|X");
    public static String LB_CTS_WIZARD_USE_PROXY_TYPE = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0276", " Proxy Type:|T");
    public static String LB_CTS_WIZARD_USE_PROXY_UNAME = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0389", " Username:|N");
    public static String LB_CTS_WIZARD_USE_PROXY_PASSWD = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0390", " Password:|P");

    public static String LB_CTS_WIZARD_USE_PROXY_AUTH_TYPE = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0391", " Authentication Type:|A");
    public static String LB_CTS_WIZARD_USE_PROXY_CREDENTIALS = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0392", " Proxy Credentials");
    public static String LB_CTS_WIZARD_USE_PROXY_TUNNEL = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0393", " Use Proxy Tunneling|L");
    /**
     * Ends in a colon, with no suffix. Header_Label and Header_Value_Label hold the names of the
     * two parts of each header entry.
     */
    public static String LB_CTS_WIZARD_USE_HTTP_HEADERS = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0277", " HTTP Headers:");
    public static String LB_CTS_WIZARD_USE_CRL = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0413",
                    " Check Certificate Revocation|R");
    public static String NO_PROPERTIES_AVAILABLE = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0278",
                    "No properties are currently available for the Storage Server");
    public static String ERR_Error_ServiceLayer = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0279",
                    "Could not get response from CyviRa Service Layer.");
    public static String ERR_Proxy_Port_Validation = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0280",
                    "Enter a valid proxy port.");

    /**
     * {0} is a storage class name. Together with Default_LP_Values_Lable2 and
     * Default_LP_Values_Lable3 it forms a three-part note under keys LB0395, LB0399 and LB0401,
     * while LB_CTS_PROXY_NOTE (LB0400) is declared between them.
     */
    public static String Default_LP_Values_Lable1 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0395",
                    "Default values for {0} storage class:");
    public static String LB_CTS_PROXY_NOTE = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0400",
                    "IPv6 proxy servers do not support proxy types SOCKS and SOCKS4.");
    public static String Default_LP_Values_Lable2 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0399",
                    "These default values can be modified in storage server properties.");
    public static String Default_LP_Values_Lable3 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0401", "To know more, click Help.");

    public static String LB_CTS_Wizard_SelectStorageRegion = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0402", "Select storage region");
    public static String LB_CTS_Wizard_Regions = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0403", "Regions");
    /**
     * States the same one-region rule as ERROR_SELECT_GLACIER_REGION near the end, one as an
     * information line and one as an error. The two are kept under separate keys.
     */
    public static String LB_CTS_Wizard_Region_Info = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0404",
                    "Select only one region for Amazon Glacier Vault.");
    public static String LB_CTS_Wizard_Summary_Region = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0405", "Region:");
    public static String CANNOT_CHANGE_PROPERTIES = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0281",
                    "Changing properties is not available for the storage server.");

    /**
     * A standalone notice that settings apply to every server in the group.
     * LB_CTS_Wizard_MS_Appliance_Msg1 and LB_CTS_Wizard_MS_Appliance_Msg2 say related things as a
     * two-line note.
     */
    public static String MULTIPLE_CHANGE_PROPERTIES = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0282",
                    "This server is part of HA appliance. Any configuration settings made to this server will be applied to all servers in this group.");

    public static String LB_CS_Wizard_None_Selected_Warning = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0283",
                    "You have selected to create cloud storage server without compression and encryption. You cannot modify the compression and encryption settings after you have proceeded with the cloud storage server configuration. Do you want to proceed with your current selections?");

    public static String LB_CS_Wizard_None_Selected_Warning_NEW = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB02831",
                    "You have selected to create cloud storage server without compression and encryption. You cannot modify these settings after you have proceeded with the cloud storage server configuration. Do you want to proceed with your current selections?");
    /**
     * Its key has three digits after LB ("LB082"). As a string it differs from a four-digit
     * "LB0082", so the two could not be confused in a lookup by exact key.
     */
    public static String ERR_Duplicate_Storage_Server = ResourceTranslator
            .translateDefaultBundle("JnBctsLB082",
                    "Enter a different storage server name. A storage server with the name that you have entered already exists.");

    public static String ERR_Select_Storage_Server_Host = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0284",
                    "Select a valid storage server host.");

    /**
     * This message and ERR_Proxy_Port_Validation cover the proxy host and port.
     * ERR_Proxy_Uname_Validation and ERR_Proxy_Passwd_Validation cover the proxy credentials.
     */
    public static String ERR_Proxy_IP_Validation = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0285",
                    "Enter a valid proxy host.");

    /**
     * Same text as Advanced_Server_Configuration near the top, under key LB0286. The field name
     * differs from the text it holds.
     */
    public static String Advanced_Settings = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0286",
                    "Advanced Server Configuration");

    /**
     * Both this message and ERR_SENDING_REQUEST_nbcssc name the same web service in their texts;
     * one covers receiving a response and the other sending a request. Each points to a different
     * log.
     */
    public static String ERR_INVALID_RESPONSE_FROM_nbcssc = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0287",
                    "Could not receive response from CyviRa Web Service (nbwebservice). Refer to the nbwebservice logs for more details.");
    public static String LB_CTS_WIZARD_PROVIDER_TYPE = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0288", "Provider type:");

    public static String LB_CTS_WIZARD_SERVICE_HOST = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0289", "Service host:|V");

    public static String LB_CTS_WIZARD_SERVICE_ENDPOINT = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0290", "Service endpoint:|E");

    public static String LB_CTS_WIZARD_HTTP_PORT = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0291", "HTTP port:|T");

    public static String LB_CTS_WIZARD_HTTPS_PORT = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0292", "HTTPS port:|P");

    /**
     * Another "Storage server name:" label, here with suffix S. The suffix-free summary forms are
     * LB_SS_Storage_Server_Name_Summary and Cloud_Add_Cloud_Storage_Server_Name.
     */
    public static String LB_CTS_WIZARD_STORAGE_SERVER_NAME = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0293", "Storage server name:|S");

    public static String LB_CTS_WIZARD_ENDPOINT_ACCESS_STYLE = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0294",
                    "Endpoint access style:|A");
    /**
     * Keys LB0295, LB0297 and LB0296 belong to this field and the next two, so key order and
     * declaration order differ here as well.
     */
    public static String ERR_HTTP_PORT_VALIDATION = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0295", "Enter a valid HTTP port.");
    public static String ERR_SENDING_REQUEST_nbcssc = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0297",
                    "Could not send request to CyviRa Web Service (nbwebservice). Refer to the Java logs for more details.");
    public static String ERR_HTTPS_PORT_VALIDATION = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0296",
                    "Enter a valid HTTPS port.");
    /**
     * Same text as Cloud_General_Settings_Tab further down, under key LB0300 versus LB0324.
     */
    public static String General_Settings_Tab = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0300", "General Settings");
    public static String Region_Settings_Tab = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0301", "Region Settings");
    /**
     * The region table labels that follow use suffixes R, L and S. The bare forms without a suffix
     * are Cloud_Add_Cloud_LocationConstraint and Cloud_Add_Cloud_RegionEndpoint.
     */
    public static String Cloud_New_Instance_Regions = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0302", "Regions:");
    public static String Cloud_New_Instance_RegionName = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0303", "Region name|R");
    public static String Cloud_New_Instance_LocationConstraint = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0304", "Location constraint|L");
    public static String Cloud_New_Instance_RegionEndpoint = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0305", "Service host|S");
    public static String Cloud_Add_Cloud_Storage = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0306", "Add Cloud Storage");
    public static String Cloud_Change_Cloud_Storage = ResourceTranslator
            .translateDefaultBundle("JnBC_CCldStu", "Change Cloud Storage");
    /**
     * This message and Add_Cloud_Storage_Error both suggest retrying with a different storage
     * server name. They are worded differently and kept under different keys.
     */
    public static String Cloud_Add_Cloud_Storage_Error = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0307",
                    "The cloud storage could not be created. Try creating a cloud storage with a different storage server name.");
    /**
     * {0} is the repeated region name. With "east" the text reads "east already exists. Provide a
     * different region name.". The messages for duplicate location constraints and service hosts
     * below follow the same pattern.
     */
    public static String Cloud_Add_Cloud_Storage_Duplicate_RegionName = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0308",
                    "{0} already exists. Provide a different region name.");
    public static String Cloud_Add_Cloud_Storage_Empty_Region_Name = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0309",
                    "Region name cannot be an empty string. Provide a region name.");
    /**
     * Begins with a space, so it reads correctly when placed after other text on the same line.
     */
    public static String Cloud_Add_Cloud_Storage_invalid_string = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0332",
                    " Multi-byte string not supported.");
    public static String Cloud_Add_Cloud_Storage_Server_Name = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0333", "Storage Server Name");
    public static String Cloud_Add_Cloud_LocationConstraint = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0328", "Location constraint");
    public static String Cloud_Add_Cloud_RegionEndpoint = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0329", "Service host");
    public static String Cloud_Add_Cloud_Storage_Server_Host = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0330", "Storage server host");
    public static String LS_Swift_CloudStorageName = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0331", "Storage Name");
    public static String Cloud_Add_Cloud_Storage_Duplicate_LocationConstraint = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0310",
                    "{0} already exists. Provide a different location constraint.");
    /**
     * By its wording, at most one region may have an empty location constraint. With two regions
     * both left empty, this is the message that fits.
     */
    public static String Cloud_Add_Cloud_Storage_Empty_LocationConstraint = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0311",
                    "Only one region can have the location constraint as empty string. Provide a location constraint.");
    public static String Cloud_Add_Cloud_Storage_Duplicate_ServiceHost = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0312",
                    "{0} already exists. Provide a different service host.");
    /**
     * Empty-value messages exist for region name and service host. For location constraint, the
     * message about an empty value applies only from the second empty entry onward.
     */
    public static String Cloud_Add_Cloud_Storage_Empty_ServiceHost = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0313",
                    "Service host cannot be an empty string. Provide a service host.");
    public static String Add_Cloud_Storage_Button = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0314", "Add|A");
    public static String Delete_Cloud_Storage_Button = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0315", "Delete|D");
    public static String Add_Cloud_Storage_Error = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0316",
                    "Cannot create cloudstore, try creating it with different storage server name.");
    public static String LB_Saving_New_Storage = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0317", "Saving Cloud Storage");

    /**
     * The \" escapes quote the offending character. With "*" as {0}, the text reads: The character
     * "*" cannot be used in storage server name. INVALID_CHAR_IN_SERVICE_HOST_MSG follows the same
     * form.
     */
    public static String INVALID_CHAR_IN_STORAGE_SERVER_NAME_MSG = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0318",
                    "The character \"{0}\" cannot be used in storage server name.");
    public static String INVALID_CHAR_IN_SERVICE_HOST_MSG = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0319",
                    "The character \"{0}\" cannot be used in service host.");

    public static String Server_Version_Error = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0340",
                    "Error: Unable to get the master server info.");

    public static String LB_CS_Wizard_Welcome_Text_DiskSystems = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0040",
                    "The storage server and disk pool you create will enable CyviRa to send your data to your cloud storage provider.");

    /**
     * This text and the next three make up a summary page: a heading, a subheading, a closing line
     * with a quoted 'Next', and an explanatory paragraph that contains two spaces after its first
     * sentence.
     */
    public static String LB_SS_Summary_Header = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0041",
                    "Cloud Storage Server Configuration Summary");
    public static String LB_SS_Summary_SubHeader = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0042", "Verify specifications");
    public static String LB_SS_Summary_Footer = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0043",
                    "Click 'Next' to start the configuration.");

    public static String LB_SS_Wizard_SummaryText = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0044",
                    "Review the following storage server summary.  If information is incorrect, click the Back button and correct your specifications.");
    public static String LB_SS_Storage_Server_Type = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0045", "Storage server type:");

    /**
     * Uses suffix T for the same words that other labels carry with S.
     * LB_SS_Storage_Server_Name_Summary is the form with no suffix.
     */
    public static String LB_SS_Storage_Server_Name = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0046", "Storage server name:|T");

    public static String LB_SS_Progress_Page_SubHeader = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0047",
                    "Monitor storage server creation");

    public static String LB_SS_Creation_Status_Page_Header = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0048",
                    "Storage Server Creation Confirmation");
    public static String LB_SS_Creation_Status_Page_SubHeader = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0049",
                    "Check status and proceed to the next step");

    public static String LB_SS_Media_Config_Page_SubHeader_Deduplication = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0050",
                    "Distribute deduplication workload to additional media servers");

    public static String LB_SS_Properties_Page_Header = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0051", "Storage Server Properties");
    public static String LB_SS_Properties_Page_SubHeader = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0052",
                    "Provide storage server details");

    /**
     * A short unit text, "min". LB_Minutes holds the long form "minutes" under a separate key, so
     * the two are not linked.
     */
    public static String LB_CTS_Wizard_minutes = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0053", "min");
    public static String LBc_Media_Fingerprinting = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0054",
                    "Deduplication load balancing media servers:");
    public static String LB_CTS_Wizard_Throttling = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0055", "Throttling");

    /**
     * The throttling entry labels use S for start, N for end, T for total bandwidth and work time,
     * R and W for read and write bandwidth, F for off time and E for weekend. T therefore appears
     * twice among them.
     */
    public static String LB_CTS_Wizard_Start = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0056", "Start:|S");

    public static String LB_CTS_Wizard_End = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0057", "End:|N");

    public static String LB_CTS_Wizard_TotalAvailableBandwidth = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0058",
                    "Total available bandwidth:|T");

    public static String LB_CTS_Wizard_ReadBandwidth = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0059", "Read bandwidth:|R");
    public static String LB_CTS_Wizard_WriteBandwidth = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0060", "Write bandwidth:|W");
    public static String LB_CTS_Wizard_Worktime = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0061", "Work time|T");

    public static String LBc_Close_Wizard = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0062",
                    "Click 'Close' to close the wizard.");

    /**
     * Progress texts: LB_STS_Wizard_VerifyingLoginCreds and LB_STS_Wizard_LoginCredsNotVerified
     * take one server name as {0}.
     */
    public static String LB_STS_Wizard_ProgressHeader = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0063",
                    "Monitor the status of the tasks in the storage server creation process.");
    public static String LB_STS_Wizard_PerformingTask = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0064", "Performing tasks...");
    public static String LB_STS_Wizard_VerifyingLoginCreds = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0065",
                    "Adding credentials for server {0}");
    public static String LB_STS_Wizard_LoginCredsNotVerified = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0066",
                    "Login credentials or certificate verification failed for server {0}. Please see tpconfig logs for further details.");
    /**
     * Takes two arguments in order. Formatted with "a" and "b", it reads "Setting a for b". A text
     * that needs another word order can place {1} before {0} without changing how the arguments
     * are passed.
     */
    public static String LB_STS_Wizard_ConfigProperties = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0067", "Setting {0} for {1}");
    /**
     * Takes the name of the storage server being rolled back as {0}, in the same way as the
     * creation progress texts above.
     */
    public static String LB_STS_Wizard_DeleteSS = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0068",
                    "Rolling back storage server creation for {0}");

    public static String LB_SS_Media_Server_Name = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0069", "Media server name:");

    /**
     * A short option text, followed by LBc_USE_NETWORK_INTERFACE and LB_INTERFACE, which carry
     * suffixes U and I. LB_Network_Interface is the suffix-free form.
     */
    public static String LB_USE_DEFAULT_DB_PATH = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0070", "Use Default");
    public static String LBc_USE_NETWORK_INTERFACE = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0071",
                    "Use specific network interface|U");
    public static String LB_INTERFACE = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0072", "Interface:|I");
    public static String LB_Network_Interface = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0073", "Network interface:");

    public static String LB_PROGRES_NOTE = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0075",
                    "Note: This may take a few minutes.");

    public static String LB_Define_SPA_Login_Credentials = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0076", "Enter SPA credentials:");

    public static String LB_Define_OpenStorage_Login_Credentials = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0077", "Enter credentials:");

    public static String LB_SS_Progress_Page_Header = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0078",
                    "Storage Server Creation Status");

    /**
     * Contains "\n\n" before the warning, so the warning starts after a blank line wherever
     * newlines are honoured. The space before that pair stays at the end of the first paragraph.
     */
    public static String LBc_Storage_Path_Info_1 = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0079",
                    "A CyviRa media server can have more than one network interface, and by default the operating system determines the one to use. To force CyviRa to connect through a specific network interface, specify the network host name of that interface. \n\nWarning: Once these properties are defined, they cannot be changed. For assistance, click Help.");

    public static String LB_CTS_Wizard_Offtime = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0080", "Off time|F");
    public static String LB_CTS_Wizard_Weekend = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0081", "Weekend|E");

    /**
     * A number held as text. Using it as a number means parsing the returned String, and this
     * interface offers no int form. LB_Zero below is the same kind of value.
     */
    public static String LB_Ten = ResourceTranslator.translateDefaultBundle(
            "JnBctsLB0083", "10");

    /**
     * Ends in a colon, inviting an entry after it. The advanced storage server name labels are
     * held in other fields.
     */
    public static String LB_HelpText = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0084",
                    "Provide a storage server name if you are using a private cloud host:");

    public static String LB_NetworkConnections = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0085", "Network Connections");

    /**
     * Contains two spaces between "maximum" and "number". They are part of the value and display
     * as they stand.
     */
    public static String LB_NetworkConnectionsHelpText = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0086",
                    "The maximum  number of concurrent connections throttles the number of concurrent backup and restore jobs.");

    public static String LB_DefaultNetworkConnections = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0087",
                    "Specify the maximum number of concurrent jobs per media server:");

    public static String LB_GlobalNetworkConnections = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0088",
                    "CyviRa sets this global value at the cloud provider level.");

    public static String LB_AccessID = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0089", "Access id:|I");

    public static String LB_AWSAccount = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0090", "AWS account");

    public static String LB_SecureAccessToken = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0091", "Secure access token:|T");

    public static String LB_DataStream = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0092", "Data stream:|D");

    /**
     * The value begins with an underscore, and the underscore belongs to the stored text. Nothing
     * here adds or removes it.
     */
    public static String LB_CTS_Wizard_StorageServerTypeDedup = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0095", "_SureScale");
    public static String LB_CTS_Wizard_CloudGateway = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0096", "Cloud Gateway");
    public static String LB_CTS_Wizard_CloudStorageServer = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0097", "Cloud Storage Server");
    public static String LB_CTS_Wizard_DeviceTypeInfo = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0098",
                    "Ensure cloud gateway is physically deployed and all the configurations are done.");
    public static String LB_CTS_Wizard_MediaServerNote = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0099",
                    "Select media server with which CyviRa Cloud Gateway is attached.");
    /**
     * Ends in a space so a storage pool name placed after it reads as one phrase. The next field
     * is the form used when no name is known: its text has "<storage pool name>" written out in
     * angle brackets.
     */
    public static String LB_CTS_Wizard_ConfigureBucketsFor = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0100", "Configure buckets for ");
    public static String LB_CTS_Wizard_DefaultConfigureBucketsFor = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0101",
                    "Configure buckets for <storage pool name>");
    /**
     * Same arrangement as the bucket texts above: a form ending in a space and a form with the
     * placeholder written out. The cloud volume texts LB_ConfigureCloudVolumesFor and
     * LB_DefaultConfigureCloudVolumesFor, and the container texts further down, follow the same
     * pattern.
     */
    public static String LB_CTS_Wizard_ConfigureVaultsFor = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0102", "Configure vaults for ");
    public static String LB_CTS_Wizard_DefaultConfigureVaultsFor = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0103",
                    "Configure vaults for <storage pool name>");
    /**
     * Column labels with suffix letters: B for bucket, C for container, E for region and V for
     * vault. V is also used by LB_CTS_Wizard_CloudVolumeName.
     */
    public static String LB_CTS_Wizard_BucketName = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0106", "Bucket name|B");
    public static String LB_CTS_Wizard_ContainerName = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0108", "Container name|C");
    public static String LB_CTS_Wizard_Region = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0107", "Region|E");
    public static String LB_CTS_Wizard_VaultName = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0109", "Vault name|V");
    public static String LB_Zero = ResourceTranslator.translateDefaultBundle(
            "JnBctsLB0112", "0");
    public static String LB_CreateCloudStorageVolume = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0113",
                    "Create Cloud Storage Volume");
    public static String LB_ConfigureCloudVolumesFor = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0114",
                    "Configure cloud volumes for ");
    public static String LB_DefaultConfigureCloudVolumesFor = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0115",
                    "Configure cloud volumes for <storage pool name>");

    /**
     * In Java source, \\ is one backslash and \" one double quote. The displayed list therefore
     * begins \/:?*"<>, and the words "pipe or any space" stand in for characters that are not
     * written out.
     */
    public static String LB_CTS_Wizard_AttRule2 = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0117",
                    "- It cannot contain any of the following characters: \\/:?*\"<>[]~!@%^&()+={}; pipe or any space.");
    /**
     * Says an empty capacity means unlimited. LB_CTS_Wizard_Unlimited and ERR_UnselectCapacity
     * hold related texts.
     */
    public static String LB_CTS_Wizard_AttRule3 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0118",
                    "- The cloud volume capacity is considered as unlimited if not set.");
    public static String LB_CTS_Wizard_CloudVolumeName = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0119", "Cloud volume name|V");
    public static String LB_CTS_Wizard_Capacity = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0120", "Capacity|P");
    public static String LB_CTS_Wizard_Unlimited = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0121", "Unlimited");
    /**
     * Three unit texts, MB, GB and TB, under keys LB0122 to LB0124. ERR_Size_Overflow states a
     * bound for each of these units.
     */
    public static String LB_CTS_Wizard_CapacityUnit1 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0122", "MB");
    public static String LB_CTS_Wizard_CapacityUnit2 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0123", "GB");
    public static String LB_CTS_Wizard_CapacityUnit3 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0124", "TB");
    /**
     * Takes a byte count as {0}. Passed as a Number to MessageFormat in an English locale, 1048576
     * is printed with grouping, as "(1,048,576 Bytes)"; passed as a String, it appears unchanged.
     */
    public static String LB_CTS_Wizard_CapacityUnit4 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0847", "({0} Bytes)");

    public static String LB_CTS_Wizard_Metering = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0126", "Metering");
    public static String LB_CTS_Wizard_MeteringHelpText = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0127",
                    "Provides means to monitor data transfer to the cloud providers using cloud components.");
    /**
     * Unit text shown with LB_CTS_Wizard_MeteringInterval. ERR_Select_MeteringIntervalLimit gives
     * its upper bound in the same unit.
     */
    public static String LB_CTS_Wizard_MeteringUnit = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0128", "seconds");
    /**
     * Starts with <html>, so a Swing component renders it as markup. Line breaks come only from
     * the <br> tags, and a replacement text has to keep <html> at the very start to be rendered
     * the same way.
     */
    public static String LB_CTS_Wizard_ThrottlingHelpText = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0129",
                    "<html>Provides means to control the data transfer rates dedicated to the transfer process within the<br> software stack of the Cloud component. Throttling provides configuration to the users to throttle</br><br> the network traffic and avoid that the CloudStore stack dominates physical network usage.</br></html>");
    /**
     * Two plain sentences for throttling. They carry no markup, unlike the HTML help text above.
     */
    public static String LB_CTS_Wizard_ThrottlingHelpText1 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0130",
                    "Throttling controls the data transfer rates dedicated to the cloud.");
    public static String LB_CTS_Wizard_ThrottlingHelpText2 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0131",
                    "Specify throttling configuration properties.");
    /**
     * The throttling labels use two units for allocated bandwidth: percent here, in
     * LB_CTS_Wizard_AllocatedBandwidth, and KB/s in LB_CTS_Wizard_AllocatedBandwidthUnit. The
     * error texts below cover both: the percent cap is 100, and the KB/s amount may not exceed
     * total available bandwidth.
     */
    public static String LB_CTS_Wizard_TotalAvailableBandwidthUnit = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0132", "KB/s");
    public static String LB_CTS_Wizard_SamplingInterval = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0133", "Sampling interval:|S");
    public static String LB_CTS_Wizard_AllocatedBandwidth = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0134",
                    "Allocated bandwidth (%):|A");
    public static String LB_NetworkConnectionsHelpText2 = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0135",
                    "Specify the maximum number of concurrent connections the media server can open to a cloud storage destination.");
    /**
     * This text and the next end in three dots, unlike the two-dot progress texts earlier in the
     * interface.
     */
    public static String LB_LoadingThrotllingConfiguration = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0136",
                    "Loading throttling configuration...");
    public static String LB_SavingThrotllingConfiguration = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0137",
                    "Saving throttling configuration...");

    public static String LB_Percent = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0138", "%");
    /**
     * Ends in a space, so a name placed after it completes the phrase.
     * LB_STS_Wizard_MaxConnections holds a lower-case phrase for the same setting.
     */
    public static String LB_MaxConnectionDesc = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0139",
                    "Maximum number of concurrent jobs for ");
    public static String LB_STS_Wizard_MaxConnections = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0140", "maximum concurrent jobs");
    public static String LB_NBDG_Select_Cloud_Volumes_mesg = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0141",
                    "Select or create volumes on the storage server to add to the disk pool.");
    public static String LB_CreateCloudStorageVolumeBtn = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0142",
                    "Create Cloud Storage Volume|V");

    /**
     * The summary labels that follow end in a colon with no suffix letter. Each matches an entry
     * label declared elsewhere that carries one, for example LB_CS_Wizard_Display_Name for this
     * field.
     */
    public static String LB_SS_Storage_Server_Name_Summary = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0143", "Storage server name:");
    public static String LB_User_Name_Summary = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0144", "User name:");
    public static String LB_CTS_Wizard_MaximumConnections_Summary = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0145", "Maximum concurrent jobs:");
    public static String LB_CTS_Wizard_MasterAccountName_Summary = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0146", "Master account name:");

    public static String LB_CTS_Wizard_StoragePoolName_Summary = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0147", "Storage pool name:");
    public static String LB_AccessID_Summary = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0148", "Access id:");
    public static String LB_Novolumefound_Mesg = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0149", "No volume found.");
    public static String LB_CloudVolumeName = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0150", "Cloud Volume Name");
    public static String LB_Capacity = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0151", "Capacity");

    /**
     * This label and the eight after it make up summary labels for the three throttling periods,
     * each with a start, an end and a bandwidth value.
     */
    public static String LB_WorkTimeStart = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0152", "Work time start:");

    public static String LB_WorkTimeEnd = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0153", "Work time end:");

    public static String LB_WorkTimeBW = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0154", "Work time bandwidth:");
    public static String LB_OffTimeStart = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0155", "Off time start:");

    public static String LB_OffTimeEnd = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0156", "Off time end:");

    public static String LB_OffTimeBW = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0157", "Off time bandwidth:");
    public static String LB_WeekendStart = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0158", "Weekend start:");

    public static String LB_WeekendEnd = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0159", "Weekend end:");

    public static String LB_WeekendBW = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0160", "Weekend bandwidth:");
    /**
     * Another short unit text, like LB_CTS_Wizard_minutes and LB_Days.
     */
    public static String LB_Hrs = ResourceTranslator.translateDefaultBundle(
            "JnBctsLB0161", "hrs");
    /**
     * States a limit of 100 characters for a volume name. ERR_CloudVolumeLimit states a separate
     * limit of 256 characters measured after URL encoding.
     */
    public static String LB_CTS_Wizard_NirvanixRule1 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0162",
                    "- Cloud volume name cannot exceed 100 characters.");
    public static String LB_CTS_Wizard_AccessKey = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0163", "Access key:|S");
    public static String LB_Fetching_Storage_Pool_Name = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0168",
                    "Fetching storage pool name..");

    /**
     * This text and LB_OverrideStorageServer end in ": " with a trailing space, so a server name
     * placed after them is set off by one space.
     */
    public static String LB_PublicCloudStorageServer = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0169",
                    "Use the public cloud storage server: ");

    public static String LB_OverrideStorageServer = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0170",
                    "Override storage server: ");

    /**
     * The allocated, read and write bandwidth labels in KB/s form a group. Only the allocated one
     * carries a suffix letter, B.
     */
    public static String LB_CTS_Wizard_AllocatedBandwidthUnit = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0171",
                    "Allocated bandwidth (KB/s):|B");

    public static String LB_CTS_Wizard_ReadBandwidthUnit = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0172", "Read bandwidth (KB/s):");

    public static String LB_CTS_Wizard_WriteBandwidthUnit = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0173", "Write bandwidth (KB/s):");

    public static String LB_CTS_Wizard_AdvancedThrottlingConfiguration = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0174",
                    "Advanced Throttling Configuration");

    /**
     * Headings for the settings page in several wordings: encryption only, compression only, both,
     * and the _NEW form that adds object size. Its key, LB03781, follows the append-1 rule.
     */
    public static String LB_CTS_Wizard_SpecifyEncryptionSettings = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0175",
                    "Specify encryption settings");
    public static String LB_CTS_Wizard_SpecifyCompressionSettings = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0342",
                    "Specify compression settings");

    public static String LB_CTS_Wizard_SpecifyCompressionAndEncryptionSettings = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0378",
                    "Specify compression and encryption settings");
    public static String LB_CTS_Wizard_SpecifyCompressionAndEncryptionSettings_NEW = ResourceTranslator
            .translateDefaultBundle("JnBctsLB03781",
                    "Specify object size, compression and encryption settings");

    /**
     * Uses "\n\n" twice, splitting one value into a heading and two notes with blank lines between
     * them wherever newlines are honoured. Each note begins with a space after its newlines.
     */
    public static String LB_CTS_Wizard_SpecifyD2CEncryptionSettings = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0385",
                    "Specify MSDP settings\n\n Note: MSDP compression is automatically enabled for CyviRa CloudCatalyst\n\n Note: Once configured, the MSDP encryption setting cannot be changed");
    public static String LB_CTS_Wizard_MSDPEncryptionSettings = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0386",
                    "Encrypt data using MSDP KMS encryption|E");

    /**
     * Option text with suffix E. LB_CTS_Wizard_MSDPEncryptionSettings and
     * LB_CTS_Wizard_MSDPToCloudSettings also use E.
     */
    public static String LB_CTS_Wizard_EncryptionSettings = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0176",
                    "Encrypt data using AES-256 before writing to cloud storage|E");

    public static String LB_CTS_Wizard_Encryption = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0177", "Encryption");

    public static String LB_CTS_Wizard_Compression = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0371", "Compression");

    public static String LB_CTS_Wizard_CompressionSettings = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0370",
                    "Compress data before writing to cloud storage|O");

    public static String LB_CTS_Wizard_MSDPToCloud = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0380", "Deduplication");

    public static String LB_CTS_Wizard_MSDPToCloudSettings = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0379",
                    "Enable CyviRa CloudCatalyst|E");

    public static String LB_CTS_Wizard_LocalCacheDirectory = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0381",
                    "Local cache directory:|L");

    /**
     * Status texts for a key management server: this field and LB_CTS_Wizard_ExternalKmsConfigured
     * for one already configured, LB_CTS_Wizard_KmsNotConfigured for one not yet configured. Their
     * keys use different prefixes (JnBcts, JnBkms).
     */
    public static String LB_CTS_Wizard_KmsConfigured = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0178",
                    "Key Management Server (KMS) is already configured. Click 'Next' to continue.");
    public static String LB_CTS_Wizard_ExternalKmsConfigured = ResourceTranslator
            .translateDefaultBundle("JnBkmsLB001",
                    "Key Management Server is already configured. Click 'Next' to continue.");
    public static String LB_CTS_Wizard_KmsNotConfigured = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0179",
                    "Key Management Server (KMS) is not configured. This will configure KMS server to enable data encryption.");
    /**
     * Further status texts, which also ask for a key name and passphrase or a key group name.
     * Their keys use the JnBsts and JnBkms prefixes.
     */
    public static String LB_CTS_Wizard_MSDPKmsNotConfigured = ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0420",
                    "Key Management Server (KMS) is not configured. This will configure KMS server and encryption key to enable data encryption.");
    public static String LB_CTS_Wizard_MSDPKmsConfigured = ResourceTranslator
            .translateDefaultBundle(
                    "JnBstsLB0421",
                    "Key Management Server (KMS) is already configured. Please input key name and key passphrase, then click 'Next' to continue.");
    public static String LB_CTS_Wizard_MSDPExternalKmsConfigured = ResourceTranslator
            .translateDefaultBundle(
                    "JnBkmsLB002",
                    "Key Management Server is already configured. Please input key group name, then click 'Next' to continue.");
    /**
     * Entry and re-entry labels for a passphrase. ERR_KeyPassphrase holds the message shown when
     * the re-entry is incorrect.
     */
    public static String LB_CTS_Wizard_KeyPassphrase = ResourceTranslator
            .translateDefaultBundle("JnBstsLB0422", "Key passphrase:|P");
    public static String LB_CTS_Wizard_ReKeyPassphrase = ResourceTranslator
            .translateDefaultBundle("JnBstsLB0423",
                    "Re-enter Key passphrase:|A");
    public static String LB_CTS_Wizard_KMSKeyName = ResourceTranslator
            .translateDefaultBundle("JnBstsLB0424", "Key name:|M");
    public static String LB_CTS_Wizard_KMSKeyGroupName = ResourceTranslator
            .translateDefaultBundle("JnBkmsLB0424", "Key group name:|M");
    public static String LB_CTS_Wizard_KMSKeyName_Summary = ResourceTranslator
            .translateDefaultBundle("JnBstsLB0425", "Key name:");
    public static String LB_CTS_Wizard_KMSKeyGroupName_Summary = ResourceTranslator
            .translateDefaultBundle("JnBkmsLB0425", "Key group name:");
    /**
     * Takes one argument as {0}, the place where the key is created.
     */
    public static String LB_CTS_Wizard_CreateKMSKey = ResourceTranslator
            .translateDefaultBundle("JnBstsLB0426", "Creating KMS key in {0}");
    public static String LB_CTS_Wizard_KMSServerName = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0180", "KMS server name:|S");

    /**
     * The entry label gives the unit as MB. The summary label LB_CTS_Wizard_Object_Size_Summary
     * gives it as Bytes, so one value shown in both places needs converting between the two units.
     */
    public static String LB_CTS_Wizard_ObjectSize = ResourceTranslator
            .translateDefaultBundle("JnBObjectSze", "Object Size (MB):|S");
    public static String LB_CTS_Wizard_ObjectSizeHelp = ResourceTranslator
            .translateDefaultBundle("JnBObjectHlp",
                    "If not configured, above object size is used.");

    /**
     * Three pairs of passphrase entry and re-entry labels (HMK, KPK and key), each with a key-id
     * label. ERR_HMKPassphrase and ERR_KPKPassphrase hold the mismatch messages.
     */
    public static String LB_CTS_Wizard_HMKPassphrase = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0181",
                    "Host master key (HMK) passphrase:|O");
    public static String LB_CTS_Wizard_ReHMKPassphrase = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0182",
                    "Re-enter HMK passphrase:|R");
    public static String LB_CTS_Wizard_HostMasterKeyID = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0183", "Host master key id:|D");

    public static String LB_CTS_Wizard_KPKPassphrase = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0184",
                    "Key protection key (KPK) passphrase:|Y");
    public static String LB_CTS_Wizard_ReKPKPassphrase = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0185",
                    "Re-enter KPK passphrase:|T");
    public static String LB_CTS_Wizard_KeyProtectionKeyID = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0186",
                    "Key protection key id:|I");
    public static String LB_CTS_Wizard_GettingKMSconfiguration = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0187",
                    "Getting KMS configuration...");
    /**
     * Summary labels without suffixes. They match the entry labels for encryption, compression,
     * the deduplication option, local cache directory, KMS server name and the key ids.
     */
    public static String LB_CTS_Wizard_EncryptionEnabled_Summary = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0188", "Encryption enabled:");
    public static String LB_CTS_Wizard_CompressionEnabled_Summary = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0372", "Compression enabled:");

    public static String LB_CTS_Wizard_D2CEnabled_Summary = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0382",
                    "CyviRa CloudCatalyst enabled:");

    public static String LB_CTS_Wizard_LocalCachePath_Summary = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0383", "Local cache directory:");

    public static String LB_CTS_Wizard_KMSServerName_Summary = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0189", "KMS server name:");
    public static String LB_CTS_Wizard_HostMasterKeyID_Summary = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0190", "Host master key id:");

    public static String LB_CTS_Wizard_KeyProtectionKeyID_Summary = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0191", "Key protection key id:");

    /**
     * Takes the KMS server name as {0}. LB_STS_Wizard_KMSServer, LB_STS_Wizard_CloudStoragePool
     * and LB_STS_Wizard_And (" and ", spaced on both sides) are pieces for building longer texts.
     */
    public static String LB_STS_Wizard_ConfigKMS = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0192",
                    "Configuring KMS server {0}");

    public static String LB_STS_Wizard_KMSServer = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0193", "KMS server name");
    public static String LB_STS_Wizard_CloudStoragePool = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0194", "Cloud storage pool");
    public static String LB_STS_Wizard_And = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0195", " and ");

    /**
     * Two choice texts, one passphrase shared by all key records or one per record. The entry
     * labels and their suffix-free column forms follow.
     */
    public static String LB_UseSamePassPhrase = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0196",
                    "Use the same passphrase to create all key records");

    public static String LB_UseDifferentPassPhrase = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0197",
                    "Use a different passphrase to create each key record");

    public static String LB_PassPhrase = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0198", "Passphrase:|P");

    public static String LB_RePassPhrase = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0199", "Re-enter passphrase:|R");

    public static String LB_CreateKey = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0200",
                    "Create key record for each cloud storage volume");
    public static String LB_DiffPassPhrase = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0201", "Passphrase");
    public static String LB_DiffRePassPhrase = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0202", "Re-enter passphrase");
    /**
     * Help text for the KMS server name. LB_CTS_Wizard_KMSServerName_HP holds another form of the
     * label, with no suffix.
     */
    public static String LB_CTS_Wizard_EncryptionHelpText = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0203",
                    "KMS server name used for AES-256 encryption before writing to cloud storage.");
    public static String LB_CTS_Wizard_KMSServerName_HP = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0204",
                    "Key management server (KMS) name:");
    public static String LB_AddNewVolumeBtn = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0205", "Add New Volume|A");
    public static String LB_CTS_Wizard_SpecifyDeduplicationSettings = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0206",
                    "Specify deduplication settings");
    public static String LB_CTS_Wizard_Deduplication = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0207", "Deduplication");
    public static String LB_CTS_Wizard_DeduplicationSettings = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0208",
                    "Deduplicate data before writing to cloud storage|D");
    public static String LB_CTS_Wizard_DeduplicationServerName = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0209",
                    "SureScale deduplication server:|S");
    public static String LB_CTS_Wizard_DeduplicationServerNotConfigured = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0210",
                    "SureScale deduplication server is not configured.");
    public static String LB_CTS_Wizard_DeduplicationEnabled_Summary = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0211", "Deduplication enabled:");
    public static String LB_CTS_Wizard_DeduplicationServerName_Summary = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0212",
                    "SureScale deduplication server:");
    public static String LB_CTS_Wizard_DeduplicationServerName_ProgressPanel = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0213",
                    "SureScale deduplication server");
    public static String LB_CTS_Wizard_ChangeDefaultDedupServerConfig = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0214",
                    "Change default SureScale deduplication server configuration|D");

    /**
     * This text and the next end in a space, so a volume name placed after them completes the
     * sentence.
     */
    public static String LB_CTS_Wizard_OverrideDefaultDedupServerConfig = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0215",
                    "Provide SureScale deduplication server for volume ");
    public static String LB_CTS_Wizard_PassphraseForLSU = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0216",
                    "Provide passphrase for creating key for volume ");

    public static String LB_CTS_Wizard_Settings = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0217", "Settings");
    /**
     * Progress text ending in three dots, followed by a two-line note for the case it checks.
     */
    public static String LB_CTS_Wizard_Validating_MS_Appliance = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0219",
                    "Validating if media server is part of HA appliance...");

    public static String LB_CTS_Wizard_MS_Appliance_Msg1 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0220",
                    "Note: The media server you have selected is part of a HA appliance.");

    public static String LB_CTS_Wizard_MS_Appliance_Msg2 = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0221",
                    "All other media servers in the HA appliance will be auto-selected.");

    public static String LB_CTS_Wizard_Fetching_Deduplication_Servers = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0222",
                    "Fetching deduplication servers");
    public static String LB_CTS_Wizard_DeduplicationHelpText = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0223",
                    "Provides means to modify container age and connection retry timeout to deduplication service.");
    /**
     * Entry labels with suffixes G and R. LB_Export_ContainerAge and
     * LB_Export_ConnectionRetryTimeout are the suffix-free forms.
     */
    public static String LB_ContainerAge = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0224", "Container age:|G");
    public static String LB_ConnectionRetryTimeout = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0225",
                    "Connection retry timeout:|R");
    public static String LB_Days = ResourceTranslator.translateDefaultBundle(
            "JnBctsLB0226", "days");
    public static String LB_Minutes = ResourceTranslator.translateDefaultBundle(
            "JnBctsLB0227", "minutes");
    public static String LB_Export_ContainerAge = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0228", "Container age:");
    public static String LB_Export_ConnectionRetryTimeout = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0229",
                    "Connection retry timeout:");
    /**
     * This field and LB_SureScale_Setting_Tab have the same text under keys LB0230 and LB0237.
     */
    public static String LB_SureScale_Settings = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0230", "SureScale Settings");
    /**
     * By this wording, 0 is an accepted container age and means aging is off. That matches the
     * lower bound of 0 stated in ERR_Provide_ContainerAgeLimit.
     */
    public static String LB_Disable_Container_Aging = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0231", "(0 disables aging)");

    public static String LB_Dedup_Panel_Help_Text = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0232",
                    "To send backup data to cloud in an optimized way, SureScale deduplication server running on the same host will be used to deduplicate the backup images before sending them to the cloud storage server.");

    public static String LB_Opt_Dup_Help_Text = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0233",
                    "CyviRa configures the optimized duplication settings for both the source and the target SureScale storage servers. To manage the settings, see the Change Storage Server dialog box Replication tab of the source storage server.");

    /**
     * This label and LB_CTS_Wizard_ACCESS_Tier end in a colon with no suffix. The configure and
     * select texts that follow take the target name as {0}.
     */
    public static String LB_CTS_Wizard_STORAGE_Class = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0334", "Storage class:");
    public static String LB_CTS_Wizard_ACCESS_Tier = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0335", "Access tier:");
    public static String LB_CTS_Wizard_ConfigureStorageClass = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0396",
                    "Configure Storage class");
    public static String LB_CTS_Wizard_SelectStorageClass = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0397",
                    "Select the preferred Storage class for {0}");
    /**
     * Uses {0} twice. MessageFormat puts the same first argument in both places, so with "X" it
     * reads "X storage class does not support ... use X storage class.".
     * LB_CTS_Wizard_ConflictStorageMultiple covers several classes at once.
     */
    public static String LB_CTS_Wizard_ConflictStorage = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0398",
                    "{0} storage class does not support CloudCatalyst. Unselect CloudCatalyst if you want to use {0} storage class.");
    public static String LB_CTS_Wizard_ConflictStorageMultiple = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0415",
                    "{0} storage classes do not support CloudCatalyst. Unselect CloudCatalyst if you want to use one of these storage classes.");
    public static String LB_CTS_Wizard_Vault_Region_Not_Supported = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0406",
                    "Selected service host does not support {0} storage class.");
    /**
     * The doubled apostrophe in account''s is two characters in the Java value. It prints as one
     * apostrophe only if the text goes through MessageFormat, which reads '' as an escaped quote;
     * shown unformatted, both apostrophes appear.
     */
    public static String LB_CTS_Wizard_AZURE_Archive_Tier_Not_Supported = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0407",
                    "Select {0} option for long term data retention.\n\nCyviRa requires that the Microsoft Azure account''s access tier is set to Hot.");
    /**
     * Same '' handling as the text above. The value also holds {0}, which is replaced only by a
     * formatting step.
     */
    public static String LB_CTS_Wizard_AZURE_Archive_Tier_Account_Level = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0408",
                    "Select {0} option to use the Microsoft Azure account''s access tier (Hot or Cool) setting.");
    public static String LB_CTS_Wizard_ConfigureAccessTier = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0409",
                    "Configure Access Tier");
    public static String LB_CTS_Wizard_SelectAccessTier = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0410",
                    "Select the preferred Access tier for {0}");

    /**
     * A title line followed by two explanatory paragraphs. The second paragraph ends with a
     * trailing space that is part of the value.
     */
    public static String LB_SureScale_Setting_Title = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0234",
                    "The following values affect the SureScale Deduplication Service behavior.");
    public static String LB_SureScale_Setting_Info_p1 = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0235",
                    "The container age determines how long CyviRa can compare data segments from new backups to the data segments within a container.");
    public static String LB_SureScale_Setting_Info_p2 = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0236",
                    "The connection retry timeout specifies how long CyviRa waits before trying to re-establish a connection to the deduplication service that was dropped. ");

    public static String LB_SureScale_Setting_Tab = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0237", "SureScale Settings");
    /**
     * Tab name beside LB_SureScale_Setting_Tab, under consecutive keys LB0237 and LB0238.
     */
    public static String LB_Cloud_Setting_Tab = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0238", "Cloud Settings");

    /**
     * Starts with <html>, so a Swing component renders it as markup. "&amp;" displays as a plain
     * ampersand and <br> breaks the line. In Java source, \' is just an apostrophe.
     */
    public static String LB_CTS_Wizard_StoragePoolNameHelpText = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0239",
                    "<html>Allowed characters for the storage pool name are upper-case and lower-case English letters,<br>  integers from 0 to 9 inclusive, and the following special characters: ~`!@#$%^&amp;()_-+={};\',\" </html>");
    /**
     * A short hint that follows the HTML help text above. It is plain text, not markup.
     */
    public static String LB_CTS_Wizard_StoragePoolNameDefaultText = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0240",
                    "Only the characters that Nirvanix supports are allowed");

    /**
     * Refers to a Retry action, whose button text is the next field, LB_Retry.
     */
    public static String LB_Information_Not_Fetched = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0241",
                    "Only the default SureScale server was found that is configured with the media server selected in the previous panel of this wizard. To search this domain again for SureScale servers, click Retry.");
    public static String LB_Retry = ResourceTranslator.translateDefaultBundle(
            "JnBctsLB0242", "Retry");

    /**
     * Takes two arguments: {0} in the first sentence and {1} in the second.
     */
    public static String LB_Info_SureScale_Media_Servers_Only = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0243",
                    "A {0} storage server is configured already for SureScale deduplicated backup. Therefore, {1} cloud storage server configuration to send non-deduplicated, encrypted or unencrypted backups is possible only on SureScale host.");

    /**
     * Five literals joined with + into one default text, with placeholders {0} to {4}. The value
     * ends in ":\n", leaving the end open for the server list the text announces.
     */
    public static String LB_Warning_Non_SureScale_Media_Servers = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0244",
                    "In the same CyviRa domain, CyviRa does not support configuring {0} storage server on both CyviRa SureScale media servers and CyviRa media servers that do not provide SureScale deduplication at the same time.\n\n"
                            + "A {1} storage server is configured already for backups that do not use a SureScale media server. Therefore, to configure SureScale deduplicated backups to the {2} cloud storage, "
                            + "you must first unconfigure the existing {3} storage server configured on media server that do not provide SureScale deduplication.  "
                            + "The following CyviRa media servers are the backup servers for the existing {4} storage server:\n");

    /**
     * Takes two arguments, {0} and {1}. The first sentence starts with "Note:" inside the value,
     * so no separate note label is needed.
     */
    public static String LB_Note_SureScale_Media_Servers = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0245",
                    "Note: To configure {0} in your environment, all {1} storage servers should be configured only on SureScale supported media servers. The list will show only supported media servers for your storage device.");
    public static String LB_Region = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0246", "Region");

    /**
     * Three rule lines joined by "\n", each starting with "- ". By this wording, "ab" (2
     * characters) is too short and "my-bucket-01" fits. ERR_BucketNameLength_OtherRegion and
     * ERR_BucketName_OtherRegion hold the matching error texts.
     */
    public static String LB_CTS_Wizard_AmazonRule_OtherRegion = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0247",
                    "- Bucket name must be at least 3 and no more than 63 characters long.\n"
                            + "- It can contain lowercase letters, numbers, and hyphens.\n"
                            + "- Each label must start and end with a lowercase letter or a number and can contain dashes.");

    /**
     * Takes two arguments. The second sentence refers to the advanced settings text
     * LB_CTS_Wizard_AdvancedProperties, which holds "Advanced Settings" with a suffix.
     */
    public static String LB_CTS_Wizard_CreateAccount_Extended = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0248",
                    "To proceed with the Cloud Storage Server Configuration Wizard you must have {0} account. Also note, "
                            + "change storage server name under Advanced Settings if you are connecting to private {1} cloud storage server.");

    /**
     * Four rule lines joined by "\n". The last line describes a bucket created with the vault's
     * name, so the vault rules mirror the bucket rules above.
     */
    public static String LB_CTS_Wizard_VaultRule_OtherRegion = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0267",
                    "- The Vault name must contain 3 to 63 characters.\n"
                            + "- The name can contain lower-case letters, numbers, and hyphens.\n"
                            + "- Each name must start and end with a lower-case letter or a number.\n"
                            + "- CyviRa creates a bucket with the same name as the vault name and in the same region selected during the cloud storage server creation.");

    /**
     * Lists three numbered label rules separated by "\n". ERR_VaultNameLength_OtherRegion states
     * the 3-to-63 length bound separately.
     */
    public static String ERR_VaultName_OtherRegion = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr251",
                    "Vault name must be a series of one or more labels separated by a period (.), where each label:\n"
                            + "1. Must start with a lowercase letter or a number.\n2. Must end with a lowercase letter or a number\n3. Can contain lowercase letters, numbers and dashes.\n"
                            + "Please provide valid vault name.");

    public static String ERR_VaultNameLength_OtherRegion = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr252",
                    "Vault name must be at least 3 and no more than 63 characters long. Please provide valid vault name.");

    /**
     * Three rule lines. By this wording, "a--b" breaks the no-consecutive-dashes rule even though
     * it passes the length bound if long enough.
     */
    public static String LB_CTS_Wizard_AzureRule_OtherRegion = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsLB0320",
                    "- Container name must be at least 3 and no more than 63 characters long. \n"
                            + "- It can contain lowercase letters, numbers, or dashes.\n"
                            + "- Consecutive dashes are not permitted in a container name.");
    public static String LB_CTS_Wizard_ConfigureContainersFor = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0321", "Configure containers for ");
    public static String LB_CTS_Wizard_DefaultConfigureContainersFor = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0322",
                    "Configure containers for <storage pool name>");

    public static String LB_STS_Wizard_LocalCachePath = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0384", "Local cache directory");
    /**
     * A plain column or field name with no colon or suffix, used beside the local cache path label
     * LB_STS_Wizard_LocalCachePath.
     */
    public static String LB_STS_Wizard_ESFS_NAME = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0387", "ESFS name");

    public static String LB_Checking_Supported_Server_Type = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0388",
                    "Fetching supported server type..");

    /**
     * Unlike the display texts around it, the English value is an upper-case, colon-separated
     * token with no spaces. It is still obtained through the same translateDefaultBundle call, in
     * the same way as the labels.
     */
    public static String KEY_DEDUP_SERVER = ResourceTranslator
            .translateDefaultBundle("JnBctsKY0001", "DEDUP:DEDUP_SERVER");

    /** buttons */
    public static String Btn_Define = ResourceTranslator
            .translateDefaultBundle("JnBctsBT0020", "Set|S");
    /**
     * Button texts with suffixes S (Set), R, U, O, A and T (Create). Add_Cloud_Storage_Button also
     * holds "Add|A".
     */
    public static String Btn_Remove = ResourceTranslator
            .translateDefaultBundle("JnBctsBT0021", "Remove|R");

    public static String Btn_Update = ResourceTranslator
            .translateDefaultBundle("JnBctsBTSSUP", "Update|U");

    public static String Btn_Ok = ResourceTranslator
            .translateDefaultBundle("JnBctsBT0023", "Ok|O");
    public static String Btn_Add = ResourceTranslator
            .translateDefaultBundle("JnBctsBT0024", "Add|A");
    public static String Btn_Create = ResourceTranslator
            .translateDefaultBundle("JnBctsBT0025", "Create|T");

    /** Images */
    public static String GF_Storage_Server_Wizard = ResourceTranslator
            .translateDefaultBundle("JnBcomGs0038",
                    "vrts/nbu/images/left-panel-wizard-image.gif");
    /**
     * SharedUtil.getURL receives the String returned for the image key, not a fixed path, so each
     * URL follows the text of its GF_ field. The URL field has to come after that field, because
     * Java rejects a simple-name forward reference in a field initializer. If getURL threw here,
     * interface initialization would fail with ExceptionInInitializerError, and later uses would
     * fail as well.
     */
    public static URL URL_GF_StorageServer_Wizard = SharedUtil
            .getURL(GF_Storage_Server_Wizard);
    /**
     * Each image follows the same two-step pattern: a String path from the bundle call, then a URL
     * built from it. The keys for these common images use JcMuti and JcNuti prefixes instead of
     * JnB.
     */
    public static String GF_info = ResourceTranslator.translateDefaultBundle(
            "JcMuti000035", "vrts/images/info_16.gif");
    public static URL URL_GF_info = SharedUtil.getURL(GF_info);
    public static String GF_warning = ResourceTranslator
            .translateDefaultBundle("JcNuti000036", "vrts/images/warning.gif");
    public static URL URL_GF_warning = SharedUtil.getURL(GF_warning);
    public static String GF_error = ResourceTranslator.translateDefaultBundle(
            "JcNuti000037", "vrts/common/utilities/images/error.gif");
    public static URL URL_GF_error = SharedUtil.getURL(GF_error);
    /**
     * The path and URL pair for the target-device image follows the same pattern. Declaring the
     * URL right after its path keeps the forward-reference rule satisfied.
     */
    public static String GF_TargetDevice = ResourceTranslator
            .translateDefaultBundle("JnBGFTDVDVWs",
                    "vrts/nbu/images/target-device-button.gif");
    public static URL URL_GF_TargetDevice = SharedUtil
            .getURL(GF_TargetDevice);
    public static String GF_CloudStorageServer = ResourceTranslator
            .translateDefaultBundle("JnBGFAstCCWZ",
                    "vrts/nbu/images/cloud-storage-server-button.gif");
    public static URL URL_GF_CloudStorageServer = SharedUtil
            .getURL(GF_CloudStorageServer);
    /**
     * The last image pair in this group. The status images GF_Connected, Creds_Defined and
     * GF_ConnectFailure appear further down with their own URL fields.
     */
    public static String GF_infobubble = ResourceTranslator
            .translateDefaultBundle("JcMuti000032",
                    "vrts/common/utilities/images/infobubble.gif");
    public static URL URL_GF_infobubble = SharedUtil.getURL(GF_infobubble);

    /**
     * Error texts that ask for a missing selection or entry. Their keys follow the JnBctsErr
     * numbering, separate from the LB numbering used for labels.
     */
    public static String ERR_Select_Media_Server = ResourceTranslator
            .translateDefaultBundle("JnBctsErr001",
                    "Please select media server.");
    public static String ERR_Select_Data_Stream = ResourceTranslator
            .translateDefaultBundle("JnBctsErr002",
                    "Please select data stream.");
    public static String ERR_Select_Master_Account_Name = ResourceTranslator
            .translateDefaultBundle("JnBctsErr003",
                    "Please provide master account name.");
    public static String ERR_Select_Password = ResourceTranslator
            .translateDefaultBundle("JnBctsErr004", "Please provide password.");
    public static String ERR_Select_Storage_Pool_Name = ResourceTranslator
            .translateDefaultBundle("JnBctsErr005",
                    "Please provide storage pool name.");
    public static String ERR_Select_Client_Certificate = ResourceTranslator
            .translateDefaultBundle("JnBctsErr006",
                    "Please provide client certificate.");
    /**
     * A short fragment with no period, unlike the "Please ..." texts around it.
     */
    public static String ERR_Opening_Browser = ResourceTranslator
            .translateDefaultBundle("JnBctsErr007", "Error in opening browser");

    public static String ERR_Select_Cloud_Provider = ResourceTranslator
            .translateDefaultBundle("JnBctsErr008",
                    "Please select at least one cloud provider.");
    public static String ERR_Select_Storage_Server_Name = ResourceTranslator
            .translateDefaultBundle("JnBctsErr009",
                    "Please provide storage server name.");
    public static String ERR_Select_UserName = ResourceTranslator
            .translateDefaultBundle("JnBctsErr010", "Please provide user name.");
    public static String ERR_Select_MeteringInterval = ResourceTranslator
            .translateDefaultBundle("JnBctsErr011",
                    "Please provide metering interval.");
    public static String ERR_Select_AccessKey = ResourceTranslator
            .translateDefaultBundle("JnBctsErr012", "Please provide access key.");

    /**
     * By this wording the allocated share is capped at 100, so 100 is accepted and 101 is not. The
     * off time, read, write and weekend messages below state the same cap.
     */
    public static String ERR_Select_WorkTimeBAPercent = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr013",
                    "Work time bandwidth allocated can have maximum value of 100%. Please provide valid work time bandwidth allocated.");
    public static String ERR_Select_WorkTimeBA = ResourceTranslator
            .translateDefaultBundle("JnBctsErr014",
                    "Please provide work time bandwidth allocated.");
    /**
     * Covers an access key that fails a check, while ERR_Select_AccessKey covers a missing one.
     * The check itself is not part of this text.
     */
    public static String ERR_Select_AccessKeyLength = ResourceTranslator
            .translateDefaultBundle("JnBctsErr017",
                    "Access key is invalid. Please provide valid access key.");
    public static String ERR_Select_OffTimeBAPercent = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr018",
                    "Off time bandwidth allocated can have maximum value of 100%. Please provide valid off time bandwidth allocated.");
    public static String ERR_Select_OffTimeBA = ResourceTranslator
            .translateDefaultBundle("JnBctsErr019",
                    "Please provide off time bandwidth allocated.");
    public static String ERR_Select_RBPercent = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr020",
                    "Read bandwidth can have maximum value of 100%. Please provide valid read bandwidth.");
    public static String ERR_Select_WBPercent = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr021",
                    "Write bandwidth can have maximum value of 100%. Please provide valid write bandwidth.");
    public static String ERR_Select_StartWeekend = ResourceTranslator
            .translateDefaultBundle("JnBctsErr022",
                    "Please select weekend start.");
    public static String ERR_Select_WeekendBAPercent = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr023",
                    "Weekend bandwidth allocated can have maximum value of 100%. Please provide valid weekend bandwidth allocated.");
    public static String ERR_Select_WeekendBA = ResourceTranslator
            .translateDefaultBundle("JnBctsErr024",
                    "Please provide weekend bandwidth allocated.");

    public static String ERR_Select_RB = ResourceTranslator
            .translateDefaultBundle("JnBctsErr025",
                    "Please provide read bandwidth.");
    public static String ERR_Select_WB = ResourceTranslator
            .translateDefaultBundle("JnBctsErr026",
                    "Please provide write bandwidth.");
    public static String ERR_Select_MaximumConnections = ResourceTranslator
            .translateDefaultBundle("JnBctsErr027",
                    "Please provide maximum concurrent jobs.");
    /**
     * Time entry messages. By the wording of the next two, a start of 09:00 and an end of 17:00
     * fit, while equal start and end times do not, since the start must be less than the end.
     */
    public static String ERR_Select_CorrectTimeFormat = ResourceTranslator
            .translateDefaultBundle("JnBctsErr028",
                    "Please provide time in correct format.");
    public static String ERR_Select_WorkTimeComp = ResourceTranslator
            .translateDefaultBundle("JnBctsErr029",
                    "Please provide start work time less than end work time.");
    public static String ERR_Select_OffTimeComp = ResourceTranslator
            .translateDefaultBundle("JnBctsErr030",
                    "Please provide start off time less than end off time.");
    /**
     * Same text as ERR_Select_Storage_Server_Name, under key JnBctsErr031 versus JnBctsErr009.
     */
    public static String ERR_Select_StorageServerName = ResourceTranslator
            .translateDefaultBundle("JnBctsErr031",
                    "Please provide storage server name.");
    public static String ERR_Select_AccessID = ResourceTranslator
            .translateDefaultBundle("JnBctsErr032",
                    "Please provide access id.");
    public static String ERR_Select_SecureAccessToken = ResourceTranslator
            .translateDefaultBundle("JnBctsErr033",
                    "Please provide secure access token.");
    /**
     * Bucket, volume and vault messages come in two kinds: one for a missing value and one for a
     * value that already exists. The uniqueness messages end with the reason after the request.
     */
    public static String ERR_ProvideBucketName = ResourceTranslator
            .translateDefaultBundle("JnBctsErr034",
                    "Please provide bucket name to be added.");
    public static String ERR_SelectRegion = ResourceTranslator
            .translateDefaultBundle("JnBctsErr035", "Please select region.");
    public static String ERR_ProvideUniqueBucketName = ResourceTranslator
            .translateDefaultBundle("JnBctsErr036",
                    "Please provide unique bucket name. This bucket name already exists.");
    public static String ERR_ProvideCloudVolumename = ResourceTranslator
            .translateDefaultBundle("JnBctsErr037",
                    "Please provide cloud volume name to be added.");
    public static String ERR_ProvideCapacity = ResourceTranslator
            .translateDefaultBundle("JnBctsErr038",
                    "Please provide capacity for cloud volume to be added.");
    /**
     * Covers a capacity size chosen while capacity is marked unlimited. ERR_ProvideNumericCapacity
     * and ERR_SelectCapacitySize cover a non-numeric value and a missing unit.
     */
    public static String ERR_UnselectCapacity = ResourceTranslator
            .translateDefaultBundle("JnBctsErr039",
                    "Please unselect capacity size for cloud volume to be added as capacity is indicated as Unlimited.");
    public static String ERR_ProvideNumericCapacity = ResourceTranslator
            .translateDefaultBundle("JnBctsErr040",
                    "Please provide capacity as numeric value.");
    public static String ERR_SelectCapacitySize = ResourceTranslator
            .translateDefaultBundle("JnBctsErr041",
                    "Please select capacity size.");
    public static String ERR_ProvideUniqueVolumeName = ResourceTranslator
            .translateDefaultBundle("JnBctsErr042",
                    "Please provide unique volume name. This volume name already exists.");
    public static String ERR_ProvideVaultName = ResourceTranslator
            .translateDefaultBundle("JnBctsErr043",
                    "Please provide vault name to be added.");
    public static String ERR_ProvideUniqueVaultName = ResourceTranslator
            .translateDefaultBundle("JnBctsErr044",
                    "Please provide unique vault name. This vault name already exists.");
    public static String ERR_BucketNameFormat = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr045",
                    "Bucket name must not be formatted as an IP address (e.g., 265.255.5.4). Please provide valid bucket name.");
    /**
     * The bound 86400 equals 24 × 60 × 60. ERR_Select_SamplingIntervalLimit below states the same
     * number.
     */
    public static String ERR_Select_MeteringIntervalLimit = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr049",
                    "Metering interval can have maximum value of 86400. Please provide valid metering interval.");
    public static String ERR_Select_TotalAvailableBandwidth = ResourceTranslator
            .translateDefaultBundle("JnBctsErr050",
                    "Please provide total available bandwidth.");
    public static String ERR_Select_SamplingInterval = ResourceTranslator
            .translateDefaultBundle("JnBctsErr051",
                    "Please provide sampling interval.");
    /**
     * States a minimum of 1, so by this wording 0 KB/s is rejected. The maximum concurrent jobs
     * message below also states a minimum of 1.
     */
    public static String ERR_Select_TotalAvailableBandwidthLimit = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr052",
                    "Total available bandwidth can have minimum value of 1. Please provide valid total available bandwidth.");
    public static String ERR_Select_SamplingIntervalLimit = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr053",
                    "Sampling interval can have maximum value of 86400. Please provide valid sampling interval.");
    public static String ERR_Select_MaximumConnectionsLimit = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr054",
                    "Maximum concurrent jobs can have minimum value of 1. Please provide valid value for maximum concurrent jobs.");
    /**
     * The 256-character bound applies after URL encoding. Under percent-encoding each "#" becomes
     * "%23", three characters, so a name of 100 "#" signs grows to 300 and exceeds it even though
     * it is within the 100-character rule in LB_CTS_Wizard_NirvanixRule1.
     */
    public static String ERR_CloudVolumeLimit = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr055",
                    "Please note that the cloud volume name after URL encoded cannot exceed 256 characters. Please provide valid cloud volume name.");
    public static String ERR_NirvanixCloudVolumeLimit = ResourceTranslator
            .translateDefaultBundle("JnBctsErr056",
                    "You can create only one volume at a time.");
    /**
     * This message and the next two share their first sentence and differ in the period named at
     * the end: work time, off time or weekend.
     */
    public static String ERR_BandwidthAllocatedUnitWT = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr057",
                    "Allocated bandwidth cannot be more than total available bandwidth. Please provide valid allocated bandwidth for work time.");
    public static String ERR_BandwidthAllocatedUnitOT = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr058",
                    "Allocated bandwidth cannot be more than total available bandwidth. Please provide valid allocated bandwidth for off time.");
    public static String ERR_BandwidthAllocatedUnitWK = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr059",
                    "Allocated bandwidth cannot be more than total available bandwidth. Please provide valid allocated bandwidth for weekend.");
    public static String ERR_ConnectedToHost = ResourceTranslator
            .translateDefaultBundle("JnBctsErr060",
                    "Error in getting KMS server name.");
    /**
     * Mismatch messages for re-entered passphrases. ERR_DiffPassphrase takes one argument, {0},
     * naming the item whose re-entry did not match.
     */
    public static String ERR_HMKPassphrase = ResourceTranslator
            .translateDefaultBundle("JnBctsErr061",
                    "Please re-enter HMK passphrase correctly.");
    public static String ERR_KPKPassphrase = ResourceTranslator
            .translateDefaultBundle("JnBctsErr062",
                    "Please re-enter KPK passphrase correctly.");
    public static String ERR_KeyPassphrase = ResourceTranslator
            .translateDefaultBundle("JnBctsErr100",
                    "Please re-enter Key passphrase correctly.");
    public static String ERR_KMSConfig = ResourceTranslator
            .translateDefaultBundle("JnBctsErr063",
                    "Error in KMS configuration.");
    public static String ERR_DiffPassphrase = ResourceTranslator
            .translateDefaultBundle("JnBctsErr064",
                    "Please re-enter passphrase correctly for {0}.");
    public static String ERR_Passphrase = ResourceTranslator
            .translateDefaultBundle("JnBctsErr065",
                    "Please re-enter passphrase correctly.");
    public static String ERR_Select_EndWeekend = ResourceTranslator
            .translateDefaultBundle("JnBctsErr066",
                    "Please select weekend end.");
    /**
     * Joined from four literals with embedded newlines, so the two numbered reasons and the final
     * line each begin on a new line where newlines are honoured.
     */
    public static String ERR_NoMediaServer = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr067",
                    "Warning:  The wizard will be unable to configure cloud storage because none of the media servers is cloud-enabled.  This may be because of one of the following reasons.\n\n"
                            + " 1. The media server is running on an unsupported platform. \n"
                            + " 2. Media server does not support cloud based storage. \n"
                            + " For more information, go to the Help page.");
    public static String ERR_SelectOneVolume = ResourceTranslator
            .translateDefaultBundle("JnBctsErr068",
                    "Please select only one volume.");
    public static String ERR_NoDedupMediaServer = ResourceTranslator
            .translateDefaultBundle("JnBctsErr069",
                    "The nbsds service/daemon is not running on any of the media servers in this domain.");
    public static String ERR_Provide_ContainerAge = ResourceTranslator
            .translateDefaultBundle("JnBctsErr070",
                    "Please provide container age.");
    /**
     * The upper bound 2147483647 equals Integer.MAX_VALUE, the largest Java int, so the whole
     * non-negative int range is allowed. 0 is allowed as well, matching the "(0 disables aging)"
     * text.
     */
    public static String ERR_Provide_ContainerAgeLimit = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr071",
                    "Container age can have minimum value of 0 and maximum value of 2147483647. Please provide valid container age.");
    public static String ERR_Provide_ConnectionRetryTimeout = ResourceTranslator
            .translateDefaultBundle("JnBctsErr072",
                    "Please provide connection retry timeout.");
    /**
     * States a range of 0 to 60 inclusive for the retry timeout, so by this wording 60 is accepted
     * and 61 is not.
     */
    public static String ERR_Provide_ConnectionRetryTimeoutLimit = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr073",
                    "Connection retry timeout can have minimum value of 0 and maximum value of 60. Please provide valid connection retry timeout.");
    public static String ERR_LoadingCloudFile = ResourceTranslator
            .translateDefaultBundle("JnBctsErr074",
                    "Unable to load cloud store configuration file.");
    public static String ERR_KMS = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr075",
                    "Unable to reach nbkms daemon, either Key Management Server (KMS) is not configured or nbkms daemon is not running. Please configure KMS or start nbkms daemon.");
    public static String ERR_ServerGroup = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr076",
                    "Unable to fetch HA Appliance server group, You will not be able to configure SureScale type of storage server.");
    /**
     * Each bound is one less than a power of two: 8388607 = 2^23 − 1, 8589934591 = 2^33 − 1,
     * 8796093022207 = 2^43 − 1. With 1024 of each unit in the next larger one, 2^23 TB = 2^33 GB =
     * 2^43 MB, so the three bounds describe one size written in three units.
     */
    public static String ERR_Size_Overflow = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr077",
                    "Please enter valid Capacity. Capacity can be either Unlimited or a value less than 8796093022207 MB / 8589934591 GB / 8388607 TB");
    public static String ERR_Unable_to_Fetch_Scalable_Storage_settings = ResourceTranslator
            .translateDefaultBundle("JnBctsErr078",
                    "Unable to fetch Scalable Storage settings");
    public static String ERR_ProvideDedupServer = ResourceTranslator
            .translateDefaultBundle("JnBctsErr079",
                    "Provide SureScale deduplication server name.");
    /**
     * This message and the next one give the length rule and the label rule as separate messages.
     * The label rule is split over numbered lines with "\n".
     */
    public static String ERR_BucketNameLength_OtherRegion = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr080",
                    "Bucket name must be at least 3 and no more than 63 characters long. Please provide valid bucket name.");

    public static String ERR_BucketName_OtherRegion = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr081",
                    "Bucket name must be a series of one or more labels separated by a period (.), where each label:\n"
                            + "1. Must start with a lowercase letter or a number.\n2. Must end with a lowercase letter or a number\n3. Can contain lowercase letters, numbers and dashes.\n"
                            + "Please provide valid bucket name.");
    public static String ERR_ProvideContainerName = ResourceTranslator
            .translateDefaultBundle("JnBctsErr082",
                    "Please provide container name to be added.");
    public static String ERR_ProvideUniqueContainerName = ResourceTranslator
            .translateDefaultBundle("JnBctsErr083",
                    "Please provide unique container name. This container name already exists.");
    /**
     * Container name messages follow the same arrangement as the bucket ones: format, length and
     * label rules as separate texts.
     */
    public static String ERR_ContainerNameFormat = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr084",
                    "Container name must not be formatted as an IP address (e.g., 265.255.5.4). Please provide valid container name.");
    public static String ERR_ContainerNameLength_OtherRegion = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr085",
                    "Container name must be at least 3 and no more than 63 characters long. Please provide valid container name.");

    /**
     * Its numbered lines run 1 to 3 after an unnumbered first rule, all separated by "\n" inside
     * one value.
     */
    public static String ERR_ContainerName_OtherRegion = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsErr086",
                    "Container name must start with a letter or a number.\n1 It can contain letters, numbers, or dashes.\n2 All letters in a container name must be in lowercase.\n3 Please provide a valid container name.");
    public static String ERR_Proxy_Uname_Validation = ResourceTranslator
            .translateDefaultBundle("JnBctsErr087", "Enter a valid Username.");
    public static String ERR_Proxy_Passwd_Validation = ResourceTranslator
            .translateDefaultBundle("JnBctsErr088", "Enter a valid Password.");

    public static String ERR_Object_Size_Exception = ResourceTranslator
            .translateDefaultBundle("JnBctsErr089",
                    "Enter a valid Object Size.");

    /**
     * Takes the lower and upper object size as {0} and {1}, with MB written straight after each.
     * TOOL_TIP_Object_Size_RANGE holds the same text under key JnBctsErr091.
     */
    public static String ERR_Object_Size_Correct_Value = ResourceTranslator
            .translateDefaultBundle("JnBctsErr090",
                    "Enter an Object Size value between {0}MB and {1}MB.");

    public static String TOOL_TIP_Object_Size_RANGE = ResourceTranslator
            .translateDefaultBundle("JnBctsErr091",
                    "Enter an Object Size value between {0}MB and {1}MB.");

    /** Images */
    public static String GF_Connected = ResourceTranslator
            .translateDefaultBundle("JnBctsImg001",
                    "vrts/nbu/images/srv-connecteds.gif");
    /**
     * Three status image pairs, each with a path String and a URL built from it, under keys
     * JnBctsImg001 to JnBctsImg003.
     */
    public static URL URL_GF_Connected = SharedUtil.getURL(GF_Connected);
    public static String Creds_Defined = ResourceTranslator
            .translateDefaultBundle("JnBctsImg002", "vrts/nbu/images/Tick_16.gif");
    public static URL URL_Creds_Defined = SharedUtil.getURL(Creds_Defined);
    public static String GF_ConnectFailure = ResourceTranslator
            .translateDefaultBundle("JnBctsImg003",
                    "vrts/nbu/images/srv-failures.gif");
    public static URL URL_GF_ConnectFailure = SharedUtil
            .getURL(GF_ConnectFailure);

    /**
     * A plain label and three tab names. Cloud_General_Settings_Tab repeats the text of
     * General_Settings_Tab under a different key.
     */
    public static String LB_CTS_Wizard_API_TYPE = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0323", "Storage API type:");
    public static String Cloud_General_Settings_Tab = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0324", "General Settings");
    public static String Cloud_Proxy_Settings_Tab = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0325", "Proxy Settings");
    public static String Header_Label = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0326", "Header");
    public static String Header_Value_Label = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0327", "Value");

    /**
     * A choice text, "Other". LS_Other_Validation_Msg holds the message for leaving the location
     * empty once that choice is made.
     */
    public static String LS_Other = ResourceTranslator.translateDefaultBundle(
            "JnBctsCLD001", "Other");

    public static String LS_Other_Validation_Msg = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD002",
                    "Specify an authentication location.");

    /**
     * Two sentences joined by + with a space at the end of the first literal, so the sentences
     * stay separated in the folded value.
     */
    public static String LS_Authentication_Panel_Details = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsCLD003",
                    "Select a cloud storage name from the list and provide access details. "
                            + "If the list is empty, click the Add Cloud Storage button.");

    public static String LS_Swift_Authentication_Panel = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD004",
                    "Swift Authentication Panel");

    public static String LS_Swift_Authentication_URL = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD005", "Authentication URL:|U");

    public static String LS_Swift_Authentication_Version = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD006", "Authentication version:|V");

    public static String LS_Swift_Authentication_Location = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD007", "Authentication location:");

    public static String LS_Swift_CloudStorageName_Validation_Msg = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD008",
                    "Enter a value for Cloud storage name.");

    /**
     * This text and LS_Swift_Select_Version are placeholder entries with dashes on both sides. The
     * validation messages that follow cover leaving them selected.
     */
    public static String LS_Swift_Select_Location = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD009", "-- Select location --");

    public static String LS_Swift_AuthLocation_Validation_Msg = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD010",
                    "Select an authentication location.");

    public static String LS_Swift_Select_Version = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD011", "-- Select version --");

    public static String LS_Swift_AuthVersion_Validation_Msg = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD012",
                    "Select an authentication version.");

    public static String LS_Swift_AuthURL_Validation_Msg = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD013",
                    "Enter an authentication URL.");

    /**
     * Covers a duplicate cloud storage name. LS_Swift_CloudStorageName_Validation_Msg and
     * LS_Swift_CloudStorageName_Validation_Msg2 cover an empty entry and a missing selection.
     */
    public static String LS_Swift_CloudStorageName_Duplicate_Validation_Msg = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD014",
                    "Cloud storage name already exists. Enter a unique cloud storage name.");

    public static String LS_Swift_Specify = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD015", "Specify:");

    public static String LS_Swift_URL_Validation = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD016", "Enter a valid URL.");

    public static String LS_Swift_Storage_Region = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD017", "Storage region:");

    public static String LS_Swift_Storage_URL = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD018", "Storage URL:");

    public static String LS_Swift_CloudStorageName_Validation_Msg2 = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD019",
                    "Select a cloud storage name.");

    public static String LS_Swift_Tenant_Type_Validation_Msg = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD020",
                    "Enter tenant Id or tenant name.");

    public static String LS_Swift_Proxy_Settings = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD021", "Proxy Settings|P");

    public static String LS_Swift_Cloud_Storage_Provider = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD022",
                    "Cloud storage provider:");

    public static String LS_Swift_Cloud_Storage_Name = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD023", "Cloud storage name:|G");

    /**
     * Column or option names with no colon or suffix. LS_Swift_Tenant_Type_Validation_Msg asks for
     * one of the two.
     */
    public static String LS_Swift_Tenant_Id = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD024", "Tenant ID");

    public static String LS_Swift_Tenant_Name = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD025", "Tenant name");

    public static String LS_All_Cloud_Provider_Types = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD026",
                    "All cloud storage provider types");

    /**
     * This message and LS_Swift_ERR_Select_Password have the same text, "Please provide {0}.",
     * under keys CLD027 and CLD028. The argument supplies the field name in each case.
     */
    public static String LS_Swift_ERR_Select_Username = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD027", "Please provide {0}.");

    public static String LS_Swift_ERR_Select_Password = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD028", "Please provide {0}.");

    public static String LS_Swift_Loading_Regions = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD029",
                    "Fetching Swift Regions");

    /**
     * Two sentences joined by +, with the space kept at the end of the first literal.
     */
    public static String LS_Swift_Cloud_Provider_Credentials = ResourceTranslator
            .translateDefaultBundle(
                    "JnBctsCLD030",
                    "Select the storage region and verify the storage URL to be used to create a cloud storage server. "
                            + "Specify a storage server name and select a media server to proceed.");

    /**
     * Ends in " : ", with a space before and after the colon, unlike the other provider prefixes
     * in this interface.
     */
    public static String LB_Swift_Wizard_Cloud_Storage_Provider = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD031",
                    "Cloud storage provider : ");

    public static String LB_Swift_Proxy_Settings_Dlg = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD032", "Proxy Settings");
    /**
     * The summary and review forms, this field and LS_Swift_Authentication_Version_Review, hold
     * the same text under keys CLD033 and CLD046. The URL pair below repeats that arrangement with
     * CLD034 and CLD047.
     */
    public static String LS_Swift_Authentication_Version_Summary = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD033",
                    "Authentication version:");
    public static String LS_Swift_Authentication_URL_Summary = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD034", "Authentication URL:");

    public static String LS_Swift_Domain_Id = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD035", "Domain ID");
    public static String LS_Swift_Domain_Name = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD036", "Domain Name");

    /**
     * This field and LS_Swift_Project_Domain_Name repeat the texts of LS_Swift_Domain_Id and
     * LS_Swift_Domain_Name under their own keys.
     */
    public static String LS_Swift_Project_Domain_Id = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD037", "Domain ID");
    public static String LS_Swift_Project_Domain_Name = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD038", "Domain Name");

    public static String LS_Swift_Project_Name = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD039", "Project Name");
    public static String LS_Swift_Project_Id = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD040", "Project ID");

    /**
     * Section titles for the user and project groups. The labels that follow are their entries.
     */
    public static String LS_Swift_User_Details_Title = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD041", "User details");
    public static String LS_Swift_Project_Details_Title = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD042", "Project details");

    public static String LS_Swift_User_Name = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD043", "User Name");
    public static String LS_Swift_User_Id = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD044", "User ID");

    /**
     * The suffix letter here is lower-case w, unlike the upper-case letters used elsewhere in this
     * interface.
     */
    public static String LS_Swift_Password = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD045", "Password|w");

    public static String LS_Swift_Authentication_Version_Review = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD046",
                    "Authentication version:");
    public static String LS_Swift_Authentication_URL_Review = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD047", "Authentication URL:");

    /**
     * Two sentences separated by "\n" inside one value.
     */
    public static String LS_Swift_Disclaimer_Text = ResourceTranslator
            .translateDefaultBundle("JnBctsCLD048",
                    "Veritas CyviRa uses standard OpenStack terminologies.\n"
                            + "In case of terminology mismatch, contact your cloud provider to understand the differences.");
    /**
     * The summary label gives the unit as Bytes. LB_CTS_Wizard_Object_Size_Warn, which follows,
     * says these settings cannot change once configured.
     */
    public static String LB_CTS_Wizard_Object_Size_Summary = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0845", "Object Size (Bytes):");

    public static String LB_CTS_Wizard_Object_Size_Warn = ResourceTranslator
            .translateDefaultBundle("JnBctsLB0846",
                    "Once configured, these settings cannot be changed.");

    /**
     * Begins with "\n\n", so when placed after another message it starts after a blank line where
     * newlines are honoured. In the Java source, "(\\)" is one backslash in parentheses.
     */
    public static String ERROR_Invalid_Path_Entered = ResourceTranslator
            .translateDefaultBundle("JnBstsErrIPE01",
                    "\n\nThe valid (allowed) characters are "
                            + "UPPER CASE alphabets (A to Z), lower case  alphabets (a to z), numbers (0 to 9),"
                            + "under score (_), dash (-), dot (.), colon(:), space and back slash (\\)."
                            + "\nNote : Comma (,) is not part of the above list.");
    /**
     * This message and ERROR_Invalid_Absolute_Path both ask for an absolute path, one for an empty
     * entry and one for a relative one, under keys SPI01 and IPE02.
     */
    public static String ERROR_Storage_Path_Not_Entered = ResourceTranslator
            .translateDefaultBundle("JnBstsErrSPI01",
                    "Please enter a valid absolute path for the local cache directory.");

    public static String ERROR_Invalid_Absolute_Path = ResourceTranslator
            .translateDefaultBundle("JnBstsErrIPE02",
                    "Please enter an absolute path for the local cache directory.");
    /**
     * Error text for failing to fetch the region list. The matching progress text is
     * LS_Swift_Loading_Regions.
     */
    public static String ERROR_Failed_To_Fetch_Swift_Regions = ResourceTranslator
            .translateDefaultBundle("JnBstsErrCLD01",
                    "Failed to fetch Swift regions list. See logs for more details.");
    public static String ERROR_SELECT_GLACIER_REGION = ResourceTranslator
            .translateDefaultBundle("JnBstsErrCLD02",
                    "Select only one region for the Amazon GLACIER_VAULT storage.");
    /**
     * Joined from two literals with +. This is the last field, so its initializer is the last to
     * run when the interface is initialized.
     */
    public static String ERROR_ADVANCED_SETTING = ResourceTranslator
            .translateDefaultBundle("JnBstsErrCLD03",
                    "Something went wrong while configuring the storage server."
                            + "Reconfigure the storage server.");
}
