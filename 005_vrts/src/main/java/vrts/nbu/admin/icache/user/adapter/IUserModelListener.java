/*
 * Callbacks for user-management results, one per delegate call, plus portal-exception reporting
 * inherited from PortalExceptionListener.
 */
package vrts.nbu.admin.icache.user.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface IUserModelListener extends PortalExceptionListener{
	public void userInfoRefreshed(UserModelEvent event);
	public void userUnlocked(UserModelEvent event);
	public void lastLoginDetailsFetched(UserModelEvent event);
}
