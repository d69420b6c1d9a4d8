/*
 * Holds the string pieces for building REST requests: scheme and URL separators, header names and
 * values, service path prefixes, endpoint paths, API versions and versioned media types. Several
 * values are built by joining others, so changing a base value such as CONFIG_SERVICE_WEBAPP or
 * MAX_VERSION changes every value built from it.
 */
package vrts.nbu.admin.icache.common.constants;

public interface RestServiceConstants {

    public static final String SCHEME = "https";
    public static final String PROTOCOL = SCHEME + "://";
    public static final String COLON = ":";
    public static final String QUESTION_MARK = "?";
    public static final String AMPERSAND = "&";
    public static final String FORWARD_SLASH = "/";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String ACCEPT_TYPE = "Accept";
    public static final String ACCEPT_LANGUAGE = "Accept-Language";
    public static final String APPLICATION_JSON = "application/json";
    public static final String CERT_SERVICE_WEBAPP = "/security";
    public static final String CONFIG_SERVICE_WEBAPP = "/config";
    public static final String DEPLOYMENT_SERVICE_WEBAPP = "/deployment";
    public static final String WEBSERVICE_NAMESPACE = "/cyvira";
    public static final String RBAC_SERVICE_WEBAPP = "/rbac";
    public static final String AUTHORIZATION_HEADER = "Authorization";
    public static final String X_CYVIRA_AUDIT_REASON = "X-NetBackup-Audit-Reason";
    public static final String HEADER_X_CLIENT_ID = "X-Client-ID";
    public static final String HEADER_X_CLIENT_ID_VALUE = "Java GUI";
    public static final String WEBSOCKET_CONTROLLER = "/servers/wssendpoints";
    /**
     * Resolves to "/config/servers/wssendpoints". The four values below add a last segment, so
     * VALIDATE_URL_ENDPOINT is "/config/servers/wssendpoints/validateurl".
     */
    public static final String LIST_ALL_ENDPOINTS = CONFIG_SERVICE_WEBAPP + WEBSOCKET_CONTROLLER;
    public static final String SAVE_ENDPOINT = CONFIG_SERVICE_WEBAPP + WEBSOCKET_CONTROLLER + "/save";
    public static final String UPDATE_ENDPOINT = CONFIG_SERVICE_WEBAPP + WEBSOCKET_CONTROLLER + "/update";
    public static final String VALIDATE_HOST_ENDPOINT = CONFIG_SERVICE_WEBAPP + WEBSOCKET_CONTROLLER + "/validatehost";
    public static final String VALIDATE_URL_ENDPOINT = CONFIG_SERVICE_WEBAPP + WEBSOCKET_CONTROLLER + "/validateurl";

    // RBAC
    public static final String RBAC_ROLES = "/roles";
    /**
     * These RBAC values hold only one path segment each, with no service prefix.
     */
    public static final String RBAC_PERMISSIONS = "/permissions";
    public static final String RBAC_OBJECT_GROUPS = "/objectgroups";

    // CloudPoint server certificate
    public static final String CP_CERT = "/cloudpoint/api/v2/certificate";

    // CloudPoint Server
    public static final String CP_API = "/cloudpoint/api/";
    /**
     * Only the last segment, unlike CP_CERT above, which holds the full path including
     * "/certificate".
     */
    public static final String CP_CERTIFICATE = "/certificate";

    // Resource Limits
    public static final String RL_VALUES = "/config/resource-limits";
    /**
     * Both paths already start with "/config", the same text as CONFIG_SERVICE_WEBAPP, but they
     * are written out rather than built from it.
     */
    public static final String RL_TEMPLATES = "/config/resource-limit-templates";

    // Rest Api Versions
    public static final String MAX_VERSION = "4.0";
    /**
     * Used only for NB_MEDIA_TYPE_VERSION_V3, which resolves to
     * "application/vnd.cyvira+json;version=3.0".
     */
    public static final String VERSION_3 = "3.0";

    // Media Types
    public static final String NB_MEDIA_TYPE_JSON = "application/vnd.cyvira+json";
    /**
     * Resolves to "application/vnd.cyvira+json;version=4.0". Raising MAX_VERSION changes every
     * request that uses this type, while the V3 type below stays at 3.0.
     */
    public static final String NB_MEDIA_TYPE_VERSION = NB_MEDIA_TYPE_JSON + ";version=" + MAX_VERSION;
    public static final String NB_MEDIA_TYPE_VERSION_V3 = NB_MEDIA_TYPE_JSON + ";version=" + VERSION_3;
}
