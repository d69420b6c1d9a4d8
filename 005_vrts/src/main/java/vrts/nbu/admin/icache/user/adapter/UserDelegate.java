/*
 * Runs user-management requests against a UserPortal away from the caller and reports results
 * through listener callbacks. Each public method builds a SwingWorker whose construct step calls
 * the portal and returns either the data or the caught PortalException. Its finished step reads
 * that value back with getValue and routes it to portalException or to the matching success
 * callback. Methods return once the worker starts, so callers see failures only through the
 * listener.
 */
package vrts.nbu.admin.icache.user.adapter;

import java.util.ArrayList;

import javax.security.auth.Subject;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.IUserMgmtPortal;
import vrts.nbu.admin.icache.user.UserPortal;
import vrts.nbu.admin.icache.user.constants.LocalizedConstants;
import vrts.nbu.admin.icache.user.dto.LastLoginDetails;
import vrts.nbu.admin.icache.user.dto.UserInfo;
import vrts.shared.utilities.Debug;

public class UserDelegate implements IUserMgmtDelegate,LocalizedConstants{

	private Subject m_subject = null;
	private String m_serverName = null;
	private IUserMgmtPortal userPortal = null;

	public UserDelegate(Subject subject, String serverName)
	{
		m_subject       = subject;
		m_serverName    = serverName;		
		// One portal is built per delegate and shared by every worker it starts.
		userPortal = new UserPortal(m_subject, m_serverName);
	}
	
	@Override
	public void fetchAllLockedUsers(final IUserModelListener listener)throws PortalException {
		
		SwingWorker fetchUsersWorker = new SwingWorker() {
			public Object construct() {
				try
				{
					return userPortal.fetchAllLockedUsers();
				}catch (PortalException e) {
					Debug.println("UserDelegate::setTableData Error in fetching locked users : " + e);
					// Returning the exception rather than throwing it lets finished tell failure
					// from success by type.
					return e;
				}
			}

			public void finished() {
				Object returnValue = getValue();
				if(returnValue instanceof PortalException)
					listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
				else
				{
					// Inside the anonymous worker, this refers to the SwingWorker, so the worker
					// becomes the event source, not the delegate.
					UserModelEvent refreshEvent = new UserModelEvent(this,(ArrayList<UserInfo>)returnValue);
					listener.userInfoRefreshed(refreshEvent);
				}
			}
		};

		fetchUsersWorker.start();
	}

	@Override
	public void unlockUsers(final IUserModelListener listener, final ArrayList<UserInfo> selectedUsers)throws PortalException {
		
		SwingWorker unlockUserWorker = new SwingWorker()
		{
			public Object construct() {
				try {
					// Users are unlocked one at a time, and the first failure ends the loop. Users
					// unlocked before it stay unlocked, while the listener gets only the
					// exception. An empty list makes no portal calls and reports success with the
					// empty list.
					for(UserInfo userInfo:selectedUsers) {
						userPortal.unlockUser(userInfo);
					}
					return selectedUsers;

				}catch (PortalException e) {
					Debug.println("UserDelegate::unlockUser Error in unlocking user : " + e);
					return e;
				}
			}

			public void finished() {
				Object returnValue = getValue();
				if(returnValue instanceof PortalException)
					listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
				else
				{
					UserModelEvent unlockedEvent = new UserModelEvent(this,(ArrayList<UserInfo>)returnValue);
					listener.userUnlocked(unlockedEvent);
				}
			}
		};
		unlockUserWorker.start();
	}

	@Override
	public void fetchLastLoginDetails(final IUserModelListener listener)throws PortalException {
		
		SwingWorker lastLoginDetailsWorker = new SwingWorker()
		{
			public Object construct() {
				try {
					return userPortal.fetchLastLoginDetails();

				}catch (PortalException e) {
					Debug.println("UserDelegate::fetchLastLoginDetails Error in fetching last login details: " + e);
					return e;
				}
			}

			public void finished() {
				Object returnValue = getValue();
				if(returnValue instanceof PortalException)
					listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
				else
				{
					// This event carries only LastLoginDetails, so getUserInfoList on it returns
					// null.
					UserModelEvent lastLoginDetailsEvent = new UserModelEvent(this,(LastLoginDetails)returnValue);
					listener.lastLoginDetailsFetched(lastLoginDetailsEvent);
				}
			}
		};
		lastLoginDetailsWorker.start();
	}
	
	@Override
	public Subject getSubject() {
		return m_subject;
	}

	@Override
	public String getServerName() {
		return m_serverName;
	}
}
