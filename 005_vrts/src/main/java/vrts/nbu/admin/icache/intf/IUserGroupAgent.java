package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupPermissions;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;

/**
 * Method names differ from IUserGroupPortal: fetchUserGroupInfo and fetchPermissionsForGroups
 * here, fetchUserGroups and fetchPermissionsForGroup there.
 */
public interface IUserGroupAgent {
	public UserGroupInfo[] fetchUserGroupInfo() throws PortalException;

	/**
	 * Returns permissions for all groups at once as an array.
	 */
	public UserGroupPermissions[] fetchPermissionsForGroups()
			throws PortalException;

	/**
	 * Create a new database user group
	 * 
	 * @param selectedUserGroupInfo -
	 *            Selected database user group to be created
	 * 
	 */
	public boolean create(UserGroupInfo selectedUserGroupInfo)
			throws PortalException;

	/**
	 * Changes a database user group
	 * 
	 * @param selectedUserGroupInfo -
	 *            selected database user group
	 * @param selectedUserInfos -
	 *            selected database users
	 * @param selectedPermissionSets -
	 *            specified user permissions
	 * 
	 */
	public boolean change(UserGroupInfo selectedUserGroupInfo,
			UserInfo[] selectedUserInfos,
			PermissionSet[] selectedPermissionSets) throws PortalException;

	/**
	 * Remove the database user groups
	 * 
	 * @param selectedUserGroupInfos
	 *            Selected database user groups to be deleted
	 */

	public boolean delete(UserGroupInfo[] selectedUserGroupInfos)
			throws PortalException;
}
