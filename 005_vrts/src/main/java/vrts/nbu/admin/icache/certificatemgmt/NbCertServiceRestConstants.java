/*
 * Holds path segments and JSON fragments for building requests to the certificate REST service.
 */
package vrts.nbu.admin.icache.certificatemgmt;

public interface NbCertServiceRestConstants {

	public static final String PING = "/ping";

	public static final String PROPERTIES = "/properties";

	public static final String DEFAULT = "/default";
	
	/**
	 * Quoted form for splicing into hand-built JSON text; the unquoted name follows for plain key
	 * use.
	 */
	public static final String CERTIFICATE_AUTO_DEPLOY_LEVEL_INPUT = "\"certificateAutoDeployLevel\"";

	public static final String CERTIFICATE_AUTO_DEPLOY_LEVEL = "certificateAutoDeployLevel";

	public static final String REVOKE = "/revoke";

	public static final String CERTIFICATES = "/certificates";
	
	public static final String CURRENT = "/current";

	public static final String REVOCATION_REASON = "\"revocationReason\""; 

	public static final String FORWARD_SLASH = "/";
	
	public static final String DOUBLE_QUOTE = "\"";
	
	/**
	 * Closes a key and adds the colon: DOUBLE_QUOTE + HOST_UUID + JSON_SAPERATOR yields "hostId":.
	 */
	public static final String JSON_SAPERATOR = "\":";
	
	/**
	 * Opens the next key after a comma, before its name.
	 */
	public static final String NEW_JSON_PARAM_START = ", \"";
	
	public static final String SECURITY_TOKENS = "/securitytokens";
	
	public static final String INVALID = "/invalid";
	
	public static final String UPDATE_OPERATION = "update";

	public static final String DELETE_OPERATION = "delete";
	
	public static final String CERT_AUTHORITY = "cacert";	
	
	public static final String HOST_UUID = "hostId";	
	
}
