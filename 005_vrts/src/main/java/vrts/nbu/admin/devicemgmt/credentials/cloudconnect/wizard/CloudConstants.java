/*
 * Holds shared constants for the cloud storage wizard: keys for config info, provider and API type
 * names, delimiters, defaults and release numbers, plus three lookup tables. A static initializer
 * fills the tables once, when the class loads. The credential display map links each credential
 * mode constant to a localized message. IDENTITY_MATRIX pairs the identity service constants with
 * display labels. API_TYPES maps provider display names to API type names. Each table is a single
 * public static instance, so every class that reads it sees the same entries.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CloudConstants {
    public static final String CREDS_PROMPT = "CREDS_PROMPT";
    public static final String CREDS_CAP = "CREDS_CAP";
    /**
     * Filled by the static initializer with one entry for each of CREDS_PROMPT and CREDS_CAP, each
     * mapped to its localized message; a lookup with any other key returns null.
     */
    public static final Map<String, String> credsDisplayMap = new HashMap<>();

    /**
     * Pairs the two identity constants declared near the end of the class with their display
     * labels, which the static initializer adds through add.
     */
    public static final BiHashMap<String, String> IDENTITY_MATRIX = new BiHashMap<String, String>();
    /**
     * Also used as both key and value of the first API_TYPES entry, so looking this label up
     * yields the same label rather than a single API type name.
     */
    public static final String API_TYPE_ALL = LocalizedConstants.LS_All_Cloud_Provider_Types;
    /**
     * A LinkedHashMap keeps insertion order, so iteration yields the all-types entry first and
     * then the S3, Atmos, Swift and Azure entries in the order the static initializer adds them.
     */
    public static final Map<String, String> API_TYPES = new LinkedHashMap<>();
    

    /**
     * Index 0 holds the tenant name label and index 1 the tenant id label, so code that reads it
     * by position depends on this order.
     */
    public static final String[] TENANT_TYPE = { LocalizedConstants.LS_Swift_Tenant_Name, LocalizedConstants.LS_Swift_Tenant_Id };

    // parameters for config info
    public static final String KEY_USER_NAME = "USER_NAME";
    public static final String KEY_PASSWORD = "PASSWORD";

    public static final String KEY_STORAGE_POOL_NAME = "STORAGE_POOL_NAME";
    public static final String KEY_CLOUD_PROVIDER_NAME = "CLOUD_PROVIDER_NAME";
    public static final String KEY_LOGO_PATH = "LOGO_PATH";
    public static final String KEY_CLOUD_PROVIDER_DESC = "CLOUD_PROVIDER_DESC";
    public static final String KEY_CLOUD_PROVIDER_URL = "CLOUD_PROVIDER_URL";
    public static final String KEY_CLOUD_PROVIDER_SHORT_NAME = "CLOUD_PROVIDER_SHORT_NAME";
    public static final String KEY_CLOUD_PROVIDER_PREFIX = "CLOUD_PROVIDER_PREFIX";
    public static final String KEY_DEFAULT_STORAGE_SERVER_NAME = "DEFAULT_STORAGE_SERVER_NAME";
    public static final String KEY_CREDENTIAL_PANEL_CLASS = "CREDENTIAL_PANEL_CLASS";
    /**
     * The class is named by a fully qualified string rather than a class literal, so the compiler
     * does not check it; renaming or moving that class means changing this string too.
     */
    public static final String AMAZON_CREDENTIAL_PANEL_CLASS = "vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.AmazonCredentialPanel";
    public static final String KEY_PREFERRED_COLUMN_WIDTH = "PREFERRED_COLUMN_WIDTH";
    /**
     * Kept as a string rather than a number, so it has to be parsed before it can be used as a
     * width.
     */
    public static final String AMAZON_PREFERRED_COLUMN_WIDTH = "133";

    public static final String KEY_THR = "THR:";
    public static final String KEY_CHILD_ACCOUNT_NAME = "CHILD_ACCOUNT_NAME";
    public static final String KEY_CHILD_ACCOUNT_SIZE = "CHILD_ACCOUNT_SIZE";
    public static final String KEY_VOLUME_PANEL_CLASS = "VOLUME_PANEL_CLASS";
    public static final String KEY_CLOUD_PROVIDER_ACCOUNT_TYPE = "CLOUD_PROVIDER_ACCOUNT_TYPE";
    public static final String KEY_CRYPT_KMS_SERVER = "CRYPT:KMS_SERVER";

    public static final String KEY_TYPE = "TYPE";
    public static final String PUBLIC_SERVICE_PROVIDER = "PUBLIC_SERVICE_PROVIDER";
    public static final String PRIVATE_SERVICE_PROVIDER = "PRIVATE_SERVICE_PROVIDER";
    public static final String PUBLIC_PROVIDER = "PUBLIC_PROVIDER";

    public static final String KEY_RAW = "_raw";
    public static final String KEY_CRYPT = "_crypt";
    public static final String KEY_COMPRESSION = "c";
    public static final String KEY_SURESCALE = "_SureScale";
    public static final String KEY_REGION = "region";
    public static final String KEY_COMPRESSION_SUPPORTED = "COMPRESSION_SUPPORTED";
    
    public static final String STSI_PROP_DV_CONFIG = "volume_config";
    public static final String VOLUME_CONFIG = "VolumeConfig";
    
    public static final String STSI_PROP_DV_CONFIG_DELIMITER = ":";
    public static final String STSI_PROP_DV_CONFIG_VALUE_DELIMITER = ",";
    
    public static final String KEY_REGION_SUPPORT = "REGION_SUPPORT";
    public static final String VALUE_REGION_YES = "YES";
    
    public static final int RELEASE_7602 = 7602;
    public static final int RELEASE_7507 = 7507;
    public static final int RELEASE_7506 = 7506;
    //the release version after compression supported (included)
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
    public static final String COLON = ":";
    
    //HTTP header parsing...
    public static final String HTTP_HEADER_LABEL = "Header";
    public static final String HTTP_HEADER_VALUE_LABEL = "Value";
    public static final String HEADER_SEPERATOR = ",";

    /**
     * Holds only proxy protocols; the no-proxy choice is the separate NONE_PROXY_TYPE constant and
     * is not part of this array.
     */
    public static final String DEFAULT_PROXY_TYPES[] = {"HTTP", "SOCKS", "SOCKS4", "SOCKS5", "SOCKS4A" };
    public static final String NONE_PROXY_TYPE = "NONE";

    /**
     * Row 0 holds display labels and row 1 the code at the same index: Path Style goes with 2 and
     * Virtual Hosted Style with 1, so both rows must keep the same length and order.
     */
    public static final String ENDPOINT_ACCESS_STYLE[][] = { {"Path Style", "Virtual Hosted Style"}, {"2", "1"}};
    
    /**
     * Ports are kept as strings, so a caller comparing them with numbers must parse them first.
     */
    public static final String DEFAULT_HTTP_PORT = "80";
    public static final String DEFAULT_HTTPS_PORT = "443";
    public static final String BLANK = "";
    
    //prefix for a default region endpoint
    public static final String DEFAULT_REGION_ENDPOINT_HEADER = "my-";
    
    //maximum length of a plain text password
    public static final int MAX_PLAIN_TEXT_PWD_LEN = 112;
    
    //generic s3 support version
    public static final int GENERIC_S3_SUPPORT_VERSION = 770000;

    public static final String DEFAULT_USERNAME = "admin";
    public static final String DEFAULT_PASSWORD = "password";
    
    public static final String SUPPORTED_PROTOCOLS_CAP = "https";
    public static final String AUTHENTICATION_METHOD = "4";
    
    public static final String URL_PARAM_QUESTION_MARK = "?";
    public static final String URL_PARAM_AMPERSAND = "&";
    public static final String URL_PARAM_EQUALS_TO = "=";
    
    public static final String DEFAULT_CREDS_EXPIRY_TIME = "3600";

    public static final String PREFIX_CLOUD_STORAGE_SERVER_TYPE = "Cloud Storage (";
    
    
    public static final String DEFAULT_SERVICE_HOST_AZR = "blob.core.windows.net";
    
    public static final String KEY_TENANT_TYPE = "Tenant Type";
    public static final String KEY_TENANT_VALUE = "Tenant Value";
    /**
     * Its value names no identity service, which matches the label IDENTITY_MATRIX gives it in the
     * static initializer.
     */
    public static final String IDENTITY_V1 = "IDENTITY_NONE";
	public static final String IDENTITY_V2 = "IDENTITY_V2";

    static {
	    
        // The static block comes after every field it fills because static initializers run in
        // text order; if it were placed above those field initializers, the maps would still be
        // null and the first put would fail.
        credsDisplayMap.put(CloudConstants.CREDS_PROMPT, LocalizedConstants.LS_CS_Wizard_Creds_Prompt_Msg);
        credsDisplayMap.put(CloudConstants.CREDS_CAP, LocalizedConstants.LS_CS_Wizard_Creds_Broker_Msg);
        
        // These labels are literal English strings, unlike the localized credential messages put
        // just above.
        IDENTITY_MATRIX.add(CloudConstants.IDENTITY_V1,"Do not use identity service");
        IDENTITY_MATRIX.add(CloudConstants.IDENTITY_V2,"Identity v2");

        // Keys are display names and values are API type names; only the all-types entry maps to
        // itself, while the S3 and Azure values reuse constants declared above.
        API_TYPES.put(API_TYPE_ALL,API_TYPE_ALL);
        API_TYPES.put("Amazon S3",CloudConstants.S3);
        API_TYPES.put("EMC Atmos","Atmos");
        API_TYPES.put("OpenStack Swift","Swift");
        API_TYPES.put("Microsoft Azure",CloudConstants.AZURE);

    }

	
}
