/*
 * Holds the shared keys, labels, lookup tables, proxy defaults and version thresholds used by the
 * cloud storage credential wizard. Static initializers fill the maps once, when the class loads.
 * credsDisplayMap, IDENTITY_MATRIX, API_TYPES and uiXMLKeyMap take some or all of their text from
 * LocalizedConstants, so those strings must be available when this class initializes. The HashMap
 * and LinkedHashMap fields are ordinary mutable maps, so a put by any caller changes what every
 * other user sees.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CloudConstants {

    //UI Components Key
    public static final String CREDS_PROMPT="CREDS_PROMPT";
    /**
     * CREDS_PROMPT, CREDS_CAP and CREDS_ROLE serve both as option identifiers and as the keys of
     * credsDisplayMap, so a new credential option needs a constant here and an entry in the static
     * block below.
     */
    public static final String CREDS_CAP="CREDS_CAP";
    public static final String CREDS_ROLE="CREDS_ROLE";
    /**
     * EC2ROLE and BROKERENDPOINT hold different text from the CREDS_* keys and get no entry in
     * credsDisplayMap, so looking them up there returns null.
     */
    public static final String EC2ROLE = "ec2role";
    public static final String BROKERENDPOINT ="BrokerEndPoint";
    
    //Display Name For UI Components keys
    public static final Map<String,String> credsDisplayMap=new HashMap<String, String>();
    /**
     * Maps each of the three credential option keys to its localized display message.
     */
    static 
    {
    	credsDisplayMap.put(CREDS_PROMPT, LocalizedConstants.LS_CS_Wizard_Creds_Prompt_Msg);
    	credsDisplayMap.put(CREDS_CAP, LocalizedConstants.LS_CS_Wizard_Creds_Broker_Msg);
    	credsDisplayMap.put(CREDS_ROLE, LocalizedConstants.LS_CS_Wizard_Creds_IAM_Role_Msg);
    }

    /**
     * Filled by the static block at the end of the class; its keys are localized label texts, so a
     * lookup must use the label exactly as the localized text reads.
     */
    protected static final Map<String,String> uiXMLKeyMap=new HashMap<String, String>();
    
	/**
	 * The first key, "IDENTITY_NONE", is the same text as IDENTITY_V1 further down, and the other
	 * two keys match IDENTITY_V2 and IDENTITY_V3; only the first label is localized.
	 */
	public static final BiHashMap<String,String> IDENTITY_MATRIX=new BiHashMap<String,String>(); 
	static 
	{
		IDENTITY_MATRIX.add("IDENTITY_NONE",LocalizedConstants.LS_CS_Wizard_Auth_Ver_None);
		IDENTITY_MATRIX.add("IDENTITY_V2","Identity v2");
		IDENTITY_MATRIX.add("IDENTITY_V3","Identity v3");
	}
	public static final String API_TYPE_ALL = LocalizedConstants.LS_All_Cloud_Provider_Types;
	/**
	 * LinkedHashMap keeps insertion order, so iteration yields the all-providers entry first, then
	 * Amazon S3, OpenStack Swift and Microsoft Azure; keys are display labels, values are short
	 * type codes, and the all-providers entry maps to itself.
	 */
	public static final Map<String,String> API_TYPES=new LinkedHashMap<String,String>();
	static 
	{
		API_TYPES.put(API_TYPE_ALL,API_TYPE_ALL);
		API_TYPES.put("Amazon S3","S3");
		API_TYPES.put("OpenStack Swift","Swift");
		API_TYPES.put("Microsoft Azure","Azure");
	}
	
	/**
	 * Keys are numeric codes stored as strings; "2" is the path style code, the same text as
	 * PATH_STYLE_NUM. Being a HashMap, its iteration order is unspecified.
	 */
	public static final Map<String,String> ENDPOINT_ACCESS_STYLE= new HashMap<String,String>();

	static
	{
		ENDPOINT_ACCESS_STYLE.put("2","Path Style");
		ENDPOINT_ACCESS_STYLE.put("1","Virtual Hosted Style");
	}
	
	/**
	 * Index 0 is the tenant-name label and index 1 the tenant-id label. Being an array, its
	 * elements can be reassigned by any caller even though the field is final.
	 */
	public static final String [] TENANT_TYPE = {LocalizedConstants.LS_Swift_Tenant_Name, LocalizedConstants.LS_Swift_Tenant_Id};
	public static final String KEY_USER_NAME="USER_NAME";
    public static final String KEY_PASSWORD="PASSWORD";
    public static final String KEY_STORAGE_POOL_NAME="STORAGE_POOL_NAME";
    public static final String KEY_CLOUD_PROVIDER_NAME="CLOUD_PROVIDER_NAME";
    public static final String KEY_LOGO_PATH="LOGO_PATH";
    public static final String KEY_CLOUD_PROVIDER_DESC="CLOUD_PROVIDER_DESC";
    public static final String KEY_CLOUD_PROVIDER_URL="CLOUD_PROVIDER_URL";
    public static final String KEY_CLOUD_PROVIDER_SHORT_NAME="CLOUD_PROVIDER_SHORT_NAME";
    public static final String KEY_CLOUD_PROVIDER_PREFIX="CLOUD_PROVIDER_PREFIX";
    public static final String KEY_DEFAULT_STORAGE_SERVER_NAME="DEFAULT_STORAGE_SERVER_NAME";
    public static final String KEY_CREDENTIAL_PANEL_CLASS="CREDENTIAL_PANEL_CLASS";
    public static final String AMAZON_CREDENTIAL_PANEL_CLASS="vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.AmazonCredentialPanel";
    public static final String KEY_PREFERRED_COLUMN_WIDTH="PREFERRED_COLUMN_WIDTH";
    public static final String AMAZON_PREFERRED_COLUMN_WIDTH="133";
    /**
     * KEY_THR, KEY_MSDPCLD and KEY_CRYPT_KMS_SERVER include the colon, so text appended directly
     * to them already follows the separator.
     */
    public static final String KEY_THR="THR:";
    public static final String KEY_MSDPCLD="MSDPCLD:";
    public static final String KEY_CHILD_ACCOUNT_NAME="CHILD_ACCOUNT_NAME";
    public static final String KEY_CHILD_ACCOUNT_SIZE="CHILD_ACCOUNT_SIZE";
 	public static final String KEY_VOLUME_PANEL_CLASS="VOLUME_PANEL_CLASS";
 	public static final String KEY_CLOUD_PROVIDER_ACCOUNT_TYPE="CLOUD_PROVIDER_ACCOUNT_TYPE";
 	public static final String KEY_CRYPT_KMS_SERVER="CRYPT:KMS_SERVER";
 	public static final String KEY_TYPE="TYPE";
 	public static final String PUBLIC_SERVICE_PROVIDER="PUBLIC_SERVICE_PROVIDER";
 	public static final String PRIVATE_SERVICE_PROVIDER="PRIVATE_SERVICE_PROVIDER";
 	public static final String PUBLIC_PROVIDER="PUBLIC_PROVIDER";
 	public static final String KEY_RAW="_raw";
 	public static final String KEY_CRYPT="_crypt";
 	public static final String KEY_MSDP="d";
 	public static final String KEY_MSDP_PREFIX="PureDisk_";
 	public static final String KEY_LOCAL_CACHE_PATH="CACHE_DIR";
 	public static final String KEY_ESFS_NAME="FS_NAME";
 	public static final String KEY_MSDPENCRYPTION="encryption";
 	public static final String KEY_KMSENABLED="kmsenabled";
 	public static final String KEY_KMSSERVERTYPE="kmsservertype";
 	public static final String KEY_KMSSERVERNAME="kmsservername";
	public static final String KEY_KEYGROUPNAME="keygroupname";
	public static final String KEY_KEYNAME="keyname";
	/**
	 * String flags: "1" for on and "0" for off, matched by string comparison rather than as
	 * numbers.
	 */
	public static final String KEY_ONE="1";
	public static final String KEY_ZERO="0";
	public static final String DEFAULT_ESFS_NAME="ESFS1";
	public static final String KEY_COMPRESSION="c";
	public static final String KEY_SURESCALE="_SureScale";
	public static final String KEY_REGION="region";
 	public static final String KEY_COMPRESSION_SUPPORTED="COMPRESSION_SUPPORTED";
 	public static final String STSI_PROP_DV_CONFIG="volume_config";
 	public static final String VOLUME_CONFIG="VolumeConfig";
 	public static final String STSI_PROP_DV_CONFIG_DELIMITER=":";
 	public static final String STSI_PROP_DV_CONFIG_VALUE_DELIMITER=",";
 	public static final String KEY_REGION_SUPPORT="REGION_SUPPORT";
 	public static final String VALUE_REGION_YES="YES";
    /**
     * Release thresholds are plain integers compared numerically: 770000 for generic S3, 772000
     * for compression, 821000 (a long) for external KMS; an int compared against the long value is
     * widened first.
     */
    public static final int RELEASE_AFTER_COMPRESSION_SUPPORTED = 772000;
  	
    public static final String AMAZON = "Amazon";
    public static final String AMAZONGOV = "AmazonGov";
    public static final String S3 = "S3";
    public static final String GLACIER = "GLACIER";
    public static final String GLACIER_VAULT = "GLACIER_VAULT";
    public static final String AZURE ="Azure";
    public static final String AZURE_ARCHIVE ="ARCHIVE";
    public static final String AZURE_ACCESS_TIER="ACCOUNT_ACCESS_TIER";
    public static final String SWIFT ="swift";
    public static final String UNDERSCORE="_";
    public static final String CRYPT="crypt";
    public static final String RAW="raw";
    public static final String COLON=":";
 	
 	
	//Common keys
	public static final String HEADER_SEPERATOR =",";
	/**
	 * final fixes only the array references, so any caller can still overwrite entries of these
	 * proxy type and auth type lists.
	 */
	public static final String[] DEFAULT_PROXY_TYPES = { "HTTP", "SOCKS", "SOCKS4", "SOCKS5", "SOCKS4A" };
	public static final String[] DEFAULT_PROXY_AUTH_TYPES = { "NONE", "BASIC", "NTLM" };
	public static final String NONE_PROXY_TYPE = "NONE";
	/**
	 * Proxy tunnel setting codes, as strings: "0" disabled, "1" the HTTP default, "2" invalid.
	 */
	public static final String DEFAULT_PROXY_TUNNEL_INVALID = "2";
	public static final String DEFAULT_HTTP_PROXY_TUNNEL = "1";
	public static final String HTTP_PROXY_TUNNEL_DISABLED = "0";
	public static final String DEFAULT_HTTP_PORT = "80";
	public static final String DEFAULT_HTTPS_PORT="443";
	public static final String BLANK="";
	
	public static final String DEFAULT_REGION_ENDPOINT_HEADER = "my-";
	public static final int MAX_PLAIN_TEXT_PWD_LEN=112;
	public static final int GENERIC_S3_SUPPORT_VERSION=770000;
 	
	/**
	 * A single three-character string of hyphen, dot and underscore; it matches only that exact
	 * sequence unless a caller treats it as a set of characters.
	 */
	public static final String CLOUD_SERVER_DELIMITER="-._";
	
	public static final String DEFAULT_USERNAME = "admin";
	public static final String DEFAULT_PASSWORD = "password";
	public static final String SUPPORTED_PROTOCOLS_CAP="https";
	public static final String AUTHENTICATION_METHOD="4";
	/**
	 * Parts for building a query string; for parameters a=1 and b=2 they join as "?a=1&b=2".
	 */
	public static final String URL_PARAM_QUESTION_MARK = "?";
	public static final String URL_PARAM_AMPERSAND = "&";
	public static final String URL_PARAM_EQUALS_TO = "=";
	public static final String DEFAULT_CREDS_EXPIRY_TIME = "3600";
	/**
	 * Ends with an open parenthesis, so the caller must append the type name and the closing
	 * parenthesis.
	 */
	public static final String PREFIX_CLOUD_STORAGE_SERVER_TYPE="Cloud Storage (";
    /**
     * Keys for the OpenStack Swift identity fields; each "Type" key pairs with a "Value" key, and
     * the type is compared against STRING_NAME or STRING_ID.
     */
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
	 * IDENTITY_V1 holds "IDENTITY_NONE", so it selects the same IDENTITY_MATRIX entry as "no
	 * identity version", not a separate v1 entry.
	 */
	public static final String IDENTITY_V1 = "IDENTITY_NONE";
	public static final String IDENTITY_V2 = "IDENTITY_V2";
	public static final String IDENTITY_V3 = "IDENTITY_V3";
	public static final String YES = "Yes";
	public static final String NO = "No";
	public static final String ABSOLUTE_PATH_PREFIX = "/";
	/**
	 * A numeric status code compared as an int, not a string like most of the codes above.
	 */
	public static final int STS_ENOTSUP = 16;
	public static final String DEFAULT_VAULT_REGION="us-east-1";
	public static final String PATH_STYLE_NUM = "2";
	public static final long EXTERNAL_KMS_SUPPORTED_VERSION = 821000;
	
    static {
    	// Each Swift domain, project, project-domain and user label maps to "name" or "id"
    	// according to whether it is the name or the id variant; for example, LS_Swift_Project_Id
    	// maps to "id".
    	uiXMLKeyMap.put(LocalizedConstants.LS_Swift_Domain_Name, STRING_NAME);
    	uiXMLKeyMap.put(LocalizedConstants.LS_Swift_Domain_Id, STRING_ID);
    	uiXMLKeyMap.put(LocalizedConstants.LS_Swift_Project_Name, STRING_NAME);
    	uiXMLKeyMap.put(LocalizedConstants.LS_Swift_Project_Id, STRING_ID);
    	uiXMLKeyMap.put(LocalizedConstants.LS_Swift_Project_Domain_Name, STRING_NAME);
    	uiXMLKeyMap.put(LocalizedConstants.LS_Swift_Project_Domain_Id, STRING_ID);
    	uiXMLKeyMap.put(LocalizedConstants.LS_Swift_User_Name, STRING_NAME);
    	uiXMLKeyMap.put(LocalizedConstants.LS_Swift_User_Id, STRING_ID);
    }
    	
}
