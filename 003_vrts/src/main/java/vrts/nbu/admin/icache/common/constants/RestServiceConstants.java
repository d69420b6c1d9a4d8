/*
 * Collects the string pieces that REST and websocket clients join into URLs and headers: scheme
 * and separator tokens, webapp path prefixes, endpoint paths, header names and media types. All
 * values are compile-time constants, including the one concatenated value, NB_MEDIA_TYPE_VERSION.
 */
package vrts.nbu.admin.icache.common.constants;

/**
 * A list of constants used by rest services clients
 * 
 */
public interface RestServiceConstants {
	
	/**
	 * SCHEME lacks the "://" separator that PROTOCOL carries, so URLs built by plain concatenation
	 * need PROTOCOL.
	 */
	public static final String SCHEME = "https";
	public static final String PROTOCOL = "https://";
	public static final String COLON = ":";
	public static final String QUESTION_MARK = "?";
	public static final String AMPERSAND = "&";
	public static final String FORWARD_SLASH = "/";
	
	//Content type like Charset=UTF-8, Content-Type=vnd.cyvira+json, Content-Encoding=utf-8 etc.
	public static final String CONTENT_TYPE = "Content-Type";
	
	//REST API Version and Content-Type in Headers
	public static final String ACCEPT_TYPE = "Accept";
	public static final String ACCEPT_LANGUAGE = "Accept-Language";
	public static final String APPLICATION_JSON = "application/json";
	
	//WebServices name
	public static final String CERT_SERVICE_WEBAPP = "/security";
	public static final String CONFIG_SERVICE_WEBAPP  = "/config";
	public static final String DEPLOYMENT_SERVICE_WEBAPP  = "/deployment";
	public static final String WEBSERVICE_NAMESPACE = "/cyvira";
	public static final String RBAC_SERVICE_WEBAPP = "/rbac";
	
	//Headers
	public static final String AUTHORIZATION_HEADER = "Authorization";
	/**
	 * The constant's name differs from the header text it holds; the string value, not the name,
	 * is the header name.
	 */
	public static final String X_CYVIRA_AUDIT_REASON = "X-NetBackup-Audit-Reason";
	public static final String HEADER_X_CLIENT_ID ="X-Client-ID";
    public static final String HEADER_X_CLIENT_ID_VALUE ="Java GUI";
	
	//EndPoints for Websockets
	public static final String WEBSOCKET_CONTROLLER = "/servers/wssendpoints";
	/**
	 * These endpoint paths already include the /config prefix, while WEBSOCKET_CONTROLLER omits
	 * it. Joining CONFIG_SERVICE_WEBAPP with LIST_ALL_ENDPOINTS would therefore produce
	 * /config/config/servers/wssendpoints.
	 */
	public static final String LIST_ALL_ENDPOINTS = "/config/servers/wssendpoints";
	public static final String SAVE_ENDPOINT = "/config/servers/wssendpoints/save";
	public static final String UPDATE_ENDPOINT = "/config/servers/wssendpoints/update";
	public static final String VALIDATE_HOST_ENDPOINT = "/config/servers/wssendpoints/validatehost";
    public static final String VALIDATE_URL_ENDPOINT = "/config/servers/wssendpoints/validateurl";
    /**
     * The RBAC paths are bare segments with no webapp prefix, unlike the /config endpoint paths
     * above.
     */
    public static final String RBAC_ROLES= "/roles";
    public static final String RBAC_PERMISSIONS= "/permissions";
    public static final String RBAC_OBJECT_GROUPS= "/objectgroups";
    public static final String CP_CERT= "/cloudpoint/api/v2/certificate";
    
    //resource limit values
    public static final String RL_VALUES= "/config/resource-limits";
    /**
     * Both resource-limit paths carry the /config prefix themselves, like the websocket endpoint
     * paths.
     */
    public static final String RL_TEMPLATES= "/config/resource-limit-templates";
    
    public static final String MAX_VERSION = "3.0";
    public static final String NB_MEDIA_TYPE_JSON = "application/vnd.cyvira+json";
    /**
     * With MAX_VERSION at 3.0 this is application/vnd.cyvira+json;version=3.0. Raising
     * MAX_VERSION changes this value too.
     */
    public static final String NB_MEDIA_TYPE_VERSION = NB_MEDIA_TYPE_JSON + ";version=" + MAX_VERSION;
}
