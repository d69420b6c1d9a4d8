package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.user.dto.LastLoginDetails;
import vrts.nbu.admin.icache.user.dto.UserInfo;

/**
 * The interface for commands to fetch user details, and operate on them.
 */
public interface IUserMgmtAgent extends
		AgentIntf {

	/**
	 * Interface to fetch all locked users
	 */
	public ArrayList<UserInfo> fetchAllLockedUsers() throws PortalException;

	/**
	 * Interface to unlock a user
	 * 
	 * @param userInfo contains details related to user
	 */
	public void unlockUser(UserInfo userInfo) throws PortalException;
	
	/**
	 * Interface to fetch parameters related to recent login details of user
	 */
	public LastLoginDetails fetchLastLoginDetails() throws PortalException;
}
