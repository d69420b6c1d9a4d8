/*
 * Passes each user-management call straight to a UserAgent built for the given subject and server,
 * returning its results and letting its PortalExceptions propagate unchanged.
 */
package vrts.nbu.admin.icache.user;

import java.util.ArrayList;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IUserMgmtAgent;
import vrts.nbu.admin.icache.intf.IUserMgmtPortal;
import vrts.nbu.admin.icache.user.dto.LastLoginDetails;
import vrts.nbu.admin.icache.user.dto.UserInfo;

public class UserPortal implements IUserMgmtPortal {

    /** user agent interface */
    private IUserMgmtAgent userAgent = null;

    public UserPortal(Subject subject, String serverName) {
	userAgent = new UserAgent(subject, serverName);
    }

    @Override
    public ArrayList<UserInfo> fetchAllLockedUsers() throws PortalException {
	// May return null rather than an empty list when the server reports no locked users.
	return userAgent.fetchAllLockedUsers();
    }

    @Override
    public void unlockUser(UserInfo userInfo) throws PortalException {
	userAgent.unlockUser(userInfo);
    }

    @Override
    public LastLoginDetails fetchLastLoginDetails() throws PortalException {
	return userAgent.fetchLastLoginDetails();
    }

}
