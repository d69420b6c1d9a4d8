package vrts.nbu.admin.icache.accessmgmt.adapter;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;

/**
 * Client view of user specifications and of the logged-in identity. Create, delete, validate and
 * whoAmI return nothing. Their outcome arrives later through the registered UserModelListener or
 * UserIdentityListener, and failures only through the PortalExceptionListener passed to that call.
 */
public interface IUserDelegate extends Portal{

	/**
	 * Method to register all listeners interested in knowing about changes in User specifications.
	 */
	public void addUserModelListener(UserModelListener uml);
	/**
	 * Method to un-register all listeners interested in knowing about changes in User specifications.
	 */
	public void removeUserModelListener(UserModelListener uml);
	/**
	 * Method to register all listeners interested in knowing about changes in Loging Users identity.
	 */
	public void addUserIdentityListener(UserIdentityListener uil);
	/**
	 * Method to un-register all listeners interested in knowing about changes in Loging Users identity.
	 */
	public void removeUserIdentityListener(UserIdentityListener uil);
	/**
	 * Method to quickly return the cached UserInfo array.
	 */
	public UserInfo[] getUserInfo();
	/**
	 * Method to synchronously retreive User specifications.This method is supposed to be used in 
	 * SwingWorkers to keep the ui threads from getting hung whenever there is a potential network i.o general server connectivity problem.
	 * NOTE: Since this method is grabbing something from server, it is by definition an expensive AND long duration call. 
	 * If this call is being called from AWT Thread it WILL block the AWT Thread leading to a deadlock whereby your UI will freeze.
	 * Please make sure you use this method with good measure.
	 */
	public UserInfo[] fetchUserInfo() throws PortalException;
	/**
	 * Method to asynchronously retreive User specifications in a background worker.
	 * Failures are reported to the given listener, a successful refresh is signalled to the
	 * registered user model listeners.
	 */
	public void fetchUserInfo(PortalExceptionListener listener);
	/**
	 * Method to delete the specified User.
	 */
	public void deleteUser(UserInfo[] user,PortalExceptionListener listener);
	/**
	 * Method to create a new User.
	 */
	public void createUser(String user, String type, String domain, String domainType,PortalExceptionListener listener);
	/**
	 * Method to validate an existing user. 
	 */
	public void validateUser(String user, String type, String domain, String domainType,PortalExceptionListener listener);
    
	/**
	 * In UserDelegate the answer goes to the registered UserIdentityListeners, not to the listener
	 * passed here. That listener only hears of failures.
	 */
	public void whoAmI(PortalExceptionListener listener);
    
    /**
     * Turns a numeric login domain type into its lowercase name. In UserDelegate both 0 and
     * anything outside 0..7 give "unknown".
     */
    public String getLoginUsersDomainType(int domainType);
}
