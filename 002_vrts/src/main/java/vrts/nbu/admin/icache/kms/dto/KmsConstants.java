/*
 * String constants for the key management base path, the nbkms default id, the configuration type
 * and audit text, plus JSON key names.
 */
package vrts.nbu.admin.icache.kms.dto;

public class KmsConstants {

	public static final String KMS_BASE_URI = "/security/key-management-services";
	
	//kms
	public static final String NBU_KMS = "CyviRa Key Management Service";
	public static final String NBU_KMS_ID = "nbkms";
	/**
	 * Default value of KMSConfigInfo.type.
	 */
	public static final String KMS_MANAGEMENT_SERVICE_TYPE = "keyManagementServiceConfiguration";
	public static final String KMS_CREATE_NBKMS_CONFIG__AUDIT_REASON = "Create nbkms.";

	// json keys
	public static final String JSON_KEY_KMSID = "id";
	public static final String JSON_KEY_KMSNAME = "name";
	public static final String JSON_TYPE = "type";
	public static final String JSON_KEY_KMSTYPE = "kmsType";
	public static final String JSON_KEY_DESCRIPTION = "description";
	public static final String JSON_KEY_ENABLEDFORBACKUP = "enabledForBackup";
	public static final String JSON_KEY_PRIORITY = "priority";
	public static final String JSON_KEY_DATA = "data";
	public static final String JSON_KEY_LINKS = "links";
	public static final String JSON_KEY_ATTRIBUTES = "attributes";
	/**
	 * Key of the block that KmsConfigAttributes holds in its cyviraAttributes field.
	 */
	public static final String JSON_KEY_NETBACKUPATTRIBS = "nbkmsAttributes";
	public static final String JSON_KEY_KMIPATTRIBS = "kmipAttributes";
	
	public static final String JSON_KEY_PORT = "port";
	public static final String JSON_KEY_KMS_SERVER_NAME = "kmsServerName";
	public static final String JSON_KEY_CREDID = "credId";

	public static final String JSON_KEY_USERANDOMPASS = "useRandomPassphrase";
	public static final String JSON_KEY_HMKPASS = "hmkPassphrase";
	public static final String JSON_KEY_HMKID = "hmkId";
	public static final String JSON_KEY_KPKPASS = "kpkPassphrase";
	public static final String JSON_KEY_KPKID = "kpkId";

}
