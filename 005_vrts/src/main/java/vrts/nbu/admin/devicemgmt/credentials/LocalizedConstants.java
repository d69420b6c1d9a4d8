package vrts.nbu.admin.devicemgmt.credentials;

import vrts.shared.utilities.ResourceTranslator;

/**
 * Localized Constants
 */
public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.LocalizedConstants
{
								  

	/**Credential string constant*/  
	String CH_Credentials =ResourceTranslator.translateDefaultBundle( "JnBcreCHCred", "Credential");
	
	/** Credentials*/
	String LB_Credentials = ResourceTranslator.translateDefaultBundle( "JnBcreLBCred", "Credentials");
		
	/**User Name string constant*/
	String LBc_User_Name_U =ResourceTranslator.translateDefaultBundle( "JnBcreLadaun", "User name:|U");
	
	/** Password to enter string constant*/
	String LBc_Password_P =ResourceTranslator.translateDefaultBundle( "JnBcreLadapa", "Password:|P");
		
	/** Backup Host to enter string constant*/
	String LBc_VMPROXY_HOSTS =ResourceTranslator.translateDefaultBundle( "JnBcreLaVmsH", "For backup host:|B");
	
	/**Confirm Password string constant*/
	String LBc_Confirm_Password_W =ResourceTranslator.translateDefaultBundle( "JnBcreLadcpa", "Confirm password:|F");
	
	/**Port Number string constant*/
	String LBc_PortNumber_O = ResourceTranslator.translateDefaultBundle("JnBcreLportn","Port Number:|O");
	
	/**
	 * Like every constant here, this is resolved once, when the interface is first initialized. It
	 * passes a resource key with English text ending in a bar and letter, in the same form as the
	 * labels above.
	 */
	String LB_Connect_Using_Port_Number = ResourceTranslator.translateDefaultBundle("JnBvmhCadpon","Connect using Port number|M");
	
	
			
	/**Error message in case bad password*/
	String ERR_PROVIDE_VALID_PASSWORD =  ResourceTranslator.translateDefaultBundle("JnBcreERPrPa" ,"Invalid password length. Please provide a valid password.");
	
	/**Error message to provide a user name*/
	String	ERR_PROVIDE_USER_NAME = ResourceTranslator.translateDefaultBundle("JnBcreERPrUn","Please provide a valid user name.");


}
