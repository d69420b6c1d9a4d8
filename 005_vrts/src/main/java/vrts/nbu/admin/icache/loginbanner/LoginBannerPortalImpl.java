/*
 * Forwards login banner fetch and update calls to one agent built from the given Subject and
 * server. It logs each call and runs it under a per-portal lock.
 */
package vrts.nbu.admin.icache.loginbanner;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.shared.utilities.Debug;

public class LoginBannerPortalImpl implements ILoginBannerPortal {
	private static final int DEFAULT_DEBUG_LEVEL = 256 * 1024;

	private static String debugHeader_ = "LoginBannerPortal ->";

	private Subject m_subject = null;

	private String m_server = null;

	private ILoginBannerAgent m_loginBannerAgent = null;
	
	/**
	 * Serializes fetch and update so that one call cannot overwrite the agent's cached install
	 * path and OS type while another call is between setting and using them.
	 */
	private Object m_loginBannerPortalLock = new Object();

	/**
	 * Creates an instance of this class.
	 * 
	 * @param subject
	 *            the Subject of the User initiating the call
	 * @param server
	 */
	public LoginBannerPortalImpl(Subject subject, String server) {
		
		m_subject = subject;
		m_server = server;
		
		m_loginBannerAgent = new LoginBannerAgentImpl(m_subject, m_server);
	}

	public LoginBannerInfo fetchLoginBannerConfiguration(String masterServerName, String nbBinPath, boolean isOSWindows)
			throws PortalException
	{
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " readLoginBannerConfiguration ()", true);
		
		LoginBannerInfo loginConfigInfo = null;
		
		synchronized(m_loginBannerPortalLock)
		{
		    loginConfigInfo = m_loginBannerAgent.fetchLoginBannerConfiguration(masterServerName, nbBinPath, isOSWindows);
	    }
		
		return loginConfigInfo;
	}
	
	public void updateLoginBannerConfiguration(LoginBannerInfo loginConfigInfo,
			String masterServerName) throws PortalException
	{
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " writeLoginBannerConfiguration ()", true);
		
		synchronized(m_loginBannerPortalLock)
		{
			m_loginBannerAgent.updateLoginBannerConfiguration(loginConfigInfo,
					masterServerName);
		}
	}
}
