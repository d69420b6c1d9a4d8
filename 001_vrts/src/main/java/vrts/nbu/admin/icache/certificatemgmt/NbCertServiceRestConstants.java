/*
 * Holds URL path pieces, JSON key fragments and parameter names that the REST agents join into
 * request paths, query strings and hand-built JSON bodies.
 */
package vrts.nbu.admin.icache.certificatemgmt;

/**
 * Constants used post/ get APIs
 */

public interface NbCertServiceRestConstants {
    /**
     * These paths are appended to "/cyvira/security" by the agent, and each one carries its own
     * leading slash.
     */
    final static String PING = "/ping";
    final static String PROPERTIES = "/properties";
    final static String DEFAULT = "/default";
    /**
     * Quoted form of the key, for splicing into a JSON string; the bare form below is for lookups
     * by name.
     */
    final static String CERTIFICATE_AUTO_DEPLOY_LEVEL_INPUT = "\"certificateAutoDeployLevel\"";
    final static String CERTIFICATE_AUTO_DEPLOY_LEVEL = "certificateAutoDeployLevel";
    final static String REVOKE = "/revoke";
    final static String CERTIFICATES = "/certificates";
    final static String CURRENT = "/current";
    final static String REVOCATION_REASON = "\"revocationReason\"";
    /**
     * With the next two fragments this builds further members of a JSON object:
     * NEW_JSON_PARAM_START + key + JSON_SAPERATOR gives , "key": ready for a value.
     */
    final static String DOUBLE_QUOTE = "\"";
    final static String JSON_SAPERATOR = "\":";
    final static String NEW_JSON_PARAM_START = ", \"";
    final static String SECURITY_TOKENS = "/securitytokens";
    final static String INVALID = "/invalid";
    final static String UPDATE_OPERATION = "update";
    final static String DELETE_OPERATION = "delete";
    /**
     * Unlike the path constants above, this has no leading slash, so the agent writes "/" before
     * it.
     */
    final static String CERT_AUTHORITY = "cacert";
    /**
     * Used as the query-parameter name that carries the host id when revoking a certificate.
     */
    final static String HOST_UUID = "hostId";
    final static String CREDENTIALS = "/credentials";
    final static String CREDENTIALS_ISSET = "/isset";
    final static String DR_PKG_KEY = "DR_PKG_KEY";
    
    
    
}
