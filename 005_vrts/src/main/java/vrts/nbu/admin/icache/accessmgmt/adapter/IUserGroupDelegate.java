package vrts.nbu.admin.icache.accessmgmt.adapter;

import vrts.common.swing.MessageDisplayFrame;
import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;

/**
 * Client view of user groups. Unlike the user and permission delegates it has no blocking fetch,
 * so a refresh only goes through fetchUserGroupInfo with a listener. Create and change also take a
 * MessageDisplayFrame parent. Change is given the existing group together with the new users and
 * the permissions to add.
 */
public interface  IUserGroupDelegate extends Portal{

	/**
	 * Method to register all listeners interested in knowing about changes in UserGroup specifications.
	 */
	public void addUserGroupModelListener(UserGroupModelListener groupListener);
	/**
	 * Method to un-register all listeners interested in knowing about changes in UserGroup specifications.
	 */
	public void removeUserGroupModelListener(UserGroupModelListener groupListener);
	/**
	 * Method to quickly return the cached UserGroupInfo array.
	 */
	public UserGroupInfo[] getUserGroupInfo();
	/**
	 * Method to de-synchronously retreive UserGroup specifications.This method is supposed to be used in 
	 * SwingWorkers to keep the ui threads from getting hung whenever there is a potential network i.o general server connectivity problem.
	 * NOTE: Since this method is grabbing something from server, it is by definition an expensive AND long duration call. 
	 * If this call is being called from AWT Thread it WILL block the AWT Thread leading to a deadlock whereby your UI will freeze.
	 * Please make sure you use this method with good measure.
	 */
	public void fetchUserGroupInfo(PortalExceptionListener listener);
	/**
	 * Method to create a new UserGroup.
	 */
	public void createUserGroup(UserGroupInfo userGrp,PortalExceptionListener PortalException, MessageDisplayFrame parent);
	/**
	 * Method to alter the UserGroup.
	 */
	public void changeUserGroup(UserGroupInfo oldUserGrp, UserInfo[] newUsers,PermissionSet[] permissionsToAdd,PortalExceptionListener listener, MessageDisplayFrame parent);
	/**
	 * Method to delete the specified UserGroup.
	 */
	public void deleteUserGroups(UserGroupInfo[] userGrp,PortalExceptionListener listener);
}
