/*
 * Supplies the string pieces from which REST requests are assembled: a scheme and separators for
 * the host, port and query parts, header names and a media type, web-app prefixes, and endpoint
 * paths built by concatenation. The derived paths are compile-time string constants, so callers
 * receive the fully joined text.
 */
package vrts.nbu.admin.icache.common.constants;

/*
 * Interface contains constants used for rest api calls
 */
public interface RestServiceConstants {
	
	/*
	 * HTTPS communication related constants
	 */
    public final static String PROTOCOL                 = "https://";
    public final static String COLON                    = ":";
    public final static String QUESTION_MARK            = "?";
    public final static String AMPERSAND                = "&";
    public final static String FORWARD_SLASH          = "/";
    
    
    /*
     * RESTful service details
     */
    public final static String CONTENT_TYPE             = "content-type";
    public final static String APPLICATION_JSON         = "application/json";
    public final static String CERT_SERVICE_WEBAPP      = "/security";
    public final static String CONFIG_SERVICE_WEBAPP    = "/config";
    public final static String WEBSERVICE_NAMESPACE     = "/cyvira";
    public final static String RBAC_SERVICE_WEBAPP      = "/rbac";
    public final static String AUTHORIZATION_HEADER     = "Authorization";
    public final static String X_CYVIRA_AUDIT_REASON = "X-NetBackup-Audit-Reason";

    public final static String WEBSOCKET_CONTROLLER     = "/servers/wssendpoints";
    /**
     * Every endpoint path below builds on this one, so LIST_ALL_ENDPOINTS is
     * "/config/servers/wssendpoints" and SAVE_ENDPOINT is that plus "/save"; changing
     * CONFIG_SERVICE_WEBAPP or WEBSOCKET_CONTROLLER moves all five.
     */
    public final static String LIST_ALL_ENDPOINTS       = CONFIG_SERVICE_WEBAPP + WEBSOCKET_CONTROLLER;
    public final static String SAVE_ENDPOINT            = LIST_ALL_ENDPOINTS + "/save";
    public final static String UPDATE_ENDPOINT          = LIST_ALL_ENDPOINTS + "/update";
    public final static String VALIDATE_HOST_ENDPOINT   = LIST_ALL_ENDPOINTS + "/validatehost";
    public final static String VALIDATE_URL_ENDPOINT    = LIST_ALL_ENDPOINTS + "/validateurl";
    /**
     * These RBAC paths carry no web-app prefix, unlike the endpoint paths above, which already
     * include CONFIG_SERVICE_WEBAPP.
     */
    public final static String RBAC_ROLES               = "/roles";
    public final static String RBAC_PERMISSIONS         = "/permissions";
    public final static String RBAC_OBJECT_GROUPS       = "/objectgroups";
}
