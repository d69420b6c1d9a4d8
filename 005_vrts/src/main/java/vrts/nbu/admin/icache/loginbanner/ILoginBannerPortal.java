package vrts.nbu.admin.icache.loginbanner;

import vrts.nbu.admin.icache.PortalException;

/**
 * In LoginBannerAgentImpl, a null nbBinPath makes fetch look up the install path and OS type from
 * the master server, and isOSWindows is then ignored. Update always performs this lookup.
 */
public interface ILoginBannerPortal {

	/**
     * Method to update Login Banner configuration.
     * 
     * @param loginConfigInfo object that contains the Login Banner Configuration that has to be
     * 						  stored.
     * @param masterServerName which contains the Master Server Name where the operation has to be
     * 						  performed.
     * @throws PortalException if no result can be returned.
     */
	public void updateLoginBannerConfiguration(LoginBannerInfo loginConfigInfo, String masterServerName)
		throws PortalException;	
	
	/**
	 * Method to read Login Banner configuration.
     * 
	 * @param masterServerName which contains the Master Server Name where the operation has to be
	 * 						   performed.
	 * @param nbBinPath which contains the value for "NBU_install_path".
	 * @param isOSWindows which contains the value for OS Type of the Master Server Name.
	 * 
	 * @throws PortalException if no result can be returned.
	 * @return					an instance of LoginBannerInfo.
	 */
	public LoginBannerInfo fetchLoginBannerConfiguration(String masterServerName, String nbBinPath,
			boolean isOSWindows) throws PortalException;

}
