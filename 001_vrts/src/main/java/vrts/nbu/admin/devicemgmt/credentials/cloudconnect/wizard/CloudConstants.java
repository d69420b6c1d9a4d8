/*
 * Collects the keys, labels, defaults and lookup tables that the cloud storage wizard code in this
 * package shares, all as static members of one class. Most plain constants are literals. The four
 * collection fields start empty at their declarations and are filled once, in the static block at
 * the end, when the class is first initialized. Several values are read from LocalizedConstants,
 * so these tables hold whatever localized text that class supplies at that moment.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CloudConstants
{

    public static final String CREDS_PROMPT = "CREDS_PROMPT";
    public static final String CREDS_CAP = "CREDS_CAP";
    /**
     * Keyed only by CREDS_PROMPT and CREDS_CAP, whose values are their own names, and filled with
     * localized messages in the static block. The final modifier fixes only the reference, so the
     * map's entries can still be changed.
     */
    public static final Map<String, String> credsDisplayMap = new HashMap<>();

    /*
     * Maps the localized Swift identity labels to the XML key type
     * ("name" or "id").
     */
    protected static final Map<String, String> uiXMLKeyMap = new HashMap<>();

    /**
     * Receives three add calls in the static block, one for each IDENTITY_* key, paired with a
     * display label. Only the IDENTITY_V1 label comes from LocalizedConstants; the v2 and v3
     * labels are fixed English text.
     */
    public static final BiHashMap<String, String> IDENTITY_MATRIX =
            new BiHashMap<>();

    /**
     * Read from LocalizedConstants when this class initializes. The static block uses it as both
     * the key and the value of the first API_TYPES entry.
     */
    public static final String API_TYPE_ALL = LocalizedConstants.LS_All_Cloud_Provider_Types;

    /**
     * A LinkedHashMap keeps insertion order, so iteration yields the all-types entry first, then
     * Amazon S3, EMC Atmos, OpenStack Swift and Microsoft Azure. Keys are display names and values
     * are short type names, for example "OpenStack Swift" maps to "Swift".
     */
    public static final Map<String, String> API_TYPES = new LinkedHashMap<>();

    /**
     * Index 0 holds the tenant name label and index 1 the tenant id label, so code that reads a
     * selection by index depends on this order.
     */
    public static final String[] TENANT_TYPE = new String[]{
            LocalizedConstants.LS_Swift_Tenant_Name,
            LocalizedConstants.LS_Swift_Tenant_Id};

    public static final String KEY_USER_NAME = "USER_NAME";
    public static final String KEY_PASSWORD = "PASSWORD";
    public static final String KEY_STORAGE_POOL_NAME = "STORAGE_POOL_NAME";
    public static final String KEY_CLOUD_PROVIDER_NAME = "CLOUD_PROVIDER_NAME";
    public static final String KEY_LOGO_PATH = "LOGO_PATH";
    public static final String KEY_CLOUD_PROVIDER_DESC =
            "CLOUD_PROVIDER_DESC";
    public static final String KEY_CLOUD_PROVIDER_URL = "CLOUD_PROVIDER_URL";
    public static final String KEY_CLOUD_PROVIDER_SHORT_NAME =
            "CLOUD_PROVIDER_SHORT_NAME";
    public static final String KEY_CLOUD_PROVIDER_PREFIX =
            "CLOUD_PROVIDER_PREFIX";
    public static final String KEY_DEFAULT_STORAGE_SERVER_NAME =
            "DEFAULT_STORAGE_SERVER_NAME";
    public static final String KEY_CREDENTIAL_PANEL_CLASS =
            "CREDENTIAL_PANEL_CLASS";
    /**
     * Stored as a fully qualified class name string rather than a class reference, so the compiler
     * does not check that name. It is in the same package as this class and pairs with
     * KEY_CREDENTIAL_PANEL_CLASS.
     */
    public static final String AMAZON_CREDENTIAL_PANEL_CLASS =
            "vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.AmazonCredentialPanel";
    public static final String KEY_PREFERRED_COLUMN_WIDTH =
            "PREFERRED_COLUMN_WIDTH";
    /**
     * Held as a String like the other property values, so code needing a number must parse it.
     */
    public static final String AMAZON_PREFERRED_COLUMN_WIDTH = "133";
    public static final String KEY_THR = "THR:";
    public static final String KEY_MSDPCLD = "MSDPCLD:";
    public static final String KEY_CHILD_ACCOUNT_NAME = "CHILD_ACCOUNT_NAME";
    public static final String KEY_CHILD_ACCOUNT_SIZE = "CHILD_ACCOUNT_SIZE";
    public static final String KEY_VOLUME_PANEL_CLASS = "VOLUME_PANEL_CLASS";
    public static final String KEY_CLOUD_PROVIDER_ACCOUNT_TYPE = "CLOUD_PROVIDER_ACCOUNT_TYPE";
    public static final String KEY_CRYPT_KMS_SERVER = "CRYPT:KMS_SERVER";
    public static final String KEY_TYPE = "TYPE";

    public static final String PUBLIC_SERVICE_PROVIDER = "PUBLIC_SERVICE_PROVIDER";
    public static final String PRIVATE_SERVICE_PROVIDER = "PRIVATE_SERVICE_PROVIDER";
    public static final String PUBLIC_PROVIDER = "PUBLIC_PROVIDER";

    /**
     * The same text as UNDERSCORE + RAW ("_" + "raw"); KEY_CRYPT is likewise UNDERSCORE + CRYPT.
     */
    public static final String KEY_RAW = "_raw";
    public static final String KEY_CRYPT = "_crypt";

    public static final String KEY_MSDP = "d";
    public static final String KEY_MSDP_PREFIX = "PureDisk_";
    public static final String KEY_LOCAL_CACHE_PATH = "CACHE_DIR";
    public static final String KEY_ESFS_NAME = "FS_NAME";
    public static final String DEFAULT_ESFS_NAME = "ESFS1";
    public static final String KEY_COMPRESSION = "c";
    public static final String KEY_SURESCALE = "_SureScale";
    public static final String KEY_REGION = "region";

    public static final String KEY_COMPRESSION_SUPPORTED =
            "COMPRESSION_SUPPORTED";
    public static final String STSI_PROP_DV_CONFIG = "volume_config";
    public static final String VOLUME_CONFIG = "VolumeConfig";
    public static final String STSI_PROP_DV_CONFIG_DELIMITER = ":";
    public static final String STSI_PROP_DV_CONFIG_VALUE_DELIMITER = "," ;
    public static final String KEY_REGION_SUPPORT = "REGION_SUPPORT";
    public static final String VALUE_REGION_YES = "YES";
    public static final int RELEASE_7602 = 7602;
    public static final int RELEASE_7507 = 7507;
    public static final int RELEASE_7506 = 7506;
    public static final int RELEASE_AFTER_COMPRESSION_SUPPORTED = 772000;
    public static final String ATT = "ATT";
    public static final String RACKSPACE = "Rackspace";
    public static final String AMAZON = "Amazon";
    public static final String S3 = "S3";
    public static final String AZURE = "Azure";
    public static final String SWIFT = "swift";
    public static final String UNDERSCORE = "_";
    public static final String CRYPT = "crypt";
    public static final String RAW = "raw";
    public static final String COLON=":";


    public static final String HTTP_HEADER_LABEL =
            "Header";
    public static final String HTTP_HEADER_VALUE_LABEL = "Value";
    public static final String HEADER_SEPERATOR = ",";
    //Default Proxy Type
    public static final String[] DEFAULT_PROXY_TYPES =
            new String[]{"HTTP", "SOCKS", "SOCKS4", "SOCKS5", "SOCKS4A"};
    public static final String[] DEFAULT_PROXY_AUTH_TYPES =
            new String[]{"NONE", "BASIC", "NTLM"};
    public static final String NONE_PROXY_TYPE = "NONE";
    public static final String DEFAULT_PROXY_TUNNEL_INVALID = "2";
    public static final String DEFAULT_HTTP_PROXY_TUNNEL = "1";
    public static final String HTTP_PROXY_TUNNEL_DISABLED = "0";
    /**
     * Row 0 holds display labels and row 1 the matching codes at the same column, so "Path Style"
     * pairs with "2" and "Virtual Hosted Style" with "1". Both rows must stay the same length and
     * in the same order.
     */
    public static final String[][] ENDPOINT_ACCESS_STYLE = new String[][]
    {{"Path Style", "Virtual Hosted Style"},
            {"2", "1"}};
    /**
     * Ports are kept as Strings, like the other defaults, so they can go straight into text fields
     * or property values.
     */
    public static final String DEFAULT_HTTP_PORT = "80";
    public static final String DEFAULT_HTTPS_PORT = "443";
    public static final String BLANK = "";
    public static final String DEFAULT_REGION_ENDPOINT_HEADER = "my-";
    public static final int MAX_PLAIN_TEXT_PWD_LEN = 112;
    public static final int GENERIC_S3_SUPPORT_VERSION = 770000;

    public static final String DEFAULT_USERNAME = "admin";
    public static final String DEFAULT_PASSWORD = "password";
    public static final String SUPPORTED_PROTOCOLS_CAP = "https";
    public static final String AUTHENTICATION_METHOD = "4";
    public static final String URL_PARAM_QUESTION_MARK = "?";
    public static final String URL_PARAM_AMPERSAND = "&";
    public static final String URL_PARAM_EQUALS_TO = "=";
    public static final String DEFAULT_CREDS_EXPIRY_TIME = "3600";
    public static final String PREFIX_CLOUD_STORAGE_SERVER_TYPE =
            "Cloud Storage (";
    public static final String KEY_USER_TYPE = "User Type";
    public static final String KEY_USER_VALUE = "User Value";
    public static final String KEY_TENANT_TYPE = "Tenant Type";
    public static final String KEY_TENANT_VALUE = "Tenant Value";

    public static final String KEY_DOMAIN_TYPE = "User Domain Type";
    public static final String KEY_DOMAIN_VALUE = "User Domain Value";
    public static final String KEY_PROJECT_TYPE = "Project Type";
    public static final String KEY_PROJECT_VALUE = "Project Value";
    public static final String KEY_PROJECT_DOMAIN_TYPE = "Project Domain Type";
    public static final String KEY_PROJECT_DOMAIN_VALUE = "Project Domain Value";

    public static final String STRING_NAME = "name";
    public static final String STRING_ID = "id";
    public static final String NONE_VALUE = "NONE";

    /**
     * The V1 key holds the text "IDENTITY_NONE", so comparisons must use this constant and not a
     * literal made from its name.
     */
    public static final String IDENTITY_V1 = "IDENTITY_NONE";
    public static final String IDENTITY_V2 = "IDENTITY_V2";
    public static final String IDENTITY_V3 = "IDENTITY_V3";

    public static final String YES = "Yes";
    public static final String NO = "No";

    public static final String ABSOLUTE_PATH_PREFIX = "/";

    //STS_ENOTSUP Value
    public static final int STS_ENOTSUP = 16;

    /**
     * Static initializers run in textual order, so every map declared above already exists when
     * this block fills it.
     */
    static
    {
        CloudConstants.credsDisplayMap.put(CloudConstants.CREDS_PROMPT,
                LocalizedConstants.LS_CS_Wizard_Creds_Prompt_Msg);
        CloudConstants.credsDisplayMap.put(CloudConstants.CREDS_CAP,
                LocalizedConstants.LS_CS_Wizard_Creds_Broker_Msg);

        // Each IDENTITY_* key is added exactly once here.
        CloudConstants.IDENTITY_MATRIX.add(CloudConstants.IDENTITY_V1
                , LocalizedConstants.LS_CS_Wizard_Auth_Ver_None);
        CloudConstants.IDENTITY_MATRIX.add(CloudConstants.IDENTITY_V2
                , "Identity v2");
        CloudConstants.IDENTITY_MATRIX.add(CloudConstants.IDENTITY_V3
                , "Identity v3");

        // Inserted first so that ordered iteration of API_TYPES starts with the all-types choice.
        CloudConstants.API_TYPES
                .put(CloudConstants.API_TYPE_ALL, CloudConstants.API_TYPE_ALL);
        CloudConstants.API_TYPES.put("Amazon S3", "S3");
        CloudConstants.API_TYPES.put("EMC Atmos", "Atmos");
        CloudConstants.API_TYPES.put("OpenStack Swift", "Swift");
        CloudConstants.API_TYPES.put("Microsoft Azure", "Azure");

        // Keys are localized labels, so a HashMap put with a duplicate key replaces the earlier
        // entry. If two labels translate to the same text, the map holds fewer than eight entries,
        // and the later value wins.
        CloudConstants.uiXMLKeyMap
                .put(LocalizedConstants.LS_Swift_Domain_Name
                        , CloudConstants.STRING_NAME);
        CloudConstants.uiXMLKeyMap
                .put(LocalizedConstants.LS_Swift_Domain_Id
                        , CloudConstants.STRING_ID);
        CloudConstants.uiXMLKeyMap
                .put(LocalizedConstants.LS_Swift_Project_Name
                        , CloudConstants.STRING_NAME);
        CloudConstants.uiXMLKeyMap
                .put(LocalizedConstants.LS_Swift_Project_Id
                        , CloudConstants.STRING_ID);
        CloudConstants.uiXMLKeyMap
                .put(LocalizedConstants.LS_Swift_Project_Domain_Name
                        , CloudConstants.STRING_NAME);
        CloudConstants.uiXMLKeyMap
                .put(LocalizedConstants.LS_Swift_Project_Domain_Id
                        , CloudConstants.STRING_ID);
        CloudConstants.uiXMLKeyMap
                .put(LocalizedConstants.LS_Swift_User_Name
                        , CloudConstants.STRING_NAME);
        CloudConstants.uiXMLKeyMap
                .put(LocalizedConstants.LS_Swift_User_Id
                        , CloudConstants.STRING_ID);
    }

}
