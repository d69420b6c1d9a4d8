/*
 * Declares asynchronous user-management calls. Each takes an IUserModelListener that later
 * receives either the result or a portal exception, and unlocking also takes the users to unlock.
 */
package vrts.nbu.admin.icache.user.adapter;

import java.util.ArrayList;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.user.dto.UserInfo;

public interface IUserMgmtDelegate extends Portal{

	public void fetchAllLockedUsers(IUserModelListener listener)throws PortalException;
	public void unlockUsers(IUserModelListener listener, ArrayList<UserInfo> selectedUsers)throws PortalException;
	public void fetchLastLoginDetails(IUserModelListener listener)throws PortalException;
}
