/*
 * Supplies the labels, headings, messages, button captions and image locations of a cloud storage
 * server wizard and its dialogs as fields of one interface. Each text field is the result of
 * ResourceTranslator.translateDefaultBundle given a key string and an English default. Each image
 * is a pair of fields: a path obtained the same way, then a URL made from that path by
 * SharedUtil.getURL. Since every initializer is a method call, no field is a compile-time
 * constant, so values are not copied into classes that use them. Instead they are computed once,
 * in declaration order, when the first read of a field initializes the interface.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.net.URL;

import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Extends the device management interface of the same simple name, so a reference through this
 * type reaches its own fields and every field inherited from that parent. A field declared here
 * with a name the parent already uses would hide the parent's field for references made through
 * this interface. The language makes interface fields public, static and final anyway, so the
 * modifiers repeated on each line below change nothing. Initializing this interface does not by
 * itself initialize the parent; the parent's fields are computed only when one of them is first
 * read.
 */
public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.LocalizedConstants {

    /**
     * Sets the pattern that every text field follows: the first argument is the key, the second is
     * the English default, and the field holds whatever translateDefaultBundle returns for that
     * pair. The call runs once, during interface initialization, so an edit to either argument
     * shows only in a new run. If any call throws at that point, the JVM raises
     * ExceptionInInitializerError, and later reads of any field here fail with
     * NoClassDefFoundError.
     */
    public static final String CH_Details = ResourceTranslator.translateDefaultBundle("JnBctsColCH2", "Details");
    /**
     * The title, its separating dash and the trailing name sit in one literal, so any change to
     * the wizard title, including the part after the dash, is an edit to this single default.
     */
    public static final String DG_Add_Cloud_Storage_wizard = ResourceTranslator.translateDefaultBundle("JnBctsColCH4", "Add Cloud Storage - CyviRa");
    public static final String DG_CloudStorageServer_wizard = ResourceTranslator.translateDefaultBundle("JnBctsColCH3", "Cloud Storage Server Configuration Wizard - CyviRa");
    /**
     * Shares its English default with Advanced_Settings further down, but the two fields pass
     * different keys, JnBctsDlgASC here and JnBctsLB0286 there. They are therefore separate calls
     * that merely start from the same text.
     */
    public static final String Advanced_Server_Configuration = ResourceTranslator.translateDefaultBundle("JnBctsDlgASC", "Advanced Server Configuration");
    public static final String Amazon_Create_Buckets = ResourceTranslator.translateDefaultBundle("JnBctsDlgAma", "Create Buckets");
    public static final String Create_Containers = ResourceTranslator.translateDefaultBundle("JnBctsDlgAmb", "Create Containers");
    /**
     * Its key, JnBC_MTtlNBU, does not follow the numbered JnBctsLB series used by most entries.
     * Keys are passed exactly as written, so renaming the field is harmless, but retyping the key
     * string hands the translator a different key.
     */
    public static final String HP_CloudInstanceMgmt = ResourceTranslator.translateDefaultBundle("JnBC_MTtlNBU", "Cloud Instance Management - CyviRa");
    public static final String LB_CTS_TargetDevice_Description = ResourceTranslator.translateDefaultBundle("JnBctsML0001", "CyviRa Appliance as a Cloud Gateway");
    public static final String LB_CTS_Cloud_Storage_Description = ResourceTranslator.translateDefaultBundle("JnBctsML0002", "Cloud Storage device");
    /**
     * Consecutive keys 0001 and 0002 carry a short title and a one-sentence description. Like most
     * headings here, the description has no closing period, while the full messages further down
     * end with one.
     */
    public static final String LB_CTS_Wizard_Add_STS1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0001", "Add Storage Server");
    public static final String LB_CTS_Wizard_Add_STS2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0002", "Provide details to create cloud storage server");
    public static final String LB_CTS_Wizard_Configure = ResourceTranslator.translateDefaultBundle("JnBctsLB0003", "Select storage device type to configure");
    public static final String LB_CTS_Note = ResourceTranslator.translateDefaultBundle("JnBctsLB0004", "Note:");
    /**
     * A single literal with no line breaks, so any wrapping of this long instruction happens
     * wherever it is displayed. It names two conditions for a media server to be listed: a
     * deployed security certificate and a running service container.
     * LB_CS_Wizard_Welcome_Text_Bullet6 and ERR_NoMediaServer describe the same conditions under
     * their own keys, so each text is edited separately.
     */
    public static final String LB_CTS_Wizard_Cloud_Provider_Credentials = ResourceTranslator.translateDefaultBundle("JnBctsLB0005", "Select a media server and provide cloud storage service credentials. To be listed below in the media server drop-down list a security certificate must be deployed and CyviRa must be running including the CyviRa CloudStore Service Container (nbcssc).");
    public static final String LB_CTS_Wizard_Select_Cloud_Provider = ResourceTranslator.translateDefaultBundle("JnBctsLB0006", "Select cloud provider");
    /**
     * Ends in '|M': a vertical bar plus one letter, here the first letter of the label. Most form
     * labels below take the same shape, as in 'Advanced Settings|A'. The bar and letter are inside
     * the default string, so an edit that drops them changes the value every user of this field
     * receives, not only the visible words.
     */
    public static final String LB_CTS_Wizard_Media_Server_Name = ResourceTranslator.translateDefaultBundle("JnBctsLB0007", "Media server name:|M");
    /**
     * The first of three sibling options, numbered 1 to 3 in the field names and held under
     * consecutive keys 0008 to 0010. The number exists only in the Java name; nothing else here
     * ties a position in a list to one of these fields.
     */
    public static final String LB_CTS_Wizard_Data_Stream_Option_1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0008", "De-duplicate and encrypt before writing to cloud");
    public static final String LB_CTS_Wizard_Data_Stream_Option_2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0009", "Encrypt before writing to cloud");
    public static final String LB_CTS_Wizard_Data_Stream_Option_3 = ResourceTranslator.translateDefaultBundle("JnBctsLB0010", "Do not encrypt before writing to cloud");
    /**
     * Ends with a space after 'type', so a type name appended to it reads as a separate word.
     * Appending 'cloud', for example, gives 'This will configure storage server with type cloud'.
     * Without the trailing space the two words would run together.
     */
    public static final String LB_CTS_Wizard_StorageServerType = ResourceTranslator.translateDefaultBundle("JnBctsLB0011", "This will configure storage server with type ");
    /**
     * Has one slot, {0}, where an article and a provider name would stand, because the text writes
     * no article before 'account'. An argument such as 'an example' yields '... you must have an
     * example account.' LB_CTS_Wizard_CreateAccount_3 uses the same slot position in a shorter
     * sentence.
     */
    public static final String LB_CTS_Wizard_CreateAccount_1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0012", "To proceed with the Cloud Storage Server Configuration Wizard you must have {0} account.");
    public static final String LB_CTS_Wizard_CreateAccount_2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0013", "Create an account with the service provider");
    public static final String LB_CTS_Wizard_CreateAccount_3 = ResourceTranslator.translateDefaultBundle("JnBctsLB0014", "If you do not have {0} account");
    public static final String LB_CTS_Wizard_MasterAccountName = ResourceTranslator.translateDefaultBundle("JnBctsLB0015", "Master account name:|M");
    /**
     * The letter after the bar is an upper-case O, while the label's only o is the lower-case one
     * in 'pool'. The letter therefore matches the label only when case is ignored.
     */
    public static final String LB_CTS_Wizard_StoragePoolName = ResourceTranslator.translateDefaultBundle("JnBctsLB0017", "Storage pool name:|O");
    public static final String LB_CTS_Wizard_ClientCertificate = ResourceTranslator.translateDefaultBundle("JnBctsLB0018", "Client certificate:");
    /**
     * The suffix letter A is the first letter of the label, whereas 'Client certificate:' just
     * above has no suffix at all. Whether a label carries a suffix is decided one default at a
     * time, not by any rule in this interface.
     */
    public static final String LB_CTS_Wizard_AdvancedProperties = ResourceTranslator.translateDefaultBundle("JnBctsLB0019", "Advanced Settings|A");
    public static final String LB_CTS_Wizard_Nirvanix = ResourceTranslator.translateDefaultBundle("JnBctsLB0020", "I have a Nirvanix CSN account|V");
    public static final String LB_CTS_Wizard_Amazon = ResourceTranslator.translateDefaultBundle("JnBctsLB0021", "I have an Amazon S3 account|V");
    public static final String LB_CTS_Wizard_ATT = ResourceTranslator.translateDefaultBundle("JnBctsLB0022", "I have an AT&T synaptic storage account|V");
    public static final String LB_CTS_Wizard_MeteringInterval = ResourceTranslator.translateDefaultBundle("JnBctsLB0023", "Metering interval:|M");
    public static final String LB_CTS_Wizard_MaximumConnections = ResourceTranslator.translateDefaultBundle("JnBctsLB0024", "Maximum concurrent jobs:|X");
    public static final String LB_CTS_Wizard_TargetDevice_Heading = ResourceTranslator.translateDefaultBundle("JnBctsLB0025", "Select storage server and provide credentials to configure storage server");
    /**
     * Unlike LB_CTS_Wizard_StorageServerType, which ends in a space and leaves the type to be
     * appended, this text names the type itself inside single quotes. It has no trailing space, so
     * it is complete as it stands.
     */
    public static final String LB_CTS_Wizard_TargetDevice_StorageServerType = ResourceTranslator.translateDefaultBundle("JnBctsLB0026", "This will configure storage server with type 'cloud'");
    public static final String LB_CTS_Wizard_TargetDevice_SelectMediaServer = ResourceTranslator.translateDefaultBundle("JnBctsLB0027", "Select media server:");
    public static final String LB_CTS_Wizard_TargetDevice_Desc = ResourceTranslator.translateDefaultBundle("JnBctsLB0028", "CyviRa Cloud Gateway");
    /**
     * The button name in single quotes is literal text. The string has no {n} slot, so it needs no
     * argument before display.
     */
    public static final String LB_Disk_Pool_Config = ResourceTranslator.translateDefaultBundle("JnBctsLB0029", "Click 'Next' to continue the wizard for Disk Pool configuration.");
    /**
     * The success and failure texts share one slot, {0}, for the storage server name. For a server
     * named 'ss1' they read 'Storage server ss1 successfully created.' and 'Error creating the
     * Storage server ss1'.
     */
    public static final String LB_Storage_Server_Creation_Successful = ResourceTranslator.translateDefaultBundle("JnBctsLB0030", "Storage server {0} successfully created.");
    public static final String LB_Storage_Server_Creation_UnSuccessful = ResourceTranslator.translateDefaultBundle("JnBctsLB0031", "Error creating the Storage server {0}");
    /**
     * Progress texts differ in how they end: this one and LB_Fetching_Media_Servers end with two
     * dots, LB_Fetching_Storage_Provider_List with one, and LB_Fetching_Cloud_Provider with none.
     * The punctuation belongs to each default; nothing in this interface adds it.
     */
    public static final String LB_Fetching_Cloud_Providers = ResourceTranslator.translateDefaultBundle("JnBctsLBFCPL", "Fetching cloud providers list..");
    public static final String LB_Fetching_Media_Servers = ResourceTranslator.translateDefaultBundle("JnBctsLBFMSL", "Fetching media server list..");
    /**
     * A progress line with one {0} slot for the server being created; the argument 'ss1' gives
     * 'Creating storage server ss1'. It uses the same slot as the two creation result texts above
     * it.
     */
    public static final String LB_Adding_Storage_Server = ResourceTranslator.translateDefaultBundle("JnBctsLBADSS", "Creating storage server {0}");
    public static final String LB_Define_Login_Credentials = ResourceTranslator.translateDefaultBundle("JnBctsLB0032", "Provide credentials to access cloud gateway device:");
    public static final String LB_CTS_Wizard_Intialize_Storage = ResourceTranslator.translateDefaultBundle("JnBctsLB0033", "Provide details to initialize the storage");
    public static final String LB_Fetching_SS_Properties = ResourceTranslator.translateDefaultBundle("JnBctsLB0035", "Fetching storage server properties");
    public static final String LB_WELCOME_HEADER = ResourceTranslator.translateDefaultBundle("JnBctsLB0036", "Welcome to the Cloud Storage Server Configuration Wizard");
    public static final String LB_CS_Wizard_Welcome_Text = ResourceTranslator.translateDefaultBundle("JnBctsLB0037", "This wizard helps you to create a cloud storage server and a disk pool.");
    public static final String LB_CS_Wizard_Welcome_Text_Instrn = ResourceTranslator.translateDefaultBundle("JnBctsLB0038", "Note the following points before you configure the cloud storage server:");
    /**
     * The bullet number in each field name does not follow key order. Bullet1 uses LB0039, Bullet2
     * LB0034, Bullets 3 to 5 use LB0249 to LB0251, and Bullet6 uses LB0341. The order is carried
     * by the names alone, not by the keys.
     */
    public static final String LB_CS_Wizard_Welcome_Text_Bullet1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0039", "Be prepared to provide the credentials for your account with a supported cloud storage provider. If you do not have an existing account, you can select a provider and create an account later in this wizard. Popular cloud storage provider software is integrated into this release and may be configured via this wizard. If your existing cloud storage provider is not listed on the following screen, click Help or consult the CyviRa Cloud Storage documentation for more detailed information on how to proceed.");
    public static final String LB_CS_Wizard_Welcome_Text_Bullet2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0034", "Did you install the software plugins that the CyviRa media server requires?");
    public static final String LB_CS_Wizard_Welcome_Text_Bullet3 = ResourceTranslator.translateDefaultBundle("JnBctsLB0249", "You need to provide the credentials to access your cloud storage account when prompted. If you do not have an account, you can select a cloud storage provider and create an account using the wizard.");
    public static final String LB_CS_Wizard_Welcome_Text_Bullet4 = ResourceTranslator.translateDefaultBundle("JnBctsLB0250", "If you do not have an existing account, you can select a provider and create an account later in this wizard.");
    public static final String LB_CS_Wizard_Welcome_Text_Bullet5 = ResourceTranslator.translateDefaultBundle("JnBctsLB0251", "If your existing cloud storage provider is not listed in the wizard screen, click Help or refer to the CyviRa Cloud Administrator's Guide.");
    /**
     * Restates, as a bullet, the certificate requirement that
     * LB_CTS_Wizard_Cloud_Provider_Credentials also gives. The two defaults are held under
     * separate keys, so a changed requirement means editing both texts.
     */
    public static final String LB_CS_Wizard_Welcome_Text_Bullet6 = ResourceTranslator.translateDefaultBundle("JnBctsLB0341", "You must have deployed the security certificate to the media server in order for the media server to be available for cloud deployment. Click Help or refer to the CyviRa Cloud Administrator's Guide for instructions to deploy the security certificate.");
    /**
     * From here through LS_CS_Wizard_Auth_Ver_None the field names start with LS_, while most
     * others start with LB_. The prefix is only part of the Java name and plays no part in the key
     * or the default.
     */
    public static final String LS_CS_Wizard_CAP_Message = ResourceTranslator.translateDefaultBundle("JnBctsLB0355", "Click 'Next' to complete the credentials broker details.");
    public static final String LS_CS_Wizard_Credentials = ResourceTranslator.translateDefaultBundle("JnBctsLB0356", "Add Credentials");
    public static final String LS_CS_Wizard_Credential_Broker_Details = ResourceTranslator.translateDefaultBundle("JnBctsLB0357", "Credentials Broker Details");
    /**
     * Written without a trailing colon, unlike the form labels around it. In that form it can sit
     * inside a sentence, such as one built from a {0} slot that takes a field name.
     */
    public static final String LS_CS_Wizard_Credential_Broker_Service_URL = ResourceTranslator.translateDefaultBundle("JnBctsLB0358", "Service URL");
    public static final String LS_CS_Wizard_Credential_Broker_Note = ResourceTranslator.translateDefaultBundle("JnBctsLB0359", "Note: The Certificate and Private key files must reside at the db/cloud location. For more details, see help.");
    /**
     * Declared over two source lines, but the value is one literal with a single {0} slot for a
     * field name. Filled with the text of LS_CS_Wizard_Credential_Broker_Service_URL, it reads
     * 'The Service URL field cannot be left empty.'
     */
    public static final String LS_CS_Wizard_Credential_Broker_Validation_Msg = ResourceTranslator.translateDefaultBundle("JnBctsLB0360",
            "The {0} field cannot be left empty.");
    /**
     * This field and LS_CS_Wizard_Credential_Url_Wrong_Syntax_Err start from the identical default
     * 'Incorrect Service URL.' under keys 0361 and 0362. Each case can still be referred to by its
     * own field name even though the default wording is the same.
     */
    public static final String LS_CS_Wizard_Credential_Url_Malformed_Err = ResourceTranslator.translateDefaultBundle("JnBctsLB0361", "Incorrect Service URL.");
    public static final String LS_CS_Wizard_Credential_Url_Wrong_Syntax_Err = ResourceTranslator.translateDefaultBundle("JnBctsLB0362", "Incorrect Service URL.");
    public static final String LS_CS_Wizard_Credential_Url_QueryString_Err = ResourceTranslator.translateDefaultBundle("JnBctsLB0363", "Service URL should not contain query string or question mark.");
    public static final String LS_CS_Wizard_Credential_Url_Protocol_Err = ResourceTranslator.translateDefaultBundle("JnBctsLB0364", "Only https is supported in Service URL.");
    public static final String LS_CS_Wizard_Location_Constraint_Err = ResourceTranslator.translateDefaultBundle("JnBctsLB0365", "The Location constraint field cannot be left empty.");
    /**
     * Split over two source lines for layout only. The value is one sentence that sends the user
     * to the Region Settings tab, whose own label is Region_Settings_Tab further down.
     */
    public static final String LS_CS_Wizard_Region_Empty_Err = ResourceTranslator.translateDefaultBundle("JnBctsLB0366",
            "Configure at least one region using the Region Settings tab.");
    /**
     * The backslash-escaped double quotes put literal quote marks around the {0} slot. The
     * argument host-a therefore gives: At least one region must be configured with "host-a"
     * Service host.
     */
    public static final String LS_CS_Wizard_DefaultLocation_Err = ResourceTranslator.translateDefaultBundle("JnBctsLB0367",
            "At least one region must be configured with \"{0}\" Service host.");
    /**
     * This field and LS_CS_Wizard_Creds_Broker_Msg name two ways to supply credentials. The first
     * is typing them in; the second goes through the broker whose labels are the
     * LS_CS_Wizard_Credential_Broker_ fields above.
     */
    public static final String LS_CS_Wizard_Creds_Prompt_Msg = ResourceTranslator.translateDefaultBundle("JnBctsLB0368", "Enter Credentials");
    public static final String LS_CS_Wizard_Creds_Broker_Msg = ResourceTranslator.translateDefaultBundle("JnBctsLB0369", "Use Credentials Broker");
    public static final String LS_CS_Wizard_Auth_Ver_None = ResourceTranslator.translateDefaultBundle("JnBctsLB0394", "Do not use an identity service");
    public static final String LB_CS_Wizard_CloudPlatform_Search_Button = ResourceTranslator.translateDefaultBundle("JnBctsLB0252", "Search");
    /**
     * Ends with a space after the dash, so an appended provider name reads 'Cloud storage provider
     * - Example'. The later prefix under key JnBctsCLD031 uses ' : ' in place of ' - ' for the
     * same kind of lead-in.
     */
    public static final String LB_CS_Wizard_Cloud_Storage_Provider = ResourceTranslator.translateDefaultBundle("JnBctsLB0253", "Cloud storage provider - ");
    /**
     * 'Service host:' appears with three suffix letters: O here, V in LB_CTS_WIZARD_SERVICE_HOST,
     * and S in Cloud_New_Instance_RegionEndpoint, which also drops the colon. Each field carries
     * its own letter, so swapping one field for another also swaps that letter.
     */
    public static final String LB_CS_Wizard_Cloud_Service_Host = ResourceTranslator.translateDefaultBundle("JnBctsLB0254", "Service host:|O");
    /**
     * Has the same default, 'Storage server name:|S', as LB_CTS_WIZARD_STORAGE_SERVER_NAME, but
     * under a different key, 0255 rather than 0293. LB_SS_Storage_Server_Name uses the suffix T
     * instead, and LB_SS_Storage_Server_Name_Summary has no suffix.
     */
    public static final String LB_CS_Wizard_Display_Name = ResourceTranslator.translateDefaultBundle("JnBctsLB0255", "Storage server name:|S");
    public static final String LB_CTS_Wizard_CreateAccount_4 = ResourceTranslator.translateDefaultBundle("JnBctsLB0256", "Access details for {0} account");
    public static final String LB_CTS_Wizard_TestConnection = ResourceTranslator.translateDefaultBundle("JnBctsLB0257", "Test Connection|T");
    public static final String LB_CTS_Wizard_CreateNewInstance = ResourceTranslator.translateDefaultBundle("JnBctsLB0258", "Add Cloud Storage|S");
    public static final String LB_CTS_Wizard_CloudProviderName = ResourceTranslator.translateDefaultBundle("JnBctsLB0259", "Cloud Provider Name");
    /**
     * Hint text for an empty search box. It has neither a colon nor a suffix, unlike the labels
     * around it.
     */
    public static final String LB_CTS_Wizard_SearchText = ResourceTranslator.translateDefaultBundle("JnBctsLB0260", "Type here to search");
    public static final String LB_CTS_Wizard_CloudProviderDescription = ResourceTranslator.translateDefaultBundle("JnBctsLB0261", "Cloud Provider Description");
    public static final String ERR_NoCloudProviders = ResourceTranslator.translateDefaultBundle("JnBctsLB0262", "No Cloud Providers");
    public static final String LB_Fetching_Cloud_Provider = ResourceTranslator.translateDefaultBundle("JnBctsLB0263", "Fetching Cloud Providers");
    /**
     * Uses key JnBC_MCldInst from outside the numbered series, although the message sits among
     * JnBctsLB entries.
     */
    public static final String LB_Fetching_Cloud_Instances = ResourceTranslator.translateDefaultBundle("JnBC_MCldInst", "Fetching Cloud Storages");
    public static final String LB_Deleting_Cloud_Instance = ResourceTranslator.translateDefaultBundle("JnBctsLB0264", "Deleting Cloud Instance");
    /**
     * Unlike LB_CTS_Wizard_CreateAccount_1, the slot here follows 'with', so a bare provider name
     * fits: 'Example' gives 'Create an account with Example.'
     */
    public static final String LB_CTS_Wizard_CreateAccount_5 = ResourceTranslator.translateDefaultBundle("JnBctsLB0265", "Create an account with {0}.");
    public static final String LB_CS_Wizard_Cloud_Storage_Provider2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0266", "Cloud storage providers|P");
    public static final String LB_Fetching_Storage_Provider_List = ResourceTranslator.translateDefaultBundle("JnBctsLB0268", "Fetching list of Storage Providers.");
    /**
     * With LB_CS_Wizard_Compression_And_Encryption_Warning, LB_CS_Wizard_Encryption_Only_Warning
     * and LB_CS_Wizard_None_Selected_Warning, there is one text for each combination of the two
     * settings: compression only, both, encryption only, and neither. Each ends with a yes-or-no
     * question, and each says the choice cannot be changed later.
     */
    public static final String LB_CS_Wizard_Compression_Only_Warning = ResourceTranslator.translateDefaultBundle("JnBctsLB0373",
            "You have selected to create the cloud storage server with compression only. You cannot modify the compression and encryption settings after you have proceeded with the cloud storage server configuration. Do you want to proceed with your current selection?");
    /**
     * A dialog title naming both settings, while ENCRYPTION_SETTINGS_CONFIRMATION names only
     * encryption. Their upper-case field names make no difference to how they are built.
     */
    public static final String COMPRESSION_ENCRYPTION_SETTINGS_CONFIRMATION = ResourceTranslator.translateDefaultBundle("JnBctsLB0374", "Compression and Encryption Settings");
    public static final String ENCRYPTION_SETTINGS_CONFIRMATION = ResourceTranslator.translateDefaultBundle("JnBctsLB0376", "Encryption Settings");
    public static final String LB_CS_Wizard_Compression_And_Encryption_Warning = ResourceTranslator.translateDefaultBundle("JnBctsLB0375",
            "You have selected to create the cloud storage server with compression and encryption. You cannot modify the compression and encryption settings after you have proceeded with the cloud storage server configuration. Do you want to proceed with your current selections?");
    public static final String LB_CS_Wizard_Encryption_Only_Warning = ResourceTranslator.translateDefaultBundle("JnBctsLB0269",
            "You have selected to create the cloud storage server with encryption only. You cannot modify the compression and encryption settings after you have proceeded with the cloud storage server configuration. Do you want to proceed with your current selection?");
    /**
     * Covers encryption alone, without the compression wording that the combination warnings
     * carry, under key 0377.
     */
    public static final String LB_CS_Wizard_Encryption_Warning = ResourceTranslator.translateDefaultBundle("JnBctsLB0377",
            "You cannot modify the encryption settings after you have proceeded with the cloud storage server configuration. Do you want to proceed with your current selection?");
    /**
     * Begins with a space, as do the next two labels, ' Authentication Only' and ' Data Transfer'.
     * The leading space is part of each default and is kept by anything that uses the value.
     */
    public static final String LB_CTS_WIZARD_USE_SSL_FOR = ResourceTranslator.translateDefaultBundle("JnBctsLB0270", " Use SSL");
    public static final String LB_CTS_WIZARD_AUTHENTICATION_ONLY = ResourceTranslator.translateDefaultBundle("JnBctsLB0271", " Authentication Only");
    public static final String LB_CTS_WIZARD_DATA_TRANSFER = ResourceTranslator.translateDefaultBundle("JnBctsLB0272", " Data Transfer");
    /**
     * Proxy labels from here through LB_CTS_WIZARD_USE_PROXY_TUNNEL all begin with a space. All of
     * them except LB_CTS_WIZARD_USE_PROXY_CREDENTIALS also end with a bar and letter, for example
     * ' Proxy Port:|X'.
     */
    public static final String LB_CTS_WIZARD_USE_PROXY_SERVER = ResourceTranslator.translateDefaultBundle("JnBctsLB0273", " Use Proxy Server|U");
    public static final String LB_CTS_WIZARD_USE_PROXY_IP = ResourceTranslator.translateDefaultBundle("JnBctsLB0274", " Proxy Host:|S");
    public static final String LB_CTS_WIZARD_USE_PROXY_PORT = ResourceTranslator.translateDefaultBundle("JnBctsLB0275", " Proxy Port:|X");
    public static final String LB_CTS_WIZARD_USE_PROXY_TYPE = ResourceTranslator.translateDefaultBundle("JnBctsLB0276", " Proxy Type:|T");
    public static final String LB_CTS_WIZARD_USE_PROXY_UNAME = ResourceTranslator.translateDefaultBundle("JnBctsLB0389", " Username:|N");
    public static final String LB_CTS_WIZARD_USE_PROXY_PASSWD = ResourceTranslator.translateDefaultBundle("JnBctsLB0390", " Password:|P");
    public static final String LB_CTS_WIZARD_USE_PROXY_AUTH_TYPE = ResourceTranslator.translateDefaultBundle("JnBctsLB0391", " Authentication Type:|A");
    public static final String LB_CTS_WIZARD_USE_PROXY_CREDENTIALS = ResourceTranslator.translateDefaultBundle("JnBctsLB0392", " Proxy Credentials");
    public static final String LB_CTS_WIZARD_USE_PROXY_TUNNEL = ResourceTranslator.translateDefaultBundle("JnBctsLB0393", " Use Proxy Tunneling|L");
    /**
     * Begins with a space and ends with a colon, with no bar suffix, unlike the proxy labels just
     * above it.
     */
    public static final String LB_CTS_WIZARD_USE_HTTP_HEADERS = ResourceTranslator.translateDefaultBundle("JnBctsLB0277", " HTTP Headers:");
    public static final String NO_PROPERTIES_AVAILABLE = ResourceTranslator.translateDefaultBundle("JnBctsLB0278", "No properties are currently available for the Storage Server");
    public static final String ERR_Error_ServiceLayer = ResourceTranslator.translateDefaultBundle("JnBctsLB0279", "Could not get response from CyviRa Service Layer.");
    public static final String ERR_Proxy_Port_Validation = ResourceTranslator.translateDefaultBundle("JnBctsLB0280", "Enter a valid proxy port.");
    public static final String CANNOT_CHANGE_PROPERTIES = ResourceTranslator.translateDefaultBundle("JnBctsLB0281", "Changing properties is not available for the storage server.");
    /**
     * Shown for a server that belongs to an HA appliance group. The text tells the user that a
     * change reaches every server in the group, so it describes the scope of a save rather than an
     * error.
     */
    public static final String MULTIPLE_CHANGE_PROPERTIES = ResourceTranslator.translateDefaultBundle("JnBctsLB0282",
            "This server is part of HA appliance. Any configuration settings made to this server will be applied to all servers in this group.");
    public static final String LB_CS_Wizard_None_Selected_Warning = ResourceTranslator.translateDefaultBundle("JnBctsLB0283",
            "You have selected to create cloud storage server without compression and encryption. You cannot modify the compression and encryption settings after you have proceeded with the cloud storage server configuration. Do you want to proceed with your current selections?");
    /**
     * The key JnBctsLB082 has three digits after LB where its neighbours have four. The string is
     * passed exactly as written, so padding it to four digits would pass a different key.
     */
    public static final String ERR_Duplicate_Storage_Server = ResourceTranslator.translateDefaultBundle("JnBctsLB082",
            "Enter a different storage server name. A storage server with the name that you have entered already exists.");
    public static final String ERR_Select_Storage_Server_Host = ResourceTranslator.translateDefaultBundle("JnBctsLB0284", "Select a valid storage server host.");
    public static final String ERR_Proxy_IP_Validation = ResourceTranslator.translateDefaultBundle("JnBctsLB0285", "Enter a valid proxy host.");
    public static final String Advanced_Settings = ResourceTranslator.translateDefaultBundle("JnBctsLB0286", "Advanced Server Configuration");
    /**
     * Points to the service logs. The send-failure text under key 0297 instead points to the Java
     * logs: this one covers a request that got no usable reply, that one a request that could not
     * be sent.
     */
    public static final String ERR_INVALID_RESPONSE_FROM_nbcssc = ResourceTranslator.translateDefaultBundle("JnBctsLB0287",
            "Could not receive response from CyviRa CloudStore Service Container (nbcssc). Refer to the nbcssc logs for more details.");
    public static final String LB_CTS_WIZARD_PROVIDER_TYPE = ResourceTranslator.translateDefaultBundle("JnBctsLB0288", "Provider type:");
    public static final String LB_CTS_WIZARD_SERVICE_HOST = ResourceTranslator.translateDefaultBundle("JnBctsLB0289", "Service host:|V");
    /**
     * 'Service endpoint:|E' and the two port labels after it follow the bar-and-letter shape, with
     * letters E, T and P. The HTTP and HTTPS labels use T and P, not the shared first letter H.
     */
    public static final String LB_CTS_WIZARD_SERVICE_ENDPOINT = ResourceTranslator.translateDefaultBundle("JnBctsLB0290", "Service endpoint:|E");
    public static final String LB_CTS_WIZARD_HTTP_PORT = ResourceTranslator.translateDefaultBundle("JnBctsLB0291", "HTTP port:|T");
    public static final String LB_CTS_WIZARD_HTTPS_PORT = ResourceTranslator.translateDefaultBundle("JnBctsLB0292", "HTTPS port:|P");
    public static final String LB_CTS_WIZARD_STORAGE_SERVER_NAME = ResourceTranslator.translateDefaultBundle("JnBctsLB0293", "Storage server name:|S");
    public static final String LB_CTS_WIZARD_ENDPOINT_ACCESS_STYLE = ResourceTranslator.translateDefaultBundle("JnBctsLB0294", "Endpoint access style:|A");
    /**
     * The port messages are declared with keys 0295, 0297 and 0296, in that order. Each field is
     * tied to its key by its own call, so the order of lines among plain text fields has no effect
     * on their values.
     */
    public static final String ERR_HTTP_PORT_VALIDATION = ResourceTranslator.translateDefaultBundle("JnBctsLB0295", "Enter a valid HTTP port.");
    public static final String ERR_SENDING_REQUEST_nbcssc = ResourceTranslator.translateDefaultBundle("JnBctsLB0297",
            "Could not send request to CyviRa CloudStore Service Container (nbcssc). Refer to the Java logs for more details.");
    public static final String ERR_HTTPS_PORT_VALIDATION = ResourceTranslator.translateDefaultBundle("JnBctsLB0296", "Enter a valid HTTPS port.");
    /**
     * Has the same text, 'General Settings', as Cloud_General_Settings_Tab, but that field uses
     * key 0324 and this one 0300.
     */
    public static final String General_Settings_Tab = ResourceTranslator.translateDefaultBundle("JnBctsLB0300", "General Settings");
    public static final String Region_Settings_Tab = ResourceTranslator.translateDefaultBundle("JnBctsLB0301", "Region Settings");
    public static final String Cloud_New_Instance_Regions = ResourceTranslator.translateDefaultBundle("JnBctsLB0302", "Regions:");
    /**
     * Column labels of the region list: region name, location constraint and service host. Each
     * takes its suffix letter from its first word, and the region validation texts below reuse the
     * same three names.
     */
    public static final String Cloud_New_Instance_RegionName = ResourceTranslator.translateDefaultBundle("JnBctsLB0303", "Region name|R");
    public static final String Cloud_New_Instance_LocationConstraint = ResourceTranslator.translateDefaultBundle("JnBctsLB0304", "Location constraint|L");
    public static final String Cloud_New_Instance_RegionEndpoint = ResourceTranslator.translateDefaultBundle("JnBctsLB0305", "Service host|S");
    /**
     * The add and change titles come from different key series, JnBctsLB0306 and JnBC_CCldStu, so
     * they are not neighbouring keys even though the fields sit next to each other.
     */
    public static final String Cloud_Add_Cloud_Storage = ResourceTranslator.translateDefaultBundle("JnBctsLB0306", "Add Cloud Storage");
    public static final String Cloud_Change_Cloud_Storage = ResourceTranslator.translateDefaultBundle("JnBC_CCldStu", "Change Cloud Storage");
    /**
     * Carries the same advice as Add_Cloud_Storage_Error, which is to retry with a different
     * storage server name, but in different words and under another key.
     */
    public static final String Cloud_Add_Cloud_Storage_Error = ResourceTranslator.translateDefaultBundle("JnBctsLB0307",
            "The cloud storage could not be created. Try creating a cloud storage with a different storage server name.");
    /**
     * A {0} slot holds the repeated region name; for 'east' the text reads 'east already exists.
     * Provide a different region name.' The location constraint and service host versions use the
     * same pattern.
     */
    public static final String Cloud_Add_Cloud_Storage_Duplicate_RegionName = ResourceTranslator.translateDefaultBundle("JnBctsLB0308",
            "{0} already exists. Provide a different region name.");
    public static final String Cloud_Add_Cloud_Storage_Empty_Region_Name = ResourceTranslator.translateDefaultBundle("JnBctsLB0309",
            "Region name cannot be an empty string. Provide a region name.");
    public static final String Cloud_Add_Cloud_Storage_Duplicate_LocationConstraint = ResourceTranslator.translateDefaultBundle("JnBctsLB0310",
            "{0} already exists. Provide a different location constraint.");
    /**
     * Read together, the texts state three rules about empty values. A region name may never be
     * empty, and neither may a service host. A location constraint may be empty for at most one
     * region, so a second empty one falls under this text.
     */
    public static final String Cloud_Add_Cloud_Storage_Empty_LocationConstraint = ResourceTranslator.translateDefaultBundle("JnBctsLB0311",
            "Only one region can have the location constraint as empty string. Provide a location constraint.");
    public static final String Cloud_Add_Cloud_Storage_Duplicate_ServiceHost = ResourceTranslator.translateDefaultBundle("JnBctsLB0312",
            "{0} already exists. Provide a different service host.");
    public static final String Cloud_Add_Cloud_Storage_Empty_ServiceHost = ResourceTranslator.translateDefaultBundle("JnBctsLB0313",
            "Service host cannot be an empty string. Provide a service host.");
    /**
     * Has the same default, 'Add|A', as Btn_Add, but under key 0314 rather than JnBctsBT0024.
     */
    public static final String Add_Cloud_Storage_Button = ResourceTranslator.translateDefaultBundle("JnBctsLB0314", "Add|A");
    public static final String Delete_Cloud_Storage_Button = ResourceTranslator.translateDefaultBundle("JnBctsLB0315", "Delete|D");
    public static final String Add_Cloud_Storage_Error = ResourceTranslator.translateDefaultBundle("JnBctsLB0316",
            "Cannot create cloudstore, try creating it with different storage server name.");
    public static final String LB_Saving_New_Storage = ResourceTranslator.translateDefaultBundle("JnBctsLB0317", "Saving Cloud Storage");
    /**
     * The escaped quotes put quote marks around the {0} slot, so passing # gives: The character
     * "#" cannot be used in storage server name. INVALID_CHAR_IN_SERVICE_HOST_MSG follows the same
     * pattern for service hosts.
     */
    public static final String INVALID_CHAR_IN_STORAGE_SERVER_NAME_MSG = ResourceTranslator.translateDefaultBundle("JnBctsLB0318",
            "The character \"{0}\" cannot be used in storage server name.");
    public static final String INVALID_CHAR_IN_SERVICE_HOST_MSG = ResourceTranslator.translateDefaultBundle("JnBctsLB0319", "The character \"{0}\" cannot be used in service host.");
    public static final String Server_Version_Error = ResourceTranslator.translateDefaultBundle("JnBctsLB0340", "Error: Unable to get the master server info.");
    public static final String LB_CS_Wizard_Welcome_Text_DiskSystems = ResourceTranslator.translateDefaultBundle("JnBctsLB0040", "The storage server and disk pool you create will enable CyviRa to send your data to your cloud storage provider.");
    public static final String LB_SS_Summary_Header = ResourceTranslator.translateDefaultBundle("JnBctsLB0041", "Cloud Storage Server Configuration Summary");
    public static final String LB_SS_Summary_SubHeader = ResourceTranslator.translateDefaultBundle("JnBctsLB0042", "Verify specifications");
    public static final String LB_SS_Summary_Footer = ResourceTranslator.translateDefaultBundle("JnBctsLB0043", "Click 'Next' to start the configuration.");
    /**
     * Split over two source lines. The two spaces after 'summary.' are inside the literal and are
     * part of the value.
     */
    public static final String LB_SS_Wizard_SummaryText = ResourceTranslator.translateDefaultBundle("JnBctsLB0044",
            "Review the following storage server summary.  If information is incorrect, click the Back button and correct your specifications.");
    public static final String LB_SS_Storage_Server_Type = ResourceTranslator.translateDefaultBundle("JnBctsLB0045", "Storage server type:");
    public static final String LB_SS_Storage_Server_Name = ResourceTranslator.translateDefaultBundle("JnBctsLB0046", "Storage server name:|T");
    public static final String LB_SS_Progress_Page_SubHeader = ResourceTranslator.translateDefaultBundle("JnBctsLB0047", "Monitor storage server creation");
    public static final String LB_SS_Creation_Status_Page_Header = ResourceTranslator.translateDefaultBundle("JnBctsLB0048", "Storage Server Creation Confirmation");
    public static final String LB_SS_Creation_Status_Page_SubHeader = ResourceTranslator.translateDefaultBundle("JnBctsLB0049", "Check status and proceed to the next step");
    public static final String LB_SS_Media_Config_Page_SubHeader_Deduplication = ResourceTranslator.translateDefaultBundle("JnBctsLB0050",
            "Distribute deduplication workload to additional media servers");
    public static final String LB_SS_Properties_Page_Header = ResourceTranslator.translateDefaultBundle("JnBctsLB0051", "Storage Server Properties");
    public static final String LB_SS_Properties_Page_SubHeader = ResourceTranslator.translateDefaultBundle("JnBctsLB0052", "Provide storage server details");
    /**
     * The short unit 'min' sits beside LB_Minutes, which spells out 'minutes'. The two are
     * separate keys with separate defaults.
     */
    public static final String LB_CTS_Wizard_minutes = ResourceTranslator.translateDefaultBundle("JnBctsLB0053", "min");
    public static final String LBc_Media_Fingerprinting = ResourceTranslator.translateDefaultBundle("JnBctsLB0054", "Deduplication load balancing media servers:");
    public static final String LB_CTS_Wizard_Throttling = ResourceTranslator.translateDefaultBundle("JnBctsLB0055", "Throttling");
    /**
     * The Start and End labels use S and N as suffix letters; N is the second letter of 'End', not
     * the first.
     */
    public static final String LB_CTS_Wizard_Start = ResourceTranslator.translateDefaultBundle("JnBctsLB0056", "Start:|S");
    public static final String LB_CTS_Wizard_End = ResourceTranslator.translateDefaultBundle("JnBctsLB0057", "End:|N");
    public static final String LB_CTS_Wizard_TotalAvailableBandwidth = ResourceTranslator.translateDefaultBundle("JnBctsLB0058", "Total available bandwidth:|T");
    public static final String LB_CTS_Wizard_ReadBandwidth = ResourceTranslator.translateDefaultBundle("JnBctsLB0059", "Read bandwidth:|R");
    public static final String LB_CTS_Wizard_WriteBandwidth = ResourceTranslator.translateDefaultBundle("JnBctsLB0060", "Write bandwidth:|W");
    /**
     * 'Work time|T', 'Off time|F' and 'Weekend|E' name three time periods. The summary labels from
     * LB_WorkTimeStart to LB_WeekendBW give each period a start, an end and a bandwidth, nine
     * texts in all.
     */
    public static final String LB_CTS_Wizard_Worktime = ResourceTranslator.translateDefaultBundle("JnBctsLB0061", "Work time|T");
    public static final String LBc_Close_Wizard = ResourceTranslator.translateDefaultBundle("JnBctsLB0062", "Click 'Close' to close the wizard.");
    public static final String LB_STS_Wizard_ProgressHeader = ResourceTranslator.translateDefaultBundle("JnBctsLB0063",
            "Monitor the status of the tasks in the storage server creation process.");
    public static final String LB_STS_Wizard_PerformingTask = ResourceTranslator.translateDefaultBundle("JnBctsLB0064", "Performing tasks...");
    /**
     * Its {0} slot holds the server whose credentials are being added; with 'ms1' it reads 'Adding
     * credentials for server ms1'. The failure text that follows uses the same slot.
     */
    public static final String LB_STS_Wizard_VerifyingLoginCreds = ResourceTranslator.translateDefaultBundle("JnBctsLB0065", "Adding credentials for server {0}");
    /**
     * One text covers both a credential failure and a certificate failure for the server in {0},
     * and ends by pointing to the logs of a tool named in the text.
     */
    public static final String LB_STS_Wizard_LoginCredsNotVerified = ResourceTranslator.translateDefaultBundle("JnBctsLB0066",
            "Login credentials or certificate verification failed for server {0}. Please see tpconfig logs for further details.");
    /**
     * Has two slots: {0} for what is being set and {1} for the server. Filled with the text of
     * LB_STS_Wizard_MaxConnections and 'ms1', it reads 'Setting maximum concurrent jobs for ms1'.
     */
    public static final String LB_STS_Wizard_ConfigProperties = ResourceTranslator.translateDefaultBundle("JnBctsLB0067", "Setting {0} for {1}");
    /**
     * A single {0} slot names the server whose creation is undone, as in 'Rolling back storage
     * server creation for ss1'.
     */
    public static final String LB_STS_Wizard_DeleteSS = ResourceTranslator.translateDefaultBundle("JnBctsLB0068", "Rolling back storage server creation for {0}");
    public static final String LB_SS_Media_Server_Name = ResourceTranslator.translateDefaultBundle("JnBctsLB0069", "Media server name:");
    public static final String LB_USE_DEFAULT_DB_PATH = ResourceTranslator.translateDefaultBundle("JnBctsLB0070", "Use Default");
    public static final String LBc_USE_NETWORK_INTERFACE = ResourceTranslator.translateDefaultBundle("JnBctsLB0071", "Use specific network interface|U");
    public static final String LB_INTERFACE = ResourceTranslator.translateDefaultBundle("JnBctsLB0072", "Interface:|I");
    public static final String LB_Network_Interface = ResourceTranslator.translateDefaultBundle("JnBctsLB0073", "Network interface:");
    public static final String LB_PROGRES_NOTE = ResourceTranslator.translateDefaultBundle("JnBctsLB0075", "Note: This may take a few minutes.");
    public static final String LB_Define_SPA_Login_Credentials = ResourceTranslator.translateDefaultBundle("JnBctsLB0076", "Enter SPA credentials:");
    public static final String LB_Define_OpenStorage_Login_Credentials = ResourceTranslator.translateDefaultBundle("JnBctsLB0077", "Enter credentials:");
    public static final String LB_SS_Progress_Page_Header = ResourceTranslator.translateDefaultBundle("JnBctsLB0078", "Storage Server Creation Status");
    /**
     * Four literals joined with + form one constant expression, so the compiler stores a single
     * string. The "\n\n" before 'Warning:' begins a new paragraph inside the value.
     */
    public static final String LBc_Storage_Path_Info_1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0079",
            "A CyviRa media server can have more than one network interface, and by default the operating"
                    + " system determines the one to use. To force CyviRa to connect through a specific network interface, "
                    + "specify the network host name of that interface. \n\n"
                    + "Warning: Once these properties are defined, they cannot be changed. For assistance, click Help.");
    public static final String LB_CTS_Wizard_Offtime = ResourceTranslator.translateDefaultBundle("JnBctsLB0080", "Off time|F");
    public static final String LB_CTS_Wizard_Weekend = ResourceTranslator.translateDefaultBundle("JnBctsLB0081", "Weekend|E");
    /**
     * The value is the digit text '10', produced by the same translation call as the labels. If a
     * caller reads it with Integer.parseInt, any text for this key that is not digits would throw
     * NumberFormatException; LB_Zero further down is in the same position.
     */
    public static final String LB_Ten = ResourceTranslator.translateDefaultBundle("JnBctsLB0083", "10");
    public static final String LB_HelpText = ResourceTranslator.translateDefaultBundle("JnBctsLB0084", "Provide a storage server name if you are using a private cloud host:");
    public static final String LB_NetworkConnections = ResourceTranslator.translateDefaultBundle("JnBctsLB0085", "Network Connections");
    public static final String LB_NetworkConnectionsHelpText = ResourceTranslator.translateDefaultBundle("JnBctsLB0086",
            "The maximum  number of concurrent connections throttles the number of concurrent backup and restore jobs.");
    public static final String LB_DefaultNetworkConnections = ResourceTranslator.translateDefaultBundle("JnBctsLB0087",
            "Specify the maximum number of concurrent jobs per media server:");
    /**
     * A statement, not a label. It pairs with LB_DefaultNetworkConnections just above, which asks
     * for the per-media-server value.
     */
    public static final String LB_GlobalNetworkConnections = ResourceTranslator.translateDefaultBundle("JnBctsLB0088",
            "CyviRa sets this global value at the cloud provider level.");
    /**
     * 'Access id:|I' is the form version, and LB_AccessID_Summary later repeats it without the
     * suffix. The same split exists for several labels, such as the maximum concurrent jobs and
     * master account name fields.
     */
    public static final String LB_AccessID = ResourceTranslator.translateDefaultBundle("JnBctsLB0089", "Access id:|I");
    public static final String LB_AWSAccount = ResourceTranslator.translateDefaultBundle("JnBctsLB0090", "AWS account");
    public static final String LB_SecureAccessToken = ResourceTranslator.translateDefaultBundle("JnBctsLB0091", "Secure access token:|T");
    public static final String LB_DataStream = ResourceTranslator.translateDefaultBundle("JnBctsLB0092", "Data stream:|D");
    /**
     * Unlike the sentences around it, the default begins with an underscore and contains no space,
     * so it reads as a fragment to join onto another word rather than as text shown on its own.
     */
    public static final String LB_CTS_Wizard_StorageServerTypeDedup = ResourceTranslator.translateDefaultBundle("JnBctsLB0095", "_SureScale");
    public static final String LB_CTS_Wizard_CloudGateway = ResourceTranslator.translateDefaultBundle("JnBctsLB0096", "Cloud Gateway");
    public static final String LB_CTS_Wizard_CloudStorageServer = ResourceTranslator.translateDefaultBundle("JnBctsLB0097", "Cloud Storage Server");
    public static final String LB_CTS_Wizard_DeviceTypeInfo = ResourceTranslator.translateDefaultBundle("JnBctsLB0098",
            "Ensure cloud gateway is physically deployed and all the configurations are done.");
    public static final String LB_CTS_Wizard_MediaServerNote = ResourceTranslator.translateDefaultBundle("JnBctsLB0099",
            "Select media server with which CyviRa Cloud Gateway is attached.");
    /**
     * Ends in a space, so a pool name can follow; appending 'pool1' gives 'Configure buckets for
     * pool1'. LB_CTS_Wizard_DefaultConfigureBucketsFor spells out the whole text with a literal
     * '<storage pool name>' marker in that place.
     */
    public static final String LB_CTS_Wizard_ConfigureBucketsFor = ResourceTranslator.translateDefaultBundle("JnBctsLB0100", "Configure buckets for ");
    public static final String LB_CTS_Wizard_DefaultConfigureBucketsFor = ResourceTranslator.translateDefaultBundle("JnBctsLB0101", "Configure buckets for <storage pool name>");
    public static final String LB_CTS_Wizard_BucketName = ResourceTranslator.translateDefaultBundle("JnBctsLB0106", "Bucket name|B");
    public static final String LB_CTS_Wizard_ContainerName = ResourceTranslator.translateDefaultBundle("JnBctsLB0108", "Container name|C");
    public static final String LB_CTS_Wizard_Region = ResourceTranslator.translateDefaultBundle("JnBctsLB0107", "Region|E");
    public static final String LB_Zero = ResourceTranslator.translateDefaultBundle("JnBctsLB0112", "0");
    /**
     * Has the same words as LB_CreateCloudStorageVolumeBtn, but that field adds the suffix '|V'
     * and uses key 0142 rather than 0113.
     */
    public static final String LB_CreateCloudStorageVolume = ResourceTranslator.translateDefaultBundle("JnBctsLB0113", "Create Cloud Storage Volume");
    public static final String LB_ConfigureCloudVolumesFor = ResourceTranslator.translateDefaultBundle("JnBctsLB0114", "Configure cloud volumes for ");
    public static final String LB_DefaultConfigureCloudVolumesFor = ResourceTranslator.translateDefaultBundle("JnBctsLB0115", "Configure cloud volumes for <storage pool name>");
    /**
     * The '- ' at the start makes this read as a list item. The rule here caps a volume name at 50
     * characters; other rule texts further down give caps of 100 and 256.
     */
    public static final String LB_CTS_Wizard_AttRule1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0116", "- Cloud volume name cannot exceed 50 characters.");
    /**
     * In the source, '\\' is one backslash and '\"' one double quote, so the value lists the
     * characters \/:?*"<>[]~!@%^&()+={}; and then the words 'pipe or any space'.
     */
    public static final String LB_CTS_Wizard_AttRule2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0117",
            "- It cannot contain any of the following characters: \\/:?*\"<>[]~!@%^&()+={}; pipe or any space.");
    /**
     * Its text is identical to LB_CTS_Wizard_RackspaceRule3 further down, under a different key,
     * 0118 against 0167.
     */
    public static final String LB_CTS_Wizard_AttRule3 = ResourceTranslator.translateDefaultBundle("JnBctsLB0118", "- The cloud volume capacity is considered as unlimited if not set.");
    public static final String LB_CTS_Wizard_CloudVolumeName = ResourceTranslator.translateDefaultBundle("JnBctsLB0119", "Cloud volume name|V");
    public static final String LB_CTS_Wizard_Capacity = ResourceTranslator.translateDefaultBundle("JnBctsLB0120", "Capacity|P");
    public static final String LB_CTS_Wizard_Unlimited = ResourceTranslator.translateDefaultBundle("JnBctsLB0121", "Unlimited");
    /**
     * MB, GB and TB are the three capacity units. ERR_Size_Overflow gives one limit in each of
     * them.
     */
    public static final String LB_CTS_Wizard_CapacityUnit1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0122", "MB");
    public static final String LB_CTS_Wizard_CapacityUnit2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0123", "GB");
    public static final String LB_CTS_Wizard_CapacityUnit3 = ResourceTranslator.translateDefaultBundle("JnBctsLB0124", "TB");
    public static final String LB_CTS_Wizard_Att = ResourceTranslator.translateDefaultBundle("JnBctsLB0125", "AT&T");
    public static final String LB_CTS_Wizard_Metering = ResourceTranslator.translateDefaultBundle("JnBctsLB0126", "Metering");
    public static final String LB_CTS_Wizard_MeteringHelpText = ResourceTranslator.translateDefaultBundle("JnBctsLB0127",
            "Provides means to monitor data transfer to the cloud providers using cloud components.");
    /**
     * Gives seconds as the metering unit. Combined with ERR_Select_MeteringIntervalLimit, the
     * largest interval is 86400 seconds, which is 24 hours.
     */
    public static final String LB_CTS_Wizard_MeteringUnit = ResourceTranslator.translateDefaultBundle("JnBctsLB0128", "seconds");
    /**
     * The default opens with <html> and marks line breaks with <br> tags, so no "\n" appears. Its
     * bare ampersand-free text and tags are part of the value, the same as in the storage pool
     * help text further down.
     */
    public static final String LB_CTS_Wizard_ThrottlingHelpText = ResourceTranslator.translateDefaultBundle("JnBctsLB0129",
            "<html>Provides means to control the data transfer rates dedicated to the transfer process within the<br> software stack of the Cloud component. Throttling provides configuration to the users to throttle</br><br> the network traffic and avoid that the CloudStore stack dominates physical network usage.</br></html>");
    /**
     * A plain-text, one-sentence version of the same subject, and
     * LB_CTS_Wizard_ThrottlingHelpText2 adds an instruction line. Neither carries the markup of
     * the longer HTML help above.
     */
    public static final String LB_CTS_Wizard_ThrottlingHelpText1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0130", "Throttling controls the data transfer rates dedicated to the cloud.");
    public static final String LB_CTS_Wizard_ThrottlingHelpText2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0131", "Specify throttling configuration properties.");
    public static final String LB_CTS_Wizard_TotalAvailableBandwidthUnit = ResourceTranslator.translateDefaultBundle("JnBctsLB0132", "KB/s");
    public static final String LB_CTS_Wizard_SamplingInterval = ResourceTranslator.translateDefaultBundle("JnBctsLB0133", "Sampling interval:|S");
    /**
     * Allocated bandwidth is labelled here in percent and in LB_CTS_Wizard_AllocatedBandwidthUnit
     * in KB/s. The percent form is capped at 100 by the ERR_Select_*BAPercent texts; the KB/s form
     * is capped at the total available bandwidth by the ERR_BandwidthAllocatedUnit texts.
     */
    public static final String LB_CTS_Wizard_AllocatedBandwidth = ResourceTranslator.translateDefaultBundle("JnBctsLB0134", "Allocated bandwidth (%):|A");
    public static final String LB_NetworkConnectionsHelpText2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0135",
            "Specify the maximum number of concurrent connections the media server can open to a cloud storage destination.");
    public static final String LB_LoadingThrotllingConfiguration = ResourceTranslator.translateDefaultBundle("JnBctsLB0136", "Loading throttling configuration...");
    public static final String LB_SavingThrotllingConfiguration = ResourceTranslator.translateDefaultBundle("JnBctsLB0137", "Saving throttling configuration...");
    public static final String LB_Percent = ResourceTranslator.translateDefaultBundle("JnBctsLB0138", "%");
    /**
     * Ends with a space after 'for', so a server name appended to it reads as a separate word, as
     * in 'Maximum number of concurrent jobs for ms1'.
     */
    public static final String LB_MaxConnectionDesc = ResourceTranslator.translateDefaultBundle("JnBctsLB0139", "Maximum number of concurrent jobs for ");
    /**
     * Lower-case with no colon, so it can fill the {0} slot of LB_STS_Wizard_ConfigProperties in
     * the middle of a sentence.
     */
    public static final String LB_STS_Wizard_MaxConnections = ResourceTranslator.translateDefaultBundle("JnBctsLB0140", "maximum concurrent jobs");
    public static final String LB_NBDG_Select_Cloud_Volumes_mesg = ResourceTranslator.translateDefaultBundle("JnBctsLB0141", "Select or create volumes on the storage server to add to the disk pool.");
    public static final String LB_CreateCloudStorageVolumeBtn = ResourceTranslator.translateDefaultBundle("JnBctsLB0142", "Create Cloud Storage Volume|V");
    /**
     * This and the labels up to LB_AccessID_Summary are the colon-ended, suffix-free forms of the
     * input labels, under keys 0143 to 0148.
     */
    public static final String LB_SS_Storage_Server_Name_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0143", "Storage server name:");
    public static final String LB_User_Name_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0144", "User name:");
    public static final String LB_CTS_Wizard_MaximumConnections_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0145", "Maximum concurrent jobs:");
    public static final String LB_CTS_Wizard_MasterAccountName_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0146", "Master account name:");
    public static final String LB_CTS_Wizard_StoragePoolName_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0147", "Storage pool name:");
    public static final String LB_AccessID_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0148", "Access id:");
    public static final String LB_Novolumefound_Mesg = ResourceTranslator.translateDefaultBundle("JnBctsLB0149", "No volume found.");
    /**
     * Title-case column headers with no colon, which sets them apart from the form labels 'Cloud
     * volume name|V' and 'Capacity|P'.
     */
    public static final String LB_CloudVolumeName = ResourceTranslator.translateDefaultBundle("JnBctsLB0150", "Cloud Volume Name");
    public static final String LB_Capacity = ResourceTranslator.translateDefaultBundle("JnBctsLB0151", "Capacity");
    public static final String LB_WorkTimeStart = ResourceTranslator.translateDefaultBundle("JnBctsLB0152", "Work time start:");
    public static final String LB_WorkTimeEnd = ResourceTranslator.translateDefaultBundle("JnBctsLB0153", "Work time end:");
    public static final String LB_WorkTimeBW = ResourceTranslator.translateDefaultBundle("JnBctsLB0154", "Work time bandwidth:");
    public static final String LB_OffTimeStart = ResourceTranslator.translateDefaultBundle("JnBctsLB0155", "Off time start:");
    public static final String LB_OffTimeEnd = ResourceTranslator.translateDefaultBundle("JnBctsLB0156", "Off time end:");
    public static final String LB_OffTimeBW = ResourceTranslator.translateDefaultBundle("JnBctsLB0157", "Off time bandwidth:");
    public static final String LB_WeekendStart = ResourceTranslator.translateDefaultBundle("JnBctsLB0158", "Weekend start:");
    public static final String LB_WeekendEnd = ResourceTranslator.translateDefaultBundle("JnBctsLB0159", "Weekend end:");
    public static final String LB_WeekendBW = ResourceTranslator.translateDefaultBundle("JnBctsLB0160", "Weekend bandwidth:");
    public static final String LB_Hrs = ResourceTranslator.translateDefaultBundle("JnBctsLB0161", "hrs");
    /**
     * A 100-character rule in the same '- ' list style as the 50-character rule above; each rule
     * is a separate field, so a list of rules is built from several of them.
     */
    public static final String LB_CTS_Wizard_NirvanixRule1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0162", "- Cloud volume name cannot exceed 100 characters.");
    public static final String LB_CTS_Wizard_AccessKey = ResourceTranslator.translateDefaultBundle("JnBctsLB0163", "Access key:|S");
    public static final String LB_CTS_Wizard_Rackspace = ResourceTranslator.translateDefaultBundle("JnBctsLB0164", "I have a Rackspace Cloud Files account|R");
    /**
     * The limit counts characters after URL encoding. Under percent-encoding each '#' becomes the
     * three characters %23, so a name of 90 '#' signs grows to 270 characters and exceeds 256.
     * ERR_CloudVolumeLimit states the same limit as an error.
     */
    public static final String LB_CTS_Wizard_RackspaceRule1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0165", "- Cloud volume name cannot exceed 256 characters (URL encoded). ");
    public static final String LB_CTS_Wizard_RackspaceRule2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0166", "- It cannot contain forward slash (/). ");
    public static final String LB_CTS_Wizard_RackspaceRule3 = ResourceTranslator.translateDefaultBundle("JnBctsLB0167", "- The cloud volume capacity is considered as unlimited if not set.");
    public static final String LB_Fetching_Storage_Pool_Name = ResourceTranslator.translateDefaultBundle("JnBctsLB0168", "Fetching storage pool name..");
    /**
     * Ends with ': ', colon then space, so a server name placed after it is separated from the
     * colon. LB_OverrideStorageServer has the same ending.
     */
    public static final String LB_PublicCloudStorageServer = ResourceTranslator.translateDefaultBundle("JnBctsLB0169", "Use the public cloud storage server: ");
    public static final String LB_OverrideStorageServer = ResourceTranslator.translateDefaultBundle("JnBctsLB0170", "Override storage server: ");
    public static final String LB_CTS_Wizard_AllocatedBandwidthUnit = ResourceTranslator.translateDefaultBundle("JnBctsLB0171", "Allocated bandwidth (KB/s):|B");
    public static final String LB_CTS_Wizard_ReadBandwidthUnit = ResourceTranslator.translateDefaultBundle("JnBctsLB0172", "Read bandwidth (KB/s):");
    public static final String LB_CTS_Wizard_WriteBandwidthUnit = ResourceTranslator.translateDefaultBundle("JnBctsLB0173", "Write bandwidth (KB/s):");
    public static final String LB_CTS_Wizard_AdvancedThrottlingConfiguration = ResourceTranslator.translateDefaultBundle("JnBctsLB0174", "Advanced Throttling Configuration");
    public static final String LB_CTS_Wizard_SpecifyEncryptionSettings = ResourceTranslator.translateDefaultBundle("JnBctsLB0175", "Specify encryption settings");
    public static final String LB_CTS_Wizard_SpecifyCompressionSettings = ResourceTranslator.translateDefaultBundle("JnBctsLB0342", "Specify compression settings");
    public static final String LB_CTS_Wizard_SpecifyCompressionAndEncryptionSettings = ResourceTranslator.translateDefaultBundle("JnBctsLB0378", "Specify compression and encryption settings");
    /**
     * Two literals joined at compile time into one value. That value has two line breaks and then
     * a space before 'Note:', so the note starts on its own line, indented by one space.
     */
    public static final String LB_CTS_Wizard_SpecifyD2CEncryptionSettings = ResourceTranslator.translateDefaultBundle("JnBctsLB0385",
            "Specify deduplication settings\n\n" + " Note: MSDP compression is used when deduplication is enabled");
    /**
     * Ends with '|M' after the closing parenthesis, so the suffix comes after the full sentence,
     * not after a label word.
     */
    public static final String LB_CTS_Wizard_MSDPEncryptionSettings = ResourceTranslator.translateDefaultBundle("JnBctsLB0386",
            "Encrypt data using MSDP encryption before writing to cloud storage. (No key used.)|M");
    public static final String LB_CTS_Wizard_EncryptionSettings = ResourceTranslator.translateDefaultBundle("JnBctsLB0176",
            "Encrypt data using  AES-256 before writing to cloud storage|E");
    public static final String LB_CTS_Wizard_Encryption = ResourceTranslator.translateDefaultBundle("JnBctsLB0177", "Encryption");
    public static final String LB_CTS_Wizard_Compression = ResourceTranslator.translateDefaultBundle("JnBctsLB0371", "Compression");
    /**
     * The compression checkbox text uses the suffix O, the second letter of 'Compress', while the
     * encryption checkbox text above ends in E.
     */
    public static final String LB_CTS_Wizard_CompressionSettings = ResourceTranslator.translateDefaultBundle("JnBctsLB0370", "Compress data before writing to cloud storage|O");
    public static final String LB_CTS_Wizard_MSDPToCloud = ResourceTranslator.translateDefaultBundle("JnBctsLB0380", "Deduplication");
    public static final String LB_CTS_Wizard_MSDPToCloudSettings = ResourceTranslator.translateDefaultBundle("JnBctsLB0379", "Enable CyviRa CloudCatalyst|E");
    public static final String LB_CTS_Wizard_LocalCacheDirectory = ResourceTranslator.translateDefaultBundle("JnBctsLB0381", "Local cache directory:|L");
    /**
     * The configured and not-configured texts for the key management server are a pair under keys
     * 0178 and 0179, and only the first mentions 'Next'.
     */
    public static final String LB_CTS_Wizard_KmsConfigured = ResourceTranslator.translateDefaultBundle("JnBctsLB0178",
            "Key Management Server (KMS) is already configured. Click 'Next' to continue.");
    public static final String LB_CTS_Wizard_KmsNotConfigured = ResourceTranslator.translateDefaultBundle("JnBctsLB0179",
            "Key Management Server (KMS) is not configured. This will configure KMS server to enable data encryption.");
    public static final String LB_CTS_Wizard_KMSServerName = ResourceTranslator.translateDefaultBundle("JnBctsLB0180", "KMS server name:|S");
    /**
     * The passphrase and re-entry labels come in pairs: HMK with P and R, and KPK with Y and T.
     * ERR_HMKPassphrase and ERR_KPKPassphrase ask for the re-entry again when the two differ.
     */
    public static final String LB_CTS_Wizard_HMKPassphrase = ResourceTranslator.translateDefaultBundle("JnBctsLB0181", "Host master key (HMK) passphrase:|P");
    public static final String LB_CTS_Wizard_ReHMKPassphrase = ResourceTranslator.translateDefaultBundle("JnBctsLB0182", "Re-enter HMK passphrase:|R");
    public static final String LB_CTS_Wizard_HostMasterKeyID = ResourceTranslator.translateDefaultBundle("JnBctsLB0183", "Host master key id:|M");
    public static final String LB_CTS_Wizard_KPKPassphrase = ResourceTranslator.translateDefaultBundle("JnBctsLB0184", "Key protection key (KPK) passphrase:|Y");
    public static final String LB_CTS_Wizard_ReKPKPassphrase = ResourceTranslator.translateDefaultBundle("JnBctsLB0185", "Re-enter KPK passphrase:|T");
    public static final String LB_CTS_Wizard_KeyProtectionKeyID = ResourceTranslator.translateDefaultBundle("JnBctsLB0186", "Key protection key id:|I");
    public static final String LB_CTS_Wizard_GettingKMSconfiguration = ResourceTranslator.translateDefaultBundle("JnBctsLB0187", "Getting KMS configuration...");
    /**
     * Summary labels for the encryption step end in a colon with no suffix, mirroring the input
     * labels above them that carry a suffix.
     */
    public static final String LB_CTS_Wizard_EncryptionEnabled_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0188", "Encryption enabled:");
    public static final String LB_CTS_Wizard_CompressionEnabled_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0372", "Compression enabled:");
    public static final String LB_CTS_Wizard_D2CEnabled_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0382", "CyviRa CloudCatalyst enabled:");
    public static final String LB_CTS_Wizard_LocalCachePath_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0383", "Local cache directory:");
    public static final String LB_CTS_Wizard_KMSServerName_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0189", "KMS server name:");
    public static final String LB_CTS_Wizard_HostMasterKeyID_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0190", "Host master key id:");
    public static final String LB_CTS_Wizard_KeyProtectionKeyID_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0191", "Key protection key id:");
    /**
     * A single {0} slot holds the key management server name, as in 'Configuring KMS server kms1'.
     */
    public static final String LB_STS_Wizard_ConfigKMS = ResourceTranslator.translateDefaultBundle("JnBctsLB0192", "Configuring KMS server {0}");
    /**
     * Lower-case and colon-free like LB_STS_Wizard_MaxConnections, so it can fill a {n} slot in a
     * progress sentence. LB_STS_Wizard_CloudStoragePool follows the same form.
     */
    public static final String LB_STS_Wizard_KMSServer = ResourceTranslator.translateDefaultBundle("JnBctsLB0193", "KMS server name");
    public static final String LB_STS_Wizard_CloudStoragePool = ResourceTranslator.translateDefaultBundle("JnBctsLB0194", "Cloud storage pool");
    /**
     * The spaces on both sides join two items into readable text: 'A' + this + 'B' gives 'A and
     * B'. Without the spaces the result would be 'AandB'.
     */
    public static final String LB_STS_Wizard_And = ResourceTranslator.translateDefaultBundle("JnBctsLB0195", " and ");
    /**
     * Two mutually exclusive choices: the same passphrase for every key record, or a different one
     * for each. The second choice pairs with LB_DiffPassPhrase and LB_DiffRePassPhrase, which are
     * written without colons as column headers.
     */
    public static final String LB_UseSamePassPhrase = ResourceTranslator.translateDefaultBundle("JnBctsLB0196", "Use the same passphrase to create all key records");
    public static final String LB_UseDifferentPassPhrase = ResourceTranslator.translateDefaultBundle("JnBctsLB0197", "Use a different passphrase to create each key record");
    /**
     * Form labels with colons and suffixes P and R, while LB_DiffPassPhrase and
     * LB_DiffRePassPhrase have the same words without either. The choice of field, not the words,
     * decides which form is used.
     */
    public static final String LB_PassPhrase = ResourceTranslator.translateDefaultBundle("JnBctsLB0198", "Passphrase:|P");
    public static final String LB_RePassPhrase = ResourceTranslator.translateDefaultBundle("JnBctsLB0199", "Re-enter passphrase:|R");
    public static final String LB_CreateKey = ResourceTranslator.translateDefaultBundle("JnBctsLB0200", "Create key record for each cloud storage volume");
    public static final String LB_DiffPassPhrase = ResourceTranslator.translateDefaultBundle("JnBctsLB0201", "Passphrase");
    public static final String LB_DiffRePassPhrase = ResourceTranslator.translateDefaultBundle("JnBctsLB0202", "Re-enter passphrase");
    public static final String LB_CTS_Wizard_EncryptionHelpText = ResourceTranslator.translateDefaultBundle("JnBctsLB0203",
            "KMS server name used for AES-256 encryption before writing to cloud storage.");
    public static final String LB_CTS_Wizard_KMSServerName_HP = ResourceTranslator.translateDefaultBundle("JnBctsLB0204", "Key management server (KMS) name:");
    public static final String LB_AddNewVolumeBtn = ResourceTranslator.translateDefaultBundle("JnBctsLB0205", "Add New Volume|A");
    public static final String LB_CTS_Wizard_SpecifyDeduplicationSettings = ResourceTranslator.translateDefaultBundle("JnBctsLB0206", "Specify deduplication settings");
    public static final String LB_CTS_Wizard_Deduplication = ResourceTranslator.translateDefaultBundle("JnBctsLB0207", "Deduplication");
    public static final String LB_CTS_Wizard_DeduplicationSettings = ResourceTranslator.translateDefaultBundle("JnBctsLB0208", "Deduplicate data before writing to cloud storage|D");
    public static final String LB_CTS_Wizard_DeduplicationServerName = ResourceTranslator.translateDefaultBundle("JnBctsLB0209", "SureScale deduplication server:|S");
    /**
     * A one-sentence status with no slot; it sits beside LB_CTS_Wizard_DeduplicationServerName,
     * which is the label of the field this status describes.
     */
    public static final String LB_CTS_Wizard_DeduplicationServerNotConfigured = ResourceTranslator.translateDefaultBundle("JnBctsLB0210",
            "SureScale deduplication server is not configured.");
    public static final String LB_CTS_Wizard_DeduplicationEnabled_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0211", "Deduplication enabled:");
    public static final String LB_CTS_Wizard_DeduplicationServerName_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0212", "SureScale deduplication server:");
    public static final String LB_CTS_Wizard_DeduplicationServerName_ProgressPanel = ResourceTranslator.translateDefaultBundle("JnBctsLB0213", "SureScale deduplication server");
    public static final String LB_CTS_Wizard_ChangeDefaultDedupServerConfig = ResourceTranslator.translateDefaultBundle("JnBctsLB0214",
            "Change default SureScale deduplication server configuration|D");
    /**
     * Ends with a space after 'volume', so an appended volume name reads 'Provide ... for volume
     * vol1'. LB_CTS_Wizard_PassphraseForLSU uses the same ending.
     */
    public static final String LB_CTS_Wizard_OverrideDefaultDedupServerConfig = ResourceTranslator.translateDefaultBundle("JnBctsLB0215",
            "Provide SureScale deduplication server for volume ");
    public static final String LB_CTS_Wizard_PassphraseForLSU = ResourceTranslator.translateDefaultBundle("JnBctsLB0216", "Provide passphrase for creating key for volume ");
    public static final String LB_CTS_Wizard_Settings = ResourceTranslator.translateDefaultBundle("JnBctsLB0217", "Settings");
    public static final String LB_CTS_Wizard_ATMOS = ResourceTranslator.translateDefaultBundle("JnBctsLB0218", "I have an ATMOS cloud storage account|V");
    /**
     * Ends with three dots like the other in-progress texts. The check it announces concerns
     * membership in an HA appliance, which LB_CTS_Wizard_MS_Appliance_Msg1 and Msg2 then report.
     */
    public static final String LB_CTS_Wizard_Validating_MS_Appliance = ResourceTranslator.translateDefaultBundle("JnBctsLB0219",
            "Validating if media server is part of HA appliance...");
    public static final String LB_CTS_Wizard_MS_Appliance_Msg1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0220", "Note: The media server you have selected is part of a HA appliance.");
    public static final String LB_CTS_Wizard_MS_Appliance_Msg2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0221", "All other media servers in the HA appliance will be auto-selected.");
    public static final String LB_CTS_Wizard_Fetching_Deduplication_Servers = ResourceTranslator.translateDefaultBundle("JnBctsLB0222", "Fetching deduplication servers");
    public static final String LB_CTS_Wizard_DeduplicationHelpText = ResourceTranslator.translateDefaultBundle("JnBctsLB0223",
            "Provides means to modify container age and connection retry timeout to deduplication service.");
    /**
     * The container age and retry timeout labels carry suffixes G and R. LB_Export_ContainerAge
     * and LB_Export_ConnectionRetryTimeout repeat them without suffixes under keys 0228 and 0229.
     */
    public static final String LB_ContainerAge = ResourceTranslator.translateDefaultBundle("JnBctsLB0224", "Container age:|G");
    public static final String LB_ConnectionRetryTimeout = ResourceTranslator.translateDefaultBundle("JnBctsLB0225", "Connection retry timeout:|R");
    /**
     * 'days' and 'minutes' are the units shown beside container age and retry timeout. Their
     * ranges are stated in ERR_Provide_ContainerAgeLimit and
     * ERR_Provide_ConnectionRetryTimeoutLimit.
     */
    public static final String LB_Days = ResourceTranslator.translateDefaultBundle("JnBctsLB0226", "days");
    public static final String LB_Minutes = ResourceTranslator.translateDefaultBundle("JnBctsLB0227", "minutes");
    public static final String LB_Export_ContainerAge = ResourceTranslator.translateDefaultBundle("JnBctsLB0228", "Container age:");
    public static final String LB_Export_ConnectionRetryTimeout = ResourceTranslator.translateDefaultBundle("JnBctsLB0229", "Connection retry timeout:");
    public static final String LB_SureScale_Settings = ResourceTranslator.translateDefaultBundle("JnBctsLB0230", "SureScale Settings");
    /**
     * States the zero rule in brackets: a container age of 0 turns aging off.
     * ERR_Provide_ContainerAgeLimit accordingly allows 0 as the minimum.
     */
    public static final String LB_Disable_Container_Aging = ResourceTranslator.translateDefaultBundle("JnBctsLB0231", "(0 disables aging)");
    public static final String LB_Dedup_Panel_Help_Text = ResourceTranslator.translateDefaultBundle("JnBctsLB0232",
            "To send backup data to cloud in an optimized way, SureScale deduplication server running on the same host will be used to deduplicate the backup images before sending them to the cloud storage server.");
    /**
     * Two literals joined at compile time. The first ends with a space after the period, so the
     * second sentence is separated from it in the value.
     */
    public static final String LB_Opt_Dup_Help_Text = ResourceTranslator.translateDefaultBundle("JnBctsLB0233",
            "CyviRa configures the optimized duplication settings for both the source and the target SureScale storage servers. "
                    + "To manage the settings, see the Change Storage Server dialog box Replication tab of the source storage server.");
    public static final String LB_SureScale_Setting_Title = ResourceTranslator.translateDefaultBundle("JnBctsLB0234",
            "The following values affect the SureScale Deduplication Service behavior.");
    public static final String LB_SureScale_Setting_Info_p1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0235",
            "The container age determines how long CyviRa can compare data segments from new backups to the data segments within a container.");
    public static final String LB_SureScale_Setting_Info_p2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0236",
            "The connection retry timeout specifies how long CyviRa waits before trying to re-establish a connection to the deduplication service that was dropped. ");
    /**
     * Has the same text as LB_SureScale_Settings, 'SureScale Settings' — no, rather the same
     * default under a different key, 0237 against 0230, so one can be changed without the other.
     */
    public static final String LB_SureScale_Setting_Tab = ResourceTranslator.translateDefaultBundle("JnBctsLB0237", "SureScale Settings");
    public static final String LB_Cloud_Setting_Tab = ResourceTranslator.translateDefaultBundle("JnBctsLB0238", "Cloud Settings");
    /**
     * The text starts with <html>, so it is markup. The ampersand is written "&amp;" and line
     * breaks are <br> tags rather than "\n". The two literal pieces are joined at compile time
     * into one default string.
     */
    public static final String LB_CTS_Wizard_StoragePoolNameHelpText = ResourceTranslator.translateDefaultBundle("JnBctsLB0239",
            "<html>Allowed characters for the storage pool name are upper-case and lower-case English letters,<br>  integers"
                    + " from 0 to 9 inclusive, and the following special characters: ~`!@#$%^&amp;()_-+={};',\" </html>");
    /**
     * Paired by name with the HTML help text above, but this default is plain text with no tags.
     */
    public static final String LB_CTS_Wizard_StoragePoolNameDefaultText = ResourceTranslator.translateDefaultBundle("JnBctsLB0240", "Only the characters that Nirvanix supports are allowed");
    /**
     * Two literals joined into one message that ends by naming the Retry button. That button's
     * caption is LB_Retry, the next field, so renaming the button means changing both texts.
     */
    public static final String LB_Information_Not_Fetched = ResourceTranslator.translateDefaultBundle("JnBctsLB0241",
            "Only the default SureScale server was found that is configured with the media server selected in the previous panel of this wizard. "
                    + "To search this domain again for SureScale servers, click Retry.");
    public static final String LB_Retry = ResourceTranslator.translateDefaultBundle("JnBctsLB0242", "Retry");
    /**
     * Two slots: {0} and {1} both name a storage server type or provider. The sentence reads
     * correctly only with arguments in that order, and the argument count must stay at two.
     */
    public static final String LB_Info_SureScale_Media_Servers_Only = ResourceTranslator.translateDefaultBundle("JnBctsLB0243",
            "A {0} storage server is configured already for SureScale deduplicated backup. Therefore, {1} cloud storage server "
                    + "configuration to send non-deduplicated, encrypted or unencrypted backups is possible only on SureScale host.");
    /**
     * Uses five slots, {0} to {4}, across four joined literals. The value ends with a colon and a
     * line break, so anything appended after it, such as a list of server names, starts on a new
     * line.
     */
    public static final String LB_Warning_Non_SureScale_Media_Servers = ResourceTranslator.translateDefaultBundle("JnBctsLB0244",
            "In the same CyviRa domain, CyviRa does not support configuring {0} storage server on both CyviRa SureScale media servers "
                    + "and CyviRa media servers that do not provide SureScale deduplication at the same time.\n\n"
                    + "A {1} storage server is configured already for backups that do not use a SureScale media server. "
                    + "Therefore, to configure SureScale deduplicated backups to the {2} cloud storage, you must first unconfigure the existing {3} storage server configured on media server that do not provide SureScale deduplication.  The following CyviRa media servers are the backup servers for the existing {4} storage server:\n");
    /**
     * Two slots, {0} and {1}; the text requires every storage server of the type in {1} to sit on
     * supported media servers.
     */
    public static final String LB_Note_SureScale_Media_Servers = ResourceTranslator.translateDefaultBundle("JnBctsLB0245",
            "Note: To configure {0} in your environment, all {1} storage servers should be configured only on SureScale supported media servers. The list will show only supported media servers for your storage device.");
    public static final String LB_Region = ResourceTranslator.translateDefaultBundle("JnBctsLB0246", "Region");
    /**
     * Three '- ' rules joined with "\n". The last rule has no trailing line break, so the value
     * ends right after 'dashes.'
     */
    public static final String LB_CTS_Wizard_AmazonRule_OtherRegion = ResourceTranslator.translateDefaultBundle("JnBctsLB0247",
            "- Bucket name must be at least 3 and no more than 63 characters long.\n"
                    + "- It can contain lowercase letters, numbers, and hyphens.\n"
                    + "- Each label must start and end with a lowercase letter or a number and can contain dashes.");
    /**
     * Extends LB_CTS_Wizard_CreateAccount_1 with a second sentence and a {1} slot for the cloud
     * name. Where that field has one slot, this one has two.
     */
    public static final String LB_CTS_Wizard_CreateAccount_Extended = ResourceTranslator.translateDefaultBundle("JnBctsLB0248",
            "To proceed with the Cloud Storage Server Configuration Wizard you must have {0} account. Also note, change storage server name under Advanced Settings "
                    + "if you are connecting to private {1} cloud storage server.");
    /**
     * The first rule line ends with a space before its "\n", which the rule texts for buckets do
     * not have. The three container rules state 3 to 63 characters, lower case, and no consecutive
     * dashes.
     */
    public static final String LB_CTS_Wizard_AzureRule_OtherRegion = ResourceTranslator.translateDefaultBundle("JnBctsLB0320",
            "- Container name must be at least 3 and no more than 63 characters long. \n"
                    + "- It can contain lowercase letters, numbers, or dashes.\n"
                    + "- Consecutive dashes are not permitted in a container name.");
    /**
     * Ends with a space for an appended pool name, as the bucket version does.
     * LB_CTS_Wizard_DefaultConfigureContainersFor gives the '<storage pool name>' form.
     */
    public static final String LB_CTS_Wizard_ConfigureContainersFor = ResourceTranslator.translateDefaultBundle("JnBctsLB0321", "Configure containers for ");
    public static final String LB_CTS_Wizard_DefaultConfigureContainersFor = ResourceTranslator.translateDefaultBundle("JnBctsLB0322", "Configure containers for <storage pool name>");
    public static final String LB_STS_Wizard_LocalCachePath = ResourceTranslator.translateDefaultBundle("JnBctsLB0384", "Local cache directory");
    public static final String LB_STS_Wizard_ESFS_NAME = ResourceTranslator.translateDefaultBundle("JnBctsLB0387", "ESFS name");

    public static final String LB_Checking_Supported_Server_Type = ResourceTranslator.translateDefaultBundle("JnBctsLB0388", "Fetching supported server type..");

    /**
     * The default is a key-like text, two upper-case parts joined by a colon, rather than a
     * sentence. It is still produced by the same translation call as the display texts.
     */
    public static final String KEY_DEDUP_SERVER = ResourceTranslator.translateDefaultBundle("JnBctsKY0001", "DEDUP:DEDUP_SERVER");

    /**
     * Button captions from here to Btn_Create use the JnBctsBT key series and the bar-and-letter
     * suffix. Btn_Create uses T, the letter after 'Crea', not C.
     */
    public static final String Btn_Define = ResourceTranslator.translateDefaultBundle("JnBctsBT0020", "Set|S");
    public static final String Btn_Remove = ResourceTranslator.translateDefaultBundle("JnBctsBT0021", "Remove|R");
    public static final String Btn_Update = ResourceTranslator.translateDefaultBundle("JnBctsBTSSUP", "Update|U");
    public static final String Btn_Ok = ResourceTranslator.translateDefaultBundle("JnBctsBT0023", "Ok|O");
    public static final String Btn_Add = ResourceTranslator.translateDefaultBundle("JnBctsBT0024", "Add|A");
    public static final String Btn_Create = ResourceTranslator.translateDefaultBundle("JnBctsBT0025", "Create|T");

    /**
     * An image path string obtained through the translator, with the path text as its default. Its
     * URL twin must stay after it, because Java rejects a field initializer that reads a
     * later-declared field by simple name.
     */
    public static final String GF_Storage_Server_Wizard = ResourceTranslator.translateDefaultBundle("JnBcomGs0038", "vrts/nbu/images/left-panel-wizard-image.gif");
    /**
     * SharedUtil.getURL receives the path value computed just above. Since initializers run in
     * declaration order, that value is already set when this line runs.
     */
    public static final URL URL_GF_StorageServer_Wizard = SharedUtil.getURL(GF_Storage_Server_Wizard);

    /**
     * The image path keys here come from other series, JcMuti and JcNuti, and share no numbering
     * with the JnBcts texts. Each path is still followed directly by its URL field.
     */
    public static final String GF_info = ResourceTranslator.translateDefaultBundle("JcMuti000035", "vrts/images/info_16.gif");
    public static final URL URL_GF_info = SharedUtil.getURL(GF_info);

    public static final String GF_warning = ResourceTranslator.translateDefaultBundle("JcNuti000036", "vrts/images/warning.gif");
    public static final URL URL_GF_warning = SharedUtil.getURL(GF_warning);

    public static final String GF_error = ResourceTranslator.translateDefaultBundle("JcNuti000037", "vrts/common/utilities/images/error.gif");
    public static final URL URL_GF_error = SharedUtil.getURL(GF_error);

    /**
     * The two button images, target device and cloud storage server, follow the same path-then-URL
     * order as every other image pair in this interface.
     */
    public static final String GF_TargetDevice = ResourceTranslator.translateDefaultBundle("JnBGFTDVDVWs", "vrts/nbu/images/target-device-button.gif");
    public static final URL URL_GF_TargetDevice = SharedUtil.getURL(GF_TargetDevice);

    public static final String GF_CloudStorageServer = ResourceTranslator.translateDefaultBundle("JnBGFAstCCWZ", "vrts/nbu/images/cloud-storage-server-button.gif");
    public static final URL URL_GF_CloudStorageServer = SharedUtil.getURL(GF_CloudStorageServer);

    public static final String GF_infobubble = ResourceTranslator.translateDefaultBundle("JcMuti000032", "vrts/common/utilities/images/infobubble.gif");
    public static final URL URL_GF_infobubble = SharedUtil.getURL(GF_infobubble);

    /**
     * Error texts from here use the JnBctsErr key series, numbered 001 upward. Most start with
     * 'Please', and each ends with a period.
     */
    public static final String ERR_Select_Media_Server = ResourceTranslator.translateDefaultBundle("JnBctsErr001", "Please select media server.");
    public static final String ERR_Select_Data_Stream = ResourceTranslator.translateDefaultBundle("JnBctsErr002", "Please select data stream.");
    public static final String ERR_Select_Master_Account_Name = ResourceTranslator.translateDefaultBundle("JnBctsErr003", "Please provide master account name.");
    public static final String ERR_Select_Password = ResourceTranslator.translateDefaultBundle("JnBctsErr004", "Please provide password.");
    public static final String ERR_Select_Storage_Pool_Name = ResourceTranslator.translateDefaultBundle("JnBctsErr005", "Please provide storage pool name.");
    public static final String ERR_Select_Client_Certificate = ResourceTranslator.translateDefaultBundle("JnBctsErr006", "Please provide client certificate.");
    public static final String ERR_Opening_Browser = ResourceTranslator.translateDefaultBundle("JnBctsErr007", "Error in opening browser");
    public static final String ERR_Select_Cloud_Provider = ResourceTranslator.translateDefaultBundle("JnBctsErr008", "Please select at least one cloud provider.");
    public static final String ERR_Select_Storage_Server_Name = ResourceTranslator.translateDefaultBundle("JnBctsErr009", "Please provide storage server name.");
    public static final String ERR_Select_UserName = ResourceTranslator.translateDefaultBundle("JnBctsErr010", "Please provide user name.");
    public static final String ERR_Select_MeteringInterval = ResourceTranslator.translateDefaultBundle("JnBctsErr011", "Please provide metering interval.");
    public static final String ERR_Select_AccessKey = ResourceTranslator.translateDefaultBundle("JnBctsErr012", "Please provide access key.");
    /**
     * Gives 100 as the largest allowed percentage for work time bandwidth. The off time, weekend,
     * read and write bandwidth texts below state the same 100% cap.
     */
    public static final String ERR_Select_WorkTimeBAPercent = ResourceTranslator.translateDefaultBundle("JnBctsErr013",
            "Work time bandwidth allocated can have maximum value of 100%. Please provide valid work time bandwidth allocated.");
    public static final String ERR_Select_WorkTimeBA = ResourceTranslator.translateDefaultBundle("JnBctsErr014", "Please provide work time bandwidth allocated.");
    /**
     * Two texts state two separate user name rules: a length of 3 to 15 characters, and only
     * digits and lower-case letters with a lower-case letter first. A name like '9abc' meets the
     * first rule but not the second.
     */
    public static final String ERR_Select_Rackspace_UserName1 = ResourceTranslator.translateDefaultBundle("JnBctsErr015",
            "User name should be between 3 and 15 characters long. Please provide valid user name.");
    public static final String ERR_Select_Rackspace_UserName2 = ResourceTranslator.translateDefaultBundle("JnBctsErr016",
            "User name should be consisting of numbers and lower-case letters. The first character must be a lower-case letter. Please provide valid user name.");
    public static final String ERR_Select_AccessKeyLength = ResourceTranslator.translateDefaultBundle("JnBctsErr017", "Access key is invalid. Please provide valid access key.");
    public static final String ERR_Select_OffTimeBAPercent = ResourceTranslator.translateDefaultBundle("JnBctsErr018",
            "Off time bandwidth allocated can have maximum value of 100%. Please provide valid off time bandwidth allocated.");
    public static final String ERR_Select_OffTimeBA = ResourceTranslator.translateDefaultBundle("JnBctsErr019", "Please provide off time bandwidth allocated.");
    public static final String ERR_Select_RBPercent = ResourceTranslator.translateDefaultBundle("JnBctsErr020", "Read bandwidth can have maximum value of 100%. Please provide valid read bandwidth.");
    public static final String ERR_Select_WBPercent = ResourceTranslator.translateDefaultBundle("JnBctsErr021", "Write bandwidth can have maximum value of 100%. Please provide valid write bandwidth.");
    /**
     * This and ERR_Select_EndWeekend, keyed 022 and 066, ask for the weekend start and end. The
     * start and end rule for work time and off time is instead 'start less than end'.
     */
    public static final String ERR_Select_StartWeekend = ResourceTranslator.translateDefaultBundle("JnBctsErr022", "Please select weekend start.");
    public static final String ERR_Select_WeekendBAPercent = ResourceTranslator.translateDefaultBundle("JnBctsErr023",
            "Weekend bandwidth allocated can have maximum value of 100%. Please provide valid weekend bandwidth allocated.");
    public static final String ERR_Select_WeekendBA = ResourceTranslator.translateDefaultBundle("JnBctsErr024", "Please provide weekend bandwidth allocated.");
    public static final String ERR_Select_RB = ResourceTranslator.translateDefaultBundle("JnBctsErr025", "Please provide read bandwidth.");
    public static final String ERR_Select_WB = ResourceTranslator.translateDefaultBundle("JnBctsErr026", "Please provide write bandwidth.");
    public static final String ERR_Select_MaximumConnections = ResourceTranslator.translateDefaultBundle("JnBctsErr027", "Please provide maximum concurrent jobs.");
    public static final String ERR_Select_CorrectTimeFormat = ResourceTranslator.translateDefaultBundle("JnBctsErr028", "Please provide time in correct format.");
    /**
     * States a start-before-end rule for work time: a start of 18:00 against an end of 08:00 falls
     * under this message. ERR_Select_OffTimeComp states the same rule for off time.
     */
    public static final String ERR_Select_WorkTimeComp = ResourceTranslator.translateDefaultBundle("JnBctsErr029", "Please provide start work time less than end work time.");
    public static final String ERR_Select_OffTimeComp = ResourceTranslator.translateDefaultBundle("JnBctsErr030", "Please provide start off time less than end off time.");
    public static final String ERR_Select_StorageServerName = ResourceTranslator.translateDefaultBundle("JnBctsErr031", "Please provide storage server name.");
    public static final String ERR_Select_AccessID = ResourceTranslator.translateDefaultBundle("JnBctsErr032", "Please provide access id.");
    public static final String ERR_Select_SecureAccessToken = ResourceTranslator.translateDefaultBundle("JnBctsErr033", "Please provide secure access token.");
    public static final String ERR_ProvideBucketName = ResourceTranslator.translateDefaultBundle("JnBctsErr034", "Please provide bucket name to be added.");
    public static final String ERR_SelectRegion = ResourceTranslator.translateDefaultBundle("JnBctsErr035", "Please select region.");
    public static final String ERR_ProvideUniqueBucketName = ResourceTranslator.translateDefaultBundle("JnBctsErr036", "Please provide unique bucket name. This bucket name already exists.");
    public static final String ERR_ProvideCloudVolumename = ResourceTranslator.translateDefaultBundle("JnBctsErr037", "Please provide cloud volume name to be added.");
    public static final String ERR_ProvideCapacity = ResourceTranslator.translateDefaultBundle("JnBctsErr038", "Please provide capacity for cloud volume to be added.");
    /**
     * Covers capacity being both set to Unlimited and given a size unit. ERR_ProvideCapacity and
     * ERR_SelectCapacitySize cover the opposite cases, where a limited capacity lacks a value or a
     * unit.
     */
    public static final String ERR_UnselectCapacity = ResourceTranslator.translateDefaultBundle("JnBctsErr039",
            "Please unselect capacity size for cloud volume to be added as capacity is indicated as Unlimited.");
    public static final String ERR_ProvideNumericCapacity = ResourceTranslator.translateDefaultBundle("JnBctsErr040", "Please provide capacity as numeric value.");
    public static final String ERR_SelectCapacitySize = ResourceTranslator.translateDefaultBundle("JnBctsErr041", "Please select capacity size.");
    public static final String ERR_ProvideUniqueVolumeName = ResourceTranslator.translateDefaultBundle("JnBctsErr042", "Please provide unique volume name. This volume name already exists.");
    public static final String ERR_BucketNameFormat = ResourceTranslator.translateDefaultBundle("JnBctsErr045",
            "Bucket name must not be formatted as an IP address (e.g., 265.255.5.4). Please provide valid bucket name.");
    /**
     * Caps the metering interval at 86400. Since LB_CTS_Wizard_MeteringUnit gives seconds, that is
     * 24 hours; the sampling interval text further down uses the same upper bound.
     */
    public static final String ERR_Select_MeteringIntervalLimit = ResourceTranslator.translateDefaultBundle("JnBctsErr049",
            "Metering interval can have maximum value of 86400. Please provide valid metering interval.");
    public static final String ERR_Select_TotalAvailableBandwidth = ResourceTranslator.translateDefaultBundle("JnBctsErr050", "Please provide total available bandwidth.");
    public static final String ERR_Select_SamplingInterval = ResourceTranslator.translateDefaultBundle("JnBctsErr051", "Please provide sampling interval.");
    /**
     * Gives 1 as the lowest total available bandwidth, so 0 is refused.
     * ERR_Select_MaximumConnectionsLimit sets the same minimum of 1 for concurrent jobs.
     */
    public static final String ERR_Select_TotalAvailableBandwidthLimit = ResourceTranslator.translateDefaultBundle("JnBctsErr052",
            "Total available bandwidth can have minimum value of 1. Please provide valid total available bandwidth.");
    public static final String ERR_Select_SamplingIntervalLimit = ResourceTranslator.translateDefaultBundle("JnBctsErr053", "Sampling interval can have maximum value of 86400. Please provide valid sampling interval.");
    public static final String ERR_Select_MaximumConnectionsLimit = ResourceTranslator.translateDefaultBundle("JnBctsErr054",
            "Maximum concurrent jobs can have minimum value of 1. Please provide valid value for maximum concurrent jobs.");
    /**
     * Restates, as an error, the 256-character limit after URL encoding that a rule label above
     * describes.
     */
    public static final String ERR_CloudVolumeLimit = ResourceTranslator.translateDefaultBundle("JnBctsErr055",
            "Please note that the cloud volume name after URL encoded cannot exceed 256 characters. Please provide valid cloud volume name.");
    /**
     * Despite its name ending in VolumeLimit, the text states a rule of one volume at a time, not
     * a length limit.
     */
    public static final String ERR_NirvanixCloudVolumeLimit = ResourceTranslator.translateDefaultBundle("JnBctsErr056", "You can create only one volume at a time.");
    /**
     * The WT, OT and WK endings of these three field names match work time, off time and weekend
     * in their texts. Each says allocated bandwidth may not exceed the total available bandwidth.
     */
    public static final String ERR_BandwidthAllocatedUnitWT = ResourceTranslator.translateDefaultBundle("JnBctsErr057",
            "Allocated bandwidth cannot be more than total available bandwidth. Please provide valid allocated bandwidth for work time.");
    public static final String ERR_BandwidthAllocatedUnitOT = ResourceTranslator.translateDefaultBundle("JnBctsErr058",
            "Allocated bandwidth cannot be more than total available bandwidth. Please provide valid allocated bandwidth for off time.");
    public static final String ERR_BandwidthAllocatedUnitWK = ResourceTranslator.translateDefaultBundle("JnBctsErr059",
            "Allocated bandwidth cannot be more than total available bandwidth. Please provide valid allocated bandwidth for weekend.");
    public static final String ERR_ConnectedToHost = ResourceTranslator.translateDefaultBundle("JnBctsErr060", "Error in getting KMS server name.");
    public static final String ERR_HMKPassphrase = ResourceTranslator.translateDefaultBundle("JnBctsErr061", "Please re-enter HMK passphrase correctly.");
    public static final String ERR_KPKPassphrase = ResourceTranslator.translateDefaultBundle("JnBctsErr062", "Please re-enter KPK passphrase correctly.");
    public static final String ERR_KMSConfig = ResourceTranslator.translateDefaultBundle("JnBctsErr063", "Error in KMS configuration.");
    /**
     * A {0} slot names the volume or record whose passphrase did not match; ERR_Passphrase is the
     * same request without a name.
     */
    public static final String ERR_DiffPassphrase = ResourceTranslator.translateDefaultBundle("JnBctsErr064", "Please re-enter passphrase correctly for {0}.");
    public static final String ERR_Passphrase = ResourceTranslator.translateDefaultBundle("JnBctsErr065", "Please re-enter passphrase correctly.");
    public static final String ERR_Select_EndWeekend = ResourceTranslator.translateDefaultBundle("JnBctsErr066", "Please select weekend end.");
    /**
     * Five joined literals make one value with a numbered list of three reasons. The third item
     * ends with "\n " followed by a space, so the closing help sentence starts on a new line after
     * one leading space.
     */
    public static final String ERR_NoMediaServer = ResourceTranslator.translateDefaultBundle("JnBctsErr067",
            "Warning:  The wizard will be unable to configure cloud storage because no media server is cloud-enabled.  It may be because of one of the following reasons.\n\n"
                    + " 1. The media server is running on an unsupported platform. \n"
                    + " 2. The nbcssc service/daemon is not running on the media server.\n"
                    + " 3. Media server does not support cloud based storage. \n "
                    + "For more information, go to the Help page.");
    public static final String ERR_SelectOneVolume = ResourceTranslator.translateDefaultBundle("JnBctsErr068", "Please select only one volume.");
    public static final String ERR_NoDedupMediaServer = ResourceTranslator.translateDefaultBundle("JnBctsErr069", "The nbsds service/daemon is not running on any of the media servers in this domain.");
    public static final String ERR_Provide_ContainerAge = ResourceTranslator.translateDefaultBundle("JnBctsErr070", "Please provide container age.");
    /**
     * The upper bound 2147483647 equals Java's Integer.MAX_VALUE, the largest int. The lower bound
     * is 0, which LB_Disable_Container_Aging describes as turning aging off.
     */
    public static final String ERR_Provide_ContainerAgeLimit = ResourceTranslator.translateDefaultBundle("JnBctsErr071",
            "Container age can have minimum value of 0 and maximum value of 2147483647. Please provide valid container age.");
    public static final String ERR_Provide_ConnectionRetryTimeout = ResourceTranslator.translateDefaultBundle("JnBctsErr072", "Please provide connection retry timeout.");
    /**
     * Gives the retry timeout range as 0 to 60. LB_Minutes supplies the unit shown beside it.
     */
    public static final String ERR_Provide_ConnectionRetryTimeoutLimit = ResourceTranslator.translateDefaultBundle("JnBctsErr073",
            "Connection retry timeout can have minimum value of 0 and maximum value of 60. Please provide valid connection retry timeout.");
    public static final String ERR_LoadingCloudFile = ResourceTranslator.translateDefaultBundle("JnBctsErr074", "Unable to load cloud store configuration file.");
    public static final String ERR_KMS = ResourceTranslator.translateDefaultBundle("JnBctsErr075",
            "Unable to reach nbkms daemon, either Key Management Server (KMS) is not configured or nbkms daemon is not running. Please configure KMS or start nbkms daemon.");
    public static final String ERR_ServerGroup = ResourceTranslator.translateDefaultBundle("JnBctsErr076",
            "Unable to fetch HA Appliance server group, You will not be able to configure SureScale type of storage server.");
    /**
     * The three limits describe one size in three units: 8388607 TB times 1024 plus 1023 gives
     * 8589934591 GB, and that times 1024 plus 1023 gives 8796093022207 MB. Each is 2 to some power
     * minus 1: 2^23, 2^33 and 2^43.
     */
    public static final String ERR_Size_Overflow = ResourceTranslator.translateDefaultBundle("JnBctsErr077",
            "Please enter valid Capacity. Capacity can be either Unlimited or a value less than 8796093022207 MB / 8589934591 GB / 8388607 TB");
    public static final String ERR_Unable_to_Fetch_Scalable_Storage_settings = ResourceTranslator.translateDefaultBundle("JnBctsErr078", "Unable to fetch Scalable Storage settings");
    public static final String ERR_ProvideDedupServer = ResourceTranslator.translateDefaultBundle("JnBctsErr079", "Provide SureScale deduplication server name.");
    public static final String ERR_BucketNameLength_OtherRegion = ResourceTranslator.translateDefaultBundle("JnBctsErr080",
            "Bucket name must be at least 3 and no more than 63 characters long. Please provide valid bucket name.");
    /**
     * Four joined literals. The three numbered conditions apply to each label between periods, so
     * 'my-bucket.logs' passes while 'my-.bucket' breaks the rule on label endings.
     */
    public static final String ERR_BucketName_OtherRegion = ResourceTranslator.translateDefaultBundle("JnBctsErr081",
            "Bucket name must be a series of one or more labels separated by a period (.), where each label:\n"
                    + "1. Must start with a lowercase letter or a number.\n" + "2. Must end with a lowercase letter or a number\n" + "3. Can contain lowercase letters, numbers and dashes.\n"
                    + "Please provide valid bucket name.");
    public static final String ERR_ProvideContainerName = ResourceTranslator.translateDefaultBundle("JnBctsErr082", "Please provide container name to be added.");
    public static final String ERR_ProvideUniqueContainerName = ResourceTranslator.translateDefaultBundle("JnBctsErr083",
            "Please provide unique container name. This container name already exists.");
    public static final String ERR_ContainerNameFormat = ResourceTranslator.translateDefaultBundle("JnBctsErr084",
            "Container name must not be formatted as an IP address (e.g., 265.255.5.4). Please provide valid container name.");
    public static final String ERR_ContainerNameLength_OtherRegion = ResourceTranslator.translateDefaultBundle("JnBctsErr085",
            "Container name must be at least 3 and no more than 63 characters long. Please provide valid container name.");
    public static final String ERR_ContainerName_OtherRegion = ResourceTranslator.translateDefaultBundle("JnBctsErr086",
            "Container name must start with a letter or a number.\n" + "1 It can contain letters, numbers, or dashes.\n" + "2 All letters in a container name must be in lowercase.\n"
                    + "3 Please provide a valid container name.");
    public static final String ERR_Proxy_Uname_Validation = ResourceTranslator.translateDefaultBundle("JnBctsErr087", "Enter a valid Username.");
    public static final String ERR_Proxy_Passwd_Validation = ResourceTranslator.translateDefaultBundle("JnBctsErr088", "Enter a valid Password.");

    /**
     * The connected and failed connection icons follow the path-then-URL order, with Creds_Defined
     * in between. All three use the JnBctsImg key series.
     */
    public static final String GF_Connected = ResourceTranslator.translateDefaultBundle("JnBctsImg001", "vrts/nbu/images/srv-connecteds.gif");
    public static final URL URL_GF_Connected = SharedUtil.getURL(GF_Connected);

    public static final String Creds_Defined = ResourceTranslator.translateDefaultBundle("JnBctsImg002", "vrts/nbu/images/Tick_16.gif");
    public static final URL URL_Creds_Defined = SharedUtil.getURL(Creds_Defined);

    public static final String GF_ConnectFailure = ResourceTranslator.translateDefaultBundle("JnBctsImg003", "vrts/nbu/images/srv-failures.gif");
    public static final URL URL_GF_ConnectFailure = SharedUtil.getURL(GF_ConnectFailure);

    public static final String LB_CTS_Wizard_API_TYPE = ResourceTranslator.translateDefaultBundle("JnBctsLB0323", "Storage API type:");
    public static final String Cloud_General_Settings_Tab = ResourceTranslator.translateDefaultBundle("JnBctsLB0324", "General Settings");
    public static final String Cloud_Proxy_Settings_Tab = ResourceTranslator.translateDefaultBundle("JnBctsLB0325", "Proxy Settings");

    /**
     * A one-word choice text. LS_Other_Validation_Msg asks for a location when it is chosen.
     */
    public static final String LS_Other = ResourceTranslator.translateDefaultBundle("JnBctsCLD001", "Other");
    public static final String LS_Other_Validation_Msg = ResourceTranslator.translateDefaultBundle("JnBctsCLD002", "Specify an authentication location.");

    public static final String LS_Authentication_Panel_Details = ResourceTranslator.translateDefaultBundle("JnBctsCLD003",
            "Select a cloud storage name from the list and provide access details. If the list is empty, click the Add Cloud Storage button.");
    public static final String LS_Swift_Authentication_Panel = ResourceTranslator.translateDefaultBundle("JnBctsCLD004", "Swift Authentication Panel");
    public static final String LS_Swift_Authentication_URL = ResourceTranslator.translateDefaultBundle("JnBctsCLD005", "Authentication URL:|U");
    public static final String LS_Swift_Authentication_Version = ResourceTranslator.translateDefaultBundle("JnBctsCLD006", "Authentication version:|V");
    public static final String LS_Swift_Authentication_Location = ResourceTranslator.translateDefaultBundle("JnBctsCLD007", "Authentication location:");
    public static final String LS_Swift_CloudStorageName_Validation_Msg = ResourceTranslator.translateDefaultBundle("JnBctsCLD008", "Enter a value for Cloud storage name.");

    /**
     * Dashed prompt entries for selection lists. LS_Swift_AuthLocation_Validation_Msg and
     * LS_Swift_AuthVersion_Validation_Msg, just after each of them, ask for a real choice in place
     * of the prompt.
     */
    public static final String LS_Swift_Select_Location = ResourceTranslator.translateDefaultBundle("JnBctsCLD009", "-- Select location --");
    public static final String LS_Swift_AuthLocation_Validation_Msg = ResourceTranslator.translateDefaultBundle("JnBctsCLD010", "Select an authentication location.");
    public static final String LS_Swift_Select_Version = ResourceTranslator.translateDefaultBundle("JnBctsCLD011", "-- Select version --");
    public static final String LS_Swift_AuthVersion_Validation_Msg = ResourceTranslator.translateDefaultBundle("JnBctsCLD012", "Select an authentication version.");
    public static final String LS_Swift_AuthURL_Validation_Msg = ResourceTranslator.translateDefaultBundle("JnBctsCLD013", "Enter an authentication URL.");
    public static final String LS_Swift_CloudStorageName_Duplicate_Validation_Msg = ResourceTranslator.translateDefaultBundle("JnBctsCLD014",
            "Cloud storage name already exists. Enter a unique cloud storage name.");
    public static final String LS_Swift_Specify = ResourceTranslator.translateDefaultBundle("JnBctsCLD015", "Specify:");
    public static final String LS_Swift_URL_Validation = ResourceTranslator.translateDefaultBundle("JnBctsCLD016", "Enter a valid URL.");
    public static final String LS_Swift_Storage_Region = ResourceTranslator.translateDefaultBundle("JnBctsCLD017", "Storage region:");
    public static final String LS_Swift_Storage_URL = ResourceTranslator.translateDefaultBundle("JnBctsCLD018", "Storage URL:");
    public static final String LS_Swift_CloudStorageName_Validation_Msg2 = ResourceTranslator.translateDefaultBundle("JnBctsCLD019", "Select a cloud storage name.");
    public static final String LS_Swift_Tenant_Type_Validation_Msg = ResourceTranslator.translateDefaultBundle("JnBctsCLD020", "Enter tenant Id or tenant name.");
    public static final String LS_Swift_Proxy_Settings = ResourceTranslator.translateDefaultBundle("JnBctsCLD021", "Proxy Settings|P");
    public static final String LS_Swift_Cloud_Storage_Provider = ResourceTranslator.translateDefaultBundle("JnBctsCLD022", "Cloud storage provider:");
    public static final String LS_Swift_Cloud_Storage_Name = ResourceTranslator.translateDefaultBundle("JnBctsCLD023", "Cloud storage name:|G");
    public static final String LS_Swift_Tenant_Id = ResourceTranslator.translateDefaultBundle("JnBctsCLD024", "Tenant ID");
    public static final String LS_Swift_Tenant_Name = ResourceTranslator.translateDefaultBundle("JnBctsCLD025", "Tenant name");
    public static final String LS_All_Cloud_Provider_Types = ResourceTranslator.translateDefaultBundle("JnBctsCLD026", "All cloud storage provider types");
    /**
     * This and the next field share the default 'Please provide {0}.' under keys CLD027 and
     * CLD028. Filled with the text of LS_Swift_User_Name, it reads 'Please provide User Name.'
     */
    public static final String LS_Swift_ERR_Select_Username = ResourceTranslator.translateDefaultBundle("JnBctsCLD027", "Please provide {0}.");
    public static final String LS_Swift_ERR_Select_Password = ResourceTranslator.translateDefaultBundle("JnBctsCLD028", "Please provide {0}.");
    public static final String LS_Swift_Loading_Regions = ResourceTranslator.translateDefaultBundle("JnBctsCLD029", "Fetching Swift Regions");
    /**
     * Two joined literals with "\n\n" between them. The second paragraph repeats the listing
     * condition from LB_CTS_Wizard_Cloud_Provider_Credentials word for word.
     */
    public static final String LS_Swift_Cloud_Provider_Credentials = ResourceTranslator.translateDefaultBundle("JnBctsCLD030",
            "Select the storage region and verify the storage URL to be used to create a cloud storage server. Specify a storage server name and select a media server to proceed. \n\n"
                    + "To be listed below in the media server drop-down list a security certificate must be deployed and CyviRa must be running including the CyviRa CloudStore Service Container (nbcssc).");
    /**
     * Ends with ' : ', a space on each side of the colon, where
     * LB_CS_Wizard_Cloud_Storage_Provider ends with ' - '. Text appended to either reads as its
     * own word.
     */
    public static final String LB_Swift_Wizard_Cloud_Storage_Provider = ResourceTranslator.translateDefaultBundle("JnBctsCLD031", "Cloud storage provider : ");
    public static final String LB_Swift_Proxy_Settings_Dlg = ResourceTranslator.translateDefaultBundle("JnBctsCLD032", "Proxy Settings");
    public static final String LS_Swift_Authentication_Version_Summary = ResourceTranslator.translateDefaultBundle("JnBctsCLD033", "Authentication version:");
    public static final String LS_Swift_Authentication_URL_Summary = ResourceTranslator.translateDefaultBundle("JnBctsCLD034", "Authentication URL:");
    /**
     * Domain ID and Domain Name appear twice, here and in the two project fields after them, under
     * keys CLD035 to CLD038. The field name, not the text, tells which set they belong to.
     */
    public static final String LS_Swift_Domain_Id = ResourceTranslator.translateDefaultBundle("JnBctsCLD035", "Domain ID");
    public static final String LS_Swift_Domain_Name = ResourceTranslator.translateDefaultBundle("JnBctsCLD036", "Domain Name");
    public static final String LS_Swift_Project_Domain_Id = ResourceTranslator.translateDefaultBundle("JnBctsCLD037", "Domain ID");
    public static final String LS_Swift_Project_Domain_Name = ResourceTranslator.translateDefaultBundle("JnBctsCLD038", "Domain Name");
    public static final String LS_Swift_Project_Name = ResourceTranslator.translateDefaultBundle("JnBctsCLD039", "Project Name");
    public static final String LS_Swift_Project_Id = ResourceTranslator.translateDefaultBundle("JnBctsCLD040", "Project ID");
    public static final String LS_Swift_User_Details_Title = ResourceTranslator.translateDefaultBundle("JnBctsCLD041", "User details");
    public static final String LS_Swift_Project_Details_Title = ResourceTranslator.translateDefaultBundle("JnBctsCLD042", "Project details");
    public static final String LS_Swift_User_Name = ResourceTranslator.translateDefaultBundle("JnBctsCLD043", "User Name");
    public static final String LS_Swift_User_Id = ResourceTranslator.translateDefaultBundle("JnBctsCLD044", "User ID");
    /**
     * Its suffix letter is a lower-case w, the fourth letter of 'Password', while most suffixes in
     * this interface are upper-case first letters.
     */
    public static final String LS_Swift_Password = ResourceTranslator.translateDefaultBundle("JnBctsCLD045", "Password|w");
    public static final String LS_Swift_Authentication_Version_Review = ResourceTranslator.translateDefaultBundle("JnBctsCLD046", "Authentication version:");
    public static final String LS_Swift_Authentication_URL_Review = ResourceTranslator.translateDefaultBundle("JnBctsCLD047", "Authentication URL:");
    /**
     * The "\n" splits the disclaimer into two lines inside the value: the first states the
     * terminology used, the second what to do on a mismatch.
     */
    public static final String LS_Swift_Disclaimer_Text = ResourceTranslator.translateDefaultBundle("JnBctsCLD048",
            "Veritas CyviRa uses standard OpenStack terminologies.\nIn case of terminology mismatch, contact your cloud provider to understand the differences.");

    /**
     * Starts with two line breaks, so when it is appended after another message it begins on a new
     * paragraph. Each '\\' in the source is a single backslash in the value, so the example path
     * reads C:\ followed by the folder name.
     */
    public static final String ERROR_Invalid_Path_Entered = ResourceTranslator.translateDefaultBundle("JnBstsErrIPE01",
            "\n\n"
                    + "The valid (allowed) characters are UPPER CASE alphabets (A to Z), lower case  alphabets (a to z), numbers (0 to 9),"
                    + "under score (_), dash (-), dot (.), colon(:), space and back slash (\\).\n" + "On Windows forward slash (/) not allowed and colon (:) is allowed "
                    + "only after a drive letter (ex: C:\\MSDP_Storage)]\n" + "Note : Comma (,) is not part of the above list.");

    /**
     * Two path messages under the JnBstsErr keys: one for an empty storage path, one for a path
     * that is not absolute.
     */
    public static final String ERROR_Storage_Path_Not_Entered = ResourceTranslator.translateDefaultBundle("JnBstsErrSPI01", "Please enter a valid storage path.");
    public static final String ERROR_Invalid_Absolute_Path = ResourceTranslator.translateDefaultBundle("JnBstsErrIPE02", "Please enter an absolute storage path.");

    /**
     * Split over two source lines but one sentence in value, closing the list of texts. It uses
     * the JnBstsErrCLD01 key like the other path errors, not the JnBctsCLD series of the
     * neighbouring region texts.
     */
    public static final String ERROR_Failed_To_Fetch_Swift_Regions = ResourceTranslator.translateDefaultBundle("JnBstsErrCLD01",
            "Failed to fetch Swift regions list. See logs for more details.");
}
