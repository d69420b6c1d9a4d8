/*
 * Interface holding translated UI strings for the credential screens. Each constant is built by
 * passing a bundle key and an English text to ResourceTranslator.translateDefaultBundle. It
 * extends the device-management constants, so implementing classes see both sets of names.
 */
package vrts.nbu.admin.devicemgmt.credentials;

import vrts.shared.utilities.ResourceTranslator;

public interface LocalizedConstants extends
		vrts.nbu.admin.devicemgmt.LocalizedConstants {
	/**
	 * As static final fields, all of these are computed once, when the interface is first
	 * initialized, and keep that text for the life of the class.
	 */
	public static final String CH_Credentials = ResourceTranslator
			.translateDefaultBundle("JnBcreCHCred", "Credential");

	public static final String LB_Credentials = ResourceTranslator
			.translateDefaultBundle("JnBcreLBCred", "Credentials");

	public static final String LBc_User_Name_U = ResourceTranslator
			.translateDefaultBundle("JnBcreLadaun", "User name:|U");

	public static final String LBc_Password_P = ResourceTranslator
			.translateDefaultBundle("JnBcreLadapa", "Password:|P");

	public static final String LBc_VMPROXY_HOSTS = ResourceTranslator
			.translateDefaultBundle("JnBcreLaVmsH",
					"Validate using backup host:|B");

	public static final String LBc_Confirm_Password_W = ResourceTranslator
			.translateDefaultBundle("JnBcreLadcpa", "Confirm password:|F");

	public static final String LBc_PortNumber_O = ResourceTranslator
			.translateDefaultBundle("JnBcreLportn", "Port Number:|O");

	public static final String ERR_PROVIDE_VALID_PASSWORD = ResourceTranslator
			.translateDefaultBundle("JnBcreERPrPa",
					"Invalid password length. Please provide a valid password.");

	public static final String ERR_PROVIDE_USER_NAME = ResourceTranslator
			.translateDefaultBundle("JnBcreERPrUn",
					"Please provide a valid user name.");
	
	public static final String LB_Connect_Using_Port_Number = ResourceTranslator
			.translateDefaultBundle("JnBvmhCadpon",
					"Connect using Port number|M");

}
