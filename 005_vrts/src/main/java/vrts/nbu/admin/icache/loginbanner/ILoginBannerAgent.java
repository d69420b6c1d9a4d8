package vrts.nbu.admin.icache.loginbanner;

import vrts.nbu.admin.icache.PortalException;

public interface ILoginBannerAgent {

	/**
	 * Each key starts a KEY=value line in LoginBanner.conf. Reading matches lines to keys with
	 * startsWith.
	 */
	public static final String ATTR_LEGAL_AGREEMENT_HEADING = "LOGIN_BANNER.HEADING";
	public static final String ATTR_LEGAL_AGREEMENT_TEXT = "LOGIN_BANNER.TEXT";
	/**
	 * Only the value "1" shows the legal agreement buttons. Any other value hides them.
	 */
	public static final String ATTR_LEGAL_AGREEMENT_OPTIONS = "LOGIN_BANNER.ISCHKBOXREQ";
	
	/*
	 * Description:This method is used to update the login banner heading, login banner text and the
	 * status of the two new legal agreement buttons. 
	 * The information filled by the agent is used to update the LoginBanner.conf
	 * This method is being invoked from the client.
	 *  
	 */
	public void updateLoginBannerConfiguration(LoginBannerInfo loginBanneInfo, String masterServerName) throws PortalException;
	
	/*
	 * Description: This method is used to fetch the login banner heading, login banner text and the
	 *  status of the two new legal agreement buttons. This data is pulled from the LoginBanner.conf file.
	 *  This method is being invoked from the client.
	 */
	public LoginBannerInfo fetchLoginBannerConfiguration(String masterServerName, String nbBinPath,
			boolean isOSWindows) throws PortalException;
	
}
