/*
 * Portal for user groups: create, change and delete, plus fetching groups and group permissions;
 * the change calls return a boolean and every call declares PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupPermissions;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;

public interface IUserGroupPortal {
	public boolean create(UserGroupInfo userGroup) throws PortalException;

	/**
	 * A change sends the group together with its users and permission sets in one call.
	 */
	public boolean change(UserGroupInfo userGroup, UserInfo[] users,
			PermissionSet[] permissions) throws PortalException;

	public boolean delete(UserGroupInfo[] userGroups) throws PortalException;

	public UserGroupInfo[] fetchUserGroups() throws PortalException;

	public UserGroupPermissions[] fetchPermissionsForGroup()
			throws PortalException;
}
